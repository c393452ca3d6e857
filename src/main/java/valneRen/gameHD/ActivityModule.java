package valneRen.gameHD;
import valneRen.gameHD.cpData.CpActivity;

public class ActivityModule {
	/**
	 * Order matters. status is set first. Earlier activity data is then cleared and the main menu
	 * built. Only after that is the list requested, so the new request starts from an empty state.
	 */
	public static void init() {
		status = mainStatus;
		destroyData();
		initMainMenu();
		CpActivity.reqActivityList();
	}

	/**
	 * Screen layout positions are stored as short arrays and filled when the screens are built.
	 */
	static short[] mainPanelPos;// 活动界面主面板坐标
	static short[] leftPanelPos;// 左侧面板坐标
	static short[] rightPanelPos;// 右侧面板坐标

	/**
	 * Main panel screen. init() always returns to this state.
	 */
	static final byte mainStatus = 1;
	static final byte helpStatus = 2;
	static final byte shiefServ = 3;
	static final byte shiefServSure = 4;
	static final byte status_secondsure = 5;
	static final byte status_recharge = 6;
	static final byte status_continueIllu = 7;
	static final byte status_continueGarinAward = 8;
	static final byte status_continueDayAwardSingle = 9;// 连续登录天数奖励
	static final byte status_mallmain = 10;

	static final byte status_cornucopiaDec = 11;// 聚宝盆说明面板
	static final byte status_cornucopiaAwardDetail = 12;// 聚宝盆详细奖励面板

	static final byte status_chooseRechargeAward = 13;
	static final byte status_chooseRecharge = 14;
	static final byte status_gainLeijiAward = 15;
	static final byte status_gainShowAward = 16;

	static final byte status_cornucopiaBuy = 17;
	static final byte status_cornucopiaJuBao = 18;
	static final byte status_cornucopiaJuBaoTip = 19;// 聚宝说明面板
	static final byte status_showRechargeAward = 20;// 首充面板
	static final byte status_showChooseEquip = 21;// 装备提示
	static final byte status_equipExchageTip = 22;// 装备兑换界面
	static final byte status_equipExchageProces = 23;// 确定兑换界面
	static final byte status_raretreasurepopmenu = 24; // 稀世珍宝
	static final byte status_DrummingPop = 25; // 击鼓传花
	static final byte status_awardLog = 26; // 发奖记录

	/**
	 * Holds exactly one of the status constants above. Each constant has a distinct value from 1
	 * to 26, and a new screen needs a new unused value.
	 */
	static byte status;

	/**
	 * Empty until a claim-award reply arrives.
	 */
	static String getAward_result = "";// 领取奖励返回
	static int[] getAward_resultShowPos;

	static short[] HelpButton;
	/**
	 * 0 until a task id is stored.
	 */
	static long tempTaskID = 0;

	static String activitylist = "activitylist";
	static String activitylistCom = "activitylistCom";
	static short[] activityListPos;
	static int everyPageShow;
	static int totalActivityNum;// 活动总数
	/**
	 * Page count for the activity list. It goes together with everyPageShow and totalActivityNum.
	 */
	static int pageNum;// 总页数
	static int ActivityPanelH;// 总面板高度
	/**
	 * One-based: the first page is 1, not 0.
	 */
	static int curPageNum = 1;// 当前页数

	static int AchieveInput_W = 0;
	static int AchieveInput_H = 0;
	static int AvhieveListSel;

	static int ActivityDetailSel = 0;// 活动内容
	static int finishType = 0;// 完成方式

	static int titleFontH = 18;
	static int timeFontH = 12;

	static String infopanelDetail = "infopaneldetail";
	static String commandlistRecive = "commandlistrecive";

	static short[] downBoxPos;// 活动内容内容背景
	/**
	 * Empty until an activity code is set.
	 */
	static String activitCode = "";
	static int tipInputTime = 0;

	static short[] ActivityDetailGailvPos;
	static short[] ActivityDetailLogPos;

