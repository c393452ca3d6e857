package valneRen.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.game.FiefManager;

////////////////////////////////////
/**
 * 封地信息类。
 */
public class Fief {
	/**
	 * The fief arrays hold exactly this many slots. A fief list longer than this cannot be stored.
	 */
	private static final int MAX_FIEFNUM = 10;
	private static long[] ids; // 封地ID
	private static byte[] levels; // 封地等级
	private static byte[] types; // 封地类型
	private static String[] names; // 封地名称
	private static long[] cityIds; // 所属城市
	private static int[] coinAdds; // 铜钱增加数量
	private static int[] foodAdds; // 食物增加数量
	private static short[] populationUsed; // 占用人口
	private static short[] populationAdd; // 增加人口
	private static byte[] buildQueueMax; // 建筑队列最大数
	private static short[] resideNum; // 驻守数量
	private static short[] resideMax; // 驻守最大值
	private static byte[] trainMax; // 训练上限
	private static byte[] coinPlusItemActType; // 封地状态
	private static byte[][] coinPlus; // 封地状态值
	private static long[][] coinPlusTime; // 封地状态剩余时间
	private static byte[] foodPlusItemActType; // 封地状态
	private static byte[][] foodPlus; // 封地状态值
	private static long[][] foodPlusTime; // 封地状态剩余时间
	private static byte[] buildQueuePlusItemActType; // 封地状态
	private static byte[][] buildQueuePlus; // 封地状态值
	private static long[][] buildQueuePlusTime; // 封地状态剩余时间
	private static byte[][] soldierTypes; // 士兵类型
	private static int[][] soldierNums; // 士兵数量
	private static byte[][] hurtSoldierTypes; // 伤兵类型
	private static int[][] hurtSoldierNums; // 伤兵数量
	public static int FIEF_BUILD_MAX = 12; // 封地建筑上限
	static long[][] buildIds; // 建筑ID
	private static byte[][] buildTypes; // 建筑类型
	private static byte[][] buildLevels; // 建筑等级
	private static int[][] buildRemainTimes; // 建筑建造剩余时间
	private static int[][] buildSaveTimes; // 建筑建造节省时间
	private static long[][] buildActionTimes; // 建筑建造/拆除时间
	private static byte[][] buildPoss; // 建筑位置
	private static byte[][] lockStatus; // 建筑锁状态
	/**
	 * Up to four removed slot indices are kept between isBuildRemove calls. -1 marks a free entry.
	 */
	static int[] buildRemoveIdx = { -1, -1, -1, -1 };
	/**
	 * Level thresholds for building stages: level 1 and up is stage 1, level 10 and up is stage 5.
	 */
	static int[] SIEREIS_BUILDSPRITE = { 1, 2, 4, 7, 10 };
	static boolean isInGuide; // 是否在引导
	final static int BACKUP_MAX_NUM = 20;
	static int[] backup_buildIdx; // 引导时备份的建筑数据
	static int[] backup_fiefIdx; // 引导时备份的建筑数据
	static long[] backup_buildId; // 引导时备份的建筑数据
	static byte[] backup_buildType; // 引导时备份的建筑数据
	static byte[] backup_buildLevel; // 引导时备份的建筑数据
	static int[] backup_buildSaveTime; // 引导时备份的建筑数据
	static int[] backup_buildRemainTime; // 引导时备份的建筑数据
	static long[] backup_buildActionTime; // 引导时备份的建筑数据
	static byte[] backup_buildPos; // 引导时备份的建筑数据
	static byte[] backup_lockStatu; // 引导时备份的建筑数据
	static byte[] clear_buildPosType; // 位置上（清空的）建筑类型

	/**
	 * 初始化。
	 * 
	 */
	public static void init() {
		ids = new long[MAX_FIEFNUM];
		levels = new byte[MAX_FIEFNUM];
		types = new byte[MAX_FIEFNUM];
		names = new String[MAX_FIEFNUM];
		cityIds = new long[MAX_FIEFNUM];
		coinAdds = new int[MAX_FIEFNUM];
		foodAdds = new int[MAX_FIEFNUM];
		populationUsed = new short[MAX_FIEFNUM];
		populationAdd = new short[MAX_FIEFNUM];
		buildQueueMax = new byte[MAX_FIEFNUM];
		resideNum = new short[MAX_FIEFNUM];
		resideMax = new short[MAX_FIEFNUM];
		trainMax = new byte[MAX_FIEFNUM];
		coinPlus = new byte[MAX_FIEFNUM][];
		coinPlusTime = new long[MAX_FIEFNUM][];
		foodPlus = new byte[MAX_FIEFNUM][];
		foodPlusTime = new long[MAX_FIEFNUM][];
		buildQueuePlus = new byte[MAX_FIEFNUM][];
		buildQueuePlusTime = new long[MAX_FIEFNUM][];
		soldierTypes = new byte[MAX_FIEFNUM][];
		soldierNums = new int[MAX_FIEFNUM][];
		hurtSoldierTypes = new byte[MAX_FIEFNUM][];
		hurtSoldierNums = new int[MAX_FIEFNUM][];
		buildIds = new long[MAX_FIEFNUM][];
		buildTypes = new byte[MAX_FIEFNUM][];
		buildLevels = new byte[MAX_FIEFNUM][];
		buildRemainTimes = new int[MAX_FIEFNUM][];
		buildSaveTimes = new int[MAX_FIEFNUM][];
		buildActionTimes = new long[MAX_FIEFNUM][];
		buildPoss = new byte[MAX_FIEFNUM][];
		lockStatus = new byte[MAX_FIEFNUM][];

		// -1 marks an empty fief slot; lookups and lists skip or match on it.
		for (int i = 0; i < MAX_FIEFNUM; i++)
			ids[i] = -1;

		// Barrack data is released whenever the fief arrays are rebuilt or dropped.
		Barracks.release();
	}

	/**
	 * 释放资源。
	 * 
	 */
	public static void destroy() {
		ids = null;
		levels = null;
		types = null;
		names = null;
		cityIds = null;
		coinAdds = null;
		foodAdds = null;
		populationUsed = null;
		populationAdd = null;
		buildQueueMax = null;
		resideNum = null;
		resideMax = null;
		trainMax = null;
		coinPlus = null;
		coinPlusTime = null;
		foodPlus = null;
		foodPlusTime = null;
		buildQueuePlus = null;
		buildQueuePlusTime = null;
		soldierTypes = null;
		soldierNums = null;
		hurtSoldierTypes = null;
		hurtSoldierNums = null;
		buildIds = null;
		buildTypes = null;
		buildLevels = null;
		buildRemainTimes = null;
		buildSaveTimes = null;
		buildActionTimes = null;
		buildPoss = null;
		lockStatus = null;
		Barracks.release();
	}

	/**
	 * 运行。
	 * 
	 */
	public static void run() {
		// Stays null when no building data is loaded; the refresh step at the end is skipped in
		// that case.
		boolean[] isFiefStatusChg = null; // 是否封地状态改变
		long curTime = PageMain.getCurTime();

		if (null != buildRemainTimes) {
			// Sized by ids, so each flag index matches a fief index in ids.
			isFiefStatusChg = new boolean[ids.length];

			for (int i = 0; i < buildRemainTimes.length; i++) {
				if (null == buildRemainTimes[i])
					continue;

				for (int j = 0; j < buildRemainTimes[i].length; j++) {
					if (buildRemainTimes[i][j] <= 0)
						continue;

					long actionTime = buildActionTimes[i][j];
					// Remaining time counts down by the time elapsed since this slot's last stamp.
					// The stamp's sign marks the action: positive means building and negative
					// means demolishing, so only its magnitude is used here. Example: remain 5000,
					// stamp -1000, now 1300 gives 5000 - 300 = 4700.
					buildRemainTimes[i][j] = (int) (buildRemainTimes[i][j] - (curTime - (actionTime > 0 ? actionTime : -actionTime)));

					// Saved time is applied only once. It is cleared right after, so the next tick
					// does not subtract it again.
					if (0 != buildSaveTimes[i][j]) // 节省时间加速
					{
						buildRemainTimes[i][j] -= buildSaveTimes[i][j]; // 加速某些时间
						// The saving can be larger than what is left; the result is clamped so it
						// never goes below zero.
						if (0 > buildRemainTimes[i][j])
							buildRemainTimes[i][j] = 0;

						buildSaveTimes[i][j] = 0;
					}

					// Re-stamp with the current time and keep the old sign. The next tick then
					// measures from now, and the completion branch below can still tell building
					// from demolishing.
					if (buildActionTimes[i][j] < 0)
						buildActionTimes[i][j] = -curTime;
					else
						buildActionTimes[i][j] = curTime;

					// Still in progress; completion is handled only once the remaining time has
					// reached zero.
					if (buildRemainTimes[i][j] > 0)
						continue;

					// A negative stamp means demolishing, which lowers the level by one per
					// finished action.
					if (buildActionTimes[i][j] < 0) {
						buildLevels[i][j]--;

						// At level 0 the slot becomes empty: id and type go back to -1, the usual
						// empty marker, and all timers are zeroed.
						if (buildLevels[i][j] <= 0) {
							buildIds[i][j] = -1;
							buildTypes[i][j] = -1;
							buildLevels[i][j] = 0;
							buildRemainTimes[i][j] = 0;
							buildSaveTimes[i][j] = 0;
							buildActionTimes[i][j] = 0;

							// Record the emptied slot in the first free entry of buildRemoveIdx.
							// If all four entries are taken, this removal is not recorded.
							for (int k = 0; k < buildRemoveIdx.length; k++) {
								if ((buildRemoveIdx[k]) < 0) {
									buildRemoveIdx[k] = j;
									break;
								}
							}
						}

						// Flag the fief so its info is requested again after the loop.
						isFiefStatusChg[i] = true;
					} else {
						// A finished build raises the level by one and resets the slot to idle:
						// zero remaining time and zero stamp.
						buildLevels[i][j]++;
						buildRemainTimes[i][j] = 0;
						buildSaveTimes[i][j] = 0;
						buildActionTimes[i][j] = 0;
						isFiefStatusChg[i] = true;
					}
				}
			}
		}

		// Barracks and Tech advance after the buildings, on every frame, whether or not any
		// building data is loaded.
		Barracks.run();
		Tech.run();

		if (null != Tech.ids) {
			for (int i = 0; i < Tech.ids.length; i++) {
				// Request research info for each tech that Tech reports as levelled up this tick.
				if (Tech.isLevelUp(i))
					reqTechResearchInfo(Tech.ids[i]);
			}
		}

		// Fief info is requested only after every slot has been processed, so each changed fief is
		// requested at most once per call.
		if (null != isFiefStatusChg) {
			for (int i = 0; i < isFiefStatusChg.length; i++) {
				if (isFiefStatusChg[i])
					FiefManager.reqFiefInfo(0, ids[i]);
			}
		}
	}

	/**
	 * Hands the pending removal slots to the caller and starts a fresh list of -1 entries. Each
	 * removal is therefore reported only once.
	 */
	public static int[] isBuildRemove() {
		int[] index = buildRemoveIdx;
		buildRemoveIdx = new int[] { -1, -1, -1, -1 };
		return index;
	}

