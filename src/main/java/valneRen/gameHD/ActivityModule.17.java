package valneRen.gameHD;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.data.Equip;
import valneRen.data.SentenceExtraction;
import valneRen.gameHD.activity.DrummingActivity;

/**
 * 活动模块
 */
public class ActivityModule{
	static int ActivityDetailSel = 0;
	/**
	 * 活动时间 ActivityTime[活动idx][0:开始时间,1:结束时间]
	 */
	static long[][] ActivityTime;
	/**
	 * 活动简单描述内容
	 */
	static String[] ActivitySimpleCont;
	/**
	 * 活动细节内容
	 */
	static String[] ActivityDetailCont1;
	/**
	 * 活动指引内容
	 */
	static String[] ActivityDetailGuide;
	/**
	 * 活动奖励内容
	 */
	static String[] ActivityDetailAward;
	static String[] ActivityDetailImageUrl;
	static String[] ActivityDetailImageRes;
	static String[] ActivityDetailImageName;
	/**
	 * 活动状态描述内容
	 */
	static String[] ActivityDetailStatusStr;
	/**
	 * 活动概率表描述
	 */
	static boolean[] ActivityDetailIsShowProbability;
	static String[] ActivityDetailProbabilityRules;
	static String[] ActivityDetailProbabilityFootNotes;
	static int[][] ActivityDetailProbabilityAwardIds;
	static int[][] ActivityDetailProbabilityAwardNums;
	static int[][] ActivityDetailProbabilityAwardRates;
	static int[][] ActivityDetailProbabilityStrongLevels;
	static String[][] ActivityDetailProbabilityLianhunDecs;
	/**
	 * 活动是否显示奖励记录
	 */
	static boolean[] ActivityDetailIsShowGainAwardLog;
	/**
	 * 当前活动是不是连续充值模板
	 */
	static byte[] ActivityContinueMoban;
	/**
	 * 活动开始时间与结束时间
	 */
	private static long[] ActivitySimpleStartTime;
	private static long[] ActivitySimpleEndTime;
	
	// 活动3 : 累计充值活动	
	static int [][][][] ActivityAccumulateRechargeChooseAwardIds;	//每档对应的选择奖励ID
	static int [][][][] ActivityAccumulateRechargeChooseAwardNums;	//每档对应的选择奖励数量
	static int [] ActivityAccumulateRechargeProgress;		//每个活动累计充值的总额
	static int[][] ActivityAccumulateRechargeTargetvalues;	//每个活动各档的累计充值目标值
	static byte[][] ActivityAccumulateRechargeStates;		//每个活动各档的奖励按钮状态
	static byte[][] ActivityAccumulateRechargeDayResets;	//每个活动各档是否需要每日重置
	static String[][][] ActivityAccumulateRechargeGetAwardKeys;	// 活动三的领奖key
	
	//活动5:装备转换活动
	static int [][] ActivityEquipmentExchangeIds;				//活动5:每个活动各个转换按钮的id;
	static short [][][] ActivityEquipmentExchangeEquipIds;		//活动5:每个活动各个转换按钮对应检查所需的想要武器装备
	static short [][] ActivityEquipmentExchangeNeedEquipNums;	//活动5:每个活动各个转换按钮需要检查的想要武器装备数量 
	static short [][] ActivityEquipmentExchangeNeedEquipTypes;	//活动5:每个活动各个转换按钮需要检查的想要武器装备类型
	static String [][][] ActivityEquipmentExchangeNames;		//活动5:每个活动各个转换按钮武器名称
	static String [][] ActivityEquipmentExchangeDecs;			//活动5:每个活动各个转换按钮底部描述
	static int [][][] ActivityEquipmentExchangeIcons;			//活动5:每个活动各个转换按钮icon
	static int [][][] ActivityEquipmentExchangeQualitys;		//活动5:每个活动各个转换按钮装备默认品质
	static long [][] ActivityEquipmentExchangeStartTimes;		//活动5:每个活动各个转换按钮开始时间
	static long [][] ActivityEquipmentExchangeEndTimes;			//活动5:每个活动各个转换按钮结束时间
	static int [][] ActivityEquipmentExchangeUseQuality;		//活动5:每个活动各个转换按钮装备转换后的品质
	static int [][] ActivityEquipmentExchangeStartLevels;		//活动5:每个活动各个转换按钮使用装备品级限制:起始
	static int [][] ActivityEquipmentExchangeEndLevels;			//活动5:每个活动各个转换按钮使用装备品级限制:结束
	static int [][] ActivityEquipmentExchangeStrongStartLevels;	//活动5:每个活动各个转换按钮使用装备强化限制:起始
	static int [][] ActivityEquipmentExchangeStrongEndLevels;	//活动5:每个活动各个转换按钮使用装备强化限制:结束
	static int [][] ActivityEquipmentExchangeCounts;			//活动5:每个活动各个转换按钮活动已经使用的次数
	static int [][] ActivityEquipmentExchangeCountMaxs;			//活动5:每个活动各个转换按钮活动最大可用次数
	static int [][] ActivityEquipmentExchangeStates;			//活动5:每个活动各个转换按钮活动使用状态:0:已经转过，1:能转化，2:转化未开始，3:已转化结束 
	
