package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Country;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class CityManager
{

	static int GAP_X    = 5 * CityManager.SCREEN_W / 240;
	static int FontH    = BasePaint.getFontHeight();

	static boolean isReqCompList;

	static int[]    CompReturnButton;
	static int      Count;
	static int      comListPanel;

	static int      ItemListIDx;
	static int      Support_sel;
	static int      OtherCompSel;
	static int[]    button_SupportSBbox;
	static int[]    button_SupportSBmore;
	static int[]    button_SupportSBComper;
	static int      SupportSB_Idx;
	static int[]    ReportCompButton;
	static int      ReportComp_Idx;
	static int      ReportCompLength;

	static String[] toSupporterName;
	static short[]  toSupporterHeadId;
	static byte[]   toSupporterLevel;
	static short[]  toSupporterDuty;

	static String[] campaignerName;
	static short[]  campaignerHeadIds;
	static byte[]   campaignerLevel;
	static short[]  campaignerDuty;

	// Returns the chosen action, or -1 while the panel stays open
	static int runSupportSB()
	{
		if (UIHandler.runNewSUIReturn() == 0)
			return 4;
		Support_sel = ItemList.getSelectIdx("SupportSB");
		OtherCompSel = Support_sel;
		boolean isOK = false;
		int isButtonSel = UtilAPI.runButtonSelect();
		if (isButtonSel == 0)
		{
			if (BaseInput.isPointerAction(1, button_SupportSBComper[0], button_SupportSBComper[1], button_SupportSBComper[2], button_SupportSBComper[3]))
			{
				SupportSB_Idx = 4;
				UtilAPI.initButtonSelect(button_SupportSBComper[0], button_SupportSBComper[1], button_SupportSBComper[2], button_SupportSBComper[3]);
			}
			else if (BaseInput.isPointerAction(1, button_SupportSBmore[0], button_SupportSBmore[1], button_SupportSBmore[2], button_SupportSBmore[3]))
			{
				SupportSB_Idx = 1;
				UtilAPI.initButtonSelect(button_SupportSBmore[0], button_SupportSBmore[1], button_SupportSBmore[2], button_SupportSBmore[3]);
			}
			else if (BaseInput.isPointerAction(1, button_SupportSBbox[0], button_SupportSBbox[1], button_SupportSBbox[2], button_SupportSBbox[3]))
			{
				SupportSB_Idx = 0;
				UtilAPI.initButtonSelect(button_SupportSBbox[0], button_SupportSBbox[1], button_SupportSBbox[2], button_SupportSBbox[3]);
			}

			// SupportSB_Idx 2 means the list has focus, so key 1 and key 2 are left to the list
			// rather than moving between buttons.
			if (SupportSB_Idx != 2)
			{
				// Focus order is 0 (supporter box), 1 (more), 2 (list), 4 (compare); 3 is never
				// reached by keys but still returns 4 below.
				if (BaseInput.isSingleKeyPressed(1))
				{
					if (SupportSB_Idx == 1)
					{
						SupportSB_Idx = 0;
					}
					else if (SupportSB_Idx == 2)
					{
						SupportSB_Idx = 1;
					}
					else if (SupportSB_Idx == 4)
					{
						SupportSB_Idx = 2;
					}
					BaseInput.clearKeyEvent();
				}
				else if (BaseInput.isSingleKeyPressed(65536))
				{
					isOK = true;
					BaseInput.clearState();
				}
				else if (BaseInput.isSingleKeyPressed(2))
				{
					if (SupportSB_Idx == 0)
					{
						SupportSB_Idx = 1;
					}
					else if (SupportSB_Idx == 1)
					{
						SupportSB_Idx = 2;
					}
					else if (SupportSB_Idx == 2)
					{
						SupportSB_Idx = 4;
					}

					BaseInput.clearKeyEvent();
				}
			}
			// The list's return is encoded: 10000 or more means an item was confirmed (10000 +
			// index), a value equal to the item count means focus ran off the bottom, -1 means it
			// ran off the top, and -100 or less means an item was touched (-(100 + index)).
			ItemListIDx = ItemList.runItemList("SupportSB", 3);
			// With an empty list the encoded return is ignored, so key focus can only reach 0, 1
			// and 4 from here.
			if (ItemList.getItemNum("SupportSB") != 0)
			{
				// Confirming an item selects the list section and sets isOK, so this frame returns
				// 2.
				if (ItemListIDx >= 10000)
				{
					ItemListIDx -= 10000;
					SupportSB_Idx = 2;
					isOK = true;
				}
				else if (ItemListIDx == ItemList.getItemNum("SupportSB"))
				{
					ItemListIDx = ItemList.getItemNum("SupportSB") - 1;
					if (ItemListIDx == ItemList.getItemNum("SupportSB") - 1)
					{
						SupportSB_Idx = 4;
					}
				}
				else if (ItemListIDx == -1)
				{
					// Running off the top moves focus to the "more" button at index 1; the list
					// index is parked at 1, not 0.
					ItemListIDx = 1;
					SupportSB_Idx = 1;
				}
				else if (ItemListIDx <= -100)
				{
					// Decodes a touch: -105 becomes item 5.
					ItemListIDx = -ItemListIDx - 100;
					SupportSB_Idx = 2;
				}
			}
		}
		// isButtonSel 2 is the frame where a button press animation started by initButtonSelect
		// ends, so a pointer action is only acted on after that delay.
		if (isOK || isButtonSel == 2)
		{
			if (SupportSB_Idx == 3)
			{
				return 4;
			}
			if (SupportSB_Idx == 2)
			{
				return 2;
			}
			else if (SupportSB_Idx == 1)
			{
				return 1;
			}
			else if (SupportSB_Idx == 0)
			{
				return 0;
			}
			else if (SupportSB_Idx == 4)
			{
				return 4;
			}
		}

		return -1;
	}

	static void drawSupportSB()
	{
		int buttonH = UtilAPI.getButtonHeight(8);
		// Only index 0 of the toSupporter arrays is read; they must hold at least one entry before
		// this draw.
		short imgId = UtilAPI.getAsynchronousIcon(toSupporterHeadId[0], 0);
		int imgH = BaseRes.getResHeight(imgId, 0);
		int imgW = BaseRes.getResWidth(imgId, 0);

		UIHandler.drawNewSecondUI((short) 287);
		BaseRes.drawPng(2527, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, 0);

		int titleH = BaseRes.getResHeight(2468, 0);
		UtilAPI.drawButton(button_SupportSBComper[0], button_SupportSBComper[1], 40, button_SupportSBComper[2], 2547, SupportSB_Idx == 4);
		UtilAPI.drawButton(button_SupportSBmore[0], button_SupportSBmore[1], 8, button_SupportSBmore[2], 3254, SupportSB_Idx == 1);

		UtilAPI.drawBox(5, button_SupportSBbox[0], button_SupportSBbox[1], button_SupportSBbox[2], button_SupportSBbox[3]);
		BaseRes.drawPng(2529, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 15 + titleH + button_SupportSBbox[3] + (buttonH - titleH) / 2, 0);

		BaseRes.drawPng(imgId, UIHandler.NewSUIMainBakPos[0] + 10, button_SupportSBbox[1] + (button_SupportSBbox[3] - imgH) / 2, 0);
		// Text is centred vertically in a row of comListPanel height holding two lines of FontH
		// each.
		UtilAPI.drawString(toSupporterName[0] + "(" + SentenceExtraction.getSentenceByTitle(32, "res_\u5c06\u9886\u7b49\u7ea7", new String[][] { { "\u7b49\u7ea7", "" + toSupporterLevel[0] } }) + ")", UIHandler.NewSUIMainBakPos[0] + 20 + imgW, button_SupportSBbox[1] + (comListPanel - 2 * FontH) / 2, 0, SupportSB_Idx == 0 ? 0x339999 : UIHandler.SysFontColor[2]);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224, "di_\u5b98\u804c", null) + Country.getDutyName(toSupporterDuty[0]), UIHandler.NewSUIMainBakPos[0] + 20 + imgW, button_SupportSBbox[1] + FontH + (comListPanel - 2 * FontH) / 2, 0, SupportSB_Idx == 0 ? 0x7ef8c3 : UIHandler.SysFontColor[2]);

		if (ItemList.getItemNum("SupportSB") == 0)
		{
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 20 + titleH + buttonH + button_SupportSBbox[3], UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 25 - titleH - buttonH - button_SupportSBbox[3]);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null), UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 25 + titleH + buttonH + button_SupportSBbox[3], 0xcccccc, 0, 0);
		}
		else
		{
			int[] pos = ItemList.getPosInfo("SupportSB");
			int listW = pos[2];
			int listH = pos[3];
			int X = pos[0];
			int Y = pos[1];
			// When drawScroll returns false, the list is 20 wider to use the space the scroll bar
			// would take.
			listW += ItemList.drawScroll("SupportSB", pos[0] + listW, Y + 5, listH - 10) ? 0 : 20;

			// Count is shown next to the candidate label; it is not tied to the item count.
			String str = SentenceExtraction.getSentenceByTitle(273, "di_\u7ade\u9009\u8005", null) + Count;
			UtilAPI.drawString(str, UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BasePaint.getStringWidth(str)) / 2, UIHandler.NewBtnY + (UtilAPI.getButtonHeight(40) - BasePaint.getFontHeight()) / 2, 0, 0x33ff33);

			int[] old = BasePaint.getClip();
			int moveY = pos[4];
			BasePaint.setClip(pos[0], pos[1], listW, listH);
			for (int i = 0; i < ItemList.getItemNum("SupportSB"); i++)
			{
				int itemy = ItemList.getItemPos("SupportSB", i);
				// Skips rows wholly outside the visible window; pos[4] is the scroll offset and
				// pos[5]/itemCount approximates one row's height.
				if (itemy - pos[4] < pos[3] && itemy - pos[4] + pos[5] / ItemList.getItemNum("SupportSB") - 3 > 0)
				{
					UtilAPI.drawBox(5, X, Y + itemy - moveY, listW, comListPanel);
					if (ItemListIDx == i && SupportSB_Idx == 2)
						UtilAPI.drawBox(3, X - 2, Y - 3 + itemy - moveY, listW + 4, comListPanel + 6);
					// Rows index campaigner arrays by list position, so those arrays need at least
					// as many entries as the list has items.
					drawSupportSBDetial(i, X + 5, Y + itemy - moveY, listW - 10, comListPanel);
				}
			}
			// Restore the clip so later drawing is not cut to the list area.
			BasePaint.setClip(old[0], old[1], old[2], old[3]);
		}

		if (SupportSB_Idx == 0)
			UtilAPI.drawBox(3, button_SupportSBbox[0], button_SupportSBbox[1], button_SupportSBbox[2], button_SupportSBbox[3]);
	}

	static void drawSupportSBDetial(int idx, int x, int y, int w, int h)
	{
		boolean isSelect = SupportSB_Idx == 2 && Support_sel == idx;
		short imgId = UtilAPI.getAsynchronousIcon(campaignerHeadIds[idx], 0);
		int imgH = BaseRes.getResHeight(imgId, 0);
		int imgW = BaseRes.getResWidth(imgId, 0);

		BaseRes.drawPng(imgId, x + 5, y + (h - imgH) / 2, 0);
		x += 5;
		UtilAPI.drawString(campaignerName[idx] + "(" + SentenceExtraction.getSentenceByTitle(32, "res_\u5c06\u9886\u7b49\u7ea7", new String[][] { { "\u7b49\u7ea7", "" + campaignerLevel[idx] } }) + ")", x + imgW + GAP_X, y + (comListPanel - 2 * FontH) / 2, 0, isSelect ? 0x339999 : UIHandler.SysFontColor[2]);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224, "di_\u5b98\u804c", null) + Country.getDutyName(campaignerDuty[idx]), x + imgW + GAP_X, y + FontH + (comListPanel - 2 * FontH) / 2, 0, isSelect ? 0x7ef8c3 : UIHandler.SysFontColor[2]);
	}

	/**
	 * Sets up the candidate report list for len rows and places the return button at the right
	 * edge and the report button at the left, both on the shared button row.
	 */
	static void initComptionerList(int len)
	{
		ReportCompLength = len;
		int w = UtilAPI.getButtonWidth(41);
		int w2 = UtilAPI.getButtonWidth(40);
		int h = UtilAPI.getButtonHeight(40);

		CompReturnButton = new int[] { UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w2, UIHandler.NewBtnY, w2, h };
		ReportCompButton = new int[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, w, h };

		flushComptionerList();
		// Focus starts on the list (ReportComp_Idx 0) at the first item.
		ItemListIDx = 0;
		ReportComp_Idx = 0;
	}

	/**
	 * Rebuilds the list from ReportCompLength so it can be called again after the font or layout
	 * changes; the old list is destroyed first so the name is free.
	 */
	static void flushComptionerList()
	{
		int len = ReportCompLength;
		ItemList.destroy("ReportCompList");

		comListPanel = 3 * BasePaint.getFontHeight();
		// Row height is three font lines but at least 60, so the head icon fits even with small
		// fonts.
		comListPanel = (comListPanel < 60 ? 60 : comListPanel);

		// Items are only added when creation returns 0; otherwise the list stays empty and the
		// draw shows the empty text.
		if (ItemList.newItemList("ReportCompList", new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5), (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 10) }) == 0)
		{
			for (int i = 0; i < len; i++)
			{
				ItemList.addItem("ReportCompList", comListPanel);
			}
		}
		ItemList.setFocus("ReportCompList", 0);
	}

	/**
	 * Returns 0 for return, 1 for a confirmed list item, 2 for the report button, and -1 while
	 * still open.
	 */
	static int runComptionerList()
	{
		if (UIHandler.runNewSUIReturn() == 0)
			return 0;

		Support_sel = ItemList.getSelectIdx("ReportCompList");
		OtherCompSel = Support_sel;
		boolean isOK = false;
		int isButtonSel = UtilAPI.runButtonSelect();

		if (isButtonSel == 0)
		{
			if (BaseInput.isPointerAction(1, CompReturnButton[0], CompReturnButton[1], CompReturnButton[2], CompReturnButton[3]))
			{
				ReportComp_Idx = 2;
				UtilAPI.initButtonSelect(CompReturnButton[0], CompReturnButton[1], CompReturnButton[2], CompReturnButton[3]);
			}
			else if (BaseInput.isSingleKeyPressed(262144))
			{
				ReportComp_Idx = 2;
				UtilAPI.initButtonSelect();
			}

			// Checked after the return button, so if both match in one frame, report wins.
			if (BaseInput.isPointerAction(1, ReportCompButton[0], ReportCompButton[1], ReportCompButton[2], ReportCompButton[3]))
			{
				ReportComp_Idx = 1;
				UtilAPI.initButtonSelect(ReportCompButton[0], ReportCompButton[1], ReportCompButton[2], ReportCompButton[3]);
			}
			else if (BaseInput.isSingleKeyPressed(131072))
			{
				ReportComp_Idx = 1;
				UtilAPI.initButtonSelect();
			}

			// Index 0 is the list; keys 1 and 2 then cycle between list, report and return only
			// while a button holds focus.
			if (ReportComp_Idx != 0)
			{
				if (BaseInput.isSingleKeyPressed(1))
				{
					if (ReportComp_Idx == 1)
					{
						ReportComp_Idx = 0;
					}
					else if (ReportComp_Idx == 2)
					{
						ReportComp_Idx = 1;
					}
					BaseInput.clearKeyEvent();
				}
				else if (BaseInput.isSingleKeyPressed(65536))
				{
					isOK = true;
					// Only the key event is cleared here; the full state is cleared once the
					// choice is returned below.
					BaseInput.clearKeyEvent();
				}
				else if (BaseInput.isSingleKeyPressed(2))
				{
					if (ReportComp_Idx == 2)
					{
						ReportComp_Idx = 0;
					}
					else if (ReportComp_Idx == 1)
					{
						ReportComp_Idx = 2;
					}

					BaseInput.clearKeyEvent();
				}
			}
			ItemListIDx = ItemList.runItemList("ReportCompList", 3);
			if (ItemList.getItemNum("ReportCompList") != 0)
			{
				if (ItemListIDx >= 10000)
				{
					ItemListIDx -= 10000;
					ReportComp_Idx = 0;
					isOK = true;
				}
				else if (ItemListIDx == ItemList.getItemNum("ReportCompList"))
				{
					ItemListIDx = ItemList.getItemNum("ReportCompList") - 1;
					if (ItemListIDx == ItemList.getItemNum("ReportCompList") - 1)
					{
						ReportComp_Idx = 1;
					}
				}
				else if (ItemListIDx == -1)
				{
					ItemListIDx = 1;
					ReportComp_Idx = 2;
				}
				else if (ItemListIDx <= -100)
				{
					ItemListIDx = -ItemListIDx - 100;
					ReportComp_Idx = 0;
				}
			}
		}
		if (isOK || isButtonSel == 2)
		{
			BaseInput.clearState();
			if (ReportComp_Idx == 2)
			{
				return 0;
			}
			else if (ReportComp_Idx == 0)
			{
				return 1;
			}
			else if (ReportComp_Idx == 1)
			{
				return 2;
			}
		}
		// While the list request is still pending, an hourglass is drawn over the panel.
		if (isReqCompList)
			UtilAPI.showHourGlass();

		return -1;
	}

	static void drawComptionerList()
	{
		UIHandler.drawNewSecondUI((short) 293);
		UtilAPI.drawButton(CompReturnButton[0], CompReturnButton[1], 40, CompReturnButton[2], 2547, ReportComp_Idx == 2);
		UtilAPI.drawButton(ReportCompButton[0], ReportCompButton[1], 41, ReportCompButton[2], 2670, ReportComp_Idx == 1);

		if (ItemList.getItemNum("ReportCompList") == 0)
		{
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null), UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 0xcccccc, 0, 0);
		}
		else
		{
			int[] pos = ItemList.getPosInfo("ReportCompList");
			int listW = pos[2];
			int listH = pos[3];
			int X = pos[0];
			int Y = pos[1];
			listW += ItemList.drawScroll("ReportCompList", pos[0] + listW, Y + 5, listH - 10) ? 0 : 20;

			int[] old = BasePaint.getClip();
			BasePaint.setClip(pos[0], pos[1], listW, listH);
			for (int i = 0; i < ItemList.getItemNum("ReportCompList"); i++)
			{
				int itemy = ItemList.getItemPos("ReportCompList", i);
				UtilAPI.drawBox(5, X, Y + itemy - pos[4], listW, comListPanel);
				// Highlight the focused row only while focus is in the list and not on a button.
				if (ItemListIDx == i && (ReportComp_Idx == 0))
					UtilAPI.drawBox(3, X - 3, Y - 3 + itemy - pos[4], listW + 6, comListPanel + 6);
				drawCompListDetail(i, X + 5, Y + itemy - pos[4], listW, comListPanel);
			}
			BasePaint.setClip(old[0], old[1], old[2], old[3]);
		}

	}

	/**
	 * Same row layout as drawSupportSBDetial, but text offsets use thirds of the font height, and
	 * the selected-colour pair is swapped.
	 */
	static void drawCompListDetail(int idx, int x, int y, int w, int h)
	{
		boolean isSelect = ReportComp_Idx == 0 && Support_sel == idx;
		short imgId = UtilAPI.getAsynchronousIcon(campaignerHeadIds[idx], 0);
		int imgH = BaseRes.getResHeight(imgId, 0);
		int imgW = BaseRes.getResWidth(imgId, 0);

		BaseRes.drawPng(imgId, x, y + (h - imgH) / 2, 0);
		x += 5;
		UtilAPI.drawString(campaignerName[idx] + "(" + SentenceExtraction.getSentenceByTitle(32, "res_\u5c06\u9886\u7b49\u7ea7", new String[][] { { "\u7b49\u7ea7", "" + campaignerLevel[idx] } }) + ")", x + imgW + GAP_X, y + BasePaint.getFontHeight() / 3, 0, isSelect ? 0x7ef8c3 : UIHandler.SysFontColor[2]);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224, "di_\u5b98\u804c", null) + Country.getDutyName(campaignerDuty[idx]), x + imgW + GAP_X, y + 4 * BasePaint.getFontHeight() / 3, 0, isSelect ? 0x339999 : UIHandler.SysFontColor[2]);
	}

}
