/*
 * Shows the first-recharge benefit: award icons, progress of gold recharged against the required
 * amount, and a button that opens recharge or, once enough gold has been recharged, claims the
 * award. initMain shows the panel at once if CpBenefit holds first-recharge data for the id;
 * otherwise it requests the details and waits, or shows a load-failure message. While the panel
 * runs, it watches the player's gold and re-fetches details when the gold changes, so the
 * recharged amount updates. When runMain returns 1, popMenuType selects the pop-up that runPopMenu
 * and drawPopMenu drive: 0 is the recharge screen, 1 a pending claim request, 2 the claim-success
 * tip and 3 an award detail tip.
 */
package valneRen.game.activity.benefit;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.Common;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.gameHD.FrontUI;

public class BenefitFirstRecharge {
    private static long benefitId;
    private static int panel_x, panel_y, panel_w, panel_h;

    private static int main_status;
    private static final int MAIN_STATUS_GETINFO = 1;
    private static final int MAIN_STATUS_MAINPANEL = 2;
    private static final int MAIN_STATUS_SHOWERROR = 3;
    private static String showError;

    private static int main_selectIdx;
    private static int[] rechargeBtn;//充值按钮
    /**
     * Holds one {x, y, w, h} entry per award, parallel to awardIds; it is used both for hit
     * testing and for drawing.
     */
    private static int[][] awardPos;//图标位置

    /**
     * Set to true only after a successful claim in runPopMenu and reset by initMainPanel; while
     * true, the button and progress text are hidden and the button is not hit-tested.
     */
    private static boolean isFinish;
    private static String simpleInfo;
    private static int needGold;
    /**
     * Once gold (recharged so far) reaches needGold, the button claims instead of opening
     * recharge.
     */
    private static int gold;
    private static int[] awardIds;
    private static int[] awardNums;
    private static byte[] awardStrongLevels;
    private static String[] awardLianhunDecs;
    /**
     * curGold is the player gold last seen by checkUpdateInfo; updateInfoStateTime marks the start
     * of a refresh window and is 0 when none is open.
     */
    private static long curGold;
    private static long updateInfoStateTime;

    private static int popMenuType;

    public static void initMain(long benefitId, int panel_x, int panel_y, int panel_w, int panel_h) {
        BenefitFirstRecharge.benefitId = benefitId;
        BenefitFirstRecharge.panel_x = panel_x;
        BenefitFirstRecharge.panel_y = panel_y;
        BenefitFirstRecharge.panel_w = panel_w;
        BenefitFirstRecharge.panel_h = panel_h;

        long[] firstRecharge_Ids = CpBenefit.firstRecharge_Ids;
        if (firstRecharge_Ids != null && BaseMath.isContains(benefitId, firstRecharge_Ids) >= 0) {
            initMainPanel();
            main_status = MAIN_STATUS_MAINPANEL;
        } else {
            initGetInfo();
            main_status = MAIN_STATUS_GETINFO;

        }
    }

