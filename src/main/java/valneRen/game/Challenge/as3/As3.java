/*
 * Runs a season screen with a main view and five sub-pages. init stores the season data and lays
 * out a top-right return button, a row of five function buttons and a city-info panel above that
 * row. run is called each frame to handle pointer input, switch the shared status field and drive
 * the active sub-page. draw paints the common frame, the season countdown and the button row, then
 * either the city summary (main view) or the active sub-page. init must run before run or draw,
 * because both read the arrays it builds.
 */
package valneRen.game.Challenge.as3;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;

public class As3 {
	/**
	 * Current view: STATUS_MAIN (-1) or a sub-page index 0..4, which matches the order of the
	 * functions array, so a button index can be used directly as a status.
	 */
	private static int status = -1;
	private static final int STATUS_MAIN = -1;
	private static final int STATUS_TREND = 0;
	private static final int STATUS_TASK = 1;
	private static final int STATUS_ASSIST = 2;
	private static final int STATUS_COMPETITION_REWARDS = 3;
	private static final int STATUS_RULE = 4;

	/**
	 * Pending pointer target: 0 for none, 1 for the return button, and 10 plus the button index
	 * for a function button (for example 12 is daily assist).
	 */
	private static int selectIdx = -1;

	// 右上角返回
	private static int[] returnBtn_pos;

	// 功能列表
	private static String[] functions;
	/**
	 * Per-button rectangles as {x, y, width, height}, one for each entry of functions.
	 */
	private static short[][] functionBtns;
	private static short[] functionBak;
	private static short[] cityInfoBak;

	private static long endTime;
	/**
	 * The country arrays are parallel; index j of countryNames, countryFlags and cityNums
	 * describes the same country, and draw relies on that.
	 */
	private static long[] countryIds;
	private static String[] countryNames;
	private static String[] countryFlags;
	private static short[] cityNums;
	private static String awardDec;
	private static String rule;

	/**
	 * The arrays are stored as given, not copied, so later changes by the caller show up in draw.
	 */
	public static void init(long endTime, long[] countryIds, String[] countryNames, String[] countryFlags,
			short[] cityNums, String awardDec, String rule) {
		As3.endTime = endTime;
		As3.countryIds = countryIds;
		As3.countryNames = countryNames;
		As3.countryFlags = countryFlags;
		As3.cityNums = cityNums;
		As3.awardDec = awardDec;
		As3.rule = rule;

		int screenW = BaseUtil.getScreenW();
		int screenH = BaseUtil.getScreenH();
		int idPng = 12669;
		int w = BaseRes.getResWidth(idPng, 0);
		int h = BaseRes.getResHeight(idPng, 0);
		// Places the return button 20 pixels from the right and top edges, at the image's own
		// size; index 4 keeps the image id for draw.
		int st_x = screenW - w - 20;
		int st_y = 20;
		returnBtn_pos = new int[] { st_x, st_y, w, h, idPng };

		// function
		short _wi = 640;
		short _bw = 120;
		short _hi = 40;
		// Five 120-wide buttons with 10-pixel gaps span 5*120 + 4*10 = 640, which is _wi, so the
		// row is centred horizontally.
		short _x = (short) ((screenW - _wi) / 2);
		short _y = (short) (screenH - 100);
		// On short screens the row is moved to the bottom of a centred 420-high area, e.g. screenH
		// 480 gives (480-420)/2 + 420 - 40 = 410.
		if (screenH < 600) {
			int bakH = 420;
			_y = (short) ((screenH - bakH) / 2 + bakH - _hi);
		}
		// The background is the button row grown by 10 pixels on each side.
		functionBak = new short[] { (short) (_x - 10), (short) (_y - 10), (short) (_wi + 20), (short) (_hi + 20) };

		int pad = 10;
		functions = new String[] {
				// 国家大势
				SentenceExtraction.getSentenceByTitle(3196, "di_国家大势", null),
				// 国家任务
				SentenceExtraction.getSentenceByTitle(3197, "di_国家任务", null),
				// 每日援助
				SentenceExtraction.getSentenceByTitle(3198, "di_每日援助", null),
				// 赛季奖励
				SentenceExtraction.getSentenceByTitle(3199, "di_赛季奖励", null),
				// 规则
				SentenceExtraction.getSentenceByTitle(3200, "di_赛季规则", null), };
		int len = functions.length;
		functionBtns = new short[len][];
		for (int i = 0; i < len; i++) {
			short[] dd = new short[] { _x, _y, _bw, _hi };
			functionBtns[i] = dd;
			_x += _bw + pad;
		}

		// 城池信息区域，位于功能按钮上方
		cityInfoBak = new short[] { functionBak[0], (short) (functionBak[1] - 200 - 2), functionBak[2], 200, };

		// Every call resets to the main view with no pending selection, so reopening the screen
		// never lands on an old sub-page.
		status = STATUS_MAIN;
		selectIdx = 0;

		status = -1;
	}

