/*
 * Runs the game's activity screen as a static state machine: run() and draw() are called every
 * frame and branch on the byte status to the main menu or to one of many pop-ups (rules, award
 * choosers, cornucopia draws, equipment exchange, recharge, mall, probability view). Server data
 * enters through the public init, Read and resp methods, which fill parallel per-activity arrays
 * indexed by list position, with the first finishSize entries forming one block and the rest the
 * other. Selecting a list row sets ActivityDetailSel, finishType and AvhieveListSel, and every
 * detail view reads its slice of the arrays through them. Activities with a non-negative template
 * number get their own init, run and draw methods chosen by that number, while the others use the
 * generic detail panel. Award requests go out through TaskManage or CpChallenge, and run() polls
 * CpChallenge's reply fields, with a 20-second limit, to leave the waiting states.
 */
package valneRen.gameHD;
import valneRen.gameHD.cpData.CpActivity;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Equip;
import valneRen.data.SentenceExtraction;
import valneRen.game.Challenge.CpChallenge;
import valneRen.game.FiefManager;
import valneRen.game.Recharge;
import valneRen.game.TaskManage;
import valneRen.game.UIHandler;
import valneRen.game.activity.ShowTaskGainLog;
import valneRen.gameHD.activity.AwardProbabilityUI;
import valneRen.gameHD.activity.DrummingActivity;
import valneRen.gameHD.activity.RareTreasureSearching;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import scriptAPI.baseAPI.BaseExt;
import scriptAPI.extAPI.ExtAPI;
import valneRen.gameHD.comUI.ItemList;
import valneRen.gameHD.comUI.InfoPanel;
import scriptAPI.baseAPI.BaseMath;
import valneRen.data.BattleTacticsDef;
import valneRen.data.Item;
import valneRen.game.comUI.InfoPanelHorizon;
import valneRen.gameHD.activity.ActivityAwardShowTip;
import valneRen.PageMain;
import valneRen.data.Depot;
import scriptAPI.baseAPI.BaseIO;
import valneRen.game.Common;

/**
 * Every member is static, so the module holds the state of one screen at a time and every entry
 * point, whether called by the frame loop or by the network readers, works on the same fields.
 */
public class ActivityModule {
	/**
	 * Entry point for opening the screen. The order matters: status returns to the main state,
	 * destroyData nulls ActivityTitle so the list area shows its request sentence, initMainMenu
	 * rebuilds the layout and bottom commands, and only then is the list requested through
	 * CpActivity.
	 */
	public static void init() {
		status = mainStatus;
		destroyData();
		initMainMenu();
		CpActivity.reqActivityList();
	}

	/**
	 * Rectangle {x, y, w, h} returned by UIHandler.NewUIMainBak. initMainMenu derives both side
	 * panels and the bottom buttons from it, and initChooseEquip centres its pop-up on it rather
	 * than on the right panel.
	 */
	static short[] mainPanelPos;// 活动界面主面板坐标
	/**
	 * Left list panel {x, y, w, h}: a fixed width of 160, 25 px in from the main panel, and a
	 * height that stops above the bottom button row. The list, its paging commands and the page
	 * indicator are all placed from it.
	 */
	static short[] leftPanelPos;// 左侧面板坐标

	/**
	 * Screen states stored in status. run() and draw() compare against the literal numbers rather
	 * than these names, so a value changed here must also be changed in both of those if-chains.
	 */
	static final byte mainStatus = 1;
	static final byte helpStatus = 2;
	static final byte shiefServ = 3;
	static final byte shiefServSure = 4;
	static final byte status_secondsure = 5;
	static final byte status_recharge = 6;
	static final byte status_continueIllu = 7;
	static final byte status_continueGarinAward = 8;
	static final byte status_continueDayAwardSingle = 9;// 连续登录天数奖励
	static final byte status_mallmain = 10;

	static final byte status_cornucopiaDec = 11;// 聚宝盆说明面板
	static final byte status_cornucopiaAwardDetail = 12;// 聚宝盆详细奖励面板

	static final byte status_chooseRechargeAward = 13;
	static final byte status_chooseRecharge = 14;
	static final byte status_gainLeijiAward = 15;
	static final byte status_gainShowAward = 16;

	static final byte status_cornucopiaBuy = 17;
	static final byte status_cornucopiaJuBao = 18;
	static final byte status_cornucopiaJuBaoTip = 19;// 聚宝说明面板
	static final byte status_showRechargeAward = 20;// 首充面板
	static final byte status_showChooseEquip = 21;// 装备提示
	static final byte status_equipExchageTip = 22;// 装备兑换界面
	static final byte status_equipExchageProces = 23;// 确定兑换界面
	static final byte status_raretreasurepopmenu = 24; // 稀世珍宝
	static final byte status_DrummingPop = 25; // 击鼓传花
	static final byte status_awardLog = 26; // 发奖记录

	/**
	 * Current screen state. Besides run(), it is written inside helpers such as runMainMenu,
	 * runActivityDetail, runContinueDetailMain and runEquipmentExchage, so the next screen is
	 * often chosen by a helper and not by the value it returns.
	 */
	static byte status;

	/**
	 * Text of the last successful award reply from CpChallenge; draw() prints it inside the result
	 * box while status is 16.
	 */
	static String getAward_result = "";// 领取奖励返回
	/**
	 * Result box {x, y, w, h} computed in run() from the reply text; while status is 16, a press
	 * outside it returns to the main state.
	 */
	static int[] getAward_resultShowPos;

	static short[] HelpButton;
	/**
	 * Activity id waiting to be selected. gotoActivity stores it and calls init() when no list is
	 * loaded; initActivityData passes it to gotoActivity once the list arrives and then clears it
	 * to 0. Statuses 24 and 25 also set it before restarting the module.
	 */
	static long tempTaskID = 0;

	/**
	 * Names under which the activity ItemList and its paging CommandList are registered;
	 * initActivityList destroys and recreates both under these names.
	 */
	static String activitylist = "activitylist";
	static String activitylistCom = "activitylistCom";
	static short[] activityListPos;
	/**
	 * Rows per list page, computed as (left panel height - 10 - AchieveInput_H) / (row height +
	 * 3). flushActivityList lowers it to totalActivityNum when everything fits on one page, which
	 * keeps the page and row arithmetic consistent.
	 */
	static int everyPageShow;
	static int totalActivityNum;// 活动总数
	/**
	 * Number of pages, rounded up from the total and rows per page; the next-page command stops at
	 * it.
	 */
	static int pageNum;// 总页数
	/**
	 * Row height of the activity list: the height of resource 2126 plus 10.
	 */
	static int ActivityPanelH;// 总面板高度
	/**
	 * 1-based current page; the global index of page row r is (curPageNum - 1) * everyPageShow +
	 * r.
	 */
	static int curPageNum = 1;// 当前页数

	static int AchieveInput_W = 0;
	static int AchieveInput_H = 0;

	/**
	 * Global index of the selected activity across both blocks, the first finishSize entries and
	 * then the rest. It indexes every per-activity array, such as ActivitySimpleCont,
	 * ActivityContinueMoban or ActivityCanStatus.
	 */
	static int ActivityDetailSel = 0;// 活动内容
	/**
	 * Block of ActivityId and ActivityTitle holding the selection: 0 when the global index is
	 * below finishSize, otherwise 1. Together with AvhieveListSel it selects the activity id sent
	 * with requests.
	 */
	static int finishType = 0;// 完成方式

	static int titleFontH = 18;
	static int timeFontH = 12;

	static String infopanelDetail = "infopaneldetail";
	static String commandlistRecive = "commandlistrecive";

	static short[] downBoxPos;// 活动内容内容背景
	/**
	 * Activation code typed into the codeInput text box. runActivityDetail copies new non-empty
	 * input into it, the claim request sends it, and it is cleared when the commands for a
	 * non-receivable mode-1 activity are rebuilt.
	 */
	static String activitCode = "";
	/**
	 * Frame counter for the input caret: it is incremented on every draw, reset when it reaches
	 * 50, and the caret is drawn while the value is at most 25, so it is shown for about half of
	 * each 50-frame cycle.
	 */
	static int tipInputTime = 0;

	static short[] ActivityDetailGailvPos;
	static short[] ActivityDetailLogPos;

	/**
	 * Template names in template-number order. isContinueRechargeActivity returns the position,
	 * ReadContinueRechargeData stores it in ActivityContinueMoban and every dispatcher switches on
	 * it. Positions 4 and 8 both lead to the cornucopia panel but are read by readJubaopen and
	 * readJubaopen163, so the entries must keep their order.
	 */
	private static String[] 充值活动模板类名 = new String[] { "DailyContinuousChargeTask", "ChargeTogetherTask", "ConsumeTogetherTask", "ChargeMultilevelTask", "JiBaoPenTask", "EquipRecycleV2", "NewTogetherDrawV163", "WarDrumV163", "JiBaoPenTaskV163" };
	/**
	 * True when the selected activity lies in the first block. It turns the right-hand button of
	 * templates 1 and 2 into a claim action, hides the recharge button of template 0, and makes
	 * template 0's claim image send the request at once.
	 */
	static boolean isRechargeContinueDetailFinish = false;
	static int titleContinueFontH = 18;
	static int timeContinueFontH = 12;
	static String infopanelContinueDetail = "infopanelContinueDetail";
	static String commandlistContinueDays = "commandlistContinueDays";
	/**
	 * Button hit by the template 0, 1 or 2 panel in the last phase-0 pass: 1 rules, 2 recharge or
	 * mall, 5 claim, 0 none. It is returned in phase 2 and also selects the pressed look when
	 * those buttons are drawn.
	 */
	private static int btnRuleSelect = -1;

	/**
	 * Day box of template 0 hit in the last phase-0 pass, or -1. When it is valid,
	 * runActivityContinueDetail returns 3 and runContinueDetailMain opens that day's single-award
	 * pop-up.
	 */
	private static int continuedayAwardSelect = 0;
	/**
	 * Template number of the selected activity, copied from ActivityContinueMoban by
	 * initContinueDetailMain; runContinueDetailMain and drawContinueDetailMain switch on it.
	 */
	private static int continueActivityType = 0;
	/**
	 * Strip {x, y, w, 60} at the bottom of the right panel that templates 1 and 2 use for the
	 * server and personal progress texts and the progress bar.
	 */
	static short[] processBoxPos;
	/**
	 * Rule pop-up rectangle, 450 x 320 centred on the right panel; a press outside it closes
	 * status 7.
	 */
	static short[] rulePanelPos;
	static String ruleInfoPanelName = "ruleInfoPanelName";
	/**
	 * Rule text built by initActivityContinueRule from the description and guide, drawn by
	 * drawActivityContinueRule with the panel's scroll.
	 */
	static String illuStr = "";
	static short[] accumulateRechargeTitleBoxPos;
	static short[] accumulateRechargeTitlePos;// 标题坐标
	/**
	 * One rectangle per accumulated-recharge tier, stacked top to bottom; each height follows the
	 * number of packs in the tier, and entry 0 also anchors the drag area and scroll bar.
	 */
	static short[][] accumulateRechargeChooseAwardPos;// 选中奖励
	static String[] accumulateRechargeChooseCommandList;// 选中奖励
	/**
	 * Per-tier CommandList names holding that tier's left and right arrow commands.
	 */
	static String[] accumulateRechargeChooseArrowCommands;// 选中奖励
	/**
	 * Per-tier right-arrow rectangle, rebuilt on every draw; runActivityyAccumulatedRechargeDetail
	 * hit-tests these and returns 20 plus the tier index.
	 */
	static short[][] accumulateRechargeArrowRightPos;// 右箭头
	/**
	 * Horizontal scroll of each tier's award rows; icons are drawn shifted left by it.
	 */
	static short[] accumulateOffXs;// 选中偏移量X
	/**
	 * Widest pack row of each tier in pixels (57 per award), compared with half the drag width to
	 * decide whether arrows are drawn.
	 */
	static short[] accumulateMaxOffests;// 选中最大偏移量
	static String accumulateRechargeInfoPanelName = "accumulateRechargeInfopanelName";
	static int accumulateRechargeChooseCommandListSel;

	/**
	 * Rules button of the accumulated panel, right-aligned in the title bar 5 px from its edge.
	 */
	static short[] accumulateAwardRuleBtnPos;
	/**
	 * Holds one entry per gain button, that is, only for tiers in state 0 or 1, in tier order.
	 */
	static byte[] accumulateAwardGainStates;// 0:未达成，1:可领取，2:以领取
	/**
	 * End time in ms copied from ActivitySimpleEndTime; the header shows the seconds remaining
	 * until it.
	 */
	static long accumulateRechargeEndTime;
	static int tempAccumulatePointY = -1;
	static long tempAccumulatePointTme;
	/**
	 * True when any tier of the selected accumulated activity has its day-reset flag set to 1; it
	 * switches the titles to the daily wording and enables the day-change refresh.
	 */
	static boolean accumulateRechargeisDayReset;

	static int main_pointStartX;// 触点
	static int main_pointStartY;// 触点
	/**
	 * Pointer Y of the previous frame; the drag delta is the current Y minus this value, and it is
	 * updated on every frame that has a pointer.
	 */
	private static int main_pointY = -1;// 触点
	/**
	 * Vertical scroll of the accumulated tier list, held between 0 and activityListOffY_Max by the
	 * drag code; tier boxes and gain buttons are drawn and hit-tested shifted up by it.
	 */
	static int activityListOffY;// 活动列表显示图片Y偏移量
	/**
	 * Scroll range: the content height of all pack rows minus the visible height, floored at 0 so
	 * short lists do not scroll.
	 */
	static int activityListOffY_Max;// 最大偏移量
	/**
	 * Drag area {x, y, w, h} of the accumulated list, starting at the first tier box; half its
	 * width is also the threshold used for showing tier arrows.
	 */
	static short[] activityListDragPos;// 活动列表拖动的范围
	/**
	 * Time at which the accumulated layout was built; for day-reset activities, a later frame
	 * whose day field differs triggers a fresh detail request.
	 */
	static long accumulatedRechargeInitTime;

	static int accumulateChooseSel;
	/**
	 * Horizontal scroll of the choose-award pop-up, subtracted from every icon x in
	 * drawAccumulateChooseAwardDetail.
	 */
	static int accumulateOffsetX;
	/**
	 * Widest pack row (60 px per award) found by the last draw of the choose pop-up.
	 */
	static int accumulateMaxX;
	/**
	 * Choose pop-up, 500 x 300 centred on the right panel; a press outside it returns 2 and closes
	 * status 13.
	 */
	static short[] accumulateChooseAwardPanelPos;
	static short[] accumulateChooseAwardListlPos;
	static String accumulateChooseAwardPanelName = "accumulateChooseAwardPanelName";
	/**
	 * Confirm button under the choose list, 20 px in from the left; the return button mirrors it
	 * on the right.
	 */
	static short[] accumulateChooseSureBtnPos;
	static short[] accumulateChooseReturnBtnPos;
	/**
	 * Tick state per pack of the chosen tier. Ticking one clears all the others, so at most one is
	 * true, and run() sends the key of the first true entry.
	 */
	static boolean[] accumulateChooseCheckBoxSelects;

	/**
	 * Last button hit in the show-award pop-up: 1 for its only button, 0 otherwise.
	 */
	static int accumulateShowSel;
	static short[] accumulateShowAwardPanelPos;
	static short[] accumulateShowAwardListlPos;
	static String accumulateShowAwardPanelName = "accumulateShowAwardPanelName";
	static short[] accumulateShowSureBtnPos;
	/**
	 * Tier title printed at the top of the show-award pop-up, taken from accumulateRechargeTitles
	 * when it opens.
	 */
	static String accumulateShowTitle = "";
	/**
	 * Cornucopia claim-award button set by initCornucopiaDetail, at the right end of the bottom
	 * strip; the rules, buy and option rectangles below are built in the same call.
	 */
	private static short[] cornucopiaAwardBtnPos;// 领取奖励按钮
	private static short[] cornucopiaRuleBtnPos;
	/**
	 * Buy rectangle; its fifth element carries the resource id drawn for it, and the hit area is
	 * widened by 5 px on every side.
	 */
	private static short[] cornucopiaBuyBtnPos;// 购买聚宝按钮
	/**
	 * One rectangle per draw option, as many as cornucopiaAwardTimeCosts has entries.
	 */
	private static short[][] cornucopiaContinueBtnPos;// 签到按钮
	/**
	 * Area of the record lines, recomputed on every draw; tapping it gives result 4 and opens the
	 * record pop-up.
	 */
	private static short[] cornucopiaDecPos;
	/**
	 * Cornucopia choice from the last phase-0 pass: 1 rules, 2 award preview, 3 buy, 4 records, 5
	 * + i draw option i, 100 award log, -1 none.
	 */
	private static int cornucopiaContinueSel;
	/**
	 * Award-log button {x, y, 100, 30}; it only exists when ActivityDetailIsShowGainAwardLog is
	 * set for the selected activity.
	 */
	private static int[] logBtn;
	private static long cornucopiaContineStartTime = 0;
	private static long cornucopiaContineEndTime = 0;
	/**
	 * Record times in seconds; the record views multiply them by 1000 before formatting a date.
	 */
	private static int[] cornucopiaContineTimes;
	/**
	 * Record lines built from the server list by initCornucopiaData.
	 */
	private static String[] cornucopiaContineDecs;
	private static byte[] cornucopiaContineTypes; // 0:表示SIGN,1:表示VIP签到
	static String cornucopiaRecordPanelName = "cornucopiaRecordPanelName";
	static short[] cornucopiaAwardPanelPos;// 奖励预览面板
	static short[] cornucopiaAwardListlPos;// 奖励预览列表
	static short[] cornucopiaAwardBtnReturnPos;// 奖励预览按钮
	static int cornucopiaAwardMainIdx;// 奖励预览选中位置
	static String cornucopiaAwardPanelName = "cornucopiaAwardPanelName";// 奖励预览面板名
	/**
	 * Draw count chosen for the pending confirmation; status 19 sends it as the request code
	 * string.
	 */
	static int cornucopiaAwardClooseCount;// |参与可选次数 stone_juBaoCount
	/**
	 * Item cost of that choice, inserted into the confirmation sentence.
	 */
	static int cornucopiaAwardClooseCountNeedFudai; // 福袋单位 stone_fudaiCount
	static String cornucopiaAwardDec;
	/**
	 * Award ids per tier after the tiers are sorted by threshold. Ids of -100000 and below are
	 * book pieces, -1000 and below equipment (absolute value minus 1000), -1 to -10 currencies,
	 * and non-negative ids items.
	 */
	static int[][] cornucopiaAwardIds;
	static short[][] cornucopiaAwardNums;
	static int[][] cornucopiaAwardStrongLevels;

	static int[] cornucopiaRandomAwardIds;
	static int[] cornucopiaRandomAwardNums;
	static int[] cornucopiaRandomAwardStrongLevels;
	static String[] cornucopiaRandomAwardLianHunDecs;
	static int[] cornucopiaRandomAwardRates;

	/**
	 * Item spent on draws; the buy screen is opened for this id.
	 */
	static short cornucopiaAwardUseItemId; // 参与需要消耗的物品ID
	/**
	 * Owned amount of that item. drawCornucopiaDetail refreshes it from Depot on every frame, and
	 * runContinueDetailMain compares it with the cost of the chosen option.
	 */
	static short cornucopiaAwardUseItemNum; // 参与需要消耗的物品数量
	/**
	 * Times in seconds of the server-wide records, one per record, parallel to the player and item
	 * arrays below.
	 */
	static int[] cornucopiaAwardServerTimes; // 中间显示的时间
	static long[] cornucopiaAwardServerPlayerIds; // 显示玩家的ID
	static String[] cornucopiaAwardServerPlayerNames; // 显示玩家的名字
	static short[] cornucopiaAwardServerCounts; // 显示参与次数
	static int[] cornucopiaAwardServerItemIds; // 装备ITEMID
	static short[] cornucopiaAwardServerItemNums; // 数量。
	static int[] cornucopiaAwardPersonTimes;
	static short[] cornucopiaAwardPersonCounts;
	static int[] cornucopiaAwardPersonItemIds;
	static short[] cornucopiaAwardPersonItemNums;
	/**
	 * Day-reset flag read as the last byte by readJubaopen163; it switches the progress sentence
	 * and adds a reset note.
	 */
	static boolean cornucopia_isDayReset;
	private static final String equipmentExchageItemList = "equipmentExchageItemList";
	/**
	 * Row height of the exchange list: four text lines of font height + 2.
	 */
	private static int equipmentExchageItemListH = 0;
	private static int[] equipmentExchageTitlePos;
	private static short[] equipmentExchageListPos;
	/**
	 * Exchange button rectangles rebuilt while drawing; an entry is null for rows that show no
	 * button, so such rows cannot be hit.
	 */
	private static int[][] equipmentExchageBtnPoss;// 兑换按钮坐标
	/**
	 * Per exchange row, whether the depot holds enough matching equipment; those buttons get a red
	 * dot.
	 */
	private static boolean[] equipmentExchageIsReds;// 兑换按钮显示红色
	static short[] equipmentExchageRuleBtnPos;
	/**
	 * Row whose exchange button was hit in phase 0, or -1; in phase 2 runEquipmentExchage opens
	 * the chooser for it.
	 */
	private static int equipmentExchageBtnSel;
	private static int equipmentExchageRuleBtnSel;

	/**
	 * Request payload built on confirm: the exchange id followed by each ticked equipment id,
	 * every value followed by a comma.
	 */
	private static String chooseCheckboxStr = "";
	/**
	 * Name and quality text of the exchange target, inserted into the confirmation sentence.
	 */
	private static String chooseTagName = "";
	/**
	 * Exchange id of the row currently being chosen.
	 */
	private static int chooseTagId;
	/**
	 * Row index last filtered by initChooseEquipData; a failed exchange reopens the chooser for
	 * it.
	 */
	private static int chooseTagSelect;
	private static final String chooseEquipCommandlist = "chooseEquipCommandlist";
	private static final String chooseEquipInfopanel = "chooseEquipInfopanel";
	/**
	 * Number of pieces ticked; only runChooseEquip changes it, and each filtering resets it to 0.
	 */
	private static int chooseCheckBoxNum;// 选择装备可兑换装备数
	/**
	 * Number of pieces the exchange needs; ticking stops at it and confirming requires it.
	 */
	private static int chooseCheckBoxMax;// 选择装备最大可兑换装备数
	/**
	 * Time at which scrolling of the chooser list began; a release more than 30 time units later
	 * discards the pending tick.
	 */
	private static long chooseEquipTime = 0;
	// 左上，右上 左下 右下
	private static String[] awardinfopanelhorizons;// 坐标
	/**
	 * Icon per currency for drawConsumeRes, indexed by -id - 1 for ids -1 to -10; for example id
	 * -2 picks 8237. An entry of -1 makes the caller draw the name from currencyIconStrs instead.
	 */
	public static short[] currencyIcons = { 8238, 8237, 8931, 8933, 5742, 8169, 9198, -1, 12682, 10660 };
	/**
	 * Same indexing for the larger icons used by drawAwardIcon; the -1 entry again falls back to
	 * text plus an amount.
	 */
	public static short[] currencyBigIcons = { 8238, 8237, 10374, 10373, 5742, 8169, 9198, -1, 12682, 10660 };
	/**
	 * Currency names under the same indexing, used for award names in texts and for the icon
	 * fallbacks.
	 */
	public static String[] currencyIconStrs = { "铜钱", "粮食", "白银", "黄金", "声望", "战功", "将领经验", "基地预备兵", "荣誉值", "竞技币" };
	/**
	 * Row height of the day-award list, set to 88 by initActivityContinueDayAward.
	 */
	static int continuereciveAwardBoxH;
	static String continueReciveItemList = "continueReciveItemList";
	static int continueReciveItemListSel;
	/**
	 * One horizontal panel name per day row, letting each row scroll its awards sideways on its
	 * own.
	 */
	static String[] continueReciveIInfopanelNames;

	/**
	 * Single-day pop-up rectangle {x, y, 230, 88}; a press outside it closes status 9.
	 */
	private static short[] dayAwardSinglePos;
	/**
	 * Day shown by the single pop-up, with that day's award ids and amounts in the two fields
	 * below.
	 */
	private static int continueDaySelect;
	private static int[] continueDayAwardIds;
	private static long[] continueDayAwardNums;
	private static final String infopanelContinueDayAwardSingle = "infopanelContinueDayAwardSingle";

	static short[] ActivitySmallIcon;

	/**
	 * Cached big image bytes per activity; drawActivityDetail loads them the first time and draws
	 * resource 2126 until they exist.
	 */
	static byte ActivityBigIcon[][];// 大图标，小图标，0img，1file,2data

	/**
	 * Start and end time per activity; initActivityData allocates two columns per row and
	 * initActivityDetailData fills them.
	 */
	static long[][] ActivityTime;// 活动时间：开始时间，离开时间，完成时间，状态
	static String[] ActivityDetailCont;// 活动卡牌特价描述
	static String[] ActivityDetailProbabilityRules;// 礼包概率,规则描述
	static String[] ActivityDetailProbabilityFootNotes;// 礼包概率,脚注

	/**
	 * Template number per activity, or -1 for names outside the template table. runMainMenu,
	 * drawMainMenu and the list code use the generic detail view only for negative values.
	 */
	static byte[] ActivityContinueMoban; // 签到moban 0连续签
	private static long[] ActivitySimpleEndTime;
	private static int[] ActivitySimplePersonTotalGold;
	static int[] ActivityAccumulateRechargeGoldNum;
	static int[] ActivityAccumulateRechargeGoldMax;

	/**
	 * Working copy of the selected consume activity (template 2) filled by initConsumeData; its
	 * draw method reads these fields rather than the per-activity arrays.
	 */
	static int consumeId = 0;// 消费ID
	static long consumeGainStartTime = 0;// 消费领取开始时间
	static long consumeGainEndTime = 0;// 消费领取结束时间
	static int personConsumeAim = 0;// 消费阶段目标
	static long serverConsumeAim = 0;// 服务器累计消费
	static int[] personConsumeAwardIds;// 个人消费奖励
	static long[] personConsumeAwardNums;// 个人奖励数量
	static int[] serverConsumeAwardIds;// 服务器消费奖励
	static long[] serverConsumeAwardNums;// 服务器奖励数量
	static int personConsumeCur;// 个人奖励阶段
	static long serverConsumeCur;

	/**
	 * Working copy of the selected recharge activity (template 1) filled by initRechageGainData
	 * from the same shared per-activity arrays.
	 */
	static long rechageGainStartTime = 0;// 充值领取开始时间
	static long rechageGainEndTime = 0;// 充值领取结束时间
	static int personRechargeAim = 0;// 充值阶段目标
	static long serverRechargeAim = 0;// 服务器累计充值
	static int[] personAwardIds;// 个人奖励
	static long[] personAwardNums;// 个人奖励数量
	static int[] serverAwardIds;// 服务器奖励
	static long[] serverAwardNums;// 服务器奖励数量
	static int personRechargeCur;// 个人奖励阶段
	static long serverRechargeCur;// 充值阶段
	/**
	 * Claim mode per activity: initActivityDetail builds a claim button for 3, a code field plus
	 * claim button for 1 and a transfer button for 2, and the run code branches on the same
	 * values.
	 */
	static byte[] ActivityCanStatus;// 状态 0 不可操作，1:进行中,2:预告 3:可关闭 4:可完成

	static long DelayTime = 3;// 时间

	static long StartTime;
	/**
	 * Working copy of the template 0 slice set by initDayRechageData: end time, gold needed per
	 * day, current stage, reachable stage and today's total.
	 */
	private static long dayRechageEndTime;
	private static int[] dayRechageGolds;
	private static short dayRechageCurStage;
	private static short dayRechageCanLingquStage;
	private static int dayRechagePersonTotalGold;
	private static int[] ActivityRareTreasureStatus;// 1 进行中 2 即将开始

	private static String[] ActivityRareTreasureAwardJoinTitles;// 参与奖名字

	private static String[][] activityRareTreasureNameLists;
	private static short[][] activityRareTreasureJoinNeedItemIds;// 所需道具ID
	private static short[][] activityRareTreasureJoinNeedItemNums;// 所需道具数量



	/**
	 * Time of the last respTakAward call; it is set to -1 just before each CpChallenge.reqTakAward
	 * in this file.
	 */
	private static long respTaskAwardTime_pre = 0;
	/**
	 * Result code and text of that reply, stored by respTakAward.
	 */
	private static int respTaskAward_result;
	private static String respTaskAward_resultInfo;



	/**
	 * Per-frame update. Returns 0 to leave the module (close or return on the main menu, or the
	 * mall finishing), 1 only on the status-23 timeout, and -1 otherwise; each status runs one
	 * sub-screen and goes back to 1 when that screen reports it is done.
	 */
	public static int run() {
		// A global tip blocks everything else: only the tip runs, and setIsTip(false) clears it
		// once runComTip returns a non-negative value.
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() >= 0) {
				UtilAPI.setIsTip(false);
			}
			return -1;
		}

		if (status == 1) {
			// Main state: the return value of runMainMenu is passed straight up, so its 0 closes
			// the module.
			return runMainMenu();
		} else if (status == 2) {
			// Status 2 shows the help illustration and returns to the main state when
			// UIHandler.runIllu returns 0.
			if (UIHandler.runIllu() == 0) {
				status = 1;
			}
		} else if (status == 3) {
			// Status 3 confirmation: 0 moves on to a second confirmation (status 4) with its own
			// tip, 1 returns to the main state.
			int ret1 = UtilAPI.runComTip();
			if (ret1 == 0) {
				status = 4;
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2770, "di_提示确定转服", null), 0);
				UtilAPI.setIsTip(false);
			} else if (ret1 == 1) {
				status = 1;
			}
		} else if (status == 4) {
			int ret1 = UtilAPI.runComTip();
			if (ret1 == 0) {
				// On 0 only another tip is shown while status stays 4; 1 returns to the main
				// state.
				UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null), 1);
			} else if (ret1 == 1) {
				status = 1;
			}
		} else if (status == 5) {
			// Status 5 follows a second-confirm text. On 0 the claim is sent for the current
			// selection, with the typed code when ActivityCanStatus is 1 and null for other
			// receivable modes; 1 cancels.
			int ret = valneRen.game.UtilAPI.runComTip();
			if (ret == 0) {
				if (ActivityIsCanRecive[ActivityDetailSel]) {
					if (ActivityCanStatus[ActivityDetailSel] == 1) {
						TaskManage.setGainAward(3);
						// The id comes from ActivityId[finishType][AvhieveListSel], the pair that
						// flushActivityList and runActivityList derive from the selected row.
						TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], activitCode);
						UtilAPI.initConnectTip(
								SentenceExtraction.getSentenceByTitle(1911, "di_提示领取任务", null));
					} else if (ActivityCanStatus[ActivityDetailSel] == 2) {
						status = 3;
						UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2733, "di_转入活动服说明", null),
								0);
						UtilAPI.setIsTip(false);
					} else {
						TaskManage.setGainAward(3);
						TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], null);
						UtilAPI.initConnectTip(
								SentenceExtraction.getSentenceByTitle(1911, "di_提示领取任务", null));
					}
					status = 1;
				} else if (ActivityCanStatus[ActivityDetailSel] == 1) {
					TaskManage.setGainAward(3);
					TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], activitCode);
					UtilAPI.initConnectTip(
							SentenceExtraction.getSentenceByTitle(1911, "di_提示领取任务", null));
					status = 1;
				}
			} else if (ret == 1) {
				status = 1;
			}
		} else if (status == 6) {
			if (Recharge.run() == 0) {
				status = 1;
			}
		} else if (status == 7) {
			if (runActivityContinueRule() == 0) {
				status = 1;
			}
		} else if (status == 8) {
			if (runActivityContinueDayAward() == 0) {
				status = 1;
			}
		} else if (status == 9) {
			if (runContinueDayAwardSingle() == 0) {
				status = 1;
			}
		} else if (status == 10) {
			if (MallNew.run() == 0)
				return 0;
		} else if (status == 11) {
			if (runCornucopiaRecordDec() == 0) {
				status = 1;
			}
		} else if (status == 12) {
			if (AwardProbabilityUI.runAwardProbabilityUI(true) == 0) {
				status = 1;
			}
		} else if (status == 13) {
			// Status 13 choose-award pop-up: 2 closes it, and 1 confirms the ticked pack.
			int runRet = runAccumulateChooseAwardDetail();
			if (runRet == 2) {
				status = 1;
			} else if (runRet == 5) {
				int stepCount = accumulateChooseAwardPanelPos[2] / 2;
				if (accumulateOffsetX > 0) {
					accumulateOffsetX -= stepCount;
				}
			} else if (runRet == 6) {
				int stepCount = accumulateChooseAwardPanelPos[2] / 2;
				if (accumulateOffsetX < accumulateMaxX - stepCount * 2) {
					accumulateOffsetX += stepCount;
				}
			} else if (runRet == 1) {
				// Find the ticked pack; with nothing ticked the confirm is ignored and the pop-up
				// stays open.
				int checkboxLen = accumulateChooseCheckBoxSelects == null ? 0
						: accumulateChooseCheckBoxSelects.length;
				int checkboxSel = -1;
				for (int i = 0; i < checkboxLen; i++) {
					if (accumulateChooseCheckBoxSelects[i]) {
						checkboxSel = i;
						break;
					}
				}
				if (checkboxSel >= 0) {
					// Translate accumulatedRechargeIdx, which counts only tiers whose state is not
					// 2, to an array index. Example: states {2, 1, 0} and index 0: tier 0 is
					// skipped, tier 1 makes showpos 0, so detailpos becomes 1.
					int showpos = -1;
					int detailpos = 0;
					int tempLen = ActivityAccumulateRechargeStates[ActivityDetailSel].length;
					for (int m = 0; m < tempLen; m++) {
						if (ActivityAccumulateRechargeStates[ActivityDetailSel][m] != 2) {
							showpos++;
						}

						if (showpos == accumulatedRechargeIdx) {
							detailpos = m;
							break;
						}
					}

					// The waiting state is set before the request so the following frames poll for
					// the reply; the key of the chosen pack identifies the award on the server.
					status = 15;
					long activeId = ActivityId[finishType][AvhieveListSel];
					String actCode = ActivityAccumulateRechargeGetAwardKeys[ActivityDetailSel][detailpos][checkboxSel];
					respTaskAwardTime_pre = -1;
					CpChallenge.reqTakAward(activeId, actCode);
					UtilAPI.initConnectTip(
							SentenceExtraction.getSentenceByTitle(1911, "di_提示领取任务", null));
					UtilAPI.setIsTip(false);
					// Returning here keeps the rest of this frame away from the fresh waiting
					// state.
					return -1;
				}
			}

		} else if (status == 20) {
			if (runAccumulateShowAwardDetail() == 1) {
				status = 1;
			}
		} else if (status == 14) {
			if (Recharge.run() == 0) {
				status = 1;
			}
		} else if (status == 15) { // 领取累充奖励
			int tmpret = UtilAPI.runComTip();
			if (tmpret >= 0) {
				status = 1;
			}

			if (BaseUtil.getCurTime() - CpChallenge.reqActivityAward_time > 20000) {
				valneRen.game.UtilAPI.initColorArrayFontTip(
						SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null), 1);
				status = 1;
			}

			if (CpChallenge.respActivityAward_time > 0) {
				if (CpChallenge.respActivityAward_result == 0) {
					// Box sizing: when text width + 22 is under 400, the box takes that width and
					// one line of height (font height + 20); longer texts keep 400 and wrap into
					// 380 px. Example: a 200 px text gives a 222 x (fontH + 20) box.
					int wsize = 400;
					int hsize = 100;
					getAward_result = CpChallenge.respActivityAward_resultStr;
					int _w = BasePaint.getStringWidth(getAward_result) + 22;
					if (_w < wsize) {
						wsize = _w;
						hsize = BasePaint.getFontHeight() + 20;
					} else {
						hsize = UtilAPI.getStringInRectHeight(getAward_result, wsize - 20) + 20;
					}
					// Centred horizontally in the right panel and a third of the way down: with
					// the panel at x 200, w 600 and a box of 222, x is 200 + 189 = 389.
					int posX = rightPanelPos[0] + (rightPanelPos[2] - wsize) / 2;
					int posY = rightPanelPos[1] + (rightPanelPos[3] - hsize) / 3;
					getAward_resultShowPos = new int[] { posX, posY, wsize, hsize };
					status = 16;
					// The accumulated layout is rebuilt from the current tier states after the
					// reply, both on success and on failure.
					initActivityAccumulatedRechargeDetail();
				} else {
					valneRen.game.UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
					status = 1;
					initActivityAccumulatedRechargeDetail();
				}

			}
		} else if (status == 16) {
			// Status 16 shows the reply box over the live main menu: a press anywhere outside the
			// box returns to the main state, and runMainMenu keeps handling input meanwhile.
			if (BaseInput.isPointerAction(1, 0, 0, BaseUtil.getScreenW(),
					BaseUtil.getScreenH())) {
				if (!BaseInput.isPointerAction(1, getAward_resultShowPos[0],
						getAward_resultShowPos[1], getAward_resultShowPos[2], getAward_resultShowPos[3])) {
					status = 1;
				}
			}

			return runMainMenu();
		} else if (status == 17) {
			// Status 17 buy screen: 0 returns directly, 1 returns and rebuilds the cornucopia
			// layout.
			int ret = FiefManager.runBuy();
			if (ret == 0) {
				status = 1;
			} else if (ret == 1) {
				status = 1;
				initCornucopiaDetail();
			}
		} else if (status == 18) {
			int tmpret = UtilAPI.runComTip();
			if (tmpret >= 0) {
				status = 1;
			}

			if (BaseUtil.getCurTime() - CpChallenge.reqActivityAward_time > 20000) {
				valneRen.game.UtilAPI.initColorArrayFontTip(
						SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null), 1);
				status = 1;
			}

			if (CpChallenge.respActivityAward_time > 0) {
				if (CpChallenge.respActivityAward_result == 0) {
					int wsize = 400;
					int hsize = 100;
					getAward_result = CpChallenge.respActivityAward_resultStr;
					int _w = BasePaint.getStringWidth(getAward_result) + 22;
					if (_w < wsize) {
						wsize = _w;
						hsize = BasePaint.getFontHeight() + 20;
					} else {
						hsize = UtilAPI.getStringInRectHeight(getAward_result, wsize - 20) + 20;
					}
					int srcWidth = BaseUtil.getScreenW();
					int srcHeigh = BaseUtil.getScreenH();
					int posX = rightPanelPos[0] + (rightPanelPos[2] - wsize) / 2;
					int posY = rightPanelPos[1] + (rightPanelPos[3] - hsize) / 3;
					getAward_resultShowPos = new int[] { posX, posY, wsize, hsize, };
					status = 16;
					initCornucopiaDetail();
				} else {
					valneRen.game.UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
					status = 1;
					initCornucopiaDetail();
				}
			}

		} else if (status == 19) {
			// Status 19 confirms a draw: 1 cancels, 0 sends the chosen draw count as the request
			// code (10 draws send "10") and waits in status 18.
			int tmpret = valneRen.game.UtilAPI.runComTip();
			if (tmpret == 1) {
				status = 1;
			} else if (tmpret == 0) {
				String code = cornucopiaAwardClooseCount + "";
				long id = ActivityId[finishType][AvhieveListSel];
				respTaskAwardTime_pre = -1;
				CpChallenge.reqTakAward(id, code);

				status = 18;
				UtilAPI.initConnectTip("聚宝中。。。");
				UtilAPI.setIsTip(false);
			}

		} else if (status == 21) {
			// Status 21 equipment chooser: 2 closes it; 1 confirms only when the number ticked has
			// reached the required count, otherwise a tip asks for more pieces.
			int ret = runChooseEquip();

			if (ret == 2) {
				status = 1;
			} else if (ret == 1) {
				if (chooseCheckBoxNum >= chooseCheckBoxMax) {
					int checkLen = chooseCheckBoxSelect == null ? 0 : chooseCheckBoxSelect.length;

					// The payload starts with the exchange id and each ticked equipment id follows
					// with a trailing comma; for example exchange 7 with pieces 11 and 12 gives
					// "7,11,12,".
					chooseCheckboxStr = chooseTagId + ",";
					String zbStr = "";

					// The same pass builds a readable list of the ticked pieces (name, +level when
					// enhanced, quality name) for the confirmation sentence.
					for (int i = 0; i < checkLen; i++) {
						if (chooseCheckBoxSelect[i]) {
							long equipId = chooseEquipIds[i];
							int enhamNo = Equip.getEquipEnhancedNum(equipId);
							String enhStr = "";
							if (enhamNo > 0)
								enhStr = "+" + enhamNo;

							chooseCheckboxStr += chooseEquipIds[i] + ",";
							zbStr += Equip.getName(equipId) + "" + enhStr + "(" + Equip.getEquipQualityName(equipId)
									+ ")" + "" + ",";
						}
					}
					valneRen.game.UtilAPI.initComBigTip(
							SentenceExtraction.getSentenceByTitle(3303, "re_确定使用兑换", new String[][] {
									{ "zhuangbei", zbStr + "" }, { "zhuangbei1", chooseTagName + "" } }),
							0);
					// Status 22 waits for the answer to that confirmation.
					status = 22;
				} else {
					valneRen.game.UtilAPI.initColorArrayFontTip(
							SentenceExtraction.getSentenceByTitle(3304, "di_请勾选足够的装备", null), 1);
				}
			}
		} else if (status == 23) {
			// Status 23 waits for the exchange reply. A tip result, or the 20000 ms limit, returns
			// to the chooser; the limit also makes run() return 1.
			int ret = UtilAPI.runComTip();

			if (ret >= 0) {
				status = 21;
			}

			// 20秒超时
			if (BaseUtil.getCurTime() - CpChallenge.reqActivityAward_time > 20000) {
				valneRen.game.UtilAPI.initColorArrayFontTip(
						SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null), 1);
				status = 21;
				return 1;
			}

			// Success shows the reply box and refreshes both the cornucopia layout and the red-dot
			// data; failure shows the server text and reopens the chooser with the depot filtered
			// again, which also clears all ticks.
			if (CpChallenge.respActivityAward_time > 0) {
				if (CpChallenge.respActivityAward_result == 0) {
					int wsize = 400;
					int hsize = 100;
					getAward_result = CpChallenge.respActivityAward_resultStr;
					int _w = BasePaint.getStringWidth(getAward_result) + 22;
					if (_w < wsize) {
						wsize = _w;
						hsize = BasePaint.getFontHeight() + 20;
					} else {
						hsize = UtilAPI.getStringInRectHeight(getAward_result, wsize - 20) + 20;
					}
					int srcWidth = BaseUtil.getScreenW();
					int srcHeigh = BaseUtil.getScreenH();
					int posX = rightPanelPos[0] + (rightPanelPos[2] - wsize) / 2;
					int posY = rightPanelPos[1] + (rightPanelPos[3] - hsize) / 3;
					getAward_resultShowPos = new int[] { posX, posY, wsize, hsize, };
					status = 16;
					initCornucopiaDetail();
					initEquipMentExchageData();
				} else {
					valneRen.game.UtilAPI.initColorArrayFontTip(CpChallenge.respActivityAward_resultStr, 1);
					status = 21;
					initChooseEquip(chooseTagSelect);
				}
			}
		} else if (status == 22) {
			// Status 22: 0 sends the payload built on confirm and waits in status 23; 1 goes back
			// to the chooser.
			int tmpret = valneRen.game.UtilAPI.runComTip();

			if (tmpret == 0) {
				long id = ActivityId[finishType][AvhieveListSel];
				CpChallenge.reqTakAward(id, chooseCheckboxStr);
				status = 23;
				UtilAPI.initConnectTip("装备兑换中。。。");
				UtilAPI.setIsTip(false);
			} else if (tmpret == 1) {
				status = 21;
			}
		} else if (status == 24) {
			// Status 24 rare-treasure pop-up: 0 closes it; 1 remembers the activity id and
			// restarts the whole module, so the list is requested again and gotoActivity reselects
			// that activity.
			int popSub = RareTreasureSearching.runPopMenu();
			if (popSub == 0) {
				status = 1;
			} else if (popSub == 1) {
				tempTaskID = RareTreasureSearching.getActivityId();
				init();
			}

		} else if (status == 25) {
			// Status 25 does the same for the drum-activity pop-up.
			int popSub = DrummingActivity.runPopMenu();
			if (popSub == 0) {
				status = 1;
			} else if (popSub == 1) {
				tempTaskID = DrummingActivity.getActivityId();
				init();
			}

		} else if (status == 26) {
			// Status 26 shows the award log until ShowTaskGainLog.run returns 0.
			if (ShowTaskGainLog.run() == 0) {
				status = 1;
			}
		}
		return -1;
	}

	/**
	 * Draws one frame for the current status. Most pop-up states draw the main menu first so the
	 * pop-up appears over it; statuses 3 and 4 draw only the tip, status 10 only the mall and
	 * status 2 only the illustration.
	 */
	public static void draw() {
		UIHandler.drawBakBufImage();

		if (status == 1) {
			drawMainMenu();
		} else if (status == 2) {
			UIHandler.drawIllu();
		} else if (status == 3) {
			UtilAPI.drawComTip();
		} else if (status == 4) {
			UtilAPI.drawComTip();
		} else if (status == 5) {
			drawMainMenu();
			valneRen.game.UtilAPI.drawComTip();
		} else if (status == 6) {
			drawMainMenu();
			Recharge.draw();
		} else if (status == 7) {
			drawMainMenu();
			drawActivityContinueRule();
		} else if (status == 8) {
			drawMainMenu();
			drawActivityContinueDayAward();
		} else if (status == 9) {
			drawMainMenu();
			drawContinueDayAwardSingle();
		} else if (status == 10) {
			MallNew.draw();
		} else if (status == 11) {
			drawMainMenu();
			drawCornucopiaRecordDec();
		} else if (status == 12) {
			drawMainMenu();
			AwardProbabilityUI.drawAwardProbabilityUI();
		} else if (status == 13) {
			drawMainMenu();
			drawAccumulateChooseAwardDetail();
		} else if (status == 20) {
			drawMainMenu();
			drawAccumulateShowAwardDetail();
		} else if (status == 14) {
			drawMainMenu();
			Recharge.draw();
		} else if (status == 15) {
			drawMainMenu();
			UtilAPI.drawComTip();
		} else if (status == 16) {
			drawMainMenu();
			// Reply box: an outer frame 15 px larger on every side, the inner box, then the text
			// wrapped inside with 10 px padding.
			int px = getAward_resultShowPos[0];
			int py = getAward_resultShowPos[1];
			int wsize = getAward_resultShowPos[2];
			int hsize = getAward_resultShowPos[3];

			UtilAPI.drawBox(12, px - 15, py - 15, wsize + 30, hsize + 30);
			UtilAPI.drawBox(26, px, py, wsize, hsize);

			BasePaint.setColor(0xffffff);
			BasePaint.drawStrRect(getAward_result, px + 10, py + 10, // 屏幕上的矩形坐标
					px + 10, py + 10, wsize - 20, hsize, 2);
		} else if (status == 17) {
			drawMainMenu();
			FiefManager.drawBuy();
		} else if (status == 18) {
			drawMainMenu();
			UtilAPI.drawComTip();
		} else if (status == 19) {
			drawMainMenu();
			valneRen.game.UtilAPI.drawComTip();
		} else if (status == 21) {
			drawMainMenu();
			drawChooseEquip();
		} else if (status == 23 || status == 22) {
			drawMainMenu();
			drawChooseEquip();
			valneRen.game.UtilAPI.drawComTip();
		} else if (status == 24) {
			drawMainMenu();
			RareTreasureSearching.drawPopMenu();
		} else if (status == 25) {
			drawMainMenu();
			DrummingActivity.drawPopMenu();
		} else if (status == 26) {
			drawMainMenu();
			ShowTaskGainLog.draw();
		}

		// The global tip is drawn last so it stays above every state.
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	/**
	 * Builds the shared layout and bottom commands. Example: a main panel at x 100, w 800 gives
	 * the left panel x 125, w 160, and the right panel x 125 + 160 + 3 = 288 with w 800 - 50 - 3 -
	 * 160 = 587.
	 */
	static void initMainMenu() {
		// 左面板相关
		mainPanelPos = UIHandler.NewUIMainBak();
		leftPanelPos = new short[4];
		leftPanelPos[0] = (short) (mainPanelPos[0] + 25);// x
		leftPanelPos[1] = (short) (mainPanelPos[1] + UIHandler.MainBak_DrawSY_None);// y
		leftPanelPos[2] = 160;

		// 下面按钮的高度
		int btMaxHeight = 15 + UtilAPI.getButtonHeight(17) + 10;

		// Both side panels stop above a reserved bottom band of 15 px, one button height and 10
		// px, which holds the return and recharge commands.
		leftPanelPos[3] = (short) (mainPanelPos[3] - UIHandler.MainBak_DrawSY_None - btMaxHeight);// h
		// 右面板相关
		rightPanelPos = new short[4];
		rightPanelPos[0] = (short) (leftPanelPos[0] + leftPanelPos[2] + 3);// x
		rightPanelPos[1] = leftPanelPos[1];// y
		rightPanelPos[2] = (short) (mainPanelPos[2] - 50 - 3 - leftPanelPos[2]);// w
		rightPanelPos[3] = leftPanelPos[3];// h

		{
			UIHandler.initCloseButton();
		}

		// The list and its paging commands are placed from leftPanelPos, so they must be rebuilt
		// after the panels are computed.
		initActivityList();

		// Help button rectangle: x is left at -1, y sits 10 px above the close button, and width
		// and height come from resource 8000 plus 20.
		HelpButton = new short[4];
		HelpButton[0] = -1;
		int helpPic = 8000;
		HelpButton[1] = (short) (UtilAPI.CloseButton[1] - 10);
		HelpButton[2] = (short) (BaseRes.getResWidth(helpPic, 0) + 20);
		HelpButton[3] = (short) (BaseRes.getResHeight(helpPic, 0) + 20);

		{
			{
				// The group is destroyed and created again so repeated calls do not stack
				// commands; its command index 0 is return and 1 is recharge, matching the checks
				// in runMainMenu.
				CommandList.destroy("ActivityModule_ReturnBtn", true);
				CommandList.newCmdGroup("ActivityModule_ReturnBtn");

				// Return sits at the bottom right of the main panel, recharge at the bottom left.
				// drawMainMenu always draws return, while recharge is drawn only for activities
				// flagged in ActivityRechargeQuest.
				Command.newCmd("activitmodule_returnbtn", 17, 2547, 2547);
				CommandList.addGroupCmd("ActivityModule_ReturnBtn", "activitmodule_returnbtn",
						(mainPanelPos[0] + mainPanelPos[2] - 25 - UtilAPI.getButtonWidth(17)),
						(mainPanelPos[1] + mainPanelPos[3] - 15 - UtilAPI.getButtonHeight(17)));

				Command.newCmd("activitmodule_rechargebtn", 17, 2557, 2557);
				CommandList.addGroupCmd("ActivityModule_ReturnBtn", "activitmodule_rechargebtn",
						mainPanelPos[0] + 25, (mainPanelPos[1] + mainPanelPos[3] - 15
								- UtilAPI.getButtonHeight(17)));
			}
		}
	}

// Activity panel: the main menu, the activity list on the left, and the detail view on the right.
	static long[][] ActivityId;			//活动ID, [0]已完成, [1]进行中
	
	
	/**
	 * Main-state input: close and return leave the module with 0, the recharge command opens
	 * Recharge for flagged activities, and otherwise the list and then the detail panel take
	 * input.
	 */
	static int runMainMenu()
	{
		// Phase of the shared button press. Template run methods hit-test and remember a target
		// when it is 0 and report that target when it is 2.
		int selT = valneRen.game.UtilAPI.runButtonSelect();
		
		//点左上角返回按钮
		if(UtilAPI.runCloseButton() == 0)
			return 0;
		
		//点返回
		int r_return = CommandList.run("ActivityModule_ReturnBtn");
		if(r_return == 0)
			return 0;
		// Command 1 only acts for activities whose ActivityRechargeQuest entry is 1; for others
		// the frame falls through to the list.
		if(r_return == 1 && ActivityRechargeQuest != null && ActivityDetailSel < ActivityRechargeQuest.length 
				&& ActivityRechargeQuest[ActivityDetailSel] == 1)
		{
			status = 6;
			Recharge.init();
			return -1;
		}
		else
		{
			runActivityList();
		}
		
		// Detail input runs only once the selected activity's simple content has arrived.
		if(ActivityTitle != null && ActivitySimpleCont != null && ActivitySimpleCont.length > 0 && ActivitySimpleCont[ActivityDetailSel] != null)
		{
			// A non-negative template number routes to the template panel; negative values use the
			// generic detail view.
			if(ActivityContinueMoban[ActivityDetailSel] >= 0)	//特殊活动
			{
				runContinueDetailMain(selT);
			}
			else
			{	
				// Result 100 means the probability icon was tapped: the pop-up receives the
				// selected activity's rules, footnotes and award arrays, and status 12 runs it.
				int runR = runActivityDetail();
				
				//查看概率并炼化
				if(runR == 100)
				{
					//init AwardProbability UI
					AwardProbabilityUI.initAwardProbabilityUI(
							ActivityDetailProbabilityRules[ActivityDetailSel]
							,ActivityDetailProbabilityFootNotes[ActivityDetailSel]
							,ActivityDetailProbabilityAwardIds[ActivityDetailSel]
							,ActivityDetailProbabilityAwardNums[ActivityDetailSel]
							,ActivityDetailProbabilityAwardRates[ActivityDetailSel]
							,ActivityDetailProbabilityStrongLevels[ActivityDetailSel]
							,ActivityDetailProbabilityLianhunDecs[ActivityDetailSel]
							);
					status = 12;
				}
				else if(runR == 101)
				{
					ShowTaskGainLog.init(ActivityId[finishType][AvhieveListSel]);
					status = 26;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Draws the frame, both backgrounds and the list, then the detail view when both content and
	 * list rows exist; otherwise it prints one of two sentences, chosen by whether the list has
	 * rows.
	 */
	static void drawMainMenu()
	{
		UtilAPI.drawCommonBak(mainPanelPos[0],mainPanelPos[1],
				mainPanelPos[2],mainPanelPos[3], 956);
		
		drawLeftBak();
		drawRightBak();
		drawActivityList();
		
		if(ActivityTitle != null && ActivitySimpleCont != null
				&& ActivitySimpleCont.length > 0 && ActivitySimpleCont[ActivityDetailSel] != null 
				&& ItemList.getItemNum(activitylist) > 0)
		{
			if(ActivityContinueMoban[ActivityDetailSel] >= 0)	//特殊活动
			{
				drawContinueDetailMain();
			}
			else
			{
				drawActivityDetail();
			}
		}
		else
		{
			if(ItemList.getItemNum(activitylist) <= 0)		//没有活动列表
			{
				BasePaint.drawString(
					SentenceExtraction.getSentenceByTitle(1593, "di_\u6682\u65e0\u6570\u636e", null),
					rightPanelPos[0]+20, rightPanelPos[1]+20, 0);
			}
			else
			{
				BasePaint.drawString(
						SentenceExtraction.getSentenceByTitle(1459, "di_\u8054\u7f51\u4fe1\u606f\u52a0\u8f7d", null),
						rightPanelPos[0]+20, rightPanelPos[1]+20, 0);
			}
		}
		
		// Only the return command is drawn here; the recharge command is drawn by
		// drawActivityDetail.
		CommandList.drawCmd("ActivityModule_ReturnBtn", 
				"activitmodule_returnbtn");
	}
	
	/**
	 * Draws the background image clipped to the panel with one extra pixel of height, then the
	 * frame with two extra pixels, and restores the caller's clip so later drawing is unaffected.
	 */
	static void drawLeftBak()
	{
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(leftPanelPos[0], leftPanelPos[1], leftPanelPos[2], leftPanelPos[3]+1);
		BaseRes.drawPng(7966, leftPanelPos[0]+1, leftPanelPos[1]+1, 0);
		BasePaint.setClip(leftPanelPos[0], leftPanelPos[1], leftPanelPos[2], leftPanelPos[3]+2);
		UtilAPI.drawBox(10,leftPanelPos[0], leftPanelPos[1], leftPanelPos[2], leftPanelPos[3]+2);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}
	
	/**
	 * Same two-step drawing for the right panel.
	 */
	static void drawRightBak()
	{
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]+1);
		BaseRes.drawPng(7966, rightPanelPos[0]+1, rightPanelPos[1]+1, 0);
		BasePaint.setClip(rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]+2);
		UtilAPI.drawBox(10,rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]+2);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}
	
	/**
	 * activity  任务ID
	 */
	public static void gotoActivity(long activity)
	{
		// With no list loaded yet, the id is kept for initActivityData and the module reloads; the
		// rest of the method selects the activity on its page.
		if(ActivityId == null)
		{
			tempTaskID = activity;
			init();
			return;
		}
		
		// The layout is rebuilt before paging so everyPageShow uses fresh panel sizes.
		initMainMenu();
		
		//分页
		if(finishSize != 0 || DoingSize != 0)
			totalActivityNum = finishSize + DoingSize;
		
		BaseRes.getResWidth(2126, 0);
		ActivityPanelH = BaseRes.getResHeight(2126, 0)+10;
		
		AchieveInput_H = BaseRes.getResHeight(7997, 0);
		
		// Example: a left height of 400, an input height of 30 and rows of 80 give (400 - 10 - 30)
		// / 83 = 4 rows per page.
		everyPageShow = (leftPanelPos[3]-10-AchieveInput_H) / (ActivityPanelH+3);	//每页显示个数(-10, 上面山底 )
		
		int selPos = -1;
		
		// Both blocks are searched; a match in the second block is offset by finishSize to give
		// the global index, and a later match overrides an earlier one because only the inner loop
		// breaks.
		for(int i=0; i<ActivityId.length; i++)
		{
			for(int k = 0; k < ActivityId[i].length; k++)
			{
				if(ActivityId[i][k] == activity)
				{
					if(i==1)
						selPos = finishSize + k;
					else
						selPos = k;
					break;
				}
			}
		}
		
		// An unknown id leaves the list as initMainMenu rebuilt it and keeps tempTaskID unchanged.
		if(selPos == -1)
			return;
		
		// Page and row of the global index: with 4 rows per page, index 9 is on page 3, row 1.
		curPageNum = (selPos / everyPageShow) + 1;
		flushActivityList(selPos % everyPageShow);
		tempTaskID = 0;
	}
	
	/**
	 * 活动列表
	 */
	static void initActivityList()
	{
		// Resets paging and rebuilds the list and its three commands: index 0 previous page, 1 the
		// page field, 2 next page, which is the order runActivityList tests.
		totalActivityNum = 0;
		pageNum = 1;
		curPageNum = 1;
		ItemList.destroy(activitylist);
		CommandList.destroy(activitylistCom,true);
		CommandList.newCmdGroup(activitylistCom);
		String[] btnLab = {"activityUpPage","activityImput","activityDownPage"};
		String[] par = {"上页","输入","下页"};
		
		short[] x = {-1,-1,-1}, y = {-1,-1,-1};
		
		//上下
		int h = BaseRes.getResHeight(10250, 0);
		int cmdPageSmallW = BaseRes.getResWidth(10250, 0);
		for (int i = 0; i < btnLab.length; i++) 
		{
			if(i == 0)		//上页
			{
				Command.newCmd(btnLab[i], cmdPageSmallW, h);
				CommandList.addGroupCmd(activitylistCom, btnLab[i], 
						leftPanelPos[0] + 5, leftPanelPos[1] + leftPanelPos[3] - 5 - h);
			}
			else if(i == 1)		//输入框
			{
				Command.newCmd(btnLab[i], UIHandler.getPageDanW(), UIHandler.getPageH());
				CommandList.addGroupCmd(activitylistCom, btnLab[i], 
						leftPanelPos[0] + (leftPanelPos[2] - UIHandler.getPageDanW())/2, leftPanelPos[1] + leftPanelPos[3] - 5 - h);
			}
			else if(i == 2)		//下页
			{
				Command.newCmd(btnLab[i], cmdPageSmallW, h);
				CommandList.addGroupCmd(activitylistCom, btnLab[i], 
						leftPanelPos[0] + leftPanelPos[2] - 5 - cmdPageSmallW, leftPanelPos[1] + leftPanelPos[3] - 5 - h);
			}
		}
		
		//List
		activityListPos = new short[]{(short)(leftPanelPos[0] + 3),(short)(leftPanelPos[1] + 5),(short)(leftPanelPos[2] - 6),(short)(leftPanelPos[3] - 10 - h)};
		// The list area leaves the bottom 10 px plus one paging button height free for those
		// commands.
		ItemList.newItemList(activitylist, activityListPos);
	}
	
	/**
	 * 刷新活动列表
	 */
	static void flushActivityList(int sel)
	{
		// Rebuilds the rows of the current page, selects row sel and derives the selection, then
		// either asks the server for detail or initialises the matching detail view.
		ItemList.delAllItem(activitylist);
		
		//分页
		int realMax = 0;			//最后一页可能不是满页
		
		BaseRes.getResWidth(2126, 0);
		int panelH = BaseRes.getResHeight(2126, 0);
		
		if(finishSize != 0 || DoingSize != 0)
			totalActivityNum = finishSize + DoingSize;
		
		ActivityPanelH = panelH+10;
		everyPageShow = (leftPanelPos[3]-10-AchieveInput_H) / (ActivityPanelH+3);	//每页显示个数(-10, 上面山底 )
		
		// Everything fits: a single page, and everyPageShow shrinks to the total so the last-page
		// arithmetic is not needed.
		if(everyPageShow >= totalActivityNum)
		{
			everyPageShow = totalActivityNum;
			pageNum = 1;
			realMax = everyPageShow;
		}
		else
		{
			// Pages round up: 11 activities at 4 per page give 3 pages, and the last page holds 11
			// % 4 = 3 rows, a zero remainder meaning a full page.
			pageNum = (totalActivityNum % everyPageShow ==0) ? 
				(totalActivityNum / everyPageShow) : //整除 
				((totalActivityNum / everyPageShow) + 1);
				
			realMax = everyPageShow;
			if(curPageNum == pageNum)
			{
				realMax = totalActivityNum % everyPageShow;
				if(realMax == 0)
				{
					realMax = everyPageShow;
				}
			}
		}
		for(int i=0; i < realMax; i++)
			ItemList.addItem(activitylist, ActivityPanelH);
			
		ItemList.setFocus(activitylist, sel);
		ItemList.SetUNMoveAble(activitylist, true);
		
		int curSel = ItemList.getSelectIdx(activitylist);
		
			// Global index from page and row, then split into block and local index. Example:
			// finishSize 3 and global index 5 give finishType 1 and AvhieveListSel 2, while
			// ActivityDetailSel stays 5.
			AvhieveListSel = (curPageNum - 1) * everyPageShow + curSel;
			ActivityDetailSel = (curPageNum - 1) * everyPageShow + curSel;
			
			if(AvhieveListSel < finishSize)
			{
				finishType = 0;
			}
			else
			{
				finishType = 1;
				AvhieveListSel = AvhieveListSel - finishSize;
			}
			
			
			// Without content the detail is requested, and initActivityDetailData is the entry
			// that stores it and builds the view; with cached content the view is built at once.
			if(ActivitySimpleCont == null || ActivitySimpleCont.length < 1 ||ActivitySimpleCont[ActivityDetailSel] == null)
			{
				CpActivity.reqActivityDetail(ActivityId[finishType][AvhieveListSel], ActivityDetailSel);
			}
			else
			{
				if(ActivityContinueMoban[ActivityDetailSel] >= 0)	//特殊活动
				{
					//刷新特殊活动
					initContinueDetailMain();
				}
				else
				{
					initActivityDetail();
				}
			}
	}		

	/**
	 * 运行活动列表
	 * @return	-1
	 */
	static int runActivityList()
	{
		// The row index is read before runItemList, so a selection result uses the row selected at
		// the start of this frame.
		int curSel = ItemList.getSelectIdx(activitylist);		//list 选中
		
		int sel = ItemList.runItemList(activitylist);
		if(ItemList.getItemNum(activitylist) != 0)
		{
			// Results of 10000 or more make the selection take effect; the index derivation
			// matches flushActivityList.
			if(sel >= 10000)
			{
				sel -= 10000;
				
				AvhieveListSel = (curPageNum - 1) * everyPageShow + curSel;
				ActivityDetailSel = (curPageNum - 1) * everyPageShow + curSel;
				
				if(AvhieveListSel < finishSize)
				{
					finishType = 0;
				}
				else
				{
					finishType = 1;
					AvhieveListSel = AvhieveListSel - finishSize;
				}
				
				
				if(ActivitySimpleCont == null || ActivitySimpleCont[ActivityDetailSel] == null)
				{
					CpActivity.reqActivityDetail(ActivityId[finishType][AvhieveListSel], ActivityDetailSel);
				}
				else
				{
					if(ActivityContinueMoban[ActivityDetailSel] >= 0)	//特殊活动
					{
						// Template 4 is requested again on every selection, with its content
						// cleared first, so its view waits for fresh cornucopia data; other
						// templates reuse cached content.
						if(ActivityContinueMoban[ActivityDetailSel] == 4)
						{
							ActivitySimpleCont[ActivityDetailSel] = null;
							CpActivity.reqActivityDetail(ActivityId[finishType][AvhieveListSel], ActivityDetailSel);
						}
						else
							initContinueDetailMain();
					}
					else
					{
						initActivityDetail();
					}
				}
			}
		}
		
		//点取上页
		int cmnSel = CommandList.run(activitylistCom);
		// Paging stays within 1..pageNum and always reselects row 0; command 1 is accepted but
		// changes nothing.
		if(cmnSel == 0)
		{
			if(curPageNum <= pageNum && curPageNum > 1)
			{
				curPageNum--;
				flushActivityList(0);
			}
		}
		else if(cmnSel == 1)
		{
			
		}
		else if(cmnSel == 2)
		{
			if(curPageNum < pageNum && curPageNum >= 1)
			{
				curPageNum++;
				flushActivityList(0);
			}
		}
		
		return -1;
	}
	
	/**
	 * 打印活动列表
	 */
	static void drawActivityList()
	{
		// Draws the list rows, the paging arrows and the page indicator from the ItemList's
		// positions and scroll.
		int posX = activityListPos[0];
		int posY = activityListPos[1];
		int width = activityListPos[2];
		int height = activityListPos[3];
		
		// Empty list: a box with the request sentence while titles are missing, or the empty-list
		// sentence once they exist.
		if(ItemList.getItemNum(activitylist) <= 0)
		{
			valneRen.game.UtilAPI.drawBox(5,posX, posY, width, height);
			UtilAPI.drawStokeText(
					(ActivityTitle == null)?
					SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null):
					SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null), 
					posX + 5, posY + 10, 0x7EF8C3, 0, 0);
		}
		else
		{
		int[] posInfo = ItemList.getPosInfo(activitylist);
		int scrollY = posInfo[4];
		
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(posX, posY, width, height);
		
		int itemsY = 0;
		// Platforms 3 and 4 draw titles in a 12 px font, the others in 16 px.
		if(BaseExt.getCurPatForm() == 4 ||BaseExt.getCurPatForm() == 3 )
			BasePaint.setFont(-1, 12);
		else
			BasePaint.setFont(-1, 16);
		for(int i=0; i < ItemList.getItemNum(activitylist); i++)
		{
			itemsY = ItemList.getItemPos(activitylist, i);
			
			boolean on = ItemList.getSelectIdx(activitylist) == i?true:false;
			
			int index = 0;
			// Converts the page row to block and local index, as flushActivityList does.
			index = (curPageNum - 1) * everyPageShow + i;
			
			
			
			int curDown = 0;
			if(index < finishSize)
			{
				curDown = 0;
			}
			else
			{
				curDown = 1;
				index = index - finishSize;
			}
			
			BaseRes.getResWidth(84, 0);
			BaseRes.getResHeight(84, 0);
			
			UtilAPI.drawBox(2,posX, posY + itemsY - scrollY, width, ActivityPanelH);
			//Item内容
			int w;		//左侧图片宽
			// ActivitySmallData is indexed by page row. Until bytes exist, the image name is split
			// by commas and, with at least three parts, loaded through BaseRes.getData and
			// registered under that name; resource 2126 is drawn meanwhile.
			if(ActivitySmallData[i] == null)
			{
				byte[] data = null;
				if(ImageName[curDown] != null && !ImageName[curDown][index].equals(""))
				{
					String imageCom = ImageName[curDown][index];
					String[] s = ExtAPI.split(imageCom, ",");
					if(s!=null && s.length > 2)
						data = BaseRes.getData(s[0]+"/", s[1], s[2], false);
				}
				
				if(data != null)
				{
					ActivitySmallData[i] = data;
					BasePaint.createImage(ImageName[curDown][index], ActivitySmallData[i]);
				}
				
				int defResId =  2126;
				w = BaseRes.getResWidth(defResId, 0);
				int defResH = BaseRes.getResHeight(defResId, 0);
				
				BaseRes.drawPng(defResId, posX+5, posY + itemsY - scrollY + (ActivityPanelH-defResH)/2, 0);
			}
			else
			{
				w = BasePaint.getImageWidth(ImageName[curDown][index]);
				int imageH = BasePaint.getImageHeight(ImageName[curDown][index]);
				
				BasePaint.drawImage(ImageName[curDown][index], posX + 5, posY + itemsY - scrollY + (ActivityPanelH-imageH)/2, 0, 0);
			}
			
			//Y轴偏移
			int yBias = 0;
			// Title height is measured by drawing it at x -2000 from y 100 and subtracting 100
			// from the returned y; it is then centred. Example: a returned 140 gives 40 px, and an
			// 80 px row gives yBias (80 - 40) / 2 = 20, clamped at 0 for tall titles.
			yBias = UtilAPI.drawStokeTextRect(ActivityTitle[curDown][index], -2000, 100, -2000, 100, width - 20 - w, ActivityPanelH,  0xff7f50, 0) - 100;
			yBias = (ActivityPanelH - yBias) / 2;
			if(yBias < 0) 		yBias = 0;
			//描述
			UtilAPI.drawStokeTextRect(ActivityTitle[curDown][index], posX + 10 + w, posY + itemsY - scrollY + yBias, posX + 10 + w, posY + itemsY - scrollY + yBias, width - 20 - w, ActivityPanelH, curDown==0?0xFFFFFF:0xFFFFFF, 0);
			//完成
			if(curDown == 0)
			{
				// Rows of the first block get resource 1992 at their top right.
				BaseRes.drawPng(1992, posX + width - BaseRes.getResWidth(1992, 0) -5, posY + itemsY - scrollY + 4, 0);
			}
			
			//选中
			if(on)
			{
				// The selected row gets a frame 2 px larger on every side.
				UtilAPI.drawBox(3,posX - 2, posY + itemsY - scrollY - 2, width + 4, ActivityPanelH + 4);
			}
			
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
		BasePaint.resetDefaultFont();
		BasePaint.setColor(0xffffff);
		}
		
		CommandList.draw(activitylistCom);
		
		int cmPageSmallW = BaseRes.getResWidth(10250, 0);
		int cmPageSmallH = BaseRes.getResHeight(10250, 0);
		
		// The paging arrows switch from 10250 to 10251 while the list's command group has that
		// index selected; the page indicator sits centred between them.
		String curCom = CommandList.getSelectCmdListName();
		boolean curSelected = false;
		if(curCom != null && curCom.equals(activitylistCom))
		{
			curSelected = (CommandList.getSelectIdx() == 0);
		}
		BaseRes.drawPng((curSelected)?
			(10251):
			(10250), leftPanelPos[0] + 5, leftPanelPos[1] + leftPanelPos[3] - 5 - cmPageSmallH, 2);
		
		curSelected = false;
		if(curCom != null && curCom.equals(activitylistCom))
		{
			curSelected = (CommandList.getSelectIdx() == 2);
		}
		BaseRes.drawPng((curSelected)?
			(10251):
			(10250), leftPanelPos[0] + leftPanelPos[2] - 5 - cmPageSmallW, leftPanelPos[1] + leftPanelPos[3] - 5 - cmPageSmallH, 0);
	
		UIHandler.drawPageDan(leftPanelPos[0] + leftPanelPos[2] / 2, leftPanelPos[1] + leftPanelPos[3] - 5 - cmPageSmallH, curPageNum, pageNum);
	}
	

	/**
	 * 初始化右边详情部分
	 */
	static void initActivityDetail()
	{
		// Lays out the generic detail view of ActivityDetailSel: command buttons chosen by claim
		// mode, the info panel below downInfoY and the probability icon. The text assembled below
		// is only measured to size the scroll panel.
		int pad = 5;
		
		short rightX = rightPanelPos[0];
		short rightY = rightPanelPos[1];
		
		int tipY = 0;
		int tipX = rightX + 2 * pad;
		
		int fontH = 18;
		
		// Top of the lower text area: 7 lines of 18 px (126 px) below the panel top, or 9 lines of
		// 12 px (108 px) on platforms 3 and 4.
		short downInfoY = (short) (rightPanelPos[1] + 7 * fontH);
		
		if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3)
		{
			fontH = 12;
			titleFontH = fontH;
			downInfoY = (short) (rightPanelPos[1] + 9 * fontH);
		}
		
		int strWdith = 150 + 20;
		
		tipY = rightY + pad + titleFontH + pad;
		BasePaint.setFont(-1, fontH);
		// The time line is measured only when a start or end time is set; otherwise only padding
		// is added.
		if(ActivityTime != null &&(ActivityTime[ActivityDetailSel][0] != 0 || ActivityTime[ActivityDetailSel][1] != 0))
			tipY += UtilAPI.getStringInRectHeight("活动时间：" + UtilAPI.getDataString(ActivityTime[ActivityDetailSel][0]) + "  —  " + UtilAPI.getDataString(ActivityTime[ActivityDetailSel][1]),
				rightPanelPos[2] - strWdith - 5 * pad);
		else tipY += pad;
		tipY += titleFontH + pad;
		// Old commands are destroyed first, and a new group is created only inside the branches
		// below.
		CommandList.destroy(commandlistRecive, true);
		int cmdY = tipY;
		if (ActivityIsCanRecive[ActivityDetailSel])// 是否可领取
		{
			CommandList.newCmdGroup(commandlistRecive);
			
			// Mode 3: a single claim button at the right edge, above downInfoY.
			if (ActivityCanStatus[ActivityDetailSel] == 3)
			{
				String[] cmdName = null;
				String[] cmdString = null;
				short[] cmdIconId = null;
				short[] cmdpressIconId = null;
				
				cmdName = new String[] { "lingqu" };
				cmdString = new String[] { "领取奖励" };
				cmdIconId = new short[] { 2639 };
				cmdpressIconId = new short[] { 2639 };
				
				{
					Command.newCmd(cmdName[0], 18, cmdIconId[0], cmdpressIconId[0]);
					CommandList.addGroupCmd(commandlistRecive, cmdName[0], rightX + rightPanelPos[2] - 10 - UtilAPI.getButtonWidth(18), downInfoY - UtilAPI.getButtonHeight(15) - 2 * pad);
					cmdY += UtilAPI.getButtonHeight(18) + pad;
				}
			}
			else if (ActivityCanStatus[ActivityDetailSel] == 1)//需要输入激活码
			{
				String[] cmdName = null;
				String[] cmdString = null;
				short[] cmdIconId = null;
				short[] cmdpressIconId = null;
				
				// Mode 1 while receivable: a code field from tipX + 164 up to the claim button,
				// which sits 10 px in from the right edge.
				cmdName = new String[] { "acitvityMa", "lingqu" };
				cmdString = new String[] { "输入激活码", "领取奖励" };
				cmdIconId = new short[] { -1, 2639 };
				cmdpressIconId = new short[] { -1, 2639 };
				int spliceY = UtilAPI.getspliceButtonHeight(2);
				
				{
					Command.newCmd(cmdName[0], rightPanelPos[2] - 164 - 25 - UtilAPI.getButtonWidth(18), spliceY);
					CommandList.addGroupCmd(commandlistRecive, cmdName[0], tipX + 164, cmdY);
					Command.newCmd(cmdName[1], 18, cmdIconId[1], cmdpressIconId[1]);
					CommandList.addGroupCmd(commandlistRecive, cmdName[1], rightX + rightPanelPos[2] - 10 - UtilAPI.getButtonWidth(18), cmdY);
					cmdY += UtilAPI.getButtonHeight(18) + pad;
				}
			}
			else if (ActivityCanStatus[ActivityDetailSel] == 2)//转服活动
			{
				String[] cmdName = null;
				String[] cmdString = null;
				short[] cmdIconId = null;
				short[] cmdpressIconId = null;
				
				cmdName = new String[] { "changeService", };
				cmdString = new String[] { "转服活动", };
				cmdIconId = new short[] { 3606,};
				cmdpressIconId = new short[] { 3606 };
				
				{
					Command.newCmd(cmdName[0], 18, cmdIconId[0], cmdpressIconId[0]);
					CommandList.addGroupCmd(commandlistRecive, cmdName[0], rightX + rightPanelPos[2] - 10 - UtilAPI.getButtonWidth(18), cmdY);
					cmdY += UtilAPI.getButtonHeight(18) + pad;
				}
			}
		}
		else if (ActivityCanStatus[ActivityDetailSel] == 1)// 需要激活码
		{
			// Mode 1 when not receivable: the same pair built with button style 15, and the stored
			// code is cleared.
			CommandList.newCmdGroup(commandlistRecive);
			
			String[] cmdName = null;
			String[] cmdString = null;
			short[] cmdIconId = null;
			short[] cmdpressIconId = null;
			
			cmdName = new String[] { "acitvityMa", "lingqu" };
			cmdString = new String[] { "输入激活码", "领取奖励" };
			cmdIconId = new short[] { -1, 2639 };
			cmdpressIconId = new short[] { -1, 2639 };
			int spliceY = UtilAPI.getspliceButtonHeight(2);
			
			{
				Command.newCmd(cmdName[0], rightPanelPos[2] - 164 - 25 - UtilAPI.getButtonWidth(15), spliceY);
				CommandList.addGroupCmd(commandlistRecive, cmdName[0], tipX + 164, cmdY);
				Command.newCmd(cmdName[1], 15, cmdIconId[1], cmdpressIconId[1]);
				CommandList.addGroupCmd(commandlistRecive, cmdName[1], rightX + rightPanelPos[2] - 10 - UtilAPI.getButtonWidth(15), cmdY);
				cmdY += UtilAPI.getButtonHeight(15) + pad;
				activitCode = "";
			}
		}
		tipY = cmdY;
		
		// At least 94 px are kept between the panel top and the text area.
		if (tipY - rightPanelPos[1] < 94)
		{
			tipY = rightPanelPos[1] + 94;
		}
		int downInfoTop = tipY + pad;
		
		// Text background from downInfoY to the bottom of the right panel, inset 5 px at each
		// side.
		downBoxPos = new short[] { (short) (rightPanelPos[0] + pad), downInfoY, (short) (rightPanelPos[2] - 2 * pad), (short) (rightPanelPos[1] + rightPanelPos[3] - downInfoY) };
		
		InfoPanel.destroy(infopanelDetail);
		
		short[] infoPanelRect = new short[] { (short) tipX, downInfoY, (short) (rightPanelPos[2] - 4 * pad - 15), (short) (rightPanelPos[1] + rightPanelPos[3] - downInfoY) };
		
		InfoPanel.newInfoPanel(infopanelDetail, infoPanelRect);
		
		StringBuffer strbuff = new StringBuffer();
		strbuff.append("");
		strbuff.append(SentenceExtraction.getSentenceByTitle(1912, "di_标题任务描述", null));
		strbuff.append("\n");
		
		strbuff.append(ActivitySimpleCont[ActivityDetailSel]);
		
		strbuff.append("【").append(SentenceExtraction.getSentenceByTitle(1914, "di_标题任务指引", null)).append("】\n");
		strbuff.append(ActivityDetailGuide[ActivityDetailSel]);
		
		strbuff.append("").append("").append("【").append(SentenceExtraction.getSentenceByTitle(1915, "di_标题任务奖励", null)).append("】\n");
		strbuff.append(ActivityDetailAward[ActivityDetailSel]);
		// The wrapped text height plus one line of margin sets the scroll range of the panel.
		int allH = valneRen.game.UtilAPI.getStringInRectHeight(strbuff.toString(), infoPanelRect[2]);
		allH += fontH;
		
		InfoPanel.setSize(infopanelDetail, infoPanelRect[2], allH);
		
		BasePaint.resetDefaultFont();

		int gailvX = rightPanelPos[0] + rightPanelPos[2] - 60;
		int gailvY = rightPanelPos[1] + 15;
		int gailvW = BaseRes.getResWidth(12607, 0);
		int gailvH = BaseRes.getResHeight(12607, 0);
		
		// The probability icon rectangle exists only for activities with a probability table;
		// runActivityDetail and drawActivityDetail both test it against null.
		if (ActivityDetailIsShowProbability[ActivityDetailSel])
		{
			ActivityDetailGailvPos = new short[] { (short) gailvX, (short) gailvY, (short) gailvW, (short) gailvH };
		}
		else
		{
			ActivityDetailGailvPos = null;
		}
	}
	/**
	 * 选择激活码 输入 领取
	 * @return 点中概率图标返回100，否则返回-1
	 */
	static int runActivityDetail()
	{

		// Handles the generic detail: code input, text scrolling, command presses and the
		// probability icon.
		int code = -1;
		
		// In code mode the text box is polled every frame; empty input never overwrites an
		// existing code.
		if ( ActivityCanStatus[ActivityDetailSel] == 1)
		{
			String text = BaseInput.getText("codeInput");
			if (!text.equals("") && !text.equals(activitCode))
			{
				activitCode = text;
			}
		}
		
		InfoPanel.run(infopanelDetail);
		
		int cmdCode = CommandList.run(commandlistRecive);

			// Any command press. Receivable activities outside mode 1 claim at once unless a
			// second-confirm text sends them to status 5 first; mode 2 goes to the transfer tips
			// of status 3.
			if (cmdCode >= 0)
			{
				//领取
				if (ActivityIsCanRecive[ActivityDetailSel] && ActivityCanStatus[ActivityDetailSel] != 1)
				{
					if(ActivitySecondSure != null && ActivitySecondSure[ActivityDetailSel] != null && !ActivitySecondSure[ActivityDetailSel].equals(""))//要二次确认
					{
						status = 5;
						valneRen.game.UtilAPI.initComBigTip(ActivitySecondSure[ActivityDetailSel], 0);
						return -1;
					}
					if(ActivityCanStatus[ActivityDetailSel] == 2)//转入服务
					{
						status = 3;
						UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2733, "di_转入活动服说明", null), 0);
						UtilAPI.setIsTip(false);
					}
					else
					{
						TaskManage.setGainAward(3);
						TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], null);
						UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1911, "di_提示领取任务", null));
					}

				}
				//激活码
				else if (ActivityCanStatus[ActivityDetailSel] == 1)
				{
					// Mode 1: command 0 opens the code text box prefilled with the current code,
					// and command 1 claims with it, after an optional second confirmation.
					if (cmdCode == 0)
					{
						BaseInput.showText("codeInput", SentenceExtraction.getSentenceByTitle(1541, "di_标题激活码", null), activitCode, 0, 0, 100, 0, false);
					}
					else if (cmdCode == 1)
					{
						if(ActivitySecondSure != null && ActivitySecondSure[ActivityDetailSel] != null && !ActivitySecondSure[ActivityDetailSel].equals(""))//要二次确认
						{
							status = 5;
							UtilAPI.initNormalTip(ActivitySecondSure[ActivityDetailSel], 0);
							return -1;
						}
						TaskManage.setGainAward(3);
						TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], activitCode);
						UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1911, "di_提示领取任务", null));
					}
				}
			}
		
		// Tapping the probability icon clears the input state so the press is not reused, and
		// returns 100.
		if (ActivityDetailGailvPos != null)
		{
			if (BaseInput.isPointAction(1, ActivityDetailGailvPos[0], ActivityDetailGailvPos[1], ActivityDetailGailvPos[2], ActivityDetailGailvPos[3]))
			{
				BaseInput.clearState();
				code = 100;
				return code;
			}
		}
		
		return -1;
	}
	/**
	 * 画右边详情
	 */
	static void drawActivityDetail()
	{
		// Draws the generic detail: image, title and status, probability icon, scrolled text and
		// the claim controls.
		int fontH = UIHandler.FontH;
		int pad = 5;
		
		String temp;
		//大icon
		int bW = 155;
		int bH = 100;
		
		int bigIconH = bH;
		// The big image is drawn centred vertically above the text area once its bytes exist;
		// otherwise they are loaded, cached and registered, and resource 2126 is drawn this frame.
		if (ActivityBigIcon != null && ActivityBigIcon[ActivityDetailSel] != null)
		{
			BasePaint.drawImage(ActivityDetailImageName[ActivityDetailSel], rightPanelPos[0] + 2 * pad, ((int) downBoxPos[1] - rightPanelPos[1] - bigIconH) / 2 + rightPanelPos[1], 0, 0);
		}
		else
		{
			byte[] img = null;
			if (ActivityDetailImageName[ActivityDetailSel] != null && !ActivityDetailImageName[ActivityDetailSel].equals(""))
			{
				String[] temps = ExtAPI.split(ActivityDetailImageName[ActivityDetailSel], ",");
				if (temps != null && temps.length > 2)
				{
					img = BaseRes.getData(temps[0] + "/", temps[1], temps[2], false);
				}
			}
			
			if (img != null)
			{
				ActivityBigIcon[ActivityDetailSel] = img;
				BasePaint.createImage(ActivityDetailImageName[ActivityDetailSel], ActivityBigIcon[ActivityDetailSel]);
			}
			BaseRes.drawPng(2126, rightPanelPos[0] + 2 * pad, rightPanelPos[1] + pad, 0);
		}
		//细节
		if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3)
		{
			BasePaint.setFont(-1, 12);
		}
		else
		{
			BasePaint.setFont(-1, 18);
		}
		
		// title
		int tipY = rightPanelPos[1];
		// The title starts right of the 155 px image slot plus padding and may wrap over three
		// lines; the status text follows two lines lower.
		int tipX = rightPanelPos[0] + 2 * pad + (bW + 2 * pad);
		BasePaint.setColor(0xEEEE00);
		//画标题
		BasePaint.drawStringRect(ActivityTitle[finishType][AvhieveListSel], tipX, tipY, tipX, tipY, rightPanelPos[2] + rightPanelPos[0] - tipX, BasePaint.getFontHeight() * 3);
		// 状态
		BasePaint.drawString("("+ActivityDetailStatusStr[ActivityDetailSel]+")", tipX, tipY + BasePaint.getFontHeight() * 2 + pad * 2, 0);
		if (ActivityDetailGailvPos != null)
		{
			BaseRes.drawPng(12607, ActivityDetailGailvPos[0], ActivityDetailGailvPos[1], 0);
		}
		//奖励记录
		if (ActivityDetailLogPos != null)
		{
			short x = (short) ActivityDetailLogPos[0];
			short y = (short) ActivityDetailLogPos[1];
			short w = (short) ActivityDetailLogPos[2];
			short h = (short) ActivityDetailLogPos[3];
			UtilAPI.drawBox(12, x, y, w, h);
			temp = "奖励记录";
			BasePaint.setColor(0xFFFFFF);
			BasePaint.drawString(temp, x + (w - BasePaint.getStringWidth(temp)) / 2, y + (h - fontH) / 2, 0);
		}
		tipY += titleFontH + pad;
		String[] strs = null;
		
		BasePaint.setColor(0xF0FFFF);
		BasePaint.resetDefaultFont();
		tipX = rightPanelPos[0] + 2 * pad;
		
		//画框
		valneRen.game.UtilAPI.drawButton(tipX, downBoxPos[1], 10, rightPanelPos[2] - 4 * pad, false);
		// Text block: a background box, the InfoPanel scroll bar at the right, and the coloured
		// sections drawn shifted by the panel's scroll (pos[5]).
		tipY = (int) downBoxPos[1] + pad;
		UtilAPI.drawBox(2, tipX - pad, tipY, rightPanelPos[2] - 2 * pad, rightPanelPos[1] + rightPanelPos[3] - tipY);
		
		int scrollX = rightPanelPos[0] + rightPanelPos[2] - 15 - 2 * pad;
		int scrollY = tipY;
		int scrollH = rightPanelPos[1] + rightPanelPos[3] - tipY;
		
		InfoPanel.drawScroll(infopanelDetail, scrollX, scrollY, scrollH);
		
		//描述
		strs = new String[] {
		"【" + SentenceExtraction.getSentenceByTitle(1912, "di_标题任务描述", null) + "】\n",
				ActivitySimpleCont[ActivityDetailSel],
				"【" + SentenceExtraction.getSentenceByTitle(1914, "di_标题任务指引", null) + "】\n",
				ActivityDetailGuide[ActivityDetailSel],
				"","","【" + SentenceExtraction.getSentenceByTitle(1915, "di_标题任务奖励", null) + "】\n",
				ActivityDetailAward[ActivityDetailSel]
			};
		
		int color[];
		int[] cs;
		int[] fs;
		
		// Headings and bodies alternate in colour; the font drops to 12 px on platforms 3 and 4.
		color = new int[] { 0x31D100, 0xffffff, 0x31D100, 0xffffff, 0x31D100, 0xffffff, 0x31D100, 0xffffff, };
		cs = new int[] { 18, 18, 18, 18, 18, 18, 18, 18, };
		
		if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3)
		{
			fs = new int[] { 12, 12, 12, 12, 12, 12, 12, 12 };
		}
		else
		{
			fs = new int[] { 18, 18, 18, 18, 18, 18, 18, 18 };
		}
		
		int allH = rightPanelPos[1] + rightPanelPos[3] - tipY - 2 * pad;
		UtilAPI.drawColorStrRect(strs, color, fs, new boolean[] { false, false, false, false, false, false, false, false }, tipX, tipY - InfoPanel.getPosInfo(infopanelDetail)[5], tipX, tipY, rightPanelPos[2] - 4 * pad - 15, allH);
		
		// Code mode draws the label above the field, the code clipped to one line and a blinking
		// caret after the code's width.
		if (ActivityCanStatus[ActivityDetailSel] == 1)//画一下激活码
		{
			
			BasePaint.setColor(0xdd5566);
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2734, "di_请输入激活码", null), CommandList.getGroupCmdPosX(commandlistRecive, "acitvityMa"), CommandList.getGroupCmdPosY(commandlistRecive, "acitvityMa") - UIHandler.FontH - 2, 0);
			UtilAPI.drawSpliceButton(2, CommandList.getGroupCmdPosX(commandlistRecive, "acitvityMa"), CommandList.getGroupCmdPosY(commandlistRecive, "acitvityMa"), rightPanelPos[2] - 164 - 25 - UtilAPI.getButtonWidth(15));
			int xx = BasePaint.getStringWidth(activitCode + "");
			int yy = UIHandler.FontH;
			int slX = CommandList.getGroupCmdPosX(commandlistRecive, "acitvityMa");
			int slY = CommandList.getGroupCmdPosY(commandlistRecive, "acitvityMa");
			int slW = rightPanelPos[2] - 164 - 25 - UtilAPI.getButtonWidth(15);
			int slH = UtilAPI.getspliceButtonHeight(2);
			BasePaint.setColor(0xffffff);
			valneRen.game.UtilAPI.drawStringInLine(activitCode, slX + 5, slY + (slH - yy) / 2, slW - 10, 0xffffff);
			tipInputTime++;
			if (tipInputTime >= 50)
			{
				tipInputTime = 0;
			}
			else if (tipInputTime <= 25)
			{
				BasePaint.drawString("|", slX + 5 + xx, slY + (slH - yy) / 2, 0);
			}
			
		}

		CommandList.draw(commandlistRecive);
		
		//充值按钮
		if (ActivityRechargeQuest != null && ActivityDetailSel < ActivityRechargeQuest.length && ActivityRechargeQuest[ActivityDetailSel] == 1)
			CommandList.drawCmd("ActivityModule_ReturnBtn", "activitmodule_rechargebtn");
		
		// First-block activities get the animated sprite 1114 over the centre of the claim
		// command.
		if (ActivityDetailSel < finishSize)
		{
			String[] cmdName = { "lingqu", };
			BaseRes.newSprite("lingquTeskAward", 1114, 0, 0);
			BaseRes.moveSprite("lingquTeskAward", CommandList.getGroupCmdPosX(commandlistRecive, cmdName[0]) + Command.getCmdWidth(cmdName[0]) / 2 - 3, CommandList.getGroupCmdPosY(commandlistRecive, cmdName[0])
					+ Command.getCmdHeight(cmdName[0]) / 2 - 6);
			BaseRes.playSprite("lingquTeskAward", 0, -1);
			BaseRes.runSprite("lingquTeskAward");
			BaseRes.drawSprite("lingquTeskAward", 0);
		}

	}
	/**
	 * 查找充值模板
	 * @param taskTemplateClassName 任务模板类名
	 * @return 在充值活动模板类名中的下标，找不到返回-1
	 */
	public static int isContinueRechargeActivity(String taskTemplateClassName)
	{
		// Linear search; equals is called on the table entry, so a null name just finds nothing
		// and gives -1.
		int cnt = 充值活动模板类名.length;
		for (int i = 0; i < cnt; i++)
		{
			if (充值活动模板类名[i].equals(taskTemplateClassName))
			{
				return i;
			}
		}
		return -1;
	}


// 活动列表进来后的所有活动详情内容

    static short rightPanelPos []; // 活动主面板的位置与尺寸
    //    0 普通模板 1 充值有礼 2 消耗有礼 3 累计充值 4 聚宝盆
//    5 装备兑换 6 夺宝 7 擂鼓活动 8 聚宝盆
    /* 活动列表中的简单数据 */
    private static long ActivitySimpleStartTime[];
    /**
     * Rare-treasure data per activity index, filled by readRareTreasure and handed to
     * RareTreasureSearching by initContinueDetailMain.
     */
    private static String ActivityRareTreasureSimpleInfos[]; // 简要信息
    private static int ActivityRareTreasureBtnState[]; // 按钮状态
    private static String ActivityRareTreasureStatusStrs[]; // 夺宝结束后的活动内容

    private static String ActivityRareTreasureAwardBigTitles[]; // 大奖活动头内容
    private static String ActivityRareTreasureAwardTitles[]; // 参与即有活动头内容
    private static String ActivityRareTreasureAwardBigDetailTitles[];// 大奖活动内容
    private static int ActivityRareTreasureBigAwardStrongLevels[][]; // 大奖物品强化等级
    private static String ActivityRareTreasureAwardJoinDetailTitles[]; // 小奖活动内容
    private static int ActivityRareTreasureJoinAwardIds[][]; // 小奖物品id
    private static int ActivityRareTreasureJoinAwardNums[][]; // 小奖物品数量
    private static int ActivityRareTreasureJoinAwardStrongLevels[][]; // 小奖物品强化等级
    private static String ActivityRareTreasureJoinAwardLianHuns[][]; // 小奖物品炼魂

    /**
     * Builds the template panel of the selected activity: it copies the template number, marks
     * finished activities and calls the template's init, or hands the data to
     * RareTreasureSearching or DrummingActivity.
     */
    private static void initContinueDetailMain() {
        continueActivityType = ActivityContinueMoban[ActivityDetailSel];
        if(continueActivityType ==4){
        }else{
        }
        // Finished means the global index lies in the first block.
        isRechargeContinueDetailFinish = ActivityDetailSel < finishSize ? true : false;
        // 类型0 为普通活动
        if (continueActivityType == 0) {
            initActivityContinueDetail();
        }
        // 类型1为充值有礼
        else if (continueActivityType == 1) {
            initActivityRechargeGainDetail();
        }
        // 类型2为消费有礼
        else if (continueActivityType == 2) {
            initActivityCounsonGainDetail();
        }
        // 类型3为累充
        else if (continueActivityType == 3) {
            initActivityAccumulatedRechargeDetail();
        }
        // 类型4为聚宝盆
        else if (continueActivityType == 4) {
           initCornucopiaDetail();

        }
        // 类型5为装备兑换
        else if (continueActivityType == 5) {
            initEquipmentExchage();
        }
        // 类型6为夺宝
        else if (continueActivityType == 6) {
            // 先取出全部数据，再依次初始化夺宝界面
            int sel = ActivityDetailSel;
            // Rare-treasure data goes over in three calls followed by initMain, matching those
            // methods' parameter groups.
            long startTime = ActivitySimpleStartTime[sel];
            long endTime = ActivitySimpleEndTime[sel];
            String title = ActivityRareTreasureTiltles[sel];
            String desc = ActivityRareTreasureDecs[sel];
            String simpleInfo = ActivityRareTreasureSimpleInfos[sel];
            // This local named status hides the screen-state field inside the block, so it never
            // changes the current screen.
            int status = ActivityRareTreasureStatus[sel];
            int btnState = ActivityRareTreasureBtnState[sel];
            String statusStr = ActivityRareTreasureStatusStrs[sel];
            String awardTitle = ActivityRareTreasureAwardTitles[sel];
            String bigAwardTitle = ActivityRareTreasureAwardBigTitles[sel];
            String bigAwardDetailTitle = ActivityRareTreasureAwardBigDetailTitles[sel];
            int[] bigAwardIds = ActivityRareTreasureBigAwardIds[sel];
            int[] bigAwardNums = ActivityRareTreasureBigAwardNums[sel];
            int[] bigAwardStrongLevels = ActivityRareTreasureBigAwardStrongLevels[sel];
            String[] bigAwardLianHuns = ActivityRareTreasureBigAwardLianHuns[sel];
            String joinAwardTitle = ActivityRareTreasureAwardJoinTitles[sel];
            String joinAwardDetailTitle = ActivityRareTreasureAwardJoinDetailTitles[sel];
            int[] joinAwardIds = ActivityRareTreasureJoinAwardIds[sel];
            int[] joinAwardNums = ActivityRareTreasureJoinAwardNums[sel];
            int[] joinAwardStrongLevels = ActivityRareTreasureJoinAwardStrongLevels[sel];
            String[] joinAwardLianHuns = ActivityRareTreasureJoinAwardLianHuns[sel];
            short[] joinNeedItemIds = activityRareTreasureJoinNeedItemIds[sel];
            short[] joinNeedItemNums = activityRareTreasureJoinNeedItemNums[sel];
            int joinCount = activityRareTreasureJoinCount[sel];
            int joinMax = activityRareTreasureJoinMax[sel];
            int bigAwardMembers = ActivityRareTreasureBigAwardMembers[sel];
            String[] nameLists = activityRareTreasureNameLists[sel];
            RareTreasureSearching.initData0(
                    ActivityId[finishType][AvhieveListSel],
                    startTime,
                    endTime, rightPanelPos,
                    title,
                    desc,
                    simpleInfo);
            RareTreasureSearching.initData(
                    status,
                    btnState,
                    statusStr,
                    awardTitle,
                    bigAwardTitle,
                    bigAwardDetailTitle,
                    bigAwardIds,
                    bigAwardNums,
                    bigAwardStrongLevels,
                    bigAwardLianHuns
            );
            RareTreasureSearching.initData1(
                    joinAwardTitle,
                    joinAwardDetailTitle,
                    joinAwardIds,
                    joinAwardNums,
                    joinAwardStrongLevels,
                    joinAwardLianHuns,
                    joinNeedItemIds,
                    joinNeedItemNums,
                    joinCount,
                    joinMax,
                    bigAwardMembers,
                    nameLists
            );
            RareTreasureSearching.initMain();
        }
        // 类型7为擂鼓活动
        else if(continueActivityType ==7){
            // The drum activity receives its time range, the right panel, the activity id and the
            // index; its own data was read by DrummingActivity.readDrummingData.
            DrummingActivity.initData(ActivitySimpleStartTime[ActivityDetailSel],ActivitySimpleEndTime[ActivityDetailSel],rightPanelPos, ActivityId[finishType][AvhieveListSel],ActivityDetailSel);
            DrummingActivity.initMain();
        }
        // 类型8为聚宝盆
        else if(continueActivityType ==8){
            // Template 8 shares the cornucopia layout with template 4.
            initCornucopiaDetail();
            
        }
    }



	static String[] accumulateRechargeTitles;// 累计充值的标题

	static String[][] cornucopiaAwardLianhunDecs;// 炼魂描述
	static short[][] cornucopiaAwardRates;// 概率
	static int[] cornucopiaAwardTimes;// 聚宝盆每次抽奖次数
	static int[] cornucopiaAwardTimeCosts;// 对应的抽奖道具的消耗
	/**
	 * A draw of n is refused when the finished count plus n would exceed this total.
	 */
	static short cornucopiaAwardTotalCount;// 聚宝盆一共抽奖次数
	static short cornucopiaAwardCurFinishCount;// 已经完成抽奖次数

	/**
	 * Runs the selected template panel and turns its result into a state change. The same phase
	 * value is passed through, so results only appear on phase 2.
	 */
	private static int runContinueDetailMain(int eventType) {

		if (continueActivityType == 0) {// 连续充值

			int result = runActivityContinueDetail(eventType);

			// Result 1 opens the rule text in status 7, for every template that reports it.
			if (result == 1) {
				initActivityContinueRule();
				status = 7;
			} else if (result == 5) {
				// Claim image: finished activities claim at once, ongoing ones open the day-award
				// list in status 8.
				if (isRechargeContinueDetailFinish) {
					TaskManage.setGainAward(3);
					TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], null);
					UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1911,"di_提示领取任务",null));
				} else {
					initActivityContinueDayAward();
					status = 8;
				}
			} else if (result == 3) {
				// Day box: the pop-up is placed 77 px left of the box, for example a box at x 300
				// gives 223, and shows that day's awards.
				int downCount = (downContinueDayAwardPoss == null ? 0 : downContinueDayAwardPoss.length);
				if (continuedayAwardSelect >= 0 && continuedayAwardSelect < downCount) {
					int[] ids = dayRechageAwardIds[continuedayAwardSelect];
					long[] nums = dayRechageAwardNums[continuedayAwardSelect];
					initContinueDayAwardSingle(downContinueDayAwardPoss[continuedayAwardSelect][0] - 77,
							continuedayAwardSelect, ids, nums);
					status = 9;
				}
			} else if (result == 2) {
				status = 6;
				Recharge.init();
			}

		} else if (continueActivityType == 1) {// 充值豪礼

			int result = runActivityRechargeGainDetail(eventType);
			if (result == 1) {
				initActivityContinueRule();
				status = 7;
			} else if (result == 5) {
				TaskManage.setGainAward(3);
				TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], null);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1911,"di_提示领取任务",null));
			} else if (result == 2) {
				status = 6;
				Recharge.init();
			}

		} else if (continueActivityType == 2) {// 消费豪礼

			// Template 2 sends button 2 to the mall (status 10) instead of Recharge.
			int result = runActivityCounsonGainDetail(eventType);
			if (result == 1) {
				initActivityContinueRule();
				status = 7;
			} else if (result == 5) {
				TaskManage.setGainAward(3);
				TaskManage.reqGainAward(ActivityId[finishType][AvhieveListSel], null);
				UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1911,"di_提示领取任务",null));
			} else if (result == 2) {
				status = 10;
				MallNew.init();
			}

		} else if (continueActivityType == 3) {// 累计充值返利
			int result = runActivityyAccumulatedRechargeDetail(eventType);
			if (result == 1) {
				initActivityContinueRule();
				status = 7;
			} else {
				// Result 2 from a gain button: the visible index is mapped to a tier, then state 0
				// opens Recharge, while state 1 claims directly when the tier has one pack or
				// opens the chooser when it has several.
				if (result == 2) {// 前往充值或领取奖励
					int trueIdx = -1;
					int index = 0;
					int len = ActivityAccumulateRechargeStates[ActivityDetailSel].length;
					for (int i = 0; i < len; i++) {
						if (ActivityAccumulateRechargeStates[ActivityDetailSel][i] != 2) {
							trueIdx++;
						}
						if (trueIdx == accumulatedRechargeIdx) {
							index = i;
							break;
						}
					}
					byte state = ActivityAccumulateRechargeStates[ActivityDetailSel][index];
					if (state == 0) {
						status = 14;
						Recharge.init();
					} else if (state == 1) {
						// 领取奖励
						int keyNum = (ActivityAccumulateRechargeGetAwardKeys[ActivityDetailSel][index] == null ? 0
								: ActivityAccumulateRechargeGetAwardKeys[ActivityDetailSel][index].length);
						// One pack needs no choice: its key is sent at once and status 15 waits
						// for the reply.
						if (keyNum == 1) {
							status = 15;
							long taskid = ActivityId[finishType][AvhieveListSel];
							String key = ActivityAccumulateRechargeGetAwardKeys[ActivityDetailSel][index][0];

							respTaskAwardTime_pre = -1;
							CpChallenge.reqTakAward(taskid, key);
							UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1911,"di_提示领取任务",null));
							UtilAPI.setIsTip(false);
						} else {
							status = 13;
							initAccumulateChooseAwardDetail();
						}
					}
				} else {// 奖品列表左右拖动
					int dis = activityListDragPos[2] / 2;
					if (result >= 10 && result < 20) {// 左往右
						int idx = result - 10;
						if (idx >= 0 && accumulateOffXs[idx] > 0)
							accumulateOffXs[idx] -= dis;
					} else if (result >= 20) {// 显示奖励详情
						// Results from 20 up come from a tier's arrow. The show pop-up opens only
						// when some pack in that tier has more than 4 awards; packs of 3 and 6
						// awards give 6 and open it.
						int trueIdx = accumulatedRechargeIdx;
						int idx = -1;
						int len = ActivityAccumulateRechargeStates[ActivityDetailSel].length;
						for (int i = 0; i < len; i++) {
							if (ActivityAccumulateRechargeStates[ActivityDetailSel][i] != 2) {
								idx++;
							}
							if (idx == accumulatedRechargeIdx) {
								trueIdx = i;
								break;
							}
						}
						String title = "";
						if (accumulateRechargeTitles != null && trueIdx >= 0 && trueIdx < accumulateRechargeTitles.length)
							title = accumulateRechargeTitles[trueIdx];

						int chnum = (ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel] == null || ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][trueIdx] == null ? 0
								: ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][trueIdx].length);
						int maxNum = 0;
						if (chnum > 0) {
							for (int i = 0; i < chnum; i++) {
								int[] idxs = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][trueIdx][i];
								maxNum = BaseMath.max(maxNum, (idxs == null ? 0 : idxs.length));
							}
						}
						if (maxNum > 4) {
							status = 20;
							initAccumulateShowAwardDetail(title);
						}
					}
				}
			}

		} else if (continueActivityType == 4) {// 聚宝盆

			// Template 4 results: 1 rules, 2 award preview, 3 buy, 4 records, and 5 and up draw
			// option result - 5.
			int result = runCornucopiaDetail(eventType);
			if (result == 1) {
				initActivityContinueRule();
				status = 7;
			} else if (result == 2) {// 奖励预览

				// The preview text lists the guaranteed awards: every tier with a non-zero
				// threshold adds its threshold and award name for each of its ids.
				cornucopiaAwardDec = "每次随机获取1件奖品，";
				int tblen = (cornucopiaAwardIds == null ? 0 : cornucopiaAwardIds.length);
				for (int i = 0; i < tblen; i++) {
					if (cornucopiaRandomAward[i] == 0) {
						continue;
					}
					int len = (cornucopiaAwardIds[i] == null ? 0 : cornucopiaAwardIds[i].length);
					for (int j = 0; j < len; j++) {
						int id = cornucopiaAwardIds[i][j];
						String award = "";
						// Id ranges: -100000 and below are book pieces (-100012 is piece 12),
						// -1000 and below equipment (-1005 is definition 5), -1 to -10 currencies
						// (-3 names currencyIconStrs[2]), non-negative ids items.
						if (id <= -100000) {
							int idx = BattleTacticsDef.GetBookPieceIdx((short) (BaseMath.abs(id) - 100000));
							if (idx >= 0) {
								award = BattleTacticsDef.GetBookPieceName(idx);
							}
						} else if (id <= -1000) {// 装备
							award = Equip.getEquipDefName((short) (BaseMath.abs(id) - 1000));
						} else if (id < 0) {// 货币
							int index = BaseMath.abs(id);
							if (index <= 10) {
								award = currencyIconStrs[index - 1];
							}
						} else {// 道具
							award = Item.getName(id);
						}
						cornucopiaAwardDec += "累计" + cornucopiaRandomAward[i] + "次必得" + "【" + award + "】";
						if (i < tblen - 1)
							cornucopiaAwardDec += "，";
					}
				}

				// Zero-threshold tiers form the random pool: their ids, amounts, rates, levels and
				// texts are built up entry by entry with meiger, starting from empty arrays, for
				// the probability pop-up.
				cornucopiaRandomAwardIds = new int[0];
				cornucopiaRandomAwardNums = new int[0];
				cornucopiaRandomAwardStrongLevels = new int[0];
				cornucopiaRandomAwardLianHunDecs = new String[0];
				cornucopiaRandomAwardRates = new int[0];
				int len = (cornucopiaRandomAward == null ? 0 : cornucopiaRandomAward.length);
				for (int i = 0; i < len; i++) {
					if (cornucopiaRandomAward[i] != 0) {
						continue;
					}
					int aslen = (cornucopiaAwardIds[i] == null ? 0 : cornucopiaAwardIds[i].length);
					for (int j = 0; j < aslen; j++) {
						int id = cornucopiaAwardIds[i][j];
						short num = cornucopiaAwardNums[i][j];
						int lv = cornucopiaAwardStrongLevels[i][j];
						String des = cornucopiaAwardLianhunDecs[i][j];
						short rate = cornucopiaAwardRates[i][j];

						cornucopiaRandomAwardIds = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardIds, new int[] { id });
						cornucopiaRandomAwardNums = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardNums, new int[] { num });
						cornucopiaRandomAwardRates = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardRates, new int[] { rate });
						cornucopiaRandomAwardStrongLevels = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardStrongLevels, new int[] { lv });
						cornucopiaRandomAwardLianHunDecs = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardLianHunDecs, new String[] { des });
					}
				}
				AwardProbabilityUI.initAwardProbabilityUI(cornucopiaAwardDec, null, cornucopiaRandomAwardIds,
						cornucopiaRandomAwardNums, cornucopiaRandomAwardRates, null, null);
				status = 12;
			} else if (result == 3) {// 购买道具
				FiefManager.initBuy(cornucopiaAwardUseItemId);
				status = 17;
			} else if (result == 4) {// 抽奖记录
				initCornucopiaRecordDec();
				status = 11;
			} else if (result >= 5) {// 抽奖
				// Draw option: refused with a tip when the finished count plus its times exceeds
				// the cap (45 done, cap 50, option 10 gives 55); sent to the buy screen when the
				// owned count is below its cost; otherwise stored and confirmed in status 19.
				int idx = result - 5;
				int[] times = cornucopiaAwardTimes;
				int[] costs = cornucopiaAwardTimeCosts;

				if (idx >= 0 && idx < times.length) {
					int time = times[idx];
					if ((cornucopiaAwardCurFinishCount + time) > cornucopiaAwardTotalCount) {
						valneRen.game.UtilAPI.initColorArrayFontTip("聚宝已满", 1);
					} else {
						int cost = costs[idx];
						if (cornucopiaAwardUseItemNum < cost) {
							valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(905,"di_提示道具不足",null), 1);
							FiefManager.initBuy(cornucopiaAwardUseItemId);
							status = 17;
						} else {
							cornucopiaAwardClooseCount = time;
							cornucopiaAwardClooseCountNeedFudai = cost;
							status = 19;

							String[][] items = new String[][] { { "fudainum", cornucopiaAwardClooseCountNeedFudai + "" },
									{ "jubaocishu", cornucopiaAwardClooseCount + "" } };
							valneRen.game.UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(3275,"re_是否花费福袋聚宝",items), 0);
							valneRen.game.UtilAPI.setIsTip(false);
						}
					}
				}
			}
		} else if (continueActivityType == 5) {// 装备兑换

			// Template 5 changes status inside runEquipmentExchage, so its return value is not
			// used.
			runEquipmentExchage(eventType);

		}else if (continueActivityType == 6) {// 寻宝
			// Rare-treasure results choose pop-up modes: 2 gives 1, 1 gives 2, 5 gives 3, 6 gives
			// 5, and 4 gives 4, which only switches state when initPopMenu returns -1.
			int result = RareTreasureSearching.runMain(eventType);
			if (result == 2) {
				status = 24;
				RareTreasureSearching.initPopMenu((byte) 1);
			} else if (result == 1) {
				status = 24;
				RareTreasureSearching.initPopMenu((byte) 2);
			} else if (result == 5) {
				status = 24;
				RareTreasureSearching.initPopMenu((byte) 3);
			} else if (result == 4) {
				if (RareTreasureSearching.initPopMenu((byte) 4) == -1) {
					status = 24;
				}
			} else if (result == 6) {
				status = 24;
				RareTreasureSearching.initPopMenu((byte) 5);
			}
			
		}else if (continueActivityType == 7) {// 击鼓传递

			// Drum results choose pop-up modes: 2 gives 3, 1 gives 1, 3 gives 2.
			int result = DrummingActivity.runMain(eventType);
			if (result == 2) {
				status = 25;
				DrummingActivity.initPopMenu(3);
			} else if (result == 1) {
				status = 25;
				DrummingActivity.initPopMenu(1);
			} else if (result == 3) {
				status = 25;
				DrummingActivity.initPopMenu(2);
			}
		
		} else if (continueActivityType == 8) {// 新聚宝盆

			// Template 8 mirrors template 4 but passes strengthen levels and texts to the preview,
			// and maps 100 and above to the award log; that test comes before the draw options so
			// 100 is never taken as an option.
			int result = runCornucopiaDetail(eventType);
			if (result == 1) {
				initActivityContinueRule();
				status = 7;
			} else if (result == 2) {// 奖励预览

				cornucopiaAwardDec = "每次随机获取1件奖品，";
				int tblen = (cornucopiaAwardIds == null ? 0 : cornucopiaAwardIds.length);
				for (int i = 0; i < tblen; i++) {
					if (cornucopiaRandomAward[i] == 0) {
						continue;
					}
					int len = (cornucopiaAwardIds[i] == null ? 0 : cornucopiaAwardIds[i].length);
					for (int j = 0; j < len; j++) {
						int id = cornucopiaAwardIds[i][j];
						String award = "";
						if (id <= -100000) {
							int idx = BattleTacticsDef.GetBookPieceIdx((short) (BaseMath.abs(id) - 100000));
							if (idx >= 0) {
								award = BattleTacticsDef.GetBookPieceName(idx);
							}
						} else if (id <= -1000) {// 装备
							award = Equip.getEquipDefName((short) (BaseMath.abs(id) - 1000));
						} else if (id < 0) {// 货币
							int index = BaseMath.abs(id);
							if (index <= 10) {
								award = currencyIconStrs[index - 1];
							}
						} else {// 道具
							award = Item.getName(id);
						}
						cornucopiaAwardDec += "累计" + cornucopiaRandomAward[i] + "次必得" + "【" + award + "】";
						if (i < tblen - 1)
							cornucopiaAwardDec += "，";
					}
				}

				cornucopiaRandomAwardIds = new int[0];
				cornucopiaRandomAwardNums = new int[0];
				cornucopiaRandomAwardStrongLevels = new int[0];
				cornucopiaRandomAwardLianHunDecs = new String[0];
				cornucopiaRandomAwardRates = new int[0];
				int len = (cornucopiaRandomAward == null ? 0 : cornucopiaRandomAward.length);
				for (int i = 0; i < len; i++) {
					if (cornucopiaRandomAward[i] != 0) {
						continue;
					}
					int aslen = (cornucopiaAwardIds[i] == null ? 0 : cornucopiaAwardIds[i].length);
					for (int j = 0; j < aslen; j++) {
						int id = cornucopiaAwardIds[i][j];
						short num = cornucopiaAwardNums[i][j];
						int lv = cornucopiaAwardStrongLevels[i][j];
						String des = cornucopiaAwardLianhunDecs[i][j];
						short rate = cornucopiaAwardRates[i][j];

						cornucopiaRandomAwardIds = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardIds, new int[] { id });
						cornucopiaRandomAwardNums = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardNums, new int[] { num });
						cornucopiaRandomAwardRates = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardRates, new int[] { rate });
						cornucopiaRandomAwardStrongLevels = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardStrongLevels, new int[] { lv });
						cornucopiaRandomAwardLianHunDecs = valneRen.game.UtilAPI.meiger(cornucopiaRandomAwardLianHunDecs, new String[] {
								des});
					}
				}
				AwardProbabilityUI.initAwardProbabilityUI(cornucopiaAwardDec, null, cornucopiaRandomAwardIds,
						cornucopiaRandomAwardNums, cornucopiaRandomAwardRates, cornucopiaRandomAwardStrongLevels,
						cornucopiaRandomAwardLianHunDecs);
				status = 12;
			} else if (result == 3) {// 购买道具
				FiefManager.initBuy(cornucopiaAwardUseItemId);
				status = 17;
			} else if (result == 4) {// 抽奖记录
				initCornucopiaRecordDec();
				status = 11;
			} else if (result >= 100) {
				// 任务领取记录
				ShowTaskGainLog.init(ActivityId[finishType][AvhieveListSel]);
				status = 26;
			} else if (result >= 5) {// 抽奖
				int idx = result - 5;
				int[] times = cornucopiaAwardTimes;
				int[] costs = cornucopiaAwardTimeCosts;

				if (idx >= 0 && idx < times.length) {
					int time = times[idx];
					if ((cornucopiaAwardCurFinishCount + time) > cornucopiaAwardTotalCount) {
						valneRen.game.UtilAPI.initColorArrayFontTip("聚宝已满", 1);
					} else {
						int cost = costs[idx];
						if (cornucopiaAwardUseItemNum < cost) {
							valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(905,"di_提示道具不足",null), 1);
							FiefManager.initBuy(cornucopiaAwardUseItemId);
							status = 17;
						} else {
							cornucopiaAwardClooseCount = time;
							cornucopiaAwardClooseCountNeedFudai = cost;
							status = 19;

							String[][] items = new String[][] { { "fudainum", cornucopiaAwardClooseCountNeedFudai + "" },
									{ "jubaocishu", cornucopiaAwardClooseCount + "" } };
							valneRen.game.UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(3275,"re_是否花费福袋聚宝",items), 0);
							valneRen.game.UtilAPI.setIsTip(false);
						}
					}
				}
			}
		}
		return -1;
	}


/**
 * 活动面板
 */
	static short 				downContinueDayAwardPoss[][];	//连续充值(列表面板)-每天奖励的点击区域
	/**
	 * Claim image at the top right of the template 0 panel, 30 px down, sized from resource 12617.
	 */
	static short 				btn_lingqujiangliPos[];			//领取奖励按钮
	/**
	 * Recharge button {x, y, w, h, style}; templates 1 and 2 also use it as the claim button once
	 * the activity is finished.
	 */
	static short 				btnRechargePos[];				//活动充值按钮
	/**
	 * 48 px tip strip at the bottom of the template 0 panel, holding the rules and recharge
	 * buttons and two lines of text.
	 */
	static short 				tipBoxPos[];					//连续充值底部提示框(两行提示)
	
	
	/**
	 * Draw counterpart of runContinueDetailMain; templates 4 and 8 share drawCornucopiaDetail.
	 */
	private static void drawContinueDetailMain(){
		if(continueActivityType == 0){
			 drawActivityContinueDetail();// 连续充值活动
		}else if(continueActivityType == 1){
			drawActivityRechargeGainDetail(); // 充值福利
		}else if(continueActivityType == 2){
			drawActivityCounsonGainDetail(); //消费福利
		}else if(continueActivityType == 3){
			drawActivityAccumulatedRechargeDetail();//累积充值
		}else if(continueActivityType == 4){
			drawCornucopiaDetail(); //聚宝盆
		}else if(continueActivityType == 5){
			drawEquipmentExchage();//换购活动
		}else if(continueActivityType == 6){
			RareTreasureSearching.drawMain(); //珍宝搜寻
		}else if(continueActivityType == 7){
			DrummingActivity.drawMain(); //击鼓传花
		}else if(continueActivityType == 8){
			drawCornucopiaDetail(); //聚宝盆
		}
	}
	
	/**
	 * 连续充值活动详情初始化
	 */
	static void initActivityContinueDetail(){
		
		/********************init total data about recharge**********************/
		initDayRechageData();
		
		
		// Lays out the daily-recharge template after copying its data with initDayRechageData.
		int spaceHeight 		= 5;
		/*****************************总标题*****************************************/
		int detail_box_x		= rightPanelPos[0] + 2 * spaceHeight;
		int detail_box_y		= rightPanelPos[1] + spaceHeight;

		detail_box_y		   += titleFontH + spaceHeight;
		BasePaint.setFont(-1, 18); //设置大标题字体大小
		// 连续充值天数
		detail_box_y		   += titleFontH + spaceHeight;
		//领取累积奖励按钮
		short[] resIds = new short[]{12617};
		int resid  = 0;
		int realResId = resIds[resid];
		int width = BaseRes.getResWidth(realResId,0);
		int height = BaseRes.getResHeight(realResId,0);
		btn_lingqujiangliPos = new short[]{(short) (rightPanelPos[0] + rightPanelPos[2] - width),(short) (rightPanelPos[1] + 30),(short) width,(short) height};
		
		//连续充值(列表面板)
		detail_box_y		   += UtilAPI.getButtonHeight(18) + spaceHeight + spaceHeight; 
		
		int detail_box_width 	= rightPanelPos[2] - 4 * spaceHeight;
		// Day box width is the width of a sample text plus 15, at least 75; the scrolling content
		// is (width + 5) per day, so 7 days of 75 give 560 px.
		int tempBoxWidth = BasePaint.getStringWidth("充值999") + 15;
		tempBoxWidth = BaseMath.max(tempBoxWidth, 75);
		int numElements = dayRechageGolds == null ? 0 : dayRechageGolds.length;
		InfoPanelHorizon.destroy(infopanelContinueDetail);
		
		tipBoxPos = new short[]{rightPanelPos[0],(short)(rightPanelPos[1] + rightPanelPos[3] - 48),rightPanelPos[2],48}; 
		
		int tipTwoboxHeight = 85;
		// The day strip is 85 px tall and sits 2 px above the tip strip.
		downContinueBoxPos = new short[]{(short) detail_box_x,(short) (tipBoxPos[1] - tipTwoboxHeight - 2),(short) detail_box_width,(short) tipTwoboxHeight};
		
		InfoPanelHorizon.newInfoPanel(infopanelContinueDetail, downContinueBoxPos);
		InfoPanelHorizon.setSize(infopanelContinueDetail,(tempBoxWidth + 5) * numElements, (short) downContinueBoxPos[3]);
		
		//活动规则/活动充值按钮
		int buttonId = 53;//按钮样式,如有修改,重新初始化按钮坐标点击位置等
		int buttonWidth = valneRen.game.UtilAPI.getButtonWidth(buttonId);
		int buttonHeight = valneRen.game.UtilAPI.getButtonHeight(buttonId);
		int btnX = tipBoxPos[0] + 10;
		int btnY = tipBoxPos[1] + (tipBoxPos[3] - buttonHeight)/2;
		// The fifth element holds the button style so drawing uses the same style that sized the
		// hit area.
		btnRulePos = new short[]{(short) btnX, (short) btnY, (short)buttonWidth, (short)buttonHeight, (short)buttonId};
		btnRechargePos = new short[]{(short)(rightPanelPos[0] + rightPanelPos[2] - buttonWidth - 10), (short)btnY, (short)buttonWidth, (short)buttonHeight, (short)buttonId};
		// Only row slots are allocated; drawActivityContinueDetail fills each rectangle every
		// frame, so hit tests use the previous frame's positions.
		downContinueDayAwardPoss = new short[numElements][];
		
	}
	
	/**
	 * run
	 */
	static int runActivityContinueDetail(int indexFrame){
		// Phase 0 hit-tests rules, then the claim image, then recharge (ongoing only) and the day
		// boxes; phase 2 returns the button (1, 2 or 5) before a day (3). Returns -1 before any
		// layout exists.
		if(btnRulePos == null) return -1;
		InfoPanelHorizon.run(infopanelContinueDetail, 3);
		if(indexFrame == 0){
			btnRuleSelect = 0;
			if(BaseInput.isPointAction(1,btnRulePos[0],btnRulePos[1],btnRulePos[2],btnRulePos[3])){ //活动规则
				btnRuleSelect = 1;
				valneRen.game.UtilAPI.initButtonSelect(btnRulePos[0],btnRulePos[1],btnRulePos[2],btnRulePos[3]);
			}else if(BaseInput.isPointAction(1,btn_lingqujiangliPos[0],btn_lingqujiangliPos[1],btn_lingqujiangliPos[2],btn_lingqujiangliPos[3])){ //领取奖励...
				btnRuleSelect = 5;
				valneRen.game.UtilAPI.initButtonSelect(btn_lingqujiangliPos[0],btn_lingqujiangliPos[1],btn_lingqujiangliPos[2],btn_lingqujiangliPos[3]);
			}else{
				if(!isRechargeContinueDetailFinish && BaseInput.isPointAction(1,btnRechargePos[0],btnRechargePos[1],btnRechargePos[2],btnRechargePos[3])){ //活动充值
					btnRuleSelect = 2;
					valneRen.game.UtilAPI.initButtonSelect(btnRechargePos[0],btnRechargePos[1],btnRechargePos[2],btnRechargePos[3]);
				}
				// The day selection is cleared on every phase-0 pass that hits no button, so an
				// old choice cannot fire later.
				continuedayAwardSelect = -1;
				if(BaseInput.isPointAction(1,downContinueBoxPos[0],downContinueBoxPos[1],downContinueBoxPos[2],downContinueBoxPos[3])){ //连续充值列表面板容器
					//判断点击哪一天
					int len1 = downContinueDayAwardPoss != null ? downContinueDayAwardPoss.length : 1;
					// The last matching box wins, though boxes are laid out without overlap.
					for(int i = 0 ; i < len1;i++){
						short[] ds = downContinueDayAwardPoss[i];
						if(BaseInput.isPointAction(1,ds[0],ds[1],ds[2],ds[3])){
							continuedayAwardSelect = i;
							valneRen.game.UtilAPI.initButtonSelect(ds[0],ds[1],ds[2],ds[3]);
						}
					}
					
				}
			}
		}else if(indexFrame == 2){
			if(btnRuleSelect > 0) return btnRuleSelect;
			if(continuedayAwardSelect >= 0) return 3; //点击连续充值某天的奖励
		}
		return -1;
	}
	/**
	 * Draws the daily-recharge panel: background, current stage, the scrolling day boxes, date
	 * range, buttons and the two tip lines.
	 */
	static void drawActivityContinueDetail() {
		if(downContinueBoxPos == null) return;
		
		short detail_box_x		= downContinueBoxPos[0];
		short detail_box_y		= downContinueBoxPos[1];
		short detail_box_width 	= downContinueBoxPos[2];
		short detail_box_height	= downContinueBoxPos[3];
		
		/*****************************总标题*****************************************/
		int detail_box_x1		= rightPanelPos[0] + 2;
		int detail_box_y1		= rightPanelPos[1] + 2;
		int detail_box_width1 	= rightPanelPos[2] - 4;
		int detail_box_height1 	= rightPanelPos[3] - 4;
		int oldClip[]= BasePaint.getClip();
		BasePaint.setClip(detail_box_x1, detail_box_y1, detail_box_width1, detail_box_height1);
		int resid = 12612;
		int width = BaseRes.getResWidth(resid, 0);
		int height = BaseRes.getResHeight(resid, 0);
		BaseRes.drawPng(resid, detail_box_x1 + ( detail_box_width1 - width ) / 2, detail_box_y1+ ( detail_box_height1 - height ) / 2, 0);		
		
		
		int fontHeight;
		/******序列*******/
		int stageBoxX = detail_box_x1 - 10;
		int stageBoxY = detail_box_y1 + 0;
		resid = 12616;
		width = BaseRes.getResWidth(resid, 0);
		fontHeight = BaseRes.getResHeight(resid, 0);
		BaseRes.drawPng(resid,stageBoxX,stageBoxY,0);
		short stageNumId = 15;
		// The current stage number is centred in a 60 px slot starting 230 px into the stage
		// image.
		int stageX = stageBoxX + 230 + (60 - UtilAPI.getNumW(stageNumId, dayRechageCurStage)) / 2;
		int stageY = stageBoxY + (fontHeight - UtilAPI.getNumH(stageNumId)) / 2;
		UtilAPI.drawNum(stageNumId, dayRechageCurStage, -1, stageX , stageY, true);
		
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		
		//设置横向滚动容器
		int oldClip1[]= BasePaint.getClip();
		BasePaint.setClip(detail_box_x, detail_box_y, detail_box_width, detail_box_height);

		/*****************************充值详情*****************************************/
		int numElements = dayRechageGolds == null ? 0 : dayRechageGolds.length;
		int tempBoxWidth = BasePaint.getStringWidth("充值999") + 2 * 5;
		tempBoxWidth = BaseMath.max(tempBoxWidth, 72);
		int tempBoxHeight = detail_box_height;
		int space = 5;
		int tempBoxX = 0;
		int tempBoxY = detail_box_y;
		int index = 0;
		short infoPanelPosInfo[] = InfoPanelHorizon.getPosInfo(infopanelContinueDetail);
		int offsetX = infoPanelPosInfo[4];
		while (index < numElements) {
			// Box x is strip left + index * (width + 5) - scroll. Example: width 72, index 3 and
			// scroll 100 give left + 131. The rectangle is stored even for boxes that are then
			// skipped.
			tempBoxX = detail_box_x + index * (tempBoxWidth + space) - offsetX;
			//记录点击位置
			downContinueDayAwardPoss[index] = new short[]{(short) tempBoxX,(short) detail_box_y,(short) tempBoxWidth, (short) tempBoxHeight};
			// Boxes entirely outside the strip are skipped.
			if(tempBoxX + tempBoxWidth < detail_box_x || tempBoxX > detail_box_x + detail_box_width){//完全在滚动窗口外不绘制
				index++;
				continue;
			}
			int rechageGold = dayRechageGolds[index];
			//绘制方框效果背景
			valneRen.game.UtilAPI.drawBox(5, tempBoxX, tempBoxY, tempBoxWidth, tempBoxHeight);
			valneRen.game.UtilAPI.drawBox(31, tempBoxX + 3, tempBoxY + 3, tempBoxWidth - 6, tempBoxHeight - 6);
			
			//绘制第几天
			BasePaint.setColor(0xd6f151);
			BasePaint.setFont(-1, 18);
			String showGold = null;
			String index1 = (index + 1) + "";
			showGold = SentenceExtraction.getSentenceByTitle(3124, "re_第N天", new String[][]{{"数量1",index1}});
			int drawPickStringX = tempBoxX + (tempBoxWidth - BasePaint.getStringWidth(showGold)) / 2;
			int drawPickStringY = tempBoxY + 8;
			BasePaint.drawString(showGold, drawPickStringX, drawPickStringY, 0);
			
			/** 绘制文字*/
			int rechargeCount = rechageGold;
			//充值<数量>
			String rechargeText = "充值" + rechargeCount + "";
			int rechargeWidth = BasePaint.getStringWidth(rechargeText);
			int textX = tempBoxX + (tempBoxWidth - rechargeWidth) / 2;
			int textY = tempBoxY + (tempBoxHeight - BasePaint.getFontHeight()) / 2;
			BasePaint.resetDefaultFont();
			BasePaint.setColor( UIHandler.SysFontColor[1] );
			BasePaint.drawString(rechargeText,textX, textY, 0);
			//绘制金币
			int resId = 10373;
			width = BaseRes.getResWidth(resId, 0);
			height = BaseRes.getResHeight(resId, 0);
			BaseRes.drawPng(resId, tempBoxX + (tempBoxWidth - width) / 2, tempBoxY + tempBoxHeight - height - 10, 0);
			//绘制已领取标志
			if(dayRechageHasLingquStage > index){
				// Days below the claimed stage count get the 1992 stamp and a second box over
				// them.
				resid = 1992;
				BaseRes.drawPng(resid, tempBoxX + tempBoxWidth - BaseRes.getResWidth(resid, 0), tempBoxY, 0);
				//绘制方框效果背景
				valneRen.game.UtilAPI.drawBox(5, tempBoxX, tempBoxY, tempBoxWidth, tempBoxHeight);
			}
			
			//标出当前阶段
			if(dayRechageCurStage - 1 == index){
				// The current stage is 1-based, so day index stage - 1 gets the frame.
				UtilAPI.drawBox(3, tempBoxX + 2, tempBoxY + 2, tempBoxWidth - 4, tempBoxHeight - 4);
			}
			
			index++;
		}
		BasePaint.setClip(oldClip1[0], oldClip1[1], oldClip1[2], oldClip1[3]);
		
		/*****************************规则*****************************************/
		String beginTime = valneRen.game.UtilAPI.getDataYMDString(dayRechageStartTime);
		String endTime = valneRen.game.UtilAPI.getDataYMDString(dayRechageEndTime);
		String showTime = beginTime + "- " + endTime;
		int detail_box_x_time	= detail_box_x1 + 10;
		int detail_box_y_time	= detail_box_y1 + 70;
		valneRen.game.UtilAPI.drawBox(13, detail_box_x_time - 20, detail_box_y_time - (30 - BasePaint.getFontHeight())/2, BasePaint.getStringWidth(showTime) + 40, 30);
		BasePaint.drawString(showTime, detail_box_x_time, detail_box_y_time, 0);
		
		valneRen.game.UtilAPI.drawButton(btnRulePos[4], btnRulePos[0], btnRulePos[1], 3671, btnRuleSelect == 1 ? 2 : 0);
		if(!isRechargeContinueDetailFinish){
			valneRen.game.UtilAPI.drawButton(btnRechargePos[4], btnRechargePos[0], btnRechargePos[1], 2557, btnRuleSelect == 2 ? 2 : 0); //活动充值
		}
		BaseRes.drawPng(12617, btn_lingqujiangliPos[0], btn_lingqujiangliPos[1], 0); //领取奖励
		
		/***********************充值统计提示*****************************/
		fontHeight = BasePaint.getFontHeight();
		int needRechargeGold = 0;
		// Gold needed today is that of the current stage, or 0 when the stage falls outside the
		// table.
		if((dayRechageCurStage - 1)  >= 0 &&  (dayRechageCurStage - 1) < dayRechageGolds.length){
			needRechargeGold = dayRechageGolds[dayRechageCurStage - 1];
		}
		// While the reachable stage is below the day count, today's total is shown against the
		// need; otherwise a red tip asks to claim.
		if(dayRechageCanLingquStage < numElements){
			//有未达成奖励的,给提示
			String tip = new StringBuffer().append(SentenceExtraction.getSentenceByTitle(3125, "di_今日已充值", null))
				.append(dayRechagePersonTotalGold).append("/").append(needRechargeGold)
				.append(SentenceExtraction.getSentenceByTitle(2350, "di_黄金", null))
				.toString();
			String nexDay = SentenceExtraction.getSentenceByTitle(3126, "di_未达成则次日重新开始", null);
			int tipWidth = BasePaint.getStringWidth(tip);
			int nexDayWidth = BasePaint.getStringWidth(nexDay);
			int tipX = tipBoxPos[0] + ((tipBoxPos[2] - tipWidth) / 2);
			int tipY = tipBoxPos[1] + ((tipBoxPos[3] - 2 * fontHeight)/2);
			BasePaint.setColor(UIHandler.SysFontColor[1]);
			BasePaint.drawString(tip,tipX, tipY, 0);
			BasePaint.drawString(nexDay,tipBoxPos[0] + ((tipBoxPos[2] - nexDayWidth) / 2), tipY + fontHeight, 0);
		}else{
			//全部达成,提示领取
			String tip = SentenceExtraction.getSentenceByTitle(3127, "di_请领取已达成的奖励", null);
			String nexDay = SentenceExtraction.getSentenceByTitle(3128, "di_活动结束后将不能领取", null);
			int tipWidth = BasePaint.getStringWidth(tip);
			int nexDayWidth = BasePaint.getStringWidth(nexDay);
			int tipX = tipBoxPos[0] + ((tipBoxPos[2] - tipWidth) / 2);
			int tipY = tipBoxPos[1] + ((tipBoxPos[3] - 2 * fontHeight)/2);
			BasePaint.setColor(0xff0000);
			BasePaint.drawString(tip,tipX, tipY, 0);
			BasePaint.drawString(nexDay,tipBoxPos[0] + ((tipBoxPos[2] - nexDayWidth) / 2), tipY + fontHeight, 0);
		}
	}
	
	/**
	 * 每日充值数据
	 */
	private static long 	dayRechageStartTime;
	
	/**
	 * 初始化充值福利
	 */
	static void initActivityRechargeGainDetail(){
		// Copies the template 1 slice, places the 60 px progress strip and both buttons 40 px
		// above it (rules 245 px in, recharge at the right), and drops old award panels and tips.
		initRechageGainData();
		processBoxPos = new short[]{rightPanelPos[0],(short)(rightPanelPos[1] + rightPanelPos[3] - 60),rightPanelPos[2],60}; 
		
		//活动规则/活动充值按钮
		int buttonId = 53;//按钮样式,如有修改,重新初始化按钮坐标点击位置等
		int buttonWidth = valneRen.game.UtilAPI.getButtonWidth(buttonId);
		int buttonHeight = valneRen.game.UtilAPI.getButtonHeight(buttonId);
		int btnX = processBoxPos[0] + 245;
		int btnY = processBoxPos[1] + ( 0 - buttonHeight - 40);
		btnRulePos = new short[]{(short)btnX, (short)btnY, (short)buttonWidth, (short)buttonHeight, (short)buttonId};
		btnRechargePos = new short[]{(short)(rightPanelPos[0] + rightPanelPos[2] - buttonWidth - 10), (short)btnY, (short)buttonWidth, (short)buttonHeight, (short)buttonId};
		
		ActivityAwardShowTip.clearAwardShowDecPos();
		// Nulling the panel names makes drawActivityAwardInfo build panels for the new award
		// arrays on its next call.
		clearActivityAwardInfoPanel();
	}
	
	/**
	 * run
	 * @param indexFrame
	 * @return
	 */
	static int runActivityRechargeGainDetail(int indexFrame){
		// Phase 0: rules gives 1, the right button gives 2 for ongoing and 5 for finished
		// activities; phase 2 returns it. The award panels and tips run in every phase.
		if(btnRulePos == null) return -1;
		
		if(indexFrame == 0){
			btnRuleSelect = 0;
			if(BaseInput.isPointAction(1,btnRulePos[0],btnRulePos[1],btnRulePos[2],btnRulePos[3])){ //活动规则
				btnRuleSelect = 1;
				valneRen.game.UtilAPI.initButtonSelect(btnRulePos[0],btnRulePos[1],btnRulePos[2],btnRulePos[3]);
			}else if(BaseInput.isPointAction(1,btnRechargePos[0],btnRechargePos[1],btnRechargePos[2],btnRechargePos[3])){ //活动充值
				if(!isRechargeContinueDetailFinish){
					btnRuleSelect = 2;
				}else{//领取奖励
					btnRuleSelect = 5;
				}
				valneRen.game.UtilAPI.initButtonSelect(btnRechargePos[0],btnRechargePos[1],btnRechargePos[2],btnRechargePos[3]);
			}
		}else if(indexFrame == 2){
			if(btnRuleSelect > 0)return btnRuleSelect; //活动规则
		}
		//选择领取阶段
		runActivityAwardInfo(indexFrame);
		return -1;
	}

	/*
	 * 基础按钮变量
	 */
	static short[] btnRulePos;
	/**
	 * 积累充值活动
	 */
	static long accumulateRechargeStartTime;

	/**
	 * Copies the time range of the selected accumulated activity and sets the day-reset flag when
	 * any tier's flag is 1; the first match stops the scan.
	 */
	private static void initAccumulateRechargeData() {
		int pos = ActivityDetailSel;
		accumulateRechargeStartTime = ActivitySimpleStartTime[pos];
		accumulateRechargeEndTime = ActivitySimpleEndTime[pos];
		int len = ActivityAccumulateRechargeDayResets[pos] == null?0:ActivityAccumulateRechargeDayResets[pos].length;
		accumulateRechargeisDayReset = false;
		for(int i = 0; i < len; i++) {
			if(ActivityAccumulateRechargeDayResets[pos][i] == 1) {
				accumulateRechargeisDayReset = true;
				break;
			}
		}
	}

	/**
	 * Draws the template 1 panel: background, personal and server award panels, date range,
	 * buttons and the progress strip.
	 */
	static void drawActivityRechargeGainDetail() {
		if (btnRulePos == null) {
			return;
		}
		int x = rightPanelPos[0] + 2;
		int y = rightPanelPos[1] + 2;
		int w = rightPanelPos[2] - 4;
		int h = rightPanelPos[3] - 4;
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(x, y, w, h);
		int id = 12613;
		int imgW = BaseRes.getResWidth(id, 0);
		int imgH = BaseRes.getResHeight(id, 0);
		BaseRes.drawPng(id, x + (w - imgW) / 2, y + (h - imgH) / 2, 0);

		id = 12619;
		imgW = BaseRes.getResWidth(id, 0);
		imgH = BaseRes.getResHeight(id, 0);
		
		// Award panels sit 240 px from the right edge and 45 px down; the date range is centred
		// over their 230 px width, 30 px above.
		int x1 = x + w - 240;
		int y1 = y + 45;
		drawActivityAwardInfo(x1, y1, new int[] { 12629, 12628 }, new int[][] { personAwardIds, serverAwardIds }, new long[][] { personAwardNums, serverAwardNums });
		
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		String s = valneRen.game.UtilAPI.getDataYMDString(rechageGainStartTime);
		String str1 = valneRen.game.UtilAPI.getDataYMDString(rechageGainEndTime);
		s = s + "- " + str1;
		int x0 = x1 + (230 - BasePaint.getStringWidth(s)) / 2;
		int y0 = y1 - 30;
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		valneRen.game.UtilAPI.drawBox(13, x0 - 20, y0 - (30 - BasePaint.getFontHeight()) / 2,
				BasePaint.getStringWidth(s) + 40, 30);
		BasePaint.drawString(s, x0, y0, 0);
		
		//	活动进度和领取按钮
		if(isRechargeContinueDetailFinish) {
			// Finished activities show a claim button with sprite 1114; ongoing ones the recharge
			// image.
			int n = 0;
			if (btnRuleSelect == 2) {
				n = 2;
			}
			valneRen.game.UtilAPI.drawButton(btnRechargePos[4], btnRechargePos[0], btnRechargePos[1], 2639, n);
			String ID = "lingquTeskAward";
			BaseRes.newSprite(ID, 1114, 0, 0);
			BaseRes.moveSprite(ID, btnRechargePos[0] + btnRechargePos[2] / 2 - 3,
					 btnRechargePos[1] + btnRechargePos[3] / 2 - 5);
			BaseRes.playSprite(ID, 0, -1);
			BaseRes.runSprite(ID);
			BaseRes.drawSprite(ID, 0);
		} else {
			int n = 0;
			if (btnRuleSelect == 2) {
				n = 2;
			}
			valneRen.game.UtilAPI.drawButton(btnRechargePos[4], btnRechargePos[0], btnRechargePos[1], 2557, n);
		}
		
		valneRen.game.UtilAPI.drawButton(btnRulePos[4], btnRulePos[0], btnRulePos[1], 3671, (btnRuleSelect == 1 ? 2 : 0));

		x = processBoxPos[0] + 20;
		y = processBoxPos[1] + 12;
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		String title = SentenceExtraction.getSentenceByTitle(3129,"di_本服累计充值",null);
		int x2 = BasePaint.getStringWidth(title);
		BasePaint.drawString(title, x, y, 0);
		String progress = serverRechargeCur + "/" + serverRechargeAim;
		BasePaint.drawString(title, x, y, 0);
		
		id = 10373;
		imgW = BaseRes.getResWidth(id, 0);
		imgH = BaseRes.getResHeight(id, 0);
		BaseRes.drawPng(id, x + x2, y + (BasePaint.getFontHeight() - imgH) / 2, 0);
		BasePaint.drawString(progress, x + x2 + imgW, y, 0);
		
		title = SentenceExtraction.getSentenceByTitle(3130,"di_我的充值",null);
		progress = personRechargeCur + "/" + personRechargeAim;
		
		// The personal text is right-aligned, ending 20 px before the strip edge with room for the
		// gold icon.
		x = processBoxPos[0] + processBoxPos[2] - imgW - BasePaint.getStringWidth(title + progress) - 20;
		x2 = BasePaint.getStringWidth(title);
		BasePaint.drawString(title, x  , y, 0);
		BasePaint.drawString(title, x  , y, 0);
		
		BaseRes.drawPng(id, x + x2, y + (BasePaint.getFontHeight() - imgH) / 2, 0);
		BasePaint.drawString(progress, x + x2 + imgW, y, 0);
		
		x = processBoxPos[0] + 15;
		y = processBoxPos[1] + 35;
		int w2 = processBoxPos[2] - 30;
    	// The percentage is multiplied before dividing and capped at 100: 750 of 1000 gives 75.
    	int move = (int) (serverRechargeCur * 100L / serverRechargeAim);
    	if ( move > 100 ){
    		move = 100;
    	}
		valneRen.game.UtilAPI.drawLoading2(x, y, w2, move, 0);

			
		ActivityAwardShowTip.drawShowItemTip();
	}

	/**
	 * Same layout as the recharge template, filled from initConsumeData.
	 */
	static void initActivityCounsonGainDetail() {
		initConsumeData();
		processBoxPos = new short[] {rightPanelPos[0], 
									(short)(rightPanelPos[1] + rightPanelPos[3] - 60), 
									rightPanelPos[2], 60};
		//	活动进度和领取按钮
		int id = 53;
		int btnW = valneRen.game.UtilAPI.getButtonWidth(id);
		int btnH = valneRen.game.UtilAPI.getButtonHeight(id);
		
		int x2 = processBoxPos[0] + 245;
		int y2 = processBoxPos[1] + (-btnH - 40);
		btnRulePos = new short[] { (short) (x2), (short) (y2), (short) btnW, (short) btnH, (short) id };
		btnRechargePos = new short[] { (short) (rightPanelPos[0] + rightPanelPos[2] - btnW - 10),
						(short) (y2), (short) btnW, (short) btnH, (short) id };

		ActivityAwardShowTip.clearAwardShowDecPos();
		clearActivityAwardInfoPanel();
	}

	/**
	 * Same button mapping as the recharge template; its result 2 opens the mall in
	 * runContinueDetailMain.
	 */
	static int runActivityCounsonGainDetail(int action) {
		if (btnRulePos == null) {
			return -1;
		}
		if (action == 0) {
			btnRuleSelect = 0;
			if (BaseInput.isPointAction(1, btnRulePos[0], btnRulePos[1], btnRulePos[2], btnRulePos[3])) {
				btnRuleSelect = 1;
				valneRen.game.UtilAPI.initButtonSelect(btnRulePos[0], btnRulePos[1], btnRulePos[2], btnRulePos[3]);
			} else if (BaseInput.isPointAction(1, btnRechargePos[0], btnRechargePos[1], btnRechargePos[2], btnRechargePos[3])) {
				if(!isRechargeContinueDetailFinish) {
					btnRuleSelect = 2;
				} else {
					btnRuleSelect = 5;
				}
				valneRen.game.UtilAPI.initButtonSelect(btnRechargePos[0], btnRechargePos[1], btnRechargePos[2], btnRechargePos[3]);
			} 
		} else if (action == 2) {
			if (btnRuleSelect > 0) {
				return btnRuleSelect;
			}
		}
		runActivityAwardInfo(action);
		return -1;
	}

	/**
	 * Draws the template 2 panel in the same arrangement as template 1, with the consume resource
	 * next to the progress texts.
	 */
	static void drawActivityCounsonGainDetail() {
		if (btnRulePos == null) {
			return;
		}
		int x = rightPanelPos[0] + 2;
		int y = rightPanelPos[1] + 2;
		int w = rightPanelPos[2] - 4;
		int h = rightPanelPos[3] - 4;
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(x, y, w, h);
		int id = 12614;
		int imgW = BaseRes.getResWidth(id, 0);
		int imgH = BaseRes.getResHeight(id, 0);
		BaseRes.drawPng(id, x + (w - imgW) / 2, y + (h - imgH) / 2, 0);

		id = 12620;
		imgW = BaseRes.getResWidth(id, 0);
		imgH = BaseRes.getResHeight(id, 0);
		int x1 = x + w - 240;
		int y1 = y + 45;
		drawActivityAwardInfo(x1, y1, new int[] { 12627, 12626 },
							new int[][] { personConsumeAwardIds, serverConsumeAwardIds },
							new long[][] { personConsumeAwardNums, serverConsumeAwardNums });
		
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		String s = valneRen.game.UtilAPI.getDataYMDString(rechageGainStartTime);
		
		String str1 = valneRen.game.UtilAPI.getDataYMDString(rechageGainEndTime);
		s = s + "- " + str1;
		int x0 = x1 + (230 - BasePaint.getStringWidth(s)) / 2;
		int y0 = y1 - 30;
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		valneRen.game.UtilAPI.drawBox(13, x0 - 20, y0 - (30 - BasePaint.getFontHeight()) / 2,
					BasePaint.getStringWidth(s) + 40, 30);
		BasePaint.drawString(s, x0, y0, 0);
		
		//	活动进度和领取按钮
		if(isRechargeContinueDetailFinish) {
			int n = 0;
			if (btnRuleSelect == 2) {
				n = 2;
			}
			valneRen.game.UtilAPI.drawButton(btnRechargePos[4], btnRechargePos[0], btnRechargePos[1], 2639, n);
			String ID = "lingquTeskAward";
			BaseRes.newSprite(ID, 1114, 0, 0);
			BaseRes.moveSprite(ID, btnRechargePos[0] + btnRechargePos[2] / 2 - 3,
					 btnRechargePos[1] + btnRechargePos[3] / 2 - 5);
			BaseRes.playSprite(ID, 0, -1);
			BaseRes.runSprite(ID);
			BaseRes.drawSprite(ID, 0);
		} else {
			int n = 0;
			if (btnRuleSelect == 2) {
				n = 2;
			}
			valneRen.game.UtilAPI.drawButton(btnRechargePos[4], btnRechargePos[0], btnRechargePos[1], 8009, n);
		}
		valneRen.game.UtilAPI.drawButton(btnRulePos[4], btnRulePos[0], btnRulePos[1], 3671, (btnRuleSelect == 1 ? 2 : 0));
		
		x = processBoxPos[0] + 20;
		y = processBoxPos[1] + 12;
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		String title = SentenceExtraction.getSentenceByTitle(3131,"di_本服累计消耗",null); 
		int x2 = BasePaint.getStringWidth(title);
		BasePaint.drawString(title, x, y, 0);
		
		String progress = " " + serverConsumeCur + "/" + serverConsumeAim;
		BasePaint.drawString(title, x, y, 0);
		int AwardId = consumeId;
		// drawConsumeRes draws the resource's icon or name and returns the width used, so the
		// progress text follows it.
		int resW = drawConsumeRes(AwardId, x + x2, y);
		BasePaint.drawString(progress, x + x2 + resW, y, 0);
		// 非负 id 时个人进度一行不再画图标
		if(AwardId >= 0) {
			// Non-negative ids make the personal line use no resource offset; negative ids draw
			// the resource again on that line.
			resW = 0;
		}
		
		title = SentenceExtraction.getSentenceByTitle(3132,"di_我的消耗",null);
		progress = personConsumeCur + "/" + personConsumeAim;
		
		x = processBoxPos[0] + processBoxPos[2] - resW - BasePaint.getStringWidth(title + progress) - 20;
		x2 = BasePaint.getStringWidth(title);
		BasePaint.drawString(title, x  , y, 0);
		BasePaint.drawString(title, x  , y, 0);
		if(AwardId < 0) {
			resW = drawConsumeRes(AwardId, x + x2, y);
		}
		BasePaint.drawString(progress, x + x2 + resW, y, 0);
		
		x = processBoxPos[0] + 15;
		y = processBoxPos[1] + 35;
		int w2 = processBoxPos[2] - 30;
    	// Server progress bar with the same capped percentage as the recharge template.
    	int move = (int) (serverConsumeCur * 100L / serverConsumeAim);
    	if ( move > 100 ){
    		move = 100;
    	}
		valneRen.game.UtilAPI.drawLoading2(x, y, w2, move, 0);
		ActivityAwardShowTip.drawShowItemTip();
	}

	/**
	 * Builds the 450 x 320 rule pop-up centred on the right panel: description, a rule heading and
	 * the guide, with the scroll height from the wrapped text plus one line and 10 px.
	 */
	static void initActivityContinueRule() {
		int border = 2;
		int w = 450;
		int h = 320;
		int x = rightPanelPos[0] + (rightPanelPos[2] - w) / 2;
		int y = rightPanelPos[1] + (rightPanelPos[3] - h) / 2;
		
		String cont = ActivitySimpleCont[ActivityDetailSel];
		String intro = "";
		String getContTxt = ActivityDetailGuide[ActivityDetailSel];
		String activityrule = SentenceExtraction.getSentenceByTitle(3133,"di_活动规则",null);
		illuStr = cont + "\n" + "【" + activityrule + "】\n" + intro + "\n" + getContTxt + "\n";
		
		rulePanelPos = new short[] { (short)x, (short)y, (short) w, (short) h };
		InfoPanel.destroy(ruleInfoPanelName);
		InfoPanel.newInfoPanel(ruleInfoPanelName, rulePanelPos);
		int lineW = rulePanelPos[2] - 20;
		int infoH = valneRen.game.UtilAPI.getStringInRectHeight(illuStr, w - 20) + BasePaint.getFontHeight();
		InfoPanel.setSize(ruleInfoPanelName, lineW, infoH + 10);
	}

	/**
	 * A press outside the pop-up closes it and clears input so the main menu does not receive it;
	 * otherwise the text scrolls.
	 */
	static int runActivityContinueRule() {
		if (!(BaseInput.isPointerAction(1, rulePanelPos[0], rulePanelPos[1], rulePanelPos[2], rulePanelPos[3])) &&
				(BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H))) {
			BaseInput.clearState();
			return 0;
		}
		InfoPanel.run(ruleInfoPanelName);
		return -1;
	}

	/**
	 * Dims the right panel with box 22, draws the pop-up and then the text shifted by the panel
	 * scroll inside a 10 px inset clip.
	 */
	static void drawActivityContinueRule() {
		int xy = 10;
		int x2 = rulePanelPos[0] + xy;
		int y2 = rulePanelPos[1] + xy;
		int w2 = rulePanelPos[2] - xy * 2;
		int h2 = rulePanelPos[3] - xy * 2;
		valneRen.game.UtilAPI.drawBox(22, rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]);
		valneRen.game.UtilAPI.drawBox(31, rulePanelPos[0], rulePanelPos[1], rulePanelPos[2], rulePanelPos[3]);
		short[] pos = InfoPanel.getPosInfo(ruleInfoPanelName);
		int x = pos[0] + 5;
		int y = pos[1];
		int w = pos[2];
		int h = pos[3];
		int disy = pos[5];
		int[] oldClip = BasePaint.getClip();
		BasePaint.setClip(x2, y2, w2, h2);
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		BasePaint.drawStringRect(illuStr, x2, y2 - disy, x2, y2, w2, h2);
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
	}



/**
 * Index of the selection within its block of ActivityId, derived together with finishType.
 */
static int AvhieveListSel;// 活动选中

/**
 * Accumulated-panel target from the last phase-0 pass: 1 rules, 2 gain button, 20 + i tier arrow,
 * -1 none.
 */
static int accumulatedRechargeSel;// 累充
/**
 * Index from the last hit: the gain-button index, which counts only tiers with state below 2, or
 * the arrow's tier index; consumers map it back to a tier by skipping tiers in state 2.
 */
static int accumulatedRechargeIdx;// 选中
/**
 * One gain button per tier in state 0 or 1, in tier order, stored at unscrolled positions.
 */
static short[][] accumulateAwardGainBtnPos;// 领取按钮

	
	
	
///活动小页面
	
	static void initActivityAccumulatedRechargeDetail() {
		// Lays out the accumulated template: title bar, one box per tier, gain buttons, arrow and
		// award command groups and the scroll range. It runs on selection, after each claim reply
		// and whenever drawing finds the button count out of date.
		initAccumulateRechargeData();// 每次重新加载数据
		
		
		int buttonId = 8;
		int buttonW = valneRen.game.UtilAPI.getButtonWidth(buttonId);
		int buttonH = valneRen.game.UtilAPI.getButtonHeight(buttonId);

		
		// The header image height sets the title box; the title bar sits at its bottom and is one
		// button height + 10 tall.
		int titletemp = BaseRes.getResHeight(12839, 0);

		int boxWidth = rightPanelPos[2] - 4;
		int boxHeight = titletemp;

		accumulateRechargeTitleBoxPos = new short[] {
				(short) (rightPanelPos[0]+(rightPanelPos[2]-boxWidth)/2),
				(short) (rightPanelPos[1] + 2),
				(short) boxWidth,
				(short) boxHeight};
				
		int TitleHeight = buttonH + 10;
		accumulateRechargeTitlePos = new short[] {
				(short) (accumulateRechargeTitleBoxPos[0]),
				(short) (accumulateRechargeTitleBoxPos[1]+2+boxHeight-TitleHeight),
				(short) accumulateRechargeTitleBoxPos[2],
				(short) TitleHeight };

		

		accumulateAwardRuleBtnPos = new short[] {
				
				(short) (accumulateRechargeTitlePos[0] + accumulateRechargeTitlePos[2]
				   - buttonW - 5),
				(short) (accumulateRechargeTitlePos[1]
				   + (TitleHeight-buttonH) / 2),
				(short) buttonW, (short) buttonH };
		
		// 累充 --> 奖励项
		int itemX = accumulateRechargeTitleBoxPos[0]+5;
		int itemY = accumulateRechargeTitleBoxPos[1]+accumulateRechargeTitleBoxPos[3]+2;
		int itemW = boxWidth - 24;
		int itemH = 215;
		int listTopY = itemY;

		int arrowMoveH = 35;

		int bottomH = 65;
		accumulateRechargeArrowRightPos = new short[][] {};

		int choosePosNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel] == null ? 0
				: ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel].length;
		accumulateRechargeChooseAwardPos = new short[choosePosNum][];
		for (int i = 0; i < choosePosNum; i++) {
			// Tier height is 65 px per pack plus 30, so 2 packs give 160; tiers stack with 5 px
			// gaps.
			itemH = bottomH
					* (ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i] == null ? 0
							: ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i].length)
					+ arrowMoveH - 5;
			accumulateRechargeChooseAwardPos[i] = new short[] { (short) itemX, (short) itemY,
					(short) itemW, (short) itemH };
			itemY += itemH+5;
		}

		// No tiers still yields one zero rectangle, because entry 0 anchors later layout and the
		// drag code.
		if (choosePosNum <= 0) {
			accumulateRechargeChooseAwardPos = new short[1][];
			accumulateRechargeChooseAwardPos[0] = new short[] { (short) 0, (short) 0,
					(short) 0, (short) 0 };
		}

		int gainG = 100;
		int gainBtnHeight = valneRen.game.UtilAPI.getButtonHeight(41);
		int gainBtnX = itemX + itemW - gainG - 10;
		int gainBtnY = listTopY + (itemH - gainBtnHeight) / 2;
		
		// Count the tiers in state 0 or 1; claimed tiers (state 2) get no gain button.
		int gainCount = 0;
		for (int i = 0; i < choosePosNum; i++) {
			byte state = ActivityAccumulateRechargeStates[ActivityDetailSel][i];
			if (state==0 || state==1) {
				gainCount++;
			}
		}
		
		accumulateAwardGainBtnPos = new short[gainCount][];
		accumulateAwardGainStates = new byte[gainCount];

		int l = 0;
		for (int i = 0; i < choosePosNum; i++) {
			byte state = ActivityAccumulateRechargeStates[ActivityDetailSel][i];
			short accH = accumulateRechargeChooseAwardPos[i][3];
			// Each gain button is 100 px wide, centred vertically in its tier and 10 px in from
			// the tier's right side.
			int mBtnY = accumulateRechargeChooseAwardPos[i][1] + (accH-gainBtnHeight)/2;
			if (state==0 || state==1) {
				accumulateAwardGainBtnPos[l] = new short[] { (short) gainBtnX,
						(short) mBtnY, (short) gainG, (short) gainBtnHeight };
				accumulateAwardGainStates[l] = (byte) state;
				l++;
			}
			int mBtnBottom = mBtnY + accH;
		}
		
		
	

		
		

		int BtnX = accumulateRechargeChooseAwardPos[0][0]+10;
		int BtnY = accumulateRechargeChooseAwardPos[0][1]+30;
		int BtnW = accumulateRechargeChooseAwardPos[0][2] - 80-60;
		int BtnH = accumulateRechargeChooseAwardPos[0][3] - 40;

		int move = 0;

		accumulateRechargeChooseArrowCommands = new String[choosePosNum];
		accumulateOffXs = new short[choosePosNum];
		accumulateMaxOffests = new short[choosePosNum];
		int BtnY2=BtnY;
		// Per tier, a group named with the tier index holds the left and right arrow commands near
		// the two ends of the award area.
		for (int i = 0; i < choosePosNum; i++) {
			itemH = accumulateRechargeChooseAwardPos[i][3] - 40;
			String arrow_command = "accumulateRechargeChooseArrowCommand_" + i;
			accumulateRechargeChooseArrowCommands[i] = arrow_command;
			CommandList.destroy(arrow_command, true);
			CommandList.newCmdGroup(arrow_command);

			// 添加 左移按钮
			String leftButton = "accumulateRechargeChooseArrowCommand_leftArrow";
			int lArrowResId = 449;
			int lArrowW = BaseRes.getResWidth(lArrowResId, 0);
			int lArrowH = BaseRes.getResHeight(lArrowResId, 0);
			int lArrowX = BtnX - 8;
			int lArrowY = BtnY + 40 + (itemH - lArrowH) / 2;
			Command.newCmd(leftButton, lArrowW, lArrowH);
			CommandList.addGroupCmd(arrow_command, leftButton, lArrowX, lArrowY);
			
			// 添加 右移按钮
			String rightButton = "accumulateRechargeChooseArrowCommand_rightArrow";
			int rArrowX = BtnX + BtnW - 20;
			int rArrowY = lArrowY;
			Command.newCmd(rightButton, lArrowW, lArrowH);
			CommandList.addGroupCmd(arrow_command, rightButton, rArrowX, rArrowY);

			int awardsNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i] == null ? 0
					: ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i].length;

			accumulateRechargeChooseCommandList = new String[awardsNum];

			int candidateW = 55;
			int candidateH = 55;
			int canX = BtnX;
			int canY = BtnY;

			// Per pack, a group named with tier and pack index holds one 55 x 55 command per
			// award, 57 px apart, with rows 60 px apart. The widest row sets accumulateMaxOffests;
			// 5 awards give 285.
			for (int j = 0; j < awardsNum; j++) {
                String arrow_command2 = "accumulateRechargeChooseCommandList_" + i + "_" + j;
                accumulateRechargeChooseCommandList[j] = arrow_command2;
                CommandList.destroy(arrow_command2, true);
                CommandList.newCmdGroup(arrow_command2);
				
				int idNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i][j] == null ? 0
						: ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i][j].length;
				for (int k = 0; k < idNum; k++) {
					String innerCommand = "accumulateChooseAward_"+i+"_"+j+"_"+k;
					Command.newCmd(innerCommand, candidateW, candidateH);
					CommandList.addGroupCmd(arrow_command2, innerCommand, canX, canY);
					canX += candidateW + 2;
				}

				move = canX - BtnX;

				accumulateMaxOffests[i] = (short) BaseMath.max(accumulateMaxOffests[i], (short) move);
				canX = BtnX;
				canY += candidateH+5;
				BtnY2+=candidateH+5;
			}
			int nextCanY = canY + (candidateH + 5 + 10 + 35);
			
			BtnY2 += candidateH+5+10;
		}

		// Content height counts 60 px per pack and 70 more per tier; the range is that minus the
		// visible height. Two tiers of two packs give 380, and 300 visible leaves 80.
		int max = BtnY2 - BtnY;
		
		int h = rightPanelPos[1]+rightPanelPos[3] - BtnY;
		activityListOffY_Max = max  - h ;
		
		// The drag area runs from the list top with the space below the first award row plus 20 px
		// as height.
		activityListDragPos = new short[]{
				rightPanelPos[0], (short) listTopY, 
				rightPanelPos[2], (short) h
		};
		activityListDragPos = new short[]{
				activityListDragPos[0], activityListDragPos[1], 
				activityListDragPos[2], (short)(activityListDragPos[3]+20)
		};
		
		
		ActivityAwardShowTip.clearAwardShowDecPos();
		
		// Stamp for the day-change refresh in the run method.
		accumulatedRechargeInitTime = PageMain.getCurTime();

		if (activityListOffY_Max<0) {
			activityListOffY_Max = 0;
		}
	}
	
	
	
	/**
	 * Accumulated-panel input: hit tests in phase 0, vertical drag scrolling on every frame, tip
	 * handling, the phase-2 result and the daily refresh.
	 */
	static int runActivityyAccumulatedRechargeDetail(int state) {
		if (state == 0) {
			accumulatedRechargeSel = -1;
			
			int accumulateRechargeOffset = activityListOffY;
			
			// The rules button is tested first, and a hit returns so no other target is tested
			// this frame.
			if(BaseInput.isPointAction(1,accumulateAwardRuleBtnPos[0],accumulateAwardRuleBtnPos[1],
							accumulateAwardRuleBtnPos[2],accumulateAwardRuleBtnPos[3])){
				accumulatedRechargeSel = 1;
				valneRen.game.UtilAPI.initButtonSelect(accumulateAwardRuleBtnPos[0],accumulateAwardRuleBtnPos[1],
						accumulateAwardRuleBtnPos[2],accumulateAwardRuleBtnPos[3]);
				return -1;
			}
				
			int idx = 0;
			int length = accumulateRechargeArrowRightPos == null ? 0 : accumulateRechargeArrowRightPos.length;
			// Tier arrows from the last draw give 20 plus the tier index.
			for (int i = 0; i < length; i++,idx++) {
				if (BaseInput.isPointAction(1, accumulateRechargeArrowRightPos[i][0],
						accumulateRechargeArrowRightPos[i][1], accumulateRechargeArrowRightPos[i][2],
						accumulateRechargeArrowRightPos[i][3])) {
					accumulatedRechargeIdx = i;
					accumulatedRechargeSel = 20 + idx;
					valneRen.game.UtilAPI.initButtonSelect(accumulateRechargeArrowRightPos[i][0],
							accumulateRechargeArrowRightPos[i][1], accumulateRechargeArrowRightPos[i][2],
							accumulateRechargeArrowRightPos[i][3]);
					return -1;
				}

			}
			
			length = accumulateAwardGainBtnPos == null ? 0 : accumulateAwardGainBtnPos.length;
			// Gain buttons are tested at their scrolled position, y minus activityListOffY.
			for (int i = 0; i < length; i++) {
				short x = accumulateAwardGainBtnPos[i][0];
				int y = accumulateAwardGainBtnPos[i][1]-accumulateRechargeOffset;
				short w = accumulateAwardGainBtnPos[i][2];
				short h = accumulateAwardGainBtnPos[i][3];
				if (BaseInput.isPointAction(1, x,y,w,h)) {
					accumulatedRechargeSel = 2;
					accumulatedRechargeIdx = i;
					valneRen.game.UtilAPI.initButtonSelect(x,y, w, h);
					return -1;
				}
			}

		}
		

		// 领取框 拖动区域---init
		short dragX = accumulateRechargeChooseAwardPos[0][0];
		// Scroll bar area: 20 px wide just right of the first tier box, from 20 px above it to 20
		// px below the panel bottom.
		short dragW = accumulateRechargeChooseAwardPos[0][2];
		
		
		
		short dragY = accumulateRechargeChooseAwardPos[0][1];
		dragX = accumulateRechargeChooseAwardPos[0][0];
		dragY = (short) dragY;
		dragW = accumulateRechargeChooseAwardPos[0][2];
		
		int h = rightPanelPos[1]+rightPanelPos[3] - dragY;
		
		int barX = dragX+dragW;
		int barY = dragY-20;
		int barW = 20;
		int barH = h+40;
		
		int pointerX = BaseInput.getPointX();
		int pointerY = BaseInput.getPointY();

		// No pointer: any drag ends.
		if (pointerX == -1) {
			// 未点击输入
			
			main_pointStartX = -1;
			main_pointStartY = -1;
		} else {
			
			// A drag starts only when the press begins inside the list, minus a 20 px right
			// margin, or on the bar while the list can scroll; later moves count even outside
			// those areas.
			short x = activityListDragPos[0];
			short y = activityListDragPos[1];
			int w = activityListDragPos[2]-20;
			short p = activityListDragPos[3];
			
			// 未按下
			if (main_pointStartX == -1) {
				// 筛选框 拖动区域-----说明：点击后记录点击点，仅当在该区域才会范围，否则无效
				if (BaseUtil.inField(pointerX, pointerY, x, y, w, p)) {
					main_pointStartX = pointerX;
					main_pointStartY = pointerY;
				}
				if (activityListOffY_Max>0 &&BaseUtil.inField(pointerX, pointerY, barX, barY, barW, barH)) {
					main_pointStartX = pointerX;
					main_pointStartY = pointerY;
				}
			} else {
				// 筛选框------说明：如果点击过某一位置，移动过程可以不在该区域，但是有效
				// 前面标记触摸记录点与当前位置，得到等比位移
				int dis = pointerY - main_pointY;
				
				// Dragging the list changes the offset opposite to the finger, so the content
				// follows it, clamped to 0..max.
				if (BaseUtil.inField(main_pointStartX, main_pointStartY, x, y, w, p)) {
					activityListOffY -= dis;
					if (activityListOffY <0) {
						activityListOffY = 0;
					}else if (activityListOffY>activityListOffY_Max) {
						activityListOffY = activityListOffY_Max;
					}
				}else if (activityListOffY_Max>0 &&BaseUtil.inField(main_pointStartX, main_pointStartY, barX, barY, barW, barH)) {
					// Dragging the bar scales the delta: with barH 340 and max 80 the travel is
					// 340 * 80 / 420 = 64, so a 16 px drag moves 80 * 16 / 64 = 20.
					int maxRealLength = barH*activityListOffY_Max/(barH+activityListOffY_Max);
					if (maxRealLength > 0) {
						activityListOffY += (activityListOffY_Max*dis/maxRealLength);
					}
					if (activityListOffY <0) {
						activityListOffY = 0;
					}else if (activityListOffY>activityListOffY_Max) {
						activityListOffY = activityListOffY_Max;
					}
				}
				
				
				
			}
			main_pointY = pointerY;
		}

		// An open item tip closes when the pointer leaves the inner award area.
		if(ActivityAwardShowTip.runShowItemTipWithInfo(0) == 1){
			if(!BaseUtil.inField(pointerX, pointerY, 
					activityListDragPos[0]+38, 
					activityListDragPos[1], 
					activityListDragPos[2]-200, 
					activityListDragPos[3])){
				ActivityAwardShowTip.clearShowItemPress();
				ActivityAwardShowTip.clearAwardShowDecPos();
			}
		}
		// 响应command的 OK 信号(2)
		if (state == 2 && accumulatedRechargeSel > 0) {
			// Phase 2 reports the target stored in phase 0.
			return accumulatedRechargeSel;
		}
		
		
		// Day-reset activities request fresh detail and show a tip when BaseUtil.getField(..., 5)
		// of the build time differs from now; the stamp is moved first so this fires once per
		// change.
		if (accumulateRechargeisDayReset && accumulatedRechargeInitTime>0) {
			long curTime = PageMain.getCurTime();
			int saveD = BaseUtil.getField(accumulatedRechargeInitTime,5);
			int curD = BaseUtil.getField(curTime,5);
			if (curD != saveD) {
				accumulatedRechargeInitTime = curTime;
				CpActivity.reqActivityDetail(ActivityId[finishType][AvhieveListSel], ActivityDetailSel);// 每日累计充值
				
				valneRen.game.UtilAPI.initColorArrayFontTip(
					SentenceExtraction.getSentenceByTitle(3281,"di_活动已更新",null), 1);
			}
		}
		
		return -1;
	}

	


    //绘制累计充值详情
    static void drawActivityAccumulatedRechargeDetail(){
        
        // Draws the header, each tier with its packs and icons, the scroll bar and the gain
        // buttons, and rebuilds the per-frame arrow rectangles and tier titles that the run code
        // reads.
        short infoX = accumulateRechargeTitleBoxPos[0];
        short infoY = accumulateRechargeTitleBoxPos[1];
        short infoW = accumulateRechargeTitleBoxPos[2];
        short infoH = accumulateRechargeTitleBoxPos[3];

        int[] l = BasePaint.getClip();
        {
            BasePaint.setClip(rightPanelPos[0] + 3, rightPanelPos[1] + 3, rightPanelPos[2] - 6, rightPanelPos[3] - 5);
			
            BaseRes.drawPng(12839, rightPanelPos[0] + 3, rightPanelPos[1] + 3, 0);
            
			BasePaint.setClip(l[0], l[1], l[2], l[3]);
        }

        {//绘制标题
            valneRen.game.UtilAPI.drawBox(1, infoX, infoY, infoW, infoH);
            
            short titleX = accumulateRechargeTitlePos[0];
            short titleY = accumulateRechargeTitlePos[1];
            short titleW = accumulateRechargeTitlePos[2];
            short titleH = accumulateRechargeTitlePos[3];

            valneRen.game.UtilAPI.drawBox(10, titleX, titleY, titleW, titleH);
            //显示已经充值数量
            String rePayGold = "" + ActivityAccumulateRechargeProgress[ActivityDetailSel];
            String title = SentenceExtraction.getSentenceByTitle(3280, "di_累计已充值", null);
            if(accumulateRechargeisDayReset){
                title = SentenceExtraction.getSentenceByTitle(3125, "di_今日已充值", null);
            }
            title += "：" + rePayGold + SentenceExtraction.getSentenceByTitle(2350, "di_黄金", null);
            
            int t = titleX + 5;
            int h = titleY + (titleH - BasePaint.getFontHeight()) / 2;
            BasePaint.setColor(0x00FF00);
            BasePaint.drawString(title, t, h, 0);

            //绘制剩余时间
            {
                long curTime = PageMain.getCurTime();
                // Seconds left, computed from the whole-second values of end time and now.
                long islen = accumulateRechargeEndTime / 1000 - curTime / 1000;
                String tmpTimeStr = valneRen.game.UtilAPI.secondToClockType1(islen) + SentenceExtraction.getSentenceByTitle(3278, "di_后结束", null);
                
                t = titleX + titleW - 80 - BasePaint.getStringWidth(tmpTimeStr);
                BasePaint.setColor(UIHandler.SysFontColor[1]);
                BasePaint.drawString(tmpTimeStr, t, h, 0);
            }

            //绘制规则按钮
            valneRen.game.UtilAPI.drawButton(8, accumulateAwardRuleBtnPos[0], accumulateAwardRuleBtnPos[1], 3671, (accumulatedRechargeSel == 1) ? 2 : 0);
        }

		{//滑动信息offset
			int list_off_y = activityListOffY;
			int rechargeNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel] == null ? 0 : ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel].length;
            int totalAwardNum = 0;//所有奖励加起来的数量
            
            // Tier titles are rebuilt on every draw; runContinueDetailMain reads them when opening
            // the show pop-up.
            accumulateRechargeTitles = new String[rechargeNum];

            short t1 = 0, h1 = 0, t2 = 0, h2 = 0;
            if(accumulateRechargeChooseAwardPos == null){
                accumulateRechargeChooseAwardPos = new short[1][];
            }
            if(accumulateRechargeChooseAwardPos[0] == null){
                accumulateRechargeChooseAwardPos[0] = new short[]{0, 0, 0, 0};
            }
            t1 = accumulateRechargeChooseAwardPos[0][0]; h1 = accumulateRechargeChooseAwardPos[0][2];
            t2 = accumulateRechargeChooseAwardPos[0][1];
            
            
            for(int i = 0; i < rechargeNum; i++){
                int list_cur_y = accumulateRechargeChooseAwardPos[i][1] - list_off_y;
                t1 = accumulateRechargeChooseAwardPos[i][0];
                h1 = accumulateRechargeChooseAwardPos[i][2] ;
                h2 = accumulateRechargeChooseAwardPos[i][3];

                //分析可选择奖励的选择情况
                int chooseNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i] == null ? 0 : ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i].length;   
                for (int j = 0; j < chooseNum; j++) {
                    totalAwardNum++;
                }
                String chooseTxt = "（" + chooseNum;
                chooseTxt += SentenceExtraction.getSentenceByTitle(3277, "di_选", null);
                chooseTxt += "1）";
                // The choose suffix only appears for tiers with more than one pack.
                if(chooseNum <= 1) chooseTxt = "";

                String titleStr = SentenceExtraction.getSentenceByTitle(3279, "di_累计充值", null);
                if(accumulateRechargeisDayReset) titleStr = SentenceExtraction.getSentenceByTitle(3276, "di_每日", null) + SentenceExtraction.getSentenceByTitle(3279, "di_累计充值", null);
                accumulateRechargeTitles[i] = titleStr + ActivityAccumulateRechargeTargetvalues[ActivityDetailSel][i] + SentenceExtraction.getSentenceByTitle(2350, "di_黄金", null) + chooseTxt;
            } 

            int list_x = t1;
            int list_y = t2;
            int list_w = h1;
            int list_h = rightPanelPos[1] + rightPanelPos[3] - t2;
            
            int item_item_w = h1 - 170;
            int item_item_h = 55;
            
            BasePaint.setClip(list_x, list_y, list_w, list_h);
            //奖励tip信息初始化
            ActivityAwardShowTip.initAwardDenationBox(totalAwardNum + 1);
            // Tip groups are one per pack plus one, and env_id numbers the packs across all tiers
            // in order.
            int env_id = 0;
            
            int arrow_res_id = 1876;
            int arrow_h = BaseRes.getResHeight(arrow_res_id, 0), arrow_w = BaseRes.getResWidth(arrow_res_id, 0);
            
            accumulateRechargeArrowRightPos = new short[rechargeNum][];

            for(int i = 0; i < rechargeNum; i++){
                int box_y = accumulateRechargeChooseAwardPos[i][1] + 30, box_h = accumulateRechargeChooseAwardPos[i][3] - 40;
                int list_cur_y = accumulateRechargeChooseAwardPos[i][1] - list_off_y;
                short item_h = accumulateRechargeChooseAwardPos[i][3];
                //绘制透明框
                valneRen.game.UtilAPI.drawBox(17, list_x, list_cur_y, list_w, item_h);
                //绘制左右箭头
                {
                    String listCmdTxt = accumulateRechargeChooseArrowCommands[i];
                    String leftCmd = "accumulateRechargeChooseArrowCommand_leftArrow";
                    String rightCmd = "accumulateRechargeChooseArrowCommand_rightArrow";

                    int leftx = CommandList.getGroupCmdPosX(listCmdTxt, leftCmd);
                    // Arrows follow the scrolled tier, centred below its 20 px header; the command
                    // positions move with them so taps match what is drawn.
                    int lefty = list_cur_y + 20 + (item_h - 20 - arrow_h) / 2;
                    int cmdx = CommandList.getGroupCmdPosX(listCmdTxt, rightCmd);
                    int cmdy = lefty;
                    CommandList.setGroupCmdPos(listCmdTxt, leftCmd, leftx, lefty);
                    CommandList.setGroupCmdPos(listCmdTxt, rightCmd, cmdx, cmdy);

                    //判断可移动区域，添加左右箭头
                    int m2 = activityListDragPos[2] / 2;
                    short v2 = accumulateOffXs[i], m_v2 = accumulateMaxOffests[i];

                    // Arrows appear only when the widest row exceeds half the drag width: left
                    // while scrolled right, right until the offset reaches max minus half.
                    if(m_v2 > m2){
                        if(v2 > 0){
                            BaseRes.drawPng(arrow_res_id, leftx, lefty, 0);
                        }
                        if(v2 < m_v2 - m2){
                            BaseRes.drawPng(arrow_res_id, cmdx, cmdy, 2);
                        }
                    }
                    {
                        // The right-arrow rectangle is stored whether or not the arrow is drawn.
                        accumulateRechargeArrowRightPos[i] = new short[]{(short)cmdx, (short)cmdy, (short)arrow_w, (short)arrow_h};
                    }
                    // Claimed tiers get a text label beside the right arrow.
                    if(ActivityAccumulateRechargeStates[ActivityDetailSel][i] == 2){
                        BasePaint.drawString("已领取", cmdx + 50, cmdy + (BaseRes.getResHeight(arrow_res_id, 0) - BasePaint.getFontHeight()) / 2, 0);
                    }
                }

                //绘制内容框
                {
                    int chooseNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i] == null ? 0 : ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i].length;
                    
                    //绘制标题
                    {
                        String title = accumulateRechargeTitles[i];
                        String info = title;
                        //绘制标题和标题的修饰图片
                        int tt = BasePaint.getStringWidth(info);
                        {
                            int x = list_x - 10;
                            int y = list_cur_y + 2;

                            int res_id = 8516;
                            int ww = BaseRes.getResWidth(res_id, 0);
                            int hh = BaseRes.getResHeight(res_id, 0);
                            
                            BaseRes.drawPng(res_id, x, y, 0);
                            
                            BasePaint.setColor(UIHandler.SysFontColor[1]);
                            BasePaint.drawString(info, x + 45, y + (hh - BasePaint.getFontHeight()) / 2, 0);
                        }
                        
                    }


                    int item_num = 1;
                    int item_box_offset = 5;
                    int item_box_x = list_x + 30 + item_box_offset;
                    int item_box_y = list_cur_y + 30;
                        
                    int bw = valneRen.game.UtilAPI.getNumW(item_num);
                    int bh = valneRen.game.UtilAPI.getNumH(item_num);

                    
                    
                    // Row backgrounds per pack, numbered when the tier has more than one pack.
                    for(int j = 0; j < chooseNum; j++, item_box_y += item_item_h + 10){
                        //衬底色
                        valneRen.game.UtilAPI.drawBox(5, item_box_x - 2, item_box_y - 2, item_item_w - 25 + 4, item_item_h + 6);
								
                        //绘制序号
                        if(chooseNum > 1) valneRen.game.UtilAPI.drawNum(item_num, j + 1, - 1, item_box_x - bw - 5, item_box_y + (item_item_h - bh) / 2, true);
                    }
                    
                    item_box_x = list_x + 30 + 10;
                    item_box_y = list_cur_y + 35;
				
                    int cmd_item_w = 55 ;
                    int cmd_item_h = 55;
                    int cmd_item_w_offset = 2;

                    short x1 = accumulateOffXs[i];
                    // Icons are clipped to the award area so horizontal scrolling hides them at
                    // its edges.
                    BasePaint.setClip(list_x + 30 + 8, list_y, item_item_w - 30, list_h);

                    //绘制每行选择奖励框和奖励
                    for(int j = 0; j < chooseNum; j++, item_box_y += cmd_item_h + 10){
                        String cmdList = "accumulateRechargeChooseCommandList_" + i + "_" + j;
                        int itemNum = CommandList.getCmdNum(cmdList);
                        ActivityAwardShowTip.resetAwardDenationBox(env_id, itemNum);

                        for(int k = 0; k < itemNum; k++){
                            String cmd = CommandList.getCmdName(cmdList, k);

                            int itemx, itemy;
                            // Icon x is start + k * 57 minus the tier's offset, and the command is
                            // moved to the same spot.
                            itemx = item_box_x + k * (cmd_item_w + cmd_item_w_offset) - x1;
                            itemy = item_box_y;

                            int itemId = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][i][j][k];
                            int itemNum2 = ActivityAccumulateRechargeChooseAwardNums[ActivityDetailSel][i][j][k];
                            int[] imgs = drawAwardIcon(itemId, itemNum2, itemx, itemy);

                            CommandList.setGroupCmdPos(cmdList, cmd, itemx, itemy);
                            //初始化tip
                            ActivityAwardShowTip.initShowItemTip(env_id, k, imgs, itemNum2, itemx, itemy);
                        }

                        env_id++;
                        
                    }

                    //恢复列表裁剪区
                    BasePaint.setClip(list_x, list_y, list_w, list_h);
                    
                }

                

                list_cur_y += item_h + 5;

                
            }

			{//绘制滚动条
				int x = list_x + list_w, y = list_y - 20, w = list_h + 20 + 20;
				int vh = list_h + 20 + 20, h = list_h + 20 + 20;
				// The scroll bar is only drawn when the list can scroll.
				if(activityListOffY_Max > 0) UtilAPI.drawScroll(0, x, y, w, vh, h + activityListOffY_Max, activityListOffY);
			}

            // 计算剩余可领取的数量
            int rewardNum = accumulateAwardGainBtnPos == null ? 0 : accumulateAwardGainBtnPos.length;
            int canRewardNum = ActivityAccumulateRechargeStates[ActivityDetailSel] == null ? 0 : ActivityAccumulateRechargeStates[ActivityDetailSel].length;
            int[] canRewardStates = new int[rewardNum];
            int index = 0;
            for(int i = 0; i < canRewardNum; i++){
                if(ActivityAccumulateRechargeStates[ActivityDetailSel][i] < 2){
                    if(index < rewardNum) canRewardStates[index] = ActivityAccumulateRechargeStates[ActivityDetailSel][i];
                    index++;
                }
            }
            if(index != rewardNum){
				initActivityAccumulatedRechargeDetail();
			} else {//根据状态绘制按钮
                for(int i = 0; i < rewardNum; i++){
                    int tt = 0;
                    if(i < canRewardStates.length) tt = canRewardStates[i];
                    
                    int resId = 2639;
                    int btnType = 41;

                    // State 0 draws style 8 with resource 2557, state 1 style 41 with 2639; the
                    // pressed look follows the stored selection.
                    if(tt == 0){
                        resId = 2557;
                        btnType = 8;
                    }

                    valneRen.game.UtilAPI.drawButton(btnType, accumulateAwardGainBtnPos[i][0], accumulateAwardGainBtnPos[i][1] - activityListOffY, resId, (accumulatedRechargeSel == 2 && accumulatedRechargeIdx == i) ? 2 : 0);
                }
            }
						
			BasePaint.setClip(l[0], l[1], l[2], l[3]);
		}

        ActivityAwardShowTip.drawShowItemTip();
    }

    /**
     * Builds the 500 x 300 choose pop-up for the tier behind accumulatedRechargeIdx: list area,
     * one checkbox per pack and the two buttons.
     */
    private static void initAccumulateChooseAwardDetail() {
        final int fixedW = 500;
        final int fixedH = 300;
        int dx = rightPanelPos[0] + (rightPanelPos[2] - fixedW) / 2, dy = rightPanelPos[1] + (rightPanelPos[3] - fixedH) / 2;
        accumulateChooseAwardPanelPos = new short[]{(short)dx, (short)dy, (short)fixedW, (short)fixedH};

        InfoPanel.destroy(accumulateChooseAwardPanelName);

        int offx = 10, offy = 40, offx2 = 20, offy2 = 40 + 5 + 60;
        // The list area is inset 10 px at the sides and 40 px from the top, 195 px tall, leaving
        // 60 px for the buttons.
        int ly = dy + offy, lh = fixedH - offy2;
        {
            int lx = dx + offx, lw = fixedW - offx2;
            accumulateChooseAwardListlPos = new short[]{(short)lx, (short)ly, (short)lw, (short)lh};
            InfoPanel.newInfoPanel(accumulateChooseAwardPanelName, accumulateChooseAwardListlPos);
        }
        int chooseNum = 0;

        // Maps the visible index to the tier by skipping tiers in state 2.
        int index = accumulatedRechargeIdx, index2 = -1, indexSub = -1;
        for(int i = 0, j = ActivityAccumulateRechargeStates[ActivityDetailSel].length; i < j; i++){
            index2 = i;
            if(ActivityAccumulateRechargeStates[ActivityDetailSel][i] !=  2){
                indexSub++;
            }
            if(indexSub == accumulatedRechargeIdx){
                index = index2;
                break;
            }
        }


        chooseNum = ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel] == null ? 0 : ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][index] == null ? 0 : ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][index].length;
        int item_item_w = 55, item_item_h = 55, offy3 = 10;

        int gridBoxListW = accumulateChooseAwardListlPos[0] + 15, gridBoxListH = accumulateChooseAwardListlPos[1] + offy3;
        int gridBoxList_Y = gridBoxListH;
        accumulateChooseCheckBoxPos = new short[chooseNum][];
        accumulateChooseCheckBoxSelects = new boolean[chooseNum];
        {//计算勾选框位置
            
            int res_id = 4466;
            int iw = BaseRes.getResWidth(res_id, 0), ih = BaseRes.getResHeight(res_id, 0);
            int ix = 0, iy = 0;

            ix = accumulateChooseAwardListlPos[0] + accumulateChooseAwardListlPos[2] - 50;
            
            for(int i = 0; i < chooseNum; i++){
                int awardNum = (ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][index][i] == null ? 0 : ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][index][i].length);
                // Rows per pack: awards * 60 / list width + 1, so 8 awards in 480 px give 2; the
                // checkbox is centred on those rows 50 px from the right.
                int rowNum = awardNum * (5 + item_item_w) / accumulateChooseAwardListlPos[2] + 1;
                iy = gridBoxListH + ((rowNum * (5 + item_item_h)) - ih) / 2 + 5;
                accumulateChooseCheckBoxPos[i] = new short[]{(short)ix, (short)iy, (short)iw, (short)ih};
                accumulateChooseCheckBoxSelects[i] = false;
                gridBoxListH += rowNum * (item_item_h + 5);
            }
        }
        //创建按钮
        int btn_w = valneRen.game.UtilAPI.getButtonWidth(40), btn_h = valneRen.game.UtilAPI.getButtonHeight(40);
        {
            int offx1 = 20;
            int offy1 = 10;

            int bx = dx + offx1, by = ly + lh + offy1;
            accumulateChooseSureBtnPos = new short[]{(short)bx, (short)by, (short)btn_w, (short)btn_h};

            bx = dx + fixedW - offx1 - btn_w;
            by = ly + lh + offy1;
            accumulateChooseReturnBtnPos = new short[]{(short)bx, (short)by, (short)btn_w, (short)btn_h};
        }

        // Content height: all pack rows plus one more row of 60 px, with 10 px added when sizing
        // the panel.
        int ll = gridBoxListH - gridBoxList_Y + (item_item_h + 5);
        int lw = accumulateChooseAwardListlPos[2] - 30;

        InfoPanel.setSize(accumulateChooseAwardPanelName, lw, ll + 10);
    }

    /**
     * Choose pop-up input: a press outside closes with 2. In phase 0 a checkbox toggles and clears
     * the others, while confirm and return set 1 or 2 for phase 2.
     */
    private static int runAccumulateChooseAwardDetail(){
        if(!BaseInput.isPointerAction(1, accumulateChooseAwardPanelPos[0], accumulateChooseAwardPanelPos[1], accumulateChooseAwardPanelPos[2], accumulateChooseAwardPanelPos[3])){
            if(BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)){
                BaseInput.clearState();
                return 2;
            }
        }
        int ret = valneRen.game.UtilAPI.runButtonSelect();
        int id = 0;
        int id3 = 0;
        short[] info = InfoPanel.getPosInfo(accumulateChooseAwardPanelName);
        if(ret == 0){
            int numBox = accumulateChooseCheckBoxPos == null ? 0 : accumulateChooseCheckBoxPos.length;

            id3 = -1;

            for(int i = 0; i < numBox; i++){
                short[] box = accumulateChooseCheckBoxPos[i];
                if(BaseInput.isPointAction(1, box[0], box[1], box[2], box[3])){
                    id3 = i;
                    valneRen.game.UtilAPI.initButtonSelect(box[0], box[1], box[2], box[3]);
                    accumulateChooseCheckBoxSelects[i] = !accumulateChooseCheckBoxSelects[i];
                    break;
                }
            }

            // Only one pack may stay ticked.
            if(id3 >= 0){
                for(int i = 0; i < numBox; i++){
                    if(id3 != i) accumulateChooseCheckBoxSelects[i] = false;
                }
            }

            accumulateChooseSel = 0;
            if(BaseInput.isPointAction(1, accumulateChooseSureBtnPos[0], accumulateChooseSureBtnPos[1], accumulateChooseSureBtnPos[2], accumulateChooseSureBtnPos[3])){
                accumulateChooseSel = 1;
                valneRen.game.UtilAPI.initButtonSelect(accumulateChooseSureBtnPos[0], accumulateChooseSureBtnPos[1], accumulateChooseSureBtnPos[2], accumulateChooseSureBtnPos[3]);
                return -1;
            } else if(BaseInput.isPointAction(1, accumulateChooseReturnBtnPos[0], accumulateChooseReturnBtnPos[1], accumulateChooseReturnBtnPos[2], accumulateChooseReturnBtnPos[3])){
                accumulateChooseSel = 2;
                valneRen.game.UtilAPI.initButtonSelect(accumulateChooseReturnBtnPos[0], accumulateChooseReturnBtnPos[1], accumulateChooseReturnBtnPos[2], accumulateChooseReturnBtnPos[3]);
                return -1;
            } else {
                // The list scrolls only on frames where no button was hit.
                id = InfoPanel.run(accumulateChooseAwardPanelName);
            }
        }

        int mx = BaseInput.getPointX(), my = BaseInput.getPointY();
        // Item tips close when the pointer leaves the inner list area.
        if(ActivityAwardShowTip.runShowItemTipWithInfo(id) == 1){
            if(!BaseUtil.inField(mx, my, info[0] + 40, info[1], info[2] - 80 - 40, info[3])){
                ActivityAwardShowTip.clearShowItemPress();
                ActivityAwardShowTip.clearAwardShowDecPos();
            }
        }

        if(ret == 2 && accumulateChooseSel > 0) return accumulateChooseSel;
        return -1;
    }

	//每个奖励
	static short[][] accumulateChooseCheckBoxPos;



	/**
	 * 绘制选择奖励的详细信息的绘制区域
	 *
	 */

	private static void drawAccumulateChooseAwardDetail(){
		// Draws the choose pop-up: heading, numbered pack rows with icons, checkboxes and both
		// buttons.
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
		// Heading sentence filled with the number of packs in the tier.
		String tipstr = SentenceExtraction.getSentenceByTitle(3248, "re_选择领取的奖励", new String[][]{{"奖励数",String.valueOf(rewardNum)}});
		BasePaint.drawString(tipstr, x + (w -BasePaint.getStringWidth(tipstr))/2, y + 5, 0);

		x = accumulateChooseAwardListlPos[0] + 20;
		y = accumulateChooseAwardListlPos[1];
		w = accumulateChooseAwardListlPos[2] - 60-20;
		h = accumulateChooseAwardListlPos[3];
		BasePaint.setClip(x-20, y+1,  accumulateChooseAwardListlPos[2]+40,h - 3);


		// 初始化万能提示信息
		ActivityAwardShowTip.initAwardDenationBox(rewardNum);


		int boxWidth = 55;
		int boxHeight = 55;
		int startX = accumulateChooseAwardListlPos[0] + 30 - accumulateOffsetX;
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
			// Awards per row: usable width / 60, so 400 px gives 6, and rows wrap after that many.
			int resInEachRow = accPerW / (boxWidth + 5);
			int curRewardNum = ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel]
					[curAwardReciveIndex][i] == null ? 0 :
					ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel]
							[curAwardReciveIndex][i].length;
			int rowNum = curRewardNum * (boxWidth + 5) / accPerW + 1;
			int posy = startY - 8;
			int posH =   rowNum *(boxHeight + 5) + 6;
			valneRen.game.UtilAPI.drawBox(5, startX + accumulateOffsetX - 10, posy,
					accumulateChooseAwardListlPos[2] - 30, posH);
			valneRen.game.UtilAPI.drawNum(numId, i + 1, -1, startX + accumulateOffsetX - 10 - numWidth - 5,
					posy + (posH -numHeight)/2, true);

			ActivityAwardShowTip.resetAwardDenationBox(i, rewardNum);
			for(int j=0;j<curRewardNum;j+=1){
				int itemId = ActivityModule.ActivityAccumulateRechargeChooseAwardIds[ActivityDetailSel][curAwardReciveIndex][i][j];
				int itemCount = ActivityModule.ActivityAccumulateRechargeChooseAwardNums[ActivityDetailSel][curAwardReciveIndex][i][j];
				if (resInEachRow > 0 && j > 0 && j % resInEachRow == 0) {//间隔一定的个数就换行
					startX = accumulateChooseAwardListlPos[0] + 30 - accumulateOffsetX;
					startY += boxHeight + 5;
				}
				ActivityAwardShowTip.initShowItemTip(i, j, ActivityModule.drawAwardIcon(itemId, itemCount,startX, startY), itemCount, startX, startY);
				startX += boxWidth + 2 + 5;
			}
			// Checkbox y is rewritten here with the scroll, so runAccumulateChooseAwardDetail
			// tests the positions of the previous frame.
			accumulateChooseCheckBoxPos[i][1] = (short) (posy + (posH - checkH) /2);

			BaseRes.drawPng(resImgId, accumulateChooseCheckBoxPos[i][0], accumulateChooseCheckBoxPos[i][1],  0);
			if (accumulateChooseCheckBoxSelects[i]){
				BaseRes.drawPng(resImgId2, accumulateChooseCheckBoxPos[i][0], accumulateChooseCheckBoxPos[i][1], 0);
			}


			// Widest row, kept as the horizontal scroll limit.
			accumulateMaxX = BaseMath.max(accumulateMaxX, curRewardNum * (boxWidth + 5));
			startX = accumulateChooseAwardListlPos[0] + 30 - accumulateOffsetX;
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
		// Builds the read-only award pop-up: the same size and list area as the choose pop-up, one
		// centred button, and a content height summed row by row.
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
		h -= 40 + 5 + 60;
		accumulateShowAwardListlPos = new short[]{(short) x,(short)y,(short)w,(short)h};
		InfoPanel.newInfoPanel(accumulateShowAwardPanelName, accumulateShowAwardListlPos);

		int curAwardReciveIndex = accumulatedRechargeIdx;
		int reciveIndex = -1;
		for(int i=0;i<ActivityModule.ActivityAccumulateRechargeStates[ActivityDetailSel].length;i++){
			if(ActivityModule.ActivityAccumulateRechargeStates[ActivityDetailSel][i] != 2)
				reciveIndex++;
			if(reciveIndex == accumulatedRechargeIdx){
				curAwardReciveIndex = i;
				break;
			}
		}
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
			// Rows per pack as in the choose pop-up; one extra row of 60 px is added to the final
			// height.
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
		// A press outside returns 2, the button gives 1 in phase 2, and otherwise the list scrolls
		// and the tips run.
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
		if (UIGrid == 0) {
			// 显示领取的
			accumulateShowSel = 0;
			if (BaseInput.isPointAction(1, accumulateShowSureBtnPos[0], accumulateShowSureBtnPos[1],
					accumulateShowSureBtnPos[2], accumulateShowSureBtnPos[3])) {
				accumulateShowSel = 1;
				valneRen.game.UtilAPI.initButtonSelect(accumulateShowSureBtnPos[0], accumulateShowSureBtnPos[1],
						accumulateShowSureBtnPos[2], accumulateShowSureBtnPos[3]);
				return -1;
			}
			e = InfoPanel.run(accumulateShowAwardPanelName);
		}

		int mx = BaseInput.getPointX(), my = BaseInput.getPointY();
		int ret = ActivityAwardShowTip.runShowItemTipWithInfo(e);
		if (ret == 1) {
			// 超出了消息面板则隐藏
			if (!BaseUtil.inField(mx, my, posInfo[0] + 20 * 2, posInfo[1], posInfo[2] - 2 * 10- 2 * 20, posInfo[3])) {
				ActivityAwardShowTip.clearShowItemPress();
				ActivityAwardShowTip.clearAwardShowDecPos();
			}
		}

		if (UIGrid == 2) {
			rv = accumulateShowSel;
			if (rv > 0) {
				return rv;
			}
		}
		return -1;
	}

	private static void drawAccumulateShowAwardDetail(){
		// Same drawing as the choose pop-up, without checkboxes or horizontal scroll, under the
		// stored tier title.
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

	/**
	 * Copies the time range and turns each server record into a line: the player name, a fixed
	 * text and the award name resolved by the usual id ranges. Every line gets type 1, which the
	 * views draw highlighted.
	 */
	private static void initCornucopiaData(){
		int idx = ActivityDetailSel;

		cornucopiaContineStartTime = ActivitySimpleStartTime[idx];
		cornucopiaContineEndTime = ActivitySimpleEndTime[idx];
		int len = 0;
		if(cornucopiaAwardServerTimes != null)
			len = cornucopiaAwardServerTimes.length;

		cornucopiaContineTimes = new int[len];
		cornucopiaContineDecs = new String[len];
		cornucopiaContineTypes = new byte[len];
		for(int i=0;i<len;i+=1){
			int itemId = cornucopiaAwardServerItemIds[i];
			String ret = "";
			if(itemId <= -100000){
				int id = (short)(BaseMath.abs(itemId)-100000);
				int idx1 = BattleTacticsDef.GetBookPieceIdx((short)(short)id);
				if(idx1 >= 0) {
					ret = BattleTacticsDef.GetBookPieceName(idx1);
				}
			}else if(itemId <= -1000)
				ret = Equip.getEquipDefName((short)(BaseMath.abs(itemId) - 1000));
			else if(itemId < 0) {
				int id = BaseMath.abs(itemId);
				// Only currencies -1 to -10 have names; other negative ids leave the name empty.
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




    // 聚宝盆各按钮及区域坐标
    private static short cornucopiaBoxPos[];

    /** 聚宝盆记录面板位置 */
    static short cornucopiaRecordPanelPos[];

    // 聚宝盆奖励所需次数及奖励
    static int cornucopiaRandomAward[];
    // 累计完成次数
    static int cornucopiaAwardTotalFinishCount;

    /**
     * Lays out the cornucopia panel after initCornucopiaData: the 50 px bottom strip with rules
     * and award buttons, the buy image at the top right, the draw options and the optional log
     * button.
     */
    private static void initCornucopiaDetail() {
        // 初始化配置数据
        initCornucopiaData();

        int i, j, counts, freeWidth, boxHei = 50, w;
        int x = 3 + rightPanelPos[0];
        int y = rightPanelPos[1] + rightPanelPos[3] - boxHei;
        w = rightPanelPos[2] - 6;
        cornucopiaBoxPos = new short[] { (short) x, (short) y, (short) w, (short) boxHei };
        counts = 8;
        w = valneRen.game.UtilAPI.getButtonWidth(counts);
        int h = valneRen.game.UtilAPI.getButtonHeight(counts);
        cornucopiaRuleBtnPos = new short[] { (short) (x + 5), (short) (y + 8), (short) w, (short) h };
        cornucopiaAwardBtnPos = new short[] { (short) (x + cornucopiaBoxPos[2] - w - 5), (short) (y + 8), (short) w,
                (short) h };

        int resID = 9018;
        w = BaseRes.getResWidth(resID, 0);
        h = BaseRes.getResHeight(resID, 0);
        x = rightPanelPos[0] + rightPanelPos[2] - 10 - w;
        y = rightPanelPos[1] + 40;
        cornucopiaBuyBtnPos = new short[] { (short) x, (short) y, (short) w, (short) h, (short) resID };
        // The number of count buttons follows the length of the cost array (none before a
        // cornucopia's data came, as when an equipment exchange succeeds). Drawing also stops at
        // the length of the times array, so both arrays should be the same length.
        counts = cornucopiaAwardTimeCosts == null ? 0 : cornucopiaAwardTimeCosts.length;
        cornucopiaContinueBtnPos = new short[counts][];
        x = cornucopiaBoxPos[0];
        w = BaseRes.getResWidth(12842, 0);
        h = BaseRes.getResHeight(12842, 0);
        // Options are centred: a 580 px strip with three 120 px options and 3 px gaps leaves 580 -
        // 360 - 6 = 214, so the first starts 107 px in.
        freeWidth = cornucopiaBoxPos[2] - counts * w;
        freeWidth -= ((counts - 1) * (j = 3));
        x += (freeWidth / 2);
        y = cornucopiaBoxPos[1] - 12;
        // 计算显示和触屏区域
        for (i = 0; i < counts; i++) {
            cornucopiaContinueBtnPos[i] = new short[] { (short) x, (short) y, (short) w, (short) h };
            x += (w + j);
        }

        // Reset first so an activity without the log flag shows no button.
        logBtn = null;
        // 查看领奖记录
        if (ActivityDetailIsShowGainAwardLog[ActivityDetailSel]) {
            w = 100;
            h = 30;
            x = 10 + rightPanelPos[0];
            y = 10 + rightPanelPos[1];
            logBtn = new int[] { x, y, w, h };
        }
    }

    /**
     * Phase 0 tests, in order, rules, award, buy (5 px larger on each side), log, record text and
     * the options; the first hit is stored and returned in phase 2.
     */
    private static int runCornucopiaDetail(int gameState) {
        if (gameState == 0) {
            cornucopiaContinueSel = -1;
            if (cornucopiaRuleBtnPos != null && BaseInput.isPointAction(1, cornucopiaRuleBtnPos[0], cornucopiaRuleBtnPos[1], cornucopiaRuleBtnPos[2], cornucopiaRuleBtnPos[3])) {
                // 活动规则
                cornucopiaContinueSel = 1;
                valneRen.game.UtilAPI.initButtonSelect(cornucopiaRuleBtnPos[0], cornucopiaRuleBtnPos[1], cornucopiaRuleBtnPos[2], cornucopiaRuleBtnPos[3]);
                return -1;
            } else if (BaseInput.isPointAction(1, cornucopiaAwardBtnPos[0], cornucopiaAwardBtnPos[1], cornucopiaAwardBtnPos[2], cornucopiaAwardBtnPos[3])) {
                // 奖励按钮
                cornucopiaContinueSel = 2;
                valneRen.game.UtilAPI.initButtonSelect(cornucopiaAwardBtnPos[0], cornucopiaAwardBtnPos[1], cornucopiaAwardBtnPos[2], cornucopiaAwardBtnPos[3]);
                return -1;
            } else if (BaseInput.isPointAction(1, cornucopiaBuyBtnPos[0] - 5, cornucopiaBuyBtnPos[1] - 5, cornucopiaBuyBtnPos[2] + 10, cornucopiaBuyBtnPos[3] + 10)) {
                // 兑换
                cornucopiaContinueSel = 3;
                valneRen.game.UtilAPI.initButtonSelect(cornucopiaBuyBtnPos[0] - 5, cornucopiaBuyBtnPos[1] - 5, cornucopiaBuyBtnPos[2] + 10, cornucopiaBuyBtnPos[3] + 10);
                return -1;
            } else if (logBtn != null && BaseInput.isPointerAction(1, logBtn[0], logBtn[1], logBtn[2], logBtn[3])) {
            	//查看领奖记录
            	valneRen.game.UtilAPI.initButtonSelect(logBtn[0], logBtn[1], logBtn[2], logBtn[3]);
            	cornucopiaContinueSel = 100;
            	return -1;
            } else if (cornucopiaDecPos != null && BaseInput.isPointAction(1, cornucopiaDecPos[0], cornucopiaDecPos[1], cornucopiaDecPos[2], cornucopiaDecPos[3])) {
                // 聚宝盆说明文案
                cornucopiaContinueSel = 4;
                valneRen.game.UtilAPI.initButtonSelect(cornucopiaDecPos[0], cornucopiaDecPos[1], cornucopiaDecPos[2], cornucopiaDecPos[3]);
                return -1;
            } else {
                // 聚宝盆次数选项
                int counts = cornucopiaContinueBtnPos == null ? 0 : cornucopiaContinueBtnPos.length;
                // Option i returns 5 + i, which runContinueDetailMain turns back into an index.
                for (int i = 0; i < counts; i++) {
                    short[] pos = cornucopiaContinueBtnPos[i];
                    if (BaseInput.isPointAction(1, pos[0], pos[1], pos[2], pos[3])) {
                        // 从5开始
                        cornucopiaContinueSel = 5 + i;
                        valneRen.game.UtilAPI.initButtonSelect(pos[0], pos[1], pos[2], pos[3]);
                        return -1;
                    }
                }
            }
        }
        if (gameState == 2) {
            // 返回选中的操作
            if (cornucopiaContinueSel > 0) {
                return cornucopiaContinueSel;
            }
        }
        return -1;
    }

    /**
     * Draws the cornucopia panel: background, remaining time, up to two record lines, progress and
     * next-award texts, buttons, options and the owned item count.
     */
    private static void drawCornucopiaDetail() {

        int x, y, i, j, counts;

        int itemFontIdx = 1;

        // 绘制背景
        int clip[] = BasePaint.getClip();
        int dyn_resId = 12841;
        BasePaint.setClip(rightPanelPos[0] + 3,   rightPanelPos[1] +  3, rightPanelPos[2] - 6, rightPanelPos[3] - 5);
        BaseRes.drawPng(dyn_resId, rightPanelPos[0] + 3,   rightPanelPos[1] +  3, 0);
        valneRen.game.UtilAPI.drawBox(5, rightPanelPos[0] + 3,   rightPanelPos[1] + 3, rightPanelPos[2] - 6, rightPanelPos[3] - 5);
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        BasePaint.setColor(0xffffff);

        long cur = PageMain.getCurTime();
        // Remaining time, right-aligned at the top.
        long hou = cornucopiaContineEndTime / 1000 - cur / 1000;
        String houDec = valneRen.game.UtilAPI.secondToClockType1(hou) + "后";
        String houDec2 = SentenceExtraction.getSentenceByTitle(119, "di_结束", null);
        houDec += houDec2;
        int w = BasePaint.getStringWidth(houDec);
        // 时间右对齐
        BasePaint.drawString(houDec, rightPanelPos[0] + rightPanelPos[2] - 10 - w, rightPanelPos[1] + 8, 0);
        
        
        int textWidth = rightPanelPos[2] - 5;
        short textHeight = rightPanelPos[3];
        
        // 最多显示两条文案
        int col = 2;
        j = 0;
        counts = cornucopiaContineDecs == null ? 0 : cornucopiaContineDecs.length;
        // At most two record lines are shown; their wrapped heights are summed, with one line each
        // as a fallback.
        counts = BaseMath.min(counts, col);
        int resHeight = 0;
        for (i = 0; i < counts; i++) {
        	
        	resHeight+= valneRen.gameHD.UtilAPI.getStringInRectHeight("·" + cornucopiaContineDecs[i],textWidth);
        }
        if(resHeight == 0){
        	resHeight = counts * (j + BasePaint.getFontHeight());
        }
        x =   cornucopiaBoxPos[0] + 5;
        // Records sit above the progress text at strip top - 10 - their height - 60, and the same
        // rectangle becomes their tap area.
        y =   cornucopiaBoxPos[1] - 10 - resHeight -  60;

        cornucopiaDecPos = new short[]{(short)x, (short)y, (short)(rightPanelPos[2] - 20), (short)resHeight};

        String str = "";
        for (i = 0; i < counts; i++) {
            BasePaint.setColor(UIHandler.SysFontColor[1]);
            if (cornucopiaContineTypes[i] == 1)
                // 类型为1的文案用黄色
                BasePaint.setColor(0xffff00);

           y = BasePaint.drawStringRect("·" + cornucopiaContineDecs[i], x, y, x, rightPanelPos[1],textWidth, textHeight);
           
        }
        
        // Next guaranteed award: the smallest positive threshold above the lifetime count, with
        // 10000 meaning none. Thresholds 10, 30 and 50 with a count of 25 give 5 remaining and the
        // first id of the 30 tier.
        int minleft = 10000; // 距离下一个奖励还需的次数
        int realReward;
        String awardStr = "";
        counts = cornucopiaRandomAward == null ? 0 : cornucopiaRandomAward.length;
        for (i = 0; i < counts; i++) {
            realReward = cornucopiaRandomAward[i];
            if (realReward <= 0) {
                continue;
            }
            if (cornucopiaAwardTotalFinishCount >= realReward)
                continue;
            minleft = BaseMath.min(minleft, realReward - cornucopiaAwardTotalFinishCount);
            if (minleft != realReward - cornucopiaAwardTotalFinishCount) {
                continue;
            }
            // 距离最近的奖励
            if (cornucopiaAwardIds[i].length > 0) {
                realReward = cornucopiaAwardIds[i][0];
                awardStr = "";
                if (realReward <= -100000) {
                    // 碎片
                    realReward = BaseMath.abs(realReward) - 100000;
                    int pieceidx = BattleTacticsDef.GetBookPieceIdx((short) realReward);
                    if (pieceidx >= 0) {
                        awardStr = BattleTacticsDef.GetBookPieceName(pieceidx);
                    }
                } else if (realReward <= -1000) {
                    // 装备
                    awardStr = Equip.getEquipDefName((short) (realReward = BaseMath.abs(realReward) - 1000));
                } else if (realReward < 0) {
                    // 货币
                    realReward = BaseMath.abs(realReward);
                    if (realReward <= 10)
                        awardStr = currencyIconStrs[realReward-1];
                } else {
                    awardStr = Item.getName(realReward);
                }
            }
        }
        String tips = SentenceExtraction.getSentenceByTitle(3250, "re_聚宝盆进度", new String[][] { { "累计次数", cornucopiaAwardCurFinishCount + "" }, { "限制次数", cornucopiaAwardTotalCount + "" } });
        // 每日重置时使用另一条文案，并附加重置说明
        if (cornucopia_isDayReset) {
            // Day-reset cornucopias use a second sentence plus a reset note.
            String tips2 = SentenceExtraction.getSentenceByTitle(3328, "re_聚宝盆进度1", new String[][] { { "累计次数", cornucopiaAwardCurFinishCount + "" }, { "限制次数", cornucopiaAwardTotalCount + "" } });
            tips2 += "（" + SentenceExtraction.getSentenceByTitle(3329, "di_每日0点重置", null) + "）";
            tips = tips2;
        }
        i = 8516;
        w = BaseRes.getResWidth(i, 0);
        int h = BaseRes.getResHeight(i, 0);
        x = cornucopiaBoxPos[0] + (cornucopiaBoxPos[2] - w) / 2;
        y = cornucopiaBoxPos[1] - h - 20;
        valneRen.game.UtilAPI.drawBox(13, cornucopiaBoxPos[0], cornucopiaBoxPos[1], cornucopiaBoxPos[2], cornucopiaBoxPos[3] + 5);
        BaseRes.drawPng(i, x, y, 0);
        int tipX = x + (w - BasePaint.getStringWidth(tips)) / 2;
        int tipY = y + (h - BasePaint.getFontHeight()) / 2;
        BasePaint.setColor(0xffff);
        BasePaint.drawString(tips, tipX, tipY, 0);
        if (minleft != 10000) {
            tips = SentenceExtraction.getSentenceByTitle(3251, "re_聚宝盆再聚宝次数", new String[][] { { "remain", minleft + "" }, { "award", "【" + awardStr + "】" } });
            BasePaint.drawString(tips, x + (w - BasePaint.getStringWidth(tips)) / 2, y - UIHandler.FontH, 0);
        }
        // 奖励按钮
        valneRen.game.UtilAPI.drawButton(cornucopiaAwardBtnPos[0], cornucopiaAwardBtnPos[1], 15, cornucopiaAwardBtnPos[2], 12832, cornucopiaContinueSel == 2);
        // 规则按钮
        valneRen.game.UtilAPI.drawButton(cornucopiaRuleBtnPos[0], cornucopiaRuleBtnPos[1], 8, cornucopiaRuleBtnPos[2], 3671, cornucopiaContinueSel == 1);
        counts = cornucopiaContinueBtnPos == null ? 0 : cornucopiaContinueBtnPos.length;
        // 各选项图标
        int resIds[] = new int[] { 12834, 12834, 12834 };
        int times[] = cornucopiaAwardTimes;
        int timeCosts[] = cornucopiaAwardTimeCosts;
        int midIconW = BaseRes.getResWidth(12844, 0);
        int midIconH = BaseRes.getResHeight(12844, 0);
        int midNumH = valneRen.game.UtilAPI.getNumH(1);
        // Options stop at the shorter of the rectangle and times arrays.
        for (i = 0; i < counts && i < times.length; i++) {
            short[] pos = cornucopiaContinueBtnPos[i];
            // 当前选中
            if (cornucopiaContinueSel == 5 + i) {
                int edge = 3;
                valneRen.game.UtilAPI.drawBox(3, pos[0] - edge, pos[1] - edge - 2, pos[2] + 2 * edge, pos[3] + 2 * edge + 2);
            }
            // 背景框
            BaseRes.drawPng(12842, pos[0], pos[1], 0);
            // 选项图标
            int resId = resIds[i];
            w = BaseRes.getResWidth(resId, 0);
            h = BaseRes.getResHeight(resId, 0);
            x = pos[0] + (pos[2] - w) / 2 + 1;
            y = pos[1] + pos[3] / 2 + 1;
            BaseRes.drawPng(resId, x, y, 0);
            // 选项可选次数
            w = valneRen.game.UtilAPI.getNumW(11, times[i]);
            int numH = valneRen.game.UtilAPI.getNumH(11);
            // The times number is centred in a 24 px slot, 36 px right of the option icon.
            x += (2 * 18) + (24 - w) / 2;
            y += (h - numH) / 2;
            valneRen.game.UtilAPI.drawNum(11, times[i], -1, x, y, true);
            // 消耗数量
            j = timeCosts[i];
            w = valneRen.game.UtilAPI.getNumW(itemFontIdx, j);
            x = pos[0] + (pos[2] - midIconW - w) / 2;
            y = pos[1] + pos[3] / 2 - midIconH + 1;
            BaseRes.drawPng(12844, x, y, 0);
            valneRen.game.UtilAPI.drawNum(itemFontIdx, j, -1, x + midIconW, y + (midIconH - midNumH) / 2 + 2, true);
        }
        // 当前拥有的消耗道具数量
        cornucopiaAwardUseItemNum = (short) Depot.getAmount(cornucopiaAwardUseItemId);
        // The owned amount is read from Depot on every frame; it feeds the cost check in
        // runContinueDetailMain.
        j = cornucopiaAwardUseItemNum;
        w = valneRen.game.UtilAPI.getNumW(itemFontIdx, j);
        int itemW = w;
        // The amount slot is at least 30 px wide so its box does not jump for small numbers.
        if(itemW < 30){
            itemW = 30;
        }
        x = cornucopiaBuyBtnPos[0] - 4 - itemW - midIconW;
        y = cornucopiaBuyBtnPos[1] + (cornucopiaBuyBtnPos[3] - midIconH) / 2;
        valneRen.game.UtilAPI.drawBox(5, x + 6, y + 3, cornucopiaBuyBtnPos[0] - x, midIconH - 7);
        // 兑换按钮
        BaseRes.drawPng(cornucopiaBuyBtnPos[4], cornucopiaBuyBtnPos[0], cornucopiaBuyBtnPos[1], 0);
        // 道具图标
        BaseRes.drawPng(12844, x, y - 1, 0);
        valneRen.game.UtilAPI.drawNum(itemFontIdx, j, -1, x + midIconW + 2 + (itemW - w)/2, y + (midIconH - midNumH) / 2, true);

        int logX , logY , logW, logH;
        // The log button is drawn only when initCornucopiaDetail created it.
        if (logBtn != null) {
            logX = logBtn[0];
            logY = logBtn[1];
            logW = logBtn[2];
            logH = logBtn[3];
            valneRen.gameHD.UtilAPI.drawBox(12, logX, logY, logW, logH);
            
            String str3 = SentenceExtraction.getSentenceByTitle(3336, "di_奖励记录", null);
            BasePaint.setColor(0xffffff);
            x = logX + (logW - BasePaint.getStringWidth(str3)) / 2;
            y = logY + (logH - UIHandler.FontH) / 2;
            BasePaint.drawString(str3, x, y, 0);
        }
    }

    // 初始化聚宝盆记录面板
    private static void initCornucopiaRecordDec() {
        // Builds the 450 x 240 record pop-up. The content height is estimated per line: the
        // wrapped height minus 5, and for lines over two font heights a further (height / fontH) *
        // 2 + 2; with font 20, a 60 px line counts 60 - 5 - 8 = 47.
        int i, j, x, y, w, h;
        int lineNum = 2;

        w = 450;
        h = 240;
        x = rightPanelPos[0] + (rightPanelPos[2] - w) / 2;
        y = rightPanelPos[1] + (rightPanelPos[3] - h) / 2;
        String dec = "";
        int counts = cornucopiaContineDecs == null ? 0 : cornucopiaContineDecs.length;
        long timestamp;
        int finalH = 0;
        for (i = 0; i < counts; i++) {
            timestamp = (long) cornucopiaContineTimes[i] * 1000;
            String line = valneRen.game.UtilAPI.getDataYMDString(timestamp) + "" + cornucopiaContineDecs[i] + "\n";
            dec = dec + cornucopiaContineDecs[i] + "\n";
            int dy = valneRen.game.UtilAPI.getStringInRectHeight(line, w - 20);
            finalH += dy;
            finalH = finalH - 5;
            if(dy > 2 * BasePaint.getFontHeight()){
                finalH = finalH - ((dy / BasePaint.getFontHeight()) * 2 + 2);
            }
        }

        // Without record lines the height comes from the joined text.
        if (finalH == 0) {
            finalH = valneRen.game.UtilAPI.getStringInRectHeight(dec, w - 20);
        }

        cornucopiaRecordPanelPos = new short[] { (short) x, (short) y, (short) w, (short) h };
        InfoPanel.destroy(cornucopiaRecordPanelName);
        InfoPanel.newInfoPanel(cornucopiaRecordPanelName, cornucopiaRecordPanelPos);
        w = cornucopiaRecordPanelPos[2] - 20;
        InfoPanel.setSize(cornucopiaRecordPanelName, w, finalH);
    }

    /**
     * Scrolls while the press is inside the pop-up or there is no press; a press outside clears
     * input and closes.
     */
    private static int runCornucopiaRecordDec() {
        if (BaseInput.isPointerAction(1, cornucopiaRecordPanelPos[0], cornucopiaRecordPanelPos[1],
                cornucopiaRecordPanelPos[2], cornucopiaRecordPanelPos[3])
                || !BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)) {
            InfoPanel.run(cornucopiaRecordPanelName);
        } else {
            BaseInput.clearState();
            return 0;
        }
        return -1;
    }


	//cp-聚宝盆记录 绘制
	private static void drawCornucopiaRecordDec() {
		// Each line is its date plus its text; the next y is drawStrRect's returned y minus (fontH
		// - 5), and type 1 lines are yellow.
		int margin = 10;
		int textX = cornucopiaRecordPanelPos[0] + margin;
		int textY = cornucopiaRecordPanelPos[1] + margin;
		int textW = cornucopiaRecordPanelPos[2] - 2 * margin;
		int textH = cornucopiaRecordPanelPos[3] - 2 * margin;
		valneRen.game.UtilAPI.drawBox(22, rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]);
		valneRen.game.UtilAPI.drawBox(31, cornucopiaRecordPanelPos[0], cornucopiaRecordPanelPos[1],
				cornucopiaRecordPanelPos[2], cornucopiaRecordPanelPos[3]);
		short[] posInfo = InfoPanel.getPosInfo(cornucopiaRecordPanelName);
		short scrollY = posInfo[5];
		int[] clip = BasePaint.getClip();
		int clipY = textY - 5;
		int clipH = textH + 10;
		BasePaint.setClip(textX, clipY, textW, clipH);
		BasePaint.setColor(UIHandler.SysFontColor[1]);
		int recordNum = cornucopiaContineDecs == null ? 0 : cornucopiaContineDecs.length;
		int lineY = textY - scrollY;
		for (int i = 0; i < recordNum; i++) {
			String dataYMDString = valneRen.game.UtilAPI.getDataYMDString(cornucopiaContineTimes[i] * 1000L);
			String line = new StringBuffer().append(dataYMDString).append("").append(cornucopiaContineDecs[i])
					.append("\n").toString();
			BasePaint.setColor(UIHandler.SysFontColor[1]);
			//类型1的记录高亮
			if (cornucopiaContineTypes[i] == 1) {
				BasePaint.setColor(16776960);
			}
			lineY = BasePaint.drawStrRect(line, textX, lineY, textX, clipY, posInfo[2] - 20, clipH, 0)[1] - (BasePaint.getFontHeight() - 5);
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	//装备兑换 - 可兑换项标红点
	private static void initEquipMentExchageData() {
		// Marks each exchange whose needed count is covered by matching depot equipment. Each
		// check runs initChooseEquipData, which leaves the chooser fields holding the last row's
		// filter, so initChooseEquip filters again before showing.
		int exchangeNum = ActivityEquipmentExchangeIds[ActivityDetailSel] == null ? 0
				: ActivityEquipmentExchangeIds[ActivityDetailSel].length;
		equipmentExchageIsReds = new boolean[exchangeNum];
		for (int i = 0; i < exchangeNum; i++) {
			equipmentExchageIsReds[i] = false;
			initChooseEquipData(i);
			int equipNum = chooseEquipIds == null ? 0 : chooseEquipIds.length;
			if (ActivityEquipmentExchangeNeedEquipNums[ActivityDetailSel][i] <= equipNum) {
				equipmentExchageIsReds[i] = true;
			}
		}
	}

	/**
	 * Lays out the exchange template: header from resource 12905, rule button 80 px from the
	 * right, and a list with one row per exchange, 4 * (fontH + 2) tall (80 px at font 18).
	 */
	private static void initEquipmentExchage() {
		initEquipMentExchageData();
		int resHeight = BaseRes.getResHeight(12905, 0);
		int listX = rightPanelPos[0] + 5;
		int listY = rightPanelPos[1] + resHeight + 3;
		int listW = rightPanelPos[2] - 10;
		int listH = rightPanelPos[3] - resHeight - 6;
		equipmentExchageItemListH = 4 * (BasePaint.getFontHeight() + 2);
		short panelX = rightPanelPos[0];
		short panelY = rightPanelPos[1];
		short panelW = rightPanelPos[2];
		int buttonWidth = valneRen.game.UtilAPI.getButtonWidth(8);
		int buttonHeight = valneRen.game.UtilAPI.getButtonHeight(8);
		int ruleBtnX = panelX + panelW - 80;
		int ruleBtnY = panelY + resHeight - 45;
		equipmentExchageTitlePos = new int[]{panelX, panelY, panelW, resHeight};
		equipmentExchageRuleBtnPos = new short[]{(short) ruleBtnX, (short) ruleBtnY, (short) buttonWidth, (short) buttonHeight};
		equipmentExchageListPos = new short[]{(short) listX, (short) listY, (short) listW, (short) listH};
		valneRen.game.comUI.ItemList.destroy("equipmentExchageItemList");
		valneRen.game.comUI.ItemList.newItemList("equipmentExchageItemList", equipmentExchageListPos);
		int exchangeNum = ActivityEquipmentExchangeIds[ActivityDetailSel] == null ? 0
				: ActivityEquipmentExchangeIds[ActivityDetailSel].length;
		equipmentExchageBtnPoss = new int[exchangeNum][];
		for (int i = 0; i < exchangeNum; i++) {
			valneRen.game.comUI.ItemList.addItem("equipmentExchageItemList", equipmentExchageItemListH);
		}
	}

	//func-装备兑换 按钮操作
	private static int runEquipmentExchage(int action) {
		// Phase 0 scrolls the list and hit-tests the exchange buttons from the last draw, then the
		// rule button; phase 2 opens the chooser (status 21) or the rules (status 7) directly.
		if (action == 0) {
			valneRen.game.comUI.ItemList.runItemList("equipmentExchageItemList", 3);
			equipmentExchageBtnSel = -1;
			equipmentExchageRuleBtnSel = -1;
			int btnNum = equipmentExchageBtnPoss == null ? 0 : equipmentExchageBtnPoss.length;
			for (int i = 0; i < btnNum; i++) {
				int[] btnPos = equipmentExchageBtnPoss[i];
				if (btnPos != null && BaseInput.isPointAction(1, btnPos[0], btnPos[1], btnPos[2], btnPos[3])) {
					valneRen.game.UtilAPI.initButtonSelect(btnPos[0], btnPos[1], btnPos[2], btnPos[3]);
					equipmentExchageBtnSel = i;
					return -1;
				}
			}
			if (BaseInput.isPointAction(1, equipmentExchageRuleBtnPos[0], equipmentExchageRuleBtnPos[1],
					equipmentExchageRuleBtnPos[2], equipmentExchageRuleBtnPos[3])) {
				equipmentExchageRuleBtnSel = 1;
				valneRen.game.UtilAPI.initButtonSelect(equipmentExchageRuleBtnPos[0], equipmentExchageRuleBtnPos[1],
						equipmentExchageRuleBtnPos[2], equipmentExchageRuleBtnPos[3]);
				return -1;
			}
		}
		if (action == 2) {
			if (equipmentExchageBtnSel >= 0) {
				status = 21;
				initChooseEquip(equipmentExchageBtnSel);
			}
			if (equipmentExchageRuleBtnSel == 1) {
				initActivityContinueRule();
				status = 7;
			}
		}
		return -1;
	}

	//cp-装备兑换 绘制
	private static void drawEquipmentExchage() {
		// Draws the exchange header and list; the button rectangles used by runEquipmentExchage
		// are rebuilt here.
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(equipmentExchageTitlePos[0] + 3, equipmentExchageTitlePos[1] + 3,
				equipmentExchageTitlePos[2] - 6, equipmentExchageTitlePos[3] - 5);
		BaseRes.drawPng(12905, equipmentExchageTitlePos[0] + 3, equipmentExchageTitlePos[1] + 3, 0);
		valneRen.game.UtilAPI.drawBox(5, equipmentExchageTitlePos[0] + 3, equipmentExchageTitlePos[1] + 3,
				equipmentExchageTitlePos[2] - 6, equipmentExchageTitlePos[3] - 5);
		valneRen.game.UtilAPI.drawButton(8, equipmentExchageRuleBtnPos[0], equipmentExchageRuleBtnPos[1], 3671,
				equipmentExchageRuleBtnSel == 1 ? 2 : 0);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		BasePaint.setColor(16777215);
		valneRen.game.UtilAPI.drawBox(5, equipmentExchageListPos[0], equipmentExchageListPos[1],
				equipmentExchageListPos[2], equipmentExchageListPos[3]);
		int itemNum = valneRen.game.comUI.ItemList.getItemNum("equipmentExchageItemList");
		int scrollY = valneRen.game.comUI.ItemList.getPosInfo("equipmentExchageItemList")[4];
		short listX = equipmentExchageListPos[0];
		short listY = equipmentExchageListPos[1];
		short listW = equipmentExchageListPos[2];
		short listH = equipmentExchageListPos[3];
		int iconResHeight = BaseRes.getResHeight(12325, 0);
		BasePaint.setClip(listX, listY, listW, listH);
		for (int i = 0; i < itemNum; i++) {
			int itemY = listY + valneRen.game.comUI.ItemList.getItemPos("equipmentExchageItemList", i) - scrollY;
			int innerW = listW - 10;
			int boxX = listX + 5;
			int boxW = innerW - 5;
			valneRen.game.UtilAPI.drawBox(5, boxX, itemY, boxW, equipmentExchageItemListH);
			int iconX = boxX + 5;
			int iconY = itemY + (equipmentExchageItemListH - iconResHeight) / 2;
			// Each row uses its first target piece for icon, name and quality.
			if ((ActivityEquipmentExchangeEquipIds[ActivityDetailSel][i] == null ? 0
					: ActivityEquipmentExchangeEquipIds[ActivityDetailSel][i].length) > 0) {
				int first = 0;
				int icon = ActivityEquipmentExchangeIcons[ActivityDetailSel][i][first];
				int resWidth = BaseRes.getResWidth(icon, 0);
				BaseRes.drawPng(icon, iconX, iconY, 0);
				int quality = ActivityEquipmentExchangeQualitys[ActivityDetailSel][i][first];
				// Quality is clamped to the table range and then picks one of four name colours.
				if (quality < 0) {
					quality = 0;
				}
				if (quality >= Equip.QUALITYSTRS.length) {
					quality = Equip.QUALITYSTRS.length - 1;
				}
				BasePaint.setColor((new int[]{14013395, 2342629, 2420745, 16776960})[quality]);
				int nameX = iconX + resWidth + 10;
				int nameY = itemY + 2;
				BasePaint.drawString(new StringBuffer()
						.append(ActivityEquipmentExchangeNames[ActivityDetailSel][i][first]).append("(")
						.append(Equip.getEquipQualityNameByQuality(ActivityEquipmentExchangeQualitys[ActivityDetailSel][i][first]))
						.append(")").toString(), nameX, nameY, 0);
				String timeStr = new StringBuffer()
						.append(valneRen.game.UtilAPI.getDataStringMin(ActivityEquipmentExchangeStartTimes[ActivityDetailSel][i]))
						.append("\u2014")
						.append(valneRen.game.UtilAPI.getDataStringMin(ActivityEquipmentExchangeEndTimes[ActivityDetailSel][i]))
						.toString();
				int timeX = nameX;
				int timeY = nameY + BasePaint.getFontHeight();
				BasePaint.setColor(16776960);
				BasePaint.drawString(timeStr, timeX, timeY, 0);
				BasePaint.setColor(UIHandler.SysFontColor[0]);
				String desc = ActivityEquipmentExchangeDecs[ActivityDetailSel][i];
				int descX = nameX;
				int descY = timeY + BasePaint.getFontHeight();
				int descW = boxW - 160;
				int descH = equipmentExchageItemListH - 2 * BasePaint.getFontHeight();
				int descClipY = descY;
				//描述区域裁剪到列表内
				if (descClipY < listY) {
					// The description is clipped to the visible height of the list.
					descClipY = listY;
				} else if (descClipY > listY + listH) {
					descH = 0;
				} else if (descClipY + descH > listY + listH) {
					descH = listY + listH - descClipY;
				}
				BasePaint.drawStringRect(desc, descX, descY, descX, descClipY, descW, descH);
				int state = ActivityEquipmentExchangeStates[ActivityDetailSel][i];
				// States 2 and 3 draw a fixed label, and 3 also shades the row; states 0 and 1
				// draw the count.
				if (state != 1 && state != 0) {
					if (state == 2) {
						BasePaint.setColor(UIHandler.SysFontColor[0]);
						BasePaint.drawString("\u672a\u5f00\u542f", boxX + boxW - 70,
								itemY + (equipmentExchageItemListH - BasePaint.getFontHeight()) / 2, 0);
					} else if (state == 3) {
						BasePaint.setColor(UIHandler.SysFontColor[0]);
						BasePaint.drawString("\u5df2\u7ed3\u675f", boxX + boxW - 70,
								itemY + (equipmentExchageItemListH - BasePaint.getFontHeight()) / 2, 0);
						BasePaint.fillAlphaRect(0, 30, boxX, itemY, boxW, equipmentExchageItemListH);
					}
				} else {
					BasePaint.setColor(65280);
					String countStr = "\u5df2\u5151\u6362";
					// The count shows used/max while below max, otherwise a fixed label.
					if (ActivityEquipmentExchangeCounts[ActivityDetailSel][i]
							< ActivityEquipmentExchangeCountMaxs[ActivityDetailSel][i]) {
						countStr = new StringBuffer().append(ActivityEquipmentExchangeCounts[ActivityDetailSel][i])
								.append("/").append(ActivityEquipmentExchangeCountMaxs[ActivityDetailSel][i])
								.toString();
					}
					int btnX = boxX + boxW - 75;
					int btnType = 5;
					int buttonWidth = valneRen.game.UtilAPI.getButtonWidth(btnType);
					int buttonHeight = valneRen.game.UtilAPI.getButtonHeight(btnType);
					int countX = btnX + (buttonWidth - BasePaint.getStringWidth(countStr)) / 2;
					int countY = itemY + (equipmentExchageItemListH - BasePaint.getFontHeight() - buttonHeight) / 2;
					BasePaint.drawString(countStr, countX, countY, 0);
					// The rectangle is cleared and set again only when a button is drawn, so only
					// state-1 rows can be hit.
					equipmentExchageBtnPoss[i] = null;
					//状态1才显示兑换按钮
					if (state == 1) {
						int btnY = countY + BasePaint.getFontHeight();
						valneRen.game.UtilAPI.drawButton(btnType, btnX, btnY, 12824, equipmentExchageBtnSel == i ? 2 : 0);
						if (equipmentExchageIsReds[i]) {
							int redPointRes = 10691;
							BaseRes.drawPng(redPointRes, btnX + buttonWidth - BaseRes.getResWidth(redPointRes, 0) / 2, btnY - 5, 0);
						}
						equipmentExchageBtnPoss[i] = new int[]{btnX, btnY, buttonWidth, buttonHeight};
					}
				}
			}
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	//筛选仓库中符合兑换条件的装备
	private static void initChooseEquipData(int chooseTagSelect) {
		// Filters depot equipment for exchange row chooseTagSelect: same type, quality equal to
		// the required one, and level and enhancement within inclusive ranges (1..3 accepts +1, +2
		// and +3). It also sets the target name and needed count and resets the tick count.
		ActivityModule.chooseTagSelect = chooseTagSelect;
		int useQuality = ActivityEquipmentExchangeUseQuality[ActivityDetailSel][chooseTagSelect];
		int startLevel = ActivityEquipmentExchangeStartLevels[ActivityDetailSel][chooseTagSelect];
		int endLevel = ActivityEquipmentExchangeEndLevels[ActivityDetailSel][chooseTagSelect];
		short needType = ActivityEquipmentExchangeNeedEquipTypes[ActivityDetailSel][chooseTagSelect];
		int strongStartLevel = ActivityEquipmentExchangeStrongStartLevels[ActivityDetailSel][chooseTagSelect];
		int strongEndLevel = ActivityEquipmentExchangeStrongEndLevels[ActivityDetailSel][chooseTagSelect];
		chooseCheckBoxMax = ActivityEquipmentExchangeNeedEquipNums[ActivityDetailSel][chooseTagSelect];
		short targetEquipId = ActivityEquipmentExchangeEquipIds[ActivityDetailSel][chooseTagSelect][0];
		int targetQuality = ActivityEquipmentExchangeQualitys[ActivityDetailSel][chooseTagSelect][0];
		chooseTagName = new StringBuffer().append(Equip.getEquipDefName(targetEquipId)).append("(")
				.append(Equip.getEquipQualityNameByQuality(targetQuality)).append(")").toString();
		long[] depotEquip = Equip.getDepotEquip();
		int depotNum = depotEquip == null ? 0 : depotEquip.length;
		chooseTagId = ActivityEquipmentExchangeIds[ActivityDetailSel][chooseTagSelect];
		chooseEquipIds = new long[0];
		chooseEquipDefIds = new int[0];
		for (int i = 0; i < depotNum; i++) {
			long equipId = depotEquip[i];
			int equipDefId = Equip.getEquipDefId(equipId);
			int level = Equip.getLevel(equipId);
			int equipQuality = Equip.getEquipQuality(equipId);
			int equipEnhancedNum = Equip.getEquipEnhancedNum(equipId);
			if (needType == Equip.getType(equipId) && equipQuality == useQuality && level >= startLevel && level <= endLevel
					&& equipEnhancedNum >= strongStartLevel && equipEnhancedNum <= strongEndLevel) {
				chooseEquipIds = valneRen.game.UtilAPI.meiger(chooseEquipIds, new long[]{equipId});
				chooseEquipDefIds = valneRen.game.UtilAPI.meiger(chooseEquipDefIds, new int[]{equipDefId});
			}
		}
		chooseCheckBoxNum = 0;
	}

	//选择装备面板
	private static void initChooseEquip(int select) {
		// Builds the 460 x 300 chooser centred on the main panel: a 5-column grid of 70 px cells
		// with checkboxes below them, and the two buttons.
		initChooseEquipData(select);
		int panelW = 460;
		int panelH = 300;
		int panelX = mainPanelPos[0] + (mainPanelPos[2] - panelW) / 2;
		int panelY = mainPanelPos[1] + (mainPanelPos[3] - panelH) / 2;
		chooseEquipPanelPos = new short[]{(short) panelX, (short) panelY, (short) panelW, (short) panelH};
		InfoPanel.destroy("chooseEquipInfopanel");
		int listX = panelX + 10;
		int listY = panelY + 40;
		int listW = panelW - 20;
		int listH = panelH - 40 - 5 - 60;
		choosePanelListlPos = new short[]{(short) listX, (short) listY, (short) listW, (short) listH};
		InfoPanel.newInfoPanel("chooseEquipInfopanel", choosePanelListlPos);
		int cmdW = 70;
		int cmdH = 60 + BasePaint.getFontHeight();
		short startX = choosePanelListlPos[0];
		int cmdY = choosePanelListlPos[1] + 5;
		int equipNum = chooseEquipIds == null ? 0 : chooseEquipIds.length;
		chooseCheckBoxPos = new short[equipNum][];
		chooseCheckBoxSelect = new boolean[equipNum];
		int checkBoxRes = 4466;
		int resWidth = BaseRes.getResWidth(checkBoxRes, 0);
		int resHeight = BaseRes.getResHeight(checkBoxRes, 0);
		int colNum = 5;
		// The spare width is spread over 6 gaps: a 440 px list leaves (440 - 350) / 6 = 15.
		int gapX = (choosePanelListlPos[2] - colNum * cmdW) / 6;
		// Rows round up, so 12 pieces give 3 rows.
		int rowNum = equipNum / colNum + (equipNum % colNum == 0 ? 0 : 1);
		int cmdX = startX + gapX;
		int rowStartX = cmdX;
		CommandList.destroy("chooseEquipCommandlist", true);
		for (int i = 0; i < equipNum; i++) {
			String cmdName = new StringBuffer().append("chooseEquip_").append(i).toString();
			//换行
			if (rowNum > 0 && i > 0 && i % colNum == 0) {
				cmdX = rowStartX;
				cmdY += cmdH + 5 + resHeight + 15;
			}
			Command.newCmd(cmdName, cmdW, cmdH);
			CommandList.addGroupCmd("chooseEquipCommandlist", cmdName, cmdX, cmdY);
			int checkY = cmdY + cmdH + 5;
			int checkX = cmdX + (cmdW - resWidth) / 2;
			chooseCheckBoxPos[i] = new short[]{(short) checkX, (short) checkY, (short) resWidth, (short) resHeight};
			chooseCheckBoxSelect[i] = false;
			cmdX += cmdW + gapX;
		}
		int buttonWidth = valneRen.game.UtilAPI.getButtonWidth(40);
		int buttonHeight = valneRen.game.UtilAPI.getButtonHeight(40);
		int sureBtnX = panelX + 20;
		int btnY = listY + listH + 10;
		chooseEquipSureBtnPos = new short[]{(short) sureBtnX, (short) btnY, (short) buttonWidth, (short) buttonHeight};
		chooseEquipReturnBtnPos = new short[]{(short) (panelX + panelW - 20 - buttonWidth), (short) btnY, (short) buttonWidth,
				(short) buttonHeight};
		// Content height: each row's cell, checkbox and 15 px, plus 40.
		InfoPanel.setSize("chooseEquipInfopanel", choosePanelListlPos[2] - 30, rowNum * (cmdH + resHeight + 15) + 30 + 10);
		chooseEquipCheckBoxSel = -1;
	}

    //兑换装备界面
    private static long[] chooseEquipIds;            //兑换装备id
    private static int[] chooseEquipDefIds;          //兑换装备DefId
    private static short[][] chooseCheckBoxPos;      //勾选框坐标
    private static boolean[] chooseCheckBoxSelect;   //是否选中
    private static short[] chooseEquipPanelPos;      //选中装备界面位置
    private static short[] choosePanelListlPos;      //装备信息栏位置
    private static short[] chooseEquipSureBtnPos;    //装备选择框的确认按钮
    private static short[] chooseEquipReturnBtnPos;  //装备选择框的返回按钮
    private static int chooseEquipBtnSel;                             //runChooseEquip选择的按钮
    private static int chooseEquipCheckBoxSel;                        //光标指向的勾选框，先选中再放开时才勾选，避免滑动页面角度错误选中

    /**
     * Chooser input. A press outside closes with 2 unless an item tip is open. Phase 0 runs the
     * scroll panel, then the buttons, then the checkboxes; a tick takes effect on release rather
     * than while the panel scrolls, and phase 2 reports the button.
     */
    private static int runChooseEquip()
    {
        //点击面板外部时返回
        if(!BaseInput.isPointerAction(1, chooseEquipPanelPos[0], chooseEquipPanelPos[1], chooseEquipPanelPos[2], chooseEquipPanelPos[3])
                && BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H)
                && ActivityAwardShowTip.getAwardShowDecPos() == null)
        {
            BaseInput.clearState();
            return 2;
        }
        int buttonSelect = valneRen.game.UtilAPI.runButtonSelect();
        int infoPanelRet = 0;
        short[] infoPanelPos = InfoPanel.getPosInfo("chooseEquipInfopanel");
        if(buttonSelect == 0)
        {
            infoPanelRet = InfoPanel.run("chooseEquipInfopanel");
            chooseEquipBtnSel = 0;
            if(BaseInput.isPointAction(1, chooseEquipSureBtnPos[0], chooseEquipSureBtnPos[1], chooseEquipSureBtnPos[2], chooseEquipSureBtnPos[3]))
            {
                chooseEquipBtnSel=1;
                valneRen.game.UtilAPI.initButtonSelect(chooseEquipSureBtnPos[0],chooseEquipSureBtnPos[1],chooseEquipSureBtnPos[2],chooseEquipSureBtnPos[3]);
                return -1;
            }
            else if(BaseInput.isPointAction(1, chooseEquipReturnBtnPos[0], chooseEquipReturnBtnPos[1], chooseEquipReturnBtnPos[2], chooseEquipReturnBtnPos[3]))
            {
                chooseEquipBtnSel=2;
                valneRen.game.UtilAPI.initButtonSelect(chooseEquipReturnBtnPos[0],chooseEquipReturnBtnPos[1],chooseEquipReturnBtnPos[2],chooseEquipReturnBtnPos[3]);
                return -1;
            }
            else
            {
                int checkNum = chooseCheckBoxPos == null?0:chooseCheckBoxPos.length;
                //避免滑动选中
                if(infoPanelRet >= 2)
                {
                    // Scroll results of 2 or more cancel a pending tick and record when scrolling
                    // began.
                    chooseEquipCheckBoxSel = -1;
                    if(chooseEquipTime == 0)
                        chooseEquipTime = BaseUtil.getCurTime();
                    return -1;
                }
                // 选中勾选框
                for(int i = 0; i < checkNum; i++)
                {
                    short[] pos = chooseCheckBoxPos[i];
                    // The checkbox hit area is 10 px larger on each side; a press only remembers
                    // the box.
                    if(pos!=null && BaseInput.isPointAction(1,pos[0]-10, pos[1]-10, pos[2]+ 20, pos[3] + 20))
                    {
                        chooseEquipCheckBoxSel = i;
                        return -1;
                    }
                }
                //抬起时检测勾选
                if(infoPanelRet == 0 && chooseEquipCheckBoxSel >= 0 && chooseEquipCheckBoxSel < checkNum)
                {
                    //超时了重新来
                    if(chooseEquipTime > 0 && BaseUtil.getCurTime() - chooseEquipTime > 30)
                    {
                        chooseEquipTime = 0;
                        chooseEquipCheckBoxSel = -1;
                        return -1;
                    }

                    boolean isChangeChoose = false;
                    int selectIdx = chooseEquipCheckBoxSel;
                    // At the required count only unticking is allowed: with 3 needed and 3 ticked,
                    // a ticked box goes down to 2 while an unticked one stays unticked.
                    if(chooseCheckBoxNum >= chooseCheckBoxMax)                          //如果是超过了，只能取消
                    {
                        if(chooseCheckBoxSelect[selectIdx])
                        {
                            chooseCheckBoxSelect[selectIdx] = !chooseCheckBoxSelect[selectIdx];
                            isChangeChoose = true;
                        }
                    }
                    else
                    {
                        chooseCheckBoxSelect[selectIdx] = !chooseCheckBoxSelect[selectIdx];
                        isChangeChoose = true;
                    }
                    if(isChangeChoose)
                    {
                        if(chooseCheckBoxSelect[selectIdx])
                            chooseCheckBoxNum++;
                        else
                            chooseCheckBoxNum--;

                        ActivityAwardShowTip.clearShowItemPress();
                        ActivityAwardShowTip.clearAwardShowDecPos();
                    }
                    chooseEquipCheckBoxSel = -1;
                }
            }
        }
        int pointerX = BaseInput.getPointX();
        int pointerY = BaseInput.getPointY();
        //显示装备前先检测
        if(ActivityAwardShowTip.runShowItemTipWithInfo(infoPanelRet) == 1
                && !BaseUtil.inField(pointerX, pointerY, infoPanelPos[0] + 40, infoPanelPos[1], infoPanelPos[2] -20- 40, infoPanelPos[3]))
        {
            ActivityAwardShowTip.clearShowItemPress();
            ActivityAwardShowTip.clearAwardShowDecPos();
        }
        if(buttonSelect == 2)
        {
            if(chooseEquipBtnSel > 0)
                return  chooseEquipBtnSel;
            else if(chooseEquipCheckBoxSel >= 0)
            {

            }
        }
        return -1;
    }

    /**
     * Draws the chooser: heading, the equipment grid with names, enhancement and checkboxes, the
     * ticked count and both buttons.
     */
    private static void drawChooseEquip()
    {
        int infoIntervalDis = 5;
        int panelLeft = chooseEquipPanelPos[0] + infoIntervalDis;
        int panelTop = chooseEquipPanelPos[1] + infoIntervalDis;
        int panelW = chooseEquipPanelPos[2] - 2 * infoIntervalDis;
        int panelH = chooseEquipPanelPos[3] - 2 * infoIntervalDis;
        //绘制外框
        valneRen.game.UtilAPI.drawBox(22,rightPanelPos[0], rightPanelPos[1], rightPanelPos[2], rightPanelPos[3]);
        valneRen.game.UtilAPI.drawBox(31, chooseEquipPanelPos[0], chooseEquipPanelPos[1], chooseEquipPanelPos[2], chooseEquipPanelPos[3]);
        valneRen.game.UtilAPI.drawBox(17, choosePanelListlPos[0], choosePanelListlPos[1], choosePanelListlPos[2], choosePanelListlPos[3]);
        //InfoPanel的位置参数
        short[] infopanelPos = InfoPanel.getPosInfo("chooseEquipInfopanel");
        int searchLineLeft = infopanelPos[0] + 5;
        short searchLineTop = infopanelPos[1];
        short searchLineW = infopanelPos[2];
        short searchLineH = infopanelPos[3];
        short searchLineY = infopanelPos[5];
        //绘制界面标题
        int[] drawLimitArr = BasePaint.getClip();
        BasePaint.setColor(0xfdf806);
        String strGetAward = SentenceExtraction.getSentenceByTitle(3300, "di_兑换装备标题", null);
        int strGetAwardX = searchLineLeft + (searchLineW - BasePaint.getStringWidth(strGetAward)) / 2;
        int strGetAwardY = panelTop + 5;
        BasePaint.setColor(UIHandler.SysFontColor[0]);
        BasePaint.drawString(strGetAward, strGetAwardX, strGetAwardY, 0);

        //列表区域裁剪
        int lineCmdLeft = choosePanelListlPos[0] + 20;
        short lineCmdTop = choosePanelListlPos[1];
        int lineCmdW = choosePanelListlPos[2] - 20;
        short lineCmdH = choosePanelListlPos[3];
        BasePaint.setClip(lineCmdLeft - 20, lineCmdTop + 1, choosePanelListlPos[2] + 40, lineCmdH - 3);

        int equipNum = chooseEquipIds == null?0:chooseEquipIds.length;
        ActivityAwardShowTip.initAwardDenationBox(equipNum);
        //装备
        {
            int itemIconSizeW = 70;
            int itemIconSizeH = 50+10+BasePaint.getFontHeight();
            int commWidth= itemIconSizeW;
            int groupCmdLeft = choosePanelListlPos[0] + 5;
            int groupCmdTop = choosePanelListlPos[1] + 5-searchLineY;
            int rowMaxNum = 5;
            int distanceW= (choosePanelListlPos[2] - rowMaxNum * commWidth) / (rowMaxNum + 1);
            groupCmdLeft += distanceW;
            int tmpLeft = groupCmdLeft;
            int infoBoxID = 4466;
            int checkBoxID = 4465;
            int infoBoxW = BaseRes.getResWidth(infoBoxID, 0);
            int infoBoxH = BaseRes.getResHeight(infoBoxID, 0);
            // 删除指令容器
            CommandList.destroy("chooseEquipCommandlist", true);

            ActivityAwardShowTip.initAwardDenationBox(1,equipNum,4);
            ActivityAwardShowTip.initAwardDec(1,equipNum);
            int numID = 8;
            valneRen.game.UtilAPI.getNumW(numID);
            int knumH = valneRen.game.UtilAPI.getNumH(numID);

            //没有可选装备
            if(equipNum==0)
            {
                String strTip = SentenceExtraction.getSentenceByTitle(3301, "di_无满足兑换条件的装备提示", null);
                int w = BasePaint.getStringWidth(strTip);
                int h = BasePaint.getFontHeight();
                BasePaint.drawString(strTip, choosePanelListlPos[0] + (choosePanelListlPos[2] - w) / 2,choosePanelListlPos[1] + (choosePanelListlPos[3] - h) / 2, 0);
            }

            for (int i = 0; i < equipNum; i++) {
                String Id="chooseEquip_"+i;

                // Equipment goes through drawAwardIcon as -(defId + 1000), which it decodes back:
                // definition 25 becomes -1025 and then 25 again.
                int defId = chooseEquipDefIds[i]+1000;
                int equipLv = Equip.getEquipEnhancedNum(chooseEquipIds[i]);
                //选择框
                int iconTipLeft = groupCmdLeft;

                //换行，下面留出勾选框位置
                if(rowMaxNum >0&&i>0&&(i%rowMaxNum)==0) {
                    groupCmdLeft = tmpLeft;
                    groupCmdTop += itemIconSizeH + infoBoxH + 15;
                    iconTipLeft = groupCmdLeft;
                }
                UtilAPI.drawBox(5, groupCmdLeft, groupCmdTop, itemIconSizeW, itemIconSizeH);
                //装备名称
                String strGetItemName = Equip.getName(chooseEquipIds[i])+"";
                String strGetItemLv = "" ;
                if (equipLv > 0) {
                    strGetItemLv += "+" + equipLv;
                }
                int width = BasePaint.getStringWidth(strGetItemName);
                int stringX = groupCmdLeft + (itemIconSizeW - width) / 2;
                int stringY = groupCmdTop + itemIconSizeH-BasePaint.getFontHeight()-2;
                int equipQuality = Equip.getEquipQuality(chooseEquipIds[i]);
                if(equipQuality < 0)equipQuality = 0;
                if(equipQuality >= Equip.QUALITYSTRS.length) equipQuality = Equip.QUALITYSTRS.length - 1;// --品质
                int itemIconX = groupCmdLeft + (itemIconSizeW - 48) / 2;
                int itemIconY = groupCmdTop + 6;

                
                CommandList.setGroupCmdPos("chooseEquipCommandlist", Id, groupCmdLeft, groupCmdTop);
                int[] itemspos = drawAwardIcon(-defId, equipLv, itemIconX, itemIconY);

                // Enhancement is drawn as a plus sign and number at the icon's bottom right.
                if(equipLv> 0 )
                {
                    int lenW= UtilAPI.getNumW(numID, equipLv);
                    UtilAPI.drawNum(numID, equipLv, -1, itemIconX +(48)- lenW, itemIconY +(48)- knumH, true);
                    //加号
                    UtilAPI.drawSign(17, numID, itemIconX+48-lenW-UtilAPI.getNumW(numID, 1), (itemIconY+48)-knumH);
                }
                //品质
                int qualityColor[]={14013395,2342629,2420745,16776960};

                BasePaint.setColor(qualityColor[equipQuality]);
                BasePaint.drawString(strGetItemName, stringX, stringY, 0);
                String itemNameEffect="";
                {
                    itemNameEffect += Equip.getEffectDecById(chooseEquipIds[i])+ "\n";
                }
                ActivityAwardShowTip.initShowItemTipWithEquipDec(0,i,itemspos,equipQuality,groupCmdLeft,groupCmdTop,strGetItemLv,itemNameEffect+Equip.getEquipLianhuan(chooseEquipIds[i]));

                // Checkbox positions are rewritten with the current scroll every frame, so run
                // uses the last drawn ones.
                chooseCheckBoxPos[i][1] = (short) (groupCmdTop + itemIconSizeH + 5);
                chooseCheckBoxPos[i][0] = (short) (iconTipLeft + (itemIconSizeW - infoBoxW) / 2);
                // 绘制勾选框
                BaseRes.drawPng(infoBoxID,chooseCheckBoxPos[i][0], chooseCheckBoxPos[i][1], 0);
                if(chooseCheckBoxSelect[i])
                {
                    BaseRes.drawPng(checkBoxID,chooseCheckBoxPos[i][0], chooseCheckBoxPos[i][1], 0);
                }
                groupCmdLeft += commWidth + distanceW;
            }
        }
        //设置还原
        BasePaint.setClip(drawLimitArr[0], drawLimitArr[1], drawLimitArr[2], drawLimitArr[3]);

        int qualitySelectH =30;
        int qualitySelectListY = choosePanelListlPos[1] + choosePanelListlPos[3] - qualitySelectH;
        short qualitySelectListW = choosePanelListlPos[2];
        valneRen.game.UtilAPI.drawBox(10, choosePanelListlPos[0], qualitySelectListY, qualitySelectListW, qualitySelectH);
        valneRen.game.UtilAPI.drawBox(7, choosePanelListlPos[0], qualitySelectListY, qualitySelectListW, qualitySelectH);
        BasePaint.setColor(0x00ff00);
        String strDecomposeTip = SentenceExtraction.getSentenceByTitle(3302, "di_已选择", null); //已选择：
        // The bottom bar shows ticked against needed.
        strDecomposeTip += "  " + chooseCheckBoxNum + "/" + chooseCheckBoxMax;
        int w = BasePaint.getStringWidth(strDecomposeTip);
        int h = BasePaint.getFontHeight();
        int amX = choosePanelListlPos[0];
        int amY = qualitySelectListY;
        int amW = choosePanelListlPos[2];
        int amH = qualitySelectH;
        BasePaint.drawString(strDecomposeTip, amX + (amW - w) / 2, amY + (amH - h) / 2,0);
        //绘制确认按钮
        valneRen.game.UtilAPI.drawButton(chooseEquipSureBtnPos[0], chooseEquipSureBtnPos[1],40, chooseEquipSureBtnPos[2], 2570, chooseEquipBtnSel==1);
        //绘制返回按钮
        valneRen.game.UtilAPI.drawButton(chooseEquipReturnBtnPos[0], chooseEquipReturnBtnPos[1],40, chooseEquipReturnBtnPos[2], 2547,chooseEquipBtnSel==2);
        //绘制提示文字
        ActivityAwardShowTip.drawShowItemTip();
    }

    /**
     * Creates one horizontal panel per award group, named "awardinfopanelcom" + i and stacked
     * panelH apart, with a content width of 55 px per award.
     */
    private static void initActivityAwardInfo(int panelX,int panelY,int panelW,int panelH,int[] awardType,int[][] defIds,long[][] nums)
    {
        int len = awardType.length;
        awardinfopanelhorizons = new String[len];
        int itemNum;
        for(int i=0;i<len;i++)
        {
            awardinfopanelhorizons[i] = "awardinfopanelcom"+i;
            String com = awardinfopanelhorizons[i];
            // 销毁容器
            InfoPanelHorizon.destroy(com);
            itemNum = defIds[i] == null?0:defIds[i].length;
            InfoPanelHorizon.newInfoPanel(com, new short[]{
                (short) panelX, (short) panelY, (short) panelW, (short) panelH});
            InfoPanelHorizon.setSize(com, 55*itemNum, panelH);
            panelY += panelH;
        }
    }

    /**
     * Nulls the panel names; drawActivityAwardInfo then builds panels for the current award arrays
     * on its next call.
     */
    private static void clearActivityAwardInfoPanel()
    {
        awardinfopanelhorizons = null;
    }

    /**
     * Runs every panel under its name, rebuilt with the same prefix, and the item tip; it always
     * returns -1.
     */
    private static int runActivityAwardInfo(int runState)
    {
        int com_len = awardinfopanelhorizons==null?0:awardinfopanelhorizons.length;
        for(int i = 0;i < com_len;i++) {
            InfoPanelHorizon.run(new StringBuffer().append("awardinfopanelcom").append(i).toString(), 3);
        }
        ActivityAwardShowTip.runShowItemTip(runState, null);
        return -1;
    }

    /**
     * Draws each group's box, title icon and awards, 53 px apart and shifted by that panel's
     * scroll; panels are built on first use.
     */
    private static void drawActivityAwardInfo(int left,int top,int[] awardType,int[][] defIds,long[][] nums)
    {
        int panelX = left;
        int panelY = top;
        int panelW = 230;
        int panelH = 85;
        int len = awardType.length;
        ActivityAwardShowTip.initAwardDenationBox(len);
        int type;
        int itemNum;
        if(awardinfopanelhorizons == null)
            initActivityAwardInfo(panelX,panelY,panelW,panelH,awardType,defIds,nums);
        for(int i=0;i<len;i++)
        {
            short dx = InfoPanelHorizon.getPosInfo(awardinfopanelhorizons[i])[4];
            type = awardType[i];
            valneRen.game.UtilAPI.drawBox(5, panelX, panelY, panelW, panelH);
            BasePaint.setColor(0xf3770e);
            valneRen.game.UtilAPI.drawBox(13, panelX , panelY-2, panelW, 32);
            //绘制标题图标
            int resW= BaseRes.getResWidth(type, 0);
            int resH= BaseRes.getResHeight(type, 0);
            BaseRes.drawPng(type, panelX+(panelW - resW) / 2, panelY +-2+(32-resH)/2,0);

            int cmdLeft = panelX+10-dx;
            int cmdTop = panelY+35;
            int xDis = 0;
            //组件绘制
            int[] curIds = defIds[i];
            long[] curNums = nums[i];
            itemNum = curIds == null?0:curIds.length;
            ActivityAwardShowTip.resetAwardDenationBox(i,itemNum);

            cmdTop -=3;
            int[] drawLimitArr = BasePaint.getClip();
            BasePaint.setClip(panelX + 2, panelY, panelW - 5, (panelH + 2) * len);
            for (int j = 0; j < itemNum; ++j)
            {
                int itemIconX = cmdLeft + xDis;
                int itemIconY = cmdTop;
                int defId = curIds[j];
                int number = (int)curNums[j];
                int[] posInfo = drawAwardIcon(defId,number,cmdLeft + xDis,cmdTop);
                ActivityAwardShowTip.initShowItemTip(i,j,posInfo,number,itemIconX,itemIconY);
                xDis += 53;
            }
            //设置还原
            BasePaint.setClip(drawLimitArr[0], drawLimitArr[1], drawLimitArr[2], drawLimitArr[3]);
            panelY += panelH + 2;
        }
    }

    /**
     * Draws a resource as icon or name at (x, y) and returns the width used. Currencies -1 to -10
     * take currencyIcons (-2 gives 8237), or their name for -1 entries; items draw their name; the
     * remaining cases draw icon 8933.
     */
    private static int drawConsumeRes(int resID,int x,int y)
    {
        int iconID = 8933;
        String name = "";
        if(resID <= -100000)
        {
            int pieceIdx = BattleTacticsDef.GetBookPieceIdx((short) (BaseMath.abs(resID) - 100000));
            if(pieceIdx>=0)
                name = BattleTacticsDef.GetBookPieceName(pieceIdx);
        }
        else if(resID <= -1000)
        {
            name = Equip.getEquipDefName(BaseMath.abs(resID) - 999);
        }
        else if(resID < 0)
        {
            int index = BaseMath.abs(resID);
            if(index<=10)
            {
                iconID = currencyIcons[index-1];
                if(iconID < 0)
                {
                    name = currencyIconStrs[index - 1];
                }
            }
        }
        else
        {
            name = Item.getName(resID);
            iconID = -1;
        }

        if(iconID<0)
        {
            BasePaint.drawString(name, x, y, 0);
            return BasePaint.getStringWidth(name);
        }
        else
        {
            int resW = BaseRes.getResWidth(iconID, 0);
            int resH = BaseRes.getResHeight(iconID, 0);
            BaseRes.drawPng(iconID, x, y + (BasePaint.getFontHeight() - resH) / 2, 0);
            return resW;
        }
    }

    /**
     * 绘制奖励图标和数量
     * @param defId 道具defid（负值为装备或货币）
     * @param number 奖励数量
     * @param itemIconX 绘制坐标x
     * @param itemIconY 绘制坐标y
     * @return 绘制类型，绘制id，defid
     */
    public static int[] drawAwardIcon(int defId,int number,int itemIconX,int itemIconY) {
        // Type 1 is equipment (-1000 and below), whose amount is forced to 1 and not drawn; type 3
        // is currency and type 2 an item. Currencies without an icon draw their name and a
        // plus-prefixed amount instead.
        int defBoxId = 2126;
        int id = -1;
        int type = 1;

        int resW = BaseRes.getResWidth(defBoxId, 0);
        int resH = BaseRes.getResHeight(defBoxId, 0);
        String itemIconDes = "";
        if(defId<=-1000)
        {
            id = BaseMath.abs(defId)-1000;
            defBoxId = Equip.getEquipDefIcon(id);//装备ICON
            number =1;
            type = 1;
        }
        else if(defId < 0)
        {
            int index = BaseMath.abs(defId);
            if(index<=10)
            {
                defBoxId = currencyBigIcons[index-1];
                if(defBoxId < 0)
                    itemIconDes = currencyIconStrs[index - 1];
            }
            id = defId;
            type = 3;
        }
        else
        {
            defBoxId = Item.getIcon(defId);
            id = defId;
            type = 2;
        }

        BasePaint.setColor(UIHandler.SysFontColor[0]);

        if(defBoxId<0)
        {
            int itemIconDesW = BasePaint.getStringWidth(itemIconDes);
            int itemIconDesH = 2 * BasePaint.getFontHeight();
            BasePaint.drawString(itemIconDes, itemIconX, itemIconY, 0);
            String itemNum = number + "";
            int x = itemIconX + 0;
            int y = itemIconY + itemIconDesH - BasePaint.getFontHeight() - 3;
            BasePaint.drawString("+" + itemNum, x, y, 0);
        }
        else {
            // An icon frame 3 px around the resource 2126 size, the icon centred in it and the
            // amount at its bottom right.
            valneRen.game.UtilAPI.drawBox(22, itemIconX - 3, itemIconY - 3, resW + 6, resH + 6);
            BaseRes.drawPng(defBoxId, itemIconX + (resW - BaseRes.getResWidth(defBoxId, 0)) / 2, itemIconY + (resH - BaseRes.getResHeight(defBoxId, 0)) / 2, 0);

            int datLvW = 5;
            int lenW = UtilAPI.getNumW(datLvW, number);
            int lenH = UtilAPI.getNumH(datLvW);
            //奖励数量
            int xLv = itemIconX + resW - lenW - 3;
            int yLv = itemIconY + resH - lenH-3;

            if(type!=1)
            {
                UtilAPI.drawNum(datLvW, number, -1, xLv, yLv, true);
            }
        }

        return new int[]{type,defBoxId,id};
    }


	// 连续充值达成奖励部分
	// 底部箭头点坐标
	static short[] downContinueBoxPos;
	// 领取奖励容器的边框信息
	static short[] continueAwardPos;
	// 物品显示框的宽和高
	static int continuereciveAwardBoxW;
	// 物品显示框信息
	static short[] continueReciveItemListPos;
	// 物品显示框索引
	static int continueReciveItemListIDx;

	/**
	 * Builds the 280 x 320 day-award list, shifted 20 px left: one 88 px row per day, each with
	 * its own horizontal panel at 60 px per award.
	 */
	static void initActivityContinueDayAward() {
		int boxw = 280, boxh = 320;
		int boxx = rightPanelPos[0] + (rightPanelPos[2] - boxw) / 2 - 20;
		int boxy = rightPanelPos[1] + (rightPanelPos[3] - boxh) / 2;
		continueAwardPos = new short[] { (short) boxx, (short) boxy,
				(short) boxw, (short) boxh };
		// 物品显示框的宽和高
		continuereciveAwardBoxW = 235;
		continuereciveAwardBoxH = 88;
		// 物品显示框信息
		int listx = continueAwardPos[0] + 10;
		int listy = continueAwardPos[1] + 30;
		int listw = boxw - 35;
		int listh = boxh - 40;
		continueReciveItemListPos = new short[] { (short) listx, (short) listy,
				(short) listw, (short) listh };
		ItemList.destroy(continueReciveItemList);
		ItemList.newItemList(continueReciveItemList, continueReciveItemListPos);
		int itemsize = dayRechageAwardIds == null ? 0 : dayRechageAwardIds.length;
		continueReciveIInfopanelNames=new String[itemsize];
		String name="";
		for (int i = 0; i < itemsize; i++) {
			ItemList.addItem(continueReciveItemList, continuereciveAwardBoxH);
			name="continueReciveIInfopanelName"+i;
			continueReciveIInfopanelNames[i]=name;
			InfoPanelHorizon.destroy(name);
			InfoPanelHorizon.newInfoPanel(name,continueReciveItemListPos);
			InfoPanelHorizon.setSize(name,(dayRechageAwardIds[i]==null?0:dayRechageAwardIds[i].length)*60, continuereciveAwardBoxH);
		}
		ActivityAwardShowTip.clearAwardShowDecPos();
	}

	/**
	 * Closes with 0 on a press outside. The list result is normalised: 10000 and up minus 10000,
	 * the item count becomes the last index, -1 becomes 0, and -100 and below map to -result - 100
	 * (-103 gives 3).
	 */
	static int runActivityContinueDayAward() {
		int keyLock = valneRen.game.UtilAPI.runButtonSelect();
		if (!BaseInput.isPointerAction(1, continueAwardPos[0],
				continueAwardPos[1], continueAwardPos[2], continueAwardPos[3])) {
			if (BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W,
					UIHandler.SCREEN_H)) {
				BaseInput.clearState();
				return 0;
			}
		}
		continueReciveItemListIDx = ItemList.runItemList(continueReciveItemList);
		continueReciveItemListSel = ItemList.getSelectIdx(continueReciveItemList);
		if (ItemList.getItemNum(continueReciveItemList) != 0) {
			if (continueReciveItemListIDx >= 10000) {
				continueReciveItemListIDx = continueReciveItemListIDx - 10000;
			} else if (continueReciveItemListIDx == ItemList
					.getItemNum(continueReciveItemList)) {
				continueReciveItemListIDx = ItemList
						.getItemNum(continueReciveItemList) - 1;
			} else if (continueReciveItemListIDx == -1) {
				continueReciveItemListIDx = 0;
			} else if (continueReciveItemListIDx <= -100) {
				continueReciveItemListIDx = -continueReciveItemListIDx - 100;
			}
		}
		int itemsize = continueReciveIInfopanelNames==null?0:continueReciveIInfopanelNames.length;
		for (int i = 0; i < itemsize; i++) {
			InfoPanelHorizon.run(continueReciveIInfopanelNames[i], 3);
		}
		ActivityAwardShowTip.runShowItemTip(keyLock,null);
		return -1;
	}

	/**
	 * Rows outside the view are skipped; each row's panel is moved onto the row before its scroll
	 * is read, claimed days get stamp 635, and awards are 57 px apart.
	 */
	static void drawActivityContinueDayAward() {
		final int PAD = 10;
		int boxx = continueAwardPos[0] + PAD;
		int boxy = continueAwardPos[1] + PAD;
		int boxw = continueAwardPos[2] - 2 * PAD;
		int boxh = continueAwardPos[3] - 2 * PAD;
		// 画边框
		valneRen.game.UtilAPI.drawBox(22, continueAwardPos[0], continueAwardPos[1],
				continueAwardPos[2], continueAwardPos[3]);
		valneRen.game.UtilAPI.drawBox(22, continueAwardPos[0], continueAwardPos[1],
				continueAwardPos[2], continueAwardPos[3]);
		String str = "连续充值达成奖励";
		int strw = BasePaint.getStringWidth(str);
		int strh = BasePaint.getFontHeight();
		int strx = boxx + (boxw - strw) / 2;
		int stry = boxy - 5;
		BasePaint.setColor(0xfdf806);
		BasePaint.drawString(str, strx, stry, 0);

		// 领取弹出框
		int popupx = continueReciveItemListPos[0];
		int popupy = continueReciveItemListPos[1];
		int popupw = continueReciveItemListPos[2];
		int poppuh = continueReciveItemListPos[3];
		if (ItemList.getItemNum(continueReciveItemList) <= 0) {
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(
					5, "di_列表为空", null), popupx + 5,
					popupy + 5, 0x7ef8c3, 0, 0);
		} else {
			int[] posInfo = ItemList.getPosInfo(continueReciveItemList);
			popupw += 15;
			int[] cliprect = BasePaint.getClip();
			BasePaint.setClip(popupx, popupy, popupw, poppuh);
			int posy = posInfo[4];
			int itemsize = ItemList.getItemNum(continueReciveItemList);
			ActivityAwardShowTip.initAwardDenationBox(itemsize);
			for (int i = 0; i < itemsize; i++) {
				int selectY = ItemList.getItemPos(continueReciveItemList, i);
				// 跳过不在可见区域内的项
				if (selectY + continuereciveAwardBoxH - posy <= 0
						|| selectY - posy > posInfo[3]) {
					continue;
				}
				int boxy2 = popupy + selectY - posy;
				valneRen.game.UtilAPI.drawBox(19, popupx, boxy2, popupw,
						continuereciveAwardBoxH);
				// 画标题框
				BasePaint.setColor(UIHandler.SysFontColor[0]);
				int titlex = popupx + 3, titley = boxy2 + 3;
				int titlew = popupw - 6, titleh = 25;
				valneRen.game.UtilAPI.drawBox(10, titlex, titley, titlew, titleh);
				// 第几天
				int daynumw = 80, daynumh = titleh;
				int daynumx = titlex, daynumy = titley;
				valneRen.game.UtilAPI.drawBox(17, daynumx, daynumy, daynumw, daynumh);
				str = "第" + (i + 1) + "天";
				strw = BasePaint.getStringWidth(str);
				strh = BasePaint.getFontHeight();
				strx = daynumx + (daynumw - strw) / 2;
				stry = daynumy + (daynumh - strh) / 2;
				BasePaint.drawString(str, strx, stry, 0);
				// 充值额度
				str = "充值达到" + dayRechageGolds[i] + "黄金";
				strx = titlex + daynumw
						+ (titlew - daynumw - BasePaint.getStringWidth(str))
						/ 2;
				stry = titley + (titleh - strh) / 2;
				BasePaint.drawString(str, strx, stry, 0);
				// 领取印章
				if (dayRechageHasLingquStage > i) {
					int resid = 635;
					int resw = BaseRes.getResWidth(resid, 0);
					int resx = popupx + popupw - resw;
					int resy = popupy + selectY - posy;
					BaseRes.drawPng(resid, resx, resy, 0);
				}
				// 充值达到额度图片
				int giftx = popupx + 10;
				int gifty = titley + titleh + (continuereciveAwardBoxH - titleh-3 - 48)/2;
				int gift_num=dayRechageAwardIds[i]==null?0:dayRechageAwardIds[i].length;
				ActivityAwardShowTip.resetAwardDenationBox(i,gift_num);
				InfoPanelHorizon.setPosRect(continueReciveIInfopanelNames[i],new short[]{(short)popupx,(short)(popupy + selectY-posy),(short)popupw,(short)continuereciveAwardBoxH});
				int offx = InfoPanelHorizon.getPosInfo(continueReciveIInfopanelNames[i])[4];
				giftx-=offx;
				for (int j = 0; j < gift_num; j++) {
					int award_gold = (int) (dayRechageAwardNums[i][j]);
					ActivityAwardShowTip.initShowItemTip(i,j,drawAwardIcon(dayRechageAwardIds[i][j], award_gold, giftx, gifty),award_gold, giftx, gifty);
					giftx += 57;
				}
			}
			BasePaint.setClip(cliprect[0], cliprect[1], cliprect[2],
					cliprect[3]);
			//画礼包获得提示
			ActivityAwardShowTip.drawShowItemTip();
		}
	}

	/**
	 * Places the 230 x 88 pop-up at the given x, 96 px above the day strip, and sizes its panel at
	 * 59 px per award.
	 */
	static void initContinueDayAwardSingle(int w, int select, int[] ids,
			long[] nums) {
		dayAwardSinglePos = new short[] {
				(short) w,
				(short) (downContinueBoxPos[1] - 96),
				230,
				88 };
		continueDaySelect = select;
		continueDayAwardIds = ids;
		continueDayAwardNums = nums;
		ActivityAwardShowTip.clearAwardShowDecPos();
		InfoPanelHorizon.destroy("infopanelContinueDayAwardSingle");
		InfoPanelHorizon.newInfoPanel("infopanelContinueDayAwardSingle",dayAwardSinglePos);
		InfoPanelHorizon.setSize("infopanelContinueDayAwardSingle",(continueDayAwardIds==null?0:continueDayAwardIds.length)*59, dayAwardSinglePos[3]);
	}

	/**
	 * A press outside returns 0; otherwise the awards scroll and the tips run.
	 */
	static int runContinueDayAwardSingle() {

		int keyLock = valneRen.game.UtilAPI.runButtonSelect();

		if (!BaseInput.isPointerAction(1, dayAwardSinglePos[0],
				dayAwardSinglePos[1], dayAwardSinglePos[2], dayAwardSinglePos[3])) {
			if (BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W,
					UIHandler.SCREEN_H)) {
				return 0;
			}
		}
		
		InfoPanelHorizon.run("infopanelContinueDayAwardSingle",3);
		
		ActivityAwardShowTip.runShowItemTip(keyLock,null);
		return -1;
	}

	/**
	 * Draws one day's row: day title, needed gold, a stamp when claimed and the awards 57 px
	 * apart, with resource 10265 under the box.
	 */
	static void drawContinueDayAwardSingle() {
		short recx=dayAwardSinglePos[0],recy=dayAwardSinglePos[1],recw=dayAwardSinglePos[2],rech=dayAwardSinglePos[3];
		valneRen.game.UtilAPI.drawBox(22, recx, recy, recw, rech);
		valneRen.game.UtilAPI.drawBox(22, recx, recy, recw, rech);
		BasePaint.setColor(UIHandler.SysFontColor[0]);
		String str = "第" + (continueDaySelect + 1) + "天";
		// 标题
		int titlex = recx + 3, titley = recy + 3;
		int titlew = recw - 6, titleh = 25;
		valneRen.game.UtilAPI.drawBox(10, titlex, titley, titlew, titleh);
		// 第几天
		int daynumw = 80, daynumh = titleh;
		int daynumx = titlex, daynumy = titley;
		int strh = BasePaint.getFontHeight();
		valneRen.game.UtilAPI.drawBox(17, daynumx, daynumy, daynumw, daynumh);
		int strx = daynumx + (daynumw - BasePaint.getStringWidth(str)) / 2;
		int stry = daynumy + (daynumh - strh) / 2;
		BasePaint.drawString(str, strx, stry, 0);
		// 充值金币
		str = "充值达到" + dayRechageGolds[continueDaySelect] + "黄金";
		strx = titlex + daynumw
				+ (titlew - daynumw - BasePaint.getStringWidth(str)) / 2;
		stry = titley + (titleh - strh) / 2;
		BasePaint.drawString(str, strx, stry, 0);
		// 领取印章
		if (dayRechageHasLingquStage > continueDaySelect) {
			int resid = 635;
			int resw = BaseRes.getResWidth(resid, 0);
			int resx = titlex + titlew - resw;
			int resy = titley;
			BaseRes.drawPng(resid, resx, resy, 0);
		}
		// 充值达到额度图片
		int giftx = recx + 10;
		int gifty = recy + titleh + 3 + (rech - titleh - 5-48)/2;
		int gift_num = continueDayAwardIds == null ? 0
				: continueDayAwardIds.length;
		ActivityAwardShowTip.initAwardDenationBox(1, gift_num);
		int offx = InfoPanelHorizon.getPosInfo("infopanelContinueDayAwardSingle")[4];
		giftx-=offx;
		int gift_gold ;
		int[] cliprect = BasePaint.getClip();
		BasePaint.setClip(dayAwardSinglePos[0]+2, dayAwardSinglePos[1], dayAwardSinglePos[2]-5, dayAwardSinglePos[3]+2);
		for (int i = 0; i < gift_num; i++) {
			int itemid;
			itemid=continueDayAwardIds[i];
			gift_gold=(int)continueDayAwardNums[i];
			ActivityAwardShowTip.initShowItemTip(0,i,drawAwardIcon(itemid, gift_gold, giftx, gifty),gift_gold, giftx, gifty);
			giftx += 57;
		}
		BasePaint.setClip(cliprect[0], cliprect[1], cliprect[2], cliprect[3]);
		
		int resid=10265;
		BaseRes.drawPng(resid, recx+(recw-BaseRes.getResWidth(resid, 0))/2, recy+rech+1, 0);
		//画礼包获得提示
		ActivityAwardShowTip.drawShowItemTip();
	}

	/**
	 * These accessors return the live arrays, so callers see later reads into them.
	 */
	public static String[] getActivityDetailProbabilityRules() {
		return ActivityDetailProbabilityRules;
	}

	public static String[] getActivityDetailProbabilityFootNotes() {
		return ActivityDetailProbabilityFootNotes;
	}

	public static int[][] getActivityDetailProbabilityAwardIds() {
		return ActivityDetailProbabilityAwardIds;
	}

	public static int[][] getActivityDetailProbabilityAwardNums() {
		return ActivityDetailProbabilityAwardNums;
	}

	public static int[][] getActivityDetailProbabilityAwardRates() {
		return ActivityDetailProbabilityAwardRates;
	}

	public static int[][] getActivityDetailProbabilityStrongLevels() {
		return ActivityDetailProbabilityStrongLevels;
	}

	public static String[][] getActivityDetailProbabilityLianhunDecs() {
		return ActivityDetailProbabilityLianhunDecs;
	}
	/**
	 * Size of the first block of ActivityId; global indices below it belong to that block.
	 */
	static int finishSize; // 结束的活动的数量
	/**
	 * Size of the second block; the two sizes add up to the list length.
	 */
	static int DoingSize; // 进行中的活动的数量
	static int[] ActivitySimplepersonAim; // 充值个人的目标值
	static long[] ActivitySimpleserverAim; // 充值全服的目标值
	static int[][] ActivitySimplepersonAwardIds; // 充值个人的目标奖励物品id
	static long[][] ActivitySimplepersonAwardNums; // 充值个人的目标奖励物品数量
	static int[][] ActivitySimpleserverAwardIds; // 充值全服的目标奖励物品id
	static long[][] ActivitySimpleserverAwardNums; // 充值全服的目标奖励物品数量
	static int[] ActivitySimplepersonCur; // 充值个人当前充值的金币
	static long[] ActivitySimpleserverCur; // 充值全服的金币
	static int[] ActivitySimpleconsumeIds; // 消费全服的活动ID
	/**
	 * Receivable flag per activity, taken from the caller's array in initActivityData.
	 */
	static boolean[] ActivityIsCanRecive; // boolean数组存放活动的领取状态是否可以领取
	static String ImageSmallUrl; // 活动图片小的url
	static String ImageRes; // 活动图片小的本地图片
	static String[][] ActivityTitle; // 活动标题 数组一维0为结束1为进行中
	/**
	 * Small image names per block; a name with at least three comma-separated parts is loaded by
	 * drawActivityList.
	 */
	static String[][] ImageName; // 活动图片名称 数组一维0为结束1为进行中
	/**
	 * Small image bytes per page row, kept across list reloads of the same length.
	 */
	public static byte[][] ActivitySmallData; // 活动图片小的图片数据
	static String[] ActivityDetailImageUrl; // 活动图片大的url
	static String[] ActivityDetailImageRes; // 活动图片大的本地图片
	static String[] ActivityDetailImageName; // 活动图片大的名称
	static int[][] ActivityDetailProbabilityAwardIds; // 随机抽取奖励物品的id
	static int[][] ActivityDetailProbabilityAwardNums; // 随机抽取奖励物品的数量
	static int[][] ActivityDetailProbabilityAwardRates; // 随机抽取奖励物品的概率
	static int[][] ActivityDetailProbabilityStrongLevels; // 随机抽取奖励物品的强化等级
	static String[][] ActivityDetailProbabilityLianhunDecs; // 随机抽取奖励物品的炼魂等级
	static String[] ActivitySecondSure; // 活动领取二次确认的文本信息
	/**
	 * 1 marks activities that show the recharge command and accept it in runMainMenu.
	 */
	static byte[] ActivityRechargeQuest; // 充值类活动是否属于任务类

	/**
	 * Stores a fresh activity list and allocates every per-activity array for finishSize +
	 * DoingSize entries; nothing is allocated when the total is 0. It then shows the first page,
	 * handles a pending jump and allocates the probability arrays.
	 */
	public static void initActivityData(int finishSize, int DoingSize,
			String ImageSmallUrl, String ImageRes, long[][] ActivityId,
			String[][] ActivityTitle, String[][] ImageName,
			boolean[] ActivityIsCanRecive) {
		ActivityModule.finishSize = finishSize;
		ActivityModule.DoingSize = DoingSize;
		ActivityModule.ImageSmallUrl = ImageSmallUrl;
		ActivityModule.ImageRes = ImageRes;
		ActivityModule.ActivityId = ActivityId;
		ActivityModule.ActivityTitle = ActivityTitle;
		ActivityModule.ImageName = ImageName;
		int totalSize = ActivityModule.finishSize
				+ ActivityModule.DoingSize;
		if (totalSize > 0) {
			ActivitySimpleCont = new String[totalSize];
			ActivityDetailCont1 = new String[totalSize];
			ActivityDetailGuide = new String[totalSize];
			ActivityModule.ActivityIsCanRecive = new boolean[totalSize];
			ActivityTime = new long[totalSize][2];
			ActivityCanStatus = new byte[totalSize];
			ActivityDetailAward = new String[totalSize];
			ActivityDetailImageUrl = new String[totalSize];
			ActivityDetailImageRes = new String[totalSize];
			// The image caches survive when their length is unchanged.
			if (ActivitySmallData == null
					|| ActivitySmallData.length != totalSize) {
				ActivitySmallData = new byte[totalSize][];
			}
			if (ActivityBigIcon == null
					|| ActivityBigIcon.length != totalSize) {
				ActivityBigIcon = new byte[totalSize][];
			}
			ActivityDetailImageName = new String[totalSize];
			ActivityDetailStatusStr = new String[totalSize];
			ActivitySecondSure = new String[totalSize];
			ActivityRechargeQuest = new byte[totalSize];
			// All entries start at template 0 until ReadContinueRechargeData writes the real
			// number.
			ActivityContinueMoban = new byte[totalSize];
			// The caller's array replaces the one allocated above.
			ActivityModule.ActivityIsCanRecive = ActivityIsCanRecive;
			initDayRechageBaseData(totalSize);
			initEquipExchageBaseData(totalSize);
			initRareTreasureData(totalSize);
			DrummingActivity.initDrummingData(totalSize);
			flushActivityList(0);
			
			//任务，活动跳转
			if(tempTaskID!=0L){
				gotoActivity(tempTaskID);
				tempTaskID=0L;
				}
			
			
			// 概率
			ActivityDetailIsShowProbability = new boolean[totalSize];
			ActivityDetailProbabilityRules = new String[totalSize];
			ActivityDetailProbabilityFootNotes = new String[totalSize];
			ActivityDetailProbabilityAwardIds = new int[totalSize][];
			ActivityDetailProbabilityAwardNums = new int[totalSize][];
			ActivityDetailProbabilityAwardRates = new int[totalSize][];
			ActivityDetailProbabilityStrongLevels = new int[totalSize][];
			ActivityDetailProbabilityLianhunDecs = new String[totalSize][];
			ActivityDetailIsShowGainAwardLog = new boolean[totalSize];
		}
	}

	public static void initActivitySecondData(String sure, int idx) {
		ActivitySecondSure[idx] = sure;
	}

	public static void initActivityRechargeQuest(byte isQuest, int idx) {
		ActivityRechargeQuest[idx] = isQuest;
	}
	private static int[][] ActivitySimpleGolds; // 每日充值达标额度
	private static int[][][] ActivitySimpleAwardIds; // 每日充值达标奖励物品Ids
	private static long[][][] ActivitySimpleAwardNums; // 每日充值达标奖励物品Nums
	private static short[] ActivitySimpleCurStage; // 当前充值阶段
	private static short[] ActivitySimpleCanLingquStage; // 可领取的奖励阶段
	private static short[] ActivitySimpleHasLingquStage; // 已经领取的奖励阶段
	private static int[][] dayRechageAwardIds; // 每日充值达标奖励物品Ids
	private static long[][] dayRechageAwardNums; // 每日充值达标奖励物品Nums
	private static short dayRechageHasLingquStage; // 已经领取的奖励阶段

	// 累充活动
	static int[] ActivityAccumulateRechargeProgress; // 累充活动心跳消息进度
	static int[][][][] ActivityAccumulateRechargeChooseAwardNums; // 累充活动单个奖励可选奖励nums
	static int[][] ActivityAccumulateRechargeTargetvalues; // 累充活动每个奖励阶段所需累积充值数
	static byte[][] ActivityAccumulateRechargeStates; // 累充活动每个奖励阶段领取状态
	static byte[][] ActivityAccumulateRechargeDayResets; // 累充活动每个奖励阶段是否每天重置
	static String[][][] ActivityAccumulateRechargeGetAwardKeys; // 累充活动单个奖励选择领取的物品信息描述字段

	public static void initRechageBaseData(int length) {
		ActivitySimplepersonAim = new int[length];
		ActivitySimpleserverAim = new long[length];
		ActivitySimplepersonAwardIds = new int[length][];
		ActivitySimplepersonAwardNums = new long[length][];
		ActivitySimpleserverAwardIds = new int[length][];
		ActivitySimpleserverAwardNums = new long[length][];
		ActivitySimplepersonCur = new int[length];
		ActivitySimpleserverCur = new long[length];
		ActivitySimpleconsumeIds = new int[length];
	}

	public static void initDayRechageBaseData(int length) {
		ActivitySimpleStartTime = new long[length];
		ActivitySimpleEndTime = new long[length];
		ActivitySimpleGolds = new int[length][];
		ActivitySimpleAwardIds = new int[length][][];
		ActivitySimpleAwardNums = new long[length][][];
		ActivitySimpleCurStage = new short[length];
		ActivitySimpleCanLingquStage = new short[length];
		ActivitySimpleHasLingquStage = new short[length];
		ActivitySimplePersonTotalGold = new int[length];
		ActivityAccumulateRechargeProgress = new int[length];
		ActivityAccumulateRechargeChooseAwardIds = new int[length][][][];
		ActivityAccumulateRechargeChooseAwardNums = new int[length][][][];
		ActivityAccumulateRechargeTargetvalues = new int[length][];
		ActivityAccumulateRechargeStates = new byte[length][];
		ActivityAccumulateRechargeDayResets = new byte[length][];
		ActivityAccumulateRechargeGetAwardKeys = new String[length][][];
		// 每日累充
		ActivityAccumulateRechargeGoldNum = new int[length];// 累充活动获取当前的充值个数
		ActivityAccumulateRechargeGoldMax = new int[length];// 累充活动最大值
		initRechageBaseData(length);
	}


	private static int[] ActivityRareTreasureBigAwardMembers;			//固定奖励的数量
	private static int[][] ActivityRareTreasureBigAwardIds;				//固定奖励的额外展示
	private static int[][] ActivityRareTreasureBigAwardNums;			//固定奖励的额外展示
	private static String[][] ActivityRareTreasureBigAwardLianHuns;		//固定奖励的额外展示

	private static void initEquipExchageBaseData(int len){
		ActivityEquipmentExchangeEquipIds = new short[len][][];
		ActivityEquipmentExchangeNeedEquipNums = new short[len][];
		ActivityEquipmentExchangeIds = new int[len][];
		ActivityEquipmentExchangeDecs = new String[len][];
		ActivityEquipmentExchangeNames = new String[len][][];
		ActivityEquipmentExchangeIcons = new int[len][][];
		ActivityEquipmentExchangeQualitys = new int[len][][];
		ActivityEquipmentExchangeStartTimes = new long[len][];
		ActivityEquipmentExchangeEndTimes = new long[len][];
		ActivityEquipmentExchangeUseQuality = new int[len][];
		ActivityEquipmentExchangeStartLevels = new int[len][];
		ActivityEquipmentExchangeEndLevels = new int[len][];
		ActivityEquipmentExchangeStrongStartLevels = new int[len][];
		ActivityEquipmentExchangeStrongEndLevels = new int[len][];
		ActivityEquipmentExchangeCounts = new int[len][];
		ActivityEquipmentExchangeCountMaxs = new int[len][];
		ActivityEquipmentExchangeStates = new int[len][];
		ActivityEquipmentExchangeNeedEquipTypes = new short[len][];
	}

	private static void initDayRechageData(){
		int i = ActivityDetailSel;
		dayRechageStartTime = ActivitySimpleStartTime[i];
		dayRechageEndTime = ActivitySimpleEndTime[i];
		dayRechageGolds = ActivitySimpleGolds[i];
		dayRechageAwardIds = ActivitySimpleAwardIds[i];
		dayRechageAwardNums = ActivitySimpleAwardNums[i];
		dayRechageCurStage = ActivitySimpleCurStage[i];
		dayRechageCanLingquStage = ActivitySimpleCanLingquStage[i];
		dayRechageHasLingquStage = ActivitySimpleHasLingquStage[i];
		dayRechagePersonTotalGold = ActivitySimplePersonTotalGold[i];
	}

	private static void initRechageGainData () {
		int i = ActivityDetailSel;
		rechageGainStartTime = ActivitySimpleStartTime[i];
		rechageGainEndTime = ActivitySimpleEndTime[i];
		personRechargeAim = ActivitySimplepersonAim[i];
		serverRechargeAim = ActivitySimpleserverAim[i];
		personAwardIds = ActivitySimplepersonAwardIds[i];
		personAwardNums = ActivitySimplepersonAwardNums[i];
		serverAwardIds = ActivitySimpleserverAwardIds[i];
		serverAwardNums = ActivitySimpleserverAwardNums[i];
		personRechargeCur = ActivitySimplepersonCur[i];
		serverRechargeCur = ActivitySimpleserverCur[i];
	}

	private static void initConsumeData () {
		int i = ActivityDetailSel;
		consumeId = ActivitySimpleconsumeIds[i];
		consumeGainStartTime = ActivitySimpleStartTime[i];
		consumeGainEndTime = ActivitySimpleEndTime[i];
		personConsumeAim = ActivitySimplepersonAim[i];
		serverConsumeAim = ActivitySimpleserverAim[i];
		personConsumeAwardIds = ActivitySimplepersonAwardIds[i];
		personConsumeAwardNums = ActivitySimplepersonAwardNums[i];
		serverConsumeAwardIds = ActivitySimpleserverAwardIds[i];
		serverConsumeAwardNums = ActivitySimpleserverAwardNums[i];
		personConsumeCur = ActivitySimplepersonCur[i];
		serverConsumeCur = ActivitySimpleserverCur[i];
	}
	
	public static void ReadContinueRechargeData(String name, String data, int i, long sTime, long eTime){
		int type = isContinueRechargeActivity(name);
		if(type == 0){//每日充值
			ActivitySimpleStartTime[i] = BaseIO.readLong(data);
			ActivitySimpleEndTime[i] = BaseIO.readLong(data);
			int len = BaseIO.readInt(data);
			ActivitySimpleGolds[i] = new int[len];
			for (int j = 0; j < len; j++) {
				ActivitySimpleGolds[i][j] = BaseIO.readInt(data);
			}
			len = BaseIO.readInt(data);
			ActivitySimpleAwardIds[i] = new int[len][];
			ActivitySimpleAwardNums[i] = new long[len][];
			int len_ = 0, itemid = 0; long itemnum = 0;
			for (int j = 0; j < len; j++) {
				len_ = BaseIO.readInt(data);
				ActivitySimpleAwardIds[i][j] = new int[len_];
				ActivitySimpleAwardNums[i][j] = new long[len_];
				for (int k = 0; k < len_; k++) {
					itemid = BaseIO.readInt(data);
					itemnum = BaseIO.readLong(data);
					ActivitySimpleAwardIds[i][j][k] = itemid;
					ActivitySimpleAwardNums[i][j][k] = itemnum;
				}
			}
			ActivitySimpleCurStage[i] = BaseIO.readShort(data);
			ActivitySimpleCanLingquStage[i] = BaseIO.readShort(data);
			ActivitySimpleHasLingquStage[i] = BaseIO.readShort(data);
			ActivitySimplePersonTotalGold[i] = BaseIO.readInt(data);
			initDayRechageData();
		}
		else if(type == 1){//累计充值
			ActivitySimpleStartTime[i] = BaseIO.readLong(data);
			ActivitySimpleEndTime[i] = BaseIO.readLong(data);
			ActivitySimplepersonAim[i] = BaseIO.readInt(data);
			ActivitySimpleserverAim[i] = BaseIO.readLong(data);
			int len = BaseIO.readInt(data);
			ActivitySimplepersonAwardIds[i] = new int[len];
			ActivitySimplepersonAwardNums[i] = new long[len];
			for (int j = 0; j < len; j++) {
				ActivitySimplepersonAwardIds[i][j] = BaseIO.readInt(data);
				ActivitySimplepersonAwardNums[i][j] = BaseIO.readLong(data);
			}
			len = BaseIO.readInt(data);
			ActivitySimpleserverAwardIds[i] = new int[len];
			ActivitySimpleserverAwardNums[i] = new long[len];
			for (int j = 0; j < len; j++) {
				ActivitySimpleserverAwardIds[i][j] = BaseIO.readInt(data);
				ActivitySimpleserverAwardNums[i][j] = BaseIO.readLong(data);
			}
			ActivitySimplepersonCur[i] = BaseIO.readInt(data);
			ActivitySimpleserverCur[i] = BaseIO.readLong(data);
		}
		else if(type == 2){//团购
			ActivitySimpleconsumeIds[i] = BaseIO.readInt(data);
	        ActivitySimpleStartTime[i] = BaseIO.readLong(data);
	        ActivitySimpleEndTime[i] = BaseIO.readLong(data);

			ActivitySimplepersonAim[i] = BaseIO.readInt(data);
	        ActivitySimpleserverAim[i] = BaseIO.readLong(data);
			int len = BaseIO.readInt(data);
			ActivitySimplepersonAwardIds[i] = new int[len];
			ActivitySimplepersonAwardNums[i] = new long[len];
			for (int j = 0; j < len; j++) {
				ActivitySimplepersonAwardIds[i][j] = BaseIO.readInt(data);
				ActivitySimplepersonAwardNums[i][j] = BaseIO.readLong(data);
			}
			len = BaseIO.readInt(data);
			ActivitySimpleserverAwardIds[i] = new int[len];
			ActivitySimpleserverAwardNums[i] = new long[len];
			for (int j = 0; j < len; j++) {
				ActivitySimpleserverAwardIds[i][j] = BaseIO.readInt(data);
				ActivitySimpleserverAwardNums[i][j] = BaseIO.readLong(data);
			}

			ActivitySimplepersonCur[i] = BaseIO.readInt(data);
			ActivitySimpleserverCur[i] = BaseIO.readLong(data);

		}
		else if(type == 3){//累计充值 NEW
			ActivitySimpleStartTime[i] = sTime;
			ActivitySimpleEndTime[i] = eTime;

			ActivityAccumulateRechargeProgress[i] = BaseIO.readInt(data);

			byte states_len = BaseIO.readByte(data);
			int vip_item_len, key_len;
			ActivityAccumulateRechargeChooseAwardIds[i] = new int[states_len][][];
			ActivityAccumulateRechargeChooseAwardNums[i] = new int[states_len][][];
			ActivityAccumulateRechargeTargetvalues[i] = new int[states_len];
			ActivityAccumulateRechargeGetAwardKeys[i] = new String[states_len][];
			ActivityAccumulateRechargeStates[i] = new byte[states_len];
			ActivityAccumulateRechargeDayResets[i] = new byte[states_len];

			for (int s = 0; s < states_len; s++) {
				ActivityAccumulateRechargeTargetvalues[i][s] = BaseIO.readInt(data);

				vip_item_len = BaseIO.readByte(data);
				ActivityAccumulateRechargeGetAwardKeys[i][s] = new String[vip_item_len];
				ActivityAccumulateRechargeChooseAwardIds[i][s] = new int[vip_item_len][];
				ActivityAccumulateRechargeChooseAwardNums[i][s] = new int[vip_item_len][];
				for (int v = 0; v < vip_item_len; v++) {
					ActivityAccumulateRechargeGetAwardKeys[i][s][v] = BaseIO.readUTF(data);
					key_len = BaseIO.readByte(data);

					ActivityAccumulateRechargeChooseAwardIds[i][s][v] = new int[key_len];
					ActivityAccumulateRechargeChooseAwardNums[i][s][v] = new int[key_len];
					for (int k = 0; k < key_len; k++) {
						ActivityAccumulateRechargeChooseAwardIds[i][s][v][k] = BaseIO.readShort(data);
						ActivityAccumulateRechargeChooseAwardNums[i][s][v][k] = BaseIO.readInt(data);

					}
				}

				ActivityAccumulateRechargeStates[i][s] = BaseIO.readByte(data);
				ActivityAccumulateRechargeDayResets[i][s] = BaseIO.readByte(data);

			}
		}else if(type == 4){//聚宝盆
			ActivitySimpleStartTime[i] = sTime;
			ActivitySimpleEndTime[i] = eTime;
			readJubaopen(data);
		}else if(type == 5){//装备兑换活动
			ActivitySimpleStartTime[i] = sTime;
			ActivitySimpleEndTime[i] = eTime;
			short len = BaseIO.readShort(data);
			ActivityEquipmentExchangeIds[i] =  new int[len];
			ActivityEquipmentExchangeNames[i] =  new String[len][];
			ActivityEquipmentExchangeIcons[i] =  new int[len][];
			ActivityEquipmentExchangeQualitys[i] =  new int[len][];
			ActivityEquipmentExchangeStartTimes[i] =  new long[len];
			ActivityEquipmentExchangeEndTimes[i] =  new long[len];
			ActivityEquipmentExchangeUseQuality[i] = new int[len];
			ActivityEquipmentExchangeStartLevels[i] =  new int[len];
			ActivityEquipmentExchangeEndLevels[i] =  new int[len];
			ActivityEquipmentExchangeStrongStartLevels[i] =  new int[len];
			ActivityEquipmentExchangeStrongEndLevels[i] =  new int[len];
			ActivityEquipmentExchangeCounts[i] =  new int[len];
			ActivityEquipmentExchangeCountMaxs[i] =  new int[len];
			ActivityEquipmentExchangeStates[i] =  new int[len];
			ActivityEquipmentExchangeEquipIds[i] =  new short[len][];
			ActivityEquipmentExchangeNeedEquipNums[i] =  new short[len];
			ActivityEquipmentExchangeNeedEquipTypes[i] =  new short[len];
			ActivityEquipmentExchangeDecs[i] =  new String[len];
			for(int j = 0; j < len; j++){
				ActivityEquipmentExchangeIds[i][j] = BaseIO.readInt(data);
				ActivityEquipmentExchangeNeedEquipNums[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeNeedEquipTypes[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeStartLevels[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeEndLevels[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeUseQuality[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeStrongStartLevels[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeStrongEndLevels[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeDecs[i][j] = BaseIO.readUTF(data);
				ActivityEquipmentExchangeCountMaxs[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeCounts[i][j] = BaseIO.readByte(data);
				ActivityEquipmentExchangeStartTimes[i][j] = BaseIO.readLong(data);
				ActivityEquipmentExchangeEndTimes[i][j] = BaseIO.readLong(data);

				byte equiplen = BaseIO.readByte(data);
				ActivityEquipmentExchangeEquipIds[i][j] = new short[equiplen];
				ActivityEquipmentExchangeQualitys[i][j] = new int[equiplen];
				ActivityEquipmentExchangeNames[i][j] = new String[equiplen];
				ActivityEquipmentExchangeIcons[i][j] = new int[equiplen];
				for(int k = 0; k < equiplen; k++){
					short eid = (short)(BaseMath.abs(BaseIO.readShort(data)) - 1000);
					ActivityEquipmentExchangeEquipIds[i][j][k] = eid;
					ActivityEquipmentExchangeQualitys[i][j][k] = BaseIO.readInt(data);
					ActivityEquipmentExchangeNames[i][j][k] = Equip.getEquipDefName(eid);
					ActivityEquipmentExchangeIcons[i][j][k] = Equip.getEquipDefIcon(eid);
				}
				long now = PageMain.getCurTime();
				// 3: ended, 2: not started, 1: can exchange, 0: exchange limit reached
				int state = 0;
				if(now > ActivityEquipmentExchangeEndTimes[i][j])
					state = 3;
				else if(now < ActivityEquipmentExchangeStartTimes[i][j])
					state = 2;
				else {
					if(ActivityEquipmentExchangeCounts[i][j] < ActivityEquipmentExchangeCountMaxs[i][j])
						state = 1;
					else state = 0;
				}
				ActivityEquipmentExchangeStates[i][j] = state;
			}
		}else if(type == 6){//藏兵阁，珍藏宝箱
			ActivitySimpleStartTime[i] = sTime;
			ActivitySimpleEndTime[i] = eTime;
			readRareTreasure(data, i);
		}else if(type == 7){//击鼓嘉年华
			ActivitySimpleStartTime[i] = sTime;
			ActivitySimpleEndTime[i] = eTime;
			DrummingActivity.readDrummingData(data, i);
		}else if(type == 8){//聚宝盆
			ActivitySimpleStartTime[i] = sTime;
			ActivitySimpleEndTime[i] = eTime;
			readJubaopen163(data);
		}
		ActivityContinueMoban[i] = (byte)type;
	}


	private static void initRareTreasureData(int len){
		ActivityRareTreasureTiltles = new String[len];
		ActivityRareTreasureDecs = new String[len];
		ActivityRareTreasureSimpleInfos = new String[len];
		ActivityRareTreasureStatus = new int[len];
		ActivityRareTreasureBtnState = new int[len];
		ActivityRareTreasureStatusStrs = new String[len];
		ActivityRareTreasureAwardBigTitles = new String[len];			//奖池总奖励

		ActivityRareTreasureBigAwardMembers = new int[len];			//固定奖励的数量
		ActivityRareTreasureAwardTitles = new String[len];
		ActivityRareTreasureAwardBigDetailTitles = new String[len];
		ActivityRareTreasureBigAwardIds = new int[len][];				//固定奖励的额外展示
		ActivityRareTreasureBigAwardNums = new int[len][];			//固定奖励的额外展示
		ActivityRareTreasureBigAwardStrongLevels = new int[len][];	//固定奖励的额外展示
		ActivityRareTreasureBigAwardLianHuns = new String[len][];		//固定奖励的额外展示

		ActivityRareTreasureAwardJoinTitles = new String[len];
		ActivityRareTreasureAwardJoinDetailTitles = new String[len];
		ActivityRareTreasureJoinAwardIds = new int[len][];			//参与奖品
		ActivityRareTreasureJoinAwardNums = new int[len][];			//参与奖品
		ActivityRareTreasureJoinAwardStrongLevels = new int[len][];	//参与奖品
		ActivityRareTreasureJoinAwardLianHuns = new String[len][];
		
		activityRareTreasureNameLists = new String[len][];
		activityRareTreasureJoinNeedItemIds = new short[len][];
		activityRareTreasureJoinNeedItemNums = new short[len][];
		activityRareTreasureJoinCount = new int[len];
		activityRareTreasureJoinMax = new int[len];
	}

/**
 * 活动模块
 */
	/**
	 * 活动简单描述内容
	 */
	static String[] ActivitySimpleCont;
	/**
	 * 活动细节内容
	 */
	static String[] ActivityDetailCont1;
	/**
	 * 活动指引内容
	 */
	static String[] ActivityDetailGuide;
	/**
	 * 活动奖励内容
	 */
	static String[] ActivityDetailAward;
	/**
	 * 活动状态描述内容
	 */
	static String[] ActivityDetailStatusStr;
	/**
	 * 活动概率表描述
	 */
	static boolean[] ActivityDetailIsShowProbability;
	/**
	 * 活动是否显示奖励记录
	 */
	static boolean[] ActivityDetailIsShowGainAwardLog;
	
	// 活动3 : 累计充值活动	
	static int [][][][] ActivityAccumulateRechargeChooseAwardIds;	//每档对应的选择奖励ID
	
	//活动5:装备转换活动
	static int [][] ActivityEquipmentExchangeIds;				//活动5:每个活动各个转换按钮的id;
	static short [][][] ActivityEquipmentExchangeEquipIds;		//活动5:每个活动各个转换按钮对应检查所需的想要武器装备
	static short [][] ActivityEquipmentExchangeNeedEquipNums;	//活动5:每个活动各个转换按钮需要检查的想要武器装备数量 
	static short [][] ActivityEquipmentExchangeNeedEquipTypes;	//活动5:每个活动各个转换按钮需要检查的想要武器装备类型
	static String [][][] ActivityEquipmentExchangeNames;		//活动5:每个活动各个转换按钮武器名称
	static String [][] ActivityEquipmentExchangeDecs;			//活动5:每个活动各个转换按钮底部描述
	static int [][][] ActivityEquipmentExchangeIcons;			//活动5:每个活动各个转换按钮icon
	static int [][][] ActivityEquipmentExchangeQualitys;		//活动5:每个活动各个转换按钮装备默认品质
	static long [][] ActivityEquipmentExchangeStartTimes;		//活动5:每个活动各个转换按钮开始时间
	static long [][] ActivityEquipmentExchangeEndTimes;			//活动5:每个活动各个转换按钮结束时间
	static int [][] ActivityEquipmentExchangeUseQuality;		//活动5:每个活动各个转换按钮装备转换后的品质
	static int [][] ActivityEquipmentExchangeStartLevels;		//活动5:每个活动各个转换按钮使用装备品级限制:起始
	static int [][] ActivityEquipmentExchangeEndLevels;			//活动5:每个活动各个转换按钮使用装备品级限制:结束
	static int [][] ActivityEquipmentExchangeStrongStartLevels;	//活动5:每个活动各个转换按钮使用装备强化限制:起始
	static int [][] ActivityEquipmentExchangeStrongEndLevels;	//活动5:每个活动各个转换按钮使用装备强化限制:结束
	static int [][] ActivityEquipmentExchangeCounts;			//活动5:每个活动各个转换按钮活动已经使用的次数
	static int [][] ActivityEquipmentExchangeCountMaxs;			//活动5:每个活动各个转换按钮活动最大可用次数
	static int [][] ActivityEquipmentExchangeStates;			//活动5:每个活动各个转换按钮活动使用状态:0:已经转过，1:能转化，2:转化未开始，3:已转化结束 
	// 稀有宝物
	// 活动标题
	private static String [] ActivityRareTreasureTiltles;
	// 活动描述
	private static String [] ActivityRareTreasureDecs;
	
	// 参与的次数
	private static int [] activityRareTreasureJoinCount;
	// 参与的最大次数
	private static int [] activityRareTreasureJoinMax;
	
	private static void readRareTreasure(final String data , int index){
		String title = BaseIO.readUTF(data);
		String decs = BaseIO.readUTF(data);
		String simpleInfo = BaseIO.readUTF(data);
		String awardBigTitle = BaseIO.readUTF(data);
		String awardJoinTitle = BaseIO.readUTF(data);
		String awardTitle = BaseIO.readUTF(data);
		String awardBigDetailTitle = BaseIO.readUTF(data);
		String awardJoinDetailTitle = BaseIO.readUTF(data);
		long startTime = BaseIO.readLong(data);
		long endTime = BaseIO.readLong(data);
		BaseIO.readShort(data);
		short bigAwardMembers = BaseIO.readShort(data);
		short joinMax = BaseIO.readShort(data);
		int needItemCount = BaseIO.readInt(data);
		activityRareTreasureJoinNeedItemIds[index] = new short[needItemCount];
		activityRareTreasureJoinNeedItemNums[index] = new short[needItemCount];
		for(int i = 0 ;i < needItemCount ;i ++){
			short itemId = BaseIO.readShort(data);
			short itemNum = BaseIO.readShort(data);
			activityRareTreasureJoinNeedItemIds[index][i] = itemId;
			activityRareTreasureJoinNeedItemNums[index][i] = itemNum;
		}
		int bigAwardCount = BaseIO.readInt(data);
		ActivityRareTreasureBigAwardIds[index]=new int[bigAwardCount];
		ActivityRareTreasureBigAwardNums[index]=new int[bigAwardCount];
		ActivityRareTreasureBigAwardStrongLevels[index]= new int[bigAwardCount];
        ActivityRareTreasureBigAwardLianHuns[index]= new String[bigAwardCount];
		for(int i = 0 ; i < bigAwardCount ; i++ ){
			int awardId =  BaseIO.readInt(data);
			int awardNum = BaseIO.readInt(data);
			
			if(awardId <= -1000 && awardId >= -99999){
				byte strongLevel = BaseIO.readByte(data);
	            String lianHun=BaseIO.readUTF(data);
	            ActivityRareTreasureBigAwardStrongLevels[index][i] = strongLevel;
		        ActivityRareTreasureBigAwardLianHuns[index][i] = lianHun;
			}else{
				 
				ActivityRareTreasureBigAwardStrongLevels[index][i] = -1;
		        ActivityRareTreasureBigAwardLianHuns[index][i] ="";
			}
			
			BaseIO.readInt(data) ;
			ActivityRareTreasureBigAwardIds[index][i] = awardId;
            ActivityRareTreasureBigAwardNums[index][i] = awardNum;
			
		}
		
		int joinAwardCount = BaseIO.readInt(data);
		ActivityRareTreasureJoinAwardIds[index]=new int[joinAwardCount];
		ActivityRareTreasureJoinAwardNums[index]=new int[joinAwardCount];
		ActivityRareTreasureJoinAwardStrongLevels[index]= new int[joinAwardCount];
		ActivityRareTreasureJoinAwardLianHuns[index]= new String[joinAwardCount];
		for(int i = 0 ; i < joinAwardCount ; i++ ){
			int awardId =  BaseIO.readInt(data);
			int awardNum = BaseIO.readInt(data);
			
			if(awardId <= -1000 && awardId >= -99999){
				byte strongLevel = BaseIO.readByte(data);
	            String lianHun=BaseIO.readUTF(data);
	            ActivityRareTreasureJoinAwardStrongLevels[index][i] = strongLevel;
	            ActivityRareTreasureJoinAwardLianHuns[index][i] = lianHun;
			}else{
				ActivityRareTreasureJoinAwardStrongLevels[index][i] = -1;
		        ActivityRareTreasureJoinAwardLianHuns[index][i] ="";
			}
			BaseIO.readInt(data) ;
			ActivityRareTreasureJoinAwardIds[index][i] = awardId;
			ActivityRareTreasureJoinAwardNums[index][i] = awardNum;
		}
		
		short joinCount = BaseIO.readShort(data);
		byte status = BaseIO.readByte(data);
		byte btnState = BaseIO.readByte(data);
		
		String statusStr = BaseIO.readUTF(data);
		
		int nameCount = BaseIO.readInt(data);
		activityRareTreasureNameLists[index] = new String[nameCount];
		for(int i = 0; i < nameCount ; i++ ){
			String name = BaseIO.readUTF(data);
			activityRareTreasureNameLists[index][i] = name;
			
		}
		// 开始时间
		ActivitySimpleStartTime[index] = startTime;
		ActivitySimpleEndTime[index] = endTime;
		
		ActivityRareTreasureTiltles[index] = title;
		ActivityRareTreasureDecs[index] = decs;
		ActivityRareTreasureSimpleInfos[index] =simpleInfo;
		
		ActivityRareTreasureBigAwardMembers[index] = bigAwardMembers;
		ActivityRareTreasureAwardBigTitles[index] = awardBigTitle;
		ActivityRareTreasureAwardJoinTitles[index] = awardJoinTitle;
		ActivityRareTreasureAwardTitles[index]= awardTitle;
		ActivityRareTreasureAwardBigDetailTitles[index] = awardBigDetailTitle;
		ActivityRareTreasureAwardJoinDetailTitles[index] = awardJoinDetailTitle;
		
		activityRareTreasureJoinCount[index] = joinCount;
		activityRareTreasureJoinMax[index] = joinMax;
		
		ActivityRareTreasureStatus[index] = status;
		ActivityRareTreasureBtnState[index] = btnState;
		ActivityRareTreasureStatusStrs[index] = statusStr;
		
		
	}
	/**
	 * 读取活动概率表
	 */
	public static void ReadProbabilityTable(String data , int index){
		boolean isShow = BaseIO.readBoolean(data);
		ActivityDetailIsShowProbability[index] = isShow;
		if(isShow){
			String rules = BaseIO.readUTF(data);
			String footNotes = BaseIO.readUTF(data);		
			int awardcount = BaseIO.readInt(data);
			ActivityDetailProbabilityAwardIds[index] = new int [awardcount];
			ActivityDetailProbabilityAwardNums[index] = new int [awardcount];
			ActivityDetailProbabilityAwardRates[index]= new int [awardcount];
			ActivityDetailProbabilityStrongLevels[index]= new int [awardcount];
			ActivityDetailProbabilityLianhunDecs[index]= new String [awardcount];
			for(int i = 0 ; i < awardcount ; i++ ){
				int awardId =  BaseIO.readInt(data);
				int awardNum = BaseIO.readInt(data);
				
				if(awardId <= -1000 && awardId >= -99999){
					byte strongLevel = BaseIO.readByte(data);
					String lianhunDec = BaseIO.readUTF(data);
					// 每行取 "<#>" 后面的部分
					String [] split = ExtAPI.split(lianhunDec,"\n");
					String dec = lianhunDec;
					int len = split.length;
					if(len>0){
						dec="";
						for(int j=0;j<len;j++){
							String [] split2 = ExtAPI.split(split[j], "<#>");
							String info = "";
							if(split2.length>1){
								info = split2[1];
							}else{
								info = split2[0];
							}
							dec = dec + info + "\n";
						}
					}
					lianhunDec = dec;
					ActivityDetailProbabilityLianhunDecs[index][i] = lianhunDec;
					ActivityDetailProbabilityStrongLevels[index][i] = strongLevel;
				}
				
				int rate =  BaseIO.readInt(data) ;				
				
				
				ActivityDetailProbabilityAwardIds[index][i] = awardId;
				ActivityDetailProbabilityAwardNums[index][i] = awardNum;
				ActivityDetailProbabilityAwardRates[index][i] = rate;
			}		
			ActivityDetailProbabilityRules[index] = rules;
			ActivityDetailProbabilityFootNotes[index] = footNotes;
		}
		int done = 0 ;
	}
	
	/**
	 * 设置活动是否显示奖励记录
	 */
	public static void setIsShowGainAwardLog(int idx , boolean isShow){
		if(idx < ActivityDetailIsShowGainAwardLog.length){
			ActivityDetailIsShowGainAwardLog[idx] = isShow;
		}		
	}	
	
	/**
	 * 初始化活动详细内容
	 */
	public static void initActivityDetailData(String cont1,String simpleCont, String guide,String award, String activityStatusStr,long startTime, long endTime,
									 String ImageUrl,String ImageRes, String ImageName, byte CanStatus, int idx){
		ActivityDetailCont1[idx] = cont1;
		ActivitySimpleCont[idx] = simpleCont;
		ActivityDetailGuide[idx] = guide;
		ActivityDetailAward[idx] = award;
		ActivityDetailStatusStr[idx] = activityStatusStr;
		ActivityDetailImageUrl[idx] = ImageUrl;
		ActivityDetailImageRes[idx] = ImageRes;
		ActivityDetailImageName[idx] = ImageName;
		ActivityCanStatus[idx] = CanStatus;
		ActivityTime[idx][0]=startTime;
		ActivityTime[idx][1]=endTime;
		
		if(ActivityIsCanRecive[idx] ){
			ActivityDetailStatusStr[idx] = SentenceExtraction.getSentenceByTitle(2421,"di_领取奖励",null);
		}
		
		if(ActivityContinueMoban[ActivityDetailSel] >= 0){
			initContinueDetailMain();
		}else{
			initActivityDetail();
		}		
	}
	
	/**
	 * 领取活动请求响应
	 */
	public static void respTakAward(long activityId,  String type, int result, String info, String data){
		
		respTaskAwardTime_pre = BaseUtil.getCurTime();
		respTaskAward_result = result;
		respTaskAward_resultInfo = info;
		
		if(result == 0){
			respTakDetail(type, activityId,result,info,data);
			
		}
	}
	
	/**
	 * 领取活动请求响应详细
	 * @param type		活动类型
	 * @param activityId	活动ID
	 * @param result	请求结果
	 * @param info		结果描述
	 * @param data 各个活动的详细信息
	 */
	public static void respTakDetail(String type, long activityId, int result, String info, String data){
		int continueMoban = isContinueRechargeActivity(type);
		if(continueMoban ==3){
			int len = 0;
			if(ActivityId==null){  //如果没有能领取的活动或者礼包
				len = 0;
			}else {
				len = ActivityId.length;
			}
			int sel = ActivityDetailSel; //初始当前活动ID
			for (int i = 0; i < len; i++) {
				int len2 = 0;
				if(ActivityId[i]==null){
					
					len2 = 0;
				}else {
					len2 = ActivityId[i].length;
				}
				for (int j = 0; j < len2; j++) {
					if(ActivityId[i][j]==activityId){ //如果两个相匹配,就将选中的活动ID重新赋值
						if(i==0){
							sel = j;
						}else {
							sel = finishSize + j;
						}
					}//if
				}//for
			}//for
			
			ActivityAccumulateRechargeProgress[sel] = BaseIO.readInt(data); //累计充值总额
			byte levelCount= BaseIO.readByte(data);
			ActivityAccumulateRechargeChooseAwardIds[sel] = new int[levelCount][][];
			ActivityAccumulateRechargeChooseAwardNums[sel] = new int[levelCount][][];
			ActivityAccumulateRechargeTargetvalues[sel] = new int[levelCount];
			ActivityAccumulateRechargeGetAwardKeys[sel] = new String[levelCount][];
			ActivityAccumulateRechargeStates[sel] = new byte[levelCount]; 
			ActivityAccumulateRechargeDayResets[sel] = new byte[levelCount];
			for(int i = 0;i < levelCount; i++){
				//遍历每一档
				int tmpActivityAccumulateRechargeTargetvalues =  BaseIO.readInt(data);	//该档的累计充值目标值
				ActivityAccumulateRechargeTargetvalues[sel][i] = tmpActivityAccumulateRechargeTargetvalues;
				
				byte packCount = BaseIO.readByte(data);
				ActivityAccumulateRechargeGetAwardKeys[sel][i] = new String[packCount];
				ActivityAccumulateRechargeChooseAwardIds[sel][i] = new int[packCount][];
				ActivityAccumulateRechargeChooseAwardNums[sel][i] = new int[packCount][];
				for(int k = 0; k < packCount ; k++){
					//遍历该档的不同礼包
					String tmpGetAwardKey = BaseIO.readUTF(data);
					byte awardCount = BaseIO.readByte(data);
					ActivityAccumulateRechargeGetAwardKeys[sel][i][k]  = tmpGetAwardKey;
					ActivityAccumulateRechargeChooseAwardIds[sel][i][k] = new int[awardCount];//对应的选择礼包ID
					ActivityAccumulateRechargeChooseAwardNums[sel][i][k] = new int[awardCount];//选择礼包的数量
					for(int m = 0;m < awardCount; m++){
						short awardId = BaseIO.readShort(data);	//礼包或装备ID
						int awardNum = BaseIO.readInt(data);	//数量
						ActivityAccumulateRechargeChooseAwardIds[sel][i][k][m] = awardId;
						ActivityAccumulateRechargeChooseAwardNums[sel][i][k][m] = awardNum;
					}//for
				}//for
				
				byte state = BaseIO.readByte(data);	//活动状态
				byte dayReset = BaseIO.readByte(data);	//是否每日重置
				ActivityAccumulateRechargeStates[sel][i] = state;
				ActivityAccumulateRechargeDayResets[sel][i] = dayReset;
			}//for

		}else if(continueMoban ==4){
			//读取聚宝盆活动详情
			readJubaopen(data);
		}else if(continueMoban ==5){
			int len = 0;
			if(ActivityId==null){  //如果没有能领取的活动或者礼包
				len = 0;
			}else {
				len = ActivityId.length;
			}
			int q = ActivityDetailSel; //初始当前活动ID
			for (int i = 0; i < len; i++) {
				int len2 = 0;
				if(ActivityId[i]==null){
					
					len2 = 0;
				}else {
					len2 = ActivityId[i].length;
				}
				for (int j = 0; j < len2; j++) {
					if(ActivityId[i][j]==activityId){ //如果两个相匹配,就将选中的活动ID重新赋值
						if(i==0){
							q = j;
						}else {
							q = finishSize + j;
						}
					}//if
				}//for
			}//for
			
			short Trasend = BaseIO.readShort(data);	//转换按钮数量
			ActivityEquipmentExchangeIds[q] = new int[Trasend];
			ActivityEquipmentExchangeNames[q] = new String[Trasend][]; //装备名称
			ActivityEquipmentExchangeIcons[q] = new int[Trasend][];//装备icon
			ActivityEquipmentExchangeQualitys[q] = new int[Trasend][];//默认品质
			ActivityEquipmentExchangeStartTimes[q] = new long[Trasend];//开始时间
			ActivityEquipmentExchangeEndTimes[q] = new long[Trasend]; //结束时间
			ActivityEquipmentExchangeUseQuality[q] = new int[Trasend]; //转换后的品质
			ActivityEquipmentExchangeStartLevels[q] = new int[Trasend]; 	//品级起始
			ActivityEquipmentExchangeEndLevels[q] = new int [Trasend];	//品级结束
			ActivityEquipmentExchangeStrongStartLevels[q] = new int [Trasend]; //强化起始
			ActivityEquipmentExchangeStrongEndLevels[q] = new int [Trasend];	//强化结束
			ActivityEquipmentExchangeCounts[q] = new int [Trasend]; //已经使用的次数
			ActivityEquipmentExchangeCountMaxs[q] = new int [Trasend]; //最大用的次数
			ActivityEquipmentExchangeStates[q] = new int [Trasend]; //使用状态
			ActivityEquipmentExchangeEquipIds[q] = new short[Trasend][];	//所需要的原物品id
			ActivityEquipmentExchangeNeedEquipNums[q] = new short[Trasend];//需要的数量
			ActivityEquipmentExchangeNeedEquipTypes[q] = new short [Trasend]; //装备类型
			ActivityEquipmentExchangeDecs[q] = new String [Trasend]; //描述
		
			for(int i = 0 ;i < Trasend; i++){
				int Traid = BaseIO.readInt(data);	//转换按钮ID
				byte Trasendnum = BaseIO.readByte(data);	//所需要的原装备数量 
				byte Trasendtypes = BaseIO.readByte(data);	//原物品检查时的装备类型
				byte Trastartlevels = BaseIO.readByte(data);	//使用装备品级限制:起始
				byte Traendlevels = BaseIO.readByte(data);	//使用装备品级限制:结束
				byte TraUseQuality = BaseIO.readByte(data);//转换后的装备品质 
				byte Trastrongstart = BaseIO.readByte(data);	//使用装备强化限制:起始
				byte Trastrongend = BaseIO.readByte(data);	//使用装备强化限制:结束
				
				String TraendUTF = BaseIO.readUTF(data);	//描述
				int Tracount = BaseIO.readByte(data);	//最大可以兑换的次数
				short Tracounts = BaseIO.readByte(data);	//已经兑换的次数
				long Trastarttime = BaseIO.readLong(data);	//转化开始时间
				long Traendtime = BaseIO.readLong(data);	//转化结束时间
				byte len1 = BaseIO.readByte(data);	//需要的原材料的数量
			
				ActivityEquipmentExchangeIds[q][i] = Traid;
				ActivityEquipmentExchangeNames[q][i] = new String [len1];
			
				ActivityEquipmentExchangeIcons[q][i] = new int [len1];
				
				ActivityEquipmentExchangeQualitys[q][i] = new int [len1];
				ActivityEquipmentExchangeStartTimes[q][i] = Trastarttime;	
				ActivityEquipmentExchangeEndTimes[q][i] = Traendtime; 
				ActivityEquipmentExchangeUseQuality[q][i] = TraUseQuality; //转换后的品质
				ActivityEquipmentExchangeStartLevels[q][i] = Trastartlevels;
				ActivityEquipmentExchangeEndLevels[q][i] = Traendlevels;
				ActivityEquipmentExchangeStrongStartLevels[q][i] = Trastrongstart;	//强化限制:起始
				ActivityEquipmentExchangeStrongEndLevels[q][i] = Trastrongend;//强化限制:结束
				ActivityEquipmentExchangeCounts[q][i] = Tracounts; //已经兑换的次数
				ActivityEquipmentExchangeCountMaxs[q][i] = Tracount;//最大可以兑换的次数
				ActivityEquipmentExchangeEquipIds[q][i] = new short[len1]; //需要加载的原材料
			
				ActivityEquipmentExchangeNeedEquipNums[q][i] = Trasendnum;	//需要的原材料的数量
				ActivityEquipmentExchangeNeedEquipTypes[q][i] = Trasendtypes;
				ActivityEquipmentExchangeDecs[q][i] = TraendUTF;
			
				//遍历所需要的所有原材料
				for (int n = 0; n < len1; n++) {
					short Traprop_ID = (short) (BaseMath.abs(BaseIO.readShort(data)) - 1000);	//装备ID
					int TraPropDef = BaseIO.readInt(data);
					ActivityEquipmentExchangeEquipIds[q][i][n] = Traprop_ID; //装备ID
					ActivityEquipmentExchangeQualitys[q][i][n] = TraPropDef;
					ActivityEquipmentExchangeNames[q][i][n] = Equip.getEquipDefName((Traprop_ID));
					ActivityEquipmentExchangeIcons[q][i][n] = Equip.getEquipDefIcon(Traprop_ID); // icon	
				}
				//获取当前时间
				
				long curTime = PageMain.getCurTime();
				int theState = 0;
				if(curTime > ActivityEquipmentExchangeEndTimes[q][i]){
					//转化已结束
					theState=3;
				}else if(curTime < ActivityEquipmentExchangeStartTimes[q][i]){
					//转化未开始
					theState = 2;
				}else{
					
					if(ActivityEquipmentExchangeCounts[q][i] < ActivityEquipmentExchangeCountMaxs[q][i]){
						//未超过次数要求，可转化
						theState =1;
					}else{
						//已经转化
						theState =0;
					}
				}
			
				ActivityEquipmentExchangeStates[q][i] = theState ;
			}
		
		}else if(continueMoban ==6){
			 readRareTreasure(data,ActivityDetailSel);
			 initContinueDetailMain();
		}else if(continueMoban ==7){
			DrummingActivity.readDrummingData(data, ActivityDetailSel);
		}else if(continueMoban ==8){
			readJubaopen163(data);
		}
	} 


	/**
	 * @featureName 聚宝盆
	 */
	private static void readJubaopen(String input) {
		short nt = BaseIO.readShort(input);
		cornucopiaRandomAward = new int[nt];
		cornucopiaAwardIds = new int[nt][];
		cornucopiaAwardNums = new short[nt][];
		cornucopiaAwardStrongLevels = new int[nt][];
		cornucopiaAwardLianhunDecs = new String[nt][];
		cornucopiaAwardRates = new short[nt][];
		int[] indexs = new int[nt];
		int[] awardRandoms = new int[nt];
		short[][] awardIds = new short[nt][];
		short[][] awardCounts = new short[nt][];
		short[][] awardRates = new short[nt][];
		for (int i = 0; i < nt; i++) {
			indexs[i] = i;
			awardRandoms[i] = BaseIO.readShort(input);
			short count = BaseIO.readShort(input);
			awardIds[i] = new short[count];
			awardCounts[i] = new short[count];
			awardRates[i] = new short[count];
			for (int j = 0; j < count; j++) {
				awardIds[i][j] = BaseIO.readShort(input);
				awardCounts[i][j] = BaseIO.readShort(input);
				awardRates[i][j] = BaseIO.readShort(input);
			}
		}
		// 按照awardRandoms进行排序
		for (int i = 0; i < nt - 1; i++) {
			for (int j = 0; j < nt - 1 - i; j++) {
				if (awardRandoms[j] > awardRandoms[j + 1]) {
					int t1;
					t1 = awardRandoms[j];
					awardRandoms[j] = awardRandoms[j + 1];
					awardRandoms[j + 1] = t1;
					t1 = indexs[j];
					indexs[j] = indexs[j + 1];
					indexs[j + 1] = t1;
				}
			}
		}
		for (int i = 0; i < nt; i++) {
			int id = indexs[i];
			cornucopiaRandomAward[i] = awardRandoms[i];
			int m = (awardIds[id] == null ? 0 : awardIds[id].length);
			cornucopiaAwardIds[i] = new int[m];
			cornucopiaAwardNums[i] = new short[m];
			cornucopiaAwardStrongLevels[i] = new int[m];
			cornucopiaAwardLianhunDecs[i] = new String[m];
			cornucopiaAwardRates[i] = new short[m];
			for (int j = 0; j < m; j++) {
				cornucopiaAwardIds[i][j] = awardIds[id][j];
				cornucopiaAwardNums[i][j] = awardCounts[id][j];
				cornucopiaAwardRates[i][j] = awardRates[id][j];
				cornucopiaAwardStrongLevels[i][j] = -1;
				cornucopiaAwardLianhunDecs[i][j] = "";
			}
		}
		cornucopiaAwardUseItemId = BaseIO.readShort(input);
		nt = BaseIO.readShort(input);
		cornucopiaAwardTimes = new int[nt];
		cornucopiaAwardTimeCosts = new int[nt];
		for (int i = 0; i < nt; i++) {
			cornucopiaAwardTimes[i] = BaseIO.readShort(input);
			cornucopiaAwardTimeCosts[i] = BaseIO.readShort(input);
		}
		cornucopiaAwardUseItemNum = BaseIO.readShort(input);
		cornucopiaAwardTotalCount = BaseIO.readShort(input);
		cornucopiaAwardCurFinishCount = BaseIO.readShort(input);
		cornucopiaAwardTotalFinishCount = BaseIO.readInt(input);
		nt = BaseIO.readShort(input);
		cornucopiaAwardServerTimes = new int[nt];
		cornucopiaAwardServerPlayerIds = new long[nt];
		cornucopiaAwardServerPlayerNames = new String[nt];
		cornucopiaAwardServerCounts = new short[nt];
		cornucopiaAwardServerItemIds = new int[nt];
		cornucopiaAwardServerItemNums = new short[nt];
		for (int i = 0; i < nt; i++) {
			cornucopiaAwardServerTimes[i] = BaseIO.readInt(input);
			cornucopiaAwardServerPlayerIds[i] = BaseIO.readLong(input);
			cornucopiaAwardServerPlayerNames[i] = BaseIO.readUTF(input);
			cornucopiaAwardServerCounts[i] = BaseIO.readShort(input);
			cornucopiaAwardServerItemIds[i] = BaseIO.readShort(input);
			cornucopiaAwardServerItemNums[i] = BaseIO.readShort(input);
		}
		nt = BaseIO.readShort(input);
		cornucopiaAwardPersonTimes = new int[nt];
		cornucopiaAwardPersonCounts = new short[nt];
		cornucopiaAwardPersonItemIds = new int[nt];
		cornucopiaAwardPersonItemNums = new short[nt];

		for (int i = 0; i < nt; i++) {
			int t = BaseIO.readInt(input);
			short t2 = BaseIO.readShort(input);
			short t3 = BaseIO.readShort(input);
			short t4 = BaseIO.readShort(input);
			cornucopiaAwardPersonTimes[i] = t;
			cornucopiaAwardPersonCounts[i] = t2;
			cornucopiaAwardPersonItemIds[i] = t3;
			cornucopiaAwardPersonItemNums[i] = t4;
		}

	}private static void readJubaopen163(String input) {
		short nt = BaseIO.readShort(input);
		cornucopiaRandomAward = new int[nt];
		cornucopiaAwardIds = new int[nt][];
		cornucopiaAwardNums = new short[nt][];
		cornucopiaAwardStrongLevels = new int[nt][];
		cornucopiaAwardLianhunDecs = new String[nt][];
		cornucopiaAwardRates = new short[nt][];
		int[] indexs = new int[nt];
		int[] awardRandoms = new int[nt];
		int[][] awardIds = new int[nt][];
		short[][] awardCounts = new short[nt][];
		int[][] awardStrongLevels = new int[nt][];
		String[][] awardLianhunDecs = new String[nt][];
		short[][] awardRates = new short[nt][];
		for (int i = 0; i < nt; i++) {
			indexs[i] = i;
			awardRandoms[i] = BaseIO.readShort(input);
			short count = BaseIO.readShort(input);
			awardIds[i] = new int[count];
			awardCounts[i] = new short[count];
			awardStrongLevels[i] = new int[count];
			awardLianhunDecs[i] = new String[count];
			awardRates[i] = new short[count];
			for (int j = 0; j < count; j++) {
				
				int id = BaseIO.readInt(input);
				int awardCount = BaseIO.readInt(input);
				awardIds[i][j] = id;
				awardCounts[i][j] = (short) awardCount;
				// ids in this range carry a strengthen level and a soul-link description
				if (id <= -1000 && id >= -99999) {
					byte awardStrongLevel = BaseIO.readByte(input);
					String awardLianhunDec = BaseIO.readUTF(input);
					awardStrongLevels[i][j] = awardStrongLevel;
					awardLianhunDecs[i][j] = Common.getLianHunDecByServer(awardLianhunDec);
				}
				int awardRate = BaseIO.readInt(input);
				awardRates[i][j] = (short) awardRate;
			}
	}
		// 按照awardRandoms进行排序
		for (int i = 0; i < nt - 1; i++) {
			for (int j = 0; j < nt - 1 - i; j++) {
				if (awardRandoms[j] > awardRandoms[j + 1]) {
					int t1;
					t1 = awardRandoms[j];
					awardRandoms[j] = awardRandoms[j + 1];
					awardRandoms[j + 1] = t1;
					t1 = indexs[j];
					indexs[j] = indexs[j + 1];
					indexs[j + 1] = t1;
				}
			}
		}
		for (int i = 0; i < nt; i++) {
			int id = indexs[i];
			cornucopiaRandomAward[i] = awardRandoms[i];
			int m = (awardIds[id] == null ? 0 : awardIds[id].length);
			cornucopiaAwardIds[i] = new int[m];
			cornucopiaAwardNums[i] = new short[m];
			cornucopiaAwardStrongLevels[i] = new int[m];
			cornucopiaAwardLianhunDecs[i] = new String[m];
			cornucopiaAwardRates[i] = new short[m];
			
			for (int j = 0; j < m; j++) {
				cornucopiaAwardIds[i][j] = awardIds[id][j];
				cornucopiaAwardNums[i][j] = awardCounts[id][j];
				cornucopiaAwardStrongLevels[i][j] = awardStrongLevels[id][j];
				cornucopiaAwardLianhunDecs[i][j] = awardLianhunDecs[id][j];
				cornucopiaAwardRates[i][j] = awardRates[id][j];
			}
		}
		cornucopiaAwardUseItemId = BaseIO.readShort(input);
		nt = BaseIO.readShort(input);
		cornucopiaAwardTimes = new int[nt];
		cornucopiaAwardTimeCosts = new int[nt];
		for (int i = 0; i < nt; i++) {
			cornucopiaAwardTimes[i] = BaseIO.readShort(input);
			cornucopiaAwardTimeCosts[i] = BaseIO.readShort(input);
		}
		cornucopiaAwardUseItemNum = BaseIO.readShort(input);
		cornucopiaAwardTotalCount = BaseIO.readShort(input);
		cornucopiaAwardCurFinishCount = BaseIO.readShort(input);
		cornucopiaAwardTotalFinishCount = BaseIO.readInt(input);
		nt = BaseIO.readShort(input);
		cornucopiaAwardServerTimes = new int[nt];
		cornucopiaAwardServerPlayerIds = new long[nt];
		cornucopiaAwardServerPlayerNames = new String[nt];
		cornucopiaAwardServerCounts = new short[nt];
		cornucopiaAwardServerItemIds = new int[nt];
		cornucopiaAwardServerItemNums = new short[nt];
		for (int i = 0; i < nt; i++) {
			cornucopiaAwardServerTimes[i] = BaseIO.readInt(input);
			cornucopiaAwardServerPlayerIds[i] = BaseIO.readLong(input);
			cornucopiaAwardServerPlayerNames[i] = BaseIO.readUTF(input);
			cornucopiaAwardServerCounts[i] = BaseIO.readShort(input);
			cornucopiaAwardServerItemIds[i] = BaseIO.readInt(input);
			cornucopiaAwardServerItemNums[i] = BaseIO.readShort(input);
		}
		nt = BaseIO.readShort(input);
		cornucopiaAwardPersonTimes = new int[nt];
		cornucopiaAwardPersonCounts = new short[nt];
		cornucopiaAwardPersonItemIds = new int[nt];
		cornucopiaAwardPersonItemNums = new short[nt];

		for (int i = 0; i < nt; i++) {
			int t = BaseIO.readInt(input);
			short t2 = BaseIO.readShort(input);
			int t3 = BaseIO.readInt(input);
			short t4 = BaseIO.readShort(input);
			cornucopiaAwardPersonTimes[i] = t;
			cornucopiaAwardPersonCounts[i] = t2;
			cornucopiaAwardPersonItemIds[i] = t3;
			cornucopiaAwardPersonItemNums[i] = t4;
		}
		
		cornucopia_isDayReset = BaseIO.readByte(input) == 1;

	}
	
	static void destroyData() {
		StartTime = BaseUtil.getCurTime();
		ActivityTitle = null;
	}
}
