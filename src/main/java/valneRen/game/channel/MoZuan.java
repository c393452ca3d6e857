/*
 * Runs a membership reward overlay made of two corner icons and three panels: a daily gift, a
 * level-up gift and a privileges panel. It also holds the packet requests and response readers
 * that feed those panels. Each frame runTxMoZuan polls the server on timers and opens the flow
 * when an icon is tapped; the flow is then driven through run() and draw(), which dispatch on
 * status_tx and status_vip. A tap calls initVip, which requests task info; the matching ...Result
 * reader fills static fields and calls initVipUpdate, which asks for the membership state.
 * runVipUpdate then waits for vipState and picks a panel from it and from dayTaskState. All state
 * is in static fields shared by the run, draw and response methods, and a -1 return from any run
 * method means the overlay should close.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.TencentOpenAPI;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import valneRen.data.Item;
import valneRen.data.Role;
import valneRen.game.GameManager;
import valneRen.game.Properties;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;

/**
 * Holds only static members and is never instantiated; every panel shares the same static fields,
 * so the init method of a panel must run before its run and draw methods.
 */
public class MoZuan {
	public static final short SILVER_MALL = 6746;
	public static final short CHECK_INVIKE_FRIEND = 6747;
	public static final short CHECK_DETAIL = 6748;
	public static final short PAY_VIP = 6749;
	public static final short PAY_VIP_YEAR = 6750;
	/**
	 * Image names passed to BasePaint; several are also loaded with a "1" suffix, and the draw
	 * code picks the suffixed variant from vipState or dayTaskState.
	 */
	public static final String RES_LEVELIP_ICON = "vip/levelUp";
	public static final String RES_LEVELIP_SMALLICON = "vip/levelUpSmall";
	public static final String RES_WXLEVEL_ICON = "vip/wxLevelUp";
	public static final String RES_DAYTASK_ICON = "vip/dayTaskIcon";
	public static final String RES_DAYTASK_ICONSMALL = "vip/dayTaskIconSmall";
	public static final String RES_VIP_PAY_BUTTON = "vip/vipPay";
	public static final String RES_VIPYEAR_PAY_BUTTON = "vip/vipYearPay";
	public static final String RES_VIP_ICON = "vip/vipIcon";
	public static final String RES_PRIVILEGEDVIP = "vip/privilegedVip";
	/**
	 * One {x, y, width, height} rectangle per corner icon, filled by initTxMoZuan; index 0 is the
	 * level-up icon and index 1 the daily icon, matching txOpenPf_button_Names.
	 */
	static short[][] txOpenPf_button_poss;
	static String[] txOpenPf_button_Names;
	/**
	 * True while the last level-up response reported a claimable award; while set,
	 * runUpdateLevelUpTask stops polling and drawTxMoZuan draws a marker under icon 0.
	 */
	static boolean isShowAbleGainLevelUpAwardIcon;
	/**
	 * Set by every level-up response, then cleared when a level 60+ role has nothing to claim or
	 * after a successful claim; icon 0 is neither drawn nor clickable while false.
	 */
	public static boolean isShowLevelUpIcon;
	public static boolean isShowDaliyIcon;
	/**
	 * While this is 1, runUpdateLevelUpTask resets it to 0 after 90 seconds; each level-up
	 * response also resets it to 0.
	 */
	static int levelUpTaskUpdaetStatus;
	static long levelUpTaskUpdaetTimeCount;
	/**
	 * Time of the last background level-up poll, used to send at most one poll per 60 seconds.
	 */
	static long templevelUpTaskUpdaetReqTime;

	/**
	 * 0 means a daily info request may be sent and 1 means one is pending; the response sets 1 and
	 * a 60 second timer returns it to 0.
	 */
	static int dayTaskUpdateStatus = 0;
	static long dayTaskUpdateTimeCount;

	public final static int STATUS_TX_VIP = 1;
	/**
	 * Selects what run() and draw() drive; only STATUS_TX_VIP is handled, and any other value
	 * leaves them idle.
	 */
	static int status_tx;

	/**
	 * 0 means send base info now, 1 means sent and waiting (resent after 60 seconds), and 2 means
	 * the server accepted it, so no further sends happen.
	 */
	static int baseInfoSetStatus = 0;
	static long baseInfoSetTimeCount;
	/**
	 * -1 until the first daily response. 0 or 1 means a newcomer package id was received (0 on the
	 * first such response, 1 afterwards or once the icon is tapped). 2 means a daily award table
	 * was received, and 3 covers any other reply, which runVipUpdate reports as already claimed
	 * today.
	 */
	public static int dayTaskState = -1;
	/**
	 * Reset to -1 by initVipUpdate and set by reqUpdateVipStateResult: 0 non-member, 1 and 2
	 * member variants (2 selects the year-pay images), -2 closes the flow, -1 makes runVipUpdate
	 * keep waiting.
	 */
	public static int vipState = -1;
	/**
	 * Member level from the server; it picks the icon image (RES_VIP_ICON + level) and the rows of
	 * dayTaskAward_items to show.
	 */
	public static int vipLevel = 0;
	/**
	 * Highest level with a loaded icon; at this level the daily panel shows a message instead of
	 * the next-level list.
	 */
	static int vipMaxLevel = 7;
	// 状态
	private final static int STATUS_VIP_NEWHAND = 0;
	/**
	 * Values of status_vip; runVip and drawVip dispatch on them, and STATUS_VIP_EXIT makes runVip
	 * return -1.
	 */
	private final static int STATUS_VIP_DAYTASK = 1;
	private final static int STATUS_VIP_LEVELUP = 2;
	private final static int STATUS_VIP_PRIVILEGED = 3;
	private final static int STATUS_VIP_TASK_UPDATE = 4;
	private final static int STATUS_VIP_VIP_UPDATE = 6;
	public final static int STATUS_VIP_EXIT = -1;
	public static int status_vip;

	/**
	 * 0 routes runVipUpdate to the daily panels, any other non -1 value to the level-up panel, and
	 * -1 makes it return -1 at once.
	 */
	private static int curVipUpdateType = -1;
	/**
	 * Set when a daily claim succeeds or the server says it was already claimed; runNewHand and
	 * runDayTask then return -1 so the panel closes.
	 */
	private static boolean isGainDayTaskVipAward;

	// 新手
	private static int newHandItemId = -1;
	/**
	 * Contents of the newcomer package, read through Item from newHandItemId when that id is
	 * known; the item array replaces the default rows below.
	 */
	private static int newHand_inCoins;
	private static int newHand_inFoods;
	private static int newHand_inSilvers;
	/**
	 * Default newcomer rows as {item id, count}; initNewHand adds one list row per entry and
	 * drawNewHand reads them by row index.
	 */
	private static short[][] newHand_inItems = {
			{ 5, 1 }, { 5, 3 },
			{ 5, 5 }, { 5, 7 },
			{ 5, 9 }, { 5, 11 } };
	/**
	 * Geometry of the newcomer panel, computed by initNewHand and used by drawNewHand for its
	 * boxes and text.
	 */
	static int newHandVipMenuX;
	static int newHandVipMenuY;
	static int newHandVipMenuW;
	static int newHandVipMenuH;
	final static String newHandVipItemListName = "newHandVip";
	final static String newHandVipCommandListName = "newHandVip";
	/**
	 * Row height shared by all panel lists; each init method recomputes it, so only the panel most
	 * recently initialised draws with the right value.
	 */
	static int listItemH;
	/**
	 * Selected command index in the newcomer panel (1-based there, set from getSelectIdx + 1);
	 * runDayTask and runLevelUp reuse it for a 0-based index.
	 */
	static int listPanelIdx;
	static String newHandDec1 = "您是蓝钻贵族，我们为你准备了以下价值24Q币的大礼包：";
	static String newHandDec2 = "成为蓝钻贵族，将可获得以下价值24Q币的大礼包：";
	static String newHandDec3 = "此外，您还享受全场道具8折优惠，双倍升级礼包等尊贵特权！";

	// 每日任务
	private static short[][] dayTaskAward_items;
	/**
	 * Currency amounts and item rows of the current level's daily package; drawDayTask lists the
	 * nonzero currencies first, then the rows.
	 */
	private static int curDayTaskAward_coin;
	private static int curDayTaskAward_food;
	private static int curDayTaskAward_silver;
	private static short[][] curDayTaskAward_items = { { 5, 1 },
			{ 5, 3 }, { 5, 5 },
			{ 5, 7 }, { 5, 9 }, { 5, 11 } };
	/**
	 * Rows of the package whose table key is 0; filled by initDayTask but not drawn by it.
	 */
	private static short[][] curDayTaskAward_items1 = { { 5, 1 },
			{ 5, 3 }, { 5, 5 },
			{ 5, 7 }, { 5, 9 }, { 5, 11 } };
	/**
	 * Package for vipLevel + 1, listed in the lower daily list unless the role is at vipMaxLevel.
	 */
	private static int nextDayTaskAward_coin;
	private static int nextDayTaskAward_food;
	private static int nextDayTaskAward_silver;
	private static short[][] nextDayTaskAward_items = { { 5, 1 },
			{ 5, 3 }, { 5, 5 },
			{ 5, 7 }, { 5, 9 }, { 5, 11 } };
	/**
	 * Daily panel rectangle, copied from UIHandler.NewSUIMainBakPos by initDayTask.
	 */
	static int dayTaskMenuX;
	static int dayTaskMenuY;
	static int dayTaskMenuW;
	static int dayTaskMenuH;
	final static String dayTaskItemListName = "dayTask";
	final static String dayTaskItemListName2 = "dayTask2";
	final static String dayTaskCommandListName = "dayTask";
	/**
	 * Focus zone of the daily panel: 0 upper list, 1 lower list, 2 command row; the zone that has
	 * focus runs in mode 3 and the others in mode 2.
	 */
	static byte dayTask_mainidx = 1;
	static String illu_tipName;
	final static String illu_cmdName = "illu";

	// 升级任务
	private static int levelupItemId = -1;
	/**
	 * Set to 1 when the level-up panel opens and to 0 when a background level-up response carries
	 * an award.
	 */
	public static int isHaveLevelupTaskAward = -1;
	/**
	 * Level-up package contents read from levelupItemId; the lower list of drawLevelUp shows the
	 * same package with doubled counts.
	 */
	private static int levelupTaskAward_coin;
	private static int levelupTaskAward_food;
	private static int levelupTaskAward_silver;
	private static short[][] levelupTaskAward_items = { { 5, 1 },
			{ 5, 3 }, { 5, 5 },
			{ 5, 7 }, { 5, 9 }, { 5, 11 } };
	private static boolean isGainLevelupTaskAward;
	/**
	 * Level-up panel rectangle: centered on the screen from UtilAPI.ComSecondUI_W and
	 * ComSecondUI_H.
	 */
	static int levelupTaskMenuX;
	static int levelupTaskMenuY;
	static int levelupTaskMenuW;
	static int levelupTaskMenuH;
	final static String levelupTaskItemListName = "dayTask";
	final static String levelupTaskItemListName1 = "dayTask1";
	final static String levelupTaskCommandListName = "dayTask";
	/**
	 * Focus zone of the level-up panel, with the same 0/1/2 meaning as dayTask_mainidx.
	 */
	static byte levelup_mainidx = 1;

	// 任务列表
	public static long[] taskIds;
	/**
	 * Parallel arrays filled by updateTaskList; index i of each array describes the same task.
	 */
	public static String[] taskTiles;
	public static String[] taskDecs;
	public static String[] taskRewards;
	/**
	 * Type passed to the last reqCurDayTaskInfo: 0 means the user opened the panel, so the
	 * response opens or aborts the flow; 1 is a background refresh that only updates state.
	 */
	static int reqCurDayTaskInfoType;
	private static int reqLevelUpTaskInfoType;

