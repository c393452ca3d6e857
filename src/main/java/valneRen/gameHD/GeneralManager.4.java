package valneRen.gameHD;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.EquipLianhun;
import valneRen.game.GeneralManage;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;

public class GeneralManager {
	
	// ----- 变量部分 ----- 开始 ---------- //
	private static long[] managerIDs; // 武将信息（根据排序提供的全局参数，后同）
	private static int managerSortIndex;
	private static int managerState;
	public static int managerDataIndex; // 管理的武将在数据区的index	

	private static int state = 0;
	
	private static boolean isInAllChangeTip;
	private static byte allChangeTipType;
	// ----- 变量部分 ----- 结束 ---------- //
	
	// 1. 装备页面 ---------------- //
	private static int[] EQU_IconPosXs;
	private static int[] EQU_IconPosYs;
	private static int EQU_SelectedIdx;
	private static long EQU_lastGetManagerEquipInfoTime;
	
	// 2. ATB（属性）页面 --------------- //
	// 2.1上部 ---------//
	private static int ATB_Top_GroundPosX;
	private static int ATB_Top_GroundPosY;
	private static int ATB_Top_GroundDx;
	private static int ATB_Top_GroundDy;
	private static int ATB_TOP_CONTENT_DX = 5;
	
	private static int ATB_Top_WordPosX;
	private static int ATB_Top_WordAddY;

	private static int ATB_Top_BoxPosX;
	private static int ATB_Top_BoxPosY;
	private static int ATB_Top_BoxWidth;
	private static int ATB_Top_BoxHeight;
	private static int ATB_Top_BoxDy;
	
	// 2.2下部 ---------//
	private static int[] ATB_addPoints; // 各属性的加点
	private static int ATB_lastManagerIndex; // 当前武将
	
	private static int ATB_Bottom_WordPosX1; // word1 
	private static int ATB_Bottom_WordPosX2; // word2
	private static int ATB_Bottom_WordWSpace1; // word和box间空间
	private static int ATB_Bottom_WordWidth;
	private static int ATB_Bottom_WordAddY;

	private static int ATB_Bottom_PosY;
	private static int ATB_Bottom_Dy;
	private static int ATB_Bottom_BoxWidth;
	private static int ATB_Bottom_BoxHeight;
	private static int ATB_Bottom_BoxAddy;
	
	private static int ATB_Bottom_GroundBoxPosX;
	private static int ATB_Bottom_GroundBoxPosY;
	private static int ATB_Bottom_GroundBoxWidth;
	private static int ATB_Bottom_GroundBoxHeight;
	
	private static int RP_IconPosX;
	private static int RP_ContentPosX;
	private static int RP_ContentPosY;
	private static int RP_ContentWidth;
	private static int RP_ContentHeight;
	
