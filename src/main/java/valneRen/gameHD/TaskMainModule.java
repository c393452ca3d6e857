/*
 * Runs the task screen: three tabs over cached task data, a paged task list on the left and a
 * scrollable detail panel on the right. init builds the layout and asks TaskManage for the list.
 * run and draw are then called each frame. initTaskInfoData stores the arrays that arrive from
 * TaskManage and rebuilds the list. All state is static and shared by the menu, list and detail
 * parts. taskListSel and LableMainMenuSel pick the row and slot that the list, detail and
 * award-button code all read, so they must be updated before any detail is built.
 */
package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.BattleTacticsDef;
import valneRen.data.Equip;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.TaskManage;
import valneRen.game.UIHandler;
import valneRen.game.channel.Share;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;
import valneRen.gameHD.comUI.ItemList;
import valneRen.gameHD.comUI.LablePanel;

public class TaskMainModule {
	/*--定义模块相关数据---------------- Start */
	static short[] mainPanelPos ;
	static short[] leftPanelPos ;
	static short[] rightPanelPos ;
	/**
	 * Only mainStatus is ever assigned, so run and draw act only while status equals it.
	 */
	static byte status; 
	static final byte mainStatus =1;
	static long preinittime;
    static String lableTaskMain = "labletasmain";
    static String comlistTaskMain = "comlisttaskmain";
    /**
     * Each row is passed whole to LablePanel.addTab as one tab, so the three rows give the three
     * tabs.
     */
    static short[][] TaskMainTab = {{2269,2270},{2350,2351},{2374,2375}};
    
	/**
	 * Data slot for the chosen tab, not the raw tab index: tab 0 maps to slot 0 and tabs 1 and 2
	 * map to slots 2 and 3, so slot 1 is never selected.
	 */
	static int LableMainMenuSel;
	/**
	 * The task arrays below are indexed [slot][task], where task is the index across all pages; a
	 * row of taskDecs stays null until that task's details are fetched.
	 */
	public static long[][] taskIds;
	public static String[][] taskTitles;
	public static boolean[][] taskIsNeedCodes;
	public static byte[][] taskStatus;
	public static String[][][] taskTargets;
	public static String[][] taskDecs;
	public static String[][] taskGuides;
	/**
	 * Per task, a list of award entries, each {resource id, count}; the sign and range of the id
	 * choose how initTaskDetail and drawTaskDetail show it.
	 */
	public static int[][][][] taskAwards;
	public static String[][] actTaskAwards;
	static boolean isTaskListUpdate[] = new boolean[4];
	static int taskNum;
	static boolean isNeedUpdate;
	static int listReqStatus;
	
	static String taskList = "ListTasklist";
	static String taskListCom = "tasklistcom";
	static short[] TaskListPos;
	/**
	 * Index across all pages, worked out as (curPageNum - 1) * everyPageShow + the focused row.
	 */
	static int taskListSel;
	/**
	 * Page number starting from 1, clamped to pageNum by flushTaskList.
	 */
	static int curPageNum=1;
	/**
	 * Size of the centre page-input button; the height is also taken off the list height when rows
	 * per page are worked out.
	 */
	static int AchieveInput_W = 0;
	static int AchieveInput_H = 0;
	static int TaskPanelH;
	static int everyPageShow;
	static int totalTaskNum;
	static int pageNum;
	
	static String taskDetailInfo = "taskdetailinfo";
	static int titleTaskH ;
	static int comTitleTaskH ;
	static int lineSpaceTaskDetail;
	static int awardTaskIconH ;
	static short[] infoPanelPos;
	/**
	 * Award text built by initTaskDetail; drawTaskDetail measures it to place the item-award boxes
	 * below the text.
	 */
	static String awardStr="";
	/*--定义模块相关数据---------------- End */
	
	public static void init(){
		// Status must be set before initMainMenu, because run and draw both check it.
		status = (byte)mainStatus;
		initMainMenu();
	}
	
	public static int run(){
		// While a tip is open it takes all input and the main menu is not run; once the tip
		// returns a result of 0 or more it is closed and the share button is reset.
		if(UtilAPI.isTip){
			int tipRun = UtilAPI.runComTip();
			if(tipRun >=0){
				UtilAPI.setIsTip(false);
				Share.initShareBtn("");
			}
		}else if(status == mainStatus){ return runMainMenu(); }
		
		return -1;
	}
	/**
	 * The main menu is drawn first and the tip last, so the tip and its share button sit on top.
	 */
	public static void draw(){
		if(status == mainStatus){		
			UIHandler.drawBakBufImage();
	 		drawMainMenu();
		} 
		if(UtilAPI.isTip){
			UtilAPI.drawComTip();
			Share.drawShareBtn(BaseUtil.getScreenW() / 2 + 125,
					((BaseUtil.getScreenH() - UtilAPI.tipBakH) / 2 + UtilAPI.tipBakH) - 2 * UtilAPI.getButtonHeight(8) + 3);
		}
	}
	
	/**
	 * Applies the same tab-to-slot mapping as runMainMenu, e.g. tab 2 gives slot 3.
	 */
	public static void setLableSel(int index){
    	LablePanel.setSelectIdx(lableTaskMain, index);
    	LableMainMenuSel = LablePanel.getSelectIdx(lableTaskMain);
    	if(LableMainMenuSel >= 1){
    		LableMainMenuSel++;
    	}
    }