	/**
	 * These class names are kept as one list; any code that matches an activity against them must
	 * be updated together with this list when a template is added or renamed.
	 */
	private static String[] 充值活动模板类名 = new String[] { "DailyContinuousChargeTask", "ChargeTogetherTask", "ConsumeTogetherTask", "ChargeMultilevelTask", "JiBaoPenTask", "EquipRecycleV2", "NewTogetherDrawV163", "WarDrumV163", "JiBaoPenTaskV163" };
	/**
	 * Becomes true once the recharge continue detail is finished.
	 */
	static boolean isRechargeContinueDetailFinish = false;
	static int titleContinueFontH = 18;
	static int timeContinueFontH = 12;
	static String infopanelContinueDetail = "infopanelContinueDetail";
	static String commandlistContinueDays = "commandlistContinueDays";
	static short[][] downContinueDayAwardPoss;
	static short[] downContinueBoxPos;
	static short[] btn_lingqujiangliPos;
	static short[] btnRulePos;
	static short[] btnRechargePos;
	static short[] tipBoxPos;
	/**
	 * Starts at -1, meaning no rule button is selected.
	 */
	private static int btnRuleSelect = -1;

	private static int continuedayAwardSelect = 0;
	private static int continueActivityType = 0;
	static short[] processBoxPos;
	static short[] rulePanelPos;
	static String ruleInfoPanelName = "ruleInfoPanelName";
	static String illuStr = "";

	static String[] accumulateRechargeTitles;// 标题
	static short[] accumulateRechargeTitleBoxPos;
	static short[] accumulateRechargeTitlePos;// 标题坐标
	static short[][] accumulateRechargeChooseAwardPos;// 选中奖励
	static String[] accumulateRechargeChooseCommandList;// 选中奖励
	static String[] accumulateRechargeChooseArrowCommands;// 选中奖励
	static short[][] accumulateRechargeArrowRightPos;// 右箭头
	static short[] accumulateOffXs;// 选中偏移量X
	static short[] accumulateMaxOffests;// 选中最大偏移量
	static String accumulateRechargeInfoPanelName = "accumulateRechargeInfopanelName";
	static int accumulateRechargeChooseCommandListSel;

	static short[] accumulateAwardRuleBtnPos;
	static short[][] accumulateAwardGainBtnPos;
	/**
	 * Each entry is 0 (not reached), 1 (can be claimed) or 2 (already claimed). No other value is
	 * given a meaning.
	 */
	static byte[] accumulateAwardGainStates;// 0:未达成，1:可领取，2:以领取
	static long accumulateRechargeStartTime;
	static long accumulateRechargeEndTime;
	static int accumulatedRechargeSel;
	static int accumulatedRechargeIdx;
	/**
	 * Starts at -1, meaning no touch is being tracked yet.
	 */
	static int tempAccumulatePointY = -1;
	static long tempAccumulatePointTme;
	/**
	 * Whether accumulated recharge progress resets daily.
	 */
	static boolean accumulateRechargeisDayReset;

	static int main_pointStartX;// 触点
	static int main_pointStartY;// 触点
	/**
	 * Starts at -1, meaning no drag is in progress.
	 */
	private static int main_pointY = -1;// 触点
	static int activityListOffY;// 活动列表显示图片Y偏移量
	/**
	 * The largest value activityListOffY may take when the list is dragged.
	 */
	static int activityListOffY_Max;// 最大偏移量
	static short[] activityListDragPos;// 活动列表拖动的范围
	static long accumulatedRechargeInitTime;

	static int accumulateChooseSel;
	static int accumulateOffsetX;
	static int accumulateMaxX;
	static short[] accumulateChooseAwardPanelPos;
	static short[] accumulateChooseAwardListlPos;
	static String accumulateChooseAwardPanelName = "accumulateChooseAwardPanelName";
	static short[] accumulateChooseSureBtnPos;
	static short[] accumulateChooseReturnBtnPos;
	static short[][] accumulateChooseCheckBoxPos;
	static boolean[] accumulateChooseCheckBoxSelects;

