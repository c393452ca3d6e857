package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

/**
 * Static screen logic for a selected city: the fief expel popup, the city talent (trait) upgrade
 * page and the garrison list. All state is static, so only one of these screens can be active at a
 * time.
 */
public class RoleManager {
	static int SCREEN_H = BaseUtil.getScreenH();
	static int GAP_X = 5 * SCREEN_W / 240;
	static int GAP_Y = 5 * SCREEN_H / 320;

	static int status;
	static final int STATUS_MAINMENU = 0;

	static int ItemListIDx = 0;

	static int comListPanel;
	static byte prostatus;
	static String[] Command_Name = new String[] {"popup_pro", "popup_in","popup_return", "resouup_Garrison"
		, "resouup_giveup", "resouup_back", "city_manager", "Garrison_expel", "Garrison_send", "expel_look"};
	static short[][] Command_Res = new short[][] {{2549, 2549}, {2942, 2942}, {2938, 2938}, {2544, 2544}
		, {2544, 2544}, {2933, 2933}, {2823, 2823}, {2934, 2934}, {3230, 3230}, {2933, 2933} };

	static long city_sel;
	static String CityName;
	static String CityOwer;
	static byte ISFROMWHERE;
	static int ExpelList_Idx;
	static int Expel_sel;

	static int[] button_TalentlistReturn, button_TalentlistAdd;
	static int TalentList_Idx;
	static boolean IncreaseTalent;
	private static boolean isShowMarketTip;

	static int[] button_GARRIlistReturn,button_GARRIlistGarrison, button_GARRIlistChange;	
	static int GARRIList_Idx;
	
	public static void drawExpleContent(int idx, int x, int y, int w, int h) {

		boolean focus = false;
		// A row is highlighted only while the list, not a button, has focus (ExpelList_Idx 0) and
		// the row is the selected one.
		if (ExpelList_Idx == 0 && Expel_sel == idx) {
			focus = true;
		}

		// An Expel_sel of -1 means no fief is selected, so nothing is drawn for the row.
		if (Expel_sel != -1) {

			short icon = UtilAPI.getAsynchronousIcon(Fief
					.getBuildIcon(0, CityManager.CityFief_fieflevel[idx]), 0);
			int img_h = BaseRes.getResHeight(icon, 0);
			int img_w = BaseRes.getResWidth(icon, 0);
			BaseRes.drawPng(icon, x, y + (h - img_h) / 2, 0);

			// Text starts img_w + GAP_X to the right of the icon, plus this extra 5 px. The second
			// line sits one font height below the first.
			x += 5; 

			UtilAPI.drawString(
					new StringBuffer()
							.append(CityManager.CityFief_fiefname[idx])
							.append(
									"("
											+ CityManager.CityFief_fieflevel[idx]
											+ SentenceExtraction
													.getSentenceByTitle(1586,
															"di_\u7ea7", null)
											+ ")").toString(), x + img_w
							+ GAP_X, y + (h - img_h) / 2, 0,
					focus ? 0x7EF8C3 : UIHandler.SysFontColor[2]);
			UtilAPI
					.drawString(
							new StringBuffer().append(
									SentenceExtraction.getSentenceByTitle(
											1969, "di_\u6807\u9898\u541b\u4e3b", null)).append("：")
									.append(CityManager.CityFief_king[idx])
									.toString(), x + img_w + GAP_X, y
									+ (h - img_h) / 2
									+ BasePaint.getFontHeight(), 0,
							focus ? 0x339999 : UIHandler.SysFontColor[2]);

		}
	}

	public static void initExpelUp() {
		GAP_Y = 960 / SCREEN_H;
		int button_h = 3 * (UtilAPI.getButtonHeight(7) + 5);
		int button_w = UtilAPI.getButtonWidth(7) + 2 * 10;

		String userOwer = "";
		if (CityManager.ManageStatus == 99) {
			userOwer = CityManager.cityOwer;
		} else {
			userOwer = valneRen.data.City.getCityOwners(city_sel);
		}
		short[] ret = new short[0];
		String[] name = new String[0];

		String[] param = new String[0];
		short[] com = null;
		String[] comName = null;
		param = new String[] { "", "" };
		// Expel_sel must be a valid index into the CityManager fief arrays before this runs. If
		// the city owner also owns the fief, the popup offers "expel_look"; otherwise it offers
		// "Garrison_expel". Both variants include "popup_return".
		if (userOwer.equals(CityManager.CityFief_king[Expel_sel])) {
			com = new short[] { Command_Res[9][0], Command_Res[2][0] };
			comName = new String[] { Command_Name[9], Command_Name[2] };
		} else {
			com = new short[] { Command_Res[7][0], Command_Res[2][0] };
			comName = new String[] { Command_Name[7], Command_Name[2] };
		}
		UIHandler.initComPop(com, comName, param, 0);
	}

