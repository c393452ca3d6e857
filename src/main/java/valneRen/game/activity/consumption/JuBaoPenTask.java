/*
 * Runs one activity screen where the player spends a stocked item to draw rewards a chosen number
 * of times, with a guaranteed reward per group after enough total draws. initMain either asks
 * CpConsumption for the activity detail or opens the panel at once. runMain and drawMain then step
 * a three-state machine (loading, panel, error) each frame; when runMain returns 1 it has picked a
 * popup through initPopMenu, which runPopMenu and drawPopMenu then drive. All state sits in static
 * fields copied from CpConsumption's per-activity arrays, so one activity is shown at a time. A
 * draw passes through a confirm tip, a CpChallenge request and a result tip, then reloads the
 * detail and rebuilds the panel.
 */
package valneRen.game.activity.consumption;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.Depot;
import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Common;
import valneRen.game.FiefManager;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.activity.ShowTaskGainLog;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.activity.AwardProbabilityUI;

public class JuBaoPenTask {
    
    /**
     * Id of the shown activity; each CpConsumption lookup finds its slot with BaseMath.isContains
     * on this value.
     */
    private static long activityId = 0;
    /**
     * Panel rectangle given to initMain; every layout position below is an offset from it.
     */
    private static int panel_x;
    private static int panel_y;
    private static int panel_w;
    private static int panel_h;

    /**
     * Top-level state, one of the three MAIN_STATUS values; runMain and drawMain branch on it each
     * frame.
     */
    private static int main_status;
    private static final int MAIN_STATUS_GETINFO = 1;
    private static final int MAIN_STATUS_MAINPANEL = 2;
    private static final int MAIN_STATUS_SHOWERROR = 3;
    /**
     * Text drawn by drawShowError, set by initShowError.
     */
    private static String showError;
    

    /** 各奖励组的保底次数：累计聚宝达到该次数必得该组奖励，0表示该组不设保底 */
    public static int[] cornucopiaRandomAward;
    /** 各奖励组包含的奖励物品id */
    public static int[][] cornucopiaAwardIds;
    /**
     * Item counts for each reward group, parallel to cornucopiaAwardIds.
     */
    public static short[][] cornucopiaAwardNums;
    /**
     * Strengthen levels for each reward group, parallel to cornucopiaAwardIds.
     */
    public static int[][] cornucopiaAwardStrongLevels;
    public static String[][] cornucopiaAwardLianhunDecs;//这类随机到的物品对应的炼魂属性描述信息
    /** 各奖励组中奖励的概率 */
    public static int[][] cornucopiaAwardRates;

    /**各类型奖励可能随机到的 Id */
    public static int[] cornucopiaRandomAwardIds;//id
    /**各类型奖励可能随机到的 Num */
    public static int[] cornucopiaRandomAwardNums;
    /**显示就行，各类型奖励可能随机到的 对应的属性整体强化等级 */
    public static int[] cornucopiaRandomAwardStrongLevels;
    /** 各类型奖励可能随机到的 物品对应的炼魂描述信息 */
    public static String[] cornucopiaRandomAwardLianHunDecs;
    /** 各类型奖励可能随机到的 Rate */
    public static int[] cornucopiaRandomAwardRates;
    
    /**消耗的物品id */
    public static short cornucopiaAwardUseItemId;
    /**每次购买次数 砸几下 */
    public static int[] cornucopiaAwardTimes;
    /**每次耗费的道具数量 */
    public static int[] cornucopiaAwardTimeCosts;
    /**拥有的道具数量 */
    public static short cornucopiaAwardUseItemNum;
    /**限制的聚宝次数 */
    public static short cornucopiaAwardTotalCount;
    /**当前已聚宝的次数 */
    public static short cornucopiaAwardCurFinishCount;
    /**时间内的聚宝 累计总次数 */
    public static int cornucopiaAwardTotalFinishCount;
    /**是否是每日重置 */
    public static boolean cornucopia_isDayReset;

    /**服务器 聚宝盆聚到大奖的时间（秒） */
    public static int[] cornucopiaAwardServerTimes;
    /**服务器 聚宝盆聚到大奖的玩家id long类型 */
    public static long[] cornucopiaAwardServerPlayerIds;
    /**
     * Player names for the server broadcast entries, parallel to cornucopiaAwardServerTimes;
     * initMainPanel joins them into broadcast lines.
     */
    public static String[] cornucopiaAwardServerPlayerNames;
    /**服务器 聚宝盆的数量 */
    public static short[] cornucopiaAwardServerCounts;
    /**服务器 聚宝盆砸到的奖励物品id */
    public static int[] cornucopiaAwardServerItemIds;
    /**
     * Item counts for the server broadcast entries, parallel to cornucopiaAwardServerItemIds.
     */
    public static short[] cornucopiaAwardServerItemNums;

    /**个人 聚宝盆聚到大奖的时间（秒） */
    public static int[] cornucopiaAwardPersonTimes;
    /**个人 聚宝盆的数量 */
    public static short[] cornucopiaAwardPersonCounts;
    /**个人 聚宝盆砸到的奖励物品id */
    public static int[] cornucopiaAwardPersonItemIds;
    /**
     * Item counts for the personal record entries, parallel to cornucopiaAwardPersonItemIds.
     */
    public static short[] cornucopiaAwardPersonItemNums;


    /**
     * Button chosen on a press and returned on the following release: 10 plus the index for a draw
     * button, 1 to 4 for the other buttons, -1 after it has been read.
     */
    private static int mainBtnSel;
     /** 购买道具按钮 */
     private static short[] cornucopiaBuyBtnPos;
     /** 连续砸按钮 */
     private static int[][] cornucopiaContinueBtnPos;
     /** 播报 */
     private static short[] cornucopiaDecPos;
     /**
      * Layout of the probability button as {x, y, w, h, imgRes}, the same format as each row of
      * cornucopiaContinueBtnPos.
      */
     private static int[] awardBtnPos;
     /**
      * Layout of the gain log button, placed 20 pixels below the probability button and in the
      * same format.
      */
     private static int[] logBtnPos;

