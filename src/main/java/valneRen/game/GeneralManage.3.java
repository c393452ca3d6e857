package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Army;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;

public class GeneralManage {
    static final int FONT_H = BasePaint.getFontHeight();
    /**
     * Horizontal gap scaled from a 240 px wide screen, 3 px per 240. For example, a 480 px screen
     * gives 6.
     */
    static int GAP_X = 3 * GeneralManage.SCREEN_W / 240;
    static int BOX_W = 0, BOX1_H = 0, BOX2_H = 0;

    static byte General_Property;
    public static long General_IDs[];
    static String General_Names[];
    static short general_Heads[];
    static String General_Types[];
    static int General_Levels[];
    static short General_ICON_HEAD = 2126;

    public static long RecruitGeneral_IDs[];
    public static long fiefId;
    public static int generalIdx;
    static int GeneralTab_MainIdx = 0;
    static short generalTabPos[];
    static short recruitButton[];
    static String GENERALTABNAME = "generalTabName";

    static byte GeneralRecruit_MainIdx = 0;

    static int GeneralRecuitIdx;
    static short RecruitPropButton[];
    static short RecruitPropButton1[];
    static short RecruitPropButton2[];
    static short RecruitFamous[];
    static short returnButtonPos[];
    static short visitButtonPos[];
    static boolean isReqRecruit;

    /**
     * Returns 0 to stay on the tab, 1 once recruiting or a tapped general has been taken, 2 to
     * leave, and 3 when key 2 is pressed while the recruit button has focus.
     */
    static int runGeneralTab() {
        boolean isRunList = false;
        // A pointer tap on the recruit button is checked before any key handling, so it wins over
        // keys pressed in the same frame. The state is cleared so the tap is not handled again
        // next frame.
        if (BaseInput.isPointerAction(1, recruitButton[0], recruitButton[1], recruitButton[2], recruitButton[3])) {
            GeneralTab_MainIdx = 1;
            UtilAPI.initButtonSelect(recruitButton[0], recruitButton[1], recruitButton[2], recruitButton[3]);
            BaseInput.clearState();
            return 1;
        }
        if (GeneralTab_MainIdx != 0) {
            if (BaseInput.isSingleKeyPressed(2)) {
                return 3;
            } else if (BaseInput.isSingleKeyPressed(1)) {
                // With no generals, focus cannot return to the list, so the "back" key leaves the
                // tab with 2.
                if (General_IDs.length == 0) {
                    return 2;
                }
                GeneralTab_MainIdx = 0;
                BaseInput.clearState();
            } else if (BaseInput.isSingleKeyPressed(65536)) {
                isRunList = true;
            }
        }

        // An empty fief has no list to run, so focus is forced onto the recruit button.
        if (General_IDs.length == 0) {
            GeneralTab_MainIdx = 1;
        } else {
            // The list packs several results into one int. -1 means leave. A value equal to the
            // general count means focus went past the last row onto the recruit button. A value of
            // 10000 or more is a confirmed row, offset by 10000. A value of -100 or less is a row,
            // encoded as -(idx + 100).
            generalIdx = ItemList.runItemList(GENERALTABNAME, 3);
            if (generalIdx == -1) {
                return 2;
            } else if (generalIdx == General_IDs.length) {
                GeneralTab_MainIdx = 1;
            } else if (generalIdx >= 10000) {
                generalIdx -= 10000;
                isRunList = true;
            } else if (generalIdx <= -100) {
                // Undo the -(idx + 100) encoding. For example, -103 gives row 3.
                generalIdx = -generalIdx - 100;
                GeneralTab_MainIdx = 0;
                return 1;
            }
        }
        if (isRunList) {
            chooseGeneralTab();
        }
        return 0;
    }