	/**
	 * 载入封地列表信息。
	 * 
	 * @param inputName
	 *            输入流名
	 */
	public static void loadFiefs(String inputName) {
		// The slot count must be read before init() and the per-fief reads, because flushBuilds
		// sizes every building array by FIEF_BUILD_MAX.
		FIEF_BUILD_MAX = BaseIO.readByte(inputName);
		// init() resets every fief to id -1 and releases barracks data before the list is read.
		init();
		byte num = BaseIO.readByte(inputName);
		// Fiefs fill indices from 0 in stream order. The count has to stay within MAX_FIEFNUM
		// (10), or ids[i] goes out of bounds.
		for (int i = 0; i < num; i++) {
			ids[i] = BaseIO.readLong(inputName);
			// The id must be stored before loadFief and flushBuilds, since both find the slot
			// through getIdx.
			loadFief(ids[i], inputName);
			flushBuilds(ids[i], inputName);
		}
	}

	/**
	 * 载入封地信息。
	 * 
	 * @param fiefId
	 *            封地ID
	 * @param inputName
	 *            输入流名
	 */
	public static void loadFief(long fiefId, String inputName) {
		// Unknown fief ids read nothing here, so the caller's stream stays at the fief fields.
		int idx = getIdx(fiefId);
		if (idx >= 0) {
			levels[idx] = BaseIO.readByte(inputName);
			types[idx] = BaseIO.readByte(inputName);
			names[idx] = BaseIO.readUTF(inputName);
			cityIds[idx] = BaseIO.readLong(inputName);
			coinAdds[idx] = BaseIO.readInt(inputName);
			foodAdds[idx] = BaseIO.readInt(inputName);
			populationUsed[idx] = BaseIO.readShort(inputName);
			populationAdd[idx] = BaseIO.readShort(inputName);
			buildQueueMax[idx] = BaseIO.readByte(inputName); // 最大建筑队列数量
			resideNum[idx] = BaseIO.readShort(inputName); // 驻守数量
			resideMax[idx] = BaseIO.readShort(inputName); // 驻守最大值
			trainMax[idx] = BaseIO.readByte(inputName); // 训练队列最大值

			// 读取封地状态列表
			flushFiefState(idx, inputName);
			// 读取士兵信息列表
			byte len = BaseIO.readByte(inputName);
			// Soldier and wounded lists are replaced outright rather than merged. A length of 0
			// leaves empty arrays.
			soldierTypes[idx] = new byte[len];
			soldierNums[idx] = new int[len];

			for (int i = 0; i < len; i++) {
				soldierTypes[idx][i] = BaseIO.readByte(inputName);
				soldierNums[idx][i] = BaseIO.readInt(inputName);
			}

			// 读取伤兵信息列表
			byte hurtLen = BaseIO.readByte(inputName);
			hurtSoldierTypes[idx] = new byte[hurtLen];
			hurtSoldierNums[idx] = new int[hurtLen];

			for (int i = 0; i < hurtLen; i++) {
				hurtSoldierTypes[idx][i] = BaseIO.readByte(inputName);
				hurtSoldierNums[idx][i] = BaseIO.readInt(inputName);
			}
		}
	}

	/**
	 * 更新封地状态。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param inputName
	 *            输入流名
	 */
	public static void flushFiefState(int fiefIdx, String inputName) {
		// Remaining durations are turned into absolute deadlines, now plus remaining. The
		// plus-time getters then subtract the current time to get seconds left.
		long curTime = PageMain.getCurTime();

		// 读取铜钱
		byte len = BaseIO.readByte(inputName);
		// The item-act-type arrays are not per fief. Each call replaces them, so they hold the
		// last fief that was read, while the value and time arrays are kept per fief.
		coinPlusItemActType = new byte[len];
		coinPlus[fiefIdx] = new byte[len];
		coinPlusTime[fiefIdx] = new long[len];

		// Each entry is read in this order: value byte, remaining long, act-type byte.
		for (int i = 0; i < len; i++) {
			coinPlus[fiefIdx][i] = BaseIO.readByte(inputName);
			coinPlusTime[fiefIdx][i] = curTime + BaseIO.readLong(inputName);
			coinPlusItemActType[i] = BaseIO.readByte(inputName);
		}

		// 读取食物
		len = BaseIO.readByte(inputName);
		foodPlusItemActType = new byte[len];
		foodPlus[fiefIdx] = new byte[len];
		foodPlusTime[fiefIdx] = new long[len];

		for (int i = 0; i < len; i++) {
			foodPlus[fiefIdx][i] = BaseIO.readByte(inputName);
			foodPlusTime[fiefIdx][i] = curTime + BaseIO.readLong(inputName);
			foodPlusItemActType[i] = BaseIO.readByte(inputName);
		}

		// 读取队列
		len = BaseIO.readByte(inputName);
		buildQueuePlusItemActType = new byte[len];
		buildQueuePlus[fiefIdx] = new byte[len];
		buildQueuePlusTime[fiefIdx] = new long[len];

		for (int i = 0; i < len; i++) {
			buildQueuePlus[fiefIdx][i] = BaseIO.readByte(inputName);
			buildQueuePlusTime[fiefIdx][i] = curTime + BaseIO.readLong(inputName);
			buildQueuePlusItemActType[i] = BaseIO.readByte(inputName);
		}
	}

	/**
	 * 更新建筑列表。
	 * 
	 * @param fiefId
	 *            封地编号
	 * @param inputName
	 *            输入流名
	 */
	public static void flushBuilds(long fiefId, String inputName) {
		// An unknown fief reads nothing from the stream here, though the guide clears are still
		// replayed below.
		int idx = getIdx(fiefId);

		if (idx >= 0) {
			int curSelBuildIdx = FiefManager.buildIdx;
			boolean isUpdate = false;

			// Note whether the slot currently selected in FiefManager was empty before the
			// refresh. If it was, the clamp of buildIdx below is skipped.
			if ((curSelBuildIdx >= 0) && (null != buildTypes[idx]) && (curSelBuildIdx < buildTypes[idx].length)) {
				byte selBuildType = buildTypes[idx][curSelBuildIdx];
				if ((selBuildType == -1))
					isUpdate = true;
			}

			// All per-slot arrays are rebuilt at FIEF_BUILD_MAX, so a change of that value takes
			// effect on the next refresh.
			lockStatus[idx] = new byte[FIEF_BUILD_MAX];
			long curTime = PageMain.getCurTime();

			buildIds[idx] = new long[FIEF_BUILD_MAX]; // 建筑ID
			buildTypes[idx] = new byte[FIEF_BUILD_MAX]; // 建筑类型
			buildLevels[idx] = new byte[FIEF_BUILD_MAX]; // 建筑等级
			buildRemainTimes[idx] = new int[FIEF_BUILD_MAX]; // 建筑建造剩余时间
			buildSaveTimes[idx] = new int[FIEF_BUILD_MAX]; // 建筑建造节省时间
			buildActionTimes[idx] = new long[FIEF_BUILD_MAX]; // 建筑建造/拆除时间
			buildPoss[idx] = new byte[FIEF_BUILD_MAX]; // 建筑位置

			byte len = BaseIO.readByte(inputName); // 建筑数量

			// 初始化
			for (int i = 0; i < FIEF_BUILD_MAX; i++) {
				buildIds[idx][i] = -1; // 建筑ID
				buildTypes[idx][i] = -1; // 建筑类型
				buildPoss[idx][i] = -1; // 建筑位置
			}

			for (int i = 0; i < len; i++) {
				// Records beyond the slot limit are still read field by field and discarded. This
				// keeps the stream aligned for the barrack data that follows.
				if (i >= FIEF_BUILD_MAX) {
					BaseIO.readByte(inputName); // 建筑位置
					BaseIO.readLong(inputName); // 建筑ID
					BaseIO.readByte(inputName); // 建筑类型
					BaseIO.readByte(inputName); // 建筑等级
					BaseIO.readInt(inputName); // 建筑建造剩余时间
					BaseIO.readInt(inputName); // 建筑建造节省时间
					BaseIO.readLong(inputName); // 建筑建造/拆除时间
				} else {
					buildPoss[idx][i] = BaseIO.readByte(inputName); // 建筑位置
					buildIds[idx][i] = BaseIO.readLong(inputName); // 建筑ID
					buildTypes[idx][i] = BaseIO.readByte(inputName); // 建筑类型
					buildLevels[idx][i] = BaseIO.readByte(inputName); // 建筑等级
					buildRemainTimes[idx][i] = BaseIO.readInt(inputName); // 建筑建造剩余时间
					buildSaveTimes[idx][i] = BaseIO.readInt(inputName); // 建筑建造节省时间
					buildActionTimes[idx][i] = BaseIO.readLong(inputName); // 建筑建造/拆除时间
					// Any saved time sent in the stream is dropped and the slot starts with no
					// saving.
					buildSaveTimes[idx][i] = 0;

					// The stamp is reset to the load time and keeps the sign of the sent value.
					// Elapsed time in run() is then measured from this load.
					if (buildActionTimes[idx][i] < 0)
						buildActionTimes[idx][i] = -curTime;
					else
						buildActionTimes[idx][i] = curTime;
				}
				// 以下为加载军营
				Barracks.loadBarrack(inputName);
			}
			// Keep the selected slot inside the loaded range. Example: with 3 buildings and
			// buildIdx 5, buildIdx becomes 2. With 0 buildings it becomes -1.
			if (!isUpdate && (len <= FiefManager.buildIdx)) {
				FiefManager.buildIdx = len - 1;
			}
			// Unused slots get the lowest free position one at a time. Each pick then counts as
			// taken for the next slot.
			for (int i = len; i < FIEF_BUILD_MAX; i++) {
				if (buildPoss[idx][i] < 0) {
					buildPoss[idx][i] = (byte) getNullPos(buildPoss[idx]);
				}
			}

		} else {
			BaseUtil.println("更新封地建筑失败：" + fiefId);
		}

		// Slots cleared by the guide are cleared again after each refresh, so server data does not
		// bring them back while a backup is held.
		if(backup_buildIdx!=null){
			for(int i=0;i<BACKUP_MAX_NUM;i++){
				if(backup_buildIdx[i]!=-1){
					guide_clearBuild(backup_fiefIdx[i], backup_buildIdx[i], clear_buildPosType[i]);
				}
			}
		}
	}

	/**
	 * Returns the smallest position in 0..FIEF_BUILD_MAX-1 that no slot uses, ignoring negative
	 * entries. Example: {0,1,3,-1} gives 2. If every position is used it returns FIEF_BUILD_MAX.
	 */
	static int getNullPos(byte[] buidlPos) {
		int i = 0;
		for (; i < FIEF_BUILD_MAX; i++) {
			boolean flag = false;
			for (int j = 0; j < buidlPos.length; j++) {
				if (buidlPos[j] >= 0) {
					if (buidlPos[j] == i) {
						flag = true;
						break;
					}
				}
			}
			if (!flag) {
				break;
			}
		}
		return i;
	}