     /**
      * Reset to false by initMainPanel.
      */
     private static boolean isShowAwarTip;

     /**
      * Broadcast entries built by initMainPanel from the server arrays: times in seconds, text
      * lines and a type per line; the three arrays share one index.
      */
     private static int[] cornucopiaContineTimes;
     private static String[] cornucopiaContineDecs;
     private static byte[] cornucopiaContineTypes;


    /**
     * Popup shown by runPopMenu and drawPopMenu, one of the popStatus_ values; initPopMenu sets it
     * and the draw flow moves it from jubao to updateInfo.
     */
    static int popStatus;
    final static byte popStatus_showRareTreasureAward = 1;
    final static byte popStatus_buy = 2;
    final static byte popStatus_record = 3;
    final static byte popStatus_jubao = 4;
    final static byte popStatus_updateInfo = 5;
    final static byte popStatus_record_bigAward = 6;

    /**
     * Stores the activity and panel rectangle, then picks the first state. If cornucopiaTask_Ids
     * already holds this activity the cached data is used and the panel is built at once; if not,
     * a detail request starts and the screen waits in the loading state.
     */
    public static void initMain(long acid, int x, int y, int w, int h) {  
        activityId = acid;

        panel_x = x;
        panel_y = y;
        panel_w = w;
        panel_h = h;
        
        long[] cornucopiaTask_Ids = CpConsumption.cornucopiaTask_Ids;
        if(cornucopiaTask_Ids == null || BaseMath.isContains(activityId, cornucopiaTask_Ids) < 0) {
            initGetInfo();
            main_status = MAIN_STATUS_GETINFO;
        }else {
            initMainPanel();
            main_status = MAIN_STATUS_MAINPANEL;
        }
    }
    
