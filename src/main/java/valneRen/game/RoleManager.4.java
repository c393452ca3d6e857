package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Fief;
import valneRen.data.Mine;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class RoleManager {
    static int BOX_W;
    static int BOX1_H;
    /**
     * Reads SCREEN_W from this class during static initialization; as a static field it is still
     * at its default when this line runs unless it is a compile-time constant, so the gap depends
     * on field declaration order.
     */
    static int GAP_X = RoleManager.SCREEN_W * 5 / 240;
    /**
     * Button width is 40 pixels plus one gap on each side; with GAP_X of 5 this gives 50.
     */
    static int BW = 40 + GAP_X * 2;
    static int mNum = 0;/**资源数**/

    static int ItemList_MainIDx = 0;
    static int ItemListIDx = 0;/**资源栏信息**/
    static int comListPanel;/**资源容器高**/
    static long Fief_IDs[];   /**封地id**/
    static long Mine_IDs[];/**资源矿id**/
    /**
     * 封地*
     */
    static byte prostatus;
    static int check_foodormoney;
    static int sel_pro;
    static boolean proFlag;

    static int ItemList_Idx;
    static int[] button_ItemlistReturn1;
    /**
     * 资源显示*
     */
    static int sel;
    static int Minelength;
    static int MineProductNum;
    static boolean ResourReq;
    /**
     * 资源点详细信息*
     */
    static int CityList_Idx;
    static boolean isReq;

    public static int runFiefState() {
        String listName = "status";
        int listX = 0;
        int listY = 0;

        int itemH = 0;

        int len = 0;
        int fiefId = 0;

        listY = UtilAPI.ComSecondUI_CONTENT_Y + 10 + BasePaint.getFontHeight();
        listX = UtilAPI.ComSecondUI_X + BOX_W - BW;
        {
            if (check_foodormoney == 1) {
                // Both branches read the coin bonus count, so the row count for food and coin
                // comes from the same source here, while drawFiefState reads the food count for
                // food; the two lists only line up when those counts match.
                len = Fief.getFiefStateCoinPlusNum();
            } else if (check_foodormoney == 2) {
                len = Fief.getFiefStateCoinPlusNum();
            }
            // One slot more than the bonus count: the extra last row is the return entry, so the
            // list shows len bonus rows plus one.
            long times[] = new long[len + 1];
            fiefId = Fief.getIdx(Fief_IDs[sel_pro]);

            // Slot 0 is seeded from the build queue and is then overwritten by the loop below
            // whenever there is at least one bonus entry.
            times[0] = Fief.getBuildQueuePlusTime(fiefId, 0);

            if (check_foodormoney == 2) {
                for (int i = 0; i < Fief.getFiefStateCoinPlusNum(); i++) {
                    times[i] = Fief.getFoodPlusTime(fiefId, i);
                }
            } else if (check_foodormoney == 1) {
                for (int i = 0; i < Fief.getFiefStateCoinPlusNum(); i++) {
                    times[i] = Fief.getCoinPlusTime(fiefId, i);
                }
            }
            // Loops to len inclusive so the return row also gets a button and an item height; a
            // positive time means a running bonus and gets the taller two-line row for the
            // remaining-time text.
            for (int i = 0; i <= len; i++) {
                if (times[i] > 0) {
                    Command.resetShowRes("open" + i, 2579,
                            2579);
                    itemH = BasePaint.getFontHeight() * 2 - 6;
                } else {
                    Command.resetShowRes("open" + i, 2566,
                            2566);
                    itemH = UIHandler.BH;
                }
                ItemList.setItem(listName, i, itemH);
            }

        }

        {
            String command = CommandList.run("status", 3);
            byte selectIdx = CommandList.getSelectIdx("status");
            /** ***点击***  */
            if (command.endsWith("2")) {

                // The last row (index len) is the return entry: it leaves the screen and destroys
                // the command list before any bonus item is opened.
                if (selectIdx == len) {
                    BaseInput.clearState();
                    CommandList.destroy("status", true);
                    return 0;
                }

                // Switches to state 103 and points the fief manager at the selected fief before
                // opening the item dialog, so the item is applied to this fief.
                prostatus = 103;
                FiefManager.initMainMenu();
                FiefManager.setCurFiefId(Fief_IDs[sel_pro]);
                // Only the first three bonus rows open an item dialog; a selection of 3 or more
                // short of len does nothing but clear input.
                if (check_foodormoney == 1) {
                    if (selectIdx == 0) {
                        FiefManager
                                .initProp(Fief.getCoinPlusItemActType((byte) 0),
                                        4610);

                    } else if (selectIdx == 1) {

                        FiefManager
                                .initProp(Fief.getCoinPlusItemActType((byte) 1),
                                        4610);
                    } else if (selectIdx == 2) {
                        FiefManager
                                .initProp(Fief.getCoinPlusItemActType((byte) 2),
                                        4610);


                    }
                } else if (check_foodormoney == 2) {
                    if (selectIdx == 0) {
                        FiefManager
                                .initProp(Fief.getFoodPlusItemActType((byte) 0),
                                        4612);

                    } else if (selectIdx == 1) {

                        FiefManager
                                .initProp(Fief.getFoodPlusItemActType((byte) 1),
                                        4612);
                    } else if (selectIdx == 2) {
                        FiefManager
                                .initProp(Fief.getFoodPlusItemActType((byte) 2),
                                        4612);


                    }
                }
                BaseInput.clearState();
            }
            /** ***聚焦***  */

            if (selectIdx <= len) {
                ItemList.setFocus(listName, selectIdx);
            }

            /** **排列*****  */

            ItemList.runItemList(listName, 2);

            /** **按钮排列******  */

            for (int i = 0; i <= len; i++) {
                CommandList.setGroupCmdPos(listName, "open" + i, listX, listY
                        + ItemList.getItemPos(listName, i));
            }

        }


        /** **返回******  */
        if (BaseInput.isSingleKeyPressed(262144)) {
            BaseInput.clearState();
            CommandList.destroy("status", true);
            return 0;
        }
        return -1;
    }

    /**
     * Draws the bonus rows for the selected fief; the clip rectangle is saved first and restored
     * at the end so drawing outside the list area is not cut for later UI.
     */
    public static void drawFiefState() {
        UIHandler.drawComSecondUI((short) 8286);

        int listY = 0;
        int listX = 0;
        int itemY = 0;
        int listH = 0;
        int curY = 0;
        int fiefId = 0;
        int len = 0;

        listX = UtilAPI.ComSecondUI_X + 10;
        listY = UtilAPI.ComSecondUI_CONTENT_Y + 10;
        if (check_foodormoney == 1) {
            len = Fief.getFiefStateCoinPlusNum();
        } else if (check_foodormoney == 2) {
            len = Fief.getFiefStateFoodPlusNum();
        }
        // Sized by the bonus count only, without the return row, so the draw loop must stop one
        // short of the item count.
        long times[] = new long[len];
        String text[] = new String[len];
        fiefId = Fief.getIdx(Fief_IDs[sel_pro]);
        if (check_foodormoney == 1) {
            for (int i = 0; i < Fief.getFiefStateCoinPlusNum(); i++) {
                times[i] = Fief.getCoinPlusTime(fiefId, i);
                text[i] = SentenceExtraction.getSentenceByTitle(723,
                        "di_提示铜钱增产", null)
                        + Fief.getCoinPlus(fiefId, i) + "%";
            }
        } else if (check_foodormoney == 2) {
            for (int i = 0; i < Fief.getFiefStateFoodPlusNum(); i++) {
                times[i] = Fief.getFoodPlusTime(fiefId, i);
                text[i] = SentenceExtraction.getSentenceByTitle(722,
                        "di_提示粮食增产", null)
                        + Fief.getFoodPlus(fiefId, i) + "%";
            }
        }

        /** 城市背景 */
        UtilAPI.drawBox(5, UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, BOX_W, BOX1_H);
        String curStr = SentenceExtraction.getSentenceByTitle(724, "di_提示当前封地", null) + "：";
        UtilAPI.drawString(curStr,
                listX, listY, 0, 3381657);
        UtilAPI.drawString(Fief.getName(fiefId),
                listX + BasePaint.getStringWidth(curStr), listY,
                0, 8321219);

        listY = ItemList.getPosInfo("status")[1];
        listH = ItemList.getPosInfo("status")[3];

        curY = ItemList.getPosInfo("status")[4];
        int clipInfo[] = BasePaint.getClip();
        /** 加裁剪信息 */
        BasePaint.setClip(listX, listY, BOX_W, listH + 50);
        /** 绘制属性界面物件* */
        for (int i = 0; i < ItemList.getItemNum("status") - 1; i++) {
            itemY = ItemList.getItemPos("status", i);
            UtilAPI.drawString(text[i],
                    listX, listY + itemY - curY, 0,
                    3381657);

            // Draws the whole command list once per row, so the buttons are painted len times per
            // frame.
            CommandList.draw("status", true, false);
            if (times[i] > 0) {
                UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1805,
                        "di_标题剩余时间", null)
                        + "："
                        + UtilAPI.secondToClockType(times[i]),
                        listX, listY + itemY - curY + BasePaint.getFontHeight(),
                        0, 8321219);
                // A running bonus takes an extra line for its remaining time, so both offsets move
                // down one font height for every following row.
                listY += BasePaint.getFontHeight();
                curY += BasePaint.getFontHeight();
                proFlag = true;
            } else {
                proFlag = false;

            }
        }

        /** 裁剪 */

        BasePaint.setClip(clipInfo[0], clipInfo[1], clipInfo[2],
                clipInfo[3]);
    }


    /**
     * Draws one coin-producing fief row: icon, then name and coins per hour to the right of it.
     * Highlighted only while the main list has focus and this index is selected.
     */
    public static void drawpromoney(int index, int x, int y, int w, int h) {
        boolean selected = false;


        /** 选择状态 */
        selected = ItemList_MainIDx == 0 && sel_pro == index;

        int icon = 0;
        int iconW = 0;
        int iconH = 0;
        int curX = 5;
        // index must be a valid position in Fief_IDs; the id is mapped to the fief data slot
        // before any getter is used.
        int fiefId = Fief.getIdx(Fief_IDs[index]);
        /** 封地图标 **/
        {
            icon = UtilAPI.getAsynchronousIcon(
                    Fief.getBuildIcon(0,
                            Fief.getLevel(fiefId)), 0);

            iconH = BaseRes.getResHeight(icon, 0);
            iconW = BaseRes.getResWidth(icon, 0);
            BaseRes.drawPng(icon,
                    x, y + (h - iconH) / 2, 0);

            // Text starts 5 pixels plus the icon width from the row's left edge.
            curX += iconW;
        }
        /** 封地名字 **/
        UtilAPI.drawString(Fief.getName(fiefId),
                x + curX, y + (h - iconH) / 2, 0,
                selected ? (8321219) : UIHandler.SysFontColor[2]);
        /** 封地铜钱数+提升间隔**/
        UtilAPI.drawString(
                Fief.getCoinAdd(fiefId)
                        + "/"
                        + SentenceExtraction.getSentenceByTitle(1785,
                        "di_标题时", null),
                x + curX, y + (h - iconH) / 2
                        + BasePaint.getFontHeight(),
                0,
                selected ? UIHandler.SysFontColor[0] : 8421504);

    }

    /**
     * Same layout as drawpromoney, using the food building icon and food per hour.
     */
    public static void drawprofood(int index, int x, int y, int w, int h) {
        boolean selected = false;

        /** 选择状态 */
        selected = ItemList_MainIDx == 0 && sel_pro == index;

        int icon = 0;
        int iconW = 0;
        int iconH = 0;
        int curX = 5;
        int fiefId = Fief.getIdx(Fief_IDs[index]);
        /** 封地图标 **/
        {
            icon = UtilAPI.getAsynchronousIcon(
                    Fief.getBuildIcon(2,
                            Fief.getLevel(fiefId)), 0);
            iconH = BaseRes.getResHeight(icon, 0);
            iconW = BaseRes.getResWidth(icon, 0);
            BaseRes.drawPng(icon,
                    x, y + (h - iconH) / 2, 0);
            curX += iconW;
        }
        /** 封地名字 **/
        UtilAPI.drawString(Fief.getName(fiefId),
                x + curX, y + (h - iconH) / 2, 0,
                selected ? (8321219) : 8421504);
        /** 封地粮食数+提升间隔**/
        UtilAPI.drawString(
                Fief.getFoodAdd(fiefId)
                        + "/"
                        + SentenceExtraction.getSentenceByTitle(1785,
                        "di_标题时", null),
                x + curX, y + (h - iconH) / 2
                        + BasePaint.getFontHeight(),
                0,
                selected ? UIHandler.SysFontColor[0] : 8421504);
    }

    /** *****资源********* */
    public static void initInfoResource() {
        // State 2 is the resource list screen; runResource and drawResource dispatch on this
        // value.
        prostatus = 2;   //置入放弃资源界面
        Expedition.initSource();
    }

    public static int runResource() {
        if (prostatus == 2) {
            return Expedition.runSource();
        } else if (prostatus == 3) {
            // State 3 is the give-up confirmation: result 0 confirms, 1 cancels back to the list,
            // anything else keeps the dialog open.
            int ret = UtilAPI.runComTip();
            if (ret == 0) {
                // Reads the id from Mine.getIds() at index sel, so sel must still point at the
                // mine that was chosen before the dialog opened.
                Expedition.reqGiveUpResource(Mine.getIds()[sel]);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(651, "di_提示放弃资源", null));
                // Decremented locally right after the request so the count drops without waiting
                // for a refreshed mine list.
                mNum--;
                return 0;
            } else if (ret == 1) {
                prostatus = 2;
            }
        } else if (prostatus == 5) {
            return Expedition.runSource();
        }

        return -1;
    }

    public static void drawResource() {
        if (prostatus == 2) {
            Expedition.drawSource();
        } else if (prostatus == 3) {
            UtilAPI.drawComTip();
        } else if (prostatus == 5) {
            Expedition.drawSource();
        }

    }


    /** *****资源列表********* */
    public static void initInfoResoPanel() {    /* 列表初始化 */

        mNum = Role.getMineNum();
        Mine_IDs = Mine.getIds();
        int buttonW = UtilAPI.getButtonWidth(40);
        int buttonH = UtilAPI.getButtonHeight(40);
        /** 列表的返回键的裁剪信息 */
        button_ItemlistReturn1 = new int[]{UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - buttonW,
                UIHandler.NewBtnY, buttonW, buttonH};
        // A null id array means the mine list has not arrived yet; the length is then 0 and no
        // items are added.
        if (Mine_IDs == null) {
            Minelength = 0;
        } else {
            Minelength = Mine_IDs.length;
        }
        fulishMine();
        // Focus starts on the return button (1) rather than the list (0).
        ItemList_Idx = 1;
        ItemListIDx = 0;
    }

    static void fulishMine() {
        int iconH = 0;

        UtilAPI.getButtonHeight(8);

        iconH = BaseRes.getResHeight(2474, 0);
        ItemList.destroy("resourcelist");
        // Each row is three text lines high, but never less than 60 pixels so the icon fits.
        comListPanel = BasePaint.getFontHeight() * 3;

        if (comListPanel < 60) {
            comListPanel = 60;
        }
        // The list sits below the counter icon row, 10 pixels under it, and is 30 pixels narrower
        // than the panel to leave room for the scroll bar.
        if (0 == ItemList.newItemList("resourcelist", new short[]{
                (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4]
                + iconH + 10),
                (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - iconH - 15)})) {
        }

        if (Mine_IDs != null) {
            for (int i = 0; i < Minelength; ++i) {
                ItemList.addItem("resourcelist", comListPanel);
            }
            ItemList.setFocus("resourcelist", 0);
        }

    }
    


    public static int runInfoResoPanel() {
        // A finished return from the common panel ends this screen before any input is handled.
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        int action = 0;
        int isInfoCntl = 0;
        

        action = UtilAPI.runButtonSelect();
        /**
         * ********返回按键********
         */
        if (action == 0) {

            if (BaseInput.isPointerAction(1, button_ItemlistReturn1[0],
                    button_ItemlistReturn1[1], button_ItemlistReturn1[2], button_ItemlistReturn1[3])) {
                ItemList_Idx = 1;
                UtilAPI.initButtonSelect(button_ItemlistReturn1[0], button_ItemlistReturn1[1], button_ItemlistReturn1[2],
                        button_ItemlistReturn1[3]);
                return -1;
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                ItemList_Idx = 1;
                UtilAPI.initButtonSelect();
                return -1;
            }
            // ItemList_Idx 1 means the return button has focus and 0 means the list; up (1) or
            // down (2) move focus from the button to the list, and 65536 confirms.
            if (ItemList_Idx != 0) {
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (ItemList_Idx == 1) {
                        ItemList_Idx = 0;
                    }
                } else if (BaseInput.isSingleKeyPressed(65536)) {
                    isInfoCntl = 1;
                } else if (BaseInput.isSingleKeyPressed(2)) {
                    if (ItemList_Idx == 1) {
                        ItemList_Idx = 0;
                    }
                }

                // Key events are consumed here so the list run below does not act on the same
                // press again.
                BaseInput.clearKeyEvent();
            }
            /**
             * **重组列表********
             */

            /** **填充******** */

            ItemListIDx = ItemList.runItemList("resourcelist", 3);
            if (ItemList.getItemNum("resourcelist") != 0) {
                // runItemList encodes its result: 10000 plus an index means a row was confirmed, a
                // value equal to the item count means moving past the last row, and -100 minus an
                // index means a row was touched; e.g. -103 gives row 3.
                if (ItemListIDx >= 10000) {
                    ItemListIDx -= 10000;
                    ItemList_Idx = 0;
                    isInfoCntl = 1;
                } else if (ItemListIDx == ItemList.getItemNum("resourcelist")) {
                    ItemListIDx = ItemList.getItemNum("resourcelist") - 1;
                    // Always true after the line above, so moving past the last row always hands
                    // focus to the return button.
                    if (ItemListIDx == ItemList.getItemNum("resourcelist") - 1) {
                        ItemList_Idx = 1;
                    }
                } else if (ItemListIDx == -1) {
                    ItemListIDx = 1;
                } else if (ItemListIDx <= -100) {
                    ItemListIDx = -ItemListIDx - 100;
                    ItemList_Idx = 0;
                }
            }
        }
        if (ResourReq) {
            UtilAPI.showHourGlass();
        }
        // Read every frame so sel follows the list even when nothing was confirmed.
        sel = ItemList.getSelectIdx("resourcelist");

        // Action 2 from the button selector acts like a confirm key press.
        if (isInfoCntl != 0 || action == 2) {
            if (ItemList_Idx == 1) {/** ******返回上一级菜单********* */
                BaseInput.clearState();
                initTabInfo();
                return 0;
            } else if (ItemList_Idx == 0) {/** ******进入矿详情********* */
                // Opens the detail view for the selected mine, with the mine id and its list
                // index.
                Expedition.initSourceDetail(Mine.getIds()[sel], sel);
                Expedition.SourceStatus = 1;
            }
        }
        return -1;
    }

    public static void drawInfoResoPanel() {
        int drawW = 0;
        UIHandler.drawNewSecondUI((short) 8327);
        // A null id array is treated as a pending request: an hourglass and a "requesting" text
        // replace the list.
        if (((Mine_IDs == null) ? true : false)) {
            isReq = true;
        } else {
            isReq = false;
        }
        ResourReq = isReq;
        int numSize = 5;
        int singleW = UtilAPI.getNumW(numSize);
        // Leaves room for six digit-width slots so the count reads as bracket, owned, slash,
        // maximum, closing sign.
        int curX = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 5 - singleW * 6;
        int iconH = BaseRes.getResHeight(2474, 0);
        int iconY = UIHandler.NewSUIMainBakPos[4] + 5 + (iconH - UtilAPI.getNumH(numSize)) / 2;
        BaseRes.drawPng(2474, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5,
                0);

        UtilAPI.drawSign(14, numSize, curX, iconY);
        UtilAPI.drawNum(numSize, Role.getMineNum(), -1, curX + singleW, iconY, true);
        UtilAPI.drawSign(11, numSize, curX + singleW * 2, iconY);
        UtilAPI.drawNum(numSize, Role.getMineMax(), -1, curX + singleW * 3, iconY, true);
        UtilAPI.drawSign(15, numSize, curX + singleW * 4, iconY);


        /** 返回按钮 */
        UtilAPI.drawButton(button_ItemlistReturn1[0], button_ItemlistReturn1[1],
                40, button_ItemlistReturn1[2], 2547, ItemList_Idx == 1);

        int drawX = UIHandler.NewSUIMainBakPos[0] + 5;
        // Every row box uses the fixed row height set in fulishMine, not the item's own stored
        // height.
        int drawY = comListPanel;
        int[] listInfo;
        if ((ItemList.getItemNum("resourcelist") <= 0) || (isReq == true)) {

            UtilAPI.drawBox(5,
                    UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5 + iconH + 5,
                    UIHandler.NewSUIMainBakPos[2] - 10,
                    UIHandler.NewSUIMainBakPos[5] - 10 - iconH - 5);

            UtilAPI.drawStokeText(
                    isReq == true ? SentenceExtraction.getSentenceByTitle(219, "di_请求中", null)
                            : SentenceExtraction.getSentenceByTitle(1856, "di_提示未占领资源点", null),
                    drawX, UIHandler.NewSUIMainBakPos[4] + 15 + iconH,
                    0xcccccc, 0, 0x00000000);

        } else {
            listInfo = ItemList.getPosInfo("resourcelist");
            int listX = listInfo[0];
            int listY = listInfo[1];
            int listW = listInfo[2];
            int listH = listInfo[3];
            int curY = 0;
            int scrollLen = 0;

            // When drawScroll reports a scroll bar, rows keep their width; otherwise they widen by
            // 20 into the space kept for the bar.
            scrollLen = ItemList.drawScroll("resourcelist", listX + listW, listY + 5, listH - 10) == true ? 0 : 20;
            drawW = listW + scrollLen;
            int curIdx = 0;
            int curLen = 0;
            int clipInfo[] = BasePaint.getClip();
            /** 加裁剪信息 */
            BasePaint.setClip(listX, listY, drawW,
                    listH);

            /** 绘制属性界面物件* */
            for (int i = 0; i < ItemList.getItemNum("resourcelist"); i++) {
                curIdx = i;
                curLen = ItemList.getItemNum("resourcelist");
                curY = ItemList.getItemPos("resourcelist", i) - listInfo[4];
                // Only rows that overlap the visible area are drawn; rows scrolled fully above or
                // below the clip are skipped.
                if (curY < listInfo[3]
                        && curY + listInfo[5] / curLen - 3 > 0) {
                    UtilAPI.drawBox(5, listX, listY + curY, drawW, drawY);
                    // The highlight frame is drawn only while the list, not the return button, has
                    // focus.
                    if (ItemListIDx == curIdx && ItemList_Idx == 0) {
                        UtilAPI.drawBox(3, listX - 2, listY + curY - 3,
                                drawW + 4, drawY + 6);
                    }
                    drawResourceDetial(i, listX + 5, listY + curY,
                            drawW - 10, drawY);
                }
            }

            BasePaint.setClip(clipInfo[0], clipInfo[1],
                    clipInfo[2], clipInfo[3]);

        }
    }

    /** *绘制资源详情*** */
    public static void drawResourceDetial(int index, int x, int y, int w, int h) {
        int icon = 0;
        int iconW = 0;
        int iconH = 0;
        boolean selected = false;

        /** 选择状态 */
        selected = CityList_Idx == 0 && sel == index;

        // Maps the mine id to its data slot; index must be valid in Mine_IDs.
        int mineId = Mine.getIdx(Mine_IDs[index]);
        MineProductNum = Mine.getReserves(mineId);
        icon = UtilAPI.getAsynchronousIcon(Mine.getMineResId(Mine.getType(mineId)), 0);
        /** icon */
        iconH = BaseRes.getResHeight(icon, 0);
        iconW = BaseRes.getResWidth(icon, 0);
        BaseRes.drawPng(icon, x, y + (h - iconH) / 2, 0);
        // The text is shifted 5 pixels on top of the icon width and the gap.
        x += 5;
        String title1 = SentenceExtraction.getSentenceByTitle(613, "di_产量", null);
        String title2 = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);

        String title3 = SentenceExtraction.getSentenceByTitle(1785, "di_标题时", null);
        String title4 = SentenceExtraction.getSentenceByTitle(1787, "di_标题储量", null) + "：";
        /** 文字 */
        UtilAPI.drawString(Mine.getLevel(mineId) + title2 + "" + Mine.getName(mineId),
                x + iconW + GAP_X, y,
                0, selected ? 8321219
                        : UIHandler.SysFontColor[2]);
        UtilAPI.drawString(title1, x + iconW + GAP_X,
                y + BasePaint.getFontHeight(),
                0, selected ? 3381657
                        : UIHandler.SysFontColor[2]);
        UtilAPI.drawString(Mine.getProductivity(mineId) + "/" + title3,
                x + iconW + GAP_X + BasePaint.getStringWidth(title1),
                y + BasePaint.getFontHeight(),
                0, selected ? UIHandler.SysFontColor[0]
                        : UIHandler.SysFontColor[2]);

        UtilAPI.drawString(title4, x + iconW + GAP_X,
                y + BasePaint.getFontHeight() * 2,
                0, selected ? 3381657
                        : UIHandler.SysFontColor[2]);
        UtilAPI.drawString("" + Mine.getReserves(mineId),
                x + iconW + GAP_X + BasePaint.getStringWidth(title4),
                y + BasePaint.getFontHeight() * 2,
                0, selected ? UIHandler.SysFontColor[0]
                        : UIHandler.SysFontColor[2]);

    }

}
