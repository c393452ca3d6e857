/*
 * Shows a panel of country tasks loaded from the server through CpAs3. The owner calls init once,
 * then run every frame to advance and draw to paint. While STATUS_GETINFO, the module waits for
 * the task list. In the main list the user drags to scroll by taskListOffY, taps a claim button to
 * send an award request, or taps a reward icon to see its name. initMain lays out each row and
 * button rectangle in unscrolled coordinates, so every hit test and draw subtracts taskListOffY.
 * After a claim, initMain rebuilds the layout from CpAs3 and keeps the scroll.
 */
package valneRen.game.Challenge.as3;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.BattleTacticsDef;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.gameHD.ActivityModule;

public class As3CountryTask {
	/**
	 * Parallel per-task arrays, all read at the same index. The length of taskNames sets how many
	 * rows are laid out. Each taskProgresss row is shown as value 0 over value 1. The drawn state
	 * values are 0 (in progress), 1 (claimable), 2 (claimed) and -1 (ended).
	 */
	private static String[] taskKeys, taskNames, taskDecs;
	private static int[][] taskProgresss;
	private static byte[] taskStates;
	private static short[][] taskRewardIDs;
	private static int[][] taskRewardNums;

	/**
	 * Stays STATUS_GETINFO until the task list response arrives, then becomes STATUS_MAIN.
	 */
	private static int status;
	private final static int STATUS_GETINFO = 0;
	private final static int STATUS_MAIN = 1;
	/**
	 * Panel rectangle {x, y, w, h}, shared by layout, hit tests and drawing.
	 */
	private static short[] bakPos;

	protected static void init() {
		int screen_w = BaseUtil.getScreenW();
		int screen_h = BaseUtil.getScreenH();
		// The 640x360 panel is centred horizontally, with its bottom 120 px above the screen
		// bottom; screen_h 720 gives y = 720-120-360 = 240. Below 600 px the panel is centred
		// against 420 instead, so screen_h 540 gives y = 60.
		int tmpW_Box = 640, tmpH_Box = 360;
		int tmpX_Box = (screen_w - tmpW_Box) / 2;
		int tmpY_Box = screen_h - 100 - 20 - tmpH_Box;
		if (screen_h < 600) {
			tmpY_Box = (screen_h - 420) / 2;
		}
		bakPos = new short[] { (short) tmpX_Box, (short) tmpY_Box,
				(short) tmpW_Box, (short) tmpH_Box };
		status = STATUS_GETINFO;
		initGetInfo();
	}

	/**
	 * Returns 0 once loading times out, telling the owner to close; -1 keeps the module running.
	 */
	protected static int run() {
		if (status == STATUS_GETINFO) {
			int result = runGetInfo();
			// On a response, switch to the list and lay it out in the same frame.
			if (result == 0) {
				status = STATUS_MAIN;
				initMain();
			} else if (result == 1) {
				return 0;
			}
		} else if (status == STATUS_MAIN) {
			if (runMain() == 0) {
				return 0;
			}
		}
		return -1;
	}

	protected static void draw() {// 画出本模块的场景
		short x = bakPos[0];
		short y = bakPos[1];
		short w = bakPos[2];
		short h = bakPos[3];
		// The outer frame pads the inner box by 10 px horizontally and 8 px vertically.
		UtilAPI.drawBox(19, x - 10, y - 8, w + 20, h + 16);
		UtilAPI.drawBox(27, x, y, w, h);
		if (status == STATUS_GETINFO) {
			drawGetInfo();
		} else if (status == STATUS_MAIN) {
			drawMain();
		}
	}

	private static void initGetInfo() {
		CpAs3.reqCountryTask();
	}

	/**
	 * The timeout is checked before the response, so a response recorded after 20000 ms since the
	 * request still yields 1 (failure).
	 */
	private static int runGetInfo() {
		if (BaseUtil.getCurTime() - CpAs3.reqCountryTaskTime_pre > 20000) {
			return 1;
		} else if (CpAs3.respCountryTaskTime_pre > 0) {
			return 0;
		}
		return -1;
	}