	/**
	 * Loads the icon and button images and lays out the two corner icons. It also resets
	 * baseInfoSetStatus, so the next runUpdateTencetOpenInfo call sends base info again. Call it
	 * before runTxMoZuan or drawTxMoZuan, which read the rectangles built here.
	 */
	public static void initTxMoZuan() {
		baseInfoSetStatus = 0;
		txOpenPf_button_Names = new String[] { RES_LEVELIP_ICON,
				RES_DAYTASK_ICON };
		txOpenPf_button_poss = new short[2][4];
		// Right anchor for the icons; UI level 0 uses a narrower margin, e.g. on an 800 wide
		// screen x starts at 690 instead of 645.
		int x = BaseUtil.getScreenW() - 155;
		if (GameManager.getClientUiLevel() == 0) {
			x = BaseUtil.getScreenW() - 110;
		}
		int y = 30;
		// Walks from the last icon to the first, so the daily icon sits rightmost. For example,
		// from x = 645, a 40 wide icon 1 lands at 602 and a 50 wide icon 0 at 549, with a 3 pixel
		// gap between them.
		for (int i = txOpenPf_button_Names.length - 1; i >= 0; --i) {
			BasePaint.newImage(txOpenPf_button_Names[i]);
			int iw = BasePaint.getImageWidth(txOpenPf_button_Names[i]);
			int ih = BasePaint.getImageHeight(txOpenPf_button_Names[i]);
			// Width and gap are subtracted before storing, so each stored x is the icon's left
			// edge.
			x -= iw + 3;
			txOpenPf_button_poss[i][0] = (short) (x);
			txOpenPf_button_poss[i][1] = (short) (y);
			txOpenPf_button_poss[i][2] = (short) (iw);
			txOpenPf_button_poss[i][3] = (short) (ih);

		}
		BasePaint.newImage(MoZuan.RES_DAYTASK_ICON);
		BasePaint.newImage(MoZuan.RES_DAYTASK_ICON + "1");
		BasePaint.newImage(MoZuan.RES_VIP_PAY_BUTTON);
		BasePaint.newImage(MoZuan.RES_VIP_PAY_BUTTON + "1");
		BasePaint.newImage(MoZuan.RES_VIPYEAR_PAY_BUTTON);
		BasePaint.newImage(MoZuan.RES_VIPYEAR_PAY_BUTTON + "1");
		// Loads RES_VIP_ICON + 1 through + 7, the same names getVipIconImageName builds from
		// vipLevel.
		for (int i = 0; i < vipMaxLevel; ++i) {
			BasePaint.newImage(MoZuan.RES_VIP_ICON + (i + 1));
		}
		BasePaint.newImage("vip/vipIcon8_1");
	}

	/**
	 * Corner icons are handled only on screens wider than 320 pixels; at 320 or below, runTxMoZuan
	 * and drawTxMoZuan skip them.
	 */
	public static boolean isRunIcon() {
		if (UIHandler.SCREEN_W <= 320) {
			return false;
		}
		return true;
	}

	/**
	 * Called each frame while the icons are shown. It returns 0 when a tap opened the overlay,
	 * after which the caller should drive run() and draw(), and -1 otherwise. The background
	 * polling runs first, even when the icons are hidden.
	 */
	public static int runTxMoZuan() {
		runUpdateTencetOpenInfo();
		if (!isRunIcon()) {
			return -1;
		}
		if (txOpenPf_button_poss != null) {
			for (int i = 0; i < txOpenPf_button_poss.length; ++i) {
				short[] button_pos = txOpenPf_button_poss[i];
				if (BaseInput.isPointerAction(1,
						button_pos[0], button_pos[1], button_pos[2],
						button_pos[3])) {
					// Clears input so the same tap is not handled again by later checks in this
					// frame.
					BaseInput.clearState();
					if (i == 0) {
						// A tap on the level-up icon does nothing while that icon is hidden.
						if (!isShowLevelUpIcon) {
							return -1;
						}
						init(STATUS_TX_VIP);
						initVip(1);
					} else if (i == 1 && dayTaskState != -1) {
						// Moving 0 to 1 means initNewHand no longer opens the newcomer panel for a
						// non-member, and shows the privileges panel instead.
						if (dayTaskState == 0) {
							dayTaskState = 1;
						}
						init(STATUS_TX_VIP);
						initVip(0);
					}
					return 0;
				}
			}
		}
		return -1;
	}

	/**
	 * Draws the corner icons from the rectangles set by initTxMoZuan. The daily icon image is
	 * chosen from dayTaskState: 2 gives the normal image, 3 the "1" variant, and any other value
	 * an empty name.
	 */
	public static void drawTxMoZuan() {
		if (!isRunIcon()) {
			return;
		}
		for (int i = 0; i < txOpenPf_button_Names.length; ++i) {
			short[] button_pos = txOpenPf_button_poss[i];
			String imgName = txOpenPf_button_Names[i];
			if (i == 1) {
				if (dayTaskState == 2) {
					imgName = RES_DAYTASK_ICON;
				} else if (dayTaskState == 3) {
					imgName = RES_DAYTASK_ICON + "1";
				} else {
					imgName = "";
				}
			}
			if (i != 0 || isShowLevelUpIcon) {
				BasePaint.drawImage(imgName, button_pos[0], button_pos[1], 0, 0);
				// The claimable marker is centered under the icon; e.g. a 50 wide icon and a 30
				// wide marker put the marker 10 pixels in from the icon's left edge.
				if (i == 0 && isShowAbleGainLevelUpAwardIcon) {
					int resID = 6819;
					BaseRes.drawPng(resID, button_pos[0]
							+ (BasePaint.getImageWidth(imgName) - BaseRes
									.getResWidth(resID, -1)) / 2, button_pos[1]
							+ BasePaint.getImageHeight(imgName), 0);
				}
			}
		}
	}

	/**
	 * Background level-up polling: while no award is claimable it sends a type 1 request at most
	 * every 60000 ms. For example, after a poll at 10000 the next one goes out on the first frame
	 * at or after 70000.
	 */
	public static void runUpdateLevelUpTask() {
		long curTimeInMills = PageMain.getCurTime();
		if (levelUpTaskUpdaetStatus != 1) {
			if (!isShowAbleGainLevelUpAwardIcon) {
				if (curTimeInMills - templevelUpTaskUpdaetReqTime >= 60000L) {
					templevelUpTaskUpdaetReqTime = curTimeInMills;
					reqLevelUpTaskInfo(1);
					levelUpTaskUpdaetTimeCount = PageMain.getCurTime();
				}
			}
		} else {
			// Outside status 0, the state falls back to 0 after 90 seconds, which re-enables the
			// 60 second polling.
			if (curTimeInMills - levelUpTaskUpdaetTimeCount >= 90000L) {
				levelUpTaskUpdaetStatus = 0;
				levelUpTaskUpdaetTimeCount = curTimeInMills;
			}
		}
	}

	/**
	 * Requests daily info only while vipState is still -1; after the response sets status 1, it
	 * waits 60 seconds before it may ask again.
	 */
	public static void runDayTaskUpdate() {
		if (dayTaskUpdateStatus == 0) {
			if (MoZuan.vipState == -1) {
				dayTaskUpdateStatus = 1;
				reqCurDayTaskInfo(1);
				dayTaskUpdateTimeCount = PageMain.getCurTime();
			}
		} else if (dayTaskUpdateStatus == 1) {
			long curTimeInMills = PageMain.getCurTime();
			if (curTimeInMills - dayTaskUpdateTimeCount >= 60000L) {
				dayTaskUpdateStatus = 0;
				dayTaskUpdateTimeCount = curTimeInMills;
			}
		}
	}

	/**
	 * Sets the screen that run() and draw() dispatch on; pair it with initVip, as runTxMoZuan
	 * does.
	 */
	public static void init(int status_tx) {
		MoZuan.status_tx = status_tx;
	}

	/**
	 * A pending tip takes every frame until it ends; otherwise the membership flow runs, and its
	 * -1 is passed on so the caller closes the overlay.
	 */
	public static int run() {
		if (UtilAPI.isTip()) {
			UtilAPI.runComTip();
		} else {
			if (status_tx == MoZuan.STATUS_TX_VIP) {
				if (MoZuan.runVip() == -1) {
					return -1;
				}
			}
		}
		return 0;
	}

	/**
	 * Draws the panel first and the tip last, so the tip appears above the panel.
	 */
	public static void draw() {
		if (status_tx == MoZuan.STATUS_TX_VIP) {
			MoZuan.drawVip();
		}
		if (UtilAPI.isTip()) {
			UtilAPI.drawComTip();
		}
	}

	/**
	 * The "1" variant is used for both member states, 1 and 2.
	 */
	public static void drawVipPayButton(int x, int y) {
		BasePaint.drawImage(RES_VIP_PAY_BUTTON
				+ (vipState == 1 || vipState == 2 ? "1" : ""), x, y, 0, 0);
	}

	/**
	 * Only vipState 2 switches the year-pay image to its "1" variant.
	 */
	public static void drawVipYearPayButton(int x, int y) {
		BasePaint.drawImage(
				RES_VIPYEAR_PAY_BUTTON + (vipState == 2 ? "1" : ""), x, y, 0,
				0);
	}

	/**
	 * Returns a name only for vipState 1, e.g. level 3 gives RES_VIP_ICON + 3; for vipState 0 or 2
	 * it returns the empty default.
	 */
	private static String getVipIconImageName() {
		String vipIconImageName = "";
		if (MoZuan.vipState == 1) {
			vipIconImageName = RES_VIP_ICON + MoZuan.vipLevel;
		}
		return vipIconImageName;
	}

	/**
	 * Draws nothing when getVipIconImageName returns its empty default.
	 */
	public static void drawVipIcon(int x, int y) {
		{
			String vipIconImageName = getVipIconImageName();
			if (vipIconImageName != "") {
				BasePaint.drawImage(vipIconImageName, x, y, 0, 0);
			}
		}
	}

	/**
	 * Per-frame base info sync. In state 0 it sends once and moves to 1, using TencentMsdk data on
	 * the "msdk" channel and TencentDT data otherwise. A state stuck at 1 is retried after 60
	 * seconds, and state 2 stops sending. The daily and level-up polls are skipped on the "txdtSG"
	 * channel.
	 */
	public static void runUpdateTencetOpenInfo() {
		if (baseInfoSetStatus == 0) {
			baseInfoSetStatus = 1;
			if (Properties.getChannelSecondId().equals("msdk")) {
				reqSetTXMsdkBaseInfo();
			} else {
				reqSetTXOpenBaseInfo();
			}
			baseInfoSetTimeCount = PageMain.getCurTime();
		} else if (baseInfoSetStatus == 1) {
			long curTimeInMills = PageMain.getCurTime();
			if (curTimeInMills - baseInfoSetTimeCount >= 60000L) {
				baseInfoSetStatus = 0;
				baseInfoSetTimeCount = curTimeInMills;
			}
		}
		if (!Properties.getChannelSecondId().equals("txdtSG")) {
			runDayTaskUpdate();
			runUpdateLevelUpTask();
		}
	}

