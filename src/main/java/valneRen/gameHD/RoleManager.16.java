package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Country;
import valneRen.data.Depot;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.GameManager;
import valneRen.game.TaskManage;
import valneRen.game.UIHandler;

/**
 * 和角色相关的管理类
 */
public class RoleManager {
	/**
	 * Four UI bounds passed to initCallGroup when the own title list arrives; it must be set
	 * before a title list response comes in.
	 */
	static short[] RoleMainTab;
	static boolean isReqSalay = false;
	static boolean isCanGainSalay;
	static int lableTab_Idx;
	static byte AchieveStatus;
	static String callComGroup = "callcomgroup";
	static byte CurCallPage = 1;
	static int PageShow;
	static int linshiIdx;
	static int AchieveChooseSel;
	static int MainCallList_idx;

	public static long[][] ACHIEVEMENT_ID;
	public static byte[][] ACHIEVEMENT_STATUS;
	public static long[][] ACHIEVEMENT_PROGRESS;
	public static long[][] ACHIEVEMENT_MAXPROGRESS;
	public static String[][] ACHIEVEMENT_CONT;
	public static String[][] ACHIEVEMENT_ARMCONT;
	public static String[][] ACHIEVEMENT_AWORD;
	public static String[][] ACHIEVEMENT_TITLE;

	public static short MAX_NICKNAME = 0;
	public static long USING_ID;
	public static String USING_NICKNAMES = "";
	public static long USING_NICK_REMAINTM = -1L;
	public static long[] NICKNAME_ID;
	public static byte[] NICKNAME_QUANLITY;
	public static String[] NICKNAME_TILE;
	public static String[] NICKNAME_Achieve;
	public static String[] NICKNAME_CONT;
	public static String[] NICKNAME_DRENATION;
	public static boolean[] NICKNAME_CANEFFECT;
	public static long[] NICKNAME_REMAINTM;
	public static boolean[] NICKNAME_ISNEEDACT;
	public static byte[] NICKNAME_TYPES;
	public static int NICKNAMEFINISH;
	public static short[] NICKNAME_ICON;

	public static short OTHERMAX_NICKNAME;
	public static long OTHERUSING_ID;
	public static String OTHERUSING_NICKNAMES;
	public static long[] OTHERNICKNAME_ID;
	public static byte[] OTHERNICKNAME_QUANLITY;
	public static String[] OTHERNICKNAME_TILE;
	public static String[] OTHERNICKNAME_Achieve;
	public static String[] OTHERNICKNAME_CONT;
	public static String[] OTHERNICKNAME_DRENATION;
	public static String[] OTHERNICKNAME_GAINWAYS;
	public static boolean[] OTHERNICKNAME_CANEFFECT;
	public static short[] OTHERNICKNAME_ICON;

	public static boolean isOwnCall;
	static byte isShowAchieve;

	public static long ALLGold;
	public static long[] Gold;
	public static String[] CoolName;
	public static long[] CoolId;
	static long[] RemainTime;

	static int reqType;
	static byte isAlredyGet = 0;
	static long saLaryCoin;
	static long saLaryFood;

	// 角色头像更换
	static byte ReChangeHeadResult = -1;
	static long ReChangeHeadReqTime = -1L;
	static long ReChangeHeadRespTime = -1L;

