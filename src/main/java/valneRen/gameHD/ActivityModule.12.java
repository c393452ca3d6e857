package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.data.BattleTacticsDef;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.gameHD.comUI.InfoPanel;

public class ActivityModule {

    static int ActivityDetailSel = 0;

    // 聚宝盆各按钮及区域坐标
    private static short cornucopiaBoxPos[];
    private static short cornucopiaAwardBtnPos[];
    private static short cornucopiaRuleBtnPos[];
    private static short cornucopiaBuyBtnPos[];
    private static short cornucopiaContinueBtnPos[][];
    private static short cornucopiaDecPos[];
    private static int cornucopiaContinueSel;
    private static int logBtn[];

    // 聚宝盆的结束时间戳
    private static long cornucopiaContineEndTime = 0;
    private static int cornucopiaContineTimes[];
    private static String cornucopiaContineDecs[];

    // 文案类型，类型为1的文案以黄色显示
    private static byte cornucopiaContineTypes[];

    /** 聚宝盆记录面板位置 */
    static short cornucopiaRecordPanelPos[];
    static String cornucopiaRecordPanelName = "cornucopiaRecordPanelName";

    // 聚宝盆奖励所需次数及奖励
    static int cornucopiaRandomAward[];
    static int cornucopiaAwardIds[][];

    // 当前设置的消耗道具
    static short cornucopiaAwardUseItemId;
    // 各选项的次数和消耗
    static int cornucopiaAwardTimes[];
    static int cornucopiaAwardTimeCosts[];
    // 当前数量
    static short cornucopiaAwardUseItemNum;
    // 限制操作次数
    static short cornucopiaAwardTotalCount;
    // 当前已操作次数
    static short cornucopiaAwardCurFinishCount;
    // 累计完成次数
    static int cornucopiaAwardTotalFinishCount;

    // 每日重置标志位
    static boolean cornucopia_isDayReset;

    // 右侧面板坐标
    static short rightPanelPos[];
    // 各个活动是否显示领奖记录
    static boolean ActivityDetailIsShowGainAwardLog[];

    private static void initCornucopiaDetail() {
        // 初始化配置数据
        initCornucopiaData();

        int i, j, counts, freeWidth, boxHei = 50, w;
        int x = 3 + rightPanelPos[0];
        // The action box sits at the bottom of the right panel, boxHei pixels high, with a 3-pixel
        // inset on each side.
        int y = rightPanelPos[1] + rightPanelPos[3] - boxHei;
        w = rightPanelPos[2] - 6;
        cornucopiaBoxPos = new short[] { (short) x, (short) y, (short) w, (short) boxHei };
        counts = 8;
        w = UtilAPI.getButtonWidth(counts);
        int h = UtilAPI.getButtonHeight(counts);
        cornucopiaRuleBtnPos = new short[] { (short) (x + 5), (short) (y + 8), (short) w, (short) h };
        cornucopiaAwardBtnPos = new short[] { (short) (x + cornucopiaBoxPos[2] - w - 5), (short) (y + 8), (short) w,
                (short) h };

        int resID = 9018;
        w = BaseRes.getResWidth(resID, 0);
        h = BaseRes.getResHeight(resID, 0);
        x = rightPanelPos[0] + rightPanelPos[2] - 10 - w;
        y = rightPanelPos[1] + 40;
        cornucopiaBuyBtnPos = new short[] { (short) x, (short) y, (short) w, (short) h, (short) resID };
        // The number of count buttons follows the length of the cost array. Drawing also stops at
        // the length of the times array, so both arrays should be the same length.
        counts = cornucopiaAwardTimeCosts.length;
        cornucopiaContinueBtnPos = new short[counts][];
        x = cornucopiaBoxPos[0];
        w = BaseRes.getResWidth(12842, 0);
        h = BaseRes.getResHeight(12842, 0);
        // The leftover width is split evenly on both sides to centre the row of count buttons.
        // With counts buttons of width w and a 3-pixel gap between them, freeWidth = box width -
        // counts*w - (counts-1)*3. This can go negative if the buttons are wider than the box.
        freeWidth = cornucopiaBoxPos[2] - counts * w;
        freeWidth -= ((counts - 1) * (j = 3));
        x += (freeWidth / 2);
        y = cornucopiaBoxPos[1] - 12;
        // 计算显示和触屏区域
        for (i = 0; i < counts; i++) {
            cornucopiaContinueBtnPos[i] = new short[] { (short) x, (short) y, (short) w, (short) h };
            x += (w + j);
        }

        // logBtn is reset on every init, so it only exists for activities flagged to show the
        // reward log.
        logBtn = null;
        // 查看领奖记录
        if (ActivityDetailIsShowGainAwardLog[ActivityDetailSel]) {
            w = 100;
            h = 30;
            x = 10 + rightPanelPos[0];
            y = 10 + rightPanelPos[1];
            logBtn = new int[] { x, y, w, h };
        }
    }