	/**
	 * Returns 0 when the return button is released, which tells the caller to close the screen;
	 * otherwise it returns -1 to keep it open.
	 */
	public static int run() {
		// While a tip is shown it takes all input, and no sub-page runs this frame.
		if (UtilAPI.isHaveTip()) {
			UtilAPI.runComTip();
			return STATUS_MAIN;
		}

		// State 0 records which rectangle the pointer hit and arms the button; state 2 acts on
		// that recorded target.
		int selected = UtilAPI.runButtonSelect();
		// Clears any earlier target first, so a press that misses every button leaves nothing to
		// act on.
		if (selected == 0) {
			selectIdx = 0;
			if (BaseInput.isPointerAction(1, returnBtn_pos[0], returnBtn_pos[1], returnBtn_pos[2], returnBtn_pos[3])) {
				UtilAPI.initButtonSelect(returnBtn_pos[0], returnBtn_pos[1], returnBtn_pos[2], returnBtn_pos[3]);
				selectIdx = 1;
			} else {
				for (int i = 0, n = functionBtns.length; i < n; i++) {
					short[] dd = functionBtns[i];
					if (BaseInput.isPointerAction(1, dd[0], dd[1], dd[2], dd[3])) {
						UtilAPI.initButtonSelect(dd[0], dd[1], dd[2], dd[3]);
						selectIdx = 10 + i;
						break;
					}
				}
			}
		} else if (selected == 2) {
			if (selectIdx == 1) {
				return 0;
			}

			if (selectIdx >= 10) {
				int index = selectIdx - 10;
				// Tapping the button of the page already open does not call init again, so that
				// page keeps its state.
				if (status != index) {
					status = index;
					// 0 国家大势 1 国家任务
					if (index == 0) {
						As3CountryTrend.init();
					} else if (index == 1) {
						As3CountryTask.init();
					} else if (index == 2) {
						// 2 每日援助
						As3DailyAssist.init();
					} else if (index == 3) {
						// 3 赛季奖励
						As3Reward.init(awardDec);
					} else if (index == 4) {
						// 4规则
						As3Rule.init(rule);
					}
				}
			}
		}

		if (status == 0) {
		}

		// A sub-page's run returning 0 sends the screen back to the main view; the city-info panel
		// is drawn again on the next draw.
		if (status == STATUS_TREND) {
			if (As3CountryTrend.run() == 0) {
				status = STATUS_MAIN;
			}
		} else if (status == STATUS_TASK) {
			if (As3CountryTask.run() == 0) {
				status = STATUS_MAIN;
			}
		} else if (status == STATUS_ASSIST) {
			if (As3DailyAssist.run() == 0) {
				status = STATUS_MAIN;
			}
		} else if (status == STATUS_COMPETITION_REWARDS) {
			if (As3Reward.run() == 0) {
				status = STATUS_MAIN;
			}
		} else if (status == STATUS_RULE) {
			if (As3Rule.run() == 0) {
				status = STATUS_MAIN;
			}
		}

		return -1;
	}