	private static void drawGetInfo() {
		String str = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
		short x = bakPos[0];
		short y = bakPos[1];
		short w = bakPos[2];
		short h = bakPos[3];
		BasePaint.drawString(str, x + (w - BasePaint.getStringWidth(str)) / 2,
				y + (h - BasePaint.getFontHeight()) / 2, 0);
	}

	/**
	 * taskPoss[i] is {x, y, w, h} of a row. taskRewardBtnPoss[i] is {x, y, w, h, size passed to
	 * UtilAPI.drawButton}. Both are unscrolled.
	 */
	private static short[] taskListBakPos;
	private static int taskListOffY, taskListOffY_Max;
	private static int[][] taskPoss;
	private static int[][] taskRewardBtnPoss;

	private static void initMain() {
		taskKeys = CpAs3.countryTask_taskKeys;
		taskNames = CpAs3.countryTask_taskTitles;
		taskDecs = CpAs3.countryTask_taskDecs;
		taskStates = CpAs3.countryTask_taskStates;
		taskProgresss = CpAs3.countryTask_taskValues;
		taskRewardIDs = CpAs3.countryTask_taskAwardIds;
		taskRewardNums = CpAs3.countryTask_taskAwardNums;
		int tmpX_TaskListBak = bakPos[0] + 15;
		int tmpY_TaskListBak = bakPos[1] + 15;
		int tmpW_TaskListBak = bakPos[2] - 30;
		int tmpH_TaskListBak = bakPos[3] - 30;
		taskListBakPos = new short[] { (short) tmpX_TaskListBak,
				(short) tmpY_TaskListBak, (short) tmpW_TaskListBak,
				(short) tmpH_TaskListBak };
		int tmpH_Font = BasePaint.getFontHeight();
		int len = taskNames.length;
		taskPoss = new int[len][];
		taskRewardBtnPoss = new int[len][];

		int tmpY = tmpY_TaskListBak;
		int tmpH_Button = 12;
		int tmpW_Button = UtilAPI.getButtonWidth(tmpH_Button);
		int tmpH_Button2 = UtilAPI.getButtonHeight(tmpH_Button);
		int totalH = 0;
		for (int i = 0; i < len; i++) {
			// Row height is 5 pad + title + 2 + description wrapped at width-40 + 2 + 54 icon
			// strip + 10. With font 20 and a 40 px description, that is 5+20+2+40+2+54+10 = 133.
			int tmpH = 5 + tmpH_Font + 2
					+ UtilAPI.getStringInRectHeight(taskDecs[i], taskListBakPos[2] - 40) + 2 + 54 + 10;
			taskPoss[i] = new int[] { tmpX_TaskListBak, tmpY,
					tmpW_TaskListBak, tmpH };
			// The button sits 15 px in from the list's right edge and is vertically centred in the
			// 54 px strip that starts tmpH-64 below the row top.
			taskRewardBtnPoss[i] = new int[] {
					taskListBakPos[0] + taskListBakPos[2] - tmpW_Button - 15,
					tmpY + tmpH - 10 - 54 + (54 - tmpH_Button2) / 2,
					tmpW_Button, tmpH_Button2, tmpH_Button };
			tmpY += tmpH;
			totalH += tmpH;
		}
		// The maximum scroll is the content height beyond the visible list, or 0 when all rows
		// fit.
		taskListOffY_Max = totalH - tmpH_TaskListBak;
		if (taskListOffY_Max < 0) {
			taskListOffY_Max = 0;
		}
		selectIdx = -1;
		rewardTips = null;
		status_main = 0;
		taskListOffY = 0;
	}

	/**
	 * status_main is 0 while browsing, 1 while claiming and 2 while a reward tip is open. A
	 * pressed reward button i is stored in selectIdx as 10+i. rewardTips holds {task, reward, icon
	 * x, icon y} in screen coordinates.
	 */
	private static int status_main;
	private static int selectIdx = -1;
	private static int main_pointStartX = -1, main_pointStartY = -1,
			main_pointX = -1, main_pointY = -1;
	private static int[] rewardTips;

