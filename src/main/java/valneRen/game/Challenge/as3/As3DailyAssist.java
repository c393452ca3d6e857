/*
 * Shows a daily assist panel. It first requests data through CpAs3 and shows a loading line. Once
 * data arrives it shows the task text, yesterday's credit and rank, and a reward button. All state
 * is static: init must be called first, then run and draw each frame. In the main state,
 * status_main switches between handling touch input and waiting for the award reply, after which
 * the fields are reloaded from CpAs3.
 */
package valneRen.game.Challenge.as3;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.SentenceExtraction;
import valneRen.game.UtilAPI;

public class As3DailyAssist {
	
	private static String taskDec;//任务描述
	private static int taskState;//任务状态 0未领取 1已领取
	private static long credit;//战功值
	private static int rank;//战功排名 大于0时才显示
	
	private static int status;
	private static final int STATUS_GETINFO = 0;
	private static final int STATUS_MAIN = 1;
	
	private static short[] bakPos;//界面背景坐标及长宽
	
	private static short[] taskInfoPos;//任务描述位置信息(x,y,w,h)
	private static int taskInfoOffY;//任务描述偏移的距离
	private static int taskInfoOffY_Max;//任务描述最大偏移的距离
	private static short[] rewardBtn_pos;
	
	/**
	 * Start of the current drag inside the task text; -1 means no drag is active, and each move
	 * resets it to the latest point so scrolling is incremental.
	 */
	private static int main_pointStartX = -1;
	private static int main_pointStartY = -1;
	/**
	 * Last pressed position, kept because the pointer reads -1 on release and the reward hit test
	 * needs where the finger lifted.
	 */
	private static int main_pointX = -1;
	private static int main_pointY = -1;
	
	private static int status_main;
	
	protected static void init(){
		int screenW = BaseUtil.getScreenW();
		int screenH = BaseUtil.getScreenH();
		
		int bakW = 640;
		int bakH = 360;
		// Example: a 1280x720 screen gives bakX 320 and bakY 720-120-360 = 240, leaving 120 px
		// below the panel.
		int bakX = (short)(screenW-bakW)/2;
		short bakY = (short)(screenH - 100 -20 - bakH);
		// Example: with height 480 the panel gets bakY (480-420)/2 = 30.
		if(screenH < 600){//小屏直接上下居中
			bakY = (short)((screenH-420)/2);
		}
		bakPos = new short[]{(short)bakX,(short)bakY,(short)bakW,(short)bakH};
		
		status = STATUS_GETINFO;
		initGetInfo();
	}
	
	/**
	 * Returns 0 when the loading phase times out and -1 otherwise; runMain returns -1 in each
	 * branch, so the main phase never makes run return 0.
	 */
	protected static int run(){
		if(status == STATUS_GETINFO){
			int flag = runGetInfo();
			if(flag == 0){
				status = STATUS_MAIN;
				initMain();
			}else if(flag == 1){
				return 0;
			}
		}else if(status == STATUS_MAIN){
			int flag = runMain();
			if(flag == 0){
				return 0;
			}
		}
		return -1;
	}
	
	protected static void draw(){
		short bakX = bakPos[0];
		short bakY = bakPos[1];
		short bakW = bakPos[2];
		short bakH = bakPos[3];
		//绘制外框
		UtilAPI.drawBox(19, bakX-10, bakY-8, bakW+20, bakH+16);
		//绘制边框
		UtilAPI.drawBox(27, bakX, bakY, bakW, bakH);
		if(status == STATUS_GETINFO){
			drawGetInfo();
		}else if(status == STATUS_MAIN){
			drawMain();
		}
	}
	
	//连接数据 STATUS_GETINFO
	private static void initGetInfo(){
		CpAs3.reqDailyAssist();
	}
	
	/**
	 * Returns 1 after 20 s since CpAs3.reqDailyAssistTime_pre, 0 once a response time is set, else
	 * -1; the timeout is checked first, so a late response is ignored.
	 */
	private static int runGetInfo(){
		//20s超时
		long curTime = BaseUtil.getCurTime();
		if(curTime - CpAs3.reqDailyAssistTime_pre > 20000){
			return 1;
		}
		if(CpAs3.respDailyAssistTime_pre>0){
			return 0;
		}
		return -1;
	}
	