	public static int runExpelUp() {
		String userOwer = "";
		if (CityManager.ManageStatus == 99) {
			userOwer = CityManager.cityOwer;
		} else {
			userOwer = valneRen.data.City.getCityOwners(city_sel);
		}
		String comReult = UIHandler.runStrComPop();
		// Only popup results ending in "2" are acted on. That suffix is stripped to recover the
		// command name, and every other result is ignored. The method always returns -1, so
		// callers must watch prostatus or ManageStatus for the outcome.
		if (comReult.endsWith("2")) {
			comReult = comReult.substring(0, comReult.length() - 1);
			// This ownership test must match the one in initExpelUp, or a clicked command name
			// would not be among the branches checked here.
			if (userOwer.equals(CityManager.CityFief_king[Expel_sel])) {
				if (comReult.equals(Command_Name[2])) {
					prostatus = 30;
				} else if (comReult.equals(Command_Name[9])) {
					FiefManager.init();
					FiefManager
							.setCurFiefId(CityManager.CityFief_fiefid[Expel_sel]);
					PageMain.setStatus(12);
				}
			} else if (comReult.equals(Command_Name[2])) {
				prostatus = 30;
			} else if (comReult.equals(Command_Name[7])) {
				// Expel switches to management status 73 and opens the prop screen. The buy-mall
				// return target is set first so that screen knows where to come back to.
				FiefManager.setBuyMallReturn(0);
				CityManager.ManageStatus = 73;
				FiefManager.initProp(new short[] { 101 }, 4896 ); 

			}
		}
		return -1;
	}

	public static void drawExpelUp() {

		UIHandler.drawComPop();
	}

