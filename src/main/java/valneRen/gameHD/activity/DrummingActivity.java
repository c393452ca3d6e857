/*
 * Drives a timed drum-beating event screen: a summary panel with rule, award and start buttons,
 * then a pop-up where each tap on a drum releases the next preset award. The awards fly across the
 * screen, and once the time runs out the collected list is sent to the server. The server's answer
 * leads to a star rating and then a scrollable grid of the collected awards. readDrummingData
 * fills per-activity template and progress arrays indexed by activityDrummingSel. initData and
 * initMain must run before runMain or drawMain. The pop-up goes through initPopMenu, then
 * runPopMenu and drawPopMenu each frame. All state is static, so only one instance of this screen
 * can be active at a time.
 */
package valneRen.gameHD.activity;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.BattleTacticsDef;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Common;
import valneRen.game.CountryManager;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.comUI.RollField;

/**
 * Every member is static, so the layout arrays, selections and collected awards live until the
 * next init call overwrites them.
 */
public class DrummingActivity {
	// 活动id
	private static long activityId;
	// 开始时间
	private static long tartTime = 0;
	// 结束时间
	private static long endTime = 0;
	// 右边板子坐标{x,y,w,h}
	private static short[] rightPanelPos;

	/**
	 * @return activityId
	 */
	public static long getActivityId() {
		// Holds whatever initData last stored; it is sent with the award request in
		// runDrummingMain.
		return activityId;
	}
	
	/**
	 * 数据初始化
	 * @param _tartTime
	 * @param _endTime
	 * @param _rightPanelPos
	 * @param _activityId
	 * @param _activityDrummingSel
	 */
	public static void initData(long _tartTime,long _endTime,short[] _rightPanelPos,long _activityId,int _activityDrummingSel){
		// Stores the panel rectangle and the selected activity index; initMain and drawMain use
		// both without null checks, so this must run first.
		tartTime = _tartTime;
		endTime = _endTime;
		rightPanelPos = _rightPanelPos;
		activityId = _activityId;
		activityDrummingSel = _activityDrummingSel;
	}
	
	// 时间框{x,y,w,h}
	private static short[] mainBoxPos;
	// 奖励按钮{x,y,w,h}
	private static short[] awardBtnPos;
	// 规则按钮{x,y,w,h}
	private static short[] ruleBtnPos;
	// 开始按钮{x,y,w,h}
	private static short[] startBtnPos;
	// 主按钮选择
	private static int mainBtnSel;
	/**
	 * 初始化主界面
	 */
	public static void initMain(){
		// The 50-pixel time box sits along the bottom of the right panel, inset 3 pixels on each
		// side; its y is also where both small buttons start.
		short h = 50;
		short x = (short) (rightPanelPos[0] + 3);
		short y = (short) (rightPanelPos[1] + rightPanelPos[3] - h);
		short w = (short) (rightPanelPos[2] - 6);
		mainBoxPos = new short[] { x, y, w, h };
		int buttonHeight = 8;
		short btnW = (short) UtilAPI.getButtonWidth(buttonHeight);
		short btnH = (short) UtilAPI.getButtonHeight(buttonHeight);
		// Rule and award buttons sit in a row 10 pixels below the top of the time box: the rule
		// button 44 pixels in from the box's left edge, the award button one button width plus 20
		// further right.
		x += 44;
		ruleBtnPos = new short[] { x, (short) (y + 10), btnW, btnH };
		x += btnW + 20;
		awardBtnPos = new short[] { x, (short) (y + 10), btnW, btnH };
		// 开始按钮
		int startIndex = 0;
		btnW = (short) BaseRes.getResWidth(12944, startIndex);
		btnH = (short) BaseRes.getResHeight(12944, startIndex);
		// Centres the start image inside the right half of the panel. For example, a panel 600
		// wide with a 200-wide image gives w1 = 100, so x = panelX + 300 + 50.
		int w1 = rightPanelPos[2]/2 - btnW;
		x = (short) (rightPanelPos[0]+rightPanelPos[2]/2 + w1/2);
		// The start button's bottom edge sits 35 pixels above the panel's bottom edge.
		y = (short) (rightPanelPos[1]+rightPanelPos[3] - btnH - 35);
		startBtnPos = new short[]{x,y,btnW,btnH};
	}
	
	/**
	 * 主界面逻辑
	 * @param mode 输入事件，0：按下，2：抬起
	 * @return -1：无操作，大于0：选中的按钮
	 */
	public static int runMain(int mode) {

		// A press only records which button was hit and returns -1. The caller gets that choice on
		// the following release (mode 2), so a press that ends off the button can still be handled
		// by the shared button-select helper.
		if (mode == 0) {
			// 按键按下或者放开事件
			mainBtnSel = -1;
			// Only the rule button position is null-checked; the award and start checks below
			// assume initMain has already run.
			if (ruleBtnPos!=null&&BaseInput.isPointAction(1, ruleBtnPos[0], ruleBtnPos[1],
					ruleBtnPos[2], ruleBtnPos[3])) {
				mainBtnSel = 1;
				UtilAPI.initButtonSelect(ruleBtnPos[0], ruleBtnPos[1], ruleBtnPos[2], ruleBtnPos[3]);
				return -1;
			}
			if (BaseInput.isPointAction(1, awardBtnPos[0], awardBtnPos[1],
					awardBtnPos[2], awardBtnPos[3])) {
				mainBtnSel = 2;
				UtilAPI.initButtonSelect(awardBtnPos[0], awardBtnPos[1], awardBtnPos[2], awardBtnPos[3]);
				return -1;
			}
			if (BaseInput.isPointAction(1, startBtnPos[0], startBtnPos[1],
					startBtnPos[2], startBtnPos[3])) {
				UtilAPI.initButtonSelect(startBtnPos[0], startBtnPos[1], startBtnPos[2], startBtnPos[3]);
				// 判断 是否达到上限 
				int killNum = (int)ActivityDrummingKillNums[activityDrummingSel];
				int killFinishCond = (int)ActivityDrummingKillFinishConds[activityDrummingSel];
				int LimitMax = ActivityDrummingLimitMaxs[activityDrummingSel];
				int hitNum = (int)ActivityDrummingHitNums[activityDrummingSel];
				// The hit limit is checked before the kill requirement, so a player who fails both
				// only sees the limit tip. Example: LimitMax 3 and hitNum 3 shows the limit tip
				// even if killNum is below killFinishCond.
				if(hitNum>=LimitMax){
					String tip = SentenceExtraction.getSentenceByTitle(3357, "di_已达击鼓次数上限", null);
					UtilAPI.initColorArrayFontTip(tip, 1);
					return -1;
				}
				if(killNum<killFinishCond){
					String tip = SentenceExtraction.getSentenceByTitle(3358, "di_击败士兵不足", null);
					UtilAPI.initColorArrayFontTip(tip, 1);
					return -1;
				}
				// 3 is reported only when fewer than LimitMax hits are used and at least
				// killFinishCond soldiers are defeated; drawMain's exclamation mark uses the same
				// test.
				mainBtnSel = 3;
				return -1;
			}
		}

		// A release returns 1 (rule), 2 (award) or 3 (start) only if the matching press selected
		// it; mainBtnSel is not cleared here, so it keeps the highlight until the next press.
		if (mode == 2 && mainBtnSel > 0) {
			// 只处理抬起事件
			return mainBtnSel;
		}
		return -1;
	}

