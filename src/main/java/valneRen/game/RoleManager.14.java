package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class RoleManager {
    static int SCREEN_W = BaseUtil.getScreenW();
    static int SCREEN_H = BaseUtil.getScreenH();
    static int BOX_W;
    static int BOX_H;
    static int BOX1_H;
    /**
     * The horizontal gap scales with screen width: 5 px at 240 wide and 10 px at 480.
     */
    static int GAP_X = ((5 * SCREEN_W) / 240);
    static int BW = (40 + (2 * GAP_X));
    static int BH = UtilAPI.getButtonHeight(8);
    static int FontH = BasePaint.getFontHeight();
    static short[] boxBakPos;
    static short[] mainTabPos;
    static short[] contentTabPos;
    static boolean isReq = false;
    static byte statePopType;
    static short[] treasure_Expan;
    static byte treaStatus;
    static boolean isFirstUI = false;
    static boolean afterOpen = false;
    static short[] SecondContPos;
    static byte treasure_labelidx;
    static byte trealist_mainidx;
    static short[] treasure_IDS;
    static int TempId;
    static int LabelId;
    static int itemIdx;
    static int flushTreaseState;
    public static boolean RefershFlag = false;
    static final short[][] TreaseTabs = {new short[]{2179, 3449}, new short[]{2266, 2265}, new short[]{2160, 2159}, new short[]{2185, 2184}, new short[]{2229, 2228}, new short[]{2239, 2238}};
    static short[] Equiement_chargeBtn;
    static short[] moreEquiementBtn;
    static byte equiement_mainidx;
    static String Equiment_List = "equiment";
    static boolean FromRoleEqui = false;
    static short[] Strong_btn;
    static byte LastEquimentIDX;
    static int LastmainMenuIdx;
    static int EquListIdx;

    static void setFlushTrease(int state) {
        flushTreaseState = state;
    }

    static int getFlushTrease() {
        return flushTreaseState;
    }

    public static void initTreasureList() {
        String handle = "treasureList";
        String[] cmdNames = {"up", "page", "down", "return", "refresh"};
        int titleH = BaseRes.getResHeight(1876, 0);
        SecondContPos = new short[]{(short) (UtilAPI.ComSecondUI_X + 5), (short) ((UtilAPI.ComSecondUI_CONTENT_Y + titleH) + 5), (short) (UtilAPI.ComSecondUI_W - 15), (short) ((UtilAPI.ComSecondUI_CONTENT_H - titleH) - 10)};
        String[] alltabs = {SentenceExtraction.getSentenceByTitle(1395, "di_\u5168\u90e8", null), SentenceExtraction.getSentenceByTitle(1651, "di_\u5b9d\u7269", null), SentenceExtraction.getSentenceByTitle(1650, "di_\u52a0\u901f", null), SentenceExtraction.getSentenceByTitle(1649, "di_\u751f\u4ea7", null), SentenceExtraction.getSentenceByTitle(660, "di_\u5b9d\u7bb1", null), SentenceExtraction.getSentenceByTitle(1809, "di_\u6807\u9898\u4efb\u52a1", null)};
        // The selected tab is read before the panel is destroyed, so rebuilding keeps the tab the
        // user was on. With no previous panel it falls back to tab 0.
        int curindex = LablePanel.getSelectIdx(handle);
        LablePanel.destory(handle);
        ItemList.destroy(handle);
        LablePanel.newLablePanel(handle, new short[]{(short) UtilAPI.ComSecondUI_X, (short) UtilAPI.ComSecondUI_CONTENT_Y, (short) UtilAPI.ComSecondUI_W, (short) UtilAPI.ComSecondUI_CONTENT_H});
        for (int i = 0; i < alltabs.length; i++) {
            LablePanel.addTab(handle, TreaseTabs[i], null);
        }
        Command.destroy();
        CommandList.destroy(handle, false);
        Command.newCmd(cmdNames[4], 8, 2574, 2574, "\u5237\u65b0", BW);
        Command.newCmd(cmdNames[3], 8, 2547, 2547, "", BW);
        if (CommandList.newCmdGroup(handle) == 0) {
            int groupY = ((UtilAPI.ComSecondUI_CONTENT_Y + UtilAPI.ComSecondUI_CONTENT_H) - 5) - BH;
            // Buttons are spread across the bar width with three gaps. For example, W 230 and BW
            // 50 give groupW 20, gap 6 and gap2 56, so the return button sits at X+5+168.
            int groupW = (UtilAPI.ComSecondUI_W - 10) - (4 * BW);
            int gap = groupW / 3;
            int cmdsGroupX = UtilAPI.ComSecondUI_X + 5;
            CommandList.addGroupCmd(handle, cmdNames[4], cmdsGroupX + 5, groupY);
            int gap2 = BW + gap;
            CommandList.addGroupCmd(handle, cmdNames[3], cmdsGroupX + (gap2 * 3), groupY);
        }
        ItemList.newItemList(handle, new short[]{SecondContPos[0], SecondContPos[1], SecondContPos[2], (short) (((SecondContPos[3] - 5) - 10) - BH)});
        // -1 never matches a tab index, so the first runTreasureList pass always takes the
        // tab-changed branch and fills the list.
        treasure_labelidx = (byte) -1;
        // When afterOpen is set, the focus area from before the rebuild is kept.
        if (!afterOpen) {
            trealist_mainidx = (byte) 0;
        }
        if (curindex == -1) {
            LablePanel.setSelectIdx(handle, 0);
        } else {
            LablePanel.setSelectIdx(handle, curindex);
        }
    }

    // Returns 1 when an item is chosen, 2 for refresh, 0 for return, -1 otherwise.
    public static int runTreasureList() {
        String handle = "treasureList";
        int backFlag = 0;
        int lableEvent = UtilAPI.runButtonSelect();
        LablePanel.run(handle, 3);
        int labelIdx = LablePanel.getSelectIdx(handle);
        LabelId = labelIdx;
        if (Depot.getIsRefresh()) {
            setFlushTrease(0);
            flushTreasureList();
        }
        if (lableEvent == 0) {
            if (treasure_labelidx == labelIdx) {
                // The list takes live input (mode 3) only while focus is on it (trealist_mainidx
                // 0); otherwise it runs in mode 2 and the command bar has focus.
                TempId = ItemList.runItemList(handle, trealist_mainidx == 0 ? 3 : 2);
                // An empty list, or a cursor moved one past the last row (TempId equal to the item
                // count), hands focus down to the command bar. The input state is cleared so the
                // same key press is not handled again this frame.
                if (ItemList.getItemNum(handle) == 0 && trealist_mainidx == 0) {
                    trealist_mainidx = (byte) 1;
                    BaseInput.clearState();
                } else if (TempId == ItemList.getItemNum(handle) && trealist_mainidx == 0) {
                    trealist_mainidx = (byte) 1;
                    BaseInput.clearState();
                    CommandList.setSelectIdx(handle, 0);
                } else if (TempId <= -100) {
                    trealist_mainidx = (byte) 0;
                } else if (TempId >= 10000) {
                    trealist_mainidx = (byte) 0;
                    backFlag = 1;
                }
                lableEvent = UtilAPI.runButtonSelect();
                if (lableEvent == 0) {
                    // A key with code 1 on the first command moves focus back up to the list.
                    if (CommandList.getSelectIdx(handle) == 0 && BaseInput.isSingleKeyPressed(1)) {
                        trealist_mainidx = (byte) 0;
                        BaseInput.clearState();
                    }
                    String temp = CommandList.run(handle, trealist_mainidx == 1 ? 3 : 2);
                    // Either key code forces focus to the command bar with a fixed command
                    // selected, so the return-code logic below resolves it like a button press.
                    if (temp.endsWith("2") || BaseInput.isSingleKeyPressed(262144)) {
                        backFlag = 1;
                        trealist_mainidx = (byte) 1;
                        CommandList.setSelectIdx(handle, 1);
                    } else if (temp.endsWith("2") || BaseInput.isSingleKeyPressed(131072)) {
                        backFlag = 1;
                        trealist_mainidx = (byte) 1;
                        CommandList.setSelectIdx(handle, 0);
                    } else if (temp.endsWith("1")) {
                        trealist_mainidx = (byte) 1;
                    }
                }
            } else if (treasure_labelidx != labelIdx) {
                treasure_labelidx = (byte) labelIdx;
                if (!Depot.getIsRefresh()) {
                    setFlushTrease(1);
                    flushTreasureList();
                }
                int curItemNum5 = 0;
            }
        }
        // Return codes: 1 means a list row was chosen, 2 means the first command (refresh), 0
        // means the second command (return), and -1 means nothing happened this frame.
        if (lableEvent == 2 || backFlag != 0) {
            if (trealist_mainidx == 0) {
                return 1;
            }
            if (trealist_mainidx == 1) {
                byte selectIdx = CommandList.getSelectIdx(handle);
                byte cmd_idx = selectIdx;
                if (selectIdx == 0) {
                    return 2;
                }
                if (cmd_idx == 1) {
                    return 0;
                }
            }
        }
        if (Depot.getIsRefresh()) {
            UtilAPI.showHourGlass();
        }
        return -1;
    }

    public static void flushTreasureList() {
        ItemList.delAllItem("treasureList");
        treasure_IDS = null;
        // Tab 0 lists every depot id and tab 5 uses item type 5. Tabs 1 to 4 use type tab-1, so
        // tab 1 shows type 0.
        if (treasure_labelidx == 5) {
            treasure_IDS = Depot.getSelTypeItems(5);
            if (treasure_IDS != null) {
                for (int i = 0; i < Depot.getSelTypeItems(5).length; i++) {
                    ItemList.addItem("treasureList", 60);
                }
            }
        } else if (treasure_labelidx == 0) {
            treasure_IDS = Depot.getIds();
            if (treasure_IDS != null) {
                for (int i2 = 0; i2 < treasure_IDS.length; i2++) {
                    ItemList.addItem("treasureList", 60);
                }
            }
        } else {
            treasure_IDS = Depot.getSelTypeItems(treasure_labelidx - 1);
            if (treasure_IDS != null) {
                for (int i3 = 0; i3 < Depot.getSelTypeItems(treasure_labelidx - 1).length; i3++) {
                    ItemList.addItem("treasureList", 60);
                }
            }
        }
        // afterOpen suppresses the reset to row 0 only once and is cleared here. The saved itemIdx
        // then sets the focus below.
        if (!afterOpen) {
            ItemList.setFocus("treasureList", 0);
        } else {
            afterOpen = false;
        }
        // The saved row is clamped to the last row of the current list. An empty list gives a
        // focus of -1.
        if (treasure_labelidx == 0) {
            if (itemIdx > treasure_IDS.length - 1) {
                ItemList.setFocus("treasureList", treasure_IDS.length - 1);
            } else {
                ItemList.setFocus("treasureList", itemIdx);
            }
        } else if (itemIdx > Depot.getSelTypeItems(treasure_labelidx - 1).length - 1) {
            ItemList.setFocus("treasureList", Depot.getSelTypeItems(treasure_labelidx - 1).length - 1);
        } else {
            ItemList.setFocus("treasureList", itemIdx);
        }
        if (getFlushTrease() != 0) {
            if (getFlushTrease() == 1) {
                trealist_mainidx = (byte) 0;
            } else {
                trealist_mainidx = (byte) 0;
            }
        }
    }

    public static void drawTreasureList() {
        if (Depot.getIsRefresh()) {
            setFlushTrease(0);
            flushTreasureList();
        }
        String handle = "treasureList";
        UtilAPI.drawButton(UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y, 9, UtilAPI.ComSecondUI_W, 2648, false);
        LablePanel.draw(handle);
        CommandList.draw(handle, trealist_mainidx == 1, false);
        int fixlen = 0;
        int iconYBias = 0;
        int clipx0 = 0;
        int clipy0 = 0;
        short[] listPos = {SecondContPos[0], SecondContPos[1], SecondContPos[2], (short) (((SecondContPos[3] - 5) - 10) - BH)};
        int ComSecondUI_X = listPos[0];
        int ComSecondUI_Y = listPos[1];
        int ComSecondUI_W = listPos[2];
        int ComSecondUI_CONTENT_H = listPos[3];
        if (ItemList.getItemNum(handle) <= 0) {
            UtilAPI.drawBox(5, ComSecondUI_X, ComSecondUI_Y, ComSecondUI_W, ComSecondUI_CONTENT_H);
            // When the list is empty, the text says a network request is in progress if one is
            // pending or a refresh is flagged; otherwise it says the list is empty.
            UtilAPI.drawStokeText(!isReq && !RefershFlag ? SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null) : SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null), ComSecondUI_X + 5, ComSecondUI_Y + 10, 8321219, 0, 0);
        } else {
            UIHandler.drawDownLine();
            ItemList.drawScroll(handle, ComSecondUI_X + ComSecondUI_W, ComSecondUI_Y, ComSecondUI_CONTENT_H);
            // Each row's height is the total list height divided by the row count, with 3 px left
            // as a gap. For example, 600 over 10 rows gives 60, drawn as 57.
            int sumHeight = ItemList.getPosInfo(handle)[5] / ItemList.getItemNum(handle);
            int valitemRealH = sumHeight - 3;
            int yy = ItemList.getPosInfo(handle)[4];
            int[] temp0 = BasePaint.getClip();
            // The clip is narrowed so partly scrolled rows are cut at the list edge. The earlier
            // clip is saved so it can be restored afterwards.
            BasePaint.setClip(ComSecondUI_X, ComSecondUI_Y - 3, ComSecondUI_W, ComSecondUI_CONTENT_H);
            for (int i = 0; i < ItemList.getItemNum(handle); i++) {
                int valY = ItemList.getItemPos(handle, i);
                // only rows inside the visible area are drawn
                if ((valY + valitemRealH) - yy > 0 && valY - yy <= ComSecondUI_CONTENT_H) {
                    int focusIndex = (ItemList.getSelectIdx(handle) == i && trealist_mainidx == 0) ? 1 : 0;
                    UtilAPI.drawBox(5, ComSecondUI_X, (ComSecondUI_Y + valY) - yy, ComSecondUI_W - 5, valitemRealH);
                    // treasure_IDS rows must stay in the same order as the ItemList rows, because
                    // row i draws id i and amount i.
                    short iconHand = UtilAPI.getAsynchronousIcon(Item.getIcon(treasure_IDS[i]), 0);
                    int IconW = BaseRes.getResWidth(iconHand, 0);
                    int IconH = BaseRes.getResHeight(iconHand, 0);
                    // While an icon is still loading (handle -1), a 48x48 box keeps the text
                    // aligned.
                    if (iconHand == -1) {
                        IconW = 48;
                        IconH = 48;
                    }
                    BaseRes.drawPng(iconHand, ComSecondUI_X + 5, (ComSecondUI_Y + valY) - yy + ((valitemRealH - IconH) / 2), 0);
                    UtilAPI.drawString(Item.getName(treasure_IDS[i]), ComSecondUI_X + 10 + IconW, (ComSecondUI_Y + valY) - yy + ((valitemRealH - IconH) / 2), 0, 15204202);
                    if (treasure_labelidx == 0) {
                        UtilAPI.drawString(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1808, "di_\u6807\u9898\u4e2a\u6570", null)).append(Depot.getAmounts()[i]).toString(), ComSecondUI_X + 10 + IconW, (((ComSecondUI_Y + valY) - yy) - FontH) + IconH, 0, 15204202);
                    } else if (treasure_labelidx == 5) {
                        UtilAPI.drawString(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1808, "di_\u6807\u9898\u4e2a\u6570", null)).append(Depot.getSelTypeItemAmounts(5)[i]).toString(), ComSecondUI_X + 10 + IconW, (((ComSecondUI_Y + valY) - yy) - FontH) + IconH, 0, 15204202);
                    } else {
                        UtilAPI.drawString(new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1808, "di_\u6807\u9898\u4e2a\u6570", null)).append(Depot.getSelTypeItemAmounts(treasure_labelidx - 1)[i]).toString(), ComSecondUI_X + 10 + IconW, (((ComSecondUI_Y + valY) - yy) - FontH) + IconH, 0, 15204202);
                    }
                    if (focusIndex != 0) {
                        UtilAPI.drawBox(3, ComSecondUI_X - 2, ((ComSecondUI_Y + valY) - 3) - yy, (ComSecondUI_W - 5) + 4, valitemRealH + 6);
                    }
                }
            }
            // Restoring the saved clip keeps later drawing unaffected.
            BasePaint.setClip(temp0[0], temp0[1], temp0[2], temp0[3]);
        }
    }

    /**
     * state 0 gives look/use/return, state 1 gives look/open/return, and state 2 gives
     * look/return. Pressed and normal images share the same ids.
     */
    public static void initTreasurePop(int state) {
        statePopType = (byte) state;
        String handle = "treasurepop";
        String[] cmdNames = null;
        short[] cmdIds = null;
        short[] cmdDownId = null;
        if (statePopType == 0) {
            short[] sArr = {2933, 2943, 2938};
            cmdNames = new String[]{"treasurelook", "treasureuse", "treasurereturn"};
            cmdIds = sArr;
            cmdDownId = sArr;
        } else if (statePopType == 1) {
            short[] sArr2 = {2933, 2957, 2938};
            cmdNames = new String[]{"treasurelook", "treasureopen", "treasurereturn"};
            cmdIds = sArr2;
            cmdDownId = sArr2;
        } else if (statePopType == 2) {
            short[] sArr3 = {2933, 2938};
            cmdNames = new String[]{"treasurelook", "treasurereturn"};
            cmdIds = sArr3;
            cmdDownId = sArr3;
        }
        // The menu height is one button plus 10 px per command. For example, 3 commands with 30 px
        // buttons give 120, centred on screen.
        int H = cmdNames.length * (UtilAPI.getButtonHeight(7) + 10);
        int W = 50 + (2 * GAP_X);
        CommandList.destroy(handle, true);
        // Commands with these names are destroyed before being recreated, so reopening the menu
        // does not leave stale entries.
        for (String destroy : cmdNames) {
            Command.destroy(destroy);
        }
        for (int num2 = 0; num2 < cmdNames.length; num2++) {
            Command.newCmd(cmdNames[num2], 7, cmdIds[num2], cmdDownId[num2], "", W);
        }
        // Commands are added only when the list was newly created (return 0).
        if (CommandList.newCmdList(handle, (SCREEN_W - W) / 2, (SCREEN_H - H) / 2, W, H) == 0) {
            for (int j = 0; j < cmdNames.length; j++) {
                CommandList.addCmd(handle, cmdNames[j]);
            }
        }
    }

    public static int runTreasurePop() {
        String handle = "treasurepop";
        String cmd = CommandList.run(handle, 3);
        // A trailing "2" marks a triggered command. Dropping that last character leaves the
        // command name.
        if (cmd.endsWith("2")) {
            String cmd1 = cmd.substring(0, cmd.length() - 1);
            if (cmd1.startsWith("treasureuse")) {
                setUseItemStatus(0);
                // One unit of the highlighted depot item is requested. The row index indexes
                // treasure_IDS directly.
                reqUseItem(treasure_IDS[ItemList.getSelectIdx("treasureList")], (short) 1);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1812, "di_\u6807\u9898\u4f7f\u7528\u9053\u5177", null));
                treaStatus = (byte) 0;
                BaseInput.clearState();
            } else if (cmd1.startsWith("treasureopen")) {
                setUseItemStatus(0);
                reqUseItem(treasure_IDS[ItemList.getSelectIdx("treasureList")], (short) 1);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1811, "di_\u6807\u9898\u6253\u5f00\u793c\u5305", null));
                treaStatus = (byte) 0;
                BaseInput.clearState();
            } else if (cmd1.startsWith("treasurereturn")) {
                // When opened from the first screen, return hands control back with 0 instead of
                // staying in the treasure view.
                if (isFirstUI) {
                    return 0;
                }
                treaStatus = (byte) 0;
                BaseInput.clearState();
            } else if (cmd1.startsWith("treasurelook")) {
                treaStatus = (byte) 2;
                String str = "";
                // From the first screen, the description comes from the "treasure" list and all
                // depot ids. Otherwise it comes from the current tab's ids.
                if (isFirstUI) {
                    str = Item.getDec(Depot.getIds()[ItemList.getSelectIdx("treasure")]);
                } else {
                    str = Item.getDec(treasure_IDS[ItemList.getSelectIdx("treasureList")]);
                }
                initlook(str, true);
                BaseInput.clearState();
            }
            return -1;
        }
        return -1;
    }

    public static void drawTreasurePop() {
        UtilAPI.drawBox(4, CommandList.getPosInfo("treasurepop")[0] - 10, CommandList.getPosInfo("treasurepop")[1] - 10, CommandList.getPosInfo("treasurepop")[2] + 20, CommandList.getPosInfo("treasurepop")[3] + 20);
        CommandList.draw("treasurepop", true, false);
    }

    static void SetEquiment(byte index, int menuIdx) {
        LastEquimentIDX = index;
        LastmainMenuIdx = menuIdx;
    }

    static void initTabEquiement() {
        int num;
        FromRoleEqui = true;
        BOX_W = contentTabPos[2];
        int iNexpH = BaseRes.getResHeight(2005, 0);
        // The summary box holds two rows of the 2005 resource plus 12 px of padding.
        BOX_H = (iNexpH * 2) + 12;
        // The equipment list gets whatever content height is left after the title line, the button
        // row and the summary box.
        BOX1_H = ((contentTabPos[3] - FontH) - UtilAPI.getButtonHeight(8)) - BOX_H;
        int Item_W = contentTabPos[0] + contentTabPos[2];
        int Item_X = contentTabPos[0];
        int CMD_ImG_W = 40 + (2 * GAP_X);
        int CMD_W = 60 + (2 * GAP_X);
        int P_BOX_Y = contentTabPos[1] + FontH;
        Equiement_chargeBtn = new short[]{(short) ((Item_W - CMD_ImG_W) - 5), (short) (P_BOX_Y + ((BOX_H - UtilAPI.getButtonHeight(8)) / 2)), (short) CMD_ImG_W, (short) UtilAPI.getButtonHeight(8)};
        int Equiment_BOX_Y = P_BOX_Y + (BOX_H + 1);
        moreEquiementBtn = new short[]{(short) (Item_W - CMD_W), (short) Equiment_BOX_Y, (short) CMD_W, (short) UtilAPI.getButtonHeight(8)};
        treasure_Expan = new short[]{(short) ((Item_W - CMD_ImG_W) - 5), (short) (boxBakPos[1] + 10), (short) CMD_ImG_W, (short) UtilAPI.getButtonHeight(8)};
        Strong_btn = new short[]{(short) (Item_X - 3), (short) (mainTabPos[1] + mainTabPos[3] + 3), (short) CMD_ImG_W, (short) UtilAPI.getButtonHeight(8)};
        ItemList.destroy(Equiment_List);
        short[] listPos = {contentTabPos[0], (short) (Equiment_BOX_Y + UtilAPI.getButtonHeight(8) + 1), (short) (contentTabPos[2] - 15), (short) BOX1_H};
        // Rows are at least 60 px high. For example, FontH 16 gives 48, so 60 is used; FontH 20
        // gives 60, which is not below 60, so 64 is used.
        if (3 * FontH < 60) {
            num = 60;
        } else {
            num = (3 * FontH) + 4;
        }
        ItemList.newItemList(Equiment_List, listPos);
        int nloadlen = Equip.getLoadedEquip().length;
        // Equipped items and depot equipment share one list, and each gets one row.
        int ntotallen = Equip.getDepotEquipNum() + nloadlen;
        for (int i = 0; i < ntotallen; i++) {
            ItemList.addItem(Equiment_List, num);
        }
        equiement_mainidx = 2;
        // The remembered row is clamped to the last row. With no equipment this gives a focus of
        // -1.
        if (EquListIdx > ntotallen - 1) {
            ItemList.setFocus(Equiment_List, ntotallen - 1);
        } else {
            ItemList.setFocus(Equiment_List, EquListIdx);
        }
    }
}