    private static int runCornucopiaDetail(int gameState) {
        if (gameState == 0) {
            cornucopiaContinueSel = -1;
            // gameState 0 only records which control was touched and highlights it; the chosen
            // action is reported later, when gameState is 2. Order matters: the first matching
            // area wins, so overlapping areas resolve to rule, award, exchange, log, description,
            // then the count options.
            if (cornucopiaRuleBtnPos != null && BaseInput.isPointAction(1, cornucopiaRuleBtnPos[0], cornucopiaRuleBtnPos[1], cornucopiaRuleBtnPos[2], cornucopiaRuleBtnPos[3])) {
                // 活动规则
                cornucopiaContinueSel = 1;
                UtilAPI.initButtonSelect(cornucopiaRuleBtnPos[0], cornucopiaRuleBtnPos[1], cornucopiaRuleBtnPos[2], cornucopiaRuleBtnPos[3]);
                return -1;
            } else if (BaseInput.isPointAction(1, cornucopiaAwardBtnPos[0], cornucopiaAwardBtnPos[1], cornucopiaAwardBtnPos[2], cornucopiaAwardBtnPos[3])) {
                // 奖励按钮
                cornucopiaContinueSel = 2;
                UtilAPI.initButtonSelect(cornucopiaAwardBtnPos[0], cornucopiaAwardBtnPos[1], cornucopiaAwardBtnPos[2], cornucopiaAwardBtnPos[3]);
                return -1;
            } else if (BaseInput.isPointAction(1, cornucopiaBuyBtnPos[0] - 5, cornucopiaBuyBtnPos[1] - 5, cornucopiaBuyBtnPos[2] + 10, cornucopiaBuyBtnPos[3] + 10)) {
                // 兑换
                cornucopiaContinueSel = 3;
                UtilAPI.initButtonSelect(cornucopiaBuyBtnPos[0] - 5, cornucopiaBuyBtnPos[1] - 5, cornucopiaBuyBtnPos[2] + 10, cornucopiaBuyBtnPos[3] + 10);
                return -1;
            } else if (logBtn != null && BaseInput.isPointerAction(1, logBtn[0], logBtn[1], logBtn[2], logBtn[3])) {
            	//查看领奖记录
            	UtilAPI.initButtonSelect(logBtn[0], logBtn[1], logBtn[2], logBtn[3]);
            	cornucopiaContinueSel = 100;
            	return -1;
            } else if (cornucopiaDecPos != null && BaseInput.isPointAction(1, cornucopiaDecPos[0], cornucopiaDecPos[1], cornucopiaDecPos[2], cornucopiaDecPos[3])) {
                // 聚宝盆说明文案
                cornucopiaContinueSel = 4;
                UtilAPI.initButtonSelect(cornucopiaDecPos[0], cornucopiaDecPos[1], cornucopiaDecPos[2], cornucopiaDecPos[3]);
                return -1;
            } else {
                // 聚宝盆次数选项
                int counts = cornucopiaContinueBtnPos == null ? 0 : cornucopiaContinueBtnPos.length;
                for (int i = 0; i < counts; i++) {
                    short[] pos = cornucopiaContinueBtnPos[i];
                    if (BaseInput.isPointAction(1, pos[0], pos[1], pos[2], pos[3])) {
                        // 从5开始
                        cornucopiaContinueSel = 5 + i;
                        UtilAPI.initButtonSelect(pos[0], pos[1], pos[2], pos[3]);
                        return -1;
                    }
                }
            }
        }
        if (gameState == 2) {
            // 返回选中的操作
            if (cornucopiaContinueSel > 0) {
                return cornucopiaContinueSel;
            }
        }
        return -1;
    }

