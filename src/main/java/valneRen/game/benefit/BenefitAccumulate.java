/*
 * Drives the accumulated-recharge reward screen: a strip of treasure chests, each tied to a gold
 * target, in a horizontally scrolling panel, plus a recharge button and a reward-log button.
 * initMain picks a state (waiting for detail data, main panel or error), and runMain and drawMain
 * dispatch on it each frame. runMain returns 1 once it has set popMenuType, and the caller then
 * switches to runPopMenu and drawPopMenu. The popup side walks a chain of steps (recharge,
 * reward-detail dialog, claim request, success tip, refresh) that shares the static arrays copied
 * from CpBenefit by initData. All state is static, so only one activity's data is held at a time.
 */
package valneRen.game.benefit;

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
import valneRen.game.comUI.InfoPanelHorizon;
import valneRen.gameHD.comUI.InfoPanel;

public class BenefitAccumulate {
	
	/**
	 * Key looked up in CpBenefit's parallel arrays to find this activity's index; set by initMain.
	 */
	private static long                 benefitId;                //福利活动id

	//累计充值抽奖活动
	private static int                  accumulateGold;                //累计充值多少钱
	/**
	 * Only compared with 1; when 1 the header speaks of today's total and a reset notice is drawn
	 * beneath it.
	 */
	private static int                  resetHourEveryDay;            //是否每日重置（1：每日重置）
	/**
	 * A value of 1 swaps the banner and strip background images in drawMainPanel; any other value
	 * keeps the defaults.
	 */
	private static int                  subject;                       //活动主题 0默认的充值活动；1特殊主题
	/**
	 * Indexed [chest][group][item]: each chest holds one or more alternative reward groups, and
	 * the claim dialog lets the player tick one of them.
	 */
	private static int[][][]            awardIds;                     //奖励id数组
	private static int[][][]            awardNums;                    //奖品数量
	private static byte[][][]           awardStrongLevels;            //物品强化等级
	private static String[][][]         awardLianhunDecs;             //物品炼魂描述	
	private static int[]                awardGolds;                   //奖励金额
	private static String[][]           awardKeys;                    //领取奖励传入的key
	/**
	 * One byte per chest, parallel to awardGolds; initMainPanel scrolls to the first 1 (else the
	 * first 0), and runMainPanel opens the claim dialog only for 1.
	 */
	private static byte[]               awardStates;                  //领取状态  0未达到，1可领取，2已领取
	/**
	 * Content rectangle passed to initMain; every layout position is derived from it.
	 */
	private static int panel_x;
	private static int panel_y;
	private static int panel_w;
	private static int panel_h;
	/**
	 * Holds one of the MAIN_STATUS_ constants; runMain and drawMain branch on it.
	 */
	private static int main_status;
	private final static int MAIN_STATUS_GETINFO     = 1;
	private final static int MAIN_STATUS_MAINPANEL   = 2;
	private final static int MAIN_STATUS_SHOWERROR   = 3;
	private static String showError;
	/**
	 * Pending press recorded by runMainPanel: 0 none, 1 recharge, 2 claimable chest, 3 other
	 * chest, 4 log; the next key 2 turns it into the return code with the same number.
	 */
	private static int main_selectIdx;
	/**
	 * Chest index behind a 2 or 3 selection; runMain uses it to pick that chest's reward arrays.
	 */
	private static int recharge_selectIdx;

	/**
	 * Holds {x, y, w, h, image id} of the recharge button.
	 */
	private static int[]                rechargeBtn;
	private static int                  mainDikuanX      = 0;
	private static int                  mainDikuanY      = 0;
	private static int                  mainDikuanW      = 0;
	private static int                  mainDikuanH      = 0;
	/**
	 * Visible rectangle {x, y, w, h} of the scrolling chest strip, used both as its clip and as
	 * its hit area.
	 */
	private static short[]              mianDikuanPos;                  //奖励信息父容器
	/**
	 * Per chest {x, y, w, h} in unscrolled content coordinates; the strip's offset is subtracted
	 * when drawing and hit-testing.
	 */
	private static short[][]            awardRechargePoss;              //奖励宝箱位置
	private static short[][]            gainAwardBtns;                  //领取奖励按钮
	/**
	 * Ten chest images; chests beyond the tenth reuse the last one.
	 */
	private static short[]              treasureIcons;                  //宝箱图标
	private static int[]                logBtn;
	private final static String         accumulateHorizonInfoPanel    = "accumulateHorizonInfoPanel";
	
	/**
	 * Gold seen at the last check; any change starts a detail refresh in checkUpdateInfo.
	 */
	private static long                 curGold;
	/**
	 * Start time of the refresh window opened by a gold change; 0 means no refresh is being
	 * polled.
	 */
	private static long                 updateInfoStateTime;            //更新时间

	/**
	 * Selects the popup: 0 recharge, 1 reward-detail dialog, 2 waiting for the claim reply, 3
	 * success tip, 4 waiting for refreshed detail, 5 reward log.
	 */
	private static int                  popMenuType;

