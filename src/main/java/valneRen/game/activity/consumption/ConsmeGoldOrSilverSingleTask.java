/*
 * Shows a panel for one consumption activity and drives it as a small state machine: load the
 * activity detail, show the main panel, or show a load error. initMain picks the start state, then
 * the caller runs runMain and drawMain each frame; all state lives in static fields shared by
 * every method. When runMain returns 1 a pop menu has been opened, and runPopMenu and drawPopMenu
 * run it until runPopMenu returns 0. The claim pop requests the award through CpChallenge, shows
 * the result, then reloads the detail from CpConsumption and rebuilds the panel.
 */
package valneRen.game.activity.consumption;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Common;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.activity.ShowTaskGainLog;
import valneRen.gameHD.activity.AwardProbabilityUI;

public class ConsmeGoldOrSilverSingleTask {

	/**
	 * Key for looking up this activity in the CpConsumption arrays and for every detail, award and
	 * log request.
	 */
	private static long activityId = 0;
	/**
	 * The panel rectangle comes from initMain and anchors every layout offset; main_status chooses
	 * which run/draw pair runMain and drawMain call.
	 */
	private static int panel_x, panel_y, panel_w, panel_h,main_status;
	private static final int MAIN_STATUS_GETINFO = 1;
	private static final int MAIN_STATUS_MAINPANEL = 2;
	private static final int MAIN_STATUS_SHOWERROR = 3;
	private static String showError;
	private static int[] panelPos;
	private static int mainBtnSel;
	private static int[] awardBtnPos, logBtnPos;
	private static int[] openBagBtn;
	private static int[][] awardListlPos;
	private static boolean isShowAwarTip;
	private static String activityTitle = "";
	private static String activityDec = "";
	private static String activitySimpleInfo = "";
	private static byte activityType;
	private static long activityTargetNum;
	private static int activityState;
	private static String activityProgress;
	private static String activityAwardDec = "";
	private static String activityAwardFootNote = "";
	private static int[] activityAwardIds, activityAwardNums, activityAwardRates,
			activityAwardStrongLevels;
	private static String[] activityAwardLianHuns;
	/**
	 * Selects the active pop screen from the constants below;
	 * popStatus_RareTreasureGainAwardSuccessTip and popStatus_updateInfo are entered only from
	 * inside runPopMenu, never from initPopMenu.
	 */
	static int popStatus;
	final static byte popStatus_showRareTreasureAward = 1;
	final static byte popStatus_RareTreasureGainAward = 2;
	final static byte popStatus_RareTreasureGainAwardSuccessTip = 3;
	final static byte popStatus_updateInfo = 4;
	final static byte popStatus_RareTreasureGainAwardRecord = 5;


	/**
	 * If the id is already in goldOrSilverSingleTask_Ids, the data is present locally, so the
	 * panel is built at once; otherwise a detail request is started and the panel waits in the
	 * load state.
	 */
	public static void initMain(long id, int x, int y, int w, int h) {
		activityId = id;
		panel_x = x;
		panel_y = y;
		panel_w = w;
		panel_h = h;
		long[] ids = CpConsumption.goldOrSilverSingleTask_Ids;
		if (ids != null && BaseMath.isContains(activityId, ids) >= 0) {
			initMainPanel();
			main_status = MAIN_STATUS_MAINPANEL;
		} else {
			initGetInfo();
			main_status = MAIN_STATUS_GETINFO;
		}
	}