    //return 1把主菜单关闭 -1继续
    public static int runMain(int keyCode) {
        if (main_status == MAIN_STATUS_GETINFO) {
            int ret = runGetInfo();
            if (ret == 0) {
                initMainPanel();
                main_status = MAIN_STATUS_MAINPANEL;
            } else if (ret == 1) {
                initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null));
                main_status = MAIN_STATUS_SHOWERROR;
            }
        } else if (main_status == MAIN_STATUS_MAINPANEL) {
            // runMainPanel returns 1 for recharge, 2 for claim and 3 for an award tip; each one
            // closes the main menu and selects a pop-up.
            int ret = runMainPanel(keyCode);
            if (ret == 1) {
                Recharge.init();
                popMenuType = 0;
                return 1;
            } else if (ret == 2) {
                // For a claim, a connecting tip is shown before reqGainAward is sent; popMenuType
                // 1 then watches CpBenefit for the answer.
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_请求中", null));
                UtilAPI.setIsTimeoutRetip(false);
                UtilAPI.setIsTip(false);

                CpBenefit.reqGainAward(benefitId, null);
                popMenuType = 1;
                return 1;
            } else if (ret == 3) {
                popMenuType = 3;
                return 1;
            }
        } else if (main_status == MAIN_STATUS_SHOWERROR) {
            runShowError();
        }
        return -1;
    }

    public static void drawMain() {
        if (main_status == MAIN_STATUS_GETINFO) {
            drawGetInfo();
        } else if (main_status == MAIN_STATUS_MAINPANEL) {
            drawMainPanel();
        } else if (main_status == MAIN_STATUS_SHOWERROR) {
            drawShowError();
        }
    }

    private static void initGetInfo() {
        //查询活动详情
        boolean isRequest = true;
        // Skips a new request while one for this id is under 20 seconds old and unanswered; e.g. a
        // request at 100000 is held back at 112000 but re-sent at 125000.
        if (CpBenefit.reqDetailIds != null) {
            int idx = BaseMath.isContains(benefitId, CpBenefit.reqDetailIds);
            if (idx >= 0) {
                long reqTime = CpBenefit.reqDetailTime_pre[idx];
                long resTime = CpBenefit.respDetailTime_pre[idx];
                if (resTime == 0 && BaseUtil.getCurTime() - reqTime < 20000) {
                    isRequest = false;
                }
            }
        }
        if (isRequest)
            CpBenefit.reqDetail(benefitId);
    }

    //return 0成功 1失败 -1还在查询
    private static int runGetInfo() {
        int idx = BaseMath.isContains(benefitId, CpBenefit.reqDetailIds);
        if (idx >= 0) {
            long reqTime = CpBenefit.reqDetailTime_pre[idx];
            long resTime = CpBenefit.respDetailTime_pre[idx];
            // Re-sends after 20 seconds whatever the state of the response; the resTime already
            // read still decides this frame.
            if (BaseUtil.getCurTime() - reqTime > 20000) {
                CpBenefit.reqDetail(benefitId);
            }
            if (resTime > 0) {
                byte result = CpBenefit.respDetail_result[idx];
                if (result == 0) {
                    return 0;
                } else if (result == 1) {
                    return 1;
                }
            }
        } else {
            return 1;
        }
        return -1;
    }

    private static void drawGetInfo() {
        int x = 150;
        int y = 60;
        x = panel_x + (panel_w - x) / 2;
        y = panel_y + (panel_h - y) / 2;
        String text = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
        int textW = BasePaint.getStringWidth(text);
        int textH = BasePaint.getFontHeight();
        UtilAPI.drawStokeText(text, x + (150 - textW) / 2, y + (60 - textH) / 2, 0xF0F0F0, 0x000000, 0);
    }

    private static void initShowError(String showError) {
        BenefitFirstRecharge.showError = showError;
    }

    //return -1继续
    private static int runShowError() {
        return -1;
    }

    private static void drawShowError() {
        int textW = BasePaint.getStringWidth(showError);
        int textH = BasePaint.getFontHeight();
        UtilAPI.drawStokeText(showError, panel_x + (panel_w - textW) / 2, panel_y + (560 - textH) / 2, 0xF0F0F0, 0x000000, 0);
    }

    public static void initMainPanel() {
        long[] firstRecharge_Ids = CpBenefit.firstRecharge_Ids;
        // All six award and gold fields are read from CpBenefit's parallel first-recharge arrays
        // at this index.
        int idx = BaseMath.isContains(benefitId, firstRecharge_Ids);
        needGold = CpBenefit.firstRecharge_needGolds[idx];
        gold = CpBenefit.firstRecharge_golds[idx];
        awardIds = CpBenefit.firstRecharge_awardIds[idx];
        awardNums = CpBenefit.firstRecharge_awardNums[idx];
        awardStrongLevels = CpBenefit.firstRecharge_strongLevels[idx];
        awardLianhunDecs = CpBenefit.firstRecharge_lianhunDecs[idx];

        // The summary line is element 3 of the benefit's rules; it stays an empty string when the
        // benefit or its rules are absent.
        int idx2 = BaseMath.isContains(benefitId, CpBenefit.benefitList_id);
        simpleInfo = "";
        if (idx2 >= 0) {
            String[] ruleInfo = CpBenefit.benefit_rules[idx2];
            if (ruleInfo != null) {
                simpleInfo = ruleInfo[3];
            }
        }

        isFinish = false;
        //按钮位置
        int resIdx = 12962;
        int width = BaseRes.getResWidth(resIdx, 0);
        int height = BaseRes.getResHeight(resIdx, 0);
        rechargeBtn = new int[]{panel_x + 370, panel_y + 400, width, height, resIdx};

        //物品图标位置
        int count = awardIds.length;
        int awardW = 54;
        int awardH = 54;
        int w = 2;//间隔
        int x = rechargeBtn[0] + (width - (awardW * count + w * (count - 1))) / 2;
        int y = rechargeBtn[1] - awardH - 51;
        awardPos = new int[count][];
        for (int i = 0; i < count; i++) {
            awardPos[i] = new int[]{x, y, awardW, awardH};
            x += awardW + w;
        }

        main_selectIdx = 0;
    }

    //return 1充值 2领取 3别的icon
    public static int runMainPanel(int keyCode) {
        // Runs before input handling on every call, so gold refreshes even without input.
        checkUpdateInfo();
        if (keyCode == 0) {
            main_selectIdx = 0;
            // When the button is finished or missed, the award icons are tested in order; the
            // first hit selects 10 + i and returns at once.
            if (!isFinish && BaseInput.isPointerAction(1, rechargeBtn[0], rechargeBtn[1], rechargeBtn[2], rechargeBtn[3])) {
                UtilAPI.initButtonSelect(rechargeBtn[0], rechargeBtn[1], rechargeBtn[2], rechargeBtn[3]);
                main_selectIdx = 1;
            } else {
                for (int i = 0; i < awardIds.length; i++) {
                    int[] pos = awardPos[i];
                    int x = pos[0];
                    int y = pos[1];
                    int w = pos[2];
                    int h = pos[3];
                    if (BaseInput.isPointerAction(1, x, y, w, h)) {
                        UtilAPI.initButtonSelect(x, y, w, h);
                        main_selectIdx = 10 + i;
                        return -1;
                    }
                }
            }
        } else if (keyCode == 2) {
            // With the button selected, confirming claims (2) if gold >= needGold, otherwise opens
            // recharge (1); e.g. gold 50 and needGold 100 give 1.
            if (main_selectIdx == 1) {
                if (gold >= needGold) {
                    return 2;
                } else {
                    return 1;
                }
            } else if (main_selectIdx >= 10) {
                int awardIdx = main_selectIdx - 10;
                int[] pos = awardPos[awardIdx];
                int x = pos[0];
                int y = pos[1];
                Common.initAwardTip(awardIds[awardIdx], awardNums[awardIdx], awardStrongLevels[awardIdx], awardLianhunDecs[awardIdx], x, y);
                return 3;
            }
        }
        return -1;
    }

    public static void drawMainPanel() {
        int FontH = UIHandler.FontH;
        //'为您准备的信物'图片
        BaseRes.drawPng(13013, panel_x - 60, panel_y + 40, 0);
        //点击充值的背景
        BaseRes.drawPng(12968, panel_x + 202, panel_y + 200, 0);
        //increase背景
        BaseRes.drawPng(12969, panel_x + 312, panel_y + 100, 0);
        //首冲重礼背景
        BaseRes.drawPng(12967, panel_x - 200, panel_y + 5, 0);

        //充值按钮
        int x = rechargeBtn[0];
        int y = rechargeBtn[1];
        int resIdx = rechargeBtn[4];
        int btnW = BaseRes.getResWidth(resIdx, 0);
        int btnH = BaseRes.getResHeight(resIdx, 0);
        if (!isFinish) {
            BaseRes.drawPng(resIdx, x, y, 0);
            int resIdx2 = 13012;
            // A different button label and a corner badge (10691) mark that the award can be
            // claimed.
            boolean isEnough = gold >= needGold;
            if (isEnough) {
                resIdx2 = 13011;
            }
            BaseRes.drawPng(resIdx2, x + (btnW - BaseRes.getResWidth(resIdx2, 0)) / 2, y + (btnH - 10 - BaseRes.getResHeight(resIdx2, 0)) / 2, 0);
            //可领取提示
            if (isEnough) {
                BaseRes.drawPng(10691, x + btnW - 15, y - 3, 0);
            }
        }

        //描述文字
        int w1 = 500;
        int strW = BasePaint.getStringWidth(simpleInfo);
        // The summary is centred in a 500-pixel band over the button, 170 pixels above the
        // button's top.
        x = x + (btnW - w1) / 2 + (w1 - strW) / 2;
        y = y - 170;
        BasePaint.setColor(0xFFFFFF);
        BasePaint.drawString(simpleInfo, x, y, 0);

        if (!isFinish) {
            //完成进度文字
            String s1 = SentenceExtraction.getSentenceByTitle(3341, "di_当前已充值", null);
            String s2 = " " + gold + "/" + needGold + " " + SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null);
            int s1W = BasePaint.getStringWidth(s1);
            int s2W = BasePaint.getStringWidth(s2);
            int sW = s1W + s2W;
            // The white label and yellow figures are drawn side by side, with their combined width
            // centred in the same 500-pixel band, 2 pixels plus one font height above the button.
            x = rechargeBtn[0] + (btnW - w1) / 2 + (w1 - sW) / 2;
            y = rechargeBtn[1] - 2 - FontH;
            BasePaint.setColor(0xFFFFFF);
            BasePaint.drawString(s1, x, y, 0);
            //完成进度数字
            x += s1W;
            BasePaint.setColor(0xFFFF00);
            BasePaint.drawString(s2, x, y, 0);
        } else {
            //已领取
            String s = SentenceExtraction.getSentenceByTitle(3202, "di_奖励已领取", null);
            int sW = BasePaint.getStringWidth(s);
            x = rechargeBtn[0] + (btnW - w1) / 2 + (w1 - sW) / 2;
            y = rechargeBtn[1] - 10;
            BasePaint.setColor(0x00FF00);
            BasePaint.drawString(s, x, y, 0);
        }

        //奖励领取写在物品上面的图片
        resIdx = 13015;
        // The heading image sits 127 pixels above the button's top, centred on the button.
        BaseRes.drawPng(resIdx, rechargeBtn[0] + (btnW - BaseRes.getResWidth(resIdx, 0)) / 2, rechargeBtn[1] - 127, 0);
        //物品
        for (int i = 0; i < awardIds.length; i++) {
            int[] pos = awardPos[i];
            int x1 = pos[0];
            int y1 = pos[1];
            Common.drawAwardIcon(awardIds[i], awardNums[i], x1, y1);
        }
    }

    private static void checkUpdateInfo() {
        // On any change in the player's gold (including the first call, since curGold starts at 0
        // and any non-zero gold differs), this re-requests details, subject to the 20-second
        // throttle, and opens a 10-second window in which runGetInfo is polled; success or failure
        // closes the window early.
        long curTime = BaseUtil.getCurTime();
        long gold = Player.getGold();
        if (curGold != gold) {
            curGold = gold;
            initGetInfo();
            updateInfoStateTime = curTime;
        }
        if (updateInfoStateTime > 0) {
            if (curTime - updateInfoStateTime > 10000) {
                updateInfoStateTime = 0;
            } else {
                int ret = runGetInfo();
                if (ret == 0) {
                    long[] firstRecharge_Ids = CpBenefit.firstRecharge_Ids;
                    int idx = BaseMath.isContains(benefitId, firstRecharge_Ids);
                    // Only gold is refreshed from the new data; needGold and the awards keep the
                    // values set by initMainPanel.
                    BenefitFirstRecharge.gold = CpBenefit.firstRecharge_golds[idx];
                    updateInfoStateTime = 0;
                } else if (ret == 1) {
                    updateInfoStateTime = 0;
                }
            }
        }
    }

    //return 0关闭 -1继续
    public static int runPopMenu() {
        if (popMenuType == 0) {
            if (Recharge.run(false) == 0) {
                return 0;
            }
        } else if (popMenuType == 1) {
            // The request pop-up closes when the connecting tip finishes, or after 20 seconds from
            // reqGainAwardTime_pre with a timeout tip.
            if (UtilAPI.runComTip() >= 0) {
                return 0;
            } else if (BaseUtil.getCurTime() - CpBenefit.reqGainAwardTime_pre > 20000) {
                UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null), 1);
                return 0;
            }
            if (CpBenefit.respGainAwardTime_pre > 0) {
                int result = CpBenefit.reqGainAward_result;
                String s = CpBenefit.reqGainAward_resultStr;
                // A non-zero result shows its text as a tip and closes. Zero shows the text, marks
                // the benefit claimed, clears the front-UI flag and switches to state 2, which
                // closes when that tip finishes.
                if (result != 0) {
                    UtilAPI.initColorArrayFontTip(s, 1);
                    return 0;
                } else {
                    UtilAPI.initComTip(s);
                    //领取成功
                    isFinish = true;
                    FrontUI.isHaveFirstRechargeBenefit = false;
                    popMenuType = 2;
                }
            }
        } else if (popMenuType == 2) {
            if (UtilAPI.runComTip() >= 0) {
                return 0;
            }
        } else if (popMenuType == 3) {
            // The award tip pop-up closes when Common.runAwardTip returns 0.
            if (Common.runAwardTip() == 0) {
                return 0;
            }
        }
        return -1;
    }

    public static void drawPopMenu() {
        if (popMenuType == 0) {
            Recharge.draw();
        } else if (popMenuType == 1) {
            UtilAPI.drawComTip();
        } else if (popMenuType == 2) {
            UtilAPI.drawComTip();
        } else if (popMenuType == 3) {
            Common.drawAwardTip();
        }
    }
}
