package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.PageMain;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

public class RoleManager {

	// 面板屏幕的位置
	static int SCREEN_W = BaseUtil.getScreenW(); // 当前屏幕宽
	static int SCREEN_H = BaseUtil.getScreenH(); // 当前屏幕高
	static int GAP_X = 5 * RoleManager.SCREEN_W / 240;// 控件之间的x间隔
	static int BH = UtilAPI.getButtonHeight(8);// 控件高度

	// 角色管理
	// UI
	static final short[][] mainTabs = {
		{2201, 2200 }, // 信息
		{2279, 2278 }, // 趋势
		{3106, 3105 }, // 君主状态
		{2264, 2263 }, // 宝物
		{2129, 2128 }, };// 装备
	static short[] boxBakPos;
	static short[] mainTabPos;
	static short[] contentTabPos;
	static short[] returnButtonPos;

	static int mainMenuIdx;// 角色管理菜单索引
	static int mainTabIdx;// 角色管理标签索引

	static int mNum = 0;
	static int status;

	static int money_mainidx;

	static byte infostatus;

	// 角色管理主菜单
	public static void initMainMenu() {
		// 数据
		mNum = Role.getMineNum();
		// 标题高度
		int titleHeight = BaseRes.getResHeight(1876, 0);

		// 主面板背景
		final short[] mainBakSize = UIHandler.setMainBak();
		final short bakW = mainBakSize[0];
		final short bakH = mainBakSize[1];
		// Centres the main background on the screen, e.g. a 200-wide panel on a 240-wide screen
		// starts at x 20.
		boxBakPos = new short[] {
			(short) ((RoleManager.SCREEN_W - bakW) / 2),
			(short) ((RoleManager.SCREEN_H - bakH) / 2),
			(short) (bakW),
			(short) (bakH) };

		// 标签选择面板
		mainTabPos = new short[] {
			(short) (boxBakPos[0] + 10),
			(short) (boxBakPos[1] + 35),
			(short) (boxBakPos[2] - 20),
			(short) (boxBakPos[3] - 70) };

		// The content area sits below the tab row of height titleHeight with a 5 px margin on each
		// side, so it is 10 px narrower and titleHeight + 10 px shorter than mainTabPos.
		contentTabPos = new short[] {
			(short) (mainTabPos[0] + 5),
			(short) (mainTabPos[1] + titleHeight + 5),
			(short) (mainTabPos[2] - 10),
			(short) (mainTabPos[3] - titleHeight - 10) };

		// 关闭按钮坐标
		final int RETURN_WIDTH = 40 + 2 * GAP_X;// 关闭按钮宽度
		int returnHeight = UtilAPI.getButtonHeight(8);// 按钮高度
		// The close button is right-aligned 2 px in from the tab panel's right edge, 3 px below
		// its bottom.
		returnButtonPos = new short[] {
			(short) (mainTabPos[0] + mainTabPos[2] - RETURN_WIDTH - 2),
			(short) (mainTabPos[1] + mainTabPos[3] + 3),
			(short) RETURN_WIDTH,
			(short) returnHeight };

		// 标签面板控件
		LablePanel.destory("role");
		LablePanel.newLablePanel("role", mainTabPos);
		// 标签面板tap
		for (int i = 0; i < mainTabs.length; i++) {
			LablePanel.addTab("role", mainTabs[i], null);
		}

		// 参数
		mainMenuIdx = 0;
		// -1 never equals a real tab index, so the first runMainMenu call always counts as a tab
		// change and sets up tab 0.
		mainTabIdx = -1;
		MineAchieve.RoleReqAchieve = true;
		MineAchieve.RoleReqCall = true;

		UIHandler.initCloseButton();
	}

