package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

public class FriendManage {
	static int BOX_W = 0;
	static int BOX_H = 0;
	static byte status;
	static int mainTabIdx;
	static boolean isReqShitu;
	static boolean isReqChoseMem;
	static boolean isReqBrother;
	static boolean isReqBroApply;
	static byte   applyManaType;
	public static boolean isReqArmyAct;
	public static long[] player_IDs;
	public static boolean isRelationReq;

	public static void initKingPriChat(String name) {
		final String GROUP = "chat";
		chatOrient = name;
		String[] cmds = { "chat_input", "chat_send", "chat_return" };
		
		// Box size follows the main panel minus a 10-pixel margin; the input field takes three
		// quarters of the width.
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX_H = UIHandler.NewSUIMainBakPos[5] - 10;
		int btnW = UtilAPI.getButtonWidth(40);
		
		CommandList.destroy(GROUP, true);
		Command.newCmd(cmds[0], 11, -1, -1, "", BOX_W * 3 / 4);
		Command.newCmd(cmds[1], 40, 2833, 2833, "", btnW);// 2833：发  送
		Command.newCmd(cmds[2], 40, 2547, 2547, "", btnW);// 2547：返  回
		
		// Commands are added only if the group was newly created (0); the group is destroyed first
		// so this normally holds.
		if(CommandList.newCmdGroup(GROUP)==0) {
			CommandList.addGroupCmd(GROUP, cmds[0]
					,UIHandler.NewSUIMainBakPos[0]+10+BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(170, "di_内容", (String[][])null)+"：") 
					, UIHandler.NewSUIMainBakPos[4]+(UIHandler.NewSUIMainBakPos[5] - UtilAPI.getButtonHeight(11))/2);
			CommandList.addGroupCmd(GROUP, cmds[1], UIHandler.NewSUIMainBakPos[0]
			                                                                            , UIHandler.NewBtnY);
			CommandList.addGroupCmd(GROUP, cmds[2], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40), UIHandler.NewBtnY);
		}
		
	}

	public static int runKingPriChat() {
		final String GROUP = "chat";
		if(UIHandler.runNewSUIReturn()==0){
			CommandList.destroy(GROUP, true);
			return 0;
		}
		
		String str = BaseInput.getText("chat");
		// Only a non-empty changed text is copied in, so clearing the input does not clear
		// chatCont here.
		if(!str.equals("") && !str.equals(chatCont)) {
			chatCont = str;
			UIHandler.isDrawAlph = true;
		}
		
		/*★玩家输入*/
		if(BaseExt.getCurPatForm() == 4){
			chatCont = BaseInput.getText("chat", chatCont);
			BaseInput.showText(1, "chat",
					SentenceExtraction.getSentenceByTitle(170, "di_内容", (String[][])null),
					chatCont, 0, 0, 100, 0, false);
		}
	
		// These two keys move the selection straight to the send button or to the last button.
		if (BaseInput.isSingleKeyPressed(131072))
	    {
			UtilAPI.initButtonSelect();
	        CommandList.setSelectIdx(GROUP, 1);
	        BaseInput.clearState();
	    }
	    else if (BaseInput.isSingleKeyPressed(262144))
	    {
	    	UtilAPI.initButtonSelect();
	        CommandList.setSelectIdx(GROUP, CommandList.getCmdNum(GROUP) - 1);
	        BaseInput.clearState();
	    }
		// Returns 1 to send, 0 to close, and -1 while the dialog stays open; the group is
		// destroyed before leaving either way.
		if(CommandList.run(GROUP, 3).endsWith("2")) {
			/** 选中的选项索引 */
			byte selCmdIdx = CommandList.getSelectIdx(GROUP);
			
			if(selCmdIdx == 0) { 
				/**只有模拟键盘做显示*/
				if(BaseExt.getCurPatForm()!=4)
					BaseInput.showText("chat", SentenceExtraction.getSentenceByTitle(170, "di_内容", (String[][])null),
							chatCont, 0, 0, 100, 0, false);
			}else if(selCmdIdx == 1){
				CommandList.destroy(GROUP, true);
				return 1;
			}else if(selCmdIdx == 2){
				CommandList.destroy(GROUP, true);
				return 0;
			}
		}
		return -1;
	}
	
	public static void drawKingPriChat() {
		final String GROUP = "chat";
		UIHandler.drawNewSecondUI((short)229);
		CommandList.draw(GROUP, true);
		
		int nameX = UIHandler.NewSUIMainBakPos[0] + 10;
		int nameY = UIHandler.NewSUIMainBakPos[4] + (UIHandler.NewSUIMainBakPos[5] - BasePaint.getFontHeight()) / 2;
		UtilAPI.drawString( SentenceExtraction.getSentenceByTitle(169, "di_名字", (String[][])null)+"："+chatOrient,
				nameX, nameY - UtilAPI.getButtonHeight(11),
				0, 0x339999);
		UtilAPI.drawString( SentenceExtraction.getSentenceByTitle(170, "di_内容", (String[][])null)+"：",
				nameX, nameY,
				0, 0x339999);
		
		int textX = CommandList.getGroupCmdPosX(GROUP, "chat_input") + 5;
		// Platforms 3 and 4 draw the input with its own widget; others draw plain text only when
		// there is any.
		if(BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3){
			valneRen.gameHD.UtilAPI.drawInputContent(chatCont,
					textX, nameY,Command.getCmdWidth("chat_input")-15, 0xf9ff37, true);
		} else if(!chatCont.equals("")) {// 实时聊天内容
			UtilAPI.drawStringInLine(chatCont, textX, nameY,BOX_W * 3 / 4-15, 0xf9ff37);
		}
	}
	
	
	
	static String chatCont = "";
	static String chatOrient;

	public static long reqSocialTime = 0;

	static byte reqSocialInfoTempStatus;

	public static void reqSocialInfo(int tempStatus) {
		String dosKey = "reqSocialInfo";
		BaseIO.openDos(dosKey);
		BaseIO.writeByte(dosKey, (byte) tempStatus);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket((short) 0x1800, pkt);
		reqSocialTime = 0;
	}

	public static void setReqSocialInfoStatus(int tempStatus) {
		reqSocialInfoTempStatus = (byte) tempStatus;
	}

	public static void reqSocialInfoResult(String result) {
		// Stamping the time on reply lets callers measure how old the social data is;
		// reqSocialInfo resets it to 0 while a request is pending.
		reqSocialTime = BaseUtil.getCurTime();
		UtilAPI.setIsTip(false);
		// The return value selects which tab to rebuild: below 3 the relation tab, 3 the brother
		// tab, 4 the master tab, 5 the relation tab.
		int lsi = Social.loadSocialInfo(result);
		if (reqSocialInfoTempStatus == 0) {
			// With a value below 3 the relation tab is rebuilt only while hatepeople is non-zero;
			// when it is zero the capture check further down runs instead.
			if (lsi < 3) {
				if(Expedition.hatepeople != 0) {
					isRelationReq = false;
					initTabRelation();
				}
			} else if (lsi == 4) {
				isReqBrother = false;
				initTabShiTu();
			} else if (lsi == 3) {
				isReqShitu = false;
				initTabBrother();
			} else if (lsi == 5) {
				isRelationReq = false;
				initTabRelation();
			}
		} else if (reqSocialInfoTempStatus == 1) {// 给邮件所需好友名字数组
			// An empty friend list clears the names but leaves the sex, level and country arrays
			// from any earlier reply.
			int lenIds = Social.getIds(0).length;
			if (lenIds == 0)
				MessageManage.mailer_names = null;
			else {
				MessageManage.mailer_names = new String[lenIds];
				MessageManage.mailer_sex = new byte[lenIds];
				MessageManage.mailer_level = new byte[lenIds];
				MessageManage.mailer_Country = new String[lenIds];
				for (int i = 0; i < lenIds; i++) {
					long id = Social.getIds(0)[i];
					MessageManage.mailer_names[i] = Social.getName(0, id);
					MessageManage.mailer_sex[i] = (byte) Social.getSex(0, id);
					MessageManage.mailer_level[i] = (byte) Social.getLevel(0,
							id);
					MessageManage.mailer_Country[i] = Social.getCountryFlag(0,
							id);
				}
			}
			MessageManage.initMailerData(MessageManage.mailer_names, MessageManage.mailer_sex,
					MessageManage.mailer_level, MessageManage.mailer_Country);
			MessageManage.initToMailList();
			MessageManage.isReqMailer = false;

		} else if (reqSocialInfoTempStatus == 2) {

		}
		
		// When hatepeople is 0 this reply is used to test whether the captured king is in list 2;
		// a match shows a tip and blocks the expedition.
		if (Expedition.hatepeople == 0) {
			player_IDs = Social.getIds(2);
			// When the list is null or empty, isHate keeps its earlier value.
			if(null!=player_IDs){
				for(int i=0;i<player_IDs.length;i++) {
					if(Expedition.CaptureInfo_King.equals(Social.getName(2, player_IDs[i]))) {
						Expedition.isHate = true;
						break;
					} else {
						Expedition.isHate = false;
					}
				}
			}
			if(Expedition.isHate) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1098, "di_提示无法仇封", (String[][])null));
			} else {
				Expedition.initExped(null, 6, Expedition.CaptureInfo_FiefID, Expedition.CaptureInfo_FiefName);
				Expedition.statusGarrison = 6;
			}
		}
	}

	//----------------------------------------------------------
	static long[][] reqIds;
	static String[][] reqNames;
	static byte[][] reqSexs;
	static byte[][] reqLevels;
	static String[][] reqCountryFlags;
	static boolean isClanUpdate;

	static void destroyReqList() {
		reqIds = null;
		reqNames = null;
		reqSexs = null;
		reqLevels = null;
		reqCountryFlags = null;
	}

	static void initReqList() {
		if (reqIds == null) {
			reqIds = new long[3][];
			reqNames = new String[3][];
			reqSexs = new byte[3][];
			reqLevels = new byte[3][];
			reqCountryFlags = new String[3][];
		}
	}

	static void reqClanReqList(int reqType) {
		String dosKey = "reqClanReqList";
		BaseIO.openDos(dosKey);
		BaseIO.writeByte(dosKey, (byte) reqType);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket((short) 0x1802, pkt);
	}

	/** 
	 * 请求军团申请列表（师傅申请列表 , 学生申请列表 , 邀请结拜好友列表） 返回
	 */
	public static void reqClanReqListResult(String arg) {
		initReqList();
		flushClanReqList(BaseIO.readByte(arg), arg);
	}
	
	/**
	 * Returns true once per flushClanReqList call and clears the flag, so only the first caller
	 * after an update sees it.
	 */
	public static boolean isUpdateClan() {
		if(isClanUpdate) {
			isClanUpdate = false;
			return true;
		} else {
			return isClanUpdate;
		}
		
	}
	
	static void flushClanReqList(int reqType, String arg) {
		// The reply is read strictly in order: count, then per entry id, name, a discarded short,
		// sex, level and country flag. Any change to the server layout must match this order or
		// every later field shifts.
		short len = BaseIO.readShort(arg);
		// reqType indexes the three-slot arrays made by initReqList, so only 0, 1 or 2 are valid;
		// a count of 0 leaves empty, non-null arrays.
		reqIds[reqType] = new long[len];
		reqNames[reqType] = new String[len];
		reqSexs[reqType] = new byte[len];
		reqLevels[reqType] = new byte[len];
		reqCountryFlags[reqType] = new String[len];
		for (int i = 0; i < len; i++) {
			reqIds[reqType][i] = BaseIO.readLong(arg);
			reqNames[reqType][i] = BaseIO.readUTF(arg);
			// This short is read only to advance past it; dropping the read would misalign sex,
			// level and flag for every entry.
			BaseIO.readShort(arg);
			reqSexs[reqType][i] = BaseIO.readByte(arg);
			reqLevels[reqType][i] = BaseIO.readByte(arg);
			reqCountryFlags[reqType][i] = BaseIO.readUTF(arg);
		}
		
		if(reqType == 0) {
			Social.setApplyMasterReqNum(reqIds[reqType].length);
		} else if(reqType == 1) {
			Social.setApplyMemReqNum(reqIds[reqType].length);
		} else if(reqType == 2) {
			Social.setBrotherReqNum(reqIds[reqType].length);
		}
		isClanUpdate = true;
		// The management screen is rebuilt only when the list that arrived is the one it is
		// showing; other lists just update counts.
		if (reqType == applyManaType) {
			isReqBroApply = false;
			initBrotherMana(reqType);
		}
		
	}

