package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.PageMain;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

/**
 * 我的信息
 */
public class RoleManager {
	static int BOX_W;
	static int BOX1_H;
	/**
	 * Horizontal gap scaled from 5 px at a 240-wide screen. At 480 wide it gives 10, which makes
	 * BW = 40 + 2*10 = 60.
	 */
	static int GAP_X = 5 * RoleManager.SCREEN_W / 240;
	static int BW = 40 + 2 * RoleManager.GAP_X;
	static int BH = UtilAPI.getButtonHeight(8);
	static int FontH = BasePaint.getFontHeight();

	static short[] contentTabPos; // content显示区域坐标、大小

	static int mainMenuIdx;

	static byte infostatus;

	static int[] button_ItemlistReturn;
	static int[] button_ProDrenation;
	static int ItemList_MainIDx = 0;
	static int ItemListIDx = 0;
	static int comListPanel;

	static long[] Fief_IDs;

	// 产钱
	static byte prostatus;

	static int Panel_height;

	static int allpromoney_height = 32;

	static int check_foodormoney;

	static int allmoney;

	static int allfood;

	static int sel_pro;

	static boolean proFlag;

	public static void drawTabInfo() {
		ItemList.drawScroll("info", contentTabPos[0] + contentTabPos[2] - 5, contentTabPos[1], contentTabPos[3]);
		int oldClip[] = BasePaint.getClip();
		BasePaint.setClip(contentTabPos[0], contentTabPos[1] - 3, contentTabPos[2], contentTabPos[3]);
		int x = contentTabPos[0];
		int y = contentTabPos[1];
		int w = contentTabPos[2] - 10 - (40 + 2 * GAP_X);
		// Row height is the list's total height split evenly over its rows, less 3 px of spacing.
		// An empty "info" list would make this divide by zero.
		int h = ItemList.getPosInfo("info")[5] / ItemList.getItemNum("info") - 3;
		int scrY = ItemList.getPosInfo("info")[4];
		int selectIdx = ItemList.getSelectIdx("info");
		String achieveText;
		if (MineAchieve.ACHIEVEMENT_ID == null) {
			achieveText = "0/0";
		} else {
			achieveText = "" + MineAchieve.DONE_ACHIEVEMENT + "/" + MineAchieve.MAX_ACHIEVEMENT;
		}
		String nicknameText;
		if (MineAchieve.NICKNAME_TILE == null) {
			nicknameText = "0/0";
		} else {
			nicknameText = "" + MineAchieve.NICKNAME_ID.length + "/" + MineAchieve.MAX_NICKNAME;
		}
		String titles[] = {
				SentenceExtraction.getSentenceByTitle(1920, "di_\u6807\u9898\u58f0\u671b", (String[][]) null) + ":",
				SentenceExtraction.getSentenceByTitle(1779, "di_\u6807\u9898\u6210\u5c31", (String[][]) null) + ":",
				SentenceExtraction.getSentenceByTitle(1780, "di_\u6807\u9898\u79f0\u53f7", (String[][]) null) + ":",
				SentenceExtraction.getSentenceByTitle(1919, "di_\u6807\u9898\u94dc\u94b1", (String[][]) null) + ":",
				SentenceExtraction.getSentenceByTitle(1918, "di_\u6807\u9898\u7cae\u98df", (String[][]) null) + ":",
				SentenceExtraction.getSentenceByTitle(1781, "di_\u6807\u9898\u4eba\u53e3", (String[][]) null) + ":",
				SentenceExtraction.getSentenceByTitle(1782, "di_\u6807\u9898\u4ea7\u94b1", (String[][]) null) + ":",
				SentenceExtraction.getSentenceByTitle(1783, "di_\u6807\u9898\u4ea7\u7cae", (String[][]) null) + ":",
				SentenceExtraction.getSentenceByTitle(1784, "di_\u6807\u9898\u8d44\u6e90\u70b9", (String[][]) null) + ":",
				SentenceExtraction.getSentenceByTitle(1984, "di_\u6807\u9898\u5c01\u5730", (String[][]) null) + "",
				SentenceExtraction.getSentenceByTitle(148, "di_\u57ce\u6c60", (String[][]) null) + ":" };
		String values[] = {
				"" + Role.getHonorPoint(),
				achieveText,
				nicknameText,
				"" + Role.getCoin(),
				"" + Role.getFood(),
				"" + Role.getPopulation() + "/" + Role.getPopulationMax(),
				"" + Role.getCoinAdd() + "/"
						+ SentenceExtraction.getSentenceByTitle(1785, "di_\u6807\u9898\u65f6", (String[][]) null),
				"" + Role.getFoodAdd() + "/"
						+ SentenceExtraction.getSentenceByTitle(1785, "di_\u6807\u9898\u65f6", (String[][]) null),
				"" + Role.getMineNum() + "/" + Role.getMineMax(),
				"" + Fief.getCurFiefs().length + "/" + Role.getFiefNumMax(),
				"" + valneRen.data.City.getCurOwnerIds().length };
		// The titles and values arrays are indexed by row, so the "info" list must have no more
		// rows than these 11 entries.
		for (int idx = 0; idx < ItemList.getItemNum("info"); idx++) {
			int pos = ItemList.getItemPos("info", idx);
			// Draws only rows that overlap the visible area after subtracting the scroll offset
			// scrY.
			if (pos - scrY <= contentTabPos[3] && pos - scrY + h > 0) {
				UtilAPI.drawBox(5, x, y + pos - scrY, w, h);
				boolean isFocus = mainMenuIdx == 0 && selectIdx == idx;
				UtilAPI.drawString(titles[idx], x + 5, y + pos - scrY + (h - FontH) / 2, 0,
						isFocus ? 0xf9ff37 : 0x7ef8c3);
				UtilAPI.drawString(values[idx], x + 5 + BasePaint.getStringWidth(titles[idx]),
						y + pos - scrY + (h - FontH) / 2, 0, isFocus ? 0xf9ff37 : 0x7ef8c3);
			}
		}
		// The command buttons are active only while the main menu is on this tab and the focus is
		// on rows 0–2 or row 6 and beyond. Rows 3–5 show no command.
		CommandList.draw("info", (selectIdx >= 6 || selectIdx <= 2) && mainMenuIdx == 0, false);
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}