	/**
	 * 更新士兵信息。
	 * 
	 * @param inputName
	 *            输入流名
	 */
	public static void flushSoldierInfo(String inputName) {
		// The packet carries only changed types. Each existing type named in it is zeroed, and
		// then the list is rebuilt as the old positive counts followed by the new positive counts.
		// Example: old {A:5,B:3} with update {B:7} becomes {A:5,B:7}.
		byte len = BaseIO.readByte(inputName); // 封地数量

		for (int i = 0; i < len; i++) {
			// 读取某个封地的士兵列表
			long fiefId = BaseIO.readLong(inputName);
			int fidx = getIdx(fiefId);

			byte soldierLen = BaseIO.readByte(inputName);
			byte[] tmpTypes = new byte[soldierLen];
			int[] tmpNums = new int[soldierLen];

			int curTotalNum = 0;

			for (int j = 0; j < soldierLen; j++) {
				tmpTypes[j] = BaseIO.readByte(inputName);
				tmpNums[j] = BaseIO.readInt(inputName);

				// Positive new entries are counted even for an unknown fief, but the counts are
				// used only when the fief is found.
				if (tmpNums[j] > 0)
					curTotalNum++;

				// The stream is still fully read for unknown fiefs, so the next fief's data lines
				// up.
				if (fidx < 0)
					continue;

				for (int k = 0; k < soldierTypes[fidx].length; k++) {
					if (soldierTypes[fidx][k] == tmpTypes[j]) {
						// Zeroing drops the old entry in the rebuild below, so the type appears
						// once, with its new count.
						soldierNums[fidx][k] = 0;
						break;
					}
				}
			}
			if (fidx >= 0) {
				byte[] tmp1 = soldierTypes[fidx];
				int[] tmp2 = soldierNums[fidx];

				for (int j = 0; j < tmp1.length; j++) {
					if (tmp2[j] > 0)
						curTotalNum++;
				}

				// The total is the positive new entries plus the remaining positive old entries.
				// Zero and negative counts are removed from the list.
				soldierTypes[fidx] = new byte[curTotalNum];
				soldierNums[fidx] = new int[curTotalNum];
				curTotalNum = 0;

				for (int j = 0; j < tmp1.length; j++) {
					if (tmp2[j] > 0) {
						soldierTypes[fidx][curTotalNum] = tmp1[j];
						soldierNums[fidx][curTotalNum++] = tmp2[j];
					}
				}

				for (int j = 0; j < tmpTypes.length; j++) {
					if (tmpNums[j] > 0) {
						soldierTypes[fidx][curTotalNum] = tmpTypes[j];
						soldierNums[fidx][curTotalNum++] = tmpNums[j];
					}
				}
			}
			// Wounded soldiers are merged by the same rules as the healthy ones above.
			byte hurtSoldierLength = BaseIO.readByte(inputName);
			byte[] tmpHurtSoldierTypes = new byte[hurtSoldierLength];
			int[] tmpHurtSoldierNums = new int[hurtSoldierLength];

			int curHurtSoldierNum = 0;

			for (int j = 0; j < hurtSoldierLength; j++) {
				tmpHurtSoldierTypes[j] = BaseIO.readByte(inputName);
				tmpHurtSoldierNums[j] = BaseIO.readInt(inputName);

				if (tmpHurtSoldierNums[j] > 0)
					curHurtSoldierNum++;

				if (fidx < 0)
					continue;

				for (int k = 0; k < hurtSoldierTypes[fidx].length; k++) {
					if (hurtSoldierTypes[fidx][k] == tmpHurtSoldierTypes[j]) {
						hurtSoldierNums[fidx][k] = 0;
						break;
					}
				}
			}

			if (fidx >= 0) {
				byte[] tmpType = hurtSoldierTypes[fidx];
				int[] tmpNum = hurtSoldierNums[fidx];

				for (int j = 0; j < tmpType.length; j++) {
					if (tmpNum[j] > 0)
						curHurtSoldierNum++;
				}

				hurtSoldierTypes[fidx] = new byte[curHurtSoldierNum];
				hurtSoldierNums[fidx] = new int[curHurtSoldierNum];
				curHurtSoldierNum = 0;

				for (int j = 0; j < tmpType.length; j++) {
					if (tmpNum[j] > 0) {
						hurtSoldierTypes[fidx][curHurtSoldierNum] = tmpType[j];
						hurtSoldierNums[fidx][curHurtSoldierNum++] = tmpNum[j];
					}
				}

				for (int j = 0; j < tmpHurtSoldierTypes.length; j++) {
					if (tmpHurtSoldierNums[j] > 0) {
						hurtSoldierTypes[fidx][curHurtSoldierNum] = tmpHurtSoldierTypes[j];
						hurtSoldierNums[fidx][curHurtSoldierNum++] = tmpHurtSoldierNums[j];
					}
				}
			}
		}
	}

	/**
	 * 更新驻守信息。
	 * 
	 * @param inputName
	 *            输入流名
	 */
	public static void flushGarrisonInfo(String inputName) {
		byte len = BaseIO.readByte(inputName);

		for (int i = 0; i < len; i++) {
			long fiefId = BaseIO.readLong(inputName);
			short garrisonNum = BaseIO.readShort(inputName);
			setResideNum(fiefId, garrisonNum);
		}
	}

	/**
	 * 载入科技信息。
	 * 
	 * @param inputName
	 *            输入流名
	 */
	public static void loadTech(String inputName) {
		Tech.loadTech(inputName);
	}

	public static void flushTech(String inputName) {
		Tech.flushSelTech(inputName);
	}

	public static void loadBuildType(String inputName) {
		Build.loadBuildData(inputName);
	}

	public static void loadTechType(String inputName) {
		Tech.loadTechType(inputName);
	}

	public static void loadTechEffect(String inputName) {
		Tech.loadTechEffect(inputName);
	}

	/**
	 * 发送科技研发信息请求。
	 * 
	 * @param techId
	 *            科技ID
	 */
	static void reqTechResearchInfo(int techId) {
		// Packet 4677 carries only the tech id, written as a short.
		final String OUTPUT_NAME = "reqTechResearchInfo";

		BaseIO.openDos(OUTPUT_NAME);
		BaseIO.writeShort(OUTPUT_NAME, (short) techId);
		byte[] sendBuf = BaseIO.dos2DataArray(OUTPUT_NAME);
		BaseIO.closeDos(OUTPUT_NAME);

		PacketBuffer.addSendPacket(PacketType.REQ_TECH_RESEARCH_INFO, sendBuf);
	}

	/**
	 * 发送科技研发信息回复。
	 * 
	 * @param inputName
	 *            输入流名
	 */
	public static void reqTechResearchInfoResult(String inputName) {
		Tech.flushSelTech(inputName);
		flushTechResearchInfo(inputName);
	}

	/**
	 * 更新科技研发信息。
	 * 
	 * @param inputName
	 *            输入流名
	 */
	public static void flushTechResearchInfo(String inputName) {
		// Effect 3 updates food, 4 updates coin, 9 updates the population cap, 14 updates general
		// leadership and army max, and 15 updates fealty upgrade need. Any other type reads
		// nothing more.
		byte effectType = BaseIO.readByte(inputName);

		if (effectType == 3) {
			Role.setFoodAdd(BaseIO.readInt(inputName));

			// Per-fief values follow the role total. Unknown fiefs are skipped, but their values
			// are still read.
			byte perturbationLen = BaseIO.readByte(inputName);

			for (int i = 0; i < perturbationLen; i++) {
				long fiefId = BaseIO.readLong(inputName);
				int foodAdd = BaseIO.readInt(inputName);
				int idx = getIdx(fiefId);

				if (idx >= 0) {
					Fief.foodAdds[idx] = foodAdd;
				}
			}
		} else if (effectType == 4) {
			Role.setCoinAdd(BaseIO.readInt(inputName));

			byte perturbationLen = BaseIO.readByte(inputName);

			for (int i = 0; i < perturbationLen; i++) {
				long fiefId = BaseIO.readLong(inputName);
				int coinAdd = BaseIO.readInt(inputName);
				int idx = getIdx(fiefId);

				if (idx >= 0) {
					Fief.coinAdds[idx] = coinAdd;
				}
			}
		} else if (effectType == 9) {
			Role.setPopulationMax(BaseIO.readLong(inputName));
		} else if (effectType == 14) {
			byte curFiefGeneralLen = BaseIO.readByte(inputName);

			for (int i = 0; i < curFiefGeneralLen; i++) {
				long generalId = BaseIO.readLong(inputName);
				short leadership = BaseIO.readShort(inputName);
				int armyMax = BaseIO.readInt(inputName);
				// General lookups here always use list 0.
				int idx = General.getIdx(0, generalId);

				if (idx >= 0) {
					General.setLeadership(0, idx, leadership);
					General.setArmyMax(0, idx, armyMax);
				}
			}
		} else if (effectType == 15) {
			byte curFiefGeneralLen = BaseIO.readByte(inputName);

			for (int i = 0; i < curFiefGeneralLen; i++) {
				long generalId = BaseIO.readLong(inputName);
				int fealtyUpgradeNeed = BaseIO.readInt(inputName);
				int idx = General.getIdx(0, generalId);

				if (idx >= 0)
				{
					General.setFealtyUpgradeNeed(0, idx, fealtyUpgradeNeed);
				}
			}
		}
	}

	///////////////////////////////////
	// 数据接口
	///////////////////////////////////
	/**
	 * 根据封地ID查找状态列表索引。
	 * 
	 * @param fiefId
	 *            封地ID
	 * 
	 * @return 索引号
	 */
	public static int getIdx(long fiefId) {
		// Returns -1 if the fief data is not loaded or the id is not present. Empty slots hold -1,
		// so looking up -1 matches the first empty slot.
		if (null != ids) {
			for (int i = 0; i < ids.length; i++) {
				if (fiefId == ids[i])
					return i;
			}
		}

		return -1;
	}

	/**
	 * 根据封地建筑位置查找建筑队列索引。
	 * 
	 * @param idx
	 *            封地索引
	 * @param pos
	 *            位置索引
	 * 
	 * @return 索引号
	 */
	public static int getBuildIdx(int idx, int pos) {
		if (null == buildPoss)
			return -1;

		// If no slot holds the position, this falls back to the last slot index rather than
		// returning -1.
		for (int i = 0; i < buildPoss[idx].length; i++) {
			if ((-1 != buildPoss[idx][i]) && (buildPoss[idx][i] == pos))
				return i;
		}

		return buildPoss[idx].length - 1;
	}

	/**
	 * 获取所有存在的封地。
	 * 
	 * @return 封地id列表
	 */
	public static long[] getCurFiefs() {
		// Returns the ids of occupied slots, those with ids of 0 or more, in slot order. Returns
		// an empty array before init.
		if (null == ids)
			return new long[0];

		long[] ret = null;
		int validNum = 0;

		for (int i = 0; i < ids.length; i++) {
			if (ids[i] >= 0)
				validNum++;
		}

		ret = new long[validNum];
		validNum = 0;

		for (int i = 0; i < ids.length; i++) {
			if (ids[i] >= 0)
				ret[validNum++] = ids[i];
		}

		return ret;
	}

	/**
	 * 获取城市封地。
	 * 
	 * @return 封地id列表
	 */
	public static long[] getFiefs(long cityId) {
		long[] ret = null;
		int validNum = 0;

		// Requires init() to have run; ids is used here without a null check.
		for (int i = 0; i < ids.length; i++) {
			if ((ids[i] >= 0) && (cityIds[i] == cityId))
				validNum++;
		}

		ret = new long[validNum];
		validNum = 0;

		for (int i = 0; i < ids.length; i++) {
			if ((ids[i] >= 0) && (cityIds[i] == cityId))
				ret[validNum++] = ids[i];
		}

		return ret;
	}

	public static long[] getFiefs(String cityName) {
		int idx = City.getIdx(cityName);
		long[] ret = null;

		// An unknown city name gives an empty array.
		if (idx >= 0) {
			long cityId = City.getIds()[idx];
			int validNum = 0;

			for (int i = 0; i < ids.length; i++) {
				if ((ids[i] >= 0) && (cityIds[i] == cityId))
					validNum++;
			}

			ret = new long[validNum];
			validNum = 0;

			for (int i = 0; i < ids.length; i++) {
				if ((ids[i] >= 0) && (cityIds[i] == cityId))
					ret[validNum++] = ids[i];
			}
		} else
			ret = new long[0];

		return ret;
	}