	private static void drawGetInfo(){
		String sentence = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
		//在边框内显示  ”联网数据载入中“ 字样	
		short bakX = bakPos[0];
		short bakY = bakPos[1];
		short bakW = bakPos[2];
		short bakH = bakPos[3];
		BasePaint.drawString(sentence, bakX+(bakW-BasePaint.getStringWidth(sentence))/2, bakY+(bakH-BasePaint.getFontHeight())/2, 0);
	}
	
	private static void initMain(){
		taskDec = CpAs3.dailyAssist_taskDec;
		taskState = CpAs3.dailyAssist_taskState;
		credit = CpAs3.dailyAssist_credit;
		rank = CpAs3.dailyAssist_rank;
		
		short bakX = bakPos[0];
		short bakY = bakPos[1];
		short bakW = bakPos[2];
		short bakH = bakPos[3];
		
		int taskInfoX = bakX + 25;
		int taskInfoY = bakY + 25;
		int taskInfoW = bakW - 50;
		int taskInfoH = bakH - 130;
		taskInfoPos = new short[]{(short)taskInfoX,(short)taskInfoY,(short)taskInfoW,(short)taskInfoH};
		taskInfoOffY = 0;
		taskInfoOffY_Max = 0;
		int infoStringH = UtilAPI.getStringInRectHeight(taskDec, taskInfoW);
		// Example: text 400 px high in a 230 px box (360-130) gives a max scroll of 170; shorter
		// text keeps it at 0, which disables scrolling.
		if(infoStringH>taskInfoH){
			taskInfoOffY_Max = infoStringH - taskInfoH;
		}
		//按钮
		int btnFontSize = 12;
		int butW = UtilAPI.getButtonWidth(btnFontSize);
		int butH = UtilAPI.getButtonHeight(btnFontSize);
		int butX = bakX+(bakW-butW)/2;
		int butY = bakY+bakH - 20 - butH;
		rewardBtn_pos = new short[]{(short)butX,(short)butY,(short)butW,(short)butH,(short)btnFontSize};
		
		selectIdx = -1;
		status_main = 0;
	}
	
	private static int runMain(){
		if(status_main == 0){
			// Input is read only when UtilAPI.runButtonSelect returns 0.
			if(UtilAPI.runButtonSelect() == 0){
				//领奖按钮
				if(rewardBtn_pos!=null && BaseInput.isPointerAction(1, rewardBtn_pos[0], rewardBtn_pos[1], rewardBtn_pos[2], rewardBtn_pos[3])){
					selectIdx = 1;
				}
				//滑动事件
				int pointX = BaseInput.getPointX();
				int pointY = BaseInput.getPointY();
				// -1 means no pointer is down, so this branch is the release step.
				if(pointX==-1){
					if(selectIdx==1){
						if(taskState == 0){
							if(credit > 0){
								// The award is requested only when the task is unclaimed, credit
								// is positive and the last pressed point lies on the button, the
								// same condition under which drawMain shows the button.
								if(BaseUtil.inField(main_pointX, main_pointY, rewardBtn_pos[0], rewardBtn_pos[1], rewardBtn_pos[2], rewardBtn_pos[3])){
									status_main = 1;
									//提交领奖协议
									initGetAward();
								}
							}
						}
					}
					selectIdx = 0;
					main_pointStartX = -1;
					main_pointStartY = -1;
				}else{
					if(main_pointStartX == -1){
						if(BaseUtil.inField(pointX, pointY, taskInfoPos[0], taskInfoPos[1], taskInfoPos[2], taskInfoPos[3])){
							main_pointStartX = pointX;
							main_pointStartY = pointY;
						}
					}else{
						// Example: moving the finger up from y 300 to 270 gives offY -30, raising
						// taskInfoOffY by 30 before it is clamped to 0..taskInfoOffY_Max.
						int offY = pointY-main_pointStartY;
						taskInfoOffY -= offY;
						if(taskInfoOffY < 0){
							taskInfoOffY = 0;
						}else if(taskInfoOffY>taskInfoOffY_Max){
							taskInfoOffY = taskInfoOffY_Max;
						}
						main_pointStartX = pointX;
						main_pointStartY = pointY;
					}
					main_pointX = pointX;
					main_pointY = pointY;
				}
			}
		}else if(status_main == 1){
			int flag = runGetAward();
			// On success the four fields are reloaded from CpAs3, so the panel reflects the new
			// task state; a timeout or dismissed tip just returns to input without reloading.
			if(flag == 0){
				taskDec = CpAs3.dailyAssist_taskDec;
				taskState = CpAs3.dailyAssist_taskState;
				credit = CpAs3.dailyAssist_credit;
				rank = CpAs3.dailyAssist_rank;
				status_main = 0;
			}else if(flag == 1){
				status_main = 0;
			}
		}
		return -1;
	}
	