	static int accumulateShowSel;
	static short[] accumulateShowAwardPanelPos;
	static short[] accumulateShowAwardListlPos;
	static String accumulateShowAwardPanelName = "accumulateShowAwardPanelName";
	static short[] accumulateShowSureBtnPos;
	static String accumulateShowTitle = "";

	private static short[] cornucopiaBoxPos;// 最底层背景板
	private static short[] cornucopiaAwardBtnPos;// 领取奖励按钮
	private static short[] cornucopiaRuleBtnPos;
	private static short[] cornucopiaBuyBtnPos;// 购买聚宝按钮
	private static short[][] cornucopiaContinueBtnPos;// 签到按钮
	private static short[] cornucopiaDecPos;
	private static int cornucopiaContinueSel;
	private static int[] logBtn;
	/**
	 * Both bounds of the sign-in period start at 0 until they are filled in.
	 */
	private static long cornucopiaContineStartTime = 0;
	private static long cornucopiaContineEndTime = 0;
	private static int[] cornucopiaContineTimes;
	private static String[] cornucopiaContineDecs;
	/**
	 * 0 marks a normal sign-in entry and 1 a VIP sign-in entry.
	 */
	private static byte[] cornucopiaContineTypes; // 0:表示SIGN,1:表示VIP签到
	static short[] cornucopiaRecordPanelPos;// 聚宝记录面板
	static String cornucopiaRecordPanelName = "cornucopiaRecordPanelName";
	static short[] cornucopiaAwardPanelPos;// 奖励预览面板
	static short[] cornucopiaAwardListlPos;// 奖励预览列表
	static short[] cornucopiaAwardBtnReturnPos;// 奖励预览按钮
	static int cornucopiaAwardMainIdx;// 奖励预览选中位置
	static String cornucopiaAwardPanelName = "cornucopiaAwardPanelName";// 奖励预览面板名
	/**
	 * Number of times the player may take part. cornucopiaAwardClooseCountNeedFudai gives the unit
	 * counted per time.
	 */
	static int cornucopiaAwardClooseCount;// |参与可选次数 stone_juBaoCount
	static int cornucopiaAwardClooseCountNeedFudai; // 福袋单位 stone_fudaiCount
	static String cornucopiaAwardDec;
	static int[] cornucopiaRandomAward;
	static int[][] cornucopiaAwardIds;
	static short[][] cornucopiaAwardNums;
	static int[][] cornucopiaAwardStrongLevels;
	static String[][] cornucopiaAwardLianhunDecs;
	static short[][] cornucopiaAwardRates;

	static int[] cornucopiaRandomAwardIds;
	static int[] cornucopiaRandomAwardNums;
	static int[] cornucopiaRandomAwardStrongLevels;
	static String[] cornucopiaRandomAwardLianHunDecs;
	static int[] cornucopiaRandomAwardRates;

	static short cornucopiaAwardUseItemId; // 参与需要消耗的物品ID
	static int[] cornucopiaAwardTimes;
	static int[] cornucopiaAwardTimeCosts;
	static short cornucopiaAwardUseItemNum; // 参与需要消耗的物品数量
	static short cornucopiaAwardTotalCount;// 可参与总次数
	static short cornucopiaAwardCurFinishCount;// 已参与次数
	static int cornucopiaAwardTotalFinishCount;
	static int[] cornucopiaAwardServerTimes; // 中间显示的时间
	static long[] cornucopiaAwardServerPlayerIds; // 显示玩家的ID
	static String[] cornucopiaAwardServerPlayerNames; // 显示玩家的名字
	static short[] cornucopiaAwardServerCounts; // 显示参与次数
	static int[] cornucopiaAwardServerItemIds; // 装备ITEMID
	static short[] cornucopiaAwardServerItemNums; // 数量。
	static int[] cornucopiaAwardPersonTimes;
	static short[] cornucopiaAwardPersonCounts;
	static int[] cornucopiaAwardPersonItemIds;
	static short[] cornucopiaAwardPersonItemNums;
	/**
	 * Whether the cornucopia resets daily.
	 */
	static boolean cornucopia_isDayReset;
	private static final String equipmentExchageItemList = "equipmentExchageItemList";
	/**
	 * Height of the exchange item list. It starts at 0 until laid out.
	 */
	private static int equipmentExchageItemListH = 0;
	private static int[] equipmentExchageTitlePos;
	private static short[] equipmentExchageListPos;
	private static int[][] equipmentExchageBtnPoss;// 兑换按钮坐标
	private static boolean[] equipmentExchageIsReds;// 兑换按钮显示红色
	static short[] equipmentExchageRuleBtnPos;
	private static int equipmentExchageBtnSel;
	private static int equipmentExchageRuleBtnSel;