	public static void initInfo() {
	}

	public static int runInfo() {
		int status = -1;
		if (infostatus == 0) {
			status = runInfoPro();
		} else if (infostatus == 2) {
			status = runResource();
		} else if (infostatus == 4) {
			// With exactly one fief the chooser is skipped, and that fief opens directly on page
			// status 12.
			if (Fief.getCurFiefs().length == 1) {
				FiefManager.init();
				FiefManager.setCurFiefId(FiefManager.Fief_IDs[0]);
				PageMain.setStatus(12);
			} else {
				int res = FiefManager.runComListChoose();
				if (res == 0) {
					status = 0;
				} else if (res == 1) {
					FiefManager.init();
					// The chooser's selected index picks the fief id, so FiefManager.Fief_IDs has
					// to be filled before this line.
					FiefManager.setCurFiefId(FiefManager.Fief_IDs[FiefManager.ItemListIDx]);
					PageMain.setStatus(12);
				}
			}
		} else if (infostatus == 6) {
			status = runCityDetail();
		} else if (infostatus == 1) {
			status = TopListView.runTopAll();
		}
		return status;
	}

	public static void drawInfo() {
		if (infostatus == 0) {
			drawInfoPro();
		} else if (infostatus == 2) {
			drawResource();
		} else if (infostatus == 4) {
			// Matches runInfo: with a single fief there is nothing to draw because the page is
			// switched instead.
			if (Fief.getCurFiefs().length != 1) {
				FiefManager.drawComListChoose();
			}
		} else if (infostatus == 6) {
			drawCityDetail();
		} else if (infostatus == 1) {
			TopListView.drawTopAll();
		}
	}