    private static void drawCornucopiaDetail() {

        int x, y, i, j, counts;

        int itemFontIdx = 1;

        // 绘制背景
        int clip[] = BasePaint.getClip();
        int dyn_resId = 12841;
        BasePaint.setClip(rightPanelPos[0] + 3,   rightPanelPos[1] +  3, rightPanelPos[2] - 6, rightPanelPos[3] - 5);
        BaseRes.drawPng(dyn_resId, rightPanelPos[0] + 3,   rightPanelPos[1] +  3, 0);
        UtilAPI.drawBox(5, rightPanelPos[0] + 3,   rightPanelPos[1] + 3, rightPanelPos[2] - 6, rightPanelPos[3] - 5);
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        BasePaint.setColor(0xffffff);

        long cur = PageMain.getCurTime();
        // The remaining time is computed in whole seconds from millisecond timestamps. It becomes
        // negative once the end time has passed.
        long hou = cornucopiaContineEndTime / 1000 - cur / 1000;
        String houDec = UtilAPI.secondToClockType1(hou) + "后";
        String houDec2 = SentenceExtraction.getSentenceByTitle(119, "di_结束", null);
        houDec += houDec2;
        int w = BasePaint.getStringWidth(houDec);
        // 时间右对齐
        BasePaint.drawString(houDec, rightPanelPos[0] + rightPanelPos[2] - 10 - w, rightPanelPos[1] + 8, 0);
        
        
        int textWidth = rightPanelPos[2] - 5;
        short textHeight = rightPanelPos[3];
        
        // 最多显示两条文案
        int col = 2;
        j = 0;
        counts = cornucopiaContineDecs == null ? 0 : cornucopiaContineDecs.length;
        // At most two description lines are shown, even if more are configured.
        counts = BaseMath.min(counts, col);
        int resHeight = 0;
        for (i = 0; i < counts; i++) {
        	
        	resHeight+= valneRen.gameHD.UtilAPI.getStringInRectHeight("·" + cornucopiaContineDecs[i],textWidth);
        }
        // If the measured text height is zero, this falls back to one font line per entry, since j
        // is 0 here. The description block is then placed above the box, with its hit area stored
        // for touch input.
        if(resHeight == 0){
        	resHeight = counts * (j + BasePaint.getFontHeight());
        }
        x =   cornucopiaBoxPos[0] + 5;
        y =   cornucopiaBoxPos[1] - 10 - resHeight -  60;

        cornucopiaDecPos = new short[]{(short)x, (short)y, (short)(rightPanelPos[2] - 20), (short)resHeight};

        String str = "";
        for (i = 0; i < counts; i++) {
            BasePaint.setColor(UIHandler.SysFontColor[1]);
            // The types array is indexed in step with the descriptions, so it must be at least as
            // long as the number of shown lines.
            if (cornucopiaContineTypes[i] == 1)
                // 类型为1的文案用黄色
                BasePaint.setColor(0xffff00);

           y = BasePaint.drawStringRect("·" + cornucopiaContineDecs[i], x, y, x, rightPanelPos[1],textWidth, textHeight);
           
        }
        
        // 10000 is a sentinel for no pending reward. The hint line is drawn only when minleft has
        // dropped below it.
        int minleft = 10000; // 距离下一个奖励还需的次数
        int realReward;
        String awardStr = "";
        counts = cornucopiaRandomAward == null ? 0 : cornucopiaRandomAward.length;
        for (i = 0; i < counts; i++) {
            realReward = cornucopiaRandomAward[i];
            if (realReward <= 0) {
                continue;
            }
            if (cornucopiaAwardTotalFinishCount >= realReward)
                continue;
            minleft = BaseMath.min(minleft, realReward - cornucopiaAwardTotalFinishCount);
            // This skips tiers that are not currently the closest. Because tiers are scanned in
            // order, awardStr holds the name from the last tier whose distance equals the running
            // minimum. For example, with 7 finished and thresholds 10 and 20, minleft becomes 3
            // and the name comes from the threshold-10 tier.
            if (minleft != realReward - cornucopiaAwardTotalFinishCount) {
                continue;
            }
            // 距离最近的奖励
            if (cornucopiaAwardIds[i].length > 0) {
                realReward = cornucopiaAwardIds[i][0];
                awardStr = "";
                // Award ids are encoded by sign and range. Ids of -100000 or lower are book
                // pieces: -100012 gives piece 12. Ids from -99999 to -1000 are equipment: -1005
                // gives equip 5. Ids from -999 to -1 are currencies, whose names are looked up
                // only for 1 to 10. Non-negative ids are items.
                if (realReward <= -100000) {
                    // 碎片
                    realReward = BaseMath.abs(realReward) - 100000;
                    int pieceidx = BattleTacticsDef.GetBookPieceIdx((short) realReward);
                    if (pieceidx >= 0) {
                        awardStr = BattleTacticsDef.GetBookPieceName(pieceidx);
                    }
                } else if (realReward <= -1000) {
                    // 装备
                    awardStr = Equip.getEquipDefName((short) (realReward = BaseMath.abs(realReward) - 1000));
                } else if (realReward < 0) {
                    // 货币
                    realReward = BaseMath.abs(realReward);
                    if (realReward <= 10)
                        awardStr = currencyIconStrs[realReward-1];
                } else {
                    awardStr = Item.getName(realReward);
                }
            }
        }
        String tips = SentenceExtraction.getSentenceByTitle(3250, "re_聚宝盆进度", new String[][] { { "累计次数", cornucopiaAwardCurFinishCount + "" }, { "限制次数", cornucopiaAwardTotalCount + "" } });
        // 每日重置时使用另一条文案，并附加重置说明
        if (cornucopia_isDayReset) {
            String tips2 = SentenceExtraction.getSentenceByTitle(3328, "re_聚宝盆进度1", new String[][] { { "累计次数", cornucopiaAwardCurFinishCount + "" }, { "限制次数", cornucopiaAwardTotalCount + "" } });
            tips2 += "（" + SentenceExtraction.getSentenceByTitle(3329, "di_每日0点重置", null) + "）";
            tips = tips2;
        }
        i = 8516;
        w = BaseRes.getResWidth(i, 0);
        int h = BaseRes.getResHeight(i, 0);
        x = cornucopiaBoxPos[0] + (cornucopiaBoxPos[2] - w) / 2;
        y = cornucopiaBoxPos[1] - h - 20;
        UtilAPI.drawBox(13, cornucopiaBoxPos[0], cornucopiaBoxPos[1], cornucopiaBoxPos[2], cornucopiaBoxPos[3] + 5);
        BaseRes.drawPng(i, x, y, 0);
        int tipX = x + (w - BasePaint.getStringWidth(tips)) / 2;
        int tipY = y + (h - BasePaint.getFontHeight()) / 2;
        BasePaint.setColor(0xffff);
        BasePaint.drawString(tips, tipX, tipY, 0);
        if (minleft != 10000) {
            tips = SentenceExtraction.getSentenceByTitle(3251, "re_聚宝盆再聚宝次数", new String[][] { { "remain", minleft + "" }, { "award", "【" + awardStr + "】" } });
            BasePaint.drawString(tips, x + (w - BasePaint.getStringWidth(tips)) / 2, y - UIHandler.FontH, 0);
        }
        // 奖励按钮
        UtilAPI.drawButton(cornucopiaAwardBtnPos[0], cornucopiaAwardBtnPos[1], 15, cornucopiaAwardBtnPos[2], 12832, cornucopiaContinueSel == 2);
        // 规则按钮
        UtilAPI.drawButton(cornucopiaRuleBtnPos[0], cornucopiaRuleBtnPos[1], 8, cornucopiaRuleBtnPos[2], 3671, cornucopiaContinueSel == 1);
        counts = cornucopiaContinueBtnPos == null ? 0 : cornucopiaContinueBtnPos.length;
        // 各选项图标
        int resIds[] = new int[] { 12834, 12834, 12834 };
        int times[] = cornucopiaAwardTimes;
        int timeCosts[] = cornucopiaAwardTimeCosts;
        int midIconW = BaseRes.getResWidth(12844, 0);
        int midIconH = BaseRes.getResHeight(12844, 0);
        int midNumH = UtilAPI.getNumH(1);
        for (i = 0; i < counts && i < times.length; i++) {
            short[] pos = cornucopiaContinueBtnPos[i];
            // 当前选中
            if (cornucopiaContinueSel == 5 + i) {
                int edge = 3;
                UtilAPI.drawBox(3, pos[0] - edge, pos[1] - edge - 2, pos[2] + 2 * edge, pos[3] + 2 * edge + 2);
            }
            // 背景框
            BaseRes.drawPng(12842, pos[0], pos[1], 0);
            // 选项图标
            int resId = resIds[i];
            w = BaseRes.getResWidth(resId, 0);
            h = BaseRes.getResHeight(resId, 0);
            x = pos[0] + (pos[2] - w) / 2 + 1;
            y = pos[1] + pos[3] / 2 + 1;
            BaseRes.drawPng(resId, x, y, 0);
            // 选项可选次数
            w = UtilAPI.getNumW(11, times[i]);
            int numH = UtilAPI.getNumH(11);
            x += (2 * 18) + (24 - w) / 2;
            y += (h - numH) / 2;
            UtilAPI.drawNum(11, times[i], -1, x, y, true);
            // 消耗数量
            j = timeCosts[i];
            w = UtilAPI.getNumW(itemFontIdx, j);
            x = pos[0] + (pos[2] - midIconW - w) / 2;
            y = pos[1] + pos[3] / 2 - midIconH + 1;
            BaseRes.drawPng(12844, x, y, 0);
            UtilAPI.drawNum(itemFontIdx, j, -1, x + midIconW, y + (midIconH - midNumH) / 2 + 2, true);
        }
        // 当前拥有的消耗道具数量
        cornucopiaAwardUseItemNum = (short) Depot.getAmount(cornucopiaAwardUseItemId);
        j = cornucopiaAwardUseItemNum;
        w = UtilAPI.getNumW(itemFontIdx, j);
        int itemW = w;
        // The count field is at least 30 pixels wide so its box does not shrink for small numbers.
        // The number is centred within that width.
        if(itemW < 30){
            itemW = 30;
        }
        x = cornucopiaBuyBtnPos[0] - 4 - itemW - midIconW;
        y = cornucopiaBuyBtnPos[1] + (cornucopiaBuyBtnPos[3] - midIconH) / 2;
        UtilAPI.drawBox(5, x + 6, y + 3, cornucopiaBuyBtnPos[0] - x, midIconH - 7);
        // 兑换按钮
        BaseRes.drawPng(cornucopiaBuyBtnPos[4], cornucopiaBuyBtnPos[0], cornucopiaBuyBtnPos[1], 0);
        // 道具图标
        BaseRes.drawPng(12844, x, y - 1, 0);
        UtilAPI.drawNum(itemFontIdx, j, -1, x + midIconW + 2 + (itemW - w)/2, y + (midIconH - midNumH) / 2, true);

        int logX , logY , logW, logH;
        if (logBtn != null) {
            logX = logBtn[0];
            logY = logBtn[1];
            logW = logBtn[2];
            logH = logBtn[3];
            valneRen.gameHD.UtilAPI.drawBox(12, logX, logY, logW, logH);
            
            String str3 = SentenceExtraction.getSentenceByTitle(3336, "di_奖励记录", null);
            BasePaint.setColor(0xffffff);
            x = logX + (logW - BasePaint.getStringWidth(str3)) / 2;
            y = logY + (logH - UIHandler.FontH) / 2;
            BasePaint.drawString(str3, x, y, 0);
        }
    }

