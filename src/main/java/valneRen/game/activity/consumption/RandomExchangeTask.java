/*
 * Drives a random-exchange activity screen: it fetches activity detail through CpConsumption,
 * copies the entry for the current activityId into static fields, lays out and draws the main
 * panel, and turns taps into popups for the reward-probability list, the exchange confirmation,
 * the gain log, item purchase and a needed-items list. All state is static, so only one copy of
 * this screen's state exists, and initMain must run before runMain and drawMain. runMain and
 * drawMain dispatch on main_status (loading, panel, error). Once runMain returns 1, popStatus
 * selects which popup runPopMenu and drawPopMenu handle. After a completed exchange the detail is
 * requested again and initMainPanel reloads the panel from the fresh data.
 */
package valneRen.game.activity.consumption;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.data.Depot;
import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Common;
import valneRen.game.FiefManager;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.activity.ShowTaskGainLog;
import valneRen.gameHD.activity.AwardProbabilityUI;

/**
 * 随机兑换任务
 */
public class RandomExchangeTask {
	/**
	 * activityId keys every lookup into CpConsumption's per-activity arrays and the award request;
	 * panel_* hold the rectangle passed to initMain, which most layout is offset from.
	 */
	private static long activityId = 0;
	private static int panel_x;
	private static int panel_y;
	private static int panel_w;
	private static int panel_h;
	///////////////////////////////////////////////
	// 请求数据
	private static int main_status;
	/**
	 * main_status values: 1 waits for the detail response, 2 runs the main panel, 3 only shows
	 * showError and never leaves.
	 */
	private static final int MAIN_STATUS_GETINFO = 1;
	private static final int MAIN_STATUS_MAINPANEL = 2;
	private static final int MAIN_STATUS_SHOWERROR = 3;
	private static String showError;
	// 主面板
	private static int[] panelPos;  // 背景
	/**
	 * Set while action is 0 and acted on when action is 2: 1 explanation, 2 exchange, 3 gain log,
	 * 4 needed-item list, 10+i award slot i, -1 none.
	 */
	private static int mainBtnSel;  // 选择的按钮

	private static int[] awardBtnPos;  // 活动说明
	private static int[] logBtnPos; // 获取日志
	private static int[] openBagBtn;  // 背包

	/**
	 * Nine fixed 48x48 slots in a 3x3 grid; slot i shows awardIds[i], except that the last slot is
	 * drawn and handled differently (see drawMainPanel and runMainPanel).
	 */
	private static int[][] awardListlPos; // 物品列表位置
	private static int[] needGoodsListBox; // 需求道具框

	// 物品介绍
	private static boolean isShowAwarTip; // 是否显示物品tip
	
	/////////////////////////////////////////////////
	// 数据
	private static String activityTitle = "";  // 活动名称
	private static String activityDec = "";	// 活动描述
	private static String activitySimpleInfo = "";  // 活动提示
	private static int personExchangeMaxs;  // 个人兑换次数上限
	private static int allExchangeMaxs;  // 全服兑换次数上限
	private static int personExchangeCounts;  // 已个人兑换次数
	private static int allExchangeCounts;  // 已全服兑换次数
	/**
	 * Recomputed by checkAwardState on every runMainPanel call; when a need id is below -999 or
	 * needNums is null it keeps its previous value.
	 */
	private static int awardState;  // 领取的状态, 0 表示可领取, 负数表示不可领取
					 // -1 道具不足  -2 个人兑换上限  -3 全服兑换上限
	
	private static int[] needIds;  //需求道具id列表
	private static int[] needNums;  //需求道具数量列表
	private static int[] needStrongLevels;  //需求道具强化等级列表
	private static String[] needLianhunDecs;  //需求道具炼魂属性列表
	private static String awardDec = "";  //获取说明
	private static String awardFootNote = "";  // 提示
	private static int[] awardIds;  //获取道具id列表
	private static int[] awardNums;  //获取道具数量列表
	private static int[] awardStrongLevels;  //获取道具强化等级列表
	private static String[] awardLianhunDecs;  //获取道具炼魂属性列表
	private static int[] awardRates;  //获取道具概率列表
	// 弹出面板
	static int popStatus;
	static final byte popStatus_showRareTreasureAward = 1;  // 活动说明
	static final byte popStatus_RareTreasureGainAward = 2;  // 领取奖励
	static final byte popStatus_updateInfo = 3;  // 更新详情
	static final byte popStatus_RareTreasureGainAwardRecord = 4;  // 获取记录
	static final byte popStatus_buyItem = 5;
	static final byte popStatus_needGoodsTip = 6; // 需求提示
	
	// 领取奖励
	private static int status_gainAward;
	private static String gainAward_key;

	// 需求道具提示
	private static int[] needGoodsTip_id;
	private static int[] needGoodsTip_needNum;
	private static int status_needGoodsTip;
	private static int[] needGoodsTip_bakPos;
	private static int[][] needGoodsTip_buyBtn;
	/**
	 * 10+i when buy button i was last tapped, 0 otherwise.
	 */
	private static int needGoodsTip_selectIdx;
	
