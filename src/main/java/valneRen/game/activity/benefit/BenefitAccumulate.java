/*
 * Runs an accumulated-recharge benefit screen. It looks up the benefit's detail in CpBenefit,
 * requesting it and polling until a reply arrives. It then lays out and draws either a
 * horizontally scrolling strip of stage chests or, when the benefit has a single stage, a
 * vertically scrolling grid of that stage's award items, and turns touches into actions. runMain
 * and drawMain follow main_status (loading, main panel, error). When runMain returns 1, the caller
 * switches to runPopMenu and drawPopMenu, which follow popMenuType through recharge, award
 * selection, the claim request via CpChallenge, the result tip, the refresh, the gain log and the
 * item tip. All state is static and shared, so initMain must run before runMain or drawMain. The
 * award dialog's checkbox and icon hit rectangles are only filled in by
 * drawAccumulateShowAwardDetail, so a frame must be drawn before they respond to touches.
 */
package valneRen.game.activity.benefit;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Common;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.activity.ShowTaskGainLog;
import valneRen.game.comUI.InfoPanelHorizon;
import valneRen.gameHD.comUI.InfoPanel;

public class BenefitAccumulate {
	
	/**
	 * Key used to look up CpBenefit.accumulateIds, reqDetailIds and benefitList_id, and the id
	 * passed to reqDetail, reqTakAward and ShowTaskGainLog.
	 */
	private static long benefitId; //福利ID，是福利明细
	
	//充值活动的数据
	private static int accumulateGold; //累计充值金币
	/**
	 * Only the value 1 is tested: it switches the total label to the daily wording and appends the
	 * daily-reset note.
	 */
	private static int resetHourEveryDay; //每天几点重置
	/**
	 * Reset to 0 in initData; a value of 1 picks the alternative main background in drawMainPanel.
	 */
	private static int subject; //主题
	private static String title; //标题
	/**
	 * Indexed [stage][option group][item]. A stage's group count is what the "multi-select" text
	 * reports, and the single-stage layout works on awardIds[0].
	 */
	private static int[][][] awardIds; //每一阶段奖励物品ID
	private static int[][][] awardNums; //每一阶段奖励物品数量
	private static byte[][][] awardStrongLevels; //每一阶段奖励强化等级
	private static String[][][] awardLianhunDecs; //每一阶段奖励物品炼魂描述
	private static int[] awardGolds; //每一阶段奖励目标金额
	private static String[][] awardKeys; //每一阶段奖励Key
	/**
	 * Parallel to awardGolds by stage. A value of 1 makes a tap open the claim dialog instead of
	 * the view-only dialog.
	 */
	private static byte[] awardStates; //每一阶段领取状态，0为记录没有完成，1为未领取，2为已领取
	
	/**
	 * Content rectangle given by initMain, used to centre every layout in this class.
	 */
	private static int panel_x;
	private static int panel_y;
	private static int panel_w;
	private static int panel_h;
	
	
	/**
	 * Selects which of the get-info, main-panel or error run/draw pairs is active.
	 */
	private static int main_status;
	private static final int MAIN_STATUS_GETINFO = 1;
	private static final int MAIN_STATUS_MAINPANEL = 2;
	private static final int MAIN_STATUS_SHOWERROR = 3;
	
	/**
	 * Candidate action recorded on touch-down and consumed on release: 1 recharge, 2 claim stage,
	 * 3 view stage, 4 log, 10+n item n of the single layout, -1 none.
	 */
	private static int main_selectIdx;
	/**
	 * Stage index whose arrays runMain passes to the award dialog for results 2 and 3.
	 */
	private static int recharge_selectIdx;
	private static int[] rechargeBtn;//rechargeBtn = {x, y, w, h, resId};
	private static int mainDikuanX = 0;
	private static int mainDikuanY = 0;
	private static int mainDikuanW = 0;
	private static int mainDikuanH = 0;
	/**
	 * On-screen viewport {x, y, w, h} of the scrolling content; single mode replaces it with a
	 * rectangle inset from the original.
	 */
	private static short[] mianDikuanPos;
	/**
	 * Gain-log button rectangle {x, y, w, h}, fixed relative to the left panel rather than the
	 * background.
	 */
	private static int[] logBtn;

	/**
	 * Unscrolled rectangle of each stage chest; the current horizontal scroll offset is subtracted
	 * when hit-testing and drawing.
	 */
	private static short[][] awardRechargePoss;
	
	/**
	 * Ten chest images, one per stage; stages past the tenth reuse the last image.
	 */
	private static short[] treasureIcons;
	
	private static final String accumulateHorizonInfoPanel = "accumulateHorizonInfoPanel";//横向滚动面板
	
	private static String showError = null;

	private static final String infoPanel_single = "accumulateInfoPanle_single";
	/**
	 * Item rectangles flattened in group-then-item order, so a flat index matches the nested loops
	 * in runMainPanel and drawMainPanel.
	 */
	private static int[][] awardPoss_single;
	/**
	 * One frame rectangle per option group; filled only when the single stage has more than one
	 * group.
	 */
	private static int[][] awardBox_single;
	/**
	 * Last seen player gold. checkUpdateInfo treats a change as a cue to refresh the benefit
	 * detail.
	 */
	private static long curGold;
	
	/**
	 * Start time of a refresh poll; it is nonzero only while a poll is active, and the poll lasts
	 * at most 10 seconds.
	 */
	private static long updateInfoStateTime;
	
	
	
	/**
	 * Besides the listed values, 4 reloads the detail after a successful claim, 5 shows the gain
	 * log and 6 shows an item tip.
	 */
	private static int popMenuType; //弹出类型，0为充值，1为领取阶段奖励，2为领取阶段奖励中，3为领取奖励完毕
	
	/**
	 * Pressed control in the award dialog: 1 sure, 2 return, 5 an item icon, -1 none.
	 */
	static int accumulateShowSel;
	/**
	 * Rectangle of the pending press; it fires only if released within 200 ms of
	 * actTime_accumulateShow.
	 */
	private static int[] actPos_accumulateShow;
	private static long actTime_accumulateShow; 
	/**
	 * Whole dialog rectangle; accumulateShowAwardListlPos below is the scrolling list inside it.
	 */
	static short[] accumulateShowAwardPanelPos;
	static short[] accumulateShowAwardListlPos;
	
	static String accumulateShowAwardPanelName = "accumulateShowAwardPanelName";
	static short[] accumulateShowSureBtnPos; 
	static short[] accumulateShowReturnBtnPos; 
	static String accumulateShowTitle = ""; //需要显示的标题
	/**
	 * In state 1 the dialog gets checkboxes and a return button, and its sure button means
	 * "claim".
	 */
	static int accumulateState; //0为查看，1为可领取
	private static int accumulateGoldNum; //需要显示的标题的金额数
	private static String[] accumulate_awardKeys;
	private static int[][] accumulateAwardIds; //奖励物品ID
	private static int[][] accumulateAwardNums; //奖励物品数量
	private static byte[][] accumulateAwardStrongLevels; //奖励强化等级
	private static String[][] accumulateAwardLianhunDecs; //奖励物品炼魂描述
	/**
	 * Per [group][item] icon rectangles, rebuilt on every draw with the scroll offset already
	 * applied.
	 */
	private static short[][][] accumulateAwardBtnPoss;
	private static int accumulateAwardSelectBtnI; 
	private static int accumulateAwardSelectBtnJ; 
	
	/**
	 * Null in view-only mode. Each hit rectangle extends 20 px beyond the checkbox image on every
	 * side.
	 */
	private static short[][] accumulateAwardCheckboxs;
	/**
	 * Single choice: choosing a checkbox clears all others, so at most one entry is true.
	 */
	private static boolean[] accumulateAwardSelects;
	private static int accumulateAwardSel;
	
	/**
	 * True while an item tip is layered over the award dialog; it is run and drawn alongside the
	 * dialog.
	 */
	private static boolean accumulateIsShowTip;
	
	/**
	 * In practice 0 means awardIds is null or has other than one stage, 1 means one stage with
	 * several option groups, and 2 means one stage with one group.
	 */
	public static int isSingle; //此活动是否为1种奖励物品，0为不是，1为多种，2为1种
	
	
	