	/**
	 * 设置封地ID列表。
	 * 
	 * @param s
	 *            封地ID列表
	 */
	public static void setIds(long[] s) {
		ids = s;
	}

	/**
	 * 获取所有封地ID列表。
	 * 
	 * @return 封地ID列表
	 */
	public static long[] getIds() {
		return ids;
	}

	/**
	 * 获取当前所有封地ID列表。
	 * 
	 * @return 封地ID列表
	 */
	public static long[] getCurIds() {
		int curTotalNum = 0;
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] >= 0)
				curTotalNum++;
		}
		long[] curIds = new long[curTotalNum];
		int num = 0;
		for (int i = 0; i < curTotalNum; i++) {
			if (ids[i] >= 0)
				curIds[num++] = ids[i];
		}
		return curIds;
	}

	/**
	 * 设置封地ID。
	 * 
	 * @param idx
	 *            索引
	 */
	public static void setId(int idx, int id) {
		ids[idx] = id;
	}

	/**
	 * 获取封地ID。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 封地ID
	 */
	public static long getId(int idx) {
		if (null == ids)
			return -1;

		return ids[idx];
	}

	/**
	 * 设置封地等级列表。
	 * 
	 * @param s
	 *            封地等级列表
	 */
	public static void setLevels(byte[] s) {
		levels = s;
	}

	/**
	 * 获取所有封地等级列表。
	 * 
	 * @return 封地等级列表
	 */
	public static byte[] getLevels() {
		return levels;
	}

	/**
	 * 设置封地等级。
	 * 
	 * @param idx
	 *            索引
	 * @param level
	 *            封地等级
	 */
	public static void setLevel(int idx, int level) {
		levels[idx] = (byte) level;
	}

	/**
	 * 获取封地等级。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 封地等级
	 */
	public static int getLevel(int idx) {
		return levels[idx];
	}

	/**
	 * 设置封地类型列表。
	 * 
	 * @param s
	 *            封地类型列表
	 */
	public static void setTypes(byte[] s) {
		types = s;
	}

	/**
	 * 获取封地类型列表。
	 * 
	 * @return 封地类型列表
	 */
	public static byte[] getTypes() {
		return types;
	}

	/**
	 * 设置封地类型。
	 * 
	 * @param idx
	 *            索引
	 */
	public static void setType(int idx, int type) {
		types[idx] = (byte) type;
	}

	/**
	 * 获取封地类型。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 封地类型
	 */
	public static int getType(int idx) {
		return types[idx];
	}

	/**
	 * 设置封地名称列表。
	 * 
	 * @param s
	 *            封地名称列表
	 */
	public static void setNames(String[] s) {
		names = s;
	}

	/**
	 * 获取封地名称列表。
	 * 
	 * @return 封地名称列表
	 */
	public static String[] getNames() {
		return names;
	}

	/**
	 * 设置封地名称。
	 * 
	 * @param idx
	 *            索引
	 */
	public static void setName(int idx, String name) {
		names[idx] = name;
	}

	/**
	 * 获取封地名称。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 封地名称
	 */
	public static String getName(int idx) {
		return names[idx];
	}

	/**
	 * 设置封地所属城市列表。
	 * 
	 * @param s
	 *            封地所属城市列表
	 */
	public static void setCityIds(long[] s) {
		cityIds = s;
	}

	/**
	 * 获取封地所属城市列表。
	 * 
	 * @return 封地所属城市列表
	 */
	public static long[] getCityIds() {
		return cityIds;
	}

	/**
	 * 设置封地所属城市。
	 * 
	 * @param idx
	 *            索引
	 */
	public static void setCityId(int idx, long cityId) {
		cityIds[idx] = cityId;
	}

	/**
	 * 获取封地所属城市。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 封地所属城市
	 */
	public static long getCityId(int idx) {
		return cityIds[idx];
	}

	/**
	 * 设置封地铜钱增加数量列表。
	 * 
	 * @param s
	 *            封地铜钱增加数量列表
	 */
	public static void setCoinAdds(int[] s) {
		coinAdds = s;
	}

	/**
	 * 获取封地铜钱增加数量列表。
	 * 
	 * @return 封地铜钱增加数量列表
	 */
	public static int[] getCoinAdds() {
		return coinAdds;
	}

	/**
	 * 设置封地铜钱增加数量。
	 * 
	 * @param idx
	 *            索引
	 */
	public static void setCoinAdd(int idx, int coinAdd) {
		coinAdds[idx] = (short) coinAdd;
	}

	/**
	 * 获取封地铜钱增加数量。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 封地铜钱增加数量
	 */
	public static int getCoinAdd(int idx) {
		return coinAdds[idx];
	}

	/**
	 * 设置封地食物增加数量列表。
	 * 
	 * @param s
	 *            封地食物增加数量列表
	 */
	public static void setFoodAdds(int[] s) {
		foodAdds = s;
	}

	/**
	 * 获取封地食物增加数量列表。
	 * 
	 * @return 封地食物增加数量列表
	 */
	public static int[] getFoodAdds() {
		return foodAdds;
	}

	/**
	 * 设置封地食物增加数量。
	 * 
	 * @param idx
	 *            索引
	 */
	public static void setFoodAdd(int idx, int foodAdd) {
		foodAdds[idx] = (short) foodAdd;
	}

	/**
	 * 获取封地食物增加数量。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 封地食物增加数量
	 */
	public static int getFoodAdd(int idx) {
		return foodAdds[idx];
	}

	/**
	 * 设置封地占用人口。
	 * 
	 * @param idx
	 *            索引
	 * @param populationUsed
	 *            占用人口
	 */
	public static void setPopulationUsed(int idx, int populationUsed) {
		Fief.populationUsed[idx] = (short) populationUsed;
	}

	/**
	 * 获取封地占用人口。
	 * 
	 * @return 封地占用人口
	 */
	public static int getPopulationUsed(int idx) {
		return populationUsed[idx];
	}

	/**
	 * 设置封地增长人口列表。
	 * 
	 * @param s
	 *            封地增长人口列表
	 */
	public static void setPopulationAdd(short[] s) {
		populationAdd = s;
	}

	/**
	 * 获取封地增长人口列表。
	 * 
	 * @return 封地增长人口列表
	 */
	public static short[] getPopulationAdd() {
		return populationAdd;
	}

	/**
	 * 设置封地增长人口。
	 * 
	 * @param idx
	 *            索引
	 */
	public static void setPopulationAdd(int idx, int populationAdd) {
		Fief.populationAdd[idx] = (short) populationAdd;
	}

	/**
	 * 获取封地增长人口。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 封地增长人口
	 */
	public static int getPopulationAdd(int idx) {
		return populationAdd[idx];
	}

	/**
	 * 获取已用建造队列数。
	 * 
	 * @return 已用建造队列数
	 */
	public static int getBuildQueue(int idx) {
		// Counts slots that still have time remaining and a nonzero stamp, building or demolishing
		// alike.
		int num = 0;

		for (int i = 0; i < buildTypes[idx].length; i++) {
			if ((buildRemainTimes[idx][i] > 0)
					&& ((buildActionTimes[idx][i] > 0) || (buildActionTimes[idx][i] < 0)))
				num++;
		}

		return num;
	}

	/**
	 * 设置封地建造队列上限（不做任何处理）。
	 */
	public static void setBuildQueueMax(int idx, int buildQueueMax) {
	}

	/**
	 * 获取封地建造队列上限。
	 * 
	 * @return 封地建造队列上限
	 */
	public static int getBuildQueueMax(int idx) {
		// An active queue bonus replaces the base count rather than adding to it. Only the first
		// bonus entry is checked, so at least one entry must be loaded for this fief.
		int ret = buildQueueMax[idx]; // 队列基本数量

		// 检测是否有队列增加效果
		if (getBuildQueuePlusTime(idx, 0) > 0)
			ret = getBuildQueuePlus(idx, 0);

		return ret;
	}

	/**
	 * 获取封地驻守数量。
	 * 
	 * @return 封地驻守数量
	 */
	public static int getResideNum(int idx) {
		return resideNum[idx];
	}

	/**
	 * 设置封地驻守数量。
	 * 
	 * @param fiefId
	 *            封地ID
	 * @param resideNum
	 *            封地驻守数量
	 */
	public static void setResideNum(long fiefId, short resideNum) {
		int idx = getIdx(fiefId);

		if (idx >= 0)
			Fief.resideNum[idx] = resideNum;
	}

	/**
	 * 获取封地驻守上限。
	 * 
	 * @return 封地驻守上限
	 */
	public static int getResideMax(int idx) {
		return resideMax[idx];
	}

	/**
	 * 获取训练队列上限。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 训练队列上限
	 */
	public static int getTrainMax(int idx) {
		return trainMax[idx];
	}

	/**
	 * 获取封地铜钱加成数量。
	 * 
	 * @return 封地铜钱加成数量
	 */
	public static int getFiefStateCoinPlusNum() {
		// Counts come from the shared act-type arrays, so they reflect the fief read most recently
		// in flushFiefState.
		return coinPlusItemActType.length;
	}

	/**
	 * 获取封地食物加成数量。
	 * 
	 * @return 封地食物加成数量
	 */
	public static int getFiefStateFoodPlusNum() {
		return foodPlusItemActType.length;
	}

	/**
	 * 获取封地建造队列加成数量。
	 * 
	 * @return 封地队列加成数量
	 */
	public static int getFiefStateBuildQueuePlusNum() {
		return buildQueuePlusItemActType.length;
	}

	/**
	 * 获取封地铜钱加成列表。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            加成索引
	 * 
	 * @return 封地铜钱加成列表
	 */
	public static int getCoinPlus(int idx, int i) {
		return coinPlus[idx][i];
	}

	/**
	 * 获取封地铜钱加成剩余时间列表。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            加成索引
	 * 
	 * @return 封地铜钱加成剩余时间列表
	 */
	public static long getCoinPlusTime(int idx, int i) {
		// Returns whole seconds left until the stored deadline, never less than 0.
		long remain = (coinPlusTime[idx][i] - PageMain.getCurTime()) / 1000;

		if (remain < 0)
			remain = 0;

		return remain;
	}

	/**
	 * 获取铜钱加成的道具作用类型。
	 * 
	 * @param i
	 *            加成索引
	 * 
	 * @return 道具作用类型
	 */
	public static int getCoinPlusItemActType(int i) {
		return coinPlusItemActType[i];
	}

	/**
	 * 获取封地食物加成列表。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            加成索引
	 * 
	 * @return 封地食物加成列表
	 */
	public static int getFoodPlus(int idx, int i) {
		return foodPlus[idx][i];
	}

	/**
	 * 获取封地食物加成剩余时间列表。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            加成索引
	 * 
	 * @return 封地食物加成剩余时间列表
	 */
	public static long getFoodPlusTime(int idx, int i) {
		long remain = (foodPlusTime[idx][i] - PageMain.getCurTime()) / 1000;

		if (remain < 0)
			remain = 0;

		return remain;
	}

	/**
	 * 获取食物加成的道具作用类型。
	 * 
	 * @param i
	 *            加成索引
	 * 
	 * @return 道具作用类型
	 */
	public static int getFoodPlusItemActType(int i) {
		return foodPlusItemActType[i];
	}

	/**
	 * 获取封地建造队列加成列表。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            加成索引
	 * 
	 * @return 封地建造队列加成列表
	 */
	public static int getBuildQueuePlus(int idx, int i) {
		return buildQueuePlus[idx][i];
	}

	/**
	 * 获取封地建造队列剩余时间列表。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            加成索引
	 * 
	 * @return 封地建造队列加成剩余时间列表
	 */
	public static long getBuildQueuePlusTime(int idx, int i) {
		long remain = (buildQueuePlusTime[idx][i] - PageMain.getCurTime()) / 1000;

		if (remain < 0)
			remain = 0;

		return remain;
	}

	/**
	 * 获取建造队列加成的道具作用类型。
	 * 
	 * @param i
	 *            加成索引
	 * 
	 * @return 道具作用类型
	 */
	public static int getBuildQueuePlusItemActType(int i) {
		return buildQueuePlusItemActType[i];
	}

	/**
	 * 设置士兵类型列表。
	 * 
	 * @param s
	 *            士兵类型列表
	 */
	public static void setSoldierTypes(byte[][] s) {
		soldierTypes = s;
	}

	/**
	 * 获取士兵类型列表。
	 * 
	 * @return 士兵类型列表
	 */
	public static byte[][] getSoldierTypes() {
		return soldierTypes;
	}

	/**
	 * 设置某封地的士兵种类。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @param types
	 *            士兵种类
	 */
	public static void setSoldierTypes(int idx, byte[] types) {
		soldierTypes[idx] = types;
	}

	/**
	 * 获取某封地的士兵种类。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 士兵种类
	 */
	public static byte[] getSoldierTypes(int idx) {
		return soldierTypes[idx];
	}

	/**
	 * 设置士兵类型。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            索引
	 * @param type
	 *            类型
	 */
	public static void setSoldierType(int idx, int i, byte type) {
		soldierTypes[idx][i] = type;
	}

	/**
	 * 获取士兵类型。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            索引
	 * 
	 * @return 士兵类型
	 */
	public static byte getSoldierType(int idx, int i) {
		return soldierTypes[idx][i];
	}

	/**
	 * 设置士兵数量列表。
	 * 
	 * @param s
	 *            士兵数量列表
	 */
	public static void setSoldierNums(int[][] s) {
		soldierNums = s;
	}

	/**
	 * Sum over all types. An empty list gives 0.
	 */
	public static int getSoldierAmount(int idx) {
		int num = 0;
		for (int i = 0; i < soldierNums[idx].length; i++)
			num += soldierNums[idx][i];
		return num;
	}

	/**
	 * 获取士兵数量列表。
	 * 
	 * @return 士兵数量列表
	 */
	public static int[][] getSoldierNums() {
		return soldierNums;
	}

	/**
	 * 设置某封地的士兵数量列表。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @param nums
	 *            士兵数量列表
	 */
	public static void setSoldierNums(int idx, int[] nums) {
		soldierNums[idx] = nums;
	}

	/**
	 * 获取某封地的士兵数量列表。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 士兵数量列表
	 */
	public static int[] getSoldierNums(int idx) {
		return soldierNums[idx];
	}

	/**
	 * 设置士兵数量。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            索引
	 * @param num
	 *            数量
	 */
	public static void setSoldierNum(int idx, int i, int num) {
		soldierNums[idx][i] = num;
	}

	/**
	 * 获取士兵数量。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            索引
	 * 
	 * @return 士兵数量
	 */
	public static int getSoldierNum(int idx, int i) {
		return soldierNums[idx][i];
	}

	/**
	 * 根据士兵ID获取该士兵数量。
	 * 
	 * @param idx
	 *            索引
	 * @param type
	 *            士兵种类
	 * 
	 * @return 士兵数量
	 */
	public static int getSoldierNumBySoldierType(int idx, int type) {
		// Any lookup failure, such as unloaded arrays or an out-of-range index, yields 0.
		try {
			for (int i = 0; i < soldierTypes[idx].length; i++) {
				if (soldierTypes[idx][i] == type) {
					return soldierNums[idx][i];
				}
			}
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}

	/**
	 * 设置伤兵类型列表。
	 * 
	 * @param s
	 *            伤兵类型列表
	 */
	public static void setHurtSoldierTypes(byte[][] s) {
		hurtSoldierTypes = s;
	}

	/**
	 * 获取伤兵类型列表。
	 * 
	 * @return 伤兵类型列表
	 */
	public static byte[][] getHurtSoldierTypes() {
		return hurtSoldierTypes;
	}

	/**
	 * 设置某封地的伤兵种类。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @param types
	 *            伤兵种类
	 */
	public static void setHurtSoldierTypes(int idx, byte[] types) {
		hurtSoldierTypes[idx] = types;
	}

	/**
	 * 获取某封地的伤兵种类。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 伤兵种类
	 */
	public static byte[] getHurtSoldierTypes(int idx) {
		return hurtSoldierTypes[idx];
	}

	/**
	 * 设置伤兵类型。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            索引
	 * @param type
	 *            类型
	 */
	public static void setHurtSoldierType(int idx, int i, byte type) {
		hurtSoldierTypes[idx][i] = type;
	}

	/**
	 * 获取伤兵类型。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            索引
	 * 
	 * @return 伤兵类型
	 */
	public static byte getHurtSoldierType(int idx, int i) {
		return hurtSoldierTypes[idx][i];
	}

	/**
	 * 设置伤兵数量列表。
	 * 
	 * @param s
	 *            伤兵数量列表
	 */
	public static void setHurtSoldierNums(int[][] s) {
		hurtSoldierNums = s;
	}

	/**
	 * 获取伤兵数量列表。
	 * 
	 * @return 伤兵数量列表
	 */
	public static int[][] getHurtSoldierNums() {
		return hurtSoldierNums;
	}

	/**
	 * 设置某封地的伤兵数量列表。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @param nums
	 *            伤兵数量列表
	 */
	public static void setHurtSoldierNums(int idx, int[] nums) {
		hurtSoldierNums[idx] = nums;
	}

	/**
	 * 获取某封地的伤兵数量列表。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 伤兵数量列表
	 */
	public static int[] getHurtSoldierNums(int idx) {
		return hurtSoldierNums[idx];
	}

	/**
	 * 设置伤兵数量。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            索引
	 * @param num
	 *            数量
	 */
	public static void setHurtSoldierNum(int idx, int i, short num) {
		hurtSoldierNums[idx][i] = num;
	}

	/**
	 * 获取伤兵数量。
	 * 
	 * @param idx
	 *            索引
	 * @param i
	 *            索引
	 * 
	 * @return 伤兵数量
	 */
	public static int getHurtSoldierNum(int idx, int i) {
		return hurtSoldierNums[idx][i];
	}

	/**
	 * 根据伤兵种类获取该伤兵数量。
	 * 
	 * @param idx
	 *            索引
	 * @param type
	 *            伤兵种类
	 * 
	 * @return 伤兵数量
	 */
	public static int getHurtSoldierNumBySoldierType(int idx, int type) {
		for (int i = 0; i < hurtSoldierTypes[idx].length; i++) {
			if (hurtSoldierTypes[idx][i] == type) {
				return hurtSoldierNums[idx][i];
			}
		}

		return 0;
	}

	/**
	 * 获取封地建筑最大数量。
	 * 
	 * @return 封地建筑最大数量
	 */
	public static int getBuildMaxNum() {
		return FIEF_BUILD_MAX;
	}

	/**
	 * 获取建筑数量。
	 * 
	 * @param idx
	 *            索引
	 * 
	 * @return 建筑数量
	 */
	public static int getBuildNum(int idx) {
		byte[] tmp = buildTypes[idx];
		int num = 0;
		for (int i = 0; i < tmp.length; i++)
			if (tmp[i] != -1)
				num++;
		return num;
	}

	/**
	 * 设置建筑等级列表。
	 * 
	 * @param s
	 *            建筑等级列表
	 */
	public static void setBuildLevels(byte[][] s) {
		buildLevels = s;
	}

	/**
	 * 获取建筑等级列表。
	 * 
	 * @return 建筑等级列表
	 */
	public static byte[][] getBuildLevels() {
		return buildLevels;
	}

	/**
	 * 获取建筑等级。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 建筑等级
	 */
	public static byte getBuildLevels(int fiefIdx, int buildIdx) {
		return buildLevels[fiefIdx][buildIdx];
	}

	/**
	 * 设置建筑等级。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * @param level
	 *            等级
	 */
	public static void setBuildLevel(int fiefIdx, int buildIdx, byte level) {
		buildLevels[fiefIdx][buildIdx] = level;
	}

	/**
	 * 设置建筑类型列表。
	 * 
	 * @param s
	 *            建筑类型列表
	 */
	public static void setBuildTypes(byte[][] s) {
		buildTypes = s;
	}

	/**
	 * 获取建筑类型列表。
	 * 
	 * @return 建筑类型列表
	 */
	public static byte[][] getBuildTypes() {
		return buildTypes;
	}

	/**
	 * 获取建筑ID。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 建筑ID
	 */
	public static long getBuildId(int fiefIdx, int buildIdx) {
		if (buildIds == null)
			return -1;

		return buildIds[fiefIdx][buildIdx];
	}

	/**
	 * 设置建筑ID。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * @param buildId
	 *            建筑ID
	 */
	public static void setBuildId(int fiefIdx, int buildIdx, long buildId) {
		buildIds[fiefIdx][buildIdx] = buildId;
	}

	/**
	 * 获取建筑类型。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 建筑类型
	 */
	public static byte getBuildType(int fiefIdx, int buildIdx) {
		if (buildTypes == null)
			return -1;

		return buildTypes[fiefIdx][buildIdx];
	}

	/**
	 * 设置建筑类型。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * @param type
	 *            建筑类型
	 */
	public static void setBuildType(int fiefIdx, int buildIdx, byte type) {
		buildTypes[fiefIdx][buildIdx] = type;
	}

	/**
	 * 获取建筑状态。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 建筑状态(0空 1建成 2建造 3拆除)
	 */
	public static int getBuildStatus(int fiefIdx, int buildIdx) {
		// Status codes: 0 empty, 1 built, 2 building, 3 demolishing. Time left with a zero stamp
		// counts as built.
		if (buildTypes[fiefIdx][buildIdx] < 0) // 建筑为空
			return 0;
		else if (buildRemainTimes[fiefIdx][buildIdx] > 0) // 建筑剩余时间大于0
		{
			if (buildActionTimes[fiefIdx][buildIdx] > 0) // 建筑仍处于建造中
				return 2;
			else if (buildActionTimes[fiefIdx][buildIdx] < 0) // 建筑处于拆除中
				return 3;
		}

		return 1;
	}

	/**
	 * 设置建筑剩余时间列表。
	 * 
	 * @param s
	 *            建筑剩余时间列表
	 */
	public static void setBuildRemainTimes(int[][] s) {
		buildRemainTimes = s;
	}

	/**
	 * 获取建筑剩余时间列表。
	 * 
	 * @return 建筑剩余时间列表
	 */
	public static int[][] getBuildRemainTimes() {
		return buildRemainTimes;
	}

	/**
	 * 获取建筑剩余时间。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 建筑剩余时间
	 */
	public static int getBuildRemainTime(int fiefIdx, int buildIdx) {
		return buildRemainTimes[fiefIdx][buildIdx];
	}

	/**
	 * 设置建筑剩余时间。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * @param time
	 *            剩余时间
	 */
	public static void setBuildRemainTime(int fiefIdx, int buildIdx, int time) {
		buildRemainTimes[fiefIdx][buildIdx] = time;
	}

	/**
	 * 设置建筑建造/拆除时间列表。
	 * 
	 * @param s
	 *            建筑建造/拆除时间列表
	 */
	public static void setBuildActionTimes(long[][] s) {
		buildActionTimes = s;
	}

	/**
	 * 获取建筑建造/拆除时间列表。
	 * 
	 * @return 建筑建造/拆除时间列表
	 */
	private static long[][] getBuildActionTimes() {
		return buildActionTimes;
	}

	/**
	 * 获取建筑建造/拆除时间。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 建筑建造/拆除时间
	 */
	private static long getBuildActionTime(int fiefIdx, int buildIdx) {
		return buildActionTimes[fiefIdx][buildIdx];
	}

	/**
	 * 设置建筑建造/拆除时间。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * @param time
	 *            建造/拆除时间
	 */
	public static void setBuildActionTime(int fiefIdx, int buildIdx, long time) {
		buildActionTimes[fiefIdx][buildIdx] = time;
	}

	/**
	 * 设置建筑坐标列表。
	 * 
	 * @param s
	 *            建筑坐标列表
	 */
	public static void setBuildPoss(byte[][] s) {
		buildPoss = s;
	}

	/**
	 * 获取建筑坐标列表。
	 * 
	 * @return 建筑坐标列表
	 */
	public static byte[][] getBuildPoss() {
		return buildPoss;
	}

	/**
	 * 设置建筑坐标。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * @param pos
	 *            建筑坐标
	 */
	public static void setBuildPos(int fiefIdx, int buildIdx, byte pos) {
		buildPoss[fiefIdx][buildIdx] = pos;
	}

	/**
	 * 获取建筑坐标。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 建筑坐标
	 */
	public static byte getBuildPos(int fiefIdx, int buildIdx) {
		return buildPoss[fiefIdx][buildIdx];
	}

	/**
	 * 获取建筑锁状态。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 建筑锁状态（超出范围时为1）
	 */
	public static byte getBuildLockStatus(int fiefIdx, int buildIdx) {
		// An index past the lock array counts as locked (1).
		if (buildIdx >= lockStatus[fiefIdx].length)
			return 1;

		return lockStatus[fiefIdx][buildIdx];
	}

	/**
	 * 获取所有建筑类型。
	 * 
	 * @return 所有建筑类型
	 */
	public static short[] getAllBuildTypes() {
		return Build.ids;
	}

	/**
	 * 获取最大建筑等级。
	 * 
	 * @param fiefId
	 *            封地ID
	 * @param buildType
	 *            建筑类型
	 * 
	 * @return 最大建筑等级
	 */
	public static int getBuildLvMax(long fiefId, int buildType) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0) {
			// The fief at index 0 is capped by the length of its prerequisite table. Other fiefs
			// use the configured maximum.
			if (getIdx(fiefId) == 0)
				return Build.cond_preBuildTypes[buildIdx].length;
			else {
				return Build.levelMaxs[buildIdx];
			}
		}

		return -1;
	}

	/**
	 * 获取建筑名称。
	 * 
	 * @param buildType
	 *            建筑类型
	 * 
	 * @return 建筑名称
	 */
	public static String getBuildName(int buildType) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.names[buildIdx];

		return "";
	}

	/**
	 * 获取建筑描述。
	 * 
	 * @param buildType
	 *            建筑类型
	 * 
	 * @return 建筑描述
	 */
	public static String getBuildDec(int buildType) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.info[buildIdx];

		return "";
	}

	public static int getBuildShowResId(int buildType) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.showResIds[buildIdx];

		return -1;
	}

	/**
	 * 获取建筑图标。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param buildLevel
	 *            建筑等级
	 * 
	 * @return 建筑图标
	 */
	public static int getBuildIcon(int buildType, int buildLevel) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return ResIdMapping.getMappingId(Build.icons[buildIdx][(getBuildStage(buildLevel) <= 0 ? 1 : getBuildStage(buildLevel)) - 1]);

		return -1;
	}

	/**
	 * Stage is 1 plus the index of the highest threshold the level reaches. Example: level 5
	 * reaches 4 and gives 3. Level 0 gives 0.
	 */
	public static int getBuildStage(int buildLevel) {
		int ret = 0;

		for (int i = SIEREIS_BUILDSPRITE.length - 1; i >= 0; i--) {
			if (buildLevel >= SIEREIS_BUILDSPRITE[i]) {
				ret = i + 1;
				break;
			}
		}

		return ret;
	}

	/**
	 * 获取建筑名字资源ID。
	 * 
	 * @param buildType
	 *            建筑类型
	 * 
	 * @return 建筑名字资源ID
	 */
	public static int getBuildNameShowResId(int buildType) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.nameShowResIds[buildIdx];

		return -1;
	}

	/**
	 * 获取预求建筑类型。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 预求建筑类型
	 */
	public static int getBuildPreType(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		// Levels are 1-based; level must be at least 1 and within the table.
		if (buildIdx >= 0)
			return Build.cond_preBuildTypes[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取预求建筑等级。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 预求建筑类型等级
	 */
	public static int getBuildPreLevel(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.cond_preBuildLevels[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取预求爵位。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 预求爵位
	 */
	public static int getBuildPrePeerage(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.cond_prePeerages[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取预求科技类型。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 预求科技类型
	 */
	public static int getBuildPreTechType(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.cond_preTechTypes[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取预求科技等级。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 预求科技等级
	 */
	public static int getBuildPreTechLevel(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.cond_preTechLevels[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取预求城市类型。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 预求城市类型
	 */
	public static int getBuildPreCityType(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.cond_preCityTypes[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取预求人口。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 预求人口
	 */
	public static int getBuildPrePolulation(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.cond_prePolulations[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取建筑升级所需铜钱。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 建筑升级所需铜钱
	 */
	public static int getBuildUpgradeNeed_coin(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.upgradeNeed_coins[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取建筑升级所需食物。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 建筑升级所需食物
	 */
	public static int getBuildUpgradeNeed_food(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.upgradeNeed_foods[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取建筑升级所需人口。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 建筑升级所需人口
	 */
	public static int getBuildUpgradeNeed_population(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.upgradeNeed_populations[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取建筑升级所需时间。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 建筑升级所需时间
	 */
	public static int getBuildUpgradeNeed_time(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.upgradeNeed_times[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取建筑升级返还铜钱。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 建筑升级返还铜钱
	 */
	public static int getBuildBack_coin(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.back_coins[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取建筑升级返还食物。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 建筑升级返还食物
	 */
	public static int getBuildBack_food(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.back_foods[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取建筑升级返还人口。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 建筑升级返还人口
	 */
	public static int getBuildBack_population(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.back_populations[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取建筑升级返还时间。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 建筑升级返还时间
	 */
	public static int getBuildBack_time(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.back_times[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 获取建筑铜钱提升数。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 建筑铜钱提升数
	 */
	public static int getBuildCoinAdd(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		// Types without an effect table give 0 rather than -1.
		if ((buildIdx >= 0) && (null != Build.effect_coinsAdd[buildIdx]))
			return Build.effect_coinsAdd[buildIdx][level - 1];

		return 0;
	}

	/**
	 * 获取建筑食物提升数。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 建筑食物提升数
	 */
	public static int getBuildFoodAdd(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if ((buildIdx >= 0) && (null != Build.effect_foodsAdd[buildIdx]))
			return Build.effect_foodsAdd[buildIdx][level - 1];

		return 0;
	}

	/**
	 * 获取建筑人口提升数。
	 * 
	 * @param buildType
	 *            建筑类型
	 * @param level
	 *            建筑等级
	 * 
	 * @return 建筑人口提升数
	 */
	public static int getBuildPolulationAdd(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if ((buildIdx >= 0) && (null != Build.effect_populationsAdd[buildIdx]))
			return Build.effect_populationsAdd[buildIdx][level - 1];

		return 0;
	}

	public static int getBuildingQueueAmount(int fiefId) {
		int num = 0;
		// Counts any slot with time left, whatever its stamp.
		if (buildRemainTimes[fiefId] != null)
			for (int i = 0; i < buildRemainTimes[fiefId].length; i++)
				if (buildRemainTimes[fiefId][i] > 0) {
					num++;
				}
		return num;
	}

	public static int getBuildMaxQueueNum(int buildType, int level) {
		int buildIdx = Build.getBuildIdx(buildType);

		if (buildIdx >= 0)
			return Build.maxQueueNum[buildIdx][level - 1];

		return -1;
	}

	/**
	 * 判定是否正在研发科技。
	 * 
	 * @param buildId
	 *            研发建筑编号
	 * 
	 * @return 是否正在研发
	 */
	public static boolean isResearching(long buildId) {
		// -1 is the empty-slot id and never counts as researching.
		if (-1 == buildId)
			return false;

		for (int i = 0; i < Tech.buildIds.length; i++) {
			if (Tech.buildIds[i] == buildId)
				return true;
		}

		return false;
	}

	/**
	 * 获取科技。
	 * 
	 * @return 科技ID列表
	 */
	public static byte[] getTechs() {
		return Tech.ids;
	}

	/**
	 * 获取科技等级。
	 * 
	 * @param techId
	 *            科技ID
	 * 
	 * @return 科技等级
	 */
	public static int getTechLevel(int techId) {
		int idx = Tech.getIdx(techId);
		if (idx >= 0)
			return Tech.level[idx];

		return 0;
	}

	/**
	 * 获取科技等级。
	 * 
	 * @param idx
	 *            科技索引
	 */
	public static int getTechLevelByIdx(int idx) {
		if (idx < 0 || null == Tech.level || idx >= Tech.level.length) {
			return 0;
		}
		return Tech.level[idx];
	}

	/**
	 * 获取科技状态。
	 * 
	 * @param techId
	 *            科技ID
	 * 
	 * @return 科技状态
	 */
	public static int getTechStatus(int techId) {
		int idx = Tech.getIdx(techId);
		if (idx >= 0)
			return Tech.status[idx];

		return 0;
	}

	/**
	 * 判定该封地是否正在研发科技。
	 * 
	 * @param fiefId
	 *            封地编号
	 * 
	 * @return 是否正在研发科技
	 */
	public static boolean isTechResearch(long fiefId) {
		for (int i = 0; i < Tech.status.length; i++) {
			// Status 0 marks a tech in research.
			if ((Tech.status[i] == 0) && (Tech.fiefIds[i] == fiefId))
				return true;
		}

		return false;
	}

	/**
	 * 获取该封地正在研发科技的索引。
	 * 
	 * @param fiefId
	 *            封地编号
	 * 
	 * @return 索引
	 */
	public static int getTechResearchIdx(long fiefId) {
		for (int i = 0; i < Tech.status.length; i++) {
			if ((Tech.status[i] == 0) && (Tech.fiefIds[i] == fiefId))
				return i;
		}

		return -1;
	}

	/**
	 * 获取正在研发科技的数量。
	 * 
	 * @return 正在研发科技的数量
	 */
	public static int getTechResearchingNum() {
		int num = 0;

		for (int i = 0; i < Tech.status.length; i++) {
			if (Tech.status[i] == 0)
				num++;
		}

		return num;
	}

	/**
	 * 获取研发科技的最大数量。
	 * 
	 * @return 研发科技的最大数量
	 */
	public static int getTechResearchingMax() {
		int num = 0;

		// Counts every building of type 3 across all fiefs; that count is the research limit.
		if (buildTypes != null)
			for (int i = 0; i < buildTypes.length; i++) {
				if (buildTypes[i] == null) {
					continue;
				}
				for (int j = 0; j < buildTypes[i].length; j++) {
					if (buildTypes[i][j] == (byte) 3) {
						num++;
					}
				}
			}

		return num;
	}

	/**
	 * 获取科技训练封地编号。
	 * 
	 * @param techId
	 *            科技编号
	 * 
	 * @return 封地编号
	 */
	public static long getTechTrainFiefID(int techId) {
		int idx = Tech.getIdx(techId);
		if (idx >= 0)
			return Tech.fiefIds[idx];

		return 0;
	}

	/**
	 * 获取科技训练建筑编号。
	 * 
	 * @param techId
	 *            科技编号
	 * 
	 * @return 建筑编号
	 */
	public static long getTechTrainBuildID(int techId) {
		int idx = Tech.getIdx(techId);
		if (idx >= 0)
			return Tech.buildIds[idx];

		return 0;
	}

	/**
	 * 获取科技训练剩余时间。
	 * 
	 * @param techId
	 *            科技编号
	 * 
	 * @return 剩余时间
	 */
	public static int getTechTrainRemainTime(int techId) {
		int idx = Tech.getIdx(techId);
		if (idx >= 0) {
			int remain = (int) ((Tech.toTime[idx] - PageMain.getCurTime()) / 1000);

			if (remain < 0)
				remain = 0;

			return remain;
		}

		return 0;
	}

	/**
	 * 获取科技训练剩余时间。
	 * 
	 * @param idx
	 *            科技索引
	 */
	public static int getTechTrainRemainTimeByIdx(int idx) {
		if (idx < 0 || null == Tech.toTime || idx >= Tech.toTime.length) {
			return 0;
		}

		int remain = (int) ((Tech.toTime[idx] - PageMain.getCurTime()) / 1000);

		if (remain < 0) {
			remain = 0;
		}

		return remain;
	}

	/**
	 * 获取科技名字。
	 * 
	 * @param techId
	 *            科技编号
	 * 
	 * @return 科技名字
	 */
	public static String getTechName(int techId) {
		int idx = Tech.getIdx(techId);
		if (idx >= 0) {
			return Tech.name[idx];
		}

		return null;
	}

	/**
	 * 获取科技名字。
	 * 
	 * @param idx
	 *            科技索引
	 */
	public static String getTechNameByIdx(int idx) {
		if (idx < 0 || null == Tech.name || idx >= Tech.name.length) {
			return null;
		}

		return Tech.name[idx];
	}

	/**
	 * 获取科技图标。
	 * 
	 * @param techId
	 *            科技编号
	 * 
	 * @return 科技图标
	 */
	public static int getTechIcon(int techId) {
		int idx = Tech.getIdx(techId);
		if (idx >= 0)
			return Tech.icons[idx];

		return -1;
	}

	/**
	 * 获取科技最大等级。
	 * 
	 * @param techId
	 *            科技编号
	 * 
	 * @return 科技最大等级
	 */
	public static int getTechLevelMax(int techId) {
		int idx = Tech.getIdx(techId);
		if (idx >= 0)
			return Tech.levelMax[idx];

		return 0;
	}

	/**
	 * 获取科技效果类型。
	 * 
	 * @param techId
	 *            科技编号
	 * 
	 * @return 科技效果类型
	 */
	public static int getTechEffect(int techId) {
		int idx = Tech.getIdx(techId);
		if (idx >= 0)
			return Tech.techEffects[idx];

		return 0;
	}

	/**
	 * 获取科技研发条件：建筑类型。
	 * 
	 * @param techId
	 *            科技编号
	 * @param level
	 *            科技等级
	 * 
	 * @return 科技研发条件：建筑类型
	 */
	public static int getTechtechStudyCond_preBuildings(int techId, int level) {
		int idx = Tech.getIdx(techId);

		if (idx >= 0) {
			int condIdx = Tech.getCondIdx(techId, level);

			if (condIdx >= 0) {
				return Tech.studyCond_preBuildings[idx][condIdx];
			}
		}

		return -1;
	}

	/**
	 * 获取科技研发条件：建筑等级。
	 * 
	 * @param techId
	 *            科技编号
	 * @param level
	 *            科技等级
	 * 
	 * @return 科技研发条件：建筑等级
	 */
	public static int getTechtechStudyCond_preBuildingsLv(int techId, int level) {
		int idx = Tech.getIdx(techId);

		if (idx >= 0) {
			int condIdx = Tech.getCondIdx(techId, level);

			if (condIdx >= 0) {
				return Tech.studyCond_preBuildingsLv[idx][condIdx];
			}
		}

		return -1;
	}

	/**
	 * 获取科技研发条件：君主等级。
	 * 
	 * @param techId
	 *            科技编号
	 * @param level
	 *            科技等级
	 * 
	 * @return 科技研发条件：君主等级
	 */
	public static int getTechtechStudyCond_charLevels(int techId, int level) {
		int idx = Tech.getIdx(techId);

		if (idx >= 0) {
			int condIdx = Tech.getCondIdx(techId, level);

			if (condIdx >= 0) {
				return Tech.studyCond_charLevels[idx][condIdx];
			}
		}

		return -1;
	}

	/**
	 * 获取科技研发条件：前置科技类型。
	 * 
	 * @param techId
	 *            科技编号
	 * @param level
	 *            科技等级
	 * 
	 * @return 科技研发条件：前置科技类型
	 */
	public static int getTechtechStudyCond_preTechs(int techId, int level) {
		int idx = Tech.getIdx(techId);

		if (idx >= 0) {
			int condIdx = Tech.getCondIdx(techId, level);

			if (condIdx >= 0) {
				return Tech.studyCond_preTechs[idx][condIdx];
			}
		}

		return -1;
	}

	/**
	 * 获取科技研发条件：前置科技等级。
	 * 
	 * @param techId
	 *            科技编号
	 * @param level
	 *            科技等级
	 * 
	 * @return 科技研发条件：前置科技等级
	 */
	public static int getTechtechStudyCond_preTechLvs(int techId, int level) {
		int idx = Tech.getIdx(techId);

		if (idx >= 0) {
			int condIdx = Tech.getCondIdx(techId, level);

			if (condIdx >= 0) {
				return Tech.studyCond_preTechLvs[idx][condIdx];
			}
		}

		return -1;
	}

	/**
	 * 获取科技研发条件：城市封地类型。
	 * 
	 * @param techId
	 *            科技编号
	 * @param level
	 *            科技等级
	 * 
	 * @return 科技研发条件：城市封地类型
	 */
	public static int getTechtechStudyCond_cityTypes(int techId, int level) {
		int idx = Tech.getIdx(techId);

		if (idx >= 0) {
			int condIdx = Tech.getCondIdx(techId, level);

			if (condIdx >= 0) {
				return Tech.studyCond_cityTypes[idx][condIdx];
			}
		}

		return -1;
	}

	/**
	 * 获取科技研发条件：人口。
	 * 
	 * @param techId
	 *            科技编号
	 * @param level
	 *            科技等级
	 * 
	 * @return 科技研发条件：人口
	 */
	public static int getTechtechStudyCond_populations(int techId, int level) {
		int idx = Tech.getIdx(techId);

		if (idx >= 0) {
			int condIdx = Tech.getCondIdx(techId, level);

			if (condIdx >= 0) {
				return Tech.studyCond_populations[idx][condIdx];
			}
		}

		return -1;
	}

	/**
	 * 获取科技研发消耗：铜钱。
	 * 
	 * @param techId
	 *            科技编号
	 * @param level
	 *            科技等级
	 * 
	 * @return 科技研发消耗：铜钱
	 */
	public static int getTechtechStudyConsume_coins(int techId, int level) {
		int idx = Tech.getIdx(techId);

		if (idx >= 0) {
			int consumeIdx = Tech.getConmuseIdx(techId, level);

			if (consumeIdx >= 0) {
				return Tech.studyConsume_coins[idx][consumeIdx];
			}
		}

		return -1;
	}

	/**
	 * 获取科技研发消耗：食物。
	 * 
	 * @param techId
	 *            科技编号
	 * @param level
	 *            科技等级
	 * 
	 * @return 科技研发消耗：食物
	 */
	public static int getTechtechStudyConsume_foods(int techId, int level) {
		int idx = Tech.getIdx(techId);

		if (idx >= 0) {
			int consumeIdx = Tech.getConmuseIdx(techId, level);

			if (consumeIdx >= 0) {
				return Tech.studyConsume_silve[idx][consumeIdx];
			}
		}

		return -1;
	}

	/**
	 * 获取科技研发消耗：时间。
	 * 
	 * @param techId
	 *            科技编号
	 * @param level
	 *            科技等级
	 * 
	 * @return 科技研发消耗：时间
	 */
	public static int getTechtechStudyConsume_times(int techId, int level) {
		int idx = Tech.getIdx(techId);

		if (idx >= 0) {
			int consumeIdx = Tech.getConmuseIdx(techId, level);

			if (consumeIdx >= 0) {
				return Tech.studyConsume_times[idx][consumeIdx];
			}
		}

		return -1;
	}

	/**
	 * 获取科技研发消耗：道具。
	 * 
	 * @param techId
	 *            科技编号
	 * @param level
	 *            科技等级
	 * 
	 * @return 科技研发消耗：道具
	 */
	public static int getTechtechStudyConsume_items(int techId, int level) {
		int idx = Tech.getIdx(techId);

		if (idx >= 0) {
			int consumeIdx = Tech.getConmuseIdx(techId, level);

			if (consumeIdx >= 0) {
				return Tech.studyConsume_item[idx][consumeIdx];
			}
		}

		return -1;
	}

	/**
	 * 获取科技效果值。
	 * 
	 * @param techId
	 *            科技编号
	 * @param level
	 *            科技等级
	 * 
	 * @return 科技效果值
	 */
	public static short[] getTechtechEffValue(int techId, int level) {
		int idx = Tech.getIdx(techId);

		if (idx >= 0) {
			int effIdx = Tech.getEffIdx(techId, level);

			if (effIdx >= 0) {
				return Tech.effValue[idx][effIdx];
			}
		}

		return null;
	}

	/**
	 * 获取科技效果描述。
	 * 
	 * @param effectType
	 *            效果类型
	 * @param effectValue
	 *            效果值，依次替换描述中的"#"
	 * 
	 * @return 科技效果描述
	 */
	public static String getTechEffDec(int effectType, short[] effectValue) {
		// Each value replaces the next '#' in order. Extra values are ignored and unused '#' marks
		// stay. Example: "+#%" with {5} gives "+5%".
		String ret = "";
		if (effectValue == null)
			return ret;
		int idx = Tech.getEffIdx(effectType);

		if (idx >= 0) {
			String[] tmpStr = Tech.effDecs[idx];

			if (tmpStr.length >= 1) {
				if (effectValue.length > 0) {
					ret = tmpStr[0] + "";

					for (int i = 0; i < effectValue.length; i++) {
						int indexOfPound = ret.indexOf("#");

						if (indexOfPound >= 0) {
							ret = BaseUtil.replace(ret, indexOfPound, effectValue[i] + "");
						}
					}
				} else {
					ret = tmpStr[0];
				}
			}
		}

		return ret;
	}

	/**
	 * 获取训练部队数。
	 * 
	 * @param idx_fief
	 *            封地索引
	 * 
	 * @return 部队数
	 */
	public static int getTrainNum(int idx_fief) {
		int ret = 0;

		// Counts queue entries whose status is not 2 in barracks that belong to this fief's
		// buildings.
		for (int i = 0; i < Barracks.ids.length; i++) {
			if (Barracks.ids[i] < 0)
				continue;

			boolean isFind = false;

			for (int j = 0; j < buildIds[idx_fief].length; j++) {
				if (buildIds[idx_fief][j] == Barracks.ids[i]) {
					isFind = true;
					break;
				}
			}

			if (!isFind)
				continue;

			byte[] state = Barracks.status[i];
			if (null == state)
				continue;

			for (int j = 0; j < state.length; j++) {
				if (state[j] == 2) {
					continue;
				}

				ret++;
			}
		}

		return ret;
	}

	public static void setInGuide(boolean isGuiding) {
		isInGuide = isGuiding;
	}

	public static void loadBarrackInfo(String inputName) {
		Barracks.loadBarrack(inputName);
	}

	/**
	 * 获取兵营队列ID列表。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 兵营队列ID列表
	 */
	public static long[] getBarrackIds(int fiefIdx, int buildIdx) {
		int bidx = Barracks.getIdx(buildIds[fiefIdx][buildIdx]);
		if (bidx >= 0)
			return Barracks.trainQueueIds[bidx];
		else
			return null;
	}

	/**
	 * 获取兵营队列状态列表。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 兵营队列状态列表
	 */
	public static byte[] getBarrackStatus(int fiefIdx, int buildIdx) {
		int bidx = Barracks.getIdx(buildIds[fiefIdx][buildIdx]);
		if (bidx >= 0)
			return Barracks.status[bidx];
		else
			return null;
	}

	/**
	 * 获取兵营训练的士兵种类列表。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 兵营队列训练的士兵种类列表
	 */
	public static short[] getBarrackTrainSoldierType(int fiefIdx, int buildIdx) {
		int bidx = Barracks.getIdx(buildIds[fiefIdx][buildIdx]);
		if (bidx >= 0)
			return Barracks.trainSoldierType[bidx];
		else
			return null;
	}

	/**
	 * 获取兵营队列士兵数量。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 兵营队列士兵数量
	 */
	public static int[] getBarrackTrainSoldierNum(int fiefIdx, int buildIdx) {
		int bidx = Barracks.getIdx(buildIds[fiefIdx][buildIdx]);
		if (bidx >= 0)
			return Barracks.trainNum[bidx];
		else
			return null;
	}

	/**
	 * 获取兵营队列士兵数量上限。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 兵营队列士兵数量上限
	 */
	public static int[] getBarrackTrainSoldierNumMax(int fiefIdx, int buildIdx) {
		int bidx = Barracks.getIdx(buildIds[fiefIdx][buildIdx]);
		if (bidx >= 0)
			return Barracks.trainNumMax[bidx];
		else
			return null;
	}

	/**
	 * 获取兵营队列剩余时间列表。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * @param buildIdx
	 *            建筑索引
	 * 
	 * @return 兵营队列剩余时间列表
	 */
	public static int[] getBarrackTrainSoldierRemainTime(int fiefIdx, int buildIdx) {
		int bidx = Barracks.getIdx(buildIds[fiefIdx][buildIdx]);
		if (bidx >= 0)
			return Barracks.remainTime[bidx];
		else
			return null;
	}

	/**
	 * 获取所有学院。
	 * 
	 * @return 学院列表
	 */
	public static long[] getAllCollege() {
		long[] ret = null;
		int num = 0;

		for (int i = 0; i < buildTypes.length; i++) {
			if (null == buildTypes[i])
				continue;

			for (int j = 0; j < buildTypes[i].length; j++) {
				if (buildTypes[i][j] == 3)
					num++;
			}
		}

		ret = new long[num];
		num = 0;

		for (int i = 0; i < buildTypes.length; i++) {
			if (null == buildTypes[i])
				continue;

			for (int j = 0; j < buildTypes[i].length; j++) {
				if (buildTypes[i][j] == 3)
					ret[num++] = buildIds[i][j];
			}
		}

		return ret;
	}

	/**
	 * 获取封地学院。
	 * 
	 * @param fiefIdx
	 *            封地索引
	 * 
	 * @return 学院编号
	 */
	public static long getCollege(int fiefIdx) {
		if (null == buildTypes[fiefIdx])
			return -1;

		for (int j = 0; j < buildTypes[fiefIdx].length; j++) {
			if (buildTypes[fiefIdx][j] == 3)
				return buildIds[fiefIdx][j];
		}

		return -1;
	}

	/**
	 * 根据建筑ID获取封地ID。
	 * 
	 * @param buildId
	 *            建筑ID
	 * @param mode
	 *            0为id；非0为索引
	 * 
	 * @return 封地ID（索引）
	 */
	public static long getFiefIdByBuildId(long buildId, int mode) {
		// Mode 0 returns the fief id, and any other mode returns the fief index. The first match
		// wins.
		for (int i = 0; i < buildIds.length; i++) {
			if (buildIds[i] == null)
				continue;

			for (int j = 0; j < buildIds[i].length; j++) {
				if (buildIds[i][j] == buildId) {
					if (mode == 0) {
						return ids[i];
					} else {
						return i;
					}
				}
			}
		}

		return -1;
	}

	/**
	 * 根据建筑ID获取建筑索引。
	 * 
	 * @param buildId
	 *            建筑ID
	 * 
	 * @return 建筑索引
	 */
	public static int getBuildIdx(long buildId) {
		// Returns the slot index only; the fief is not identified.
		for (int i = 0; i < buildIds.length; i++) {
			if (buildIds[i] == null)
				continue;

			for (int j = 0; j < buildIds[i].length; j++) {
				if (buildIds[i][j] == buildId) {
					return j;
				}
			}
		}

		return -1;
	}

	/**
	 * 功 能：向Server请求科技信息。<br>
	 */
	public static void reqTechInfo() {
		// Packets 4682 and 4683 carry no payload.
		PacketBuffer.addSendPacket(PacketType.REQ_TECH_INFO, new byte[0]);
	}

	/**
	 * 功 能：响应Server科技信息请求的结果。<br>
	 * 
	 * @param inputName
	 *            输入流名
	 */
	public static void respTechInfoResult(String inputName) {
		Tech.loadTech(inputName);
	}

	/**
	 * 功 能：向Server请求建筑信息。<br>
	 */
	public static void reqBuildInfo() {
		PacketBuffer.addSendPacket(PacketType.REQ_BUILD_INFO, new byte[0]);
	}

	/**
	 * 功 能：响应Server建筑信息请求的结果。<br>
	 * 
	 * @param inputName
	 *            输入流名
	 */
	public static void reqBuildInfoResult(String inputName) {
		// The fief id comes first, and the building list follows in the flushBuilds format.
		long fiefId = BaseIO.readLong(inputName); // 封地ID
		Fief.flushBuilds(fiefId, inputName);
	}

	public static void guide_clearBuild(int fiefIdx, int buildIdx,byte pos) {
		// A cleared slot gets id 0 rather than -1, and the given position is kept so the spot
		// stays placed.
		buildIds[fiefIdx][buildIdx] = 0;
		buildTypes[fiefIdx][buildIdx] = -1;
		buildLevels[fiefIdx][buildIdx] = 0;
		buildRemainTimes[fiefIdx][buildIdx] = 0;
		buildSaveTimes[fiefIdx][buildIdx] = 0;
		buildActionTimes[fiefIdx][buildIdx] = 0;
		buildPoss[fiefIdx][buildIdx] = pos;
		lockStatus[fiefIdx][buildIdx] = 0;
		clear_buildPosType[buildIdx] = pos;
	}
	/**
	 * Backups are keyed by building slot index, which must be below BACKUP_MAX_NUM (20). The
	 * arrays are created on first use. Returns false if that slot is already backed up, so the
	 * first snapshot is kept.
	 */
	public static boolean guide_backupBuild(int fiefIdx,int buildIdx){
		if(backup_fiefIdx==null){
			backup_buildIdx=new int[BACKUP_MAX_NUM];
			backup_fiefIdx=new int[BACKUP_MAX_NUM];
			backup_buildId=new long[BACKUP_MAX_NUM];
			backup_buildType=new byte[BACKUP_MAX_NUM];
			backup_buildLevel=new byte[BACKUP_MAX_NUM];
			backup_buildSaveTime=new int[BACKUP_MAX_NUM];
			backup_buildRemainTime=new int[BACKUP_MAX_NUM];
			backup_buildActionTime=new long[BACKUP_MAX_NUM];
			backup_buildPos=new byte[BACKUP_MAX_NUM];
			backup_lockStatu=new byte[BACKUP_MAX_NUM];
			clear_buildPosType=new byte[BACKUP_MAX_NUM];
			for(int i=0;i<BACKUP_MAX_NUM;i++){
				backup_buildIdx[i]=-1;
			}
		}
		if(backup_buildIdx[buildIdx]==buildIdx){
			return false;
		}
		
		// The stored index marks the entry as in use until recoverBuild resets it to -1.
		backup_buildIdx[buildIdx]=buildIdx;
		backup_fiefIdx[buildIdx]=fiefIdx;
		backup_buildId[buildIdx]=buildIds[fiefIdx][buildIdx];
		backup_buildType[buildIdx]=buildTypes[fiefIdx][buildIdx];
		backup_buildLevel[buildIdx]=buildLevels[fiefIdx][buildIdx];
		backup_buildRemainTime[buildIdx]=buildRemainTimes[fiefIdx][buildIdx];
		backup_buildSaveTime[buildIdx]=buildSaveTimes[fiefIdx][buildIdx];
		backup_buildActionTime[buildIdx]=buildActionTimes[fiefIdx][buildIdx];
		backup_buildPos[buildIdx]=buildPoss[fiefIdx][buildIdx];
		backup_lockStatu[buildIdx]=lockStatus[fiefIdx][buildIdx];
		return true;
	}
	/**
	 * Restores every field from the backup and frees the entry. The slot must have been backed up
	 * first.
	 */
	public static void recoverBuild(int buildIdx){
		int fiefIdx=backup_fiefIdx[buildIdx];
		buildIds[fiefIdx][buildIdx]=backup_buildId[buildIdx];
		buildTypes[fiefIdx][buildIdx]=backup_buildType[buildIdx];
		buildLevels[fiefIdx][buildIdx]=backup_buildLevel[buildIdx];
		buildRemainTimes[fiefIdx][buildIdx]=backup_buildRemainTime[buildIdx];
		buildSaveTimes[fiefIdx][buildIdx]=backup_buildSaveTime[buildIdx];
		buildActionTimes[fiefIdx][buildIdx]=backup_buildActionTime[buildIdx];
		buildPoss[fiefIdx][buildIdx]=backup_buildPos[buildIdx];
		lockStatus[fiefIdx][buildIdx]=backup_lockStatu[buildIdx];
		backup_buildIdx[buildIdx]=-1;
	}
	/**
	 * Does nothing if nothing was ever backed up.
	 */
	public static void recoverBuilds(){
		if(backup_fiefIdx==null){
			return ;
		}
		for(int i=0;i<BACKUP_MAX_NUM;i++){
			if(backup_buildIdx[i]!=-1){
				recoverBuild(i);
			}
		}
	}

	/**
	 * Checks whether the id is one of the loaded fiefs. Requires init() to have run.
	 */
	public static boolean isCurFiefOwner(long fiefId) {
		for(int i=0;i<ids.length;i++){
			if(ids[i]==fiefId){
				return true;
			}
		}
		return false;
	}
}
