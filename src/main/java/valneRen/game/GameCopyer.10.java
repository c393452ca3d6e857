package valneRen.game;
import scriptAPI.baseAPI.BasePaint;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;

/**
 * 描 述：副本
 */

public class GameCopyer {

	static int FontH = BasePaint.getFontHeight();

	static int BOX_W = UtilAPI.ComSecondUI_W - 15;

	static int BOX_H  ;

	/**
	 * The button width is derived from the horizontal gap constant: two gaps plus 40.
	 */
	static int BW = GameCopyer.GAP_X * 2 + 40;

	static int BH = UtilAPI.getButtonHeight(8); // 按钮高度

	static boolean isDrawAlph = false;
	
	static byte STATUS;
	
	static String CopyerGroupBakImage = "copyergroupbakimage";
	
	static byte STATELESS;
	
	// 1 队伍信息, 2 提示框, 3 出征, 4 英雄详细信息, 5 查找结果
	static byte CREATEGROUPSTATUS;
	
	static int CreateGroupStatus;
	
	static byte GrounpStatus;

	static int CreateGroupBox_h ;

	static String CreateGoupCom = "creategroupcom";
	
	static String CreateGouplist = "creategrouplist";
	
	//存取CreateGroupMain_Idx 选择项，重新返回界面是否要设置该记录
	static int CreateGroupMain_Idx;

	static int selectIdx;

	static int GroupTeamSelect;
	
	static long backLastRessRefresh;
	
	static boolean isBackRefreshPress = false;
	
