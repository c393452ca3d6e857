package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;

public class MessageManage {
    //点击坐标
    static short[] contentTabPos;
    static int Main_Sel_idx;

    static short[] NEWFAQ_send_pos;
    static short[] NEWWFAQ_answered_pos;

    static String[] msg_title;
    static byte[] msg_status;
    static long[] msg_cdtime;
    static long[] msg_cdtimestart;
    static short[] NewDetailMsg_pos;
    static int msg_sel_idx;

    static byte[][] msgdetail_type;
    static String[][] msgdetail_sendername;
    static String[][] msgdetail_string;
    static String[][] msgdetail_date_string;

    static boolean IsSignResolve;

    static String newfaqmsg_String;

    //提交已解决问题反馈
    static boolean IsShowEvaluate;
    static short[] show_evaluate_bg_pos;
    static String eva_string;
    static byte server_evaluate_type;
    static String eva_opinion;
    static short[] eva_perfect_pos;
    static short[] eva_normal_pos;
    static short[] eva_bad_pos;
    static short[] eva_opinion_pos;
    static short[] eve_sure_pos;
    static short[] eva_return_pos;


    static void drawCS_conns_msgdetal() {
        int h = BasePaint.getFontHeight();

        // Statuses 3 and 4 are both treated as resolved, 5 as cancelled; every other value counts
        // as open.
        if (msg_status[msg_sel_idx] == 3 || msg_status[msg_sel_idx] == 4) { //已解决
            UtilAPI.drawButton(NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], 41, NEWFAQ_send_pos[2], 10121, Main_Sel_idx == 3);
        } else if (msg_status[msg_sel_idx] != 5) { //5: 已取消
            UtilAPI.drawButton(NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], 41, NEWFAQ_send_pos[2], 2601, Main_Sel_idx == 3);
        }

        // The mark-as-resolved button only shows for open messages.
        if (msg_status[msg_sel_idx] != 3 && msg_status[msg_sel_idx] != 4 && msg_status[msg_sel_idx] != 5) {// 未解决
            UtilAPI.drawButton(NEWWFAQ_answered_pos[0], NEWWFAQ_answered_pos[1], 41, NEWWFAQ_answered_pos[2], 10119, Main_Sel_idx == 2);
        }
        short posInfo[] = InfoPanel.getPosInfo("CS_conns_msgdetail");//聊天内容
        short wid = posInfo[2];
        BasePaint.setFont(-1, UIHandler.comFontSize + 4);
        UtilAPI.drawStokeText(
                SentenceExtraction.getSentenceByTitle(2575, "di_主题", null) + ":" + msg_title[msg_sel_idx],
                posInfo[0] + 10, posInfo[1] - h - 4, 0xffffff, 0x000000, 0);
        BasePaint.setFont(-1, UIHandler.comFontSize);
        // 没有滚动条时内容区域加宽
        wid += (InfoPanel.drawScroll("CS_conns_msgdetail", posInfo[0] + wid, posInfo[1] + 5, posInfo[3] - 10) ? 0 : 20);

        // posInfo[5] is subtracted from every row's y, so it acts as the scroll offset of the
        // message list.
        int posY = posInfo[5];

        // The clip is saved and restored after the list so rows scrolled outside the panel are cut
        // off without affecting later drawing.
        int[] clip = BasePaint.getClip();
        BasePaint.setClip(posInfo[0], posInfo[1], wid, posInfo[3]);

        // Text width leaves room on the right for a date stamp, measured with a sample string of
        // the widest expected date format.
        int w = wid - 10 - BasePaint.getStringWidth("2222年22月22日 22:22") - 5;
        int ww = 0;
        for (int i = 0; i < msgdetail_string[msg_sel_idx].length; i++) {
            int wh = UtilAPI.getStringInRectHeight(msgdetail_sendername[msg_sel_idx][i] + ":" + msgdetail_string[msg_sel_idx][i], w) + 5;
            // Each message row is at least two lines tall so the date at the row bottom does not
            // overlap the sender line.
            if (wh < 2 * h) {
                wh = 2 * h;
            }
            // This full-width box is drawn first; types 0 and 1 then draw their own box over it at
            // the scroll-adjusted width.
            UtilAPI.drawBox(msgdetail_type[msg_sel_idx][i] == 0 ? 29 : 30, posInfo[0], posInfo[1] - posY + ww, posInfo[2] - 10, wh);
            if (msgdetail_type[msg_sel_idx][i] == 0) {
                UtilAPI.drawBox(29, posInfo[0], posInfo[1] - posY + ww, wid, wh);

                BasePaint.setColor(0xfff6);
                BasePaint.drawString(msgdetail_sendername[msg_sel_idx][i] + ":", posInfo[0] + 5, posInfo[1] - posY + ww + 2, 0);
                BasePaint.setColor(0xffffff);
                BasePaint.drawStringRect(msgdetail_string[msg_sel_idx][i], posInfo[0] + 5 + BasePaint.getStringWidth(":" + msgdetail_sendername[msg_sel_idx][i]), posInfo[1] - posY + ww + 2,
                        posInfo[0] + 5, posInfo[1], w, posInfo[3]);
            } else if (msgdetail_type[msg_sel_idx][i] == 1) {
                UtilAPI.drawBox(30, posInfo[0], posInfo[1] - posY + ww, wid, wh);

                BasePaint.setColor(0xff9c00);
                BasePaint.drawString(msgdetail_sendername[msg_sel_idx][i] + ":", posInfo[0] + 5, posInfo[1] - posY + ww + 2, 0);
                BasePaint.setColor(0xffffff);
                BasePaint.drawStringRect(msgdetail_string[msg_sel_idx][i], posInfo[0] + 5 + BasePaint.getStringWidth(":" + msgdetail_sendername[msg_sel_idx][i]), posInfo[1] - posY + ww + 2,
                        posInfo[0] + 5, posInfo[1], w, posInfo[3]);
            }
            BasePaint.setColor(0x9c9c9c);
            BasePaint.drawString(msgdetail_date_string[msg_sel_idx][i], posInfo[0] + 5 + w, posInfo[1] - posY + ww + wh - h, 0);
            // Row y advances by the row height plus 5 px spacing, accumulating the list's total
            // height.
            ww += wh + 5;
        }
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        BasePaint.setColor(0xffffff);
        //输入框

        if (msg_status[msg_sel_idx] == 3 || msg_status[msg_sel_idx] == 4) {
            // 已解决
            BaseRes.drawPng(10127, posInfo[0] + 5, NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] + 8) / 2, 0);
        } else {
            if (msg_status[msg_sel_idx] == 5) {
                // 已取消
                BaseRes.drawPng(10126, posInfo[0] + 5, NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] + 8) / 2, 0);
            } else {
                if (msg_cdtime[msg_sel_idx] != 0) {//发送信息倒计时
                    // Once the full cooldown has elapsed, the cooldown is cleared here during
                    // drawing, so the input box is shown again on the next frame.
                    if (BaseUtil.getCurTime() - msg_cdtimestart[msg_sel_idx] >= msg_cdtime[msg_sel_idx]) {
                        msg_cdtime[msg_sel_idx] = 0;
                    } else {
                        UtilAPI.drawButton(NewDetailMsg_pos[0], NewDetailMsg_pos[1], 11, NewDetailMsg_pos[2], -1, false);
                        BaseRes.drawPng(10105, posInfo[0] + 5, NewDetailMsg_pos[1] + NewDetailMsg_pos[3], 0);
                        BasePaint.setColor(0xffffff);
                        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2586, "di_请等待回复", null), NewDetailMsg_pos[0] + 5, NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] - h) / 2 - 2,
                                0);

                        BasePaint.setColor(0xff0000);
                        String CDstring = "";
                        // Remaining cooldown in ms: total minus elapsed. Example: cdtime 90000,
                        // started 20000 ms ago gives 70000, shown as 1 minute 10 seconds.
                        long CDTime = msg_cdtime[msg_sel_idx] - BaseUtil.getCurTime() + msg_cdtimestart[msg_sel_idx];
                        // Under one minute only seconds are shown, truncated toward zero; 59999 ms
                        // shows as 59 seconds.
                        if (CDTime < 60 * 1000) {
                            CDstring = CDTime / 1000 + SentenceExtraction.getSentenceByTitle(2133, "di_时间秒", null);
                        } else {
                            // Minutes and leftover seconds; CDTime % 60000 / 1000 gives the
                            // seconds past the whole minutes.
                            CDstring = CDTime / (60 * 1000) + SentenceExtraction.getSentenceByTitle(2084, "di_时间分", null) + (CDTime % (60 * 1000) / 1000)
                                    + SentenceExtraction.getSentenceByTitle(2133, "di_时间秒", null);
                        }
                        BasePaint.drawString(CDstring, NewDetailMsg_pos[0] + 5 + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2586, "di_请等待回复", null)),
                                NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] - h) / 2 - 2, 0);

                        BasePaint.setColor(0xffffff);
                        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2587, "di_后可再次发送信息", null),
                                NewDetailMsg_pos[0] + 5 + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2586, "di_请等待回复", null) + CDstring),
                                NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] - h) / 2 - 2, 0);
                    }
                } else {
                    // An empty draft shows the grey placeholder prompt; otherwise the typed text
                    // is drawn on one line.
                    if (newfaqmsg_String.equals("")) {
                        BasePaint.setColor(0x9c9c9c);
                        UtilAPI.drawButton(NewDetailMsg_pos[0], NewDetailMsg_pos[1], 11, NewDetailMsg_pos[2], -1, false);
                        BaseRes.drawPng(10105, posInfo[0] + 5, NewDetailMsg_pos[1] + NewDetailMsg_pos[3], 0);
                        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2588, "di_请输入您想继续咨询的问题", null), NewDetailMsg_pos[0] + 5,
                                NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] - h) / 2 - 2, 0);
                    } else {
                        BasePaint.setColor(0xffffff);
                        UtilAPI.drawButton(NewDetailMsg_pos[0], NewDetailMsg_pos[1], 11, NewDetailMsg_pos[2], -1, false);
                        BaseRes.drawPng(10105, posInfo[0] + 5, NewDetailMsg_pos[1] + NewDetailMsg_pos[3], 0);
                        UtilAPI.drawStringInLine(newfaqmsg_String, NewDetailMsg_pos[0] + 5, NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] - h) / 2 - 2, NewDetailMsg_pos[2] - 20, 0xffffff);
                    }

                }
            }

        }

        // Drawn after the list and input area so the divider bar stays above them.
        UtilAPI.drawButton(contentTabPos[0] + 10, NewDetailMsg_pos[1] - 7, 10, contentTabPos[2] - 20, -1, false);
        // The rating dialog is drawn last so it covers the message detail view.
        if (IsShowEvaluate) {
            drawCS_conns_evaluate();
        }
        if (IsSignResolve) {
            valneRen.gameHD.UtilAPI.drawComTip();
        }
    }


    static void initCS_conns_evaluate() {
        show_evaluate_bg_pos = new short[]{UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[5]
        };
        eva_string = SentenceExtraction.getSentenceByTitle(2499, "di_问题完毕感谢咨询", null);
        eva_opinion = "";
        // Rating defaults to 3, which draws the selected mark on the first option; 2 and 1 select
        // the middle and last.
        server_evaluate_type = 3;

        int w = show_evaluate_bg_pos[2] - 20;
        int h = UtilAPI.getStringInRectHeight(eva_string, w);

        int w1 = BaseRes.getResWidth(8551, 0);
        int h1 = BaseRes.getResHeight(8551, 0);
        String m = SentenceExtraction.getSentenceByTitle(2582, "di_满意", null);
        String n = SentenceExtraction.getSentenceByTitle(2583, "di_一般", null);
        String b = SentenceExtraction.getSentenceByTitle(2584, "di_不满意", null);
        String i = SentenceExtraction.getSentenceByTitle(2585, "di_意见反馈", null);
        // Gap is a quarter of the free width, so it sits before each of the three options and
        // after the last. Example: width 400, icon 20, labels 90 gives (400 - 165) / 4 = 58.
        int sapceW = (show_evaluate_bg_pos[2] - (w1 * 3 + 15 + BasePaint.getStringWidth(m + n + b))) / 4;

        // Each option's hit area covers its icon, a 5 px gap and its label; the row starts one
        // font height below the wrapped thank-you text.
        eva_perfect_pos = new short[]{(short) (show_evaluate_bg_pos[0] + sapceW), (short) (show_evaluate_bg_pos[1] + 10 + h + BasePaint.getFontHeight()), (short) (w1 + 5 + BasePaint
                .getStringWidth(m)), (short) (h1),};

        // Each option starts after the previous option's full width plus one gap, matching the
        // drawing offsets in drawCS_conns_evaluate.
        eva_normal_pos = new short[]{(short) (eva_perfect_pos[0] + sapceW + w1 + 5 + BasePaint.getStringWidth(m)), eva_perfect_pos[1], (short) (w1 + 5 + BasePaint.getStringWidth(n)),
                (short) (h1),};

        eva_bad_pos = new short[]{(short) (eva_normal_pos[0] + sapceW + w1 + 5 + BasePaint.getStringWidth(n)), eva_perfect_pos[1], (short) (w1 + 5 + BasePaint.getStringWidth(b)),
                (short) (h1),};

        // The opinion box starts right of its label and fills the height left between the rating
        // row and the panel bottom, less a font height of margin.
        eva_opinion_pos = new short[]{(short) (show_evaluate_bg_pos[0] + 10 + BasePaint.getStringWidth(i)), (short) (eva_perfect_pos[1] + eva_perfect_pos[3] + BasePaint.getFontHeight()
                + 10), (short) (show_evaluate_bg_pos[2] - 30 - BasePaint.getStringWidth(i)),
                (short) (show_evaluate_bg_pos[1] + show_evaluate_bg_pos[3] - eva_perfect_pos[1] - eva_perfect_pos[3] - BasePaint.getFontHeight() - 5 - BasePaint
                        .getFontHeight() - 10),};
        eve_sure_pos = new short[]{show_evaluate_bg_pos[0], (short) UIHandler.NewBtnY, (short) UtilAPI.getButtonWidth(40), (short) UtilAPI.getButtonHeight(40),};

        eva_return_pos = new short[]{(short) (show_evaluate_bg_pos[0] + show_evaluate_bg_pos[2] - UtilAPI.getButtonWidth(40)), (short) UIHandler.NewBtnY, (short) UtilAPI.getButtonWidth(40),
                (short) UtilAPI.getButtonHeight(40),};
    }

    /**
     * Returns 0 when the dialog's return action has already called PageMain.invokeReturn,
     * otherwise -1 each frame.
     */
    static int runCS_conns_evaluate() {
        if (UIHandler.runNewSUIReturn() == 0) {
            PageMain.invokeReturn();
            return 0;
        }

        // Checks are else-if, so only the first matching area in this order is selected for one
        // pointer action.
        if (BaseInput.isPointerAction(1, eva_return_pos[0], eva_return_pos[1], eva_return_pos[2], eva_return_pos[3])) {
            Main_Sel_idx = 0;
            UtilAPI.initButtonSelect(eva_return_pos[0], eva_return_pos[1], eva_return_pos[2], eva_return_pos[3]);
        } else if (BaseInput.isPointerAction(1, eve_sure_pos[0], eve_sure_pos[1], eve_sure_pos[2], eve_sure_pos[3])) {
            Main_Sel_idx = 1;
            UtilAPI.initButtonSelect(eve_sure_pos[0], eve_sure_pos[1], eve_sure_pos[2], eve_sure_pos[3]);
        } else if (BaseInput.isPointerAction(1, eva_perfect_pos[0], eva_perfect_pos[1], eva_perfect_pos[2], eva_perfect_pos[3])) {
            Main_Sel_idx = 2;
            UtilAPI.initButtonSelect(eva_perfect_pos[0], eva_perfect_pos[1], eva_perfect_pos[2], eva_perfect_pos[3]);
        } else if (BaseInput.isPointerAction(1, eva_normal_pos[0], eva_normal_pos[1], eva_normal_pos[2], eva_normal_pos[3])) {
            Main_Sel_idx = 3;
            UtilAPI.initButtonSelect(eva_normal_pos[0], eva_normal_pos[1], eva_normal_pos[2], eva_normal_pos[3]);
        } else if (BaseInput.isPointerAction(1, eva_bad_pos[0], eva_bad_pos[1], eva_bad_pos[2], eva_bad_pos[3])) {
            Main_Sel_idx = 4;
            UtilAPI.initButtonSelect(eva_bad_pos[0], eva_bad_pos[1], eva_bad_pos[2], eva_bad_pos[3]);
        } else if (BaseInput.isPointerAction(1, eva_opinion_pos[0], eva_opinion_pos[1], eva_opinion_pos[2], eva_opinion_pos[3])) {
            Main_Sel_idx = 5;
            UtilAPI.initButtonSelect(eva_opinion_pos[0], eva_opinion_pos[1], eva_opinion_pos[2], eva_opinion_pos[3]);
        }


        String text = BaseInput.getText("CS_conns_Evaluate_input");
        // Input text is only copied when non-empty and changed, so eva_opinion keeps its last
        // value while the input buffer is clear.
        if (!text.equals("") && !eva_opinion.equals(text)) {
            eva_opinion = text;
            // The buffer is cleared after copying, so each piece of text is picked up only once.
            BaseInput.clearText("CS_conns_Evaluate_input");
        }

        return -1;
    }


    static void drawCS_conns_evaluate() {
        int h = BasePaint.getFontHeight();
        UIHandler.drawNewSecondUI((short) 10122);
        UtilAPI.drawButton(eve_sure_pos[0], eve_sure_pos[1], 40, eve_sure_pos[2], 10121, Main_Sel_idx == 1);
        UtilAPI.drawButton(eva_return_pos[0], eva_return_pos[1], 40, eva_return_pos[2], 2547, Main_Sel_idx == 0);

        BasePaint.setColor(0xffffff);
        BasePaint.drawStringRect(eva_string, show_evaluate_bg_pos[0] + 10, show_evaluate_bg_pos[1] + 5, show_evaluate_bg_pos[0] + 10, show_evaluate_bg_pos[1] + 5,
                show_evaluate_bg_pos[2] - 20, show_evaluate_bg_pos[3]);

        int w1 = BaseRes.getResWidth(8551, 0);
        int h1 = BaseRes.getResHeight(8551, 0);
        String m = SentenceExtraction.getSentenceByTitle(2582, "di_满意", null);
        String n = SentenceExtraction.getSentenceByTitle(2583, "di_一般", null);
        String b = SentenceExtraction.getSentenceByTitle(2584, "di_不满意", null);
        String i = SentenceExtraction.getSentenceByTitle(2585, "di_意见反馈", null);

        BaseRes.drawPng(8551, eva_perfect_pos[0], eva_perfect_pos[1], 0);
        BasePaint.drawString(m, eva_perfect_pos[0] + w1 + 5, eva_perfect_pos[1] + (h1 - h) / 2, 0);
        BaseRes.drawPng(8551, eva_normal_pos[0], eva_normal_pos[1], 0);
        BasePaint.drawString(n, eva_normal_pos[0] + w1 + 5, eva_normal_pos[1] + (h1 - h) / 2, 0);
        BaseRes.drawPng(8551, eva_bad_pos[0], eva_bad_pos[1], 0);
        BasePaint.drawString(b, eva_bad_pos[0] + w1 + 5, eva_bad_pos[1] + (h1 - h) / 2, 0);
        // Selected marks are drawn over the plain icons, so only the chosen rating is highlighted.
        if (server_evaluate_type == 3) {
            BaseRes.drawPng(8552, eva_perfect_pos[0], eva_perfect_pos[1], 0);
        } else if (server_evaluate_type == 2) {
            BaseRes.drawPng(8552, eva_normal_pos[0], eva_normal_pos[1], 0);
        } else if (server_evaluate_type == 1) {
            BaseRes.drawPng(8552, eva_bad_pos[0], eva_bad_pos[1], 0);
        }

        BasePaint.drawString(i, show_evaluate_bg_pos[0] + 5, eva_opinion_pos[1], 0);
        UtilAPI.drawBox(7, eva_opinion_pos[0], eva_opinion_pos[1], eva_opinion_pos[2], eva_opinion_pos[3]);
        BasePaint.drawStringRect(eva_opinion, eva_opinion_pos[0] + 5, eva_opinion_pos[1] + 5, eva_opinion_pos[0] + 5, eva_opinion_pos[1] + 5, eva_opinion_pos[2] - 10, eva_opinion_pos[3]
                - 10);
    }
}