	/**
	 * Sends the query string from TencentDT as a single UTF field. The bytes are taken from the
	 * "data" stream before closeDos, because the stream's content is not used once it is closed.
	 */
	public static void reqSetTXOpenBaseInfo() {
		baseInfoSetStatus = 1;
		String dosName = "data";
		BaseIO.openDos(dosName);
		BaseIO.writeUTF(dosName, TencentDT.getQueryString());
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_UPDATE_BASEINFO, data);
	}

	/**
	 * Same packet layout and type as reqSetTXOpenBaseInfo, but the query string comes from
	 * TencentMsdk.
	 */
	public static void reqSetTXMsdkBaseInfo() {
		baseInfoSetStatus = 1;
		String dosName = "data";
		BaseIO.openDos(dosName);
		BaseIO.writeUTF(dosName, TencentMsdk.getQueryString());
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_UPDATE_BASEINFO, data);
	}

	/**
	 * Reads the base info reply: a byte of 1 moves the state to 2 and stops sending; any other
	 * value resets it to 0, so the next frame sends again.
	 */
	public static void reqSetTXOpenBaseInfoResult(String dosName) {
		byte result = BaseIO.readByte(dosName);
		if (result == 1) {
			baseInfoSetStatus = 2;
		} else {
			baseInfoSetStatus = 0;
		}
	}

	/**
	 * 0 starts the daily flow and any other value starts the level-up flow.
	 */
	public static void initVip(int curVipUpdateType) {
		MoZuan.initTaskUpdate(curVipUpdateType);
	}

	/**
	 * Runs the handler for the current status_vip; an unknown value returns 0 and leaves the
	 * overlay open with nothing to run.
	 */
	public static int runVip() {
		if (MoZuan.status_vip == STATUS_VIP_EXIT) {
			return -1;
		} else {
			if (MoZuan.status_vip == STATUS_VIP_TASK_UPDATE) {
				return MoZuan.runTaskUpdate();
			} else if (MoZuan.status_vip == STATUS_VIP_VIP_UPDATE) {
				return MoZuan.runVipUpdate();
			} else if (MoZuan.status_vip == STATUS_VIP_NEWHAND) {
				return MoZuan.runNewHand();
			} else if (MoZuan.status_vip == STATUS_VIP_DAYTASK) {
				return MoZuan.runDayTask();
			} else if (MoZuan.status_vip == STATUS_VIP_LEVELUP) {
				return MoZuan.runLevelUp();
			} else if (MoZuan.status_vip == STATUS_VIP_PRIVILEGED) {
				return MoZuan.runPrivilegedVip();
			}
			return 0;
		}
	}

	/**
	 * The two if-chains check disjoint status values, so at most one draw method runs per frame.
	 */
	public static void drawVip() {
		if (MoZuan.status_vip == STATUS_VIP_TASK_UPDATE) {
			MoZuan.drawDayTaskUpdate();
		} else if (MoZuan.status_vip == STATUS_VIP_VIP_UPDATE) {
			MoZuan.drawVipUpdate();
		}
		if (MoZuan.status_vip == STATUS_VIP_NEWHAND) {
			MoZuan.drawNewHand();
		} else if (MoZuan.status_vip == STATUS_VIP_DAYTASK) {
			MoZuan.drawDayTask();
		} else if (MoZuan.status_vip == STATUS_VIP_LEVELUP) {
			MoZuan.drawLevelUp();
		} else if (MoZuan.status_vip == STATUS_VIP_PRIVILEGED) {
			MoZuan.drawPrivilegedVip();
		}
	}

	/**
	 * Sends a user-initiated request (type 0), so the response opens the panel or reports failure,
	 * and shows a loading tip while it waits.
	 */
	private static void initTaskUpdate(int curVipUpdateType) {
		if (curVipUpdateType == 0) {
			reqCurDayTaskInfo(0);
		} else {
			reqLevelUpTaskInfo(0);
		}
		UtilAPI.initComConnectTip("信息加载中...");
		MoZuan.status_vip = STATUS_VIP_TASK_UPDATE;
	}

	private static int runTaskUpdate() {
		return -1;
	}

	private static void drawDayTaskUpdate() {
	}

	/**
	 * Clears vipState before asking again, so runVipUpdate waits for a fresh answer instead of
	 * acting on an old one. With -1 no request is sent and runVipUpdate closes at once. The tip is
	 * created but not flagged as active, so run() still routes frames to runVipUpdate, which runs
	 * the tip itself.
	 */
	public static void initVipUpdate(int curVipUpdateType) {
		MoZuan.vipState = -1;
		MoZuan.curVipUpdateType = curVipUpdateType;
		if (MoZuan.curVipUpdateType != -1) {
			MoZuan.reqUpdateVipState();
			UtilAPI.initComConnectTip("信息加载中...");
			UtilAPI.setIsTip(false);
		}
		MoZuan.status_vip = STATUS_VIP_VIP_UPDATE;
	}

	/**
	 * Waits for the membership answer and then opens the matching panel. Each init method changes
	 * status_vip, so this method stops running once a panel is open. A runNormalTip result of 200
	 * or a vipState of -2 ends the flow.
	 */
	private static int runVipUpdate() {
		if (MoZuan.curVipUpdateType == -1) {
			return -1;
		}
		int result = UtilAPI.runNormalTip();
		if (result == 200) {
			return -1;
		}
		switch (MoZuan.vipState) {
		case -2:
			return -1;
		case -1:
			break;
		default:
			// In the daily path a non-member always gets the privileges panel; members are routed
			// by dayTaskState: 0 or 1 newcomer, 2 daily list, 3 a claimed-today message and close.
			if (MoZuan.curVipUpdateType == 0) {
				if (MoZuan.vipState == 0) {
					initPrivilegedVip();
				} else {
					if (MoZuan.dayTaskState == 0 || MoZuan.dayTaskState == 1) {
						if (MoZuan.initNewHand() == -1) {
							return -1;
						}
					} else if (MoZuan.dayTaskState == 2) {
						if (MoZuan.initDayTask() == -1) {
							return -1;
						}
					} else if (MoZuan.dayTaskState == 3) {
						UtilAPI.setIsTip(false);
						UtilAPI.initColorArrayFontTip(
								"您今日已领取过,请明日再来!", 1);
						return -1;
					}
				}
			} else {
				if (MoZuan.initLevelUp() == -1) {
					return -1;
				}
			}
		}
		return 0;
	}

	private static void drawVipUpdate() {
		UtilAPI.drawComTip();
	}

	/**
	 * Opens the newcomer panel or the privileges panel. It returns -1 only when vipState is still
	 * unknown. The list gets one row per package item, and the command row is built to match the
	 * membership state.
	 */
	private static int initNewHand() {
		if (MoZuan.vipState == -1) {
			return -1;
		}
		if (newHandItemId != -1) {
			newHand_inCoins = Item.getInCoins(newHandItemId);
			newHand_inFoods = Item.getInFoods(newHandItemId);
			newHand_inSilvers = Item.getInSilvers(newHandItemId);
			newHand_inItems = Item.getInItems(newHandItemId);
		}

		// For a non-member the newcomer panel opens only on dayTaskState 0; otherwise the
		// privileges panel is shown.
		if (MoZuan.vipState == 0) {
			if (dayTaskState == 0) {
				MoZuan.initNewHandNoVip();
				MoZuan.status_vip = STATUS_VIP_NEWHAND;
			} else {
				initPrivilegedVip();
				MoZuan.status_vip = STATUS_VIP_PRIVILEGED;
			}
		} else {
			MoZuan.initNewHandVip();
			MoZuan.status_vip = STATUS_VIP_NEWHAND;
		}
		if (MoZuan.status_vip == STATUS_VIP_NEWHAND) {
			isGainDayTaskVipAward = false;
			// Row height is the height of resource 2126 plus 16, but at least two text lines plus
			// 10. For example, a 40 tall resource with a 24 tall font gives max(56, 58) = 58.
			listItemH = BaseRes.getResHeight(2126, -1) + 16;
			int fontH = BasePaint.getFontHeight();
			if (listItemH < fontH * 2 + 10) {
				listItemH = fontH * 2 + 10;
			}
			// The panel width starts at 400 and widens to fit the third description line; e.g. a
			// 380 wide line gives decWidth 430, so the panel becomes 450 wide.
			int decWidth = BasePaint.getStringWidth(newHandDec3) + 50;
			newHandVipMenuW = 400;
			if (newHandVipMenuW < decWidth) {
				newHandVipMenuW = decWidth + 20;
			}
			// Height holds three rows plus 110 pixels for the heading and buttons, and the panel
			// is centered on the screen.
			newHandVipMenuH = listItemH * 3 + 110;
			newHandVipMenuX = (BaseUtil.getScreenW() - newHandVipMenuW) / 2;
			newHandVipMenuY = (BaseUtil.getScreenH() - newHandVipMenuH) / 2;

			{
				ItemList.destroy(newHandVipItemListName);
				ItemList.newItemList(
						newHandVipItemListName,
						new short[] {
								(short) (UIHandler.NewSUIMainBakPos[0] + 5),
								(short) (UIHandler.NewSUIMainBakPos[4] + 5),
								(short) (UIHandler.NewSUIMainBakPos[2] - 30),
								(short) (UIHandler.NewSUIMainBakPos[5] - 10) });
			}
			{
				if (newHand_inItems != null)
					for (int i = 0; i < newHand_inItems.length; ++i) {
						ItemList.addItem(newHandVipItemListName, listItemH);
					}
			}
			{
				CommandList.destroy(newHandVipCommandListName, true);
				CommandList.newCmdGroup(newHandVipCommandListName);
				int txBtnW_left = BasePaint.getStringWidth("续费蓝钻") + 30;
				int currentButtonW = UtilAPI.getButtonWidth(41);
				int buttonH = UtilAPI.getButtonHeight(40);
				String conNameVip = newHandVipCommandListName + "conVip";
				String conName = "";
				// A non-member gets one pay button before "return", which puts "return" at 1-based
				// index 2; members get claim, pay and return, which puts "return" at index 3.
				if (MoZuan.vipState == 0) {
					conName = conNameVip;
					Command.newCmd(conName, currentButtonW, buttonH);
					CommandList.addGroupCmd(newHandVipCommandListName, conName,
							UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
					listPanelIdx = 2;
				} else {
					String cmdName = newHandVipCommandListName + "gain";
					Command.newCmd(cmdName, 41, 2639, 2639, "", currentButtonW);
					CommandList.addGroupCmd(newHandVipCommandListName,
							cmdName, UIHandler.NewSUIMainBakPos[0],
							UIHandler.NewBtnY);
					conName = conNameVip;
					Command.newCmd(conName, 8, -1, 3616, "续费蓝钻", currentButtonW);
					CommandList
							.addGroupCmd(
									newHandVipCommandListName,
									conName,
									UIHandler.NewSUIMainBakPos[0]
											+ (UIHandler.NewSUIMainBakPos[2] - currentButtonW)
											/ 2, UIHandler.NewBtnY);
					listPanelIdx = 3;
				}
				conName = newHandVipCommandListName + "return";
				Command.newCmd(conName, 40, 2547, 2547, "返回",
						UtilAPI.getButtonWidth(40));
				CommandList.addGroupCmd(newHandVipCommandListName, conName,
						UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2]
								- UtilAPI.getButtonWidth(40),
						UIHandler.NewBtnY);
				// "return" is added last and selected, so an accidental confirm closes the panel
				// rather than claiming or paying.
				CommandList.setSelectIdx(newHandVipCommandListName, conName);
			}
		}
		return 0;
	}

	/**
	 * A pointer inside the list only scrolls it; otherwise the command row runs, and only an id
	 * ending in "2" acts on the selection. The 1-based listPanelIdx means a non-member has pay=1
	 * and return=2, and a member has claim=1, pay=2 and return=3.
	 */
	private static int runNewHand() {
		if (isGainDayTaskVipAward) {
			return -1;
		}
		int result = UIHandler.runNewSUIReturn();
		if (result == 0) {
			return -1;
		}
		int[] itemListPos = ItemList.getPosInfo(newHandVipItemListName);
		if (BaseInput.isPointerAction(1,
				itemListPos[0], itemListPos[1], itemListPos[2], itemListPos[3])) {
			ItemList.runItemList(newHandVipItemListName, 2);
		} else {
			String id = CommandList
					.run(newHandVipCommandListName, 2);
			if (!id.endsWith("0")) {
				listPanelIdx = CommandList.getSelectIdx(newHandVipCommandListName)+1;
				if (id.endsWith("2")) {
					if (vipState == 0) {
						if (listPanelIdx == 1) {
							TencentOpenAPI.vipPay(0);
							return -1;
						} else if (listPanelIdx == 2) {
							return -1;
						}
					}else {
						if (listPanelIdx == 1) {
							// A claim keeps the panel open behind a connect tip; the result sets
							// isGainDayTaskVipAward, and the next frame returns -1.
							MoZuan.reqGainDayTaskAward();
							UtilAPI.initComConnectTip("领取奖励中，请稍候...");
							return 0;
						}else if (listPanelIdx == 2) {
							TencentOpenAPI.vipPay(0);
							return -1;
						}
						else if (listPanelIdx == 3) {
							return -1;
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Draws the panel box and only the visible rows of the list inside a clip, restoring the old
	 * clip afterwards. It then draws the command row, overlays the pay image on the "conVip"
	 * command, and adds the heading and footer text.
	 */
	private static void drawNewHand() {
		UtilAPI.drawBox(5, newHandVipMenuX - 1, newHandVipMenuY
				- 5, newHandVipMenuW + 2, newHandVipMenuH + 7);
		String itemListName = newHandVipItemListName;
		int[] itemListPos = ItemList.getPosInfo(itemListName);
		int[] oldClip = BasePaint.getClip();
		int itemNum = ItemList.getItemNum(itemListName);
		if (itemNum == 0) {
			UtilAPI.drawBox(5, newHandVipMenuX + 5,
					newHandVipMenuY + 30, newHandVipMenuW - 10,
					newHandVipMenuH - 70);
			BasePaint.setColor(7265480);
			BasePaint.drawString("列表为空", newHandVipMenuX + 15,
					newHandVipMenuY + 35, 0);
		} else {
			BasePaint.setClip(itemListPos[0] - 3, itemListPos[1]
					- 3, itemListPos[2] + 20, itemListPos[3]
					);
			int x = itemListPos[0] + 6;
			for (int i = 0; i < itemNum; ++i) {
				short[] inItemInfo = newHand_inItems[i];
				// A row's screen y is list top + row offset - scroll offset (itemListPos[4]); rows
				// outside the list window are skipped.
				int itemPosY = itemListPos[1]
						+ ItemList.getItemPos(itemListName, i)
						- itemListPos[4];
				if (itemPosY < itemListPos[1] + itemListPos[3]
						&& itemPosY + listItemH > itemListPos[1]) {
					UtilAPI.drawBox(5, itemListPos[0],
							itemPosY, itemListPos[2], listItemH);
					short iconID = Item.getIcon(inItemInfo[0]);
					int iconW = BaseRes.getResWidth(iconID, -1);
					int iconH = BaseRes.getResHeight(iconID, -1);
					int iconY = itemPosY + (listItemH - iconH) / 2;
					BaseRes.drawPng(iconID, x, iconY, 0);
					BasePaint
							.drawString(Item.getName(inItemInfo[0]), x + iconW + 5,
									iconY, 0);
					BasePaint.drawString("数量：" + inItemInfo[1], x + iconW + 5,
							iconY + iconH - BasePaint.getFontHeight(), 0);

				}
			}
			ItemList.drawScroll(itemListName, itemListPos[0] + itemListPos[2]
					+ 3, itemListPos[1], itemListPos[3]);
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}
		String conName = "";
		conName = newHandVipCommandListName;
		boolean drawItemFocus = listPanelIdx == 1 || listPanelIdx == 2 || listPanelIdx == 3;
		CommandList.draw(conName, drawItemFocus);
		// Subtracting half of the image-minus-command size centers the pay image over its command;
		// the same result as adding half of the command-minus-image size.
		int txButtonX = CommandList.getGroupCmdPosX(
				newHandVipCommandListName, newHandVipCommandListName + "conVip")
				- (BasePaint.getImageWidth("vip/vipPay") - Command
						.getCmdWidth(newHandVipCommandListName + "conVip")) / 2;
		int txButtonY = CommandList.getGroupCmdPosY(
				newHandVipCommandListName, newHandVipCommandListName + "conVip")
				- (BasePaint.getImageHeight("vip/vipPay") - Command
						.getCmdHeight(newHandVipCommandListName + "conVip")) / 2;
		{
			if (vipState == 1) {
				BasePaint.drawImage("vip/vipPay1", txButtonX, txButtonY, 0, 0);
			} else if (vipState == 2) {
				BasePaint.drawImage("vip/vipYearPay1", txButtonX, txButtonY, 0,
						0);
			} else {
				int txButtonX_ = CommandList.getGroupCmdPosX(
						newHandVipCommandListName, newHandVipCommandListName
								+ "conVip");
				int txButtonY_ = CommandList.getGroupCmdPosY(
						newHandVipCommandListName, newHandVipCommandListName
								+ "conVip");
				int txButtonCmdW = Command
						.getCmdWidth(newHandVipCommandListName + "conVip");
				int txButtonCmdH = Command
						.getCmdHeight(newHandVipCommandListName + "conVip");
				MoZuan.drawVipPayButton(txButtonX_
						+ (txButtonCmdW - BasePaint.getImageWidth(RES_VIP_PAY_BUTTON))
						/ 2, txButtonY_
						+ (txButtonCmdH - BasePaint
								.getImageHeight(RES_VIP_PAY_BUTTON)) / 2);
			}
		}
		// The footer strip is placed 5 pixels above the "return" button row, and the third
		// description line sits one font line above it.
		int payY = CommandList.getGroupCmdPosY(
				newHandVipCommandListName, newHandVipCommandListName + "return");
		payY -= 5;
		UtilAPI.drawButton(newHandVipMenuX + 10, payY, 10, newHandVipMenuW
				- 20, -1, false);
		BasePaint.setColor(16776960);
		// The text switches on vipState, but it is centered using the width of newHandDec1.
		BasePaint.drawString(
				vipState == 0 ? newHandDec2 : newHandDec1,
				newHandVipMenuX
						+ (newHandVipMenuW - BasePaint
								.getStringWidth(newHandDec1)) / 2,
				itemListPos[1] - BasePaint.getFontHeight() - 5, 0);
		BasePaint.drawString(newHandDec3, newHandVipMenuX
				+ (newHandVipMenuW - BasePaint.getStringWidth(newHandDec3)) / 2,
				payY - BasePaint.getFontHeight() - 5, 0);
		if (vipState == 1 || vipState == 2) {
			drawVipIcon(newHandVipMenuX, newHandVipMenuY);
		}
	}

	static void initNewHandVip() {
	}

	static int runNewHandVip() {
		return 0;
	}

	static void drawNewHandVip() {
	}

	static void initNewHandNoVip() {
	}

	static int runNewHandNoVip() {
		return 0;
	}

	static void drawNewHandNoVip() {
	}

	/**
	 * For members this loads the current, base and next-level packages from the daily table, then
	 * builds two lists and three commands. Non-members get the privileges panel instead. It
	 * returns -1 only while vipState is unknown.
	 */
	private static int initDayTask() {
		if (MoZuan.vipState == -1) {
			return -1;
		}
		if (MoZuan.vipState == 0) {
			MoZuan.initPrivilegedVip();
			MoZuan.status_vip = STATUS_VIP_PRIVILEGED;
		} else {
			MoZuan.status_vip = STATUS_VIP_DAYTASK;
			if (MoZuan.vipState == 1) {
				MoZuan.initDayTaskVip();
			} else {
				MoZuan.initDayTaskYearVip();
			}
			isGainDayTaskVipAward = false;
			short curAward = -1;
			short currentAward = -1;
			short nextAward = -1;
			if (dayTaskAward_items != null) {
				// Each table row is {level, package id}. For example, with vipLevel 3 and rows
				// {0,100}, {3,130}, {4,140}, the packages are cur = 130, base = 100 and next =
				// 140. A row matching vipLevel is tested before the level 0 check.
				for (int i = 0; i < dayTaskAward_items.length; ++i) {
					if (dayTaskAward_items[i][0] == vipLevel) {
						curAward = dayTaskAward_items[i][1];
					} else if (dayTaskAward_items[i][0] == 0) {
						currentAward = dayTaskAward_items[i][1];
					} else if (dayTaskAward_items[i][0] == vipLevel + 1) {
						nextAward = dayTaskAward_items[i][1];
					}
				}
			}
			if (curAward >= 0) {
				curDayTaskAward_coin = Item.getInCoins(curAward);
				curDayTaskAward_food = Item.getInFoods(curAward);
				curDayTaskAward_silver = Item.getInSilvers(curAward);
				curDayTaskAward_items = Item.getInItems(curAward);
			} else {
				curDayTaskAward_items = new short[0][];
			}
			if (currentAward >= 0) {

				curDayTaskAward_items1 = Item.getInItems(currentAward);
			} else {
				curDayTaskAward_items1 = new short[0][];
			}
			if (nextAward >= 0) {
				nextDayTaskAward_coin = Item.getInCoins(nextAward);
				nextDayTaskAward_food = Item.getInFoods(nextAward);
				nextDayTaskAward_silver = Item.getInSilvers(nextAward);
				nextDayTaskAward_items = Item.getInItems(nextAward);
			} else {
				nextDayTaskAward_items = new short[0][];
			}

			listItemH = BaseRes.getResHeight(2126, -1) + 4;
			dayTaskMenuX = UIHandler.NewSUIMainBakPos[0];
			dayTaskMenuY = UIHandler.NewSUIMainBakPos[4];
			dayTaskMenuW = UIHandler.NewSUIMainBakPos[2];
			dayTaskMenuH = UIHandler.NewSUIMainBakPos[5];

			// The upper list shows two rows, or three at max level where the lower list is unused.
			// For example, with rows 44 high, a 400 tall panel and a 20 tall font, the upper list
			// is 93 high and the lower one is 400 - 25 - 40 - 93 = 242.
			int listTop1CurItemNum = 2;
			if (vipLevel == vipMaxLevel) {
				listTop1CurItemNum = 3;
			}
			{
				int listHeight = listItemH * listTop1CurItemNum + 5;
				int listH = dayTaskMenuH - 25 - BasePaint.getFontHeight() * 2
						- listHeight;

				{
					ItemList.destroy(dayTaskItemListName);
					ItemList.newItemList(dayTaskItemListName, new short[] {
							(short) (dayTaskMenuX),
							(short) (dayTaskMenuY + 10 + BasePaint.getFontHeight()),
							(short) (dayTaskMenuW - 30),
							(short) (listHeight) });
				}
				// Rows are added as nonzero coin, food and silver first, then items, the same
				// order drawDayTask walks.
				if (curDayTaskAward_coin > 0) {
					ItemList.addItem(dayTaskItemListName, listItemH);
				}
				if (curDayTaskAward_food > 0) {
					ItemList.addItem(dayTaskItemListName, listItemH);
				}
				if (curDayTaskAward_silver > 0) {
					ItemList.addItem(dayTaskItemListName, listItemH);
				}
				if (curDayTaskAward_items != null) {
					for (int i = 0; i < curDayTaskAward_items.length; ++i) {
						ItemList.addItem(dayTaskItemListName, listItemH);
					}
				}
				{
					ItemList.destroy(dayTaskItemListName2);
					ItemList.newItemList(
							dayTaskItemListName2,
							new short[] {
									(short) (dayTaskMenuX),
									(short) (dayTaskMenuY
											+ 10 + BasePaint
											.getFontHeight() + 10 + BasePaint
											.getFontHeight() + listHeight),
									(short) (dayTaskMenuW - 30),
									(short) (listH) });

					// At max level the lower list is left empty, and drawDayTask shows a message
					// there instead.
					if (vipLevel != vipMaxLevel) {
						if (nextDayTaskAward_coin > 0) {
							ItemList.addItem(dayTaskItemListName2, listItemH);
						}
						if (nextDayTaskAward_food > 0) {
							ItemList.addItem(dayTaskItemListName2, listItemH);
						}
						if (nextDayTaskAward_silver > 0) {
							ItemList.addItem(dayTaskItemListName2, listItemH);
						}

						if (nextDayTaskAward_items != null) {
							for (int i = 0; i < nextDayTaskAward_items.length; ++i) {
								ItemList.addItem(dayTaskItemListName2, listItemH);
							}
						}
					}
				}
			}
			{
				CommandList.destroy(dayTaskCommandListName, true);
				CommandList.newCmdGroup(dayTaskCommandListName);
				int currentButtonW = UtilAPI.getButtonWidth(41);
				int buttonH = UtilAPI.getButtonHeight(40);
				{
					String cmdName = dayTaskCommandListName + "gain";
					Command.newCmd(cmdName, 41, 2639, 2639, "", currentButtonW);
					CommandList.addGroupCmd(dayTaskCommandListName, cmdName,
							UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
				}
				{
					String cmdName = dayTaskCommandListName + "conVip";
					Command.newCmd(cmdName, 41, -1, 3616, "续费蓝钻", currentButtonW);
					CommandList.addGroupCmd(
							dayTaskCommandListName,
							cmdName,
							UIHandler.NewSUIMainBakPos[0]
									+ (UIHandler.NewSUIMainBakPos[2] - currentButtonW)
									/ 2, UIHandler.NewBtnY);
				}
				{
					String cmdName = dayTaskCommandListName + "return";
					Command.newCmd(cmdName, 40, 2547, 2547, "返回",
							UtilAPI.getButtonWidth(40));
					CommandList.addGroupCmd(dayTaskCommandListName, cmdName,
							UIHandler.NewSUIMainBakPos[0]
									+ UIHandler.NewSUIMainBakPos[2]
									- UtilAPI.getButtonWidth(40),
							UIHandler.NewBtnY);
				}
				// "return" starts selected with focus on the command row; the command indices are
				// claim 0, pay 1 and return 2.
				listPanelIdx = 3;
				CommandList.setSelectIdx(dayTaskCommandListName,
						dayTaskCommandListName + "return");
			}
			dayTask_mainidx = 2;
		}
		return 0;
	}

	/**
	 * Pointer input inside either list scrolls it; otherwise keys move focus between the upper
	 * list (0), the lower list (1) and the command row (2), and confirming on the command row
	 * claims, pays or closes. It returns -1 to close the panel.
	 */
	private static int runDayTask() {
		if (isGainDayTaskVipAward) {
			return -1;
		}
		int result = UIHandler.runNewSUIReturn();
		if (result == 0) {
			return -1;
		}
		int[] itemListTop1Pos = ItemList.getPosInfo(dayTaskItemListName);
		int[] itemListTop2Pos = ItemList.getPosInfo(dayTaskItemListName2);
		if (BaseInput.isPointerAction(1,
				itemListTop1Pos[0], itemListTop1Pos[1], itemListTop1Pos[2],
				itemListTop1Pos[3])) {
			ItemList.runItemList(dayTaskItemListName, 2);
		} else if (vipLevel != vipMaxLevel
				&& BaseInput.isPointerAction(1,
						itemListTop2Pos[0], itemListTop2Pos[1],
						itemListTop2Pos[2], itemListTop2Pos[3])) {
			ItemList.runItemList(dayTaskItemListName2, 2);
		} else {
			boolean isRunCmd = false;
			result = UtilAPI.runButtonSelect();
			if (result == 0) {
				// Two key codes act as shortcuts: the first closes the panel, and the second sends
				// the claim and keeps the panel open behind a tip.
				if (BaseInput.isSingleKeyPressed(262144)) {
					BaseInput.clearState();
					return -1;
				}
				if (BaseInput.isSingleKeyPressed(131072)) {
					MoZuan.reqGainDayTaskAward();
					UtilAPI.initComConnectTip("领取奖励中，请稍候...");
					BaseInput.clearState();
					return 0;
				}
				// Key 1 on the first command moves focus up to the lower list, or to the upper
				// list if the lower one is empty.
				if (dayTask_mainidx == 2 && CommandList.getSelectIdx(dayTaskCommandListName) == 0) {
					if (BaseInput.isSingleKeyPressed(1)) {
						if (ItemList.getItemNum(dayTaskItemListName2) != 0) {
							dayTask_mainidx = 1;
						} else if (ItemList.getItemNum(dayTaskItemListName) != 0) {
							dayTask_mainidx = 0;
						}
						BaseInput.clearState();
					}
				}
				String id = CommandList.run(dayTaskCommandListName, dayTask_mainidx == 2 ? 3 : 2);
				// An id ending in "1" puts focus on the commands, and one ending in "2" marks a
				// confirm, which is handled below once the lists have run.
				if (!id.endsWith("0")) {
					if (id.endsWith("1")) {
						dayTask_mainidx = 2;
					} else if (id.endsWith("2")) {
						isRunCmd = true;
						BaseInput.clearState();
					}
				}
				int result_ = ItemList.runItemList(dayTaskItemListName,
						dayTask_mainidx == 0 ? 3 : 2);
				if (ItemList.getItemNum(dayTaskItemListName) != 0) {
					// Results at or above 10000 give this list focus; a result equal to the row
					// count moves focus on; -1 only clears input; values of -100 or less select
					// row -result - 100 and keep focus here.
					if (result_ >= 10000) {
						result_ -= 10000;
						dayTask_mainidx = 0;
					} else if (result_ == ItemList.getItemNum(dayTaskItemListName)) {
						int index = ItemList.getItemNum(dayTaskItemListName) - 1;
						if (ItemList.getItemNum(dayTaskItemListName2) != 0) {
							dayTask_mainidx = 1;
						} else {
							dayTask_mainidx = 2;
						}
						BaseInput.clearState();
					} else if (result_ == -1) {
						BaseInput.clearState();
					} else if (result_ <= -100) {
						int realIndex = -result_ - 100;
						dayTask_mainidx = 0;
					}
				}
				{
					result_ = ItemList.runItemList(dayTaskItemListName2,
							dayTask_mainidx == 1 ? 3 : 2);
					if (ItemList.getItemNum(dayTaskItemListName2) != 0) {
						if (result_ >= 10000) {
							result_ -= 10000;
							dayTask_mainidx = 1;
						} else if (result_ == ItemList.getItemNum(dayTaskItemListName2)) {
							int index = ItemList.getItemNum(dayTaskItemListName2) - 1;
							dayTask_mainidx = 2;
							BaseInput.clearState();
						} else if (result_ == -1) {
							if (ItemList.getItemNum(dayTaskItemListName) != 0) {
								dayTask_mainidx = 0;
							} else {
								dayTask_mainidx = 2;
							}
							BaseInput.clearState();
						} else if (result_ <= -100) {
							int realIndex = -result_ - 100;
							dayTask_mainidx = 1;
						}
					}
				}
			}
			if (result == 2 || isRunCmd) {
				if (dayTask_mainidx == 2) {
					listPanelIdx = CommandList.getSelectIdx(dayTaskCommandListName);
					// Unlike the shortcut key, a claim from the command closes the panel at once;
					// the result handler still shows its tip.
					if (listPanelIdx == 0) {
						MoZuan.reqGainDayTaskAward();
						UtilAPI.initComConnectTip("领取奖励中，请稍候...");
						return -1;
					} else if (listPanelIdx == 1) {
						TencentDT.payForMoZuan();
						return -1;
					} else if (listPanelIdx == 2) {
						return -1;
					}
				}

			}
		}
		return 0;
	}

	/**
	 * Draws the level heading with the member icon, the current package list, the next-level list
	 * or the max-level message, the command row, and the pay image over "conVip". A list whose
	 * drawScroll returns false is widened by 20 pixels to fill the space of the scroll bar.
	 */
	private static void drawDayTask() {
		UIHandler.drawNewSecondUI("蓝钻贵族每日礼包");
		UtilAPI.drawBox(5, dayTaskMenuX + 5,
				dayTaskMenuY + 5, dayTaskMenuW - 10,
				dayTaskMenuH - 10);
		int[] oldClip = BasePaint.getClip();
		int fontH = BasePaint.getFontHeight();
		String itemListName = dayTaskItemListName;
		int[] itemListPos = ItemList.getPosInfo(itemListName);
		{
			BasePaint.setColor(16776960);
			String dec = "您是蓝钻贵族：" + vipLevel + "级";
			BasePaint.drawString(dec, dayTaskMenuX + 10, dayTaskMenuY
					+ 5, 0);
			BasePaint.resetDefaultFont();
			String imgName = getVipIconImageName();
			drawVipIcon(dayTaskMenuX + 10
					+ BasePaint.getStringWidth(dec), dayTaskMenuY
					+ 5
					+ (fontH - BasePaint.getImageHeight(imgName)) / 2);
		}
		int listW = itemListPos[2];
		if (!ItemList.drawScroll(itemListName,
				itemListPos[0] + listW, itemListPos[1],
				itemListPos[3])){
			listW += 20;
		}
		{
			BasePaint
					.setClip(itemListPos[0], itemListPos[1], listW, itemListPos[3]);
			int x = itemListPos[0] + 5;
			int itemNum = ItemList.getItemNum(itemListName);
			BasePaint.setColor(7265480);
			// 位标记：2 铜钱，4 粮食，8 白银，排在物品之前
			int ioinInfo = 0;
			int inItemsStartIndex = 0;
			{
				if (curDayTaskAward_coin > 0) {
					ioinInfo |= 2;
					inItemsStartIndex++;
				} if (curDayTaskAward_food > 0) {
					ioinInfo |= 4;
					inItemsStartIndex++;
				} if (curDayTaskAward_silver > 0) {
					ioinInfo |= 8;
					inItemsStartIndex++;
				}
			}
			{
				for (int i = 0; i < itemNum; ++i) {
					short iconID = 0;
					String itemName = "";
					int num = 0;
					if (ioinInfo != 0) {
						if ((ioinInfo & 2) == 2) {
							iconID = Item.getIcon(83);
							itemName = "铜钱";
							num = curDayTaskAward_coin;
							ioinInfo &= ~2;
						}else if ((ioinInfo & 4) == 4) {
							iconID = Item.getIcon(54);
							itemName = "粮食";
							num = curDayTaskAward_food;
							ioinInfo &= ~4;
						} else if ((ioinInfo & 8) == 8) {
							iconID = Item.getIcon(95);
							itemName = "白银";
							num = curDayTaskAward_silver;
							ioinInfo &= ~8;
						}
					} else {
						short[] inItemInfo = curDayTaskAward_items[i
								- inItemsStartIndex];
						iconID = Item.getIcon(inItemInfo[0]);
						itemName = Item.getName(inItemInfo[0]);
						num = inItemInfo[1];
					}
					int itemPosY = itemListPos[1]
							+ ItemList.getItemPos(itemListName, i)
							- itemListPos[4];
					if (itemPosY < itemListPos[1] + itemListPos[3]
							&& itemPosY + listItemH > itemListPos[1]) {
						UtilAPI.drawBox(23, itemListPos[0],
								itemPosY, listW, listItemH);
						int iconW = BaseRes.getResWidth(iconID, -1);
						int iconH = BaseRes.getResHeight(iconID, -1);
						int iconY = itemPosY + (listItemH - iconH) / 2;
						BaseRes.drawPng(iconID, x, iconY, 0);
						BasePaint.drawString(itemName, x + iconW + 5, iconY, 0);
						BasePaint.drawString("数量：" + num, x + iconW + 5, iconY
								+ iconH - BasePaint.getFontHeight(), 0);

						// The focus frame is drawn only when the upper list holds focus, so a
						// stale selection in an unfocused list is not highlighted.
						boolean isFocus = ItemList.getSelectIdx(itemListName) == i
								&& dayTask_mainidx == 0;
						if (isFocus) {
							UtilAPI.drawBox(3,
									itemListPos[0] - 3,
									itemPosY - 2,
									listW + 6,
									ItemList.getItemH(itemListName, i)+4);
						}
					}
				}
			}
		}
		BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		String itemListName2 = dayTaskItemListName2;
		int[] itemListPos2 = ItemList.getPosInfo(itemListName2);
		int listW2 = itemListPos2[2];
		int itemNum2 = ItemList.getItemNum(itemListName2);
		BasePaint.setColor(16776960);
		BasePaint.drawString("如果您升级到下一蓝钻贵族，您将获得这些奖励：",
				itemListPos2[0] + 5, itemListPos2[1] - fontH - 5, 0);
		BasePaint.resetDefaultFont();
		int x2 = itemListPos2[0] + 5;
		BasePaint.setColor(7265480);
		// The same flag walk as the upper list, applied to the next-level package.
		int ioinInfo2 = 0;
		int inItemsStartIndex2 = 0;
		{
			if (nextDayTaskAward_coin > 0) {
				ioinInfo2 |= 2;
				inItemsStartIndex2++;
			}
			if (nextDayTaskAward_food > 0) {
				ioinInfo2 |= 4;
				inItemsStartIndex2++;
			}
			if (nextDayTaskAward_silver > 0) {
				ioinInfo2 |= 8;
				inItemsStartIndex2++;
			}
		}
		if (!ItemList.drawScroll(itemListName2,
				itemListPos2[0] + listW2, itemListPos2[1],
				itemListPos2[3])) {
			listW2 += 20;
		}
		if (vipLevel != vipMaxLevel) {
			BasePaint
					.setClip(itemListPos2[0], itemListPos2[1], listW2, itemListPos2[3]);
			for (int i = 0; i < itemNum2; ++i) {
				short iconID = 0;
				String itemName = "";
				int num = 0;
				if (ioinInfo2 != 0) {
					if ((ioinInfo2 & 2) == 2) {
						iconID = Item.getIcon(83);
						itemName = "铜钱";
						num = nextDayTaskAward_coin;
						ioinInfo2 &= ~2;
					} else if ((ioinInfo2 & 4) == 4) {
						iconID = Item.getIcon(54);
						itemName = "粮食";
						num = nextDayTaskAward_food;
						ioinInfo2 &= ~4;
					} else if ((ioinInfo2 & 8) == 8) {
						iconID = Item.getIcon(95);
						itemName = "白银";
						num = nextDayTaskAward_silver;
						ioinInfo2 &= ~8;
					}
				} else {
					short[] inItemInfo = nextDayTaskAward_items[i
							- inItemsStartIndex2];
					iconID = Item.getIcon(inItemInfo[0]);
					itemName = Item.getName(inItemInfo[0]);
					num = inItemInfo[1];
				}
				int itemPosY = itemListPos2[1]
						+ ItemList.getItemPos(itemListName2, i)
						- itemListPos2[4];
				if (itemPosY < itemListPos2[1] + itemListPos2[3]
						&& itemPosY + listItemH > itemListPos2[1]) {
					UtilAPI.drawBox(23, itemListPos2[0],
							itemPosY, listW2, listItemH);
					int iconW = BaseRes.getResWidth(iconID, -1);
					int iconH = BaseRes.getResHeight(iconID, -1);
					int iconY = itemPosY + (listItemH - iconH) / 2;
					BaseRes.drawPng(iconID, x2, iconY, 0);
					BasePaint.drawString(itemName, x2 + iconW + 5, iconY, 0);
					BasePaint.drawString("数量：" + num, x2 + iconW + 5, iconY
							+ iconH - BasePaint.getFontHeight(), 0);
					boolean isFocus = ItemList.getSelectIdx(itemListName2) == i
							&& dayTask_mainidx == 1;
					if (isFocus) {
						UtilAPI.drawBox(3,
								itemListPos2[0] - 3,
								itemPosY - 2,
								listW2 + 6,
								ItemList.getItemH(itemListName2, i)+4);
					}
				}
			}
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}else {
			UtilAPI.drawBox(5, itemListPos2[0],
					itemListPos2[1], listW2, listItemH);
			BasePaint.drawString( "恭喜！你已经是蓝钻最高等级！", itemListPos2[0] + 5,
					itemListPos2[1] + 5, 0);
		}
		String conName = "";
		conName = dayTaskCommandListName;
		boolean drawItemFocus = dayTask_mainidx == 2;
		CommandList.draw(conName, drawItemFocus);
		{
			conName  = dayTaskCommandListName + "conVip";
			String txBtnName = RES_VIP_PAY_BUTTON;
			int txButtonCmdCenterX = CommandList.getGroupCmdPosX(
					dayTaskCommandListName, conName)
					+ (Command.getCmdWidth(conName) - BasePaint.getImageWidth(txBtnName)) / 2;
			int txButtonCmdCenterY = CommandList.getGroupCmdPosY(
					dayTaskCommandListName, conName)
					+ (Command.getCmdHeight(conName) - BasePaint
							.getImageHeight(txBtnName)) / 2;
			MoZuan.drawVipPayButton(txButtonCmdCenterX, txButtonCmdCenterY);
			// A focus box is drawn around the pay image only when the command row has focus and
			// the pay command (index 1) is selected.
			if (dayTask_mainidx == 2) {
				int cmdCurIdx = CommandList.getSelectIdx(dayTaskCommandListName);
				if (cmdCurIdx == 1) {
					UtilAPI.drawBox(3,
							txButtonCmdCenterX - 2,
							txButtonCmdCenterY - 2,
							BasePaint.getImageWidth(txBtnName) + 4,
							BasePaint.getImageHeight(txBtnName) + 4);
				}
			}
		}
	}

	private static void initDayTaskVip() {
	}

	private static int runDayTaskVip() {
		if (isGainDayTaskVipAward) {
			return -1;
		}
		return 0;
	}

	private static void drawDayTaskVip() {
	}

	private static void initDayTaskYearVip() {
	}

	private static int runDayTaskYearVip() {
		if (isGainDayTaskVipAward) {
			return -1;
		}
		return 0;
	}

	private static void drawDayTaskYearVip() {
	}

	/**
	 * Sets the privileges state and builds an info panel whose scroll height is the wrapped text
	 * height plus one font line. It then creates a "sure" command and a "return" command, and adds
	 * them to the group only when newCmdGroup returns 0.
	 */
	private static void initPrivilegedVip() {
		MoZuan.status_vip = STATUS_VIP_PRIVILEGED;
		int type = 1;
		String dec = "蓝钻会员享有如下特权：\n1、蓝钻专属称号；"
				+ "\n2、蓝钻属性加成（攻、防各+5%）；"
				+ "\n3、蓝钻专属每日礼包；"
				+ "\n4、蓝钻专属升级礼包；"
				+ "\n5、蓝钻刷黄经验加成10%；"
				+ "\n6、蓝钻资源产量加成15%；" + "\n7、蓝钻每日可购买资源翻倍。\n";
		UIHandler.initIllu(dec, (short) -1, null, type);
		int duH = UtilAPI.getStringInRectHeight(dec,
				UIHandler.NewSUIMainBakPos[2] - 30) + UIHandler.FontH;
		InfoPanel.destroy(illu_cmdName);
		InfoPanel.newInfoPanel(illu_cmdName, new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10) });
		InfoPanel
				.setSize(illu_cmdName, UIHandler.NewSUIMainBakPos[2] - 30, duH);
		CommandList.destroy(illu_cmdName, true);
		if (type == 1) {
			Command.newCmd(illu_cmdName + "sure", 41, 10611, 10611, "", UtilAPI
					.getButtonWidth(41));
		}
		Command.newCmd(illu_cmdName + "return", 40, 2547, 2547, "",
				UtilAPI.getButtonWidth(40));
		if (CommandList.newCmdGroup(illu_cmdName) == 0) {
			if (type == 1) {
				CommandList.addGroupCmd(illu_cmdName, illu_cmdName + "sure",
						UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			}
			CommandList.addGroupCmd(illu_cmdName, illu_cmdName + "return",
					UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
							- UtilAPI.getButtonWidth(40), UIHandler.NewBtnY);
		}
	}

	/**
	 * runIllu returning 1 starts the payment and 0 closes; both end the panel with -1.
	 */
	private static int runPrivilegedVip() {
		int result = UIHandler.runIllu();
		if (result == 1) {
			TencentDT.payForMoZuan();
			return -1;
		} else if (result == 0) {
			return -1;
		}
		return 0;
	}

	/**
	 * Draws the info panel and centers banner resource 10609 above it. The pay image is aligned to
	 * the left panel edge and centered vertically on the "sure" command; vipState picks the plain,
	 * member or year variant.
	 */
	private static void drawPrivilegedVip() {
		UIHandler.drawIllu();
		BaseRes.drawPng(10609, UIHandler.NewSUIMainBakPos[0]
				+ (UIHandler.NewSUIMainBakPos[2] - 10 - BaseRes
						.getResWidth(10609, 0))
				/ 2, UIHandler.NewSUIMainBakPos[1] + 8, 0);
		String txButtonName = vipState == 0 ? "vip/vipPay" : "vip/vipPay1";
		if (vipState == 2) {
			txButtonName = "vip/vipYearPay1";
		}
		short txButtonX = UIHandler.NewSUIMainBakPos[0];
		int txButtonY = CommandList.getGroupCmdPosY(illu_cmdName,illu_cmdName+"sure")
				+ (Command.getCmdHeight(illu_cmdName+"sure")-BasePaint.getImageHeight(txButtonName))/2;
		if(vipState==2){
			MoZuan.drawVipYearPayButton(txButtonX, txButtonY);
		}else{
			MoZuan.drawVipPayButton(txButtonX, txButtonY);
		}
		
		if (levelup_mainidx == 2) {
			int cmdCurIdx = CommandList.getSelectIdx(dayTaskCommandListName);
			if (cmdCurIdx == 1) {
				UtilAPI.drawBox(3,
						txButtonX - 3, txButtonY,
						BasePaint.getImageWidth(txButtonName) + 6,
						BasePaint.getImageHeight(txButtonName));
			}
		}
	}

	/**
	 * Opens the level-up panel for the package in levelupItemId, and returns -1 only while
	 * vipState is unknown. With isShowDaliyIcon set, it shows two lists (the normal package and
	 * the member package) and a pay command; without it, one taller list and no pay command.
	 */
	private static int initLevelUp() {
		if (vipState == -1) {
			return -1;
		}
		isHaveLevelupTaskAward = 1;
		isGainLevelupTaskAward = false;
		MoZuan.status_vip = STATUS_VIP_LEVELUP;
		levelupTaskAward_coin = Item.getInCoins(levelupItemId);
		levelupTaskAward_food = Item.getInFoods(levelupItemId);
		levelupTaskAward_silver = Item.getInSilvers(levelupItemId);
		levelupTaskAward_items = Item.getInItems(levelupItemId);
		listItemH = BaseRes.getResHeight(2126, -1)+4;
		levelupTaskMenuW = UtilAPI.ComSecondUI_W;
		int listHeight = listItemH * 2 + 5;
		levelupTaskMenuH = UtilAPI.ComSecondUI_H;
		levelupTaskMenuX = (BaseUtil.getScreenW() - levelupTaskMenuW) / 2;
		levelupTaskMenuY = (BaseUtil.getScreenH() - levelupTaskMenuH) / 2;
		{
			{
				ItemList.destroy(levelupTaskItemListName);
				// Without the second list, the single list is twice the two-row height plus 20.
				if (isShowDaliyIcon) {
					ItemList.newItemList(
							levelupTaskItemListName,
							new short[] {
									(short) (UIHandler.NewSUIMainBakPos[0] + 5),
									(short) (UIHandler.NewSUIMainBakPos[4]
											+ 10 + BasePaint
											.getFontHeight()),
									(short) (UIHandler.NewSUIMainBakPos[2] - 30),
									(short) (listHeight) });
				}else {
					ItemList.newItemList(
							levelupTaskItemListName,
							new short[] {
									(short) (UIHandler.NewSUIMainBakPos[0] + 5),
									(short) (UIHandler.NewSUIMainBakPos[4]
											+ 10 + BasePaint
											.getFontHeight()),
									(short) (UIHandler.NewSUIMainBakPos[2] - 30),
									(short) (listHeight * 2 + 20) });
				
				}

			}
			{
				// Item rows are added before the currency rows, but the total count matches what
				// drawLevelUp walks, which lists the currencies first.
				if (levelupTaskAward_items != null)
					for (int i = 0; i < levelupTaskAward_items.length; ++i) {
						ItemList.addItem(levelupTaskItemListName, listItemH);
					}
			}
		}

		{

			if (levelupTaskAward_items != null) {
				{
					if (levelupTaskAward_coin > 0) {
						ItemList.addItem(levelupTaskItemListName, listItemH);
					}
					if (levelupTaskAward_food > 0) {
						ItemList.addItem(levelupTaskItemListName, listItemH);
					}
					if (levelupTaskAward_silver > 0) {
						ItemList.addItem(levelupTaskItemListName, listItemH);
					}
				}
			}

			if (isShowDaliyIcon) {
				ItemList.destroy(levelupTaskItemListName1);
				ItemList.newItemList(levelupTaskItemListName1, new short[] {
						(short) (UIHandler.NewSUIMainBakPos[0] + 5),
						(short) (UIHandler.NewSUIMainBakPos[4]
								+ 20
								+ BasePaint.getFontHeight() * 2 + listHeight),
						(short) (UIHandler.NewSUIMainBakPos[2] - 30),
						(short) (UIHandler.NewSUIMainBakPos[5] - 25 - listHeight
								- BasePaint.getFontHeight() * 2) });
				if (levelupTaskAward_items != null) {
					{
						if (levelupTaskAward_coin > 0) {
							ItemList.addItem(levelupTaskItemListName1, listItemH);
						}
						if (levelupTaskAward_food > 0) {
							ItemList.addItem(levelupTaskItemListName1, listItemH);
						}
						if (levelupTaskAward_silver > 0) {
							ItemList.addItem(levelupTaskItemListName1, listItemH);
						}
					}
					for (int i = 0; i < levelupTaskAward_items.length; ++i) {
						ItemList.addItem(levelupTaskItemListName1, listItemH);
					}
				}
			}
			{
				{

					CommandList.destroy(levelupTaskCommandListName, true);
					CommandList.newCmdGroup(levelupTaskCommandListName);
					int currentButtonW = UtilAPI.getButtonWidth(41);
					int buttonH = UtilAPI.getButtonHeight(40);
					int returnButtonW = UtilAPI.getButtonWidth(40);

					{
						{
							String cmdName = levelupTaskCommandListName+"gain";
							Command.newCmd(cmdName, 41, 2639, 2639, "", currentButtonW);
							CommandList.addGroupCmd(levelupTaskCommandListName,
									cmdName, UIHandler.NewSUIMainBakPos[0],
									UIHandler.NewBtnY);
						}
						// Without isShowDaliyIcon, "return" becomes command index 1, which is why
						// runLevelUp closes on index 1 in that mode.
						if (isShowDaliyIcon) {
							String cmdName = levelupTaskCommandListName
									+ "conVip";
							Command.newCmd(cmdName, 41, 10611,
									10611, "", currentButtonW);
							CommandList
									.addGroupCmd(
											levelupTaskCommandListName,
											cmdName,
											UIHandler.NewSUIMainBakPos[0]
													+ (UIHandler.NewSUIMainBakPos[2] - currentButtonW)
													/ 2, UIHandler.NewBtnY);
						}
					}
					{
						String cmdName = levelupTaskCommandListName + "return";
						Command.newCmd(cmdName, 40, 2547, 2547, "返回",
								returnButtonW);
						CommandList.addGroupCmd(levelupTaskCommandListName,
								cmdName, UIHandler.NewSUIMainBakPos[0]
										+ UIHandler.NewSUIMainBakPos[2]
										- returnButtonW,
								UIHandler.NewBtnY);
					}
					listPanelIdx = 2;
					CommandList.setSelectIdx(levelupTaskCommandListName,
							levelupTaskCommandListName + "return");
				}
				levelup_mainidx = 2;
			}
		}
		return 0;
	}

	/**
	 * Closes on the screen's own return control or after a successful claim. Otherwise it moves
	 * focus between the upper list (0), the lower list (1, only with isShowDaliyIcon) and the
	 * commands (2), in the same way as runDayTask.
	 */
	private static int runLevelUp() {
		int result = UIHandler.runNewSUIReturn();
		if (result == 0) {
			return -1;
		}
		if (isGainLevelupTaskAward) {
			return -1;
		}

		int[] itemListPos = ItemList.getPosInfo(levelupTaskItemListName);
		if (isShowDaliyIcon) {
			int[] itemListPos1 = ItemList.getPosInfo(levelupTaskItemListName1);
			if (BaseInput.isPointerAction(1,
					itemListPos[0], itemListPos[1], itemListPos[2],
					itemListPos[3])) {
				ItemList.runItemList(levelupTaskItemListName, 2);
			} else if (BaseInput.isPointerAction(1,
					itemListPos1[0], itemListPos1[1], itemListPos1[2],
					itemListPos1[3])) {
				ItemList.runItemList(levelupTaskItemListName1, 2);
			} else {
				boolean isRunCmd = false;
				result = UtilAPI.runButtonSelect();
				if (result == 0) {
					if (BaseInput.isSingleKeyPressed(262144)) {
						BaseInput.clearState();
						return -1;
					}
					// Shortcut claim: sends the request and keeps the panel open behind a tip
					// until the result sets isGainLevelupTaskAward.
					if (BaseInput.isSingleKeyPressed(131072)) {
						MoZuan.reqGainLevelupTaskAward();
						UtilAPI.initComConnectTip("领取奖励中，请稍候...");
						BaseInput.clearState();
						return 0;
					}
					if (levelup_mainidx == 2) {
						if (CommandList.getSelectIdx(levelupTaskCommandListName) == 0) {
							if (BaseInput.isSingleKeyPressed(1)) {
								levelup_mainidx = 1;
								BaseInput.clearState();
							}
						}
					}
					String id = CommandList.run(levelupTaskCommandListName,
							levelup_mainidx == 2 ? 3 : 2);
					if (!id.endsWith("0")) {
						if (id.endsWith("1")) {
							levelup_mainidx = 2;
						} else if (id.endsWith("2")) {
							isRunCmd = true;
							BaseInput.clearState();
						}
					}
					int result_ = ItemList.runItemList(levelupTaskItemListName,
							levelup_mainidx == 0 ? 3 : 2);
					if (ItemList.getItemNum(levelupTaskItemListName) != 0) {
						if (result_ >= 10000) {
							result_ -= 10000;
							levelup_mainidx = 0;
						} else if (result_ == ItemList
								.getItemNum(levelupTaskItemListName)) {
							int index = ItemList
									.getItemNum(levelupTaskItemListName) - 1;
							levelup_mainidx = 1;
							BaseInput.clearState();
						} else if (result_ == -1) {
							BaseInput.clearState();
						} else if (result_ <= -100) {
							int realIndex = -result_ - 100;
							levelup_mainidx = 0;
						}
					}{
						result_ = ItemList.runItemList(levelupTaskItemListName1,
								levelup_mainidx == 1 ? 3 : 2);
						if (ItemList.getItemNum(levelupTaskItemListName) != 0) {
							if (result_ >= 10000) {
								result_ -= 10000;
								levelup_mainidx = 1;
							} else if (result_ == ItemList
									.getItemNum(levelupTaskItemListName1)) {
								int index = ItemList
										.getItemNum(levelupTaskItemListName1) - 1;
								levelup_mainidx = 2;
								BaseInput.clearState();
							} else if (result_ == -1) {
								levelup_mainidx = 0;
								BaseInput.clearState();
							} else if (result_ <= -100) {
								int realIndex = -result_ - 100;
								levelup_mainidx = 1;
							}
						}
					}
				}
				if (result == 2 || isRunCmd) {
					if (levelup_mainidx == 2) {
						listPanelIdx = CommandList
								.getSelectIdx(levelupTaskCommandListName);
						// A claim from the command does not return, so the panel stays open until
						// the result arrives.
						if (listPanelIdx == 0) {
							MoZuan.reqGainLevelupTaskAward();
							UtilAPI.initComConnectTip("领取奖励中，请稍候...");
						} else if (listPanelIdx == 1) {
							TencentDT.payForMoZuan();
							return -1;
						} else if (listPanelIdx == 2) {
							return -1;
						}
					}
				}
			}
		} else {
			// Single-list mode: focus moves only between the list and the command row.
			if (BaseInput.isPointerAction(1,
					itemListPos[0], itemListPos[1], itemListPos[2],
					itemListPos[3])) {
				ItemList.runItemList(levelupTaskItemListName, 2);
			} else {
				boolean isRunCmd = false;
				result = UtilAPI.runButtonSelect();
				if (result == 0) {
					if (BaseInput.isSingleKeyPressed(262144)) {
						BaseInput.clearState();
						return -1;
					}
					if (BaseInput.isSingleKeyPressed(131072)) {
						MoZuan.reqGainLevelupTaskAward();
						UtilAPI.initComConnectTip("领取奖励中，请稍候...");
						BaseInput.clearState();
						return 0;
					}
					if (levelup_mainidx == 2) {
						if (CommandList.getSelectIdx(levelupTaskCommandListName) == 0) {
							if (BaseInput.isSingleKeyPressed(1)) {
								if (ItemList.getItemNum(levelupTaskItemListName) != 0) {
									levelup_mainidx = 0;
								}
								BaseInput.clearState();
							}
						}
					}
					String id = CommandList.run(levelupTaskCommandListName,
							levelup_mainidx == 2 ? 3 : 2);
					if (!id.endsWith("0")) {
						if (id.endsWith("1")) {
							levelup_mainidx = 2;
						} else if (id.endsWith("2")) {
							isRunCmd = true;
							BaseInput.clearState();
						}
					}
					int result_ = ItemList.runItemList(levelupTaskItemListName,
							levelup_mainidx == 0 ? 3 : 2);
					if (ItemList.getItemNum(levelupTaskItemListName) != 0) {
						if (result_ >= 10000) {
							result_ -= 10000;
							levelup_mainidx = 0;
						} else if (result_ == ItemList
								.getItemNum(levelupTaskItemListName)) {
							int index = ItemList
									.getItemNum(levelupTaskItemListName) - 1;
							levelup_mainidx = 2;
							BaseInput.clearState();
						} else if (result_ == -1) {
							BaseInput.clearState();
						} else if (result_ <= -100) {
							int realIndex = -result_ - 100;
							levelup_mainidx = 0;
						}
					}
				}
				if (result == 2 || isRunCmd) {
					if (levelup_mainidx == 2) {
						listPanelIdx = CommandList
								.getSelectIdx(levelupTaskCommandListName);
						if (listPanelIdx == 0) {
							MoZuan.reqGainLevelupTaskAward();
							UtilAPI.initComConnectTip("领取奖励中，请稍候...");
						} else if (listPanelIdx == 1) {
							// Index 1 starts payment only when the pay command exists; either way
							// it closes the panel.
							if (isShowDaliyIcon) {
								TencentDT.payForMoZuan();
							}
							return -1;
						} else if (listPanelIdx == 2) {
							return -1;
						}
					}
				}
			}

		}
		return 0;
	}

	/**
	 * Draws banner resource 10610 and the reward list, with currencies first through the same bit
	 * flags as the daily panel. With isShowDaliyIcon it adds a second list of the same package for
	 * members, then the command row and a pay image sized to vipState.
	 */
	private static void drawLevelUp() {
		UIHandler.drawNewSecondUI("");
		BaseRes.drawPng(10610, UIHandler.NewSUIMainBakPos[0]
				+ (UIHandler.NewSUIMainBakPos[2] - 10 - BaseRes
						.getResWidth(10610, 0))
				/ 2, UIHandler.NewSUIMainBakPos[1] + 8, 0);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0]
				+ 5, UIHandler.NewSUIMainBakPos[4]
				+ 5, UIHandler.NewSUIMainBakPos[2]
				- 10, UIHandler.NewSUIMainBakPos[5]
				- 10);
		int[] oldClip = BasePaint.getClip();
		int fontH = BasePaint.getFontHeight();
		String itemListName = levelupTaskItemListName;
		int[] itemListPos = ItemList.getPosInfo(itemListName);
		int listW = itemListPos[2];
		{
			BasePaint.setColor(16776960);
			String dec = "恭喜您升级了，您将获得以下奖励：";
			BasePaint.drawString(dec, itemListPos[0], itemListPos[1] - fontH
					- 5, 0);
		}
		if (!ItemList.drawScroll(itemListName,
				itemListPos[0] + listW, itemListPos[1],
				itemListPos[3])) {
			listW += 20;
		}
		{
			BasePaint
					.setClip(itemListPos[0], itemListPos[1], listW, itemListPos[3]);
			int x = itemListPos[0] + 5;
			int itemNum = ItemList.getItemNum(itemListName);
			BasePaint.setColor(7265480);
			// 位标记：2 铜钱，4 粮食，8 白银，排在物品之前
			int ioinInfo = 0;
			int inItemsStartIndex = 0;
			{
				if (levelupTaskAward_coin > 0) {
					ioinInfo |= 2;
					inItemsStartIndex++;
				}
				if (levelupTaskAward_food > 0) {
					ioinInfo |= 4;
					inItemsStartIndex++;
				}
				if (levelupTaskAward_silver > 0) {
					ioinInfo |= 8;
					inItemsStartIndex++;
				}
			}
			for (int i = 0; i < itemNum; ++i) {
				short iconID = 0;
				String itemName = "";
				int num = 0;
				if (ioinInfo != 0) {
					if ((ioinInfo & 2) == 2) {
						// The currency icons here are resource ids passed straight to BaseRes, not
						// item ids looked up through Item.getIcon as in drawDayTask.
						iconID = 83;
						num = levelupTaskAward_coin;
						itemName = "铜钱";
						ioinInfo &= ~2;
					}else if ((ioinInfo & 4) == 4) {
						iconID = 54;
						num = levelupTaskAward_food;
						itemName = "粮食";
						ioinInfo &= ~4;
					} else if ((ioinInfo & 8) == 8) {
						iconID = 913;
						num = levelupTaskAward_silver;
						itemName = "白银";
						ioinInfo &= ~8;
					}

				} else {
					short[] inItemInfo = levelupTaskAward_items[i
							- inItemsStartIndex];
					iconID = Item.getIcon(inItemInfo[0]);
					itemName = Item.getName(inItemInfo[0]);
					num = inItemInfo[1];
				}
				int itemPosY = itemListPos[1]
						+ ItemList.getItemPos(itemListName, i)
						- itemListPos[4];
				if (itemPosY < itemListPos[1] + itemListPos[3]
						&& itemPosY + listItemH > itemListPos[1]) {
					UtilAPI.drawBox(23, itemListPos[0],
							itemPosY, listW, listItemH);
					int iconW = BaseRes.getResWidth(iconID, -1);
					int iconH = BaseRes.getResHeight(iconID, -1);
					int iconY = itemPosY + (listItemH - iconH) / 2;
					BaseRes.drawPng(iconID, x, iconY, 0);
					BasePaint.drawString(itemName, x + iconW + 5, iconY, 0);
					BasePaint.drawString("数量：" + num, x + iconW + 5, iconY
							+ iconH - BasePaint.getFontHeight(), 0);
					boolean isFocus = ItemList.getSelectIdx(itemListName) == i
							&& levelup_mainidx == 0;
					if (isFocus) {
						UtilAPI.drawBox(3,
								itemListPos[0] - 3,
								itemPosY - 2,
								listW + 6,
								ItemList.getItemH(itemListName, i) + 4);
					}
				}
			}
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}

		if (isShowDaliyIcon) {
			String itemListName1 = levelupTaskItemListName1;
			int[] itemListPos1 = ItemList.getPosInfo(itemListName1);
			int listW1 = itemListPos1[2];
			{
				BasePaint.setColor(16776960);
				String dec = "蓝钻贵族将获得以下奖励：";
				BasePaint.drawString(dec, itemListPos1[0], itemListPos1[1] - fontH,
						0);
				drawVipIcon(itemListPos1[0] + BasePaint.getStringWidth(dec) + 2,
						itemListPos1[1]
								- BasePaint.getImageHeight(getVipIconImageName()) - 5);
			}
			if (!ItemList.drawScroll(itemListName1,
					itemListPos1[0] + listW1, itemListPos1[1],
					itemListPos1[3])) {
				listW1 += 20;
			}
			{
				BasePaint.setClip(itemListPos1[0], itemListPos1[1], listW1,
						itemListPos1[3]);
				int x = itemListPos1[0] + 5;
				int itemNum = ItemList.getItemNum(itemListName1);
				BasePaint.setColor(7265480);
				int ioinInfo = 0;
				int inItemsStartIndex = 0;
				{
					if (levelupTaskAward_coin > 0) {
						ioinInfo |= 2;
						inItemsStartIndex++;
					}
					if (levelupTaskAward_food > 0) {
						ioinInfo |= 4;
						inItemsStartIndex++;
					}
					if (levelupTaskAward_silver > 0) {
						ioinInfo |= 8;
						inItemsStartIndex++;
					}
				}
				for (int i = 0; i < itemNum; ++i) {
					short iconID = 0;
					String itemName = "";
					int num = 0;
					if (ioinInfo != 0) {
						if ((ioinInfo & 2) == 2) {
							iconID = 83;
							num = levelupTaskAward_coin;
							itemName = "铜钱";
							ioinInfo &= ~2;
						} else if ((ioinInfo & 4) == 4) {
							iconID = 54;
							num = levelupTaskAward_food;
							itemName = "粮食";
							ioinInfo &= ~4;
						} else if ((ioinInfo & 8) == 8) {
							iconID = 913;
							num = levelupTaskAward_silver;
							itemName = "白银";
							ioinInfo &= ~8;
						}

					} else {
						short[] inItemInfo = levelupTaskAward_items[i
								- inItemsStartIndex];
						iconID = Item.getIcon(inItemInfo[0]);
						itemName = Item.getName(inItemInfo[0]);
						num = inItemInfo[1];
					}
					int itemPosY = itemListPos1[1]
							+ ItemList.getItemPos(itemListName1, i)
							- itemListPos1[4];
					if (itemPosY < itemListPos1[1] + itemListPos1[3]
							&& itemPosY + listItemH > itemListPos1[1]) {
						UtilAPI.drawBox(23, itemListPos1[0],
								itemPosY, listW1, listItemH);
						int iconW = BaseRes.getResWidth(iconID, -1);
						int iconH = BaseRes.getResHeight(iconID, -1);
						int iconY = itemPosY + (listItemH - iconH) / 2;
						BaseRes.drawPng(iconID, x, iconY, 0);
						BasePaint.drawString(itemName, x + iconW + 5, iconY, 0);
						// 蓝钻贵族奖励数量翻倍显示
						BasePaint.drawString("数量：" + num * 2, x + iconW + 5,
								iconY + iconH - BasePaint.getFontHeight(), 0);
						boolean isFocus = ItemList.getSelectIdx(itemListName1) == i
								&& levelup_mainidx == 1;
						if (isFocus) {
							UtilAPI.drawBox(3,
									itemListPos1[0] - 3,
									itemPosY,
									listW1 + 6,
									ItemList.getItemH(itemListName1, i));
						}
					}
				}
				BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
			}
		}
		String conName = "";

		conName = levelupTaskCommandListName;
		String txBtnName = "";
		boolean drawItemFocus = levelup_mainidx == 2;
		CommandList.draw(conName, drawItemFocus);
		{
			// Positions come from the "conVip" command, which exists only when isShowDaliyIcon is
			// set.
			int cmdCenterX = CommandList.getGroupCmdPosX(
					levelupTaskCommandListName, conName + "conVip");
			int cmdCenterY = CommandList.getGroupCmdPosY(
					levelupTaskCommandListName, conName + "conVip");
			{
				txBtnName = vipState == 0 ? "vip/vipPay" : "vip/vipPay1";
				if (vipState == 2) {
					txBtnName = "vip/vipYearPay1";
				}
			}
			int txButtonCmdCenterX = cmdCenterX
					+ (Command.getCmdWidth(conName + "conVip") - BasePaint
							.getImageWidth(txBtnName)) / 2;
			int txButtonCmdCenterY = cmdCenterY + (Command.getCmdHeight(conName + "conVip") - BasePaint
					.getImageHeight(txBtnName)) / 2;
			if (vipState == 2) {
				MoZuan.drawVipYearPayButton(txButtonCmdCenterX,
						txButtonCmdCenterY);
			} else {
				MoZuan.drawVipPayButton(txButtonCmdCenterX,
						txButtonCmdCenterY);
			}
			if (levelup_mainidx == 2) {
				int cmdCurIdx = CommandList
						.getSelectIdx(levelupTaskCommandListName);
				if (cmdCurIdx == 1) {
					UtilAPI.drawBox(3,
							txButtonCmdCenterX - 2,
							txButtonCmdCenterY,
							BasePaint.getImageWidth(txBtnName) + 6,
							BasePaint.getImageHeight(txBtnName));
				}
			}
		}
	}

	/**
	 * Sends one int as the packet body.
	 */
	private static void reqUpdataExpRate(int value) {
		String dosName = "data";
		BaseIO.openDos(dosName);
		BaseIO.writeInt(dosName, value);
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_UPDATE_EXPRATE, data);
	}

	/**
	 * Reads a full task list reply into the public task arrays.
	 */
	public static void reqTaskListResult(String dosName) {
		{
			updateTaskList(dosName);
		}
	}

	/**
	 * Layout: a count byte, then for each task a long id and three UTF strings (title,
	 * description, reward); each call replaces all four arrays.
	 */
	private static void updateTaskList(String dosName) {
		byte dataNum = BaseIO.readByte(dosName);
		taskIds = new long[dataNum];
		taskTiles = new String[dataNum];
		taskDecs = new String[dataNum];
		taskRewards = new String[dataNum];
		for (int i = 0; i < dataNum; ++i) {
			taskIds[i] = BaseIO.readLong(dosName);
			taskTiles[i] = BaseIO.readUTF(dosName);
			taskDecs[i] = BaseIO.readUTF(dosName);
			taskRewards[i] = BaseIO.readUTF(dosName);
		}
	}

	/**
	 * Sends the task id as one long.
	 */
	public static void reqReward(long taskID) {
		String dosName = "data";
		BaseIO.openDos(dosName);
		BaseIO.writeLong(dosName, taskID);
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_TXOPEN_REWARD, data);
	}

	/**
	 * On success it reads level (byte), honor, coin and food (longs) and the depot, in that order.
	 * A tip string and a full task list follow in every case, so the fields must be read in
	 * exactly this sequence.
	 */
	public static void reqRewardResult(String dosName) {
		byte error = BaseIO.readByte(dosName);
		if (error == 0) {
			Role.setLevel(BaseIO.readByte(dosName)); // 等级
			Role.setHonorPoint(BaseIO.readLong(dosName)); // 荣誉
			Role.setCoin(BaseIO.readLong(dosName)); // 金钱
			Role.setFood(BaseIO.readLong(dosName)); // 粮食
			Depot.loadDepot(dosName);
		}
		String tip = BaseIO.readUTF(dosName);
		MoZuan.updateTaskList(dosName);
		{
			if (error == 0) {
				tip = "领取成功!" + "\n" + tip;
			}
			UtilAPI.initComBigTip(tip, 1);
		}
	}

	/**
	 * Sends a one-byte body; the type is stored so the response knows whether to open the panel.
	 */
	public static void reqCurDayTaskInfo(int type) {
		MoZuan.reqCurDayTaskInfoType = type;
		byte[] data = new byte[] { 0 };
		PacketBuffer.addSendPacket(PacketType.REQ_TXMZ_UPDATE_DAYTASK_INFO, data);
	}

	/**
	 * Parses the daily info reply. It starts the 60 second wait in runDayTaskUpdate, sets
	 * dayTaskState, and for a type 0 request either opens the flow with initVipUpdate(0) or shows
	 * a failure tip and aborts.
	 */
	public static void reqCurDayTaskInfoResult(String dosName) {
		MoZuan.dayTaskUpdateStatus = 1;
		byte error = BaseIO.readByte(dosName);
		if (error == 0) {
			// Sub-code 1 carries a newcomer package id (short), and -1 means failure; sub-code 2
			// carries a status byte and an award table; any other value sets state 3.
			byte dayTaskDataError = BaseIO.readByte(dosName);
			if (dayTaskDataError == 1) {
				if (dayTaskState == -1) {
					dayTaskState = 0;
				} else {
					dayTaskState = 1;
				}
				newHandItemId = BaseIO.readShort(dosName);
				if (newHandItemId == -1) {
					if (MoZuan.reqCurDayTaskInfoType == 0) {
						UtilAPI.initComTip("更新失败！");
						MoZuan.initVipUpdate(-1);
					}
					return;
				} else {
					UtilAPI.setIsTip(false);
				}
			} else if (dayTaskDataError == 2) {
				int levelUpTaskError = 0;
				levelUpTaskError = BaseIO.readByte(dosName);
				if (levelUpTaskError == -1) {
					if (MoZuan.reqCurDayTaskInfoType == 0) {
						UtilAPI.initComTip("更新失败！");
						MoZuan.initVipUpdate(-1);
					}
					return;
				} else {
					if (MoZuan.reqCurDayTaskInfoType == 0) {
						UtilAPI.setIsTip(false);
					}
					dayTaskState = dayTaskDataError;
					int size = BaseIO.readByte(dosName);
					// Each table row is a level byte and, unless the byte is -1, a package id
					// short; rows marked -1 keep level -1, so initDayTask never matches them.
					dayTaskAward_items = new short[size][2];
					for (int i = 0; i < size; ++i) {
						byte type = BaseIO.readByte(dosName);
						if (type != -1) {
							short id = BaseIO.readShort(dosName);
							dayTaskAward_items[i][0] = type;
							dayTaskAward_items[i][1] = id;
						} else {
							dayTaskAward_items[i][0] = -1;
						}
					}
				}
			} else {
				dayTaskState = 3;
			}
			if (MoZuan.reqCurDayTaskInfoType == 0) {
				MoZuan.initVipUpdate(0);
			}
		} else {
			if (MoZuan.reqCurDayTaskInfoType == 0) {
				UtilAPI.initComTip("更新失败！");
				MoZuan.initVipUpdate(-1);
			}
		}
	}

	/**
	 * Sends a one-byte claim request; the answer goes to reqGainDayTaskAwardResult.
	 */
	public static void reqGainDayTaskAward() {
		byte[] data = new byte[] { 0 };
		PacketBuffer.addSendPacket(PacketType.REQ_TXMZ_GAIN_DAYTASK_AWARD, data);
	}

	/**
	 * Success (0) and already-claimed (-2) both set the flag that closes the daily panels.
	 * Afterwards a background info request refreshes dayTaskState and the icon.
	 */
	public static void reqGainDayTaskAwardResult(String dosName) {
		byte error = BaseIO.readByte(dosName);
		if (error == 0) {
			Role.setLevel(BaseIO.readByte(dosName)); // 等级
			Role.setHonorPoint(BaseIO.readLong(dosName)); // 荣誉
			Role.setCoin(BaseIO.readLong(dosName)); // 金钱
			Role.setFood(BaseIO.readLong(dosName)); // 粮食
			Depot.loadDepot(dosName);
		}
		{
			String tip = BaseIO.readUTF(dosName);
			{
				if (error == 0) {
					tip = "领取成功!" + "\n" + tip;
					isGainDayTaskVipAward = true;
				}
				if (error == -2) {
					tip = "您今日已领取过,请明日再来!";
					isGainDayTaskVipAward = true;
				}
				UtilAPI.initComBigTip(tip, 1);
			}
		}
		reqCurDayTaskInfo(1);
	}

	/**
	 * Sends a one-byte body and records whether the response should open the panel.
	 */
	public static void reqLevelUpTaskInfo(int type) {
		MoZuan.reqLevelUpTaskInfoType = type;
		byte[] data = new byte[] { 0 };
		PacketBuffer.addSendPacket(PacketType.REQ_TXMZ_UPDATE_LEVELUPTASK_INFO, data);
	}

	/**
	 * Parses the level-up info reply. A first byte of -1 is failure. Otherwise a second byte of 0
	 * means an award is claimable and is followed by a package id, and any other value means
	 * nothing to claim. The level-up icon is switched on first and later turned off only for roles
	 * at level 60 or above.
	 */
	public static void reqLevelUpTaskInfoResult(String dosName) {
		isShowLevelUpIcon = true;
		levelUpTaskUpdaetStatus = 0;
		byte error = BaseIO.readByte(dosName);
		if (error == -1) {
			if (MoZuan.reqLevelUpTaskInfoType == 0) {
				UtilAPI.initComTip("更新失败！");
				MoZuan.initVipUpdate(-1);
			}
			isShowAbleGainLevelUpAwardIcon = false;
		} else {
			error = BaseIO.readByte(dosName);
			if (error == 0) {
				isShowAbleGainLevelUpAwardIcon = true;
				levelupItemId = BaseIO.readShort(dosName);
				// A -1 package id aborts the flow and shows the failure tip even for a background
				// request.
				if (levelupItemId == -1) {
					UtilAPI.initComTip("更新失败！");
					MoZuan.initVipUpdate(-1);
					return;
				} else {
					if (MoZuan.reqLevelUpTaskInfoType == 0) {
						UtilAPI.setIsTip(false);
						MoZuan.initVipUpdate(1);
					} else {
						isHaveLevelupTaskAward = 0;
					}
				}
			} else {
				isShowAbleGainLevelUpAwardIcon = false;
				if (Role.getLevel() >= 60) {
					isShowLevelUpIcon = false;
					if (MoZuan.reqLevelUpTaskInfoType == 0) {
						UtilAPI.setIsTip(false);
						MoZuan.initVipUpdate(-1);
						status_vip = STATUS_VIP_EXIT;
					}
				} else {
					if (MoZuan.reqLevelUpTaskInfoType == 0) {
						// Names the next multiple of ten above the level: level 23 gives offset 3
						// and 30; level 40 gives offset 0 and 50.
						int offset = Role.getLevel() % 10;
						UtilAPI.setIsTip(false);
						int levelUpNeedLevel = Role.getLevel() + (offset == 0 ? 10 : (10 - offset));
						UtilAPI.initColorArrayFontTip("您需要达到" + levelUpNeedLevel + "级才能领取",  1);
						MoZuan.initVipUpdate(-1);
						status_vip = STATUS_VIP_EXIT;
					}
				}
			}
		}
	}

	public static void reqGainLevelupTaskAward() {
		byte[] data = new byte[] { 0 };
		PacketBuffer.addSendPacket(PacketType.REQ_TXMZ_GAIN_LEVELUPTASK_AWARD, data);
	}

	/**
	 * On success it updates the role and depot and hides both level-up flags. The tip is marked
	 * active so run() gives it the next frames, and a background request then refreshes the icon
	 * state.
	 */
	public static void reqGainLevelUpTaskAwardResult(String dosName) {
		byte error = BaseIO.readByte(dosName);
		if (error == 0) {
			Role.setLevel(BaseIO.readByte(dosName)); // 等级
			Role.setHonorPoint(BaseIO.readLong(dosName)); // 荣誉
			Role.setCoin(BaseIO.readLong(dosName)); // 金钱
			Role.setFood(BaseIO.readLong(dosName)); // 粮食
			Depot.loadDepot(dosName);
		}
		{
			String tip = BaseIO.readUTF(dosName);
			{
				if (error == 0) {
					tip = "领取成功!" + "\n" + tip;
					isGainLevelupTaskAward = true;
					isShowAbleGainLevelUpAwardIcon = false;
					isShowLevelUpIcon = false;
				}
				UtilAPI.initComBigTip(tip, 1);
				UtilAPI.setIsTip(true);
			}

		}
		reqLevelUpTaskInfo(1);
	}

	/**
	 * Sends an empty body; the reply is read by reqUpdateVipStateResult.
	 */
	public static void reqUpdateVipState() {
		byte[] data = new byte[] {};
		PacketBuffer.addSendPacket(PacketType.REQ_TXMZ_UPDATE_VIP_STATE, data);
	}

	/**
	 * Reads two ints, state then level; setting vipState away from -1 is what lets runVipUpdate
	 * move on.
	 */
	public static void reqUpdateVipStateResult(String dosName) {
		int vipState = BaseIO.readInt(dosName);
		MoZuan.vipState = vipState;
		int vipLevel = BaseIO.readInt(dosName);
		MoZuan.vipLevel = vipLevel;
	}
}
