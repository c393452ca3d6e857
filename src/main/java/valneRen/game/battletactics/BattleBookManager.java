/*
 * Runs a static, frame-driven screen where the player exchanges gold tokens or jade stones for
 * battle tactic books. init sends the store-info request; after that, each frame run(key) advances
 * a status machine and draw() paints whatever the current status shows. From the main menu the
 * player picks a tab (gold or jade) and a command. Result code 5 makes run open the probability
 * panel, the rule page, a single or tenfold draw request, or a purchase screen when gold tokens
 * are short. A successful draw leads to the award display and raises a flag that callers read
 * through GetIsNeedUpdateBook. All state lives in static fields shared by every call, so init must
 * run before run or draw.
 */
package valneRen.game.battletactics;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.BattleTactics;
import valneRen.data.BattleTacticsDef;
import valneRen.data.SentenceExtraction;
import valneRen.game.AwardGain;
import valneRen.game.CountryManager;
import valneRen.game.FiefManager;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

/**
 * 战法兵书管理类
 */
public class BattleBookManager {
    /**
     * Waiting for the store-info reply sent by init; the status_ constants are compared against
     * the status field to pick the branch in run and draw.
     */
    private static int status_req = 1;//数据请求

    private static int status_rule = 3;//规则显示中
    private static int status_suihuanone = 4;//单次随机换兵法中
    private static int status_suihuanten = 5;//十连随机换兵法中

    private static int status_award = 6;//兵法奖励界面
    private static int status_buy = 7;//购买道具

    /**
     * Saved by init and passed back to init when the purchase screen finishes, so re-entry keeps
     * the same value.
     */
    private static int enterType = 0;
    public static int GetEnterType(){
        return enterType;
    }

    /**
     * Reset by init and set to true only after a draw reply reports success; callers read and
     * clear it through the accessors below.
     */
    private static boolean isNeedUpdateBook = false; //表示战法兵书数据需要更新(兵书增加了)
    public static boolean GetIsNeedUpdateBook(){
        return isNeedUpdateBook;
    }
    public static void SetIsNeedUpdateBook(boolean v){
        isNeedUpdateBook = v;
    }

