/*
 * Shows a benefit panel in which recharging earns credit: the benefit's description, its total,
 * used and unused credit, and a recharge button. A three-state machine in main_status drives it.
 * initMain goes straight to the main panel when CpBenefit already holds this benefit's data;
 * otherwise it requests the details and waits in the loading state, then moves to the panel on
 * success or to a load-failure message on failure. runMain and drawMain dispatch on main_status
 * each frame. Confirming the button makes runMain initialise Recharge and return 1, and runPopMenu
 * and drawPopMenu then run the Recharge screen until Recharge.run reports 0.
 */
package valneRen.game.activity.benefit;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.SentenceExtraction;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;

public class BenefitChargeGainCredit {
    /**
     * Set once by initMain and read by every later step; the panel origin anchors every drawn
     * position.
     */
    private static long benefitId;
    private static int panel_x, panel_y, panel_w, panel_h;

    /**
     * Holds one of the three MAIN_STATUS constants; runMain and drawMain do nothing for any other
     * value.
     */
    private static int main_status;
    private static final int MAIN_STATUS_GETINFO = 1;
    private static final int MAIN_STATUS_MAINPANEL = 2;
    private static final int MAIN_STATUS_SHOWERROR = 3;
    private static String showError;
    private static int main_selectIdx;
    /**
     * Layout is {x, y, width, height, resource index}, built by initMainPanel.
     */
    private static int[] rechargeBtn;//充值按钮

    private static String title;
    private static String dec;
    /**
     * The three credit counters are copied from CpBenefit's parallel arrays at this benefit's
     * index and are only displayed.
     */
    private static long totalCr;
    private static long usedCr;
    private static long curCr;

    /**
     * Only value 0, the Recharge screen, is handled by runPopMenu and drawPopMenu.
     */
    private static int popMenuType;

    public static void initMain(long benefitId, int panel_x, int panel_y, int panel_w, int panel_h) {
        BenefitChargeGainCredit.benefitId = benefitId;
        BenefitChargeGainCredit.panel_x = panel_x;
        BenefitChargeGainCredit.panel_y = panel_y;
        BenefitChargeGainCredit.panel_w = panel_w;
        BenefitChargeGainCredit.panel_h = panel_h;

        long[] chargeGainCredit_Ids = CpBenefit.chargeGainCredit_Ids;
        // A non-negative index means CpBenefit already has data for this id, so the loading step
        // is skipped.
        if (chargeGainCredit_Ids != null && BaseMath.isContains(benefitId, chargeGainCredit_Ids) >= 0) {
            initMainPanel();
            main_status = MAIN_STATUS_MAINPANEL;
        } else {
            initGetInfo();
            main_status = MAIN_STATUS_GETINFO;
        }
    }

