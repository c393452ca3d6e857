/*
 * Drives the screen for one collective-draw activity. It first makes sure the activity's detail
 * data has arrived in CpConsumption, requesting it if needed, then copies that activity's row out
 * of CpConsumption's parallel arrays and lays out and paints a main panel with two reward rows,
 * status text and buttons. initMain picks the loading or main state, and runMain and drawMain
 * dispatch on it. When a button is released, runMain calls initPopMenu and returns 1, after which
 * runPopMenu and drawPopMenu handle that pop-up until runPopMenu returns 0. Join and gain requests
 * go through CpChallenge.reqTakAward, and a successful reply reloads the detail and rebuilds the
 * panel.
 */
package valneRen.game.activity.consumption;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Common;
import valneRen.game.CountryManager;
import valneRen.game.FiefManager;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.activity.ShowTaskGainLog;
import valneRen.gameHD.activity.ActivityAwardShowTip;
import valneRen.gameHD.comUI.InfoPanel;

/**
 * All screen state lives in static fields, so only one activity's panel exists at a time, and
 * initMain must run before runMain or drawMain read the layout arrays.
 */
public class TogetherDrawTask {
	//初始化时数据
	private static long activityId=0L;
	/**
	 * Panel rectangle given to initMain; every layout offset below is measured from it.
	 */
	private static int panel_x,panel_y,panel_w,panel_h;
	/**
	 * One of the three MAIN_STATUS values; runMain and drawMain dispatch on it to pick their
	 * loading, panel or error handler.
	 */
	private static int main_status;
	private static final int MAIN_STATUS_GETINFO = 1;
	private static final int MAIN_STATUS_MAINPANEL = 2;
	private static final int MAIN_STATUS_SHOWERROR = 3;
	private static String showError;
	//主页面逻辑变量
	private static int[] panelPos;
	/**
	 * Button code recorded on touch-down (action 0) and reported by runMainPanel on release
	 * (action 2); -1 means nothing is pressed.
	 */
	private static int mainBtnSel;
	/**
	 * Five ints: x, y, width, height, and the resource id that drawMainPanel paints there.
	 */
	private static int[] awardBtnPos;//查看奖励按钮
	private static int[] logBtnPos;//收集记录按钮
	/**
	 * Created lazily by drawMainPanel the first time a reward row overflows, and reset to null by
	 * initMainPanel so the next draw can recompute it.
	 */
	private static int[] arrowBtns;//右箭头按钮
	/**
	 * x, y, width and height of the join/gain button, sized to its background image.
	 */
	private static short[] rightrowParticipateBtns;//右侧参与/查看名单按钮
	/**
	 * Clip rectangle that holds both reward rows on the main panel.
	 */
	private static short[] awardListlPos;
	/**
	 * Uses the same rectangle as rightrowParticipateBtns, but is non-null only when
	 * activityBtnState is 0 or 3, where that spot acts as the name-list button.
	 */
	private static short[] nameListBtn;//查看名单按钮
	
	private static String activityTitle="";//活动标题
	private static String activityDec="";
	private static String activitySimpleInfo="";//活动说明
	/**
	 * Read from CpConsumption; states 2 and 4 draw the status in green and show the red dot, and
	 * states 3 and 5 use the system colour.
	 */
	private static int activityState;//活动状态
	/**
	 * Button mode from the server: 0 and 3 select the name-list button, and 2 together with
	 * activityState 2 or 3 turns the join button into a claim button.
	 */
	private static int activityBtnState;//按钮状态
	private static String activityStateStr;
	private static String activityDetailTitle="";//奖品分布标题
	private static String activityAwardTitle="";//积攒奖励
	private static String activityAwardDetailTitle="";//大奖详情标题
	/**
	 * The id, count, strengthen-level and text arrays are parallel and are indexed by the same
	 * award position.
	 */
	private static int[] activityAwardIds;
	private static int[] activityAwardNums;
	private static int[] activityAwardStrongLevels;	
	private static String[] activityAwardLianHuns;	
	private static int activityBigAwardMember;//活动大奖人数
	private static String activityJoinTitle="";//参与奖
	private static String activityJoinDetailTitle="";//参与奖
	private static int[] activityJoinIds;
	private static int[] activityJoinNums;
	private static int[] activityJoinStrongLevels;	
	private static String[] activityJoinLianHuns;	
	private static short[] activityJoinNeedItemIds;//参与所需物品
	private static short[] activityJoinNeedItemNums;//参与所需物品
	private static int curjoinCount;//已参与次数
	private static int curJoinLimitCount;//参与次数上限
	/**
	 * -1 when every required item is held in enough amount, otherwise the id of the first item
	 * that is short; initPopMenu sets it and runPopMenu uses it to choose the buy path or the join
	 * path.
	 */
	private static int isItemNonEnough;
	//查看详情数据
	static int accumulateShowSel;
	static short[] showAwardPanelPos;
	static short[] showAwardListPos;
	/**
	 * Key under which InfoPanel keeps the scroll state of the award-detail list.
	 */
	static String TogetherDrawShowAwardPanelName = "TogetherDrawShowAwardPanelName";
	static String awardShowTitle = "";
	/**
	 * Six ints: x, y, width, height, normal image id and pressed image id.
	 */
	private static int[] showAward_closeBtn;
	