	/**
	 * 主界面绘制
	 */
	public static void drawMain() {
		final int fontHeight = UIHandler.FontH;
		int[] rect = BasePaint.getClip();
		// The background is clipped to the panel inset by 3 pixels; the old clip is saved first
		// and restored straight after, so later text is not cut off.
		BasePaint.setClip(rightPanelPos[0]+3,rightPanelPos[1]+3,rightPanelPos[2]-6,rightPanelPos[3]-5);
		// 绘制背景
		BaseRes.drawPng(12951, rightPanelPos[0]+3, rightPanelPos[1]+3, 0);
		// A fixed 220x102 area at offset (250,130) inside the panel holds the description text
		// block.
		int w = 220;
		int h = 102;
		int x = rightPanelPos[0]+250;
		int y = rightPanelPos[1]+130;
		BasePaint.setClip(rect[0], rect[1], rect[2], rect[3]);
		// 绘制结束时间
		BasePaint.setColor(0xFFFFFF);
		long curTime = PageMain.getCurTime();
		// The remaining time is (endTime - current time) in milliseconds, turned into seconds for
		// the clock formatter; the string is right-aligned 10 pixels from the panel edge.
		String endTime_str = UtilAPI.secondToClockTypeTwoParam((endTime-curTime)/1000)
				+ "后"+ SentenceExtraction.getSentenceByTitle(119,"di_结束",null);
		int expTextW = BasePaint.getStringWidth(endTime_str);
		int endTime_x = rightPanelPos[0] + rightPanelPos[2] - 10 - expTextW;
		int endTime_y = rightPanelPos[1] + 2;
		BasePaint.drawString(endTime_str, endTime_x, endTime_y, 0);

		// 绘制奖励和规则按钮
		UtilAPI.drawButton(awardBtnPos[0], awardBtnPos[1], 15, awardBtnPos[2], 12832, (mainBtnSel == 2));
		UtilAPI.drawButton(ruleBtnPos[0], ruleBtnPos[1], 8, ruleBtnPos[2], 3671, (mainBtnSel == 1));
		// 以下是边框内容
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		String contentDec = ActivityDrummingSimpleInfos[activityDrummingSel];
		int lineSpace = 2;
		int content_x = x + 5;
		// Centres four lines of text with 2-pixel spacing vertically in the 102-pixel area;
		// drawStringRect's return value is the y where the limit lines continue.
		int content_y = y + (h - fontHeight * 4 - lineSpace * 2) / 2;
		int advY = BasePaint.drawStringRect(contentDec, content_x, content_y, content_x, content_y, w - 10, h);
		int LimitMax = ActivityDrummingLimitMaxs[activityDrummingSel];
		int hitNum = (int)ActivityDrummingHitNums[activityDrummingSel];
		BasePaint.setColor(0xFFFF00);
		String str1 = SentenceExtraction.getSentenceByTitle(3359, "di_击鼓上限", null);
		String str2 = LimitMax+"次";
		int strW1 = BasePaint.getStringWidth(str1);
		int strW2 = BasePaint.getStringWidth(str2);
		// The limit label and its count are centred as a pair in a w-wide span that starts at the
		// panel's horizontal middle.
		int content_x1 = rightPanelPos[0]+rightPanelPos[2]/2 + (w - strW1 - strW2)/2;
		BasePaint.drawString(str1, content_x1, advY, 0);
		BasePaint.drawString(str2, content_x1+strW1, advY, 0);
		
		str1 = SentenceExtraction.getSentenceByTitle(3360, "di_已击鼓", null);
		str2 = hitNum+"次";
		// Both "hit" lines start at content_x1 and their counts are offset by the first label's
		// width strW1, so the two numbers line up in one column.
		BasePaint.drawString(str1, content_x1, advY+fontHeight, 0);
		// 次数与上一行的次数对齐
		BasePaint.drawString(str2, content_x1+strW1, advY+fontHeight, 0);
		
		// 绘制当前击败士兵数和击鼓要击败士兵数
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		String str = SentenceExtraction.getSentenceByTitle(3361, "di_当前击败士兵", null);
		int killNum = (int)ActivityDrummingKillNums[activityDrummingSel];
		int killFinishCond = (int)ActivityDrummingKillFinishConds[activityDrummingSel];
		int w3 = BasePaint.getStringWidth(str);
		String str4 = killNum+"";
		int w4 = BasePaint.getStringWidth(str4);
		String str5 = "/"+killFinishCond+"";
		int w5 = BasePaint.getStringWidth(str5);
		// Label, count and "/requirement" are centred as one unit over the start button, with 5
		// pixels between label and count, one font height plus 5 above it.
		int content_x2 = startBtnPos[0] + (startBtnPos[2]-w3-w4-w5-5)/2;
		int content_y1 = startBtnPos[1] - fontHeight - 5;
		BasePaint.drawString(str, content_x2, content_y1, 0);
		// The current kill count is red while it is below the requirement and green once met; the
		// "/requirement" part goes back to the system colour.
		if(killNum<killFinishCond){
			BasePaint.setColor(0xFF0000);
		}else{
			BasePaint.setColor(0x00FF00);
		}
		content_x2 = content_x2+w3+5;
		BasePaint.drawString(str4, content_x2, content_y1, 0);
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		content_x2 = content_x2+w4;
		BasePaint.drawString(str5, content_x2, content_y1, 0);
		
		// 绘制开始按钮，选中时上移2像素
		int startY = startBtnPos[1] - (mainBtnSel == 3 ? 2 : 0);
		BaseRes.drawPng(12944, startBtnPos[0], startY, 0);
		int startW = BaseRes.getResWidth(12944, 0);
		int startBtnIndex = 13039;
		int tipW = BaseRes.getResWidth(startBtnIndex, 0);
		int tipH = BaseRes.getResHeight(startBtnIndex, 0);
		// The text image 13039 is centred on the start button using the width and height stored in
		// startBtnPos.
		int offW = startBtnPos[2] - tipW;
		int offH = startBtnPos[3] - tipH;
		BaseRes.drawPng(startBtnIndex, startBtnPos[0] + offW / 2, startY + offH / 2, 0);
		if(hitNum<LimitMax&&killNum>=killFinishCond){
			// 绘制可击鼓的感叹号
			int emIndex = 10691;
			int emW = BaseRes.getResWidth(emIndex, 0);
			int emH = BaseRes.getResHeight(emIndex, 0);
			// The exclamation mark overlaps the start button's top-right corner, shifted left by
			// four fifths of its width and up by one fifth of its height.
			int emX = startBtnPos[0]+startW-emW*4/5;
			int emY = startY-emH/5;
			BaseRes.drawPng(emIndex, emX, emY, 0);
		}
		
		
	}
	
	/**
	 * 初始化弹板界面
	 * 
	 * @param n
	 */
	public static void initPopMenu(int n) {
		// The chosen pop-up is stored for runPopMenu and drawPopMenu; a value other than 1 to 3
		// sets up nothing, and those methods then do nothing.
		statuspop = n;
		if (statuspop == statuspop_Illu) {
			// The rules pop-up shows the long description of the selected activity.
			CountryManager.initIllu(ActivityDrummingDecs[activityDrummingSel]);
		}else if (statuspop == statuspop_DrumingMain) {
			initDrummingMain();
		} else if (statuspop == statuspop_DrumingAward) {
			String descLittle = SentenceExtraction.getSentenceByTitle(3362, "di_概率说明", null);
			String tip = "";
			// The award pop-up receives the selected activity's parallel award arrays; tip is
			// passed as an empty string.
			AwardProbabilityUI.initAwardProbabilityUI(descLittle,tip,
					ActivityDrummingAwardIds[activityDrummingSel],
					ActivityDrummingAwardNums[activityDrummingSel],
					ActivityDrummingAwardRates[activityDrummingSel],
					ActivityDrummingAwardStrongLevels[activityDrummingSel],
					ActivityDrummingAwardLianHuns[activityDrummingSel]);
		}
	}

