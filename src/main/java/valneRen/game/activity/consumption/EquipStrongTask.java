/*
 * Runs one equipment-strengthening activity screen inside a given panel rectangle, driven by three
 * call points: initMain, then runMain with each input event and drawMain each frame. A small state
 * machine either waits for CpConsumption to report the activity's detail data, shows a load error,
 * or shows the main panel built from that data. When runMain returns 1, a pop-up has been opened
 * (award odds, claim request or claim log), and runPopMenu/drawPopMenu drive it until runPopMenu
 * returns 0. All state is static, so only one such screen exists at a time, and initMainPanel must
 * have run before the panel or any pop-up reads its positions or award arrays.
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

public class EquipStrongTask {
	/**
	 * Server-side id of the activity shown; it is the key looked up in every CpConsumption id
	 * array.
	 */
	private static long activityId = 0;

	private static int panel_x;
	private static int panel_y;
	private static int panel_w;
	private static int panel_h;

	/**
	 * One of the three MAIN_STATUS_ values; selects which run/draw pair runMain and drawMain
	 * dispatch to.
	 */
	private static int main_status;
	private final static int MAIN_STATUS_GETINFO = 1;
	private final static int MAIN_STATUS_MAINPANEL = 2;
	private final static int MAIN_STATUS_SHOWERROR = 3;

	private static String showError;

	private static int[] panelPos;
	private static int mainBtnSel;

	private static int[] awardBtnPos;
	private static int[] logBtnPos;
	private static short[] openBagBtn;

	// 活动基础数据信息
	private static String activityTitle = "";
	private static String activityDec = "";
	private static String activitySimpleInfo = "";
	private static int activityState;
	private static String activityProgress;
	private static String activityAwardDec = "";
	private static String activityAwardFootNote = "";
	private static int[] activityAwardIds;
	private static int[] activityAwardNums;
	private static int[] activityAwardRates;
	private static int[] activityAwardStrongLevels;
	private static String[] activityAwardLianHuns;

	/**
	 * Twelve award cell rectangles as {x, y, w, h}, filled by initMainPanel; the last cell doubles
	 * as the award-description button.
	 */
	private static int[][] awardListlPos;

	private static boolean isShowAwarTip;

	public static void initMain(long taskId, int px, int py, int pw, int ph) {
		activityId = taskId;

		panel_x = px;
		panel_y = py;
		panel_w = pw;
		panel_h = ph;

		long[] equipStrongIds = CpConsumption.equipStrongIds;
		// If detail data for this id is already cached, the panel opens at once with no request;
		// otherwise a request is sent and runMain polls for it.
		if (equipStrongIds != null) {
			int index = BaseMath.isContains(activityId, equipStrongIds);
			if (index >= 0) {
				initMainPanel();
				main_status = MAIN_STATUS_MAINPANEL;
			} else {
				initGetInfo();
				main_status = MAIN_STATUS_GETINFO;
			}
		} else {
			initGetInfo();
			main_status = MAIN_STATUS_GETINFO;
		}
	}

	/**
	 * Returns 1 only when a main-panel button opened a pop-up, after initPopMenu has set
	 * popStatus; every other path returns -1. The error state never leaves on its own.
	 */
	public static int runMain(int event) {
		if (main_status == MAIN_STATUS_GETINFO) {
			int gsta = runGetInfo();
			if (gsta == 0) {
				initMainPanel();
				main_status = MAIN_STATUS_MAINPANEL;
			} else if (gsta == 1) {
				initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null));
				main_status = MAIN_STATUS_SHOWERROR;
			}
		} else if (main_status == MAIN_STATUS_MAINPANEL) {
			int sta = runMainPanel(event);
			if (sta == 1) {
				int pop = popStatus_showRareTreasureAward;
				initPopMenu(pop);
				return 1;
			} else if (sta == 2) {
				int pop = popStatus_RareTreasureGainAward;
				initPopMenu(pop);
				return 1;
			} else if (sta == 3) {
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

	// 从服务器获取相关数据
	private static void initGetInfo() {
		// A request counts as in flight when this id was requested, no response time is set, and
		// fewer than 20000 getCurTime units have passed; e.g. requested at 100000 and now 115000
		// gives 15000, so no duplicate request is sent.
		boolean isConnect = true;
		if (CpConsumption.reqDetailIds != null) {
			int index = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
			if (index >= 0) {
				long req_pre = CpConsumption.reqDetailTime_pre[index];
				long resp_pre = CpConsumption.respDetailTime_pre[index];
				if (resp_pre == 0 && BaseUtil.getCurTime() - req_pre < 20000) {
					isConnect = false;
				}
			}
		}

		if (isConnect) {
			CpConsumption.reqDetail(activityId);
		}
	}

	// 0 信息已经载入完毕；1请求失败；-1请求中
	private static int runGetInfo() {
		// Reads the same per-id slots that initGetInfo checked; an id that was never requested is
		// reported as a failure (1) rather than kept waiting.
		int index = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
		if (index >= 0) {
			long req_pre = CpConsumption.reqDetailTime_pre[index];

			// Re-sends the request every time more than 20000 units pass since the last one, so a
			// lost response is retried while this keeps being polled.
			if (BaseUtil.getCurTime() - req_pre > 20000) {
				CpConsumption.reqDetail(activityId);
			}
			long resp_pre = CpConsumption.respDetailTime_pre[index];
			// Only result codes 0 and 1 end the wait; a response with any other result code keeps
			// returning -1.
			if (resp_pre > 0) {
				byte result = CpConsumption.respDetail_result[index];
				if (result == 0) {
					return 0;
				} else if (result == 1) {
					return 1;
				}
			}
			return -1;
		} else {
			return 1;
		}
	}

	private static void drawGetInfo() {
		int w = 150;
		int h = 60;
		// Centres a 150x60 box in the panel and then centres the text inside that box.
		int x = panel_x + (panel_w - w) / 2;
		int y = panel_y + (panel_h - h) / 2;
		String showStr = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
		int strWidth = BasePaint.getStringWidth(showStr);
		UtilAPI.drawStokeText(showStr, x + (w - strWidth) / 2, y + (h - BasePaint.getFontHeight()) / 2, 0xF0F0F0, 0, 0);
	}

	private static void initShowError(String errorStr) {
		showError = errorStr;
	}

	private static int runShowError() {
		return -1;
	}

	private static void drawShowError() {
		int strWidth = BasePaint.getStringWidth(showError);
		int x = panel_x + (panel_w - strWidth) / 2;
		// Vertical centring uses a fixed height of 560 (540 + 20) rather than panel_h; with a font
		// height of 20, y is panel_y + 270.
		int y = panel_y + (540 + 20 - BasePaint.getFontHeight()) / 2;
		UtilAPI.drawStokeText(showError, x, y, 0xF0F0F0, 0, 0);
	}

	private static void initData() {

		long[] equipStrongIds = CpConsumption.equipStrongIds;
		// Expects activityId to be present in equipStrongIds; callers reach here after initMain
		// found it or after runGetInfo reported a successful load.
		int index = BaseMath.isContains(activityId, equipStrongIds);
		activityTitle = CpConsumption.equipStrongTiltles[index];
		activityDec = CpConsumption.equipStrongDecs[index];
		activitySimpleInfo = CpConsumption.equipStrongSimpleInfos[index];
		activityProgress = CpConsumption.equipStrongProgresssInfo[index];
		activityState = CpConsumption.equipStrongStatus[index];
		activityAwardDec = CpConsumption.equipStrongAwardDecs[index];
		activityAwardFootNote = CpConsumption.equipStrongAwardFootNotes[index];
		activityAwardIds = CpConsumption.equipStrongAwardIds[index];
		activityAwardNums = CpConsumption.equipStrongAwardNums[index];
		activityAwardRates = CpConsumption.equipStrongAwardRates[index];
		activityAwardStrongLevels = CpConsumption.equipStrongAwardStrongLevels[index];
		activityAwardLianHuns = CpConsumption.equipStrongAwardLianHuns[index];
	}

	public static void initMainPanel() {
		initData();

		panelPos = new int[] { panel_x, panel_y, panel_w, panel_h };
		// The grid below yields 5 + 2 + 5 = 12 cells, exactly the array size.
		awardListlPos = new int[12][];

		int gap_x = 13;
		int gap_y = 13;

		int start_x = panel_x + 110;
		int start_y = panel_y + 198;

		int w = 96;
		int h = 70;

		int col = 3;
		int row = 5;
		int index = 0;
		for (int i = 0; i < col; i++) {
			int y = start_y + i * (h + gap_y);
			for (int j = 0; j < row; j++) {
				// The middle row keeps only its first and last columns, leaving a hole for the
				// open-bag button. Each cell sits at start + index * 109 across and * 83 down;
				// cell 6 (row 1, column 4) is at panel_x + 546, panel_y + 281.
				if (i == 1 && j != 0 && j != row - 1) {
					continue;
				}
				int x = start_x + j * (w + gap_x);
				int[] fram = new int[] { x, y, w, h };
				awardListlPos[index] = fram;
				index++;
			}
		}

		// Fills the middle row's hole: it starts one cell step right and one step down, and its
		// width 96 * 3 + 13 * 2 = 314 spans columns 1 to 3 exactly. The fifth entry is the image
		// id drawn for it.
		openBagBtn = new short[] { (short) (start_x + (w + gap_x)), (short) (start_y + (h + gap_y)),
				(short) (w * 3 + gap_x * 2), (short) h, 13066 };

		int res_awardFrameId = 13059;
		int w1 = BaseRes.getResWidth(res_awardFrameId, 0);
		int h1 = BaseRes.getResHeight(res_awardFrameId, 0);
		// Values pass through short casts but are stored in an int array; the fifth entry is the
		// image id drawn by drawMainPanel.
		awardBtnPos = new int[] { (short) (panel_x + 665), (short) (start_y + 52), (short) w1, (short) h1, res_awardFrameId };

		int res_logId = 13060;
		int w2 = BaseRes.getResWidth(res_logId, 0);
		int h2 = BaseRes.getResHeight(res_logId, 0);
		// The log button shares the award button's x and sits 30 pixels below its bottom edge.
		logBtnPos = new int[] { awardBtnPos[0] , awardBtnPos[1] + h1 + 30, w2, h2, res_logId };

		isShowAwarTip = false;
	}

	// 返回：1奖励说明；2领取奖励；3领取记录；-1没有
	// 选中奖励格时mainBtnSel为10+第几个奖励，松开时显示奖励提示
	public static int runMainPanel(int event) {
		// Event 0 only hit-tests and records mainBtnSel; event 2 acts on that record, so an action
		// needs an event 0 inside a target followed by an event 2.
		if (event == 0) {
			if (isShowAwarTip && Common.runAwardTip() == 0) {
				isShowAwarTip = false;
			}
			// Reset on every event 0, so an event 2 after a miss does nothing.
			mainBtnSel = -1;
			if (BaseInput.isPointAction(1, awardBtnPos[0], awardBtnPos[1], awardBtnPos[2], awardBtnPos[3])) {
				mainBtnSel = 1;
				UtilAPI.initButtonSelect(awardBtnPos[0], awardBtnPos[1], awardBtnPos[2], awardBtnPos[3]);
				return -1;
			} else {
				if (openBagBtn != null
						&& BaseInput.isPointAction(1, openBagBtn[0], openBagBtn[1], openBagBtn[2], openBagBtn[3])) {
					mainBtnSel = 2;
					UtilAPI.initButtonSelect(openBagBtn[0], openBagBtn[1], openBagBtn[2], openBagBtn[3]);
					return -1;
				}
				if (BaseInput.isPointerAction(1, logBtnPos[0], logBtnPos[1], logBtnPos[2], logBtnPos[3])) {
					UtilAPI.initButtonSelect(logBtnPos[0], logBtnPos[1], logBtnPos[2], logBtnPos[3]);
					mainBtnSel = 3;
					return -1;
				}
			}

			// 判断奖励
			int awardLen = awardListlPos.length;
			for (int i = 0; i < awardLen; i++) {
				int[] temp = awardListlPos[i];
				int x = temp[0];
				int y = temp[1];
				int w = temp[2];
				int h = temp[3];
				if (BaseInput.isPointerAction(1, x, y, w, h)) {
					UtilAPI.initButtonSelect(x, y, w, h);

					// The last cell behaves like the award-description button (1); cells 0 to 10
					// become 10 to 20.
					if (i == awardLen - 1) {
						mainBtnSel = 1;
					} else {
						mainBtnSel = 10 + i;
					}
					break;
				}
			}
		}

		// The selection is not cleared here, so a later event 2 without a new event 0 repeats the
		// same action.
		if (event == 2 && mainBtnSel > 0) {
			if (mainBtnSel >= 10) {
				int index = mainBtnSel - 10;
				// Cells beyond the configured award count are empty, so tapping them shows no tip.
				if (index >= activityAwardIds.length) {
					return -1;
				}
				isShowAwarTip = true;
				int[] temp = awardListlPos[index];
				int w0 = 48;
				int h0 = 48;
				// Centres a 48x48 icon in the cell; for a 96x70 cell this is 24 pixels right and
				// 11 down, matching where drawMainPanel draws the icon.
				int x0 = temp[0] + (temp[2] - w0) / 2;
				int y0 = temp[1] + (temp[3] - h0) / 2;
				Common.initAwardTip(activityAwardIds[index], activityAwardNums[index],
						activityAwardStrongLevels[index], activityAwardLianHuns[index], x0, y0);
				Common.setAwardTipLimitRect(panel_x, panel_y, panel_w, panel_h);
				return -1;
			} else {
				return mainBtnSel;
			}
		}

		return -1;
	}

	public static void drawMainPanel() {

		int lineDis = UIHandler.FontH;

		BaseRes.drawPng(13064, panelPos[0] - 65, panelPos[1] + 45, 0);

		// 标题信息;
		BasePaint.setFont(0, 28);
		int strWidth = BasePaint.getStringWidth(activityTitle);
		int x = panelPos[0] + (panelPos[2] - strWidth) / 2;
		// Draws the 28-point title centred horizontally so that its bottom edge lands near panel_y
		// + 125.
		int y = panelPos[1] + 125 - BasePaint.getFontHeight();
		BasePaint.setColor(0xFFFF00);
		BasePaint.drawString(activityTitle, x, y, 0);
		BasePaint.resetDefaultFont();

		// 简短说明
		x = panelPos[0] + 110;
		y = panelPos[1] + 125 + 5;
		int simpleDecW = 530;
		int simpleDecH = 52;
		strWidth = BasePaint.getStringWidth(activitySimpleInfo);
		BasePaint.setColor(0xF0F0F0);
		// The short description wraps inside a 530x52 rectangle just below the title.
		BasePaint.drawStringRect(activitySimpleInfo, x, y, x, y, simpleDecW, simpleDecH);

		// 小标题
		BaseRes.drawPng(13067, panel_x + 95, panel_y + 182, 0);

		// 奖励图标
		int res_awardFrameId = 13065;
		int w0 = 48;
		int h0 = 48;
		// 内部操作用的;
		int temp_w, temp_h;
		int x0, y0;

		int[] temp;
		int id;
		short num;

		int dish = 0;
		// A missing award list draws empty frames only.
		int len = activityAwardIds == null ? 0 : activityAwardIds.length;
		int awardLen = awardListlPos.length;
		for (int i = 0; i < awardLen; i++) {
			temp = awardListlPos[i];
			if (temp == null)
				continue;
			x = temp[0];
			y = temp[1];
			BaseRes.drawPng(res_awardFrameId, x, y, 0);

			id = i < len ? activityAwardIds[i] : 0;
			num = i < len ? (short) activityAwardNums[i] : 0;

			// 物品图标在格子中居中的位置;
			temp_w = temp[2];
			temp_h = temp[3];
			x0 = x + (temp_w - w0) / 2;
			y0 = y + (temp_h - h0) / 2;

			// dish counts icons drawn, so icons fill cells 0 upward, one per award, up to cell 10.
			// Cell 11 gets image 13068 instead, and only when at least 12 awards exist; with 5
			// awards, cells 0 to 4 show icons and cell 11 stays empty.
			if (dish <= len - 1) {
				if (i == awardLen - 1) {
					int addAwardId = 13068;
					x0 = x + (temp[2] - BaseRes.getResWidth(addAwardId, 0)) / 2;
					y0 = y + (temp[3] - BaseRes.getResHeight(addAwardId, 0)) / 2;
					BaseRes.drawPng(addAwardId, x0, y0, 0);
				} else {
					Common.drawAwardIcon(id, num, x0, y0);
					dish++;
				}
			}
		}

		// 投箱子
		short x1 = openBagBtn[0];
		short y1 = openBagBtn[1];
		short w1 = openBagBtn[2];
		short h1 = openBagBtn[3];
		BaseRes.drawPng(openBagBtn[4], x1, y1, 0);
		BaseRes.drawPng(13069, x1 + (w1 - BaseRes.getResWidth(13069, 0)) / 2, y1 + (h1 - BaseRes.getResHeight(13069, 0)) / 2, 0);
		// State 0 adds image 10691 overlapping the button's top-right corner; state -2 draws box
		// style 5 over the button.
		if (activityState == 0) {
			BaseRes.drawPng(10691, x1 + w1 - 8, y1 - 10, 0);
		} else if (activityState == -2) {
			UtilAPI.drawBox(5, x1, y1, w1, h1);
		}

		// 显示领奖信息
		BasePaint.setColor(0x00FF00);
		BasePaint.drawString(activityProgress, panel_x + (panel_w - BasePaint.getStringWidth(activityProgress)) / 2,
				panel_y + 455, 0);

		BaseRes.drawPng(awardBtnPos[4], awardBtnPos[0], awardBtnPos[1], 0);
		BaseRes.drawPng(logBtnPos[4], logBtnPos[0], logBtnPos[1], 0);

		// Drawn last so the tip sits above every other part of the panel.
		if (isShowAwarTip) {
			Common.drawAwardTip();
		}
	}

	/**
	 * Selects which sub-screen runPopMenu and drawPopMenu drive; states 3 and 4 are reached only
	 * from state 2 after a successful claim.
	 */
	static int popStatus;
	// 活动奖励说明
	static final byte popStatus_showRareTreasureAward = 1;
	// 提交判断
	static final byte popStatus_RareTreasureGainAward = 2;
	// 显示领取成功提示
	static final byte popStatus_RareTreasureGainAwardSuccessTip = 3;
	// 更新活动信息
	static final byte popStatus_updateInfo = 4;
	static final byte popStatus_RareTreasureGainAwardRecord = 5;

	/**
	 * Always returns -1; any popStatus without a branch here only stores the value.
	 */
	public static int initPopMenu(int popStatus) {
		EquipStrongTask.popStatus = popStatus;

		if (EquipStrongTask.popStatus == popStatus_showRareTreasureAward) {
			AwardProbabilityUI.initAwardProbabilityUI(activityAwardDec, activityAwardFootNote, activityAwardIds,
					activityAwardNums, activityAwardRates, activityAwardStrongLevels, activityAwardLianHuns);
		} else if (EquipStrongTask.popStatus == popStatus_RareTreasureGainAward) {
			String connectStr = SentenceExtraction.getSentenceByTitle(2416, "di_领取奖励中", null);
			UtilAPI.initComConnectTip(connectStr);
			UtilAPI.setIsTip(false);
			CpChallenge.reqTakAward(activityId, "gain");
		} else if (EquipStrongTask.popStatus == popStatus_RareTreasureGainAwardRecord) {
			ShowTaskGainLog.init(activityId);
		}
		return -1;
	}

	// 0 子界面退出;-1进行中
	public static int runPopMenu() {
		if (popStatus == popStatus_showRareTreasureAward) {
			int result = AwardProbabilityUI.runAwardProbabilityUI(false);
			if (result == 0) {
				return 0;
			}
		} else if (popStatus == popStatus_RareTreasureGainAward) {
			int result = UtilAPI.runComTip();
			if (result == 0) {
				return 0;
			}

			// The response time is cleared before it is handled, so each claim response is acted
			// on only once.
			if (CpChallenge.respActivityAward_time > 0) {
				CpChallenge.respActivityAward_time = 0;
				if (CpChallenge.respActivityAward_result == 0) {
					UtilAPI.initComTip(CpChallenge.respActivityAward_resultStr);
					UtilAPI.setIsTip(false);
					popStatus = popStatus_RareTreasureGainAwardSuccessTip;
				} else {
					UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
					return 0;
				}
			}
		} else if (popStatus == popStatus_RareTreasureGainAwardSuccessTip) {
			int result = UtilAPI.runComTip();
			if (result == 0) {
				// After the success tip is closed, detail data is requested again so the panel
				// shows the updated progress and state; initGetInfo skips sending if a request is
				// still in flight.
				String connectStr = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
				UtilAPI.initComConnectTip(connectStr);
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				initGetInfo();
				popStatus = popStatus_updateInfo;
			}
		} else if (popStatus == popStatus_updateInfo) {
			// Stays in the refresh state until the data loads. A load result of 1 shows a
			// load-failed tip and closes the pop-up.
			int result = runGetInfo();
			if (result == 0) {
				initMainPanel();
				return 0;
			} else if (result == 1) {
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null), 1);
				return 0;
			}
		} else if (popStatus == popStatus_RareTreasureGainAwardRecord) {
			int result = ShowTaskGainLog.run();
			if (result == 0) {
				return 0;
			}
		}
		return -1;
	}

	public static void drawPopMenu() {
		if (popStatus == popStatus_showRareTreasureAward) {
			AwardProbabilityUI.drawAwardProbabilityUI();
		} else if (popStatus == popStatus_RareTreasureGainAward) {
			// States 2, 3 and 4 all draw the shared common tip, which shows the connecting,
			// success or loading message that was set up last.
			UtilAPI.drawComTip();
		} else if (popStatus == popStatus_RareTreasureGainAwardSuccessTip) {
			UtilAPI.drawComTip();
		} else if (popStatus == popStatus_RareTreasureGainAwardRecord) {
			ShowTaskGainLog.draw();
		} else if (popStatus == popStatus_updateInfo) {
			UtilAPI.drawComTip();
		}
	}
}