	/**
	 * 响应称号列表（自己的或他人的）
	 */
	public static void respNicknameList(String packetName) {
		UtilAPI.setIsTip(false);
		// Counts titles that can take effect; it is reset before the loop so a second response
		// does not add to the previous total.
		NICKNAMEFINISH = 0;
		boolean isOwn = BaseIO.readBoolean(packetName);
		short maxNickname = BaseIO.readShort(packetName);
		long usingId = BaseIO.readLong(packetName);
		String usingName = BaseIO.readUTF(packetName);
		short count = BaseIO.readShort(packetName);
		// A count of zero gives empty arrays, so the loop is skipped and every stored array is
		// empty but not null.
		long[] ids = new long[count];
		String[] titles = new String[count];
		byte[] qualities = new byte[count];
		String[] achieves = new String[count];
		String[] durations = new String[count];
		String[] conts = new String[count];
		boolean[] canEffects = new boolean[count];
		long[] remainTimes = new long[count];
		short[] icons = new short[count];
		boolean[] needActs = new boolean[count];
		byte[] types = new byte[count];
		String[] gainWays = new String[count];
		for (int i = 0; i < count; i++) {
			ids[i] = BaseIO.readLong(packetName);
			qualities[i] = BaseIO.readByte(packetName);
			titles[i] = BaseIO.readUTF(packetName);
			achieves[i] = BaseIO.readUTF(packetName);
			durations[i] = BaseIO.readUTF(packetName);
			conts[i] = BaseIO.readUTF(packetName);
			canEffects[i] = BaseIO.readBoolean(packetName);
			icons[i] = BaseIO.readShort(packetName);
			remainTimes[i] = BaseIO.readLong(packetName);
			// The remaining time of the title in use is taken from its entry in this list. If no
			// entry matches usingId, the previous value stays.
			if (usingId == ids[i]) {
				USING_NICK_REMAINTM = remainTimes[i];
			}
			// The type byte and the gain-way string must be read even when unused, to keep the
			// stream aligned for the next entry.
			byte type = BaseIO.readByte(packetName);
			String gainWay = BaseIO.readUTF(packetName);
			types[i] = type;
			// 类型为1的称号不需要激活
			if (type == 1) {
				needActs[i] = false;
			} else {
				needActs[i] = true;
			}
			gainWays[i] = gainWay;
			if (canEffects[i]) {
				NICKNAMEFINISH++;
			}
		}
		isOwnCall = isOwn;
		if (isOwn) {
			MAX_NICKNAME = maxNickname;
			USING_ID = usingId;
			USING_NICKNAMES = usingName;
			NICKNAME_ID = ids;
			NICKNAME_TILE = titles;
			NICKNAME_QUANLITY = qualities;
			NICKNAME_Achieve = achieves;
			NICKNAME_DRENATION = durations;
			NICKNAME_CONT = conts;
			NICKNAME_CANEFFECT = canEffects;
			NICKNAME_ICON = icons;
			NICKNAME_REMAINTM = remainTimes;
			NICKNAME_ISNEEDACT = needActs;
			NICKNAME_TYPES = types;
			// The gain ways of the player's own list go into the OTHER array; the branch for
			// another player's list leaves that array untouched.
			OTHERNICKNAME_GAINWAYS = gainWays;
		} else {
			OTHERMAX_NICKNAME = maxNickname;
			OTHERUSING_ID = usingId;
			OTHERUSING_NICKNAMES = usingName;
			OTHERNICKNAME_ID = ids;
			OTHERNICKNAME_TILE = titles;
			OTHERNICKNAME_QUANLITY = qualities;
			OTHERNICKNAME_Achieve = achieves;
			OTHERNICKNAME_DRENATION = durations;
			OTHERNICKNAME_CONT = conts;
			OTHERNICKNAME_CANEFFECT = canEffects;
			OTHERNICKNAME_ICON = icons;
		}
		// Both branches index the player's own arrays (NICKNAME_TILE, NICKNAME_ID), so they need
		// an own list to have been stored at least once.
		if (getNickNameExport() == 1) {
			// Finds the selected achievement's title in the own title list, then shows that
			// title's duration and content as the detail text.
			MainCallList_idx = valneRen.game.UtilAPI.getStrExitGroupIdx(
					ACHIEVEMENT_TITLE[lableTab_Idx][AchieveChooseSel], NICKNAME_TILE);
			setAchieveStatus(2);
			initAchieveDetail(new StringBuffer().append(NICKNAME_DRENATION[MainCallList_idx]).append("\n ")
					.append("\n ").append(NICKNAME_CONT[MainCallList_idx]).toString(), 0);
			AchieveStatus = 2;
		} else if (getNickNameExport() == 0) {
			initCallGroup(callComGroup, RoleMainTab[0], RoleMainTab[1], RoleMainTab[2], RoleMainTab[3],
					(short) 8087, NICKNAME_ID.length);
		}
	}