	static int runMainCreateGroup()
	{
		// 队伍自动刷新功能
		if (((PageMain.getCurTime() / 1000 - backLastRessRefresh) >= 20)
				&& isBackRefreshPress && chapter_status != 0) {
			isBackRefreshPress = false;
			reqFBStatus();
			setCopyerEnterPort((byte) 3);
		}

		// Chapter states 9, 10 and 11 skip all of the network handling below. Only the sub-panel
		// logic runs for them.
		if (chapter_status != 9 && chapter_status != 10 && chapter_status != 11) {
			if (chapter_status == 0) {
				if (chapter_tempstatus != 0 && chapter_tempstatus != -1) {
					// A previous state of 10 or 11 means the team is gone, so a tip is shown
					// before the status is rechecked.
					if (chapter_tempstatus == 10 || chapter_tempstatus == 11) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1162, "di_联网队伍解散", (String[][]) null));
					}

					if (runFBStatus()) {
						reqFBS();
					} else {
						// If the status check fails, the copy screen is reset and control returns
						// to page state 69.
						GameCopyer.init((byte)0);
						PageMain.setStatus(69);
					}
				}
			} else if (chapter_status == 1 || chapter_status == 2) {
				reqFBFightInfo();
			} else if (chapter_status == 3) {
				reqFBResultInfo(0);
				runFBStatus();
			} else if (chapter_status == 4 || chapter_status == 5) {
				// Any tip is dropped before the battle result screen is shown.
				UtilAPI.setIsTip(false);
				PageMain.setStatus(69);
				GameCopyer.setStatus((byte) 4);
				GameCopyer.initBattleFinal((byte)1);
				runFBStatus();
			}
		}

		if (CREATEGROUPSTATUS == 1) {
			return runGroupInfoPanel();
		} else if (CREATEGROUPSTATUS == 5) {
			// 处理查找结果
			int findResult = FriendManage.getFindResult();
			// A find result of 0 goes straight to the hero details. A result of -1 just clears the
			// result. A result of 1 waits until runKing returns 0.
			if (findResult == 0) {
				CREATEGROUPSTATUS = 4;
				initGeneralDetail();
			} else if (findResult == -1) {
				FriendManage.clearFindResult();
			} else if (findResult == 1 && FriendManage.runKing() == 0) {
				CREATEGROUPSTATUS = 4;
				initGeneralDetail();
			}
		} else if (CREATEGROUPSTATUS == 4) {

			// 运行英雄详细信息界面
			int runGeneralDetail = runGeneralDetail();
			if (runGeneralDetail != 0) {
				return runGeneralDetail;
			}
			// Once the detail view returns 0, the team panel is rebuilt with the saved group
			// status and drawn with the alpha overlay.
			CREATEGROUPSTATUS = 1;
			initGroupInfoPanel((byte)CreateGroupStatus);
			isDrawAlph = true;

		} else if (CREATEGROUPSTATUS == 3) {
			int runExped = Expedition.runExped();
			if (runExped == 0 || runExped == -100) {
				STATUS = 0;
				STATELESS = 4;
				initGroupCopyer();
			}
			else if (runExped == -100) {
				return 0;
			}
		} else if (CREATEGROUPSTATUS == 2) {
			int runComTip = UtilAPI.runComTip();
			if (runComTip == 0) {
				// The button index depends on how many buttons initCreateGroup made. In state 4
				// there are three (refresh, quit, return), so count - 2 is quit. This branch is
				// tested first, so state 4 never reaches the dissolve branch below.
				if (GrounpStatus == 4
						&& selectIdx == valneRen.game.comUI.CommandList.getCmdNum(CreateGoupCom) - 2) {
					// 退出队伍
					CREATEGROUPSTATUS = 1;
					reqFBExitTeam((short)GroupSectionId, GroupTeamId);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1163, "di_联网退出队伍", (String[][]) null));

				} else if (GrounpStatus == 3
						&& selectIdx == valneRen.game.comUI.CommandList.getCmdNum(CreateGoupCom) - 1) {

					World.init();
					PageMain.setStatus(6);
				} else if (GrounpStatus != 3
						&& selectIdx == valneRen.game.comUI.CommandList.getCmdNum(CreateGoupCom) - 2) {
					// 解散
					CREATEGROUPSTATUS = 1;
					reqFBExitTeam((short)GroupSectionId, GroupTeamId);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1164, "di_联网解散队伍", (String[][]) null));
					
				}

				// The cached background image is freed only when buffered drawing is not in use.
				if (UIHandler.getIsDrawBufImage() != 1) {
					BasePaint.clearImage(CopyerGroupBakImage);
				}
				
			} else if (runComTip == 1) {
				CREATEGROUPSTATUS = 1;
				initGroupInfoPanel((byte)CreateGroupStatus);
				isDrawAlph = true;
			}

		}

		return -1;
	}

	static void drawMainCreateGroup() {

		if (CREATEGROUPSTATUS == 1) {
			drawGroupInfoPanel();
		} else if (CREATEGROUPSTATUS == 2) {
			UtilAPI.drawComTip();
		} else if (CREATEGROUPSTATUS == 3) {
			Expedition.drawExped();
		} else if (CREATEGROUPSTATUS == 4) {
			drawGeneralDetail();
		} else if (CREATEGROUPSTATUS == 5) {
			FriendManage.drawKing();
		}
	}
	
	static void initCreateGroup(byte status)
	{
		GrounpStatus = status;

		CreateGroupBox_h = 30;

		String[] btnIcon = new String[] { "creategroup_exp", "creategroup_jiesan",
				"creategroup_refresh", "creategroup_open", "creategroup_return",
				"creategroup_quit" };
		int[] btnCommandCode = new int[] { 2628, 2586, 2574, 2566, 2547, 2546 };

		// The box size is recomputed on every init from the current second-UI size. The button row
		// height is taken off the content height.
		BOX_W = UtilAPI.ComSecondUI_W - 15;
		BOX_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH;

		valneRen.game.comUI.CommandList.destroy(CreateGoupCom, true);

		if (GrounpStatus == 0) {
			valneRen.game.comUI.Command.newCmd(btnIcon[2], 1, btnCommandCode[2], btnCommandCode[2], "刷新", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[1], 1, btnCommandCode[1], btnCommandCode[1], "解散", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[4], 1, btnCommandCode[4], btnCommandCode[4], "返回", BW);

			// Positions are added only when newCmdGroup returns 0. Otherwise the group already
			// exists and keeps its old layout.
			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[2], UtilAPI.ComSecondUI_X + 5,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[1],
						UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W - BW) / 2,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[4], UtilAPI.ComSecondUI_X
						+ UtilAPI.ComSecondUI_W - 5 - BW, UtilAPI.ComSecondUI_Y 
						+ UtilAPI.ComSecondUI_H - 3 - BH);
			}
		} else if (GrounpStatus == 1
				|| GrounpStatus == 2) {
			valneRen.game.comUI.Command.newCmd(btnIcon[3], 1, btnCommandCode[3], btnCommandCode[3], "开启", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[2], 1, btnCommandCode[2], btnCommandCode[2], "刷新", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[1], 1, btnCommandCode[1], btnCommandCode[1], "解散", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[4], 1, btnCommandCode[4], btnCommandCode[4], "返回", BW);

			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[3], UtilAPI.ComSecondUI_X + 5,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				// The four buttons are spread evenly, with gap = (W - 10 - 4*BW) / 3. For example,
				// W = 240 and BW = 50 give a gap of 10, so this button sits at X + 65.
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[2],
						UtilAPI.ComSecondUI_X + 5 + BW + (UtilAPI.ComSecondUI_W - 10 - 4 * BW) / 3,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[1],
						UtilAPI.ComSecondUI_X + 5 + 2 * (BW + (UtilAPI.ComSecondUI_W - 10 - 4 * BW) / 3),
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[4], UtilAPI.ComSecondUI_X
						+ UtilAPI.ComSecondUI_W - 5 - BW, UtilAPI.ComSecondUI_Y 
						+ UtilAPI.ComSecondUI_H - 3 - BH);
			}
		} else if (GrounpStatus == 3) {
			valneRen.game.comUI.Command.newCmd(btnIcon[0], 1, btnCommandCode[0], btnCommandCode[0], "出征", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[2], 1, btnCommandCode[2], btnCommandCode[2], "刷新", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[5], 1, 3712, 3712, "退出", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[4], 1, btnCommandCode[4], btnCommandCode[4], "返回", BW);
			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[0], UtilAPI.ComSecondUI_X + 5,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[2],
						UtilAPI.ComSecondUI_X + 5 + BW + (UtilAPI.ComSecondUI_W - 10 - 4 * BW) / 3,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[5],
						UtilAPI.ComSecondUI_X + 5 + 2 * (BW + (UtilAPI.ComSecondUI_W - 10 - 4 * BW) / 3),
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[4], UtilAPI.ComSecondUI_X
						+ UtilAPI.ComSecondUI_W - 5 - BW, UtilAPI.ComSecondUI_Y 
						+ UtilAPI.ComSecondUI_H
						- 3 - BH);
			}
		} else if (GrounpStatus == 4) {
			valneRen.game.comUI.Command.newCmd(btnIcon[2], 1, btnCommandCode[2], btnCommandCode[2], "刷新", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[5], 1, 3712, 3712, "退出", BW);
			valneRen.game.comUI.Command.newCmd(btnIcon[4], 1, btnCommandCode[4], btnCommandCode[4], "返回", BW);

			if (valneRen.game.comUI.CommandList.newCmdGroup(CreateGoupCom) == 0) {
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[2], UtilAPI.ComSecondUI_X + 5,
						UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 3 - BH);
				// With three buttons, the middle one is centred, plus the 5 px left margin.
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[5],
						UtilAPI.ComSecondUI_X + 5 + (UtilAPI.ComSecondUI_W - BW) / 2, UtilAPI.ComSecondUI_Y 
						+ UtilAPI.ComSecondUI_H
								- 3 - BH);
				valneRen.game.comUI.CommandList.addGroupCmd(CreateGoupCom, btnIcon[4], UtilAPI.ComSecondUI_X
						+ UtilAPI.ComSecondUI_W - 5 - BW, UtilAPI.ComSecondUI_Y 
						+ UtilAPI.ComSecondUI_H
						- 3 - BH);
			}
		}

		// 队伍列表
		ItemList.destroy(CreateGouplist);
		// The row is four font lines high. If that is under 80 px, a fixed 90 is used instead.
		int GPteamH = 4*FontH;
		if(GPteamH<80)
		{
			GPteamH = 90;
		}
		int length = 0;
		// With no team names, the list is created empty.
		if (team_c_name != null) {
			length = team_c_name.length;
		}
		// State 0 reserves one header box above the list. The other states reserve two, plus 3 px
		// more.
		short[] rect = {(short)(UtilAPI.ComSecondUI_X + 5), (short)(UtilAPI.ComSecondUI_CONTENT_Y + CreateGroupBox_h
					+ 5 + 5),
				(short)(BOX_W - 5),
				(short)(GrounpStatus == 0 ? BOX_H
						- CreateGroupBox_h - 5 - 5 :
				BOX_H - 2 * CreateGroupBox_h - 5 - 5 - 3) };
		if (ItemList.newItemList(CreateGouplist, rect) == 0) {
			for (int i = 0; i < length; i++) {
			ItemList.addItem(CreateGouplist,GPteamH);
			}
		}

		// This marks the refresh time and arms the auto-refresh checked in runMainCreateGroup.
		long currentTime = PageMain.getCurTime() / 1000;
		backLastRessRefresh = currentTime;
		isBackRefreshPress = true;

		// When the panel is re-entered, focus is restored to the button (1) or to the team row (0)
		// that was selected before.
		if (CreateGroupMain_Idx == 1) {
			valneRen.game.comUI.CommandList.setSelectIdx(CreateGoupCom, selectIdx);
		}
		else if (CreateGroupMain_Idx == 0) {
			ItemList.setFocus(CreateGouplist, GroupTeamSelect);
		}
	}
	
	public static byte chapter_status;
	public static byte chapter_tempstatus;
	
	public static String[] team_c_name;
	
	public static int GroupTeamId;
	
	public static int GroupSectionId;

	}
