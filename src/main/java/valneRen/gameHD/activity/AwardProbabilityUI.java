/*
 * Builds and drives a scrollable page that shows an award description, a grid of reward icons with
 * a probability line under each, a probability note and a return button. initAwardProbabilityUI
 * must run first: it stores the award arrays, computes the panel, grid and button rectangles into
 * static fields, and recreates the named InfoPanel sized to the whole content.
 * runAwardProbabilityUI then handles input each frame, and drawAwardProbabilityUI paints from the
 * same static state, shifted by the InfoPanel scroll offset. All state is static, so a second init
 * replaces the first page's data.
 */
package valneRen.gameHD.activity;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.data.Equip;
import valneRen.data.SentenceExtraction;
import valneRen.game.Common;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.gameHD.comUI.InfoPanel;

/**
 * 奖励概率展示页面
 *
 */
public class AwardProbabilityUI {
	private static short[] awardPanelPos;

	private static short[] awardListlPos;//道具区域

	private static short[] awardBtnReturnPos;

	private static int awardMainIdx;//主体按钮选择

	private static String awardPanelName = "awardProbabilityPanelName";

	private static int[] randomAward;//随机赠送的道具

	private static int[] randomAwardIds;
	private static int[] randomAwardNums;//随机物品的数量
	private static int[] randomAwardRates;//随机物品的概率

	private static int[] randomAwardStrongLevels;

	private static String[] randomAwardHunDecs;

	private static String awardDec;//奖励说明

	private static String awardProbabilityDec;//概率说明

	private static int awardProbabilityH;

	private static int[][] awardBtnPoss;//奖励按钮坐标

	/**
	 * Keeps the id, count, rate and strong-level arrays by reference. It rewrites
	 * randomAwardHunDecs in place, so the caller's array changes too. Each non-null entry is split
	 * into lines. A line containing "<#>" keeps only the piece after the first marker, and other
	 * lines are kept whole. Each kept piece ends with a newline, so "a<#>b\nc" becomes "b\nc\n". A
	 * null or empty probabilityDec falls back to a stored sentence.
	 */
	private static void initData(String dec, String probabilityDec, int[] randomAwardIds, int[] randomAwardNums, int[] randomAwardRates, int[] randomAwardStrongLevels, String[] randomAwardHunDecs) {
		awardDec = dec;
		AwardProbabilityUI.randomAwardIds = randomAwardIds;
		AwardProbabilityUI.randomAwardNums = randomAwardNums;
		AwardProbabilityUI.randomAwardRates = randomAwardRates;
		AwardProbabilityUI.randomAwardStrongLevels = randomAwardStrongLevels;

		if (randomAwardHunDecs != null) {
			for (int i = 0; i < randomAwardHunDecs.length; i++) {
				String randomAwardHunDec = randomAwardHunDecs[i];
				if (randomAwardHunDec != null) {
					String[] hunStrList = ExtAPI.split(randomAwardHunDec, "\n");
					int hunSize = hunStrList.length;
					String hunDec = randomAwardHunDec;
					if (hunSize > 0) {
						hunDec = "";
						for (int j = 0; j < hunSize; j++) {
							String[] decArr = ExtAPI.split(hunStrList[j], "<#>");
							String des = "";
							if (decArr.length > 1) {
								des = decArr[1];
							} else {
								des = decArr[0];
							}

							hunDec += des + "\n";
						}
					}
					randomAwardHunDecs[i] = hunDec;
				}
			}

		}
		AwardProbabilityUI.randomAwardHunDecs = randomAwardHunDecs;

		awardProbabilityDec = probabilityDec;
		if (probabilityDec == null || probabilityDec.equals("")) {
			awardProbabilityDec = SentenceExtraction.getSentenceByTitle(3356, "di_概率温馨提示", null);
		}

		// Clears the item-tip positions held by ActivityAwardShowTip, because
		// drawAwardProbabilityUI registers them again on every frame.
		ActivityAwardShowTip.clearAwardShowDecPos();
	}