	/**
	 * Builds the whole screen layout from the main background rectangle, then creates the list,
	 * which also sends the task-list request.
	 */
	static void initMainMenu(){
		int mainTitleH = UtilAPI.getTitleBH(0);
		int lableH = UtilAPI.getButtonHeight(10);
		
		mainPanelPos = UIHandler.NewUIMainBak();

		// The left panel is 160 wide, starts below the title and tab bar, and ends above the
		// bottom button row; the right panel starts 3 px after it and takes the remaining width.
		leftPanelPos = new short[] { (short)(mainPanelPos[0] + 30),
				(short)(mainPanelPos[1] + mainTitleH + lableH + 20 +10+4),160,
				(short) (mainPanelPos[3] - mainTitleH - lableH - 30 - (25 + (UtilAPI.getButtonHeight(17))) -10)};
		rightPanelPos = new short[] { (short)(leftPanelPos[0]+leftPanelPos[2]+3),leftPanelPos[1],
				(short) (mainPanelPos[2] - 50 - leftPanelPos[2]-3-10),leftPanelPos[3]};
		
		UIHandler.initCloseButton();
		
		short[] lablePanelRect = { (short)(mainPanelPos[0] + 25), 
				(short)(mainPanelPos[1] + UIHandler.MainBak_DrawSY_None ), 
				(short)(mainPanelPos[2] - 50), 
				(short)(mainPanelPos[3] - UIHandler.MainBak_DrawSY_None  - (25 + UtilAPI.getButtonHeight(17))) };
		
		// The old panel and command group are destroyed first, so entering the screen again does
		// not stack duplicates.
		LablePanel.destory(lableTaskMain);
		LablePanel.newLablePanel(lableTaskMain,
				new short[] { lablePanelRect[0], lablePanelRect[1],
						lablePanelRect[2], lablePanelRect[3]
				});
		LablePanel.setTabType(lableTaskMain, 1, 10);
		for (int i = 0; i < TaskMainTab.length; i++) {
			LablePanel.addTab(lableTaskMain, TaskMainTab[i], null);
		}
		LablePanel.setTabType(lableTaskMain, 2, 10);

		CommandList.destroy(comlistTaskMain, true);
		CommandList.newCmdGroup(comlistTaskMain);
		
		String[] commandName = {"getAwordBtn"};
		short[] commandSN_Normal = {2639};
		short[] commandSN_press = {2639};
		
		int listPosY = mainPanelPos[1]+mainPanelPos[3]-15 - UtilAPI.getButtonHeight(17);
		
		// Order sets the group indices: the award button is 0 and the return button is 1, which is
		// what runMainMenu and drawMainMenu test.
		Command.newCmd(commandName[0], 
				18, commandSN_Normal[0],
				commandSN_press[0]);
		// The award button is centred horizontally; the return button sits 25 px in from the right
		// edge, on the same row.
		CommandList.addGroupCmd(comlistTaskMain, commandName[0], (mainPanelPos[0] + (mainPanelPos[2] - UtilAPI.getButtonWidth(18)) / 2), listPosY);
		
		Command.newCmd("ReturnBtn", 17, 2547, 2547);
		CommandList.addGroupCmd(comlistTaskMain, "ReturnBtn", (mainPanelPos[0]+mainPanelPos[2]-25-UtilAPI.getButtonWidth(17)), listPosY);
		
		initTaskList();

		Share.initShareBtn("");
		
		// The selection and page are reset to the first tab and first page each time the screen is
		// built.
		LableMainMenuSel = 0;
		curPageNum=1;
	}
	
	/**
	 * Returns 0 to leave the screen, through either the close button or the return button, and -1
	 * to stay.
	 */
	static int runMainMenu(){
		int iResult = UtilAPI.runCloseButton();
		
		
		if (iResult == 0) {
			return 0;
		}

		// The slot is recorded before the tab panel runs so that a tab change can be seen; a
		// change resets to page 1 and rebuilds the rows, but only if that slot's ids have arrived.
		int tempIndex = LableMainMenuSel;
		LablePanel.run(lableTaskMain);
		LableMainMenuSel = LablePanel.getSelectIdx(lableTaskMain);
		if(LableMainMenuSel >= 1){
    		LableMainMenuSel++;
    	}
		if(tempIndex != LableMainMenuSel){
			curPageNum = 1;
			if(taskIds !=null && taskIds[LableMainMenuSel]!=null){
				flushTaskList();
			}
		}
		int iComListResult = CommandList.run(comlistTaskMain);
		if (iComListResult == 0) {
			// The award is requested only when the selected task has status 1; a wait tip is then
			// shown until the reply comes.
			if(taskStatus!=null&&taskStatus[LableMainMenuSel]!=null&&taskListSel<taskStatus[LableMainMenuSel].length){
				if(taskStatus[LableMainMenuSel][taskListSel] == 1){
					TaskManage.setGainAward(2);
					TaskManage.reqGainAward(taskIds[LableMainMenuSel][taskListSel],null);
					UtilAPI.initConnectTip(SentenceExtraction.getSentenceByTitle(1911, "di_提示领取任务", null));
				}
			}
		} else if (iComListResult == 1) {
			return 0;
		}
		
		runTaskList();
		// The detail panel is run only once the selected task's description is loaded, since
		// initTaskDetail built it from that text.
		if(taskDecs!=null&&taskDecs[LableMainMenuSel].length>0){

			if(taskDecs!=null&&taskDecs[LableMainMenuSel]!=null&&taskDecs[LableMainMenuSel][taskListSel]!=null){
				runTaskDetail();
			}
			
		}
		
		return -1;
	}
	