    //return 1把主菜单关闭 -1继续
    public static int runMain(int keyCode) {
        // runGetInfo returns 0 on success, 1 on failure and -1 while waiting; -1 leaves the state
        // unchanged so polling continues next frame.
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
            int ret = runMainPanel(keyCode);
            if (ret == 1) {
                Recharge.init();
                popMenuType = 0;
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
        // Avoids a duplicate request when one for this id went out under 20 seconds ago with no
        // response yet (resTime 0); for example, a request at 100000 is not re-sent at 112000
        // (12000 < 20000) but is re-sent at 125000.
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
        // An id missing from reqDetailIds counts as failure and leads to the load-failure message.
        int idx = BaseMath.isContains(benefitId, CpBenefit.reqDetailIds);
        if (idx >= 0) {
            long reqTime = CpBenefit.reqDetailTime_pre[idx];
            long resTime = CpBenefit.respDetailTime_pre[idx];
            // Re-sends once more than 20 seconds have passed since the last request, whether or
            // not a response came; resTime was read first, so this frame still judges the earlier
            // response.
            if (BaseUtil.getCurTime() - reqTime > 20000) {
                CpBenefit.reqDetail(benefitId);
            }
            // Result codes other than 0 and 1 fall through to -1 and keep waiting.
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
        // Centres a 150x60 box in the panel; e.g. panel_x 100 and panel_w 600 give x = 100 + 225 =
        // 325, and the text is then centred inside that box.
        x = panel_x + (panel_w - x) / 2;
        y = panel_y + (panel_h - y) / 2;
        String text = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
        int textW = BasePaint.getStringWidth(text);
        int textH = BasePaint.getFontHeight();
        UtilAPI.drawStokeText(text, x + (150 - textW) / 2, y + (60 - textH) / 2, 0xF0F0F0, 0x000000, 0);
    }

    private static void initShowError(String showError) {
        BenefitChargeGainCredit.showError = showError;
    }

    //return -1继续
    private static int runShowError() {
        return -1;
    }

    private static void drawShowError() {
        int textW = BasePaint.getStringWidth(showError);
        int textH = BasePaint.getFontHeight();
        // Horizontal centring uses panel_w, while vertical centring uses a fixed height of 560
        // from panel_y.
        UtilAPI.drawStokeText(showError, panel_x + (panel_w - textW) / 2, panel_y + (560 - textH) / 2, 0xF0F0F0, 0x000000, 0);
    }

    private static void initMainPanel() {
        // The CpBenefit arrays are indexed by this position; initMain calls this only after
        // finding the id, and runMain calls it after a successful detail response.
        int idx = BaseMath.isContains(benefitId, CpBenefit.chargeGainCredit_Ids);
        title = CpBenefit.chargeGainCredit_titles[idx];
        dec = CpBenefit.chargeGainCredit_decs[idx];
        totalCr = CpBenefit.chargeGainCredit_totalCrs[idx];
        usedCr = CpBenefit.chargeGainCredit_usedCrs[idx];
        curCr = CpBenefit.chargeGainCredit_curCrs[idx];

        //按钮位置
        int resIdx = 12962;
        int width = BaseRes.getResWidth(resIdx, 0);
        int height = BaseRes.getResHeight(resIdx, 0);
        // The button sits at a fixed offset (358, 404) from the panel origin and is sized from
        // frame 0 of resource 12962.
        rechargeBtn = new int[]{panel_x + 358, panel_y + 404, width, height, resIdx};

        main_selectIdx = 0;
    }

    //return 1我要充值
    private static int runMainPanel(int keyCode) {
        // keyCode 0 re-tests the pointer on every call and clears the selection unless the button
        // is hit; keyCode 2 confirms only while the selection is still 1; other codes do nothing.
        if (keyCode == 0) {
            main_selectIdx = 0;
            //我要充值
            if (BaseInput.isPointerAction(1, rechargeBtn[0], rechargeBtn[1], rechargeBtn[2], rechargeBtn[3])) {
                UtilAPI.initButtonSelect(rechargeBtn[0], rechargeBtn[1], rechargeBtn[2], rechargeBtn[3]);
                main_selectIdx = 1;
            }
        } else if (keyCode == 2) {
            if (main_selectIdx == 1) {
                return 1;
            }
        }
        return -1;
    }

    private static void drawMainPanel() {
        int FontH = UIHandler.FontH;

        //背景   '为您准备的信物'图片
        BaseRes.drawPng(13013, panel_x - 80, panel_y + 30, 0);
        //背景   'shop'图片
        int x = panel_x - 340;
        int y = panel_y - 140;
        // Keeps the shop image's right edge (x + 320) from falling left of Benefit.leftPanelW;
        // e.g. panel_x 300 gives x = -40 and a right edge of 280, so with leftPanelW 300 x becomes
        // -20.
        if (x + 320 < Benefit.leftPanelW) {
            x = Benefit.leftPanelW - 320;
        }
        BaseRes.drawPng(12970, x, y, 0);
        //背景   点击充值
        x = panel_x + 200;
        y = panel_y + 190;
        BaseRes.drawPng(12968, x, y, 0);

        //充值按钮
        x = rechargeBtn[0];
        y = rechargeBtn[1];
        int resIdx = rechargeBtn[4];
        int btnW = BaseRes.getResWidth(resIdx, 0);
        int btnH = BaseRes.getResHeight(resIdx, 0);
        BaseRes.drawPng(resIdx, x, y, 0);
        int resIdx2 = 13012;
        int picW2 = BaseRes.getResWidth(resIdx2, 0);
        int picH2 = BaseRes.getResHeight(resIdx2, 0);
        // The label is centred on the button, with the bottom 10 pixels of the button left out of
        // the vertical centring.
        BaseRes.drawPng(resIdx2, x + (btnW - picW2) / 2, y + (btnH - 10 - picH2) / 2, 0);
        //描述文字
        x = x + (btnW - 400) / 2;
        y = y - 160;
        int w = 400;
        int h = 160;
        BasePaint.setColor(0xFFFFFF);
        String dec1 = dec + "\n";
        dec1 += SentenceExtraction.getSentenceByTitle(3338, "di_当前已获得积分", null) + totalCr + "\n";
        dec1 += SentenceExtraction.getSentenceByTitle(3339, "di_当前已兑换积分", null) + usedCr + "\n";
        dec1 += SentenceExtraction.getSentenceByTitle(3340, "di_当前未兑换积分", null) + curCr;
        BasePaint.drawStringRect(dec1, x, y, x, y, w, h);
        //图标'积分兑换'
        x = panel_x + 275;
        y = panel_y + 100;
        BaseRes.drawPng(12974, x, y, 0);
    }

    //return 0关闭 -1继续
    public static int runPopMenu() {
        // Returning 0 tells the caller to close the pop-up; any other outcome of Recharge.run
        // keeps it open.
        if (popMenuType == 0) {
            if (Recharge.run(false) == 0) {
                return 0;
            }
        }
        return -1;
    }

    public static void drawPopMenu() {
        if (popMenuType == 0) {
            Recharge.draw();
        }
    }
}
