package valneRen.gameHD;

import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.LablePanel;

public class VipModule {
    static short[] downPanelPos;
    static byte mainTabIdx;

    static short[] VipKindNamePos;
    static short[] VipComNamePos;
    static short[] VipPagePos;
    static int VipKindSpace_X;
    static int VipKindSpace_Y;

    static byte CallPageNum;
    static byte CurCallPage;
    static int PageShow;
    static int CurPageShow;
    static int RowLengh;
    static int ListLengh;
    static int finalPageNum;

    static int iconBakCall_W;
    static int iconBakCall_H;

    static int initCommanNum;
    static int pageCall;

    /**
     * Runs the tab strip, then the active tab's page. When the selected tab changes, the new tab
     * is only initialised this frame and is run from the next frame on. Always returns -1.
     */
    static int runDownPanel() {
        byte tempTabIdx = mainTabIdx;
        LablePanel.run("VIP_Lable_Menu", 3);
        mainTabIdx = (byte)LablePanel.getSelectIdx("VIP_Lable_Menu");
        // Compares with the index saved before LablePanel.run, so the init calls fire once per tab
        // switch rather than every frame.
        if(tempTabIdx != mainTabIdx) {
            if(mainTabIdx == 0) {
                initDownPanel_handyOperation();
                return -1;
            } else if(mainTabIdx == 1) {
                initDownPanel_levelDes();
                return -1;
            }
        }

        if(mainTabIdx == 0) {
            runDownPanel_handyOperation();
        } else if(mainTabIdx == 1) {
            runDownPanel_levelDes();
        }

        return -1;
    }

    /**
     * Draws whichever tab mainTabIdx holds. An index other than 0 or 1 draws only the tab strip.
     */
    static void drawDownPanel() {
        LablePanel.draw("VIP_Lable_Menu");
        if(mainTabIdx == 0) {
            drawDownPanel_handyOperation();
        } else if(mainTabIdx == 1) {
            drawDownPanel_levelDes();
        }
    }

    /**
     * Lays out the VIP shortcut grid inside downPanelPos and fills the parallel VIPKINDMENT_*
     * arrays. downPanelPos and initCommanNum must be set beforehand. The three arrays always share
     * the length initCommanNum.
     */
    static void initDownPanel_handyOperation() {
        VipKindSpace_X = 10;
        VipKindSpace_Y = 10;
        int tempHeight = UtilAPI.getTitleBH(1);
        VipKindNamePos = new short[] {
                (short) (downPanelPos[0] + VipKindSpace_X),
                (short) (downPanelPos[1] + tempHeight),
                (short) (downPanelPos[2] - (VipKindSpace_X * 2)),
                (short) (downPanelPos[3] - tempHeight - 5)
        };

        int bakBlankX = 20;
        int bakBlankY = 20;
        int commanNum = initCommanNum;
        iconBakCall_W = BaseRes.getResWidth(8087, 0);
        iconBakCall_H = BaseRes.getResHeight(8087, 0);

        int blank_H = 10;
        int blank_V = 10;
        pageCall = 1;

        CurCallPage = 1;

        VIPKINDMENT_ICON = new short[commanNum];
        VIPKINDMENT_NAME = new String[commanNum];
        VIPKINDMENT_ITEMID = new short[commanNum];
        for (int i = 0; i < VIPKINDMENT_ICON.length; ++i) {
            if(i == 0) {
                VIPKINDMENT_ICON[i] = 12898;
                // The first entry's label is the show or hide toggle. With no VIP level it always
                // reads as the show option. Otherwise vipSwitchOpen[0] picks the label, and a
                // value other than 0 or 1 leaves the name null.
                if(tempVip > 0 || curLevel > 0) {
                    if(vipSwitchOpen[i] == 0) {
                        VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2550, "di_显示VIP", (String[][]) null);
                    } else if(vipSwitchOpen[i] == 1) {
                        VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2551, "di_隐藏VIP", (String[][]) null);
                    }
                } else {
                    VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2550, "di_显示VIP", (String[][]) null);
                }