    /**
     * Clears the update flag and enters the waiting state, then sends the store-info request and
     * sets up the connection tip; run leaves the waiting state when the reply flag or the tip ends
     * it.
     */
    public static void init(int enType) {
        enterType = enType;
        isNeedUpdateBook = false;//重置状态

        status = status_req;

        CpBattleTactics.REQ_SHUAIFU_ZHANFA_SHU_FANG_INFO();
        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
                53, "di_联网数据请求", null));
        UtilAPI.setIsTip(false);
    }


    /**
     * Same as run(0): a frame with no key code.
     */
    public static int run() {
        return run(0);
    }

    /**
     * Current screen state, one of the status_ values; run and draw both branch on it.
     */
    private static int status;

    /**
     * 主菜单
     */
    private static int status_main = 0;

    /**
     * Returns the main menu's result code while in the main state (0 when the return command is
     * chosen), and -1 from every other state, meaning the screen is still open.
     */
    public static int run(int key) {
        if (status == status_main) {
            int result = runMainMenu(key);
            if (result == 5) {//弹提示界面
                if (chooseSkillBookCommandSel == 0) {//弹概率表
                    // Order matches chooseLabelSel: index 0 is the gold tab, index 1 the jade tab.
                    short[] ids = new short[]{
                            BattleTacticsDef.金牌_抽,
                            BattleTacticsDef.玉石_抽,
                    };
                    if (chooseLabelSel >= 0 && chooseLabelSel < ids.length) {
                        isShowGailv = true;
                        probabilityDec = BattleTactics.getGailvDec(ids[chooseLabelSel]);
                        // Scrolls the panel back to the top before sizing it to the new text.
                        InfoPanel.setOffy(gailvInfoPanel, 0);
                        // Panel height is the wrapped text height plus 20, wrapped to the popup
                        // width minus 16; with the 220-wide popup the text wraps at 204 pixels.
                        int hh = UtilAPI.getStringInRectHeight(probabilityDec, gailvTipShowPos[2] - 16) + 20;
                        InfoPanel.setSize(gailvInfoPanel, gailvTipShowPos[2] - 16, hh);
                    }

                } else if (chooseSkillBookCommandSel == 1) {//规则说明
                    status = status_rule;
                    initRule(33);
                } else if (chooseSkillBookCommandSel == 2 || chooseSkillBookCommandSel == 3) {//一次,十次
                    // Defaults describe the jade draw: index 0, jade cost id, and no item that can
                    // be bought to cover a shortfall.
                    int splayIndex = 0;
                    boolean isTen = false;//是十连
                    short tip_id = BattleTacticsDef.玉石_抽;
                    int more = 0;
                    int goods_id = -1;//使用道具的id
                    // The gold tab switches to draw index 1, the gold cost id and item 720, the
                    // only item the purchase screen is opened for.
                    if (chooseLabelSel == 0) {
                        splayIndex = 1;
                        tip_id = BattleTacticsDef.金牌_抽;
                        goods_id = 720;//金牌道具的物品id
                    }
                    short need = 0;
                    if (chooseSkillBookCommandSel == 3) {//十连
                        isTen = true;
                        need = BattleTactics.getTenCount(tip_id);
                    } else {
                        need = BattleTactics.getSingleCount(tip_id);
                    }
                    // Only a gold shortfall opens the purchase screen, preset to the missing
                    // amount; for example need 10 and have 3 gives a default of 7. A jade
                    // shortfall still sends the request and the server reply decides.
                    int has = BattleTactics.getRemainItemNum(tip_id);
                    if (need > has && goods_id == 720) {//道具不足(现在只有金牌道具能补足)
                        status = status_buy;
                        FiefManager.initBuy(goods_id);
                        FiefManager.setAdjustDefaultValue(need - has);
                    } else {
                        CpBattleTactics.REQ_SHUAIFU_GAIN_ZHANFA_BOOKS((byte) splayIndex, isTen);
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
                                53, "di_联网数据请求", null));
                        UtilAPI.setIsTip(false);
                        // Single and tenfold draws both wait in status_suihuanone; the tenfold
                        // choice travels only in the request's boolean.
                        status = status_suihuanone;
                    }
                } else if (chooseSkillBookCommandSel == 4) {//返回
                    return 0;
                }
            }

            return result;
        } else if (status == status_req) {
            // Either the tip ending (returning 0) or the reply flag ends the wait; both lead to
            // the main menu.
            int ret = 0;
            if (UtilAPI.runComTip() == 0) {
                ret = 1;
            }
            if (CpBattleTactics.getIs_shufang_req()) {
                ret = 1;
                UtilAPI.setIsTip(false);
            }
            if (ret != 0) {
                status = status_main;
                initMainMenu();

                // After the menu is rebuilt, the jade tab (index 1) is selected and chooseLabelSel
                // is synced with it.
                CommandList.setSelectIdx(LABELCOMMMAND, 1);
                chooseLabelSel = CommandList.getSelectIdx(LABELCOMMMAND);
            }
        } else if (status == status_rule) {
            if (runRule() == 0) {
                status = status_main;
            }
        } else if (status == status_suihuanone) {//抽取请求中
            // A tip ending sends the screen back to the main menu, but the reply check below still
            // runs in the same frame and may set another status.
            if (UtilAPI.runComTip() == 0) {
                status = status_main;
            }
            if (CpBattleTactics.getIs_gainbook_req()) {
                UtilAPI.setIsTip(false);
                if (CpBattleTactics.getResult_gainbook_req() == 0) {//成功

                    // Tells callers that book data changed after a successful draw.
                    isNeedUpdateBook = true;//兵法数据需要更新(从服务器接收数据)

                    status = status_award;
                    // The award screen is drawn over the main menu until AwardGain.run returns 0;
                    // then the menu is rebuilt.
                    AwardGain.init(CpBattleTactics.GetGainBookIds(), CpBattleTactics.GetGainBookNums(), 0);
                } else {
                    // On failure, the server's result text is shown as a colored tip and the menu
                    // stays usable.
                    UtilAPI.initColorArrayFontTip(CpBattleTactics.getResultStr_gainbook_req(),
                            1);
                    status = status_main;
                }
            }
        } else if (status == status_award) {
            if (AwardGain.run() == 0) {
                status = status_main;
                initMainMenu();
            }
        } else if (status == status_buy) {
            // Any non-negative result ends the purchase screen. init resends the store-info
            // request and resets the update flag; setting status to main afterwards keeps the main
            // menu running instead of the waiting state.
            int ret = FiefManager.runBuy();
            if (ret >= 0) {
                init(enterType);

                status = status_main;
            }
        }

        // -1 tells the caller the screen is still active.
        return -1;
    }

    /**
     * Mirrors run's states; the award state paints the main menu first so the award overlay sits
     * on top of it.
     */
    public static void draw() {
        if (status == status_main) {
            drawMainMenu();
        } else if (status == status_req) {
            UtilAPI.drawComTip();
        } else if (status == status_rule) {
            drawRule();
        } else if (status == status_suihuanone) {
            UtilAPI.drawComTip();
        } else if (status == status_award) {
            drawMainMenu();
            AwardGain.draw();
        } else if (status == status_buy) {
            FiefManager.drawBuy();
        }
    }

    //====================== UI ============================
    static short[] boxBakPos;
    /**
     * Layout rectangles as {x, y, width, height}, filled by initMainMenu from the background box.
     */
    static short[] mainTabPos;
    static short[] contentTabPos;
    static short[] bookInfoPos;
    /**
     * Set to -1 by initMainMenu and to 0 when a button selection starts; runMainMenu maps 3 to
     * PAGE_RETURN and 1 or 2 to themselves.
     */
    static int MainMenuIdx;//当前选择的菜单索引,<0表示不选择

    /**
     * Both flags are reset to 0 each frame runButtonSelect returns 0 and set to 1 when their list
     * reports a string ending in "1"; the choice is acted on in a later frame when runButtonSelect
     * returns 2.
     */
    static int skillbook_commandMainIdx;//命令列表是否被选中, 1 表示选中
    static int skillbookLabel_commandMainIdx;//页签是否被选中, 1 表示选中

    /**
     * Index into shufangcmds, read from the command list when a choice is confirmed; -1 while a
     * choice is still pending.
     */
    static int chooseSkillBookCommandSel;//命令的选择,0 概率表,1 规则说明,2 一次,3 十次,4 返回
    static int chooseLabelSel;//显示类别选择, 0 金牌兑换,1 玉石兑换

    /**
     * Group names used as keys in CommandList; the command id arrays give the order of each
     * group's members and so the meaning of their select indexes.
     */
    static String SKILLBOOKSTORE_COMMMAND = "SKILLBOOKSTORE_COMMMAND";//书房命令command
    static String LABELCOMMMAND = "SKILLBOOKSTORE_LABELCOMMMAND";//页签command
    static String[] labelCmds = {"jinpaiduihuancmd", "yushiduihuancmd",};

    static String[] shufangcmds = {//命令按钮
            "book_gailvbiaocmd",
            "book_rulecmd",
            "book_duihuanone",
            "book_duihuanten",
            "book_return"
    };

    /**
     * Probability popup rectangle {x, y, width, height}; the info panel inside it is inset by 8 on
     * every side.
     */
    static short[] gailvTipShowPos;
    static boolean isShowGailv = false;
    static String probabilityDec = "";//概率掉落表
    static String gailvInfoPanel = "battlebookgailvInfoPanel";

    /**
     * Time of the last tab change; drawMainMenu uses it for a 300 ms slide-in of the tab figure,
     * and 0 means no animation.
     */
    static long renwuShowTime;

    /**
     * Rebuilds every layout rectangle, the two command groups and the probability panel; run calls
     * it after the data reply and after the award screen closes.
     */
    static void initMainMenu() {
        boxBakPos = UIHandler.NewUIMainBak();
        int mainTab_width = BaseRes.getResWidth(12727, 0);
        int mainTab_height = BaseRes.getResHeight(12727, 0);

        // Centers resource 12727 horizontally in the background box, then shifts 4 pixels left;
        // the tab width loses offx on both sides.
        int offx = ((int) boxBakPos[2] - mainTab_width) / 2 - 4;
        int offy = -1;
        // The height subtracts the background's top draw offset, 2*offy (+2 since offy is -1) and
        // 60 more pixels, which leaves room for the rule and return buttons placed just below the
        // tab.
        mainTabPos = new short[]{
                (short) (boxBakPos[0] + offx),
                (short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_None + offy),
                (short) (boxBakPos[2] - offx * 2),
                (short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_None - 2 * offy - 25 - 35)
        };

        int w1 = UtilAPI.getButtonWidth(40);
        int w2 = UtilAPI.getButtonWidth(41);
        int w3 = UtilAPI.getButtonHeight(40);

        // A 40-pixel strip along the bottom of the main tab, inset 5 on each side.
        bookInfoPos = new short[]{
                (short) (mainTabPos[0] + 5),
                (short) (mainTabPos[1] + mainTabPos[3] - 40), (short) (mainTabPos[2] - 10),
                40
        };

        // Content area above the strip, inset 5, with its height reduced by the strip and 10 more
        // pixels.
        contentTabPos = new short[]{
                (short) (mainTabPos[0] + 5),
                (short) (mainTabPos[1] + 5),
                (short) (mainTabPos[2] - 10), (short) (mainTabPos[3] - bookInfoPos[3] - 10)
        };

        int w = UtilAPI.getButtonHeight(22);

        int commandwidth = 125;
        int commandheight = 45;
        MainMenuIdx = -1;

        UIHandler.initCloseButton();

        //         页签
        {
            // Destroying the group first lets repeated calls rebuild it; commands are added only
            // when newCmdGroup returns 0.
            CommandList.destroy(LABELCOMMMAND, true);
            if (CommandList.newCmdGroup(LABELCOMMMAND) == 0) {
                // Two 125-wide tabs with a 20-pixel gap are right-aligned: the first starts
                // 2*(125+20) from the right edge. For example a content area at x 100, width 800
                // gives x 610 and 755.
                int selsx = contentTabPos[0] + contentTabPos[2] - 2 * (commandwidth + 20);
                int selsy = contentTabPos[1] + 10;
                Command.newCmd(labelCmds[0],
                        commandwidth, commandheight);
                CommandList.addGroupCmd(LABELCOMMMAND, labelCmds[0], selsx, selsy);
                Command.newCmd(labelCmds[1],
                        commandwidth, commandheight);
                CommandList.addGroupCmd(LABELCOMMMAND, labelCmds[1], selsx + (commandwidth + 20), selsy);
            }
        }
        //命令列表
        {
            CommandList.destroy(SKILLBOOKSTORE_COMMMAND, true);
            if (CommandList.newCmdGroup(SKILLBOOKSTORE_COMMMAND) == 0) {
                int sx = contentTabPos[0] + 10;
                int sy = contentTabPos[1] + 65;
                String wcmd = shufangcmds[0];
                // Probability button at the content area's top-left, offset 10 right and 65 down.
                Command.newCmd(wcmd, 8, 12736, 12736, "", 40);
                CommandList.addGroupCmd(SKILLBOOKSTORE_COMMMAND, wcmd, sx, sy);

                wcmd = shufangcmds[1];
                sx += 80;
                // The rule button goes below the main tab at its left edge.
                sx = mainTabPos[0] + 5;
                sy = mainTabPos[1] + mainTabPos[3] + 5;
                Command.newCmd(wcmd, 40, 3671, 3671, "", 60);
                CommandList.addGroupCmd(SKILLBOOKSTORE_COMMMAND, wcmd, sx, sy);

                //一次、十次
                int ww = 140, wh = 45;
                // Single and tenfold buttons are placed from the content area's right edge minus
                // 2*(140+25), and the second sits 170 pixels further right.
                sx = contentTabPos[0] + contentTabPos[2] - 2 * (ww + 25);
                sy = contentTabPos[1] + contentTabPos[3] - 10;
                wcmd = shufangcmds[2];
                Command.newCmd(wcmd, ww, wh);
                CommandList.addGroupCmd(SKILLBOOKSTORE_COMMMAND, wcmd, sx, sy);

                //十次

                sx += (ww + 30);
                wcmd = shufangcmds[3];
                Command.newCmd(wcmd, ww, wh);
                CommandList.addGroupCmd(SKILLBOOKSTORE_COMMMAND, wcmd, sx, sy);


                //返回


                wcmd = shufangcmds[4];
                // Return button sits below the tab, 65 pixels in from its right edge.
                sx = mainTabPos[0] + mainTabPos[2] - 60 - 5;
                sy = mainTabPos[1] + mainTabPos[3] + 5;
                Command.newCmd(wcmd, 40, 2547, 2547, "", 60);
                CommandList.addGroupCmd(SKILLBOOKSTORE_COMMMAND, wcmd, sx, sy);
            }

            // The popup opens 40 pixels below the probability button's y, at a fixed 220x230 size.
            int tx = contentTabPos[0] + 10;
            int ty = contentTabPos[1] + 65 + 40;
            int tw = 220;
            int th = 230;
            gailvTipShowPos = new short[]{(short) tx, (short) ty, (short) tw, (short) th};
            InfoPanel.destroy(gailvInfoPanel);
            InfoPanel.newInfoPanel(gailvInfoPanel,
                    new short[]{
                            (short) (tx + 8), (short) (ty + 8), (short) (tw - 16), (short) (th - 16)
                    });
            // The popup starts hidden after every rebuild.
            isShowGailv = false;
        }
    }

    /**
     * 界面关闭时的返回值
     */
    final static int PAGE_RETURN = 100;

    /**
     * 界面主框架逻辑操作
     */
    static int runMainMenu(int keyEvent) {
        // Returns 0 for the close button, 5 when a command choice is confirmed (the index is in
        // chooseSkillBookCommandSel), PAGE_RETURN or 1/2 depending on MainMenuIdx, and -1
        // otherwise.
        int ret = -1;


        // An open modal tip is run first and dismissed when it reports 0; menu input is still
        // processed in the same frame.
        if (UtilAPI.isTip()) {//提示界面
            if (UtilAPI.runComTip() == 0) {
                UtilAPI.setIsTip(false);
            }
        }
        {
            // The close button ends the screen at once; run passes this 0 to its caller.
            if (valneRen.gameHD.UtilAPI.runCloseButton(keyEvent) == 0) return 0;
            ret = UtilAPI.runButtonSelect();
            if (ret == 0) {
                MainMenuIdx = 0;

                skillbook_commandMainIdx = 0;
                skillbookLabel_commandMainIdx = 0;
                String cmd = CommandList.run(SKILLBOOKSTORE_COMMMAND,
                        skillbook_commandMainIdx == 0 ? 3 : 2);
                // A string ending in "2" clears the pending input; one ending in "1" marks the
                // command list as chosen and returns before the tab list or popup can handle the
                // same input.
                if (cmd.endsWith("2")) {
                    BaseInput.clearState();
                } else if (cmd.endsWith("1")) {
                    skillbook_commandMainIdx = 1;
                    chooseSkillBookCommandSel = -1;
                    return -1;
                }

                // The tab list runs only when the command list did not take the input in this
                // frame.
                cmd = CommandList.run(LABELCOMMMAND,
                        skillbookLabel_commandMainIdx == 0 ? 3 : 2);


                if (cmd.endsWith("2")) {
                    BaseInput.clearState();
                } else if (cmd.endsWith("1")) {
                    skillbookLabel_commandMainIdx = 1;
                    return -1;
                }
                //概率表显示中
                if (isShowGailv) {
                    InfoPanel.run(gailvInfoPanel, 3);
                    if (UtilAPI.runButtonSelect() == 0) {
                        if (
                                BaseInput.isPointerAction(1,
                                        gailvTipShowPos[0], gailvTipShowPos[1],
                                        gailvTipShowPos[2], gailvTipShowPos[3])
                                ) {
                            UtilAPI.initButtonSelect(gailvTipShowPos[0], gailvTipShowPos[1],
                                    gailvTipShowPos[2], gailvTipShowPos[3]);
                        } else if (BaseInput.isPointerAction(1, 0, 0,
                                BaseUtil.getScreenW(), BaseUtil.getScreenH())) {
                            isShowGailv = false;
                            BaseInput.clearState();
                        }
                    }
                }
            }
        }
        // A finished selection always hides the probability popup before it is dispatched.
        if (ret == 2) {
            isShowGailv = false;
            if (MainMenuIdx == 3) {
                return PAGE_RETURN;
            } else if (MainMenuIdx == 1 ||
                    MainMenuIdx == 2) {
                return MainMenuIdx;
            }

            // Reads the confirmed command index for run to dispatch through result code 5.
            if (skillbook_commandMainIdx == 1) {
                chooseSkillBookCommandSel = CommandList.getSelectIdx(
                        SKILLBOOKSTORE_COMMMAND);
                return 5;
            }
            // The tab slide-in restarts only when the chosen tab differs from the current one.
            if (skillbookLabel_commandMainIdx == 1) {
                byte cidx = CommandList.getSelectIdx(LABELCOMMMAND);
                if (cidx != chooseLabelSel) {
                    chooseLabelSel = cidx;
                    renwuShowTime = BaseUtil.getCurTime();
                }
            }
        }

        return -1;
    }

    static void drawMainMenu() {
        // Draws the background frame using resource 12733 over the box computed in initMainMenu.
        valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1],
                boxBakPos[2], boxBakPos[3], 12733);

        short sx = (short) mainTabPos[0];
        short sy = (short) mainTabPos[1];
        short sw = (short) mainTabPos[2];
        short sh = (short) mainTabPos[3];

        int mainTab_width = BaseRes.getResWidth(12727, 0);
        int mainTab_height = BaseRes.getResHeight(12727, 0);

        //画战魂书房背景图片
        int[] clip = BasePaint.getClip();
        {
            // Clips to the inside of the main tab, draws 12727 centered in it, then restores the
            // caller's clip.
            BasePaint.setClip(sx + 1, sy + 1, sw - 2, sh - 2);
            BaseRes.drawPng(12727, sx + 1 + (sw - 2 - mainTab_width) / 2, sy + 1 + (sh - 2 - mainTab_height) / 2, 0);
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }

        valneRen.gameHD.UtilAPI.drawBox(10, sx, sy, sw, sh);//分割线框


        //内容区------内部区域
        {
            BasePaint.setColor(0xd3c9c9);
            BasePaint.setClip(contentTabPos[0], contentTabPos[1],
                    contentTabPos[2], contentTabPos[3]);
            BasePaint.setColor(0xffffff);
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }

        short[] ico;
        //顶部两个选择按钮 (金牌兑换、玉石兑换)
        {
            // The top strip, 60 pixels high, holds the remaining-item counts and the two tab
            // buttons.
            UtilAPI.drawBox(7, sx + 5, sy + 3, sw - 10, 60);//分割线框
            int labelwidth = 125;
            int labelheight = 45;
            int labeltype = 22;

            int lbsx = CommandList.getGroupCmdPosX(LABELCOMMMAND, labelCmds[0]);
            int lbsy = CommandList.getGroupCmdPosY(LABELCOMMMAND, labelCmds[0]);

            UtilAPI.drawBox(labeltype,
                    lbsx, lbsy, labelwidth, labelheight);

            //剩余道具数量
            ico = new short[]{
                    12732,
                    12731,
            };
            // Paired by index with the icons above: jade count first, then gold. Each next icon
            // starts after the previous icon, its count text and a 30-pixel gap.
            short[] ids = new short[]{
                    BattleTacticsDef.玉石_抽,
                    BattleTacticsDef.金牌_抽,
            };

            int iw = BaseRes.getResWidth(ico[0], 0);
            int ih = BaseRes.getResHeight(ico[0], 0);
            int ix = sx + 15;
            int iy = sy + 3 + (60 - iw) / 2;


            BasePaint.setColor(0xcccccc);
            for (int i = 0; i < ico.length; ++i) {
                short id = ico[i];

                BaseRes.drawPng(id, ix, iy, 0);

                {//剩余数量
                    int num_id = 399;
                    if (1 == i) {
                        num_id = 720;
                    }

                    int kx = ix + iw + 5;
                    int ky = iy + (ih - BasePaint.getFontHeight()) / 2;

                    int killnum = BattleTactics.getRemainItemNum(ids[i]);

                    String ks = killnum + "";
                    BasePaint.drawString(killnum + "", kx, ky, 0);
                    ix += iw + BasePaint.getStringWidth(ks) + 30;
                }

            }
            // Re-ordered gold first so that ico[chooseLabelSel] gives the cost icon for the
            // selected tab on the draw buttons.
            ico = new short[]{
                    12731,
                    12732,
            };

            {
                String lbs = SentenceExtraction.getSentenceByTitle(
                        3226, "di_金牌兑换", null);
                int lw = BasePaint.getStringWidth(lbs);
                int lx = lbsx + (labelwidth - lw) / 2;
                int ly = lbsy + (labelheight - BasePaint.getFontHeight()) / 2;
                // The selected tab gets box 16 as a highlight and white text; the other tab's text
                // is grey.
                if (chooseLabelSel == 0) {
                    BasePaint.setColor(0xffffff);
                    UtilAPI.drawBox(16,
                            lbsx, lbsy, labelwidth, labelheight);
                } else {
                    BasePaint.setColor(0xcccccc);
                }


                BasePaint.drawString(lbs, lx, ly, 0);

                lbsx = CommandList.getGroupCmdPosX(LABELCOMMMAND, labelCmds[1]);
                lbsy = CommandList.getGroupCmdPosY(LABELCOMMMAND, labelCmds[1]);
                UtilAPI.drawBox(labeltype,
                        lbsx, lbsy, labelwidth, labelheight);

                lx = lbsx + (labelwidth - lw) / 2;
                ly = lbsy + (labelheight - BasePaint.getFontHeight()) / 2;
                if (chooseLabelSel == 1) {
                    BasePaint.setColor(0xffffff);
                    UtilAPI.drawBox(16,
                            lbsx, lbsy, labelwidth, labelheight);
                } else {
                    BasePaint.setColor(0xcccccc);
                }

                lbs = SentenceExtraction.getSentenceByTitle(
                        3227, "di_玉石兑换", null);
                BasePaint.drawString(lbs, lx, ly, 0);
            }
        }
        BasePaint.resetDefaultFont();

        {
            // The bottom info box is 110 pixels high; sx, sy, sw and sh are reused for it below.
            sx = (short) (mainTabPos[0] + 5);
            sy = (short) (mainTabPos[1] + sh - 110);
            sw -= 10;
            sh = 110;
            UtilAPI.drawBox(7, sx, sy, sw, 110);
        }

        {
            // Figure image per tab, indexed by chooseLabelSel; the range check skips drawing for
            // any other value.
            short[] ids = new short[]{
                    12728,
                    12729,
            };
            if (chooseLabelSel >= 0 && chooseLabelSel < ids.length) {
                short id = ids[chooseLabelSel];
                int iw = BaseRes.getResWidth(id, 0);
                int ih = BaseRes.getResHeight(id, 0);
                int ix = sx;
                // Bottom-aligned to the main tab, 2 pixels up, and clipped to the image's own
                // rectangle so the slide stays hidden outside it.
                int iy = mainTabPos[1] + mainTabPos[3] - ih - 2;
                int[] renwuClip = BasePaint.getClip();
                BasePaint.setClip(sx, iy, iw, ih);
                // The figure starts shifted left by (300 - elapsed) * width / 300 and reaches its
                // place after 300 ms. For example width 200 and 150 ms elapsed gives a 100-pixel
                // shift.
                if (renwuShowTime > 0) {
                    long cur = BaseUtil.getCurTime();
                    long delt = cur - renwuShowTime;
                    int shangyi = 300;
                    if (delt > shangyi) {
                        renwuShowTime = 0;
                    } else {
                        long jujile = (shangyi - delt) * iw / shangyi;
                        ix = (int) (sx - jujile);
                    }
                }
                BaseRes.drawPng(id, ix, iy, 0);
                BasePaint.setClip(renwuClip[0], renwuClip[1], renwuClip[2], renwuClip[3]);

                // Placeholder text with count 20; both branches below replace it.
                String resstr = SentenceExtraction.getSentenceByTitle(
                        3228, "re_再兑换次数",
                        new String[][]{
                                {
                                        "兑换次数",
                                        "20"
                                }
                        });


                short qlow = 0;
                int qqlowColor = 0xcccccc;
                int[] counts = new int[]{0, 0};
                short tip_id;

                if (chooseLabelSel == 1) {
                    resstr = SentenceExtraction.getSentenceByTitle(
                            3229, "di_使用玉石兑换残页", null);
                    BattleTactics.GetNormalRemainTimes();

                    tip_id = BattleTacticsDef.玉石_抽;
                    counts = BattleTactics.getYushiCounts();
                } else {
                    // The gold tab shows the remaining super count, in yellow instead of grey.
                    qlow = BattleTactics.GetSuperRemainTimes();
                    resstr = SentenceExtraction.getSentenceByTitle(
                            3228, "re_再兑换次数",
                            new String[][]{
                                    {
                                            "兑换次数",
                                            qlow + ""
                                    }
                            });

                    qqlowColor = 0xffff00;

                    tip_id = BattleTacticsDef.金牌_抽;
                    counts = BattleTactics.getJinpaiCounts();
                }
                // Falls back to 0/0 when the counts are null or have fewer than two entries, so
                // the indexes below stay valid.
                if (counts == null || counts.length < 2) {
                    counts = new int[]{0, 0};
                }

                //今日兑换次数
                BasePaint.setColor(0xcccccc);
                String resstr2 = SentenceExtraction.getSentenceByTitle(
                        3239, "di_今日已兑换", null);
                // Shown as counts[0]/counts[1], centered on a point 180 pixels left of the tab's
                // right edge.
                resstr2 += "：" + counts[0] + "/" + counts[1];
                BasePaint.drawString(
                        resstr2, mainTabPos[0] + mainTabPos[2] - 180 - BasePaint.getStringWidth(resstr2) / 2,
                        sy - (BasePaint.getFontHeight() - 25), 0);

                BasePaint.setColor(qqlowColor);
                BasePaint.drawString(
                        resstr, mainTabPos[0] + mainTabPos[2] - 180 - BasePaint.getStringWidth(resstr) / 2,
                        sy + 25, 0);


                String cicishute = SentenceExtraction.getSentenceByTitle(
                        3230, "re_兑换次数",
                        new String[][]{
                                {
                                        "兑换次数",
                                        "1"
                                }
                        });
                String shushute = SentenceExtraction.getSentenceByTitle(
                        3230, "re_兑换次数",
                        new String[][]{
                                {
                                        "兑换次数",
                                        "10"
                                }
                        });

                String[] resstrs = {
                        cicishute, shushute
                };
                // Costs of one and ten draws for the selected tab's currency, in the same order as
                // resstrs.
                short[] cmds = {
                        BattleTactics.getSingleCount(tip_id),
                        BattleTactics.getTenCount(tip_id),
                };
                // Indexes into shufangcmds of the single and tenfold buttons, used to find each
                // button's position.
                int[] costs = {
                        2, 3
                };

                // Each draw button gets box 31, the selected tab's icon, its cost number, and a
                // label centered in the width left after the 36-pixel icon area.
                for (int i = 0; i < resstrs.length; ++i) {
                    String cmd = shufangcmds[costs[i]];
                    int wcsx = CommandList.getGroupCmdPosX(SKILLBOOKSTORE_COMMMAND, cmd);
                    int wcsy = CommandList.getGroupCmdPosY(SKILLBOOKSTORE_COMMMAND, cmd);

                    int w = Command.getCmdWidth(cmd);
                    int h = Command.getCmdHeight(cmd);
                    int fw = 36;

                    int boxtype = 31;
                    UtilAPI.drawBox(boxtype, wcsx, wcsy, w, h);

                    id = ico[i];
                    iw = BaseRes.getResWidth(id, 0);
                    ih = BaseRes.getResHeight(id, 0);
                    ix = wcsx + 15;
                    iy = wcsy + (h - ih) / 2;

                    BaseRes.drawPng(ico[chooseLabelSel],
                            ix, iy, 0);
                    int num = cmds[i];

                    {//显示数量


                        int type = 1;
                        // The x is reduced by the number's width, so the number ends 5 pixels past
                        // the icon's right edge.
                        UtilAPI.drawNum(type, (short) num, -1, ix + iw + 5 - UtilAPI.getNumW(type, (short) num),
                                iy + ih - UtilAPI.getNumH(type) + 8, true);
                    }

                    resstr = resstrs[i];

                    int fx = wcsx + fw + (w - fw - BasePaint.getStringWidth(resstr)) / 2;
                    int fy = wcsy + (h - BasePaint.getFontHeight()) / 2;
                    BasePaint.setColor(0xcccccc);
                    BasePaint.drawString(resstr, fx, fy, 0);

                }

            }
        }

        // Drawn after the custom backgrounds so the buttons are painted on top of them.
        CommandList.draw(SKILLBOOKSTORE_COMMMAND, true);
        //画概率表
        if (isShowGailv) {

            sx = gailvTipShowPos[0];
            sy = gailvTipShowPos[1];
            sw = gailvTipShowPos[2];
            sh = gailvTipShowPos[3];

            // Both popup frames are drawn 10 pixels wider than the stored width.
            UtilAPI.drawBox(5, sx, sy, sw + 10, sh);
            UtilAPI.drawBox(22, sx, sy, sw + 10, sh);

            short[] posinfo = InfoPanel.getPosInfo(gailvInfoPanel);
            int scrollPosx = posinfo[0] + posinfo[2] - 12;
            int scrollPosy = posinfo[1] + 5;
            // drawScroll's result picks the text width: the panel width when it is true, or 20
            // pixels wider when it is false.
            boolean isNoneScroll =
                    InfoPanel.drawScroll(gailvInfoPanel,
                            scrollPosx, scrollPosy, posinfo[3] - 10);

            int textw = posinfo[2] + (isNoneScroll ? 0 : 20);
            BasePaint.setColor(0xffffff);


            // The y origin is the panel top minus posinfo[5], so the text moves up as that value
            // grows while the panel rectangle stays fixed.
            BasePaint.drawStringRect(probabilityDec,

                    (posinfo[0]), (posinfo[1] - (posinfo[5])),
                    (posinfo[0]), (posinfo[1]),
                    textw, (int) posinfo[3]);
        }

        // Drawn last so an open tip covers the whole menu.
        if (UtilAPI.isTip()) {//提示界面
            UtilAPI.drawComTip();
        }
    }

    //==============================================================================
    // 规则界面  /////////////////////////////////////////////////////////////////////

    //规则状态值
    static private int status_rule_state;
    //规则状态，请求中
    final static private int status_rule_state_req = 0;
    //规则状态，规则显示中
    final static private int status_rule_state_draw = 1;

    // 请求规则的类别
    static private int rule_type;


    /**
     * Uses the rule text cached in UIHandler.DrenationInfo at index clickid when present.
     * Otherwise it shows a loading tip with timeout re-tipping turned off, requests that rule
     * type, and waits in the request state.
     */
    public static void initRule(int clickid) {

        rule_type = clickid;//设置请求界面的 type
        String str = null;
        String[] data = UIHandler.DrenationInfo;
        if (data != null) {
            str = data[rule_type];
        }
        if (str == null) {
            UtilAPI.initComConnectTip(
                    SentenceExtraction.getSentenceByTitle(
                            2808, "di_联网数据载入中", null));
            UtilAPI.setIsTimeoutRetip(false);
            UtilAPI.setIsTip(false);

            UIHandler.reqDrenationInfo((byte) rule_type);

            status_rule_state = status_rule_state_req;

        } else {
            CountryManager.initIllu(str);
            status_rule_state = status_rule_state_draw;
        }
    }

    public static int runRule() {
        int ret = -1;

        // In the request state, any non-negative tip result returns 0, which run treats as leaving
        // the rules. Otherwise, once respRuleTime_pre is positive, the cached text (or "" when it
        // is missing or null) is loaded into the illustration view.
        if (status_rule_state == status_rule_state_req) {//规则请求中
            if (UtilAPI.runComTip() >= 0) {
                return 0;
            }
            if (UIHandler.respRuleTime_pre > 0) {//请求成功
                String str = "";
                String[] data = UIHandler.DrenationInfo;
                if (data != null) {
                    str = data[rule_type];
                }
                if (str == null) str = "";
                CountryManager.initIllu(str);
                status_rule_state = status_rule_state_draw;
            }

        } else if (status_rule_state == status_rule_state_draw) {//规则说明中
            // 0 from runIllu means the rule view was closed.
            if (CountryManager.runIllu() == 0) {
                return 0;
            }
        }


        // -1 keeps run in the rule state.
        return ret;
    }

    public static void drawRule() {
        // Shows the loading tip while waiting, and otherwise the illustration view with resource
        // 8313.
        if (status_rule_state == status_rule_state_req) {
            UtilAPI.drawComTip();
        } else if (status_rule_state == status_rule_state_draw) {
            CountryManager.drawIllu(null, (short) 8313);
        }
    }


}
