package valneRen.gameHD;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.ItemList;

public class RoleManager {

	static short[] RoleMainTab;
	static int LableTab_H;
	static int lableTab_Idx;
	static byte AchieveStatus;
	static byte CurCallPage=1;
	static int PageShow;				//翻页时每页显示多少
	static int linshiIdx;
    
	static String RoleStateComm = "rolestatecomm";

	static int statusNum;
	public static int ItemStateLength;

	/**成就**/
	public static long[][] ACHIEVEMENT_ID;
	public static byte[][] ACHIEVEMENT_STATUS;
	public static String[][] ACHIEVEMENT_CONT;
	public static String[][] ACHIEVEMENT_ARMCONT;
	public static String[][] ACHIEVEMENT_AWORD;
	public static String[][] ACHIEVEMENT_TITLE;
	
	public static String[] NICKNAME_TILE;
	public static String[] NICKNAME_CONT;
	public static String[] NICKNAME_DRENATION;
	public static boolean[] NICKNAME_CANEFFECT;
	public static String[] OTHERNICKNAME_GAINWAYS;
	
	/**Role战魂状态对话框**/
	public static long[] stateIds;
	public static short[] effectIds;
	public static boolean[] isSepOpen;

	static int AchieveBox_h;
	static String AchieveInfoPanel = "achieveInfoPanel";
	static String CallConditionInfoPanel = "CallConditionInfoPanel";
	static int[] callDetailConditionPos;
	static int IsAcvition;
	
	public static void flushStateList() {
		String listName = "roleStatusList";
		ItemList.destroy(listName);
        		
		// RoleMainTab supplies the list bounds, so the main menu layout must exist before the list
		// is created.
		if (RoleMainTab == null) {
			initMainMenu();
		}
		ItemList.newItemList(listName, new short[] {
				(short) (RoleMainTab[0] + 10),
				(short) (RoleMainTab[1] + LableTab_H + 15),
				(short) (RoleMainTab[2] - 40), 
				(short) (RoleMainTab[3] - 30 - LableTab_H) });
		// With no states, the list stays empty and the role state command group is torn down
		// instead of rebuilt.
		if (stateIds != null) {
			statusNum=0;
			int length = stateIds.length;
			int itemH;
			// Every true entry in isSepOpen adds one extra row on top of the stateIds rows, so the
			// list is longer than stateIds when separators are open.
			if (isSepOpen != null) {
				for (int i = 0; i < isSepOpen.length; i++) {
					if (isSepOpen[i]) {
						length++;
					}
				}
			} else {
				length = stateIds.length;
			}
			ItemStateLength = length;
			for (int i = 0; i < length; i++) {
				itemH = BasePaint.getFontHeight();
				// The first (length - stateIds.length) rows are one per open separator; the
				// remaining rows map back to stateIds/effectIds by subtracting that offset.
				if (i < length - stateIds.length)
				{
					itemH = itemH +9;
				} else {
					int idx = i - (length - stateIds.length);
					// A state with remaining effect time gets an extra text line and is counted in
					// statusNum; expired states get only padding.
					if (getEffectRemainTime(effectIds[idx]) > 0L)
					{
						itemH = itemH + UIHandler.FontH +6;
						statusNum++;
					}
					else
					{
						itemH = itemH + 6;
					}
				}
				if(UIHandler.getBtnFlag() && itemH <= UtilAPI.getButtonHeight(8) + 5 * 2) {
					itemH = UtilAPI.getButtonHeight(8) + 5 * 2;
				} else if(itemH <= UtilAPI.getButtonHeight(8) + 4 * 2) {
					itemH = UtilAPI.getButtonHeight(8) + 4 * 2;
				}
				// This assignment overrides every height computed above, so all rows end up the
				// same height: button height plus 20.
				itemH = UtilAPI.getButtonHeight(8) + 10 * 2;
				ItemList.addItem(listName, itemH);
			}
			
			// Re-focusing the previous selection keeps the cursor in place after the list is
			// rebuilt.
			int selIdx = ItemList.getSelectIdx(listName);
			if (selIdx >= 0) {
				ItemList.setFocus(listName, selIdx);
			}
			initRoleStateComm();
		} else {
			Command.destroy();
			CommandList.destroy(RoleStateComm, true);
		}
		// The base UI commands are rebuilt on both paths, after the list and state commands.
		initNewBaseUICmd();
	}
	static void setAchieveStatus(int i) {
		AchieveDetailStatus = i;
	}
	static void setIsAcvition(int i) {
		IsAcvition = i;
	}

