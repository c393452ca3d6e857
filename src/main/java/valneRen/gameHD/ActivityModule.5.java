package valneRen.gameHD;
import valneRen.gameHD.activity.DrummingActivity;
import valneRen.gameHD.activity.RareTreasureSearching;

public class ActivityModule {
// 活动列表进来后的所有活动详情内容

    static short rightPanelPos []; // 活动主面板的位置与尺寸
    static int AvhieveListSel;

    static int ActivityDetailSel = 0; // 当前选中的活动下标
    static int finishType = 0; // 0进行中 1 已结束 2 历史记录

    static boolean isRechargeContinueDetailFinish = false;
//活动具体类型
    private static int continueActivityType = 0;


    static byte ActivityContinueMoban[]; // 时限 活动的类型表
    //    0 普通模板 1 充值有礼 2 消耗有礼 3 累计充值 4 聚宝盆
//    5 装备兑换 6 夺宝 7 擂鼓活动 8 聚宝盆
    /* 活动列表中的简单数据 */
    private static long ActivitySimpleStartTime[];
    private static long ActivitySimpleEndTime[];

    static int finishSize;

    static long ActivityId[][]; // 活动id
    private static String ActivityRareTreasureTiltles[]; // 活动标题
    private static String ActivityRareTreasureDecs[]; // 说明
    private static String ActivityRareTreasureSimpleInfos[]; // 简要信息

    private static int ActivityRareTreasureStatus[]; // 夺宝状态
    private static int ActivityRareTreasureBtnState[]; // 按钮状态
    private static String ActivityRareTreasureStatusStrs[]; // 夺宝结束后的活动内容

    private static String ActivityRareTreasureAwardBigTitles[]; // 大奖活动头内容
    private static String ActivityRareTreasureAwardTitles[]; // 参与即有活动头内容
    private static String ActivityRareTreasureAwardBigDetailTitles[];// 大奖活动内容
    private static int ActivityRareTreasureBigAwardMembers[]; // 大奖人数
    private static int ActivityRareTreasureBigAwardIds[][]; // 大奖物品id
    private static int ActivityRareTreasureBigAwardNums[][]; // 大奖物品数量
    private static int ActivityRareTreasureBigAwardStrongLevels[][]; // 大奖物品强化等级
    private static String ActivityRareTreasureBigAwardLianHuns[][]; // 大奖物品炼魂

    private static String ActivityRareTreasureAwardJoinTitles[]; // 小奖活动头
    private static String ActivityRareTreasureAwardJoinDetailTitles[]; // 小奖活动内容
    private static int ActivityRareTreasureJoinAwardIds[][]; // 小奖物品id
    private static int ActivityRareTreasureJoinAwardNums[][]; // 小奖物品数量
    private static int ActivityRareTreasureJoinAwardStrongLevels[][]; // 小奖物品强化等级
    private static String ActivityRareTreasureJoinAwardLianHuns[][]; // 小奖物品炼魂
    private static short activityRareTreasureJoinNeedItemIds[][];
    private static short activityRareTreasureJoinNeedItemNums[][];
    private static int activityRareTreasureJoinCount[];
    private static int activityRareTreasureJoinMax[];

    private static String activityRareTreasureNameLists[][];

