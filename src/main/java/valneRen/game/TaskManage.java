/*
 * Runs the task and achievement screens as static state machines. run() handles input and draw()
 * paints; both dispatch on status, and the achievement pages dispatch again on achieve_status.
 * Server replies come in through loadTask, loadTaskInfo and reqGainAward(String), which fill
 * parallel arrays indexed first by task type (0 to 3) and then by row; getIdx maps a task ID back
 * to its row. Requests are built with BaseIO and queued on PacketBuffer, and the matching result
 * methods parse the reply string and move the screen on. The init methods build the layout arrays
 * that the run and draw methods read, so each init must run first.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import valneRen.data.Equip;
import valneRen.data.Fief;
import valneRen.data.Item;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.activity.benefit.CpBenefit;
import valneRen.game.activity.consumption.CpConsumption;
import valneRen.game.channel.Share;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;
import valneRen.gameHD.ActiveDegree;
import valneRen.gameHD.ActivityModule;
import valneRen.gameHD.FrontUI_M;
import valneRen.gameHD.TaskMainModule;

/**
 * All state is static, so there is exactly one task screen at a time. Anything opened from another
 * page (setInDetail, loadTaskUpdateInfo) writes into the same fields the main menu uses.
 */
public class TaskManage {

	/**
	 * Captured when the class loads. initMainMenu and initTaskDetail read the screen size again,
	 * so layouts built after a resize use the new values.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static final int FONT_H = BasePaint.getFontHeight();
	static final int BH = (UtilAPI.getButtonHeight(8));
	/**
	 * Scales a 5-pixel gap to the screen width, using 240 as the base width. On a 480-wide screen
	 * this gives 5*480/240 = 10. Integer division drops fractions, so a 300-wide screen gives 6.
	 */
	static int GAP_X = 5 * SCREEN_W / 240; // X间距
	static int GAP_Y = 0; // Y间距
	// 按钮宽
	static int BW = 40 + 2 * GAP_X;
	/**
	 * Wider button width used for the receive and check commands on the achievement pages. With
	 * GAP_X = 10 it is 80, against 60 for BW.
	 */
	static int BW2 = 60 + 2 * GAP_X;

	// 内容UI大小
	static int BOX_W = 400;
	/**
	 * These starting values are replaced before use. initMainMenu sets all three to the background
	 * size. initTaskDetail then sets BOX_W to the second-UI width minus 10, BOX2_H to the title
	 * box height and BOX1_H to the description box height.
	 */
	static int BOX1_H = 400;
	static int BOX2_H = 400;
	static int FontH = BasePaint.getFontHeight();

	/**
	 * Set to true by init and back to false by reqFlushTaskListResult. While it is true, an empty
	 * tab shows the loading text instead of the no-tasks text.
	 */
	static boolean isReqTasklist = false;

	// status
	static int status;
	/**
	 * Values for status. run and draw turn STATUS_DETAIL straight back into STATUS_MAINMENU, so
	 * the detail page is not kept as a separate status here.
	 */
	final static int STATUS_MAINMENU = 0; // 默认状态
	final static int STATUS_DETAIL = 1; // 任务详情
	final static int STATUS_POPUP = 2; // 弹出界面点击后

	/**
	 * Public because other pages and reqChieveListResult switch into the achievement pages with
	 * it. Under this status, run and draw hand off to runAchieveInfo and drawAchieveInfo.
	 */
	public final static int STATUS_ACHIEVE = 3;// 成就

	// 主菜单
	final static short mainTabs[][] = { { 2270, 2269 }, { 2156, 2155 },
			{ 2351, 2350 }, { 2375, 2374 } };

	/**
	 * Each position array holds {x, y, width, height}. initMainMenu builds them, with a fallback
	 * in drawMainMenu, and initAchieve overwrites boxBakPos for the achievement layout.
	 */
	static short[] boxBakPos;// 背景位置坐标
	static short[] mainTabPos; // 面板位置坐标
	static short[] contentTabPos; // 面板内容位置坐标
	static short[] returnButtonPos; // 关闭按钮的位置坐标

	/**
	 * 0 means focus is inside the tab content and 1 means focus is on the close button.
	 * runMainMenu closes the screen only when a confirm arrives with this at 1.
	 */
	static byte mainMenuIdx; // 主菜单选择0=mainTabIdx,1=关闭
	/**
	 * Indexes the first dimension of every task array, with values 0 to 3 taken from the label
	 * panel. It is -1 until the panel reports a selection, which makes runMainMenu treat the next
	 * frame as a tab switch.
	 */
	static byte mainTabIdx; // 选择的主面板

	// 主面板
	static final String LabelPanel_MainMenu = "menu"; // 主面板名称
	/**
	 * Height of one list row: the height of the list-row resource plus 3 pixels. It is set again
	 * by each tab init and by resetTab.
	 */
	static short mainTabPanel; // 面板选择项高度
	static final String Itemlist_task = "task";
	/**
	 * -1 means no data exists yet for the tab; 0 means the server sent an empty list. The draw
	 * methods show the empty message for both, because they test <= 0.
	 */
	static int Itemlist_len = -1;
	/**
	 * Row of the current tab that the list last reported. The choose methods read
	 * taskIds[tab][Itemlistidx] to open that task's details.
	 */
	static int Itemlistidx; // 任务项
	/**
	 * 0 gives focus to the task list; 1 gives it to the check-score command, which opens the
	 * achievement pages. runTabActivity sets -1 when focus leaves the tab content downward.
	 */
	static int ActivityIdx;
	static String ComCheckScore = "comCheckScore";

	// 弹出界面
	static byte isFinish; // 是否完成
	/**
	 * Command list name for the award, check and return popup built by initPopup.
	 */
	final static String commandlist_Pop = "taskpop"; // 弹出选项

	// 任务详细信息及奖励
	static byte Detail_mainidx;
	/**
	 * The key "task" names this info panel and also the command group built in initTaskDetail.
	 * runTaskDetail and setInDetail hard-code the same "task" string, so renaming one requires
	 * renaming all of them.
	 */
	static final String infoPanel_task = "task";
	/**
	 * First index into the task arrays for the task shown in the detail view; set by initPopup and
	 * initTaskDetail.
	 */
	static byte TaskType; // 任务类型 int
	static long choosedTaskId; // 选择的任务ID long
	/**
	 * Row found by getIdx(TaskType, choosedTaskId). It is -1 when the ID is not in the loaded
	 * list, and only initTaskDetail checks for that, and only for non-list entrances.
	 */
	static int choosedTaskIdx; // 根据taskId所得的序号
	static String taskCode;
	/**
	 * {x offset, y within content, width, height} of the guide icon, measured from the top of the
	 * info panel content before scrolling. runTaskDetail adds the panel origin and subtracts the
	 * scroll for hit testing.
	 */
	static short[] taskGuidePngBtn;
	/**
	 * Image name taken from a "/icon[...]" tag in the guide text. runTaskDetail releases the image
	 * and clears this field when the return command runs.
	 */
	static String taskGuidePng = null;
	static String[] taskGuideSubGuide;
	/**
	 * Decides which award button initTaskDetail adds, and where the return and claim paths in
	 * runTaskDetail, reqTaskInfoResult and reqGainAward(String) send the player.
	 */
	static byte TaskDetailEntrance = 0;// 任务详情入口：0-任务列表，1-世界，2-领地，3-半游，4-新领地场景，5-返回上一页面

    /**
     * Hit rectangles for the award and return buttons. The two getters build them on their first
     * call and keep them for later calls.
     */
    private static int[] drawGainTaskAwardPoss;
    private static int[] drawReturnTaskAwardPoss;
    // 成就相关数据
	static int achieve_status;
	/**
	 * Values for achieve_status. The detail page is only entered from reqChieveDetailResult, after
	 * the server sends the detail text.
	 */
	final static int STATUS_MAINACHIEVE = 0; // 成就主页面
	final static int Status_ACHIEVEDETAIL = 1; // 成就详情
	public final static int STATUS_ACHIEVEPOUP = 2;// 成就弹出界面

	/**
	 * 0 means the detail page was opened from the main achievement list, so its return goes back
	 * there. 1 means it came from the popup, so its return closes the whole screen. The value also
	 * picks which ID array reqGainAward uses.
	 */
	static int achieveDetailStatus; // 成就详情入口：0-成就主页面，1-成就弹出界面

	static int AchieveEnter;
	/**
	 * reqGainAward(String) branches on this value to decide who shows the claim result. Callers
	 * must set it before the reply arrives.
	 */
	static int GainAwardStatus; // 领奖来源：0-任务，1-成就，2-普通提示，3-活动，4-福利，5-消费

	/**
	 * Button rectangles for the achievement page: {x, y, w, h}, laid out by initAchieve.
	 */
	static short[] pageUp;
	static short[] pageDown;
	static short[] pageIdx;
	static short[] Achieve_return;
	static String lable_Achieve = "lableachieve";
	static String AchieveList = "achievelist";
	/**
	 * 0 to 2 select the achievement list tabs and 3 selects the ranking tab. -1 makes runAchieve
	 * see a tab change on its next frame and rebuild or request the rows.
	 */
	static int AchieveTabIdx;
	/**
	 * Focus on the achievement page: 0 is the list, 1 page up, 2 the page-number field, 3 page
	 * down and 4 the return button. chooseAchieve and chooseRank act on these values.
	 */
	static int AchieveMenuIdx;
	static int ItemListIDx;
	static int ActieveTabPanel;
	static int AchieveChooseSel;

	static int completeLength;
	static int allLength;
	static int NocompleteLength;
	static int RankLength;
	static int CompletePopLength;
	static int NoOpenLength;
	static short[] mainAchieveTabPos;

	/**
	 * One flag per achievement tab, true while a request for that tab is outstanding. While set,
	 * page changes for the tab are refused, the hourglass is shown and the page label reads "0/0".
	 */
	static boolean[] AchieveReq = new boolean[] { false, false, false, false };

	static int AchiDetail_Idx;
	static String AchievePanel = "achievepanel";
	static int AchieveBox_h;
	static String ReceiveInfo = "";
	static String ReceiveCom = "receivecom";
	static int CommonSel;
	static boolean NoReceive = true;
	static String AchieveDetatilTitle = "";
	static int AchieveDetailStatus;

	// 天梯跟成就的弹出
	static int AchiPop_Idx;
	static String AchievePopList = "achievepoplist";
	static String AchievePopCom = "achievepopcom";
	static int AchievePopSel;
	static int AchievePopPanel;
	static short[] AchievePopPos;
	static int AchievePopListIDx;
	static int AchievePopListSel;
	/**
	 * Set to true when a connecting tip is opened from the achievement pages. run and
	 * reqChieveDetailResult clear it.
	 */
	static boolean ReqFromWorld;

	// data
	public static long[][] taskIds;
	/**
	 * Each of these is indexed [type 0..3][row]. loadTask gives every array the same row count per
	 * type, so one row index addresses a task's ID, title, code flag, status, details and awards
	 * together.
	 */
	public static String[][] taskTitles;
	public static boolean[][] taskIsNeedCodes;
	/**
	 * loadTask gives the first taskGrow rows of each type the value 1. Rows after them keep Java's
	 * default of 0.
	 */
	public static byte[][] taskStatus;// 0未完成，1已完成
	public static String[][][] taskTargets;
	public static String[][] taskDecs;
	public static String[][] taskGuides;
	// 奖励：<=-1000为装备，其余负数为金钱类，非负为道具
	public static int[][][][] taskAwards;
	// 活动类任务的奖励描述
	public static String[][] actTaskAwards;

	/**
	 * loadTask sets one flag per type. isTaskListUpdate(int) returns a flag and clears it, so each
	 * load triggers one list rebuild per tab.
	 */
	static boolean[] isTaskListUpdate = new boolean[4]; // 是否数据有更新

	static int taskNum;
	static boolean isNeedUpdate;
	/**
	 * 1 while a task-list request is in flight. reqFlushTaskList sets it and loadTask clears it,
	 * which stops duplicate list requests.
	 */
	public static int listReqStatus = 0; // 0:未请求 1：正在请求
	static int CompleteAchieveNum;
	/**
	 * Raised when the pushed task count rises or the server flags an update. run clears it on
	 * every frame while this screen is open.
	 */
	static boolean isHaveNewFinishTask; // 是否有新完成的任务
	/**
	 * While true, loadTask reads past the list packet without storing anything, so data fetched
	 * during the guide does not replace the current lists.
	 */
	private static boolean taskInGuide;

	/**
	 * The ID from the most recent reqGainAward call. The reply handler uses it to choose a share
	 * button and passes it to the benefit and consumption handlers.
	 */
	static long taskid = 0;

	// 成就侧排ID
	static long[][] AchieveID;
	// 已获得点数
	static long AchieveNum_Now;
	// 当前排行
	static int RankValue;
	// 当前完成度
	static int Completed;
	// 总成就数
	static int TotalAchieve;
	// 成就侧排页数
	static short[][] AchievePage;
	// 成就侧排名字
	static String[][] AchieveTitle;
	// 成就侧排状态
	static byte[][] AchieveStatus;

	// 成就分类编号
	static int AchieveType;

	/**
	 * Read-once flag: getFinsihChievement returns it and clears it in the same call.
	 */
	static boolean isNewFinsihChievement;

	// 排行榜ID
	static long[] RoleID_Rank;
	// 排行榜名字
	static String[] RoleName_Rank;
	// 排行榜序号
	static short[] RoleValue_Rank;
	// 排行榜页数
	static short[] RankPage;
	// 排行榜成就值
	static long[] RoleAchieveValue;

	// 成就详情
	static String AchieveDetailStr;

	public static void loading() {
	}

	/**
	 * Order matters here: status and layout are reset before any request goes out, and the request
	 * is skipped if one is already in flight. The loading text is turned on even when no request
	 * is sent, and stays on until the next list reply.
	 */
	public static void init() {
		status = STATUS_MAINMENU;
		initMainMenu();
		setTaskEntrance((byte) 0);

		// Only one task-list request may be in flight; loadTask sets listReqStatus back to 0.
		if (listReqStatus == 0) {
			reqFlushTaskList();
		}

		// This stays true until reqFlushTaskListResult runs, so a tab with no rows shows the
		// loading text until then.
		isReqTasklist = true;

		World.switchFlicker(2, false);
		UIHandler.setSecondUIIsAlpha(false);
	}

