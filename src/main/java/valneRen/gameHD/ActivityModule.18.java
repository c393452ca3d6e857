package valneRen.gameHD;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.game.Common;

public class ActivityModule {
	static int[] cornucopiaRandomAward;
	static int[][] cornucopiaAwardIds;
	static short[][] cornucopiaAwardNums;
	static int[][] cornucopiaAwardStrongLevels;
	static String[][] cornucopiaAwardLianhunDecs;
	static short[][] cornucopiaAwardRates;
	static short cornucopiaAwardUseItemId;
	static int[] cornucopiaAwardTimes;
	static int[] cornucopiaAwardTimeCosts;
	static short cornucopiaAwardUseItemNum;
	static short cornucopiaAwardTotalCount;
	static short cornucopiaAwardCurFinishCount;
	static int cornucopiaAwardTotalFinishCount;
	static int[] cornucopiaAwardServerTimes;
	static long[] cornucopiaAwardServerPlayerIds;
	static String[] cornucopiaAwardServerPlayerNames;
	static short[] cornucopiaAwardServerCounts;
	static int[] cornucopiaAwardServerItemIds;
	static short[] cornucopiaAwardServerItemNums;
	static int[] cornucopiaAwardPersonTimes;
	static short[] cornucopiaAwardPersonCounts;
	static int[] cornucopiaAwardPersonItemIds;
	static short[] cornucopiaAwardPersonItemNums;
	static boolean cornucopia_isDayReset;
	static long StartTime;

	static String[][] ActivityTitle;

