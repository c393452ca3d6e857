/*
 * Runs an equipment-exchange activity page as a static state machine, with init, run and draw
 * methods that the host calls each frame. initMain either uses activity details already cached in
 * CpConsumption or requests them; runMain then moves between loading, the main award list and an
 * error text. Pressing and releasing a row's exchange button, inside its time window and while its
 * progress is below its cap, opens a popup. The popup lists the depot equipment that matches the
 * row's type, quality, level range and enhancement range, and the player ticks exactly the
 * required count. On confirm, the row's key and the ticked equipment IDs go to
 * CpChallenge.reqTakAward; after a success, details are fetched again and the main panel is
 * rebuilt. All state is in static fields, so initMainPanel must run before runMainPanel or
 * drawMainPanel, and initChooseEquip before the popup's run or draw.
 */
package valneRen.game.activity.consumption;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Equip;
import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.Common;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.activity.ActivityAwardShowTip;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

/**
 * 装备兑换任务
 * 
 */
public class EquipExchangeTask {

	/*主面板*/
	private static long activityId = 0;
	/**
	 * Host-supplied panel rectangle; every main-panel layout is offset from it and award tips are
	 * clamped to it.
	 */
	private static int panel_x;
	private static int panel_y;
	private static int panel_w;
	private static int panel_h;
	/**
	 * Selects which MAIN_STATUS_* screen runMain and drawMain dispatch to; set by initMain,
	 * runMain, and runPopMenu when a refresh after an exchange fails.
	 */
	private static int main_status;
	private static final int MAIN_STATUS_GETINFO = 1;
	private static final int MAIN_STATUS_MAINPANEL = 2;
	private static final int MAIN_STATUS_SHOWERROR = 3;

	/**
	 * Text drawn by drawShowError, set through initShowError.
	 */
	private static String showError;

	/**
	 * Copy of the panel rectangle taken in initMainPanel; the header art and title in
	 * drawMainPanel are placed from it.
	 */
	private static int[] panelPos;

	/**
	 * Pending selection from a press: 1000 + row * 20 + icon for an award icon, 100 + row for a
	 * row's exchange button, -1 once a release has used it; it only round-trips while a row holds
	 * fewer than 20 icons.
	 */
	private static int mainBtnSel;
	/**
	 * InfoPanel key of the scrollable award list; initMainPanel destroys and recreates it each
	 * time.
	 */
	private static final String infoPanel_single = "equipExchange_awardList";
	/**
	 * Visible rectangle {x, y, w, h} of the award list; both hit-testing and the drawing clip use
	 * it.
	 */
	private static short[] awardListBoxPos;
	/**
	 * Per row, per award icon, a rectangle {x, y, w, h} in unscrolled content space; the InfoPanel
	 * scroll offset is subtracted from y to get the screen position.
	 */
	private static int[][][] awardListlPos;
	/**
	 * Per row, the exchange button rectangle in unscrolled content space, shifted by the scroll
	 * offset in the same way.
	 */
	private static int[][] openBagBtn;
	/**
	 * While true, runMainPanel steps the Common award tip and drawMainPanel draws it; it clears
	 * when Common.runAwardTip returns 0.
	 */
	private static boolean isShowAwarTip;

	/**
	 * The activity fields below are filled by initData with the CpConsumption arrays for this
	 * activity, and all per-row arrays share the same row index.
	 */
	private static String activityTitle = "";
	private static String activityDec = "";
	/**
	 * Per row {start, end}, compared against PageMain.getCurTime() for both the button check and
	 * the status dimming.
	 */
	private static long[][] awardTimes;
	private static String[] awardDecs;
	/**
	 * Per row, the key sent as the first field of the exchange request string.
	 */
	private static String[] awardKeys;
	/** 完成兑换条件需要的装备个数 */
	private static int[] needEquipNums;
	/** 需要的装备类型 */
	private static int[] needEquipTypes;
	/** 装备等级需要范围 */
	private static int[] needEquipLevel1s;
	/**
	 * Inclusive upper bound paired with needEquipLevel1s; an item matches only if level1 <=
	 * Equip.getLevel(id) <= level2.
	 */
	private static int[] needEquipLevel2s;
	/** 装备品质需要 */
	private static int[] needEquipQualitys;
	/** 强化等级需要范围 */
	private static int[] needEquipStrongLevel1s;
	/**
	 * Inclusive upper bound paired with needEquipStrongLevel1s, compared with
	 * Equip.getEquipEnhancedNum(id).
	 */
	private static int[] needEquipStrongLevel2s;
	/** 提交装备组获得的奖励考量ID */
	private static int[][] awardIds;
	/**
	 * Per row, per award count; the first entry of a row is also passed as a quality to
	 * Equip.getEquipQualityNameByQuality for the row heading and the popup title.
	 */
	private static int[][] awardNums;
	private static int[][] awardRates;
	/** 强化等级 */
	private static int[][] awardStrongLevels;
	/** 炼魂附加属性 */
	private static String[][] awardLianhunDecs;
	/**
	 * Per row {done, cap}; an exchange is offered only while done < cap, and it is drawn as
	 * "done/cap" above the button.
	 */
	private static int[][] activityProgress;
	
	/** 弹出菜单 */
	static int popStatus;
	/* 选择装备*/
	static final byte popStatus_RareTreasureGainAward = 1;
	/*装备信息更新*/
	static final byte popStatus_updateInfo = 2;
	/*选择装备状态*/
	private static int chooseEquip_status;
	/*通过ukeys提交装备组*/
	private static String chooseCheckboxStr = "";
	/*选择装备页面标题*/
	private static String chooseTagName = "";
	/*选择装备时标记*/
	private static String chooseTagId;
	/**
	 * Row index the popup was opened for.
	 */
	private static int chooseTagSelect;
	/*所有可选装备*/
	private static long[] chooseEquipIds;
	/**
	 * Definition IDs parallel to chooseEquipIds (same index, same item); the icon ID is built from
	 * them as -(defId + 1000).
	 */
	private static int[] chooseEquipDefIds;
	/**
	 * Names of the popup's CommandList and scrollable InfoPanel.
	 */
	private static final String chooseEquipCommandlist = "chooseEquipCommandlist";
	private static final String chooseEquipInfopanel = "chooseEquipInfopanel";
	/**
	 * Per candidate, the checkbox rectangle; drawChooseEquip rewrites x and y every frame in
	 * scrolled screen coordinates, and runChooseEquip hit-tests those values.
	 */
	private static short[][] chooseCheckBoxPos;
	/**
	 * Number of ticked boxes; runChooseEquip keeps it equal to the count of true entries in
	 * chooseCheckBoxSelect.
	 */
	private static int chooseCheckBoxNum;
	/*最多限制数*/
	private static int chooseCheckBoxMax;
	/**
	 * Tick state per candidate, parallel to chooseEquipIds.
	 */
	private static boolean[] chooseCheckBoxSelect;
	/**
	 * Popup rectangle, centred on the screen, and the list viewport inside it.
	 */
	private static short[] chooseEquipPanelPos;
	private static short[] choosePanelListlPos;

	/**
	 * Confirm and return button rectangles below the list.
	 */
	private static short[] chooseEquipSureBtnPos;
	private static short[] chooseEquipReturnBtnPos;

	/**
	 * Button pressed in the popup: 0 none, 1 confirm, 2 return; it acts only when
	 * UtilAPI.runButtonSelect later returns 2.
	 */
	private static int chooseEquipBtnSel;
	
