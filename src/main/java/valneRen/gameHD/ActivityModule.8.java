package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.gameHD.activity.ActivityAwardShowTip;
import valneRen.gameHD.comUI.InfoPanel;

public class ActivityModule {
	static int ActivityDetailSel = 0;
	/*
	 * 是否达成领取条件
	 */
	static boolean isRechargeContinueDetailFinish = false;
	/*
	 * 基础按钮变量
	 */
	static short[] btnRulePos;
	static short[] btnRechargePos;
	private static int btnRuleSelect = -1;
	static short[] processBoxPos;
	static short[] rulePanelPos;
	static String ruleInfoPanelName = "ruleInfoPanelName";
	static String illuStr = "";
	/**
	 * 积累充值活动
	 */
	static long accumulateRechargeStartTime;
	static long accumulateRechargeEndTime;
	static boolean accumulateRechargeisDayReset;
	static String[] ActivitySimpleCont;
	static String[] ActivityDetailGuide;
	private static long[] ActivitySimpleStartTime;
	private static long[] ActivitySimpleEndTime;
	static byte[][] ActivityAccumulateRechargeDayResets;

	private static void initAccumulateRechargeData() {
		// Reads the row for the currently selected activity. ActivityDetailSel must be a valid
		// index into all three per-activity arrays.
		int pos = ActivityDetailSel;
		accumulateRechargeStartTime = ActivitySimpleStartTime[pos];
		accumulateRechargeEndTime = ActivitySimpleEndTime[pos];
		// A null day-reset row counts as length 0. In that case the activity is treated as having
		// no daily reset.
		int len = ActivityAccumulateRechargeDayResets[pos] == null?0:ActivityAccumulateRechargeDayResets[pos].length;
		accumulateRechargeisDayReset = false;
		for(int i = 0; i < len; i++) {
			// Any entry equal to 1 marks the activity as resetting daily. The scan stops at the
			// first match.
			if(ActivityAccumulateRechargeDayResets[pos][i] == 1) {
				accumulateRechargeisDayReset = true;
				break;
			}
		}
	}
	static int consumeId = 0;
	static int personConsumeAim = 0;
	static long serverConsumeAim = 0;
	static int[] personConsumeAwardIds;
	static long[] personConsumeAwardNums;
	static int[] serverConsumeAwardIds;
	static long[] serverConsumeAwardNums;
	static int personConsumeCur;
	static long serverConsumeCur;
	static long rechageGainStartTime = 0;
	static long rechageGainEndTime = 0;
	static int personRechargeAim = 0;
	static long serverRechargeAim = 0;
	static int[] personAwardIds;
	static long[] personAwardNums;
	static int[] serverAwardIds;
	static long[] serverAwardNums;
	static int personRechargeCur;
	static long serverRechargeCur;

