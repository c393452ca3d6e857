package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class CityManager {

	/* 屏幕宽 */
	static int SCREEN_W = BaseUtil.getScreenW();
	/* 屏幕高 */
	static int SCREEN_H = BaseUtil.getScreenH();

	static int GAP_X = 5 * SCREEN_W / 240;
	static int GAP_Y = 0;
	/* 内容栏 tab的位置，宽度 */
	static short[] contentTabPos;

	static public int[] button_LookReturn;

	/** 当前tab主要索引 */
	static int Look_MainIDx = 0;

	/** 是否在服务请求中 */
	static boolean isReq = false;

	/** 战斗列表页面返回按钮 */
	static int[] CompReturnButton;

	static int Count;

	static int comListPanel;

	static int ItemListIDx;

	static int Support_sel;

	/** 宣战按钮 */
	static int[] button_joinSolider;
	/** 查看战况 */
	static int[] button_WatchBattle;

	// 战斗未结束时列表项高度
	static int comListPanelMax;
	static int BattleInfo_Idx;
	static String[] Command_Name = { "popup_pro", "popup_in" };
	static String Fightlist_Name = "proPopup";
	static short[][] Command_Res = { { 2942, 2942 }, { 2938, 2938 } };

	/**
	 * 竞选的当前状态 0:查看城主信息 12:参与选举 22:攻城战
	 */
	static byte electionStatus;

	/**
	 * 竞选界面状态 0:查看城主信息 1:参与选举 2:攻城战
	 */
	public static byte election_state;

	/* 记录当前城市的名字 */
	public static String ELECTIONCITY_NAME;

	static boolean isReport = false;

	/* 记录CompInfo页面的返回的按钮 */
	static int RoleInfo_return;

	static byte TempStatus = 0;

	/* 距离攻城开启 */
	static long campaignTime;

	/* 战斗列表 - 竞选者名字 */
	static String[] battleRoleNames;

	/* 战斗列表 - 竞选者等级 */
	static byte[] battleRoleLevels;

	/* 战斗列表 - 战斗ID */
	static long[] battleFightId;

	/* 战斗列表 - 战斗积分 */
	static long[] battleScores;

	/* 战斗列表 - 是否已经结束 */
	static boolean[] battleIsOvers;

	/* 战斗列表 - 入侵者数量 */
	static short[] battleCorpsNums;

	/* 战斗列表 - 城墙防御 */
	static int[] battleCityDefs;

	/* 战斗列表 - 城池兵力 */
	static int[] battleCitySoNums;

	static void initTabBattleComInfo() {

		button_LookReturn = new int[4];
		int LookButton_W = UtilAPI.getButtonWidth(40);
		int JoinButton_W = UtilAPI.getButtonWidth(41);
		int button_H = UtilAPI.getButtonHeight(40);
		// The return button is right-aligned to the main panel, the declare-war button
		// left-aligned, and the watch button sits between them.
		button_LookReturn[0] = UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - LookButton_W;
		button_LookReturn[1] = UIHandler.NewBtnY;
		button_LookReturn[2] = LookButton_W;
		button_LookReturn[3] = button_H;
		button_joinSolider = new int[4];
		button_joinSolider[0] = UIHandler.NewSUIMainBakPos[0];
		button_joinSolider[1] = UIHandler.NewBtnY;
		button_joinSolider[2] = JoinButton_W;
		button_joinSolider[3] = button_H;

		button_WatchBattle = new int[4];
		button_WatchBattle[0] = UIHandler.NewSUIMainBakPos[0]
				+ (UIHandler.NewSUIMainBakPos[2] - LookButton_W) / 2;
		button_WatchBattle[1] = UIHandler.NewBtnY;
		button_WatchBattle[2] = LookButton_W;
		button_WatchBattle[3] = button_H;
		Look_MainIDx = 0;
	}

	static int runTabBattleComInfo() {
		boolean ret = false;

		if (BaseInput.isPointerAction(1, button_LookReturn[0],
				button_LookReturn[1], button_LookReturn[2], button_LookReturn[3])) {
			/*
			 * 查看城主信息 第一主要按钮
			 */
			Look_MainIDx = 0;
			UtilAPI.initButtonSelect(button_LookReturn[0], button_LookReturn[1],
					button_LookReturn[2], button_LookReturn[3]);
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			Look_MainIDx = 0;
			UtilAPI.initButtonSelect();

		} else if (BaseInput.isPointerAction(1, button_joinSolider[0],
				button_joinSolider[1], button_joinSolider[2],
				button_joinSolider[3])) {
			/*
			 * 宣战
			 */
			Look_MainIDx = 1;
			UtilAPI.initButtonSelect(button_joinSolider[0],
					button_joinSolider[1], button_joinSolider[2],
					button_joinSolider[3]);
		} else if (BaseInput.isSingleKeyPressed(131072)) {
			Look_MainIDx = 1;
			UtilAPI.initButtonSelect();

		} else if (BaseInput.isPointerAction(1, button_WatchBattle[0],
				button_WatchBattle[1], button_WatchBattle[2],
				button_WatchBattle[3])) {
			/*
			 * 查看战斗
			 */
			Look_MainIDx = 2;
			UtilAPI.initButtonSelect(button_WatchBattle[0],
					button_WatchBattle[1], button_WatchBattle[2],
					button_WatchBattle[3]);
		} else if (BaseInput.isSingleKeyPressed(65536)) {
			// Confirming returns the action of the button that has focus: 0 return, 1 declare war,
			// 2 watch battle.
			BaseInput.clearState();
			ret = true;

		} else if (BaseInput.isSingleKeyPressed(2)) {
			/*
			 * 焦点按 宣战 -> 查看战斗 -> 返回 顺序移动，不循环
			 */
			if (Look_MainIDx == 1) {
				Look_MainIDx = 2;
			} else if (Look_MainIDx == 2) {
				Look_MainIDx = 0;
			}
			BaseInput.clearState();
		} else if (BaseInput.isSingleKeyPressed(1)) {
			/*
			 * 焦点按 返回 -> 查看战斗 -> 宣战 顺序移动，不循环
			 */
			if (Look_MainIDx == 0) {
				Look_MainIDx = 2;
			} else if (Look_MainIDx == 2) {
				Look_MainIDx = 1;
			}

			BaseInput.clearState();
		}

		if (ret) {

			/**
			 * 查看信息
			 */
			if (Look_MainIDx == 0)
				return 0;
			/**
			 * 参与攻城
			 */
			else if (Look_MainIDx == 1)
				return 1;
			/**
			 * 查看战斗
			 */
			else if (Look_MainIDx == 2)
				return 2;

		}
		// -1 means no action this frame.
		return -1;
	}

	static void drawTabBattleComInfo() {

		/*
		 * 1.显示buttons
		 */
		String tipStr = "";
		// A countdown of zero or less is shown as a pending data request instead of a remaining
		// time.
		if (campaignTime <= 0)
			isReq = true;
		else
			isReq = false;
		{
			if (isReq)
				tipStr = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
			else {
				// The remaining time is in milliseconds and is divided by 1000 for the clock text.
				tipStr = new StringBuffer()
						.append(SentenceExtraction.getSentenceByTitle(285,
								"di_战斗开启", null))
						.append(UtilAPI
								.secondToClockType(getCampaignRemainTime() / 1000))
						.append(SentenceExtraction.getSentenceByTitle(286,
								"di_争取胜利", null)).toString();
			}
		}
		UtilAPI.drawBox(5, contentTabPos[0], contentTabPos[1],
				contentTabPos[2], contentTabPos[3]);
		UtilAPI.drawStokeTextRect(tipStr, contentTabPos[0] + 5,
				contentTabPos[1] + 5, contentTabPos[0] + 5,
				contentTabPos[1] + 5, contentTabPos[2] - 10, contentTabPos[3]
						- 10, UIHandler.SysFontColor[0], 0);

		UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1],
				40, button_LookReturn[2],
				2547, Look_MainIDx == 0);
		UtilAPI.drawButton(button_joinSolider[0], button_joinSolider[1],
				41, button_joinSolider[2],
				2675, Look_MainIDx == 1);
		UtilAPI.drawButton(button_WatchBattle[0], button_WatchBattle[1],
				40, button_WatchBattle[2],
				3255, Look_MainIDx == 2);

	}

	static void initTabBattleBattleInfo() {
		int LookButton_W = UtilAPI.getButtonWidth(40);
		int button_H = UtilAPI.getButtonHeight(40);
		CompReturnButton = new int[4];
		CompReturnButton[0] = UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - LookButton_W;
		CompReturnButton[1] = UIHandler.NewBtnY;
		CompReturnButton[2] = LookButton_W;
		CompReturnButton[3] = button_H;
		// The battle arrays and Count are refreshed before the rows are built from them.
		flushComptionerList();
		ItemListIDx = 0;
		BattleInfo_Idx = 0;

		// Any earlier list under this name is destroyed first, so re-entering the tab does not
		// append a second set of rows.
		ItemList.destroy("battleinfolist");
		comListPanel = BasePaint.getFontHeight() * 3;
		comListPanelMax = BasePaint.getFontHeight() * 6;
		// The short row gets at least 60 pixels so small fonts still fit its text.
		if (comListPanel < 60) {
			comListPanel = 60;
		}
		int result = ItemList.newItemList(
				"battleinfolist",
				new short[] { (short) (contentTabPos[0] + 5),
						(short) (contentTabPos[1] + 5),
						(short) (contentTabPos[2] - 30),
						(short) (contentTabPos[3] - 10) });
		if (result == 0) {
			// One row per battle, sized by whether that battle is over; battleIsOvers must hold at
			// least Count entries.
			for (int idx = 0; idx < Count; idx++) {
				if (!battleIsOvers[idx])
					ItemList.addItem("battleinfolist", comListPanelMax);
				else
					ItemList.addItem("battleinfolist", comListPanel);
			}

		}
		// Focus is set even when the list could not be created or holds no rows.
		ItemList.setFocus("battleinfolist", 0);
	}

	static int runTabBattleBattleInfo()

	{
		boolean ret = false;
		Support_sel = ItemList.getSelectIdx("battleinfolist");
		if (BaseInput.isPointerAction(1,
				CompReturnButton[0], CompReturnButton[1], CompReturnButton[2],
				CompReturnButton[3])) {
			/*
			 * 返回
			 */
			BattleInfo_Idx = 1;
			UtilAPI.initButtonSelect(CompReturnButton[0], CompReturnButton[1],
					CompReturnButton[2], CompReturnButton[3]);
		} else if (BaseInput.isSingleKeyPressed(262144)) {

			BattleInfo_Idx = 1;
			UtilAPI.initButtonSelect();
		}
		// The direction keys and confirm only act once focus is on the return button.
		if (BattleInfo_Idx != 0) {
			if (BaseInput.isSingleKeyPressed(1)) {
				if (BattleInfo_Idx == 1) {
					BattleInfo_Idx = 0;
				}
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				ret = true;
				BaseInput.clearState();

			} else if (BaseInput.isSingleKeyPressed(2)) {
				if (BattleInfo_Idx == 1) {
					BattleInfo_Idx = 0;
				}
				BaseInput.clearState();
			}
		}

		ItemListIDx = ItemList.runItemList("battleinfolist", 3);
		if (ItemList.getItemNum("battleinfolist") != 0) {
			{
				// Selection codes from runItemList are read by range: 10000 or more is a confirmed
				// item (index plus 10000), -100 or less is an item picked by the list itself
				// (index -(code + 100), so -103 means item 3), and -1 moves focus off the top of
				// the list to the return button.
				if (ItemListIDx >= 10000) {
					ItemListIDx -= 10000;
					BattleInfo_Idx = 0;
					ret = true;
				} else if (ItemListIDx == ItemList.getItemNum("battleinfolist")) {
					ItemListIDx = ItemList.getItemNum("battleinfolist") - 1;
					/* 越过列表末尾时选中返回按钮 */
					if (ItemListIDx == ItemList.getItemNum("battleinfolist") - 1)
						BattleInfo_Idx = 1;
				} else if (ItemListIDx == -1) {
					ItemListIDx = 1;
					BattleInfo_Idx = 1;
				} else if (ItemListIDx <= -100) {
					ItemListIDx = -ItemListIDx - 100;
					BattleInfo_Idx = 0;
				}
			}

		}

		// This method always returns -1; a chosen action is passed on only through ret,
		// ItemListIDx and BattleInfo_Idx.
		return -1;
	}

	static void drawTabBattleBattleInfo() {

		{
			UtilAPI.drawButton(CompReturnButton[0], CompReturnButton[1],
					40, CompReturnButton[2],
					2547, BattleInfo_Idx == 1);
		}
		if (ItemList.getItemNum("battleinfolist") == 0) {
			UtilAPI.drawBox(5, contentTabPos[0], contentTabPos[1],
					contentTabPos[2], contentTabPos[3]);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,
					"di_列表为空", null), contentTabPos[0] + 5,
					contentTabPos[1] + 5, 0xcccccc, 0, 0);
		} else {
			int[] posInfo = ItemList.getPosInfo("battleinfolist");
			int x = posInfo[0];
			int y = posInfo[1];
			int w = posInfo[2];
			int h = comListPanel;
			int num = ItemList.getItemNum("battleinfolist");
			// When drawScroll returns false the 20-pixel strip kept for the scroll bar is given
			// back to the item width.
			w = w
					+ (ItemList
							.drawScroll("battleinfolist", x + w, y + 5, posInfo[3] - 10) ? 0
							: 20);

			int y0 = y - posInfo[4];
			int[] myClip = BasePaint.getClip();
			// The clip is narrowed to the list area so partly visible items are cut at its edges;
			// the caller's clip is saved first and restored after the loop.
			BasePaint.setClip(x, y, w, posInfo[3]);

			for (int idx = 0; idx < ItemList.getItemNum("battleinfolist"); idx++) {
				int height = ItemList.getItemPos("battleinfolist", idx);
				// 跳过可视区域外的项
				if (height - posInfo[4] >= posInfo[3]
						|| height - posInfo[4] + posInfo[5] / num - 3 <= 0) {
					continue;
				}

				// Ongoing battles use the taller row, matching the heights added in
				// initTabBattleBattleInfo; both methods must agree or rows overlap or leave gaps.
				if (!battleIsOvers[idx]) {
					UtilAPI.drawBox(5, x, y0 + height, w, comListPanelMax);
					if (ItemListIDx == idx && BattleInfo_Idx == 0) {
						UtilAPI.drawBox(3, x - 3, y0 - 3 + height, w + 6,
								comListPanelMax + 6);

					}
					drawBattleBattleListDetail(idx, x + 5, y0 + height, w - 10,
							comListPanelMax);
				} else {
					UtilAPI.drawBox(5, x, y0 + height, w, comListPanel);
					if (ItemListIDx == idx && BattleInfo_Idx == 0) {
						UtilAPI.drawBox(3, x - 2, y0 - 3 + height, w + 4,
								comListPanel + 6);

					}
					drawBattleBattleListDetail(idx, x + 5, y0 + height, w - 10,
							comListPanel);
				}

			}
			BasePaint.setClip(myClip[0], myClip[1], myClip[2], myClip[3]);

		}

	}

	/**
	 * 战斗列表单项详情
	 */
	static void drawBattleBattleListDetail(int index, int x0, int y0, int w,
			int h) {
		// The arrow flag is set only for the row selected while focus is in the list.
		boolean _Support_Arrow = false;
		if (BattleInfo_Idx == 0) {
			if (Support_sel == index) {
				_Support_Arrow = true;
			}
		}
		String tempStr = "";
		int x1 = x0 + 5;
		int y = y0;
		int h1 = BasePaint.getFontHeight();
		String battleName;
		tempStr = new StringBuffer()
				.append(SentenceExtraction.getSentenceByTitle(273, "di_竞选者",
						null)).append(battleRoleNames[index]).append("(")
				.append(battleRoleLevels[index]).append(")\n").append("积分: ")
				.append(battleScores[index]).append("\n").append("战斗已经结束").toString();

		// Ongoing battles show five lines (name, score, attackers, defenders left, wall left);
		// finished ones show three, which fits the shorter row.
		if (!battleIsOvers[index]) {
			battleName = new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(273,
							"di_竞选者", null)).append(battleRoleNames[index])
					.append("(").append(battleRoleLevels[index]).append(")")
					.toString();
			BasePaint.drawString(battleName, x1, y, 0);
			battleName = new StringBuffer().append(
					SentenceExtraction.getSentenceByTitle(287, "di_积分", null))
					.append(battleScores[index]).toString();
			BasePaint.drawString(battleName, x1, y + h1 * 1, 0);
			battleName = new StringBuffer().append(
					SentenceExtraction.getSentenceByTitle(288, "di_进攻部队",
							null)).append(battleCorpsNums[index]).toString();
			BasePaint.drawString(battleName, x1, y + h1 * 2, 0);
			battleName = new StringBuffer().append(
					SentenceExtraction.getSentenceByTitle(289, "di_剩余敌人",
							null)).append(battleCitySoNums[index]).toString();
			BasePaint.drawString(battleName, x1, y + h1 * 3, 0);
			battleName = new StringBuffer().append(
					SentenceExtraction.getSentenceByTitle(127, "di_城墙剩余",
							null)).append(battleCityDefs[index]).toString();
			BasePaint.drawString(battleName, x1, y + h1 * 4, 0);
		} else {
			battleName = new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(273,
							"di_竞选者", null)).append(battleRoleNames[index])
					.append("(").append(battleRoleLevels[index]).append(")")
					.toString();
			BasePaint.drawString(battleName, x1, y, 0);
			battleName = new StringBuffer().append(
					SentenceExtraction.getSentenceByTitle(287, "di_积分", null))
					.append(battleScores[index]).toString();
			BasePaint.drawString(battleName, x1, y + h1 * 1, 0);
			battleName = new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(61,
							"di_提示战斗结束", null)).append(battleCorpsNums[index])
					.toString();
			BasePaint.drawString(battleName, x1, y + h1 * 2, 0);

		}
	}

	/************************************** 关联的操作页面 **********************************************/

	static void initFightPop() {
		// Integer division makes the gap 0 on screens taller than 960 pixels and 4 on a
		// 240-pixel-high screen.
		GAP_Y = 960 / SCREEN_H;
		int comListPanel_Width = 50 + 2 * GAP_X;
		int w = comListPanel_Width + 5 * 2;
		int comListPanel_Height = (UtilAPI.getButtonHeight(7) + GAP_Y + 5) * 5;
		int h = comListPanel_Height;
		Command.newCmd(Command_Name[0], 7, Command_Res[0][0],
				Command_Res[0][1], "", 50 + 2 * GAP_X);
		Command.newCmd(Command_Name[1], 7, Command_Res[1][0],
				Command_Res[1][1], "", 50 + 2 * GAP_X);

		CommandList.destroy(Fightlist_Name, false);
		// The popup is centred on the screen using the same width and height given to the list.
		int Start_X = (SCREEN_W - w) / 2;
		int Start_Y = (SCREEN_H - h) / 2;

		int ret = CommandList.newCmdList(Fightlist_Name, Start_X, Start_Y, w,
				h);
		// Commands are added only when the list was newly created.
		if (ret == 0) {
			CommandList.addCmd(Fightlist_Name, Command_Name[0]);
			CommandList.addCmd(Fightlist_Name, Command_Name[1]);
		}
		CommandList.focusOn(Fightlist_Name);
	}

	static int runFightPop() {
		String ret;

		ret = runCommandlist(Fightlist_Name);

		if (ret.equals(Command_Name[0])) {
			// Support_sel must be a valid index into battleFightId; it is the row selected when
			// the battle list last ran.
			ArmyActionManage.enterFight(battleFightId[Support_sel], 0);
		}
		if (ret.equals(Command_Name[1])) {
		}
		return -1;
	}

	static void drawFightPop() {
		UtilAPI.drawBox(4,
				CommandList.getPosInfo(Fightlist_Name)[0] - 5,
				CommandList.getPosInfo(Fightlist_Name)[1] - 5,
				CommandList.getPosInfo(Fightlist_Name)[2] + 10,
				CommandList.getPosInfo(Fightlist_Name)[3] + 10);

		CommandList.draw(Fightlist_Name, true);
	}

	/**
	 * 记录CompInfo页面的返回位置
	 * 
	 * @param i
	 *            返回位置
	 */
	static void SetRoleInfo_return(int i) {
		RoleInfo_return = i;
	}

	static void setTempStatus(byte sta) {
		TempStatus = sta;
	}

	static byte getTempStatus() {
		return TempStatus;
	}

	/**
	 * 初始化竞选状态
	 * @param a_MenuName
	 * 			城市名称
	 */
	public static void initElection(String a_MenuName) {
		isReport = false;
		ELECTIONCITY_NAME = a_MenuName;
		
		// electionStatus 0, 12 and 22 map to interface states 0, 1 and 2; any other value leaves
		// election_state unchanged and starts no page.
		if (electionStatus == 0) {
			election_state = 0;
			initCityOwerComp();
		} else {
			if (electionStatus == 12) {
				election_state = 1;
				initTabAccess();
			} else if (electionStatus == 22) {
				election_state = 2;
				initTabBattle();
			}
		}
	}
}