	/**
	 * Draws the background, tabs, both panel boxes and the list, then the detail and buttons for
	 * the selected task only when the slot has tasks.
	 */
	static void drawMainMenu(){
		UtilAPI.drawCommonBak(mainPanelPos[0], mainPanelPos[1],mainPanelPos[2], mainPanelPos[3], 8865);
		LablePanel.draw(lableTaskMain);

		drawLeftBak();
		drawRightBak();
		
		drawTaskList();
		
		if(taskDecs!=null&&taskDecs[LableMainMenuSel].length>0){
			// In the else branch the ternary's condition is false, so the network-loading sentence
			// is the one drawn.
			if(taskDecs!=null&&taskDecs[LableMainMenuSel]!=null&&taskDecs[LableMainMenuSel][taskListSel]!=null){
				//如果已经跟新了就可以新建了，新建信息展示
				drawTaskDetail();
			}else{
				//如果没更新就显示联网信息
				BasePaint.drawString(taskDecs!=null&&taskDecs[LableMainMenuSel]!=null&&taskDecs[LableMainMenuSel][taskListSel]!=null?SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null):
					SentenceExtraction.getSentenceByTitle(1459, "di_联网信息加载", null), 
						rightPanelPos[0] + 20, rightPanelPos[1] + 20, 0);
			}
		
			// The return button is drawn on its own, with state 2 when it holds the group focus
			// (index 1) and 0 otherwise.
			boolean isFocus = false;
			String comListName = CommandList.getSelectCmdListName();
			if (comListName != null && comListName.equals(comlistTaskMain)) {
				int comIndex = CommandList.getSelectIdx();
				isFocus = (comIndex == 1);
			}
			Command.drawCmd(
					CommandList.getCmdPoss(comlistTaskMain)[1][0], 
					CommandList.getCmdPoss(comlistTaskMain)[1][1], 
					"ReturnBtn", 
					isFocus ? 2 : 0);

			if(taskStatus!=null&&taskStatus[LableMainMenuSel]!=null){
				String[] commandName = {"getAwordBtn"};
				// The command group, which holds the award button, and the animated sprite centred
				// on that button are drawn only when the task's status is 1.
				if(taskStatus[LableMainMenuSel][taskListSel]!=0){
					if(taskStatus[LableMainMenuSel][taskListSel] == 1){
						CommandList.draw(comlistTaskMain);
						BaseRes.newSprite("lingquAward", 1114, 0, 0);
						BaseRes.moveSprite("lingquAward", (CommandList.getGroupCmdPosX(comlistTaskMain, commandName[0])+Command.getCmdWidth(commandName[0])/2-5), 
								(CommandList.getGroupCmdPosY(comlistTaskMain, commandName[0])+Command.getCmdHeight(commandName[0])/2-6));
						BaseRes.playSprite("lingquAward", 0, -1);
						BaseRes.runSprite("lingquAward");
						BaseRes.drawSprite("lingquAward", 0);
					}
				}
			}
		}
	
	}
	
	/**
	 * The box is one pixel larger on every side than the panel, so the border frames the content
	 * area.
	 */
	static void drawLeftBak() {
		UtilAPI.drawBox(12, leftPanelPos[0] - 1,
				leftPanelPos[1] - 1, leftPanelPos[2] + 2,
				leftPanelPos[3] + 2);
	}

	static void drawRightBak() {
		UtilAPI.drawBox(12, rightPanelPos[0] - 1,
				rightPanelPos[1] - 1, rightPanelPos[2] + 2,
				rightPanelPos[3] + 2);
	}
	
	/**
	 * Stores the references that are passed in, without copying. The list is rebuilt at once only
	 * when the task page is current; otherwise initMainMenu's request and later tab changes
	 * rebuild it.
	 */
	public static void initTaskInfoData(long[][] taskIds,String[][] taskTitles,boolean[][] taskIsNeedCodes,byte[][] taskStatus,
			String[][][] taskTargets,String[][] taskDecs,String[][] taskGuides,int[][][][] taskAwards,String[][] actTaskAwards,
			int taskNum,boolean isNeedUpdate,int listReqStatus) {
		TaskMainModule.taskIds = taskIds;
		TaskMainModule.taskTitles = taskTitles;
		TaskMainModule.taskIsNeedCodes = taskIsNeedCodes;
		TaskMainModule.taskStatus = taskStatus;
		TaskMainModule.taskTargets = taskTargets;
		TaskMainModule.taskDecs = taskDecs;
		TaskMainModule.taskGuides = taskGuides;
		TaskMainModule.taskAwards = taskAwards;
		TaskMainModule.actTaskAwards = actTaskAwards;
		TaskMainModule.taskNum = taskNum;
		TaskMainModule.isNeedUpdate = isNeedUpdate;
		TaskMainModule.listReqStatus = listReqStatus;
		if (PageMain.getStatus() == PageMain.STATUS_TASKNEWMAIN) {
			flushTaskList();
		}
	}
	
	/**
	 * Drops only the array data and the TaskManage state; counters such as taskNum and the page
	 * state keep their values.
	 */
	public static void destroyTaskData() {
		taskIds = null;
		taskTitles = null;
		taskIsNeedCodes = null;
		taskStatus = null;
		taskTargets = null;
		taskDecs = null;
		taskGuides = null;
		taskAwards = null;
		actTaskAwards = null;
		TaskManage.destroy();
	}
	
	// ----------------------------------------------------------------------------------------------------------------------

	static void initTaskList(){
		CommandList.destroy(taskListCom, true);
		CommandList.newCmdGroup(taskListCom);
		String[] btnName = { "taskUpPage", "taskImput", "taskDownPage" };
		String[] btnText = { "上页", "输入", "下页" };
		short[] btnSN_Normal = { -1, -1, -1 };
		short[] btnSN_Press = { -1, -1, -1 };

		int dan_h = BaseRes.getResHeight(10248, 0);
		int dan_fu_w = BaseRes.getResWidth(10248, 0);
		
		// The input button takes the panel width less two arrow widths and a 7 px gap. With a
		// 160-wide panel and 20-wide arrows it is 113 wide and starts 23 px in. The up arrow then
		// sits at 23 - 1 - 20 = 2 and the down arrow at 160 - 23 + 1 = 138.
		AchieveInput_W = (leftPanelPos[2] - 2 * dan_fu_w - 5 -2);

		AchieveInput_H = dan_h;
		
		// Index order matters: runTaskList treats 0 as previous page and 2 as next page, and index
		// 1 is the centre input.
		for (int i = 0; i < btnName.length; i++) {
			if (i == 0) {
				Command.newCmd(btnName[i], dan_fu_w, dan_h);

				CommandList.addGroupCmd(taskListCom, btnName[i],
						leftPanelPos[0] + ((leftPanelPos[2] - AchieveInput_W) / 2 - 1 - dan_fu_w),
						leftPanelPos[1] +leftPanelPos[3] - 5 - dan_h);
			} else if (i == 1) {
				Command.newCmd(btnName[i], AchieveInput_W, AchieveInput_H);

				CommandList.addGroupCmd(taskListCom, btnName[i],
						leftPanelPos[0] + (leftPanelPos[2] - AchieveInput_W) / 2,
								leftPanelPos[1] +leftPanelPos[3] - 5 - dan_h);
			} else if (i == 2) {
				Command.newCmd(btnName[i], dan_fu_w, dan_h);

				CommandList.addGroupCmd(taskListCom, btnName[i], leftPanelPos[0] + leftPanelPos[2]
						- (leftPanelPos[2] - AchieveInput_W) / 2 + 1, leftPanelPos[1] +leftPanelPos[3] - 5 - dan_h);
			}
		}
		
		ItemList.destroy(taskList);
	
		// The list is inset 3 px at each side and 5 px at the top, and ends above the button row.
		TaskListPos = new short[] { (short)(leftPanelPos[0]+3), (short)(leftPanelPos[1]+5),
				(short)(leftPanelPos[2] - 2*3), (short)(leftPanelPos[3]-10-dan_h) };
		ItemList.destroy(taskList);
		// The request status is cleared before the request, so the list fetch starts from a fresh
		// state.
		TaskManage.listReqStatus=0;
		ItemList.newItemList(taskList, TaskListPos);

		TaskManage.reqFlushTaskList();
		
		TaskManage.setTaskEntrance((byte) 4);
	}
	
	// 每页显示
	static void flushTaskList() {	
		// Rebuilds only the rows of the current page. It needs taskIds and its slot to be set,
		// which every caller checks or guarantees.
		ItemList.delAllItem(taskList);
		
		
		// Platforms 3 and 4 use 22 px rows and all others use 30 px; each row also takes 3 px of
		// spacing.
		if (BaseExt.getCurPatForm() == 3 || BaseExt.getCurPatForm() == 4) {
			TaskPanelH = 22;
		}else{
			TaskPanelH = 30;
		}

		// 一页显示的个数
		everyPageShow = ((leftPanelPos[3] - 10) - AchieveInput_H) / (TaskPanelH + 3);
		int i, count = everyPageShow;
		totalTaskNum = taskIds[LableMainMenuSel].length;
		// When every task fits on one page, the per-page count shrinks to the total. An empty slot
		// gives 0 rows and one page, and the empty-description check below then returns early.
		if (everyPageShow >= totalTaskNum) {
			everyPageShow = totalTaskNum;
			count = everyPageShow;
			pageNum = 1;
		} else {
			// Ceiling division: 17 tasks at 7 per page gives 2 + 1 = 3 pages, and the last page
			// holds 17 % 7 = 3 rows.
			pageNum = totalTaskNum / everyPageShow
					+ (((totalTaskNum % everyPageShow) == 0) ? 0 : 1);
			if (curPageNum > pageNum) {
				curPageNum = pageNum;
			}
			if (curPageNum == pageNum) {
				if ((totalTaskNum % everyPageShow) == 0) {
					count = everyPageShow;
				} else {
					count = totalTaskNum % everyPageShow;
				}
			}

		}
		// 添加当前页的列表项
		for (i = 0; i < count; i++) {
			ItemList.addItem(taskList, TaskPanelH);
		}

		// Focus always goes back to the first row, so after a page change the selection is the
		// first task of that page.
		ItemList.setFocus(taskList, 0);
		int selID = ItemList.getSelectIdx(taskList);
		taskListSel = (curPageNum - 1) * everyPageShow + selID;
		if ((taskDecs[LableMainMenuSel].length <= 0)) {
			return;
		}
		// 如果修改信息没有,联网请求信息
		if(taskDecs[LableMainMenuSel][taskListSel] == null){
			TaskManage.reqTaskInfo(LableMainMenuSel, taskIds[LableMainMenuSel][taskListSel]);
		}else{
			initTaskDetail();
		}
	}
	
	/**
	 * A result of 10000 or more means a row was chosen. The row index read before the list runs is
	 * turned into the index across pages.
	 */
	static int runTaskList(){
		int itemSel = ItemList.getSelectIdx(taskList);
		int runResult = ItemList.runItemList(taskList);
		if (ItemList.getItemNum(taskList) != 0 && runResult >= 10000) {
			taskListSel = (curPageNum-1) * everyPageShow + itemSel;
			runResult -= 10000;
			
			// A task with this exact title is fetched again every time, even when its description
			// is cached.
			if(taskDecs[LableMainMenuSel][taskListSel] == null || taskTitles[LableMainMenuSel][taskListSel].equals("保境安民")){
				TaskManage.reqTaskInfo(LableMainMenuSel, taskIds[LableMainMenuSel][taskListSel]);
			}else{
				initTaskDetail();
			}
		}

		int iComar = CommandList.run(taskListCom);
		// Each page move is bounded by 1 and pageNum and rebuilds the rows, which also refocuses
		// row 0 and reloads the detail.
		if (iComar == 0) {
			if ((curPageNum <= pageNum) && (curPageNum > 1)) {
				curPageNum--;
				flushTaskList();
			}
		} else if (iComar == 2) {
			if ((curPageNum < pageNum) && (curPageNum >= 1)) {
				curPageNum++;
				flushTaskList();
			}
		}
		return -1;
	}
	
	static void drawTaskList(){
		int iPanelX = TaskListPos[0];
		int iPanelY = TaskListPos[1];
		int iPanelW = TaskListPos[2];
		int iPanelH = TaskListPos[3];

		// With no rows, the message depends on whether any ids have arrived: a data-request prompt
		// before they arrive, the empty-list text after.
		if (ItemList.getItemNum(taskList) <= 0) {
			valneRen.game.UtilAPI.drawBox(5, iPanelX, iPanelY, iPanelW, iPanelH);
			UtilAPI.drawStokeText(
					taskIds==null ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null)
							: SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null),
					iPanelX + 5, iPanelY + 10, 0x7EF8C3, 0, 0);
		}else {
			// Element 4 of the position info is the scroll offset; each row is drawn at its item
			// position minus that offset, clipped to the list area.
			int[] tempInfo = ItemList.getPosInfo(taskList);
			int offY = tempInfo[4];
			int[] iTempClip = BasePaint.getClip();
			BasePaint.setClip(iPanelX, iPanelY, iPanelW, iPanelH);
			int item_pos;
			
			BasePaint.setFont(0xffffffff, 16);
			for (int i = 0; i < ItemList.getItemNum(taskList); i++) {
				boolean isFoces = ItemList.getSelectIdx(taskList) == i;
				item_pos = ItemList.getItemPos(taskList, i);
				// Rows are indexed from the first task of the current page; status 1 draws the
				// title in orange with an extra suffix sentence and moves the focus frame 6 px
				// right.
				int isTaskDone = taskStatus[(byte) LableMainMenuSel][(curPageNum-1) * everyPageShow + i];
				boolean isDone = (isTaskDone == 1);
				// 若焦点选中，调用框函数
				if (isFoces) {
					BaseRes.drawPng(8799, iPanelX - 4+(isDone?6:0), iPanelY
							+ item_pos - offY -2, 0);
				}
				// 标题
				if(isDone){
					BasePaint.setColor(0xFFB400);
				}else{
					BasePaint.setColor(0xEEE8AA);
				}
				valneRen.game.UtilAPI.drawStringInLine(
						taskTitles[(byte)LableMainMenuSel][(curPageNum-1) * everyPageShow + i]
								+ (isDone ? SentenceExtraction
										.getSentenceByTitle(2020, "di_附加完成",
												null) : ""), iPanelX+8, iPanelY
								+ item_pos - offY, leftPanelPos[2] - 10,isDone?0xFFB400:0xEEE8AA);
			}
			// The font and clip are restored so that later drawing is not limited to the list
			// area.
			BasePaint.resetDefaultFont();
			BasePaint.setClip(iTempClip[0], iTempClip[1], iTempClip[2], iTempClip[3]);
		}
		CommandList.draw(taskListCom);

		int iDx =2;

		int dan_fu_w = BaseRes.getResWidth(10248, 0);
		int ih = BaseRes.getResHeight(10248, 0);

		String[] ResourceSN = { "taskUpPage", "taskImput", "taskDownPage" };
		// Each arrow shows the pressed image only while the pointer is down inside its bounds;
		// both arrows use the same two images and differ only in the final drawPng argument.
		BaseRes.drawPng(
				((BaseInput.getPointX() != -1)
						&& (UtilAPI.isPointStartInfield(CommandList.getGroupCmdPosX(
								taskListCom, ResourceSN[0]), CommandList
								.getGroupCmdPosY(taskListCom, ResourceSN[0]), dan_fu_w, ih))) ? 10251
						: 10250,
				CommandList.getGroupCmdPosX(taskListCom, ResourceSN[0]),
				CommandList.getGroupCmdPosY(taskListCom, ResourceSN[0]), iDx);
		
		int dx = 0;
		BaseRes.drawPng(
				(((BaseInput.getPointX() != -1)
						&& (UtilAPI.isPointStartInfield(CommandList.getGroupCmdPosX(
								taskListCom, ResourceSN[2]), CommandList
								.getGroupCmdPosY(taskListCom, ResourceSN[2]), dan_fu_w, ih))) ? 1
						: 0) != 0 ? 10251 : 10250, CommandList.getGroupCmdPosX(taskListCom,
						ResourceSN[2]), CommandList.getGroupCmdPosY(taskListCom, ResourceSN[2]),
				dx);

		// 画页码单
		UIHandler.drawPageDan(
				leftPanelPos[0]+leftPanelPos[2]/2, CommandList.getGroupCmdPosY(taskListCom,
						ResourceSN[1]), curPageNum, pageNum);
	}
	
	/*--任务相关信息--------------- Start */
	public static void initTaskDetail(){
		if(taskDecs==null||taskDecs[LableMainMenuSel]==null||taskDecs[LableMainMenuSel][taskListSel]==null){return;}
		// Platforms 3 and 4 get tighter spacing and a shorter title strip.
		if (BaseExt.getCurPatForm() != 3 && BaseExt.getCurPatForm() != 4) {
			lineSpaceTaskDetail = 10;
			titleTaskH = 30;
			awardTaskIconH= 5;
		} else {
			lineSpaceTaskDetail = 3;
			titleTaskH = 12;
			awardTaskIconH= 5;
		}
		comTitleTaskH = BaseRes.getResHeight(8094, 0);
		
		InfoPanel.destroy(taskDetailInfo);
		// The panel rectangle is the right panel, inset 5 px at the top and 10 px shorter;
		// drawTaskDetail clips to the same area.
		short[] temp = new short[] { rightPanelPos[0], (short)(rightPanelPos[1] + 5),rightPanelPos[2],
				(short)(rightPanelPos[3] - 10)};
		infoPanelPos = temp;
		InfoPanel.newInfoPanel(taskDetailInfo, temp);
		
		String desc = taskDecs[LableMainMenuSel][taskListSel];
		
		String target = "";
		int activeSize = target!=null&&taskTargets[LableMainMenuSel]!=null&&taskTargets[LableMainMenuSel][taskListSel]!=null?taskTargets[LableMainMenuSel][taskListSel].length:0;
		for(int i=0;i<activeSize;i++){
			target += taskTargets[LableMainMenuSel][taskListSel][i];
		}
		
		String award = "";
		if(taskAwards[LableMainMenuSel]!=null&&taskAwards[LableMainMenuSel][taskListSel]!=null){
		for(int i=0; i<taskAwards[LableMainMenuSel][taskListSel].length; i++){
			
		}
		}
		boolean hasItemAward = false;
		int awardItemNum = 0;
		if(LableMainMenuSel == 0){
			if(taskAwards[LableMainMenuSel][taskListSel]!=null){
				for(int i=0; i<taskAwards[LableMainMenuSel][taskListSel].length; i++){
					int resID = taskAwards[LableMainMenuSel][taskListSel][i][0];
					int num = taskAwards[LableMainMenuSel][taskListSel][i][1];
					// Ids of -1000 or lower name equipment by -id - 1000 (e.g. -1005 gives 5).
					// Other negatives become a money line, and ids of 0 or more are items, which
					// are counted for height only.
					if(resID <= -1000){
						String equipName = Equip.getName(-resID-1000);
						award += equipName + "："
								+ num + "\n";
					}else if(resID < 0){
						award += "金钱：" + num + "\n";
					}else{
						hasItemAward = true;
						awardItemNum++;
					}
				}	
			}
		}else{
			// Tabs other than the first use the slot's plain award text instead of the entry list.
			award += actTaskAwards[LableMainMenuSel][taskListSel] + "\n";
		}
		awardStr = award;

		//计算详情内容高度
		BasePaint.setFont(0xFFFFFFFF, UIHandler.comFontSize);
		int infoH = titleTaskH+lineSpaceTaskDetail + comTitleTaskH + lineSpaceTaskDetail
				+UtilAPI.getStringInRectHeight(desc, temp[2]-35)+lineSpaceTaskDetail+comTitleTaskH + lineSpaceTaskDetail
				+UtilAPI.getStringInRectHeight(target, temp[2]-35)+lineSpaceTaskDetail+comTitleTaskH + lineSpaceTaskDetail
				+UtilAPI.getStringInRectHeight(taskGuides[LableMainMenuSel][taskListSel], temp[2]-35)+lineSpaceTaskDetail+comTitleTaskH
				+lineSpaceTaskDetail+UtilAPI.getStringInRectHeight(award, temp[2]-35)+lineSpaceTaskDetail+awardTaskIconH+lineSpaceTaskDetail;
		
		// Each item award adds its 60 px box plus 5 px, and 15 px more in all; two items add 2 *
		// 65 + 15 = 145.
		if(hasItemAward){
			infoH += awardItemNum*65+15;
		}
		
		//设置InfoPanel的LabeLSize大小   
		InfoPanel.setSize(taskDetailInfo, temp[2]-30, infoH);
		BasePaint.resetDefaultFont();
	}
	/**
	 * Only scrolls the detail panel; the content drawn depends on its offset.
	 */
	static int runTaskDetail(){	
		InfoPanel.run(taskDetailInfo);
		return -1;
	}
	
	/**
	 * Draws the title, then four sections (description, target, guide, awards). Each section is a
	 * header image with its label centred inside, then wrapped text. Every section is moved up by
	 * the panel's scroll offset and clipped to the panel.
	 */
	static void drawTaskDetail(){
		int[] iScrissorBak = BasePaint.getClip();
		BasePaint.setClip(rightPanelPos[0], (short)(rightPanelPos[1] + 5),rightPanelPos[2],
				(short)(rightPanelPos[3] - 10));
		// Element 5 of the panel's position info is the scroll offset, taken off the starting y.
		short offY = InfoPanel.getPosInfo(taskDetailInfo)[5];
		int drawX = rightPanelPos[0] + 10;
		int drawY = (rightPanelPos[1] + 5) - offY;
		
		//名称
		BasePaint.setColor(0xE8CD6F);
		// The title is centred across the right panel's width.
		UtilAPI.drawStokeText( 
				taskTitles[LableMainMenuSel][taskListSel], 
				drawX + (rightPanelPos[2]-BasePaint.getStringWidth(taskTitles[LableMainMenuSel][taskListSel]))/2,
				drawY + lineSpaceTaskDetail,
				0, 0xE8CD6F, 0);
		
		
		//任务描述
		drawY= drawY + titleTaskH + lineSpaceTaskDetail;;
		BaseRes.drawPng(9240, drawX, drawY, 0);
		BasePaint.setColor(0xFFBA26);
		BasePaint.setFont(0xFFFFFFFF, UIHandler.comFontSize);
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(1912, "di_标题任务描述", null),
				drawX + 5, drawY+(BaseRes.getResHeight(9240, 0) - BasePaint.getFontHeight())/2 - 1, 0);
		BasePaint.setColor(0xFFFFFF);
		drawY= drawY + comTitleTaskH + lineSpaceTaskDetail;
		// drawStringRect gets the text origin and then the clip rectangle. The next section starts
		// below the wrapped height of this text.
		BasePaint.drawStringRect(taskDecs[LableMainMenuSel][taskListSel], 
				drawX + 10, 
				drawY-2, 
				drawX + 10, 
				rightPanelPos[1] + 5, 
				rightPanelPos[2]-45, 
				rightPanelPos[3] - 10);
		
		//任务目标
		drawY= drawY + UtilAPI.getStringInRectHeight(taskDecs[LableMainMenuSel][taskListSel], rightPanelPos[2]-45)+ lineSpaceTaskDetail;;
		BaseRes.drawPng(9240, drawX, drawY, 0);
		BasePaint.setColor(0xFFBA26);
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(1913, "di_标题任务目标", null),
				drawX + 5, drawY+(BaseRes.getResHeight(9240, 0) - BasePaint.getFontHeight())/2 - 1, 0);
		BasePaint.setColor(0xFFFFFF);
		drawY= drawY + comTitleTaskH + lineSpaceTaskDetail;
		
		String target = "";
		int activeSize = taskTargets[LableMainMenuSel][taskListSel].length;
		for(int i=0;i<activeSize;i++){
			target += taskTargets[LableMainMenuSel][taskListSel][i];
		}
		
		BasePaint.drawStringRect(target, 
				drawX + 10, 
				(drawY+(BaseRes.getResHeight(9240, 0) - BasePaint.getFontHeight())/2-5), 
				drawX + 10, 
				rightPanelPos[1] + 5, 
				rightPanelPos[2]-45, 
				rightPanelPos[3] - 10);
		
		//任务指引
		drawY = drawY + UtilAPI.getStringInRectHeight(target, rightPanelPos[2]-55)+ lineSpaceTaskDetail;;
		BaseRes.drawPng(9240, drawX, drawY, 0);
		BasePaint.setColor(0xFFBA26);
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(1914, "di_标题任务指引", null),
				drawX + 5, drawY+(BaseRes.getResHeight(9240, 0) - BasePaint.getFontHeight())/2 - 1, 0);
		BasePaint.setColor(0xFFFFFF);
		drawY= drawY + comTitleTaskH + lineSpaceTaskDetail;
		BasePaint.drawStringRect(taskGuides[LableMainMenuSel][taskListSel], 
				drawX + 10, 
				drawY, 
				drawX + 10, 
				rightPanelPos[1] + 5, 
				rightPanelPos[2]-45, 
				rightPanelPos[3] - 10);
		
		//任务奖励
		drawY = drawY + UtilAPI.getStringInRectHeight(taskGuides[LableMainMenuSel][taskListSel], rightPanelPos[2]-45)+ lineSpaceTaskDetail;
		BaseRes.drawPng(9240, drawX, drawY, 0);		

		// Item boxes start below the award header; each one is moved further down by the height of
		// awardStr, so the boxes come after the award text lines.
		String awardInfo = "";
		int itemDrawX = drawX;
		int itemDrawY = drawY + comTitleTaskH + 2 * lineSpaceTaskDetail;
		int w=160;
		int h = 60;
		if(LableMainMenuSel == 0){
			if(taskAwards[LableMainMenuSel][taskListSel]!=null){
				String[] iAwardType = new String[]{
								SentenceExtraction.getSentenceByTitle(1916, "di_标题白银", null),SentenceExtraction
								.getSentenceByTitle(1917, "di_标题黄金", null),
								SentenceExtraction.getSentenceByTitle(1918, "di_标题粮食", null),SentenceExtraction
								.getSentenceByTitle(1919, "di_标题铜钱", null),
								SentenceExtraction.getSentenceByTitle(1920, "di_标题声望", null),
								SentenceExtraction.getSentenceByTitle(1920, "di_标题声望", null)};
						String[] iAwardType1 = new String[]{SentenceExtraction
								.getSentenceByTitle(1916, "di_标题白银", null) + "：",
								SentenceExtraction.getSentenceByTitle(1917, "di_标题黄金", null) + "：",
								SentenceExtraction.getSentenceByTitle(1918, "di_标题粮食", null) + "：",
								SentenceExtraction.getSentenceByTitle(1919, "di_标题铜钱", null) + "：",
								SentenceExtraction.getSentenceByTitle(1920, "di_标题声望", null) + "：",
								SentenceExtraction.getSentenceByTitle(1920, "di_标题声望", null) + "：",};
						int[] iAwardTypeColor = new int[]{0x6CDEFF,0x6CDEFF,0x31D100,0xFFF600,0x6CDEFF,0x6CDEFF};
						for(int i=0; i<taskAwards[LableMainMenuSel][taskListSel].length; i++){
							int resID = taskAwards[LableMainMenuSel][taskListSel][i][0];
							int num = taskAwards[LableMainMenuSel][taskListSel][i][1];
							String equipName = "";
							// Ids of -100000 or lower are book pieces, id = |id| - 100000 (e.g.
							// -100012 gives 12). The entry is skipped when the lookup index is
							// negative.
							if(resID<=-100000){
								resID = BaseMath.abs(resID)-100000;
								short treasureId = (short)resID;
								int index = BattleTacticsDef.GetBookPieceIdx(treasureId);
								if(index >= 0){
									equipName = BattleTacticsDef.GetBookPieceName(index);
									awardInfo += SentenceExtraction.getSentenceByTitle(2099, "re_获取道具", new String[][]{{"道具名",equipName},{"数量",num+""}})+"\n";
								}
							}else if(resID <= -1000){
								resID = -resID-1000;
								equipName = Equip.getEquipDefName(resID);
								awardInfo += SentenceExtraction.getSentenceByTitle(2099, "re_获取道具", new String[][]{{"道具名",equipName},{"数量",num+""}})+"\n";
							}else if(resID < 0){
								// -8 has a fixed label. Other negatives pick a label and colour at
								// index -id - 1, e.g. -3 picks index 2, the green third entry; -5
								// and -6 share the same label.
								if(resID == -8) {
									awardInfo += "轻骑兵：" + num + "个" + "\n";
								} else {
									String award = UtilAPI.getLimitWidthColorStr(iAwardType1[-resID-1],iAwardTypeColor[-resID-1]);
									award += UtilAPI.getLimitWidthColorStr(num + "\n", 0xFFFFFF);
									awardInfo += award;
								}
							}else{
								
								// Each item gets a 160x60 box with its icon centred vertically,
								// its count drawn near the icon's right edge and its name to the
								// right of the icon.
								int h1 = UtilAPI.getStringInRectHeight(awardStr, rightPanelPos[2]-45);
								UtilAPI.drawBox(5, itemDrawX, itemDrawY+h1, w, h);
								//绘制图标
								BaseRes.drawPng(Item.getIcon(resID), 
										itemDrawX + 5,
										itemDrawY+h1+ (h - BaseRes.getResHeight(Item.getIcon(resID), 0)) / 2, 0);
								//画数量
								UtilAPI.drawNum(5, num,
										-1, 
										itemDrawX+BaseRes.getResWidth(Item.getIcon(resID), 0)-BasePaint.getStringWidth(new StringBuffer().append(num).append("").toString())+2, 
										itemDrawY+h1+h-(h - BaseRes.getResHeight(Item.getIcon(resID), 0)) / 2-3*UIHandler.FontH/5-2,
										true);
								//画名字
								BasePaint.drawString(
										Item.getName(resID), 
										itemDrawX + 10 + BaseRes.getResWidth(Item.getIcon(resID), 0),
										itemDrawY+h1+(h - UIHandler.FontH) / 2, 0);
								
								// The x is set back to drawX after the add, so the boxes stack in
								// one column 70 px apart.
								itemDrawX+=w+20;
								itemDrawX = drawX;
								itemDrawY+=h+10;
							}
						}
			}else{			
				awardInfo += SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null) + "\n";
			}
		}else{

			if(actTaskAwards[LableMainMenuSel][taskListSel]!=null){
				awardInfo += actTaskAwards[LableMainMenuSel][taskListSel] + "\n";
			}else{
				awardInfo += SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null) + "\n";
			}
		}
		
		// The award header label is drawn after the item boxes, then the award text below it.
		BasePaint.setColor(0xFFBA26);
		BasePaint.drawString(SentenceExtraction.getSentenceByTitle(1915, "di_标题任务奖励", null),
				drawX + 5, drawY+(BaseRes.getResHeight(9240, 0) - BasePaint.getFontHeight())/2 - 1, 0);
		BasePaint.setColor(0xFFFFFF);
		drawY= drawY + comTitleTaskH + lineSpaceTaskDetail;
		BasePaint.drawStringRect(awardInfo, 
				drawX + 10, 
				drawY, 
				drawX + 10, 
				rightPanelPos[1] + 5, 
				rightPanelPos[2]-45, 
				rightPanelPos[3] - 10);
		drawY = drawY + UtilAPI.getStringInRectHeight(awardInfo, rightPanelPos[2]-45)+ lineSpaceTaskDetail;
		
		// The scroll bar sits 22 px in from the panel's right edge.
		InfoPanel.drawScroll(taskDetailInfo, (short) (infoPanelPos[0] + infoPanelPos[2] - 22), (short) (infoPanelPos[1] + 5),
				(short) (infoPanelPos[3] - 10));
		// The clip is restored before the status-1 badge, so the badge is drawn at the panel's top
		// right without scrolling or clipping.
		BasePaint.setClip(iScrissorBak[0], iScrissorBak[1], iScrissorBak[2], iScrissorBak[3]);
		if(taskStatus[LableMainMenuSel][taskListSel]==1){
			int w1 = BaseRes.getResWidth(1992, 0);
			int h1 = BaseRes.getResHeight(1992, 0);
			BaseRes.drawPng(1992, ((short) (infoPanelPos[0] + infoPanelPos[2] - 22)) - w1, 
					(short) (infoPanelPos[1]), 0);
		}
		
		BasePaint.resetDefaultFont();
	}
	/*--任务相关信息--------------- End */
	

}
