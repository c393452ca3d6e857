package valneRen.gameHD;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.GeneralManage;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.LablePanel;
import valneRen.gameHD.cpData.CpGeneral;

public class GeneralManager_M {

    private static long[]                              managerIDs;
    private static int                                 managerSortIndex;
    private static int                                 managerState;
    private static int                                 managerDataIndex;
    //状态
    private static int                                 state                                            = 0;
    //中部
    private static int                                 CL_labelIndex;
    //其他
    private static int                                 CL_UI_DY                                         = 8;
    private static int                                 CL_UI_TITLE_HEIGHT                               = 30;
    private static int                                 CL_UI_X;
    private static int                                 CL_UI_Y;
    private static int                                 CL_UI_W;
    private static int                                 CL_UI_H;
    //装备
    private static int                                 CL_Equip_Btnw;
    private static int                                 CL_Equip_Btnh;
    private static int[][]                             CL_Equip_BtnPos;
    private static int                                 CL_Equip_selIndex;
    private static int                                 CL_Equip_selState;
    private static long                                CL_Equip_lastGetManagerEquipInfoTime;
    private static boolean                             CL_Equip_isInPopMenu;
    private static int                                 CL_Equip_popMenuIndex;
    //小兵
    private static int                                 CL_SOLDIER_solider_x;
    private static int                                 CL_SOLDIER_nowSolider_y;
    private static int                                 CL_SOLDIER_chooseSolider_y;

    
    private static int                                 CL_SOLDIER_X_CAPACITY;
    private static int                                 CL_SOLDIER_Y_CAPACITY;
    private static int                                 CL_SOLDIER_DX;
    private static int                                 CL_SOLDIER_DY;
    private static int                                 ELE_WIDTH;
    private static int                                 ELE_HEIGHT;
    private static int                                 CL_Soldier_Info_Count;
   
    private static void CL_init(int x, int y, int width, int height) {
        // The tabs are added only when the panel is first created. On later inits the panel
        // already exists, so it is just reset to the first tab.
        if ( LablePanel.newLablePanel("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", new short[] { (short)x, (short)y, (short)width, (short)height }, 2) ) {
            LablePanel.addTab("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", new short[] { 2128, 2128 }, //"装备"
                    null);
            LablePanel.addTab("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", new short[] { 2175, 2175 }, //"小兵"
                    null);

            LablePanel.addTab("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", new short[] { 1078, 1078 },
                    null);
        }
        else {
            LablePanel.setSelectIdx("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME", 0);
        }
        CL_labelIndex = 0;

        // The content area is the panel minus an 8 px side margin, the 30 px title bar and an 8 px
        // gap above and below. For example, for 400x300 that is 384 by 300-30-16 = 254.
        CL_UI_X = x + 8;
        CL_UI_Y = y + CL_UI_TITLE_HEIGHT + CL_UI_DY;
        CL_UI_W = width - 8 - 8;
        CL_UI_H = height - CL_UI_TITLE_HEIGHT - CL_UI_DY - CL_UI_DY;

        CL_Equip_init();
        CL_Soldier_init();
        CL_GROWUP_INIT();
    }

    private static void CL_destroy() {
        LablePanel.destory("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME");
        CL_Equip_destroy();
        CL_Soldier_destroy();

    }

    private static void CL_run() {
        if ( UtilAPI.isHaveTip() || valneRen.game.UtilAPI.isHaveTip() ) {
            return;
        }
        int index = LablePanel.run("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME");
        if ( index >= 0 ) {
            CL_labelIndex = index;
        }

        // With no general selected (-1), tab switching still works, but no tab logic runs.
        if ( managerSortIndex == -1 ) {
            return;
        }

        if ( CL_labelIndex == 0 ) {
            CL_Equip_run();
        }
        else if ( CL_labelIndex == 1 ) {
            CL_Soldier_run();
        }
        else if ( CL_labelIndex == 2 ) {
            CL_GROWUP_RUN();
        }
    }

