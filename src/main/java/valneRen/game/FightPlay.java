/*
 * Records a battle as per-second pages of typed commands and rebuilds the battlefield state by
 * replaying them. Callers first size the field with setBaseInfo. They then fill a per-type command
 * buffer through one of the add...Cmd methods and register the returned slot index on the time
 * axis through addCmd. runAction walks the pages in order and hands each entry to its run...Cmd
 * handler, which moves generals between the marching, ready and battle grids and updates troop
 * counts, attack timers and buffs in the parallel per-general arrays. All state is static, so only
 * one battle is held at a time, and clearAllCacheData drops it.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.BattleTacticsDef;

public class FightPlay {
	/**
	 * Event types stored in cmdTypes by addCmd and matched in runAction; they are cast to byte
	 * there, and -1 is reserved for an empty slot.
	 */
	public final static short ADD_TO_MOVE_AREA = 1;
	public final static short ADD_TO_READY_AREA = 2;
	public final static short ADD_TO_BATTLE_AREA = 3;
	public final static short PAUSE_MOVE_AREA = 4;
	public final static short LEAVE_FIGHT = 5;
	public final static short ATTACK = 6;
	public final static short FIG_OVER = 7;
	public final static short RESUME_MOVE_AREA = 8;
	public final static short MOVE_POS_IN_BATTLE_AREA = 9;
	public final static short PLAY_VIDEO = 10;
	/**
	 * Dispatched to runZhanfaCmd by runAction; unlike the other event types it is not visible
	 * outside this class.
	 */
	private final static short ZHANFA_EVENT = 11;

	/**
	 * Time axis: the outer index is the whole second of a command's logic time, and each inner
	 * array lists event types in insertion order, with -1 marking a free slot.
	 */
	static byte[][] cmdTypes;
	/**
	 * Parallel to cmdTypes; each entry is the slot index returned by the matching add...Cmd
	 * method, which the run...Cmd handler uses to read that command's buffer.
	 */
	static int[][] cmdIndexs;
	/**
	 * 加入到行军区指令
	 */
	static byte[] AddToMoveAreaCmd_camps;
	/**
	 * Slot i of every AddToMoveAreaCmd_ array together forms one command; a camp of -1 in
	 * AddToMoveAreaCmd_camps marks the slot free, so a real camp value must never be -1.
	 */
	static long[] AddToMoveAreaCmd_generals;
	static int[] AddToMoveAreaCmd_moveNeedTimes;
	static String[] AddToMoveAreaCmd_generalNames;
	static short[] AddToMoveAreaCmd_guanhuans;
	static int[] AddToMoveAreaCmd_sTypes;
	static byte[] AddToMoveAreaCmd_sSkins;
	static int[] AddToMoveAreaCmd_amounts;
	static int[] AddToMoveAreaCmd_attackTimes;
	static short[] AddToMoveAreaCmd_starLevels;
	/**
	 * 加入到待命区指令
	 */
	static byte[] AddToReadyAreaCmd_camps;
	/**
	 * Row and column stay -1 until runAddToReadyAreaCmd picks a free ready cell and writes it back
	 * here.
	 */
	static long[] AddToReadyAreaCmd_generals;
	static int[] AddToReadyAreaCmd_generalIdxs;
	static byte[] AddToReadyAreaCmd_row;
	static byte[] AddToReadyAreaCmd_col;
	/**
	 * 行军区暂停行军指令
	 */
	static byte[] PauseMoveAreaCmd_camps;
	/**
	 * 行军区继续行军指令
	 */
	static byte[] ResumeMoveAreaCmd_camps;
	/**
	 * 加入到战斗区指令
	 */
	static byte[] AddToBattleAreaCmd_camps;
	static long[] AddToBattleAreaCmd_generals;
	static byte[] AddToBattleAreaCmd_row;
	static byte[] AddToBattleAreaCmd_col;
	/**
	 * 战斗区内的部队移动位置
	 */
	static byte[] MovePosInBattleAreaCmd_camps;
	static long[] MovePosInBattleAreaCmd_generals;
	static byte[] MovePosInBattleAreaCmd_row;
	static byte[] MovePosInBattleAreaCmd_col;
	/**
	 * 撤离战斗区指令
	 */
	public final static byte LEAVE_REASON_BECATCHED = 0;
	public final static byte LEAVE_REASON_BEATTED = 1;
	public final static byte LEAVE_REASON_RUNAWAY = 2;
	/**
	 * A general id of -1 marks a free command slot; the reason is kept alongside it.
	 */
	static long[] LeaveFightCmd_generals;
	static int[] LeaveFightCmd_generals_idx;
	static byte[] LeaveFightCmd_reasons;
	final static int LEAVE_MOVE_SPEED = 10;// 移动速度
	/**
	 * 战斗区攻击指令
	 */
	public final static short CMD_ATTACK = 0x1000;
	public final static short CMD_HURT = 0x2000;
	public final static short CMD_SKILL_EFFECT = 0x4000;
	/**
	 * The outer index is the command slot and the inner index the participant; a null row marks a
	 * free slot. The _idx arrays cache each participant's slot in allGeneralIds and hold -1 until
	 * it is first resolved.
	 */
	static long[][] AttackCmd_aAttackers;// 攻击方
	static int[][] AttackCmd_aAttackers_idx;
	static short[][] AttackCmd_aActs;// 攻击方的动作
	static boolean[][] AttackCmd_aIsEnd;// 攻击方动作是否为最后一个
	static long[][] AttackCmd_pAttackers;// 受攻击方
	static int[][] AttackCmd_pAttackers_idx;
	static short[][] AttackCmd_pActs;// 受攻击方的表现方式
	static int[][] AttackCmd_pSAmounts;// 受攻击方兵力的变化
	static boolean[][] AttackCmd_pIsEnd;// 受攻击方动作是否为最后一个
	static boolean[][] AttackCmd_AAttackerIsEnd;// 攻击方是否为最后一个
	/**
	 * 战斗区战法指令
	 */
	public final static short CMD_DO_ZHANFA = 0x0001;
	public final static short CMD_ZHANFA_HURT = 0x0002;
	public final static short CMD_ADD_BUFF = 0x0004;
	public final static short CMD_RM_BUFF = 0x0008;
	public final static short CMD_ADD_ATT_DELAY = 0x0010;
	public final static short CMD_REDUCE_ATT_DELAY = 0x0020;
	public final static short CMD_RESIST_BUFF = 0x0040;
	static long[][] zhanfaCmd_aAttackers;// 攻击方
	static int[][] zhanfaCmd_aAttackers_idx;
	static short[][] zhanfaCmd_aActs;// 攻击方的动作
	static short[][] zhanfaCmd_aActParams;
	static byte[][] zhanfaCmd_aState;
	static long[][] zhanfaCmd_pAttackers;// 受攻击方
	static int[][] zhanfaCmd_pAttackers_idx;
	static short[][] zhanfaCmd_pActs;// 受攻击方的表现方式
	static short[][] zhanfaCmd_pActParams;
	/**
	 * pSoAmts0 supplies the new attack interval for interval-changing buffs, and pSoAmts1 is the
	 * target's remaining troop count after a tactic hit.
	 */
	static int[][] zhanfaCmd_pSoAmts0;
	static int[][] zhanfaCmd_pSoAmts1;
	static byte[][] zhanfaCmd_pState;
	static String[][] zhanfaCmd_pSprNames;

	/**
	 * 数据项，当前战场的所有数据
	 */
	private static long curBattleTime;// 当前战场逻辑时间
	/**
	 * Appended to each registered name and then incremented, so names stay distinct even when two
	 * generals share one.
	 */
	static int addGeneralCount;// 遇到重名的自增数
	/**
	 * Slot table for the per-general arrays below: index i of every allGeneral, attack and soldier
	 * array belongs to allGeneralIds[i], and -1 marks a free slot.
	 */
	static long[] allGeneralIds;
	static byte[] allGeneralCamps;
	static String[] allGeneralNames;
	static short[] allGeneralGuanhuans;
	static short[] allSoldierTypes;
	static byte[] allSoldierSkinIds;
	static short[] battleSoldiers_Begin;// 将领身上携带的初始士兵数量
	/**
	 * Current troops; attack and tactic commands only ever lower this value.
	 */
	static short[] allSoldierNums; // 当前剩余兵
	/**
	 * Base interval between attacks in milliseconds, narrowed to short.
	 */
	static short[] attackWaitTime;// 攻击间隔时间（毫秒）
	/**
	 * Extra interval added or removed by tactic delay commands; it is reset to 0 whenever the
	 * general carries out an attack.
	 */
	static int[] attackWaitTime_delay;// 攻击间隔时间延时（毫秒）
	/**
	 * Nonzero while a pause buff holds the attack timer: the milliseconds that were left before
	 * the next attack when the pause began.
	 */
	static int[] attackPause_remainTime; // 间隔攻击暂停时，剩余时间
	/**
	 * Time at which the current attack wait started; the time left until the next attack is
	 * attackWaitTime minus the time elapsed since this value.
	 */
	static long[] tempAttackTime;// 攻击方开始进入攻击等待时间
	static short[] allGeneralX;// 图标战斗区列
	static short[] allGeneralY;// 图标战斗区行
	static byte[] battleGeneralStatus;
	static short[] allGeneralStarLevel;
	/**
	 * Up to 30 buff icon ids per general, with 0 meaning empty; the array is allocated when the
	 * first buff is added.
	 */
	static short[][] allGeneralBuff;
	static String[][] allGeneralZhanfaSpr;// 将领身上的buff特效
	static int beginWallDef;// 城墙初始防御值
	/**
	 * Overwritten with the new value when an attack command targets id -1.
	 */
	static int wallDef;// 城墙当前防御值
	static byte wallStatus;
	static byte turretStatus;
	static long turretTempAttackTime;
	static long turretTargetGenId = -1;
	static boolean[] isPause;
	/**
	 * Marching area per camp: moveGeneralIds[camp][slot] with -1 for a free slot, next to the
	 * march time needed and the time already marched, both in milliseconds.
	 */
	static long[][] moveGeneralIds;
	static int[][] moveNeedTimes;
	static int[][] moveTimes;
	/**
	 * Ready grid indexed [camp][col][row], with -1 for an empty cell.
	 */
	static long[][][] readyGeneralIds;
	/**
	 * Battle grid indexed [camp][col][row], with -1 for an empty cell.
	 */
	static long[][][] battleGeneralIds;

	/**
	 * Drops every command buffer and per-battle array. Afterwards setBaseInfo and addCmd must run
	 * again before runAction, because those arrays are dereferenced without null checks.
	 */
	public static void clearAllCacheData() {
		cmdTypes = null;
		cmdIndexs = null;

		clearAddToMoveAreaCmdData();
		clearAddToReadyAreaCmdData();
		clearAddToBattleAreaCmdData();
		clearAttackCmdData();
		clearLeaveFightCmdData();
		clearMovePosInBattleAreaCmdData();
		clearPauseMoveAreaCmdData();
		clearResumeMoveAreaCmdData();
		clearZhanfaCmdData();

		addGeneralCount = 0;
		allGeneralIds = null;
		allGeneralCamps = null;
		allGeneralNames = null;
		allGeneralGuanhuans = null;
		allSoldierTypes = null;
		allSoldierSkinIds = null;
		attackWaitTime = null;
		attackWaitTime_delay = null;
		attackPause_remainTime = null;
		tempAttackTime = null;
		battleSoldiers_Begin = null;
		allSoldierNums = null;
		allGeneralX = null;
		allGeneralY = null;
		battleGeneralStatus = null;
		allGeneralStarLevel = null;
		allGeneralBuff = null;
		allGeneralZhanfaSpr = null;

		isPause = null;
		moveGeneralIds = null;
		moveNeedTimes = null;
		moveTimes = null;
		readyGeneralIds = null;
		battleGeneralIds = null;
	}

	/**
	 * 按逻辑时间（毫秒）所在的秒把指令加入时间轴
	 * 
	 * @param eventType
	 * @param eventIndex
	 * @param logicTime
	 */
	public static void addCmd(int eventType, int eventIndex, int logicTime) {
		// 添加到缓冲数组
		if (cmdTypes == null) {
			// 500 one-second pages are allocated up front; the inner arrays of each page are
			// created only when that page is first used.
			cmdTypes = new byte[500][];
			cmdIndexs = new int[500][];
		}
		// Integer division picks the page, so a logic time of 2750 ms lands on page 2.
		int curPage = logicTime / 1000;
		// 检测动作时间轴是否超出范围
		int tempLen = cmdTypes.length;
		// The axis grows to 100 pages past the requested one and keeps the existing page
		// references, so a time far beyond the end still gets its own page.
		if (curPage >= tempLen) {
			byte[][] arr_types = new byte[curPage + 100][];
			int[][] arr_indexs = new int[curPage + 100][];

			for (int j = 0; j < tempLen; j++) {
				arr_types[j] = cmdTypes[j];
				arr_indexs[j] = cmdIndexs[j];
			}
			cmdTypes = arr_types;
			cmdIndexs = arr_indexs;
		}

		byte[] types = cmdTypes[curPage];
		int[] indexs = cmdIndexs[curPage];
		// A new page gets 30 slots, all set to -1 so the free-slot search below can find them.
		if (types == null) {
			types = new byte[30];
			indexs = new int[30];
			cmdTypes[curPage] = types;
			cmdIndexs[curPage] = indexs;

			for (int j = 0; j < types.length; j++) {
				types[j] = -1;
			}
		}

		// Entries are never removed from a page, so the first -1 is also the slot right after the
		// last one added, which keeps insertion order.
		int index = -1;
		for (int j = 0; j < types.length; j++) {
			if (types[j] == -1) {
				index = j;
				break;
			}
		}

		// When the page is full it grows by 30, and the first new slot is index len, the old
		// length.
		if (index < 0) {
			int len = types.length;
			byte[] arr_1 = new byte[len + 30];
			int[] arr_2 = new int[len + 30];

			// 把索引写入
			for (int j = 0; j < arr_1.length; j++) {
				arr_1[j] = -1;
			}
			for (int j = 0; j < len; j++) {
				arr_1[j] = types[j];
				arr_2[j] = indexs[j];
			}
			types = arr_1;
			indexs = arr_2;
			cmdTypes[curPage] = types;
			cmdIndexs[curPage] = indexs;
			index = len;
		}

		// Event types are narrowed to byte here, so they must fit in a byte and must not be -1.
		cmdTypes[curPage][index] = (byte) eventType;
		cmdIndexs[curPage][index] = eventIndex;
	}

	private static int checkCmdTypeChache(int curPage) {
		int index = -1;
		byte[] types = cmdTypes[curPage];
		int[] indexs = cmdIndexs[curPage];

		for (int j = 0; j < types.length; j++) {
			if (types[j] == -1) {
				index = j;
				break;
			}
		}

		if (index < 0) {
			int len = cmdTypes.length;
			byte[][] arr_types = new byte[len + 100][];
			int[][] arr_indexs = new int[len + 100][];

			for (int j = 0; j < cmdTypes.length; j++) {
				arr_types[j] = cmdTypes[j];
				arr_indexs[j] = cmdIndexs[j];
			}
			cmdTypes = arr_types;
			cmdIndexs = arr_indexs;
			index = len;
		}

		return index;
	}

	private static void clearAddToMoveAreaCmdData() {
		AddToMoveAreaCmd_camps = null;
		AddToMoveAreaCmd_generals = null;
		AddToMoveAreaCmd_moveNeedTimes = null;
		AddToMoveAreaCmd_generalNames = null;
		AddToMoveAreaCmd_guanhuans = null;
		AddToMoveAreaCmd_sTypes = null;
		AddToMoveAreaCmd_amounts = null;
		AddToMoveAreaCmd_attackTimes = null;
		AddToMoveAreaCmd_starLevels = null;
	}

	/**
	 * Stores a command that brings a general into the marching area and returns its slot, which
	 * the caller passes to addCmd as the event index. It returns -1 only if no free slot is found.
	 */
	public static int addToMoveAreaCmd(int camp, long general,
			int needTime_move, String generalName, short guanhuan,
			int soldierType, byte soldierSkinId, int amount, int attackTime,
			short starLevel) {
		if (AddToMoveAreaCmd_camps == null) {
			AddToMoveAreaCmd_camps = new byte[100];
			AddToMoveAreaCmd_generals = new long[100];
			AddToMoveAreaCmd_moveNeedTimes = new int[100];
			AddToMoveAreaCmd_generalNames = new String[100];
			AddToMoveAreaCmd_guanhuans = new short[100];
			AddToMoveAreaCmd_sTypes = new int[100];
			AddToMoveAreaCmd_sSkins = new byte[100];
			AddToMoveAreaCmd_amounts = new int[100];
			AddToMoveAreaCmd_attackTimes = new int[100];
			AddToMoveAreaCmd_starLevels = new short[100];

			for (int i = 0; i < AddToMoveAreaCmd_camps.length; i++) {
				AddToMoveAreaCmd_camps[i] = -1;
			}
		} else {
			// extend becomes true only when the loop reaches the last slot without meeting a free
			// one, meaning every slot is taken; the buffers then grow by 100, with the new camp
			// entries set to -1.
			boolean extend = false;
			for (int i = 0; i < AddToMoveAreaCmd_camps.length; i++) {
				if (AddToMoveAreaCmd_camps[i] == -1) {
					break;
				} else if (i == AddToMoveAreaCmd_camps.length - 1) {
					extend = true;
				}
			}

			if (extend) {
				byte[] tempArr_1 = new byte[AddToMoveAreaCmd_camps.length + 100];
				long[] tempArr_2 = new long[AddToMoveAreaCmd_camps.length + 100];
				int[] tempArr_3 = new int[AddToMoveAreaCmd_camps.length + 100];
				String[] tempArr_4 = new String[AddToMoveAreaCmd_camps.length + 100];
				short[] tempArr_5 = new short[AddToMoveAreaCmd_camps.length + 100];
				int[] tempArr_6 = new int[AddToMoveAreaCmd_camps.length + 100];
				byte[] tempArr_7 = new byte[AddToMoveAreaCmd_camps.length + 100];
				int[] tempArr_8 = new int[AddToMoveAreaCmd_camps.length + 100];
				int[] tempArr_9 = new int[AddToMoveAreaCmd_camps.length + 100];
				short[] tempArr_10 = new short[AddToMoveAreaCmd_camps.length + 100];

				for (int i = 0; i < tempArr_1.length; i++) {
					if (i < AddToMoveAreaCmd_camps.length) {
						tempArr_1[i] = AddToMoveAreaCmd_camps[i];
						tempArr_2[i] = AddToMoveAreaCmd_generals[i];
						tempArr_3[i] = AddToMoveAreaCmd_moveNeedTimes[i];
						tempArr_4[i] = AddToMoveAreaCmd_generalNames[i];
						tempArr_5[i] = AddToMoveAreaCmd_guanhuans[i];
						tempArr_6[i] = AddToMoveAreaCmd_sTypes[i];
						tempArr_7[i] = AddToMoveAreaCmd_sSkins[i];
						tempArr_8[i] = AddToMoveAreaCmd_amounts[i];
						tempArr_9[i] = AddToMoveAreaCmd_attackTimes[i];
						tempArr_10[i] = AddToMoveAreaCmd_starLevels[i];
					} else {
						tempArr_1[i] = -1;
					}
				}
				AddToMoveAreaCmd_camps = tempArr_1;
				AddToMoveAreaCmd_generals = tempArr_2;
				AddToMoveAreaCmd_moveNeedTimes = tempArr_3;
				AddToMoveAreaCmd_generalNames = tempArr_4;
				AddToMoveAreaCmd_guanhuans = tempArr_5;
				AddToMoveAreaCmd_sTypes = tempArr_6;
				AddToMoveAreaCmd_sSkins = tempArr_7;
				AddToMoveAreaCmd_amounts = tempArr_8;
				AddToMoveAreaCmd_attackTimes = tempArr_9;
				AddToMoveAreaCmd_starLevels = tempArr_10;
			}
		}
		// Fills the first free slot; after the growth above, one is always present.
		for (int i = 0; i < AddToMoveAreaCmd_camps.length; i++) {
			if (AddToMoveAreaCmd_camps[i] == -1) {
				AddToMoveAreaCmd_camps[i] = (byte) camp;
				AddToMoveAreaCmd_generals[i] = general;
				AddToMoveAreaCmd_moveNeedTimes[i] = needTime_move;
				AddToMoveAreaCmd_generalNames[i] = generalName;
				AddToMoveAreaCmd_guanhuans[i] = guanhuan;
				AddToMoveAreaCmd_sTypes[i] = soldierType;
				AddToMoveAreaCmd_sSkins[i] = soldierSkinId;
				AddToMoveAreaCmd_amounts[i] = amount;
				AddToMoveAreaCmd_attackTimes[i] = attackTime;
				AddToMoveAreaCmd_starLevels[i] = starLevel;
				return i;
			}
		}
		BaseUtil.println("战场：进入到行军区指令溢出");
		return -1;
	}

	/**
	 * Registers the general in the per-general arrays with column and row 0, then puts it on its
	 * camp's marching list with the stored march time.
	 */
	private static boolean runAddToMoveAreaCmd(int index) {
		if (index < 0) {
			return true;
		}
		addToAllGeneralList(AddToMoveAreaCmd_camps[index],
				AddToMoveAreaCmd_generals[index],
				AddToMoveAreaCmd_generalNames[index],
				AddToMoveAreaCmd_guanhuans[index],
				AddToMoveAreaCmd_sTypes[index],
				AddToMoveAreaCmd_sSkins[index], AddToMoveAreaCmd_amounts[index],
				AddToMoveAreaCmd_attackTimes[index], 0, 0,
				AddToMoveAreaCmd_starLevels[index]);
		addToMoveArea(AddToMoveAreaCmd_camps[index],
				AddToMoveAreaCmd_generals[index],
				AddToMoveAreaCmd_moveNeedTimes[index]);

		return true;
	}

	private static void clearAddToReadyAreaCmdData() {
		AddToReadyAreaCmd_camps = null;
		AddToReadyAreaCmd_generals = null;
		AddToReadyAreaCmd_row = null;
		AddToReadyAreaCmd_col = null;
	}

	/**
	 * Stores a command that moves a general from the marching area to the ready grid and returns
	 * its slot; the buffers grow by 100 when full.
	 */
	public static int addToReadyAreaCmd(int camp, long general, int row, int col) {
		if (AddToReadyAreaCmd_camps == null) {
			AddToReadyAreaCmd_camps = new byte[100];
			AddToReadyAreaCmd_generals = new long[100];
			AddToReadyAreaCmd_generalIdxs = new int[100];
			AddToReadyAreaCmd_row = new byte[100];
			AddToReadyAreaCmd_col = new byte[100];

			for (int i = 0; i < AddToReadyAreaCmd_camps.length; i++) {
				AddToReadyAreaCmd_camps[i] = -1;
			}
		}

		int index = -1;
		for (int i = 0; i < AddToReadyAreaCmd_camps.length; i++) {
			if (AddToReadyAreaCmd_camps[i] == -1) {
				index = i;
				break;
			}
		}

		if (index < 0) {
			index = AddToReadyAreaCmd_camps.length;
			byte[] tempArr_1 = new byte[AddToReadyAreaCmd_camps.length + 100];
			long[] tempArr_2 = new long[AddToReadyAreaCmd_camps.length + 100];
			int[] tempArr_3 = new int[AddToReadyAreaCmd_camps.length + 100];
			byte[] tempArr_4 = new byte[AddToReadyAreaCmd_camps.length + 100];
			byte[] tempArr_5 = new byte[AddToReadyAreaCmd_camps.length + 100];

			for (int i = 0; i < tempArr_1.length; i++) {
				tempArr_1[i] = -1;
			}

			for (int i = 0; i < AddToReadyAreaCmd_camps.length; i++) {
				tempArr_1[i] = AddToReadyAreaCmd_camps[i];
				tempArr_2[i] = AddToReadyAreaCmd_generals[i];
				tempArr_3[i] = AddToReadyAreaCmd_generalIdxs[i];
				tempArr_4[i] = AddToReadyAreaCmd_row[i];
				tempArr_5[i] = AddToReadyAreaCmd_col[i];
			}

			AddToReadyAreaCmd_camps = tempArr_1;
			AddToReadyAreaCmd_generals = tempArr_2;
			AddToReadyAreaCmd_generalIdxs = tempArr_3;
			AddToReadyAreaCmd_row = tempArr_4;
			AddToReadyAreaCmd_col = tempArr_5;
		}

		AddToReadyAreaCmd_camps[index] = (byte) camp;
		AddToReadyAreaCmd_generals[index] = general;
		// All position fields start at -1, so the cell is chosen when the command runs.
		AddToReadyAreaCmd_generalIdxs[index] = -1;
		AddToReadyAreaCmd_row[index] = -1;
		AddToReadyAreaCmd_col[index] = -1;

		return index;
	}

	/**
	 * Moves the general into the first empty ready cell of its camp and takes it off the marching
	 * list, unless the general already stands on that camp's battle grid.
	 */
	private static boolean runAddToReadyAreaCmd(int index) {
		if (index < 0) {
			return true;
		}
		int camp = AddToReadyAreaCmd_camps[index];
		long general = AddToReadyAreaCmd_generals[index];
		int row = AddToReadyAreaCmd_row[index];
		int col = AddToReadyAreaCmd_col[index];

		// 将领已在战斗区中则忽略
		if (isInBattle(camp, general)) {
			return true;
		}

		// 自动分列
		if (row == -1) {
			// Columns are scanned outermost and rows within each column, so with 2 columns of 3
			// rows the cells fill as (col 0,row 0), (0,1), (0,2), (1,0) and so on.
			int colNum = readyGeneralIds[camp].length;
			for (int i = 0; i < colNum; i++) {
				if (row != -1) {
					break;
				}
				int rowNum = readyGeneralIds[camp][i].length;
				for (int j = 0; j < rowNum; j++) {
					if (readyGeneralIds[camp][i][j] != -1) {
						continue;
					}
					row = j;
					col = i;
					// The chosen cell is written back, so running the same command again reuses
					// that cell without searching.
					AddToReadyAreaCmd_row[index] = (byte) row;
					AddToReadyAreaCmd_col[index] = (byte) col;
					break;
				}
			}
		}

		// If no cell is free, row stays -1 and the general remains on the marching list.
		if (row >= 0) {
			// 转移到待命区
			readyGeneralIds[camp][col][row] = general;
			// 从行军区移除
			delFromMoveArea(general);
		}

		return true;
	}

	private static void clearPauseMoveAreaCmdData() {
		PauseMoveAreaCmd_camps = null;
	}

	/**
	 * Stores a command holding only a camp; the buffer starts at 50 slots and grows by 50 when
	 * full.
	 */
	public static int addPauseMoveAreaCmd(int camp) {
		if (PauseMoveAreaCmd_camps != null) {
			int index = -1;
			for (int i = 0; i < PauseMoveAreaCmd_camps.length; i++) {
				if (PauseMoveAreaCmd_camps[i] == -1) {
					index = i;
					break;
				}
			}
			if (index < 0) {
				byte[] tempArr_1 = new byte[PauseMoveAreaCmd_camps.length + 50];
				for (int i = 0; i < tempArr_1.length; i++) {
					tempArr_1[i] = -1;
				}
				for (int i = 0; i < PauseMoveAreaCmd_camps.length; i++) {
					tempArr_1[i] = PauseMoveAreaCmd_camps[i];
				}
				PauseMoveAreaCmd_camps = tempArr_1;
			}
		} else {
			PauseMoveAreaCmd_camps = new byte[50];
			for (int i = 0; i < PauseMoveAreaCmd_camps.length; i++) {
				PauseMoveAreaCmd_camps[i] = -1;
			}
		}
		for (int i = 0; i < PauseMoveAreaCmd_camps.length; i++) {
			if (PauseMoveAreaCmd_camps[i] == -1) {
				PauseMoveAreaCmd_camps[i] = (byte) camp;
				return i;
			}
		}

		BaseUtil.println("战场：暂停行军区内的行军指令溢出");
		return -1;
	}

	private static boolean runPauseMoveAreaCmd(int index) {
		if (index < 0) {
			return true;
		}

		return true;
	}

	private static void clearResumeMoveAreaCmdData() {
		ResumeMoveAreaCmd_camps = null;
	}

	/**
	 * The buffer is allocated once with 50 slots and does not grow, so once all are taken this
	 * logs and returns -1.
	 */
	public static int addResumeMoveAreaCmd(int camp) {
		if (ResumeMoveAreaCmd_camps == null) {
			ResumeMoveAreaCmd_camps = new byte[50];
			for (int i = 0; i < ResumeMoveAreaCmd_camps.length; i++) {
				ResumeMoveAreaCmd_camps[i] = -1;
			}
		}
		for (int i = 0; i < ResumeMoveAreaCmd_camps.length; i++) {
			if (ResumeMoveAreaCmd_camps[i] == -1) {
				ResumeMoveAreaCmd_camps[i] = (byte) camp;
				return i;
			}
		}

		BaseUtil.println("战场：使行军区内的部队继续行走指令溢出");
		return -1;
	}

	private static boolean runResumeMoveAreaCmd(int index) {
		if (index < 0) {
			return true;
		}

		return true;
	}

	private static void clearAddToBattleAreaCmdData() {
		AddToBattleAreaCmd_camps = null;
		AddToBattleAreaCmd_generals = null;
		AddToBattleAreaCmd_row = null;
		AddToBattleAreaCmd_col = null;
	}

	/**
	 * Stores a command that places a general at a given battle cell; the buffer starts at 200
	 * slots and grows by 200 when full.
	 */
	public static int addToBattleAreaCmd(int camp, long general, int row, int col) {
		if (AddToBattleAreaCmd_camps != null) {
			int index = -1;
			for (int i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
				if (AddToBattleAreaCmd_camps[i] == -1) {
					index = i;
					break;
				}
			}
			if (index < 0) {
				byte[] tempArr_1 = new byte[AddToBattleAreaCmd_camps.length + 200];
				long[] tempArr_2 = new long[AddToBattleAreaCmd_camps.length + 200];
				byte[] tempArr_3 = new byte[AddToBattleAreaCmd_camps.length + 200];
				byte[] tempArr_4 = new byte[AddToBattleAreaCmd_camps.length + 200];

				for (int i = 0; i < tempArr_1.length; i++) {
					tempArr_1[i] = -1;
				}

				for (int i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
					tempArr_1[i] = AddToBattleAreaCmd_camps[i];
					tempArr_2[i] = AddToBattleAreaCmd_generals[i];
					tempArr_3[i] = AddToBattleAreaCmd_row[i];
					tempArr_4[i] = AddToBattleAreaCmd_col[i];
				}
				AddToBattleAreaCmd_camps = tempArr_1;
				AddToBattleAreaCmd_generals = tempArr_2;
				AddToBattleAreaCmd_row = tempArr_3;
				AddToBattleAreaCmd_col = tempArr_4;
			}
		} else {
			AddToBattleAreaCmd_camps = new byte[200];
			AddToBattleAreaCmd_generals = new long[200];
			AddToBattleAreaCmd_row = new byte[200];
			AddToBattleAreaCmd_col = new byte[200];
			for (int i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
				AddToBattleAreaCmd_camps[i] = -1;
			}
		}
		for (int i = 0; i < AddToBattleAreaCmd_camps.length; i++) {
			if (AddToBattleAreaCmd_camps[i] == -1) {
				AddToBattleAreaCmd_camps[i] = (byte) camp;
				AddToBattleAreaCmd_generals[i] = general;
				AddToBattleAreaCmd_row[i] = (byte) row;
				AddToBattleAreaCmd_col[i] = (byte) col;

				return i;
			}
		}

		BaseUtil.println("战场：加入到战斗区指令溢出");
		return -1;
	}

	/**
	 * Takes the general off the marching list and the ready grid, starts its attack wait at the
	 * current page time and writes it into the stored cell.
	 */
	private static boolean runAddToBattleAreaCmd(int index) {
		if (index < 0) {
			return true;
		}
		int camp = AddToBattleAreaCmd_camps[index];
		long general = AddToBattleAreaCmd_generals[index];

		// 从行军区移除
		delFromMoveArea(general);
		// 从待命区移除
		delFromReadyArea(general);

		// 转移到战场区
		// 攻击计时起始时间重置
		resetTempAttackTime(general);

		// The cell is overwritten whatever it held; row and column were narrowed to byte when the
		// command was stored.
		battleGeneralIds[camp][AddToBattleAreaCmd_col[index]][AddToBattleAreaCmd_row[index]] = general;

		return true;
	}

	private static void clearMovePosInBattleAreaCmdData() {
		MovePosInBattleAreaCmd_camps = null;
		MovePosInBattleAreaCmd_generals = null;
		MovePosInBattleAreaCmd_row = null;
		MovePosInBattleAreaCmd_col = null;
	}

	/**
	 * Stores a command that moves a general already on the battle grid to another cell; the buffer
	 * starts at 200 slots and grows by 100.
	 */
	public static int addMovePosInBattleAreaCmd(int camp, long general, int row, int col) {
		if (MovePosInBattleAreaCmd_camps != null) {
			int index = -1;
			for (int i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
				if (MovePosInBattleAreaCmd_camps[i] == -1) {
					index = i;
					break;
				}
			}
			if (index < 0) {
				byte[] tempArr_1 = new byte[MovePosInBattleAreaCmd_camps.length + 100];
				long[] tempArr_2 = new long[MovePosInBattleAreaCmd_camps.length + 100];
				byte[] tempArr_3 = new byte[MovePosInBattleAreaCmd_camps.length + 100];
				byte[] tempArr_4 = new byte[MovePosInBattleAreaCmd_camps.length + 100];

				for (int i = 0; i < tempArr_1.length; i++) {
					tempArr_1[i] = -1;
				}

				for (int i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
					tempArr_1[i] = MovePosInBattleAreaCmd_camps[i];
					tempArr_2[i] = MovePosInBattleAreaCmd_generals[i];
					tempArr_3[i] = MovePosInBattleAreaCmd_row[i];
					tempArr_4[i] = MovePosInBattleAreaCmd_col[i];
				}
				MovePosInBattleAreaCmd_camps = tempArr_1;
				MovePosInBattleAreaCmd_generals = tempArr_2;
				MovePosInBattleAreaCmd_row = tempArr_3;
				MovePosInBattleAreaCmd_col = tempArr_4;
			}
		} else {
			MovePosInBattleAreaCmd_camps = new byte[200];
			MovePosInBattleAreaCmd_generals = new long[200];
			MovePosInBattleAreaCmd_row = new byte[200];
			MovePosInBattleAreaCmd_col = new byte[200];
			for (int i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
				MovePosInBattleAreaCmd_camps[i] = -1;
			}
		}
		for (int i = 0; i < MovePosInBattleAreaCmd_camps.length; i++) {
			if (MovePosInBattleAreaCmd_camps[i] == -1) {
				MovePosInBattleAreaCmd_camps[i] = (byte) camp;
				MovePosInBattleAreaCmd_generals[i] = general;
				MovePosInBattleAreaCmd_row[i] = (byte) row;
				MovePosInBattleAreaCmd_col[i] = (byte) col;

				return i;
			}
		}

		BaseUtil.println("战场：移动到战斗区指定位置指令溢出");
		return -1;
	}

	/**
	 * Ignores generals that are not in the per-general list; otherwise clears the general's old
	 * cell in its camp and writes it into the new one.
	 */
	private static boolean runMovePosInBattleAreaCmd(int index) {
		if (index < 0) {
			return true;
		}
		int camp = MovePosInBattleAreaCmd_camps[index];
		long general = MovePosInBattleAreaCmd_generals[index];
		int idx = getIdx(general);
		if (idx < 0) {
			return true;
		}

		// 从战斗区移除
		for (int i = 0; i < battleGeneralIds[camp].length; i++) {
			// This break ends only the row loop, so the column loop goes on scanning the remaining
			// columns.
			for (int j = 0; j < battleGeneralIds[camp][i].length; j++) {
				if (battleGeneralIds[camp][i][j] == general) {
					battleGeneralIds[camp][i][j] = -1;
					break;
				}

			}
		}

		// 添加进新位置
		battleGeneralIds[camp][MovePosInBattleAreaCmd_col[index]][MovePosInBattleAreaCmd_row[index]] = general;

		return true;
	}

	private static void clearLeaveFightCmdData() {
		LeaveFightCmd_generals = null;
		LeaveFightCmd_generals_idx = null;
		LeaveFightCmd_reasons = null;
	}

	/**
	 * Stores a command that removes a general from the battle; the buffer starts at 200 slots and
	 * grows by 100 when every slot holds a general.
	 */
	public static int addLeaveFightCmd(long general, int reason) {
		if (LeaveFightCmd_generals == null) {
			LeaveFightCmd_generals = new long[200];
			LeaveFightCmd_generals_idx = new int[200];
			LeaveFightCmd_reasons = new byte[200];

			for (int i = 0; i < LeaveFightCmd_generals.length; i++) {
				LeaveFightCmd_generals[i] = -1;
				LeaveFightCmd_generals_idx[i] = -1;
			}
		} else {
			boolean extend = false;
			for (int i = 0; i < LeaveFightCmd_generals.length; i++) {
				if (LeaveFightCmd_generals[i] == -1) {
					break;
				} else if (i == LeaveFightCmd_generals.length - 1) {
					extend = true;
				}
			}

			if (extend) {
				long[] tempArr_1 = new long[LeaveFightCmd_generals.length + 100];
				int[] tempArr_2 = new int[LeaveFightCmd_generals.length + 100];
				byte[] tempArr_3 = new byte[LeaveFightCmd_generals.length + 100];

				for (int i = 0; i < tempArr_1.length; i++) {
					if (i < LeaveFightCmd_generals.length) {
						tempArr_1[i] = LeaveFightCmd_generals[i];
						tempArr_2[i] = LeaveFightCmd_generals_idx[i];
						tempArr_3[i] = LeaveFightCmd_reasons[i];
					} else {
						tempArr_1[i] = -1;
						tempArr_2[i] = -1;
					}
				}

				LeaveFightCmd_generals = tempArr_1;
				LeaveFightCmd_generals_idx = tempArr_2;
				LeaveFightCmd_reasons = tempArr_3;
			}
		}

		for (int i = 0; i < LeaveFightCmd_generals.length; i++) {
			if (LeaveFightCmd_generals[i] == -1) {
				LeaveFightCmd_generals[i] = general;
				LeaveFightCmd_generals_idx[i] = -1;
				LeaveFightCmd_reasons[i] = (byte) reason;
				return i;
			}
		}
		BaseUtil.println("战场：离开战斗指令溢出");
		return -1;
	}

	/**
	 * Removes the general from the per-general list and from every marching, ready and battle slot
	 * in both camps.
	 */
	private static boolean runLeaveFightCmd(int index) {
		if (index < 0) {
			return true;
		}
		// 将领与兵力从当前战场移除
		long general = LeaveFightCmd_generals[index];
		// 从所有将领列表移除
		delFromAllGeneralList(general);
		// 从行军区移除
		delFromMoveArea(general);
		// 从待命区移除
		delFromReadyArea(general);
		// 从战斗区移除
		delFromBattleArea(general);
		return true;
	}

	private static void clearAttackCmdData() {
		AttackCmd_aAttackers = null;
		AttackCmd_aAttackers_idx = null;
		AttackCmd_aActs = null;
		AttackCmd_aIsEnd = null;
		AttackCmd_pAttackers = null;
		AttackCmd_pAttackers_idx = null;
		AttackCmd_pActs = null;
		AttackCmd_pSAmounts = null;
		AttackCmd_pIsEnd = null;
		AttackCmd_AAttackerIsEnd = null;
	}

	/**
	 * Stores one attack exchange. The caller's arrays are kept by reference, so they must not
	 * change after the call. aActs is indexed like aAttackers, and pActs and pSAmounts are indexed
	 * like pAttackers.
	 */
	public static int addAttackCmd(long[] aAttackers, short[] aActs, long[] pAttackers, short[] pActs,
			int[] pSAmounts) {
		if (AttackCmd_aAttackers == null) {
			AttackCmd_aAttackers = new long[500][];
			AttackCmd_aAttackers_idx = new int[500][];
			AttackCmd_aActs = new short[500][];
			AttackCmd_aIsEnd = new boolean[500][];
			AttackCmd_pAttackers = new long[500][];
			AttackCmd_pAttackers_idx = new int[500][];
			AttackCmd_pActs = new short[500][];
			AttackCmd_pSAmounts = new int[500][];
			AttackCmd_pIsEnd = new boolean[500][];
			AttackCmd_AAttackerIsEnd = new boolean[500][];
		} else {
			boolean extend = false;
			for (int i = 0; i < AttackCmd_aAttackers.length; i++) {
				if (AttackCmd_aAttackers[i] == null) {
					break;
				} else if (i == AttackCmd_aAttackers.length - 1) {
					extend = true;
				}
			}

			if (extend) {
				long[][] tempArr_1 = new long[AttackCmd_aAttackers.length + 100][];
				int[][] tempArr_2 = new int[AttackCmd_aAttackers.length + 100][];
				short[][] tempArr_3 = new short[AttackCmd_aAttackers.length + 100][];
				boolean[][] tempArr_4 = new boolean[AttackCmd_aAttackers.length + 100][];
				long[][] tempArr_5 = new long[AttackCmd_aAttackers.length + 100][];
				int[][] tempArr_6 = new int[AttackCmd_aAttackers.length + 100][];
				short[][] tempArr_7 = new short[AttackCmd_aAttackers.length + 100][];
				int[][] tempArr_8 = new int[AttackCmd_aAttackers.length + 100][];
				boolean[][] tempArr_9 = new boolean[AttackCmd_aAttackers.length + 100][];
				boolean[][] tempArr_10 = new boolean[AttackCmd_aAttackers.length + 100][];

				for (int i = 0; i < tempArr_1.length; i++) {
					if (i < AttackCmd_aAttackers.length) {
						tempArr_1[i] = AttackCmd_aAttackers[i];
						tempArr_2[i] = AttackCmd_aAttackers_idx[i];
						tempArr_3[i] = AttackCmd_aActs[i];
						tempArr_4[i] = AttackCmd_aIsEnd[i];
						tempArr_5[i] = AttackCmd_pAttackers[i];
						tempArr_6[i] = AttackCmd_pAttackers_idx[i];
						tempArr_7[i] = AttackCmd_pActs[i];
						tempArr_8[i] = AttackCmd_pSAmounts[i];
						tempArr_9[i] = AttackCmd_pIsEnd[i];
						tempArr_10[i] = AttackCmd_AAttackerIsEnd[i];
					} else {
						tempArr_1[i] = null;
					}
				}

				AttackCmd_aAttackers = tempArr_1;
				AttackCmd_aAttackers_idx = tempArr_2;
				AttackCmd_aActs = tempArr_3;
				AttackCmd_aIsEnd = tempArr_4;
				AttackCmd_pAttackers = tempArr_5;
				AttackCmd_pAttackers_idx = tempArr_6;
				AttackCmd_pActs = tempArr_7;
				AttackCmd_pSAmounts = tempArr_8;
				AttackCmd_pIsEnd = tempArr_9;
				AttackCmd_AAttackerIsEnd = tempArr_10;
			}
		}

		// The index caches start at -1 and are filled in by runAttackCmd on first use.
		for (int i = 0; i < AttackCmd_aAttackers.length; i++) {
			if (AttackCmd_aAttackers[i] == null) {
				AttackCmd_aAttackers[i] = aAttackers;
				AttackCmd_aAttackers_idx[i] = new int[aAttackers.length];
				for (int j = 0; j < AttackCmd_aAttackers_idx[i].length; j++) {
					AttackCmd_aAttackers_idx[i][j] = -1;
				}
				AttackCmd_aActs[i] = aActs;

				AttackCmd_aIsEnd[i] = new boolean[aAttackers.length];
				AttackCmd_pAttackers[i] = pAttackers;
				AttackCmd_pAttackers_idx[i] = new int[pAttackers.length];
				for (int j = 0; j < AttackCmd_pAttackers_idx[i].length; j++) {
					AttackCmd_pAttackers_idx[i][j] = -1;
				}
				AttackCmd_pActs[i] = pActs;

				AttackCmd_pSAmounts[i] = pSAmounts;

				AttackCmd_pIsEnd[i] = new boolean[aAttackers.length];
				AttackCmd_AAttackerIsEnd[i] = new boolean[aAttackers.length];
				return i;
			}
		}
		BaseUtil.println("战场：攻击指令溢出");
		return -1;
	}

	/**
	 * Resets the attack timer of each attacker whose act has CMD_ATTACK, then applies troop
	 * results to each target whose act has CMD_HURT.
	 */
	private static boolean runAttackCmd(int index) {
		if (index < 0) {
			return true;
		}
		long[] aAttackers = AttackCmd_aAttackers[index];
		int[] aAttackers_idx = AttackCmd_aAttackers_idx[index];
		long[] pAttackers = AttackCmd_pAttackers[index];
		int[] pAttackers_idx = AttackCmd_pAttackers_idx[index];

		int idx;
		// 攻击方处理
		for (int i = 0; i < aAttackers.length; i++) {
			long general = aAttackers[i];
			// The slot found by getIdx is cached in the command, so a replay skips the search;
			// generals that are not found stay at -1 and are skipped.
			idx = aAttackers_idx[i];
			if (idx < 0) {
				idx = getIdx(general);
				aAttackers_idx[i] = idx;
			}
			if (idx < 0) {
				continue;
			}

			// 攻击方
			if ((AttackCmd_aActs[index][i] & CMD_ATTACK) == CMD_ATTACK) {
				// 0.重设攻击计时起算点
				resetTempAttackTime(general);
				// An attack starts a fresh interval, so both the delay adjustments and any pause
				// carry-over from tactics are dropped.
				attackWaitTime_delay[idx] = 0;// 清除攻击间隔时间的增减
				attackPause_remainTime[idx] = 0;// 恢复战法导致的部队攻击间隔暂停
			}
		}
		// 兵力处理
		int[] sAmts = AttackCmd_pSAmounts[index];
		for (int i = 0; i < pAttackers.length; i++) {
			// 被攻击方
			if ((AttackCmd_pActs[index][i] & CMD_HURT) == CMD_HURT) {
				// The value is the target's remaining troops after the hit, not the loss; a
				// negative value means no troops were lost.
				if (sAmts[i] < 0) {// 不损失兵
					continue;
				}
				long general = pAttackers[i];
				// Target id -1 stands for the wall, whose defence is set to the given value.
				if (general == -1) {
					wallDef = sAmts[i];
				} else {
					idx = pAttackers_idx[i];
					if (idx < 0) {
						idx = getIdx(general);
						pAttackers_idx[i] = idx;
					}
					if (idx < 0) {
						BaseUtil.println("error：战斗计算损兵数异常，未找到将领，id=" + general);
					} else {
						// Troops are only lowered: with 800 current, a value of 650 sets 650,
						// while 900 leaves 800.
						if (allSoldierNums[idx] >= sAmts[i]) {
							allSoldierNums[idx] = (short) sAmts[i];
						}
					}
				}
			}
		}

		return true;
	}

	private static void clearZhanfaCmdData() {
		zhanfaCmd_aAttackers = null;
		zhanfaCmd_aAttackers_idx = null;
		zhanfaCmd_aActs = null;
		zhanfaCmd_aActParams = null;
		zhanfaCmd_aState = null;
		zhanfaCmd_pAttackers = null;
		zhanfaCmd_pAttackers_idx = null;
		zhanfaCmd_pActs = null;
		zhanfaCmd_pActParams = null;
		zhanfaCmd_pSoAmts0 = null;
		zhanfaCmd_pSoAmts1 = null;
		zhanfaCmd_pState = null;
		zhanfaCmd_pSprNames = null;
	}

	/**
	 * Stores one tactic event. The caller's arrays are kept by reference. Acts and params are
	 * indexed like their attacker arrays, and pSoAmts0 and pSoAmts1 are indexed like pAttackers.
	 */
	public static int addZhanfaCmd(long[] aAttackers, short[] aActs, short[] aActParams, long[] pAttackers,
			short[] pActs, short[] pActParams, int[] pSoAmts0, int[] pSoAmts1) {
		if (zhanfaCmd_aAttackers == null) {
			zhanfaCmd_aAttackers = new long[500][];
			zhanfaCmd_aAttackers_idx = new int[500][];
			zhanfaCmd_aActs = new short[500][];
			zhanfaCmd_aActParams = new short[500][];
			zhanfaCmd_aState = new byte[500][];
			zhanfaCmd_pAttackers = new long[500][];
			zhanfaCmd_pAttackers_idx = new int[500][];
			zhanfaCmd_pActs = new short[500][];
			zhanfaCmd_pActParams = new short[500][];
			zhanfaCmd_pSoAmts0 = new int[500][];
			zhanfaCmd_pSoAmts1 = new int[500][];
			zhanfaCmd_pState = new byte[500][];
			zhanfaCmd_pSprNames = new String[500][];
		} else {
			boolean extend = false;
			for (int i = 0; i < zhanfaCmd_aAttackers.length; i++) {
				if (zhanfaCmd_aAttackers[i] == null) {
					break;
				} else if (i == zhanfaCmd_aAttackers.length - 1) {
					extend = true;
				}
			}

			if (extend) {
				long[][] tempArr_1 = new long[zhanfaCmd_aAttackers.length + 100][];
				int[][] tempArr_2 = new int[zhanfaCmd_aAttackers.length + 100][];
				short[][] tempArr_3 = new short[zhanfaCmd_aAttackers.length + 100][];
				short[][] tempArr_4 = new short[zhanfaCmd_aAttackers.length + 100][];
				byte[][] tempArr_5 = new byte[zhanfaCmd_aAttackers.length + 100][];
				long[][] tempArr_6 = new long[zhanfaCmd_aAttackers.length + 100][];
				int[][] tempArr_7 = new int[zhanfaCmd_aAttackers.length + 100][];
				short[][] tempArr_8 = new short[zhanfaCmd_aAttackers.length + 100][];
				short[][] tempArr_9 = new short[zhanfaCmd_aAttackers.length + 100][];
				int[][] tempArr_10 = new int[zhanfaCmd_aAttackers.length + 100][];
				int[][] tempArr_11 = new int[zhanfaCmd_aAttackers.length + 100][];
				byte[][] tempArr_12 = new byte[zhanfaCmd_aAttackers.length + 100][];
				String[][] tempArr_13 = new String[zhanfaCmd_aAttackers.length + 100][];

				for (int i = 0; i < tempArr_1.length; i++) {
					if (i < zhanfaCmd_aAttackers.length) {
						tempArr_1[i] = zhanfaCmd_aAttackers[i];
						tempArr_2[i] = zhanfaCmd_aAttackers_idx[i];
						tempArr_3[i] = zhanfaCmd_aActs[i];
						tempArr_4[i] = zhanfaCmd_aActParams[i];
						tempArr_5[i] = zhanfaCmd_aState[i];
						tempArr_6[i] = zhanfaCmd_pAttackers[i];
						tempArr_7[i] = zhanfaCmd_pAttackers_idx[i];
						tempArr_8[i] = zhanfaCmd_pActs[i];
						tempArr_9[i] = zhanfaCmd_pActParams[i];
						tempArr_10[i] = zhanfaCmd_pSoAmts0[i];
						tempArr_11[i] = zhanfaCmd_pSoAmts1[i];
						tempArr_12[i] = zhanfaCmd_pState[i];
						tempArr_13[i] = zhanfaCmd_pSprNames[i];
					} else {
						tempArr_1[i] = null;
					}
				}

				zhanfaCmd_aAttackers = tempArr_1;
				zhanfaCmd_aAttackers_idx = tempArr_2;
				zhanfaCmd_aActs = tempArr_3;
				zhanfaCmd_aActParams = tempArr_4;
				zhanfaCmd_aState = tempArr_5;
				zhanfaCmd_pAttackers = tempArr_6;
				zhanfaCmd_pAttackers_idx = tempArr_7;
				zhanfaCmd_pActs = tempArr_8;
				zhanfaCmd_pActParams = tempArr_9;
				zhanfaCmd_pSoAmts0 = tempArr_10;
				zhanfaCmd_pSoAmts1 = tempArr_11;
				zhanfaCmd_pState = tempArr_12;
				zhanfaCmd_pSprNames = tempArr_13;
			}
		}

		for (int i = 0; i < zhanfaCmd_aAttackers.length; i++) {
			if (zhanfaCmd_aAttackers[i] == null) {
				zhanfaCmd_aAttackers[i] = aAttackers;

				zhanfaCmd_aAttackers_idx[i] = new int[aAttackers.length];
				for (int j = 0; j < zhanfaCmd_aAttackers_idx[i].length; j++) {
					zhanfaCmd_aAttackers_idx[i][j] = -1;
				}
				zhanfaCmd_aActs[i] = aActs;
				zhanfaCmd_aActParams[i] = aActParams;

				zhanfaCmd_aState[i] = new byte[aAttackers.length];
				zhanfaCmd_pAttackers[i] = pAttackers;
				zhanfaCmd_pAttackers_idx[i] = new int[pAttackers.length];
				for (int j = 0; j < zhanfaCmd_pAttackers_idx[i].length; j++) {
					zhanfaCmd_pAttackers_idx[i][j] = -1;
				}
				zhanfaCmd_pActs[i] = pActs;
				zhanfaCmd_pActParams[i] = pActParams;

				zhanfaCmd_pSoAmts0[i] = pSoAmts0;
				zhanfaCmd_pSoAmts1[i] = pSoAmts1;

				zhanfaCmd_pState[i] = new byte[pAttackers.length];
				zhanfaCmd_pSprNames[i] = new String[pAttackers.length];
				return i;
			}
		}
		BaseUtil.println("战场：战法指令溢出");
		return -1;
	}

	/**
	 * Applies a tactic event to each target found in the per-general list; the attacker data are
	 * not read here.
	 */
	private static boolean runZhanfaCmd(int index) {
		if (index < 0) {
			return true;
		}

		long[] pAttackers = zhanfaCmd_pAttackers[index];
		int[] pAttackers_idx = zhanfaCmd_pAttackers_idx[index];

		String sprName;
		for (int i = 0, len = pAttackers.length; i < len; i++) {
			long general = pAttackers[i];
			int idx = pAttackers_idx[i];
			if (idx < 0) {
				idx = getIdx(general);
				pAttackers_idx[i] = idx;
			}
			if (idx < 0) {
				continue;
			}

			sprName = allGeneralNames[idx];
			sprName.substring(0, sprName.length() - 5);

			// Only the first matching flag in this else-if chain applies, in the order add buff,
			// remove buff, tactic hurt, add delay, reduce delay.
			short pActs = zhanfaCmd_pActs[index][i];
			if ((pActs & CMD_ADD_BUFF) == CMD_ADD_BUFF) {
				// 添加buff，并视buff暂停攻击间隔计时或重设攻击间隔
				if (idx >= 0) {
					short pActParam = zhanfaCmd_pActParams[index][i];
					short buffId = getBuffIcon(pActParam);

					// The icon id goes into the first empty buff slot, and only positive ids are
					// stored; if all 30 slots are taken the id is not stored.
					if (buffId > 0) {
						short[] temp_buff = allGeneralBuff[idx];
						if (temp_buff == null) {
							temp_buff = new short[30];
							allGeneralBuff[idx] = temp_buff;
						}
						for (int j = 0; j < temp_buff.length; j++) {
							if (temp_buff[j] == 0) {
								temp_buff[j] = buffId;
								break;
							}
						}
					}
					// Parameters 18 and 20 pause the attack timer; the remaining wait is captured
					// only if no pause is already recorded.
					if (pActParam == 18 || pActParam == 20) {
						if (attackPause_remainTime[idx] == 0) {
							long aTime = curBattleTime;
							// With a 3000 ms interval whose wait started at 47000 and a page time
							// of 48200, 1800 ms remain; an overdue wait is clamped to 0.
							int remain = (int) (attackWaitTime[idx] - (aTime - tempAttackTime[idx]));
							if (remain < 0) {
								remain = 0;
							}
							attackPause_remainTime[idx] = remain;
						}
					}
					// 目标将领攻击间隔时间
					if (pActParam == 14 || pActParam == 30 || pActParam == 9 || pActParam == 17) {
						// Parameters 14, 30, 9 and 17 replace the base interval with pSoAmts0,
						// narrowed to short.
						int pSoAmts0 = zhanfaCmd_pSoAmts0[index][i];
						// 重设攻击间隔
						attackWaitTime[idx] = (short) pSoAmts0;
					}
				}
			} else if ((pActs & CMD_RM_BUFF) == CMD_RM_BUFF) {
				// 移除buff，暂停类buff全部解除后继续攻击间隔计时
				if (idx >= 0) {
					short pActParam = zhanfaCmd_pActParams[index][i];
					short buffId = getBuffIcon(pActParam);

					if (buffId > 0) {
						short[] temp_buff = allGeneralBuff[idx];
						if (temp_buff != null) {
							for (int j = 0; j < temp_buff.length; j++) {
								if (temp_buff[j] == buffId) {
									temp_buff[j] = 0;
									break;
								}
							}
						}
					}

					// The timer resumes only when neither pause icon is left in the buff list and
					// a positive remaining time was recorded.
					if (pActParam == 18 || pActParam == 20) {
						boolean isPause = false;
						short buffId_1 = getBuffIcon(20);
						short buffId_2 = getBuffIcon(18);
						short[] temp_buff = allGeneralBuff[idx];
						if (temp_buff != null) {
							if (buffId_1 > 0 && BaseMath.isContains(buffId_1, temp_buff) >= 0) {
								isPause = true;
							}
							if (buffId_2 > 0 && BaseMath.isContains(buffId_2, temp_buff) >= 0) {
								isPause = true;
							}
						}

						long aTime = curBattleTime;
						short wait = attackWaitTime[idx];
						long remain = attackPause_remainTime[idx];
						if (!isPause && remain > 0) {
							// 攻击进度延后
							tempAttackTime[idx] = aTime - (wait - remain);
							attackPause_remainTime[idx] = 0;
						}
					}
					// 目标将领攻击间隔时间
					if (pActParam == 14 || pActParam == 30 || pActParam == 9 || pActParam == 17) {
						int pSoAmts0 = zhanfaCmd_pSoAmts0[index][i];
						// 重设攻击间隔
						attackWaitTime[idx] = (short) pSoAmts0;
					}
				}
			} else if ((pActs & CMD_ZHANFA_HURT) == CMD_ZHANFA_HURT) {
				// 直接降低受攻方兵力
				int pSoAmts1 = zhanfaCmd_pSoAmts1[index][i];
				if (idx >= 0) {
					// Like attacks, a tactic hit only lowers troops to pSoAmts1 and never raises
					// them.
					if (allSoldierNums[idx] > pSoAmts1) {
						allSoldierNums[idx] = (short) pSoAmts1;
					}
				}
			} else if ((pActs & CMD_ADD_ATT_DELAY) == CMD_ADD_ATT_DELAY) {
				// 攻击间隔时间延时增加
				short pActParam = zhanfaCmd_pActParams[index][i];
				// Delay adjustments add up across commands until the general's next attack resets
				// them to 0.
				attackWaitTime_delay[idx] += pActParam;
			} else if ((pActs & CMD_REDUCE_ATT_DELAY) == CMD_REDUCE_ATT_DELAY) {
				// 攻击间隔时间延时减少
				short pActParam = zhanfaCmd_pActParams[index][i];
				attackWaitTime_delay[idx] -= pActParam;
			}
		}
		return true;
	}

	/**
	 * Allocates the per-general arrays with 200 slots and the marching, ready and battle areas for
	 * two camps, with every id set to -1; it must run before any command is executed.
	 */
	public static void setBaseInfo(int maxCol_ready, int maxRow_ready, int maxCol_battle, int maxRow_battle) {
		// Name suffixes start at 10000, so the first registered name "A" becomes "A10000".
		addGeneralCount = 10000;
		allGeneralIds = new long[200];
		allGeneralCamps = new byte[200];
		allGeneralNames = new String[200];
		allGeneralGuanhuans = new short[200];
		allSoldierTypes = new short[200];
		allSoldierSkinIds = new byte[200];
		attackWaitTime = new short[200];
		attackWaitTime_delay = new int[200];
		attackPause_remainTime = new int[200];
		tempAttackTime = new long[200];
		battleSoldiers_Begin = new short[200];
		allSoldierNums = new short[200];
		allGeneralX = new short[200];
		allGeneralY = new short[200];
		battleGeneralStatus = new byte[200];
		allGeneralStarLevel = new short[200];
		allGeneralBuff = new short[200][];
		allGeneralZhanfaSpr = new String[200][];

		for (int i = 0; i < allGeneralIds.length; i++) {
			allGeneralIds[i] = -1;
		}

		isPause = new boolean[2];
		moveGeneralIds = new long[2][500];
		moveNeedTimes = new int[2][500];
		moveTimes = new int[2][500];
		for (int i = 0; i < moveGeneralIds.length; i++) {
			for (int j = 0; j < moveGeneralIds[i].length; j++) {
				moveGeneralIds[i][j] = -1;
			}
		}

		// The ready and battle grids take their column and row counts from the arguments and are
		// indexed [camp][col][row].
		readyGeneralIds = new long[2][][];
		for (int i = 0; i < 2; i++) {
			readyGeneralIds[i] = new long[maxCol_ready][];
			for (int j = 0; j < maxCol_ready; j++) {
				readyGeneralIds[i][j] = new long[maxRow_ready];
				for (int k = 0; k < maxRow_ready; k++) {
					readyGeneralIds[i][j][k] = -1;
				}
			}
		}

		battleGeneralIds = new long[2][][];
		for (int i = 0; i < 2; i++) {
			battleGeneralIds[i] = new long[maxCol_battle][];
			for (int j = 0; j < maxCol_battle; j++) {
				battleGeneralIds[i][j] = new long[maxRow_battle];
				for (int k = 0; k < maxRow_battle; k++) {
					battleGeneralIds[i][j][k] = -1;
				}
			}
		}
	}

	/**
	 * Replays the time axis from page 0 up to page upLogicTime, running each command and then
	 * advancing the marching timers by one second per page. Returns true as soon as a FIG_OVER
	 * entry is reached, and false otherwise. cmdTypes must already exist, which addCmd ensures.
	 */
	public static boolean runAction(int upLogicTime) {
		int curPage = upLogicTime;
		// The page is clamped into the allocated range, so a time past the last page replays
		// everything and a negative one replays only page 0.
		if (curPage > cmdTypes.length - 1) {
			curPage = cmdTypes.length - 1;
		}
		if (curPage < 0) {
			curPage = 0;
		}
		boolean endLogic = false;

		int i, j, len;
		byte cmdType;
		int cmdIndex;
		long curTime = PageMain.getCurTime();
		for (i = 0; i <= curPage; i++) {
			// Maps each page to wall-clock time so that page upLogicTime falls on the current
			// time: with a current time of 50000 and upLogicTime 3, page 0 gets 47000 and page 3
			// gets 50000.
			curBattleTime = curTime - upLogicTime * 1000 + i * 1000;

			byte[] types = cmdTypes[i];
			int[] indexs = cmdIndexs[i];
			if (types != null) {
				for (j = 0, len = types.length; j < len; j++) {
					if (types[j] < 0) {
						continue;
					}
					cmdType = types[j];
					cmdIndex = indexs[j];

					// Entries of a page run in slot order, which is the order in which addCmd
					// stored them.
					if (cmdType == ADD_TO_MOVE_AREA) {
						runAddToMoveAreaCmd(cmdIndex);
					} else if (cmdType == ADD_TO_READY_AREA) {
						runAddToReadyAreaCmd(cmdIndex);
					} else if (cmdType == ADD_TO_BATTLE_AREA) {
						runAddToBattleAreaCmd(cmdIndex);
					} else if (cmdType == PAUSE_MOVE_AREA) {
						runPauseMoveAreaCmd(cmdIndex);
					} else if (cmdType == LEAVE_FIGHT) {
						runLeaveFightCmd(cmdIndex);
					} else if (cmdType == ATTACK) {
						runAttackCmd(cmdIndex);
					} else if (cmdType == FIG_OVER) {
						// The rest of this page and its marching step are skipped.
						endLogic = true;
						break;
					} else if (cmdType == RESUME_MOVE_AREA) {
						runResumeMoveAreaCmd(cmdIndex);
					} else if (cmdType == MOVE_POS_IN_BATTLE_AREA) {
						runMovePosInBattleAreaCmd(cmdIndex);
					} else if (cmdType == PLAY_VIDEO) {
					} else if (cmdType == ZHANFA_EVENT) {
						runZhanfaCmd(cmdIndex);
					}
				}
			}

			if (endLogic) {
				return true;
			}

			{// 行军区行军计时
				for (int k = 0; k < 2; k++) {
					{// 待命区空位不足时，行军区部队暂停行进
						len = 0;
						for (long[] idss : readyGeneralIds[k]) {
							for (long id : idss) {
								if (id < 0) {
									len++;
								}
							}
						}
						// A camp whose ready grid has fewer than 5 empty cells does not advance
						// its marching timers on this page.
						if (len < 5) {
							continue;
						}
					}

					long[] ids = moveGeneralIds[k];
					int len_1 = ids.length;
					int[] temp_times = moveTimes[k];
					int[] temp_needTimes = moveNeedTimes[k];
					for (int x = 0; x < len_1; x++) {
						if (ids[x] < 0) {
							continue;
						}

						// Each marching general gains 1000 ms per page, capped at its needed time:
						// with a need of 2500 the timer goes 1000, 2000, 2500.
						temp_times[x] += 1000;
						if (temp_times[x] > temp_needTimes[x]) {
							temp_times[x] = temp_needTimes[x];
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 查找将领ID对应的数组索引
	 * 
	 * @param id
	 * @return
	 */

	static int getIdx(long id) {
		// Linear search of allGeneralIds; callers treat a negative result as not found.
		return BaseMath.isContains(id, allGeneralIds);
	}

	/**
	 * Registers a general in the first free slot of the per-general arrays and returns that slot,
	 * or -1 if the id is already present. val becomes the base attack interval, col and row become
	 * X and Y, and troops and other numbers are narrowed to short.
	 */
	static int addToAllGeneralList(int camp, long id, String name, short guanhuang, int soldierType, byte soldierSkin,
			int soldierNum, int val, int col, int row, short starLeval) {
		boolean ret = false;
		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == -1) {
				ret = true;
				break;
			}
		}
		// With no free slot left, every parallel array is replaced by one 100 slots longer that
		// holds the old values, and the new id slots are set to -1.
		if (!ret) {
			int tempLen = allGeneralIds.length + 100;
			long[] temp_1 = allGeneralIds;
			byte[] temp_2 = allGeneralCamps;
			String[] temp_3 = allGeneralNames;
			short[] temp_4 = allGeneralGuanhuans;
			short[] temp_5 = allSoldierTypes;
			byte[] temp_6 = allSoldierSkinIds;
			short[] temp_7 = attackWaitTime;
			int[] temp_13 = attackWaitTime_delay;
			int[] temp_21 = attackPause_remainTime;
			long[] temp_8 = tempAttackTime;
			short[] temp_9 = battleSoldiers_Begin;
			short[] temp_10 = allSoldierNums;
			short[] temp_11 = allGeneralX;
			short[] temp_12 = allGeneralY;
			byte[] temp_14 = battleGeneralStatus;
			short[] temp_15 = allGeneralStarLevel;
			short[][] temp_16 = allGeneralBuff;
			String[][] temp_17 = allGeneralZhanfaSpr;

			allGeneralIds = new long[tempLen];
			allGeneralCamps = new byte[allGeneralIds.length];
			allGeneralNames = new String[allGeneralIds.length];
			allGeneralGuanhuans = new short[allGeneralIds.length];
			allSoldierTypes = new short[allGeneralIds.length];
			allSoldierSkinIds = new byte[allGeneralIds.length];
			attackWaitTime = new short[allGeneralIds.length];
			attackWaitTime_delay = new int[allGeneralIds.length];
			attackPause_remainTime = new int[allGeneralIds.length];
			tempAttackTime = new long[allGeneralIds.length];
			battleSoldiers_Begin = new short[allGeneralIds.length];
			allSoldierNums = new short[allGeneralIds.length];
			allGeneralX = new short[allGeneralIds.length];
			allGeneralY = new short[allGeneralIds.length];
			battleGeneralStatus = new byte[allGeneralIds.length];
			allGeneralStarLevel = new short[allGeneralIds.length];
			allGeneralBuff = new short[allGeneralIds.length][];
			allGeneralZhanfaSpr = new String[allGeneralIds.length][];
			for (int i = 0; i < temp_1.length; i++) {
				allGeneralIds[i] = temp_1[i];
				allGeneralCamps[i] = temp_2[i];
				allGeneralNames[i] = temp_3[i];
				allGeneralGuanhuans[i] = temp_4[i];
				allSoldierTypes[i] = temp_5[i];
				allSoldierSkinIds[i] = temp_6[i];
				attackWaitTime[i] = temp_7[i];
				attackWaitTime_delay[i] = temp_13[i];
				attackPause_remainTime[i] = temp_21[i];
				tempAttackTime[i] = temp_8[i];
				battleSoldiers_Begin[i] = temp_9[i];
				allSoldierNums[i] = temp_10[i];
				allGeneralX[i] = temp_11[i];
				allGeneralY[i] = temp_12[i];
				battleGeneralStatus[i] = temp_14[i];
				allGeneralStarLevel[i] = temp_15[i];
				allGeneralBuff[i] = temp_16[i];
				allGeneralZhanfaSpr[i] = temp_17[i];
			}
			for (int i = temp_1.length; i < allGeneralIds.length; i++) {
				allGeneralIds[i] = -1;
			}
		}

		{
			// Checked after any growth, so a repeated id is refused and leaves the name counter
			// untouched.
			if (BaseMath.isContains(id, allGeneralIds) >= 0) {
				// 不能重复出现
				return -1;
			}
		}

		for (int i = 0; i < allGeneralIds.length; i++) {
			if (allGeneralIds[i] == -1) {
				allGeneralIds[i] = id;
				allGeneralCamps[i] = (byte) camp;
				// The counter is appended to the name, so "A" with the counter at 10003 becomes
				// "A10003", and then the counter moves on.
				allGeneralNames[i] = name + (addGeneralCount++);
				allGeneralGuanhuans[i] = guanhuang;
				allSoldierTypes[i] = (short) soldierType;
				allSoldierSkinIds[i] = soldierSkin;
				battleSoldiers_Begin[i] = (short) soldierNum;
				allSoldierNums[i] = (short) soldierNum;
				attackWaitTime[i] = (short) val;
				attackWaitTime_delay[i] = 0;
				attackPause_remainTime[i] = 0;
				allGeneralX[i] = (short) col;
				allGeneralY[i] = (short) row;

				battleGeneralStatus[i] = 0;
				allGeneralStarLevel[i] = starLeval;
				allGeneralBuff[i] = null;
				allGeneralZhanfaSpr[i] = new String[30];
				return i;
			}
		}
		BaseUtil.println("战场：当前所有将领列表缓存区溢出");
		return -1;
	}

	/**
	 * Frees the general's slot by setting its id to -1 and clearing some fields; the other fields
	 * are overwritten when addToAllGeneralList reuses the slot.
	 */
	static void delFromAllGeneralList(long id) {
		int index = BaseMath.isContains(id, allGeneralIds);
		if (index >= 0) {
			allGeneralIds[index] = -1;
			allGeneralNames[index] = null;
			allGeneralGuanhuans[index] = 0;
			allSoldierNums[index] = 0;
			allGeneralCamps[index] = -1;
			battleGeneralStatus[index] = 0;
			allGeneralStarLevel[index] = 0;

			allGeneralBuff[index] = null;
			allGeneralZhanfaSpr[index] = null;
		}
	}

	/**
	 * Sets the wait start of every slot holding this id to the current page time.
	 */
	static void resetTempAttackTime(long id) {
		for (int i = 0; i < allGeneralIds.length; i++) {
			// 攻击计时起始时间重置
			if (allGeneralIds[i] == id) {
				tempAttackTime[i] = curBattleTime;
			}
		}
	}

	/**
	 * Adds the general to the first free marching slot of its camp with a timer of 0, growing that
	 * camp's three arrays by 200 when full.
	 */
	static void addToMoveArea(int camp, long id, int time) {
		// 进入行军区索引表
		int index = -1;
		for (int i = 0; i < moveGeneralIds[camp].length; i++) {
			if (moveGeneralIds[camp][i] == -1) {
				index = i;
				break;
			}
		}

		if (index < 0) {
			int tempLen = moveGeneralIds[camp].length + 200;
			long[] temp_idss = new long[tempLen];
			int[] temp_needTimes = new int[tempLen];
			int[] temp_times = new int[tempLen];

			for (int i = 0; i < temp_idss.length; i++) {
				temp_idss[i] = -1;
			}

			for (int i = 0; i < moveGeneralIds[camp].length; i++) {
				temp_idss[i] = moveGeneralIds[camp][i];
				temp_needTimes[i] = moveNeedTimes[camp][i];
				temp_times[i] = moveTimes[camp][i];
			}
			moveGeneralIds[camp] = temp_idss;
			moveNeedTimes[camp] = temp_needTimes;
			moveTimes[camp] = temp_times;
		}

		for (int i = 0; i < moveGeneralIds[camp].length; i++) {
			if (moveGeneralIds[camp][i] == -1) {
				moveGeneralIds[camp][i] = id;
				moveNeedTimes[camp][i] = time;
				moveTimes[camp][i] = 0;
				break;
			}
		}
	}

	/**
	 * Searches both camps and clears, in each, the slot where the id is found.
	 */
	static void delFromMoveArea(long id) {
		for (int i = 0; i < moveGeneralIds.length; i++) {
			int index = BaseMath.isContains(id, moveGeneralIds[i]);
			if (index >= 0) {
				moveGeneralIds[i][index] = -1;
				moveNeedTimes[i][index] = 0;
				moveTimes[i][index] = 0;
			}
		}
	}

	/**
	 * Clears the ready cells holding the id in both camps, at most one match per column.
	 */
	static void delFromReadyArea(long id) {
		for (int i = 0; i < readyGeneralIds.length; i++) {
			for (int j = 0; j < readyGeneralIds[i].length; j++) {
				int index = BaseMath.isContains(id, readyGeneralIds[i][j]);
				if (index >= 0) {
					readyGeneralIds[i][j][index] = -1;
				}
			}
		}
	}

	/**
	 * Works like delFromReadyArea, but on the battle grid.
	 */
	static void delFromBattleArea(long id) {
		for (int i = 0; i < battleGeneralIds.length; i++) {
			for (int j = 0; j < battleGeneralIds[i].length; j++) {
				int index = BaseMath.isContains(id, battleGeneralIds[i][j]);
				if (index >= 0) {
					battleGeneralIds[i][j][index] = -1;
				}
			}
		}
	}

	/**
	 * Only the given camp's battle grid is searched.
	 */
	static boolean isInBattle(int camp, long id) {
		long[][] temp_ids = battleGeneralIds[camp];
		for (long[] temp_temp_ids : temp_ids) {
			if (BaseMath.isContains(id, temp_temp_ids) != -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps a tactic parameter to a buff icon id through BattleTacticsDef; callers store the id
	 * only when it is positive.
	 */
	private static short getBuffIcon(int pActParam) {
		return BattleTacticsDef.getBuffResId(pActParam);
	}
}