	/**
	 * Stores the activity and panel rectangle, then goes straight to the panel if CpConsumption
	 * already holds this activity's detail; otherwise it starts or reuses a detail request and
	 * waits for it.
	 */
	public static void initMain(long activityId,
			int x, int y, int w, int h) {
		RandomExchangeTask.activityId = activityId;
		panel_x = x;
		panel_y = y;
		panel_w = w;
		panel_h = h;
		// 判断是否已经获取数据
		long[] randomExchangeTask_Ids = CpConsumption.randomExchangeTask_Ids;
		if (randomExchangeTask_Ids != null &&
				BaseMath.isContains(activityId, randomExchangeTask_Ids) >= 0) {
			initMainPanel();
			main_status = MAIN_STATUS_MAINPANEL;
		}
		else {
			initGetInfo();
			main_status = MAIN_STATUS_GETINFO;
		}
	}
	
	/**
	 * Returns 1 when it has just opened a popup via initPopMenu, -1 otherwise; panel results 1 to
	 * 4 map to explanation, exchange, log and needed-item list.
	 */
	public static int runMain(final int action) {
		if (main_status == MAIN_STATUS_GETINFO) {
			int result = runGetInfo();
			if (result == 0) {
				initMainPanel();
				main_status = MAIN_STATUS_MAINPANEL;
			}
			else if (result == 1) {
				initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null));
				main_status = MAIN_STATUS_SHOWERROR;
			}
		}
		else if (main_status == MAIN_STATUS_MAINPANEL) {
			int result = runMainPanel(action);
			if (result == 1) {
				initPopMenu(popStatus_showRareTreasureAward);
				return 1;
			}
			else if (result == 2) { // 兑换
				// Exchange only opens the confirmation when checkAwardState found every
				// requirement met; the other states show a tip instead.
				if (awardState == 0) { // 可领取
					initGainAward(needIds, needNums, awardIds, awardNums, "");
					initPopMenu(popStatus_RareTreasureGainAward);
					return 1;
				}
				else if (awardState == -1) { // 道具不足
					// 查找不足道具
					String tip = SentenceExtraction.getSentenceByTitle(905, "di_提示道具不足", null);
					int buyId = -1;
					int[] needIds = RandomExchangeTask.needIds;
					int[] needNums = RandomExchangeTask.needNums;
					// Finds the first ordinary item (id 0 or above) that the depot holds too few
					// of, so the buy popup can be offered. An award id (-999 to -1) only rewrites
					// the tip to its name plus a shortage suffix. Example: needIds {-5, 1001},
					// needNums {3, 2}, depot holds 1 of item 1001: the tip names award -5, then
					// 1001 is short, so buyId becomes 1001.
					for (int i = 0; i < needIds.length; i++) {
						int id = needIds[i];
						boolean isFind = false;
						// <0 为奖励id, >=0 为道具id
						if (id >= -99999 && id > -1000) {
							if (id < 0) {
								// 奖励id
								tip = new StringBuffer().append(Common.getAwardName(id)).append("不足").toString();
								isFind = false;
							}
							else {
								isFind = true;
							}
						}
						if (isFind) {
							int hasNum = Depot.getAmount(id);
							if (hasNum < needNums[i]) {
								buyId = id;
								break;
							}
						}
					}
					UtilAPI.initColorArrayFontTip(tip, 1);
					// The tip is queued in both cases; only a short ordinary item leads to the buy
					// popup, otherwise -1 keeps the main panel active.
					if (buyId >= 0) {	// 两个弹出菜单，需执行此方法
						initPopMenu(popStatus_buyItem);
						FiefManager.initBuy(buyId);
						return 1;
					}
					return -1;
				}
				else if (awardState == -2) {  // 个人兑换上限
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3381, "di_已达个人兑换上限", null), 1);
				}
				else if (awardState == -3) {  // 全服兑换上限
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3382, "di_已达本服兑换上限", null), 1);
				}
			}
			else if (result == 3){  // 获取记录
				initPopMenu(popStatus_RareTreasureGainAwardRecord);
				return 1;
			}
			else if (result == 4){  // 点击多种道具列表
				// The popup status is set first, then initNeedGoodsTip builds the list from the
				// current needs.
				initPopMenu(popStatus_needGoodsTip);
				initNeedGoodsTip(needIds, needNums);
				return 1;
			}
		}
		else if (main_status == MAIN_STATUS_SHOWERROR) {
			runShowError();
		}
		return -1;
	}
	
	/**
	 * Draws whichever of the three views main_status selects; it holds no input logic.
	 */
	public static void drawMain() {
		if (main_status == MAIN_STATUS_GETINFO) {
			drawGetInfo();
		}
		else if (main_status == MAIN_STATUS_MAINPANEL) {
			drawMainPanel();
		}
		else if (main_status == MAIN_STATUS_SHOWERROR) {
			drawShowError();
		}
	}
	////////////////////////////////////////////
	private static void initGetInfo() {
		// 获取详情
		int isSend = 1;
		// Avoids a duplicate request: if one for this activity was sent less than 20 seconds
		// (20000 ms) ago and its response time is still 0, nothing is sent and runGetInfo keeps
		// polling it.
		if (CpConsumption.reqDetailIds != null) {
			int reqIdx = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
			if (reqIdx >= 0) {
				long reqTime = CpConsumption.reqDetailTime_pre[reqIdx];
				if (CpConsumption.respDetailTime_pre[reqIdx] == 0 && 
						BaseUtil.getCurTime() - reqTime < 1000 * 20) { // 正在发送，20秒内不重发
					isSend = 0;
				}
			}
		}
		if (isSend != 0) {
			CpConsumption.reqDetail(activityId);
		}
	}
	/**
	 * Polls the request slot for activityId: returns 0 when a response arrived with result 0, and
	 * 1 on result 1 or when no slot exists for the activity. Returns -1 while still waiting. A
	 * request older than 20 seconds is sent again on each call.
	 */
	private static int runGetInfo() {
		int reqIdx = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
		if (reqIdx >= 0) {
			long reqTime = CpConsumption.reqDetailTime_pre[reqIdx];
			if (BaseUtil.getCurTime() - reqTime > 1000 * 20) { // 超时
				// 重发
				CpConsumption.reqDetail(activityId);
			}
			long respTime = CpConsumption.respDetailTime_pre[reqIdx];
			// respTime stays 0 until a response is recorded; other result codes fall through to -1
			// and keep waiting.
			if (respTime > 0) {
				byte result = CpConsumption.respDetail_result[reqIdx];
				if (result == 0) {
					// 返回等待界面
					return 0;
				}
				else if (result == 1){ // 载入失败
					return 1;
				}
			}
			return -1;
		}
		return 1;
	}
	/**
	 * Centers the loading text inside a 150x60 box at the panel's center.
	 */
	private static void drawGetInfo() {
		int w = 150;
		int h = 60;
		int x = panel_x + (panel_w - w) / 2;
		int y = panel_y + (panel_h - h) / 2;
		String connectTip = SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null);
		UtilAPI.drawStokeText(connectTip, x + (w - BasePaint.getStringWidth(connectTip)) / 2, 
				y + (h - BasePaint.getFontHeight()) / 2, 0xF0F0F0,
				0, 0);
	}
	private static void initShowError(String showError) {
		RandomExchangeTask.showError = showError;
	}
	/**
	 * The error view ignores input; drawShowError centers the text horizontally in the panel and
	 * vertically in a fixed 560-pixel height.
	 */
	private static int runShowError() {
		return -1;
	}
	private static void drawShowError() {
		UtilAPI.drawStokeText(showError, panel_x + (panel_w - BasePaint.getStringWidth(showError)) / 2,
				panel_y + (560 - BasePaint.getFontHeight()) / 2, 0xF0F0F0, 
				0, 0);
	}
	////////////////////////////////////////////
	private static void initData() {
		// Copies this activity's entry from CpConsumption's parallel arrays by one shared index.
		// This requires the detail to be present, since idx must not be negative. Array fields are
		// assigned by reference, so they share the arrays held by CpConsumption.
		long[] randomExchangeTask_Ids = CpConsumption.randomExchangeTask_Ids;
		
		int idx = BaseMath.isContains(activityId, randomExchangeTask_Ids);
		activityTitle = CpConsumption.randomExchangeTask_Tiltles[idx];
		activityDec = CpConsumption.randomExchangeTask_Decs[idx];
		activitySimpleInfo = CpConsumption.randomExchangeTask_SimpleInfos[idx];
		personExchangeMaxs = CpConsumption.randomExchangeTask_personExchangeMaxs[idx];
		allExchangeMaxs = CpConsumption.randomExchangeTask_allExchangeMaxs[idx];
		personExchangeCounts = CpConsumption.randomExchangeTask_personExchangeCounts[idx];
		allExchangeCounts = CpConsumption.randomExchangeTask_allExchangeCounts[idx];

		needIds = CpConsumption.randomExchangeTask_needIds[idx];
		needNums = CpConsumption.randomExchangeTask_needNums[idx];
		needStrongLevels = CpConsumption.randomExchangeTask_needStrongLevels[idx];
		needLianhunDecs = CpConsumption.randomExchangeTask_needLianHuns[idx];

		awardDec = CpConsumption.randomExchangeTask_AwardDecs[idx];
		awardFootNote = CpConsumption.randomExchangeTask_AwardFootNotes[idx];
		awardIds = CpConsumption.randomExchangeTask_AwardIds[idx];
		awardNums = CpConsumption.randomExchangeTask_AwardNums[idx];
		awardStrongLevels = CpConsumption.randomExchangeTask_AwardStrongLevels[idx];
		awardLianhunDecs = CpConsumption.randomExchangeTask_AwardLianHuns[idx];
		awardRates = CpConsumption.randomExchangeTask_AwardRates[idx];
		
	}
	/**
	 * Checks limits before items, so the server-wide limit (-3) wins over the personal one (-2),
	 * and both win over shortages. Example: personal 5 of 5 and server 10 of 100 gives -2 without
	 * looking at items. Award ids (-999 to -1) are compared with Common.getAwardOwnNum and item
	 * ids with Depot.getAmount; the first shortage sets -1.
	 */
	private static void checkAwardState() {  // 检查
		// <0 为奖励id, >=0 为道具id, <=-1000 的id不参与判断
		if (allExchangeCounts >= allExchangeMaxs) {
			awardState = -3;
			return;
		}
		if (personExchangeCounts >= personExchangeMaxs) {
			awardState = -2;
			return;
		}
		if (needNums == null) return;
		int[] needIds = RandomExchangeTask.needIds;
		int[] needNums = RandomExchangeTask.needNums;
		boolean checkId = true;
		boolean checkNum = false;
		for (int i = 0; i < needIds.length; i++) {
			int id = needIds[i];
			// An id below -999 sets checkId false and stops the loop, so awardState keeps its
			// earlier value.
			if (id >= -99999) {
				if (id > -1000) {
					if (id < 0) {
						long hasNum = Common.getAwardOwnNum(id);
						if (hasNum < needNums[i]) {
							checkNum = true;
							break;
						}
					}
					else {
						int hasNum = Depot.getAmount(id);
						if (hasNum < needNums[i]) {
							checkNum = true;
							break;
						}
					}
				}
				else {
					checkId = false;
					break;
				}
			}
			else {
				checkId = false;
				break;
			}
		}
		if (checkId) {
			if (checkNum) {
				awardState = -1;
				return;
			}
			awardState = 0;
		}
	}
	/**
	 * 初始化主面板
	 */
	public static void initMainPanel() {
		// Reloads data via initData, then recomputes all hit rectangles from panel_x and panel_y;
		// it runs again after a successful refresh, so the layout follows the new need list.
		int x;
		int y;
		initData();

		// 背景坐标
		panelPos = new int[]{panel_x, panel_y, panel_w, panel_h};

		// 静态按钮
		int margin = 12;
		// 奖励物品列表
		x = panel_x;
		y = panel_y;
		awardListlPos = new int[][]{
				{x + 210 + 52, y + 205 + 43, 48, 48},//奖励物品列表
				{x + 300 + 52, y + 205 + 43, 48, 48},//奖励物品列表
				{x + 390 + 52, y + 205 + 43, 48, 48},//奖励物品列表
				{x + 210 + 52, y + 205 + 125, 48, 48},//奖励物品列表
				{x + 390 + 50, y + 205 + 125, 48, 48},//奖励物品列表
				{x + 210 + 52, y + 205 + 207, 48, 48},//奖励物品列表
				{x + 300 + 50, y + 205 + 207, 48, 48},//奖励物品列表
				{x + 390 + 50, y + 205 + 207, 48, 48},//奖励物品列表
				{x + 300 + 50, y + 205 + 125, 48, 48},//奖励物品列表
		};
		
		int resId = 12944;
		// Button sizes come from frame 0 of the image resource; element [4] keeps the resource id
		// so drawMainPanel can draw it.
		int w = BaseRes.getResWidth(resId, 0);
		int h = BaseRes.getResHeight(resId, 0);
		x = panel_x + 536 + 29; // 第一位置
		y = panel_y + 244 + 91;
		// 兑换按钮
		openBagBtn = new int[]{x, y, w, h, resId};
		resId = 13059;
		w = BaseRes.getResWidth(resId, 0);
		h = BaseRes.getResHeight(resId, 0);
		x = panel_x + 45; // 第一位置
		y = panel_y + 176 + 79;
		
		// Coordinates and size are narrowed to short before being stored.
		awardBtnPos = new int[]{(short) x, (short) y, (short) w, (short) h, resId};

		resId = 13060;
		w = BaseRes.getResWidth(resId, 0);
		h = BaseRes.getResHeight(resId, 0);
		// The log button shares the explanation button's left edge.
		x = awardBtnPos[0]; // 第一位置
		y = panel_y + 418;
		logBtnPos = new int[]{x, y, w, h, resId};
		
		// 需求道具列表
		w = needIds.length * 50 + 10;
		if (w > 120) w = 120;
		h = 60;
		x = panel_x + 195 - w;
		y = panel_y + 328;
		needGoodsListBox = new int[]{x, y, w, h};
		
		isShowAwarTip = false;
	}
	/**
     * 主面板run
	 * 1  活动说明
	 * 2  兑换
	 * 3  获取记录
	 * 4  需求道具列表
	 * @param action
	 * @return
	 */
	public static int runMainPanel(final int action) {
		// Refreshed on every call so the exchange result and the bag marker follow inventory
		// changes.
		checkAwardState(); //获取当前道具的状态
		// 输入
		if (action == 0) {
			// 有tip
			if (isShowAwarTip) {
				if (Common.runAwardTip() == 0) {
					isShowAwarTip = false;
				}
			}
			// Reset before the hit tests so a tap outside every target leaves no selection for
			// action 2. The explanation and bag buttons return at once; the log button, need box
			// and award slots are exclusive alternatives.
			mainBtnSel = -1;
			if (BaseInput.isPointAction(1, 
					awardBtnPos[0], awardBtnPos[1], awardBtnPos[2], awardBtnPos[3])) {
				// 活动说明
				mainBtnSel =1;
				UtilAPI.initButtonSelect(awardBtnPos[0], awardBtnPos[1], awardBtnPos[2], awardBtnPos[3]);
				return -1;
			}
			if (openBagBtn != null && 
					BaseInput.isPointAction(1, 
							openBagBtn[0], openBagBtn[1], openBagBtn[2], openBagBtn[3])) {
				// 背包
				mainBtnSel =2;
				UtilAPI.initButtonSelect(openBagBtn[0], openBagBtn[1], openBagBtn[2], openBagBtn[3]);
				return -1;
			}

			if (BaseInput.isPointerAction(1, 
					logBtnPos[0], logBtnPos[1], logBtnPos[2], logBtnPos[3])){
				//记录
				UtilAPI.initButtonSelect(logBtnPos[0], logBtnPos[1], logBtnPos[2], logBtnPos[3]);
				mainBtnSel = 3;
			}
			else if (BaseInput.isPointerAction(1, 
					needGoodsListBox[0], needGoodsListBox[1], needGoodsListBox[2], needGoodsListBox[3])) {
				// 点击了需求物品列表
				UtilAPI.initButtonSelect(needGoodsListBox[0], needGoodsListBox[1], needGoodsListBox[2], needGoodsListBox[3]);
				mainBtnSel = 4;
			}
			else {
				// Only slots that hold an award are hit-tested; the last slot (index 8) maps to
				// the explanation (1), which can only happen with at least nine awards.
				int awardListLen = awardIds == null ? 0 : awardIds.length; //当前的数量
				int len = awardListlPos.length; //9
				for (int i = 0; i < len; i++) {
					if(i<awardListLen) {
						int[] pos = awardListlPos[i];
						int x = pos[0];
						int y = pos[1];
						int w = pos[2];
						int h = pos[3];
						if (BaseInput.isPointerAction(1, x, y, w, h)) {
							UtilAPI.initButtonSelect(x, y, w, h);
							if(i == len -1) {
								mainBtnSel = 1; //活动说明
							}else {
								mainBtnSel = 10 + i;
							}
							break;
						}
					}
				}
			}
		}
		else if (action == 2) {
			// On action 2, selections of 10 and above open the award tip at that slot; any other
			// positive selection is returned to runMain.
			if (mainBtnSel > 0) {
				if (mainBtnSel >= 10) {
					int idx = mainBtnSel - 10;
					// 物品介绍
					// 弹出物品提示框
					isShowAwarTip = true;
					int[] m = awardListlPos[idx];
					// Centers a 48-pixel icon in the slot; with 48x48 slots the offset is 0.
					int tipx = m[0] + (m[2] - 48) / 2;
					int tipy = m[1] + (m[3] - 48) / 2;
					Common.initAwardTip(awardIds[idx], awardNums[idx], awardStrongLevels[idx],
							awardLianhunDecs[idx], tipx, tipy);
					// Keeps the tip inside the panel rectangle.
					Common.setAwardTipLimitRect(panel_x, panel_y, panel_w, panel_h);
				}
				else
					return mainBtnSel;
			}	
		}
		return -1;
	}
	/**
	 * 绘制主面板
	 */
	public static void drawMainPanel() {
		// Draws background, title, description, exchange counts, award grid, need list, bag
		// button, explanation and log buttons, then the award tip last so it overlaps everything.
		int x, y, w, h, resId;		
		int fontHeight = UIHandler.FontH;
		// 背景
		BaseRes.drawPng(13083, panelPos[0] - 62, panelPos[1] + 60, 0);
		
		// 标题
		BasePaint.setFont(0, 28);
		x = panelPos[0] + 37 + 155;
		y = panelPos[1] + 30 + 41;
		w = 364;
		h = 34;
		// The title is centered in a 364x34 band using the size-28 font, which is reset afterwards
		// so later text uses the default.
		x += (w - BasePaint.getStringWidth(activityTitle)) / 2;
		y += (h - BasePaint.getFontHeight()) / 2;
		int color = 0xFFFF00;
		BasePaint.setColor(color);
		BasePaint.drawString(activityTitle, x, y, 0);
		BasePaint.resetDefaultFont();
		
		// 描述
		x = panelPos[0] + 15 + 55;
		y = panelPos[1] + 60 + 65;
		w = 610;
		h = 60;
		BasePaint.setColor(0xF0F0F0);
		BasePaint.drawStringRect(activitySimpleInfo, x, y, x, y, w, h);
		
		// 提示
		resId = 13073;
		w = 400;
		h = 40;
		x = panel_x + (panel_w - w) / 2;
		y = panel_y + 45 + 140;

		BaseRes.drawPng(resId, panel_x - 150, y - 2, 0);
		// num and max are substituted into two localized sentences, which are joined with two
		// spaces and centered in a 400x40 band.
		String personExchangeMaxsTip = 
			SentenceExtraction.getSentenceByTitle(3385, "re_个人已兑换", new String[][]{
				{"num", "" + personExchangeCounts},
				{"max", "" + personExchangeMaxs}
		});
		String allExchangeMaxsTip = 
			SentenceExtraction.getSentenceByTitle(3386, "re_本服已兑换", new String[][]{
				{"num", "" + allExchangeCounts},
				{"max", "" + allExchangeMaxs}
		});
		String countTip = new StringBuffer().append(personExchangeMaxsTip)
				.append("  ").append(allExchangeMaxsTip).toString();
		// 居中显示
		x += (w - BasePaint.getStringWidth(countTip)) / 2;
		y += (h - fontHeight) / 2;
		BasePaint.setColor(0x00FF00);
		BasePaint.drawString(countTip, x, y, 0);
		
		
		// 道具列表框
		resId = 13084;
		// 背景
		BaseRes.drawPng(resId, panelPos[0] + 68, panelPos[1] + 225, 0);
		resId = 13086;
		
		w = BaseRes.getResWidth(resId, 0);
		h = BaseRes.getResHeight(resId, 0);
		int iconW = 48;
		int iconH = 48;

		//初始化数据
		int cellNums = 0;
		int exchangeNums = 0;
		int awardListLen = awardIds == null ? 0 : awardIds.length; //当前的数量
		int len = awardListlPos.length; //9
		
		// 兑换列表物品信息
		for (int i = 0; i < len; i++) {
			if(i<awardListLen) {
				int[] m = awardListlPos[i];
				if (m == null) {
					continue;
				}
				
				int xx = m[0];
				int yy = m[1];
		
				int award_item_id = awardIds[i];
				int award_item_num = awardNums[i];
				x = xx + (m[2] - iconW) / 2;
				y = yy + (m[3] - iconH) / 2;
		
				if(exchangeNums <= awardListLen -1 ) {
					// 最后一个位置
					if (i == len - 1) {
						resId = 13085;
						BaseRes.drawPng(resId, 
								xx + (m[2] - BaseRes.getResWidth(resId, 0)) / 2, 
								yy + (m[3] - BaseRes.getResHeight(resId, 0)) / 2, 0);
						resId = 13068;
						BaseRes.drawPng(resId, xx + (m[2] - BaseRes.getResWidth(resId, 0)) / 2, 
								yy + (m[3] - BaseRes.getResHeight(resId, 0)) / 2, 0);
					}
					else
					{
						BaseRes.drawPng(resId, x + (iconW - w) / 2, y + (iconH - h) / 2, 0);
						Common.drawAwardIcon(award_item_id, (short)award_item_num, x, y);
						exchangeNums++;
					}
				}
			}
		}

		// 需求物品
		int[] m = needGoodsListBox;
		int[] needIdMap = needIds;
		int[] needNumMap = needNums;
		len = needIds.length;
		int goodsX = m[0];
		int goodsY = m[1];
		w = m[2];
		h = m[3];
		iconW = 50;
		iconH = 50;
		int xDis = 5;
		
		// The clip is saved and restored around the need icons, extended 3 pixels above and below
		// the box. Icons step 55 pixels from goodsX + 3, so with the 120 width cap the third icon
		// (at +113) is cut off and any later ones are hidden.
		int[] clips = BasePaint.getClip();
		BasePaint.setClip(goodsX, goodsY - 3, w, h + 6);

		x = goodsX + (3);
		y = goodsY + (h - iconH) / 2;

		for (int i = 0; i < len; i++) {
			int itemId = needIdMap[i];
			Common.drawAwardIcon(itemId, (short)needNumMap[i], x, y);
			//道具列表
			x += iconW + xDis;
		}
		//绘制完毕，还原剪切区域
		BasePaint.setClip(clips[0], clips[1], clips[2], clips[3]);
		//更多道具标记
		BaseRes.drawPng(13081, goodsX + w - 10, goodsY, 0);
		
		// 背包
		m = openBagBtn;
		x = m[0];
		y = m[1];
		w = m[2];
		h = m[3];
		resId = m[4]; 
		
		BaseRes.drawPng(resId, x, y, 0);
		
		resId = 13071;
		
		int beibaoW = BaseRes.getResWidth(resId, 0);
		int beibaoH = BaseRes.getResHeight(resId, 0);
		
		BaseRes.drawPng(resId, x + (w - beibaoW) / 2,
				y + (h - beibaoH) / 2, 0);
		
		//道具是否充足了
		if(awardState == 0) {
			//标记
			resId = 10691;
			BaseRes.drawPng(resId, x + w - 10, y - 8, 0);
		} else {
			UtilAPI.drawBox(5,x, y, w, h);
		}
		
		BaseRes.drawPng(
			awardBtnPos[4],
				awardBtnPos[0], awardBtnPos[1], 0);

		//日志按钮
		BaseRes.drawPng(
			logBtnPos[4],
				logBtnPos[0], logBtnPos[1], 0);

		// 物品Tip
		if (isShowAwarTip) {
			// 弹出Tip
			Common.drawAwardTip();
		}
	}
	
	/**
	 * 初始化弹出菜单
	 */
	protected static int initPopMenu(int status) {
		// Stores status in popStatus and only initializes the explanation and log popups; the
		// exchange, buy and need-list popups are set up by runMain around this call. Always
		// returns -1.
		if ((popStatus = status) == popStatus_showRareTreasureAward) { // 活动说明
			AwardProbabilityUI.initAwardProbabilityUI(awardDec, awardFootNote, 
					 awardIds,  awardNums,  awardRates, awardStrongLevels, awardLianhunDecs);
		}
		else if ((popStatus == popStatus_RareTreasureGainAwardRecord)) {
			// 获取日志
			ShowTaskGainLog.init(activityId);
		}
		return -1;
	}
	/**
	 * 运行弹出菜单
	 */
	protected static int runPopMenu() {
		if (popStatus == popStatus_showRareTreasureAward) {
			if (AwardProbabilityUI.runAwardProbabilityUI(false) == 0) {
				return 0;
			}
		}
		else if (popStatus == popStatus_RareTreasureGainAward) {
			// 领取道具
			int result = runGainAward();
			if (result == 0) return 0;
			else if (result == 1) {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				initGetInfo();
				popStatus = popStatus_updateInfo;
			}
		}
		else if (popStatus == popStatus_updateInfo) {
			// Uses the same polling as the initial load: on success initMainPanel reloads data and
			// layout before closing; on failure a tip shows and the old data stays.
			int result = runGetInfo();
			if (result == 0) {
				initMainPanel();
				return 0;
			}
			else if (result == 1) { // 载入失败
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2481, "di_载入失败", null), 1);
				return 0;
			}
		}
		else if(popStatus == popStatus_RareTreasureGainAwardRecord) {
			//领取日志
			int result = ShowTaskGainLog.run();
			if (result == 0) {
				return 0;
			}
		}
		else if (popStatus == popStatus_buyItem) { 
			int result = FiefManager.runBuy(false);
			// The buy popup closes on cancel (0) and on success (1) alike.
			if (result == 0) {
				return 0;
			}
			else if (result == 1) { // 购买成功
				return 0;
			}
		}
		else if (popStatus == popStatus_needGoodsTip) {
			if (runNeedGoodsTip() == 0) {
				return 0;
			}
		}
		return -1;
	}
	/**
	 * 绘制弹出菜单
	 */
	protected static void drawPopMenu() {
		// Mirrors runPopMenu; the update state draws the connection tip.
		if (popStatus == popStatus_showRareTreasureAward) { // 活动说明
			AwardProbabilityUI.drawAwardProbabilityUI();
		}
		else if (popStatus == popStatus_RareTreasureGainAward) { 
			drawGainAward();
		}
		else if (popStatus == popStatus_updateInfo) { 
			UtilAPI.drawComTip();
		}
		else if(popStatus == popStatus_RareTreasureGainAwardRecord){
			ShowTaskGainLog.draw();
		}
		else if (popStatus == popStatus_buyItem) {
			FiefManager.drawBuy();
		}
		else if (popStatus == popStatus_needGoodsTip) {
			drawNeedGoodsTip();
		}
	}
   ///////////////////////////////////////////////
	// 领取道具
	private static void initGainAward(int[] needIdList, int[] needNumList, int[] awardIdList, int[] awardNumList, String connectKey) {
		// Builds the consumed-item text as name, "x" and count for each need, separated by "、":
		// two needs named A and B with counts 2 and 1 give "Ax2、Bx1". That string fills the
		// zhuangbei placeholder of the confirmation sentence, and the state resets to 0.
		gainAward_key = connectKey;
		
		// 领取材料
		String needGoodsTip = "";
		for (int i = 0; i < needIdList.length; i++) {
			String name = Common.getAwardName(needIdList[i]);
			if (i > 0)
				needGoodsTip = new StringBuffer().append(needGoodsTip).append("、").toString();
			needGoodsTip = new StringBuffer().append(needGoodsTip).append(name).append("x").append(needNumList[i]).toString();
		}

		UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(3303, "re_确定使用兑换", new String[][]{
				// "zhuangbei" 替换消耗道具
				{"zhuangbei", needGoodsTip},
				{"zhuangbei1", "开启宝箱"}
		}), 0);
		UtilAPI.setIsTip(false);
		status_gainAward = 0;
	}
	/**
	 * Returns 0 when the user cancels or dismisses the waiting tip, 1 when the screen must reload
	 * (failed award or result dismissed), -1 otherwise.
	 */
	private static int runGainAward() {
		if (status_gainAward == 0) {
			int result = UtilAPI.runComTip();

			if (result == 0) {
				// 确定
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2416, "di_领取奖励中", null));
				UtilAPI.setIsTip(false);
				// The request goes through CpChallenge with the activity id and key; state 1 then
				// polls respActivityAward_time.
				CpChallenge.reqTakAward(activityId, gainAward_key);
				status_gainAward = 1;
			}
			else if (result == 1) {
				// 取消
				return 0;
			}
		}
		else if (status_gainAward == 1) {
			int result = UtilAPI.runComTip();
			if (result == 0) {
				return 0;
			}
			if (CpChallenge.respActivityAward_time > 0) { // 返回领取结果
				// Zeroing the response time consumes the response so it is handled once. A nonzero
				// result shows the server text as a tip and returns 1, which also triggers the
				// reload.
				CpChallenge.respActivityAward_time = 0;
				if (CpChallenge.respActivityAward_result != 0) {
					// 领取失败
					UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
					return 1;
				}
				UtilAPI.initComTip(CpChallenge.respActivityAward_resultStr);
				UtilAPI.setIsTip(false);
				status_gainAward = 2;
			}
		}
		else if (status_gainAward == 2) {
			int result = UtilAPI.runComTip();
			if (result == 0) { // 回到主面板
				return 1;
			}
		}
		return -1;
	}
	/**
	 * All three states draw the same common tip, which the transitions in runGainAward
	 * reinitialize.
	 */
	private static void drawGainAward() {
		if (status_gainAward == 0) {
			UtilAPI.drawComTip();
		}
		else if (status_gainAward == 1) {
			UtilAPI.drawComTip();
		}
		else if (status_gainAward == 2) {
			UtilAPI.drawComTip();
		}
	}
	
	/////////////////////////////////////////
	// 需求道具提示
	private static void initNeedGoodsTip(int[] tip_id, int[] tip_needNum) {
		needGoodsTip_id = tip_id;
		needGoodsTip_needNum = tip_needNum;
		// 背景
		int w = 360;
		int h = 250;
		int tmp = 80 * tip_needNum.length + 10 * 2;
		if (h < tmp)
			h = tmp;
		// x is computed while w is still 360; w is then reused for the button width, so the button
		// position uses the literal 360 and sits 20 pixels inside the panel's right edge,
		// vertically centered in its 80-pixel row.
		int x = (BaseUtil.getScreenW() - w) / 2;
		int y = (BaseUtil.getScreenH() - h) / 2;
		needGoodsTip_bakPos = new int[]{ x, y, w, h };
		// 按钮
		needGoodsTip_buyBtn = new int[tip_needNum.length][];
		y += 10;
		for (int i = 0; i < tip_needNum.length; i++) {
			int itemId = tip_id[i];
			int num = tip_needNum[i];
			int[] btn = null;
			if (itemId < -99999 || itemId <= -1000) {
				// 不处理
			}
			else if (itemId < 0) { // 奖励
				
			}
			else { // 正常道具
				// 按钮
				int resId = 8;
				w = UtilAPI.getButtonWidth(resId);
				h = UtilAPI.getButtonHeight(resId);
				btn = new int[]{ x + 360 -w - 20, y + i * 80 + (80 - h) / 2, w, h, resId };
			}
			needGoodsTip_buyBtn[i] = btn;
		}
		status_needGoodsTip = 0;
	}
	/**
	 * Returns 0 only when a tap lands on the screen but outside the panel; buy results return to
	 * the list rather than closing it.
	 */
	private static int runNeedGoodsTip() {
		if (status_needGoodsTip == 0) {
			int result = UtilAPI.runButtonSelect();
			// When runButtonSelect returns 0, taps are tested and a buy button hit is recorded;
			// result 2 then acts on that recorded button.
			if (result == 0) {
				needGoodsTip_selectIdx = 0;
				int x = needGoodsTip_bakPos[0];
				int y = needGoodsTip_bakPos[1];
				int w = needGoodsTip_bakPos[2];
				int h = needGoodsTip_bakPos[3];
				if (BaseInput.isPointerAction(1, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()) &&
						!BaseInput.isPointerAction(1, x, y, w, h)) {
					// 取消
					BaseInput.clearState();
					return 0;
				}
				for (int i = 0; i < needGoodsTip_buyBtn.length; i++) {
					int[] btn = needGoodsTip_buyBtn[i];
					if (btn != null) {
						if (BaseInput.isPointerAction(1, btn[0], btn[1], btn[2], btn[3])) {
							UtilAPI.initButtonSelect(btn[0], btn[1], btn[2], btn[3]);
							needGoodsTip_selectIdx = 10 + i;
							break;
						}
					}
				}
			}
			else if (result == 2) { // 确定
				// Opens FiefManager's buy dialog for the recorded item, which replaces the list in
				// run and draw until it returns.
				if (needGoodsTip_selectIdx >= 10) {
					int idx = needGoodsTip_selectIdx - 10;
					FiefManager.initBuy(needGoodsTip_id[idx]);
					status_needGoodsTip = 1;
				}
			}
		}
		else if (status_needGoodsTip == 1) {
			int result = FiefManager.runBuy(false);
			if (result == 0) {// 取消，返回needGoodsTip
				status_needGoodsTip = 0;
			}
			else if (result == 1) {// 购买成功，返回needGoodsTip
				status_needGoodsTip = 0;
			}
		}
		return -1;
	}
	/**
	 * Each 80-pixel row shows the icon with count 0, then name, needed and owned amounts on three
	 * lines centered vertically; the owned amount comes from Common.getAwardOwnNum for any id. The
	 * selected buy button is drawn in state 1.
	 */
	private static void drawNeedGoodsTip() {
		if (status_needGoodsTip == 0) {//菜单
			int fontHeight = UIHandler.FontH;
			// 背景
			int x = needGoodsTip_bakPos[0];
			int y = needGoodsTip_bakPos[1];
			int w = needGoodsTip_bakPos[2];
			int h = needGoodsTip_bakPos[3];
			UtilAPI.drawBox(22, x, y, w, h);
			// 物品列表
			UtilAPI.drawBox(22, x, y, w, h);
			int dy = 80;
			x += 10;
			y += 10;
			int iconW = 48;
			int iconH = 48;

			for (int i = 0; i < needGoodsTip_id.length; i++) {
				UtilAPI.drawBox(17, x, y + 1, w - 20, dy - 2);

				int itemId = needGoodsTip_id[i];
				Common.drawAwardIcon(itemId, (short)0, x + 10, y + (dy - iconH) / 2);

				int nameX = x + 10 + (iconW) + 10;
				int nameY = y + (dy - (3 * fontHeight)) / 2;
				
				String name = Common.getAwardName(itemId);
				// 名称，需求，拥有
				BasePaint.setColor(UIHandler.SysFontColor[0]);
				BasePaint.drawString(name, nameX, nameY, 0);
				
				nameY += fontHeight;
				int needNum = needGoodsTip_needNum[i];
				String need = SentenceExtraction.getSentenceByTitle(2814, "di_需要", null);
				BasePaint.drawString(new StringBuffer().append(need).append("：").append(needNum).toString(),
						nameX, nameY, 0);
				nameY += fontHeight;
				// 拥有
				long hasAwardNum = Common.getAwardOwnNum(itemId);
				String has = SentenceExtraction.getSentenceByTitle(3374, "di_拥有", null);
				BasePaint.drawString(
						new StringBuffer().append(has).append("：")
						.append(hasAwardNum).toString(), 
						nameX, nameY, 0);
				
				int[] btn = needGoodsTip_buyBtn[i];
				if (btn != null) {
					UtilAPI.drawButton(btn[4], btn[0], 
							btn[1], 2560, (needGoodsTip_selectIdx == 10 + i ?  1 : 0));

				}
				y += dy;
			}
		}
		else if (status_needGoodsTip == 1) { // 购买
			FiefManager.drawBuy();
		}
	}
}