	//可以领奖的状态
	static boolean [] ActivityIsCanRecive;
	
	//定义获取点击领奖的活动状态的数组ActivityCanStatus
	static byte [] ActivityCanStatus;
	
	static int finishSize;
	static long[][] ActivityId;
	// 稀有宝物
	// 活动标题
	private static String [] ActivityRareTreasureTiltles;
	// 活动描述
	private static String [] ActivityRareTreasureDecs;
	// 活动简介
	private static String [] ActivityRareTreasureSimpleInfos;
	private static int [] ActivityRareTreasureStatus;
	private static int [] ActivityRareTreasureBtnState;
	// 活动状态
	private static String [] ActivityRareTreasureStatusStrs;
	private static String [] ActivityRareTreasureAwardBigTitles;
	private static String [] ActivityRareTreasureAwardTitles;
	// 大奖展示简介
	private static String [] ActivityRareTreasureAwardBigDetailTitles;
	private static int [] ActivityRareTreasureBigAwardMembers;
	private static int [][] ActivityRareTreasureBigAwardIds;
	private static int [][] ActivityRareTreasureBigAwardNums;
	private static int [][] ActivityRareTreasureBigAwardStrongLevels;
	private static String [][] ActivityRareTreasureBigAwardLianHuns;
	
	private static String [] ActivityRareTreasureAwardJoinTitles;
	// 参与展示简介
	private static String [] ActivityRareTreasureAwardJoinDetailTitles;
	private static int [][] ActivityRareTreasureJoinAwardIds;
	private static int [][] ActivityRareTreasureJoinAwardNums;
	private static int [][] ActivityRareTreasureJoinAwardStrongLevels;
	private static String [][] ActivityRareTreasureJoinAwardLianHuns;
	
	private static String [][] activityRareTreasureNameLists;
	
	private static short [][] activityRareTreasureJoinNeedItemIds;
	private static short [][] activityRareTreasureJoinNeedItemNums;
	
	// 参与的次数
	private static int [] activityRareTreasureJoinCount;
	// 参与的最大次数
	private static int [] activityRareTreasureJoinMax;
	
	private static long respTaskAwardTime_pre;
	private static int respTaskAward_result;
	private static String respTaskAward_resultInfo;
	