	/**
	 * 范围如下 statuspop_Illu statuspop_DrumingMain statuspop_DrumingAward
	 */
	private static int statuspop;
	// 说明
	private static final int statuspop_Illu = 1;
	// 击鼓界面
	private static final int statuspop_DrumingMain = 2;
	private static final int statuspop_DrumingAward = 3;

	/**
	 * 弹板逻辑
	 * 
	 * @return -1 ： 不返回，0：关闭当前弹板，1：击鼓完成
	 */
	public static int runPopMenu() {
		// Any return value other than 0 from the sub-screens maps to -1, so the caller keeps the
		// pop-up open.
		if (statuspop == statuspop_Illu) {
			if (CountryManager.runIllu() == 0) {
				return 0;
			}
		} else if (statuspop == statuspop_DrumingMain) {
			// Only 0 (close) and 1 (drumming finished) from the drumming flow are passed up; its
			// other values keep the pop-up open.
			int DrumingMainRet = runDrummingMain();
			if (DrumingMainRet == 0) {
				return 0;
			} else if (DrumingMainRet == 1) {
				return 1;
			}
		} else if (statuspop == statuspop_DrumingAward) {
			int retAward = AwardProbabilityUI.runAwardProbabilityUI(true);
			if (retAward == 0) {
				return 0;
			}
		}
		return -1;

	}

	/**
	 * 弹板绘制
	 */
	public static void drawPopMenu() {
		if (statuspop == statuspop_Illu) {
			CountryManager.drawIllu(null, (short) 318);
		} else if (statuspop == statuspop_DrumingMain) {
			drawDrumimingMain();
		} else if (statuspop == statuspop_DrumingAward) {
			AwardProbabilityUI.drawAwardProbabilityUI();
		}
	}
	
	// 击鼓流程状态
	private static int status_drumming = 0;// 当前程序
	/**
	 * The drumming pop-up steps through these four states in order: drum, wait for the server,
	 * star result, award list.
	 */
	private static int status_drumming_Main = 0;// 击鼓界面
	private static int status_drumming_ReqResult = 1;// 请求结果
	private static int status_drumming_Result = 2;// 点击结果
	private static int status_drumming_Award = 3;// 奖励界面

	private static void initDrummingMain() {
		// Every opening of the drumming pop-up resets the state and rebuilds the layout and round
		// data through initDrumming.
		status_drumming = status_drumming_Main;
		initDrumming();
	}
	private static int runDrummingMain() {
		if(status_drumming==status_drumming_Main){
			// runDrumming returns 2 when the close button is released and 1 when the timer runs
			// out; at that point curAddIndex is the number of awards released this round.
			int main = runDrumming();
			if(main==2){
				return 0;
			}else if(main==1){
				// 发送协议给服务器，获得击鼓奖励
				CpChallenge.reqTakAward(activityId, curAddIndex+"");
				// After the request the screen waits for a reply; UtilAPI.runComTip returning 0
				// closes the whole pop-up.
				status_drumming = status_drumming_ReqResult;
				String tip = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
				UtilAPI.initComConnectTip(tip);
				UtilAPI.setIsTip(false);
			}
		}else if(status_drumming==status_drumming_ReqResult){
			int ret = UtilAPI.runComTip();
			if(ret==0){
				return 0;
			}
			// A positive respActivityAward_time marks a new reply; resetting it to 0 consumes it,
			// so the same reply is handled only once.
			if(CpChallenge.respActivityAward_time>0){
				CpChallenge.respActivityAward_time = 0;
				if(CpChallenge.respActivityAward_result!=0){// 根据返回码提示
					UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
					return 0;
				}
				// 显示结果
				status_drumming = status_drumming_Result;
				// The star rating depends on the number of hits: below 50 gives 1 of 3 stars, 50
				// to 80 gives 2, above 80 gives 3. For example, 80 hits gives 2 and 81 gives 3.
				int p = 0;
				if(curAddIndex<50){
					p = 1;
				}else if(curAddIndex>=50&&curAddIndex<=80){
					p = 2;
				}else if(curAddIndex>80){
					p = 3;
				}
				initDrumResultData(p,3);
				initDrumResult();
			}
		}else if(status_drumming==status_drumming_Result){
			int ret = runDrumResult();
			// Only the confirm button (1) moves on to the award list; other results of
			// runDrumResult leave this state unchanged.
			if(ret==1){
				// 弹出奖励界面
				initGainAward();
				status_drumming = status_drumming_Award;
			}
		}else if(status_drumming==status_drumming_Award){
			int ret = runGainAward();
			// Both return values of runGainAward end the drumming pop-up with 1.
			if(ret==2){
				return 1;
			}else if(ret==1){
				return 1;
			}
		}
		return -1;
	}
	
	/**
	 * Each state draws its own screen; the request state shows only the connection tip.
	 */
	private static void drawDrumimingMain() {
		if(status_drumming==status_drumming_Main){
			drawDrumming();
		}else if(status_drumming==status_drumming_Result){
			drawDrumResult();
		}else if(status_drumming==status_drumming_Award){
			drawGainAward();
		}else if(status_drumming==status_drumming_ReqResult){
			UtilAPI.drawComTip();
		}
	}
	
	/**
	 * curAddIndex counts hits this round; it is also the next position in the preset random-award
	 * list, the rotation key for the start-point memory and the size of the award grid.
	 */
	private static int curAddIndex = 0;// 表示当前已经加得数量
	/**
	 * drummingAwardIds, drummingAwardNums and drummingAwardNames are parallel lists of awards that
	 * have finished flying. The drummingShow* and drummingDoing* arrays are parallel lists of
	 * awards still in flight, and all five must stay the same length.
	 */
	private static int[] drummingAwardIds;
	private static int[] drummingAwardNums;
	private static String[] drummingAwardNames;
	// 展示奖励{奖励id}
	private static int[] drummingShowAwardIds;
	private static int[] drummingShowAwardNums;// 展示奖励数量
	private static String[] drummingShowAwardNames;// 展示奖励名称
	private static short[] drummingDoingStartPosX;// 移动中奖励的坐标x
	private static short[] drummingDoingStartPosY;// 移动中奖励的坐标y
	private static short[][] drummingStartPoss;// 奖励开始移动的坐标
	private static short drummingDoingEndPosX;// 奖励移动结束的坐标x
	/**
	 * Queues one award to fly from a random start point. The lazy empty arrays let each append
	 * below use UtilAPI.meiger without a null case.
	 */
	private static void addDrumming(int awardId,int awardNum,String awardName){
		if (drummingShowAwardIds == null) {
			drummingShowAwardIds = new int[0];
			drummingShowAwardNums = new int[0];
			drummingShowAwardNames = new String[0];
			drummingDoingStartPosX = new short[0];
			drummingDoingStartPosY = new short[0];
		}
		int length = drummingStartPoss==null?0:drummingStartPoss.length;
		int index = curAddIndex%length;
		// 随机一个起点，要避免和之前三个一样
		int p = BaseMath.getRandam(length);
		while(p==tempRandom||p==tempRandom1||p==tempRandom2){
			p = BaseMath.getRandam(length);
		}
		// The memory slot that is overwritten rotates with curAddIndex mod 3. For example, hit 4
		// (index 4) replaces tempRandom1, the slot written three hits earlier.
		if(curAddIndex%3==0){
			tempRandom = p;
		}else if(curAddIndex%3==1){
			tempRandom1 = p;
		}else{
			tempRandom2 = p;
		}
		short[] ps = drummingStartPoss[p];
		short startX = ps[0];
		short startY = ps[1];
		drummingDoingStartPosX = UtilAPI.meiger(drummingDoingStartPosX, new short[]{startX});
		drummingDoingStartPosY = UtilAPI.meiger(drummingDoingStartPosY, new short[]{startY});
		
		drummingShowAwardIds = UtilAPI.meiger(drummingShowAwardIds, new int[]{awardId});
		drummingShowAwardNums = UtilAPI.meiger(drummingShowAwardNums, new int[]{awardNum});
		drummingShowAwardNames = UtilAPI.meiger(drummingShowAwardNames, new String[]{awardName});
		// The counter goes up only after all five parallel arrays have grown, so it always equals
		// the number of awards queued this round.
		curAddIndex++;
	}
	/**
	 * Clears only the round data; the layout and start points built in initDrumming stay, and
	 * isDrumming false means the next drum tap starts a new timer.
	 */
	private static void initDrummingData() {
		curAddIndex = 0;
		drummingShowAwardIds = null;
		drummingShowAwardNums = null;
		
		drummingAwardIds = new int[0];
		drummingAwardNums = new int[0];
		drummingAwardNames = new String[0];
		
		isDrumming = false;
		drummingSeconds = 0;
		startDrummingSeconds = 0;
	}