	/**
	 * Returns 1 only when a pop menu has just been opened; every other path returns -1, including
	 * an error state that stays up until the caller leaves.
	 */
	public static int runMain(int keyAction) {
		if (main_status == MAIN_STATUS_GETINFO) {
			int flag = runGetInfo();
			if (flag == 0) {
				initMainPanel();
				main_status = MAIN_STATUS_MAINPANEL;
			} else if (flag == 1) {
				// show error
				initShowError(SentenceExtraction.getSentenceByTitle(2481,
						"di_载入失败", null));
				main_status = MAIN_STATUS_SHOWERROR;
			}
		} else if (main_status == MAIN_STATUS_MAINPANEL) {
			int r = runMainPanel(keyAction);
			if (r == 1) {
				initPopMenu(popStatus_showRareTreasureAward);
				return 1;
			} else if (r == 2) {
				// State 1 blocks claiming and shows a limit-reached tip instead; drawMainPanel
				// marks the same state by drawing a box over the open button.
				if (activityState != 1) {
					initPopMenu(popStatus_RareTreasureGainAward);
					return 1;
				}else{
					UtilAPI.initColorArrayFontTip("已达开启上限！", 1);
				}
			} else if (r == 3) {
				initPopMenu(popStatus_RareTreasureGainAwardRecord);
				return 1;
			}
		} else if (main_status == MAIN_STATUS_SHOWERROR) {
			runShowError();
		}
		return -1;
	}

	public static void drawMain() {
		if (main_status == MAIN_STATUS_GETINFO) {
			drawGetInfo();
		} else if (main_status == MAIN_STATUS_MAINPANEL) {
			drawMainPanel();
		} else if (main_status == MAIN_STATUS_SHOWERROR) {
			drawShowError();
		}
	}

	// getInfo

	private static void initGetInfo() {
		// Skips a new request only while one for this id is pending: no response time yet and the
		// request is under 20000 getCurTime units old. Example: request at 5000, now 15000,
		// response 0, gives 10000 < 20000, so nothing is sent.
		boolean isReqDetail = true;
		if(CpConsumption.reqDetailIds != null) {
			int index = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
			if(index >= 0){
				long reqDetailTime = CpConsumption.reqDetailTime_pre[index];
				long respDetailTime = CpConsumption.respDetailTime_pre[index];
				if(respDetailTime == 0 && (BaseUtil.getCurTime() - reqDetailTime) < 20000){
					isReqDetail = false;
				}
			}
		}
		if(isReqDetail){
			CpConsumption.reqDetail(activityId);
		}
	}

	/**
	 * Returns 0 when the response succeeded, 1 when it failed or no request for this id is
	 * recorded, and -1 while still waiting; a result code other than 0 or 1 also keeps waiting.
	 */
	private static int runGetInfo() {
		int index = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
		if (index >= 0) {
			long reqDetailTime = CpConsumption.reqDetailTime_pre[index];
			// Resends once the recorded request is over 20000 units old, so a lost reply is
			// retried while polling continues.
			if(BaseUtil.getCurTime() - reqDetailTime > 20000){
				CpConsumption.reqDetail(activityId);
			}
			long respDetailTime = CpConsumption.respDetailTime_pre[index];
			if(respDetailTime > 0){
				byte respDetailSuc = CpConsumption.respDetail_result[index];
				if(respDetailSuc == 0){
					return 0;
				}else if(respDetailSuc == 1){
					return 1;
				}
			}
		} else {
			return 1;
		}
		return -1;
	}

	private static void drawGetInfo() {
		int x = 150, y = 60;
		// Centres a 150x60 box in the panel and then the text inside it; with panel_x 0 and
		// panel_w 750 the box starts at x = 300.
		x = panel_x + (panel_w - x) / 2;
		y = panel_y + (panel_h - y) / 2;
		String str = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
		UtilAPI.drawStokeText(str, x + (150 - BasePaint.getStringWidth(str))
				/ 2, y + (60 - BasePaint.getFontHeight()) / 2,
				0xf0f0f0, 0, 0);
	}

	// showError
	private static void initShowError(String err) {
		showError = err;
	}

	private static int runShowError() {
		return -1;
	}

	private static void drawShowError() {
		// Centred horizontally in the panel and vertically within a fixed 560-pixel band below
		// panel_y, not panel_h.
		UtilAPI.drawStokeText(showError, panel_x
				+ (panel_w - BasePaint.getStringWidth(showError))
				/ 2,
				panel_y + (560 - BasePaint.getFontHeight()) / 2,
				0xf0f0f0, 0, 0);
	}

