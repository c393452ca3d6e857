/*
 * Shows a point-exchange activity panel as a set of static, frame-driven state machines. initMain
 * picks a start state: it goes straight to the main panel if CpConsumption already holds exchange
 * data for the activity, or it requests details and waits. runMain and drawMain are then called
 * each frame and switch on main_status. In the main panel, runMainPanel turns pointer presses and
 * releases into numeric click codes, and runMain decodes these to open one of the pop-up states
 * through initPopMenu. runPopMenu and drawPopMenu drive that pop-up until it returns 0. After a
 * claim attempt, the pop-up re-fetches details and rebuilds the panel, so every method shares the
 * static fields below.
 */
package valneRen.game.activity.consumption;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Common;
import valneRen.game.FiefManager;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.activity.ShowMultiAwardDetail;
import valneRen.game.comUI.InfoPanel;

/**
 * @describe:积分兑换，固定类型的活动任务，使用此模版
 */
public class JifenExchangeTask {

    /**
     * Set only by initMain and used as the lookup key into every CpConsumption array, and as the
     * id for detail and claim requests.
     */
    private static long activityId = 0;//活动id，当前选中的
    /**
     * Outer panel rectangle from initMain; every layout and draw position below is an offset from
     * these four values.
     */
    private static int panel_x, panel_y, panel_w, panel_h;

    /**
     * Holds one of the three MAIN_STATUS_* values; it stays 0 until initMain runs, so runMain and
     * drawMain do nothing before that.
     */
    private static int main_status;//外面的主循环状态
    private static final int MAIN_STATUS_GETINFO = 1;
    private static final int MAIN_STATUS_MAINPANEL = 2;
    private static final int MAIN_STATUS_SHOWERROR = 3;

    /**
     * Stores the activity id and panel rectangle, then picks the first state. Cached exchange data
     * builds the panel at once; otherwise a detail request is started and the state waits for its
     * response. It must be called before runMain, drawMain or initMainPanel, because they all read
     * the fields set here.
     */
    public static void initMain(long _activityId, int _panel_x, int _panel_y, int _panel_w, int _panel_h) {
        activityId = _activityId;

        panel_x = _panel_x;
        panel_y = _panel_y;
        panel_w = _panel_w;
        panel_h = _panel_h;

        long[] jifenExchangeTask_Ids = CpConsumption.jifenExchangeTask_Ids;
        // BaseMath.isContains is used in this file as an index lookup, where a value of 0 or more
        // is the position of the id in the array, so a match means CpConsumption already holds the
        // rows for this activity.
        if (jifenExchangeTask_Ids != null && BaseMath.isContains(activityId, jifenExchangeTask_Ids) >= 0) {
            initMainPanel();
            main_status = MAIN_STATUS_MAINPANEL;
        } else {
            //先拉取信息
            initGetInfo();
            main_status = MAIN_STATUS_GETINFO;
        }

    }