	public static void draw() {
		final int screenW = BaseUtil.getScreenW();
		final int screenH = BaseUtil.getScreenH();
		final int FontH = UIHandler.FontH;

		int idPng = 12659;
		// 背景
		final int w0 = BaseRes.getResWidth(idPng, 0);
		final int h0 = BaseRes.getResHeight(idPng, 0);
		// The background is centred, and the frame below it is pushed 30 pixels above the top
		// edge.
		final int x0 = (screenW - w0) / 2;
		final int y0 = (screenH - h0) / 2;
		BaseRes.drawPng(idPng, x0, y0, 0);

		// 框
		idPng = 12661;
		final int w1 = BaseRes.getResWidth(idPng, 0);
		final int h1 = BaseRes.getResHeight(idPng, 0);
		int pad = -30; // 向上偏移
		final int x1 = (screenW - w1) / 2;
		final int y1 = pad;
		BaseRes.drawPng(idPng, x1, y1, 0);

		// 赛季剩余时间
		long nowTime = PageMain.getCurTime();
		// endTime and the current time are in milliseconds; the gap is clamped at zero so the
		// countdown stops at 0, then divided by 1000 into seconds.
		long pastTime = endTime - nowTime;
		if (pastTime < 0) {
			pastTime = 0;
		}
		String timeTxt = UtilAPI.secondToClockType1(pastTime / 1000) + "后结束";
		final int tw = BasePaint.getStringWidth(timeTxt);
		UtilAPI.drawStokeText(timeTxt, x1 + ((w1 - tw) / 2), y1 + h1 - 45, 0x00ffff, 0, 0x000000);

		int newLen = functionBtns.length;
		// 背景
		BasePaint.setColor(0xffffff);
		UtilAPI.drawBox(19, functionBak[0], functionBak[1], functionBak[2], functionBak[3]);// 背景
		// 列表
		for (int i = 0; i < newLen; i++) {
			short[] newDD = functionBtns[i];
			final int x = newDD[0];
			final int y = newDD[1];
			final int w = newDD[2];
			final int h = newDD[3];
			UtilAPI.drawBox(31, x, y, w, h);// 背景边框
			// The inner highlight marks the button whose sub-page is open; in the main view status
			// is -1, so no button is highlighted.
			if (i == status) {
				UtilAPI.drawBox(16, x + 4, y + 4, w - 8, h - 8);// 选中边框
			}
			String funcTxt = functions[i];
			int sx = x + (w - BasePaint.getStringWidth(funcTxt)) / 2;
			int sy = y + (h - UIHandler.FontH) / 2;
			BasePaint.drawString(funcTxt, sx, sy, 0);
			if (i == 0 && CpAs3.isHongdian_counrtyTrend) {
				// 红点
				idPng = 10691;
				int pw = BaseRes.getResWidth(idPng, 0);
				int ph = BaseRes.getResHeight(idPng, 0);
				// The red dot is centred on the button's top-right corner, half of it outside the
				// button.
				BaseRes.drawPng(idPng, x + w - pw / 2 - 1, y - ph / 2, 0);
			} else if (i == 1 && CpAs3.isHongdian_counrtyTask) {
				// 红点
				idPng = 10691;
				int pw = BaseRes.getResWidth(idPng, 0);
				int ph = BaseRes.getResHeight(idPng, 0);
				BaseRes.drawPng(idPng, x + w - pw / 2 - 1, y - ph / 2, 0);
			} else if (i == 2 && CpAs3.isHongdian_dailyAssist) {
				// 红点
				idPng = 10691;
				int pw = BaseRes.getResWidth(idPng, 0);
				int ph = BaseRes.getResHeight(idPng, 0);
				BaseRes.drawPng(idPng, x + w - pw / 2 - 1, y - ph / 2, 0);
			}

		}

		if (status == STATUS_MAIN) {
			final int xi = cityInfoBak[0];
			final int yi = cityInfoBak[1];
			final int wi = cityInfoBak[2];
			final int hi = cityInfoBak[3];
			UtilAPI.drawBox(19, xi, yi, wi, hi);
			// 所有国家的头衔都在 cityHead 中时，显示双方对阵
			boolean isAllHave = true;
			// 对阵头衔：国盟、秦
			String[] cityHead = new String[] {
					// 国盟
					SentenceExtraction.getSentenceByTitle(3195, "di_国盟", null),
					// 秦
					SentenceExtraction.getSentenceByTitle(1965, "di_国秦", null), };
			// Switches to false as soon as any country's title matches neither of the two heads.
			for (int i = 0, n = countryFlags.length; i < n; i++) {
				String str = countryFlags[i];
				boolean isINHAVE = false;
				for (int j = 0; j < cityHead.length; j++) {
					if (cityHead[j].equals(str)) {
						isINHAVE = true;
						break;
					}
				}
				if (!isINHAVE) {
					isAllHave = false;
					break;
				}
			}

			String tempCity = SentenceExtraction.getSentenceByTitle(148, "di_城池", null) + ":";
			if (isAllHave) {
				short[] newPngs = { 12663, 12662 };
				int[] newCt = new int[2];

				// Gives each head the city count of the first country with that title; a head no
				// country has keeps 0.
				for (int i = 0; i < cityHead.length; i++) {
					String s = cityHead[i];
					for (int j = 0; j < countryFlags.length; j++) {
						if (s.equals(countryFlags[j])) {
							newCt[i] = cityNums[j];
							break;
						}
					}
				}

				// 国盟
				final int pw0 = BaseRes.getResWidth(newPngs[0], 0);
				final int ph0 = BaseRes.getResHeight(newPngs[0], 0);
				// 左侧
				int sx0 = xi + 100;
				final int sy0 = yi + (hi - ph0 - 30) / 2;
				BaseRes.drawPng(newPngs[0], sx0, sy0, 0);
				// 城池
				String cityNo = tempCity + newCt[0];
				sx0 = sx0 + (pw0 - BasePaint.getStringWidth(cityNo)) / 2;
				BasePaint.drawString(cityNo, sx0, sy0 + ph0 - 30, 0);

				// 秦国
				BaseRes.drawPng(newPngs[1], xi + wi - pw0 - 100, sy0, 0);
				// 城池
				cityNo = tempCity + newCt[1];
				sx0 = xi + wi - pw0 - 100 + (pw0 - BasePaint.getStringWidth(cityNo)) / 2;
				BasePaint.drawString(cityNo, sx0, sy0 + ph0 - 30, 0);

				// vs  
				idPng = 12664;
				final int vw = BaseRes.getResWidth(idPng, 0);
				final int vh = BaseRes.getResHeight(idPng, 0);
				BaseRes.drawPng(idPng, xi + (wi - vw) / 2, sy0 + (ph0 - vh) / 2, 0);
			} else {
				// 最多显示5个国家
				int len = countryNames.length;
				// Shows at most five countries, fewer if fewer exist.
				if (len > 5) {
					len = 5;
				}

				String[] newCountryNames = new String[len];// 名字
				String[] newCountryFlags = new String[len];// 头衔
				short[] newCityNums = new short[len];// 数量

				if (len > 0) {
					// 已选出的国家下标
					short[] indxs = new short[len];
					// Starts with -1 so no real index 0 counts as already chosen before the first
					// pick.
					for (int i = 0; i < indxs.length; i++) {
						indxs[i] = -1;
					}
					// 按城池数量从多到少选出
					for (int i = 0; i < len; i++) {
						// Selection by repeated scans; with >= a tie goes to the later index, e.g.
						// cityNums {3, 7, 7} gives the order 2, 1, 0.
						int maxIndex = 0;
						short maxNum = 0;
						for (int j = 0; j < cityNums.length; j++) {
							short temp = cityNums[j];
							if (BaseMath.isContains(j, indxs) < 0 && temp >= maxNum) {
								maxIndex = j;
								maxNum = temp;
							}
						}
						indxs[i] = (short) maxIndex;
						// 国家名
						newCountryNames[i] = countryNames[maxIndex];
						// 头衔
						newCountryFlags[i] = countryFlags[maxIndex];
						// 城池数量
						newCityNums[i] = cityNums[maxIndex];
					}
				}

				// The name column is at least 90 pixels wide and grows to the widest name, so
				// every city column lines up.
				int maxCountryNameLen = 90;
				for (int i = 0; i < newCountryNames.length; i++) {
					int gg = BasePaint.getStringWidth(newCountryNames[i]);
					if (maxCountryNameLen < gg) {
						maxCountryNameLen = gg;
					}
				}
				short[] newPngs = { 12889, 12890, 12891 };
				int pw0 = BaseRes.getResWidth(newPngs[0], 0);
				int ph0 = BaseRes.getResHeight(newPngs[0], 0);
				int sx0 = cityInfoBak[0] + 200;
				// Centres the stacked rows in the 200-pixel panel; each row is one title image
				// high.
				int sy0 = cityInfoBak[1] + (cityInfoBak[3] - ph0 * len) / 2;
				for (int i = 0; i < len; i++) {
					// 国、盟、秦
					String flag = newCountryFlags[i];
					String name = newCountryNames[i];
					int num = newCityNums[i];

					// Titles matching neither head use the third image.
					int ptype = 2;
					for (int j = 0; j < cityHead.length; j++) {
						String s = cityHead[j];
						if (flag.equals(s)) {
							ptype = j;
							break;
						}
					}

					BaseRes.drawPng(newPngs[ptype], sx0, sy0, 0);
					// 头衔
					BasePaint.drawString(flag, sx0 + (pw0 - BasePaint.getStringWidth(flag)) / 2, sy0 + (ph0 - FontH) / 2,
							0);
					// 名字
					int ddx = sx0 + pw0 + 2;
					BasePaint.drawString(name, ddx, sy0 + (ph0 - FontH) / 2, 0);

					// 城池
					int sx1 = sx0 + pw0 + 2 + maxCountryNameLen + 20;
					String tempCity1 = tempCity + num;
					BasePaint.drawString(tempCity1, sx1, sy0 + (ph0 - FontH) / 2, 0);

					sy0 += ph0;
				}
			}
		}

		else if (status == STATUS_TREND) {
			/// 国家大势
			As3CountryTrend.draw();
		} else if (status == STATUS_TASK) {
			// 国家任务
			As3CountryTask.draw();
		} else if (status == STATUS_ASSIST) {
			// 日常援助
			As3DailyAssist.draw();
		} else if (status == STATUS_COMPETITION_REWARDS) {
			// 赛季奖励
			As3Reward.draw();
		} else if (status == STATUS_RULE) {
			// 规则
			As3Rule.draw();
		}

		// 退出
		BaseRes.drawPng(returnBtn_pos[4], returnBtn_pos[0], returnBtn_pos[1], 0);
	}

}// class As3
