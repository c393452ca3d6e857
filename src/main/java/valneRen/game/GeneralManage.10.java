package valneRen.game;

import scriptAPI.baseAPI.BasePaint;
import valneRen.data.Army;
import valneRen.data.ArmyAction;
import valneRen.data.Equip;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Item;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Soldier;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

public class GeneralManage {
	static byte General_List_Type = 0;
	static byte General_Property;
	static String[] General_Names;
	static int fiefIdx;
	static byte GeneralStatus;
	private static boolean isShowMarketTip_addLoyalty;
	public static int generalIdx;
	static int General_status;
	static String state_choosedCmdNm;
	static int addLoyMax;
	static String GeneralStateInfo = "generalstateinfo";
	static long onehour_increaseExp;
	static long onehour_resumeGold;
	static byte equipstatus;
	static long[] equipStoreIDs;
	static int GeneralMain_Idx = 2;
	public static long Prison_ID;
	public static int hd_generalState = -1;
	static int equipType;
	public static long[] General_IDs;

	/**
	 * Entry for changing equipment from a command: the general must be idle (status 0) and the
	 * depot must hold equipment of the chosen type before the store view (status 18) opens.
	 */
	public static void hd_setInCmdNmChangeEquip(int CMD_GeneralIdx, long equipChoosedIds, byte chooseType) {
		hd_generalState = 11;
		initGeneralData((byte) 1);
		generalIdx = CMD_GeneralIdx;
		General_status = General.getStatus(General_Property, generalIdx);
		// GeneralStatus 2 stays in force when either check fails, so the tip shows over the base
		// view.
		GeneralStatus = 2;
		if (General_status != 0) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2136, "di_\u65e0\u7a7a\u95f2\u4e0d\u6362",
					(String[][]) null));
		} else {
			initEquip(equipChoosedIds, chooseType, General_IDs[generalIdx], 0);
			// equipType is set by initEquip, so the depot query has to follow it.
			equipStoreIDs = Equip.getDepotEquip(1, equipType);
			if (equipStoreIDs.length <= 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2130, "di_\u6ca1\u88c5\u5907\u53ef\u6362",
						(String[][]) null));
			} else {
				GeneralStatus = 18;
				initEquipStore();
				equipstatus = 1;
			}
		}
	}

	

	private static void setInPractice() {
		// Status 5 opens the ongoing training view and status 0 starts a new one; any other status
		// only shows a tip.
		if (General_status == 5) {
			GeneralStatus = 16;
			initGeneralTrainning();
		} else if (General_status == 0) {
			GeneralStatus = 10;
			// -1 marks the hourly experience and gold figures as not yet received until the
			// request below answers.
			onehour_increaseExp = -1;
			onehour_resumeGold = -1;
			initGeneralTrain();
			reqGeneralPracticeNeedInfo(General_IDs[generalIdx]);
		} else {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1249, "di_\u63d0\u793a\u5c06\u975e\u7a7a\u95f2",
					(String[][]) null));
		}
	}

	/**
	 * Dismissal is allowed only for an idle general and first asks for confirmation with the
	 * second option selected.
	 */
	private static void setInFire() {
		if (General_status == 0) {
			GeneralStatus = 11;
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1250, "di_\u63d0\u793a\u6839\u636e\u5c06\u9886",
					(String[][]) null), 0);
			CommandList.setSelectIdx(UtilAPI.tipCmdListName, 1);
		} else {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1251, "di_\u63d0\u793a\u4e0d\u80fd\u89e3\u96c7",
					(String[][]) null));
		}
	}

	/**
	 * In generalState 10 only status 26 counts as the chosen-tab state; in every other state
	 * anything but status 2 does.
	 */
	public static boolean hd_isInCmdNmChoosedTabState() {
		if (hd_generalState == 10) {
			return GeneralStatus == 26;
		}
		return GeneralStatus != 2;
	}

	private static void setInPrison(int generalIdx) {
		// While a rescue cooldown remains, its time is shown in seconds and no request is sent.
		if (General.getSaveRemainTime(generalIdx) > 0) {
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1230, "di_\u518d\u6b21\u8425\u6551", (String[][]) null) + UtilAPI.secondToClockType(General.getSaveRemainTime(generalIdx) / 1000), 1);
			UtilAPI.setIsTip(true);
		} else {

			// Otherwise a rescue request is sent for Prison_ID and a waiting tip is shown until
			// the reply arrives.
			FiefManager.reqPrisonerCtrlInfo(1, Prison_ID);

			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1231,"di_\u8054\u7f51\u8425\u6551\u6d88\u8017",
					(String[][]) null));
		}
	}

	static void choosedTabState() {
		// generalIdx points into General_IDs for the current list, while generalIdx2 is the index
		// of that ID in the General_Property table; the General getters below need generalIdx2.
		int generalIdx2 = General.getIdx(General_Property, General_IDs[generalIdx]);
		// The chosen command name is matched against this fixed list; a name outside it does
		// nothing.
		String[] cmdList = new String[]{"addExp", "addLoyal", "addEnergy", "callback", "opencommand", "commanddelay"};
		if (state_choosedCmdNm.equals(cmdList[0])) {
			if (General_status != 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1264, "di_\u63d0\u793a\u76ee\u524d\u8be5\u5c06",
						(String[][]) null));
			} else {
				GeneralStatus = 12;
				FiefManager.initProp(4, 0x1216);
			}
		} else if (state_choosedCmdNm.equals(cmdList[1])) {
			// addLoyMax is the loyalty that can still be gained, e.g. max 100 and current 70 gives
			// 30; zero or less shows the "already full" tip instead of the adjust dialog.
			addLoyMax = General.getFealtyMax(General_Property, generalIdx2) - General.getFealty(General_Property, generalIdx2);
			if (addLoyMax > 0) {
				GeneralStatus = 6;
				// The cost shown is for one point of loyalty; the dialog lets the player pick up
				// to addLoyMax points.
				int num = General.getFealtyUpgradeNeed(General_Property, generalIdx2, 1);
				String needCoinTxt = SentenceExtraction.getSentenceByTitle(1265, "re_\u5fe0\u8bda\u94dc\u94b1", new String[][]{{"\u6570\u91cf", num + ""}});
				CountryManager.initAdjust(1L, addLoyMax, needCoinTxt
						+ "\n" + SentenceExtraction.getSentenceByTitle(1237, "di_\u5fe0\u8bda\u5ea6", (String[][]) null)
						+ General.getFealty(General_Property, generalIdx2) + "/"
						+ General.getFealtyMax(General_Property, generalIdx2) + "\n"
						+ SentenceExtraction.getSentenceByTitle(836, "di_\u73b0\u6709\u94dc\u94b1", (String[][]) null)
						+ Role.getCoin() + "\n"
						+ SentenceExtraction.getSentenceByTitle(837, "di_\u73b0\u6709\u9ec4\u91d1", (String[][]) null)
						+ Player.getGold(), SentenceExtraction.getSentenceByTitle(1266, "di_\u63d0\u5347\u6570", (String[][]) null));
				isShowMarketTip_addLoyalty = false;
			} else {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1267, "di_\u63d0\u793a\u5fe0\u8bda\u5df2\u6ee1",
						(String[][]) null));
			}
		} else if (state_choosedCmdNm.equals(cmdList[2])) {
			if (General_status != 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1264, "di_\u63d0\u793a\u76ee\u524d\u8be5\u5c06",
						(String[][]) null));
			} else if (General.getHealth(General_Property, generalIdx2) < General.getHealthMax(General_Property, generalIdx2)) {
				GeneralStatus = 12;
				FiefManager.initProp(5, 0x1218);
			} else {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1268, "di_\u63d0\u793a\u4f53\u529b\u5df2\u6ee1",
						(String[][]) null));
			}
		} else if (state_choosedCmdNm.equals(cmdList[3])){
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(638, "re_\u63d0\u793a\u786e\u5b9a\u53ec\u56de",
					new String[][]{{"\u5c06\u9886\u540d", General_Names[generalIdx]}}), 0);
			GeneralStatus = 20;
		} else if (state_choosedCmdNm.equals(cmdList[4])
				|| state_choosedCmdNm.equals(cmdList[5])) {
			if (General_status != 0) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1264, "di_\u63d0\u793a\u76ee\u524d\u8be5\u5c06",
						(String[][]) null));
			} else {
				GeneralStatus = 12;
				//判断统帅道具
				int itemIdx = General.getLeadershipUseItem(generalIdx);
				if(itemIdx >= 0){
					short [] itemIdxs = {(short)itemIdx};
					FiefManager.initProp(itemIdxs,
							0x122a);}
				else{
					FiefManager.initProp(General.getLeadershipStateActItemType(), 0x122a);
				}
			}

		}
	}

	static short[] mainTabContentPos = new short[4];

	static void drawTabState() {

		int drawPos = mainTabContentPos[1] + 5;
		int drawX = mainTabContentPos[0] + 5;



		short InfoH_s;


		String Sstate = "Infopanel_State";//状态选项卡
		if(General_List_Type == 2){
			InfoH_s = (InfoPanel.getPosInfo(Sstate))[5];
			// The panel's scroll offset (entry 5 of the position info) is subtracted so text moves
			// up as the panel scrolls; the same value then positions the command list.
			drawPos = drawPos - InfoH_s;
			InfoPanel.drawScroll(Sstate,mainTabContentPos[0] + mainTabContentPos[2] -7, mainTabContentPos[1] + 3, mainTabContentPos[3] -6);
		}else{
			InfoH_s = (InfoPanel.getPosInfo(GeneralStateInfo))[5];
			drawPos = drawPos - InfoH_s;
			InfoPanel.drawScroll(GeneralStateInfo,mainTabContentPos[0] + mainTabContentPos[2] -7, mainTabContentPos[1] + 3, mainTabContentPos[3] -6);
		}
		int[] oldclip = BasePaint.getClip();


  		// On screens 240 pixels tall or less the clip is not inset; taller screens lose 5 pixels
  		// at top and bottom.
  		BasePaint.setClip(mainTabContentPos[0],mainTabContentPos[1]+ (UIHandler.SCREEN_H <= 240? 0 : 5),mainTabContentPos[2],mainTabContentPos[3] - (UIHandler.SCREEN_H <= 240? 0 : 10) );
  		
		int generalIdx2 = General.getIdx(General_Property, General_IDs[generalIdx]);
		int expeditionType = ArmyAction.getExpeditionAimTypeByGeneralId(General_IDs[generalIdx]);
		int actIdx = ArmyAction.getExpeditionIdxByGeneralId(General_IDs[generalIdx]);
		String aimTypeStr = SentenceExtraction.getSentenceByTitle(2088, "di_\u653b\u5360",
				(String[][]) null);
		if (actIdx >= 0) {
			aimTypeStr = ArmyAction.getExpeditionTypeDec(ArmyAction.getExpeditionActType(actIdx));
		}
		String actTarget = ArmyAction.getExpeditionAimNameByGeneralId(General_IDs[generalIdx]);
		String expNumberTxt = "";
		if (expeditionType == 3) {
			expNumberTxt = SentenceExtraction.getSentenceByTitle(1275, "re_\u6d88\u706d\u9014\u4e2d",
					new String[][]{{"\u76ee\u6807", actTarget}});
		} else if(expeditionType == 4){
			expNumberTxt = SentenceExtraction.getSentenceByTitle(1276, "re_\u963b\u51fb\u9014\u4e2d",
					new String[][]{{"\u76ee\u6807", actTarget}});
		}else{
			expNumberTxt = SentenceExtraction.getSentenceByTitle(1277, "re_\u5728\u9014\u4e2d",
					new String[][]{{"\u7c7b\u578b", aimTypeStr}, {"\u76ee\u6807", actTarget}});
		}
		String aimBack = SentenceExtraction.getSentenceByTitle(1281, "re_\u5728\u9a7b\u9632",
				new String[][]{{"\u5730\u540d", ArmyAction.getGarrisonAimNameByGeneralId(General_IDs[generalIdx])}});
		// Array order is the status order used for the lookup below; reordering these entries
		// changes which text each status shows.
		String generalStates[] = new String[]{SentenceExtraction.getSentenceByTitle(1278, "re_\u8425\u6551\u5269\u4f59",
				new String[][]{{"\u5c01\u5730\u540d", Fief.getName(fiefIdx)}}), expNumberTxt, aimBack,
				SentenceExtraction.getSentenceByTitle(1270, "di_\u88ab\u4fd8\u864f", (String[][]) null),
				SentenceExtraction.getSentenceByTitle(1279, "di_\u5df2\u6b7b\u4ea1", (String[][]) null),
				SentenceExtraction.getSentenceByTitle(1280, "di_\u4fee\u70bc\u4e2d", (String[][]) null),
				SentenceExtraction.getSentenceByTitle(1273, "di_\u4f5c\u6218\u4e2d", (String[][]) null),
				SentenceExtraction.getSentenceByTitle(1274, "di_\u5f85\u62db\u52df", (String[][]) null),
				SentenceExtraction.getSentenceByTitle(167, "di_\u6309\u94ae\u8fd4\u56de",
						(String[][]) null)
		};
		// generalStates is indexed directly by General_status, so the status code must lie in
		// 0..8; a new status value needs a matching entry here or this throws
		// ArrayIndexOutOfBounds.
		UtilAPI.drawString(generalStates[General_status], drawX, drawPos, 0, 0x5fd6d6);
		drawPos = drawPos + UIHandler.BH;
		String dbStr = SentenceExtraction.getSentenceByTitle(31, "di_\u5e26\u5175",
				(String[][]) null);
		UtilAPI.drawString(dbStr, drawX, drawPos, 0, 0x339999);
		int dbType = Army.getSoldierTypeByGeneralId(General_IDs[generalIdx]);
		if (dbType < 0) {
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(2043,
					"di_\u6807\u9898\u65e0", (String[][]) null), drawX + BasePaint.getStringWidth(dbStr), drawPos, 0, 0x7ef8c3);
		} else {
			// The value is offset by the width of a fixed label rather than dbStr, so it lines up
			// only while the localized label has that same width.
			UtilAPI.drawString(Soldier.getName(Army.getSoldierTypeByGeneralId(General_IDs[generalIdx])) + Army.getSoldierNumByGeneralId(General_IDs[generalIdx]) + "/" + General.getArmyMax(General_Property, generalIdx2), drawX + BasePaint.getStringWidth("\u5e26\u5175\uff1a"), drawPos, 0, 0x7ef8c3);
		}
		drawPos = drawPos + UIHandler.BH;

		String STB_Exp = SentenceExtraction.getSentenceByTitle(1236, "di_\u7ecf\u9a8c",
				(String[][]) null);
		String STB_Fealty = SentenceExtraction.getSentenceByTitle(1237, "di_\u5fe0\u8bda\u5ea6",
				(String[][]) null);
		String STB_Health = SentenceExtraction.getSentenceByTitle(2172, "di_\u4f53\u529b",
				(String[][]) null);
		String STB_Loc = SentenceExtraction.getSentenceByTitle(1282, "di_\u6536\u62bc\u5c01\u5730",
				(String[][]) null);
		String STB_Blg = SentenceExtraction.getSentenceByTitle(1283, "di_\u5c01\u5730\u5f52\u5c5e",
				(String[][]) null);
		String STB_CityIdx = SentenceExtraction.getSentenceByTitle(708, "di_\u63d0\u793a\u6240\u5728\u57ce\u6c60",
				(String[][]) null) + "\uff1a";
		String STB_LureTime = SentenceExtraction.getSentenceByTitle(1244, "di_\u529d\u964d\u6b21\u6570",
				(String[][]) null);
		String STB_SaveTime = SentenceExtraction.getSentenceByTitle(1240, "di_\u8425\u6551\u6b21\u6570",
				(String[][]) null);
		String STB_LureRemain = SentenceExtraction.getSentenceByTitle(1243, "di_\u529d\u964d\u5269\u4f59",
				(String[][]) null);

		String[] content;
		String[] contentValue;
		
		// Type 2 shows the nine-row prisoner layout and uses the "Infopanel_State" scroll; every
		// other type uses the five-row layout and the GeneralStateInfo scroll.
		if(General_List_Type == 2){
			content =
					new String[]{STB_Exp, STB_Fealty, STB_Health,
							STB_Loc, STB_Blg, STB_CityIdx, STB_LureTime, STB_SaveTime, STB_LureRemain};
			
			contentValue = new String[]{
					General.getExp(General_Property, generalIdx2) + "/"
							+ General.getExpMax(General_Property, generalIdx2),
					General.getFealty(General_Property, generalIdx2) + "/"
							+ General.getFealtyMax(General_Property, generalIdx2),
					General.getHealth(General_Property, generalIdx2) + "/"
							+ General.getHealthMax(General_Property, generalIdx2),
					Fief.getName(fiefIdx), Role.getName(), valneRen.data.City.getNames(Fief.getCityId(fiefIdx)),
					General.getLureTimes(1, generalIdx2) + "",
					General.getSaveTimes(1, generalIdx2) + "",
					UtilAPI.secondToClockType(General.getLureRemainTime(generalIdx2) / 1000)
			};
		}else{
			//判断统帅道具
			int itemIdx = General.getLeadershipUseItem(generalIdx);
			String remainTime = "";
			String leadershipStr = SentenceExtraction.getSentenceByTitle(1284, "di_\u63d0\u793a\u7edf\u5e05\u672a\u5f00",
					(String[][]) null);
			if(itemIdx >= 0){
				int [][] effectValue = Item.getEffectValue(itemIdx);
				// effectValue is guarded for null, empty, and an empty first row before [0][0] is
				// read; otherwise the "not opened" text stays.
				if(effectValue != null && effectValue.length>0 && effectValue[0].length>0){
					leadershipStr = SentenceExtraction.getSentenceByTitle(1285, "di_\u7edf\u5e05\u80fd\u529b",
							(String[][]) null)+"+"+effectValue[0][0]+"%";
				}
			}
			// The remaining time comes in milliseconds and is shown in whole seconds, so 90500
			// becomes 90; anything under one second yields 0 and hides the line.
			long remainSeconds = General.getLeadershipStateTime(General.getIdx(General_Property, General_IDs[generalIdx
				]))/1000;
			if(remainSeconds > 0){
				remainTime =  SentenceExtraction.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4",
						(String[][]) null)+"\uff1a"+UtilAPI.secondToClockType(remainSeconds);
			}

			// content and contentValue are walked with the same index, so both arrays must keep
			// equal length; the empty fourth value makes the leadership text stand alone as a
			// label.
			content = new String[]{
					STB_Exp, STB_Fealty, STB_Health,
					leadershipStr,""};
			
			contentValue = new String[]{
					General.getExp(General_Property, generalIdx2) + "/"
							+ General.getExpMax(General_Property, generalIdx2),
					General.getFealty(General_Property, generalIdx2) + "/"
							+ General.getFealtyMax(General_Property, generalIdx2),
					General.getHealth(General_Property, generalIdx2) + "/"
							+ General.getHealthMax(General_Property, generalIdx2),
					"", remainTime
			};
		
			
		}

		for (int i = 0; i < content.length; i++) {
			UtilAPI.drawString(content[i], mainTabContentPos[0] + 5, drawPos + (UIHandler.BH * i), 0, 0x339999);
			UtilAPI.drawString(contentValue[i], drawX + BasePaint.getStringWidth(content[i]), drawPos + (UIHandler.BH * i), 0, 0x7ef8c3);
		}

		resetStateCommand(InfoH_s, CommandList.getSelectIdx(Sstate));

		// The command list is drawn only outside type 2, though its position is reset for every
		// type.
		if(General_List_Type != 2){
			CommandList.draw(Sstate, GeneralMain_Idx == 1,false);	
		}


		// The saved clip is restored last so drawing after this tab is not cut to the tab area.
		BasePaint.setClip(oldclip[0], oldclip[1], oldclip[2], oldclip[3]);
	}

}