	/**
	 * Copies this activity's entries out of the parallel CpConsumption arrays at one shared index;
	 * the index is used unchecked, so activityId must be listed in goldOrSilverSingleTask_Ids
	 * first.
	 */
	private static void initData() {
		long[] ids = CpConsumption.goldOrSilverSingleTask_Ids;
		int index = BaseMath.isContains(activityId, ids);
		activityTitle = CpConsumption.goldOrSilverSingleTask_Tiltles[index];
		activityDec = CpConsumption.goldOrSilverSingleTask_SilverSingleTask_Decs[index];
		activitySimpleInfo = CpConsumption.goldOrSilverSingleTask_SimpleInfos[index];
		activityProgress = CpConsumption.goldOrSilverSingleTask_ProgresssInfo[index];
		activityType = CpConsumption.goldOrSilverSingleTask_TaskTypes[index];
		activityTargetNum = CpConsumption.goldOrSilverSingleTask_TargetNums[index];
		activityState = CpConsumption.goldOrSilverSingleTask_Status[index];
		activityAwardDec = CpConsumption.goldOrSilverSingleTask_AwardDecs[index];
		activityAwardFootNote = CpConsumption.goldOrSilverSingleTask_AwardFootNotes[index];
		activityAwardIds = CpConsumption.goldOrSilverSingleTask_AwardIds[index];
		activityAwardNums = CpConsumption.goldOrSilverSingleTask_AwardNums[index];
		activityAwardRates = CpConsumption.goldOrSilverSingleTask_AwardRates[index];
		activityAwardStrongLevels = CpConsumption.goldOrSilverSingleTask_AwardStrongLevels[index];
		activityAwardLianHuns = CpConsumption.goldOrSilverSingleTask_AwardLianHuns[index];
	}

	// mainPanel
	public static void initMainPanel() {
		initData();
		panelPos = new int[] { panel_x, panel_y, panel_w, panel_h };
		// award
		int gap = 12;
		int iconWH = 48;
		// Eight award slots of {x, y, w, h}; the last one is wider (65x52), shows a fixed image
		// instead of an item, and acts like the award button when clicked. Slots past the award
		// count are neither drawn nor clickable.
		awardListlPos = new int[][] {
				{ panel_x + 350, panel_y + 234, iconWH, iconWH },
				{ panel_x + 262, panel_y + 260, iconWH, iconWH },
				{ panel_x + 440, panel_y + 260, iconWH, iconWH },
				{ panel_x + 228, panel_y + 342, iconWH, iconWH },
				{ panel_x + 473, panel_y + 342, iconWH, iconWH },
				{ panel_x + 262, panel_y + 424, iconWH, iconWH },
				{ panel_x + 440, panel_y + 424, iconWH, iconWH },
				{ panel_x + 342, panel_y + 442, iconWH + 17,
						iconWH + 4 } };
		int resId = 12944;
		int resW = BaseRes.getResWidth(resId, 0);
		int resH = BaseRes.getResHeight(resId, 0);
		int resX = panel_x + 565;
		int resY = panel_y + 338;
		// Button arrays hold {x, y, w, h, resId}; index 4 is the image drawMainPanel draws, and
		// the size comes from that image so the hit area matches it.
		openBagBtn = new int[] { resX, resY, resW, resH, resId };

		resId = 13059;
		resW = BaseRes.getResWidth(resId, 0);
		resH = BaseRes.getResHeight(resId, 0);
		resX = panel_x + 130;
		resY = panel_y + 302;
		// Each value passes through a short cast, so coordinates must stay within -32768..32767 to
		// survive unchanged.
		awardBtnPos = new int[] { (short) resX, (short) resY, (short) resW,
				(short) resH, resId };
		resId = 13060;
		resW = BaseRes.getResWidth(resId, 0);
		resH = BaseRes.getResHeight(resId, 0);
		// The log button reuses the award button's x and sits 70 pixels lower.
		logBtnPos = new int[] { resX, resY + 70, resW, resH, resId };
		isShowAwarTip = false;
	}

