/*
 * Keeps the client's copy of the consumption activity list and the detail of each activity, read
 * from server replies into static parallel arrays. reqConsumptionList sends the list request, and
 * respConsumptionList rebuilds the list arrays by list position. reqDetail records a pending
 * request per id and sends it; respDetail reads the reply's result and id and passes the rest of
 * the reply, by its type tag, to one of nine loaders. Each loader caches up to ten activities of
 * its kind, writes the three rule strings into the list position, and sets that entry's hongdian
 * flag through resetHongdian. The list must be loaded first, or rules, subject and hongdian have
 * no list position to land in.
 */
package valneRen.game.activity.consumption;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.game.Common;
import valneRen.game.TaskManage;
import valneRen.game.UtilAPI;

/**
 * All state is static, so there is one shared copy per client, and clearAllData is the only way to
 * drop it all at once.
 */
public class CpConsumption{
	/**
	 * These tags are compared with equals in respDetail against the type string in a detail reply;
	 * a tag that matches none of them leaves the detail body unread.
	 */
	public static final String CONSUMPTION_TogetherDrawTask = "TogetherDrawV164";//团购抽奖
	public static final String CONSUMPTION_EquipStrongTask = "EquipStrongTaskV164";//装备强化
	public static final String CONSUMPTION_ConsmeGoldOrSilverMultipleTask = "ConsmeGoldOrSilverMultipleTaskV164";//消费元宝奖铜币奖
	public static final String CONSUMPTION_ConsmeGoldOrSilverSingleTask = "ConsmeGoldOrSilverSingleTaskV164";//消费元宝抽奖
	public static final String CONSUMPTION_JuBaoPenTask = "JiBaoPenTaskV164";//聚宝盆
	public static final String CONSUMPTION_EQUIPEXCHANGE = "EquipRecycleV164";//装备兑换
	public static final String CONSUMPTION_DeterministicExchangeTask = "DeterministicExchangeTaskV164";//确定兑换
	public static final String CONSUMPTION_RandomExchangeTask = "RandomExchangeTaskV164";//随机兑换
	public static final String CONSUMPTION_JifenExchangeTask = "JifenExchangeTaskV164";//积分商城
	/**
	 * consumptionList_name through consumption_errorTip are parallel arrays indexed by list
	 * position, all sized from the count in the last list reply and replaced whole on each list
	 * reply.
	 */
	public static String[] consumptionList_name;
	public static long[] consumptionList_id;
	public static String[] consumptionList_type;
	/**
	 * Filled from the list reply, then overwritten for together-draw activities by
	 * loadTogetherDraw with the begin and end times from the detail reply.
	 */
	public static long[] consumptionTimeBegin;
	public static long[] consumptionTimeEnd;
	/**
	 * One flag per list entry, set from the list reply and later replaced by each loader through
	 * resetHongdian with a kind-specific test.
	 */
	public static boolean[] consumption_hongdian;
	/**
	 * Stamped with BaseUtil.getCurTime every time updateIsShowHongdian recomputes isShowHongdian,
	 * so a reader can tell when the combined flag was last refreshed.
	 */
	public static long hongdianUpdateTime;
	/**
	 * True when at least one entry of consumption_hongdian is true; recomputed by
	 * updateIsShowHongdian after the list reply and after each resetHongdian that finds its id.
	 */
	public static boolean isShowHongdian;
	/**
	 * The outer array is allocated by respConsumptionList with null rows; a row becomes the three
	 * rule strings {str1,str2,str3} only after a detail reply for that id has been loaded.
	 */
	public static String[][] consumption_rules;
	/**
	 * Holds the byte read at the very end of a successful detail reply, stored at the list
	 * position of the id; stays 0 until such a reply arrives.
	 */
	public static int[] consumption_subject;
	public static String[] consumption_errorTip;
	
	// together draw
	private static final int TogetherDraw_maxCache = 10;
	/**
	 * Round-robin cursor into the ten together-draw slots; it only advances when a new id finds
	 * neither its own slot nor a free one, so it picks which slot is overwritten next.
	 */
	private static int TogetherDraw_idx;
	/**
	 * Slot key of the together-draw cache: -1 marks a free slot, any other value is the activity
	 * id whose data sits at that index in every TogetherDraw array.
	 */
	public static long[] TogetherDrawIds;
	public static String TogetherDrawTiltles[];
	public static String TogetherDrawDecs[];
	public static String TogetherDrawSimpleInfos[];
	public static int TogetherDrawStatus[];
	public static int TogetherDrawBtnState[];
	public static String TogetherDrawStatusStrs[];
	public static String TogetherDrawAwardTitles[];
	public static String TogetherDrawAwardBigTitles[];
	public static String TogetherDrawAwardBigDetailTitles[];
	/**
	 * Despite the name, this receives the second short read after the time range in
	 * loadTogetherDraw (the first is discarded).
	 */
	public static int[] TogetherDrawBigAwardMembers;
	public static int[][] TogetherDrawBigAwardIds;
	public static int[][] TogetherDrawBigAwardNums;
	public static int[][] TogetherDrawBigAwardStrongLevels;
	public static String[][] TogetherDrawBigAwardLianHuns;
	public static String TogetherDrawAwardJoinTitles[];
	public static String TogetherDrawAwardJoinDetailTitles[];
	public static int[][] TogetherDrawJoinAwardIds;
	public static int[][] TogetherDrawJoinAwardNums;
	public static int[][] TogetherDrawJoinAwardStrongLevels;
	public static String[][] TogetherDrawJoinAwardLianHuns;
	public static String[][] TogetherDrawNameLists;
	/**
	 * Per slot, the item ids and counts read as shorts from the join-requirement block; row
	 * lengths come from the int count before the pairs.
	 */
	public static short[][] TogetherDrawJoinNeedItemIds;
	public static short[][] TogetherDrawJoinNeedItemNums;
	/**
	 * TogetherDrawJoinCount takes the current player count short, and TogetherDrawJoinMax takes
	 * the third short after the time range.
	 */
	public static int[] TogetherDrawJoinCount;
	public static int[] TogetherDrawJoinMax;
	
	// equip strong task
	private static final int equipStrong_maxCache = 10;
	/**
	 * Same round-robin eviction cursor as TogetherDraw_idx, for the ten equip-strong slots.
	 */
	private static int equipStrong_idx;
	/**
	 * -1 marks a free slot; otherwise the equip-strong activity id owning that index in all
	 * equipStrong arrays.
	 */
	public static long[] equipStrongIds;
	public static String equipStrongTiltles[];
	public static String equipStrongDecs[];
	public static String equipStrongSimpleInfos[];
	public static int equipStrongStatus[];
	public static String equipStrongProgresssInfo[];
	public static String equipStrongAwardDecs[];
	public static String equipStrongAwardFootNotes[];
	public static int[][] equipStrongAwardIds;
	public static int[][] equipStrongAwardNums;
	public static int[][] equipStrongAwardStrongLevels;
	public static String[][] equipStrongAwardLianHuns;
	/**
	 * Unlike the together-draw loader, which reads and drops the rate, the equip-strong loader
	 * keeps one rate per award here.
	 */
	public static int[][] equipStrongAwardRates;
	
	//gold or silver, single lottery
	private static final int goldOrSilverSingleTask_maxCache = 10;
	/**
	 * Eviction cursor for the ten single-lottery slots, advanced only when no slot holds the id
	 * and none is free.
	 */
	private static int goldOrSilverSingleTask_idx;
	/**
	 * -1 marks a free slot; otherwise the single-lottery activity id owning that index in every
	 * goldOrSilverSingleTask array.
	 */
	public static long[] goldOrSilverSingleTask_Ids;
	public static String[] goldOrSilverSingleTask_Tiltles;
	public static String[] goldOrSilverSingleTask_SilverSingleTask_Decs;
	public static String[] goldOrSilverSingleTask_SimpleInfos;
	/**
	 * The task type byte and the long target read straight after the progress string of a
	 * single-lottery reply.
	 */
	public static byte[] goldOrSilverSingleTask_TaskTypes;
	public static long[] goldOrSilverSingleTask_TargetNums;
	public static int[] goldOrSilverSingleTask_Status;
	public static String[] goldOrSilverSingleTask_ProgresssInfo;
	public static String[] goldOrSilverSingleTask_AwardDecs;
	public static String[] goldOrSilverSingleTask_AwardFootNotes;
	public static int[][] goldOrSilverSingleTask_AwardIds;
	public static int[][] goldOrSilverSingleTask_AwardNums;
	public static int[][] goldOrSilverSingleTask_AwardStrongLevels;
	public static String[][] goldOrSilverSingleTask_AwardLianHuns;
	public static int[][] goldOrSilverSingleTask_AwardRates;
	
	//gold or silver, multiple lottery
	private static final int goldOrSilverMultipleTask_maxCache = 10;
	/**
	 * Eviction cursor for the ten multiple-tier slots, same rule as the other caches.
	 */
	private static int goldOrSilverMultipleTask_idx;
	/**
	 * -1 marks a free slot; otherwise the multiple-tier activity id owning that index.
	 */
	public static long[] goldOrSilverMultipleTask_Ids;
	public static String[] goldOrSilverMultipleTask_Tiltles;
	public static String[] goldOrSilverMultipleTask_Decs;
	public static String[] goldOrSilverMultipleTask_SimpleInfos;
	/**
	 * No loader writes this array; loadExpend keeps per-tier states in
	 * goldOrSilverMultipleTask_States instead.
	 */
	public static int[] goldOrSilverMultipleTask_Status;
	public static String[] goldOrSilverMultipleTask_ProgresssInfo;
	public static byte[] goldOrSilverMultipleTask_TaskTypes;
	public static long[][] goldOrSilverMultipleTask_TargetNums;//值
	/**
	 * Per slot, one key per tier built as the decimal text of that tier's target, so a target of
	 * 5000 gives the key "5000".
	 */
	public static String[][] goldOrSilverMultipleTask_AwardKeys;
	/**
	 * Indexed [slot][tier][award]; each tier carries its own award list read inside the tier loop
	 * of loadExpend.
	 */
	public static int[][][] goldOrSilverMultipleTask_AwardIds; 
	public static int[][][] goldOrSilverMultipleTask_AwardNums; 
	public static int[][][] goldOrSilverMultipleTask_AwardStrongLevels; 
	public static String[][][] goldOrSilverMultipleTask_AwardLianHuns; 
	public static int[][][] goldOrSilverMultipleTask_AwardRates; 
	/**
	 * Per slot, one state byte per tier; any tier with state 0 makes loadExpend set the activity's
	 * hongdian flag.
	 */
	public static int[][] goldOrSilverMultipleTask_States; 

	//cornucopia
	private static final int cornucopiaTask_maxCache = 10;
	/**
	 * Eviction cursor for the ten cornucopia slots, advanced only when no free slot is left.
	 */
	private static int cornucopiaTask_idx;
	/**
	 * -1 marks a free slot; otherwise the cornucopia activity id owning that index.
	 */
	public static long[] cornucopiaTask_Ids;
	/**
	 * Per slot, the group values read from the reply after loadCornucopia sorts them ascending;
	 * the award arrays at the same group index follow that sorted order.
	 */
	public static int[][] cornucopiaRandomAward;
	public static int[][][] cornucopiaAwardIds;
	public static short[][][] cornucopiaAwardNums;
	public static int[][][] cornucopiaAwardStrongLevels;
	public static String[][][] cornucopiaAwardLianhunDecs;
	public static int[][][] cornucopiaAwardRates;
	/**
	 * Per slot, the awards of every group whose value is 0 gathered into flat arrays, in sorted
	 * group order.
	 */
	public static int[][] cornucopiaRandomAwardIds;
	public static int[][] cornucopiaRandomAwardNums;
	public static int[][] cornucopiaRandomAwardStrongLevels;
	public static String[][] cornucopiaRandomAwardLianHunDecs;
	public static int[][] cornucopiaRandomAwardRates;
	public static short[] cornucopiaAwardUseItemId;
	/**
	 * Per slot, parallel arrays of tier counts and their costs, read as short pairs; the hongdian
	 * test walks them together.
	 */
	public static int[][] cornucopiaAwardTimes;
	public static int[][] cornucopiaAwardTimeCosts;
	public static short[] cornucopiaAwardUseItemNum;
	public static short[] cornucopiaAwardTotalCount;
	public static short[] cornucopiaAwardCurFinishCount;
	public static int[] cornucopiaAwardTotalFinishCount;
	public static boolean[] cornucopia_isDayReset;
	/**
	 * Per slot, one row per server-wide record, each read as time, player id, name, count, item id
	 * and item count.
	 */
	public static int[][] cornucopiaAwardServerTimes;
	public static long[][] cornucopiaAwardServerPlayerIds;
	public static String[][] cornucopiaAwardServerPlayerNames;
	public static short[][] cornucopiaAwardServerCounts;
	public static int[][] cornucopiaAwardServerItemIds;
	public static short[][] cornucopiaAwardServerItemNums;
	/**
	 * Per slot, one row per personal record, each read as time, count, item id and item count.
	 */
	public static int[][] cornucopiaAwardPersonTimes;
	public static short[][] cornucopiaAwardPersonCounts;
	public static int[][] cornucopiaAwardPersonItemIds;
	public static short[][] cornucopiaAwardPersonItemNums;

	//equip exchange task
	private static final int equipExchangeTask_maxCache = 10;
	/**
	 * Eviction cursor for the ten equip-exchange slots.
	 */
	private static int equipExchangeTask_idx;
	/**
	 * -1 marks a free slot; otherwise the equip-exchange activity id owning that index.
	 */
	public static long[] equipExchangeTask_Ids;
	public static String[] equipExchangeTask_Tiltles;
	public static String[] equipExchangeTask_Decs;
	/**
	 * Indexed [slot][condition] as a two-element {start,end} pair read per condition.
	 */
	public static long[][][] equipExchangeTask_AwardTimes;
	public static String[][] equipExchangeTask_AwardDecs;
	public static String[][] equipExchangeTask_AwardKeys;
	/**
	 * Per slot and condition, the required equip count, type, level range, quality and
	 * strong-level range; loadEquipExchange matches depot equips against these.
	 */
	public static int[][] equipExchangeTask_needEquipNums;
	public static int[][] equipExchangeTask_needEquipTypes;
	public static int[][] equipExchangeTask_equipLevel1s;
	public static int[][] equipExchangeTask_equipLevel2s;
	public static int[][] equipExchangeTask_equipQualitys;
	public static int[][] equipExchangeTask_strongLevel1s;
	public static int[][] equipExchangeTask_strongLevel2s;
	public static int[][][] equipExchangeTask_AwardIds;
	public static int[][][] equipExchangeTask_AwardNums;
	public static int[][][] equipExchangeTask_AwardRates;
	public static int[][][] equipExchangeTask_AwardStrongLevels;
	public static String[][][] equipExchangeTask_AwardLianHuns;
	/**
	 * Indexed [slot][condition] as {ch_num, award_num}; the first is compared below the second to
	 * decide a condition is exchangeable.
	 */
	public static int[][][] equipExchangeTask_ProgresssInfo; 
	
