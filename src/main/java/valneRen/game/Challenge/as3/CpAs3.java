/*
 * Keeps client-side state for three related challenge tasks, each identified by a fixed name key,
 * in static fields that all callers share. loadBaseInfo must run first. It parses the end time,
 * the country list and the rule texts, and maps each name key to a server task id and an initial
 * isHongdian flag. Detail and award requests go out through CpChallenge using those ids. Replies
 * come back through respTakDetail or respTakAward, which match the id to one task and record its
 * result code, text and reply time. On success they reparse that task's cache and recompute its
 * flag.
 */
package valneRen.game.Challenge.as3;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.game.Challenge.CpChallenge;

public class CpAs3 {
	
	//任务Key
	public static final String TASK_COUNTRYTREND = "ASCountryCityTask";//国势之择
	public static final String TASK_COUNTRYTASK = "ASCountryDongZhuoTask";//国势之压（会议关卡）
	public static final String TASK_DAILYASSIST = "ASCountryFigCreditRank";//日拱之功
	
	//任务id
	public static long taskId_counrtyTrend = -1;
	public static long taskId_counrtyTask = -1;
	public static long taskId_dailyAssist = -1;
	
	//红点
	public static boolean isHongdian_counrtyTrend = false;
	public static boolean isHongdian_counrtyTask = false;
	public static boolean isHongdian_dailyAssist = false;
	
	/**
	 * Stamped by loadBaseInfo and by each of the three detail parsers, that is, whenever any flag
	 * may have changed.
	 */
	public static long hongdianUpdateTime = 0;//用于通知外界刷新。。。。
	
	//基本信息本地保存
	public static long endTime;//活动结束时间
	
	/**
	 * The four country arrays are parallel: index i of each describes the same country. All four
	 * are reallocated with the count read in loadBaseInfo.
	 */
	public static long[] countryIds;//所有国家id
	public static String[] countryNames;//所有国家名字
	public static String[] countryFlags;//所有国家旗帜名字
	public static short[] cityNums;//所有国家城市数目
	
	public static String awardDec;//排行榜描述
	public static String rule;//规则说明
	
	//通信状态
	public static long reqCountryTrendTime_pre;
	/**
	 * Set to 0 by reqCountryTrend and stamped by respTakDetail, so 0 means no reply has arrived
	 * since the last request; the other req/resp pairs below follow the same pattern.
	 */
	public static long respCountryTrendTime_pre;
	/**
	 * Stays -1 until a reply arrives, then holds the server's code; only 0 causes the cache to be
	 * reparsed.
	 */
	public static int respCountryTrend_result = -1;
	public static String respCountryTrend_resultInfo = "";
	
	//通信缓存
	// 0表示未做任务
	// 1表示已完成未领取
	// 2 表示已经领取
	protected static String[] countryTrend_taskKeys;
	/**
	 * The countryTrend_ arrays are parallel by task index; each key is the server's int key stored
	 * as decimal text.
	 */
	protected static String[] countryTrend_taskTitles;
	protected static String[] countryTrend_taskDecs;
	protected static int[] countryTrend_taskConds;
	/**
	 * Rows are ragged: row i holds one entry per award of task i, and the id row and the number
	 * row have the same length.
	 */
	protected static short[][] countryTrend_taskAwardIds;
	protected static int[][] countryTrend_taskAwardNums;
	protected static byte[] countryTrend_taskStates;
	protected static int countryTrendCounrtyCityNum;//所有城池中被己方占有的城池数目
	protected static int countryTrendSelfCityNum;//己方所有城池被占领的数目
	
	//通信状态
	public static long reqCountryTaskTime_pre;
	public static long respCountryTaskTime_pre;
	public static int respCountryTask_result = -1;
	public static String respCountryTask_resultInfo = "";
	
	//通信缓存
	protected static String[] countryTask_taskKeys;
	protected static String[] countryTask_taskTitles;
	protected static String[] countryTask_taskDecs;
	protected static int[][] countryTask_taskValues;//首位为当前进度，第二位为要求进度
	protected static short[][] countryTask_taskAwardIds;
	protected static int[][] countryTask_taskAwardNums;
	protected static byte[] countryTask_taskStates;//0：未完成,1:完成未领取,2:完成已领取
	protected static int countryTask_CounrtyCityNum;//所有城池中被己方占有的城池数目
	protected static int countryTask_SelfCityNum;//己方所有城池被占领的数目
	
	//通信状态
	public static long reqDailyAssistTime_pre;
	public static long respDailyAssistTime_pre;
	public static int respDailyAssist_result = -1;
	public static String respDailyAssist_resultInfo = "";
	
	//通信缓存
	protected static String dailyAssist_taskDec;
	protected static long dailyAssist_credit;//贡献度
	protected static int dailyAssist_rank;//排名
	protected static byte dailyAssist_taskState;//任务状态（0：未领奖，1：已领奖）
	
	
	//通信状态
	public static long reqTaskAwardTime_pre;
	public static long respTaskAwardTime_pre;
	public static int respTaskAward_result = -1;
	public static String respTaskAward_resultInfo = "";
	