    /**
     * Per-frame driver for the current main state. It returns 1 when a click has just opened a
     * pop-up state, and -1 in every other case, including a click that only shows a tip. Pass
     * action through unchanged, since runMainPanel treats 0 as press and 2 as release.
     */
    public static int runMain(int action) {
        if (main_status == MAIN_STATUS_GETINFO) {
            int runGetInfo = runGetInfo();
            // runGetInfo returns 0 on success, 1 on failure and -1 while still waiting, so -1
            // keeps this state and the loading text stays on screen.
            if (runGetInfo == 0) {
                //读取成功，进入主面板
                initMainPanel();
                main_status = MAIN_STATUS_MAINPANEL;
            } else if (runGetInfo == 1) {
                //读取失败
                String error = SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null);
                initShowError(error);
                main_status = MAIN_STATUS_SHOWERROR;
            }

        } else if (main_status == MAIN_STATUS_MAINPANEL) {
            int runMainPanel = runMainPanel(action);
            // Need-icon codes are 2000 + 20 * row + column. For example, column 1 of row 2 gives
            // 2041, so tmpIndex 41 decodes to row 41 / 20 = 2 and column 41 % 20 = 1. The
            // thresholds are tested from highest to lowest so that each code range is matched
            // before the smaller ones below it.
            if (runMainPanel >= 2000) {//需要材料的点击
                int tmpIndex = runMainPanel - 2000;
                int xuanzhong_index = tmpIndex / 20;
                int xuanzhong_type = tmpIndex % 20;
                //打开材料的tip
                initNeedGoodsTip(needIds[xuanzhong_index][xuanzhong_type], needNums[xuanzhong_index][xuanzhong_type]);
                initPopMenu(popStatus_showNeedGoodsTip);
                return 1;
            } else if (runMainPanel >= 100) {//领奖包裹的点击
                int xuanzhong_index = runMainPanel - 100;
                int selectIndex = xuanzhong_index;
                // awardStates was refreshed by checkAwardState at the start of runMainPanel in
                // this same frame, so the state reflects current holdings.
                int awardState = awardStates[selectIndex];
                if (awardState == 0) {
                    //状态正常，确认后领取奖励
                    initPopMenu(popStatus_RareTreasureGainAward);
                    initGainAward(needIds[selectIndex], needNums[selectIndex], awardIds[selectIndex], awardNums[selectIndex], awardKeys[selectIndex]);
                    return 1;
                } else if (awardState == -1) {
                    //道具不足，点击后提示购买
                    String tipStr = SentenceExtraction.getSentenceByTitle(905, "di_提示道具不足", null);
                    UtilAPI.initColorArrayFontTip(tipStr, 1);

                    // Finds the first required entry with id 0 or above whose depot amount is
                    // below the need, so that the buy screen can open for it.
                    int lookItemId = -1;//获取一个没有满足的物品来查看

                    int[] needIds_tmp = needIds[selectIndex];
                    int[] needNums_tmp = needNums[selectIndex];
                    for (int x = 0; x < needIds_tmp.length; x++) {
                        int id = needIds_tmp[x];
                        // The three tests together are true only when id >= 0, because the last
                        // test implies the other two.
                        boolean isItem = id >= -99999 && id > -1000 && id >= 0;
                        if (isItem && Depot.getAmount(id) < needNums_tmp[x]) {
                            lookItemId = id;
                            break;
                        }
                    }


                    // When every shortfall is in a non-item id (a negative id), no buy screen
                    // opens; only the shortage tip is shown and -1 is returned.
                    if (lookItemId >= 0) {
                        initPopMenu(popStatus_buyItem);
                        FiefManager.initBuy(lookItemId);
                        return 1;
                    } else {
                        return -1;
                    }

                } else if (awardState == -2) {
                    // For a state of -2 or -3, only a tip is shown and control falls through to
                    // return -1, so no pop-up opens.
                    String tipStr = SentenceExtraction.getSentenceByTitle(3381, "di_已达个人兑换上限", null);
                    UtilAPI.initColorArrayFontTip(tipStr, 1);
                } else if (awardState == -3) {
                    String tipStr = SentenceExtraction.getSentenceByTitle(3382, "di_已达本服兑换上限", null);
                    UtilAPI.initColorArrayFontTip(tipStr, 1);
                }
            } else if (runMainPanel >= 10) {//下拉箭头
                //打开更多奖励提示
                initPopMenu(popStatus_showRareTreasureAward);

                // Arrow codes are 10 + row, so for example 12 opens the full reward list of row 2.
                // The list is needed because the row itself draws at most five icons.
                int selectIndex = runMainPanel - 10;
                String preTitle = SentenceExtraction.getSentenceByTitle(3383, "di_可兑换奖励如下", null);
                int awardState = awardStates[selectIndex];
                // -1 is passed as the award count, while the single row's key, ids, counts, levels
                // and strings are each wrapped in a one-element outer array for
                // ShowMultiAwardDetail.
                int awardNum = -1;
                int awardIds_tmp[] = awardIds[selectIndex];
                String awardKey_tmp = awardKeys[selectIndex];
                int awardNums_tmp[] = awardNums[selectIndex];
                int awardStrong_tmp[] = awardStrongLevels[selectIndex];
                String awardLianhunStr_tmp[] = awardLianhunDecs[selectIndex];
                ShowMultiAwardDetail.initData(activityId, preTitle, awardNum, new String[]{awardKey_tmp}, new int[][]{awardIds_tmp}, new int[][]{awardNums_tmp}, new int[][]{awardStrong_tmp}, new String[][]{awardLianhunStr_tmp});
                ShowMultiAwardDetail.init(panel_x, panel_y, panel_w, panel_h, true);
                return 1;
            }
        } else if (main_status == MAIN_STATUS_SHOWERROR) {
            // The error state handles no input here and only keeps drawing the message, so the
            // panel stays on the error until the caller replaces it.
            runShowError();
        }
        return -1;
    }

    /**
     * Draws whichever main state is current and must follow the same main_status as runMain; a
     * status of 0 draws nothing.
     */
    public static void drawMain() {
        if (main_status == MAIN_STATUS_GETINFO) {
            drawGetInfo();
        } else if (main_status == MAIN_STATUS_MAINPANEL) {
            drawMainPanel();
        } else if (main_status == MAIN_STATUS_SHOWERROR) {
            drawShowError();
        }
    }

    /**
     * 载入活动信息界面
     */
    private static void initGetInfo() {
        // Avoids a duplicate request. If a detail request for this id is still unanswered
        // (response time 0) and was sent less than 20000 time units ago by BaseUtil.getCurTime,
        // the pending request is reused; otherwise a new one is sent.
        boolean isReqNew = true;
        long[] reqDetailIds = CpConsumption.reqDetailIds;
        if (reqDetailIds != null) {
            int isContains = BaseMath.isContains(activityId, reqDetailIds);
            if (isContains >= 0) {
                long[] reqDetailTime_pre = CpConsumption.reqDetailTime_pre;
                long reqTime = reqDetailTime_pre[isContains];
                long[] respDetailTime_pre = CpConsumption.respDetailTime_pre;
                // Despite its name, this flag is true when no response has arrived yet, which is
                // the case in which an existing request can be reused.
                boolean flg_success = respDetailTime_pre[isContains] == 0;//0表示还没有响应
                if (flg_success && (BaseUtil.getCurTime() - reqTime) < 20000) {
                    //20秒内
                    isReqNew = false;
                }
            }
        }
        if (isReqNew) {
            CpConsumption.reqDetail(activityId);
        }
    }

    /**
     * Polls CpConsumption for the detail response. It returns 0 when result byte 0 has arrived, 1
     * when result byte 1 has arrived or the id was never requested, and -1 while waiting or for
     * any other result byte.
     */
    private static int runGetInfo() {
        int isContains = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
        if (isContains >= 0) {
            long[] reqDetailTime_pre = CpConsumption.reqDetailTime_pre;
            long reqTime = reqDetailTime_pre[isContains];
            long curTime = BaseUtil.getCurTime();
            // Once more than 20000 units have passed since the recorded request time, the request
            // is sent again, and polling continues in the same call.
            if (curTime - reqTime > 20000) {
                //超过20秒，重新请求
                CpConsumption.reqDetail(activityId);
            }
            long[] respDetailTime_pre = CpConsumption.respDetailTime_pre;
            // A response time above 0 marks that an answer has arrived for this slot, and only
            // then is the result byte read.
            if (respDetailTime_pre[isContains] > 0) {
                byte[] respDetail_result = CpConsumption.respDetail_result;
                byte state = respDetail_result[isContains];
                if (state == 0) {
                    return 0;
                } else if (state == 1) {
                    return 1;
                }
            }
        } else {
            // If the id is not among the requested ids, nothing will ever answer, so this reports
            // failure at once instead of waiting forever.
            return 1;
        }
        return -1;
    }

    /**
     * Centres the loading text inside a 150x60 box that is itself centred in the panel, both
     * horizontally and vertically.
     */
    private static void drawGetInfo() {
        final int TIPW = 150, TIPH = 60;
        final int TIPX = panel_x + (panel_w - TIPW) / 2;
        final int TIPY = panel_y + (panel_h - TIPH) / 2;
        String str = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
        UtilAPI.drawStokeText(str, TIPX + (TIPW - BasePaint.getStringWidth(str)) / 2, TIPY + (TIPH - BasePaint.getFontHeight()) / 2, 0xf0f0f0, 0, 0);
    }

    /**
     * Stores the message for drawShowError to draw; the message is fixed for as long as the error
     * state lasts.
     */
    private static void initShowError(String curError) {
        showError = curError;
    }

    private static String showError;

    private static int runShowError() {
        return -1;
    }

    private static void drawShowError() {
        // The text is centred horizontally in the panel width, but vertically within a fixed
        // height of 560 from panel_y rather than panel_h.
        UtilAPI.drawStokeText(showError, panel_x + (panel_w - BasePaint.getStringWidth(showError)) / 2, panel_y + (560 - BasePaint.getFontHeight()) / 2, 0xf0f0f0, 0, 0);
    }

    /**
     * 主面板数据
     */

    private static String activityTitle = "";
    private static String activityDec = "";
    private static String activitySimpleInfo = "";
    /**
     * The state codes listed here are the same ones checkAwardState writes into awardStates for
     * each row.
     */
    private static int activityState;//0可领，-1需材料，-2当前个人达到上限，-3达到本服上限

    /**
     * One key per exchange row; its length is the row count used by every per-row array, and a
     * length of 1 switches both layout and drawing to the single-row form.
     */
    private static String awardKeys[];
    /**
     * Per-row caps and counts; checkAwardState compares count with max, and the panel shows them
     * as count/max.
     */
    private static int[] personExchangeMaxs, allExchangeMaxs;
    /**
     * Counts come straight from CpConsumption, so they change only when initData runs again after
     * a detail refresh.
     */
    private static int[] personExchangeCounts, allExchangeCounts;

    //需求的材料
    private static int[][] needIds;
    private static int[][] needNums;
    //奖励的信息
    private static int[][] awardIds;
    private static int[][] awardNums;
    private static int[][] awardStrongLevels;
    private static String[][] awardLianhunDecs;
    private static int[][] awardRates;

    /**
     * Per-row claim state of 0, -1, -2 or -3, indexed the same way as awardKeys.
     */
    private static int[] awardStates;

    /**
     * Copies the row data for the current activity out of CpConsumption's parallel arrays. It
     * assumes the id is present: an index of -1 from isContains would throw here, so it only runs
     * after the cache check in initMain or after a successful fetch. Array fields receive the same
     * array references, so later writes to awardStates also change
     * CpConsumption.jifenExchangeTask_States.
     */
    private static void initData() {
        long[] jifenExchangeTask_Ids = CpConsumption.jifenExchangeTask_Ids;
        // The same index selects the matching slot in every jifenExchangeTask_* array; those
        // arrays must stay parallel for the rows to line up.
        int index = BaseMath.isContains(activityId, jifenExchangeTask_Ids);
        activityTitle = CpConsumption.jifenExchangeTask_Tiltles[index];
        activityDec = CpConsumption.jifenExchangeTask_Decs[index];
        activitySimpleInfo = CpConsumption.jifenExchangeTask_SimpleInfos[index];
        awardKeys = CpConsumption.jifenExchangeTask_AwardKeys[index];
        personExchangeMaxs = CpConsumption.jifenExchangeTask_personExchangeMaxs[index];
        allExchangeMaxs = CpConsumption.jifenExchangeTask_allExchangeMaxs[index];
        personExchangeCounts = CpConsumption.jifenExchangeTask_personExchangeCounts[index];
        allExchangeCounts = CpConsumption.jifenExchangeTask_allExchangeCounts[index];

        // Each row's cost is a single score value, turned into a one-entry need list with id -14.
        // For example, scores {100, 300} give needIds {{-14}, {-14}} and needNums {{100}, {300}}.
        int[] needScores = CpConsumption.jifenExchangeTask_needNums[index];
        int needScores_Length = needScores.length;
        needIds = new int[needScores_Length][];
        needNums = new int[needScores_Length][];
        for (int i = 0; i < needScores_Length; i++) {
            //每项只需要一种材料，id固定为-14
            needIds[i] = new int[]{-14};
            needNums[i] = new int[]{needScores[i]};
        }
        // Reward arrays are taken per row without checks, so awardIds[i] and awardNums[i] must
        // have equal lengths for drawing and tips to work.
        awardIds = CpConsumption.jifenExchangeTask_AwardIds[index];
        awardNums = CpConsumption.jifenExchangeTask_AwardNums[index];
        awardStrongLevels = CpConsumption.jifenExchangeTask_AwardStrongLevels[index];
        awardLianhunDecs = CpConsumption.jifenExchangeTask_AwardLianHuns[index];
        awardRates = CpConsumption.jifenExchangeTask_AwardRates[index];
        // This is the same array CpConsumption holds, so checkAwardState updates the cached states
        // in place.
        awardStates = CpConsumption.jifenExchangeTask_States[index];
    }

    /**
     * Recomputes each row's state from its limits and local holdings; runMainPanel calls it at the
     * start of every frame. The server cap (-3) takes priority over the personal cap (-2), and
     * either one skips the holdings check. Otherwise the state becomes -1 when any need falls
     * short and 0 when all are met. For example, needing 500 of id -14 while Common.getAwardOwnNum
     * returns 300 gives -1.
     */
    private static void checkAwardState() {
        if (needNums != null) {
            for (int i = 0; i < needNums.length; i++) {
                int[] needIds_tmp = needIds[i];
                int[] needNums_tmp = needNums[i];
                //自己根据本地拥有判断按钮是否可以点击
                int awardState = awardStates[i];
                // The test uses >=, so a row whose count equals its max, such as 5/5, is already
                // capped.
                if (allExchangeCounts[i] >= allExchangeMaxs[i]) {
                    awardState = -3;//本服已达上限
                } else if (personExchangeCounts[i] >= personExchangeMaxs[i]) {
                    awardState = -2;//个人已达兑换上限
                }
                // When no cap applies, the row's earlier state is kept unless every need id falls
                // in a range that can be checked.
                if (awardState != -2 && awardState != -3) {
                    //存在无效id时不改变状态
                    boolean canShowBtn = true;
                    boolean isHasNotGoods = false;
                    for (int j = 0; j < needIds_tmp.length; j++) {
                        int id = needIds_tmp[j];
                        // Ids below -99999, and the range checked by the else branch from -99999
                        // up to -1000, cannot be checked locally, so canShowBtn stays false and
                        // the row keeps its earlier state.
                        if (id < -99999) {
                            canShowBtn = false;
                            break;
                        } else if (id > -1000) {
                            // Ids from -999 to -1 are read through Common.getAwardOwnNum, while
                            // ids of 0 or more are counted with Depot.getAmount.
                            if (id < 0) {
                                long ownGoods = Common.getAwardOwnNum(id);
                                if (ownGoods < needNums_tmp[j]) {
                                    isHasNotGoods = true;//货币不足
                                    break;
                                }
                            } else {
                                int ownGoods = Depot.getAmount(id);
                                if (ownGoods < needNums_tmp[j]) {
                                    isHasNotGoods = true;
                                    break;
                                }
                            }
                        } else {
                            canShowBtn = false;
                            break;
                        }
                    }
                    // The scan stops at the first shortfall, so one missing need is enough to make
                    // the row -1.
                    if (canShowBtn) {
                        if (isHasNotGoods) {
                            awardState = -1;
                        } else {
                            awardState = 0;
                        }
                    }
                }
                // This writes into the array shared with CpConsumption, so the recomputed state
                // persists until the next detail fetch replaces the array.
                awardStates[i] = awardState;
            }
        }

    }

    /**
     * Name under which the scrolling list is registered with InfoPanel; every InfoPanel call in
     * this file uses it to reach the same list.
     */
    private static final String infoPanel_single = "consumptionExpend_awardList";
    private static int[] panelPos;
    private static short[] listBoxPos;

    /**
     * Per row and per icon, a rectangle {x, y, w, h} in unscrolled list coordinates; hit tests and
     * drawing subtract the scroll offset from y.
     */
    private static int[][][] needListlPos;
    private static int[][][] awardListlPos;
    /**
     * Only multi-row layouts create arrows, for rows with more than five icons in total, so both
     * the hit test and the drawing skip null entries.
     */
    private static int[][] arrowBtn;//如果没有下拉，则是null
    /**
     * Per-row {x, y, w, h} of the claim button; its index is the i in the 100 + i click code.
     */
    private static int[][] openBagBtn;//领取按钮

    /**
     * Rectangle plus resource id for a button at the top right of the panel; this file only
     * computes it.
     */
    private static int[] awardBtnPos;
    private static int[] logBtnPos;

    /**
     * While true, runMainPanel runs the award tip and drawMainPanel draws it; the flag clears when
     * Common.runAwardTip returns 0.
     */
    private static boolean isShowAwarTip;
    /**
     * The click code chosen on the last press, read and reset to -1 on release.
     */
    private static int mainBtnSel;

    /**
     * Reloads the row data and rebuilds every hit and draw rectangle. It is called at start and
     * again after each successful refresh, so positions always match the current row count. The
     * list box is 590x300 at offset (80, 190) inside the panel.
     */
    public static void initMainPanel() {
        initData();
        panelPos = new int[]{panel_x, panel_y, panel_w, panel_h,};
        final int PANEL_LISTBOX_W = 590, PANEL_LISTBOX_H = 300;
        final int PANEL_LISTBOX_X = panel_x + 80, PANEL_LISTBOX_Y = panel_y + 190;
        listBoxPos = new short[]{(short) PANEL_LISTBOX_X, (short) PANEL_LISTBOX_Y, (short) PANEL_LISTBOX_W, (short) PANEL_LISTBOX_H};
        // The old InfoPanel of the same name is destroyed first, so that a rebuild after a refresh
        // does not leave a stale list behind.
        InfoPanel.destroy(infoPanel_single);
        InfoPanel.newInfoPanel(infoPanel_single, listBoxPos);
        int awardKeys_length = awardKeys.length;
        final int NEED_AWARD_BG = 13074;//计算一个有需要，有奖励的面板
        final int NEED_AWARD_BG_H = BaseRes.getResHeight(NEED_AWARD_BG, 0);
        final int NEED_AWARD_GAP = 8;
        // Scrollable content height is the row count times (background height + 8); for example, 4
        // rows with an 80-pixel background give 352, which is taller than the 300-pixel box, so
        // the list scrolls.
        InfoPanel.setSize(infoPanel_single, PANEL_LISTBOX_W, awardKeys_length * (NEED_AWARD_BG_H + NEED_AWARD_GAP));

        needListlPos = new int[awardKeys_length][][];
        awardListlPos = new int[awardKeys_length][][];
        arrowBtn = new int[awardKeys_length][];//一般这个是null
        openBagBtn = new int[awardKeys_length][];
        final int RES_NEED_ITEM_W = 48, RES_NEED_ITEM_H = 48;
        final int RES_NEED_ITEM_GAP = 8;
        //这里判断一下，是一个还是多个的问题，一个的时候进入精简的计算
        if (awardKeys_length == 1) {
            final int XUANZHONG_TYPE = 0;
            int needs_length = needIds[XUANZHONG_TYPE].length;
            int[][] need_pos = new int[needs_length][];
            // Centres n icons of 48 px with 8-px gaps. For one need: X + (590 - 48) / 2 = X + 271;
            // for three needs: (590 - 160) / 2 = 215.
            int need_x = PANEL_LISTBOX_X + (PANEL_LISTBOX_W - (RES_NEED_ITEM_W * needs_length + (needs_length - 1) * RES_NEED_ITEM_GAP)) / 2;
            int need_y = PANEL_LISTBOX_Y + 15;
            for (int j = 0; j < needs_length; j++) {
                need_pos[j] = new int[]{need_x + j * (RES_NEED_ITEM_W + RES_NEED_ITEM_GAP), need_y, RES_NEED_ITEM_W, RES_NEED_ITEM_H};
            }
            needListlPos[XUANZHONG_TYPE] = need_pos;

            int awards_length = awardIds[XUANZHONG_TYPE].length;
            int award_x = PANEL_LISTBOX_X + (PANEL_LISTBOX_W - (RES_NEED_ITEM_W * awards_length + (awards_length - 1) * RES_NEED_ITEM_GAP)) / 2;
            int award_y = PANEL_LISTBOX_Y + 120;
            int[][] award_pos = new int[awards_length][];
            for (int j = 0; j < awards_length; j++) {
                award_pos[j] = new int[]{award_x + j * (RES_NEED_ITEM_W + RES_NEED_ITEM_GAP), award_y, RES_NEED_ITEM_W, RES_NEED_ITEM_H};
            }
            awardListlPos[XUANZHONG_TYPE] = award_pos;

            // The single-row layout never has an arrow, so every reward icon must fit on one
            // centred line.
            arrowBtn[XUANZHONG_TYPE] = null;

            final int RES_BAG = 12944;
            final int RES_BAG_W_ = BaseRes.getResWidth(RES_BAG, 0), RES_BAG_H_ = BaseRes.getResHeight(RES_BAG, 0);
            int bag_x = PANEL_LISTBOX_X + (PANEL_LISTBOX_W - RES_BAG_W_) / 2;
            openBagBtn[XUANZHONG_TYPE] = new int[]{bag_x, PANEL_LISTBOX_Y + 230, RES_BAG_W_, RES_BAG_H_};
        } else {
            // Each multi-row line shows at most five icons in total; the arrow opens the full
            // list.
            final int maxNum = 5;
            for (int i = 0; i < awardKeys_length; i++) {
                int this_lineStart_x = PANEL_LISTBOX_X;
                // Rows are stacked every background height + 8 px, starting 5 px below the list
                // top, matching the spacing used by drawMainPanel.
                int this_lineStart_y = PANEL_LISTBOX_Y + 5 + (NEED_AWARD_BG_H + NEED_AWARD_GAP) * i;
                int need_startPos_x = this_lineStart_x + 10;
                int need_startPos_y = this_lineStart_y + 25;
                int needNum = needIds[i].length;
                // Needs are capped at five, so a row with five or more needs leaves no room for
                // reward icons.
                if (needNum >= 5) {
                    needNum = maxNum;
                }
                int[][] need_pos = new int[needNum][];
                for (int j = 0; j < needNum; j++) {
                    need_pos[j] = new int[]{need_startPos_x, need_startPos_y, RES_NEED_ITEM_W, RES_NEED_ITEM_H};
                    need_startPos_x = need_startPos_x + RES_NEED_ITEM_W + RES_NEED_ITEM_GAP;
                }
                needListlPos[i] = need_pos;
                // Rewards start 40 px to the right of the last need slot, which leaves room for
                // the separator image that drawMainPanel places there.
                int award_startPos_x = need_startPos_x + 40;
                int award_startPos_y = need_startPos_y;
                int awardNum = awardIds[i].length;
                // Rewards are trimmed so needs plus rewards is at most five. For example, 1 need
                // and 6 rewards gives 1 + 6 = 7 >= 6, so awardNum becomes 5 - 1 = 4.
                if (needNum + awardNum >= 6) {
                    awardNum = maxNum - needNum;
                    if (awardNum < 0) {
                        awardNum = 0;
                    }
                }
                int[][] award_pos = new int[awardNum][];
                for (int j = 0; j < awardNum; j++) {
                    award_pos[j] = new int[]{award_startPos_x, award_startPos_y, RES_NEED_ITEM_W, RES_NEED_ITEM_H};
                    award_startPos_x = award_startPos_x + RES_NEED_ITEM_W + RES_NEED_ITEM_GAP;
                }
                awardListlPos[i] = award_pos;
                final int RES_ARROW = 1876;
                final int RES_ARROW_W_ = BaseRes.getResWidth(RES_ARROW, 0), RES_ARROW_H_ = BaseRes.getResHeight(RES_ARROW, 0);
                // The arrow appears whenever the untrimmed total is above five, which is exactly
                // when icons were dropped; in the 1 + 6 example, 7 > 5.
                if (needIds[i].length + awardIds[i].length > 5) {
                    arrowBtn[i] = new int[]{this_lineStart_x + 340, award_startPos_y + (RES_NEED_ITEM_H - RES_ARROW_H_) / 2, RES_ARROW_W_, RES_ARROW_H_};
                }

                final int RES_BAG_BUTTON = 12961;
                final int RES_BAG_BUTTON_W_ = BaseRes.getResWidth(RES_BAG_BUTTON, 0), RES_BAG_BUTTON_H_ = BaseRes.getResHeight(RES_BAG_BUTTON, 0);
                // The claim button sits 510 px into the row and is centred vertically on the row
                // background.
                openBagBtn[i] = new int[]{this_lineStart_x + 510, this_lineStart_y + (NEED_AWARD_BG_H - RES_BAG_BUTTON_H_) / 2, RES_BAG_BUTTON_W_, RES_BAG_BUTTON_H_};
            }
        }

        final int RES_LOG_BTN = 13059;
        final int RES_LOG_BTN_W_ = BaseRes.getResWidth(RES_LOG_BTN, 0), RES_LOG_BTN_H_ = BaseRes.getResHeight(RES_LOG_BTN, 0);
        final int GET_BTN_X = panel_x + 665;
        final int GET_BTN_Y = panel_y + 45;
        // The short casts have no effect on the stored values, which are held as ints; the fifth
        // entry is the resource id.
        awardBtnPos = new int[]{(short) GET_BTN_X, (short) GET_BTN_Y, (short) RES_LOG_BTN_W_, (short) RES_LOG_BTN_H_, RES_LOG_BTN};

        isShowAwarTip = false;
    }

    /**
     * Handles one input phase for the main panel. A key of 0 is the press, which stores a click
     * code in mainBtnSel, and 2 is the release, which returns that code. Award-icon codes (1000 +
     * 20 * row + column) are handled here by opening a tip, so runMain never sees them. Every
     * other path returns -1.
     */
    public static int runMainPanel(int key) {
        // States are refreshed before any input is handled, so a release in this same frame reads
        // current holdings.
        checkAwardState();
        InfoPanel.run(infoPanel_single, 3);
        if (key == 0) {
            //奖励tip
            if (isShowAwarTip) {
                // While the award tip is open it runs first; a return of 0 closes it, and the hit
                // tests below still run in the same frame.
                if (Common.runAwardTip() == 0) {
                    isShowAwarTip = false;
                }
            }

            short[] posInfo = InfoPanel.getPosInfo(infoPanel_single);
            // Entry 5 of the InfoPanel position info is used as the vertical scroll offset and is
            // subtracted from every stored y before hit testing.
            short diffheight = posInfo[5];
            // Presses outside the list box are ignored, so icons scrolled out of view cannot be
            // hit.
            if (BaseInput.isPointerAction(1, listBoxPos[0], listBoxPos[1], listBoxPos[2], listBoxPos[3])) {
                int clickX, clickY;
                int needLength = needListlPos.length;
                //先判断左边点击
                for (int i = 0; i < needLength; i++) {
                    int[][] item_pos = needListlPos[i];
                    for (int j = 0; j < item_pos.length; j++) {
                        clickX = item_pos[j][0];
                        clickY = item_pos[j][1] - diffheight;
                        int itemW_ = item_pos[j][2];
                        int itemH_ = item_pos[j][3];
                        if (BaseInput.isPointerAction(1, clickX, clickY, itemW_, itemH_)) {
                            // The 20 * row + column packing assumes fewer than 20 icons per row.
                            // The break leaves only the inner loop, so the scan goes on through
                            // the other rows and groups.
                            mainBtnSel = 2000 + 20 * i + j;
                            UtilAPI.initButtonSelect(clickX, clickY, itemW_, itemH_);
                            break;
                        }
                    }
                }
                //右边
                int sawrdLength = awardListlPos.length;
                // Reward icons are scanned after need icons, and a later match overwrites
                // mainBtnSel, so the last group hit wins.
                for (int i = 0; i < sawrdLength; i++) {
                    int[][] award_item_pos = awardListlPos[i];
                    for (int j = 0; j < award_item_pos.length; j++) {
                        clickX = award_item_pos[j][0];
                        clickY = award_item_pos[j][1] - diffheight;
                        int itemW_ = award_item_pos[j][2];
                        int itemH_ = award_item_pos[j][3];
                        if (BaseInput.isPointerAction(1, clickX, clickY, itemW_, itemH_)) {
                            mainBtnSel = 1000 + 20 * i + j;
                            UtilAPI.initButtonSelect(clickX, clickY, itemW_, itemH_);
                            break;
                        }
                    }
                }
                //打开更多
                for (int i = 0; i < arrowBtn.length; i++) {
                    if (arrowBtn[i] != null) {
                        // The arrow's hit area is enlarged by 10 px on each side, so a 20x20 image
                        // becomes a 40x40 target.
                        clickX = arrowBtn[i][0] - 10;
                        clickY = arrowBtn[i][1] - diffheight - 10;
                        int itemW_ = arrowBtn[i][2] + 20;
                        int itemH_ = arrowBtn[i][3] + 20;
                        if (BaseInput.isPointerAction(1, clickX, clickY, itemW_, itemH_)) {
                            mainBtnSel = 10 + i;
                            UtilAPI.initButtonSelect(clickX, clickY, itemW_, itemH_);
                            break;
                        }
                    }
                }

                //领取
                for (int i = 0; i < openBagBtn.length; i++) {
                    if (openBagBtn[i] != null) {
                        clickX = openBagBtn[i][0];
                        clickY = openBagBtn[i][1] - diffheight;
                        int itemW_ = openBagBtn[i][2];
                        int itemH_ = openBagBtn[i][3];
                        if (BaseInput.isPointerAction(1, clickX, clickY, itemW_, itemH_)) {
                            // A press that hits nothing leaves mainBtnSel unchanged from before.
                            mainBtnSel = 100 + i;
                            UtilAPI.initButtonSelect(clickX, clickY, itemW_, itemH_);
                            break;
                        }
                    }
                }

            }
        }

        // Release phase: a stored code above 0 is consumed exactly once.
        if (key == 2) {
            if (mainBtnSel > 0) {
                int xuanzhong_index = mainBtnSel;
                // The code is reset before branching, so a second release without a new press
                // returns -1.
                mainBtnSel = -1;
                if (xuanzhong_index >= 2000) {
                    return xuanzhong_index;
                } else if (xuanzhong_index >= 1000) {
                    //奖励物品的tip
                    short[] posInfo = InfoPanel.getPosInfo(infoPanel_single);
                    short diffheight = posInfo[5];

                    int tmpIndex = xuanzhong_index - 1000;
                    // Decodes row and column the same way runMain decodes need codes. For example,
                    // 1027 gives 27, so row 1 and column 7.
                    int xuanzhong_type = tmpIndex / 20;
                    int xuanzhong_type2 = tmpIndex % 20;
                    int tipX = awardListlPos[xuanzhong_type][xuanzhong_type2][0];
                    int tipY = awardListlPos[xuanzhong_type][xuanzhong_type2][1] - diffheight;
                    Common.initAwardTip(awardIds[xuanzhong_type][xuanzhong_type2], awardNums[xuanzhong_type][xuanzhong_type2], awardStrongLevels[xuanzhong_type][xuanzhong_type2], awardLianhunDecs[xuanzhong_type][xuanzhong_type2], tipX, tipY);
                    // Keeps the award tip inside the panel rectangle.
                    Common.setAwardTipLimitRect(panel_x, panel_y, panel_w, panel_h);
                    isShowAwarTip = true;
                    return -1;
                } else if (xuanzhong_index >= 100) {
                    //领取按钮
                    return xuanzhong_index;
                } else if (xuanzhong_index >= 10) {
                    //更多奖励的按钮
                    return xuanzhong_index;
                }
            }
        }
        return -1;
    }

    /**
     * Draws the title, summary, exchange rows and any open award tip. Multi-row lists are clipped
     * to the list box and shifted by the scroll offset. The single-row form draws at fixed
     * positions with no scrolling.
     */
    public static void drawMainPanel() {
        final int FONT_H = UIHandler.FontH;
        //顶部title
        BaseRes.drawPng(13083, panelPos[0] - 62, panelPos[1] + 60, 0);
        BasePaint.setFont(0, 28);
        int str_y = panelPos[1] + 71;
        final int STR_W = 364;

        int str_x = panelPos[0] + 192;//边框大小设定的
        final int STR_H_ = 34;
        // Centres the title in a 364x34 band starting 192 px into the panel, using the 28-point
        // font, which is reset right after drawing.
        int str_stringX = str_x + (STR_W - BasePaint.getStringWidth(activityTitle)) / 2;
        int str_stringY = str_y + (STR_H_ - BasePaint.getFontHeight()) / 2;
        BasePaint.setColor(0xffff00);
        BasePaint.drawString(activityTitle, str_stringX, str_stringY, 0);
        BasePaint.resetDefaultFont();

        //活动描述的简单说明
        int deic_x = panelPos[0] + 70;
        int deic_y = panelPos[1] + 125;
        int deic_w = 610;
        int deic_h = 60;
        BasePaint.setColor(0xf0f0f0);
        // The summary wraps inside a 610x60 rectangle 70 px in and 125 px down.
        BasePaint.drawStringRect(activitySimpleInfo, deic_x, deic_y, deic_x, deic_y, deic_w, deic_h);

        //多个兑换项时在infopanel里截取滚动显示
        int awardKeys_length = awardKeys.length;
        if (awardKeys_length > 1) {
            BaseRes.drawPng(13073, panel_x - 150, panel_y + 185, 0);
            short listbox_x = listBoxPos[0];
            short listbox_y = listBoxPos[1];
            short listbox_width = listBoxPos[2];
            short listbox_height = listBoxPos[3];

            int[] tmpClip = BasePaint.getClip();
            // The clip is widened by 20 px on each side and 3 px top and bottom, so the row edges
            // and button badges are not cut off; it is restored after the loop.
            BasePaint.setClip(listbox_x - 20, listbox_y - 3, listbox_width + 40, listbox_height + 6);

            final int NEED_AWARD_BG = 13074;
            final int NEED_AWARD_BG_W_ = BaseRes.getResWidth(NEED_AWARD_BG, 0), NEED_AWARD_BG_H_ = BaseRes.getResHeight(NEED_AWARD_BG, 0);

            final int RES_ARROW = 9018;
            final int RES_ARROW_W_ = BaseRes.getResWidth(RES_ARROW, 0), RES_ARROW_H_ = BaseRes.getResHeight(RES_ARROW, 0);

            final int NEED_AWARD_GAP = 8;

            short[] posInfo = InfoPanel.getPosInfo(infoPanel_single);
            short diffHeight = posInfo[5];

            int leng = awardListlPos.length;
            BasePaint.setColor(0xffffff);
            //画材料
            //画奖励
            for (int i = 0; i < leng; i++) {
                int this_lineStart_x = listbox_x + (listbox_width - NEED_AWARD_BG_W_) / 2;
                // Row y follows the same formula as initMainPanel, minus the scroll offset, so
                // drawn rows line up with the hit-test rectangles.
                int this_lineStart_y = listbox_y + 5 + (NEED_AWARD_BG_H_ + NEED_AWARD_GAP) * i - diffHeight;

                BaseRes.drawPng(NEED_AWARD_BG, this_lineStart_x, this_lineStart_y, 0);
                //画需要的物品
                int[] need_items = needIds[i];
                int[] need_nums = needNums[i];
                int[][] need_pos = needListlPos[i];
                int needPos_num = need_pos.length;
                int item_x = 0;
                int item_y = 0;
                for (int j = 0; j < needPos_num; j++) {
                    item_x = need_pos[j][0];
                    item_y = need_pos[j][1] - diffHeight;
                    int itemW_ = need_pos[j][2];
                    int itemH_ = need_pos[j][3];
                    Common.drawAwardIcon(need_items[j], (short) need_nums[j], item_x, item_y);
                    item_x = item_x + itemW_;
                }
                // After the loop, item_x and item_y hold the last need slot's right edge and y, so
                // the separator image is drawn just after the needs. With no needs it falls at
                // (-10, -5).
                BaseRes.drawPng(13081, item_x - 10, item_y - 5, 0);
                //画获得的物品
                int[] award_items = awardIds[i];
                int[] award_nums = awardNums[i];
                int[][] award_pos = awardListlPos[i];
                int awardPos_num = award_pos.length;
                for (int j = 0; j < awardPos_num; j++) {
                    item_x = award_pos[j][0];
                    item_y = award_pos[j][1] - diffHeight;
                    Common.drawAwardIcon(award_items[j], (short) award_nums[j], item_x, item_y);
                }

                //画包裹
                int[] tmpPos = openBagBtn[i];
                if (tmpPos != null) {
                    item_x = tmpPos[0];
                    item_y = tmpPos[1] - diffHeight;
                    int itemW_ = tmpPos[2];
                    int itemH_ = tmpPos[3];
                    final int RES_BAG_BUTTON = 12961;
                    BaseRes.drawPng(RES_BAG_BUTTON, item_x, item_y, 0);

                    final int RESITEM_DRAW = 13087;
                    final int RES_ITEM_DRAW_W = BaseRes.getResWidth(RESITEM_DRAW, 0), RES_ITEM_DRAW_H = BaseRes.getResHeight(RESITEM_DRAW, 0);

                    BaseRes.drawPng(RESITEM_DRAW, item_x + (itemW_ - RES_ITEM_DRAW_W) / 2, item_y + (itemH_ - RES_ITEM_DRAW_H) / 2, 0);
                    // A claimable row (state 0) gets an extra badge image; any other state is
                    // framed with box style 5.
                    if (awardStates[i] == 0) {
                        BaseRes.drawPng(10691, item_x + itemW_ - 10, item_y - 8, 0);
                    } else {
                        UtilAPI.drawBox(5, item_x, item_y, itemW_, itemH_);
                    }
                    //画个人和本服的兑换次数
                    item_x = item_x - 130;
                    item_y = item_y + (itemH_ - FONT_H * 2) / 2;
                    String drawStr = SentenceExtraction.getSentenceByTitle(132, "di_个人", null);;
                    String drawStr_left = new StringBuffer().append(drawStr).append(" ").append(personExchangeCounts[i]).append("/").append(personExchangeMaxs[i]).toString();
                    BasePaint.setColor(0x00ff00);
                    BasePaint.drawString(drawStr_left, item_x, item_y, 0);
                    drawStr = SentenceExtraction.getSentenceByTitle(3384, "di_本服", null);
                    String drawStr_right = new StringBuffer().append(drawStr).append(" ").append(allExchangeCounts[i]).append("/").append(allExchangeMaxs[i]).toString();
                    BasePaint.drawString(drawStr_right, item_x, item_y + FONT_H, 0);
                }
                int[] arrowPos = arrowBtn[i];
                if (arrowPos != null) {
                    item_x = arrowPos[0];
                    item_y = arrowPos[1] - diffHeight;
                    int itemW_ = arrowPos[2];
                    int itemH_ = arrowPos[3];
                    // The arrow is drawn with a draw mode of 2, unlike the other images, which use
                    // 0.
                    BaseRes.drawPng(1876, item_x, item_y, 2);
                }

            }
            // Restores the clip saved before the row loop, so drawing outside the list is not
            // affected.
            BasePaint.setClip(tmpClip[0], tmpClip[1], tmpClip[2], tmpClip[3]);

        } else if (awardKeys_length == 1) {
            // The single-row form draws at the stored positions without subtracting the scroll
            // offset, since this layout does not scroll.
            final int XUANXHONG_TYPE = 0;
            int bgPng = 13073;
            int listX = panel_x - 150;
            int listY = panel_y + 185;
            BaseRes.drawPng(bgPng, listX, listY, 0);
            // The same background image is drawn twice, the second copy 195 px lower, to fill the
            // taller single-row area.
            BaseRes.drawPng(bgPng, listX, listY + 195, 0);

            short listbox_x = listBoxPos[0];
            short listbox_y = listBoxPos[1];
            //画材料
            //画奖励
            int this_lineStart_x = listbox_x;
            int this_lineStart_y = listbox_y;

            //画需要的物品
            int[] need_items = needIds[XUANXHONG_TYPE];
            int[] need_nums = needNums[XUANXHONG_TYPE];
            int[][] need_pos = needListlPos[XUANXHONG_TYPE];
            int needPos_num = need_pos.length;
            int item_x = 0;
            int item_y = 0;
            for (int j = 0; j < needPos_num; j++) {
                item_x = need_pos[j][0];
                item_y = need_pos[j][1];
                int itemW_ = need_pos[j][2];
                int itemH_ = need_pos[j][3];
                Common.drawAwardIcon(need_items[j], (short) need_nums[j], item_x, item_y);
                item_x = item_x + itemW_;
            }
            int arrowX = this_lineStart_x + 265;
            int arrowY = this_lineStart_y + 55;
            BaseRes.drawPng(13082, arrowX, arrowY, 0);

            //画获得的物品
            int[] award_items = awardIds[XUANXHONG_TYPE];
            int[] award_nums = awardNums[XUANXHONG_TYPE];
            int[][] award_pos = awardListlPos[XUANXHONG_TYPE];
            int awardPos_num = award_pos.length;
            for (int j = 0; j < awardPos_num; j++) {
                item_x = award_pos[j][0];
                item_y = award_pos[j][1];
                int itemW_ = award_pos[j][2];
                int itemH_ = award_pos[j][3];
                Common.drawAwardIcon(award_items[j], (short) award_nums[j], item_x, item_y);
            }
            //画包裹
            int[] tmpPos = openBagBtn[XUANXHONG_TYPE];
            if (tmpPos != null) {
                item_x = tmpPos[0];
                item_y = tmpPos[1];
                int itemW_ = tmpPos[2];
                int itemH_ = tmpPos[3];
                final int RES_BAG_BUTTON = 12944;
                BaseRes.drawPng(RES_BAG_BUTTON, item_x, item_y, 0);

                final int RESITEM_DRAW = 13087;
                final int RES_ITEM_DRAW_W = BaseRes.getResWidth(RESITEM_DRAW, 0), RES_ITEM_DRAW_H = BaseRes.getResHeight(RESITEM_DRAW, 0);

                BaseRes.drawPng(RESITEM_DRAW, item_x + (itemW_ - RES_ITEM_DRAW_W) / 2, item_y + (itemH_ - RES_ITEM_DRAW_H) / 2, 0);
                if (awardStates[XUANXHONG_TYPE] == 0) {
                    BaseRes.drawPng(10691, item_x + itemW_ - 10, item_y - 8, 0);
                } else {
                    UtilAPI.drawBox(5, item_x, item_y, itemW_, itemH_);
                }
                //画个人和本服的兑换次数
                String drawStr = SentenceExtraction.getSentenceByTitle(3385, "re_个人已兑换", new String[][]{{"num", "" + personExchangeCounts[XUANXHONG_TYPE]}, {"max", "" + personExchangeMaxs[XUANXHONG_TYPE]}});
                String drawStr_right = SentenceExtraction.getSentenceByTitle(3386, "re_本服已兑换", new String[][]{{"num", "" + allExchangeCounts[XUANXHONG_TYPE]}, {"max", "" + allExchangeMaxs[XUANXHONG_TYPE]}});

                String str = new StringBuffer().append(drawStr).append("  ").append(drawStr_right).toString();
                int strLength = BasePaint.getStringWidth(str);
                // The joined counter text is centred on the claim button and placed one font line
                // plus 5 px above it.
                item_x = item_x + (itemW_ - strLength) / 2;
                item_y = item_y - 5 - FONT_H;
                BasePaint.setColor(0x00ff00);
                BasePaint.drawString(str, item_x, item_y, 0);
            }

        }
        // The award tip is drawn last so that it covers the rows.
        if (isShowAwarTip) {
            Common.drawAwardTip();
        }
    }

    /*
     * 下面是一系列子界面的显示
     */
    static int popStatus;
    /**
     * Pop-up state codes; initPopMenu stores one in popStatus, and runPopMenu and drawPopMenu
     * branch on it. Codes 3 and 5 are each used by only one branch.
     */
    final static byte popStatus_showRareTreasureAward = 1;
    final static byte popStatus_RareTreasureGainAward = 2;
    final static byte popStatus_RareTreasureGainAwardSuccessTip = 3;
    final static byte popStatus_updateInfo = 4;
    final static byte popStatus_showNeedGoodsTip = 5;
    final static byte popStatus_buyItem = 6;

    /**
     * Only records the pop-up state and always returns -1. The matching init call (initGainAward,
     * initNeedGoodsTip, FiefManager.initBuy or ShowMultiAwardDetail) is made separately by
     * runMain.
     */
    public static int initPopMenu(int status) {
        popStatus = status;
        return -1;
    }

    /**
     * Drives the current pop-up and returns 0 when it has finished, otherwise -1. The claim flow
     * does not finish straight away: it moves to popStatus_updateInfo, and only the refresh
     * outcome returns 0.
     */
    public static int runPopMenu() {
        if (popStatus == popStatus_showRareTreasureAward) {
            int runOverAward = ShowMultiAwardDetail.run();
            if (runOverAward == 0) {
                return 0;
            }
        } else if (popStatus == popStatus_RareTreasureGainAward) {
            //领奖
            int runGainAward = runGainAward();
            if (runGainAward == 0) {
                return 0;
            } else if (runGainAward == 1) {
                // runGainAward returns 1 after a failed claim as well as after a successful one,
                // so both paths show a connecting tip and re-fetch details to refresh counts and
                // states.
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
                UtilAPI.setIsTimeoutRetip(false);
                UtilAPI.setIsTip(false);
                // initGetInfo may reuse a request under 20000 units old that is still unanswered,
                // rather than sending a new one.
                initGetInfo();
                popStatus = popStatus_updateInfo;
            }
        } else if (popStatus == popStatus_updateInfo) {
            int runGetInfo = runGetInfo();
            if (runGetInfo == 0) {
                // A successful refresh rebuilds the panel from the new CpConsumption data before
                // the pop-up closes.
                initMainPanel();
                return 0;
            } else if (runGetInfo == 1) {
                UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null), 1);
                return 0;
            }
        } else if (popStatus == popStatus_showNeedGoodsTip) {
            int runNeedGoodsTip = runNeedGoodsTip();
            if (runNeedGoodsTip == 0) {
                return 0;
            }
        } else if (popStatus == popStatus_buyItem) {
            // Both results that FiefManager.runBuy reports as finished (0 and 1) close the pop-up
            // the same way.
            int runBuy = FiefManager.runBuy(false);
            if (runBuy == 0) {
                return 0;
            } else if (runBuy == 1) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * Draws the active pop-up, branching on the same popStatus codes as runPopMenu.
     */
    public static void drawPopMenu() {
        if (popStatus == popStatus_showRareTreasureAward) {
            //更多奖励
            ShowMultiAwardDetail.draw();
        } else if (popStatus == popStatus_RareTreasureGainAward) {
            //领奖
            drawGainAward();
        } else if (popStatus == popStatus_updateInfo) {
            //刷新数据时的联网提示
            UtilAPI.drawComTip();
        } else if (popStatus == popStatus_showNeedGoodsTip) {
            drawNeedGoodsTip();
        } else if (popStatus == popStatus_buyItem) {
            FiefManager.drawBuy();
        }
    }

    /**
     * Award key of the row being claimed, sent with the claim request.
     */
    private static String gainAward_key;

    /**
     * Builds the confirmation text and resets the claim state to 0. Each side is listed as "name x
     * count", joined by "、". For example, needs {-14: 300} and rewards {A: 2, B: 1} give "<name of
     * -14>x300" and "<name of A>x2、<name of B>x1".
     */
    private static void initGainAward(int[] needIds_tmp, int[] needNums_tmp, int[] awardIds_tmp, int[] awardNums_tmp, String awardKey_tmp) {
        gainAward_key = awardKey_tmp;
        String drawStr_left = "";
        for (int i = 0; i < needIds_tmp.length; i++) {
            String goodsName = Common.getAwardName(needIds_tmp[i]);
            if (i > 0) {
                drawStr_left = new StringBuffer().append(drawStr_left).append("、").toString();
            }
            drawStr_left = new StringBuffer().append(drawStr_left).append(goodsName).append("x").append(needNums_tmp[i]).toString();
        }

        String str2 = "";
        for (int i = 0; i < awardIds_tmp.length; i++) {
            int id = awardIds_tmp[i];
            int num = awardNums_tmp[i];
            // Reward ids from -99999 to -1000 are always listed with quantity 1, whatever their
            // stored count.
            if (id <= -1000 && id >= -99999) {
                num = 1;
            }
            String goodsName = Common.getAwardName(id);
            if (i > 0) {
                str2 = new StringBuffer().append(str2).append("、").toString();
            }
            str2 = new StringBuffer().append(str2).append(goodsName).append("x").append(num).toString();
        }

        // The two lists fill the zhuangbei and zhuangbei1 placeholders of the confirmation
        // template.
        String sureStr = SentenceExtraction.getSentenceByTitle(3303, "re_确定使用兑换", new String[][]{{"zhuangbei", drawStr_left}, {"zhuangbei1", str2}});
        UtilAPI.initComBigTip(sureStr, 0);
        UtilAPI.setIsTip(false);
        status_gainAward = 0;
    }

    /**
     * Claim stage: 0 is the confirm dialog, 1 is waiting for the server reply, and 2 is the
     * success message.
     */
    private static int status_gainAward;

    /**
     * Advances the claim dialog. It returns 0 when the user cancels, or when the tip returns 0
     * while waiting. It returns 1 once a server result has been handled, whether success or
     * failure, and -1 while still in progress.
     */
    private static int runGainAward() {
        if (status_gainAward == 0) {
            int runComBigTip = UtilAPI.runComTip();
            if (runComBigTip == 0) {
                //确认后请求领奖
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2416, "di_领取奖励中", null));
                UtilAPI.setIsTip(false);
                // The request carries the activity id and the stored row key; the reply is read
                // from CpChallenge's respActivityAward_* fields.
                CpChallenge.reqTakAward(activityId, gainAward_key);
                status_gainAward = 1;
            } else if (runComBigTip == 1) {
                return 0;
            }
        } else if (status_gainAward == 1) {
            int runComBigTip = UtilAPI.runComTip();
            // If the connecting tip returns 0 before any reply arrives, the flow ends with 0, and
            // no refresh follows.
            if (runComBigTip == 0) {
                return 0;
            }
            if (CpChallenge.respActivityAward_time > 0) {
                // The response time is cleared once it has been read, so the same reply is not
                // handled again on a later frame.
                CpChallenge.respActivityAward_time = 0;
                if (CpChallenge.respActivityAward_result != 0) {
                    //领取失败
                    UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
                    // On failure, the server's message is shown as a short tip, and 1 is returned
                    // so the caller refreshes the data.
                    return 1;
                } else {
                    UtilAPI.initComTip(CpChallenge.respActivityAward_resultStr);
                    UtilAPI.setIsTip(false);
                    status_gainAward = 2;
                }
            }

        } else if (status_gainAward == 2) {
            // The success message stays up until the tip returns 0; only then is 1 returned to
            // start the refresh.
            int runComBigTip = UtilAPI.runComTip();
            if (runComBigTip == 0) {
                return 1;
            }
        }
        return -1;
    }

    /**
     * All three claim stages draw the same common tip, which initGainAward and runGainAward set up
     * with different content.
     */
    private static void drawGainAward() {
        if (status_gainAward == 0) {
            UtilAPI.drawComTip();
        } else if (status_gainAward == 1) {
            UtilAPI.drawComTip();
        } else if (status_gainAward == 2) {
            UtilAPI.drawComTip();
        }
    }

    //需要材料的提示
    private static int needGoodsTip_id;
    /**
     * Id and required count of the need icon the user tapped, filled in by initNeedGoodsTip.
     */
    private static int needGoodsTip_needNum;
    /**
     * 0 shows the tip box and 1 shows the buy screen opened from it.
     */
    private static int status_needGoodsTip;
    /**
     * Rectangle {x, y, w, h} of the 360x250 box, centred on the screen rather than on the panel.
     */
    private static int[] needGoodsTip_bakPos;
    private static int[] needGoodsTip_buyBtn;//购买按钮，不是道具时为null
    /**
     * Set on each new press: 1 when the press landed on the buy button, otherwise 0.
     */
    private static int needGoodsTip_selectIdx;//1表示购买按钮被选中

    /**
     * Prepares the need-item tip for one id and count. The box is centred on the screen, and a buy
     * button is added only for ids of 0 or more. It also resets the tip to stage 0.
     */
    private static void initNeedGoodsTip(int id, int num) {
        needGoodsTip_id = id;
        needGoodsTip_needNum = num;

        final int BG_W = 360, BG_H = 250;
        int bg_x = (BaseUtil.getScreenW() - BG_W) / 2;
        int bg_y = (BaseUtil.getScreenH() - BG_H) / 2;
        needGoodsTip_bakPos = new int[]{bg_x, bg_y, BG_W, BG_H};

        // Like the test in runMain, this is true only for id >= 0, so the negative need id -14
        // gets no buy button.
        boolean isItem = id >= -99999 && id > -1000 && id >= 0;
        int cur_y = bg_y + 10;
        int needs_h = 80;//顶部区域高度
        if (isItem) {
            int buyBuntonId = 8;
            int iconWidth2 = UtilAPI.getButtonWidth(buyBuntonId);
            int iconHeight2 = UtilAPI.getButtonHeight(buyBuntonId);

            // The button is right-aligned 20 px from the box edge and vertically centred in the
            // top 80-px band; the fifth entry is the button id passed to drawButton.
            needGoodsTip_buyBtn = new int[]{bg_x + BG_W - iconWidth2 - 20, cur_y + (needs_h - iconHeight2) / 2, iconWidth2, iconHeight2, buyBuntonId};
        } else {
            needGoodsTip_buyBtn = null;
        }

        status_needGoodsTip = 0;
    }

    /**
     * Runs the need-item tip. It returns 0 only after a press outside the box and -1 otherwise.
     * Closing the buy screen returns to stage 0, so the tip stays open after a purchase.
     */
    private static int runNeedGoodsTip() {
        if (status_needGoodsTip == 0) {
            int run = UtilAPI.runButtonSelect();
            if (run == 0) {
                // runButtonSelect returning 0 is handled as a new press and 2 as its release, so a
                // purchase needs both press and release on the buy button.
                needGoodsTip_selectIdx = 0;
                //判断一下，选中了购买还是点击了外面
                if (needGoodsTip_buyBtn != null && BaseInput.isPointerAction(1, needGoodsTip_buyBtn[0], needGoodsTip_buyBtn[1], needGoodsTip_buyBtn[2], needGoodsTip_buyBtn[3])) {
                    UtilAPI.initButtonSelect(needGoodsTip_buyBtn[0], needGoodsTip_buyBtn[1], needGoodsTip_buyBtn[2], needGoodsTip_buyBtn[3]);
                    needGoodsTip_selectIdx = 1;
                } else {
                    int bakPos_x = needGoodsTip_bakPos[0], bakPos_y = needGoodsTip_bakPos[1], bakPos_w = needGoodsTip_bakPos[2], bakPos_h = needGoodsTip_bakPos[3];
                    // A press anywhere on screen but outside the box closes the tip; input state
                    // is cleared first so the same press does not reach the panel underneath.
                    if (BaseInput.isPointerAction(1, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()) && !BaseInput.isPointerAction(1, bakPos_x, bakPos_y, bakPos_w, bakPos_h)) {
                        BaseInput.clearState();
                        return 0;
                    }
                }
            } else if (run == 2) {
                // The buy screen opens only when the release follows a press on the buy button.
                if (needGoodsTip_selectIdx == 1) {
                    //打开购买界面
                    FiefManager.initBuy(needGoodsTip_id);
                    status_needGoodsTip = 1;
                }
            }
        } else if (status_needGoodsTip == 1) {
            // Either finished result from FiefManager.runBuy (0 or 1) returns to the tip, which
            // then shows the updated owned count.
            int runBuy = FiefManager.runBuy(false);
            if (runBuy == 0) {
                status_needGoodsTip = 0;
            } else if (runBuy == 1) {
                status_needGoodsTip = 0;
            }
        }

        // This method never reports finished after a purchase; only a press outside the box closes
        // the pop-up.
        return -1;
    }

    /**
     * Draws the tip box at stage 0, or the buy screen at stage 1. The top 80-px band holds the
     * icon, then name, needed and owned lines; the item description, if any, fills the area below.
     */
    private static void drawNeedGoodsTip() {
        if (status_needGoodsTip == 0) {
            final int FONT_H = UIHandler.FontH;
            int bg_x = needGoodsTip_bakPos[0], bg_y = needGoodsTip_bakPos[1], bg_w = needGoodsTip_bakPos[2], bg_h = needGoodsTip_bakPos[3];
            UtilAPI.drawBox(22, bg_x, bg_y, bg_w, bg_h);
            UtilAPI.drawBox(22, bg_x, bg_y, bg_w, bg_h);

            int needs_h = 80;//顶部区域高度
            int ICON_WIDTH = 48;
            int ICON_HEIGHT = 48;//材料或者物品的框大小
            int cur_x = bg_x + 10;
            int start_y = bg_y + 10;
            UtilAPI.drawBox(17, cur_x, start_y + 1, bg_w - 20, needs_h - 2);
            //画icon
            int drawGoodsId = needGoodsTip_id;
            // The icon is drawn with a count of 0, since the needed and owned amounts are written
            // as text beside it.
            Common.drawAwardIcon(drawGoodsId, (short) 0, cur_x + 10, start_y + (needs_h - ICON_HEIGHT) / 2);
            String name = Common.getAwardName(drawGoodsId);
            String decs = Item.getDec(drawGoodsId);
            cur_x = cur_x + 10 + ICON_WIDTH + 10;
            // The three text lines (name, needed, owned) are centred as a block in the 80-px band;
            // for example, with FONT_H 20 the block starts (80 - 60) / 2 = 10 px down.
            start_y = start_y + (needs_h - FONT_H * 3) / 2;
            BasePaint.setColor(UIHandler.SysFontColor[0]);
            BasePaint.drawString(name, cur_x, start_y, 0);
            start_y = start_y + FONT_H;
            String str = SentenceExtraction.getSentenceByTitle(2814, "di_需要", null);
            BasePaint.drawString(new StringBuffer().append(str).append("：").append(needGoodsTip_needNum).toString(), cur_x, start_y, 0);
            start_y = start_y + FONT_H;
            long awardOwnNum = Common.getAwardOwnNum(drawGoodsId);
            str = SentenceExtraction.getSentenceByTitle(3374, "di_拥有", null);
            BasePaint.drawString(new StringBuffer().append(str).append("：").append(awardOwnNum).toString(), cur_x, start_y, 0);
            //购买按钮
            if (needGoodsTip_buyBtn != null) {
                // The button is highlighted while the buy button is the current press target.
                UtilAPI.drawButton(needGoodsTip_buyBtn[4], needGoodsTip_buyBtn[0], needGoodsTip_buyBtn[1], 2560, needGoodsTip_selectIdx == 1 ? 1 : 0);
            }

            // The description panel is drawn only when Item.getDec returns a non-empty string.
            if (decs != null && !decs.equals("")) {
                cur_x = bg_x + 10;
                start_y = bg_y + 10 + needs_h + 3;
                final int FONT_WIDTH = bg_w - 20;
                // The text area is the box height minus the 80-px band and 25 px of margins; for
                // example, 250 - 80 - 25 = 145 px tall and 360 - 20 = 340 px wide.
                final int FONT_HEIGHT = bg_h - needs_h - 25;
                UtilAPI.drawBox(17, cur_x, start_y - 2, FONT_WIDTH, FONT_HEIGHT + 4);
                BasePaint.setColor(UIHandler.SysFontColor[0]);
                BasePaint.drawStrRect(decs, cur_x + 2, start_y, cur_x + 2, start_y, FONT_WIDTH - 4, FONT_HEIGHT, 0);
            }

        } else if (status_needGoodsTip == 1) {
            FiefManager.drawBuy();
        }
    }

}