	/**
	 * keyAction 0 is the press phase, which records a selection in mainBtnSel; keyAction 2 is the
	 * release phase, which acts on it. Returns 1, 2 or 3 for the award, open and log buttons; slot
	 * taps (10 + i) open an item tip in place and return -1.
	 */
	public static int runMainPanel(int keyAction) {
		if (keyAction == 0) {
			if (isShowAwarTip) {
				// A shown tip is run on each press until runAwardTip returns 0, which hides it.
				if(Common.runAwardTip() == 0){
					isShowAwarTip = false;
				}
			}
			// Cleared on every press, so a release acts only on something hit by the latest press.
			mainBtnSel = -1;
			if (BaseInput.isPointAction(1, awardBtnPos[0], awardBtnPos[1], awardBtnPos[2], awardBtnPos[3])) {
				mainBtnSel = 1;
				UtilAPI.initButtonSelect(awardBtnPos[0], awardBtnPos[1], awardBtnPos[2], awardBtnPos[3]);
				return -1;
			}
			if (openBagBtn != null && BaseInput.isPointAction(1, openBagBtn[0], openBagBtn[1], openBagBtn[2], openBagBtn[3])) {
				mainBtnSel = 2;
				UtilAPI.initButtonSelect(openBagBtn[0], openBagBtn[1], openBagBtn[2], openBagBtn[3]);
				return -1;
			}
			if (BaseInput.isPointerAction(1, logBtnPos[0], logBtnPos[1], logBtnPos[2], logBtnPos[3])) {
				UtilAPI.initButtonSelect(logBtnPos[0], logBtnPos[1], logBtnPos[2], logBtnPos[3]);
				mainBtnSel = 3;
				return -1;
			}
			// award
			int awardCount = activityAwardIds == null ? 0 : activityAwardIds.length;
			// Example: with 3 awards only slots 0 to 2 respond; the last slot (7) responds only
			// when there are 8 awards.
			for (int i = 0, length = awardListlPos.length; i < length; i++) {
				if (i >= awardCount) {
					continue;
				}
				if (BaseInput.isPointerAction(1, awardListlPos[i][0], awardListlPos[i][1], awardListlPos[i][2],
						awardListlPos[i][3])) {
					UtilAPI.initButtonSelect(awardListlPos[i][0], awardListlPos[i][1], awardListlPos[i][2], awardListlPos[i][3]);
					// The last slot maps to selection 1, so it opens the same probability pop as
					// the award button.
					if (i == length - 1) {
						mainBtnSel = 1;
					} else {
						mainBtnSel = 10 + i;
					}
					break;
				}
			}
		}
		if (keyAction == 2) {
			if (mainBtnSel > 0) {
				if (mainBtnSel >= 10) {
					// [award tip]
					int index = mainBtnSel - 10;
					isShowAwarTip = true;
					// Centres the 48-pixel icon in the slot; for the 48x48 slots the offset is 0.
					int x = awardListlPos[index][0] + (awardListlPos[index][2] - 48) / 2;
					int y = awardListlPos[index][1] + (awardListlPos[index][3] - 48) / 2;
					Common.initAwardTip(activityAwardIds[index],
							activityAwardNums[index],
							activityAwardStrongLevels[index],
							activityAwardLianHuns[index], x, y);
					// Keeps the tip inside the panel rectangle.
					Common.setAwardTipLimitRect(panel_x, panel_y, panel_w, panel_h);
				} else {
					return mainBtnSel;
				}
			}
		}
		return -1;
	}