	static void drawActivityRechargeGainDetail() {
		// Button positions are created by the init method. Until that runs, drawing is skipped.
		if (btnRulePos == null) {
			return;
		}
		int x = rightPanelPos[0] + 2;
		int y = rightPanelPos[1] + 2;
		int w = rightPanelPos[2] - 4;
		int h = rightPanelPos[3] - 4;
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(x, y, w, h);
		int id = 12613;
		int imgW = BaseRes.getResWidth(id, 0);
		int imgH = BaseRes.getResHeight(id, 0);
		BaseRes.drawPng(id, x + (w - imgW) / 2, y + (h - imgH) / 2, 0);

		id = 12619;
		imgW = BaseRes.getResWidth(id, 0);
		imgH = BaseRes.getResHeight(id, 0);
		
		int x1 = x + w - 240;
		int y1 = y + 45;
		drawActivityAwardInfo(x1, y1, new int[] { 12629, 12628 }, new int[][] { personAwardIds, serverAwardIds }, new long[][] { personAwardNums, serverAwardNums });
		
		// The clip is restored before the date box is drawn, because that box sits above the panel
		// area and may extend outside it.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		String s = valneRen.game.UtilAPI.getDataYMDString(rechageGainStartTime);
		String str1 = valneRen.game.UtilAPI.getDataYMDString(rechageGainEndTime);
		s = s + "- " + str1;
		int x0 = x1 + (230 - BasePaint.getStringWidth(s)) / 2;
		int y0 = y1 - 30;
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		valneRen.game.UtilAPI.drawBox(13, x0 - 20, y0 - (30 - BasePaint.getFontHeight()) / 2,
				BasePaint.getStringWidth(s) + 40, 30);
		BasePaint.drawString(s, x0, y0, 0);
		
		//	活动进度和领取按钮
		if(isRechargeContinueDetailFinish) {
			int n = 0;
			if (btnRuleSelect == 2) {
				n = 2;
			}
			valneRen.game.UtilAPI.drawButton(btnRechargePos[4], btnRechargePos[0], btnRechargePos[1], 2639, n);
			String ID = "lingquTeskAward";
			BaseRes.newSprite(ID, 1114, 0, 0);
			BaseRes.moveSprite(ID, btnRechargePos[0] + btnRechargePos[2] / 2 - 3,
					 btnRechargePos[1] + btnRechargePos[3] / 2 - 5);
			BaseRes.playSprite(ID, 0, -1);
			BaseRes.runSprite(ID);
			BaseRes.drawSprite(ID, 0);
		} else {
			int n = 0;
			if (btnRuleSelect == 2) {
				n = 2;
			}
			valneRen.game.UtilAPI.drawButton(btnRechargePos[4], btnRechargePos[0], btnRechargePos[1], 2557, n);
		}
		
		valneRen.game.UtilAPI.drawButton(btnRulePos[4], btnRulePos[0], btnRulePos[1], 3671, (btnRuleSelect == 1 ? 2 : 0));

		x = processBoxPos[0] + 20;
		y = processBoxPos[1] + 12;
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		String title = (String) SentenceExtraction.getSentenceByTitle(3129,"di_本服累计充值",null);
		int x2 = BasePaint.getStringWidth(title);
		BasePaint.drawString(title, x, y, 0);
		String progress = serverRechargeCur + "/" + serverRechargeAim;
		BasePaint.drawString(title, x, y, 0);
		
		id = 10373;
		imgW = BaseRes.getResWidth(id, 0);
		imgH = BaseRes.getResHeight(id, 0);
		BaseRes.drawPng(id, x + x2, y + (BasePaint.getFontHeight() - imgH) / 2, 0);
		BasePaint.drawString(progress, x + x2 + imgW, y, 0);
		
		title = (String) SentenceExtraction.getSentenceByTitle(3130,"di_我的充值",null);
		progress = personRechargeCur + "/" + personRechargeAim;
		
		// Right-aligns the personal line. Its width is the icon width plus the text "title +
		// progress", ending 20 px from the progress box edge. imgW still refers to resource 10373
		// here.
		x = processBoxPos[0] + processBoxPos[2] - imgW - BasePaint.getStringWidth(title + progress) - 20;
		x2 = BasePaint.getStringWidth(title);
		BasePaint.drawString(title, x  , y, 0);
		BasePaint.drawString(title, x  , y, 0);
		
		BaseRes.drawPng(id, x + x2, y + (BasePaint.getFontHeight() - imgH) / 2, 0);
		BasePaint.drawString(progress, x + x2 + imgW, y, 0);
		
		x = processBoxPos[0] + 15;
		y = processBoxPos[1] + 35;
		int w2 = processBoxPos[2] - 30;
    	// Integer percentage of the server-wide target, clamped to 100 for the bar. For example,
    	// 450 of 600 gives 75. The 100L keeps the multiply in long, so a large current value
    	// cannot overflow int. A zero target has no guard.
    	int move = (int) (serverRechargeCur * 100L / serverRechargeAim);
    	if ( move > 100 ){
    		move = 100;
    	}
		valneRen.game.UtilAPI.drawLoading2(x, y, w2, move, 0);

			
		ActivityAwardShowTip.drawShowItemTip();
	}

	static void initActivityCounsonGainDetail() {
		initConsumeData();
		// The progress box is a 60 px strip along the bottom of the right panel. Both buttons sit
		// 40 px above it, plus their own height.
		processBoxPos = new short[] {rightPanelPos[0], 
									(short)(rightPanelPos[1] + rightPanelPos[3] - 60), 
									rightPanelPos[2], 60};
		//	活动进度和领取按钮
		int id = 53;
		int btnW = valneRen.game.UtilAPI.getButtonWidth(id);
		int btnH = valneRen.game.UtilAPI.getButtonHeight(id);
		
		int x2 = processBoxPos[0] + 245;
		int y2 = processBoxPos[1] + (-btnH - 40);
		// Button records are laid out as x, y, width, height, button id. The draw and hit-test
		// code index them in that order.
		btnRulePos = new short[] { (short) (x2), (short) (y2), (short) btnW, (short) btnH, (short) id };
		// The claim button is right-aligned, 10 px inside the right panel. It shares y with the
		// rules button.
		btnRechargePos = new short[] { (short) (rightPanelPos[0] + rightPanelPos[2] - btnW - 10),
						(short) (y2), (short) btnW, (short) btnH, (short) id };

		ActivityAwardShowTip.clearAwardShowDecPos();
		clearActivityAwardInfoPanel();
	}

