package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;

// 名将界面管理类
public class GeneralManage
{
	static int mainidx;

	static String Infopanel_GenralListDraw = "Infopanel_GenralListDraw";
	static String GeralDrawList = "GeralDrawList";

	static short Famous_Guanhuan;
	static short Famous_ShowDetatilNeedItemNum;
	static short Famous_ShowDetailNeedGold;
	static short Famous_ShowDetailNeedItem;
	static int FamousGeneralIdx;
	static String Name;
	static String FamousGeneralInfo = "";
	static String Famous_Name;

	static String CheckCmdName[] = { "bInput2" };
	static String CheckInput[] = { "" };

	static String[] ownFamousNames;

	public static int runFamousGeneral()
	{
		if (UIHandler.runNewSUIReturn() == 0)
		{
			return 4;
		}

		// A non-empty text from the input box replaces the stored query; an empty text keeps the
		// previous one.
		String lastStr = BaseInput.getText(CheckCmdName[0]);
		if (!lastStr.equals(""))
		{
			CheckInput[0] = lastStr;
		}
		// On platform 4 the input field is shown inline every frame instead of opening as a dialog
		// on confirm.
		if (BaseExt.getCurPatForm() == 4)
		{
			CheckInput[0] = BaseInput.getText(CheckCmdName[0], CheckInput[0]);
			BaseInput.showText(
					1,
					CheckCmdName[0],
					SentenceExtraction.getSentenceByTitle(710, "di_将领",
							null), CheckInput[0], 0,
					3,
					16, 0, false);
		}

		// mainidx picks which of the info panel and the command list receives input mode 3; the
		// other gets 2.
		int idx = InfoPanel.run(Infopanel_GenralListDraw, mainidx == 0 ? 3 : 2);
		FamousGeneralIdx = CommandList.getSelectIdx(GeralDrawList);
		if (idx == 2)
		{
			mainidx = 1;
		}
		// Once the info panel's scroll position reaches its limit, input passes to the command
		// list.
		if (InfoPanel.getPosInfo(Infopanel_GenralListDraw)[3] >= InfoPanel
				.getPosInfo(Infopanel_GenralListDraw)[7])
		{
			mainidx = 1;
		}
		// Pressing key 1 while the first command is selected hands input back to the info panel.
		if (FamousGeneralIdx == 0
				&& (BaseInput.isSingleKeyPressed(1) || BaseInput
						.isSteadyKeyPressed(1)))
		{
			mainidx = 0;
			BaseInput.clearState();
		}
		String s = CommandList.run(GeralDrawList, mainidx == 1 ? 3 : 2);
		// A command result ending in "2" means it was confirmed; commands 1 to 4 return their own
		// index to the caller.
		if (s.endsWith("2"))
		{
			// 得到输入的查看将领
			if (FamousGeneralIdx == 0)
			{
				// 非该平台时弹出输入框
				if (BaseExt.getCurPatForm() != 4)
				{
					BaseInput.showText(
							CheckCmdName[0],
							SentenceExtraction.getSentenceByTitle(710,
									"di_将领", null), CheckInput[0], 0,
							3,
							16, 0, false);
				}
			}
			else if (FamousGeneralIdx == 1)
				return 1;
			else if (FamousGeneralIdx == 2)
				return 2;
			else if (FamousGeneralIdx == 3)
				return 3;
			else if (FamousGeneralIdx == 4)
				return 4;
			BaseInput.clearState();
		}

		if (BaseInput.isSingleKeyPressed(262144))
		{
			return 4;
		}
		if (BaseInput.isSingleKeyPressed(131072))
		{
			return 2;
		}
		return -1;
	}

