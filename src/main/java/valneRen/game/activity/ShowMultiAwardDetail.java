/*
 * Shows a popup listing one or more groups of award items and, in selection mode, lets the player
 * tick one group and claim it through a network request. initData stores the award arrays and
 * rewrites the item descriptions; init then lays out the panel, one row per group, item slots,
 * checkboxes and buttons inside a scrollable InfoPanel. run is called each frame to handle input
 * and move through a small state machine, and draw paints the same layout using the scroll offset.
 * All state is static, so initData and then init must run before run or draw, and only one such
 * popup can exist at a time.
 */
package valneRen.game.activity;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.extAPI.ExtAPI;

import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Common;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.gameHD.comUI.InfoPanel;

public class ShowMultiAwardDetail
{

	/**
	 * Control pressed and waiting for release: -1 none, 1 confirm, 2 return, 5 an item slot.
	 */
	static int accumulateShowSel;
	/**
	 * Panel rectangle {x, y, w, h}; draw reads it without a null check, so init must have run
	 * first.
	 */
	static short[] accumulateShowAwardPanelPos = null;
	static short[] accumulateShowAwardListlPos = null;
	static String accumulateShowAwardPanelName = "accumulateShowAwardPanelName";

	/**
	 * Button rectangles; the return button is null unless selection mode is active, leaving only a
	 * centred confirm button.
	 */
	static short[] accumulateShowSureBtnPos;
	static short[] accumulateShowReturnBtnPos;
	private static long activityId;
	static String accumulateShowTitle = "";
	/**
	 * Selection mode is offered only when this is 0 and init is called with select set.
	 */
	static int accumulateState;
	/**
	 * One claim key per group, parallel to the first index of the award arrays; the key at the
	 * ticked index is sent in the claim request.
	 */
	private static String[] accumulate_awardKeys;
	/**
	 * The award arrays below are all indexed [group][item] and must have matching shapes.
	 */
	private static int[][] accumulateAwardIds;
	private static int[][] accumulateAwardNums;
	private static int[][] accumulateAwardStrongLevels;
	private static String[][] accumulateAwardLianhunDecs;
	/**
	 * Per-group row box {x, y, w, h} in content coordinates, before the scroll offset is
	 * subtracted.
	 */
	private static int[][] showAwardListBox;
	private static short[][][] accumulateAwardBtnPoss;
	private static int accumulateAwardSelectBtnI;
	private static int accumulateAwardSelectBtnJ;
	/**
	 * Checkbox hit rectangles, padded 20 px on every side of the checkbox image; null when
	 * selection is not offered.
	 */
	private static short[][] accumulateAwardCheckboxs;
	/**
	 * One flag per group; a checkbox click leaves exactly one set.
	 */
	private static boolean[] accumulateAwardSelects;
	private static int accumulateAwardSel;
	private static boolean accumulateIsShowTip;

	static int popStatus;
	final static byte popStatus_main = 0;
	final static byte popStatus_RareTreasureGainAward = 1;
	final static byte popStatus_RareTreasureGainAwardSuccessTip = 2;