	public static void drawMainPanel() {
		int fontHeight = UIHandler.FontH;
		// Draws back to front: background, title, info, progress, awards, buttons, and the award
		// tip last so it sits on top.
		BaseRes.drawPng(13070, panelPos[0] - 62, panelPos[1] + 30, 0);
		int x, y, w, h;
		// title
		BasePaint.setFont(0, 28);
		x = panelPos[0] + 192;
		y = panelPos[1] + 71;
		w = 364;
		h = 34;
		// Centres the title in a 364x34 box at font size 28; the default font is restored
		// afterwards so later text is not drawn at that size.
		x += (w - BasePaint.getStringWidth(activityTitle)) / 2;
		y += (h - BasePaint.getFontHeight()) / 2;
		BasePaint.setColor(0xffff00);
		BasePaint.drawString(activityTitle, x, y, 0);
		BasePaint.resetDefaultFont();

		// info
		x = panelPos[0] + 70;
		y = panelPos[1] + 130;
		w = 610;
		h = 60;
		int fontColor = 0xf0f0f0;
		BasePaint.setColor(fontColor);
		BasePaint.drawStringRect(activitySimpleInfo, x, y, x, y, w, h);

		// progress
		int resId = 13073;
		w = 400;
		h = 36;
		x = panel_x + (panel_w - w) / 2;
		y = panel_y + 190;
		// The same strip image is drawn above and below the 36-pixel progress text band.
		BaseRes.drawPng(resId, panel_x - 150, y, 0);
		fontColor = 0x00ff00;
		BasePaint.setColor(fontColor);
		BasePaint.drawString(activityProgress, x
				+ (w - BasePaint.getStringWidth(activityProgress)) / 2, y
				+ (h - fontHeight) / 2, 0);
		BaseRes.drawPng(resId, panel_x - 150, y + h, 0);

		// award
		BaseRes.drawPng(13072, panelPos[0] + 68, panelPos[1] + 250, 0);
		int wh = 48;
		int resWH = 0;
		boolean isDrawCanAwardTip = false;
		int index = 0;
		int awardCount = activityAwardIds == null ? 0 : activityAwardIds.length;
		for (int i = 0, length = awardListlPos.length; i < length; i++) {
			if (i >= awardCount) {
				continue;
			}
			int[] pos = awardListlPos[i];
			if(pos == null){
				continue;
			}
			x = pos[0];
			y = pos[1];
			int userItemId = activityAwardIds[i];
			// The count is cast to short before drawing, so values above 32767 wrap.
			short itemNum = (short) activityAwardNums[i];
			int curWH = wh;
			int iconX = x + (pos[2] - curWH) / 2;
			int iconY = y + (pos[3] - curWH) / 2;
			if(index <= awardCount - 1){
				// The last slot draws image 13068, centred by its own size rather than the
				// 48-pixel icon size.
				if(i == length - 1){
					resId = 13068;
					iconX = x + (pos[2] - BaseRes.getResWidth(resId, 0)) / 2;
					iconY = y + (pos[3] - BaseRes.getResHeight(resId, 0)) / 2;
					BaseRes.drawPng(resId, iconX, iconY, 0);
				}else{
					Common.drawAwardIcon(userItemId, itemNum, iconX, iconY);
					index++;
				}
			}
		}

		// openBagBtn
		x = openBagBtn[0];
		y = openBagBtn[1];
		w = openBagBtn[2];
		h = openBagBtn[3];
		BaseRes.drawPng(openBagBtn[4], x, y, 0);
		resId = 13071;
		int resW = BaseRes.getResWidth(resId, 0);
		int resH = BaseRes.getResHeight(resId, 0);
		BaseRes.drawPng(resId, x + (w - resW) / 2, y + (h - resH) / 2, 0);
		// State 0 puts a badge on the open button's top-right corner (10 in from the right, 8
		// above); state 1 boxes the whole button.
		if (activityState == 0) {
			BaseRes.drawPng(10691, x + w - 10, y - 8, 0);
		} else if (activityState == 1) {
			UtilAPI.drawBox(5, x, y, w,	h);
		}
		BaseRes.drawPng(awardBtnPos[4], awardBtnPos[0], awardBtnPos[1], 0);
		BaseRes.drawPng(logBtnPos[4], logBtnPos[0], logBtnPos[1], 0);

		if (isShowAwarTip) {
			// [award tip]
			Common.drawAwardTip();
		}
	}