	// deterministicExchangeTask task
	private static final int deterministicExchangeTask_maxCache = 10;
	/**
	 * Eviction cursor for the ten deterministic-exchange slots.
	 */
	private static int deterministicExchangeTask_idx;
	/**
	 * -1 marks a free slot; otherwise the deterministic-exchange activity id owning that index.
	 */
	public static long[] deterministicExchangeTask_Ids;
	public static String[] deterministicExchangeTask_Tiltles;
	public static String[] deterministicExchangeTask_Decs;
	public static String[] deterministicExchangeTask_SimpleInfos;
	/**
	 * Per slot, the decimal text of the short key number of each exchange entry.
	 */
	public static String[][] deterministicExchangeTask_AwardKeys;
	public static int[][] deterministicExchangeTask_personExchangeMaxs;
	public static int[][] deterministicExchangeTask_allExchangeMaxs;
	public static int[][] deterministicExchangeTask_personExchangeCounts;
	public static int[][] deterministicExchangeTask_allExchangeCounts;
	public static int[][][] deterministicExchangeTask_needIds;
	public static int[][][] deterministicExchangeTask_needNums;
	public static int[][][] deterministicExchangeTask_needStrongLevels;
	public static String[][][] deterministicExchangeTask_needLianHuns;
	public static int[][][] deterministicExchangeTask_AwardIds;
	public static int[][][] deterministicExchangeTask_AwardNums;
	public static int[][][] deterministicExchangeTask_AwardStrongLevels;
	public static String[][][] deterministicExchangeTask_AwardLianHuns;
	public static int[][][] deterministicExchangeTask_AwardRates;
	/**
	 * Per slot, one state byte per exchange entry; state 0 on any entry sets the hongdian flag.
	 */
	public static int[][] deterministicExchangeTask_States; 

	// randomExchangeTask task
	private static final int randomExchangeTask_maxCache = 10;
	/**
	 * Eviction cursor for the ten random-exchange slots.
	 */
	private static int randomExchangeTask_idx;
	/**
	 * -1 marks a free slot; otherwise the random-exchange activity id owning that index.
	 */
	public static long[] randomExchangeTask_Ids;
	public static String[] randomExchangeTask_Tiltles;
	public static String[] randomExchangeTask_Decs;
	public static String[] randomExchangeTask_SimpleInfos;
	/**
	 * Random exchange has a single entry per activity, so these limits and counts are scalars per
	 * slot rather than per-entry rows.
	 */
	public static int[] randomExchangeTask_personExchangeMaxs;
	public static int[] randomExchangeTask_allExchangeMaxs;
	public static int[] randomExchangeTask_personExchangeCounts;
	public static int[] randomExchangeTask_allExchangeCounts;
	public static int[][] randomExchangeTask_needIds;
	public static int[][] randomExchangeTask_needNums;
	public static int[][] randomExchangeTask_needStrongLevels;
	public static String[][] randomExchangeTask_needLianHuns;
	public static String[] randomExchangeTask_AwardDecs;
	public static String[] randomExchangeTask_AwardFootNotes;
	public static int[][] randomExchangeTask_AwardIds;
	public static int[][] randomExchangeTask_AwardNums;
	public static int[][] randomExchangeTask_AwardStrongLevels;
	public static String[][] randomExchangeTask_AwardLianHuns;
	public static int[][] randomExchangeTask_AwardRates;
	
	// jifenExchangeTask task
	private static final int jifenExchangeTask_maxCache = 10;
	/**
	 * Eviction cursor for the ten jifen exchange slots.
	 */
	private static int jifenExchangeTask_idx;
	/**
	 * -1 marks a free slot; otherwise the jifen exchange activity id owning that index.
	 */
	public static long[] jifenExchangeTask_Ids;
	public static String[] jifenExchangeTask_Tiltles;
	public static String[] jifenExchangeTask_Decs;
	public static String[] jifenExchangeTask_SimpleInfos;
	public static String[][] jifenExchangeTask_AwardKeys;
	public static int[][] jifenExchangeTask_personExchangeMaxs;
	public static int[][] jifenExchangeTask_allExchangeMaxs;
	public static int[][] jifenExchangeTask_personExchangeCounts;
	public static int[][] jifenExchangeTask_allExchangeCounts;
	/**
	 * One required amount per exchange entry, read as a single int; no item id accompanies it.
	 */
	public static int[][] jifenExchangeTask_needNums;
	public static int[][][] jifenExchangeTask_AwardIds;
	public static int[][][] jifenExchangeTask_AwardNums;
	public static int[][][] jifenExchangeTask_AwardStrongLevels;
	public static String[][][] jifenExchangeTask_AwardLianHuns;
	public static int[][][] jifenExchangeTask_AwardRates;
	/**
	 * Per slot, one state byte per entry; state 0 on any entry sets the hongdian flag.
	 */
	public static int[][] jifenExchangeTask_States; 
	
	/**
	 * Set to the current time when the list is requested; respListInfoTime_pre is zeroed at the
	 * same moment and stamped when the reply arrives, so a zero reply time means the list is still
	 * pending.
	 */
	public static long reqListInfoTime_pre;
	public static long respListInfoTime_pre;
	
	/**
	 * Table of detail requests: reqDetailIds holds the ids, with -1 for a free slot, and the three
	 * arrays below share its indexes for send time, reply time (0 while pending) and result byte.
	 */
	public static long[] reqDetailIds;
	public static long[] reqDetailTime_pre;
	public static long[] respDetailTime_pre;
	public static byte[] respDetail_result;

	/**
	 * Send and reply times of the last award claim; the reply time is zeroed on send and stamped
	 * by respGainAward together with the result code and text.
	 */
	public static long reqGainAwardTime_pre;
	public static long respGainAwardTime_pre;
	public static int reqGainAward_result;
	public static String reqGainAward_resultStr;
	
