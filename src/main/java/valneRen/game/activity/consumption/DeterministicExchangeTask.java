/*
 * Runs the screen for one exchange activity. Each row trades a set of required goods or privileges
 * for a set of award goods, capped by a per-player count and a server-wide count. initMain either
 * uses activity data already held in CpConsumption or requests it, and runMain and drawMain then
 * switch on main_status between waiting, error and main-panel states. The main panel lays out its
 * rows once, re-checks every row's exchange state on each run, and turns presses into encoded
 * button ids that runMain decodes into popups. runMain returns 1 when it has opened a popup, which
 * runPopMenu and drawPopMenu then drive until runPopMenu returns 0; all state lives in static
 * fields shared by these methods.
 */
package valneRen.game.activity.consumption;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Common;
import valneRen.game.FiefManager;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.activity.ShowMultiAwardDetail;
import valneRen.game.comUI.InfoPanel;

/**
 * 定点兑换任务
 */
public class DeterministicExchangeTask {
	/**
	 * Key used to find this activity in the CpConsumption arrays and sent with the award request
	 * in runGainAward.
	 */
	private static long activityId = 0;

	/**
	 * Panel rectangle passed to initMain; layout and drawing positions are offsets from it.
	 */
	private static int panel_x;
	private static int panel_y;
	private static int panel_w;
	private static int panel_h;

	/**
	 * Holds one of the three MAIN_STATUS_ values; runMain and drawMain both switch on it, so they
	 * must agree on which sub-screen is active.
	 */
	private static int main_status;
	private static final int MAIN_STATUS_GETINFO = 1;
	private static final int MAIN_STATUS_MAINPANEL = 2;
	private static final int MAIN_STATUS_SHOWERROR = 3;

	/**
	 * Text shown in the error state, set only through initShowError.
	 */
	private static String showError;

	/**
	 * Copy of the panel rectangle as {x, y, w, h}, built in initMainPanel and read by
	 * drawMainPanel.
	 */
	private static int[] panelPos;
	/**
	 * Encoded id of the control pressed on the key 0 pass, read and reset to -1 on the key 2 pass.
	 * The codes are 2000+20*row+col for need icons, 1000+20*row+col for award icons, 100+row for
	 * exchange buttons and 10+row for arrow buttons, so runMain's range checks must test the
	 * larger bases first.
	 */
	private static int mainBtnSel;

	/**
	 * Name of the scrolling InfoPanel for the row list; initMainPanel destroys and recreates it
	 * under this name on every rebuild.
	 */
	private static final String infoPanel_single = "consumptionExpend_awardList";
	/**
	 * Scroll area as {x, y, w, h}; presses outside it are ignored by runMainPanel.
	 */
	private static short[]      listBoxPos;
	/**
	 * Per row, per icon rectangles {x, y, w, h} in unscrolled coordinates; the scroll offset is
	 * subtracted when hit-testing and drawing.
	 */
	private static int[][][]    needListlPos;
	private static int[][][]    awardListlPos;
	/**
	 * Per row arrow rectangle, or null when all of that row's icons fit in the five visible slots.
	 */
	private static int[][]      arrowBtn;
	/**
	 * Per row rectangle of the exchange button that runMain decodes as 100+row.
	 */
	private static int[][]      openBagBtn;
	/**
	 * Holds {x, y, w, h, resource id}; the resource id follows the rectangle.
	 */
	private static int[]        awardBtnPos;
	private static int[]        logBtnPos;
	/**
	 * True while the Common award tooltip is open; set when an award icon is released and cleared
	 * when a later press makes Common.runAwardTip return 0.
	 */
	private static boolean      isShowAwarTip;

	private static String       activityTitle = "";
	private static String       activityDec = "";
	private static String       activitySimpleInfo = "";
	private static int			activityState;

	/**
	 * The arrays below are parallel and indexed by exchange row. initData assigns the
	 * CpConsumption arrays themselves rather than copies, so writes such as those in
	 * checkAwardState also change the data in CpConsumption.
	 */
	private static String[] awardKeys;
	private static int[]    personExchangeMaxs;
	private static int[]    allExchangeMaxs;
	private static int[]    personExchangeCounts;
	private static int[]    allExchangeCounts;
	private static int[][]  needIds;
	private static int[][]  needNums;
	private static int[][]  needStrongLevels;
	private static String[][] needLianhunDecs;
	private static int[][]  awardIds;
	private static int[][]  awardNums;
	private static int[][]  awardStrongLevels;
	private static String[][] awardLianhunDecs;
	private static int[][]  awardRates;
	/**
	 * Row state used by runMain and drawing: 0 can exchange, -1 some required goods are short, -2
	 * personal cap reached, -3 server cap reached; any other value stays as delivered.
	 */
	private static int[]    awardStates;

	//弹出菜单
    static       int  popStatus;
    final static byte popStatus_showRareTreasureAward             = 1;
    final static byte popStatus_RareTreasureGainAward             = 2;
    final static byte popStatus_RareTreasureGainAwardSuccessTip   = 3;
    final static byte popStatus_updateInfo                        = 4;
    final static byte popStatus_showNeedGoodsTip                  = 5;
    final static byte popStatus_buyItem                           = 6;

	/**
	 * Exchange popup step: 0 asks for confirmation, 1 waits for the server reply, 2 shows the
	 * success message.
	 */
	private static int  status_gainAward;
	/**
	 * Key of the row being exchanged, sent with CpChallenge.reqTakAward.
	 */
	private static String gainAward_key;

	/**
	 * Goods id and required count shown in the need-goods popup opened from a need icon.
	 */
	private static int      needGoodsTip_id;
    private static int      needGoodsTip_needNum;
    /**
     * Need-goods popup step: 0 shows the info box, 1 hands input to the FiefManager buy screen.
     */
    private static int      status_needGoodsTip;
    /**
     * Info box rectangle, 360 by 250 centred on the screen.
     */
    private static int[]    needGoodsTip_bakPos;
    /**
     * Buy button as {x, y, w, h, resource id}, or null when the goods id is negative and cannot be
     * bought.
     */
    private static int[]    needGoodsTip_buyBtn;
    /**
     * Becomes 1 when the buy button was pressed, so the release pass opens the buy screen and the
     * button draws pressed.
     */
    private static int      needGoodsTip_selectIdx;

