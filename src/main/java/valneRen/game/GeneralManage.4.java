package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import valneRen.data.Depot;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.FamosGeneralManager;

public class GeneralManage {
    static int GAP_X = (3 * SCREEN_W) / 240;
    static int BOX1_H = 0;
    static int BOX2_H = 0;
    public static long[] RecruitGeneral_IDs;
    public static String[] RecruitGeneral_Names;
    public static byte[] RecruitGeneral_Level;
    public static short[] recruiteGeneral_Heads;
    public static byte[] RecruitGeneral_Types;
    public static short[][] RecruitGeneral_Attribute;
    static byte GeneralStatus;
    static byte GeneralRecruit_MainIdx = 0;
    static int GeneralRecuitIdx;
    static short[] RecruitPropButton;
    static short[] RecruitPropButton1;
    static short[] RecruitPropButton2;
    static short[] RecruitFamous;
    static short[] returnButtonPos;
    static short[] visitButtonPos;
    static boolean isReqRecruit;
    static byte flushType = 0;
    private static int[] drawGeneralNumPos, drawFlushTimePos, drawFirstGeneralPos;

    static int runGeneralRecuit() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        if (UtilAPI.isHaveTip()) {
            UtilAPI.runComTip();
            return -1;
        }
        // Requests a fresh recruit list once when the refresh countdown reaches zero; isReqRecruit
        // stops a request from being sent every frame while the countdown stays at or below zero.
        if ((Role.getFlushPrepRsRemainTime() <= 0) && (!isReqRecruit)) {
            isReqRecruit = true;
            generalFlushList(0);
        }
        boolean isShowDetail = false;
        int _tempRun = UtilAPI.runButtonSelect();
        if (_tempRun == 0) {

            if (BaseInput.isPointerAction(1, RecruitPropButton1[0], RecruitPropButton1[1], RecruitPropButton1[2], RecruitPropButton1[3])) {
                UtilAPI.initButtonSelect(RecruitPropButton1[0], RecruitPropButton1[1], RecruitPropButton1[2], RecruitPropButton1[3]);
                GeneralRecruit_MainIdx = 0;
            } else if (BaseInput.isPointerAction(1, RecruitPropButton[0], RecruitPropButton[1], RecruitPropButton[2], RecruitPropButton[3])) {
                UtilAPI.initButtonSelect(RecruitPropButton[0], RecruitPropButton[1], RecruitPropButton[2], RecruitPropButton[3]);
                GeneralRecruit_MainIdx = 1;
            } else if (BaseInput.isPointerAction(1, RecruitPropButton2[0], RecruitPropButton2[1], RecruitPropButton2[2], RecruitPropButton2[3])) {
                 UtilAPI.initButtonSelect(RecruitPropButton2[0], RecruitPropButton2[1], RecruitPropButton2[2], RecruitPropButton2[3]);
                GeneralRecruit_MainIdx = 6;
            } else if ((BaseInput.isPointerAction(1, returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3]))) {
                UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3]);
                GeneralRecruit_MainIdx = 5;
            } else if (BaseInput.isPointerAction(1, visitButtonPos[0], visitButtonPos[1], visitButtonPos[2], visitButtonPos[3])) {
                UtilAPI.initButtonSelect(visitButtonPos[0], visitButtonPos[1], visitButtonPos[2], visitButtonPos[3]);
                GeneralRecruit_MainIdx = 4;
            } else if (BaseInput.isPointerAction(1, RecruitFamous[0], RecruitFamous[1], RecruitFamous[2], RecruitFamous[3])) {
                UtilAPI.initButtonSelect(RecruitFamous[0], RecruitFamous[1], RecruitFamous[2], RecruitFamous[3]);
                GeneralRecruit_MainIdx = 3;
            } else if (BaseInput.isSingleKeyPressed(131072)) {
                UtilAPI.initButtonSelect();
                GeneralRecruit_MainIdx = 3;
                BaseInput.clearState();
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                UtilAPI.initButtonSelect();
                GeneralRecruit_MainIdx = 5;
                BaseInput.clearState();
            }
            // Up and down keys step MainIdx through 0 to 5 only while focus is outside the list,
            // since the list handles its own keys when MainIdx is 2. Index 6 is reachable only by
            // pointer, and pressing up from 6 moves it to 5.
            if (GeneralRecruit_MainIdx != 2) {
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (GeneralRecruit_MainIdx > 0) {
                        GeneralRecruit_MainIdx--;
                    }
                    BaseInput.clearKeyEvent();
                } else if (BaseInput.isSingleKeyPressed(2)) {
                    if (GeneralRecruit_MainIdx < 5) {
                        GeneralRecruit_MainIdx++;
                    }
                    BaseInput.clearKeyEvent();
                } else if (BaseInput.isSingleKeyPressed(65536)) {
                    isShowDetail = true;
                }
                // Key events are cleared on every pass here, even when no key matched, so a stale
                // key cannot reach the list handling below.
                BaseInput.clearKeyEvent();
            }
            // With an empty list, index 2 points at nothing, so an up or down key skips over it to
            // index 1 or 3.
            if (ItemList.getItemNum("itemlist_recruit") <= 0) {
                if (GeneralRecruit_MainIdx == 2) {
                    if ((BaseInput.isSingleKeyPressed(1))) {
                        GeneralRecruit_MainIdx--;
                        BaseInput.clearKeyEvent();
                    } else if ((BaseInput.isSingleKeyPressed(2))) {
                        GeneralRecruit_MainIdx++;
                        BaseInput.clearKeyEvent();
                    }
                }
            } else if (ItemList.getItemNum("itemlist_recruit") > 0) {
                // runItemList packs several results into one int: -1 means focus left the list
                // upward, so the selection moves to the 招贤令 button (index 1); a value equal to the
                // recruit count means it left downward to the famous-general button (index 3);
                // 10000 plus n means row n was confirmed; -100 minus n means row n gained focus.
                // Example: -103 selects row 3 and keeps MainIdx at 2.
                GeneralRecuitIdx = ItemList.runItemList("itemlist_recruit", (GeneralRecruit_MainIdx == 2) ? 3 : 2);
                if (GeneralRecuitIdx == -1) {
                    GeneralRecruit_MainIdx = 1;
                } else if (GeneralRecuitIdx == RecruitGeneral_IDs.length) {
                    GeneralRecruit_MainIdx = 3;
                } else if (GeneralRecuitIdx >= 10000) {
                    // Strips the confirm offset, e.g. 10002 becomes row 2, and opens that
                    // general's detail below as if the confirm key was pressed.
                    GeneralRecuitIdx -= 10000;
                    isShowDetail = true;
                } else if (GeneralRecuitIdx <= -100) {
                    // Decodes the focus code back into a row index, e.g. -105 becomes 5, and marks
                    // the list itself (MainIdx 2) as the current selection.
                    GeneralRecuitIdx = -GeneralRecuitIdx - 100;
                    GeneralRecruit_MainIdx = 2;
                }
            }
        }

        // MainIdx picks the action for a confirmed button: 0 is 招贤金榜 (item 172), 1 is 招贤令, 6 is
        // the item 364 refresh, 4 opens FamosGeneralManager, 3 opens famous-general recruiting, 5
        // returns, and 2 shows the detail of the focused recruit row.
        if ((_tempRun == 2) || (isShowDetail)) {
            if (GeneralRecruit_MainIdx == 0) {
                //招贤金榜
                if (Depot.getAmount(172L) > 0) {
                    //初始化网络数据
                    generalFlushList(2);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(879, "di_联网将领列表", null));
                } else {
                    //道具不足
                    flushType = 2;
                    GeneralStatus = 12;
                    FiefManager.initProp(new short[]{172}, 4635);
                    FiefManager.PropItemType = 2;
                }
            } else if (GeneralRecruit_MainIdx == 1) {
                //招贤令
                short[] generalRecruits = Item.getActItems(2);
                int _tempPorpNum = 0;
                // The 招贤令 item id comes from the activity item list; when that list is not loaded
                // yet, it is requested and the count stays 0 for this press, so the shortage
                // screen opens instead.
                if (generalRecruits == null) {
                    //初始化数据
                    Item.reqActItemList();
                } else {
                    _tempPorpNum = Depot.getAmount(generalRecruits[0]);
                }
                if (_tempPorpNum > 0) {
                     generalFlushList(1);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(879, "di_联网将领列表", null));
                } else {
                    flushType = 1;
                    //道具不足
                    GeneralStatus = 12;
                    FiefManager.initProp(2, 4635);
                }
            } else if (GeneralRecruit_MainIdx == 4) {
                FamosGeneralManager.init();
            } else if (GeneralRecruit_MainIdx == 6) {
                     //道具364刷新
                if (Depot.getAmount(364L) > 0) {
                    generalFlushList(3);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(879, "di_联网将领列表", null));
                } else {
                    flushType = 3;
                    //道具不足
                    GeneralStatus = 12;
                    FiefManager.PropItemType = 2;
                    FiefManager.initProp(new short[]{364}, 4635);
                }

            } else if (GeneralRecruit_MainIdx == 3) {
                //初始化英雄招募
                GeneralStatus = 24;
                initFamousGeneral();
            } else if (GeneralRecruit_MainIdx == 5) {
                //返回
                return 0;
            } else if (GeneralRecruit_MainIdx == 2) {
                GeneralStatus = 17;
                // The attribute array is passed reordered as indices 3, 0, 1, 2, 4, which is the
                // order initComGeneralData expects here. GeneralRecuitIdx must be a valid row,
                // which holds because MainIdx reaches 2 only through list focus.
                initComGeneralData(RecruitGeneral_Names[GeneralRecuitIdx], RecruitGeneral_Types[GeneralRecuitIdx], RecruitGeneral_Level[GeneralRecuitIdx], false, new short[]{
                    
                     RecruitGeneral_Attribute[GeneralRecuitIdx][3]
                    ,
                    RecruitGeneral_Attribute[GeneralRecuitIdx][0]
                    ,
                    RecruitGeneral_Attribute[GeneralRecuitIdx][1]
                    ,
                    RecruitGeneral_Attribute[GeneralRecuitIdx][2]
                    ,
                    RecruitGeneral_Attribute[GeneralRecuitIdx][4]
                }, recruiteGeneral_Heads[GeneralRecuitIdx]);
                initComGeneralDetail(1);
            }
            // Clears all input after an action so the same press cannot fire again on the next
            // frame.
            BaseInput.clearState();
        }
        return -1;
    }

    public static void drawGeneralRecuit() {
        //绘制UI
        UIHandler.drawNewSecondUI((short) 8876);
        int _tempLevel20Num = Depot.getAmount(20L);
        int _tempAntiWizardNum1 = Depot.getAmount(172L);
        int _tempAntiWizardNum2 = Depot.getAmount(364L);

          ///绘制金榜、将领数量
          UtilAPI.drawBox(5,UIHandler.NewSUIMainBakPos[0] + 5,UIHandler.NewSUIMainBakPos[4] + 5,
                  UIHandler.NewSUIMainBakPos[2] - 10,BOX1_H);
          ///绘制按钮
          UtilAPI.drawButton(RecruitPropButton[0],RecruitPropButton[1],8,RecruitPropButton[2],
                  _tempLevel20Num > 0 ? 2899 : 2560,GeneralRecruit_MainIdx == 1);
          // Each refresh button takes a different style, 2899 or 2560, depending on whether the
          // player holds its item; the 招贤令 button checks item 20.
          UtilAPI.drawButton(RecruitPropButton1[0],RecruitPropButton1[1],8,RecruitPropButton1[2],
                _tempAntiWizardNum1 > 0 ? 2899 : 2560,GeneralRecruit_MainIdx == 0);
              UtilAPI.drawButton(RecruitPropButton2[0],RecruitPropButton2[1],8,RecruitPropButton2[2],
                  _tempAntiWizardNum2 > 0 ? 2899 : 2560,GeneralRecruit_MainIdx == 6);
          UtilAPI.drawButton(RecruitFamous[0],RecruitFamous[1],41,RecruitFamous[2],2889,GeneralRecruit_MainIdx == 3);
          UtilAPI.drawButton(visitButtonPos[0], visitButtonPos[1], 41, visitButtonPos[2],8770, GeneralRecruit_MainIdx == 4);
          UtilAPI.drawButton(returnButtonPos[0],returnButtonPos[1],40,returnButtonPos[2],2547,GeneralRecruit_MainIdx == 5);
          String[] recruitStrs = {
              SentenceExtraction.getSentenceByTitle(1209,"di_将领数", null) + ":",
              SentenceExtraction.getSentenceByTitle(1810,"di_标题刷新", null) + ":",
             
              SentenceExtraction.getSentenceByTitle(1210,"di_招贤金榜", null),
              SentenceExtraction.getSentenceByTitle(1211,"di_招贤令", null),
              "【" + Item.getName(364)+"】",

          };
          String[] recruitNums = {
              // 将领数
              String.valueOf(General.getGenerals(0).length) + "/" + String.valueOf(Role.getRoleNumMax()),
              // 标题刷新
              UtilAPI.secondToClockType((int) Role.getFlushPrepRsRemainTime()),
        
              // 招贤金榜
              String.valueOf(_tempAntiWizardNum1) + SentenceExtraction.getSentenceByTitle(858,  "di_个",  null),
              // 招贤令
              String.valueOf(_tempLevel20Num) + SentenceExtraction.getSentenceByTitle(858,  "di_个",  null),
               // 道具364
              String.valueOf(_tempAntiWizardNum2) + SentenceExtraction.getSentenceByTitle(858,  "di_个",  null),

          };
          BasePaint.setColor(3381657);

          int _tempStrPosX = UIHandler.NewSUIMainBakPos[0] + 5 + 5;
          int _tempStrPosX1= UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 10;
          int _tempStrPosY = UIHandler.NewSUIMainBakPos[4] + 5 + 2;
           // 第一行
          BasePaint.drawString(recruitStrs[0] + recruitNums[0], _tempStrPosX, _tempStrPosY, 0);
          BasePaint.drawString(recruitStrs[1] + recruitNums[1], _tempStrPosX1 - BasePaint.getStringWidth(recruitStrs[1] + recruitNums[1]), _tempStrPosY, 0);

          // Moves the baseline so the next line of text sits vertically centered against the
          // type-8 buttons on that row.
          _tempStrPosY += BasePaint.getFontHeight() + 2 + (UtilAPI.getButtonHeight(8) - BasePaint.getFontHeight()) / 2;

          BasePaint.drawString(recruitStrs[2] + recruitNums[2], RecruitPropButton1[0] - BasePaint.getStringWidth(recruitStrs[2] + recruitNums[2]) - 10, _tempStrPosY, 0);
          
 
           BasePaint.drawString(recruitStrs[4], UIHandler.NewSUIMainBakPos[0] + 5 + 10, _tempStrPosY, 0);


// 下一行
_tempStrPosY += UtilAPI.getButtonHeight(8) + 2;

// 道具数量居中于道具名下方
BasePaint.drawString("" + recruitNums[4], UIHandler.NewSUIMainBakPos[0] + 5 + 10 + (BasePaint.getStringWidth(recruitStrs[4]) - BasePaint.getStringWidth(recruitNums[4])) / 2, _tempStrPosY, 0);

         
           BasePaint.drawString(recruitStrs[3] + recruitNums[3], RecruitPropButton[0] - BasePaint.getStringWidth(recruitStrs[3] + recruitNums[3]) - 10, _tempStrPosY, 0); 

        // The hit areas for the general count and the countdown are measured only once, on the
        // first draw, so they keep the widths of the strings as first shown even after the
        // countdown text changes.
        if (drawGeneralNumPos == null) {
            // 将领数区域
            drawGeneralNumPos = new int[]{
                UIHandler.NewSUIMainBakPos[0] + 5 + 5 - 3,
                UIHandler.NewSUIMainBakPos[4] + 5 + 2 - 3,
                BasePaint.getStringWidth(recruitStrs[0] + recruitNums[0]) + 6,
                BasePaint.getFontHeight() + 6};
            // 标题刷新区域
            drawFlushTimePos = new int[]{
                UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 10 - BasePaint.getStringWidth(recruitStrs[1] + recruitNums[1]) - 3,
                 UIHandler.NewSUIMainBakPos[4] + 5 + 2 - 3,
                BasePaint.getStringWidth(recruitStrs[1] + recruitNums[1]) + 6,
                 BasePaint.getFontHeight() + 6};

        }

       
                    //空白
                    if (ItemList.getItemNum("itemlist_recruit") <= 0) {
                        UtilAPI.drawBox(5,UIHandler.NewSUIMainBakPos[0] + 5,UIHandler.NewSUIMainBakPos[4] + 5
                                + BOX1_H + 5, UIHandler.NewSUIMainBakPos[2] - 10, BOX2_H);
                        UtilAPI.drawStokeText(isReqRecruit ? SentenceExtraction.getSentenceByTitle(1212, "di_招募列表", null) :
                            SentenceExtraction.getSentenceByTitle(1213, "di_可招将领", null),
                                UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 5 + BOX1_H + 5 + 5,
                                8321219, 0, 0);
                    } else {
                        
                        int[] tempTagTitlePos = ItemList.getPosInfo("itemlist_recruit");
                        int lit_x = tempTagTitlePos[0];
                        int lit_y = tempTagTitlePos[1];
                        int lit_w = tempTagTitlePos[2];
                        int lit_h = tempTagTitlePos[3];
                        // When drawScroll reports that no scrollbar was drawn, the rows widen by
                        // 20 pixels to use the space the bar would have taken.
                        lit_w += ItemList.drawScroll("itemlist_recruit", lit_x + lit_w, lit_y + 5, lit_h - 10) ? 0 : 20;
                        int offsetY = tempTagTitlePos[4];
                        // Row height is the total content height split evenly across the rows,
                        // less a 3-pixel gap. This runs only in the branch where the count is
                        // positive, so it never divides by zero.
                        int itemHeight = tempTagTitlePos[5] / ItemList.getItemNum("itemlist_recruit") - 3;
                        int[] backupClip = BasePaint.getClip();
                        BasePaint.setClip(lit_x, lit_y, lit_w, lit_h);
                    for (int i = 0; i < ItemList.getItemNum("itemlist_recruit"); i++) {
                        int tempY = ItemList.getItemPos("itemlist_recruit", i);
                        // Only rows that overlap the visible box are drawn, so a row whose top
                        // sits below BOX2_H or whose bottom sits above 0 is skipped.
                        if (tempY - offsetY < BOX2_H && tempY - offsetY + itemHeight > 0) {
                            drawRecruitGeneralPane(i, lit_x, lit_y + tempY - offsetY, lit_w, itemHeight);
                            // The first row's area is stored once, so it keeps the position row 0
                            // had when it was first visible, even after the list scrolls.
                            if (i == 0 && drawFirstGeneralPos == null) {
                                drawFirstGeneralPos = new int[]{
                                    lit_x - 3,
                                    lit_y + 0 + tempY - offsetY - 3,
                                    lit_w + 6,
                                    itemHeight + 6};
                            }
                        }
                    }
                    // Restores the clip saved before the list was drawn, so the tip drawn next is
                    // not cut off by the list area.
                    BasePaint.setClip(backupClip[0], backupClip[1], backupClip[2], backupClip[3]);
                    }
                

        BasePaint.setColor(8321219);
        if (UtilAPI.isHaveTip()) {
            UtilAPI.drawComTip();
        }
    }

    /**
     * 获取 招募将领 — 将领数区域
     */
    public static int[] getDrawGeneralNumPos() {
        return drawGeneralNumPos;
    }

    /**
     * 获取 招募将领 — 刷新倒计时区域
     */
    public static int[] getDrawFlushTimePos() {
        return drawFlushTimePos;
    }

    /**
     * 获取 招募将领 — 第一个将领栏区域
     */
    public static int[] getDrawFirstGeneralPos() {
        return drawFirstGeneralPos;
    }

    /**
     * 重置招募将领物品列表
     */
    public static void resetRecruitGeneralItemList() {
        // Every row is added with a fixed height of 60. drawGeneralRecuit works out its own row
        // height from the list's total height, so the drawn rows may not be exactly 60 tall.
        int itemHeight = 60;
        short[] itemListPos = new short[]{
                (short) (UtilAPI.ComSecondUI_X + GAP_X),
                (short) (UtilAPI.ComSecondUI_CONTENT_Y + BOX1_H + 10),
                (short) (UtilAPI.ComSecondUI_W - 20),
                (short) (BOX2_H)};
        // The old list is destroyed before it is rebuilt, so the row count always matches
        // RecruitGeneral_IDs. When the ID array is null, the list is created with no rows.
        ItemList.destroy("itemlist_recruit");
        if (ItemList.newItemList("itemlist_recruit", itemListPos) == 0) {
            if (RecruitGeneral_IDs != null) {
                for (int i = 0; i < RecruitGeneral_IDs.length; i++) {
                    ItemList.addItem("itemlist_recruit", itemHeight);
                }
            }
        }
        ItemList.setFocus("itemlist_recruit", 0);
    }
}
