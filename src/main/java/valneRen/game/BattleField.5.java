package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.comUI.CommandList;

public class BattleField {
    static int  title_panel;
    static int[] buttonChallge_return;
    static int CommonList_idx;
    static String CommonList= "commonlist";

    static int CommonListStatus=0;

    static      int TodayScore_sel;
  static       int TodayScoreSecond_sel;
    static      int  Todayidx_sel ;


    static      int     TodayIdx_Status;               //选择状态
    static int TodayStatus;

    static void setTodayScoreStatus(int status) {
        TodayStatus = status;
    }

    public  static void initCommonList(int info) {
        int btnWidth = UtilAPI.getButtonWidth(40);
        int btnHeight = UtilAPI.getButtonHeight(40);
        buttonChallge_return = new int[]{UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btnWidth,
                UIHandler.NewBtnY, btnWidth, btnHeight};

        ItemList.destroy(CommonList);
        int item_height = 2*FontH;
        // Rows are at least 50 px high; with a small font, 2*FontH would be too short to hold the
        // icon.
        if (item_height<=50){
            item_height = 50;
        }
        short[] itemlistpos = null;

              // Mode 1 draws a level-name header above the list. The list is pushed down by one
              // font height plus padding to leave room for it, and drawCommonList uses the same
              // offsets.
              if (info==1){
                  itemlistpos = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short)(UIHandler.NewSUIMainBakPos[4] + 5+BasePaint.getFontHeight()+5),
                      (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 15-BasePaint.getFontHeight())};
              }else{
                  itemlistpos = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short)(UIHandler.NewSUIMainBakPos[4] + 5),
                          (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 10)};

              }
        if (ItemList.newItemList(CommonList, itemlistpos) == 0) {
            int tmpLength=0;
            if (info==0){
                // Mode 0 has one item per entry in today_sel, so today_sel is used as a count here
                // and not as an index.
                tmpLength = today_sel;
            }else{
                // Mode 1 sizes the list from today_guard for the row picked in mode 0.
                // TodayScore_sel must be a valid index into today_guard before this is called.
                tmpLength = today_guard[TodayScore_sel].length;
            }
            for (int j = 0; j < tmpLength; j++) {
                ItemList.addItem(CommonList, item_height);
            }
        }
        // TodayIdx_Status stays equal to the mode set here, and runCommonList reads it to decide
        // whether to update Todayidx_sel.
        CommonListStatus  = info;
        CommonList_idx=0;
        TodayIdx_Status = CommonListStatus;
    }


    public    static int runCommonList() {
        // The shared return control is checked first, and finishing it exits this screen at once
        // with 1, the same code as pressing the return button.
        if (UIHandler.runNewSUIReturn()==0){
            return 1;
        }
        int select = -1;
        int isClear = 0;
        int tagsel = UtilAPI.runButtonSelect();

        // Both selections are read from the same list every frame. In the second-level view
        // (status 1), Todayidx_sel is left alone so it keeps the row that opened that view.
        TodayScore_sel= ItemList.getSelectIdx(CommonList);
        TodayScoreSecond_sel= ItemList.getSelectIdx(CommonList);
        if (TodayIdx_Status==0){
            Todayidx_sel = TodayScore_sel;
        }
        if (tagsel == 0) {
            if (BaseInput.isPointerAction(1, buttonChallge_return[0],
                    buttonChallge_return[1], buttonChallge_return[2], buttonChallge_return[3])) {
                CommonList_idx = 1;
                UtilAPI.initButtonSelect(buttonChallge_return[0], buttonChallge_return[1],
                        buttonChallge_return[2], buttonChallge_return[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                CommonList_idx = 1;
                UtilAPI.initButtonSelect();
            } else {
                // Arrow keys only change focus while the return button has focus (CommonList_idx
                // not 0). Key 2 never moves focus back to the list.
                if (CommonList_idx != 0) {
                    if (BaseInput.isSingleKeyPressed(1)) {
                        if (CommonList_idx == 0) {
                            CommonList_idx = 1;
                        } else if (CommonList_idx == 1) {
                            CommonList_idx = 0;
                        }
                        BaseInput.clearState();
                    } else if (BaseInput.isSingleKeyPressed(2)) {
                        if (CommonList_idx == 0) {
                            CommonList_idx = 1;
                        } else if (CommonList_idx == 1) {

                        }
                        BaseInput.clearState();
                    } else if (BaseInput.isSingleKeyPressed(65536)) {
                        isClear = 1;
                        BaseInput.clearState();
                    }
                }
            }
            // The list runs only when no button selection is active (tagsel 0). A result of -100
            // or less puts focus back on the list, and 10000 or more confirms the current item.
            select = ItemList.runItemList(CommonList, 3);
            if (ItemList.getItemNum(CommonList) != 0) {
                if (select == ItemList.getItemNum(CommonList)) {
                    // Both sides of this comparison are the same expression, so it is always true;
                    // reaching the end of the list always moves focus to the return button.
                    if (ItemList.getItemNum(CommonList) - 1 == ItemList.getItemNum(CommonList) - 1) {
                        CommonList_idx = 1;
                    }
                } else if (select <= -100) {
                    CommonList_idx = 0;
                    if (TodayIdx_Status==0){
                        Todayidx_sel = TodayScore_sel;
                    }
                } else if (select >= 10000) {
                    CommonList_idx = 0;
                    isClear=1;
                    BaseInput.clearState();
                    if (TodayIdx_Status==0){
                        Todayidx_sel = TodayScore_sel;
                    }
                }
            }
        }
        // Returns 0 when a list item is confirmed and 1 when the return button is confirmed. Any
        // other frame returns -1, so the caller must keep running this screen.
        if (isClear!=0 || tagsel==2) {
            if (CommonList_idx == 0) {
                return 0;
            } else if (CommonList_idx == 1) {
                return 1;
            }
        }
        return -1;
    }

    public    static void drawCommonList() {
        int refs = 0;
        if(CommonListStatus==0) {
            UIHandler.drawNewSecondUI((short) 228);
        }else
        if(CommonListStatus==1) {
            UIHandler.drawNewSecondUI((short) 227);
            UtilAPI.drawString(new StringBuffer().append("【").append(today_levelname[Todayidx_sel][0]).append("】").toString(), UIHandler.NewSUIMainBakPos[0] + 10,
                    UIHandler.NewSUIMainBakPos[4] + 5, 0, 0xff33);
        }
        if (ItemList.getItemNum(CommonList) <= 0) {
            if (CommonListStatus==0) {
                UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5,
                        UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
                UtilAPI.drawStokeText((refs == 1) ? SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求", (String[][]) null)
                        : SentenceExtraction.getSentenceByTitle(5,"di_列表为空", (String[][]) null), UIHandler.NewSUIMainBakPos[0] + 10,
                        UIHandler.NewSUIMainBakPos[4] + 10, 0x7EF8C3, 0, 0);
            }else if (CommonListStatus==1){
                UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 10+BasePaint.getFontHeight(),
                        UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 15-BasePaint.getFontHeight());
                UtilAPI.drawStokeText((refs == 1) ? SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求", (String[][]) null)
                        : SentenceExtraction.getSentenceByTitle(5,"di_列表为空", (String[][]) null), UIHandler.NewSUIMainBakPos[0] + 10,
                        UIHandler.NewSUIMainBakPos[4] + BasePaint.getFontHeight()+5+10, 0x7EF8C3, 0, 0);            }
        } else{
            int[] posinfo = ItemList.getPosInfo(CommonList);
            int pos_x = posinfo[0];
            int pos_y = posinfo[1];
            int pos_w = posinfo[2];
            int pos_h = posinfo[3];
            boolean isShowScroll = ItemList.drawScroll(CommonList, pos_x + pos_w, pos_y + 5, pos_h - 10);
            // When no scroll bar is drawn, rows take the 20 px that would have been left for it.
            pos_w+= (!isShowScroll ? 20:0);
            // The row height comes from the list's total height (posinfo[5]) divided by the item
            // count, minus 3 px of gap. For example, 300/5-3 gives 57. This path runs only when
            // the count is above zero, so the division is never by zero.
            int item_h = (posinfo[5] / ItemList.getItemNum(CommonList)-3);
            int cur_item_pos_y = posinfo[4];
            // 获取剪切矩形
            int[] clipinfo = BasePaint.getClip();
            BasePaint.setClip(pos_x, pos_y, pos_w, pos_h);

            for (int index = 0; index < ItemList.getItemNum(CommonList); index++) {
                int item_pos_y = ItemList.getItemPos(CommonList, index);
                // 判断是否在显示区域内
                if (item_pos_y + item_h - cur_item_pos_y <= 0 || item_pos_y - cur_item_pos_y > pos_h) {
                    continue;
                }
                boolean selected = false;
                // The highlight is shown only while the list itself has focus, not the return
                // button.
                selected = (ItemList.getSelectIdx(CommonList) == index && CommonList_idx == 0);
                UtilAPI.drawBox(5, pos_x, pos_y + item_pos_y - cur_item_pos_y, pos_w, item_h  );
                if (CommonListStatus==0){
                    drawTodayScoreDetail(index, pos_x + 5, pos_y + item_pos_y - cur_item_pos_y, pos_w - 10,
                            item_h);
                }else{
                    drawTodayScoreSecondDetail(index, pos_x + 5, pos_y + item_pos_y - cur_item_pos_y, pos_w - 10,
                            item_h );
                }
                if (selected) {
                    UtilAPI.drawBox(3, pos_x - 2, pos_y + item_pos_y - 3 - cur_item_pos_y, pos_w + 4, item_h + 6);
                }
            }
            // 恢复剪切矩形
            BasePaint.setClip(clipinfo[0], clipinfo[1], clipinfo[2], clipinfo[3]);
        }
        UtilAPI.drawButton(buttonChallge_return[0], buttonChallge_return[1], 40, buttonChallge_return[2], 2547,
                CommonList_idx == 1);
    }


    static void drawTodayScoreDetail(int index, int px, int py, int pw, int ph) {
        // 绘制明细战绩单条内容，包括关卡等级 胜败 关卡名称
        short[] shaoIds = {3188, 3189, 3190, 3191, 3177, 3178, 3179, 3180, 3181, 3182};
        String success = SentenceExtraction.getSentenceByTitle(99,"di_胜利", (String[][]) null);

        int shaoId = 0 ;
        String[] shaoDes = {
                SentenceExtraction.getSentenceByTitle(88,"di_汉字一", (String[][]) null),SentenceExtraction.getSentenceByTitle(89,"di_汉字二", (String[][]) null),SentenceExtraction.getSentenceByTitle(90,"di_汉字三", (String[][]) null),SentenceExtraction.getSentenceByTitle(91,"di_汉字四", (String[][]) null),SentenceExtraction.getSentenceByTitle(92,"di_汉字五", (String[][]) null),
                SentenceExtraction.getSentenceByTitle(93,"di_汉字六", (String[][]) null),SentenceExtraction.getSentenceByTitle(94,"di_汉字七", (String[][]) null),SentenceExtraction.getSentenceByTitle(95,"di_汉字八", (String[][]) null),SentenceExtraction.getSentenceByTitle(96,"di_汉字九", (String[][]) null),SentenceExtraction.getSentenceByTitle(97,"di_汉字十", (String[][]) null),
        };
        int [] shaoNum ={
                1,2,3,4,5,6,7,8,9,10
        };
        // Each key is the row number plus the localized "kill level N" text. The last match gives
        // the icon index, and if nothing matches the icon falls back to index 0.
        for (int j = 0; j < shaoDes.length; j++) {
            String key = (index+1)+SentenceExtraction.getSentenceByTitle(98,"re_消灭", new String[][]{{"等级", shaoNum[j] +""}});
            if (today_title[index][0].equals(key)){
                shaoId = j;
            }
        }
        // 结果名称
        for (int i = 0; i < today_resutl[index].length; i++) {
            // Failure is matched by the localized sentence and also by a fixed
            // traditional-character string, so either form of the result marks the row as failed.
            if (today_resutl[index][i].equals(SentenceExtraction.getSentenceByTitle(100,"di_失败", (String[][]) null)) || today_resutl[index][i].equals("失敗")){
                success = SentenceExtraction.getSentenceByTitle(100,"di_失败", (String[][]) null);
            }
        }
        int height = BaseRes.getResHeight(shaoIds[shaoId], 0);
        int width = BaseRes.getResWidth(shaoIds[shaoId], 0);
        BaseRes.drawPng(shaoIds[shaoId], px + 5, py + (ph - height) / 2, 0);
        UtilAPI.drawString(new StringBuffer().append(today_levelname[index][0]).append("(").append(success).append(")").toString(), px+7 + width + 5, py + (ph - FontH) / 2, 0,
                0x7EF8C3);
    }

    static void drawTodayScoreSecondDetail(int index, int px, int py, int pw, int ph) {
        //页面2  战势显示
        short[] shaoIds = {3183, 3186, 3187, 3185, 3184};
        // Icons repeat every five rows through the modulo, so any index stays inside shaoIds.
        short shaoId = shaoIds[index%shaoIds.length];

        int height = BaseRes.getResHeight(shaoId, 0);
        int width = BaseRes.getResWidth(shaoId, 0);
        BaseRes.drawPng(shaoId, px + 5, py + (ph - height) / 2, 0);
        // Rows are read from Todayidx_sel, the first-level row that was picked, so that index must
        // be valid in both today_guard and today_resutl.
        UtilAPI.drawString(new StringBuffer().append(index+1).append(today_guard[Todayidx_sel][index]).append("(").append(today_resutl[Todayidx_sel][index]).append(")")
                    .toString(), px+7 + width + 5, py + (ph - FontH) / 2, 0,
                0x7EF8C3);
    }


    static int BattlingEnter;

    public static void setBattling(int status) {
        BattlingEnter = status;
    }
    static byte PointBattlingOpenPoint = 0x02;
    static byte PointKillGuard = 0x06;
    static byte PointBattlingStatus ;

    static int PointBattling;//0正在挑战界面//1正在消灭

    static void setPointBattling(int status) {
        PointBattling = status;
    }

    static int GuardStatus;

    static void setGuardStatus(int status) {
        GuardStatus = status;
    }

    static void initPointBattling() {
        PointBattlingStatus = PointBattlingOpenPoint;
        initPoBattlingMain();
    }

    static int runPointBattling() {
        // When the level data needs refreshing, a request is sent and a connecting tip is shown;
        // the screen keeps running in the same frame.
        if (isHurdleUpdate()) {
            reqHurdleInfo();
             UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(102,"di_联网刷新中", (String[][]) null));
             setBattling(1);
        }
        int tmpstatus = -1;
        if (PointBattlingStatus == PointBattlingOpenPoint) {
            tmpstatus = runPoBattlingMain();
            if (tmpstatus == 1) {
                //挑战
                if ( PointBattling == 0) {
                    int []sourceIdx = getGuardIdx(selHurdleGuardId);
                    // Only the next guard in order, the one at sourceIdx[1], can be challenged. A
                    // lower index means that guard is already beaten, and a higher one is still
                    // locked.
                    if(PoBattling_sel==sourceIdx[1]){
                        ArmyActionManage.enterFight(fightId, 2);
                    }else{
                        if(PoBattling_sel<sourceIdx[1]){
                            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(103,"di_提示守卫消灭", (String[][]) null), 1);
                        }
                        else{
                            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(112,"di_不能挑战", (String[][]) null) , 1);
                        }
                    }
                }
                //消灭
                else 	if (PointBattling == 1&&GuardStatus!=0) {
                    if(GuardStatus==1){
                        initKillGuard();
                        PointBattlingStatus = PointKillGuard;
                    }

                }

            } else if (tmpstatus == 0) {
                return 0;
            }
        } else if (PointBattlingStatus == PointKillGuard) {
            tmpstatus = runKillGuard();
            // Leaving the kill-guard sub-screen goes back to the main panel and not out of the
            // whole page.
            if (tmpstatus == 0) {
                PointBattlingStatus = PointBattlingOpenPoint;
                return -1;
            }
        }
        return -1;
    }

    static void drawPointBattling() {
        if (PointBattlingStatus == PointBattlingOpenPoint) {
            drawPoBattlingMain();
        } else if (PointBattlingStatus == PointKillGuard) {
            drawKillGuard();
        }
    }

    static short[] boxbakpos;
    static int RightBlockWidth;
    static short[] mainpos;

    /** 挑战关卡-关卡信息的总列表控件 */
    static String PoBattleList = "pobattlelist";

    /** 控件索引位置, 0-4为关卡守卫列表 */
    static int PoBattle_idx;

    static int PoBattling_sel;
    static int FontH = BasePaint.getFontHeight();

    /* 挑战关卡 */
    static void initPoBattlingMain() {
        if (hurdleGuardsNames == null) {
            PoBattlingLength = 0;
        }
        title_panel = (int) (3 * FontH);
        // This replaces the font-based height just above with a fixed 30 px.
        title_panel = 30;
        PoBattle_idx = 0;
        int poList_x = mainpos[0] + mainpos[2] - RightBlockWidth + 5;
        int poList_y = mainpos[1] + UtilAPI.getButtonHeight(1) + 5 + BasePaint.getFontHeight();
        int poList_w = RightBlockWidth - 10;
        int poList_h = mainpos[3] - UtilAPI.getButtonHeight(1) - 10 - BasePaint.getFontHeight() - title_panel*3;
        int[] poListPos = new int[] { poList_x, poList_y, poList_w, poList_h };

        int postion_TxTName = 0;
        int postion_LvlName = 0;
        int postion_SHName = 0;
        int postion_Msg = 0;

        int txt_span = 5;
        int sh_w = (poList_w - 2 * txt_span) / 3;
        // The panel has a top row of three equal cells, taking 2/5 of the height, and a bottom row
        // of two cells, taking 3/5. The cells are separated by 5 px gaps.
        int sh_h = (poList_h - txt_span) * 2 / 5;
        int msg_w = (poList_w - txt_span) / 2;
        int msg_h = (poList_h - txt_span) * 3 / 5;

        // The group is destroyed and rebuilt, so calling this again resets the command positions.
        // Command 5 is the close button placed at the bottom-right of boxbakpos.
        CommandList.destroy(PoBattleList, true);
        if (CommandList.newCmdGroup(PoBattleList) == 0) {
            valneRen.gameHD.comUI.Command.newCmd(PoBattleList + 0, sh_w, sh_h);
            valneRen.gameHD.comUI.Command.newCmd(PoBattleList + 1, sh_w, sh_h);
            valneRen.gameHD.comUI.Command.newCmd(PoBattleList + 2, sh_w, sh_h);
            valneRen.gameHD.comUI.Command.newCmd(PoBattleList + 3, msg_w, msg_h);
            valneRen.gameHD.comUI.Command.newCmd(PoBattleList + 4, msg_w, msg_h);
            CommandList.addGroupCmd(PoBattleList, PoBattleList + 0, poListPos[0] + postion_TxTName,
                    poListPos[1] + postion_LvlName);
            CommandList.addGroupCmd(PoBattleList, PoBattleList + 1, poListPos[0] + postion_SHName + sh_w + txt_span,
                    poListPos[1] + postion_LvlName);
            CommandList.addGroupCmd(PoBattleList, PoBattleList + 2,
                    poListPos[0] + postion_SHName + sh_w * 2 + txt_span * 2, poListPos[1] + postion_LvlName);
            CommandList.addGroupCmd(PoBattleList, PoBattleList + 3, poListPos[0] + postion_Msg,
                    poListPos[1] + postion_LvlName + sh_h + txt_span);
            CommandList.addGroupCmd(PoBattleList, PoBattleList + 4, poListPos[0] + postion_Msg + msg_w + txt_span,
                    poListPos[1] + postion_LvlName + sh_h + txt_span);

            valneRen.gameHD.comUI.Command.newCmd(PoBattleList + 5, 17, 2547, 2547);
            CommandList.addGroupCmd(PoBattleList, PoBattleList + 5,
                    boxbakpos[0] + boxbakpos[2] - 25 - UtilAPI.getButtonWidth(40),
                    boxbakpos[1] + boxbakpos[3] - 15 - UtilAPI.getButtonHeight(40));
        }
    }

    static void flushPoBattling() {
        if (ItemList.newItemList(PoBattleList, PoBattlingpos) == 0) {
            if (hurdleGuardsNames != null) {
                if (getHurdleIdx(selHurdId) >= 0) {
                    for (int j = 0; j < hurdleGuardsNames[getHurdleIdx(selHurdId)].length; j++) {
                        ItemList.addItem(PoBattleList, 50);
                    }
                }
            }
        }
    }

    static short[] PoBattlingpos;
    static int PoBattlingLength;

    static int runPoBattlingMain() {
        if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
            return 0;
        }
        // Levels are requested only while no data exists. Once names are present, the panel is
        // rebuilt every frame and its length is taken from the current level's guards.
        if (hurdleGuardsNames == null && PoBattlingLength == 0) {
            reqHurdleLevels();
        } else {
            initPoBattlingMain();
            // getHurdleIdx must find selHurdId here; unlike in flushPoBattling, no check for a
            // negative index is made first.
            PoBattlingLength = hurdleGuardsNames[getHurdleIdx(selHurdId)].length;
        }
        if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
            return 0;
        }
        int idx = CommandList.run(PoBattleList);
        // Index 5 is the close command and exits. Indexes 0 to 4 become the guard selection and
        // return 1.
        if (idx == 5) {
            return 0;
        }
        if (idx >= 0) {
            PoBattling_sel = idx;
            return 1;
        }
        return -1;
    }


    public static short selHurdleGuardId = -1;

    public static long selHurdId;

    public static String[][] hurdleGuardsNames;

    static public String[][] today_title;
    static public  String[][] today_resutl;
    static public  String[][] today_levelname;
    static public  String[][] today_guard;
    public static int today_sel;

    public static long fightId;

}