	public static void initInfoPro(int check) {
		prostatus = 0;
		initInfoProFief(check);
		UIHandler.isDrawAlph = true;
	}

	public static int runInfoPro() {
		if (prostatus == 0) {
			return runInfoProFief();
		} else if (prostatus == 11) {
			if (FiefManager.runProp() == 0) {
				return 0;
			}
		} else if (prostatus == 102) {
			return runFiefState();
		} else if (prostatus == 103) {
			int res = FiefManager.runProp();
			// Both results 0 and 1 from the prop dialog return to the fief state view.
			if (res == 1 || res == 0) {
				prostatus = 102;
			}
		} else if (prostatus == 104) {
			int res = UIHandler.runIllu();
			if (res == 0) {
				prostatus = 0;
			}
		}
		return -1;
	}

	public static void drawInfoPro() {
		if (prostatus == 0) {
			drawInfoProFief();
		} else if (prostatus == 11) {
			FiefManager.drawProp();
		} else if (prostatus == 102) {
			drawFiefState();
		} else if (prostatus == 103) {
			FiefManager.drawProp();
		} else if (prostatus == 104) {
			UIHandler.drawIllu();
		}
	}

	// 产铜钱专区
	public static void initInfoProFief(int check) {
		// The totals are rebuilt from zero on every init so that re-entering does not add to old
		// sums.
		allmoney = 0;
		allfood = 0;
		check_foodormoney = check;
		Fief_IDs = Fief.getCurFiefs();
		int menuNum = Fief_IDs.length;
		int BW = (40 + 2 * GAP_X);
		int BH = UtilAPI.getButtonHeight(8);
		int panHeight = BaseRes.getResHeight(2468, 0);
		// The header strip is the panel image plus the height of the total-production line drawn
		// above it.
		Panel_height = panHeight + allpromoney_height;
		button_ItemlistReturn = new int[] {
				UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - BW - 5,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW,
				BH };
		button_ProDrenation = new int[] { UtilAPI.ComSecondUI_X + 5,
				UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH, BW,
				BH };
		ItemList.destroy("itemlists");
		comListPanel = 3 * BasePaint.getFontHeight();
		// Each row is three font lines high, with a minimum of 60 px.
		if (comListPanel < 60) {
			comListPanel = 60;
		}
		if (ItemList.newItemList("itemlists", new short[] {
				(short) (UtilAPI.ComSecondUI_X + 5),
				(short) (UtilAPI.ComSecondUI_CONTENT_Y + Panel_height + 5),
				(short) (UtilAPI.ComSecondUI_W - 15),
				(short) (UtilAPI.ComSecondUI_CONTENT_H - 15 - BH - panHeight - 25 - 15) }) == 0) {
			// Totals and rows are added only if the list was created. If creation fails, both sums
			// stay 0 and the list is empty.
			for (int i = 0; i < menuNum; i++) {
				int itemIdx = Fief.getIdx(Fief_IDs[i]);
				allmoney = allmoney + Fief.getCoinAdd(itemIdx);
				allfood = allfood + Fief.getFoodAdd(itemIdx);
				ItemList.addItem("itemlists", comListPanel);
			}
		}
		ItemList.setFocus("itemlists", 0);
		// Focus always starts on the first fief row.
		ItemListIDx = 0; // 每次初始化直接选择第一项
		ItemList_MainIDx = 0;
	}