	private static void readRareTreasure(final String data , int index){
		String title = BaseIO.readUTF(data);
		String decs = BaseIO.readUTF(data);
		String simpleInfo = BaseIO.readUTF(data);
		String awardBigTitle = BaseIO.readUTF(data);
		String awardJoinTitle = BaseIO.readUTF(data);
		String awardTitle = BaseIO.readUTF(data);
		String awardBigDetailTitle = BaseIO.readUTF(data);
		String awardJoinDetailTitle = BaseIO.readUTF(data);
		long startTime = BaseIO.readLong(data);
		long endTime = BaseIO.readLong(data);
		BaseIO.readShort(data);
		short bigAwardMembers = BaseIO.readShort(data);
		short joinMax = BaseIO.readShort(data);
		int needItemCount = BaseIO.readInt(data);
		activityRareTreasureJoinNeedItemIds[index] = new short[needItemCount];
		activityRareTreasureJoinNeedItemNums[index] = new short[needItemCount];
		for(int i = 0 ;i < needItemCount ;i ++){
			short itemId = BaseIO.readShort(data);
			short itemNum = BaseIO.readShort(data);
			activityRareTreasureJoinNeedItemIds[index][i] = itemId;
			activityRareTreasureJoinNeedItemNums[index][i] = itemNum;
		}
		int bigAwardCount = BaseIO.readInt(data);
		ActivityRareTreasureBigAwardIds[index]=new int[bigAwardCount];
		ActivityRareTreasureBigAwardNums[index]=new int[bigAwardCount];
		ActivityRareTreasureBigAwardStrongLevels[index]= new int[bigAwardCount];
        ActivityRareTreasureBigAwardLianHuns[index]= new String[bigAwardCount];
		for(int i = 0 ; i < bigAwardCount ; i++ ){
			int awardId =  BaseIO.readInt(data);
			int awardNum = BaseIO.readInt(data);
			
			if(awardId <= -1000 && awardId >= -99999){
				byte strongLevel = BaseIO.readByte(data);
	            String lianHun=BaseIO.readUTF(data);
	            ActivityRareTreasureBigAwardStrongLevels[index][i] = strongLevel;
		        ActivityRareTreasureBigAwardLianHuns[index][i] = lianHun;
			}else{
				 
				ActivityRareTreasureBigAwardStrongLevels[index][i] = -1;
		        ActivityRareTreasureBigAwardLianHuns[index][i] ="";
			}
			
			BaseIO.readInt(data) ;
			ActivityRareTreasureBigAwardIds[index][i] = awardId;
            ActivityRareTreasureBigAwardNums[index][i] = awardNum;
			
		}
		
		int joinAwardCount = BaseIO.readInt(data);
		ActivityRareTreasureJoinAwardIds[index]=new int[joinAwardCount];
		ActivityRareTreasureJoinAwardNums[index]=new int[joinAwardCount];
		ActivityRareTreasureJoinAwardStrongLevels[index]= new int[joinAwardCount];
		ActivityRareTreasureJoinAwardLianHuns[index]= new String[joinAwardCount];
		for(int i = 0 ; i < joinAwardCount ; i++ ){
			int awardId =  BaseIO.readInt(data);
			int awardNum = BaseIO.readInt(data);
			
			if(awardId <= -1000 && awardId >= -99999){
				byte strongLevel = BaseIO.readByte(data);
	            String lianHun=BaseIO.readUTF(data);
	            ActivityRareTreasureJoinAwardStrongLevels[index][i] = strongLevel;
	            ActivityRareTreasureJoinAwardLianHuns[index][i] = lianHun;
			}else{
				ActivityRareTreasureJoinAwardStrongLevels[index][i] = -1;
		        ActivityRareTreasureJoinAwardLianHuns[index][i] ="";
			}
			BaseIO.readInt(data) ;
			ActivityRareTreasureJoinAwardIds[index][i] = awardId;
			ActivityRareTreasureJoinAwardNums[index][i] = awardNum;
		}
		
		short joinCount = BaseIO.readShort(data);
		byte status = BaseIO.readByte(data);
		byte btnState = BaseIO.readByte(data);
		
		String statusStr = BaseIO.readUTF(data);
		
		int nameCount = BaseIO.readInt(data);
		activityRareTreasureNameLists[index] = new String[nameCount];
		for(int i = 0; i < nameCount ; i++ ){
			String name = BaseIO.readUTF(data);
			activityRareTreasureNameLists[index][i] = name;
			
		}
		// 开始时间
		ActivitySimpleStartTime[index] = startTime;
		ActivitySimpleEndTime[index] = endTime;
		
		ActivityRareTreasureTiltles[index] = title;
		ActivityRareTreasureDecs[index] = decs;
		ActivityRareTreasureSimpleInfos[index] =simpleInfo;
		
		ActivityRareTreasureBigAwardMembers[index] = bigAwardMembers;
		ActivityRareTreasureAwardBigTitles[index] = awardBigTitle;
		ActivityRareTreasureAwardJoinTitles[index] = awardJoinTitle;
		ActivityRareTreasureAwardTitles[index]= awardTitle;
		ActivityRareTreasureAwardBigDetailTitles[index] = awardBigDetailTitle;
		ActivityRareTreasureAwardJoinDetailTitles[index] = awardJoinDetailTitle;
		
		activityRareTreasureJoinCount[index] = joinCount;
		activityRareTreasureJoinMax[index] = joinMax;
		
		ActivityRareTreasureStatus[index] = status;
		ActivityRareTreasureBtnState[index] = btnState;
		ActivityRareTreasureStatusStrs[index] = statusStr;
		
		
	}
	/**
	 * 读取活动概率表
	 */
	public static void ReadProbabilityTable(String data , int index){
		boolean isShow = BaseIO.readBoolean(data);
		ActivityDetailIsShowProbability[index] = isShow;
		if(isShow){
			String rules = BaseIO.readUTF(data);
			String footNotes = BaseIO.readUTF(data);		
			int awardcount = BaseIO.readInt(data);
			ActivityDetailProbabilityAwardIds[index] = new int [awardcount];
			ActivityDetailProbabilityAwardNums[index] = new int [awardcount];
			ActivityDetailProbabilityAwardRates[index]= new int [awardcount];
			ActivityDetailProbabilityStrongLevels[index]= new int [awardcount];
			ActivityDetailProbabilityLianhunDecs[index]= new String [awardcount];
			for(int i = 0 ; i < awardcount ; i++ ){
				int awardId =  BaseIO.readInt(data);
				int awardNum = BaseIO.readInt(data);
				
				if(awardId <= -1000 && awardId >= -99999){
					byte strongLevel = BaseIO.readByte(data);
					String lianhunDec = BaseIO.readUTF(data);
					// 每行取 "<#>" 后面的部分
					String [] split = ExtAPI.split(lianhunDec,"\n");
					String dec = lianhunDec;
					int len = split.length;
					if(len>0){
						dec="";
						for(int j=0;j<len;j++){
							String [] split2 = ExtAPI.split(split[j], "<#>");
							String info = "";
							if(split2.length>1){
								info = split2[1];
							}else{
								info = split2[0];
							}
							dec = dec + info + "\n";
						}
					}
					lianhunDec = dec;
					ActivityDetailProbabilityLianhunDecs[index][i] = lianhunDec;
					ActivityDetailProbabilityStrongLevels[index][i] = strongLevel;
				}
				
				int rate =  BaseIO.readInt(data) ;				
				
				
				ActivityDetailProbabilityAwardIds[index][i] = awardId;
				ActivityDetailProbabilityAwardNums[index][i] = awardNum;
				ActivityDetailProbabilityAwardRates[index][i] = rate;
			}		
			ActivityDetailProbabilityRules[index] = rules;
			ActivityDetailProbabilityFootNotes[index] = footNotes;
		}
		int done = 0 ;
	}
	
