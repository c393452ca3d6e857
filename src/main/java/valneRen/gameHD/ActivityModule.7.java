package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.comUI.InfoPanelHorizon;
import valneRen.gameHD.activity.ActivityAwardShowTip;
import valneRen.gameHD.activity.DrummingActivity;
import valneRen.gameHD.activity.RareTreasureSearching;

/**
 * 活动面板
 */
public class ActivityModule {
	static short 				rightPanelPos[];
	static int 					titleFontH						= 18;
	static boolean 				isRechargeContinueDetailFinish 	= false;
	static String 				infopanelContinueDetail 		= "infopanelContinueDetail";
	static short 				downContinueDayAwardPoss[][];	//连续充值(列表面板)-每天奖励的点击区域
	static short 				downContinueBoxPos[];			//连续充值(列表面板)-背景框
	static short 				btn_lingqujiangliPos[];			//领取奖励按钮
	static short 				btnRulePos[];					//活动规则按钮
	static short 				btnRechargePos[];				//活动充值按钮
	static short 				tipBoxPos[];					//连续充值底部提示框(两行提示)
	private static int 			btnRuleSelect 					= -1;
	private static int 			continuedayAwardSelect 			= 0;
	private static int 			continueActivityType			= 0;
	
	static short 				processBoxPos[];
	
	
	private static void drawContinueDetailMain(){
		if(continueActivityType == 0){
			 drawActivityContinueDetail();// 连续充值活动
		}else if(continueActivityType == 1){
			drawActivityRechargeGainDetail(); // 充值福利
		}else if(continueActivityType == 2){
			drawActivityCounsonGainDetail(); //消费福利
		}else if(continueActivityType == 3){
			drawActivityAccumulatedRechargeDetail();//累积充值
		}else if(continueActivityType == 4){
			drawCornucopiaDetail(); //聚宝盆
		}else if(continueActivityType == 5){
			drawEquipmentExchage();//换购活动
		}else if(continueActivityType == 6){
			RareTreasureSearching.drawMain(); //珍宝搜寻
		}else if(continueActivityType == 7){
			DrummingActivity.drawMain(); //击鼓传花
		}else if(continueActivityType == 8){
			drawCornucopiaDetail(); //聚宝盆
		}
	}
	
	/**
	 * 连续充值活动详情初始化
	 */
	static void initActivityContinueDetail(){
		
		/********************init total data about recharge**********************/
		initDayRechageData();
		
		
		int spaceHeight 		= 5;
		/*****************************总标题*****************************************/
		int detail_box_x		= rightPanelPos[0] + 2 * spaceHeight;
		int detail_box_y		= rightPanelPos[1] + spaceHeight;

		detail_box_y		   += titleFontH + spaceHeight;
		BasePaint.setFont(-1, 18); //设置大标题字体大小
		// 连续充值天数
		detail_box_y		   += titleFontH + spaceHeight;
		//领取累积奖励按钮
		short[] resIds = new short[]{12617};
		int resid  = 0;
		int realResId = resIds[resid];
		int width = BaseRes.getResWidth(realResId,0);
		int height = BaseRes.getResHeight(realResId,0);
		btn_lingqujiangliPos = new short[]{(short) (rightPanelPos[0] + rightPanelPos[2] - width),(short) (rightPanelPos[1] + 30),(short) width,(short) height};
		
		//连续充值(列表面板)
		detail_box_y		   += UtilAPI.getButtonHeight(18) + spaceHeight + spaceHeight; 
		
		int detail_box_width 	= rightPanelPos[2] - 4 * spaceHeight;
		// Box width fits the widest expected label, "充值999", but never drops below 75; the draw
		// side uses +10 and a floor of 72, so the box is slightly narrower than the scroll stride
		// assumes.
		int tempBoxWidth = BasePaint.getStringWidth("充值999") + 15;
		tempBoxWidth = BaseMath.max(tempBoxWidth, 75);
		int numElements = dayRechageGolds == null ? 0 : dayRechageGolds.length;
		// The panel is destroyed before being created again so that a second init does not keep
		// the old size or scroll offset.
		InfoPanelHorizon.destroy(infopanelContinueDetail);
		
		tipBoxPos = new short[]{rightPanelPos[0],(short)(rightPanelPos[1] + rightPanelPos[3] - 48),rightPanelPos[2],48}; 
		
		int tipTwoboxHeight = 85;
		// The day list sits just above the 48-pixel tip box, with a 2-pixel gap; tipBoxPos must
		// therefore be built before this line.
		downContinueBoxPos = new short[]{(short) detail_box_x,(short) (tipBoxPos[1] - tipTwoboxHeight - 2),(short) detail_box_width,(short) tipTwoboxHeight};
		
		InfoPanelHorizon.newInfoPanel(infopanelContinueDetail, downContinueBoxPos);
		// Content width is (tempBoxWidth + 5) per day, matching the stride used when drawing, so
		// the scroll range covers exactly numElements boxes; with zero days it is 0.
		InfoPanelHorizon.setSize(infopanelContinueDetail,(tempBoxWidth + 5) * numElements, (short) downContinueBoxPos[3]);
		
		//活动规则/活动充值按钮
		int buttonId = 53;//按钮样式,如有修改,重新初始化按钮坐标点击位置等
		int buttonWidth = valneRen.game.UtilAPI.getButtonWidth(buttonId);
		int buttonHeight = valneRen.game.UtilAPI.getButtonHeight(buttonId);
		int btnX = tipBoxPos[0] + 10;
		int btnY = tipBoxPos[1] + (tipBoxPos[3] - buttonHeight)/2;
		btnRulePos = new short[]{(short) btnX, (short) btnY, (short)buttonWidth, (short)buttonHeight, (short)buttonId};
		btnRechargePos = new short[]{(short)(rightPanelPos[0] + rightPanelPos[2] - buttonWidth - 10), (short)btnY, (short)buttonWidth, (short)buttonHeight, (short)buttonId};
		downContinueDayAwardPoss = new short[numElements][];
		
	}
	
