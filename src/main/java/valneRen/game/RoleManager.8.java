package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Country;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class RoleManager {
    static int SCREEN_H;
    static int GAP_X;
    static int GAP_Y;
    static int ItemListIDx;
    static int comListPanel;
    static byte prostatus;
    static String[] Command_Name;
    static short[][] Command_Res;
    static int sel;
    static long city_sel;
    static String CityName;
    static boolean isReq;
    static int[] button_GARRIlistReturn;
    static int[] button_GARRIlistGarrison;
    static int[] button_GARRIlistChange;
    static int GARRIList_Idx;
    static int garrisonlength;
    static int Garri_sel;
    static boolean isTaxSuccess;
    static int TaxButtonW;
    static String TaxList;
    static int TaxButton;
    static short[] resIds_TaxButtons;
    static int[] button_HomeDownReturn;
    static int[] button_HomeDownSure;
    static int HomeDownList_Idx;
    static String HomeDownList;
    static String[] NewCityCmdName;
    private static final short[] resIds_buttons;

    static {
        // Gaps scale with the screen against a 240x320 reference, e.g. a 480-wide screen gives
        // GAP_X = 5 * 480 / 240 = 10.
        RoleManager.SCREEN_H = BaseUtil.getScreenH();
        RoleManager.GAP_X = 5 * RoleManager.SCREEN_W / 240;
        RoleManager.GAP_Y = 5 * RoleManager.SCREEN_H / 320;
        RoleManager.ItemListIDx = 0;
        // Command_Name and Command_Res are parallel arrays: entry i of one belongs with entry i of
        // the other, so reordering one breaks the popups built from both.
        RoleManager.Command_Name = new String[]{"popup_pro", "popup_in", "popup_return", "resouup_Garrison", "resouup_giveup", "resouup_back", "city_manager", "Garrison_expel", "Garrison_send", "expel_look"};
        RoleManager.Command_Res = new short[][]{{2549, 2549}, {2942, 2942}, {2938, 2938}, {2544, 2544}, {2544, 2544}, {2933, 2933}, {2823, 2823}, {2934, 2934}, {3230, 3230}, {2933, 2933}};
        RoleManager.TaxList = "taxList";
        RoleManager.resIds_TaxButtons = new short[]{2723, 2721, 2729, 2725, 2713, 3280, 2716, 2724};
        RoleManager.HomeDownList = "homdownlist";
        RoleManager.NewCityCmdName = new String[]{"bInput1"};
        resIds_buttons = new short[]{2547, 2570};
    }

    /**
     * Per-frame handler for the garrison list screen. Focus in GARRIList_Idx is 0 change button, 1
     * list, 2 garrison button, 3 return button. It always returns -1; leaving the screen happens
     * through CityManager.status or prostatus.
     */
    public static int runGarriManage() {
        if (UIHandler.runNewSUIReturn() == 0) {
            if (CityManager.ManageStatus == 96) {
                CityManager.status = CityManager.STATUS_MAINMENU;
            }
        }
        // The list is filled once, on the first frame where FiefManager reports garrisons.
        // garrisonlength stays nonzero afterwards, so later data is not picked up unless it is
        // reset to 0.
        if (RoleManager.garrisonlength == 0 && FiefManager.garrisonAmount != 0) {
            RoleManager.garrisonlength = FiefManager.garrisonGenerals.length;
            flushGarrisonList();
        }
        RoleManager.Garri_sel = ItemList.getSelectIdx("garrisonlist");
        int confirmed = 0;
        int buttonSelect = UtilAPI.runButtonSelect();
        // Pointer and key input is read only while no button press animation is running
        // (runButtonSelect returns 0).
        if (buttonSelect == 0) {
            if (BaseInput.isPointerAction(1, RoleManager.button_GARRIlistGarrison[0], RoleManager.button_GARRIlistGarrison[1], RoleManager.button_GARRIlistGarrison[2], RoleManager.button_GARRIlistGarrison[3])) {
                RoleManager.GARRIList_Idx = 2;
                UtilAPI.initButtonSelect(RoleManager.button_GARRIlistGarrison[0], RoleManager.button_GARRIlistGarrison[1], RoleManager.button_GARRIlistGarrison[2], RoleManager.button_GARRIlistGarrison[3]);
                return -1;
            }
            if (BaseInput.isSingleKeyPressed(131072)) {
                RoleManager.GARRIList_Idx = 2;
                UtilAPI.initButtonSelect();
                return -1;
            }
            if (BaseInput.isPointerAction(1, RoleManager.button_GARRIlistReturn[0], RoleManager.button_GARRIlistReturn[1], RoleManager.button_GARRIlistReturn[2], RoleManager.button_GARRIlistReturn[3])) {
                RoleManager.GARRIList_Idx = 3;
                UtilAPI.initButtonSelect(RoleManager.button_GARRIlistReturn[0], RoleManager.button_GARRIlistReturn[1], RoleManager.button_GARRIlistReturn[2], RoleManager.button_GARRIlistReturn[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                RoleManager.GARRIList_Idx = 3;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isPointerAction(1, RoleManager.button_GARRIlistChange[0], RoleManager.button_GARRIlistChange[1], RoleManager.button_GARRIlistChange[2], RoleManager.button_GARRIlistChange[3])) {
                RoleManager.GARRIList_Idx = 0;
                UtilAPI.initButtonSelect(RoleManager.button_GARRIlistChange[0], RoleManager.button_GARRIlistChange[1], RoleManager.button_GARRIlistChange[2], RoleManager.button_GARRIlistChange[3]);
            }
            // Arrow keys cycle focus only while the list is not focused; with the list focused,
            // keys go to runItemList below.
            if (RoleManager.GARRIList_Idx != 1) {
                // Key 1 moves focus backwards through the ring 3 -> 2 -> 1 -> 0 -> 3, and key 2
                // moves it forwards.
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (RoleManager.GARRIList_Idx == 1) {
                        RoleManager.GARRIList_Idx = 0;
                    } else if (RoleManager.GARRIList_Idx == 2) {
                        RoleManager.GARRIList_Idx = 1;
                    } else if (RoleManager.GARRIList_Idx == 3) {
                        RoleManager.GARRIList_Idx = 2;
                    } else if (RoleManager.GARRIList_Idx == 0) {
                        RoleManager.GARRIList_Idx = 3;
                    }
                } else if (BaseInput.isSingleKeyPressed(65536)) {
                    confirmed = 1;
                } else if (BaseInput.isSingleKeyPressed(2)) {
                    if (RoleManager.GARRIList_Idx == 0) {
                        RoleManager.GARRIList_Idx = 1;
                    } else if (RoleManager.GARRIList_Idx == 1) {
                        RoleManager.GARRIList_Idx = 2;
                    } else if (RoleManager.GARRIList_Idx == 2) {
                        RoleManager.GARRIList_Idx = 3;
                    } else if (RoleManager.GARRIList_Idx == 3) {
                        RoleManager.GARRIList_Idx = 0;
                    }
                }
                // Key events are cleared so the same press does not also reach the list or another
                // handler this frame.
                BaseInput.clearKeyEvent();
            }
            RoleManager.sel = ItemList.getSelectIdx("garrisonlist");
            RoleManager.ItemListIDx = ItemList.runItemList("garrisonlist", 3);
            if (ItemList.getItemNum("garrisonlist") != 0) {
                // values of 10000 and above mean the item was confirmed
                if (RoleManager.ItemListIDx >= 10000) {
                    RoleManager.ItemListIDx -= 10000;
                    RoleManager.GARRIList_Idx = 1;
                    confirmed = 1;
                } else if (RoleManager.ItemListIDx == ItemList.getItemNum("garrisonlist")) {
                    RoleManager.ItemListIDx = ItemList.getItemNum("garrisonlist") - 1;
                    if (RoleManager.ItemListIDx == ItemList.getItemNum("garrisonlist") - 1) {
                        RoleManager.GARRIList_Idx = 2;
                    }
                } else if (RoleManager.ItemListIDx == -1) {
                    // -1 means the selection ran above the first row, so focus goes to the change
                    // button.
                    RoleManager.ItemListIDx = 1;
                    RoleManager.GARRIList_Idx = 0;
                } else if (RoleManager.ItemListIDx <= -100) {
                    // Values of -100 and below encode a row as -(row + 100), e.g. -103 gives row
                    // 3.
                    RoleManager.ItemListIDx = -RoleManager.ItemListIDx - 100;
                    RoleManager.GARRIList_Idx = 1;
                }
            }
        }
        // An action runs either on confirm (key or list) or when a button animation has just
        // finished (buttonSelect == 2).
        if (confirmed != 0 || buttonSelect == 2) {
            if (RoleManager.GARRIList_Idx == 3) {
                if (CityManager.ManageStatus == 96) {
                    CityManager.status = CityManager.STATUS_MAINMENU;
                }
            } else if (RoleManager.GARRIList_Idx == 2) {
                RoleManager.prostatus = 2;
                Expedition.initExped(null, 5, RoleManager.city_sel, RoleManager.CityName);
            } else if (RoleManager.GARRIList_Idx == 1) {
                // The management popup opens only for a garrison owned by the current role; other
                // rows do nothing on confirm.
                if (Role.getName().equals(FiefManager.garrisonRoleNames[RoleManager.sel])) {
                    RoleManager.prostatus = 23;
                    initGarrisonUp();
                }
            } else if (RoleManager.GARRIList_Idx == 0) {
                RoleManager.prostatus = 70;
                initTaxChange();
            }
        }
        return -1;
    }

    public static void drawGarriManage() {
        // A null garrison array is treated as "still requesting" and shows the pending text
        // instead of the list.
        if (FiefManager.garrisonGenerals == null) {
            RoleManager.isReq = true;
        } else {
            RoleManager.isReq = false;
        }
        final long city_sel = RoleManager.city_sel;
        UIHandler.drawNewSecondUI((short)226);
        final int resHeight = BaseRes.getResHeight(2468, 0);
        int titleY = UIHandler.NewSUIMainBakPos[4] + 5;
        BaseRes.drawPng(3491, UIHandler.NewSUIMainBakPos[0] + 5, titleY, 0);
        UtilAPI.drawButton(RoleManager.button_GARRIlistReturn[0], RoleManager.button_GARRIlistReturn[1], 40, RoleManager.button_GARRIlistReturn[2], 2547, RoleManager.GARRIList_Idx == 3);
        UtilAPI.drawButton(RoleManager.button_GARRIlistGarrison[0], RoleManager.button_GARRIlistGarrison[1], 41, RoleManager.button_GARRIlistGarrison[2], 3279, RoleManager.GARRIList_Idx == 2);
        UtilAPI.drawButton(RoleManager.button_GARRIlistChange[0], RoleManager.button_GARRIlistChange[1], 8, RoleManager.button_GARRIlistChange[2], 3281, RoleManager.GARRIList_Idx == 0);
        final int textX = UIHandler.NewSUIMainBakPos[0] + 5;
        int showResidePermission;
        // Status 96 means the screen was opened from the manager's own city, so cityId is used
        // rather than city_sel.
        if (CityManager.ManageStatus == 96) {
            showResidePermission = valneRen.data.City.getShowResidePermission(CityManager.cityId);
        } else {
            showResidePermission = valneRen.data.City.getShowResidePermission(city_sel);
        }
        int dutyIdx;
        // -1 shows a prompt sentence instead of a duty name; other values of 0 or below fall back
        // to DUTYNAME[1].
        if (showResidePermission <= 0) {
            dutyIdx = 1;
        } else {
            dutyIdx = showResidePermission;
        }
        final int permissionY = titleY + (5 + resHeight);
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, permissionY, UIHandler.NewSUIMainBakPos[2] - 10 - UtilAPI.getButtonWidth(8) - 10, BasePaint.getFontHeight() + 10);
        UtilAPI.drawStokeText((showResidePermission == -1) ? SentenceExtraction.getSentenceByTitle(1853, "di_\u63d0\u793a\u6743\u9650\u83b7\u53d6", (String[][]) null) : RoleManager.DUTYNAME[dutyIdx], textX + 5, permissionY + 5, 8321219, 0, 0);
        final int dividerY = permissionY + (BasePaint.getFontHeight() + 10 + 5);
        BaseRes.drawPng(2482, textX, dividerY, 0);
        final int listY = dividerY + (resHeight + 5);
        if (Role.getCountryDutytype() == 5) {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, listY, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 5 - listY);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(829, "re_\u63d0\u793a\u6e38\u6c11\u67e5\u770b", new String[][]{{Country.getDutyName(Role.getCountryDuty())}}), textX + 5, listY + 5, 13421772, 0, 0);
        }
        else if (ItemList.getItemNum("garrisonlist") == 0 || RoleManager.isReq) {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, listY, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 5 - listY);
            UtilAPI.drawStokeText(RoleManager.isReq ? SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", (String[][]) null) : SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", (String[][]) null), textX + 5, listY + 5, 13421772, 0, 0);
        }
        else {
            final int[] posInfo = ItemList.getPosInfo("garrisonlist");
            final int listX = posInfo[0];
            final int listTop = posInfo[1];
            final int listWidth = posInfo[2];
            final int listHeight = posInfo[3];
            final int rowHeight = RoleManager.comListPanel;
            // Without a scroll bar, rows take the 20 pixels the bar would use.
            final int rowWidth = listWidth + (ItemList.drawScroll("garrisonlist", listX + listWidth, listTop + 5, listHeight - 10) ? 0 : 20);
            // The clip is saved and restored at the end so rows scrolled outside the list area are
            // not drawn over the rest of the screen.
            final int[] clip = BasePaint.getClip();
            BasePaint.setClip(listX, listTop, rowWidth, listHeight);
            // posInfo[4] is the scroll offset; subtracting it places row positions relative to the
            // visible top.
            final int scrolledTop = listTop - posInfo[4];
            for (int j = 0; j < ItemList.getItemNum("garrisonlist"); ++j) {
                final int itemPos = ItemList.getItemPos("garrisonlist", j);
                // Rows starting below the visible height are skipped.
                if (itemPos - posInfo[4] < ItemList.getPosInfo("garrisonlist")[3]) {
                    if (itemPos - posInfo[4] <= ItemList.getPosInfo("garrisonlist")[3]) {
                        UtilAPI.drawBox(5, listX, scrolledTop + itemPos, rowWidth, rowHeight);
                        if (RoleManager.ItemListIDx == j && RoleManager.GARRIList_Idx == 1) {
                            UtilAPI.drawBox(3, listX - 3, scrolledTop - 3 + itemPos, rowWidth + 6, rowHeight + 6);
                        }
                        drawGarrison(j, listX + 5, scrolledTop + itemPos, rowWidth - 10, rowHeight);
                    }
                }
            }
            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }
    }

    /**
     * Draws one garrison row: head icon, then three text lines (name, level and profession;
     * soldier type and amount; owner). Colours switch when the list has focus on this row.
     */
    public static void drawGarrison(final int index, final int x, final int y, final int width, final int height) {
        int highlight = 0;
        if (RoleManager.GARRIList_Idx == 1 && RoleManager.Garri_sel == index) {
            highlight = 1;
        }
        final short asynchronousIcon = UtilAPI.getAsynchronousIcon(FiefManager.garrisonHead[index], 0);
        final int resHeight = BaseRes.getResHeight(asynchronousIcon, 0);
        final int resWidth = BaseRes.getResWidth(asynchronousIcon, 0);
        // The icon is centred vertically, e.g. a row height of 60 and an icon height of 40 give an
        // offset of 10.
        BaseRes.drawPng(asynchronousIcon, x, y + (height - resHeight) / 2, 0);
        final int textX = x + 5;
        UtilAPI.drawString(new StringBuffer().append(FiefManager.garrisonNames[index]).append("(")
                .append(FiefManager.garrisonLevels[index])
                .append(SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", (String[][]) null))
                .append(SentenceExtraction.getSentenceByTitle(1820, "re_\u63d0\u793a\u804c\u4e1a\u5c06",
                new String[][]{{"\u804c\u4e1a", General.getProf((int) FiefManager.garrisonGenerals[index])}})).append(")")
                .toString(), textX + resWidth + RoleManager.GAP_X, y, 0, (highlight != 0) ? 8321219 : UIHandler.SysFontColor[2]);
        UtilAPI.drawString(new StringBuffer().append(Soldier.getName(FiefManager.garrisonSoldierTypes[index])).append(":")
                .append(FiefManager.garrisonAmounts[index]).append("").toString(), textX + resWidth + RoleManager.GAP_X,
                y + BasePaint.getFontHeight(), 0, (highlight != 0) ? UIHandler.SysFontColor[0] : UIHandler.SysFontColor[2]);
        final String title = new StringBuffer()
                .append(SentenceExtraction.getSentenceByTitle(1969, "di_\u6807\u9898\u541b\u4e3b", (String[][]) null))
                .append(":").toString();
        UtilAPI.drawString(title, textX + resWidth + RoleManager.GAP_X, y + 2 * BasePaint.getFontHeight(), 0, (highlight != 0) ? 3381657 : UIHandler.SysFontColor[2]);
        UtilAPI.drawString(FiefManager.garrisonRoleNames[index], textX + resWidth + RoleManager.GAP_X + BasePaint.getStringWidth(title), y + 2 * BasePaint.getFontHeight(), 0, (highlight != 0) ? UIHandler.SysFontColor[0] : UIHandler.SysFontColor[2]);
    }

    public static void initGarrisonUp() {
        // Integer division, e.g. SCREEN_H 320 gives GAP_Y 3, and heights above 960 give 0. This
        // overwrites the value set in the static block.
        RoleManager.GAP_Y = 960 / RoleManager.SCREEN_H;
        final int buttonHeight = UtilAPI.getButtonHeight(7);
        final int buttonWidth = UtilAPI.getButtonWidth(7);
        final int popupHeight = 3 * (buttonHeight + 5);
        final int popupWidth = buttonWidth;
        String[] array = null;
        String[] subTitles = null;
        short[] array2 = null;
        // Another role's garrison gets expel plus return; the role's own garrison gets send plus
        // return. Both lists use the same order in names and resources.
        if (!Role.getName().equals(FiefManager.garrisonRoleNames[RoleManager.sel])) {
            array = new String[] { RoleManager.Command_Name[7], RoleManager.Command_Name[2] };
            subTitles = new String[] { "", "" };
            array2 = new short[] { RoleManager.Command_Res[7][0], RoleManager.Command_Res[2][0] };
        }
        else {
            array = new String[] { RoleManager.Command_Name[8], RoleManager.Command_Name[2] };
            subTitles = new String[] { "", "" };
            array2 = new short[] { RoleManager.Command_Res[8][0], RoleManager.Command_Res[2][0] };
        }
        UIHandler.initComPop(array2, array, subTitles, 0);
    }

    public static int runGarrisonUp() {
        final String popResult = UIHandler.runStrComPop();
        // A result ending in "2" marks a confirmed entry; the command name is what remains once
        // that last character is removed.
        if (popResult.endsWith("2")) {
            final String substring = popResult.substring(0, popResult.length() - 1);
            if (substring.equals(RoleManager.Command_Name[2])) {
                RoleManager.prostatus = 60;
            } else if (substring.equals(RoleManager.Command_Name[7])) {
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1854, "di_\u63d0\u793a\u9a71\u9010\u4e2d", (String[][]) null));
                // The expel request uses the general at sel, so sel must still index the row shown
                // when the popup opened.
                CityManager.reqCityForceExpel(RoleManager.city_sel, null, FiefManager.garrisonGenerals[RoleManager.sel]);
                valneRen.data.City.getNames(RoleManager.city_sel);
                RoleManager.prostatus = 60;
            } else if (substring.equals(RoleManager.Command_Name[8])) {
                RoleManager.prostatus = 63;
                FiefManager.initComListChoose(0, 0);
            }
        }
        return -1;
    }

    public static void drawGarrisonUp() {
        UIHandler.drawComPop();
    }

    /**
     * Builds the permission buttons in a grid of two columns with equal gaps. Four rows fit the
     * eight resources; more buttons would run past the panel.
     */
    public static void initTaxChange() {
        RoleManager.TaxButtonW = UtilAPI.getButtonWidth(48);
        CommandList.destroy(RoleManager.TaxList, true);
        CommandList.newCmdGroup(RoleManager.TaxList);
        final int length = RoleManager.resIds_TaxButtons.length;
        final int buttonWidth = UtilAPI.getButtonWidth(48);
        final int buttonHeight = UtilAPI.getButtonHeight(48);
        // Three horizontal gaps around two buttons, e.g. width 240 and buttons 80 wide give (240 -
        // 160) / 3 = 26. Vertically there are five gaps around four rows.
        final int gapX = (UIHandler.NewSUIMainBakPos[2] - 2 * buttonWidth) / 3;
        final int gapY = (UIHandler.NewSUIMainBakPos[5] - 4 * buttonHeight) / 5;
        int cmdX = UIHandler.NewSUIMainBakPos[0] + gapX;
        int cmdY = UIHandler.NewSUIMainBakPos[4] + gapY;
        for (int i = 0; i < length; ++i) {
            final String cmdName = new StringBuffer().append("helpCmd1").append(i).toString();
            // Only the last two buttons carry a text label; the others show their image alone.
            if (i == 7) {
                Command.newCmd(cmdName, 48, RoleManager.resIds_TaxButtons[i], RoleManager.resIds_TaxButtons[i], "\u4e1e\u76f8", RoleManager.TaxButtonW);
            }
            else if (i == 6) {
                Command.newCmd(cmdName, 48, RoleManager.resIds_TaxButtons[i], RoleManager.resIds_TaxButtons[i], "\u5927\u90fd\u7763", RoleManager.TaxButtonW);
            }
            else {
                Command.newCmd(cmdName, 48, RoleManager.resIds_TaxButtons[i], RoleManager.resIds_TaxButtons[i], null, RoleManager.TaxButtonW);
            }
            CommandList.addGroupCmd(RoleManager.TaxList, cmdName, cmdX, cmdY);
            // two buttons per row
            if (i % 2 == 1) {
                cmdX = UIHandler.NewSUIMainBakPos[0] + gapX;
                cmdY += buttonHeight + gapY;
            }
            else {
                cmdX += gapX + buttonWidth;
            }
        }
        valneRen.gameHD.comUI.CommandList.destroy("taxlistreturn", true);
        // The return button is added only when the group was newly created (newCmdGroup returns
        // 0).
        if (valneRen.gameHD.comUI.CommandList.newCmdGroup("taxlistreturn") == 0) {
            valneRen.gameHD.comUI.Command.newCmd("taxlistreturn0", 17, 2547, 2547);
            valneRen.gameHD.comUI.CommandList.addGroupCmd("taxlistreturn", "taxlistreturn0", UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40), UIHandler.NewBtnY);
        }
    }

    public static int runTaxChange() {
        if (UIHandler.runNewSUIReturn() == 0) {
            RoleManager.prostatus = 60;
            return 0;
        }
        if (valneRen.gameHD.comUI.CommandList.run("taxlistreturn") == 0) {
            RoleManager.prostatus = 60;
            return 0;
        }
        long cityId;
        if (CityManager.ManageStatus == 96) {
            cityId = CityManager.cityId;
        }
        else {
            cityId = RoleManager.city_sel;
        }
        // The selection is shifted by one, so the permission values sent start at 1 for the first
        // button.
        RoleManager.TaxButton = CommandList.getSelectIdx(RoleManager.TaxList) + 1;
        // A result ending in "2" means a button was confirmed. The request is sent and the screen
        // goes back to state 60 at once, without waiting for the reply.
        if (CommandList.run(RoleManager.TaxList, 3).endsWith("2")) {
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1855, "di_\u63d0\u793a\u6743\u9650\u8bbe\u7f6e\u4e2d", (String[][]) null));
            CityManager.reqCityChangeShowResidePermission(valneRen.data.City.getIdx(cityId), valneRen.data.City.getNames(cityId), RoleManager.TaxButton);
            if (RoleManager.isTaxSuccess) {
                RoleManager.isTaxSuccess = false;
            }
            RoleManager.prostatus = 60;
        }
        return -1;
    }

    public static void drawTaxChange() {
        UIHandler.drawNewSecondUI((short)291);
        CommandList.draw(RoleManager.TaxList, true, false);
        valneRen.gameHD.comUI.CommandList.draw("taxlistreturn");
    }

    public static void initHomeDown() {
        // Status 94 means the manager's own city is the target, so it replaces any earlier city
        // selection.
        if (CityManager.ManageStatus == 94) {
            RoleManager.city_sel = CityManager.cityId;
            RoleManager.CityName = CityManager.cityName;
        }
        final int buttonWidth = UtilAPI.getButtonWidth(40);
        final int buttonHeight = UtilAPI.getButtonHeight(40);
        RoleManager.button_HomeDownSure = new int[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, buttonWidth, buttonHeight };
        RoleManager.button_HomeDownReturn = new int[] { UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - buttonWidth, UIHandler.NewBtnY, buttonWidth, buttonHeight };
        // The old group is destroyed before a new one is created, so reopening the screen does not
        // add duplicate commands.
        CommandList.destroy(RoleManager.HomeDownList, true);
        CommandList.newCmdGroup(RoleManager.HomeDownList);
        final int inputWidth = UIHandler.NewSUIMainBakPos[2] - 30;
        final int inputHeight = 2 * BasePaint.getFontHeight() + 5;
        Command.newCmd(RoleManager.NewCityCmdName[0], inputWidth, inputHeight);
        CommandList.addGroupCmd(RoleManager.HomeDownList, RoleManager.NewCityCmdName[0], UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + BasePaint.getFontHeight() * 3 + 5);
        Command.newCmd("cmd_list", 40, RoleManager.resIds_buttons[0], RoleManager.resIds_buttons[0], null, RoleManager.button_HomeDownReturn[2]);
        CommandList.addGroupCmd(RoleManager.HomeDownList, "cmd_list", RoleManager.button_HomeDownReturn[0], RoleManager.button_HomeDownReturn[1]);
        Command.newCmd("cmd_return", 40, RoleManager.resIds_buttons[1], RoleManager.resIds_buttons[1], null, RoleManager.button_HomeDownSure[2]);
        CommandList.addGroupCmd(RoleManager.HomeDownList, "cmd_return", RoleManager.button_HomeDownSure[0], RoleManager.button_HomeDownSure[1]);
        RoleManager.HomeDownList_Idx = 0;
    }
}