    /**
     * Opens the detail view for the activity at ActivityDetailSel, dispatching on its type code in
     * ActivityContinueMoban. Every per-activity array must be filled for that index first, or the
     * lookups throw.
     */
    private static void initContinueDetailMain() {
        continueActivityType = ActivityContinueMoban[ActivityDetailSel];
        if(continueActivityType ==4){
        }else{
        }
        // Activities below finishSize are treated as finished. This relies on the list placing
        // finished entries before the others.
        isRechargeContinueDetailFinish = ActivityDetailSel < finishSize ? true : false;
        // 类型0 为普通活动
        if (continueActivityType == 0) {
            initActivityContinueDetail();
        }
        // 类型1为充值有礼
        else if (continueActivityType == 1) {
            initActivityRechargeGainDetail();
        }
        // 类型2为消费有礼
        else if (continueActivityType == 2) {
            initActivityCounsonGainDetail();
        }
        // 类型3为累充
        else if (continueActivityType == 3) {
            initActivityAccumulatedRechargeDetail();
        }
        // 类型4为聚宝盆
        else if (continueActivityType == 4) {
           // Types 4 and 8 both open the same cornucopia detail view.
           initCornucopiaDetail();

        }
        // 类型5为装备兑换
        else if (continueActivityType == 5) {
            initEquipmentExchage();
        }
        // 类型6为夺宝
        else if (continueActivityType == 6) {
            // 先取出全部数据，再依次初始化夺宝界面
            int sel = ActivityDetailSel;
            long startTime = ActivitySimpleStartTime[sel];
            long endTime = ActivitySimpleEndTime[sel];
            String title = ActivityRareTreasureTiltles[sel];
            String desc = ActivityRareTreasureDecs[sel];
            String simpleInfo = ActivityRareTreasureSimpleInfos[sel];
            int status = ActivityRareTreasureStatus[sel];
            int btnState = ActivityRareTreasureBtnState[sel];
            String statusStr = ActivityRareTreasureStatusStrs[sel];
            String awardTitle = ActivityRareTreasureAwardTitles[sel];
            String bigAwardTitle = ActivityRareTreasureAwardBigTitles[sel];
            String bigAwardDetailTitle = ActivityRareTreasureAwardBigDetailTitles[sel];
            int[] bigAwardIds = ActivityRareTreasureBigAwardIds[sel];
            int[] bigAwardNums = ActivityRareTreasureBigAwardNums[sel];
            int[] bigAwardStrongLevels = ActivityRareTreasureBigAwardStrongLevels[sel];
            String[] bigAwardLianHuns = ActivityRareTreasureBigAwardLianHuns[sel];
            String joinAwardTitle = ActivityRareTreasureAwardJoinTitles[sel];
            String joinAwardDetailTitle = ActivityRareTreasureAwardJoinDetailTitles[sel];
            int[] joinAwardIds = ActivityRareTreasureJoinAwardIds[sel];
            int[] joinAwardNums = ActivityRareTreasureJoinAwardNums[sel];
            int[] joinAwardStrongLevels = ActivityRareTreasureJoinAwardStrongLevels[sel];
            String[] joinAwardLianHuns = ActivityRareTreasureJoinAwardLianHuns[sel];
            short[] joinNeedItemIds = activityRareTreasureJoinNeedItemIds[sel];
            short[] joinNeedItemNums = activityRareTreasureJoinNeedItemNums[sel];
            int joinCount = activityRareTreasureJoinCount[sel];
            int joinMax = activityRareTreasureJoinMax[sel];
            int bigAwardMembers = ActivityRareTreasureBigAwardMembers[sel];
            String[] nameLists = activityRareTreasureNameLists[sel];
            // The activity id is looked up with finishType and AvhieveListSel, not
            // ActivityDetailSel. Both selections have to point at the same activity, or the view
            // gets another activity's id.
            RareTreasureSearching.initData0(
                    ActivityId[finishType][AvhieveListSel],
                    startTime,
                    endTime, rightPanelPos,
                    title,
                    desc,
                    simpleInfo);
            // The three data calls run in this order and before initMain, so that initMain sees
            // every field already set.
            RareTreasureSearching.initData(
                    status,
                    btnState,
                    statusStr,
                    awardTitle,
                    bigAwardTitle,
                    bigAwardDetailTitle,
                    bigAwardIds,
                    bigAwardNums,
                    bigAwardStrongLevels,
                    bigAwardLianHuns
            );
            RareTreasureSearching.initData1(
                    joinAwardTitle,
                    joinAwardDetailTitle,
                    joinAwardIds,
                    joinAwardNums,
                    joinAwardStrongLevels,
                    joinAwardLianHuns,
                    joinNeedItemIds,
                    joinNeedItemNums,
                    joinCount,
                    joinMax,
                    bigAwardMembers,
                    nameLists
            );
            // Called last, once the header, big-award and join-award data are all in place.
            RareTreasureSearching.initMain();
        }
        // 类型7为擂鼓活动
        else if(continueActivityType ==7){
            // The drumming activity takes only times, panel position, id and index. It gets the id
            // the same way as the rare-treasure branch, with finishType and AvhieveListSel.
            DrummingActivity.initData(ActivitySimpleStartTime[ActivityDetailSel],ActivitySimpleEndTime[ActivityDetailSel],rightPanelPos, ActivityId[finishType][AvhieveListSel],ActivityDetailSel);
            // Called after initData, so the view starts with the times and id already set.
            DrummingActivity.initMain();
        }
        // 类型8为聚宝盆
        else if(continueActivityType ==8){
            // Type codes not matched by any branch, whether unknown or out of range, fall through
            // and open no detail view.
            initCornucopiaDetail();
            
        }
    }

}