	public static void drawFamousGeneral()
	{
		UIHandler.drawNewSecondUI((short) 8851);

		int quR = UtilAPI.getButtonHeight(8);
		int rR = UtilAPI.getButtonWidth(8);
		int depierR = UIHandler.NewSUIMainBakPos[5] - 5 - quR - 40;

		// 画详细
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10, depierR - 10);
		UtilAPI.drawStokeTextRect(FamousGeneralInfo,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[2] - 20, depierR - 20, 0xffffff, 0);
		// 画可输入按钮
		UtilAPI.drawInput(UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5 + depierR + 20
						+ (quR - UtilAPI.getButtonHeight(11)) / 2,
				UIHandler.NewSUIMainBakPos[2] - 15 - rR,
				UtilAPI.getButtonHeight(11), CheckInput[0],
				BaseExt.getCurPatForm() == 4 ? true : (FamousGeneralIdx == 0));
		CommandList.draw(GeralDrawList, true, false);

	}

	static int[] button_surePay;
	static int[] button_sureChange;
	static int[] button_CheckSuccessReturn;
	static int[] button_GetDrenation;
	static int CheckSuccessPanelExchange;
	static int CheckSuccessPanelBuy;
	static int CheckSuccessPanelDetination;
	static int CheckSuccessIdx;
	private static String checkSuccessDec1 = "";
	private static String checkSuccessDec2 = "";
	private static String checkSuccessDec3 = "";

	// 0没有进入状态 1礼金请求 2义金请求
	private static int checkSuccess_status;

	static void initCheckSuccess()
	{
		String sentence1 = SentenceExtraction.getSentenceByTitle(1323,
				"re_查将交换", new String[][] {{ "名将", Famous_Name },
						{ "数量", Famous_ShowDetatilNeedItemNum + "" } });
		String sentence2 = SentenceExtraction.getSentenceByTitle(1324,
				"re_无勇士令",
				new String[][] { { "数量", Famous_ShowDetailNeedGold + "" } });
		String sentence3 = "\n"
				+ SentenceExtraction.getSentenceByTitle(1325, "di_取得将领画册",
						null);

		// 史诗名将使用道具交换的说明
		if (Famous_Guanhuan > 0)
		{
			sentence1 = SentenceExtraction
					.getSentenceByTitle(3066, "re_史诗名将查将道具交换说明",
							new String[][] {
									{ "名将", Famous_Name },
									{ "数量", Famous_ShowDetatilNeedItemNum + "" },
									{ "道具",
											Item.getName(Famous_ShowDetailNeedItem) } });
			sentence2 = SentenceExtraction
					.getSentenceByTitle(3067, "re_史诗名将查将战功交换说明",
							new String[][] {
									{ "道具",
											Item.getName(Famous_ShowDetailNeedItem) },
									{ "数量", Famous_ShowDetailNeedGold + "" } });
			sentence3 = "\n"
					+ SentenceExtraction.getSentenceByTitle(3070,
							"di_史诗名将取得画册说明", null);
		}
		checkSuccessDec1 = sentence1;
		checkSuccessDec2 = sentence2;
		checkSuccessDec3 = sentence3;

		int buttonWidth = UtilAPI.getButtonWidth(40);
		int buttonWidth2 = UtilAPI.getButtonWidth(48);
		int buttonHeight = UtilAPI.getButtonHeight(40);
		int buttonHeight2 = UtilAPI.getButtonHeight(48);

		/* 分三个面板 */
		int dec1 = UtilAPI.getStringInRectHeight(sentence1,
				UIHandler.NewSUIMainBakPos[2] - 10 - 5 - buttonWidth2);
		int dec2 = UtilAPI.getStringInRectHeight(sentence2,
				UIHandler.NewSUIMainBakPos[2] - 10 - 5 - buttonWidth2);
		// The height of the third text is measured but not kept; that panel's height comes from
		// the remaining space instead.
		UtilAPI.getStringInRectHeight(sentence3,
				UIHandler.NewSUIMainBakPos[2] - 10);

		// Each upper panel is its measured text height plus 15 of padding; the third panel takes
		// what is left of the area height after both and 20 more for the gaps.
		CheckSuccessPanelExchange = dec1 + 15;
		CheckSuccessPanelBuy = dec2 + 15;
		CheckSuccessPanelDetination = UIHandler.NewSUIMainBakPos[5]
				- CheckSuccessPanelExchange - CheckSuccessPanelBuy - 20;
		// The exchange and pay buttons sit at the right edge, bottom-aligned 5 pixels above the
		// end of their own panel.
		button_sureChange = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
						- 5 - buttonWidth2,
				UIHandler.NewSUIMainBakPos[4] + 5 + CheckSuccessPanelExchange
						- buttonHeight2 - 5, buttonWidth2, buttonHeight2 };
		button_surePay = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
						- 5 - buttonWidth2,
				UIHandler.NewSUIMainBakPos[4] + 10 + CheckSuccessPanelExchange
						+ CheckSuccessPanelBuy - buttonHeight2 - 5,
				buttonWidth2, buttonHeight2 };
		button_CheckSuccessReturn = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
						- buttonWidth,
				UIHandler.NewBtnY, buttonWidth, buttonHeight };
		button_GetDrenation = new int[] { UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewBtnY, UtilAPI.getButtonWidth(41), buttonHeight };

		// The selection and status are reset on each init so the screen always opens on the
		// exchange button with no tip shown.
		CheckSuccessIdx = 0;
		checkSuccess_status = 0;
	}

	// 查将交换
	static int runCheckSuccess()
	{
		// Status 0 is the plain screen; 1 and 2 show a confirm tip first, and confirming sends the
		// buy request with pay type 0 or 1 and returns to status 0.
		if (checkSuccess_status == 0)
		{
			if(UIHandler.runNewSUIReturn() == 0)
			{
				return 3;
			}
			// 按键
			int buttonIdx = 0;
			int isPointUsed = UtilAPI.runButtonSelect();
			// Pointer and key checks run only while no button selection is in progress; each hit
			// starts a selection and records which button it was.
			if (isPointUsed == 0)
			{
				if (BaseInput.isPointerAction(1,
						button_sureChange[0], button_sureChange[1],
						button_sureChange[2], button_sureChange[3]))
				{
					UtilAPI.initButtonSelect(button_sureChange[0],
							button_sureChange[1], button_sureChange[2],
							button_sureChange[3]);
					CheckSuccessIdx = 0;
				}
				else if (BaseInput.isPointerAction(1,
						button_surePay[0], button_surePay[1],
						button_surePay[2], button_surePay[3]))
				{
					UtilAPI.initButtonSelect(button_surePay[0],
							button_surePay[1], button_surePay[2],
							button_surePay[3]);
					CheckSuccessIdx = 1;
				}
				else if (BaseInput.isPointerAction(1,
						button_GetDrenation[0], button_GetDrenation[1],
						button_GetDrenation[2], button_GetDrenation[3]))
				{
					UtilAPI.initButtonSelect(button_GetDrenation[0],
							button_GetDrenation[1], button_GetDrenation[2],
							button_GetDrenation[3]);
					CheckSuccessIdx = 2;
				}
				else if (BaseInput.isSingleKeyPressed(131072))
				{
					UtilAPI.initButtonSelect();
					CheckSuccessIdx = 2;
				}
				else if (BaseInput.isPointerAction(1,
						button_CheckSuccessReturn[0],
						button_CheckSuccessReturn[1],
						button_CheckSuccessReturn[2],
						button_CheckSuccessReturn[3]))
				{
					UtilAPI.initButtonSelect(button_CheckSuccessReturn[0],
							button_CheckSuccessReturn[1],
							button_CheckSuccessReturn[2],
							button_CheckSuccessReturn[3]);
					CheckSuccessIdx = 3;
				}
				else if (BaseInput.isSingleKeyPressed(262144))
				{
					UtilAPI.initButtonSelect();
					CheckSuccessIdx = 3;
				}
			}
			// The return code equals CheckSuccessIdx, so 0 exchange, 1 pay, 2 the drenation button
			// and 3 return map one to one to the caller.
			if (buttonIdx != 0 || isPointUsed == 2)
			{
				if (CheckSuccessIdx == 0)
				{
					return 0;
				}
				else if (CheckSuccessIdx == 1)
				{
					return 1;
				}
				else if (CheckSuccessIdx == 2)
				{
					return 2;
				}
				else if (CheckSuccessIdx == 3)
				{
					return 3;
				}
			}
		}
		else if (checkSuccess_status == 1)
		{
			int res = UtilAPI.runComTip();
			if (res == 0)
			{
				setPayType(0);
				reqFamousBuy(Famous_Name, 0);
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(1357, "di_联网交换中", null));
				checkSuccess_status = 0;
			}
			else if (res == 1)
			{
				// Cancelling the tip only drops back to status 0, with no request sent.
				checkSuccess_status = 0;
			}
		}
		else if (checkSuccess_status == 2)
		{
			int res = UtilAPI.runComTip();
			if (res == 0)
			{
				setPayType(1);
				reqFamousBuy(Famous_Name, 1);
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(1357, "di_联网交换中", null));
				checkSuccess_status = 0;
			}
			else if (res == 1)
			{
				checkSuccess_status = 0;
			}
		}
		return -1;
	}

	static void drawCheckSuccess()
	{
		UIHandler.drawNewSecondUI((short) 8851);

		/* 三个文本块,按钮成返回 */
		int mainX = UIHandler.NewSUIMainBakPos[0] + 5;
		int mainY = UIHandler.NewSUIMainBakPos[4] + 5;
		int buttonWidth = UtilAPI.getButtonWidth(48);
		UtilAPI.getButtonHeight(48);

		String sentence1 = checkSuccessDec1;
		String sentence2 = checkSuccessDec2;
		String sentence3 = checkSuccessDec3;

		UtilAPI.drawBox(5, mainX, mainY, UIHandler.NewSUIMainBakPos[2] - 10,
				CheckSuccessPanelExchange);
		UtilAPI.drawStokeTextRect(sentence1, mainX + 5, mainY + 5, mainX + 5,
				mainY + 5, UIHandler.NewSUIMainBakPos[2] - 10 - 5 - buttonWidth,
				CheckSuccessPanelExchange, 0xffffff, 0);
		mainY += CheckSuccessPanelExchange + 5;

		UtilAPI.drawBox(5, mainX, mainY, UIHandler.NewSUIMainBakPos[2] - 10,
				CheckSuccessPanelBuy);
		UtilAPI.drawStokeTextRect(sentence2, mainX + 5, mainY + 5, mainX + 5,
				mainY + 5, UIHandler.NewSUIMainBakPos[2] - 10 - 5 - buttonWidth,
				CheckSuccessPanelBuy, 0xffffff, 0);
		mainY += CheckSuccessPanelBuy + 5;

		UtilAPI.drawBox(5, mainX, mainY, UIHandler.NewSUIMainBakPos[2] - 10,
				CheckSuccessPanelDetination);
		UtilAPI.drawStokeTextRect(sentence3, mainX + 5, mainY + 5, mainX + 5,
				mainY + 5, UIHandler.NewSUIMainBakPos[2] - 20,
				CheckSuccessPanelDetination, 0xffffff, 0);

		// The pay button uses a different image when Famous_Guanhuan is nonzero.
		UtilAPI.drawButton(button_surePay[0], button_surePay[1], 48,
				button_surePay[2], Famous_Guanhuan == 0 ? 2571 : 2896,
				CheckSuccessIdx == 1);
		UtilAPI.drawButton(button_sureChange[0], button_sureChange[1], 48,
				button_sureChange[2], 2896, CheckSuccessIdx == 0);
		UtilAPI.drawButton(button_CheckSuccessReturn[0],
				button_CheckSuccessReturn[1], 40, button_CheckSuccessReturn[2],
				2547, CheckSuccessIdx == 3);
		// The drenation button is drawn only when Famous_Guanhuan is 0.
		if (Famous_Guanhuan == 0)
		{
			UtilAPI.drawButton(button_GetDrenation[0], button_GetDrenation[1],
					41, button_GetDrenation[2], 2877, CheckSuccessIdx == 2);
		}
		if (checkSuccess_status == 1)
		{
			UtilAPI.drawComTip();
		}
		else if (checkSuccess_status == 2)
		{
			UtilAPI.drawComTip();
		}

	}

	static int[] HaveGenralDrawButton;
	static int GenralDrawIdx;
	static int GenralDrawLength;
	static String GenralDrawList = "genraldrawlist";
	static int comListPanel;
	static int ItemListIDx;

	static int GenralDraw_Sel;

	static void initGenralDrawList()
	{
		HaveGenralDrawButton = new int[] {
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
						- UtilAPI.getButtonWidth(40), UIHandler.NewBtnY,
				UtilAPI.getButtonWidth(40), UtilAPI.getButtonHeight(40) };
		GenralDrawIdx = 0;
		GenralDraw_Sel = 0;
		flushGenralDrawList();
		ItemListIDx = 0;

		Name = "";
		// Details for the first owned general are requested at once so the panel has content when
		// the screen opens.
		if (ownFamousNames != null && ownFamousNames.length > 0)
		{
			reqFamousDetail(0L, ownFamousNames[0]);

		}
	}

	static void flushGenralDrawList()
	{
		int len = GenralDrawLength;
		ItemList.destroy(GenralDrawList);
		comListPanel = 3 * BasePaint.getFontHeight();

		int w = BaseRes.getResWidth(9005, 0);
		String sB = "六字字字";
		// The item width fits the icon plus a sample string of four characters, with the 20
		// removed here added back as margin in pos.
		int itemW = w + 15 + BasePaint.getStringWidth(sB) - 20;

		// Rows are three font heights tall but never less than 60 pixels.
		if (comListPanel < 60)
		{
			comListPanel = 60;
		}
		short pos[] = { (short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (itemW + 20),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10) };
		int fail = ItemList.newItemList(GenralDrawList, pos);
		// Rows are added only when the list was created, one per entry in GenralDrawLength.
		if (fail == 0)
		{
			for (int i = 0; i < len; i++)
			{
				ItemList.addItem(GenralDrawList, comListPanel);
			}
		}
		// With no entries the focus starts on the return button (index 1).
		if (len > 0)
		{
			ItemList.setFocus(GenralDrawList, 0);
		}
		else
		{
			GenralDrawIdx = 1;
		}

		InfoPanel.destroy("MINGJIANGHUACHE");
		InfoPanel
				.newInfoPanel(
						"MINGJIANGHUACHE",
						new short[] {
								(short) (UIHandler.NewSUIMainBakPos[0] + itemW + 10),
								(short) (UIHandler.NewSUIMainBakPos[4] + 70),
								(short) (UIHandler.NewSUIMainBakPos[2] - itemW - 15),
								(short) (UIHandler.NewSUIMainBakPos[5] - 75) });
		int hh = 11 * BasePaint.getFontHeight();

		InfoPanel.setSize("MINGJIANGHUACHE", UIHandler.NewSUIMainBakPos[2]
				- itemW - 15, hh);
	}

	static int runGenralDrawList()
	{
		if (UIHandler.runNewSUIReturn() == 0)
		{
			return 1;
		}
		InfoPanel.run("MINGJIANGHUACHE", 3);

		int buttonIdx = 0;
		int isPointUsed = UtilAPI.runButtonSelect();
		if (isPointUsed == 0)
		{
			if (BaseInput.isPointerAction(1,
					HaveGenralDrawButton[0], HaveGenralDrawButton[1],
					HaveGenralDrawButton[2], HaveGenralDrawButton[3]))
			{
				GenralDrawIdx = 1;
				UtilAPI.initButtonSelect(HaveGenralDrawButton[0],
						HaveGenralDrawButton[1], HaveGenralDrawButton[2],
						HaveGenralDrawButton[3]);
			}
			else if (BaseInput.isSingleKeyPressed(262144))
			{
				GenralDrawIdx = 1;
				UtilAPI.initButtonSelect();
			}
			if (GenralDrawIdx != 0)
			{
				if (BaseInput.isSingleKeyPressed(1))
				{
					if (GenralDrawIdx == 1)
					{
						// Focus moves onto the list only if it has entries; with a length of zero
						// it stays on the return button.
						if (GenralDrawLength > 0)
						{
							GenralDrawIdx = 0;
						}
					}
					else if (GenralDrawIdx == 0)
					{
						GenralDrawIdx = 1;
					}
				}
				else if (BaseInput.isSingleKeyPressed(65536))
				{
					buttonIdx = 1;
				}
				else if (BaseInput.isSingleKeyPressed(2))
				{
					if (GenralDrawIdx == 0)
					{
						GenralDrawIdx = 1;
					}
					else if (GenralDrawIdx == 1)
					{
						GenralDrawIdx = 0;
					}
				}
				// Key events are cleared after the focus keys are handled so the item list run
				// below does not react to the same press.
				BaseInput.clearKeyEvent();
			}
			ItemListIDx = ItemList.runItemList(GenralDrawList, 3);
			// The list results are only decoded when the list has rows, so an empty list leaves
			// ItemListIDx as the raw run result.
			if (ItemList.getItemNum(GenralDrawList) != 0)
			{
				if (ItemListIDx >= 10000)
				{
					// The list reports a confirmed row as 10000 plus its index; subtracting 10000
					// recovers the index, and setting buttonIdx makes this frame act as a confirm
					// on the list side.
					ItemListIDx = ItemListIDx - 10000;
					GenralDrawIdx = 0;
					GenralDraw_Sel = ItemList
							.getSelectIdx(GenralDrawList);
					buttonIdx = 1;
				}
				else if (ItemListIDx == ItemList.getItemNum(GenralDrawList))
				{
					// A result equal to the item count means focus moved past the last row; it is
					// clamped back to the last index and focus passes to the return button.
					ItemListIDx = ItemList.getItemNum(GenralDrawList) - 1;
					if (ItemListIDx == (ItemList.getItemNum(GenralDrawList) - 1))
					{
						GenralDrawIdx = 1;
					}
				}
				else if (ItemListIDx == -1)
				{
					// A result of -1 is treated as row 0, so ItemListIDx never stays negative
					// after this branch.
					ItemListIDx = 0;
				}
				else if (ItemListIDx <= -100)
				{
					// A value of -100 or below encodes a row index n as -(n + 100), so -103
					// becomes row 3; the list keeps focus but nothing is confirmed.
					ItemListIDx = -ItemListIDx - 100;
					GenralDraw_Sel = ItemList
							.getSelectIdx(GenralDrawList);
					GenralDrawIdx = 0;
				}
			}
		}
		// A confirm comes either from a key press in this frame (buttonIdx) or from a pointer
		// selection finishing (isPointUsed == 2); without either the method returns -1 and the
		// screen stays open.
		if (buttonIdx != 0 || isPointUsed == 2)
		{
			if (GenralDrawIdx == 1)
			{
				return 1;
			}
			else if (GenralDrawIdx == 0)
			{
				// Name is cleared before returning 0 so a later detail request does not reuse the
				// previous name.
				Name = "";
				return 0;
			}
		}
		return -1;
	}
}
