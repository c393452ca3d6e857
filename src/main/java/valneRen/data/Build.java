/*
 * Loads building definitions from a binary script through BaseIO into static parallel arrays that
 * share one position per building, and getBuildIdx finds that position. Each record has a fixed
 * header followed by four sections: upgrade conditions, upgrade costs and refunds, effects, and
 * queue sizes. Every section starts with a byte count of typed blocks, and each recognised block
 * holds a byte count of per-level entries whose first byte is a 1-based slot. The per-level arrays
 * stay null for a building whose record lacks the matching block. Any exception during loading is
 * caught and printed, leaving rows after the failing record at their defaults.
 */
package valneRen.data;

import scriptAPI.baseAPI.BaseIO;

class Build {

	public static final short 大厅 = 0;
	public static final short 房子 = 1;
	public static final short 农场 = 2;
	public static final short 书院 = 3;
	public static final short 步兵营 = 4;
	public static final short 弓兵营 = 5;
	public static final short 战车营 = 6;
	public static final short 骑兵营 = 8;
	// 建筑ID列表
	static short[] ids;
	// 建筑等级的最大等级列表
	static byte[] levelMaxs;
	// 建筑类型名称列表
	static String[] names;
	// 建筑类型描述列表
	static String[] info;
	// 建筑效果的显示资源ID列表
	static short[] showResIds;
	// 建筑图标ID列表
	static short[][] icons;
	// 建筑名字的显示资源ID列表
	static short[] nameShowResIds;
	// 建筑升级前置--建筑类型
	static byte[][] cond_preBuildTypes;
	// 建筑升级前置--建筑等级
	static byte[][] cond_preBuildLevels;
	// 建筑升级前置--爵位等级
	static byte[][] cond_prePeerages;
	// 建筑升级前置--科技--科技类型
	static byte[][] cond_preTechTypes;
	// 建筑升级前置--科技--科技等级
	static byte[][] cond_preTechLevels;
	// 建筑升级前置--城市繁荣类型
	static byte[][] cond_preCityTypes;
	// 建筑升级前置--城市繁荣值
	static int[][] cond_prePolulations;
	// 建筑升级需要消耗--铜币
	static int[][] upgradeNeed_coins;
	// 建筑升级需要消耗--粮食
	static int[][] upgradeNeed_foods;
	// 建筑升级需要消耗--繁荣度
	static int[][] upgradeNeed_populations;
	// 建筑升级需要消耗--时间
	static int[][] upgradeNeed_times;
	// 建筑拆除返还--铜币
	static int[][] back_coins;
	// 建筑拆除返还--粮食
	static int[][] back_foods;
	// 建筑拆除返还--繁荣度
	static int[][] back_populations;
	// 建筑拆除返还--时间
	static int[][] back_times;
	// 建筑效果--铜币
	static int[][] effect_coinsAdd;
	// 建筑效果--粮食
	static int[][] effect_foodsAdd;
	// 建筑效果--繁荣度
	static int[][] effect_populationsAdd;
	// 建筑队列最大数量
	static byte[][] maxQueueNum;

	/**
	 * Requires ids to be loaded, otherwise it throws NullPointerException. It replaces levelMaxs,
	 * names and info with new arrays of ids.length holding zeros and nulls, so calling it after
	 * loadBuildData drops those loaded values.
	 */
	static void init() {
		int length = ids.length;
		levelMaxs = new byte[length];
		names = new String[length];
		info = new String[length];
	}