	public static int runMainMenu() {
		MineAchieve.getDoneAchievement();
		MineAchieve.getDoneCallName();
		int returnFlag = -1;
		final int buttonState = UtilAPI.runButtonSelect();
		// Input is only handled while no button-press animation is running (state 0). Clicking the
		// close button starts that animation, and the close itself happens when state 2 comes
		// back.
		if (buttonState == 0) {
			if (BaseInput.isPointerAction(
				1,
				returnButtonPos[0],
				returnButtonPos[1],
				returnButtonPos[2],
				returnButtonPos[3])) {
				// 点击关闭按钮
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(
					returnButtonPos[0],
					returnButtonPos[1],
					returnButtonPos[2],
					returnButtonPos[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)
				|| UIHandler.runCloseButton() == 1) {
				mainMenuIdx = 1;
				returnFlag = 1;
				BaseInput.clearState();
			} else {
				// 非取消键
				int returnDir = -1;

				if (mainMenuIdx != 0) {
					// 焦点在关闭按钮
					if (BaseInput.isSingleKeyPressed(1)) {
						--mainMenuIdx;
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(65536)) {
						// 确认键
						returnFlag = 1;
						BaseInput.clearState();
					}
				}

				LablePanel.run("role", 3);
				final int selectItem = LablePanel.getSelectIdx("role");

				// A change of tab index (including the first frame, since mainTabIdx starts at -1)
				// sets up that tab. Only when the tab stays the same does its run method get the
				// frame, so a tab is never run before its init.
				if (selectItem != mainTabIdx) {
					// 焦点所在标签改变
					mainTabIdx = selectItem;

					// 根据选定标签初始化相应界面
					if (mainTabIdx == 0) {
						initTabInfo();
					} else if (mainTabIdx == 1) { // 趋势
						initTabTrends();
					} else if (mainTabIdx == 2) {
						initTabState();
					} else if (mainTabIdx == 3) {
						// 宝物
						// 初始化物品仓库界面
						valneRen.gameHD.DepotManage.init();
					} else if (mainTabIdx == 4) {
						// 装备
						// 初始化物品仓库界面
						valneRen.gameHD.DepotManage.init();
						// 设置装备管理
						valneRen.gameHD.DepotManage.setInEquip();
					}
				} else {
					// 在当前选定标签

					if (mainTabIdx == 0) {
						returnDir = runTabInfo();
					} else if (mainTabIdx == 1) {
						returnDir = runTabTrends();
					} else if (mainTabIdx == 2) {
						returnDir = runTabState();
					} else if (mainTabIdx == 3) {
						returnDir = runTabTreasure();
					} else if (mainTabIdx == 4) {
						// 进入装备管理操作
						returnDir = RoleManager
							.runTabEquiement();
					}

					// The tab returns 0 to give focus back to its list and 2 to move focus to the
					// close button. -1 leaves focus where it is.
					if (returnDir == 0) {
						// 焦点回到列表
						mainMenuIdx = 0;
					} else if (returnDir == 2) {
						// 焦点移到关闭按钮
						mainMenuIdx = 1;
						SetEquiment(
							equiement_mainidx,
							mainMenuIdx);
					}
				}
			}
		}

		// buttonState 2 or a confirm both lead here. With focus on the list, the selected tab's
		// chosen action runs. With focus on close, the command lists are cleared and 0 is returned
		// so the caller closes the panel.
		if (buttonState == 2
			|| returnFlag != -1) {
			if (mainMenuIdx == 0) {
				// 焦点在列表
				if (mainTabIdx == 0) {
					choosedTabInfo();
				} else if (mainTabIdx == 1) {
					choosedTabTrends();
				} else if (mainTabIdx == 2) {
					choosedTabState();
				} else if (mainTabIdx == 3) {
					choosedTabTreasure();
				} else if (mainTabIdx == 4) {
					choosedTabEquiement();
				}
			} else if (mainMenuIdx == 1) {
				// 关闭
				BaseInput.clearState();
				CommandList.destroy();
				Command.destroy();
				return 0;
			}
		}

		// The hourglass is only drawn while a state request is pending and the state tab is on
		// screen.
		if (stateIsReq && mainTabIdx == 2) {
			// 请求中
			UtilAPI.showHourGlass();
		}
		return -1;
	}

	/**
	 * 设置主面板某个标签为焦点
	 * 
	 * @param flag
	 *                标签索引
	 **/
	public static void setMainMenuPanel(int flag) {
		// Resetting to -1 makes the next runMainMenu see a tab change and run the init for the tab
		// given by flag, even when it is the one already selected.
		mainTabIdx = -1;

		LablePanel.setSelectIdx("role", flag);
	}

	/*
	 * 显示角色菜单
	 */
	public static void drawMainMenu() {
		// 色块
		UIHandler.drawComBak();

		// UI
		UtilAPI.drawBox(
			1,
			boxBakPos[0],
			boxBakPos[1],
			boxBakPos[2],
			boxBakPos[3]);

		UtilAPI
			.drawBox(
				6,
				mainTabPos[0],
				boxBakPos[1] + 8,
				mainTabPos[2],
				contentTabPos[1] - boxBakPos[1] - 10);

		// 标签
		UtilAPI
			.drawBox(
				6,
				mainTabPos[0],
				mainTabPos[1] + mainTabPos[3] - 3,
				mainTabPos[2],
				BH + 9);
		UIHandler.drawCloseButton();
		// 标签
		LablePanel.draw("role");

		final String name = Role
			.getName();
		final String levelText = Role
			.getLevel() + "";
		if (mainTabIdx == 0) {
			drawTabInfo();
		} else if (mainTabIdx == 1) {
			// 趋势
			drawTabTrends();
		} else if (mainTabIdx == 2) {
			drawTabState();
		} else if (mainTabIdx == 3) {
			// 宝物
			drawTabTreasure();
		} else if (mainTabIdx == 4) {
			// 装备
			drawTabEquiement();
		}
		// 标题上展示的文本
		if (mainTabIdx == 3) {
			// 如果在宝物标签
			UtilAPI
				.drawStokeText(
					SentenceExtraction
						.getSentenceByTitle(
							1777,
							"di_标题背包上限",
							null)
						+ ": "
						+ (Depot
							.getIds().length + Equip
							.getDepotEquipNum())
						+ "/"
						+ Depot
							.getCurDepotMax(),
					mainTabPos[0] + 2,
					boxBakPos[1] + 10,
					0x7EF8C3,
					0,
					0);
		} else if (mainTabIdx == 4) {
			// 如果在装备标签
			UtilAPI
				.drawStokeText(
					SentenceExtraction
						.getSentenceByTitle(
							1777,
							"di_标题背包上限",
							null)
						+ ": "
						+ (Depot
							.getIds().length + Equip
							.getDepotEquipNum())
						+ "/"
						+ Depot
							.getCurDepotMax(),
					mainTabPos[0] + 2,
					boxBakPos[1] + 10,
					0x7EF8C3,
					0,
					0);
		} else if (mainTabIdx == 2) {
			// 如果在状态标签
			UtilAPI
				.drawStokeText(
					SentenceExtraction
						.getSentenceByTitle(
							1778,
							"di_标题君主状态",
							null)
						+ ": "
						+ RoleManager.statusNum
						+ "/"
						+ ItemStateLength,
					mainTabPos[0] + 2,
					boxBakPos[1] + 10,
					0x7EF8C3,
					0,
					0);

		} else {
			// 如果在属性标签
			int idx = 0;
			// idx picks the title colour. 0 or below uses FontColor[0], otherwise idx - 1, so
			// queue position 1 maps to the first colour entry.
			if (MineAchieve.NICKNAME_ID != null) {
				idx = (int) MineAchieve
					.getCallQuaue(MineAchieve.USING_ID);
			}
			// 名字
			UtilAPI
				.drawString(
					name,
					mainTabPos[0] + 2,
					boxBakPos[1] + 10,
					0,
					0x7EF8C3);
			// 称谓
			String nothingCallName = SentenceExtraction
				.getSentenceByTitle(
					2043,
					"di_标题无",
					null);
			// The title in angle brackets is only drawn when a title is set and it is neither the
			// "none" sentence nor empty. The level text below repeats the same test so its x
			// offset includes the width of the title.
			UtilAPI
				.drawString(
					(MineAchieve.NICKNAME_TILE != null
						&& !MineAchieve.USING_NICKNAMES
							.equals(nothingCallName)
						&& !MineAchieve.USING_NICKNAMES
							.equals("")
						? "<"
							+ MineAchieve.USING_NICKNAMES
							+ ">"
						: ""),
					mainTabPos[0]
						+ 2
						+ BasePaint
							.getStringWidth(name),
					boxBakPos[1] + 10,
					0,
					MineAchieve.FontColor[idx <= 0
						? 0
						: idx - 1]);
			// 等级
			UtilAPI
				.drawString(
					"("
						+ levelText
						+ SentenceExtraction
							.getSentenceByTitle(
								1586,
								"di_级",
								null)
						+ ")",
					mainTabPos[0]
						+ 2
						+ BasePaint
							.getStringWidth(name
								+ (MineAchieve.NICKNAME_TILE != null
									&& !MineAchieve.USING_NICKNAMES
										.equals(nothingCallName)
									&& !MineAchieve.USING_NICKNAMES
										.equals("")
									? "<"
										+ MineAchieve.USING_NICKNAMES
										+ ">"
									: "")),
					boxBakPos[1] + 10,
					0,
					0x7EF8C3);
		}

		// button
		UtilAPI
			.drawButton(
				returnButtonPos[0],
				returnButtonPos[1],
				8,
				40 + 2 * GAP_X,
				2547,
				mainMenuIdx == 1);
	}

	static boolean stateIsReq;

	static int statusNum; // 当前状态数

	// 状态标签
	static int ItemStateLength; // 状态栏的长度

	static byte equiement_mainidx; // 装备标签下选中的位置

	public static void initTabInfo() {

		// 标签面板
		final int titleHeight = BaseRes.getResHeight(
			1876,
			0);
		// 主面板
		final short[] mainBakSize = UIHandler
			.setMainBak();
		final short bakW = mainBakSize[0];
		final short bakH = mainBakSize[1];
		boxBakPos = new short[] {
			(short) ((RoleManager.SCREEN_W - bakW) / 2),
			(short) ((RoleManager.SCREEN_H - bakH) / 2),
			(short) (bakW), (short) (bakH) };

		// 选项面板
		mainTabPos = new short[] {
			(short) (boxBakPos[0] + 10),
			(short) (boxBakPos[1] + 35),
			(short) (boxBakPos[2] - 20),
			(short) (boxBakPos[3] - 70) };
		// 内容面板
		contentTabPos = new short[] {
			(short) (mainTabPos[0] + 5),
			(short) (mainTabPos[1] + titleHeight + 5),
			(short) (mainTabPos[2] - 10),
			(short) (mainTabPos[3] - titleHeight - 10) };
		// Same values as the block above; contentTabPos ends up the same either way.
		contentTabPos = new short[] {
			(short) (mainTabPos[0] + 5),
			(short) (mainTabPos[1] + titleHeight + 5),
			(short) (mainTabPos[2] - 10),
			(short) (mainTabPos[3] - titleHeight - 10) };

		mNum = Role.getMineNum();

		String groupName = "info";
		String[] cmdNames =
			{
				"inforank",
				"infoCheckAchi",
				"infoCheckAchiName",
				"infocheck1",
				"infocheck2",
				"infocheck3",
				"infoaccess",
				"infomana" };
		final short[][] cmdPos = {
			{ 2891, 2891 },
			{ 2545, 2545 },
			{ 2545, 2545 },
			{ 2545, 2545 },
			{ 2545, 2545 },
			{ 2545, 2545 },
			{ 2545, 2545 },
			{ 2823, 2823 },
			};

		// 标签title
		int itemH = UtilAPI.getButtonHeight(8) + 6;
		int defaultX = 40 + 2 * GAP_X;
		// 选项卡
		ItemList.destroy("info");
		if (ItemList
			.newItemList(
				"info",
				new short[] {
					contentTabPos[0],
					contentTabPos[1],
					contentTabPos[2],
					contentTabPos[3] }) == 0) {

			// Eleven rows are added; choosedTabInfo only acts on indices 0, 1, 2 and 6 to 10, so
			// rows 3 to 5 have no action. Rows only get added when newItemList returns 0.
			for (int i = 0; i < 11; i++) {
				ItemList.addItem("info", itemH);
			}
		}

		// Command(绘制命令的类)
		Command.destroy();

		for (int i = 0; i < cmdNames.length; i++) {
			if (i == 0) {
				// 排行榜
				Command
					.newCmd(
						cmdNames[i],
						8,
						cmdPos[i][0],
						cmdPos[i][1],
						"",
						defaultX);
			} else {
				Command
					.newCmd(
						cmdNames[i],
						8,
						cmdPos[i][0],
						cmdPos[i][1],
						"",
						defaultX);
			}
		}

		if (CommandList
			.newCmdGroup(groupName) == 0) {

			for (int i = 0; i < cmdNames.length; i++) {
				// This initial y uses item row 4 + i, but runTabInfo repositions every command
				// onto its own row on each frame, so these positions are only a starting layout.
				CommandList
					.addGroupCmd(
						groupName,
						cmdNames[i],
						contentTabPos[0]
							+ contentTabPos[2]
							- 10
							- defaultX,
						ItemList
							.getItemPos(
								"info",
								4 + i)
							+ contentTabPos[1]);
			}
		}
		ItemList.setFocus(groupName, 1);
	}

	public static int runTabInfo() {

		// 列表
		int selectItem = ItemList
			.runItemList(
				"info",
				money_mainidx == 1 ? 2 : 3);
		String groupName = "info";
		// 列表边框
		int posOffset = ItemList.getPosInfo("info")[4] - 3;

		int itemx = CommandList.getGroupCmdPosX(groupName, "infocheck1");
		CommandList
			.setGroupCmdPos(
				groupName,
				"inforank",
				itemx,
				ItemList.getItemPos("info", 0)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infoCheckAchi",
				itemx,
				ItemList.getItemPos("info", 1)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infoCheckAchiName",
				itemx,
				ItemList.getItemPos("info", 2)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infocheck1",
				itemx,
				ItemList.getItemPos("info", 6)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infocheck2",
				itemx,
				ItemList.getItemPos("info", 7)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infocheck3",
				itemx,
				ItemList.getItemPos("info", 8)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infoaccess",
				itemx,
				ItemList.getItemPos("info", 9)
					- posOffset + contentTabPos[1]);
		CommandList
			.setGroupCmdPos(
				groupName,
				"infomana",
				itemx,
				ItemList.getItemPos("info", 10)
					- posOffset + contentTabPos[1]);

		// A select result equal to the item count means focus has moved past the last row; with
		// focus on the list (mainMenuIdx 0), returning 2 moves focus to the close button.
		if ((selectItem == ItemList.getItemNum("info"))
			&& (mainMenuIdx == 0)) {
			BaseInput.clearState();
			return 2;
		}
		// Values of -100 or lower mean focus has moved above the first row. -1 also returns 2, and
		// 10000 or more means the current row was clicked.
		if (selectItem <= -100) {
			// 到达列表上方
			mainMenuIdx = 0;
			BaseInput.clearState();
		} else if (selectItem == -1) {
			BaseInput.clearState();
			return 2;
		} else if (selectItem >= 10000) {
			// 有选中的项点击
			choosedTabInfo();
		}

		selectItem = ItemList.getSelectIdx("info");
		CommandList
			.getSelectIdx(groupName);
		// Command focus index is the row index for rows 0 to 2 and row - 3 for rows 6 and up (row
		// 6 maps to "infocheck1" at index 3). Rows 3 to 5 leave it unchanged.
		if (selectItem < 2) {
			CommandList
				.setSelectIdx(
					groupName,
					selectItem);
			money_mainidx = 0;
		} else if (selectItem == 3
			|| selectItem == 4
			|| selectItem == 5) {
			money_mainidx = 0;
		} else if (selectItem == 2) {
			CommandList
				.setSelectIdx(
					groupName,
					selectItem);
			money_mainidx = 1;
			// 跳转到第6项
			if (BaseInput.isSingleKeyPressed(2)) {
				ItemList.setFocus("info", 6);
				CommandList
					.setSelectIdx(
						groupName,
						selectItem >= 3
							? selectItem - 3
							: -1);
				BaseInput.clearState();
			}
			// 跳转到第1项
			else if (BaseInput.isSingleKeyPressed(1)) {
				ItemList.setFocus("info", 1);

				CommandList
					.setSelectIdx(
						groupName,
						1);
				money_mainidx = 1;
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				BaseInput.clearState();
				choosedTabInfo();
			}
		} else if (selectItem == 6) {
			CommandList
				.setSelectIdx(
					groupName,
					selectItem >= 3
						? selectItem - 3
						: -1);
			money_mainidx = 1;
			// On row 6, up jumps back to row 2, again skipping rows 3 to 5. Down moves to row 7
			// and resets money_mainidx to 0 so normal list movement comes back.
			if (BaseInput.isSingleKeyPressed(1)) {
				ItemList.setFocus("info", 2);

				CommandList
					.setSelectIdx(
						groupName,
						2);
				BaseInput.clearState();
			}
			// 跳转到第7项
			else if (BaseInput.isSingleKeyPressed(2)) {
				money_mainidx = 0;
				ItemList.setFocus("info", 7);
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				BaseInput.clearState();
				choosedTabInfo();
			}
		} else {
			money_mainidx = 0;
			CommandList
				.setSelectIdx(
					groupName,
					selectItem >= 3
						? selectItem - 3
						: -1);
		}

		return -1;
	}

	public static void choosedTabInfo() {

		int selectItem = ItemList.getSelectIdx("info");

		// Every choice except achievements (1) sets the black see-through background. Choices 1
		// and 2 switch the whole page to status 66, while the others open a sub-view through
		// status 2, with infostatus picking which one.
		if (selectItem == 0) {
			// 排行榜
			status = 2;
			infostatus = 1;
			TopListView.init();
			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;

		} else if (selectItem == 1) {
			// 檢查成就
			PageMain.setStatus(66);

			MineAchieve.setCallStatus(0);
			// 选中成就属性
			MineAchieve.init(0);
		} else if (selectItem == 2) {
			// 檢查稱號
			PageMain.setStatus(66);
			// 选中称号属性
			MineAchieve.init(1);
			MineAchieve.setCallStatus(0);
			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;
		} else if (selectItem == 6) {
			// 檢查
			status = 2;
			infostatus = 0;

			initInfoPro(1);

			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;
		} else if (selectItem == 7) {
			// 檢查
			status = 2;
			infostatus = 0;

			initInfoPro(2);

			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;
		} else if (selectItem == 8) {
			// 资源
			status = 2;
			infostatus = 2;
			initInfoResource();
			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;
		} else if (selectItem == 9) {
			status = 2;
			infostatus = 4;
			FiefManager.initComListChoose(0, 0);
			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;

		} else if (selectItem == 10) {
			// 城池详细
			status = 2;
			infostatus = 6;
			initCityDetail();
			// 绘制黑色半透明背景
			UIHandler.isDrawAlph = true;
		}

	}
}