	// popMenu
	public static int initPopMenu(int staus) {
		popStatus = staus;
		if (popStatus == popStatus_showRareTreasureAward) {
			AwardProbabilityUI.initAwardProbabilityUI(activityAwardDec,
					activityAwardFootNote, activityAwardIds, activityAwardNums,
					activityAwardRates, activityAwardStrongLevels,
					activityAwardLianHuns);
		} else if (popStatus == popStatus_RareTreasureGainAward) {
			String msg = SentenceExtraction.getSentenceByTitle(2416,
					"di_领取奖励中", null);
			UtilAPI.initComConnectTip(msg);
			UtilAPI.setIsTip(false);
			String tmp = activityTargetNum + "";
			CpChallenge.reqTakAward(activityId, tmp);
		} else if (popStatus == popStatus_RareTreasureGainAwardRecord) {
			ShowTaskGainLog.init(activityId);
		}
		return -1;
	}

	/**
	 * Returns 0 when the pop should close and -1 while it stays open.
	 */
	public static int runPopMenu() {
		if (popStatus == popStatus_showRareTreasureAward) {
			if (AwardProbabilityUI.runAwardProbabilityUI(false) == 0) {
				return 0;
			}
		} else if (popStatus == popStatus_RareTreasureGainAward) {
			// runComTip returning 0 ends the pop even while the claim reply is still pending.
			if (UtilAPI.runComTip() == 0) {
				return 0;
			}
			// A positive response time marks a new reply; it is reset to 0 so each reply is
			// handled once.
			if (CpChallenge.respActivityAward_time > 0) {
				CpChallenge.respActivityAward_time = 0;
				if (CpChallenge.respActivityAward_result == 0) {
					UtilAPI.initComTip(CpChallenge.respActivityAward_resultStr);
					UtilAPI.setIsTip(false);
					popStatus = popStatus_RareTreasureGainAwardSuccessTip;
				} else {
					UtilAPI.initColorArrayFontTip(
							CpChallenge.respActivityAward_resultStr,
							1);
					return 0;
				}
			}
		} else if (popStatus == popStatus_RareTreasureGainAwardSuccessTip) {
			// After the success tip is dismissed, a connecting tip is shown and the detail is
			// requested again so the panel shows the new state and progress.
			if (UtilAPI.runComTip() == 0) {
				String msg = SentenceExtraction.getSentenceByTitle(2808,
						"di_联网数据载入中", null);
				UtilAPI.initComConnectTip(msg);
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				initGetInfo();
				popStatus = popStatus_updateInfo;
			}
		} else if (popStatus == popStatus_updateInfo) {
			// A successful reload rebuilds the panel and closes the menu; a failed reload (1 from
			// runGetInfo) shows the load-failed tip and closes it too.
			int result = runGetInfo();
			if (result == 0) {
				initMainPanel();
				return 0;
			} else if (result == 1) {
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null), 1);
				return 0;
			}
		} else if (popStatus == popStatus_RareTreasureGainAwardRecord) {
			if (ShowTaskGainLog.run() == 0) {
				return 0;
			}
		}
		return -1;
	}

	/**
	 * The three claim-related states all draw the shared common tip, whose content changes as
	 * runPopMenu moves between them.
	 */
	public static void drawPopMenu() {
		if (popStatus == popStatus_showRareTreasureAward) {
			AwardProbabilityUI.drawAwardProbabilityUI();
		} else if (popStatus == popStatus_RareTreasureGainAward) {
			UtilAPI.drawComTip();
		} else if (popStatus == popStatus_RareTreasureGainAwardSuccessTip) {
			UtilAPI.drawComTip();
		} else if (popStatus == popStatus_updateInfo) {
			UtilAPI.drawComTip();
		} else if (popStatus == popStatus_RareTreasureGainAwardRecord) {
			ShowTaskGainLog.draw();
		}
	}
}