	/**
	 * 设置活动是否显示奖励记录
	 */
	public static void setIsShowGainAwardLog(int idx , boolean isShow){
		if(idx < ActivityDetailIsShowGainAwardLog.length){
			ActivityDetailIsShowGainAwardLog[idx] = isShow;
		}		
	}	
	
	/**
	 * 初始化活动详细内容
	 */
	public static void initActivityDetailData(String cont1,String simpleCont, String guide,String award, String activityStatusStr,long startTime, long endTime,
									 String ImageUrl,String ImageRes, String ImageName, byte CanStatus, int idx){
		ActivityDetailCont1[idx] = cont1;
		ActivitySimpleCont[idx] = simpleCont;
		ActivityDetailGuide[idx] = guide;
		ActivityDetailAward[idx] = award;
		ActivityDetailStatusStr[idx] = activityStatusStr;
		ActivityDetailImageUrl[idx] = ImageUrl;
		ActivityDetailImageRes[idx] = ImageRes;
		ActivityDetailImageName[idx] = ImageName;
		ActivityCanStatus[idx] = CanStatus;
		ActivityTime[idx][0]=startTime;
		ActivityTime[idx][1]=endTime;
		
		if(ActivityIsCanRecive[idx] ){
			ActivityDetailStatusStr[idx] = SentenceExtraction.getSentenceByTitle(2421,"di_领取奖励",null);
		}
		
		if(ActivityContinueMoban[ActivityDetailSel] >= 0){
			initContinueDetailMain();
		}else{
			initActivityDetail();
		}		
	}
	
