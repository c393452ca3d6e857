/*
 * Shows a modal anti-addiction prompt for minors and reports what the game should do when it is
 * closed. initOnlineTime sorts the player by age and by whether the clock is in the holiday play
 * window, picks the message, and lays out the background, text area and button centred on screen.
 * runOnLineTime handles the button press, checkOnLineTime polls the clock once per minute, and
 * drawOnLineTime paints the prompt. All state is static and shared, so initOnlineTime must run
 * first or the layout arrays are still null.
 */
package valneRen.game;

import java.util.Calendar;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.FCM;
import valneRen.data.SentenceExtraction;

public class FCMTips {
	private static int startHour	= 20;				//节假日游戏时间段开始
	private static int endHour	= 21;				//节假日游戏时间段结束
	private static int showMinute	= 30;				//显示防沉迷提示时间，30分
	private static int showMinute2 = 55; 				//显示防沉迷提示时间，55分
	
	private static String showTxt2 = "";
	private static String showTxt3 = "";
	private static String showTxt4 = "";
	private static String[] regeditSuccessTip = new String[0];
	private static String defaultShowTxt = "";
	//0成年，1节假日游戏时间段内的未成年，2其他未成年
	private static int adultType = -1;
	/**
	 * Last minute seen, set in initOnlineTime; checkOnLineTime acts only when the clock's minute
	 * differs from it.
	 */
	private static int tempMinute = 0;
	//背景x,y,宽,高
	private static int[] tipBakPos;
	//提示文字区域x,y,宽,高
	private static short[] pos;
	//按钮x,y,宽,高,按钮类型
	private static int[] buttonPos;
	/**
	 * 1 while the button is pressed; it draws the button highlighted and is required before
	 * runOnLineTime returns anything but -1.
	 */
	private static int buttonNum;
	private static int controlType = 0;
	
	/**
	 * Returns 0 for adults without building the layout, leaving adultType 0; returns -1 for minors
	 * once the prompt is set up.
	 */
	public static int initOnlineTime(int controlType){
		FCMTips.controlType 	= controlType;
		
		showTxt2	= SentenceExtraction.getSentenceByTitle(3120, "di_八周岁防成谜", null);
		showTxt3	= SentenceExtraction.getSentenceByTitle(3121, "di_十六周岁防成谜", null);
		showTxt4	= SentenceExtraction.getSentenceByTitle(3122, "di_十八周岁防成谜", null);
		String showTxt1	= SentenceExtraction.getSentenceByTitle(3123, "di_继续进入游戏防成谜", null);
		regeditSuccessTip	= new String[]{showTxt2,showTxt3,showTxt4};
		
		long t = FCM.GetCurFCMTime();
		int hour = BaseUtil.getField(t, Calendar.HOUR_OF_DAY);
		tempMinute = BaseUtil.getField(t, Calendar.MINUTE);
		byte age = FCM.GetAge();
		adultType = 0;
		if(age >= 18){
			return 0;
		}
		// The window is half-open, so 20:59 qualifies but 21:00 does not.
		if(FCM.GetIsHoliday() && hour >= startHour && hour < endHour){
			adultType = 1;
		}else{
			adultType = 2;
		}
		// Under 8 maps to 0, 8 to 15 maps to 1, and 16 to 17 maps to 2; for example, age 12 picks
		// showTxt3.
		int typeFCM = 2;
		if(age<8){
			typeFCM = 0;
		}else if(age<16){
			typeFCM = 1;
		}
		defaultShowTxt	= regeditSuccessTip[typeFCM];
		if(adultType == 1){
			defaultShowTxt	+= showTxt1;
		}
		
		int screenW = BaseUtil.getScreenW();
		int screenH = BaseUtil.getScreenH();
		int tipBakRes = 10406;
		int tipBakWidth = BaseRes.getResWidth(tipBakRes, 0);
		int tipBakHeigth = BaseRes.getResHeight(tipBakRes, 0);
		int tipBakX = (screenW-tipBakWidth)/2;
		int tipBakY = (screenH-tipBakHeigth)/2;
		tipBakPos = new int[]{tipBakX, tipBakY, tipBakWidth, tipBakHeigth};
		// With a 500 px background, stringW is 440 and x sits 30 px in; trimming 20 afterwards
		// leaves w at 420 while x keeps the 30 px margin.
		int stringW = tipBakWidth-60;
		int stringH = tipBakHeigth-118;
		int x = tipBakX+(tipBakWidth-stringW)/2;
		int y = tipBakY+50;
		stringW -= 20;
		pos = new short[]{(short)x, (short)y, (short)stringW, (short)stringH};
		
		int buttonType = 28;
		int buttonW = UtilAPI.getButtonWidth(buttonType);
		int buttonH = UtilAPI.getButtonHeight(buttonType);
		int buttonX = tipBakX+(tipBakWidth-buttonW)/2;
		// The button is centred and sits 15 px above the background's bottom; the fifth entry is
		// the type passed to drawButton.
		buttonPos = new int[]{buttonX, tipBakY+tipBakHeigth-buttonH-15, buttonW, buttonH, buttonType};
		return -1;
	}
	