	private static int selectIdx = -1;
	private static void drawMain(){
		int fontH = BasePaint.getFontHeight();
		//描述 + 领奖 + 文字战功 + 排行
		short taskInfoX = taskInfoPos[0];
		short taskInfoY = taskInfoPos[1];
		short taskInfoW = taskInfoPos[2];
		short taskInfoH = taskInfoPos[3];
		UtilAPI.drawBox(5, taskInfoX-10, taskInfoY-10, taskInfoW+20, taskInfoH+20);
		
		BasePaint.setColor(0x00FFFFFF);
		// Text is drawn from taskInfoY minus the scroll offset and passed the box as its
		// rectangle, so scrolling moves the text up within the box.
		BasePaint.drawStrRect(taskDec, taskInfoX, taskInfoY-taskInfoOffY, taskInfoX, taskInfoY, taskInfoW, taskInfoH, 2);

		short rewardBtnX = rewardBtn_pos[0];
		short rewardBtnY = rewardBtn_pos[1];
		short rewardBtnW = rewardBtn_pos[2];
		short rewardBtnH = rewardBtn_pos[3];
		if(taskState==0){
			if(credit>0){
				UtilAPI.drawButton(rewardBtnX, rewardBtnY, rewardBtn_pos[4], rewardBtnW, 2639, selectIdx==1);
			}
		}else if(taskState == 1){
			String sentence = SentenceExtraction.getSentenceByTitle(3208, "di_今日援助已领取", null);
			BasePaint.setColor(0x0000FF00);
			BasePaint.drawString(sentence, rewardBtnX+(rewardBtnW-BasePaint.getStringWidth(sentence))/2, rewardBtnY+(rewardBtnH-fontH)/2, 0);
		}
		
		String creditInfo = SentenceExtraction.getSentenceByTitle(3209, "di_昨日战功", null)+credit;
		if(rank > 0){
			creditInfo = creditInfo+"   "+SentenceExtraction.getSentenceByTitle(3210, "di_战功排名", null)+rank;
		}
		BasePaint.setColor(0x00FFFF00);
		BasePaint.drawString(creditInfo, rewardBtnX+(rewardBtnW-BasePaint.getStringWidth(creditInfo))/2, rewardBtnY-fontH-10, 0);
		
		if(status_main == 1){
			drawGetAward();
		}
	}
	
	private static void initGetAward(){
		// Sets up the common connect tip with both tip options off before sending the award
		// request for CpAs3.taskId_dailyAssist.
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2416, "di_领取奖励中", null));
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		CpAs3.reqTakAward(CpAs3.taskId_dailyAssist, "");
	}
	
	private static int runGetAward(){
		
		if(UtilAPI.runComTip()>=0){
			return 1;
		}
		
		
		long curTime = BaseUtil.getCurTime();
		// After 20 s from CpAs3.reqTaskAwardTime_pre a timeout tip is shown and 1 is returned, so
		// the fields are kept.
		if(curTime - CpAs3.reqTaskAwardTime_pre>20000){
			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null), 1);
			return 1;
		}
		if(CpAs3.respTaskAwardTime_pre>0){
			// The text in CpAs3.respTaskAward_resultInfo is shown as a tip, and returning 0 makes
			// runMain reload the data.
			UtilAPI.initColorArrayFontTip(CpAs3.respTaskAward_resultInfo, 1);
			return 0;
		}
		return -1;
	}
	
	private static void drawGetAward(){
		UtilAPI.drawComTip();
	}

}
