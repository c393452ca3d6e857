package valneRen.gameHD;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;

import valneRen.PageMain;
import valneRen.data.Equip;
import valneRen.gameHD.activity.DrummingActivity;

public class ActivityModule {
    static int ActivityDetailSel = 0;
	static byte[] ActivityContinueMoban = null;
	private static long[] ActivitySimpleStartTime;
	private static long[] ActivitySimpleEndTime;
	private static int[][] ActivitySimpleGolds;
	private static int[][][] ActivitySimpleAwardIds;
	private static long[][][] ActivitySimpleAwardNums;
	private static short[] ActivitySimpleCurStage;
	private static short[] ActivitySimpleCanLingquStage;
	private static short[] ActivitySimpleHasLingquStage;
	private static int[] ActivitySimplePersonTotalGold;
	static int[] ActivitySimplepersonAim;
	static long[] ActivitySimpleserverAim;
	static int[][] ActivitySimplepersonAwardIds;
	static long[][] ActivitySimplepersonAwardNums;
	static int[][] ActivitySimpleserverAwardIds;
	static long[][] ActivitySimpleserverAwardNums;
	static int[] ActivitySimplepersonCur;
	static long[] ActivitySimpleserverCur;
	
	static int[][][][] ActivityAccumulateRechargeChooseAwardIds;
	static int[][][][] ActivityAccumulateRechargeChooseAwardNums;
	static int[] ActivityAccumulateRechargeProgress;
	static int[][] ActivityAccumulateRechargeTargetvalues;
	static byte[][] ActivityAccumulateRechargeStates;
	static byte[][] ActivityAccumulateRechargeDayResets;
	static String[][][] ActivityAccumulateRechargeGetAwardKeys;

	static int[][] ActivityEquipmentExchangeIds;
	static short[][][] ActivityEquipmentExchangeEquipIds;
	static short[][] ActivityEquipmentExchangeNeedEquipNums;
	static short[][] ActivityEquipmentExchangeNeedEquipTypes;
	static String[][][] ActivityEquipmentExchangeNames;
	static String[][] ActivityEquipmentExchangeDecs;
	static int[][][] ActivityEquipmentExchangeIcons;
	static int[][][] ActivityEquipmentExchangeQualitys;
	static long[][] ActivityEquipmentExchangeStartTimes;
	static long[][] ActivityEquipmentExchangeEndTimes;
	static int[][] ActivityEquipmentExchangeUseQuality;
	static int[][] ActivityEquipmentExchangeStartLevels;
	static int[][] ActivityEquipmentExchangeEndLevels;
	static int[][] ActivityEquipmentExchangeStrongStartLevels;
	static int[][] ActivityEquipmentExchangeStrongEndLevels;
	static int[][] ActivityEquipmentExchangeCounts;
	static int[][] ActivityEquipmentExchangeCountMaxs;
	static int[][] ActivityEquipmentExchangeStates;

	static int[] ActivitySimpleconsumeIds;
    static int consumeId = 0;
	static long consumeGainStartTime = 0;//领奖开始时间
	static long consumeGainEndTime = 0;//领奖结束时间
	static int personConsumeAim = 0;//个人团购数量目标
	static long serverConsumeAim = 0;//全服团购数量目标
	static int[] personConsumeAwardIds = null;//个人团购数量奖励
	static long[] personConsumeAwardNums = null;//个人团购数量奖励
	static int[] serverConsumeAwardIds = null;//全服团购数量奖励
	static long[] serverConsumeAwardNums = null;//全服团购数量奖励
	static int personConsumeCur = 0;//个人团购当前数量
	static long serverConsumeCur = 0;//全服团购当前数量

	static long rechageGainStartTime = 0;//领奖开始时间
	static long rechageGainEndTime = 0;//领奖结束时间
	static int personRechargeAim = 0;//个人充值目标
	static long serverRechargeAim = 0;//全服充值目标
	static int[] personAwardIds = null;//个人充值奖励
	static long[] personAwardNums = null;//个人充值奖励
	static int[] serverAwardIds = null;//全服充值奖励
	static long[] serverAwardNums = null;//全服充值奖励
	static int personRechargeCur = 0;//个人充值当前数量
	static long serverRechargeCur = 0;//全服充值当前数量

