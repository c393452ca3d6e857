package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.comUI.CommandList;

public class BattleField {
	public static byte status;
	//关卡战役
	public static byte statusClearance = 3;
	static byte statusMain_Battling = 7;
	static byte statusMain_BattleMax = 5;
	static byte statusMain_BattleNextTime = 3;
	static byte statusMain_ClearanceOpen = 1;
	static boolean isBattleRead = false;
	static int detatilLength;
	static byte ContinuPointNoStart = 1;
	static byte ContinuPointBattling = 5;
	static byte ContinuPointTodayScore = 9;
	static byte ContinuPointKillGuard = 11;
	static byte ContinuPointUseGoldBuy = 25;
	static byte ContinuPointGoldNotNeed = 27;
	static boolean isClick = false;
	static String Infopanel_Common = "Infopanel_Common ";
	static String dretination;

	static void initDrenation(String info) {
		final String cmdName = "DrenaTionCmd";
		CommandList.destroy(cmdName, true);
		if (CommandList.newCmdGroup(cmdName) == 0) {
			valneRen.gameHD.comUI.Command.newCmd(cmdName + 0, 17, 2547, 2547);
			CommandList.addGroupCmd(cmdName, cmdName + 0,
						UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
								- valneRen.gameHD.UtilAPI.getButtonWidth(17),
						UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - 15
								- valneRen.gameHD.UtilAPI.getButtonHeight(17));
		}
		BattleField.dretination = info;
		InfoPanel.destroy(Infopanel_Common);
		short[] lpos = { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5),
					(short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 10) };
		InfoPanel.newInfoPanel(Infopanel_Common, lpos);

		int totalHeight = UtilAPI.getStringInRectHeight(BattleField.dretination, lpos[2] - 10) + 10;

