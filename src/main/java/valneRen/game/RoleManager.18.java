package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

/**
 * 游戏内页面 玩家管理类
 * 
 */

public class RoleManager {
    private static boolean isGameInHDMode = false;
    /**
     * 屏幕宽高
     */
    static int SCREEN_W = BaseUtil.getScreenW(), SCREEN_H = BaseUtil.getScreenH();
    /**
     * 基础参数：横向间隔值 基础参数：按钮高度
     */

    static int GAP_X = 5 * SCREEN_W / 240, BH = UtilAPI.getButtonHeight(8); // 横向间隔值、按钮高度

    /**
     * 是否从玩家界面进入武将界面
     */
    static boolean isExpeFromRole = false;
    static int[] button_ItemlistReturn;// 装备列表中返回按钮
    static int ItemListIDx = 0;// 装备列表操作
    static int comListPanel;
    /**
     * 我的武将列表 长整型（数组）
     */
    static long[] General_IDs;
    static int Panel_height,
            /**
             * 金币 int
             */
            allmoney,
            /**
             * 粮草 int
             */
            allfood;
    static byte treaStatus;
    static boolean isFirstUI = false;
    /**
     * 装备 显示文本
     */
    static String look_str;
    static String Equiment_List = "equiment";// 装备列表标识
    /** 装备状态机 */
    static byte EquiementStatus;
    static int GeneralSel_idx;
    public static long General_FiefId;
    static boolean isFirstUI1 = false;// 从装备界面进入
    static long[] equiement_IDS;// 装备ID列表
    static long[] equiementED_IDS;// 已被装备ID列表
    static int EquipSel;
    /** 装备control */
    static int Contro,
            /** 装备_返回 */
            button_ControReturn[],
            /** 装备_选择 */
            button_Equiement[],
            /** 增加 */
            button_Increa[],
            /** 装备功能 */
            button_ThrowEqui[],
            GeneralThrowEqu_Idx,
            /** 装备去武将界面 */
            GenerToEqui_IDx;

