/*
 * Drives a recharge-lottery benefit page as a small state machine. It loads the lottery details
 * for one benefit id from CpBenefit, requesting them when they are not already there. It then lays
 * out and draws a panel with recharge progress, the box to open, a scrollable list of guaranteed
 * awards and several buttons. initMain is called once, then runMain and drawMain each frame; a
 * return of 1 from runMain means a popup chosen by popMenuType has been set up, which runPopMenu
 * and drawPopMenu then drive until runPopMenu returns 0. All state is static, so one page is
 * active at a time, and the layout arrays built in initMainPanel are shared by the run and draw
 * methods.
 */
package valneRen.game.activity.benefit;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.Common;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.activity.ShowTaskGainLog;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.activity.AwardProbabilityUI;

/**
 * Has no instances; every member is static and is driven through the init, run and draw methods.
 */
public class BenefitLottery {

	/**
	 * Key looked up in the CpBenefit id arrays (lottery_Ids, reqDetailIds, benefitList_id) to find
	 * this benefit's entries.
	 */
	private static long benefitId;
	/**
	 * Rectangle given to initMain; the loading and error views centre on it, while the main panel
	 * only offsets from panel_x and panel_y.
	 */
	private static int panel_x, panel_y, panel_w, panel_h;

	// main_status
	private static int main_status;
	/**
	 * Waiting for the detail response, which runGetInfo polls each frame.
	 */
	private static final int MAIN_STATUS_GETINFO = 1;
	private static final int MAIN_STATUS_MAINPANEL = 2;
	/**
	 * Nothing in runMain leaves this state; only a new initMain resets it.
	 */
	private static final int MAIN_STATUS_SHOWERROR = 3;
	private static String showError;

	// main
	private static int main_selectIdx;
	/**
	 * Rectangle of the last pressed target, kept until release; null when no press is pending.
	 */
	private static int[] actPos;
	/**
	 * Time of that press; a release more than 200 ms later cancels the click.
	 */
	private static long actTime;
	/**
	 * These layout arrays hold {x, y, width, height, resource id}; logBtn below has no resource
	 * and only four entries.
	 */
	private static int[] infoBox;
	private static int[] rechargeBtn;
	private static int[] openBoxBtn, logBtn, boxPos;
	/**
	 * Viewport of the scrollable guaranteed-award list as {x, y, width, height}, registered with
	 * InfoPanel.
	 */
	private static short[] awardPanelPos;
	/**
	 * Key under which InfoPanel keeps the award list's state.
	 */
	private static final String AWARD_PANEL = "lotteryAwardPanel";
	/**
	 * Award icon rectangles indexed [row][icon] as {x, y, w, h} in unscrolled content coordinates;
	 * the list offset is subtracted when drawing and hit-testing.
	 */
	private static int[][][] awardIconPos;

	// info
	private static int needGold, dayReset;
	/**
	 * The values below are copied from the CpBenefit lottery arrays at this benefit's index;
	 * numPerInterval is the denominator of the completed-count text.
	 */
	public static int numPerInterval;
	/**
	 * Caption under the box, built from the random-award gain count and also passed as the
	 * probability popup's description.
	 */
	private static String randomAwardDec;
	/**
	 * Parallel arrays of the random award pool, only passed on to AwardProbabilityUI.
	 */
	private static int[] randomAwardIds, randomAwardNums;
	private static int[] randomStrongLevels;
	private static String[] randomLianhunDec;
	private static int[] randomAwardProbalibiltys;
	/**
	 * One entry per row of the guaranteed list, shown in that row's text; sureAwardIds,
	 * sureAwardNums and the two arrays below are indexed [row][icon].
	 */
	private static int[] sureAwardTimes;
	private static int[][] sureAwardIds, sureAwardNums;
	private static byte[][] lottery_sureAward_strongLevels;
	private static String[][] lottery_sureAward_lianhunDecs;
	/**
	 * Counters from the last detail response; checkUpdateInfo copies these four again on a
	 * refresh, and the reload after opening a box rebuilds them with the rest of the panel.
	 */
	public static int openedBoxNum, unopenedBoxNum, finishBoxNum, rechargedGold;
	/**
	 * Subject 1 switches the info box and background images and the background placement; any
	 * other value, or an id absent from the benefit list, uses the defaults.
	 */
	private static int subject;

	/**
	 * Player gold seen last; checkUpdateInfo starts a detail refresh when it changes.
	 */
	private static long gold;

	// update info state
	private static long updateInfoStateTime;

	// pop menu
	private static int popMenuType;