	/**
	 * run
	 */
	static int runActivityContinueDetail(int indexFrame){
		if(btnRulePos == null) return -1;
		InfoPanelHorizon.run(infopanelContinueDetail, 3);
		// Frame 0 records what was pressed; frame 2 reports it. The selection fields carry the
		// choice between the two calls.
		if(indexFrame == 0){
			btnRuleSelect = 0;
			if(BaseInput.isPointAction(1,btnRulePos[0],btnRulePos[1],btnRulePos[2],btnRulePos[3])){ //活动规则
				btnRuleSelect = 1;
				valneRen.game.UtilAPI.initButtonSelect(btnRulePos[0],btnRulePos[1],btnRulePos[2],btnRulePos[3]);
			}else if(BaseInput.isPointAction(1,btn_lingqujiangliPos[0],btn_lingqujiangliPos[1],btn_lingqujiangliPos[2],btn_lingqujiangliPos[3])){ //领取奖励...
				btnRuleSelect = 5;
				valneRen.game.UtilAPI.initButtonSelect(btn_lingqujiangliPos[0],btn_lingqujiangliPos[1],btn_lingqujiangliPos[2],btn_lingqujiangliPos[3]);
			}else{
				// The recharge button only responds while the activity is not finished, which
				// matches it being drawn only in that state.
				if(!isRechargeContinueDetailFinish && BaseInput.isPointAction(1,btnRechargePos[0],btnRechargePos[1],btnRechargePos[2],btnRechargePos[3])){ //活动充值
					btnRuleSelect = 2;
					valneRen.game.UtilAPI.initButtonSelect(btnRechargePos[0],btnRechargePos[1],btnRechargePos[2],btnRechargePos[3]);
				}
				// Reset to -1 so that frame 2 returns 3 only when a day box was hit in this press.
				continuedayAwardSelect = -1;
				if(BaseInput.isPointAction(1,downContinueBoxPos[0],downContinueBoxPos[1],downContinueBoxPos[2],downContinueBoxPos[3])){ //连续充值列表面板容器
					//判断点击哪一天
					int len1 = downContinueDayAwardPoss != null ? downContinueDayAwardPoss.length : 1;
					for(int i = 0 ; i < len1;i++){
						// Entries are only filled in by drawActivityContinueDetail, so a click
						// before the first draw reads a null entry for that day.
						short[] ds = downContinueDayAwardPoss[i];
						if(BaseInput.isPointAction(1,ds[0],ds[1],ds[2],ds[3])){
							continuedayAwardSelect = i;
							valneRen.game.UtilAPI.initButtonSelect(ds[0],ds[1],ds[2],ds[3]);
						}
					}
					
				}
			}
		}else if(indexFrame == 2){
			// Button choices win over a day selection: 1 rule, 2 recharge, 5 claim; a day tap
			// returns 3.
			if(btnRuleSelect > 0) return btnRuleSelect;
			if(continuedayAwardSelect >= 0) return 3; //点击连续充值某天的奖励
		}
		return -1;
	}
	static void drawActivityContinueDetail() {
		if(downContinueBoxPos == null) return;
		
		short detail_box_x		= downContinueBoxPos[0];
		short detail_box_y		= downContinueBoxPos[1];
		short detail_box_width 	= downContinueBoxPos[2];
		short detail_box_height	= downContinueBoxPos[3];
		
		/*****************************总标题*****************************************/
		int detail_box_x1		= rightPanelPos[0] + 2;
		int detail_box_y1		= rightPanelPos[1] + 2;
		int detail_box_width1 	= rightPanelPos[2] - 4;
		int detail_box_height1 	= rightPanelPos[3] - 4;
		// The clip is saved and restored around the title area so the background and stage number
		// cannot bleed outside the right panel.
		int oldClip[]= BasePaint.getClip();
		BasePaint.setClip(detail_box_x1, detail_box_y1, detail_box_width1, detail_box_height1);
		int resid = 12612;
		int width = BaseRes.getResWidth(resid, 0);
		int height = BaseRes.getResHeight(resid, 0);
		BaseRes.drawPng(resid, detail_box_x1 + ( detail_box_width1 - width ) / 2, detail_box_y1+ ( detail_box_height1 - height ) / 2, 0);		
		
		
		int fontHeight;
		/******序列*******/
		int stageBoxX = detail_box_x1 - 10;
		int stageBoxY = detail_box_y1 + 0;
		resid = 12616;
		width = BaseRes.getResWidth(resid, 0);
		fontHeight = BaseRes.getResHeight(resid, 0);
		BaseRes.drawPng(resid,stageBoxX,stageBoxY,0);
		short stageNumId = 15;
		// The stage number is centred in a 60-pixel slot that starts 230 pixels into the stage
		// image.
		int stageX = stageBoxX + 230 + (60 - UtilAPI.getNumW(stageNumId, dayRechageCurStage)) / 2;
		int stageY = stageBoxY + (fontHeight - UtilAPI.getNumH(stageNumId)) / 2;
		UtilAPI.drawNum(stageNumId, dayRechageCurStage, -1, stageX , stageY, true);
		
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		
		//设置横向滚动容器
		int oldClip1[]= BasePaint.getClip();
		BasePaint.setClip(detail_box_x, detail_box_y, detail_box_width, detail_box_height);

		/*****************************充值详情*****************************************/
		int numElements = dayRechageGolds == null ? 0 : dayRechageGolds.length;
		int tempBoxWidth = BasePaint.getStringWidth("充值999") + 2 * 5;
		tempBoxWidth = BaseMath.max(tempBoxWidth, 72);
		int tempBoxHeight = detail_box_height;
		int space = 5;
		int tempBoxX = 0;
		int tempBoxY = detail_box_y;
		int index = 0;
		short infoPanelPosInfo[] = InfoPanelHorizon.getPosInfo(infopanelContinueDetail);
		int offsetX = infoPanelPosInfo[4];
		while (index < numElements) {
			// Box i starts at detail_box_x + i * (width + 5) minus the panel's scroll offset; with
			// width 75 and offset 40, day 2 (i = 1) starts at detail_box_x + 40.
			tempBoxX = detail_box_x + index * (tempBoxWidth + space) - offsetX;
			//记录点击位置
			downContinueDayAwardPoss[index] = new short[]{(short) tempBoxX,(short) detail_box_y,(short) tempBoxWidth, (short) tempBoxHeight};
			// A box is skipped only when it lies wholly left or right of the clip window; boxes
			// that straddle an edge are drawn and cut by the clip.
			if(tempBoxX + tempBoxWidth < detail_box_x || tempBoxX > detail_box_x + detail_box_width){//完全在滚动窗口外不绘制
				index++;
				continue;
			}
			int rechageGold = dayRechageGolds[index];
			//绘制方框效果背景
			valneRen.game.UtilAPI.drawBox(5, tempBoxX, tempBoxY, tempBoxWidth, tempBoxHeight);
			valneRen.game.UtilAPI.drawBox(31, tempBoxX + 3, tempBoxY + 3, tempBoxWidth - 6, tempBoxHeight - 6);
			
			//绘制第几天
			BasePaint.setColor(0xd6f151);
			BasePaint.setFont(-1, 18);
			String showGold = null;
			String index1 = (index + 1) + "";
			showGold = (String)SentenceExtraction.getSentenceByTitle(3124, "re_第N天", new String[][]{{"数量1",index1}});
			int drawPickStringX = tempBoxX + (tempBoxWidth - BasePaint.getStringWidth(showGold)) / 2;
			int drawPickStringY = tempBoxY + 8;
			BasePaint.drawString(showGold, drawPickStringX, drawPickStringY, 0);
			
			/** 绘制文字*/
			int rechargeCount = rechageGold;
			//充值<数量>
			String rechargeText = "充值" + rechargeCount + "";
			int rechargeWidth = BasePaint.getStringWidth(rechargeText);
			int textX = tempBoxX + (tempBoxWidth - rechargeWidth) / 2;
			int textY = tempBoxY + (tempBoxHeight - BasePaint.getFontHeight()) / 2;
			BasePaint.resetDefaultFont();
			BasePaint.setColor( UIHandler.SysFontColor[1] );
			BasePaint.drawString(rechargeText,textX, textY, 0);
			//绘制金币
			int resId = 10373;
			width = BaseRes.getResWidth(resId, 0);
			height = BaseRes.getResHeight(resId, 0);
			BaseRes.drawPng(resId, tempBoxX + (tempBoxWidth - width) / 2, tempBoxY + tempBoxHeight - height - 10, 0);
			//绘制已领取标志
			if(dayRechageHasLingquStage > index){
				resid = 1992;
				BaseRes.drawPng(resid, tempBoxX + tempBoxWidth - BaseRes.getResWidth(resid, 0), tempBoxY, 0);
				//绘制方框效果背景
				valneRen.game.UtilAPI.drawBox(5, tempBoxX, tempBoxY, tempBoxWidth, tempBoxHeight);
			}
			
			//标出当前阶段
			if(dayRechageCurStage - 1 == index){
				UtilAPI.drawBox(3, tempBoxX + 2, tempBoxY + 2, tempBoxWidth - 4, tempBoxHeight - 4);
			}
			
			index++;
		}
		BasePaint.setClip(oldClip1[0], oldClip1[1], oldClip1[2], oldClip1[3]);
		
		/*****************************规则*****************************************/
		String beginTime = valneRen.game.UtilAPI.getDataYMDString(dayRechageStartTime);
		String endTime = valneRen.game.UtilAPI.getDataYMDString(dayRechageEndTime);
		String showTime = beginTime + "- " + endTime;
		int detail_box_x_time	= detail_box_x1 + 10;
		int detail_box_y_time	= detail_box_y1 + 70;
		valneRen.game.UtilAPI.drawBox(13, detail_box_x_time - 20, detail_box_y_time - (30 - BasePaint.getFontHeight())/2, BasePaint.getStringWidth(showTime) + 40, 30);
		BasePaint.drawString(showTime, detail_box_x_time, detail_box_y_time, 0);
		
		valneRen.game.UtilAPI.drawButton(btnRulePos[4], btnRulePos[0], btnRulePos[1], 3671, btnRuleSelect == 1 ? 2 : 0);
		if(!isRechargeContinueDetailFinish){
			valneRen.game.UtilAPI.drawButton(btnRechargePos[4], btnRechargePos[0], btnRechargePos[1], 2557, btnRuleSelect == 2 ? 2 : 0); //活动充值
		}
		BaseRes.drawPng(12617, btn_lingqujiangliPos[0], btn_lingqujiangliPos[1], 0); //领取奖励
		
		/***********************充值统计提示*****************************/
		fontHeight = BasePaint.getFontHeight();
		int needRechargeGold = 0;
		// The stage is range-checked before indexing; when the stage is 0 or past the end, the
		// needed amount shows as 0.
		if((dayRechageCurStage - 1)  >= 0 &&  (dayRechageCurStage - 1) < dayRechageGolds.length){
			needRechargeGold = dayRechageGolds[dayRechageCurStage - 1];
		}
		// While fewer stages are reachable than there are days, the progress line "today / needed"
		// is shown; otherwise the prompt is to claim rewards.
		if(dayRechageCanLingquStage < numElements){
			//有未达成奖励的,给提示
			String tip = new StringBuffer().append((String)SentenceExtraction.getSentenceByTitle(3125, "di_今日已充值", (String[][]) null))
				.append(dayRechagePersonTotalGold).append("/").append(needRechargeGold)
				.append((String)SentenceExtraction.getSentenceByTitle(2350, "di_黄金", (String[][]) null))
				.toString();
			String nexDay = (String)SentenceExtraction.getSentenceByTitle(3126, "di_未达成则次日重新开始", (String[][]) null);
			int tipWidth = BasePaint.getStringWidth(tip);
			int nexDayWidth = BasePaint.getStringWidth(nexDay);
			int tipX = tipBoxPos[0] + ((tipBoxPos[2] - tipWidth) / 2);
			// The two tip lines are centred vertically together inside the tip box, the second one
			// a font height below the first.
			int tipY = tipBoxPos[1] + ((tipBoxPos[3] - 2 * fontHeight)/2);
			BasePaint.setColor(UIHandler.SysFontColor[1]);
			BasePaint.drawString(tip,tipX, tipY, 0);
			BasePaint.drawString(nexDay,tipBoxPos[0] + ((tipBoxPos[2] - nexDayWidth) / 2), tipY + fontHeight, 0);
		}else{
			//全部达成,提示领取
			String tip = (String)SentenceExtraction.getSentenceByTitle(3127, "di_请领取已达成的奖励", (String[][]) null);
			String nexDay = (String)SentenceExtraction.getSentenceByTitle(3128, "di_活动结束后将不能领取", (String[][]) null);
			int tipWidth = BasePaint.getStringWidth(tip);
			int nexDayWidth = BasePaint.getStringWidth(nexDay);
			int tipX = tipBoxPos[0] + ((tipBoxPos[2] - tipWidth) / 2);
			int tipY = tipBoxPos[1] + ((tipBoxPos[3] - 2 * fontHeight)/2);
			BasePaint.setColor(0xff0000);
			BasePaint.drawString(tip,tipX, tipY, 0);
			BasePaint.drawString(nexDay,tipBoxPos[0] + ((tipBoxPos[2] - nexDayWidth) / 2), tipY + fontHeight, 0);
		}
	}
	