	/**
	 * 请求消费有礼 列表信息
	 */
	public static void reqConsumptionList() {
		// Marks the list as pending by stamping the request time and zeroing the reply time, then
		// sends REQ_CONSUMPTION_LIST with a single zero byte as payload.
		reqListInfoTime_pre = BaseUtil.getCurTime();
		respListInfoTime_pre = 0;
		String key = "reqConsumptionList";
		// The payload is written into the BaseIO output named by key, its bytes are taken with
		// dos2DataArray, and the output is closed before the bytes are queued.
		BaseIO.openDos(key);
		BaseIO.writeByte(key, (byte)0);
		byte[] date = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_CONSUMPTION_LIST, date);
	}
	/**
	 * Rebuilds every list array from the reply: an int count, then per entry the name, id, type,
	 * begin time, end time, hongdian flag and error tip, in that order. consumption_rules gets
	 * null rows and consumption_subject zeros, which detail replies fill in later, and
	 * updateIsShowHongdian runs last over the new flags.
	 */
	public static void respConsumptionList(String key) {
		respListInfoTime_pre = BaseUtil.getCurTime();
		// A count of 0 leaves all list arrays empty, so later isContains lookups by id find
		// nothing and loaders skip the rule and hongdian updates.
		int len = BaseIO.readInt(key);
		consumptionList_name = new String[len];
		consumptionList_id = new long[len];
		consumptionList_type = new String[len];
		consumptionTimeBegin = new long[len];
		consumptionTimeEnd = new long[len];
		consumption_hongdian = new boolean[len];
		consumption_rules = new String[len][];
		consumption_subject = new int[len];
		consumption_errorTip = new String[len];
		// The reads must stay in this exact order because each read advances through the same
		// reply; swapping two fields would misread every later entry.
		for (int i = 0; i < len; i++) {
			consumptionList_name[i] = BaseIO.readUTF(key);
			consumptionList_id[i] = BaseIO.readLong(key);
			consumptionList_type[i] = BaseIO.readUTF(key);
			consumptionTimeBegin[i] = BaseIO.readLong(key);
			consumptionTimeEnd[i] = BaseIO.readLong(key);
			consumption_hongdian[i] = BaseIO.readBoolean(key);
			consumption_errorTip[i] = BaseIO.readUTF(key);
		}
		// hand hongdian
		updateIsShowHongdian();
	}
	
	/**
	 * Records a pending detail request for id, then sends REQ_CONSUMPTION_TASK_DETAIL with the id
	 * as an 8-byte long. The slot table is allocated on first use, sized to the list length, or
	 * 100 when the list has not been loaded, with every id set to -1.
	 */
	public static void reqDetail(long id){
		if (reqDetailIds == null) {
			int size = 100;
			if (consumptionList_name != null) {
				size = consumptionList_name.length;
			}
			reqDetailIds = new long[size];
			reqDetailTime_pre = new long[size];
			respDetailTime_pre = new long[size];
			respDetail_result = new byte[size];
			for (int i = 0; i < size; i++) {
				reqDetailIds[i] =-1;
			}
		}
		// An id already in the table reuses its slot, so repeated requests for one activity
		// overwrite its times and result instead of adding a row.
		int idx = BaseMath.isContains(id, reqDetailIds);
		if(idx < 0){
			// A new id takes the first slot still holding -1.
			idx = BaseMath.isContains(-1L, reqDetailIds);
			if(idx < 0){
				// When no slot is free the four arrays grow by 5, copying old times and results.
				// Example: a full table of 3 becomes 8 long, the new id goes to index 3, and
				// indexes 4 to 7 are set to -1 for later requests.
				int plen = reqDetailIds.length;
				int len = plen + 5;
				long[] query_ids = new long[len];
				long[] query_times = new long[len];
				long[] _query_times = new long[len];
				byte[] query_results = new byte[len];
				for (int i = 0; i < plen; i++) {
					query_ids[i] = reqDetailIds[i];
					query_times[i] = reqDetailTime_pre[i];
					_query_times[i] = respDetailTime_pre[i];
					query_results[i] = respDetail_result[i];
				}
				for (int i = plen; i < len; i++) {
					query_ids[i] = -1;
				}
				reqDetailIds = query_ids;
				reqDetailTime_pre = query_times;
				respDetailTime_pre = _query_times;
				respDetail_result = query_results;
				idx = plen;
			}
		}
		
		// The reply time is reset to 0 so a reader sees this request as pending until respDetail
		// stamps it.
		reqDetailIds[idx] = id;
		reqDetailTime_pre[idx] = BaseUtil.getCurTime();
		respDetailTime_pre[idx] = 0;
		String key = "REQ_CONSUMPTION_TASK_DETAIL";
		BaseIO.openDos(key);
		BaseIO.writeLong(key, id);
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_CONSUMPTION_TASK_DETAIL, data);
	}
	/**
	 * Reads the result byte and the id, stamps the reply time and result on that id's request
	 * slot, and on result 0 reads the type tag and hands the rest of the reply to the matching
	 * loader.
	 */
	public static void respDetail(String key) {
		byte result = BaseIO.readByte(key);
		long id = BaseIO.readLong(key);
		// The slot is looked up by id, so the reply has to be for an id that reqDetail put in the
		// table.
		int idx = BaseMath.isContains(id, reqDetailIds);
		respDetailTime_pre[idx] = BaseUtil.getCurTime();
		respDetail_result[idx] = result;
		// hand event
		if (result == 0) {
			// Only a result of 0 carries a body; any other result stops after recording the result
			// byte.
			String task_type = BaseIO.readUTF(key);
			// Each loader consumes its whole body from the stream before returning, which leaves
			// the stream positioned on the trailing subject byte read below.
			if (task_type.equals(CONSUMPTION_TogetherDrawTask)) {//团购抽奖
				loadTogetherDraw(id, key);
			}else if (task_type.equals(CONSUMPTION_EquipStrongTask)) {//装备强化
				loadEquipStrong(id, key);
			}else if (task_type.equals(CONSUMPTION_ConsmeGoldOrSilverMultipleTask)) {//消费元宝赠铜币
				loadExpend(id, key);
			}else if (task_type.equals(CONSUMPTION_ConsmeGoldOrSilverSingleTask)) {//消费元宝抽奖
				loadLottery(id, key);
			}else if (task_type.equals(CONSUMPTION_JuBaoPenTask)) {//聚宝盆
				loadCornucopia(id, key);
			} else if(task_type.equals(CONSUMPTION_EQUIPEXCHANGE)){//装备兑换
				loadEquipExchange(id,key);
			} else if(task_type.equals(CONSUMPTION_DeterministicExchangeTask)){//确定兑换
				loadDeterministicExchangeTask(id,key);
			}else if(task_type.equals(CONSUMPTION_RandomExchangeTask)){//随机兑换
				loadRandomExchangeTask(id,key);
			}else if(task_type.equals(CONSUMPTION_JifenExchangeTask)){//积分兑换
				loadJifenExchangeTask(id,key);
			}
			
			// subject
			byte res = BaseIO.readByte(key);
			// The trailing byte is stored only when the id is present in the current list;
			// otherwise it is read and dropped.
			int ii = BaseMath.isContains(id, consumptionList_id);
			if(ii >= 0){
				consumption_subject[ii] = res;
			}
		}
	}
	/**
	 * Parses a together-draw detail into a cache slot: rules, texts, time range, join
	 * requirements, big and join award lists, player count, end and join flags, status text and
	 * the name list. The rules and time range go into the list position, and the hongdian flag is
	 * set when the join flag equals 2.
	 */
	private static void loadTogetherDraw(long id, String key) {
		// init data
		if (TogetherDrawIds == null) {
			// The first call allocates all together-draw arrays with ten slots and marks every
			// slot free with -1.
			TogetherDraw_idx = 0;
			int len = TogetherDraw_maxCache;
			TogetherDrawIds = new long[len];
			TogetherDrawTiltles = new String[len];
			TogetherDrawDecs = new String[len];
			TogetherDrawSimpleInfos = new String[len];
			TogetherDrawStatus = new int[len];
			TogetherDrawBtnState = new int[len];
			TogetherDrawStatusStrs = new String[len];
			TogetherDrawAwardBigTitles = new String[len];
			TogetherDrawBigAwardMembers = new int[len];
			TogetherDrawAwardTitles = new String[len];
			TogetherDrawAwardBigDetailTitles = new String[len];
			TogetherDrawBigAwardIds = new int[len][];
			TogetherDrawBigAwardNums = new int[len][];
			TogetherDrawBigAwardStrongLevels = new int[len][];
			TogetherDrawBigAwardLianHuns = new String[len][];
			TogetherDrawAwardJoinTitles = new String[len];
			TogetherDrawAwardJoinDetailTitles = new String[len];
			TogetherDrawJoinAwardIds = new int[len][];
			TogetherDrawJoinAwardNums = new int[len][];
			TogetherDrawJoinAwardStrongLevels = new int[len][];
			TogetherDrawJoinAwardLianHuns = new String[len][];
			TogetherDrawNameLists = new String[len][];
			TogetherDrawJoinNeedItemIds = new short[len][];
			TogetherDrawJoinNeedItemNums = new short[len][];
			TogetherDrawJoinCount = new int[len];
			TogetherDrawJoinMax = new int[len];
			for (int i = 0; i < TogetherDraw_maxCache; i++) {
				TogetherDrawIds[i] = -1;
			}
		}
		// record data
		int idx = BaseMath.isContains(id, TogetherDrawIds);
		// Slot choice: the id's own slot if cached, else the first free slot, else the slot at the
		// round-robin cursor. Example: with ten slots full and the cursor at 0, an eleventh id
		// overwrites slot 0 and the cursor moves to 1; a twelfth overwrites slot 1.
		if(idx < 0){
			idx = BaseMath.isContains(-1L, TogetherDrawIds);
			if(idx < 0){
				idx = TogetherDraw_idx;
				TogetherDraw_idx++;
				// Wrapping at TogetherDraw_maxCache keeps the cursor within 0 to 9.
				if(TogetherDraw_idx >= TogetherDraw_maxCache){
					TogetherDraw_idx = 0;
				}
			}
		}
		// The id is written before parsing so the slot is claimed even though its other arrays are
		// only filled as each field is read.
		TogetherDrawIds[idx] = id;
		
		// The first string of the body is read and discarded; the next three are the rule strings
		// stored into consumption_rules.
		BaseIO.readUTF(key);
		String str1 = BaseIO.readUTF(key);
		String str2 = BaseIO.readUTF(key);
		String str3 = BaseIO.readUTF(key);
		String title = BaseIO.readUTF(key);
		String dec = BaseIO.readUTF(key);
		String simpleInfo = BaseIO.readUTF(key);
		String bigAwardTitle = BaseIO.readUTF(key);
		String joinAwardTitle = BaseIO.readUTF(key);
		String awardTitle = BaseIO.readUTF(key);
		String random_title = BaseIO.readUTF(key);
		String random_case_title = BaseIO.readUTF(key);
		long timeBegin = BaseIO.readLong(key);
		long timeEnd = BaseIO.readLong(key);
		// One short is read and discarded between the time range and the two shorts that are kept.
		BaseIO.readShort(key);
		short joinMax = BaseIO.readShort(key);
		short sd_count = BaseIO.readShort(key);
		// The requirement count is an int, but each item id and count is read as a short pair.
		int need_item_num = BaseIO.readInt(key);
		TogetherDrawJoinNeedItemIds[idx] = new short[need_item_num];
		TogetherDrawJoinNeedItemNums[idx] = new short[need_item_num];
		for (int i = 0; i < need_item_num; i++) {
			short itemId = BaseIO.readShort(key);
			short itemNum = BaseIO.readShort(key);
			TogetherDrawJoinNeedItemIds[idx][i] = itemId;
			TogetherDrawJoinNeedItemNums[idx][i] = itemNum;
		}
		
		// Each big award is an int id and int count, optional extra fields, then an int rate that
		// is read and dropped.
		int bigAwardCount = BaseIO.readInt(key);
		TogetherDrawBigAwardIds[idx] = new int[bigAwardCount];
		TogetherDrawBigAwardNums[idx] = new int[bigAwardCount];
		TogetherDrawBigAwardStrongLevels[idx] = new int[bigAwardCount];
		TogetherDrawBigAwardLianHuns[idx] = new String[bigAwardCount];
		for (int i = 0; i < bigAwardCount; i++) {
			int awardId = BaseIO.readInt(key);
			int awardNum = BaseIO.readInt(key);
			byte strongLevel = -1;
			String lianHun = "";
			// Only ids from -99999 to -1000 carry a strong-level byte and a text field in the
			// stream. Example: id -1500 reads both; id 300 reads neither and stores strong level
			// -1 with an empty string.
			if(awardId <= -1000 && awardId >= -99999){
				strongLevel = BaseIO.readByte(key);
				lianHun = BaseIO.readUTF(key);
				TogetherDrawBigAwardStrongLevels[idx][i] = strongLevel;
				TogetherDrawBigAwardLianHuns[idx][i] = lianHun;
			}else{
				TogetherDrawBigAwardStrongLevels[idx][i] = strongLevel;
				TogetherDrawBigAwardLianHuns[idx][i] = lianHun;
			}
			BaseIO.readInt(key);//概率，不使用
			TogetherDrawBigAwardIds[idx][i] = awardId;
			TogetherDrawBigAwardNums[idx][i] = awardNum;
		}
		
		// Join awards use the same layout as big awards, read into the join arrays of this slot.
		int joinAwardCount = BaseIO.readInt(key);
		TogetherDrawJoinAwardIds[idx] = new int[joinAwardCount];
		TogetherDrawJoinAwardNums[idx] = new int[joinAwardCount];
		TogetherDrawJoinAwardStrongLevels[idx] = new int[joinAwardCount];
		TogetherDrawJoinAwardLianHuns[idx] = new String[joinAwardCount];
		for (int i = 0; i < joinAwardCount; i++) {
			int awardId = BaseIO.readInt(key);
			int awardNum = BaseIO.readInt(key);
			byte strongLevel = -1;
			String lianHun = "";
			if(awardId <= -1000 && awardId >= -99999){
				strongLevel = BaseIO.readByte(key);
				lianHun = BaseIO.readUTF(key);
				TogetherDrawJoinAwardStrongLevels[idx][i] = strongLevel;
				TogetherDrawJoinAwardLianHuns[idx][i] = lianHun;
			}else{
				TogetherDrawJoinAwardStrongLevels[idx][i] = strongLevel;
				TogetherDrawJoinAwardLianHuns[idx][i] = lianHun;
			}
			BaseIO.readInt(key);//概率，不使用
			TogetherDrawJoinAwardIds[idx][i] = awardId;
			TogetherDrawJoinAwardNums[idx][i] = awardNum;
		}
		
		// The player count short, the end flag byte, the join flag byte and the status text are
		// read before the name list, matching the stream order.
		short curPlayer = BaseIO.readShort(key);
		byte is_end = BaseIO.readByte(key);
		byte isJoin = BaseIO.readByte(key);
		String statusStr = BaseIO.readUTF(key);
		// An int count followed by that many name strings; a count of 0 leaves an empty name list.
		int name_len = BaseIO.readInt(key);
		TogetherDrawNameLists[idx] = new String[name_len];
		
		for (int i = 0; i < name_len; i++) {
			String name = BaseIO.readUTF(key);
			TogetherDrawNameLists[idx][i] = name;
		}
		
		// record
		TogetherDrawTiltles[idx] = title;
		TogetherDrawDecs[idx] = dec;
		TogetherDrawSimpleInfos[idx] = simpleInfo;
		// The local joinMax goes to TogetherDrawBigAwardMembers and sd_count goes to
		// TogetherDrawJoinMax, so the field names do not line up with the locals.
		TogetherDrawBigAwardMembers[idx] = joinMax;
		TogetherDrawAwardTitles[idx] = awardTitle;
		TogetherDrawAwardBigTitles[idx] = bigAwardTitle;
		TogetherDrawAwardJoinTitles[idx] = joinAwardTitle;
		TogetherDrawAwardBigDetailTitles[idx] = random_title;
		TogetherDrawAwardJoinDetailTitles[idx] = random_case_title;
		TogetherDrawJoinCount[idx] = curPlayer;
		TogetherDrawJoinMax[idx] = sd_count;
		TogetherDrawStatus[idx] = is_end;
		TogetherDrawBtnState[idx] = isJoin;
		TogetherDrawStatusStrs[idx] = statusStr; 
		// Rules and the time range are written into the list arrays only when the id is in the
		// current list; consumption_rules must already be allocated by respConsumptionList.
		int ii = BaseMath.isContains(id, consumptionList_id);
		if(ii >= 0){
			consumption_rules[ii] = new String[]{str1,str2,str3};
			consumptionTimeBegin[ii] = timeBegin;
			consumptionTimeEnd[ii] = timeEnd;
		}
		// Hongdian is on only when the join flag byte equals 2.
		resetHongdian(id, isJoin == 2);
	}
	/**
	 * Parses an equip-strong detail into a cache slot: rules, title, notes, simple info, progress
	 * text, award description and footnote, the award list with rates, and a state byte. Hongdian
	 * is on when that state is 0.
	 */
	private static void loadEquipStrong(long id, String key) {
		// init data
		if (equipStrongIds == null) {
			// Allocated once with ten slots, every slot marked free with -1.
			equipStrong_idx = 0;
			int len = equipStrong_maxCache;
			equipStrongIds = new long[len];
			equipStrongTiltles = new String[len];
			equipStrongDecs = new String[len];
			equipStrongSimpleInfos = new String[len];
			equipStrongStatus = new int[len];
			equipStrongProgresssInfo = new String[len];
			equipStrongAwardDecs = new String[len];
			equipStrongAwardFootNotes = new String[len];
			equipStrongAwardIds = new int[len][];
			equipStrongAwardNums = new int[len][];
			equipStrongAwardStrongLevels = new int[len][];
			equipStrongAwardLianHuns = new String[len][];
			equipStrongAwardRates = new int[len][];
			for (int i = 0; i < equipStrong_maxCache; i++) {
				equipStrongIds[i] = -1;
			}
		}
		// record data
		int idx = BaseMath.isContains(id, equipStrongIds);
		// Same slot choice as the together-draw cache: own slot, first free slot, or the
		// round-robin cursor.
		if (idx < 0) {
			idx = BaseMath.isContains(-1L, equipStrongIds);
			if(idx < 0){
				idx = equipStrong_idx;
				equipStrong_idx++;
				if (equipStrong_idx >= equipStrong_maxCache) {
					equipStrong_idx = 0;
				}
			}
		}
		equipStrongIds[idx] = id;
		
		// One discarded string, three rule strings, then title, notes, simple info and progress
		// text, in stream order.
		BaseIO.readUTF(key);
		String str1 = BaseIO.readUTF(key);
		String str2 = BaseIO.readUTF(key);
		String str3 = BaseIO.readUTF(key);
		String title = BaseIO.readUTF(key);
		String notes = BaseIO.readUTF(key);
		String simpleInfo = BaseIO.readUTF(key);
		String progressInfo = BaseIO.readUTF(key);
		equipStrongTiltles[idx] = title;
		equipStrongDecs[idx] = notes;
		equipStrongSimpleInfos[idx] = simpleInfo;
		equipStrongProgresssInfo[idx] = progressInfo; 
		String awardDesc = BaseIO.readUTF(key);
		String footnote = BaseIO.readUTF(key);
		equipStrongAwardDecs[idx] = awardDesc;//奖励描述
		equipStrongAwardFootNotes[idx] = footnote;//备注描述
		// The award count is an int; each award is id, count, optional strong level and text, then
		// a kept rate.
		int awardNum = BaseIO.readInt(key);
		equipStrongAwardIds[idx] = new int[awardNum];
		equipStrongAwardNums[idx] = new int[awardNum];
		equipStrongAwardStrongLevels[idx] = new int[awardNum];
		equipStrongAwardLianHuns[idx] = new String[awardNum];
		equipStrongAwardRates[idx] = new int[awardNum];
		for (int i = 0; i < awardNum; i++) {
			int id_award = BaseIO.readInt(key);
			int num = BaseIO.readInt(key);
			byte strongLevel = -1;
			String lianHun = "";
			// Ids from -99999 to -1000 carry a strong-level byte and text; all others store -1 and
			// an empty string.
			if(id_award <= -1000 && id_award >= -99999){
				strongLevel = BaseIO.readByte(key);
				lianHun = BaseIO.readUTF(key);
				equipStrongAwardStrongLevels[idx][i] = strongLevel;
				equipStrongAwardLianHuns[idx][i] = lianHun;
			}else{
				equipStrongAwardStrongLevels[idx][i] = strongLevel;
				equipStrongAwardLianHuns[idx][i] = lianHun;
			}
			int rate = BaseIO.readInt(key);
			equipStrongAwardIds[idx][i] = id_award;
			equipStrongAwardNums[idx][i] = num;
			equipStrongAwardRates[idx][i] = rate;
		}
		// The state byte comes after the whole award list, so the list must be fully read before
		// it.
		byte state = BaseIO.readByte(key);
		equipStrongStatus[idx] = state;
		
		int ii = BaseMath.isContains(id, consumptionList_id);
		if(ii >= 0){
			consumption_rules[ii] = new String[]{str1,str2,str3};
		}
		// State 0 turns the hongdian flag on and any other value turns it off.
		resetHongdian(id, state == 0);
	}
	
	/**
	 * Parses a single-lottery detail into a cache slot. The order differs from the equip-strong
	 * reply: the task type, target and state come right after the progress text and before the
	 * award description. Hongdian is on when the state is 0.
	 */
	private static void loadLottery(long id, String key) {
		// init data
		if (goldOrSilverSingleTask_Ids == null) {
			// Allocated once with ten slots, every slot marked free with -1.
			goldOrSilverSingleTask_idx = 0;
			int len = goldOrSilverSingleTask_maxCache;
			goldOrSilverSingleTask_Ids = new long[len];
			goldOrSilverSingleTask_Tiltles = new String[len];
			goldOrSilverSingleTask_SilverSingleTask_Decs = new String[len];
			goldOrSilverSingleTask_SimpleInfos = new String[len];
			goldOrSilverSingleTask_TaskTypes = new byte[len];
			goldOrSilverSingleTask_TargetNums = new long[len];
			goldOrSilverSingleTask_Status = new int[len];
			goldOrSilverSingleTask_ProgresssInfo = new String[len];
			goldOrSilverSingleTask_AwardDecs = new String[len];
			goldOrSilverSingleTask_AwardFootNotes = new String[len];
			goldOrSilverSingleTask_AwardIds = new int[len][];
			goldOrSilverSingleTask_AwardNums = new int[len][];
			goldOrSilverSingleTask_AwardStrongLevels = new int[len][];
			goldOrSilverSingleTask_AwardLianHuns = new String[len][];
			goldOrSilverSingleTask_AwardRates = new int[len][];
			for (int i = 0; i < goldOrSilverSingleTask_maxCache; i++) {
				goldOrSilverSingleTask_Ids[i] = -1;
			}
		}
		// record data
		int idx = BaseMath.isContains(id, goldOrSilverSingleTask_Ids);
		// Own slot, first free slot, or the round-robin cursor, as in the other caches.
		if (idx < 0) {
			idx = BaseMath.isContains(-1L, goldOrSilverSingleTask_Ids);
			if(idx < 0){
				idx = goldOrSilverSingleTask_idx;
				goldOrSilverSingleTask_idx++;
				if (goldOrSilverSingleTask_idx >= goldOrSilverSingleTask_maxCache) {
					goldOrSilverSingleTask_idx = 0;
				}
			}
		}
		goldOrSilverSingleTask_Ids[idx] = id;
		
		BaseIO.readUTF(key);
		String str1 = BaseIO.readUTF(key);
		String str2 = BaseIO.readUTF(key);
		String str3 = BaseIO.readUTF(key);
		String title = BaseIO.readUTF(key);
		String notes = BaseIO.readUTF(key);
		String simpleInfo = BaseIO.readUTF(key);
		String progressInfo = BaseIO.readUTF(key);//progressinfo
		// Task type byte, long target and state byte are read before the award texts, so moving
		// these reads would shift the description and footnote.
		byte taskType = BaseIO.readByte(key);
		long targetNum = BaseIO.readLong(key);
		byte state = BaseIO.readByte(key);
		goldOrSilverSingleTask_TaskTypes[idx] = taskType;
		goldOrSilverSingleTask_TargetNums[idx] = targetNum;
		goldOrSilverSingleTask_Status[idx] = state;
		
		goldOrSilverSingleTask_Tiltles[idx] = title;
		goldOrSilverSingleTask_SilverSingleTask_Decs[idx] = notes;
		goldOrSilverSingleTask_SimpleInfos[idx] = simpleInfo;
		goldOrSilverSingleTask_ProgresssInfo[idx] = progressInfo; 
		
		String desc = BaseIO.readUTF(key);
		String footNotes = BaseIO.readUTF(key);
		goldOrSilverSingleTask_AwardDecs[idx] = desc; 
		goldOrSilverSingleTask_AwardFootNotes[idx] = footNotes;
		// The award count is an int; each award is id, count, optional strong level and text, then
		// a kept rate.
		int awardNum = BaseIO.readInt(key);
		goldOrSilverSingleTask_AwardIds[idx] = new int[awardNum];
		goldOrSilverSingleTask_AwardNums[idx] = new int[awardNum]; 
		goldOrSilverSingleTask_AwardStrongLevels[idx] = new int[awardNum];
		goldOrSilverSingleTask_AwardLianHuns[idx] = new String[awardNum];
		goldOrSilverSingleTask_AwardRates[idx] = new int[awardNum];
		for (int i = 0; i < awardNum; i++) {
			int id_award = BaseIO.readInt(key);
			int num = BaseIO.readInt(key);
			byte strongLevel = -1;
			String lianHun = "";
			// Ids from -99999 to -1000 carry a strong-level byte and text; all others store -1 and
			// an empty string.
			if(id_award <= -1000 && id_award >= -99999){
				strongLevel = BaseIO.readByte(key);
				lianHun = BaseIO.readUTF(key);
				goldOrSilverSingleTask_AwardStrongLevels[idx][i] = strongLevel;
				goldOrSilverSingleTask_AwardLianHuns[idx][i] = lianHun;
			}else{
				goldOrSilverSingleTask_AwardStrongLevels[idx][i] = strongLevel;
				goldOrSilverSingleTask_AwardLianHuns[idx][i] = lianHun;
			}
			int rate = BaseIO.readInt(key);
			goldOrSilverSingleTask_AwardIds[idx][i] = id_award;
			goldOrSilverSingleTask_AwardNums[idx][i] = num;
			goldOrSilverSingleTask_AwardRates[idx][i] = rate;
		}
		
		int ii = BaseMath.isContains(id, consumptionList_id);
		if(ii >= 0){
			consumption_rules[ii] = new String[]{str1,str2,str3};
		}
		// Only a state of 0 turns the hongdian flag on.
		resetHongdian(id, state == 0);
	}
	
	/**
	 * Parses a multiple-tier detail: after the texts and task type it reads an int count of tiers,
	 * each with a long target, a short award count, the awards and a state byte. Hongdian is on
	 * when any tier's state is 0.
	 */
	private static void loadExpend(long id, String key) {
		// init data
		boolean isHongdian = false;
		// Allocated once with ten slots, every slot marked free with -1; the per-tier arrays are
		// built locally and stored whole at the end.
		if (goldOrSilverMultipleTask_Ids == null) {
			goldOrSilverMultipleTask_idx = 0;
			int len = goldOrSilverMultipleTask_maxCache;
			goldOrSilverMultipleTask_Ids = new long[len];
			goldOrSilverMultipleTask_Tiltles = new String[len];
			goldOrSilverMultipleTask_Decs = new String[len];
			goldOrSilverMultipleTask_SimpleInfos = new String[len];
			goldOrSilverMultipleTask_Status = new int[len];
			goldOrSilverMultipleTask_ProgresssInfo = new String[len];
			goldOrSilverMultipleTask_TaskTypes = new byte[len];
			goldOrSilverMultipleTask_TargetNums = new long[len][];
			goldOrSilverMultipleTask_AwardKeys = new String[len][];
			goldOrSilverMultipleTask_AwardIds = new int[len][][]; 
			goldOrSilverMultipleTask_AwardNums = new int[len][][];
			goldOrSilverMultipleTask_AwardStrongLevels = new int[len][][]; 
			goldOrSilverMultipleTask_AwardLianHuns = new String[len][][];
			goldOrSilverMultipleTask_AwardRates = new int[len][][];
			goldOrSilverMultipleTask_States = new int[len][];
			for (int i = 0; i < goldOrSilverMultipleTask_maxCache; i++) {
				goldOrSilverMultipleTask_Ids[i] = -1;
			}
		}
		// record data
		int idx = BaseMath.isContains(id, goldOrSilverMultipleTask_Ids);
		// Own slot, first free slot, or the round-robin cursor, as in the other caches.
		if (idx < 0) {
			idx = BaseMath.isContains(-1L, goldOrSilverMultipleTask_Ids);
			if(idx < 0){
				idx = goldOrSilverMultipleTask_idx;
				goldOrSilverMultipleTask_idx++;
				if (goldOrSilverMultipleTask_idx >= goldOrSilverMultipleTask_maxCache) {
					goldOrSilverMultipleTask_idx = 0;
				}
			}
		}
		goldOrSilverMultipleTask_Ids[idx] = id;
		
		BaseIO.readUTF(key);
		String str1 = BaseIO.readUTF(key);
		String str2 = BaseIO.readUTF(key);
		String str3 = BaseIO.readUTF(key);
		String title = BaseIO.readUTF(key);
		String notes = BaseIO.readUTF(key);
		String simpleInfo = BaseIO.readUTF(key);
		String progressInfo = BaseIO.readUTF(key);
		byte taskType = BaseIO.readByte(key);
		
		goldOrSilverMultipleTask_Tiltles[idx] = title;
		goldOrSilverMultipleTask_Decs[idx] = notes;
		goldOrSilverMultipleTask_SimpleInfos[idx] = simpleInfo;
		goldOrSilverMultipleTask_ProgresssInfo[idx] = progressInfo;
		goldOrSilverMultipleTask_TaskTypes[idx] = taskType;
		
		// A tier count of 0 stores empty tier arrays and leaves the hongdian flag off.
		int conditionLen = BaseIO.readInt(key);
		long[] nums = new long[conditionLen];
		String[] keys = new String[conditionLen];
		int[][] awardIds = new int[conditionLen][];
		int[][] awardNums = new int[conditionLen][];
		int[][] awardStrongLevels = new int[conditionLen][];
		String[][] awardLianHuns = new String[conditionLen][];
		int[][] awardRates = new int[conditionLen][];
		int[] states = new int[conditionLen];
		for (int i = 0; i < conditionLen; i++) {
			long num = BaseIO.readLong(key);
			nums[i] = num;
			// The tier key is the target's decimal text, so a target of 10000 gives the key
			// "10000".
			keys[i] = ("" + num);
			// Unlike most award lists here, the per-tier award count is a short.
			short awardNum = BaseIO.readShort(key);
			awardIds[i] = new int[awardNum]; 
			awardNums[i] = new int[awardNum];
			awardStrongLevels[i] = new int[awardNum]; 
			awardLianHuns[i] = new String[awardNum];
			awardRates[i] = new int[awardNum];
			for (int j = 0; j < awardNum; j++) {
				int awardId = BaseIO.readInt(key);
				int awardNumItem = BaseIO.readInt(key);
				byte strongLevel = -1;
				String lianHun = "";
				// Ids from -99999 to -1000 carry a strong-level byte and text; all others store -1
				// and an empty string.
				if(awardId <= -1000 && awardId >= -99999){
					strongLevel = BaseIO.readByte(key);
					lianHun = BaseIO.readUTF(key);
					awardStrongLevels[i][j] = strongLevel;
					awardLianHuns[i][j] = lianHun;
				}else{
					awardStrongLevels[i][j] = strongLevel;
					awardLianHuns[i][j] = lianHun;
				}
				int rate = BaseIO.readInt(key);
				awardIds[i][j] = awardId;
				awardNums[i][j] = awardNumItem;
				awardRates[i][j] = rate;
			}
			// The state byte follows each tier's awards; one tier with state 0 is enough to set
			// the flag, since nothing clears it again inside the loop.
			byte state =  BaseIO.readByte(key);
			states[i] = state;
			if(state == 0){
				isHongdian = true;
			}
		}
		// The locally built tier arrays replace the slot's previous rows in one step, so a reader
		// never sees half-old and half-new tiers in one row.
		goldOrSilverMultipleTask_TargetNums[idx] = nums;
		goldOrSilverMultipleTask_AwardKeys[idx] = keys;
		goldOrSilverMultipleTask_AwardIds[idx] = awardIds;
		goldOrSilverMultipleTask_AwardNums[idx] = awardNums;
		goldOrSilverMultipleTask_AwardStrongLevels[idx] = awardStrongLevels; 
		goldOrSilverMultipleTask_AwardLianHuns[idx] = awardLianHuns;
		goldOrSilverMultipleTask_AwardRates[idx] = awardRates;
		goldOrSilverMultipleTask_States[idx] = states;
		
		int ii = BaseMath.isContains(id, consumptionList_id);
		if(ii >= 0){
			consumption_rules[ii] = new String[]{str1,str2,str3};
		}
		// Hongdian is on when at least one tier had state 0.
		resetHongdian(id, isHongdian);
	}
	/**
	 * Parses a cornucopia detail: award groups keyed by a short value, then use item, cost tiers,
	 * counts, server records, personal records and a day-reset byte. Groups are sorted by their
	 * value, groups with value 0 are also gathered into flat arrays, and hongdian is on when some
	 * cost tier still fits the total and is affordable.
	 */
	private static void loadCornucopia(long id, String key) {
		// init data
		if (cornucopiaTask_Ids == null) {
			// Allocated once with ten slots, every slot marked free with -1.
			cornucopiaTask_idx = 0;
			int len = cornucopiaTask_maxCache;
			cornucopiaTask_Ids = new long[len];
			
			cornucopiaRandomAward = new int[len][];
			cornucopiaAwardIds = new int[len][][];
			cornucopiaAwardNums = new short[len][][];
			cornucopiaAwardStrongLevels = new int[len][][];
			cornucopiaAwardLianhunDecs = new String[len][][];
			cornucopiaAwardRates = new int[len][][];
			cornucopiaRandomAwardIds = new int[len][];
			cornucopiaRandomAwardNums = new int[len][];
			cornucopiaRandomAwardStrongLevels = new int[len][];
			cornucopiaRandomAwardLianHunDecs = new String[len][];
			cornucopiaRandomAwardRates = new int[len][];
			
			cornucopiaAwardUseItemId = new short[len];
			cornucopiaAwardTimes = new int[len][];
			cornucopiaAwardTimeCosts = new int[len][];
			cornucopiaAwardUseItemNum = new short[len];
			cornucopiaAwardTotalCount = new short[len];
			cornucopiaAwardCurFinishCount = new short[len];
			cornucopiaAwardTotalFinishCount = new int[len];
			cornucopia_isDayReset = new boolean[len];
			cornucopiaAwardServerTimes = new int[len][];
			cornucopiaAwardServerPlayerIds = new long[len][];
			cornucopiaAwardServerPlayerNames = new String[len][];
			cornucopiaAwardServerCounts = new short[len][];
			cornucopiaAwardServerItemIds = new int[len][];
			cornucopiaAwardServerItemNums = new short[len][];
			cornucopiaAwardPersonTimes = new int[len][];
			cornucopiaAwardPersonCounts = new short[len][];
			cornucopiaAwardPersonItemIds = new int[len][];
			cornucopiaAwardPersonItemNums = new short[len][];
			
			for (int i = 0; i < cornucopiaTask_maxCache; i++) {
				cornucopiaTask_Ids[i] = -1;
			}
		}
		// record data
		int idx = BaseMath.isContains(id, cornucopiaTask_Ids);
		// Own slot, first free slot, or the round-robin cursor, as in the other caches.
		if (idx < 0) {
			idx = BaseMath.isContains(-1L, cornucopiaTask_Ids);
			if(idx < 0){
				idx = cornucopiaTask_idx;
				cornucopiaTask_idx++;
				if (cornucopiaTask_idx >= cornucopiaTask_maxCache) {
					cornucopiaTask_idx = 0;
				}
			}
		}
		cornucopiaTask_Ids[idx] = id;
		
		// This reply has no title, description or simple info: after the discarded string and
		// three rule strings it goes straight to the group count.
		BaseIO.readUTF(key);
		String str1 = BaseIO.readUTF(key);
		String str2 = BaseIO.readUTF(key);
		String str3 = BaseIO.readUTF(key);
		
		// Groups are read into temp arrays in stream order; tempNums keeps each group's original
		// index so the sort below can carry its awards along.
		short randomItems = BaseIO.readShort(key);
		int[] randomAward = new int[randomItems];
		int[][] awardIds = new int[randomItems][];
		short[][] awardNums = new short[randomItems][];
		int[][] awardStrongLevels = new int[randomItems][];
		String[][] awardLianHunDecs = new String[randomItems][];
		int[][] awardRates = new int[randomItems][];
		int[] tempNums = new int[randomItems];
		int[] tempStoreNum = new int[randomItems];
		int[][] tempAwardIds = new int[randomItems][];
		short[][] tempAwardNums = new short[randomItems][];
		int[][] tempAwardStrongLevels = new int[randomItems][];
		String[][] tempAwardLianHunDecs = new String[randomItems][];
		int[][] tempAwardRates = new int[randomItems][];
		for (int i = 0; i < randomItems; i++) {
			tempNums[i] = i;
			// The group value is read as a short and kept in tempStoreNum, which is the sort key.
			short randomItem = BaseIO.readShort(key);
			tempStoreNum[i] = randomItem;
			short count = BaseIO.readShort(key);
			tempAwardIds[i] = new int[count];
			tempAwardNums[i] = new short[count];
			tempAwardStrongLevels[i] = new int[count];
			tempAwardLianHunDecs[i] = new String[count];
			tempAwardRates[i] = new int[count];
			
			for (int j = 0; j < count; j++) {
				int itemId = BaseIO.readInt(key);
				int itemNum = BaseIO.readInt(key);
				tempAwardIds[i][j] = itemId;
				// The int count is narrowed to short, so values outside the short range wrap; for
				// example 40000 is stored as -25536.
				tempAwardNums[i][j] = (short)itemNum;
				byte strongLevel = -1;
				String lianHunDec = "";
				// Ids from -99999 to -1000 read a strong-level byte and text, with the text passed
				// through Common.getLianHunDecByServer; other ids read neither and keep strong
				// level 0 and a null text, unlike the other loaders.
				if(itemId <= -1000 && itemId >= -99999){
					strongLevel = BaseIO.readByte(key);
					lianHunDec = BaseIO.readUTF(key);
					tempAwardStrongLevels[i][j] = strongLevel;
					tempAwardLianHunDecs[i][j] = Common.getLianHunDecByServer(lianHunDec);
				}
				int rate = BaseIO.readInt(key);
				tempAwardRates[i][j] = rate;
			}
		}
		// Bubble sort by group value, swapping the original indexes along with the values.
		// Example: values [3,0,1] end as [0,1,3] with tempNums [1,2,0], so the first sorted group
		// takes the awards first read at index 1.
		for (int i = 0; i < randomItems-1; i++) {
			for (int j = 0; j < randomItems-1-i; j++) {
				if (tempStoreNum[j] > tempStoreNum[j+1]) {
					int bubble_1 = tempStoreNum[j];
					tempStoreNum[j] = tempStoreNum[j+1];
					tempStoreNum[j+1] = bubble_1;
					int bubble_2 = tempNums[j];
					tempNums[j] = tempNums[j+1];
					tempNums[j+1] = bubble_2;
				}
			}
		}
		// Copies each group's awards from its original index into sorted position i, so
		// awardIds[i] belongs to randomAward[i].
		for (int i = 0; i < randomItems; i++) {
			int rundomNum = tempNums[i];
			randomAward[i] = tempStoreNum[i];
			// A group whose temp row is null gets empty arrays; with the rows allocated above, the
			// row length is the group's award count.
			int awardNum = tempAwardIds[rundomNum]==null?0:tempAwardIds[rundomNum].length;
			awardIds[i] = new int[awardNum];
			awardNums[i] = new short[awardNum]; 
			awardStrongLevels[i] = new int[awardNum]; 
			awardLianHunDecs[i] = new String[awardNum];
			awardRates[i] = new int[awardNum];
			for (int j = 0; j < awardNum; j++) {
				awardIds[i][j] = tempAwardIds[rundomNum][j];
				awardNums[i][j] = tempAwardNums[rundomNum][j];
				awardStrongLevels[i][j] = tempAwardStrongLevels[rundomNum][j];
				awardLianHunDecs[i][j] = tempAwardLianHunDecs[rundomNum][j];
				awardRates[i][j] = tempAwardRates[rundomNum][j];
			}
		}
		
		// The flat arrays start empty, so an activity with no value-0 group stores zero-length
		// arrays rather than null.
		int[] rdAwardIds = new int[0]; 
		int[] rdAwardNums = new int[0]; 
		int[] rdAwardStrongLevels = new int[0]; 
		String[] rdAwardLianHunDecs = new String[0];
		int[] rdAwardRates = new int[0]; 
		int rdcount = randomAward==null?0:randomAward.length;
		for (int j = 0; j < rdcount; j++) {
			// Only groups whose sorted value is 0 contribute to the flat arrays; after the sort
			// they are all at the front.
			if (randomAward[j] == 0) {
				int rdawardNum = awardIds[j]==null?0:awardIds[j].length;
				for (int k = 0; k < rdawardNum; k++) {
					int rdawardId = awardIds[j][k];
					int rdawardNum2 = awardNums[j][k];
					int rdStrongLevel = awardStrongLevels[j][k];
					String rdlrandecs = awardLianHunDecs[j][k];
					int rdrate = awardRates[j][k];
					// Each award is passed as a one-element array to UtilAPI.meiger together with
					// the current flat array, and the result replaces that flat array, for all
					// five fields in step.
					rdAwardIds = UtilAPI.meiger(rdAwardIds	, new int[]{rdawardId});
					rdAwardNums = UtilAPI.meiger(rdAwardNums,new int[]{rdawardNum2});
					rdAwardRates = UtilAPI.meiger(rdAwardRates,new int[]{rdrate});
					rdAwardStrongLevels = UtilAPI.meiger(rdAwardStrongLevels,new int[]{rdStrongLevel});
					rdAwardLianHunDecs = UtilAPI.meiger(rdAwardLianHunDecs,new String[]{rdlrandecs});
				}
			}
		}
		
		// The cost tiers follow the groups: a short use-item id, a short tier count, then a short
		// count and short cost per tier.
		short useItemId = BaseIO.readShort(key);
		short times = BaseIO.readShort(key);
		int[] awardTimes = new int[times];
		int[] awardTimeCosts = new int[times];
		for (int i = 0; i < times; i++) {
			short time = BaseIO.readShort(key);
			short cost = BaseIO.readShort(key);
			awardTimes[i] = time;
			awardTimeCosts[i] = cost;
		}
		
		// The held amount of the use item, the total allowed count, the current finished count and
		// the overall finished count; the first three drive the hongdian test below.
		short useItemNum = BaseIO.readShort(key);
		short totalCount = BaseIO.readShort(key);
		short curFinishCount = BaseIO.readShort(key);
		int totalFinishCount = BaseIO.readInt(key);
		
		// Server records are a short count, then per record time, player id, name, count, item id
		// and item count.
		short serverItems = BaseIO.readShort(key);
		int[] serverTimes = new int[serverItems];
		long[] serverPlayerIds = new long[serverItems];
		String[] serverPlayerNames = new String[serverItems];
		short[] serverCounts = new short[serverItems];
		int[] serverItemIds = new int[serverItems];
		short[] serverItemNums = new short[serverItems];
		for (int i = 0; i < serverItems; i++) {
			int serverTime = BaseIO.readInt(key);
			long serverPlayer = BaseIO.readLong(key);
			String serverName = BaseIO.readUTF(key);
			short serverCount = BaseIO.readShort(key);
			int serverItemId = BaseIO.readInt(key);
			short serverItemNum = BaseIO.readShort(key);
			serverTimes[i] = serverTime;
			serverPlayerIds[i] = serverPlayer;
			serverPlayerNames[i] = serverName;
			serverCounts[i] = serverCount;
			serverItemIds[i] = serverItemId;
			serverItemNums[i] = serverItemNum;
		}
		
		// Personal records are a short count, then per record time, count, item id and item count.
		short personItems = BaseIO.readShort(key);
		int[] personTimes = new int[personItems];
		short[] personCounts = new short[personItems];
		int[] personItemIds = new int[personItems];
		short[] personItemNums = new short[personItems];
		for (int i = 0; i < personItems; i++) {
			int personTime = BaseIO.readInt(key);
			short personCount = BaseIO.readShort(key);
			int personItemId = BaseIO.readInt(key);
			short personItemNum = BaseIO.readShort(key);
			personTimes[i] = personTime;
			personCounts[i] = personCount;
			personItemIds[i] = personItemId;
			personItemNums[i] = personItemNum;
		}
		// The day-reset flag is the last byte of the body and is stored as true only when it
		// equals 1.
		byte isDayReset = BaseIO.readByte(key);
		
		// record
		cornucopiaRandomAward[idx] = randomAward;
		cornucopiaAwardIds[idx] = awardIds;
		cornucopiaAwardNums[idx] = awardNums;
		cornucopiaAwardStrongLevels[idx] = awardStrongLevels; 
		cornucopiaAwardLianhunDecs[idx] = awardLianHunDecs;
		cornucopiaAwardRates[idx] = awardRates; 
		cornucopiaRandomAwardIds[idx] = rdAwardIds;
		cornucopiaRandomAwardNums[idx] = rdAwardNums;
		cornucopiaRandomAwardStrongLevels[idx] = rdAwardStrongLevels;
		cornucopiaRandomAwardLianHunDecs[idx] = rdAwardLianHunDecs;
		cornucopiaRandomAwardRates[idx] = rdAwardRates;
		cornucopiaAwardUseItemId[idx] = useItemId;
		cornucopiaAwardTimes[idx] = awardTimes;
		cornucopiaAwardTimeCosts[idx] = awardTimeCosts;
		cornucopiaAwardUseItemNum[idx] = useItemNum;
		cornucopiaAwardTotalCount[idx] = totalCount;
		cornucopiaAwardCurFinishCount[idx] = curFinishCount;
		cornucopiaAwardTotalFinishCount[idx] = totalFinishCount;
		cornucopia_isDayReset[idx] = isDayReset==1;
		cornucopiaAwardServerTimes[idx] = serverTimes;
		cornucopiaAwardServerPlayerIds[idx] = serverPlayerIds;
		cornucopiaAwardServerPlayerNames[idx] = serverPlayerNames;
		cornucopiaAwardServerCounts[idx] = serverCounts;
		cornucopiaAwardServerItemIds[idx] = serverItemIds;
		cornucopiaAwardServerItemNums[idx] = serverItemNums;
		cornucopiaAwardPersonTimes[idx] = personTimes;
		cornucopiaAwardPersonCounts[idx] = personCounts;
		cornucopiaAwardPersonItemIds[idx] = personItemIds;
		cornucopiaAwardPersonItemNums[idx] = personItemNums;
		
		// rule 
		int ii = BaseMath.isContains(id, consumptionList_id);
		if(ii >= 0){
			consumption_rules[ii] = new String[]{str1,str2,str3};
		}
		// Hongdian starts off and the loop stops at the first tier that fits.
		boolean hongdian = false;
		for (int i = 0; i < awardTimeCosts.length; i++) {
			int time = awardTimes[i];
			int timCost = awardTimeCosts[i];
			// A tier fits when its count still stays within the total and the held amount covers
			// its cost. Example: current 8, total 10, held 3, tiers (1, cost 1) and (5, cost 5):
			// the first gives 9 within 10 and 3 covers 1, so hongdian is on.
			if (curFinishCount + time <= totalCount && useItemNum >= timCost) {
				hongdian = true;
				break;
			}
		}
		resetHongdian(id, hongdian);
	}

	/**
	 * Parses an equip-exchange detail: title, description, then per condition the equip
	 * requirement bytes, an award text, progress bytes, a time range and the award list. For a
	 * condition that is in time and not yet used up, it counts depot equips that match, and
	 * hongdian is on when any such condition has enough of them.
	 */
	private static void loadEquipExchange(long id, String key) {
		//init data
		boolean isHongdian = false;
		// Allocated once with ten slots, every slot marked free with -1.
		if (equipExchangeTask_Ids == null) {
			equipExchangeTask_idx = 0;
			int len = equipExchangeTask_maxCache;
			equipExchangeTask_Ids = new long[len];
			equipExchangeTask_Tiltles = new String[len];
			equipExchangeTask_Decs = new String[len];
			equipExchangeTask_ProgresssInfo = new int[len][][]; 
			//awards time
			equipExchangeTask_AwardTimes = new long[len][][];
			equipExchangeTask_AwardDecs = new String[len][];
			equipExchangeTask_AwardKeys = new String[len][];
			//需要的装备
			equipExchangeTask_needEquipNums = new int[len][];
			equipExchangeTask_needEquipTypes = new int[len][];
			equipExchangeTask_equipLevel1s = new int[len][];
			equipExchangeTask_equipLevel2s = new int[len][];
			equipExchangeTask_equipQualitys = new int[len][];
			equipExchangeTask_strongLevel1s = new int[len][];
			equipExchangeTask_strongLevel2s = new int[len][];
			//奖励的组合
			equipExchangeTask_AwardIds = new int[len][][];
			equipExchangeTask_AwardNums = new int[len][][];
			equipExchangeTask_AwardRates = new int[len][][];
			equipExchangeTask_AwardStrongLevels = new int[len][][];
			equipExchangeTask_AwardLianHuns = new String[len][][];
			
			for (int i = 0; i < equipExchangeTask_maxCache; i++) {
				equipExchangeTask_Ids[i] = -1;
			}
		}
		//record data
		int idx = BaseMath.isContains(id, equipExchangeTask_Ids);
		// Own slot, first free slot, or the round-robin cursor, as in the other caches.
		if (idx < 0) {
			idx = BaseMath.isContains(-1L, equipExchangeTask_Ids);
			if(idx < 0){
				idx = equipExchangeTask_idx;
				equipExchangeTask_idx++;
				if (equipExchangeTask_idx >= equipExchangeTask_maxCache) {
					equipExchangeTask_idx = 0;
				}
			}
		}
		equipExchangeTask_Ids[idx] = id;
		BaseIO.readUTF(key);
		String str1 = BaseIO.readUTF(key);
		String str2 = BaseIO.readUTF(key);
		String str3 = BaseIO.readUTF(key);
		String title = BaseIO.readUTF(key);
		String desc = BaseIO.readUTF(key);
		equipExchangeTask_Tiltles[idx] = title; 
		equipExchangeTask_Decs[idx] = desc; 
		// The condition count is a short; a count of 0 stores empty rows and leaves the hongdian
		// flag off.
		short condNum = BaseIO.readShort(key);
		int[] _needEquipNums = new int[condNum];
		int[] _needEquipTypes = new int[condNum];
		int[] _equipLevel1s = new int[condNum];
		int[] _equipLevel2s = new int[condNum];
		int[] _equipQualitys = new int[condNum];
		int[] _strongLevel1s = new int[condNum];
		int[] _strongLevel2s = new int[condNum];
		long[][] _awardTimes = new long[condNum][];
		String[] _awardDecs = new String[condNum];
		String[] _awardKeys = new String[condNum];
		int[][] _awardIds = new int[condNum][];
		int[][] _awardNums = new int[condNum][];
		int[][] _awardStrongLevels = new int[condNum][];
		String[][] _awardLianHuns = new String[condNum][];
		int[][] _awardRates = new int[condNum][];
		int[][] _progressInfo = new int[condNum][];
		for (int i = 0; i < condNum; i++) {
			// Per condition: int key, seven requirement bytes (count, type, two levels, quality,
			// two strong levels), then the award text, in stream order.
			int keynum = BaseIO.readInt(key);
			int cNum  = BaseIO.readByte(key);
			int cTypes = BaseIO.readByte(key);
			int level1 = BaseIO.readByte(key);
			int level2 = BaseIO.readByte(key);
			int quality = BaseIO.readByte(key);
			int strongLevel1 = BaseIO.readByte(key);
			int strongLevel2 = BaseIO.readByte(key);
			String awardDesc = BaseIO.readUTF(key);
			_needEquipNums[i] = cNum;
			_needEquipTypes[i] = cTypes;
			_equipLevel1s[i] = level1;
			_equipLevel2s[i] = level2;
			_equipQualitys[i] = quality;
			_strongLevel1s[i] = strongLevel1;
			_strongLevel2s[i] = strongLevel2;
			_awardDecs[i] = awardDesc;
			// The condition key is the int key's decimal text, so 12 gives "12".
			_awardKeys[i] = new StringBuffer().append(keynum).append("").toString();
			// award_num is read before ch_num, but they are stored as {ch_num, award_num}.
			byte award_num = BaseIO.readByte(key);
			byte ch_num = BaseIO.readByte(key);
			_progressInfo[i] = new int[]{ch_num,award_num};
			
			//起止时间
			long startTime = BaseIO.readLong(key);
			// Start and end times are read after the progress bytes and stored as a {start, end}
			// pair for the condition.
			long endTime = BaseIO.readLong(key);
			_awardTimes[i] = new long[]{startTime,endTime};
			
			// The award count is a byte, unlike the int or short counts in the other loaders.
			byte len = BaseIO.readByte(key);
			_awardIds[i] = new int[len];
			_awardNums[i] = new int[len];
			_awardStrongLevels[i] = new int[len];
			_awardLianHuns[i] = new String[len];
			_awardRates[i] = new int[len];
			for (int j = 0; j < len; j++) {
				int awardId = BaseIO.readInt(key);
				int awardNum = BaseIO.readInt(key);
				byte strongLevel = -1;
				String lianHun = "";
				// Ids from -99999 to -1000 carry a strong-level byte and text; all others store -1
				// and an empty string.
				if(awardId <= -1000 && awardId >= -99999){
					strongLevel = BaseIO.readByte(key);
					lianHun = BaseIO.readUTF(key);
					_awardStrongLevels[i][j] = strongLevel;
					_awardLianHuns[i][j] = lianHun;
				}else{
					_awardStrongLevels[i][j] = strongLevel;
					_awardLianHuns[i][j] = lianHun;
				}
				int rate = BaseIO.readInt(key);
				_awardIds[i][j] = awardId;
				_awardNums[i][j] = awardNum;
				_awardRates[i][j] = rate;
			}
			
			//对比是否提交,判断红点
			int state=-1;
			// The state is chosen in this order: past the end gives 3, before the start gives 2,
			// ch_num below award_num gives 1, else 0. Example: in range with ch_num 1 and
			// award_num 3 gives 1; with both 3 it gives 0.
			long curTime = PageMain.getCurTime();
			if(curTime>endTime){//已过期
				state=3;
			}else if(curTime<startTime){//未开始
				state=2;
			}else if(ch_num<award_num){//可兑换
				state=1;
			}else{//已领取
				state=0;
			}
			// Only state 1 scans the depot, so expired, not-started and used-up conditions never
			// set the flag.
			if(state == 1){//可兑换
				// Equip.getDepotEquip may give null, which is treated as no equips and leaves the
				// count at 0.
				long[] equips = Equip.getDepotEquip();
				int len2 = equips==null?0:equips.length;
				int cTypes2 = cTypes;
				int quality2 = quality;
				int level3 = level1;
				int level4 = level2;
				int strongLevel3 = _strongLevel1s[i];
				int strongLevel4 = _strongLevel2s[i];
				int canUse = 0;
				for (int j = 0; j < len2; j++) {
					long equipId = equips[j];
					int equipLevel = Equip.getLevel(equipId);//装备等级
					int equipQuality = Equip.getEquipQuality(equipId);//装备品质
					int equipQiangHuaLevel = Equip.getEquipEnhancedNum(equipId);//装备强化等级
					boolean matched = false;
					// An equip matches when type and quality are equal and both its level and its
					// enhanced level lie within their inclusive ranges. Example: range levels 30
					// to 40, strong 5 to 10; a level-35 equip enhanced to 7 with the right type
					// and quality matches.
					if((cTypes2 == Equip.getType(equipId))//类型
							&& (equipQuality == quality2)//品质
							&& (equipLevel >= level3 && equipLevel <= level4)//等级
							&& (equipQiangHuaLevel >= strongLevel3 && equipQiangHuaLevel <= strongLevel4)//强化等级
						){
						matched = true;
					}
					if (matched) { 
						canUse = canUse+1;
					}
				}
				// The flag is set when the matching count reaches the required count; a
				// requirement of 0 always passes once the condition is in state 1.
				if(_needEquipNums[i]<=canUse){//可兑换 
					isHongdian = true;
				}
			}

		}
		// The condition rows built above replace the slot's previous rows together.
		equipExchangeTask_AwardTimes[idx] = _awardTimes;
		equipExchangeTask_AwardDecs[idx] = _awardDecs;
		equipExchangeTask_AwardKeys[idx] = _awardKeys;
		equipExchangeTask_needEquipNums[idx] = _needEquipNums;
		equipExchangeTask_needEquipTypes[idx] = _needEquipTypes;
		equipExchangeTask_equipLevel1s[idx] = _equipLevel1s;
		equipExchangeTask_equipLevel2s[idx] = _equipLevel2s;
		equipExchangeTask_equipQualitys[idx] = _equipQualitys;
		equipExchangeTask_strongLevel1s[idx] = _strongLevel1s;
		equipExchangeTask_strongLevel2s[idx] = _strongLevel2s;
		equipExchangeTask_AwardIds[idx] = _awardIds;
		equipExchangeTask_AwardNums[idx] = _awardNums;
		equipExchangeTask_AwardRates[idx] = _awardRates;
		equipExchangeTask_AwardStrongLevels[idx] = _awardStrongLevels;
		equipExchangeTask_AwardLianHuns[idx] = _awardLianHuns;
		equipExchangeTask_ProgresssInfo[idx] = _progressInfo;
		// rule 
		int ii = BaseMath.isContains(id, consumptionList_id);
		if(ii >= 0){
			consumption_rules[ii] = new String[]{str1,str2,str3};
		}
		// Hongdian is on when at least one in-time condition had enough matching equips.
		resetHongdian(id, isHongdian);
	}
	
	/**
	 * Parses a deterministic-exchange detail: title, description, simple info, then an int count
	 * of entries, each with a short key, four int limits and counts, a required item list, an
	 * award list and a state byte. Hongdian is on when any entry's state is 0.
	 */
	private static void loadDeterministicExchangeTask(long id, String key) {
		//init data
		boolean isHongdian = false;
		// Allocated once with ten slots, every slot marked free with -1.
		if (deterministicExchangeTask_Ids == null) {
			deterministicExchangeTask_idx = 0;
			int len = deterministicExchangeTask_maxCache;
			deterministicExchangeTask_Ids = new long[len];
			deterministicExchangeTask_Tiltles = new String[len];
			deterministicExchangeTask_Decs = new String[len];
			deterministicExchangeTask_SimpleInfos = new String[len];
			deterministicExchangeTask_AwardKeys = new String[len][];
			deterministicExchangeTask_personExchangeMaxs = new int[len][];
			deterministicExchangeTask_allExchangeMaxs = new int[len][];
			deterministicExchangeTask_personExchangeCounts = new int[len][];
			deterministicExchangeTask_allExchangeCounts = new int[len][];
			deterministicExchangeTask_needIds = new int[len][][];
			deterministicExchangeTask_needNums = new int[len][][];
			deterministicExchangeTask_needStrongLevels = new int[len][][];
			deterministicExchangeTask_needLianHuns = new String[len][][];
			deterministicExchangeTask_AwardIds = new int[len][][];
			deterministicExchangeTask_AwardNums = new int[len][][];
			deterministicExchangeTask_AwardStrongLevels = new int[len][][];
			deterministicExchangeTask_AwardLianHuns = new String[len][][];
			deterministicExchangeTask_AwardRates = new int[len][][];
			deterministicExchangeTask_States = new int[len][];
			for (int i = 0; i < deterministicExchangeTask_maxCache; i++) {
				deterministicExchangeTask_Ids[i] = -1;
			}
		}
		
		//record data
		int idx = BaseMath.isContains(id, deterministicExchangeTask_Ids);
		// Own slot, first free slot, or the round-robin cursor, as in the other caches.
		if (idx < 0) {
			idx = BaseMath.isContains(-1L, deterministicExchangeTask_Ids);
			if(idx < 0){
				idx = deterministicExchangeTask_idx;
				deterministicExchangeTask_idx++;
				if (deterministicExchangeTask_idx >= deterministicExchangeTask_maxCache) {
					deterministicExchangeTask_idx = 0;
				}
			}
		}
		deterministicExchangeTask_Ids[idx] = id;
		
		BaseIO.readUTF(key);
		String str1 = BaseIO.readUTF(key);
		String str2 = BaseIO.readUTF(key);
		String str3 = BaseIO.readUTF(key);
		String title = BaseIO.readUTF(key);
		String dec = BaseIO.readUTF(key);
		String simpleInfo = BaseIO.readUTF(key);
		deterministicExchangeTask_Tiltles[idx] = title;
		deterministicExchangeTask_Decs[idx] = dec;
		deterministicExchangeTask_SimpleInfos[idx] = simpleInfo;
		
		// An entry count of 0 stores empty rows and leaves the hongdian flag off.
		int awardNum = BaseIO.readInt(key);
		String[] awardKeys = new String[awardNum];
		int[] personExchangeMaxs = new int[awardNum];
		int[] allExchangeMaxs = new int[awardNum];
		int[] personExchangeCounts = new int[awardNum];
		int[] allExchangeCounts = new int[awardNum];
		int[][] needIds = new int[awardNum][];
		int[][] needNums = new int[awardNum][];
		int[][] needStrongLevels = new int[awardNum][];
		String[][] needLianHuns = new String[awardNum][];
		int[][] awardIds = new int[awardNum][];
		int[][] awardNums = new int[awardNum][];
		int[][] awardStrongLevels = new int[awardNum][];
		String[][] awardLianHuns = new String[awardNum][];
		int[][] awardRates = new int[awardNum][];
		int[] states = new int[awardNum];
		for (int i = 0; i < awardNum; i++) {
			short keyNum = BaseIO.readShort(key);
			int personExchangeMax = BaseIO.readInt(key);
			int allExchangeMax = BaseIO.readInt(key);
			int personExchangeCount = BaseIO.readInt(key);
			int allExchangeCount = BaseIO.readInt(key);
			// The entry key is the short key number's decimal text.
			awardKeys[i] =new StringBuffer().append("").append(keyNum).toString();
			personExchangeMaxs[i] = personExchangeMax;
			allExchangeMaxs[i] = allExchangeMax;
			personExchangeCounts[i] = personExchangeCount;
			allExchangeCounts[i] = allExchangeCount;
			
			// Required items are an int count, then per item id, count, optional strong level and
			// text, and an int that is read but not kept.
			int needItems = BaseIO.readInt(key);
			int[] needItemIds = new int[needItems];
			int[] needItemNums = new int[needItems];
			int[] strongLevels = new int[needItems];
			String[] lianHuns = new String[needItems];
			for (int j = 0; j < needItems; j++) {
				int needItemId = BaseIO.readInt(key);
				int needItemNum = BaseIO.readInt(key);
				byte strongLevel = -1;
				String lianHun = "";
				// Ids from -99999 to -1000 carry a strong-level byte and text; all others store -1
				// and an empty string.
				if(needItemId <= -1000 && needItemId >= -99999){
					strongLevel = BaseIO.readByte(key);
					lianHun = BaseIO.readUTF(key);
					strongLevels[j] = strongLevel;
					lianHuns[j] = lianHun;
				}else{
					strongLevels[j] = strongLevel;
					lianHuns[j] = lianHun;
				}

				BaseIO.readInt(key);
				needItemIds[j] = needItemId;
				needItemNums[j] = needItemNum;
			}
			needIds[i] = needItemIds;
			needNums[i] = needItemNums;
			needStrongLevels[i] = strongLevels;
			needLianHuns[i] = lianHuns;

			// Awards follow the required items, each with id, count, optional strong level and
			// text, and a kept rate.
			int awardItems = BaseIO.readInt(key);
			int[] awardItemIds = new int[awardItems];
			int[] awardItemNums = new int[awardItems];
			int[] awardStrongLevels_random = new int[awardItems];
			String[] awardLianHuns_random = new String[awardItems];
			int[] awardRates_random = new int[awardItems];
			for (int j = 0; j < awardItems; j++) {
				int awardItemId = BaseIO.readInt(key);
				int awardItemNum = BaseIO.readInt(key);
				byte strongLevel = -1;
				String lianHun = "";
				if(awardItemId <= -1000 && awardItemId >= -99999){
					strongLevel = BaseIO.readByte(key);
					lianHun = BaseIO.readUTF(key);
					awardStrongLevels_random[j] = strongLevel;
					awardLianHuns_random[j] = lianHun;
				}else{
					awardStrongLevels_random[j] = strongLevel;
					awardLianHuns_random[j] = lianHun;
				}
				int rate_random = BaseIO.readInt(key);
				awardItemIds[j] = awardItemId;
				awardItemNums[j] = awardItemNum;
				awardRates_random[j] = rate_random;
			}
			awardIds[i] = awardItemIds;
			awardNums[i] = awardItemNums;
			awardStrongLevels[i] = awardStrongLevels_random;
			awardLianHuns[i] = awardLianHuns_random;
			awardRates[i] = awardRates_random;
			// The state byte closes each entry; one entry with state 0 sets the flag for the
			// activity.
			byte state = BaseIO.readByte(key);
			states[i] = state;
			if(state == 0){
				isHongdian = true;
			}
		}
		// All per-entry arrays replace the slot's rows together after the loop.
		deterministicExchangeTask_AwardKeys[idx] = awardKeys;
		deterministicExchangeTask_personExchangeMaxs[idx] = personExchangeMaxs;
		deterministicExchangeTask_allExchangeMaxs[idx] = allExchangeMaxs;
		deterministicExchangeTask_personExchangeCounts[idx] = personExchangeCounts;
		deterministicExchangeTask_allExchangeCounts[idx] = allExchangeCounts;
		deterministicExchangeTask_needIds[idx] = needIds;
		deterministicExchangeTask_needNums[idx] = needNums;
		deterministicExchangeTask_needStrongLevels[idx] = needStrongLevels;
		deterministicExchangeTask_needLianHuns[idx] = needLianHuns;
		deterministicExchangeTask_AwardIds[idx] = awardIds;
		deterministicExchangeTask_AwardNums[idx] = awardNums;
		deterministicExchangeTask_AwardStrongLevels[idx] = awardStrongLevels;
		deterministicExchangeTask_AwardLianHuns[idx] = awardLianHuns;
		deterministicExchangeTask_AwardRates[idx] = awardRates;
		deterministicExchangeTask_States[idx] = states;
		
		// rule 
		int ii = BaseMath.isContains(id, consumptionList_id);
		if(ii >= 0){
			consumption_rules[ii] = new String[]{str1,str2,str3};
		}
		// Hongdian is on when at least one entry had state 0.
		resetHongdian(id, isHongdian);
	}

	/**
	 * Parses a random-exchange detail with a single entry: limits and counts, a required item
	 * list, an award text and footnote, and an award list. Hongdian comes from a status the method
	 * computes from the limits and from the required items the player holds.
	 */
	private static void loadRandomExchangeTask(long id, String key) {
		//init data
		if (randomExchangeTask_Ids == null) {
			// Allocated once with ten slots, every slot marked free with -1.
			randomExchangeTask_idx = 0;
			int len = randomExchangeTask_maxCache;
			randomExchangeTask_Ids = new long[len];
			randomExchangeTask_Tiltles = new String[len];
			randomExchangeTask_Decs = new String[len];
			randomExchangeTask_SimpleInfos = new String[len];
			randomExchangeTask_personExchangeMaxs = new int[len];
			randomExchangeTask_allExchangeMaxs = new int[len];
			randomExchangeTask_personExchangeCounts = new int[len];
			randomExchangeTask_allExchangeCounts = new int[len];
			randomExchangeTask_needIds = new int[len][];
			randomExchangeTask_needNums = new int[len][];
			randomExchangeTask_needStrongLevels = new int[len][];
			randomExchangeTask_needLianHuns = new String[len][];
			randomExchangeTask_AwardDecs = new String[len];
			randomExchangeTask_AwardFootNotes = new String[len];
			randomExchangeTask_AwardIds = new int[len][];
			randomExchangeTask_AwardNums = new int[len][];
			randomExchangeTask_AwardStrongLevels = new int[len][];
			randomExchangeTask_AwardLianHuns = new String[len][];
			randomExchangeTask_AwardRates = new int[len][];
			for (int i = 0; i < randomExchangeTask_maxCache; i++) {
				randomExchangeTask_Ids[i] = -1;
			}
		}
		
		//record data
		int idx = BaseMath.isContains(id, randomExchangeTask_Ids);
		// Own slot, first free slot, or the round-robin cursor, as in the other caches.
		if (idx < 0) {
			idx = BaseMath.isContains(-1L, randomExchangeTask_Ids);
			if(idx < 0){
				idx = randomExchangeTask_idx;
				randomExchangeTask_idx++;
				if (randomExchangeTask_idx >= randomExchangeTask_maxCache) {
					randomExchangeTask_idx = 0;
				}
			}
		}
		randomExchangeTask_Ids[idx] = id;
		
		BaseIO.readUTF(key);
		String str1 = BaseIO.readUTF(key);
		String str2 = BaseIO.readUTF(key);
		String str3 = BaseIO.readUTF(key);
		String title = BaseIO.readUTF(key);
		String dec = BaseIO.readUTF(key);
		String simpleInfo = BaseIO.readUTF(key);
		randomExchangeTask_Tiltles[idx] = title;
		randomExchangeTask_Decs[idx] = dec;
		randomExchangeTask_SimpleInfos[idx] = simpleInfo;
		
		// Five ints follow the simple info: personal max, overall max, personal count, one int
		// that is read and dropped, then overall count.
		int personExchangeMax = BaseIO.readInt(key);
		int allExchangeMax = BaseIO.readInt(key);
		int personExchangeCount = BaseIO.readInt(key);
		BaseIO.readInt(key);
		int allExchangeCount = BaseIO.readInt(key);
		randomExchangeTask_personExchangeMaxs[idx] = personExchangeMax;
		randomExchangeTask_allExchangeMaxs[idx] = allExchangeMax;
		randomExchangeTask_personExchangeCounts[idx] = personExchangeCount;
		randomExchangeTask_allExchangeCounts[idx] = allExchangeCount;
		
		// Required items are an int count, then per item id, count, optional strong level and
		// text, and an int that is read but not kept.
		int needItems = BaseIO.readInt(key);
		int[] needItemIds = new int[needItems];
		int[] needItemNums = new int[needItems];
		int[] strongLevels = new int[needItems];
		String[] lianHuns = new String[needItems];
		for (int i = 0; i < needItems; i++) {
			int needItemId = BaseIO.readInt(key);
			int needItemNum = BaseIO.readInt(key);
			byte strongLevel = -1;
			String lianHun = "";
			// Ids from -99999 to -1000 carry a strong-level byte and text; all others store -1 and
			// an empty string.
			if(needItemId <= -1000 && needItemId >= -99999){
				strongLevel = BaseIO.readByte(key);
				lianHun = BaseIO.readUTF(key);
				strongLevels[i] = strongLevel;
				lianHuns[i] = lianHun;
			}else{
				strongLevels[i] = strongLevel;
				lianHuns[i] = lianHun;
			}

			BaseIO.readInt(key);
			needItemIds[i] = needItemId;
			needItemNums[i] = needItemNum;
		}
		randomExchangeTask_needIds[idx] = needItemIds;
		randomExchangeTask_needNums[idx] = needItemNums;
		randomExchangeTask_needStrongLevels[idx] = strongLevels;
		randomExchangeTask_needLianHuns[idx] = lianHuns;
		
		// The award text and footnote are read between the required items and the award list.
		String tilte_random = BaseIO.readUTF(key);
		String footnote_random = BaseIO.readUTF(key);
		randomExchangeTask_AwardDecs[idx] = tilte_random;
		randomExchangeTask_AwardFootNotes[idx] = footnote_random; 
		int awardItems = BaseIO.readInt(key);
		int[] awardItemIds = new int[awardItems];
		int[] awardItemNums = new int[awardItems];
		int[] awardStrongLevels_random = new int[awardItems];
		String[] awardLianHuns_random = new String[awardItems];
		int[] awardRates_random = new int[awardItems];
		for (int i = 0; i < awardItems; i++) {
			int awardItemId = BaseIO.readInt(key);
			int awardItemNum = BaseIO.readInt(key);
			byte strongLevel = -1;
			String lianHun = "";
			// Ids from -99999 to -1000 carry a strong-level byte and text; all others store -1 and
			// an empty string.
			if(awardItemId <= -1000 && awardItemId >= -99999){
				strongLevel = BaseIO.readByte(key);
				lianHun = BaseIO.readUTF(key);
				awardStrongLevels_random[i] = strongLevel;
				awardLianHuns_random[i] = lianHun;
			}else{
				awardStrongLevels_random[i] = strongLevel;
				awardLianHuns_random[i] = lianHun;
			}
			int rate_random = BaseIO.readInt(key);
			awardItemIds[i] = awardItemId;
			awardItemNums[i] = awardItemNum;
			awardRates_random[i] = rate_random;
		}
		randomExchangeTask_AwardIds[idx] = awardItemIds;
		randomExchangeTask_AwardNums[idx] = awardItemNums;
		randomExchangeTask_AwardStrongLevels[idx] = awardStrongLevels_random;
		randomExchangeTask_AwardLianHuns[idx] = awardLianHuns_random;
		randomExchangeTask_AwardRates[idx] = awardRates_random;
		
		// rule 
		int ii = BaseMath.isContains(id, consumptionList_id);
		if(ii >= 0){
			consumption_rules[ii] = new String[]{str1,str2,str3};
		}
		// Status starts at -1, becomes -2 when the personal count reached its max, else -3 when
		// the overall count reached its max; the personal check wins when both are reached.
		int status = -1;
		if ( personExchangeCount >= personExchangeMax ) {
			status = -2;
		}else if (allExchangeCount >= allExchangeMax ) {
			status = -3;
		}
		// The item check runs only when neither limit is reached, and its result replaces the
		// status with 0 or -1.
		if (randomExchangeTask_needNums != null) {
			int[] _itemIds = randomExchangeTask_needIds[idx];
			int[] _itemNums = randomExchangeTask_needNums[idx];
			if (status != -2 && status != -3) {
				boolean lacking = false;
				// Items are checked in stream order and the loop stops at the first shortage.
				for(int i = 0; i < _itemIds.length; i++){
					// Only ids above -1000 are checked; the first id at or below -1000 ends the
					// check, and items after it are not looked at.
					if (_itemIds[i] >= -99999 && _itemIds[i] > -1000) {
						if (_itemIds[i] < 0) {
							// Negative ids use Common.getAwardOwnNum and non-negative ids use
							// Depot.getAmount. Example: needing 3 of item 5 and 10 of -2 while
							// holding 4 and 10 gives no shortage, so status 0.
							if (Common.getAwardOwnNum(_itemIds[i]) < _itemNums[i]) {
								lacking = true;
								break;
							}
						}else{
							if (Depot.getAmount(_itemIds[i]) < _itemNums[i]) {
								lacking = true;
								break;
							}
						}
					}else{
						// 遇到装备类需求即停止检查
						break;
					}
				}
				// No shortage gives 0; an empty required list also gives 0 when the limits allow.
				if (lacking) {
					status = -1;
				}else{
					status = 0;
				}
			}
		}
		// Only status 0 turns the hongdian flag on.
		resetHongdian(id, status == 0);
	}
	
	/**
	 * Parses a jifen exchange detail: title, description, simple info, then an int count of
	 * entries, each with a short key, four int limits and counts, one int required amount, an
	 * award list and a state byte. Hongdian is on when any entry's state is 0.
	 */
	private static void loadJifenExchangeTask(long id, String key) {
		//init data
		boolean isHongdian = false;
		// Allocated once with ten slots, every slot marked free with -1.
		if (jifenExchangeTask_Ids == null) {
			jifenExchangeTask_idx = 0;
			int len = jifenExchangeTask_maxCache;
			jifenExchangeTask_Ids = new long[len];
			jifenExchangeTask_Tiltles = new String[len];
			jifenExchangeTask_Decs = new String[len];
			jifenExchangeTask_SimpleInfos = new String[len];
			jifenExchangeTask_AwardKeys = new String[len][];
			jifenExchangeTask_personExchangeMaxs = new int[len][];
			jifenExchangeTask_allExchangeMaxs = new int[len][];
			jifenExchangeTask_personExchangeCounts = new int[len][];
			jifenExchangeTask_allExchangeCounts = new int[len][];
			jifenExchangeTask_needNums = new int[len][];
			jifenExchangeTask_AwardIds = new int[len][][];
			jifenExchangeTask_AwardNums = new int[len][][];
			jifenExchangeTask_AwardStrongLevels = new int[len][][];
			jifenExchangeTask_AwardLianHuns = new String[len][][];
			jifenExchangeTask_AwardRates = new int[len][][];
			jifenExchangeTask_States = new int[len][];
			for (int i = 0; i < jifenExchangeTask_maxCache; i++) {
				jifenExchangeTask_Ids[i] = -1;
			}
		}
		
		//record data
		int idx = BaseMath.isContains(id, jifenExchangeTask_Ids);
		// Own slot, first free slot, or the round-robin cursor, as in the other caches.
		if (idx < 0) {
			idx = BaseMath.isContains(-1L, jifenExchangeTask_Ids);
			if(idx < 0){
				idx = jifenExchangeTask_idx;
				jifenExchangeTask_idx++;
				if (jifenExchangeTask_idx >= jifenExchangeTask_maxCache) {
					jifenExchangeTask_idx = 0;
				}
			}
		}
		jifenExchangeTask_Ids[idx] = id;
		
		BaseIO.readUTF(key);
		String str1 = BaseIO.readUTF(key);
		String str2 = BaseIO.readUTF(key);
		String str3 = BaseIO.readUTF(key);
		String title = BaseIO.readUTF(key);
		String dec = BaseIO.readUTF(key);
		String simpleInfo = BaseIO.readUTF(key);
		jifenExchangeTask_Tiltles[idx] = title;
		jifenExchangeTask_Decs[idx] = dec;
		jifenExchangeTask_SimpleInfos[idx] = simpleInfo;
		
		// An entry count of 0 stores empty rows and leaves the hongdian flag off.
		int awardNum = BaseIO.readInt(key);
		String[] awardKeys = new String[awardNum];
		int[] personExchangeMaxs = new int[awardNum];
		int[] allExchangeMaxs = new int[awardNum];
		int[] personExchangeCounts = new int[awardNum];
		int[] allExchangeCounts = new int[awardNum];
		int[] needNums = new int[awardNum];
		int[][] awardIds = new int[awardNum][];
		int[][] awardNums = new int[awardNum][];
		int[][] awardStrongLevels = new int[awardNum][];
		String[][] awardLianHuns = new String[awardNum][];
		int[][] awardRates = new int[awardNum][];
		int[] states = new int[awardNum];
		for (int i = 0; i < awardNum; i++) {
			short keyNum = BaseIO.readShort(key);
			int personExchangeMax = BaseIO.readInt(key);
			int allExchangeMax = BaseIO.readInt(key);
			int personExchangeCount = BaseIO.readInt(key);
			int allExchangeCount = BaseIO.readInt(key);
			awardKeys[i] =new StringBuffer().append("").append(keyNum).toString();
			personExchangeMaxs[i] = personExchangeMax;
			allExchangeMaxs[i] = allExchangeMax;
			personExchangeCounts[i] = personExchangeCount;
			allExchangeCounts[i] = allExchangeCount;
			
			// Each entry has one int required amount in place of the item list read by the
			// deterministic loader.
			int needNum = BaseIO.readInt(key);
			needNums[i] = needNum;

			int awardItems = BaseIO.readInt(key);
			int[] awardItemIds = new int[awardItems];
			int[] awardItemNums = new int[awardItems];
			int[] awardStrongLevels_tmp = new int[awardItems];
			String[] awardlianHuns_tmp = new String[awardItems];
			int[] awardRates_tmp = new int[awardItems];
			for (int j = 0; j < awardItems; j++) {
				int awardItemId = BaseIO.readInt(key);
				int awardItemNum = BaseIO.readInt(key);
				byte strongLevel = -1;
				String lianHun = "";
				// Ids from -99999 to -1000 carry a strong-level byte and text; all others store -1
				// and an empty string.
				if(awardItemId <= -1000 && awardItemId >= -99999){
					strongLevel = BaseIO.readByte(key);
					lianHun = BaseIO.readUTF(key);
					awardStrongLevels_tmp[j] = strongLevel;
					awardlianHuns_tmp[j] = lianHun;
				}else{
					awardStrongLevels_tmp[j] = strongLevel;
					awardlianHuns_tmp[j] = lianHun;
				}

				int rate_random = BaseIO.readInt(key);
				awardItemIds[j] = awardItemId;
				awardItemNums[j] = awardItemNum;
				awardRates_tmp[j] = rate_random;
			}
			awardIds[i] = awardItemIds;
			awardNums[i] = awardItemNums;
			awardStrongLevels[i] = awardStrongLevels_tmp;
			awardLianHuns[i] = awardlianHuns_tmp;
			awardRates[i] = awardRates_tmp;
			// The state byte closes each entry; one entry with state 0 sets the flag for the
			// activity.
			byte state = BaseIO.readByte(key);
			states[i] = state;
			if(state == 0){
				isHongdian = true;
			}
		}
		jifenExchangeTask_AwardKeys[idx] = awardKeys;
		jifenExchangeTask_personExchangeMaxs[idx] = personExchangeMaxs;
		jifenExchangeTask_allExchangeMaxs[idx] = allExchangeMaxs;
		jifenExchangeTask_personExchangeCounts[idx] = personExchangeCounts;
		jifenExchangeTask_allExchangeCounts[idx] = allExchangeCounts;
		jifenExchangeTask_needNums[idx] = needNums;
		jifenExchangeTask_AwardIds[idx] = awardIds;
		jifenExchangeTask_AwardNums[idx] = awardNums;
		jifenExchangeTask_AwardStrongLevels[idx] = awardStrongLevels;
		jifenExchangeTask_AwardLianHuns[idx] = awardLianHuns;
		jifenExchangeTask_AwardRates[idx] = awardRates;
		jifenExchangeTask_States[idx] = states;
		
		// rule 
		int ii = BaseMath.isContains(id, consumptionList_id);
		if(ii >= 0){
			consumption_rules[ii] = new String[]{str1,str2,str3};
		}
		// Hongdian is on when at least one entry had state 0.
		resetHongdian(id, isHongdian);
	}
	
	/**
	 * Stamps the claim send time, zeroes the reply time so the claim reads as pending, hands the
	 * request to TaskManage.reqGainAward and then calls TaskManage.setGainAward with 5.
	 */
	public static void reqGainAward(long consumptionId, String key) {
		reqGainAwardTime_pre = BaseUtil.getCurTime();
		respGainAwardTime_pre = 0;
		TaskManage.reqGainAward(consumptionId, key);
		TaskManage.setGainAward(5);
	}
	/**
	 * Stamps the reply time and keeps the result code and text for readers that compare
	 * reqGainAwardTime_pre with respGainAwardTime_pre.
	 */
	public static void respGainAward(long consumptionId, String key, int result, String resultStr) {
		respGainAwardTime_pre = BaseUtil.getCurTime();
		reqGainAward_result = result;
		reqGainAward_resultStr = resultStr;
	}
	
	/**
	 * Sets the hongdian flag of the list entry with this id and recomputes isShowHongdian; nothing
	 * changes when the list is not loaded or the id is not in it.
	 */
	public static void resetHongdian(long listID, boolean isHongdian) {
		if(consumptionList_id != null){
			int i = BaseMath.isContains(listID, consumptionList_id);
			if(i >= 0){
				consumption_hongdian[i] = isHongdian;
				updateIsShowHongdian();
			}
		}
	}
	
	/**
	 * ORs every entry flag into isShowHongdian, stopping at the first true one, and stamps
	 * hongdianUpdateTime; an empty list gives false. It needs consumption_hongdian to be
	 * allocated.
	 */
	private static void updateIsShowHongdian(){
		boolean show = false;
		for (int i = 0; i < consumption_hongdian.length; i++) {
			if (consumption_hongdian[i]) {
				show = true;
				break;
			}
		}
		isShowHongdian = show;
		hongdianUpdateTime = BaseUtil.getCurTime();
	}
	
	/**
	 * Drops the list and every cache, and resets each cursor listed here to 0, so the next list
	 * reply and the next load of each kind allocate fresh arrays. The request timing fields, the
	 * detail request table, isShowHongdian, cornucopiaTask_idx and the equip-exchange requirement
	 * arrays keep their values.
	 */
	public static void clearAllData() {
		// The list arrays go first; after this, resetHongdian does nothing until a new list reply
		// arrives.
		consumptionList_name = null;
		consumptionList_id = null;
		consumptionList_type = null;
		consumptionTimeBegin = null;
		consumptionTimeEnd = null;
		consumption_hongdian = null;
		consumption_rules = null;
		consumption_subject = null;
		consumption_errorTip = null;
		
		//together draw
		TogetherDraw_idx = 0;
		TogetherDrawIds = null;
		TogetherDrawTiltles = null;
		TogetherDrawDecs = null;
		TogetherDrawSimpleInfos = null;
		TogetherDrawStatus = null;
		TogetherDrawBtnState = null;
		TogetherDrawStatusStrs = null;
		TogetherDrawAwardBigTitles = null;
		TogetherDrawBigAwardMembers = null;
		TogetherDrawAwardTitles = null;
		TogetherDrawAwardBigDetailTitles = null;
		TogetherDrawBigAwardIds = null;
		TogetherDrawBigAwardNums = null;
		TogetherDrawBigAwardStrongLevels = null;
		TogetherDrawBigAwardLianHuns = null;
		TogetherDrawAwardJoinTitles = null;
		TogetherDrawAwardJoinDetailTitles = null;
		TogetherDrawJoinAwardIds = null;
		TogetherDrawJoinAwardNums = null;
		TogetherDrawJoinAwardStrongLevels = null;
		TogetherDrawJoinAwardLianHuns = null;
		TogetherDrawNameLists = null;
		TogetherDrawJoinNeedItemIds = null;
		TogetherDrawJoinNeedItemNums = null;
		TogetherDrawJoinCount = null;
		TogetherDrawJoinMax = null;
		
		// equip strong task
		equipStrong_idx = 0;
		equipStrongIds = null;
		equipStrongTiltles = null;
		equipStrongDecs = null;
		equipStrongSimpleInfos = null;
		equipStrongStatus = null;
		equipStrongProgresssInfo = null;
		equipStrongAwardDecs = null;
		equipStrongAwardFootNotes = null;
		equipStrongAwardIds = null;
		equipStrongAwardNums = null;
		equipStrongAwardStrongLevels = null;
		equipStrongAwardLianHuns = null;
		equipStrongAwardRates = null;
		
		//gold or silver, multiple lottery
		goldOrSilverMultipleTask_idx = 0;
		goldOrSilverMultipleTask_Ids = null;
		goldOrSilverMultipleTask_Tiltles = null;
		goldOrSilverMultipleTask_Decs = null;
		goldOrSilverMultipleTask_SimpleInfos = null;
		goldOrSilverMultipleTask_Status = null;
		goldOrSilverMultipleTask_ProgresssInfo = null;
		goldOrSilverMultipleTask_TaskTypes = null;
		goldOrSilverMultipleTask_TargetNums = null;
		goldOrSilverMultipleTask_AwardKeys = null;
		goldOrSilverMultipleTask_AwardIds = null;
		goldOrSilverMultipleTask_AwardNums = null;
		goldOrSilverMultipleTask_AwardStrongLevels = null;
		goldOrSilverMultipleTask_AwardLianHuns = null;
		goldOrSilverMultipleTask_AwardRates = null;
		goldOrSilverMultipleTask_States = null;
		
		//gold or silver, single lottery
		goldOrSilverSingleTask_idx = 0;
		goldOrSilverSingleTask_Ids = null;
		goldOrSilverSingleTask_Tiltles = null;
		goldOrSilverSingleTask_SilverSingleTask_Decs = null;
		goldOrSilverSingleTask_SimpleInfos = null;
		goldOrSilverSingleTask_TaskTypes = null;
		goldOrSilverSingleTask_TargetNums = null;
		goldOrSilverSingleTask_Status = null;
		goldOrSilverSingleTask_ProgresssInfo = null;
		goldOrSilverSingleTask_AwardDecs = null;
		goldOrSilverSingleTask_AwardFootNotes = null;
		goldOrSilverSingleTask_AwardIds = null;
		goldOrSilverSingleTask_AwardNums = null;
		goldOrSilverSingleTask_AwardStrongLevels = null;
		goldOrSilverSingleTask_AwardLianHuns = null;
		goldOrSilverSingleTask_AwardRates = null;
		
		// Nulling equipExchangeTask_Ids makes the next equip-exchange load allocate new arrays,
		// which also replaces the requirement arrays not cleared here.
		equipExchangeTask_idx = 0;
		equipExchangeTask_Ids = null;
		equipExchangeTask_Tiltles = null;
		equipExchangeTask_Decs = null;
		equipExchangeTask_ProgresssInfo = null;
		equipExchangeTask_AwardTimes = null;
		equipExchangeTask_AwardDecs = null;
		equipExchangeTask_AwardKeys = null;
		equipExchangeTask_AwardIds = null;
		equipExchangeTask_AwardNums = null;
		equipExchangeTask_AwardRates = null;
		equipExchangeTask_AwardStrongLevels = null;
		equipExchangeTask_AwardLianHuns = null;
		
		//cornucopia
		cornucopiaTask_Ids = null;
		// Nulling cornucopiaTask_Ids makes the next cornucopia load reallocate and reset its
		// cursor to 0 there.
		cornucopiaRandomAward = null;
		cornucopiaAwardIds = null;
		cornucopiaAwardNums = null;
		cornucopiaAwardStrongLevels = null;
		cornucopiaAwardLianhunDecs = null;
		cornucopiaAwardRates = null;
		cornucopiaRandomAwardIds = null;
		cornucopiaRandomAwardNums = null;
		cornucopiaRandomAwardStrongLevels = null;
		cornucopiaRandomAwardLianHunDecs = null;
		cornucopiaRandomAwardRates = null;
		cornucopiaAwardUseItemId = null;
		cornucopiaAwardTimes = null;
		cornucopiaAwardTimeCosts = null;
		cornucopiaAwardUseItemNum = null;
		cornucopiaAwardTotalCount = null;
		cornucopiaAwardCurFinishCount = null;
		cornucopiaAwardTotalFinishCount = null;
		cornucopia_isDayReset = null;
		cornucopiaAwardServerTimes = null;
		cornucopiaAwardServerPlayerIds = null;
		cornucopiaAwardServerPlayerNames = null;
		cornucopiaAwardServerCounts = null;
		cornucopiaAwardServerItemIds = null;
		cornucopiaAwardServerItemNums = null;
		cornucopiaAwardPersonTimes = null;
		cornucopiaAwardPersonCounts = null;
		cornucopiaAwardPersonItemIds = null;
		cornucopiaAwardPersonItemNums = null;
		
		// The exchange caches reset in the same way: the cursor goes to 0 and every array becomes
		// null.
		deterministicExchangeTask_idx = 0;
		deterministicExchangeTask_Ids = null;
		deterministicExchangeTask_Tiltles = null;
		deterministicExchangeTask_Decs = null;
		deterministicExchangeTask_SimpleInfos = null;
		deterministicExchangeTask_AwardKeys = null;
		deterministicExchangeTask_personExchangeMaxs = null;
		deterministicExchangeTask_allExchangeMaxs = null;
		deterministicExchangeTask_personExchangeCounts = null;
		deterministicExchangeTask_allExchangeCounts = null;
		deterministicExchangeTask_needIds = null;
		deterministicExchangeTask_needNums = null;
		deterministicExchangeTask_needStrongLevels = null;
		deterministicExchangeTask_needLianHuns = null;
		deterministicExchangeTask_AwardIds = null;
		deterministicExchangeTask_AwardNums = null;
		deterministicExchangeTask_AwardStrongLevels = null;
		deterministicExchangeTask_AwardLianHuns = null;
		deterministicExchangeTask_AwardRates = null;
		deterministicExchangeTask_States = null;
		
		randomExchangeTask_idx = 0;
		randomExchangeTask_Ids = null;
		randomExchangeTask_Tiltles = null;
		randomExchangeTask_Decs = null;
		randomExchangeTask_SimpleInfos = null;
		randomExchangeTask_personExchangeMaxs = null;
		randomExchangeTask_allExchangeMaxs = null;
		randomExchangeTask_personExchangeCounts = null;
		randomExchangeTask_allExchangeCounts = null;
		randomExchangeTask_needIds = null;
		randomExchangeTask_needNums = null;
		randomExchangeTask_needStrongLevels = null;
		randomExchangeTask_needLianHuns = null;
		randomExchangeTask_AwardDecs = null;
		randomExchangeTask_AwardFootNotes = null;
		randomExchangeTask_AwardIds = null;
		randomExchangeTask_AwardNums = null;
		randomExchangeTask_AwardStrongLevels = null;
		randomExchangeTask_AwardLianHuns = null;
		randomExchangeTask_AwardRates = null;

		jifenExchangeTask_idx = 0;
		jifenExchangeTask_Ids = null;
		jifenExchangeTask_Tiltles = null;
		jifenExchangeTask_Decs = null;
		jifenExchangeTask_SimpleInfos = null;
		jifenExchangeTask_AwardKeys = null;
		jifenExchangeTask_personExchangeMaxs = null;
		jifenExchangeTask_allExchangeMaxs = null;
		jifenExchangeTask_personExchangeCounts = null;
		jifenExchangeTask_allExchangeCounts = null;
		jifenExchangeTask_needNums = null;
		jifenExchangeTask_AwardIds = null;
		jifenExchangeTask_AwardNums = null;
		jifenExchangeTask_AwardStrongLevels = null;
		jifenExchangeTask_AwardLianHuns = null;
		jifenExchangeTask_AwardRates = null;
		jifenExchangeTask_States = null;
	}
}