//-----------------------------------------------------------------------
	static long[][] reqRoleIds;
	static String[][] reqRoleNames;
	static byte[][] reqRoleSexs;

	static byte[][] reqRoleLevels;

	static String[][] reqRoleCountryFlags;

	static void reqClanReqRoleList(int reqType) {
		String dosKey = "reqClanReqRoleList";
		BaseIO.openDos(dosKey);
		BaseIO.writeByte(dosKey, (byte) reqType);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket((short) 0x1804, pkt);
	}
	
	static void destroyreqRole() {
		reqRoleIds = null;
		reqRoleNames = null;
		reqRoleSexs = null;
		reqRoleLevels = null;
		reqRoleCountryFlags = null;
		
	}

	public static void reqClanReqRoleListResult(String arg) {
		// Here the count is a single byte, unlike the short used by flushClanReqList, so this list
		// can hold at most 127 entries before the count turns negative.
		byte type = BaseIO.readByte(arg);
		byte len = BaseIO.readByte(arg);
		if (reqRoleIds == null) {
			reqRoleIds = new long[3][];
			reqRoleNames = new String[3][];
			// Arrays are created once and reused; only the slot for the incoming type is replaced.
			reqRoleSexs = new byte[3][];
			reqRoleLevels = new byte[3][];
			reqRoleCountryFlags = new String[3][];
		}
		reqRoleIds[type] = new long[len];
		reqRoleNames[type] = new String[len];
		reqRoleSexs[type] = new byte[len];
		reqRoleLevels[type] = new byte[len];
		reqRoleCountryFlags[type] = new String[len];
		for (int i = 0; i < len; i++) {
			reqRoleIds[type][i] = BaseIO.readLong(arg);
			reqRoleNames[type][i] = BaseIO.readUTF(arg);
			BaseIO.readShort(arg);
			reqRoleSexs[type][i] = BaseIO.readByte(arg);
			reqRoleLevels[type][i] = BaseIO.readByte(arg);
			reqRoleCountryFlags[type][i] = BaseIO.readUTF(arg);
		}
		// Types 0 and 1 refresh the choose-master list; any other type is treated as the member
		// choice list.
		if(type <2) {
			resetChoseMasList(type);
		} else {
			isReqChoseMem = false;
			initShimenChoseMem();
		}
		
		
	}
