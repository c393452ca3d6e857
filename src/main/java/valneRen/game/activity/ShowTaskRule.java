/*
 * Shows a task's rules in a centred 800x480 panel with a scrollable text area and a cancel button.
 * init joins the non-empty sections (content, guide, reward), each under a localized title, and
 * sizes the named InfoPanel to the measured text height. draw repaints those sections at the
 * panel's scroll offset. run passes taps outside the cancel button to the panel for scrolling, and
 * returns 0 once cancel is confirmed, -1 otherwise.
 */
package valneRen.game.activity;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.data.SentenceExtraction;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.InfoPanel;

public class ShowTaskRule {
	
	private static String showRuleDec = "";
	private static String showRule_guide = "";
	private static String showRule_awardDec = "";
	private static String[] showRuleInfos;
	private static int[] showRule_height;
	private static int[] showRule_bak_pos;
	private static int[] showRule_cancleBtn;
	private static int showRule_selectIdx;
	private final static String infoName = "showRuleDec";
	
	/**
	 * Default section titles; init replaces them with the localized sentences.
	 */
	private static String dec_title = "【活动内容】";
	private static String guide_title = "【活动指引】";
	private static String awardDec_title = "【活动奖励】";
	
	public static void init(String showRuleDec, String showRule_guide, String showRule_awardDec) {
		ShowTaskRule.showRuleDec = showRuleDec;
		ShowTaskRule.showRule_guide = showRule_guide;
		ShowTaskRule.showRule_awardDec = showRule_awardDec;
		
		dec_title = SentenceExtraction.getSentenceByTitle(3352, "di_活动内容", null);
		guide_title = SentenceExtraction.getSentenceByTitle(3353, "di_活动指引", null);
		awardDec_title = SentenceExtraction.getSentenceByTitle(3354, "di_活动奖励", null);
		String strInfo = "";
		// Each section is added only when its text is non-empty, so an empty one leaves no title
		// either.
		if(!showRuleDec.equals("")){
			strInfo += dec_title + "\n" + showRuleDec + "\n";
		}
		if(!showRule_guide.equals("")){
			strInfo += guide_title + "\n" + showRule_guide + "\n";
		}
		if (!showRule_awardDec.equals("")) {
			strInfo += awardDec_title + "\n" + showRule_awardDec + "\n";
		}
		
		showRuleInfos = ExtAPI.split(strInfo, "\n");
		
		final int SCR_WIDTH = BaseUtil.getScreenW();
		final int SCR_HEIGHT = BaseUtil.getScreenH();
		final int BAK_WIDTH = 800, BAK_HEIGHT = 480;
		final int bakX = (SCR_WIDTH - BAK_WIDTH) / 2;
		final int bakY = (SCR_HEIGHT - BAK_HEIGHT) / 2;
		
		showRule_bak_pos = new int[] { bakX, bakY, BAK_WIDTH, BAK_HEIGHT };
		
		final int CANCLE_PNG = 10266;
		final int CANCLE_P_PNG = 10352;
		int btnW = BaseRes.getResWidth(CANCLE_PNG,0);
		int btnH = BaseRes.getResHeight(CANCLE_PNG,0);
		showRule_cancleBtn = new int[] { bakX + BAK_WIDTH - btnW, bakY, btnW,
				btnH, CANCLE_PNG, CANCLE_P_PNG };
		
		InfoPanel.destroy(infoName);
		
		// Text area: 60 px narrower than the panel and inset 50 px from its top. Another 20 px is
		// then taken off the width and left as a column for the scrollbar drawn at posX + posW.
		int tempW = (BAK_WIDTH - 60);
		int tempH = (BAK_HEIGHT - 80);
		int tempX = bakX + (BAK_WIDTH - tempW) / 2;
		int tempY = bakY + 50;
		tempW -= 20;
		short[] tempPos = new short[] { (short)tempX, (short)tempY, (short)tempW, (short)tempH };
		
		// The panel is looked up by name, so the earlier one is destroyed above before it is
		// recreated.
		InfoPanel.newInfoPanel(infoName, tempPos);
		
		int orgY = 50;
		if (showRuleInfos != null) {
			int len = showRuleInfos.length;
			
			showRule_height = new int[len];
			for(int i = 0; i < len; i++){
				int tempH1 = UtilAPI.getStringInRectHeight(showRuleInfos[i], tempW);
				orgY += tempH1;
				showRule_height[i] = tempH1;
			}
		}
		
		if (BaseExt.getCurPatForm() == 2) {
			orgY += 90;
		}
		
		// The measured height of the whole text, with 50 px of slack, becomes the panel's scroll
		// content height.
		int h = valneRen.gameHD.UtilAPI.paintStrInLimitWidth(strInfo, 0, 0, tempW, 2, 0xDBC7A0, false);
		h += 50;
		InfoPanel.setSize(infoName, tempPos[2], h);
		
		
		
		showRule_selectIdx = -1;
	}
	