	private static String chooseCheckboxStr = "";
	private static String chooseTagName = "";
	private static int chooseTagId;
	private static int chooseTagSelect;
	private static long[] chooseEquipIds;
	private static int[] chooseEquipDefIds;
	private static final String chooseEquipCommandlist = "chooseEquipCommandlist";
	private static final String chooseEquipInfopanel = "chooseEquipInfopanel";
	private static short[][] chooseCheckBoxPos;
	private static int chooseCheckBoxNum;// 选择装备可兑换装备数
	private static int chooseCheckBoxMax;// 选择装备最大可兑换装备数
	private static boolean[] chooseCheckBoxSelect;
	private static short[] chooseEquipPanelPos;
	private static short[] choosePanelListlPos;
	private static short[] chooseEquipSureBtnPos;
	private static short[] chooseEquipReturnBtnPos;
	private static int chooseEquipBtnSel;
	private static int chooseEquipCheckBoxSel;
	/**
	 * Starts at 0 until a time is stored.
	 */
	private static long chooseEquipTime = 0;
	// 左上，右上 左下 右下
	private static String[] awardinfopanelhorizons;// 坐标
	/**
	 * Parallel to currencyBigIcons and currencyIconStrs: all three hold ten entries and the same
	 * index names the same currency, so an entry added or removed in one must be added or removed
	 * at the same index in the other two.
	 */
	public static short[] currencyIcons = { 8238, 8237, 8931, 8933, 5742, 8169, 9198, -1, 12682, 10660 };
	/**
	 * Matches currencyIcons except at indices 2 and 3, which hold different ids for the large form
	 * of those two currencies.
	 */
	public static short[] currencyBigIcons = { 8238, 8237, 10374, 10373, 5742, 8169, 9198, -1, 12682, 10660 };
	/**
	 * Index 7 is the one entry whose icon in both icon tables is -1 instead of an id, so any code
	 * that draws an icon from these tables has to allow for -1.
	 */
	public static String[] currencyIconStrs = { "铜钱", "粮食", "白银", "黄金", "声望", "战功", "将领经验", "基地预备兵", "荣誉值", "竞技币" };

	static short[] continueAwardPos;
	static int continuereciveAwardBoxW;
	static int continuereciveAwardBoxH;
	static short[] continueReciveItemListPos;
	static String continueReciveItemList = "continueReciveItemList";
	static int continueReciveItemListIDx;
	static int continueReciveItemListSel;
	static String[] continueReciveIInfopanelNames;

	private static short[] dayAwardSinglePos;
	private static int continueDaySelect;
	private static int[] continueDayAwardIds;
	private static long[] continueDayAwardNums;
	private static final String infopanelContinueDayAwardSingle = "infopanelContinueDayAwardSingle";

	static short[] ActivitySmallIcon;
	public static byte ActivitySmallData[][];// 当前活动数据

	/**
	 * Per activity, slots 0, 1 and 2 hold the image, the file and the data.
	 */
	static byte ActivityBigIcon[][];// 大图标，小图标，0img，1file,2data

	/**
	 * Each row holds, in this order, the start time, the leave time, the finish time and the
	 * state.
	 */
	static long[][] ActivityTime;// 活动时间：开始时间，离开时间，完成时间，状态

