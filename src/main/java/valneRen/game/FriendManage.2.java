package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

/**
 * Social window with six tabs: 0 friends, 1 strangers, 2 enemies, 3 master/apprentice (shitu), 4
 * member list, 5 a relation-style list. All state is static, so only one window exists at a time.
 */
public class FriendManage {
	/**
	 * Read once when the class loads, so a later change in screen size is not picked up here.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	/** boxMain*/
	static int BOX_H = 0;
	static int BW2 = 60 + 2 * GAP_X;

	static byte status;

	/** boxBak */
	static short[] boxBakPos;
	/** 标签头 */
	static short[] mainTabPos;
	/** 标签内容*/
	static short[] contentTabPos;
	/** 返回 */
	static short[] returnButtonPos;

	static int mainMenuIdx;
	static int mainTabIdx;

	static boolean isReqBrother;
	static byte applyManaType;
	public static long[] player_IDs;
	public static boolean isRelationReq;

	/**
	 * Runs one frame of the window. Returns 0 when the window should close, otherwise -1.
	 * mainMenuIdx 0 means focus is on the tab content and 1 means focus is on the return button.
	 */
	public static int runMainMenu() {
		boolean isReturn = false;
		int buttonAction = UtilAPI.runButtonSelect();
		if (buttonAction == 0) {
			// indexTemp is the tab from the previous frame. Setting it to -1 when Social reports
			// the tab's data as updated forces the tab-switch branch, so the tab is rebuilt with
			// the new ids even if the same tab stays selected.
			int indexTemp = mainTabIdx;
			LablePanel.run("maimenu", 3);
			mainTabIdx = LablePanel.getSelectIdx("maimenu");
			if (mainTabIdx >= 0 && Social.isUpdated(mainTabIdx)) {
				indexTemp = -1;
			}
			if (BaseInput.isPointerAction(1,
					returnButtonPos[0], returnButtonPos[1], returnButtonPos[2],
					returnButtonPos[2])) {
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1],
						returnButtonPos[2], returnButtonPos[2]);
			} else if (!BaseInput
					.isSingleKeyPressed(262144)
					&& (valneRen.gameHD.UtilAPI.runCloseButton() != 0)) {
				if ((mainMenuIdx != 0)) {
					if (BaseInput
							.isSingleKeyPressed(1)) {
						mainMenuIdx = 0;
						BaseInput.clearState();
					} else if (BaseInput
							.isSingleKeyPressed(65536)) {
						mainMenuIdx = 1;
						isReturn = true;
						BaseInput.clearState();
					}
				}
				// Same tab as last frame: run that tab's logic, fetching first if its data is
				// stale. A sub-result of 0 or more becomes the new focus.
				if (indexTemp == mainTabIdx) {
					int subRuret = -1;
					if (mainTabIdx < 2) { // 好友 陌生人
						if (Social.isNeedUpdate(mainTabIdx)) {
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
						}
						subRuret = runTabRelation();
					} else if (mainTabIdx == 2) { // 仇人
						if (Social.isNeedUpdate(mainTabIdx)) {
							Expedition.setHatePeo(1);
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
						}
						subRuret = runTabRelation();
					} else if (mainTabIdx == 3) { // 师徒
						if (Social.isNeedUpdate(mainTabIdx)) {
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
						}
						subRuret = runTabShitTu();
					} else if (mainTabIdx == 4) { // 成员列表
						if (Social.isNeedUpdate(mainTabIdx)) {
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
						}
						subRuret = runTabBrother();
					}else if (mainTabIdx == 5) {
						if (Social.isNeedUpdate(mainTabIdx)) {
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
						}
						subRuret = runTabRelation();
					}

					// runTabShitTu returns 1 when key 2 is pressed on the last command, which
					// moves focus to the return button.
					if (subRuret >= 0)
						mainMenuIdx = subRuret;
				} else {
					// 切换标签
					player_IDs = Social.getIds(mainTabIdx);
					if (mainTabIdx < 3) {
						// Null ids mean nothing has been loaded for this tab yet. A request is
						// sent, and the isRelationReq, isReqShitu or isReqBrother flag is set so
						// the tab can show that it is waiting.
						if (player_IDs == null) {
							Expedition.setHatePeo(1);
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
							isRelationReq = true;
						}
						initTabRelation();
					} else if (mainTabIdx == 3) {
						// The shitu tab only requests data when there are no ids and the clan
						// value is -1.
						if (player_IDs == null && Social.getClan() == -1) {
							Expedition.setHatePeo(1);
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
							isReqShitu = true;
						}
						initTabShiTu();
					}else if (mainTabIdx == 4) {
						if (player_IDs == null) {
							Expedition.setHatePeo(1);
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
							isReqBrother = true;
						}
						initTabBrother();
					}else if (mainTabIdx == 5) {
						if (player_IDs == null) {
							Expedition.setHatePeo(1);
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
							isRelationReq = true;
						}
						initTabRelation();
					}
				}
			} else {
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}
		}

		// buttonAction 2 confirms the focused element. isReturn is the same confirm triggered by
		// key 65536 in this frame.
		if (buttonAction == 2 || isReturn) {
			if (mainMenuIdx == 0) {
				if (mainTabIdx < 3) { // 好友 陌生人 仇人
					choosedTabRelation();
				} else if (mainTabIdx == 3) { // 师徒
					choosedTabShiTu();
				} else if (mainTabIdx == 4) { // 成员列表
					choosedTabBrother();		
				}else if (mainTabIdx == 5) {
					choosedTabRelation();		
				}
			} else if (mainMenuIdx == 1) {
				// Cached social data and ids are dropped before leaving, so the next time the
				// window opens, player_IDs is null and every tab fetches again.
				Social.destroy();
				player_IDs = null;
				return 0;
			}
		}
		return -1;
	}

	public static void drawMainMenu() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2],
				boxBakPos[3], 9235);

		// 标签
		LablePanel.draw("maimenu");
		if (mainTabIdx < 3 && mainTabIdx >= 0) { // 好友 陌生人 仇人
			String[] tit = {
					SentenceExtraction.getSentenceByTitle(1041,"di_好友",null),
					SentenceExtraction.getSentenceByTitle(1042,"di_陌生人",null),
					SentenceExtraction.getSentenceByTitle(1043,"di_仇人",null) };
			int len = 0;
			if (player_IDs != null)
				len = player_IDs.length;
			// The caption shows the list size against a fixed cap of 100. The member tab below
			// uses 7.
			UtilAPI.drawStokeText(tit[mainTabIdx] + " " + len + "/"
					+ 100, mainTabPos[0] + 10, boxBakPos[1]
					+ UIHandler.TitleH + 10, 1125928,
					10452794, 0);

			drawTabRelation();
		} else if (mainTabIdx == 3) {
			// 师徒
			drawTabShiTu();
		} else if (mainTabIdx == 4) {
			int len = 0;
			if (player_IDs != null)
				len = player_IDs.length;
			valneRen.gameHD.UtilAPI.getTitleBH(0);
			UtilAPI.drawStokeText(
					SentenceExtraction.getSentenceByTitle(1044,"di_成员列表",null)
					+ " " + len + "/" + 7, mainTabPos[0]+10, boxBakPos[1]
							+ UIHandler.TitleH + 10, 1125928,10452794, 0);
		
			// 成员列表
			drawTabBrother();
		}else if (mainTabIdx == 5) {
			drawTabRelation();		
		}

		// 返回
		UtilAPI.drawButton(returnButtonPos[0], returnButtonPos[1], 40, returnButtonPos[2],
				2547, mainMenuIdx == 1);
	}

	// 显示师门
	static short[] shitu_MasterBtn;
	static byte shitu_mainidx;
	static boolean isReqShitu;
	static String shitu_cmdNm;

	/**
	 * Rebuilds the shitu command buttons and list for the current clan value: 2 shows the request,
	 * explanation and join buttons; 1 shows quit plus a master button; 0 shows the management
	 * buttons. Old commands are destroyed first so that calling this again does not add
	 * duplicates.
	 */
	public static void initTabShiTu() {
		String listNm = "shitu";
		String[] cmdNm = { "shitu_baishiReq", "shitu_shoutuReq",
				"shitu_drenation", "shitu_baishi", "shitu_shoutu",
				"shitu_armyact", "shitu_quit", "shitu_mailall", "shitu_mana",
				"shitu_dismiss", "shitu_takeaword" };
		
		short[] imgId={-1,-1,3679,2902,2903,3128,
				3273,3126,
				3127,3116,2639,-1};
		
		String[] tips={"","","师徒说明","我要拜师","我要收徒","师门战报","退出师门","群发邮件",
				"师门管理","解散师门","领取奖励"};
		
		int itemW = 0;
		int itemH = 0;

		itemW = UtilAPI.getButtonWidth(22);
		CommandList.destroy(listNm, true);
		for (int i = 0; i < cmdNm.length; i++) {
			Command.destroy(cmdNm[i]);
		}
		Command.newCmd(cmdNm[0], 22,imgId[0], imgId[0], tips[0], itemW);
		Command.newCmd(cmdNm[1], 22,imgId[1], imgId[1], tips[1], itemW);
		Command.newCmd(cmdNm[2], 22,imgId[2], imgId[2], tips[2], itemW);	
		for (int i = 3; i < cmdNm.length; i++) {
			if (i >= 5 && i <= 9) {
				if(Social.getClan()==1 &&(i==5||i==6)){
					Command.newCmd(cmdNm[i], 48, imgId[i],imgId[i], tips[i], UtilAPI.getButtonWidth(8));	
				}else{
					Command.newCmd(cmdNm[i], 48, imgId[i],imgId[i], tips[i], UtilAPI.getButtonWidth(8));	
				}
			}
			else
				Command.newCmd(cmdNm[i], 41, imgId[i],imgId[i], tips[i], BW2);
		}

		int listX = mainTabPos[0];
		int listY = mainTabPos[1] + mainTabPos[3];
		// 列表顶部位置, 仅在 clan 为 0 或 1 时设置
		int listTop = 0;
		itemH = UtilAPI.getButtonHeight(40);
		
		CommandList.newCmdGroup(listNm);
		if (Social.getClan() == 2) {
			listX = (SCREEN_W - itemW - 5) / 2;
			// listY is the vertical gap for three stacked buttons in the upper half. For example,
			// with height 400 and itemH 40, (200 - 120) / 4 = 20, which places the buttons at
			// top+20, top+80 and top+140.
			listY = (contentTabPos[3] / 2 - 3 * itemH) / 4;
			CommandList.addGroupCmd(listNm, cmdNm[0], listX, contentTabPos[1] + listY);
			CommandList.addGroupCmd(listNm, cmdNm[1], listX, contentTabPos[1] + 2 * listY + itemH);
			CommandList.addGroupCmd(listNm, cmdNm[2], listX, contentTabPos[1] + 3 * listY + 2 * itemH);
			
			CommandList.addGroupCmd(listNm, cmdNm[3], boxBakPos[0] + 25, boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(40));
			CommandList.addGroupCmd(listNm, cmdNm[4], boxBakPos[0] + 25 + UtilAPI.getButtonWidth(41) + 15, boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(40));
		} else if (Social.getClan() == 1) {
			CommandList.addGroupCmd(listNm, cmdNm[6], mainTabPos[0]
					+ (mainTabPos[2] - UtilAPI.getButtonWidth(48)) / 2, mainTabPos[1] + mainTabPos[3] - UtilAPI.getButtonHeight(48) - 5);
			shitu_MasterBtn = new short[] { contentTabPos[0],
					(short) (contentTabPos[1] + 25), (short) (contentTabPos[2]),
					30 };
			// The list fills the content height minus the 25+50+30 header area and the quit button
			// row. listTop starts right below the master button.
			BOX_H = contentTabPos[3] - 50-30 - UtilAPI.getButtonHeight(48) - 10;
			listTop = contentTabPos[1] + 50+30;
		}else if(Social.getClan()==0){
			// These are equal gaps around three BW2-wide buttons. For example, with width 300 and
			// BW2 80, (300 - 240) / 4 = 15.
			listX=(contentTabPos[2]-3*BW2)/4;
			listY=contentTabPos[1] + contentTabPos[3] - itemH;
			CommandList.addGroupCmd(listNm,cmdNm[7],contentTabPos[0]+listX,listY);
			CommandList.addGroupCmd(listNm,cmdNm[8],contentTabPos[0]+2*listX+BW2,listY);
			CommandList.addGroupCmd(listNm,cmdNm[9],contentTabPos[0]+3*listX+BW2*2,listY);
			
			CommandList.addGroupCmd(listNm, cmdNm[10], boxBakPos[0] + 25, boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(40));
			CommandList.addGroupCmd(listNm, cmdNm[4], boxBakPos[0] +(boxBakPos[2] - BW2)/ 2, boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(40));
			BOX_H=contentTabPos[3]-25 - itemH-20;
			listTop=contentTabPos[1]+25;
		}
		
		// Clan 2 has no member list, only buttons.
		if(Social.getClan() !=2){
			ItemList.destroy(listNm);
			int state = ItemList.newItemList(
					listNm,
					new short[] { contentTabPos[0], (short) listTop,
							(short) (contentTabPos[2] - 20), (short) BOX_H });
			// One 30-pixel row is added per id, but only when the list was created successfully
			// (state 0) and ids are loaded.
			if (state == 0 && player_IDs != null) {
				for (int i = 0; i < player_IDs.length; i++) {
					ItemList.addItem(listNm, 30);
				}
			}
		}
		// Focus starts on the command list. In shitu_mainidx, 2 means commands, 1 means the item
		// list and 0 means the master button.
		shitu_mainidx = 2;
	}

	public static int runTabShitTu() {
		String listNm = "shitu";
		if (shitu_mainidx == 2) {
			byte idx = CommandList.getSelectIdx(listNm);
			if (BaseInput.isSingleKeyPressed(2)
					&& idx == CommandList.getCmdNum(listNm) - 1) {
				BaseInput.clearState();
				return 1;
			} else if (BaseInput.isSingleKeyPressed(1)
					&& idx == 0) {
				if(Social.getClan()!=2){
					if (Social.getClan()==1) shitu_mainidx = 1;
					else if(Social.getClan()==0)  shitu_mainidx = 1;
				}
				BaseInput.clearState();
			}
		} else if (shitu_mainidx == 0) {
			if (BaseInput.isSingleKeyPressed(2)) {
				shitu_mainidx = 1;
				BaseInput.clearState();
			}else if (BaseInput.isSingleKeyPressed(65536)) {
				shitu_mainidx = 0;
				BaseInput.clearState();
				choosedTabShiTu();
				return 0;
			}
		}
		// The command list result ends in "2" when a command is confirmed and in "1" when it is
		// only focused. The name without that suffix is kept in shitu_cmdNm for choosedTabShiTu.
		String rst = CommandList.run(listNm, shitu_mainidx == 2 ? 3 : 2);
		if (rst.endsWith("2")) {
			shitu_cmdNm = rst.substring(0, rst.length() - 1);
			choosedTabShiTu();
			return 0;
		} else if (rst.endsWith("1")) {
			shitu_cmdNm = rst.substring(0, rst.length() - 1);
			shitu_mainidx = 2;
			return 0;
		}

		// 师傅信息
		if (Social.getClan()==1
				&& BaseInput.isPointerAction(1,
						shitu_MasterBtn[0], shitu_MasterBtn[1],
						shitu_MasterBtn[2], shitu_MasterBtn[3])) {

			shitu_mainidx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(shitu_MasterBtn[0], shitu_MasterBtn[1],
					shitu_MasterBtn[2], shitu_MasterBtn[3]);
		}
		
		if(Social.getClan()!=2){
			int ret = ItemList.runItemList(listNm, shitu_mainidx == 1 ? 3 : 2);
			// If the list is empty, or selection moves past the last row, focus goes back to the
			// commands.
			if (ItemList.getItemNum(listNm) <= 0 && shitu_mainidx == 1
					&& mainMenuIdx == 0) {
				shitu_mainidx = 2;
			} else if (ret == ItemList.getItemNum(listNm)
					&& shitu_mainidx == 1 && mainMenuIdx == 0) {
				// +1选中已经是当前select的最后一位.
				shitu_mainidx = 2;
				BaseInput.clearState();
			} else if (ret <= -100) {
				shitu_mainidx = 1;
				return 0;
			} else if (ret >= 10000) { // 与item交互
				choosedTabShiTu();
			}else if(ret == -1&&Social.getClan()==1){
				shitu_mainidx = 0;
			}
		}

		if (Social.getClan()==2) {
			Command.resetDec("shitu_baishiReq", "");
			Command.resetDec("shitu_shoutuReq", "");
		}
		if (isReqShitu) {
			UtilAPI.showHourGlass();
		}
		return -1;
	}

	static byte shimen_tempStatus;
	public static boolean isShowClanUpdateGuide;

	public static void choosedTabShiTu() {
		// While the shitu data request is pending, every choice only shows a networking tip.
		if (isReqShitu) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1045,"di_联网师徒关系",null));
			return;
		}
		if (shitu_mainidx == 2) {
			String rstNm[] = { "shitu_baishiReq", "shitu_shoutuReq",
					"shitu_drenation", "shitu_baishi", "shitu_shoutu",
					"shitu_armyact", "shitu_quit", "shitu_mailall",
					"shitu_mana", "shitu_dismiss", "shitu_takeaword" };
			if (shitu_cmdNm.equals(rstNm[0])) { // 拜师请求
				isShowClanUpdateGuide = false;
				if (Social.getApplyMasterReqNum() > 0) {
					applyManaType = 0;
					status = 4;
					initShiMen(0);
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1046,"di_提示拜师请求",null));
					UtilAPI.setTipIsAlph(false);
				}
			} else if (shitu_cmdNm.equals(rstNm[1])) { // 收徒请求
				isShowClanUpdateGuide = false;
				if (Social.getApplyMemReqNum() > 0) {
					applyManaType = 1;
					status = 4;
					initShiMen(0);
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1047,"di_提示收徒请求",null));
				}
			} else if (shitu_cmdNm.equals(rstNm[2])) { // 师徒说明
				UIHandler.isDrawAlph = true;
				// Entry 6 of DrenationInfo is the explanation text. If it is missing, it is
				// requested and the player must choose again once it has arrived.
				if (UIHandler.DrenationInfo != null
						&& UIHandler.DrenationInfo[6] != null) {
					status = 4;
					initShiMen(20);
				} else {
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null));
					UIHandler.reqDrenationInfo((byte) 6);
				}
			} else if (shitu_cmdNm.equals(rstNm[3])) { // 我要拜师
				initShiMen(6);
				status = 4;
			} else if (shitu_cmdNm.equals(rstNm[4])) { // 我要收徒
				initShiMen(8);
				status = 4;
			} else if (shitu_cmdNm.equals(rstNm[5])) { // 师门战报
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68,"di_提示未开放",null));
			} else if (shitu_cmdNm.equals(rstNm[6])) { // 退出师门
				initShiMen(10);
				status = 4;
			} else if (shitu_cmdNm.equals(rstNm[7])) { // 群发邮件
				initShiMen(11);
				status = 4;
			} else if (shitu_cmdNm.equals(rstNm[8])) { // 师门管理
				isShowClanUpdateGuide = false;
				initShiMen(17);
				status = 4;
			} else if (shitu_cmdNm.equals(rstNm[9])) { // 解散师门
				initShiMen(13);
				status = 4;
			} else if (shitu_cmdNm.equals(rstNm[10])) { // 领取奖励
				initShiMen(18);
				status = 4;
			}
		} else if (shitu_mainidx == 0) { // 师傅信息
			shimen_tempStatus = -1;
			status = 4;
			initShiMen(2);
			reqRoleInfo(-1L, Social.getMasterName());
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100,"di_获取君信息",null));
			
			setKingShowType(0);
		} else if (shitu_mainidx == 1) { // 弟子信息
			int idx = ItemList.getSelectIdx("shitu");
			// Selecting your own name opens the role manager page instead of fetching a role
			// profile.
			if (Role.getName().equals(Social.getName(3, player_IDs[idx]))) {
				PageMain.setStatus(75);
				valneRen.gameHD.RoleManager.setInitIdx(0);
				valneRen.gameHD.RoleManager.init();
				PageMain.setTempStatus(PageMain.getTempStatus());
			} else {
				shimen_tempStatus = -1;
				status = 4;
				initShiMen(2);
				reqRoleInfo(player_IDs[idx], null);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100,"di_获取君信息",null));
				
				setKingShowType(0);
			}
		}
	}

}