	private static long dayRechageStartTime;
	private static long dayRechageEndTime;
	private static int[] dayRechageGolds;
	private static int[][] dayRechageAwardIds;
	private static long[][] dayRechageAwardNums;
	private static short dayRechageCurStage;
	private static short dayRechageCanLingquStage;
	private static short dayRechageHasLingquStage;
	private static int dayRechagePersonTotalGold;

	private static String[] ActivityRareTreasureTiltles;
	private static String[] ActivityRareTreasureDecs;
	private static String[] ActivityRareTreasureSimpleInfos;
	private static int[] ActivityRareTreasureStatus;
	private static int[] ActivityRareTreasureBtnState;
	private static String[] ActivityRareTreasureStatusStrs;
	private static String[] ActivityRareTreasureAwardBigTitles;			//奖池总奖励

	private static String[] ActivityRareTreasureAwardTitles;			//简略标题
	private static String[] ActivityRareTreasureAwardBigDetailTitles;	//详细标题
	private static int[] ActivityRareTreasureBigAwardMembers;			//固定奖励的数量
	private static int[][] ActivityRareTreasureBigAwardIds;				//固定奖励的额外展示
	private static int[][] ActivityRareTreasureBigAwardNums;			//固定奖励的额外展示
	private static int[][] ActivityRareTreasureBigAwardStrongLevels;	//固定奖励的额外展示
	private static String[][] ActivityRareTreasureBigAwardLianHuns;		//固定奖励的额外展示

	private static String[] ActivityRareTreasureAwardJoinTitles;		//简略标题
	private static String[] ActivityRareTreasureAwardJoinDetailTitles;  //详细标题
	private static int[][] ActivityRareTreasureJoinAwardIds;			//参与奖品

	/**
	 * Allocates only the outer per-activity level of each equipment-exchange array; inner arrays
	 * stay null until a type 5 payload is read for that slot.
	 */
	private static void initEquipExchageBaseData(int len){
		ActivityEquipmentExchangeEquipIds = new short[len][][];
		ActivityEquipmentExchangeNeedEquipNums = new short[len][];
		ActivityEquipmentExchangeIds = new int[len][];
		ActivityEquipmentExchangeDecs = new String[len][];
		ActivityEquipmentExchangeNames = new String[len][][];
		ActivityEquipmentExchangeIcons = new int[len][][];
		ActivityEquipmentExchangeQualitys = new int[len][][];
		ActivityEquipmentExchangeStartTimes = new long[len][];
		ActivityEquipmentExchangeEndTimes = new long[len][];
		ActivityEquipmentExchangeUseQuality = new int[len][];
		ActivityEquipmentExchangeStartLevels = new int[len][];
		ActivityEquipmentExchangeEndLevels = new int[len][];
		ActivityEquipmentExchangeStrongStartLevels = new int[len][];
		ActivityEquipmentExchangeStrongEndLevels = new int[len][];
		ActivityEquipmentExchangeCounts = new int[len][];
		ActivityEquipmentExchangeCountMaxs = new int[len][];
		ActivityEquipmentExchangeStates = new int[len][];
		ActivityEquipmentExchangeNeedEquipTypes = new short[len][];
	}

	/**
	 * Copies the selected slot into the day-recharge fields. The arrays are shared references, not
	 * copies, so later writes to the slot's arrays show through here.
	 */
	private static void initDayRechageData(){
		int i = ActivityDetailSel;
		dayRechageStartTime = ActivitySimpleStartTime[i];
		dayRechageEndTime = ActivitySimpleEndTime[i];
		dayRechageGolds = ActivitySimpleGolds[i];
		dayRechageAwardIds = ActivitySimpleAwardIds[i];
		dayRechageAwardNums = ActivitySimpleAwardNums[i];
		dayRechageCurStage = ActivitySimpleCurStage[i];
		dayRechageCanLingquStage = ActivitySimpleCanLingquStage[i];
		dayRechageHasLingquStage = ActivitySimpleHasLingquStage[i];
		dayRechagePersonTotalGold = ActivitySimplePersonTotalGold[i];
	}

