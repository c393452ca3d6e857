/*
 * Drives one department screen as a per-frame state machine. It fetches the department info from
 * the server, and fetches the officer list only when needed. It then shows a main panel with the
 * level, the appointed leader, the salary and a scrollable grid of effect tiles with countdowns.
 * Picking a tile opens a detail view whose buttons activate, extend or cancel that effect through
 * a refresh request. All state is static and shared between run and draw, which both branch on
 * status. init must be called first, then run and draw once per frame. run returns 0 on the paths
 * that leave the screen and -1 otherwise.
 */
package valneRen.game.Internal;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.Internal.cpData.CpBingbu;
import valneRen.game.Internal.cpData.CpInternal;
import valneRen.game.Internal.data.Bingbu;
import valneRen.game.Internal.data.Internal;
import valneRen.game.Internal.data.InternalScript;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

/**
 * Every field is static, so the screen has a single shared state, and each init restarts the flow
 * from the info request.
 */
public class SoldierDepartmentManager {
	//状态
	private static int status;
	/**
	 * REFRESHIFO waits for the department info reply, OfficeInfo waits for the officer list reply,
	 * and MAIN shows the panel.
	 */
	private static final int STATUS_REFRESHIFO = 1;
	private static final int STATUS_MAIN= 2;
	private static final int STATUS_OfficeInfo = 3;
	
	/**
	 * STATEDETAIL is the per-effect view; STATEACTIVITY waits for a refresh reply, STATECACLE asks
	 * to confirm a cancel, and STATEACTIVITYTIPS offers the activation choices.
	 */
	private static final int STATUS_STATEDETAIL = 4;
	private static final int STATUS_STATEACTIVITY = 5;
	private static final int STATUS_STATECACLE = 6;
	private static final int STATUS_STATEACTIVITYTIPS = 7;
	
	/**
	 * CommandList group name for the detail view's buttons; initStatusDetail destroys and
	 * recreates the group each time it opens.
	 */
	private static String statusDetailCommandlist = "statusDetailCommandlist";
	
	/**
	 * effectId through effectEndTime hold the effect currently shown in the detail view; an end
	 * time above 0 is treated as active and is compared against PageMain.getCurTime().
	 */
	private static short effectId;
	private static String effectDec;
	private static int effectIcon;
	private static long effectEndTime;
	
	/**
	 * Set to 1 when a detail command fires, so that a later frame where runButtonSelect returns 2
	 * acts on it.
	 */
	private static int effectCmdIdx;
	//状态-main
	private static byte mainStatus;
	/**
	 * mainStatus is the sub-state inside STATUS_MAIN; the value of MAINSTATUS_CANCLE_TIP also
	 * serves as runMain's return code asking run to open the detail view.
	 */
	private static final int MAINSTATUS_MAIN = 0;
	private static final int MAINSTATUS_LEVELUP = 1;    //升级
	private static final int MAINSTATUS_APPOINT = 2;	//任命
	private static final int MAINSTATUS_RULE =3;		//规则
	private static final int MAINSTATUS_REFRESH_TIP = 4;//刷新
	private static final int MAINSTATUS_REFRESH = 5;
	private static final int MAINSTATUS_CANCLE_TIP = 6;	
	/**
	 * Frame [x, y, w, h] from UIHandler.NewUIMainBak(); all other main positions are derived from
	 * it in initMain.
	 */
	private static short[] main_bakPos;
	private static short[] main_box_pos;		//整体外框
	private static short[] main_box1_pos;		//上半部分外框
	private static short[] main_box2_pos;		//下半部分外框
	/**
	 * One [x, y, w, h] per effect tile in unscrolled coordinates; main_houseOffy is added whenever
	 * tiles are drawn or hit-tested.
	 */
	private static short[][] main_housePoss;
	/**
	 * Negated InfoPanel scroll offset, refreshed each frame the panel runs.
	 */
	private static int main_houseOffy;
    /**
     * Pointer position where a press on the grid began; -1 means no tap candidate. It is cleared
     * once the pointer drifts more than 5 px, so a drag scrolls instead of selecting.
     */
    private static int main_houseStartPointX = -1, main_houseStartPointY = -1;
    /**
     * Latest pointer position while a press is tracked; -1 means no press is being followed.
     */
    private static int main_houseTempPointX = -1, main_houseTempPointY = -1;
    /**
     * Total grid height, passed to InfoPanel as its content height.
     */
    private static int main_houseRectH;
	/**
	 * Each button array is [x, y, w, h, style], and the style index 4 is handed back to
	 * drawButton.
	 */
	private static short[] main_levelUpButton;	//升级	
	private static short[] main_appointButton;	//任命	
	private static short[] main_ruleButton;		//规则
	private static short[] main_returnButton;
	/**
	 * -1 none, 0 a press that matched nothing, 1 to 4 the level-up, appoint, rule and return
	 * buttons, 10 + i tile i.
	 */
	private static int main_selectIdx = -1;
	
	/**
	 * The fields from here to main_effectEndTimes are copied from Internal and Bingbu by
	 * resetDepartInfo.
	 */
	private static int main_departmentLevel; 		//dengji
	/**
	 * Stored in milliseconds as the server seconds times 1000; drawMain shows a countdown only
	 * while it is ahead of the current time.
	 */
	private static long main_departmentLevelUpTime;	//升级时间
	private static String main_departmentManager;	//任命
	private static int main_fengluNeed;				//刷新花费
	private static int main_GoldNeed;				//刷新花费元宝
	/**
	 * Parallel arrays of equal length, one entry per effect tile.
	 */
	private static short[] main_effectIds;
	private static String[] main_effectDec;
	private static int[] main_effectIcons;
	private static long[] main_effectEndTimes;
	/**
	 * Tile index chosen on the main view; every use checks it against main_effectIds.length first.
	 */
	private static int main_effectListIdx;

	//高素质官员
	private  static boolean isHightQualityLeader;//是否是高素质官员
	//初始化
	public static void init() {
		
		//刷新官员信息
		InitRefreshIfo();
		
		// init sends the info request first, and run then polls for its reply in this state; the
		// main arrays stay unset until initMain runs.
		status = STATUS_REFRESHIFO;//官员信息
			
	}
	
