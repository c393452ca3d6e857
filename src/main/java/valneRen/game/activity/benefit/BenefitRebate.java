/*
 * Shows one rebate benefit inside a panel rectangle given by the caller, as a three-state machine
 * kept in static fields: loading its details from CpBenefit, the rebate panel, or an error text.
 * initMain must run first to set the id, the bounds and the starting state. runMain and drawMain
 * are then called each tick and dispatch on main_status. When the recharge button is confirmed,
 * runMain returns 1 after preparing Recharge, and runPopMenu and drawPopMenu then drive that
 * popup.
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

public class BenefitRebate {
    /**
     * 返利优惠券
     * */
    private static long benefitId;
    private static int panel_x;
    private static int panel_y;
    private static int panel_w;
    private static int panel_h;

    /**
     * Holds one of the three MAIN_STATUS constants and is changed only by initMain and runMain.
     */
    private static int main_status;
    private static final int MAIN_STATUS_GETINFO = 1;
    private static final int MAIN_STATUS_MAINPANEL = 2;
    private static final int MAIN_STATUS_SHOWERROR = 3;

    private static String showError;

    private static int main_selectIdx;

    /**
     * Layout is {x, y, width, height, resource id}, built by initMainPanel and read by
     * runMainPanel and drawMainPanel.
     */
    private static int[] rechargeBtn;
    private static String dec;
    private static int rebateSilverValue;

    /**
     * Only value 0, the Recharge popup, is handled by runPopMenu and drawPopMenu.
     */
    private static int popMenuType;

    public static void initMain(long benefitId, int panel_x, int panel_y, int panel_w, int panel_h) {
        BenefitRebate.benefitId = benefitId;
        BenefitRebate.panel_x = panel_x;
        BenefitRebate.panel_y = panel_y;
        BenefitRebate.panel_w = panel_w;
        BenefitRebate.panel_h = panel_h;
        // An id already in rebateIds has its details cached, so loading is skipped.
        if (CpBenefit.rebateIds != null && BaseMath.isContains(benefitId, CpBenefit.rebateIds) >= 0) {
            initMainPanel();
            main_status = MAIN_STATUS_MAINPANEL;
        } else {
            initGetInfo();
            main_status = MAIN_STATUS_GETINFO;
        }
    }

    /** 0x01:recharge button pressed */
    public static int runMain(int keyAction) {
        if (main_status == MAIN_STATUS_GETINFO) {
            // Result -1 keeps the loading state, 0 opens the panel and 1 shows the error text.
            int result = runGetInfo();
            if (result == 0) {
                initMainPanel();
                main_status = MAIN_STATUS_MAINPANEL;
            } else if (result == 1) {
                initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_\u8f7d\u5165\u5931\u8d25", null));
                main_status = MAIN_STATUS_SHOWERROR;
            }
        } else if (main_status == MAIN_STATUS_MAINPANEL) {
            if (runMainPanel(keyAction) == 1) {
                Recharge.init();
                popMenuType = 0;
                return 1;
            }
        } else if (main_status == MAIN_STATUS_SHOWERROR) {
            // runShowError always returns -1, so the error state holds until initMain is called
            // again.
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
        boolean needReq = true;
        if (CpBenefit.reqDetailIds != null) {
            int idx = BaseMath.isContains(benefitId, CpBenefit.reqDetailIds);
            if (idx >= 0) {
                long reqTime = CpBenefit.reqDetailTime_pre[idx];
                // A request that has no response yet and was sent less than 20000 getCurTime units
                // ago is still pending, so none is sent. For example, one sent 5000 units ago and
                // unanswered is left alone.
                if (CpBenefit.respDetailTime_pre[idx] == 0 && BaseUtil.getCurTime() - reqTime < 20000) {
                    needReq = false;
                }
            }
        }
        if (needReq == true) {
            CpBenefit.reqDetail(benefitId);
        }
    }

    /** -1:loading; 0x00:success; 0x01:error */
    private static int runGetInfo() {
        int idx = BaseMath.isContains(benefitId, CpBenefit.reqDetailIds);
        if (idx >= 0) {
            long reqTime = CpBenefit.reqDetailTime_pre[idx];
            // Resends after more than 20000 units, even while still waiting, and then checks the
            // response in the same tick.
            if (BaseUtil.getCurTime() - reqTime > 20000) {
                CpBenefit.reqDetail(benefitId);
            }
            // A positive response time marks an answer; result codes other than 0 and 1 keep
            // returning -1.
            if (CpBenefit.respDetailTime_pre[idx] > 0) {
                byte result = CpBenefit.respDetail_result[idx];
                if (result == 0x00) {
                    return 0;
                } else if (result == 0x01) {
                    return 1;
                }
            }
            return -1;
        }
        // An id missing from the request list counts as an error.
        return 1;
    }

    private static void drawGetInfo() {
        int panelW = 150;
        int panelH = 60;
        // Centres a 150×60 box in the panel, then the text in that box; with panel_w 800, panelX
        // is panel_x + 325.
        int panelX = panel_x + (panel_w - panelW) / 2;
        int panelY = panel_y + (panel_h - panelH) / 2;
        String text = SentenceExtraction.getSentenceByTitle(2808, "di_\u8054\u7f51\u6570\u636e\u8f7d\u5165\u4e2d", null);
        int strW = BasePaint.getStringWidth(text);
        int strH = BasePaint.getFontHeight();
        UtilAPI.drawStokeText(text, panelX + (panelW - strW)/2, panelY + (panelH - strH)/2, 0xf0f0f0, 0, 0);
    }

    private static void initShowError(String des) {
        showError = des;
    }

    private static int runShowError() {
        return -1;
    }

    private static void drawShowError() {
        int strW = BasePaint.getStringWidth(showError);
        int strH = BasePaint.getFontHeight();
        // Centres vertically against a fixed height of 560 rather than panel_h.
        UtilAPI.drawStokeText(showError, panel_x + (panel_w - strW)/2, panel_y + (560 - strH)/2, 0xf0f0f0, 0, 0);
    }

    public static void initMainPanel() {
        // rebateDecs and rebateSilverValue are read at the same index as the id in rebateIds.
        int idx = BaseMath.isContains(benefitId, CpBenefit.rebateIds);
        dec = CpBenefit.rebateDecs[idx];
        rebateSilverValue = CpBenefit.rebateSilverValue[idx];

        int bi = 0x32A2;
        int bW = BaseRes.getResWidth(bi, 0);
        int bH = BaseRes.getResHeight(bi, 0);
        int bX = panel_x + 400;
        int bY = panel_y + 375;
        rechargeBtn = new int[]{ bX, bY, bW, bH, bi};

        main_selectIdx = 0;
    }

    /** 0x01：立即购买 */
    public static int runMainPanel(int keyAction) {
        // Any pointer action first clears the selection, and it is set again only when the press
        // lands inside the button. Action 2 then confirms it, so a press inside followed by action
        // 2 returns 1.
        if (keyAction == 0) {
            main_selectIdx = 0;
            if (BaseInput.isPointerAction(1, rechargeBtn[0], rechargeBtn[1], rechargeBtn[2], rechargeBtn[3])) {
                UtilAPI.initButtonSelect(rechargeBtn[0], rechargeBtn[1], rechargeBtn[2], rechargeBtn[3]);
                main_selectIdx = 1;
            }
        } else if (keyAction == 2) {
            if (main_selectIdx == 1) {
                return 1;
            }
        }
        return -1;
    }

    public static void drawMainPanel() {
        int txtX, txtY;
        int fontH = UIHandler.FontH;
        BaseRes.drawPng(0x32AC, panel_x - 120, panel_y + 45, 0);
        //bg
        BaseRes.drawPng(0x32AB, panel_x - 440, panel_y, 0);
        //btn
        int btnX = rechargeBtn[0];
        int btnY = rechargeBtn[1];
        int bi = rechargeBtn[4];
        int bW = BaseRes.getResWidth(bi, 0);
        int bH = BaseRes.getResHeight(bi, 0);
        BaseRes.drawPng(bi, btnX, btnY, 0);
        int txtBi = 0x32D4;
        // Centres the label in the button, with 10 taken off the height so it sits 5 higher.
        BaseRes.drawPng(txtBi, btnX + (bW - BaseRes.getResWidth(txtBi, 0))/2, btnY + (bH - 10 - BaseRes.getResHeight(txtBi, 0))/2, 0);
        //text
        int strW = 400;
        // Lays out a 400-wide, 120-high text box centred over the button, with its top 140 above
        // the button.
        txtX = btnX + (bW - strW)/2;
        txtY = btnY - 150 + 10;
        BasePaint.setColor(0x000000);
        BasePaint.drawStringRect(dec, txtX, txtY, txtX, txtY, strW, 120);

        BaseRes.drawPng(0x32AD, panel_x + 320, panel_y + 130, 0);
    }

    public static int runPopMenu() {
        switch (popMenuType) {
            case 0: {
                int result = Recharge.run(false);
                // Only a 0 from Recharge.run is passed on; every other result gives -1.
                if (result == 0) {
                    return 0;
                }
            } break;
        }
        return -1;
    }

    public static void drawPopMenu() {
        switch (popMenuType) {
            case 0: {
                Recharge.draw();
            } break;
        }
    }
}