	/**成就详情界面**/
	static int AchieveDetailStatus, DetailState;
	static String ReceiveReturn = "achirecivereturn";
	static String ReceiveCom = "AchireceiveCom";
	/**成就详情**/
	static void initAchieveDetail(String temp, int status) {
		DetailState = status;
		AchieveBox_h = BasePaint.getFontHeight() + 10;
		int width = 0;
		String[] idName = {"RecieveName","MineCall", "RescieveReturn", "relive" };
		short[] idNum = { 2545, 2639, 2547, 3553 };
		CommandList.destroy(ReceiveReturn, true);
		CommandList.destroy(ReceiveCom, true);
		Command.destroy(idName[0]);
		Command.destroy(idName[1]);
		Command.destroy(idName[2]);
		Command.destroy(idName[3]);
		// Mode 1 shows the receive and MineCall buttons, mode 2 shows relive only when the
		// nickname can take effect, and mode 3 shows receive only; the return button is always
		// added.
		if (AchieveDetailStatus == 1) {
			Command.newCmd(idName[0],17,idNum[0],idNum[0]);
			Command.newCmd(idName[1],18,idNum[1],idNum[1]);
		}else if (AchieveDetailStatus == 2) {
			// NICKNAME_CANEFFECT is indexed by MainCallList_idx, so that index must be set before
			// entering mode 2.
			if (NICKNAME_CANEFFECT[MainCallList_idx]) {
				Command.newCmd(idName[3],18,idNum[3],idNum[3]);			
			}
		}else if (AchieveDetailStatus == 3) {
			Command.newCmd(idName[0],22,idNum[0],idNum[0]);
		}
		Command.newCmd(idName[2],17,idNum[2],idNum[2]);
		if (CommandList.newCmdGroup(ReceiveCom) == 0) {
			int yOff = UIHandler.NewSUIMainBakPos[4] + 10
					+ AchieveBox_h + 10;
			width = UIHandler.NewSUIMainBakPos[2] - 10;
			if (AchieveDetailStatus == 1) {
				int highCont = valneRen.game.UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], width - 10);
				int wordWidth = width - BasePaint.getStringWidth("\n("+ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel]+")");
				// When the bracketed ARMCONT text is wider than the box, it wraps. Its wrapped
				// height minus one line is added, because one line is already counted.
				if (wordWidth <= 0) {
					highCont += valneRen.game.UtilAPI.getStringInRectHeight("("+ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel]+")", width - 15) -UIHandler.FontH;
				}
				// A bare line break tag counts as no award, so it is cleared to an empty string,
				// and the award checks below and in runAchieveDetail treat it as empty.
				if(ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel].equals("<br/>"))
				{
					ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel] = "";
				}
				if (!ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel].equals("")) {
					CommandList.addGroupCmd(ReceiveCom,idName[0],UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(22) - 10 , (short)(yOff + 5 + (2 * BasePaint.getFontHeight() + highCont)));
				}
				// The MineCall button is only placed for a non-empty award when the caller passes
				// status 2.
				if (!ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel].equals("") && status == 2) {
					short xOff = UIHandler.NewSUIMainBakPos[0];
					int yO = UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - UtilAPI.getButtonHeight(17) ;
					
					CommandList.addGroupCmd(ReceiveCom,idName[1], xOff, yO);

				}

			}
		}
		if (CommandList.newCmdGroup(ReceiveReturn) == 0) {
			if (AchieveDetailStatus == 2 && NICKNAME_CANEFFECT[MainCallList_idx]) {
				short xOff = UIHandler.NewSUIMainBakPos[0];				
				CommandList.addGroupCmd(ReceiveReturn,idName[3], xOff, UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - UtilAPI.getButtonHeight(17));
			}
			CommandList.addGroupCmd(ReceiveReturn,idName[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(17) , UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15 - UtilAPI.getButtonHeight(17));
		}
		int benginPosX = UIHandler.NewSUIMainBakPos[0] + 5;
		int beginPosY = UIHandler.NewSUIMainBakPos[4] + 10 + AchieveBox_h;
		int itemW = UIHandler.NewSUIMainBakPos[2] - 5 - 5;
		int itemH = UIHandler.NewSUIMainBakPos[4]
				+ UIHandler.NewSUIMainBakPos[5] - beginPosY - 5;

		ReceiveInfo = temp;
		if (AchieveDetailStatus == 2) {
			if (NICKNAME_CANEFFECT[MainCallList_idx]) {
				Command.newCmd(idName[3],18,idNum[3],idNum[3]);
			}
			beginPosY += 10;
			benginPosX = UIHandler.NewSUIMainBakPos[0] + 5;
			width = UIHandler.NewSUIMainBakPos[2] - 10;
			int nameH = valneRen.game.UtilAPI.getStringInRectHeight(NICKNAME_DRENATION[MainCallList_idx], width - 15);
			int cmdH = 0;
				int posY = beginPosY + 5
					+ (2 * BasePaint.getFontHeight()) + nameH;
			// cmdH is always 0 here, so the panel height is simply the space left below posY.
			itemH = beginPosY + itemH - posY - cmdH;
			int callTemp = 90;
			// 获取条件面板位于详情区域底部
			int callConditionPosY = posY + itemH - callTemp - 5;
			callDetailConditionPos = new int[] { benginPosX,
					callConditionPosY, itemW, callTemp };
			InfoPanel.destroy(AchieveInfoPanel);
			InfoPanel.newInfoPanel(AchieveInfoPanel, new short[] {
					(short) benginPosX, (short) posY, (short) width,
					(short) (itemH - callTemp - 5) });
			// Content height is the wrapped NICKNAME_CONT plus two font lines, so the panel can
			// scroll past the two header lines.
			int strH = UtilAPI.getStringInRectHeight(NICKNAME_CONT[MainCallList_idx], width - 15) + BasePaint.getFontHeight() + BasePaint.getFontHeight();
			InfoPanel.setSize(AchieveInfoPanel, width - 15 , strH);	
			InfoPanel.destroy(CallConditionInfoPanel);
			InfoPanel.newInfoPanel(CallConditionInfoPanel, new short[] {
					(short) benginPosX, (short) (callConditionPosY + 10 + BasePaint.getFontHeight()),
					(short) itemW, (short) (callTemp - 10 - BasePaint.getFontHeight()) });
			strH = UtilAPI.getStringInRectHeight(OTHERNICKNAME_GAINWAYS[MainCallList_idx], itemW - 15);
			InfoPanel.setSize(CallConditionInfoPanel, itemW - 15, strH);
			
		} 
	}
	static int AchieveChooseSel;
	static String ReceiveInfo = "";
	static int MainCallList_idx;
	/**
	 * Returns 1 to leave the screen; -1 to stay, including after a network request or mode switch;
	 * and in mode 2 the return group's result.
	 */
	static int runAchieveDetail() {
		
		
		if(UIHandler.runNewSUIReturn() == 0)
		{
			return 1;
		}
		if(AchieveDetailStatus == 2)
		{
			int result = InfoPanel.run(AchieveInfoPanel, 3);
			// A result of 2 clears the input state so the same touch does not also reach the
			// command groups below.
			if(result == 2 || InfoPanel.getPosInfo(AchieveInfoPanel)[3] >= InfoPanel.getPosInfo(AchieveInfoPanel)[7])
			{
				if(result == 2)
					BaseInput.clearState();
				
			}
			int result1 = InfoPanel.run(CallConditionInfoPanel, 3);
			if(result1 == 2 || InfoPanel.getPosInfo(CallConditionInfoPanel)[3] >= InfoPanel.getPosInfo(CallConditionInfoPanel)[7])
			{
				if(result1 == 2)
					BaseInput.clearState();

			}
		}
		int itemW = UIHandler.NewSUIMainBakPos[2] - 10;
		int result = CommandList.run(ReceiveReturn);
		// In mode 2 the caller gets the button index to tell relive from return; other modes treat
		// any button as return.
		if (result >= 0) {
			if (AchieveDetailStatus == 2) {
				return result;
			}
			return 1;
		}
		result = CommandList.run(ReceiveCom);
		if (result >= 0) {
				
			// An achievement with both a title and an award that has status 2 offers both buttons:
			// 0 opens the nickname detail and 1 claims the award.
			if (!ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel].equals("") && !ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel].equals("") && ACHIEVEMENT_STATUS[lableTab_Idx][AchieveChooseSel] ==2) {
				if (result == 0) {
					// Nickname data is fetched on demand. With no local list, a request is sent
					// and a wait tip is shown instead of opening the detail.
					if (NICKNAME_TILE != null      &&  NICKNAME_CONT != null) {
						// MainCallList_idx must be set before setAchieveStatus and
						// initAchieveDetail, because both mode 2 layouts index nickname arrays
						// with it.
						MainCallList_idx = valneRen.game.UtilAPI.getStrExitGroupIdx(ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel], NICKNAME_TILE);
						setAchieveStatus(2);
						initAchieveDetail(NICKNAME_DRENATION[MainCallList_idx]+"\n "+"\n "+NICKNAME_CONT[MainCallList_idx], 0);
						AchieveStatus = 2;
						return -1;
					} else {						
						setNickNameExport(1);
						reqNicknameList(-100L, null);
						UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
								2431,
								"di_\u8bf7\u6c42\u79f0\u53f7\u6570\u636e", null));
						return -1;
					}
				}
				if (result == 1) {
					
					// The claim uses the paged position (CurCallPage - 1) * PageShow + linshiIdx
					// rather than AchieveChooseSel; for example, page 2 with 6 per page and row 1
					// gives index 7.
					reqGainAward(ACHIEVEMENT_ID[lableTab_Idx][(CurCallPage - 1) * PageShow + linshiIdx], null);
					UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
							2416, "di_\u9886\u53d6\u5956\u52b1\u4e2d", null));
					return -1;
				}
			} else if (!ACHIEVEMENT_AWORD[lableTab_Idx][AchieveChooseSel].equals("") && ACHIEVEMENT_STATUS[lableTab_Idx][AchieveChooseSel] ==2) {
				reqGainAward(ACHIEVEMENT_ID[lableTab_Idx][(CurCallPage - 1) * PageShow + linshiIdx], null);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
						2416, "di_\u9886\u53d6\u5956\u52b1\u4e2d", null));
				return -1;
			} else if (!ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel].equals("")){
				if (NICKNAME_CONT != null && NICKNAME_TILE != null) {
					MainCallList_idx = valneRen.game.UtilAPI.getStrExitGroupIdx(ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel], NICKNAME_TILE);
					setAchieveStatus(2);
					initAchieveDetail(NICKNAME_DRENATION[MainCallList_idx]+"\n "+"\n "+NICKNAME_CONT[MainCallList_idx], 0);
					AchieveStatus = 2;
					return -1;
				} else {
					setNickNameExport(1);
					reqNicknameList(-100L, null);
					UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(
							2431,
							"di_\u8bf7\u6c42\u79f0\u53f7\u6570\u636e", null));
					return -1;
				}
			}
		}
		
		
		int posY = 0;
		int wordHeight = 0;
		if (AchieveDetailStatus == 0) {
			wordHeight = valneRen.game.UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], itemW - 15);
		} else if (AchieveDetailStatus == 1) {
			wordHeight =  valneRen.game.UtilAPI.getStringInRectHeight(ACHIEVEMENT_CONT[lableTab_Idx][AchieveChooseSel], itemW - 15);
			int wordWidth = itemW - BasePaint.getStringWidth("\n("+ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel]+")");
			if (wordWidth <= 0) {
				wordHeight += valneRen.game.UtilAPI.getStringInRectHeight("("+ACHIEVEMENT_ARMCONT[lableTab_Idx][AchieveChooseSel]+")", itemW - 15) -UIHandler.FontH;
			}
		} else if (AchieveDetailStatus == 2) {
			wordHeight =  valneRen.game.UtilAPI.getStringInRectHeight(NICKNAME_DRENATION[MainCallList_idx], itemW - 15);
		}
		// Any input not consumed above leaves the screen open.
		result = -1;
		if (AchieveDetailStatus == 1) {
		}
		
		return result;
	}
}