	/**
	 * Returns 0 when the screen should close and -1 otherwise. Only the main-menu and achievement
	 * branches can return 0.
	 */
	public static int run() {
		// Cleared on every frame, so a new-finish badge raised while the screen is open does not
		// survive it.
		setIsHaveNewFinishTask(false);

		// While a common tip is shown, it takes all input and the current page gets none. When
		// runComTip returns 0, the tip is closed and the page resumes on the next frame.
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() == 0) {
				ReqFromWorld = false;
				UtilAPI.setIsTip(false);
			}
		}

		else if (status == STATUS_MAINMENU) {
			// 新系统，请求得到任务列表
			return runMainMenu();
		}

		else if (status == STATUS_DETAIL) {// 详细信息
			// The detail status is not kept; the next frame is handled as the main menu.
			status = STATUS_MAINMENU;
		}

		else if (status == STATUS_POPUP) {
			runPopup();
		}

		else if (status == STATUS_ACHIEVE) {
			// runAchieveInfo returns 0 when the player leaves from the main achievement page or
			// from the popup.
			return runAchieveInfo();
		}

		return -1;
	}

	/**
	 * Does the same as draw but leaves out the background buffer and the tip overlay, so a guide
	 * can draw its own layers around this screen.
	 */
	public static void drawInNewHandGuide() {
		if (status != STATUS_MAINMENU) {
			UIHandler.drawFirstLevelUI();
		}

		// The dimming overlay is drawn on every frame it is set. In the main menu it is drawn once
		// more and then cleared; other statuses keep it.
		if (UIHandler.isDrawAlph) {
			if (status == STATUS_MAINMENU) {
				UIHandler.isDrawAlph = false;
			}

			UIHandler
					.fillAlphaRect(
							UIHandler.DrawAlphValue[UIHandler
									.getIsDrawSecondAlph()][0],
							UIHandler.DrawAlphValue[UIHandler
									.getIsDrawSecondAlph()][1], 0, 0, BaseUtil
									.getScreenW(), BaseUtil.getScreenH());
		}
		if (status == STATUS_MAINMENU) {
			drawMainMenu();
		} else if (status == STATUS_DETAIL) {
			status = STATUS_MAINMENU;
		} else if (status == STATUS_POPUP) {
			drawPopup();
		} else if (status == STATUS_ACHIEVE) {
			drawAchieveInfo();
		}
	}

	/**
	 * Layer order: background buffer, the first-level UI for non-menu pages, the dimming overlay,
	 * the current page, and the tip last.
	 */
	public static void draw() {
		// Drawn first so every later layer paints over it.
		UIHandler.drawBakBufImage();

		if (status != STATUS_MAINMENU) {
			UIHandler.drawFirstLevelUI();
		}

		if (UIHandler.isDrawAlph) {
			if (status == STATUS_MAINMENU) {
				UIHandler.isDrawAlph = false;
			}

			UIHandler
					.fillAlphaRect(
							UIHandler.DrawAlphValue[UIHandler
									.getIsDrawSecondAlph()][0],
							UIHandler.DrawAlphValue[UIHandler
									.getIsDrawSecondAlph()][1], 0, 0, BaseUtil
									.getScreenW(), BaseUtil.getScreenH());
		}
		if (status == STATUS_MAINMENU) {
			drawMainMenu();
		} else if (status == STATUS_DETAIL) {
			status = STATUS_MAINMENU;
		} else if (status == STATUS_POPUP) {
			drawPopup();
		} else if (status == STATUS_ACHIEVE) {
			drawAchieveInfo();
		}

		// The tip comes last so it sits above the page that is blocked while it is shown.
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}

	}

	/**
	 * Drops task and achievement data. Because taskIds becomes null, isNeedUpdateList returns true
	 * on the next open and a new list is requested.
	 */
	public static void destroy() {
		destroyData();

		destroyAchieve();
	}

	/**
	 * Setting mainTabIdx to -1 means that on the next runMainMenu frame the tab reported by the
	 * panel differs from the remembered one, so that tab's list is rebuilt. A negative Idx selects
	 * tab 0.
	 */
	public static void setMainMenuIdx(int Idx) {
		mainTabIdx = -1;
		if (Idx >= 0) {
			LablePanel.setSelectIdx(LabelPanel_MainMenu, Idx);
		} else {
			LablePanel.setSelectIdx(LabelPanel_MainMenu, 0);
		}
	}

	/** ************************************* 主菜单 ****************************************** */
	// init
	static void initMainMenu() {
		// Read again so the centred layout matches the current screen.
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();

		// 默认状态
		status = STATUS_MAINMENU;

		short bakW;
		short bakH;

		int TABHeight = BaseRes.getResHeight(1876, 0);

		// 区域坐标计算
		short result[] = UIHandler.NewUIMainBak();
		// NewUIMainBak returns the background size at indexes 2 and 3; the fallback in
		// drawMainMenu reads indexes 0 and 1 of setMainBak instead.
		bakW = result[2];
		bakH = result[3];

		BOX_W = bakW;
		BOX1_H = bakH;
		BOX2_H = bakH;

		int TabW = UtilAPI.getButtonHeight(1);

		int topH = valneRen.gameHD.UtilAPI.getTitleBH(0);

		// Centres the background. Example: an 800x480 screen with a 700x420 background gives x =
		// 50 and y = 30.
		boxBakPos = new short[] { (short) ((SCREEN_W - bakW) / 2),
				(short) ((SCREEN_H - bakH) / 2), (short) bakW, (short) bakH, };

		// The tab panel is inset 25 pixels on each side and starts 45 pixels below the title. Its
		// height leaves 45 pixels at the top, 45 for the bottom button bar and 10 more. With a
		// height of 420 and topH 40, that is 420 - 90 - 40 - 10 = 280.
		mainTabPos = new short[] { (short) (boxBakPos[0] + 25),
				(short) (boxBakPos[1] + topH + 45), (short) (boxBakPos[2] - 50),
				(short) (boxBakPos[3] - (45 + 45) - topH - 10), };

		// The content area starts below the tab header images (TABHeight) with 5 pixels of
		// padding, and is 20 pixels narrower than the panel.
		contentTabPos = new short[] { (short) (mainTabPos[0] + 5),
				(short) (mainTabPos[1] + TABHeight + 5),
				(short) (mainTabPos[2] - 20),
				(short) (mainTabPos[3] - TABHeight - 10), };

		int buttonW = UtilAPI.getButtonWidth(1);
		// The close button sits at the right edge of the panel and is centred vertically in the
		// 45-pixel bar below it. With a button height of 35, its y is the panel bottom + (45 - 35)
		// / 2 = panel bottom + 5.
		returnButtonPos = new short[] {
				(short) (mainTabPos[0] + mainTabPos[2] - buttonW - 2),
				(short) (mainTabPos[1] + mainTabPos[3] + (45 - TabW) / 2),
				(short) (buttonW), (short) TabW };

		// 主面板
		LablePanel.destory(LabelPanel_MainMenu);
		// The old panel is destroyed just before this, so calling initMainMenu again never adds a
		// second set of tabs.
		LablePanel.newLablePanel(LabelPanel_MainMenu, mainTabPos);
		for (int i = 0; i < mainTabs.length; i++) {
			LablePanel.addTab(LabelPanel_MainMenu, mainTabs[i], "");
		}

		// 主菜单默认选择
		mainMenuIdx = 1;
		// Starts with focus on the close button. Because mainTabIdx is -1, the first runMainMenu
		// frame treats the selection as a tab switch and calls that tab's init.
		mainTabIdx = -1;

		// Sets up the common close button that runMainMenu polls with runCloseButton.
		UIHandler.initCloseButton();
	}

	// run
	static int runMainMenu() {

		// Set by key code 65536 so the confirm block at the end acts on whatever has focus.
		boolean isReturn = false;

		final int SELECT;
		// runButtonSelect returns 0 when no button-press animation is pending. When an animation
		// that initButtonSelect started has finished it returns 2, and the block after this one
		// treats that like a confirm.
		if ((SELECT = UtilAPI.runButtonSelect()) == 0) {
			// A pointer hit on the close button only gives it focus and starts the press
			// animation. The screen closes on a later frame, when runButtonSelect reports 2.
			if (BaseInput.isPointerAction(1,
					returnButtonPos[0], returnButtonPos[1], returnButtonPos[2],
					returnButtonPos[3])) {
				// 关闭
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1],
						returnButtonPos[2], returnButtonPos[3]);
			}

			else if (BaseInput.isSingleKeyPressed(262144)
					|| valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
				// Key code 262144 or the common close button moves focus to close. BaseInput state
				// is cleared so the same press is not read again this frame.
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			} else {

				// 默认选择关闭按钮
				if (mainMenuIdx != 0) {
					// These keys are only read while focus is on the close button. Key code 1
					// moves focus into the tab content and resets ActivityIdx to its list.
					if (BaseInput.isSingleKeyPressed(1)) {
						mainMenuIdx = 0;
						ActivityIdx = 0;
						BaseInput.clearState();

					} else if (BaseInput.isSingleKeyPressed(2)) {
						mainMenuIdx = 1;
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(65536)) {
						// Confirming here closes the screen, because mainMenuIdx is still 1 when
						// the confirm block runs.
						BaseInput.clearState();
						isReturn = true;
					}
				}

				// The tab index from before this frame's LablePanel.run, kept to tell a tab switch
				// from a plain frame.
				byte lastTabIdx = mainTabIdx;
				// The label panel may change the selected tab this frame, so the index is read
				// back straight after it runs.
				LablePanel.run(LabelPanel_MainMenu, 3);
				mainTabIdx = (byte) LablePanel.getSelectIdx(LabelPanel_MainMenu);

				// 菜单是否没有切换
				if (lastTabIdx == mainTabIdx) {
					// 更新任务列表
					if (isNeedUpdateList()) {
						// A plain frame on the same tab may request a fresh list, either when
						// there is no data or when the server flagged an update.
						setTaskEntrance((byte) 0);// 默认列表进入
						reqFlushTaskList();
					}

					// isTaskListUpdate returns a tab's flag and clears it, so after each list load
					// the rows are rebuilt and the guide step is started only once.
					if (isTaskListUpdate(mainTabIdx)) {
						// 重新设置tab变量
						resetTab();

						// 新手引导阶段
						Guide.setGuideStart((byte) 5);
					}

					// 任务列表执行
					int result = runTab();
					// runTab returns 1 when list navigation moves past the last row; that sends
					// focus to the close button.
					if (result == 0) {
						mainMenuIdx = 0;
					} else if (result == 1) {
						mainMenuIdx = 1;
					}
				} else {
					// 重新设置
					if (mainTabIdx == 0) {
						// Tab 0 uses the grow layout, tab 1 the activity layout and tabs 2 and 3
						// the generic one. Any rolling title text is reset after the switch so no
						// scroll position carries over.
						initTabGrow();
					} else if (mainTabIdx == 1) {
						initTabActivity();
					} else {
						initTab();
					}

					// 任务列表
					RollField.destroy();
				}

			}
		}

		// Confirm handling: with focus on the close button the screen closes and returns 0. With
		// focus in the content, the selected row or command is opened through the tab's choose
		// method.
		if (isReturn == true || SELECT == 2) {
			if (mainMenuIdx == 1) {
				BaseInput.clearState();
				// The label panel name is passed to InfoPanel.destroy here; the list and the
				// rolling text are released before returning 0.
				InfoPanel.destroy(LabelPanel_MainMenu);
				ItemList.destroy(Itemlist_task);
				RollField.destroy(); // 销毁
				return 0;
			}

			if (mainMenuIdx == 0) {
				if (mainTabIdx == 0) {
					// Each tab has its own choose method because the conditions for requesting
					// details differ between them.
					choosedTabGrow();
				} else if (mainTabIdx == 1) {
					choosedTabActivity();
				} else {
					choosedTab();
				}
			}
		}

		return -1;
	}

	// draw
	static void drawMainMenu() {

		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1],
				boxBakPos[2], boxBakPos[3], 0x22a1);

		// Fallback layout used when initMainMenu has not built the positions. It uses smaller
		// insets (15 and 35 pixels) and the fixed BW and BH button size.
		if (boxBakPos == null || mainTabPos == null
				|| contentTabPos == null || returnButtonPos == null) {

			short bakW;
			short bakH;

			int TABHeight = BaseRes.getResHeight(1876, 0);

			// 区域坐标计算
			short result[] = UIHandler.setMainBak();
			// setMainBak returns width and height at indexes 0 and 1, unlike NewUIMainBak.
			bakW = result[0];
			bakH = result[1];

			int topH = valneRen.gameHD.UtilAPI.getTitleBH(0);

			boxBakPos = new short[] { (short) ((SCREEN_W - bakW) / 2),
					(short) ((SCREEN_H - bakH) / 2), (short) bakW,
					(short) bakH, };

			mainTabPos = new short[] { (short) (boxBakPos[0] + 15),
					(short) (boxBakPos[1] + topH + 35),
					(short) (boxBakPos[2] - 30),
					(short) (boxBakPos[3] - (35 + 35) - topH - 10), };

			contentTabPos = new short[] { (short) (mainTabPos[0] + 5),
					(short) (mainTabPos[1] + TABHeight + 5),
					(short) (mainTabPos[2] - 10),
					(short) (mainTabPos[3] - TABHeight - 10), };

			returnButtonPos = new short[] {
					(short) (mainTabPos[0] + mainTabPos[2] - BW - 2),
					(short) (mainTabPos[1] + mainTabPos[3] + 3), (short) BW,
					(short) BH };

		}

		LablePanel.draw(LabelPanel_MainMenu);

		// 绘制index为mainTabIdx的内容区
		if (mainTabIdx >= 0) {
			// Every tab is drawn through drawTab on this path, whichever init method built its
			// list.
			drawTab();
		}

		int topH = valneRen.gameHD.UtilAPI.getTitleBH(0);

		// The title text is centred in the gap between the title bar and the tab panel: y =
		// boxBakPos y + topH + (gap - FONT_H) / 2. With the 45-pixel gap from initMainMenu and
		// FONT_H 20, that is 12 pixels into the gap.
		String tip = SentenceExtraction.getSentenceByTitle(2160, "di_任务列表", null);

		// 绘制字
		UtilAPI.drawStokeText(tip, mainTabPos[0] + 5,
				boxBakPos[1] + topH + (mainTabPos[1] - boxBakPos[1] - topH - FONT_H) / 2,
				0x112E28, 0x9F7F3A, 0);

		// 绘制按钮
		UtilAPI.drawButton(returnButtonPos[0], returnButtonPos[1],
				1, returnButtonPos[2],
				2547, mainMenuIdx == 1);

	}

	/**
	 * Builds the item list for tab 1 from taskIds[1], with one row of height mainTabPanel per
	 * task, below the tab header image. With no rows, focus starts on the check-score command
	 * instead of the list.
	 */
	static void initTabActivity() {

		// -1 marks missing data and is different from an empty list (0).
		Itemlist_len = -1;
		if (taskIds != null && taskIds[1] != null) {
			Itemlist_len = taskIds[1].length;
		}

		// The list starts below the header image, so its height is the content height minus the
		// image height.
		int TabH = BaseRes.getResHeight(2523, 0);

		int panelHeight = contentTabPos[3] - TabH;

		mainTabPanel = (short) (BaseRes.getResHeight(1992, 0) + 3);

		// 新建功能面板 -
		{
			CommandList.destroy(ComCheckScore, true);
			String[] comNames = new String[] { "checkScore" };
			short[] comIcons = new short[] { 2843 };

			short[] itemPos = new short[] { contentTabPos[0],
					(short) (contentTabPos[1] + TabH), contentTabPos[2],
					(short) panelHeight };

			// The old list is destroyed first so rows are not added twice. newItemList returns 0
			// on success, and only then are the rows added.
			ItemList.destroy(Itemlist_task);

			// 新建列表
			if (ItemList.newItemList(Itemlist_task, itemPos) == 0) {
				for (int i = 0; i < Itemlist_len; i++) {
					ItemList.addItem(Itemlist_task, mainTabPanel);
				}
			}
		}

		// An empty list cannot take focus, so the command gets it instead.
		if (Itemlist_len == 0) {
			ActivityIdx = 1;
		} else {
			ActivityIdx = 0;
		}

		mainMenuIdx = 0;
	}

	static int runTabActivity() {
		int result = -1;

		int SELECT;

		SELECT = UtilAPI.runButtonSelect();
		// Read before CommandList.run, so this is the command that had focus before this frame.
		byte cmdSelectIdx = CommandList.getSelectIdx(ComCheckScore);

		// 结束页面
		if (BaseInput.isSingleKeyPressed(2)
				&& cmdSelectIdx == CommandList.getCmdNum(ComCheckScore) - 1) {
			// Key code 2 on the last command leaves the tab content. ActivityIdx becomes -1 and
			// the return of 1 tells runMainMenu to focus the close button.
			BaseInput.clearState();
			ActivityIdx = -1;
			return 1;
		}
		// Key code 1 on the first command moves focus back to the list, but only when there are
		// rows to focus.
		if (BaseInput.isSingleKeyPressed(1)
				&& cmdSelectIdx == 0) {
			BaseInput.clearState();
			if (Itemlist_len > 0) {
				ActivityIdx = 0;
			}
		}
		// Key code 131072 jumps focus to the command and resets its selection to entry 0.
		if (BaseInput.isSingleKeyPressed(131072)) {
			mainMenuIdx = 0;
			ActivityIdx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(ComCheckScore, 0);
			BaseInput.clearState();
		}

		// 命令执行
		String cmdName = CommandList.run(
				ComCheckScore,
				(ActivityIdx == 1) ? 3 : 2);
		// The command list name ends in "2" when a command is confirmed and in "1" when the
		// command takes focus. A confirm is handled like a finished button press.
		if (cmdName.endsWith("2")) {
			// 确认
			SELECT = 2;
		} else {
			// 选择切换
			if (cmdName.endsWith("1")) {
				ActivityIdx = 1;
				return -1;
			}
		}

		if (SELECT == 2) {
			if (ActivityIdx == 0) {
				if (Itemlist_len == 0) {
					ActivityIdx = 1;
				}

				// The list is rebuilt first, so rows that arrived in a newer list exist before it
				// runs.
				resetTab();
				result = ItemList.runItemList(
						Itemlist_task,
						mainMenuIdx == 0 ? 3 : 2);
				// Encoded result: 10000 + row means a row was confirmed; -(100 + row) means a
				// pointer focused a row; a value equal to the row count means focus moved past the
				// end; -1 means nothing happened; any other value is the newly focused row.
				// Example: 10003 opens row 3 and -103 only focuses row 3.
				if (result >= 10000) {
					result -= 10000;
					Itemlistidx = (byte) result;
					mainMenuIdx = 0;
					choosedTabActivity();
				} else if (result <= -100) {
					result = -result - 100;
					Itemlistidx = (byte) result;
					mainMenuIdx = 0;
				} else if (result == Itemlist_len) {
					ActivityIdx = 1;
				} else if (result != -1) {
					Itemlistidx = (byte) result;
				}
			} else if (ActivityIdx == 1) {
				choosedTabActivity();
			}
		}

		return -1;
	}

	/**
	 * Opens what the activity tab has focused. For a list row it shows the task details,
	 * requesting them if needed; for the check-score command it switches to the achievement main
	 * page.
	 */
	static void choosedTabActivity() {
		if (ActivityIdx == 0) {
			// 绘制半透明遮罩
			UIHandler.isDrawAlph = true;

			setTaskEntrance((byte) 0);

			// initTaskDetail finds the row by ID. Type-1 tasks are requested again on every open;
			// other types are requested only while their description is missing. The connecting
			// tip stays until reqTaskInfoResult closes it.
			initTaskDetail(mainTabIdx, taskIds[mainTabIdx][Itemlistidx]);

			// 判断详细信息是否已获取
			if (taskDecs[TaskType][choosedTaskIdx] == null || TaskType == 1) {

				// 请求详细信息
				reqTaskInfo(TaskType, choosedTaskId);

				// 联网请求
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(55, "di_联网获取信息", null));
			}

			// 提示框及详情状态 - 详情及奖励
			else {
				status = STATUS_DETAIL;
				status = STATUS_MAINMENU;
			}
		} else if (ActivityIdx == 1) {
			// Only command 0 (check score) opens the achievements. The command list is destroyed
			// first, because initAchieve lays out its own controls.
			if (CommandList.getSelectIdx(ComCheckScore) == 0) {
				CommandList.destroy(ComCheckScore, true);

				status = STATUS_ACHIEVE;
				achieve_status = STATUS_MAINACHIEVE;
				initAchieveInfo();
			}
		}
	}

	/**
	 * Draws the activity tab: the tab header image, the check-score command, then either the empty
	 * message or the clipped, scrolled rows, and finally a finished/total counter above the list.
	 */
	static void drawTabActivity() {
		short dx = contentTabPos[0]; // X坐标
		int dy = contentTabPos[1]; // Y坐标

		// One header image per tab index 0 to 3, matching the four entries of mainTabs.
		short Icon[] = new short[] { 2522, 2523, 2533, 2536 };
		if (mainTabIdx >= 0) {
			BaseRes.drawPng(Icon[mainTabIdx], dx, dy, 0);
			// The rows start 20 pixels below the header, the same offset initTab uses for its
			// list.
			dy += 20;
		}

		// 绘制功能选向
		CommandList.draw(ComCheckScore, ActivityIdx == 1, false);

		int allpoint = 0;
		int nowpoint = 0;

		// An empty tab shows the loading text while isReqTasklist is set, and the no-tasks text
		// after the reply.
		if (Itemlist_len <= 0) {
			UtilAPI.drawBox(
					5,
					dx,
					dy,
					contentTabPos[2],
					contentTabPos[3] - 20);

			UtilAPI.drawStokeText(
					isReqTasklist ? SentenceExtraction.getSentenceByTitle(
							1909, "di_提示任务载入", null)
							: SentenceExtraction.getSentenceByTitle(
									1910,
									"di_提示没有任务", null),
					dx + 5, dy + 10, 0x7EF8C3, 0, 0);
		} else {
			// The scroll bar is drawn 5 pixels inside the right edge of the content.
			ItemList.drawScroll(Itemlist_task, contentTabPos[0]
					+ contentTabPos[2] - 5, dy + 3, contentTabPos[3] - 20 - 6);

			// The current clip is saved and put back after the rows, so anything drawn afterwards
			// is not cut to the list area.
			int[] clip = new int[4];
			clip = BasePaint.getClip();
			BasePaint.setClip(contentTabPos[0], -3 + dy, contentTabPos[2],
					contentTabPos[3] - 20);

			int[] info = ItemList.getPosInfo(Itemlist_task);
			// Index 4 of the list's position info is the scroll offset, the same value resetTab
			// saves and restores.
			int panelScrollY = info[4];

			for (int i = 0; i < Itemlist_len; i++) {
				// Every row is counted, including rows scrolled out of view, so the counter covers
				// the whole list.
				allpoint++;

				if (taskStatus[mainTabIdx][i] == 1) {
					nowpoint++;
				}
				// 判断坐标
				int detailPos = ItemList.getItemPos(Itemlist_task, i);
				// A row is drawn if its bottom is below the top of the list and its top is within
				// the content height. Example: a row at 120 with scroll 100 and height 40 starts
				// 20 pixels into the view, so it is drawn.
				if (detailPos + mainTabPanel - panelScrollY > 0
						&& detailPos - panelScrollY <= contentTabPos[3]) {
					boolean isSelect = mainMenuIdx == 0
							&& Itemlistidx == i;

					// 边框
					UtilAPI.drawBox(
							5,
							dx, dy + detailPos - panelScrollY,
							contentTabPos[2] - 10, mainTabPanel);

					// Unfinished rows get a suffix; finished rows (status 1) show an icon at the
					// right edge instead.
					String isComplete = taskTitles[mainTabIdx][i];
					String complete = SentenceExtraction.getSentenceByTitle(
							2019, "di_附加未完成", null);
					if (taskStatus[mainTabIdx][i] == 1) {
						complete = "";
						BaseRes.drawPng(1992,
								dx + contentTabPos[2] - 10
										- BaseRes.getResWidth(1991, 0),
								dy + detailPos - panelScrollY, 0);
					}

					// Centres one line of text in the row: (row height - FONT_H) / 2.
					int strPY = dy + detailPos - panelScrollY
							+ (mainTabPanel - FONT_H) / 2;

					// 选中后如果长度过长则滚动显示
					RollField.draw(Itemlist_task + i, isComplete + complete,
							dx + 5, strPY, contentTabPos[2] - 16,
							isSelect
									&& (contentTabPos[2] - 10 < BasePaint
											.getStringWidth(isComplete + complete)),
							0x32C859);

					// The selection frame is drawn 2 to 3 pixels outside the row box so it stays
					// visible around the border.
					if (isSelect) {
						// 静止时绘制选中
						UtilAPI.drawBox(3, dx - 2,
								dy + detailPos - 3 - panelScrollY,
								contentTabPos[2] - 6, mainTabPanel + 6);
					}
				}
			}
			// The clip is restored before the counter is drawn, because the counter sits above the
			// list area.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

		// 绘制已完成/总任务数
		UtilAPI.drawStokeText(nowpoint + "/" + allpoint, dx + contentTabPos[2]
				- 50, dy - 20, 0xF9FF37, 0, 0);

	}

	/**
	 * Builds the item list for tab 0 from taskIds[0], using the same layout as the activity tab.
	 * With no rows, ActivityIdx becomes 1.
	 */
	static void initTabGrow() {

		Itemlist_len = -1;
		if (taskIds != null && taskIds[0] != null) {
			Itemlist_len = taskIds[0].length;
		}

		int TabH = BaseRes.getResHeight(2523, 0);

		int panelHeight = contentTabPos[3] - TabH;

		mainTabPanel = (short) (BaseRes.getResHeight(1992, 0) + 3);

		// 新建功能面板 -
		{
			CommandList.destroy(ComCheckScore, true);
			String[] comNames = new String[] { "checkScore" };
			short[] comIcons = new short[] { 2843 };

			short[] itemPos = new short[] { contentTabPos[0],
					(short) (contentTabPos[1] + TabH), contentTabPos[2],
					(short) panelHeight };

			ItemList.destroy(Itemlist_task);

			// 新建列表
			if (ItemList.newItemList(Itemlist_task, itemPos) == 0) {
				for (int i = 0; i < Itemlist_len; i++) {
					ItemList.addItem(Itemlist_task, mainTabPanel);
				}
			}
		}

		if (Itemlist_len == 0) {
			ActivityIdx = 1;
		} else {
			ActivityIdx = 0;
		}

		mainMenuIdx = 0;
	}

	/**
	 * Runs the grow list with the same result encoding as runTabActivity. It returns 1 when the
	 * list is empty or focus moves past the end, so runMainMenu can focus the close button.
	 */
	static int runTabGrow() {
		int result = -1;

		if (Itemlist_len == 0) {
			return 1;
		}

		result = ItemList.runItemList(
				Itemlist_task,
				mainMenuIdx == 0 ? 3 : 2);

		if (result >= 10000) {
			result -= 10000;
			Itemlistidx = (byte) result;
			mainMenuIdx = 0;
			choosedTabGrow();
		} else if (result <= -100) {
			result = -result - 100;
			Itemlistidx = (byte) result;
			mainMenuIdx = 0;
		} else if (result == Itemlist_len) {
			return 1;
		} else if (result != -1) {
			Itemlistidx = (byte) result;
		}

		return -1;
	}

	/**
	 * Opens the focused grow-tab row. The check-score path matches the other choose methods.
	 */
	static void choosedTabGrow() {

		if (ActivityIdx == 0) {
			// 绘制半透明遮罩
			UIHandler.isDrawAlph = true;

			status = STATUS_DETAIL;
			status = STATUS_MAINMENU;

			setTaskEntrance((byte) 0);

			// The online task is requested again on every open, even when cached, because its
			// remaining time changes. Other rows are requested only while their description is
			// missing.
			initTaskDetail(0, taskIds[0][Itemlistidx]);

			// 判断详细信息是否已获取，在线任务每次都重新请求
			if (taskDecs[TaskType][choosedTaskIdx] == null
					|| taskIds[0][Itemlistidx] == TaskManage.getOnlineTask_ID()) {

				// 请求详细信息
				reqTaskInfo(TaskType, choosedTaskId);

				// 联网请求
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(55, "di_联网获取信息", null));
			}

			// 提示框及详情状态 - 详情及奖励
			else {
				status = STATUS_DETAIL;
				status = STATUS_MAINMENU;
			}
		} else if (ActivityIdx == 1) {
			if (CommandList.getSelectIdx(ComCheckScore) == 0) {
				CommandList.destroy(ComCheckScore, true);

				status = STATUS_ACHIEVE;
				achieve_status = STATUS_MAINACHIEVE;
				initAchieveInfo();
			}
		}
	}

	/**
	 * Draws tab 0. Unlike drawTab, it offsets the rows by the full header image height, swaps the
	 * finished icon with the selection, clips long titles to one line instead of rolling them, and
	 * draws no counter.
	 */
	static void drawTabGrow() {
		short dx = contentTabPos[0]; // X坐标
		short dy = contentTabPos[1]; // Y坐标

		final int InfoY = BaseRes.getResHeight(2522, 0);
		BaseRes.drawPng(2522, dx, dy, 0);
		dy += InfoY;

		if (Itemlist_len <= 0) {
			UtilAPI.drawBox(
					5,
					dx,
					dy,
					contentTabPos[2],
					contentTabPos[3] - InfoY);

			UtilAPI.drawStokeText(
					SentenceExtraction.getSentenceByTitle(
							5, "di_列表为空", null),
					dx + 5, dy + 10, 0x7EF8C3, 0, 0);
		} else {
			ItemList.drawScroll(Itemlist_task, contentTabPos[0]
					+ contentTabPos[2] - 5, dy + 3, contentTabPos[3] - InfoY - 6);

			int[] clip = new int[4];
			clip = BasePaint.getClip();
			BasePaint.setClip(contentTabPos[0], -3 + dy, contentTabPos[2],
					contentTabPos[3] - InfoY);

			int[] info = ItemList.getPosInfo(Itemlist_task);
			int panelScrollY = info[4];

			for (int i = 0; i < Itemlist_len; i++) {
				// 判断坐标
				int detailPos = ItemList.getItemPos(Itemlist_task, i);
				if (detailPos + mainTabPanel - panelScrollY > 0
						&& detailPos - panelScrollY <= contentTabPos[3]) {
					boolean isSelect = mainMenuIdx == 0 && Itemlistidx == i;

					// 边框
					UtilAPI.drawBox(5, dx, dy
							+ detailPos - panelScrollY, contentTabPos[2] - 10,
							mainTabPanel);

					String isComplete = taskTitles[0][i];
					String complete = SentenceExtraction.getSentenceByTitle(
							2019, "di_附加未完成", null);
					if (taskStatus[0][i] == 1) {
						// The selected finished row uses a different icon from the other finished
						// rows.
						BaseRes.drawPng(isSelect ? 1992 : 1991, dx
								+ contentTabPos[2] - 10
								- BaseRes.getResWidth(1991, 0),
								dy + detailPos - panelScrollY, 0);

						complete = "";
					}

					int strPY = dy + detailPos - panelScrollY
							+ (mainTabPanel - FONT_H) / 2;

					// Long titles are cut to the content width here instead of scrolling.
					UtilAPI.drawStringInLine(isComplete + complete, dx + 5,
							strPY, contentTabPos[2] - 10, 0xF9FF37);

					if (isSelect) {
						// 静止时绘制选中
						UtilAPI.drawBox(3,
								dx - 2, dy + detailPos - 3 - panelScrollY,
								contentTabPos[2] - 6, mainTabPanel + 6);
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}

	/**
	 * Builds the list for tabs 2 and 3, with the rows placed 20 pixels below the header.
	 * Tab-specific data is taken from taskIds[mainTabIdx].
	 */
	static void initTab() {

		// 所选子栏列表
		Itemlist_len = -1;

		// -1 stays when the tab has no array yet, and the draw methods show the empty text for it.
		if (taskIds != null && taskIds[mainTabIdx] != null) {
			Itemlist_len = taskIds[mainTabIdx].length;
		}

		// 内容高度
		int panelHeight = contentTabPos[3] - 20;

		// 所选子栏列表高度
		mainTabPanel = (short) (BaseRes.getResHeight(1992, 0) + 3);

		// 面板坐标
		short[] itemPos = new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + 20), contentTabPos[2],
				(short) panelHeight };

		// 新建功能面板 -
		{
			CommandList.destroy(ComCheckScore, true);
			String[] comNames = new String[] { "checkScore" };
			short[] comIcons = new short[] { 2843 };

			ItemList.destroy(Itemlist_task);

			// 新建列表
			if (ItemList.newItemList(Itemlist_task, itemPos) == 0) {
				for (int i = 0; i < Itemlist_len; i++) {
					ItemList.addItem(Itemlist_task, mainTabPanel);
				}
			}

		}

		if (Itemlist_len == 0) {
			ActivityIdx = 1;
		} else {
			ActivityIdx = 0;
		}
		mainMenuIdx = 0;

	}

	/**
	 * Rebuilds the current tab's list only when its row count changed, keeping the selection and,
	 * where possible, the scroll. runTab calls it on every frame, and reqGainAward(String) calls
	 * it after a claim made from the list.
	 */
	public static void resetTab() {

		// 所选子栏列表
		if (taskIds == null) {
			// With no data the count is 0, so an empty list is rebuilt.
			Itemlist_len = 0;
		} else {
			Itemlist_len = taskIds[mainTabIdx].length;
		}

		// 判断更新
		if (Itemlist_len == ItemList.getItemNum(Itemlist_task)) {
			return;
		}

		// 记录当前选择及滚动位置
		int itemSelect = ItemList.getSelectIdx(Itemlist_task);

		int scrollY = ItemList.getPosInfo(Itemlist_task)[4];

		// 内容高度
		int panelHeight = contentTabPos[3] - 20;

		// 所选子栏列表高度
		mainTabPanel = (short) (BaseRes.getResHeight(1992, 0) + 3);

		CommandList.destroy(ComCheckScore, true);
		String[] comNames = new String[] { "checkScore" };
		short[] comIcons = new short[] { 2843 };

		// 面板坐标
		short[] itemPos = new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + 20), contentTabPos[2],
				(short) panelHeight };

		ItemList.destroy(Itemlist_task);

		// 新建列表
		if (ItemList.newItemList(Itemlist_task, itemPos) == 0) {
			for (int i = 0; i < Itemlist_len; i++) {
				ItemList.addItem(Itemlist_task, mainTabPanel);
			}
		}

		// 恢复选择及滚动位置
		if (itemSelect < 0) {
			// No previous focus: focus the first row.
			itemSelect = 0;
			ItemList.setFocus(Itemlist_task, itemSelect);
		} else if (itemSelect >= ItemList.getItemNum(Itemlist_task)) {
			// The list shrank below the old focus, so focus moves to the last row. Example: focus
			// 5 with 4 rows left becomes 3. The scroll is not restored in this case.
			itemSelect = ItemList.getItemNum(Itemlist_task) - 1;
			ItemList.setFocus(Itemlist_task, itemSelect);
		} else {
			ItemList.setFocus(Itemlist_task, itemSelect);

			// The old scroll goes back into the same position-info slot the draw methods read as
			// the offset.
			ItemList.getPosInfo(Itemlist_task)[4] = scrollY;
		}
	}

	// run
	static int runTab() {
		// Holds the encoded list result, read the same way as in runTabActivity.
		int result = -1;

		final int SELECT = UtilAPI.runButtonSelect();

		byte cmdSelectIdx = CommandList.getSelectIdx(ComCheckScore);

		// 更新列表
		resetTab();

		// The list runs after resetTab so rows from a newer load already exist. It is given focus
		// only while focus is in the content and on the list.
		result = ItemList.runItemList(
				Itemlist_task,
				mainMenuIdx == 0 && ActivityIdx == 0 ? 3 : 2);

		// A confirmed row opens at once; a pointer-focused row is only selected. Both move focus
		// back to the list.
		if (result >= 10000) {
			result -= 10000;
			Itemlistidx = (byte) result;
			mainMenuIdx = 0;
			ActivityIdx = 0;
			choosedTab();
		} else if (result <= -100) {
			result = -result - 100;
			Itemlistidx = (byte) result;
			mainMenuIdx = 0;
			ActivityIdx = 0;
		} else if (Itemlist_len != 0 && result == Itemlist_len) {
			// Moving past the last row of a non-empty list returns 1, which focuses the close
			// button.
			return 1;
		} else if (result != -1) {
			Itemlistidx = (byte) result;
		}

		// A finished button-press animation opens the selected row, the same as a confirm.
		if (SELECT == 2) {
			choosedTab();
		}

		return -1;
	}

	// 主任务菜单栏
	static void choosedTab() {
		// ActivityIdx 0 opens the focused task and 1 opens the achievements. Any other value does
		// nothing.
		if (ActivityIdx == 0) {
			// 绘制半透明遮罩
			UIHandler.isDrawAlph = true;

			setTaskEntrance((byte) 0);

			// The row chosen on the list selects the ID, and initTaskDetail then maps that ID back
			// to TaskType and choosedTaskIdx.
			int currentIdx = Itemlistidx;
			initTaskDetail(mainTabIdx, taskIds[mainTabIdx][currentIdx]);

			// 判断详细信息是否已获取
			if (taskDecs[TaskType][choosedTaskIdx] == null) {

				// 请求详细信息
				reqTaskInfo(TaskType, choosedTaskId);

				// 联网请求
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(55, "di_联网获取信息", null));
			}

			// 提示框及详情状态 - 详情及奖励
			else {
				status = STATUS_DETAIL;
				status = STATUS_MAINMENU;
			}
		} else if (ActivityIdx == 1) {
			// The achievements open only when the check-score command is selected.
			if (CommandList.getSelectIdx(ComCheckScore) == 0) {
				CommandList.destroy(ComCheckScore, true);

				status = STATUS_ACHIEVE;
				achieve_status = STATUS_MAINACHIEVE;
				initAchieveInfo();
			}
		}
	}

	// draw
	static void drawTab() {
		// Same drawing as drawTabActivity without the command, and the selection frame requires
		// focus on the list. The counter counts all rows, including those scrolled out of view.
		short dx = contentTabPos[0]; // X坐标
		int dy = contentTabPos[1]; // Y坐标

		short Icon[] = new short[] { 2522, 2523, 2533, 2536 };
		if (mainTabIdx >= 0) {
			BaseRes.drawPng(Icon[mainTabIdx], dx, dy, 0);
			dy += 20;
		}

		int allpoint = 0;
		int nowpoint = 0;

		if (Itemlist_len <= 0) {
			UtilAPI.drawBox(
					5,
					dx,
					dy,
					contentTabPos[2],
					contentTabPos[3] - 20);

			UtilAPI.drawStokeText(
					isReqTasklist ? SentenceExtraction.getSentenceByTitle(
							1909, "di_提示任务载入", null)
							: SentenceExtraction.getSentenceByTitle(
									1910,
									"di_提示没有任务", null),

					dx + 5, dy + 10, 0x7EF8C3, 0, 0);
		} else {
			// The scroll bar sits on the right edge of the content here, with no 5-pixel inset.
			ItemList.drawScroll(Itemlist_task, contentTabPos[0]
					+ contentTabPos[2], dy + 3, contentTabPos[3] - 20 - 6);

			int[] clip = new int[4];
			clip = BasePaint.getClip();
			BasePaint.setClip(contentTabPos[0], -3 + dy, contentTabPos[2],
					contentTabPos[3] - 20);

			int[] info = ItemList.getPosInfo(Itemlist_task);
			int panelScrollY = info[4];
			for (int i = 0; i < Itemlist_len; i++) {

				allpoint++;

				if (taskStatus[mainTabIdx][i] == 1) {
					nowpoint++;
				}

				// 判断坐标
				int detailPos = ItemList.getItemPos(Itemlist_task, i);
				if (detailPos + mainTabPanel - panelScrollY > 0
						&& detailPos - panelScrollY <= contentTabPos[3]) {
					boolean isSelect = mainMenuIdx == 0
							&& Itemlistidx == i && ActivityIdx == 0;

					// 边框
					UtilAPI.drawBox(
							5,
							dx, dy + detailPos - panelScrollY,
							contentTabPos[2] - 10, mainTabPanel);

					String isComplete = taskTitles[mainTabIdx][i];
					// 未完成附加说明
					String complete = SentenceExtraction.getSentenceByTitle(
							2019, "di_附加未完成", null);
					if (taskStatus[mainTabIdx][i] == 1) {
						complete = "";

						BaseRes.drawPng(1992, dx + contentTabPos[2] - 10
								- BaseRes.getResWidth(1991, 0), dy + detailPos
								- panelScrollY, 0);
					}

					int strPY = dy + detailPos - panelScrollY
							+ (mainTabPanel - FONT_H) / 2;

					// 选中后如果长度过长则滚动显示
					RollField.draw(Itemlist_task + i, isComplete + complete,
							dx + 5, strPY, contentTabPos[2] - 16,
							isSelect
									&& (contentTabPos[2] - 10 < BasePaint
											.getStringWidth(isComplete + complete)),
							0x32C859);

					if (isSelect) {
						// 静止时绘制选中
						UtilAPI.drawBox(3, dx - 2,
								dy + detailPos - 3 - panelScrollY,
								contentTabPos[2] - 6, mainTabPanel + 6);
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

		// 绘制已完成/总任务数
		UtilAPI.drawStokeText(nowpoint + "/" + allpoint, dx + contentTabPos[2]
				- 50, dy - 20, 0xF9FF37, 0, 0);
	}

	// 指定某一任务，创建弹出选项
	static void initPopup(int taskType, long taskId) {
		// Chooses the task first; the popup commands then depend on isFinish.
		TaskType = (byte) taskType;
		choosedTaskId = taskId;
		choosedTaskIdx = getIdx(TaskType, choosedTaskId);

		// 创建面板
		int panel_w = 80 + 2 * GAP_X;
		// The popup is centred and tall enough for three rows of button height plus 5. With screen
		// height 480 and item_h 30: (480 - 105) / 2 = 187.
		int item_h = UtilAPI.getButtonHeight(7);
		int popupX = (SCREEN_W - panel_w) / 2;
		int popupY = (SCREEN_H - 3 * (item_h + 5)) / 2;

		// 功能项
		CommandList.destroy(commandlist_Pop, true);

		String[] comNames = new String[] { "award", "check", "return" };
		short[] comIcons = new short[] { 2952, 2933, 2938 };

		for (int i = 0; i < comNames.length; i++) {

			// All three commands are created even when isFinish leaves out the award entry; only
			// the ones added below are shown.
			Command.newCmd(comNames[i], 7, comIcons[i], comIcons[i], "",
					panel_w);
		}

		CommandList.newCmdList(commandlist_Pop, popupX, popupY, panel_w,
				3 * (item_h + 5));
		// isFinish 0 shows award, check and return; 1 shows check and return; any other value
		// leaves the list empty.
		if (isFinish == 0) {
			CommandList.addCmd(commandlist_Pop, "award");
			CommandList.addCmd(commandlist_Pop, "check");
			CommandList.addCmd(commandlist_Pop, "return");
		} else if (isFinish == 1) {
			CommandList.addCmd(commandlist_Pop, "check");
			CommandList.addCmd(commandlist_Pop, "return");
		}
	}

	static void runPopup() {
		// Command indexes depend on which entries initPopup added, so the same index means
		// different commands for isFinish 0 and 1.
		String commandName = CommandList.run(commandlist_Pop, 3);

		if (commandName.endsWith("2")) {
			// 选择确认
			byte commandIdx = CommandList.getSelectIdx(commandlist_Pop);
			if (isFinish == 0) {
				if (commandIdx == 0) {
					// 领取
					setGainAward(0);
					// The award source is set to the task path before the request, so the reply
					// reports through the task branch of reqGainAward(String).
					reqGainAward(choosedTaskId, null);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1911, "di_提示领取任务", null));

					status = STATUS_MAINMENU;
				} else if (commandIdx == 1) {
					// 查看

				} else if (commandIdx == 2) {
					// 返回
					status = STATUS_MAINMENU;
				}
			}

			else if (isFinish == 1) {
				if (commandIdx == 0) {
					// 查看
				} else if (commandIdx == 1) {
					// 返回
					status = STATUS_MAINMENU;
				}
			}
		}
	}

	/**
	 * The backing box is 10 pixels larger than the command list on each side.
	 */
	static void drawPopup() {
		// 背板
		UtilAPI.drawBox(
				4, CommandList.getPosInfo(commandlist_Pop)[0] - 10,
				CommandList.getPosInfo(commandlist_Pop)[1] - 10,
				CommandList.getPosInfo(commandlist_Pop)[2] + 20,
				CommandList.getPosInfo(commandlist_Pop)[3] + 20);

		// 功能项
		CommandList.draw(commandlist_Pop, true);
	}

	/** ************************************* 任务详情 ****************************************** */
	// 初始化
	public static void setTaskEntrance(byte entrance) {
		// Must be set before initTaskDetail, which uses it to decide which award button to add.
		TaskDetailEntrance = entrance;
	}

	/**
	 * Builds the task detail view for one task: the title box height, the commands (award, return
	 * and, for tasks that accept codes, a code field), and the scrolled info panel.
	 * setTaskDetailHeight sizes the panel once the description is loaded.
	 */
	public static void initTaskDetail(int taskType, long taskId) {

		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();

		// Fixes the task for the detail view. choosedTaskIdx is -1 if the ID is not in the current
		// list.
		TaskType = (byte) taskType;
		choosedTaskId = taskId;
		choosedTaskIdx = getIdx(TaskType, choosedTaskId);

		// 计算按钮宽高
		final int BUTTON_HEIGHT = UtilAPI.getButtonHeight(1);
		final int Aword_Width = UtilAPI.getButtonWidth(6);
		final int Button_Width = UtilAPI.getButtonWidth(1);

		// 弹窗UI宽度
		int sh = UIHandler.NewSUIMainBakPos[2];
		// The box width follows the second-level UI background, 10 pixels narrower.
		BOX_W = sh - 10;

		// From the list (entrance 0) the row is known to exist. Other entrances use a fixed
		// fallback title when the type, list or row is missing.
		if (TaskDetailEntrance == 0) {
			BOX2_H = UtilAPI.getStringInRectHeight(
					taskTitles[TaskType][choosedTaskIdx], BOX_W) + 6;
		} else {
			BOX2_H = UtilAPI.getStringInRectHeight(
					(taskTitles != null && taskTitles[TaskType] != null && choosedTaskIdx != -1) ? taskTitles[TaskType][choosedTaskIdx]
							: "在线活动", BOX_W) + 6;
		}

		// The description box fills what is left of the content height. Example: content 300,
		// button 40, title 26: 300 - 20 - 40 - 26 = 214.
		BOX1_H = UtilAPI.ComSecondUI_CONTENT_H - 20 - BUTTON_HEIGHT - BOX2_H;

		// 功能项
		String[] commandNames = new String[] { "task_aword", "task_return",
				"task_input" };
		// The code label width sets how much room is left for the input field.
		String taskDetailOutput = SentenceExtraction.getSentenceByTitle(
				1541, "di_标题激活码", null);
		int titleW = BasePaint.getStringWidth(taskDetailOutput);
		// The input field takes the remaining width, up to three quarters of the box. Example:
		// BOX_W 400 and label 60: 400 - 20 - 60 = 320, which is capped to 300.
		int inputW = BOX_W - 20 - titleW;
		if (inputW > BOX_W * 3 / 4) {
			inputW = BOX_W * 3 / 4;
		}
		// The input command has no icon (-1).
		short[] comIcons = new short[] { 2639, 2547, -1 };

		// 新建功能项目
		CommandList.destroy(infoPanel_task, true);

		Command.newCmd(commandNames[0], 6, comIcons[0], comIcons[0], "",
				Aword_Width);

		Command.newCmd(commandNames[1], 1, comIcons[1], comIcons[1], "",
				Button_Width);
		Command.newCmd(commandNames[2], 11, comIcons[2], comIcons[2], "",
				inputW);
		// newCmdGroup returns 0 on success, and only then are the commands placed.
		if (CommandList.newCmdGroup(infoPanel_task) == 0) {
			// The return button is right-aligned, 5 pixels from the edge; every button row sits 3
			// pixels above the bottom of the second UI.
			int dx = UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5
					- Button_Width;

			int dy = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H
					- BUTTON_HEIGHT - 3;

			// A false taskIsNeedCodes entry is the case that shows the code field; in
			// runTaskDetail a true entry claims without a code. This branch applies only from the
			// list entrance.
			if (TaskDetailEntrance == 0 && !taskIsNeedCodes[TaskType][choosedTaskIdx]) {
				// The description shrinks by a further 30 pixels for the code row, plus 5 more for
				// spacing.
				BOX1_H = UtilAPI.ComSecondUI_CONTENT_H - 25 - BUTTON_HEIGHT - BOX2_H - 30;
				// The label and field are centred together: x = (SCREEN_W - (field width + label
				// width)) / 2 + label width. The field is centred vertically in the 30-pixel row
				// above the buttons.
				CommandList.addGroupCmd(infoPanel_task, commandNames[2],
						((SCREEN_W - (inputW + titleW)) / 2) + titleW,
						dy - 5 - 30 + ((30 - UtilAPI
								.getButtonHeight(11)) / 2));
				// In the code case the award button is always present; without a code, the claim
				// is refused in runTaskDetail.
				CommandList.addGroupCmd(infoPanel_task, commandNames[0],
						UtilAPI.ComSecondUI_X + 5, dy);
			} else if (TaskDetailEntrance == 3) {
				// 半游
				if (taskStatus[TaskType][choosedTaskIdx] == 1) {
					// From entrance 3, the award button appears only for a finished task.
					CommandList.addGroupCmd(infoPanel_task, commandNames[0],
							UtilAPI.ComSecondUI_X + 5, dy);
				}
			}

			else if (TaskDetailEntrance == 0
					|| TaskDetailEntrance == 5) {
				// 已完成才可领取
				if (taskStatus[TaskType][choosedTaskIdx] == 1) {
					// From the list or entrance 5, the award button appears only for finished
					// tasks (status 1).
					CommandList.addGroupCmd(infoPanel_task, commandNames[0],
							UtilAPI.ComSecondUI_X + 5, dy);
				}

			} else {
				// 在线任务计时结束才可领取
				if (getOnlineRemainTime() == 0) {
					// Entrances 1, 2 and 4 are treated as the online task: the award button
					// appears only when the countdown is exactly 0. A value of -1, meaning no
					// online task, never qualifies.
					CommandList.addGroupCmd(infoPanel_task, commandNames[0],
							UtilAPI.ComSecondUI_X + 5, dy);
				}
			}

			// The return button is added on every path.
			CommandList.addGroupCmd(infoPanel_task, commandNames[1], dx, dy);
		}

		// 新建info面板 - 第二UI内容
		InfoPanel.destroy(infoPanel_task);
		// The info panel starts below the title box: content y + 16 + BOX2_H.
		short[] infoPos = new short[] {
				(short) (UtilAPI.ComSecondUI_X + 5),
				(short) (UtilAPI.ComSecondUI_CONTENT_Y + 16 + BOX2_H),
				(short) BOX_W, (short) BOX1_H };
		InfoPanel.newInfoPanel(infoPanel_task, infoPos);

		// Sizes the panel now if details are cached; reqTaskInfoResult calls this again once
		// details arrive.
		setTaskDetailHeight();

		// 清空激活码
		taskCode = "";

		// Focus starts on the buttons; the code is cleared so an earlier task's code is not sent.
		Detail_mainidx = 1;
	}

	/**
	 * Adds up the content height in the same order drawTaskDetail draws it: description, targets,
	 * guide and awards, each with a heading line. The info panel then scrolls over exactly that
	 * height. Changes to the drawing order need the same change here.
	 */
	static void setTaskDetailHeight() {
		// 计算infoPanel的内容高度 - 任务描述
		if (taskDecs != null && taskDecs.length > TaskType
				&& taskDecs[TaskType] != null
				&& taskDecs[TaskType].length > choosedTaskIdx
				&& taskDecs[TaskType][choosedTaskIdx] != null) {

			// Starts with one heading line for the description.
			int descY = FONT_H;

			int stringInRectHeight = UtilAPI.getStringInRectHeight(
					taskDecs[TaskType][choosedTaskIdx], BOX_W - 20);

			descY += stringInRectHeight;

			// 任务目标
			String[] targets = taskTargets[TaskType][choosedTaskIdx];
			// The targets heading is only counted when there is at least one target.
			if (targets != null && targets.length > 0) {
				descY += FONT_H;

				for (int i = 0; i < targets.length; i++) {
					int stringInRectHeight2 = UtilAPI.getStringInRectHeight(
							targets[i], BOX_W - 20);

					descY += stringInRectHeight2;
				}
			}

			// 任务指引
			String taskGuide = taskGuides[TaskType][choosedTaskIdx];
			if (taskGuide != null && !taskGuide.equals("")) {
				descY += FONT_H;

				// 指引中带图标
				if (taskGuide.indexOf("/icon[") >= 0) {
					// .png
					int startIdx = taskGuide.indexOf("/icon[");
					// Takes the image name between "/icon[" and the next "]"; the 6 skips the
					// length of "/icon[". Example: "Tap /icon[abc] now" gives "abc.png".
					int endIdx = taskGuide.indexOf("]", startIdx);
					taskGuidePng = taskGuide.substring(startIdx + 6, endIdx)
							+ ".png";
					// Only an image present locally is loaded and measured. Without it, only one
					// line of height is added for the guide.
					if (BaseIO.isLocalExit("/" + taskGuidePng)) {
						BasePaint.newImage(taskGuidePng);
						// The icon's x is the width of the text before the tag, and its y is the
						// running height at this point, so it lines up with drawTaskDetail.
						taskGuidePngBtn = new short[] {
								(short) BasePaint.getStringWidth(taskGuide
										.substring(0, startIdx)), (short) descY,
								(short) BasePaint.getImageWidth(taskGuidePng),
								(short) BasePaint.getImageHeight(taskGuidePng) };
						descY += BasePaint.getImageHeight(taskGuidePng);

						// The guide text is split around the tag so drawTaskDetail can draw text,
						// icon, then text.
						taskGuideSubGuide = new String[] {
								taskGuide.substring(0, startIdx),
								taskGuide.substring(endIdx + 1) };
					}

					else {
						descY += FONT_H;
					}
				} else {
					int stringInRectHeight3 = UtilAPI.getStringInRectHeight(
							taskGuide, BOX_W - 20);

					descY += stringInRectHeight3;
				}
			}

			// 任务奖励
			descY += FONT_H;

			// Type 0 has typed award entries; other types have one award text in actTaskAwards.
			if (TaskType == 0) {
				if (taskAwards[TaskType][choosedTaskIdx] != null) {
					for (int i = 0; i < taskAwards[TaskType][choosedTaskIdx].length; i++) {
						int awardType = taskAwards[TaskType][choosedTaskIdx][i][0];

						int awardNum = taskAwards[TaskType][choosedTaskIdx][i][1];

						// Award type codes: -1000 down to -99999 is equipment with ID -type - 1000
						// (so -1005 is equipment 5); other negative values are currencies; 0 and
						// up are item IDs.
						if (awardType <= -1000 && awardType >= -99999) {
							String equipName = Equip.getName(-awardType - 1000);

							descY += UtilAPI
									.getStringInRectHeight(
											SentenceExtraction
													.getSentenceByTitle(
															2292,
															"di_获取", null)
													+ equipName
													+ "："
													+ awardNum, BOX_W - 20);
						} else if (awardType < 0) {
							descY += UtilAPI.getStringInRectHeight(
									SentenceExtraction.getSentenceByTitle(
											2292, "di_获取",
											null)
											+ SentenceExtraction
													.getSentenceByTitle(
															2293,
															"di_金钱", null)
											+ "："
											+ awardNum, BOX_W - 20);
						} else {
							String itemName = Item.getName(awardType);

							descY += UtilAPI
									.getStringInRectHeight(
											SentenceExtraction
													.getSentenceByTitle(
															2292,
															"di_获取", null)
													+ itemName
													+ "："
													+ awardNum, BOX_W - 20);
						}
					}
				} else {
					descY += FONT_H;
				}
			} else {
				if (actTaskAwards[TaskType][choosedTaskIdx] != null) {
					String strAward = actTaskAwards[TaskType][choosedTaskIdx];
					descY += UtilAPI.getStringInRectHeight(strAward, BOX_W - 20);
				} else {
					descY += FONT_H;
				}
			}

			// 更新盒子高度
			InfoPanel.getPosInfo(infoPanel_task)[5] = 0;
			// The panel is scrolled back to the top, and its height is the content plus 20 pixels
			// of padding.
			InfoPanel.getPosInfo(infoPanel_task)[6] = 0;
			InfoPanel.setSize(infoPanel_task, BOX_W, descY + 20);
		}
	}

	// run
	static void runTaskDetail() {

		// A 0 from runNewSUIReturn ends this frame early, before the panel and commands run.
		if (UIHandler.runNewSUIReturn() == 0) {
			return;
		}

		// The info panel has focus while Detail_mainidx is 0.
		int result = InfoPanel.run(infoPanel_task,
				Detail_mainidx == 0 ? 3 : 2);

		// 内容面板取消或已滚动到底部时，焦点切回按钮
		if (result == 2
				|| InfoPanel.getPosInfo(infoPanel_task)[3] >= InfoPanel.getPosInfo(infoPanel_task)[7]
				&& Detail_mainidx == 0) {

			// Read as: result 2, or (scrolled to the end and focus on the panel). Either case
			// moves focus back to the buttons, and only result 2 also clears input.
			Detail_mainidx = 1;

			if (result == 2) {
				BaseInput.clearState();
			}
		}

		// The text field is read by the panel name. Empty text keeps the previous code, so
		// clearing the field does not clear taskCode.
		String inputText = BaseInput.getText(infoPanel_task);
		if (!inputText.equals("")) {
			if (!inputText.equals(taskCode)) {
				taskCode = inputText;
			}
		}

		// Same string as infoPanel_task, the group name used in initTaskDetail.
		String commandName = "task";
		// 焦点在按钮且选中领取时，按上键切回内容面板
		if (Detail_mainidx == 1) {
			// With focus on the first button, key code 1, pressed or held, moves focus into the
			// scrollable content.
			if (CommandList.getSelectIdx(commandName) == 0) {
				if (BaseInput.isSingleKeyPressed(1)
						|| BaseInput.isSteadyKeyPressed(1)) {
					Detail_mainidx = 0;
				}
			}
		}

		// 快捷键切换到领取/返回按钮
		if (BaseInput.isSingleKeyPressed(131072)) {
			// Key code 131072 focuses the award command and key code 262144 the return command,
			// each starting the button-press animation.
			Detail_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(commandName, "task_aword");

			BaseInput.clearState();
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			// 返回
			Detail_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(commandName, "task_return");

			// A tap on the guide icon is hit-tested at its on-screen position (panel origin plus
			// offset, minus scroll). It is ignored while the icon is scrolled fully above the
			// panel.
			BaseInput.clearState();
		} else if (taskGuidePng != null
				&& taskGuidePngBtn != null
				&& (taskGuidePngBtn[1] + taskGuidePngBtn[3] - InfoPanel
						.getPosInfo(infoPanel_task)[5]) >= 0
				&& BaseInput.isPointerAction(1, InfoPanel
						.getPosInfo(infoPanel_task)[0] + taskGuidePngBtn[0],
						InfoPanel.getPosInfo(infoPanel_task)[1]
								+ taskGuidePngBtn[1]
								- InfoPanel.getPosInfo(infoPanel_task)[5],
						taskGuidePngBtn[2], taskGuidePngBtn[3])) {
			// 点击指引图标

			BaseInput.clearState();

			// A guide icon whose name starts with the checked prefix also opens a web page. Every
			// icon tap then sends the activity request and returns to the main menu.
			if (taskGuidePng.startsWith("facebook")) {
				// 进入facebook
				BaseUtil.browseURL("https://www.facebook.com/?ref=logo#!/examplegame");
			}

			// The reply goes to respActivityTask, which reloads the task list on success.
			reqActivityTask(choosedTaskId);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
					2294, "di_转至", null));

			status = STATUS_MAINMENU;
			return;
		}

		// 执行命令
		String cmdName = CommandList.run(commandName,
				Detail_mainidx == 1 ? 3 : 2);
		// The "2" suffix is removed, leaving the command name.
		if (cmdName.endsWith("2")) {
			cmdName = cmdName.substring(0, cmdName.length() - 1);

			if (cmdName.equals("task_aword")) {
				// A true taskIsNeedCodes entry claims without a code. Where the player goes next
				// depends on TaskDetailEntrance.
				if (taskIsNeedCodes[TaskType][choosedTaskIdx]) {

					// GainAwardStatus 0 makes the reply show its notice through the task branch of
					// reqGainAward(String).
					reqGainAward(choosedTaskId, null);
					setGainAward(0);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1911,
									"di_提示领取任务", null));

					if (TaskDetailEntrance == 0) {
						status = STATUS_MAINMENU;
					}

					else if (TaskDetailEntrance == 1) {
						PageMain.setStatus(PageMain.STATUS_WORLD);
						World.init();
					} else if (TaskDetailEntrance == 2) {
						SceneLoading.setFiefId(Fief.getId(0));
						SceneLoading.init(0);
					}

					else if (TaskDetailEntrance == 4) {

						FiefNewScene.status = 0;

					}

					// Only the list entrance destroys the command group here; other entrances
					// leave to their own pages.
					if (TaskDetailEntrance == 0) {
						CommandList.destroy(commandName, true);
					}
				} else {
					// In the code case an empty code is refused with a prompt, and nothing is
					// sent.
					if (!taskCode.equals("")) {

						// 激活码领取
						UtilAPI.initComConnectTip(SentenceExtraction
								.getSentenceByTitle(
										1911,
										"di_提示领取任务", null));

						status = STATUS_MAINMENU;

						CommandList.destroy(commandName, true);

						reqGainAward(choosedTaskId, taskCode);
						setGainAward(0);
					} else {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(
										1541,
										"di_标题激活码", null));
					}
				}
			} else if (cmdName.equals("task_return")) {

				// Return goes back to the page that opened the detail, chosen by
				// TaskDetailEntrance.
				if (TaskDetailEntrance == 0) {
					status = STATUS_MAINMENU;
				}

				else if (TaskDetailEntrance == 1) {
					PageMain.setStatus(PageMain.STATUS_WORLD);
					World.init();
				} else if (TaskDetailEntrance == 2) {
					PageMain.setStatus(PageMain.STATUS_FIEF_MAP);
					FiefScene.init();
				} else if (TaskDetailEntrance == 3) {
					BanYouManage.STATUS = 1;
					UIHandler.isDrawAlph = true;
				} else if (TaskDetailEntrance == 4) {
					FiefNewScene.status = 0;
				}

				else if (TaskDetailEntrance == 5) {
					PageMain.invokeReturn();
				}

				// The commands and guide image are released so the next task starts clean.
				CommandList.destroy(commandName, true);

				if (taskGuidePng != null) {
					BasePaint.clearImage(taskGuidePng);
				}
				taskGuidePng = null;
				taskGuideSubGuide = null;
				taskGuidePngBtn = null;
			} else if (cmdName.equals("task_input")) {

				// Opens the code input under the panel's name; the text is picked up by the
				// getText call near the top of this method on later frames.
				BaseInput
						.showText(
								infoPanel_task,
								SentenceExtraction.getSentenceByTitle(
										1541, "di_标题激活码",
										null), taskCode, 0, 0, 100,
								0, false);
			}
		}
	}

	// draw
	public static void drawTaskDetail() {

		// dx and dy move down through the title box, description box and code row.
		short dx;
		short dy;
		// 绘制二级界面背景
		UIHandler.drawComSecondUI((short) 8310);

		// 第一个盒子 - 任务标题名
		{
			dx = (short) (UtilAPI.ComSecondUI_X + 5);
			dy = (short) (UtilAPI.ComSecondUI_CONTENT_Y + 5);

			// The title box height (BOX2_H) was measured in initTaskDetail from the title text.
			UtilAPI.drawBox(5, dx, dy, BOX_W, BOX2_H);

			UtilAPI.drawStokeTextRect(taskTitles[TaskType][choosedTaskIdx],
					dx + 5, dy + 3, dx + 5, dy + 3, BOX_W, BOX2_H, 0xF9FF37,
					0);
		}

		// 第二个盒子 - 任务描述
		{
			// The description box starts 5 pixels below the title box.
			dy = (short) (dy + (BOX2_H + 5));

			// 任务内容边框
			UtilAPI.drawBox(5, dx, dy, BOX_W, BOX1_H);

			// Until loadTaskInfo fills the description, only the loading text is shown.
			if (taskDecs[TaskType][choosedTaskIdx] == null) {
				UtilAPI.drawStokeText(
						SentenceExtraction.getSentenceByTitle(
								1909, "di_提示任务载入",
								null), dx + 5, dy + 5, 0xF9FF37,
						0, 0);
			} else {
				// 设定裁减区
				int[] clip = new int[4];
				clip = BasePaint.getClip();
				// The clip keeps scrolled text inside the box, 5 pixels from its top and bottom.
				BasePaint.setClip(dx, dy + 5, BOX_W, BOX1_H - 10);

				// 绘制滚动条
				InfoPanel.drawScroll(infoPanel_task, dx + BOX_W - 5, dy + 3,
						BOX1_H - 6);

				// 获取滚动坐标
				short[] info = InfoPanel.getPosInfo(infoPanel_task);
				int scrolly = info[5];

				{
					// ddy keeps the box top for the clip arguments of drawStringRect. dy moves to
					// box top - scroll + 5, so text scrolls up as the panel scrolls down.
					int ddy = dy;
					dy -= scrolly - 5;
					dx += 5;

					// 任务标题描述

					int infoPY = dy;

					UtilAPI.drawString(
							"\u3010"
									+ SentenceExtraction.getSentenceByTitle(
											1912,
											"di_标题任务描述", null)
									+ "\u3011", dx, infoPY, 0, 0x32C859);

					infoPY += FONT_H;

					// 任务描述
					BasePaint.setColor(0x7EF8C3);
					// drawStringRect returns the y below the wrapped text, which becomes the start
					// of the next section.
					infoPY = BasePaint.drawStringRect(
							taskDecs[TaskType][choosedTaskIdx], dx, infoPY,
							dx, ddy + 5, BOX_W - 15, BOX1_H - 10);

					// 任务目标
					String[] targets = taskTargets[TaskType][choosedTaskIdx];
					if (targets != null && targets.length > 0) {
						UtilAPI.drawString(
								"\u3010"
										+ SentenceExtraction
												.getSentenceByTitle(
														1913,
														"di_标题任务目标", null)
										+ "\u3011", dx, infoPY, 0, 0x32C859);

						infoPY += FONT_H;

						BasePaint.setColor(0x7EF8C3);
						for (int i = 0; i < targets.length; i++) {
							infoPY = BasePaint.drawStringRect(targets[i], dx,
									infoPY, dx, ddy + 5, BOX_W - 15,
									BOX1_H - 10);
						}
					}

					// 任务指引
					String taskGuide = taskGuides[TaskType][choosedTaskIdx];
					if (taskGuide != null && !taskGuide.equals("")) {
						UtilAPI.drawString(
								"\u3010"
										+ SentenceExtraction
												.getSentenceByTitle(
														1914,
														"di_标题任务指引", null)
										+ "\u3011", dx, infoPY, 0, 0x32C859);

						infoPY += FONT_H;

						BasePaint.setColor(0x7EF8C3);

						// 带图标的指引
						if (taskGuide.indexOf("/icon[") >= 0
								&& taskGuidePng != null
								&& taskGuideSubGuide != null) {
							// The text before and after the icon is drawn on the icon's bottom
							// line: infoPY + icon height - FONT_H.
							int pngH = BasePaint
									.getImageHeight(taskGuidePng);

							// 显示指引
							BasePaint.drawString(taskGuideSubGuide[0], dx,
									infoPY + pngH - FONT_H, 0);

							// 显示图标
							BasePaint.drawImage(taskGuidePng, dx
									+ taskGuidePngBtn[0], infoPY, 0, 0);

							// 显示指引
							BasePaint.drawString(
									taskGuideSubGuide[1],
									dx + taskGuidePngBtn[0]
											+ BasePaint
													.getImageWidth(taskGuidePng),
									infoPY + pngH - FONT_H, 0);

							infoPY += pngH;

						} else {
							infoPY = BasePaint.drawStringRect(taskGuide, dx,
									infoPY, dx, ddy + 5, BOX_W - 15,
									BOX1_H - 10);
						}
					}

					// 任务奖励
					UtilAPI.drawString(
							"\u3010"
									+ SentenceExtraction.getSentenceByTitle(
											1915,
											"di_标题任务奖励", null)
									+ "\u3011", dx, infoPY, 0, 0x32C859);

					infoPY += FONT_H;

					{
						BasePaint.setColor(0x7EF8C3);
						if (TaskType == 0) {
							if (taskAwards[TaskType][choosedTaskIdx] != null) {
								// Currency names indexed by -awardType - 1, so -2 picks the second
								// name. The last two entries use the same sentence.
								String[] awardName = new String[] {
										SentenceExtraction.getSentenceByTitle(
												1916,
												"di_标题白银", null),
										SentenceExtraction.getSentenceByTitle(
												1917,
												"di_标题黄金", null),
										SentenceExtraction.getSentenceByTitle(
												1918,
												"di_标题粮食", null),
										SentenceExtraction.getSentenceByTitle(
												1919,
												"di_标题铜钱", null),
										SentenceExtraction.getSentenceByTitle(
												1920,
												"di_标题声望", null),
										SentenceExtraction.getSentenceByTitle(
												1920,
												"di_标题声望", null) };

								for (int i = 0; i < taskAwards[TaskType][choosedTaskIdx].length; i++) {
									int awardType = taskAwards[TaskType][choosedTaskIdx][i][0];

									int awardNum = taskAwards[TaskType][choosedTaskIdx][i][1];

									// The same type ranges as setTaskDetailHeight; equipment names
									// come from getEquipDefName here.
									if (awardType <= -1000
											&& awardType >= -99999) {
										String equipName = Equip
												.getEquipDefName(-awardType - 1000);

										String[][] pstring = new String[][] {
												{ "道具名", equipName },
												{ "数量", awardNum + "" } };
										infoPY = BasePaint.drawStringRect(
												SentenceExtraction
														.getSentenceByTitle(
																2099,
																"re_获取道具",
																pstring),
												dx, infoPY, dx,
												ddy + 5,
												BOX_W - 15,
												BOX1_H - 10);
									} else if (awardType < 0) {
										// Type -8 has its own sentence that shows only the count.
										if (awardType == -8) {
											String[][] pstring = new String[][] { { "数量",
													awardNum + "" } };
											infoPY = BasePaint.drawStringRect(
													SentenceExtraction
															.getSentenceByTitle(
																	2295,
																	"re_获得轻骑兵",
																	pstring),
													dx, infoPY, dx,
													ddy + 5,
													BOX_W - 15,
													BOX1_H - 10);
										} else {
											String[][] pstring = new String[][] {
													{ "道具名",
															awardName[-awardType - 1] },
													{ "数量", awardNum + "" } };
											infoPY = BasePaint.drawStringRect(
													SentenceExtraction
															.getSentenceByTitle(
																	2099,
																	"re_获取道具",
																	pstring),
													dx, infoPY, dx,
													ddy + 5,
													BOX_W - 15,
													BOX1_H - 10);
										}
									} else {
										String itemName = Item
												.getName(awardType);

										String[][] pstring = new String[][] {
												{ "道具名", itemName },
												{ "数量", awardNum + "" } };
										infoPY = BasePaint.drawStringRect(
												SentenceExtraction
														.getSentenceByTitle(
																2099,
																"re_获取道具",
																pstring),
												dx, infoPY, dx,
												ddy + 5,
												BOX_W - 15,
												BOX1_H - 10);
									}
								}

							} else {

								UtilAPI.drawString(
										SentenceExtraction
												.getSentenceByTitle(
														2043,
														"di_标题无", null),
										dx, infoPY, 0, 0x7EF8C3);
							}
						} else {
							// 活动奖励
							String strAward = actTaskAwards[TaskType][choosedTaskIdx];

							if (strAward != null) {

								BasePaint.setColor(0x7EF8C3);

								infoPY = BasePaint.drawStringRect(strAward,
										dx, infoPY, dx, ddy + 5,
										BOX_W - 15, BOX1_H - 10);

							} else {
								UtilAPI.drawString(
										SentenceExtraction
												.getSentenceByTitle(
														2043,
														"di_标题无", null),
										dx, infoPY, 0, 0x7EF8C3);
							}
						}
					}

				}

				// 恢复裁减区
				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			}
		}

		// 按钮及激活码框
		{
			// A false taskIsNeedCodes entry draws the code row, matching the case where
			// initTaskDetail added the field.
			if (!taskIsNeedCodes[TaskType][choosedTaskIdx]) {
				// The code row is 30 pixels tall and sits 10 pixels above the button row.
				final int itemY = UtilAPI.ComSecondUI_Y
						+ UtilAPI.ComSecondUI_H - BH - 30 - 10;

				// 绘制激活码框
				UtilAPI.drawBox(5, dx - 5, itemY, BOX_W, 30);

				CommandList.draw(infoPanel_task, Detail_mainidx == 1, true);

				String taskDetailOutput = SentenceExtraction.getSentenceByTitle(
						1541, "di_标题激活码", null);

				// 输入框位置及宽度
				int x = CommandList.getGroupCmdPosX(infoPanel_task, "task_input");
				int outputW = Command.getCmdWidth("task_input");

				// 绘 - 激活码
				UtilAPI.drawStokeText(taskDetailOutput + ":", x
						- BasePaint.getStringWidth(taskDetailOutput + ":"),
						itemY + (30 - FONT_H) / 2, 0x7EF8C3, 0, 0);

				UtilAPI.drawStringInLine(taskCode, x + 5, itemY + (30 - FONT_H) / 2,
						outputW - 10, 0xE7FF6A);
			} else {
				CommandList.draw(infoPanel_task, Detail_mainidx == 1, true);
			}

		}
	}

    // 获取领取按钮的区域
    public static int[] getDrawFirstGeneralPos() {
        // The award button's rectangle widened by 3 pixels on each side and moved 4 pixels down.
        // Example: x 100, y 200, w 80, h 30 gives {97, 204, 86, 36}.
        if (drawGainTaskAwardPoss == null) {
            int x = CommandList.getGroupCmdPosX(infoPanel_task, "task_aword");
            int y = CommandList.getGroupCmdPosY(infoPanel_task, "task_aword");
			int w = Command.getCmdWidth("task_aword");
            int h = Command.getCmdHeight("task_aword");

            drawGainTaskAwardPoss = new int[]{
                    x - 3, y + 4, w + 6, h + 6
            };

        }

        return drawGainTaskAwardPoss;
    }

    // 获取返回按钮的区域
    public static int[] getDrawReturnTaskAwardPoss() {
        // Same expansion as the award rectangle, for the return button.
        if (drawReturnTaskAwardPoss == null) {
            int x = CommandList.getGroupCmdPosX(infoPanel_task, "task_return");
			int y = CommandList.getGroupCmdPosY(infoPanel_task, "task_return");
			int w = Command.getCmdWidth("task_return");
            int h = Command.getCmdHeight("task_return");
            drawReturnTaskAwardPoss = new int[] {
					x - 3, y + 4, w + 6, h + 6
            };
        }

        return drawReturnTaskAwardPoss;
    }
    /** ******************************************************************************************* */

	/** ************************************* 设置状态 ****************************************** */

	public static void setStatus(int newStatus) {
		// Lets other pages jump into a status, for example STATUS_ACHIEVE.
		status = newStatus;
	}

	public static void setAchieve_status(int newStatus) {
		achieve_status = newStatus;
	}

	public static void setAchieveDetail_status(int achieveDetail_status) {
		achieveDetailStatus = achieveDetail_status;
	}

	public static void setAchieveEnter(int magtos) {
		AchieveEnter = magtos;
	}

	public static int getAchieveEnter() {
		return AchieveEnter;
	}

	public static void setGainAward(int gainAward) {
		GainAwardStatus = gainAward;
	}

	/**
	 * The detail page builds nothing here; initAchieveDetail runs from reqChieveDetailResult when
	 * the text arrives.
	 */
	public static void initAchieveInfo() {

		if (achieve_status == STATUS_MAINACHIEVE) {
			initAchieve();
		} else if (achieve_status == Status_ACHIEVEDETAIL) {

		} else if (achieve_status == STATUS_ACHIEVEPOUP) {
			initAchievePoup();
		}
	}

	/**
	 * A detail page opened from the main list goes back to it; one opened from the popup closes
	 * the screen by returning 0.
	 */
	public static int runAchieveInfo() {
		if (achieve_status == STATUS_MAINACHIEVE) {
			return runAchieve();
		} else if (achieve_status == Status_ACHIEVEDETAIL) {
			if (runAchieveDetail() == 0) {
				if (achieveDetailStatus == 0) {
					achieve_status = STATUS_MAINACHIEVE;
				} else if (achieveDetailStatus == 1) {
					return 0;
				}
			}
		} else if (achieve_status == STATUS_ACHIEVEPOUP) {
			if (runAchievePoup() == 0) {
				return 0;
			}
		}
		return -1;
	}

	public static void drawAchieveInfo() {
		if (achieve_status == STATUS_MAINACHIEVE) {
			drawAchieve();
		} else if (achieve_status == Status_ACHIEVEDETAIL) {
			drawAchieveDetail();
		} else if (achieve_status == STATUS_ACHIEVEPOUP) {
			drawAchievePoup();
		}
	}

	/**
	 * Builds the achievement main page: four tabs, a stats strip, a list and four buttons.
	 * boxBakPos is shared with the main menu and is overwritten here.
	 */
	static void initAchieve() {

		short[][] mainAchieveTabs = { { 3450, 3449 }, { 3468, 3467 },
				{ 3472, 3471 }, { 2215, 2214 } };
		String[] Label_Name = { SentenceExtraction.getSentenceByTitle(
				1395, "di_全部", null),
				SentenceExtraction.getSentenceByTitle(
						1921, "di_标题未达成", null),
				SentenceExtraction.getSentenceByTitle(
						1927, "di_标题已达成", null), "排行榜" };

		int width;
		int height;

		int TabHeight = BaseRes.getResHeight(1876, 0);

		// 区域坐标计算
		height = SCREEN_H;
		// The width is the screen minus 20, unless that is under 240; then the full width is used,
		// which happens on screens narrower than 260.
		width = SCREEN_W - 20;
		if (width < 240) {
			width = SCREEN_W;
		}

		boxBakPos = new short[] { (short) ((SCREEN_W - width) / 2),
				(short) ((SCREEN_H - height) / 2), (short) width,
				(short) height };

		// 面板坐标
		mainAchieveTabPos = new short[] { (short) (boxBakPos[0] + 10),
				(short) (boxBakPos[1] + 3 * FontH + 5 + 10),
				(short) (boxBakPos[2] - 20),
				(short) (boxBakPos[3] - 3 * FontH - 5 - 10 - 35), };

		// 创建面板
		CommandList.destroy(ComCheckScore, true);
		LablePanel.destory(lable_Achieve);
		LablePanel.newLablePanel(lable_Achieve, mainAchieveTabPos);
		for (int i = 0; i < mainAchieveTabs.length; i++) {
			LablePanel.addTab(lable_Achieve, mainAchieveTabs[i], null);
		}

		// h2 is the gap between four buttons of width BW spread across the panel. With a 600-pixel
		// panel and BW 60: (600 - 4 - 240) / 3 = 118. Page up is at the left, then the page index,
		// page down, and return at the right edge.
		int h2 = (mainAchieveTabPos[2] - 4 - 4 * BW) / 3;

		Achieve_return = new short[] {
				(short) (mainAchieveTabPos[0] + mainAchieveTabPos[2] - BW - 2),
				(short) (mainAchieveTabPos[1] + mainAchieveTabPos[3] + 3),
				(short) BW, (short) BH };
		pageUp = new short[] { (short) (mainAchieveTabPos[0] + 2),
				(short) (mainAchieveTabPos[1] + mainAchieveTabPos[3] + 3),
				(short) (BW), (short) BH, };
		pageDown = new short[] {
				(short) (mainAchieveTabPos[0] + 2 + 2 * BW + 2 * h2),
				(short) (mainAchieveTabPos[1] + mainAchieveTabPos[3] + 3),
				(short) (BW), (short) BH };
		pageIdx = new short[] { (short) (mainAchieveTabPos[0] + 2 + 1 * BW + h2),
				(short) (mainAchieveTabPos[1] + mainAchieveTabPos[3] + 3),
				(short) (BW), (short) BH };
		// The list starts one line below the tab panel top plus 5 pixels: mainAchieveTabPos y +
		// FontH + 5.
		int temp = mainAchieveTabPos[1] - FontH + 2 * FontH + 5;
		short[] ItemPos = new short[] {
				(short) (mainAchieveTabPos[0] + 5),
				(short) (mainAchieveTabPos[1] - FontH + 2 * FontH + 5),
				(short) (mainAchieveTabPos[2] - 20),
				(short) (mainAchieveTabPos[1] + mainAchieveTabPos[3] - temp - 10) };
		ItemList.newItemList(AchieveList, ItemPos);

		// With -1 the first runAchieve frame sees a tab change and loads tab data. Focus starts on
		// return (4).
		AchieveTabIdx = -1;
		AchieveMenuIdx = 4;

		// Clears any old page-number input so jumpPage does not act on it.
		BaseInput.clearText("compage");
	}

	/**
	 * Runs one frame of the achievement page. A tab switch either rebuilds the list from cached
	 * data or requests it. Buttons, keys and list results set AchieveMenuIdx, and a confirm calls
	 * chooseRank or chooseAchieve, whose return value is passed on.
	 */
	static int runAchieve() {
		boolean isReturn = false;

		final int SELECT;
		if ((SELECT = UtilAPI.runButtonSelect()) == 0) {
			// The tab before this frame, used to spot a switch.
			byte temp = (byte) AchieveTabIdx;
			LablePanel.run(lable_Achieve, 3);
			AchieveTabIdx = LablePanel.getSelectIdx(lable_Achieve);

			// Pointer hits on the buttons only move focus and start the press animation. The
			// action runs on a later frame, when SELECT is 2.
			if (BaseInput.isPointerAction(1, Achieve_return[0],
					Achieve_return[1], Achieve_return[2], Achieve_return[3])) {
				// 关闭
				AchieveMenuIdx = 4;
				UtilAPI.initButtonSelect(Achieve_return[0], Achieve_return[1],
						Achieve_return[2], Achieve_return[3]);
			} else if (BaseInput.isPointerAction(1,
					pageDown[0], pageDown[1], pageDown[2], pageDown[3])) {
				AchieveMenuIdx = 3;
				UtilAPI.initButtonSelect(pageDown[0], pageDown[1],
						pageDown[2], pageDown[3]);
			} else if (BaseInput.isPointerAction(1, pageIdx[0],
					pageIdx[1], pageIdx[2], pageIdx[3])) {
				AchieveMenuIdx = 2;
				UtilAPI.initButtonSelect(pageIdx[0], pageIdx[1], pageIdx[2],
						pageIdx[3]);
			} else if (BaseInput.isPointerAction(1, pageUp[0],
					pageUp[1], pageUp[2], pageUp[3])) {
				AchieveMenuIdx = 1;
				UtilAPI.initButtonSelect(pageUp[0], pageUp[1],
						pageUp[2], pageUp[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				AchieveMenuIdx = 4;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			} else {

				// Key codes 1 and 2 step the focus between 0 and 4. They are ignored while the
				// list (0) has focus.
				if (AchieveMenuIdx != 0) {
					if (BaseInput.isSingleKeyPressed(1)) {
						if (AchieveMenuIdx > 0) {
							AchieveMenuIdx--;
						}
						BaseInput.clearState();
					}

					else if (BaseInput.isSingleKeyPressed(2)) {
						if (AchieveMenuIdx < 4) {
							AchieveMenuIdx++;
						}
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(65536)) {
						isReturn = true;
						BaseInput.clearState();
					}
				}

				if (temp == AchieveTabIdx) {
				} else {
					if (AchieveTabIdx == -1) {
						AchieveTabIdx = 0;
					}
					// A tab needs a request when it has no cached data: the rank tab needs
					// RoleName_Rank, the others need their AchieveTitle row.
					if (((AchieveTabIdx == 3) && (RoleName_Rank == null))
							|| ((AchieveTabIdx != 3) && (AchieveTitle == null || AchieveTitle[AchieveTabIdx] == null))) {
						ItemList.delAllItem(AchieveList);
						if (AchieveTabIdx == 3) {
							AchieveReq[AchieveTabIdx] = true;
							reqChieveRank(1);
						} else {
							AchieveReq[AchieveTabIdx] = true;
							// AchieveEnter 0 keeps the reply on the main page rather than opening
							// the popup.
							setAchieveEnter(0);
							reqChieveList(AchieveTabIdx, 1);
						}
					} else {
						initAchieveItem();
					}
				}

				// Same encoding as the task lists: 10000 + row confirms, the row count means focus
				// moved past the end (to page up), and -(100 + row) is a pointer focus.
				ItemListIDx = ItemList.runItemList(AchieveList, 3);
				AchieveChooseSel = ItemList.getSelectIdx(AchieveList);
				if (ItemList.getItemNum(AchieveList) == 0) {
				} else {
					if (ItemListIDx >= 10000) {
						ItemListIDx -= 10000;
						AchieveMenuIdx = 0;
						isReturn = true;
					} else if (ItemListIDx == ItemList.getItemNum(AchieveList)) {
						ItemListIDx = ItemList.getItemNum(AchieveList) - 1;
						AchieveMenuIdx = 1;
					} else if (ItemListIDx == -1) {
					} else if (ItemListIDx <= -100) {
						ItemListIDx = -ItemListIDx - 100;
						AchieveMenuIdx = 0;
					}
				}
			}
		}

		// Checked every frame so a page number typed in the input field is picked up once entered.
		jumpPage();

		if (AchieveTabIdx == -1) {
			AchieveTabIdx = 0;
		}
		// The hourglass shows while the current tab's request is outstanding.
		if (AchieveReq[AchieveTabIdx]) {
			UtilAPI.showHourGlass();
		}

		if (SELECT == 2 || isReturn) {
			int temp = -1;
			if (AchieveTabIdx == 3) {
				temp = chooseRank();
			} else {
				temp = chooseAchieve();
			}
			return temp;
		}
		return -1;
	}

	/**
	 * Requests the typed page when the text is numeric, differs from the current page, lies
	 * between 1 and the page count, and no request is pending. The two page arrays store their
	 * values in opposite order: RankPage is {current, total}, AchievePage[tab] is {total,
	 * current}. Example: 5 pages with page 2 shown, typing 4 requests page 4.
	 */
	static void jumpPage() {
		if (AchieveTabIdx == 3) {
			String temp = BaseInput.getText("compage");
			if ((!temp.equals(""))
					&& (BaseUtil.isDigital(temp) == true)
					&& (AchieveTabIdx >= 0)
					&& (RankPage != null)
					&& (!temp
							.equals(new String(RankPage[0] + "") + new String(
									""))) && !AchieveReq[AchieveTabIdx]) {
				int Value = BaseUtil.intValue(temp);
				if (Value >= 1 && Value <= RankPage[1]) {
					ItemList.delAllItem(AchieveList);
					reqChieveRank(Value);
					AchieveReq[AchieveTabIdx] = true;
					// The text is cleared so the same number is not sent again next frame.
					BaseInput.clearText("compage");
				}
			}
		} else {
			String temp = BaseInput.getText("compage");
			if ((!temp.equals(""))
					&& (BaseUtil.isDigital(temp) == true)
					&& (AchieveTabIdx >= 0)
					&& (AchievePage != null)
					&& (AchievePage[AchieveTabIdx] != null)
					&& (!temp
							.equals(new String(
									AchievePage[AchieveTabIdx][1] + "")
									+ new String("")))
					&& !AchieveReq[AchieveTabIdx]) {
				int Value = BaseUtil.intValue(temp);
				if (Value >= 1
						&& Value <= AchievePage[AchieveTabIdx][0]) {
					ItemList.delAllItem(AchieveList);
					setAchieveEnter(0);
					reqChieveList(AchieveTabIdx, Value);
					AchieveReq[AchieveTabIdx] = true;
					BaseInput.clearText("compage");
				}
			}
		}
	}

	/**
	 * Acts on the achievement-page focus: open a row's detail, step pages, open the page-number
	 * input, or return 0 to close.
	 */
	static int chooseAchieve() {
		if (AchieveMenuIdx == 0) {
			// Status 0 rows are not opened, so they cannot be viewed.
			if (AchieveStatus[AchieveTabIdx][AchieveChooseSel] == 0) {
				// 未开启的成就不可查看
			} else {
				setAchieveDetail_status(0);
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(53,
								"di_联网数据请求", null));
				// The title and status are stored before the request, so initAchieveDetail can
				// show the receive button when the reply arrives.
				setAchieveDetailTitle(AchieveTitle[AchieveTabIdx][AchieveChooseSel]);
				setAchieveStatus(AchieveStatus[AchieveTabIdx][AchieveChooseSel]);
				ReqFromWorld = true;
				reqChieveDetail(AchieveID[AchieveTabIdx][AchieveChooseSel]);
			}
		} else if (AchieveMenuIdx == 1) {
			if (AchieveTabIdx >= 0
					&& (AchievePage != null)
					&& (AchievePage[AchieveTabIdx] != null)
					&& !AchieveReq[AchieveTabIdx]) {
				// AchievePage[tab][1] is the current page; page up needs it above 1.
				int now = AchievePage[AchieveTabIdx][1];
				if (now > 1 && !AchieveReq[AchieveTabIdx]) {
					now--;
					ItemList.delAllItem(AchieveList);
					setAchieveEnter(0);
					reqChieveList(AchieveTabIdx, now);
					AchieveReq[AchieveTabIdx] = true;
				}
			}
		} else if (AchieveMenuIdx == 2 && AchievePage != null) {
			// The page field starts with the current page number.
			BaseInput.showText("compage", SentenceExtraction
					.getSentenceByTitle(115,
							"di_标题输入页码", null), (new String(
					AchievePage[AchieveTabIdx][1] + "") + new String("")),
					0, 1, 5, 1, false);
		} else if (AchieveMenuIdx == 3) {
			if (AchieveTabIdx >= 0
					&& (AchievePage != null)
					&& (AchievePage[AchieveTabIdx] != null)
					&& !AchieveReq[AchieveTabIdx]) {
				// Page down needs the current page below the total in AchievePage[tab][0].
				int now = AchievePage[AchieveTabIdx][1];
				if (now < AchievePage[AchieveTabIdx][0]
						&& !AchieveReq[AchieveTabIdx]) {
					now++;
					ItemList.delAllItem(AchieveList);
					setAchieveEnter(0);
					reqChieveList(AchieveTabIdx, now);
					AchieveReq[AchieveTabIdx] = true;
				}
			}
		} else if (AchieveMenuIdx == 4) {
			return 0;
		}

		return -1;
	}

	/**
	 * Same as chooseAchieve for the rank tab, using RankPage = {current, total}; a confirmed row
	 * does nothing.
	 */
	static int chooseRank() {
		if (AchieveMenuIdx == 0) {

		} else if (AchieveMenuIdx == 1) {
			if (AchieveTabIdx >= 0
					&& (RankPage != null) && !AchieveReq[AchieveTabIdx]) {
				int now = RankPage[0];
				if (now > 1 && !AchieveReq[AchieveTabIdx]) {
					now--;
					ItemList.delAllItem(AchieveList);
					reqChieveRank(now);
					AchieveReq[AchieveTabIdx] = true;
				}
			}
		} else if (AchieveMenuIdx == 2 && RankPage != null) {
			BaseInput.showText("compage", SentenceExtraction
					.getSentenceByTitle(115,
							"di_标题输入页码", null),
					(new String(RankPage[0] + "") + new String("")),
					0, 1, 5, 1, false);
		} else if (AchieveMenuIdx == 3) {
			if (AchieveTabIdx >= 0
					&& (RankPage != null) && !AchieveReq[AchieveTabIdx]) {
				int now = RankPage[0];
				if (now < RankPage[1] && !AchieveReq[AchieveTabIdx]) {
					now++;
					ItemList.delAllItem(AchieveList);
					reqChieveRank(now);
					AchieveReq[AchieveTabIdx] = true;
				}
			}
		} else if (AchieveMenuIdx == 4) {
			return 0;
		}

		return -1;
	}

	/**
	 * Draws the achievement main page: the stats strip (points, rank, completion), the tabs, the
	 * clipped list and the paging buttons with a "current/total" label.
	 */
	static void drawAchieve() {
		if (AchieveTabIdx >= 0) {

		}

		int TabHeight = BaseRes.getResHeight(1876, 0);
		// 背景
		UtilAPI.drawBox(1, 0, 0, SCREEN_W, SCREEN_H);

		UtilAPI.drawButton((SCREEN_W - mainAchieveTabPos[2]) / 2, mainAchieveTabPos[1]
				- 3 * FontH - 5 - 2, 9, mainAchieveTabPos[2],
				3502, false);

		LablePanel.draw(lable_Achieve);

		// 边框
		UtilAPI.drawBox(5, mainAchieveTabPos[0] + 2,
				mainAchieveTabPos[1] - 3 * FontH - 2 - 5 + BH + 2,
				mainAchieveTabPos[2] - 4, 2 * FontH + 5);

		String TipWord = SentenceExtraction.getSentenceByTitle(
				1922, "re_标题成就点数",
				new String[][] { { "数值", AchieveNum_Now + "" } });
		String TipWord2 = SentenceExtraction.getSentenceByTitle(
				2141, "di_排行", null)
				+ "："
				+ RankValue
				+ " ";
		String TipWord3 = SentenceExtraction.getSentenceByTitle(
				1923, "di_标题完成度", null)
				+ "："
				+ Completed + "/" + TotalAchieve;

		// 成就点数
		UtilAPI.drawString(TipWord, mainAchieveTabPos[0] + 5,
				mainAchieveTabPos[1] - 3 * FontH - 5 - 2 + BH + 2
						+ (2 * FontH + 5 - 2 * FontH) / 2, 0, 0x7EF8C3);

		UtilAPI.drawString(TipWord2, mainAchieveTabPos[0] + 5,
				mainAchieveTabPos[1] - 3 * FontH - 5 - 2 + BH + 2
						+ (2 * FontH + 5 - 2 * FontH) / 2 + FontH, 0, 0x7EF8C3);

		// Completion is drawn on the second line, after the width of the points text.
		UtilAPI.drawString(TipWord3, mainAchieveTabPos[0] + 5
				+ BasePaint.getStringWidth(TipWord), mainAchieveTabPos[1]
				- 3 * FontH - 5 - 2 + BH + 2
				+ (2 * FontH + 5 - 2 * FontH) / 2 + FontH, 0, 0x7EF8C3);

		final int temp = mainAchieveTabPos[1] - FontH + 2 * FontH + 5;
		int width = mainAchieveTabPos[2] - 10;
		int ItemWidth = width - 10;
		int x = mainAchieveTabPos[0] + 5;
		int y = temp;
		if (AchieveTabIdx == -1) {

		} else {

			// An empty list shows the loading text while its request is pending, and the no-data
			// text otherwise.
			if (ItemList.getItemNum(AchieveList) <= 0) {
				UtilAPI.drawBox(5, mainAchieveTabPos[0] + 5,
						mainAchieveTabPos[1] - BasePaint.getFontHeight() + 2
								* BasePaint.getFontHeight() + 5,
						mainAchieveTabPos[2] - 10, mainAchieveTabPos[3] - TabHeight
								- 10);
				if (AchieveTabIdx >= 0) {
					UtilAPI.drawStokeText(
							AchieveReq[AchieveTabIdx] ? SentenceExtraction
									.getSentenceByTitle(
											2059,
											"di_提示成就列表请求", null)
									: SentenceExtraction.getSentenceByTitle(
											2060,
											"di_提示暂无成就信息", null), mainAchieveTabPos[0] + 5,
							mainAchieveTabPos[1] - BasePaint.getFontHeight() + 2
									* BasePaint.getFontHeight() + 5 + 5, 0x7EF8C3,
							0, 0);
				} else {
					UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(
							2060, "di_提示暂无成就信息", null),
							mainAchieveTabPos[0] + 5, mainAchieveTabPos[1]
									- BasePaint.getFontHeight() + 2 * BasePaint.getFontHeight()
									+ 5 + 5, 0x7EF8C3, 0, 0);
				}
			} else {
				ItemList.drawScroll(AchieveList, mainAchieveTabPos[0] + width, y, mainAchieveTabPos[3] - TabHeight - 10);
				int[] clip = new int[4];
				clip = BasePaint.getClip();
				int panelH = mainAchieveTabPos[1] + mainAchieveTabPos[3] - y - 5 - 3;
				BasePaint.setClip(mainAchieveTabPos[0] + 5, -3 + temp, width, panelH);

				int[] info = ItemList.getPosInfo(AchieveList);
				int panelScrollY = info[4];

				for (int i = 0; i < ItemList.getItemNum(AchieveList); i++) {
					if (AchieveTabIdx == -1) {
						AchieveTabIdx = 0;
					}

					int detailPos = ItemList.getItemPos(AchieveList, i);
					// Same visibility test as the task lists, using the achievement row height.
					if ((detailPos + ActieveTabPanel - panelScrollY) > 0
							&& (detailPos - panelScrollY) <= mainAchieveTabPos[1]
									+ mainAchieveTabPos[3] - y - 10) {
						// Rank rows use one box style. Achievement rows with status 0 use a
						// different style from the others.
						if (AchieveTabIdx == 3) {
							UtilAPI.drawBox(5, x, y
									+ detailPos - panelScrollY, ItemWidth,
									ActieveTabPanel);
						} else if (AchieveStatus[AchieveTabIdx][i] == 0) {
							UtilAPI.drawBox(8, x, y
									+ detailPos - panelScrollY, ItemWidth,
									ActieveTabPanel);
						} else {
							UtilAPI.drawBox(5, x, y
									+ detailPos - panelScrollY, ItemWidth,
									ActieveTabPanel);
						}
						drawAchieveItem(i, x, y + detailPos - panelScrollY,
								ItemWidth, ActieveTabPanel);

						// The frame follows ItemListIDx, the last list result, rather than the
						// list's own selection.
						if ((ItemListIDx == i) && (AchieveMenuIdx == 0)) {
							UtilAPI.drawBox(3, x - 2, y
									+ detailPos - 3 - panelScrollY,
									ItemWidth + 4, ActieveTabPanel + 6);
						}
					}
				}
				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			}

			UtilAPI.drawButton(Achieve_return[0],
					Achieve_return[1], 8,
					Achieve_return[2], 2547, AchieveMenuIdx == 4);

			UtilAPI.drawButton(pageUp[0], pageUp[1],
					8, pageUp[2], 2612,
					AchieveMenuIdx == 1);

			UtilAPI.drawButton(pageDown[0],
					pageDown[1], 8, pageDown[2], 2617,
					AchieveMenuIdx == 3);

			if (AchieveTabIdx >= 0) {
				// The label shows current/total from whichever page array applies, or "0/0" while
				// loading.
				UtilAPI.drawButton(pageIdx[0], pageIdx[1],
						8, pageIdx[2], (AchieveReq[AchieveTabIdx] ? "0/0" : AchieveTabIdx == 3 ? new String(RankPage[0]
								+ "")
								+ new String("/" + RankPage[1]) : new String(
								AchievePage[AchieveTabIdx][1] + "") + new String(
								"/" + AchievePage[AchieveTabIdx][0])),
						AchieveMenuIdx == 2);
			} else {
				UtilAPI.drawButton(pageIdx[0], pageIdx[1],
						8, pageIdx[2], "0/0", AchieveMenuIdx == 2);
			}
		}
	}

	/**
	 * Rebuilds the list with 40-pixel rows, one per rank entry or achievement ID, and focuses row
	 * 0.
	 */
	static void initAchieveItem() {
		ActieveTabPanel = 40;
		ItemList.delAllItem(AchieveList);
		int Length = 0;
		if (AchieveTabIdx == 3) {
			Length = RankLength;
		} else {
			if (AchieveID == null || AchieveID[AchieveTabIdx] == null) {
				Length = 0;
			} else {
				Length = AchieveID[AchieveTabIdx].length;
			}
		}

		for (int i = 0; i < Length; ++i) {
			ItemList.addItem(AchieveList, ActieveTabPanel);
		}

		ItemList.setFocus(AchieveList, 0);
	}

	static int runAchieveItem() {
		// 执行所选数据项列表
		ItemListIDx = ItemList.runItemList(AchieveList, 3);
		AchieveChooseSel = ItemList.getSelectIdx(AchieveList);

		if (ItemList.getItemNum(AchieveList) == 0) {
			return -1;
		} else {
			if (ItemListIDx >= 10000) {
				ItemListIDx -= 10000;
				mainMenuIdx = 1;
			} else if (ItemListIDx == ItemList.getItemNum(AchieveList)) {
				ItemListIDx = ItemList.getItemNum(AchieveList) - 1;
				mainMenuIdx = 2;
			} else if (ItemListIDx == -1) {
				ItemListIDx = 0;
				mainMenuIdx = 0;
			} else if (ItemListIDx <= -100) {
				ItemListIDx = -ItemListIDx - 100;
				mainMenuIdx = 1;
			}
		}

		return -1;
	}

	/**
	 * Draws one row: rank rows show position, name and points. Achievement rows show a number, the
	 * title and a status suffix from notice, plus an icon for statuses 2 and 3.
	 */
	static void drawAchieveItem(int idx, int x, int y, int w, int h) {
		String[] notice = {
				"("
						+ SentenceExtraction.getSentenceByTitle(
								1924, "di_标题未开启", null)
						+ ")",
				"("
						+ SentenceExtraction.getSentenceByTitle(
								1925, "di_标题未完成", null)
						+ ")",
				"("
						+ SentenceExtraction.getSentenceByTitle(
								1926, "di_标题已完成", null)
						+ ")",
				"("
						+ SentenceExtraction.getSentenceByTitle(
								1927, "di_标题已达成", null)
						+ ")" };
		short[] Pos = { 0, 0, 1992, 3377 };
		if (AchieveTabIdx == 3) {
			UtilAPI.drawString(RoleValue_Rank[idx] + "." + RoleName_Rank[idx]
					+ "(" + RoleAchieveValue[idx] + ")", x + 5,
					y + (h - BasePaint.getFontHeight()) / 2, 0, 0x7EF8C3);
		} else {
			if (AchieveStatus[AchieveTabIdx][idx] == 0) {
				// The title of a status 0 row is overwritten in AchieveTitle itself, so the hidden
				// name stays hidden in later uses too.
				AchieveTitle[AchieveTabIdx][idx] = "??????";
			}
			// Row numbers continue across pages of 10: (current page - 1) * 10 + row + 1. Page 3,
			// row 0 is number 21.
			UtilAPI.drawString(
					((AchievePage[AchieveTabIdx][1] - 1) * 10 + (idx + 1))
							+ "."
							+ (AchieveTabIdx == 3 ? RoleName_Rank[idx]
									: AchieveTitle[AchieveTabIdx][idx])
							+ notice[AchieveStatus[AchieveTabIdx][idx]], x + 5,
					y + (h - BasePaint.getFontHeight()) / 2, 0, 0x7EF8C3);

			if (AchieveStatus[AchieveTabIdx][idx] == 3
					|| AchieveStatus[AchieveTabIdx][idx] == 2) {
				int resH = BaseRes
						.getResHeight(Pos[AchieveStatus[AchieveTabIdx][idx]], 0);
				int resW = BaseRes
						.getResWidth(Pos[AchieveStatus[AchieveTabIdx][idx]], 0);
				BaseRes.drawPng(Pos[AchieveStatus[AchieveTabIdx][idx]], x + w
						- resW - 5, y + (h - resH) / 2, 0);
			}
		}
	}

	static void setAchieveDetailTitle(String acivieDetail) {
		AchieveDetatilTitle = acivieDetail;
	}

	static void setAchieveStatus(int status) {
		AchieveDetailStatus = status;
	}

	/**
	 * Builds the detail page: a receive command only for status 2 plus a return command, and an
	 * info panel sized to the detail text.
	 */
	static void initAchieveDetail(String str) {
		AchieveBox_h = FontH + 5;
		int TabHeight = BaseRes.getResHeight(2933, 0);

		String[] CommandName = { "RecieveName", "RescieveReturn" };
		String[] CommandLabel = { "领取奖励", "返回" };
		short[] CommandIcon = { 2639, 2547 };

		Command.destroy(ReceiveCom);

		CommandList.destroy(ReceiveCom, true);

		// 已完成的成就才有领取按钮
		if (AchieveDetailStatus == 2) {
			Command.newCmd(CommandName[0], 8,
					CommandIcon[0], CommandIcon[0], CommandLabel[0], BW2);
		}
		Command.newCmd(CommandName[1], 8, CommandIcon[1],
				CommandIcon[1], CommandLabel[1], BW);

		if (CommandList.newCmdGroup(ReceiveCom) == 0) {
			if (AchieveDetailStatus == 2) {
				CommandList.addGroupCmd(ReceiveCom, CommandName[0],
						(short) (UtilAPI.ComSecondUI_X + 5),
						(short) (UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 4 - BH));
			}
			CommandList.addGroupCmd(ReceiveCom, CommandName[1], (short) (UtilAPI.ComSecondUI_X
					+ UtilAPI.ComSecondUI_W - BW - 5),
					(short) (UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 4 - BH));
		}
		// temp1 is the top of the text panel below the title box; temp2 is the height left above
		// the button row.
		int temp1 = UtilAPI.ComSecondUI_Y + 10
				+ BaseRes.getResHeight(2933, 0) + AchieveBox_h;
		int temp2 = UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH - 20
				- temp1;
		ReceiveInfo = str;
		short[] ItemPos = new short[] {
				(short) (UtilAPI.ComSecondUI_X + 5),
				(short) (temp1 + 5),
				(short) (BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X),
				(short) (temp2) };
		InfoPanel.destroy();
		InfoPanel.newInfoPanel(AchievePanel, ItemPos);
		int stringInRectHeight = UtilAPI.getStringInRectHeight(str,
				ItemPos[2] - 10);
		// The panel is as tall as the wrapped text, so it scrolls only when the text is longer
		// than the box.
		InfoPanel.setSize(AchievePanel, ItemPos[2], stringInRectHeight);

		// Focus starts on the commands.
		AchiDetail_Idx = 1;

	}

	/**
	 * Runs one frame of the achievement detail page: focus moves between the text panel and the
	 * commands. Returns 0 when the player leaves; a receive confirm sends the claim request.
	 */
	static int runAchieveDetail() {
		int SELECT;
		SELECT = UtilAPI.runButtonSelect();
		CommonSel = CommandList.getSelectIdx(ReceiveCom);
		if (SELECT == 0) {

			// Key code 2 on the last command is consumed and does nothing; key code 1 on the first
			// command moves focus into the text.
			if (AchiDetail_Idx == 1 && BaseInput.isSingleKeyPressed(2)
					&& CommonSel == (CommandList.getCmdNum(ReceiveCom) - 1)) {
				BaseInput.clearState();
			} else if (AchiDetail_Idx == 1
					&& BaseInput.isSingleKeyPressed(1)
					&& CommonSel == 0) {
				BaseInput.clearState();
				AchiDetail_Idx = 0;
			}

			if (BaseInput.isSingleKeyPressed(131072)) {
				if (NoReceive) {
					AchiDetail_Idx = 1;
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx(ReceiveCom, 0);
				}
				BaseInput.clearState();
			}

			if (BaseInput.isSingleKeyPressed(262144)) {
				AchiDetail_Idx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(ReceiveCom, CommandList.getCmdNum(ReceiveCom) - 1);
				BaseInput.clearState();
			}

			// Same suffix rule as the other command lists: "2" confirms and "1" takes focus.
			String cmdName = CommandList.run(ReceiveCom, AchiDetail_Idx == 1 ? 3 : 2);
			if (cmdName.endsWith("2")) {
				// 选择确认
				SELECT = 2;
			} else if (cmdName.endsWith("1")) {
				AchiDetail_Idx = 1;
				return -1;
			}

			final int resultId = InfoPanel.run(
					AchievePanel,
					AchiDetail_Idx == 0 ? 3 : 2);
			// Focus goes back to the commands when the text panel returns 2 or has scrolled to its
			// end.
			if ((AchiDetail_Idx == 0 && (resultId == 2 || InfoPanel
					.getPosInfo(AchievePanel)[3] >= InfoPanel
					.getPosInfo(AchievePanel)[7]))) {
				AchiDetail_Idx = 1;
				if (resultId == 2) {
					BaseInput.clearState();
				}
			}
		}

		// With status 2, command 0 receives and command 1 returns; without it only the return
		// command exists, at index 0.
		if (SELECT == 2) {
			if (AchieveDetailStatus == 2) {
				if (CommonSel == 0) {
					ReqFromWorld = true;
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(
									1929, "di_提示领取成就",
									null));
					setGainAward(1);
					// The ID comes from the main-list row or from popup row AchievePopListSel in
					// tab array 3, depending on where the detail was opened.
					if (achieveDetailStatus == 0) {
						reqGainAward(AchieveID[AchieveTabIdx][AchieveChooseSel], null);
					} else if (achieveDetailStatus == 1) {
						reqGainAward(AchieveID[3][AchievePopListSel], null);
					}
				} else if (CommonSel == 1) {
					return 0;
				}
			} else {
				if (CommonSel == 0) {
					return 0;
				}
			}
		}

		return -1;
	}

	/**
	 * Draws the detail page: the title strip, the text scrolled by the panel offset and clipped to
	 * the box, the scroll bar and the commands.
	 */
	static void drawAchieveDetail() {
		UIHandler.drawComSecondUI((short) 3497);
		int x = UtilAPI.ComSecondUI_X + 5;
		int y = UtilAPI.ComSecondUI_Y + 10
				+ BaseRes.getResHeight(2933, 0) + AchieveBox_h + 10;
		int TempW = BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X;
		int TempH = (UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 4 - BH - 5)
				- y;
		UtilAPI.drawBox(5, x, y - AchieveBox_h - 6, TempW,
				AchieveBox_h);
		UtilAPI.drawButton(x + 5, y - 3, 10, TempW - 10, "", false);
		UtilAPI.drawString(AchieveDetatilTitle, x + 5, y - AchieveBox_h - 6
				+ (AchieveBox_h - FontH) / 2, 0, 0x7EF8C3);

		short y_Scroll = InfoPanel.getPosInfo(AchievePanel)[5];
		UtilAPI.drawBox(5, x, y,
				BaseUtil.getScreenW() - 20 - 2 * UtilAPI.ComSecondUI_X, TempH);

		UtilAPI.drawStokeTextRect(ReceiveInfo, x + 5,
				(y + 5 - y_Scroll), x + 5,
				y + 5, BaseUtil.getScreenW() - 20
						- 2 * UtilAPI.ComSecondUI_X - 15, TempH - 15, 0x7EF8C3,
				0);

		InfoPanel.drawScroll(AchievePanel, x + BaseUtil.getScreenW() - 10
				- 2 * UtilAPI.ComSecondUI_X - 8, y + 2, TempH - 4);

		CommandList.draw(ReceiveCom, AchiDetail_Idx == 1, false);

	}

	/**
	 * Builds the completed-achievements popup from tab array 3, with two commands (view
	 * achievements and return) and at most three 40-pixel rows.
	 */
	static void initAchievePoup() {
		int TabHeight = BaseRes.getResHeight(2933, 0);
		AchievePopPanel = 40;

		int PosY = UtilAPI.ComSecondUI_Y
				+ (UtilAPI.ComSecondUI_H / 4 + UtilAPI
						.getButtonHeight(9)) / 2
				+ TabHeight + 10;

		int FontHeight = UtilAPI.ComSecondUI_Y
				+ BaseRes.getResHeight(2933, 0)
				+ (UtilAPI.ComSecondUI_H / 4 + UtilAPI
						.getButtonHeight(9)) / 2
				+ UtilAPI.ComSecondUI_H * 3 / 4
				- UtilAPI.getButtonHeight(9)
				- BaseRes.getResHeight(2933, 0) - 3;
		int temp2 = FontHeight - PosY - 10;

		String[] CommandName = { "CheckAchiName", "AchievePopReturn" };
		String[] CommandLabel = { "查看成就", "返回" };
		short[] CommandIcon = { 3496, 2547 };

		Command.newCmd(CommandName[0], 8,
				CommandIcon[0], CommandIcon[0], CommandLabel[0], BW2);

		Command.newCmd(CommandName[1], 8,
				CommandIcon[1], CommandIcon[1], CommandLabel[1], BW);

		if (CommandList.newCmdGroup(AchievePopCom) == 0) {

			CommandList.addGroupCmd(AchievePopCom, CommandName[0],
					(short) (UtilAPI.ComSecondUI_X + 5), (short) FontHeight);
			CommandList.addGroupCmd(AchievePopCom, CommandName[1],
					(short) (UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W
							- BW - 5), (short) FontHeight);
		}
		AchievePopPos = new short[] {
				(short) (UtilAPI.ComSecondUI_X + 5),
				(short) PosY,
				(short) (BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X),
				(short) temp2 };

		ItemList.delAllItem(AchievePopList);

		// 最多显示3项，第3项为省略号
		int len = CompletePopLength;
		if (len > 2) {
			len = 3;
		} else {
			len = CompletePopLength;
		}

		ItemList.newItemList(AchievePopList, AchievePopPos);

		for (int i = 0; i < len; ++i) {
			ItemList.addItem(AchievePopList, AchievePopPanel);
		}
		// With no rows, focus starts on the commands.
		if (len > 0) {
			AchiPop_Idx = 0;
			ItemList.setFocus(AchievePopList, 0);
		} else {
			AchiPop_Idx = 1;
		}
	}

	/**
	 * Runs one frame of the popup. Opening a row requests its detail, command 0 goes to the main
	 * achievement page and command 1 returns 0 to close.
	 */
	static int runAchievePoup() {

		boolean isReturn = false;
		int SELECT;
		SELECT = UtilAPI.runButtonSelect();
		AchievePopSel = CommandList.getSelectIdx(AchievePopCom);
		if (SELECT == 0) {

			if (AchiPop_Idx == 1 && BaseInput.isSingleKeyPressed(2)
					&& AchievePopSel == (CommandList.getCmdNum(AchievePopCom) - 1)) {
				BaseInput.clearState();
			} else if (AchiPop_Idx == 1
					&& BaseInput.isSingleKeyPressed(1)
					&& AchievePopSel == 0) {
				BaseInput.clearState();
				// Focus moves into the list only when there are rows.
				if (CompletePopLength > 0) {
					AchiPop_Idx = 0;
				}
			}

			if (BaseInput.isSingleKeyPressed(131072)) {
				AchiPop_Idx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(AchievePopCom, 0);
				BaseInput.clearState();
			}

			if (BaseInput.isSingleKeyPressed(262144)) {
				AchiPop_Idx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(AchievePopCom, CommandList
						.getCmdNum(AchievePopCom) - 1);
				BaseInput.clearState();
			}

			String cmdName = CommandList.run(AchievePopCom, AchiPop_Idx == 1 ? 3 : 2);
			if (cmdName.endsWith("2")) {
				// 选择确认
				SELECT = 2;
			} else if (cmdName.endsWith("1")) {
				AchiPop_Idx = 1;
				return -1;
			}
			// Read before the list runs, so a confirm acts on the row that was selected before
			// this frame.
			AchievePopListSel = ItemList.getSelectIdx(AchievePopList);
			AchievePopListIDx = ItemList.runItemList(AchievePopList,
					AchiPop_Idx == 0 ? 3 : 2);

			if (ItemList.getItemNum(AchievePopList) == 0) {
			} else {
				if (AchievePopListIDx >= 10000) {
					AchievePopListIDx -= 10000;
					AchiPop_Idx = 0;
					isReturn = true;
				} else if (AchievePopListIDx == ItemList
						.getItemNum(AchievePopList)) {
					AchievePopListIDx = ItemList.getItemNum(AchievePopList) - 1;
					if (AchievePopListIDx == ItemList.getItemNum(AchievePopList) - 1) {
						AchiPop_Idx = 1;
					}
				} else if (AchievePopListIDx == -1) {
					AchievePopListIDx = 0;
				} else if (AchievePopListIDx <= -100) {
					AchievePopListIDx = -AchievePopListIDx - 100;
					AchiPop_Idx = 0;
				}
			}

		}

		if (SELECT == 2 || isReturn) {
			// Row 2 is the ellipsis row and cannot be opened.
			if (AchiPop_Idx == 0) {
				// 第3项为省略号，不可查看
				if (AchievePopListSel != 2) {

					setAchieveDetail_status(1);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(
									53, "di_联网数据请求", null));
					ReqFromWorld = true;
					setAchieveDetailTitle(AchieveTitle[3][AchievePopListSel]);
					setAchieveStatus(AchieveStatus[3][AchievePopListSel]);
					reqChieveDetail(AchieveID[3][AchievePopListSel]);
				}
			} else if (AchiPop_Idx == 1) {
				// Command 0 goes to the main achievement page, command 1 closes the screen.
				if (AchievePopSel == 0) {
					setAchieve_status(STATUS_MAINACHIEVE);
					initAchieveInfo();
				}
				else if (AchievePopSel == 1) {
					return 0;
				}
			}
		}
		return -1;
	}

	/**
	 * Draws the popup: the small second UI, the commands, then either the no-data text or up to
	 * three rows. It builds AchievePopPos itself when initAchievePoup has not run.
	 */
	static void drawAchievePoup() {
		int TabHeight = BaseRes.getResHeight(2933, 0);
		drawSmallSecondUI((short) 3501);

		CommandList.draw(AchievePopCom, AchiPop_Idx == 1, false);

		int PosY = (UtilAPI.ComSecondUI_Y
				+ (UtilAPI.ComSecondUI_H / 4 + UtilAPI
						.getButtonHeight(9)) / 2 + UtilAPI
				.getButtonHeight(9))
				+ 5;
		int FontHeight = UtilAPI.ComSecondUI_Y
				+ BaseRes.getResHeight(2933, 0)
				+ (UtilAPI.ComSecondUI_H / 4 + UtilAPI
						.getButtonHeight(9)) / 2
				+ UtilAPI.ComSecondUI_H * 3 / 4
				- UtilAPI.getButtonHeight(9)
				- BaseRes.getResHeight(2933, 0) - 3;
		int temp2 = FontHeight - PosY - 10;

		if (AchievePopPos == null) {
			AchievePopPos = new short[] {
					(short) (UtilAPI.ComSecondUI_X + 5),
					(short) PosY,
					(short) (BaseUtil.getScreenW() - 10 - 2 * UtilAPI.ComSecondUI_X),
					(short) temp2 };
		}
		if (ItemList.getItemNum(AchievePopList) <= 0) {
			UtilAPI.drawBox(5, UtilAPI.ComSecondUI_X + 5,
					PosY, AchievePopPos[2], temp2 + 5);
			UtilAPI.drawStokeText(
					SentenceExtraction.getSentenceByTitle(
							2060, "di_提示暂无成就信息", null),
					UtilAPI.ComSecondUI_X + 5, PosY + 10, 0x7EF8C3,
					0, 0);
		} else {
			{
				final int temp = AchievePopPos[1];
				final int width = AchievePopPos[2];
				final int x = AchievePopPos[0];
				ItemList.drawScroll(AchievePopList, AchievePopPos[0]
						+ AchievePopPos[2] - 10, AchievePopPos[1],
						AchievePopPos[3]);

				UtilAPI.drawButton(
						x + 5,
						FontHeight - (FontHeight - (AchievePopPos[1] + AchievePopPos[3])) / 2,
						10, width - 5, "", false);

				int[] clip = new int[4];
				clip = BasePaint.getClip();
				int panelH = AchievePopPos[1] + AchievePopPos[3] - temp;
				BasePaint.setClip(AchievePopPos[0], -3 + temp, width, panelH);

				int[] info = ItemList.getPosInfo(AchievePopList);
				int panelScrollY = info[4];

				for (int i = 0; i < ItemList.getItemNum(AchievePopList); i++) {
					int detailPos = ItemList.getItemPos(AchievePopList, i);
					if ((detailPos + AchievePopPanel - panelScrollY) > 0
							&& (detailPos - panelScrollY) <= panelH - 10) {

						UtilAPI.drawBox(5, x, temp
								+ detailPos - panelScrollY, width - 10,
								AchievePopPanel);
						// Row 2 is drawn as an ellipsis instead of a title.
						if (i == 2) {
							UtilAPI
									.drawString(
											"......",
											x + 5,
											temp
													+ detailPos
													- panelScrollY
													+ (AchievePopPanel - BasePaint
															.getFontHeight()) / 2,
											0, 0x7EF8C3);
						} else {

							drawAchievePopComplete(i, x, temp + detailPos
									- panelScrollY, width - 10, AchievePopPanel);
						}
						if ((AchievePopListIDx == i) && (AchiPop_Idx == 0)) {
							UtilAPI
									.drawBox(3,
											x - 2,
											temp + detailPos - 3 - panelScrollY,
											width - 6, AchievePopPanel + 6);
						}
					}
				}
				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			}
		}
	}

	/**
	 * Popup rows are numbered from 1 and always carry the completed icon.
	 */
	static void drawAchievePopComplete(int idx, int x, int y, int width,
			int height) {
		UtilAPI.drawString(((idx + 1) + "." + AchieveTitle[3][idx]), x + 5, y
				+ (height - BasePaint.getFontHeight()) / 2, 0, 0x7EF8C3);

		int resH = BaseRes.getResHeight(1992, 0);
		BaseRes.drawPng(1992, x + width - BaseRes.getResWidth(1992, 0) - 5,
				y + (height - resH) / 2, 0);
	}

	/**
	 * The header strip starts (ComSecondUI_H / 4 + button height) / 2 below the UI top. The box
	 * below it is three quarters of the height minus one button height.
	 */
	static void drawSmallSecondUI(short str) {
		UtilAPI.drawButton(
				UtilAPI.ComSecondUI_X,
				UtilAPI.ComSecondUI_Y
						+ (UtilAPI.ComSecondUI_H / 4 + UtilAPI
								.getButtonHeight(9)) / 2,
				9, UtilAPI.ComSecondUI_W, str, false);
		UtilAPI.drawBox(
				4,
				UtilAPI.ComSecondUI_X,
				UtilAPI.ComSecondUI_Y
						+ UtilAPI
								.getButtonHeight(9)
						+ (UtilAPI.ComSecondUI_H / 4 + UtilAPI
								.getButtonHeight(9)) / 2,
				UtilAPI.ComSecondUI_W,
				UtilAPI.ComSecondUI_H
						* 3
						/ 4
						- UtilAPI
								.getButtonHeight(9));
	}

	/**
	 * Same layout as the short-ID version, with a text title.
	 */
	static void drawSmallSecondUI(String str) {
		UtilAPI.drawButton(
				UtilAPI.ComSecondUI_X,
				UtilAPI.ComSecondUI_Y
						+ (UtilAPI.ComSecondUI_H / 4 + UtilAPI
								.getButtonHeight(9)) / 2,
				9, UtilAPI.ComSecondUI_W, str, false);
		UtilAPI.drawBox(
				4,
				UtilAPI.ComSecondUI_X,
				UtilAPI.ComSecondUI_Y
						+ UtilAPI
								.getButtonHeight(9)
						+ (UtilAPI.ComSecondUI_H / 4 + UtilAPI
								.getButtonHeight(9)) / 2,
				UtilAPI.ComSecondUI_W,
				UtilAPI.ComSecondUI_H
						* 3
						/ 4
						- UtilAPI
								.getButtonHeight(9));
	}

	/** ******************************************************************************************* */

	/** ************************************* 数据交互 ****************************************** */

	static boolean isTaskListUpdate(int type) {
		// Returns the flag for one type and clears it, so each loaded list is reported only once
		// per type.
		boolean result = false;

		result = isTaskListUpdate[type];

		isTaskListUpdate[type] = false;

		return result;
	}

	/** 是否需要请求当前任务列表 */
	public static boolean isNeedUpdateList() {
		// 若已获取数据
		boolean isGetData = taskIds != null;

		// With data present, a request is needed only if the server flagged an update and none is
		// in flight. Without data, one is needed whenever none is in flight.
		if (isGetData) {
			boolean isReq = false;
			if (isNeedUpdate && listReqStatus == 0) {
				isReq = true;
			}
			return isReq;
		}

		// 判断是否请求
		if (listReqStatus == 0) {
			return true;
		}

		return false;
	}

	/**
	 * Parses the pushed task status: the count, the server's update flag, the online task ID and
	 * its remaining time. It raises the new-finish flag and anchors the online countdown.
	 */
	public static void loadTaskUpdateInfo(String str) {

		int tempTaskNum = 0;

		tempTaskNum = taskNum;

		// 任务数量
		taskNum = BaseIO.readByte(str);

		boolean readBoolean = BaseIO.readBoolean(str);

		// 判断任务列表是否数据有更新
		if (!isNeedUpdate && listReqStatus == 0) {
			isNeedUpdate = readBoolean;

			if (isNeedUpdate) {
				if (tempTaskNum > 0) {
					isHaveNewFinishTask = true;
					if (Properties.getMacrosOs().equals("j2me")) {
						// 提示完成音效
						MusicUseList.MusicPlayUtil(1, 1, "choose.mav", 1);
					}
				}
			}
		}

		// 是否有新完成任务
		if (taskNum > tempTaskNum) {
			// A rising count means a task finished. Example: 3 before and 4 now sets the flag.
			isHaveNewFinishTask = true;
		}

		// 在线任务
		{
			// 在线活动ID
			OnlineTask_ID = BaseIO.readLong(str);

			// 剩余时间
			OnlineTask_remainTime = BaseIO.readLong(str);

			// The current time anchors runOnlineTaskTime; -1 marks no running countdown.
			if (OnlineTask_remainTime > 0) {
				OnlineTask_lastTime = PageMain.getCurTime();
			} else {
				OnlineTask_lastTime = -1;
			}
		}
	}

	/** 获取任务数量 */
	public static int getTaskNum() {
		return taskNum;
	}

	/** 是否有新完成任务 */
	public static boolean isHaveNewFinishTask() {
		return isHaveNewFinishTask;
	}

	public static void setIsHaveNewFinishTask(boolean isHave) {
		isHaveNewFinishTask = isHave;
	}

	/** 获取某状态的任务数量，无列表时返回任务数量 */
	public static int getTaskNum(int status) {
		// Counts matching rows across all four types. Before any list has loaded, the pushed count
		// is returned instead.
		if (taskStatus != null) {
			int num = 0;
			for (int i = 0; i < taskStatus.length; i++) {
				if (taskStatus[i] != null) {
					for (int j = 0; j < taskStatus[i].length; j++) {
						if (taskStatus[i][j] == status) {
							num++;
						}
					}
				}
			}

			return num;
		}

		return taskNum;
	}

	/** 获取某类任务中某状态的任务数量 */
	public static int getTaskNum(int type, int status) {

		// Only the given type is counted. Before any list has loaded, this returns 0.
		if (taskStatus != null) {
			int num = 0;
			if (taskStatus[type] != null) {
				for (int i = 0; i < taskStatus[type].length; i++) {
					if (taskStatus[type][i] == status) {
						num++;
					}
				}
			}
			return num;
		}

		return 0;
	}

	/**
	 * Clears the task lists and flags. New arrays are allocated by initData on the next load.
	 */
	static void destroyData() {
		taskIds = null;
		taskTitles = null;
		taskIsNeedCodes = null;
		taskStatus = null;
		taskDecs = null;
		taskTargets = null;
		taskGuides = null;
		taskAwards = null;
		actTaskAwards = null;

		isTaskListUpdate = new boolean[4];

		isNeedUpdate = false;
		isHaveNewFinishTask = false;
		taskNum = 0;
	}

	/**
	 * The outer arrays are allocated once with one row per task type (4). loadTask replaces only
	 * the inner rows.
	 */
	static void initData() {
		if (taskIds == null) {
			taskIds = new long[4][];
			taskTitles = new String[4][];
			taskIsNeedCodes = new boolean[4][];
			taskStatus = new byte[4][];
			taskDecs = new String[4][];
			taskTargets = new String[4][][];
			taskGuides = new String[4][];
			taskAwards = new int[4][][][];
			actTaskAwards = new String[4][];
		}
	}

	public static void setTaskInGuide(boolean b) {
		taskInGuide = b;
	}

	/**
	 * Opens the detail view from another page and returns the award button's rectangle {x, y, w,
	 * h}, read from the hard-coded "task" group.
	 */
	public static short[] setInDetail(byte entrance, int taskType, long taskId) {
		setTaskEntrance(entrance);
		initTaskDetail(taskType, taskId);
		TaskManage.status = TaskManage.STATUS_DETAIL;
		TaskManage.status = TaskManage.STATUS_MAINMENU;

		String cmdGroupName = "task";
		String cmdName = "task_aword";
		int taskEnterX = CommandList
				.getGroupCmdPosX(cmdGroupName, cmdName);
		int taskEnterY = CommandList
				.getGroupCmdPosY(cmdGroupName, cmdName);
		int w = Command.getCmdWidth(cmdName);
		int h = Command.getCmdHeight(cmdName);

		return new short[] { (short) taskEnterX, (short) taskEnterY,
				(short) w, (short) h };
	}

	/**
	 * Same as setInDetail, but returns the return button's rectangle.
	 */
	public static short[] setInCanacel(byte entrance, int taskType, long taskId) {
		setTaskEntrance(entrance);
		initTaskDetail(taskType, taskId);
		TaskManage.status = TaskManage.STATUS_DETAIL;
		TaskManage.status = TaskManage.STATUS_MAINMENU;

		String cmdGroupName = "task";
		String cmdName = "task_return";
		int taskEnterX = CommandList
				.getGroupCmdPosX(cmdGroupName, cmdName);
		int taskEnterY = CommandList
				.getGroupCmdPosY(cmdGroupName, cmdName);
		int w = Command.getCmdWidth(cmdName);
		int h = Command.getCmdHeight(cmdName);

		return new short[] { (short) taskEnterX, (short) taskEnterY,
				(short) w, (short) h };
	}

	/**
	 * Parses a full task list. For each of the 4 types: a grow count byte, an activity count byte,
	 * then that many (long ID, UTF title, boolean code flag) entries for each count. A short
	 * achievement count follows. Cached details are carried over by task ID, and the online task
	 * is dropped if it is no longer in type 0.
	 */
	public static void loadTask(String str) {

		// 新手引导中只跳过数据
		if (taskInGuide) {
			// In guide mode every field is still read, so any following reads in the same string
			// start at the right place.
			for (int i = 0; i < 4; i++) {

				byte taskGrow = BaseIO.readByte(str);
				byte taskActivity = BaseIO.readByte(str);

				for (int j = 0; j < taskGrow; j++) {
					BaseIO.readLong(str);
					BaseIO.readUTF(str);
					BaseIO.readBoolean(str);
				}

				for (int j = 0; j < taskActivity; j++) {
					BaseIO.readLong(str);
					BaseIO.readUTF(str);
					BaseIO.readBoolean(str);
				}
			}

			// 成就完成数量
			BaseIO.readShort(str);

			return;
		}

		// 先初始化任务列表
		initData();

		taskNum = 0;

		for (int i = 0; i < 4; i++) {
			// 循环读入各任务数据

			// 数量
			byte taskGrow = BaseIO.readByte(str);
			byte taskActivity = BaseIO.readByte(str);

			// The old rows are kept so details already fetched can be copied to their new
			// positions.
			long[] temp1 = taskIds[i];
			String[] temp2 = taskDecs[i];
			String[][] temp3 = taskTargets[i];
			String[] temp4 = taskGuides[i];
			int[][][] temp5 = taskAwards[i];

			String[] temp6 = actTaskAwards[i];

			// 各任务个数
			taskIds[i] = new long[taskGrow + taskActivity];
			taskTitles[i] = new String[taskGrow + taskActivity];
			taskIsNeedCodes[i] = new boolean[taskGrow + taskActivity];
			taskStatus[i] = new byte[taskGrow + taskActivity];
			taskTargets[i] = new String[taskGrow + taskActivity][];
			taskDecs[i] = new String[taskGrow + taskActivity];
			taskGuides[i] = new String[taskGrow + taskActivity];
			taskAwards[i] = new int[taskGrow + taskActivity][][];
			actTaskAwards[i] = new String[taskGrow + taskActivity];

			for (int j = 0; j < taskGrow; j++) {
				taskIds[i][j] = BaseIO.readLong(str);
				taskTitles[i][j] = BaseIO.readUTF(str);
				taskIsNeedCodes[i][j] = BaseIO.readBoolean(str);

				// 前一部分为已完成的任务
				taskStatus[i][j] = (byte) 1;

				taskNum++;
			}

			for (int j = 0; j < taskActivity; j++) {
				taskIds[i][j + taskGrow] = BaseIO.readLong(str);
				taskTitles[i][j + taskGrow] = BaseIO.readUTF(str);
				taskIsNeedCodes[i][j + taskGrow] = BaseIO.readBoolean(str);
			}

			// 保留已获取的任务详情
			if (temp1 != null) {
				// Details follow the task ID, not its position. Example: old IDs {7, 9} and new
				// IDs {9, 12} give new row 0 the details of old row 1, while row 1 has none.
				for (int k = 0; k < taskGrow + taskActivity; k++) {
					for (int j = 0; j < temp1.length; j++) {
						if (temp1[j] == taskIds[i][k]) {
							// 内容列表
							taskTargets[i][k] = temp3[j];
							taskDecs[i][k] = temp2[j];
							taskGuides[i][k] = temp4[j];
							taskAwards[i][k] = temp5[j];
							actTaskAwards[i][k] = temp6[j];

							break;
						}
					}
				}
			}

			// 列表更新
			isTaskListUpdate[i] = true;
		}

		CompleteAchieveNum = BaseIO.readShort(str);

		// 是否需要更新
		isNeedUpdate = false;

		// Ends the in-flight state set by reqFlushTaskList.
		listReqStatus = 0;

		isHaveNewFinishTask = false;

		// 判断在线任务是否还在列表中
		{
			boolean isHave = false;

			// The online task is looked up in type 0 only; if it is missing, its countdown is set
			// to -1.
			for (int i = 0; i < taskIds[0].length; i++) {
				if (OnlineTask_ID == taskIds[0][i]) {
					isHave = true;
				}
			}

			if (!isHave) {
				OnlineTask_remainTime = -1;
			}
		}

		// When that page is active, the new data is passed on to TaskMainModule as well.
		if (PageMain.getStatus() == PageMain.STATUS_TASKNEWMAIN) {
			TaskMainModule.initTaskInfoData(taskIds, taskTitles,
					taskIsNeedCodes, taskStatus, taskTargets, taskDecs,
					taskGuides, taskAwards, actTaskAwards, taskNum,
					isNeedUpdate, listReqStatus);
		}
	}

	/**
	 * Parses one task's details: type byte and ID, then the description, a counted list of
	 * targets, the guide, and the awards. If the ID is not in the list, the rest of the string is
	 * left unread.
	 */
	static void loadTaskInfo(String str) {

		byte type = BaseIO.readByte(str);
		long taskId = BaseIO.readLong(str);

		int idx = getIdx(type, taskId);
		if (idx >= 0) {

			taskDecs[type][idx] = BaseIO.readUTF(str);

			byte tempNum = BaseIO.readByte(str);

			taskTargets[type][idx] = new String[tempNum];

			for (int i = 0; i < tempNum; i++) {
				taskTargets[type][idx][i] = BaseIO.readUTF(str);
			}

			taskGuides[type][idx] = BaseIO.readUTF(str);

			if (type == 0) {
				byte taskNum = BaseIO.readByte(str);
				taskAwards[type][idx] = new int[taskNum][2];

				for (int i = 0; i < taskNum; i++) {
					// 奖励类型
					taskAwards[type][idx][i][0] = BaseIO.readShort(str);

					// The amount's width follows the type: short for equipment and items, int for
					// currencies.
					if (taskAwards[type][idx][i][0] <= -1000) {
						// 装备个数
						taskAwards[type][idx][i][1] = BaseIO.readShort(str);
					} else if (taskAwards[type][idx][i][0] < 0) {
						taskAwards[type][idx][i][1] = BaseIO.readInt(str);
					} else {
						// 道具个数
						taskAwards[type][idx][i][1] = BaseIO.readShort(str);
					}
				}
			} else if (type == 1 || type == 2 || type == 3) {

				String awardInfo = BaseIO.readUTF(str);

				actTaskAwards[type][idx] = awardInfo;
			}

			// Type 1 has one more text after the award, which is read and dropped.
			if (type == 1) {
				// 奖励名称，未使用
				BaseIO.readUTF(str);
			}
		}
	}

	/**
	 * Linear search for taskId within one type. Returns -1 when there is no data, the type has no
	 * array, or the ID is missing.
	 */
	public static int getIdx(int type, long taskId) {
		if (taskIds == null) {
			return -1;
		}

		long[] temp = taskIds[type];
		if (temp == null) {
			return -1;
		}

		for (int i = 0; i < temp.length; i++) {
			if (temp[i] == taskId) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 请求刷新任务列表
	 */
	public static void reqFlushTaskList() {
		// Only one list request may be in flight; the pending update is cleared because this
		// request covers it.
		if (listReqStatus == 0) {
			listReqStatus = 1;
			isNeedUpdate = false;

			PacketBuffer.addSendPacket(PacketType.REQ_FLUSHTASKLIST, new byte[] { 0 });
		}
	}

	/**
	 * 刷新任务列表结果
	 */
	public static void reqFlushTaskListResult(String str) {

		// Data on that page is cleared before loadTask refills it.
		if (PageMain.getStatus() == PageMain.STATUS_TASKNEWMAIN) {
			TaskMainModule.destroyTaskData();
		}

		loadTask(str);

		isReqTasklist = false;

		// Tells FrontUI_M to rebuild its task list from the new data.
		FrontUI_M.setNeedResetTaskList();
	}

	/**
	 * 请求某一任务详细信息
	 */
	public static void reqTaskInfo(int type, long taskId) {

		// Packet: a type byte followed by the task ID as a long.
		String tempStr = "reqTaskInfo";
		BaseIO.openDos(tempStr);
		BaseIO.writeByte(tempStr, (byte) type);
		BaseIO.writeLong(tempStr, taskId);

		byte[] bs = BaseIO.dos2DataArray(tempStr);
		BaseIO.closeDos(tempStr);
		PacketBuffer.addSendPacket(PacketType.REQ_CHECKTASK, bs);
	}

	/** 请求某一任务详细信息结果 */
	public static void reqTaskInfoResult(String str) {

		// 0 means success; any other value shows a failure tip.
		byte result = BaseIO.readByte(str);

		// Closes the connecting tip opened when the request was sent.
		UtilAPI.setIsTip(false);

		if (result == 0) {
			loadTaskInfo(str);
			setTaskDetailHeight();

			// Where the details appear depends on the entrance; entrance 1 and others fall through
			// to the world page when a list is loaded.
			if (TaskDetailEntrance == 0) {
				status = STATUS_DETAIL;
				status = STATUS_MAINMENU;
				// 绘制半透明遮罩
				UIHandler.isDrawAlph = true;
			}

			else if (TaskDetailEntrance == 2) {
				FiefScene.status = 7;
			} else if (TaskDetailEntrance == 3) {
				BanYouManage.setStatus((byte) 3);
			} else if (TaskDetailEntrance == 4) {

			} else if (taskTitles != null) {
				World.status = 7;
			}

			TaskMainModule.initTaskDetail();

		} else {
			// 任务详情获取失败
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
					1406, "di_内容取失败", null));
		}
	}

	/** 尝试领取奖励 */
	public static void reqGainAward(long taskid, String taskCode) {

		// Packet: the task ID as a long, a byte 1 or 0 for whether a code follows, and then the
		// code as UTF.
		String tempStr = "reqGainAward";

		BaseIO.openDos(tempStr);
		BaseIO.writeLong(tempStr, taskid);

		// Kept for the reply, which has no task ID of its own to use.
		TaskManage.taskid = taskid;

		BaseIO.writeByte(tempStr, (byte) ((taskCode != null) ? 1 : 0));

		if (taskCode != null) {
			BaseIO.writeUTF(tempStr, taskCode);
		}
		byte[] bs = BaseIO.dos2DataArray(tempStr);
		BaseIO.closeDos(tempStr);
		PacketBuffer.addSendPacket(PacketType.REQ_GAINATASKWARD, bs);
	}

	/**
	 * Handles the claim reply: a result byte, a full task list, then on success the level, honor,
	 * coin, food, credit and depot, then a notice string. The notice is shown through the
	 * ActiveDegree page or the handler picked by GainAwardStatus.
	 */
	public static void reqGainAward(String str) {

		byte result = BaseIO.readByte(str);

		// The list is reloaded on failure as well, so the following reads stay in order.
		loadTask(str);

		if (result == 0) {
			Role.setLevel(BaseIO.readByte(str));

			Role.setHonorPoint(BaseIO.readLong(str));
			Role.setCoin(BaseIO.readLong(str));
			Role.setFood(BaseIO.readLong(str));
			// 更新金钱信息
			Player.setCredit(BaseIO.readLong(str));
			Depot.loadDepot(str);

			if (PageMain.getStatus() == PageMain.STATUS_ACTIVEDEGREE) {
				ActiveDegree.reqHouyedu(false);
			}

			// Three fixed task IDs each choose a share button; any other ID gets an empty one.
			if (taskid == 31004) {

				Share.initShareBtn(Share.di_百团争霸);
			}

			else if (taskid == 31001) {

				Share.initShareBtn(Share.di_百家争鸣);
			}

			else if (taskid == 31003) {

				Share.initShareBtn(Share.di_国战无双);
			}
			else {
				Share.initShareBtn("");
			}
		}

		String notice = BaseIO.readUTF(str);
		// An empty notice is replaced by a fixed failure text.
		if (notice.equals("")) {
			notice = "失败";
		}

		if (result == 0) {

			notice = SentenceExtraction.getSentenceByTitle(
					1930, "di_标题领取成功", null)
					+ ("!\n" + notice);
		}

		// The ActiveDegree page handles the reply first; -1 means it did not, and the normal
		// handling continues.
		if (PageMain.getStatus() == PageMain.STATUS_ACTIVEDEGREE) {
			int handle = ActiveDegree.reqGainAward(TaskDetailEntrance, result,
					notice);

			if (handle != -1) {
				return;
			}
		}

		// 任务奖励
		if (GainAwardStatus == 0) {
			UtilAPI.initComTip(notice);

			// A claim made from the list rebuilds it, so changed rows appear straight away.
			if (TaskDetailEntrance == 0) {
				resetTab();
			}

			else if (TaskDetailEntrance == 1) {
				PageMain.setStatus(PageMain.STATUS_WORLD);
				World.init();
			}

			else if (TaskDetailEntrance == 2) {
			}

			else if (TaskDetailEntrance == 3) {
				UtilAPI.setIsTip(false);
				BanYouManage.STATUS = 5;
			} else if (TaskDetailEntrance == 4) {
				FiefNewScene.init(FiefNewScene.getCurFiefId());
				PageMain.setStatus(PageMain.STATUS_NEWFIEF_MAP);
				UtilAPI.setIsTip(true);
			}

			else if (TaskDetailEntrance == 5) {
				PageMain.invokeReturn();
				UtilAPI.setIsTip(true);
			}
		}

		// 成就奖励
		else if (GainAwardStatus == 1) {
			UtilAPI.initComTip(notice);
			MineAchieve.setAchieveAword(true);
		} else if (GainAwardStatus == 2) {
			valneRen.gameHD.UtilAPI.initNormalTip(notice, 1);

		} else if (GainAwardStatus == 3) {
			valneRen.gameHD.UtilAPI.initNormalTip(notice, 1);
			ActivityModule.init();
		} else if (GainAwardStatus == 4) {
			CpBenefit.respGainAward(taskid, str, result, notice);
		} else if (GainAwardStatus == 5) {
			CpConsumption.respGainAward(taskid, str, result, notice);
		}

		// The rolling text is reset because row content may have changed.
		RollField.destroy();
	}

	/** ******************************************************************************************* */

	/*
	 * 判断是否有新成就达成
	 */
	public static void setFinsihChievement(boolean isFinish) {
		isNewFinsihChievement = isFinish;
	}

	/**
	 * Returns true once per raised flag, clearing it in the same call.
	 */
	public static boolean getFinsihChievement() {
		boolean result = false;
		if (isNewFinsihChievement) {
			result = true;
			isNewFinsihChievement = false;
		}
		return result;
	}

	/**
	 * Clears the achievement stats and lists; the rank data is left as it is.
	 */
	static void destroyAchieve() {
		AchieveNum_Now = 0;
		RankValue = 0;
		Completed = 0;
		TotalAchieve = 0;
		AchieveID = null;
		AchievePage = null;
		AchieveTitle = null;
		AchieveStatus = null;
	}

	/** 请求成就列表 */
	static void reqChieveList(int type, int Page) {

		// Remembered so a -1 reply, which carries no type, knows which tab to blank.
		AchieveType = type;
		String tempStr = "reqChieveList";
		BaseIO.openDos(tempStr);

		BaseIO.writeByte(tempStr, (byte) type);
		BaseIO.writeShort(tempStr, (short) Page);

		byte[] bs = BaseIO.dos2DataArray(tempStr);
		BaseIO.closeDos(tempStr);
		PacketBuffer.addSendPacket(PacketType.REQ_CHIEVE_LIST, bs);

	}

	/**
	 * Parses one achievement page: points, rank, completion and total, then a status byte. On 0:
	 * tab number, current page, page count and (ID, status, title) entries. On -1: the requested
	 * tab is blanked. Any other value shows a failure tip.
	 */
	public static void reqChieveListResult(String str) {
		UtilAPI.setIsTip(false);

		AchieveNum_Now = BaseIO.readLong(str);
		RankValue = BaseIO.readInt(str);
		Completed = BaseIO.readShort(str);
		TotalAchieve = BaseIO.readShort(str);

		byte Counter = BaseIO.readByte(str);
		if (Counter == 0) {
			if (AchievePage == null) {
				// Five rows are allocated, one more than the four tabs.
				AchieveID = new long[5][];
				AchievePage = new short[5][2];
				AchieveTitle = new String[5][];
				AchieveStatus = new byte[5][];
			}

			// The server gives the tab; the current page goes in index 1 and the page count in
			// index 0.
			int Num = BaseIO.readByte(str);
			AchievePage[Num][1] = BaseIO.readShort(str);
			AchievePage[Num][0] = BaseIO.readShort(str);
			byte ChieveNumber = BaseIO.readByte(str);
			AchieveID[Num] = new long[ChieveNumber];
			AchieveTitle[Num] = new String[ChieveNumber];
			AchieveStatus[Num] = new byte[ChieveNumber];

			for (int i = 0; i < ChieveNumber; ++i) {
				AchieveID[Num][i] = BaseIO.readLong(str);
				AchieveStatus[Num][i] = BaseIO.readByte(str);
				AchieveTitle[Num][i] = BaseIO.readUTF(str);
			}

			if (AchieveTabIdx == -1) {
				AchieveTabIdx = 0;
			}

			// The flag is cleared for the tab on screen, not for the tab in the reply.
			AchieveReq[AchieveTabIdx] = false;

			if (Num == 3) {
				CompletePopLength = ChieveNumber;
			}

			// Entrance 0 stays on the main page. Setting AchieveTabIdx to -1 makes the next
			// runAchieve frame see a tab change and build rows from the cached data.
			if (AchieveEnter == 0) {
				setStatus(STATUS_ACHIEVE);
				setAchieve_status(STATUS_MAINACHIEVE);
				AchieveTabIdx = -1;
			} else if (AchieveEnter == 1) {
				PageMain.setStatus(PageMain.STATUS_TASK);
				setStatus(STATUS_ACHIEVE);
				setAchieve_status(STATUS_ACHIEVEPOUP);

				initAchieveInfo();
			}

		} else if (Counter == -1) {
			if (AchievePage == null) {
				AchieveID = new long[5][];
				AchievePage = new short[5][2];
				AchieveTitle = new String[5][];
				AchieveStatus = new byte[5][];
			}

			// The blanked tab gets one empty title and no IDs, with page 0 of 0.
			AchieveTitle[AchieveType] = new String[1];
			AchieveTitle[AchieveType][0] = "";
			AchieveID[AchieveType] = null;
			AchievePage[AchieveType][0] = 0;
			AchievePage[AchieveType][1] = 0;

			if (AchieveTabIdx == -1) {
				AchieveTabIdx = 0;
			}

			AchieveReq[AchieveTabIdx] = false;

			if (AchieveType == 3) {
				CompletePopLength = 0;
			}
			if (AchieveEnter == 1) {
				PageMain.setStatus(PageMain.STATUS_TASK);
				setStatus(STATUS_ACHIEVE);
				setAchieve_status(STATUS_ACHIEVEPOUP);

				initAchieveInfo();
			} else if (AchieveEnter == 0) {

			}
		} else {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
					703, "di_提示请求失败", null));
		}
	}

	/** 请求成就排行 */
	static void reqChieveRank(int page) {
		// Packet: the requested page as a short.
		String tempStr = "reqChieveRank";
		BaseIO.openDos(tempStr);
		BaseIO.writeShort(tempStr, (short) page);
		byte[] bs = BaseIO.dos2DataArray(tempStr);
		BaseIO.closeDos(tempStr);
	}

	/**
	 * Parses a ranking page. On 0: current page, page count and (role ID, name, position, points)
	 * entries, then the list rows are rebuilt. On -1: empty placeholders.
	 */
	public static void reqChieveRankResult(String str) {
		byte Counter = BaseIO.readByte(str);

		if (Counter == 0) {
			if (RankPage == null) {
				RankPage = new short[2];
			}
			RankPage[0] = BaseIO.readShort(str);
			RankPage[1] = BaseIO.readShort(str);
			byte RankNum = BaseIO.readByte(str);
			RoleID_Rank = new long[RankNum];
			RoleName_Rank = new String[RankNum];
			RoleValue_Rank = new short[RankNum];

			RoleAchieveValue = new long[RankNum];
			RankLength = RankNum;
			for (int i = 0; i < RankNum; ++i) {
				RoleID_Rank[i] = BaseIO.readLong(str);
				RoleName_Rank[i] = BaseIO.readUTF(str);
				RoleValue_Rank[i] = BaseIO.readShort(str);
				RoleAchieveValue[i] = BaseIO.readLong(str);

			}
			initAchieveItem();
		}

		else if (Counter == -1) {
			RankPage = new short[2];
			RoleName_Rank = new String[1];
			RoleName_Rank[0] = "";
			RankPage[0] = 0;
			RankPage[1] = 0;
			RankLength = 0;
		} else {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
					1526, "di_提示获取失败", null));
		}

		// The rank tab's loading flag is cleared whatever the result, so the page buttons work
		// again.
		AchieveReq[3] = false;

	}

	/** 请求成就详情 */
	static void reqChieveDetail(long ID) {
		// Packet: the achievement ID as a long.
		String tempStr = "reqChieveDetail";
		BaseIO.openDos(tempStr);
		BaseIO.writeLong(tempStr, ID);
		byte[] bs = BaseIO.dos2DataArray(tempStr);
		BaseIO.closeDos(tempStr);
		PacketBuffer.addSendPacket(PacketType.REQ_CHIEVE_DETAIL, bs);
	}

	/**
	 * On success, stores the text and switches to the detail page. On failure only the tip and
	 * ReqFromWorld are cleared.
	 */
	public static void reqChieveDetailResult(String str) {
		ReqFromWorld = false;
		UtilAPI.setIsTip(false);
		byte Counter = BaseIO.readByte(str);
		if (Counter == 0) {
			AchieveDetailStr = BaseIO.readUTF(str);

			achieve_status = Status_ACHIEVEDETAIL;

			initAchieveDetail(AchieveDetailStr);
		}
	}

	/***************************在线任务********************************/
	// 在线活动id
	static long OnlineTask_ID = -1;

	// 在线活动剩余时间
	static long OnlineTask_remainTime = -1;

	// 上一次更新时间
	public static long OnlineTask_lastTime;

	/**
	 * -1 means no online task or a task that has left the list; 0 means its time is up, which is
	 * when initTaskDetail adds the award button.
	 */
	public static long getOnlineRemainTime() {
		return OnlineTask_remainTime;
	}

	public static long getOnlineTask_ID() {
		return OnlineTask_ID;
	}

	/**
	 * Subtracts the time since the last call and clamps at 0. Example: 5000 left and 1200 elapsed
	 * leaves 3800. At 0 it stops counting down.
	 */
	public static void runOnlineTaskTime() {
		if (OnlineTask_remainTime > 0) {
			long time = PageMain.getCurTime() - OnlineTask_lastTime;
			OnlineTask_lastTime = PageMain.getCurTime();
			OnlineTask_remainTime -= time;
			if (OnlineTask_remainTime < 0) {
				OnlineTask_remainTime = 0;
			}
		}
	}

	/**
	 * Packet: the task ID as a long, sent when a guide icon is tapped.
	 */
	public static void reqActivityTask(long id) {
		String tempStr = "reqActivityTask";

		BaseIO.openDos(tempStr);
		BaseIO.writeLong(tempStr, id);

		byte[] bs = BaseIO.dos2DataArray(tempStr);
		BaseIO.closeDos(tempStr);

		PacketBuffer.addSendPacket(PacketType.REQ_ACTIVITYTASK, bs);
	}

	/**
	 * A result of 0 is followed by a full task list, which replaces the current one.
	 */
	public static void respActivityTask(String nameStr) {

		UtilAPI.setIsTip(false);
		byte result = BaseIO.readByte(nameStr);
		if (result == 0) {
			loadTask(nameStr);
		}
	}

}
