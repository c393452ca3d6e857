package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.game.Expedition;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.InfoPanel;

public class VipModule {

    //<editor-fold defaultstate="collapsed" desc="常用变量">	
    //常用宽高
    static int FontH = BasePaint.getFontHeight();
    //vip状态
    public static int status;
    //二级状态
    static int secondStatus;
    //当前打开的功能在ownVipItemId中的下标
    public static int tempopenid = 0;
    //按钮icon
    static short VIPBTNICON[] = {//VIP功能按钮ICON
        1020,
        1021,
        1022,
        1024,
        1023,
        2566,
        8846,2547,
        2570,
        2572,
        1053
    };
    static short[] ownVipItemId;
    public static byte[] vipSwitchOpen;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="VIP群英谱自动研发">	
    //科技ID
    static int[] tech_tid;
    //科技名字
    static String[] tech_tname;
    //当前是否是升级状态
    static byte[] tech_isUpgrade;

    static final String Tech_First_Update_Msg = SentenceExtraction.getSentenceByTitle(2544, "di_优先升级科技", null);
    static final String Tech_Second_Update_Msg = SentenceExtraction.getSentenceByTitle(2541, "di_次要升级顺序", null);
    static String nowchoose_autotech = "";

    static byte choose_low_tech;	//0 优先低等级  1优先高等级
    static byte choose_Way_tech;	//0 coin 1gold

    static int autoTech_nowUngradeNum;//当前选中不升级数目

    static short[] autoTech_btn_open, autoTech_btn_record, autoTech_btn_return,
            autoTech_btn_choose, autoTech_btn_unUpgradeSet,
            autoTech_btn_upgrade_0, autoTech_btn_upgrade_1,
            autoTech_btn_upgrade_money_0, autoTech_btn_upgrade_money_1;
    static int autoTech_selectIdx = -1;

