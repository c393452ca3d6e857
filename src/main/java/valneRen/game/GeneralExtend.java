/*
 * Runs the general limit extension screen as a small state machine, driven by repeated run() and
 * draw() calls after one init(). init() sends a query packet and waits behind a connection tip.
 * respExtend() reads the server reply into shared static fields and stamps respExtendTime, and the
 * run methods poll that stamp to learn that a reply has arrived. On success the main view lays out
 * two payment options (item or gold) and three buttons; confirming sends an apply packet, and each
 * reply rebuilds the view from the refreshed fields. run() returns 0 when the screen should close
 * and -1 while it stays open.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class GeneralExtend {
    // 扩容道具 - 道具ID和需要的道具数量
    private static int extend_itemId, extend_itemNum;
    // 扩容金币 - 需要的金币数量
    private static int extend_gold;
    // 当前将领上限
    private static int curUpper;
    // 当前将领最大上限
    private static int maxUpper;
    // 扩容等级限制
    private static int levelLimit;
    // 玩法规则
    private static String direction;

    // 获取信息
    private final static int STATUS_GETINFO = 0;
    // 主界面状态
    private final static int STATUS_MAIN = 1;

    // 主界面当前状态
    private static int mainStatus;
    // 主界面
    private final static int MAINSTATUS_MAIN = 0;
    // 申请提示 - 执行
    private final static int MAINSTATUS_REQEXTEND = 1;
    // 规则描述
    private final static int MAINSTATUS_DIRECTIONS = 2;

    /**
     * Top-level phase, STATUS_GETINFO until the first successful reply and STATUS_MAIN after;
     * run() and draw() both dispatch on it.
     */
    private static int status;

    public static void init() {
        initGetInfo();
        status = STATUS_GETINFO;
    }

    public static int run() {
        if (status == STATUS_GETINFO) {
            int result = runGetInfo();
            // A 0 means either the tip ended or the server refused, and in both cases the screen
            // closes.
            if (result == 0) {
                return 0;
            } else if (result == 1) {
                // Snapshots the reply fields into the main_ copies and builds the layout once, on
                // the frame the reply is seen.
                initMain(extend_itemId, extend_itemNum, extend_gold, curUpper, maxUpper, levelLimit, direction);
                status = STATUS_MAIN;
            }
        } else if (status == STATUS_MAIN) {
            int runResult = runMain();
            // The main view returns 0 for the return key, the exit button, or a blocked confirm.
            if (runResult == 0) {
                return 0;
            }
        }
        return -1;
    }

    public static void draw() {
        if (status == STATUS_GETINFO) {
            drawGetInfo();
        } else if (status == STATUS_MAIN) {
            drawMain();
        }
    }

    //****************************************************************************************************************

    private static void initGetInfo() {
        // The first argument is the isExtend byte; 0 asks for the current data, while the confirm
        // path later sends 1.
        reqExtend(0, 0);

        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
        UtilAPI.setIsTip(false);
        UtilAPI.setIsTimeoutRetip(false);
    }

    private static int runGetInfo() {
        // A non-negative tip result ends the wait and closes the screen.
        int result = UtilAPI.runComTip();

        if (result >= 0) {
            return 0;
        }

        // reqExtend zeroes respExtendTime and respExtend sets it, so a positive value means the
        // reply to this query has been read.
        if (respExtendTime > 0) {
            // A positive result means respExtend also read the limits and costs; otherwise only
            // the message was read, and it is shown before leaving.
            if (respExtendResult > 0) {
                return 1;
            }

            UtilAPI.initFontTip(respExtendResultInfo);
            return 0;
        }
        return -1;
    }

    private static void drawGetInfo() {
        UtilAPI.drawComTip();
    }

    //************************************************************************
    // 主页面 - 数据和变量
    // 主界面 - 背景
    private static short[] main_box_pos;
    // 主界面 - 选项
    private static byte[] main_options_style;
    // 主界面 - 当前提交方式
    private static int main_option_seldectIdx;
    // 主界面 - 可选方式区域
    private static short[][] main_options_pos;
    // 主界面 - 当前选中的选项
    private static int main_selectIdx = -1;
    // 主界面 - 按钮控件
    private static final String CMDLIST_EXTEND = "generalExtend";
    // 扩容道具 - 道具ID和需要的道具数量
    private static int main_extend_itemId, main_extend_itemNum;
    // 扩容金币 - 需要的金币数量
    private static int main_extend_gold;
    // 当前将领上限
    private static int main_curUpper;
    // 当前将领最大上限
    private static int main_maxUpper;
    // 扩容等级限制
    private static int main_levelLimit;
    // 玩法规则
    private static String main_direction;

    /**
     * Runs on the first reply and again after each apply reply, so it rebuilds everything from
     * scratch: the command group is destroyed before it is recreated, and the committed option
     * index survives.
     */
    private static void initMain(int itemId, int itemNum, int gold, int curUpper, int maxUpper, int levelLimit, String direction) {
        // 刷新数据
        main_extend_itemId = itemId;
        main_extend_itemNum = itemNum;
        main_extend_gold = gold;
        main_curUpper = curUpper;
        main_maxUpper = maxUpper;
        main_levelLimit = levelLimit;
        main_direction = direction;

        // Indices 0 and 4 serve as the panel's left and top and index 2 as its width, as the
        // option layout below uses them.
        short[] bakPos = UIHandler.NewSUIMainBakPos;
        // 初始化背景
        main_box_pos = new short[]{(short) (bakPos[0] + 5), (short) (bakPos[4] + 5), (short) (bakPos[2] - 10),
                (short) (bakPos[5] - 45)};
        /* options_style define
         * 0: 道具
         * 1: 金币
         */
        main_options_style = new byte[]{0, 1};

        // 初始化选项
        {
            // 道具和金币选项
            int selectRes = 1656;
            // 图标 宽高
            int imgW = BaseRes.getResWidth(selectRes, 0);
            int imgH = BaseRes.getResHeight(selectRes, 0);
            // 可选范围 起始X,Y
            int optionX = bakPos[0] + 20;
            int optionY = bakPos[4] + 160;
            int areaWidth = bakPos[2] - 40;
            // 可选宽度
            int optionW1 = imgW + 5 + BasePaint.getStringWidth("" + Item.getName(main_extend_itemId) + Depot.getAmount(main_extend_itemId) + "/" + main_extend_itemNum);
            // Each option is its icon plus 5 pixels plus its label, the same label drawMain draws,
            // so the hit box matches what is shown.
            int optionW2 = imgW + 5 + BaseRes.getResWidth(2006, 0) + BasePaint.getStringWidth("" + main_extend_gold);
            // 间隔
            int interval = (areaWidth - (optionW1 + optionW2)) / 3;
            // 可选项区间
            int cX = optionX + interval;
            // The two options and three equal gaps share the row. With areaWidth 600, optionW1 200
            // and optionW2 160, interval is (600-360)/3 = 80, so option 0 starts 80 in and option
            // 1 starts at 80+200+80 = 360.
            main_options_pos = new short[][]{{(short) cX, (short) optionY, (short) optionW1, (short) imgH},
                    {(short) (cX + optionW1 + interval), (short) optionY, (short) optionW2, (short) imgH}};

            // 已经选择过的选项重置
            if (main_option_seldectIdx >= main_options_pos.length) {
                // The committed choice is kept across rebuilds and reset only when it no longer
                // indexes an option; its initial 0 selects the item option.
                main_option_seldectIdx = 0;
            }
        }

        // 初始化按钮
        {
            String CMDLIST = CMDLIST_EXTEND;
            String[] CMD = {"generalExtend_sure", "generalExtend_direction", "generalExtend_return"};
            // Commands are created only when newCmdGroup returns 0.
            CommandList.destroy(CMDLIST, true);
            if (CommandList.newCmdGroup(CMDLIST) == 0) {
                int btnW = UtilAPI.getButtonWidth(40);
                Command.newCmd(CMD[0], 17, 2570, 2570);
                Command.newCmd(CMD[1], 17, 2659, 2659);
                Command.newCmd(CMD[2], 17, 2547, 2547);
                // Buttons are placed left-aligned, centred and right-aligned on the shared button
                // row.
                CommandList.addGroupCmd(CMDLIST, CMD[0], bakPos[0], UIHandler.NewBtnY);
                CommandList.addGroupCmd(CMDLIST, CMD[1], bakPos[0] + (bakPos[2] - btnW) / 2, UIHandler.NewBtnY);
                CommandList.addGroupCmd(CMDLIST, CMD[2], bakPos[0] + bakPos[2] - btnW, UIHandler.NewBtnY);
            }
        }

        // Clears any pending press so a rebuilt view never commits a stale highlight.
        main_selectIdx = -1;
        mainStatus = MAINSTATUS_MAIN;
    }

    /**
     * While an overlay state is active, only that overlay's input is processed and the buttons
     * beneath do nothing.
     */
    private static int runMain() {
        if (mainStatus == MAINSTATUS_MAIN) {
            // 返回键
            if (UIHandler.runNewSUIReturn() == 0) {
                return 0;
            }

            // 可选区域
            int ret = UtilAPI.runButtonSelect();
            // Result 0 is handled as a press that picks a pending option, and result 2 commits it.
            if (ret == 0) {
                boolean isReSet = true;
                int size = main_options_pos.length;
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        short[] pos = main_options_pos[i];
                        short nX = pos[0], nY = pos[1], nW = pos[2], nH = pos[3];
                        // The hit box extends 10 pixels above and below the icon.
                        if (BaseInput.isPointerAction(1, nX, nY - 10, nW, nH + 20)) {
                            UtilAPI.initButtonSelect(nX, nY - 10, nW, nH + 20);
                            main_selectIdx = i;
                            isReSet = false;
                        }
                    }
                }

                // A press that misses every option clears the pending index.
                if (isReSet) {
                    main_selectIdx = -1;
                }
            } else if (ret == 2) {
                // The bounds check covers a release with no pending press, which leaves the
                // committed choice unchanged.
                if (main_selectIdx >= 0 && main_selectIdx < main_options_pos.length) {
                    main_option_seldectIdx = main_selectIdx;
                    main_selectIdx = -1;
                } else {
                    main_selectIdx = -1;
                }
                BaseInput.clearState();
            }

            // 按钮指令
            int actionResult = CommandList.run(CMDLIST_EXTEND);
            // A result of 0 sends the apply request, 1 opens the rules overlay and 2 closes the
            // screen.
            if (actionResult == 0) {
                // 点击申请 - 提交申请请求
                if (Role.getLevel() < main_levelLimit || main_curUpper >= main_maxUpper) {
                    // Below the level limit, or with the limit already at its maximum, confirming
                    // sends nothing and closes the screen; drawMain shows the matching notice in
                    // these cases.
                    BaseInput.clearState();
                    return 0;
                }
                // The committed index is mapped through main_options_style, so the packet carries
                // 0 for item payment and 1 for gold.
                reqExtend(1, main_options_style[main_option_seldectIdx]);

                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
                UtilAPI.setIsTip(false);
                UtilAPI.setIsTimeoutRetip(false);
                mainStatus = MAINSTATUS_REQEXTEND;
            } else if (actionResult == 1) {
                initRule(main_direction);
                mainStatus = MAINSTATUS_DIRECTIONS;
            } else if (actionResult == 2) {
                BaseInput.clearState();
                return 0;
            }
        } else if (mainStatus == MAINSTATUS_REQEXTEND) {
            int ret = UtilAPI.runComTip();
            // If the tip ends before a reply arrives, the view returns to normal with unchanged
            // data.
            if (ret >= 0) {
                mainStatus = MAINSTATUS_MAIN;
                return -1;
            }

            // 收到响应后用新数据重新初始化界面
            if (respExtendTime > 0) {
                // On failure respExtend reads only the message, so the rebuild reuses the previous
                // values; in both cases the server message is shown.
                initMain(extend_itemId, extend_itemNum, extend_gold, curUpper, maxUpper, levelLimit, direction);
                UtilAPI.initFontTip(respExtendResultInfo);
                mainStatus = MAINSTATUS_MAIN;
                return -1;
            }
        } else if (mainStatus == MAINSTATUS_DIRECTIONS) {
            int ret = runRule();
            if (ret == 0) {
                mainStatus = MAINSTATUS_MAIN;
                return -1;
            }
        }
        return -1;
    }

    /**
     * Draws one of three bodies in priority order: the level-limit notice, the maximum-reached
     * notice, or the option row.
     */
    private static void drawMain() {
        int fontH = BasePaint.getFontHeight();
        // 背景
        UIHandler.drawNewSecondUI((short) 12256);
        // 主框
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5,
                UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
        // 标题
        {
            String title = "" + SentenceExtraction.getSentenceByTitle(2872, "di_将领扩容_当前上限", null) + main_curUpper;
            BasePaint.setColor(65535);
            int width = BasePaint.getStringWidth(title);
            // Centred in the box: with box x 100, width 800 and a 200-pixel title, tX is 100 +
            // (800-200)/2 = 400.
            int tX = main_box_pos[0] + (main_box_pos[2] - width) / 2;
            int tY = main_box_pos[1] + 40;
            BasePaint.drawString(title, tX, tY, 0);
            // 按钮
            int bW = 350;
            // A 350-pixel-wide button graphic is centred under the title, 40 pixels lower.
            UtilAPI.drawButton(tX + (width - bW) / 2, tY + 40, 10, bW, -1, false);
        }

        // The level check comes first, so a player under the level limit sees that notice even
        // when the limit is also at its maximum.
        if (Role.getLevel() < main_levelLimit) {
            // 等级限制
            String msg = SentenceExtraction.getSentenceByTitle(2874, "di_将领扩容_限制_说明", null);
            BasePaint.setColor(16776960);
            int width = BasePaint.getStringWidth(msg);
            int tX = main_box_pos[0] + (main_box_pos[2] - width) / 2;
            int tY = main_box_pos[1] + 150;
            BasePaint.drawString(msg, tX, tY, 0);
        } else if (main_curUpper >= main_maxUpper) {
            // 达到最大上限
            String msg = SentenceExtraction.getSentenceByTitle(2873, "di_将领扩容_最大上限_说明", null);
            BasePaint.setColor(16776960);
            int width = BasePaint.getStringWidth(msg);
            int tX = main_box_pos[0] + (main_box_pos[2] - width) / 2;
            int tY = main_box_pos[1] + 150;
            BasePaint.drawString(msg, tX, tY, 0);
        } else if (main_options_pos != null) {
            int size = main_options_pos.length;
            if (size > 0) {
                // 选择方式 说明
                {
                    String msg = SentenceExtraction.getSentenceByTitle(2875, "di_将领扩容_选择方式_说明", null);
                    BasePaint.setColor(65535);
                    int width = BasePaint.getStringWidth(msg);
                    int tX = main_box_pos[0] + (main_box_pos[2] - width) / 2;
                    int tY = main_box_pos[1] + 110;
                    BasePaint.drawString(msg, tX, tY, 0);
                }

                // 图标
                int selectRes = 1656, selectRes2 = 1657;
                // 选项图标 宽高
                int imgW = BaseRes.getResWidth(selectRes, 0);
                int imgH = BaseRes.getResHeight(selectRes, 0);
                BaseRes.getResWidth(selectRes2, 0);
                int imgH2 = BaseRes.getResHeight(selectRes2, 0);
                BasePaint.setColor(16777215);
                for (int i = 0; i < size; i++) {
                    short[] pos = main_options_pos[i];
                    short nX = pos[0], nY = pos[1];
                    // The highlight follows the committed choice, not the pending press.
                    boolean isSelected = i == main_option_seldectIdx;
                    // 基底
                    BaseRes.drawPng(selectRes, nX, nY, 0);
                    if (isSelected) {
                        // The overlay sits 1 pixel right and is vertically centred on the base
                        // icon; for example imgH 30 and imgH2 20 give an offset of 5.
                        BaseRes.drawPng(selectRes2, nX + 1, nY + (imgH - imgH2) / 2, 0);
                    }
                    byte index = main_options_style[i];
                    if (index == 0) {
                        // 文字 需要道具
                        String msg = "" + Item.getName(main_extend_itemId) + Depot.getAmount(main_extend_itemId) + "/" + main_extend_itemNum;

                        // The label is the item name, then the owned amount, "/" and the needed
                        // amount, the same string measured for optionW1.
                        BasePaint.drawString(msg, nX + imgW + 5, nY + (imgH - fontH) / 2, 0);
                    } else if (index == 1) {
                        // 图标 金币
                        int imgW3 = BaseRes.getResWidth(2006, 0);
                        int imgH3 = BaseRes.getResHeight(2006, 0);
                        int iX = nX + imgW + 5;
                        int iY = nY + (imgH - imgH3) / 2;
                        BaseRes.drawPng(2006, iX, iY, 0);
                        // The amount sits 2 pixels right of the coin icon, vertically centred on
                        // it with a 1-pixel downward nudge.
                        BasePaint.drawString("" + main_extend_gold, iX + imgW3 + 2, iY + (imgH3 - fontH) / 2 + 1, 0);
                    }
                }
            }
        }

        CommandList.draw(CMDLIST_EXTEND);

        // Overlays are drawn after the buttons so they appear on top.
        if (mainStatus == MAINSTATUS_REQEXTEND) {
            UtilAPI.drawComTip();
        } else if (mainStatus == MAINSTATUS_DIRECTIONS) {
            drawRule();
        }
    }

    //************************************************************************
    // 规则描述

    private static void initRule(String direction) {
        // The rules reuse CountryManager's illustration panel with the direction text received
        // from the server.
        CountryManager.initIllu(direction);
    }

    private static int runRule() {
        int result = CountryManager.runIllu();
        if (result == 0) {
            return 0;
        }
        return -1;
    }

    private static void drawRule() {
        // Uses the same id, 2659, that initMain gave the rules button.
        CountryManager.drawIllu(null, (short) 2659);
    }

    //************************************************************************
    // 申请数据协议

    private static void reqExtend(int isExtend, int optionStyle) {
        // Zeroing respExtendTime discards any earlier reply, so the polling code acts only on a
        // reply read after this send.
        reqExtendTime = BaseUtil.getCurTime();
        respExtendTime = 0;

        String keys = "reqExtend";
        BaseIO.openDos(keys);
        // The payload is two bytes, the isExtend flag and the option style; each cast keeps only
        // the low 8 bits.
        BaseIO.writeByte(keys, (byte) isExtend);
        BaseIO.writeByte(keys, (byte) optionStyle);
        byte[] data = BaseIO.dos2DataArray(keys);
        BaseIO.closeDos(keys);

        PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_EXTEND, data);
    }

    private static long reqExtendTime;
    /**
     * Nonzero once a reply has been read since the last request; runGetInfo and the
     * MAINSTATUS_REQEXTEND state poll it.
     */
    private static long respExtendTime;
    /**
     * Positive means success, and it decides whether respExtend reads the limit fields.
     */
    private static int respExtendResult;
    private static String respExtendResultInfo;

    /**
     * Each read advances the named stream, so the field order must match the reply layout exactly.
     */
    public static void respExtend(String keys) {
        respExtendTime = BaseUtil.getCurTime();
        respExtendResult = BaseIO.readByte(keys);
        respExtendResultInfo = BaseIO.readUTF(keys);

        // On failure only the result and the message are read, so the shared limit and cost fields
        // keep their previous values.
        if (respExtendResult > 0) {
            // One byte is read and discarded to reach the fields after it.
            BaseIO.readByte(keys);
            // The limits and the level are single bytes, the item id a short, and both costs ints.
            curUpper = BaseIO.readByte(keys);
            maxUpper = BaseIO.readByte(keys);
            levelLimit = BaseIO.readByte(keys);
            extend_itemId = BaseIO.readShort(keys);
            extend_itemNum = BaseIO.readInt(keys);
            extend_gold = BaseIO.readInt(keys);
            direction = BaseIO.readUTF(keys);

            // Pushes the new limit to Role, then reloads the depot from the same stream; this
            // refreshes the owned count that the item label reads through Depot.getAmount.
            Role.setRoleNumMax(curUpper);
            Depot.loadDepot(keys);

        }
    }
}
