package valneRen.gameHD;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.gameHD.activity.ActivityAwardShowTip;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;

public class ActivityModule {
    static short[] rightPanelPos;

	static int ActivityDetailSel = 0;

    static String[] accumulateRechargeTitles;
    static short[] accumulateRechargeTitleBoxPos;
    static short[] accumulateRechargeTitlePos;
    static short[][] accumulateRechargeChooseAwardPos;
    static String[] accumulateRechargeChooseArrowCommands;
    static short[][] accumulateRechargeArrowRightPos;
    static short[] accumulateOffXs;
    static short[] accumulateMaxOffests;
    
    static short[] accumulateAwardRuleBtnPos;
    static short[][] accumulateAwardGainBtnPos;
    
    static long accumulateRechargeEndTime;
    
    static int accumulatedRechargeSel;
    static int accumulatedRechargeIdx;
	static boolean accumulateRechargeisDayReset;

    static int activityListOffY;
	static int activityListOffY_Max;
    static short[] activityListDragPos;
	
    static int accumulateChooseSel;
    static short[] accumulateChooseAwardPanelPos;
    static short[] accumulateChooseAwardListlPos;
    static String accumulateChooseAwardPanelName = "accumulateChooseAwardPanelName";
    static short[] accumulateChooseSureBtnPos;
    static short[] accumulateChooseReturnBtnPos;
    static short[][] accumulateChooseCheckBoxPos;
    static boolean[] accumulateChooseCheckBoxSelects;

    static int[][][][] ActivityAccumulateRechargeChooseAwardIds;
    static int[][][][] ActivityAccumulateRechargeChooseAwardNums;
    static int[] ActivityAccumulateRechargeProgress;
    static int[][] ActivityAccumulateRechargeTargetvalues;
    static byte[][] ActivityAccumulateRechargeStates;

    //绘制累计充值详情
    static void drawActivityAccumulatedRechargeDetail(){
        
        short infoX = accumulateRechargeTitleBoxPos[0];
        short infoY = accumulateRechargeTitleBoxPos[1];
        short infoW = accumulateRechargeTitleBoxPos[2];
        short infoH = accumulateRechargeTitleBoxPos[3];

        int[] l = BasePaint.getClip();
        {
            BasePaint.setClip(rightPanelPos[0] + 3, rightPanelPos[1] + 3, rightPanelPos[2] - 6, rightPanelPos[3] - 5);
			
            BaseRes.drawPng(12839, rightPanelPos[0] + 3, rightPanelPos[1] + 3, 0);
            
			BasePaint.setClip(l[0], l[1], l[2], l[3]);
        }

        {//绘制标题
            valneRen.game.UtilAPI.drawBox(1, infoX, infoY, infoW, infoH);
            
            short titleX = accumulateRechargeTitlePos[0];
            short titleY = accumulateRechargeTitlePos[1];
            short titleW = accumulateRechargeTitlePos[2];
            short titleH = accumulateRechargeTitlePos[3];

            valneRen.game.UtilAPI.drawBox(10, titleX, titleY, titleW, titleH);
            //显示已经充值数量
            String rePayGold = "" + ActivityAccumulateRechargeProgress[ActivityDetailSel];
            String title = SentenceExtraction.getSentenceByTitle(3280, "di_累计已充值", null);
            if(accumulateRechargeisDayReset){
                title = SentenceExtraction.getSentenceByTitle(3125, "di_今日已充值", null);
            }
            title += "：" + rePayGold + SentenceExtraction.getSentenceByTitle(2350, "di_黄金", null);
            
            int t = titleX + 5;
            int h = titleY + (titleH - BasePaint.getFontHeight()) / 2;
            BasePaint.setColor(0x00FF00);
            BasePaint.drawString(title, t, h, 0);

            //绘制剩余时间
            {
                long curTime = PageMain.getCurTime();
                long islen = accumulateRechargeEndTime / 1000 - curTime / 1000;
                String tmpTimeStr = valneRen.game.UtilAPI.secondToClockType1(islen) + SentenceExtraction.getSentenceByTitle(3278, "di_后结束", null);
                
                t = titleX + titleW - 80 - BasePaint.getStringWidth(tmpTimeStr);
                BasePaint.setColor(UIHandler.SysFontColor[1]);
                BasePaint.drawString(tmpTimeStr, t, h, 0);
            }

            //绘制规则按钮
            valneRen.game.UtilAPI.drawButton(8, accumulateAwardRuleBtnPos[0], accumulateAwardRuleBtnPos[1], 3671, (accumulatedRechargeSel == 1) ? 2 : 0);
        }

		{//滑动信息offset
			int list_off_y = activityListOffY;
			// A null award table for the selected activity counts as zero tiers, so nothing is
			// drawn per tier and no arrays are indexed.
			int rechargeNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel] == null ? 0 : ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel].length;
            int totalAwardNum = 0;//所有奖励加起来的数量
            
