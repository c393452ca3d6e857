package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;

import valneRen.PageMain;
import valneRen.data.FB;
import valneRen.data.Fief;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

public class GameCopyer {

	//----------------绘制副本列表所需-----------------
	// 大背景
	static String CopyerGroupBakImage = "copyergroupbakimage";

	// 副本组队编辑
	static byte CREATEGROUPSTATUS;

	// 副本组队状态
	static byte GrounpStatus;
	// 副本组队信息面板框高度
	static int CreateGroupBox_h;

	// 副本组队信息命令名
	static String CreateGoupCom = "creategroupcom";
	// 副本组队武将信息有关  --- 页面显示状态
	static byte STATUS;
	static byte STATELESS;

	// 副本组队列表编辑
	static String CreateGouplist = "creategrouplist";
	static boolean isDrawAlph;
	// 选中的出征副本队伍
	static int CreateSelCom_Sel;
	// 选中的队内成员
	static int CreateCopyerJoin_Sel;
	// 当前队伍所选主页命令
	static int CreateGroupMain_Idx;

	// 选中的主页按钮
	static int selectIdx = 0;

	// 上次按下刷新的时间 --- 目前限定为1秒
	static long lastPressRefresh;

	// 是否按下刷新按钮
	static boolean isRefreshPress = true;

	// 是否收到每20秒刷新的请求 --- 只会请求一次
	static long backLastRessRefresh;// 每20单位本地时间刷新一次
	static boolean isBackRefreshPress = false;

	//------------------ 副本所需--------------------
	// 各按钮Rect
	static short[] firstButton, secondButton, thirdButton;
	// 按钮横向间距
	static int GrouplineSpace;
	// UI按钮的宽度
	static int newGroup_buttonW;
	// 选中的详细信息对象idx
	static int GeneralDetail_Sel;

