package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.ResIdMapping;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.comUI.CommandList;

public class BattleField
{
	static int FontH = BasePaint.getFontHeight();
	static int BOX_W = UtilAPI.ComSecondUI_W - 15;
	static int BW = 40 + 2 * BattleField.GAP_X;
	static int BW2 = 60 + 2 * BattleField.GAP_X;
	static int BH = UtilAPI.getButtonHeight(8);
	static int[] bFontColor;
	static int colorWhite = 0;
	static byte InDianaStatus;
	static byte InDianaStatusOpen = 5;
	static boolean isBattle;
	static int ChooseCityindiana_sel;

	static final short[] typeicons =
	{ 68, 67, 63, 56, 60 };

	static byte IndianaOpenStatus;
	static byte IndinaOpenStart = 2;
	static byte IndinaOpenBattleFieldDrenation = 6;
	static byte IndinaJoinExpetion = 8;// 加入远征
	static byte IndinaLimitLevel = 10;
	static String startInfo = "startInfo";
	static int mainTabIdx;
	static int detail_idx;
	static final short[][] MainTabs =
	{ { 3226, 3229 }, { 3228, 3227 } };

	static void drawInDianaOpen()
	{
		// 显示某个页面
		if (IndianaOpenStatus == IndinaOpenStart)
		{
			drawIndinaOpenStart();
		}
		else if (IndianaOpenStatus == IndinaOpenBattleFieldDrenation)
		{
			drawDrenation((short) 8309, null);
		}
		else if (IndianaOpenStatus == IndinaJoinExpetion)
		{
			// 加入远征
			Expedition.drawExped();
		}
		else if (IndianaOpenStatus == IndinaLimitLevel)
		{
			// 等级限制
			UtilAPI.drawComTip();
		}
	}

	static void initIndinaOpenStart()
	{
		String[] comID = new String[] { "check", "joinBattle", "drenation",
				"interreturn" };
		String[] titlebtnName = new String[] { "", "" };
		LablePanel.destory(startInfo);
		// The tab panel starts 70 pixels below the main area's top, below the 60-high info box
		// drawn in drawIndinaOpenStart plus a 10-pixel margin, and shrinks its height by the same
		// amount.
		short[] temPos = new short[]
		{ UIHandler.NewSUIMainBakPos[0], (short) (UIHandler.NewSUIMainBakPos[0 + 4] + 60 + 10),
				UIHandler.NewSUIMainBakPos[0 + 2],
				(short) (UIHandler.NewSUIMainBakPos[0 + 5] - 60 - 10) };
		LablePanel.newLablePanel(startInfo, temPos);
		LablePanel.addTab(startInfo, MainTabs[0], null, false, (byte) 44);
		LablePanel.addTab(startInfo, MainTabs[1], null, false, (byte) 54);
		int BtnW = UtilAPI.getButtonWidth(40);
		valneRen.game.comUI.CommandList.destroy(startInfo, false);
		if (isBattle)
		{
			// 战争
			Command.newCmd(comID[0], 40, 2545,
					2545, "", BtnW);
		}
		Command.newCmd(comID[1], 40, 3776,
				3776, "", BtnW);
		Command.newCmd(comID[2], 40, 2659,
				2659, "", BtnW);
		Command.newCmd(comID[3], 40, 2547,
				2547, "", BtnW);
		// The group is laid out only when newCmdGroup returns 0, so positions are set once per
		// group even if this init runs again.
		if (valneRen.game.comUI.CommandList.newCmdGroup(startInfo) == 0)
		{
			final int X = UIHandler.NewSUIMainBakPos[0];
			final int Y = UIHandler.NewBtnY;
			if (isBattle)
			{
				// Spreads four buttons across the panel width, e.g. width 400 and BtnW 80 give
				// (400-320)/3 = 26 between them; the last one is pinned to the right edge instead.
				int space = (UIHandler.NewSUIMainBakPos[2] - 4 * BtnW) / 3;
				valneRen.game.comUI.CommandList.addGroupCmd(startInfo, comID[0], X, Y);
				valneRen.game.comUI.CommandList.addGroupCmd(startInfo, comID[1], X + (BtnW + space),
						Y);
				valneRen.game.comUI.CommandList.addGroupCmd(startInfo, comID[2], X + 2
						* (BtnW + space), Y);
				valneRen.game.comUI.CommandList.addGroupCmd(
						startInfo,
						comID[3],
						UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BtnW, Y);
			}
			else
			{
				// 可以加入
				int space = (UIHandler.NewSUIMainBakPos[2] - 3 * BtnW) / 2;
				valneRen.game.comUI.CommandList.addGroupCmd(startInfo, comID[1], X, Y);
				valneRen.game.comUI.CommandList.addGroupCmd(startInfo, comID[2], X + (BtnW + space),
						Y);
				valneRen.game.comUI.CommandList.addGroupCmd(
						startInfo,
						comID[3],
						UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BtnW, Y);
			}
		}
		// Reopening always starts on the first tab.
		mainTabIdx = 0;
	}