	/**
	 * 每日充值数据
	 */
	private static long 	dayRechageStartTime;
	private static long 	dayRechageEndTime;
	private static int 		dayRechageGolds[];
	private static short 	dayRechageCurStage;
	private static short 	dayRechageCanLingquStage;
	private static short 	dayRechageHasLingquStage;
	private static int 		dayRechagePersonTotalGold;
	
	/**
	 * 初始化充值福利
	 */
	static void initActivityRechargeGainDetail(){
		initRechageGainData();
		// A 60-pixel strip along the bottom of the right panel; both buttons are placed 40 pixels
		// above it.
		processBoxPos = new short[]{rightPanelPos[0],(short)(rightPanelPos[1] + rightPanelPos[3] - 60),rightPanelPos[2],60}; 
		
		//活动规则/活动充值按钮
		int buttonId = 53;//按钮样式,如有修改,重新初始化按钮坐标点击位置等
		int buttonWidth = valneRen.game.UtilAPI.getButtonWidth(buttonId);
		int buttonHeight = valneRen.game.UtilAPI.getButtonHeight(buttonId);
		int btnX = processBoxPos[0] + 245;
		int btnY = processBoxPos[1] + ( 0 - buttonHeight - 40);
		btnRulePos = new short[]{(short)btnX, (short)btnY, (short)buttonWidth, (short)buttonHeight, (short)buttonId};
		btnRechargePos = new short[]{(short)(rightPanelPos[0] + rightPanelPos[2] - buttonWidth - 10), (short)btnY, (short)buttonWidth, (short)buttonHeight, (short)buttonId};
		
		// Old reward tip positions and the award info panel are cleared so that entries from a
		// previously shown activity do not remain.
		ActivityAwardShowTip.clearAwardShowDecPos();
		clearActivityAwardInfoPanel();
	}
	