	/**
	 * 请求成就内容
	 */
	public static void reqAchievementCont(byte type, long achieveId, short tab) {
		String dosName = "reqAchievementCont";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, type);
		BaseIO.writeLong(dosName, achieveId);
		BaseIO.writeShort(dosName, tab);
		byte[] content = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short) 12674, content);
	}

	public static void respAchievementCont(String packetName) {
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(packetName);
		long achieveId = BaseIO.readLong(packetName);
		// The server sends the tab starting at 1; subtracting 1 gives the row index into the
		// ACHIEVEMENT_* arrays. A tab byte of 0 would give -1.
		byte tab = (byte) (BaseIO.readByte(packetName) - 1);
		if (result == 0) {
			byte status = BaseIO.readByte(packetName);
			long progress = BaseIO.readLong(packetName);
			long maxProgress = BaseIO.readLong(packetName);
			String cont = BaseIO.readUTF(packetName);
			String armCont = BaseIO.readUTF(packetName);
			// An unused long is read and dropped so that title and award are read from the right
			// offsets.
			BaseIO.readLong(packetName);
			String title = BaseIO.readUTF(packetName);
			String award = BaseIO.readUTF(packetName);
			// Every row with a matching id is updated, not only the first. Ids below zero are
			// never matched.
			for (int i = 0; i < ACHIEVEMENT_ID[tab].length; i++) {
				if (ACHIEVEMENT_ID[tab][i] >= 0L && ACHIEVEMENT_ID[tab][i] == achieveId) {
					ACHIEVEMENT_STATUS[tab][i] = status;
					ACHIEVEMENT_PROGRESS[tab][i] = progress;
					ACHIEVEMENT_MAXPROGRESS[tab][i] = maxProgress;
					ACHIEVEMENT_CONT[tab][i] = cont;
					ACHIEVEMENT_ARMCONT[tab][i] = armCont;
					// 把换行分隔的奖励改为顿号连接
					String[] parts = ExtAPI.split(award, "<br/>");
					// A single part is left as sent. For example, "A<br/>B<br/>C" becomes "A、B、C",
					// with no separator after the last part.
					if (parts.length > 1) {
						award = "";
						for (int j = 0; j < parts.length; j++) {
							award = new StringBuffer().append(award).append(parts[j]).toString();
							if (j < parts.length - 1) {
								award = new StringBuffer().append(award).append("\u3001").toString();
							}
						}
					}
					ACHIEVEMENT_AWORD[tab][i] = award;
					ACHIEVEMENT_TITLE[tab][i] = title;
				}
			}
			// On platforms 3 and 4 the detail view is not refreshed here; only the data arrays
			// change.
			if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
				chooseAchievePhone(linshiIdx);
			}
		}
	}

	public static void reqAchieveShowCtrl() {
		PacketBuffer.addSendPacket((short) 12678, new byte[0]);
	}

	public static void respAchieveShowCtrl(String packetName) {
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(packetName);
		String info = BaseIO.readUTF(packetName);
		// isShowAchieve is 2 when the flag is true and 1 when false; the tip shows the hide
		// message for 1 and the show message otherwise.
		if (BaseIO.readBoolean(packetName)) {
			isShowAchieve = 2;
		} else {
			isShowAchieve = 1;
		}
		if (result == 1) {
			valneRen.game.UtilAPI.initColorArrayFontTip(isShowAchieve == 1
					? SentenceExtraction.getSentenceByTitle(2454, "di_\u9690\u85cf\u6210\u529f", (String[][]) null)
					: SentenceExtraction.getSentenceByTitle(2455, "di_\u5c55\u793a\u6210\u529f", (String[][]) null), 1);
		} else {
			valneRen.game.UtilAPI.initColorArrayFontTip(info, 1);
		}
	}

	/**
	 * 请求激活称号
	 */
	public static void reqActivationNickname(long nicknameId) {
		String dosName = "activationNickname";
		BaseIO.openDos(dosName);
		BaseIO.writeLong(dosName, nicknameId);
		byte[] content = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short) 12676, content);
	}

	public static void respActivationNickname(String packetName) {
		// The gold total is reset on every response, so it stays 0 unless a -2 result fills the
		// cooldown list.
		ALLGold = 0L;
		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(packetName);
		String info = BaseIO.readUTF(packetName);
		// A result of -2 returns a list of entries, each with a name, remaining time and gold
		// cost. Each remaining time becomes an absolute time: for example, 60000 left at curTime
		// 1000000 is stored as 1060000.
		if (result == -2) {
			long curTime = PageMain.getCurTime();
			byte count = BaseIO.readByte(packetName);
			long[] ids = new long[count];
			long[] remainTimes = new long[count];
			// These arrays are allocated here, then replaced by the local arrays after the loop.
			// Gold is filled in place.
			RemainTime = new long[count];
			String[] names = new String[count];
			Gold = new long[count];
			CoolId = new long[count];
			for (int i = 0; i < count; i++) {
				ids[i] = BaseIO.readLong(packetName);
				names[i] = BaseIO.readUTF(packetName);
				remainTimes[i] = BaseIO.readLong(packetName);
				remainTimes[i] += curTime;
				Gold[i] = BaseIO.readLong(packetName);
				ALLGold += Gold[i];
			}
			RemainTime = remainTimes;
			CoolName = names;
			CoolId = ids;
		} else if (result == 0) {
			// The activated title's index comes from MainCallList_idx on most platforms. On
			// platforms 3 and 4 it is the page offset instead: for example, page 2 with 5 per page
			// and row 1 gives index 6.
			if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
				USING_NICKNAMES = NICKNAME_TILE[MainCallList_idx];
				USING_NICK_REMAINTM = NICKNAME_REMAINTM[MainCallList_idx];
			} else {
				USING_NICKNAMES = NICKNAME_TILE[(CurCallPage - 1) * PageShow + linshiIdx];
				USING_NICK_REMAINTM = NICKNAME_REMAINTM[(CurCallPage - 1) * PageShow + linshiIdx];
			}
			valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2433,
					"di_\u79f0\u53f7\u6fc0\u6d3b\u6210\u529f", (String[][]) null), 1);
		} else {
			valneRen.game.UtilAPI.initColorArrayFontTip(info, 1);
		}
		BaseRes.clearSprite("chenhaozhuanhuan", true);
	}

	/**
	 * 请求领取成就奖励
	 */
	static void reqGainAward(long achieveId, String extra) {
		String dosName = "reqGainAward";
		BaseIO.openDos(dosName);
		BaseIO.writeLong(dosName, achieveId);
		// A flag byte tells the server whether a UTF string follows; with null extra only the flag
		// 0 is written.
		BaseIO.writeByte(dosName, (byte) (extra != null ? 1 : 0));
		if (extra != null) {
			BaseIO.writeUTF(dosName, extra);
		}
		byte[] content = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short) 12679, content);
	}

	public static void respGainAward(String packetName) {
		byte result = BaseIO.readByte(packetName);
		// Task data comes before the role fields in every response, whatever the result, so it is
		// read first.
		TaskManage.loadTask(packetName);
		if (result == 0) {
			Role.setLevel(BaseIO.readByte(packetName));
			Role.setHonorPoint(BaseIO.readLong(packetName));
			Role.setCoin(BaseIO.readLong(packetName));
			Role.setFood(BaseIO.readLong(packetName));
			Depot.loadDepot(packetName);
		}
		// The info text follows the role and depot data on success, so it must be read after them.
		String info = BaseIO.readUTF(packetName);
		if (result == 0) {
			// The claimed row is found by the same page offset, (page - 1) * PageShow + row, and
			// its status is set to 3.
			ACHIEVEMENT_STATUS[lableTab_Idx][(CurCallPage - 1) * PageShow + linshiIdx] = 3;
			info = new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(1930, "di_\u6807\u9898\u9886\u53d6\u6210\u529f",
							(String[][]) null)).append("!\n").append(info).toString();
		}
		UtilAPI.initNormalTip(info, 1);
		AchieveStatus = 1;
	}

	/**
	 * 请求国家俸禄，reqType为0时只查询
	 */
	public static void reqCountryGetSubsidy(int reqType) {
		RoleManager.reqType = reqType;
		String dosName = "reqCountryGetSubsidy";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, (byte) reqType);
		byte[] content = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short) 12619, content);
	}

	public static void reqCountryGetSalaryResult(String packetName) {
		if (reqType == 0) {
			boolean alreadyGot = BaseIO.readBoolean(packetName);
			BaseIO.readByte(packetName);
			saLaryCoin = BaseIO.readLong(packetName);
			saLaryFood = BaseIO.readLong(packetName);
			if (alreadyGot) {
				isAlredyGet = 1;
			} else {
				isAlredyGet = 2;
			}
			// A salary can be claimed only when the duty type is below 4 and it has not been taken
			// today. Otherwise the shown amounts are cleared to 0.
			if (Role.getCountryDutytype() < 4 && isAlredyGet == 2) {
				isCanGainSalay = true;
			} else {
				saLaryCoin = 0L;
				saLaryFood = 0L;
				isCanGainSalay = false;
			}
			GameManager.choseIsEveryDay(Role.getId(), BaseUtil.getCurTime(), isCanGainSalay, isCanGainSalay);
			UIHandler.setIsEveryDay(isCanGainSalay);
		} else {
			// On a claim, the state is marked as taken and amounts are cleared before parsing. Two
			// leading bytes are skipped to reach the info text.
			isAlredyGet = 1;
			saLaryCoin = 0L;
			saLaryFood = 0L;
			BaseIO.readByte(packetName);
			BaseIO.readByte(packetName);
			String info = BaseIO.readUTF(packetName);
			Role.setCoin(BaseIO.readLong(packetName));
			Role.setFood(BaseIO.readLong(packetName));
			UtilAPI.initNormalTip(info, 1);
			Country.flushTodayInfo(packetName);
		}
		// The pending flag is cleared after either branch, so a new request may be sent.
		isReqSalay = false;
	}

	/**
	 * 请求更换头像
	 */
	public static void reqRoleReChangeHead(byte headIdx) {
		// The request time is recorded and the response time cleared, so that exactly one of the
		// two is set while a change is in flight.
		ReChangeHeadReqTime = BaseUtil.getCurTime();
		ReChangeHeadRespTime = -1L;
		String dosName = "REQ_ROLE_MODIFY_HEAD";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, headIdx);
		byte[] content = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket((short) 4425, content);
	}

	public static void reqRoleReChangeHeadResult(String packetName) {
		ReChangeHeadRespTime = BaseUtil.getCurTime();
		ReChangeHeadReqTime = -1L;
		valneRen.game.UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(packetName);
		ReChangeHeadResult = result;
		String info = BaseIO.readUTF(packetName);
		// The new head index is read only on success; otherwise the packet ends after info.
		if (result == 0) {
			BaseIO.readByte(packetName);
			Role.setHeadIdx(BaseIO.readShort(packetName));
		}
		valneRen.game.UtilAPI.initColorArrayFontTip(info, 1);
	}
}