	/**
	 * The arrays are kept as the given references, not copied. Only the descriptions are rebuilt:
	 * a null outer array becomes an empty one, null entries stay null, and each line of a
	 * description is split on "<#>" and only the piece after the first marker is kept. Every kept
	 * line gets a trailing newline, so "a<#>b" becomes "b\n".
	 */
	public static void initData(long activityId, String title, int state, String[] awardKeys, int[][] awardIds, int[][] awardNums,
			int[][] awardStrongLevels, String[][] lianhunDecs)
	{
		ShowMultiAwardDetail.activityId = activityId;
		accumulateShowTitle = title;
		accumulateState = state;
		accumulate_awardKeys = awardKeys;
		accumulateAwardIds = awardIds;
		accumulateAwardNums = awardNums;
		accumulateAwardStrongLevels = awardStrongLevels;
		int groupNum = 0;
		if (lianhunDecs != null)
			groupNum = lianhunDecs.length;
		accumulateAwardLianhunDecs = new String[groupNum][];
		for (int i = 0; i < groupNum; i++)
		{
			int decNum = 0;
			if (lianhunDecs[i] != null)
				decNum = lianhunDecs[i].length;
			accumulateAwardLianhunDecs[i] = new String[decNum];
			for (int j = 0; j < decNum; j++)
			{
				String dec = lianhunDecs[i][j];
				if (dec != null)
				{
					String[] temp = ExtAPI.split(dec, "\n");
					int len = temp.length;
					if (len > 0)
					{
						dec = "";
						for (int k = 0; k < len; k++)
						{
							// keep only the text after "<#>" on each line, if present
							String[] temp2 = ExtAPI.split(temp[k], "<#>");
							String info = "";
							if (temp2.length > 1)
								info = temp2[1];
							else
								info = temp2[0];
							dec += info + "\n";
						}
					}
				}
				accumulateAwardLianhunDecs[i][j] = dec;
			}
		}
	}

	/**
	 * Centres a 600x360 panel inside the given rectangle; for example, x 0 and width 1000 give
	 * panel x 200. The list area starts 40 px below the panel top, is 580 wide and 360-40-5-60 =
	 * 255 high, leaving room for the buttons.
	 */
	public static void init(int x, int y, int width, int height, boolean select)
	{
		int w = 600;
		int h = 360;
		x = x + (width - w) / 2;
		y = y + (height - h) / 2;

		accumulateShowAwardPanelPos = new short[] { (short) x, (short) y, (short) w, (short) h };

		InfoPanel.destroy(accumulateShowAwardPanelName);
		int xStart = x + 10;
		int yStart = 40;
		int panelW = w - 20;
		int panelH = h - yStart - 5 - 60;
		accumulateShowAwardListlPos = new short[] { (short) (xStart), (short) (y + yStart), (short) panelW, (short) panelH };
		InfoPanel.newInfoPanel(accumulateShowAwardPanelName, accumulateShowAwardListlPos);

		int size = 0;
		if (accumulateAwardIds != null)
			size = accumulateAwardIds.length;
		accumulateAwardBtnPoss = new short[size][][];
		showAwardListBox = new int[size][];
		accumulateAwardCheckboxs = null;
		accumulateAwardSelects = null;
		// With a single group there is nothing to choose, so that group is ticked in advance.
		if (select && accumulateState == 0)
		{
			accumulateAwardCheckboxs = new short[size][];
			accumulateAwardSelects = new boolean[size];
			if (size == 1)
			{
				accumulateAwardSelects[0] = true;
			}
		}

		int listW = panelW - 40;
		int btnW = 55;
		int btnH = 55;
		int startX = xStart + 20;
		int startY = y + yStart + 20;
		int startY0 = startY;
		// Width is reserved for the checkbox column, and, below, for the row number drawn when
		// there are several groups.
		if (accumulateAwardCheckboxs != null)
		{
			listW -= 50;
		}
		if (size > 1)
		{
			startX += 20;
			listW -= 20;
		}
		int scap = 5;
		// Slots per line; with checkboxes and several groups, 540-50-20 = 470 and 470/60 gives 7
		// slots of 55 px plus a 5 px gap.
		int btnLineWidth = listW / (btnW + scap);

		for (int i = 0; i < size; i++)
		{
			int[] ids = accumulateAwardIds[i];
			if (ids == null)
			{
				continue;
			}
			// Rounds up: 10 items at 7 per line give 2 lines and a row height of 2*60+5 = 125.
			int lines = ids.length / btnLineWidth;
			if (ids.length % btnLineWidth != 0)
				lines++;

			int listboxX = xStart + 10;
			int listboxY = startY - scap - 4;
			int listboxW = panelW - 20;
			int listboxH = lines * (btnH + scap) + scap;
			showAwardListBox[i] = new int[] { listboxX, listboxY, listboxW, listboxH };

			short[][] btnPos = new short[ids.length][];
			int n = 0;
			for (int line = 0; line < lines; line++)
			{
				for (int j = 0; j < btnLineWidth; j++)
				{
					if (n < ids.length)
					{
						btnPos[n] = new short[] { (short) (startX + j * (btnW + scap)), (short) (startY + line * (btnH + scap)), (short) btnW,
								(short) btnH };
						n++;
					}
					else
					{
						break;
					}
				}
			}
			accumulateAwardBtnPoss[i] = btnPos;

			if (accumulateAwardCheckboxs != null)
			{
				// The same image that draw paints as the unticked checkbox sets the checkbox size;
				// the box sits 30 px in from the row's right edge and is vertically centred.
				int res = 4466;
				int checkW = BaseRes.getResWidth(res, 0);
				int checkH = BaseRes.getResHeight(res, 0);
				int x2 = listboxX + listboxW - checkW - 30;
				int y2 = listboxY + (listboxH - checkH) / 2;
				accumulateAwardCheckboxs[i] = new short[] { (short) (x2 - 20), (short) (y2 - 20), (short) (checkW + 40), (short) (checkH + 40) };
			}

			// Rows stack with a 5 px gap, so startY ends at the bottom of the content.
			startY += listboxH + scap;
		}

		// The content height handed to the InfoPanel decides how far the list can scroll.
		InfoPanel.setSize(accumulateShowAwardPanelName, listW, startY - startY0 + 10);

		short btnW2 = (short) UtilAPI.getButtonWidth(41);
		short btnH2 = (short) UtilAPI.getButtonHeight(41);
		int panelX = accumulateShowAwardPanelPos[0];
		x = x + (w - btnW2) / 2;
		// Buttons sit 15 px below the list area; in selection mode they are two, 50 px in from
		// each panel edge.
		y = accumulateShowAwardListlPos[1] + accumulateShowAwardListlPos[3] + 15;
		if (select && accumulateState == 0)
		{
			accumulateShowSureBtnPos = new short[] { (short) (panelX + 50), (short) y, btnW2, btnH2 };
			accumulateShowReturnBtnPos = new short[] { (short) (panelX + w - btnW2 - 50), (short) y, btnW2, btnH2 };
		}
		else
		{
			accumulateShowReturnBtnPos = null;
			accumulateShowSureBtnPos = new short[] { (short) (x), (short) y, btnW2, btnH2 };
		}

		popStatus = popStatus_main;
		accumulateShowSel = -1;
		accumulateIsShowTip = false;
	}