	public static int runOnLineTime() {
		// Select 0 starts a fresh press check inside the button rectangle; select 2 with the
		// button held confirms. Holiday-window minors get 1, or 2 when controlType is 1, and other
		// minors get 0.
		int select = UtilAPI.runButtonSelect();
		if (select == 0) {
			buttonNum = 0;
			if (BaseInput.isPointAction(1, buttonPos[0], buttonPos[1], buttonPos[2], buttonPos[3])) {
				buttonNum = 1;
				UtilAPI.initButtonSelect(buttonPos[0], buttonPos[1], buttonPos[2], buttonPos[3]);
			}
		}
		
		if (select == 2 && buttonNum == 1) {
			if (adultType == 1) {
				if (controlType == 1) {
					return 2;
				}
				return 1;
			}
			return 0;
		}
		return -1;
	}
	
	public static int checkOnLineTime() {
		if (adultType == 1) {
			long t = FCM.GetCurFCMTime();
			int hour = BaseUtil.getField(t, Calendar.HOUR_OF_DAY);
			int newMinute = BaseUtil.getField(t, Calendar.MINUTE);
			// Tracking tempMinute evaluates each minute once. At 20:30 or 20:55 it returns 1, at
			// 21:00 it returns 0, and otherwise it returns -1.
			if(hour>=startHour && hour<=endHour && newMinute!=FCMTips.tempMinute){
				FCMTips.tempMinute = newMinute;
				if(newMinute == FCMTips.showMinute ||
						newMinute == FCMTips.showMinute2) {
					return 1;
				}
				if(hour==endHour){
					return 0;
				}
			}
		}
		return -1;
	}

	public static void drawOnLineTime(){
		// Dims the whole screen behind the prompt.
		BasePaint.fillAlphaRect(0, 50, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		String comfirm = SentenceExtraction.getSentenceByTitle(3113, "di_防成谜提示",null);
		int titleh =BasePaint.getFontHeight();
		short x = pos[0];
		short y = pos[1];
		short w = pos[2];
		short h = pos[3];
		BaseRes.drawPng(10406, tipBakPos[0], tipBakPos[1], 0);
		int titleW = BasePaint.getStringWidth(comfirm);
		int titleX = tipBakPos[0]+(tipBakPos[2]-titleW)/2;
		// Centres the title in the 50 px gap between the background top and the text area.
		int titleY = tipBakPos[1]+(y-tipBakPos[1]-titleh)/2;
		BasePaint.setColor(0xFFFF00);
		BasePaint.drawStringRect(comfirm, titleX, titleY, titleX, titleY, w, h);
		UtilAPI.drawStokeText(comfirm, titleX, titleY, 0xFFFF00, 0, 0);
		// The box width adds back the 20 px trimmed in initOnlineTime plus 5 px on each side.
		UtilAPI.drawBox(5, x-5, y-5, w+20+10, h+10);
		UtilAPI.drawButton(buttonPos[0], buttonPos[1], buttonPos[4], buttonPos[2], 10461, buttonNum == 1);
		BasePaint.setColor(0xFFFFFF);
		int textX = x+10;
		BasePaint.drawStringRect(defaultShowTxt, textX, y+10, textX, y-5, w+10, h);
		BasePaint.setColor(0xFF0000);
		
		String leftTitle = SentenceExtraction.getSentenceByTitle(3114, "di_剩余游玩时间", null);
		long curFCMTime	= FCM.GetCurFCMTime();
		int hour = BaseUtil.getField(curFCMTime, Calendar.HOUR_OF_DAY);
		int minute = BaseUtil.getField(curFCMTime, Calendar.MINUTE);
		int second = BaseUtil.getField(curFCMTime, Calendar.SECOND);
		String secondStr = SentenceExtraction.getSentenceByTitle(3119, "di_秒", null);
		String minuteStr = SentenceExtraction.getSentenceByTitle(2919, "di_分钟", null);
		String timeStr;
		String leftStr;
		if (adultType == 1) {
			timeStr = SentenceExtraction.getSentenceByTitle(3115, "di_当前处于游戏时间段", null);
			// Counts down to the end of the hour; at 20:45:20 leftSecond is 40 and leftMinute is
			// 60-45-1=14.
			int leftSecond = 60-second;
			int leftMinute = 60-minute-(leftSecond == 0 ? 0 : 1);
			leftStr = leftTitle+"  "
					+(leftMinute < 10 ? "0"+leftMinute : leftMinute+"")+minuteStr
					+(leftSecond < 10 ? "0"+leftSecond : leftSecond+"")+secondStr;
		} else {
			String curTimeTitle = SentenceExtraction.getSentenceByTitle(3116, "di_当前时间", null);
			String hourUnit = SentenceExtraction.getSentenceByTitle(3117, "di_时", null);
			String minuteUnit = SentenceExtraction.getSentenceByTitle(3118, "di_分", null);
			// Each field is zero-padded, so 9:05:03 reads 09, 05 and 03, and the remaining time is
			// shown as zero seconds.
			timeStr = curTimeTitle
					+(hour < 10 ? "0"+hour : hour+"")+hourUnit
					+(minute < 10 ? "0"+minute : minute+"")+minuteUnit
					+(second < 10 ? "0"+second : second+"")+secondStr;
			leftStr = leftTitle+"  0"+secondStr;
		}
		// Both lines are centred in the text area, 55 and 30 px above its bottom.
		BasePaint.drawString(timeStr, x+(w-BasePaint.getStringWidth(timeStr))/2, y+h-55, 0);
		BasePaint.drawString(leftStr, x+(w-BasePaint.getStringWidth(leftStr))/2, y+h-30, 0);
	}

}