	/**
	 * 装备页面运行
	 */
	private static void EQU_run(){
		// The equipment of the general at the current sort position is read again on every frame,
		// so the menus always act on the latest slot data.
		final long equipGeneral = managerIDs[managerSortIndex];
		long[] generalEquip = General.getEquip(equipGeneral);
		if(generalEquip == null) {
			long curTime = BaseUtil.getCurTime();
			// While the equipment info is not loaded, a request is sent at most once every 2000 ms
			// instead of on every frame.
			if(curTime - EQU_lastGetManagerEquipInfoTime > 2000){
				EQU_lastGetManagerEquipInfoTime = curTime; 
				GeneralManage.reqGeneralEquipInfo(equipGeneral);
			}
		}
		
		int ret = CommandList.run("GENERAL_MANAGER_EQU_ICON_CMD_LIST_NAME");// 菜单，装备快捷图标选择改变
		// A negative ret means nothing was picked. The info panel is rebuilt only when a different
		// slot is selected.
		if(ret >= 0 && ret != EQU_SelectedIdx) {
			EQU_SelectedIdx = ret;
			EQU_resetWordInfoPanel();
		}
		
		ret = CommandList.run("GENERAL_MANAGER_EQU_ALL_CHANGE_CMD_LIST_NAME");// 菜单，全部更换响应
		if(ret >= 0) {
			// 武将处于待解雇状态时提示不可更换
			if(General.getStatus(0, managerDataIndex) == 9) {
				valneRen.game.UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2441,
						"di_\u63d0\u793a\u7b49\u5f85\u89e3\u96c7", null));
				return;
			}
			if(ret == 0){
				// Any non-zero managerState blocks the change and shows tip type 1. Only state 0
				// gets the confirm tip.
				if(0 != managerState)
					UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2136, "di_\u65e0\u7a7a\u95f2\u4e0d\u6362", null), 1);
				else {
					isInAllChangeTip = true;
					allChangeTipType = 0;
					UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2345, "di_\u66f4\u6362\u672a\u88ab\u4f7f\u7528\u88c5\u5907", null), 0);
				}
			}else {
				if(0 != managerState)
					UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2136, "di_\u65e0\u7a7a\u95f2\u4e0d\u6362", null), 1);
				else {
					// In generalEquip, -1 marks an empty slot. The remove-all confirm appears only
					// if at least one slot holds an item; if all are empty, the tap does nothing.
					boolean hasEquip = false;
					if(generalEquip != null) {
						for(int i = 0; i < generalEquip.length; i++){
							if(generalEquip[i] != -1) 
								hasEquip = true;
						}
					}
					if(hasEquip){
						isInAllChangeTip = true;
						allChangeTipType = 1;
						UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2346, "di_\u5168\u90e8\u8131\u88c5", null), 0);
					}
				}
			}
		}
		
		if(generalEquip != null) {
			// EQU_SelectedIdx is used directly as a slot index, so it must stay below
			// generalEquip.length.
			if(generalEquip[EQU_SelectedIdx] == -1) {
				ret = CommandList.run("GENERAL_MANAGER_EQU_EMPTY_CMD_LIST_NAME");// 某一格当前无装备时菜单
				if(ret >= 0) {
					GeneralManage.hd_setInCmdNmChangeEquip(managerDataIndex, -1L, (byte)EQU_SelectedIdx);
					// The state moves to 11 only when GeneralManage has actually entered its
					// choose-equipment tab. Otherwise the page stays as it is.
					if(GeneralManage.hd_isInCmdNmChoosedTabState()){
						state = 11;
					}
				}
			}else {
				ret = CommandList.run("GENERAL_MANAGER_EQU_EXIST_CMD_LIST_NAME");// 某一格当前有装备时菜单，对应更换、卸下等选项
				if(ret >= 0) {
					final long eid = generalEquip[EQU_SelectedIdx];
					if(ret == 0) {// 更换
						GeneralManage.hd_setInCmdNmChangeEquip(managerDataIndex, eid, (byte)EQU_SelectedIdx);
						if(GeneralManage.hd_isInCmdNmChoosedTabState()){
							state = 11;
						}
					}else if(ret == 1) { // 脱装
						// The page state and statusReqReturn are set before the request is sent,
						// so the reply is handled as a take-off result.
						state = 13;
						GeneralManage.statusReqReturn = 1;
						GeneralManage.reqGeneralEquipCtrl(Equip.getEquipGeneralId(eid), eid, 1);
						valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1352, "di_\u8054\u7f51\u5378\u8f7d\u88c5\u5907", null));
					}else if(ret == 2) { // 洗练
						state = 12;
						valneRen.game.RoleManager.SetEquimentGeneral(1);
						valneRen.game.RoleManager.setEquiementStatus((byte) 1);
						// Refining opens the equipment screen with the owner taken from the
						// equipment itself, not from managerDataIndex.
						GeneralManage.initEquip(eid, -1, Equip.getEquipGeneralId(eid), 2);
						GeneralManage.setStronger(1);
						GeneralManage.setEquipStrLabelIdx(1);
					}else if(ret == 3) { // 炼魂
						EquipLianhun.init(eid, Equip.getEquipGeneralId(eid));
						state = 18;
					}
				}
			}
			InfoPanel.run("equipWordInfoPanel");
		}
	}
	
	private static void EQU_destroy() {
		EQU_IconPosXs = null;
		EQU_IconPosYs = null;
		CommandList.destroy("GENERAL_MANAGER_EQU_ICON_CMD_LIST_NAME", true);
		CommandList.destroy("GENERAL_MANAGER_EQU_EXIST_CMD_LIST_NAME", true);
		CommandList.destroy("GENERAL_MANAGER_EQU_EMPTY_CMD_LIST_NAME", true);
		CommandList.destroy("GENERAL_MANAGER_EQU_ALL_CHANGE_CMD_LIST_NAME", true);
	}
	
	// 联网回调
	/**
	 * 装备换装返回，有提示信息时显示
	 */
	public static void CL_Equip_changeEquipResult(int result, boolean isUseStrMsg, String msg) {
		// A tip is shown only for a non-empty message. A null or empty msg shows nothing.
		if(null != msg && msg.length() > 0) {
			UtilAPI.initNormalTip(msg, 1);
		}
	}
	
	/* 
	 * 获取当前加点对栏位的增减点数
	 */
	public static int[] ATB_getPoint() {
		// This returns the live array, not a copy, so changes by callers affect this page. It is
		// null until ATB_init has run.
		return ATB_addPoints;
	}
	
	// ---- 0. setRegion ---- 开始 ---- //
	// 根据资源生成界面（Region）
	private static void ATB_init() {
		int HDPX = RP_ContentPosX;
		int HDPY = RP_ContentPosY;
		int HDW = RP_ContentWidth;
		int HDH = RP_ContentHeight;
		
		int wordFramIdx = 0;
		int wordW;
		int wordH;
		
		// 上部 //
		// ground
		int resID = 10253;
		// All sizes below are derived from the ground image, so the layout scales with that
		// resource.
		int groundW = BaseRes.getResWidth(resID, wordFramIdx);
		int groundH = BaseRes.getResHeight(resID, wordFramIdx);
		
		ATB_Top_GroundPosX = HDPX + (HDW - groundW) / 2;
		ATB_Top_GroundPosY = HDPY;

		int groundEndY = ATB_Top_GroundPosY + groundH;
		
		// word
		resID = 8975;
		wordW = BaseRes.getResWidth(resID, wordFramIdx) + 6;
		wordH = BaseRes.getResHeight(resID, wordFramIdx);
		
		// box
		resID = 8989;
		ATB_Top_BoxWidth = BaseRes.getResWidth(resID, wordFramIdx);
		ATB_Top_BoxHeight = BaseRes.getResHeight(resID, wordFramIdx) + 2;
		
		// The box width is taken from the ground width, not the box image. For example, groundW
		// 400 and wordW 60 give (400 - 85) / 2 - 5 = 152.
		ATB_Top_BoxWidth = (groundW - (wordW + ATB_TOP_CONTENT_DX + 20)) / 2 - 5;
		
		// button
		resID = 10246;
		int btnW = BaseRes.getResWidth(resID, wordFramIdx);
		int btnH = BaseRes.getResHeight(resID, wordFramIdx);
		
		ATB_Top_GroundDx = 5;
		// Three box rows share four equal gaps. For example, groundH 130 and box height 30 give
		// (130 - 90) / 4 = 10.
		ATB_Top_GroundDy = (groundH - ATB_Top_BoxHeight * 3) / 4;
		
		ATB_Top_WordPosX = ATB_Top_GroundPosX + ATB_Top_GroundDx;
		ATB_Top_WordAddY = (ATB_Top_BoxHeight - wordH) / 2;
		
		ATB_Top_BoxPosX = ATB_Top_WordPosX + wordW + ATB_TOP_CONTENT_DX;
		ATB_Top_BoxPosY = ATB_Top_GroundPosY + ATB_Top_GroundDy;
		
		ATB_Top_BoxDy = (ATB_Top_BoxHeight - BasePaint.getFontHeight()) / 2;
		
		String cmdListName = "GENERAL_MANAGER_ATB_TOP_CMD_LIST_NAME";
		// Buttons are added only when the group is newly created (return value 0). An existing
		// group keeps the positions from its first build.
		if(CommandList.newCmdGroup(cmdListName) == 0) {
			int cmdW = btnW;
			int cmdH = btnH;
			
			int cmdX = ATB_Top_BoxPosX + ATB_Top_BoxWidth + ATB_TOP_CONTENT_DX * 2;
			int cmdY = ATB_Top_BoxPosY + ATB_Top_BoxHeight + ATB_Top_GroundDy
					+ (ATB_Top_BoxHeight - cmdH) / 2;
			String cmd = cmdListName + "_INDEX0";
			Command.newCmd(cmd, cmdW, cmdH);
			CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);

			cmd = cmdListName + "_INDEX1";
			Command.newCmd(cmd, cmdW, cmdH);
			// The second button sits one row lower and two button widths to the left, plus 10.
			CommandList.addGroupCmd(cmdListName, cmd, cmdX - cmdW * 2 + 10,
					cmdY + ATB_Top_BoxHeight + ATB_Top_GroundDy);
		}
		
		// 下部 //
		ATB_addPoints = new int[4];
		ATB_lastManagerIndex = -1;
		
		resID = 8979;
		wordW = BaseRes.getResWidth(resID, 0);
		wordH = BaseRes.getResHeight(resID, 0);
		
		resID = 10246;
		btnW = BaseRes.getResWidth(resID, 0);
		btnH = BaseRes.getResHeight(resID, 0);
		
		ATB_Bottom_WordWSpace1 = 10;
		// The row holds two word columns, three buttons plus 60, and five spaces. What remains is
		// split between the two value boxes.
		ATB_Bottom_BoxWidth = (groundW - ((wordW + wordW)
				+ (btnW + btnW + btnW + 60) + ATB_Bottom_WordWSpace1 * 5)) / 2;
		ATB_Bottom_BoxHeight = btnH;
		
		ATB_Bottom_BoxAddy = (btnH - BasePaint.getFontHeight()) / 2;
		
		// The height left below the ground is divided into six gaps around five rows. Rows start
		// two gaps below the ground.
		ATB_Bottom_Dy = (HDPY + HDH + 10 - groundEndY + btnH
				- 5 * ATB_Bottom_BoxHeight) / 6;
		ATB_Bottom_PosY = groundEndY + ATB_Bottom_Dy * 2;
		
		ATB_Bottom_WordPosX1 = RP_IconPosX + 15;
		ATB_Bottom_WordPosX2 = ATB_Top_GroundPosX + groundW
				- (20 + btnW + ATB_Bottom_BoxWidth + wordW
				+ 2 * ATB_Bottom_WordWSpace1) - 8;
		
		ATB_Bottom_WordWidth = wordW;
		ATB_Bottom_WordAddY = (btnH - wordH) / 2;
		
		ATB_Bottom_GroundBoxPosX = ATB_Top_GroundPosX;
		ATB_Bottom_GroundBoxPosY = groundEndY + ATB_Bottom_Dy - 3;
		ATB_Bottom_GroundBoxWidth = groundW;
		ATB_Bottom_GroundBoxHeight = btnH * 3 + ATB_Bottom_Dy * 4;
		
		// 加点按钮，3行每行2个
		cmdListName = "GENERAL_MANAGER__ATB_ADD_POINT_CMD_LIST";
		if(CommandList.newCmdGroup(cmdListName) == 0) {
			int cmdW = btnW;
			int cmdH = btnH;
			
			int cmdY = ATB_Bottom_PosY;
			// Three rows of two buttons are named _INDEX_0 to _INDEX_5, row by row. cmdX restarts
			// at the left column for each row.
			for(int index = 0; index < 3; index++) {
				int cmdX = ATB_Bottom_WordPosX1 + wordW + ATB_Bottom_BoxWidth
						+ ATB_Bottom_WordWSpace1 * 2;
				for(int i = 0; i < 2; i++) {
					String cmd = cmdListName + "_INDEX_" + (index * 2 + i);
					Command.newCmd(cmd, cmdW, cmdH);
					CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);
					cmdX += cmdW + ATB_Bottom_WordWSpace1;
				}
				cmdY += cmdH + ATB_Bottom_Dy;
			}
		}
		
		cmdListName = "GENERAL_MANAGER__ATB_SELF_CMD_LIST";
		if(CommandList.newCmdGroup(cmdListName) == 0) {
			int cmdW = btnW;
			int cmdH = btnH;
			
			int cmdX = ATB_Bottom_WordPosX2 + wordW + ATB_Bottom_BoxWidth
					+ 2 * ATB_Bottom_WordWSpace1;
			int cmdY = ATB_Bottom_PosY + (cmdH + ATB_Bottom_Dy) * 2;

			String cmd = cmdListName + "_INDEX_0";
			Command.newCmd(cmd, cmdW, cmdH);
			CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);
			int buttonIndex;

			buttonIndex = 3;
			int buttonW = UtilAPI.getButtonWidth(buttonIndex);

			// Four buttons and five equal gaps fill the content width.
			int deltaX = (HDW - buttonW * 4) / 5;
			
			int iconsID[] = {2578, 2577, 2649, 2582};
			
			cmdX = ATB_Top_GroundPosX;
			cmdY = ATB_Bottom_PosY + (cmdH + ATB_Bottom_Dy) * 3 + 2;
			for(int i = 0; i < 4; i++) {
				// Icon 1 (_INDEX_2) is placed beside the second word column, one row above the
				// bottom rows. The other three go along the bottom row, and cmdX advances only for
				// those.
				if(i == 1) {
					cmd = cmdListName + "_INDEX_" + (i + 1);
					Command.newCmd(cmd, buttonIndex, iconsID[i], iconsID[i]);
					CommandList.addGroupCmd(cmdListName, cmd,
							ATB_Bottom_WordPosX2 + wordW + ATB_Bottom_BoxWidth
									+ ATB_Bottom_WordWSpace1 + 7,
							ATB_Bottom_PosY - ATB_Bottom_BoxHeight
									- ATB_Bottom_Dy + (cmdH - UtilAPI.getButtonHeight(buttonIndex)) / 2);
				}else {
					cmd = cmdListName + "_INDEX_" + (i + 1);
					Command.newCmd(cmd, buttonIndex, iconsID[i], iconsID[i]);
					CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);
					cmdX += buttonW + deltaX;
				}
			}
		}
		
		cmdListName = "GENERAL_MANAGER__ATB_FIRE_CMD_LIST";
		if(CommandList.newCmdGroup(cmdListName) == 0) {
			int cmdW = btnW;
			int cmdH = btnH;
			
			int cmdX = ATB_Bottom_WordPosX2 + wordW + ATB_Bottom_BoxWidth
					+ 2 * ATB_Bottom_WordWSpace1;
			int cmdY = ATB_Bottom_PosY + (cmdH + ATB_Bottom_Dy) * 2;
			
			String cmd = cmdListName + "_INDEX_0";
			Command.newCmd(cmd, cmdW, cmdH);
			CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);
			int buttonIndex;

			buttonIndex = 3;
			int buttonW = UtilAPI.getButtonWidth(buttonIndex);

			int deltaX = (HDW - buttonW * 4) / 5;
			
			int iconsID[] = {2578, 2577, 955};
			
			cmdX = ATB_Bottom_WordPosX1 + deltaX;
			cmdY = ATB_Bottom_PosY + (cmdH + ATB_Bottom_Dy) * 3 + 2;
			// This group has three icon buttons, named _INDEX_1 to _INDEX_3, after the _INDEX_0
			// button.
			for(int i = 0; i < iconsID.length; i++) {
				cmd = cmdListName + "_INDEX_" + (i + 1);
				Command.newCmd(cmd, buttonIndex, iconsID[i], iconsID[i]);
				CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);
				cmdX += buttonW + deltaX;
			}
		}
		
		cmdListName = "GENERAL_MANAGER__ATB_CAPTIVED_CMD_LIST"; // 处于被俘状态
		// Unlike the other groups, the captive group is destroyed first, so it is always rebuilt
		// with current positions.
		CommandList.destroy(cmdListName, true);
		if(CommandList.newCmdGroup(cmdListName) == 0) {
			int buttonIndex = 27;
			int buttonW = UtilAPI.getButtonWidth(buttonIndex);
			
			int cmdX = RP_ContentPosX + (RP_ContentWidth - buttonW) / 2;
			int cmdY = RP_ContentPosY + RP_ContentHeight
					- UtilAPI.getButtonHeight(buttonIndex) + 8;
			
			// The captive button is centred horizontally and placed on the same row as the bottom
			// icon buttons.
			cmdY = ATB_Bottom_PosY + (btnH + ATB_Bottom_Dy) * 3 + 2;
			String cmd = cmdListName + "_INDEX_0";
			Command.newCmd(cmd, buttonIndex, 3221, 3221);
			CommandList.addGroupCmd(cmdListName, cmd, cmdX, cmdY);
		}
	}
	// ---- 0. setRegion ---- 结束 ---- //
}