    // Contro：0：button_Equiement 1：button_Increa 2：button_ControReturn 3：button_ThrowEqui
    /**
     * 装备操作界面绘制
     * 
     */
    static void drawEquiementContro() {
        drawSmallSecondUI((short) 2545);
        int x = UtilAPI.ComSecondUI_X + 5;
        int y = UtilAPI.ComSecondUI_Y + 10 + BaseRes.getResHeight(2545, 0)
                + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2;
        long equId = 0;
        if (isFirstUI1) {
            // Entries are indexed with depot equipment first and loaded equipment after, so an
            // index past the depot length is shifted down into the loaded array. With 3 depot
            // items, index 4 reads loaded entry 1.
            if (ItemList.getSelectIdx(Equiment_List) < Equip
                    .getDepotEquip().length) {
                equId = Equip.getDepotEquip()[ItemList.getSelectIdx(Equiment_List)];
            } else {
                int tmpIdx = ItemList.getSelectIdx(Equiment_List)
                        - Equip.getDepotEquip().length;
                equId = Equip.getLoadedEquip()[tmpIdx];
            }
        } else {
            // The same two-part index is used here with the local lists: equiement_IDS first, then
            // equiementED_IDS.
            if (EquipSel < equiement_IDS.length) {
                equId = equiement_IDS[EquipSel];
            } else {
                int tmpIdx = EquipSel - equiement_IDS.length;
                equId = equiementED_IDS[tmpIdx];
            }
        }
        int equalityLevel = Equip.getEquipQuality(equId);
        // The quality is clamped into the bounds of Equip.QUALITYSTRS, so an out-of-range value
        // from Equip.getEquipQuality still picks a valid colour below.
        if (equalityLevel < 0) {
            equalityLevel = 0;
        }
        if (equalityLevel >= Equip.QUALITYSTRS.length) {
            equalityLevel = Equip.QUALITYSTRS.length - 1;
        }
        // There is one text colour per quality step. The index taken below is the clamped quality
        // modulo 4, so it never leaves this array.
        int color[] = { 0xD5D3D3, 0x23BEE5, 0x24F009,
                0xFFFF00 };

        UtilAPI.drawBox(5, x, y,
                BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_H
                        * 3 / 4 - UtilAPI.getButtonHeight(9) - BH - 8);
        UtilAPI.drawStokeTextRect(look_str, x + 5, y + 5, x + 5, y + 5,
                BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X - 10,
                BaseUtil.getScreenH() / 2 - 15, color[equalityLevel % 4], 0);
        // Contro decides which button is drawn highlighted: 0 equip, 1 increase, 2 return, 3 the
        // button_ThrowEqui action.
        UtilAPI.drawButton(button_ControReturn[0], button_ControReturn[1],
                8, button_ControReturn[2],
                2547, Contro == 2);
        UtilAPI.drawButton(button_Increa[0], button_Increa[1], 8,
                button_Increa[2], 2655,
                Contro == 1);

        // Only entries from the first part of the list get the button_ThrowEqui action and label
        // 2918. Entries from the second part show only the equip button, labelled 3304.
        if (isFirstUI1) {
            if (ItemList.getSelectIdx(Equiment_List) < Equip
                    .getDepotEquip().length) {
                UtilAPI.drawButton(button_ThrowEqui[0], button_ThrowEqui[1],
                        8, button_ThrowEqui[2],
                        2865,
                        Contro == 3);
                UtilAPI.drawButton(button_Equiement[0], button_Equiement[1],
                        8, button_Equiement[2],
                        2918,
                        Contro == 0);
            } else {
                UtilAPI.drawButton(button_Equiement[0], button_Equiement[1],
                        8, button_Equiement[2],
                        3304,
                        Contro == 0);
            }
        } else {
            if (EquipSel < equiement_IDS.length) {
                UtilAPI.drawButton(button_ThrowEqui[0], button_ThrowEqui[1],
                        8, button_ThrowEqui[2],
                        2865,
                        Contro == 3);
                UtilAPI.drawButton(button_Equiement[0], button_Equiement[1],
                        8, button_Equiement[2],
                        2918,
                        Contro == 0);
            } else {
                UtilAPI.drawButton(button_Equiement[0], button_Equiement[1],
                        8, button_Equiement[2],
                        3304,
                        Contro == 0);
            }
        }

    }
/**************************
 * 武将列表
 */
    /**
     * 武将列表初始化
     */
    static void initGenerToEqui() {
        // The own-general list is read twice: once to keep the IDs and once to count the rows.
        General_IDs = General.getGenerals(0);
        int generNum = General.getGenerals(0).length;
        int width = 40 + (GAP_X << 1);
        int height = UtilAPI.getButtonHeight(8);
        // The return button sits at the bottom-right corner of the second-level panel, 5 pixels in
        // from the right edge and 2 pixels up from the bottom.
        button_GenerToEquiList = new int[] {
                UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - width - 5,
                UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - height, width, height };

        // Any older list with this tag is destroyed first, so that re-entering the screen does not
        // add rows on top of the old ones.
        ItemList.destroy("genertoequilist");
        // Each row is three font lines high but never less than 60 pixels.
        comListPanel = BasePaint.getFontHeight() * 3;
        if (comListPanel < 60) {
            comListPanel = 60;
        }
        if (ItemList.newItemList("genertoequilist", new short[] {
                (short) (UtilAPI.ComSecondUI_X + 5),
                (short) (UtilAPI.ComSecondUI_CONTENT_Y + comListPanel / 2 + 5),
                (short) (UtilAPI.ComSecondUI_W - 15),
                (short) (UtilAPI.ComSecondUI_CONTENT_H - 15 - 3 * height-30) }) == 0) {
            for (int i = 0; i < generNum; i++) {
                // Every time this runs, allmoney and allfood gain one coin bonus and one food
                // bonus per general. They are never reset here, so repeated initialisation keeps
                // adding to them.
                allmoney = allmoney + Role.getCoinAdd();
                allfood = allfood + Role.getFoodAdd();
                ItemList.addItem("genertoequilist", comListPanel);
            }
        }
        ItemList.setFocus("genertoequilist", 0);
        ItemListIDx = 0;
        // The return button starts out highlighted (state 1), not the list.
        GenerToEqui_IDx = 2;
    }