    // 初始化聚宝盆记录面板
    private static void initCornucopiaRecordDec() {
        int i, j, x, y, w, h;
        int lineNum = 2;

        w = 450;
        h = 240;
        x = rightPanelPos[0] + (rightPanelPos[2] - w) / 2;
        y = rightPanelPos[1] + (rightPanelPos[3] - h) / 2;
        String dec = "";
        int counts = cornucopiaContineDecs == null ? 0 : cornucopiaContineDecs.length;
        long timestamp;
        int finalH = 0;
        for (i = 0; i < counts; i++) {
            // Record times are stored in seconds and are converted to milliseconds for date
            // formatting. The cast to long prevents int overflow.
            timestamp = (long) cornucopiaContineTimes[i] * 1000;
            String line = UtilAPI.getDataYMDString(timestamp) + "" + cornucopiaContineDecs[i] + "\n";
            dec = dec + cornucopiaContineDecs[i] + "\n";
            int dy = UtilAPI.getStringInRectHeight(line, w - 20);
            finalH += dy;
            // Each entry's measured height is reduced by 5 pixels. Entries taller than two lines
            // lose a further 2 pixels per line plus 2, to tighten spacing. For example, with font
            // height 20 and dy 60, the extra reduction is 3*2+2 = 8.
            finalH = finalH - 5;
            if(dy > 2 * BasePaint.getFontHeight()){
                finalH = finalH - ((dy / BasePaint.getFontHeight()) * 2 + 2);
            }
        }

        // If no entries were measured, the height is taken from the joined text, which is empty
        // when there are no descriptions.
        if (finalH == 0) {
            finalH = UtilAPI.getStringInRectHeight(dec, w - 20);
        }

        cornucopiaRecordPanelPos = new short[] { (short) x, (short) y, (short) w, (short) h };
        // Any previous panel with the same name is destroyed before creating a new one, so
        // re-opening does not leave a stale panel registered.
        InfoPanel.destroy(cornucopiaRecordPanelName);
        InfoPanel.newInfoPanel(cornucopiaRecordPanelName, cornucopiaRecordPanelPos);
        w = cornucopiaRecordPanelPos[2] - 20;
        InfoPanel.setSize(cornucopiaRecordPanelName, w, finalH);
    }

    private static int runCornucopiaRecordDec() {
        // The panel keeps running while the pointer is inside it or no press is on screen. A press
        // outside the panel clears the input and returns 0 to close the record view.
        if (BaseInput.isPointerAction(1, cornucopiaRecordPanelPos[0], cornucopiaRecordPanelPos[1],
                cornucopiaRecordPanelPos[2], cornucopiaRecordPanelPos[3])
                || !BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
            InfoPanel.run(cornucopiaRecordPanelName);
        } else {
            BaseInput.clearState();
            return 0;
        }
        return -1;
    }
}