	/**
	 * Copies the selected slot's accumulate-recharge values into the single-activity fields; the
	 * award arrays are shared with the slot.
	 */
	private static void initRechageGainData () {
		int i = ActivityDetailSel;
		rechageGainStartTime = ActivitySimpleStartTime[i];
		rechageGainEndTime = ActivitySimpleEndTime[i];
		personRechargeAim = ActivitySimplepersonAim[i];
		serverRechargeAim = ActivitySimpleserverAim[i];
		personAwardIds = ActivitySimplepersonAwardIds[i];
		personAwardNums = ActivitySimplepersonAwardNums[i];
		serverAwardIds = ActivitySimpleserverAwardIds[i];
		serverAwardNums = ActivitySimpleserverAwardNums[i];
		personRechargeCur = ActivitySimplepersonCur[i];
		serverRechargeCur = ActivitySimpleserverCur[i];
	}

	/**
	 * Same as the accumulate-recharge copy but into the group-buy fields, plus the consume id;
	 * both read the same person and server arrays for a slot.
	 */
	private static void initConsumeData () {
		int i = ActivityDetailSel;
		consumeId = ActivitySimpleconsumeIds[i];
		consumeGainStartTime = ActivitySimpleStartTime[i];
		consumeGainEndTime = ActivitySimpleEndTime[i];
		personConsumeAim = ActivitySimplepersonAim[i];
		serverConsumeAim = ActivitySimpleserverAim[i];
		personConsumeAwardIds = ActivitySimplepersonAwardIds[i];
		personConsumeAwardNums = ActivitySimplepersonAwardNums[i];
		serverConsumeAwardIds = ActivitySimpleserverAwardIds[i];
		serverConsumeAwardNums = ActivitySimpleserverAwardNums[i];
		personConsumeCur = ActivitySimplepersonCur[i];
		serverConsumeCur = ActivitySimpleserverCur[i];
	}
	