	// 产钱信息界面
	public static int runInfoProFief() {
		sel_pro = ItemList.getSelectIdx("itemlists");
		boolean isTrigger = false;
		int vkey = UtilAPI.runButtonSelect();
		if (vkey == 0) {
			if (BaseInput.isPointerAction(1,
					button_ItemlistReturn[0], button_ItemlistReturn[1],
					button_ItemlistReturn[2], button_ItemlistReturn[3])) {
				ItemList_MainIDx = 2;
				UtilAPI.initButtonSelect(button_ItemlistReturn[0],
						button_ItemlistReturn[1], button_ItemlistReturn[2],
						button_ItemlistReturn[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				ItemList_MainIDx = 2;
				UtilAPI.initButtonSelect();
			}

			if (BaseInput.isPointerAction(1,
					button_ProDrenation[0], button_ProDrenation[1],
					button_ProDrenation[2], button_ProDrenation[3])
					|| BaseInput.isSingleKeyPressed(131072)) {
				ItemList_MainIDx = 1;
				UtilAPI.initButtonSelect();
			}
			// While the focus is on a button rather than the list, the up and down keys move
			// between buttons 1 and 2. The key event is then cleared so runItemList below does not
			// also act on the same press.
			if (ItemList_MainIDx != 0) {
				if (BaseInput.isSingleKeyPressed(1)) {
					if (ItemList_MainIDx != 0)
						ItemList_MainIDx--;
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					isTrigger = true;
				} else if (BaseInput.isSingleKeyPressed(2)) {
					if (ItemList_MainIDx != 2) {
						ItemList_MainIDx++;
					}
				}

				BaseInput.clearKeyEvent();
			}

			ItemListIDx = ItemList.runItemList("itemlists", 3);
			if (ItemList.getItemNum("itemlists") != 0) {
				// runItemList packs its result into ranges. A value of 10000 or more means a row
				// was confirmed, so 10003 selects row 3 and triggers it. A value equal to the row
				// count means focus moved past the last row, so the list clamps and focus goes to
				// button 1. The value -1 clamps to row 0. A value of -100 or less encodes a
				// touched row, so -103 selects row 3 and returns focus to the list.
				if (ItemListIDx >= 10000) {
					ItemListIDx -= 10000;
					ItemList_MainIDx = 0;
					isTrigger = true;
				} else if (ItemListIDx == ItemList.getItemNum("itemlists")) {
					ItemListIDx = ItemList.getItemNum("itemlists") - 1;
					if (ItemListIDx == ItemList.getItemNum("itemlists") - 1) {
						ItemList_MainIDx = 1;
					}
				} else if (ItemListIDx == -1) {
					ItemListIDx = 0;
				} else if (ItemListIDx <= -100) {
					ItemListIDx = -ItemListIDx - 100;
					ItemList_MainIDx = 0;
				}
			} else {
				// With no rows, focus cannot stay on the list, so it moves to button 1.
				if (ItemList_MainIDx == 0) {
					ItemList_MainIDx = 1;
				}
			}
		}
		// This runs on either a confirm key or touch inside this handler, or on vkey 2 from the
		// button-select helper.
		if (isTrigger || vkey == 2) {
			if (ItemList_MainIDx == 2) {
				BaseInput.clearState();
				return 0;
			} else if (ItemList_MainIDx == 1) {
				// Cached info for the current kind is shown immediately. Otherwise a request is
				// sent with a connecting tip, and prostatus stays 0 until the data arrives.
				if (UIHandler.DrenationInfo != null
						&& UIHandler.DrenationInfo[check_foodormoney] != null) {
					if (check_foodormoney == 1) {
						// check_foodormoney indexes DrenationInfo directly, so only the values the
						// array holds are valid.
						UIHandler.initIllu(
								UIHandler.DrenationInfo[check_foodormoney],
								(short) 3674, null, 0);
					} else {
						UIHandler.initIllu(
								UIHandler.DrenationInfo[check_foodormoney],
								(short) 3675, null, 0);
					}
					prostatus = 104;

				} else {
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(53,
									"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", (String[][]) null));

					UIHandler.reqDrenationInfo((byte) check_foodormoney);
				}
			} else if (ItemList_MainIDx == 0) {
				// Input state is cleared before switching so the confirming press does not carry
				// into the fief state view.
				BaseInput.clearState();
				prostatus = 102;

				initFiefState();
			}
		}
		return -1;
	}

	public static void drawInfoProFief() {
		if (check_foodormoney == 1) {
			UIHandler.drawComSecondUI((short) 2715);
		} else if (check_foodormoney == 2) {
			UIHandler.drawComSecondUI((short) 2714);
		}
		// Panel_height is recomputed on each draw with the same formula used in init.
		int panHeight = BaseRes.getResHeight(2468, 0);
		Panel_height = panHeight + allpromoney_height;
		if (check_foodormoney == 1) {
			BaseRes.drawPng(2468,
					UtilAPI.ComSecondUI_X + 5,
					UtilAPI.ComSecondUI_CONTENT_Y + allpromoney_height, 0);
		} else if (check_foodormoney == 2) {
			BaseRes.drawPng(2467,
					UtilAPI.ComSecondUI_X + 5,
					UtilAPI.ComSecondUI_CONTENT_Y + allpromoney_height, 0);
		}

		int left = UtilAPI.ComSecondUI_X + 10;
		// Row positions are list-relative, so the scroll offset is subtracted once here and each
		// itemPos is added per row.
		int top = UtilAPI.ComSecondUI_CONTENT_Y + 10 + Panel_height
				- ItemList.getPosInfo("itemlists")[4];
		int w = ItemList.getPosInfo("itemlists")[2] - 10;
		int h = comListPanel;
		// The return value is not used here.
		UtilAPI.getButtonHeight(8);
		if (check_foodormoney == 1) {
			UtilAPI.drawBox(5, left - 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, w + 15, 25);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(
					2198, "di_\u603b\u4ea7\u94b1", (String[][]) null)
					+ " :" + allmoney + "/" + SentenceExtraction.getSentenceByTitle(1785, "di_\u6807\u9898\u65f6", (String[][]) null), left, UtilAPI.ComSecondUI_CONTENT_Y + 5 + 12 - BasePaint.getFontHeight() / 2, 0x7EF8C3, 0, 0);
		} else if (check_foodormoney == 2) {
			UtilAPI.drawBox(5, left - 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, w + 15, 25);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1786, "di_\u6807\u9898\u603b\u4ea7\u7cae", (String[][]) null) + " :" + allfood + "/" + SentenceExtraction.getSentenceByTitle(1785, "di_\u6807\u9898\u65f6", (String[][]) null), left, UtilAPI.ComSecondUI_CONTENT_Y + 5 + 12 - BasePaint.getFontHeight() / 2, 0x7EF8C3, 0, 0);
		}
		ItemList.drawScroll(
				"itemlists",
				UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 10,
				UtilAPI.ComSecondUI_CONTENT_Y + allpromoney_height + panHeight + 5,
				ItemList.getPosInfo("itemlists")[3]);

		UtilAPI.drawButton(button_ItemlistReturn[0], button_ItemlistReturn[1],
				8, button_ItemlistReturn[2],
				2547, ItemList_MainIDx == 2);
		UtilAPI.drawButton(button_ProDrenation[0], button_ProDrenation[1],
				8, button_ProDrenation[2],
				2659, ItemList_MainIDx == 1);
		// An empty list shows a placeholder box and message instead of rows and the down arrow.
		if (ItemList.getItemNum("itemlists") == 0) {
			UtilAPI.drawBox(5, left - 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, w + 15, ItemList.getPosInfo("itemlists")[3]);
			UtilAPI.drawStokeText(SentenceExtraction
					.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", (String[][]) null),
					left, UtilAPI.ComSecondUI_CONTENT_Y + 10, 0xcccccc, 0, 0);
		} else {
			// 下箭头
			UIHandler.drawDownLine();
			int oldClip[] = BasePaint.getClip();
			// Clips to the list area so partly scrolled rows do not draw over the header or the
			// buttons.
			BasePaint.setClip(left - 5, UtilAPI.ComSecondUI_CONTENT_Y
					+ Panel_height + 5 - 3, w, ItemList.getPosInfo("itemlists")[3]);

			for (int idx = 0; idx < ItemList.getItemNum("itemlists"); idx++) {
				int itemPos = ItemList.getItemPos("itemlists", idx);

				// Visibility test in list coordinates: a row is drawn only when some part of it
				// lies inside the list height.
				if (itemPos - ItemList.getPosInfo("itemlists")[4] < ItemList
						.getPosInfo("itemlists")[3]
						&& itemPos - ItemList.getPosInfo("itemlists")[4]
								+ h > 0) {
					UtilAPI.drawBox(5, left - 5, top - 5 + itemPos, w, h);
					if (ItemListIDx == idx && ItemList_MainIDx == 0) {
						// The focus frame is drawn only when the list itself holds focus, not a
						// button.
						UtilAPI.drawBox(3, left - 7, top - 8
								+ itemPos, w + 4, h + 6);
					}
					if (check_foodormoney == 1) {
						drawpromoney(idx, left, top - 5 + itemPos, w, h);
					} else if (check_foodormoney == 2) {
						drawprofood(idx, left, top - 5 + itemPos, w, h);
					}
				}
			}
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);

		}
	}

	public static void initFiefState() {
		BOX_W = UtilAPI.ComSecondUI_W - 10;
		// The box spans the content height less the bottom button row and 15 px of margin.
		BOX1_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH;
		int fiefStateItemNum = Fief.getFiefStateCoinPlusNum();
		String nameGroup = "status";
		// One name per coin-bonus row, plus a final "return" entry that always sits at the last
		// index.
		String itemName[] = new String[fiefStateItemNum + 1];
		for (int i = 0; i < itemName.length; i++) {
			if (i == itemName.length - 1) {
				itemName[i] = "return";
			} else {
				itemName[i] = "open" + i;
			}
		}
		// The old list and commands are destroyed before rebuilding so repeated entry does not
		// duplicate names.
		ItemList.destroy(nameGroup);
		if (ItemList.newItemList(nameGroup, new short[] {
				(short) (UtilAPI.ComSecondUI_X + 5),
				(short) (UtilAPI.ComSecondUI_CONTENT_Y + 10 + BasePaint
						.getFontHeight()),
				(short) (BOX_W),
				(short) (BOX1_H - 10 - BasePaint.getFontHeight()) }) == 0) {
			for (int i = 0; i < fiefStateItemNum; i++) {
				// No "return" row is added to the list, so list rows and the "open" commands are
				// both fiefStateItemNum long.
				ItemList.addItem(nameGroup, UIHandler.BH);
			}
		}

		Command.destroy("status");
		CommandList.destroy(nameGroup, true);

		for (int i = 0; i < itemName.length - 1; i++) {
			Command.newCmd(itemName[i], 8,
					2566, 2566, "",
					BW);
		}
		Command.newCmd(itemName[itemName.length - 1], 8,
				2547, 2547, "",
				BW);
		if (CommandList.newCmdGroup(nameGroup) == 0) {
			// The open buttons are right-aligned inside the box, one per row at that row's
			// scrolled position.
			int cmd_x = (UtilAPI.ComSecondUI_X + BOX_W - BW);
			int cmd_y = ItemList.getPosInfo("status")[1];
			int scrY = ItemList.getPosInfo("status")[4];
			for (int i = 0; i < itemName.length - 1; i++) {
				int pos = ItemList.getItemPos("status", i);
				CommandList.addGroupCmd(nameGroup, itemName[i], cmd_x, cmd_y
						+ pos - scrY);
				// When proFlag is set, the offset accumulates, so row i is pushed down by i+1 font
				// heights.
				if (proFlag) {
					cmd_y += BasePaint.getFontHeight();
				}
			}
			// The return button is pinned to the bottom of the panel, not to the list.
			CommandList.addGroupCmd(nameGroup, itemName[itemName.length - 1],
					cmd_x, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5
							- BH);
		}
	}

}