	/**
	 * @featureName 聚宝盆
	 */
	private static void readJubaopen(String input) {
		short nt = BaseIO.readShort(input);
		cornucopiaRandomAward = new int[nt];
		cornucopiaAwardIds = new int[nt][];
		cornucopiaAwardNums = new short[nt][];
		cornucopiaAwardStrongLevels = new int[nt][];
		cornucopiaAwardLianhunDecs = new String[nt][];
		cornucopiaAwardRates = new short[nt][];
		int[] indexs = new int[nt];
		int[] awardRandoms = new int[nt];
		short[][] awardIds = new short[nt][];
		short[][] awardCounts = new short[nt][];
		short[][] awardRates = new short[nt][];
		// Each pool is stored as a weight in awardRandoms, then count triples of id, amount and
		// rate, all as shorts.
		for (int i = 0; i < nt; i++) {
			indexs[i] = i;
			awardRandoms[i] = BaseIO.readShort(input);
			short count = BaseIO.readShort(input);
			awardIds[i] = new short[count];
			awardCounts[i] = new short[count];
			awardRates[i] = new short[count];
			for (int j = 0; j < count; j++) {
				awardIds[i][j] = BaseIO.readShort(input);
				awardCounts[i][j] = BaseIO.readShort(input);
				awardRates[i][j] = BaseIO.readShort(input);
			}
		}
		// 按照awardRandoms进行排序
		for (int i = 0; i < nt - 1; i++) {
			for (int j = 0; j < nt - 1 - i; j++) {
				if (awardRandoms[j] > awardRandoms[j + 1]) {
					int t1;
					t1 = awardRandoms[j];
					awardRandoms[j] = awardRandoms[j + 1];
					awardRandoms[j + 1] = t1;
					t1 = indexs[j];
					indexs[j] = indexs[j + 1];
					indexs[j + 1] = t1;
				}
			}
		}
		// Copies the award lists into the public arrays in sorted order. Slot i takes the list of
		// pool indexs[i].
		for (int i = 0; i < nt; i++) {
			int id = indexs[i];
			cornucopiaRandomAward[i] = awardRandoms[i];
			int m = (awardIds[id] == null ? 0 : awardIds[id].length);
			cornucopiaAwardIds[i] = new int[m];
			cornucopiaAwardNums[i] = new short[m];
			cornucopiaAwardStrongLevels[i] = new int[m];
			cornucopiaAwardLianhunDecs[i] = new String[m];
			cornucopiaAwardRates[i] = new short[m];
			for (int j = 0; j < m; j++) {
				cornucopiaAwardIds[i][j] = awardIds[id][j];
				cornucopiaAwardNums[i][j] = awardCounts[id][j];
				cornucopiaAwardRates[i][j] = awardRates[id][j];
				// This format carries no strengthen level or soul-link description, so every entry
				// gets -1 and "".
				cornucopiaAwardStrongLevels[i][j] = -1;
				cornucopiaAwardLianhunDecs[i][j] = "";
			}
		}
		// The time and cost pairs are read as shorts and widened to int.
		cornucopiaAwardUseItemId = BaseIO.readShort(input);
		nt = BaseIO.readShort(input);
		cornucopiaAwardTimes = new int[nt];
		cornucopiaAwardTimeCosts = new int[nt];
		for (int i = 0; i < nt; i++) {
			cornucopiaAwardTimes[i] = BaseIO.readShort(input);
			cornucopiaAwardTimeCosts[i] = BaseIO.readShort(input);
		}
		cornucopiaAwardUseItemNum = BaseIO.readShort(input);
		cornucopiaAwardTotalCount = BaseIO.readShort(input);
		cornucopiaAwardCurFinishCount = BaseIO.readShort(input);
		cornucopiaAwardTotalFinishCount = BaseIO.readInt(input);
		nt = BaseIO.readShort(input);
		cornucopiaAwardServerTimes = new int[nt];
		cornucopiaAwardServerPlayerIds = new long[nt];
		cornucopiaAwardServerPlayerNames = new String[nt];
		cornucopiaAwardServerCounts = new short[nt];
		cornucopiaAwardServerItemIds = new int[nt];
		cornucopiaAwardServerItemNums = new short[nt];
		// In this format the server log stores the item id as a short. The 163 reader takes it as
		// an int.
		for (int i = 0; i < nt; i++) {
			cornucopiaAwardServerTimes[i] = BaseIO.readInt(input);
			cornucopiaAwardServerPlayerIds[i] = BaseIO.readLong(input);
			cornucopiaAwardServerPlayerNames[i] = BaseIO.readUTF(input);
			cornucopiaAwardServerCounts[i] = BaseIO.readShort(input);
			cornucopiaAwardServerItemIds[i] = BaseIO.readShort(input);
			cornucopiaAwardServerItemNums[i] = BaseIO.readShort(input);
		}
		nt = BaseIO.readShort(input);
		cornucopiaAwardPersonTimes = new int[nt];
		cornucopiaAwardPersonCounts = new short[nt];
		cornucopiaAwardPersonItemIds = new int[nt];
		cornucopiaAwardPersonItemNums = new short[nt];

		for (int i = 0; i < nt; i++) {
			int t = BaseIO.readInt(input);
			short t2 = BaseIO.readShort(input);
			short t3 = BaseIO.readShort(input);
			short t4 = BaseIO.readShort(input);
			cornucopiaAwardPersonTimes[i] = t;
			cornucopiaAwardPersonCounts[i] = t2;
			cornucopiaAwardPersonItemIds[i] = t3;
			cornucopiaAwardPersonItemNums[i] = t4;
		}

	}private static void readJubaopen163(String input) {
		short nt = BaseIO.readShort(input);
		cornucopiaRandomAward = new int[nt];
		cornucopiaAwardIds = new int[nt][];
		cornucopiaAwardNums = new short[nt][];
		cornucopiaAwardStrongLevels = new int[nt][];
		cornucopiaAwardLianhunDecs = new String[nt][];
		cornucopiaAwardRates = new short[nt][];
		int[] indexs = new int[nt];
		int[] awardRandoms = new int[nt];
		int[][] awardIds = new int[nt][];
		short[][] awardCounts = new short[nt][];
		int[][] awardStrongLevels = new int[nt][];
		String[][] awardLianhunDecs = new String[nt][];
		short[][] awardRates = new short[nt][];
		for (int i = 0; i < nt; i++) {
			indexs[i] = i;
			awardRandoms[i] = BaseIO.readShort(input);
			short count = BaseIO.readShort(input);
			awardIds[i] = new int[count];
			awardCounts[i] = new short[count];
			awardStrongLevels[i] = new int[count];
			awardLianhunDecs[i] = new String[count];
			awardRates[i] = new short[count];
			for (int j = 0; j < count; j++) {
				
				int id = BaseIO.readInt(input);
				int awardCount = BaseIO.readInt(input);
				awardIds[i][j] = id;
				// The amount is cast to short, so a value above 32767 wraps. For example, 40000
				// becomes -25536.
				awardCounts[i][j] = (short) awardCount;
				// ids in this range carry a strengthen level and a soul-link description
				if (id <= -1000 && id >= -99999) {
					byte awardStrongLevel = BaseIO.readByte(input);
					String awardLianhunDec = BaseIO.readUTF(input);
					awardStrongLevels[i][j] = awardStrongLevel;
					awardLianhunDecs[i][j] = Common.getLianHunDecByServer(awardLianhunDec);
				}
				int awardRate = BaseIO.readInt(input);
				// The rate is narrowed to short in the same way as the amount.
				awardRates[i][j] = (short) awardRate;
			}
	}
		// 按照awardRandoms进行排序
		for (int i = 0; i < nt - 1; i++) {
			for (int j = 0; j < nt - 1 - i; j++) {
				if (awardRandoms[j] > awardRandoms[j + 1]) {
					int t1;
					t1 = awardRandoms[j];
					awardRandoms[j] = awardRandoms[j + 1];
					awardRandoms[j + 1] = t1;
					t1 = indexs[j];
					indexs[j] = indexs[j + 1];
					indexs[j + 1] = t1;
				}
			}
		}
		for (int i = 0; i < nt; i++) {
			int id = indexs[i];
			cornucopiaRandomAward[i] = awardRandoms[i];
			int m = (awardIds[id] == null ? 0 : awardIds[id].length);
			cornucopiaAwardIds[i] = new int[m];
			cornucopiaAwardNums[i] = new short[m];
			cornucopiaAwardStrongLevels[i] = new int[m];
			cornucopiaAwardLianhunDecs[i] = new String[m];
			cornucopiaAwardRates[i] = new short[m];
			
			for (int j = 0; j < m; j++) {
				cornucopiaAwardIds[i][j] = awardIds[id][j];
				cornucopiaAwardNums[i][j] = awardCounts[id][j];
				// The level and description are carried over as parsed, including any 0 or null
				// defaults.
				cornucopiaAwardStrongLevels[i][j] = awardStrongLevels[id][j];
				cornucopiaAwardLianhunDecs[i][j] = awardLianhunDecs[id][j];
				cornucopiaAwardRates[i][j] = awardRates[id][j];
			}
		}
		cornucopiaAwardUseItemId = BaseIO.readShort(input);
		nt = BaseIO.readShort(input);
		cornucopiaAwardTimes = new int[nt];
		cornucopiaAwardTimeCosts = new int[nt];
		for (int i = 0; i < nt; i++) {
			cornucopiaAwardTimes[i] = BaseIO.readShort(input);
			cornucopiaAwardTimeCosts[i] = BaseIO.readShort(input);
		}
		cornucopiaAwardUseItemNum = BaseIO.readShort(input);
		cornucopiaAwardTotalCount = BaseIO.readShort(input);
		cornucopiaAwardCurFinishCount = BaseIO.readShort(input);
		cornucopiaAwardTotalFinishCount = BaseIO.readInt(input);
		nt = BaseIO.readShort(input);
		cornucopiaAwardServerTimes = new int[nt];
		cornucopiaAwardServerPlayerIds = new long[nt];
		cornucopiaAwardServerPlayerNames = new String[nt];
		cornucopiaAwardServerCounts = new short[nt];
		cornucopiaAwardServerItemIds = new int[nt];
		cornucopiaAwardServerItemNums = new short[nt];
		for (int i = 0; i < nt; i++) {
			cornucopiaAwardServerTimes[i] = BaseIO.readInt(input);
			cornucopiaAwardServerPlayerIds[i] = BaseIO.readLong(input);
			cornucopiaAwardServerPlayerNames[i] = BaseIO.readUTF(input);
			cornucopiaAwardServerCounts[i] = BaseIO.readShort(input);
			// The item id is an int here, unlike the short read in readJubaopen.
			cornucopiaAwardServerItemIds[i] = BaseIO.readInt(input);
			cornucopiaAwardServerItemNums[i] = BaseIO.readShort(input);
		}
		nt = BaseIO.readShort(input);
		cornucopiaAwardPersonTimes = new int[nt];
		cornucopiaAwardPersonCounts = new short[nt];
		cornucopiaAwardPersonItemIds = new int[nt];
		cornucopiaAwardPersonItemNums = new short[nt];

		for (int i = 0; i < nt; i++) {
			// The stream order per record is time (int), count (short), item id (int) and amount
			// (short). The temporaries preserve that order.
			int t = BaseIO.readInt(input);
			short t2 = BaseIO.readShort(input);
			int t3 = BaseIO.readInt(input);
			short t4 = BaseIO.readShort(input);
			cornucopiaAwardPersonTimes[i] = t;
			cornucopiaAwardPersonCounts[i] = t2;
			cornucopiaAwardPersonItemIds[i] = t3;
			cornucopiaAwardPersonItemNums[i] = t4;
		}
		
		// Only a value of exactly 1 counts as a reset. readJubaopen never assigns this flag, so
		// with that format it keeps its earlier value.
		cornucopia_isDayReset = BaseIO.readByte(input) == 1;

	}
	
	/**
	 * Records the current time as the new start and drops the cached titles. The cornucopia arrays
	 * are left as they are.
	 */
	static void destroyData() {
		StartTime = BaseUtil.getCurTime();
		ActivityTitle = null;
	}
}