	static int runIndinaOpenStart()
	{
		// A return index of 0 is treated the same as the return button when not in battle, giving
		// 2.
		int index = UIHandler.runNewSUIReturn();
		if (index == 0)
		{
			BaseInput.clearState();
			UtilAPI.releaseButtonSelect();
			return 2;
		}
		// Polls the selected grab's state before any input is handled; state 2 switches to the
		// open-battle view and requests its battle info, state 3 ends this page by returning 0.
		if (isGrabStateUpdate(getGrabIdx(grab_id[ChooseCityindiana_sel])))
		{
			// Indexes grab_state and grab_id by ChooseCityindiana_sel, so that selection must stay
			// within the grab arrays' bounds.
			if (grab_state[ChooseCityindiana_sel] == 2)
			{
				InDianaStatus = InDianaStatusOpen;
				setIsBattle(true);
				reqGrabBattleInfo(grab_id[ChooseCityindiana_sel]);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
			}
			else if (grab_state[ChooseCityindiana_sel] == 3)
			{
				return 0;
			}
		}
		byte index1 = 0;
		detail_idx = valneRen.game.comUI.CommandList.getSelectIdx(startInfo);
		LablePanel.run(startInfo, 3);
		mainTabIdx = LablePanel.getSelectIdx(startInfo);

		// Command results carry a one-character suffix; only a result ending in "2" acts on the
		// selected button, anything else falls through to the key checks.
		String com = valneRen.game.comUI.CommandList.run(startInfo, 3);
		if (com.endsWith("2"))
		{
			// Return codes follow the button slot, not the command id: with isBattle the "check"
			// button sits at slot 0, so "joinBattle" returns 1 here but 0 when not in battle.
			if (isBattle)
			{
				// Every exit clears input and button selection first, so the press that triggered
				// it does not fire again on the next screen.
				if (detail_idx == 0)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 0;
				}
				else if (detail_idx == 1)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 1;
				}
				else if (detail_idx == 2)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 2;
				}
				else if (detail_idx == 3)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 3;
				}
			}
			else
			{
				if (detail_idx == 0)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 0;
				}
				else if (detail_idx == 1)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 1;
				}
				else if (detail_idx == 2)
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 2;
				}
			}
		}
		else
		{
			if (isBattle)
			{
				// Key 262144 acts as back and maps to the return button's slot: 3 with four
				// buttons, 2 with three.
				if (BaseInput.isSingleKeyPressed(262144))
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 3;
				}
			}
			else
			{
				if (BaseInput.isSingleKeyPressed(262144))
				{
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return 2;
				}
			}
		}

		return -1;
	};

	static void drawIndinaOpenStart()
	{
		UtilAPI.drawBox(
				24,
				UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40,
				UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight
						+ 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1],
				UIHandler.SUITitleByte, UIHandler.NewSUIMainBakPos[2] + 40, 923, false);
		UIHandler.drawNewSUIReturn();
		UIHandler.drawSecondComBak(UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4],
				UIHandler.NewSUIMainBakPos[2], 65);
		LablePanel.draw(startInfo);
		valneRen.game.comUI.CommandList.draw(startInfo, true, false);
		int boxW = (UIHandler.NewSUIMainBakPos[2] - 10);
		int boxX = UIHandler.NewSUIMainBakPos[0] + 5;
		int boxY = (int) (UIHandler.NewSUIMainBakPos[4] + 5);
		int boxH = (int) (60);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10, boxH);
		// grab_icon_idx must stay within 0..4, the size of typeicons.
		short iconTypes = ResIdMapping.getMappingId(typeicons[grab_icon_idx[ChooseCityindiana_sel]]);
		int iconH = BaseRes.getResHeight(iconTypes, 0);
		int iconW = BaseRes.getResWidth(iconTypes, 0);
		BaseRes.drawPng(iconTypes, boxX + 5,
				boxY + (boxH - iconH) / 2, 0);
		if (isBattle)
		{
			// 结束时间
			UtilAPI.drawString(grab_name[ChooseCityindiana_sel], boxX + iconW + 10,
					boxY + (boxH - 2 * FontH) / 2, 0, 0x7EF8C3);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(1405, "di_结束时间", null)
							+ UtilAPI.secondToClockType(grab_remainTime[ChooseCityindiana_sel] / 1000),
					boxX + iconW + 10, boxY + (boxH - 2 * FontH) / 2
							+ BasePaint.getFontHeight(), 0, 0xff0000);
		}
		else
		{
			UtilAPI.drawString(grab_name[ChooseCityindiana_sel], boxX + iconW + 10,
					boxY + (boxH - 2 * FontH) / 2, 0, 0x7EF8C3);
			UtilAPI.drawString(
					SentenceExtraction.getSentenceByTitle(124, "di_派兵时间", null)
							+ UtilAPI.secondToClockType(grab_remainTime[ChooseCityindiana_sel] / 1000),
					boxX + iconW + 10, boxY + (boxH - 2 * FontH) / 2
							+ BasePaint.getFontHeight(), 0, 0xff00);
		}
		// Text area starts below the info box, its margins and a button-height gap, and ends 5
		// pixels above the bottom of the main area.
		int top = UIHandler.NewSUIMainBakPos[4] + 5 + boxH + 5
				+ UtilAPI.getButtonHeight(43) + 5;
		int rectBottom = UIHandler.NewSUIMainBakPos[4]
				+ UIHandler.NewSUIMainBakPos[5] - 5;
		int rectH = rectBottom - top;
		String content = "";
		if (mainTabIdx == 0)
		{
			// 镇里信息
			if (isBattle)
			{
				content = "\n" + SentenceExtraction.getSentenceByTitle(125, "di_攻防剩余", null) + grab_attAmount
						+ "\n" + SentenceExtraction.getSentenceByTitle(126, "di_守方剩余", null)
						+ grab_defAmount + "\n"
						+ SentenceExtraction.getSentenceByTitle(127, "di_城墙剩余", null) + grab_remainDef;
			}
			else
			{
				content = "\n" + SentenceExtraction.getSentenceByTitle(128, "di_攻防部队", null) + grab_attAmount
						+ "\n" + SentenceExtraction.getSentenceByTitle(129, "di_守方部队", null)
						+ grab_defAmount + "\n"
						+ SentenceExtraction.getSentenceByTitle(130, "di_城墙", null)
						+ grab_remainDef;
			}
			UtilAPI.drawStokeTextRect(content, boxX + 5, top + 5, boxX
					+ 5, top + 5, boxW, rectH - 10,
					bFontColor[colorWhite], 0);
		}
		else if (mainTabIdx == 1)
		{
			// Empty or null rankings are replaced in place with the "none" sentence, so later
			// draws see that text instead of an empty value.
			if (grab_maxCountry == null || grab_maxCountry.equals(""))
			{
				grab_maxCountry = SentenceExtraction.getSentenceByTitle(131, "di_暂无", null);
			}
			if (grab_maxPerson == null || grab_maxPerson.equals(""))
			{
				grab_maxPerson = SentenceExtraction.getSentenceByTitle(131, "di_暂无", null);
			}
			content = SentenceExtraction.getSentenceByTitle(2093, "di_国家", null) + ":"
					+ grab_maxCountry + "\n"
					+ SentenceExtraction.getSentenceByTitle(132, "di_个人", null) + ":"
					+ grab_maxPerson;
			UtilAPI.drawStokeTextRect(content, boxX + 5, top + 5, boxX
					+ 5, top + 5, boxW, rectH - 10,
					bFontColor[colorWhite], 0);
		}
	};

	static String Infopanel_BattleProcess = "infopanelbattleprocess";
	static int BOX1_H;
	static int battlePro_mainidx;

	static String BattleProcessResult = "gan";
	static String Command_Response = "responsing";

	static void initBattleProcess()
	{
		BOX_W = UtilAPI.ComSecondUI_W - 10;
		// The text box leaves room for two button rows plus 20 pixels of margin at the bottom of
		// the content area.
		BOX1_H = UtilAPI.ComSecondUI_CONTENT_H - 20 - 2 * BH;
		String processID = "process";
		String[] comID = new String[] { "process_war", "process_up",
				"process_page", "process_down", "process_return" };
		valneRen.game.comUI.CommandList.destroy(processID, true);
		Command.newCmd(comID[0], 1, 3136,
				3136, "", BW2);
		Command.newCmd(comID[1], 1, 2612,
				2612, "", BW);
		Command.newCmd(comID[2], 1, -1, -1, "0/0", BW);
		Command.newCmd(comID[3], 1, 2617,
				2617, "", BW);
		Command.newCmd(comID[4], 1, 2547,
				2547, "", BW);
		if (valneRen.game.comUI.CommandList.newCmdGroup(processID) == 0)
		{
			// The gap is computed for four BW-wide buttons; the wider war button sits alone on the
			// row above.
			int space = (UtilAPI.ComSecondUI_W - BW * 4 - 10) / 3;
			int y = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - BH - 3;
			valneRen.game.comUI.CommandList.addGroupCmd(processID, comID[0], UtilAPI.ComSecondUI_X
					+ 5, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 10 - BH * 2);

			valneRen.game.comUI.CommandList.addGroupCmd(processID, comID[1], UtilAPI.ComSecondUI_X
					+ 5, y);
			valneRen.game.comUI.CommandList.addGroupCmd(processID, comID[2], UtilAPI.ComSecondUI_X
					+ 5 + BW + space, y);
			valneRen.game.comUI.CommandList.addGroupCmd(processID, comID[3], UtilAPI.ComSecondUI_X
					+ 5 + (BW + space) * 2, y);
			valneRen.game.comUI.CommandList.addGroupCmd(processID, comID[4], UtilAPI.ComSecondUI_X
					+ UtilAPI.ComSecondUI_W - 5 - BW, y);

		}
		battlePro_mainidx = 1;
		InfoPanel.destroy(Infopanel_BattleProcess);
		short[] temPos = new short[]
		{ (short) (UtilAPI.ComSecondUI_X + 5),
				(short) (UtilAPI.ComSecondUI_CONTENT_Y + 10), (short) (BOX_W),
				(short) (BOX1_H - 10) };
		InfoPanel.newInfoPanel(Infopanel_BattleProcess, temPos);
		// The scroll size is measured from the result text at init, so changing
		// BattleProcessResult later does not resize the panel.
		int H = UtilAPI.getStringInRectHeight(BattleProcessResult, BOX_W - 20);
		InfoPanel.setSize(Infopanel_BattleProcess, BOX_W - 10, H);
	}

	static int runBattleProcess()
	{

		// battlePro_mainidx selects focus: 0 sends input to the text panel, 1 to the buttons.
		int com = InfoPanel
				.run(Infopanel_BattleProcess, battlePro_mainidx == 0 ? 3 : 2);
		if (com == 2)
		{
			BaseInput.clearState();
		}
		// Focus moves back to the buttons when the panel reports 2 or, while it has focus, when
		// getPosInfo index 3 has reached index 7.
		if (com == 2|| InfoPanel.getPosInfo(Infopanel_BattleProcess)[3]>= InfoPanel.getPosInfo(Infopanel_BattleProcess)[7] && battlePro_mainidx == 0)
		{
			battlePro_mainidx = 1;
		}
		String processID = "process";

		// Keys 131072 and 262144 jump focus to the first and last buttons respectively.
		if (BaseInput.isSingleKeyPressed(131072))
		{
			battlePro_mainidx = 1;
			UtilAPI.initButtonSelect();
			valneRen.game.comUI.CommandList.setSelectIdx(processID, 0);
			BaseInput.clearState();
		}
		else if (BaseInput.isSingleKeyPressed(262144))
		{
			battlePro_mainidx = 1;
			UtilAPI.initButtonSelect();
			valneRen.game.comUI.CommandList.setSelectIdx(processID, valneRen.game.comUI.CommandList
					.getCmdNum(processID) - 1);
			BaseInput.clearState();
		}
		// Key 1 while the first button is selected hands focus to the text panel above it.
		if (battlePro_mainidx == 1
				&& (valneRen.game.comUI.CommandList.getSelectIdx(processID) == 0)
				&& ((BaseInput.isSingleKeyPressed(1)) || BaseInput.isSteadyKeyPressed(1)))
		{
			battlePro_mainidx = 0;
			BaseInput.clearState();
		}
		String cmd = valneRen.game.comUI.CommandList.run(processID, battlePro_mainidx == 1 ? 3 : 2);
		if (cmd.endsWith("2"))
		{
			byte idx = valneRen.game.comUI.CommandList.getSelectIdx(processID);
			if (idx == 0)
			{
				// 出击
			}
			else if (idx == 1)
			{
				// 上翻
			}
			else if (idx == 2)
			{
				// P选中
			}
			else if (idx == 3)
			{
				// 下翻
			}
			else if (idx == 4)
			{
				// return
				valneRen.game.comUI.CommandList.destroy(processID, true);
				InfoPanel.destroy(Infopanel_BattleProcess);
				return 4;
			}
		}
		else if (cmd.endsWith("1"))
		{
			battlePro_mainidx = 1;
		}
		return -1;
	};

	static void drawBattleProcess()
	{
		UIHandler.drawComSecondUI((short) 204);
		int boxX = UtilAPI.ComSecondUI_X + 5;
		int Y = UtilAPI.ComSecondUI_CONTENT_Y + 5;
		UtilAPI.drawBox(5, boxX, Y, BOX_W, BOX1_H);

		InfoPanel.drawScroll(Infopanel_BattleProcess, boxX
				+ BOX_W - 5, Y + 3, BOX1_H - 6);
		// A null result means the content has not arrived yet, while an empty string means there
		// is no battle result.
		if (BattleProcessResult == null)
		{
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(133, "di_内容获取", null), boxX
					+ 5, Y + 5, 0x7EF8C3, 0, 0);
		}
		else if (BattleProcessResult.equals(""))
		{
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1663, "di_无战役结果", null), boxX
					+ 5, Y + 5, 0x7EF8C3, 0, 0);
		}
		else
		{
			// Shifts the text up by the panel's scroll offset, which is read from getPosInfo index
			// 5, and clips it to the box.
			short leftOffy = InfoPanel
					.getPosInfo(Infopanel_BattleProcess)[5];
			BasePaint.setColor(0x7EF8C3);
			BasePaint.drawStringRect(BattleProcessResult, boxX + 5,
					Y - leftOffy + 5, boxX + 5, Y + 5,
					BOX_W - 20, BOX1_H - 10);
		}

		valneRen.game.comUI.CommandList.draw("process", battlePro_mainidx == 1, true);

	}

	public static String grab_maxCountry; // 国家排名
	public static String grab_maxPerson;// 个人排名

	public static long grab_attAmount;
	public static long grab_defAmount;
	public static int grab_remainDef;
	static long[] grab_id;
	static String[] grab_name;
	static byte[] grab_state;
	static long[] grab_remainTime;
	static byte[] grab_icon_idx;
	/**
	 * Returns the command name without its suffix on a "2" result; results ending in 1, 3, 4 or 5
	 * are returned whole and also kept in Command_Response; anything else gives "no".
	 */
	static String runCommandlist(String commandListName)
	{
		// Cleared on every call, so Command_Response holds only the result of this run.
		Command_Response = "";
		String cmd = valneRen.game.comUI.CommandList.run(commandListName, 3);
		if (cmd.endsWith("2"))
		{
			return cmd.substring(0, cmd.length() - 1);
		}
		else if (cmd.endsWith("1"))
		{
			return Command_Response = cmd;
		}
		else if (cmd.endsWith("3"))
		{
			return Command_Response = cmd;
		}
		else if (cmd.endsWith("4"))
		{
			return Command_Response = cmd;
		}
		else if (cmd.endsWith("5"))
		{
			return Command_Response = cmd;
		}
		return "no";
	}

}