	static int runActivityCounsonGainDetail(int action) {
		// Input is ignored until the init method has built the button positions.
		if (btnRulePos == null) {
			return -1;
		}
		if (action == 0) {
			// Every press resets the selection first. A press outside both buttons leaves 0, so
			// the release returns nothing.
			btnRuleSelect = 0;
			if (BaseInput.isPointAction(1, btnRulePos[0], btnRulePos[1], btnRulePos[2], btnRulePos[3])) {
				btnRuleSelect = 1;
				valneRen.game.UtilAPI.initButtonSelect(btnRulePos[0], btnRulePos[1], btnRulePos[2], btnRulePos[3]);
			} else if (BaseInput.isPointAction(1, btnRechargePos[0], btnRechargePos[1], btnRechargePos[2], btnRechargePos[3])) {
				// A press on the claim button records 5 when the claim condition is met and 2
				// otherwise. The draw code only highlights the button for 2, so a claimable button
				// shows no pressed state.
				if(!isRechargeContinueDetailFinish) {
					btnRuleSelect = 2;
				} else {
					btnRuleSelect = 5;
				}
				valneRen.game.UtilAPI.initButtonSelect(btnRechargePos[0], btnRechargePos[1], btnRechargePos[2], btnRechargePos[3]);
			} 
		} else if (action == 2) {
			// On release, a non-zero selection is returned as the button result: 1 for rules, 2 or
			// 5 for the claim button. Otherwise the input falls through to the award panel.
			if (btnRuleSelect > 0) {
				return btnRuleSelect;
			}
		}
		runActivityAwardInfo(action);
		return -1;
	}

	static void drawActivityCounsonGainDetail() {
		if (btnRulePos == null) {
			return;
		}
		int x = rightPanelPos[0] + 2;
		int y = rightPanelPos[1] + 2;
		int w = rightPanelPos[2] - 4;
		int h = rightPanelPos[3] - 4;
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(x, y, w, h);
		int id = 12614;
		int imgW = BaseRes.getResWidth(id, 0);
		int imgH = BaseRes.getResHeight(id, 0);
		BaseRes.drawPng(id, x + (w - imgW) / 2, y + (h - imgH) / 2, 0);

		id = 12620;
		imgW = BaseRes.getResWidth(id, 0);
		imgH = BaseRes.getResHeight(id, 0);
		int x1 = x + w - 240;
		int y1 = y + 45;
		drawActivityAwardInfo(x1, y1, new int[] { 12627, 12626 },
							new int[][] { personConsumeAwardIds, serverConsumeAwardIds },
							new long[][] { personConsumeAwardNums, serverConsumeAwardNums });
		
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		String s = valneRen.game.UtilAPI.getDataYMDString(rechageGainStartTime);
		
		String str1 = valneRen.game.UtilAPI.getDataYMDString(rechageGainEndTime);
		s = s + "- " + str1;
		int x0 = x1 + (230 - BasePaint.getStringWidth(s)) / 2;
		int y0 = y1 - 30;
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		valneRen.game.UtilAPI.drawBox(13, x0 - 20, y0 - (30 - BasePaint.getFontHeight()) / 2,
					BasePaint.getStringWidth(s) + 40, 30);
		BasePaint.drawString(s, x0, y0, 0);
		
		//	活动进度和领取按钮
		if(isRechargeContinueDetailFinish) {
			int n = 0;
			if (btnRuleSelect == 2) {
				n = 2;
			}
			valneRen.game.UtilAPI.drawButton(btnRechargePos[4], btnRechargePos[0], btnRechargePos[1], 2639, n);
			String ID = "lingquTeskAward";
			BaseRes.newSprite(ID, 1114, 0, 0);
			BaseRes.moveSprite(ID, btnRechargePos[0] + btnRechargePos[2] / 2 - 3,
					 btnRechargePos[1] + btnRechargePos[3] / 2 - 5);
			BaseRes.playSprite(ID, 0, -1);
			BaseRes.runSprite(ID);
			BaseRes.drawSprite(ID, 0);
		} else {
			int n = 0;
			if (btnRuleSelect == 2) {
				n = 2;
			}
			valneRen.game.UtilAPI.drawButton(btnRechargePos[4], btnRechargePos[0], btnRechargePos[1], 8009, n);
		}
		valneRen.game.UtilAPI.drawButton(btnRulePos[4], btnRulePos[0], btnRulePos[1], 3671, (btnRuleSelect == 1 ? 2 : 0));
		
		x = processBoxPos[0] + 20;
		y = processBoxPos[1] + 12;
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		String title = (String) SentenceExtraction.getSentenceByTitle(3131,"di_本服累计消耗",null); 
		int x2 = BasePaint.getStringWidth(title);
		BasePaint.drawString(title, x, y, 0);
		
		String progress = " " + serverConsumeCur + "/" + serverConsumeAim;
		BasePaint.drawString(title, x, y, 0);
		int AwardId = consumeId;
		int resW = drawConsumeRes(AwardId, x + x2, y);
		BasePaint.drawString(progress, x + x2 + resW, y, 0);
		// 非负 id 时个人进度一行不再画图标
		if(AwardId >= 0) {
			resW = 0;
		}
		
		title = (String) SentenceExtraction.getSentenceByTitle(3132,"di_我的消耗",null);
		progress = personConsumeCur + "/" + personConsumeAim;
		
		// Right-aligns the personal line 20 px from the box edge. The width reserved for the icon
		// is resW, which is 0 when the icon was already drawn on the server line.
		x = processBoxPos[0] + processBoxPos[2] - resW - BasePaint.getStringWidth(title + progress) - 20;
		x2 = BasePaint.getStringWidth(title);
		BasePaint.drawString(title, x  , y, 0);
		BasePaint.drawString(title, x  , y, 0);
		if(AwardId < 0) {
			resW = drawConsumeRes(AwardId, x + x2, y);
		}
		BasePaint.drawString(progress, x + x2 + resW, y, 0);
		
		x = processBoxPos[0] + 15;
		y = processBoxPos[1] + 35;
		int w2 = processBoxPos[2] - 30;
    	// Same clamp as the recharge bar. For example, 1200 of 800 gives 150, which is drawn as
    	// 100. A zero serverConsumeAim has no guard here either.
    	int move = (int) (serverConsumeCur * 100L / serverConsumeAim);
    	if ( move > 100 ){
    		move = 100;
    	}
		valneRen.game.UtilAPI.drawLoading2(x, y, w2, move, 0);
		ActivityAwardShowTip.drawShowItemTip();
	}