	//run
	public static int run() {
		if( status == STATUS_REFRESHIFO){
			// RunRefreshIfo gives 10 on success, 0 when the tip produced a result or the server
			// reported failure, and -1 while still waiting.
			int ifo_result = RunRefreshIfo();
			if( ifo_result == 10 ){		
				//检查部门信息是否需要更新
				status = STATUS_OfficeInfo;
				// The officer list is requested only when Internal holds no ids or flags its
				// officer data as stale; otherwise the panel is built straight away.
				if( Internal.GetIds() == null || Internal.GetIsNeedUpdateOfficerData() ) {	//更新
					String msg = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
					// Shows the shared connection tip with the timeout retip and tip flags
					// switched off, the same setup used before every request in this file.
					UtilAPI.initComConnectTip(msg);
					UtilAPI.setIsTimeoutRetip(false);
					UtilAPI.setIsTip(false);					
					// Its reply is polled in STATUS_OfficeInfo through
					// CpInternal.RespOfficerListTime_pre.
					CpInternal.ReqOfficerList();
				} else {
					initMain();
					status = STATUS_MAIN;
				}
			} else if (ifo_result == 0){
				return 0;
			} 		
		} else if( status == STATUS_MAIN) {
			// runMain returns 0 for the return button, MAINSTATUS_CANCLE_TIP when a tile was
			// chosen, and -1 otherwise.
			int runmainResult = runMain();	
			if( runmainResult == 0 ) {
				return 0;
			}else if(runmainResult == 1){
				//返回		
                PageMain.invokeReturn();
			}else if(runmainResult == MAINSTATUS_CANCLE_TIP){
				// Guards the chosen index against the current arrays, because a refresh can
				// reallocate them with a different length.
				final int num = main_effectIds == null ? 0 : main_effectIds.length;
				if(main_effectListIdx >= 0 &&  main_effectListIdx <num ){
					status = STATUS_STATEDETAIL;
					initStatusDetail(main_effectIds[main_effectListIdx],main_effectEndTimes[main_effectListIdx],main_effectDec[main_effectListIdx],main_effectIcons[main_effectListIdx]);
					
				}
				
			}
		} else if( status == STATUS_OfficeInfo) {
			// A non-negative tip result ends the screen with 0, the same convention RunRefreshIfo
			// uses.
			if( UtilAPI.runComTip() >= 0 ) {
				return 0;
			}
			// A positive response time means the officer list reply has arrived. Any result other
			// than 0 shows the server's message and exits the screen.
			final long t0 = CpInternal.RespOfficerListTime_pre;
			if( t0 > 0 ) {
				final int result = CpInternal.ReqOfficerList_result;
				if( result == 0 ) {	//成功
					//初始化幕僚、道士、兵部界面
					initMain();
					status = STATUS_MAIN;
				} else {
					UtilAPI.initColorArrayFontTip(CpInternal.ReqOfficerList_resultInfo, 1);
					return 0;
				}
			}	
		}else if(status == STATUS_STATEDETAIL){
			//runStatusdetail
			if(runStatusDetail() == 0){
				// Back to the main view without rebuilding; its layout and data are kept from the
				// last initMain.
				status = STATUS_MAIN;
			}
			
		}else if(status == STATUS_STATEACTIVITY){//刷新
			// Tip result 0 drops back to the detail view. Otherwise the code waits until
			// respRefreshTime_pre turns positive, shows the server text, rereads the data and
			// rebuilds the main view.
			int result = UtilAPI.runComTip();
			if (result == 0) {
				status = STATUS_STATEDETAIL;			
			}
			else {//请求
				long t = CpBingbu.respRefreshTime_pre;            	
            	if (t > 0) {
            		UtilAPI.initColorArrayFontTip(CpBingbu.respRefreshResultInfo, 1);
            		resetDepartInfo();
    				initMain();
    				status = STATUS_MAIN;
            	}
			}
		}else if(status == STATUS_STATECACLE){
			// Cancel confirmation: tip result 1 returns to the detail view, and 0 sends reqRefresh
			// with 1 as the second argument, where the activation paths pass 0.
			int result = UtilAPI.runComTip();
			//取消
			if(result == 1){
				status = STATUS_STATEDETAIL;
				return -1;
			}else if(result == 0){//确定
				String msg = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
				UtilAPI.initComConnectTip(msg);
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);					
				CpBingbu.reqRefresh(effectId, 1, 0);
				status = STATUS_STATEACTIVITY;
			}
			
		}else if(status == STATUS_STATEACTIVITYTIPS){
			int result = UtilAPI.runComTip();
			// Results 0 and 1 both send the request and differ only in the third argument; for
			// example, result 1 gives isSave = 1 and reqRefresh(effectId, 0, 1). Result 2 returns
			// to the detail view.
			if(result == 0 || result  == 1){
				int isSave = 1;
				if(result == 0){
					isSave = 0;
				}
				status = STATUS_STATEACTIVITY;
				String msg = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
				UtilAPI.initComConnectTip(msg);
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);					
				CpBingbu.reqRefresh(effectId, 0, isSave);
			}else if(result == 2){//取消
				status = STATUS_STATEDETAIL;
			}
		}
		return -1;
	}
	
	//draw
	public static void draw() {
		// Mirrors run's states; every network or tip state only paints the shared tip.
		if( status == STATUS_REFRESHIFO) {
			drawRefreshIfo();
		} else if( status == STATUS_MAIN ) {
			drawMain();
		} else if( status == STATUS_OfficeInfo ) {
			//联网
			UtilAPI.drawComTip();
		}else if(status == STATUS_STATEDETAIL){
			drawStatusDetail();
		}else if(status == STATUS_STATEACTIVITY){
			//联网
			UtilAPI.drawComTip();
		}else if(status == STATUS_STATECACLE){
			UtilAPI.drawComTip();
		}else if(status == STATUS_STATEACTIVITYTIPS){
			//联网
			UtilAPI.drawComTip();
		}
			
	}


	/**
	 * Stores the effect and lays out its buttons on the bottom edge of the second-UI frame. Return
	 * sits at the right, 15 px inset. An active effect gets the delay button at the left and
	 * cancel centred; an inactive one gets only the activate button at the left. Example: frame x
	 * 100, w 600 and button width 120 give return at 565, cancel at 340 and the left button at
	 * 115. Command names end in the effect id, and runStatusDetail matches them by prefix.
	 */
	public static void initStatusDetail(short effectId,long effectEndTime,String effectDec,int effectIcon){
		SoldierDepartmentManager.effectId = effectId;
		SoldierDepartmentManager.effectEndTime = effectEndTime;
		SoldierDepartmentManager.effectDec = effectDec;
		SoldierDepartmentManager.effectIcon = effectIcon;
		// Button style 40 is used both for the size lookups and for Command.newCmd.
		final int hdBtn = 40;
		final int btnW = UtilAPI.getButtonWidth(hdBtn);
		final int btnH = UtilAPI.getButtonHeight(hdBtn);
		// Destroying first means a reopened view holds only this effect's buttons.
		CommandList.destroy(statusDetailCommandlist,true);
		CommandList.newCmdGroup(statusDetailCommandlist);
		String cmd ;
		cmd = "SoliderDepmentActivityBtn_" + effectId;
		int cmd0X = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] -btnW -15;
		int cmd0Y = UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] -btnH -15;
		cmd = "SoliderDepmentReturnBtn";
		Command.newCmd(cmd, hdBtn, 2547, 2547, "", btnW);
		CommandList.addGroupCmd(statusDetailCommandlist, cmd, cmd0X,cmd0Y);
		if(effectEndTime > 0){
			int cmd1X = UIHandler.NewSUIMainBakPos[0]+15;
			cmd = "SoliderDepmentDelayBtn_" + effectId;
			Command.newCmd(cmd,hdBtn,2579,2579, "", btnW);
			CommandList.addGroupCmd(statusDetailCommandlist, cmd, cmd1X,cmd0Y);
			int cmd2X = UIHandler.NewSUIMainBakPos[0]+15;
			cmd = "SoliderDepmentCacleBtn_" + effectId;
			cmd1X = UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-btnW)/2;
			Command.newCmd(cmd,hdBtn,2569,2569, "", btnW);
			CommandList.addGroupCmd(statusDetailCommandlist, cmd, cmd1X,cmd0Y);
		}else{
			cmd = "SoliderDepmentDetailActivityBtn_" + effectId;
			int cmd2X = UIHandler.NewSUIMainBakPos[0]+15;
			Command.newCmd(cmd,hdBtn,3818,3818, "", btnW);
			CommandList.addGroupCmd(statusDetailCommandlist, cmd, cmd2X,cmd0Y);
		}
	}
	
	/**
	 * Returns 0 to go back to the main view and -1 to stay; opening a tip sets status directly and
	 * still returns -1, so run does not override it.
	 */
	public static int runStatusDetail(){
		
		// The second-UI return control is checked before the buttons.
		if(UIHandler.runNewSUIReturn() == 0){
			return 0;
		}
		// Acting is two-phase: while flag is 0 the command list runs, and a returned command arms
		// effectCmdIdx; the frame where flag is 2 acts on the selected command.
		int flag = UtilAPI.runButtonSelect();
		if(flag == 0){
			// Cleared on each idle frame, so an earlier arming cannot trigger a later action.
			effectCmdIdx = 0;
			final String cmd = CommandList.run(statusDetailCommandlist, 3);
			// A returned name ending in "2" only clears input state; one ending in "1" arms the
			// action.
			if (cmd.endsWith("2")) {				
                BaseInput.clearState();
			}else if(cmd.endsWith("1")){
				effectCmdIdx = 1;
				return -1;
			}
		}
		if(flag == 2 && effectCmdIdx == 1){
			int cmdIdx = CommandList.getSelectIdx(statusDetailCommandlist);
			final String cmdName = CommandList.getCmdName(statusDetailCommandlist, (byte) cmdIdx);
			// Delay and activate both open the three-choice tip, cancel opens a confirmation, and
			// any other command, which is the return button, leaves with 0.
			if(cmdName.startsWith("SoliderDepmentDelayBtn_") || cmdName.startsWith("SoliderDepmentDetailActivityBtn_")){
				final int cmdTitleId1 = 12426;
				final int cmdTitleId2 = 12401;
				final int cmdTitleId3 = 2547;
				String cmdTitle1 = cmdTitleId1 + "" ;
				String cmdTitle2 = cmdTitleId2 + "" ;
				String cmdTitle3 = cmdTitleId3 + "" ;
				String[] cmdTitles = new String[]{cmdTitle1,cmdTitle2,cmdTitle3};
				// Costs are reduced by Bingbu.countPrecent with truncating integer maths; for
				// example, 200 at 25 gives 200 * 75 / 100 = 150, and 99 at 10 gives 89.
				final int fengluNeed = (main_fengluNeed*(100-Bingbu.countPrecent))/100;
				final int GoldNeed = (main_GoldNeed*(100-Bingbu.countPrecent))/100;
				String msg = SentenceExtraction.getSentenceByTitle(3029, "re_兵部状态激活提示1", new String[][] { { "needNum", fengluNeed + "" }, {"needGoldNum",GoldNeed+""}});
				if(cmdName.startsWith("SoliderDepmentDelayBtn_")){
					// The delay button uses its own message text with the same placeholders.
					msg = SentenceExtraction.getSentenceByTitle(3030, "re_兵部状态激活提示2", new String[][] { { "needNum", fengluNeed + "" }, {"needGoldNum",GoldNeed+""}});
				}
				// The same three ids double as detail ids, each paired with empty detail text.
				final short detailID1 = 12426;
				final short detailID2 = 12401;
				final short detailID3 = 2547;
				final String detailMsg = "";
				short[] detailIDs = new short[]{detailID1,detailID2,detailID3};
				String[] detailMsgs = new String[]{detailMsg,detailMsg,detailMsg};
				int msgType = 4;
				UtilAPI.initTip(msg, cmdTitles, detailIDs, detailMsgs, msgType);
				status= STATUS_STATEACTIVITYTIPS;
			}else if(cmdName.startsWith("SoliderDepmentCacleBtn_")){
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(3031,"di_兵部取消状态提示",null), 0);
				status = STATUS_STATECACLE;
			}else{
				//返回
				return 0;
			}
		}
		return -1;
	}
	
	/**
	 * Draws a centred box sized to the effect icon: detailW = iconW + 20 and detailH = iconH +
	 * fontH + 8 + 20. For example, an 80x80 icon with fontH 20 gives 100x128. The full description
	 * goes below it and the remaining time or an inactive label near the bottom.
	 */
	public static void drawStatusDetail(){

		final int fontH = UIHandler.FontH;
		UIHandler.drawNewSecondUI((short)8315);
		final int x = UIHandler.NewSUIMainBakPos[0]+5;
		final int y = UIHandler.NewSUIMainBakPos[4]+5;
		final int width = UIHandler.NewSUIMainBakPos[2]-10;
		final int height = UIHandler.NewSUIMainBakPos[5]-10;
		UtilAPI.drawBox(5, x, y, width, height);
		//绘制生效图标
		int iconId = effectIcon;
		final int iconW = BaseRes.getResWidth(iconId, 0);
		final int iconH = BaseRes.getResHeight(iconId, 0);
		final int border = 10;
		final int textH = fontH + 8;
		final int detailW = iconW + 2 * border;
		final int detailH = iconH + textH + 2 * border;
		final int detailX = x + (width - detailW) / 2;
		final int detailY = y + border;
		final int textW = detailW -6;
		UtilAPI.drawBox(22, detailX, detailY, detailW, detailH);
		BaseRes.drawPng(iconId, detailX + (detailW - iconW) / 2, detailY + border, 0);
		// Only the first four characters label the icon box; the whole description is drawn
		// separately beneath.
		final String text = effectDec.substring(0,4);
		final int textX = detailX + (detailW-textW)/2;
		final int textY = detailY+detailH-textH-3;
		UtilAPI.drawBox(17, textX, textY, textW, textH);
		BasePaint.setColor(0xcccccc);
		BasePaint.drawString(text, textX+(textW-BasePaint.getStringWidth(text))/2, textY+(textH-fontH)/2, 0);
		int canvasX = x + (width - BasePaint.getStringWidth(effectDec)) / 2;
		//绘制文字
		BasePaint.drawString(effectDec, canvasX, y + detailH + 30, 0);

		// Remaining seconds are the end time minus now, divided by 1000; the label and value are
		// centred as one string, with the value drawn 5 px after the label.
		if(effectEndTime > 0){
			BasePaint.setColor(0xcc9900);
			String dTime = UtilAPI.secondToClockType((effectEndTime - PageMain.getCurTime()) / 1000);
			String result = SentenceExtraction.getSentenceByTitle(12, "di_持续时间", null);
			canvasX = x + (width - BasePaint.getStringWidth(result + dTime)) / 2;
			int canvasY = y + height - 40;
			//绘制持续时间
			BasePaint.drawString(result, canvasX, canvasY, 0);
			BasePaint.setColor(0xcccccc);
			BasePaint.drawString(dTime, canvasX + BasePaint.getStringWidth(result) + 5, canvasY, 0);
		}else{
			String result = SentenceExtraction.getSentenceByTitle(3032, "di_未激活", null);
			canvasX = x + (width - BasePaint.getStringWidth(result)) / 2;
			int canvasY = y + height - 40;
			//绘制未激活
			BasePaint.drawString(result, canvasX, canvasY, 0);
		}
		
		
		
		// Drawn last so the buttons sit above the panel.
		CommandList.draw(statusDetailCommandlist , true);
	}
	
	
	//联网获取部门信息
	private static void InitRefreshIfo() {	
		// Sends the department info request behind a connection tip; RunRefreshIfo polls for the
		// reply.
		String msg = SentenceExtraction.getSentenceByTitle(2808,"di_联网数据载入中",null);
		UtilAPI.initComConnectTip(msg);
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		CpBingbu.reqBingbuInfo();
	}
	/**
	 * Returns 0 when the tip produced a result or when the reply failed, after showing its
	 * message; 10 on a successful reply; and -1 until respBingbuInfoTime_pre becomes positive.
	 */
	private static int RunRefreshIfo() {
		if( UtilAPI.runComTip() >= 0 ) {
			return 0;
		} else {
			final long respBingbuInfoTime_pre = CpBingbu.respBingbuInfoTime_pre;				
			if( respBingbuInfoTime_pre > 0 ) {
				if( CpBingbu.respBingbuInfoResult  == 0 ) {	//成功
					return 10;					
				} else {
					UtilAPI.initColorArrayFontTip(CpBingbu.respBingbuInfoResultInfo, 1);
					return 0;
				}
			} else {
				return -1;
			}
		}		
	}
	private static void drawRefreshIfo() {
		//绘制公用联网提示图
		UtilAPI.drawComTip();
	}
	/**
	 * Copies the level, the level-up end time, the leader name, the costs and the effect list into
	 * the main_ fields; it is also called from initMain. The effect arrays are reallocated to the
	 * length of Bingbu.effectIds, which is 0 when that is null.
	 */
	private static void resetDepartInfo(){//重置等级和成员信息
		main_departmentLevel = Internal.GetInternalLevel(InternalScript.DEPARTMENT_SOLIDER);
		// The L suffix keeps the seconds-to-milliseconds product in long arithmetic.
		main_departmentLevelUpTime = Internal.GetInternalLevelUpTime(InternalScript.DEPARTMENT_SOLIDER) * 1000L;   	//升级结束时间
		String leaderName = Internal.GetName(Internal.GetInternalLeaderId((InternalScript.DEPARTMENT_SOLIDER)));
		// A null name keeps the previous leader name.
		if(leaderName != null)
			main_departmentManager = leaderName;								//任命
		main_fengluNeed = Bingbu.fengluNeed;									//刷新花费
		main_GoldNeed = Bingbu.gold;
		int Len = Bingbu.effectIds == null ? 0 : Bingbu.effectIds.length;
		main_effectIds = new short[Len];
		main_effectDec = new String[Len];
		main_effectIcons = new int[Len];
		main_effectEndTimes = new long[Len];
		// Reads Bingbu.effectDecs, effectIcons and effectEndTimes by the same index, so those
		// arrays must be at least as long as effectIds.
		for(int i = 0; i < Len; i++){
			main_effectIds[i] = Bingbu.effectIds[i];
			main_effectDec[i] = Bingbu.effectDecs[i];
			main_effectIcons[i] = Bingbu.effectIcons[i];
			main_effectEndTimes[i] = Bingbu.effectEndTimes[i];
	
		}
		isHightQualityLeader = Internal.GetIsHightLeader(InternalScript.DEPARTMENT_SOLIDER);

	}

	/**
	 * Rebuilds the whole main layout. The outer box is inset 25 px at each side and leaves 80 px
	 * at the bottom for the rule and return buttons. The top box is a fixed 110 px tall, and the
	 * grid box takes the rest: for an outer height of 400, box2_h = 400 - 110 - 20 = 270.
	 */
	private static void initMain() {
		mainStatus = MAINSTATUS_MAIN;		
		//自适应界面
		main_bakPos = UIHandler.NewUIMainBak();		
		main_selectIdx = -1;	
		//最外层背景
		main_box_pos = new short[]{(short) (main_bakPos[0] + 25), (short) (main_bakPos[1] + UIHandler.MainBak_DrawSY_None + 10), (short) (main_bakPos[2] - 50), (short) (main_bakPos[3] - UIHandler.MainBak_DrawSY_None - 80)};		
		int box1_x = main_box_pos[0] + 10, box1_y = main_box_pos[1] + 10;
		int box1_w = main_box_pos[2] - 20, box1_h = 110;
		main_box1_pos = new short[]{ (short) box1_x, (short) box1_y, (short) box1_w,(short) box1_h};		
		int box2_x = box1_x, box2_y = box1_y + box1_h + 2;
		int box2_w =  box1_w, box2_h = main_box_pos[3] - box1_h - 20;
		main_box2_pos = new short[]{ (short) box2_x, (short) box2_y, (short) box2_w,(short) box2_h};
		//升级等级
		final int hdb_levelUp = 18;
		final int hdb_btnLevelUpW = UtilAPI.getButtonWidth(hdb_levelUp);
		final int hdb_btnLevelUpH = UtilAPI.getButtonHeight(hdb_levelUp);
		// Level-up sits 320 px into the top box, 15 px below its top; appoint is aligned 15 px
		// above its bottom.
		main_levelUpButton = new short[]{(short) (box1_x + 320), (short) (box1_y + 15), (short) hdb_btnLevelUpW,(short) hdb_btnLevelUpH, (short)hdb_levelUp};	
		//任命
		final int hdb_appoint = 18;
		final int hdb_btnAppointW = UtilAPI.getButtonWidth(hdb_appoint);
		final int hdb_btnAppointH = UtilAPI.getButtonHeight(hdb_appoint);
		main_appointButton = new short[]{(short) (box1_x + 320), (short) (box1_y + (box1_h - 15 - hdb_btnAppointH)), (short) hdb_btnAppointW,(short) hdb_btnAppointH, (short)hdb_appoint };	
		//规则
		final int hdb_rule = 40;
		final int hdb_btnRuleW = UtilAPI.getButtonWidth(hdb_rule);
		final int hdb_btnRuleH = UtilAPI.getButtonHeight(hdb_rule);
		// Rule is at the left and return at the right, both 12 px below the outer box.
		main_ruleButton = new short[]{(short) (main_box_pos[0] + 10), (short) (main_box_pos[1] + main_box_pos[3] + 12), (short) hdb_btnRuleW,(short) hdb_btnRuleH, (short)hdb_rule};	
		//返回
		final int hdb_return = 40;
		final int hdb_btnReturnW = UtilAPI.getButtonWidth(hdb_return);
		final int hdb_btnReturnH = UtilAPI.getButtonHeight(hdb_return);
		main_returnButton = new short[]{(short) (main_box_pos[0] + main_box_pos[2] - hdb_btnReturnW - 10), (short) (main_box_pos[1] + main_box_pos[3] + 12), (short) hdb_btnReturnW,(short) hdb_btnReturnH, (short)hdb_return};	
		
		// Must run before the grid is built, because the tile count is read from main_effectIds.
		resetDepartInfo();
		//绘制器件
		String infoPanelName;
		final int iconId = 12477;
		final int iconW = BaseRes.getResWidth(iconId, 0);
		final int iconH = BaseRes.getResHeight(iconId, 0);
		final int len = main_effectIds.length;
		// npcH holds the usable grid width, box2_w minus 20.
		final int npcH = box2_w - 20;
		main_housePoss = new short[len][];
		final int textH = UIHandler.FontH + 8;
		int boxW = iconW + 20;
		int boxH = iconH + textH + 20;
		int hd = 10;
		// Columns that fit, capped at 4, after which leftover width is shared out. For example,
		// npcH 560 and iconW 80 give boxW 100, (560 - 10) / 110 = 5, capped to 4, then boxW grows
		// by (560 - 400 - 50) / 4 = 27 to 127.
		int sum = (npcH - hd) / (boxW + hd);
		if (sum >= 4) sum = 4;
		boxW += (npcH - sum * (iconW + 20) - (sum + 1) * 10) / sum;
		int x, y;
		int col = sum; 
		// Rows are rounded up, with at least 1 so an empty list still has one row for the height
		// maths; 6 tiles in 4 columns give 2 rows.
		int line = len / col;
		if (len % col != 0) line += 1;
		if(line == 0)line = 1;
			
		// Spare height is shared into the tiles when all rows fit. One row in box2_h 270 with boxH
		// 128 grows boxH by 270 - 148 = 122 to 250; the centring check after it then only applies
		// to the integer-division remainder.
		if ((line * (boxH + hd) + hd) < box2_h) {
			boxH  += (box2_h - (line * (boxH + hd) + hd)) / line;
		}
		// Centres the columns horizontally; with the numbers above, (560 - 508 - 50) / 2 + 10
		// gives an 11 px start offset.
		int bdx = box2_x + (npcH - col * boxW - (col + 1) * hd) / 2 + hd;
		int bdy = box2_y + hd;
		if ((line * (boxH + hd) + hd) < box2_h) {
			bdy = box2_y + (box2_h - (line * (boxH + hd) + hd)) / 2 + hd;
		}
		for (int i = 0; i < line; i++) {
			for (int j = 0; j < col; j++) {
				// Tiles fill row by row, so tile 5 in 4 columns lands in row 1, column 1.
				int index = col * i + j;
				if (index < len) {
					x = bdx + (boxW + hd) * j;
					y = bdy + (boxH + hd) * i;
					main_housePoss[index] = new short[]{(short)(x), (short)(y), (short)boxW, (short)boxH};
				}
			}
		}
		main_houseRectH = (boxH + hd) * line;
		infoPanelName = "houseInfoPanel";
		// Destroying first lets repeated initMain calls replace the panel rather than add one.
		InfoPanel.destroy(infoPanelName);
		// Scroll viewport inside the grid box; setSize gives it the full grid height, from which
		// its scroll range follows.
		short arg[] = new short[]{(short) (box2_x + 5), (short) (box2_y + 5), (short) (box2_w - 30), (short) (box2_h - 36)};
		InfoPanel.newInfoPanel(infoPanelName,arg);
		InfoPanel.setSize(infoPanelName, arg[2], main_houseRectH);
	}

	//runMain
    private static final int runMain() {
		if (mainStatus == MAINSTATUS_MAIN) {
            // The close button calls invokeReturn directly, and the rest of this frame still runs.
            int myJobLevel= valneRen.gameHD.UtilAPI.runCloseButton();
            if (myJobLevel == 0) {
            	PageMain.invokeReturn();
            }
			// While a tip is shown it takes all input, so no buttons or tiles react.
			if (UtilAPI.isHaveTip()) {
				UtilAPI.runComTip();
			} else {
				// Result 0 means this frame hit-tests presses; result 2 acts on main_selectIdx
				// further down.
				int result = UtilAPI.runButtonSelect();				
				if (result == 0) {
					// Set to 0 first, so a press that hits nothing clears the previous highlight.
					main_selectIdx = 0;
					if (BaseInput.isPointerAction(1, main_levelUpButton[0], main_levelUpButton[1],main_levelUpButton[2], main_levelUpButton[3])) {
						UtilAPI.initButtonSelect(main_levelUpButton[0], main_levelUpButton[1],main_levelUpButton[2], main_levelUpButton[3]);
						main_selectIdx = 1;
					} else if (BaseInput.isPointerAction(1, main_appointButton[0], main_appointButton[1],main_appointButton[2], main_appointButton[3])) {
						UtilAPI.initButtonSelect(main_appointButton[0], main_appointButton[1],main_appointButton[2], main_appointButton[3]);
						main_selectIdx = 2;
					} else if(BaseInput.isPointerAction(1, main_ruleButton[0], main_ruleButton[1],main_ruleButton[2], main_ruleButton[3])){
						UtilAPI.initButtonSelect(main_ruleButton[0], main_ruleButton[1],main_ruleButton[2], main_ruleButton[3]);
						main_selectIdx = 3;
					} else if (BaseInput.isPointerAction(1, main_returnButton[0], main_returnButton[1],main_returnButton[2], main_returnButton[3])) {
						UtilAPI.initButtonSelect(main_returnButton[0], main_returnButton[1],main_returnButton[2], main_returnButton[3]);
						main_selectIdx = 4;
					} else if (main_housePoss != null) {
						int px = BaseInput.getPointX();
						int py = BaseInput.getPointY();
                        // A 5x5 area at the press start is tested against each scrolled tile, and
                        // an inField result other than 1 counts as a hit. When the pointer has
                        // just been released (px < 0) and its last position hits the same tile,
                        // result becomes 2, so the tap acts in this same frame.
                        if (main_houseStartPointX >= 0) {
							int len = main_housePoss.length;
							for (int i = 0; i < len; i++) {
								short t[] = main_housePoss[i];
								short x1 = t[0];
								int y1 = t[1] + main_houseOffy;
								short w =t[2];
								short h = t[3];
								int result1 = BaseUtil.inField(main_houseStartPointX, main_houseStartPointY, 5, 5, x1, y1, w, h);
								if (result1 != 1) {
									main_selectIdx = 10 + i;
									if (px < 0) {
										result1 = BaseUtil.inField(main_houseTempPointX, main_houseTempPointY, 5, 5, x1, y1, w, h);
										if (result1 != 1) {
											result = 2;
										}
									}
									break;
								}
							}
						}
						// Presses are tracked only in the grid box minus its bottom 40 px, and
						// only when no press is already followed.
						int x = main_box2_pos[0] + 5, y = main_box2_pos[1] + 5;
						int w = main_box2_pos[2], h = main_box2_pos[3] - 40;
						if (main_houseTempPointX < 0) {
							if (BaseInput.isPointerAction(1, x, y, w, h) || BaseInput.isPointerAction(8, x, y, w, h)) {
								main_houseStartPointX = px;
								main_houseStartPointY = py;
								main_houseTempPointX = px;
								main_houseTempPointY = py;
							}
						}
                        // Pointer movement updates the latest position; moving more than 5 px on
                        // either axis, such as from (200, 300) to (200, 307), drops the start
                        // point so the release does not select.
                        if (BaseInput.isPointerAction(8, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()) && main_houseTempPointX >= 0) {
							main_houseTempPointX = px;
							main_houseTempPointY = py;
							if (BaseMath.abs(main_houseTempPointX - main_houseStartPointX) > 5 || BaseMath.abs(main_houseTempPointY - main_houseStartPointY) > 5) {
								main_houseStartPointX = -1;
								main_houseStartPointY = -1;
							}
						}
						// Tracking is reset on release only after the tap test above has read the
						// start and latest points, so this order must stay.
						if (px < 0) {
							main_houseStartPointX = -1;
							main_houseStartPointY = -1;
							main_houseTempPointX = -1;
							main_houseTempPointY = -1;
						}
						String infoPanelName = "houseInfoPanel";
						InfoPanel.run(infoPanelName, 3);
						// The negated offset moves both the hit tests and the drawn tiles with the
						// scroll.
						main_houseOffy = -InfoPanel.getPosInfo(infoPanelName)[5];
					
					}
				}
				if (result == 2) {
					if (main_selectIdx == 1) {
						InternalCommon.InitInternalLevelUp(InternalScript.DEPARTMENT_SOLIDER);
						mainStatus = MAINSTATUS_LEVELUP;
					}else if(main_selectIdx == 2){
						InternalCommon.InitInternalAppoint(InternalScript.DEPARTMENT_SOLIDER);
						mainStatus = MAINSTATUS_APPOINT;
					} else if(main_selectIdx == 3) {//规则
						InternalCommon.initRule(25);
						mainStatus = MAINSTATUS_RULE;
					}  else if (main_selectIdx == 4) {
						return 0;//返回
					} else if (main_selectIdx >= 10) {
						// The tile index is kept for run, which opens the detail view when it sees
						// this return code.
						main_effectListIdx = main_selectIdx - 10;
						return MAINSTATUS_CANCLE_TIP;
					}
					
				} 
				
			}
		} else if (mainStatus == MAINSTATUS_LEVELUP) {
			// Results 0 and 1 both reread the level and the level-up end time; 1 also rebuilds the
			// whole layout through initMain.
			int result = InternalCommon.RunInternalLevelUp();
			if( result == 0 || result == 1) {
				int level = Internal.GetInternalLevel(InternalScript.DEPARTMENT_SOLIDER);
		    	long levelUpEndTime = Internal.GetInternalLevelUpTime(InternalScript.DEPARTMENT_SOLIDER);
		    	main_departmentLevel = level;
		    	// Converted to milliseconds, matching resetDepartInfo.
		    	main_departmentLevelUpTime = levelUpEndTime * 1000;  		     				   
				if( result == 0 ) {
					mainStatus = MAINSTATUS_MAIN;					
				} else {
					initMain();
					mainStatus = MAINSTATUS_MAIN;				
				}
			}
		} else if (mainStatus == MAINSTATUS_APPOINT) {
			int result = InternalCommon.RunInternalAppoint();
			if( result == 0 ) {	
				// After an appointment the department data is reread so the new leader's name is
				// drawn.
				resetDepartInfo();
				String leaderName = Internal.GetName(Internal.GetInternalLeaderId((InternalScript.DEPARTMENT_SOLIDER)));
				if(leaderName != null)
					main_departmentManager = leaderName;								//任命
				mainStatus = MAINSTATUS_MAIN;
			}  
		}  else if (mainStatus == MAINSTATUS_RULE) {//规则
			final int result = InternalCommon.runRule();
			if( result == 0 ) {				
				mainStatus = MAINSTATUS_MAIN;
			}
		} else if(mainStatus == MAINSTATUS_REFRESH_TIP){//刷新
			// Same choice mapping as STATUS_STATEACTIVITYTIPS, but the request uses the tile
			// chosen on the main view.
			int result = UtilAPI.runComTip();
			if (result == 0 || result == 1) {
				int isSave = 1;
				if(result == 0){
					isSave = 0;
				}
            	mainStatus = MAINSTATUS_REFRESH;	
				final int num = main_effectIds == null ? 0 : main_effectIds.length;
				if(main_effectListIdx >= 0 &&  main_effectListIdx <num ){
					String msg = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
	    			UtilAPI.initComConnectTip(msg);
	    			UtilAPI.setIsTimeoutRetip(false);
	    			UtilAPI.setIsTip(false);					
					CpBingbu.reqRefresh(main_effectIds[main_effectListIdx], 0 ,isSave);
				}
			} else if (result == 2) {
				mainStatus = MAINSTATUS_MAIN;	
			}
		}else if(mainStatus == MAINSTATUS_REFRESH){
			//联网提示
			int result2 = UtilAPI.runComTip();
			// Mirrors STATUS_STATEACTIVITY: tip result 0 returns to the main view, and a positive
			// respRefreshTime_pre shows the server text and rebuilds.
			if (result2 == 0) {
				mainStatus = MAINSTATUS_MAIN;			
			}
			else {//请求
				long t = CpBingbu.respRefreshTime_pre;            	
            	if (t > 0) {
            		UtilAPI.initColorArrayFontTip(CpBingbu.respRefreshResultInfo, 1);
            		resetDepartInfo();
    				initMain();
    				mainStatus = MAINSTATUS_MAIN;
            	}
			}
		}else if(mainStatus == MAINSTATUS_CANCLE_TIP){
			int result = UtilAPI.runComTip();
			// Confirmation 0 sends the cancel form of reqRefresh, with 1 as the second argument,
			// for the chosen tile; 1 goes back to the main view.
			if (result == 1) {
				mainStatus = MAINSTATUS_MAIN;			
			}else if(result == 0){
				final int num = main_effectIds == null ? 0 : main_effectIds.length;
				if(main_effectListIdx >= 0 &&  main_effectListIdx <num ){
					String msg = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
	    			UtilAPI.initComConnectTip(msg);
	    			UtilAPI.setIsTimeoutRetip(false);
	    			UtilAPI.setIsTip(false);					
					CpBingbu.reqRefresh(main_effectIds[main_effectListIdx], 1 , 0);
	            	mainStatus = MAINSTATUS_REFRESH;
				}
			
			}
		}	
		return -1;
	}



    //drawMain
	private static void drawMain() {
		// Paints the background and top box, the level and appoint rows, the salary and the effect
		// grid with its active count, then the bottom buttons, and finally any sub-state overlay.
		final int fontH = UIHandler.FontH;
		final long t = PageMain.getCurTime();
		valneRen.gameHD.UtilAPI.drawCommonBak(main_bakPos[0], main_bakPos[1], main_bakPos[2], main_bakPos[3], 12414);
		UIHandler.drawSecondComBak(main_box_pos[0], main_box_pos[1], main_box_pos[2], main_box_pos[3]);	
		int box1_x = main_box1_pos[0], box1_y = main_box1_pos[1];
		int box1_w = main_box1_pos[2], box1_h = main_box1_pos[3];
		UtilAPI.drawBox(5, box1_x, box1_y, box1_w, box1_h);
		//绘制图片
		int imgId = 12337;//牌匾
		int imgW = BaseRes.getResWidth(imgId, 0);
		int imgH = BaseRes.getResHeight(imgId, 0);
		// The plaque's layout box is a fixed 160x80, whatever size the resource reports.
		imgW = 160;
		imgH = 80;
		int imgX = box1_x + 20;
		int imgY = box1_y + (box1_h - imgH) / 2;
		UtilAPI.drawBox(25, imgX - 2, imgY - 2, imgW + 4, imgH + 4);
		BaseRes.drawPng(imgId, imgX, imgY, 0);
		//绘制升级等级按钮
		int x = main_levelUpButton[0], y = main_levelUpButton[1];
		int w = main_levelUpButton[2], h = main_levelUpButton[3];
		int bgId = 2573;
		// While the level-up end time is in the future, the remaining seconds are drawn right of
		// the button and its background id is switched.
		if (main_departmentLevelUpTime > 0) {
			long nt = main_departmentLevelUpTime - t;
			if (nt > 0) {
				int size = 6;
				int numH = UtilAPI.getNumH(size);
				//绘制倒计时
				UtilAPI.drawTime(nt / 1000, size, x + w + 10, y + (h - numH) / 2);
				bgId = 2618;
			}
		}
		UtilAPI.drawButton(x, y, main_levelUpButton[4], w, bgId, main_selectIdx == 1);
		String text = SentenceExtraction.getSentenceByTitle(223, "di_等级", null);
		int stringW = BasePaint.getStringWidth(text);
		int boxW = 80;
		int boxH = 24;
		// Value boxes sit 10 px left of their button, with their captions a further 5 px to the
		// left.
		int boxX = x - 10 - boxW;
		int boxY = y + (h - boxH) / 2;
		//绘制等级
		UtilAPI.drawStokeText(text, boxX - 5 - stringW, y + (h - fontH) / 2, 0xcc9900, 0, 0);
		//绘制升级等级边框
		UtilAPI.drawBox(7, boxX,  boxY, boxW, boxH);
		text = main_departmentLevel + SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
		//绘制等级
		BasePaint.setColor(0xcccccc);
		BasePaint.drawString(text, boxX + (boxW - BasePaint.getStringWidth(text)) / 2, boxY + (boxH - fontH) / 2, 0);
		//绘制任命按钮
		x = main_appointButton[0]; y = main_appointButton[1]; w = main_appointButton[2]; h = main_appointButton[3];
		UtilAPI.drawButton(x, y, main_appointButton[4], w, 12288, main_selectIdx == 2);
		
		//绘制高type图标
		if(isHightQualityLeader){
			imgX=x;imgY=y;
			imgId=10691;
			imgW = BaseRes.getResWidth(imgId, 0);
			imgH = BaseRes.getResHeight(imgId, 0);
			
			// The badge is centred on the top-right corner of the appoint button.
			BaseRes.drawPng(imgId, imgX+w - imgW/2 -1, imgY -imgH/2 +3, 0);
		}
		
		text = SentenceExtraction.getSentenceByTitle(2889, "di_郎中", null);
		stringW = BasePaint.getStringWidth(text);
		boxW = 80;
		boxH = 24;
		boxX = x - 10 - boxW;
		boxY = y + (h - boxH) / 2;
		//绘制郎中
		UtilAPI.drawStokeText(text, boxX - 5 - stringW, y + (h - fontH) / 2, 0xcc9900, 0, 0);
		//绘制职位边框
		UtilAPI.drawBox(7, boxX,  boxY, boxW, boxH);
		String name = SoldierDepartmentManager.main_departmentManager;
		// An empty or missing leader name is shown as the unappointed text.
		if (name == null || name.equals(""))
			name = SentenceExtraction.getSentenceByTitle(2890, "di_未任命", null);
		//绘制名字	
		BasePaint.setColor(0xcccccc);
		BasePaint.drawString(name, boxX + (boxW - BasePaint.getStringWidth(name)) / 2, boxY + (boxH - fontH) / 2, 0);
		//绘制俸禄
		text = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);
		stringW = BasePaint.getStringWidth(text);
		boxW = 80;
		boxH = 24;
		// The salary box is placed 140 px right of the appoint button's x.
		boxX = x + 140;
		boxY = y + (h - boxH) / 2;
		//绘制俸禄标题
		UtilAPI.drawStokeText(text, boxX - 5 - stringW, boxY + (boxH - fontH) / 2, 0xcc9900, 0, 0);
		//绘制俸禄边框
		UtilAPI.drawBox(7, boxX,  boxY, boxW, boxH);
		String salaryStr = Internal.GetInternalSalary() + SentenceExtraction.getSentenceByTitle(2892, "di_俸禄_株", null);
		//绘制俸禄金额
		BasePaint.setColor(0xcccccc);
		BasePaint.drawString(salaryStr, boxX + (boxW - BasePaint.getStringWidth(salaryStr)) / 2, boxY + (boxH - fontH) / 2, 0);		
		//横向背景
		x = main_box2_pos[0]; y = main_box2_pos[1];
		w = main_box2_pos[2]; h = main_box2_pos[3];
		UtilAPI.drawBox(5, x, y, w, h);	
		// Tiles and the active-count bar are drawn only when there is at least one effect.
		if (main_housePoss != null && main_housePoss.length > 0) {
		//绘制房屋框  level type
	    int stateCount = 0;
	    int levelId = 12477;
	    int levelW = BaseRes.getResWidth(levelId, 0);
	    int levelH = BaseRes.getResHeight(levelId, 0);
		//绘制房屋
		int len = main_housePoss.length;
		int text1H = fontH + 8;
		int text1W, text1X, text1Y;

		int t3[] = BasePaint.getClip();
		// Clips tile drawing to the scroll viewport; x, y, w and h are reused per tile below, so
		// later code reads main_box2_pos instead.
		BasePaint.setClip(x + 5, y + 5, w - 10, h - 36);
		for (int i = 0; i < len; i++) {
			int iconX, iconY;
			int houseID = main_effectIcons[i];
			short t1[] = main_housePoss[i];
			x = t1[0];
			y = t1[1] + main_houseOffy;
			w = t1[2];
			h = t1[3];
	 		boolean isCover = false;
	 		text1W = w - 6;
			//绘制边框
			UtilAPI.drawBox(22, x, y, w, h);
			//选中边框
			if (main_selectIdx >= 10) {
				int idx = main_selectIdx - 10;
				if (idx == i) {
					UtilAPI.drawBox(5, x, y, w, h);
				}
			}
			// Icons are centred by the width of the same resource initMain used to size the tiles.
			iconX = x + (w - levelW) / 2;
			iconY = y + 10;
 			//绘制图标
			BaseRes.drawPng(houseID, iconX, iconY, 0);

 			//绘制描述
			if( i >= 0 && i < main_effectDec.length ) {
				String name1 = main_effectDec[i];
				name1 = name1.substring(0,4);
				text1X = x + (w - text1W) / 2;
				text1Y = y + h - text1H - 3;
				int tempX = text1X + (text1W - BasePaint.getStringWidth(name1)) / 2;
				int tempY = text1Y + (text1H - fontH) / 2;
				// Active tiles get a countdown strip along the bottom of the icon and are counted
				// in stateCount; inactive tiles get a covering box.
				if(main_effectEndTimes[i] > 0){
		 			isCover = true;
				}
				UtilAPI.drawBox(17, text1X,  text1Y, text1W, text1H);
				BasePaint.setColor(0xcccccc);
				BasePaint.drawString(name1,tempX,tempY,0);		
				//绘制遮罩
				if(isCover){
					final int size = 5;
					long bingbu_effectEndTime = main_effectEndTimes[i];
					long detT = (bingbu_effectEndTime - PageMain.getCurTime()) / 1000;

					int w1 = UtilAPI.getTimeW(detT, size);
					int h1 = UtilAPI.getNumH(size);
					int x1 = iconX, y1 = iconY;
					int w2 = levelW, h2 = h1 + 2;
					y1 = y1 + levelH - h2;
					UtilAPI.drawBox(19, x1, y1, w2, h2);
					UtilAPI.drawTime(detT, size, x1 + (w2 - w1) / 2, y1 + (h2 - h1) / 2);
					
					stateCount ++;
				}else{
					UtilAPI.drawBox(10, x + 2, y + 2, w - 4, h - 4);
				}
			}
		}
		BasePaint.setColor(0xcccccc);
		// Restores the clip saved before the tiles so the rest of the screen is not cut off.
		BasePaint.setClip(t3[0], t3[1], t3[2], t3[3]);
		String infoPanelName = "houseInfoPanel";
		short posArg[] = InfoPanel.getPosInfo(infoPanelName);
		// The scrollbar is drawn at the right edge of the panel's area.
		InfoPanel.drawScroll(infoPanelName, posArg[0] + posArg[2], posArg[1], posArg[3]);
		String tempStr = SentenceExtraction.getSentenceByTitle(3033, "di_状态激活", null) + " ";
		final short h1 = 30;
		final short x1 = main_box2_pos[0];
		final short y1 = (short)(main_box2_pos[1] + main_box2_pos[3]-h1);
		final short w1 = main_box2_pos[2];
		UtilAPI.drawBox(5, x1, y1, w1, h1);
		// Shown as active count over Bingbu.activityNum, for example 2/3.
		String str4 = tempStr + stateCount + "/" + Bingbu.activityNum;
		final short str4Y = (short)(y1+(h1-fontH)/2);
		//按固定宽度居中
		final short str4X = (short)(x1+(w1-BasePaint.getStringWidth(tempStr + "3/3"))/2);
		//绘制状态激活
		BasePaint.drawString(str4,str4X,str4Y,0);
		}
		
		//绘制规则按钮
		x = main_ruleButton[0];
		y = main_ruleButton[1]; 
		UtilAPI.drawButton(x, y, main_ruleButton[4], main_ruleButton[2], 3671, main_selectIdx == 3);		
		//绘制返回按钮
		x = main_returnButton[0]; y = main_returnButton[1]; 
		UtilAPI.drawButton(x, y, main_returnButton[4], main_returnButton[2], 2547, main_selectIdx == 4);
		//升级/任命
		if (mainStatus == MAINSTATUS_LEVELUP) {
			InternalCommon.DrawInternalLevelUp();
		} else if (mainStatus == MAINSTATUS_APPOINT) {
			InternalCommon.DrawInternalAppoint();
		} else if (mainStatus == MAINSTATUS_RULE) {//规则
			InternalCommon.drawRule();
		} else if (mainStatus == MAINSTATUS_REFRESH_TIP) {
			UtilAPI.drawComTip();
	    }else if(mainStatus == MAINSTATUS_REFRESH){
	    	UtilAPI.drawComTip(); 
	    }else if(mainStatus == MAINSTATUS_CANCLE_TIP){
	    	UtilAPI.drawComTip();
	    }  
	}


	
}
