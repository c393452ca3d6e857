package valneRen.gameHD;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.GeneralManage;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.cpData.CpGeneral;

public class GeneralManager {
	private static long[] managerIDs;
	private static int managerSortIndex;
	private static int state = 0;
	private static int managerState;
	public static int managerDataIndex;
	private static boolean isInAllChangeTip;
	private static byte allChangeTipType;
	private static int ATB_Top_SelectIdx;
	private static int ATB_Top_SelectState;
	private static int[] ATB_addPoints;
	private static int ATB_freePoints;
	private static int ATB_lastManagerIndex;
	private static int ATB_ADD_POINT_CMD_LIST_INDEX;
	private static int ATB_ADD_POINT_CMD_LIST_STATE;
	private static int ATB_SELF_CMD_LIST_INDEX;
	private static int ATB_SELF_CMD_LIST_STATE;

	/**************************************************************************
	 * 初始化、销毁、显示、运行
	 **************************************************************************/
	private static void ATB_run() {
		ATB_Top_SelectIdx = -1;
		ATB_Top_SelectState = -1;
		String cmd_list_name = "GENERAL_MANAGER_ATB_TOP_CMD_LIST_NAME";
		int select_idx = CommandList.run(cmd_list_name);
		if (select_idx >= 0) {
			// Status 9 blocks every top-tab action with the same waiting-to-be-dismissed tip. The
			// check runs only after a command is chosen, so highlight tracking still works.
			if (General.getStatus(0, managerDataIndex) == 9) {
				valneRen.game.UtilAPI
						.initColorArrayFontTip(SentenceExtraction
								.getSentenceByTitle(2441, "di_提示等待解雇",
										null), 1);
				return;
			}
			if (select_idx == 0) {
				GeneralManage.hd_setInCmdNmChoosedTabState(0, managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
					state = 3;
				}
			} else if (select_idx == 1) {
				GeneralManage.hd_setInCmdNmChoosedTabState(2, managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
					state = 4;
				}
			}
		} else if (GeneralManager_M.stringCmp(
				CommandList.getSelectCmdListName(), cmd_list_name)) {
			ATB_Top_SelectIdx = CommandList.getSelectIdx();
			ATB_Top_SelectState = CommandList.getSelectState();
		}
		// 切换将领或潜力点变化时刷新加点
		if (ATB_lastManagerIndex != managerSortIndex) {
			// Changing the selected general resets the pending allocation: slots 0-2 go back to
			// zero and slot 3 takes the whole unspent potential count from General.
			ATB_addPoints = null;
			ATB_addPoints = new int[4];
			ATB_freePoints = General.getPotentialPoint(0, managerDataIndex);
			ATB_addPoints[3] = ATB_freePoints;
			ATB_lastManagerIndex = managerSortIndex;
		} else {
			// For the same general, the allocation is rebuilt only when the server-side potential
			// count differs from the cached one, for example after a network add-point reply
			// lowers it from 5 to 4.
			int pot = General.getPotentialPoint(0, managerDataIndex);
			if (pot != ATB_freePoints) {
				ATB_addPoints = null;
				ATB_addPoints = new int[4];
				ATB_freePoints = pot;
				ATB_addPoints[3] = ATB_freePoints;
				ATB_lastManagerIndex = managerSortIndex;
			}
		}
		// A captive general (managerState 3) gets only the captive command list, with no point
		// allocation and no self commands.
		if (managerState == 3) {
			// 被俘虏状态
			int t = CommandList
					.run("GENERAL_MANAGER__ATB_CAPTIVED_CMD_LIST");
			if (t >= 0) {
				if (General.getStatus(0, managerDataIndex) == 9) {
					valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null));
					return;
				}
				GeneralManage.hd_setInCmdNmChoosedTabState(10,
						managerDataIndex);
				if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
					state = 10;
				}
			}
		} else {
			// 加点
			if (ATB_freePoints > 0) {
				ATB_ADD_POINT_CMD_LIST_INDEX = -1;
				ATB_ADD_POINT_CMD_LIST_STATE = 0;
				int t = CommandList
						.run("GENERAL_MANAGER__ATB_ADD_POINT_CMD_LIST");
				if (t >= 0) {
					if (General.getStatus(0, managerDataIndex) == 9) {
						valneRen.game.UtilAPI.initColorArrayFontTip(
								SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null), 1);
						return;
					}
					if (t < 6) {
						// Add-point commands come in pairs per attribute: even indices add one
						// point, odd indices add all remaining points. For example t=3 gives idx
						// 1, mode 1, which moves every free point into attribute 1.
						int idx = t / 2;
						int mode = t % 2;
						// Slot 3 of ATB_addPoints holds the points still free, so both branches
						// require it to be positive and move points from slot 3 into idx. This
						// keeps the sum of the four slots equal to ATB_freePoints.
						if (mode == 0 && ATB_addPoints[3] > 0) {
							ATB_addPoints[idx] += 1;
							ATB_addPoints[3] -= 1;
							valneRen.game.UtilAPI
									.initComConnectTip(SentenceExtraction
											.getSentenceByTitle(1203,
													"di_联网将领加点", null));
							// 联网加一点
							GeneralManage.generalAddPoint(
									managerIDs[managerSortIndex],
									idx == 0 ? 1 : 0, idx == 1 ? 1 : 0,
									idx == 2 ? 1 : 0);
						} else if (mode == 1 && ATB_addPoints[3] > 0) {
							// The add-all path changes only the local allocation here. The network
							// request is left to the confirmation state (tab 9 / state 9).
							ATB_addPoints[idx] += ATB_addPoints[3];
							ATB_addPoints[3] = 0;

							GeneralManage.hd_setInCmdNmChoosedTabState(9,
									managerDataIndex);
							if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
								state = 9;
							}
						}
					}
				} else if (GeneralManager_M.stringCmp(CommandList
						.getSelectCmdListName(),
						"GENERAL_MANAGER__ATB_ADD_POINT_CMD_LIST")) {
					ATB_ADD_POINT_CMD_LIST_INDEX = CommandList.getSelectIdx();
					ATB_ADD_POINT_CMD_LIST_STATE = CommandList
							.getSelectState();
				}
			}

			if (General.getStatus(0, managerDataIndex) == 9) {
				ATB_SELF_CMD_LIST_INDEX = -1;
				ATB_SELF_CMD_LIST_STATE = 0;
				// While waiting for dismissal, only command 3 of the fire list continues. It goes
				// to tab 15 / state 17, and every other command just shows the tip.
				int t = CommandList.run("GENERAL_MANAGER__ATB_FIRE_CMD_LIST");
				if (t >= 0) {
					if (t != 3) {
						valneRen.game.UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(2441, "di_提示等待解雇", null));
						return;
					}
					GeneralManage.hd_setInCmdNmChoosedTabState(15,
							managerDataIndex);
					if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
						state = 17;
					}
				}
			} else {
				ATB_SELF_CMD_LIST_INDEX = -1;
				ATB_SELF_CMD_LIST_STATE = 0;
				int t = CommandList.run("GENERAL_MANAGER__ATB_SELF_CMD_LIST");
				if (t >= 0) {
					if (t == 0) {
						GeneralManage.hd_setInCmdNmChoosedTabState(4,
								managerDataIndex);
						if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
							state = 5;
						}
					} else if (t == 1) {
						GeneralManage.hd_setInCmdNmChoosedTabState(7,
								managerDataIndex);
						if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
							state = 6;
						}
					} else if (t == 2) {
						GeneralManage.hd_setInCmdNmChoosedTabState(6,
								managerDataIndex);
						if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
							state = 7;
						}
					} else if (t == 3) {
						GeneralManage.hd_setInCmdNmChoosedTabState(8,
								managerDataIndex);
						if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
							state = 8;
						}
					} else {
						// 改名
						state = 1;
						// 设置数据
						GeneralManage.initGeneralChangeName();
						// 设置状态
						GeneralManage.hd_setInGeneralChangeName(managerDataIndex);
					}
				} else if (GeneralManager_M.stringCmp(CommandList
						.getSelectCmdListName(),
						"GENERAL_MANAGER__ATB_SELF_CMD_LIST")) {
					ATB_SELF_CMD_LIST_INDEX = CommandList.getSelectIdx();
					ATB_SELF_CMD_LIST_STATE = CommandList.getSelectState();
				}
			}
		}
	}

	/**
	 * Discards the pending allocation and reloads the free points. ATB_lastManagerIndex is left
	 * unchanged, so the next ATB_run does not reset the allocation a second time.
	 */
	public static void refresh_addpoint() {
		ATB_addPoints = new int[4];
		ATB_freePoints = General.getPotentialPoint(0, managerDataIndex);
		ATB_addPoints[3] = ATB_freePoints;
	}

	private static void ATB_destroy() {
		CommandList.destroy("GENERAL_MANAGER_ATB_TOP_CMD_LIST_NAME", true);
		CommandList.destroy("GENERAL_MANAGER__ATB_ADD_POINT_CMD_LIST", true);
		CommandList.destroy("GENERAL_MANAGER__ATB_SELF_CMD_LIST", true);
		CommandList.destroy("GENERAL_MANAGER__ATB_CAPTIVED_CMD_LIST", true);

		BaseRes.clearSprite("GENERAL_MANAGER_FREE_POINTS_EFFECT", true);
	}

	/**
	 * Each row is one tab style: index 0 is the normal image and index 1 is the focused image.
	 * RP_drawTab indexes rows by tabType.
	 */
	private static final short[][] RP_TAB_TYPE_RESS = {
			{ 7970, 7971 },
			{ 7980, 7981 },
			{ 10254, 10255 }, };

	private static final int RP_BUTTON_HEIGHT = BaseRes.getResHeight(
			RP_TAB_TYPE_RESS[1][0], 0);
	// 单位框外部坐标、宽度高度
	private static int RP_UiPosX;
	private static int RP_UiPosY;
	private static int RP_UiWidth;
	private static int RP_UiHeight;
	// 单位头像资源坐标、宽度高度
	private static int RP_IconPosX;
	private static int RP_IconPosY;
	private static int RP_IconWidth;
	private static int RP_IconHeight;
	// 属性框位置、宽度高度
	private static int RP_InfoPosX;
	private static int RP_InfoPosY;
	private static int RP_InfoWidth;
	private static int RP_InfoHeight;
	// 顶部页签的焦点下标
	private static int RP_LabelIndex;
	// 忠诚按钮高亮状态
	private static int RP_addZhongChengState;
	// 内容坐标、宽度高度
	private static int RP_ContentPosX;
	private static int RP_ContentPosY;
	private static int RP_ContentWidth;
	private static int RP_ContentHeight;

	private static void RP_drawTab(int tabType, int x, int y, int icon,
			boolean isFocus) {
		int w = BaseRes.getResWidth(RP_TAB_TYPE_RESS[tabType][0], 0);
		int h = BaseRes.getResHeight(RP_TAB_TYPE_RESS[tabType][0], 0);
		// 画边框
		if (isFocus) {
			// A focused tab is drawn from its own image with a clip 5 pixels taller than the
			// normal height, so it reaches down over the panel edge.
			BaseRes.drawPng(RP_TAB_TYPE_RESS[tabType][1], x, y - 1, 0, 0, w,
					h + 5, 0, false);
		} else {
			BaseRes.drawPng(RP_TAB_TYPE_RESS[tabType][0], x, y - 1, 0);
		}
		// 画图标
		int iconW = BaseRes.getResWidth(icon, 0);
		int iconH = BaseRes.getResHeight(icon, 0);
		BaseRes.drawPng(icon, x + (w - iconW) / 2, y + (h - iconH) / 2, 0);
	}

	private static void RP_init(int posX, int posY, int panelWidth,
			int panelHeight) {
		RP_UiPosX = posX;
		RP_UiPosY = posY;
		RP_UiWidth = panelWidth;
		RP_UiHeight = panelHeight;
		RP_LabelIndex = 0;
		{
			int betweenWidth = 3;
			int iconYOffset = 8;

			int idx = 9009;
			int iconRes = 9005;
			int w = BaseRes.getResWidth(idx, 0);
			int iconWidth = BaseRes.getResWidth(iconRes, 0);
			int iconHeight = BaseRes.getResHeight(iconRes, 0);
			RP_IconPosX = posX + (w - iconWidth) / 2;
			RP_IconPosY = posY + iconYOffset;
			RP_IconWidth = iconWidth;
			RP_IconHeight = iconHeight;

			// 按钮
			int typeIdx = 2;
			int btnWidth = BaseRes.getResWidth(RP_TAB_TYPE_RESS[typeIdx][0], 0);
			int btnHeight = BaseRes
					.getResHeight(RP_TAB_TYPE_RESS[typeIdx][0], 0) + 10;
			String cmdListName = "GENERAL_MANAGER_RP_CMD_LIST_NAME";
			int btnX = posX + w + betweenWidth;
			int btnY = posY;
			// newCmdGroup returns 0 only when the group is new. Commands are added only then, so
			// re-initialising does not duplicate the five buttons. Layout fields are still
			// recomputed every time.
			int n = CommandList.newCmdGroup(cmdListName);
			if (n == 0) {
				// 添加集合成员
				for (int i = 0; i < 4; i++) {
					String cmdName = cmdListName + "_INDEX_" + i;
					Command.newCmd(cmdName, btnWidth, btnHeight);
					// Tab buttons are laid out left to right with a 2-pixel gap, starting just
					// right of the head frame (9009) plus betweenWidth.
					CommandList.addGroupCmd(cmdListName, cmdName, btnX + i
							* (btnWidth + 2), btnY);
				}
			}

			// 忠诚按钮资源
			int idx2 = 10246;
			int w2 = BaseRes.getResWidth(idx2, 0);
			int h2 = BaseRes.getResHeight(idx2, 0);
			// 属性框的坐标
			int infoBoundX = posX + w;
			int infoBoundY = posY + btnHeight;
			// 属性框的右边界
			int infoBoundRight = posX + panelWidth - betweenWidth - w2
					- betweenWidth;
			int iconHeight_ = RP_IconPosY + iconHeight;
			// 属性框数据的整体坐标
			int tempInfoIdx[] = { 8974, // 成长
					8981, // 逃跑
					8973 };// 忠诚
			int infoBufferWidth = BaseRes.getResWidth(tempInfoIdx[0], 0)
					+ BaseRes.getResWidth(tempInfoIdx[1], 0)
					+ BaseRes.getResWidth(tempInfoIdx[2], 0);
			int infoBufferHeight = BaseRes.getResHeight(tempInfoIdx[0], 0);
			RP_InfoPosX = infoBoundX;
			// The info row is vertically centred between the bottom of the head icon and the
			// bottom of the tabs.
			RP_InfoPosY = (iconHeight_ + infoBoundY - infoBufferHeight) / 2;
			// The width left after the three label images and 48 pixels of gaps is split evenly
			// among the three value boxes. RP_paint uses the same split, with 12 pixels between
			// entries.
			RP_InfoWidth = (infoBoundRight - infoBoundX - (48 + infoBufferWidth)) / 3;
			RP_InfoHeight = 6 + infoBufferHeight;

			// 忠诚按钮
			if (n == 0) {
				int x = infoBoundRight + betweenWidth - 12 - 5;
				int y = RP_InfoPosY + (infoBufferHeight - h2) / 2;
				String cmdName = cmdListName + "_INDEX_4";
				// The loyalty button's command is sized square, using the width of 9001 for both
				// sides. It is index 4 in the group, after the four tabs.
				Command.newCmd(cmdName, BaseRes.getResWidth(9001, 0),
						BaseRes.getResWidth(9001, 0));
				CommandList.addGroupCmd(cmdListName, cmdName, x, y);
			}
			// 内容坐标
			RP_ContentPosX = posX + 4;
			RP_ContentPosY = iconHeight_ + 2 + 5;
			RP_ContentWidth = panelWidth - 8;
			RP_ContentHeight = posY + panelHeight - 6 - RP_ContentPosY - 5;
		}
		// Each tab's own init runs after the layout fields above are set, because they may read
		// the RP_ content area.
		ATB_init();
		EQU_init();
		SLI_init();
		GROWUP_init();
	}

	private static void RP_run() {
		// 判断是否有提示
		if (UtilAPI.isHaveTip() || valneRen.game.UtilAPI.isHaveTip()) {
			if (isInAllChangeTip) {
				int t = UtilAPI.runComTip();
				if (t == 0) {
					long id = managerIDs[managerSortIndex];
					if (allChangeTipType == 0) {
						CpGeneral.reqGeneralEquipCtrl(id, -1L, 2);
					} else {
						CpGeneral.reqGeneralEquipCtrl(id, -1L, 3);
					}
				} else if (t == 1) {
					isInAllChangeTip = false;
				}
			}
			return;
		}

		final int controlCamp = 0;
		int managerIndex = managerDataIndex;

		RP_addZhongChengState = -1;
		String cmdListName = "GENERAL_MANAGER_RP_CMD_LIST_NAME";
		int t = CommandList.run(cmdListName);
		if (t >= 0) {
			// Indices 0-3 switch tabs. Index 4 is the loyalty button, which works only below 100
			// loyalty and not while waiting for dismissal (status 9) or captive (status 3).
			if (t < 4) {
				RP_LabelIndex = t;
			} else {
				if (General.getFealty(controlCamp, managerIndex) < 100) {
					if (General.getStatus(0, managerDataIndex) == 9) {
						valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2441, "di_提示等待解雇", null), 1);
						return ;
					}
					if (General.getStatus(0, managerDataIndex) == 3) {
						valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1195, "di_提示将领被俘", null), 1);
						return ;
					}
					GeneralManage.hd_setInCmdNmChoosedTabState(1, managerDataIndex);
					if (GeneralManage.hd_isInCmdNmChoosedTabState()) {
						state = 2;
					}
				}
			}
		} else if (GeneralManager_M.stringCmp(CommandList
				.getSelectCmdListName(), cmdListName)) {
			// The hover state is taken only for select index 5, while the loyalty button was added
			// as index 4, so this highlight depends on how CommandList numbers selections.
			if (CommandList.getSelectIdx() == 5) {
				RP_addZhongChengState = CommandList.getSelectState();
			}
		}
		// With no general selected, tab switching still works, but no tab content runs. RP_paint
		// returns early in the same way.
		if (managerSortIndex < 0) {
			return;
		}
		if (RP_LabelIndex == 0) {
			ATB_run();
		} else if (RP_LabelIndex == 1) {
			EQU_run();
		} else if (RP_LabelIndex == 2) {
			SLI_run();
		} else if (RP_LabelIndex == 3) {
			GROWUP_run();
		}
	}

	private static void RP_paint() {
		// 画单位层底层框
		GeneralManager_M.drawLabelPanelBox(RP_UiPosX, RP_UiPosY
				+ RP_BUTTON_HEIGHT + 8, RP_UiWidth, RP_UiHeight
				- RP_BUTTON_HEIGHT - 8);
		// 画页签按钮
		{
			String cmdListName = "GENERAL_MANAGER_RP_CMD_LIST_NAME";
			int textIdx[] = { 2251, 2128, 2175, 1078 };
			for (int i = 0; i < 4; i++) {
				String cmdName = CommandList.getCmdName(cmdListName, i);
				int btnX = CommandList.getGroupCmdPosX(cmdListName, cmdName);
				int btnY = CommandList.getGroupCmdPosY(cmdListName, cmdName);
				boolean isFocus = RP_LabelIndex == i;
				RP_drawTab(2, btnX, btnY, textIdx[i], isFocus);
			}
		}
		// 画头像框
		int headBgIdx = 9009;
		// 头像框坐标
		int posX = RP_UiPosX;
		int posY = RP_UiPosY;
		BaseRes.drawPng(headBgIdx, posX, posY, 0);

		// 画单位头像底框
		int iconIdx = 9005;
		BaseRes.drawPng(iconIdx, RP_IconPosX, RP_IconPosY, 0);
		// 画头像资源
		{
			if (managerSortIndex < 0) {
				return;
			}
			// 头像的资源索引
			int id_ = 0;
			int index = managerDataIndex;
			short headIdx = General.getHead(id_, index);
			{
				int w = BaseRes.getResWidth(headIdx, 0);
				int h = BaseRes.getResHeight(headIdx, 0);
				int x = RP_IconPosX + (RP_IconWidth - w) / 2;
				int y = RP_IconPosY + (RP_IconHeight - h) / 2;
				BaseRes.drawPng(headIdx, x, y, 0);
			}
			// 画光环
			{
				int spX = RP_IconPosX + RP_IconWidth / 2;
				int spY = RP_IconPosY + RP_IconHeight / 2;
				short guanhuanId = General.getGuanhuan(0, managerDataIndex);
				if (guanhuanId > 0) {
					int efId = UIHandler.GetGuanHuanUIEffects(guanhuanId);
					if (efId > 0) {
						String spName = General.getName(0, managerDataIndex)
								+ "_" + managerDataIndex + "_guanhuan";
						// The sprite name joins the general's name and data index, giving each
						// general its own halo sprite. Playback restarts only when isPlaying
						// reports 1.
						BaseRes.newSprite(spName, efId, 0, 0);
						if (1 == BaseRes.isPlaying(spName)) {
							BaseRes.playSprite(spName, 0, -1);
						}
						BaseRes.setSpriteX(spName, spX);
						BaseRes.setSpriteY(spName, spY);
						BaseRes.runSprite(spName);
						BaseRes.drawSprite(spName, 0);
					}
				}
			}
		}
		// 画属性框
		{
			final int controlCamp = 0;
			int managerIndex = managerDataIndex;
			int tempInfoIdx[] = { 8974, // 成长
					8981, // 逃跑
					8973 };// 忠诚
			int tempInfoData[] = { General.getGrowing(controlCamp, managerIndex),
					General.getEscapeAbility(controlCamp, managerIndex),
					General.getFealty(controlCamp, managerIndex), };
			int infoPosX = RP_InfoPosX;
			int infoPosY = RP_InfoPosY;
			// The value text is centred in the box height and raised by 3 pixels. The box itself
			// starts 3 pixels above infoPosY.
			int infoTextYInterval = ((RP_InfoHeight - BasePaint
					.getFontHeight()) / 2)-3;
			for (int i = 0; i < 3; i++) {
				int idx = tempInfoIdx[i];
				BaseRes.drawPng(idx, infoPosX, infoPosY, 0);
				int posX_ = infoPosX + BaseRes.getResWidth(idx, 0);
				UtilAPI
						.drawBox(2, posX_ + 5, infoPosY - 3, RP_InfoWidth - 10,
								RP_InfoHeight);
				// 画属性数值
				BasePaint.setColor(0xfefec8);
				BasePaint.drawString("" + tempInfoData[i], posX_ + 5
						+ (RP_InfoWidth - 10 - BasePaint.getStringWidth(""
						+ tempInfoData[i])) / 2, infoPosY + infoTextYInterval
						+ 1, 0);

				infoPosX = posX_ + RP_InfoWidth + 12;
			}
			// 画忠诚按钮
			if (General.getFealty(controlCamp, managerIndex) < 100) {
				String cmdListName_ = "GENERAL_MANAGER_RP_CMD_LIST_NAME";
				String cmdName = CommandList.getCmdName(cmdListName_, 4);
				int btnX = CommandList.getGroupCmdPosX(cmdListName_, cmdName);
				int btnY = CommandList.getGroupCmdPosY(cmdListName_, cmdName);
				BaseRes.drawPng(RP_addZhongChengState == -1 ? 10246 : 10247, btnX, btnY, 0);
			}
		}

		if (RP_LabelIndex == 0) {
			ATB_paint();
		} else if (RP_LabelIndex == 1) {
			EQU_paint();
		} else if (RP_LabelIndex == 2) {
			SLI_paint();
		} else if (RP_LabelIndex == 3) {
			GROWUP_draw();
		} else {
			BasePaint.setColor(0xffffff);
			String text = SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null);
			int w = BasePaint.getStringWidth(text);
			int h = BasePaint.getFontHeight();
			BasePaint.drawString(text, RP_ContentPosX + (RP_ContentWidth - w)
					/ 2, RP_ContentPosY + (RP_ContentHeight - h) / 2,
					0);
		}
	}

	private static void RP_destroy() {
		CommandList.destroy("GENERAL_MANAGER_RP_CMD_LIST_NAME", true);
		ATB_destroy();
		EQU_destroy();
		SLI_destroy();
		GROWUP_destroy();
	}

}