    /**
     * 绘制VIP群英谱自动研发
     */
    static void drawautotech() {
        int fontH = UIHandler.FontH;
        UIHandler.drawNewSecondUI((short) 1015);

        int mainX = UIHandler.NewSUIMainBakPos[0];
        int mainY = UIHandler.NewSUIMainBakPos[4];
        int mainW = UIHandler.NewSUIMainBakPos[2];
        int mainH = UIHandler.NewSUIMainBakPos[5];

        valneRen.game.UtilAPI.drawBox(5, mainX + 5, mainY + 5, mainW - 10, mainH - 10);

        //开关
        int icon = (vipSwitchOpen[tempopenid] == 0 ? VIPBTNICON[5] : VIPBTNICON[10]);
        valneRen.game.UtilAPI.drawButton(autoTech_btn_open[0], autoTech_btn_open[1],
                autoTech_btn_open[4], autoTech_btn_open[2], icon,
                autoTech_selectIdx == 0);
        //记录
        valneRen.game.UtilAPI.drawButton(autoTech_btn_record[0], autoTech_btn_record[1],
                autoTech_btn_record[4], autoTech_btn_record[2], VIPBTNICON[4],
                autoTech_selectIdx == 1);
        //返回
        valneRen.game.UtilAPI.drawButton(autoTech_btn_return[0], autoTech_btn_return[1],
                autoTech_btn_return[4], autoTech_btn_return[2], VIPBTNICON[7],
                autoTech_selectIdx == 2);

        valneRen.game.UtilAPI.drawButton(autoTech_btn_choose[0], autoTech_btn_choose[1],
                autoTech_btn_choose[4], autoTech_btn_choose[2], 12259,
                autoTech_selectIdx == 3);
        String con = Tech_First_Update_Msg + nowchoose_autotech;
        int nowTechX = mainX + 10;
        // Vertically centres one text line on the choose button, using its height field at index
        // 3.
        int nowTechY = autoTech_btn_choose[1] + (autoTech_btn_choose[3] - fontH) / 2;
        int nowTechW = autoTech_btn_choose[0] - nowTechX - 10;

        BasePaint.setColor(0xFFFF);
        // Text wider than the room left of the button wraps into a box two lines high; shorter
        // text is drawn on one line.
        if (BasePaint.getStringWidth(con) > nowTechW) {
            BasePaint.drawStrRect(con, nowTechX, nowTechY, nowTechX, nowTechY, nowTechW, 2 * fontH + 8, 2);
        } else {
            BasePaint.drawString(con, nowTechX, nowTechY, 0);
        }

        valneRen.game.UtilAPI.drawButton(autoTech_btn_unUpgradeSet[0], autoTech_btn_unUpgradeSet[1],
                autoTech_btn_unUpgradeSet[4], autoTech_btn_unUpgradeSet[2], 12259,
                autoTech_selectIdx == 4);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2992, "di_选择不升级科技描述", null) + autoTech_nowUngradeNum,
                mainX + 10, autoTech_btn_unUpgradeSet[1] + (autoTech_btn_unUpgradeSet[3] - fontH) / 2, 0);

        //升级顺序
        BasePaint.drawString(Tech_Second_Update_Msg, autoTech_btn_upgrade_0[0], autoTech_btn_upgrade_0[1] - 5 - fontH, 0);
        int iconId = 8551;
        int iconW = BaseRes.getResWidth(iconId, 0);
        int iconH = BaseRes.getResHeight(iconId, 0);

        BaseRes.drawPng(iconId, autoTech_btn_upgrade_0[0], autoTech_btn_upgrade_0[1] + (autoTech_btn_upgrade_0[3] - iconH) / 2, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2545, "di_优先低等级科技", null),
                autoTech_btn_upgrade_0[0] + iconW + 3, autoTech_btn_upgrade_0[1] + (autoTech_btn_upgrade_0[3] - fontH) / 2, 0);

        BaseRes.drawPng(iconId, autoTech_btn_upgrade_1[0], autoTech_btn_upgrade_1[1] + (autoTech_btn_upgrade_1[3] - iconH) / 2, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2546, "di_优先高等级科技", null),
                autoTech_btn_upgrade_1[0] + iconW + 3, autoTech_btn_upgrade_1[1] + (autoTech_btn_upgrade_0[3] - fontH) / 2, 0);

        iconId = 8552;
        // Only one option in each pair gets the 8552 mark: choose_low_tech 0 marks the low-level
        // option, anything else marks the high-level one. choose_Way_tech works the same way for
        // the coin and gold options.
        if (choose_low_tech == 0) {
            BaseRes.drawPng(iconId, autoTech_btn_upgrade_0[0], autoTech_btn_upgrade_0[1] - 4, 0);
        } else {
            BaseRes.drawPng(iconId, autoTech_btn_upgrade_1[0], autoTech_btn_upgrade_1[1] - 4, 0);
        }

        iconId = 8551;
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2547, "di_选择升级货币", null), autoTech_btn_upgrade_money_0[0],
                autoTech_btn_upgrade_money_0[1] - 5 - fontH, 0);

        BaseRes.drawPng(iconId, autoTech_btn_upgrade_money_0[0],
                autoTech_btn_upgrade_money_0[1] + (autoTech_btn_upgrade_money_0[3] - iconH) / 2, 0);

        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2548, "di_使用铜钱或白银", null),
                autoTech_btn_upgrade_money_0[0] + iconW + 3, autoTech_btn_upgrade_money_0[1] + (autoTech_btn_upgrade_money_0[3] - fontH) / 2, 0);

        BaseRes.drawPng(iconId, autoTech_btn_upgrade_money_1[0], autoTech_btn_upgrade_money_1[1] + (autoTech_btn_upgrade_money_1[3] - iconH) / 2, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2537, "di_使用黄金", null),
                autoTech_btn_upgrade_money_1[0] + iconW + 3, autoTech_btn_upgrade_money_1[1] + (autoTech_btn_upgrade_money_1[3] - fontH) / 2, 0);

        if (choose_Way_tech == 0) {
            BaseRes.drawPng(8552, autoTech_btn_upgrade_money_0[0], autoTech_btn_upgrade_money_0[1] - 4, 0);
        } else {
            BaseRes.drawPng(8552, autoTech_btn_upgrade_money_1[0], autoTech_btn_upgrade_money_1[1] - 4, 0);
        }

    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="选择不升级科技">
    private static int status_unUpgradeTech;
    private static short[] unUpgradeTech_bakPos;
    private static short[] unUpgradeTech_box_pos;
    private static short[] unUpgradeTech_sureButton;
    private static short[] unUpgradeTech_returnButton;
    private static int unUpgradeTech_selectIdx = -1;
    private static int[] unUpgradeTech_id;
    private static String[] unUpgradeTech_name;
    private static byte[] unUpgradeTech_isUpgrade;

    /**
     * 显示所有的群英谱ID
     */
    private static void initUngradeTechSet() {
        int len = 0;
        for (int i = 0; i < tech_tid.length; i++) {
            if (tech_tid[i] >= 0) {
                ++len;
            }
        }
        unUpgradeTech_id = new int[len];
        unUpgradeTech_name = new String[len];
        unUpgradeTech_isUpgrade = new byte[len];
        int idx = 0;
        for (int i = 0; i < tech_tid.length; i++) {
            if (tech_tid[i] >= 0) {
                unUpgradeTech_id[idx] = tech_tid[i];
                unUpgradeTech_name[idx] = tech_tname[i];
                // The flags are copies, so toggles on this screen do not reach tech_isUpgrade by
                // this code alone.
                unUpgradeTech_isUpgrade[idx] = tech_isUpgrade[i];
                idx++;
            }
        }

        //List所要参数初始
        unUpgradeTech_bakPos = UIHandler.NewSUIMainBakPos;
        //按钮定位用的区域
        short[] listPos = new short[]{(short) (unUpgradeTech_bakPos[0] + 5),
            (short) (unUpgradeTech_bakPos[1] + 30), (short) (unUpgradeTech_bakPos[2] - 10),
            (short) (unUpgradeTech_bakPos[3] - UIHandler.MainBak_DrawSY_None - 35)
        };

        int bakx = unUpgradeTech_bakPos[0] + 5;
        int baky = unUpgradeTech_bakPos[4] + 36;
        int bakw = unUpgradeTech_bakPos[2] - 10;
        int bakh = unUpgradeTech_bakPos[5] - 36;
        unUpgradeTech_box_pos = new short[]{(short) bakx, (short) baky, (short) bakw, (short) bakh};

        // Any earlier panel with the same name is destroyed first, so reopening the screen starts
        // from a fresh scroll state.
        InfoPanel.destroy("UNUPGRADE_SET_INFOPANEL");
        InfoPanel.newInfoPanel("UNUPGRADE_SET_INFOPANEL",
                bakx, baky, bakw, bakh);
        //4列  每格高80 间距8
        int height = (len / 4 + (len % 4 == 0 ? 0 : 1)) * 80 + 8 * (1 + len / 4 + (len % 4 == 0 ? 0 : 1));
        InfoPanel.setSize("UNUPGRADE_SET_INFOPANEL", bakw, height);

        {
            int sp = 40;
            int btn_w = valneRen.game.UtilAPI.getButtonWidth(sp);
            int btn_h = valneRen.game.UtilAPI.getButtonHeight(sp);

            // Button arrays are {x, y, width, height, sp}. Both buttons sit 8 pixels below the
            // list area, one at its left edge and one at its right edge.
            unUpgradeTech_sureButton = new short[]{(short) ((listPos[0] + 10)),
                (short) ((listPos[1] + listPos[3] + 8)),
                (short) btn_w, (short) btn_h, (short) sp
            };

            unUpgradeTech_returnButton = new short[]{(short) ((listPos[0] + listPos[2] - btn_w - 10)),
                (short) ((listPos[1] + listPos[3] + 8)),
                (short) btn_w, (short) btn_h, (short) sp
            };
        }
        // Clears the highlight so no cell or button from a previous visit shows as selected.
        unUpgradeTech_selectIdx = -1;
    }

    /**
     * Returns 0 when the screen is left by back or return, 1 on confirm, and -1 while it stays
     * open. A pending tip takes all input until it is gone.
     */
    private static int runUngradeTechSet() {
        if (status_unUpgradeTech == 0) {
            if (UIHandler.runNewSUIReturn() == 0) {
                return 0;
            }
            if (valneRen.game.UtilAPI.isHaveTip()) {
                valneRen.game.UtilAPI.runComTip();
                return -1;
            }
            InfoPanel.run("UNUPGRADE_SET_INFOPANEL");
            int l = valneRen.game.UtilAPI.runButtonSelect();
            if (l == 0) {
                unUpgradeTech_selectIdx = -1;
                if (BaseInput.isPointerAction(1, unUpgradeTech_sureButton[0], unUpgradeTech_sureButton[1], unUpgradeTech_sureButton[2], unUpgradeTech_sureButton[3])) {
                    valneRen.game.UtilAPI.initButtonSelect(unUpgradeTech_sureButton[0], unUpgradeTech_sureButton[1], unUpgradeTech_sureButton[2], unUpgradeTech_sureButton[3]);
                    unUpgradeTech_selectIdx = 1;
                } else if (BaseInput.isPointerAction(1, unUpgradeTech_returnButton[0], unUpgradeTech_returnButton[1], unUpgradeTech_returnButton[2], unUpgradeTech_returnButton[3])) {
                    valneRen.game.UtilAPI.initButtonSelect(unUpgradeTech_returnButton[0], unUpgradeTech_returnButton[1], unUpgradeTech_returnButton[2], unUpgradeTech_returnButton[3]);
                    unUpgradeTech_selectIdx = 2;
                } else {
                    short rect[] = InfoPanel.getPosInfo("UNUPGRADE_SET_INFOPANEL");
                    int rx = rect[0], ry = rect[1], rw = rect[2], rh = rect[3], rminX = rect[4], rminY = rect[5], rmaxX = rect[6], rmaxY = rect[7];
                    int mSize = unUpgradeTech_id.length;	//科技数
                    int mX = 80;				//需要判定宽度
                    int mY = 80;				//需要判定高度
                    int rSize = mSize / 4 + (mSize % 4 == 0 ? 0 : 1);
                    // Horizontal gap is the width left after four 80-wide cells, split into 5 gaps
                    // (left edge, three between, right edge). Example: rw 420 gives (420 - 320) /
                    // 5 = 20.
                    int rWidth = (rw - 4 * mX) / 5;
                    int rHeight = 8;

                    int px, py;

                    //判断点击的按钮
                    for (int idx1 = 0; idx1 < rSize; idx1++) {
                        for (int idx2 = 0; idx2 < 4; idx2++) {
                            int id = idx1 * 4 + idx2;
                            if (id >= mSize) {
                                break;
                            }
                            // Same cell geometry as drawUngradeTechSet, so a hit here lands on the
                            // cell drawn there. Any change to the grid must be made in both
                            // places.
                            px = rx + idx2 * (mX + rWidth) + rWidth;
                            // Subtracting rminY applies the panel's scroll offset, so hit testing
                            // follows the scrolled content.
                            py = ry + idx1 * (mY + rHeight) + rHeight - rminY;
                            // Cells wholly above or below the visible panel are skipped, so hidden
                            // cells cannot be tapped.
                            if (py + mY <= ry || py >= ry + rh) {
                                continue;
                            }
                            if (BaseInput.isPointerAction(1, px, py, mX, mY)) {
                                valneRen.game.UtilAPI.initButtonSelect(px, py, mX, mY);
                                // Cell selections are stored as 10 + list index, keeping them
                                // apart from the confirm (1) and return (2) buttons.
                                unUpgradeTech_selectIdx = 10 + id;
                                // This break only leaves the column loop; the row loop goes on but
                                // can match no other cell for the same pointer action.
                                break;
                            }
                        }
                    }
                }
            } else if (l == 2) {
                if (unUpgradeTech_selectIdx == 1) {
                    return 1;
                }
                if (unUpgradeTech_selectIdx == 2) {
                    return 0;
                }
                if (unUpgradeTech_selectIdx >= 10) {
                    int index = unUpgradeTech_selectIdx - 10;
                    if (index >= 0) {
                        byte b = unUpgradeTech_isUpgrade[index];
                        unUpgradeTech_isUpgrade[index] = (byte) (1 - b);
                    }
                }
            }
        }
        return -1;
    }

    private static void drawUngradeTechSet() {
        int fontH = UIHandler.FontH;
        short unUpgradeTech_bakPos[] = VipModule.unUpgradeTech_bakPos;
        short unUpgradeTech_box_pos[] = VipModule.unUpgradeTech_box_pos;
        UIHandler.drawNewSecondUI((short) 1632);

        // The count in the header is taken from the current flags each frame, so it follows
        // toggles at once. autoTech_nowUngradeNum on the main screen is a separate field.
        int count = 0;
        for (int i = 0; i < unUpgradeTech_isUpgrade.length; i++) {
            if (unUpgradeTech_isUpgrade[i] == 1) {
                ++count;
            }
        }
        String con = SentenceExtraction.getSentenceByTitle(2992, "di_选择不升级科技描述", null) + count;
        int bakW = unUpgradeTech_bakPos[2];
        int bakH = unUpgradeTech_box_pos[1] - unUpgradeTech_bakPos[4];
        valneRen.game.UtilAPI.drawBox(5, unUpgradeTech_bakPos[0], unUpgradeTech_bakPos[4],
                bakW, bakH);
        valneRen.game.UtilAPI.drawStokeText(con, unUpgradeTech_bakPos[0] + 20, unUpgradeTech_bakPos[4] + (bakH - fontH) / 2,
                0xCCCCCC, 0x000000, 0);
        //画list
        short rect[] = InfoPanel.getPosInfo("UNUPGRADE_SET_INFOPANEL");//获取坐标
        int rx = rect[0], ry = rect[1], rw = rect[2], rh = rect[3], rminX = rect[4], rminY = rect[5], rmaxX = rect[6], rmaxY = rect[7];//设置绘制默认范围

        int mSize = unUpgradeTech_id.length;	//科技数
        int mX = 80;				//需要判定宽度
        int mY = 80;				//需要判定高度
        int rSize = mSize / 4 + (mSize % 4 == 0 ? 0 : 1);
        int rWidth = (rw - 4 * mX) / 5;
        int rHeight = 8;

        int px, py;
        int tmpMoveY = rminY;	//纵向滚动偏移

        // The clip is narrowed to the panel so partly scrolled cells are cut at its edge, then
        // restored below. Both steps must stay paired.
        int[] clip = BasePaint.getClip();
        BasePaint.setClip(rx, ry, rw, rh);

        for (int idx1 = 0; idx1 < rSize; idx1++) {
            for (int idx2 = 0; idx2 < 4; idx2++) {
                int id = idx1 * 4 + idx2;
                if (id >= mSize) {
                    break;
                }
                px = rx + idx2 * (mX + rWidth) + rWidth;
                py = ry + idx1 * (mY + rHeight) + rHeight - tmpMoveY;
                if (py + mY <= ry || py >= ry + rh) {
                    continue;
                }
                valneRen.game.UtilAPI.drawBox(5, px, py, mX, mY);
                if (unUpgradeTech_selectIdx == 10 + id) {
                    valneRen.game.UtilAPI.drawBox(5, px, py, mX, mY);
                }
                int res_id = valneRen.game.UtilAPI.getAsynchronousIcon(Fief.getTechIcon(unUpgradeTech_id[id]), 0);
                int res_w = BaseRes.getResWidth(res_id, 0);
                int res_h = BaseRes.getResHeight(res_id, 0);
                BaseRes.drawPng(res_id, px + (mX - res_w) / 2, py + 5, 0);
                String name = unUpgradeTech_name[id];
                BasePaint.drawString(name, px + (mX - BasePaint.getStringWidth(name)) / 2, py + res_h + 5 + (mY - res_h - 5 - fontH) / 2, 0);
                // A flag of 1 marks a tech as chosen not to upgrade; the mark is drawn near the
                // cell's top-right corner.
                if (unUpgradeTech_isUpgrade[id] == 1) {
                    BaseRes.drawPng(8552, px + 60, py - 5, 0);
                }
            }
        }

        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

        valneRen.game.UtilAPI.drawButton(unUpgradeTech_sureButton[0], unUpgradeTech_sureButton[1],
                unUpgradeTech_sureButton[4], unUpgradeTech_sureButton[2], 2570,
                unUpgradeTech_selectIdx == 1);

        valneRen.game.UtilAPI.drawButton(unUpgradeTech_returnButton[0], unUpgradeTech_returnButton[1],
                unUpgradeTech_returnButton[4], unUpgradeTech_returnButton[2], 2547,
                unUpgradeTech_selectIdx == 2);
    }

    // </editor-fold>
    //<editor-fold defaultstate="collapsed" desc="自动剿匪">
    static int process;
    static int totalProcess;
    static long fiefID;
    static byte huangLvl;
    static long[] vipRoleId;
    private static int autoHitbanditStatus;
    private static int aotuHitbanditSetStatus;

    static void initautohitbandit() {
        // includePos gives the position of item 8 within ownVipItemId. That position is used as
        // the index into vipSwitchOpen.
        tempopenid = includePos((short) 8, ownVipItemId);
        // vip自动剿匪
        //初始化出征界面
        Expedition.initExped(vipRoleId, 100,
                process, totalProcess, fiefID, huangLvl);
        status = 1;
        secondStatus = 5;
        autoHitbanditStatus = 0;
    }

    static int runautohitbandit() {
        // Re-derived every frame so the index stays right even if ownVipItemId changes while this
        // screen is open.
        tempopenid = includePos((short) 8, ownVipItemId);
        if (autoHitbanditStatus == 0) {
            int l = Expedition.runExped();
            // Expedition returns 100 to ask for the settings screen. It is handled here and -1 is
            // returned so the caller stays on this screen; any other code is passed through.
            if (l == 100) {
                autoHitbanditStatus = 1;
                initAutoHitbanditSet();
                return -1;
            }
            return l;

        } else if (autoHitbanditStatus == 1) {
            // When the settings screen returns 0 control goes back to the expedition screen, which
            // is drawn underneath the whole time.
            if (runAutoHitbanditSet() == 0) {
                autoHitbanditStatus = 0;
            }
        }
        return -1;
    }

    static void drawautohitbandit() {
        Expedition.drawExped();
        if (autoHitbanditStatus == 1) {
            drawAutoHitbanditSet();
        }
    }

    private static void initAutoHitbanditSet() {
        initAutoHitbanditSet_getInfo();
        aotuHitbanditSetStatus = 0;
    }

    /**
     * Two steps: first wait for the network reply (step 0), then show the main settings (step 1).
     * A 0 from either step closes the settings.
     */
    static int runAutoHitbanditSet() {
        if (aotuHitbanditSetStatus == 0) {
            int res = runAutoHitbanditSet_getInfo();
            if (res == 0) {
                return 0;
            } else if (res == 1) {
                initAutoHitbanditSet_main();
                aotuHitbanditSetStatus = 1;
            }
        } else if (aotuHitbanditSetStatus == 1) {
            if (runAutoHitbanditSet_main() == 0) {
                return 0;
            }
        }
        return -1;
    }

    static void drawAutoHitbanditSet() {
        if (aotuHitbanditSetStatus == 0) {
            drawAutoHitbanditSet_getInfo();
        } else {
            drawAutoHitbanditSet_main();
        }
    }

    private static void initAutoHitbanditSet_getInfo() {
        // 请求剿匪信息
        reqAutoHitbanditSetInfo();
        // 显示网络连接
        valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
        // The connect tip is changed right after it is created so the request wait does not show
        // its usual tip or timeout re-tip.
        valneRen.game.UtilAPI.setIsTip(false);
        valneRen.game.UtilAPI.setIsTimeoutRetip(false);
    }
    //</editor-fold>
}