	/**
	 * Returns true when the id equals any of the three stored ids; until loadBaseInfo assigns
	 * them, all three are -1.
	 */
	public static boolean isAs3Task(long taskId){
		return taskId == taskId_counrtyTrend 
				|| taskId == taskId_counrtyTask
				|| taskId == taskId_dailyAssist;
	}
	
	/**
	 * Parses the base payload in a fixed order: end time, country count and records, task count
	 * and records, then the award description and rule text. Each BaseIO read consumes the next
	 * field of the data stream, so the fields of unknown tasks are still read to keep later fields
	 * aligned. Example: with a task count of 4 where one name matches no key, all four records are
	 * consumed and at most three ids change.
	 */
	public static void loadBaseInfo(String data){
		isHongdian_counrtyTrend = false;
		isHongdian_counrtyTask = false;
		isHongdian_dailyAssist = false;
		hongdianUpdateTime = BaseUtil.getCurTime();//用于通知外界刷新红点。。。
		
		endTime = BaseIO.readLong(data);
		
		// The count is a byte, so at most 127 countries are read; the arrays are replaced, not
		// extended.
		byte count = BaseIO.readByte(data);
		countryIds = new long[count];
		countryNames = new String[count];
		countryFlags = new String[count];
		cityNums = new short[count];
		for(int i = 0; i < count; i++){
			countryIds[i] = BaseIO.readLong(data);
			countryNames[i] = BaseIO.readUTF(data);
			countryFlags[i] = BaseIO.readUTF(data);
			cityNums[i] = BaseIO.readShort(data);
		}
		
		byte taskCount = BaseIO.readByte(data);
		for(int i = 0; i < taskCount; i++){
			String taskName = BaseIO.readUTF(data);
			long taskId = BaseIO.readLong(data);
			String taskDec = BaseIO.readUTF(data);
			byte hongdian = BaseIO.readByte(data);
			
			if(taskName.equals(TASK_COUNTRYTREND)){
				taskId_counrtyTrend = taskId;
				isHongdian_counrtyTrend = (hongdian == 1);
			}else if(taskName.equals(TASK_COUNTRYTASK)){
				taskId_counrtyTask = taskId;
				isHongdian_counrtyTask = (hongdian == 1);
			}else if(taskName.equals(TASK_DAILYASSIST)){
				taskId_dailyAssist = taskId;
				isHongdian_dailyAssist = (hongdian == 1);
			}
		}
		
		awardDec = BaseIO.readUTF(data);
		rule = BaseIO.readUTF(data);
	}
	
	/**
	 * Stamps the request time, zeroes the reply time and asks CpChallenge for the detail of the
	 * stored id, so loadBaseInfo must have set that id first.
	 */
	public static void reqCountryTrend(){
		reqCountryTrendTime_pre = BaseUtil.getCurTime();
		respCountryTrendTime_pre = 0;
		CpChallenge.reqTakDetail(taskId_counrtyTrend);//复用通用接口
	}
	
	public static void reqCountryTask(){
		reqCountryTaskTime_pre = BaseUtil.getCurTime();
		respCountryTaskTime_pre = 0;
		CpChallenge.reqTakDetail(taskId_counrtyTask);//复用通用接口
	}
	
	public static void reqDailyAssist(){
		reqDailyAssistTime_pre = BaseUtil.getCurTime();
		respDailyAssistTime_pre = 0;
		CpChallenge.reqTakDetail(taskId_dailyAssist);//复用通用接口
	}
	
	/**
	 * Routes a detail reply by comparing taskId with the three stored ids in order trend, task,
	 * daily; an id that matches none leaves all state unchanged. The result and text are stored
	 * even on failure, but the cache and flag are reparsed only when result is 0.
	 */
	public static void respTakDetail(long taskId, int result, String resultInfo, String data){
		if(taskId == taskId_counrtyTrend){
			respCountryTrendTime_pre = BaseUtil.getCurTime();
			respCountryTrend_result = result;
			respCountryTrend_resultInfo = resultInfo;
			if(result == 0){
				loadCountryTrendInfo(data);
			}
		}else if(taskId == taskId_counrtyTask){
			respCountryTaskTime_pre = BaseUtil.getCurTime();
			respCountryTask_result = result;
			respCountryTask_resultInfo = resultInfo;
			if(result == 0){
				loadCountryTaskInfo(data);
			}
		}else if(taskId == taskId_dailyAssist){
			respDailyAssistTime_pre = BaseUtil.getCurTime();
			respDailyAssist_result = result;
			respDailyAssist_resultInfo = resultInfo;
			if(result == 0){
				loadDailyAssistInfo(data);
			}
		}
	}
	