    private static void CL_paint() {
        LablePanel.draw("GENERAL_MANAGER_M_CL_LABEL_PANEL_NAME");

        if ( CL_labelIndex == 0 ) {
            CL_Equip_paint();
        }
        else if ( CL_labelIndex == 1 ) {
            CL_Soldier_paint();
        }
        else if ( CL_labelIndex == 2 ) {
            CL_GROWUP_PAINT();
        }
        else {
            // Any tab index outside 0–2 shows a centred "not open" message.
            BasePaint.setColor(0xffffff);
            String str = SentenceExtraction.getSentenceByTitle(68, "di_\u63d0\u793a\u672a\u5f00\u653e", (String[][]) null);
            int w = BasePaint.getStringWidth(str);
            BasePaint.drawString(str, CL_UI_X + (CL_UI_W - w) / 2, CL_UI_Y + (CL_UI_H - BasePaint.getFontHeight()) / 2, 0);
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////
    // 装备
    // /////////////////////////////////////////////////////////////////////////////////////
    private static void CL_Equip_init() {
        // Slot buttons are 5 px smaller than the slot frame image, so presses register slightly
        // inside the drawn frame.
        CL_Equip_Btnw = BaseRes.getResWidth(8248, 0) - 5;
        CL_Equip_Btnh = BaseRes.getResHeight(8248, 0) - 5;
        CL_Equip_BtnPos = new int[4][];
        for ( int i = 0; i < CL_Equip_BtnPos.length; i++ ) {
            CL_Equip_BtnPos[i] = new int[2];
        }
        // The four slots form a diamond: 0 left, 1 top, 2 right, 3 bottom. For example, with a
        // width of 300 and 60-wide buttons, dx = (300-120)/6 = 30, so the left slot sits 30 px in
        // from each edge.
        int dx = (CL_UI_W - CL_Equip_Btnw * 2) / 6;
        int dy = (CL_UI_H - CL_Equip_Btnh * 2) / 5;
        CL_Equip_BtnPos[0][0] = CL_UI_X + dx;
        CL_Equip_BtnPos[0][1] = CL_UI_Y + (CL_UI_H - CL_Equip_Btnh) / 2;
        CL_Equip_BtnPos[1][0] = CL_UI_X + (CL_UI_W - CL_Equip_Btnw) / 2;
        CL_Equip_BtnPos[1][1] = CL_UI_Y + dy;
        CL_Equip_BtnPos[2][0] = CL_UI_X + CL_UI_W - dx - CL_Equip_Btnw;
        CL_Equip_BtnPos[2][1] = CL_UI_Y + (CL_UI_H - CL_Equip_Btnh) / 2;
        CL_Equip_BtnPos[3][0] = CL_UI_X + (CL_UI_W - CL_Equip_Btnw) / 2;
        CL_Equip_BtnPos[3][1] = CL_UI_Y + CL_UI_H - dy - CL_Equip_Btnh;

        final String prcName = "GENERAL_MANAGER_M_CL_EQUIP_CMD_LIST_NAME";
        // Commands are only created the first time; a return value other than 0 means the group
        // already exists and keeps its earlier positions.
        if ( CommandList.newCmdGroup(prcName) == 0 ) {
            String cmdName;
            for ( int i = 0; i < CL_Equip_BtnPos.length; i++ ) {
                cmdName = prcName + "_INDEX_" + i;
                Command.newCmd(cmdName, CL_Equip_Btnw, CL_Equip_Btnh);
                CommandList.addGroupCmd(prcName, cmdName, CL_Equip_BtnPos[i][0], CL_Equip_BtnPos[i][1]);
            }
            final int btnType = 3;
            int btnw = UtilAPI.getButtonWidth(btnType);
            int btnh = UtilAPI.getButtonHeight(btnType);
            // The two action buttons split the spare width into three equal gaps. They are centred
            // vertically in the dy gap below the bottom slot.
            dx = (CL_UI_W - btnw * 2) / 3;
            int btnx = CL_UI_X + dx;
            int btny = CL_Equip_BtnPos[3][1] + CL_Equip_Btnh + (dy - btnh) / 2;
            cmdName = prcName + "_INDEX_4";
            Command.newCmd(cmdName, btnType, 8254, 8254);// 一键换装
            CommandList.addGroupCmd(prcName, cmdName, btnx, btny);
            cmdName = prcName + "_INDEX_5";
            Command.newCmd(cmdName, btnType, 8255, 8255);// 快速退装
            CommandList.addGroupCmd(prcName, cmdName, btnx + dx + btnw, btny);
        }

        CL_Equip_isInPopMenu = false;
    }

    private static void CL_Equip_destroy() {
        CL_Equip_BtnPos = null;
        CommandList.destroy("GENERAL_MANAGER_M_CL_EQUIP_CMD_LIST_NAME", true);

        CL_Equip_destroyPopMenu();
    }

    private static void CL_Equip_run() {
        // Every path below indexes managerIDs with managerSortIndex; CL_run returns early when it
        // is -1, so this is only reached with a selected general.
        final long generalID = managerIDs[managerSortIndex];
        if ( CL_Equip_isInPopMenu ) {
            int popSelIdx = UtilAPI.runPopMenu("GENERAL_MANAGER_M_CL_EQUIP_POP_MENU_NAME");
            if ( popSelIdx == -2 ) {
                CL_Equip_destroyPopMenu();
            }
            else if ( popSelIdx >= 0 ) {
                // Status 9 of the selected general blocks every pop-menu action and leaves the
                // menu open, so the player can pick again once the status changes.
                if ( General.getStatus(0, managerDataIndex) == 9 ) {
                    valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441, "di_\u63d0\u793a\u7b49\u5f85\u89e3\u96c7", (String[][]) null));
                }
                else {
                    // The menu is closed before the request is sent, so a later frame cannot send
                    // the same action a second time.
                    CL_Equip_destroyPopMenu();
                    final long[] equip = General.getEquip(generalID);
                    final long eqID = equip[CL_Equip_popMenuIndex];
                    // A slot with no equipment (-1) offers only one entry, so index 0 there means
                    // "equip"; on a filled slot, index 0 means "change". Both go through the same
                    // change-equipment command with the slot's current id.
                    if ( eqID == -1 || popSelIdx == 0 ) {
                        GeneralManage.hd_setInCmdNmChangeEquip(managerDataIndex, eqID, (byte)CL_Equip_popMenuIndex);
                        if ( GeneralManage.hd_isInCmdNmChoosedTabState() ) {
                            state = 11;
                        }
                    }else if(popSelIdx == 1){
                        state = 12;
                        valneRen.game.RoleManager.SetEquimentGeneral(1);
                        valneRen.game.RoleManager.setEquiementStatus((byte)1);
                        GeneralManage.initEquip(eqID,-1,Equip.getEquipGeneralId(eqID),2);
                        GeneralManage.setStronger(1);
                        GeneralManage.setEquipStrLabelIdx(1);
                    }
                    else if ( popSelIdx == 2 ) {
                        state = 13;
                        GeneralManage.statusReqReturn = 1;
                        GeneralManage.reqGeneralEquipCtrl(Equip.getEquipGeneralId(eqID), eqID, 1);
                        valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1352, "di_\u8054\u7f51\u5378\u8f7d\u88c5\u5907", (String[][]) null));
                    }
                    
                }
            }
            return;
        }

        // Hover state is cleared each frame and filled only while this command list holds the
        // selection, so the tip disappears as soon as the focus moves elsewhere.
        CL_Equip_selIndex = -1;
        CL_Equip_selState = 0;

        final String prcName = "GENERAL_MANAGER_M_CL_EQUIP_CMD_LIST_NAME";
        int index = CommandList.run(prcName);
        if ( index >= 0 ) {
            // The pressed index is kept so the pop menu, once open, knows which of slots 0–3 it
            // acts on. Indices 4 and 5 are the two bottom buttons and never open the menu.
            CL_Equip_popMenuIndex = index;
            if ( index == 4 ) {// 换装
                // managerState must be 0 for either the one-click change or the quick-unequip
                // request. Otherwise a tip is shown and nothing is sent.
                if ( 0 != managerState ) {
                    UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2136, "di_\u65e0\u7a7a\u95f2\u4e0d\u6362", (String[][]) null), 1);
                }
                else {
                    CpGeneral.reqGeneralEquipCtrl(generalID, -1, 2);
                }
            }
            else if ( index == 5 ) {// 退装
                if ( 0 != managerState ) {
                    UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2136, "di_\u65e0\u7a7a\u95f2\u4e0d\u6362", (String[][]) null), 1);
                }
                else {
                    boolean bool = false;
                    final long[] equip = General.getEquip(managerIDs[managerSortIndex]);
                    if ( equip != null ) {
                        // Quick-unequip is only requested when at least one slot holds equipment
                        // (not -1); with nothing worn, or with no equipment data yet, the press
                        // does nothing.
                        for ( int i = 0; i < equip.length; i++ ) {
                            if ( equip[i] != -1 ) {
                                bool = true;
                            }
                        }
                    }
                    if ( bool ) {
                        CpGeneral.reqGeneralEquipCtrl(generalID, -1, 3);
                    }
                }
            }
            else {
                long[] equip = General.getEquip(generalID);
                // Slot equipment may not have arrived yet; the tip is shown and the menu is not
                // opened until General.getEquip returns data.
                if ( equip == null ) {
                    valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2326, "di_\u83b7\u53d6\u88c5\u5907\u4fe1\u606f", (String[][]) null), 1);
                }
                else {
                    CL_Equip_isInPopMenu = true;
                    // The pop menu is anchored at the centre of the pressed slot button and kept
                    // inside the content area.
                    int x = CL_Equip_BtnPos[index][0] + CL_Equip_Btnw / 2;
                    int y = CL_Equip_BtnPos[index][1] + CL_Equip_Btnh / 2;
                    String[] text;
                    if ( equip[index] == -1 ) {
                        text = new String[] { SentenceExtraction.getSentenceByTitle(661, "di_\u88c5\u5907", (String[][]) null) };
                    }
                    else {
                        text = new String[] { SentenceExtraction.getSentenceByTitle(2329, "di_\u66f4\u6362", (String[][]) null), SentenceExtraction.getSentenceByTitle(2330, "di_\u5f3a\u5316", (String[][]) null),
                                                SentenceExtraction.getSentenceByTitle(2331, "di_\u5378\u8f7d", (String[][]) null) };
                    }
                    UtilAPI.newPopMenu("GENERAL_MANAGER_M_CL_EQUIP_POP_MENU_NAME", 0, x, y, 3, text, CL_UI_X, CL_UI_Y, CL_UI_W, CL_UI_H);
                }
            }
        }
        else if ( stringCmp(CommandList.getSelectCmdListName(), prcName) ) {
            CL_Equip_selIndex = CommandList.getSelectIdx();
            CL_Equip_selState = CommandList.getSelectState();
        }
        // While equipment data is missing, a request is sent at most once every 10 s (10000 ms),
        // even though this runs every frame. The first call always sends because the timestamp
        // starts at 0.
        if ( General.getEquip(generalID) == null ) {
            long time = BaseUtil.getCurTime();
            if ( time - CL_Equip_lastGetManagerEquipInfoTime > 10000L ) {
                CL_Equip_lastGetManagerEquipInfoTime = time;
                GeneralManage.reqGeneralEquipInfo(generalID);
            }
        }
    }

    private static void CL_Equip_paint() {
        if ( managerSortIndex < 0 ) {
            return;
        }

        int x = CL_UI_X;
        int y = CL_UI_Y;
        int w = CL_UI_W;
        int h = CL_UI_H;

        // 装备图片
        int imgid = 8179;
        int imgw = BaseRes.getResWidth(imgid, 0);
        int imgh = BaseRes.getResHeight(imgid, 0);
        BaseRes.drawPng(imgid, x + (w - imgw) / 2, y + (h - imgh) / 2, 0);
        CommandList.draw("GENERAL_MANAGER_M_CL_EQUIP_CMD_LIST_NAME");

        // 装备信息
        final int[][] btnpos = CL_Equip_BtnPos;
        final long[] eqs = General.getEquip(managerIDs[managerSortIndex]);
        // The empty-slot placeholder images follow the slot order 0..3, so slot i draws
        // equipicon_Pos[i] when nothing is equipped.
        final int[] equipicon_Pos = new int[] { 8249, 8248, 8250, 8251 };
        for ( int i = 0; i < btnpos.length; i++ ) {
            imgid = equipicon_Pos[i];
            int equlv = 0;
            if ( eqs != null && eqs[i] != -1 ) {
                imgid = UtilAPI.getAsynchronousIcon(Equip.getIcon(eqs[i]), 0);
                equlv = Equip.getEquipEnhancedNum(eqs[i]);
            }
            BaseRes.drawPng(imgid, btnpos[i][0], btnpos[i][1], 0);

            //装备品质绘制
            if ( eqs != null && eqs[i] != -1 ) {
                imgid = -1;
                int quLity = Equip.getEquipQuality(eqs[i]);
                // Only qualities 1–3 get a frame; any other quality draws no overlay.
                if ( quLity == 1 ) {
                    imgid = 8335;
                }
                else if ( quLity == 2 ) {
                    imgid = 8336;
                }
                else if ( quLity == 3 ) {
                    imgid = 8334;
                }
                if ( imgid != -1 ) {
                    BaseRes.drawPng(imgid, btnpos[i][0] - 3, btnpos[i][1] - 2, 0);
                }
            }

            // 强化等级
            if ( equlv > 0 ) {
                int equlvResid = 8;
                // The first drawNum call with a false last argument only measures the width, so
                // the number can be right-aligned; the sign is then drawn just to its left.
                int equlvWidth = UtilAPI.drawNum(equlvResid, equlv, -1, 0, 0, false) + 4;
                // ELE_WIDTH is set in CL_Soldier_init, so CL_init must run that before equipment
                // is painted.
                UtilAPI.drawNum(equlvResid, equlv, -1, btnpos[i][0] + ELE_WIDTH - 6 - equlvWidth, btnpos[i][1] + 6 + 44 - UtilAPI.getNumH(equlvResid), true);
                UtilAPI.drawSign(17, equlvResid, btnpos[i][0] + ELE_WIDTH - 6 - equlvWidth - UtilAPI.getNumW(equlvResid), btnpos[i][1] + 6 + 44 - UtilAPI.getNumH(equlvResid));
            }
        }

        // 显示提示Tip
        if ( CL_Equip_selState > 0 && CL_Equip_selIndex >= 0 ) {
            CL_Equip_paintTip();
        }

        if ( CL_Equip_isInPopMenu ) {
            UtilAPI.paintPopMenu("GENERAL_MANAGER_M_CL_EQUIP_POP_MENU_NAME", 15204202);
        }
    }

    private static void CL_Equip_paintTip() {
        final long[] eqs = General.getEquip(managerIDs[managerSortIndex]);
        final String prcName = "GENERAL_MANAGER_M_CL_EQUIP_CMD_LIST_NAME";
        final String cmdName = prcName + "_INDEX_" + CL_Equip_selIndex;
        int w = Command.getCmdWidth(cmdName) / 2;
        int h = Command.getCmdHeight(cmdName) / 2;
        int cx = CommandList.getGroupCmdPosX(prcName, cmdName) + w;
        int cy = CommandList.getGroupCmdPosY(prcName, cmdName) + h;
        int ux = CL_UI_X;
        int uy = CL_UI_Y;
        int uw = CL_UI_W;
        int uh = CL_UI_H;
        String str = null;
        int color = 8321219;
        // Indices below 4 are equipment slots; 4 and 5 are the change-all and unequip-all buttons,
        // which use fixed texts and the default colour.
        if ( CL_Equip_selIndex < 4 ) {
            final int idx = CL_Equip_selIndex;
            if ( eqs == null || eqs[idx] == -1 ) {
                str = SentenceExtraction.getSentenceByTitle(2327, "di_\u70b9\u51fb\u6362\u4e0a\u88c5\u5907", (String[][]) null);
            }
            else {
                str = getEquiThatStr(eqs[idx]);
                color = getEquiStrColor(eqs[idx]);
            }
        }
        else if ( CL_Equip_selIndex == 4 ) {
            str = SentenceExtraction.getSentenceByTitle(2332, "di_\u6700\u4f73\u88c5\u5907\u4e00\u952e\u6362\u88c5", (String[][]) null);
        }
        else if ( CL_Equip_selIndex == 5 ) {
            str = SentenceExtraction.getSentenceByTitle(2333, "di_\u5feb\u901f\u8131\u88c5", (String[][]) null);
        }
        UtilAPI.paintTipStr(str, 0, cx, cy, -1, -1, w, h, ux, uy, uw, uh, 0, color);
    }

    private static void CL_Equip_destroyPopMenu() {
        CL_Equip_isInPopMenu = false;
        CL_Equip_selIndex = -1;
        UtilAPI.destroyPopMenu("GENERAL_MANAGER_M_CL_EQUIP_POP_MENU_NAME");
    }

    /**
     * Only the message is used: a non-empty description is shown as a tip, and value and
     * isSelfReturn are ignored.
     */
    public static void CL_Equip_changeEquipResult(int value, boolean isSelfReturn, String des) {
        if ( des != null && des.length() > 0 ) {
            UtilAPI.initNormalTip(des, 1);
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////
    // 小兵
    // /////////////////////////////////////////////////////////////////////////////////////
    private static void CL_Soldier_init() {
        int x = CL_UI_X;
        int y = CL_UI_Y;
        int w = CL_UI_W;
        int h = CL_UI_H;

        int paw = getPageControlWidth();
        int pah = getPageControlHeight();

        newPageControl("GENERAL_MANAGER_M_CL_SOLDIER_PRC_NAME", 0xFF000000, x + (w - paw) / 2, y + h - pah);

        int dh = BaseRes.getResHeight(8094, 0);
        int imgid = 7965;
        int imgw = BaseRes.getResWidth(imgid, 0);
        int imgh = BaseRes.getResHeight(imgid, 0);

        int dx;
        int dy;
        ELE_WIDTH = imgw;
        ELE_HEIGHT = imgh;
        CL_SOLDIER_DY = 3;
        // Rows are first estimated with a 3 px gap, then the gap is recomputed from the leftover
        // height. The 7 divides that height among the spaces around the current-soldier row, the
        // headers and the grid.
        CL_SOLDIER_Y_CAPACITY = ((h - pah) - dh - dh - imgh - CL_SOLDIER_DY * 5) / imgh;
        CL_SOLDIER_DY = ((h - pah) - dh - dh - imgh * (CL_SOLDIER_Y_CAPACITY + 1)) / 7;
        // x_capacity
        CL_SOLDIER_X_CAPACITY = w / imgw;
        // Columns fill the width with whole cells; the remainder is shared as capacity+1 equal
        // gaps. For example, w=384 with 80-wide cells gives 4 columns and a gap of (384-320)/5 =
        // 12.
        CL_SOLDIER_DX = (w - CL_SOLDIER_X_CAPACITY * imgw) / (CL_SOLDIER_X_CAPACITY + 1);

        final String prcName = "GENERAL_MANAGER_M_CL_SOLDIER_CMD_LIST_NAME";
        if ( CommandList.newCmdGroup(prcName) == 0 ) {
            int cmdx;
            int cmdy = y + CL_SOLDIER_DY;
            int cmdw;
            int cmdh;

            dx = CL_SOLDIER_DX;
            dy = CL_SOLDIER_DY;
            cmdx = x + (w - imgw) / 2;
            cmdy += dh + dy;
            cmdw = imgw;
            cmdh = imgh;
            // Command 0 is the single centred current-soldier cell; grid cells start at index 1
            // and go row by row, so cell (row, col) is 1 + row*X_CAPACITY + col.
            String cmdname = prcName + "_INDEX_" + 0;
            Command.newCmd(cmdname, cmdw, cmdh);
            CommandList.addGroupCmd(prcName, cmdname, cmdx, cmdy);

            // Skips past the current-soldier cell and the second header to the first grid row.
            cmdy += dh + dy + cmdh + dy;

            for ( int row = 0; row < CL_SOLDIER_Y_CAPACITY; row++ ) {
                cmdx = x + dx;
                for ( int col = 0; col < CL_SOLDIER_X_CAPACITY; col++ ) {
                    int Index = 1;
                    String cmdeleName = prcName + "_INDEX_" + (Index + row * CL_SOLDIER_X_CAPACITY + col);
                    Command.newCmd(cmdeleName, cmdw, cmdh);
                    CommandList.addGroupCmd(prcName, cmdeleName, cmdx, cmdy);

                    cmdx += dx + cmdw;
                }
                cmdy += cmdh + dy;
            }
        }
        CL_SOLDIER_solider_x = x;
        CL_SOLDIER_nowSolider_y = y + CL_SOLDIER_DY;
        // The choice area starts below the header, the current-soldier cell and three gaps,
        // matching where the grid commands were placed.
        CL_SOLDIER_chooseSolider_y = y + CL_SOLDIER_DY * 3 + imgh + dh;
        {
            CL_Soldier_Info_Count = 0;
            CL_Soldier_updateInfo();
        }
    }
    
        
}