//-----------------------------------------------------------------------
	static void reqBrotherReqList() {
		PacketBuffer.addSendPacket((short) 0x1808, new byte[] { 0 });
	}

	public static void reqBrotherReqListResult(String arg) {
		initReqList();
		flushClanReqList(2, arg);
	}

	//----------------------------------------------------------
	static long[][] reportIds;
	static String[][] reportTiles;
	static byte[][] reportStates;
	static String[][] reportcontents;

	static void destroyreport() {
		reportIds = null;
		reportTiles = null;
		reportStates = null;
		reportcontents = null;
	}

	static void initReportList() {
		if (reportTiles == null) {
			// The report lists have two slots, so type must be 0 or 1.
			reportIds = new long[2][];
			reportTiles = new String[2][];
			reportStates = new byte[2][];
			reportcontents = new String[2][];
		}
	}

	static void reqClanBrotherBattleReportList(int type) {
		String dosKey = "reqClanBrotherBattleReportList";
		BaseIO.openDos(dosKey);
		BaseIO.writeByte(dosKey, (byte) type);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket((short) 0x1806, pkt);
	}

	/** 
	 * 返回韬文列表
	 */
	public static void reqClanBrotherBattleReportListResult(String arg) {
		initReportList();
		byte type = BaseIO.readByte(arg);
		// Only ids, titles and states are filled; reportcontents[type] is left unset here and is
		// filled later by checkReportResult.
		byte len = BaseIO.readByte(arg);
		reportIds[type] = new long[len];
		reportTiles[type] = new String[len];
		reportStates[type] = new byte[len];
		for (int i = 0; i < len; i++) {
			reportIds[type][i] = BaseIO.readLong(arg);
			reportTiles[type][i] = BaseIO.readUTF(arg);
			reportStates[type][i] = BaseIO.readByte(arg);
		}
		initArmyActList();
		isReqArmyAct = false;
	}

	public static void checkReport(long id) {
		MessageManage.reqCheckMsg(id);
		MessageManage.setReqCheckMsgType(1);
	}

	public static void checkReportResult(String arg) {
		long id = BaseIO.readLong(arg);
		// Every matching id in both report lists gets the content, but the UTF string is read once
		// per match, so a second match would read past the text meant for the first.
		for (int i = 0; i < reportIds.length; i++) {
			for (int j = 0; j < reportIds[i].length; j++) {
				if (reportIds[i][j] == id) {
					reportcontents[i][j] = BaseIO.readUTF(arg);
					reportStates[i][j] = 1;
				}
			}
		}

	}
	public static int actRoleRelationState = -1;
	public static void reqActRoleRelation(long pid, String pname, int optType, int relType) {
		String dosKey = "ReqActRoleRelation";
		BaseIO.openDos(dosKey);
		// A non-null name is sent with flag 1 in place of the id; with a null name, flag 0 and the
		// id are sent.
		if (pname != null) {
			BaseIO.writeByte(dosKey, (byte) 1);
			BaseIO.writeUTF(dosKey, pname);
		} else {
			BaseIO.writeByte(dosKey, (byte) 0);
			BaseIO.writeLong(dosKey, pid);
		}
		BaseIO.writeByte(dosKey, (byte) optType);
		BaseIO.writeByte(dosKey, (byte) relType);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket((short) 0x1122, pkt);
		// -1 marks the request as pending until the result sets it to 1.
		actRoleRelationState = -1;
	}

	public static void reqActRoleRelationResult(String arg) {
		actRoleRelationState = 1;
		byte result = BaseIO.readByte(arg);
		byte op = BaseIO.readByte(arg);
		// The relation type comes back as an int although it was sent as a byte.
		int relType = BaseIO.readInt(arg);
		String tip = "";
		UtilAPI.setIsTip(false);
		if (result == 0) {
			if(relType == 6) {
				if (op == 0) {// 加
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1099, "di_提示添加成功", (String[][])null),1);
				} else {// 删
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1100, "di_提示删除成功", (String[][])null),1);
				}
				// For relation type 6 the reply carries one social list; for other adds it carries
				// three, read one after another below.
				Social.loadSocialInfo(arg);
			} else if (op == 0) {// 加
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1099, "di_提示添加成功", (String[][])null),1);
				status = 0;
				// Three successive loads consume three lists from the same reply so that master
				// and apprentice views are both refreshed; removing one leaves later data unread.
				Social.loadSocialInfo(arg);
				Social.loadSocialInfo(arg);
				Social.loadSocialInfo(arg);//师傅和师徒都刷新一下
				player_IDs = Social.getIds(mainTabIdx);
			} else {// 删
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1100, "di_提示删除成功", (String[][])null),1);
				Social.loadSocialInfo(arg);
				player_IDs = Social.getIds(mainTabIdx);
				initRelDel();
			}
			// The relation tab is rebuilt only while that page is showing.
			if(PageMain.getStatus() == 20) {
				initTabRelation();
			}
		} else {
			// Codes other than -1 to -7 leave the tip empty.
			if (result == -1) {
				tip = SentenceExtraction.getSentenceByTitle(1101, "di_提示标君不在", (String[][])null);
			} else if (result == -2) {
				tip = SentenceExtraction.getSentenceByTitle(1102, "di_提示名额不足", (String[][])null);
			} else if (result == -3) {
				tip = SentenceExtraction.getSentenceByTitle(1103, "di_提示已有关系", (String[][])null);
			} else if (result == -4) {
				tip = SentenceExtraction.getSentenceByTitle(1104, "di_提示对象自己", (String[][])null);
			} else if (result == -5) {
				tip = SentenceExtraction.getSentenceByTitle(1105, "di_提示仇不能NPC", (String[][])null);
			} else if (result == -6) {
				tip = SentenceExtraction.getSentenceByTitle(1106, "di_提示仇不能结", (String[][])null);
			} else if (result == -7) {
				tip = SentenceExtraction.getSentenceByTitle(1107, "di_提示仇不能师", (String[][])null);
			}  
			UtilAPI.initColorArrayFontTip(tip,1);
			
		}

	}

	/** 
	 * 国家成员控制
	 */
	public static void reqCountryMemberCtrl(long id, String name, int type) {
		String dosKey = "reqCountryMemberCtrl";
		BaseIO.openDos(dosKey);
		if (name != null) {
			BaseIO.writeByte(dosKey, (byte) 1);
			BaseIO.writeUTF(dosKey, name);
		} else {
			BaseIO.writeByte(dosKey, (byte) 0);
			BaseIO.writeLong(dosKey, id);
		}
		BaseIO.writeByte(dosKey, (byte) type);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket((short) 0x1400, pkt);
	}

	public static void reqCountryMemberCtrlResult(String arg) {
		byte result = BaseIO.readByte(arg);
		if (result == 0) {
			UtilAPI.setIsTip(false);
		} else {// 失败
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1108, "di_提示邀请失败", (String[][])null));
		}
	}

	/** 
	 * 军团内各种操作
	 */
	public static void reqActClanCtrl(long id, String name, int type) {
		String dosKey = "reqActClanCtrl";
		BaseIO.openDos(dosKey);
		if (name != null) {
			BaseIO.writeByte(dosKey, (byte) 1);
			BaseIO.writeUTF(dosKey, name);
		} else {
			BaseIO.writeByte(dosKey, (byte) 0);
			BaseIO.writeLong(dosKey, id);
		}
		BaseIO.writeByte(dosKey, (byte) type);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket((short) 0x1124, pkt);
	}
}