	public static void initAwardProbabilityUI(String dec, String probabilityDec, int[] randomAwardIds, int[] randomAwardNums, int[] randomAwardRates, int[] randomAwardStrongLevels, String[] randomAwardHunDecs) {

		initData(dec, probabilityDec, randomAwardIds, randomAwardNums, randomAwardRates, randomAwardStrongLevels, randomAwardHunDecs);

		short[] mainbak = UIHandler.NewSUIMainBakPos;

		int padding = 10;
		// The panel is inset 10 px on the left and right of the main background and starts 5 px
		// below mainbak[4]; mainbak[5] supplies its height.
		int panelWidth = mainbak[2] - 2 * padding;
		int panelHeight = mainbak[5] - padding;
		int panelX = mainbak[0] + padding;
		int panelY = mainbak[4] + padding / 2;

		awardPanelPos = new short[]{(short) panelX, (short) panelY, (short) panelWidth, (short) (panelHeight)};

		// Removes any panel left by an earlier init before newInfoPanel recreates it under the
		// same name.
		InfoPanel.destroy(awardPanelName);

		// A description ending in a full-width comma has it replaced at its last index with an
		// empty string before the text is measured.
		if (awardDec.endsWith("，")) {
			int len = awardDec.length();
			awardDec = BaseUtil.replace(awardDec, len - 1, "");
		}
		int scrollSize = 30;
		// Text is measured at the panel width minus the padding and a 30 px scroll-bar allowance.
		// The description height places the grid below it, and both heights feed the content
		// height.
		int realW = panelWidth - padding - scrollSize;
		int awardDecH = UtilAPI.getStringInRectHeight(awardDec, realW);
		awardProbabilityH = UtilAPI.getStringInRectHeight(awardProbabilityDec, realW);

		int w = 55;
		int h = 55;
		int listX = panelX + padding / 2;
		int listY = panelY + awardDecH + padding;
		int listW = panelWidth - padding;
		int tempW = listW - 30;
		// Example: with panelWidth 500, listW is 490 and tempW is 460, giving 460/60 = 7 columns.
		// One column is dropped, leaving 6, and the gap disW becomes (490 - 330) / 7 = 22. A
		// single column keeps the default gap of 7.
		int columnCount = tempW / (w + padding / 2);
		int disW = 7;
		if (columnCount > 1) {
			columnCount--;
			disW = (listW - w * columnCount) / (columnCount + 1);
		}
		int iSize = randomAwardIds == null ? 0 : randomAwardIds.length;
		// This is a ceiling division: 13 items over 6 columns gives 3 rows. Each row is 55 + 20 +
		// 5 px tall, the extra 20 leaving room for the rate text, so 3 rows give a list height of
		// 250.
		int rowCount = iSize / columnCount;
		rowCount += iSize % columnCount == 0 ? 0 : 1;
		int listH = rowCount * (h + 20 + padding / 2) + padding;
		awardListlPos = new short[]{(short) listX, (short) (listY), (short) (listW), (short) listH};

		int tempX = awardListlPos[0] + disW;
		int tempY = awardListlPos[1] + padding;
		int l_YIdx = awardListlPos[1];
		awardBtnPoss = new int[iSize][];

		// Only l_YIdx advances here, by one icon row each time a new row starts. The drawn
		// positions are recomputed per item in drawAwardProbabilityUI.
		for (int i = 0; i < iSize; i++) {
			if (i % columnCount == 0) {
				tempX = awardListlPos[0] + disW;
				if (i > 0) {
					l_YIdx += h + padding / 2;
				}
			}

		}

		int l_y = l_YIdx - (awardListlPos[1] + padding) + h + (padding / 2);

		InfoPanel.newInfoPanel(awardPanelName, awardPanelPos);

		// The content height is the description plus the grid plus the note plus three paddings.
		// drawAwardProbabilityUI reads the resulting scroll offset back through getPosInfo.
		int awardRectH = awardDecH + awardListlPos[3] + awardProbabilityH + padding * 3;
		InfoPanel.setSize(awardPanelName, realW, awardRectH);

		int normalType = 40;
		int btnW = UtilAPI.getButtonWidth(normalType);
		int btnH = UtilAPI.getButtonHeight(normalType);
		// Anchors the return button 20 px from the right edge and 15 px (1.5 × 10) from the bottom
		// of the main background.
		int btnX = mainbak[0] + mainbak[2] - btnW - 2 * padding;
		int btnY = mainbak[1] + mainbak[3] - btnH - (int) (1.5 * padding);
		awardBtnReturnPos = new short[]{(short) btnX, (short) btnY, (short) btnW, (short) btnH};
	}

	/**
	 * Returns 0 to close the page, either when runNewSUIReturn yields 0 or when a select cycle
	 * started on the return button ends. Every other frame returns -1.
	 */
	public static int runAwardProbabilityUI(boolean initUI) {

		if (UIHandler.runNewSUIReturn(initUI) == 0) {
			return 0;
		}

		int outUI = -1;

		int runVal = UtilAPI.runButtonSelect();

		// While no button select is running, the highlight is cleared. A press inside the return
		// button starts its select animation and returns at once, so tips and panel scrolling skip
		// that frame.
		if (runVal == 0) {//按钮选中状态
			awardMainIdx = -1;
			if (BaseInput.isPointAction(1, awardBtnReturnPos[0], awardBtnReturnPos[1], awardBtnReturnPos[2], awardBtnReturnPos[3])) {
				UtilAPI.initButtonSelect(awardBtnReturnPos[0], awardBtnReturnPos[1], awardBtnReturnPos[2], awardBtnReturnPos[3]);
				awardMainIdx = 0;
				return -1;
			}
		}

		ActivityAwardShowTip.runShowItemTip(runVal, awardPanelPos);

		InfoPanel.run(awardPanelName);

		// A runVal of 2 together with awardMainIdx 0 means the select begun on the return button
		// has finished.
		if (runVal == 2) {
			if (awardMainIdx == 0) {
				return 0;
			}
		}

		return outUI;
	}

