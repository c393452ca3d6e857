package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.Country;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class CityManager {
    static int ItemListIDx;

    static int BattleIDx;

    static int[] CompReturnButton;

    static int comListPanel;

    static String[] prepareRoleNames;

    static short[] prepareRoleHeadIds;

    static byte[] prepareRoleLevels;

    static short[] prepareRolesupporterNums;

    static int[] prepareCorpsSoAmounts;

    static long[] battleFightId;

    static int statusCity;

    static long City_ID;

    static String City_Name;

    static int Look_MainIDx;

    static void initTabBattleInfo() {
        // The list is rebuilt with Count rows, so Count and the prepareRole arrays must be filled
        // before this runs; each row is later indexed into those arrays.
        int i = Count;
        int w1 = UtilAPI.getButtonWidth(40);
        int h = UtilAPI.getButtonHeight(40);
        CompReturnButton = new int[]{UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w1, UIHandler.NewBtnY, w1, h};

        ItemListIDx = 0;
        BattleIDx = 0;

        ItemList.destroy("JoinBallteList");
        // Row height is three text lines, with a floor of 60 pixels so the head icon still fits.
        comListPanel = 3 * BasePaint.getFontHeight();
        if (comListPanel < 60) {
            comListPanel = 60;
        }
        // Rows are added only when newItemList returns 0; the old list is destroyed first so the
        // name can be reused.
        if (ItemList.newItemList("JoinBallteList", new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 5),
                (short) (UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5), (short) (UIHandler.NewSUIMainBakPos[2] - 30),
                (short) (UIHandler.NewSUIMainBakPos[5] - UIHandler.LableH - 10)}) == 0) {
            for (int i1 = 0; i1 < i; i1++) {
                ItemList.addItem("JoinBallteList", comListPanel);
            }
        }
        ItemList.setFocus("JoinBallteList", 0);
    }

    /**
     * Horizontal gap scaled from a 240-pixel-wide base, so it is 5 on a 240 screen and 10 on a 480
     * screen.
     */
    static int GAP_X = 5 * CityManager.SCREEN_W / 240;

    /**
     * Each pair supplies the resource ids for one tab label; the order sets tab index 0 (campaign
     * info) and 1 (battle info).
     */
    static final short[][] BattleTabs = new short[][]{{2213, 2212}, {2209, 2208}};

    static int runTabBattleInfo() {
        Support_sel = ItemList.getSelectIdx("JoinBallteList");
        accessItem_Sel = Support_sel;
        boolean result = false;
        // A tap on the return button or key 262144 moves focus to the button.
        if (BaseInput.isPointerAction(1, CompReturnButton[0],
                CompReturnButton[1], CompReturnButton[2], CompReturnButton[3])) {
            BattleIDx = 1;
            UtilAPI.initButtonSelect(CompReturnButton[0], CompReturnButton[1], CompReturnButton[2], CompReturnButton[3]);
        } else if (BaseInput.isSingleKeyPressed(262144)) {
            BattleIDx = 1;
            UtilAPI.initButtonSelect();
        }
        // While the return button has focus, keys 1 and 2 move focus back to the list and key
        // 65536 confirms; clearState stops the same press from being handled again this frame.
        if (BattleIDx != 0) {
            if (BaseInput.isSingleKeyPressed(1)) {
                if (BattleIDx == 1) {
                    BattleIDx = 0;
                }
                BaseInput.clearState();

            } else if (BaseInput.isSingleKeyPressed(65536)) {
                result = true;
                UtilAPI.initButtonSelect();
                BaseInput.clearState();
            } else if (BaseInput.isSingleKeyPressed(2)) {
                if (BattleIDx == 1) {
                    BattleIDx = 0;
                }
                BaseInput.clearState();
            }

        }
        ItemListIDx = ItemList.runItemList("JoinBallteList", 3);
        if (ItemList.getItemNum("JoinBallteList") != 0) {
            // runItemList encodes events in its return: 10000 or more means an item was confirmed
            // (index plus 10000), a value equal to the item count means focus moved past the last
            // item, -1 means it moved above the first, and -100 or less carries a touched index as
            // -(index + 100).
            if (ItemListIDx >= 10000) {
                // Strips the confirm offset, so 10002 becomes item 2, and marks the result as a
                // list selection.
                ItemListIDx -= 10000;
                BattleIDx = 0;
                result = true;
            } else if (ItemListIDx == ItemList.getItemNum("JoinBallteList")) {
                // Clamps to the last valid index, so with 5 items a return of 5 becomes 4.
                ItemListIDx = ItemList.getItemNum("JoinBallteList") - 1;
                if (ItemListIDx == ItemList.getItemNum("JoinBallteList") - 1) {
                    BattleIDx = 1;
                }
            } else if (ItemListIDx == -1) {

                // Moving above the first item hands focus to the return button (BattleIDx 1).
                ItemListIDx = 1;
                BattleIDx = 1;
            } else if (ItemListIDx <= -100) {

                // Decodes a touched item: a return of -103 gives index 3, and focus goes back to
                // the list.
                ItemListIDx = -ItemListIDx - 100;

                BattleIDx = 0;
            }
        } else if (ItemListIDx == 0) {
            BattleIDx = 0;
        }
        // Only a confirmation produces a return value: 0 means a list item was chosen, 1 means the
        // return button; any other frame gives -1.
        if (result) {
            if (BattleIDx == 0) {
                return 0;

            } else if (BattleIDx == 1) {
                return 1;
            }
        }
        return -1;
    }

    static int Support_sel;

    static void drawTabBattleInfo() {
        UtilAPI.drawButton(CompReturnButton[0], CompReturnButton[1], 40, CompReturnButton[2], 2547, BattleIDx == 1);
        if (ItemList.getItemNum("JoinBallteList") == 0) {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH, UIHandler.NewSUIMainBakPos[2] - 10,
                    UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), UIHandler.NewSUIMainBakPos[0] + 10,
                    UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 10, 0xcccccc, 0, 0);
        } else {
            int[] posx = ItemList.getPosInfo("JoinBallteList");
            int acx = posx[0];
            int acy = posx[1];
            int acw = posx[2];
            int ach = posx[3];
            UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(272, "di_竞选总数", null) + ItemList.getItemNum
                    ("JoinBallteList"), UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY + (UtilAPI.getButtonHeight(40) - BasePaint.getFontHeight()) / 2, 0, 0x33FF33);
            // The clip width grows by 20 when drawScroll reports no scrollbar, so rows use the
            // space the bar would take.
            int scrollx = acw
                    + (ItemList.drawScroll("JoinBallteList", acx + acw, acy + 5, ach - 10) ? 0 : 20);

            int[] cl = BasePaint.getClip();
            BasePaint.setClip(acx, acy, scrollx, ach);
            // posx[4] is the scroll offset; subtracting it turns item positions into screen
            // positions.
            int ActionaposY = acy - posx[4];
            for (int i = 0; i < ItemList.getItemNum("JoinBallteList"); i++) {
                int tempy = ItemList.getItemPos("JoinBallteList", i);

                // only draw items that are at least partly inside the visible area
                if (tempy - (posx[4]) < posx[3]
                        && (tempy - (posx[4]) + posx[5] / ItemList.getItemNum("JoinBallteList") - 3 > 0)) {
                    UtilAPI.drawBox(5, acx, ActionaposY
                            + tempy, scrollx, comListPanel);
                    if (ItemListIDx == i && BattleIDx == 0) {
                        UtilAPI.drawBox(3, acx - 2,
                                ActionaposY - 2 + tempy, scrollx + 4, comListPanel + 4);
                    }
                    drawJoinBattleListDetail(i, acx + 5, ActionaposY + tempy, scrollx - 10, comListPanel);
                }
            }
            // Restores the caller's clip so later drawing is not cut to the list area.
            BasePaint.setClip(cl[0], cl[1], cl[2], cl[3]);
        }
    }

    static void drawJoinBattleListDetail(int idx, int posx, int posy, final int actWidth, final int height) {
        boolean Focus = false;
        // Highlight colours apply only while the list, not the return button, has focus.
        if (BattleIDx == 0 && Support_sel == idx) {
            Focus = true;
        }
        // idx must be below the length of every prepareRole array.
        short imgId = prepareRoleHeadIds[idx];
        imgId = UtilAPI.getAsynchronousIcon(imgId, 0);

        final int imgH = BaseRes.getResHeight(imgId, 0);
        final int imgW = BaseRes.getResWidth(imgId, 0);

        BaseRes.drawPng(imgId, posx, posy + (height - imgH) / 2, 0);
        posx = posx + 5;
        UtilAPI.drawString(prepareRoleNames[idx] + "(" + prepareRoleLevels[idx] + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")"
                , posx + imgW + GAP_X, posy, 0, Focus ? 0x7ef8c3 : UIHandler.SysFontColor[2]);

        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(282, "di_支持人数", null) + prepareRolesupporterNums[idx]
                , posx + imgW + GAP_X, posy + BasePaint.getFontHeight(), 0, Focus ? 0x339999 : UIHandler.SysFontColor[2]);

        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(283, "di_参战部队", null) + prepareCorpsSoAmounts[idx]
                , posx + imgW + GAP_X, posy + 2 * BasePaint.getFontHeight(), 0, Focus ? 0x339999 : UIHandler.SysFontColor[2]);
    }

    static int BattleInfo_Idx;

    static int Count;

    static byte electionStatus;

    static String[][] supporterNames;
    static short[][] supporterHeadIds;
    static byte[][] supporterLevels;
    static short[][] supporterDuty;

    static void initTabBattle() {
        CompTabPos = new short[]{UIHandler.NewSUIMainBakPos[0],
                UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[5]};
        contentTabPos = new short[]{(short) (CompTabPos[0] + 5), (short) (CompTabPos[1] + UIHandler.LableH + 5), (short) (CompTabPos[2] - 10),
                (short) (CompTabPos[3] - UIHandler.LableH - 10)};
        LablePanel.destory("battle_lablname");
        LablePanel.newLablePanel("battle_lablname", CompTabPos);
        for (int i = 0; i < BattleTabs.length; i++) {
            LablePanel.addTab("battle_lablname", BattleTabs[i], null, false, (byte) 0x2c);
        }
        mainMenuCmdIdx = 0;
        // -1 never matches a tab index, so the first runTabBattle frame takes the tab-changed
        // branch and initialises the selected tab.
        accessTabIdx = -1;
    }

    static int runTabBattle() {
        // A zero from runNewSUIReturn leaves the screen: statusCity goes back to 0.
        if (UIHandler.runNewSUIReturn() == 0) {
            statusCity = 0;
            return -1;
        }

        boolean _handled = false;
        int selectIdx = -1;
        int sbIndex = UtilAPI.runButtonSelect();
        if (sbIndex == 0) {
            LablePanel.run("battle_lablname", 3);
            selectIdx = LablePanel.getSelectIdx("battle_lablname");
            if (BaseInput.isSingleKeyPressed(65536)) {
                _handled = true;
                BaseInput.clearState();
            }

            // The current tab's logic runs only once it has been initialised by the else branch
            // below.
            if (selectIdx == accessTabIdx) {
                int runTabIdx = -1;
                if (accessTabIdx == 0) {
                    runTabIdx = runTabBattleComInfo();
                } else if (accessTabIdx == 1) {
                    runTabIdx = runTabBattleBattleInfo();
                }
                if (runTabIdx == 0) {
                    mainMenuCmdIdx = 0;
                }
            } else {
                // tab changed: initialise the newly selected tab
                accessTabIdx = selectIdx;
                if (accessTabIdx == 0) {
                    initTabBattleComInfo();
                } else if (accessTabIdx == 1) {
                    initTabBattleBattleInfo();
                }
            }
        }
        // The chosen action runs on either a button-select result of 2 or a confirm key press this
        // frame.
        if (sbIndex == 2 || _handled) {
            if (mainMenuCmdIdx == 0) {
                if (accessTabIdx == 0) {
                    ChooseTabBattleComInfo();
                } else if (accessTabIdx == 1) {
                    ChooseTabBattleBattleInfo();
                }
            }
        }

        // campaign time is over: request the updated role list and campaign info once
        if (getCampaignRemainTime() == 0 && !isReqPoint) {
            reqCityOwnerCampaignRoleList(City_ID, City_Name);
            reqCityOwnerCampaignInfo(City_ID, City_Name);
            isReqPoint = true;
        }


        if (isReqPoint) {
            UtilAPI.showHourGlass();
        }

        return -1;
    }

    public static boolean isReqPoint = false;

    static void ChooseTabBattleComInfo() {
        if (Look_MainIDx == 1) {
            electionStatus = 0x40;
            Expedition.initExped(null, 13, City_ID, City_Name);
        } else if (Look_MainIDx == 2) {
            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(284, "di_提示战未开放", null), 1);
        } else if (Look_MainIDx == 0) {
            statusCity = 0;
            initKingCityInfo();
        }
    }

    static void ChooseTabBattleBattleInfo() {
        if (BattleInfo_Idx == 0) {
            // Support_sel must be a valid index into battleFightId.
            ArmyActionManage.enterFight(battleFightId[Support_sel], 2);
        } else if (BattleInfo_Idx == 1) {
            BaseInput.clearState();
            CommandList.destroy();
            Command.destroy();
            PageMain.invokeReturn();
        }
    }


    static short[] contentTabPos;
    static short[] CompTabPos;

    static void drawTabBattle() {
        UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20,
                UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5, UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
        UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte, UIHandler.NewSUIMainBakPos[2] + 40,
                894, false);
        UIHandler.drawNewSUIReturn();
        LablePanel.draw("battle_lablname");
        if (accessTabIdx == 0) {
            drawTabBattleComInfo();
        } else if (accessTabIdx == 1) {
            drawTabBattleBattleInfo();
        }
    }


    static int[] AccessReturnButton;
    static boolean isAccssSupportReq;

    static int AccessSupportIDx;
    static int accessItem_Sel;
    static int mainMenuCmdIdx;
    static int accessTabIdx;

    static void initAccessSupportList() {
        // Clearing the supporter data makes runAccessSupportList wait for a new reply before
        // filling the list.
        supporterHeadIds = null;
        isAccssSupportReq = false;
        int w = UtilAPI.getButtonWidth(40);
        UtilAPI.getButtonWidth(41);
        int h = UtilAPI.getButtonHeight(40);
        AccessReturnButton = new int[]
                {UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w, UIHandler.NewBtnY, w, h};

        ItemListIDx = 0;
        AccessSupportIDx = 0;
        ItemList.destroy("AccessSupportList");
        comListPanel = 3 * BasePaint.getFontHeight();
        if (comListPanel < 60) {
            comListPanel = 60;
        }

        // Unlike the battle list, this list has no tab label row, so it starts 5 pixels below the
        // panel top.
        ItemList.newItemList("AccessSupportList", new short[]
                {(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5),
                        (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 10)});
    }

    static void initAccessItemListSB() {
        // Uses only the first supporter group; one row is added per head id.
        for (int i = 0; i < supporterHeadIds[0].length; i++) {
            ItemList.addItem("AccessSupportList", comListPanel);
        }
        ItemList.setFocus("AccessSupportList", 0);
    }

    static int runAccessSupportList() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 1;
        }
        // fill the list once the supporter data has arrived
        if (supporterHeadIds != null && supporterHeadIds[0] != null && !isAccssSupportReq) {
            initAccessItemListSB();
            isAccssSupportReq = true;
        }
        Support_sel = ItemList.getSelectIdx("AccessSupportList");
        boolean result = false;
        int sbIndex = UtilAPI.runButtonSelect();
        if (sbIndex == 0) {
            if (BaseInput.isPointerAction(1, AccessReturnButton[0],
                    AccessReturnButton[1], AccessReturnButton[2], AccessReturnButton[3])) {
                AccessSupportIDx = 1;
                UtilAPI.initButtonSelect(AccessReturnButton[0], AccessReturnButton[1], AccessReturnButton[2], AccessReturnButton[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                AccessSupportIDx = 1;
                UtilAPI.initButtonSelect();
            }
            if (AccessSupportIDx != 0) {
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (AccessSupportIDx == 1) {
                        AccessSupportIDx = 0;
                    }
                    BaseInput.clearState();
                } else if (BaseInput.isSingleKeyPressed(65536)) {
                    result = true;
                    BaseInput.clearState();
                } else if (BaseInput.isSingleKeyPressed(2)) {
                    if (AccessSupportIDx == 1) {
                        AccessSupportIDx = 0;
                    }
                    BaseInput.clearState();
                }
            }
            // Same return codes as in runTabBattleInfo, except that moving past the last item
            // keeps focus on the list.
            ItemListIDx = ItemList.runItemList("AccessSupportList", 3);
            if (ItemList.getItemNum("AccessSupportList") != 0) {
                if (ItemListIDx >= 10000) {
                    ItemListIDx -= 10000;
                    AccessSupportIDx = 0;

                    result = true;
                } else if (ItemListIDx == ItemList.getItemNum("AccessSupportList")) {
                    ItemListIDx = ItemList.getItemNum("AccessSupportList") - 1;
                    if (ItemListIDx == ItemList.getItemNum("AccessSupportList") - 1) {
                        AccessSupportIDx = 0;
                    }
                } else if (ItemListIDx == -1) {
                    ItemListIDx = 1;
                    AccessSupportIDx = 1;
                } else if (ItemListIDx <= -100) {

                    ItemListIDx = -ItemListIDx - 100;

                    AccessSupportIDx = 0;
                }
            }
        }

        if (!isAccssSupportReq) {
            UtilAPI.showHourGlass();
        }
        // Here 0 means the return button was confirmed and 1 means a list item was, the reverse of
        // runTabBattleInfo.
        if (result || sbIndex == 2) {
            if (AccessSupportIDx == 1) {
                return 0;
            } else if (AccessSupportIDx == 0) {
                return 1;
            }
        }
        return -1;
    }

    static void drawAccessSupportList() {
        UIHandler.drawComSecondUI((short) 304);
        UtilAPI.drawButton(AccessReturnButton[0], AccessReturnButton[1], 40, AccessReturnButton[2], 2547, AccessSupportIDx == 1);
        if (ItemList.getItemNum("AccessSupportList") == 0) {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4]
                    + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
            // An empty list shows "no supporters" after the reply, and "requesting" before it.
            UtilAPI.drawStokeText(isAccssSupportReq ? SentenceExtraction.getSentenceByTitle(276, "di_无支持", null)
                            : SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null),
                    UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 0xcccccc, 0, 0);
        } else {
            int[] posx = ItemList.getPosInfo("AccessSupportList");
            int acx = posx[0];
            int acy = posx[1];
            int acw = posx[2];
            int ach = posx[3];
            int scrollx = acw
                    + (ItemList.drawScroll("AccessSupportList", acx + acw, acy + 5, ach - 10) ? 0 : 20);
            int[] cl = BasePaint.getClip();
            BasePaint.setClip(acx, acy, scrollx, ach);

            for (int i = 0; i < ItemList.getItemNum("AccessSupportList"); i++) {
                int tempy = ItemList.getItemPos("AccessSupportList", i);

                // only draw items that are at least partly inside the visible area
                if (tempy - (posx[4]) < posx[3]
                        && (tempy - (posx[4]) + posx[5] / ItemList.getItemNum("AccessSupportList") - 3 > 0)) {
                    UtilAPI.drawBox(5, acx, acy
                            + tempy, scrollx, comListPanel);
                    if (ItemListIDx == i && AccessSupportIDx == 0) {
                        // The focus frame is 6 pixels taller than the row, 2 pixels more than in
                        // the battle list.
                        UtilAPI.drawBox(3, acx - 2,
                                acy - 3 + tempy, scrollx + 4, comListPanel + 6);
                    }
                    drawAccessSupportListDetail(i, acx + 5, acy + tempy,
                            scrollx - 10, comListPanel);
                }
            }
            BasePaint.setClip(cl[0], cl[1], cl[2], cl[3]);
        }
    }

    static void drawAccessSupportListDetail(int idx, int posx, int posy, int actWidth, int height) {

        boolean Focus = false;
        if (AccessSupportIDx == 0 && Support_sel == idx) {
            Focus = true;
        }
        short imgId = supporterHeadIds[0][idx];

        imgId = UtilAPI.getAsynchronousIcon(imgId, 0);

        int imgH = BaseRes.getResHeight(imgId, 0);
        int imgW = BaseRes.getResWidth(imgId, 0);

        BaseRes.drawPng(imgId, posx, posy + (height - imgH) / 2, 0);
        posx = posx + 5;
        // The two lines are placed at one third and four thirds of the font height, which centres
        // them in the row.
        UtilAPI.drawString(supporterNames[0][idx] + "(" + supporterLevels[0][idx] + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")"
                , posx + imgW + GAP_X + 5, posy + BasePaint.getFontHeight() / 3, 0, Focus ? 0x339999 : UIHandler.SysFontColor[2]);

        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224, "di_官职", null) + Country.getDutyName(supporterDuty[0][idx])
                , posx + imgW + GAP_X + 5, posy + 4 * BasePaint.getFontHeight() / 3, 0, Focus ? 0x339999 : UIHandler.SysFontColor[2]);
    }
}