	public static int run() {
		int btnValue = UtilAPI.runButtonSelect();
		// A result of 0 means no press is under way. A tap on cancel starts one; any other input
		// scrolls the panel.
		if (btnValue == 0) {
			if (BaseInput.isPointerAction(1, showRule_cancleBtn[0],
					showRule_cancleBtn[1], showRule_cancleBtn[2], showRule_cancleBtn[3])) {
				
				UtilAPI.initButtonSelect(showRule_cancleBtn[0], showRule_cancleBtn[1],
						showRule_cancleBtn[2], showRule_cancleBtn[3]);
				showRule_selectIdx = 1;
			} else {
				showRule_selectIdx = -1;

				InfoPanel.run(infoName, 3);
			}
		} else if (btnValue == 2) {
			if (showRule_selectIdx == 1) {
					BaseInput.clearState();
					return 0;
			}
		}

		return -1;
	}
	
	public static void draw() {
		final int SCR_WIDTH = BaseUtil.getScreenW();
		final int SCR_HEIGHT = BaseUtil.getScreenH();
		
		// Dims the whole screen behind the panel.
		BasePaint.fillAlphaRect(0, 50, 0, 0, SCR_WIDTH, SCR_HEIGHT);
		
		short[] pos = InfoPanel.getPosInfo(infoName);
		short posX = pos[0], posY = pos[1], posW = pos[2], posH = pos[3];
		// pos[5] is taken as the scroll offset: starting at posY minus it moves the text up as the
		// panel scrolls.
		short temp1 = pos[5];
		
		
		UtilAPI.drawBox(27, showRule_bak_pos[0], showRule_bak_pos[1], showRule_bak_pos[2], showRule_bak_pos[3]);
		
		final int PNG_TITLE = 8313;
		int titleW = BaseRes.getResWidth(PNG_TITLE, 0);
		int titleH = BaseRes.getResHeight(PNG_TITLE, 0);
		
		int titleX = showRule_bak_pos[0] + (showRule_bak_pos[2] - titleW) / 2;
		// Centres the title image between the panel's top edge and the top of the text area.
		int titleY = showRule_bak_pos[1] + (posY - showRule_bak_pos[1] - titleH) / 2;
		
		BaseRes.drawPng(PNG_TITLE, titleX, titleY, 0);

		UtilAPI.drawBox(5, posX - 5, posY - 5, posW + 20 + 10, posH + 10);
		int tempW = posW;
		boolean isBottom = InfoPanel.drawScroll(infoName, posX + posW, posY + 5, posH - 10);
		// Widens the text clip by the 20 px scrollbar column when drawScroll reports that no bar
		// is drawn (the text fits).
		if (!isBottom) {
			tempW += 20;
		}
		
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(posX, posY, tempW, posH);
		// Each paint call returns the y where the next block starts, so titles (green) and bodies
		// (white) stack in order, in the same order and under the same empty checks as in init.
		int transY = posY-temp1;
		if(!showRuleDec.equals("")){
			transY = valneRen.gameHD.UtilAPI.paintStrInLimitDrawRectWidth(dec_title, temp1, posX, transY, tempW, posH, posY, 2, 0x00FF00, true);
			transY = valneRen.gameHD.UtilAPI.paintStrInLimitDrawRectWidth(showRuleDec, temp1, posX, transY, tempW, posH, posY, 2, 0xFFFFFF, true);
		}
		if(!showRule_guide.equals("")){
			transY = valneRen.gameHD.UtilAPI.paintStrInLimitDrawRectWidth(guide_title, temp1, posX, transY, tempW, posH, posY, 2, 0x00FF00, true);
			transY = valneRen.gameHD.UtilAPI.paintStrInLimitDrawRectWidth(showRule_guide, temp1, posX, transY, tempW, posH, posY, 2, 0xFFFFFF, true);
		}
		if (!showRule_awardDec.equals("")) {
			transY = valneRen.gameHD.UtilAPI.paintStrInLimitDrawRectWidth(awardDec_title, temp1, posX, transY, tempW, posH, posY, 2, 0x00FF00, true);
			transY = valneRen.gameHD.UtilAPI.paintStrInLimitDrawRectWidth(showRule_awardDec, temp1, posX, transY, tempW, posH, posY, 2, 0xFFFFFF, true);
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		
		int png = showRule_cancleBtn[4];
		if (showRule_selectIdx == 1) {
			png = showRule_cancleBtn[5];
		}
		BaseRes.drawPng(png, showRule_cancleBtn[0], showRule_cancleBtn[1], 0);
	}
}