	/**
	 * Copies the row for benefitId out of CpBenefit's parallel arrays. If the id is absent, the
	 * previous values stay untouched except subject, which drops to 0.
	 */
	private static void initData(){
		int index = BaseMath.isContains(benefitId, CpBenefit.accumulateIds);
		subject = 0;
		if(index >= 0){
			title = CpBenefit.accumulateTitles[index];
			resetHourEveryDay = CpBenefit.accumulate_dayResets[index];
			accumulateGold = CpBenefit.accumulate_rechargedGolds[index];
			awardGolds = CpBenefit.accumulate_award_targetGolds[index];
			awardKeys = CpBenefit.accumulate_awardKeys[index];
			awardIds = CpBenefit.accumulate_awardIds[index];
			awardNums = CpBenefit.accumulate_awardNums[index];
			awardStrongLevels = CpBenefit.accumulate_awardStrongLevels[index];
			awardLianhunDecs = CpBenefit.accumulate_awardLianhunDecs[index];
			awardStates = CpBenefit.accumulate_awardStatus[index];
			
			subject = 0;
			// The theme is found in a separate list, so it needs its own index lookup.
			int index_benefit = BaseMath.isContains(benefitId, CpBenefit.benefitList_id);
			if(index_benefit >= 0) subject = CpBenefit.benefit_subject[index_benefit];
			// Snapshotting gold here keeps checkUpdateInfo from firing on data that has just been
			// loaded.
			curGold = Player.getGold();
		}
		treasureIcons = new short[]{12981, 12982, 12983, 12984, 12985, 12986, 12987, 12988, 12989, 12990};
	}
	
