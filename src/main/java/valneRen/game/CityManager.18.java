package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Country;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class CityManager {
    static int GAP_X = 5 * SCREEN_W / 240;
    static int FontH = BasePaint.getFontHeight();

    static int CompType;
    static boolean IsNoReport;
    static int comListPanel;
    static int ItemListIDx;
    static int OtherCompSel;
    static int SupportLength;
    static int Support_sel;
    static int[] button_box;
    static int[] button_more;
    static int[] button_support;
    static int[] button_Comper;
    static int CompDeta_Idx;
    static int ComSupport_sel;
    static int SupportIDx;
    static int[] ReturnButton;

    static int enterBattleStatus;
    static int campaignStatus = -1;
    static String[] toSupporterName;
    static short[] toSupporterHeadId;
    static byte[] toSupporterLevel;
    static short[] toSupporterDuty;
    static String[][] supporterNames;
    static short[][] supporterHeadIds;
    static byte[][] supporterLevels;
    static short[][] supporterDuty;
    static String[] campaignerName;
    static short[] campaignerHeadIds;
    static byte[] campaignerLevel;
    static short[] campaignerDuty;
    static String[] prepareRoleNames;
    static short[] prepareRoleHeadIds;
    static byte[] prepareRoleLevels;
    static int[] prepareCorpsSoAmounts;

    /**
     * Builds the button rectangles and the supporter list for the detail screen. The list gets at
     * most 5 rows, so a SupportLength of 8 still adds only 5 items. The focus is reset to the
     * competitor box (0).
     */
    static void initComptionerDetail() {
        int nButtonWidth = UtilAPI.getButtonWidth(40);
        int top = BaseRes.getResHeight(2468, 0);
        int nButtonHeight = UtilAPI.getButtonHeight(40);
        // A row is three font lines high, with a minimum of 60 pixels. The same rule is repeated
        // in initSupportList.
        comListPanel = BasePaint.getFontHeight() * 3;

        button_Comper = new int[] {
                (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]) - nButtonWidth, UIHandler.NewBtnY,
                nButtonWidth, nButtonHeight };
        button_support = new int[] { UIHandler.NewSUIMainBakPos[0],
                UIHandler.NewBtnY, nButtonWidth,
                nButtonHeight };
        // box的区域
        button_box = new int[] {
                UIHandler.NewSUIMainBakPos[0] + 5,
                UIHandler.NewSUIMainBakPos[4] + 10 + top,
                UIHandler.NewSUIMainBakPos[2] - 10, 56 };
        if (comListPanel < 60)
            comListPanel = 60;
        // The list area begins below the competitor box (button_box[3] = 56) and the header strip.
        // Its height subtracts the same parts, so the list ends inside the panel.
        short mm[] = {
                (short) (UIHandler.NewSUIMainBakPos[0] + 5),
                (short) (UIHandler.NewSUIMainBakPos[4] + 10 + top + 10
                        + UtilAPI.getButtonHeight(8)
                        + button_box[3]),
                (short) (UIHandler.NewSUIMainBakPos[2] - 30),
                (short) (UIHandler.NewSUIMainBakPos[5] - 25 - top
                        - UtilAPI.getButtonHeight(8) - 56)// maxHeight
        };
        button_more = new int[] {
                UIHandler.NewSUIMainBakPos[0]
                        + UIHandler.NewSUIMainBakPos[2]
                        - UtilAPI.getButtonWidth(8) - 10,
                UIHandler.NewSUIMainBakPos[4] + 15 + button_box[3] + top,
                nButtonWidth, nButtonHeight };
        // The old list is destroyed before it is recreated under the same name, so repeated opens
        // do not add items onto stale rows.
        ItemList.destroy("ComperDeatilList");
        ItemList.newItemList("ComperDeatilList", mm);
        int nItemNum = 0;
        if (SupportLength <= 5) {
            nItemNum = SupportLength;
        } else
            nItemNum = 5;

        for (int i = 0; i < nItemNum; i++)
            ItemList.addItem("ComperDeatilList", comListPanel);
        ItemList.setFocus("ComperDeatilList", 0);
        ItemListIDx = 0;
        CompDeta_Idx = 0;
    }

    /**
     * Runs one frame of the competitor-detail screen. Returns -1 while the screen stays open, or
     * the CompDeta_Idx value (0 to 4) of the part that was chosen. Return 4 also comes straight
     * from the shared return control when runNewSUIReturn() reports 0.
     */
    static int runComptionerDetail() {
        boolean bExit = false;
        if (UIHandler.runNewSUIReturn() == 0)
            return 4;
        ComSupport_sel = ItemList.getSelectIdx("ComperDeatilList");

        int nButton = UtilAPI.runButtonSelect();
        if (0 == nButton) {
            // The support button can be hit or selected by key only when IsNoReport is set. This
            // matches the draw code, which shows that button only in that case.
            if (IsNoReport) {
                if (BaseInput.isPointerAction(1,
                        button_support[0], button_support[1], button_support[2],
                        button_support[3])) {
                    CompDeta_Idx = 3;
                    UtilAPI.initButtonSelect(button_support[0], button_support[1],
                            button_support[2], button_support[3]);
                } else if (BaseInput
                        .isSingleKeyPressed(131072)) {
                    CompDeta_Idx = 3;
                    UtilAPI.initButtonSelect();
                }
            }
            // This chain runs after the support check. A touch on another button in the same frame
            // can therefore replace focus 3.
            if ((BaseInput.isPointerAction(1,
                    button_Comper[0], button_Comper[1], button_Comper[2], button_Comper[3]))
                    || (BaseInput
                    .isSingleKeyPressed(262144))) {
                CompDeta_Idx = 4;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isPointerAction(1,
                    button_more[0], button_more[1], button_more[2], button_more[3])) {
                CompDeta_Idx = 1;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isPointerAction(1,
                    button_box[0], button_box[1], button_box[2], button_box[3])) {
                CompDeta_Idx = 0;
                UtilAPI.initButtonSelect();
            }
            // Arrow keys are ignored while the list has focus (2). In that state runItemList
            // handles navigation, and only it can move focus out.
            if (CompDeta_Idx != 2) {
                // Key 1 walks focus backward through 0, 1, 2, 3, 4. It skips 2 when the list is
                // empty and skips 3 when the support button is hidden (IsNoReport false). The
                // order must match the key 2 branch below run in reverse.
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (IsNoReport) {
                        if (ItemList.getItemNum("ComperDeatilList") == 0) {
                            if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 0;
                            } else if (CompDeta_Idx == 3) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 4;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 3;
                            }
                        } else {
                            if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 0;
                            } else if (CompDeta_Idx == 2) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 3) {
                                CompDeta_Idx = 2;
                            } else if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 4;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 3;
                            }
                        }
                    } else {
                        if (ItemList.getItemNum("ComperDeatilList") == 0) {
                            if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 0;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 4;
                            }
                        } else {
                            if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 0;
                            } else if (CompDeta_Idx == 2) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 2;
                            } else if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 4;
                            }
                        }
                    }
                } else if (BaseInput
                        .isSingleKeyPressed(65536)) {
                    bExit = true;
                } else if (BaseInput
                        .isSingleKeyPressed(2)) {
                    // Key 2 walks focus forward in the same cycle that key 1 walks backward. For
                    // example, with the list empty and support shown, the order is 0, 1, 3, 4,
                    // then back to 0.
                    if (IsNoReport) {
                        if (ItemList.getItemNum("ComperDeatilList") == 0) {
                            if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 3;
                            } else if (CompDeta_Idx == 3) {
                                CompDeta_Idx = 4;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 0;
                            }
                        } else {
                            if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 2;
                            } else if (CompDeta_Idx == 2) {
                                CompDeta_Idx = 3;
                            } else if (CompDeta_Idx == 3) {
                                CompDeta_Idx = 4;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 0;
                            }
                        }
                    } else {
                        if (ItemList.getItemNum("ComperDeatilList") == 0) {
                            if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 4;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 0;
                            }
                        } else {
                            if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 2;
                            } else if (CompDeta_Idx == 2) {
                                CompDeta_Idx = 4;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 0;
                            }
                        }
                    }
                }
                // Key events are cleared after the focus step. This stops runItemList from
                // handling the same key press again in this frame.
                BaseInput.clearKeyEvent();
            }
            // runItemList encodes its outcome in one int. A value of 10000 or more means item
            // (value - 10000) was confirmed, and it exits with focus 2. A value of -100 or less
            // means item (-value - 100) was touched. The value -1 means focus left the top of the
            // list. A value equal to the item count means focus left the bottom.
            ItemListIDx = ItemList.runItemList("ComperDeatilList", 3);
            if (ItemList.getItemNum("ComperDeatilList") != 0) {
                // These codes are decoded only when the list has items. With an empty list,
                // ItemListIDx keeps the raw return value.
                if (ItemListIDx >= 10000) {
                    ItemListIDx -= 10000;
                    CompDeta_Idx = 2;
                    bExit = true;
                } else if (ItemListIDx == ItemList.getItemNum("ComperDeatilList")) {
                    // The next test always holds after this assignment, so this branch always
                    // moves focus to a button.
                    ItemListIDx = ItemList.getItemNum("ComperDeatilList") - 1;
                    if (ItemListIDx == ItemList.getItemNum("ComperDeatilList") - 1) {
                        if (IsNoReport) {
                            CompDeta_Idx = 3;
                        } else {
                            CompDeta_Idx = 4;
                        }
                    }
                } else if (ItemListIDx == -1) {
                    // Leaving the top of the list moves focus up to the "more" button (1).
                    ItemListIDx = 1;
                    CompDeta_Idx = 1;
                } else if (ItemListIDx <= -100) {
                    // This reverses the -100 offset. For example, -103 becomes item 3, and the
                    // list is focused without exiting.
                    ItemListIDx = -ItemListIDx - 100;
                    CompDeta_Idx = 2;
                }
            }

        }
        // nButton == 2 means the pressed-button animation has finished. It ends the screen with
        // whatever part currently has focus.
        if (bExit || nButton == 2) {
            if (CompDeta_Idx == 3) {
                return 3;
            } else if (CompDeta_Idx == 2) {
                return 2;
            } else if (CompDeta_Idx == 1)
                return 1;
            else if (CompDeta_Idx == 0)
                return 0;
            else if (CompDeta_Idx == 4)
                return 4;
        }
        return -1;
    }

    /**
     * Each enterBattleStatus selects a different source for the top box. Status 0 uses campaigner
     * arrays at OtherCompSel, status 1 uses prepare-role arrays at Support_sel, and status 2 uses
     * element 0 of the toSupporter arrays. The matching arrays must already be filled before
     * drawing.
     */
    static void drawComptionerDetail() {
        UIHandler.drawNewSecondUI((short) 294);

        short headIcon = 0;
        switch (enterBattleStatus) {
            case 0: {
                headIcon = UtilAPI
                        .getAsynchronousIcon(
                                campaignerHeadIds[OtherCompSel],
                                0);
            }
            break;

            case 1: {
                headIcon = UtilAPI.getAsynchronousIcon(
                        prepareRoleHeadIds[Support_sel], 0);
            }
            break;
            case 2: {
                headIcon = UtilAPI
                        .getAsynchronousIcon(
                                toSupporterHeadId[0],
                                0);
            }
            break;
        }
        // With any other enterBattleStatus value, headIcon stays 0 and no text is drawn in the
        // box.
        int headH = BaseRes.getResHeight(headIcon, 0);
        int headW = BaseRes.getResWidth(headIcon, 0);
        int iHeadDrawY = UIHandler.NewSUIMainBakPos[4] + 5;
        BaseRes.drawPng(2529, UIHandler.NewSUIMainBakPos[0] + 5, iHeadDrawY, 0);
        int top = BaseRes.getResHeight(2468, 0);
        int textY = iHeadDrawY + (top + 5);

        UtilAPI.drawButton(button_Comper[0], button_Comper[1],
                40, button_Comper[2],
                2547, CompDeta_Idx == 4);
        if (IsNoReport) {
            UtilAPI.drawButton(button_support[0], button_support[1],
                    40, button_support[2],
                    2669, CompDeta_Idx == 3);
        }
        UtilAPI.drawButton(button_more[0], button_more[1],
                8, button_more[2],
                3254, CompDeta_Idx == 1);

        int buttonX = UIHandler.NewSUIMainBakPos[0] + 10;
        UtilAPI.drawBox(5, button_box[0], button_box[1], button_box[2],
                button_box[3]);
        BaseRes.drawPng(headIcon, buttonX + 5,
                button_box[1] + (button_box[3] - headH) / 2, 0);
        int textX = buttonX + headW + GAP_X;
        if (enterBattleStatus == 0) {
            UtilAPI.drawString(campaignerName[OtherCompSel] + "(" + SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][] { { "等级", campaignerLevel[OtherCompSel] + "" } }) + ")",
                    textX,
                    textY,
                    0,
                    CompDeta_Idx == 0 ? 3381657
                            : UIHandler.SysFontColor[2]);
            UtilAPI.drawString(
                    SentenceExtraction.getSentenceByTitle(224, "di_官职", null) + Country.getDutyName(campaignerDuty[OtherCompSel]),
                    textX,
                    textY + BasePaint.getFontHeight(),
                    0,
                    CompDeta_Idx == 0 ? 8321219
                            : UIHandler.SysFontColor[2]);
        } else if (enterBattleStatus == 2) {
            UtilAPI.drawString(toSupporterName[0] + "(" + SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][] { { "等级", toSupporterLevel[0] + "" } }) + ")",
                    textX,
                    textY,
                    0,
                    CompDeta_Idx == 0 ? 3381657
                            : UIHandler.SysFontColor[2]);

            UtilAPI.drawString(
                    SentenceExtraction.getSentenceByTitle(224, "di_官职", null) + Country.getDutyName(toSupporterDuty[0]),
                    textX,
                    textY + BasePaint.getFontHeight(),
                    0,
                    CompDeta_Idx == 0 ? 8321219
                            : UIHandler.SysFontColor[2]);
        } else if (enterBattleStatus == 1) {
            UtilAPI.drawString(prepareRoleNames[Support_sel] + "(" + SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][] { { "等级", prepareRoleLevels[Support_sel] + "" } }) + ")",
                    textX,
                    textY,
                    0,
                    CompDeta_Idx == 0 ? 3381657
                            : UIHandler.SysFontColor[2]);
            UtilAPI.drawString(
                    SentenceExtraction.getSentenceByTitle(275, "di_参与部队", null) + prepareCorpsSoAmounts[Support_sel],
                    textX,
                    textY + BasePaint.getFontHeight(),
                    0,
                    CompDeta_Idx == 0 ? 8321219
                            : UIHandler.SysFontColor[2]);
        }
        // Below the box, a header image is centred in a strip that is 10 pixels plus a small
        // button height tall.
        int button3_Y = textY + button_box[3];
        BaseRes.drawPng(2528, UIHandler.NewSUIMainBakPos[0] + 5,
                button3_Y + (10 + UtilAPI.getButtonHeight(8) - top) / 2, 0);
        button3_Y += (top + 10);

        int[] iPosInfo = ItemList.getPosInfo("ComperDeatilList");
        if (ItemList.getItemNum("ComperDeatilList") == 0) {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, iPosInfo[1], UIHandler.NewSUIMainBakPos[2] - 10, iPosInfo[3]);
            UtilAPI.drawStokeText(
                    SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), iPosInfo[0] + 5, iPosInfo[1] + 5, 13421772, 0, 0);
        } else {
            int tempX = iPosInfo[0];
            int tempY = iPosInfo[1];
            int tempW = iPosInfo[2];
            int tempH = iPosInfo[3];
            int nItemH = comListPanel;
            int nListW = tempW;
            // The scroll bar is drawn just outside the list's right edge. The list is 30 pixels
            // narrower than the panel, so 20 of those pixels are given back when no bar is needed.
            boolean bScroll = ItemList.drawScroll("ComperDeatilList",
                    tempX + tempW, tempY + 5, tempH - 10);
            // without a scroll bar the list takes its width too
            if (!bScroll)
                nListW += 20;
            UtilAPI.drawString(
                    SentenceExtraction.getSentenceByTitle(274, "di_支持数", null) + SupportLength, UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(274, "di_支持数", null) + SupportLength))/2 , button_Comper[1]+(button_Comper[3]-BasePaint.getFontHeight())/2, 0,
                    3407667);
            // The clip is saved here and restored after the rows, so rows that scroll out cannot
            // draw over the rest of the screen.
            int[] iClipOld = BasePaint.getClip();
            BasePaint.setClip(tempX, tempY, nListW, tempH);
            int iItemPos = 0;
            int iListPosY = iPosInfo[4];
            // mm is the average row height minus 3. It allows a row that is only partly above the
            // top edge to still be drawn.
            int mm = iPosInfo[5]
                    / ItemList.getItemNum("ComperDeatilList") - 3;
            for (int i = 0; i < ItemList.getItemNum("ComperDeatilList"); i++) {
                iItemPos = ItemList.getItemPos("ComperDeatilList", i);
                // skip items outside the visible area
                if (iItemPos - iListPosY + mm <= 0
                        || iItemPos - iListPosY > iPosInfo[3])
                    continue;
                UtilAPI.drawBox(5, tempX, tempY + iItemPos
                        - iListPosY, nListW, nItemH);
                // A highlight frame is drawn only when the list itself has focus. It marks the row
                // given by runItemList.
                if (ItemListIDx == i && CompDeta_Idx == 2) {
                    UtilAPI.drawBox(3, tempX - 3, tempY - 3
                            + iItemPos - iListPosY, nListW + 6, nItemH + 6);

                }
                drawNoReportSupport(i, tempX + 5, tempY + iItemPos
                        - iListPosY, nListW - 10, nItemH);
            }
            BasePaint.setClip(iClipOld[0], iClipOld[1], iClipOld[2],
                    iClipOld[3]);
        }
        // The frame around the competitor box is drawn last so that it sits on top of the box
        // contents.
        if (CompDeta_Idx == 0) {
            UtilAPI.drawBox(3,
                    button_box[0] - 3, button_box[1] - 3,
                    button_box[2] + 6, button_box[3] + 6);
        }
    }

    /**
     * Draws supporter row idx inside the given rectangle. The row is highlighted only when the
     * list has focus and idx is the list's selected index.
     */
    static void drawNoReportSupport(int idx, int drawX, int drawY, int w, int h) {
        boolean bSelect = false;
        int nPos = 0;
        if (CompDeta_Idx == 2 && ComSupport_sel == idx) {
            bSelect = true;
        }

        // The supporter arrays use the CompType row only when campaignStatus is 0, and row 1
        // otherwise. idx must be within that row's length.
        short nIconId = UtilAPI
                .getAsynchronousIcon(
                        supporterHeadIds[campaignStatus == 0 ? CompType : 1][idx],
                        0);
        int iconH = BaseRes.getResHeight(nIconId, 0);
        int iconW = BaseRes.getResWidth(nIconId, 0);
        BaseRes.drawPng(nIconId, drawX, drawY
                + (h - iconH) / 2, 0);
        drawX += 5;
        // Text is centred vertically in a comListPanel-high row that holds two lines. For example,
        // a 60-pixel row with 16-pixel fonts starts the text at 14.
        int iDrawWidth = comListPanel;
        UtilAPI.drawString(
                supporterNames[campaignStatus == 0 ? CompType : 1][idx]
                        + "("
                        + supporterLevels[campaignStatus == 0 ? CompType
                        : 1][idx]
                        + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")", drawX
                + iconW + GAP_X,
                drawY + (iDrawWidth - (2 * FontH)) / 2,
                0,
                bSelect ? 3381657 : UIHandler.SysFontColor[2]);

        UtilAPI.drawString(
                SentenceExtraction.getSentenceByTitle(224, "di_官职", null) + Country.getDutyName(supporterDuty[campaignStatus == 0 ? CompType : 1][idx]),
                drawX + iconW + GAP_X,
                drawY + FontH + (iDrawWidth - (2 * FontH)) / 2,
                0,
                bSelect ? 3381657 : UIHandler.SysFontColor[2]);
    }

    //====================================初始化支持列表==================================S
    static void initSupportList() {
        int nListPageNum = SupportLength;
        int nButtonWidth = UtilAPI.getButtonWidth(40);
        int nButtonHeight = UtilAPI.getButtonHeight(40);
        ReturnButton = new int[] {
                UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - nButtonWidth,
                UIHandler.NewBtnY, nButtonWidth, nButtonHeight };
        ItemListIDx = 0;
        SupportIDx = 0;
        ItemList.destroy("SupportList");
        comListPanel = BasePaint.getFontHeight() * 3;
        if (comListPanel < 60)
            comListPanel = 60;
        short ll[] = {
                (short) (UIHandler.NewSUIMainBakPos[0] + 5),
                (short) (UIHandler.NewSUIMainBakPos[4] + 5),
                (short) (UIHandler.NewSUIMainBakPos[2] - 30),
                (short) (UIHandler.NewSUIMainBakPos[5] - 10)// maxHeight
        };
        // Items are added only when newItemList returns 0. On any other result the list stays
        // empty, but focus is still set.
        if (ItemList.newItemList("SupportList", ll) == 0) {
            for (int i = 0; i < nListPageNum; i++)
                ItemList.addItem("SupportList", comListPanel);
        }
        ItemList.setFocus("SupportList", 0);
    }
}