	static String[] ActivitySimpleCont;// 活动简单描写
	static String[] ActivityDetailCont;// 活动卡牌特价描述
	static String[] ActivityDetailCont1;// 说明
	static String[] ActivityDetailGuide;// 指引
	static String[] ActivityDetailAward;// 奖励
	static String[] ActivityDetailImageUrl;// 媒体地址
	static String[] ActivityDetailImageRes;// 媒体地址
	static String[] ActivityDetailImageName;// 媒体地址
	static String[] ActivityDetailStatusStr;// 状态描述
	static boolean[] ActivityDetailIsShowProbability;// 是否显示礼包概率
	static String[] ActivityDetailProbabilityRules;// 礼包概率,规则描述
	static String[] ActivityDetailProbabilityFootNotes;// 礼包概率,脚注
	static int[][] ActivityDetailProbabilityAwardIds;// 礼包概率,奖励物品
	static int[][] ActivityDetailProbabilityAwardNums;// 礼包概率,奖励物品
	static int[][] ActivityDetailProbabilityAwardRates;// 礼包概率,概率大小
	static int[][] ActivityDetailProbabilityStrongLevels;// 礼包概率,强化等级
	static String[][] ActivityDetailProbabilityLianhunDecs;// 礼包概率,炼魂描述

	static boolean[] ActivityDetailIsShowGainAwardLog;// 是否显示发奖记录
	static String[] ActivitySecondSure;
	static byte[] ActivityRechargeQuest;// 充值问题

	/**
	 * 0 marks the consecutive sign-in template.
	 */
	static byte[] ActivityContinueMoban; // 签到moban 0连续签

	// 活动简单数据
	private static long[] ActivitySimpleStartTime;
	private static long[] ActivitySimpleEndTime;
	private static int[][] ActivitySimpleGolds;
	private static int[][][] ActivitySimpleAwardIds;
	private static long[][][] ActivitySimpleAwardNums;
	private static short[] ActivitySimpleCurStage;
	private static short[] ActivitySimpleCanLingquStage;
	private static short[] ActivitySimpleHasLingquStage;
	private static int[] ActivitySimplePersonTotalGold;

	// 累计充值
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
	static int[] ActivityAccumulateRechargeGoldNum;
	static int[] ActivityAccumulateRechargeGoldMax;
	// 活动搜集兑换
	static int[][] ActivityEquipmentExchangeIds;
	static short[][][] ActivityEquipmentExchangeEquipIds;// 道具列表
	static short[][] ActivityEquipmentExchangeNeedEquipNums;// 兑换所需物品数量
	static short[][] ActivityEquipmentExchangeNeedEquipTypes;// 兑换类型
	static String[][][] ActivityEquipmentExchangeNames;// 活动名称
	static String[][] ActivityEquipmentExchangeDecs;// 道具描述
	static int[][][] ActivityEquipmentExchangeIcons;// 兑换图片道具的ICON
	static int[][][] ActivityEquipmentExchangeQualitys;// 兑换品质
	static long[][] ActivityEquipmentExchangeStartTimes;// 活动开始时间
	static long[][] ActivityEquipmentExchangeEndTimes;// 活动结束时间
	static int[][] ActivityEquipmentExchangeUseQuality;// 物品品质
	static int[][] ActivityEquipmentExchangeStartLevels;// 兑换开始等级
	static int[][] ActivityEquipmentExchangeEndLevels;// 兑换结束等级
	static int[][] ActivityEquipmentExchangeStrongStartLevels;// 兑换强化开始等级
	static int[][] ActivityEquipmentExchangeStrongEndLevels;// 兑换强化结束等级
	static int[][] ActivityEquipmentExchangeCounts;// 物品剩余兑换次数
	static int[][] ActivityEquipmentExchangeCountMaxs;// 物品可兑换次数
	static int[][] ActivityEquipmentExchangeStates;// 物品兑换状态
	// 充值活动部分
	static int[] ActivitySimpleconsumeIds;

	static int consumeId = 0;// 消费ID
	static long consumeGainStartTime = 0;// 消费领取开始时间
	static long consumeGainEndTime = 0;// 消费领取结束时间
	static int personConsumeAim = 0;// 消费阶段目标
	static long serverConsumeAim = 0;// 服务器累计消费
	static int[] personConsumeAwardIds;// 个人消费奖励
	static long[] personConsumeAwardNums;// 个人奖励数量
	static int[] serverConsumeAwardIds;// 服务器消费奖励
	static long[] serverConsumeAwardNums;// 服务器奖励数量
	static int personConsumeCur;// 个人奖励阶段
	static long serverConsumeCur;

