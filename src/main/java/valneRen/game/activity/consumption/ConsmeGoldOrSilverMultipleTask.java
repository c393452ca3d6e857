/*
 * Runs the screen for one consumption activity that rewards cumulative gold or silver spending
 * across several reward tiers. initMain either builds the panel at once from the CpConsumption
 * tables or first requests the activity detail. After that, runMain/drawMain and
 * runPopMenu/drawPopMenu step a state machine held in static fields, so only one such activity can
 * be shown at a time. Touches on the scrolling tier list are recorded in one stage and acted on in
 * a later one through the encoded mainBtnSel value. A claim sends a request through CpChallenge
 * and waits for the reply, then fetches the detail again and rebuilds the panel so tier states are
 * refreshed.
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
import valneRen.game.activity.ShowMultiAwardDetail;
import valneRen.game.comUI.InfoPanel;

public class ConsmeGoldOrSilverMultipleTask {

	/**
	 * Id of the activity being shown. It is set by initMain and used to find the activity's row in
	 * every CpConsumption table and in requests.
	 */
	private static long activityId = 0;

	/**
	 * Panel rectangle passed to initMain. The layout offsets in initMainPanel and drawMainPanel
	 * are all relative to it.
	 */
	private static int panel_x;
	private static int panel_y;
	private static int panel_w;
	private static int panel_h;

	/**
	 * Current main screen, one of the MAIN_STATUS values. runMain and drawMain switch on it, and
	 * runPopMenu can force it to MAIN_STATUS_SHOWERROR.
	 */
	private static int main_status;
	private static final int MAIN_STATUS_GETINFO = 1;
	private static final int MAIN_STATUS_MAINPANEL = 2;
	private static final int MAIN_STATUS_SHOWERROR = 3;
	private static String showError;

	/**
	 * Copy of the panel rectangle taken when the panel is built; drawMainPanel reads its origin
	 * from here.
	 */
	private static int[] panelPos;
	// 1000+: 奖励图标, 100+: 领取按钮, 10+: 箭头按钮
	private static int mainBtnSel;
	private static int[] actPos;
	private static long actTime;

	/**
	 * Key under which the scrolling tier list is registered with InfoPanel.
	 */
	private static final String infoPanel_single = "consumptionExpend_awardList";
	private static short[] awardListBoxPos;// 奖励列表区域，X Y 宽 高

	/**
	 * Indexed [tier][slot], each entry {x, y, w, h} in unscrolled list coordinates. The current
	 * scroll offset is subtracted when hit-testing and drawing.
	 */
	private static int[][][] awardListlPos;// 宝物图标位置
	/**
	 * The entry stays null for tiers with seven or fewer rewards.
	 */
	private static int[][] arrowBtn;// 如果一个活动内包括的奖励大于7则有一个箭头按钮
	/**
	 * The entry stays null unless that tier's state is 0 (claimable).
	 */
	private static int[][] openBagBtn;// 可领取奖励的按钮， new int[]{x, y, w, h}

	private static int[] awardBtnPos;// 领取奖励按钮
	private static int[] logBtnPos;// 查看记录

	/**
	 * True while an award tip opened by tapping an icon is shown. runMainPanel keeps running the
	 * tip and drawMainPanel draws it last.
	 */
	private static boolean isShowAwarTip;

	private static String activityTitle = "";
	private static String activityDec = "";
	private static String activitySimpleInfo = "";
	private static int activityState;
	private static String activityProgress;
	/**
	 * A value of 2 selects the silver-spending wording for tier targets; any other value uses the
	 * gold wording.
	 */
	private static int activityTaskType;
	/**
	 * Per-tier arrays copied by initData. Index i of each array refers to the same tier, and the
	 * inner award arrays hold that tier's rewards in matching order.
	 */
	private static long[] awardTargetNum;
	private static String[] awardKeys;
	private static int[][] awardIds;
	private static int[][] awardNums;
	private static int[][] awardRates;
	private static int[][] awardStrongLevels;
	private static String[][] awardLianhunDecs;
	/**
	 * Per-tier claim state: -1 not reached, 0 claimable, 1 already claimed.
	 */
	private static int[] awardStates;

	/**
	 * Picks the start screen. If the activity is already listed in goldOrSilverMultipleTask_Ids
	 * the panel is built at once; otherwise the detail is requested and the loading screen is
	 * shown.
	 */
	public static void initMain(long activityId, int panel_x, int panel_y, int panel_w, int panel_h) {
		ConsmeGoldOrSilverMultipleTask.activityId = activityId;

		ConsmeGoldOrSilverMultipleTask.panel_x = panel_x;
		ConsmeGoldOrSilverMultipleTask.panel_y = panel_y;
		ConsmeGoldOrSilverMultipleTask.panel_w = panel_w;
		ConsmeGoldOrSilverMultipleTask.panel_h = panel_h;

		long[] goldOrSilverMultipleTask_Ids = CpConsumption.goldOrSilverMultipleTask_Ids;
		if (goldOrSilverMultipleTask_Ids != null && BaseMath.isContains(activityId, goldOrSilverMultipleTask_Ids) >= 0) {
			initMainPanel();
			main_status = MAIN_STATUS_MAINPANEL;
		} else {
			initGetInfo();
			main_status = MAIN_STATUS_GETINFO;
		}
	}

	/**
	 * Advances the current screen by one step. Returns 1 after it has set popStatus for a claim or
	 * tier-detail pop-up, otherwise -1.
	 */
	public static int runMain(int stage) {
		if (main_status == MAIN_STATUS_GETINFO) {
			int runGetInfo = runGetInfo();
			// 0 means the detail arrived and 1 means it failed; -1 leaves the loading screen
			// waiting.
			if (runGetInfo == 0) {
				initMainPanel();
				main_status = MAIN_STATUS_MAINPANEL;
			} else if (runGetInfo == 1) {
				initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null));
				main_status = MAIN_STATUS_SHOWERROR;
			}
		} else if (main_status == MAIN_STATUS_MAINPANEL) {
			int runMainPanel = runMainPanel(stage);
			// The >= 100 test must come first, because claim codes are also >= 10. For example,
			// 102 claims tier 2 using its award key.
			if (runMainPanel >= 100) {
				initPopMenu(popStatus_RareTreasureGainAward);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2416, "di_领取奖励中", null));
				UtilAPI.setIsTip(false);

				String awardKey = awardKeys[runMainPanel - 100];
				CpChallenge.reqTakAward(activityId, awardKey);
				return 1;
			} else if (runMainPanel >= 10) {
				initPopMenu(popStatus_showRareTreasureAward);

				int index = runMainPanel - 10;
				long targetNum = awardTargetNum[index];
				String showStr = SentenceExtraction.getSentenceByTitle(3379, "re_累计消费黄金", new String[][] { { "num", targetNum + "" } });
				if (activityTaskType == 2) {
					showStr = SentenceExtraction.getSentenceByTitle(3380, "re_累计消费白银", new String[][] { { "num", targetNum + "" } });
				}
				int awardBtnStatus = awardStates[index];

				// awardBtnStatus, -1:未达成 0: 领取
				// 1:已领取

				int index_selAward = -1;
				int[] awardIds = ConsmeGoldOrSilverMultipleTask.awardIds[index];
				String awardKey = awardKeys[index];
				int[] awardNums = ConsmeGoldOrSilverMultipleTask.awardNums[index];
				int[] awardStrongLevels = ConsmeGoldOrSilverMultipleTask.awardStrongLevels[index];
				String[] awardLianhunDecs = ConsmeGoldOrSilverMultipleTask.awardLianhunDecs[index];
				// -1 is passed as the selected award, and the tier's arrays are wrapped as a
				// single group.
				ShowMultiAwardDetail.initData(activityId, showStr, index_selAward, new String[] { awardKey }, new int[][] { awardIds },
						new int[][] { awardNums }, new int[][] { awardStrongLevels }, new String[][] { awardLianhunDecs });
				ShowMultiAwardDetail.init(panel_x, panel_y, panel_w, panel_h, true);

				return 1;
			}
		} else if (main_status == MAIN_STATUS_SHOWERROR) {
			// The error screen takes no input and always yields -1.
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

	/**
	 * Sends a detail request unless one for this activity was sent less than 20 * 1000 getCurTime
	 * units ago and is still unanswered.
	 */
	private static void initGetInfo() {
		boolean needReq = true;
		if (CpConsumption.reqDetailIds != null) {
			int index = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
			if (index >= 0) {
				long time_pre = CpConsumption.reqDetailTime_pre[index];
				long respTime = CpConsumption.respDetailTime_pre[index];

				// A respTime of 0 means the earlier request has had no reply yet.
				if (respTime == 0) {
					if (BaseUtil.getCurTime() - time_pre < 20 * 1000) {
						needReq = false;
					}
				}
			}
		}
		if (needReq) {
			CpConsumption.reqDetail(activityId);
		}
	}

	/**
	 * Polls the detail request. Returns 0 on success, and 1 on failure or when no request for this
	 * activity is recorded. Returns -1 while waiting, and sends the request again on any poll
	 * where the recorded send time is older than 20 * 1000.
	 */
	private static int runGetInfo() {
		int index = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
		if (index >= 0) {
			long time_pre = CpConsumption.reqDetailTime_pre[index];

			if (BaseUtil.getCurTime() - time_pre > 20 * 1000) {
				CpConsumption.reqDetail(activityId);
			}
			long respTime = CpConsumption.respDetailTime_pre[index];

			if (respTime > 0) {
				// Any result other than 0 or 1 is treated as still pending.
				byte activityDetail_result = CpConsumption.respDetail_result[index];
				if (activityDetail_result == 0) {
					return 0;
				} else if (activityDetail_result == 1) {
					return 1;
				}
			}
			return -1;
		}
		return 1;
	}

	/**
	 * Centres the loading text in a 150 x 60 box that is itself centred in the panel.
	 */
	private static void drawGetInfo() {
		int needWidth = 150;
		int needHeight = 60;
		int startX = panel_x + (panel_w - needWidth) / 2;
		int startY = panel_y + (panel_h - needHeight) / 2;
		String tip = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);

		UtilAPI.drawStokeText(tip, startX + (needWidth - BasePaint.getStringWidth(tip)) / 2, startY + (needHeight - BasePaint.getFontHeight()) / 2,
				15790320, 0, 0);
	}

	private static void initShowError(String errStr_fresh) {
		showError = errStr_fresh;
	}

	private static int runShowError() {
		return -1;
	}

	/**
	 * Centres the error horizontally in the panel, and vertically within a fixed 560-pixel band
	 * below panel_y rather than within panel_h.
	 */
	private static void drawShowError() {
		UtilAPI.drawStokeText(showError, panel_x + (panel_w - BasePaint.getStringWidth(showError)) / 2, panel_y + (560 - BasePaint.getFontHeight()) / 2,
				15790320, 0, 0);
	}

	/**
	 * Copies this activity's row from every goldOrSilverMultipleTask table. The isContains index
	 * is used unchecked, so the activity must already be listed; an index of -1 would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static void initData() {
		long[] goldOrSilverMultipleTask_Ids = CpConsumption.goldOrSilverMultipleTask_Ids;
		int index = BaseMath.isContains(activityId, goldOrSilverMultipleTask_Ids);

		activityTitle = CpConsumption.goldOrSilverMultipleTask_Tiltles[index];
		activityDec = CpConsumption.goldOrSilverMultipleTask_Decs[index];
		activitySimpleInfo = CpConsumption.goldOrSilverMultipleTask_SimpleInfos[index];
		activityProgress = CpConsumption.goldOrSilverMultipleTask_ProgresssInfo[index];

		activityTaskType = CpConsumption.goldOrSilverMultipleTask_TaskTypes[index];
		awardTargetNum = CpConsumption.goldOrSilverMultipleTask_TargetNums[index];
		awardKeys = CpConsumption.goldOrSilverMultipleTask_AwardKeys[index];
		awardIds = CpConsumption.goldOrSilverMultipleTask_AwardIds[index];
		awardNums = CpConsumption.goldOrSilverMultipleTask_AwardNums[index];
		awardRates = CpConsumption.goldOrSilverMultipleTask_AwardRates[index];
		awardStrongLevels = CpConsumption.goldOrSilverMultipleTask_AwardStrongLevels[index];
		awardLianhunDecs = CpConsumption.goldOrSilverMultipleTask_AwardLianHuns[index];

		awardStates = CpConsumption.goldOrSilverMultipleTask_States[index];
	}

	/**
	 * Loads the data and precomputes every hit and draw rectangle in unscrolled coordinates. It
	 * runs again after a claim to rebuild the rows from refreshed states.
	 */
	public static void initMainPanel() {
		initData();

		panelPos = new int[] { panel_x, panel_y, panel_w, panel_h };

		int w_list = 590;
		int h_list = 245;
		int x_startDraw_list = panel_x + 80;
		int y_startDraw_list = panel_y + 90 + 145;

		awardListBoxPos = new short[] { (short) x_startDraw_list, (short) y_startDraw_list, (short) w_list, (short) h_list };
		// Destroying first lets a rebuild replace the earlier scroll panel that uses the same key.
		InfoPanel.destroy(infoPanel_single);
		InfoPanel.newInfoPanel(infoPanel_single, awardListBoxPos);

		int len = awardTargetNum.length;
		int h_awardItem_src = BaseRes.getResHeight(13074, 0);

		int dy_awardItem_src = 8;
		int h_awardItem = h_awardItem_src;
		// Scroll height is tiers × (row height + 8). For example, 5 tiers with 80-pixel rows give
		// 440, taller than the 245-pixel window, so the list scrolls.
		InfoPanel.setSize(infoPanel_single, w_list, len * (h_awardItem + dy_awardItem_src));

		// Rows are counted from awardIds, the height from awardTargetNum, and awardStates is read
		// per row, so these arrays must have equal lengths.
		int contentCount = awardIds.length;
		awardListlPos = new int[contentCount][][];
		arrowBtn = new int[contentCount][];
		openBagBtn = new int[contentCount][];

		int size = 48;
		int w_btnIcon = size;
		int h_btnIcon = size;

		int resId_openBag = 12944;
		int w_openBagRes = BaseRes.getResWidth(resId_openBag, 0);
		int h_openBagRes = BaseRes.getResHeight(resId_openBag, 0);

		int resId_arrow = 1876;
		int w_arrowRes = BaseRes.getResWidth(resId_arrow, 0);
		int h_arrowRes = BaseRes.getResHeight(resId_arrow, 0);

		// At most seven icons are laid out per tier; further rewards are reached through the arrow
		// button and the detail pop-up.
		int MAXLEN = 7;

		for (int i = 0; i < contentCount; i++) {
			int[] awardIds_group = awardIds[i];

			int x = x_startDraw_list;
			// Rows step by the same height and gap used for the scroll size and in drawMainPanel,
			// so hit rectangles line up with the drawn rows.
			int y = y_startDraw_list + i * (h_awardItem + dy_awardItem_src);
			int x_start_showAwardIcon = x + 10;
			int y_start_showAwardIcon = y + 35;
			int dy_icon = 0;

			int len_show = awardIds_group.length;
			if (len_show > MAXLEN) {
				len_show = MAXLEN;
				int dx_icon = 8;
				// The arrow sits just past the seventh slot. With 48-pixel icons and 8-pixel gaps
				// it starts 7 × 56 + 13 = 405 pixels right of the first icon, centred on the icon
				// row.
				arrowBtn[i] = new int[] { x_start_showAwardIcon + (w_btnIcon + dx_icon) * MAXLEN + 13,
						y_start_showAwardIcon + dy_icon + (h_btnIcon - h_arrowRes) / 2, w_arrowRes, h_arrowRes };

			}
			int[][] awardPos_group = new int[len_show][];
			for (int j = 0; j < len_show; j++) {
				int dx_icon = 8;
				// Slot j starts 56 × j pixels right of the row's icon origin (x + 10, y + 35); for
				// example, slot 3 is 168 pixels in.
				awardPos_group[j] = new int[] { x_start_showAwardIcon + j * (w_btnIcon + dx_icon), y_start_showAwardIcon + 0, w_btnIcon, h_btnIcon };
			}
			awardListlPos[i] = awardPos_group;

			int awardState = awardStates[i];

			// Only claimable tiers get a claim button, placed 460 pixels into the row and centred
			// vertically.
			if (awardState == 0) {
				int x_btn = x + 460;
				int y_btn = y + (h_awardItem_src - h_openBagRes) / 2;
				openBagBtn[i] = new int[] { x_btn, y_btn, w_openBagRes, h_openBagRes };
			}
		}

		int awardBtnRes = 13059;
		int w_btnRes = BaseRes.getResWidth(awardBtnRes, 0);
		int h_btnRes = BaseRes.getResHeight(awardBtnRes, 0);
		// Each entry is {x, y, w, h, resource id}. The log button below reuses this x and sits 30
		// pixels under this button.
		awardBtnPos = new int[] { (short) (panel_x + 665), (short) (panel_y + 90 + 160), (short) w_btnRes, (short) h_btnRes, awardBtnRes };

		int resId_logBtn = 13060;
		int w_btnRes_log = BaseRes.getResWidth(resId_logBtn, 0);
		int h_btnRes_log = BaseRes.getResHeight(resId_logBtn, 0);
		logBtnPos = new int[] { awardBtnPos[0], awardBtnPos[1] + h_btnRes + 30, w_btnRes_log, h_btnRes_log, resId_logBtn };

		// A rebuild also closes any open award tip.
		isShowAwarTip = false;
	}

	/**
	 * Stage 0 hit-tests the pointer and stores an encoded choice in mainBtnSel, and stage 2
	 * consumes that choice. Returns 100 + tier for a claim or 10 + tier for an arrow. Icon taps
	 * are handled here and return -1, as does every other case.
	 */
	public static int runMainPanel(int stage) {
		// The scroll panel runs on every call, whatever the stage.
		InfoPanel.run(infoPanel_single, 3);

		if (stage == 0) {
			if (isShowAwarTip) {
				if (Common.runAwardTip() == 0) {
					isShowAwarTip = false;
				}
			}

			short[] posInfo = InfoPanel.getPosInfo(infoPanel_single);// 用于获取Y轴上的偏移像素
			// The scroll offset is subtracted from the stored positions to get screen positions.
			int dy_startDraw = posInfo[5];

			// Buttons are tested only when the point lies inside the list window, so rows scrolled
			// out of view cannot be hit.
			boolean onBoxTouch = BaseInput.isPointerAction(1, awardListBoxPos[0], awardListBoxPos[1], awardListBoxPos[2], awardListBoxPos[3]);
			if (onBoxTouch) {
				int len = awardListlPos.length;
				for (int i = 0; i < len; i++) {
					int[][] partPos = awardListlPos[i];

					for (int j = 0; j < partPos.length; j++) {
						int[] awardPos = partPos[j];

						int l = awardPos[0];
						int t = awardPos[1] - dy_startDraw;
						int w = awardPos[2];
						int h = awardPos[3];

						boolean onAwardIconTouch = BaseInput.isPointerAction(1, l, t, w, h);
						if (onAwardIconTouch) {
							// Encodes an icon as 1000 + 20 × tier + slot; for example, tier 2,
							// slot 3 gives 1043. Slots stay below seven, so codes of different
							// tiers never overlap. The break only leaves this tier's slot loop.
							mainBtnSel = 1000 + 20 * i + j;
							UtilAPI.initButtonSelect(l, t, w, h);
							break;
						}
					}
				}
				for (int i = 0; i < arrowBtn.length; i++) {
					int[] actPos = arrowBtn[i];
					if (actPos != null) {

						// The arrow's touch area is padded by 20 pixels on every side.
						int l = actPos[0] - 20;
						int t = actPos[1] - dy_startDraw - 20;
						int w = actPos[2] + 40;
						int h = actPos[3] + 40;

						boolean onActTouch = BaseInput.isPointerAction(1, l, t, w, h);
						if (onActTouch) {
							mainBtnSel = 10 + i;

							UtilAPI.initButtonSelect(l, t, w, h);
							break;
						}
					}
				}

				for (int i = 0; i < openBagBtn.length; i++) {
					int[] openBagPos = openBagBtn[i];
					if (openBagPos != null) {

						int l = openBagPos[0];
						int t = openBagPos[1] - dy_startDraw;
						int w = openBagPos[2];
						int h = openBagPos[3];

						boolean onOpenBagTouch = BaseInput.isPointerAction(1, l, t, w, h);
						if (onOpenBagTouch) {
							// This loop runs last, so a claim-button hit replaces any icon or
							// arrow choice made above it.
							mainBtnSel = 100 + i;

							UtilAPI.initButtonSelect(l, t, w, h);
						}
					}
				}
			}

		} else if (stage == 2) {
			// The choice is cleared to -1 before acting, so one press triggers only once; the
			// initial value 0 also fails this test.
			if (mainBtnSel > 0) {
				int mainBtnSel_tem = mainBtnSel;

				mainBtnSel = -1;

				if (mainBtnSel_tem >= 1000) {
					short[] posInfo = InfoPanel.getPosInfo(infoPanel_single);// 用于获取Y轴上的偏移像素
					int dy_startDraw = posInfo[5];

					int index = mainBtnSel_tem - 1000;
					// Decodes a 1000+ code back into tier and slot: 1043 gives index 43, tier 2,
					// slot 3.
					int i = index / 20;
					int j = index % 20;

					int[] awardPos = awardListlPos[i][j];

					int l = awardPos[0];
					int t = awardPos[1] - dy_startDraw;
					Common.initAwardTip(awardIds[i][j], awardNums[i][j], awardStrongLevels[i][j], awardLianhunDecs[i][j], l, t);
					// Keeps the tip inside the panel rectangle.
					Common.setAwardTipLimitRect(panel_x, panel_y, panel_w, panel_h);
					isShowAwarTip = true;
					return -1;
				} else if (mainBtnSel_tem >= 100) {
					return mainBtnSel_tem;
				} else if (mainBtnSel_tem >= 10) {
					return mainBtnSel_tem;
				}
			}
		}

		return -1;
	}

	/**
	 * Draws the header, summary, progress band and the clipped scrolling tier list, then any award
	 * tip on top.
	 */
	public static void drawMainPanel() {
		int dy_font = UIHandler.FontH;

		BaseRes.drawPng(13070, panelPos[0] - 62, panelPos[1] + 30, 0);

		{
			int fontSize = 28;
			// The title uses a size-28 font centred in a 364 × 34 box. The font is reset
			// afterwards so later text uses the default.
			BasePaint.setFont(0, fontSize);

			int x = panelPos[0] + 192;
			int y = panelPos[1] + 71;
			int w = 364;
			int h = 34;
			x += (w - BasePaint.getStringWidth(activityTitle)) / 2;
			y += (h - BasePaint.getFontHeight()) / 2;
			BasePaint.setColor(16776960);
			BasePaint.drawString(activityTitle, x, y, 0);

			BasePaint.resetDefaultFont();
		}
		{
			int x = panelPos[0] + 70;
			int y = panelPos[1] + 130;
			int w = 610;
			int h = 2 * 30;
			BasePaint.setColor(15790320);
			// Wraps the summary into a 610 × 60 area, room for two 30-pixel lines.
			BasePaint.drawStringRect(activitySimpleInfo, x, y, x, y, w, h);
		}

		{
			int resId = 13073;
			int w_res = 400;
			int h_res = 36;
			int x_draw = panel_x + (panel_w - w_res) / 2;
			// The progress text is centred in a 400 × 36 band centred on the panel. The same image
			// is drawn at the band's top and again just below it.
			int y_draw = panel_y + 90 + 100;

			BaseRes.drawPng(resId, panel_x - 150, y_draw, 0);

			BasePaint.setColor(65280);

			BasePaint.drawString(activityProgress, x_draw + (w_res - BasePaint.getStringWidth(activityProgress)) / 2, y_draw + (h_res - dy_font)
					/ 2, 0);

			BaseRes.drawPng(resId, panel_x - 150, y_draw + h_res, 0);

		}
		{
			final short winX = awardListBoxPos[0];
			final short winY = awardListBoxPos[1];
			final short winW = awardListBoxPos[2];
			final short winH = awardListBoxPos[3];

			int resId_itemBox = 13074;
			int w_itemBox = BaseRes.getResWidth(resId_itemBox, 0);
			int h_itemBox = BaseRes.getResHeight(resId_itemBox, 0);

			int dy_awardItem_src = 8;
			int[] clip = BasePaint.getClip();
			// The clip is the list window widened by 20 pixels on each side and 3 above and below,
			// so rows scrolled past it are cut off. The previous clip is restored after the loop.
			BasePaint.setClip(winX - 20, winY - 3, winW + 40, winH + 6);

			short[] posInfo = InfoPanel.getPosInfo(infoPanel_single);// 用于获取Y轴上的偏移像素
			int dy_startDraw = posInfo[5];
			int rows = awardListlPos.length;
			BasePaint.setColor(16777215);
			for (int i = 0; i < rows; i++) {
				int x_itemBox = winX + (winW - w_itemBox) / 2;
				// Repeats the row layout from initMainPanel, shifted by the current scroll.
				int y_itemBox = winY + (h_itemBox + dy_awardItem_src) * i - dy_startDraw;

				BaseRes.drawPng(resId_itemBox, x_itemBox, y_itemBox, 0);
				long targetNum = awardTargetNum[i];
				String showStr = SentenceExtraction.getSentenceByTitle(3379, "re_累计消费黄金", new String[][] { { "num", targetNum + "" } });
				// Task type 2 shows the silver-spending wording; any other type shows the gold
				// wording.
				if (activityTaskType == 2) {
					showStr = SentenceExtraction.getSentenceByTitle(3380, "re_累计消费白银", new String[][] { { "num", targetNum + "" } });
				}

				BasePaint.setColor(16777215);

				int size = 30;
				BasePaint.drawString(showStr, x_itemBox + 20, y_itemBox + 2 + (size - dy_font) / 2, 0);

				int[][] awardPos_sub = awardListlPos[i];

				int[] awardIds_sub = awardIds[i];
				int[] awardNums_sub = awardNums[i];

				int len = awardPos_sub.length;
				for (int j = 0; j < len; j++) {
					int[] awardPos = awardPos_sub[j];
					int l = awardPos[0];
					int t = awardPos[1] - dy_startDraw;

					// Only the laid-out slots are drawn, at most seven, even when the tier has
					// more rewards.
					Common.drawAwardIcon(awardIds_sub[j], (short) awardNums_sub[j], l, t);

				}

				int[] openBagPos = openBagBtn[i];

				if (openBagPos != null) {

					int l = openBagPos[0];
					int t = openBagPos[1] - dy_startDraw;
					int w = openBagPos[2];
					int h = openBagPos[3];

					BaseRes.drawPng(12944, l, t, 0);
					int resId_openBagIcon = 13040;
					int w_icon = BaseRes.getResWidth(resId_openBagIcon, 0);
					int h_icon = BaseRes.getResHeight(resId_openBagIcon, 0);

					BaseRes.drawPng(resId_openBagIcon, l + (w - w_icon) / 2, t + (h - h_icon) / 2, 0);

					int resId_markPoint = 10691;

					// A marker image overlaps the claim button's top-right corner.
					BaseRes.drawPng(resId_markPoint, l + w - 10, t - 8, 0);
				}

				int[] arrowPos = arrowBtn[i];
				if (arrowPos != null) {

					int l = arrowPos[0];
					int t = arrowPos[1] - dy_startDraw;
					int w = arrowPos[2];
					int h = arrowPos[3];

					int resId_arrow = 1876;

					BaseRes.drawPng(resId_arrow, l, t, 2);
				}

				// Claimable tiers show the claim button instead of text. States -1 and 1 show
				// status text centred in a 136-pixel column 475 pixels into the row.
				int awardState = awardStates[i];

				String stateInfo = null;
				if (awardState == -1) {
					stateInfo = SentenceExtraction.getSentenceByTitle(1921, "di_标题未达成", null);
				} else if (awardState == 1) {
					stateInfo = SentenceExtraction.getSentenceByTitle(3202, "di_奖励已领取", null);
				}

				if (stateInfo != null) {
					int x_press = x_itemBox + 475;
					int y_press = y_itemBox;
					int w_press = 136;
					int h_press = h_itemBox;
					BasePaint.setColor(8421504);
					BasePaint.drawString(stateInfo, x_press + (w_press - BasePaint.getStringWidth(stateInfo)) / 2, y_press + (h_press - dy_font) / 2,
							0);
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

		// Drawn after the clip is restored, so the list window does not cut the tip off.
		if (isShowAwarTip) {
			Common.drawAwardTip();
		}
	}

	/**
	 * Current pop-up, one of the popStatus_ values. It is set through initPopMenu by runMain and
	 * advanced by runPopMenu.
	 */
	static int popStatus;
	static final byte popStatus_showRareTreasureAward = 1;
	static final byte popStatus_RareTreasureGainAward = 2;
	static final byte popStatus_RareTreasureGainAwardSuccessTip = 3;
	static final byte popStatus_updateInfo = 4;

	/**
	 * Only records the pop-up kind; the caller sets up its content, as runMain does.
	 */
	public static int initPopMenu(int popStatus) {
		ConsmeGoldOrSilverMultipleTask.popStatus = popStatus;

		return -1;
	}

	/**
	 * Steps the open pop-up and returns 0 when it should close, or -1 while it stays open. A claim
	 * passes through the waiting, success-tip and refresh states in that order.
	 */
	public static int runPopMenu() {

		if (popStatus == popStatus_showRareTreasureAward) {
			int runShowRareTreasureAward = ShowMultiAwardDetail.run();

			if (runShowRareTreasureAward == 0) {
				return 0;
			}
		} else if (popStatus == popStatus_RareTreasureGainAward) {
			int comTipStatus = UtilAPI.runComTip();
			// When the tip reaches 0 the pop-up closes before any reply is read.
			if (comTipStatus == 0) {
				return 0;
			}

			// A positive response time marks a reply to the award request. It is cleared so the
			// reply is handled only once.
			if (CpChallenge.respActivityAward_time > 0) {
				CpChallenge.respActivityAward_time = 0;

				int activityAward_result = CpChallenge.respActivityAward_result;
				// A non-zero result shows the returned message and closes the pop-up.
				if (activityAward_result != 0) {
					UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
					return 0;
				} else {
					UtilAPI.initComTip(CpChallenge.respActivityAward_resultStr);
					UtilAPI.setIsTip(false);

					popStatus = popStatus_RareTreasureGainAwardSuccessTip;
				}

			}
		} else if (popStatus == popStatus_RareTreasureGainAwardSuccessTip) {
			int runComTip = UtilAPI.runComTip();
			if (runComTip == 0) {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				// Fetches the detail again so the claimed tier's state is refreshed. initGetInfo
				// skips the request if a recent one is still unanswered.
				initGetInfo();
				popStatus = popStatus_updateInfo;
			}
		} else if (popStatus == popStatus_updateInfo) {

			int runGetInfo = runGetInfo();
			// On success the rebuild removes the claim button of a tier now marked claimed; on
			// failure the main screen switches to the error text.
			if (runGetInfo == 0) {
				initMainPanel();

				return 0;
			} else if (runGetInfo == 1) {
				initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null));
				main_status = MAIN_STATUS_SHOWERROR;
				return 0;
			}
		}
		return -1;
	}

	/**
	 * Draws whatever runPopMenu is running; the three tip states share the common tip drawing.
	 */
	public static void drawPopMenu() {

		if (popStatus == popStatus_showRareTreasureAward) {
			ShowMultiAwardDetail.draw();
		} else if (popStatus == popStatus_RareTreasureGainAward) {
			UtilAPI.drawComTip();
		} else if (popStatus == popStatus_RareTreasureGainAwardSuccessTip) {
			UtilAPI.drawComTip();
		} else if (popStatus == popStatus_updateInfo) {
			UtilAPI.drawComTip();
		}
	}
}