	/**
	 * 初始化
	 */
	public static void initMain(long activityId, int panel_x, int panel_y, int panel_w, int panel_h){
		// All later layout and lookups depend on these statics, so they are stored before either
		// init path runs.
		DeterministicExchangeTask.activityId = activityId;

		DeterministicExchangeTask.panel_x = panel_x;
		DeterministicExchangeTask.panel_y = panel_y;
		DeterministicExchangeTask.panel_w = panel_w;
		DeterministicExchangeTask.panel_h = panel_h;

		long[] deterministicExchangeTask_Ids = CpConsumption.deterministicExchangeTask_Ids;
		// isContains returns the index of the id or a negative value, so a hit means the activity
		// details are already loaded and the network wait is skipped.
		if (deterministicExchangeTask_Ids != null && BaseMath.isContains(activityId, deterministicExchangeTask_Ids) >= 0) {
			initMainPanel();
			main_status = MAIN_STATUS_MAINPANEL;
		} else {
			initGetInfo();
			main_status = MAIN_STATUS_GETINFO;
		}
	}

	/**
     * 主运行方法
     * @return
     * -1：正常运行
     * 1：打开了弹出菜单
     */
    public static int runMain(int key) {
		// runGetInfo returns -1 while waiting, so the screen stays in this state until a reply
		// arrives.
		if (main_status == MAIN_STATUS_GETINFO) {
			int result = runGetInfo();
			if (result == 0) {
				initMainPanel();
				main_status = MAIN_STATUS_MAINPANEL;
			} else if (result == 1) {
				initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null));
				main_status = MAIN_STATUS_SHOWERROR;
			}
		} else if (main_status == MAIN_STATUS_MAINPANEL) {

            int result = runMainPanel(key);
            // Need icon pressed: e.g. 2023 gives idx 23, row 23/20 = 1 and column 23%20 = 3; this
            // relies on rows holding fewer than 20 icons, which the five-slot layout keeps.
            if (result >= 2000){
            	int idx = result - 2000;
				int i = idx / 20;
				int j = idx % 20;

				initNeedGoodsTip(DeterministicExchangeTask.needIds[i][j],DeterministicExchangeTask.needNums[i][j]);
				// 5 is popStatus_showNeedGoodsTip.
				initPopMenu(5);
                return 1;
			}else if (result >= 100){
				// Exchange button for row idx; what happens depends on the state checkAwardState
				// computed on this run.
				int idx = result - 100;
				int state = DeterministicExchangeTask.awardStates[idx];
				if(state == 0){
					// Opens the confirmation popup, whose text lists this row's required goods and
					// awards.
					initPopMenu(popStatus_RareTreasureGainAward);
					initGainAward(DeterministicExchangeTask.needIds[idx],DeterministicExchangeTask.needNums[idx],DeterministicExchangeTask.awardIds[idx],DeterministicExchangeTask.awardNums[idx],DeterministicExchangeTask.awardKeys[idx]);
					return 1;
				} else if (state == -1) {
					// Short on goods: after the tip, looks for the first required item the depot
					// lacks, to offer buying it.
					UtilAPI.initColorArrayFontTip(
							SentenceExtraction.getSentenceByTitle(905, "di_提示道具不足", null),1);
					int showNeedGoodsId = -1;
					int[] needId = DeterministicExchangeTask.needIds[idx] ;
					int[] needNum = DeterministicExchangeTask.needNums[idx];

					for (int i = 0;i<needId.length;i++){
                        int goodsId = needId[i];
						boolean isAward = false;
						// The three tests together reduce to goodsId >= 0, so privilege ids
						// (negative) are skipped and only depot items are checked.
						if (goodsId >= -99999 && goodsId > -1000 && goodsId >= 0){
							isAward = true;
						}
						if (!isAward){
							continue;
						}
						long ownNum = Depot.getAmount(goodsId);
						if (ownNum < needNum[i]){
							showNeedGoodsId = goodsId;
							break;
						}
					}

					// Found a short item: open the FiefManager buy popup for it; otherwise only
					// the tip was shown and no popup is open, so -1 is returned.
					if (showNeedGoodsId >= 0){
						initPopMenu(popStatus_buyItem);
						FiefManager.initBuy(showNeedGoodsId);
						return 1;
					}else {
						return -1;
					}

				} else if (state == -2){
					// Cap states only show a tip and fall through to -1, leaving no popup open.
					UtilAPI.initColorArrayFontTip(
							SentenceExtraction.getSentenceByTitle(3381, "di_已达个人兑换上限", null),1);
				} else if (state == -3) {
					UtilAPI.initColorArrayFontTip(
							SentenceExtraction.getSentenceByTitle(3382, "di_已达本服兑换上限", null),1);
				}
			} else if (result >= 10) {
				//显示奖励提示
				initPopMenu(popStatus_showRareTreasureAward);
				String showTitle = SentenceExtraction.getSentenceByTitle(3383, "di_可兑换奖励如下", null);
				int[] iO = new int[1];
				int idx = result - 10;
				int state = DeterministicExchangeTask.awardStates[idx];
				iO[0] = -1;
				String[] awardKeys = {DeterministicExchangeTask.awardKeys[idx]};
				int[][] awardIds = {DeterministicExchangeTask.awardIds[idx]};
				int[][] awardNums = {DeterministicExchangeTask.awardNums[idx]};
				int[][] awardStrongLevels = {DeterministicExchangeTask.awardStrongLevels[idx]};
				String[][] awardLianHuns = {DeterministicExchangeTask.awardLianhunDecs[idx]};
				ShowMultiAwardDetail.initData(activityId, showTitle, iO[0], awardKeys, awardIds, awardNums, awardStrongLevels, awardLianHuns);
				ShowMultiAwardDetail.init(panel_x, panel_y, panel_w, panel_h, true);
				return 1;
			}
		} else if (main_status == MAIN_STATUS_SHOWERROR) {
			runShowError();
		}
		return -1;
	}

	/**
	 * 绘制主面板
	 */
	public static void drawMain(){
		// Must be called with the same main_status that runMain last used, so each state draws
		// what it runs.
		if (main_status == MAIN_STATUS_GETINFO) {
			drawGetInfo();
		} else if (main_status == MAIN_STATUS_MAINPANEL) {
			drawMainPanel();
		} else if (main_status == MAIN_STATUS_SHOWERROR) {
			drawShowError();
		}
	}

	// =======================================================================
	//								获取数据相关
	// =======================================================================

	private static void initGetInfo(){
		// Skips a new request when one for this activity was sent less than 20 s ago and has no
		// response yet; e.g. a request 5 s old with respDetailTime_pre 0 is left to finish.
		boolean need = true;
		if (CpConsumption.reqDetailIds != null){
			int index = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
			if (index >= 0){
				long time = CpConsumption.reqDetailTime_pre[index];
				if (CpConsumption.respDetailTime_pre[index] == 0 && BaseUtil.getCurTime() - time < 20 * 1000) {
                    need = false;
                }
			}
		}

		if (need){
			CpConsumption.reqDetail(activityId);
		}
	}

	/**
	 * 运行连接正在获取界面
	 * @return
	 * -1:继续运行
	 * 0:连接成功，数据获取成功
	 * 1:连接成功，数据获取失败
	 */
	private static int runGetInfo() {
		// An activity not in the request list counts as a failed load (1), since there is nothing
		// to wait for.
		int index = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
		if (index >= 0) {
			long time = CpConsumption.reqDetailTime_pre[index];
			// Re-sends the request once more than 20 s have passed since it was sent, so a lost
			// reply does not leave the screen waiting forever.
			if (BaseUtil.getCurTime() - time > 20 * 1000) {
				CpConsumption.reqDetail(activityId);
			}

			// A non-zero response time marks an answered request; result 0 means success, 1
			// failure, and any other value keeps the screen waiting.
			if (CpConsumption.respDetailTime_pre[index] > 0) {
				byte result = CpConsumption.respDetail_result[index];

				if (result == 0) {
					return 0;
				} else if (result == 1) {
					return 1;
				}
			}
		} else {
			return 1;
		}
		return -1;
	}

	/**
	 * 绘制正在连接界面
	 */
	private static void drawGetInfo() {
        // Centres the text in a 150 by 60 box that is itself centred in the panel, which centres
        // the text in the panel.
        int bw = 150;
		int bh = 60;
		int bx = panel_x + (panel_w - bw)/2;
		int by = panel_y + (panel_h - bh)/2;

		String sen = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
		UtilAPI.drawStokeText(sen, bx + (bw - BasePaint.getStringWidth(sen))/2, by + (bh - BasePaint.getFontHeight()) / 2, 0xf0f0f0, 0, 0);
	}

	// =======================================================================
	//							显示错误信息相关
	// =======================================================================

	private static void initShowError(String error){
		showError = error;
	}

	/**
	 * Always -1, so the error state stays until the caller leaves the screen.
	 */
	private static int runShowError(){
		return -1;
	}

	private static void drawShowError(){
		// Centred horizontally in the panel and vertically within a 560-pixel band below panel_y.
		UtilAPI.drawStokeText(showError, panel_x + (panel_w - BasePaint.getStringWidth(showError)) / 2, panel_y + (560 - BasePaint.getFontHeight()) / 2, 0xf0f0f0, 0, 0);
	}

	// =======================================================================
	//							显示主面板相关
	// =======================================================================

	private static void initData() {
		// The index is used unchecked, so the activity id must be present in
		// deterministicExchangeTask_Ids before this runs; a negative index would make the array
		// reads throw.
		long[] deterministicExchangeTask_Ids = CpConsumption.deterministicExchangeTask_Ids;
		int index = BaseMath.isContains(activityId, deterministicExchangeTask_Ids);
		activityTitle = CpConsumption.deterministicExchangeTask_Tiltles[index];
		activityDec = CpConsumption.deterministicExchangeTask_Decs[index];
		activitySimpleInfo = CpConsumption.deterministicExchangeTask_SimpleInfos[index];

		awardKeys = CpConsumption.deterministicExchangeTask_AwardKeys[index];
		personExchangeMaxs = CpConsumption.deterministicExchangeTask_personExchangeMaxs[index];
		allExchangeMaxs = CpConsumption.deterministicExchangeTask_allExchangeMaxs[index];
		personExchangeCounts = CpConsumption.deterministicExchangeTask_personExchangeCounts[index];
		allExchangeCounts = CpConsumption.deterministicExchangeTask_allExchangeCounts[index];
		needIds = CpConsumption.deterministicExchangeTask_needIds[index];
		needNums = CpConsumption.deterministicExchangeTask_needNums[index];
		needStrongLevels = CpConsumption.deterministicExchangeTask_needStrongLevels[index];
		needLianhunDecs = CpConsumption.deterministicExchangeTask_needLianHuns[index];
		awardIds = CpConsumption.deterministicExchangeTask_AwardIds[index];
		awardNums = CpConsumption.deterministicExchangeTask_AwardNums[index];
		awardStrongLevels = CpConsumption.deterministicExchangeTask_AwardStrongLevels[index];
		awardLianhunDecs = CpConsumption.deterministicExchangeTask_AwardLianHuns[index];
		awardRates = CpConsumption.deterministicExchangeTask_AwardRates[index];
		awardStates = CpConsumption.deterministicExchangeTask_States[index];
	}

	//检查奖励发送状态
	private static void checkAwardState(){
		// Recomputes every row's state from the caps and current holdings; runMainPanel calls it
		// on each run so the states follow inventory changes.
		if (needNums != null) {
			for (int i = 0; i < needNums.length; i++) {
				int[] ids = needIds[i];
				int[] nums = needNums[i];
				int state = awardStates[i];

				// The server cap is tested first, so a row at both caps shows -3; e.g. server
				// 100/100 and personal 3/3 gives -3.
				if (allExchangeCounts[i] >= allExchangeMaxs[i]){
					state = -3;
				}else if (personExchangeCounts[i] >= personExchangeMaxs[i]){
					state = -2;
				}
				//判断道具是否足够
				if (state != -2 && state != -3) {
					boolean isCommonAward = true;
					boolean isLack = false;
					for (int j = 0; j < ids.length; j++) {
						int needId = ids[j];
						// Ids of -1000 or below make the row non-common, and its state is then
						// left unchanged; ids from -999 to -1 are privileges counted by Common,
						// ids 0 and up are depot items.
						if (needId < -99999){
							isCommonAward = false;
							break;
						}else if (needId > -1000){
							if (needId < 0){//特权
								long result = Common.getAwardOwnNum(needId);
								// Stops at the first shortfall; e.g. needs {5 x2, -3 x1} with 2 of
								// item 5 but no privilege -3 give -1.
								if (result < nums[j]){
									isLack = true;
									break;
								}
							}else{//道具
								long result = Depot.getAmount(needId);
								if (result < nums[j]){
									isLack = true;
									break;
								}
							}
						}else{
							isCommonAward = false;
							break;
						}
					}
					if (isCommonAward){
						if (isLack){
							state = -1;
						}else{
							state = 0;
						}
					}
				}

				DeterministicExchangeTask.awardStates[i] = state;
			}
		}
	}


	/**
	 * 初始化主面板
	 */
	public static void initMainPanel(){
		// initData must run first, because the layout below sizes its arrays from awardKeys and
		// the need and award lists.
		initData();

		panelPos = new int[]{panel_x, panel_y, panel_w, panel_h};

		int listX = panel_x + 80;
        int listY = panel_y + 190;
        int listW = 590;
        int listH = 300;
        listBoxPos = new short[]{(short) listX,(short) listY,(short) listW,(short) listH};
		// Destroying first lets a rebuild after an exchange recreate the panel under the same
		// name.
		InfoPanel.destroy(infoPanel_single);
        InfoPanel.newInfoPanel(infoPanel_single, listBoxPos);

        int row = awardKeys.length;
        int h = BaseRes.getResHeight(13074,0);
		int gap = 8;
		// Scroll content height is rows times (row background height + 8); e.g. 4 rows of 90-pixel
		// backgrounds give 392.
		InfoPanel.setSize(infoPanel_single, listW, row*(h+gap));

		needListlPos = new int[row][][];
		awardListlPos = new int[row][][];
		arrowBtn = new int[row][];
		openBagBtn = new int[row][];
		int gap2 = 8;
		int iconSize = 48;
		int maxNum = 5;
		// A single row is laid out centred without scrolling: need icons at listY+15, awards at
		// listY+120, a larger exchange button at listY+230 and no arrow.
		if (row == 1){
			int y;
			int x;
			//1个
			int i = 0;
			int len = needIds[i].length;
			int[][] pos = new int[len][];
			// Centres the icon strip; e.g. 3 icons span 3*48 + 2*8 = 160, so x = listX +
			// (590-160)/2 = listX+215.
			x = listX + (listW - (iconSize * len + (len-1) * gap2))/2;
			y = listY + 15;
			for (int j = 0;j<len;j++){
				pos[j] = new int[]{x+j*(iconSize+gap2),y,iconSize,iconSize};
			}
			needListlPos[i] = pos;

			len = awardIds[i].length;
			pos = new int[len][];
			x = listX + (listW - (iconSize * len + (len-1) * gap2))/2;
			y = listY + 120;
			for (int j = 0;j<len;j++){
				pos[j] = new int[]{x+j*(iconSize+gap2),y,iconSize,iconSize};
			}
			awardListlPos[i] = pos;

			arrowBtn[i] = null;

			int resId = 12944;
			int bw = BaseRes.getResWidth(resId,0);
			int bh = BaseRes.getResHeight(resId,0);
			x = listX + (listW - bw)/2;
			y = listY + 230;
			openBagBtn[i] = new int[]{x,y,bw,bh};
		}else{
			int x,y;
			for (int i = 0;i<row;i++){
				// Multi-row layout: row i starts i*(h+8) below the list top, and need icons run
				// from listX+10 in 56-pixel steps.
				int by = i*(h+gap);
				//设置信息面板
				x = listX + 10;
				y = listY + 5 + 25 + by;

				//需求道具面板
				int len = needIds[i].length;
				int len2 = len;
				// Need icons take up to five slots and awards get the rest; e.g. 3 needs and 4
				// awards show 3 and 2, while 6 needs show 5 and no awards.
				if (len2 > maxNum){
					len2 = maxNum;
				}
				int[][] pos = new int[len2][];
				for (int j = 0;j<len2;j++){
					pos[j] = new int[]{x,y,iconSize,iconSize};
					x += iconSize + 8;
				}
				needListlPos[i] = pos;
				int needLen = len2;

				//奖励面板
				x = x+40;
				len = awardIds[i].length;
				len2 = len;
				if (len2 + needLen > maxNum){
					len2 = maxNum - needLen;
					if (len2 < 0){
						len2 = 0;
					}
				}
				// With iconSize at 48 this offset is zero, so award icons share the need icons' y.
				y = y - (iconSize - 48)/2;
				pos = new int[len2][];
				for (int j = 0;j<len2;j++){
					pos[j] = new int[]{x,y,iconSize,iconSize};
					x += iconSize + 8;
				}
				awardListlPos[i] = pos;

				//箭头按钮
				int resId = 1876;
				int bw = BaseRes.getResWidth(resId,0);
				int bh = BaseRes.getResHeight(resId,0);
				x = listX + 340;
				y = y + (iconSize - bh)/2;
				// Uses the full list lengths, so the arrow appears exactly when some icon was cut
				// from the row.
				if (needIds[i].length + awardIds[i].length > maxNum){
					arrowBtn[i] = new int[]{x,y,bw,bh};
				}

				//打开背包按钮
				resId = 12961;
				bw = BaseRes.getResWidth(resId,0);
				bh = BaseRes.getResHeight(resId,0);
				x = listX + 510;
				// Centres the exchange button vertically on the row background, matching the
				// 5-pixel top offset drawMainPanel uses for rows.
				y = listY + 5 + (h - bh)/2 + by;
				openBagBtn[i] = new int[]{x,y,bw,bh};
			}
		}

		int id = 13059;
		int bw = BaseRes.getResWidth(id,0);
		int bh = BaseRes.getResHeight(id,0);
		int bx = panel_x + 665;
		int by = panel_y + 45;
		awardBtnPos = new int[]{(short) bx,(short) by,(short) bw,(short) bh,id};

		// Any tooltip from before the rebuild is closed.
		isShowAwarTip = false;
	}

	/**
	 * 运行主面板
	 * @return
	 * -1:正常运行
	 * 其他:被点击的按钮编号
	 */
	public static int runMainPanel(int key) {
		//检查所有的奖励发送状态
		checkAwardState();

		// Runs the scroll panel before hit-testing so the scroll offset read below is current.
		InfoPanel.run(infoPanel_single, 3);

		// key 0 is handled as the press pass that records a selection; key 2 below is the pass
		// that acts on it.
		if (key == 0) {
			if (isShowAwarTip && Common.runAwardTip() == 0) {
				isShowAwarTip = false;
			}

			short[] pos = InfoPanel.getPosInfo(infoPanel_single);
			// pos[5] is used as the vertical scroll offset and subtracted from every stored y.
			int cursorY = pos[5];

			// The breaks only leave inner loops, and the groups run in order need, award, arrow,
			// exchange, so when rectangles overlap the last matching group sets mainBtnSel.
			if (BaseInput.isPointerAction(1, listBoxPos[0], listBoxPos[1], listBoxPos[2], listBoxPos[3])){
				{
					//需求道具
					int[][][] iconPosTemp = needListlPos;
					for (int i = 0;i<iconPosTemp.length;i++){
						int[][] temp = iconPosTemp[i];
						for (int j = 0;j<temp.length;j++){
							int x = temp[j][0];
							int y = temp[j][1] - cursorY;
							int width = temp[j][2];
							int height = temp[j][3];
							if (BaseInput.isPointerAction(1, x, y, width, height)){
								mainBtnSel = 2000 + 20*i + j;
								UtilAPI.initButtonSelect(x,y,width,height);
								break;
							}
						}
					}
				}

				//奖励道具
				int[][][] iconPosTemp = awardListlPos;
				for (int i = 0;i<iconPosTemp.length;i++){
					int[][] temp = iconPosTemp[i];
					for (int j = 0;j<temp.length;j++){
						int x = temp[j][0];
						int y = temp[j][1] - cursorY;
						int width = temp[j][2];
						int height = temp[j][3];
						if (BaseInput.isPointerAction(1, x, y, width, height)) {
							mainBtnSel = 1000 + 20 * i + j;
							UtilAPI.initButtonSelect(x, y, width, height);
							break;
						}
					}
				}

				for (int i = 0;i<arrowBtn.length;i++){
					int[] temp = arrowBtn[i];
					if (temp == null){
						continue;
					}
					// 箭头按钮扩大点击区域
					int x = temp[0] - 10;
					int y = temp[1] - cursorY - 10;
					int width = temp[2] + 20;
					int height = temp[3] + 20;
					if (BaseInput.isPointerAction(1, x, y, width, height)) {
						mainBtnSel = 10 + i;
						UtilAPI.initButtonSelect(x, y, width, height);
						break;
					}
				}

				for (int i = 0;i<openBagBtn.length;i++){
					int[] temp = openBagBtn[i];
					if (temp == null){
						continue;
					}
					int x = temp[0];
					int y = temp[1] - cursorY;
					int width = temp[2];
					int height = temp[3];
					if (BaseInput.isPointerAction(1, x, y, width, height)) {
						mainBtnSel = 100 + i;
						UtilAPI.initButtonSelect(x, y, width, height);
						break;
					}
				}
			}

		}

		if (key == 2) {
			// Clearing mainBtnSel before acting makes each release fire once.
			if (mainBtnSel > 0) {
				int btnID = mainBtnSel;
				mainBtnSel = -1;

				if (btnID >= 2000){
					return btnID;
				}else if (btnID >= 1000){
					short[] pos = InfoPanel.getPosInfo(infoPanel_single);
					int cursorY = pos[5];
					int idx = btnID - 1000;
					int i = idx/20;
					int j = idx%20;
					int[] temp = DeterministicExchangeTask.awardListlPos[i][j];
					int x = temp[0];
					int y = temp[1] - cursorY;

					Common.initAwardTip(DeterministicExchangeTask.awardIds[i][j], DeterministicExchangeTask.awardNums[i][j], DeterministicExchangeTask.awardStrongLevels[i][j],DeterministicExchangeTask.awardLianhunDecs[i][j], x, y);
					Common.setAwardTipLimitRect(panel_x, panel_y, panel_w, panel_h);
					isShowAwarTip = true;
				}else if (btnID >= 100) {
					return btnID;
				} else if (btnID >= 10) {
					return btnID;
				}

			}
		}

		return -1;
	}

	/**
	 * 绘制主面板
	 */
	public static void drawMainPanel(){
		// Draws from panelPos and the layout arrays, so initMainPanel must have run.
		int fontHeight = UIHandler.FontH;
		int panelX = panelPos[0];
		int panelY = panelPos[1];

		{
			BaseRes.drawPng(13083, panelX - 62, panelY + 60, 0);

			//标题
			{
				int titleX = panelX + 192;
				int titleY = panelY + 71;
				int titleW = 364;
				int titleH = 34;
				BasePaint.setFont(0,28);
				BasePaint.setColor(0xffff00);
				// The title is drawn in a 28-point font centred in a 364 by 34 box, and the
				// default font is restored afterwards so later text is unaffected.
				BasePaint.drawString(activityTitle,titleX + (titleW - BasePaint.getStringWidth(activityTitle))/2,titleY + (titleH - BasePaint.getFontHeight()) / 2,0);
				BasePaint.resetDefaultFont();
			}

			//描述
			{
				int x = panelX + 70;
				int y = panelY+125;
				int w = 610;
				int h = 60;
				BasePaint.setColor(0xf0f0f0);
				// Shows activitySimpleInfo wrapped inside a 610 by 60 rectangle.
				BasePaint.drawStringRect(activitySimpleInfo, x, y, x, y, w, h);
			}

			int row = awardKeys.length;
			// Multi-row mode clips to the list box widened by 20 pixels left and right and 3 above
			// and below, and restores the previous clip after all rows.
			if (row > 1){
				BaseRes.drawPng(13073,panel_x - 150,panel_y + 185,0);

				short x = listBoxPos[0];
				short y = listBoxPos[1];
				short w = listBoxPos[2];
				short h = listBoxPos[3];
				int[] clip = BasePaint.getClip();
				BasePaint.setClip(x - 20,y - 3,w + 40,h + 6);

				int resId = 13074;
				int rw = BaseRes.getResWidth(resId, 0);
				int rh = BaseRes.getResHeight(resId, 0);

				int resId2 = 13081;
				int resId3 = 9018;
				int rw3 = BaseRes.getResWidth(resId3, 0);
				int rh3 = BaseRes.getResHeight(resId3, 0);
				int gap = 8;

				short[] pos = InfoPanel.getPosInfo(infoPanel_single);
				int cursorY = pos[5];
				BasePaint.setColor(0xffffff);
				for (int i = 0;i<row;i++){
					// Row offset 5 + (rh+8)*i matches the layout, which used the same row resource
					// height and gap.
					int by = 5 + (rh+gap)*i;
					BaseRes.drawPng(resId,x + (w - rw)/2,y + by - cursorY,0);


					{
						//需求道具
						int[] needId_temp = DeterministicExchangeTask.needIds[i];
						int[] needNum_temp = DeterministicExchangeTask.needNums[i];
						int[][] needPos_temp = needListlPos[i];
						int len = needPos_temp.length;
						int endX = 0;
						int endY = 0;
						for (int j = 0;j<len;j++){
							int[] temp = needPos_temp[j];
							int tx = temp[0];
							int ty = temp[1] - cursorY;
							int tw = temp[2];
							int th = temp[3];

							Common.drawAwardIcon(needId_temp[j], (short) needNum_temp[j], tx, ty);
							endX = tx + tw;
							endY = ty;
						}
						// Draws a resource just past the right edge of the last need icon, between
						// the need and award groups.
						BaseRes.drawPng(resId2,endX-10,endY-5,0);
					}

					{
						//奖励道具
						int[] awardId_temp = DeterministicExchangeTask.awardIds[i];
						int[] awardNum_temp = DeterministicExchangeTask.awardNums[i];
						int[][] awardPos_temp = awardListlPos[i];
						int len = awardPos_temp.length;
						for (int j = 0;j<len;j++){
							int[] temp = awardPos_temp[j];
							int tx = temp[0];
							int ty = temp[1] - cursorY;
							int tw = temp[2];
							int th = temp[3];

							Common.drawAwardIcon(awardId_temp[j], (short) awardNum_temp[j], tx, ty);
						}
					}

					int[] temp = openBagBtn[i];
					if (temp != null) {
						int tx = temp[0];
						int ty = temp[1] - cursorY;
						int tw = temp[2];
						int th = temp[3];
						BaseRes.drawPng(12961,tx,ty,0);


						//打开背包图标
						int resId4 = 13087;
						int rw4 = BaseRes.getResWidth(resId4,0);
						int rh4 = BaseRes.getResHeight(resId4,0);
						BaseRes.drawPng(resId4,tx + (tw - rw4)/2,ty + (th - rh4)/2,0);

						// An exchangeable row gets a badge at the button's top-right corner; any
						// other state overlays box style 5 on the button.
						if (awardStates[i] == 0){
							BaseRes.drawPng(10691,tx + tw - 10,ty-8,0);
						}else{
							UtilAPI.drawBox(5, tx, ty, tw, th);
						}
						BasePaint.setColor(0x00ff00);
						String sen;
						tx = tx - 130;
						ty = ty + (th - fontHeight*2) / 2;
						sen = SentenceExtraction.getSentenceByTitle(132,"di_个人",null);
						sen = sen + " " + personExchangeCounts[i] + "/" + personExchangeMaxs[i];
						BasePaint.drawString(sen,tx,ty,0);

						sen = SentenceExtraction.getSentenceByTitle(3384,"di_本服",null);
						sen = sen + " " + allExchangeCounts[i] + "/" + allExchangeMaxs[i];
						BasePaint.drawString(sen,tx,ty + fontHeight,0);
					}

					temp = arrowBtn[i];
					if (temp != null) {
						int tx = temp[0];
						int ty = temp[1] - cursorY;
						int tw = temp[2];
						int th = temp[3];
						BaseRes.drawPng(1876,tx,ty,2);
					}
				}
				BasePaint.setClip(clip[0],clip[1],clip[2],clip[3]);
			}else if (row == 1){
				int x = panel_x - 150;
				int y = panel_y + 185;
				int resId = 13073;
				BaseRes.drawPng(resId,x,y,0);
				BaseRes.drawPng(resId,x,y+195,0);

				short x2 = listBoxPos[0];
				short y2 = listBoxPos[1];

				{
					//需求道具
					int i = 0;
					int[] needId_temp = DeterministicExchangeTask.needIds[i];
					int[] needNum_temp = DeterministicExchangeTask.needNums[i];
					int[][] needPos_temp = needListlPos[i];
					int len = needPos_temp.length;
					int endX = 0;
					int endY = 0;
					for (int j = 0;j<len;j++){
						int[] temp = needPos_temp[j];
						int tx = temp[0];
						int ty = temp[1];
						int tw = temp[2];
						int th = temp[3];

						Common.drawAwardIcon(needId_temp[j], (short) needNum_temp[j], tx, ty);
						endX = tx + tw;
						endY = ty;
					}
					BaseRes.drawPng(13082,x2 + 265,y2 + 55,0);
				}

				{
					//奖励道具
					int i = 0;
					int[] awardId_temp = DeterministicExchangeTask.awardIds[i];
					int[] awardNum_temp = DeterministicExchangeTask.awardNums[i];
					int[][] awardPos_temp = awardListlPos[i];
					int len = awardPos_temp.length;
					for (int j = 0;j<len;j++){
						int[] temp = awardPos_temp[j];
						int tx = temp[0];
						int ty = temp[1];
						int tw = temp[2];
						int th = temp[3];

						Common.drawAwardIcon(awardId_temp[j], (short) awardNum_temp[j], tx, ty);
					}
				}

				int i = 0;
				int[] temp = openBagBtn[i];
				if (temp != null) {
					int tx = temp[0];
					int ty = temp[1];
					int tw = temp[2];
					int th = temp[3];
					BaseRes.drawPng(12944,tx,ty,0);

					//打开背包图标
					int resId3 = 13087;
					int rw4 = BaseRes.getResWidth(resId3,0);
					int rh4 = BaseRes.getResHeight(resId3,0);
					BaseRes.drawPng(resId3,tx + (tw - rw4)/2,ty + (th - rh4)/2,0);

					if (awardStates[i] == 0){
						BaseRes.drawPng(10691,tx + tw - 10,ty-8,0);
					}else{
						UtilAPI.drawBox(5, tx, ty, tw, th);
					}

					BasePaint.setColor(0x00ff00);
					// Fills num and max placeholders in the two templates and joins them into one
					// line centred 5 pixels above the button.
					String sen1 = SentenceExtraction.getSentenceByTitle(3385, "re_个人已兑换", new String[][]{{"num", "" + personExchangeCounts[i]}, {"max", "" + personExchangeMaxs[i]}});
					String sen2 = SentenceExtraction.getSentenceByTitle(3386, "re_本服已兑换", new String[][]{{"num", "" + allExchangeCounts[i]}, {"max", "" + allExchangeMaxs[i]}});
					String sen3 = sen1 + "  " + sen2;

					int stringW = BasePaint.getStringWidth(sen3);
					tx = tx + (tw - stringW)/2;
					ty = ty - 5 - fontHeight;
					BasePaint.drawString(sen3,tx,ty,0);

				}
			}


		}

		// Drawn last so the tooltip sits above the panel.
		if (isShowAwarTip){
			Common.drawAwardTip();
		}


	}

    /**
     * Only records which popup is active and always returns -1; each popup's own init is called
     * separately by runMain.
     */
    public static int initPopMenu(int popStatus) {
        DeterministicExchangeTask.popStatus = popStatus;
        return -1;
    }

    /**
     * Returns 0 when the active popup should close and -1 while it stays open.
     */
    public static int runPopMenu() {
        if (popStatus == popStatus_showRareTreasureAward) {
            int result = ShowMultiAwardDetail.run();
            if (result == 0) {
                return 0;
            }
        }
        else if (popStatus == popStatus_RareTreasureGainAward) {
            // Result 1 comes after a server reply or the success message, so the detail data is
            // requested again and the popup waits for the reload.
            int result = runGainAward();

            if(result == 0){
                return 0;
            }else if(result == 1){
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
                UtilAPI.setIsTimeoutRetip(false);
                UtilAPI.setIsTip(false);
				initGetInfo();
                DeterministicExchangeTask.popStatus = popStatus_updateInfo;
            }
        }
        else if (popStatus == popStatus_updateInfo) {
            // Success (0) reloads the panel and closes this state. A failure result of 1 closes
            // it without reloading.
            int result = runGetInfo();

            if(result == 0){
                initMainPanel();
                return 0;
            }else if(result == 1){
                return 0;
            }
        } else if (popStatus == popStatus_showNeedGoodsTip) {
            int result = runNeedGoodsTip();

            if(result == 0){
                return 0;
            }
        } else if (popStatus == popStatus_buyItem) {
          // Both end results of the buy screen close the popup.
          int result = FiefManager.runBuy(false);

          if(result == 0){
              return 0;
          }else if (result == 1){
              return 0;
          }
      }

        return -1;
    }

    /**
     * Draws the popup that runPopMenu is currently driving.
     */
    public static void drawPopMenu() {
        if (popStatus == popStatus_showRareTreasureAward) {
            ShowMultiAwardDetail.draw();
        }

        if (popStatus == popStatus_RareTreasureGainAward) {
			drawGainAward();
        }
        else if (popStatus == popStatus_updateInfo) {
            UtilAPI.drawComTip();
        } else if (popStatus == popStatus_showNeedGoodsTip) {
			drawNeedGoodsTip();
		} else if (popStatus == popStatus_buyItem) {
			FiefManager.drawBuy();
		}
    }

    /**
     * Builds "name x count" lists joined by "、", e.g. needs {A, B} with counts {2, 5} give
     * "Ax2、Bx5", and fills them into the confirmation template.
     */
    private static void initGainAward(int[] needIds,int[] needNums,int[] awardIds,int[] awardNums,String key){
		gainAward_key = key;
		String extra = "";
		String extra1 = "";
		for(int i = 0;i<needIds.length;i++){
			String temp = Common.getAwardName(needIds[i]);
			if (i>0)
				extra = extra + "、";
			extra = extra + temp + "x" + needNums[i];
		}


		for (int i = 0;i<awardIds.length;i++){
			int goodsId = awardIds[i];
			int goodsNum = awardNums[i];
			// Award ids from -99999 to -1000 are always listed with count 1, whatever awardNums
			// holds.
			if (goodsId <= -1000 && goodsId >= -99999){
				goodsNum = 1;
			}

			String temp = Common.getAwardName(goodsId);
			if (i>0)
				extra1 = extra1 + "、";
			extra1 = extra1 + temp + "x" + goodsNum;
		}

		String needItemSen = SentenceExtraction.getSentenceByTitle(3303, "re_确定使用兑换",
				new String[][]{{"zhuangbei", extra}, {"zhuangbei1", extra1}});
		UtilAPI.initComBigTip(needItemSen, 0);
		UtilAPI.setIsTip(false);

		status_gainAward = 0;
	}

	/**
	 * Returns 0 to close without reloading, 1 to reload the activity data, and -1 while still
	 * running.
	 */
	private static int runGainAward(){
		if (status_gainAward == 0) {
			//确认兑换
			int result = UtilAPI.runComTip();
			// Confirming sends the exchange request for gainAward_key and moves to the wait step;
			// cancelling closes the popup.
			if (result == 0) {
				UtilAPI.initComConnectTip(
						SentenceExtraction.getSentenceByTitle(2416, "di_领取奖励中", null));
				UtilAPI.setIsTip(false);

				CpChallenge.reqTakAward(activityId, gainAward_key);
				status_gainAward = 1;
			} else if (result == 1) {
				//取消兑换
				return 0;
			}
		}else if (status_gainAward == 1){
			int result = UtilAPI.runComTip();
			// Dismissing the waiting tip closes the popup without waiting for the reply.
			if (result == 0) {
				return 0;
			}

			if (CpChallenge.respActivityAward_time > 0) {
				// The response time is reset to 0 so the same reply is handled only once.
				CpChallenge.respActivityAward_time = 0;
				// A non-zero result shows the server's message and still asks for a reload (1), so
				// the counts shown stay in step with the server.
				if (CpChallenge.respActivityAward_result != 0) {
					UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr,1);
					return 1;
				} else {
					//兑换成功
					UtilAPI.initComTip(CpChallenge.respActivityAward_resultStr);
					UtilAPI.setIsTip(false);

					status_gainAward = 2;
				}
			}
		}else if (status_gainAward == 2){
			// Dismissing the success message asks runPopMenu to reload the data.
			int result = UtilAPI.runComTip();
			if (result == 0){
				//刷新数据
				return 1;
			}
		}
		return -1;
	}

	/**
	 * Each step draws whichever common tip that step set up.
	 */
	private static void drawGainAward(){
		if (status_gainAward == 0) {
			UtilAPI.drawComTip();
		}
		else if (status_gainAward == 1) {
			UtilAPI.drawComTip();
		}else if (status_gainAward == 2) {
			UtilAPI.drawComTip();
		}
	}

	private static void initNeedGoodsTip(int goodsId,int needNum){
		needGoodsTip_id = goodsId;
		needGoodsTip_needNum = needNum;

		int w = 360;
		int h = 250;
		// Centres the 360 by 250 box on the screen; e.g. a 960 by 640 screen gives x 300 and y
		// 195.
		int x = (BaseUtil.getScreenW() - w) / 2;
		int y = (BaseUtil.getScreenH() - h) / 2;
		needGoodsTip_bakPos = new int[]{x,y,w,h};

		boolean canBuy = false;
		// The three tests reduce to goodsId >= 0, so only depot items get a buy button.
		if (goodsId >= -99999 && goodsId > -1000 && goodsId >= 0){
			canBuy = true;
		}

		int tempY = y + 10;
		int tempH = 80;
		if (canBuy){
			int resId = 8;
			int bw = UtilAPI.getButtonWidth(resId);
			int bh = UtilAPI.getButtonHeight(resId);
			// The buy button sits 20 pixels in from the box's right edge, centred in the 80-pixel
			// header band starting 10 pixels below the box top.
			int bx = x + w - bw - 20;
			int by = tempY + (tempH - bh)/2;
			needGoodsTip_buyBtn = new int[]{bx,by,bw,bh,resId};
		}else{
			needGoodsTip_buyBtn = null;
		}

		status_needGoodsTip = 0;
	}

	/**
	 * Always returns -1 except when a press outside the box closes the popup with 0.
	 */
	private static int runNeedGoodsTip(){
		if (status_needGoodsTip == 0) {
			int result = UtilAPI.runButtonSelect();

			// When runButtonSelect returns 0, a press on the buy button starts its select effect
			// and records selectIdx 1; otherwise selectIdx is cleared.
			if (result == 0) {
				needGoodsTip_selectIdx = 0;

				if (needGoodsTip_buyBtn != null && BaseInput.isPointerAction(1, needGoodsTip_buyBtn[0], needGoodsTip_buyBtn[1], needGoodsTip_buyBtn[2], needGoodsTip_buyBtn[3])) {
					UtilAPI.initButtonSelect(needGoodsTip_buyBtn[0], needGoodsTip_buyBtn[1], needGoodsTip_buyBtn[2], needGoodsTip_buyBtn[3]);
					needGoodsTip_selectIdx = 1;
				} else {
					int x = needGoodsTip_bakPos[0];
					int y = needGoodsTip_bakPos[1];
					int w = needGoodsTip_bakPos[2];
					int h = needGoodsTip_bakPos[3];

					// 点击提示框外部时关闭
					if (BaseInput.isPointerAction(1, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()) && !BaseInput.isPointerAction(1, x, y, w, h)) {
						BaseInput.clearState();
						return 0;
					}
				}
			}else if (result == 2){
				// On release after the buy button was pressed, the FiefManager buy screen takes
				// over.
				if (needGoodsTip_selectIdx == 1){
					FiefManager.initBuy(needGoodsTip_id);
					status_needGoodsTip = 1;
				}
			}
		}else if (status_needGoodsTip == 1){
			int result = FiefManager.runBuy(false);
			// Either end result of the buy screen returns to the info box rather than closing the
			// popup.
			if (result == 0){
				status_needGoodsTip = 0;
			}else if (result == 1){
				status_needGoodsTip = 0;
			}
		}

		return -1;
	}

	/**
	 * Step 0 draws the info box; step 1 draws the buy screen in its place.
	 */
	private static void drawNeedGoodsTip(){
		if (status_needGoodsTip == 0){
			int fontHeight = UIHandler.FontH;
			int x = needGoodsTip_bakPos[0];
			int y = needGoodsTip_bakPos[1];
			int width = needGoodsTip_bakPos[2];
			int height = needGoodsTip_bakPos[3];

			UtilAPI.drawBox(22,x,y,width,height);
			UtilAPI.drawBox(22,x,y,width,height);

			int height2 = 80;
			int iconW = 48;
			int iconH = 48;
			int x2 = x + 10;
			int y2 = y + 10;
			int width2 = width - 20;
			int height3 = height2-2;
			UtilAPI.drawBox(17,x2,y2+1,width2,height3);

			int goodsId = DeterministicExchangeTask.needGoodsTip_id;

			Common.drawAwardIcon(needGoodsTip_id,0,x2 + 10,y2 + (height2-iconH)/2);

			String name = Common.getAwardName(DeterministicExchangeTask.needGoodsTip_id);
			String desc = Item.getDec(DeterministicExchangeTask.needGoodsTip_id);

			x2 = x2 + 10 + iconW + 10;
			// Centres three text lines (name, needed, owned) in the 80-pixel header band, to the
			// right of the icon.
			y2 = y2 + (height2-fontHeight*3)/2;
			BasePaint.setColor(UIHandler.SysFontColor[0]);
			BasePaint.drawString(name,x2,y2,0);

			y2 = y2 + fontHeight;
			int needNum = DeterministicExchangeTask.needGoodsTip_needNum;
			String sen = SentenceExtraction.getSentenceByTitle(2814, "di_需要", null);
			BasePaint.drawString(sen + "：" + needNum,x2,y2,0);

			y2 = y2 + fontHeight;
			// Owned count comes from Common.getAwardOwnNum, which checkAwardState also uses for
			// privilege ids.
			long ownNum = Common.getAwardOwnNum(goodsId);
			sen = SentenceExtraction.getSentenceByTitle(3374, "di_拥有", null);
			BasePaint.drawString(sen + "：" + ownNum,x2,y2,0);

			if (needGoodsTip_buyBtn != null){
				UtilAPI.drawButton(needGoodsTip_buyBtn[4],needGoodsTip_buyBtn[0],needGoodsTip_buyBtn[1],2560,needGoodsTip_selectIdx == 1 ? 1 : 0);
			}


			// The description box fills the space below the header, 250 - 80 - 25 = 145 pixels
			// high, and is drawn only when a description exists.
			if (desc != null && !desc.equals("")){
				x2 = x + 10;
				y2 = y + 10 + height2 + 3;
				width2 = width - 20;
				height3 = height - height2 - 25;
				UtilAPI.drawBox(17,x2,y2-2,width2,height3+4);
				BasePaint.setColor(UIHandler.SysFontColor[0]);
				BasePaint.drawStrRect(desc,x2 + 2,y2,x2 + 2,y2,width2-4,height3,0);
			}
		}else if (status_needGoodsTip == 1){
			FiefManager.drawBuy();
		}
	}

}