	/**
	 * 初始化组队信息面板
	 */
	static void initGroupInfoPanel(byte status) {
		// Builds the three info panels and the command row for one group status. It destroys and
		// rebuilds the command group, so it can be called again whenever the status changes.
		GrouplineSpace = 5;
		GrounpStatus = status;
		CreateGroupBox_h = 30;
		// Panel row: it starts two box heights plus 15 pixels below the top of the main
		// background.
		int x = UIHandler.NewSUIMainBakPos[0] + 5;
		int y = UIHandler.NewSUIMainBakPos[4] + 2 * CreateGroupBox_h + 10 + 5;
		// Three equal columns share the width with four gaps of GrouplineSpace (two outer, two
		// inner). For example, a width of 300 gives (300 - 20) / 3 = 93 per panel.
		int width = (UIHandler.NewSUIMainBakPos[2] - 4 * GrouplineSpace) / 3;
		// Panel height leaves room for three box heights plus a 25-pixel margin inside the
		// background height.
		int height = UIHandler.NewSUIMainBakPos[5] - 20 - CreateGroupBox_h
				* 2 - 5 - CreateGroupBox_h;
		firstButton = new short[] { (short) x, (short) y, (short) width,
				(short) height };
		secondButton = new short[] { (short) (x + width + GrouplineSpace),
				(short) y, (short) width, (short) height };
		thirdButton = new short[] { (short) (x + 2 * width + 2 * GrouplineSpace),
				(short) y, (short) width, (short) height };

		String[] names = new String[] {
				"creategroup_exp","creategroup_jiesan","creategroup_refresh","creategroup_open","creategroup_return",
            "creategroup_quit","creategroup_join"};
		int[] ids = { 2628, 2586, 2574, 2566, 2547, 2546, 3776 };
		newGroup_buttonW = UtilAPI.getButtonWidth(40);
		int buttonH = UtilAPI.getButtonHeight(40);
		
		// Drops the previous command set first, so only the buttons for the current status stay in
		// the group.
		valneRen.game.comUI.CommandList.destroy(CreateGoupCom, true);
		if(GrounpStatus == 0 || GrounpStatus == 1){
			valneRen.game.comUI.Command.newCmd(names[2], 40, ids[2], ids[2], "刷新",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[1], 40, ids[1], ids[1], "解散",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[4], 40, ids[4], ids[4], "返回",
					newGroup_buttonW);

			// Button positions are added only when newCmdGroup returns 0. Any other result leaves
			// the group without positions.
			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[2],
						UIHandler.NewSUIMainBakPos[0],
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[1],
						UIHandler.NewSUIMainBakPos[0]
								+ (UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW) / 2,
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[4],
						UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW,
						UIHandler.NewBtnY);
			}
		}else if(GrounpStatus == 2){
			valneRen.game.comUI.Command.newCmd(names[3], 40, ids[3], ids[3], "开启",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[2], 40, ids[2], ids[2], "刷新",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[1], 40, ids[1], ids[1], "解散",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[4], 40, ids[4], ids[4], "返回",
					newGroup_buttonW);
			
			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				// Four buttons spread evenly with three equal gaps. For example, a width of 300
				// and a button width of 60 give (300 - 240) / 3 = 20 between buttons.
				int buttonW = (UIHandler.NewSUIMainBakPos[2] - 4 * newGroup_buttonW) / 3;
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[3],
						UIHandler.NewSUIMainBakPos[0] + 0
								* (buttonW + newGroup_buttonW),
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[2],
						UIHandler.NewSUIMainBakPos[0] + 1
								* (buttonW + newGroup_buttonW),
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[1],
						UIHandler.NewSUIMainBakPos[0] + 2
								* (buttonW + newGroup_buttonW),
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[4],
						UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW,
						UIHandler.NewBtnY);
			}
		}else if(GrounpStatus == 3){
			valneRen.game.comUI.Command.newCmd(names[0], 40, ids[0], ids[0], "出征",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[2], 40, ids[2], ids[2], "刷新",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[5], 40, 3712, 3712, "退出",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[4], 40, ids[4], ids[4], "返回",
					newGroup_buttonW);

			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				int buttonW = (UIHandler.NewSUIMainBakPos[2] - 4 * newGroup_buttonW) / 3;
				// In this status the first command sits inside the panel area, 20 pixels above the
				// panel bottom, and not on the bottom button row.
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[0],
						UIHandler.NewSUIMainBakPos[0]
								+ (UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW) / 2,
						firstButton[1] + firstButton[3] - buttonH - 20);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[2],
						UIHandler.NewSUIMainBakPos[0],
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[5],
						UIHandler.NewSUIMainBakPos[0]
								+ (UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW) / 2,
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[4],
						UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW,
						UIHandler.NewBtnY);
			}
		}else if(GrounpStatus == 4){
			valneRen.game.comUI.Command.newCmd(names[2], 40, ids[2], ids[2], "刷新",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[5], 40, 3712, 3712, "退出",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[4], 40, ids[4], ids[4], "返回",
					newGroup_buttonW);

			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[2],
						UIHandler.NewSUIMainBakPos[0],
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[5],
						UIHandler.NewSUIMainBakPos[0]
								+ (UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW) / 2,
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[4],
						UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW,
						UIHandler.NewBtnY);
			}
		}else if(GrounpStatus == 5){
			valneRen.game.comUI.Command.newCmd(names[6], 40, ids[6], ids[6], "刷新",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[2], 40, ids[2], ids[2], "解散",
					newGroup_buttonW);
			valneRen.game.comUI.Command.newCmd(names[4], 40, ids[4], ids[4], "返回",
					newGroup_buttonW);

			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[6],
						UIHandler.NewSUIMainBakPos[0],
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[2],
						UIHandler.NewSUIMainBakPos[0]
								+ (UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW) / 2,
						UIHandler.NewBtnY);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, names[4],
						UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2] - newGroup_buttonW,
						UIHandler.NewBtnY);
			}
		}
		// Restores the highlighted command. When focus was on the command row (index 3), the last
		// selection is kept. Panel focus 1 or 2 keeps whatever the new group defaults to.
		if(GrounpStatus == 5){
			valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, 0);
		}else if(CreateGroupMain_Idx == 3){
			valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, selectIdx);
		}else if(CreateGroupMain_Idx != 1 && CreateGroupMain_Idx != 2){
			valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, 0);
		}
		// The stamp is in whole seconds, to match the 20-second check in runGroupInfoPanel.
		// Setting the flag re-arms the single background refresh.
		backLastRessRefresh = PageMain.getCurTime() / 1000;
		isBackRefreshPress = true;
	}

	//组队信息面板运行
	static int runGroupInfoPanel() {
		// ----------------20秒刷新一次部队请求
		if (PageMain.getCurTime() / 1000 - backLastRessRefresh >= 20
				&& isBackRefreshPress) {
			if (chapter_status != (byte) 0) {
				isBackRefreshPress = false;
				reqFBStatus();
			}
		}
		//组队信息界面结束返回逻辑跳转
		if (UIHandler.runNewSUIReturn() == 0) {
			if (GrounpStatus == 3) {
				if (GrounpStatus == 4) {
					World.init();
					PageMain.setStatus(6); // 返回世界状态
					if (UIHandler.getIsDrawBufImage() != 1) {
						BasePaint.clearImage(CopyerGroupBakImage);
					}
				} else {
					CREATEGROUPSTATUS = 2;
					initComTip((byte) 2, SentenceExtraction
							.getSentenceByTitle(1167, "di_提示未派参加", null));
				}
			} else if (GrounpStatus == 5) {
				STATUS = 0;
				STATELESS = 4;
				initGroupCopyer();
			} else {
				return 0;
			}
		}
		//组队UI命令触发
		int exec = UtilAPI.runButtonSelect();
		boolean isLeftKey = false;
		if (exec == 0) {
			// In status 3 the first panel does not react to taps.
			if (GrounpStatus != 3) {
				if (BaseInput.isPointerAction(1, firstButton[0], firstButton[1],
						firstButton[2], firstButton[3])) {
					CreateGroupMain_Idx = 1;
					UtilAPI.initButtonSelect(firstButton[0], firstButton[1],
							firstButton[2], firstButton[3]);
					return -1;
				}
			}
			if (BaseInput.isPointerAction(1, secondButton[0],
					secondButton[1], secondButton[2], secondButton[3])) {
				CreateGroupMain_Idx = 0;
				UtilAPI.initButtonSelect(secondButton[0], secondButton[1],
						secondButton[2], secondButton[3]);
				return -1;
			}
			if (BaseInput.isPointerAction(1, thirdButton[0],
					thirdButton[1], thirdButton[2], thirdButton[3])) {
				CreateGroupMain_Idx = 2;
				UtilAPI.initButtonSelect(thirdButton[0], thirdButton[1],
						thirdButton[2], thirdButton[3]);
				return -1;
			}

			// Jumps focus to the command row with the last command selected. clearState keeps the
			// same press from being handled again below.
			if (BaseInput.isSingleKeyPressed(262144)) {
				CreateGroupMain_Idx = 3;
				UtilAPI.initButtonSelect();
				valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, valneRen.game.comUI.CommandList
						.getCmdNum(CreateGoupCom) - 1);
				BaseInput.clearState();
				return -1;
			}
			// Jumps focus to the command row with the first command selected.
			if (BaseInput.isSingleKeyPressed(131072)) {
				CreateGroupMain_Idx = 3;
				UtilAPI.initButtonSelect();
				valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, 0);
				BaseInput.clearState();
				return -1;
			}
			// 控制方向键在武将，按钮之间的自由移动
			if (CreateGroupMain_Idx != 1 && CreateGroupMain_Idx <= 2
					&& BaseInput.isSingleKeyPressed(4)) {
				if (CreateGroupMain_Idx == 0) {
					CreateGroupMain_Idx++;
				} else if (CreateGroupMain_Idx == 2) {
					CreateGroupMain_Idx -= 2;
				} else {
					CreateGroupMain_Idx--;
				}
				BaseInput.clearState();
			} else if (CreateGroupMain_Idx < 2
					&& BaseInput.isSingleKeyPressed(8)) {
				if (CreateGroupMain_Idx == 0) {
					CreateGroupMain_Idx = 2;
				} else if (CreateGroupMain_Idx == 1) {
					CreateGroupMain_Idx = 0;
				}
				BaseInput.clearState();
			} else if (CreateGroupMain_Idx != 3
					&& BaseInput.isSingleKeyPressed(2)) {
				setTempMainIdx(CreateGroupMain_Idx);
				CreateGroupMain_Idx = 3;
				BaseInput.clearState();
			} else if (CreateGroupMain_Idx != 3
					&& BaseInput
							.isSingleKeyPressed(65536)) {
				isLeftKey = true;
				BaseInput.clearState();
			} else if (CreateGroupMain_Idx == 3
					&& selectIdx == 0
					&& BaseInput
							.isSingleKeyPressed(1)) {
				CreateGroupMain_Idx = getTempMainIdx();
				BaseInput.clearState();
			}//返回到之前选中的按钮UI
			// Mode 2 shows the row without command focus, and mode 3 while it has focus. A result
			// ending in "2" means a command was triggered. One ending in "1" moves focus onto the
			// row.
			String temp = valneRen.game.comUI.CommandList.run(CreateGoupCom,
					CreateGroupMain_Idx != 3 ? 2 : 3);
			selectIdx = valneRen.game.comUI.CommandList.getSelectIdx(CreateGoupCom);
			if (temp.endsWith("2")) {
				exec = 2;
			} else if (temp.endsWith("1")) {
				CreateGroupMain_Idx = 3;
			}
		}
		
		//队伍数据初始化判断
		if (team_c_name == null) {
			UtilAPI.showHourGlass();
		}

		//命令UI进入对应面板
		if (exec == 2 || isLeftKey) {
			// The panel index must be below the number of team_cg_name entries. A null array maps
			// to -1, so no panel opens while member data is missing.
			if ((CreateGroupMain_Idx == 0 || CreateGroupMain_Idx == 1 || CreateGroupMain_Idx == 2)
					&& team_c_name != null
					&& CreateGroupMain_Idx < ( team_cg_name == null ? -1 : team_cg_name.length)) {
				GeneralDetail_Sel = CreateGroupMain_Idx;
				CREATEGROUPSTATUS = 4;
				initGeneralDetail();

			} else if (CreateGroupMain_Idx == 3) {
				String[] names = new String[] {
				"creategroup_exp","creategroup_jiesan","creategroup_refresh","creategroup_open","creategroup_return",
            	"creategroup_quit","creategroup_join"
					};
				// --------------执行返回操作
				if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[4])) {
					if (GrounpStatus == 3) {
						if (GrounpStatus == 4) {
							World.init();
							PageMain.setStatus(6); // 返回世界状态
							if (UIHandler.getIsDrawBufImage() != 1) {
								BasePaint.clearImage(CopyerGroupBakImage);
							}
						} else {
							CREATEGROUPSTATUS = 2;
							initComTip((byte) 2, SentenceExtraction
									.getSentenceByTitle(1167, "di_提示未派参加", null));
						}
					} else if (GrounpStatus == 5) {
						STATUS = 0;
						STATELESS = 4;
						initGroupCopyer();
					} else {
						return 0;
					}
				} else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[2])) {
					// Refresh is limited to once per 1000 ms of local time. A faster press only
					// shows a tip.
					if (PageMain.getCurTime() - lastPressRefresh >= 1000) {
						isRefreshPress = true;
					}

					if (isRefreshPress) {
						isRefreshPress = false;
						lastPressRefresh = PageMain.getCurTime();
						// Status 5 reloads one team's detail using the selected section and team.
						// Other statuses clear the list and request the overall status again.
						if (GrounpStatus == 5) {
							team_c_name = null;
							reqFBTeamDetail(Team_SectionIds[CreateSelCom_Sel],
									Team_TeamIds[CreateSelCom_Sel][CreateCopyerJoin_Sel], false);
						} else {
							ItemList.delAllItem(CreateGouplist);
							team_c_name = null;
							reqFBStatus();
							setCopyerEnterPort((byte) 3);
						}
					} else {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1844, "di_提示您刷新过快", null));
					}
				} else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[0])) {
					// Expedition uses the first fief as its source. The title is built as the
					// localized word followed by the section name in 《》.
					GeneralManage.fiefId = Fief.getId(0);
					CREATEGROUPSTATUS = 3;
					setIsMoreCopyer(false);
					Expedition.initExped(null, 14,
							getFBArmyID((short) GroupSectionId, 0, 0, GroupTeamId),
							new StringBuffer().append(SentenceExtraction
							.getSentenceByTitle(947, "di_副本", null)).append(
									"《").append(FB.getName((short) GroupSectionId))
							.append("》").toString());
				} else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[1])) {
					initComTip((byte) 2, SentenceExtraction
							.getSentenceByTitle(1168, "di_提示解散队伍", null));
					CREATEGROUPSTATUS = 2;
					// Preselects the second command of the confirm tip.
					valneRen.game.comUI.CommandList.setSelectIdx(UtilAPI.tipCmdListName, 1);
				}else if(valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[3])){
					reqFBStart((short)GroupSectionId, GroupTeamId, false);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1169, "di_联网开启副本", null));			
				}else if (valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[5])) {
					isDrawAlph = true;
					CREATEGROUPSTATUS = 2;
					initComTip((byte) 2, SentenceExtraction
							.getSentenceByTitle(1170, "di_提示退出队伍", null));
				}else if(valneRen.game.comUI.CommandList.getCmdName(CreateGoupCom, selectIdx).equals(names[6])){
					GeneralManage.fiefId = Fief.getId(0);
				CREATEGROUPSTATUS = 3;
				setIsMoreCopyer(false);
				Expedition.initExped(null, 14,getFBArmyID((short) GroupSectionId, 0, 0, GroupTeamId),
						new StringBuffer().append(SentenceExtraction
								.getSentenceByTitle(947, "di_副本", null)).append(
								"《").append(FB.getName((short) GroupSectionId)).append(
								"》").toString());				
				}

			}
		}
		return -1;
	}

	public static byte chapter_status;
	public static short[] Team_SectionIds;
	public static int[][] Team_TeamIds;
	/**
	 * team_c_name stays null until team data is loaded. runGroupInfoPanel treats null as "still
	 * loading".
	 */
	public static String[] team_c_name;
	/**
	 * Indexed by panel index (0 to 2) in runGroupInfoPanel.
	 */
	public static String[][] team_cg_name;
	public static int GroupTeamId;// 当前的队伍ID
	public static int GroupSectionId;// 当前正在开启副本SectionID

}