	private static short[] drummingBakPos;// 击鼓界面背景{x,y,w,h}
	private static int[] drummingRectPos;// 击鼓点击区域{x,y,w,h}
	private static int screenW;
	private static int screenH;
	private static int[] drumming_cancleBtn;// 关闭按钮{x,y,w,h,图片,选中图片}
	private static boolean isDrumming;
	private static long drummingSeconds;// 击鼓持续秒数
	private static long startDrummingSeconds;// 开始击鼓得时间
	private static void initDrumming(){
		// The background image is centred on the screen; drummingDoingEndPosX is its horizontal
		// middle, which is where flying awards are removed.
		screenW = BaseUtil.getScreenW();
		screenH = BaseUtil.getScreenH();
		int bakIndex = 12953;
		int bakW = BaseRes.getResWidth(bakIndex, 0);
		int bakH = BaseRes.getResHeight(bakIndex, 0);
		int bakX = (screenW - bakW)/2;
		int bakY = (screenH - bakH)/2;
		drummingBakPos = new short[]{(short)bakX,(short)bakY,(short)bakW,(short)bakH};
		drummingDoingEndPosX = (short)(bakX+bakW/2);
		
		int clickIndex = 12952;
		int clickW = BaseRes.getResWidth(clickIndex, 0);
		int clickH = BaseRes.getResHeight(clickIndex, 0);
		// The drum image is centred in the background; its rectangle is both the tap area and the
		// area where the drum is drawn.
		int clickX = drummingBakPos[0]+(drummingBakPos[2]-clickW)/2;
		int clickY = drummingBakPos[1]+(drummingBakPos[3]-clickH)/2;
		drummingRectPos = new int[]{clickX,clickY,clickW,clickH};
		
		// 初始化8个随机点
		int length = 8;
		int mBottom = 160;
		// The eight start points go down the left side of the background, 80 pixels below its top,
		// alternating 80 and 90 pixels in from its left edge. For example, bakH 660 gives addY =
		// (660-160-20)/8 = 60, so the rows are at bakY+80, +140 … +500.
		int addY = (bakH-mBottom-20)/length;
		drummingStartPoss = new short[length][2];
		for(int i =0;i<length;i++){
			int addX = 10;
			if(i%2==1){
				addX = 20;
			}
			drummingStartPoss[i] = new short[]{(short)(bakX+70+addX),(short)(bakY+mBottom/2+i*addY)};
		}
		// 初始化按钮
		int canleIndex = 10266;
		int canleSelIndex = 10352;
		int cancleW = BaseRes.getResWidth(canleIndex, 0);
		int cancleH = BaseRes.getResHeight(canleIndex, 0);
		int p = 50;
		// The close button is right-aligned 50 pixels in from the background's right edge and 12
		// pixels below its top; slots 4 and 5 keep the normal and selected image ids.
		drumming_cancleBtn = new int[]{bakX+bakW-cancleW-p,bakY+12,cancleW,cancleH,canleIndex,canleSelIndex};
		
		initDrummingData();
		// The 20 time slots let up to 20 hit effects play at once; a slot set to 0 is free.
		drummingTimes = new long[20];
		isBeat = false;
	}
	
	private static int clickDrummingSelect = 0;
	private static int tempRandom;
	private static int tempRandom1;
	private static int tempRandom2;
	private static int runDrumming() {
		// run 0 is the idle or press phase of the shared button-select helper and run 2 is a
		// release; a tap is applied only on release.
		int run = UtilAPI.runButtonSelect();
		if(run==0){
			// The remaining time is the configured seconds minus the whole seconds since the first
			// drum tap. For example, a 30-second round started 31 seconds ago gives -1 and ends.
			if(drummingSeconds>0&&startDrummingSeconds>0){
				int s = (int)(PageMain.getCurTime()-startDrummingSeconds)/1000;
				s = (int) (drummingSeconds - s);
				if (s <= 0) {
					// When time runs out, awards still in flight are added to the collected lists,
					// so the request covers every award released, landed or not.
					int length = drummingShowAwardIds==null?0:drummingShowAwardIds.length;
					for(int j=0;j<length;j++){
						int awardId = drummingShowAwardIds[j];
						int awardNum = drummingShowAwardNums[j];
						String name = drummingShowAwardNames[j];
						drummingAwardIds = UtilAPI.meiger(drummingAwardIds, new int[]{awardId});
						drummingAwardNums = UtilAPI.meiger(drummingAwardNums, new int[]{awardNum});
						drummingAwardNames = UtilAPI.meiger(drummingAwardNames, new String[]{name});
					}
					return 1;
				}
			}
			// 按下时只记录选择，放开时才执行
			clickDrummingSelect = -1;// /-1表示不选择，1表示选择击鼓，2表示取消
			if(BaseInput.isPointerAction(1, drumming_cancleBtn[0], drumming_cancleBtn[1], drumming_cancleBtn[2], drumming_cancleBtn[3])){
				// 关闭
				UtilAPI.initButtonSelect(drumming_cancleBtn[0], drumming_cancleBtn[1], drumming_cancleBtn[2], drumming_cancleBtn[3]);
				clickDrummingSelect = 2;
			}
			// The first drum tap only starts the timer and does not release an award; clearing the
			// input keeps that tap from also counting as a hit.
			if(!isDrumming){
				if(BaseInput.isPointerAction(1, drummingRectPos[0], drummingRectPos[1], drummingRectPos[2], drummingRectPos[3])){
					// 初始化各种数据
					BaseInput.clearState();// 清空输入状态
					isDrumming = true;
					startDrummingSeconds = PageMain.getCurTime();
					// The hit time from the server is in milliseconds and is kept here in whole
					// seconds.
					drummingSeconds = ActivityDrummingHitTimes[activityDrummingSel]/1000;
					return -1;
				}
			}else{
				if(BaseInput.isPointerAction(1, drummingRectPos[0], drummingRectPos[1], drummingRectPos[2], drummingRectPos[3])){
					UtilAPI.initButtonSelect(drummingRectPos[0], drummingRectPos[1], drummingRectPos[2], drummingRectPos[3]);
					clickDrummingSelect = 1;
					BaseInput.clearState();// 清空输入状态
					return -1;
				}
				
			}
		}else if (run == 2) {
			if(clickDrummingSelect==1){
				// Each hit takes the next entry of the server's preset index list; once
				// curAddIndex reaches its length, further taps do nothing.
				int randomIndex = ActivityDrummingAwardRandomIndexs[activityDrummingSel]==null?0:ActivityDrummingAwardRandomIndexs[activityDrummingSel].length;
				if(curAddIndex<randomIndex){
					int index = ActivityDrummingAwardRandomIndexs[activityDrummingSel][curAddIndex];
					int rawAwardId = ActivityDrummingAwardIds[activityDrummingSel][index];
					short awardId = (short) rawAwardId;
					int awardNum = ActivityDrummingAwardNums[activityDrummingSel][index];
					String name = "";
					// Award ids are grouped by range: -100000 and below are scrolls (-100005 gives
					// book 5), -99999 to -1000 are equipment (-1012 gives equipment 12), -999 to
					// -1 are currencies (-3 reads currencyIconStrs[2] when the absolute value is
					// at most 14) and the rest are items.
					if(rawAwardId<=-100000){// 卷轴
						short bookId = (short)(BaseMath.abs(rawAwardId)-100000);
						int bookPieceIdx = BattleTacticsDef.GetBookPieceIdx(bookId);
						if(bookPieceIdx>=0){// 有效id
							name = BattleTacticsDef.GetBookPieceName(bookPieceIdx);
						}
					}else if(rawAwardId<=-1000){// 装备
						name = Equip.getEquipDefName((short)(BaseMath.abs(rawAwardId)-1000));
					}else if(awardId<0){// 货币
						int absId = BaseMath.abs(awardId);
						if(absId<=14){
							name = Common.currencyIconStrs[absId-1];// 拿名字
						}
					}else{
						name = Item.getName(awardId);
					}
					// The uncut int id is stored, because the short cast in awardId cannot hold
					// scroll or equipment ids.
					addDrumming(rawAwardId, awardNum, name);
					BaseRes.playEffectSound("zhangu");// 播放击鼓声音
					isBeat = true;
					// The hit effect starts in the free slot at the index BaseMath.isContains
					// returns for 0; if the index is negative, the sound still plays but no effect
					// is shown.
					int index1 = BaseMath.isContains(0L, drummingTimes);
					if(index1>=0){
						drummingTimes[index1] = BaseUtil.getCurTime();
					}
				}
			}else if(clickDrummingSelect==2){
				// Closing resets the timer flags, so reopening starts a new round; the round data
				// itself is cleared by initDrummingData on the next initDrumming.
				isDrumming = false;
				drummingSeconds = 0;// 重置
				return 2;
			}
		}
		return -1;
	}