	private static int runMain() {
		if (status_main == 0) {
			// Pointer input is only handled while UtilAPI.runButtonSelect returns 0.
			if (UtilAPI.runButtonSelect() == 0) {// 按钮触发
				int len = taskRewardBtnPoss.length;
				for (int i = 0; i < len; i++) {
					int[] nPos = taskRewardBtnPoss[i];
					if (BaseInput
							.isPointerAction(1,
									nPos[0],
									nPos[1] - taskListOffY,
									nPos[2], nPos[3])) {
						// reward buttons use select indices starting at 10
						selectIdx = 10 + i;
						break;
					}
				}

				int tmpH_Font = BasePaint.getFontHeight();
				int len_taskPoss = taskNames.length;
				int tmp_taskListOffY = taskListOffY;
				if (BaseInput.isPointerAction(1,
						taskListBakPos[0], taskListBakPos[1],
						taskListBakPos[2], taskListBakPos[3])) {// 自定义触屏
					for (int i = 0; i < len_taskPoss; i++) {
						int[] nPos = taskPoss[i];
						int tmpX = nPos[0], tmpY = nPos[1]
								- tmp_taskListOffY, tmpW = nPos[2];
						// Icon placement must match drawMain: 50x50 icons, 58 px apart, starting
						// 20 px in and 6 px below the description.
						int rewardX = tmpX + 20, rewardY = tmpY
								+ 5 + tmpH_Font + 2
								+ UtilAPI.getStringInRectHeight(taskDecs[i], tmpW - 40)
								+ 6;
						short[] rewardIDs = taskRewardIDs[i];
						int len_rewardIDs = rewardIDs.length;
						for (int j = 0; j < len_rewardIDs; j++) {
							if (BaseInput.isPointerAction(1,
									rewardX, rewardY,
									50, 50)) {
								rewardTips = new int[] { i, j, rewardX,
										rewardY };
								break;
							}
							rewardX += 50 + 8;
						}
					}
				}

				int pointX = BaseInput.getPointX();
				int pointY = BaseInput.getPointY();
				// A pointer x of -1 means the pointer is up. The claim fires only for state 1 and
				// only if the last pressed position is still inside the button, so dragging off it
				// cancels.
				if (pointX == -1) {// 点触抬起
					if (selectIdx >= 10) {
						int idx = selectIdx - 10;
						int[] nPos = taskRewardBtnPoss[selectIdx - 10];
						int tmpX = nPos[0], tmpY = nPos[1]
								- taskListOffY, tmpW = nPos[2], tmpH = nPos[3];
						if (taskStates[idx] == 1
								&& BaseUtil.inField(main_pointX,
										main_pointY, tmpX,
										tmpY, tmpW, tmpH)) {// 领取
							status_main = 1;
							initGetAward(taskKeys[idx]);
						}
					}
					// The tip opens only when the release lands on the icon that was pressed.
					if (rewardTips != null
							&& BaseUtil.inField(main_pointX, main_pointY,
									rewardTips[2], rewardTips[3], 50, 50)) {
						status_main = 2;
					}
					selectIdx = 0;
					main_pointStartX = -1;
					main_pointStartY = -1;
				} else {
					// The first contact inside the list sets the drag anchor. Later frames scroll
					// opposite the finger and re-anchor each time. A finger moving from y 300 to
					// 280 gives move -20, so the offset grows by 20, clamped to [0,
					// taskListOffY_Max].
					if (main_pointStartX == -1) {
						if (BaseUtil.inField(pointX, pointY,
								taskListBakPos[0], taskListBakPos[1],
								taskListBakPos[2], taskListBakPos[3])) {
							main_pointStartX = pointX;
							main_pointStartY = pointY;
						}
					} else {
						int tmpY = pointY - main_pointStartY;
						int move = tmpY;
						taskListOffY -= move;
						if (taskListOffY < 0) {
							taskListOffY = 0;
						} else if (taskListOffY > taskListOffY_Max) {
							taskListOffY = taskListOffY_Max;
						}
						main_pointStartX = pointX;
						main_pointStartY = pointY;
					}
				}
				// Kept because the release frame reports -1, so the release test uses this last
				// pressed position.
				main_pointX = pointX;
				main_pointY = pointY;
				return -1;
			}
		} else if (status_main == 1) {
			int result = runGetAward();
			// Result 0 (success or server error) reloads the layout from the possibly changed
			// CpAs3 arrays. It restores the previous scroll, clamped to the new maximum. Result 1
			// only returns to browsing.
			if (result == 0) {
				int tmp_taskListOffY = taskListOffY;
				initMain();
				taskListOffY = tmp_taskListOffY;
				if (taskListOffY > taskListOffY_Max) {
					taskListOffY = taskListOffY_Max;
				}
				status_main = 0;
			} else if (result == 1) {
				status_main = 0;
			}
		} else if (status_main == 2) {
			// Any tap anywhere closes the tip.
			if (BaseInput.isPointerAction(1, 0, 0,
					UIHandler.SCREEN_W,
					UIHandler.SCREEN_H)) {
				rewardTips = null;
				status_main = 0;
			}
		}
		return -1;
	}