		InfoPanel.setSize(Infopanel_Common, lpos[2], totalHeight);

	}

	static int runDrenation() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		InfoPanel.run(Infopanel_Common, 3);
		if (CommandList.run("DrenaTionCmd") == 0) {
			return 0;
		}
		return -1;
	}

	static void drawDrenation(short id, String msg) {
		UIHandler.drawNewSecondUI(id);
		short[] lpos = InfoPanel.getPosInfo(Infopanel_Common);
		short up = lpos[5];
		short width = lpos[2];
		UtilAPI.drawBox(5, lpos[0], lpos[1], lpos[2] + 20, lpos[3]);
		short scroll = InfoPanel.drawScroll(Infopanel_Common, lpos[0] + width, lpos[1], lpos[3]) ? (short) 0
					: (short) 20;
		UtilAPI.drawStokeTextRect(BattleField.dretination, lpos[0] + 5, lpos[1] - up + 5, lpos[0] + 5, lpos[1] + 5, width+scroll-10,
					lpos[3] - 10, 8321219, 0);
		CommandList.draw("DrenaTionCmd");
	}
	

	/**
	 * 获取当前循环作战关卡进度
	 */
	public static void reqHurdleInfo() {
		PacketBuffer.addSendPacket((short) 6400, new byte[] { 0 });
	}

	static boolean hurdleUpdate = false;

	/**
	 * 请求关卡信息返回
	 */
	public static void reqHurdleInfoResult(String data) {
		UtilAPI.setIsTip(false);
		// Both timers are reset to -1 before parsing. Only states 0 and 3 set a new value, so any
		// other state leaves them unset.
		hurdlingUpdateRemainTime = -1;
		hurdleRemainTime = -1;
		fightId = BaseIO.readLong(data);
		hurdleState = BaseIO.readByte(data);
		hurdleLeftTime = BaseIO.readByte(data);
		hurdleTime = BaseIO.readByte(data);
		isOpenVipHurdLingFunc = BaseIO.readByte(data);
		isUnread = BaseIO.readBoolean(data);
		if (hurdleState == 0) {
			hurdleRemainTime = BaseIO.readLong(data);
			GoldNeed = BaseIO.readInt(data);
			selHurdId = -1;
			// The guard list is not known yet. Request the hurdle list, and let its reply pick a
			// default guard.
			if (hurdleGuardsIds == null) {
				reqHurdleLevels();
			} else if(selHurdleGuardId==-1){
				selHurdleGuardId = hurdleGuardsIds[0][0];
			}
		} else if (hurdleState == 3) {
			selHurdId = BaseIO.readLong(data);
			selHurdleGuardId = BaseIO.readShort(data);
			selHurdLevel = BaseIO.readByte(data);
			selHurdName = BaseIO.readUTF(data);
			// While a challenge is running, the remaining time is refreshed every 60 * 1000 =
			// 60000 ms.
			hurdlingUpdateRemainTime = 60 * 1000L;
		} else {
			selHurdId = BaseIO.readLong(data);
			selHurdleGuardId = BaseIO.readShort(data);
		}
		hurdleUpdate = false;
		if (hurdleState == 0) {
			// In state 0 with no remaining time, the main status is left as it was.
			if (hurdleRemainTime > 0) {
				setStatusMain(statusMain_BattleNextTime);
				setPointContinuStatus(1);
				setPointContinuCount(1);
			}
		} else if (hurdleState == 4) {
			// State 4 only changes the screen when no attempts are left (hurdleLeftTime == 0).
			if (hurdleLeftTime == 0) {
				setStatusMain(statusMain_BattleMax);
				setPointContinuStatus(0);
			}
		} else if (hurdleState == 3) {
			// 在挑战
			setStatusMain(statusMain_Battling);
			setPointContinuStatus(2);
			setPointBattling(0);
		} else {
			setStatusMain(statusMain_ClearanceOpen);
			setPointContinuStatus(1);
			if (selHurdId == -1) {
				setPointContinuCount(0);
			} else {
				setPointContinuCount(2);
			}
		}
		
		if (BattlingEnter == 1) {
			setBattling(0);
			status = (byte) statusClearance;
			IsBattleRead(isUnread);
			initClearance();
		}
		if (BattlingEnter == 2 || BattlingEnter == 3) {
			// The value is copied before setBattling(0). This keeps the branch below working even
			// if setBattling resets BattlingEnter.
			int StatusEnter = BattlingEnter;
			setBattling(0);
			status = (byte) statusClearance;
			IsBattleRead(isUnread);
			initClearance();
			if (StatusEnter == 2) {
				FiefNewScene.initUI(20);
			} else {
				World.initPopMenu(30);
				World.status=4;
			}
		}
		
		if (CleanTime == 1 || CleanTime == 2) {
			setCleanTimeStatus(0);
			status = (byte) statusClearance;
			IsBattleRead(isUnread);
			initClearance();
			
		}
		// If no guard is selected yet, the default is the first guard of the first hurdle. With no
		// list loaded, the list is fetched first. This assumes hurdleGuardsIds[0] has at least one
		// entry.
		if (selHurdleGuardId == -1) {
			ChooseBigLevel_sel = 0;
			if (hurdleGuardsIds == null) {
				reqHurdleLevels();
			} else {
				selHurdleGuardId = hurdleGuardsIds[0][0];
				reqHurdleSelect(1);
			}
		}

	}

	/**
	 * Returns true at most once per set of hurdleUpdate, because reading the flag clears it.
	 */
	public static boolean isHurdleUpdate() {
		if (hurdleUpdate) {
			hurdleUpdate = false;
			return true;
		}
		return false;
	}

	/**
	 * Clamps the unset value (-1) to 0 so callers never see a negative time.
	 */
	static long getCampaignRemainTime() {
		long campaignRemainTime = hurdleRemainTime;
		if (campaignRemainTime < 0)
			campaignRemainTime = 0;
		return campaignRemainTime;
	}

	static byte statusRead = 2;
	static byte statusPoint = 6;
	static byte statusChallge = 4;
	static int PointContinuCount;
	static int BattlingEnter;
	static int CleanTime;
	static byte ClearanceStatus;
	public static byte hurdleState = -1;
	public static byte hurdleLeftTime;
	public static byte hurdleTime;
	public static long hurdleRemainTime = -1;
	public static long selHurdId;
	public static byte selHurdLevel;
	public static String selHurdName;
	public static short selHurdleGuardId = -1;
	public static long fightId;
	public static int GoldNeed;
	public static boolean isUnread = false;
	// 剩余时间刷新
	public static long hurdlingUpdateRemainTime = -1;// 以毫秒为单位
	public static byte isOpenVipHurdLingFunc = 0;

	/**
	 * 请求未读战报
	 */
	public static void reqHurdleUnreadMail() {
		PacketBuffer.addSendPacket((short) 6402, new byte[] { 0 });
	}

	public static long mailId;
	public static String title, adword, roleInfo;

	/**
	 * 未读战报返回
	 */
	public static void reqHurdleUnreadMailResult(String data) {
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(data);

		if (result == -1) {
			int text_id = 2127;
			String tempSentence = null;
			tempSentence = SentenceExtraction.getSentenceByTitle(text_id, "di_没有未读", (String[][]) null);
			UtilAPI.initComTip(tempSentence);
			
		} else if (result == 0) {
			hurdleState = BaseIO.readByte(data);
			mailId = BaseIO.readLong(data);
			title = BaseIO.readUTF(data);
			adword = BaseIO.readUTF(data);
			roleInfo = BaseIO.readUTF(data);
			ClearanceStatus = statusRead;
			// When no challenge is running (state 0) or no hurdle is chosen, the read view uses
			// result status 2. Otherwise it uses 0.
			if (hurdleState == 0 || selHurdId == -1) {
				SetClearanceResultStatus(2);
			} else {
				SetClearanceResultStatus(0);
			}
			initClearanceRead();
		}
	}

	/** 每关关卡信息 */
	public static long[] hurdleId;

	public static byte[] hurdleLevels;

	public static String[] hurdleNames;

	public static short[][] hurdleGuardsIds;

	public static String[][] hurdleGuardsNames;

	/**
	 * 根据关卡ID，获取关卡信息下标 未找到返回-1
	 */
	public static int getHurdleIdx(long hid) {
		if (hurdleId == null)
			return -1;
		for (int i = 0; i < hurdleId.length; i++) {
			if (hurdleId[i] == hid)
				return i;
		}
		return -1;
	}

	/**
	 * 根据关卡守卫ID，获取关卡守卫信息下标 未找到返回null
	 */
	public static int[] getGuardIdx(long gid) {
		if (gid == -1)
			return null;
		for (int i = 0; i < hurdleGuardsIds.length; i++) {
			for (int j = 0; j < hurdleGuardsIds[i].length; j++) {
				if (hurdleGuardsIds[i][j] == gid)
					return new int[] { i, j };
			}
		}
		return null;
	}

	/**
	 * 
	 * 请求关卡信息列表
	 */
	public static void reqHurdleLevels() {
		PacketBuffer.addSendPacket((short) 6404, new byte[] { 0 });
	}

	/**
	 * 
	 * 请求关卡信息列表返回
	 */
	public static void reqHurdleLevelsResult(String data) {
		UtilAPI.setIsTip(false);
		int len = BaseIO.readInt(data);
		hurdleId = new long[len];
		hurdleLevels = new byte[len];
		hurdleNames = new String[len];
		hurdleGuardsIds = new short[len][];
		hurdleGuardsNames = new String[len][];
		for (int i = 0; i < len; i++) {
			hurdleId[i] = BaseIO.readLong(data);
			hurdleLevels[i] = BaseIO.readByte(data);
			hurdleNames[i] = BaseIO.readUTF(data);
			int l = BaseIO.readInt(data);
			hurdleGuardsIds[i] = new short[l];
			hurdleGuardsNames[i] = new String[l];
			for (int j = 0; j < l; j++) {
				hurdleGuardsIds[i][j] = BaseIO.readShort(data);
				hurdleGuardsNames[i][j] = BaseIO.readUTF(data);
			}
		}
		LevleLength = len;
		if (isBattleRead) {
			ClearanceStatus = statusChallge;
			initChallgeStart();
		} else {
			if (PointContinuCount == 2) {
				// A guard index greater than 0 means a later guard in the hurdle, so the re-choose
				// flag is set. This expects selHurdleGuardId to exist in the new list, because a
				// null return would throw here.
				if (getGuardIdx(selHurdleGuardId)[1] > 0) {
					setReChoose(1);
					ChooseBigLevel_sel = getHurdleIdx(selHurdId);
					// The second assignment overwrites the first, so the point view always starts
					// as ContinuPointNoStart.
					ContinuPointStatus = ContinuPointBattling;
					ContinuPointStatus = ContinuPointNoStart;
					initContinuPointBattling();
				} else {
					setReChoose(0);
					ChooseBigLevel_sel = getHurdleIdx(selHurdId);
					ContinuPointStatus = ContinuPointBattling;
					ContinuPointStatus = ContinuPointNoStart;
					initContinuPointBattling();
				}
			} else {
				setReChoose(0);
			}
		}

		if (selHurdleGuardId == -1) {
			// The server is told to select guard 1 while the local default is the list's first
			// guard id.
			selHurdleGuardId = hurdleGuardsIds[0][0];
			reqHurdleSelect(1);
		} else if (selHurdId != -1) {

			ChooseBigLevel_sel = getHurdleIdx(selHurdId);
			// The saved hurdle may be missing from the new list, so the index falls back to the
			// first hurdle.
			if (ChooseBigLevel_sel < 0) {
				ChooseBigLevel_sel = 0;
			}
		}

	}

	/**
	 * 
	 * 选择关卡
	 */
	public static void reqHurdleSelect(int gId) {
		// 选关
		String key = "reqHurdleSelect";
		BaseIO.openDos(key);
		BaseIO.writeInt(key, gId);
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket((short) 6408, data);
	}

	static byte GrabExport = 0;

	static void setGrabIdxExport(byte i) {
		GrabExport = i;
	}

	static byte getGrabIdxExport() {
		return GrabExport;
	}

	/**
	 * 选择关卡返回
	 */
	public static void respHurdleSelectResult(String data) {
		UtilAPI.setIsTip(false);
		int result = BaseIO.readInt(data);
		String msg = BaseIO.readUTF(data);
		isClick = false;
		// Only result 1 carries the chosen ids. On any other result, only the server's message is
		// shown.
		if (result == 1) {
			selHurdId = BaseIO.readLong(data);
			selHurdleGuardId = BaseIO.readShort(data);
			ClearanceStatus = statusPoint;
			ContinuPointStatus = ContinuPointBattling;
			ContinuPointStatus = ContinuPointNoStart;
			initContinuPointBattling();
		} else {
			UtilAPI.initComTip(msg);
		}
	}

	static int LevleLength;
	static int ChooseBigLevel_sel;

	public static int detail_GuardID;
	public static String detail_hurdleName;
	public static String detail_GuardName;
	public static String[] detail_geneNames;

	public static int[] detail_geneHead;
	public static String[] detail_soldierName;

	public static int[] detail_geneLevls;

	public static int[] detail_geneGuanhuan;

	public static int[] detail_soldierNum;

	/**
	 * 
	 * 选择关卡详情
	 */
	public static void reqHurdleLevelsDetail() {
		PacketBuffer.addSendPacket((short) 6406, new byte[] { 0 });
	}

	/**
	 * 
	 * 选择关卡详情返回
	 */
	public static void reqHurdleLevelsDetailResult(String data) {
		UtilAPI.setIsTip(false);
		byte typeId = BaseIO.readByte(data);
		// A type of -1 means no hurdle is selected, and no detail fields follow.
		if (typeId == -1) {
			int text_id = 134;
			String tempSentence = null;
			tempSentence = SentenceExtraction.getSentenceByTitle(text_id, "di_提示选择关卡", (String[][]) null);
			UtilAPI.initComTip(tempSentence);
		} else {
			detail_GuardID = BaseIO.readShort(data);
			detail_hurdleName = BaseIO.readUTF(data);
			detail_GuardName = BaseIO.readUTF(data);
			int len = BaseIO.readInt(data);
			detail_geneNames = new String[len];
			detail_geneGuanhuan = new int[len];
			detail_geneLevls = new int[len];
			detail_soldierNum = new int[len];
			detail_soldierName = new String[len];
			detail_geneHead = new int[len];
			// The six detail_ arrays are parallel, one entry per general, with length
			// detatilLength.
			for (int i = 0; i < len; i++) {
				detail_geneNames[i] = BaseIO.readUTF(data);
				detail_geneGuanhuan[i] = BaseIO.readShort(data);
				detail_geneHead[i] = BaseIO.readInt(data);
				detail_geneLevls[i] = BaseIO.readInt(data);
				detail_soldierName[i] = BaseIO.readUTF(data);
				detail_soldierNum[i] = BaseIO.readInt(data);
			}
			detatilLength = len;
			if (isBattleRead) {
				ClearanceStatus = statusPoint;
				initKillGuard();
				ContinuPointStatus = ContinuPointKillGuard;
			} else {
				initKillGuard();
				ContinuPointStatus = ContinuPointKillGuard;
			}
		}
	}
	static byte ContinuPointStatus;
	/**
	 * The message id is stored globally before the request is sent, so the reply can be matched to
	 * it. Flag_BL is truncated to a short on the wire.
	 */
	static void reqCheckCourseOfCombat(long mesID, int Flag_BL) {
		MessageManage.chooseMesId = mesID;
		String key = "reqCheckCourseOfCombat";
		BaseIO.openDos(key);
		BaseIO.writeLong(key, mesID);
		BaseIO.writeShort(key, (short)Flag_BL);
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket((short) 6422, data);
	}
	/**
	 * 
	 * 使用金币继续作战
	 */
	public static void reqHurdleUseGold() {
		PacketBuffer.addSendPacket((short) 6410, new byte[] { 0 });
	}

	/**
	 * 使用金币继续作战返回
	 */
	public static void reqHurdleUseGoldResult(String data) {
		UtilAPI.setIsTip(false);
		int result = BaseIO.readInt(data);
		String msg = BaseIO.readUTF(data);
		// The gold balance is refreshed on success and failure alike, since the reply always
		// carries it.
		Player.setGold(BaseIO.readLong(data));//刷新玩家金币
		if (result == 0) {
			ContinuPointStatus = ContinuPointUseGoldBuy;
			int text_id = 135;
			String tempSentence = null;
			tempSentence = SentenceExtraction.getSentenceByTitle(text_id, "di_提示关卡开启", (String[][]) null);
			UtilAPI.initComBigTip(tempSentence, 0);
		} else {
			ContinuPointStatus = ContinuPointGoldNotNeed;
			UtilAPI.initComBigTip(msg, 0);
		}
	}

	/**
	 * 当日战绩请求
	 */
	public static void reqHurdleMail() {
		PacketBuffer.addSendPacket((short) 6412, new byte[] { 0 });
	}

	static byte UseUpStatus;
	static byte UseUpStatusTodayScore = 3;
	/**
	 * 当日战功返回
	 */
	public static long[][] today_mailId;
	public static String[][] today_title;
	public static String[][] today_resutl;
	public static String[][] today_levelname;
	public static String[][] today_guard;
	public static String[][] today_adword;
	public static String[][][] today_roleInfo;
	public static int today_sel;
	
	static int todayScoreLength;
	public static void reqHurdleMailResult(String data) {
		UtilAPI.setIsTip(false);
		int result = BaseIO.readInt(data);

		if (result == 0) {
			int len = BaseIO.readInt(data);
			today_mailId = new long[len][];
			today_title = new String[len][];
			today_resutl = new String[len][];
			today_levelname = new String[len][];
			today_guard = new String[len][];
			today_adword = new String[len][];
			today_roleInfo = new String[len][][];
			// The reply is grouped into len groups, each with its own entry count. Every entry
			// also has a variable-length roleInfo list.
			for (int k = 0; k < len; k++) {
				int lengthTimeNeed = BaseIO.readInt(data);
				today_mailId[k] = new long[lengthTimeNeed];
				today_title[k] = new String[lengthTimeNeed];
				today_resutl[k] = new String[lengthTimeNeed];
				today_levelname[k] = new String[lengthTimeNeed];
				today_guard[k] = new String[lengthTimeNeed];
				today_adword[k] = new String[lengthTimeNeed];
				today_roleInfo[k] = new String[lengthTimeNeed][];
				for (int i = 0; i < lengthTimeNeed; i++) {
					today_mailId[k][i] = BaseIO.readLong(data);
					today_title[k][i] = BaseIO.readUTF(data);
					today_resutl[k][i] = BaseIO.readUTF(data);
					today_levelname[k][i] = BaseIO.readUTF(data);
					today_guard[k][i] = BaseIO.readUTF(data);
					today_adword[k][i] = BaseIO.readUTF(data);
					int l = BaseIO.readInt(data);
					today_roleInfo[k][i] = new String[l];
					for (int j = 0; j < l; j++) {
						today_roleInfo[k][i][j] = BaseIO.readUTF(data);
					}
				}
				// Overwritten on every group, so after the loop it holds the size of the last
				// group only.
				todayScoreLength  = lengthTimeNeed;
			}
			// today_sel holds the group count, not a selected index.
			today_sel = len;
			// With no attempts left, the list opens under the used-up view. Otherwise it opens
			// under the continue-point view.
			if(hurdleLeftTime<=0){
				UseUpStatus = UseUpStatusTodayScore;
				initCommonList(0);
			}else {
				ContinuPointStatus = ContinuPointTodayScore;
				initCommonList(0);
			}
			
		} else if (result == -1) {
			int text_id = 136;
			String tempSentence = null;
			tempSentence = SentenceExtraction.getSentenceByTitle(text_id, "di_提示没有战绩", (String[][]) null);
			UtilAPI.initComTip(tempSentence);
		}
	}

	/**
	 * Linear search over grab_id. Returns -1 when the list is null or the id is not found.
	 */
	public static int getGrabIdx(long geneid) {
		if (grab_id == null)
			return -1;
		for (int i = 0; i < grab_id.length; i++) {
			if (grab_id[i] == geneid)
				return i;
		}
		return -1;
	}
	
	static long[] grab_id;
	/**
	 * 请求掠夺城市信息
	 */
	public static void reqGrabCityInfo() {
		PacketBuffer.addSendPacket((short) 6414, new byte[] { 0 });
	}

}