    /**
     * 我的武将列表执行
     * 
     * @return
     */
    static int runGenerToEqui() {

        // res stays -1 while the screen stays open. It becomes 0 only when the return button is
        // confirmed.
        int res = -1, itemIdx = ItemList.getSelectIdx("genertoequilist");
        int returnVal = 0, state = UtilAPI.runButtonSelect();
        if (state == 0) {
            if (BaseInput.isPointerAction(1, button_ItemlistReturn[0],
                    button_ItemlistReturn[1], button_ItemlistReturn[2],
                    button_ItemlistReturn[3])) {
                GenerToEqui_IDx = 1;
                UtilAPI.initButtonSelect(button_ItemlistReturn[0],
                        button_ItemlistReturn[1], button_ItemlistReturn[2],
                        button_ItemlistReturn[3]);
            }

            // The selection is read from the "itemlists" list, while the rest of this method
            // checks "genertoequilist".
            ItemListIDx = ItemList.runItemList("itemlists", 3);
            if (GenerToEqui_IDx != 0) {
                if (BaseInput.isSingleKeyPressed(1))
                {
                    // When focus is on the return button, key 1 moves focus back to the list only
                    // if the list index is 1.
                    if (ItemListIDx == 1) {
                        GenerToEqui_IDx = 0;
                    }
                    BaseInput.clearState();
                } else if (BaseInput.isSingleKeyPressed(65536)) {
                    returnVal = 1;
                    BaseInput.clearState();
                } else if (BaseInput.isSingleKeyPressed(2))
                {
                    if (GenerToEqui_IDx == 1) {
                        GenerToEqui_IDx = 0;
                    }
                    BaseInput.clearState();
                }
            }

            if (ItemList.getItemNum("genertoequilist") != 0) {
                // Values of 10000 and above act as a confirm signal. They end in list focus and a
                // confirm.
                if (GenerToEqui_IDx >= 10000) {
                    GenerToEqui_IDx -= 10000;
                    GenerToEqui_IDx = 0;
                    returnVal = 1;
                    BaseInput.clearState();
                } else if (ItemListIDx == ItemList
                        .getItemNum("genertoequilist")) {
                    ItemListIDx = ItemList.getItemNum("genertoequilist") - 1;
                    if (ItemListIDx == ItemList.getItemNum("genertoequilist") - 1) {
                        GenerToEqui_IDx = 1;
                        BaseInput.clearState();
                    }
                } else if (ItemListIDx == -1) {
                    ItemListIDx = 0;
                    BaseInput.clearState();
                } else if (ItemListIDx <= -100) {// 界面双击
                    ItemListIDx = -ItemListIDx - 100;
                    GenerToEqui_IDx = 0;
                    BaseInput.clearState();
                }
            }
        }
        // A key confirm or a finished touch selection (state 2) leaves the screen only while the
        // return button has focus. List focus does nothing here.
        if (returnVal != 0 || state == 2) {
            if (GenerToEqui_IDx == 1) {
                BaseInput.clearState();
                res = 0;// 返回上一级
            } else if (GenerToEqui_IDx == 0) {

            }
        }
        return res;
    }