	//=========================== data initial ========================================//
	private static void initData(){
		// Copies this activity's per-chest arrays out of CpBenefit using the index of benefitId;
		// when the id is absent, only subject and treasureIcons are set. curGold is snapshotted
		// here, so checkUpdateInfo measures later changes from this point.
		long[] ids = CpBenefit.accumulateIds;		
		int idx = BaseMath.isContains(benefitId, ids);
		subject = 0;
		if(idx>=0){
			resetHourEveryDay = CpBenefit.accumulate_dayResets[idx];
			accumulateGold = CpBenefit.accumulate_rechargedGolds[idx];
			awardGolds = CpBenefit.accumulate_award_targetGolds[idx];
			awardKeys = CpBenefit.accumulate_awardKeys[idx];
			awardIds = CpBenefit.accumulate_awardIds[idx];
			awardNums = CpBenefit.accumulate_awardNums[idx];
			awardStrongLevels = CpBenefit.accumulate_awardStrongLevels[idx];
			awardLianhunDecs = CpBenefit.accumulate_awardLianhunDecs[idx];
			awardStates = CpBenefit.accumulate_awardStatus[idx];
			
			subject = 0;
			// The theme comes from the general benefit list, which is indexed separately from the
			// accumulate arrays.
			int idx0 = BaseMath.isContains(benefitId, CpBenefit.benefitList_id);
			if(idx0>=0){
				subject = CpBenefit.benefit_subject[idx0];
			}
			curGold = Player.getGold();
		}
		treasureIcons = new short[]{
				 12981,12982,12983,12984,12985,12986,12987,12988,12989,12990
				};
	}
	//=========================== main interface ======================================//	
	/**
	 * 进入界面
	 * @param benefitId:福利活动id
	 * @param panel_x:主界面内容坐标x
	 * @param panel_y:主界面内容坐标y
	 * @param panel_w：主界面内容宽度
	 * @param panel_h：主界面内容高度
	 */
	public static void initMain(long benefitId,
			int panel_x,int panel_y,
                                   int panel_w,int panel_h){
		// Stores the content rectangle, then goes straight to the panel when the detail for this
		// id is already loaded; otherwise it requests the detail and waits in the GETINFO state.
		BenefitAccumulate.benefitId = benefitId;		
		BenefitAccumulate.panel_x = panel_x;
		BenefitAccumulate.panel_y = panel_y;
		BenefitAccumulate.panel_w = panel_w;
		BenefitAccumulate.panel_h = panel_h;		
		long[] ids = CpBenefit.accumulateIds;	
		if(ids != null &&
				BaseMath.isContains(benefitId, ids)>=0){
			initMainPanel();
			main_status = MAIN_STATUS_MAINPANEL;
		} else {
			initGetInfo();
			main_status = MAIN_STATUS_GETINFO;
		}		
	}
	/**
	 * 运行界面
	 * @param key
	 * @return
	 *  1：打开弹出框
	 *  -1：无操作
	 */
	public static int runMain(int key){
		// While waiting, success builds the panel and failure shows the load-failed text; -1
		// (still pending) keeps waiting.
		if(main_status==MAIN_STATUS_GETINFO){
			int status = runGetInfo();
			if(status==0){
				initMainPanel();
				main_status = MAIN_STATUS_MAINPANEL;
			} else if(status==1){
				initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null));
				main_status = MAIN_STATUS_SHOWERROR;
			}
		}
		else if(main_status==MAIN_STATUS_MAINPANEL){
			// runMainPanel's codes map to popups: 1 opens recharge, 2 the detail dialog in claim
			// mode (accumulateState 1), 3 the same dialog view-only (state 0), 4 the reward log.
			int rs = runMainPanel(key);
			if(rs==1){
				Recharge.init();
				popMenuType = 0;
				return 1;
			} else if(rs==2){
				initAccumulateShowAwardDetail(
						SentenceExtraction.getSentenceByTitle(3332, "di_选择要领取的奖励", null), 
						        awardGolds[recharge_selectIdx],
						        1,awardKeys[recharge_selectIdx],
						        awardIds[recharge_selectIdx],
						        awardNums[recharge_selectIdx],
						        awardStrongLevels[recharge_selectIdx],
						        awardLianhunDecs[recharge_selectIdx]
						);
				popMenuType = 1;
				return 1;
			} else if(rs==3){
				initAccumulateShowAwardDetail(
						SentenceExtraction.getSentenceByTitle(3331, "di_累计", null), 
						        awardGolds[recharge_selectIdx],
						        0,awardKeys[recharge_selectIdx],
						        awardIds[recharge_selectIdx],
						        awardNums[recharge_selectIdx],
						        awardStrongLevels[recharge_selectIdx],
						        awardLianhunDecs[recharge_selectIdx]
						);
				popMenuType = 1;
				return 1;
			} else if(rs==4){
				popMenuType = 5;
				ShowTaskGainLog.init(benefitId);
				return 1;
			}			
		}
		else if(main_status==MAIN_STATUS_SHOWERROR){
			runShowError();
		}
		return -1;
	}
	
	/**
	 * 显示界面
	 */
	public static void drawMain(){
		// Draws whichever state runMain last left in main_status.
		if(main_status==MAIN_STATUS_GETINFO){
			drawGetInfo();
		}
		else if(main_status==MAIN_STATUS_MAINPANEL){
			drawMainPanel();
		}
		else if(main_status==MAIN_STATUS_SHOWERROR){
			drawShowError();
		}
		
	}
	//=========================== getinfo state =======================================//
	private static void initGetInfo(){
		// Skips a new request while one for this id is still unanswered (response time 0) and was
		// sent less than 20000 getCurTime units ago, so repeated entries do not send duplicate
		// requests.
		boolean req = true;
		if(CpBenefit.reqDetailIds!=null){
			int idx = BaseMath.isContains(benefitId, CpBenefit.reqDetailIds);
			if(idx>=0){
				long reqTime = CpBenefit.reqDetailTime_pre[idx];
				if(CpBenefit.respDetailTime_pre[idx]==0 &&
						BaseUtil.getCurTime()-reqTime<20000){
					req = false;
				}
			}
		}		
		if(req){
			CpBenefit.reqDetail(benefitId);
		}
	}
	/**
	 * Polls the detail reply: -1 while pending, 0 on success, 1 on failure or when no request for
	 * this id was ever recorded. A request older than 20000 is resent on each poll, and result
	 * codes other than 0 or 1 keep returning -1.
	 */
	private static int runGetInfo(){	
		int rs = -1;
		int idx = BaseMath.isContains(benefitId, CpBenefit.reqDetailIds);
		if(idx>=0){
			long reqTime = CpBenefit.reqDetailTime_pre[idx];
			if(BaseUtil.getCurTime()-reqTime>20000){
				CpBenefit.reqDetail(benefitId);
			}
			if(CpBenefit.respDetailTime_pre[idx]>0){
				byte result = CpBenefit.respDetail_result[idx];
				if(result==0){
					rs = 0;
				} else if(result==1){
					rs = 1;
				}
			}
		} else {
			rs = 1;
		}
		return rs;
	}
	private static void drawGetInfo(){
		//==========data and pos
		int panel_x = BenefitAccumulate.panel_x;
		int panel_y = BenefitAccumulate.panel_y;
		int panel_w = BenefitAccumulate.panel_w;
		int panel_h = BenefitAccumulate.panel_h;
		// Centers the loading text in a 150x60 box that is itself centered in the panel; for
		// panel_x 200 and panel_w 800 the box starts at x 525.
		int sure_w = 150;
		int sure_h = 60;
		int sure_x = panel_x+(panel_w-sure_w)/2;
		int sure_y = panel_y+(panel_h-sure_h)/2;
		String text = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
		UtilAPI.drawStokeText(text,
				(sure_w-BasePaint.getStringWidth(text))/2+sure_x, (sure_h-BasePaint.getFontHeight())/2+sure_y, 
				0xf0f0f0, 0, 0);
	}
	//=========================== error state =========================================//
	private static void initShowError(String showError){
		BenefitAccumulate.showError = showError;
	}
	/**
	 * The error state ignores input, and runMain discards this value.
	 */
	private static int runShowError(){
		return -1;
	}
	private static void drawShowError(){
		int panel_x = BenefitAccumulate.panel_x;
		int panel_y = BenefitAccumulate.panel_y;
		int panel_w = BenefitAccumulate.panel_w;
		// Vertical centering uses a fixed height of 560 rather than panel_h.
		int panel_h = 560;
		String text = showError;
		int text_x = panel_x+(panel_w-BasePaint.getStringWidth(text))/2;
		int text_y = panel_y+(panel_h-BasePaint.getFontHeight())/2;
		UtilAPI.drawStokeText(text,text_x, text_y, 0xf0f0f0, 0, 0);
	}
	//=========================== main panel state ====================================//
	private static void initMainPanel(){
		// Data is reloaded first because every position below depends on the chest count and on
		// awardStates.
		initData();
		//==========data and pos
		int panel_x = BenefitAccumulate.panel_x;
		int panel_y = BenefitAccumulate.panel_y;
		int panel_w = BenefitAccumulate.panel_w;
		int panel_h = BenefitAccumulate.panel_h;
		//========充值按钮
		int imgId = 12962;
		int img_w = BaseRes.getResWidth(imgId, 0);
		int img_h = BaseRes.getResHeight(imgId, 0);
		// Right-aligned with a 50-pixel margin, 110 pixels below the panel top.
		int img_x = panel_x + panel_w - img_w - 50;
		int img_y = panel_y + 110;
		rechargeBtn = new int[]{img_x, img_y, img_w, img_h, imgId};
		
		//==========定位中间奖励信息父控件的位置(需要左右滑动的)		
		mainDikuanW = BaseRes.getResWidth(12979, 0);
		mainDikuanH = BaseRes.getResHeight(12979, 0);
		// The strip background is centered horizontally and sits 10 pixels above the panel bottom;
		// the scroll viewport inside it is inset 83 left, 84 right, 50 top and 30 bottom.
		mainDikuanX = panel_x+(panel_w-mainDikuanW)/2;
		mainDikuanY = panel_y+panel_h-mainDikuanH-10;
		int popx = mainDikuanX+83;
		int popy = mainDikuanY+50;
		int popw = mainDikuanW-83-84;
		int poph = mainDikuanH-80;
		//向右移动界面
		if(popx<Benefit.leftPanelW){
			popx = Benefit.leftPanelW;
		}
		if(popx+popw>BaseUtil.getScreenW()){
			popw = BaseUtil.getScreenW()-popx;
		}
		mianDikuanPos = new short[]{(short)popx,(short)popy,(short)popw,(short)poph};		
		//========定位日志按钮，放在左上角
		int logw = 100;
		int logh = 30;
		int logx = Benefit.leftPanelW+40;
		int logy = 22;
		logBtn = new int[]{logx,logy,logw,logh};
		//========是否会出现伸缩条
		int num = awardIds==null?0:awardIds.length;
		awardRechargePoss = new short[num][];
		int btn_w = 100;
		int btn_h = 100;
		int pop2x = popx+30;//左右移动控件  start x
		//按钮总宽度小于容器宽度时居中显示
		int allWidth = (btn_w+25)*num;
		// With 4 chests the row is 500 wide; in a 600-wide viewport the first chest then starts at
		// popx+50 instead of popx+30.
		if(allWidth<popw){
			pop2x = popx+(popw-allWidth)/2;
		}	
		int sec = -1;
		int pop2y = popy+25;
		int pop2y2 = popy+poph-20-btn_h;
		// Even indices go on the upper row and odd ones on the lower row while x keeps advancing,
		// which gives a zigzag.
		for(int i=0;i<num;i++){
			sec = 1;//偶数
			if(i%2==1){
				sec = 2;//奇数
			}
			if(sec==1){
				awardRechargePoss[i] = new short[]{(short)pop2x,(short)pop2y,(short)btn_w,(short)btn_h};
			}
			else if(sec==2){
				awardRechargePoss[i] = new short[]{(short)pop2x,(short)pop2y2,(short)btn_w,(short)btn_h};
			}
			pop2x = pop2x+btn_w+25;
		}
		gainAwardBtns = new short[num][];
		//========奖励信息父容器待滚动
		InfoPanelHorizon.destroy(accumulateHorizonInfoPanel);
		InfoPanelHorizon.newInfoPanel(accumulateHorizonInfoPanel, mianDikuanPos);
		// Content width is the x reached after the last chest plus 50; for 8 chests starting at
		// popx+30 it is 1080.
		int wp = pop2x-popx+50;
		int hp = mianDikuanPos[3];
		InfoPanelHorizon.setSize(accumulateHorizonInfoPanel, wp, hp);
		
		// When the content overflows, the strip scrolls so the first claimable chest (else the
		// first unreached one) is centered. Example: chest 6 sits at popx+780, and a 600-wide
		// viewport centers at popx+250, giving offset 530; for 8 chests this is clamped to wp-popw
		// = 480.
		if(wp>popw){
			int offx = 0;
			int idx = BaseMath.isContains(1, awardStates);
			if(idx<0){
				idx = BaseMath.isContains(0, awardStates);
			}
			if(idx>=0){
				//滚动到第一个可领取（或未达到）的宝箱位置
				short x = awardRechargePoss[idx][0];
				int x2 = popx+(popw-btn_w)/2;
				if(x>x2){
					offx = x-x2;
				}
				if(offx>wp-popw){
					offx = wp-popw;
				}
				if(offx<0){
					offx = 0;
				}				
			}
			InfoPanelHorizon.setOffX(accumulateHorizonInfoPanel, offx);
		}
		//========进入界面不选中任何按钮
		main_selectIdx = 0;
	}
	/**
	 * Key 0 hit-tests a press and records it in main_selectIdx; key 2 returns the recorded action.
	 * The refresh check and strip scrolling run on every call, whatever the key.
	 */
	private static int runMainPanel(int key){
		checkUpdateInfo();
		InfoPanelHorizon.run(accumulateHorizonInfoPanel, 3);
		//==========first check key
		if(key==0){
			// Each press first clears the selection, so pressing empty space cancels an earlier
			// choice.
			main_selectIdx = 0;
			//press 充值按钮
			if(BaseInput.isPointerAction(
					1,
					rechargeBtn[0], rechargeBtn[1], 
					rechargeBtn[2], rechargeBtn[3])){
				UtilAPI.initButtonSelect(
						rechargeBtn[0], rechargeBtn[1], 
						rechargeBtn[2], rechargeBtn[3]);
				main_selectIdx = 1;
			}
			//日志按钮
			else if(BaseInput.isPointerAction(
					1,
					logBtn[0], logBtn[1], 
					logBtn[2], logBtn[3])){
				UtilAPI.initButtonSelect(
						logBtn[0], logBtn[1], 
						logBtn[2], logBtn[3]);
				main_selectIdx = 4;
			}
			//press 左右滑动的菜单（在这个范围里面）
			short[] poss = InfoPanelHorizon.getPosInfo(accumulateHorizonInfoPanel);
			// Index 4 of the panel's position info is its horizontal scroll offset.
			int offx = poss[4];
			// The chest test runs after the button tests whether or not they matched, so a chest
			// hit replaces their selection.
			if(BaseInput.isPointerAction(1,
					mianDikuanPos[0], mianDikuanPos[1], mianDikuanPos[2], mianDikuanPos[3])){
				//press 滑动控件中的按钮菜单  （判断是否按在按钮上）
				int num = awardRechargePoss==null?0:awardRechargePoss.length;
				for(int i=0;i<num;i++){
					short[] pos = awardRechargePoss[i];
					int x = pos[0];
					int y = pos[1];
					int w = pos[2];
					int h = pos[3];
					x-=offx;//考虑左右偏移量					
					if(BaseInput.isPointerAction(
							1,
							 x,y,w,h)){
						UtilAPI.initButtonSelect(x, y, w, h);
						// Only a claimable chest opens the claim dialog; unreached or claimed
						// chests open the view-only one.
						if(awardStates[i]==1){
							main_selectIdx = 2;
						} else {
							main_selectIdx = 3;
						}
						recharge_selectIdx = i;
						break;					
					}									
				}		
			}
		}
		//==========second check key
		else if(key==2){
			if(main_selectIdx==1){
				return 1;
			} else if(main_selectIdx==2){
				return 2;
			} else if(main_selectIdx==3){
				return 3;
			} else if(main_selectIdx == 4){
				return 4;
			}
		}
		return -1;
	}
	/**
	 * Draws the decorations, the strip background, the recharge button with its running total, the
	 * chest strip and the log button, restoring the caller's clip after each clipped section.
	 */
	private static void drawMainPanel(){
		//==========data and pos
		int panel_x = BenefitAccumulate.panel_x;
		int panel_y = BenefitAccumulate.panel_y;
		int fh = UIHandler.FontH;
		//============绘制奖杯标志
		int imgId = 13013;
		BaseRes.drawPng(imgId, panel_x+30, panel_y+30, 0);
		int imgId2 = 13013;
		BaseRes.drawPng(imgId2, panel_x+30-340, panel_y+30+50, 2);
		int imgId3 = 12978;
		int xp = panel_x - 100;
		int yp = panel_y - 100;
		// Keeps the banner's right part (x+210, or x+350 for the themed banner) at least 140
		// pixels past the left panel; its y is then held within -40..50.
		if(xp+210<Benefit.leftPanelW+140){
			xp = Benefit.leftPanelW+140-210;
		}
		if(subject==1){
			imgId3 = 13055;
			xp = panel_x - 250;
			yp = panel_y - 100;
			if(xp+350<Benefit.leftPanelW+140){
				xp = Benefit.leftPanelW+140-350;
			}
		}
		if(yp>50){
			yp = 50;
		}
		if(yp<-40){
			yp = -40;
		}
		BaseRes.drawPng(imgId3, xp, yp, 2);
		//==========绘制奖励信息父容器待滚动	
		int[] clip = BasePaint.getClip();
		int imgId4 = 12979;
		if(subject==1){
			imgId4 = 13052;
		}
		// Clips out the left panel, with a 15-pixel overlap, so the wide background does not paint
		// over it.
		BasePaint.setClip(Benefit.leftPanelW-15, 0,
				BaseUtil.getScreenW()-Benefit.leftPanelW+15,
				BaseUtil.getScreenH());
		BaseRes.drawPng(imgId4, mainDikuanX, mainDikuanY, 0);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		
		//==========绘制充值按钮
		int img_x = rechargeBtn[0];
		// A selected recharge button is drawn 2 pixels higher as press feedback.
		int img_y = rechargeBtn[1] - (main_selectIdx==1?2:0);
		int img_w = rechargeBtn[2];
		int img_h = rechargeBtn[3];
		BaseRes.drawPng(rechargeBtn[4], img_x, img_y, 0);
		
		int img_id1 = 13012;
		int img_id1_w = BaseRes.getResWidth(img_id1, 0);
		int img_id1_h = BaseRes.getResHeight(img_id1, 0);
		BaseRes.drawPng(img_id1, 
				img_x+(img_w-img_id1_w)/2, 
				img_y+(img_h-img_id1_h)/2-5, 
				0);
		//已累计充值：xx黄金
		int temp_img_id = 12980;
		int temp_img_id_w = BaseRes.getResWidth(temp_img_id, 0);
		int temp_img_id_h = BaseRes.getResHeight(temp_img_id, 0);
		int cailingx = xp+550;
		int cailingy = img_y-temp_img_id_h-50;
		if(cailingy<80){
			cailingy = 80;
		}
		short[] poss = InfoPanelHorizon.getPosInfo(accumulateHorizonInfoPanel);
		int offx = poss[4];//考虑左右偏移量
		String txt = SentenceExtraction.getSentenceByTitle(3333, "di_已累计充值", null);
		if(resetHourEveryDay==1){
			txt = SentenceExtraction.getSentenceByTitle(3334, "di_今日已累计充值", null);
		}
		int txt_w = BasePaint.getStringWidth(txt);
		String goldtxt = new StringBuffer().append(accumulateGold).
				append(SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null)).toString();
		int goldtxt_w = BasePaint.getStringWidth(goldtxt);
		// Label and amount are centered as one line above the button; with a daily reset the line
		// moves up one row and the reset notice fills the gap below it.
		int txtX = rechargeBtn[0]+(rechargeBtn[2]-txt_w-goldtxt_w)/2;
		int txtY = rechargeBtn[1]-fh-5;
		if(resetHourEveryDay==1){
			txtY -= fh+2;
		}
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		BasePaint.drawString(txt, txtX, txtY, 0);
		BasePaint.setColor(0x00ff00);
		BasePaint.drawString(goldtxt, txtX+txt_w, txtY, 0);
		if(resetHourEveryDay==1){
			String resetTxt = new StringBuffer().append("（").append(SentenceExtraction.getSentenceByTitle(3329, "di_每日0点重置", null)).append("）").toString();
			int x = txtX+(txt_w+goldtxt_w-BasePaint.getStringWidth(resetTxt))/2;
			int y = txtY + fh+2;
			BasePaint.setColor(UIHandler.SysFontColor[1]);
			BasePaint.drawString(resetTxt, x, y, 0);
		}
		//===============绘制奖励信息父控件
		BasePaint.setClip(mianDikuanPos[0], mianDikuanPos[1], mianDikuanPos[2], mianDikuanPos[3]);
		int num = awardRechargePoss==null?0:awardRechargePoss.length;
		int tb_img = 13045;//连接线
		int tb_img_h = BaseRes.getResHeight(tb_img, 0);
		int last_posx = 0;
		int tb_x = mianDikuanPos[0];
		int unchallenge_img_id = 945;
		int unchallenge_img_w = BaseRes.getResWidth(unchallenge_img_id, 0);
		int unchallenge_img_h = BaseRes.getResHeight(unchallenge_img_id, 0);
		for(int i=0;i<num;i++){
			short[] pos = awardRechargePoss[i];
			int x = pos[0];
			int y = pos[1];
			int w = pos[2];
			int h = pos[3];
			x-=offx;//考虑左右偏移量
			//定位宝箱图标位置
			int idx = i%10;
			if(i>9){
				idx = 9;
			}
			// Here even chests get sec 2 and odd ones sec 1, the reverse of initMainPanel, so sec
			// 1 means the lower row.
			int sec = 1;//奇数
			if(i%2==0){
				sec = 2;//偶数
			}	
			short iconId = treasureIcons[idx];
			int icon_w = BaseRes.getResWidth(iconId, 0);
			int icon_h = BaseRes.getResHeight(iconId, 0);
			int off = 0;
			if(sec==1){
				off = 2;
			}
			
			//绘制连接线
			int tb_mid_x = x+icon_w/2;
			int tb_mid_y = y+icon_h/2;
			// A lower-row chest's connector is lifted by its own height and drawn with mode 2, so
			// consecutive chests are linked across the two rows; the last chest gets no connector.
			if(sec==1){
				tb_mid_y = tb_mid_y-tb_img_h;
			}
			if(i<num-1){
				BaseRes.drawPng(tb_img, tb_mid_x, tb_mid_y, off);
			}
			BaseRes.drawPng(iconId, x, y, 0);
			//绘制领取状态(0：未达到  1：能领取  2：已经领取  )
			int statue = awardStates[i];		
			// A claimable chest gets a badge near the icon's top-right and a claimed one gets a
			// different mark near the box's right edge; an unreached chest gets neither.
			if(statue==1){
				BaseRes.drawPng(10691, x+icon_w-15, y+15, 0);
			}
			if(statue==2){
				BaseRes.drawPng(8552, x+w-25, y+15, 0);
			}
			tb_x = tb_x+w+25;
			//绘制累计金额文字
			String targetTitle = SentenceExtraction.getSentenceByTitle(3331, "di_累计", null);
			int targetTextW = BasePaint.getStringWidth(targetTitle);
			String targetText = new StringBuffer().append(awardGolds[i]).append(SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null)).toString();
			int y2 = mianDikuanPos[1]+mianDikuanPos[3]-(y+h);
			int targetGoldW = BasePaint.getStringWidth(targetText);
			String award_pre = SentenceExtraction.getSentenceByTitle(3335, "re_多选", new String[][]{{"awardNum1", new StringBuffer().append(awardIds[i]==null?0:awardIds[i].length).append("").toString()},{"awardNum2","1"}});
			award_pre = new StringBuffer().append("（").append(award_pre).append("）").toString();
			// The choose-one-of-N suffix is dropped only when the chest has exactly one reward
			// group; a null group list still shows it, with N = 0.
			if(awardIds[i]!=null && awardIds[i].length==1){
				award_pre = "";
			}
			int preTargetW = BasePaint.getStringWidth(award_pre);
			int showX = x+(w-targetTextW-targetGoldW-preTargetW)/2;
			int showY = y+h-10;
			// Upper-row labels sit above the chest, and lower-row labels sit over its bottom edge.
			if(sec==2){
				showY = y-fh+7;
			}
			BasePaint.setColor(UIHandler.SysFontColor[1]);
			BasePaint.drawString(targetTitle, showX, showY, 0);
			BasePaint.setColor(0x00ff00);
			BasePaint.drawString(targetText, showX+targetTextW, showY, 0);
			BasePaint.setColor(UIHandler.SysFontColor[1]);
			BasePaint.drawString(award_pre, showX+targetTextW+targetGoldW, showY, 0);
		}		
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		//=========绘制日志按钮
		int btn_x = logBtn[0];
		int btn_y = logBtn[1];
		int btn_w = logBtn[2];
		int btn_h = logBtn[3];
		UtilAPI.drawBox(2, btn_x, btn_y, btn_w, btn_h);
		String txt2 = SentenceExtraction.getSentenceByTitle(3336, "di_奖励记录", null);
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(txt2, btn_x+(btn_w-BasePaint.getStringWidth(txt2))/2, btn_y+(btn_h-fh)/2, 0);		
	}
	//=========================== panel update info state =============================//		
	private static void checkUpdateInfo(){
		// Polls the refresh started by a gold change, for example after recharging. Within 10000
		// of the change it keeps polling and reloads data on success; failure or timeout just ends
		// the window. Only initData runs here, so the chest positions computed by initMainPanel
		// are kept.
		long curTime = BaseUtil.getCurTime();
		long gold = Player.getGold();
		if(curGold!=gold){
			curGold = gold;
			initGetInfo();
			updateInfoStateTime = curTime;
		}
		if(updateInfoStateTime>0){
			if(curTime-updateInfoStateTime>10000){
				updateInfoStateTime = 0;
			} else {
				int st = runGetInfo();
				if(st==0){
					initData();
					updateInfoStateTime = 0;
				} else if(st==1){
					updateInfoStateTime = 0;
				}
			}
		}
		
	}
	//=========== pop Menu
	/**
	 * 运行最上层弹出框界面
	 * @return 
	 * 0：结束
	 * -1：继续
	 */
	public static int runPopMenu(){
		//充值界面，返回值为 0（充值界面结束）
		if(popMenuType==0){
			if(Recharge.run(false)==0){
				return 0;
			}
		}
		//按钮操作弹出的确认框
		else if(popMenuType==1){
			// In view-only mode the single button yields 1; in claim mode the return button yields
			// 2 and confirm yields 3.
			int rs = runAccumulateShowAwardDetail();
			if(rs==1 || rs==2){
				return 0;
			}
			else if(rs==3){
				// Claims the first selected group, sending that group's entry in
				// accumulate_awardKeys, which is indexed the same way as the groups. With nothing
				// selected, a tip asks the player to choose and the dialog stays open.
				int total = accumulateAwardSelects==null?0:accumulateAwardSelects.length;
				int selectIndex = -1;
				for(int i=0;i<total;i++){
					if(accumulateAwardSelects[i]){
						selectIndex = i;
						break;
					}
				}
				if(selectIndex>=0){
					popMenuType = 2;
					String awardId = accumulate_awardKeys[selectIndex];
					CpChallenge.reqTakAward(benefitId, awardId);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
					UtilAPI.setIsTip(false);
				} else {
					UtilAPI.initColorArrayFontTip(
							SentenceExtraction.getSentenceByTitle(3248, "re_选择领取的奖励", new String[][]{{"奖励数",String.valueOf(total)+""}}), 
							1);
				}
			}
		}
		//弹出联网等待消息
		else if(popMenuType==2){
			// When runComTip returns 0 the popup ends. Otherwise the reply is consumed by zeroing
			// its time, so it is handled only once: success shows the server text and moves on,
			// and failure shows it as a tip and returns to the dialog.
			if(UtilAPI.runComTip()==0){
				return 0;
			}
			if(CpChallenge.respActivityAward_time>0){
				CpChallenge.respActivityAward_time = 0;
				if(CpChallenge.respActivityAward_result==0){
					popMenuType = 3;
					UtilAPI.initComTip(CpChallenge.respActivityAward_resultStr);
				} else {
					UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
					popMenuType = 1;
				}
			}
		}
		//提示领取成功
		else if(popMenuType==3){
			// After the success tip, the detail is requested again so that awardStates reflect the
			// claim, and the popup waits in state 4.
			if(UtilAPI.runComTip()==0){
				popMenuType = 4;
				initGetInfo();
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
				UtilAPI.setIsTip(false);
			}
		}
		//等待更新状态状态
		else if(popMenuType==4){
			if(UtilAPI.runComTip()==0){
				return 0;
			}
			// On either result the panel is rebuilt from whatever data is now loaded, and then the
			// popup closes.
			int status = runGetInfo();
			if(status==0 ||
					status==1){
				initMainPanel();
				return 0;
			}
		}
		else if(popMenuType==5){
			if(ShowTaskGainLog.run()==0){
				return 0;
			}
		}
		return -1;
	}
	/**
	 * 显示最上层弹出框界面
	 */
	public static void drawPopMenu(){
		// Draws the popup chosen by popMenuType; states 2 to 4 all show the shared communication
		// tip.
		if(popMenuType==0){
			Recharge.draw();
		}
		else if(popMenuType==1){
			drawAccumulateShowAwardDetail();
		}
		else if(popMenuType==2){
			UtilAPI.drawComTip();
		}
		else if(popMenuType==3){
			UtilAPI.drawComTip();
		}
		else if(popMenuType==4){
			UtilAPI.drawComTip();
		}
		else if(popMenuType==5){
			ShowTaskGainLog.draw();
		}
	}
	
	//＝＝＝＝＝＝＝＝＝＝＝＝领取奖励详情参考界面
	static int         accumulateShowSel;
	/**
	 * Holds {x, y, w, h} of the whole dialog box.
	 */
	static short[]     accumulateShowAwardPanelPos;          //父容器	
	/**
	 * Holds {x, y, w, h} of the scrollable reward list inside the dialog.
	 */
	static short[]     accumulateShowAwardListlPos;          //父容器	
	static String      accumulateShowAwardPanelName = "accumulateShowAwardPanelName"; //名称
	static short[]     accumulateShowSureBtnPos;
	static short[]     accumulateShowReturnBtnPos;	
	static String      accumulateShowTitle = "";        //标题名字
	static int         accumulateState;                 //显示状态(0：通用显示奖励详情，1：领取奖励界面，可选择领取某个奖励)
	private static int         accumulateGoldNum;               //累计金额(累计充值金额)
	private static String[]    accumulate_awardKeys;            //领取奖励传入的key
	private static int[][]     accumulateAwardIds;              //奖励id
	private static int[][]     accumulateAwardNums;             //领取数量
	private static byte[][]    accumulateAwardStrongLevels;     //物品强化等级
	private static String[][]  accumulateAwardLianhunDecs;      //物品炼魂描述
	/**
	 * Per group and item {x, y, w, h} in screen coordinates, filled while drawing and read when
	 * checking taps.
	 */
	private static short[][][] accumulateAwardBtnPoss;          //奖励位置
	/**
	 * Group and item of the award icon tapped last, shown in a tip on the next input pass.
	 */
	private static int         accumulateAwardSelectBtnI;
	private static int         accumulateAwardSelectBtnJ;
	/**
	 * Per-group tick-box rectangles; null in view-only mode, which is how run and draw tell the
	 * two modes apart.
	 */
	private static short[][]   accumulateAwardCheckboxs;        //选择框
	/**
	 * Exactly one entry is true after a tick-box tap; preset when there is only a single group.
	 */
	private static boolean[]   accumulateAwardSelects;          //某个奖励选中
	/**
	 * Index of the tick box hit on the current pass, -1 if none.
	 */
	private static int         accumulateAwardSel;  
	/**
	 * True while the award tip opened from an icon is showing.
	 */
	private static boolean     accumulateIsShowTip;
	/**
	 * Copies the chosen chest's arrays and rebuilds each soul-refining text line by line: a line
	 * keeps the part after its first '<#>' (up to any second one), or the whole line when there is
	 * none, and every line ends with a newline. For example "a<#>b", newline, "c" becomes "b",
	 * newline, "c", newline.
	 */
	private static void initAccumulateData(
			int accumulateGoldNum,int accumulateState,String[] accumulate_awardKeys,
			int[][] accumulateAwardIds,int[][] accumulateAwardNums,
			byte[][] accumulateAwardStrongLevels,String[][] lianhunDecs){
		BenefitAccumulate.accumulateGoldNum = accumulateGoldNum;
		BenefitAccumulate.accumulateState = accumulateState;
		BenefitAccumulate.accumulate_awardKeys = accumulate_awardKeys;
		BenefitAccumulate.accumulateAwardIds = accumulateAwardIds;
		BenefitAccumulate.accumulateAwardNums = accumulateAwardNums;
		BenefitAccumulate.accumulateAwardStrongLevels = accumulateAwardStrongLevels;
		//炼魂描述
		int groupLen = lianhunDecs==null?0:lianhunDecs.length;
		accumulateAwardLianhunDecs = new String[groupLen][];
		for(int i=0;i<groupLen;i++){
			int itemLen = lianhunDecs[i]==null?0:lianhunDecs[i].length;
			accumulateAwardLianhunDecs[i] = new String[itemLen];
			for(int j=0;j<itemLen;j++){
				String dec = lianhunDecs[i][j];
				String result = dec;
				if(dec!=null){
					String[] split = ExtAPI.split(dec, "\n");
					int len = split.length;
					if(len>0){
						String str = "";
						for(int k=0;k<len;k++){
							String str0 = "";
							String[] split2 = ExtAPI.split(split[k], "<#>");
							if(split2.length>1){
								str0 = split2[1];
							} else {
								str0 = split2[0];
							}
							str = new StringBuffer().append(str).append(str0).append("\n").toString();
						}
						result = str;
					}
				}
				accumulateAwardLianhunDecs[i][j] = result;
			}
		}		
		// Only the outer array is allocated here; drawAccumulateShowAwardDetail fills in each
		// group's rectangles.
		BenefitAccumulate.accumulateAwardBtnPoss = new short[BenefitAccumulate.accumulateAwardIds==null?0:BenefitAccumulate.accumulateAwardIds.length][][];
	}
	/**
	 * Lays out a 600x360 dialog centered in the panel, with a reward list inset 10 pixels at each
	 * side and 40 from the top, 255 high, leaving room for the buttons below it.
	 */
	private static void initAccumulateShowAwardDetail(					
			String    showTitle,
			int       accumulateGoldNum,
			int       accumulateState,
			String[]  accumulate_awardKeys,
			int[][]   accumulateAwardIds,
			int[][]   accumulateAwardNums,
			byte[][]  accumulateAwardStrongLevels,String[][] lianhunDecs){
		initAccumulateData(accumulateGoldNum, accumulateState,
				accumulate_awardKeys,accumulateAwardIds, accumulateAwardNums,accumulateAwardStrongLevels,lianhunDecs);
		int msgBoxW = 600;
		int msgBoxH = 360;
		int msgBoxX = BenefitAccumulate.panel_x+(BenefitAccumulate.panel_w-msgBoxW)/2;
		int msgBoxY = BenefitAccumulate.panel_y+(BenefitAccumulate.panel_h-msgBoxH)/2;
		accumulateShowTitle = showTitle;
		accumulateShowAwardPanelPos = new short[]{(short)msgBoxX,(short)msgBoxY,(short)msgBoxW,(short)msgBoxH};
		InfoPanel.destroy(accumulateShowAwardPanelName);
		//========奖品父容器
		int award_container_spaceX = 10;
		int award_container_spaceY = 40;
		int award_container_w = msgBoxW-2*award_container_spaceX;
		int award_container_h = msgBoxH-40-5-60;
		accumulateShowAwardListlPos = new short[]{(short)(msgBoxX+award_container_spaceX),(short)(msgBoxY+award_container_spaceY),(short)award_container_w,(short)award_container_h};
		InfoPanel.newInfoPanel(accumulateShowAwardPanelName, accumulateShowAwardListlPos);				
		//======预估内容高度
		int layerNum = accumulateAwardIds==null?0:accumulateAwardIds.length;
		int addAwardW = 55;//奖励间隔
		int addAwardH = 55;//奖励间隔
		int start_x = accumulateShowAwardListlPos[0]+15;
		int start_y = accumulateShowAwardListlPos[1]+10;
		int tempStartY = start_y;
		int xx = accumulateShowAwardListlPos[2]-10-10-20;	
		accumulateAwardCheckboxs = null;
		accumulateAwardSelects = null;
		// Tick boxes and selections exist only in claim mode; a lone group is preselected so
		// confirm works without a tap.
		if(BenefitAccumulate.accumulateState==1){
			accumulateAwardCheckboxs = new short[layerNum][];
			accumulateAwardSelects = new boolean[layerNum];
			//如果只有一组奖励，默认选中
			if(layerNum==1){
				accumulateAwardSelects[0] = true;
			}
		}
		// Estimates the list height: a group of n icons takes n*62/xx+1 rows of 60 pixels, with xx
		// = 540 at this width. Nine icons give 558/540+1 = 2 rows, or 120 pixels.
		for(int i=0;i<layerNum;i++){
			int itemLen = accumulateAwardIds[i]==null?0:accumulateAwardIds[i].length;
			int layerNum0 = itemLen*(addAwardW+7)/xx+1;
			start_y += layerNum0*(addAwardH+5);
		}
		//========按钮位置
		int ok_w = UtilAPI.getButtonWidth(41);
		int ok_h = UtilAPI.getButtonHeight(41);
		int okX = msgBoxX+(msgBoxW-ok_w)/2;
		int okY = msgBoxY+award_container_spaceY+award_container_h+15;
		// Claim mode places confirm on the left and return on the right, each 50 pixels in; view
		// mode has one centered button and no return button.
		if(accumulateState==1){
			 accumulateShowSureBtnPos = new short[]{
					 (short)(msgBoxX+50),
					 (short)okY,
					 (short)ok_w,(short)ok_h
			 };
			 accumulateShowReturnBtnPos = new short[]{
					 (short)(msgBoxX+msgBoxW-ok_w-50),(short)okY,
					 (short)ok_w,(short)ok_h
			 };
		} else {
			accumulateShowReturnBtnPos = null;
			accumulateShowSureBtnPos = new short[]{
					(short)okX,(short)okY,
					(short)ok_w,(short)ok_h
			};
		}
		//========设置父控件属性
		int add_y3 = addAwardH+5;
		// Sets the scroll extent to the estimated height plus one extra row and 10 pixels.
		int panel_h = start_y-tempStartY+add_y3;
		int panel_w = accumulateShowAwardListlPos[2]-30;		
		InfoPanel.setSize(accumulateShowAwardPanelName,panel_w, panel_h+10);	
	}
	/**
	 * Returns -1 until a recorded choice finishes its button feedback (runButtonSelect gives 2).
	 * It then returns 3 for confirm in claim mode, and otherwise the choice itself (1 for confirm
	 * in view mode, 2 for return). Input is read only while runButtonSelect gives 0.
	 */
	private static int runAccumulateShowAwardDetail(){
		//==========data and pos
		int rs = -1;
		int lastSelect = UtilAPI.runButtonSelect();
		InfoPanel.getPosInfo(accumulateShowAwardPanelName);
		if(lastSelect ==0){	
			
			// An icon tap recorded on the previous pass opens the award tip at that icon and
			// clears input, so the same touch is not read again below.
			if(accumulateShowSel==5){
				short[] poss = accumulateAwardBtnPoss[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ];
				short x = poss[0];
				short y = poss[1];
				Common.initAwardTip(
						accumulateAwardIds[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ],
						(short)accumulateAwardNums[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ],
						accumulateAwardStrongLevels[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ],
						accumulateAwardLianhunDecs[accumulateAwardSelectBtnI][accumulateAwardSelectBtnJ],
						x, y);
				accumulateIsShowTip = true;
				BaseInput.clearState();
			}
			accumulateShowSel = 0;
			if(BaseInput.isPointAction(
					1,
				        accumulateShowSureBtnPos[0], 
				        accumulateShowSureBtnPos[1],
					    accumulateShowSureBtnPos[2], accumulateShowSureBtnPos[3])){
				accumulateShowSel = 1;
				UtilAPI.initButtonSelect(accumulateShowSureBtnPos[0], accumulateShowSureBtnPos[1],
						accumulateShowSureBtnPos[2], accumulateShowSureBtnPos[3]);
				return -1;
			} else if(accumulateShowReturnBtnPos!=null && 
					BaseInput.isPointAction(
						1,
					       accumulateShowReturnBtnPos[0], 
					       accumulateShowReturnBtnPos[1],
						   accumulateShowReturnBtnPos[2], 
						   accumulateShowReturnBtnPos[3])){	
				accumulateShowSel = 2;
				UtilAPI.initButtonSelect(accumulateShowReturnBtnPos[0], accumulateShowReturnBtnPos[1],
						accumulateShowReturnBtnPos[2], accumulateShowReturnBtnPos[3]);
				return -1;
			} 
			else if(accumulateAwardCheckboxs!=null){//请选择一项领取（互相排斥的）				
				accumulateAwardSel = -1;
				int length = accumulateAwardCheckboxs==null?0:accumulateAwardCheckboxs.length;
				for(int i=0;i<length;i++){
					short[] poss = accumulateAwardCheckboxs[i];
					int x = poss[0];
					int y = poss[1];
					int w = poss[2];
					int h = poss[3];
					if(BaseInput.isPointAction(
							         1,
							           x,y,w, h)){
						UtilAPI.initButtonSelect(x, y, w, h);			
						accumulateAwardSel = i;
					}
				}
				if(accumulateAwardSel>=0){
					for(int i=0;i<length;i++){
						accumulateAwardSelects[i] = false;
					}
					accumulateAwardSelects[accumulateAwardSel] = true;
					return -1;
				} else {
					InfoPanel.run(accumulateShowAwardPanelName);	
				}
			} 
			else {
				InfoPanel.run(accumulateShowAwardPanelName);	
			}
			// Icon rectangles come from the last draw, so they already include the list's scroll
			// offset; a tap counts when action 1 is seen without action 8.
			int length = accumulateAwardBtnPoss==null?0:accumulateAwardBtnPoss.length;
			
			for(int i=0;i<length;i++){
				int length0 = accumulateAwardBtnPoss[i]==null?0:accumulateAwardBtnPoss[i].length;
				for(int j=0;j<length0;j++){
					short[] poss = accumulateAwardBtnPoss[i][j];
					short x = poss[0];
					short y = poss[1];
					short w = poss[2];
					short h = poss[3];
					if(BaseInput.isPointerAction(1, x, y, w, h) 
							&& !BaseInput.isPointerAction(8, x, y, w, h)){
						accumulateShowSel = 5;
						accumulateAwardSelectBtnI = i;
						accumulateAwardSelectBtnJ = j;
						break;
					}						
				}
			}	
			
		}
		
		if(accumulateIsShowTip){
			if(Common.runAwardTip()==0){
				accumulateIsShowTip = false;
			}
		}

		if(lastSelect ==2 && accumulateShowSel>0){		
			if(accumulateAwardCheckboxs!=null){
				if(accumulateShowSel==1){
					rs = 3;
				} else {
					rs = accumulateShowSel;
				}
			} else {
				rs = accumulateShowSel;
			}
		}
		return rs;
	}
	/**
	 * Draws the frame, the title, the scrolled groups and the buttons. It also stores the icon and
	 * tick-box rectangles that runAccumulateShowAwardDetail hit-tests, so it must run before taps
	 * on them are read.
	 */
	private static void drawAccumulateShowAwardDetail(){
		//==========data and pos
		int move = 5;
		int xxx = accumulateShowAwardPanelPos[0]+move;
		int yyy = accumulateShowAwardPanelPos[1]+move;
		UtilAPI.drawBox(22, xxx-15, yyy-15, accumulateShowAwardPanelPos[2]-2*move+30, accumulateShowAwardPanelPos[3]-2*move+30);
		UtilAPI.drawBox(31, accumulateShowAwardPanelPos[0], accumulateShowAwardPanelPos[1], accumulateShowAwardPanelPos[2],  accumulateShowAwardPanelPos[3]);		
		UtilAPI.drawBox(5, accumulateShowAwardListlPos[0], accumulateShowAwardListlPos[1], accumulateShowAwardListlPos[2], accumulateShowAwardListlPos[3]);
		short[] pos3 = InfoPanel.getPosInfo(accumulateShowAwardPanelName);
		int x = pos3[0]+5;
		int y = pos3[1];
		short w = pos3[2];
		short h = pos3[3];
		short incY = pos3[5];
		
		//========绘制提示标题文字
		int msg_y = yyy+5;
		int[] defaultClip = BasePaint.getClip();
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		int awardContentNum = accumulateAwardIds==null?0:accumulateAwardIds.length;
		// View mode shows the title, the gold target in green and, for several groups, the
		// choose-one suffix; claim mode shows only the title and the suffix.
		if(accumulateState==0){
			String title = accumulateShowTitle;
			int title_w = BasePaint.getStringWidth(title);
			//累积金额
			String awardNumText = new StringBuffer().append(accumulateGoldNum).append(SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null)).toString();
			int awardNumTextWidth = BasePaint.getStringWidth(awardNumText);
			String selText = "";
			int selTextWidth = 0;
			if(awardContentNum>1){
				String temp = SentenceExtraction.getSentenceByTitle(3337, "re_奖励多选", new String[][]{{"awardNum1", new StringBuffer().append(awardContentNum).append("").toString()},{"awardNum2","1"}});
				selText = new StringBuffer().append("（").append(temp).append("）").toString();
				selTextWidth = BasePaint.getStringWidth(selText);
			}
			int msg_x = x+(w-title_w-awardNumTextWidth-selTextWidth)/2;		
			BasePaint.setColor(UIHandler.SysFontColor[1]);
			BasePaint.drawString(title, msg_x, msg_y, 0);
			msg_x+=title_w;
			BasePaint.setColor(0x00ff00);
			BasePaint.drawString(awardNumText, msg_x, msg_y, 0);
			msg_x+=awardNumTextWidth;
			BasePaint.setColor(UIHandler.SysFontColor[1]);
			BasePaint.drawString(selText, msg_x, msg_y, 0);		
		
		} else {
			String title = accumulateShowTitle;
			int title_w = BasePaint.getStringWidth(title);
			String selText = "";
			int selTextWidth = 0;
			if(awardContentNum>1){
				String temp = SentenceExtraction.getSentenceByTitle(3337, "re_奖励多选", new String[][]{{"awardNum1", new StringBuffer().append(awardContentNum).append("").toString()},{"awardNum2","1"}});
				selText = new StringBuffer().append("（").append(temp).append("）").toString();
				selTextWidth = BasePaint.getStringWidth(selText);
			}
			int msg_x = x+(w-title_w-selTextWidth)/2;
			BasePaint.drawString(title+selText, msg_x, msg_y, 0);
		}
		//========绘制奖励
		int xxx0 = accumulateShowAwardListlPos[0]+20;
		int yyy0 = accumulateShowAwardListlPos[1];
		int w0 = accumulateShowAwardListlPos[2]-20;
		int h0 = accumulateShowAwardListlPos[3];
		BasePaint.setClip(xxx0-20, yyy0+1, accumulateShowAwardListlPos[2]+40, h0-3);
		int addAwardW = 55;//奖励间隔
		int addAwardH = 55;//奖励间隔
		int start_x = accumulateShowAwardListlPos[0]+30;
		// Subtracting the panel's vertical offset (index 5 of its position info) is what scrolls
		// the list.
		int start_y = accumulateShowAwardListlPos[1]+15-incY;
		int lastX = accumulateShowAwardListlPos[0];
		int itemCounts = 0;
		int numBoxID = 1;
		int numBoxW = UtilAPI.getNumW(numBoxID);
		int numBoxH = UtilAPI.getNumH(numBoxID);
		int xx = w0-10-10;
		int rid = 4466;//对勾外框
		int rid2 = 4465;//对勾
		int rwidth = BaseRes.getResWidth(rid, 0);
		int rheight = BaseRes.getResHeight(rid, 0);
		for(int i=0;i<awardContentNum;i++){
				// At the 540-pixel width, tempSize is 540/62 = 8 icons per row; the box height
				// uses the same row count as the layout estimate.
				int tempSize = xx/(addAwardW+7);
				int number = accumulateAwardIds[i]==null?0:accumulateAwardIds[i].length;
				int layerNum0 = number*(addAwardW+7)/xx+1;//加一为了排除横向0的情况
				int boxy = (start_y-8);
				int boxh = layerNum0*(addAwardH+5)+6;
				UtilAPI.drawBox(17, start_x-10, boxy, accumulateShowAwardListlPos[2]-30, boxh);
				UtilAPI.drawNum(numBoxID, i+1, -1, start_x-10-numBoxW-5, boxy+(boxh-numBoxH)/2, true);
			 
				accumulateAwardBtnPoss[i]= new short[number][];
				for(int j=0;j<number;j++){
					int awardId = accumulateAwardIds[i][j];
					int awardNum = accumulateAwardNums[i][j];	
					
					// Wraps to a new row after every tempSize icons within a group.
					if(tempSize>0 && j>0){
						if(j%tempSize==0){
							start_x = accumulateShowAwardListlPos[0]+30;
							start_y += addAwardH+5;						
						}
					}
					Common.drawAwardIcon(awardId, awardNum, start_x, start_y);	
					accumulateAwardBtnPoss[i][j] = new short[]{(short)start_x, (short)start_y, (short)addAwardW,(short)addAwardH};
					start_x += addAwardW+7;
				}	
				//对勾标志
				if(accumulateAwardCheckboxs!=null){
					// The tick box is right-aligned in the list, 15 pixels from its edge, and
					// centered vertically on the group's box.
					int cx = lastX+w0-rwidth-15;
					int cy = boxy+(boxh-rheight)/2;
					accumulateAwardCheckboxs[i] = new short[]{(short)cx,(short)cy,(short)rwidth,(short)rheight};
					BaseRes.drawPng(rid, cx, cy, 0);
					if(accumulateAwardSelects[i]){
						BaseRes.drawPng(rid2, cx, cy, 0);
					}
				}
				
				int add_y = (number*(addAwardW+5));
				start_x = accumulateShowAwardListlPos[0]+30;
				// The next group starts 75 pixels below the current row.
				start_y += addAwardH+20;		
			
		}	
		BasePaint.setClip(defaultClip[0], defaultClip[1], defaultClip[2], defaultClip[3]);
		//========绘制按钮
		int buttonImgId = accumulateAwardCheckboxs!=null?2639:2570;
		UtilAPI.drawButton(accumulateShowSureBtnPos[0], accumulateShowSureBtnPos[1], 41,
				accumulateShowSureBtnPos[2],
				buttonImgId, 
				accumulateShowSel==1);
		if(accumulateShowReturnBtnPos!=null){
			UtilAPI.drawButton(accumulateShowReturnBtnPos[0], accumulateShowReturnBtnPos[1], 
					41,accumulateShowReturnBtnPos[2],2547,
					accumulateShowSel==2);
		} 
		if(accumulateIsShowTip){
			Common.drawAwardTip();							
		}
	}
}
