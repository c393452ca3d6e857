/*
 * Shows an overlay page in one of two modes: a system-mail view with delete and return buttons, or
 * a recharge screen. run lets a pending shared tip finish first and skips the mode's input until
 * it does, while draw paints the mode and then the tip on top. initSystemMail stores the message
 * and lays out the scrollable panel and buttons without changing status. initSystemRecharge
 * switches PageMain to this page and remembers which status to restore when Recharge returns 0.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

public class TopShow {
	/**
	 * The font height is read once when the class loads.
	 */
	final static int FONT_HEIGHT = BasePaint.getFontHeight();
	
	/**
	 * As a static int it starts at 0, which is STATUS_SYSTEM_MAIL.
	 */
	static int status;
	final static int STATUS_SYSTEM_MAIL = 0;
	final static int STATUS_SYSTEM_RECHARGE = 2;
	
	static long curSystemMailId;
	static String curTitle;
	static String curContent;
	static long curSendTime;
	
	/**
	 * initSystemMail computes these sizes and drawSystemMail uses them, so drawing before init
	 * uses zeros.
	 */
	static int BOX_W, BOX1_H;
	
	static String infoPanel = "info";
	static String cmdList = "systemMail";
	
	public static void run(){
		if( UtilAPI.isTip ){
			// When the tip returns a non-negative result the flag is cleared, and the page's own
			// input runs from the next call.
			if( UtilAPI.runComTip()>=0 ){
				UtilAPI.isTip = false;
			}
		}else{
			if( status == STATUS_SYSTEM_MAIL ){
				runSystemMail();
			}else if( status == STATUS_SYSTEM_RECHARGE ){
				runSystemRecharge();
			}
		}
	}
	public static void draw(){
		if( status == STATUS_SYSTEM_MAIL ){
			drawSystemMail();
		}else if( status == STATUS_SYSTEM_RECHARGE ){
			drawSystemRecharge();
		}
		// The tip is drawn last so it covers the page.
		if( UtilAPI.isTip() ){
			UtilAPI.drawComTip();
		}
	}
	
	public static void initSystemMail(long id, String title, String content, long sendTime){
		curSystemMailId = id;
		curTitle = title;
		curContent = content;
		curSendTime = sendTime;
		
		int buttonH = UtilAPI.getButtonHeight(8);
		BOX_W = UtilAPI.ComSecondUI_W-10;
		// Two button heights, a 30 margin and the title and time bars are subtracted, so with
		// content height 400, buttons 40 and font 20 the box is 400-80-30-52=238.
		BOX1_H = UtilAPI.ComSecondUI_CONTENT_H-buttonH*2-30-(FONT_HEIGHT+6)*2;
		
		// Any earlier panel with the same name is removed before a new one is made.
		InfoPanel.destroy(infoPanel);
		short[] panelRect = new short[4];
		panelRect[0] = (short) (UtilAPI.ComSecondUI_X + 5);
		panelRect[1] = (short) (UtilAPI.ComSecondUI_CONTENT_Y + 10 + (FONT_HEIGHT+6));
		panelRect[2] = (short) BOX_W;
		panelRect[3] = (short) (BOX1_H - 10);
		InfoPanel.newInfoPanel(infoPanel, panelRect);
		if( content != null ){
			// The wrapped text height sets the scrollable size, and with null content the panel
			// keeps its default size.
			int height = UtilAPI.getStringInRectHeight(content, BOX_W-30);
			InfoPanel.setSize(infoPanel, BOX_W - 10, height);
		}
		
		CommandList.newCmdGroup(cmdList);
		String cmdDel = "del";
		String cmdReturn = "return";
		Command.newCmd(cmdDel, 8, 2643, 2643, "删除", 80);
		Command.newCmd(cmdReturn, 8, 2547, 2547, "返回", 80);
		CommandList.addGroupCmd(cmdList, cmdDel, UtilAPI.ComSecondUI_X+10, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_CONTENT_H-buttonH);
		CommandList.addGroupCmd(cmdList, cmdReturn, UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-80-10, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_CONTENT_H-buttonH);
	}
	public static void runSystemMail(){
		String selectCmd = CommandList.run(cmdList, 3);
		// Only results ending in "2" act, and index 0 is the first button added, delete, which
		// sends a control request for this mail.
		if(selectCmd.endsWith("2")){
			int idx = CommandList.getSelectIdx(cmdList);
			if(idx==0){
				MessageManage.reqCtrlMsg(0, -1, curSystemMailId);
			}
			// Both buttons return to PageMain's saved status, and clearing input stops the press
			// from reaching that page.
			PageMain.setStatus(PageMain.getTempStatus());
			BaseInput.clearState();
		}
	}
	public static void drawSystemMail(){
		UIHandler.drawComSecondUI(SentenceExtraction.getSentenceByTitle(1881, "di_标题系统公告", null));
		
		int x = UtilAPI.ComSecondUI_X+5;
		int y = UtilAPI.ComSecondUI_CONTENT_Y+5;
		UtilAPI.drawBox(5, x, y, BOX_W, (FONT_HEIGHT+6));
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1661, "di_标题", null)+"："+curTitle, x+5, y+3, 0, 0xcccccc);
		// The 11 is the bar height of FONT_HEIGHT+6 plus a 5 gap.
		y += (FONT_HEIGHT+11);
		
		UtilAPI.drawBox(5, x, y, BOX_W, BOX1_H);
		InfoPanel.drawScroll(infoPanel, x+BOX_W-7, y+5, BOX1_H-10);
		String content = SentenceExtraction.getSentenceByTitle(1406, "di_内容取失败", null);
		// Element 5 of the panel info is subtracted from the text's y while the clip rectangle
		// stays fixed, so the text scrolls inside the box.
		int cy = InfoPanel.getPosInfo(infoPanel)[5];
		if( curContent != null ){
			content = curContent;
		}
		BasePaint.drawStringRect(content, x+5, y+5-cy, x+5, y+5, BOX_W-10, BOX1_H-10);
		y += (BOX1_H+5);
		
		UtilAPI.drawBox(5, x, y, BOX_W, (FONT_HEIGHT+6));
		String timeStr = UtilAPI.getDataString(curSendTime);
		UtilAPI.drawString(timeStr, x+5, y+3, 0, 0xcccccc);
		CommandList.draw(cmdList, true, true);
	}
	
	/*外部初始化充值界面*/
	public static int pagemain_tempStatus;
	public static void initSystemRecharge(int tempStatus, String tip){
		// PageMain is switched before the return status is stored, and that status is restored
		// when Recharge reports 0.
		PageMain.setStatus(PageMain.STATUS_TOP_SHOW);
		
		pagemain_tempStatus = tempStatus;
		status = STATUS_SYSTEM_RECHARGE;
		Recharge.initGoldTip(tip);
	}
	public static void runSystemRecharge(){
		int result = Recharge.run();
		if( result==0 ){
			PageMain.setStatus(pagemain_tempStatus);
		}
	}
	public static void drawSystemRecharge(){
		Recharge.draw();
	}
}
