package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class Treasure {

	private static int treasure_item1;
	private static int treasure_item2;

	private static int itemMultisUseMainStutus;
	private static short[] fitemMultisUseMain_bakPos;
	private static short[] itemMultisUseMain_box_pos;
	private static short[] itemMultisUseMain_box2_pos;
	private static short[] itemMultisUseMain_useButton;
	private static short[] itemMultisUseMain_maxButton;
	private static short[] itemMultisUseMain_returnButton;
	private static boolean itemMultisUseMain_isAdjust;
	private static short[] itemMultisUseMain_useNumInputButton;
	private static short[] itemMultisUseMain_loadingBtn;
	private static int itemMultisUseMain_selectIdx = -1;
	private static int itemMultisUseMain_useType;
	private static int itemMultisUseMain_useItem;
	private static int itemMultisUseMain_adjustMax;
	private static int itemMultisUseMain_adjustValue;
	private static int itemUseStatus;

	private static void initItemMultisUseMain(int itemMultisUseMain_useType,
			int itemMultisUseMain_useItem) {
		Treasure.itemMultisUseMain_useType = itemMultisUseMain_useType;
		Treasure.itemMultisUseMain_useItem = itemMultisUseMain_useItem;
		// The adjustable maximum starts as the stock held. When stock is 0 the maximum is 0, and
		// the clamps in the run loop then leave the value at 0 after a drag.
		itemMultisUseMain_adjustMax = Depot
				.getAmount(itemMultisUseMain_useItem);
		itemMultisUseMain_adjustValue = 1;
		// below VIP level 3 only one item can be used at a time; otherwise up to 100
		if (Role.getVipLevel() < 3) {
			itemMultisUseMain_isAdjust = false;
			itemMultisUseMain_adjustMax = 1;
		} else {
			itemMultisUseMain_isAdjust = true;
			// Caps one batch at 100 items even when more are in stock; e.g. stock 250 gives a
			// slider range of 1..100.
			if (itemMultisUseMain_adjustMax > 100) {
				itemMultisUseMain_adjustMax = 100;
			}
		}
		itemMultisUseMainStutus = 0;
		itemMultisUseMain_selectIdx = -1;
		short[] bakPos = UIHandler.NewSUIMainBakPos;
		fitemMultisUseMain_bakPos = bakPos;
		short step = 10;
		short YOFF = 30;
		short[] listPos = { (short) (bakPos[0] + 5),
				(short) (bakPos[1] + YOFF),
				(short) (bakPos[2] - 10),
				(short) (bakPos[3] - UIHandler.MainBak_DrawSY_None - 35) };
		{
			int x = bakPos[0] + 5;
			int y = bakPos[4] + 9;
			int width = bakPos[2] - 10;
			int height = bakPos[5] - 10;
			itemMultisUseMain_box_pos = new short[] { (short) x, (short) y,
					(short) width, (short) height };
			int mwidth = width;
			int mheight = 100;
			int mx = x;
			// The second box is docked to the bottom 100 px of the first, sharing its x and width.
			int my = y + height - mheight;
			itemMultisUseMain_box2_pos = new short[] { (short) mx, (short) my,
					(short) mwidth, (short) mheight };
			int loadingSize = 17;
			// The slider track takes 17/24 of the lower box width and is centred in it; e.g. width
			// 240 gives a 170 px track starting 35 px in.
			int loadingW = mwidth * loadingSize / 24;
			int loadingH = BaseRes.getResHeight(1893, 0) * 3;
			int LoadingX = mx + (mwidth - loadingW) / 2;
			int LoadingY = my + mheight - loadingH - 10;
			itemMultisUseMain_loadingBtn = new short[] { (short) LoadingX,
					(short) LoadingY, (short) loadingW, (short) loadingH };
			int numInputSize = 11;
			int w = 100;
			int h = UtilAPI.getButtonHeight(numInputSize);
			// The count display sits directly above the slider track, centred on it, with no gap.
			int Y = LoadingY - h - 0;
			int X = LoadingX + (loadingW - w) / 2;
			itemMultisUseMain_useNumInputButton = new short[] { (short) X,
					(short) Y, (short) w, (short) h, (short) numInputSize };

			int useSize = 40;
			w = UtilAPI.getButtonWidth(useSize);
			h = UtilAPI.getButtonHeight(useSize);
			X = listPos[0] + 10;
			Y = listPos[1] + listPos[3] + 8;
			itemMultisUseMain_useButton = new short[] { (short) X, (short) Y,
					(short) w, (short) h, (short) useSize };

			int maxSize = 40;
			// The max button is sized from useSize, not maxSize; both are 40, so the result is the
			// same.
			w = UtilAPI.getButtonWidth(useSize);
			h = UtilAPI.getButtonHeight(useSize);
			X = listPos[0] + (listPos[2] - w) / 2;
			Y = listPos[1] + listPos[3] + 8;
			itemMultisUseMain_maxButton = new short[] { (short) X, (short) Y,
					(short) w, (short) h, (short) maxSize };

			int returnSize = 40;
			w = UtilAPI.getButtonWidth(returnSize);
			h = UtilAPI.getButtonHeight(returnSize);
			X = listPos[0] + listPos[2] - w - step;
			Y = listPos[1] + listPos[3] + 8;
			itemMultisUseMain_returnButton = new short[] { (short) X, (short) Y,
					(short) w, (short) h, (short) returnSize };

		}

	}

	/**
	 * Frame step of the batch-use dialog. Returns 0 when the dialog should close and -1 while it
	 * stays open. State 0 is input, state 1 waits for the server reply, and state 2 shows the
	 * result tip.
	 */
	private static int runItemMultisUseMain() {
		if (itemMultisUseMainStutus == 0) {
			if (UIHandler.runNewSUIReturn() == 0) {
				return 0;
			}
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
				return -1;
			}
			// The button select returns 0 while idle, where taps are hit-tested, and 2 once a
			// selected button's press completes; only then is the chosen action carried out.
			int sta = UtilAPI.runButtonSelect();
			if (sta == 0) {
				if (BaseInput.isPointerAction(1,
						itemMultisUseMain_returnButton[0],
						itemMultisUseMain_returnButton[1],
						itemMultisUseMain_returnButton[2],
						itemMultisUseMain_returnButton[3])) {
					UtilAPI.initButtonSelect(
							itemMultisUseMain_returnButton[0],
							itemMultisUseMain_returnButton[1],
							itemMultisUseMain_returnButton[2],
							itemMultisUseMain_returnButton[3]);
					itemMultisUseMain_selectIdx = 1;
				} else if (BaseInput.isPointerAction(1,
						itemMultisUseMain_useButton[0],
						itemMultisUseMain_useButton[1],
						itemMultisUseMain_useButton[2],
						itemMultisUseMain_useButton[3])) {
					UtilAPI.initButtonSelect(itemMultisUseMain_useButton[0],
							itemMultisUseMain_useButton[1],
							itemMultisUseMain_useButton[2],
							itemMultisUseMain_useButton[3]);
					itemMultisUseMain_selectIdx = 2;
				} else if (itemMultisUseMain_isAdjust
						&& BaseInput.isPointerAction(1,
								itemMultisUseMain_maxButton[0],
								itemMultisUseMain_maxButton[1],
								itemMultisUseMain_maxButton[2],
								itemMultisUseMain_maxButton[3])) {
					UtilAPI.initButtonSelect(itemMultisUseMain_maxButton[0],
							itemMultisUseMain_maxButton[1],
							itemMultisUseMain_maxButton[2],
							itemMultisUseMain_maxButton[3]);
					itemMultisUseMain_selectIdx = 3;
				} else {
					itemMultisUseMain_selectIdx = -1;
					if (itemMultisUseMain_isAdjust) {
						int x = itemMultisUseMain_loadingBtn[0];
						int y = itemMultisUseMain_loadingBtn[1];
						int w = itemMultisUseMain_loadingBtn[2];
						int h = itemMultisUseMain_loadingBtn[3];
						int v;
						// A tap (action 1) must land on the track widened by 10 px per side, but a
						// drag (action 8) is accepted 200 px either side, so the thumb keeps
						// following the pointer after it slides off the bar.
						if (BaseInput.isPointerAction(1, x - 10, y, w + 20, h)
								|| BaseInput.isPointerAction(8, x - 200, y,
										w + 400, h)) {
							v = BaseInput.getPointX()
									- itemMultisUseMain_loadingBtn[0];
							if (v > 0
									&& v < itemMultisUseMain_loadingBtn[2]) {
								// Maps the pointer offset linearly onto 0..adjustMax; e.g. max
								// 100, track 170 px wide, v 85 gives 100*85/170 = 50. Integer
								// division rounds down, so small offsets can give 0, which the
								// clamp below lifts to 1.
								itemMultisUseMain_adjustValue = itemMultisUseMain_adjustMax
										* v
										/ itemMultisUseMain_loadingBtn[2];
							} else {
								// Offsets at or left of the track start snap to 1; offsets at or
								// past the right end snap to the maximum. Values between 1 and the
								// width's end that skipped the first branch leave the current
								// value unchanged.
								if (v <= 1) {
									itemMultisUseMain_adjustValue = 1;
								} else {
									if (v >= itemMultisUseMain_loadingBtn[2]) {
										itemMultisUseMain_adjustValue = itemMultisUseMain_adjustMax;
									}
								}
							}
							// Final clamp keeps the chosen count within 1..adjustMax whatever
							// branch ran above.
							if (itemMultisUseMain_adjustValue < 1) {
								itemMultisUseMain_adjustValue = 1;
							}
							if (itemMultisUseMain_adjustValue > itemMultisUseMain_adjustMax) {
								itemMultisUseMain_adjustValue = itemMultisUseMain_adjustMax;
							}
						}
					}
				}
			} else if (sta == 2) {
				if (itemMultisUseMain_selectIdx == 1) {
					return 0;
				}
				if (itemMultisUseMain_selectIdx == 2) {
					// Opens a connect tip before sending, so state 1 can run that tip until the
					// reply arrives; timeout re-tip is switched off for this request.
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(2819, "di_寻宝中",
									((String[][]) null)));
					UtilAPI.setIsTimeoutRetip(false);
					UtilAPI.setIsTip(false);
					reqItemUse(itemMultisUseMain_useType,
							itemMultisUseMain_adjustValue);
					itemMultisUseMainStutus = 1;
				} else if (itemMultisUseMain_selectIdx == 3) {
					// Max only sets the count to the cap; it does not send anything until Use is
					// pressed.
					itemMultisUseMain_adjustValue = itemMultisUseMain_adjustMax;
				}
			}
		} else if (itemMultisUseMainStutus == 1) {
			if (UtilAPI.runComTip() >= 0) {
				return 0;
			}
			// A positive response timestamp marks that the item-use reply has arrived; until then
			// state 1 keeps waiting.
			if (respItemUseTime_pre > 0L) {
				String str = "";
				if (reqItemUse_result == 0) {
					if ((reqItemUse_result_treasureName != null)
							&& (reqItemUse_result_treasureName.length > 0)) {
						String postfix = "";
						int count = reqItemUse_result_treasureName.length;
						// Empty names are skipped. The first kept name is prefixed with a
						// full-width colon and later names with an enumeration comma, each
						// followed by its city in brackets; e.g. "：A【X】、B【Y】".
						for (int i = 0; i < count; i++) {
							String treasureName = reqItemUse_result_treasureName[i];
							if (!treasureName.equals("")) {
								if (postfix.equals("")) {
									postfix = postfix + "：";
								} else {
									postfix = postfix + "、";
								}
								postfix = postfix + treasureName;
								postfix = postfix + "【"
										+ reqItemUse_result_treasureCityName[i]
										+ "】";
							}
						}
						// When more names came back than the stored ids list holds, the list ends
						// with "等" to show it was cut short; otherwise it ends with a full stop.
						if ((treasure_ids_pre != null)
								&& (count > treasure_ids_pre.length)) {
							postfix = postfix + "等。";
						} else
							postfix = postfix + "。";
						str = SentenceExtraction
								.getSentenceByTitle(
										2820,
										"re_寻得宝藏提示",
										new String[][] { { "宝藏名称", postfix } });
					} else
						str = SentenceExtraction.getSentenceByTitle(2821,
								"di_未寻得宝藏提示", (String[][]) null);
				} else {
					// A non-zero result shows the server's own message text instead of a treasure
					// summary.
					str = reqItemUse_resultInfo;
				}
				UtilAPI.initComBigTip(str, 1);
				UtilAPI.setIsTip(false);
				itemMultisUseMainStutus = 2;
			}
		} else if (itemMultisUseMainStutus == 2) {
			if (UtilAPI.runComTip() >= 0) {
				return 0;
			}
		}
		return -1;
	}

	private static void drawItemMultisUseMain() {
		// The dialog and its buttons draw in states 0 and 1, with the connect tip over them in
		// state 1. State 2 draws only the result tip.
		if ((itemMultisUseMainStutus == 0) || (itemMultisUseMainStutus == 1)) {
			BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(),
					BaseUtil.getScreenH());
			short[] bakPos = fitemMultisUseMain_bakPos;
			short[] box_pos = itemMultisUseMain_box_pos;
			UIHandler.drawNewSecondUI((short) 12085);
			UtilAPI.drawBox(5, box_pos[0], box_pos[1], box_pos[2], box_pos[3]);
			int FontH = UIHandler.FontH, FontH_2 = FontH + 5;
			int y = 10;
			short icon = UtilAPI.getAsynchronousIcon(
					Item.getIcon(itemMultisUseMain_useItem), 0);
			int iconHeight = BaseRes.getResHeight(icon, 0);
			int iconWidth = BaseRes.getResWidth(icon, 0);
			int x = box_pos[0] + 10;
			y = box_pos[1] + y;
			BaseRes.drawPng(icon, x, y, 0);
			UtilAPI.drawString(Item.getName(itemMultisUseMain_useItem), x
					+ iconWidth + 5, y, 0, 8321219);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(2902, "di_已有",
							((String[][]) null))
							+ "："
							+ Depot.getAmount(itemMultisUseMain_useItem), x
							+ iconWidth + 5, y + FontH_2, 0, 8321219);
			y += iconHeight;

			String describe = Item.getDec(itemMultisUseMain_useItem)
					+ Item.getEffectDec(itemMultisUseMain_useItem);
			y += 5;
			BasePaint.setColor(3328089);
			y = BasePaint.drawStringRect(describe, x, y, x, y, box_pos[2] - 20,
					box_pos[3] - iconHeight - 10 - 5);

			String des = SentenceExtraction.getSentenceByTitle(3093,
					"di_批量使用藏宝图说明", ((String[][]) null));
			BasePaint.setColor(16776960);
			BasePaint.drawString(des, x, y + 10, 0);

			if (itemMultisUseMain_isAdjust) {
				box_pos = itemMultisUseMain_box2_pos;
				UtilAPI.drawBox(5, box_pos[0], box_pos[1], box_pos[2],
						box_pos[3]);

				short X = itemMultisUseMain_useNumInputButton[0];
				short Y = itemMultisUseMain_useNumInputButton[1];
				short w = itemMultisUseMain_useNumInputButton[2];
				short h = itemMultisUseMain_useNumInputButton[3];
				UtilAPI.drawButton(X, Y,
						itemMultisUseMain_useNumInputButton[4], w, -1, false);
				String str = itemMultisUseMain_adjustValue + "";
				x = X + (w - BasePaint.getStringWidth(str)) / 2;
				y = Y + (h - FontH) / 2;
				BasePaint.setColor(12632256);
				BasePaint.drawString(str, x, y, 0);

				str = SentenceExtraction.getSentenceByTitle(349, "di_数量",
						((String[][]) null));
				x = X - BasePaint.getStringWidth(str) - 10;
				y = Y + (h - FontH) / 2;
				BasePaint.drawString(str, x, y, 0);

				int dstValue = 0;
				// Guards the percentage against division by zero; with no stock the bar shows
				// full.
				if (itemMultisUseMain_adjustMax <= 0) {
					dstValue = 100;
				} else {
					dstValue = itemMultisUseMain_adjustValue * 100
							/ itemMultisUseMain_adjustMax;
					if (dstValue > 100) {
						dstValue = 100;
					}
				}
				int h2 = BaseRes.getResHeight(8176, 0);
				int w2 = BaseRes.getResWidth(8176, 0);
				box_pos = itemMultisUseMain_loadingBtn;
				UtilAPI.drawLoading2(box_pos[0], box_pos[1] + box_pos[3] / 3,
						box_pos[2], dstValue, 2);
				// The slider thumb is centred on the fill end, at track x + width * percent / 100
				// minus half its width.
				BaseRes.drawPng(8176, box_pos[0]
						+ box_pos[2] * dstValue / 100 - w2 / 2, box_pos[1]
						+ (box_pos[3] - h2) / 2 + 1, 0);
			}
			UtilAPI.drawButton(itemMultisUseMain_useButton[0],
					itemMultisUseMain_useButton[1],
					itemMultisUseMain_useButton[4],
					itemMultisUseMain_useButton[2], 2899,
					itemMultisUseMain_selectIdx == 2);
			if (itemMultisUseMain_isAdjust) {
				UtilAPI.drawButton(itemMultisUseMain_maxButton[0],
						itemMultisUseMain_maxButton[1],
						itemMultisUseMain_maxButton[4],
						itemMultisUseMain_maxButton[2], 2663,
						itemMultisUseMain_selectIdx == 3);
			}
			UtilAPI.drawButton(itemMultisUseMain_returnButton[0],
					itemMultisUseMain_returnButton[1],
					itemMultisUseMain_returnButton[4],
					itemMultisUseMain_returnButton[2], 2547,
					itemMultisUseMain_selectIdx == 1);
			if (itemMultisUseMainStutus == 1) {
				UtilAPI.drawComTip();
			}
		} else if (itemMultisUseMainStutus == 2) {
			UtilAPI.drawComTip();
		}
	}

	/**
	 * Type 1 uses the second treasure item and any other type uses the first. With stock on hand
	 * it opens the batch-use dialog; otherwise it opens the purchase flow for that item.
	 */
	private static void initItemUse(int type) {
		int itemId = treasure_item1;
		if (type == 1) {
			itemId = treasure_item2;
		}
		if (Depot.getAmount(itemId) > 0) {
			initItemMultisUseMain(type, itemId);
			itemUseStatus = 0;
		} else {
			itemUseStatus = 1;
			FiefManager.initBuy((short) itemId);
			FiefManager.setReqItemMallSTA(0);
		}
	}

	private static int runItemUse() {
		if (itemUseStatus == 0) {
			if (runItemMultisUseMain() == 0) {
				return 0;
			}
		} else if (itemUseStatus == 1) {
			// The buy flow closes this screen on either result 0 or 1.
			int sta = FiefManager.runBuy();
			if (sta == 0) {
				return 0;
			}
			if (sta == 1) {
				return 0;
			}
		}
		return -1;
	}

	private static void drawItemUse() {
		if (itemUseStatus == 0) {
			drawItemMultisUseMain();
		} else if (itemUseStatus == 1)
			FiefManager.drawBuy();
	}

	private static int randomTreasure_status;
	private static int status_freeTreasure;
	private static short[] freeTreasureMain_bakPos;
	private static short[] freeTreasureMain_box_pos;
	private static short[] freeTreasureMain_refreshButton;
	private static short[] freeTreasureMain_returnButton;
	private static int freeTreasureMain_selectIdx = -1;
	private static String freeTreasureMainList = "randomTreasureMainList";
	private static long[] treasure_ids_pre;
	private static long respItemUseTime_pre;
	private static int reqItemUse_result;
	private static String reqItemUse_resultInfo;
	private static String[] reqItemUse_result_treasureName;
	private static String[] reqItemUse_result_treasureCityName;
	private static long respFreeTreasureInfoTime_pre;
	private static int respFreeTreasure_result;
	private static String respFreeTreasure_resultInfo;

	private static void initRandomTreasure() {
		initFreeTreasure_getList(0);
		randomTreasure_status = 0;
	}

	/**
	 * First fetches the free-treasure list, then switches to the main screen once the reply is in.
	 * The main screen is built only after the data arrives.
	 */
	private static int runFreeTreasure() {
		if (randomTreasure_status == 0) {
			int nRet = runFreeTreasure_getList();
			if (nRet == 0) {
				return 0;
			}
			if (nRet == 1) {
				initFreeTreasure_main();
				randomTreasure_status = 1;
			}
		} else if (randomTreasure_status == 1) {
			int nRet = runFreeTreasure_main();
			if (nRet == 0) {
				return 0;
			}
		}
		return -1;
	}

	private static void drawFreeTreasure() {
		if (randomTreasure_status == 0) {
			drawFreeTreasure_getList();
		} else if (randomTreasure_status == 1) {
			drawFreeTreasure_main();
		}
	}

	private static void initFreeTreasure_getList(int type) {
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808,
				"di_联网数据载入中", (String[][]) null));
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		reqFreeTreasureInfo(type);
	}

	private static int runFreeTreasure_getList() {
		if (UtilAPI.runComTip() >= 0) {
			return 0;
		}
		if (respFreeTreasureInfoTime_pre > 0L) {
			// A negative result still moves on to the main screen, after queuing a font tip with
			// the server's message.
			if (respFreeTreasure_result < 0) {
				UtilAPI.initFontTip(respFreeTreasure_resultInfo);
			}
			return 1;
		}
		return -1;
	}

	private static void drawFreeTreasure_getList() {
		UtilAPI.drawComTip();
	}

	private static void initFreeTreasure_main() {
		status_freeTreasure = 0;
		short[] bakPos = UIHandler.NewSUIMainBakPos;
		freeTreasureMain_bakPos = bakPos;

		short step = 10;
		short YOFF = 30;
		short[] listPos = { (short) (bakPos[0] + 5),
				(short) (bakPos[1] + YOFF),
				(short) (bakPos[2] - 10),
				(short) (bakPos[3] - UIHandler.MainBak_DrawSY_None - 35) };
		short[] itemListPos;
		{
			int x = bakPos[0] + 5;
			int y = bakPos[4] + 9;
			int width = bakPos[2] - 10;
			// The box is 35 px shorter than the batch-use box, leaving room for the refresh and
			// return buttons below it.
			int height = bakPos[5] - 45;
			freeTreasureMain_box_pos = new short[] { (short) x, (short) y,
					(short) width, (short) height };
			// The list is inset 10 px from the box and 35 px narrower, which leaves space on the
			// right.
			itemListPos = new short[] { (short) (x + 10), (short) y,
					(short) (width - 35), (short) (height) };
		}
		// Destroys any list left under this name before creating it again, so reopening the screen
		// does not reuse old rows or position.
		ItemList.destroy(freeTreasureMainList);
		ItemList.newItemList(freeTreasureMainList, itemListPos);
		resetFreeTreasureList();

		{
			int x = 0;
			int y = 0;
			int buttonSize = 40;
			int w = UtilAPI.getButtonWidth(buttonSize);
			int h = UtilAPI.getButtonHeight(buttonSize);
			x = listPos[0] + step;
			y = listPos[1] + listPos[3] + 8;
			freeTreasureMain_refreshButton = new short[] { (short) x,
					(short) y, (short) w, (short) h, (short) buttonSize };

			int returnSize = 40;
			w = UtilAPI.getButtonWidth(returnSize);
			h = UtilAPI.getButtonHeight(returnSize);
			x = listPos[0] + listPos[2] - w - step;
			y = listPos[1] + listPos[3] + 8;
			freeTreasureMain_returnButton = new short[] { (short) x, (short) y,
					(short) w, (short) h, (short) returnSize };
		}
	}

}