    /**
     * Steps one frame of the current state and returns 1 when it has opened a popup, -1 otherwise.
     * Loading moves to the panel on result 0 or to the error text on result 1. On the panel, the
     * button from runMainPanel is turned into the matching popup.
     */
    public static int runMain(int status) {
        if(main_status == MAIN_STATUS_GETINFO) {
            int ret = runGetInfo();
            if(ret == 0){
                initMainPanel();
                main_status = MAIN_STATUS_MAINPANEL;
            }else if(ret == 1){
                initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null));
                main_status = MAIN_STATUS_SHOWERROR;
            }
        }else if(main_status == MAIN_STATUS_MAINPANEL){
            int ret = runMainPanel(status);
            if(ret != -1) {
                if(ret >= 10) {
                    // Example: ret 11 gives realIndex 1, so the draw uses cornucopiaAwardTimes[1]
                    // and its cost cornucopiaAwardTimeCosts[1].
                    int realIndex = ret - 10; // 连续砸按钮的选中值从10开始
                    final int[] awardTimes = cornucopiaAwardTimes;
                    final int[] costs = cornucopiaAwardTimeCosts;
                    if(realIndex >= 0 && realIndex < awardTimes.length){
                        int times = awardTimes[realIndex];
                        int cost = costs[realIndex];
                        // The cap is checked before the item count. Example: 95 draws done, 10
                        // requested, cap 100 gives 105 > 100, so only the full tip shows and no
                        // item check or purchase follows.
                        if(cornucopiaAwardCurFinishCount + times > cornucopiaAwardTotalCount) {
                            String tip = SentenceExtraction.getSentenceByTitle(3388, "di_聚宝已满", null);
                            UtilAPI.initColorArrayFontTip(tip, 1);
                        }else if(cornucopiaAwardUseItemNum < cost){
                            String tip = SentenceExtraction.getSentenceByTitle(905,"di_提示道具不足", null);
                            UtilAPI.initColorArrayFontTip(tip, 1);
                            FiefManager.initBuy(cornucopiaAwardUseItemId);
                            initPopMenu(popStatus_buy);
                            return 1;
                        }else{
                            // Both checks passed, so the confirm step starts with the chosen draw
                            // count and cost.
                            initJubao(times, cost);
                            initPopMenu(popStatus_jubao);
                            return 1;
                        }

                    }
                    // An index outside cornucopiaAwardTimes, or a full count, leaves the panel as
                    // it is.
                    return -1;
                }else if(ret == 1){
                    // 奖励概率及保底说明
                    String showAward = "每次随机获取1件奖品，";
                    // Builds the guarantee text from the groups. Example: guarantees {0, 50} with
                    // group 1 holding one item A add "累计50次必得【A】"; group 0 has no guarantee and is
                    // skipped.
                    int randomSize = cornucopiaAwardIds == null? 0: cornucopiaAwardIds.length;

                    for(int i = 0; i < randomSize; i++){
                        // A guarantee of 0 means the group has none and is left out of the text.
                        if(cornucopiaRandomAward[i]  == 0){
                            continue;
                        }
                        int[] typeIds = cornucopiaAwardIds[i];
                        int len = typeIds == null? 0: typeIds.length;

                        for(int j = 0; j < len; j++){
                            String awardName = Common.getAwardName(cornucopiaAwardIds[i][j]);
                            showAward += "累计" + cornucopiaRandomAward[i] + "次必得";
                            showAward += ("【"+awardName+"】");
                            if(i < randomSize -1){
                                showAward += "，";
                            }
                        }
                    }

                    // The per-item lists given here are the random pool arrays, not the per-group
                    // arrays; only the text above comes from the groups.
                    AwardProbabilityUI.initAwardProbabilityUI(showAward, null,
                        cornucopiaRandomAwardIds, cornucopiaRandomAwardNums, cornucopiaRandomAwardRates,
                        cornucopiaRandomAwardStrongLevels, cornucopiaRandomAwardLianHunDecs);
                    initPopMenu(popStatus_showRareTreasureAward);
                    return 1;
                }else if(ret == 2){
                    // Opens the gain log for this activity id.
                    ShowTaskGainLog.init(activityId);
                    initPopMenu(popStatus_record);
                    return 1;
                }else if(ret == 3){
                    // Builds the scroll panel of broadcast lines before its popup state is set,
                    // because runCornucopiaRecordDec reads cornucopiaRecordPanelPos.
                    initCornucopiaRecordDec();
                    initPopMenu(popStatus_record_bigAward);
                    return 1;
                }else if(ret == 4){
                    // Opens the buy flow for the draw item without any tip first.
                    FiefManager.initBuy(cornucopiaAwardUseItemId);
                    initPopMenu(popStatus_buy);
                    return 1;
                } 
            } 
            
        }else if(main_status == MAIN_STATUS_SHOWERROR){
            // The error state stays until the caller leaves the screen; runShowError always
            // returns -1.
            runShowError();
        }
        
        return -1;
    }

    /**
     * Draws only the current top-level state; popups are drawn separately by drawPopMenu.
     */
    public static void drawMain() {
        if(main_status == MAIN_STATUS_GETINFO) {
            drawGetInfo();
        }else if(main_status == MAIN_STATUS_MAINPANEL){
            drawMainPanel();
        }else if(main_status == MAIN_STATUS_SHOWERROR) {
            drawShowError();
        }
    }
    

    // get info
    private static void initGetInfo() {
        // Sends a detail request unless one for this activity is already pending: one sent less
        // than 20000 getCurTime units ago with no response time recorded yet. This keeps repeated
        // opens from sending the same request again.
        int contains = -1;
        boolean isReq = true;
        if(CpConsumption.reqDetailIds!= null && (contains = BaseMath.isContains(activityId, CpConsumption.reqDetailIds)) >= 0){
            long times = CpConsumption.reqDetailTime_pre[contains];
            if(CpConsumption.respDetailTime_pre[contains] == 0
                && BaseUtil.getCurTime() - times < 20000 ){
                isReq = false;
            }
        }
        if(isReq){
            CpConsumption.reqDetail(activityId);
        }
        
    }

    /**
     * Polls the detail request: 0 on success, 1 on failure, -1 while waiting. While waiting, it
     * sends the request again once more than 20000 getCurTime units have passed since the last
     * one. If the activity was never recorded as requested, it returns 1 at once.
     */
    private static int runGetInfo() {
        int contains = -1;
        if((contains = BaseMath.isContains(activityId, CpConsumption.reqDetailIds)) >= 0){
            long times = CpConsumption.reqDetailTime_pre[contains];
            if(BaseUtil.getCurTime() - times > 20000){
                CpConsumption.reqDetail(activityId);
            }
            // A response time above zero marks an arrived response; any result other than 0 or 1
            // keeps waiting.
            if(CpConsumption.respDetailTime_pre[contains] > 0){
                byte result = CpConsumption.respDetail_result[contains];
                if(result == 0 ){
                    return 0;
                }else if(result == 1){
                    return 1;
                }
            }
            return -1;
        }
        // The activity is missing from reqDetailIds, so no response can come and this counts as
        // failure.
        return 1;
    }

    /**
     * Centres the loading text in a 150 by 60 box in the middle of the panel, with a stroke
     * outline.
     */
    private static void drawGetInfo() {
        int w = 150; 
        int h = 60;
        int x = panel_x + (panel_w - w) / 2;
        int y = panel_y  + (panel_h - h)/ 2 ;

        String waitStr = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null); 
        int waitX = x + (w - BasePaint.getStringWidth(waitStr)) / 2;
        int waitY = y + (h-BasePaint.getFontHeight()) / 2;
        UtilAPI.drawStokeText(waitStr, waitX, waitY, 0xf0f0f0, 0, 0);
    }
    
    // show tips
    private static void initShowError(String sentenceByTitle) {
        showError = sentenceByTitle;
    }
    private static int runShowError() {
        
        return -1;
    }
    /**
     * Centres the error text across the panel width; the height is fixed at 560 in place of
     * panel_h.
     */
    private static void drawShowError() {
        int sw =BasePaint.getStringWidth(showError);
        int sh = 560;
        int sx = panel_x + (panel_w - sw) / 2;
        int sy = panel_y + (sh - BasePaint.getFontHeight())/2;
        UtilAPI.drawStokeText(showError, sx, sy, 0xf0f0f0, 0, 0);
    }
    

    // main panel
    private static void initData(){
        long[] cornucopiaTask_Ids = CpConsumption.cornucopiaTask_Ids;
        int contains = BaseMath.isContains(activityId, cornucopiaTask_Ids);

        cornucopiaRandomAward = CpConsumption.cornucopiaRandomAward[contains];
        
        cornucopiaAwardIds = CpConsumption.cornucopiaAwardIds[contains];
        cornucopiaAwardNums = CpConsumption.cornucopiaAwardNums[contains];
        cornucopiaAwardStrongLevels = CpConsumption.cornucopiaAwardStrongLevels[contains];
        cornucopiaAwardLianhunDecs = CpConsumption.cornucopiaAwardLianhunDecs[contains];
        cornucopiaAwardRates = CpConsumption.cornucopiaAwardRates[contains];

        cornucopiaRandomAwardIds = CpConsumption.cornucopiaRandomAwardIds[contains];
        cornucopiaRandomAwardNums = CpConsumption.cornucopiaRandomAwardNums[contains];
        cornucopiaRandomAwardStrongLevels = CpConsumption.cornucopiaRandomAwardStrongLevels[contains];
        cornucopiaRandomAwardLianHunDecs = CpConsumption.cornucopiaRandomAwardLianHunDecs[contains];
        cornucopiaRandomAwardRates = CpConsumption.cornucopiaRandomAwardRates[contains];
        cornucopiaAwardUseItemId = CpConsumption.cornucopiaAwardUseItemId[contains]; // 用什么道具来砸 道具id
        cornucopiaAwardTimes = CpConsumption.cornucopiaAwardTimes[contains];
        cornucopiaAwardTimeCosts = CpConsumption.cornucopiaAwardTimeCosts[contains];
        cornucopiaAwardUseItemNum = CpConsumption.cornucopiaAwardUseItemNum[contains];
        cornucopiaAwardTotalCount = CpConsumption.cornucopiaAwardTotalCount[contains]; // 最大可聚宝的次数
        cornucopiaAwardCurFinishCount = CpConsumption.cornucopiaAwardCurFinishCount[contains];
        cornucopiaAwardTotalFinishCount = CpConsumption.cornucopiaAwardTotalFinishCount[contains];
        cornucopia_isDayReset = CpConsumption.cornucopia_isDayReset[contains];

        cornucopiaAwardServerTimes = CpConsumption.cornucopiaAwardServerTimes[contains];
        cornucopiaAwardServerPlayerIds = CpConsumption.cornucopiaAwardServerPlayerIds[contains]; // 服务器播报，玩家ID
        cornucopiaAwardServerPlayerNames = CpConsumption.cornucopiaAwardServerPlayerNames[contains];
        cornucopiaAwardServerCounts = CpConsumption.cornucopiaAwardServerCounts[contains]; // 服务器播报，一次砸了几次的数量，大奖
        cornucopiaAwardServerItemIds = CpConsumption.cornucopiaAwardServerItemIds[contains]; // 服务器播报，砸中的奖励物品
        cornucopiaAwardServerItemNums = CpConsumption.cornucopiaAwardServerItemNums[contains];
        cornucopiaAwardPersonTimes =  CpConsumption.cornucopiaAwardPersonTimes[contains]; // 个人记录，砸中大奖的时间
        cornucopiaAwardPersonCounts =  CpConsumption.cornucopiaAwardPersonCounts[contains]; // 个人记录，砸中大奖，倍数信息
        cornucopiaAwardPersonItemIds =  CpConsumption.cornucopiaAwardPersonItemIds[contains]; // 个人记录，砸中大奖的物品
        cornucopiaAwardPersonItemNums =  CpConsumption.cornucopiaAwardPersonItemNums[contains]; // 个人记录，砸中大奖的物品数量
    }

    /**
     * Loads the data and lays out every button. The draw buttons are one row, one per entry in
     * cornucopiaAwardTimeCosts, centred with 20-pixel gaps. It then turns the server broadcasts
     * into the text lines shown on the panel. It must run again after each reload so the layout
     * and lines match the new data.
     */
    public static void initMainPanel() {
        initData();
        int imgRes = 13078;
        int len = cornucopiaAwardTimeCosts.length;
        cornucopiaContinueBtnPos = new int[len][];
        
        int w = BaseRes.getResWidth(imgRes, 0);
        int h = BaseRes.getResHeight(imgRes, 0);
        final int BTNSPACE = 20;
        // Example: 3 buttons 100 wide in an 800-wide panel start at panel_x + (800 - 300 - 40) / 2
        // = panel_x + 230, then at +350 and +470.
        int x = panel_x + (panel_w - len * w - (len-1) * BTNSPACE) / 2;
        int y = panel_y + 400;
        for (int i = 0; i < len; i++) {
            // Each row is {x, y, w, h, imgRes}; drawMainPanel reads the image back from index 4.
            cornucopiaContinueBtnPos[i] = new int[]{(short)x, (short)y, (short)w, (short)h, imgRes};
            x += w + BTNSPACE;
        }

        imgRes = 9018;
        w = BaseRes.getResWidth(imgRes, 0);
        h = BaseRes.getResHeight(imgRes, 0);
        x = panel_x + 600;
        y = panel_y + 335;
        cornucopiaBuyBtnPos = new short[]{(short)x, (short)y, (short)w, (short)h, (short)imgRes};

        imgRes = 13059;
        w = BaseRes.getResWidth(imgRes, 0);
        h = BaseRes.getResHeight(imgRes, 0);
        x = panel_x + 90;
        y = panel_y + 330;
        awardBtnPos = new int[]{(short)x, (short)y, (short)w, (short)h, imgRes};
        imgRes = 13060;
        int w1 = BaseRes.getResWidth(imgRes, 0);
        int h1 = BaseRes.getResHeight(imgRes, 0);
        // The log button shares the probability button's x and sits 20 pixels under it, using the
        // first button's height.
        logBtnPos = new int[]{x, y+h+20, w1, h1, imgRes};

        len = (cornucopiaAwardServerTimes==null)? 0: cornucopiaAwardServerTimes.length ;
        cornucopiaContineTimes = new int[len];
        cornucopiaContineDecs = new String[len];
        cornucopiaContineTypes = new byte[len];
        // Each server broadcast gives one line, made of the player name and the item name in 【】,
        // marked type 1 so the record popup draws it in yellow.
        for (int i = 0; i < len; i++) {
            String itemName = Common.getAwardName(cornucopiaAwardServerItemIds[i]);
            cornucopiaContineDecs[i] = cornucopiaAwardServerPlayerNames[i] + "聚宝，获得大奖"; 
            cornucopiaContineDecs[i] += "【"+ itemName+ "】";
            cornucopiaContineTypes[i] = 1;           
            cornucopiaContineTimes[i] = cornucopiaAwardServerTimes[i];
        }
        x = panel_x  + 120;
        y = panel_y  + 270;
        w = 510;
        h = 50;
        // Tap area of the broadcast strip; the first two lines are drawn from its top-left corner.
        cornucopiaDecPos = new short[]{(short)x, (short)y, (short)w, (short)h};
        
        isShowAwarTip = false;
    }


    
    /**
     * Turns pointer input into a button choice in two steps. When status is 0 it checks draw
     * buttons first, then probability, log, broadcast strip and buy, and stores the first hit in
     * mainBtnSel with a highlight. When status is 2 it returns that stored choice once and clears
     * it. All other paths return -1.
     */
    public static int runMainPanel(int status) {
        if(status == 0){
            for (int i = 0; i < cornucopiaContinueBtnPos.length; ++i) {
                int[] btnPos = cornucopiaContinueBtnPos[i];
                int x = btnPos[0];
                int y = btnPos[1];
                int w = btnPos[2];
                int h = btnPos[3];
                // A draw button counts only when pointer action 1 is in its rectangle and pointer
                // action 8 is not.
                if (BaseInput.isPointerAction(1, x, y, w, h)
                    && !BaseInput.isPointerAction(8, x, y, w, h)) {
                    mainBtnSel = 10 + i;
                    UtilAPI.initButtonSelect(x, y, w, h);
                    return -1;
                }
            }
            if(BaseInput.isPointAction(1, awardBtnPos[0],awardBtnPos[1],awardBtnPos[2], awardBtnPos[3])){
                mainBtnSel = 1;
                UtilAPI.initButtonSelect(awardBtnPos[0],awardBtnPos[1],awardBtnPos[2], awardBtnPos[3]);
                return -1; // 查看大奖概率
            }else if(BaseInput.isPointAction(1, logBtnPos[0],logBtnPos[1],logBtnPos[2], logBtnPos[3])){
                mainBtnSel = 2;
                UtilAPI.initButtonSelect(logBtnPos[0],logBtnPos[1],logBtnPos[2], logBtnPos[3]);
                return -1; // 查看账户奖励资源变动
            }else if(BaseInput.isPointAction(1, cornucopiaDecPos[0],cornucopiaDecPos[1],cornucopiaDecPos[2], cornucopiaDecPos[3])){
                // The broadcast strip does nothing when there are no lines, so the record popup
                // never opens empty.
                if(cornucopiaContineDecs != null && cornucopiaContineDecs.length > 0){
                    mainBtnSel = 3;
                    UtilAPI.initButtonSelect(cornucopiaDecPos[0],cornucopiaDecPos[1],cornucopiaDecPos[2], cornucopiaDecPos[3]);
                    return -1; // 查看大奖纪录
                }
            }else{
                // The buy area is widened around the button image: its origin moves 50 left and 10
                // up. Example: a button at (600, 335), 80 by 40, is tested with (550, 325, 140,
                // 60).
                final int c = 50;
                int miniX = cornucopiaBuyBtnPos[0] - c;
                int miniY = cornucopiaBuyBtnPos[1] - 10;
                int maxX = cornucopiaBuyBtnPos[2] + 60;
                int maxY = cornucopiaBuyBtnPos[3] + 2 * 10;

                if(BaseInput.isPointAction(1, miniX,miniY,maxX, maxY)){
                    mainBtnSel = 4;
                    UtilAPI.initButtonSelect(miniX,miniY,maxX, maxY); 
                    return -1; // 购买道具增加砸次数
                }
            }
            
        }
        if(status == 2){
            int sel = mainBtnSel;
            mainBtnSel = -1;
            // Every stored choice from 1 to 4 or from 10 up is passed on unchanged; anything else,
            // including -1, gives -1.
            if(sel >= 10){
                return sel;
            }else if(sel == 1){
                return sel;
            }else if(sel == 2){
                return sel;
            }else if(sel == 3){
                return sel;
            }else if(sel == 4){
                return sel;
            }
            
        }
        
        return -1;
    }
    
    /**
     * Draws the panel each frame: background, up to two broadcast lines, progress and
     * next-guarantee text, the draw buttons with cost and badge, and the item count with buy,
     * probability and log buttons. It also reloads the held item count from Depot, which runMain's
     * cost check and the badges then use.
     */
    public static void drawMainPanel() {
        final int fontH = UIHandler.FontH;
        int imgRes = 13076;
        BaseRes.drawPng(imgRes, panel_x - 20, panel_y + 30, 0);

        BasePaint.setColor(0xffffff);
        int len = (cornucopiaContineDecs==null)? 0: cornucopiaContineDecs.length;
        // At most two broadcast lines fit on the panel; the full list is in the record popup.
        len = BaseMath.min(len, 2);
        if(len > 0){
            int x = cornucopiaDecPos[0];
            int y = cornucopiaDecPos[1];
            BaseRes.drawPng(13079, x - 50, y - 20, 0);
    
            BasePaint.setColor(0x00ffff00);
            for(int i = 0; i < len; ++i){
                BasePaint.drawString("·" + cornucopiaContineDecs[i], x, y, 0);
                y+=fontH;
            }
        }

        // 距离最近一档保底奖励的剩余次数
        int randomLen = (cornucopiaRandomAward == null)? 0: cornucopiaRandomAward.length;
        // 10000 means no guarantee is still ahead, and the remaining-draws line is then left out.
        int minTimes = 10000; // 离得较近的随机奖励还有几个
        String minRandomName  = "";
        for(int i = 0; i < randomLen; i ++){
            // Finds the nearest guarantee not yet reached. Example: 7 total draws and guarantees
            // {10, 0, 20} give 3 for group 0; group 1 has none, and group 2's 13 is not smaller,
            // so the name stays group 0's first item. On a tie, the later group's name wins.
            if(cornucopiaRandomAward[i] <= 0) continue;
            if(cornucopiaAwardTotalFinishCount >= cornucopiaRandomAward[i] ) continue;
            minTimes = BaseMath.min(minTimes, cornucopiaRandomAward[i]-cornucopiaAwardTotalFinishCount);
            if(minTimes == cornucopiaRandomAward[i]-cornucopiaAwardTotalFinishCount ){
                if(cornucopiaAwardIds[i].length > 0){
                    minRandomName = Common.getAwardName(cornucopiaAwardIds[i][0]);
                }

            }
        }

        // The progress line shows draws done against the cap; with daily reset a second template
        // is used and the reset notice is added in brackets.
        String tip = SentenceExtraction.getSentenceByTitle(3250, "re_聚宝盆进度", new String[][]{
            new String[]{"累计次数","" + cornucopiaAwardCurFinishCount},
            new String[]{"限制次数","" + cornucopiaAwardTotalCount},
        });
        if(cornucopia_isDayReset  ){
            String unit = SentenceExtraction.getSentenceByTitle(3328, "re_聚宝盆进度1", new String[][]{
                new String[]{"累计次数","" + cornucopiaAwardCurFinishCount},
                new String[]{"限制次数","" + cornucopiaAwardTotalCount},
            });
            String reset = SentenceExtraction.getSentenceByTitle(3329, "di_每日0点重置", null);
            tip = unit + "（" + reset + "）";
        }
        int x = panel_x  + 120;
        int y = panel_y  + 324;
        int w = 510;
        int h = 70;
        int tipX = x + (w - BasePaint.getStringWidth(tip)) / 2;
        int tipY = y + h - UIHandler.FontH - 10;
        BasePaint.setColor(0x0000ffff);
        BasePaint.drawString(tip, tipX, tipY, 0);
        if(minTimes !=10000 ){
            tip = SentenceExtraction.getSentenceByTitle(3251, "re_聚宝盆再聚宝次数", new String[][]{
                new String[]{"remain", "" + minTimes},
                new String[]{"award", "【"+minRandomName+"】"},
            });
            int remainX = x + (w - BasePaint.getStringWidth(tip)) / 2;
            int remainY = tipY - UIHandler.FontH;
            BasePaint.drawString(tip, remainX, remainY, 0);

        }


        len = (cornucopiaContinueBtnPos==null)? 0: cornucopiaContinueBtnPos.length;
        // The sub image table is reused in turn when there are more combo buttons than entries.
        final int[] imgResTemp = new int[]{12834,12834,12834};
        final int[] awardTimes = cornucopiaAwardTimes;
        final int[] costs = cornucopiaAwardTimeCosts;
        final int goldRes = 12844;
        final int goldW = BaseRes.getResWidth(goldRes, 0);
        final int goldH = BaseRes.getResHeight(goldRes, 0);
        final int fontSize = UtilAPI.getNumH(1);
        
        // The loop stops at the shorter of the button rows and cornucopiaAwardTimes.
        for(int i = 0; i < len && i < awardTimes.length; i ++){
            int[] btnPos = cornucopiaContinueBtnPos[i];
            imgRes = (int)btnPos[4];
            x = btnPos[0];
            y = btnPos[1];
            BaseRes.drawPng(imgRes, x, y, 0);
            
            // The sub image index wraps with %, so a fourth button uses entry 0 again.
            int subImgRes = imgResTemp[i % imgResTemp.length];
            w = BaseRes.getResWidth(subImgRes, 0);
            h = BaseRes.getResHeight(subImgRes, 0);
            final int subx =  x + (btnPos[2] - w) /2 +1;
            final int suby =  y + btnPos[3] / 2 + 1;
            BaseRes.drawPng(subImgRes, subx, suby, 0);
            
            int fw = UtilAPI.getNumW(11, awardTimes[i]);
            int fh = UtilAPI.getNumH(11);
            // The draw count is centred in a 24-pixel slot that starts 36 pixels into the sub
            // image.
            int fx = subx + 36 + (24-fw) /2;
            int fy = suby  + (h-fh)/2;
            UtilAPI.drawNum(11, awardTimes[i], 0xffffffff,  fx, fy,  true);

            int cost = costs[i];
            int costW = UtilAPI.getNumW(0x1, cost);
            x = btnPos[0];
            y = btnPos[1];
            // The coin icon and cost number are centred together across the button width, just
            // above its middle.
            x = x +  (btnPos[2] - goldW - costW)/2;
            y = y + btnPos[3] / 2 - goldH + 1;
            BaseRes.drawPng(goldRes, x, y, 0);
            UtilAPI.drawNum(0x1, cost, 0xffffffff, x + goldW,  y + (goldH - fontSize)/2 + 2, true);

            // 需要红点
            if(cornucopiaAwardCurFinishCount + awardTimes[i] <= cornucopiaAwardTotalCount
                &&  costs[i] <= cornucopiaAwardUseItemNum){
                BaseRes.drawPng(10691, btnPos[0] + btnPos[2] - 12, btnPos[1]-6, 0);

            }
        }

        // 道具数量及购买按钮
        cornucopiaAwardUseItemNum = (short)Depot.getAmount(cornucopiaAwardUseItemId);
        int numW = UtilAPI.getNumW(1, cornucopiaAwardUseItemNum);
        // The number bar is at least 30 wide, so small counts keep the same box.
        int barW = (numW < 30? 30: numW);
        int tipW = BaseRes.getResWidth(goldRes, 0);
        // The count box ends at the buy button's left edge: the coin, then the bar, then a 4-pixel
        // gap.
        int tipCenterX = cornucopiaBuyBtnPos[0] - 4 - barW - tipW;
        int tipCenterY = cornucopiaBuyBtnPos[1] + (cornucopiaBuyBtnPos[3] - goldH) / 2;
        UtilAPI.drawBox(5, tipCenterX+6, tipCenterY +3, cornucopiaBuyBtnPos[0] - tipCenterX, goldH -7);

        BaseRes.drawPng(cornucopiaBuyBtnPos[4], cornucopiaBuyBtnPos[0], cornucopiaBuyBtnPos[1], 0);
        BaseRes.drawPng(goldRes, tipCenterX, tipCenterY-1, 0);
        UtilAPI.drawNum(1, cornucopiaAwardUseItemNum, 0xffffffff,  tipCenterX+tipW+2 + (barW - numW) / 2, tipCenterY +(goldH-fontSize)/2, true);

        BaseRes.drawPng(awardBtnPos[4], awardBtnPos[0], awardBtnPos[1], 0);
        BaseRes.drawPng(logBtnPos[4], logBtnPos[0], logBtnPos[1], 0);

    }
     
    
    /**
     * Sets the popup to run next; the -1 return is fixed.
     */
    public static int initPopMenu(int popStatus) {
        JuBaoPenTask.popStatus = popStatus;
        return -1;
    }
    
    /**
     * Steps the current popup and returns 0 when it has closed, -1 while it stays open. The draw
     * popup does not close on success: it moves to updateInfo, which reloads the detail and
     * rebuilds the panel before returning 0.
     */
    public static int runPopMenu() {
        if(popStatus == popStatus_showRareTreasureAward) {
            if(AwardProbabilityUI.runAwardProbabilityUI(false) == 0){
                return 0;
            }
        }else if (popStatus == popStatus_buy) {
            // Either result from the buy flow closes the popup.
            int ret = FiefManager.runBuy(false);
            if(ret == 0){   
                return 0;
            }else if(ret == 1){
                return 0;
            }
        }else if (popStatus == popStatus_record) {
            if(ShowTaskGainLog.run() == 0){
                return 0;
            }
        }else if( popStatus == popStatus_jubao){
            int ret = runJubao();
            if(ret == 0){   
                return 0;
            }else if(ret == 1){
                String sentenceByTitle = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
                UtilAPI.initComConnectTip(sentenceByTitle);
                UtilAPI.setIsTimeoutRetip(false);
                UtilAPI.setIsTip(false);
                initGetInfo();
                popStatus = popStatus_updateInfo;
            }
        }else if (popStatus == popStatus_updateInfo) {
            // On load failure a tip shows and the popup closes, keeping the old panel data.
            int ret = runGetInfo();
            if(ret == 0){
                initMainPanel();
                return 0;
            }else if(ret == 1){
                UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null), 1);
                return 0;
            }
        }else if(popStatus == popStatus_record_bigAward){
            int ret = runCornucopiaRecordDec();
            if(ret == 0){
                return 0;
            }
        }
        
        return -1;
    }
    
    /**
     * Draws the popup chosen by popStatus; it must match the one being run in runPopMenu.
     */
    public static void drawPopMenu() {
        if(popStatus == popStatus_showRareTreasureAward) {
            AwardProbabilityUI.drawAwardProbabilityUI();
        }else if (popStatus == popStatus_buy) {
            FiefManager.drawBuy();
        }else if (popStatus == popStatus_record) {
            ShowTaskGainLog.draw();
        }else if(popStatus == popStatus_jubao){
            drawJubao();
        }else if (popStatus == popStatus_updateInfo) {
            UtilAPI.drawComTip();
        }else if(popStatus == popStatus_record_bigAward){
            drawCornucopiaRecordDec();
        }
    }


    /**
     * Number of draws chosen for the pending request; runJubao sends it as a string.
     */
    private static int jubao_count;

    /**
     * Shows the confirm tip with cost and draw count and restarts the draw flow at its first step.
     */
    private static void initJubao(int times, int costs){
        jubao_count = times;
        final String sentenceByTitle = SentenceExtraction.getSentenceByTitle(3275, "re_是否花费福袋聚宝",
            new String[][]{
                {"fudainum",""+costs},
                {"jubaocishu", ""+times}
            });
        UtilAPI.initComBigTip(sentenceByTitle, 0);
        UtilAPI.setIsTip(false);
        status_jubao = 0;
    }

    /**
     * Draw flow step: 0 waits for confirmation, 1 waits for the server, 2 shows the result.
     */
    private static int status_jubao;
    /**
     * Returns 0 when the flow ends with nothing to reload (cancel, closed wait, or failure), 1
     * after a success tip is dismissed, and -1 while it is still running.
     */
    private static int runJubao(){
       if(status_jubao == 0){
            int ret = UtilAPI.runComTip();
            // runComTip result 1 on the confirm tip cancels; result 0 confirms and sends the
            // request.
            if(ret == 1){
                return 0;
            }else if(ret == 0){
                String times = (jubao_count) + "";
                String sentenceByTitle = SentenceExtraction.getSentenceByTitle(219, "di_请求中", null);
                CpChallenge.reqTakAward(activityId, times);
                UtilAPI.initComConnectTip(sentenceByTitle);
                UtilAPI.setIsTip(false);
                status_jubao = 1;
            }
       }else if(status_jubao == 1){
           int ret = UtilAPI.runComTip();
           // The wait tip gave 0, so the flow ends without waiting further for the response.
           if(ret == 0) return 0;
           if(CpChallenge.respActivityAward_time > 0){
               // The response time is cleared once it is read, so the same response is handled
               // only once.
               CpChallenge.respActivityAward_time = 0;
               if(CpChallenge.respActivityAward_result == 0){
                   UtilAPI.initComTip(CpChallenge.respActivityAward_resultStr);
                   UtilAPI.setIsTip(false);
                   status_jubao = 2;
                   
                    // Works out whether any draw option is still affordable under the cap, using
                    // the counts now held in the fields, and sets the activity's badge flag with
                    // the answer.
                    boolean hasJubao = false;
                    final int[] awardTimes = cornucopiaAwardTimes;
                    final int[] costs = cornucopiaAwardTimeCosts;
                   for (int index = 0; index < awardTimes.length; index++) {
                        int times = awardTimes[index];
                        int cost = costs[index];
                        if(cornucopiaAwardCurFinishCount + times <= cornucopiaAwardTotalCount
                            &&  cornucopiaAwardUseItemNum >= cost){
                            hasJubao = true;
                            break;
                        }
                   }
                   CpConsumption.resetHongdian(activityId, hasJubao);
                   return -1;
               }else{
                   // Failure shows the server text as a floating tip and ends without a reload.
                   UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
                   return 0;
               }
           }
       }else if(status_jubao == 2){
            int ret = UtilAPI.runComTip();
            if (ret == 0) {
                return 1;
            }
       }
       

        return -1;
    }

    /**
     * Steps 0, 1 and 2 each draw the tip their run step has set up.
     */
    private static void drawJubao(){
        if(status_jubao == 0){
            UtilAPI.drawComTip();
        }else if(status_jubao == 1){
            UtilAPI.drawComTip();
        }else if(status_jubao == 2){
            UtilAPI.drawComTip();
        }
    }

    // 支持点击，滑动
     static short[] cornucopiaRecordPanelPos ;
     /**
      * Key under which InfoPanel keeps this popup's scroll state.
      */
     static String cornucopiaRecordPanelName = ("cornucopiaRecordPanelName");

    /**
     * Builds a 600 by 300 panel centred in the screen area and sets the InfoPanel's content height
     * to fit all broadcast lines. Each line's height is measured with its date prefix at the panel
     * width less 20, then tightened to match the spacing drawCornucopiaRecordDec uses.
     */
    private static void initCornucopiaRecordDec(){
        int w = 600;
        int h = 300;
        int mX = panel_x + (panel_w - w) / 2;
        int mY = panel_y  + (panel_h - h)/ 2 ;

        String totalTip = "";
        int len = (cornucopiaContineDecs== null)? 0: cornucopiaContineDecs.length;
        int totalH = 0;
        for (int i = 0; i < len; i++) {
            // Broadcast times are in seconds and are multiplied by 1000L for the date text; the
            // long literal keeps the product out of int range limits.
            String dataYMD =  UtilAPI.getDataYMDString(cornucopiaContineTimes[i] *1000L);
            String content = dataYMD +"" + cornucopiaContineDecs[i] +"\n";
            totalTip += cornucopiaContineDecs[i] +"\n";
            
            int lineH = UtilAPI.getStringInRectHeight(content, w - 20);
            totalH += lineH;
            // Example with a 20-pixel font: a 60-pixel, three-row entry adds 60 - 5 = 55, then,
            // being over 40, loses 60 / 20 * 2 + 2 = 8, for 47.
            totalH -= 5;
            if(lineH > 2 * BasePaint.getFontHeight()){
                totalH -= lineH / BasePaint.getFontHeight() *2 +2;
            }
           
        }
        // When no line added any height, the height of the joined text is used instead.
        if(totalH == 0){
            totalH = UtilAPI.getStringInRectHeight(totalTip, w - 20);
        }
        cornucopiaRecordPanelPos = new short[]{(short) mX, (short)mY, (short)w, (short)h };

        // Destroying by name first lets each opening start with a fresh panel.
        InfoPanel.destroy(cornucopiaRecordPanelName);
        InfoPanel.newInfoPanel(cornucopiaRecordPanelName,cornucopiaRecordPanelPos);
        int stringLen = cornucopiaRecordPanelPos[2] - 20; 
        InfoPanel.setSize(cornucopiaRecordPanelName,stringLen, totalH); 
    }

    /**
     * Closes on a pointer action anywhere on screen outside the panel, clearing input so the same
     * tap does not reach the screen below. Otherwise InfoPanel handles scrolling and the popup
     * stays open.
     */
    private static int runCornucopiaRecordDec(){
        // 点击面板外关闭
        if(!BaseInput.isPointerAction(1, cornucopiaRecordPanelPos[0],cornucopiaRecordPanelPos[1],cornucopiaRecordPanelPos[2], cornucopiaRecordPanelPos[3])
            && BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W,UIHandler.SCREEN_H)){
            BaseInput.clearState();
            return 0;
        }
        InfoPanel.run(cornucopiaRecordPanelName,3);
        return -1;
    }
    /**
     * Draws two framed boxes, then each broadcast line inside a clip, shifted up by InfoPanel's
     * scroll offset. The clip is saved first and restored at the end so later drawing is not cut.
     */
    private static void drawCornucopiaRecordDec(){
        int xd = 10;
        int mX = cornucopiaRecordPanelPos[0] +xd;
        int mY = cornucopiaRecordPanelPos[1] + xd;
        int w = cornucopiaRecordPanelPos[2] - 2 * xd;
        int  h = cornucopiaRecordPanelPos[3] - 2 * xd ;

        UtilAPI.drawBox(22, mX- 30, mY-30, w + 60, h + 60);
        UtilAPI.drawBox(31, mX- 10, mY-10, w + 20, h + 20); 

        short[] posInfo = InfoPanel.getPosInfo(cornucopiaRecordPanelName);
        int tempX = posInfo[0] + 5;
        int startY = posInfo[1];
        short visualPortWidth =  posInfo[2];
        short visualPortHeight =  posInfo[3];
        short scroolHeight = posInfo[5];

        final int[] clip = BasePaint.getClip();
        BasePaint.setClip(mX, mY - 5, w, h +10);

        BasePaint.setColor(UIHandler.SysFontColor[1]); 
        int len = (cornucopiaContineDecs== null)? 0: cornucopiaContineDecs.length;
        String totalTip = "";
        // posInfo[5] is the scroll offset, so the first line starts that far above the top of the
        // view.
        startY = mY - scroolHeight;
        for (int i = 0; i < len; i++) {
            String dataYMD =  UtilAPI.getDataYMDString(cornucopiaContineTimes[i] *1000L);
            String content = dataYMD +"" + cornucopiaContineDecs[i] +"\n";

            BasePaint.setColor(UIHandler.SysFontColor[1]); 
            // Type 1 lines are drawn yellow; other types keep the system font colour.
            if(cornucopiaContineTypes[i] == 1){
                BasePaint.setColor(0xffff00);
            }
            int[] ints = BasePaint.drawStrRect(content, mX, startY,mX, mY - 5, posInfo[2] - 20, h + 10, 0);
            // Each line starts where the last one ended, pulled up by fontHeight - 5, the spacing
            // the height estimate in initCornucopiaRecordDec assumes.
            startY = ints[1] - (BasePaint.getFontHeight() -5);
            
        }

        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

    }
}