	/**
	 * Reads one activity's payload from data into slot i, choosing the layout from the type that
	 * isContinueRechargeActivity returns for name. Every field is read in a fixed order, so each
	 * branch must consume exactly what the stream holds for that type or all later reads go out of
	 * step.
	 */
	public static void ReadContinueRechargeData(String name, String data, int i, long sTime, long eTime){
		int type = isContinueRechargeActivity(name);
		if(type == 0){//每日充值
			ActivitySimpleStartTime[i] = BaseIO.readLong(data);
			ActivitySimpleEndTime[i] = BaseIO.readLong(data);
			int len = BaseIO.readInt(data);
			ActivitySimpleGolds[i] = new int[len];
			for (int j = 0; j < len; j++) {
				ActivitySimpleGolds[i][j] = BaseIO.readInt(data);
			}
			len = BaseIO.readInt(data);
			ActivitySimpleAwardIds[i] = new int[len][];
			ActivitySimpleAwardNums[i] = new long[len][];
			// Each stage carries its own award list; ids and counts are stored in parallel arrays
			// of the same length, read as id then count.
			int len_ = 0, itemid = 0; long itemnum = 0;
			for (int j = 0; j < len; j++) {
				len_ = BaseIO.readInt(data);
				ActivitySimpleAwardIds[i][j] = new int[len_];
				ActivitySimpleAwardNums[i][j] = new long[len_];
				for (int k = 0; k < len_; k++) {
					itemid = BaseIO.readInt(data);
					itemnum = BaseIO.readLong(data);
					ActivitySimpleAwardIds[i][j][k] = itemid;
					ActivitySimpleAwardNums[i][j][k] = itemnum;
				}
			}
			ActivitySimpleCurStage[i] = BaseIO.readShort(data);
			ActivitySimpleCanLingquStage[i] = BaseIO.readShort(data);
			ActivitySimpleHasLingquStage[i] = BaseIO.readShort(data);
			ActivitySimplePersonTotalGold[i] = BaseIO.readInt(data);
			// The first stage type also copies slot i into the day-recharge fields, but through
			// ActivityDetailSel rather than i, so those fields only reflect this read when the
			// selected slot equals i.
			initDayRechageData();
		}
		else if(type == 1){//累计充值
			// This type fills the same person and server aim, award and progress arrays as the
			// group-buy type, so the two share storage per slot and differ only in the leading
			// consume id.
			ActivitySimpleStartTime[i] = BaseIO.readLong(data);
			ActivitySimpleEndTime[i] = BaseIO.readLong(data);
			ActivitySimplepersonAim[i] = BaseIO.readInt(data);
			ActivitySimpleserverAim[i] = BaseIO.readLong(data);
			int len = BaseIO.readInt(data);
			ActivitySimplepersonAwardIds[i] = new int[len];
			ActivitySimplepersonAwardNums[i] = new long[len];
			for (int j = 0; j < len; j++) {
				ActivitySimplepersonAwardIds[i][j] = BaseIO.readInt(data);
				ActivitySimplepersonAwardNums[i][j] = BaseIO.readLong(data);
			}
			len = BaseIO.readInt(data);
			ActivitySimpleserverAwardIds[i] = new int[len];
			ActivitySimpleserverAwardNums[i] = new long[len];
			for (int j = 0; j < len; j++) {
				ActivitySimpleserverAwardIds[i][j] = BaseIO.readInt(data);
				ActivitySimpleserverAwardNums[i][j] = BaseIO.readLong(data);
			}
			ActivitySimplepersonCur[i] = BaseIO.readInt(data);
			ActivitySimpleserverCur[i] = BaseIO.readLong(data);
		}
		else if(type == 2){//团购
			// The group-buy layout starts with a consume id before the times; the
			// accumulate-recharge layout has no such field.
			ActivitySimpleconsumeIds[i] = BaseIO.readInt(data);
	        ActivitySimpleStartTime[i] = BaseIO.readLong(data);
	        ActivitySimpleEndTime[i] = BaseIO.readLong(data);

			ActivitySimplepersonAim[i] = BaseIO.readInt(data);
	        ActivitySimpleserverAim[i] = BaseIO.readLong(data);
			int len = BaseIO.readInt(data);
			ActivitySimplepersonAwardIds[i] = new int[len];
			ActivitySimplepersonAwardNums[i] = new long[len];
			for (int j = 0; j < len; j++) {
				ActivitySimplepersonAwardIds[i][j] = BaseIO.readInt(data);
				ActivitySimplepersonAwardNums[i][j] = BaseIO.readLong(data);
			}
			len = BaseIO.readInt(data);
			ActivitySimpleserverAwardIds[i] = new int[len];
			ActivitySimpleserverAwardNums[i] = new long[len];
			for (int j = 0; j < len; j++) {
				ActivitySimpleserverAwardIds[i][j] = BaseIO.readInt(data);
				ActivitySimpleserverAwardNums[i][j] = BaseIO.readLong(data);
			}

			ActivitySimplepersonCur[i] = BaseIO.readInt(data);
			ActivitySimpleserverCur[i] = BaseIO.readLong(data);

		}
		else if(type == 3){//累计充值 NEW
			// From this type on, start and end times come from the caller's arguments instead of
			// the data stream, so the stream for these types carries no times of its own.
			ActivitySimpleStartTime[i] = sTime;
			ActivitySimpleEndTime[i] = eTime;

			ActivityAccumulateRechargeProgress[i] = BaseIO.readInt(data);

			// The stage count is read as a signed byte, so the stream can describe at most 127
			// stages; a negative value would make the array allocation throw.
			byte states_len = BaseIO.readByte(data);
			int vip_item_len, key_len;
			ActivityAccumulateRechargeChooseAwardIds[i] = new int[states_len][][];
			ActivityAccumulateRechargeChooseAwardNums[i] = new int[states_len][][];
			ActivityAccumulateRechargeTargetvalues[i] = new int[states_len];
			ActivityAccumulateRechargeGetAwardKeys[i] = new String[states_len][];
			ActivityAccumulateRechargeStates[i] = new byte[states_len];
			ActivityAccumulateRechargeDayResets[i] = new byte[states_len];

			for (int s = 0; s < states_len; s++) {
				ActivityAccumulateRechargeTargetvalues[i][s] = BaseIO.readInt(data);

				vip_item_len = BaseIO.readByte(data);
				ActivityAccumulateRechargeGetAwardKeys[i][s] = new String[vip_item_len];
				ActivityAccumulateRechargeChooseAwardIds[i][s] = new int[vip_item_len][];
				ActivityAccumulateRechargeChooseAwardNums[i][s] = new int[vip_item_len][];
				for (int v = 0; v < vip_item_len; v++) {
					ActivityAccumulateRechargeGetAwardKeys[i][s][v] = BaseIO.readUTF(data);
					key_len = BaseIO.readByte(data);

					ActivityAccumulateRechargeChooseAwardIds[i][s][v] = new int[key_len];
					ActivityAccumulateRechargeChooseAwardNums[i][s][v] = new int[key_len];
					for (int k = 0; k < key_len; k++) {
						// Award ids arrive as shorts but are stored widened to int, while award
						// counts are read as full ints.
						ActivityAccumulateRechargeChooseAwardIds[i][s][v][k] = BaseIO.readShort(data);
						ActivityAccumulateRechargeChooseAwardNums[i][s][v][k] = BaseIO.readInt(data);

					}
				}

				// State and day-reset flags for a stage are read after that stage's award lists,
				// so the field order here must match the stream exactly.
				ActivityAccumulateRechargeStates[i][s] = BaseIO.readByte(data);
				ActivityAccumulateRechargeDayResets[i][s] = BaseIO.readByte(data);

			}
		}else if(type == 4){//聚宝盆
			ActivitySimpleStartTime[i] = sTime;
			ActivitySimpleEndTime[i] = eTime;
			readJubaopen(data);
		}else if(type == 5){//装备兑换活动
			ActivitySimpleStartTime[i] = sTime;
			ActivitySimpleEndTime[i] = eTime;
			// Entry count is a short, and every per-entry array for slot i is reallocated here,
			// dropping whatever the slot held before.
			short len = BaseIO.readShort(data);
			ActivityEquipmentExchangeIds[i] =  new int[len];
			ActivityEquipmentExchangeNames[i] =  new String[len][];
			ActivityEquipmentExchangeIcons[i] =  new int[len][];
			ActivityEquipmentExchangeQualitys[i] =  new int[len][];
			ActivityEquipmentExchangeStartTimes[i] =  new long[len];
			ActivityEquipmentExchangeEndTimes[i] =  new long[len];
			ActivityEquipmentExchangeUseQuality[i] = new int[len];
			ActivityEquipmentExchangeStartLevels[i] =  new int[len];
			ActivityEquipmentExchangeEndLevels[i] =  new int[len];
			ActivityEquipmentExchangeStrongStartLevels[i] =  new int[len];
			ActivityEquipmentExchangeStrongEndLevels[i] =  new int[len];
			ActivityEquipmentExchangeCounts[i] =  new int[len];
			ActivityEquipmentExchangeCountMaxs[i] =  new int[len];
			ActivityEquipmentExchangeStates[i] =  new int[len];
			ActivityEquipmentExchangeEquipIds[i] =  new short[len][];
			ActivityEquipmentExchangeNeedEquipNums[i] =  new short[len];
			ActivityEquipmentExchangeNeedEquipTypes[i] =  new short[len];
			ActivityEquipmentExchangeDecs[i] =  new String[len];
			for(int j = 0; j < len; j++){
				ActivityEquipmentExchangeIds[i][j] = BaseIO.readInt(data);
				// Most per-entry limits are single signed bytes in the stream, so each stays in
				// the range -128 to 127.
				ActivityEquipmentExchangeNeedEquipNums[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeNeedEquipTypes[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeStartLevels[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeEndLevels[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeUseQuality[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeStrongStartLevels[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeStrongEndLevels[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeDecs[i][j] = BaseIO.readUTF(data);
				ActivityEquipmentExchangeCountMaxs[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeCounts[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeStartTimes[i][j] = BaseIO.readLong(data);
				ActivityEquipmentExchangeEndTimes[i][j] = BaseIO.readLong(data);

				// The equip list length is a signed byte; the four per-equip arrays are sized
				// alike so index k lines up across ids, qualities, names and icons.
				byte equiplen = BaseIO.readByte(data);
				ActivityEquipmentExchangeEquipIds[i][j] = new short[equiplen];
				ActivityEquipmentExchangeQualitys[i][j] = new int[equiplen];
				ActivityEquipmentExchangeNames[i][j] = new String[equiplen];
				ActivityEquipmentExchangeIcons[i][j] = new int[equiplen];
				for(int k = 0; k < equiplen; k++){
					// The wire value is passed through abs and then offset down by 1000 before use
					// as an equip definition id, so the same id is produced whether the server
					// sends it positive or negative; the result is narrowed back to short.
					short eid = (short)(BaseMath.abs(BaseIO.readShort(data)) - 1000);
					ActivityEquipmentExchangeEquipIds[i][j][k] = eid;
					ActivityEquipmentExchangeQualitys[i][j][k] = BaseIO.readInt(data);
					ActivityEquipmentExchangeNames[i][j][k] = Equip.getEquipDefName(eid);
					ActivityEquipmentExchangeIcons[i][j][k] = Equip.getEquipDefIcon(eid);
				}
				// State is computed once here from the client clock at read time, so it does not
				// change on its own as time passes; it is only refreshed when this data is read
				// again.
				long now = PageMain.getCurTime();
				// 3: ended, 2: not started, 1: can exchange, 0: exchange limit reached
				int state = 0;
				// End time is checked first, so an entry past its end reads as ended even if its
				// count is still below the maximum; exactly at the end time it is still open.
				if(now > ActivityEquipmentExchangeEndTimes[i][j])
					state = 3;
				else if(now < ActivityEquipmentExchangeStartTimes[i][j])
					state = 2;
				else {
					// Counts at or above the maximum give state 0, so a maximum of 0 means the
					// entry is never exchangeable.
					if(ActivityEquipmentExchangeCounts[i][j] < ActivityEquipmentExchangeCountMaxs[i][j])
						state = 1;
					else state = 0;
				}
				ActivityEquipmentExchangeStates[i][j] = state;
			}
		}else if(type == 6){//藏兵阁，珍藏宝箱
			ActivitySimpleStartTime[i] = sTime;
			ActivitySimpleEndTime[i] = eTime;
			readRareTreasure(data, i);
		}else if(type == 7){//击鼓嘉年华
			ActivitySimpleStartTime[i] = sTime;
			ActivitySimpleEndTime[i] = eTime;
			DrummingActivity.readDrummingData(data, i);
		}else if(type == 8){//聚宝盆
			ActivitySimpleStartTime[i] = sTime;
			ActivitySimpleEndTime[i] = eTime;
			readJubaopen163(data);
		}
		// The type is recorded for every call, including unknown names that match no branch, so
		// later code can tell which template slot i was filled with.
		ActivityContinueMoban[i] = (byte)type;
	}


	/**
	 * Replaces every rare-treasure array with a new one of length len, so any earlier
	 * rare-treasure data is dropped; inner arrays stay null until filled.
	 */
	private static void initRareTreasureData(int len){
		ActivityRareTreasureTiltles = new String[len];
		ActivityRareTreasureDecs = new String[len];
		ActivityRareTreasureSimpleInfos = new String[len];
		ActivityRareTreasureStatus = new int[len];
		ActivityRareTreasureBtnState = new int[len];
		ActivityRareTreasureStatusStrs = new String[len];
		ActivityRareTreasureAwardBigTitles = new String[len];			//奖池总奖励

		ActivityRareTreasureBigAwardMembers = new int[len];			//固定奖励的数量
		ActivityRareTreasureAwardTitles = new String[len];
		ActivityRareTreasureAwardBigDetailTitles = new String[len];
		ActivityRareTreasureBigAwardIds = new int[len][];				//固定奖励的额外展示
		ActivityRareTreasureBigAwardNums = new int[len][];			//固定奖励的额外展示
		ActivityRareTreasureBigAwardStrongLevels = new int[len][];	//固定奖励的额外展示
		ActivityRareTreasureBigAwardLianHuns = new String[len][];		//固定奖励的额外展示

		ActivityRareTreasureAwardJoinTitles = new String[len];
		ActivityRareTreasureAwardJoinDetailTitles = new String[len];
		ActivityRareTreasureJoinAwardIds = new int[len][];			//参与奖品
		ActivityRareTreasureJoinAwardNums = new int[len][];			//参与奖品
		ActivityRareTreasureJoinAwardStrongLevels = new int[len][];	//参与奖品
		ActivityRareTreasureJoinAwardLianHuns = new String[len][];
		
		activityRareTreasureNameLists = new String[len][];
		activityRareTreasureJoinNeedItemIds = new short[len][];
		activityRareTreasureJoinNeedItemNums = new short[len][];
		activityRareTreasureJoinCount = new int[len];
		activityRareTreasureJoinMax = new int[len];
	}
}
