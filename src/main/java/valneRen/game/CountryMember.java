/*
 * Runs two country screens over shared static state. The first is a member ranking with four tabs
 * whose pages are requested from the server. The second splits the country's assignable coin or
 * food among chosen members. Each screen has an init step, a run step called every frame that
 * returns -1 while the screen stays open, and a draw step called every frame. Role lists arrive
 * through reqRolesListResult and flushRoleList, and a bitmask of pending tabs blocks repeat
 * requests. The allocation screen needs initDistributionData to set the per-member upper limits
 * before initDistribution, and hands its result out through GetDonateRoleNames, GetDonateRoleValue
 * and GetDonateType.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Country;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.comUI.RollField;

public class CountryMember {
     /**
      * Width of the allocation panel; initDistribution overwrites it with the main panel width
      * minus 10, and drawDistribution centres the total text with it.
      */
     static int BOX_W = UtilAPI.ComSecondUI_W - 10;

     /**
      * Set by initDistribution to the button height plus 40; BOX1_H is the panel height left below
      * it minus 15, and the donate list is made 35 shorter than BOX1_H.
      */
     static int BOX_H = 0;

     static int BOX1_H = 0;

    /**
     * Member-list area as {x, y, width, height}, placed below the tab row; flushRoleList reuses
     * its y and height when it rebuilds the "memberrank" list.
     */
    public static short[] SecondContPos;

     /**
      * Tab whose data is shown. initMemberRank sets it to -1 so the first run always sees a tab
      * change and requests that tab's list.
      */
     static byte memberRank_labelidx;

     /**
      * Focus of the ranking screen: 0 while the role list has focus, 1 while the command row has
      * it; it picks the input mode passed to ItemList.runItemList and CommandList.run.
      */
     static byte memberRank_mainidx;

     // one bit per tab: set while that tab's list request is pending
     static byte memberRank_isReq = 0;

     /**
      * Tells flushRoleList which item list to rebuild: 0 rebuilds "member" from tab 0's names, 1
      * rebuilds "memberrank" and clears the tab's pending bit.
      */
     static byte rolelist_return;

     static int FontH = BasePaint.getFontHeight();

     /**
      * Per tab {total pages, current page} as last read from the server; page buttons and typed
      * page numbers are checked against it.
      */
     static short[][] pages_Role;

     /**
      * Names per tab, indexed [tab][row]; roleSexs and roleLevels follow the same layout.
      */
     static String[][] roleNames;

     static byte[][] roleSexs;

     static byte[][] roleLevels;

     /**
      * roleDutys, roleHonors, roleOffers and roleFigCredits hold the extra column for tabs 0, 1, 2
      * and 3, one array each, replaced whole by each response for that tab; index i matches
      * roleNames[tab][i].
      */
     static short[] roleDutys;

     static long[] roleHonors;

     static long[] roleOffers;

     static long[] roleFigCredits;

     /**
      * 1 marks a chosen row of the shown tab. flushRoleList recreates it zeroed on every response,
      * so choices are lost on any page or tab load.
      */
     static byte[] isRoleSelects;

    /**
     * Set to 2 by reqRolesList each time a list request is queued.
     */
    public static byte reqRoleLIst = 0;

     static byte donateType;

     /**
      * Focus of the allocation screen: 1 on the command row, 0 after a resource or row toggle, 2
      * while an arrow is held, -1 otherwise.
      */
     static byte donate_mainidx;

     /**
      * Row whose arrow is held; donate_AdjustListArrow says which arrow (0 left, 1 right), and
      * drawDistribution lights that arrow only while the pointer is down.
      */
     static byte donate_AdjustListSel;

     static byte donate_AdjustListArrow;

     /**
      * Resource index (0 coin, 1 food) that drawDistribution uses to pick the header figures and
      * the bar's divisor; the toggles set it together with selectIdx.
      */
     static int donate_checkSel;

     /**
      * Hit rectangles {x, y, width, height} of the coin and food toggles, sized from image 8551
      * and set by initDistribution.
      */
     static int[] selectCoinBtn;

     static int[] selectFoodBtn;

     /**
      * Chosen resource, 0 for coin and 1 for food; initDistribution does not reset it, so the
      * previous choice carries into a new allocation.
      */
     static int selectIdx;

     static String donateItemList = "donateItemList";

     /**
      * Names offered for allocation; disTributionRoleValues and isSelectRoleDonates are parallel
      * to it by index.
      */
     static String[] disTributionRoleNames;

     static long[] disTributionRoleValues;

     static byte[] isSelectRoleDonates;

     /**
      * Rectangle {x, y, width, height} of the total box with the progress bar.
      */
     static int[] donateTotalPos;

    /**
     * Per-row hit rectangles of the decrease arrows (donateRightPoss holds the increase arrows);
     * rows stay null until drawDistribution has drawn them, and runDistribution skips null rows.
     */
    static int[][] donateLeftPoss;

    static int[][] donateRightPoss;

     /**
      * Sum of all entries of disTributionRoleValues, recomputed after every change.
      */
     static int selectAllDonateNum = 0;

     /**
      * Time of the last arrow step; a held arrow changes a value at most once every 100 units of
      * BaseUtil.getCurTime.
      */
     static long distributionTapTime;

     /**
      * Per-member upper limits filled by initDistributionData; respCoins and respFoods are
      * parallel to the names and looked up by name.
      */
     static String[] respRoleNames;

     static long[] respCoins;

     static long[] respFoods;

     /**
      * True when any bit of the given mask is set in the pending mask; callers build the mask with
      * BaseMath.pow(2, tab).
      */
     static boolean isMemberRank(int tab) {
        if ((memberRank_isReq & tab) > 0)
            return true;
        return false;
    }

     static void setMemberRankConnect(int tab) {
        memberRank_isReq |= tab;
    }

     /**
      * XOR with 255 turns the mask into its complement over the low eight bits, so the AND clears
      * only that tab's bit and keeps the rest.
      */
     static void clearMemberRankConnect(byte tab) {
        memberRank_isReq &= (255 ^ tab);
    }

     static void clearAllConnect() {
        memberRank_isReq = 0;
    }

    /**
     * Two passes over isRoleSelects: the first counts the chosen rows to size the array, the
     * second copies their names from the shown tab in row order. With no list loaded the result is
     * an empty array.
     */
    public static String[] GetSelectRoleNames(){
        int count = 0;
        int len = ((isRoleSelects==null)?0:isRoleSelects.length);
        for(int i=0;i<len;i++){
            if (isRoleSelects[i]==1){
                count++;
            }
        }
        int idx = 0;
        String[] names = new String[count];
        for(int i=0;i<len;i++){
            if (isRoleSelects[i]==1){
                names[idx] = roleNames[memberRank_labelidx][i];
                idx++;
            }
        }
        return names;
    }

    /**
     * Builds the ranking screen: a four-tab panel with tab 1 preselected, a row of five commands,
     * and an empty item list that fills when the first response arrives.
     */
    public static void initMemberRank() {
        String pageName = "memberrank";
        String[] cmdName = {
                "up", "page", "down", "return", "allocation"
        };
        int labelh = UIHandler.LableH;
        // The content area starts 5 pixels in from the panel and one tab height plus 5 below its
        // top, and is 30 narrower and tab height plus 10 shorter than the panel.
        SecondContPos= new short[] {
                (short)(UIHandler.NewSUIMainBakPos[0] + 5),
                (short)(UIHandler.NewSUIMainBakPos[4] + labelh + 5),
                (short)(UIHandler.NewSUIMainBakPos[2] - 30),
                (short)(UIHandler.NewSUIMainBakPos[5] - labelh - 10)
        };

        int w = UtilAPI.getButtonWidth(40);
        short[][] iconId = { {2349, 2348}, {2369, 2368}, {2345, 2344}, {2387, 2386} };
        LablePanel.destory(pageName);
        LablePanel.newLablePanel(pageName, new short[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[5] });
        for (int i = 0; i < iconId.length; i++)
            LablePanel.addTab(pageName, iconId[i], "", false, (byte)43);
        LablePanel.setSelectIdx(pageName, 1);
        // Commands and the group are destroyed before being recreated, so calling this again
        // starts from a fresh layout.
        CommandList.destroy(pageName, false);
        int j;
        for (j = 0; j < cmdName.length; j++)
            Command.destroy(cmdName[j]);
        Command.newCmd(cmdName[4], (byte)40, (short)12600, (short)12600, "", w);
        Command.newCmd(cmdName[0], (byte)40, (short)2612, (short)2612, "", w);
        Command.newCmd(cmdName[1], UIHandler.getPageDouW(), UIHandler.getPageH());
        Command.newCmd(cmdName[2], (byte)40, (short)2617, (short)2617, "", w);
        Command.newCmd(cmdName[3], (byte)40, (short)2547, (short)2547, "", w);
        // Group order sets the indices runMemberRank checks: 0 allocation, 1 previous page, 2 page
        // field, 3 next page, 4 return.
        if (CommandList.newCmdGroup(pageName) == 0) {
            int pageStartX = UIHandler.NewSUIMainBakPos[0];
            int btnY = UIHandler.NewBtnY;
            // The gap spreads five buttons of width w across the panel. For a 400 wide panel with
            // w = 60, the gap is (400 - 300) / 4 = 25, giving x offsets 0, 85, 170, 255 and 340.
            int bgscap = (UIHandler.NewSUIMainBakPos[2] - 5 * w) / 4;
            CommandList.addGroupCmd(pageName, cmdName[4], pageStartX, btnY);
            CommandList.addGroupCmd(pageName, cmdName[0], pageStartX + w + bgscap, btnY);
            // The page field is narrower and shorter than a button, so it is centred inside the
            // third slot both across and down.
            CommandList.addGroupCmd(pageName, cmdName[1], pageStartX + 2 * (w + bgscap) + (w - UIHandler.getPageDouW()) / 2, btnY + (UtilAPI.getButtonHeight(40) - UIHandler.getPageH()) / 2);
            CommandList.addGroupCmd(pageName, cmdName[2], pageStartX + 3 * (w + bgscap), btnY);
            CommandList.addGroupCmd(pageName, cmdName[3], pageStartX + 4 * (w + bgscap), btnY);
        }
        ItemList.destroy(pageName);
        ItemList.newItemList(pageName,new short[] {(short)(UIHandler.NewSUIMainBakPos[0] + 5), SecondContPos[1], (short)(UIHandler.NewSUIMainBakPos[2] - 30), SecondContPos[3]});
        memberRank_labelidx = -1;
        memberRank_mainidx = 1;
        clearAllConnect();
        BaseInput.clearText("compage");
    }

    /**
     * Tabs outside 0 to 3 are ignored.
     */
    public static void setMemberRankTab(int tab){
        if (tab>=0 && tab<=3){
            String pageName = "memberrank";
            LablePanel.setSelectIdx(pageName, tab);
        }
    }

    /**
     * Per-frame input for the ranking screen. Returns 0 to close (the return control, or the
     * return command, which also drops the cached lists), 2 when the allocation command is chosen,
     * and -1 otherwise.
     */
    public static int runMemberRank() {
        if (UIHandler.runNewSUIReturn() == 0)
            return 0;
        String pageName = "memberrank";
        boolean isreqList = false;
        int id = UtilAPI.runButtonSelect();
        LablePanel.run(pageName, 3);
        int id2 = LablePanel.getSelectIdx(pageName);
        if (id == 0) {
            // Same tab as shown: run the list, then the command row; a changed tab only records
            // the change and may request data this frame.
            if (memberRank_labelidx == id2) {
                id = ItemList.runItemList(pageName, (memberRank_mainidx == 0) ? 3 : 2);
                // Focus goes back to the command row when the list is empty or when runItemList
                // reports the item count. A result of -100 or less moves focus into the list, and
                // 10000 or more also counts as picking the selected row.
                if (ItemList.getItemNum(pageName) == 0 && memberRank_mainidx == 0) {
                    memberRank_mainidx = 1;
                } else if (id == ItemList.getItemNum(pageName) && memberRank_mainidx == 0) {
                    memberRank_mainidx = 1;
                } else if (id <= -100) {
                    memberRank_mainidx = 0;
                } else if (id >= 10000) {
                    memberRank_mainidx = 0;
                    isreqList = true;
                }
                id = UtilAPI.runButtonSelect();
                if (id == 0) {
                    // Key code 1 pressed while the first command is selected moves focus up into
                    // the list.
                    if (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1))
                        if (CommandList.getSelectIdx(pageName) == 0) {
                            memberRank_mainidx = 0;
                            BaseInput.clearState();
                        }
                    // Key code 262144 moves focus to the command row and selects its last command,
                    // the return command.
                    if (BaseInput.isSingleKeyPressed(262144)) {
                        memberRank_mainidx = 1;
                        UtilAPI.initButtonSelect();
                        CommandList.setSelectIdx(pageName, (byte)(CommandList.getCmdNum(pageName) - 1));
                        BaseInput.clearState();
                    }
                    String curCmd = CommandList.run(pageName, (memberRank_mainidx == 1) ? 3 : 2);
                    // A command result ending in "2" is an activation and is handled below like a
                    // confirmed button; one ending in "1" only moves focus to the row.
                    if (curCmd.endsWith("2")) {
                        isreqList = true;
                        memberRank_mainidx = 1;
                        BaseInput.clearState();
                    } else if (curCmd.endsWith("1")) {
                        memberRank_mainidx = 1;
                    }
                }
            } else if (memberRank_labelidx != id2) {
                // rolelist_return = 1 makes the response rebuild the "memberrank" list. A request
                // is sent only when this tab's bit is clear, reusing the cached current page when
                // it is above 0, else page 1.
                memberRank_labelidx = (byte)id2;
                rolelist_return = 1;
                if ((pages_Role == null || pages_Role[id2] == null || roleNames != null) &&
                        !isMemberRank((byte)BaseMath.pow(2, id2))) {
                    ItemList.delAllItem(pageName);
                    short page = 1;
                    setMemberRankConnect((byte)BaseMath.pow(2, id2));
                    if (pages_Role != null && pages_Role[id2] != null && pages_Role[id2][1] > 0)
                        page = pages_Role[id2][1];
                    reqRolesList(id2, page);
                }
            }
        }
        // Page typed into the "compage" field: digits only, different from the current page, and
        // within 1 to the tab's total pages. For total 5, typing "7" is ignored and "3" requests
        // page 3.
        String str = BaseInput.getText("compage");
        if (!str.equals("") && BaseUtil.isDigital(str) && pages_Role != null && pages_Role[memberRank_labelidx] != null &&
                !str.equals(String.valueOf(pages_Role[memberRank_labelidx][1])))
            if (!isMemberRank((byte)BaseMath.pow(2, id2))) {
                int tatilPage = BaseUtil.intValue(str);
                if (tatilPage >= 1 && tatilPage <= pages_Role[memberRank_labelidx][0]) {
                    reqRolesList(memberRank_labelidx, tatilPage);
                    setMemberRankConnect((byte)BaseMath.pow(2, id2));
                    rolelist_return = 1;
                    BaseInput.clearText("compage");
                }
            }
        if (id == 2 || isreqList) {
            int itemIdx;
            String uname;
            // With the list focused, confirming toggles the row's choice. For a country id below
            // 100, the king's row cannot be chosen and a tip is shown instead.
            if (memberRank_mainidx == 0) {
                itemIdx = ItemList.getSelectIdx("memberrank");
                if (memberRank_labelidx<roleNames.length && itemIdx<roleNames[memberRank_labelidx].length){
                    uname = roleNames[memberRank_labelidx][itemIdx];
                    if(Country.getId()<100){
                        if (!Country.getKingName().equals(uname)){
                            if (isRoleSelects[itemIdx]==0){
                                isRoleSelects[itemIdx]=1;
                            }else{
                                isRoleSelects[itemIdx]=0;
                            }
                        }else{
                            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3096, "di_不能给国王分配资源", null), 1);
                        }
                    }else{
                        if (isRoleSelects[itemIdx]==0){
                            isRoleSelects[itemIdx]=1;
                        }else{
                            isRoleSelects[itemIdx]=0;
                        }
                    }
                }
            } else if (memberRank_mainidx == 1) {
                // With the command row focused, act on the selected command; paging is refused
                // while a request for the tab is pending or at the first or last page.
                itemIdx = CommandList.getSelectIdx(pageName);
                if (itemIdx == 0)
                    return 2;
                if (itemIdx == 1) {
                    if (pages_Role != null && memberRank_labelidx != -1 && pages_Role[memberRank_labelidx][1] > 1 &&
                            !isMemberRank((byte)BaseMath.pow(2, memberRank_labelidx))) {
                        rolelist_return = 1;
                        reqRolesList(memberRank_labelidx, (pages_Role[memberRank_labelidx][1] - 1));
                        setMemberRankConnect((byte)BaseMath.pow(2, id2));
                        BaseInput.clearText("compage");
                    }
                } else if (itemIdx == 2) {
                    if (pages_Role != null && memberRank_labelidx != -1)
                        BaseInput.showText("compage", SentenceExtraction.getSentenceByTitle(115, "di_标题输入页码", null), String.valueOf(pages_Role[memberRank_labelidx][1]), 0, 1, 5, 1, false);
                } else if (itemIdx == 3) {
                    if (pages_Role != null && pages_Role[memberRank_labelidx][1] < pages_Role[memberRank_labelidx][0] &&
                            !isMemberRank((byte)BaseMath.pow(2, memberRank_labelidx))) {
                        rolelist_return = 1;
                        reqRolesList(memberRank_labelidx, (pages_Role[memberRank_labelidx][1] + 1));
                        setMemberRankConnect((byte)BaseMath.pow(2, id2));
                        BaseInput.clearText("compage");
                    }
                } else if (itemIdx == 4) {
                    // Dropping the cached lists means reopening the screen requests fresh data.
                    roleNames = null;
                    isRoleSelects = null;
                    pages_Role = null;
                    return 0;
                }
            }
        }
        return -1;
    }


    /**
     * Draws the frame, tabs, command row with a "current/total" page field, and the visible rows
     * of the shown tab. While the tab's request is pending or the list is empty, one message fills
     * the list area instead.
     */
    public static void drawMemberRank() {
        String pageName = "memberrank";

        UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5, UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
        UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte, UIHandler.NewSUIMainBakPos[2] + 40, 8291, false);
        UIHandler.drawNewSUIReturn();
        LablePanel.draw(pageName);

        int selectId = 8551;
        int unSelectId = 8552;
        int selectw = BaseRes.getResWidth(selectId, 0);
        int selecth = BaseRes.getResHeight(selectId, 0);
        int unSelectw = BaseRes.getResWidth(unSelectId, 0);
        int unSelecth = BaseRes.getResHeight(unSelectId, 0);

        short curPages = 0;
        short TotalPages = 0;
        if (pages_Role != null && memberRank_labelidx != -1) {
            Command.resetDec("page", "");
            curPages = pages_Role[memberRank_labelidx][1];
            TotalPages = pages_Role[memberRank_labelidx][0];
        }
        CommandList.draw(pageName, memberRank_mainidx == 1, false);
        UIHandler.drawPageDou(CommandList.getGroupCmdPosX(pageName, "page") + UIHandler.getPageDouW() / 2, CommandList.getGroupCmdPosY(pageName, "page"), curPages, TotalPages);
        int pos_x = ItemList.getPosInfo(pageName)[0];
        int pos_y = ItemList.getPosInfo(pageName)[1];
        int pos_w = ItemList.getPosInfo(pageName)[2];
        int pos_h = ItemList.getPosInfo(pageName)[3];
        if (ItemList.getItemNum(pageName) > 0 && !isMemberRank((byte)BaseMath.pow(2, memberRank_labelidx))) {
            int h;
            // drawScroll returning false means no scroll bar was drawn, so rows take its 20 pixels
            // of width.
            pos_w += ItemList.drawScroll(pageName, pos_x + pos_w, pos_y + 5, pos_h - 10)?0:20;
            // Row height comes from the list's total content height over its item count, minus 3
            // for spacing.
            h = ItemList.getPosInfo(pageName)[5] / ItemList.getItemNum(pageName) - 3;
            int scroY = ItemList.getPosInfo(pageName)[4];
            int[] clipArea = BasePaint.getClip();
            BasePaint.setClip(pos_x, pos_y, pos_w, pos_h);
            for (int i = 0; i < ItemList.getItemNum(pageName); i++) {
                int itemY = ItemList.getItemPos(pageName, i);
                // Only rows that overlap the clip window after subtracting the scroll offset are
                // drawn; the old clip is restored afterwards.
                if (itemY + h - scroY > 0 && itemY - scroY <= pos_h) {
                    boolean isSelect = (ItemList.getSelectIdx(pageName) == i && memberRank_mainidx == 0);
                    UtilAPI.drawBox(5, pos_x, pos_y + itemY - scroY, pos_w - 5, h);
                    String name = roleNames[memberRank_labelidx][i];
                    // Image 8551 is drawn on every row as the box, and 8552 is drawn over it on
                    // chosen rows.
                    BaseRes.drawPng(selectId, pos_x, pos_y + itemY - scroY, 0);
                    if (isRoleSelects[i]==1){
                        BaseRes.drawPng(unSelectId, pos_x, pos_y + itemY - scroY, 0);
                    }
                    int dx = 25;
                    // Tab 0 shows the duty name and then the member name, or a "none" text when
                    // the name is empty; tabs 1 to 3 show the name and then that tab's number in
                    // brackets.
                    if (memberRank_labelidx == 0) {
                        UtilAPI.drawString(Country.getDutyName(roleDutys[i]), pos_x + dx, pos_y + 3 + itemY - scroY, 0, 15204202);
                        UtilAPI.drawString(name.equals("") ? SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null) : " " + name, pos_x + dx + 5 + BasePaint.getStringWidth(Country.getDutyName(roleDutys[i])), pos_y + 3 + itemY - scroY, 0, 6280918);
                    } else {
                        UtilAPI.drawString(name, pos_x + dx + 10, pos_y + itemY - scroY, 0, 6280918);
                        if (memberRank_labelidx == 1) {
                            UtilAPI.drawString("(" + roleHonors[i] + ")", pos_x + dx + 10 + BasePaint.getStringWidth(name), pos_y + itemY - scroY, 0, 15204202);
                        } else if (memberRank_labelidx == 2) {
                            UtilAPI.drawString("(" + roleOffers[i] + ")", pos_x + dx + 10 + BasePaint.getStringWidth(name), pos_y + itemY - scroY, 0, 15204202);
                        } else if (memberRank_labelidx == 3) {
                            UtilAPI.drawString("(" + roleFigCredits[i] + ")", pos_x + dx + 10 + BasePaint.getStringWidth(name), pos_y + itemY - scroY, 0, 15204202);
                        }
                    }
                }
            }
            BasePaint.setClip(clipArea[0], clipArea[1], clipArea[2], clipArea[3]);
        } else {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, pos_y, UIHandler.NewSUIMainBakPos[2] - 10, pos_h);
            UtilAPI.drawStokeText(isMemberRank((byte)BaseMath.pow(2, memberRank_labelidx)) ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), pos_x + 5, pos_y + 5, 8321219, 0, 0);
        }
    }

     /**
      * Queues a list request whose payload is the country id as a long, the tab as a byte and the
      * page as a short, in that order.
      */
     static void reqRolesList(int id, int page) {
        String pageName = "reqRolesList";
        BaseIO.openDos(pageName);
        BaseIO.writeLong(pageName, Country.getId());
        BaseIO.writeByte(pageName, (byte)id);
        BaseIO.writeShort(pageName, (short)page);
        byte[] sendByte = BaseIO.dos2DataArray(pageName);
        BaseIO.closeDos(pageName);
        PacketBuffer.addSendPacket(PacketType.REQ_COUNTRY_ROLELIST, sendByte);
        reqRoleLIst = 2;
    }

    /**
     * The first byte of the reply is a status: 0 carries a list to read, any other value shows a
     * tip instead.
     */
    public static void reqRolesListResult(String pageName) {
        int ret = BaseIO.readByte(pageName);
        if (ret == 0) {
            flushRoleList(pageName);
            UtilAPI.setIsTip(false);
        } else {
            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(543, "di_提示国家不在", null));
        }
    }

     /**
      * Reads one page of the list: tab byte, total pages, current page, row count, then per row a
      * name, sex byte, level byte and that tab's extra value.
      */
     static void flushRoleList(String pageName) {
        byte labelIdx = BaseIO.readByte(pageName);
        // A tab value of 4 is stored in slot 0, so such a reply fills the same slot as tab 0.
        if (labelIdx == 4)
            labelIdx = 0;
        // The four tab slots are created on the first reply only; later replies replace just one
        // tab's rows and keep the other tabs' cached rows.
        if (roleNames == null) {
            roleNames = new String[4][];
            roleSexs = new byte[4][];
            roleLevels = new byte[4][];
            pages_Role = new short[4][2];
        }
        pages_Role[labelIdx][0] = BaseIO.readShort(pageName);
        pages_Role[labelIdx][1] = BaseIO.readShort(pageName);
        // The row count is a single byte, which limits one page to what a byte can hold.
        byte num = BaseIO.readByte(pageName);
        if (labelIdx == 0) {
            roleDutys = new short[num];
        } else if (labelIdx == 1) {
            roleHonors = new long[num];
        } else if (labelIdx == 2) {
            roleOffers = new long[num];
        } else if (labelIdx == 3) {
            roleFigCredits = new long[num];
        }
        roleNames[labelIdx] = new String[num];
        roleSexs[labelIdx] = new byte[num];
        roleLevels[labelIdx] = new byte[num];
        isRoleSelects = new byte[num];
        for (int i = 0; i < num; i++) {
            roleNames[labelIdx][i] = BaseIO.readUTF(pageName);
            roleSexs[labelIdx][i] = BaseIO.readByte(pageName);
            roleLevels[labelIdx][i] = BaseIO.readByte(pageName);
            if (labelIdx == 0) {
                roleDutys[i] = BaseIO.readShort(pageName);
            } else if (labelIdx == 1) {
                roleHonors[i] = BaseIO.readLong(pageName);
            } else if (labelIdx == 2) {
                roleOffers[i] = BaseIO.readLong(pageName);
            } else if (labelIdx == 3) {
                roleFigCredits[i] = BaseIO.readLong(pageName);
            }
        }
        // With rolelist_return at 0, the reply rebuilds the "member" list from tab 0's rows. At 1
        // it rebuilds "memberrank" only if the reply is for the shown tab, and it always clears
        // that tab's pending bit.
        if (rolelist_return == 0) {
            if (roleNames != null && roleNames[0] != null) {
                ItemList.destroy("member");
                ItemList.newItemList("member", new short[]{(short)(UIHandler.NewSUIMainBakPos[0] + 5), (short)(UIHandler.NewSUIMainBakPos[4] + 5), (short)(UIHandler.NewSUIMainBakPos[2] - 30), (short)(UIHandler.NewSUIMainBakPos[5] - 10 - UtilAPI.getButtonHeight(40) - 10)});
                for (int i = 0; i < (roleNames[0]).length; i++)
                    ItemList.addItem("member", FontH + 6);
            }
        } else if (rolelist_return == 1) {
            if (labelIdx == memberRank_labelidx) {
                ItemList.destroy("memberrank");
                ItemList.newItemList("memberrank", new short[]{(short)(UIHandler.NewSUIMainBakPos[0] + 5), SecondContPos[1], (short)(UIHandler.NewSUIMainBakPos[2] - 30), SecondContPos[3]});
                for (int i = 0; i < (roleNames[labelIdx]).length; i++)
                    ItemList.addItem("memberrank", FontH + 6);
            }
            clearMemberRankConnect((byte)BaseMath.pow(2, labelIdx));
        }
    }

    /**
     * Linear search by name in the limits table; the first match wins and an unknown name or
     * missing table gives 0. GetRespFood below does the same for food.
     */
    static long GetRespCoin(String uname){
        int len = ((respRoleNames==null)?0:respRoleNames.length);
        for(int i=0;i<len;i++){
            if (uname.equals(respRoleNames[i])){
                return respCoins[i];
            }
        }
        return 0;
    }

    static long GetRespFood(String uname){
        int len = ((respRoleNames==null)?0:respRoleNames.length);
        for(int i=0;i<len;i++){
            if (uname.equals(respRoleNames[i])){
                return respFoods[i];
            }
        }
        return 0;
    }

    /**
     * Names of rows still marked for allocation, in list order; GetDonateRoleValue uses the same
     * filter and order, so index k of both results refers to the same member.
     */
    public static String[] GetDonateRoleNames(){
        int len = ((isSelectRoleDonates==null)?0:isSelectRoleDonates.length);
        int count = 0;
        for(int i=0;i<len;i++){
            if (isSelectRoleDonates[i]==1){
                count++;
            }
        }
        String[] names = new String[count];
        int idx = 0;
        for(int i=0;i<len;i++){
            if (isSelectRoleDonates[i]==1){
                names[idx] = disTributionRoleNames[i];
                idx++;
            }
        }
        return names;
    }

    public static long[] GetDonateRoleValue(){
        int len = ((isSelectRoleDonates==null)?0:isSelectRoleDonates.length);
        int count = 0;
        for(int i=0;i<len;i++){
            if (isSelectRoleDonates[i]==1){
                count++;
            }
        }
        long[] values = new long[count];
        int idx = 0;
        for(int i=0;i<len;i++){
            if (isSelectRoleDonates[i]==1){
                values[idx] = disTributionRoleValues[i];
                idx++;
            }
        }
        return values;
    }

    /**
     * 0 means coin and 1 means food, as chosen with the toggles.
     */
    public static int GetDonateType(){
        return selectIdx;
    }

    /**
     * Greedy first fill. The budget is the country's assignable coin or food, and each member in
     * list order gets the smaller of their limit and what is left. For a budget of 50000 and
     * limits 30000, 40000, 10000 the values are 30000, 20000, 0 and the total is 50000.
     */
    private static void initDistributionBegin(){
        long s_coin = 0;
        long canSubNum = 0;
        selectAllDonateNum = 0;
        if (selectIdx==0){
            canSubNum = Country.getcanAssignCoin();
        }else if (selectIdx==1){
            canSubNum = Country.getcanAssignFoods();
        }
        int len = ((disTributionRoleValues==null)?0:disTributionRoleValues.length);
        for(int i=0;i<len;i++){
            // Once the budget is used up, later rows are skipped and keep their current values,
            // which are zero when the array was just recreated.
            if (canSubNum>0){
                if (selectIdx==0){
                    s_coin = GetRespCoin(disTributionRoleNames[i]);
                }else if (selectIdx==1){
                    s_coin = GetRespFood(disTributionRoleNames[i]);
                }

                if (s_coin<canSubNum){
                    disTributionRoleValues[i] = s_coin;
                }else{
                    disTributionRoleValues[i] = canSubNum;
                }
                canSubNum -= disTributionRoleValues[i];
                selectAllDonateNum += disTributionRoleValues[i];
            }
        }
    }

    /**
     * Copies the per-member limits; coins and foods are read at every index of respNames, so they
     * must be at least as long.
     */
    public static void initDistributionData(String[] respNames, long[] coins, long[] foods){
        int len = ((respNames==null)?0:respNames.length);
        respRoleNames = new String[len];
        respCoins = new long[len];
        respFoods = new long[len];

        for(int i=0;i<len;i++){
            respRoleNames[i] = respNames[i];
            respCoins[i] = coins[i];
            respFoods[i] = foods[i];
        }
    }

    /**
     * Sets up the allocation screen for the given names: all rows start marked, values start at
     * zero and are then filled greedily.
     */
    public static void initDistribution(String[] names){
        disTributionRoleNames = names;
        int len = ((names == null)?0:names.length);
        isSelectRoleDonates = new byte[len];
        for(int i=0;i<len;i++){
            isSelectRoleDonates[i] = 1;
        }
        String pageName = "sui_donate";
        int btn_w = 40;
        int btn_h = UtilAPI.getButtonHeight(8);
        int ti_w = UtilAPI.getButtonWidth(btn_w);

        BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
        BOX_H = btn_h + 40;
        BOX1_H = UIHandler.NewSUIMainBakPos[5] - 15 - BOX_H;

         //---------顶------------
        int canst_y1 = UIHandler.NewSUIMainBakPos[0]+BOX_W-150;
        int canst_y2 = UIHandler.NewSUIMainBakPos[0]+BOX_W-80;

        int tx = UIHandler.NewSUIMainBakPos[1]+65;

        int id1 = 8551;
        int id1w = BaseRes.getResWidth(id1,0);
        int id1h = BaseRes.getResHeight(id1, 0);
        int id2 = 8552;

        int drawTotal_h = 60;
        int drawTotal_x = UIHandler.NewSUIMainBakPos[0] + 10;
        // The total box is 60 high and sits 70 above the panel's bottom edge.
        int drawTotal_y = UIHandler.NewSUIMainBakPos[1]+UIHandler.NewSUIMainBakPos[3]-70-drawTotal_h;
        int drawTotal_w = BOX_W - 10;
        selectCoinBtn = new int[]{canst_y1,tx,id1w,id1h};
        selectFoodBtn = new int[]{canst_y2,tx,id1w,id1h};
        donateTotalPos = new int[]{drawTotal_x,drawTotal_y,drawTotal_w,drawTotal_h};
        // Values are recreated zeroed here, before initDistributionBegin fills them.
        disTributionRoleValues = new long[len];
        String[] cmdName1 = { "分配", "返回"};
        short[] cmdIcon11 = { 12600, 2547 };
        CommandList.destroy(pageName, true);
        int i;
        // Old commands named "sui_donate0" and "sui_donate1" are destroyed before new ones with
        // those names are made; index 0 is the allocate command and index 1 is return.
        for (i = 0; i < cmdIcon11.length; i++)
            Command.destroy(pageName + i);
        for (i = 0; i < cmdIcon11.length; i++)
            Command.newCmd(pageName + i, btn_w, cmdIcon11[i], cmdIcon11[i], cmdName1[i], UtilAPI.getButtonWidth(8));
        if (CommandList.newCmdGroup(pageName) == 0) {
            int commandY = UIHandler.NewSUIMainBakPos[4] + UIHandler.NewSUIMainBakPos[5] - 5 - btn_h - 20;
            CommandList.addGroupCmd(pageName, pageName + 0, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewBtnY);
            CommandList.addGroupCmd(pageName, pageName + 1, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40) - 15, UIHandler.NewBtnY);
        }
        short[] posInfo = new short[] {
                (short)(UIHandler.NewSUIMainBakPos[0] + 5), (short)(UIHandler.NewSUIMainBakPos[4] + 5+50),
                UIHandler.NewSUIMainBakPos[2], (short)(BOX1_H - 35)
        };
        ItemList.destroy(donateItemList);
        ItemList.newItemList(donateItemList, posInfo);
        int itemH = 40;
        int liSize = ((disTributionRoleNames==null)?0:disTributionRoleNames.length);
        // Arrow rectangles start as null rows; drawDistribution fills them as rows are drawn, so
        // arrows cannot be hit before the first draw.
        donateLeftPoss = new int[liSize][];
        donateRightPoss = new int[liSize][];
        int id22w = BaseRes.getResWidth(10251,0);
        int id22h = BaseRes.getResHeight(10251, 0);
        for(i=0;i<liSize;i++) {
            ItemList.addItem(donateItemList, itemH);
        }
        // Focus starts on the command row, and the first fill uses whatever selectIdx held before.
        donate_mainidx = 1;
        initDistributionBegin();
    }

    /**
     * Per-frame input for the allocation screen. Returns the chosen command index (0 allocate, 1
     * return) when a command is activated, the return index when the return control fires, and -1
     * otherwise.
     */
    public static int runDistribution() {
        String pageName = "sui_donate";
        if (UIHandler.runNewSUIReturn() == 0)
            return CommandList.getCmdNum(pageName) - 1;
        int timeSpe = 100;
        int id = UtilAPI.runButtonSelect();
        int clickPersence = 1;
        if (id == 0) {
            // Releasing the pointer after an arrow press ends the press state, so the arrow
            // highlight goes off.
            if (donate_mainidx == 2 && BaseInput.getPointX() == -1) {
                BaseInput.clearState();
                donate_mainidx = -1;
                return -1;
            }
            donate_mainidx = -1;
            // Switching resource recreates the values zeroed and refills them greedily against the
            // new budget; each toggle consumes the input and ends the frame.
            if (BaseInput.isPointerAction(1, selectCoinBtn[0], selectCoinBtn[1], selectCoinBtn[2], selectCoinBtn[3])) {
                donate_mainidx = 0;
                UtilAPI.initButtonSelect(selectCoinBtn[0], selectCoinBtn[1], selectCoinBtn[2], selectCoinBtn[3]);
                selectIdx = 0;
                donate_checkSel = selectIdx;
                disTributionRoleValues = new long[disTributionRoleNames.length];
                selectAllDonateNum = 0;
                initDistributionBegin();
                BaseInput.clearState();
                return -1;
            }
            if (BaseInput.isPointerAction(1, selectFoodBtn[0], selectFoodBtn[1], selectFoodBtn[2], selectFoodBtn[3])) {
                donate_mainidx = 0;
                UtilAPI.initButtonSelect(selectFoodBtn[0], selectFoodBtn[1], selectFoodBtn[2], selectFoodBtn[3]);
                selectIdx = 1;
                donate_checkSel = selectIdx;
                selectAllDonateNum = 0;
                disTributionRoleValues = new long[disTributionRoleNames.length];
                initDistributionBegin();
                BaseInput.clearState();
                return -1;
            }


            int llen = (donateLeftPoss==null)?0:donateLeftPoss.length;
            for(int i=0;i<llen;i++){
                if (donateLeftPoss[i]!=null ){
                    if (BaseInput.isPointerAction(clickPersence,donateLeftPoss[i][0],
                            donateLeftPoss[i][1],donateLeftPoss[i][2],donateLeftPoss[i][3])){
                        donate_mainidx = 2;
                        donate_AdjustListSel = (byte)i;
                        donate_AdjustListArrow = 0;
                        // Decrease: at most one step per 100 time units while held, 10000 per
                        // step, never below 0, and the total is then summed again.
                        if (BaseUtil.getCurTime()-distributionTapTime>timeSpe){
                            distributionTapTime = BaseUtil.getCurTime();
                            if (disTributionRoleValues[i]>0){
                                disTributionRoleValues[i]=disTributionRoleValues[i]-10000;
                                if (disTributionRoleValues[i]<0){
                                    disTributionRoleValues[i] = 0;
                                }
                                selectAllDonateNum = 0;
                                int len2 = (disTributionRoleValues==null)?0:disTributionRoleValues.length;
                                for(int i2=0;i2<len2;i2++){
                                    selectAllDonateNum+=disTributionRoleValues[i2];
                                }
                            }
                        }
                        return -1;
                    }else if (BaseInput.isPointerAction(clickPersence,donateRightPoss[i][0],
                            donateRightPoss[i][1],donateRightPoss[i][2],donateRightPoss[i][3])){
                        donate_mainidx = 2;
                        donate_AdjustListSel = (byte)i;
                        donate_AdjustListArrow = 1;
                        long curTime = BaseUtil.getCurTime();
                        // Increase: one throttled step of 10000, capped at the member's limit and
                        // then at the budget. With limit 25000, value 20000 and total 48000
                        // against 50000, the step shrinks to 5000, the budget check then sets the
                        // value to 25000 - 5000 + 2000 = 22000, and the total becomes 50000.
                        if (curTime-distributionTapTime>timeSpe){
                            distributionTapTime = curTime;
                            long maxNum = 0;
                            long totalNum = 0;
                            if(selectIdx==0){
                                maxNum = GetRespCoin(disTributionRoleNames[i]);
                                totalNum = Country.getcanAssignCoin();
                            }else if(selectIdx==1){
                                maxNum = GetRespFood(disTributionRoleNames[i]);
                                totalNum = Country.getcanAssignFoods();
                            }
                            if (disTributionRoleValues[i]<maxNum){
                                int subNum = 10000;
                                disTributionRoleValues[i]=disTributionRoleValues[i]+subNum;
                                if (disTributionRoleValues[i]>maxNum) {
                                    // After capping, subNum is the increase that was actually
                                    // applied, so the budget check below uses it rather than the
                                    // full 10000.
                                    subNum = (int)(maxNum - (disTributionRoleValues[i] - subNum));
                                    disTributionRoleValues[i] = maxNum;
                                }
                                if (selectAllDonateNum+subNum>totalNum){
                                    long tmpSubTotal = disTributionRoleValues[i]-subNum+(totalNum-selectAllDonateNum);
                                    disTributionRoleValues[i] = tmpSubTotal;
                                }
                                selectAllDonateNum = 0;
                                int len2 = (disTributionRoleValues==null)?0:disTributionRoleValues.length;
                                for(int i2=0;i2<len2;i2++){
                                    selectAllDonateNum+=disTributionRoleValues[i2];
                                }
                            }
                        }
                        return -1;
                    }
                }
            }



            // A list result of -100 or less toggles whether the selected row is included in the
            // allocation; values stay as they are.
            int result = ItemList.runItemList(donateItemList, 2);
            if (result<=-100) {
                int idx = ItemList.getSelectIdx(donateItemList);
                if (idx < isSelectRoleDonates.length){
                    if (isSelectRoleDonates[idx]==0){
                        isSelectRoleDonates[idx] = 1;
                    }else if (isSelectRoleDonates[idx] ==1){
                        isSelectRoleDonates[idx] = 0;
                    }
                    donate_mainidx = 0;
                    BaseInput.clearState();
                    return -1;
                }
            }
            String curCmd = CommandList.run(pageName, (donate_mainidx == 1) ? 3 : 2);
            if (curCmd.endsWith("2"))
                return CommandList.getSelectIdx(pageName);
            if (curCmd.endsWith("1"))
                donate_mainidx = 1;
        }
        // A confirmed button with focus on the command row returns the selected command as well.
        if (id == 2 && donate_mainidx == 1)
            return CommandList.getSelectIdx(pageName);
        return -1;
    }

    /**
     * Draws the allocation screen: resource totals, the chosen total with a progress bar, the coin
     * and food toggles, the command row, and one row per member with arrows and a value/limit
     * figure.
     */
    public static void drawDistribution(short type) {
        String pageName = "sui_donate";
        UIHandler.drawNewSecondUI(type);
        int pos_x = UIHandler.NewSUIMainBakPos[0], pos_y = UIHandler.NewSUIMainBakPos[4];
        int pos_x2 = pos_x + 5, pos_y2 = pos_y + 5;
        int h = 45, w = UIHandler.NewSUIMainBakPos[2] - 10;
        int listItemH = 40,i;
        UtilAPI.drawBox(5, pos_x + 5, pos_y + 5, w, h);
        long tc = Country.getCountryCoin();
        long tf = Country.getCountryFood();
        long ta = Country.getcanAssignCoin();
        long ta2 = Country.getcanAssignFoods();
        String country_coin = SentenceExtraction.getSentenceByTitle(647, "di_国库铜钱", null);
        String country_foods = SentenceExtraction.getSentenceByTitle(648, "di_国库粮食", null);
        String[] res_name = {
                country_coin + "：", country_foods + "："
        };
        long[] res_num = { tc, tf };
        long[] res_num2 = { ta, ta2 };
        BasePaint.setColor(UIHandler.SysFontColor[2]);
        UtilAPI.drawBox(5, donateTotalPos[0], donateTotalPos[1], donateTotalPos[2], donateTotalPos[3]);
        int maxW = donateTotalPos[2]-60;
        int ty = donateTotalPos[1]+10;
        int tx = donateTotalPos[0]+(donateTotalPos[2]-maxW)/2;
        String head1= SentenceExtraction.getSentenceByTitle(3101, "di_已选择分配总量", null);
        String can = head1+" "+selectAllDonateNum;
        BasePaint.drawString(can, donateTotalPos[0]+(BOX_W-BasePaint.getStringWidth(can))/2, ty, 0);
        long selectCoin = 0;

        // The bar's full width is the smaller of the treasury amount and today's assignable
        // amount, forced to 1 when it is 0 so the division cannot fail. For a total of 30000,
        // treasury 100000 and assignable 60000, the bar shows 30000 * 100 / 60000 = 50.
        selectCoin = (res_num[donate_checkSel]>res_num2[donate_checkSel])?res_num2[donate_checkSel]:res_num[donate_checkSel];
        if (selectCoin==0){
            selectCoin=1;
        }
        UtilAPI.drawLoading2(tx, ty+25, maxW, (int)(selectAllDonateNum*100/(selectCoin)), 2);
        String text1= SentenceExtraction.getSentenceByTitle(3102, "di_您今日可分配", null);
        head1= text1+"：";
        String can1 = res_name[donate_checkSel];
        can1+= res_num[donate_checkSel];
        String can2 = head1+res_num2[donate_checkSel];

        int px = pos_x2+5;
        int py = pos_y2;
        BasePaint.drawString(can1, px, py, 0);
        BasePaint.drawString(can2, px, py+20, 0);


        int id1 = 8551;
        int id2 = 8552;
        int id1w = BaseRes.getResWidth(id1,0);
        int id1h = BaseRes.getResHeight(id1,0);
        int x1 = selectCoinBtn[0];
        int y1 = selectCoinBtn[1];
        int x2 = selectFoodBtn[0];
        int y2 = selectFoodBtn[1];
        BaseRes.drawPng(id1, x1, y1, 0);
        String text12 = SentenceExtraction.getSentenceByTitle(2347, "di_铜钱", null);
        String text2 = SentenceExtraction.getSentenceByTitle(2434, "di_粮食", null);
        int absx = x1+id1w+5;
        BasePaint.drawString(text12, absx, y1, 0);
        BaseRes.drawPng(id1, x2, y2, 0);
        BasePaint.drawString(text2, x2+id1w+5, y2, 0);
        // The toggle of the chosen resource gets image 8552 drawn over its box.
        if (selectIdx==0){
            BaseRes.drawPng(id2, x1, y1, 0);
        }else if (selectIdx==1){
            BaseRes.drawPng(id2, x2, y2, 0);
        }


        CommandList.draw(pageName, donate_mainidx == 1, true);
        int itemNum = ItemList.getItemNum(donateItemList);
        if (itemNum > 0) {
            int[] listInfo = ItemList.getPosInfo(donateItemList);
            pos_x = listInfo[0];
            pos_y = listInfo[1];
            int pos_w = listInfo[2];
            int posHh = listInfo[3];
            int scroY =  listInfo[4];
            int[] clipArea = BasePaint.getClip();
            BasePaint.setClip(pos_x, pos_y, w, posHh);
            int EW = listInfo[5] / ItemList.getItemNum(donateItemList) - 2;
            for (i = 0; i < itemNum; i++) {
                int itemY = ItemList.getItemPos(donateItemList, i);
                int drawY = itemY - scroY;
                // Only rows overlapping the clipped list area are drawn, and only those rows get
                // their arrow rectangles updated.
                if (drawY < posHh && drawY + EW > 0 ) {
                    int tx1 = pos_y+drawY;
                    int x = pos_x;
                    x += 30;
                    tx1 += 5;
                    UtilAPI.drawBox(5, x, pos_y + drawY, w, listItemH);
                    String str = "sui_donate_left_"+i;
                    String str2 = "sui_donate_right_"+i;

                    int id3 = 8551;
                    int sx = pos_x+w/3+20;
                    int sy = pos_y + drawY+(listItemH-id1h)/2;
                    int sx2 = pos_x+w-50;
                    int sy2 = pos_y + drawY+(listItemH-id1h)/2;

                    int w1 = BaseRes.getResWidth(10251,0);
                    int h1 = BaseRes.getResHeight(10251, 0);
                    // Each arrow's hit area is image 10251 widened by 10 pixels on both sides, so
                    // presses just outside the image still count.
                    donateLeftPoss[i] = new int[]{sx-10,sy,w1+20,h1};
                    donateRightPoss[i] = new int[]{sx2-10,sy2,w1+20,h1};
                    BasePaint.setColor(UIHandler.SysFontColor[2]);
                    String tmpUserName2 = disTributionRoleNames[i];
                    int fX = x+10,fY = pos_y + drawY+(listItemH-BasePaint.getFontHeight())/2;
                    int maxFontW = sx-fX-5;
                    int fW = BasePaint.getStringWidth(tmpUserName2);
                    // Names wider than the space before the left arrow are drawn as a rolling
                    // field keyed by name; shorter names are drawn still.
                    RollField.draw("distrubutionRole_"+tmpUserName2, tmpUserName2, fX,
                            fY, maxFontW, (fW > maxFontW), 6280918);

                    int idLeft = 10250;
                    int idRight = 10250;
                    // An arrow shows image 10251 instead of 10250 only while the pointer is down
                    // on that row's arrow.
                    if (BaseInput.getPointX() > 0 && donate_mainidx == 2 && donate_AdjustListSel == i ){
                        if ( donate_AdjustListArrow == 0){
                            idLeft = 10251;
                        }else if (donate_AdjustListArrow == 1){
                            idRight = 10251;
                        }
                    }
                    BaseRes.drawPng(idLeft, sx, sy, 2);
                    BaseRes.drawPng(idRight, sx2, sy2, 0);

                    int bx = sx+45;
                    int by = sy+5;
                    int bw = sx2-sx-45;
                    int bh = 20;
                    UtilAPI.drawBox(5, bx, by, bw, bh);
                    if (selectIdx==0){
                        long s_coin = GetRespCoin(tmpUserName2);
                        String cur = disTributionRoleValues[i]+"";
                        cur+="/"+s_coin;
                        // The "value/limit" text is centred in the box; the value part takes a
                        // different colour when it is 0, and the limit part uses the system font
                        // colour.
                        bx += (bw-BasePaint.getStringWidth(cur))/2;
                        int nowColor = 56064;
                        if (disTributionRoleValues[i]==0){
                            nowColor = 13500416;
                        }
                        UtilAPI.drawString(disTributionRoleValues[i]+"", bx, by+(bh-BasePaint.getFontHeight())/2, 0, nowColor);
                        UtilAPI.drawString("/"+s_coin, bx+BasePaint.getStringWidth(disTributionRoleValues[i]+""), by+(bh-BasePaint.getFontHeight())/2, 0, UIHandler.SysFontColor[2]);
                    }else if (selectIdx==1){
                        long s_food = GetRespFood(tmpUserName2);
                        String cur = disTributionRoleValues[i]+"";
                        cur+="/"+s_food;
                        bx += (bw-BasePaint.getStringWidth(cur))/2;
                        int nowColor = 56064;
                        if (disTributionRoleValues[i]==0){
                            nowColor = 13500416;
                        }
                        UtilAPI.drawString(disTributionRoleValues[i]+"", bx, by+(bh-BasePaint.getFontHeight())/2, 0, nowColor);
                        UtilAPI.drawString("/"+s_food, bx+BasePaint.getStringWidth(disTributionRoleValues[i]+""), by+(bh-BasePaint.getFontHeight())/2, 0, UIHandler.SysFontColor[2]);
                    }


                    // Image 8551 is the inclusion box of the row, and 8552 over it shows the row
                    // is included.
                    BaseRes.drawPng(id3, pos_x+5, pos_y + drawY+5, 0);
                    if (isSelectRoleDonates[i]==1){
                        BaseRes.drawPng(id2, pos_x+5, pos_y + itemY-scroY+5, 0);
                    }
                }
            }
            BasePaint.setClip(clipArea[0], clipArea[1], clipArea[2], clipArea[3]);
        }
    }
}