                VIPKINDMENT_ITEMID[i] = 4;
            } else if(i == 1) {
                VIPKINDMENT_ICON[i] = 1034;

                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2522, "di_一键加忠", (String[][]) null);
                VIPKINDMENT_ITEMID[i] = 1;
            } else if(i == 2) {
                VIPKINDMENT_ICON[i] = 1035;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2523, "di_一键征收", (String[][]) null);
                VIPKINDMENT_ITEMID[i] = 2;
            } else if(i == 3) {
                VIPKINDMENT_ICON[i] = 1037;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2524, "di_自动加体", (String[][]) null);
                VIPKINDMENT_ITEMID[i] = 5;
            } else if(i == 4) {
                VIPKINDMENT_ICON[i] = 1040;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2525, "di_自动内政", (String[][]) null);
                VIPKINDMENT_ITEMID[i] = 6;
            } else if(i == 5) {
                VIPKINDMENT_ICON[i] = 1039;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2526, "di_自动科技", (String[][]) null);
                VIPKINDMENT_ITEMID[i] = 7;
            } else if(i == 6) {
                VIPKINDMENT_ICON[i] = 1033;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2527, "di_扫荡黄巾", (String[][]) null);
                VIPKINDMENT_ITEMID[i] = 8;
            } else if(i == 7) {
                VIPKINDMENT_ICON[i] = 1038;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2528, "di_自动救兵", (String[][]) null);
                VIPKINDMENT_ITEMID[i] = 9;
            } else if(i == 8) {
                VIPKINDMENT_ICON[i] = 1036;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2529, "di_自动闯关", (String[][]) null);
                VIPKINDMENT_ITEMID[i] = 10;
            } else if(i == 9) {
                VIPKINDMENT_ICON[i] = 1031;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2530, "di_定时加忠", (String[][]) null);
                VIPKINDMENT_ITEMID[i] = 12;
            } else if(i == 10) {
                VIPKINDMENT_ICON[i] = 1041;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2531, "di_自动劝降", (String[][]) null);
                VIPKINDMENT_ITEMID[i] = 13;
            } else if(i == 11) {
                VIPKINDMENT_ICON[i] = 1042;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2532, "di_自动营救", (String[][]) null);
                VIPKINDMENT_ITEMID[i] = 14;
            } else if(i == 12)  {
                VIPKINDMENT_ICON[i] = 12897;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2804, "di_自动捐献", (String[][]) null);
                VIPKINDMENT_ITEMID[i] = 18;
            } else if(i == 13)  {
                VIPKINDMENT_ICON[i] = 12574;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(3088, "di_俘虏设置", (String[][]) null);
                VIPKINDMENT_ITEMID[i] = 20;
            }  else if(i == 14)  {
                VIPKINDMENT_ICON[i] = 12574;
                VIPKINDMENT_NAME[i] = "一键采摘";
                VIPKINDMENT_ITEMID[i] = 22;
            }  else if(i == 15)  {
                VIPKINDMENT_ICON[i] = 12574;
                VIPKINDMENT_NAME[i] = "批量种植";
                VIPKINDMENT_ITEMID[i] = 23;
            }  else if(i == 16)  {
                VIPKINDMENT_ICON[i] = 12574;
                VIPKINDMENT_NAME[i] = "快捷开封";
                VIPKINDMENT_ITEMID[i] = 24;
            } else {
                VIPKINDMENT_ICON[i] = 633;
                VIPKINDMENT_NAME[i] = "other " + i;
                VIPKINDMENT_ITEMID[i] = -1;
            }
        }

        // icons per row and rows per page, at least one of each
        RowLengh = (VipKindNamePos[2] - bakBlankX) / (iconBakCall_W + blank_H);
        if(RowLengh < 1)
            RowLengh = 1;
        ListLengh =(VipKindNamePos[3] - bakBlankY) / (iconBakCall_H + blank_V);
        if(ListLengh < 1)
            ListLengh = 1;
        // Spreads the leftover width over RowLengh+1 gaps. For example, (300 - 4*50)/5 = 20 px.
        int showBlank_W = (VipKindNamePos[2] - RowLengh * iconBakCall_W) / (RowLengh + 1);
        int showBlank_H = (VipKindNamePos[3] - ListLengh * iconBakCall_H) / (ListLengh + 1);

        // PageShow is the slot count of a full page, capped at the total entry count.
        PageShow = commanNum < (RowLengh * ListLengh) ? commanNum : (RowLengh * ListLengh);
        CurPageShow = PageShow;
        // Rounds the page count up. For example, 17 entries at 12 per page gives 2 pages. The cast
        // to byte wraps above 127 pages.
        if(commanNum % (RowLengh * ListLengh) == 0) {
            CallPageNum = (byte)(commanNum / (RowLengh * ListLengh));
        } else {
            CallPageNum = (byte)(commanNum / (RowLengh * ListLengh) + 1);
        }
        // Zero entries would give 0 pages, so at least one page is kept.
        if(CallPageNum == 0)
            CallPageNum = 1;

        // number of icons shown on the last page
        finalPageNum = commanNum % (RowLengh * ListLengh);
        if(finalPageNum == 0)
            finalPageNum = CurPageShow;

        // Width of the grid measured from the first icon's left edge to the last icon's right
        // edge. It is centred inside VipKindNamePos.
        int allLength = RowLengh * iconBakCall_W + (RowLengh - 1) * showBlank_W;
        int allHeight = ListLengh * iconBakCall_H + (ListLengh - 1) * showBlank_H;
        VipComNamePos = new short[] {
                (short)(VipKindNamePos[0] + (VipKindNamePos[2] - allLength) / 2),
                (short)(VipKindNamePos[1] + (VipKindNamePos[3] - allHeight) / 2)
        };

        int showName_X = VipComNamePos[0];
        int showName_Y = VipComNamePos[1];

        // The group is destroyed before it is rebuilt, so re-entering the tab does not stack
        // duplicate commands under the same name.
        valneRen.gameHD.comUI.CommandList.destroy(CM_PAINT_VIP_NAME, true);
        valneRen.gameHD.comUI.CommandList.newCmdGroup(CM_PAINT_VIP_NAME);
        String[] cmName = new String[PageShow];
        for (int i = 0; i < PageShow; ++i) {
            cmName[i] = CM_PAINT_VIP_NAME + "name" + i;
            valneRen.gameHD.comUI.Command.newCmd(cmName[i], iconBakCall_W, iconBakCall_H);
            if(i < RowLengh * ListLengh) {
                // Every RowLengh icons the x position resets and y moves down one row. The command
                // is placed, then x advances.
                if((i != 0) && (i % RowLengh == 0)) {
                    showName_X = VipComNamePos[0];
                    showName_Y += iconBakCall_H + showBlank_H;
                    valneRen.gameHD.comUI.CommandList.addGroupCmd(CM_PAINT_VIP_NAME, cmName[i], showName_X, showName_Y);
                    showName_X += iconBakCall_W + showBlank_W;
                } else {
                    valneRen.gameHD.comUI.CommandList.addGroupCmd(CM_PAINT_VIP_NAME, cmName[i], showName_X, showName_Y);
                    showName_X += iconBakCall_W + showBlank_W;
                }
            }
        }

        // Page buttons are built only when the entries do not fit on one page. Otherwise
        // VipPagePos keeps its previous value.
        if(commanNum > RowLengh * ListLengh) {
            valneRen.gameHD.comUI.CommandList.destroy(roleAchievePage, true);
            valneRen.gameHD.comUI.CommandList.newCmdGroup(roleAchievePage);
            int picH = BaseRes.getResHeight(246, 0);
            int picW = BaseRes.getResWidth(246, 0);
            int pageW = BaseRes.getResWidth(7997, 0);
            int pageH = BaseRes.getResHeight(7997, 0);
            String name_ = null;

            int blank = 10;
            // Centres the previous button, the page label and the next button, with 10 px gaps,
            // across the panel width. The y position sits picH+5 above the panel bottom.
            VipPagePos = new short[]{(short) ((downPanelPos[2] - (picW * 2) - (blank * 2) - pageW) / 2 ),
                    (short) (downPanelPos[3] - 5 - picH)
            };
            int beginX_BTN = downPanelPos[0] + VipPagePos[0];
            int beginY_BTN = downPanelPos[1] + VipPagePos[1] + 40;

            // Command 0 is the left arrow, 1 is the page area and 2 is the right arrow. Command 2
            // uses pageW by picH.
            name_ = roleAchievePage + "name" + 0;
            valneRen.gameHD.comUI.Command.newCmd(name_, picW, picH);
            valneRen.gameHD.comUI.CommandList.addGroupCmd(roleAchievePage, name_, beginX_BTN, beginY_BTN);

            name_ = roleAchievePage + "name" + 1;
            valneRen.gameHD.comUI.Command.newCmd(name_, pageW, pageH);
            valneRen.gameHD.comUI.CommandList.addGroupCmd(roleAchievePage, name_, beginX_BTN + blank + picW, beginY_BTN);
            name_ = roleAchievePage + "name" + 2;
            valneRen.gameHD.comUI.Command.newCmd(name_, pageW, picH);
            valneRen.gameHD.comUI.CommandList.addGroupCmd(roleAchievePage, name_, beginX_BTN + (blank * 2) + picW + pageW, beginY_BTN);
        }
    }

    /**
     * Rebuilds groupType for page _page, counted from 1. Pages below CallPageNum show PageShow
     * slots and the last page shows finalPageNum slots. Any other _page leaves the group empty.
     * Only slot positions and CurPageShow change here, so mapping slots to entries happens
     * elsewhere.
     */
    static void ChoosePage(int _page, String groupType) {
        int showName_X = VipComNamePos[0];
        int showName_Y = VipComNamePos[1];
        valneRen.gameHD.comUI.CommandList.destroy(groupType, true);
        valneRen.gameHD.comUI.CommandList.newCmdGroup(groupType);
        int bakBlankX = 20;
        int bakBlankY = 20;
        int blank_H = 10;
        int blank_V = 10;
        // Recomputes the grid size the same way as initDownPanel_handyOperation, in locals that
        // shadow the static fields. Both copies must stay in step with the layout VipComNamePos
        // was built from.
        int RowLengh = (VipKindNamePos[2] - bakBlankX) / (iconBakCall_W + blank_H);
        if(RowLengh < 1)
            RowLengh = 1;
        int ListLengh =(VipKindNamePos[3] - bakBlankY) / (iconBakCall_H + blank_V);
        if(ListLengh < 1)
            ListLengh = 1;
        int showBlank_W = (VipKindNamePos[2] - RowLengh * iconBakCall_W) / (RowLengh + 1);
        int showBlank_H = (VipKindNamePos[3] - ListLengh * iconBakCall_H) / (ListLengh + 1);
        if((_page > 0) && (_page < CallPageNum)) {
            CurPageShow = PageShow;
            for (int i = 0; i < PageShow; ++i) {
                String[] cmName = new String[PageShow];
                cmName[i] = groupType + "name" + i;
                valneRen.gameHD.comUI.Command.newCmd(cmName[i], iconBakCall_W, iconBakCall_H);
                if(i < PageShow) {
                    if((i != 0) && (i % RowLengh == 0)) {
                        showName_X = VipComNamePos[0];
                        showName_Y += iconBakCall_H + showBlank_H;
                        valneRen.gameHD.comUI.CommandList.addGroupCmd(groupType, cmName[i], showName_X, showName_Y);
                        showName_X += iconBakCall_W + showBlank_W;
                    } else {
                        valneRen.gameHD.comUI.CommandList.addGroupCmd(groupType, cmName[i], showName_X, showName_Y);
                        showName_X += iconBakCall_W + showBlank_W;
                    }
                }
            }
        }  else if(_page == CallPageNum) {
            CurPageShow = finalPageNum;
            for (int i = 0; i < finalPageNum; ++i) {
                String[] cmName = new String[finalPageNum];
                cmName[i] = groupType + "name" + i;
                valneRen.gameHD.comUI.Command.newCmd(cmName[i], iconBakCall_W, iconBakCall_H);
                if(i < CurPageShow ) {
                    if((i != 0) && (i % RowLengh == 0)) {
                        showName_X = VipComNamePos[0];
                        showName_Y += iconBakCall_H + showBlank_H;
                        valneRen.gameHD.comUI.CommandList.addGroupCmd(groupType, cmName[i], showName_X, showName_Y);
                        showName_X += iconBakCall_W + showBlank_W;
                    } else {
                        valneRen.gameHD.comUI.CommandList.addGroupCmd(groupType, cmName[i], showName_X, showName_Y);
                        showName_X += iconBakCall_W + showBlank_W;
                    }
                }
            }
        }
    }

    public static String[] VIPKINDMENT_NAME;
    public static short[] VIPKINDMENT_ICON;
    public static short[] VIPKINDMENT_ITEMID;

    static String CM_PAINT_VIP_NAME = "CM_PAINT_VIP";
    static String roleAchievePage = "VIP_PAGE_BTN";

    static byte tempVip;
    static byte curLevel;
    static public byte[] vipSwitchOpen;
}