	static long rechageGainStartTime = 0;// 充值领取开始时间
	static long rechageGainEndTime = 0;// 充值领取结束时间
	static int personRechargeAim = 0;// 充值阶段目标
	static long serverRechargeAim = 0;// 服务器累计充值
	static int[] personAwardIds;// 个人奖励
	static long[] personAwardNums;// 个人奖励数量
	static int[] serverAwardIds;// 服务器奖励
	static long[] serverAwardNums;// 服务器奖励数量
	static int personRechargeCur;// 个人奖励阶段
	static long serverRechargeCur;// 充值阶段

	static boolean[] ActivityIsCanRecive;
	/**
	 * 0 means no action is possible, 1 running, 2 announced, 3 can be closed and 4 can be
	 * completed.
	 */
	static byte[] ActivityCanStatus;// 状态 0 不可操作，1:进行中,2:预告 3:可关闭 4:可完成

	/**
	 * Delay value, initially 3. It works together with StartTime.
	 */
	static long DelayTime = 3;// 时间

	static long StartTime;

	static int finishSize;
	static int DoingSize;

	static String ImageSmallUrl;
	static String ImageRes;

	static long ActivityId[][];
	static String ActivityTitle[][];
	static String ImageName[][];

	private static long dayRechageStartTime;
	private static long dayRechageEndTime;
	private static int[] dayRechageGolds;
	private static int[][] dayRechageAwardIds;
	private static long[][] dayRechageAwardNums;
	private static short dayRechageCurStage;
	private static short dayRechageCanLingquStage;
	private static short dayRechageHasLingquStage;
	private static int dayRechagePersonTotalGold;

	// 稀世珍宝
	private static String[] ActivityRareTreasureTiltles;
	private static String[] ActivityRareTreasureDecs;
	private static String[] ActivityRareTreasureSimpleInfos;
	/**
	 * 1 means running and 2 means starting soon.
	 */
	private static int[] ActivityRareTreasureStatus;// 1 进行中 2 即将开始
	private static int[] ActivityRareTreasureBtnState;
	private static String[] ActivityRareTreasureStatusStrs;
	private static String[] ActivityRareTreasureAwardBigTitles;
	private static String[] ActivityRareTreasureAwardTitles;
	private static String[] ActivityRareTreasureAwardBigDetailTitles;
	private static int[] ActivityRareTreasureBigAwardMembers;
	private static int[][] ActivityRareTreasureBigAwardIds;// 大奖Id
	private static int[][] ActivityRareTreasureBigAwardNums;// 大奖数量
	private static int[][] ActivityRareTreasureBigAwardStrongLevels;// 大奖等级
	private static String[][] ActivityRareTreasureBigAwardLianHuns;// 大奖炼魂

	private static String[] ActivityRareTreasureAwardJoinTitles;// 参与奖名字
	private static String[] ActivityRareTreasureAwardJoinDetailTitles;
	private static int[][] ActivityRareTreasureJoinAwardIds;// 参与奖ID
	private static int[][] ActivityRareTreasureJoinAwardNums;// 参与奖数量
	private static int[][] ActivityRareTreasureJoinAwardStrongLevels;// 参与奖等级
	private static String[][] ActivityRareTreasureJoinAwardLianHuns;// 参与奖炼魂

	private static String[][] activityRareTreasureNameLists;
	private static short[][] activityRareTreasureJoinNeedItemIds;// 所需道具ID
	private static short[][] activityRareTreasureJoinNeedItemNums;// 所需道具数量
	private static int[] activityRareTreasureJoinCount;
	private static int[] activityRareTreasureJoinMax;



	/**
	 * Time of the previous task-award reply. 0 means none has been received yet.
	 */
	private static long respTaskAwardTime_pre = 0;
	private static int respTaskAward_result;
	private static String respTaskAward_resultInfo;

}