	private static void drawMain() {
		int tmpH_Font = BasePaint.getFontHeight();
		int[] oldClip = BasePaint.getClip();
		// Clips to the list area extended 8 px above and below; the old clip is restored after the
		// rows.
		int tmpY_Clip = taskListBakPos[1] - 8;
		int tmpH_Clip = taskListBakPos[3] + 16;
		BasePaint.setClip(taskListBakPos[0], tmpY_Clip,
				taskListBakPos[2], tmpH_Clip);
		int len = taskNames.length;
		int tmp_taskListOffY = taskListOffY;
		for (int i = 0; i < len; i++) {
			int[] nPos = taskPoss[i];
			int tmpX = nPos[0], tmpY = nPos[1] - tmp_taskListOffY, tmpW = nPos[2];

			// The box is 5 px shorter than the row, leaving a gap between rows.
			UtilAPI.drawBox(17, tmpX, tmpY, tmpW, nPos[3] - 5);
			tmpX += 20;
			tmpY += 5;
			BasePaint.setColor(0xffff00);
			// The bullet is drawn left of tmpX so the names line up with the description.
			BasePaint.drawString("·"
					+ taskNames[i], tmpX - BasePaint.getStringWidth("·"),
					tmpY, 0);
			tmpY += tmpH_Font + 2;
			String desStr = taskDecs[i];
			int tmpW_DesStr = tmpW - 40;
			int tmpH_DesStr = UtilAPI.getStringInRectHeight(desStr, tmpW_DesStr);
			BasePaint.setColor(0xffffff);
			// The description is drawn only when its wrapped block overlaps the clip band. Its
			// visible top and height are clamped into that band, and drawStrRect receives the
			// unclamped origin alongside the clamped window.
			if (tmpY + tmpH_DesStr > tmpY_Clip
					&& tmpY < tmpY_Clip + tmpH_Clip) {
				int tmpY_DesStr = tmpY;
				int tmpH_DesStr_Real = tmpH_DesStr;
				if (tmpY_DesStr < tmpY_Clip) {
					tmpY_DesStr = tmpY_Clip;
				}
				if (tmpY_DesStr + tmpH_DesStr_Real > tmpY_Clip
						+ tmpH_Clip) {
					tmpH_DesStr_Real = tmpY_Clip + tmpH_Clip - tmpY_DesStr;
					if (tmpH_DesStr_Real < 0) {
						tmpH_DesStr_Real = 0;
					}
				}
				BasePaint.drawStrRect(desStr, tmpX, tmpY, tmpX,
						tmpY_DesStr, tmpW_DesStr, tmpH_DesStr_Real, 0);
			}
			tmpY += tmpH_DesStr + 6;
			short[] rewardIDs = taskRewardIDs[i];
			int[] rewardNums = taskRewardNums[i];
			int len_rewardIDs = rewardIDs.length;
			for (int j = 0; j < len_rewardIDs; j++) {
				ActivityModule.drawAwardIcon(rewardIDs[j], rewardNums[j], tmpX, tmpY);

				tmpX += 50 + 8;
			}
			nPos = taskRewardBtnPoss[i];
			int tmpX_Button = nPos[0];
			int tmpY_Button = nPos[1] - tmp_taskListOffY, tmpW_Button = nPos[2], tmpH_Button = nPos[3];
			int tmpState = taskStates[i];
			int tmp[] = taskProgresss[i];
			// Claimable tasks draw the button, highlighted while it is pressed. Other states draw
			// progress, claimed or ended text centred in the button's rectangle.
			if (tmpState == 1) {
				UtilAPI.drawButton(tmpX_Button,
						tmpY_Button, nPos[4], tmpW_Button,
						2639, selectIdx - 10 == i);
			} else {
				String str = "";
				if (tmpState == 0) {
					BasePaint.setColor(0x00ff00);
					str = SentenceExtraction.getSentenceByTitle(3201, "di_进度", null) + ": "
							+ tmp[0] + "/" + tmp[1];
				} else if (tmpState == 2) {
					BasePaint.setColor(0x808080);
					str = SentenceExtraction.getSentenceByTitle(3202, "di_奖励已领取", null);
				} else if (tmpState == -1) {
					BasePaint.setColor(0x808080);
					str = SentenceExtraction.getSentenceByTitle(3203, "di_已结束", null);
				}
				BasePaint.drawString(str,
						tmpX_Button + (tmpW_Button - BasePaint.getStringWidth(str)) / 2,
						tmpY_Button + (tmpH_Button - tmpH_Font) / 2, 0);
			}
		}
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2],
				oldClip[3]);

		if (status_main == 1) {
			drawGetAward();
		}

		if (status_main == 2 && rewardTips != null) {
			int idx = rewardTips[0];
			int idx2 = rewardTips[1];
			int tmpX = rewardTips[2];
			int tmpY = rewardTips[3];
			short id = taskRewardIDs[idx][idx2];
			String str = "";
			// The id range picks the name source. For example, -1005 gives equipment 5 with its
			// level, and -3 gives currencyIconStrs[2] (ids -1 to -10). Non-negative ids are item
			// ids.
			if (id <= -100000) {
				int bookID = BaseMath.abs(id) - 100000;
				int idx3 = BattleTacticsDef.GetBookPieceIdx((short) bookID);
				if (idx3 >= 0) {
					str = BattleTacticsDef.GetBookPieceName(idx3);
				}
			} else if (id <= -1000) {
				int equipID = BaseMath.abs(id) - 1000;
				str = Equip.getEquipDefName(equipID) + "("+Equip.getEquipDefLevel(equipID)+"级)";
			} else if (id < 0) {
				int idx3 = BaseMath.abs(id);
				if (idx3 <= 10 && idx3 - 1 < UtilAPI.currencyIconStrs.length) {
					str = UtilAPI.currencyIconStrs[idx3 - 1];
				}
			} else {
				str = Item.getName(id);
			}
			// The tip is text width+40 by font+20, centred over the 50 px icon and 10 px above it.
			int tmpW_box = BasePaint.getStringWidth(str) + 40;
			int tmpH_box = tmpH_Font + 20;
			int tmpX_box = tmpX + (50 - tmpW_box) / 2;
			int tmpY_box = tmpY - tmpH_box - 10;
			UtilAPI.drawBox(22, tmpX_box, tmpY_box, tmpW_box, tmpH_box);
			UtilAPI.drawBox(22, tmpX_box, tmpY_box, tmpW_box, tmpH_box);
			BasePaint.setColor(0xffffff);
			BasePaint.drawString(
					str,
					tmpX_box + (tmpW_box - BasePaint.getStringWidth(str)) / 2,
					tmpY_box + (tmpH_box - tmpH_Font) / 2, 0);
		}
	}

	/**
	 * status_getAward is 0 while waiting and 1 while showing the result. getAward_resultShowPos is
	 * the result box {x, y, w, h}.
	 */
	private static int status_getAward;
	private static String getAward_result;
	private static int[] getAward_resultShowPos;

	/**
	 * Shows a connecting tip with timeout re-tip and tip disabled, then requests the award for
	 * this task key.
	 */
	private static void initGetAward(String taskKey) {
		UtilAPI.initComConnectTip(SentenceExtraction
				.getSentenceByTitle(2416, "di_领取奖励中", null));
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		CpAs3.reqTakAward(CpAs3.taskId_counrtyTask, taskKey);
		status_getAward = 0;
	}

	private static int runGetAward() {
		if (status_getAward == 0) {
			// A non-negative runComTip result ends the claim with 1 and no reload. After 20000 ms
			// a timeout tip is shown, also returning 1. A nonzero server result shows its message
			// and returns 0, so the list still reloads.
			int result = UtilAPI.runComTip();
			if (result >= 0) {
				return 1;
			} else if (BaseUtil.getCurTime() - CpAs3.reqTaskAwardTime_pre > 20000) {
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null), 1);
				return 1;
			} else if (CpAs3.respTaskAwardTime_pre > 0) {
				if (CpAs3.respTaskAward_result != 0) {
					UtilAPI.initColorArrayFontTip(CpAs3.respTaskAward_resultInfo,
							1);
					return 0;
				}
				// Box width is text+22, capped at 400, and longer text wraps at 380. A 200 px text
				// gives a 222 px wide, font+20 tall box. The box is placed centred and a third of
				// the way down the screen.
				int tmpW = 400, tmpH = 100;
				getAward_result = CpAs3.respTaskAward_resultInfo;
				int tmpW_Str = BasePaint.getStringWidth(getAward_result) + 22;
				if (tmpW_Str < tmpW) {
					tmpW = tmpW_Str;
					tmpH = BasePaint.getFontHeight() + 20;
				} else {
					tmpH = UtilAPI.getStringInRectHeight(getAward_result, tmpW - 20)
							+ 20;
				}
				int screen_w = BaseUtil.getScreenW();
				int screen_h = BaseUtil.getScreenH();
				int tmpX = (screen_w - tmpW) / 2;
				int tmpY = (screen_h - tmpH) / 3;
				getAward_resultShowPos = new int[] { tmpX, tmpY, tmpW, tmpH };
				status_getAward = 1;
			}
		} else if (status_getAward == 1) {
			// Only a tap outside the result box closes it. clearState keeps that tap from also
			// reaching the list.
			if (BaseInput.isPointerAction(1, 0, 0,
					BaseUtil.getScreenW(), BaseUtil.getScreenH())) {
				if (!BaseInput.isPointerAction(1,
						getAward_resultShowPos[0], getAward_resultShowPos[1],
						getAward_resultShowPos[2], getAward_resultShowPos[3])) {
					BaseInput.clearState();
					return 0;
				}
			}
		}
		return -1;
	}

	private static void drawGetAward() {
		if (status_getAward == 0) {
			UtilAPI.drawComTip();
		} else if (status_getAward == 1) {
			int tmpX = getAward_resultShowPos[0];
			int tmpY = getAward_resultShowPos[1];
			int tmpW = getAward_resultShowPos[2];
			int tmpH = getAward_resultShowPos[3];
			// The frame pads 15 px around the box, and the text is inset 10 px.
			UtilAPI.drawBox(12, tmpX - 15, tmpY - 15, tmpW + 30, tmpH + 30);
			UtilAPI.drawBox(26, tmpX, tmpY, tmpW, tmpH);
			BasePaint.setColor(0xffffff);
			BasePaint.drawStrRect(getAward_result, tmpX + 10, tmpY + 10,
					tmpX + 10, tmpY + 10, tmpW - 20, tmpH, 2);
		}
	}
}