	/**
	 * run
	 * @param indexFrame
	 * @return
	 */
	static int runActivityRechargeGainDetail(int indexFrame){
		if(btnRulePos == null) return -1;
		
		if(indexFrame == 0){
			btnRuleSelect = 0;
			if(BaseInput.isPointAction(1,btnRulePos[0],btnRulePos[1],btnRulePos[2],btnRulePos[3])){ //活动规则
				btnRuleSelect = 1;
				valneRen.game.UtilAPI.initButtonSelect(btnRulePos[0],btnRulePos[1],btnRulePos[2],btnRulePos[3]);
			}else if(BaseInput.isPointAction(1,btnRechargePos[0],btnRechargePos[1],btnRechargePos[2],btnRechargePos[3])){ //活动充值
				// The same button acts as claim (5) once the activity is finished, and as recharge
				// (2) before that.
				if(!isRechargeContinueDetailFinish){
					btnRuleSelect = 2;
				}else{//领取奖励
					btnRuleSelect = 5;
				}
				valneRen.game.UtilAPI.initButtonSelect(btnRechargePos[0],btnRechargePos[1],btnRechargePos[2],btnRechargePos[3]);
			}
		}else if(indexFrame == 2){
			if(btnRuleSelect > 0)return btnRuleSelect; //活动规则
		}
		//选择领取阶段
		runActivityAwardInfo(indexFrame);
		return -1;
	}
}
