/*
 * Runs a chat-filter settings screen. It first sends a query packet and waits until respMailSet
 * has parsed the server reply into the shared static fields. It then shows an editable level
 * field, a VIP-filter checkbox and three buttons, and sends the chosen values back to the server.
 * Callers use init once, then run and draw every frame; run returns 0 when the screen should close
 * and -1 otherwise. The network side and the frame loop talk only through these static fields, and
 * a nonzero respMailSetTime is the sign that the latest request has been answered.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class MailSet {
    private static int limitLevel;//聊天限制等级
    private static int limitLevel_max;//聊天限制最高等级
    private static int selectfilterVIPLevel;//聊天选择是否过滤vip等级
    private static int filterVIPLevel;//聊天略过等级
    private static String direction;//屏蔽说明
    /**
     * Outer state: STATUS_REQINFO while the initial query is pending, STATUS_MAIN once the
     * settings panel has been built from the reply.
     */
    private static int status;
    private static final int STATUS_REQINFO = 0;//请求提示中
    private static final int STATUS_MAIN = 1;
    /**
     * Inner state of the panel: idle, waiting for a save reply (the tip is drawn over the panel),
     * or showing the explanation view.
     */
    private static int main_status;
    private static final int MAIN_STATUS_MAIN = 0;
    private static final int MAIN_STATUS_REQ = 1;
    private static final int MAIN_STATUS_DIRECTION = 2;//说明
    private static String main_inputLevel;//聊天输入等级
    private static short[] main_inputLevel_posInfo;
    private static int main_limitLevel;//聊天限制等级
    private static int main_limitLevelMax;//聊天限制最高等级
    private static String main_direction;//屏蔽说明
    private static final String MAIN_CMDLIST = "mailSetCmdList";
    /**
     * Target picked by the last tap: -1 for none, 101 for the level input box, 102 for the
     * VIP-filter checkbox row; it is acted on when runButtonSelect later returns 2.
     */
    private static int main_selectIdx = -1;
    /**
     * One {x, y, width, height} row per option; only the VIP-filter checkbox row is created in
     * initMain.
     */
    private static short[][] setOptions_pos;
    private static long reqChatSetTime;//发送
    /**
     * Set to zero by each reqMailSet and to the current time by respMailSet, so a value above zero
     * means the reply to the latest request has arrived.
     */
    private static long respMailSetTime;//返回
    /**
     * A negative value means the server refused, and only reqMailSetResultInfo is then read from
     * the reply.
     */
    private static int reqMailSetResult;
    private static String reqMailSetResultInfo;

    public static void init() {
        initGetInfo();
        status = STATUS_REQINFO;
    }

    /**
     * Any outcome in which the sub-step returns 0 closes the whole screen: the query tip ending or
     * failing, or the return button or return gesture on the panel.
     */
    public static int run() {
        if (status == STATUS_REQINFO) {
            int rt = runGetInfo();
            if (rt == 0) {
                return 0;
            }

            // On a successful reply, the panel is built from the values respMailSet stored; an rt
            // of -1 keeps the connection tip running for another frame.
            if (rt == 1) {
                initMain(limitLevel, limitLevel_max, direction);
                status = STATUS_MAIN;
            }
        } else if (status == STATUS_MAIN) {
            if (runMain() == 0) {
                return 0;
            }
        }
        return -1;
    }

    public static void draw() {
        if (status == STATUS_REQINFO) {
            drawGetInfo();
        } else if (status == STATUS_MAIN) {
            drawMain();
        }
    }

    private static void initGetInfo() {
        // A type-0 request is the query: it carries only the type byte, with no level or flag.
        reqMailSet(0, 0, 0);

        int rst = 2538;
        String rstcontent = "di_联网请求数据中";
        String[][] s = null;
        String title = SentenceExtraction.getSentenceByTitle(rst, rstcontent, s);

        UtilAPI.initComConnectTip(title);
        UtilAPI.setIsTip(false);
        UtilAPI.setIsTimeoutRetip(false);
    }

    /**
     * Returns 1 when a successful reply has been parsed, 0 to close the screen, and -1 while still
     * waiting.
     */
    private static int runGetInfo() {
        int tipRt = UtilAPI.runComTip();
        // Any non-negative result from the connection tip ends the wait with no reply, and the
        // screen closes.
        if (tipRt >= 0) {
            return 0;
        }

        if (respMailSetTime > 0) {
            if (reqMailSetResult >= 0) {
                return 1;
            }

            // A refusal shows the server's message and then closes the screen.
            UtilAPI.initColorArrayFontTip(reqMailSetResultInfo, 1);
            return 0;
        }

        return -1;
    }

    private static void drawGetInfo() {
        UtilAPI.drawComTip();
    }

    /**
     * Can run a second time after a successful save, so everything here is rebuilt rather than
     * added to.
     */
    private static void initMain(int limitlv, int limitlv_max, String direction) {
        main_inputLevel = new StringBuffer().append(limitlv).append("").toString();
        main_limitLevel = limitlv;
        main_limitLevelMax = limitlv_max;
        main_direction = direction;

        // Indexes 0 and 2 are used as the panel's x and width, and 4 and 5 as its top and height.
        short[] bak_posInfo = UIHandler.NewSUIMainBakPos;
        //输入
        int str_inputLv = 180;
        int str_inputHi = BasePaint.getFontHeight() + 20;
        // Centres the 180-px input box horizontally; for a panel at x 100 and 400 wide, fontSX =
        // 100 + (400 - 180) / 2 = 210.
        int fontSX = bak_posInfo[0] + (bak_posInfo[2] - str_inputLv) / 2;
        int fontSY = bak_posInfo[4] + 80;
        main_inputLevel_posInfo = new short[]{(short) fontSX, (short) fontSY, (short) str_inputLv, (short) str_inputHi};
        //按钮
        String btnCmdList = MAIN_CMDLIST;
        String[] btnCmdStr = new String[3];
        btnCmdStr[0] = "generalExtend_sure";
        btnCmdStr[1] = "generalExtend_direction";
        btnCmdStr[2] = "generalExtend_return";
        int rst_sure = 2570;//确定
        int rst_direction = 2659;//说明
        // Kept parallel to btnCmdStr. runMain treats CommandList.run results 0, 1 and 2 as
        // confirm, explanation and return, so the order of both arrays must match.
        int[] rsts = {rst_sure, rst_direction, 2547};

        // The old group is removed first so a rebuild after a save does not leave the earlier
        // buttons behind.
        CommandList.destroy(btnCmdList, true);

        if (CommandList.newCmdGroup(btnCmdList) == 0) {
            int btnWidth = UtilAPI.getButtonWidth(40);
            //左、中、右对齐
            int[] btnXs = {bak_posInfo[0], bak_posInfo[0] + (bak_posInfo[2] - btnWidth) / 2,
                    bak_posInfo[0] + bak_posInfo[2] - btnWidth};

            for (int i = 0; i < btnCmdStr.length; i++) {
                String elencmd = btnCmdStr[i];
                int rstId = rsts[i];
                Command.newCmd(elencmd, 17, rstId, rstId);

                CommandList.addGroupCmd(btnCmdList, elencmd, btnXs[i], UIHandler.NewBtnY);
            }
        }

        //选项
        int resId = 1656;
        int resWidth = BaseRes.getResWidth(resId, 0);
        int resHeight = BaseRes.getResHeight(resId, 0);

        setOptions_pos = new short[1][4];
        setOptions_pos[0][0] = (short) (fontSX - 20);
        // Places the checkbox row 40 px above the panel's bottom edge, left-aligned 20 px before
        // the input box.
        setOptions_pos[0][1] = (short) (bak_posInfo[4] + bak_posInfo[5] - 40);
        setOptions_pos[0][2] = (short) (resWidth + 50);
        setOptions_pos[0][3] = (short) (resHeight);

        // Clears any pending tap target so a rebuild does not act on an earlier selection.
        main_selectIdx = -1;
        main_status = MAIN_STATUS_MAIN;
    }

    private static int runMain() {
        if (main_status == MAIN_STATUS_MAIN) {
            int rt = UIHandler.runNewSUIReturn();
            if (rt == 0) {
                return 0;
            }

            String inputDIYItem = "input_chatLimitLevel";
            // Read on every frame. Non-numeric text is ignored and the previous value is kept; a
            // number above the maximum is clamped. With a maximum of 60, typing 75 stores "60".
            String enteredText = BaseInput.getText(inputDIYItem);
            if (!enteredText.equals("")) {
                if (BaseUtil.isDigital(enteredText)) {
                    int inputlevel = BaseUtil.intValue(enteredText);
                    if (inputlevel > main_limitLevelMax) {
                        enteredText = new StringBuffer().append(main_limitLevelMax).append("").toString();
                    }
                    main_inputLevel = enteredText;
                }
            }

            int selectRt = UtilAPI.runButtonSelect();
            // At this stage a tap only chooses a target by hit-testing; the action itself waits
            // until runButtonSelect returns 2.
            if (selectRt == 0) {
                boolean isReSelect = false;
                int setOpLength = setOptions_pos.length;
                if (setOpLength > 0) {
                    for (int i = 0; i < setOpLength; i++) {
                        short[] pos = setOptions_pos[i];
                        short lx = pos[0];
                        short ly = pos[1];
                        short lw = pos[2];
                        short lh = pos[3];
                        // The checkbox hit area is grown by 10 px above and below: a row at y 300
                        // with height 20 accepts taps from y 290 to 320.
                        if (BaseInput.isPointerAction(1, lx, ly - 10, lw, lh + 20)) {

                            UtilAPI.initButtonSelect(lx, ly - 10, lw, (lh + 20));
                            main_selectIdx = 102;
                            isReSelect = true;
                        }
                    }
                }

                short lx = main_inputLevel_posInfo[0];
                short ly = main_inputLevel_posInfo[1];
                short lw = main_inputLevel_posInfo[2];
                short lh = main_inputLevel_posInfo[3];
                if (BaseInput.isPointerAction(1, lx, ly, lw, lh)) {

                    UtilAPI.initButtonSelect(lx, ly, lw, lh);
                    main_selectIdx = 101;
                    isReSelect = true;
                }

                // A tap that hits neither target clears the selection, so the later confirm step
                // does nothing.
                if (!isReSelect) {
                    main_selectIdx = -1;
                }
            } else if (selectRt == 2) {
                if (main_selectIdx == 101) {
                    String s225 = "di_等级";
                    String[][] s = null;
                    String label = SentenceExtraction.getSentenceByTitle(223, s225, s);
                    // Opens text entry for the level field, seeded with the current value; the
                    // entered text is picked up on later frames through BaseInput.getText.
                    BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, inputDIYItem, label, main_inputLevel, 0, 1, 3, 1, false);
                } else if (main_selectIdx == 102) {
                    //聊天过滤等级
                    if (selectfilterVIPLevel > 0) {
                        selectfilterVIPLevel = 0;
                    } else {
                        selectfilterVIPLevel = 1;
                    }
                }
                main_selectIdx = -1;
                BaseInput.clearState();
            }

            rt = CommandList.run(MAIN_CMDLIST);
            if (rt == 0) {
                // Confirm sends only when the level text is numeric; otherwise the press has no
                // effect.
                if (BaseUtil.isDigital(main_inputLevel)) {
                    reqMailSet(1, BaseUtil.intValue(main_inputLevel), selectfilterVIPLevel);

                    int rst = 2538;
                    String rstcontent = "di_联网请求数据中";
                    String[][] s = null;
                    String title = SentenceExtraction.getSentenceByTitle(rst, rstcontent, s);

                    UtilAPI.initComConnectTip(title);
                    UtilAPI.setIsTip(false);
                    UtilAPI.setIsTimeoutRetip(false);

                    main_status = MAIN_STATUS_REQ;
                }
            } else if (rt == 1) {
                initRule(main_direction);
                main_status = MAIN_STATUS_DIRECTION;
            } else if (rt == 2) {
                // Clears the field's text on exit so the next visit does not pick up stale input.
                BaseInput.clearText(inputDIYItem);
                BaseInput.clearState();
                return 0;
            }
        } else if (main_status == MAIN_STATUS_REQ) {
            int tipRt = UtilAPI.runComTip();
            // If the tip ends before a reply comes in, the panel returns to idle and nothing is
            // applied.
            if (tipRt >= 0) {
                main_status = MAIN_STATUS_MAIN;
            } else if (respMailSetTime > 0) {
                if (reqMailSetResult >= 0) {
                    // On success the panel is rebuilt from the server's values, which also resets
                    // the input text to the limit the server confirmed; the server's message is
                    // shown in both cases.
                    initMain(limitLevel, limitLevel_max, direction);
                }
                UtilAPI.initColorArrayFontTip(reqMailSetResultInfo, 1);
                main_status = MAIN_STATUS_MAIN;
            }
        } else if (main_status == MAIN_STATUS_DIRECTION) {
            if (runRule() == 0) {
                main_status = MAIN_STATUS_MAIN;
            }
        }
        return -1;
    }

    private static void drawMain() {
        // Drawing order matters: panel, boxes, text, checkbox and buttons come first, and the tip
        // or explanation overlay comes last so it covers them.
        UIHandler.drawNewSecondUI((short) 12258);

        //背景框
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
                UIHandler.NewSUIMainBakPos[4] + 5,
                UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);

        int fontHi = BasePaint.getFontHeight();

        //等级输入框
        int fontSX = main_inputLevel_posInfo[0];
        int fontSY = main_inputLevel_posInfo[1];
        int lw = main_inputLevel_posInfo[2];
        int lh = main_inputLevel_posInfo[3];
        UtilAPI.drawBox(22, fontSX, fontSY, lw, lh);

        String s2868 = "di_聊天过滤设置_免打扰";
        String[][] s = null;
        String str_inputTip = SentenceExtraction.getSentenceByTitle(2868, s2868, s);

        // The typed level is put in front of the localised suffix, so "30" is drawn as "30"
        // followed by that sentence.
        str_inputTip = new StringBuffer().append(main_inputLevel).append(str_inputTip).toString();

        BasePaint.setColor(0xFFFFFF);
        BasePaint.drawString(str_inputTip, fontSX + (lw - BasePaint.getStringWidth(str_inputTip)) / 2,
                fontSY + (lh - fontHi) / 2, 0);

        BasePaint.setColor(0x00FFFF);
        String s2869 = "re_聊天设置_输入等级";
        String[][] ss2869 = {
                {"等级", new StringBuffer().append(main_limitLevel).append("").toString()}
        };
        // The current limit is substituted for the "等级" placeholder in the sentence.
        String str_tip = SentenceExtraction.getSentenceByTitle(2869, s2869, ss2869);
        BasePaint.drawString(str_tip, fontSX + (lw - BasePaint.getStringWidth(str_tip)) / 2,
                fontSY - fontHi - 5, 0);

        String s2870 = "re_聊天设置_最高等级";
        String[][] ss2870 = {
                {"等级", new StringBuffer().append(main_limitLevelMax).append("").toString()}
        };
        String s2870str = SentenceExtraction.getSentenceByTitle(2870, s2870, ss2870);
        BasePaint.setColor(UIHandler.SysFontColor[2]);
        BasePaint.drawString(s2870str, fontSX + (lw - BasePaint.getStringWidth(s2870str)) / 2,
                fontSY + lh + 5, 0);

        String s3062 = "di_过滤VIP等级说明";
        String s3062str = SentenceExtraction.getSentenceByTitle(3062, s3062, null);
        BasePaint.drawString(s3062str, fontSX + (lw - BasePaint.getStringWidth(s3062str)) / 2,
                fontSY + lh + 5 + fontHi + 5, 0);

        if (setOptions_pos != null) {
            int lc = setOptions_pos.length;
            if (lc > 0) {
                int resId = 1656;
                int selectId = 1657;
                int resWidth = BaseRes.getResWidth(resId, 0);
                int resHeight = BaseRes.getResHeight(resId, 0);
                BaseRes.getResWidth(selectId, 0);
                int selectHeight = BaseRes.getResHeight(selectId, 0);
                BasePaint.setColor(0xFFFFFF);
                for (int i = 0; i < lc; i++) {
                    short[] p = setOptions_pos[i];
                    int drawX = p[0];
                    int drawY = p[1];

                    // The checkmark shows whenever the filter flag is above zero.
                    boolean isSelect = true;
                    if (selectfilterVIPLevel > 0) {
                        isSelect = true;
                    } else {
                        isSelect = false;
                    }
                    BaseRes.drawPng(resId, drawX, drawY, 0);
                    if (isSelect) {
                        // Centres the mark vertically inside the box; with a 30-px box and a 20-px
                        // mark it is drawn 5 px down.
                        BaseRes.drawPng(selectId, drawX + 1, drawY + (resHeight - selectHeight) / 2, 0);
                    }
                    // filterVIPLevel is only ever set from the server reply, so the shown level
                    // does not change when the checkbox is toggled.
                    String string = SentenceExtraction.getSentenceByTitle(3061, "re_聊天过滤VIP等级",
                            new String[][]{
                                    {"level", new StringBuffer().append(filterVIPLevel).append("").toString()}
                            });
                    BasePaint.drawString(string, drawX + resWidth + 5, drawY + (resHeight - fontHi) / 2, 0);
                }
            }
        }

        CommandList.draw(MAIN_CMDLIST);

        // Overlays are drawn only in their matching sub-state.
        if (main_status == MAIN_STATUS_REQ) {
            UtilAPI.drawComTip();
        } else if (main_status == MAIN_STATUS_DIRECTION) {
            drawRule();
        }
    }

    /**
     * The explanation view is handled by CountryManager's illustration routines, using the text
     * that came from the server.
     */
    private static void initRule(String direction) {
        CountryManager.initIllu(direction);
    }

    private static int runRule() {
        // Returns 0 once the illustration view reports that it has finished, which sends the panel
        // back to idle.
        if (CountryManager.runIllu() == 0) {
            return 0;
        }
        return -1;
    }

    private static void drawRule() {
        CountryManager.drawIllu(null, (short) 2659);
    }

    /**
     * Builds and queues one REQ_MAIL_SET packet. Type 1 saves the settings and appends the level
     * and flag bytes, and each value is cast to a byte.
     */
    private static void reqMailSet(int type, int limitLevel, int selectfilterVIPLevel) {
        reqChatSetTime = BaseUtil.getCurTime();
        // Zeroing this makes the wait loops ignore any reply that arrived before this request.
        respMailSetTime = 0;

        String cliouts = "reqMailSet";

        BaseIO.openDos(cliouts);

        //type
        BaseIO.writeByte(cliouts, (byte) type);
        if (type == 1) {
            //等级
            BaseIO.writeByte(cliouts, (byte) limitLevel);
            //过滤vip等级
            BaseIO.writeByte(cliouts, (byte) selectfilterVIPLevel);
        }

        // The stream's bytes are taken before it is closed, then handed to the send queue.
        byte[] outs = BaseIO.dos2DataArray(cliouts);
        BaseIO.closeDos(cliouts);
        PacketBuffer.addSendPacket(PacketType.REQ_MAIL_SET, outs);
    }

    /**
     * 聊天设置
     */
    public static void respMailSet(String cliends) {
        // The timestamp is set before the fields are parsed; both are done in this call, so a wait
        // loop never sees the flag with fields not yet filled.
        respMailSetTime = BaseUtil.getCurTime();

        reqMailSetResult = BaseIO.readByte(cliends);
        reqMailSetResultInfo = BaseIO.readUTF(cliends);

        // The remaining fields are present only on success, and the read order must match the
        // server's layout. After a failure the previous limits, explanation and VIP values are
        // kept.
        if (reqMailSetResult >= 0) {
            limitLevel = BaseIO.readByte(cliends);
            limitLevel_max = BaseIO.readByte(cliends);
            direction = BaseIO.readUTF(cliends);
            //是否过滤vip等级,过滤等级
            selectfilterVIPLevel = BaseIO.readByte(cliends);
            filterVIPLevel = BaseIO.readByte(cliends);

        }
    }
}