	private static void drawDrumming() {
		// 绘制背景和关闭按钮
		int bottomIndex = 12953;
		// The background is drawn 10 pixels lower than drummingBakPos, while tap areas and start
		// points use the unshifted rectangle.
		BaseRes.drawPng(bottomIndex, drummingBakPos[0], drummingBakPos[1]+10, 0);
		BaseRes.drawPng(drumming_cancleBtn[4], drumming_cancleBtn[0], drumming_cancleBtn[1], 0);
		// 击鼓区域
		int clickIndex = 12952;
		int clickW = BaseRes.getResWidth(clickIndex, 0);
		int clickH = BaseRes.getResHeight(clickIndex, 0);
		int clickX = drummingBakPos[0]+(drummingBakPos[2]-clickW)/2;
		int clickY = drummingBakPos[1]+(drummingBakPos[3]-clickH)/2;
		if(isDrumming){// 绘制击鼓动画
			int length = drummingShowAwardIds==null?0:drummingShowAwardIds.length;
			int sign = 5;
			int[] deletes = new int[0];
			// Each frame moves every flying award 5 pixels right; once its x passes the end point
			// it is marked and not moved again. For example, a 370-pixel trip takes 74 frames, so
			// the speed depends on the frame rate.
			for(int i=0;i<length;i++){
				short startX = drummingDoingStartPosX[i];
				short startY = drummingDoingStartPosY[i];
				if(startX>drummingDoingEndPosX){
					deletes = UtilAPI.meiger(deletes, new int[]{i});// 添加删除元素的标号
				}else{
					drummingDoingStartPosX[i] += sign;
				}
				// The icon, box and name all use the position read before this frame's move, so
				// the move shows on the next frame.
				Common.drawAwardIcon(drummingShowAwardIds[i], drummingShowAwardNums[i], startX, startY);
				int boxW = 120;
				int boxH = 30;
				int boxX = startX+40;
				int boxY = startY+(48-boxH)/2;
				int textX = boxX+20;
				int textY = boxY+(boxH-BasePaint.getFontHeight())/2;
				UtilAPI.drawBox(13, boxX, boxY, boxW, boxH);
				UtilAPI.drawBox(13, boxX, boxY, boxW, boxH);
				UtilAPI.drawBox(13, boxX, boxY, boxW, boxH);
				
				BasePaint.setColor(0xFFFF00);
				BasePaint.drawString(drummingShowAwardNames[i], textX, textY, 0);// 绘制奖励名称
			}
			// Awards that reached the end are added to the collected lists in their flying order,
			// which is the order the award grid shows them.
			int deleteLength = deletes.length;
			for(int k=0;k<deleteLength;k++){
				int awardId = drummingShowAwardIds[deletes[k]];
				int awardNum = drummingShowAwardNums[deletes[k]];
				String name = drummingShowAwardNames[deletes[k]];
				drummingAwardIds = UtilAPI.meiger(drummingAwardIds, new int[]{awardId});
				drummingAwardNums = UtilAPI.meiger(drummingAwardNums, new int[]{awardNum});
				drummingAwardNames = UtilAPI.meiger(drummingAwardNames, new String[]{name});
			}
			if(deleteLength>0){
				// Awards that reached the end are removed by copying all five parallel arrays
				// aside and rebuilding them at the smaller size, keeping the rest in order and in
				// step; p is the write position.
				int length1 = drummingShowAwardIds==null?0:drummingShowAwardIds.length;
				int[] tempShowAwardId = new int[length1];
				int[] tempShowAwardNum = new int[length1];
				String[] tempShowAwardName  = new String[length1];
				int[] tempX = new int[length1];
				int[] tempY = new int[length1];
				for(int i = 0;i<length1;i++){
					tempShowAwardId[i] = drummingShowAwardIds[i];
					tempShowAwardNum[i] = drummingShowAwardNums[i];
					tempShowAwardName[i] = drummingShowAwardNames[i];
					tempX[i] = drummingDoingStartPosX[i];
					tempY[i] = drummingDoingStartPosY[i];
				}
				drummingShowAwardIds = new int[length1-deleteLength];
				drummingShowAwardNums = new int[length1-deleteLength];
				drummingShowAwardNames = new String[length1-deleteLength];
				drummingDoingStartPosX = new short[length1-deleteLength];
				drummingDoingStartPosY = new short[length1-deleteLength];
				int p = 0;
				for(int i=0;i<length1;i++){
					boolean isDelete = false;
					for(int j=0;j<deleteLength;j++){
						if(deletes[j]==i){
							isDelete = true;
							break;
						}
					}
					if(!(isDelete)){
						drummingShowAwardIds[p] = tempShowAwardId[i];
						drummingShowAwardNums[p] = tempShowAwardNum[i];
						drummingShowAwardNames[p] = tempShowAwardName[i];
						drummingDoingStartPosX[p] = (short) tempX[i];
						drummingDoingStartPosY[p] = (short) tempY[i];
						p++;
					}
				}
			}
			
			int tempClickIndex = 12952;
			// isBeat is set on a hit and cleared at the first draw, so the struck drum image 13046
			// shows for a single frame.
			if(isBeat){
				isBeat = false;
				tempClickIndex = 13046;
			}
			BaseRes.drawPng(tempClickIndex, clickX, clickY, 0);// 绘制击鼓的动画
			int ceneterX = clickX+210-14;
			int ceneterY = clickY+200-22;
			long curTime = BaseUtil.getCurTime();
			int length2 = drummingEffect.length;
			for (int v = 0; v < drummingTimes.length; v++) {
				long time = drummingTimes[v];
				if (time > 0) {
					// Each effect frame lasts 60 ms across five images, so an effect plays for 300
					// ms. For example, 130 ms after the hit gives frame 2, and at 300 ms the slot
					// is set back to 0.
					int p = (int) ((curTime - time) / drummingEffect_delay);
					if (p < length2) {
						short num = drummingEffect[p];
						int w = BaseRes.getResWidth(num, 0);
						int h = BaseRes.getResHeight(num, 0);
						BaseRes.drawPng(num, ceneterX - w / 2, ceneterY - h / 2, 0);
					}else{
						// 重置时间间隔
						drummingTimes[v] = 0;
					}
				}
			}
			// 画出现在鼓数
			int id = 15;
			int w = valneRen.gameHD.UtilAPI.getNumW(id, curAddIndex);
			int h = valneRen.gameHD.UtilAPI.getNumH(id);
			int rX = clickX+(clickW-w)/2;
			int rY = clickY-clickH/8+(clickH-h)/2;
			// The hit count is centred on the drum and raised 5 pixels while a tap selection is
			// pending (clickDrummingSelect not -1).
			valneRen.gameHD.UtilAPI.drawNum(id, curAddIndex, -1, rX, rY - (clickDrummingSelect==-1?0:5), true);
			// 绘制击鼓时间
			if(drummingSeconds>0&&startDrummingSeconds>0){
				// Uses the same remaining-seconds formula as runDrumming, so the time shown
				// matches the moment the round ends.
				int s = (int)(PageMain.getCurTime()-startDrummingSeconds)/1000;
				s = (int) (drummingSeconds - s);
				int timeX = clickX+145;
				valneRen.gameHD.UtilAPI.drawTime(s, 7, timeX, clickY+65);
			}
		}else{// 绘制提示框
			// Before the first tap the plain drum shows a 28-point start prompt inside a 350x360
			// box; the default font is restored before the explanation line below it.
			BaseRes.drawPng(clickIndex, clickX, clickY, 0);
			int boxW = 350;
			int boxH = 360;
			int boxX = clickX+(clickW-boxW)/2;
			int boxY = clickY-clickH/8+(clickH-boxH)/2;
			UtilAPI.drawBox(13, boxX, boxY, boxW, boxH);
			BasePaint.setColor(0xFFFF00);
			BasePaint.setFont(-1, 28);
			String mText = SentenceExtraction.getSentenceByTitle(3363, "di_点击即可开始", null);
			int fontH = BasePaint.getFontHeight();
			int strW = BasePaint.getStringWidth(mText);
			int textX = boxX+(boxW-strW)/2;
			int textY = boxY+(boxH-fontH)/2;
			UtilAPI.drawBox(13, boxX, textY-30, boxW, fontH+60);
			BasePaint.drawString(mText, textX, textY, 0);
			BasePaint.resetDefaultFont();
			
			String sentence = SentenceExtraction.getSentenceByTitle(3364, "di_击鼓说明", null);
			// The explanation is centred under the prompt's inner box, 10 pixels below its bottom
			// edge.
			BasePaint.drawString(sentence, clickX+(clickW-BasePaint.getStringWidth(sentence))/2,textY-30+fontH+60+10, 0);
		}
	}
	// 击鼓动画
	private static final short[] drummingEffect = {
		13047, 13048, 13049, 13050, 13051
	};
	private static final int drummingEffect_delay = 60;
	private static long[] drummingTimes;
	private static boolean isBeat;
	// 击鼓结果
	private static int resultCurStar;
	private static int resultMaxStar;
	/**
	 * curStar is the earned star count and maxStar the number of star slots drawn; runDrummingMain
	 * always passes 3.
	 */
	private static void initDrumResultData(int curStar,int maxStar) {
		resultCurStar = curStar;
		resultMaxStar = maxStar;
	}
	private static short[] drumResultBtn;//{x,y,w,h}
	private static int drumResultSel;
	private static void initDrumResult(){
		int bigBakIndex = 12952;
		int bigBakW = BaseRes.getResWidth(bigBakIndex, 0);
		int bigBakH = BaseRes.getResHeight(bigBakIndex, 0);
		// Like drawDrumResult, the result panel is the drum image centred in the background, and
		// the confirm button sits 260 pixels below its top.
		int bigBakX = drummingBakPos[0] + (drummingBakPos[2]-bigBakW)/2;
		int bigBakY =  drummingBakPos[1] + (drummingBakPos[3]-bigBakH)/2;
		int buttonHeight = 40;
		int btnW = UtilAPI.getButtonWidth(buttonHeight);
		int btnH = UtilAPI.getButtonHeight(buttonHeight);
		int x = bigBakX + (bigBakW-btnW)/2;
		int y = bigBakY+260;
		drumResultBtn = new short[] { (short) x, (short) y, (short) btnW, (short) btnH };
	}
	private static int runDrumResult() {
		int run = UtilAPI.runButtonSelect();
		if(run==0){
			drumResultSel = -1;
			// 点击背景以外的地方
			if(! BaseInput.isPointerAction(1, drummingBakPos[0], drummingBakPos[1], drummingBakPos[2], drummingBakPos[3])){
				if(BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)){
					BaseInput.clearState();
					return 2;
				}
			}
			if(BaseInput.isPointerAction(1, drumResultBtn[0], drumResultBtn[1], drumResultBtn[2], drumResultBtn[3])){
				// 确定
				UtilAPI.initButtonSelect(drumResultBtn[0], drumResultBtn[1], drumResultBtn[2], drumResultBtn[3]);
				drumResultSel = 1;
				return -1;
			}
		}
		