	/**
	 * Checkbox index pressed and waiting to be toggled on a frame with no scrolling; -1 when none.
	 */
	private static int chooseEquipCheckBoxSel;
	/**
	 * BaseUtil.getCurTime() of the first scroll frame; a later toggle is dropped if more than 30
	 * of those units have passed, and 0 means unset.
	 */
	private static long chooseEquipTime = 0;


	/**
	 * 装备兑换活动初始化
	 * @param activityId
	 * @param panel_x
	 * @param panel_y
	 * @param panel_w
	 * @param panel_h
	 */
	public static void initMain(long activityId, int panel_x, int panel_y, int panel_w, int panel_h) {
		// Stores the host rectangle first, because both initMainPanel and the loading screen lay
		// out from it.
		EquipExchangeTask.activityId = activityId;
		EquipExchangeTask.panel_x = panel_x;
		EquipExchangeTask.panel_y = panel_y;
		EquipExchangeTask.panel_w = panel_w;
		EquipExchangeTask.panel_h = panel_h;
		// If this activity's details are already cached in CpConsumption, the list is built at
		// once; otherwise a detail request goes out and the loading text shows until it resolves.
		long[] tempIds = CpConsumption.equipExchangeTask_Ids;
		if(tempIds != null && BaseMath.isContains(activityId, tempIds) >= 0) {
			initMainPanel();
			main_status = MAIN_STATUS_MAINPANEL;
		} else {
			initGetInfo();
			main_status = MAIN_STATUS_GETINFO;
		}
	}