    /**
     * 我的武将列表绘制
     */
    static void drawGenerToEqui() {
        UIHandler.drawComSecondUI(SentenceExtraction.getSentenceByTitle(1843,
                "di_\u63d0\u793a\u9009\u62e9\u88c5\u5907\u5c06\u9886",
                (String[][]) null));
        ItemList.drawScroll("genertoequilist", UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W-10, UtilAPI.ComSecondUI_CONTENT_Y+5,
                ItemList.getPosInfo("genertoequilist")[3]);

        UtilAPI.drawButton(button_GenerToEquiList[0], button_GenerToEquiList[1],
                8, button_GenerToEquiList[2], 2547,
                GenerToEqui_IDx == 1);
        // The row origin moves with the list's scroll offset (position info 4), so scrolled rows
        // are drawn higher up.
        int x = UtilAPI.ComSecondUI_X + 10, y = UtilAPI.ComSecondUI_CONTENT_Y + 10 + Panel_height
                - ItemList.getPosInfo("genertoequilist")[4], w = ItemList
                .getPosInfo("genertoequilist")[2]-10, h = comListPanel;
                // An empty list shows a single box with the "list is empty" message instead of
                // rows.
                if(ItemList.getItemNum("genertoequilist")==0){
                    
                    UtilAPI.drawBox(5, x-5, UtilAPI.ComSecondUI_CONTENT_Y+5, w+15, ItemList.getPosInfo("genertoequilist")[3]);
                    UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(
                            5,
                            "di_\u5217\u8868\u4e3a\u7a7a"/* 列表为空 */, (String[][]) null), x,
                            UtilAPI.ComSecondUI_CONTENT_Y + 10, 0xCCCCCC, 0, 0);
                }
                else{
                    // Rows are clipped to the list area, and the old clip is put back afterwards,
                    // so partly scrolled rows do not spill outside the list.
                    int[] clip = BasePaint.getClip();
                    BasePaint.setClip(x-5,
                            UtilAPI.ComSecondUI_CONTENT_Y + Panel_height + 5-3,
                            w,
                            ItemList.getPosInfo("genertoequilist")[3]);
                    for (int i = 0; i < ItemList.getItemNum("genertoequilist"); i++) {
                        int pos =  ItemList.getItemPos("genertoequilist", i) ;
                        // Only rows that overlap the visible height are drawn. The lower bound
                        // uses the average row height (total height in info 5 divided by the row
                        // count), less 3 pixels. This division cannot hit zero because this branch
                        // runs only when the list is not empty.
                        if(pos-ItemList.getPosInfo("genertoequilist")[4]< ItemList.getPosInfo("genertoequilist")[3]&&
                                pos-ItemList.getPosInfo("genertoequilist")[4]+ItemList.getPosInfo("genertoequilist")[5]/ItemList.getItemNum("genertoequilist")-3>0){
                        
                                UtilAPI.drawBox(5, x-5,  y-5 + pos, w, h);
                        
                        // The highlight frame is drawn only while the list, not the return button,
                        // holds focus.
                        if (ItemListIDx == i && GenerToEqui_IDx == 0) {
                            UtilAPI.drawBox(3, x-7,  y-8 + pos, w + 4,
                                    h + 6);
                        }
                    }
                    }
                    BasePaint.setClip(clip[0], clip[1],  clip[2],  clip[3]);
                }

    }

    /*****************************************
     * 二次弹出框(装备强化档次)
     ***************************************/

    /**
     * 二次弹出框初始化
     */
    static void initIncrePop() {

        String tag = "EquiIncrePop";
        String[] cmdKey = { "Spe", "com", "return" };
        // Only the return entry has soft-key resources. The first two entries take their text from
        // the labels given below.
        short[] cmdSoft1Id = { -1, -1, 2938 };
        short[] cmdSoft2Id = { -1, -1, 2938 };

        int h = cmdKey.length * (UtilAPI.getButtonHeight(7) + 10);
        int w = 50 + (GAP_X << 1);
        // The old list and commands under these keys are destroyed before being rebuilt, so the
        // same names can be created again.
        CommandList.destroy(tag, true);
        for (int j = 0; j < cmdKey.length; j++) {
            Command.destroy(cmdKey[j]);
        }
        Command.newCmd(cmdKey[0], 7, -1, -1, "特殊",
                w);// 特殊
        Command.newCmd(cmdKey[1], 7, -1, -1, "普通",
                w);// 普通
        Command.newCmd(cmdKey[2], 7, cmdSoft1Id[2], cmdSoft2Id[2],
                "", w);
        // The popup is centred on screen, and its height grows with the number of entries.
        if (CommandList.newCmdList(tag, (SCREEN_W - w) / 2,
                (SCREEN_H - h) / 2, w, h) == 0) {
            for (int j = 0; j < cmdKey.length; j++) {
                CommandList.addCmd(tag, cmdKey[j]);
            }
        }

    }

    /**
     * 二次弹出框执行
     * 
     * @return
     */
    static int runIncrePop() {
        String result = CommandList.run("EquiIncrePop", 3);
        // A selected entry comes back as its command key with "2" appended. The suffix is stripped
        // before matching.
        if (result.endsWith("2")) {// select
            String comStr = result.substring(0, result.length() - 1);
            if (comStr.startsWith("Spe")) {// 特殊强化
                // The special upgrade sends two level-up requests for the same equipment, with
                // mode 0 and then mode 1. The equipment is always taken from
                // equiement_IDS[EquipSel], so EquipSel must point into the first part of the list.
                GeneralManage.reqGeneralEquipLevelup(-1L,
                        equiement_IDS[EquipSel],0);
                GeneralManage.reqGeneralEquipLevelup(-1L,
                        equiement_IDS[EquipSel],1);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1833,
                        /* "<信息>特殊强化中！" */"di_\u63d0\u793a\u7279\u6b8a\u5f3a\u5316\u4e2d", (String[][]) null));

                // When entered from the equipment screen, the popup closes by returning 0.
                // Otherwise it stays in place and the equipment state machine is set back to state
                // 0.
                if (isFirstUI1) {
                    BaseInput.clearState();
                    return 0;
                } else {
                    BaseInput.clearState();
                    EquiementStatus = 0;
                }
            } else if (comStr.startsWith("com")) {// 普通强化
                GeneralManage.reqGeneralEquipLevelup(-1L,
                        equiement_IDS[EquipSel],0);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1834,
                        /* "<信息>普通强化中！" */"di_\u63d0\u793a\u666e\u901a\u5f3a\u5316\u4e2d", (String[][]) null));
                if (isFirstUI1) {
                    BaseInput.clearState();
                    return 0;
                } else {
                    EquiementStatus = 0;
                    BaseInput.clearState();
                }
            } else if (comStr.startsWith("return")) {
                BaseInput.clearState();
                return 0;
            }
        }
        // -1 means the popup stays open.
        return -1;
    }

    /**
     * 二次弹出框绘制
     */
    static void drawIncrePop() {
        // The backing box extends 10 pixels beyond the command list on every side.
        UtilAPI.drawBox(4,
                CommandList.getPosInfo("EquiIncrePop")[0] - 10,
                CommandList.getPosInfo("EquiIncrePop")[1] - 10,
                CommandList.getPosInfo("EquiIncrePop")[2] + 20,
                CommandList.getPosInfo("EquiIncrePop")[3] + 20);
        CommandList.draw("EquiIncrePop", true, false);
    }

    /*****************************************
     * 装备 （按钮，返回，对应武将）
     ***************************************/

    static int[] button_Return;
    static int[] button_ToGeneralTab;

    /**
     * 返回上一界面
     * 
     * @param txt
     */
    static void initToEquiReturn(String txt) {
        // width is computed here but only width1 is used for the buttons.
        int width = 40 + (GAP_X << 3);
        int width1 = 40 + (GAP_X << 1);
        int height = UtilAPI.getButtonHeight(8);
        look_str = txt;
        // Both buttons share one row near the bottom of the small second-level panel. The resource
        // height is added and then subtracted, so it cancels out.
        button_Return = new int[] {
                UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - width1 - 5,
                UtilAPI.ComSecondUI_Y + BaseRes.getResHeight(2933, 0)
                        + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2
                        + UtilAPI.ComSecondUI_H * 3 / 4 - UtilAPI.getButtonHeight(9)
                        - BaseRes.getResHeight(2933, 0) - 6,
                width1, height };
        // The button that goes to the general is twice the width of the return button and sits at
        // the left edge.
        button_ToGeneralTab = new int[] {
                UtilAPI.ComSecondUI_X + 10 - 5,
                UtilAPI.ComSecondUI_Y + BaseRes.getResHeight(2933, 0)
                        + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2
                        + UtilAPI.ComSecondUI_H * 3 / 4 - UtilAPI.getButtonHeight(9)
                        - BaseRes.getResHeight(2933, 0) - 6,
                2 * width1, height };
        // Focus starts on return (Contro 1). On this screen Contro only moves between 0 (go to
        // general) and 1 (return).
        Contro = 1;
        UIHandler.isDrawAlph = true;
        RoleManager.isExpeFromRole = false;
    }

    static int runToEquiReturn() {
        // res is 0 when the screen should go back and -1 otherwise.
        int res = -1, returnVal = 0, state = UtilAPI.runButtonSelect();
        if (state == 0) {
            if (BaseInput.isPointerAction(1, button_ToGeneralTab[0],
                    button_ToGeneralTab[1], button_ToGeneralTab[2],
                    button_ToGeneralTab[3]))
            {

                Contro = 0;
                UtilAPI.initButtonSelect(button_ToGeneralTab[0],
                        button_ToGeneralTab[1], button_ToGeneralTab[2],
                        button_ToGeneralTab[3]);
            } else if (BaseInput.isSingleKeyPressed(131072)) {

                Contro = 0;
                UtilAPI.initButtonSelect();
            }
            if (BaseInput.isPointerAction(1, button_Return[0], button_Return[1],
                    button_Return[2], button_Return[3])) // 返回
            {

                Contro = 1;
                UtilAPI.initButtonSelect(button_Return[0], button_Return[1],
                        button_Return[2], button_Return[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)) {

                Contro = 1;
                UtilAPI.initButtonSelect();
            }

            if (BaseInput.isSingleKeyPressed(65536))
            {
                returnVal = 1;
                BaseInput.clearState();
            }
            // Keys 1 and 2 both just swap focus between the two buttons.
            if (BaseInput.isSingleKeyPressed(1)) {
                if (Contro == 0) {
                    Contro = 1;
                } else if (Contro == 1) {
                    Contro = 0;
                }
                BaseInput.clearState();
            }
            if (BaseInput.isSingleKeyPressed(2)) {
                if (Contro == 0) {
                    Contro = 1;
                } else if (Contro == 1) {
                    Contro = 0;
                }

                BaseInput.clearState();
            }
        }
        if (returnVal != 0 || state == 2) {
            if (Contro == 1) {
                BaseInput.clearState();
                res = 0;// 返回上一级
            } else if (Contro == 0) {
                // Going to the general screen records the fief of the selected general. It then
                // sets both state machines (equipment 7, general 2) and initialises the general
                // screen before picking which general index to show.
                General_FiefId = General.getOwnFiefIds(0,
                        GeneralSel_idx);
                EquiementStatus = 7;
                GeneralManage.GeneralStatus = 2;
                GeneralManage.setGeneralExport((byte) 1);
                GeneralManage.initGeneral();
                // Only EquimentCtype 1 uses the general index stored on this screen. Every other
                // type uses the fief list selection.
                if (GeneralManage.EquimentCtype == 1) {
                    GeneralManage.generalIdx = GeneralThrowEqu_Idx;
                } else if (GeneralManage.EquimentCtype == 0) {
                    GeneralManage.generalIdx = FiefManager.getComListSelIdx();
                } else {
                    GeneralManage.generalIdx = FiefManager.getComListSelIdx();
                }
                // This flag tells the general screen that it was opened from here.
                // initToEquiReturn clears it again.
                isExpeFromRole = true;
                BaseInput.clearState();
            }
        }
        return res;
    }

    static void drawToEquiReturn() {
        drawSmallSecondUI((short) 237);
        int x = UtilAPI.ComSecondUI_X + 5;
        int y = UtilAPI.ComSecondUI_Y + 10 + BaseRes.getResHeight(2933, 0)
                + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2;
        UtilAPI.drawBox(5, x, y, BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X,
                UtilAPI.ComSecondUI_H * 3 / 4 - UtilAPI.getButtonHeight(9) - 8
                        - BH);
        // An empty string is drawn before the real text, which is written with drawStringRect
        // below.
        UtilAPI.drawString("", x, y, 0, UIHandler.SysFontColor[0]);
        BasePaint.drawStringRect(look_str, x + 5, y + 5, x + 5, y + 5,
                BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X - 10,
                BaseUtil.getScreenH() / 2 - 15);
        UtilAPI.drawButton(button_Return[0], button_Return[1], 8,
                button_Return[2], 2547, Contro == 1);
        UtilAPI.drawButton(button_ToGeneralTab[0], button_ToGeneralTab[1],
                8, button_ToGeneralTab[2], 2856,
                Contro == 0);
    }

    static int[] button_GenerToEquiList;


    /*******************
     * 玩家管理
     *************************/

    /**
     * 玩家改名
     */
    public static void initRoleChangeName() {
        GeneralManage.initGeneralChangeName();

    }


    public static int runRoleChangeName() {
        // A visible tip is run first and hidden once it returns a result. The rename input is
        // still run in the same frame.
        if (UtilAPI.isTip) {
            if (UtilAPI.runComTip() >= 0) {
                UtilAPI.isTip = false;// 将tip隐藏
            }
        }

        int res = GeneralManage.runGeneralChangeName(1);
        // Cancelling returns 0 in HD mode or when opened from the first UI. Otherwise it resets
        // treaStatus and stays on -1.
        if (res == 0) // 取消改名
        {
            if (isGameInHDMode) {
                return 0;
            }
            if (isFirstUI) {
                return 0;
            }
            treaStatus = 0;
        } else if (res == 1) // 确认改名
        {
            UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1835,
                    /* "<信息>君主改名" */"di_\u63d0\u793a\u541b\u4e3b\u6539\u540d", (String[][]) null));
            // The rename request is sent after the connecting tip is shown. Only HD mode reports
            // success by returning 1.
            RoleManager.reqRoleRename(GeneralManage.newName);
            if (isGameInHDMode) {
                return 1;
            }
        }
        return -1;
    }

    public static void drawRoleChangeName() {
        GeneralManage.drawGeneralChangeName(1);
        if (UtilAPI.isTip) {
            UtilAPI.drawComTip();
        }
    }

    /**
     * 二次界面绘制 title和提示控件
     */
    static void drawSmallSecondUI(short title_str) {
        // The title bar sits at the centre of the panel's top quarter. The content box starts one
        // title-bar height lower and fills the remaining three quarters.
        UtilAPI.drawButton(UtilAPI.ComSecondUI_X,
                UtilAPI.ComSecondUI_Y + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2, 9, UtilAPI.ComSecondUI_W,
                title_str, false);
        UtilAPI.drawBox(
                4,
                UtilAPI.ComSecondUI_X,
                UtilAPI.ComSecondUI_Y + UtilAPI.getButtonHeight(9)
                        + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2,
                UtilAPI.ComSecondUI_W, UtilAPI.ComSecondUI_H * 3 / 4 - UtilAPI.getButtonHeight(9));
    }

    /**
     * 二次界面绘制
     */
    static void drawSmallSecondUI(String title_str) {
        UtilAPI.drawButton(UtilAPI.ComSecondUI_X,
                UtilAPI.ComSecondUI_Y + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2, 9, UtilAPI.ComSecondUI_W,
                title_str, false);
        UtilAPI.drawBox(
                4,
                UtilAPI.ComSecondUI_X,
                UtilAPI.ComSecondUI_Y + UtilAPI.getButtonHeight(9)
                        + (UtilAPI.ComSecondUI_H / 4 + UtilAPI.getButtonHeight(9)) / 2,
                UtilAPI.ComSecondUI_W, UtilAPI.ComSecondUI_H * 3 / 4 - UtilAPI.getButtonHeight(9));
    }
}