    static void chooseGeneralTab() {
        if (GeneralTab_MainIdx == 1) { //Recuit
            generalFlushList(0);
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(51, "di_提示招募将领", null));
        } else if (GeneralTab_MainIdx == 0) {
            FiefManager.status = 4;
            init();
            UIHandler.isDrawAlph = true;
        }
    }

    static void drawGeneralTab() {
        ItemList.drawScroll(GENERALTABNAME, generalTabPos[0] + generalTabPos[2] - 3, generalTabPos[1], generalTabPos[3] - UtilAPI.getButtonHeight(8));
        int scroll = ItemList.getPosInfo(GENERALTABNAME)[4];
        int itemNum = ItemList.getItemNum(GENERALTABNAME);

        if (itemNum <= 0) {
            UtilAPI.drawBox(5, generalTabPos[0], generalTabPos[1], generalTabPos[2], generalTabPos[3] - UtilAPI.getButtonHeight(8));
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1206, "di_封地无将", null), generalTabPos[0] + 5, generalTabPos[1] + 10, 8321219, 0, 0);
        } else if (itemNum > 0) {
            // Row height is the list's total height split evenly over the rows, minus 3 px of
            // spacing. For example, a total of 300 over 5 rows gives 57.
            int item_H = ItemList.getPosInfo(GENERALTABNAME)[5] / ItemList.getItemNum(GENERALTABNAME) - 3;
            // The current clip is saved and restored at 120, so rows clipped to the list do not
            // cut off later drawing.
            int[] clip = BasePaint.getClip();
            BasePaint.setClip(generalTabPos[0], generalTabPos[1] - 3, generalTabPos[2], generalTabPos[3] - UtilAPI.getButtonHeight(8));
            for (int i = 0; i < General_IDs.length; i++) {
                int pos = ItemList.getItemPos(GENERALTABNAME, i);
                // Only rows that overlap the visible area above the bottom button strip are drawn.
                // A row is skipped if its top is below that area or its bottom is above 0.
                if ((pos - scroll < generalTabPos[3] - UtilAPI.getButtonHeight(8)) && (pos - scroll + item_H > 0)) {
                    drawGeneralItem(i, generalTabPos[0] + GAP_X, generalTabPos[1] + pos - scroll, generalTabPos[2] - 2 * GAP_X, item_H);
                }
            }
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }

        //Count
        String text = SentenceExtraction.getSentenceByTitle(1207, "di_本封将数", null) + General.getFiefGenerals(fiefId, 0).length + "/" + General.getGenerals(0).length;
        RollField.draw("selfFiefGeneralNum", text, generalTabPos[0], recruitButton[1], recruitButton[0] - (UtilAPI.ComSecondUI_X + 5) - 5, BasePaint.getStringWidth("本封地将领数:" + General.getFiefGenerals(fiefId, 0).length + "/" + General.getGenerals(0).length) > recruitButton[0] - (UtilAPI.ComSecondUI_X + 5) - 5, 16383799);
        UtilAPI.drawButton(generalTabPos[0], recruitButton[1] - 3, 10, generalTabPos[2], "", false);
        //Recuit
        UtilAPI.drawButton(recruitButton[0], recruitButton[1], 8, recruitButton[2], 2766, (GeneralTab_MainIdx == 1 && FiefManager.mainMenuIdx == 1));
    }

    static void drawGeneralItem(int idx, int pos_x, int pos_y, int item_w, int item_h) {
        UtilAPI.drawBox(5, pos_x, pos_y, item_w, item_h);

        boolean isFocus = false;

        if ((idx == generalIdx && GeneralTab_MainIdx == 0 && FiefManager.mainMenuIdx == 1)) {
            isFocus = true;
        }

        // General Head;
        BaseRes.drawPng(UtilAPI.getAsynchronousIcon(general_Heads[idx], 0), pos_x + GAP_X, pos_y + (item_h - BaseRes.getResHeight(General_ICON_HEAD, 0)) / 2, 0);

        // text column to the right of the head icon
        int text_x = pos_x + (BaseRes.getResWidth(General_ICON_HEAD, 0) + 2 * GAP_X);
        int text_y = pos_y;
        int str_GAP = GAP_X + BasePaint.getStringWidth(General_Names[idx]);
        int idx1 = General.getIdx(General_Property, General_IDs[idx]);
        BasePaint.setColor((idx == generalIdx && GeneralTab_MainIdx == 0 && FiefManager.mainMenuIdx == 1) ? 13421772 : UIHandler.SysFontColor[2]);
        BasePaint.drawString(General_Names[idx], text_x, pos_y, 0);
        //名字 等级 兵种

        BasePaint.setColor((idx == generalIdx && GeneralTab_MainIdx == 0 && FiefManager.mainMenuIdx == 1) ? 13421772 : UIHandler.SysFontColor[2]);
        // -1 means this general is no longer found in the General data, so the tab arrays are
        // rebuilt instead of drawing a stale row.
        if (idx1 == -1) {
            initGeneralTab((byte) 0);
        } else {
            String unitStr = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);

            if (General.getStatus(0, idx1) == 3) {
                BasePaint.drawString("(" + General_Levels[idx] + unitStr + General_Types[idx] + ")", text_x + str_GAP, pos_y, 0);
                //被俘虏
                BasePaint.drawString(SentenceExtraction.getSentenceByTitle(1208, "re_提示被人俘虏", new String[][]{{"君主名", General.getBeCaptureRoleNm(General_IDs[idx])}}),
                        text_x, pos_y + item_h / 2, 0);
            } else {
                // Status 3 (captured) is drawn in the branch above, so here GeneralState must hold
                // a label for every other status value.
                BasePaint.drawString("(" + General_Levels[idx] + unitStr + General_Types[idx] + ")" + GeneralState[General.getStatus(0, idx1)], text_x + str_GAP, pos_y, 0);

                // Second line, 20 px below the name line, holds soldier count against army max.
                text_y += 20;
                BasePaint.setColor((isFocus) ? 3328089 : UIHandler.SysFontColor[2]);
                Army.getSoldierNum(General.getArmys(General_Property, idx1));
                int Soldier_Type = Army.getSoldierTypeByGeneralId(General_IDs[idx]);
                String Sentence6 = "";
                if (Soldier_Type < 0) {
                    Sentence6 = SentenceExtraction.getSentenceByTitle(30, "di_未配兵", null);
                } else {
                    Sentence6 = Army.getSoldierNum(General.getArmys(General_Property, idx1)) + "/" + General.getArmyMax(General_Property, idx1) + "(" + Soldier.getName(Soldier_Type) + ")";
                }
                short General_ICON_SOLDIER = 2008;
                BaseRes.drawPng(General_ICON_SOLDIER, text_x, text_y + (FONT_H - BaseRes.getResHeight(General_ICON_SOLDIER, 0)) / 2, 0);
                BasePaint.drawString(Sentence6, text_x + BaseRes.getResWidth(General_ICON_SOLDIER, 0) + GAP_X, text_y, 0);

                // Third line, 16 px lower, holds health against max health.
                text_y += 16;
                short General_ICON_HEART = 2007;
                BaseRes.drawPng(General_ICON_HEART, text_x, text_y + (FONT_H - BaseRes.getResHeight(General_ICON_HEART, 0)) / 2, 0);
                BasePaint.drawString(General.getHealth(General_Property, idx1) + "/" + General.getHealthMax(General_Property, idx1), text_x + BaseRes.getResWidth(2013, 0) + GAP_X, text_y, 0);

                if (Soldier_Type >= 0) {
                    //圖標
                    short ICON = UtilAPI.getAsynchronousIcon(Soldier.getSmallIcon(Soldier_Type), 1);
                    // The soldier type icon is anchored 5 px inside the item's bottom-right
                    // corner. Fixed icon 2125 takes that place when no soldiers are assigned.
                    BaseRes.drawPng(ICON, pos_x + item_w - 5 - BaseRes.getResWidth(ICON, 0), pos_y + item_h - 5 - BaseRes.getResHeight(ICON, 0), 0);
                } else {
                    short ICON = (short) 2125;
                    BaseRes.drawPng(ICON, pos_x + item_w - 5 - BaseRes.getResWidth(ICON, 0), pos_y + item_h - 5 - BaseRes.getResHeight(ICON, 0), 0);
                }
            }

            if (isFocus) {
                // The focus frame is drawn last, a little larger than the item box, so it
                // surrounds it.
                UtilAPI.drawBox(3, pos_x - 1, pos_y - 3, item_w + 2, item_h + 6);
            }
        }
    }

    public static void initGeneralRecuit() {
        GeneralRecuitIdx = 0;
        GeneralRecruit_MainIdx = 2;

        //布局
        BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
        // Header box height is one text line, 8 px of padding and two stacked button rows. For
        // example, a font of 16 and buttons of 20 give 16 + 8 + 40 = 64.
        BOX1_H = BasePaint.getFontHeight() + 8 + UtilAPI.getButtonHeight(8) * 2;
        // The list box takes the rest of the panel height, after the header box and 15 px of
        // margins.
        BOX2_H = UIHandler.NewSUIMainBakPos[5] - 15 - BOX1_H;

        //recuit General
        int item_H = 60;
        int item_W = UtilAPI.getButtonWidth(40);
        short posArr[] = new short[4];
        posArr[0] = (short) (UIHandler.NewSUIMainBakPos[0] + 5);
        posArr[1] = (short) (UIHandler.NewSUIMainBakPos[4] + 10 + BOX1_H + 5);
        posArr[2] = (short) (UIHandler.NewSUIMainBakPos[2] - 30);
        posArr[3] = (short) (BOX2_H - 10);
        // The old list is destroyed first, so re-entering the screen does not add rows on top of
        // the previous ones.
        ItemList.destroy("itemlist_recruit");
        // Rows are added only when newItemList returns 0 and recruit IDs are present. Otherwise
        // the list stays empty.
        if (ItemList.newItemList("itemlist_recruit", posArr) == 0 && RecruitGeneral_IDs != null) {
            for (int i = 0; i < RecruitGeneral_IDs.length; i++) {
                ItemList.addItem("itemlist_recruit", item_H);
            }
        }

        //Button
        int button_H = UtilAPI.getButtonHeight(40);
        int button_W = UtilAPI.getButtonWidth(41);
        int button_W1 = UtilAPI.getButtonWidth(8);
        int button_H1 = UtilAPI.getButtonHeight(8);
        // Focus starts on row 0, matching GeneralRecuitIdx reset above.
        ItemList.setFocus("itemlist_recruit", 0);
        RecruitPropButton1 = new short[]{
            (short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - button_W1 - 10),
            (short) (UIHandler.NewSUIMainBakPos[4] + 5 + 2 + BasePaint.getFontHeight()),
            (short) button_W1,
            (short) button_H1};
        // This button sits one button height plus 2 px below RecruitPropButton1, so the two stack
        // in the header box.
        RecruitPropButton = new short[]{
            (short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - button_W1 - 10),
            (short) (UIHandler.NewSUIMainBakPos[4] + 5 + 4 + BasePaint.getFontHeight() + button_H1),
            (short) button_W1,
            (short) button_H1};
        // The x offset leaves room for a four-character label to the left of this button.
        RecruitPropButton2 = new short[]{
            (short) (UIHandler.NewSUIMainBakPos[0] + 20 + BasePaint.getStringWidth("五五五五")),
            (short) (UIHandler.NewSUIMainBakPos[4] + 5 + 2 + BasePaint.getFontHeight()),
            (short) button_W1,
            (short) button_H1};

        RecruitFamous = new short[]{UIHandler.NewSUIMainBakPos[0],
            (short) UIHandler.NewBtnY,
            (short) button_W,
            (short) button_H};
        // The return button is right-aligned to the panel. The visit button below is centred, and
        // RecruitFamous sits at the panel's left edge, all on the same row.
        returnButtonPos = new short[]{
            (short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - item_W),
            (short) UIHandler.NewBtnY,
            (short) item_W,
            (short) button_H};
        visitButtonPos = new short[]{
            (short) (UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - button_W) / 2),
            (short) UIHandler.NewBtnY,
            (short) button_W,
            (short) button_H};
        // Cleared on every init, so a recruit request flag from an earlier visit does not carry
        // over.
        isReqRecruit = false;
    }
}
