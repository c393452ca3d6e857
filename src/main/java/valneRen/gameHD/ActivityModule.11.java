package valneRen.gameHD;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.BattleTacticsDef;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.gameHD.activity.ActivityAwardShowTip;
import valneRen.gameHD.comUI.InfoPanel;

public class ActivityModule
{

	static int ActivityDetailSel = 0;
	static short[] rightPanelPos;


	/** 累计充值 */
	static int accumulatedRechargeIdx = 0;
	static int accumulateChooseSel = 0;
	static int accumulateOffsetX = 0;
	static int accumulateMaxX = 0;
	static String accumulateChooseAwardPanelName = "accumulateChooseAwardPanelName";
	static short[] accumulateChooseAwardPanelPos;
	static short[] accumulateChooseAwardListlPos;
	static short[] accumulateChooseSureBtnPos;
	static short[] accumulateChooseReturnBtnPos;
	//每个奖励
	static short[][] accumulateChooseCheckBoxPos;
	static boolean[] accumulateChooseCheckBoxSelects;

	static int accumulateShowSel = 0;
	static short[] accumulateShowAwardPanelPos;
	static String accumulateShowAwardPanelName = "accumulateShowAwardPanelName";
	static short[] accumulateShowAwardListlPos;
	static short[] accumulateShowSureBtnPos;
	static String accumulateShowTitle = "";



	/**
	 * 绘制选择奖励的详细信息的绘制区域
	 *
	 */