	public static int run()
	{
		int actionType = -1;
		if (popStatus == popStatus_main)
		{
			InfoPanel.run(accumulateShowAwardPanelName);
			int sel = UtilAPI.runButtonSelect();
			short[] infoPanelPos = InfoPanel.getPosInfo(accumulateShowAwardPanelName);
			// Element 5 of the InfoPanel info is subtracted from stored y positions to turn
			// content coordinates into screen coordinates.
			short nowOffY = infoPanelPos[5];

			// When sel is 0 the code only records which control was touched; the matching action
			// runs later, when sel is 2.
			if (sel == 0)
			{
				if (BaseInput.isPointAction(1, accumulateShowSureBtnPos[0], accumulateShowSureBtnPos[1],
						accumulateShowSureBtnPos[2], accumulateShowSureBtnPos[3]))
				{
					accumulateShowSel = 1;
					UtilAPI.initButtonSelect(accumulateShowSureBtnPos[0], accumulateShowSureBtnPos[1], accumulateShowSureBtnPos[2],
							accumulateShowSureBtnPos[3]);
					return actionType;
				}
				else if (accumulateShowReturnBtnPos != null
						&& BaseInput.isPointAction(1, accumulateShowReturnBtnPos[0], accumulateShowReturnBtnPos[1],
								accumulateShowReturnBtnPos[2], accumulateShowReturnBtnPos[3]))
				{
					accumulateShowSel = 2;
					UtilAPI.initButtonSelect(accumulateShowReturnBtnPos[0], accumulateShowReturnBtnPos[1], accumulateShowReturnBtnPos[2],
							accumulateShowReturnBtnPos[3]);
					return actionType;
				}

				// A checkbox click works like a radio button and returns at once, so the same
				// touch is not also taken as an item-slot press.
				if (accumulateAwardCheckboxs != null)
				{
					accumulateAwardSel = -1;
					int num1 = 0;
					if (accumulateAwardCheckboxs != null)
						num1 = accumulateAwardCheckboxs.length;
					for (int i = 0; i < num1; i++)
					{
						short[] temp = accumulateAwardCheckboxs[i];
						int y = temp[1] - nowOffY;
						if (BaseInput.isPointAction(1, temp[0], y, temp[2], temp[3]))
						{
							accumulateAwardSel = i;
							UtilAPI.initButtonSelect(temp[0], temp[1], temp[2], temp[3]);
							break;
						}
					}
					if (accumulateAwardSel >= 0)
					{
						for (int i = 0; i < num1; i++)
						{
							accumulateAwardSelects[i] = false;
						}
						accumulateAwardSelects[accumulateAwardSel] = true;
						return actionType;
					}
				}

				// Item slots are hit-tested at their scrolled positions; a hit shows that item's
				// details when the touch is released.
				int num1 = 0;
				if (accumulateAwardBtnPoss != null)
					num1 = accumulateAwardBtnPoss.length;
				for (int i = 0; i < num1; i++)
				{
					int num2 = 0;
					if (accumulateAwardBtnPoss[i] != null)
						num2 = accumulateAwardBtnPoss[i].length;
					for (int j = 0; j < num2; j++)
					{
						short[] item = accumulateAwardBtnPoss[i][j];
						short xx = item[0];
						int yy = item[1] - nowOffY;
						short width = item[2];
						short height = item[3];
						if (BaseInput.isPointerAction(1, xx, yy, width, height)
								&& !BaseInput.isPointerAction(8, xx, yy, width, height))
						{
							accumulateShowSel = 5;
							accumulateAwardSelectBtnI = i;
							accumulateAwardSelectBtnJ = j;
							UtilAPI.initButtonSelect(item[0], yy, item[2], item[3]);
							break;
						}
					}
				}
			}

			// The item tip runs every frame until runAwardTip returns 0.
			if (accumulateIsShowTip)
			{
				if (Common.runAwardTip() == 0)
				{
					accumulateIsShowTip = false;
				}
			}

			if (sel == 2)
			{
				// The pending choice is cleared before acting on it, so each release triggers its
				// action once.
				int tempSel = accumulateShowSel;
				accumulateShowSel = -1;
				if (tempSel == 1)
				{
					// In selection mode confirm claims the first ticked group; without checkboxes
					// it simply closes the popup by returning 0.
					if (accumulateAwardCheckboxs != null)
					{
						int num1 = 0;
						if (accumulateAwardSelects != null)
							num1 = accumulateAwardSelects.length;
						String key = null;
						int sel1 = -1;

						for (int i = 0; i < num1; i++)
						{
							if (accumulateAwardSelects[i])
							{
								sel1 = i;
								break;
							}
						}
						if (sel1 >= 0)
						{
							key = accumulate_awardKeys[sel1];
							// Sends the claim, shows a loading tip and switches to the waiting
							// state, where the reply is polled.
							CpChallenge.reqTakAward(activityId, key);
							UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
							UtilAPI.setIsTip(false);
							popStatus = popStatus_RareTreasureGainAward;
						}
						else
						{
							// With nothing ticked, a message is shown with the group count as its
							// replacement value, and the popup stays open.
							String[][] replacement = { { "奖励数", num1 + "" } };
							UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3248, "re_选择领取的奖励", replacement), 1);
						}
					}
					else
						return 0;
				}
				else if (tempSel == 2)
				{
					return 0;
				}
				else if (tempSel == 5)
				{
					// The tip is anchored at the slot's on-screen position; input state is cleared
					// after opening it.
					short[] btn = accumulateAwardBtnPoss[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ];
					short x = btn[0];
					int y = btn[1] - nowOffY;
					Common.initAwardTip(accumulateAwardIds[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ], (short) accumulateAwardNums[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ], accumulateAwardStrongLevels[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ], accumulateAwardLianhunDecs[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ], x, y);
					accumulateIsShowTip = true;
					BaseInput.clearState();
				}
			}
		}
		else if (popStatus == popStatus_RareTreasureGainAward)
		{
			// Dismissing the loading tip returns to the main state.
			int tipSel = UtilAPI.runComTip();
			if (tipSel == 0)
			{
				popStatus = popStatus_main;
			}

			// A positive time marks a reply that has arrived; it is reset so the same reply is
			// handled only once. Result 0 leads to the success tip, and any other result shows the
			// error text and goes back to the main state so the player can try again.
			if (CpChallenge.respActivityAward_time > 0)
			{
				CpChallenge.respActivityAward_time = 0;
				if (CpChallenge.respActivityAward_result == 0)
				{
					UtilAPI.initComTip(CpChallenge.respActivityAward_resultStr);
					UtilAPI.setIsTip(false);
					popStatus = popStatus_RareTreasureGainAwardSuccessTip;
				}
				else
				{
					UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);

					popStatus = popStatus_main;
				}
			}
		}
		else if (popStatus == popStatus_RareTreasureGainAwardSuccessTip)
		{
			int tipSel = UtilAPI.runComTip();
			// Returning 1 tells the caller the claim succeeded and the popup is finished.
			if (tipSel == 0)
			{
				return 1;
			}
		}

		// -1 means stay open with nothing to report; 0 (close) and 1 (claimed) are returned above.
		return actionType;
	}

	public static void draw()
	{
		final int offX = 5;
		int x = accumulateShowAwardPanelPos[0];
		int y = accumulateShowAwardPanelPos[1];

		// The outer frame reaches 10 px past the panel on each side: x+5-15 and a width of
		// 600-10+30 = 620.
		int w = accumulateShowAwardPanelPos[2] - offX * 2 + 30;
		int h = accumulateShowAwardPanelPos[3] - offX * 2 + 30;
		UtilAPI.drawBox(22, x + offX - 15, y + offX - 15, w, h);

		x = accumulateShowAwardPanelPos[0];
		y = accumulateShowAwardPanelPos[1];
		w = accumulateShowAwardPanelPos[2];
		h = accumulateShowAwardPanelPos[3];

		UtilAPI.drawBox(31, x, y, w, h);

		x = accumulateShowAwardListlPos[0];
		y = accumulateShowAwardListlPos[1];
		w = accumulateShowAwardListlPos[2];
		h = accumulateShowAwardListlPos[3];

		UtilAPI.drawBox(5, x, y, w, h);

		short[] infoPanelPos = InfoPanel.getPosInfo(accumulateShowAwardPanelName);
		x = infoPanelPos[0] + offX;
		y = accumulateShowAwardPanelPos[1] + offX;
		w = infoPanelPos[2];
		h = infoPanelPos[3];
		int offY = infoPanelPos[5];

		int[] clip = BasePaint.getClip();

		BasePaint.setColor((int) UIHandler.SysFontColor[1]);

		int size = 0;
		if (accumulateAwardIds != null)
			size = accumulateAwardIds.length;
		String multiAward = "re_奖励多选";
		// When there are several groups, the title gets a sentence in full-width brackets built
		// with the group count and 1 as its values, and the whole string is centred over the list.
		String[][] replacement = { { "awardNum1", size + "" }, { "awardNum2", "1" } };
		String str2 = accumulateShowTitle;
		str2 += "";
		int strW = BasePaint.getStringWidth(str2);
		String str22 = "";
		int str22W = 0;
		if (size > 1)
		{
			multiAward = SentenceExtraction.getSentenceByTitle(3337, multiAward, replacement);
			str22 = "（" + multiAward + "）";
			str22W = BasePaint.getStringWidth(str22);
		}
		x += (w - strW - str22W) / 2;
		BasePaint.drawString(str2 + str22, x, y + offX, 0);

		x = accumulateShowAwardListlPos[0];
		y = accumulateShowAwardListlPos[1];
		w = accumulateShowAwardListlPos[2];
		h = accumulateShowAwardListlPos[3];

		// Clipping to the list area hides rows scrolled out of view; the previous clip is restored
		// before the buttons are drawn.
		BasePaint.setClip(x, y + 1, accumulateShowAwardListlPos[2], h - 3);

		int numSize = 1;
		int numW = UtilAPI.getNumW(numSize);
		int numH = UtilAPI.getNumH(numSize);

		int res1 = 4466;
		int res2 = 4465;
		short selW = (short) BaseRes.getResWidth(res1, 0);
		short selH = (short) BaseRes.getResHeight(res1, 0);

		for (int i = 0; i < size; i++)
		{
			int len = 0;
			if (accumulateAwardIds[i] != null)
				len = accumulateAwardIds[i].length;
			// Groups with no items get no row box in init, so they are skipped here too.
			if (len <= 0)
				continue;
			x = showAwardListBox[i][0];
			int x0 = x;
			y = showAwardListBox[i][1] - offY;
			w = showAwardListBox[i][2];
			h = showAwardListBox[i][3];

			UtilAPI.drawBox(17, x, y, w, h);

			if (size > 1)
			{
				// The 1-based row number fills the 20 px that init reserved when there are several
				// groups.
				UtilAPI.drawNum(numSize, i + 1, -1, x0 + 5, y + (h - numH) / 2, true);
			}

			short[][] btnPos = accumulateAwardBtnPoss[i];
			for (int j = 0; j < len; j++)
			{
				int id = accumulateAwardIds[i][j];
				int num = accumulateAwardNums[i][j];
				short[] item = btnPos[j];
				Common.drawAwardIcon(id, num, item[0], item[1] - offY);
			}

			if (accumulateAwardCheckboxs != null)
			{
				short[] temp = accumulateAwardCheckboxs[i];
				// The checkbox image is centred in its padded hit rectangle, with the tick image
				// drawn over it when that group is selected.
				int x2 = temp[0] + (temp[2] - selW) / 2;
				int y2 = temp[1] + (temp[3] - selH) / 2 - offY;
				BaseRes.drawPng(res1, x2, y2, 0);
				if (accumulateAwardSelects[i])
				{
					BaseRes.drawPng(res2, x2, y2, 0);
				}
			}
		}

		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

		// The confirm button uses a different image in selection mode, and each button is
		// highlighted while it is the pending choice.
		int imgType = 2570;
		if (accumulateAwardCheckboxs != null)
			imgType = 2639;
		UtilAPI.drawButton(accumulateShowSureBtnPos[0], accumulateShowSureBtnPos[1], 41, accumulateShowSureBtnPos[2], imgType,
				accumulateShowSel == 1);
		if (accumulateShowReturnBtnPos != null)
			UtilAPI.drawButton(accumulateShowReturnBtnPos[0], accumulateShowReturnBtnPos[1], 41, accumulateShowReturnBtnPos[2], 2547,
					accumulateShowSel == 2);
		if (accumulateIsShowTip)
		{
			Common.drawAwardTip();
		}

		// Both non-main states draw the common tip above the whole popup.
		if (popStatus == popStatus_RareTreasureGainAward)
		{
			UtilAPI.drawComTip();
		}
		else if (popStatus == popStatus_RareTreasureGainAwardSuccessTip)
		{
			UtilAPI.drawComTip();
		}
	}

}