	/**
	 * Linear scan that returns the first position whose id matches, or -1. It throws
	 * NullPointerException if loadBuildData has not set ids.
	 */
	static int getBuildIdx(int id) {
		for (int i = 0; i < ids.length; i++) {
			if (id == ids[i]) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Allocates every top-level array up front from the leading count. A failure part way through
	 * therefore leaves the remaining rows as zeros or nulls rather than shorter arrays.
	 */
	static void loadBuildData(String filename) {
		try {
			// 1、构造建筑
			short length = BaseIO.readShort(filename);
			ids = new short[length];
			levelMaxs = new byte[length];
			names = new String[length];
			info = new String[length];
			showResIds = new short[length];
			icons = new short[length][];
			nameShowResIds = new short[length];
			cond_preBuildTypes = new byte[length][];
			cond_preBuildLevels = new byte[length][];
			cond_prePeerages = new byte[length][];
			cond_preTechTypes = new byte[length][];
			cond_preTechLevels = new byte[length][];
			cond_preCityTypes = new byte[length][];
			cond_prePolulations = new int[length][];
			upgradeNeed_coins = new int[length][];
			upgradeNeed_foods = new int[length][];
			upgradeNeed_populations = new int[length][];
			upgradeNeed_times = new int[length][];
			back_coins = new int[length][];
			back_foods = new int[length][];
			back_populations = new int[length][];
			back_times = new int[length][];
			effect_coinsAdd = new int[length][];
			effect_foodsAdd = new int[length][];
			effect_populationsAdd = new int[length][];
			maxQueueNum = new byte[length][];
			for (int i = 0; i < length; i++) {
				// 0、建筑ID
				ids[i] = BaseIO.readShort(filename);
				// 1、建筑名称
				BaseIO.readByte(filename);
				names[i] = BaseIO.readUTF(filename);
				// 2、建筑最大等级
				levelMaxs[i] = BaseIO.readByte(filename);
				// 3、未使用的字段
				BaseIO.readShort(filename);
				// 4、建筑类型描述
				info[i] = BaseIO.readUTF(filename);
				// 5、建筑类型图标ID列表
				int iconLen = BaseIO.readByte(filename);
				// iconLen comes from a signed byte, so a count above 127 becomes negative and the
				// allocation throws, which ends the load through the outer catch.
				icons[i] = new short[iconLen];
				for (int j = 0; j < iconLen; j++) {
					icons[i][j] = BaseIO.readShort(filename);
				}
				// 6、建筑效果显示资源ID
				showResIds[i] = BaseIO.readShort(filename);
				// 7、建筑名字显示资源ID
				nameShowResIds[i] = BaseIO.readShort(filename);
				// 8、升级前置条件列表长度
				int need = BaseIO.readByte(filename);
				// In condition blocks only type 0 fills arrays; a block of any other type reads
				// just its type byte and nothing more.
				for (int j = 0; j < need; j++) {
					// 条件类型
					int type = BaseIO.readByte(filename);
					if (type == 0) {
						// 升级当前建筑的前置条件判断列表
						byte count = BaseIO.readByte(filename);
						// The arrays are sized by count and filled at the slot read for each
						// entry, so entries may arrive in any order; a slot that is never written
						// keeps 0.
						cond_preBuildTypes[i] = new byte[count];
						cond_preBuildLevels[i] = new byte[count];
						cond_prePeerages[i] = new byte[count];
						cond_preTechTypes[i] = new byte[count];
						cond_preTechLevels[i] = new byte[count];
						cond_preCityTypes[i] = new byte[count];
						cond_prePolulations[i] = new int[count];
						for (int j2 = 0; j2 < count; j2++) {
							int index = BaseIO.readByte(filename);
							// Converts the file's 1-based slot to an array index, so slot 1 goes
							// to index 0 and slot count goes to the last index. A slot of 0 or one
							// above count throws ArrayIndexOutOfBoundsException, which aborts the
							// rest of the load.
							index--;
							// 建筑类型
							cond_preBuildTypes[i][index] = (byte) BaseIO
									.readShort(filename);
							// 建筑等级
							cond_preBuildLevels[i][index] = BaseIO
									.readByte(filename);
							// 爵位等级
							cond_prePeerages[i][index] = BaseIO
									.readByte(filename);
							// 科技类型
							cond_preTechTypes[i][index] = (byte) BaseIO
									.readShort(filename);
							// 科技等级
							cond_preTechLevels[i][index] = BaseIO
									.readByte(filename);
							// 城市繁荣类型
							cond_preCityTypes[i][index] = (byte) BaseIO
									.readShort(filename);
							// 城市繁荣
							cond_prePolulations[i][index] = BaseIO
									.readInt(filename);
							// 未使用的字段
							BaseIO.readByte(filename);
						}
					}
				}
				// In cost blocks, type 0 fills the upgradeNeed arrays and type 1 fills the back
				// arrays. A repeated type replaces the arrays built by the earlier block of that
				// type.
				byte amount = BaseIO.readByte(filename);
				for (int j = 0; j < amount; j++) {
					// 0为升级消耗，1为拆除返还
					int t = BaseIO.readByte(filename);
					if (t == 0) {
						// upgrade
						byte count = BaseIO.readByte(filename);
						upgradeNeed_coins[i] = new int[count];
						upgradeNeed_foods[i] = new int[count];
						upgradeNeed_populations[i] = new int[count];
						upgradeNeed_times[i] = new int[count];
						for (int j2 = 0; j2 < count; j2++) {
							int index = BaseIO.readByte(filename);
							index--;
							// 升级消耗-铜币
							upgradeNeed_coins[i][index] = BaseIO
									.readInt(filename);
							// 升级消耗-粮食
							upgradeNeed_foods[i][index] = BaseIO
									.readInt(filename);
							// 升级消耗-繁荣度
							upgradeNeed_populations[i][index] = BaseIO
									.readInt(filename);
							// 升级消耗-时间
							upgradeNeed_times[i][index] = BaseIO
									.readInt(filename);
						}
					} else if (t == 1) {
						// back
						byte count = BaseIO.readByte(filename);
						back_coins[i] = new int[count];
						back_foods[i] = new int[count];
						back_populations[i] = new int[count];
						back_times[i] = new int[count];
						for (int j2 = 0; j2 < count; j2++) {
							int index = BaseIO.readByte(filename);
							index--;
							// 拆除返还-铜币
							back_coins[i][index] = BaseIO.readInt(filename);
							// 拆除返还-粮食
							back_foods[i][index] = BaseIO.readInt(filename);
							// 拆除返还-繁荣度
							back_populations[i][index] = BaseIO
									.readInt(filename);
							// 拆除返还-时间
							back_times[i][index] = BaseIO.readInt(filename);
						}
					}
				}
				// 效果
				amount = BaseIO.readByte(filename);
				// Effect blocks use the same 1-based slot scheme, and only type 0 is stored.
				for (int j = 0; j < amount; j++) {
					// 效果类型
					int t = BaseIO.readByte(filename);
					if (t == 0) {
						// effect
						byte count = BaseIO.readByte(filename);
						effect_coinsAdd[i] = new int[count];
						effect_foodsAdd[i] = new int[count];
						effect_populationsAdd[i] = new int[count];
						for (int j2 = 0; j2 < count; j2++) {
							int index = BaseIO.readByte(filename);
							index--;
							// 效果属性-铜币
							effect_coinsAdd[i][index] = BaseIO
									.readInt(filename);
							// 效果属性-粮食
							effect_foodsAdd[i][index] = BaseIO
									.readInt(filename);
							// 效果属性-繁荣度
							effect_populationsAdd[i][index] = BaseIO
									.readInt(filename);
						}
					}
				}
				// 队列数量
				amount = BaseIO.readByte(filename);
				// Queue blocks use the same scheme: type 0 stores one byte per slot into
				// maxQueueNum.
				for (int j = 0; j < amount; j++) {
					// 队列类型
					int t = BaseIO.readByte(filename);
					if (t == 0) {
						byte count = BaseIO.readByte(filename);
						maxQueueNum[i] = new byte[count];
						for (int j2 = 0; j2 < count; j2++) {
							int index = BaseIO.readByte(filename);
							index--;
							// 最大队列数量
							maxQueueNum[i][index] = BaseIO.readByte(filename);
						}
					}
				}
			}
		} catch (Exception e) {
			// The method returns normally after printing, leaving the tables in whatever state the
			// failing read reached.
			e.printStackTrace();
		}
	}
}
