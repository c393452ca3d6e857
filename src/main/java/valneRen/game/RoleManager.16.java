package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class RoleManager {
    private static boolean isGameInHDMode = false;
    private static int HD_State = 0;

    static int BH = UtilAPI.getButtonHeight(8);

    static int status;
    static short[] SecondContPos;

    //主副 界面区分
    static byte equiement_mainidx;
    //装备列表
    static String Equiment_List = "equiment";
    //0 装备 1 详细
    static byte EquiementStatus;
    //装备武将
    static int GeneralSel_idx;
    static boolean isFirstUI1 = false;
    //是否导出了装备
    static int EQUIPMENT_EXPORT;

    //各个标签的资源图ID
    static final short[][] EquipTabs = new short[][]{
            {2145, 2144}, {2143, 2142},
            {2151, 2150}, {2147, 2146},
            {2149, 2148},
    };

    static String EquiementLabel = "equiementLabeList";
    //Label 的 Index
    static byte equiement_labelidx;
    //仓库ID
    static long[] equiement_IDS;
    static short[] equie_material;
    static long[] equiementED_IDS;
    static int EquipSel;
    static boolean isReqPoint;


    public static int runEquiement() {
        if (EquiementStatus == 0) {
            return runEquiementList();
        } else if (EquiementStatus == 1) {
            int ret = GeneralManage.runEquip();
            if (ret == 0) {
                return 0;
            } else if (ret == -1) {
                return ret;
            }
        } else if (EquiementStatus == 3) {
            return runEquiementContro();
        } else if (EquiementStatus == 4) {
            int ret = FiefManager.runComListChoose();
            if (ret == 1) {
                int idx = FiefManager.getComListSelIdx();
                // The list index picks a general ID from the list the chooser was filled from, so
                // the two must stay in step.
                long general_id = FiefManager.General_IDs[idx];
                GeneralSel_idx = General.getIdx(0, general_id);
                // Only status 0 lets the equip request go out; every other status shows a tip
                // naming why the general cannot equip, and status values other than 1, 2, 3, 5 and
                // 6 share one generic tip.
                int condition = General.getStatus(0, GeneralSel_idx);
                if (condition == 0) {
                    GeneralManage.statusReqReturn = 1;
                    //如果是替换装备
                    if (isGameInHDMode) {
                        if (HD_State == 0) {
                            long equipid = valneRen.gameHD.DepotManage.getCurActionEquipID();
                            //发送替换装备请求
                            GeneralManage.statusReqReturn = 1;
                            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1836, "di_提示装备中", null));
                            GeneralManage.reqGeneralEquipCtrl(general_id, equipid, 0);
                        }
                    } else {
                        if (isFirstUI1) {
                            // The list shows depot equipment first, then the rest. An index below
                            // the depot length is a depot item; otherwise the depot length is
                            // subtracted, so with 5 depot items index 7 gives offset 2.
                            if (ItemList.getSelectIdx(Equiment_List) < Equip.getDepotEquip().length) {
                                //发送替换装备请求
                                GeneralManage.statusReqReturn = 1;
                                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1836, "di_提示装备中", null));
                                GeneralManage.reqGeneralEquipCtrl(general_id, Equip.getDepotEquip()[ItemList.getSelectIdx(Equiment_List)], 0);
                            } else {
                                int tem = ItemList.getSelectIdx(Equiment_List) - Equip.getDepotEquip().length;
                                //发送替换装备请求
                                GeneralManage.statusReqReturn = 1;
                                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1836, "di_提示装备中", null));
                                // The offset here indexes the depot array again, not a second
                                // array, so an offset at or past the depot length would throw.
                                GeneralManage.reqGeneralEquipCtrl(general_id, Equip.getDepotEquip()[tem], 0);
                            }
                        } else {
                            // The list is unequipped IDs followed by equipped IDs. With 4
                            // unequipped items, EquipSel 6 reads equiementED_IDS[2].
                            if (EquipSel < equiement_IDS.length) {
                                //发送替换装备请求
                                GeneralManage.statusReqReturn = 1;
                                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1836, "di_提示装备中", null));
                                GeneralManage.reqGeneralEquipCtrl(general_id, equiement_IDS[EquipSel], 0);
                            } else {
                                int tem = EquipSel - equiement_IDS.length;
                                //发送替换装备请求
                                GeneralManage.statusReqReturn = 1;
                                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1836, "di_提示装备中", null));
                                GeneralManage.reqGeneralEquipCtrl(general_id, equiementED_IDS[tem], 0);
                            }
                        }
                    }
                    return 0;
                } else {
                    if (condition == 3) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1837, "di_提示俘将装备", null), 1);
                    } else if (condition == 6) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1838, "di_提示作战不装备", null), 1);
                    } else if (condition == 5) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1839, "di_提示修炼不装备", null), 1);
                    } else if (condition == 1) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1840, "di_提示出征不装备", null), 1);
                    } else if (condition == 2) {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1841, "di_提示防守中不装备", null), 1);
                    } else {
                        UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1842, "di_提示在忙不装备", null), 1);
                    }
                }
                // In HD mode the depot is told the action has ended when the chosen general is
                // busy, so it can leave its pending state.
                if (isGameInHDMode && HD_State == 0) {
                    valneRen.gameHD.DepotManage.equipActionCallBack();
                }
            } else {
                // The depot callback also runs when the chooser returns 0 with no selection, that
                // is, when it is closed without choosing.
                if (isGameInHDMode && ret == 0 && HD_State == 0) {
                    valneRen.gameHD.DepotManage.equipActionCallBack();
                }
                return ret;
            }
        } else if (EquiementStatus == 6) {
            return runToEquiReturn();
        } else if (EquiementStatus == 7) {
            int ret = GeneralManage.run();
            if (ret == 0) {
                return 0;
            }
            return ret;
        } else if (EquiementStatus == 8) {
            int ret = UtilAPI.runComTip();
            if (ret == 0) {
                return 0;
            }
            return ret;
        } else if (EquiementStatus == 9) {
            // Once the material tip closes, control goes back to the list screen and falls through
            // to return -1, keeping this screen open.
            if (UtilAPI.runComTip() == 0) {
                EquiementStatus = 0;
            }
        } else if (EquiementStatus == 10) {
            return runThingDrop();

        } else if (EquiementStatus == 12) {
            return Recharge.run();
        }

        // The hourglass shows only on paths that fall through to -1, while a point request is
        // pending.
        if (isReqPoint) {
            UtilAPI.showHourGlass();
        }
        // -1 means stay on this screen; 0 means close it, as the sub-screens also return.
        return -1;
    }


    public static void drawEquiement() {
        if (EquiementStatus == 0) {
            drawEquiementList();
        } else if (EquiementStatus == 1) {
            GeneralManage.drawEquip();
        } else if (EquiementStatus == 3) {
            drawEquiementContro();
        } else if (EquiementStatus == 4) {
            FiefManager.drawComListChoose();
        } else if (EquiementStatus == 6) {
            drawToEquiReturn();
        } else if (EquiementStatus == 7) {
            GeneralManage.draw();
        } else if (EquiementStatus == 8) {
            UtilAPI.drawComTip();
        } else if (EquiementStatus == 9) {
            UtilAPI.drawComTip();
        } else if (EquiementStatus == 10) {
            drawThingDrop();
        } else if (EquiementStatus == 12) {
            Recharge.draw();
        }
    }


    static void initEquiementList() {
        String name = EquiementLabel;
        String[] cmName = new String[]{"up", "page", "down", "return"};
        int dis = 10;
        // Tab content starts below the tab strip, whose height comes from resource 1876 plus a
        // 10-pixel gap.
        int addH = BaseRes.getResHeight(1876, 0) + dis;
        SecondContPos = new short[]{(short) (UtilAPI.ComSecondUI_X + dis / 2),
                (short) (UtilAPI.ComSecondUI_CONTENT_Y + addH + dis / 2),
                (short) (UtilAPI.ComSecondUI_W - 15), (short) (UtilAPI.ComSecondUI_CONTENT_H - addH - dis * 2)};
        LablePanel.destory(name);
        short[] pos = new short[]{(short) UtilAPI.ComSecondUI_X, (short) (UtilAPI.ComSecondUI_CONTENT_Y + 10),
                (short) UtilAPI.ComSecondUI_W, (short) (UtilAPI.ComSecondUI_CONTENT_H - 45)};
        LablePanel.newLablePanel(name, pos);
        // With EQUIPMENT_EXPORT equal to 1 the last tab is left off. That tab is label index 4,
        // the material tab handled in runEquiementList.
        if (EQUIPMENT_EXPORT == 1) {
            for (int i = 0; i < EquipTabs.length - 1; i++) {
                LablePanel.addTab(name, EquipTabs[i], null);
            }
        } else {
            for (int i = 0; i < EquipTabs.length; i++) {
                LablePanel.addTab(name, EquipTabs[i], null);
            }
        }
        Command.destroy();
        CommandList.destroy(name, false);
        Command.newCmd(cmName[3], 1, 2547, 2547, "", UIHandler.OBW);
        // The return button is placed only when the group is new. cmRet is then reused as its x
        // coordinate, right-aligned in the panel.
        int cmRet = CommandList.newCmdGroup(name);
        if (cmRet == 0) {
            cmRet = UtilAPI.ComSecondUI_X + dis / 2;
            cmRet += pos[2] - UIHandler.OBW - 3;
            int by = UtilAPI.ComSecondUI_CONTENT_Y + UtilAPI.ComSecondUI_CONTENT_H - dis / 2 - UIHandler.OBH;
            int iGap = (UtilAPI.ComSecondUI_W - dis - UIHandler.OBW * 4) / 3;
            CommandList.addGroupCmd(name, cmName[3], cmRet, by);
        }
        ItemList.destroy(name);
        ItemList.newItemList(name, new short[]{SecondContPos[0], SecondContPos[1],
                SecondContPos[2], (short) (SecondContPos[3] - dis / 2 - 10 - BH)});
        // -1 matches no real tab, so the first run sees a tab change and calls flushEquiementList.
        equiement_labelidx = (byte) -1;
    }

    static int runEquiementList() {
        String name = EquiementLabel;
        int ItemListSelIdx;
        int ret = UtilAPI.runButtonSelect();
        // Tabs run before the list. The list runs only when the selected tab matches
        // equiement_labelidx, so one frame passes after a tab switch while the content is
        // refreshed.
        LablePanel.run(name, 3);
        ItemListSelIdx = LablePanel.getSelectIdx(name);
        // The row index is read before the list runs this frame, so a selection acts on the row
        // that was highlighted beforehand.
        EquipSel = ItemList.getSelectIdx(name);

        boolean isselect = false;
        if (ret == 0) {
            if (equiement_labelidx == ItemListSelIdx) {
                // equiement_mainidx says which part has focus: 0 is the item list, 1 is the
                // command buttons. The list runs in mode 3 when it has focus and mode 2 when it
                // does not.
                ItemListSelIdx = ItemList.runItemList(name, equiement_mainidx == 0 ? 3 : 2);
                // An empty list, or moving past the last row, hands focus to the buttons.
                if (ItemList.getItemNum(name) == 0 && equiement_mainidx == 0) {
                    equiement_mainidx = 1;
                } else if (ItemListSelIdx == ItemList.getItemNum(name) && equiement_mainidx == 0) {
                    equiement_mainidx = 1;
                    BaseInput.clearState();
                } else if (ItemListSelIdx <= -100) {
                    equiement_mainidx = 0;
                } else if (ItemListSelIdx >= 10000) {
                    equiement_mainidx = 0;
                    isselect = true;
                } else if (ItemListSelIdx <= -1) {
                    equiement_mainidx = 1;
                }

                ret = UtilAPI.runButtonSelect();
                if (ret == 0) {
                    if (BaseInput.isSingleKeyPressed(1)) {
                        if (CommandList.getSelectIdx(name) == 0) {
                            equiement_mainidx = 0;
                            BaseInput.clearState();
                        }
                    }
                    String str = CommandList.run(name, equiement_mainidx == 1 ? 3 : 2);
                    // A command ending in "2", or key code 262144, selects the current row and
                    // moves focus to the buttons.
                    if (str.endsWith("2") || BaseInput.isSingleKeyPressed(262144)) {
                        isselect = true;
                        equiement_mainidx = 1;
                    } else if (str.endsWith("1")) {
                        equiement_mainidx = 1;
                    }
                }
            } else if (equiement_labelidx != ItemListSelIdx) {
                equiement_labelidx = (byte) ItemListSelIdx;
                flushEquiementList();
            }
        }
        // ret 2 comes from the button layer, and isselect from the list or commands. Either one
        // acts on the selection, but only while the list has focus. When the buttons have focus, 0
        // is returned and the screen closes.
        if (ret == 2 || isselect) {
            if (equiement_mainidx == 0) {
                // The material tab holds items, not equipment, so it shows only a description tip
                // and indexes equie_material rather than the ID arrays.
                if (4 == equiement_labelidx) {
                    EquiementStatus = 9;
                    UtilAPI.initComBigTip(Item.getDec(equie_material[EquipSel]), 1);
                } else if (EQUIPMENT_EXPORT == 1) {
                    status = 10;
                    EquiementStatus = 1;

                    // The same split into unequipped and equipped IDs applies here. For an
                    // equipped item the owner's ID is passed, and the flag given to
                    // SetEquimentGeneral marks which kind was picked.
                    if (EquipSel < equiement_IDS.length) {
                        GeneralManage.initEquip(equiement_IDS[EquipSel], -1, -1L, 2);
                        SetEquimentGeneral(0);
                    } else {
                        int tem = EquipSel - equiement_IDS.length;
                        GeneralManage.initEquip(equiementED_IDS[tem], -1, Equip.getEquipGeneralId(equiementED_IDS[tem]), 2);
                        SetEquimentGeneral(1);
                    }
                    GeneralManage.setStronger(1);
                    GeneralManage.setEquipStrLabelIdx(1);
                } else {
                    EquiementStatus = 3;
                    isFirstUI1 = false;
                    // tem holds the quality stars, from one to four. It stays empty when the
                    // quality name matches none of the four localized names.
                    String tem = "";
                    String name_purple = "";
                    String[] EQUIPMENTDESC = new String[]{
                            SentenceExtraction.getSentenceByTitle(1214, "di_普通", null),
                            SentenceExtraction.getSentenceByTitle(1215, "di_良好", null),
                            SentenceExtraction.getSentenceByTitle(1216, "di_优秀", null),
                            SentenceExtraction.getSentenceByTitle(1217, "di_卓越", null)};

                    if (EquipSel < equiement_IDS.length) {
                        // Quality is found by comparing localized names, so these sentence titles
                        // must match the ones Equip uses for its quality names.
                        if (Equip.getEquipQualityName(equiement_IDS[EquipSel]).equals(EQUIPMENTDESC[0])) {
                            tem = "★";
                        } else if (Equip.getEquipQualityName(equiement_IDS[EquipSel]).equals(EQUIPMENTDESC[1])) {
                            tem = "★★";
                        } else if (Equip.getEquipQualityName(equiement_IDS[EquipSel]).equals(EQUIPMENTDESC[2])) {
                            tem = "★★★";
                        } else if (Equip.getEquipQualityName(equiement_IDS[EquipSel]).equals(EQUIPMENTDESC[3])) {
                            tem = "★★★★";
                        }
                        String str = SentenceExtraction.getSentenceByTitle(223, "di_等级", null) +
                                ": " + SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][]{{"等级", Equip.getLevel(equiement_IDS[EquipSel]) + ""}});
                        name_purple = str + "\n" + Equip.getEffectDecById(equiement_IDS[EquipSel]) + Equip.BaseValeStr + "\n" + SentenceExtraction.getSentenceByTitle(1813, "di_标题品质", null) + ": " + tem + "(" + Equip.getEquipQualityName(equiement_IDS[EquipSel]) + ")";
                    } else {
                        int tempIndex = EquipSel - equiement_IDS.length;
                        if (Equip.getEquipQualityName(equiementED_IDS[tempIndex]).equals(EQUIPMENTDESC[0])) {
                            tem = "★";
                        } else if (Equip.getEquipQualityName(equiementED_IDS[tempIndex]).equals(EQUIPMENTDESC[1])) {
                            tem = "★★";
                        } else if (Equip.getEquipQualityName(equiementED_IDS[tempIndex]).equals(EQUIPMENTDESC[2])) {
                            tem = "★★★";
                        } else if (Equip.getEquipQualityName(equiementED_IDS[tempIndex]).equals(EQUIPMENTDESC[3])) {
                            tem = "★★★★";
                        }
                        String str = SentenceExtraction.getSentenceByTitle(223, "di_等级", null) +
                                ": " + SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][]{{"等级", Equip.getLevel(equiementED_IDS[tempIndex]) + ""}});
                        name_purple = str + "\n" + Equip.getEffectDecById(equiementED_IDS[tempIndex]) + Equip.BaseValeStr + "\n" + SentenceExtraction.getSentenceByTitle(1813, "di_标题品质", null) + ": " + tem + "(" + Equip.getEquipQualityName(equiementED_IDS[tempIndex]) + ")";
                        int general_idx = 0;
                        // Only equipped items get the extra line naming the general who wears
                        // them.
                        general_idx = General.getIdx(0, Equip.getEquipGeneralId(equiementED_IDS[tempIndex]));
                        name_purple += "\n" + SentenceExtraction.getSentenceByTitle(1814, "di_标题装备将领", null) + General.getName(0, general_idx);
                    }
                    initEquiementContro(name_purple);
                    UIHandler.isDrawAlph = true;
                }
            } else if (equiement_mainidx == 1) {
                return 0;
            }
        }
        return -1;
    }


}
