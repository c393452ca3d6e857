package valneRen.gameHD;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.LoginNew;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.ItemList;
import valneRen.gameHD.comUI.RollField;

public class ArenaManage {
    public static short status;
    static short[] boxbakpos;
    static int BW;
    static int BH;
    static long[] Def_TeamID;
    static long[] Att_TeamID;
    static byte TeamAdjustType;
    static int curpage;
    static int totalpage;
    static int pagenum;
    static int[] Toplist_record;
    static String[] Toplist_Name;
    static String[] Toplist_country;
    static int[] Toplist_Level;
    static public short GenChooseIdx;
    static public short[] GenC_left_pos;
    static public short[] GenC_right_pos;
    static short gc_curpage;
    static short gc_totalpage;
    static short gc_pagenum;
    static long[] gc_general_ids;
    static boolean[] gc_general_isinteam;
    static short gc_general_selidx;
    static int h_space;
    static int h_panel;
    static int right_hspace;
    static int right_choosesoldH;

    static short[][] Choose_Solid_Type;
    static int solid_curpage;
    static int solid_totalpage;
    static int solid_pagenum;
    static int solid_widthspace;
    static int solid_drawsx;

    public static void initToplist() {
        curpage = 0;
        pagenum = 10;
        // Ceiling division with at least one page: 25 records at 10 per page give 3 pages, 20 give
        // 2, and a null record array gives 1 so that "1/1" can still be shown.
        if (Toplist_record == null) totalpage = 1;
        else totalpage = Toplist_record.length / pagenum + ((Toplist_record.length % pagenum == 0) ? 0 : 1);

        String sCMDGroupName = "ArenaMange_toplist";
        CommandList.destroy(sCMDGroupName, true);

        String[] COMMAND = {"ArenaMange_toplistreturn", "ArenaMange_toplistpre", "ArenaMange_toplistpost", "ArenaMange_toplistinfo"};
        if (CommandList.newCmdGroup(sCMDGroupName) == 0) {
            Command.newCmd(COMMAND[0], 17, 2547, 2547);

            int sZoom = 0;
            int csWidth = BaseRes.getResWidth(10250, sZoom);
            int csHeight = BaseRes.getResHeight(10250, sZoom);
            int pDouW = UIHandler.getPageDouW();
            Command.newCmd(COMMAND[1], csWidth, csHeight);
            Command.newCmd(COMMAND[2], csWidth, csHeight);
            CommandList.addGroupCmd(sCMDGroupName, COMMAND[0], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);

            CommandList.addGroupCmd(sCMDGroupName, COMMAND[1], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - pDouW) / 2 - 5 - csWidth, UIHandler.NewBtnY + (BH - csHeight) / 2);
            CommandList.addGroupCmd(sCMDGroupName, COMMAND[2], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] + pDouW) / 2 + 5, UIHandler.NewBtnY + (BH - csHeight) / 2);
            Command.newCmd(COMMAND[3], 17, 2659, 2659);
            CommandList.addGroupCmd(sCMDGroupName, COMMAND[3], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        }
        Refresh_Toplist();
    }

    public static void Refresh_Toplist() {
        String sItemListName = "ArenaMange_toplist";
        ItemList.destroy(sItemListName);

        short[] listPos = {(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5), (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 10)};
        int itemH = UtilAPI.getNumH(14) + 10;
        if (itemH < BasePaint.getFontHeight() + 10) itemH = BasePaint.getFontHeight() + 10;
        if (ItemList.newItemList(sItemListName, listPos) == 0) {
            if (Toplist_record != null) {
                // Adds one row per rank on the current page only, so the last page may hold fewer
                // than pagenum rows; with no records the list stays empty.
                for (int i = 0; i < pagenum && i + curpage * pagenum < Toplist_record.length; i++) {
                    ItemList.addItem(sItemListName, itemH);
                }
            }
        }
        ItemList.SetUNMoveAble(sItemListName, true);
    }

    public static int runToplist() {
        if (UtilAPI.isTip) {
            if (UtilAPI.runComTip() >= 0) {
                UtilAPI.setIsTip(false);
            }
        } else {
            if (UIHandler.runNewSUIReturn() == 0) {
                return 0;
            }
            final String sCMDGroupName = "ArenaMange_toplist";
            final int CMDIndex = CommandList.run(sCMDGroupName);
            if (CMDIndex == 0) //return
            {
                return 0;
            }
            if (CMDIndex == 1) //pre
            {
                // Clamps at the first and last page instead of wrapping; the list is rebuilt even
                // when the page does not change.
                if (curpage <= 0) {
                    curpage = 0;
                } else {
                    curpage--;
                }
                Refresh_Toplist();
            } else if (CMDIndex == 2) //post
            {
                if (curpage + 1 >= totalpage) {
                    curpage = totalpage - 1;
                } else {
                    curpage++;
                }
                Refresh_Toplist();
            } else if (CMDIndex == 3) //info
            {
                // The info text is fetched once: with no cached entry 14 a request is sent and a
                // connect tip is shown, and a later press opens the illustration once the data is
                // there.
                if (UIHandler.DrenationInfo == null || UIHandler.DrenationInfo[14] == null) {
                    UIHandler.reqDrenationInfo((byte) 14);
                    UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", (String[][]) null));
                } else {
                    status = 13;
                    UIHandler.initIllu(UIHandler.DrenationInfo[14], (short) 8313, null, 0);
                }
            }
            ItemList.runItemList(sCMDGroupName);
        }

        return -1;
    }

    public static void drawToplist() {
        UIHandler.drawNewSecondUI((short) 8308);
        String sItemListName = "ArenaMange_toplist";
        int[] listPos = ItemList.getPosInfo(sItemListName);
        int[] clip = BasePaint.getClip();

        // With a scroll bar drawn the row area keeps listPos[2]; with none it widens by 20 into
        // the space the bar would take.
        int renW = listPos[2] + (ItemList.drawScroll(sItemListName, listPos[0] + listPos[2], listPos[1] + 5, listPos[3] - 10) ? 0 : 20);
        BasePaint.setClip(listPos[0], listPos[1], renW, listPos[3]);


        //drawitemlist
        int itemNum = ItemList.getItemNum(sItemListName);
        // listPos[4] is used as the scroll offset, so item positions from getItemPos are turned
        // into screen Y by subtracting it from the list top.
        int bPosY = listPos[1] - listPos[4];
        int itemH = UtilAPI.getNumH(14) + 10;
        if (itemH < BasePaint.getFontHeight() + 10) itemH = BasePaint.getFontHeight() + 10;
        // A sample country label fixes the width of the country column; longer names scroll inside
        // that width instead of pushing into the name column.
        String country = ("国家：AFG");
        int cStringW = BasePaint.getStringWidth(country);
        int cPosX = listPos[0] + renW - 10 - cStringW;
        int posx = 0;
        int posy = 0;
        int sZoom = 0;
        int howW = BaseRes.getResHeight(10367, sZoom);
        // The digit strip holds ten equal cells, so one cell is a tenth of the resource width.
        int numw = BaseRes.getResWidth(10367, sZoom) / 10;
        int midX = listPos[0] + 25 + numw * 3;
        int maxW = cPosX - midX;

        for (int i = 0; i < itemNum; i++) {
            posx = ItemList.getItemPos(sItemListName, i);
            UtilAPI.drawBox(4, listPos[0] + 5, bPosY + posx, renW - 10, itemH);
            int[] clipOld1 = BasePaint.getClip();
            posy = bPosY + posx + (itemH - howW) / 2;
            int clipH = howW;
            // A row partly scrolled above the list is clipped from the list top, with clipH
            // floored at 0 so a row wholly above draws nothing; posy is pinned to the top edge for
            // the clip only, while the image keeps its true Y.
            if (posy < listPos[1]) {
                clipH = posy + howW - listPos[1];
                if (clipH < 0) {
                    clipH = 0;
                }
                posy = listPos[1] + 0;
            } else if (posy + howW > listPos[1] + listPos[3]) {
                if (posy > listPos[1] + listPos[3]) {
                    clipH = 0;
                } else {
                    clipH = (listPos[1] + listPos[3]) - posy;
                }
            }

            // Ranks below 10 draw one digit from the 10-cell strip resource 10367, shifting it
            // left by (rank-1) cells so that only the wanted cell shows through the numw-wide
            // clip; rank 1 shows cell 0.
            if (Toplist_record[i + curpage * pagenum] < 10) {
                BasePaint.setClip(listPos[0] + 15 + numw / 2, posy, numw, clipH);
                BaseRes.drawPng(10367, listPos[0] + 15 + numw / 2 - (((Toplist_record[i + curpage * pagenum] - 1)) * numw), bPosY + posx + (itemH - howW) / 2, sZoom);
            } else {
                BasePaint.setClip(listPos[0] + 15, posy, numw, clipH);
                // Ranks of 10 and up draw two clipped cells: the tens digit picks cell (rank/10 -
                // 1), so only ranks up to 99 map onto the strip's ten cells.
                BaseRes.drawPng(10367, listPos[0] + 15 - (((Toplist_record[i + curpage * pagenum] / 10 - 1)) * numw), bPosY + posx + (itemH - howW) / 2, sZoom);
                BasePaint.setClip(listPos[0] + 15 + numw, posy, numw, clipH);
                // A units digit of 0 selects cell 9, so 10 draws cells 0 and 9 and 23 draws cells
                // 1 and 2; the strip is taken to run 1..9 then 0.
                BaseRes.drawPng(10367, listPos[0] + 15 + numw - ((Toplist_record[i + curpage * pagenum] % 10 == 0) ? 9 : (Toplist_record[i + curpage * pagenum] % 10 - 1)) * numw, bPosY + posx + (itemH - howW) / 2, sZoom);
            }
            BasePaint.setClip(clipOld1[0], clipOld1[1], clipOld1[2], clipOld1[3]);
            // The Vietnamese layout puts the level word before the number instead of after it.
            String roleName = Toplist_Name[curpage * pagenum + i] + (new StringBuffer()).append("(").append(Toplist_Level[curpage * pagenum + i]).append(SentenceExtraction.getSentenceByTitle(1586, "di_级", (String[][]) null)).append(")").toString();
            if (LoginNew.isVN()) {
                roleName = Toplist_Name[curpage * pagenum + i] + (new StringBuffer()).append("(").append(SentenceExtraction.getSentenceByTitle(1586, "di_级", (String[][]) null)).append(Toplist_Level[curpage * pagenum + i]).append(")").toString();
            }
            // Names at least as wide as the space between the rank and country columns scroll;
            // shorter ones are centred in that space.
            if (BasePaint.getStringWidth(roleName) >= maxW) {
                RollField.draw((new StringBuffer()).append("ArenaToplistRoleName").append(i).toString(), roleName, midX, bPosY + posx + 5, maxW, true, 16777215);
            } else {
                valneRen.game.UtilAPI.drawString(roleName, midX + (maxW - BasePaint.getStringWidth(roleName)) / 2, bPosY + posx + 5, 0, 16777215);
            }

            if (BasePaint.getStringWidth(Toplist_country[curpage * pagenum + i]) >= cStringW) {
                RollField.draw((new StringBuffer()).append("ArenaToplistCountry").append(i).toString(), Toplist_country[curpage * pagenum + i], cPosX, bPosY + posx + 5, cStringW, true, 16777215);
            } else {
                valneRen.game.UtilAPI.drawString(Toplist_country[curpage * pagenum + i], cPosX, bPosY + posx + 5, 0, 16777215);
            }
        }

        // Restores the clip saved before the list so the buttons and page indicator are not cut
        // off.
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        CommandList.draw(sItemListName);
        int CMDIndex = -1;
        String selCMDGroupName = CommandList.getSelectCmdListName();
        if (selCMDGroupName != null && selCMDGroupName.equals(sItemListName)) {
            CMDIndex = CommandList.getSelectIdx();
        }
        // Each arrow shows its pressed image while selected; the last drawPng argument seems to
        // flip the left arrow so one image serves both.
        BaseRes.drawPng(CMDIndex == 1 ? 10251 : 10250, CommandList.getGroupCmdPosX(sItemListName, "ArenaMange_toplistpre"), CommandList.getGroupCmdPosY(sItemListName, "ArenaMange_toplistpre"), 2);
        BaseRes.drawPng(CMDIndex == 2 ? 10251 : 10250, CommandList.getGroupCmdPosX(sItemListName, "ArenaMange_toplistpost"), CommandList.getGroupCmdPosY(sItemListName, "ArenaMange_toplistpost"), 0);
        UIHandler.drawPageDou(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] / 2, CommandList.getGroupCmdPosY(sItemListName, "ArenaMange_toplistpost"), curpage + 1, totalpage);
    }


    public static void initGenChoose() {
        int sy;
        int sWidth, sHeight;

        String sCMDGroupName;
        int sZoom, csWidth, csHeight, pDouW;
        sWidth = BasePaint.getStringWidth("武将名武将名99级勇士");
        // The left column is at least as wide as two page arrows plus the page indicator and 20
        // padding, so the pager fits under the list.
        if (sWidth < BaseRes.getResWidth(10250, 0) * 2 + UIHandler.getPageDanW() + 20) {
            sWidth = BaseRes.getResWidth(10250, 0) * 2 + UIHandler.getPageDanW() + 20;
        }

        // When the right panel would still have room for resource 9008 plus 20, the left column
        // takes all the extra width and the right panel is left at exactly that minimum.
        if (boxbakpos[2] - 50 - sWidth - 5 >= BaseRes.getResWidth(9008, 0) + 20) {
            sWidth = boxbakpos[2] - 50 - 5 - BaseRes.getResWidth(9008, 0) - 20;
        }
        GenC_left_pos = new short[]{(short) (boxbakpos[0] + 25), (short) (boxbakpos[1] + UIHandler.MainBak_DrawSY_None), (short) sWidth, (short) (boxbakpos[3] - UIHandler.MainBak_DrawSY_None - (25 + BH))};
        GenC_right_pos = new short[]{(short) (GenC_left_pos[0] + GenC_left_pos[2] + 5), (short) (GenC_left_pos[1]), (short) (boxbakpos[2] - 50 - sWidth - 5), (short) (GenC_left_pos[3])};


        sCMDGroupName = "GenChooseCMD";
        CommandList.destroy(sCMDGroupName, true);
        if (CommandList.newCmdGroup(sCMDGroupName) == 0) {
            Command.newCmd(sCMDGroupName + "save", 17, 10677, 10677);
            Command.newCmd(sCMDGroupName + "return", 17, 2547, 2547);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "save", boxbakpos[0] + 25, boxbakpos[1] + boxbakpos[3] - 15 - BH);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "return", boxbakpos[0] + boxbakpos[2] - 25 - BW, boxbakpos[1] + boxbakpos[3] - 15 - BH);
        }

        sCMDGroupName = "GenChoosePAGE";
        CommandList.destroy(sCMDGroupName, true);
        if (CommandList.newCmdGroup(sCMDGroupName) == 0) {
            sZoom = 0;
            csWidth = BaseRes.getResWidth(10250, sZoom);
            csHeight = BaseRes.getResHeight(10250, sZoom);
            pDouW = UIHandler.getPageDanW();
            Command.newCmd(sCMDGroupName + "pre", csWidth, csHeight);
            Command.newCmd(sCMDGroupName + "post", csWidth, csHeight);
            sy = GenC_left_pos[1] + GenC_left_pos[3] - 5 - UIHandler.getPageH();
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "pre", GenC_left_pos[0] + (GenC_left_pos[2] - pDouW) / 2 - 5 - csWidth, sy);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "post", GenC_left_pos[0] + (GenC_left_pos[2] + pDouW) / 2 + 5, sy);
        }

        long[] ids = General.getGenerals(0);
        boolean[] draw = new boolean[ids.length];
        int number = 0;
        // Generals whose status is 3 are left out of the choice list; the first pass counts the
        // rest so the id array can be sized exactly.
        for (int i = 0; i < ids.length; i++) {
            int iGeneralIdx = General.getIdx(0, ids[i]);
            if (General.getStatus(0, iGeneralIdx) != 3) {
                draw[i] = true;
                number++;
            } else {
                draw[i] = false;
            }
        }
        gc_general_ids = new long[number];
        for (int i = 0, j = 0; i < ids.length; i++) {
            if (draw[i] == true) {
                gc_general_ids[j] = ids[i];
                j++;
            }
        }
        gc_curpage = 0;
        sHeight = GenC_left_pos[3] - 5 - UIHandler.getPageH();
        h_panel = BasePaint.getFontHeight() + 10;
        // Rows per page come from the list height above the pager divided by one row plus a
        // 5-pixel gap; a column shorter than one row gives 0, and the page count below would then
        // divide by zero.
        gc_pagenum = (short) (sHeight / (h_panel + 5));
        if (gc_general_ids != null && gc_general_ids.length > 0) {
            gc_totalpage = (short) (gc_general_ids.length / gc_pagenum + ((gc_general_ids.length % gc_pagenum == 0) ? 0 : 1));
        } else {
            gc_totalpage = 1;
        }

        RefreshGenChooseGenList();

        sHeight = BaseRes.getResHeight(9005, 0);
        right_choosesoldH = sHeight + BasePaint.getFontHeight() + 20 + BaseRes.getResHeight(1675, 0);
        // Splits the spare height of the right panel into 5 equal gaps between its parts.
        right_hspace = (GenC_right_pos[3] - sHeight - right_choosesoldH - BaseRes.getResHeight(9008, 0) - UIHandler.getPageH()) / 5;

        sCMDGroupName = "GenChooseRightSAdjust";
        CommandList.destroy(sCMDGroupName, true);
        if (CommandList.newCmdGroup(sCMDGroupName) == 0) {
            Command.newCmd(sCMDGroupName + "addtop", 22, 2551, 2551);
            Command.newCmd(sCMDGroupName + "relieve", 22, 2564, 2564);
            Command.newCmd(sCMDGroupName + "adjust", 3, 2558, 2558);

            int baseY = GenC_right_pos[1] + right_hspace * 2 + sHeight;
            // Spreads the two stacked 22-type buttons evenly over the height of resource 9008,
            // leaving three equal gaps.
            int gap = (BaseRes.getResHeight(9008, 0) - UtilAPI.getButtonHeight(22) * 2) / 3;
            int posX = GenC_right_pos[0] + (GenC_right_pos[2] + BaseRes.getResWidth(9008, 0)) / 2 - UtilAPI.getButtonWidth(22) - 10;

            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "addtop", posX, baseY + gap);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "relieve", posX, baseY + gap * 2 + UtilAPI.getButtonHeight(22));
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "adjust", GenC_right_pos[0] + (GenC_right_pos[2] - UtilAPI.getButtonWidth(3)) / 2, baseY + gap * 2 + UtilAPI.getButtonHeight(22));
        }

        RefreshGenChooseSolidList();
    }

    public static void RefreshGenChooseSolidList() {
        String sCMDGroupName;
        int i, sx;
        int sZoom, csWidth, csHeight, pDouW;
        sCMDGroupName = "GenChooseRightChooseSolider";
        CommandList.destroy(sCMDGroupName, true);
        CommandList.newCmdGroup(sCMDGroupName);

        int Ontheright = 10;
        int sy = 0;
        sZoom = 0;
        csWidth = BaseRes.getResWidth(9005, sZoom);
        csHeight = BaseRes.getResHeight(9005, sZoom);
        solid_drawsx = GenC_right_pos[0] + (GenC_right_pos[2] - BaseRes.getResWidth(9008, 0)) / 2 + Ontheright + 5 + BaseRes.getResWidth(8998, 0);

        sx = BaseRes.getResWidth(9008, 0) - Ontheright - 5 - BaseRes.getResWidth(8998, 0);
        // As many soldier slots fit as the width allows at icon width plus 5; the space left over
        // is shared out as the gap between slots.
        solid_pagenum = sx / (BaseRes.getResWidth(9005, sZoom) + 5);
        solid_widthspace = (sx - solid_pagenum * BaseRes.getResWidth(9005, sZoom)) / solid_pagenum;
        solid_curpage = 0;
        // Page count for the soldier types of the current team type, rounded up; a width too small
        // for even one slot makes solid_pagenum 0 and this divides by zero.
        solid_totalpage = Choose_Solid_Type[TeamAdjustType].length / solid_pagenum + ((Choose_Solid_Type[TeamAdjustType].length % solid_pagenum == 0) ? 0 : 1);

        sy = GenC_right_pos[1] + BaseRes.getResHeight(9005, 0) + right_hspace * 3 + BaseRes.getResHeight(9008, 0) + Ontheright;
        // Slot buttons are made for a full page whatever number of types the current page holds.
        for (i = 0; i < solid_pagenum; i++) {
            Command.newCmd(sCMDGroupName + i, csWidth, csHeight);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + i, solid_drawsx + i * (csWidth + solid_widthspace), sy);
        }

        sCMDGroupName = "GenChooseRightChooseSoliderPageCmd";
        CommandList.destroy(sCMDGroupName, true);
        if (CommandList.newCmdGroup(sCMDGroupName) == 0) {
            sZoom = 0;
            csWidth = BaseRes.getResWidth(10250, sZoom);
            csHeight = BaseRes.getResHeight(10250, sZoom);
            pDouW = UIHandler.getPageDanW();
            sy += (right_choosesoldH + right_hspace);
            Command.newCmd(sCMDGroupName + "pre", csWidth, csHeight);
            Command.newCmd(sCMDGroupName + "post", csWidth, csHeight);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "pre", GenC_right_pos[0] + (GenC_right_pos[2] - pDouW) / 2 - Ontheright - csWidth, sy);
            CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + "post", GenC_right_pos[0] + (GenC_right_pos[2] + pDouW) / 2 + Ontheright, sy);
        }

    }

    public static void RefreshGenChooseGenList() {
        // Spreads the height left after gc_pagenum rows evenly into gc_pagenum+1 gaps, above,
        // between and below the rows.
        h_space = (GenC_left_pos[3] - 5 - UIHandler.getPageH() - h_panel * gc_pagenum) / (gc_pagenum + 1);
        String sCMDGroupName = "GenChooseGens";
        CommandList.destroy(sCMDGroupName, true);
        gc_general_selidx = 0;
        if (gc_general_ids != null && gc_general_ids.length > 0) {
            if (CommandList.newCmdGroup(sCMDGroupName) == 0) {
                // Buttons are made only for the generals on the current page, so the last page may
                // have fewer.
                for (int i = 0; i < gc_pagenum && i + gc_pagenum * gc_curpage < gc_general_ids.length; i++) {
                    Command.newCmd(sCMDGroupName + i, GenC_left_pos[2] - 10, h_panel);
                    CommandList.addGroupCmd(sCMDGroupName, sCMDGroupName + i, GenC_left_pos[0] + 5, GenC_left_pos[1] + h_space + i * (h_space + h_panel));
                }
            }

            int sel_idx;
            long[] gids = null;
            // Team type 1 edits the defence team and 0 the attack team; any other value leaves
            // gids null, and the membership loop below then throws.
            if (TeamAdjustType == 1)
                gids = Def_TeamID;
            else if (TeamAdjustType == 0)
                gids = Att_TeamID;

            int num = gc_general_ids.length;
            gc_general_isinteam = new boolean[num];
            for (int i = 0; i < num; i++) {
                for (int j = 0; j < gids.length; j++) {
                    if (gc_general_ids[i] == gids[j]) {
                        gc_general_isinteam[i] = true;
                        break;
                    }
                }
                if (gc_general_isinteam[i] == true) continue;
                gc_general_isinteam[i] = false;
            }

            long sel_gen = -1;
            sel_idx = -1;
            // The highlighted team slot is looked up only while GenChooseIdx is inside the team
            // array; otherwise no general counts as selected.
            if (gids != null && gids.length > 0 && GenChooseIdx < gids.length) {
                sel_gen = gids[GenChooseIdx];
                num = gc_general_ids.length;
                for (int i = 0; i < num; i++) {
                    if (gc_general_ids[i] == sel_gen) {
                        sel_idx = i;
                        break;
                    }
                }
            }

            // When nothing is found and every general is already in the team, page and selection
            // stay at their reset values of page kept and row 0.
            if (sel_idx == -1) {
                // no selected general found: select the first one not in the team
                for (int i = 0; i < gc_general_isinteam.length; i++) {
                    if (gc_general_isinteam[i] == true) continue;
                    // Turns a list index into page and row: index 23 at 10 per page gives page 2,
                    // row 3; the row buttons above were built for the old page, so they may not
                    // match the new one.
                    gc_curpage = (short) (i / gc_pagenum);
                    gc_general_selidx = (short) (i % gc_pagenum);
                    break;
                }
            } else {
                gc_curpage = (short) (sel_idx / gc_pagenum);
                gc_general_selidx = (short) (sel_idx % gc_pagenum);
            }
        }

        refreshGenSolid();
    }

}