	/**
	 * 装备兑换活动运行中
	 * @return
	 */
	public static int runMain(int pointEvent) {
		// Loading state: runGetInfo returns 0 for success (build the list), 1 for failure (show
		// the error) and -1 while still waiting.
		if(main_status == MAIN_STATUS_GETINFO) {
			int getInfoResult = runGetInfo();
			if(getInfoResult == 0) {
				initMainPanel();
				main_status = MAIN_STATUS_MAINPANEL;
			}
			else if(getInfoResult == 1) {
				initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_\u8f7d\u5165\u5931\u8d25", null));
				main_status = MAIN_STATUS_SHOWERROR;
			}
		} else if(main_status == MAIN_STATUS_MAINPANEL) {
			int mainPanelResult = runMainPanel(pointEvent);
			// Results of 100 and above are exchange-button releases; for example, 102 opens row 2.
			// Progress is checked again here, and a return of 1 tells the caller to switch to
			// runPopMenu and drawPopMenu.
			if(mainPanelResult >= 100) {
				int index = mainPanelResult - 100;
				int[] thisActivityProgress = activityProgress[index];
				if(thisActivityProgress[0] < thisActivityProgress[1]) {
					initPopMenu(popStatus_RareTreasureGainAward);
					initChooseEquip(index);
					return 1;
				} else {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3387, "di_\u5df2\u8fbe\u5151\u6362\u4e0a\u9650", null), 1);
				}
			}
		} else if(main_status == MAIN_STATUS_SHOWERROR) {
			// The error screen passes through runShowError's value.
			return runShowError();
		}
		// -1 means the main page stays on screen this frame.
		return -1;
	}

	/**
	 * 装备兑换活动绘制
	 */
	public static void drawMain() {
		// Draws whichever screen runMain is currently driving.
		if(main_status == MAIN_STATUS_GETINFO) {
			drawGetInfo();
		} else if(main_status == MAIN_STATUS_MAINPANEL) {
			drawMainPanel();
		} else if(main_status == MAIN_STATUS_SHOWERROR) {
			drawShowError();
		}
	}

	// 获取情报
	private static void initGetInfo(){
		// A new request is skipped only when one for this activity is recorded, has no reply and
		// is under 20 * 1000 old; for example, sent at 100000 and checked at 110000, the age is
		// 10000, so there is no resend.
		boolean reqNew = true;
		if(CpConsumption.reqDetailIds != null) {
			int index = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
			if(index >= 0) {
				// The index into reqDetailIds also indexes the parallel request-time,
				// response-time and result arrays.
				long reqDetailTime_pre = CpConsumption.reqDetailTime_pre[index];
				long respDetailTime_pre = CpConsumption.respDetailTime_pre[index];
				// 请求未回复且未超时则不重复请求
				if(respDetailTime_pre == 0 && BaseUtil.getCurTime() - reqDetailTime_pre < 20 * 1000) {
					reqNew = false;
				}
			}
		}
		if(reqNew) {
			CpConsumption.reqDetail(activityId);
		}
	}

	/**
	 * Polls the detail request; any poll where the recorded request time is more than 20 * 1000
	 * old calls reqDetail again, even while a reply is still pending.
	 */
	private static int runGetInfo() {
		int index = BaseMath.isContains(activityId, CpConsumption.reqDetailIds);
		if(index >= 0) {
			long reqTime = CpConsumption.reqDetailTime_pre[index];
			if(BaseUtil.getCurTime() - reqTime > 20 * 1000) {
				CpConsumption.reqDetail(activityId);
			}
			long respDetailTime_pre = CpConsumption.respDetailTime_pre[index];
			if(respDetailTime_pre > 0) {
				// 成功
				byte result = CpConsumption.respDetail_result[index];
				// Result values other than 0 or 1 fall through to -1 and keep the page waiting.
				if(result == 0) {
					return 0;
				}else if(result == 1) {
					// 请求失败
					return 1;
				}
			}
			return -1;
		} else {
			// An activity with no recorded request is treated as a failed load.
			return 1;
		}
	}

	/**
	 * Centres a 150 x 60 box in the panel and centres the loading text inside it.
	 */
	private static void drawGetInfo() {
		int w = 150;
		int h = 60;
		int x = panel_x + (panel_w - w) / 2;
		int y = panel_y + (panel_h - h) / 2;
		String reqingStr = SentenceExtraction.getSentenceByTitle(2808, "di_\u8054\u7f51\u6570\u636e\u8f7d\u5165\u4e2d", null); 
		UtilAPI.drawStokeText(reqingStr, x + (w - BasePaint.getStringWidth(reqingStr)) / 2, y + (h - BasePaint.getFontHeight()) / 2,  
				15790320, 0, 0);
	}

	private static void initShowError(String showError) {
		EquipExchangeTask.showError = showError;
	}

	private static int runShowError() {
		return -1;
	}

	/**
	 * The error text is centred horizontally in the panel but vertically against a fixed height of
	 * 560 rather than panel_h.
	 */
	private static void drawShowError() {
		String showError = EquipExchangeTask.showError;
		UtilAPI.drawStokeText(showError, 
				panel_x + (panel_w - BasePaint.getStringWidth(showError)) / 2, 
				panel_y + (560 - BasePaint.getFontHeight()) / 2,
				15790320, 0, 0);
	}

	/**
	 * Requires activityId to be present in equipExchangeTask_Ids; a negative index here would fail
	 * on the first array read. Each field then points at the cached array itself, so later changes
	 * to those arrays show through.
	 */
	private static void initData() {
		long[] equipExchangeTask_Ids = CpConsumption.equipExchangeTask_Ids;
		int index = BaseMath.isContains(activityId, equipExchangeTask_Ids);
		activityTitle = CpConsumption.equipExchangeTask_Tiltles[index];
		activityDec = CpConsumption.equipExchangeTask_Decs[index];
		awardTimes = CpConsumption.equipExchangeTask_AwardTimes[index];
		awardDecs = CpConsumption.equipExchangeTask_AwardDecs[index];
		awardKeys = CpConsumption.equipExchangeTask_AwardKeys[index];
		needEquipNums = CpConsumption.equipExchangeTask_needEquipNums[index];
		needEquipTypes = CpConsumption.equipExchangeTask_needEquipTypes[index];
		needEquipLevel1s = CpConsumption.equipExchangeTask_equipLevel1s[index];
		needEquipLevel2s = CpConsumption.equipExchangeTask_equipLevel2s[index];
		needEquipQualitys = CpConsumption.equipExchangeTask_equipQualitys[index];
		needEquipStrongLevel1s = CpConsumption.equipExchangeTask_strongLevel1s[index];
		needEquipStrongLevel2s = CpConsumption.equipExchangeTask_strongLevel2s[index];
		awardIds = CpConsumption.equipExchangeTask_AwardIds[index];
		awardNums = CpConsumption.equipExchangeTask_AwardNums[index];
		awardRates = CpConsumption.equipExchangeTask_AwardRates[index];
		awardStrongLevels = CpConsumption.equipExchangeTask_AwardStrongLevels[index];
		awardLianhunDecs = CpConsumption.equipExchangeTask_AwardLianHuns[index];
		activityProgress = CpConsumption.equipExchangeTask_ProgresssInfo[index];
	}

	/**
	 * Reloads the activity data and lays out one row per award group inside a 590 x 355 list at
	 * offset (80, 135) in the panel.
	 */
	public static void initMainPanel() {
		initData();
		panelPos = new int[] {
				panel_x, panel_y, panel_w, panel_h
		};
		int infoBoxPanelW = 590;
		int infoBoxPanelH = 355;
		int infoBoxPanelX = panel_x + 80;
		int infoBoxPanelY = panel_y + 135;
		awardListBoxPos = new short[] {
				(short)infoBoxPanelX, (short)infoBoxPanelY, (short)infoBoxPanelW, (short)infoBoxPanelH

		};
		InfoPanel.destroy(infoPanel_single);
		InfoPanel.newInfoPanel(infoPanel_single, awardListBoxPos);
		int infoHeight = awardDecs.length;
		int bgPngId = 13074;
		int bgPngH = BaseRes.getResHeight(bgPngId, 0);
		int heapH  = 8;
		// 设置最小高度
		InfoPanel.setSize(infoPanel_single, infoBoxPanelW, infoHeight * (bgPngH + heapH));
		// 动态创建
		int infoNum = awardIds.length;
		awardListlPos = new int[infoNum][][];
		openBagBtn = new int[infoNum][];
		int iconW = 48;
		int iconH = 48;
		int btnPngId = 12961;
		int btnPngW = BaseRes.getResWidth(btnPngId, 0);
		int btnPngH = BaseRes.getResHeight(btnPngId, 0);
		for (int i = 0; i < infoNum; i++) {
			int[] awardids = awardIds[i];
			int curX = infoBoxPanelX;
			// Row i starts at listY + i * pitch, the same pitch drawMainPanel uses, so hit
			// rectangles line up with the drawn rows.
			int curY = infoBoxPanelY + (bgPngH + heapH) * i;
			int iconStartX = curX + 10;
			int iconStartY = curY + (bgPngH - iconH) / 2;
			int iconNum = awardids.length;
			int[][] openBoxPos = new int[iconNum][];
			for (int j = 0; j < iconNum; j++) {
				// Icons are 48 px wide, 56 px apart, starting 10 px in; icon 2 of a row sits at
				// rowX + 10 + 112, vertically centred in the row image.
				openBoxPos[j] = new int[] {
						iconStartX + j * (iconW + heapH), iconStartY, iconW, iconH
				};
			}
			awardListlPos[i] = openBoxPos;
			// 按钮位置
			int btnX = curX + 500;
			int btnY = curY + (bgPngH - btnPngH) / 2 + 5;
			openBagBtn[i] = new int[] {
					btnX, btnY, btnPngW, btnPngH
			};
		}
		// Any award tip from an earlier open is dropped.
		isShowAwarTip = false;
	}

	/**
	 * @param pointEvent 
	 * @return 点击可兑换的按钮时返回100+索引, 否则-1
	 */
	public static int runMainPanel(int pointEvent) {
		// pointEvent 0 is the frame in which presses are hit-tested and recorded; pointEvent 2
		// acts on the recorded selection.
		if(pointEvent == 0) {
			if(isShowAwarTip) {
				if(Common.runAwardTip() == 0) {
					isShowAwarTip = false;
				}
			}
			//是否选中单个物品
			InfoPanel.run(infoPanel_single, 3);
			// Element 5 of the InfoPanel position info is the vertical scroll offset that drawing
			// also subtracts.
			short offsetY = InfoPanel.getPosInfo(infoPanel_single)[5];
			if(BaseInput.isPointerAction(1, awardListBoxPos[0], awardListBoxPos[1], awardListBoxPos[2], awardListBoxPos[3])) {
				int awardNum = awardListlPos.length;
				for (int i = 0; i < awardNum; i++) {
					int[][] openBoxPos = awardListlPos[i];
					for (int j = 0; j < openBoxPos.length; j++) {
						int[] position = openBoxPos[j];
						int x = position[0];
						int y = position[1] - offsetY;
						int w = position[2];
						int h = position[3];
						// A hit needs pointer action 1 inside the rectangle and no action 8 there;
						// break leaves only the inner loop, so a later row or a button hit
						// overwrites mainBtnSel.
						if(BaseInput.isPointerAction(1, x, y, w, h) && 
								!BaseInput.isPointerAction(8, x, y, w, h)) {
							mainBtnSel = 1000 + i * 20 + j;
							UtilAPI.initButtonSelect(x, y, w, h);
							break;
						}
					}
				}
				// 奖励按钮
				for (int i = 0; i < openBagBtn.length; i++) {
					int[] btnPos = openBagBtn[i];
					if(btnPos != null) {
						int x = btnPos[0];
						int y = btnPos[1] - offsetY;
						int w = btnPos[2];
						int h = btnPos[3];
						if(BaseInput.isPointerAction(1, x, y, w, h)  && 
								!BaseInput.isPointerAction(8, x, y, w, h)) {
							// The button loop runs after the icon loop, so a button hit wins over
							// an icon hit in the same frame.
							mainBtnSel = 100 + i;
							UtilAPI.initButtonSelect(x, y, w, h);
							break;
						}
					}
				}
			}
		}
		// 按钮
		if(pointEvent == 2 && mainBtnSel > 0) {
			int btnTemp = mainBtnSel;
			mainBtnSel = -1;
			if(btnTemp >= 1000) {
				// The scroll offset is read again at release so the tip anchors to where the icon
				// is now drawn.
				short offsetY = InfoPanel.getPosInfo(infoPanel_single)[5];
				int index = btnTemp - 1000;
				// Decoding example: 1043 gives index 43, row 43 / 20 = 2 and icon 43 % 20 = 3.
				int j = index / 20;
				int k = index % 20;
				int[] position = awardListlPos[j][k];
				int x = position[0];
				int y = position[1] - offsetY;
				Common.initAwardTip(awardIds[j][k], awardNums[j][k], awardStrongLevels[j][k], 
						awardLianhunDecs[j][k], x, y);
				// Keeps the tip inside the host panel.
				Common.setAwardTipLimitRect(panel_x, panel_y, panel_w, panel_h);
				isShowAwarTip = true;
				return -1;
			} else if(btnTemp >= 100) {
				int index = btnTemp - 100;
				// The time window is checked before progress, so an ended or unopened row shows
				// its date message even when its cap is reached.
				long[] ts = awardTimes[index];
				long startTime = ts[0];
				long endTime = ts[1];
				long curTime = PageMain.getCurTime();
				if(curTime > endTime) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3203, "di_\u5df2\u7ed3\u675f", null), 1);
					return -1;
				}
				if(curTime < startTime) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1924, "di_\u6807\u9898\u672a\u5f00\u542f", null), 1);
					return -1;
				}
				// 当前提交进度情况
				int[] thisActivityProgress = activityProgress[index];
				// Below the cap, 100 + row is returned and runMain opens the popup for that row.
				if(thisActivityProgress[0] < thisActivityProgress[1]) {
					// 跳向选择装备界面
					return btnTemp;
				} else {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3387, "di_\u5df2\u8fbe\u5151\u6362\u4e0a\u9650", null), 1);
					return -1;
				}
			}
		}
		return -1;
	}

	/**
	 * Draws the header art and the title, centred in a 364 x 34 area at panel offset (192, 71) in
	 * a size-28 font, then the scrolled rows clipped to the list box and finally the award tip.
	 */
	public static void drawMainPanel() {
		int fontH = UIHandler.FontH;
		// 画专用UI
		BaseRes.drawPng(13083, panelPos[0] - 62, panelPos[1] + 60, 0);
		BasePaint.setFont(0, 28);
		int imageAreaX = panelPos[0] + 192;
		int imageAreaY = panelPos[1] + 71;
		int imageAreaW = 364;
		int imageAreaH = 34;
		int strX = imageAreaX + (imageAreaW - BasePaint.getStringWidth(activityTitle)) / 2;
		int strY = imageAreaY + (imageAreaH - BasePaint.getFontHeight()) / 2;
		BasePaint.setColor(0xffff00);
		BasePaint.drawString(activityTitle, strX, strY, 0);
		BasePaint.resetDefaultFont();
		short dialogueX = awardListBoxPos[0];
		short dialogueY = awardListBoxPos[1];
		short dialogueW = awardListBoxPos[2];
		short dialogueH = awardListBoxPos[3];
		// 画对白框边框
		BaseRes.drawPng(13073, panel_x - 150, dialogueY - 5, 0);
		// 标准格子图片
		int bgPngId = 13074;
		int bgPngW = BaseRes.getResWidth(bgPngId, 0);
		int bgPngH = BaseRes.getResHeight(bgPngId, 0);
		int heapH  = 8;
		// The clip is widened 20 px to each side and 3 px vertically around the list, and restored
		// before the tip so that the tip is never clipped.
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(dialogueX - 20, dialogueY - 3, dialogueW + 40, dialogueH + 6);
		short offsetY = InfoPanel.getPosInfo(infoPanel_single)[5];
		int awardNum = awardListlPos.length;
		BasePaint.setColor(0xffffff);
		for (int i = 0; i < awardNum; i++) {
			// The row background is centred horizontally and uses the same pitch as initMainPanel,
			// shifted by the scroll offset.
			int pngX = dialogueX + (dialogueW - bgPngW) / 2;
			int pngY = dialogueY + (bgPngH + heapH) * i - offsetY;
			BaseRes.drawPng(bgPngId, pngX, pngY, 0);
			// 画奖励信息
			int[] awardids = awardIds[i];
			int[] awardnums = awardNums[i];
			int[][] openBoxPos = awardListlPos[i];
			// A row with no awards draws only its background, with no text, button or badge.
			if(openBoxPos.length > 0) {
				// 绘制第一个物品
				int[] position = openBoxPos[0];
				int curX = position[0];
				int curY = position[1] - offsetY;
				int awardId = awardids[0];
				short awardNum1 = (short)awardnums[0];
				Common.drawAwardIcon(awardId, awardNum1, curX, curY);
				// 画描述
				//名称（强化等级）（装备等级 品质）
				int strongLevel = awardStrongLevels[i][0];
				// An award ID maps to a definition ID as abs(id) - 1000; for example, -1234 gives
				// 234, the inverse of the popup's -(234 + 1000).
				int defid = BaseMath.abs(awardId) - 1000;
				String equipName = Equip.getEquipDefName(defid);
				int equipLevel = Equip.getEquipDefLevel(defid);
				String quality = Equip.getEquipQualityNameByQuality(awardNum1);
				String levelStr = SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null);
				// An enhancement level of 5 adds "+5" after the name; 0 or less adds nothing.
				String strongLevelStr = strongLevel > 0 ? "+" + strongLevel : "";
				int textX = pngX + 90;
				int textY = pngY + 2;
				BasePaint.setColor(0xffff00);
				BasePaint.drawString(equipName + strongLevelStr + "(" + equipLevel + levelStr + quality + ")", textX, textY, 0);
				// 活动时间
				long[] ts = awardTimes[i];
				long startTime = ts[0];
				long endTime = ts[1];
				String endTimeStr = UtilAPI.getDataString(startTime) + " - " + UtilAPI.getDataString(endTime);
				// 画下
				textX = pngX + 90;
				textY = pngY + 2 + fontH;
				BasePaint.setColor(0xffffff);
				BasePaint.drawString(endTimeStr, textX, textY, 0);
				// 奖励描述
				String dec = awardDecs[i];
				int textY2 = pngY + 2 + 2 * fontH;
				int textDW = 360;
				BasePaint.setColor(0xffffff);
				// The description wraps into a 360 px-wide rectangle, with the list box passed as
				// its clipping bounds.
				BasePaint.drawStrRect(dec, textX, textY2, textX, dialogueY - 3, textDW, dialogueH + 6, 0);
				// 画中 领取奖励
				int[] position2 = openBagBtn[i];
				int imgX = position2[0];
				int imgY = position2[1] - offsetY;
				int imgW = position2[2];
				int imgH = position2[3];
				BaseRes.drawPng(12961, imgX, imgY, 0);
				int[] thisActivityProgress = activityProgress[i];
				// 进度提示
				// 完成情况
				int recImgPid = 13087;
				int recImgPngW = BaseRes.getResWidth(recImgPid, 0);
				int recImgPngH = BaseRes.getResHeight(recImgPid, 0);
				BaseRes.drawPng(recImgPid, imgX + (imgW - recImgPngW) / 2, imgY + (imgH - recImgPngH) / 2, 0);
				int progressX = imgX;
				int progressW = imgW;
				int progressH = fontH + 4;
				int progressY = imgY - progressH;
				// Progress text such as "1/3" is centred in a strip one font height plus 4 tall,
				// directly above the button.
				String progressStr = thisActivityProgress[0] + "/" + thisActivityProgress[1];
				BasePaint.setColor(0xff00);
				BasePaint.drawString(progressStr, 
						progressX + (progressW - BasePaint.getStringWidth(progressStr)) / 2, 
						progressY + (progressH - fontH) / 2, 0);
				// 判断当前是否有红点
				long curTime = PageMain.getCurTime();
				// Status is 3 for ended, 2 for not started, 1 for open with exchanges left, and 0
				// for open but capped; every status except 1 gets box style 5 drawn over the
				// button.
				int statusTyp;
				if(curTime > endTime) { // 已结束
					statusTyp = 3;
				} else if(curTime < startTime) { // 未开启
					statusTyp = 2;
				} else {
					// 进行中
					if(thisActivityProgress[0] < thisActivityProgress[1]) {
						statusTyp = 1;
					} else {
						statusTyp = 0;
					}
				}
				if(statusTyp == 0 || statusTyp == 2 || statusTyp == 3) {
					UtilAPI.drawBox(5, imgX, imgY, imgW, imgH);
				}
				// Only open rows count matching depot items, using the same six criteria as
				// initChooseEquipData; for example, a requirement of 3 with two matches shows no
				// badge.
				boolean hasEnoughEquip = false;
				if(statusTyp == 1) {
					long[] equips = Equip.getDepotEquip();
					int equipNum = equips == null ? 0 : equips.length;
					int equipType = needEquipTypes[i];
					int quality1 = needEquipQualitys[i];
					int level1 = needEquipLevel1s[i];
					int level2 = needEquipLevel2s[i];
					int level2_1 = needEquipStrongLevel1s[i];
					int level2_2 = needEquipStrongLevel2s[i];
					// 计算某个装备个数
					int nowThisHasNum = 0;
					for (int k = 0; k < equipNum; k++) {
						long equipId = equips[k]; // 装备id
						int equipLevel2 = Equip.getLevel(equipId);
						int quality2 = Equip.getEquipQuality(equipId);
						int equipTiplevel = Equip.getEquipEnhancedNum(equipId);
						if(equipType == Equip.getType(equipId) && 
								quality2 == quality1 &&
								equipLevel2 >= level1 && 
								equipLevel2 <= level2 && 
								equipTiplevel >= level2_1 && 
								equipTiplevel <= level2_2) {
							nowThisHasNum += 1;
						}
					}
					if(needEquipNums[i] <= nowThisHasNum) {
						hasEnoughEquip = true;
					}
				}
				// 可兑换提示
				if(hasEnoughEquip) {
					int addPIImgPngId = 10691;
		            BaseRes.drawPng(addPIImgPngId, imgX + imgW - 11, imgY - 10, 0);
				}
			}
		}
		// 绘制提示框
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		if(isShowAwarTip) {
			Common.drawAwardTip();
		}
	}

	/**
	 * 弹出菜单初始化
	 * @param popMenuStatus
	 * @return
	 */
	public static int initPopMenu(int popMenuStatus) {
		// Only records which popup state runPopMenu and drawPopMenu serve; the return value is
		// always -1.
		EquipExchangeTask.popStatus = popMenuStatus;
		return -1;
	}

	/**
	 * 弹出菜单运行中
	 * @return
	 */
	public static int runPopMenu() {
		// Returns 0 when the popup should close and the main panel should resume, and -1 to keep
		// it open; runChooseEquip's other results keep it open.
		if(popStatus == popStatus_RareTreasureGainAward) {
			// 运行中
			int runChooseEquipResult = runChooseEquip();
			// The return button closes the popup with no data refresh.
			if(runChooseEquipResult == 0) {
				return 0;
			} else if(runChooseEquipResult == 1) {
				// 初始化获取信息
				UtilAPI.initComConnectTip(
						SentenceExtraction.getSentenceByTitle(2808, "di_\u8054\u7f51\u6570\u636e\u8f7d\u5165\u4e2d", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				// After a successful exchange, details are requested again so that progress and
				// the list reflect the new state.
				initGetInfo();
				popStatus = popStatus_updateInfo;
			}
		} else if(popStatus == popStatus_updateInfo) {
			// On success the list is rebuilt with fresh progress; on failure the main screen
			// switches to the error text while the popup closes.
			int runGetInfo = runGetInfo();
			if(runGetInfo == 0) {
				// 返回
				initMainPanel();
				return 0;
			} else if(runGetInfo == 1) {
				initShowError(SentenceExtraction.getSentenceByTitle(2481, "di_\u8f7d\u5165\u5931\u8d25", null));
				main_status = MAIN_STATUS_SHOWERROR;
				return 0;
			}
		}
		return -1;
	}

	/**
	 * 弹出菜单绘制中
	 */
	public static void drawPopMenu() {
		// The updateInfo state draws only the connecting tip.
		if(popStatus == popStatus_RareTreasureGainAward) {
			// 画装备
			drawChooseEquip();
		} else if(popStatus == popStatus_updateInfo) {
			UtilAPI.drawComTip();
		}
	}

	// -----选择装备------
	private static void initChooseEquipData(int index) {
		// Finds the depot items that meet all six requirements of the row; a null depot gives no
		// candidates.
		chooseTagSelect = index;
		int quality = needEquipQualitys[index];
		int level1 = needEquipLevel1s[index];
		int level2 = needEquipLevel2s[index];
		int type = needEquipTypes[index];
		int level2_1 = needEquipStrongLevel1s[index];
		int level2_2 = needEquipStrongLevel2s[index];
		// 最大限制数
		chooseCheckBoxMax = needEquipNums[index];
		// 标题名
		int awardId = awardIds[index][0];
		int awardNum = awardNums[index][0];
		int defid = BaseMath.abs(awardId) - 1000;
		// The title uses the row's first award, with its count read as a quality for the name.
		chooseTagName = Equip.getEquipDefName(defid) + "(" + Equip.getEquipQualityNameByQuality(awardNum) + ")";
		long[] equips = Equip.getDepotEquip();
		int equipNum = equips == null ? 0 : equips.length;
		// 要提交的ukeys即表示提交的装备
		chooseTagId = awardKeys[index];
		chooseEquipIds = new long[0];
		chooseEquipDefIds = new int[0];
		for (int i = 0; i < equipNum; i++) {
			long equipId = equips[i]; // 装备id
			int equipDefId = Equip.getEquipDefId(equipId);
			int equipLevel = Equip.getLevel(equipId);
			int quality2 = Equip.getEquipQuality(equipId);
			int equipTiplevel = Equip.getEquipEnhancedNum(equipId);
			// 筛选
			if(type == Equip.getType(equipId) && 
					quality2 == quality &&
					equipLevel >= level1 && 
					equipLevel <= level2 && 
					equipTiplevel >= level2_1 && 
					equipTiplevel <= level2_2) {
				// Each match grows both arrays by one through UtilAPI.meiger, keeping index i of
				// both tied to the same item.
				chooseEquipIds = UtilAPI.meiger(chooseEquipIds, new long[] {
						equipId
				});
				chooseEquipDefIds = UtilAPI.meiger(chooseEquipDefIds, new int[] {
						equipDefId
				});
			}
		}
		// The tick count resets here; the tick flags are recreated in initChooseEquip.
		chooseCheckBoxNum = 0;
	}

	/**
	 * Lays out a 460 x 300 popup centred on the screen. The list viewport is inset 10 px at the
	 * sides and 40 at the top, and is 300 - 105 = 195 tall, leaving room for the buttons.
	 */
	private static void initChooseEquip(int index) {
		initChooseEquipData(index);
		int panelW = 460;
		int panelH = 300;
		int panelX = (BaseUtil.getScreenW() - panelW) / 2;
		int panelY = (BaseUtil.getScreenH() - panelH) / 2;
		chooseEquipPanelPos = new short[] {
				(short)panelX, (short)panelY, (short)panelW, (short)panelH
		};
		int x = panelX + 10;
		int y = panelY + 40;
		int w = panelW - 20;
		int h = panelH - 40 - 5 - 60;
		choosePanelListlPos = new short[] {
				(short)x, (short)y, (short)w, (short)h
		};
		InfoPanel.destroy(chooseEquipInfopanel);
		InfoPanel.newInfoPanel(chooseEquipInfopanel, choosePanelListlPos);
		int cardIconW = 70; // 包括名称
		// 高度应该跟着名字走
		int cardIconH = 60 + BasePaint.getFontHeight();
		int startX = choosePanelListlPos[0]; // 起始位x
		int startY = choosePanelListlPos[1] + 5; // 起始位y
		//
		int startCardX = startX;
		int chooseCheckIconIdsSize = chooseEquipIds == null? 0: chooseEquipIds.length;
		// 选择框
		chooseCheckBoxPos = new short[chooseCheckIconIdsSize][];
		chooseCheckBoxSelect = new boolean[chooseCheckIconIdsSize];
		// 选择框图片尺寸
		int checkBoxId = 4466;
		int checkBoxW = BaseRes.getResWidth(checkBoxId, 0);
		int checkBoxH = BaseRes.getResHeight(checkBoxId, 0);
		// 1.先进行动态布局
		// 格子
		// 得出每一行 多个, 尽可能多 % 是否有余数
		int perCol = 5;
		// Five 70 px cards per row, with equal gaps; in a 440 px list the gap is (440 - 350) / 6 =
		// 15.
		int offsetX = (choosePanelListlPos[2] - cardIconW * perCol) / 6;
		// Despite its name, this is the number of grid rows, ceil(n / 5); for example, 7
		// candidates give 2 rows.
		int columns = chooseCheckIconIdsSize / perCol + (chooseCheckIconIdsSize % perCol == 0 ? 0: 1); 
		//
		int cardIconX = startX + offsetX;
		int cardIconY = startY;
		// 起始点
		startCardX = cardIconX;
		// 按钮加载
		CommandList.destroy(chooseEquipCommandlist, true);
		// 动态布局
		for (int i = 0; i < chooseCheckIconIdsSize; i++) {
			// 新建命令按钮
			String chooseCheckIconCmdName = "chooseEquip_" + i;
			// 重新更新
			if(columns > 0 && i > 0 && i % perCol == 0) {
				cardIconX = startCardX;
				// A new grid row starts every 5 cards, one card height + 5 + checkbox height + 15
				// further down.
				cardIconY += cardIconH + 5 + checkBoxH + 15;
			}
			Command.newCmd(chooseCheckIconCmdName, cardIconW, cardIconH);
			CommandList.addGroupCmd(chooseEquipCommandlist, chooseCheckIconCmdName, cardIconX, cardIconY);
			// 添加选择框
			int checkBoxY = cardIconY + cardIconH + 5;
			int checkBoxX = cardIconX + (cardIconW - checkBoxW) / 2;
			chooseCheckBoxPos[i] = new short[] {
					(short)checkBoxX, (short)checkBoxY, (short)checkBoxW, (short)checkBoxH
			};
			chooseCheckBoxSelect[i] = false;
			cardIconX += cardIconW + offsetX;
		}
		// 初始化按钮位置
		int sureW = UtilAPI.getButtonWidth(40);
		int sureH = UtilAPI.getButtonHeight(40);
		int sureX = panelX + 20;
		int sureY = y + h + 10;
		chooseEquipSureBtnPos = new short[] {
				(short)sureX, (short)sureY, (short)sureW, (short)sureH
		};
		int returnBtnX = panelX + panelW - 20 - sureW;
		chooseEquipReturnBtnPos = new short[] {
				(short)returnBtnX, (short)sureY, (short)sureW, (short)sureH
		};
		//调整
		InfoPanel.setSize(chooseEquipInfopanel, choosePanelListlPos[2] - 30, columns * (cardIconH + checkBoxH + 15) + 30 + 10);
		// 初始化参数
		chooseEquipCheckBoxSel = -1;
		chooseEquip_status = 0;
	}


	/**
	 * Returns 0 when return is pressed, 1 after a successful exchange is acknowledged, 2 for a tap
	 * outside the panel while no award description is shown, and -1 otherwise. Status 0 is
	 * selection, 1 the confirm dialog, 2 waiting on the server and 3 the success tip.
	 */
	private static int runChooseEquip(){
		// 选择装备运行中
		if(chooseEquip_status == 0) {
			// 点击面板外关闭
			if(BaseInput.isPointerAction(1, 
					chooseEquipPanelPos[0], chooseEquipPanelPos[1], chooseEquipPanelPos[2], chooseEquipPanelPos[3])) {

			} else if(BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H) 
					&& ActivityAwardShowTip.getAwardShowDecPos() == null) {
				// Input state is cleared so the same outside tap is not handled again after
				// closing.
				BaseInput.clearState();
				return 2;
			}
			// Presses are examined only when runButtonSelect returns 0; a return of 2 below fires
			// the pending button.
			int result = UtilAPI.runButtonSelect();
			int infoRunTyp = 0;
			short[] position = InfoPanel.getPosInfo(chooseEquipInfopanel);
			// 检查按钮
			if(result ==  0) {
				// 显示逻辑块
				infoRunTyp = InfoPanel.run(chooseEquipInfopanel, 3);
				// 判断按钮选择
				chooseEquipBtnSel = 0;
				// 确定btn 
				if(BaseInput.isPointAction(1, 
						chooseEquipSureBtnPos[0], chooseEquipSureBtnPos[1], chooseEquipSureBtnPos[2], chooseEquipSureBtnPos[3])) {
					// A button press is only recorded here; it fires on the later release frame.
					chooseEquipBtnSel = 1;
					UtilAPI.initButtonSelect(chooseEquipSureBtnPos[0], chooseEquipSureBtnPos[1], chooseEquipSureBtnPos[2], chooseEquipSureBtnPos[3]);
					return -1;
				} else if(BaseInput.isPointAction(1, 
						chooseEquipReturnBtnPos[0], chooseEquipReturnBtnPos[1], chooseEquipReturnBtnPos[2], chooseEquipReturnBtnPos[3])) {
					chooseEquipBtnSel = 2;
					UtilAPI.initButtonSelect(chooseEquipReturnBtnPos[0], chooseEquipReturnBtnPos[1], chooseEquipReturnBtnPos[2], chooseEquipReturnBtnPos[3]);
					return -1;
				}
				int size = chooseCheckBoxPos == null ? 0: chooseCheckBoxPos.length;
				// An InfoPanel result of 2 or more is treated as scrolling: any pending checkbox
				// is cancelled and the scroll time is recorded once.
				if(infoRunTyp >= 2) {
					// 滑动
					chooseEquipCheckBoxSel = -1;
					if(chooseEquipTime == 0) {
						chooseEquipTime = BaseUtil.getCurTime();
					}
					return -1;
				}
				// 选择框
				for (int i = 0; i < size; i++) {
					// The checkbox hit area is padded by 10 px on every side; a press only records
					// the index, and the toggle happens on a frame with no scrolling.
					short[] checkBoxPos = chooseCheckBoxPos[i];
					if(checkBoxPos != null && 
							BaseInput.isPointAction(1, checkBoxPos[0] - 10, checkBoxPos[1] - 10, checkBoxPos[2] + 20, checkBoxPos[3] + 20)) {
						chooseEquipCheckBoxSel = i;
						return -1;
					}
				}
				// 判断是否选取图标
				// 如果无别的动作才判断
				if(infoRunTyp == 0 && chooseEquipCheckBoxSel >= 0 && chooseEquipCheckBoxSel < size) {
					// A toggle is dropped if scrolling started more than 30 time units ago, so a
					// drag that ends on a box does not tick it.
					if(chooseEquipTime > 0 && (BaseUtil.getCurTime() - chooseEquipTime) > 30) {
						chooseEquipTime = 0;
						chooseEquipCheckBoxSel = -1;
						return -1;
					}
					// 有选中的了
					boolean isOne = false;
					int selected = chooseEquipCheckBoxSel;
					// 直接操作选中组内
					if(chooseCheckBoxNum >=chooseCheckBoxMax) {
						if(chooseCheckBoxSelect[selected]) {
							// 只能释放
							chooseCheckBoxSelect[selected] = !chooseCheckBoxSelect[selected];
							isOne = true;
						}
					} else {
						// 新选中
						chooseCheckBoxSelect[selected] = !chooseCheckBoxSelect[selected];
						isOne = true;
					}
					// 数字更新
					if(isOne) {
						if(chooseCheckBoxSelect[selected]) {
							chooseCheckBoxNum += 1;
						}else {
							chooseCheckBoxNum -= 1;
						}
						// Any open item tip is dismissed whenever a tick changes.
						ActivityAwardShowTip.clearShowItemPress();
						ActivityAwardShowTip.clearAwardShowDecPos();
					}
					chooseEquipCheckBoxSel = -1;
				}
			} 
			int touchX = BaseInput.getPointX();
			int touchY = BaseInput.getPointY();
			int showItemTip = ActivityAwardShowTip.runShowItemTipWithInfo(infoRunTyp);
			// An open item tip is dismissed when the touch falls outside the list's inner area
			// (inset 40 px on the left and 20 on the right).
			if((showItemTip == 1) && !BaseUtil.inField(touchX, touchY, position[0] + 40, position[1], position[2] - 20 - 40, position[3]) ) {
				// 点击列表外时清除物品提示
				ActivityAwardShowTip.clearShowItemPress();
				ActivityAwardShowTip.clearAwardShowDecPos();
			}
			if(	result == 2 && chooseEquipBtnSel > 0) {
				if(chooseEquipBtnSel == 2) {
					// 返回
					return 0;
				} else if(chooseEquipBtnSel == 1) {
					// 确定
					if(chooseCheckBoxNum >= chooseCheckBoxMax) {
						// 展示
						int size = chooseCheckBoxSelect == null ? 0: chooseCheckBoxSelect.length;
						chooseCheckboxStr = chooseTagId + ",";
						String failStr = "";
						for (int i = 0; i < size; i++) {
							if(chooseCheckBoxSelect[i]) {
								long equipId = chooseEquipIds[i];
								int equipTiplevel = Equip.getEquipEnhancedNum(equipId);
								String equipTiplevelStr = "";
								if(equipTiplevel > 0) {
									equipTiplevelStr += "+" + equipTiplevel;
								}
								chooseCheckboxStr = chooseCheckboxStr + chooseEquipIds[i] + ",";
								failStr = failStr + Equip.getName(equipId) + equipTiplevelStr + "(" + Equip.getEquipQualityName(equipId) + ")" + ",";
							}
						}
						UtilAPI.initComBigTip(
								SentenceExtraction.getSentenceByTitle(3303, "re_\u786e\u5b9a\u4f7f\u7528\u5151\u6362", new String[][] {
										{
												"zhuangbei", failStr + ""
										},
										{
												"zhuangbei1", chooseTagName + ""
										}
								}),
								0);
						// The confirm dialog is now up; the next frames are handled by status 1.
						chooseEquip_status = 1;
					} else {
						UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3304, "di_\u8bf7\u52fe\u9009\u8db3\u591f\u7684\u88c5\u5907", null), 1);
					}
				}
			}
		} else if(chooseEquip_status == 1) {
			// 通讯框逻辑
			int runResult = UtilAPI.runComTip();
			// Dialog result 0 sends the exchange and 1 returns to selection.
			if(runResult ==0) {
				String exchangeStr = chooseCheckboxStr;
				// ukeys提交兑换
				// 兑换商品
				CpChallenge.reqTakAward(activityId, exchangeStr);
				// 初始化获取信息
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", null));
				UtilAPI.setIsTip(false);
				chooseEquip_status = 2;
			} else if(runResult == 1) {
				chooseEquip_status = 0;
			}
		} else if(chooseEquip_status == 2){
			int runComTipResult = UtilAPI.runComTip();
			// Any non-negative result from the waiting tip leaves the waiting state.
			if(runComTipResult >= 0) {
				chooseEquip_status = 0;
			}
			// 通讯框处理
			// 逻辑处理
			// 是否超时
			if(BaseUtil.getCurTime() - CpChallenge.reqActivityAward_time > 20 * 1000) {
				// 断开连接
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1129, "di_\u8054\u7f51\u8d85\u65f6", null), 1);
				chooseEquip_status = 0;
			}
			// 是否回复
			if(CpChallenge.respActivityAward_time > 0) {
				// Result 0 shows the server text as a success tip; any other result shows it as an
				// error and returns to selection.
				if(CpChallenge.respActivityAward_result == 0) {
					// 成功
					UtilAPI.initComTip(CpChallenge.respActivityAward_resultStr);
					UtilAPI.setIsTip(false);
					chooseEquip_status = 3;
				} else {
					// 失败
					UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
					chooseEquip_status = 0;
				}
			}
		} else if(chooseEquip_status == 3) {
			int runComTipResult = UtilAPI.runComTip();
			// The success is reported to runPopMenu only after its tip is dismissed.
			if(runComTipResult == 0) {
				// 兑换成功返回1
				return 1;
			}
		}
		return -1;
	}

	/**
	 * Draws the popup frames and title, then the candidate grid clipped to the list, then the
	 * footer and buttons. It mirrors initChooseEquip's grid, starting 5 px into the list and
	 * shifted by the scroll offset.
	 */
	private static void drawChooseEquip() {
		// 画边框
		int space = 5;
		int x = chooseEquipPanelPos[0] + space;
		int y = chooseEquipPanelPos[1] + space;
		int w = chooseEquipPanelPos[2] - 2 * space;
		int h = chooseEquipPanelPos[3] - 2 * space;
		// 画主面板边框
		UtilAPI.drawBox(22, chooseEquipPanelPos[0] - 10, chooseEquipPanelPos[1] - 10, chooseEquipPanelPos[2] + 20, chooseEquipPanelPos[3] + 20);
		UtilAPI.drawBox(31, chooseEquipPanelPos[0], chooseEquipPanelPos[1], chooseEquipPanelPos[2], chooseEquipPanelPos[3]);
		UtilAPI.drawBox(17, choosePanelListlPos[0], choosePanelListlPos[1], choosePanelListlPos[2], choosePanelListlPos[3]);
		short[] infoPos = InfoPanel.getPosInfo(chooseEquipInfopanel);
		x = infoPos[0] + 5;
		w = infoPos[2];
		int offsetY = infoPos[5];
		// 画标题
		int[] clip = BasePaint.getClip();
		int color = 0xfdf806;
		BasePaint.setColor(color);
		String title = SentenceExtraction.getSentenceByTitle(3300, "di_\u5151\u6362\u88c5\u5907\u6807\u9898", null);
		int titleX = x + (w - BasePaint.getStringWidth(title)) / 2;
		int titleY = y + 5;
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		BasePaint.drawString(title, titleX, titleY, 0);
		x = choosePanelListlPos[0] + 20;
		y = choosePanelListlPos[1];
		w = choosePanelListlPos[2] - 20;
		h = choosePanelListlPos[3];
		// The clip keeps the scrolled cards inside the list viewport.
		BasePaint.setClip(x - 20, y + 1, choosePanelListlPos[2] + 40, h - 3);
		//
		int chooseCheckIconIdsSize = chooseEquipIds == null? 0: chooseEquipIds.length;
		// 及时刷新点击框
		ActivityAwardShowTip.initAwardDenationBox(chooseCheckIconIdsSize);
		int cardW = 70; // 包括名称
		// 高度应该跟着名字走
		int cardH = 60 + BasePaint.getFontHeight();
		int startX = choosePanelListlPos[0] + 5; // 起始位x
		int startY = choosePanelListlPos[1] + 5 - offsetY; // 起始位y
		int cardX = startX;
		int cardY = startY;
		int numImageId = 8;
		int numImageW = UtilAPI.getNumW(numImageId);
		int numImageH = UtilAPI.getNumH(numImageId);
		// 1.先进行动态布局
		// 格子
		// 得出每一行 多个, 尽可能多 % 是否有余数
		int perCol = 5;
		int offsetX = (choosePanelListlPos[2] - cardW * perCol) / (perCol + 1);
		// 起始位
		int startCardX = startX + offsetX;
		cardX = startCardX;
		// 按钮加载
		CommandList.destroy(chooseEquipCommandlist, true);
		int cardImgId = 4466;
		int cardImgId1 = 4465;
		int cardImgIdW = BaseRes.getResWidth(cardImgId, 0);
		int cardImgIdH = BaseRes.getResHeight(cardImgId, 0);
		//
		ActivityAwardShowTip.initAwardDenationBox(1, chooseCheckIconIdsSize, 4);
		ActivityAwardShowTip.initAwardDec(1, chooseCheckIconIdsSize);
		// With no matching equipment, a centred message replaces the grid.
		if(chooseCheckIconIdsSize == 0) {
			// 画提示文字
			String str = SentenceExtraction.getSentenceByTitle(3301, "di_\u65e0\u6ee1\u8db3\u5151\u6362\u6761\u4ef6\u7684\u88c5\u5907\u63d0\u793a", null);
			int strW = BasePaint.getStringWidth(str);
			int strH = BasePaint.getFontHeight();
			BasePaint.drawString(str, choosePanelListlPos[0] + (choosePanelListlPos[2] - strW) / 2, choosePanelListlPos[1] + (choosePanelListlPos[3] - strH) / 2, 0);
		}
		for (int i = 0; i < chooseCheckIconIdsSize; i++) {
			// 新建命令按钮
			String chooseCheckIconCmdName = "chooseEquip_" + i;
			// Builds the negative icon ID from the definition ID; for example, def 234 gives
			// -1234.
			int cardId = -(chooseEquipDefIds[i] + 1000);
			int cardLevel = Equip.getEquipEnhancedNum(chooseEquipIds[i]);
			// 重新更新
			if(perCol > 0 && i > 0 && i % perCol == 0) {
				cardX = startCardX;
				cardY += cardH + cardImgIdH + 15;
			}
			UtilAPI.drawBox(5, cardX, cardY, cardW, cardH);
			String addEquipName = Equip.getName(chooseEquipIds[i]) + "";
			String addAttrStr = "";
			if(cardLevel > 0) {
				addAttrStr = addAttrStr + "+" + cardLevel;
			}
			int iconNameX = cardX + (cardW - BasePaint.getStringWidth(addEquipName)) / 2;
			int iconNameY = cardY + cardH - BasePaint.getFontHeight() - 2;
			int quality = Equip.getEquipQuality(chooseEquipIds[i]);
			// Quality is clamped into 0..QUALITYSTRS.length - 1 before it indexes the four-entry
			// colour table.
			if(quality < 0) {
				quality = 0;
			}
			if(quality >= Equip.QUALITYSTRS.length) {
				quality = Equip.QUALITYSTRS.length - 1;
			}
			final int iconW = 48;
			final int iconH = 48;
			int cardIconX = cardX + (cardW - iconW) / 2;
			int cardIconY = cardY + 6;
			// 设置命令最新坐标
			CommandList.setGroupCmdPos(chooseEquipCommandlist, chooseCheckIconCmdName, cardX, cardY);
			int[] showClip = Common.drawAwardIcon(cardId, cardLevel, cardIconX, cardIconY);
			// A non-zero enhancement level is drawn in the icon's bottom-right corner, with the
			// plus sign just to its left.
			if(cardLevel > 0) {
				// 装备等级为非零允许显示
				int f = UtilAPI.getNumW(numImageId, cardLevel);
				UtilAPI.drawNum(
						numImageId, cardLevel, -1, cardIconX + iconW - f, cardIconY + iconH - numImageH, true);
				// 加号
				UtilAPI.drawSign(17, numImageId, cardIconX + iconW - f - UtilAPI.getNumW(numImageId, 1), cardIconY + iconH - numImageH);
			}
			int realColor = (new int[] {14013395, 2342629, 2420745, 16776960})[quality];
			BasePaint.setColor(realColor);
			BasePaint.drawString(addEquipName, iconNameX, iconNameY, 0);
			String addEquipEff = Equip.getEffectDecById(chooseEquipIds[i]) + "\n";
			// Registers the tip data for this card with the clip returned by drawAwardIcon, so
			// that runShowItemTipWithInfo can show the effects and the lianhuan text.
			ActivityAwardShowTip.initShowItemTipWithEquipDec(0, i, showClip, 
					quality, cardX, cardY, addAttrStr, 
					addEquipEff + Equip.getEquipLianhuan(chooseEquipIds[i]));
			// The checkbox position is rewritten in scrolled screen coordinates every frame, so
			// taps in runChooseEquip match what is drawn.
			chooseCheckBoxPos[i][1] = (short)(cardY + cardH + 5);
			chooseCheckBoxPos[i][0] = (short)(cardX + (cardW - cardImgIdW) / 2);
			short[] checkBoxPos = chooseCheckBoxPos[i];
			BaseRes.drawPng(cardImgId, checkBoxPos[0], checkBoxPos[1], 0);
			// The ticked image is drawn over the empty box.
			if(chooseCheckBoxSelect[i]) {
				BaseRes.drawPng(cardImgId1, checkBoxPos[0], checkBoxPos[1], 0);
			}
			cardX += cardW + offsetX;
		}
		//
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		int penelH = 30;
		// 画分割线
		int splitLineX = choosePanelListlPos[0];
		int splitLineW = choosePanelListlPos[2];
		// A 30 px footer band at the bottom of the list viewport shows the ticked count against
		// the limit.
		int splitLineY = choosePanelListlPos[1] + choosePanelListlPos[3] - penelH;
		UtilAPI.drawBox(10, splitLineX, splitLineY, splitLineW, penelH);
		UtilAPI.drawBox(7, splitLineX, splitLineY, splitLineW, penelH);
		// 说明文字
		color = 0xff00;
		BasePaint.setColor(color);
		String hasSelectStr = SentenceExtraction.getSentenceByTitle(3302, "di_\u5df2\u9009\u62e9", null);
		String selectStr = hasSelectStr + "  " + chooseCheckBoxNum + "/" + chooseCheckBoxMax;
		BasePaint.drawString(selectStr, splitLineX + (splitLineW - BasePaint.getStringWidth(selectStr)) / 2, splitLineY + (penelH - BasePaint.getFontHeight()) / 2, 0);
		// 画按钮
		UtilAPI.drawButton(chooseEquipSureBtnPos[0], chooseEquipSureBtnPos[1], 40, chooseEquipSureBtnPos[2], 2570, chooseEquipBtnSel == 1);
		UtilAPI.drawButton(chooseEquipReturnBtnPos[0], chooseEquipReturnBtnPos[1], 40, chooseEquipReturnBtnPos[2], 2547, chooseEquipBtnSel == 2);
		// 画点击提示
		ActivityAwardShowTip.drawShowItemTip();
		// 画通讯框
		if(chooseEquip_status == 1) {
			UtilAPI.drawComTip();
		} else if(chooseEquip_status == 2) {
			UtilAPI.drawComTip();
		} else if(chooseEquip_status == 3) {
			UtilAPI.drawComTip();
		}
	}

}