	/**
	 * Must run before runMain and drawMain. When the id is already in CpBenefit.lottery_Ids it
	 * goes straight to the main panel; otherwise it sends or reuses a detail request and waits in
	 * the loading state.
	 */
	public static void initMain(long leftPanelId, int panel_x, int panel_y, int panel_w, int panel_h) {
		BenefitLottery.benefitId = leftPanelId;
		BenefitLottery.panel_x = panel_x;
		BenefitLottery.panel_y = panel_y;
		BenefitLottery.panel_w = panel_w;
		BenefitLottery.panel_h = panel_h;
		long[] lottery_Ids = CpBenefit.lottery_Ids;
		if (lottery_Ids != null && BaseMath.isContains(leftPanelId, lottery_Ids) >= 0) {
			initMainPanel();
			main_status = MAIN_STATUS_MAINPANEL;
		} else {
			initGetInfo();
			main_status = MAIN_STATUS_GETINFO;
		}
	}

	/**
	 * Returns 1 when a popup has been set up and -1 otherwise. runMainPanel results map to popups
	 * as 1 to recharge (type 0), 2 to the open-box request (1), 3 to probabilities (2), 4 to the
	 * gain log (5) and 6 to the award tip (6).
	 */
	public static int runMain(int panelState) {
		if (main_status == MAIN_STATUS_GETINFO) {
			int result = runGetInfo();
			// 0 is a successful response and 1 a failed or untracked request; -1 keeps waiting.
			if (result == 0) {
				initMainPanel();
				main_status = MAIN_STATUS_MAINPANEL;
			} else if (result == 1) {
				initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null));
				main_status = MAIN_STATUS_SHOWERROR;
			}
		} else if (main_status == MAIN_STATUS_MAINPANEL) {
			int result = runMainPanel(panelState);
			if (result == 1) {
				Recharge.init();
				popMenuType = 0;
				return 1;
			} else if (result == 2) {
				// The gain-award request is sent here; popup type 1 then waits for its response
				// time to be set.
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_请求中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				CpBenefit.reqGainAward(benefitId, null);
				popMenuType = 1;
				return 1;
			} else if (result == 3) {
				popMenuType = 2;
				AwardProbabilityUI.initAwardProbabilityUI(randomAwardDec, null, randomAwardIds, randomAwardNums, randomAwardProbalibiltys,
						randomStrongLevels, randomLianhunDec);
				return 1;
			} else if (result == 4) {
				popMenuType = 5;
				ShowTaskGainLog.init(benefitId);
				return 1;
			} else if (result == 6) {
				popMenuType = 6;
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

	// --------------------------------------------------------getinfo panel
	private static void initGetInfo() {
		// reqIndex becomes 0 only when the id is tracked, has no response yet and was requested
		// under 20 s ago, so that pending request is reused; every other case sends a new detail
		// request.
		int reqIndex = 1;
		if (CpBenefit.reqDetailIds != null) {
			int index = BaseMath.isContains(benefitId, CpBenefit.reqDetailIds);
			if (index >= 0) {
				long time = CpBenefit.reqDetailTime_pre[index];
				long respTime = CpBenefit.respDetailTime_pre[index];
				if (respTime == 0) {
					long curTime = BaseUtil.getCurTime();
					if (curTime - time < 20000L) {
						reqIndex = 0;
					}
				}
			}
		}
		if (reqIndex != 0) {
			CpBenefit.reqDetail(benefitId);
		}
	}

	private static int runGetInfo() {
		// An id absent from reqDetailIds counts as failure and returns 1.
		int index = BaseMath.isContains(benefitId, CpBenefit.reqDetailIds);
		if (index >= 0) {
			long reqTime = CpBenefit.reqDetailTime_pre[index];
			long curTime = BaseUtil.getCurTime();
			// Sends the request again whenever more than 20 s have passed since the recorded
			// request time, before the response is examined.
			if (curTime - reqTime > 20000L) {
				CpBenefit.reqDetail(benefitId);
			}
			long respTime = CpBenefit.respDetailTime_pre[index];
			// A response time above 0 means the reply arrived; result codes other than 0 and 1
			// keep the caller waiting.
			if (respTime > 0) {
				byte result = CpBenefit.respDetail_result[index];
				if (result == 0) {
					return 0;
				} else if (result == 1) {
					return 1;
				}
			}
		} else {
			return 1;
		}
		return -1;
	}

	private static void drawGetInfo() {
		int tipWidth = 150, tipHeight = 60;
		// Centres a 150x60 tip area in the panel and the text inside it; for example panel_w 800
		// gives tip_x = panel_x + 325.
		int tip_x = panel_x + (panel_w - tipWidth) / 2, tip_y = panel_y + (panel_h - tipHeight) / 2;
		String str = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
		UtilAPI.drawStokeText(str, tip_x + (tipWidth - BasePaint.getStringWidth(str)) / 2, tip_y + (tipHeight - BasePaint.getFontHeight()) / 2,
				0xf0f0f0, 0, 0);
	}

	// --------------------------------------------------------show error panel
	private static void initShowError(String error) {
		showError = error;
	}

	private static int runShowError() {
		return -1;
	}

	private static void drawShowError() {
		// Centred across panel_w, but vertically centred within a fixed height of 560 below
		// panel_y rather than panel_h.
		UtilAPI.drawStokeText(showError, panel_x + (panel_w - BasePaint.getStringWidth(showError)) / 2,
				panel_y + (560 - BasePaint.getFontHeight()) / 2, 0xf0f0f0, 0, 0);
	}

	// --------------------------------------------------------main panel
	private static void initMainPanel() {
		long[] lottery_Ids = CpBenefit.lottery_Ids;
		// Expects benefitId to be present in lottery_Ids; every lottery_* array is read at this
		// same index.
		int index = BaseMath.isContains(benefitId, lottery_Ids);
		needGold = CpBenefit.lottery_needGolds[index];
		dayReset = CpBenefit.lottery_dayResets[index];
		numPerInterval = CpBenefit.lottery_numPerInterval[index];
		rechargedGold = CpBenefit.lottery_rechargedGolds[index];
		randomAwardDec = SentenceExtraction.getSentenceByTitle(3342, "re_抽奖宝箱提示", new String[][] { { "awardNum",
				CpBenefit.lottery_randomAwardGainNums[index] + "" } });
		randomAwardIds = CpBenefit.lottery_randomAwardIds[index];
		randomAwardNums = CpBenefit.lottery_randomAwardNums[index];
		randomStrongLevels = CpBenefit.lottery_randomAward_strongLevels[index];
		randomLianhunDec = CpBenefit.lottery_randomAward_lianhunDecs[index];
		randomAwardProbalibiltys = CpBenefit.lottery_randomAwardProbalibiltys[index];
		sureAwardTimes = CpBenefit.lottery_sureAwardTimes[index];
		sureAwardIds = CpBenefit.lottery_sureAwardIds[index];
		sureAwardNums = CpBenefit.lottery_sureAwardNums[index];
		lottery_sureAward_strongLevels = CpBenefit.lottery_sureAward_strongLevels[index];
		lottery_sureAward_lianhunDecs = CpBenefit.lottery_sureAward_lianhunDecs[index];
		openedBoxNum = CpBenefit.lottery_openedBoxNums[index];
		unopenedBoxNum = CpBenefit.lottery_unopenedBoxNums[index];
		finishBoxNum = CpBenefit.lottery_finishBoxNums[index];
		subject = 0;
		// subject stays 0 unless the id is also found in the benefit list.
		int index1 = BaseMath.isContains(benefitId, CpBenefit.benefitList_id);
		if (index1 >= 0) {
			subject = CpBenefit.benefit_subject[index1];
		}
		gold = Player.getGold();
		int infoBoxRes = 12976;
		if (subject == 1) {
			infoBoxRes = 13053;
		}
		int infoBoxWidth = BaseRes.getResWidth(infoBoxRes, 0);
		int infoBoxHeight = BaseRes.getResHeight(infoBoxRes, 0);
		// Main-panel positions are offsets from the info box at (panel_x + 190, panel_y + 135);
		// logBtn instead sits 40 px right of Benefit.leftPanelW at a fixed y of 22.
		int infoBox_x = panel_x + 190, infoBox_y = panel_y + 135;
		infoBox = new int[] { infoBox_x, infoBox_y, infoBoxWidth, infoBoxHeight, infoBoxRes };
		int rechargeBtnRes = 12962;
		int rechargeBtnWidth = BaseRes.getResWidth(rechargeBtnRes, 0);
		int rechargeBtnHeight = BaseRes.getResHeight(rechargeBtnRes, 0);
		rechargeBtn = new int[] { infoBox_x + 320, infoBox_y - 70, rechargeBtnWidth, rechargeBtnHeight, rechargeBtnRes };
		int openBoxBtnRes = 13008;
		int openBoxBtnWidth = BaseRes.getResWidth(openBoxBtnRes, 0);
		int openBoxBtnHeight = BaseRes.getResHeight(openBoxBtnRes, 0);
		openBoxBtn = new int[] { infoBox_x + 203, infoBox_y + 315, openBoxBtnWidth, openBoxBtnHeight, openBoxBtnRes };
		int logBtnWidth = 100, logBtnHeight = 30;
		logBtn = new int[] { Benefit.leftPanelW + 40, 22, logBtnWidth, logBtnHeight };
		int boxRes = 12977;
		int boxWidth = BaseRes.getResWidth(boxRes, 0);
		int boxHeight = BaseRes.getResHeight(boxRes, 0);
		boxPos = new int[] { infoBox_x + 225, infoBox_y + 10, boxWidth, boxHeight, boxRes };
		int pnl_x = infoBox_x + 54, pnl_y = infoBox_y + 130;
		int pnl_w = 440;
		// Viewport of 440x150; the content height set next is 60 px per row plus 10, so 4 rows
		// give 250, taller than the viewport.
		awardPanelPos = new short[] { (short) pnl_x, (short) pnl_y, (short) pnl_w, (short) 150 };
		InfoPanel.newInfoPanel(AWARD_PANEL, awardPanelPos);
		int len = sureAwardIds.length;
		InfoPanel.setSize(AWARD_PANEL, pnl_w, len * 60 + 10);
		int awardIconWidth = 54, awardIconHeight = 48;
		int space = 2, gap = 60, avg = 160;
		awardIconPos = new int[len][][];
		// Row i starts 60*i + 1 below the list top; icons start 162 px in and step 56 (54 wide
		// plus 2), offset down by (60 - 2 - 48) / 2 = 5. Example: row 1, icon 2 sits at (pnl_x +
		// 274, pnl_y + 66).
		for (int i = 0; i < len; i++) {
			int x = pnl_x + space, y = pnl_y + gap * i + 1;
			int len2 = sureAwardIds[i].length;
			awardIconPos[i] = new int[len2][];
			for (int j = 0; j < len2; j++) {
				int xx = x + avg + (awardIconWidth + space) * j;
				int yy = y + (gap - space - awardIconHeight) / 2;
				awardIconPos[i][j] = new int[] { xx, yy, awardIconWidth, awardIconHeight };
			}
		}
		// -1 means nothing is selected.
		main_selectIdx = -1;
	}

	/**
	 * Returns 1 recharge, 2 open box, 3 probability view, 4 gain log, 6 award tip, or -1.
	 * panelState 0 records presses and 2 fires the stored selection; main_selectIdx holds 1 to 4
	 * for the buttons, or 100 plus the flattened icon index for an award icon.
	 */
	private static int runMainPanel(int panelState) {
		// Runs before input handling on every call, so counters refresh whether or not anything is
		// pressed.
		checkUpdateInfo();
		if (actPos != null) {
			int px = BaseInput.getPointX(), py = BaseInput.getPointY();
			long curTime = BaseUtil.getCurTime();
			// A press stays valid for 200 ms while the pointer is released (x below 0) or still
			// inside the target. A release within that time fires the click in this same call by
			// forcing panelState to 2; holding longer or sliding out clears the selection.
			if (curTime - actTime <= 200 && (px < 0 || BaseUtil.inField(px, py, actPos[0], actPos[1], actPos[2], actPos[3]))) {
				if (BaseInput.getPointX() < 0) {
					UtilAPI.initButtonSelect(actPos[0], actPos[1], actPos[2], actPos[3]);
					actPos = null;
					panelState = 2;
				}
			} else {
				actPos = null;
				main_selectIdx = -1;
			}
		}
		if (panelState == 0) {
			// The list's InfoPanel runs first, then element 5 of its position info is used as the
			// vertical offset subtracted from icon y.
			InfoPanel.run(AWARD_PANEL, 3);
			short[] infoPos = InfoPanel.getPosInfo(AWARD_PANEL);
			if (BaseInput.isPointerAction(1, infoPos[0], infoPos[1], infoPos[2], infoPos[3])) {
				short offsetY = infoPos[5];
				int len = sureAwardIds.length;
				boolean isClick = false;
				int sum = 0;
				for (int i = 0; i < len; i++) {
					int[][] awardPos = awardIconPos[i];
					int len2 = awardPos.length;
					for (int j = 0; j < len2; j++) {
						int[] pos = awardPos[j];
						int x = pos[0], y = pos[1] - offsetY;
						int w = pos[2], h = pos[3];
						// Icons are numbered row-major across all rows: with rows of 3 and 2
						// icons, row 1 icon 1 reaches sum 4, giving main_selectIdx 104.
						if (BaseInput.isPointerAction(1, x, y, w, h) && !BaseInput.isPointerAction(8, x, y, w, h)) {
							main_selectIdx = 100 + sum;
							isClick = true;
							actPos = new int[] { x, y, w, h };
							actTime = BaseUtil.getCurTime();
							break;
						}
						sum++;
					}
					if (isClick) {
						break;
					}
				}
			}
			// Buttons are tested after the icons, so a press that also hits a button replaces the
			// icon selection; the first match wins in the order recharge, open, box, log.
			if (BaseInput.isPointerAction(1, rechargeBtn[0], rechargeBtn[1], rechargeBtn[2], rechargeBtn[3])) {
				main_selectIdx = 1;
				actPos = new int[] { rechargeBtn[0], rechargeBtn[1], rechargeBtn[2], rechargeBtn[3] };
				actTime = BaseUtil.getCurTime();
			} else if (BaseInput.isPointerAction(1, openBoxBtn[0], openBoxBtn[1], openBoxBtn[2], openBoxBtn[3])) {
				main_selectIdx = 2;
				actPos = new int[] { openBoxBtn[0], openBoxBtn[1], openBoxBtn[2], openBoxBtn[3] };
				actTime = BaseUtil.getCurTime();
			} else if (BaseInput.isPointerAction(1, boxPos[0], boxPos[1], boxPos[2], boxPos[3])) {
				main_selectIdx = 3;
				actPos = new int[] { boxPos[0], boxPos[1], boxPos[2], boxPos[3] };
				actTime = BaseUtil.getCurTime();
			} else if (BaseInput.isPointerAction(1, logBtn[0], logBtn[1], logBtn[2], logBtn[3])) {
				main_selectIdx = 4;
				actPos = new int[] { logBtn[0], logBtn[1], logBtn[2], logBtn[3] };
				actTime = BaseUtil.getCurTime();
			}
		} else if (panelState == 2) {
			int selectIdx = main_selectIdx;
			main_selectIdx = -1;
			if (selectIdx == 1) {
				return 1;
			} else if (selectIdx == 2) {
				// Opening is requested only while a box is available; otherwise a tip is shown and
				// -1 is returned.
				if (unopenedBoxNum > 0) {
					return 2;
				} else {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3343, "di_当前没有可开启的宝箱", null), 1);
				}
			} else if (selectIdx == 3) {
				return 3;
			} else if (selectIdx == 4) {
				return 4;
			} else if (selectIdx >= 100) {
				// Walks the rows in the same row-major order to turn the flattened index back into
				// (row, icon), then anchors the tip at that icon's offset position.
				selectIdx -= 100;
				short offsetY = InfoPanel.getPosInfo(AWARD_PANEL)[5];
				int len = sureAwardIds.length;
				int sum = 0;
				for (int i = 0; i < len; i++) {
					int[][] awardPos = awardIconPos[i];
					int len2 = awardPos.length;
					for (int j = 0; j < len2; j++) {
						if (sum == selectIdx) {
							int[] pos = awardPos[j];
							int x = pos[0], y = pos[1] - offsetY;
							Common.initAwardTip(sureAwardIds[i][j], sureAwardNums[i][j], lottery_sureAward_strongLevels[i][j],
									lottery_sureAward_lianhunDecs[i][j], x, y);
							BaseInput.clearState();
							return 6;
						}
						sum++;
					}
				}
			}
		}
		return -1;
	}

	private static void drawMainPanel() {
		int infoBox_x = infoBox[0], infoBox_y = infoBox[1];
		int infoBoxWidth = infoBox[2], infoBoxHeight = infoBox[3];
		int fontHeight = UIHandler.FontH;

		// draw left tip
		int tipRes = 13013;
		BaseRes.drawPng(tipRes, infoBox_x - 300, infoBox_y - 100, 0);

		// Background x is clamped so that at most 170 px of the image (400 for subject 1) lie left
		// of Benefit.leftPanelW; e.g. bgX -160 with leftPanelW 200 becomes 30. y is kept at 50 or
		// more.
		int bgRes = 12975, bgX = infoBox_x - 450, bgY = infoBox_y - 200;
		if (bgX + 170 < Benefit.leftPanelW) {
			bgX = Benefit.leftPanelW - 170;
		}
		if (subject == 1) {
			bgRes = 13054;
			bgX = infoBox_x - 680;
			bgY = infoBox_y - 200;
			if (bgX + 400 < Benefit.leftPanelW) {
				bgX = Benefit.leftPanelW - 400;
			}
		}
		if (bgY < 50) {
			bgY = 50;
		}
		BaseRes.drawPng(bgRes, bgX, bgY, 0);

		// draw info box
		BaseRes.drawPng(infoBox[4], infoBox[0], infoBox[1], 0);

		// draw recharge btn
		int rechargeBtn_x = rechargeBtn[0], rechargeBtn_y = rechargeBtn[1];
		int rechargeBtnRes = rechargeBtn[4];
		int rechargeBtnWidth = BaseRes.getResWidth(rechargeBtnRes, 0);
		int rechargeBtnHeight = BaseRes.getResHeight(rechargeBtnRes, 0);
		BaseRes.drawPng(rechargeBtnRes, rechargeBtn_x, rechargeBtn_y, 0);
		tipRes = 13012;
		int tipWidth = BaseRes.getResWidth(tipRes, 0), tipHeight = BaseRes.getResHeight(tipRes, 0);
		BaseRes.drawPng(tipRes, rechargeBtn_x + (rechargeBtnWidth - tipWidth) / 2,
				rechargeBtn_y + (rechargeBtnHeight - 10 - tipHeight) / 2, 0);

		// draw info box text
		String str = SentenceExtraction.getSentenceByTitle(3344, "di_今日已完成", null);
		// dayReset 0 swaps in label 3345; the reset note after the count is drawn only when
		// dayReset is 1.
		if (dayReset == 0) {
			str = SentenceExtraction.getSentenceByTitle(3345, "di_当前已完成", null);
		}
		// The three info lines stack down from str_y, which centres three font heights within the
		// recharge button height minus 10.
		int str_x = infoBox[0] + 8, str_y = rechargeBtn_y + (rechargeBtnHeight - 10 - fontHeight * 3) / 2;
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(str, str_x, str_y, 0);
		String str2 = finishBoxNum + "/" + numPerInterval + "次";
		int width = str_x + BasePaint.getStringWidth(str) + 2;
		BasePaint.setColor(0xffff00);
		BasePaint.drawString(str2, width, str_y, 0);
		if (dayReset == 1) {
			str2 = "(" + SentenceExtraction.getSentenceByTitle(3329, "di_每日0点重置", null) + ")";
			// Moves x past the count text so the reset note follows it on the same line.
			width += BasePaint.getStringWidth(finishBoxNum + "/" + numPerInterval + "次");
			BasePaint.setColor(0xffffff);
			BasePaint.drawString(str2, width, str_y, 0);
		}
		str = SentenceExtraction.getSentenceByTitle(3346, "di_每充值", null);
		str2 = needGold + SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null);
		String str3 = "，" + SentenceExtraction.getSentenceByTitle(3347, "di_即可开启宝箱", null);
		int width2 = BasePaint.getStringWidth(str), width3 = BasePaint.getStringWidth(str2), width4 = BasePaint.getStringWidth(str3);
		width = str_x;
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(str, width, str_y + fontHeight, 0);
		width += width2;
		BasePaint.setColor(0xffff00);
		BasePaint.drawString(str2, width, str_y + fontHeight, 0);
		width += width3;
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(str3, width, str_y + fontHeight, 0);
		str = SentenceExtraction.getSentenceByTitle(3341, "di_当前已充值", null);
		str2 = "：";
		String str5 = rechargedGold + SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null);
		width2 = BasePaint.getStringWidth(str + str2);
		width = str_x;
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(str + str2, width, str_y + fontHeight + fontHeight, 0);
		width += width2;
		BasePaint.setColor(0xffff00);
		BasePaint.drawString(str5, width, str_y + fontHeight + fontHeight, 0);

		// draw box
		int boxRes = boxPos[4];
		int box_x = boxPos[0], box_y = boxPos[1];
		int width5 = BaseRes.getResWidth(boxRes, 0), height5 = BaseRes.getResHeight(boxRes, 0);
		// Image 12607 is drawn before the box so the box covers it; it is anchored 36 px left of
		// and 48 px above the box's bottom-right corner.
		BaseRes.drawPng(12607, box_x + width5 - 36, box_y + height5 - 48, 0);
		BaseRes.drawPng(boxRes, box_x, box_y, 0);
		str = randomAwardDec;
		str_x = box_x + (width5 - BasePaint.getStringWidth(str)) / 2;
		str_y = box_y + height5 - 10;
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(str, str_x, str_y, 0);

		// draw award gain panel
		int len = sureAwardIds.length;
		short pnl_x = awardPanelPos[0], pnl_y = awardPanelPos[1], pnl_w = awardPanelPos[2], pnl_h = awardPanelPos[3];
		// The frame extends 50 px beyond the list on each side and 10 px above and below.
		UtilAPI.drawBox(13, pnl_x - 50, pnl_y - 10, pnl_w + 100, pnl_h + 20);
		short offsetY = InfoPanel.getPosInfo(AWARD_PANEL)[5];
		// The previous clip is saved and restored after the list, so later drawing is not limited
		// to the list viewport inset by 2 px.
		int[] lastClip = BasePaint.getClip();
		BasePaint.setClip(pnl_x + 2, pnl_y + 2, pnl_w - 4, pnl_h - 4);
		int gap = 60;
		for (int i = 0; i < len; i++) {
			int x = pnl_x + 2, y = pnl_y + gap * i - offsetY + 1;
			// Only rows overlapping the viewport are drawn. With offset 100 and pnl_y 300, row 0
			// lands at y 201 and is skipped because 261 < 300, while row 1 at 261 is drawn.
			if (y < pnl_y + pnl_h && y + gap >= pnl_y) {
				str = SentenceExtraction.getSentenceByTitle(3348, "re_充值抽奖开启必得提示",
						new String[][] { { "time", sureAwardTimes[i] + "" } });
				BasePaint.setColor(UIHandler.SysFontColor[0]);
				BasePaint.drawString(str, x + 5, y + (gap - 2 - fontHeight) / 2, 0);
				int len2 = sureAwardIds[i].length;
				for (int j = 0; j < len2; j++) {
					x = awardIconPos[i][j][0];
					y = awardIconPos[i][j][1] - offsetY;
					Common.drawAwardIcon(sureAwardIds[i][j], sureAwardNums[i][j], x, y);
				}
			}
		}
		BasePaint.setClip(lastClip[0], lastClip[1], lastClip[2], lastClip[3]);

		// draw open box btn
		int openBtn_x = openBoxBtn[0], openBtn_y = openBoxBtn[1];
		int openBtnRes = openBoxBtn[4];
		int openBtnWidth = BaseRes.getResWidth(openBtnRes, 0), openBtnHeight = BaseRes.getResHeight(openBtnRes, 0);
		BaseRes.drawPng(openBtnRes, openBtn_x, openBtn_y, 0);
		tipRes = 13010;
		BaseRes.drawPng(tipRes, openBtn_x + (openBtnWidth - BaseRes.getResWidth(tipRes, 0)) / 2,
				openBtn_y + (openBtnHeight - BaseRes.getResHeight(tipRes, 0)) / 2, 0);
		String str4;
		str = SentenceExtraction.getSentenceByTitle(3349, "di_已开启宝箱", null);
		str2 = openedBoxNum + "次，";
		str3 = SentenceExtraction.getSentenceByTitle(3350, "di_当前可开启宝箱", null);
		str4 = unopenedBoxNum + "次";
		// The whole four-part line is measured once to centre it over the button; each part is
		// then drawn at a running x in its own colour.
		width2 = BasePaint.getStringWidth(str + str2 + str3 + str4);
		str_x = openBtn_x + (openBtnWidth - width2) / 2;
		str_y = openBtn_y - fontHeight;
		width3 = BasePaint.getStringWidth(str);
		width4 = BasePaint.getStringWidth(str2);
		width5 = BasePaint.getStringWidth(str3);
		int width7 = str_x;
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(str, width7, str_y, 0);
		width7 += width3;
		BasePaint.setColor(0xffff00);
		BasePaint.drawString(str2, width7, str_y, 0);
		width7 += width4;
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(str3, width7, str_y, 0);
		width7 += width5;
		BasePaint.setColor(0x00ff00);
		BasePaint.drawString(str4, width7, str_y, 0);
		// Image 10691 is drawn at the button's top-right only while unopenedBoxNum > 0.
		if (unopenedBoxNum > 0) {
			BaseRes.drawPng(10691, openBtn_x + openBtnWidth - 15, openBtn_y - 3, 0);
		}

		// draw log btn
		int logBtn_x = logBtn[0], logBtn_y = logBtn[1], logBtn_w = logBtn[2], logBtn_h = logBtn[3];
		UtilAPI.drawBox(2, logBtn_x, logBtn_y, logBtn_w, logBtn_h);
		str = SentenceExtraction.getSentenceByTitle(3336, "di_奖励记录", null);
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(str, logBtn_x + (logBtn_w - BasePaint.getStringWidth(str)) / 2, logBtn_y + (logBtn_h - fontHeight) / 2, 0);
	}

	// --------------------------------------------------------update info
	private static void checkUpdateInfo() {
		// Polls a detail refresh after any change of player gold. updateInfoStateTime above 0
		// marks polling in progress; polling stops after 10 s, on failure or on success. Success
		// copies only the four box and recharge counters, not the award lists.
		long curTime = BaseUtil.getCurTime();
		long newGold = Player.getGold();
		if (gold != newGold) {
			gold = newGold;
			// A gold change restarts the 10 s window even while a poll is already running.
			initGetInfo();
			updateInfoStateTime = curTime;
		}
		if (updateInfoStateTime > 0) {
			if (curTime - updateInfoStateTime > 10000L) {
				updateInfoStateTime = 0;
				return;
			}
			int result = runGetInfo();
			if (result == 0) {
				// Reads the counters at the id's index in lottery_Ids, so the id is expected to
				// still be present after the response.
				long[] lottery_Ids = CpBenefit.lottery_Ids;
				int index = BaseMath.isContains(benefitId, lottery_Ids);
				openedBoxNum = CpBenefit.lottery_openedBoxNums[index];
				unopenedBoxNum = CpBenefit.lottery_unopenedBoxNums[index];
				finishBoxNum = CpBenefit.lottery_finishBoxNums[index];
				rechargedGold = CpBenefit.lottery_rechargedGolds[index];
				updateInfoStateTime = 0;
			} else if (result == 1) {
				updateInfoStateTime = 0;
				return;
			}
		}
	}

	// --------------------------------------------------------pop menu
	public static int runPopMenu() {
		if (popMenuType == 0) {
			int result = Recharge.run(false);
			if (result == 0) {
				return 0;
			}
		} else if (popMenuType == 1) {
			int result = UtilAPI.runComTip();
			// A non-negative tip result ends the wait and closes the popup.
			if (result >= 0) {
				return 0;
			}
			long curTime = BaseUtil.getCurTime();
			// The 20 s timeout is measured from the gain request time kept in CpBenefit.
			if (curTime - CpBenefit.reqGainAwardTime_pre > 20000L) {
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null), 1);
				return 0;
			}
			long respTime = CpBenefit.respGainAwardTime_pre;
			if (respTime > 0) {
				int result1 = CpBenefit.reqGainAward_result;
				String resultStr = CpBenefit.reqGainAward_resultStr;
				// Result 0 shows resultStr in a common tip and moves to type 3; any other result
				// shows it as a colour tip and closes the popup.
				if (result1 == 0) {
					UtilAPI.initComTip(resultStr);
					popMenuType = 3;
				} else {
					UtilAPI.initColorArrayFontTip(resultStr, 1);
					return 0;
				}
			}
		} else if (popMenuType == 2) {
			int result = AwardProbabilityUI.runAwardProbabilityUI(false);
			if (result == 0) {
				return 0;
			}
		} else if (popMenuType == 3) {
			int result = UtilAPI.runComTip();
			// Stays open until the result tip returns a non-negative value, then starts the
			// reload.
			if (result < 0) {
				return -1;
			}
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
			UtilAPI.setIsTimeoutRetip(false);
			UtilAPI.setIsTip(false);
			// initGetInfo reuses a detail request still pending and under 20 s old; otherwise it
			// sends a new one.
			initGetInfo();
			popMenuType = 4;
		} else if (popMenuType == 4) {
			int tipResult = UtilAPI.runComTip();
			// Here a non-negative tip result closes the popup without waiting for the load to
			// finish.
			if (tipResult >= 0) {
				return 0;
			}
			int result = runGetInfo();
			if (result == 0) {
				// The whole main panel is rebuilt from the new details, including award positions;
				// a failed reload shows the load-failed tip and closes the popup.
				initMainPanel();
				return 0;
			} else if (result == 1) {
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null), 1);
				return 0;
			}
		} else if (popMenuType == 5) {
			int result = ShowTaskGainLog.run();
			if (result == 0) {
				return 0;
			}
		} else if (popMenuType == 6) {
			int result = Common.runAwardTip();
			if (result == 0) {
				return 0;
			}
		}
		return -1;
	}

	/**
	 * Draws the popup chosen by popMenuType; types 1, 3 and 4 all draw the shared common tip,
	 * whose content is set when each of them begins.
	 */
	public static void drawPopMenu() {
		if (popMenuType == 0) {
			Recharge.draw();
		} else if (popMenuType == 1) {
			UtilAPI.drawComTip();
		} else if (popMenuType == 2) {
			AwardProbabilityUI.drawAwardProbabilityUI();
		} else if (popMenuType == 3) {
			UtilAPI.drawComTip();
		} else if (popMenuType == 4) {
			UtilAPI.drawComTip();
		} else if (popMenuType == 5) {
			ShowTaskGainLog.draw();
		} else if (popMenuType == 6) {
			Common.drawAwardTip();
		}
	}

}
