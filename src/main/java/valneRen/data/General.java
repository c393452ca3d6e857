/*
 * Keeps the client's records of generals for two sides in static parallel arrays indexed
 * [side][slot]. Side 0 holds the player's own generals, and side 1 holds a second list that also
 * carries owner and fief names. Server packets fill the arrays: init clears one side, loadGenerals
 * reads a whole list, loadGeneral updates one record, and the equip, skill and team loaders attach
 * more data to own slots by role id. Each call to run advances the timers of side 0 and asks for a
 * fresh list through reqLoadGenerals when a training or sack timer ends. Getters and setters read
 * or patch single cells by side and slot, and getIdx turns a role id into a slot.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.game.GeneralManage;
import valneRen.game.UIHandler;
import valneRen.gameHD.GeneralManager;
import valneRen.gameHD.UtilAPI;

public class General {
	/**
	 * Capacity of each side. The arrays below are sized with the literal 30, so changing this
	 * value alone does not resize them.
	 */
	static final int GENERALMAX = 30;
	/**
	 * Role ids per side and slot. init sets every slot to -1, and getGenerals and getIdx rely on
	 * that value to tell empty slots from filled ones.
	 */
	private static long[][] ids;
	private static String[][] names;
	private static short[][] guanhuan;
	private static byte[][] sex;
	private static byte[][] profs;
	private static short[][] heads;
	private static short[][] growing;
	private static byte[][] level;
	private static int[][] exp;
	private static int[][] expMax;
	private static short[][] force;
	private static short[][] mind;
	private static short[][] leadership;
	private static short[][] attPlus;
	private static short[][] defPlus;
	private static short[][] health;
	private static short[][] healthMax;
	private static short[][] energy;
	private static short[][] energyMax;
	private static int[][] armyMax;
	private static byte[][] fealty;
	private static byte[][] fealtyMax;
	private static int[][] fealtyUpgradeNeed;
	private static short[][] salary;
	private static short[][] escapeAbility;
	private static byte[][] beCatchRate;
	private static short[][] potentialPoint;
	private static short[][] skillPoint;
	private static long[][] ownFiefIds;
	private static long[][] armys;
	private static short[] leadershipStateActItemTypes;
	private static long[] leadershipStates;
	private static short[] leadershipUseItemId;
	private static int[][] inteRank;
	private static int[][] winRank;
	private static short[][] winTimes;
	private static short[][] loseTimes;
	private static long[][] trainToTime;
	private static long[][] lastAutoResumeHealthTime;
	/**
	 * run uses this as the literal 3600000: an idle own general gains AUTO_RESUME_HEALTH_VAL (the
	 * literal 10) health once per hour, measured from lastAutoResumeHealthTime.
	 */
	public static final long AUTO_RESUME_HEALTH_TIME = 3600000L;
	public static final int AUTO_RESUME_HEALTH_VAL = 10;
	private static short[][] lureTimes;
	private static short[][] saveTimes;
	private static long[][] sackRemainTime;
	private static byte[][] hero_name_color;
	private static short[][] growUpTimes;
	private static short[][] maxGrowUpTimes;
	/**
	 * Status codes stored in status. run also acts on the code 9, which has no constant here.
	 */
	public static final int STATUS_空闲 = 0;
	public static final int STATUS_出征 = 1;
	public static final int STATUS_防守 = 2;
	public static final int STATUS_俘虏 = 3;
	public static final int STATUS_死亡 = 4;
	public static final int STATUS_修炼 = 5;
	public static final int STATUS_作战中 = 6;
	public static final int STATUS_待招募 = 7;
	public static final int STATUS_返回 = 8;
	/**
	 * Status code per side and slot. run acts on 0, 5 and 9 for side 0, and loadGeneral reads the
	 * capture block only when the code is 3.
	 */
	private static byte[][] status;
	/**
	 * ownRoles through lastLureTimes are filled only for side 1, by loadGeneral, and are indexed
	 * by slot alone.
	 */
	private static long[] ownRoles;
	private static String[] ownRoleNames;
	private static String[] ownFiefName;
	private static long[] preFiefIds;
	private static String[] preFiefName;
	private static String[] ownCityNames;
	private static long[] lastLureTimes;
	/**
	 * getLureRemainTime adds this to lastLureTimes as the literal 3600000.
	 */
	public static final long LURE_TIME_INTERVAL = 3600000L;
	/**
	 * toSaveTimes and the beCapture tables are side 0 only. They are allocated only by init(0) and
	 * filled only for generals whose status is 3.
	 */
	private static long[] toSaveTimes;
	private static String[] beCaptureRoleNm;
	private static byte[] beCaptureRoleLvl;
	private static String[] beCaptureCityName;
	private static short[][] beCaptureCityLoc;
	private static String[] beCaptureFiefNm;
	/**
	 * Equip ids and skill ids per own slot. After a reload, loadGenerals moves them to the new
	 * slot holding the same role id.
	 */
	static long[][] equips;
	static short[][] skills;
	/**
	 * Team member lists read by loadGeneralTeam. A member that is not in the own list is stored as
	 * 0, and removeTeamGen marks a removed member as -1.
	 */
	private static long[][] teams;
	/**
	 * Set each time a side 0 record is read, and cleared by isGeneralUpdate.
	 */
	private static boolean isOwnGeneralUpdate;
	/**
	 * True while a list request is pending. run uses it together with reqLoadGeneralsTime so that
	 * it does not send the same request twice.
	 */
	private static boolean isLoadGeneraling;
	private static long reqLoadGeneralsTime;

	/**
	 * Clears one side to empty slots. The first call after destroy allocates the outer [2][30]
	 * arrays for both sides. Every call then replaces that side's rows with fresh zeroed arrays
	 * and sets ids and ownFiefIds to -1. Side 0 also gets new equips and capture tables, and side
	 * 1 gets new owner and fief name tables, so the other side's rows are left as they are.
	 */
	static void init(int side) {
		// ids serves as the marker for whether the tables exist, so destroy must null it for the
		// next init to allocate them again.
		if (ids == null) {
			ids = new long[2][30];
			names = new String[2][30];
			guanhuan = new short[2][30];
			sex = new byte[2][30];
			profs = new byte[2][30];
			heads = new short[2][30];
			growing = new short[2][30];
			level = new byte[2][30];
			exp = new int[2][30];
			expMax = new int[2][30];
			force = new short[2][30];
			mind = new short[2][30];
			leadership = new short[2][30];
			attPlus = new short[2][30];
			defPlus = new short[2][30];
			health = new short[2][30];
			healthMax = new short[2][30];
			energy = new short[2][30];
			energyMax = new short[2][30];
			armyMax = new int[2][30];
			fealty = new byte[2][30];
			fealtyMax = new byte[2][30];
			fealtyUpgradeNeed = new int[2][30];
			salary = new short[2][30];
			escapeAbility = new short[2][30];
			beCatchRate = new byte[2][30];
			potentialPoint = new short[2][30];
			skillPoint = new short[2][30];
			ownFiefIds = new long[2][30];
			armys = new long[2][30];
			inteRank = new int[2][30];
			winRank = new int[2][30];
			winTimes = new short[2][30];
			loseTimes = new short[2][30];
			trainToTime = new long[2][30];
			lastAutoResumeHealthTime = new long[2][30];
			status = new byte[2][30];
			lureTimes = new short[2][30];
			saveTimes = new short[2][30];
			sackRemainTime = new long[2][30];
			hero_name_color = new byte[2][30];
			growUpTimes = new short[2][30];
			maxGrowUpTimes = new short[2][30];
			ownRoles = new long[30];
			ownRoleNames = new String[30];
			ownFiefName = new String[30];
			preFiefIds = new long[30];
			preFiefName = new String[30];
			ownCityNames = new String[30];
			lastLureTimes = new long[30];
			equips = new long[30][];
			skills = new short[30][];
		}
		ids[side] = new long[30];
		names[side] = new String[30];
		sex[side] = new byte[30];
		profs[side] = new byte[30];
		guanhuan[side] = new short[30];
		heads[side] = new short[30];
		growing[side] = new short[30];
		level[side] = new byte[30];
		exp[side] = new int[30];
		expMax[side] = new int[30];
		force[side] = new short[30];
		mind[side] = new short[30];
		leadership[side] = new short[30];
		attPlus[side] = new short[30];
		defPlus[side] = new short[30];
		health[side] = new short[30];
		healthMax[side] = new short[30];
		energy[side] = new short[30];
		energyMax[side] = new short[30];
		armyMax[side] = new int[30];
		fealty[side] = new byte[30];
		fealtyMax[side] = new byte[30];
		fealtyUpgradeNeed[side] = new int[30];
		salary[side] = new short[30];
		escapeAbility[side] = new short[30];
		beCatchRate[side] = new byte[30];
		potentialPoint[side] = new short[30];
		skillPoint[side] = new short[30];
		ownFiefIds[side] = new long[30];
		armys[side] = new long[30];
		inteRank[side] = new int[30];
		winRank[side] = new int[30];
		winTimes[side] = new short[30];
		loseTimes[side] = new short[30];
		trainToTime[side] = new long[30];
		lastAutoResumeHealthTime[side] = new long[30];
		status[side] = new byte[30];
		lureTimes[side] = new short[30];
		saveTimes[side] = new short[30];
		hero_name_color[side] = new byte[30];
		growUpTimes[side] = new short[30];
		maxGrowUpTimes[side] = new short[30];
		if (side == 0) {
			equips = new long[30][];
			leadershipStates = new long[30];
			leadershipUseItemId = new short[30];
			toSaveTimes = new long[30];
			beCaptureRoleNm = new String[30];
			beCaptureRoleLvl = new byte[30];
			beCaptureCityName = new String[30];
			beCaptureCityLoc = new short[30][2];
			beCaptureFiefNm = new String[30];
		}else if (side == 1) {
			ownRoles = new long[30];
			ownRoleNames = new String[30];
			ownFiefName = new String[30];
			preFiefIds = new long[30];
			preFiefName = new String[30];
			ownCityNames = new String[30];
			lastLureTimes = new long[30];
		}
		// Empty slots are marked -1, which getGenerals drops because it keeps only ids of 0 or
		// more, and which no real fief id in a lookup matches.
		int pos = 0;
		while (pos < 30) {
			ids[side][pos] = -1L;
			ownFiefIds[side][pos] = -1L;
			pos++;
		}
	}

	/**
	 * Drops the tables so that the next init allocates them again. Until then, getIdx and
	 * getIdxByName return -1, while the plain getters throw NullPointerException.
	 */
	public static void destroy() {
		ids = null;
		names = null;
		sex = null;
		profs = null;
		guanhuan = null;
		heads = null;
		growing = null;
		level = null;
		exp = null;
		expMax = null;
		force = null;
		mind = null;
		leadership = null;
		attPlus = null;
		defPlus = null;
		health = null;
		healthMax = null;
		energy = null;
		energyMax = null;
		armyMax = null;
		fealty = null;
		fealtyMax = null;
		fealtyUpgradeNeed = null;
		salary = null;
		escapeAbility = null;
		beCatchRate = null;
		potentialPoint = null;
		skillPoint = null;
		ownFiefIds = null;
		armys = null;
		inteRank = null;
		winRank = null;
		winTimes = null;
		loseTimes = null;
		trainToTime = null;
		lastAutoResumeHealthTime = null;
		status = null;
		lureTimes = null;
		saveTimes = null;
		leadershipStates = null;
		leadershipUseItemId = null;
		toSaveTimes = null;
		hero_name_color = null;
		growUpTimes = null;
		maxGrowUpTimes = null;
		ownRoles = null;
		ownRoleNames = null;
		ownFiefName = null;
		preFiefIds = null;
		preFiefName = null;
		ownCityNames = null;
		lastLureTimes = null;
		equips = null;
		skills = null;
		teams = null;
	}

	/**
	 * Advances the side 0 timers. An idle general (status 0) regains 10 health for each full hour
	 * since its last regain, clamped to [0, healthMax]. The timestamp is then reset to now, so a
	 * gap of several hours still adds only 10. A training general (status 5) becomes idle once
	 * trainToTime has passed. A status 9 general has its equipment dropped once sackRemainTime has
	 * passed. Either of the last two cases leads to reqLoadGenerals, at most once per pending
	 * request.
	 */
	public static void run() {
		if (status != null) {
			long curTime = PageMain.getCurTime();
			int needReload = 0;
			int pos = 0;
			while (pos < status[0].length) {
				if (status[0][pos] == 0) {
					if (curTime - lastAutoResumeHealthTime[0][pos] >= 3600000L) {
						health[0][pos] = (short) (health[0][pos] + 10);
						// Example: health 95 of 100 becomes 105 after an hour, and the clamp
						// lowers it to 100. A negative short after overflow is raised to 0.
						health[0][pos] = health[0][pos] > healthMax[0][pos]
								? healthMax[0][pos]
								: (health[0][pos] < 0 ? 0 : health[0][pos]);
						lastAutoResumeHealthTime[0][pos] = curTime;
					}
				} else if (status[0][pos] == 5) {
					if (trainToTime[0][pos] <= PageMain.getCurTime()) {
						status[0][pos] = 0;
						trainToTime[0][pos] = 0L;
						needReload = 1;
					}
				} else if (status[0][pos] == 9
						&& sackRemainTime[0][pos] <= PageMain.getCurTime()) {
					sackRemainTime[0][pos] = 0L;
					// The equipment is dropped by the id at the same slot in
					// GeneralManage.General_IDs. This relies on that array using the same slot
					// order as ids[0].
					Equip.delGeneral(GeneralManage.General_IDs[pos]);
					needReload = 1;
				}
				pos++;
			}
			if (needReload != 0) {
				// A request that has been pending for more than 60000 ms is treated as lost, so a
				// new one can go out. loadGenerals clears the flag when the answer arrives.
				if (isLoadGeneraling && curTime - reqLoadGeneralsTime > 60000L) {
					isLoadGeneraling = false;
				}
				if (!isLoadGeneraling) {
					reqLoadGeneralsTime = curTime;
					reqLoadGenerals(0);
				}
			}
		}
	}

	/**
	 * Read and clear: returns true once after a side 0 record has been loaded, then false until
	 * the next load, so only the first caller sees each update.
	 */
	public static boolean isGeneralUpdate() {
		boolean isOwnGeneralUpdate = General.isOwnGeneralUpdate;
		General.isOwnGeneralUpdate = false;
		return isOwnGeneralUpdate;
	}

	/**
	 * Sends REQ_GENERAL_LIST with the type byte, a zero byte and the player's role id. A load
	 * stays marked as pending until loadGenerals runs.
	 */
	public static void reqLoadGenerals(int type) {
		isLoadGeneraling = true;
		String stream = "reqLoadGenerals";
		BaseIO.openDos(stream);
		BaseIO.writeByte(stream, (byte) type);
		BaseIO.writeByte(stream, (byte) 0);
		BaseIO.writeLong(stream, Role.getId());
		byte[] data = BaseIO.dos2DataArray(stream);
		BaseIO.closeDos(stream);
		PacketBuffer.addSendPacket(PacketType.REQ_GENERAL_LIST, data);
	}

	/**
	 * Handles the reply to a team save. A result byte comes first: 0 shows a success tip, -1 a
	 * failure tip, and 1 no tip. The team list follows. Each team has a byte and a string, which
	 * are skipped, then its members, each a byte and a role id. Ids above 0 that getIdx cannot
	 * find in the own list are stored as 0. For any result other than 1 the team view is rebuilt.
	 * On success, the page is also closed when GeneralManager.ReturnByBigClose is set.
	 */
	public static void loadGeneralTeam(String stream) {
		byte result = BaseIO.readByte(stream);
		if (result == 1) {
		} else if (result == 0) {
			UtilAPI.setIsTip(false);
			valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction
					.getSentenceByTitle(2607, "di_保存将领编队信息成功",
							null),
					1);
			GeneralManager.IsShowTeam = false;
		} else if (result == -1) {
			UtilAPI.setIsTip(false);
			valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction
					.getSentenceByTitle(2608, "di_保存将领编队信息失败",
							null),
					1);
		}
		teams = null;
		byte teamCount = BaseIO.readByte(stream);
		teams = new long[teamCount][];
		for (int i = 0; i < teamCount; i++) {
			BaseIO.readByte(stream);
			BaseIO.readUTF(stream);
			byte memberCount = BaseIO.readByte(stream);
			teams[i] = new long[memberCount];
			for (int j = 0; j < memberCount; j++) {
				BaseIO.readByte(stream);
				teams[i][j] = BaseIO.readLong(stream);
				// This needs loadGenerals(0) to have run first. Otherwise getIdx returns -1 and
				// every member id above 0 is cleared.
				if (teams[i][j] > 0L && General.getIdx(0, teams[i][j]) < 0) {
					teams[i][j] = 0L;
				}
			}
		}
		if (result != 1) {
			GeneralManager.initTeamMsg();
		}
		// The flag is cleared before closing, so a later successful save does not close the page
		// again.
		if (result == 0 && GeneralManager.ReturnByBigClose) {
			GeneralManager.ReturnByBigClose = false;
			UIHandler.DestroyTest();
			UtilAPI.clearPointReleaseState();
			BaseInput.clearState();
			PageMain.CloseReturn();
		}
	}

	/**
	 * Marks the given role as -1 in every team that holds it. Only the first match in each team is
	 * changed, and a null team list counts as empty.
	 */
	public static void removeTeamGen(long roleId) {
		int teamCount = teams == null ? 0 : teams.length;
		for (int i = 0; i < teamCount; i++) {
			int memberCount = teams[i] == null ? 0 : teams[i].length;
			for (int j = 0; j < memberCount; j++) {
				if (roleId == teams[i][j]) {
					teams[i][j] = -1L;
					break;
				}
			}
		}
	}

	public static long[][] GetTeams() {
		return teams;
	}

	/**
	 * Rebuilds one side from a list packet: a count byte, then for each general its role id
	 * followed by the record that loadGeneral reads. For side 0, the old ids, equips and skills
	 * are saved before init wipes them. Each new slot then takes the equip and skill arrays of the
	 * old slot with the same id. Example: old ids [7, 9, -1...] and new ids [9, 7, ...] move old
	 * equips[1] to slot 0 and old equips[0] to slot 1.
	 */
	public static void loadGenerals(int side, String stream) {
		isLoadGeneraling = false;
		long[] oldIds = null;
		long[][] oldEquips = null;
		short[][] oldSkills = null;
		if (side == 0 && ids != null && ids[side] != null) {
			oldIds = new long[ids[side].length];
			for (int pos = 0; pos < ids[side].length; pos++) {
				oldIds[pos] = ids[side][pos];
			}
			oldEquips = equips;
			oldSkills = skills;
		}
		init(side);
		byte count = BaseIO.readByte(stream);
		for (int pos = 0; pos < count; pos++) {
			if (pos < ids[side].length) {
				ids[side][pos] = BaseIO.readLong(stream);
				loadGeneral(side, stream, pos);
			}
		}
		// A role that is new in the list finds no matching old id, so its equip and skill arrays
		// stay null until its equip or skill packets arrive.
		if (side == 0 && oldIds != null) {
			equips = new long[30][];
			skills = new short[30][];
			for (int pos = 0; pos < ids[side].length; pos++) {
				for (int j = 0; j < oldIds.length; j++) {
					if (ids[side][pos] == oldIds[j]) {
						equips[pos] = oldEquips[j];
						skills[pos] = oldSkills[j];
						break;
					}
				}
			}
		}
	}

	/**
	 * Returns a permutation of one side's slot indices: highest level first, and within equal
	 * levels highest exp first. The scan stops at the first slot whose level is 0 or less, so
	 * filled slots must come before empty ones. The array is still 30 long, with the unused tail
	 * left at 0. Example: levels [3, 5, 3] with exps [10, 0, 40] give [1, 2, 0].
	 */
	public static int[] sortGenerals(int side) {
		byte[] levels = level[side];
		int[] exps = exp[side];
		int length = levels.length;
		int[] order = new int[length];
		// binary insertion by level, highest first
		for (int pos = 0; pos < length; pos++) {
			if (levels[pos] <= 0) {
				length = pos;
				break;
			}
			int low = 0;
			int high = pos;
			while (low < high) {
				// This is (low + high) >> 1, because + binds tighter than >>.
				int mid = low + high >> 1;
				if (levels[pos] != levels[order[mid]]) {
					if (levels[pos] > levels[order[mid]]) {
						high = mid;
						continue;
					}
					low = mid + 1;
					continue;
				}
				// On an equal level the search narrows from the top. Elements before low are
				// always higher and elements from high on are never higher, so the new slot lands
				// at the start of its run of equal levels.
				high--;
			}
			int insertAt = low;
			if (insertAt < pos) {
				for (int k = pos; k > insertAt; k--) {
					order[k] = order[k - 1];
				}
			}
			order[insertAt] = pos;
		}
		// within a run of equal levels, order by exp, highest first
		int groupEnd;
		// Each pass finds the run [groupStart, groupEnd] of equal levels in order and bubble-sorts
		// it by exp. The next run starts right after it.
		for (int groupStart = 0; groupStart < length && levels[groupStart] > 0; groupStart = groupEnd + 1) {
			groupEnd = length - 1;
			for (int j = groupStart + 1; j < length; j++) {
				if (levels[order[j]] <= 0 || levels[order[j]] != levels[order[groupStart]]) {
					groupEnd = j - 1;
					break;
				}
			}
			for (int j = groupStart; j < groupEnd; j++) {
				for (int k = groupEnd; k > j; k--) {
					if (exps[order[k]] > exps[order[k - 1]]) {
						int tmp = order[k];
						order[k] = order[k - 1];
						order[k - 1] = tmp;
					}
				}
			}
		}
		return order;
	}

	/**
	 * Works like sortGenerals, but only over the generals of this side whose ownFiefIds equals
	 * fiefId. The result is twice the number of matches long. Its first half holds the sorted
	 * positions within the matched list, and its second half holds the matching slot indices in
	 * the same order. Example: matches in slots 4 and 9 with levels 2 and 6 give [1, 0, 9, 4].
	 */
	public static int[] sortGeneralsByFiefIdx(long fiefId, int side) {
		Object unusedObj = null;
		Object unusedObj1 = null;
		Object unusedObj2 = null;
		int unusedInt = 0;
		Object unusedObj3 = null;
		Object unusedObj4 = null;
		Object unusedObj5 = null;
		int count = 0;
		for (int pos = 0; pos < ownFiefIds[side].length; pos++) {
			if (fiefId == ownFiefIds[side][pos]) {
				count++;
			}
		}
		long[] fiefGenIds = new long[count];
		byte[] levels = new byte[count];
		int[] exps = new int[count];
		int[] order = new int[count];
		int[] slots = new int[count];
		int[] slotOrder = new int[count];
		// n shrinks when a matched slot has a level of 0 or less. From there on, both halves of
		// the result keep 0.
		int n = count;
		int k = 0;
		for (int pos = 0; pos < ownFiefIds[side].length; pos++) {
			if (fiefId == ownFiefIds[side][pos]) {
				fiefGenIds[k] = ids[side][pos];
				levels[k] = level[side][pos];
				exps[k] = exp[side][pos];
				slots[k] = pos;
				k++;
			}
		}
		// binary insertion by level, highest first
		for (int pos = 0; pos < n; pos++) {
			if (levels[pos] <= 0) {
				n = pos;
				break;
			}
			int low = 0;
			int high = pos;
			while (low < high) {
				int mid = low + high >> 1;
				if (levels[pos] != levels[order[mid]]) {
					if (levels[pos] > levels[order[mid]]) {
						high = mid;
						continue;
					}
					low = mid + 1;
					continue;
				}
				high--;
			}
			int insertAt = low;
			if (insertAt < pos) {
				for (int m = pos; m > insertAt; m--) {
					order[m] = order[m - 1];
					slotOrder[m] = slotOrder[m - 1];
				}
			}
			order[insertAt] = pos;
			// slotOrder is shifted and swapped together with order, so the two halves stay
			// aligned.
			slotOrder[insertAt] = slots[pos];
		}
		// within a run of equal levels, order by exp, highest first
		int groupEnd;
		for (int groupStart = 0; groupStart < n && levels[groupStart] > 0; groupStart = groupEnd + 1) {
			groupEnd = n - 1;
			for (int j = groupStart + 1; j < n; j++) {
				if (levels[order[j]] <= 0 || levels[order[j]] != levels[order[groupStart]]) {
					groupEnd = j - 1;
					break;
				}
			}
			for (int j = groupStart; j < groupEnd; j++) {
				for (int m = groupEnd; m > j; m--) {
					if (exps[order[m]] > exps[order[m - 1]]) {
						int tmp = order[m];
						order[m] = order[m - 1];
						order[m - 1] = tmp;
						int tmpSlot = slotOrder[m];
						slotOrder[m] = slotOrder[m - 1];
						slotOrder[m - 1] = tmpSlot;
					}
				}
			}
		}
		// first half: order within the fief list, second half: general slots
		int total = slotOrder.length * 2;
		int[] result = new int[total];
		for (int j = 0; j < total / 2; j++) {
			result[j] = order[j];
			result[j + total / 2] = slotOrder[j];
		}
		return result;
	}

	/**
	 * Reads a count byte and that many item type shorts. getLeadershipStateActItemType later
	 * returns only the first one.
	 */
	public static void loadStateUseItems(String stream) {
		byte count = BaseIO.readByte(stream);
		leadershipStateActItemTypes = new short[count];
		for (int i = 0; i < count; i++) {
			leadershipStateActItemTypes[i] = BaseIO.readShort(stream);
		}
	}

	/**
	 * Updates the record of a general already in the table, found by the role id that is read
	 * first. The record is read only when that id is found.
	 */
	public static void loadGeneral(int side, String stream) {
		int idx = getIdx(side, BaseIO.readLong(stream));
		if (idx >= 0) {
			loadGeneral(side, stream, idx);
		}
	}

	/**
	 * Reads one general's record into slot pos. The read order is the wire layout and must match
	 * the sender field by field, because one missing or extra read shifts every later field and
	 * record. Remaining times for training, leadership state and save arrive as durations and are
	 * stored as absolute times by adding the current time. The health regain clock starts at load.
	 */
	static void loadGeneral(int side, String stream, int pos) {
		long curTime = PageMain.getCurTime();
		names[side][pos] = BaseIO.readUTF(stream);
		guanhuan[side][pos] = BaseIO.readShort(stream);
		sex[side][pos] = BaseIO.readByte(stream);
		profs[side][pos] = BaseIO.readByte(stream);
		heads[side][pos] = BaseIO.readShort(stream);
		growing[side][pos] = BaseIO.readShort(stream);
		level[side][pos] = BaseIO.readByte(stream);
		exp[side][pos] = BaseIO.readInt(stream);
		expMax[side][pos] = BaseIO.readInt(stream);
		force[side][pos] = BaseIO.readShort(stream);
		mind[side][pos] = BaseIO.readShort(stream);
		leadership[side][pos] = BaseIO.readShort(stream);
		attPlus[side][pos] = BaseIO.readShort(stream);
		defPlus[side][pos] = BaseIO.readShort(stream);
		health[side][pos] = BaseIO.readShort(stream);
		healthMax[side][pos] = BaseIO.readShort(stream);
		energy[side][pos] = BaseIO.readShort(stream);
		energyMax[side][pos] = BaseIO.readShort(stream);
		armyMax[side][pos] = BaseIO.readInt(stream);
		fealty[side][pos] = BaseIO.readByte(stream);
		fealtyMax[side][pos] = BaseIO.readByte(stream);
		salary[side][pos] = BaseIO.readShort(stream);
		escapeAbility[side][pos] = BaseIO.readShort(stream);
		beCatchRate[side][pos] = BaseIO.readByte(stream);
		potentialPoint[side][pos] = BaseIO.readShort(stream);
		skillPoint[side][pos] = BaseIO.readShort(stream);
		ownFiefIds[side][pos] = BaseIO.readLong(stream);
		armys[side][pos] = BaseIO.readLong(stream);
		inteRank[side][pos] = BaseIO.readInt(stream);
		winRank[side][pos] = BaseIO.readInt(stream);
		winTimes[side][pos] = BaseIO.readShort(stream);
		loseTimes[side][pos] = BaseIO.readShort(stream);
		// Example: 5000 ms remaining, read at time T, gives trainToTime T + 5000, which run and
		// getTrainRemainTime compare with the clock.
		long trainRemain = BaseIO.readLong(stream);
		trainToTime[side][pos] = trainRemain + curTime;
		lastAutoResumeHealthTime[side][pos] = curTime;
		status[side][pos] = BaseIO.readByte(stream);
		lureTimes[side][pos] = BaseIO.readShort(stream);
		saveTimes[side][pos] = BaseIO.readShort(stream);
		// Stored as read, without adding the current time. run and getSackRemainTime compare it
		// with the clock directly.
		sackRemainTime[side][pos] = BaseIO.readLong(stream);
		hero_name_color[side][pos] = BaseIO.readByte(stream);
		growUpTimes[side][pos] = BaseIO.readShort(stream);
		maxGrowUpTimes[side][pos] = BaseIO.readShort(stream);
		// A side 1 record ends with owner and fief data. A side 0 record ends with the fealty cost
		// and the leadership state, followed by the capture block only when the status is 3.
		if (side == 1) {
			ownRoles[pos] = BaseIO.readLong(stream);
			ownRoleNames[pos] = BaseIO.readUTF(stream);
			ownFiefName[pos] = BaseIO.readUTF(stream);
			preFiefIds[pos] = BaseIO.readLong(stream);
			preFiefName[pos] = BaseIO.readUTF(stream);
			ownCityNames[pos] = BaseIO.readUTF(stream);
			lastLureTimes[pos] = BaseIO.readLong(stream);
		}else {
			fealtyUpgradeNeed[side][pos] = BaseIO.readInt(stream);
			// leadershipStates is not a side table, so it exists only after init(0).
			leadershipStates[pos] = curTime + BaseIO.readInt(stream);
			leadershipUseItemId[pos] = BaseIO.readShort(stream);
			if (status[side][pos] == 3) {
				toSaveTimes[pos] = curTime + BaseIO.readInt(stream);
				beCaptureRoleNm[pos] = BaseIO.readUTF(stream);
				beCaptureRoleLvl[pos] = BaseIO.readByte(stream);
				beCaptureCityName[pos] = BaseIO.readUTF(stream);
				beCaptureCityLoc[pos][0] = BaseIO.readShort(stream);
				beCaptureCityLoc[pos][1] = BaseIO.readShort(stream);
				beCaptureFiefNm[pos] = BaseIO.readUTF(stream);
			}
		}
		if (side == 0) {
			isOwnGeneralUpdate = true;
		}
	}

	/**
	 * Replaces one general's equipment. The packet holds a role id, a count byte, that many equip
	 * ids, and then the equip details that Equip.addGeneralEquip reads. For an own general, the
	 * equips registered earlier are first removed from Equip: one by one when the slot had a list,
	 * or through Equip.delGeneral otherwise. The new list is then stored and Equip is re-sorted.
	 */
	public static void loadGeneralEquip(String stream) {
		long roleId = BaseIO.readLong(stream);
		int idx = getIdx(0, roleId);
		if (idx >= 0) {
			if (equips[idx] != null) {
				int i = 0;
				while (i < equips[idx].length) {
					Equip.delGeneralEquip(equips[idx][i]);
					i++;
				}
			} else {
				Equip.delGeneral(roleId);
			}
			byte equipCount = BaseIO.readByte(stream);
			equips[idx] = new long[equipCount];
			int i = 0;
			while (i < equipCount) {
				equips[idx][i] = BaseIO.readLong(stream);
				i++;
			}
			Equip.addGeneralEquip(stream, roleId);
			Equip.sortGeneralEquips();
		} else {
			// A general not in the own list: his record is read past and not kept, so the
			// records after it are read from their own place.
			byte equipCount = BaseIO.readByte(stream);
			for (int i = 0; i < equipCount; i++)
				BaseIO.readLong(stream);
			Equip.addGeneralEquip(stream, roleId);
			Equip.delGeneral(roleId);
		}
	}

	/**
	 * Reads a count byte followed by that many records in the layout loadGeneralEquip expects.
	 */
	public static void loadAllGeneralEquip(String stream) {
		byte count = BaseIO.readByte(stream);
		for (int i = 0; i < count; i++) {
			loadGeneralEquip(stream);
		}
	}

	/**
	 * Stores the skill ids of one own general. For an unknown id the count and the shorts are
	 * still read, so the stream stays aligned for what follows.
	 */
	public static void loadGeneralSkill(String stream) {
		int idx = getIdx(0, BaseIO.readLong(stream));
		if (idx >= 0) {
			byte skillCount = BaseIO.readByte(stream);
			skills[idx] = new short[skillCount];
			for (int i = 0; i < skillCount; i++) {
				skills[idx][i] = BaseIO.readShort(stream);
			}
		} else {
			byte skillCount = BaseIO.readByte(stream);
			for (int i = 0; i < skillCount; i++)
				BaseIO.readShort(stream);
		}
	}

	public static void loadProf(String stream) {
		RoleProf.loadRoleProf(stream);
	}

	/**
	 * Collects the generals whose status equals wantedStatus across every fief that Fief.getFiefs
	 * lists for the city. The first pass sizes the result and the second fills it. The status is
	 * always read from side 0, whatever side is passed, so every id gathered must be found in side
	 * 0.
	 */
	public static long[] getCityGenerals(long cityId, int side,
			int wantedStatus) {
		long[] fiefs = Fief.getFiefs(cityId);
		long[][] gens = new long[fiefs.length][];
		int count = 0;
		for (int i = 0; i < fiefs.length; i++) {
			gens[i] = getFiefGenerals(fiefs[i], side);
			for (int j = 0; j < gens[i].length; j++) {
				if (General.getStatus(0, General.getIdx(0, gens[i][j])) == wantedStatus) {
					count++;
				}
			}
		}
		long[] result = new long[count];
		int k = 0;
		for (int i = 0; i < gens.length; i++) {
			for (int j = 0; j < gens[i].length; j++) {
				if (General.getStatus(0, General.getIdx(0, gens[i][j])) == wantedStatus) {
					result[k++] = gens[i][j];
				}
			}
		}
		return result;
	}

	/**
	 * Returns the role ids whose fief matches fiefId, in slot order, counting them first to size
	 * the array. Side 0 matches on ownFiefIds. Any other side matches on the side 1 preFiefIds
	 * table but still takes its ids from ids[side].
	 */
	public static long[] getFiefGenerals(long fiefId, int side) {
		Object unusedObj = null;
		int count = 0;
		long[] result;
		if (side == 0) {
			for (int i = 0; i < ownFiefIds[side].length; i++) {
				if (fiefId == ownFiefIds[side][i]) {
					count++;
				}
			}
			result = new long[count];
			int k = 0;
			for (int i = 0; i < ownFiefIds[side].length; i++) {
				if (fiefId == ownFiefIds[side][i]) {
					result[k] = ids[side][i];
					k++;
				}
			}
		}else {
			for (int i = 0; i < preFiefIds.length; i++) {
				if (fiefId == preFiefIds[i]) {
					count++;
				}
			}
			result = new long[count];
			int k = 0;
			for (int i = 0; i < preFiefIds.length; i++) {
				if (fiefId == preFiefIds[i]) {
					result[k] = ids[side][i];
					k++;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the slot of roleId as found by BaseMath.isContains, or -1 when no tables exist yet.
	 * Callers treat any negative value as absent.
	 */
	public static int getIdx(int side, long roleId) {
		if (ids == null) {
			return -1;
		}
		return BaseMath.isContains(roleId, ids[side]);
	}

	/**
	 * Searches linearly for the first slot whose name equals the given one. Empty slots with null
	 * names are skipped.
	 */
	public static int getIdxByName(int side, String name) {
		if (ids == null) {
			return -1;
		}
		int pos = 0;
		while (pos < names[side].length) {
			if (names[side][pos] != null
					&& names[side][pos].equals(name)) {
				return pos;
			}
			pos++;
		}
		return -1;
	}

	/**
	 * Returns the filled role ids in slot order, dropping the -1 of empty slots. Counting first
	 * sizes the array exactly.
	 */
	public static long[] getGenerals(int side) {
		Object unusedObj = null;
		int count = 0;
		for (int i = 0; i < ids[side].length; i++) {
			if (ids[side][i] >= 0L) {
				count++;
			}
		}
		long[] result = new long[count];
		int k = 0;
		for (int i = 0; i < ids[side].length; i++) {
			if (ids[side][i] >= 0L) {
				result[k] = ids[side][i];
				k++;
			}
		}
		return result;
	}

	/**
	 * Returns false when roleId is one of the side 0 generals of fiefId, and true otherwise,
	 * including for a fief with no generals.
	 */
	public static boolean isOwnFiefId(long fiefId, long roleId) {
		long[] fiefGenerals = getFiefGenerals(fiefId, 0);
		for (int i = 0; i < fiefGenerals.length; i++) {
			if (roleId == fiefGenerals[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A slot of -1, which getIdx gives for an unknown id, yields an empty name instead of an index
	 * error.
	 */
	public static String getName(int side, int pos) {
		if (pos == -1) {
			return "";
		}
		return names[side][pos];
	}

	public static void setName(int side,int pos,String name) {
		names[side][pos] = name;
	}

	public static int getSex(int side, int pos) {
		return sex[side][pos];
	}

	public static int getProfType(int side, int pos) {
		return profs[side][pos];
	}

	/**
	 * A head of 0 falls back to the fixed value 2126.
	 */
	public static short getHead(int side, int pos) {
		short head = heads[side][pos];
		if (head == 0) {
			head = (short) 2126;
		}
		return head;
	}

	public static short getGuanhuan(int side, int pos) {
		return guanhuan[side][pos];
	}

	public static String getProf(int side, int pos) {
		return RoleProf.getName(profs[side][pos]);
	}

	public static String getProf(int profType) {
		return RoleProf.getName(profType);
	}

	public static int getGrowing(int side, int pos) {
		return growing[side][pos];
	}

	public static int getLevel(int side, int pos) {
		return level[side][pos];
	}

	public static void setLevel(int side, int pos, int value) {
		level[side][pos] = (byte) value;
	}

	public static int getExp(int side, int pos) {
		return exp[side][pos];
	}

	public static void setExp(int side, int pos, int value) {
		exp[side][pos] = value;
	}

	public static int getExpMax(int side, int pos) {
		return expMax[side][pos];
	}

	public static void setExpMax(int side, int pos, int value) {
		expMax[side][pos] = value;
	}

	public static int getForce(int side, int pos) {
		return force[side][pos];
	}

	public static void setForce(int side, int pos, int value) {
		force[side][pos] = (short) value;
	}

	public static int getMind(int side, int pos) {
		return mind[side][pos];
	}

	public static void setMind(int side, int pos, int value) {
		mind[side][pos] = (short) value;
	}

	public static int getLeadership(int side, int pos) {
		return leadership[side][pos];
	}

	public static void setLeadership(int side, int pos, int value) {
		leadership[side][pos] = (short) value;
	}

	public static int getAttPlus(int side, int pos) {
		return attPlus[side][pos];
	}

	public static void setAttPlus(int side, int pos, int value) {
		attPlus[side][pos] = (short) value;
	}

	public static int getDefPlus(int side, int pos) {
		return defPlus[side][pos];
	}

	public static void setDefPlus(int side, int pos, int value) {
		defPlus[side][pos] = (short) value;
	}

	/**
	 * Needs health of at least 1 plus one for each full 100 soldiers in the general's army, using
	 * integer division. Example: 250 soldiers need 1 + 2 = 3 health. An unknown role id returns
	 * false.
	 */
	public static boolean isEnoughHealthToExpedition(long roleId) {
		int idx = getIdx(0, roleId);
		if (idx >= 0) {
			return health[0][idx] >= 1L
					+ Army.getSoldierNum(getArmys(0, idx)) / 100L;
		}
		return false;
	}

	public static int getHealth(int side, int pos) {
		return health[side][pos];
	}

	public static void setHealth(int side, int pos, int value) {
		health[side][pos] = (short) value;
	}

	public static int getHealthMax(int side, int pos) {
		return healthMax[side][pos];
	}

	public static void setHealthMax(int side, int pos, int value) {
		healthMax[side][pos] = (short) value;
	}

	public static int getEnergy(int side, int pos) {
		return energy[side][pos];
	}

	public static void setEnegry(int side, int pos, int value) {
		energy[side][pos] = (short) value;
	}

	public static int getEnergyMax(int side, int pos) {
		return energyMax[side][pos];
	}

	public static void setEnegryMax(int side, int pos, int value) {
		energyMax[side][pos] = (short) value;
	}

	public static int getArmyMax(int side, int pos) {
		return armyMax[side][pos];
	}

	public static void setArmyMax(int side, int pos, int value) {
		armyMax[side][pos] = value;
	}

	public static int getFealty(int side, int pos) {
		return fealty[side][pos];
	}

	public static void setFealty(int side, int pos, int value) {
		fealty[side][pos] = (byte) value;
	}

	public static int getFealtyMax(int side, int pos) {
		return fealtyMax[side][pos];
	}

	public static void setFealtyMax(int side, int pos, int value) {
		fealtyMax[side][pos] = (byte) value;
	}

	/**
	 * Returns the stored cost times multiplier as an int. Example: 40 with a multiplier of 3 gives
	 * 120.
	 */
	public static int getFealtyUpgradeNeed(int side, int pos, int multiplier) {
		return fealtyUpgradeNeed[side][pos] * multiplier;
	}

	public static void setFealtyUpgradeNeed(int side, int pos, int value) {
		fealtyUpgradeNeed[side][pos] = value;
	}

	public static int getSalary(int side, int pos) {
		return salary[side][pos];
	}

	public static void setSalary(int side, int pos, int value) {
		salary[side][pos] = (short) value;
	}

	public static int getEscapeAbility(int side, int pos) {
		return escapeAbility[side][pos];
	}

	public static void setEscapeAbility(int side, int pos, int value) {
		escapeAbility[side][pos] = (short) value;
	}

	public static int getBeCatchRate(int side, int pos) {
		return beCatchRate[side][pos];
	}

	public static void setBeCatchRate(int side, int pos, int value) {
		beCatchRate[side][pos] = (byte) value;
	}

	public static int getPotentialPoint(int side, int pos) {
		return potentialPoint[side][pos];
	}

	public static void setPotentialPoint(int side, int pos, int value) {
		potentialPoint[side][pos] = (short) value;
	}

	public static int getSkillPoint(int side, int pos) {
		return skillPoint[side][pos];
	}

	public static long getOwnFiefIds(int side, int pos) {
		return ownFiefIds[side][pos];
	}

	public static void setOwnFiefId(int side, int pos, long fiefId) {
		ownFiefIds[side][pos] = fiefId;
	}

	public static long getArmys(int side, int pos) {
		return armys[side][pos];
	}

	public static void setArmy(int side, int pos, long armyId) {
		armys[side][pos] = armyId;
	}

	public static long getInteRank(int side, int pos) {
		return inteRank[side][pos];
	}

	public static void setInteRank(int side, int pos, int value) {
		inteRank[side][pos] = value;
	}

	public static long getWinRank(int side, int pos) {
		return winRank[side][pos];
	}

	public static void setWingRank(int side, int pos, int value) {
		winRank[side][pos] = value;
	}

	public static long getWinTimes(int side, int pos) {
		return winTimes[side][pos];
	}

	public static void setWingTimes(int side, int pos, int value) {
		winTimes[side][pos] = (short) value;
	}

	public static long getLoseTimes(int side, int pos) {
		return loseTimes[side][pos];
	}

	public static void setLoseTime(int side, int pos, int value) {
		loseTimes[side][pos] = (short) value;
	}

	/**
	 * Remaining training time in ms, held at 0 once trainToTime has passed.
	 */
	public static long getTrainRemainTime(int side, int pos) {
		long remain = trainToTime[side][pos] - PageMain.getCurTime();
		if (remain < 0L) {
			remain = 0L;
		}
		return remain;
	}

	public static void setTrainToTime(int side, int pos, long time) {
		trainToTime[side][pos] = time;
	}

	public static long getLureTimes(int side, int pos) {
		return lureTimes[side][pos];
	}

	public static long getRoleID(int side, int pos) {
		return ids[side][pos];
	}

	/**
	 * A slot out of range, including -1, returns -1 instead of throwing.
	 */
	public static byte getHeroNameColor(int side, int pos) {
		if (pos >= 0 && pos < hero_name_color[side].length) {
			return hero_name_color[side][pos];
		}
		return -1;
	}

	public static short getGrowUpTimes(int side, int pos) {
		return growUpTimes[side][pos];
	}

	public static short getMaxGrowUpTimes(int side, int pos) {
		return maxGrowUpTimes[side][pos];
	}

	public static long getSaveTimes(int side, int pos) {
		return saveTimes[side][pos];
	}

	/**
	 * Clamped at 0, cast to int, and returned as a long.
	 */
	public static long getSackRemainTime(int side, int pos) {
		long remain = sackRemainTime[side][pos] - PageMain.getCurTime();
		if (remain < 0L) {
			remain = 0L;
		}
		return (int) remain;
	}

	public static int getStatus(int side, int pos) {
		return status[side][pos];
	}

	public static void setStatus(int side, int pos, int value) {
		status[side][pos] = (byte) value;
	}

	/**
	 * Remaining leadership state time in ms for an own slot, clamped at 0.
	 */
	public static int getLeadershipStateTime(int pos) {
		long remain = leadershipStates[pos] - PageMain.getCurTime();
		if (remain < 0L) {
			remain = 0L;
		}
		return (int) remain;
	}

	public static int getLeadershipUseItem(int pos) {
		return leadershipUseItemId[pos];
	}

	/**
	 * Needs loadStateUseItems to have read at least one type.
	 */
	public static int getLeadershipStateActItemType() {
		return leadershipStateActItemTypes[0];
	}

	/**
	 * Returns the stored equip array of an own general itself, or null for an unknown id or a slot
	 * without equip data.
	 */
	public static long[] getEquip(long roleId) {
		int idx = getIdx(0, roleId);
		if (idx >= 0) {
			return equips[idx];
		}
		return null;
	}

	/**
	 * Works like getEquip, for the skill ids kept in skills.
	 */
	public static short[] getSkill(long roleId) {
		int idx = getIdx(0, roleId);
		if (idx >= 0) {
			return skills[idx];
		}
		return null;
	}

	public static long getOwnRoleId(int pos) {
		return ownRoles[pos];
	}

	public static String getOwnRoleName(int pos) {
		return ownRoleNames[pos];
	}

	public static String getOwnFiefName(int pos) {
		return ownFiefName[pos];
	}

	public static String getOwnCityNames(int pos) {
		return ownCityNames[pos];
	}

	public static String getPreFiefName(int pos) {
		return preFiefName[pos];
	}

	/**
	 * Time left until the next lure, which is allowed one hour after the last one. Example: with
	 * the last lure at T and now at T + 1800000, the result is 1800000; from T + 3600000 on, it is
	 * 0.
	 */
	public static int getLureRemainTime(int pos) {
		long remain = lastLureTimes[pos] + 3600000L
				- PageMain.getCurTime();
		if (remain < 0L) {
			remain = 0L;
		}
		return (int) remain;
	}

	public static int getSaveRemainTime(int pos) {
		long remain = toSaveTimes[pos] - PageMain.getCurTime();
		if (remain < 0L) {
			remain = 0L;
		}
		return (int) remain;
	}

	/**
	 * Stores time unchanged, so callers pass an absolute time, as loadGeneral stores, rather than
	 * a duration.
	 */
	public static void setSaveToTome(long roleId, long time) {
		int idx = getIdx(0, roleId);
		if (idx >= 0) {
			toSaveTimes[idx] = time;
		}
	}

	/**
	 * The capture getters return defaults (an empty string, 0, {0, 0} or a fixed sentence) when
	 * the capture tables were never allocated or the id is unknown.
	 */
	public static String getBeCaptureRoleNm(long roleId) {
		if (beCaptureRoleNm != null) {
			int idx = getIdx(0, roleId);
			if (idx >= 0) {
				return beCaptureRoleNm[idx];
			}
		}
		return "";
	}

	public static byte getBeCaptureRoleLvl(long roleId) {
		if (beCaptureRoleLvl != null) {
			int idx = getIdx(0, roleId);
			if (idx >= 0) {
				return beCaptureRoleLvl[idx];
			}
		}
		return (byte) 0;
	}

	public static short[] getBeCaptureCityLoc(long roleId) {
		if (beCaptureCityLoc != null) {
			int idx = getIdx(0, roleId);
			if (idx >= 0) {
				return beCaptureCityLoc[idx];
			}
		}
		return new short[]{0, 0};
	}

	public static String getBeCaptureCityNm(long roleId) {
		if (beCaptureCityName != null) {
			int idx = getIdx(0, roleId);
			if (idx >= 0) {
				return beCaptureCityName[idx];
			}
		}
		return SentenceExtraction.getSentenceByTitle(2043, "di_标题无",
				null);
	}

	public static String getBeCaptureFiefNm(long roleId) {
		if (beCaptureFiefNm != null) {
			int idx = getIdx(0, roleId);
			if (idx >= 0) {
				return beCaptureFiefNm[idx];
			}
		}
		return SentenceExtraction.getSentenceByTitle(2043, "di_标题无",
				null);
	}

	public static String getProfTipStr(int side, int pos) {
		return getProfTipStr(getProfType(side, pos));
	}

	/**
	 * The tip string is picked by RoleProf.getIdx from a table of four, so only indices 0 to 3 are
	 * valid.
	 */
	public static String getProfTipStr(int profType) {
		return new String[]{
				"增加步兵20%防御和15%生命", "增加弓兵30%攻击", "增加骑兵15%攻防", "增加所有兵种35%生命"}[RoleProf
				.getIdx(profType)];
	}
}