	/**
	 * Rebuilds the trend cache from scratch: all seven parallel arrays get the new count, and the
	 * flag ends true if any task state is 1. Example: states {2, 1, 0} set it true, while {2, 2,
	 * 0} leave it false. The two city counts follow the task records in the stream.
	 */
	private static void loadCountryTrendInfo(String data){
		isHongdian_counrtyTrend = false;

		hongdianUpdateTime = BaseUtil.getCurTime();//用于通知外界刷新红点。。。
		
		byte count = BaseIO.readByte(data);
		countryTrend_taskKeys = new String[count];
		countryTrend_taskTitles = new String[count];
		countryTrend_taskDecs = new String[count];
		countryTrend_taskConds = new int[count];
		countryTrend_taskAwardIds = new short[count][];
		countryTrend_taskAwardNums = new int[count][];
		countryTrend_taskStates = new byte[count];
		for(int i = 0; i < count; i++){
			// The key arrives as an int and is stored as its decimal text, so 7 becomes "7".
			countryTrend_taskKeys[i] = BaseIO.readInt(data) + "";
			countryTrend_taskTitles[i] = BaseIO.readUTF(data);
			countryTrend_taskDecs[i] = BaseIO.readUTF(data);
			countryTrend_taskConds[i] = BaseIO.readInt(data);
			byte awardCount = BaseIO.readByte(data);
			short[] awardIds = new short[awardCount];
			int[] awardNums = new int[awardCount];
			for(int j = 0; j < awardCount; j++){
				awardIds[j] = BaseIO.readShort(data);
				awardNums[j] = BaseIO.readInt(data);
			}
			countryTrend_taskAwardIds[i] = awardIds;
			countryTrend_taskAwardNums[i] = awardNums;
			byte state = BaseIO.readByte(data);
			countryTrend_taskStates[i] = state;
			if(state == 1){
				isHongdian_counrtyTrend = true;
			}
		}
		countryTrendCounrtyCityNum = BaseIO.readInt(data);
		countryTrendSelfCityNum = BaseIO.readInt(data);
	}
	
	/**
	 * Same layout as the trend parser, except that each task carries two ints in place of one
	 * condition int; this flag is also true if any state is 1.
	 */
	private static void loadCountryTaskInfo(String data){
		isHongdian_counrtyTask = false;
		hongdianUpdateTime = BaseUtil.getCurTime();//用于通知外界刷新红点。。。
		
		byte count = BaseIO.readByte(data);
		countryTask_taskKeys = new String[count];
		countryTask_taskTitles = new String[count];
		countryTask_taskDecs = new String[count];
		countryTask_taskValues = new int[count][];
		countryTask_taskAwardIds = new short[count][];
		countryTask_taskAwardNums = new int[count][];
		countryTask_taskStates = new byte[count];
		for(int i = 0; i < count; i++){
			countryTask_taskKeys[i] = BaseIO.readInt(data) + "";
			countryTask_taskTitles[i] = BaseIO.readUTF(data);
			countryTask_taskDecs[i] = BaseIO.readUTF(data);
			// Java evaluates array initializers left to right, so the first int read lands in
			// index 0 and the second in index 1.
			countryTask_taskValues[i] = new int[]{BaseIO.readInt(data), BaseIO.readInt(data)};
			byte awardCount = BaseIO.readByte(data);
			short[] awardIds = new short[awardCount];
			int[] awardNums = new int[awardCount];
			for(int j = 0; j < awardCount; j++){
				awardIds[j] = BaseIO.readShort(data);
				awardNums[j] = BaseIO.readInt(data);
			}
			countryTask_taskAwardIds[i] = awardIds;
			countryTask_taskAwardNums[i] = awardNums;
			byte state = BaseIO.readByte(data);
			countryTask_taskStates[i] = state;
			if(state == 1){
				isHongdian_counrtyTask = true;
			}
		}
		countryTask_CounrtyCityNum = BaseIO.readInt(data);
		countryTask_SelfCityNum = BaseIO.readInt(data);
	}
	
	
	/**
	 * Reads text, credit, rank and state in that order. The flag is set only when state is 0 and
	 * credit is positive, so credit 0 with state 0 leaves it false.
	 */
	private static void loadDailyAssistInfo(String data){
		isHongdian_dailyAssist = false;
		hongdianUpdateTime = BaseUtil.getCurTime();//用于通知外界刷新红点。。。
		
		dailyAssist_taskDec = BaseIO.readUTF(data);
		dailyAssist_credit = BaseIO.readLong(data);
		dailyAssist_rank = BaseIO.readInt(data);
		byte state = BaseIO.readByte(data);
		dailyAssist_taskState = state;
		if(state == 0 && dailyAssist_credit > 0){
			isHongdian_dailyAssist = true;
		}
	}
	
	/**
	 * Records the award request time and zeroes the award reply time, then forwards the id and
	 * params unchanged to CpChallenge.
	 */
	public static void reqTakAward(long taskId, String params){
		reqTaskAwardTime_pre = BaseUtil.getCurTime();
		respTaskAwardTime_pre = 0;
		CpChallenge.reqTakAward(taskId, params);
	}
	
	/**
	 * Stores the award status, then feeds the same data to respTakDetail. The reply therefore also
	 * updates the matching task's detail status and, when result is 0, reparses its cache from
	 * data.
	 */
	public static void respTakAward(long taskId, String taskKey, int result, String resultInfo, String data){
		respTaskAwardTime_pre = BaseUtil.getCurTime();
		respTaskAward_result = result;
		respTaskAward_resultInfo = resultInfo;
		respTakDetail(taskId, result, resultInfo, data);//复用通用接口
	}
}