	public static void initTalent() {

		if (ISFROMWHERE == 43) {

			city_sel = CityManager.cityId;
			CityName = CityManager.cityName;
			CityOwer = CityManager.cityOwer;
		} else if (ISFROMWHERE == 42) {

		}

		// Trait info is requested on every init, so the page shows server values rather than
		// cached ones.
		CityManager.reqCityTraitInfo(city_sel, valneRen.data.City
				.getNames(city_sel));

		int w = UtilAPI.getButtonWidth(40);
		int h = UtilAPI.getButtonHeight(40);

		button_TalentlistAdd = new int[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY,
				w, h };
		button_TalentlistReturn = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w, UIHandler.NewBtnY, w,
				h };
		isShowMarketTip = false;
	}

	public static int runTalent() {
		// The market tip is modal. While it is shown it takes all input for the frame and closes
		// once runMarketTip returns 0.
		if (isShowMarketTip) {
			if (FiefManager.runMarketTip() == 0) {
				isShowMarketTip = false;
			}
			return -1;
		}
		int runReturn = UIHandler.runNewSUIReturn();
		if (runReturn == 0) {
			// Management status 98 means the page was opened from the city main menu, so "back"
			// returns there. Any other status goes to prostatus 20.
			if (CityManager.ManageStatus == 98) {
				CityManager.status = CityManager.STATUS_MAINMENU;
			} else {
				prostatus = 20;
			}
			return -1;
		}

		// This is re-evaluated every frame because the upgrade countdown runs out while the page
		// is open. drawTalent repeats the same check.
		if (valneRen.data.City.getTraitEffectUpgradeRemainTime(city_sel) <= 0) {
			IncreaseTalent = false;
		} else {
			IncreaseTalent = true;
		}
		boolean back = false;
		int selIdx;

		selIdx = UtilAPI.runButtonSelect();
		if (selIdx == 0) {
			if (BaseInput.isPointerAction(
					1,
					button_TalentlistReturn[0], button_TalentlistReturn[1],
					button_TalentlistReturn[2], button_TalentlistReturn[3])) {
				TalentList_Idx = 1;
				UtilAPI.initButtonSelect(button_TalentlistReturn[0],
						button_TalentlistReturn[1], button_TalentlistReturn[2],
						button_TalentlistReturn[3]);
			} else if (BaseInput
					.isSingleKeyPressed(262144)) {
				TalentList_Idx = 1;
				UtilAPI.initButtonSelect();
			}

			// The add button only reacts while no upgrade is running. During an upgrade only the
			// return button can be chosen.
			if (!IncreaseTalent) {
				if (BaseInput.isPointerAction(
						1,
						button_TalentlistAdd[0], button_TalentlistAdd[1],
						button_TalentlistAdd[2], button_TalentlistAdd[3])) {
					TalentList_Idx = 0;
					UtilAPI.initButtonSelect();
				}

				// Both direction keys just toggle focus between add (0) and return (1), because
				// there are only two buttons.
				if (BaseInput.isSingleKeyPressed(1)) {
					if (TalentList_Idx == 1) {
						TalentList_Idx = 0;
					} else if (TalentList_Idx == 0) {
						TalentList_Idx = 1;
					}
				} else if (BaseInput
						.isSingleKeyPressed(65536)) {
					back = true;
				} else if (BaseInput
						.isSingleKeyPressed(2)) {
					if (TalentList_Idx == 0) {
						TalentList_Idx = 1;
					} else if (TalentList_Idx == 1) {
						TalentList_Idx = 0;
					}
					BaseInput.clearKeyEvent();
				}
			}
		}

		// Either the confirm path (back) or button-select result 2 activates whichever button has
		// focus.
		if (back || selIdx == 2) {
			if (TalentList_Idx == 1) {
				BaseInput.clearState();
				if (CityManager.ManageStatus == 98) {
					CityManager.status = CityManager.STATUS_MAINMENU;
				} else {
					prostatus = 20;
				}
			} else if (TalentList_Idx == 0) {
				BaseInput.clearState();
				long cityId = city_sel;
				String cityName = CityName;
				// Under status 98 the upgrade targets CityManager's current city rather than
				// city_sel.
				if (CityManager.ManageStatus == 98) {
					cityId = CityManager.cityId;
					cityName = CityManager.cityName;
				}

				long needCoin = valneRen.data.City
						.getTraitEffectNextCoinNeeds(cityId);
				// If coin is short, the market tip is shown and no request is sent.
				if (Role.getCoin() < needCoin) {
					isShowMarketTip = true;
					FiefManager.initMarketTip(0);
				} else {
					CityManager.reqCityTraitLevelUp(cityId, cityName);
					prostatus = 40;

					// Re-running init requests fresh trait info, rebuilds the buttons and clears
					// the tip flag.
					initTalent();
				}
			}
		}
		return -1;
	}

	public static void drawTalent() {
		if (valneRen.data.City.getTraitEffectUpgradeRemainTime(city_sel) <= 0) {
			IncreaseTalent = false;
		} else {
			IncreaseTalent = true;
		}

		int dh;

		int text_w = BasePaint.getStringWidth("天");

		UIHandler.drawNewSecondUI((short) 221);

		int img_h = BaseRes.getResHeight(2467, 0);
		int bu_icon_height = BaseRes.getResHeight(2002, 0);

		int dx = UIHandler.NewSUIMainBakPos[0] + 5;

		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);

		dh = UIHandler.NewSUIMainBakPos[4] + 10;
		img_h = BasePaint.getFontHeight();

		UtilAPI.drawString("【"
				+ SentenceExtraction.getSentenceByTitle(1789, "di_\u6807\u9898\u5f53\u524d\u5929\u8d4b", null)
				+ "】", dx + 5, dh, 0,
				0x99FF33);

		dh = dh + img_h + 5; 

		UtilAPI.drawStokeText(valneRen.data.City.getTraitName(//
				valneRen.data.City.getTraitType(city_sel))
				+ SentenceExtraction.getSentenceByTitle(1790, "di_\u6807\u9898\u589e\u957f", null) + "", dx
				+ 5, dh, 0x7EF8C3, 0, 0);

		UtilAPI
				.drawStokeText(
						valneRen.data.City.getTraitEffect(city_sel) + "%", dx
								+ BasePaint
										.getStringWidth(valneRen.data.City
												.getTraitName(valneRen.data.City
														.getTraitType(city_sel))
												+ SentenceExtraction
														.getSentenceByTitle(
																1790, "di_\u6807\u9898\u589e\u957f",
																null) + "")
								+ 5 + 5, dh,
						0x7EF8C3, 0, 0);
		dh = dh + img_h + 5;

		if (IncreaseTalent) {

			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(318,
					"di_\u63d0\u793a\u5929\u8d4b\u5347\u7ea7", null), dx + 5, dh, 0x7EF8C3, 0, 0);
			dh = dh + img_h + 5;

			UtilAPI
					.drawStokeText(
							SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4",
									null)
									+ ": ", dx + 5, dh, UIHandler.SysFontColor[0], 0, 0);

			// The remaining time is in milliseconds and is shown in seconds; for example, 90000
			// becomes 90. The value starts five glyph widths in, past the label.
			UtilAPI
					.drawStokeText(
							UtilAPI
									.secondToClockType(valneRen.data.City
											.getTraitEffectUpgradeRemainTime(city_sel) / 1000),
							dx + 5 * text_w, dh, UIHandler.SysFontColor[0], 0, 0);

		} else {
			UtilAPI
					.drawStokeTextRect(
							SentenceExtraction.getSentenceByTitle(1822,
									"re_\u63d0\u793a\u63d0\u5347\u94dc\u94b1", new String[][] { {
											"数量",
											new StringBuffer().append(
													valneRen.data.City
															.getTraitEffectNextCoinNeeds(city_sel))
													.toString() }, }),
							dx + 5, dh, dx + 5, dh, UIHandler.NewSUIMainBakPos[2] - 10, 2 * BasePaint
									.getFontHeight(), 0x7EF8C3, 0);

			// This skips the two-line text rectangle drawn above it.
			dh = dh + img_h * 2;

			BaseRes.drawPng(2002, dx + 5, dh + (img_h - bu_icon_height) / 2, 0);
			UtilAPI.drawStokeText(
					(": ") + Role.getCoin(),
					dx + bu_icon_height + 5, dh, UIHandler.SysFontColor[0], 0, 0);
			dh += img_h + 5;
			BaseRes.drawPng(2003, dx + 5, dh + (img_h - bu_icon_height) / 2, 0);
			UtilAPI.drawStokeText(
					(": ") + Role.getFood(),
					dx + bu_icon_height + 5, dh, UIHandler.SysFontColor[0], 0, 0);
			dh += img_h + 5;

			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1791,
					"di_\u6807\u9898\u5347\u7ea7\u65f6\u95f4", null), dx + 5, dh, UIHandler.SysFontColor[0], 0, 0);

			UtilAPI.drawStokeText(UtilAPI.secondToClockType(valneRen.data.City
					.getTraitEffectNextTimeNeed(city_sel) / 1000),
					dx + 5 * 5 + BasePaint.getStringWidth(SentenceExtraction
							.getSentenceByTitle(1791, "di_\u6807\u9898\u5347\u7ea7\u65f6\u95f4", null)), dh,
					UIHandler.SysFontColor[0], 0, 0);

		}

		UtilAPI.drawButton(button_TalentlistReturn[0],
				button_TalentlistReturn[1], 40, button_TalentlistReturn[2],
				2547, TalentList_Idx == 1);
		// This is drawn under the same condition that enables it in runTalent, so a hidden button
		// is never selectable.
		if (!IncreaseTalent) {
			UtilAPI.drawButton(button_TalentlistAdd[0],
					button_TalentlistAdd[1], 40, button_TalentlistAdd[2], 2573,
					TalentList_Idx == 0);
		}

		if (isShowMarketTip) {
			FiefManager.drawMarketTip();
		}
	}

	public static void initGarriManage() {
		if (CityManager.ManageStatus == 96) {
			city_sel = CityManager.cityId;
			CityName = CityManager.cityName;

		}

		int w = UtilAPI.getButtonWidth(40);
		int w_garrison = UtilAPI.getButtonWidth(41);
		int img_h = BaseRes.getResHeight(2468, 0);
		int button_h = UtilAPI.getButtonHeight(8);

		button_GARRIlistReturn = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w,
				UIHandler.NewBtnY, w,  button_h };
		button_GARRIlistGarrison = new int[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, w_garrison, button_h };
		button_GARRIlistChange = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 10
						- UtilAPI.getButtonWidth(8),
				UIHandler.NewSUIMainBakPos[4] + (20 + img_h * 2 + BasePaint.getFontHeight() + 6
						- button_h) / 2, UtilAPI.getButtonWidth(8), button_h };
		flushGarrisonList();
	}

	static void flushGarrisonList() {
		int img_h = BaseRes.getResHeight(2468, 0);

		// If garrisonGenerals is null, the previous list and its indices are left unchanged.
		if (FiefManager.garrisonGenerals != null) {
			comListPanel = 3 * BasePaint.getFontHeight();
			// Each row is three font lines tall, but never less than 60 px. A 16 px font gives 48,
			// which is raised to 60.
			if (comListPanel < 60) {
				comListPanel = 60;
			}

			// The list starts below the header block: two icon heights, 20 px padding and one text
			// line with 10 px padding. Its height shrinks by the same amount. Values are cast to
			// short, as ItemList expects.
			short[] rectangle = new short[] {
					(short) (UIHandler.NewSUIMainBakPos[0] + 5),
					(short) (UIHandler.NewSUIMainBakPos[4] + img_h * 2 + 20 + (BasePaint
							.getFontHeight() + 10)),
					(short) (UIHandler.NewSUIMainBakPos[2] - 30),
					(short) (UIHandler.NewSUIMainBakPos[5] - 25 - img_h * 2
							- (BasePaint.getFontHeight() + 10)) };
			// The old list is destroyed first so that repeated refreshes rebuild it instead of
			// stacking on old items.
			ItemList.destroy("garrisonlist");
			ItemList.newItemList("garrisonlist", rectangle);

			for (int i = 0; i < FiefManager.garrisonGenerals.length; i++) {
				ItemList.addItem("garrisonlist", comListPanel);
			}

			// After a rebuild, focus and both indices go back to the first general.
			ItemList.setFocus("garrisonlist", 0);
			ItemListIDx = 0;
			GARRIList_Idx = 0;
		}
	}

}