	/**
	 * Stores the layout rectangle, then skips the network step when the detail for this benefit is
	 * already cached in CpBenefit.
	 */
	public static void initMain(long benefitId_, int panel_x_, int panel_y_, int panel_w_, int panel_h_){
		benefitId = benefitId_;
		
		panel_x = panel_x_;
		panel_y = panel_y_;
		panel_w = panel_w_;
		panel_h = panel_h_;
		
		if(CpBenefit.accumulateIds != null && BaseMath.isContains(benefitId, CpBenefit.accumulateIds) >= 0){
			initMainPanel();
			main_status = MAIN_STATUS_MAINPANEL;
		}else {
			initGetInfo();
			main_status = MAIN_STATUS_GETINFO;
		}
	}
	/** -1为无操作，1为打开弹出菜单*/
	public static int runMain(int event){
		// Stays in loading until runGetInfo reports 0 (build the panel) or 1 (show the load-failed
		// text); -1 keeps waiting.
		if(main_status == MAIN_STATUS_GETINFO){
			int rl = runGetInfo();
			if(rl == 0){
				initMainPanel();
				main_status = MAIN_STATUS_MAINPANEL;
			}else if(rl == 1){
				initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null));
				main_status = MAIN_STATUS_SHOWERROR;
			}
		}else if(main_status == MAIN_STATUS_MAINPANEL){
			int result = runMainPanel(event);
			if(result == 1){ //充值
				// Recharge must be initialised before popMenuType 0 hands control to Recharge.run.
				Recharge.init();
				popMenuType = 0;
				return 1;
			}else if(result == 2){//领取阶段奖励
				String title = SentenceExtraction.getSentenceByTitle(3332, "di_选择要领取的奖励", null);
				
				// Claim mode (state 1) for the tapped stage, so the dialog shows checkboxes for
				// its option groups.
				initAccumulateShowAwardDetail(title, awardGolds[recharge_selectIdx], 1,
						awardKeys[recharge_selectIdx], awardIds[recharge_selectIdx], awardNums[recharge_selectIdx], awardStrongLevels[recharge_selectIdx],
						awardLianhunDecs[recharge_selectIdx]);
				popMenuType = 1;
				return 1;
			}else if(result == 3){//查看阶段奖励
				String title = SentenceExtraction.getSentenceByTitle(3331, "di_累计", null);
				
				// View-only mode (state 0): the dialog shows the stage target and items with just
				// a sure button.
				initAccumulateShowAwardDetail(title, awardGolds[recharge_selectIdx], 0, 
						awardKeys[recharge_selectIdx], awardIds[recharge_selectIdx], awardNums[recharge_selectIdx], awardStrongLevels[recharge_selectIdx],
						awardLianhunDecs[recharge_selectIdx]);
				
				popMenuType = 1;
				return 1;
			}else if(result == 4){ //领取奖励记录
				popMenuType = 5; //领取奖励记录
				ShowTaskGainLog.init(benefitId);
				return 1;
			}
			else if(result == 6){ //奖励详细（奖励展示）
				// runMainPanel has already initialised the item tip before returning 6, so only
				// the pop-up type changes here.
				popMenuType = 6;
				return 1;
			} 
		}else if(main_status == MAIN_STATUS_SHOWERROR){
			runShowError();
		}
		
		return -1;
	}
	
	public static void drawMain(){
		if(main_status == MAIN_STATUS_GETINFO){
			drawGetInfo();
		}else if(main_status == MAIN_STATUS_MAINPANEL){
			drawMainPanel();
		}else if(main_status == MAIN_STATUS_SHOWERROR){
			drawShowError();
		}
	}
	
	/**
	 * Sends a detail request unless one for this id went out under 20 s ago and no reply is
	 * recorded. Example: sent at t=0 and asked again at t=15000 with no reply, nothing is sent; at
	 * t=25000 it is sent again.
	 */
	private static void initGetInfo(){
		boolean isSend = true;
		if(CpBenefit.reqDetailIds != null){
			int index = BaseMath.isContains(benefitId, CpBenefit.reqDetailIds);
			if(index >= 0){
				long reqTime = CpBenefit.reqDetailTime_pre[index];
				long respTime = CpBenefit.respDetailTime_pre[index];
				if(respTime == 0 && BaseUtil.getCurTime() - reqTime < 20000) isSend = false;
			}
		}
		if(isSend) CpBenefit.reqDetail(benefitId);
	}
	/** -1是加载中，0是加载成功，1是加载失败 */
	private static int runGetInfo(){
		int index = BaseMath.isContains(benefitId, CpBenefit.reqDetailIds);
		if(index >= 0){
			long reqTime = CpBenefit.reqDetailTime_pre[index];
			// The resend check runs before the reply check, so it fires whenever the last request
			// is over 20 s old.
			if(BaseUtil.getCurTime() - reqTime > 20000) CpBenefit.reqDetail(benefitId);
			long respTime = CpBenefit.respDetailTime_pre[index];
			if(respTime > 0){
				byte result = CpBenefit.respDetail_result[index];
				if(result == 0){
					return 0;
				}else if(result == 1){
					return 1;
				}
			} 
			return -1;
		}else return 1;
	}
	/**
	 * Centres the loading text in a 150×60 box that is itself centred in the panel.
	 */
	private static void drawGetInfo(){
		int width = 150;
		int height = 60;
		int ax = panel_x + (panel_w - width) / 2;
		int ay = panel_y + (panel_h - height) / 2;
		String info = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
		UtilAPI.drawStokeText(info, ax + (width - BasePaint.getStringWidth(info)) / 2, ay + (height - BasePaint.getFontHeight()) / 2, 0xf0f0f0, 0, 0);
	}
	
	private static void initShowError(String showError_){
		showError = showError_;
	}
	
	/**
	 * No input is handled, so the error screen stays until initMain is called again.
	 */
	private static int runShowError(){
		
		return -1;
	}
	
	/**
	 * Vertical centring uses a fixed 560-pixel band measured from panel_y instead of panel_h.
	 */
	private static void drawShowError(){
		UtilAPI.drawStokeText(showError, panel_x + (panel_w - BasePaint.getStringWidth(showError)) / 2, panel_y + (560 - BasePaint.getFontHeight()) / 2, 0xf0f0f0, 0, 0);
	}
	
	/**
	 * Reloads the data and rebuilds the whole layout from scratch. It runs on first entry, after
	 * loading, and after a claim refresh, which is why rechargeBtn and mianDikuanPos are
	 * reallocated each time.
	 */
	private static void initMainPanel(){
		
		initData();
		
		// The classification decides the branch in every later layout, input and draw step.
		if(awardIds == null || awardIds.length != 1){ //多奖励
			isSingle = 0;
		}else {
			if(awardIds[0].length == 1){
				isSingle = 2; //1种奖励
			}else isSingle = 1; //单一，多选
		}
		
		// The background image size sets the frame that the button, viewport and title positions
		// are measured from.
		mainDikuanW = BaseRes.getResWidth(12979, 0);
		mainDikuanH = BaseRes.getResHeight(12979, 0);
		mainDikuanX = panel_x + (panel_w - mainDikuanW) / 2;
		mainDikuanY = panel_y + (panel_h - mainDikuanH) / 2 - 10;
		
		//充值按钮
		int rechargeId = 12962; //充值按钮ID
		int rw = BaseRes.getResWidth(rechargeId, 0);
		int rh = BaseRes.getResHeight(rechargeId, 0);
		int rx = mainDikuanX + (mainDikuanW - rw) / 2;
		// The recharge button sits centred 10 px below the background.
		int ry = mainDikuanY + mainDikuanH + 10;
		rechargeBtn = new int[]{rx, ry, rw, rh, rechargeId};
		
		
		int w = 100;
		int h = 30;
		int x = Benefit.leftPanelW + 40;
		int y = 22;
		logBtn = new int[]{x, y, w, h};
		
		
		// The viewport is inset 83 px left, 50 px top, 167 px in width and 80 px in height from
		// the background, then clamped so it starts right of the left panel and ends at the screen
		// edge.
		int tx = mainDikuanX + 83;
		int ty = mainDikuanY + 50;
		int tw = mainDikuanW - 167;
		int th = mainDikuanH - 80;
		if(tx < Benefit.leftPanelW) tx = Benefit.leftPanelW;
		if(tx + tw > BaseUtil.getScreenW()) tw = BaseUtil.getScreenW() - tx;
		mianDikuanPos = new short[]{(short)tx, (short)ty, (short)tw, (short)th};
		
		//每个阶段充值金额
		if(isSingle == 0){ 
			// Chests are 100×100 with a 125 px step and alternate between a top row (even stages)
			// and a bottom row. Example: three stages need 375 px; in a 500 px viewport the first
			// starts at tx+62 instead of tx+30.
			int count = awardIds == null ? 0 : awardIds.length;
			awardRechargePoss = new short[count][];
		
			int ww = 100;
			int hh = 100;
			int xx = tx + 30;
			int yy_0 = ty + 25;
			int yy_1 = ty + th - 20 - hh;
			int tempW = (ww + 25) * count;
			if(tempW < tw) xx = tx + (tw - tempW) / 2;
			for(int i = 0 ; i < count; i++, xx += ww + 25){ 
				int y_ = (i % 2 == 0 ? yy_0 : yy_1);
				awardRechargePoss[i] = new short[]{(short)xx, (short)y_, (short)ww, (short)hh};
			}
			
			InfoPanelHorizon.destroy(accumulateHorizonInfoPanel);
			InfoPanelHorizon.newInfoPanel(accumulateHorizonInfoPanel, mianDikuanPos);
			// xx ends one step past the last chest, so the content width is that point minus tx
			// plus 50. Example: 10 stages from tx+30 give xx = tx+1280 and sw = 1330.
			int sw = xx - tx + 50;
			int sh = mianDikuanPos[3];
			InfoPanelHorizon.setSize(accumulateHorizonInfoPanel, sw, sh);
			
			// Scrolls so that the first claimable stage, or failing that the first unfinished one,
			// sits centred, clamped to [0, sw-tw]. Example: tw=600 gives a centre of tx+250, so a
			// stage at tx+780 needs offX 530 unless sw-tw is smaller.
			if(sw > tw){ //需要滚动
				int offX = 0;
				
				int index = BaseMath.isContains(1, awardStates); //先查找可领取的奖励
				if(index < 0) index = BaseMath.isContains(0, awardStates); //查找未完成的奖励
				
				if(index >= 0){
					int stageX = awardRechargePoss[index][0];
					int offX_min = tx + (tw - ww) / 2;
					if(stageX > offX_min) offX = stageX - offX_min;
					if(offX > sw - tw) offX = sw - tw;
					if(offX < 0) offX = 0;
				}
				InfoPanelHorizon.setOffX(accumulateHorizonInfoPanel, offX);
			}
			

		}else {
			// Single mode narrows the viewport by 10 px on each side, 45 px at the top and 10 px
			// at the bottom, leaving room for the description line.
			int tx_ = tx + 10;
			int ty_ = ty + 45;
			int tw_ = tw - 20;
			int th_ = th - 55;
			
			mianDikuanPos = new short[]{(short)tx_, (short)ty_, (short)tw_, (short)th_};
			
			// isSingle being nonzero guarantees that awardIds holds exactly one stage here.
			int[][] temp_awardIds = awardIds[0];
			int temp_count = temp_awardIds.length;
			int temp_w = 50;
			int temp_h = 50;
			int temp_interval = 8;
			int scrollH = th_;
			// One group is laid out as a single centred row of 50 px icons with 8 px gaps, 60 px
			// below the top. Example: three items span 3×50+2×8 = 166 px.
			if(temp_count == 1){ //只有一组奖励
				int index = 0;
				int _count = temp_awardIds[0].length;
				int _xx = tx_ + (tw_ - (temp_w * _count + (_count - 1) * temp_interval)) / 2;
				int _yy = ty_ + 60;
				awardPoss_single = new int[_count][];
				for(int j = 0 ; j < _count; j++, _xx += temp_w + temp_interval){
					awardPoss_single[index++] = new int[]{_xx, _yy, temp_w, temp_h};
				}
				// The shift is safe because rechargeBtn is rebuilt on every call, so it never
				// accumulates.
				rechargeBtn[1] = rechargeBtn[1] - 70;
			}else {
				// Several groups stack vertically. Within a group, icons wrap to a new 58 px row
				// when the next one would pass the viewport's right edge, and each group ends 66
				// px lower.
				int totalCount = 0;
				for(int i = 0 ; i < temp_count; i++) totalCount += temp_awardIds[i].length;
				awardPoss_single = new int[totalCount][];
				awardBox_single = new int[temp_count][];
				
				int xx = tx_ + 20;
				int yy_start = ty_ + 5;
				int yy = yy_start;
				int index = 0;
				for(int i = 0 ; i < temp_count; i++, yy += temp_h + temp_interval + 8){
					int[] temp_ids = temp_awardIds[i];
					int curX = xx;
					int groupY = yy;
					for(int j = 0 ; j < temp_ids.length; j++, curX += temp_w + temp_interval){
						if(curX + temp_w > tx_ + tw_){ //换行
							curX = xx;
							yy += temp_h + temp_interval;
						}
						awardPoss_single[index++] = new int[]{curX, yy, temp_w, temp_h};
					}
					// The group frame pads 6 px around the icons and spans from the group's first
					// row to its last wrapped row plus 10 px.
					awardBox_single[i] = new int[]{xx - 6, groupY - 6, tw_ + 12, yy + temp_h - groupY + 10};
				}
				
				// The scroll height is the vertical distance from the first group to the position
				// after the last one.
				scrollH = yy - yy_start;
			}
			
			InfoPanel.destroy(infoPanel_single);
			InfoPanel.newInfoPanel(infoPanel_single, mianDikuanPos);
			InfoPanel.setSize(infoPanel_single, tw_, scrollH);
		}
		
		
		main_selectIdx = -1;
	}
	
	/** -1为无操作，1为充值，2为领取阶段奖励，3为查看阶段奖励，4为领取奖励记录，6为奖励详细*/
	private static int runMainPanel(int event){
		
		// Runs every frame so that a gold change (for example after recharging) triggers a
		// refresh.
		checkUpdateInfo(); //检查是否需要更新，例如礼包状态，玩家金币等
		
		if(isSingle == 0){
			InfoPanelHorizon.run(accumulateHorizonInfoPanel, 3);
		}else {
			InfoPanel.run(infoPanel_single);
		}
		
		if(event == 0){ //触屏按下
			
			// In single mode this button doubles as the claim button when stage 0 is claimable,
			// and does nothing once it is claimed.
			if(BaseInput.isPointerAction(1, rechargeBtn[0], rechargeBtn[1], rechargeBtn[2], rechargeBtn[3])){
				main_selectIdx = 1;
				if(isSingle != 0){ //1种奖励
					byte status = awardStates[0];
					if(status == 1){ //可领取
						main_selectIdx = 2;
						recharge_selectIdx = 0;
					}else if(status == 2){ //已领取
						main_selectIdx = -1;
					}
				}
				UtilAPI.initButtonSelect(rechargeBtn[0], rechargeBtn[1], rechargeBtn[2], rechargeBtn[3]);
			}else if(BaseInput.isPointerAction(1, logBtn[0], logBtn[1], logBtn[2], logBtn[3])){
				main_selectIdx = 4;
				UtilAPI.initButtonSelect(logBtn[0], logBtn[1], logBtn[2], logBtn[3]);
			}
			
			if(isSingle == 0){
				InfoPanelHorizon.run(accumulateHorizonInfoPanel, 3);
				
				short[] temp = InfoPanelHorizon.getPosInfo(accumulateHorizonInfoPanel);
				// Index 4 of the horizontal panel info is the scroll offset, so stored chest x
				// minus it gives the on-screen x.
				short offX = temp[4];
				
				if(BaseInput.isPointerAction(1, mianDikuanPos[0], mianDikuanPos[1], mianDikuanPos[2], mianDikuanPos[3])){
					int count = awardRechargePoss == null ? 0 : awardRechargePoss.length;
					for(int i = 0; i < count; i++){
						short[] temp_short = awardRechargePoss[i];
						int x = temp_short[0] - offX;
						if(BaseInput.isPointerAction(1, x, temp_short[1], temp_short[2], temp_short[3]) && !BaseInput.isPointerAction(8, x, temp_short[1], temp_short[2], temp_short[3])){
							// Claimable stages open the claim dialog; unfinished and
							// already-claimed stages open the view-only dialog.
							if(awardStates[i] == 1){ //可领取，弹出确认框
								main_selectIdx = 2;
							}else {
								main_selectIdx = 3;
							}
							recharge_selectIdx = i;
							
							UtilAPI.initButtonSelect(x, temp_short[1], temp_short[2], temp_short[3]);
							break;
						}
					}
				}
			}else {
				InfoPanel.run(infoPanel_single);
				
				if(BaseInput.isPointerAction(1, mianDikuanPos[0], mianDikuanPos[1], mianDikuanPos[2], mianDikuanPos[3])){
					// The walk follows the same group-then-item order as the layout, so the
					// counter lines up with awardPoss_single. Adding 10 keeps item selections
					// clear of codes 1 to 4.
					if(awardPoss_single != null){
						int[][] temp_awardIds = awardIds[0];
						int index = 0;
						short offY = InfoPanel.getPosInfo(infoPanel_single)[5];
						out:for(int i = 0 ; i < temp_awardIds.length; i++){
							int[] temp_ids = temp_awardIds[i];
							for(int j = 0 ; j < temp_ids.length; j++,index++){
								int[] temp_pos = awardPoss_single[index];
								int pos_x = temp_pos[0];
								int pos_y = temp_pos[1] - offY;
								int pos_w = temp_pos[2];
								int pos_h = temp_pos[3];
								if(BaseInput.isPointerAction(1, pos_x, pos_y, pos_w, pos_h) && !BaseInput.isPointerAction(8, pos_x, pos_y, pos_w, pos_h)){
									main_selectIdx = 10 + index;
									UtilAPI.initButtonSelect(pos_x, pos_y, pos_w, pos_h);
									break out;
								}
							}
						}
					}
				}
			}
		}else if(event == 2){
			// The selection is cleared before dispatch, so a release without a recorded press
			// returns -1.
			int idx = main_selectIdx;
			main_selectIdx = -1;
			
			if(idx == 1){
				return 1; //充值
			}else if(idx == 2){
				return 2; //领取阶段奖励
			}else if(idx == 3){
				return 3; //查看阶段奖励
			}else if(idx == 4){
				return 4; //点击领取奖励记录按钮
			}else if(idx >= 10){
				// Rebuilds the (group, item) pair from the flat index. Example: groups of 2 and 3
				// items with index 3 give group 1, item 1.
				int index = idx - 10;
				int[][] temp_awardIds = awardIds[0];
				int[][] temp_awardNums = awardNums[0];
				byte[][] temp_awardS = awardStrongLevels[0];
				String[][] temp_awardLianhunDecs = awardLianhunDecs[0];
				short offY = InfoPanel.getPosInfo(infoPanel_single)[5];
				int _index = 0;
				for(int i = 0 ; i < temp_awardIds.length; i++){
					int[] temp_ids = temp_awardIds[i];
					for(int j = 0 ; j < temp_ids.length; j++){
						if(_index == index){
							int[] temp_pos = awardPoss_single[_index];
							int pos_x = temp_pos[0];
							int pos_y = temp_pos[1] - offY;
							
							Common.initAwardTip(temp_ids[j], (short)temp_awardNums[i][j], temp_awardS[i][j], temp_awardLianhunDecs[i][j], pos_x, pos_y);
							// Keeps the tip inside the area right of the left panel.
							Common.setAwardTipLimitRect(Benefit.leftPanelW, 0, BaseUtil.getScreenW() - Benefit.leftPanelW, BaseUtil.getScreenH());
							
							// Input state is cleared before the tip takes over as the pop-up.
							BaseInput.clearState();
							
							return 6;
						}
						
						_index++;
					}
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * Paints the background, action button, running total, stage strip or item grid, title and log
	 * button, reading layout from initMainPanel and scroll offsets from the panels.
	 */
	private static void drawMainPanel(){
		int tempH = UIHandler.FontH;
		
		int[] oldClip = BasePaint.getClip();
		
		// The one-item layout uses its own backdrop image. The other layouts clip the background
		// to start 15 px left of the left panel's edge.
		if(isSingle == 2){
			int id = 13143;
			BaseRes.drawPng(id, mainDikuanX - 360, mainDikuanY - 220, 0);
		}else {
			int duigou_id = 13013;
			int temp_x = mainDikuanX + 30;
			int temp_y = mainDikuanY - 100;
			BaseRes.drawPng(duigou_id, temp_x, temp_y, 0);
			BaseRes.drawPng(duigou_id, temp_x - 250, temp_y, 2);
		
			int id = 12979; //主面板bg
			if(subject == 1) id = 13052;
			
			BasePaint.setClip(Benefit.leftPanelW - 15, 0, BaseUtil.getScreenW() - Benefit.leftPanelW + 15, BaseUtil.getScreenH());
			BaseRes.drawPng(id, mainDikuanX, mainDikuanY, 0);
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}
		
		int rx = rechargeBtn[0];
		// The button is drawn 2 px higher while it is the pressed candidate.
		int ry = rechargeBtn[1] - (main_selectIdx == 1 ? 2 : 0);
		int rw = rechargeBtn[2];
		int rh = rechargeBtn[3];

		// 0 shows the go-recharge label, 1 the claim label, and 2 replaces the button with
		// "claimed" text; only single mode reads the stage state.
		int state = 0;
		int id = 13012; //前往充值
		if(isSingle != 0){ //1种奖励
			byte status = awardStates[0];
			if(status == 1){
				id = 13040; //领取
				state = 1; 
			}else if(status == 2){ //已领取
				state = 2;
			}
		}
		
		int w = BaseRes.getResWidth(id, 0);
		int h = BaseRes.getResHeight(id, 0);
		int ox = rx + (rw - w) / 2;
		int oy = ry + (rh - h) / 2 - 5;
		
		if(state == 0 || state == 1){
			BaseRes.drawPng(rechargeBtn[4], rx, ry, 0);
			BaseRes.drawPng(id, ox, oy, 0);
		}else if(state == 2){
			String str = SentenceExtraction.getSentenceByTitle(3202, "di_奖励已领取", null);
			UtilAPI.drawStokeText(str, rx + (rw - BasePaint.getStringWidth(str)) / 2, ry + 2, 0xc0c0c0, 0, 0);
		}
		
		String totalRechargeStr = SentenceExtraction.getSentenceByTitle(3333, "di_已累计充值", null);
		if(resetHourEveryDay == 1) totalRechargeStr = SentenceExtraction.getSentenceByTitle(3334, "di_今日已累计充值", null);
		int totalRechargeStrWidth = BasePaint.getStringWidth(totalRechargeStr);
		
		String gold = accumulateGold + SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null);
		int goldWidth = BasePaint.getStringWidth(gold);
		
		String resetStr = "";
		if(resetHourEveryDay == 1) resetStr = "（" + SentenceExtraction.getSentenceByTitle(3329, "di_每日0点重置", null) + "）";
		int resetStrWidth = BasePaint.getStringWidth(resetStr);
		
		// Centres the label, gold and reset note as one line above the button. Example: a 200 px
		// button with widths 80, 60 and 0 starts at x+30.
		int strX = rechargeBtn[0] + (rechargeBtn[2] - totalRechargeStrWidth - goldWidth - resetStrWidth) / 2;
		int strY = rechargeBtn[1] - tempH;
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		BasePaint.drawString(totalRechargeStr, strX, strY, 0);
		BasePaint.setColor(0x00ff00);
		BasePaint.drawString(gold, strX + totalRechargeStrWidth, strY, 0);
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		BasePaint.drawString(resetStr, strX + totalRechargeStrWidth + goldWidth, strY, 0);
		
		// Clipping to the viewport cuts off chests that are scrolled partly out of view.
		if(isSingle == 0){
			BasePaint.setClip(mianDikuanPos[0], mianDikuanPos[1], mianDikuanPos[2], mianDikuanPos[3]);
			
			int count = awardRechargePoss == null ? 0 : awardRechargePoss.length;
			
			int treasure_bg = 13045; //宝箱后面的阴影
		
			int treasureBgH = BaseRes.getResHeight(treasure_bg, 0);
			int treasureBgInterval = 0;
			int totalW = mianDikuanPos[0];
			
			int arrow_id = 945; //前进标志箭头
			int arrowW = BaseRes.getResWidth(arrow_id, 0);
			int arrowH = BaseRes.getResHeight(arrow_id, 0);
			
			int offX = InfoPanelHorizon.getPosInfo(accumulateHorizonInfoPanel)[4];
			
			for(int i = 0 ; i < count; i++){
				short[] temp_pos = awardRechargePoss[i];
				int x = temp_pos[0] - offX;
				short y = temp_pos[1];
				short w_ = temp_pos[2];
				short h_ = temp_pos[3];
				
				// Stages 0 to 9 get their own chest image; any later stage reuses image 9.
				int index = i % 10;
				if(i > 9) index = 9;
				
				boolean isTop = (i % 2 == 0); //是否在上
				
				short treasure_id = treasureIcons[index];
				int treasure_w = BaseRes.getResWidth(treasure_id, 0);
				int treasure_h = BaseRes.getResHeight(treasure_id, 0);
				
				int duigou_icon = 0;
				if(!isTop) duigou_icon = 2;
				
				// A shadow is drawn from each chest's centre toward the next stage. It is mirrored
				// and lifted by its height for bottom-row chests, and the last stage has none.
				int bgX = x + treasure_w / 2;
				int bgY = y + treasure_h / 2;
				if(!isTop) bgY = bgY - treasureBgH;
				
				if(i < count - 1) BaseRes.drawPng(treasure_bg, bgX, bgY, duigou_icon); 
				
				BaseRes.drawPng(treasure_id, x, y, 0);
				
				// A state-1 badge marks claimable stages and a state-2 badge marks claimed ones.
				if(awardStates[i] == 1){
					BaseRes.drawPng(10691, x + treasure_w - 15, y + 15, 0);
				}
				if(awardStates[i] == 2){
					BaseRes.drawPng(8552, x + w_ - 25, y + 15, 0);
				}
				
				totalW += w_ + 25;
				
				String str1 = SentenceExtraction.getSentenceByTitle(3331, "di_累计", null);
				int str1Width = BasePaint.getStringWidth(str1);
				String str2 = awardGolds[i] + SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null);
				
				int sh = mianDikuanPos[1] + mianDikuanPos[3] - (y + h_);
				int interval = 10;
				
				int str2Width = BasePaint.getStringWidth(str2);
				
				// The multi-select note is hidden only when the stage has exactly one option
				// group.
				int count_multi = awardIds[i] == null ? 0 : awardIds[i].length;
				String multiSelectStr = SentenceExtraction.getSentenceByTitle(3335, "re_多选", new String[][]{{"awardNum1", count_multi + ""}, {"awardNum2", "1"}});
				multiSelectStr = "（" + multiSelectStr + "）";
				if(count_multi == 1) multiSelectStr = "";
				int multiSelectStrWidth = BasePaint.getStringWidth(multiSelectStr);
				
				int textX = x + (w_ - str1Width - str2Width - multiSelectStrWidth) / 2;
				// Top-row labels sit above the chest; bottom-row labels sit 10 px above the
				// chest's bottom edge.
				int textY = y + h_ - interval;
				if(isTop) textY = y - UIHandler.FontH + 7;
				
				BasePaint.setColor(UIHandler.SysFontColor[1]);
				BasePaint.drawString(str1, textX, textY, 0);
				textX += str1Width;
				
				BasePaint.setColor(0x00ff00);
				BasePaint.drawString(str2, textX, textY, 0);
				textX += str2Width;
				
				BasePaint.setColor(UIHandler.SysFontColor[1]);
				BasePaint.drawString(multiSelectStr, textX, textY, 0);
			}
			
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}else { //1种奖励物品
			int temp_x = rx;
			int temp_y = ry;
			int temp_w = rw;

			// With several groups a box frames the whole viewport; with one group an image is
			// drawn 150 px above the button instead.
			if(isSingle == 1){
				UtilAPI.drawBox(5, mianDikuanPos[0] - 10, mianDikuanPos[1] - 5, mianDikuanPos[2] + 20, mianDikuanPos[3] + 10); //奖励背景
			}else {
				int box_id = 13015;
				int boxW = BaseRes.getResWidth(box_id, 0);
				BaseRes.drawPng(box_id, temp_x + (temp_w - boxW) / 2, temp_y - 150, 0); //奖励背景
			}
			
			
			// The clip is 3 px larger than the viewport so icon borders at the edges are not cut.
			BasePaint.setClip(mianDikuanPos[0] - 3, mianDikuanPos[1] - 3, mianDikuanPos[2] + 6, mianDikuanPos[3] + 6);
			
			short offY = InfoPanel.getPosInfo(infoPanel_single)[5];
			
			if(awardPoss_single != null){
				int[][] temp_awardIds = awardIds[0];
				int[][] temp_awardNums = awardNums[0];
				int _index = 0;
				
				int numType = 1;
				int numH = UtilAPI.getNumH(numType);
				int c = temp_awardIds.length;
				for(int i = 0 ; i < c; i++){
					int[] temp_ids = temp_awardIds[i];
					int[] temp_nums = temp_awardNums[i];
					int _x = 0;
					int _y = 0;
					
					// Group frames and group numbers appear only with more than one group. The
					// number is drawn 20 px left of the group's first icon, vertically centred on
					// it.
					if(c > 1){
						int[] temp_pos = awardBox_single[i];
						UtilAPI.drawBox(5, temp_pos[0], temp_pos[1] - offY, temp_pos[2], temp_pos[3]);
					}
					
					for(int j = 0 ; j < temp_ids.length; j++){
						int[] temp_pos = awardPoss_single[_index];
						int x = temp_pos[0];
						int y = temp_pos[1] - offY;
						if(j == 0){
							_x = x - 20;
							_y = y + (temp_pos[3] - numH) / 2;
						}
						Common.drawAwardIcon(temp_ids[j], temp_nums[j], x, y);
						_index++;
					}
					
					if(c > 1){
						UtilAPI.drawNum(numType, i + 1, -1, _x, _y, true);
					}
				}
			}
			
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
			
			//描述的区域
			String str1 = SentenceExtraction.getSentenceByTitle(3331, "di_累计", null);
			int str1Width = BasePaint.getStringWidth(str1);
			String str2 = awardGolds[0] + SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null);
			int str2Width = BasePaint.getStringWidth(str2);
			int count_multi = awardIds[0] == null ? 0 : awardIds[0].length;
			String multiSelectStr = SentenceExtraction.getSentenceByTitle(3335, "re_多选", new String[][]{{"awardNum1", count_multi + ""}, {"awardNum2", "1"}});
			multiSelectStr = "（" + multiSelectStr + "）";
			if(count_multi == 1) multiSelectStr = "";
			int multiSelectStrWidth = BasePaint.getStringWidth(multiSelectStr);
			
			// The description sits above the viewport for isSingle 1 and at the viewport's top
			// edge for isSingle 2.
			int str1X = mianDikuanPos[0] + (mianDikuanPos[2] - str1Width - str2Width - multiSelectStrWidth) / 2;
			int str1Y = mianDikuanPos[1] - tempH - 10;
			if(isSingle == 2){
				str1X = mianDikuanPos[0] + (mianDikuanPos[2] - str1Width - str2Width - multiSelectStrWidth) / 2;
				str1Y = mianDikuanPos[1];
			}
			BasePaint.setColor(UIHandler.SysFontColor[1]);
			BasePaint.drawString(str1, str1X, str1Y, 0);
			int str2X = str1X + str1Width;
			BasePaint.setColor(0x00ff00);
			BasePaint.drawString(str2, str2X, str1Y, 0);
			
			BasePaint.setColor(UIHandler.SysFontColor[1]);
			BasePaint.drawString(multiSelectStr, str2X + str2Width, str1Y, 0);
		}
		
		BasePaint.setColor(0xffff00);
		// The title uses a 36-size font, and the default font is restored so later text is not
		// drawn at title size.
		BasePaint.setFont(0, 36);
		int txX = mainDikuanX + (mainDikuanW - BasePaint.getStringWidth(title)) / 2;
		int txY = mainDikuanY + 20 - BasePaint.getFontHeight(); 
		if(isSingle == 2) txY = mainDikuanY + 80 - BasePaint.getFontHeight(); //只有一件物品
		BasePaint.drawString(title, txX, txY, 0);
		BasePaint.resetDefaultFont();
		
		// Reuses the w and h locals declared for the action label.
		int x = logBtn[0];
		int y = logBtn[1];
		w = logBtn[2];
		h = logBtn[3];
		
		UtilAPI.drawBox(2, x, y, w, h);
		
		String str = SentenceExtraction.getSentenceByTitle(3336, "di_奖励记录", null);
		
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(str, x + (w - BasePaint.getStringWidth(str)) / 2, y + (h - tempH) / 2, 0);
	}
	
	/**
	 * When player gold changes, it re-requests the detail and polls for up to 10 s. Success
	 * refreshes only the data via initData, not the layout; failure or timeout ends the poll.
	 * Example: a reply with result 0 at t=3000 reloads the data; no reply by t=10000 gives up.
	 */
	private static void checkUpdateInfo(){
		long curTime = BaseUtil.getCurTime();
		long gold = Player.getGold();
		if(curGold != gold){
			curGold = gold;
			initGetInfo();
			updateInfoStateTime = curTime;
		}
		
		if(updateInfoStateTime > 0){
			if(curTime - updateInfoStateTime > 10000) {
				updateInfoStateTime = 0;
			}else {
				int rl = runGetInfo();
				if(rl == 0){
					initData(); //更新本地数据
					updateInfoStateTime = 0;
				}else if(rl == 1){ //失败
					updateInfoStateTime = 0;
				}
			}
		}
	}
	
	
	/** 0为关闭弹出菜单，-1为继续*/
	public static int runPopMenu(){
		if(popMenuType == 0){
			// Recharge.run returning 0 closes the pop-up; otherwise recharge keeps running.
			if(Recharge.run(false) == 0) {
				return 0;
			}
			return -1;
		}else if(popMenuType == 1){
			int result = runAccumulateShowAwardDetail();
			// 1 is sure in view mode and 2 is return; both close. 3 is a claim request.
			if(result == 1 || result == 2){
				return 0;
			}else if(result == 3){
				// Choices are exclusive, so the first true entry is the only choice; its key
				// identifies the option sent to the server.
				int count = accumulateAwardSelects == null ? 0 : accumulateAwardSelects.length;
				int index = -1;
				for(int i = 0 ; i < count; i++){
					if(accumulateAwardSelects[i]) {
						index = i;
						break;
					}
				}
				if(index >= 0){
					popMenuType = 2;
					String key = accumulate_awardKeys[index];
					
					// A connection tip with tipping disabled stays up while state 2 waits for
					// CpChallenge's reply.
					CpChallenge.reqTakAward(benefitId, key);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
					UtilAPI.setIsTip(false);
					return -1;
				}else {
					// Nothing is chosen yet, so a tip asks for a choice and states the number of
					// options; the dialog stays open.
					String arg = "re_选择领取的奖励";
					String argStr = "奖励数";
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3248, arg, new String[][]{{argStr, count + ""}}), 1);
					return -1;
				}
			}else {
				return -1;
			}
		}else if(popMenuType == 2){
			// Cancelling the connection tip closes the pop-up. The reply time is zeroed to consume
			// the reply. On failure the dialog reopens so another choice can be made.
			int result = UtilAPI.runComTip();
			if(result == 0) return 0;
			
			if(CpChallenge.respActivityAward_time > 0){ //已有回复
				CpChallenge.respActivityAward_time = 0;
				if(CpChallenge.respActivityAward_result == 0){ //领取成功
					popMenuType = 3;
					UtilAPI.initComTip(CpChallenge.respActivityAward_resultStr);
				}else {
					UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
					popMenuType = 1;
				}
			}
		}else if(popMenuType == 3){
			// Once the success tip is dismissed, the detail is requested again so that stage
			// states and totals reflect the claim.
			int result = UtilAPI.runComTip();
			
			if(result == 0){ 
				popMenuType = 4;
				initGetInfo();
				
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
				UtilAPI.setIsTip(false);
			}
		}else if(popMenuType == 4){
			int result = UtilAPI.runComTip();
			if(result == 0) return 0;
			
			// Success or failure both rebuild the main panel and close. Cancelling the tip closes
			// without a rebuild.
			int res = runGetInfo();
			if(res == 0 || res == 1){ //加载成功，或者失败均关闭此提示框
				initMainPanel();
				return 0;
			}
		}else if(popMenuType == 5){
			int result = ShowTaskGainLog.run();
			if(result == 0) return 0;
			return -1;
		}else if(popMenuType == 6){
			int result = Common.runAwardTip();
			if(result == 0){ //退出
				return 0;
			}
		}
		 
		return -1;
	}
	
	/**
	 * Mirrors runPopMenu's states; states 2 to 4 all show the shared common tip.
	 */
	public static void drawPopMenu(){
		if(popMenuType == 0){
			Recharge.draw();
		}else if(popMenuType == 1){
			drawAccumulateShowAwardDetail();
		}else if(popMenuType == 2){
			UtilAPI.drawComTip();
		}else if(popMenuType == 3){
			UtilAPI.drawComTip();
		}else if(popMenuType == 4){
			UtilAPI.drawComTip();
		}else if(popMenuType == 5){
			ShowTaskGainLog.draw();
		}else if(popMenuType == 6){
			Common.drawAwardTip();
		}
	}
	
	
	
	
	
	
	
	/**
	 * Stores the stage arrays as given, except the refine descriptions, which are rebuilt. Each
	 * line is split on "<#>"; the second piece is kept when there is one, otherwise the whole
	 * line, and every line ends with a newline. Example: lines "a<#>b" and "c" become "b\nc\n".
	 */
	private static void initAccumulateData(int accumulateGoldNum_, int accumulateState_, String[] accumulate_awardKeys_, int[][] accumulateAwardIds_, int[][] accumulateAwardNums_,
			byte[][] accumulateAwardStrongLevels_, String[][] accumulateAwardLianhunDecs_){
		accumulateGoldNum = accumulateGoldNum_;
		accumulateState = accumulateState_;
		accumulate_awardKeys = accumulate_awardKeys_;
		accumulateAwardIds = accumulateAwardIds_;
		accumulateAwardNums = accumulateAwardNums_;
		accumulateAwardStrongLevels = accumulateAwardStrongLevels_;
		
		int c = accumulateAwardLianhunDecs_ == null ? 0 : accumulateAwardLianhunDecs_.length;
		accumulateAwardLianhunDecs = new String[c][];
		for(int i = 0 ; i < c; i++){
			int cc = accumulateAwardLianhunDecs_[i] == null ? 0 : accumulateAwardLianhunDecs_[i].length;
			accumulateAwardLianhunDecs[i] = new String[cc];
			for(int j = 0 ; j < cc; j++){
				String temp_str = accumulateAwardLianhunDecs_[i][j];
				String realDec = temp_str;
				if(temp_str != null){
					String[] strs = ExtAPI.split(temp_str, "\n");
					int count = strs.length;

					if(count > 0){
						String newStr = "";
						for(int k = 0; k < count; k++){
							String[] pp = ExtAPI.split(strs[k], "<#>");
							String arg = "";
							if(pp.length > 1) arg = pp[1];
							else arg = pp[0];
							newStr = newStr + arg + "\n";
						}

						realDec = newStr;
					}
				}
				accumulateAwardLianhunDecs[i][j] = realDec;
			}
		}
		
		// One slot per option group; the per-item rows are filled by
		// drawAccumulateShowAwardDetail.
		accumulateAwardBtnPoss = new short[accumulateAwardIds == null ? 0 : accumulateAwardIds.length][][];
	}
	
	/** 初始化阶段奖励详细界面
	 * @param accumulateState_ : 0为查看，1为可领取
	 * */
	private static void initAccumulateShowAwardDetail(String accumulateShowTitle_, int accumulateGoldNum_, int accumulateState_, String[] accumulate_awardKeys_, int[][] accumulateAwardIds_, int[][] accumulateAwardNums_, 
			byte[][] accumulateAwardStrongLevels_, String[][] accumulateAwardLianhunDecs_){
		
		// Builds a 600×360 dialog centred in the panel. Its list area is inset 10 px, starts 40 px
		// down and is 360-40-5-60 = 255 px tall.
		initAccumulateData(accumulateGoldNum_, accumulateState_, accumulate_awardKeys_, accumulateAwardIds_, accumulateAwardNums_, accumulateAwardStrongLevels_, accumulateAwardLianhunDecs_);
		
		int width = 600;
		int height = 360;
		int x = panel_x + (panel_w - width) / 2;
		int y = panel_y + (panel_h - height) / 2;
		
		accumulateShowTitle = accumulateShowTitle_;

		accumulateShowAwardPanelPos = new short[]{
				(short) x, (short) y,  
				(short) width, (short) height
		};
 
		//滚动面板数据初始化
		InfoPanel.destroy(accumulateShowAwardPanelName);

		int offX = 10;
		int listX = x + offX;
		int listY = y + 40;
		int listW = width - offX * 2;
		int listH = height - 40 - 5 - 60;
		accumulateShowAwardListlPos = new short[]{
				(short)listX,
				(short)listY,
				(short)(listW),
				(short)(listH)
		};

		InfoPanel.newInfoPanel(accumulateShowAwardPanelName, accumulateShowAwardListlPos);

		int typeCount = accumulateAwardIds == null ? 0 : accumulateAwardIds.length;

		int awardW = 55;
		int awardH = 55;

		int ox = accumulateShowAwardListlPos[0] + 15;
		int oy = accumulateShowAwardListlPos[1] + 10;
		int oy_0 = oy;

		int selectedBtnOffX = 10;
		int selectedBtnOffY = 10;
		// The usable row width is 580 minus four 10 px margins, giving 540.
		int allowShow_realW = (accumulateShowAwardListlPos[2] - selectedBtnOffX - selectedBtnOffY) - 10 - 10;

		accumulateAwardCheckboxs = null;
		accumulateAwardSelects = null;
		// Checkboxes exist only in claim mode. A lone group is preselected so claiming works
		// without tapping it.
		if(accumulateState == 1){
			accumulateAwardCheckboxs = new short[typeCount][];
			accumulateAwardSelects = new boolean[typeCount];
			if(typeCount == 1) accumulateAwardSelects[0] = true; 
		}

		for(int j = 0 ; j < typeCount; j++){ //计算总高度
			int awardCount = accumulateAwardIds[j] == null ? 0 : accumulateAwardIds[j].length;
			// Row estimate per group: (items×62/540 + 1) rows of 60 px. Example: 10 items give
			// 620/540 = 1, so 2 rows and 120 px.
			int temp = (awardCount * (awardW + 7) / allowShow_realW + 1) * (awardH + 5);
			oy += temp;
		}

		int btnId = 41;
		int btnW = UtilAPI.getButtonWidth(btnId);
		int btnH = UtilAPI.getButtonHeight(btnId);

		int btnX = x + (width - btnW) / 2;
		int btnY = accumulateShowAwardListlPos[1] + accumulateShowAwardListlPos[3] + 15;
		
		// Claim mode places sure 50 px from the left and return 50 px from the right; view mode
		// has one centred sure button.
		if(accumulateState == 1){ //领取
			accumulateShowSureBtnPos = new short[]{(short)(x + 50), (short)btnY, (short)btnW, (short)btnH};
			accumulateShowReturnBtnPos = new short[]{(short)(x + width - btnW - 50), (short)btnY, (short)btnW, (short)btnH};
		}else { //累计
			accumulateShowReturnBtnPos = null;
			accumulateShowSureBtnPos = new short[]{(short)(btnX), (short)btnY, (short)btnW, (short)btnH};
		}
		
		int scrollH = oy - oy_0;
		// One extra row of height plus 10 px below is added as slack at the bottom of the scroll
		// area.
		scrollH += (awardH + 5);
		int scrollW = (accumulateShowAwardListlPos[2] - 30);

		InfoPanel.setSize(accumulateShowAwardPanelName, scrollW, scrollH + 10);

		//界面初始化
		actPos_accumulateShow = null;
		accumulateShowSel = -1;
	}

	/** -1为无操作，1为确定，2为返回，3为领取奖励*/
	private static int runAccumulateShowAwardDetail(){
		// New presses are examined only when this returns 0.
		int result = UtilAPI.runButtonSelect();
		if(actPos_accumulateShow != null){
			int ax = BaseInput.getPointX();
			int ay = BaseInput.getPointY();
			if(BaseUtil.getCurTime() - actTime_accumulateShow <= 200 && (ax < 0 || BaseUtil.inField(ax, ay, 
					actPos_accumulateShow[0], actPos_accumulateShow[1],
					actPos_accumulateShow[2], actPos_accumulateShow[3]))){
				if(BaseInput.getPointX() < 0) { //触屏抬起，触发按钮
					UtilAPI.initButtonSelect(actPos_accumulateShow[0], actPos_accumulateShow[1],
							actPos_accumulateShow[2], actPos_accumulateShow[3]);
					actPos_accumulateShow = null;

					result = 2;
				}
			}else {
				actPos_accumulateShow = null;
				accumulateShowSel = -1;
			}
		}

		InfoPanel.getPosInfo(accumulateShowAwardPanelName);

		if(result == 0){
			if(BaseInput.isPointAction(1, accumulateShowSureBtnPos[0], accumulateShowSureBtnPos[1], accumulateShowSureBtnPos[2], accumulateShowSureBtnPos[3])){
				accumulateShowSel = 1;

				actPos_accumulateShow = new int[]{
						accumulateShowSureBtnPos[0], accumulateShowSureBtnPos[1], accumulateShowSureBtnPos[2], accumulateShowSureBtnPos[3]
				};
				actTime_accumulateShow = BaseUtil.getCurTime();

				return -1;
			}else if(accumulateShowReturnBtnPos != null && BaseInput.isPointAction(1, accumulateShowReturnBtnPos[0], accumulateShowReturnBtnPos[1], accumulateShowReturnBtnPos[2], accumulateShowReturnBtnPos[3])){
				accumulateShowSel = 2;

				actPos_accumulateShow = new int[]{
						accumulateShowReturnBtnPos[0], accumulateShowReturnBtnPos[1], accumulateShowReturnBtnPos[2], accumulateShowReturnBtnPos[3]
				};
				actTime_accumulateShow = BaseUtil.getCurTime();

				return -1;
			}else if(accumulateAwardCheckboxs != null){ //选择物品
				// Checkbox choice happens on press: the last rectangle hit wins, every other
				// choice is cleared, and the frame ends early.
				accumulateAwardSel = -1;
				int count = accumulateAwardCheckboxs == null ? 0 : accumulateAwardCheckboxs.length;
				for(int i = 0 ; i < count; i++){
					short[] temp = accumulateAwardCheckboxs[i];
					if(BaseInput.isPointAction(1, temp[0], temp[1], temp[2], temp[3])){
						accumulateAwardSel = i;

						actPos_accumulateShow = new int[]{
								temp[0], temp[1], temp[2], temp[3]
						};
						actTime_accumulateShow = BaseUtil.getCurTime();
					}
				}

				if(accumulateAwardSel >= 0){
					for(int i = 0 ; i < count; i++){
						accumulateAwardSelects[i] = false;
					}
					accumulateAwardSelects[accumulateAwardSel] = true;

					return -1;
				}
			}

			InfoPanel.run(accumulateShowAwardPanelName);

			// Uses the icon rectangles from the last draw, which already include the scroll
			// offset.
			int c = accumulateAwardBtnPoss == null ? 0 : accumulateAwardBtnPoss.length;
			for(int i = 0 ; i < c; i++){
				int cc = accumulateAwardBtnPoss[i] == null ? 0 : accumulateAwardBtnPoss[i].length; 
				for(int j = 0 ; j < cc; j++){
					short[] temp_bg = accumulateAwardBtnPoss[i][j];
					int x_ = temp_bg[0];
					int y_ = temp_bg[1];
					int w_ = temp_bg[2];
					int h_ = temp_bg[3]; 
					if(BaseInput.isPointerAction(1, x_, y_, w_, h_) && !BaseInput.isPointerAction(8, x_, y_, w_, h_)){
						accumulateShowSel = 5; 
						accumulateAwardSelectBtnI = i; //物品类型索引
						accumulateAwardSelectBtnJ = j; //物品类型中物品索引

						actPos_accumulateShow = new int[]{
								temp_bg[0], temp_bg[1], temp_bg[2], temp_bg[3]
						};
						actTime_accumulateShow = BaseUtil.getCurTime();
						break;
					}
				}
			}

		}
		
		// The item tip runs on top of the dialog and clears its flag when it returns 0.
		if(accumulateIsShowTip){ //奖励详细界面
			int rl = Common.runAwardTip();
			if(rl == 0){
				accumulateIsShowTip = false;
			}
		}

		// On release, sure in claim mode becomes 3 (claim), and other buttons return their code.
		// An icon opens its tip at the icon's position without closing the dialog.
		if(result == 2 && accumulateShowSel > 0){
			if(accumulateShowSel != 5){
				if(accumulateAwardCheckboxs != null){ //领取奖励
					return accumulateShowSel == 1 ? 3 : accumulateShowSel;
				}else return accumulateShowSel;
			}else {
				short[] temp = accumulateAwardBtnPoss[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ];

				short tipX = temp[0];
				short tipY = temp[1];

				Common.initAwardTip(accumulateAwardIds[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ], (short)accumulateAwardNums[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ], accumulateAwardStrongLevels[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ], accumulateAwardLianhunDecs[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ], tipX, tipY);

				accumulateIsShowTip = true;

				BaseInput.clearState();
			}
		}

		return -1;
	}

	/**
	 * Draws the frames, the header, the numbered groups with their icons and checkboxes, then the
	 * buttons and any item tip. Hit rectangles are recorded as it goes.
	 */
	private static void drawAccumulateShowAwardDetail(){
		int ox = 5;
		int oy = ox;
		int x = accumulateShowAwardPanelPos[0] + ox;
		int y = accumulateShowAwardPanelPos[1] + oy;
		int w = accumulateShowAwardPanelPos[2] - ox * 2;
		int h = accumulateShowAwardPanelPos[3] - oy * 2;

		UtilAPI.drawBox(22, x - 15, y - 15, w + 30, h + 30);

		UtilAPI.drawBox(31, accumulateShowAwardPanelPos[0], accumulateShowAwardPanelPos[1], accumulateShowAwardPanelPos[2], accumulateShowAwardPanelPos[3]);

		UtilAPI.drawBox(5, accumulateShowAwardListlPos[0], accumulateShowAwardListlPos[1], accumulateShowAwardListlPos[2], accumulateShowAwardListlPos[3]);

		short[] temp = InfoPanel.getPosInfo(accumulateShowAwardPanelName);

		int startX = temp[0] + 5;
		short startY = temp[1];
		short scrollW = temp[2];
		short scrollH = temp[3];
		short offY = temp[5];

		int[] clip = BasePaint.getClip();

		BasePaint.setColor(UIHandler.SysFontColor[1]);
		int typeCount = accumulateAwardIds == null ? 0 : accumulateAwardIds.length;
		// View mode shows title, target gold and the multi-select note; claim mode shows only
		// title and note. The note appears only with more than one group.
		if(accumulateState == 0){
			String title = accumulateShowTitle;
			int strWidth = BasePaint.getStringWidth(title);

			String gold = accumulateGoldNum + SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null);
			int goldWidth = BasePaint.getStringWidth(gold);

			String multiSelectStr = "";
			int multiSelectStrWidth = 0;
			if(typeCount > 1){
				multiSelectStr = SentenceExtraction.getSentenceByTitle(3337, "re_奖励多选", new String[][]{{"awardNum1", typeCount + ""}, {"awardNum2", "1"}});
				multiSelectStr = "（" + multiSelectStr + "）";
				multiSelectStrWidth = BasePaint.getStringWidth(multiSelectStr);
			}

			int strX = startX + (scrollW - strWidth - goldWidth - multiSelectStrWidth) / 2;
			int strY = y + 5;

			BasePaint.drawString(title, strX, strY, 0);
			strX += strWidth;

			BasePaint.setColor(0x00ff00);
			BasePaint.drawString(gold, strX, strY, 0);
			strX += goldWidth;

			BasePaint.setColor(UIHandler.SysFontColor[1]);
			BasePaint.drawString(multiSelectStr, strX, strY, 0);
		}else {
			int strX = startX;
			int strY = y + 5;

			String str = accumulateShowTitle;
			int strWidth = BasePaint.getStringWidth(str);

			String multiSelectStr = "";
			int multiSelectStrWidth = 0;
			if(typeCount > 1){
				multiSelectStr = SentenceExtraction.getSentenceByTitle(3337, "re_奖励多选", new String[][]{{"awardNum1", typeCount + ""}, {"awardNum2", "1"}});
				multiSelectStr = "（" + multiSelectStr + "）";
				multiSelectStrWidth = BasePaint.getStringWidth(multiSelectStr);
			}

			strX += (scrollW - strWidth - multiSelectStrWidth) / 2;
			BasePaint.drawString(str + multiSelectStr, strX, strY, 0);
		}

		startX = accumulateShowAwardListlPos[0] + 20;
		startY = accumulateShowAwardListlPos[1];
		scrollW = (short)(accumulateShowAwardListlPos[2] - 20);
		scrollH = accumulateShowAwardListlPos[3]; 

		// Clips the groups to the list area so scrolled rows do not spill over the header or
		// buttons.
		BasePaint.setClip(startX - 20, startY + 1, accumulateShowAwardListlPos[2] + 40, scrollH - 3);

		int awardW = 55;
		int awardH = 55;
		int awardOx = 30;
		int awardOy = 15;
		int ox_ = accumulateShowAwardListlPos[0] + awardOx;
		int oy_ = accumulateShowAwardListlPos[1] + awardOy - offY;
		int interval = 7;


		int tempW = scrollW;
		int xx = accumulateShowAwardListlPos[0];
		int numType = 1;
		int numW = UtilAPI.getNumW(numType);
		int numH = UtilAPI.getNumH(numType);

		int realShowW = tempW - 10 - 10;

		int checkBoxID = 4466;
		int checkBoxSelectedID = 4465;
		int checkBoxIDWidth = BaseRes.getResWidth(checkBoxID, 0);
		int checkBoxIDHeight = BaseRes.getResHeight(checkBoxID, 0);
		for(int i = 0 ; i < typeCount; i++){
			// Icons per row: the 540 px width divided by 62 gives 8. Example: 10 items wrap at
			// item 8, and the frame height is (620/540+1)×60 = 120.
			int mod = realShowW / (awardW + 7); //每行可显示的物品数
			int awardCount = accumulateAwardIds[i] == null ? 0 : accumulateAwardIds[i].length;
			int _w = awardCount * (awardW + interval); //总宽度
			int _h = (_w / realShowW + 1) * (awardH + 5);

			int boxY = oy_ - 8; 
			int boxH = _h + 6;
			UtilAPI.drawBox(17, ox_ - 10, boxY, accumulateShowAwardListlPos[2] - 30, boxH);

			UtilAPI.drawNum(numType, i + 1, -1, ox_ - 10 - numW - 5, boxY + (boxH - numH) / 2, true);

			// Rebuilt every frame, so input always tests the positions last drawn.
			accumulateAwardBtnPoss[i] = new short[awardCount][];
			for(int j = 0 ; j < awardCount; j++){
				int awardId = accumulateAwardIds[i][j];
				int awardNum = accumulateAwardNums[i][j];

				// The mod > 0 check avoids a modulo by zero when the width is under one icon step.
				if(mod > 0 && j > 0 && j % mod == 0){
					ox_ = accumulateShowAwardListlPos[0] + awardOx;
					oy_ += awardH + 5;
				}

				Common.drawAwardIcon(awardId, awardNum, ox_, oy_);

				accumulateAwardBtnPoss[i][j] = new short[]{
						(short)ox_, (short)oy_, (short)awardW, (short)awardH
				};

				ox_ += awardW + interval;
			}

			// Checkboxes sit at the right of the list, vertically centred on the group frame.
			if(accumulateAwardCheckboxs != null){ //绘制复选框
				int cx = xx + tempW - checkBoxIDWidth - 15;
				int cy = boxY + (boxH - checkBoxIDHeight) / 2;
				accumulateAwardCheckboxs[i] = new short[]{(short)(cx - 20), (short)(cy - 20), (short)(checkBoxIDWidth + 40), (short)(checkBoxIDHeight + 40)};
				BaseRes.drawPng(checkBoxID, cx, cy, 0);
				if(accumulateAwardSelects[i]) BaseRes.drawPng(checkBoxSelectedID, cx, cy, 0);
			}

			ox_ = accumulateShowAwardListlPos[0] + awardOx;
			// The next group starts 75 px below the last icon row of this one.
			oy_ += awardH + 20;
		}

		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);


		// Claim mode uses a different label image on the sure button.
		int ok_id = (accumulateAwardCheckboxs != null ? 2639 : 2570);
		UtilAPI.drawButton(accumulateShowSureBtnPos[0], accumulateShowSureBtnPos[1], 41, accumulateShowSureBtnPos[2], ok_id, accumulateShowSel == 1);
		if(accumulateShowReturnBtnPos != null) UtilAPI.drawButton(accumulateShowReturnBtnPos[0], accumulateShowReturnBtnPos[1], 41, accumulateShowReturnBtnPos[2], 2547, accumulateShowSel == 2);
		
		// Drawn last so the tip covers the dialog.
		if(accumulateIsShowTip){
			Common.drawAwardTip();
		}
	}
}