            accumulateRechargeTitles = new String[rechargeNum];

            short t1 = 0, h1 = 0, t2 = 0, h2 = 0;
            // Row 0 must exist because the list's x, y and width are read from it even when there
            // are no tiers.
            if(accumulateRechargeChooseAwardPos == null){
                accumulateRechargeChooseAwardPos = new short[1][];
            }
            if(accumulateRechargeChooseAwardPos[0] == null){
                accumulateRechargeChooseAwardPos[0] = new short[]{0, 0, 0, 0};
            }
            t1 = accumulateRechargeChooseAwardPos[0][0]; h1 = accumulateRechargeChooseAwardPos[0][2];
            t2 = accumulateRechargeChooseAwardPos[0][1];
            
            
            for(int i = 0; i < rechargeNum; i++){
                int list_cur_y = accumulateRechargeChooseAwardPos[i][1] - list_off_y;
                t1 = accumulateRechargeChooseAwardPos[i][0];
                h1 = accumulateRechargeChooseAwardPos[i][2] ;
                h2 = accumulateRechargeChooseAwardPos[i][3];

                //分析可选择奖励的选择情况
                int chooseNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i] == null ? 0 : ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i].length;   
                for (int j = 0; j < chooseNum; j++) {
                    totalAwardNum++;
                }
                String chooseTxt = "（" + chooseNum;
                chooseTxt += SentenceExtraction.getSentenceByTitle(3277, "di_选", null);
                chooseTxt += "1）";
                // The "(n choose 1)" suffix is only added when a tier offers more than one option
                // row.
                if(chooseNum <= 1) chooseTxt = "";

                String titleStr = SentenceExtraction.getSentenceByTitle(3279, "di_累计充值", null);
                if(accumulateRechargeisDayReset) titleStr = SentenceExtraction.getSentenceByTitle(3276, "di_每日", null) + SentenceExtraction.getSentenceByTitle(3279, "di_累计充值", null);
                accumulateRechargeTitles[i] = titleStr + ActivityAccumulateRechargeTargetvalues[ActivityDetailSel][i] + SentenceExtraction.getSentenceByTitle(2350, "di_黄金", null) + chooseTxt;
            } 

            // The list area comes from the first tier row, and its height runs from that row's top
            // to the bottom of the right panel.
            int list_x = t1;
            int list_y = t2;
            int list_w = h1;
            int list_h = rightPanelPos[1] + rightPanelPos[3] - t2;
            
            // Row backgrounds are 170 narrower than the list, which leaves room for the arrows and
            // the claim button.
            int item_item_w = h1 - 170;
            int item_item_h = 55;
            
            BasePaint.setClip(list_x, list_y, list_w, list_h);
            //奖励tip信息初始化
            ActivityAwardShowTip.initAwardDenationBox(totalAwardNum + 1);
            int env_id = 0;
            
            int arrow_res_id = 1876;
            int arrow_h = BaseRes.getResHeight(arrow_res_id, 0), arrow_w = BaseRes.getResWidth(arrow_res_id, 0);
            
            accumulateRechargeArrowRightPos = new short[rechargeNum][];

            for(int i = 0; i < rechargeNum; i++){
                int box_y = accumulateRechargeChooseAwardPos[i][1] + 30, box_h = accumulateRechargeChooseAwardPos[i][3] - 40;
                int list_cur_y = accumulateRechargeChooseAwardPos[i][1] - list_off_y;
                short item_h = accumulateRechargeChooseAwardPos[i][3];
                //绘制透明框
                valneRen.game.UtilAPI.drawBox(17, list_x, list_cur_y, list_w, item_h);
                //绘制左右箭头
                {
                    String listCmdTxt = accumulateRechargeChooseArrowCommands[i];
                    String leftCmd = "accumulateRechargeChooseArrowCommand_leftArrow";
                    String rightCmd = "accumulateRechargeChooseArrowCommand_rightArrow";

                    int leftx = CommandList.getGroupCmdPosX(listCmdTxt, leftCmd);
                    int lefty = list_cur_y + 20 + (item_h - 20 - arrow_h) / 2;
                    int cmdx = CommandList.getGroupCmdPosX(listCmdTxt, rightCmd);
                    int cmdy = lefty;
                    CommandList.setGroupCmdPos(listCmdTxt, leftCmd, leftx, lefty);
                    CommandList.setGroupCmdPos(listCmdTxt, rightCmd, cmdx, cmdy);

                    //判断可移动区域，添加左右箭头
                    int m2 = activityListDragPos[2] / 2;
                    short v2 = accumulateOffXs[i], m_v2 = accumulateMaxOffests[i];

                    if(m_v2 > m2){
                        if(v2 > 0){
                            BaseRes.drawPng(arrow_res_id, leftx, lefty, 0);
                        }
                        if(v2 < m_v2 - m2){
                            BaseRes.drawPng(arrow_res_id, cmdx, cmdy, 2);
                        }
                    }
                    {
                        // The right-arrow rectangle is stored on every frame, even when the arrow
                        // is not drawn, so hit-testing always has a position for each tier.
                        accumulateRechargeArrowRightPos[i] = new short[]{(short)cmdx, (short)cmdy, (short)arrow_w, (short)arrow_h};
                    }
                    // State 2 marks a tier that is already claimed.
                    if(ActivityAccumulateRechargeStates[ActivityDetailSel][i] == 2){
                        BasePaint.drawString("已领取", cmdx + 50, cmdy + (BaseRes.getResHeight(arrow_res_id, 0) - BasePaint.getFontHeight()) / 2, 0);
                    }
                }

                //绘制内容框
                {
                    int chooseNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i] == null ? 0 : ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i].length;
                    
                    //绘制标题
                    {
                        String title = accumulateRechargeTitles[i];
                        String info = title;
                        //绘制标题和标题的修饰图片
                        int tt = BasePaint.getStringWidth(info);
                        {
                            int x = list_x - 10;
                            int y = list_cur_y + 2;

                            int res_id = 8516;
                            int ww = BaseRes.getResWidth(res_id, 0);
                            int hh = BaseRes.getResHeight(res_id, 0);
                            
                            BaseRes.drawPng(res_id, x, y, 0);
                            
                            BasePaint.setColor(UIHandler.SysFontColor[1]);
                            BasePaint.drawString(info, x + 45, y + (hh - BasePaint.getFontHeight()) / 2, 0);
                        }
                        
                    }


                    int item_num = 1;
                    int item_box_offset = 5;
                    int item_box_x = list_x + 30 + item_box_offset;
                    int item_box_y = list_cur_y + 30;
                        
                    int bw = valneRen.game.UtilAPI.getNumW(item_num);
                    int bh = valneRen.game.UtilAPI.getNumH(item_num);

                    
                    
                    for(int j = 0; j < chooseNum; j++, item_box_y += item_item_h + 10){
                        //衬底色
                        valneRen.game.UtilAPI.drawBox(5, item_box_x - 2, item_box_y - 2, item_item_w - 25 + 4, item_item_h + 6);
								
                        //绘制序号
                        if(chooseNum > 1) valneRen.game.UtilAPI.drawNum(item_num, j + 1, - 1, item_box_x - bw - 5, item_box_y + (item_item_h - bh) / 2, true);
                    }
                    
                    item_box_x = list_x + 30 + 10;
                    item_box_y = list_cur_y + 35;
				
                    int cmd_item_w = 55 ;
                    int cmd_item_h = 55;
                    int cmd_item_w_offset = 2;

                    short x1 = accumulateOffXs[i];
                    // This narrower clip hides icons that have been scrolled sideways past the row
                    // edges.
                    BasePaint.setClip(list_x + 30 + 8, list_y, item_item_w - 30, list_h);

                    //绘制每行选择奖励框和奖励
                    for(int j = 0; j < chooseNum; j++, item_box_y += cmd_item_h + 10){
                        String cmdList = "accumulateRechargeChooseCommandList_" + i + "_" + j;
                        int itemNum = CommandList.getCmdNum(cmdList);
                        // env_id is one tip box per option row. It keeps counting across all
                        // tiers, so every row gets its own slot from the box set up above.
                        ActivityAwardShowTip.resetAwardDenationBox(env_id, itemNum);

                        for(int k = 0; k < itemNum; k++){
                            String cmd = CommandList.getCmdName(cmdList, k);

                            int itemx, itemy;
                            // The horizontal scroll offset shifts every icon in the row. With a 57
                            // px step, k = 2 and an offset of 30, the icon sits at base + 114 -
                            // 30.
                            itemx = item_box_x + k * (cmd_item_w + cmd_item_w_offset) - x1;
                            itemy = item_box_y;

                            int itemId = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i][j][k];
                            int itemNum2 = ActivityAccumulateRechargeChooseAwardNums[ActivityDetailSel][i][j][k];
                            int[] imgs = drawAwardIcon(itemId, itemNum2, itemx, itemy);

                            // The command hit area follows the drawn, scrolled icon, so taps match
                            // what is visible.
                            CommandList.setGroupCmdPos(cmdList, cmd, itemx, itemy);
                            //初始化tip
                            ActivityAwardShowTip.initShowItemTip(env_id, k, imgs, itemNum2, itemx, itemy);
                        }

                        env_id++;
                        
                    }

                    //恢复列表裁剪区
                    BasePaint.setClip(list_x, list_y, list_w, list_h);
                    
                }

                

                list_cur_y += item_h + 5;

                
            }

			{//绘制滚动条
				int x = list_x + list_w, y = list_y - 20, w = list_h + 20 + 20;
				int vh = list_h + 20 + 20, h = list_h + 20 + 20;
				// The scroll bar is drawn only when the list can actually scroll vertically.
				if(activityListOffY_Max > 0) UtilAPI.drawScroll(0, x, y, w, vh, h + activityListOffY_Max, activityListOffY);
			}

            // 计算剩余可领取的数量
            int rewardNum = accumulateAwardGainBtnPos == null ? 0 : accumulateAwardGainBtnPos.length;
            int canRewardNum = ActivityAccumulateRechargeStates[ActivityDetailSel] == null ? 0 : ActivityAccumulateRechargeStates[ActivityDetailSel].length;
            int[] canRewardStates = new int[rewardNum];
            int index = 0;
            for(int i = 0; i < canRewardNum; i++){
                if(ActivityAccumulateRechargeStates[ActivityDetailSel][i] < 2){
                    if(index < rewardNum) canRewardStates[index] = ActivityAccumulateRechargeStates[ActivityDetailSel][i];
                    index++;
                }
            }
            // When the unclaimed count no longer matches the button count, for example after a
            // claim, the layout is rebuilt and buttons are skipped for this frame.
            if(index != rewardNum){
				initActivityAccumulatedRechargeDetail();
			} else {//根据状态绘制按钮
                for(int i = 0; i < rewardNum; i++){
                    int tt = 0;
                    if(i < canRewardStates.length) tt = canRewardStates[i];
                    
                    int resId = 2639;
                    int btnType = 41;

                    // State 0 uses a different button type and image from the other unclaimed
                    // state.
                    if(tt == 0){
                        resId = 2557;
                        btnType = 8;
                    }

                    // Button y is shifted by the vertical list scroll so buttons move with their
                    // tiers.
                    valneRen.game.UtilAPI.drawButton(btnType, accumulateAwardGainBtnPos[i][0], accumulateAwardGainBtnPos[i][1] - activityListOffY, resId, (accumulatedRechargeSel == 2 && accumulatedRechargeIdx == i) ? 2 : 0);
                }
            }
						
			// The caller's original clip is restored before the tips are drawn, so tips can extend
			// outside the list.
			BasePaint.setClip(l[0], l[1], l[2], l[3]);
		}

        ActivityAwardShowTip.drawShowItemTip();
    }

    private static void initAccumulateChooseAwardDetail() {
        final int fixedW = 500;
        final int fixedH = 300;
        // The 500x300 dialog is centred in the right panel. For a panel at x 100 with width 700,
        // dx is 200.
        int dx = rightPanelPos[0] + (rightPanelPos[2] - fixedW) / 2, dy = rightPanelPos[1] + (rightPanelPos[3] - fixedH) / 2;
        accumulateChooseAwardPanelPos = new short[]{(short)dx, (short)dy, (short)fixedW, (short)fixedH};

        // Any previous panel under this name is destroyed before it is recreated, so reopening the
        // dialog never stacks panels.
        InfoPanel.destroy(accumulateChooseAwardPanelName);

        int offx = 10, offy = 40, offx2 = 20, offy2 = 40 + 5 + 60;
        int ly = dy + offy, lh = fixedH - offy2;
        {
            int lx = dx + offx, lw = fixedW - offx2;
            accumulateChooseAwardListlPos = new short[]{(short)lx, (short)ly, (short)lw, (short)lh};
            InfoPanel.newInfoPanel(accumulateChooseAwardPanelName, accumulateChooseAwardListlPos);
        }
        int chooseNum = 0;

        // accumulatedRechargeIdx counts only unclaimed tiers, and this loop maps it to the real
        // tier index. With states {2,0,1} and idx 1, index becomes 2. If no match is found, index
        // keeps the raw idx.
        int index = accumulatedRechargeIdx, index2 = -1, indexSub = -1;
        for(int i = 0, j = ActivityAccumulateRechargeStates[ActivityDetailSel].length; i < j; i++){
            index2 = i;
            if(ActivityAccumulateRechargeStates[ActivityDetailSel][i] !=  2){
                indexSub++;
            }
            if(indexSub == accumulatedRechargeIdx){
                index = index2;
                break;
            }
        }


        // Either null level yields zero option rows, which leaves empty checkbox arrays.
        chooseNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel] == null ? 0 : ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][index] == null ? 0 : ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][index].length;
        int item_item_w = 55, item_item_h = 55, offy3 = 10;

        int gridBoxListW = accumulateChooseAwardListlPos[0] + 15, gridBoxListH = accumulateChooseAwardListlPos[1] + offy3;
        int gridBoxList_Y = gridBoxListH;
        accumulateChooseCheckBoxPos = new short[chooseNum][];
        accumulateChooseCheckBoxSelects = new boolean[chooseNum];
        {//计算勾选框位置
            
            int res_id = 4466;
            int iw = BaseRes.getResWidth(res_id, 0), ih = BaseRes.getResHeight(res_id, 0);
            int ix = 0, iy = 0;

            ix = accumulateChooseAwardListlPos[0] + accumulateChooseAwardListlPos[2] - 50;
            
            for(int i = 0; i < chooseNum; i++){
                int awardNum = (ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][index][i] == null ? 0 : ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][index][i].length);
                // Rows needed for one option, with each icon taking 60 px. Eight awards in a 400
                // px list give 480/400 + 1 = 2 rows. An exact multiple also adds one row.
                int rowNum = awardNum * (5 + item_item_w) / accumulateChooseAwardListlPos[2] + 1;
                // The checkbox is centred vertically within that option's block of rows.
                iy = gridBoxListH + ((rowNum * (5 + item_item_h)) - ih) / 2 + 5;
                accumulateChooseCheckBoxPos[i] = new short[]{(short)ix, (short)iy, (short)iw, (short)ih};
                accumulateChooseCheckBoxSelects[i] = false;
                // Blocks stack downward, so each checkbox y depends on all earlier options.
                gridBoxListH += rowNum * (item_item_h + 5);
            }
        }
        //创建按钮
        int btn_w = valneRen.game.UtilAPI.getButtonWidth(40), btn_h = valneRen.game.UtilAPI.getButtonHeight(40);
        {
            int offx1 = 20;
            int offy1 = 10;

            // Confirm sits at the left and Return at the right, both 10 px below the list.
            int bx = dx + offx1, by = ly + lh + offy1;
            accumulateChooseSureBtnPos = new short[]{(short)bx, (short)by, (short)btn_w, (short)btn_h};

            bx = dx + fixedW - offx1 - btn_w;
            by = ly + lh + offy1;
            accumulateChooseReturnBtnPos = new short[]{(short)bx, (short)by, (short)btn_w, (short)btn_h};
        }

        // Content height is the stacked blocks plus one spare row, with 10 px more padding added
        // when setting the size.
        int ll = gridBoxListH - gridBoxList_Y + (item_item_h + 5);
        int lw = accumulateChooseAwardListlPos[2] - 30;

        InfoPanel.setSize(accumulateChooseAwardPanelName, lw, ll + 10);
    }

    private static int runAccumulateChooseAwardDetail(){
        // A tap anywhere outside the dialog clears input and returns 2, the same code as Return,
        // which closes it.
        if(!BaseInput.isPointerAction(1, accumulateChooseAwardPanelPos[0], accumulateChooseAwardPanelPos[1], accumulateChooseAwardPanelPos[2], accumulateChooseAwardPanelPos[3])){
            if(BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)){
                BaseInput.clearState();
                return 2;
            }
        }
        int ret = valneRen.game.UtilAPI.runButtonSelect();
        int id = 0;
        int id3 = 0;
        short[] info = InfoPanel.getPosInfo(accumulateChooseAwardPanelName);
        if(ret == 0){
            int numBox = accumulateChooseCheckBoxPos == null ? 0 : accumulateChooseCheckBoxPos.length;

            id3 = -1;

            for(int i = 0; i < numBox; i++){
                short[] box = accumulateChooseCheckBoxPos[i];
                if(BaseInput.isPointAction(1, box[0], box[1], box[2], box[3])){
                    id3 = i;
                    valneRen.game.UtilAPI.initButtonSelect(box[0], box[1], box[2], box[3]);
                    // Tapping a checkbox toggles it.
                    accumulateChooseCheckBoxSelects[i] = !accumulateChooseCheckBoxSelects[i];
                    break;
                }
            }

            // Any other box is then cleared, so at most one option stays checked. Tapping the
            // checked one leaves none checked.
            if(id3 >= 0){
                for(int i = 0; i < numBox; i++){
                    if(id3 != i) accumulateChooseCheckBoxSelects[i] = false;
                }
            }

            // The selection is reset on every idle frame, so a button counts only while it is
            // being pressed.
            accumulateChooseSel = 0;
            if(BaseInput.isPointAction(1, accumulateChooseSureBtnPos[0], accumulateChooseSureBtnPos[1], accumulateChooseSureBtnPos[2], accumulateChooseSureBtnPos[3])){
                accumulateChooseSel = 1;
                valneRen.game.UtilAPI.initButtonSelect(accumulateChooseSureBtnPos[0], accumulateChooseSureBtnPos[1], accumulateChooseSureBtnPos[2], accumulateChooseSureBtnPos[3]);
                // A press returns -1. The choice is reported only after runButtonSelect finishes,
                // which is when ret is 2.
                return -1;
            } else if(BaseInput.isPointAction(1, accumulateChooseReturnBtnPos[0], accumulateChooseReturnBtnPos[1], accumulateChooseReturnBtnPos[2], accumulateChooseReturnBtnPos[3])){
                accumulateChooseSel = 2;
                valneRen.game.UtilAPI.initButtonSelect(accumulateChooseReturnBtnPos[0], accumulateChooseReturnBtnPos[1], accumulateChooseReturnBtnPos[2], accumulateChooseReturnBtnPos[3]);
                return -1;
            } else {
                // The scrolling panel gets input only when neither button was hit, and its result
                // drives the item tips.
                id = InfoPanel.run(accumulateChooseAwardPanelName);
            }
        }

        int mx = BaseInput.getPointX(), my = BaseInput.getPointY();
        if(ActivityAwardShowTip.runShowItemTipWithInfo(id) == 1){
            // A tip is cleared when the pointer is outside the panel's inner area, which excludes
            // 40 px on the left and 80 px on the right.
            if(!BaseUtil.inField(mx, my, info[0] + 40, info[1], info[2] - 80 - 40, info[3])){
                ActivityAwardShowTip.clearShowItemPress();
                ActivityAwardShowTip.clearAwardShowDecPos();
            }
        }

        // Returns 1 for Confirm or 2 for Return once the button action completes. Otherwise it
        // returns -1.
        if(ret == 2 && accumulateChooseSel > 0) return accumulateChooseSel;
        return -1;
    }
}