	static void initActivityContinueRule() {
		int border = 2;
		int w = 450;
		int h = 320;
		int x = rightPanelPos[0] + (rightPanelPos[2] - w) / 2;
		int y = rightPanelPos[1] + (rightPanelPos[3] - h) / 2;
		
		String cont = ActivitySimpleCont[ActivityDetailSel];
		String intro = "";
		String getContTxt = ActivityDetailGuide[ActivityDetailSel];
		String activityrule = (String) SentenceExtraction.getSentenceByTitle(3133,"di_活动规则",null);
		// The rule text is built from the activity summary, a bracketed rules heading, an empty
		// intro line and the guide text. Each part is separated by a newline.
		illuStr = cont + "\n" + "【" + activityrule + "】\n" + intro + "\n" + getContTxt + "\n";
		
		rulePanelPos = new short[] { (short)x, (short)y, (short) w, (short) h };
		// The old panel with the same name is destroyed first, so reopening the rules does not
		// leave a stale panel or scroll state.
		InfoPanel.destroy(ruleInfoPanelName);
		InfoPanel.newInfoPanel(ruleInfoPanelName, rulePanelPos);
		int lineW = rulePanelPos[2] - 20;
		// Content height is the wrapped text height plus one extra font line. The panel gets a
		// further 10 px, so the last line can scroll fully into view.
		int infoH = valneRen.game.UtilAPI.getStringInRectHeight(illuStr, w - 20) + BasePaint.getFontHeight();
		InfoPanel.setSize(ruleInfoPanelName, lineW, infoH + 10);
	}

	static int runActivityContinueRule() {
		// A press anywhere on screen that falls outside the rule panel closes it and clears the
		// input. A press inside it scrolls the panel instead.
		if (!(BaseInput.isPointerAction(1, rulePanelPos[0], rulePanelPos[1], rulePanelPos[2], rulePanelPos[3])) &&
				(BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H))) {
			BaseInput.clearState();
			return 0;
		}
		InfoPanel.run(ruleInfoPanelName);
		return -1;
	}

	static void drawActivityContinueRule() {
		int xy = 10;
		int x2 = rulePanelPos[0] + xy;
		int y2 = rulePanelPos[1] + xy;
		int w2 = rulePanelPos[2] - xy * 2;
		int h2 = rulePanelPos[3] - xy * 2;
		valneRen.game.UtilAPI.drawBox(22, rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]);
		valneRen.game.UtilAPI.drawBox(31, rulePanelPos[0], rulePanelPos[1], rulePanelPos[2], rulePanelPos[3]);
		short[] pos = InfoPanel.getPosInfo(ruleInfoPanelName);
		int x = pos[0] + 5;
		int y = pos[1];
		int w = pos[2];
		int h = pos[3];
		int disy = pos[5];
		int[] oldClip = BasePaint.getClip();
		BasePaint.setClip(x2, y2, w2, h2);
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		// Text is shifted up by the panel's scroll offset, pos[5], and clipped to the inner
		// rectangle, which is inset 10 px on each side.
		BasePaint.drawStringRect(illuStr, x2, y2 - disy, x2, y2, w2, h2);
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}

	static short[] rightPanelPos;

}
