package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.channel.Share;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

// 排行榜界面
public class TopListView {
    // 记录多页签的相关信息
    static short[] contentTabPos;
    static byte statusTop;
    static String topList = "toplist";
    static int mainMenuIdx;
    static int[] UpPage_button;
    static int[] DownPage_button;
    static int[] FamousGenralListReturn_button;
    static int[] PageIdx_button;
    static int box_h = BasePaint.getFontHeight() + 10;
    // 君主排行列表
    static String RoleTopFamous = "roletopfamous";
    static int RoleLabel_idx;
    static int RoleMain_idx;
    static int mainTabPanel = BasePaint.getFontHeight() + 10;
    static int ItemListIDx;
    // 页码
    static int page = 1;
    static int RoleSel;
    static boolean[] Role_Req = {false, false, false, false};
    // 框子
    static short[] TopList_Horizon_ItemList_pos;
    // 武将排行榜信息
    static String GenralTop = "StringGenralTop";
    static int GenralLabel_idx;
    static int GenralTopFamousIdx;
    static short[][] roleRank_pageInfos;
    static String[][] roleRank_roleNames;
    static long[][] roleRank_datas;
    static int[] roleRank_selfRanks;

    // 君主排行榜
    static int runRoleTop() {
        // The tab index is read before and after run so a change made by touch or keys on the tab
        // bar can be detected.
        int roleLalel_idxTemp = LablePanel.getSelectIdx("TopList_RoleInfo_Horizol");
        LablePanel.run("TopList_RoleInfo_Horizol", 3);
        int roleTempIdx1 = LablePanel.getSelectIdx("TopList_RoleInfo_Horizol");
        if (roleLalel_idxTemp != roleTempIdx1) {
            RoleLabel_idx = roleTempIdx1;
            // An index of -1 is treated as the first tab so the arrays below are never read at -1.
            if (RoleLabel_idx == -1) {
                RoleLabel_idx = 0;
            }
            // A tab with no data and no pending request sends a request for page 1; otherwise the
            // list is rebuilt from cached data.
            if ((roleRank_datas == null || roleRank_datas[RoleLabel_idx] == null) && Role_Req[RoleLabel_idx] == false){
                ItemList.delAllItem(RoleTopFamous);
                reqRoleRankList(RoleLabel_idx, 1);
                // Role_Req marks a tab as waiting so a repeat switch cannot send the same request
                // twice; it is also what shows the hourglass and the loading text.
                Role_Req[RoleLabel_idx] = true;
            } else {
                initTabRole();
            }
        }
        // Saves the tab index so key handling below can be compared against it, and any change
        // then loads or rebuilds once at the end.
        roleTempIdx1 = RoleLabel_idx;
        // Input is handled only when runButtonSelect returns 0.
        if (UtilAPI.runButtonSelect() == 0) {
            if (BaseInput.isPointerAction(1,
                    UpPage_button[0], UpPage_button[1], UpPage_button[2],
                    UpPage_button[3])) {
                RoleMain_idx = 1;
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1],
                        UpPage_button[2], UpPage_button[3]);
            } else if (BaseInput.isPointerAction(1,
                    PageIdx_button[0], PageIdx_button[1], PageIdx_button[2],
                    PageIdx_button[3])) {
                RoleMain_idx = 2;
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1],
                        PageIdx_button[2], PageIdx_button[3]);
            } else if (BaseInput.isPointerAction(1,
                    DownPage_button[0], DownPage_button[1],
                    DownPage_button[2], DownPage_button[3])) {
                RoleMain_idx = 3;
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1],
                        DownPage_button[2], DownPage_button[3]);
            } else if (BaseInput.isPointerAction(1,
                    FamousGenralListReturn_button[0],
                    FamousGenralListReturn_button[1],
                    FamousGenralListReturn_button[2],
                    FamousGenralListReturn_button[3])) {
                RoleMain_idx = 4;
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect(
                        FamousGenralListReturn_button[0],
                        FamousGenralListReturn_button[1],
                        FamousGenralListReturn_button[2],
                        FamousGenralListReturn_button[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                RoleMain_idx = 4;
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect();
            } else {
                if (BaseInput.isSingleKeyPressed(8)) {
                    // Right on the last of the four tabs passes focus to the outer tab bar instead
                    // of going past index 3.
                    if (RoleLabel_idx == 3) {
                        LablePanel.setSelectIdx(topList, 1);
                    } else {
                        RoleLabel_idx++;
                    }
                    BaseInput.clearState();
                } else if (BaseInput.isSingleKeyPressed(4)) {
                    if (RoleLabel_idx > 0) {
                        RoleLabel_idx--;
                    } else if (RoleLabel_idx == 0) {
                        LablePanel.setSelectIdx(topList, 3);
                        BaseInput.clearState();
                        return 1;
                    }
                }
                // RoleMain_idx 0 means the list has focus; 1 to 4 select previous page, page
                // number, next page and return.
                if (RoleMain_idx != 0) {
                    if (BaseInput.isSingleKeyPressed(2)) {
                        if (RoleMain_idx < 4) { // 下
                            RoleMain_idx++;
                        }
                        BaseInput.clearState();
                    } else if (BaseInput.isSingleKeyPressed(65536)) {
                        // Key 65536 confirms the focused button.
                        return choosedTabRoleTop();
                    } else if (BaseInput.isSingleKeyPressed(1)) {
                        if (RoleMain_idx > 0) { // 上
                            RoleMain_idx--;
                        }
                        BaseInput.clearState();
                    }
                }
                ItemListIDx = ItemList.runItemList(RoleTopFamous, 3);
                RoleSel = ItemList.getSelectIdx(RoleTopFamous);
                if (ItemList.getItemNum(RoleTopFamous) != 0) {// 有东西
                    // runItemList results of 10000 or more mean an item was activated; the index
                    // is 10000 less and it opens that player.
                    if (ItemListIDx >= 10000) {
                        ItemListIDx -= 10000;
                        RoleMain_idx = 0;
                        choosedTabRoleTop();
                    } else if (ItemListIDx == ItemList
                            .getItemNum(RoleTopFamous)) {
                        ItemListIDx = ItemList.getItemNum(RoleTopFamous) - 1;
                        if (ItemListIDx == ItemList.getItemNum(RoleTopFamous) - 1) {
                            RoleMain_idx = 1;
                        }
                    } else if (ItemListIDx == -1) {
                        ItemListIDx = 0;
                    } else if (ItemListIDx <= -100) {
                        ItemListIDx = -ItemListIDx -100;
                        RoleMain_idx = 0;
                    }
                } else {
                    // With an empty list, focus falls to the return button so keys still have a
                    // target.
                    if (RoleMain_idx == 0)
                        RoleMain_idx = 4;
                }
            }
        }
        if (roleTempIdx1 != RoleLabel_idx || RoleLabel_idx == -1) {
            if (RoleLabel_idx == -1) {
                RoleLabel_idx = 0;
            }
            if ((roleRank_datas == null || roleRank_datas[RoleLabel_idx] == null) && Role_Req[RoleLabel_idx] == false){
                ItemList.delAllItem(RoleTopFamous);
                reqRoleRankList(RoleLabel_idx, 1);
                Role_Req[RoleLabel_idx] = true;
            } else {
                initTabRole();
            }
        }
        String page_Str = "";
        page_Str = BaseInput.getText("compage");
        // A typed page is used only when it is digits, differs from the current page, data for the
        // tab is present and no request is pending.
        if (!page_Str.equals("") && BaseUtil.isDigital(page_Str) && roleRank_pageInfos != null && roleRank_pageInfos[RoleLabel_idx] != null && !page_Str.equals(roleRank_pageInfos[RoleLabel_idx][1] + "") && !Role_Req[RoleLabel_idx]) {
            int pageIndex = BaseUtil.intValue(page_Str);
            // Pages outside 1..total are ignored and the text is left as is.
            if (pageIndex >= 1 && pageIndex <= roleRank_pageInfos[RoleLabel_idx][0]) {
                ItemList.delAllItem(RoleTopFamous);
                reqRoleRankList(RoleLabel_idx, pageIndex);
                Role_Req[RoleLabel_idx] = true;
                BaseInput.clearText("compage");
            }
        }
        // 加载中等待效果
        if(Role_Req[RoleLabel_idx] == true){
            UtilAPI.showHourGlass();
        }
        return -1;
    }

    static int choosedTabRoleTop() {
        // Returns 0 only for the return button, after the rank data has been released; every other
        // case returns -1.
        if (RoleMain_idx == 4) {
            destroyRoleRankList();
            return 0;
        } else if (RoleMain_idx == 1) { // 上一页
            // Paging needs page info for the tab, where index 1 is the current page and index 0
            // the page count.
            if (RoleLabel_idx >= 0 && roleRank_pageInfos != null && roleRank_pageInfos[RoleLabel_idx] != null) {
                int page = roleRank_pageInfos[RoleLabel_idx][1];
                // No request is sent on the first page or while one is pending.
                if (page > 1 && !Role_Req[RoleLabel_idx]) {
                    page--;
                    ItemList.delAllItem(RoleTopFamous);
                    reqRoleRankList(RoleLabel_idx, page);
                    Role_Req[RoleLabel_idx] = true;
                    BaseInput.clearText("compage");
                }
            }
        } else if (RoleMain_idx == 3) { // 下一页
            if (RoleLabel_idx >= 0 && roleRank_pageInfos != null && roleRank_pageInfos[RoleLabel_idx] != null) {
                int page = roleRank_pageInfos[RoleLabel_idx][1];
                int pageMax = roleRank_pageInfos[RoleLabel_idx][0];
                // Next page stops at the last page reported by the page info.
                if (page < pageMax && !Role_Req[RoleLabel_idx]) {
                    page++;
                    ItemList.delAllItem(RoleTopFamous);
                    reqRoleRankList(RoleLabel_idx, page);
                    Role_Req[RoleLabel_idx] = true;
                    BaseInput.clearText("compage");
                }
            }
        } else if (RoleMain_idx == 2) {
            // Opens a one-line numeric input prefilled with the current page; the result is read
            // back through "compage" in runRoleTop.
            BaseInput.showText("compage", SentenceExtraction
                            .getSentenceByTitle(115, "di_标题输入页码", (String[][]) null), roleRank_pageInfos[RoleLabel_idx][1] + "", 0,
                    1, 5, 1, false);
        } else if (RoleMain_idx == 0) {
            if (roleRank_roleNames != null) {
                // Picking one's own name opens the own-role screen; any other name requests that
                // player's info by name.
                if(roleRank_roleNames[RoleLabel_idx][RoleSel].equals(Role.getName())){
                    statusTop = 7;
                    PageMain.setStatus(75);
                    valneRen.gameHD.RoleManager.setInitIdx(0);
                    valneRen.gameHD.RoleManager.init();
                } else {
                    statusTop = 2;
                    destryRoleInfo();
                    FriendManage.reqRoleInfo(-1L, roleRank_roleNames[RoleLabel_idx][RoleSel]);
                    FriendManage.initKing(0);
                    UtilAPI.initComConnectTip(SentenceExtraction
                            .getSentenceByTitle(1902, "di_提示查看君主信息", (String[][]) null));
                    CountryManager.initMainMenu();
                    CountryManager.initTabSituation();
                }
            }
        }
        return -1;
    }

    static void drawRoleTop() {
        LablePanel.draw("TopList_RoleInfo_Horizol");
        short contentTabPos_x = contentTabPos[0];
        short contentTabPos_y = contentTabPos[1];
        short contentTabPos_w = contentTabPos[2];
        int fh = BasePaint.getFontHeight();
        UtilAPI.drawButton(FamousGenralListReturn_button[0],
                FamousGenralListReturn_button[1], 40, FamousGenralListReturn_button[2],
                2547, (RoleMain_idx == 4));
        int fontcolor_rank_posy = contentTabPos_y + 5 + 5;
        UtilAPI.drawButton(UpPage_button[0], UpPage_button[1], 40, UpPage_button[2],
                2612, (RoleMain_idx == 1));
        // Without page info the page display shows 1 of 1.
        if (RoleLabel_idx >= 0 && roleRank_pageInfos != null && roleRank_pageInfos[RoleLabel_idx] != null) {
            UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2, PageIdx_button[1], roleRank_pageInfos[RoleLabel_idx][1], roleRank_pageInfos[RoleLabel_idx][0]);
        } else {
            UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2, PageIdx_button[1], 1, 1);
        }
        UtilAPI.drawButton(DownPage_button[0], DownPage_button[1], 40, DownPage_button[2],
                2617, (RoleMain_idx == 3));
        if (ItemList.getItemNum(RoleTopFamous) <= 0) {
            // The index is clamped so Role_Req is not read at -1 while drawing the empty state.
            int temp = RoleLabel_idx;
            if (temp < 0) {
                temp = 0;
            }
            UtilAPI.drawBox(5, TopList_Horizon_ItemList_pos[0], TopList_Horizon_ItemList_pos[1] + 5, TopList_Horizon_ItemList_pos[2] + 20,
                    TopList_Horizon_ItemList_pos[3]-10);
            // While a request is pending the empty box shows the loading text, otherwise the
            // no-ranking text.
            UtilAPI.drawStokeText(Role_Req[temp] ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", (String[][]) null) :
                            SentenceExtraction.getSentenceByTitle(1903, "di_提示无排名", (String[][]) null),
                    TopList_Horizon_ItemList_pos[0] + 10,
                    TopList_Horizon_ItemList_pos[1] + 10, 8321219,
                    0, 0);
            UtilAPI.drawStokeTextRect(Role_Req[temp] ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", (String[][]) null) :
                            SentenceExtraction.getSentenceByTitle(1903, "di_提示无排名", (String[][]) null),
                    contentTabPos_x + 10, fontcolor_rank_posy, contentTabPos_x + 10,
                    fontcolor_rank_posy, contentTabPos_w, fh, 13421772, 0);
        } else {
            int[] cliptempRoleTop = ItemList.getPosInfo(RoleTopFamous);
            int ItemList_x = cliptempRoleTop[0];
            int ItemList_y = cliptempRoleTop[1];
            int ItemList_w = cliptempRoleTop[2];
            int ItemList_h = cliptempRoleTop[3];
            String[] myrank = {
                    SentenceExtraction
                        .getSentenceByTitle(1882, "di_标题我的声望排名", (String[][]) null) + ": ",
                    SentenceExtraction
                        .getSentenceByTitle(1883, "di_标题我的发展排名", (String[][]) null) + ": ",
                    SentenceExtraction
                        .getSentenceByTitle(1884, "di_标题我的军事排名", (String[][]) null) + ": ",
                    SentenceExtraction
                        .getSentenceByTitle(1885, "di_标题我的城池排名", (String[][]) null) + ": "};
            // The own-rank label array follows tab order: prestige, development, military, city.
            UtilAPI.drawStokeTextRect(myrank[RoleLabel_idx] + roleRank_selfRanks[RoleLabel_idx], contentTabPos_x + 50, fontcolor_rank_posy,
                    contentTabPos_x + 10, fontcolor_rank_posy, contentTabPos_w,
                    box_h, 13421772, 0);
            // 确定窗体中数值的位置
            if (ItemList.drawScroll(RoleTopFamous, ItemList_x + ItemList_w, ItemList_y, ItemList_h)) {
                ItemList_w += 0;
            } else {
                ItemList_w += 20;
            }
            int[] clip_roleRank = BasePaint.getClip();
            BasePaint.setClip(ItemList_x, ItemList_y, ItemList_w, ItemList_h);
            int fram = ItemList.getPosInfo(RoleTopFamous)[4];
            // The number box is three tenths of the digit sheet width, which makes one digit cell
            // numboxw / 3 wide.
            int numboxw = 3 * BaseRes.getResWidth(10367, 0) / 10;
            int numboxh = BaseRes.getResHeight(10367, 0);
            int pend = 5;
            boolean flag = false;
            for (int i = 0; i < ItemList.getItemNum(RoleTopFamous); i++) {
                int h = ItemList.getItemPos(RoleTopFamous, i);
                UtilAPI.drawBox(5, ItemList_x, ItemList_y + h
                        - fram, ItemList_w, mainTabPanel);
                boolean isSel = false;
                isSel = (RoleSel == i);
                int startx = ItemList_x + pend;
                int[] clip = BasePaint.getClip();
                int temp_y = 0, temp_h = 0;
                // The row's clip is trimmed to the list's clip so the digit clip set below never
                // reaches outside the scrolled area.
                if (ItemList_y + h - fram < clip[1]) {
                    temp_y = clip[1];
                } else {
                    temp_y = ItemList_y + h - fram;
                }
                if ((ItemList_y + h - fram + mainTabPanel) > (clip[1] + clip[3]))
                    temp_h = clip[1] + clip[3] - (ItemList_y + h - fram);
                else
                    temp_h = mainTabPanel;
                int starty = ItemList_y + h - fram + ((mainTabPanel - numboxh) / 2);
                // 排名数字按位从数字图中裁出绘制
                int nums = i + (roleRank_pageInfos[RoleLabel_idx][1] - 1) * 10 + 1;
                // Each digit is drawn by clipping a one-third-wide window and shifting sheet 10367
                // left so the wanted glyph lands in it; the sheet holds glyphs for 1..10, so digit
                // d sits at offset (d - 1) * numboxw / 3.
                if (nums < 10) {
                    BasePaint.setClip(startx + numboxw / 3, temp_y,
                            numboxw / 3, temp_h);
                    BaseRes.drawPng(10367, startx + numboxw / 3 - (nums - 1)
                            * numboxw / 3, starty, 0);
                } else if (nums < 100) {
                    // Two-digit ranks start a sixth in, centring two one-third cells in the box;
                    // for 47 the tens glyph offset is (4 - 1) and the units offset is (7 - 1).
                    BasePaint.setClip(startx + numboxw / 6, temp_y,
                            numboxw / 3, temp_h);
                    BaseRes.drawPng(10367, startx + numboxw / 6 - ((nums / 10) - 1)
                            * numboxw / 3, starty, 0);
                    BasePaint.setClip(startx + numboxw / 6 + numboxw / 3,
                            temp_y, numboxw / 3, temp_h);
                    // A zero digit maps to glyph position 10, the last cell on the sheet, so 30
                    // draws the 3 cell and then the tenth cell.
                    BaseRes.drawPng(10367, startx + numboxw / 6 + numboxw / 3
                            - ((nums % 10 == 0 ? 10 : nums % 10) - 1)
                            * numboxw / 3, starty, 0);
                } else {
                    // Three-digit ranks fill all three cells; ranks of 1000 or more are not
                    // handled and would pick a glyph past the sheet.
                    BasePaint.setClip(startx, temp_y, numboxw / 3, temp_h);
                    BaseRes.drawPng(10367, startx
                            - ((nums / 100) - 1) * numboxw / 3, starty,
                            0);
                    BasePaint.setClip(startx + numboxw / 3, temp_y, numboxw / 3,
                            temp_h);
                    BaseRes.drawPng(10367, startx
                            + numboxw / 3
                            - (((nums / 10) % 10 == 0 ? 10 : (nums / 10) % 10) - 1)
                            * numboxw / 3, starty, 0);
                    BasePaint.setClip(startx + numboxw * 2 / 3, temp_y,
                            numboxw / 3, temp_h);
                    BaseRes.drawPng(10367, startx
                            + numboxw * 2 / 3
                            - (((nums % 10) % 10 == 0 ? 10 : (nums % 10) % 10) - 1)
                            * numboxw / 3, starty, 0);
                }
                // The list clip is restored after each rank so the name and value are drawn with
                // the list's clip, not the last digit cell.
                BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
                UtilAPI.drawString(roleRank_roleNames[RoleLabel_idx][i], startx + pend * 2 + numboxw,
                        ItemList_y + 5 + h - fram, 0, isSel ? UIHandler.SysFontColor[0] : 8321219);
                // The value column starts after the width of a twenty-character sample string, so
                // names up to that width do not overlap it.
                UtilAPI.drawString(roleRank_datas[RoleLabel_idx][i] + "", startx + pend * 2 + numboxw
                                + pend + BasePaint.getStringWidth("一二三四五六七八九十一二三四五六七八九十"),
                                ItemList_y + 5 + h - fram, 0,
                                isSel ? UIHandler.SysFontColor[0] : 8321219);
                if (isSel) {
                    UtilAPI.drawBox(3, ItemList_x - 2, ItemList_y + h - 3
                                    - fram, ItemList_w + 4, mainTabPanel + 6);
                }
            }
            BasePaint.setClip(clip_roleRank[0], clip_roleRank[1],
                    clip_roleRank[2], clip_roleRank[3]);
        }
        Share.drawShareBtn(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[4] - 37);
    }

    static void initTabRole() {
        // The list is always cleared first, so a tab without names ends up empty instead of
        // keeping the last tab's rows.
        ItemList.delAllItem(RoleTopFamous);
        if (roleRank_roleNames != null && roleRank_roleNames[RoleLabel_idx] != null) {
            for (int i = 0; i < roleRank_roleNames[RoleLabel_idx].length; i++) {
                ItemList.addItem(RoleTopFamous, mainTabPanel);
            }
        }
        ItemList.setFocus(RoleTopFamous, 0);
        // Tab 1 has no share text, so the share button gets an empty string.
        if (RoleLabel_idx == 0) {
            Share.initShareBtn(Share.di_声望排名);
        } else if (RoleLabel_idx == 2) {
            Share.initShareBtn(Share.di_军事排名);
        } else if (RoleLabel_idx == 3) {
            Share.initShareBtn(Share.di_城池排名);
        } else {
            Share.initShareBtn("");
        }

    }

    // 武将榜对话框
    static void initFamousGenralTop() {
        // Rows are three font heights tall, but never less than 60.
        if (3 * BasePaint.getFontHeight() > 60) {
            mainTabPanel = 3 * BasePaint.getFontHeight();
        } else {
            mainTabPanel = 60;
        }
        GenralTopFamousIdx = 0;
        // -1 means no general tab is selected yet.
        GenralLabel_idx = -1;
        ItemListIDx = 0;
        BaseInput.clearText("compage");
        page = 1;
        LablePanel.destory("TopList_FamousGeneralInfo_Horizol");
        // The tab panel sits box_h below the content area and is inset 5 on each side.
        short[] UIInfo = new short[]{(short) (contentTabPos[0] + 5),
                (short) (contentTabPos[1] + box_h),
                (short) (contentTabPos[2] - 10),
                (short) ((contentTabPos[3]) - box_h)};
        if (LablePanel.newLablePanel("TopList_FamousGeneralInfo_Horizol", UIInfo)) {
            short[][] tabStr = {{10535, 10535},
                            {10536, 10536}};
            String[] name = {"综合实力", "军事战绩"};
            for (int i = 0; i < tabStr.length; i++) {
                LablePanel.addTab("TopList_FamousGeneralInfo_Horizol",
                        tabStr[i], name[i], true, (byte) 47);
            }
            LablePanel.SetTabToSecondLable("TopList_FamousGeneralInfo_Horizol");
        }
        ItemList.destroy(GenralTop);
        // The list sits to the right of a button column of width getButtonWidth(47) plus margins.
        short[] UIInfo1 = new short[]{
                (short) (contentTabPos[0]
                        + UtilAPI.getButtonWidth(47) + 20), (short) (contentTabPos[1] + box_h + 10),
                (short) (contentTabPos[2] - 20
                        - UtilAPI.getButtonWidth(47) - 30),
                (short) (contentTabPos[3] - box_h - 20)};
        ItemList.newItemList(GenralTop, UIInfo1);
    }

}