	/**
	 * 领取活动请求响应
	 */
	public static void respTakAward(long activityId,  String type, int result, String info, String data){
		
		respTaskAwardTime_pre = BaseUtil.getCurTime();
		respTaskAward_result = result;
		respTaskAward_resultInfo = info;
		
		if(result == 0){
			respTakDetail(type, activityId,result,info,data);
			
		}
	}
	
	/**
	 * 领取活动请求响应详细
	 * @param type		活动类型
	 * @param activityId	活动ID
	 * @param result	请求结果
	 * @param info		结果描述
	 * @param data 各个活动的详细信息
	 */
	public static void respTakDetail(String type, long activityId, int result, String info, String data){
		int continueMoban = isContinueRechargeActivity(type);
		if(continueMoban ==3){
			int len = 0;
			if(ActivityId==null){  //如果没有能领取的活动或者礼包
				len = 0;
			}else {
				len = ActivityId.length;
			}
			int sel = ActivityDetailSel; //初始当前活动ID
			for (int i = 0; i < len; i++) {
				int len2 = 0;
				if(ActivityId[i]==null){
					
					len2 = 0;
				}else {
					len2 = ActivityId[i].length;
				}
				for (int j = 0; j < len2; j++) {
					if(ActivityId[i][j]==activityId){ //如果两个相匹配,就将选中的活动ID重新赋值
						if(i==0){
							sel = j;
						}else {
							sel = finishSize + j;
						}
					}//if
				}//for
			}//for
			
			ActivityAccumulateRechargeProgress[sel] = BaseIO.readInt(data); //累计充值总额
			byte levelCount= BaseIO.readByte(data);
			ActivityAccumulateRechargeChooseAwardIds[sel] = new int[levelCount][][];
			ActivityAccumulateRechargeChooseAwardNums[sel] = new int[levelCount][][];
			ActivityAccumulateRechargeTargetvalues[sel] = new int[levelCount];
			ActivityAccumulateRechargeGetAwardKeys[sel] = new String[levelCount][];
			ActivityAccumulateRechargeStates[sel] = new byte[levelCount]; 
			ActivityAccumulateRechargeDayResets[sel] = new byte[levelCount];
			for(int i = 0;i < levelCount; i++){
				//遍历每一档
				int tmpActivityAccumulateRechargeTargetvalues =  BaseIO.readInt(data);	//该档的累计充值目标值
				ActivityAccumulateRechargeTargetvalues[sel][i] = tmpActivityAccumulateRechargeTargetvalues;
				
				byte packCount = BaseIO.readByte(data);
				ActivityAccumulateRechargeGetAwardKeys[sel][i] = new String[packCount];
				ActivityAccumulateRechargeChooseAwardIds[sel][i] = new int[packCount][];
				ActivityAccumulateRechargeChooseAwardNums[sel][i] = new int[packCount][];
				for(int k = 0; k < packCount ; k++){
					//遍历该档的不同礼包
					String tmpGetAwardKey = BaseIO.readUTF(data);
					byte awardCount = BaseIO.readByte(data);
					ActivityAccumulateRechargeGetAwardKeys[sel][i][k]  = tmpGetAwardKey;
					ActivityAccumulateRechargeChooseAwardIds[sel][i][k] = new int[awardCount];//对应的选择礼包ID
					ActivityAccumulateRechargeChooseAwardNums[sel][i][k] = new int[awardCount];//选择礼包的数量
					for(int m = 0;m < awardCount; m++){
						short awardId = BaseIO.readShort(data);	//礼包或装备ID
						int awardNum = BaseIO.readInt(data);	//数量
						ActivityAccumulateRechargeChooseAwardIds[sel][i][k][m] = awardId;
						ActivityAccumulateRechargeChooseAwardNums[sel][i][k][m] = awardNum;
					}//for
				}//for
				
				byte state = BaseIO.readByte(data);	//活动状态
				byte dayReset = BaseIO.readByte(data);	//是否每日重置
				ActivityAccumulateRechargeStates[sel][i] = state;
				ActivityAccumulateRechargeDayResets[sel][i] = dayReset;
			}//for

		}else if(continueMoban ==4){
			//读取聚宝盆活动详情
			readJubaopen(data);
		}else if(continueMoban ==5){
			int len = 0;
			if(ActivityId==null){  //如果没有能领取的活动或者礼包
				len = 0;
			}else {
				len = ActivityId.length;
			}
			int q = ActivityDetailSel; //初始当前活动ID
			for (int i = 0; i < len; i++) {
				int len2 = 0;
				if(ActivityId[i]==null){
					
					len2 = 0;
				}else {
					len2 = ActivityId[i].length;
				}
				for (int j = 0; j < len2; j++) {
					if(ActivityId[i][j]==activityId){ //如果两个相匹配,就将选中的活动ID重新赋值
						if(i==0){
							q = j;
						}else {
							q = finishSize + j;
						}
					}//if
				}//for
			}//for
			
			short Trasend = BaseIO.readShort(data);	//转换按钮数量
			ActivityEquipmentExchangeIds[q] = new int[Trasend];
			ActivityEquipmentExchangeNames[q] = new String[Trasend][]; //装备名称
			ActivityEquipmentExchangeIcons[q] = new int[Trasend][];//装备icon
			ActivityEquipmentExchangeQualitys[q] = new int[Trasend][];//默认品质
			ActivityEquipmentExchangeStartTimes[q] = new long[Trasend];//开始时间
			ActivityEquipmentExchangeEndTimes[q] = new long[Trasend]; //结束时间
			ActivityEquipmentExchangeUseQuality[q] = new int[Trasend]; //转换后的品质
			ActivityEquipmentExchangeStartLevels[q] = new int[Trasend]; 	//品级起始
			ActivityEquipmentExchangeEndLevels[q] = new int [Trasend];	//品级结束
			ActivityEquipmentExchangeStrongStartLevels[q] = new int [Trasend]; //强化起始
			ActivityEquipmentExchangeStrongEndLevels[q] = new int [Trasend];	//强化结束
			ActivityEquipmentExchangeCounts[q] = new int [Trasend]; //已经使用的次数
			ActivityEquipmentExchangeCountMaxs[q] = new int [Trasend]; //最大用的次数
			ActivityEquipmentExchangeStates[q] = new int [Trasend]; //使用状态
			ActivityEquipmentExchangeEquipIds[q] = new short[Trasend][];	//所需要的原物品id
			ActivityEquipmentExchangeNeedEquipNums[q] = new short[Trasend];//需要的数量
			ActivityEquipmentExchangeNeedEquipTypes[q] = new short [Trasend]; //装备类型
			ActivityEquipmentExchangeDecs[q] = new String [Trasend]; //描述
		
			for(int i = 0 ;i < Trasend; i++){
				int Traid = BaseIO.readInt(data);	//转换按钮ID
				byte Trasendnum = BaseIO.readByte(data);	//所需要的原装备数量 
				byte Trasendtypes = BaseIO.readByte(data);	//原物品检查时的装备类型
				byte Trastartlevels = BaseIO.readByte(data);	//使用装备品级限制:起始
				byte Traendlevels = BaseIO.readByte(data);	//使用装备品级限制:结束
				byte TraUseQuality = BaseIO.readByte(data);//转换后的装备品质 
				byte Trastrongstart = BaseIO.readByte(data);	//使用装备强化限制:起始
				byte Trastrongend = BaseIO.readByte(data);	//使用装备强化限制:结束
				
				String TraendUTF = BaseIO.readUTF(data);	//描述
				int Tracount = BaseIO.readByte(data);	//最大可以兑换的次数
				short Tracounts = BaseIO.readByte(data);	//已经兑换的次数
				long Trastarttime = BaseIO.readLong(data);	//转化开始时间
				long Traendtime = BaseIO.readLong(data);	//转化结束时间
				byte len1 = BaseIO.readByte(data);	//需要的原材料的数量
			
				ActivityEquipmentExchangeIds[q][i] = Traid;
				ActivityEquipmentExchangeNames[q][i] = new String [len1];
			
				ActivityEquipmentExchangeIcons[q][i] = new int [len1];
				
				ActivityEquipmentExchangeQualitys[q][i] = new int [len1];
				ActivityEquipmentExchangeStartTimes[q][i] = Trastarttime;	
				ActivityEquipmentExchangeEndTimes[q][i] = Traendtime; 
				ActivityEquipmentExchangeUseQuality[q][i] = TraUseQuality; //转换后的品质
				ActivityEquipmentExchangeStartLevels[q][i] = Trastartlevels;
				ActivityEquipmentExchangeEndLevels[q][i] = Traendlevels;
				ActivityEquipmentExchangeStrongStartLevels[q][i] = Trastrongstart;	//强化限制:起始
				ActivityEquipmentExchangeStrongEndLevels[q][i] = Trastrongend;//强化限制:结束
				ActivityEquipmentExchangeCounts[q][i] = Tracounts; //已经兑换的次数
				ActivityEquipmentExchangeCountMaxs[q][i] = Tracount;//最大可以兑换的次数
				ActivityEquipmentExchangeEquipIds[q][i] = new short[len1]; //需要加载的原材料
			
				ActivityEquipmentExchangeNeedEquipNums[q][i] = Trasendnum;	//需要的原材料的数量
				ActivityEquipmentExchangeNeedEquipTypes[q][i] = Trasendtypes;
				ActivityEquipmentExchangeDecs[q][i] = TraendUTF;
			
				//遍历所需要的所有原材料
				for (int n = 0; n < len1; n++) {
					short Traprop_ID = (short) (BaseMath.abs(BaseIO.readShort(data)) - 1000);	//装备ID
					int TraPropDef = BaseIO.readInt(data);
					ActivityEquipmentExchangeEquipIds[q][i][n] = Traprop_ID; //装备ID
					ActivityEquipmentExchangeQualitys[q][i][n] = TraPropDef;
					ActivityEquipmentExchangeNames[q][i][n] = Equip.getEquipDefName((Traprop_ID));
					ActivityEquipmentExchangeIcons[q][i][n] = Equip.getEquipDefIcon(Traprop_ID); // icon	
				}
				//获取当前时间
				
				long curTime = PageMain.getCurTime();
				int theState = 0;
				if(curTime > ActivityEquipmentExchangeEndTimes[q][i]){
					//转化已结束
					theState=3;
				}else if(curTime < ActivityEquipmentExchangeStartTimes[q][i]){
					//转化未开始
					theState = 2;
				}else{
					
					if(ActivityEquipmentExchangeCounts[q][i] < ActivityEquipmentExchangeCountMaxs[q][i]){
						//未超过次数要求，可转化
						theState =1;
					}else{
						//已经转化
						theState =0;
					}
				}
			
				ActivityEquipmentExchangeStates[q][i] = theState ;
			}
		
		}else if(continueMoban ==6){
			 readRareTreasure(data,ActivityDetailSel);
			 initContinueDetailMain();
		}else if(continueMoban ==7){
			DrummingActivity.readDrummingData(data, ActivityDetailSel);
		}else if(continueMoban ==8){
			readJubaopen163(data);
		}
	} 
}