		// Only a release after a confirm press returns 1; drumResultSel stays set, so the button
		// stays highlighted until the screen changes.
		if(run==2&&drumResultSel>0){
			return drumResultSel;
		}
		return -1;
	}
	
	private static void drawDrumResult() {
		int bigIndex = 12953;
		BaseRes.drawPng(bigIndex, drummingBakPos[0], drummingBakPos[1], 0);
		
		int bigBakIndex = 12952;
		int bigBakW = BaseRes.getResWidth(bigBakIndex, 0);
		int bigBakH = BaseRes.getResHeight(bigBakIndex, 0);
		int bigBakX = drummingBakPos[0] + (drummingBakPos[2]-bigBakW)/2;
		int bigBakY =  drummingBakPos[1] + (drummingBakPos[3]-bigBakH)/2;
		BaseRes.drawPng(bigBakIndex, bigBakX, bigBakY, 0);
		
		// 选中状态
		UtilAPI.drawButton(drumResultBtn[0], drumResultBtn[1], 40, drumResultBtn[2],
				2570, drumResultSel==1);
		int x = bigBakX + 60;
		int y = bigBakY+80;
		int starW = BaseRes.getResWidth(12955, 0);
		int starH = BaseRes.getResHeight(12955, 0);
		// Every slot draws the empty star 12955 and the first resultCurStar slots also get the
		// filled star 12954 on top; stars overlap by 10 pixels.
		for(int i=0;i<resultMaxStar;i++){
			BaseRes.drawPng(12955, x, y, 0);
			if(i<resultCurStar){
				BaseRes.drawPng(12954, x, y, 0);
			}
			x += (starW-10);
		}
		// 绘制标题
		int boxW = 350;
		int boxH = 80;
		int boxX = bigBakX+(bigBakW-boxW)/2;
		int boxY = y+starH-5;
		UtilAPI.drawBox(13, boxX, boxY, boxW, boxH);
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		BasePaint.setFont(-1, 22);
		String sentence = SentenceExtraction.getSentenceByTitle(3365, "di_本轮击鼓", null);
		int sW = BasePaint.getStringWidth(sentence);
		// The whole "label count" width is measured with a single space, but the count is drawn 10
		// pixels after the label.
		int textW = BasePaint.getStringWidth(sentence+" "+curAddIndex+"次");
		int textX = boxX + (boxW-10 - textW)/2;
		int textY = boxY + (boxH - BasePaint.getFontHeight())/2;
		BasePaint.drawString(sentence, textX, textY, 0);
		BasePaint.setColor(0x00FF00);
		BasePaint.drawString(curAddIndex+"次", textX+sW+10, textY, 0);
		BasePaint.resetDefaultFont();
	}
	
	// 领取奖励
	private static int gainAwardW;
	private static int gainAwardH;
	private static short[] gainAwardBakPos;// 背景{x,y,w,h}
	private static short[] gainAwardTitlePos;// 标题位置{x,y,w,h}
	private static short[] gainAwardContentPos;// 内容位置{x,y,w,h}
	private static short[] gainAwardBtnSure;// 确定按钮{x,y,w,h}
	private static short[][] gainAwardPoss; // 坐标初始化，用于滚动
	private static final String GAINAWARDINFOPANE = "GAINAWARDINFOPANE";

	// 领取奖励界面
	private static void initGainAward(){
		int btnIndex = 41;
		int bakW = 640;
		int bakH = 400;
		// The 640x400 panel is centred on the screen and moved 15 pixels down; the title is inset
		// 40 pixels on each side and 10 pixels from the top.
		int bakX = (UIHandler.SCREEN_W - bakW) / 2;
		int bakY = (UIHandler.SCREEN_H - bakH) / 2+15;
		gainAwardBakPos = new short[] { (short) bakX, (short) bakY, (short) bakW, (short) bakH };

		int titleBorder = 80;
		// 标题
		int titleH = 50;
		bakX += titleBorder/2;
		bakY += 10;
		bakW -= titleBorder;
		gainAwardTitlePos = new short[] { (short) (bakX), (short) (bakY), (short) (bakW), (short) (titleH) };

		//内容(奖品)
		gainAwardW = 80;
		gainAwardH = 80;// 奖励格子宽高
		bakX = gainAwardTitlePos[0];
		bakY += titleH;
		bakW = gainAwardTitlePos[2];
		// The content area loses 10 pixels and a title height both above and below: 400 -
		// 2*(10+50) leaves 280 pixels.
		bakH -= 2*(10+titleH);
		gainAwardContentPos = new short[] { (short) (bakX), (short) (bakY), (short) (bakW), (short) (bakH) };

		// 确定按钮
		int buttonHeight = btnIndex;
		int btnW = UtilAPI.getButtonWidth(buttonHeight);
		int btnH = UtilAPI.getButtonHeight(buttonHeight);
		
		int btnX = (int)(gainAwardBakPos[0] + (gainAwardBakPos[2]-btnW)/2);
		int btnY = (int)(gainAwardBakPos[1] + gainAwardBakPos[3]-btnH-5);
		gainAwardBtnSure = new short[] { (short) btnX, (short) btnY, (short) btnW, (short) btnH };

		
		int length = 5;
		// Five cells 80 wide share the content width with equal gaps. For example, a 560-wide area
		// gives (560-400)/6 = 26 pixels between cells and at the edges.
		int sign = (gainAwardContentPos[2]-length*gainAwardW)/(length+1);
		int sign1 = 10;
		int initX = bakX+sign;
		int startY = bakY+sign1;
		int initY = startY;
		// One cell per hit, so index i of gainAwardPoss matches index i of the collected lists
		// only while curAddIndex equals their length.
		gainAwardPoss = new short[curAddIndex][];
		for(int i=0;i<curAddIndex;i++){
			// Every fifth cell starts a new row 90 pixels lower (80-pixel cell plus 10-pixel gap).
			if(i>0&&i%length==0){
				initX = (bakX+sign);
				initY = initY+gainAwardH+sign1;
			}
			gainAwardPoss[i] = new short[]{(short)initX,(short)initY,(short)gainAwardW,(short)gainAwardH};
			initX += (sign+gainAwardW);
		}
		
		// 初始化滚动区域
		InfoPanel.destroy(GAINAWARDINFOPANE);
		InfoPanel.newInfoPanel(GAINAWARDINFOPANE,gainAwardContentPos);
		// The scroll height runs from the first row to the bottom of the last row plus 30 pixels.
		// For example, 12 awards make 3 rows: 180 + 80 + 30 = 290.
		int height = initY + gainAwardH-startY+3*sign1;
		int width = gainAwardContentPos[2];
		InfoPanel.setSize(GAINAWARDINFOPANE, width, height);
	}
	
	private static int gainAwardSel;
	private static int runGainAward() {
		int run = UtilAPI.runButtonSelect();
		if(run==0){
			gainAwardSel = -1;
			if(BaseInput.isPointerAction(1,gainAwardBtnSure[0] , gainAwardBtnSure[1], gainAwardBtnSure[2], gainAwardBtnSure[3])){
				UtilAPI.initButtonSelect(gainAwardBtnSure[0] , gainAwardBtnSure[1], gainAwardBtnSure[2], gainAwardBtnSure[3]);
				gainAwardSel = 1;
				return -1;
			}
		}
		// 滚动
		InfoPanel.run(GAINAWARDINFOPANE, 3);
		
		// 展示信息
		ActivityAwardShowTip.runShowItemTip(run, null);
		
		if(run==2){
			// 确定
			if(gainAwardSel>0){
				return gainAwardSel;
			}
		}

		return -1;
	}

	private static void drawGainAward() {
		// 整个界面背景
		UtilAPI.drawBox(22, gainAwardBakPos[0]-5, gainAwardBakPos[1], gainAwardBakPos[2]+10, gainAwardBakPos[3]+8);
		// 绘制内容背景
		UtilAPI.drawBox(31, gainAwardContentPos[0], gainAwardContentPos[1]-gainAwardTitlePos[3], gainAwardContentPos[2], gainAwardContentPos[3]+gainAwardTitlePos[3]);
		// 绘制标头背景
		UtilAPI.drawBox(5, gainAwardTitlePos[0]+5, gainAwardTitlePos[1]+2, gainAwardTitlePos[2]-10, gainAwardTitlePos[3]);
		// 绘制按钮
		UtilAPI.drawButton(gainAwardBtnSure[0], gainAwardBtnSure[1], 41, gainAwardBtnSure[2], 2570, gainAwardSel==1);
		
		// 绘制标头
		String sentence = SentenceExtraction.getSentenceByTitle(3366, "re_击鼓奖励描述", new String[][]{{"awardNum",curAddIndex+""}});
		int titleStrW = BasePaint.getStringWidth(sentence);
		int titleX = gainAwardTitlePos[0]+(gainAwardTitlePos[2]-titleStrW)/2;
		int titleY = gainAwardTitlePos[1]+(gainAwardTitlePos[3]-BasePaint.getFontHeight())/2;
		BasePaint.setColor(0x00FF00);
		BasePaint.drawString(sentence, titleX, titleY, 0);
		
		BasePaint.setColor(0xFFFF00);
		short x = gainAwardContentPos[0];
		short y = gainAwardContentPos[1];
		short w = gainAwardContentPos[2];
		short h = gainAwardContentPos[3];
		// Entry 5 of the panel's position info is used as the vertical scroll offset and
		// subtracted from every cell's y.
		int initY = InfoPanel.getPosInfo(GAINAWARDINFOPANE)[5];
		int length = gainAwardPoss==null?0:gainAwardPoss.length;

		// 裁剪
		int[] rect = BasePaint.getClip();
		// Cells are clipped to the content area minus 5 pixels at the top and bottom; the saved
		// clip is restored before the tips are drawn.
		BasePaint.setClip(x, y+5, w, h-10);
		
		ActivityAwardShowTip.initAwardDenationBox(1);
		ActivityAwardShowTip.resetAwardDenationBox(0, length);// 重置
		
		for(int i=0;i<length;i++){
			x = gainAwardPoss[i][0];
			int itemY = gainAwardPoss[i][1]-initY;
			// Cells whose top is below the content area's bottom are skipped; cells scrolled above
			// the top are still drawn but cut off by the clip.
			if(itemY<gainAwardContentPos[1] + gainAwardContentPos[3]){
				int bai = drummingAwardIds[i];
				int num = drummingAwardNums[i];
				String name = drummingAwardNames[i];
				int awardX = x+(gainAwardW-48)/2;
				int awardY = itemY+10;
				// Each visible icon is registered by its grid index with the tip helper, so
				// runShowItemTip can show details for the icon that was tapped.
				ActivityAwardShowTip.initShowItemTip(0,i, Common.drawAwardIcon(bai, num, awardX, awardY), 1, awardX, awardY);
				
				BasePaint.setColor(0xffff00);
				int ww = BasePaint.getStringWidth(name);
				int xx = x+(gainAwardW-ww)/2;
				int yy = itemY+gainAwardH-BasePaint.getFontHeight()+5;
				// Names wider than the 80-pixel cell scroll in a RollField keyed by the cell
				// index; shorter names are centred under the icon.
				if(ww>gainAwardW){
					RollField.draw("drummingGainAward"+i, name, x, yy, gainAwardW, true, 0xffff00) ;
				}else{
					BasePaint.drawString(name, xx, yy, 0);// 绘制名字
				}
			}
		}
		
		BasePaint.setClip(rect[0], rect[1], rect[2], rect[3]);// 重置
		ActivityAwardShowTip.drawShowItemTip();
	}
	
	// 服务器模板数据
	private static String[] ActivityDrummingTitles;
	private static String[] ActivityDrummingDecs;
	private static String[] ActivityDrummingSimpleInfos;
	private static byte[] ActivityDrummingDayResets;
	private static int[] ActivityDrummingLimitMaxs;
	/**
	 * Per-activity template arrays, all indexed by activityDrummingSel; the award arrays are
	 * parallel per activity, and the random-index list holds positions into them.
	 */
	private static long[] ActivityDrummingKillFinishConds;
	private static long[] ActivityDrummingHitTimes;
	private static int[][] ActivityDrummingAwardIds;
	private static int[][] ActivityDrummingAwardNums;
	private static int[][] ActivityDrummingAwardStrongLevels;
	private static String[][] ActivityDrummingAwardLianHuns;
	private static int[][] ActivityDrummingAwardRates;
	private static int[][] ActivityDrummingAwardRandomIndexs;
	// 服务器数据，玩家进度
	private static long[] ActivityDrummingKillNums;
	private static long[] ActivityDrummingHitNums;
	
	/**
	 * Allocates every per-activity array with num slots; it must run before readDrummingData is
	 * called with an index below num.
	 */
	public static void initDrummingData(int num){
		ActivityDrummingTitles = new String[num];
		ActivityDrummingDecs = new String[num];
		ActivityDrummingSimpleInfos = new String[num];
		ActivityDrummingDayResets = new byte[num];
		ActivityDrummingLimitMaxs = new int[num];
		ActivityDrummingKillFinishConds = new long[num];
		ActivityDrummingHitTimes = new long[num];
		ActivityDrummingAwardIds = new int[num][];
		ActivityDrummingAwardNums = new int[num][];
		ActivityDrummingAwardStrongLevels = new int[num][];
		ActivityDrummingAwardLianHuns = new String[num][];
		ActivityDrummingAwardRates = new int[num][];
		ActivityDrummingAwardRandomIndexs = new int[num][];
		ActivityDrummingKillNums = new long[num];
		ActivityDrummingHitNums = new long[num];
	}
	
	private static int activityDrummingSel;
	public static void readDrummingData(String istr,int j){
		// Reading also makes j the selected activity, so the last activity read becomes the one
		// shown unless initData sets another.
		activityDrummingSel = j;
        String title = BaseIO.readUTF(istr);
        String decs = BaseIO.readUTF(istr);
        String simpleInfo = BaseIO.readUTF(istr);
        byte dayReset = BaseIO.readByte(istr);
        int limitMax = BaseIO.readInt(istr);
        long killFinishCond = BaseIO.readLong(istr);
        long hitTimes = BaseIO.readLong(istr);
        // The fields are read in a fixed order; changing it shifts every later field in the
        // stream.
        int AwardNum = BaseIO.readInt(istr);
        ActivityDrummingAwardIds[activityDrummingSel] = new int[AwardNum];
        ActivityDrummingAwardNums[activityDrummingSel] = new int[AwardNum];
        ActivityDrummingAwardStrongLevels[activityDrummingSel] = new int[AwardNum];
        ActivityDrummingAwardLianHuns[activityDrummingSel] = new String[AwardNum];
        ActivityDrummingAwardRates[activityDrummingSel] = new int[AwardNum];
        for (int k = 0; k < AwardNum; k++) {
            int awardId = BaseIO.readInt(istr);
            int num = BaseIO.readInt(istr);
            byte strong = -1;//表示没有注灵
            String lianHunStr="";
            // Only equipment ids (-99999 to -1000) carry an extra strength byte and a string;
            // other awards keep strength -1 and pass an empty string to the formatter.
            if(awardId<=-1000&&awardId>=-99999){//装备可以注灵
            	strong = BaseIO.readByte(istr);
            	lianHunStr = BaseIO.readUTF(istr);
            }
            int rate = BaseIO.readInt(istr);
            ActivityDrummingAwardIds[activityDrummingSel][k] = awardId;
            ActivityDrummingAwardNums[activityDrummingSel][k] = num;
            ActivityDrummingAwardStrongLevels[activityDrummingSel][k] = strong;
            ActivityDrummingAwardLianHuns[activityDrummingSel][k] = Common.getLianHunDecByServer(lianHunStr);
            ActivityDrummingAwardRates[activityDrummingSel][k] = rate;
        }
        
        // The count of preset draws is a short and each index is one signed byte; each index
        // points into this activity's award arrays.
        short len2 = BaseIO.readShort(istr);// 随机发奖励数
        ActivityDrummingAwardRandomIndexs[activityDrummingSel] = new int[len2];
        for (int k = 0; k < len2; k++) {
        	byte index = BaseIO.readByte(istr);
        	ActivityDrummingAwardRandomIndexs[activityDrummingSel][k] = index;
        }
        
        // Progress values come after the award block and are stored together with the template
        // fields at the end.
        long killNum = BaseIO.readLong(istr);
        long hitNum = BaseIO.readLong(istr);
        
        ActivityDrummingTitles[activityDrummingSel] = title;
        ActivityDrummingDecs[activityDrummingSel] = decs;
        ActivityDrummingSimpleInfos[activityDrummingSel] = simpleInfo;
        ActivityDrummingDayResets[activityDrummingSel] = dayReset;
        ActivityDrummingLimitMaxs[activityDrummingSel] = limitMax;
        ActivityDrummingKillFinishConds[activityDrummingSel] = killFinishCond;
        ActivityDrummingHitTimes[activityDrummingSel] = hitTimes;
        ActivityDrummingKillNums[activityDrummingSel] = killNum;
        ActivityDrummingHitNums[activityDrummingSel] = hitNum;
	}
	
}