	private static void drawAccumulateChooseAwardDetail(){
		int ox = 5;
		int x = accumulateChooseAwardPanelPos[0] + ox;
		int y = accumulateChooseAwardPanelPos[1] + ox;
		int w = accumulateChooseAwardPanelPos[2] - 2 * ox;
		int h = accumulateChooseAwardPanelPos[3] - 2 * ox;
		valneRen.game.UtilAPI.drawBox(22, rightPanelPos[0], rightPanelPos[1],rightPanelPos[2], rightPanelPos[3]);
		valneRen.game.UtilAPI.drawBox(31, accumulateChooseAwardPanelPos[0], accumulateChooseAwardPanelPos[1],
				accumulateChooseAwardPanelPos[2], accumulateChooseAwardPanelPos[3]);
		valneRen.game.UtilAPI.drawBox(17, accumulateChooseAwardListlPos[0], accumulateChooseAwardListlPos[1],
				accumulateChooseAwardListlPos[2], accumulateChooseAwardListlPos[3]);
		short posInfos[] = InfoPanel.getPosInfo(accumulateChooseAwardPanelName);
		x = posInfos[0] + 5;
		w = posInfos[2];
		h = posInfos[3];
		short offY = posInfos[5];

		int[] clip = BasePaint.getClip();

		BasePaint.setColor(0x00fdf806);



		int curAwardReciveIndex = accumulatedRechargeIdx;
		int reciveIndex = -1;
		// Maps accumulatedRechargeIdx, which counts only entries whose state is not 2, back to a
		// raw index into the state array. Example: states {2,0,2,1} with accumulatedRechargeIdx 1
		// gives curAwardReciveIndex 3. If no match is found, the raw accumulatedRechargeIdx is
		// used unchanged.
		for(int i=0;i<ActivityModule.ActivityAccumulateRechargeStates[ActivityDetailSel].length;i++){
			if(ActivityModule.ActivityAccumulateRechargeStates[ActivityDetailSel][i] != 2)
				reciveIndex++;
			if(reciveIndex == accumulatedRechargeIdx){
				curAwardReciveIndex = i;
				break;
			}
		}
		int rewardNum = ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel]
				[curAwardReciveIndex] == null ? 0 :ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel]
				[curAwardReciveIndex].length;
		String tipstr = SentenceExtraction.getSentenceByTitle(3248, "re_选择领取的奖励", new String[][]{{"奖励数",String.valueOf(rewardNum)}});
		BasePaint.drawString(tipstr, x + (w -BasePaint.getStringWidth(tipstr))/2, y + 5, 0);

		x = accumulateChooseAwardListlPos[0] + 20;
		y = accumulateChooseAwardListlPos[1];
		w = accumulateChooseAwardListlPos[2] - 60-20;
		h = accumulateChooseAwardListlPos[3];
		// The clip is widened 20px left and 40px right of the list box. The original clip is
		// restored after the list, before the buttons are drawn.
		BasePaint.setClip(x-20, y+1,  accumulateChooseAwardListlPos[2]+40,h - 3);


		// 初始化万能提示信息
		ActivityAwardShowTip.initAwardDenationBox(rewardNum);


		int boxWidth = 55;
		int boxHeight = 55;
		// Subtracting accumulateOffsetX scrolls the icons horizontally. The frame box and number
		// below add the offset back so they stay fixed.
		int startX = accumulateChooseAwardListlPos[0] + 30 - accumulateOffsetX;
		// offY is the scroll panel's vertical offset, read from the InfoPanel position info at
		// index 5.
		int startY = accumulateChooseAwardListlPos[1] + 15 - offY;
		int resImgId = 4466;
		int resImgId2 = 4465;
		accumulateMaxX = 0;
		int maxMergeCount = 0;

		int accPerW = w ;
		int checkH = BaseRes.getResHeight(resImgId, 0);

		int numId = 1;
		int numWidth = valneRen.game.UtilAPI.getNumW(numId);
		int numHeight = valneRen.game.UtilAPI.getNumH(numId);
		for(int i=0;i<rewardNum;i+=1){
			// Number of icons that fit on one row at 60px per slot. If the width is under 60 this
			// is 0, and the wrap check below then never fires.
			int resInEachRow = accPerW / (boxWidth + 5);
			int curRewardNum = ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel]
					[curAwardReciveIndex][i] == null ? 0 :
					ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel]
							[curAwardReciveIndex][i].length;
			// Rows reserved for this group. Example: 9 icons * 60 = 540 over an accPerW of 400
			// gives 1 + 1 = 2 rows. An exact multiple still adds one spare row.
			int rowNum = curRewardNum * (boxWidth + 5) / accPerW + 1;
			int posy = startY - 8;
			int posH =   rowNum *(boxHeight + 5) + 6;
			valneRen.game.UtilAPI.drawBox(5, startX + accumulateOffsetX - 10, posy,
					accumulateChooseAwardListlPos[2] - 30, posH);
			valneRen.game.UtilAPI.drawNum(numId, i + 1, -1, startX + accumulateOffsetX - 10 - numWidth - 5,
					posy + (posH -numHeight)/2, true);

			// This passes the group count, while the show screen passes the item count of the
			// current group.
			ActivityAwardShowTip.resetAwardDenationBox(i, rewardNum);
			for(int j=0;j<curRewardNum;j+=1){
				int itemId = ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][curAwardReciveIndex][i][j];
				int itemCount = ActivityModule.ActivityAccumulateRechargeChooseAwardNums[ActivityDetailSel][curAwardReciveIndex][i][j];
				// j > 0 stops a wrap before the first icon. The wrap step is boxHeight + 5, but
				// the x advance below is 62 per icon, not the 60 used in the row math.
				if (resInEachRow > 0 && j > 0 && j % resInEachRow == 0) {//间隔一定的个数就换行
					startX = accumulateChooseAwardListlPos[0] + 30 - accumulateOffsetX;
					startY += boxHeight + 5;
				}
				ActivityAwardShowTip.initShowItemTip(i, j, ActivityModule.drawAwardIcon(itemId, itemCount,startX, startY), itemCount, startX, startY);
				startX += boxWidth + 2 + 5;
			}
			// The checkbox x coordinate comes from accumulateChooseCheckBoxPos[i][0] as set
			// elsewhere. Only the y value is recomputed each frame to centre the box on its group
			// frame. The array needs at least rewardNum entries.
			accumulateChooseCheckBoxPos[i][1] = (short) (posy + (posH - checkH) /2);

			BaseRes.drawPng(resImgId, accumulateChooseCheckBoxPos[i][0], accumulateChooseCheckBoxPos[i][1],  0);
			if (accumulateChooseCheckBoxSelects[i]){
				BaseRes.drawPng(resImgId2, accumulateChooseCheckBoxPos[i][0], accumulateChooseCheckBoxPos[i][1], 0);
			}


			// Widest group in pixels, kept for limiting horizontal scrolling. It is reset to 0 at
			// the start of every draw.
			accumulateMaxX = BaseMath.max(accumulateMaxX, curRewardNum * (boxWidth + 5));
			startX = accumulateChooseAwardListlPos[0] + 30 - accumulateOffsetX;
			// The gap between groups is boxHeight + 20, while initAccumulateShowAwardDetail sizes
			// the panel with only boxHeight + 5 per row.
			startY += boxHeight + 20;
		}

		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

		valneRen.game.UtilAPI.drawButton(accumulateChooseSureBtnPos[0],
				accumulateChooseSureBtnPos[1] ,
				40, accumulateChooseSureBtnPos[2],2570, accumulateChooseSel == 1);

		valneRen.game.UtilAPI.drawButton(accumulateChooseReturnBtnPos[0],
				accumulateChooseReturnBtnPos[1] ,
				40, accumulateChooseReturnBtnPos[2],2547, accumulateChooseSel == 2);

		ActivityAwardShowTip.drawShowItemTip();
	}



	/**
	 * 初始化累计充值奖励查看界面，奖励列表放在可滚动的面板中
	 */

	private static void initAccumulateShowAwardDetail(String title){
		ActivityAwardShowTip.clearAwardShowDecPos();
		int w = 500;
		int h = 300;
		int x = rightPanelPos[0] + (rightPanelPos[2] - w)/2;
		int y = rightPanelPos[1] + (rightPanelPos[3] - h)/2;
		accumulateShowTitle = title;
		accumulateShowAwardPanelPos = new short[]{(short) x,(short)y,(short)w,(short)h};

		// 初始化滚动条
		InfoPanel.destroy(accumulateShowAwardPanelName);

		x += 10;
		y += 40;
		w -= 20;
		// Leaves 40px for the title, plus 5 and 60px below the list for the confirm button row.
		h -= 40 + 5 + 60;
		accumulateShowAwardListlPos = new short[]{(short) x,(short)y,(short)w,(short)h};
		InfoPanel.newInfoPanel(accumulateShowAwardPanelName, accumulateShowAwardListlPos);

		int curAwardReciveIndex = accumulatedRechargeIdx;
		int reciveIndex = -1;
		// Same mapping as in the draw methods: entries with state 2 are skipped when counting, so
		// the visible index is turned back into the raw index into the award arrays.
		for(int i=0;i<ActivityModule.ActivityAccumulateRechargeStates[ActivityDetailSel].length;i++){
			if(ActivityModule.ActivityAccumulateRechargeStates[ActivityDetailSel][i] != 2)
				reciveIndex++;
			if(reciveIndex == accumulatedRechargeIdx){
				curAwardReciveIndex = i;
				break;
			}
		}
		// Unlike the draw methods, this also handles a null array for the whole activity, giving
		// zero groups.
		int rewardNum = ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel] == null ? 0
				:(ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][curAwardReciveIndex] == null ? 0
				:ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][curAwardReciveIndex].length);



		int boxOffX = 5;
		int boxOffY = 5;
		int boxWidth = 55;
		int boxHeight = 55;
		int startX = accumulateShowAwardListlPos[0] + 15;
		int startY = accumulateShowAwardListlPos[1] + 10;
		int orgY = startY;
		int accPerW = w;

		for(int i=0;i<rewardNum;i+=1){
			int curRewardNum = ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel]
					[curAwardReciveIndex][i] == null ? 0 :
					ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel]
							[curAwardReciveIndex][i].length;
			int rowNum = curRewardNum * (boxWidth + boxOffX) / accPerW+ 1;
			startY += rowNum *(boxHeight + boxOffY);
		}
		int buttonWidth = valneRen.game.UtilAPI.getButtonWidth(40);
		int buttonHeight = valneRen.game.UtilAPI.getButtonHeight(40);
		x += (w - buttonWidth) / 2;
		accumulateShowSureBtnPos = new short[]{(short) x, (short) (y + h + 10), (short) buttonWidth, (short) buttonHeight};

		// 重新设置滚动面板大小
		int curH = startY - orgY + (boxHeight+boxOffY);
		int chooseAwardW = accumulateShowAwardListlPos[2] - 30;
		InfoPanel.setSize(accumulateShowAwardPanelName, chooseAwardW, curH + 10);
	}


	/**
	 * 运行累计充值领取奖励详细
	 *
	 */
	private static int runAccumulateShowAwardDetail(){
		// A press outside the dialog but inside the screen closes it: the input state is cleared
		// and 2 is returned.
		if (!BaseInput.isPointerAction(1, accumulateShowAwardPanelPos[0],
				accumulateShowAwardPanelPos[1], accumulateShowAwardPanelPos[2], accumulateShowAwardPanelPos[3])) {
			if (BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
				BaseInput.clearState();
				return 2;
			}
		}

		int rv = 0;
		int UIGrid = valneRen.game.UtilAPI.runButtonSelect();
		int e = 0;
		short[] posInfo = InfoPanel.getPosInfo(accumulateShowAwardPanelName);
		// A button or the panel is only handled while no button selection is in progress (UIGrid
		// 0). Pressing the confirm button starts a selection and returns -1 for this frame.
		if (UIGrid == 0) {
			// 显示领取的
			accumulateShowSel = 0;
			if (BaseInput.isPointAction(1, accumulateShowSureBtnPos[0], accumulateShowSureBtnPos[1],
					accumulateShowSureBtnPos[2], accumulateShowSureBtnPos[3])) {
				accumulateShowSel = 1;
				valneRen.game.UtilAPI.initButtonSelect(accumulateShowSureBtnPos[0], accumulateShowSureBtnPos[1],
						accumulateShowSureBtnPos[2], accumulateShowSureBtnPos[3]);
				// The press is handled on this frame, so the panel does not also receive it.
				return -1;
			}
			e = InfoPanel.run(accumulateShowAwardPanelName);
		}

		int mx = BaseInput.getPointX(), my = BaseInput.getPointY();
		int ret = ActivityAwardShowTip.runShowItemTipWithInfo(e);
		// An item tip is hidden once the pointer leaves the panel area, shrunk by 40px on the left
		// and 60px in total width.
		if (ret == 1) {
			// 超出了消息面板则隐藏
			if (!BaseUtil.inField(mx, my, posInfo[0] + 20 * 2, posInfo[1], posInfo[2] - 2 * 10- 2 * 20, posInfo[3])) {
				ActivityAwardShowTip.clearShowItemPress();
				ActivityAwardShowTip.clearAwardShowDecPos();
			}
		}

		// UIGrid 2 means the selection has finished, so the chosen button (1 = confirm) is
		// returned. Otherwise the method returns -1 to keep running.
		if (UIGrid == 2) {
			rv = accumulateShowSel;
			if (rv > 0) {
				return rv;
			}
		}
		return -1;
	}

	private static void drawAccumulateShowAwardDetail(){
		int ox = 5;
		int x = accumulateShowAwardPanelPos[0] + ox;
		int y = accumulateShowAwardPanelPos[1] + ox;
		int w = accumulateShowAwardPanelPos[2] - 2 * ox;
		int h = accumulateShowAwardPanelPos[3] - 2 * ox;
		valneRen.game.UtilAPI.drawBox(22, rightPanelPos[0], rightPanelPos[1],rightPanelPos[2], rightPanelPos[3]);
		valneRen.game.UtilAPI.drawBox(31, accumulateShowAwardPanelPos[0], accumulateShowAwardPanelPos[1],
				accumulateShowAwardPanelPos[2], accumulateShowAwardPanelPos[3]);
		valneRen.game.UtilAPI.drawBox(17, accumulateShowAwardListlPos[0], accumulateShowAwardListlPos[1],
				accumulateShowAwardListlPos[2], accumulateShowAwardListlPos[3]);
		short posInfos[] = InfoPanel.getPosInfo(accumulateShowAwardPanelName);
		x = posInfos[0] + 5;
		w = posInfos[2];
		h = posInfos[3];
		short offY = posInfos[5];

		int[] clip = BasePaint.getClip();

		BasePaint.setColor(0x00fdf806);


		int curAwardReciveIndex = accumulatedRechargeIdx;
		int reciveIndex = -1;
		// Same skip-state-2 mapping as the other two accumulate screens; all three must stay
		// identical or the title, layout and icons will describe different award groups.
		for(int i=0;i<ActivityModule.ActivityAccumulateRechargeStates[ActivityDetailSel].length;i++){
			if(ActivityModule.ActivityAccumulateRechargeStates[ActivityDetailSel][i] != 2)
				reciveIndex++;
			if(reciveIndex == accumulatedRechargeIdx){
				curAwardReciveIndex = i;
				break;
			}
		}
		int rewardNum = ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel]
				[curAwardReciveIndex] == null ? 0 :ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel]
				[curAwardReciveIndex].length;
		String tipstr = accumulateShowTitle;

		BasePaint.drawString(tipstr, x + (w - BasePaint.getStringWidth(tipstr)) / 2, y + 5, 0);

		x = accumulateShowAwardListlPos[0] + 20;
		y = accumulateShowAwardListlPos[1];
		w = accumulateShowAwardListlPos[2] - 20;
		h = accumulateShowAwardListlPos[3];
		BasePaint.setClip(x - 20, y + 1, accumulateShowAwardListlPos[2] + 40, h - 3);



		// 初始化万能提示信息
		ActivityAwardShowTip.initAwardDenationBox(rewardNum);


		int boxWidth = 55;
		int boxHeight = 55;
		int startX = accumulateShowAwardListlPos[0] + 30;
		int startY = accumulateShowAwardListlPos[1] + 15 - offY;
		int maxMergeCount = 0;

		int accPerW = w;
		int numId = 1;
		int numWidth = valneRen.game.UtilAPI.getNumW(numId);
		int numHeight = valneRen.game.UtilAPI.getNumH(numId);
		for(int i=0;i<rewardNum;i+=1){
			int resInEachRow = accPerW / (boxWidth + 5);
			int curRewardNum = ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel]
					[curAwardReciveIndex][i] == null ? 0 :
					ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel]
							[curAwardReciveIndex][i].length;
			int rowNum = curRewardNum * (boxWidth + 5) / accPerW + 1;
			int posy = startY - 8;
			int posH =   rowNum *(boxHeight + 5) + 6;
			valneRen.game.UtilAPI.drawBox(5, startX - 10, posy,
					accumulateShowAwardListlPos[2] - 30, posH);
			valneRen.game.UtilAPI.drawNum(numId, i + 1, -1, startX - 10 - numWidth - 5,
					posy + (posH - numHeight) / 2, true);




			ActivityAwardShowTip.resetAwardDenationBox(i, curRewardNum);
			for(int j=0;j<curRewardNum;j+=1){
				int itemId = ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][curAwardReciveIndex][i][j];
				int itemCount = ActivityModule.ActivityAccumulateRechargeChooseAwardNums[ActivityDetailSel][curAwardReciveIndex][i][j];
				if (resInEachRow > 0 && j > 0 && j % resInEachRow == 0) {//间隔一定的个数就换行
					startX = accumulateShowAwardListlPos[0] + 30;
					startY += boxHeight + 5;
				}
				ActivityAwardShowTip.initShowItemTip(i, j, ActivityModule.drawAwardIcon(itemId, itemCount, startX, startY), itemCount, startX, startY);
				startX += boxWidth + 2 + 5;
			}
			int rowOffX = curRewardNum * (boxWidth + 5);

			startX = accumulateShowAwardListlPos[0] + 30;
			startY += boxHeight + 20;
		}

		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

		valneRen.game.UtilAPI.drawButton(accumulateShowSureBtnPos[0],
				accumulateShowSureBtnPos[1] ,
				40, accumulateShowSureBtnPos[2],2570, accumulateShowSel == 1);


		ActivityAwardShowTip.drawShowItemTip();
	}





	private static int[] cornucopiaContineTimes;
	private static String[] cornucopiaContineDecs;
	private static byte[] cornucopiaContineTypes;
	static int[] cornucopiaAwardServerTimes;
	static String[] cornucopiaAwardServerPlayerNames;
	static int[] cornucopiaAwardServerItemIds;

	private static long[] ActivitySimpleStartTime;
	private static long[] ActivitySimpleEndTime;

	static int[][][][] ActivityAccumulateRechargeChooseAwardIds;
	static byte[][] ActivityAccumulateRechargeStates;
	static int[][][][] ActivityAccumulateRechargeChooseAwardNums;

	private static long cornucopiaContineStartTime = 0;
	private static long cornucopiaContineEndTime = 0;

	private static void initCornucopiaData(){
		int idx = ActivityDetailSel;

		cornucopiaContineStartTime = ActivitySimpleStartTime[idx];
		cornucopiaContineEndTime = ActivitySimpleEndTime[idx];
		int len = 0;
		if(cornucopiaAwardServerTimes != null)
			len = cornucopiaAwardServerTimes.length;

		// All three arrays share the length of cornucopiaAwardServerTimes. The player-name and
		// item-id arrays are indexed with the same i, so they must be at least that long. A null
		// server list gives empty arrays.
		cornucopiaContineTimes = new int[len];
		cornucopiaContineDecs = new String[len];
		cornucopiaContineTypes = new byte[len];
		for(int i=0;i<len;i+=1){
			int itemId = cornucopiaAwardServerItemIds[i];
			String ret = "";
			// Item ids are split by sign and range: -100000 and below are book pieces, -100000 <
			// id <= -1000 are equipment, -999..-1 are currencies, and non-negative ids are plain
			// items. The checks must stay in this order because each range lies inside the next
			// one.
			if(itemId <= -100000){
				// Example: -100025 gives abs 100025, minus 100000, so piece id 25. The short cast
				// truncates ids beyond the short range.
				int id = (short)(BaseMath.abs(itemId)-100000);
				int idx1 = BattleTacticsDef.GetBookPieceIdx((short)(short)id);
				if(idx1 >= 0) {
					ret = BattleTacticsDef.GetBookPieceName(idx1);
				}
			}else if(itemId <= -1000)
				ret = Equip.getEquipDefName((short)(BaseMath.abs(itemId) - 1000));
			else if(itemId < 0) {
				int id = BaseMath.abs(itemId);
				// Only currency ids 1..10 are mapped, shifted to 0-based into currencyIconStrs.
				// Other small negatives leave the name empty.
				if(id<=10){
					id-=1;
					ret = currencyIconStrs[id];
				}
			}
			else
				ret = Item.getName(itemId);

			cornucopiaContineDecs[i] = cornucopiaAwardServerPlayerNames[i] + "聚宝，获得大奖" + "【"+ret+"】";
			cornucopiaContineTypes[i] = 1;
			cornucopiaContineTimes[i] = cornucopiaAwardServerTimes[i];
		}

	}


}