	public static void drawAwardProbabilityUI() {
		UIHandler.drawNewSecondUI((short) 8315);
		int DIFF = 5;
		int panleInfoX = awardPanelPos[0] + DIFF;
		int panleInfoY = awardPanelPos[1] + DIFF;
		int panleInfoW = awardPanelPos[2] - 2 * DIFF;
		int panleInfoH = awardPanelPos[3] - 2 * DIFF;

		//信息显示区
		short[] listPos = InfoPanel.getPosInfo(awardPanelName);

		int listX = listPos[0] + DIFF;
		int listY = listPos[1];
		int listW = listPos[2];
		int listH = listPos[3];
		int offY = listPos[5];//滚动偏移
		int[] clip = BasePaint.getClip();
		// Clips drawing to the panel inset by 5 px on each side, so scrolled text and icons stay
		// inside it.
		BasePaint.setClip(panleInfoX, panleInfoY, panleInfoW, panleInfoH);

		BasePaint.setColor(UIHandler.SysFontColor[1]);
		int awardDecY = BasePaint.drawStringRect(awardDec, panleInfoX, panleInfoY - offY, panleInfoX, panleInfoY,
				panleInfoW, panleInfoH);
		// The probability note is drawn right below the grid's bottom edge and is shifted by the
		// same scroll offset.
		int temphY = panleInfoX, tempHTempY = awardListlPos[1] + awardListlPos[3] - offY;
		int probabilityMinY = BasePaint.drawStringRect(awardProbabilityDec, temphY, tempHTempY,
				temphY, panleInfoY, panleInfoW, panleInfoH);

		int awardDecH = (short) (awardDecY - panleInfoY);
		int probabilityH = (short) (probabilityMinY - tempHTempY);

		UtilAPI.drawBox(7, awardListlPos[0], awardListlPos[1] - offY, awardListlPos[2], awardListlPos[3]);

		int w = 55;
		int h = 55;

		int iSize = randomAwardIds == null ? 0 : randomAwardIds.length;
		ActivityAwardShowTip.initAwardDenationBox(1);
		ActivityAwardShowTip.resetAwardDenationBox(0, iSize);
		int tempX = awardListlPos[0] + 15;
		int tempY = awardListlPos[1] + 10 - offY;
		// These constants must match the layout in init, where padding/2 is 5 and each row is h +
		// 20 + 5. Otherwise the drawn grid would not fit the computed list height.
		int columnCount = (awardListlPos[2] - 30) / (w + 5);
		int disW = 7;
		if (columnCount > 1) {
			columnCount--;
			disW = (awardListlPos[2] - w * columnCount) / (columnCount + 1);
		}

		int index = 0;


		ActivityAwardShowTip.initAwardDec(1, iSize);
		for (int i = 0; i < iSize; i++) {
			if (i % columnCount == 0) {
				tempX = awardListlPos[0] + disW;
				if (i > 0) {
					tempY += h + 20 + 5;
				}
			}
			int id = randomAwardIds[i];
			int num = randomAwardNums[i];
			int rate = randomAwardRates[i];
			int[] resInfo = Common.drawAwardIcon(id, num, tempX, tempY);
			String rateStr = Common.GetProbabilityStr(rate);
			int dH = 1;
			// Centres the rate text under the 55 px icon, 51 px below the icon's top.
			int cX = tempX + (w - BasePaint.getStringWidth(rateStr)) / 2;
			int cY = tempY + 50 + dH;
			BasePaint.setColor(UIHandler.SysFontColor[1]);
			BasePaint.drawString(rateStr, cX, cY, 0);

			String stiStr = "";
			String decStr = "";
			// Ids from -99999 to -1000 are treated as equipment, with defId = |id| - 1000, so
			// -1005 gives 5. When strong levels are given, the tip shows "+level" and a
			// description built from the effect text, the base and strong effects, and the
			// processed entry of randomAwardHunDecs, which must then be non-null.
			if (id <= -1000 && id >= -99999) {
				int iStrongLevel = 0;
				if (randomAwardStrongLevels != null) {
					iStrongLevel = randomAwardStrongLevels[i];
					stiStr = "+" + iStrongLevel;
					int defId = BaseMath.abs(id) - 1000;
					String baseDec = Equip.getEffectDecByDefId((short) defId, num, iStrongLevel);

					String sd = Equip.getBaseEffectAndStrongEffect((short) defId, num, iStrongLevel);
					baseDec += sd + "\n";
					decStr = baseDec + randomAwardHunDecs[i];
				}

				//装备信息
				ActivityAwardShowTip.initShowItemTipWithEquipDec(0, index, resInfo, num, tempX, tempY, stiStr, decStr);
			} else {
				ActivityAwardShowTip.initShowItemTipInside(0, index, resInfo, num, tempX, tempY);
			}

			tempX += w + disW;
			index++;
		}

		// Restores the caller's clip so the return button outside the panel is drawn in full. The
		// item tip is drawn last, on top of everything.
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		UtilAPI.drawButton(awardBtnReturnPos[0], awardBtnReturnPos[1], 40, awardBtnReturnPos[2], 2547, awardMainIdx == 0);

		ActivityAwardShowTip.drawShowItemTip();
	}
}