	//查看名单详情
	private static short[] nameListPanelBox;
	/**
	 * Scrolling list area of the name list; drawNameList overwrites it every frame with the inset
	 * rectangle it clips to.
	 */
	private static short[] nameListInfoPos;
	private static String[] roleNames;//参与活动的名单
	private final static String nameListInfoPanel = "nameListInfoPanel";
	private static int[] nameList_closeBtn;
	
	
	/**
	 * Current pop-up, one of the popStatus_ values; initPopMenu sets it, and runPopMenu also
	 * changes it directly for the success-tip and reload steps.
	 */
	static int popStatus;
	final static byte popStatus_showTogetherDrawAward = 1;
	final static byte popStatus_TogetherDrawIllu = 2;
	final static byte popStatus_TogetherDrawNameList = 3;//查看谁还在参与
	final static byte popStatus_TogetherDrawJoinRightrow = 4;//报名
	final static byte popStatus_TogetherDrawGainAward = 5;//领取奖励
	final static byte popStatus_TogetherDrawJoinRightrowProcess = 6;
	final static byte popStatus_TogetherDrawGainAwardSuccessTip = 7;
	final static byte popStatus_updateInfo = 8;
	final static byte popStatus_TogetherDrawGainAwardRecord = 9;
	final static byte popStatus_buy = 10;
	/**
	 * If CpConsumption already holds detail for this id, the panel is built at once; otherwise a
	 * detail request is issued and runMain polls until it resolves.
	 */
	public static void initMain(long activityId,int panel_x, int panel_y, int panel_w, int panel_h){
		TogetherDrawTask.activityId=activityId;
		TogetherDrawTask.panel_x=panel_x;
		TogetherDrawTask.panel_y=panel_y;
		TogetherDrawTask.panel_w=panel_w;
		TogetherDrawTask.panel_h=panel_h;
		long[] ids = CpConsumption.TogetherDrawIds;
		// BaseMath.isContains yields the index of the id, which is tested for >=0 to decide
		// whether the id is present.
		if(ids!=null && BaseMath.isContains(activityId, ids)>=0){
			initMainPanel();
			main_status = MAIN_STATUS_MAINPANEL;
		}else{
			initGetInfo();
			main_status = MAIN_STATUS_GETINFO;
		}
			
	}
	/**
	 * Returns 1 when a pop-up has been opened and -1 otherwise. For the join button, initPopMenu
	 * returns 0 when the join limit is reached, because it only shows a tip, so runMain then
	 * returns -1 and no pop-up is entered.
	 */
	public static int runMain(int action){
		if(main_status==MAIN_STATUS_GETINFO){
			// runGetInfo reports 0 for success, 1 for failure and -1 while still waiting.
			int run_re=runGetInfo();
			if(run_re==0){
				initMainPanel();
				main_status = MAIN_STATUS_MAINPANEL;
			}else if(run_re==1){
				initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null));
				main_status = MAIN_STATUS_SHOWERROR;
			}
		}else if(main_status==MAIN_STATUS_MAINPANEL){
			int re=runMainPanel(action);
			if (re == 2) {// 查看奖励
				initPopMenu(popStatus_showTogetherDrawAward);
				return 1;
			}else if(re == 1){//图鉴说明
				initPopMenu(popStatus_TogetherDrawIllu);
				return 1;
			}else if(re == 5){//查看名单
				initPopMenu(popStatus_TogetherDrawNameList);
				return 1;
			}else if(re == 4){//报名
				if(initPopMenu(popStatus_TogetherDrawJoinRightrow)==-1){
					return 1;
				}
			}else if(re == 6){//领取奖励
				initPopMenu(popStatus_TogetherDrawGainAward);
				return 1;
			}else if(re == 7){//收集记录
				initPopMenu(popStatus_TogetherDrawGainAwardRecord);
				return 1;
			}
		}else if(main_status==MAIN_STATUS_SHOWERROR){
			runShowError();
		}
		return -1;
	}
	public static void drawMain(){
		if(main_status==MAIN_STATUS_GETINFO){
			drawGetInfo();
		}else if(main_status==MAIN_STATUS_MAINPANEL){
			drawMainPanel();
		}else if(main_status==MAIN_STATUS_SHOWERROR){
			drawShowError();
		}
	}
	
	/**
	 * Skips sending when a request for this activity is still unanswered and was sent under 20 s
	 * ago. For example, a request sent 5 s ago with no reply sends nothing new, while one sent 25
	 * s ago is re-sent.
	 */
	private static void initGetInfo(){
		boolean isreq=true;
		if(CpConsumption.reqDetailIds!=null){
			int index = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
			if(index>=0){
				long time_pre = CpConsumption.reqDetailTime_pre[index];
				if(CpConsumption.respDetailTime_pre[index]==0 && BaseUtil.getCurTime()-time_pre<20*1000)isreq=false;
			}
		}
		if(isreq)CpConsumption.reqDetail(activityId);
	}
	/**
	 * Polls the detail request. It re-sends after 20 s without a reply and, once a response time
	 * is recorded, maps the stored result 0 or 1 straight to the return value. An id that was
	 * never requested counts as failure (1), and anything else returns -1 to keep waiting.
	 */
	private static int runGetInfo(){
		int index = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
		if(index>=0){
			long time_pre = CpConsumption.reqDetailTime_pre[index];
			if(BaseUtil.getCurTime()-time_pre>20*1000)CpConsumption.reqDetail(activityId);
			if(CpConsumption.respDetailTime_pre[index]>0){
				byte resp_result = CpConsumption.respDetail_result[index];
				if(resp_result==0)return 0;
				else if(resp_result==1)return 1;
			}
		}else{
			return 1;
		}
		return -1;
	}
	private static void drawGetInfo(){
		int rectw=150,recth=60;
		// Centres the loading text inside a 150x60 box placed at the middle of the panel.
		int rectx=panel_x+(panel_w-rectw)/2;
		int recty=panel_y+(panel_h-recth)/2;
		String string=SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
		UtilAPI.drawStokeText(string, rectx+(rectw-BasePaint.getStringWidth(string))/2,recty+(recth-BasePaint.getFontHeight())/2, 0xf0f0f0, 0, 0);
	}
	private static void initShowError(String error){
		showError=error;
	}
	private static int runShowError(){
		return -1;
	}
	private static void drawShowError(){
		UtilAPI.drawStokeText(showError, (panel_x+(panel_w-BasePaint.getStringWidth(showError))/2), panel_y+(560-BasePaint.getFontHeight())/2, 0xf0f0f0, 0, 0);
	}
	/**
	 * Copies this activity's row out of CpConsumption's parallel arrays. The index comes from
	 * TogetherDrawIds, so this must only run once detail for activityId is present there, or the
	 * array reads fail.
	 */
	private static void initData(){
		long[] ids = CpConsumption.TogetherDrawIds;
		int index = BaseMath.isContains(activityId, ids);
		activityTitle=CpConsumption.TogetherDrawTiltles[index];
		activityDec=CpConsumption.TogetherDrawDecs[index];
		activitySimpleInfo=CpConsumption.TogetherDrawSimpleInfos[index];
		activityState=CpConsumption.TogetherDrawStatus[index];
		activityBtnState=CpConsumption.TogetherDrawBtnState[index];
		activityStateStr=CpConsumption.TogetherDrawStatusStrs[index];
		activityDetailTitle=CpConsumption.TogetherDrawAwardTitles[index];
		activityAwardTitle=CpConsumption.TogetherDrawAwardBigTitles[index];
		activityAwardDetailTitle=CpConsumption.TogetherDrawAwardBigDetailTitles[index];
		activityAwardIds=CpConsumption.TogetherDrawBigAwardIds[index];
		activityAwardNums=CpConsumption.TogetherDrawBigAwardNums[index];
		activityAwardStrongLevels=CpConsumption.TogetherDrawBigAwardStrongLevels[index];
		// Each award text is split into lines. From each line it keeps the field after the first
		// "<#>", or the whole line if there is none, and ends each kept field with a newline; for
		// example "a<#>b\nc" becomes "b\nc\n".
		String[] activityAwardLianHuns_pre=CpConsumption.TogetherDrawBigAwardLianHuns[index];
		int count=activityAwardLianHuns_pre==null?0:activityAwardLianHuns_pre.length;
		activityAwardLianHuns=new String[count];
		for(int i=0;i<count;i++){
			String str=activityAwardLianHuns_pre[i];
			String[] strs=ExtAPI.split(str, "\n");
			String re=str;
			if(strs.length>0){
				re="";
				for(int j=0,count2=strs.length;j<count2;j++){
					String[] attrs=ExtAPI.split(strs[j], "<#>");
					String key="";
					if(attrs.length>1)key=attrs[1];
					else key=attrs[0];
					re+=key+"\n";
				}
			}
			activityAwardLianHuns[i]=re;
		}
		activityJoinTitle=CpConsumption.TogetherDrawAwardJoinTitles[index];
		activityJoinDetailTitle=CpConsumption.TogetherDrawAwardJoinDetailTitles[index];
		activityJoinIds=CpConsumption.TogetherDrawJoinAwardIds[index];
		activityJoinNums=CpConsumption.TogetherDrawJoinAwardNums[index];
		activityJoinStrongLevels=CpConsumption.TogetherDrawJoinAwardStrongLevels[index];
		// Same line-by-line reduction for the participation-reward texts.
		String[] activityJoinLianHuns_pre=CpConsumption.TogetherDrawJoinAwardLianHuns[index];
		count=activityJoinLianHuns_pre==null?0:activityJoinLianHuns_pre.length;
		activityJoinLianHuns=new String[count];
		for(int i=0;i<count;i++){
			String str=activityJoinLianHuns_pre[i];
			String[] strs=ExtAPI.split(str, "\n");
			String re=str;
			if(strs.length>0){
				re="";
				for(int j=0,count2=strs.length;j<count2;j++){
					String[] attrs=ExtAPI.split(strs[j], "<#>");
					String key="";
					if(attrs.length>1)key=attrs[1];
					else key=attrs[0];
					re+=key+"\n";
				}
			}
			activityJoinLianHuns[i]=re;
		}
		activityJoinNeedItemIds=CpConsumption.TogetherDrawJoinNeedItemIds[index];
		activityJoinNeedItemNums=CpConsumption.TogetherDrawJoinNeedItemNums[index];
		activityBigAwardMember=CpConsumption.TogetherDrawBigAwardMembers[index];
		curjoinCount=CpConsumption.TogetherDrawJoinCount[index];
		curJoinLimitCount=CpConsumption.TogetherDrawJoinMax[index];
		// The name list is shared by reference with CpConsumption, not copied here.
		roleNames=CpConsumption.TogetherDrawNameLists[index];
	}
	/**
	 * Reloads the data first because the name-list button depends on activityBtnState. It clears
	 * arrowBtns so the next drawMainPanel decides again whether an arrow is needed.
	 */
	public static void initMainPanel(){
		initData();
		panelPos=new int[]{panel_x,panel_y,panel_w,panel_h};
		int listTowx=panelPos[0]+100;
		int listTowy=panelPos[1]+195;
		// The reward list sits 100 px right and 195 px down from the panel origin and is 480x140.
		awardListlPos=new short[]{(short)listTowx,(short)(listTowy),(short)(480),(short)(140)};
		arrowBtns=null;
		int restowid=12944,restowidw=0;
		int wid=BaseRes.getResWidth(restowid, restowidw);
		int hei=BaseRes.getResHeight(restowid, restowidw);
		int rowParticipateBtnX=panel_x+308;
		int rowParticipateBtnY=panel_y+415;
		rightrowParticipateBtns = new short[]{(short)(rowParticipateBtnX),(short)(rowParticipateBtnY),(short)(wid),(short)(hei)};
		//查看按钮
		int restowId_show=13059,restowId_showidw=0;
		int showWid=BaseRes.getResWidth(restowId_show, restowId_showidw);
		int showHei=BaseRes.getResHeight(restowId_show, restowId_showidw);
		int showBtnX=panel_x+650;
		int showBtnY=panel_y+210;
		// The fifth element is the image id that drawMainPanel draws for this button.
		awardBtnPos = new int[]{(short)(showBtnX),(short)(showBtnY),(short)(showWid),(short)(showHei),restowId_show,};
		//收集记录按钮
		int restowId_log=13060,restowId_logidw=0;
		int logWid=BaseRes.getResWidth(restowId_log, restowId_logidw);
		int logHei=BaseRes.getResHeight(restowId_log, restowId_logidw);
		int logBtnX=showBtnX;
		// The collect-log button is stacked under the award button with a 10 px gap.
		int logBtnY=showBtnY+showHei+10;
		logBtnPos = new int[]{logBtnX,logBtnY,logWid,logHei,restowId_log,};
		//查看名单按钮
		nameListBtn=null;
		// In button states 0 and 3 the right-hand spot becomes the name-list button. runMainPanel
		// excludes those states from the join branch, so one press maps to one action.
		if(activityBtnState==0 || activityBtnState==3){
			nameListBtn=new short[]{(short)(rowParticipateBtnX),(short)(rowParticipateBtnY),(short)(wid),(short)(hei)};
		}
	}
	/**
	 * Action 0 (press) clears the selection, then records and highlights the first matching
	 * button; the first four matches return at once. Action 2 (release) returns the recorded code:
	 * 2 for award detail, 3 for the arrow, 5 for the name list, 4 for join and 7 for the log.
	 */
	public static int runMainPanel(int action){
		// Resetting to -1 on every press means a press outside all buttons cancels any earlier
		// selection.
		if(action==0){
			mainBtnSel=-1;
			//查看奖励
			if(BaseInput.isPointAction(1, awardBtnPos[0], awardBtnPos[1], awardBtnPos[2], awardBtnPos[3])){
				mainBtnSel=2;
				UtilAPI.initButtonSelect(awardBtnPos[0], awardBtnPos[1], awardBtnPos[2], awardBtnPos[3]);
				return -1;
			}
			//查看更多
			else if(arrowBtns!=null && BaseInput.isPointAction(1, arrowBtns[0], arrowBtns[1], arrowBtns[2], arrowBtns[3])){
				mainBtnSel=3;
				UtilAPI.initButtonSelect(arrowBtns[0], arrowBtns[1], arrowBtns[2], arrowBtns[3]);
				return -1;
			}
			//查看谁还在参与
			else if(nameListBtn!=null && BaseInput.isPointAction(1, (int)nameListBtn[0], (int)nameListBtn[1], (int)nameListBtn[2], (int)nameListBtn[3])){
				mainBtnSel=5;
				UtilAPI.initButtonSelect(nameListBtn[0], nameListBtn[1], nameListBtn[2], nameListBtn[3]);
				return -1;
			}
			//报名/领取奖励
			else if(activityBtnState!=0 && activityBtnState!=3 && rightrowParticipateBtns!=null && BaseInput.isPointAction(1, rightrowParticipateBtns[0], rightrowParticipateBtns[1], rightrowParticipateBtns[2], rightrowParticipateBtns[3])){
				mainBtnSel=4;
				UtilAPI.initButtonSelect(rightrowParticipateBtns[0], rightrowParticipateBtns[1], rightrowParticipateBtns[2], rightrowParticipateBtns[3]);
				return -1;
			}
			//收集记录
			else if(BaseInput.isPointerAction(1, logBtnPos[0], logBtnPos[1], logBtnPos[2], logBtnPos[3])){
				UtilAPI.initButtonSelect(logBtnPos[0], logBtnPos[1], logBtnPos[2], logBtnPos[3]);
				mainBtnSel=7;
			}
		}
		ActivityAwardShowTip.runShowItemTip(action,null);
		if(action==2){
			if(mainBtnSel>0){
				// The arrow opens the same award-detail pop-up as the award button.
				if(mainBtnSel==3)mainBtnSel=2;
				// A join press becomes 6 (claim reward) when activityState is 2 or 3 and
				// activityBtnState is 2; for example state 3 with button state 2 returns 6.
				if(mainBtnSel==4 && (activityState==2 || activityState==3) && activityBtnState==2)mainBtnSel=6;
				return mainBtnSel;
			}
		}
		return -1;
	}
	/**
	 * Paints in this order: backdrop, title, summary line, clipped reward rows, status line,
	 * buttons, red dot, and item tips last so they lie on top.
	 */
	public static void drawMainPanel(){
		int fntHei=UIHandler.FontH;
		int[] oloclip = BasePaint.getClip();
		int rightSeid=13063;
		BaseRes.drawPng(rightSeid, panelPos[0]-130, panelPos[1]+50, 0);
		
		BasePaint.setFont(0, 28);
		//算出来标题宽度
		int width=BasePaint.getStringWidth(activityTitle);
		int x=panelPos[0]+(panelPos[2]-width)/2;
		// Text is drawn from its top-left, so subtracting the font height makes the title end 5 px
		// above offset 125.
		int y=panelPos[1]+125-5-BasePaint.getFontHeight();
		BasePaint.setColor(0xffff00);
		BasePaint.drawString(activityTitle, x, y, 0);

		BasePaint.resetDefaultFont();
		//算出来说明宽度偏移值
		width=BasePaint.getStringWidth(activitySimpleInfo);
		x=panelPos[0]+(panelPos[2]-width)/2;
		y=panelPos[1]+150+(45-fntHei)/2;
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(activitySimpleInfo, x, y, 0);
		
		BasePaint.setClip(awardListlPos[0],awardListlPos[1],awardListlPos[2],awardListlPos[3]);
		//画出显示说明
		int awardw=55,awardh=55;
		// Icons start 150 px into the list so the row titles can be right-aligned in the space
		// before them.
		int drawItemX=awardListlPos[0]+150,drawItemY=awardListlPos[1]+13;
		int count=0;
		int idx=0;
		
		int awardCount=activityAwardIds==null?0:activityAwardIds.length;
		// Sets up tip boxes for two rows; row 0 is sized by the big-award count and row 1 later by
		// the join count.
		ActivityAwardShowTip.initAwardDenationBox(2);
		ActivityAwardShowTip.resetAwardDenationBox(0, awardCount);
		//积攒奖励
		String activityAwardTitle=TogetherDrawTask.activityAwardTitle;
		String nameStr="("+activityBigAwardMember+"名)";
		int fntTemp_x=BasePaint.getStringWidth(activityAwardTitle);
		int fntTemp_y=BasePaint.getStringWidth(nameStr);
		// The title is right-aligned to end 15 px before the first icon, and the title plus the
		// count line are centred in the 55 px icon height. With a 20 px font, texty is drawItemY +
		// (55-40)/2 = drawItemY + 7.
		int textx=awardListlPos[0]+150-fntTemp_x-15,texty=drawItemY+(awardh-2*BasePaint.getFontHeight())/2;
		// The "(N名)" count line is centred under the title and sits one font height below it.
		int textx2 = textx+(fntTemp_x-fntTemp_y)/2,texty2=texty + BasePaint.getFontHeight();
		
		BasePaint.drawString(activityAwardTitle, textx, texty,0);
		BasePaint.drawString(nameStr, textx2, texty2,0);
		//绘制向右的箭头图标
		int addNextAwardId=1876;
		int addNextAwardWid=BaseRes.getResWidth(addNextAwardId, 0);
		int addNextAwardHei=BaseRes.getResHeight(addNextAwardId, 0);
		int activityJoinLength=activityJoinIds==null?0:activityJoinIds.length;
		// Tip descriptions are allocated for the longer of the two rows.
		ActivityAwardShowTip.initAwardDec(2, BaseMath.max(awardCount, activityJoinLength));
		for(;idx<awardCount;idx++){
			int awardId=activityAwardIds[idx];
			short awardNum=(short)activityAwardNums[idx];
			int[] item_imgAr=Common.drawAwardIcon(awardId, awardNum, drawItemX, drawItemY);
			// Ids from -99999 to -1000 are equipment. The definition id is |id|-1000 (so -1025
			// gives 25), and the tip gets "+level" plus the effect text and the reduced line text.
			if(awardId<=-1000 && awardId>=-99999){//装备
				int star=0;
				String addStr="",str="";
				if(activityAwardStrongLevels!=null){
					star=activityAwardStrongLevels[idx];
					addStr="+"+star;
					short item_id=(short)(BaseMath.abs(awardId)-1000);
					String otherStr=Equip.getEffectDecByDefId(item_id, awardNum, star);
					otherStr+=Equip.getBaseEffectAndStrongEffect(item_id, awardNum, star)+"\n";
					otherStr+=activityAwardLianHuns[idx];
					str=otherStr;
				}
				ActivityAwardShowTip.initShowItemTipWithEquipDec(0, count, item_imgAr, awardNum, drawItemX, drawItemY, addStr, str);
			}else{
				ActivityAwardShowTip.initShowItemTipInside(0, count, item_imgAr, awardNum, drawItemX, drawItemY);
			}
			// Icons step 62 px. Starting at offset 150 inside a 480 px list, the loop stops after
			// the sixth icon, since 150 + 62*6 = 522 > 480. The sixth icon, drawn at 460, is cut
			// by the clip.
			drawItemX+=awardw+7;
			count++;
			if(drawItemX>awardListlPos[0]+awardListlPos[2]){//画出箭头
				// The arrow is built only once, 15 px right of the list and centred on the row
				// that overflowed; later frames reuse it.
				if(arrowBtns==null){
					int arrowX=awardListlPos[0]+awardListlPos[2]+15,arrowY=drawItemY+(awardh-addNextAwardHei)/2;
					arrowBtns=new int[]{(short)(arrowX),(short)(arrowY),(short)(addNextAwardWid),(short)(addNextAwardHei)};
				}
				break;
			}
		}
		//参与奖励
		idx=0;
		count=0;
		drawItemX=awardListlPos[0]+150;
		// The join row sits 70 px below the award row (55 px icon plus 15 px gap).
		drawItemY=drawItemY+awardh+15;
		//画参与标题，与积攒奖励标题左对齐
		textx=awardListlPos[0]+150-fntTemp_x-15;
		texty=drawItemY+(awardh-BasePaint.getFontHeight())/2;
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(activityJoinTitle, textx, texty,0);
		ActivityAwardShowTip.resetAwardDenationBox(1, activityJoinLength);
		for(idx=0;idx<activityJoinLength;idx++){
			short joinId=(short)activityJoinIds[idx];
			short joinNum=(short)activityJoinNums[idx];
			int[] item_imgAr=Common.drawAwardIcon(joinId, joinNum, drawItemX, drawItemY);
			if(joinId<=-1000 && joinId>=-99999){//装备
				int star=0;
				String addStr="",str="";
				if(activityJoinStrongLevels!=null){
					star=activityJoinStrongLevels[idx];
					addStr="+"+star;
					short item_id=(short)(BaseMath.abs(joinId)-1000);
					String otherStr=Equip.getEffectDecByDefId(item_id, joinNum, star);
					otherStr+=Equip.getBaseEffectAndStrongEffect(item_id, joinNum, star)+"\n";
					otherStr+=activityJoinLianHuns[idx];
					str=otherStr;
				}
				ActivityAwardShowTip.initShowItemTipWithEquipDec(1, count, item_imgAr, joinNum, drawItemX, drawItemY, addStr, str);
			}else{
				ActivityAwardShowTip.initShowItemTipInside(1, count, item_imgAr, joinNum, drawItemX, drawItemY);
			}
			drawItemX+=awardw+7;
			count++;
			if(drawItemX>awardListlPos[0]+awardListlPos[2]){//画出箭头
				if(arrowBtns==null){
					int arrowX=awardListlPos[0]+awardListlPos[2]+15,arrowY=drawItemY+(awardh-addNextAwardHei)/2;
					arrowBtns=new int[]{(short)(arrowX),(short)(arrowY),(short)(addNextAwardWid),(short)(addNextAwardHei)};
				}
				break;
			}
		}
		// Restores the caller's clip so the status line and buttons below are not cut by the list
		// clip.
		BasePaint.setClip(oloclip[0],oloclip[1],oloclip[2],oloclip[3]);
		//活动状态
		String notOpenActivityStr=activityStateStr;
		int fntTemp_x2=BasePaint.getStringWidth(notOpenActivityStr);
		x=panelPos[0]+(panelPos[2]-fntTemp_x2)/2;
		y=panelPos[1]+340+(42-BasePaint.getFontHeight())/2;
		BasePaint.setColor(0xffff00);
		String str=notOpenActivityStr;
		// Yellow by default, green for states 2 and 4, and the system colour for states 3 and 5.
		if(activityState==2 || activityState==4)BasePaint.setColor(0x00ff00);
		else if(activityState==3 || activityState==5)BasePaint.setColor(UIHandler.SysFontColor[0]);
		BasePaint.drawString(str, x, y, 0);
		
		//活动状态按钮
		{
			if(arrowBtns!=null){//绘制向右的箭头图标
				BaseRes.drawPng(addNextAwardId, arrowBtns[0], arrowBtns[1],2);
			}
			if(rightrowParticipateBtns!=null){
				// While the join button is held (mainBtnSel 4), it and its icon are drawn 2 px
				// higher as press feedback.
				int re=mainBtnSel==4?-2:0;
				// Once the activity has started and the button mode is 0 or 3, the joined-count
				// line with claimed or not-won text is shown over the name-list button instead of
				// the join button.
				if(activityState>=2 && (activityBtnState==0 || activityBtnState==3)){//查看名单
					if(nameListBtn!=null){
						BasePaint.setColor(UIHandler.SysFontColor[0]);
						str=SentenceExtraction.getSentenceByTitle(3368, "re_已参与收集", new String[][]{{"curjoinCount",curjoinCount+""},{"curJoinLimitCount",curJoinLimitCount+""}});
						if(activityBtnState==3){
							str=str+"  "+SentenceExtraction.getSentenceByTitle(3202, "di_奖励已领取", null);
						}else{
							str=str+"  "+SentenceExtraction.getSentenceByTitle(3318, "di_未获得奖励", null);
						}
						int fntTemp_y2=35;
						int listHei=fntTemp_y2;//用来限制显示文字的区域
						int listTowLen=panelPos[2];
						int listTowx=panelPos[0];
						// Centres the text line in a 35 px band that ends at the top of the
						// button.
						int listTowy=nameListBtn[1]-listHei+(listHei-BasePaint.getFontHeight())/2;
						BasePaint.drawString(str, nameListBtn[0]+(nameListBtn[2]-BasePaint.getStringWidth(str))/2, listTowy, 0);
						BaseRes.drawPng(12944, nameListBtn[0], nameListBtn[1], 0);
						int iconId=13038,iconIdw=0;
						int iconWid=BaseRes.getResWidth(iconId, iconIdw);
						int iconHei=BaseRes.getResHeight(iconId, iconIdw);
						BaseRes.drawPng(iconId, nameListBtn[0]+(nameListBtn[2]-iconWid)/2, nameListBtn[1]+(nameListBtn[3]-iconHei)/2, 0);//绘制图标
					}
				}else{
					BaseRes.drawPng(12944, rightrowParticipateBtns[0], rightrowParticipateBtns[1]+re, 0);
					int iconId=13037;
					// Switches to the claim icon in the same state combination that runMainPanel
					// turns into code 6.
					if((activityState==2 || activityState==3) && activityBtnState==2){//可领取
						iconId=13040;
					}
					int iconWid=BaseRes.getResWidth(iconId, 0);
					int iconHei=BaseRes.getResHeight(iconId, 0);
					int iconWid2=BaseRes.getResWidth(12944, 0);
					int offsetX=0,offsetY=0;
					offsetX=(rightrowParticipateBtns[2]-iconWid)/2;//偏移量
					offsetY=(rightrowParticipateBtns[3]-iconHei)/2;//偏移量
					BaseRes.drawPng(iconId, rightrowParticipateBtns[0]+offsetX, rightrowParticipateBtns[1]+offsetY+re, 0);//绘制图标
					if((activityState==2 || activityState==3) && activityBtnState==2){//可领取
						iconId=10691;
						int markWid=BaseRes.getResWidth(iconId, 0);
						int markHei=BaseRes.getResHeight(iconId, 0);
						// The badge hangs off the top-right corner of the button background, with
						// 1/5 of its width past the right edge and 1/5 of its height above the
						// top.
						BaseRes.drawPng(iconId, rightrowParticipateBtns[0]+iconWid2-markWid*4/5, rightrowParticipateBtns[1]+re-markHei/5, 0);
					}
					//绘制参与所需物品
					BasePaint.setColor(0x00ff00);
					int needLen=activityJoinNeedItemIds==null?0:activityJoinNeedItemIds.length;
					String textNeedItemStr="";
					// Builds "name(amount owned)" for each required item, joined by "、" with none
					// after the last; two items give "A(3)、B(0)".
					for(int i=0;i<needLen;i++){
						short item_id=activityJoinNeedItemIds[i];
						String item_name=Item.getName(item_id);
						textNeedItemStr+=item_name+"("+Depot.getAmount(item_id)+")"+(i==needLen-1?"":"、");
					}
					str=SentenceExtraction.getSentenceByTitle(3367, "di_当前您拥有", null)+textNeedItemStr;
					String upadateStr=SentenceExtraction.getSentenceByTitle(3368, "re_已参与收集", new String[][]{{"curjoinCount",curjoinCount+""},{"curJoinLimitCount",curJoinLimitCount+""}});
					str=str+"  "+upadateStr;
					textx=rightrowParticipateBtns[0]+(rightrowParticipateBtns[2]-BasePaint.getStringWidth(str))/2;
					// The text line sits 3 px above the button.
					texty=rightrowParticipateBtns[1]-3-fntHei;
					BasePaint.drawString(str, textx, texty, 0);
				}
				
			}
			//绘制查看明细按钮
			BaseRes.drawPng(awardBtnPos[4], awardBtnPos[0], awardBtnPos[1], 0);
			BaseRes.drawPng(logBtnPos[4], logBtnPos[0], logBtnPos[1], 0);
			//绘制小红点
			if(activityState==2 || activityState==4){
				int drawDotX,drawDotY;
				int dotid=13036,dotidw=0;
				int dotWid=BaseRes.getResWidth(dotid, dotidw);
				int dotHei=BaseRes.getResHeight(dotid, dotidw);
				drawDotX=panelPos[0]+620;
				drawDotY=panelPos[1]+110;
				BaseRes.drawPng(dotid, drawDotX, drawDotY, 0);
			}
		}
		ActivityAwardShowTip.drawShowItemTip();
	}
	
	//查看奖励拆分
	private static void initAwardDetail(String title) {
		ActivityAwardShowTip.clearAwardShowDecPos();
		int showAwardPanelw=600;
		int showAwardPanelh=330;
		int px=panelPos[0]+(panelPos[2]-showAwardPanelw)/2;
		int py=panelPos[1]+(panelPos[3]-showAwardPanelh)/2;
		awardShowTitle = title;
		showAwardPanelPos=new short[]{(short)px,(short)py,(short)showAwardPanelw,(short)showAwardPanelh,};
		
		InfoPanel.destroy(TogetherDrawShowAwardPanelName);
		int infoPanelLText = 3;
		// With the 600 px panel this leaves a 574 px list width.
		int listInfoPanelW = showAwardPanelPos[2]-2*infoPanelLText-20;
		
		// The title area is two font lines plus 15 px.
		int showTitleHeight = 15+2*BasePaint.getFontHeight();
		
		int listInfoPanelX = px+3;
		int listInfoPanelY = py+showTitleHeight;
		// A further 65 px is kept below the list for the two footer lines drawn by
		// drawAwardDetail.
		int listInfoPanelH = showAwardPanelh-showTitleHeight-5-60;
		
		showAwardListPos=new short[]{(short)listInfoPanelX,(short)listInfoPanelY,(short)listInfoPanelW,(short)listInfoPanelH};
		InfoPanel.newInfoPanel(TogetherDrawShowAwardPanelName, showAwardListPos);
		
		int awardw=55,awardh=55;
		
		int drawItemX=showAwardListPos[0]+15;
		int drawItemY=showAwardListPos[1]+10;
		int startDrawItemY=drawItemY;
		int len=showAwardListPos[2];
		int[][] award_ids=new int[][]{activityAwardIds,activityJoinIds};
		int drawLen=award_ids==null?0:award_ids.length;
		for(int j=0;j<drawLen;j++){
			// Rows are count*60/width + 1; for example 10 awards in 574 px give 600/574 + 1 = 2
			// rows, which is 120 px. An empty group still reserves one row.
			int rowLen=(award_ids[j]==null?0:award_ids[j].length)*(awardw+5)/len+1;
			drawItemY+=rowLen*(awardh+5);
		}
		drawItemY -= startDrawItemY;
		drawItemY += awardh+5;
		
		int height = drawItemY+2*BasePaint.getFontHeight()+10;
		// The scroll content is 30 px narrower than the list and includes the two section titles
		// plus a 10 px margin.
		InfoPanel.setSize(TogetherDrawShowAwardPanelName, showAwardListPos[2]-30, height);
		
		int btnNormalId=10541, btnDownId2=10540;
		int btnWid=BaseRes.getResWidth(btnNormalId, 0), btnHei=BaseRes.getResHeight(btnNormalId, 0);
		showAward_closeBtn = new int[]{px+showAwardPanelw-btnWid-2,py+2,btnWid,btnHei,btnNormalId,btnDownId2,};
	}
	/**
	 * On a press, it scrolls the InfoPanel and returns 2 for the close button or for a tap
	 * anywhere outside the pop-up. Input is cleared first so that tap does not also reach the main
	 * panel. On release it returns accumulateShowSel only when that is positive.
	 */
	private static int runAwardDetail() {
		int pAction=UtilAPI.runButtonSelect();
		ActivityAwardShowTip.runShowItemTip(pAction, showAwardListPos);
		if(pAction==0){
			accumulateShowSel=0;
			InfoPanel.run(TogetherDrawShowAwardPanelName);
			if(BaseInput.isPointerAction(1, showAward_closeBtn[0], showAward_closeBtn[1], showAward_closeBtn[2], showAward_closeBtn[3])){//关闭按钮
				BaseInput.clearState();
				return 2;
			}else if(!BaseInput.isPointerAction(1, showAwardPanelPos[0], showAwardPanelPos[1], showAwardPanelPos[2], showAwardPanelPos[3])){
				if(BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)){
					BaseInput.clearState();
					return 2;
				}
			}
		}else if(pAction==2){
			if(accumulateShowSel>0){
				return accumulateShowSel;
			}
		}
		return -1;
	}
	private static void drawAwardDetail() {
		int spc=5;
		int x=showAwardPanelPos[0]+spc,y=showAwardPanelPos[1]+spc;
		int wid=showAwardPanelPos[2]-2*spc,hei=showAwardPanelPos[3]-2*spc;
		
		UtilAPI.drawBox(31,showAwardPanelPos[0],showAwardPanelPos[1],showAwardPanelPos[2],showAwardPanelPos[3]);//总框
		UtilAPI.drawBox(17, showAwardListPos[0],  showAwardListPos[1],  showAwardListPos[2]+20, showAwardListPos[3]);
		
		// Element 5 of the InfoPanel info is the scroll offset, which is subtracted from every
		// icon's y so the content scrolls.
		short[] infoPanelPos = InfoPanel.getPosInfo(TogetherDrawShowAwardPanelName);
		int infoX = infoPanelPos[0]+5;
		short infoY = infoPanelPos[1];
		short infoW = infoPanelPos[2];
		short infoH = infoPanelPos[3];
		int offset = infoPanelPos[5];
		int[] oloclip = BasePaint.getClip();
		
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		int spc_2=2;
		
		String str=awardShowTitle;
		int strw=BasePaint.getStringWidth(str);
		int needLen=infoW-40;
		// The title wraps within the list width minus 40 px.
		BasePaint.drawStringRect(str, infoX, y+5, infoX, y+5, needLen, hei);
		
		int listX = showAwardListPos[0]+20;
		int listY = showAwardListPos[1];
		int listW = showAwardListPos[2]-20;
		int listH = showAwardListPos[3];
		BasePaint.setClip(listX-20,listY+1,showAwardListPos[2]+40,listH-3);
		int len=2;
		ActivityAwardShowTip.initAwardDenationBox(len);
		
		//画出显示说明
		int awardw=55,awardh=55;
		int drawItemX=showAwardListPos[0]+5,drawItemY=showAwardListPos[1]+15-offset;
		int maxWidth = listW;
		// With the 554 px list width, 554/60 gives 9 icons per row. The wrap test idx % 9 == 0
		// then starts a new line at icons 9, 18 and so on.
		int rowLen=maxWidth/(awardw+5);//能容纳的每行最大数
		int count, idx=0;
		
		int titleX=-1;
		int titleY=-1;
		
		int itemNumW=UtilAPI.getNumW(1);
		int itemNumH=UtilAPI.getNumH(1);
		
		int[][] award_ids=new int[][]{activityAwardIds,activityJoinIds};
		int[][] award_nums=new int[][]{activityAwardNums,activityJoinNums};
		int[][] award_strongs=new int[][]{activityAwardStrongLevels,activityJoinStrongLevels};
		String[][] award_LianHuns=new String[][]{activityAwardLianHuns,activityJoinLianHuns};
		String[] title=new String[]{activityAwardDetailTitle,activityJoinDetailTitle};
		int high=0;
		for(int j=0;j<len;j++)high=BaseMath.max(high,award_ids[j]==null?0:award_ids[j].length);
		ActivityAwardShowTip.initAwardDec(len,high);
		for(int j=0;j<len;j++){
			rowLen=maxWidth/(awardw+5);
			count=0;
			// Same row formula as initAwardDetail, so each section box matches the height reserved
			// for it there.
			int rowLen_len=(award_ids[j]==null?0:award_ids[j].length)*(awardw+5)/maxWidth+1;
			titleX=drawItemX-4;
			titleY=drawItemY-spc_2*4;
			int titleW=showAwardListPos[2]-3;
			// Each section box is its icon rows times 60 plus one font line for the heading and 6
			// px padding.
			int titleH=rowLen_len*(awardh+5)+BasePaint.getFontHeight()+6;
			drawItemY+=BasePaint.getFontHeight();
			
			UtilAPI.drawBox(5, titleX, titleY, titleW, titleH);
			BasePaint.drawString(title[j], drawItemX, titleY+2, 0);
			ActivityAwardShowTip.resetAwardDenationBox(j,award_ids[j]==null?0:award_ids[j].length);
			for(idx=0;idx<(award_ids[j]==null?0:award_ids[j].length);idx++){
				int awardId=award_ids[j][idx];
				int awardNum=award_nums[j][idx];
				if(rowLen>0 && idx>0 && idx%(rowLen)==0){
					drawItemX=showAwardListPos[0]+5;
					drawItemY+=awardh+5;
				}
				int[] item_imgAr=Common.drawAwardIcon(awardId, awardNum, drawItemX, drawItemY);
				if(awardId<=-1000 && awardId>=-99999){//装备
					int star=0;
					String addStr="",str2="";
					if(award_strongs[j]!=null){
						star=award_strongs[j][idx];
						addStr="+"+star;
						short item_id=(short)(BaseMath.abs(awardId)-1000);
						String otherStr=Equip.getEffectDecByDefId(item_id, awardNum, star);
						otherStr+=Equip.getBaseEffectAndStrongEffect(item_id, awardNum, star)+"\n";
						otherStr+=award_LianHuns[j][idx];
						str2=otherStr;
					}
					ActivityAwardShowTip.initShowItemTipWithEquipDec(j, idx, item_imgAr, awardNum, drawItemX, drawItemY, addStr, str2);
				}else{
					ActivityAwardShowTip.initShowItemTipInside(j, idx, item_imgAr, awardNum, drawItemX, drawItemY);
				}
				drawItemX+=awardw+7;
			}
			count=award_ids[j]==null?0:award_ids[j].length;
			drawItemX=showAwardListPos[0]+5;
			// The next section starts 75 px below the top of the last icon row (60 px row plus a
			// 15 px gap).
			drawItemY+=awardh+5+15;
		}
		// The clip is restored before the scrollbar and footer so they are not cut by the list
		// clip.
		BasePaint.setClip(oloclip[0], oloclip[1], oloclip[2], oloclip[3]);
		//拖动条
		InfoPanel.drawScroll(TogetherDrawShowAwardPanelName, infoX+infoW-4, infoY, infoH);
		//绘制提示
		int textDrawX=x, textDrawY=y+hei-56;
		BasePaint.setColor(0x00ff00);
		needLen=activityJoinNeedItemIds==null?0:activityJoinNeedItemIds.length;
		String textNeedItemStr="";
		for(int i=0;i<needLen;i++){
			short item_id=activityJoinNeedItemIds[i];
			String item_name=Item.getName(item_id);
			textNeedItemStr+=item_name+"("+Depot.getAmount(item_id)+")"+(i==needLen-1?"":"、");
		}
		str=SentenceExtraction.getSentenceByTitle(3367, "di_当前您拥有", null)+textNeedItemStr;
		BasePaint.drawString(str, textDrawX, textDrawY,0);
		textDrawY+=BasePaint.getFontHeight();
		str=SentenceExtraction.getSentenceByTitle(3368, "re_已参与收集", new String[][]{{"curjoinCount",curjoinCount+""},{"curJoinLimitCount",curJoinLimitCount+""}});
		BasePaint.drawString(str, textDrawX, textDrawY,0);
		
		ActivityAwardShowTip.drawShowItemTip();
		//画出关闭按钮
		BaseRes.drawPng(showAward_closeBtn[4], showAward_closeBtn[0], showAward_closeBtn[1],0);
	}
	
	
	
	//查看名单
	private static void initNameList(){
		int w=panelPos[2]-60,h=330;
		int x=panelPos[0]+(panelPos[2]-w)/2;
		int y=panelPos[1]+(panelPos[3]-h)/2;
		nameListPanelBox=new short[]{(short)x,(short)y,(short)w,(short)h};
		int len=roleNames==null?0:roleNames.length;
		int height=0;
		height+=(BasePaint.getFontHeight()+5)*len;
		InfoPanel.destroy(nameListInfoPanel);
		// The list starts 35 px below the top, under the heading, and is 270 px tall.
		nameListInfoPos=new short[]{(short)x,(short)(y+35),(short)(w),(short)(270)};
		InfoPanel.newInfoPanel(nameListInfoPanel, nameListInfoPos);
		if(height==0)height=1;
		InfoPanel.setSize(nameListInfoPanel, w, height);
		
		int btnNormalId=10541, btnDownId2=10540;
		int btnWid=BaseRes.getResWidth(btnNormalId, 0), btnHei=BaseRes.getResHeight(btnNormalId, 0);
		nameList_closeBtn = new int[]{x+w-btnWid-2,y+2,btnWid,btnHei,btnNormalId,btnDownId2,};
	}
	/**
	 * Unlike the award detail, close and outside-tap checks run on every call without an action
	 * gate; both clear input and return 2, and otherwise the list scrolls.
	 */
	private static int runNameList(){
		if(BaseInput.isPointerAction(1, nameList_closeBtn[0], nameList_closeBtn[1], nameList_closeBtn[2], nameList_closeBtn[3])){//关闭按钮
			BaseInput.clearState();
			return 2;
		}else if(!BaseInput.isPointerAction(1, nameListPanelBox[0], nameListPanelBox[1], nameListPanelBox[2], nameListPanelBox[3])){
			if(BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)){
				BaseInput.clearState();
				return 2;
			}
		}
		UtilAPI.runButtonSelect();
		InfoPanel.run(nameListInfoPanel);
		return -1;
	}
	private static void drawNameList(){
		short x=nameListPanelBox[0],y=nameListPanelBox[1],w=nameListPanelBox[2],h=nameListPanelBox[3];
		UtilAPI.drawBox(22,x-5,y-5,w+10,h+10);
		UtilAPI.drawBox(31,x,y,w,h);
		//绘制名单列表
		x += 5;y += 35;w -= 10;h -= 45;
		// This inset is 5 px in from each side and 35 px below the top, matching the box drawn
		// just below it.
		nameListInfoPos=new short[]{(short)x,(short)y,(short)w,(short)h};
		UtilAPI.drawBox(17, x, y, w, h);
		x=(short)(nameListPanelBox[0]+15);y=(short)(nameListPanelBox[1]+10);
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(3369, "di_夺宝名单描述", null)+activityAwardTitle+"：", x, y, 0);
		//绘制名单
		short[] infoPanelPos = InfoPanel.getPosInfo(nameListInfoPanel);
		int offset = infoPanelPos[5];
		int[] oloclip = BasePaint.getClip();
		x = nameListInfoPos[0];y = nameListInfoPos[1];w = nameListInfoPos[2];h = nameListInfoPos[3];
		BasePaint.setColor(0x00ff00);
		BasePaint.setClip(x,y,w,h);
		int len=roleNames==null?0:roleNames.length;
		int space=5;
		String str="";
		for(int i=0;i<len;i++){
			// Row i is drawn at i*(font height + 5) minus the scroll offset, numbered from 1, with
			// a separator drawn under each name.
			int tx=x+10,ty=y+i*(BasePaint.getFontHeight()+space)-offset;
			str=(i+1)+"、"+roleNames[i];
			BasePaint.drawString(str, tx, ty, 0);
			ty+=BasePaint.getFontHeight();
			UtilAPI.drawButton(x+5, ty, 10, w-10, false);
		}
		BasePaint.setClip(oloclip[0], oloclip[1], oloclip[2], oloclip[3]);
		//画出关闭按钮
		BaseRes.drawPng(nameList_closeBtn[4], nameList_closeBtn[0], nameList_closeBtn[1],0);
	}
	
	
	/**
	 * Sets popStatus before any setup, so runPopMenu and drawPopMenu follow the new state. Returns
	 * 0 only when the join limit blocks joining; in that case only a tip is shown, although
	 * popStatus is still set to the join value. Every other path returns -1.
	 */
	public static int initPopMenu(int index){
		popStatus=index;
		if(popStatus==popStatus_showTogetherDrawAward){
			initAwardDetail(activityDetailTitle);
		}else if(popStatus==popStatus_TogetherDrawIllu){
			CountryManager.initIllu(activityDec);
		}else if(popStatus==popStatus_TogetherDrawNameList){
			initNameList();
		}else if(popStatus==popStatus_TogetherDrawJoinRightrow){
			// For example 3 joins out of a limit of 3 shows the already-joined tip and returns 0.
			if(curjoinCount>=curJoinLimitCount){
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3370, "re_夺宝已参与提示", new String[][]{{"curjoinCount",curjoinCount+""}}), 1);
				return 0;
			}
			// Stops at the first required item held in a smaller amount; needing 2 while owning 1
			// records that item's id.
			isItemNonEnough=-1;
			int needLen=activityJoinNeedItemIds==null?0:activityJoinNeedItemIds.length;
			for(int i=0;i<needLen;i++){
				short item_id=activityJoinNeedItemIds[i];
				short needNum=activityJoinNeedItemNums[i];
				int havenum=Depot.getAmount(item_id);
				if(needNum>havenum){
					isItemNonEnough=item_id;
					break;
				}
			}
			if(isItemNonEnough!=-1){
				String str=SentenceExtraction.getSentenceByTitle(3371, "di_夺宝道具不足提示", null);
				for(int i=0;i<needLen;i++){
					short item_id=activityJoinNeedItemIds[i];
					short needNum=activityJoinNeedItemNums[i];
					str=str+Item.getName(item_id)+"*"+needNum+"("+SentenceExtraction.getSentenceByTitle(3374, "di_拥有", null)+"："+Depot.getAmount(item_id)+")"+(i==needLen-1?"":"、");
				}
				// runPopMenu treats result 0 of this dialog as buy and result 1 as back.
				UtilAPI.initComBigTipBtnSelf(str, new short[]{2560,2547}, new String[]{"购买","返回"});
				return -1;
			}
			// The confirm text lists each requirement as "name*needed(owned: amount)".
			String str=SentenceExtraction.getSentenceByTitle(3372, "di_夺宝参与提示", null);
			for(int i=0;i<needLen;i++){
				short item_id=activityJoinNeedItemIds[i];
				short needNum=activityJoinNeedItemNums[i];
				str=str+Item.getName(item_id)+"*"+needNum+"("+SentenceExtraction.getSentenceByTitle(3374, "di_拥有", null)+"："+Depot.getAmount(item_id)+")"+(i==needLen-1?"":"、");
			}
			UtilAPI.initComBigTip(str+SentenceExtraction.getSentenceByTitle(3373, "di_是否继续参与", null), 0);
			return -1;
			
		}else if(popStatus==popStatus_TogetherDrawJoinRightrowProcess){
			// Join and gain both use reqTakAward, told apart by the string, and both replies are
			// read from the shared CpChallenge.respActivityAward fields in runPopMenu.
			CpChallenge.reqTakAward(activityId, "join");
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
			UtilAPI.setIsTip(false);
		}else if(popStatus==popStatus_TogetherDrawGainAward){
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2416, "di_领取奖励中", null));
			UtilAPI.setIsTip(false);
			CpChallenge.reqTakAward(activityId,"gain");
		}else if(popStatus==popStatus_TogetherDrawGainAwardRecord){
			ShowTaskGainLog.init(activityId);
		}
		return -1;
	}
	/**
	 * Returns 0 when the pop-up is finished and -1 while it continues. Join runs confirm, then
	 * request, then reload, then back to the panel; gain runs request, then success tip, then
	 * reload; a shortage runs the buy dialog.
	 */
	public static int runPopMenu(){
		if(popStatus==popStatus_showTogetherDrawAward){
			int pAction=runAwardDetail();
			if(pAction==2){
				return 0;
			}
		}else if(popStatus==popStatus_TogetherDrawIllu){
			int pAction=CountryManager.runIllu();
			if(pAction==0){
				return 0;
			}
		}else if(popStatus==popStatus_TogetherDrawNameList){
			int pAction=runNameList();
			if(pAction==2){
				return 0;
			}
		}else if(popStatus==popStatus_TogetherDrawJoinRightrow){
			if(isItemNonEnough!=-1){
				int pAction=UtilAPI.runComTip();
				if(pAction==0){
					// The item that ran short is passed to the buy screen, and popStatus switches
					// to popStatus_buy.
					FiefManager.initBuy(isItemNonEnough);
					initPopMenu(popStatus_buy);
				}else if(pAction==1){
					return 0;
				}
			}else{
				int pAction=UtilAPI.runComTip();
				if(pAction==0){
					initPopMenu(popStatus_TogetherDrawJoinRightrowProcess);
				}else if(pAction==1){
					return 0;
				}
			}
		}else if(popStatus==popStatus_TogetherDrawGainAward){
			// A result of 0 from the connect tip closes the pop-up. Otherwise the reply time is
			// polled and reset to 0 so each reply is handled once; a non-zero result shows the
			// error and closes, and success moves to the success tip.
			int pAction=UtilAPI.runComTip();
			if(pAction==0){
				return 0;
			}else {
				if(CpChallenge.respActivityAward_time>0){
					CpChallenge.respActivityAward_time=0;
					if(CpChallenge.respActivityAward_result!=0){
						UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
						return 0;
					}else UtilAPI.initComTip(CpChallenge.respActivityAward_resultStr);
					UtilAPI.setIsTip(false);
					popStatus=popStatus_TogetherDrawGainAwardSuccessTip;
				}
			}
		}else if(popStatus==popStatus_TogetherDrawJoinRightrowProcess){
			int pAction=UtilAPI.runComTip();
			if(pAction==0){
				return 0;
			}else {
				// Same reply handling as the gain path. On success, the server message is shown
				// and the detail is fetched again under a connect tip before the panel is rebuilt.
				if(CpChallenge.respActivityAward_time>0){
					CpChallenge.respActivityAward_time=0;
					if(CpChallenge.respActivityAward_result!=0){
						UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
						return 0;
					}else {
						UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
						UtilAPI.setIsTimeoutRetip(false);
						UtilAPI.setIsTip(false);
						// initGetInfo will not re-send if a detail request for this activity is
						// still unanswered and under 20 s old.
						initGetInfo();
						popStatus=popStatus_updateInfo;
					}
				}				
			}
		}else if(popStatus==popStatus_TogetherDrawGainAwardSuccessTip){
			int pAction=UtilAPI.runComTip();
			if(pAction==0){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				initGetInfo();
				popStatus=popStatus_updateInfo;
			}
		}else if(popStatus==popStatus_updateInfo){
			// Returns to the main panel with fresh data when the reload succeeds; on failure (1)
			// a load-failure tip is shown and the pop-up closes over the existing panel.
			int runGetInfo=runGetInfo();
			if(runGetInfo==0){
				initMainPanel();
				return 0;
			}else if(runGetInfo==1){
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null), 1);
				return 0;
			}
		}else if(popStatus==popStatus_TogetherDrawGainAwardRecord){
			int pAction=ShowTaskGainLog.run();
			if(pAction==0){
				return 0;
			}
		}else if(popStatus==popStatus_buy){
			// Both buy results close the pop-up and return to the main panel.
			int pAction=FiefManager.runBuy(false);
			if(pAction==0){
				return 0;
			}else if(pAction==1){//购买删除
				return 0;
			}
		}
		return -1;
	}
	/**
	 * Draws whichever pop-up popStatus names; all the dialog and connect steps share
	 * UtilAPI.drawComTip.
	 */
	public static void drawPopMenu(){
		if(popStatus==popStatus_showTogetherDrawAward){
			drawAwardDetail();
		}else if(popStatus==popStatus_TogetherDrawIllu){
			CountryManager.drawIllu(null,(short)318);
		}else if(popStatus==popStatus_TogetherDrawNameList){
			drawNameList();
		}else if(popStatus==popStatus_TogetherDrawJoinRightrow){
			UtilAPI.drawComTip();
		}else if(popStatus==popStatus_TogetherDrawGainAward){
			UtilAPI.drawComTip();
		}else if(popStatus == popStatus_TogetherDrawJoinRightrowProcess){
			UtilAPI.drawComTip();
		}else if(popStatus == popStatus_TogetherDrawGainAwardSuccessTip){
			UtilAPI.drawComTip();
		}else if(popStatus == popStatus_updateInfo){
			UtilAPI.drawComTip();
		}else if(popStatus == popStatus_TogetherDrawGainAwardRecord){
			ShowTaskGainLog.draw();
		}else if(popStatus == popStatus_buy){
			FiefManager.drawBuy();
		}
	}
}
