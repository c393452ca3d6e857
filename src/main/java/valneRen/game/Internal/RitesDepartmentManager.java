/*
 * Runs one department screen as a state machine: Init picks the first state, Run handles input and
 * server replies each frame and switches states, and Draw renders the current one. The main state
 * shows department level, leader, salary and level-up countdown above a task list, and leads to
 * level-up, appointment, rule, task detail and dispatch screens. Each network step sends a
 * CpInternal request, shows a connect tip, then polls CpInternal response fields until a response
 * marker turns positive. Task data sits in static parallel arrays filled by the Read methods;
 * initMain rebuilds list and commands from them, so it must rerun after they change.
 */
package valneRen.game.Internal;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.data.Item;
import valneRen.data.SentenceExtraction;
import valneRen.game.Internal.cpData.CpInternal;
import valneRen.game.Internal.data.Internal;
import valneRen.game.Internal.data.InternalScript;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

/**
 * This class is for Internal
 * 礼部
 */
public class RitesDepartmentManager {


	/**
	 * Current top-level screen, one of the STATUS_ constants below; Run and Draw both branch on
	 * it, so a state change in Run takes effect in the same frame's Draw.
	 */
	private static int status;
	/**
	 * STATUS_APPOINT draws the main screen underneath, so main layout must already be built before
	 * entering it.
	 */
	private static final int STATUS_MAIN = 1;
	private static final int STATUS_LEVELUP = 2;
	private static final int STATUS_APPOINT = 3;
	private static final int STATUS_DETAIL = 4;
	private static final int STATUS_Refresh = 5;
	private static final int STATUS_REFRESHTASKLIST = 6;
	private static final int STATUS_LINGQU = 7;//任务领取 按钮
	private static final int STATUS_AWARDTIPS = 8;//领取奖励提示
	private static final int STATUS_RULE = 9;
	private static final int STATUS_COUNTSALARYREFRESH = 10;//俸禄刷新
	
	/**
	 * Entry point for the screen; it must run before Run or Draw, since they read layout arrays
	 * that only the init methods create.
	 */
	public static void Init() {
	
		// With taskIds cleared here, Init enters STATUS_Refresh and asks the server for task info
		// before any main layout is built.
		taskIds = null;
		if (taskIds != null && !Internal.GetIsNeedUpdateOfficerData()) {
			status = STATUS_MAIN;
			initMain();
		} else {
			/*发送协议  向服务器获取信息*/
			status = STATUS_Refresh;
			initRefreshInfo(false);
		}
	}
	

	/**
	 * Advances the screen by one frame and returns a code to the caller: in the main state it
	 * passes runMain's value through, in the refresh state 0 when that step gives up, otherwise -1
	 * to stay on this screen.
	 */
	public static int Run() {
		if (status == STATUS_MAIN) {
			int result = runMain();
			// Codes of 10 and above come from the sub-panels: 11 and 12 from the base-info buttons
			// (runBaseInfo result plus 10), 14 from an expired level-up countdown, and 1000 plus a
			// row index from the task command list.
			if (result >= 10) {
				if (result == 11) {
					//进入升级界面
					status = STATUS_LEVELUP;
					// The level-up and appointment screens are shared with other departments;
					// DEPARTMENT_RAIT selects this one.
					InternalCommon.InitInternalLevelUp(InternalScript.DEPARTMENT_RAIT);
				} else if (result == 12) {
					//进入任命界面
					status = STATUS_APPOINT;
					InternalCommon.InitInternalAppoint(InternalScript.DEPARTMENT_RAIT);
				} else if (result == 14) {//再次刷新  timeout
					// The level-up countdown ran out and its stored time was cleared, so initMain
					// rebuilds the base-info buttons with the normal level-up graphic.
					status = STATUS_MAIN;
					initMain();
				} else if (result >= 1000) {//领取奖励
					int index = result - 1000;
					// The list may have been replaced since the command group was built, so the
					// index is checked against the current taskIds length before use.
					int max = taskIds == null ? 0 : taskIds.length;
					if (max > index && index >= 0) {
						// State 1 means the task's countdown finished, so pressing it claims the
						// reward; any other state opens the detail page instead.
						if (taskStates[index] == 1) {
							CpInternal.Req_libutaskAward(taskIds[index]);
							UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
							UtilAPI.setIsTimeoutRetip(false);
							UtilAPI.setIsTip(false);
							status = STATUS_LINGQU;
						} else {
							// initTaskDetail runs before the state switch so the detail layout
							// exists before Draw reaches drawTaskDetail.
							initTaskDetail(taskIds[index]);
							status = STATUS_DETAIL;
						}
					}
				} else if (result >= 100) {//任务详情页面
					int index = result - 100;
					int max = taskIds == null ? 0 : taskIds.length;
					if (max > index && index >= 0) {
						if (taskStates[index] < 1) {
							initTaskDetail(taskIds[index]);
							status = STATUS_DETAIL;
						}
					}
				}
			} else if (result == 3) {	//刷新任务列表
				if (isTaskListRefresh == 1) {//刷新
					status = STATUS_REFRESHTASKLIST;
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
					UtilAPI.setIsTimeoutRetip(false);
					UtilAPI.setIsTip(false);
					CpInternal.Req_libutaskList();
				} else if (taskRefreshNum < taskRefreshMax) {
					status = STATUS_COUNTSALARYREFRESH;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2983, "re_使用俸禄刷新任务列表", new String[][] { { "次数", (taskRefreshNum + 1) + "" }, { "价格", "" + taskRefreshCountSalary } }), 0);
				} else {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2984, "di_今日刷新次数已达上限", null), 1);
				}
			} else if (result == 1) {
				initMain();
				status = STATUS_MAIN;
			} else if (result == 2) {
				status = STATUS_RULE;
				InternalCommon.initRule(24);
			}
			// Returning 0 here means the return button was confirmed; other main-state codes are
			// handled above and also reach the caller.
			return result;
		}
		if (status == STATUS_LEVELUP) {
			int result = InternalCommon.RunInternalLevelUp();
			// Result 0 leaves level-up without rebuilding; result 1 also rebuilds so new level and
			// countdown values are read.
			if (result == 0) {
				status = STATUS_MAIN;
			} else if (result == 1) {
				status = STATUS_MAIN;
				initMain();
			}
		} else if (status == STATUS_APPOINT) {
			int result = InternalCommon.RunInternalAppoint();
			if (result == 0) {
				status = STATUS_MAIN;
				initMain();
			}
		} else if (status == STATUS_DETAIL) {
			int result = runTaskDetail();
			if (result == 0) {
				status = STATUS_MAIN;
			} else if (result == 2) {
				status = STATUS_MAIN;
				initMain();
			}
		} else if (status == STATUS_Refresh) {
			// Result 1 means task and officer data are ready; result 0 means the tip was closed or
			// the server reported an error, and Run reports 0 so the caller can leave.
			int result = runRefreshInfo();
			if (result == 1) {
				status = STATUS_MAIN;
				initMain();
			} else if (result == 0) {
				return 0;
			}
		} else if (status == STATUS_REFRESHTASKLIST) {
			// runComTip returning 0 or more means the connect tip ended before a reply arrived, so
			// the screen goes back to main with the old list.
			if (UtilAPI.runComTip() >= 0) {
				status = STATUS_MAIN;
			} else {
				// A positive response marker means CpInternal stored a reply for the list request;
				// the main layout is rebuilt only on result 0, while the server message is shown
				// in both cases.
				if (CpInternal.Resp_libutasklistTime_pro > 0) {//收到协议回撤
					if (CpInternal.Resp_libutasklistTime_result == 0) {//task列表更新成功 timeout
						initMain();
						UtilAPI.initColorArrayFontTip(CpInternal.Resp_libutasklistTime_resultInfo, 1);
					} else {
						//task失败
						UtilAPI.initColorArrayFontTip(CpInternal.Resp_libutasklistTime_resultInfo, 1);
					}
					status = STATUS_MAIN;
				}
			}
		} else if (status == STATUS_LINGQU) {
			// Same polling pattern as the list refresh, for the reward claim request sent from the
			// 1000-range branch.
			if (UtilAPI.runComTip() >= 0) {
				status = STATUS_MAIN;
			} else {
				if (CpInternal.Resp_libutaskAwardTime_pro > 0) {
					// Result 0 shows the reward through the other UtilAPI tip and waits in
					// STATUS_AWARDTIPS until it is closed; result 1 rebuilds and shows a message;
					// other results only show the message.
					if (CpInternal.Resp_libutaskAward_result == 0) {//领取成功, 
						initMain();//timeout 
						valneRen.gameHD.UtilAPI.initNormalTip(CpInternal.Resp_libutaskAward_resultInfo, 1);
						valneRen.gameHD.UtilAPI.setIsTip(false);
						status = STATUS_AWARDTIPS;
					} else if (CpInternal.Resp_libutaskAward_result == 1) {
						//showMessage
						initMain();
						UtilAPI.initColorArrayFontTip(CpInternal.Resp_libutaskAward_resultInfo, 1);
						status = STATUS_MAIN;
					} else {
						UtilAPI.initColorArrayFontTip(CpInternal.Resp_libutaskAward_resultInfo, 1);
						status = STATUS_MAIN;
					}
				}
			}
		} else if (status == STATUS_AWARDTIPS) {
			if (valneRen.gameHD.UtilAPI.runComTip() >= 0) {
				status = STATUS_MAIN;
			}
		} else if (status == STATUS_RULE) {
			if (InternalCommon.runRule() == 0) {
				status = STATUS_MAIN;
			}
		} else if (status == STATUS_COUNTSALARYREFRESH) {
			int result = UtilAPI.runComTip();
			if (result == 1) {
				status = STATUS_MAIN;
			} else if (result == 0) {
				status = STATUS_REFRESHTASKLIST;
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
				UtilAPI.setIsTimeoutRetip(false);
				UtilAPI.setIsTip(false);
				CpInternal.Req_libutaskList();
			}
		}
		// -1 tells the caller to keep this screen open.
		return -1;
	}

	/**
	 * Renders the current state; it reads the layout arrays that the matching init method built,
	 * so each state must be entered through its init call.
	 */
	public static void Draw() {
		if (status == STATUS_MAIN) {
			drawMain();
		} else if (status == STATUS_LEVELUP) {
			InternalCommon.DrawInternalLevelUp();
		} else if (status == STATUS_APPOINT) {
			// The appointment panel is drawn over the main screen, so the main layout stays
			// visible behind it.
			drawMain();
			InternalCommon.DrawInternalAppoint();
		} else if (status == STATUS_DETAIL) {
			drawTaskDetail();
		} else if (status == STATUS_Refresh) {
			drawRefreshInfo();
		} else if (status == STATUS_REFRESHTASKLIST) {
			UtilAPI.drawComTip();
		} else if (status == STATUS_LINGQU) {
			UtilAPI.drawComTip();
		} else if (status == STATUS_AWARDTIPS) {
			valneRen.gameHD.UtilAPI.drawComTip();
		} else if (status == STATUS_RULE) {
			InternalCommon.drawRule();
		} else if (status == STATUS_COUNTSALARYREFRESH) {
			UtilAPI.drawComTip();
		}
	}

	//=============	Data Refresh============================================================================
	private static int status_refreshInfo = 0;
	/**
	 * Shows the connect tip, resets the two-step refresh to step 0 and sends the task info
	 * request; runRefreshInfo then polls for the reply.
	 */
	private static void initRefreshInfo(boolean needReset) {
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
		UtilAPI.setIsTimeoutRetip(false);
		UtilAPI.setIsTip(false);
		status_refreshInfo = 0;
		CpInternal.Req_libutask_info();
	}
	/**
	 * Returns 1 when data is ready, 0 when the tip closed or the server returned an error, and -1
	 * while still waiting.
	 */
	private static int runRefreshInfo() {
		if (UtilAPI.runComTip() >= 0) {
			return 0;
		}
		// Step 2 finishes only when the officer list response is positive and its result is 0. Any
		// other result shows the server's message and leaves.
		if (status_refreshInfo == 1) {
			if (CpInternal.RespOfficerListTime_pre > 0 && CpInternal.ReqOfficerList_result == 0) {
				return 1;
			} else if (CpInternal.RespOfficerListTime_pre > 0) {
				UtilAPI.initColorArrayFontTip(CpInternal.ReqOfficerList_resultInfo, 1);
				return 0;
			}
		} else {
			// Step 0: waits for the task info reply. On success, if officer data is already
			// present and not marked stale, the refresh ends; otherwise an officer list request
			// starts step 1.
			if (CpInternal.Resp_libutask_infoTime_pro > 0) {
				if (CpInternal.Resp_libutask_infoTime_result == 0) {
					if (Internal.GetIds() != null && !Internal.GetIsNeedUpdateOfficerData()) {
						return 1;
					} else {
						status_refreshInfo = 1;
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
						UtilAPI.setIsTimeoutRetip(false);
						UtilAPI.setIsTip(false);
						CpInternal.ReqOfficerList();
					}
				} else {
					UtilAPI.initColorArrayFontTip(CpInternal.Resp_libutask_infoTime_resultInfo, 1);
					return 0;
				}
			}
		}
		return -1;
	}
	private static void drawRefreshInfo() {
		UtilAPI.drawComTip();
	}

	//=============	Main ============================================================================
	private static short[] main_bakPos;
	/**
	 * Inner panel rectangle [x, y, width, height] inside the main background; base info, task list
	 * and bottom buttons are all placed relative to it.
	 */
	private static short[] main1_mainpos;
	/**
	 * Bottom-row button records hold [x, y, width, height, button resource id]; drawMain passes
	 * element 4 as the button id.
	 */
	private static short[] main_ruleButton;
	private static short[] main_returnButton;
	private static short[] main_refreshButton;
	/**
	 * Which bottom button is held: 1 return, 2 rule, 3 refresh, 0 none pressed this frame, -1
	 * after a confirm.
	 */
	private static int main1_selectIdx;
	//base info
	private static int raiteBaseInfoSelect;
	/**
	 * Level-up cooldown end in seconds, compared with PageMain.getCurTime() divided by 1000; 0
	 * means no countdown.
	 */
	private static int levelCDTime;
	private static short[] baseInfoBox;
	private static final String raiteBase_CommandName = "raiteBase_CommandName";
	/**
	 * When true, drawBaseInfo puts a badge next to the appointment button.
	 */
	private static boolean isHightQualityLeader;
	//tasklist
	private static short[] listInfoBox;
	private static final String TASK_ITEMLIST = "TASK_ITEMLIST";
	private static final String TASK_COMMANDIST = "TASK_COMMANDIST";
	private static short[] listPos;
	/**
	 * Item list selection from the last runTaskList call, with the 10000 offset already removed
	 * when it was a confirm.
	 */
	private static int taskList_itemlistSelectIdx;
	/**
	 * 1 while a task command is held, 3 after item list interaction, 0 otherwise; runTaskList
	 * reports a task only in state 1.
	 */
	private static int taskList_btnSel;
	
	/**
	 * Builds all main-screen geometry and then the two sub-panels; it reads the current task
	 * arrays, so it reruns whenever those arrays or task states change.
	 */
	private static void initMain() {
		main_bakPos = UIHandler.NewUIMainBak();
		// The inner panel is inset 25 pixels on each side and leaves an 80 pixel strip at the
		// bottom for the three buttons, placed 12 pixels below the panel.
		main1_mainpos = new short[]{
				(short) (main_bakPos[0] + 25),
				(short) (main_bakPos[1] + UIHandler.MainBak_DrawSY_None + 10),
				(short) (main_bakPos[2] - 50),
				(short) (main_bakPos[3] - UIHandler.MainBak_DrawSY_None - 80)
		};
		int returnWidth, returnHeight, refreshWidth, refreshHeight;
		int returnID = 40;
		returnWidth = UtilAPI.getButtonWidth(returnID);
		returnHeight = UtilAPI.getButtonHeight(returnID);
		
		int refreshID = 41;
		refreshWidth = UtilAPI.getButtonWidth(refreshID);
		refreshHeight = UtilAPI.getButtonHeight(refreshID);
		
		// Return button sits right-aligned with a 10 pixel margin inside the panel width.
		main_returnButton = new short[]{
				(short) (main1_mainpos[0] + main1_mainpos[2] - returnWidth - 10),
				(short) (main1_mainpos[1] + main1_mainpos[3] + 12),
				(short) (returnWidth),
				(short) (returnHeight),
				(short) returnID
		};
		// Refresh button is centred: with panel x 25, width 750 and button width 100, x = 25 +
		// (750 - 100) / 2 = 350.
		main_refreshButton = new short[]{
				(short) (main1_mainpos[0] + (main1_mainpos[2] - refreshWidth) / 2),
				(short) (main1_mainpos[1] + main1_mainpos[3] + 12),
				(short) (refreshWidth),
				(short) (refreshHeight),
				(short) refreshID
		};
		// The rule button reuses the return button's resource id and size, placed 10 pixels from
		// the panel's left edge.
		main_ruleButton = new short[]{
				(short) (main1_mainpos[0] + 10),
				(short) (main1_mainpos[1] + main1_mainpos[3] + 12),
				(short) (returnWidth),
				(short) (returnHeight),
				(short) returnID
		};
		// Base info goes first because initTaskList places the list directly below the 110 pixel
		// base-info box.
		initBaseInfo();
		initTaskList();
	}
	/**
	 * Handles one frame of main-screen input. Bottom buttons take priority, then base-info
	 * commands, then task commands, and finally timed updates from checkUpdate; the first
	 * non-negative result is returned.
	 */
	private static int runMain() {
		// The close button calls PageMain.invokeReturn, but the frame continues through the checks
		// below.
		if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
			PageMain.invokeReturn();
		}
		// While any tip is open it takes all input and the rest of the screen waits.
		if (UtilAPI.isHaveTip()) {
			UtilAPI.runComTip();
			return -1;
		}
		int buttonSelect = UtilAPI.runButtonSelect();
		
		// runButtonSelect value 0 is the frame where pointer hits are checked; a hit remembers the
		// button and starts its press effect, and the action happens on a later frame when the
		// value is 2.
		if (buttonSelect == 0) {
			main1_selectIdx = 0;
			if (BaseInput.isPointerAction(1, main_returnButton[0], main_returnButton[1], main_returnButton[2], main_returnButton[3])) {
				UtilAPI.initButtonSelect(main_returnButton[0], main_returnButton[1], main_returnButton[2], main_returnButton[3]);
				main1_selectIdx = 1;
				return -1;
			} else if (BaseInput.isPointerAction(1, main_ruleButton[0], main_ruleButton[1], main_ruleButton[2], main_ruleButton[3])) {
				UtilAPI.initButtonSelect(main_ruleButton[0], main_ruleButton[1], main_ruleButton[2], main_ruleButton[3]);
				main1_selectIdx = 2;
				return -1;
			} else if (BaseInput.isPointerAction(1, main_refreshButton[0], main_refreshButton[1], main_refreshButton[2], main_refreshButton[3])) {
				UtilAPI.initButtonSelect(main_refreshButton[0], main_refreshButton[1], main_refreshButton[2], main_refreshButton[3]);
				main1_selectIdx = 3;
				return -1;
			}
		}
		// On a confirm, input state is cleared so the same pointer event does not also reach
		// another control.
		if (buttonSelect == 2) {
			if (main1_selectIdx == 1) {
				main1_selectIdx = -1;
				BaseInput.clearState();
				return 0;
			} else if (main1_selectIdx == 3) {
				main1_selectIdx = -1;
				BaseInput.clearState();
				return 3;
			}else if (main1_selectIdx == 2) {
				main1_selectIdx = -1;
				BaseInput.clearState();
				return 2;
			}
		}
		int result = runBaseInfo(buttonSelect);
		if (result > 0) {
			// runBaseInfo results 1, 2 and 4 become 11, 12 and 14 so they cannot clash with the
			// bottom-button codes 0 to 3.
			return 10 + result;
		}
		result = runTaskList(buttonSelect);
		if (result > 0) {
			return result;
		}
		// checkUpdate runs only when nothing was pressed, and reports at most one timed change per
		// frame.
		result = checkUpdate();
		if (result > 0) {
			return result;
		}
		return -1;
	}
	/**
	 * Draws background, bottom buttons and both sub-panels from the geometry built by initMain.
	 */
	private static void drawMain() {
		valneRen.gameHD.UtilAPI.drawCommonBak(main_bakPos[0], main_bakPos[1], main_bakPos[2], main_bakPos[3], 12273);
		UIHandler.drawSecondComBak(main1_mainpos[0], main1_mainpos[1], main1_mainpos[2], main1_mainpos[3]);
		BasePaint.setColor(UIHandler.SysFontColor[2]);
		UtilAPI.drawButton(main_returnButton[0], main_returnButton[1], main_returnButton[4],
				main_returnButton[2], 2547, main1_selectIdx == 1);
		UtilAPI.drawButton(main_ruleButton[0], main_ruleButton[1], main_ruleButton[4],
				main_ruleButton[2], 3671, main1_selectIdx == 2);
		// When a free refresh is available the refresh button uses a different label and gets a
		// badge image at its top-right corner.
		if (isTaskListRefresh == 1) {
			UtilAPI.drawButton(main_refreshButton[0], main_refreshButton[1], main_refreshButton[4],
					main_refreshButton[2], 12359, main1_selectIdx == 3);
			int resID = 10691;
			int width = BaseRes.getResWidth(resID, 0);
			int height = BaseRes.getResHeight(resID, 0);
			BaseRes.drawPng(resID,
					main_refreshButton[0] + main_refreshButton[2] - width,
					main_refreshButton[1], 0);
		} else {
			UtilAPI.drawButton(main_refreshButton[0], main_refreshButton[1], main_refreshButton[4],
					main_refreshButton[2], 12290, main1_selectIdx == 3);
		}
		drawBaseInfo();
		drawTaskList();
	}
	/**
	 * Builds the three base-info commands and places them in a command group; it also resolves the
	 * level-up countdown and caches the badge flag.
	 */
	private static void initBaseInfo() {//command, text, CD time
		int x = main1_mainpos[0] + 10;
		int y = main1_mainpos[1] + 10;
		int width = main1_mainpos[2] - 20;
		int height = 110;
		baseInfoBox = new short[]{(short) x, (short) y, (short) width, (short) height};
		int buttonID = 3;
		int buttonW = UtilAPI.getButtonWidth(buttonID);
		int buttonH = UtilAPI.getButtonHeight(buttonID);
		String command0 = "raiteDetart_levelUpBtn";
		String command1 = "raiteDetart_appointBtn";
		String command2 = "raiteDetart_checkLookBtn";
		String text0 = SentenceExtraction.getSentenceByTitle(807, "di_升级", null);
		String text1 = SentenceExtraction.getSentenceByTitle(2935, "di_任命", null);
		String[] name = new String[]{text0, text1};
		// The group is destroyed first so a rebuild after a data change does not keep stale
		// commands.
		CommandList.destroy(raiteBase_CommandName, true);
		levelCDTime = Internal.GetInternalLevelUpTime(InternalScript.DEPARTMENT_RAIT);
		long curTime = PageMain.getCurTime();
		// Worked case: levelCDTime 5000 and current time 4,990,000 ms give 4990 - 5000 = -10, so
		// the countdown graphic is used; once the time is past, levelCDTime is set to 0 and the
		// normal graphic is used.
		if (levelCDTime > 0 && curTime / 1000 - levelCDTime < 0) {
			Command.newCmd(command0, buttonID, 2618, 2618, name[0], buttonW);
		} else {
			levelCDTime = 0;
			Command.newCmd(command0, buttonID, 2573, 2573, name[0], buttonW);
		}
		Command.newCmd(command1, buttonID, 12288, 12288, name[1], buttonW);
		Command.newCmd(command2, 1, buttonH);
		if (CommandList.newCmdGroup(raiteBase_CommandName) == 0) {
			// Two button rows share the box height with equal gaps: height 110 and button height
			// 30 give gaps of 16, so rows start at y + 16 and y + 62.
			int yDistance = (height - 2 * buttonH) / 3;
			int cmdX = x + width / 2 + 15;
			CommandList.addGroupCmd(raiteBase_CommandName, command0, cmdX, y + yDistance);
			int cmdY = y + yDistance + buttonH + yDistance;
			CommandList.addGroupCmd(raiteBase_CommandName, command1, cmdX, cmdY);
			// The third command shares the second row and is right-aligned 15 pixels from the box
			// edge.
			CommandList.addGroupCmd(raiteBase_CommandName, command2, x + width - buttonW  - 15, cmdY);
		}
		isHightQualityLeader = Internal.GetIsHightLeader(InternalScript.DEPARTMENT_RAIT);
	}
	/**
	 * Returns 1 for level-up, 2 for appointment, 4 when the level-up countdown has run out, and -1
	 * otherwise; btn is the value from runButtonSelect.
	 */
	private static int runBaseInfo(int btn) {
		if (btn == 0) {
			raiteBaseInfoSelect = 0;
			String r = CommandList.run(raiteBase_CommandName, raiteBaseInfoSelect == 1 ? 3 : 2);
			// A result ending in 1 means a command was pressed this frame; ending in 2 clears
			// input so the press is not seen by other controls.
			if (r.endsWith("1")) {
				raiteBaseInfoSelect = 1;
				return -1;
			} else if (r.endsWith("2")) {
				BaseInput.clearState();
			}
			// A running countdown is checked every frame; when current seconds pass levelCDTime
			// the stored time is cleared and 4 is returned so the layout is rebuilt.
			if (levelCDTime > 0) {
				long curTime = PageMain.getCurTime();
				if (curTime / 1000 - levelCDTime > 0) {
					//update
					Internal.ClearInternalLevelUpCDTime(InternalScript.DEPARTMENT_RAIT);
					return 4;
				}
			}
		} else if (btn == 2) {
			// On confirm the group's selected index maps 0 to level-up and 1 to appointment; the
			// third command returns nothing here.
			if (raiteBaseInfoSelect == 1) {
				byte idx = CommandList.getSelectIdx(raiteBase_CommandName);
				if (idx == 0) {
					return 1;
				} else if (idx == 1) {//任命
					return 2;
				}
			}
		}
		return -1;
	}
	/**
	 * Draws the base-info box, its commands, a portrait image, and a label plus value box to the
	 * left of each command, with the remaining cooldown next to the level-up command.
	 */
	private static void drawBaseInfo() {
		int x, y, width, height;
		x = baseInfoBox[0];
		y = baseInfoBox[1];
		width = baseInfoBox[2];
		height = baseInfoBox[3];
		UtilAPI.drawBox(5, x, y, width, height);
		int redColor = UIHandler.SysFontColor[2];
		BasePaint.setColor(redColor);
		CommandList.draw(raiteBase_CommandName, true);
		
		int resID = 12340;
		int resW = BaseRes.getResWidth(resID, 0);
		int resH = BaseRes.getResHeight(resID, 0);
		// The image is vertically centred in the box with a 2 pixel frame drawn around it.
		int resX = x + 20;
		int resY = y + (height - resH) / 2;
		UtilAPI.drawBox(4, resX - 2, resY - 2, resW + 4, resH + 4);
		BaseRes.drawPng(resID, resX, resY, 0);
		
		String command0 = "raiteDetart_levelUpBtn";
		String command1 = "raiteDetart_appointBtn";
		String command2 = "raiteDetart_checkLookBtn";
		if (isHightQualityLeader) {
			int marginX;
			int marginY;
			marginX = CommandList.getGroupCmdPosX(raiteBase_CommandName, command1);
			marginY = CommandList.getGroupCmdPosY(raiteBase_CommandName, command1);
			int resID5 = 10691;
			int rW = BaseRes.getResWidth(resID5, 0);
			int rH = BaseRes.getResHeight(resID5, 0);
			BaseRes.drawPng(resID5, 
					marginX + UtilAPI.getButtonWidth(8) - rW / 2 - 1, marginY - rH / 2 + 3, 0);
		}
		
		String lv = SentenceExtraction.getSentenceByTitle(223, "di_等级", null);
		String lvLimit = SentenceExtraction.getSentenceByTitle(2889, "di_郎中", null);
		String lvExp = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);
		String levelUpCMD = command0;
		String appointCMD = command1;
		String checkLookCMD = command2;
		String noLeader = SentenceExtraction.getSentenceByTitle(2890, "di_未任命", null);

		String[] cmd = new String[]{levelUpCMD, appointCMD, checkLookCMD};
		String[] title = new String[]{lv, lvLimit, lvExp};
		long leaderId = Internal.GetInternalLeaderId(InternalScript.DEPARTMENT_RAIT);
		String leaderName = Internal.GetName(leaderId);
		// A missing or empty leader name is replaced by the not-appointed text.
		if (leaderName == null || leaderName.equals("")) {
			leaderName = noLeader;
		}
		int level = Internal.GetInternalLevel(InternalScript.DEPARTMENT_RAIT);
		String number = SentenceExtraction.getSentenceByTitle(2892, "di_俸禄_株", null);
		String[] value = new String[]{level+"", leaderName, Internal.GetInternalSalary() + number};
		int leng = cmd.length;
		String s;
		// Each row aligns to its command's position, so moving a command in initBaseInfo moves its
		// label and value too.
		for (int i = 0; i < leng; i++) {
			s = cmd[i];
			int xx, yy;
			xx = CommandList.getGroupCmdPosX(raiteBase_CommandName, s);
			yy = CommandList.getGroupCmdPosY(raiteBase_CommandName, s);
			int cmdX = xx;
			int commandH = Command.getCmdHeight(s);
			int w = 80, h = 25, marginY = (commandH - h) / 2, fontY = (h - UIHandler.FontH) / 2;
			String temp = title[i];
			int wWW = BasePaint.getStringWidth(temp) + 10;
			// Label x is the command x minus the 80 pixel value box, the label width plus 10, and
			// a 10 pixel gap; the value box is centred vertically on the command height.
			xx = xx - w -wWW - 10;
			yy += marginY;
			BasePaint.setColor(0xcc9900);
			BasePaint.drawString(temp, xx, yy + fontY, 0);
			//
			UtilAPI.drawBox(7, xx + wWW, yy, w, h);
			BasePaint.setColor(redColor);
			BasePaint.drawString(value[i], xx + wWW + (w - BasePaint.getStringWidth(value[i])) / 2, yy + fontY, 0);
			if (i == 0) {//cd
				long curTime = PageMain.getCurTime();
				if (levelCDTime > 0 && curTime / 1000 - levelCDTime < 0) {
					BasePaint.setColor(0xcccccc);
					// Remaining cooldown in seconds; for example levelCDTime 5000 at 4,990,000 ms
					// leaves 10.
					long t = levelCDTime - curTime / 1000;
					int numberID = 6;
					int numberH = UtilAPI.getNumH(numberID);
				    UtilAPI.drawTime(t, numberID, cmdX + 80, yy + marginY / 2 + (UIHandler.FontH - numberH)/ 2);
				}
			}
		}
	}
	
	/**
	 * Builds the task item list with one 60 pixel row per task and one command per task, named
	 * taskcommand_ plus the task id so drawTaskList can map commands back to rows.
	 */
	private static void initTaskList() {
		int x = main1_mainpos[0] + 10;
		// The list starts below the 110 pixel base-info box, its 10 pixel margin and a 2 pixel
		// gap.
		int y = main1_mainpos[1] + 10 + 110 + 2;
		int width = main1_mainpos[2] - 20;
		int height = main1_mainpos[3] - 130;
		listInfoBox = new short[]{(short)x,(short)y,(short)width,(short)height};
		int num = taskIds == null ? 0 : taskIds.length;
		// The item list area is inset inside the list box, leaving 35 pixels at the top for the
		// title drawn in drawTaskList.
		listPos = new short[]{(short)(listInfoBox[0] + 5),(short)(listInfoBox[1] + 35),(short)(listInfoBox[2] - 30),(short)(listInfoBox[3] - 40)};
		ItemList.destroy(TASK_ITEMLIST);
		// Rows are added only when the list was newly created, which the destroy call above
		// ensures.
		if (ItemList.newItemList(TASK_ITEMLIST, listPos) == 0) {
			for (int i = 0; i < num; i++) {
				ItemList.addItem(TASK_ITEMLIST, 60);
			}
		}
		int resID = 53;
		int btn1Width = UtilAPI.getButtonWidth(resID);
		int res1Id = 49;
		int btn2Width = UtilAPI.getButtonWidth(res1Id);
		CommandList.destroy(TASK_COMMANDIST, true);
		String command = "taskcommand_";
		if (CommandList.newCmdGroup(TASK_COMMANDIST) == 0) {
			//draw scroll
			int[] posInfo = ItemList.getPosInfo(TASK_ITEMLIST);
			int offsetX = posInfo[0];
			int offsetY = posInfo[1];
			// When drawScroll returns false the row width gains the 20 pixels that a scroll bar
			// would use.
			int righW = ItemList.drawScroll(TASK_ITEMLIST, offsetX + posInfo[2], offsetY + 5, posInfo[3] - 10) ? 0 : 20;
			int offsetWidth = posInfo[2] + righW;
			
			int commandRegionX = offsetX, creW = offsetWidth;
			int commandRegionY = listPos[1] + 10;
			int xx = commandRegionX + creW - 15;
			for (int i = 0; i < num; i++) {
				short state = taskStates[i];
				int distanceX = 8;
				int buttonId = 2639;
				int buttonID = resID;
				int reIndex = i;
				String c = command + taskIds[i];
				int sWidth = btn1Width;
				int xxx, yy;
				xxx = xx - sWidth;
				// Finished tasks (state 1) use the wider button; other tasks use the narrower one,
				// shifted left by half the width difference so both are centred on the same
				// column.
				if (state != 1) {
					buttonId = 2545;
					buttonID = res1Id;
					sWidth = btn2Width;
					xxx = xx - sWidth;
					xxx -= (btn1Width - btn2Width) / 2;
				}
				// This y is only the starting position; drawTaskList repositions every task
				// command each frame for the scroll offset.
				yy = commandRegionY + ItemList.getItemPos(TASK_ITEMLIST, reIndex) + (60 - UtilAPI.getButtonWidth(buttonID)) / 2;
				Command.newCmd(c, buttonID, buttonId, buttonId, "", sWidth);
				CommandList.addGroupCmd(TASK_COMMANDIST, c, xxx, yy);
			}
		}
		taskList_btnSel = 0;
	}
	/**
	 * Returns 1000 plus the selected command index on confirm, or -1; scrolling the item list and
	 * pressing commands share the frame.
	 */
	private static int runTaskList(int btn) {
		boolean isRun = false;
		if (btn == 0) {
			taskList_btnSel = 0;
			String r = CommandList.run(TASK_COMMANDIST, taskList_btnSel == 1 ? 3 : 2);
			if (r.endsWith("2")) {
				BaseInput.clearState();
			} else if (r.endsWith("1")){
				taskList_btnSel = 1;
				return -1;
			}
			// runItemList adds 10000 to a confirmed row index; values of -100 or less are also
			// treated as list interaction.
			taskList_itemlistSelectIdx = ItemList.runItemList(TASK_ITEMLIST, taskList_btnSel == 3 ? 3 : 2);
			if (ItemList.getItemNum(TASK_ITEMLIST) > 0) {
				if (taskList_itemlistSelectIdx >= 10000) {
					isRun = true;
					taskList_itemlistSelectIdx -= 10000;
					taskList_btnSel = 3;
				} else if (taskList_itemlistSelectIdx <= -100) {
					taskList_btnSel = 3;
				}
			}
		}
		// A row confirm from the item list also reaches the command check, but only a held command
		// yields a result.
		if (btn == 2 || isRun) {
			if (taskList_btnSel == 1) {
				byte idx = CommandList.getSelectIdx(TASK_COMMANDIST);
				return 1000 + idx;
			}
		}
		return -1;
	}
	/**
	 * Draws the title and either an empty-list message or the rows, clipped to the list area, then
	 * moves each task command to its row and draws the command group.
	 */
	private static void drawTaskList() {
		UtilAPI.drawBox(5, listInfoBox[0], listInfoBox[1], listInfoBox[2], listInfoBox[3]);
		int color = UIHandler.SysFontColor[2];
		int marginY_title = 8;
		int xx = listPos[0] + 5;
		int yy = listPos[1] - UIHandler.FontH - marginY_title;
		String title = InternalScript.GetTaskTitle();
		xx = listPos[0] + (listPos[2] - BasePaint.getStringWidth(title)) / 2;
		BasePaint.setColor(color);
		BasePaint.drawString(title, xx, yy, 0);
		int num = ItemList.getItemNum(TASK_ITEMLIST);
		// With no rows only the empty-list text is drawn, so command positions are not updated.
		if (num == 0) {//空白列表
			String nullS = SentenceExtraction.getSentenceByTitle(2968, "di_当前没有可委派的任务", null);
			UtilAPI.drawStokeText(nullS, listPos[0] + (listPos[2] - BasePaint.getStringWidth(nullS)) / 2, listPos[1] + (listPos[3] - UIHandler.FontH) / 2, 0xcccccc, 0, 0);
		} else {
			//draw scroll
			int[] posInfo = ItemList.getPosInfo(TASK_ITEMLIST);
			int offsetX = posInfo[0];
			int offsetY = posInfo[1];
			int offsetW = posInfo[2];
			int offsetHeight = posInfo[3];
			int righW = ItemList.drawScroll(TASK_ITEMLIST, offsetX + offsetW, offsetY + 5, offsetHeight - 10) ? 0 : 20;
			int offsetWidth = offsetW + righW;
			int[] clip = BasePaint.getClip();
			// The clip is saved and restored at the end so rows and commands cannot paint outside
			// the list area.
			BasePaint.setClip(offsetX, offsetY, offsetWidth, offsetHeight);
			int max = taskIds == null ? 0 : taskIds.length;
			// posInfo[4] is the scroll offset, so row positions are shifted up by it.
			int startY = offsetY - posInfo[4];
			long datas;
			for (int i = 0; i < num; i++) {
				// The item list may hold more rows than the current arrays if data changed without
				// a rebuild, so drawing stops at the array length.
				if (i >= max) {break;}
				datas = taskIds[i];
				int reIndex = i;
				int pos = ItemList.getItemPos(TASK_ITEMLIST, reIndex);
				UtilAPI.drawBox(5, offsetX, startY + pos, offsetWidth, 60);
				int x, y, marginY_Left;
				x = offsetX + 10;
				marginY_Left = 3;
				y = startY + pos + marginY_Left;
				int w = 50, h = 25;
				
				UtilAPI.drawBox(7, x, y, w, h);
				BasePaint.setColor(InternalScript.GetTaskColor(taskQualitys[i]));
				String quality = InternalScript.GetTaskQualityName(taskQualitys[i]);
				BasePaint.drawString(quality, x + (w - BasePaint.getStringWidth(quality)) / 2, y + (h - UIHandler.FontH) / 2, 0);

				UtilAPI.drawBox(7, x + w + 5, y, w, h);
				BasePaint.setColor(color);
				String type = taskKinds[i];
				BasePaint.drawString(type, x + w + 5 + (w - BasePaint.getStringWidth(type)) / 2, y + (h - UIHandler.FontH) / 2, 0);
				
				BasePaint.drawString(taskNames[i], x + w + 5 + w + 10, y + (h - UIHandler.FontH) / 2, 0);
				
				int progressW, progressX, progressH;
				progressH = 10;
				progressW = (offsetWidth) - 130;
				progressX = offsetX + 10;
				UtilAPI.drawButton(progressX, startY + pos + 30 - 1, progressH, progressW, -1, false);
				
				int xxx;
				xxx = offsetX + 10;
				yy = startY + pos + 33;
				
				BasePaint.setColor(0xcc9900);
				String s = SentenceExtraction.getSentenceByTitle(2425, "di_奖励", null);
				String lvExp = SentenceExtraction.getSentenceByTitle(2977, "di_六部经验", null);
				String exp = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);
				String number = SentenceExtraction.getSentenceByTitle(2892, "di_俸禄_株", null);
				String after = SentenceExtraction.getSentenceByTitle(2969, "di_后完成", null);
				String dddd = SentenceExtraction.getSentenceByTitle(2970, "di_任务成功率", null);
				BasePaint.drawString(s, xxx + (w - BasePaint.getStringWidth(s)) / 2, yy + (h - UIHandler.FontH) / 2, 0);
				BasePaint.setColor(color);
				String exp1 = "";
				String exp2 = "";
				String exp3 = "";
				int exp_num = taskExp[reIndex];
				int sql = awardSalary[reIndex];
				short[] sss = awardItemIds[reIndex];
				short[] ssss = awardItemNums[reIndex];
				if (exp_num > 0) {
					exp1 = lvExp + "x" + exp_num;
				}
				if (sql > 0) {
					exp2 = exp + "x" + sql + number;
				}
				int l = sss == null ? 0 : sss.length;
				for (int ii = 0; ii < l; ii++) {
					if (sss[ii] >= 0) {
						exp3 += Item.getName(sss[ii]) + "x" + ssss[ii];
						if (ii < (l - 1)) {
							exp3 += "、";
						}
					}
				}
				// The reward text joins the experience, salary and item parts with the list
				// separator; for example experience 50 and salary 200 with no items give two
				// parts.
				BasePaint.drawString(exp1 + (exp2.equals("") ? "" : "、") + exp2 + (exp3.equals("") ? "" : "、") + exp3, xxx + w + 10, yy + (h - UIHandler.FontH) / 2, 0);
				
				//此处绘制时间
				long cc = taskfinishTimes[reIndex];
				// In-progress tasks show remaining time: a finish time 90,000 ms ahead is shown as
				// 90 seconds.
				if (taskStates[reIndex] == 0 && cc > 0) {
					long cur = PageMain.getCurTime();
					if (cur - cc < 0) {
						BasePaint.setColor(0x00ff00);
						String stimes = UtilAPI.secondToClockType(-(cur - cc) / 1000) + after;
						BasePaint.drawString(stimes, xxx + progressW - BasePaint.getStringWidth(stimes), y + (h - UIHandler.FontH) / 2, 0);
						BasePaint.setColor(color);
					}
				} else if (taskStates[reIndex] == 1) {
					String winRate = dddd + taskSuccess[reIndex] + "%";
					int x11 = xxx + progressW - BasePaint.getStringWidth(winRate);
					int yy11 = y + (h - UIHandler.FontH) / 2;
					BasePaint.setColor(0x00ff00);
					BasePaint.drawString(winRate, x11, yy11, 0);
					BasePaint.setColor(color);
				}
			}
			
			// Commands are matched to rows by splitting their name on the underscore and looking
			// up the task id, so a command whose id is no longer listed keeps its old position.
			int cutNum = CommandList.getCmdNum(TASK_COMMANDIST);
			for (int i = 0; i < cutNum; i++) {
				String cmdName = CommandList.getCmdName(TASK_COMMANDIST, i);
				String[] ss = ExtAPI.split(cmdName, "_");
				int cid = 0;
				if ((ss == null ? 0 : ss.length) > 1 && BaseUtil.isDigital(ss[1])) {
					cid = BaseUtil.intValue(ss[1]);
					int index = getTaskIdx(cid);
					if (index >= 0 && index < num) {
						int xxx;
						xxx = CommandList.getGroupCmdPosX(TASK_COMMANDIST, cmdName);
						// Position follows the row's scroll position, centred in the 60 pixel row.
						yy = listPos[1] + ItemList.getItemPos(TASK_ITEMLIST, index) - ItemList.getPosInfo(TASK_ITEMLIST)[4] + (60 - Command.getCmdHeight(cmdName)) / 2;
						int mm2 = Command.getCmdHeight(cmdName);
						// A command completely outside the visible list area is moved to y = -100
						// so it cannot be drawn or pressed inside the list.
						if (yy + mm2 < posInfo[1] || yy > posInfo[1] + posInfo[3]) {
							yy = -100;
						}
						CommandList.setGroupCmdPos(TASK_COMMANDIST, cmdName, xxx, yy);
					}
				}
			}
			CommandList.draw(TASK_COMMANDIST, true);
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}
	
	//==============	Task Detail ============================================================================
	
	private static void initTaskDetailData(int taskID) {
		// Copies one task's fields from the parallel arrays into the detail fields, looked up by
		// task id; an unknown id gets placeholder values with state -1.
		String lvExp = SentenceExtraction.getSentenceByTitle(2977, "di_六部经验", null);
		String exp = SentenceExtraction.getSentenceByTitle(2891, "di_六部俸禄", null);
		String number = SentenceExtraction.getSentenceByTitle(2892, "di_俸禄_株", null);
		
		taskDetailId = taskID;
		int idx = getTaskIdx(taskID);
		if (idx >= 0) {
			taskDetailName = taskNames[idx];
			taskDetailQualityId = taskQualitys[idx];
			taskDetailQuality = InternalScript.GetTaskQualityName(taskQualitys[idx]);
			taskDetailLevel = (short) taskLevels[idx];
			taskDetailKind = taskKinds[idx];
			taskDetailTerrain = taskTerrains[idx];
			taskDetailTarget = taskTargets[idx];
			taskDetailSuccessPrent = taskSuccess[idx];
			taskDetailStateDec = taskStateDecs[idx];
			taskDetailFinishTime = taskfinishTimes[idx];
			String exp1 = "";
			String exp2 = "";
			String exp3 = "";
			int exp_num = taskExp[idx];
			int sql = awardSalary[idx];
			short[] sss = awardItemIds[idx];
			short[] ssss = awardItemNums[idx];
			if (exp_num > 0) {
				exp1 = lvExp + "x" + exp_num;
			}
			if (sql > 0) {
				exp2 = exp + "x" + sql + number;
			}
			int l = sss == null ? 0 : sss.length;
			for (int ii = 0; ii < l; ii++) {
				if (sss[ii] >= 0) {
					exp3 += Item.getName(sss[ii]) + "x" + ssss[ii];
					if (ii < (l - 1)) {
						exp3 += "、";
					}
				}
			}
			taskDetailAwardDec = exp1 + (exp2.equals("") ? "" : "、") + exp2 + (exp3.equals("") ? "" : "、") + exp3;
			taskDetailOfficeNum = taskOfficeNeedNums[idx];
			// Needed time is reduced by remainSeconds and clamped at zero below: 600 - 120 gives
			// 480, while 600 - 700 gives 0.
			taskDetailNeedTime = taskNeedTimes[idx] - remainSeconds;
			taskDetailState = taskStates[idx];
			taskDetailStateTime = taskfinishTimes[idx];
			// Officers already sent on this task are taken from Internal by task id, for the icons
			// in the detail view.
			taskDetailOfficeIds = Internal.GetIdsByTaskId((short) taskDetailId);
			if (taskDetailNeedTime < 0) {
				taskDetailNeedTime = 0;
			}
		} else {
			taskDetailName = "";
			taskDetailQuality = "";
			taskDetailKind = "";
			taskDetailTerrain = 1;
			taskDetailTarget = 1;
			taskDetailStateDec = new short[0];
			taskDetailAwardDec = "";
			taskDetailOfficeNum = 0;
			taskDetailNeedTime = 1000 * 120;
			taskDetailState = -1;
			taskDetailStateTime = 0;
			taskDetailOfficeIds = new long[0];
			taskDetailSuccessPrent = 30;
		}
	}
	/**
	 * Sub-state within STATUS_DETAIL: the detail page or the dispatch page.
	 */
	private static int statusDetail;
	private static final int statusDetail_Main = 1;
	private static final int statusDetail_Dispatch = 2;
	/**
	 * Button records use the same [x, y, width, height, resource id] layout as the main screen.
	 */
	private static short[] taskDetail_Return, taskDetail_Dispatch, taskDetail_InfoBox;
	private static int taskDetail_btnsel;
	private static int taskDetailId;
	private static short taskDetailLevel;
	private static String taskDetailName;
	private static short taskDetailQualityId;
	private static String taskDetailQuality;
	private static String taskDetailKind;
	private static short taskDetailTerrain;
	private static short taskDetailTarget;
	private static short[] taskDetailStateDec;
	private static String taskDetailAwardDec;
	private static int taskDetailOfficeNum;
	private static long taskDetailNeedTime;
	private static long taskDetailFinishTime;
	private static short taskDetailState;
	private static long taskDetailStateTime;
	private static long[] taskDetailOfficeIds;
	/**
	 * Copied from taskSuccess, the server's success percentage for this task.
	 */
	private static int taskDetailSuccessPrent;//任务成功率
	/**
	 * Loads the task data and builds the detail layout from UIHandler's shared second-level
	 * background position.
	 */
	private static void initTaskDetailMain(int taskID) {
		initTaskDetailData(taskID);
		int SX = 0, SY = 0, WW = 0, HH = 0;
		SX = UIHandler.NewSUIMainBakPos[0];
		SY = UIHandler.NewSUIMainBakPos[4];
		WW = UIHandler.NewSUIMainBakPos[2];
		HH = UIHandler.NewSUIMainBakPos[5];
		taskDetail_InfoBox = new short[]{
				(short) (SX + 10), (short) (SY + 10), (short) (WW - 20), (short) (HH - 35)
		};
		int buttonID, buttonID1;
		int buttonW, buttonW1;
		int buttonH, buttonH1;
		buttonID = 40;
		buttonW = UtilAPI.getButtonWidth(buttonID);
		buttonH = UtilAPI.getButtonHeight(buttonID);
		buttonID1 = 41;
		buttonW1 = UtilAPI.getButtonWidth(buttonID);
		buttonH1 = UtilAPI.getButtonHeight(buttonID);
		// The return button is right-aligned using the width of button resource 17, while its own
		// size comes from resource 40.
		taskDetail_Return = new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(17)),
				(short)(UIHandler.NewBtnY), (short)(buttonW), (short)(buttonH), (short)(buttonID)
		};
		taskDetail_Dispatch = new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0]),
				(short)(UIHandler.NewBtnY), (short)(buttonW1), (short)(buttonH1), (short)(buttonID1)
		};
		// -1 means no detail button is held yet.
		taskDetail_btnsel = -1;
	}
	/**
	 * Returns 0 to go back, 1 to open dispatch, 2 when an in-progress task's finish time has
	 * passed, and -1 otherwise.
	 */
	private static int runTaskDetailMain() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int buttonSelect = UtilAPI.runButtonSelect();
		if (buttonSelect == 0) {
			taskDetail_btnsel = 0;
			if (BaseInput.isPointerAction(1, taskDetail_Return[0], taskDetail_Return[1], taskDetail_Return[2], taskDetail_Return[3])) {
				UtilAPI.initButtonSelect(taskDetail_Return[0], taskDetail_Return[1], taskDetail_Return[2], taskDetail_Return[3]);
				taskDetail_btnsel = 1;
				return -1;
			} else if (BaseInput.isPointerAction(1, taskDetail_Dispatch[0], taskDetail_Dispatch[1], taskDetail_Dispatch[2], taskDetail_Dispatch[3])) {
				UtilAPI.initButtonSelect(taskDetail_Dispatch[0], taskDetail_Dispatch[1], taskDetail_Dispatch[2], taskDetail_Dispatch[3]);
				taskDetail_btnsel = 2;
				return -1;
			} else if (taskDetailState == 0 && taskDetailFinishTime > 0) {
				long cur = PageMain.getCurTime();
				if (taskDetailFinishTime - cur < 0) {//倒计时结束
					return 2;
				}
			}
		}
		if (buttonSelect == 2) {
			if (taskDetail_btnsel == 1) {
				return 0;
			} else if (taskDetail_btnsel == 2) {
				return 1;
			}
		}
		return -1;
	}
	/**
	 * Draws the detail rows in steps of 30 pixels (5 pixel margin plus 25 pixel box); rows after
	 * the reward depend on whether the task is still undispatched.
	 */
	private static void drawTaskDetailMain() {
		UIHandler.drawNewSecondUI((short) 12286);
		UtilAPI.drawButton(taskDetail_Return[0], taskDetail_Return[1], taskDetail_Return[4],
				taskDetail_Return[2], 2547, taskDetail_btnsel == 1);
		
		int fontH = UIHandler.FontH;
		short x, y, width, height;
		x = taskDetail_InfoBox[0];
		y = taskDetail_InfoBox[1];
		width = taskDetail_InfoBox[2];
		height = taskDetail_InfoBox[3];
		UtilAPI.drawBox(5, x, y, width, height);
		int redColor = UIHandler.SysFontColor[2];
		BasePaint.setColor(redColor);
		
		String taskDetail_Content = SentenceExtraction.getSentenceByTitle(170, "di_内容", null);
		String taskDetail_Award = SentenceExtraction.getSentenceByTitle(2425, "di_奖励", null);
		
		String taskDetail_Level = SentenceExtraction.getSentenceByTitle(223, "di_等级", null);
		String taskDetail_LevelUnit = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
		String taskDetail_Quality = SentenceExtraction.getSentenceByTitle(2971, "di_品阶", null);
		String taskDetail_Reward = SentenceExtraction.getSentenceByTitle(2972, "di_类型", null);
		String taskDetail_Terrain = SentenceExtraction.getSentenceByTitle(2973, "di_地形", null);
		String taskDetail_Target = SentenceExtraction.getSentenceByTitle(2974, "di_目标", null);
		String taskDetail_State = SentenceExtraction.getSentenceByTitle(2576, "di_状态", null);
		
		String taskDetail_Office = SentenceExtraction.getSentenceByTitle(2937, "di_文官", null);
		String taskTime_Text = SentenceExtraction.getSentenceByTitle(1438, "di_时间", null);
		
		String taskDetail_officeName = SentenceExtraction.getSentenceByTitle(2975, "di_已派文官", null);
		
		String winRateStr = SentenceExtraction.getSentenceByTitle(2970, "di_任务成功率", null);
		String lastTaskFinishStr = SentenceExtraction.getSentenceByTitle(2976, "di_后任务完成", null);
		
		int marginY = 5;
		int w = 75, h = 25, fontY = (h - fontH) / 2, marginX = 3;
		int xx = 0, yy = 0, wWW = 0;
		xx = x + 20;
		marginY = 5;
		yy = y + 10;
		// The width of the content label serves as the label column width for every row, so values
		// line up.
		wWW = BasePaint.getStringWidth(taskDetail_Content);
		{//第一行
			{
				//任务名字・
				xx = x + marginY * 4;
				yy = y + marginY * 2;
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(taskDetail_Content, xx, yy + fontY, 0);
				BasePaint.setColor(redColor);
				BasePaint.drawString(taskDetailName, xx + wWW + marginX, yy + fontY, 0);
			}//第二行
			{
				yy += (marginY + h);
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(taskDetail_Level, xx, yy + fontY, 0);
				UtilAPI.drawBox(7, xx + wWW + marginX, yy, w, h);
				BasePaint.setColor(redColor);
				String level = taskDetailLevel + taskDetail_LevelUnit;
				BasePaint.drawString(level, xx + wWW + marginX + (w - BasePaint.getStringWidth(level)) / 2, yy + fontY, 0);
		
				int space = 10;
				xx += (wWW + w + space + marginX);
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(taskDetail_Quality, xx, yy + fontY, 0);
				UtilAPI.drawBox(7, xx + wWW + marginX, yy, w, h);
				BasePaint.setColor(InternalScript.GetTaskColor(taskDetailQualityId));
				BasePaint.drawString(taskDetailQuality, xx + wWW + marginX + (w - BasePaint.getStringWidth(taskDetailQuality)) / 2, yy + fontY, 0);
				BasePaint.setColor(redColor);
				
				xx += (wWW + w + space + marginX);
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(taskDetail_Reward, xx, yy + fontY, 0);
				UtilAPI.drawBox(7, xx + wWW + marginX, yy, w, h);
				BasePaint.setColor(redColor);
				BasePaint.drawString(taskDetailKind, xx + wWW + marginX + (w - BasePaint.getStringWidth(taskDetailKind)) / 2, yy + fontY, 0);
			}//第三行
			{
				//地形，目标
				yy += (marginY + h);
				xx = x + marginY * 4;
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(taskDetail_Terrain, xx, yy + fontY, 0);
				UtilAPI.drawBox(7, xx + wWW + marginX, yy, w, h);
				BasePaint.setColor(redColor);
				String terrain = InternalScript.GetTaskTerrainName(taskDetailTerrain);
				BasePaint.drawString(terrain, xx + wWW + marginX + (w - BasePaint.getStringWidth(terrain)) / 2, yy + fontY, 0);
				
				int space = 10;
				xx += (wWW + w + space + marginX);
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(taskDetail_Target, xx, yy + fontY, 0);
				UtilAPI.drawBox(7, xx + wWW + marginX, yy, w, h);
				BasePaint.setColor(redColor);
				String target = InternalScript.GetTaskTargetName(taskDetailTarget);
				BasePaint.drawString(target, xx + wWW + marginX + (w - BasePaint.getStringWidth(target)) / 2, yy + fontY, 0);
			}//第四行
			{
				//状态
				yy += (marginY + h);
				xx = x + marginY * 4;
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(taskDetail_State, xx, yy + fontY, 0);
				BasePaint.setColor(redColor);
				int len = taskDetailStateDec == null ? 0 : taskDetailStateDec.length;
				String s;
				int sx = xx + wWW;
				// One box per required state, each 85 pixels apart (75 pixel box plus 10).
				for (int i = 0; i < len; i++) {
					s = InternalScript.GetTaskStateName(taskDetailStateDec[i]);
					int paddingX = sx + marginX + i * (w + 10);
					UtilAPI.drawBox(7, paddingX, yy, w, h);
					BasePaint.drawString(s, paddingX + (w - BasePaint.getStringWidth(s)) / 2, yy + fontY, 0);
				}
			}//第五行
			{
				//奖励
				yy += (marginY + h);
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(taskDetail_Award, xx, yy + fontY, 0);
				BasePaint.setColor(redColor);
				BasePaint.drawString(taskDetailAwardDec, xx + wWW + 10, yy + fontY, 0);
			}
			// Undispatched tasks show the dispatch button, the required officer count and the
			// needed time.
			if (taskDetailState == -1) {//未派遣
				//派遣任务 按钮
				UtilAPI.drawButton(taskDetail_Dispatch[0], taskDetail_Dispatch[1], taskDetail_Dispatch[4],
						taskDetail_Dispatch[2], 12300, taskDetail_btnsel == 2);
				yy += (marginY + h);
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(taskDetail_Office, xx, yy + fontY, 0);
				BasePaint.setColor(redColor);
				BasePaint.drawString(taskDetailOfficeNum+"", xx + wWW + 10, yy + fontY, 0);
				
				yy += (marginY + h);
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(taskTime_Text, xx, yy + fontY, 0);
				BasePaint.setColor(redColor);
				BasePaint.drawString(UtilAPI.secondToClockType(taskDetailNeedTime), xx + wWW + 10, yy + fontY, 0);
			} else {
				//线 派遣人物信息  任务成功率 后任务完成 线
				int taskW = BasePaint.getStringWidth(winRateStr) + 5;
				// Dispatched tasks show a divider, the sent officers' icons, the success rate and
				// a countdown drawn just below the box.
				UtilAPI.drawButton(x + 15, y + height - 118, 10, width - 30, -1, false);
				yy += (marginY + h) + 40;
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(taskDetail_officeName, xx, yy + fontY, 0);
				
				int max = taskDetailOfficeIds == null ? 0 : taskDetailOfficeIds.length;
				int sx = xx + taskW;
				for (int i = 0; i < max; i++) {
					//draw office icon
					short officeIcon = UtilAPI.getAsynchronousIcon(Internal.GetHead(taskDetailOfficeIds[i]), 0);
					int resW = BaseRes.getResWidth(officeIcon, 0), resH = BaseRes.getResHeight(officeIcon, 0);
					BaseRes.drawPng(officeIcon, sx + i * (resW + 5), yy + (fontH - resH) / 2, 0);
				}
				
				yy += (marginY + h) + 15;
				BasePaint.setColor(0xcc9900);
				BasePaint.drawString(winRateStr, xx, yy + fontY, 0);
				BasePaint.setColor(redColor);
				BasePaint.drawString(taskDetailSuccessPrent + "%", xx + taskW, yy + fontY, 0);
				BasePaint.setColor(0x00ff00);
				// Remaining time in seconds from the absolute finish time in milliseconds.
				String temp = UtilAPI.secondToClockType((taskDetailFinishTime - PageMain.getCurTime()) / 1000) + lastTaskFinishStr;
				BasePaint.drawString(temp, x + (width - BasePaint.getStringWidth(temp)) / 2, y + height + 2, 0);
			}
		}
	}
	/**
	 * Enters the detail page; also called after a successful dispatch to reload the task's fields.
	 */
	private static void initTaskDetail(int taskID) {
		statusDetail = statusDetail_Main;
		initTaskDetailMain(taskID);
	}
	/**
	 * Routes between detail and dispatch pages and returns a code that Run's STATUS_DETAIL branch
	 * reads: 0 goes back, 2 rebuilds main, anything else stays.
	 */
	private static int runTaskDetail() {
		if (statusDetail == statusDetail_Main) {
			int result = runTaskDetailMain();
			if (result == 1) {//派遣
				initTaskDispatch();
				statusDetail = statusDetail_Dispatch;
			}
			return result;
		} else if (statusDetail == statusDetail_Dispatch) {
			int result = runTaskDispatch();
			// Leaving dispatch returns -1 so Run stays in the detail state instead of treating it
			// as going back.
			if (result == 0) {
				statusDetail = statusDetail_Main;
				return -1;
			} else if (result == 1) {
				// After a successful dispatch the detail is reloaded from the task arrays; any
				// result from the dispatch page other than 0 is passed up to Run unchanged.
				statusDetail = statusDetail_Main;
				initTaskDetail(taskDetailId);
			}
			return result;
		}
		return -1;
	}
	private static void drawTaskDetail() {
		if (statusDetail == statusDetail_Main) {
			drawTaskDetailMain();
		} else if (statusDetail == statusDetail_Dispatch) {
			drawTaskDispatch();
		}
	}
	
	//==============	Task Main============================================================================
	private static short[] taskDispatch_return, taskDispatch_Btn, taskDispatch_sortBtn, taskDispatch_ListPos;
	/**
	 * Checkbox state per sorted officer row: 1 checked, 0 not.
	 */
	private static short[] taskDispathCheckBox;
	private static int taskDispatch_btnsel;
	private static int dispatchItemIdx;
	private static int dispatchCommandSel;
	private static final String TASKDISPATH_ITEMLIST = "TASKDISPATH_ITEMLIST";
	private static final String TASKDISPATH_COMMANDLIST = "TASKDISPATH_COMMANDLIST";
	/**
	 * Per-officer success bonus for the open task, kept in the same sorted order as
	 * sortSuccessIds.
	 */
	private static int[] taskDispatchSuccess;
	private static long[] taskDispatchSuccessMax;
	private static long[] sortSuccessIds;//与taskDispatchSuccess 对应值
	/**
	 * Overall success shown at the bottom of the dispatch page; starts as department plus leader
	 * bonus and is recomputed from the checked officers.
	 */
	private static int taskDispatchSuccessTotal;
	/**
	 * Builds the dispatch page: computes each officer's bonus for the open task, sorts officers,
	 * then creates one list row and one checkbox command per officer.
	 */
	private static void initTaskDispatchMain() {
		int buttonID, buttonID1;
		int buttonW, buttonW1;
		int buttonH, buttonH1;
		buttonID = 40;
		buttonW = UtilAPI.getButtonWidth(buttonID);
		buttonH = UtilAPI.getButtonHeight(buttonID);
		buttonID1 = 40;
		buttonW1 = UtilAPI.getButtonWidth(buttonID);
		buttonH1 = UtilAPI.getButtonHeight(buttonID);
		taskDispatch_return = new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(17)),
				(short)(UIHandler.NewBtnY), (short)(buttonW), (short)(buttonH), (short)(buttonID)
		};
		taskDispatch_Btn = new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0]),
				(short)(UIHandler.NewBtnY), (short)(buttonW1), (short)(buttonH1), (short)(buttonID1)
		};
		// The sort header's hit area is created on the first draw, so until then
		// runTaskDispatchMain skips it.
		taskDispatch_sortBtn = null;
		int SX = 0, SY = 0, WW = 0, HH = 0;
		SX = UIHandler.NewSUIMainBakPos[0];
		SY = UIHandler.NewSUIMainBakPos[4];
		WW = UIHandler.NewSUIMainBakPos[2];
		HH = UIHandler.NewSUIMainBakPos[5];
		taskDispatch_ListPos = new short[]{(short)(SX + 10), (short)(SY + 35), (short)(WW - 30), (short)(HH - 40)};
		taskDispatch_btnsel = 0;
		//init face * check box
		{
			
			int sSuccess = 0;
			{
				sSuccess = InternalScript.GetTaskSuccessPrecent(Internal.GetInternalLevel(InternalScript.DEPARTMENT_RAIT));
			}
			int wenguanLv = getJobTaskSuccess();
			// Starting total before any officer is checked: the department level bonus plus the
			// leader's job bonus.
			taskDispatchSuccessTotal = sSuccess + wenguanLv;
			int max = Internal.GetIdsLength();
			long[] taskDispatchIds = Internal.GetSortIds();
			taskDispatchSuccess = new int[max];
			int[] xxwinRate = new int[max];
			sortSuccessIds = new long[max];
			for (int i = 0; i < max; i++) {
				// Per-officer values are computed with the first argument false, so they exclude
				// department and leader terms and are not clamped at zero.
				taskDispatchSuccess[i] = getTaskSuccessPrecent(false, new long[]{taskDispatchIds[i]}, taskDetailQualityId, taskDetailLevel, taskDetailTerrain, taskDetailTarget, taskDetailStateDec);
				xxwinRate[i] = taskDispatchSuccess[i];
				int taskId = Internal.GetTaskId(taskDispatchIds[i]);
				short isPost = Internal.GetIsPost(taskDispatchIds[i]);
				// Officers with a task or a post get sort key -100 so they sink to the bottom,
				// while their displayed bonus stays unchanged.
				if (taskId > 0 || isPost > 0) {
					xxwinRate[i] = -100;
				}
				sortSuccessIds[i] = taskDispatchIds[i];
			}
			// sort by success rate, busy officers last
			int halfCount = max;
			// Bubble sort by key, highest first, swapping the three parallel arrays together; ties
			// keep GetSortIds order because equal keys are never swapped.
			for (int i = 0; i < halfCount - 1; i++) {
				for (int j = 0; j < halfCount - 1 - i; j++) {
					if (xxwinRate[j] < xxwinRate[j + 1]) {
						int temp = xxwinRate[j];
						xxwinRate[j] = xxwinRate[j + 1];
						xxwinRate[j + 1] = temp;
						
						long temp1 = sortSuccessIds[j];
						sortSuccessIds[j] = sortSuccessIds[j + 1];
						sortSuccessIds[j + 1] = temp1;
						
						int temp2 = taskDispatchSuccess[j];
						taskDispatchSuccess[j] = taskDispatchSuccess[j + 1];
						taskDispatchSuccess[j + 1] = temp2;
					}
				}
			}
			
			int len1 = max;
			ItemList.destroy(TASKDISPATH_ITEMLIST);
			if (ItemList.newItemList(TASKDISPATH_ITEMLIST, taskDispatch_ListPos) == 0) {
				for (int i = 0; i < len1; i++) {
					ItemList.addItem(TASKDISPATH_ITEMLIST, 60);
				}
			}
			int checkW = 50;
			int checkResID = 8552;
			int checkResW = BaseRes.getResWidth(checkResID, 0);
			int checkResH = BaseRes.getResWidth(checkResID, 0);
			CommandList.destroy(TASKDISPATH_COMMANDLIST, true);
			String checkboxCMD = "taskDispatch_check";
			// Checkboxes start unchecked; their index is the sorted row index, so they map to
			// sortSuccessIds.
			taskDispathCheckBox = new short[len1];
			for (int i = 0; i < len1; i++) {
				Command.newCmd(checkboxCMD + i, checkResW, checkResH);
				taskDispathCheckBox[i] = 0;
			}
			if (CommandList.newCmdGroup(TASKDISPATH_COMMANDLIST) == 0) {
				int cmdY = UIHandler.NewSUIMainBakPos[4] + 10;
				int cmdX = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 10 - checkW;
				for (int i = 0; i < len1; i++) {
					// Initial checkbox y follows each row; drawTaskDispatchMain moves them every
					// frame for scrolling.
					CommandList.addGroupCmd(TASKDISPATH_COMMANDLIST, checkboxCMD + i, cmdX, cmdY + ItemList.getItemPos(TASKDISPATH_ITEMLIST, i) + 5);
				}
			}
		}
	}
	/**
	 * Returns 0 to leave, 1 to send the dispatch, 2 from the sort header, and -1 otherwise;
	 * checkbox toggles are handled here and also recompute the overall rate.
	 */
	private static int runTaskDispatchMain() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int buttonSelect = UtilAPI.runButtonSelect();
		boolean isRun = false;
		
		if (buttonSelect == 0) {
			taskDispatch_btnsel = 0;
			if (BaseInput.isPointerAction(1, taskDispatch_return[0], taskDispatch_return[1], taskDispatch_return[2], taskDispatch_return[3])) {
				UtilAPI.initButtonSelect(taskDispatch_return[0], taskDispatch_return[1], taskDispatch_return[2], taskDispatch_return[3]);
				taskDispatch_btnsel = 1;
				return -1;
			} else if (BaseInput.isPointerAction(1, taskDispatch_Btn[0], taskDispatch_Btn[1], taskDispatch_Btn[2], taskDispatch_Btn[3])) {
				UtilAPI.initButtonSelect(taskDispatch_Btn[0], taskDispatch_Btn[1], taskDispatch_Btn[2], taskDispatch_Btn[3]);
				taskDispatch_btnsel = 2;
				return -1;
			} else if (taskDispatch_sortBtn != null && BaseInput.isPointerAction(1, taskDispatch_sortBtn[0], taskDispatch_sortBtn[1], taskDispatch_sortBtn[2], taskDispatch_sortBtn[3])) {
				taskDispatch_btnsel = 3;
				return -1;
			}
			// Item list interaction sets button state 4, which blocks the checkbox handling below
			// for that confirm.
			dispatchItemIdx = ItemList.runItemList(TASKDISPATH_ITEMLIST, taskDispatch_btnsel == 3 ? 3 : 2);
			if (ItemList.getItemNum(TASKDISPATH_ITEMLIST) > 0) {
				if (dispatchItemIdx >= 10000) {
					isRun = true;
					dispatchItemIdx -= 10000;
					taskDispatch_btnsel = 4;
				} else if (dispatchItemIdx <= -100) {
					taskDispatch_btnsel = 4;
				}
			}
			// Checkbox commands run after the list so a press on a box is seen in the same frame
			// as scrolling.
			dispatchCommandSel = 0;
			String r = CommandList.run(TASKDISPATH_COMMANDLIST, dispatchCommandSel == 1 ? 3 : 2);
			if (r.endsWith("1")) {
				dispatchCommandSel = 1;
				return -1;
			} else if (r.endsWith("2")) {
				BaseInput.clearState();
			}
		}
		if (buttonSelect == 2 || isRun) {
			if (taskDispatch_btnsel == 1) {
				return 0;
			} else if (taskDispatch_btnsel == 2) {
				return 1;
			} else if (taskDispatch_btnsel == 3) {//sort
				return 2;
			} else if (taskDispatch_btnsel == 4) {
			}
			if (taskDispatch_btnsel != 4) {
				if (dispatchCommandSel == 1) {
					byte index = CommandList.getSelectIdx(TASKDISPATH_COMMANDLIST);
					int len = taskDispathCheckBox == null ? 0 : taskDispathCheckBox.length;
					int tatalNum = 0;
					for (int i = 0; i < len; i++) {
						if (taskDispathCheckBox[i] == 1) {
							tatalNum++;
						}
					}
					// The pressed index must be within both the checkbox and id arrays before
					// either is read.
					if (index < len && index < (sortSuccessIds == null ? 0 : sortSuccessIds.length)) {
						int taskId = Internal.GetTaskId(sortSuccessIds[index]);
						short isPost = Internal.GetIsPost(sortSuccessIds[index]);
						// Only officers with no task and no post can be toggled; unchecking is
						// allowed at any count.
						if (taskId <= 0 && isPost <= 0) {
							if (taskDispathCheckBox[index] == 1) {
								taskDispathCheckBox[index] = 0;
							} else {
								// Checking is refused at the required count: with 3 required and 3
								// checked, the limit tip appears and the box stays unchecked.
								if (tatalNum >= taskDetailOfficeNum) {
									UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2978, "di_超过委派上限", null), 1);
								} else {
									taskDispathCheckBox[index] = 1;
								}
							}
						}
					}
					// The checked ids are collected in sorted order and the overall rate is
					// recomputed with department and leader terms and the zero floor.
					int num = 0;
					for (int i = 0; i < len; i++) {
						if (taskDispathCheckBox[i] == 1) {
							num++;
						}
					}
					long[] all = sortSuccessIds;
					long[] temp = new long[num];
					int iii = 0;
					int allLen = all == null ? 0 : all.length;
					for (int i = 0; i < len; i++) {
						if (taskDispathCheckBox[i] == 1) {
							if (i < allLen) {
								temp[iii] = all[i];
								iii++;
							}
						}
					}
					taskDispatchSuccessTotal = getTaskSuccessPrecent(true, temp, taskDetailQualityId, taskDetailLevel, taskDetailTerrain, taskDetailTarget, taskDetailStateDec);
				}
			}
		}
		return -1;
	}
	/**
	 * Draws buttons, column headers, selection count and overall rate, then the clipped officer
	 * rows with their checkboxes.
	 */
	private static void drawTaskDispatchMain() {
		UIHandler.drawNewSecondUI((short) 12287);
		UtilAPI.drawButton(taskDispatch_return[0], taskDispatch_return[1], taskDispatch_return[4],
				taskDispatch_return[2], 2547, taskDispatch_btnsel == 1);
		UtilAPI.drawButton(taskDispatch_Btn[0], taskDispatch_Btn[1], taskDispatch_Btn[4],
				taskDispatch_Btn[2], 12301, taskDispatch_btnsel == 2);
		//listbox by face
		short x, y, width, height;
		x = taskDispatch_ListPos[0];
		y = taskDispatch_ListPos[1];
		width = taskDispatch_ListPos[2];
		height = taskDispatch_ListPos[3];
		
		UtilAPI.drawBox(5, x, y, width, height);
		UtilAPI.drawBox(5, x, y, width, height);
		int fontColor = UIHandler.SysFontColor[2];
		BasePaint.setColor(fontColor);
		
		// head
		int iiM = 80;
		int xx = x + 65, yy = y - UIHandler.FontH - 5;//文官，当前状态，成功率， 已选委派人数，任务成功率成率
		BasePaint.setColor(0xcc9900);
		String taskOffice = SentenceExtraction.getSentenceByTitle(2937, "di_文官", null);
		String taskState = SentenceExtraction.getSentenceByTitle(2982, "di_六部当前状态", null);
		String taskhaveWinRate = SentenceExtraction.getSentenceByTitle(2979, "di_成功率", null);
		String taskWinRate = SentenceExtraction.getSentenceByTitle(2970, "di_任务成功率", null);
		
		String haveNo = SentenceExtraction.getSentenceByTitle(2980, "di_已选委派人数", null);
		
		String levelUnit = SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
		String otherL = SentenceExtraction.getSentenceByTitle(1410, "di_推荐", null);
		BasePaint.drawString(taskOffice, xx, yy, 0);
		BasePaint.setColor(0xcc9900);
		BasePaint.drawString(taskState, xx + iiM, yy, 0);
		// The sort header's hit area is created once here, from the header text position.
		if (taskDispatch_sortBtn == null) {
			taskDispatch_sortBtn = new short[]{
					(short)(xx + iiM),
					(short)(yy),
					(short)(BasePaint.getStringWidth("当前状态") + 20),
					(short)(UIHandler.FontH),
			};
		}
		
		BasePaint.setColor(0xcc9900);
		BasePaint.drawString(taskhaveWinRate, xx + iiM * 2, yy, 0);
		int max = taskDispathCheckBox == null ? 0 : taskDispathCheckBox.length;
		int count1 = 0;
		for (int i = 0; i < max; i++) {
			if (taskDispathCheckBox[i] == 1) {
				count1++;
			}
		}
		String notice = haveNo + "3/3";
		int xxxx = x + (width - BasePaint.getStringWidth(notice)) / 2;
		int yy1 = y + height + 10;
		UtilAPI.drawStokeText(haveNo, xxxx, yy1, 0x112e28, 0x9f7f3a, 0);
		// Selected count over required count, for example 2/3.
		UtilAPI.drawStokeText(count1 + "/" + taskDetailOfficeNum, xxxx + BasePaint.getStringWidth(haveNo) + 5, yy1, 0x112e28, 0x9f7f3a, 0);
		BasePaint.setColor(0xffff00);
		notice = taskWinRate + "30%";
		xxxx = x + (width - BasePaint.getStringWidth(notice)) / 2;
		yy1 = y + height + 10 + UIHandler.FontH;
		UtilAPI.drawStokeText(taskWinRate, xxxx, yy1, 0x112e28, 0x9f7f3a, 0);
		UtilAPI.drawStokeText(taskDispatchSuccessTotal + "%", xxxx + BasePaint.getStringWidth(taskWinRate) + 5, yy1, 0x112e28, 0x9f7f3a, 0);
		int num = ItemList.getItemNum(TASKDISPATH_ITEMLIST);
		if (num == 0) {
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), UIHandler.NewSUIMainBakPos[0] + 15, UIHandler.NewSUIMainBakPos[4] + 40, 0xcccccc, 0, 0);
		} else {
			BasePaint.setColor(fontColor);
			//draw scroll
			int[] posInfo = ItemList.getPosInfo(TASKDISPATH_ITEMLIST);
			int offsetX = posInfo[0];
			int offsetY = posInfo[1];
			int offsetW = posInfo[2];
			int offsetHeight = posInfo[3];
			int righW = ItemList.drawScroll(TASKDISPATH_ITEMLIST, offsetX + offsetW, offsetY + 5, offsetHeight - 10) ? 0 : 20;
			int offsetWidth = offsetW + righW;
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(offsetX, offsetY, offsetWidth, offsetHeight);
			
			long[] taskDispatchIds = sortSuccessIds;
			int max1 = taskDispatchIds == null ? 0 : taskDispatchIds.length;
			int startY = offsetY - posInfo[4];
			int successMax = taskDispatchSuccess == null ? 0 : taskDispatchSuccess.length;
			
			long davcid;
			for (int i = 0; i < num; i++) {
				if (i >= max1) {break;}
				davcid = taskDispatchIds[i];
				int reIndex = i;
				int pos = ItemList.getItemPos(TASKDISPATH_ITEMLIST, reIndex);
				UtilAPI.drawBox(5, offsetX, startY + pos, offsetWidth, 60);
				int x1, y1;
				x1 = offsetX + 5;
				y1 = startY + pos;
				// Row: portrait, name and level, post text, the officer's bonus, and a marker for
				// the top rows.
				short officeIcon = UtilAPI.getAsynchronousIcon(Internal.GetHead(davcid), 0);
				int resW = BaseRes.getResWidth(officeIcon, 0), resH = BaseRes.getResHeight(officeIcon, 0);
				BaseRes.drawPng(officeIcon, x1, startY + pos + (60 - resH) / 2, 0);
				x1 += (resW + 5);
				String officeName = Internal.GetName(davcid);
				x1 += 5;
				y1 += 5;
				int officeLevel = Internal.GetLevel(davcid);
				BasePaint.drawString(officeName, x1, y1, 0);
				y1 += UIHandler.FontH + 5;
				BasePaint.drawString(officeLevel + levelUnit, x1, y1, 0);
				x1 += 80;
				y1 = startY + pos + (60 - UIHandler.FontH) / 2;
				BasePaint.drawString(Internal.GetPosts(davcid), x1, y1, 0);
				x1 += 90;
				if (reIndex < successMax) {
					BasePaint.drawString(taskDispatchSuccess[reIndex] + "%", x1, y1, 0);
				}
				// The first taskDetailOfficeNum rows, which after sorting are the highest bonuses
				// among officers, get the recommended marker.
				if (reIndex < taskDetailOfficeNum) {
					UtilAPI.drawStokeText(otherL, x1 + 60, y1, 0xffff00, 0, 0);
					BasePaint.setColor(fontColor);
				}
				String checkboxCMD = "taskDispatch_check" + reIndex;
				int xx1;
				// Each checkbox is moved to its row's scrolled position every frame.
				yy1 = posInfo[1] + ItemList.getItemPos(TASKDISPATH_ITEMLIST, reIndex) - ItemList.getPosInfo(TASKDISPATH_ITEMLIST)[4] + 8;
				xx1 = CommandList.getGroupCmdPosX(TASKDISPATH_COMMANDLIST, checkboxCMD);
				CommandList.setGroupCmdPos(TASKDISPATH_COMMANDLIST, checkboxCMD, xx1, yy1 + 5);
				yy1 = CommandList.getGroupCmdPosY(TASKDISPATH_COMMANDLIST, checkboxCMD);
				int taskId = Internal.GetTaskId(davcid);
				short isPost = Internal.GetIsPost(davcid);
				// Busy officers get no checkbox image, matching the rule that they cannot be
				// toggled.
				if (taskId <= 0 && isPost <= 0) {
					BaseRes.drawPng(8551, xx1, yy1, 0);
					if (reIndex < max) {
						if (taskDispathCheckBox[reIndex] == 1) {
							BaseRes.drawPng(8552, xx1, yy1, 0);
						}
					}
				}
			}
			
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}
	/**
	 * Enters the dispatch page in its main sub-state; must run before drawTaskDispatch reads the
	 * page arrays.
	 */
	private static void initTaskDispatch() {
		statusDispatch = statusDispatch_Main;
		initTaskDispatchMain();
	}
	/**
	 * Handles the dispatch page and its network wait; returns 1 only after the server accepts the
	 * dispatch.
	 */
	private static int runTaskDispatch() {
		if (statusDispatch == statusDispatch_Main) {
			int result = runTaskDispatchMain();
			if (result == 1) {
				// Collects the checked officer ids in sorted order for the request; with none
				// checked a tip is shown and no request is sent.
				int count1 = 0;
				int max = taskDispathCheckBox == null ? 0 : taskDispathCheckBox.length;
				for (int i = 0; i < max; i++) {
					if (taskDispathCheckBox[i] == 1) {
						count1++;
					}
				}
				long[] actrr = sortSuccessIds;
				long[] gcid = new long[count1];
				int index1 = 0;
				int actrrLen = actrr == null ? 0 : actrr.length;
				for (int i = 0; i < max; i++) {
					if (taskDispathCheckBox[i] == 1) {
						if (i < actrrLen) {
							gcid[index1] = actrr[i];
							index1++;
						}
					}
				}
				if (count1 == 0) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2981, "di_请选择委派的文官", null), 1);
				} else {
					statusDispatch = statusDispatch_connect;
					//发送协议 派遣任务
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null));
					UtilAPI.setIsTimeoutRetip(false);
					UtilAPI.setIsTip(false);
					CpInternal.Req_libutaskDispatch(taskDetailId, gcid);
				}
				return -1;
			}
			return result;
		} else if (statusDispatch == statusDispatch_connect) {
			// Same polling pattern as the other requests; a closed tip or a failed result returns
			// to the dispatch page with selections kept.
			if (UtilAPI.runComTip() >= 0) {
				statusDispatch = statusDispatch_Main;
			} else {
				if (CpInternal.Resp_libutaskdispatchTime_pro > 0) {
					if (CpInternal.Resp_libutaskdispatchTime_result == 0) {
						UtilAPI.initColorArrayFontTip(CpInternal.Resp_libutaskdispatchTime_resultInfo, 1);
						return 1;
					} else {
						UtilAPI.initColorArrayFontTip(CpInternal.Resp_libutaskdispatchTime_resultInfo, 1);
						statusDispatch = statusDispatch_Main;
					}
				}
			}
		}
		return -1;
	}
	/**
	 * In the connect sub-state only the tip is drawn.
	 */
	private static void drawTaskDispatch() {
		if (statusDispatch == statusDispatch_Main) {
			drawTaskDispatchMain();
		} else if (statusDispatch == statusDispatch_connect) {
			UtilAPI.drawComTip();
		}
	}

	
	//====================	count	==========================================================================
	

	private static final int statusDispatch_Main = 1;
	/**
	 * Sub-state within the dispatch page: checkbox list or waiting for the server.
	 */
	private static int statusDispatch;
	private static final int statusDispatch_connect = 2;
	
	//上次刷新时间，  今日刷新次数  刷新上限
	
	private static byte isTaskListRefresh;// 1:可以刷新   0: 不可刷新
	/**
	 * Absolute time in milliseconds, compared directly with PageMain.getCurTime().
	 */
	private static long taskListNextRefreshTime;

	/**
	 * Refreshes used today; Run compares it with taskRefreshMax before offering a paid refresh.
	 */
	private static short taskRefreshNum;
	private static short taskRefreshCountSalary;
	private static byte taskRefreshMax;
	/**
	 * Absolute time after which the daily count resets; 0 means none pending.
	 */
	private static long taskResetTime;
	/**
	 * Seconds taken off a task's needed time in the detail view.
	 */
	public static int remainSeconds;
	
	/**
	 * Checks time-based changes and returns 1 on the first one found, which makes Run rebuild the
	 * main screen; at most one change is applied per frame.
	 */
	private static int checkUpdate() {
		long curTime = PageMain.getCurTime();
		if (isTaskListRefresh == 0 && curTime - taskListNextRefreshTime > 0) {//可以刷新了
			isTaskListRefresh = 1;
			return 1;
		}
		// Once the reset time passes, the daily count and the price go back to 0 and 200.
		// taskResetTime is cleared here, so this branch fires only once until a new header
		// arrives from the server.
		if (taskResetTime > 0 && curTime - taskResetTime > 0) {//重置刷新次数
			taskResetTime = 0;
			taskRefreshNum = 0;
			taskRefreshCountSalary = 200;
			return 1;
		}
		// A running task whose finish time has passed is marked finished and its finish time
		// cleared, so its command switches to the claim button on rebuild.
		int len = taskIds == null ? 0 : taskIds.length;
		for (int i = 0; i < len; i++) {
			long finishTime = taskfinishTimes[i];
			if (taskStates[i] == 0 && finishTime > 0 && curTime - finishTime > 0) {//倒计时结束
				taskfinishTimes[i] = 0;
				taskStates[i] = 1;
				return 1;
			}
		}
		return -1;
	}
	
	//===================	Data	===========================================================================
	private static int[] taskIds;
	/**
	 * Task arrays below are parallel: index i in each describes the task with id taskIds[i].
	 */
	private static short[] taskScriptIds;
	private static short[] taskLevels;
	private static int[] taskSuccess;
	private static String[] taskNames;
	private static short[] taskStates;// 0:进行中,1:完成, -1:未派遣
	private static short[] taskQualitys;
	
	private static String[] taskKinds;
	private static short[][] awardItemIds, awardItemNums;
	private static int[] awardSalary;
	private static int[] taskExp;
	/**
	 * For running tasks an absolute time in milliseconds; 0 for a finished task.
	 */
	private static long[] taskfinishTimes;
	/**
	 * Needed time as read from the server, shown through secondToClockType.
	 */
	private static long[] taskNeedTimes;
	private static short[] taskOfficeNeedNums;
	private static short[] taskTerrains, taskTargets;
	private static short[][] taskStateDecs;
	/**
	 * Reads a task list from stream s: a byte count, then each task's id and record; listType 0
	 * also reads the per-officer bonus table. All arrays are reallocated, so the screen's lists
	 * must be rebuilt afterwards.
	 */
	public static void ReadTaskListData(String s, int listType) {
		int len = BaseIO.readByte(s);// taskLength
		taskIds = new int[len];
		taskScriptIds = new short[len];
		taskLevels = new short[len];
		taskStates = new short[len];
		taskSuccess = new int[len];
		taskNames = new String[len];
		taskQualitys = new short[len];
		taskKinds = new String[len];
		awardItemIds = new short[len][];
		awardItemNums = new short[len][];
		awardSalary = new int[len];
		taskExp = new int[len];
		taskOfficeNeedNums = new short[len];
		taskfinishTimes = new long[len];
		taskNeedTimes = new long[len];
		taskTerrains = new short[len];
		taskTargets = new short[len];
		taskStateDecs = new short[len][];
		for (int i = 0; i < len; i++) {
			int id = BaseIO.readInt(s);
			ReadSingleTask(id, i, s);
		}
		// Bonus table entries are a long officer id and a short percentage, used by
		// getFudiWenguanSuccess.
		if (listType == 0) {
			len = BaseIO.readByte(s);
			wenguanFudiSuccessIds = new long[len];
			wenguanFudiSuccessPrecents = new short[len];
			for (int i = 0; i < len; i++) {
				long ggcid = BaseIO
						.readLong(s);
				short ggprecent = BaseIO.readShort(s);
				wenguanFudiSuccessIds[i] = ggcid;
				wenguanFudiSuccessPrecents[i] = ggprecent;
			}
		}
	}
	/**
	 * Reads the list header in a fixed order, updates the department's red point from the refresh
	 * flag, then reads the task list from the same stream.
	 */
	public static void ReadTaskDatas(String s, int listType) {
		Internal.SetInternalSalary(BaseIO.readInt(s));// 现有俸禄
		isTaskListRefresh = BaseIO.readByte(s);// 是否可用刷新
		taskListNextRefreshTime = BaseIO.readLong(s);// 下次刷新时刻了
		taskRefreshNum = BaseIO.readShort(s);// 当日已刷新次数
		taskRefreshCountSalary = BaseIO.readShort(s);// 本次刷新需要花费的俸禄
		taskResetTime = BaseIO.readLong(s);// 下次重置次数的时刻
		taskRefreshMax = BaseIO.readByte(s);// 当日最大刷新次数
		remainSeconds = BaseIO.readInt(s);
		Internal.UpdateInternalRedPoint(InternalScript.DEPARTMENT_RAIT, isTaskListRefresh);
		ReadTaskListData(s, listType);
	}
	/**
	 * Reads one task record into slot index; field order must match the stream exactly since each
	 * read consumes bytes.
	 */
	private static void ReadSingleTask(int id, int index, String s) {
		taskIds[index] = id;
		// script id
		short scriptId = BaseIO.readShort(s);
		taskScriptIds[index] = scriptId;
		taskNames[index] = BaseIO.readUTF(s);
		taskLevels[index] = (short) BaseIO.readByte(s);// task level
		taskQualitys[index] = (short) BaseIO.readByte(s);// 品阶
		// A byte count precedes the required states; the reward items use the same
		// count-then-entries layout below.
		byte len = BaseIO.readByte(s);// taskState num
		taskStateDecs[index] = new short[len];
		for (int i = 0; i < len; i++) {
			short state = BaseIO.readShort(s);// taskState[i]
			taskStateDecs[index][i] = state;
		}
		taskTerrains[index] = BaseIO.readShort(s);// taskTerrain
		taskTargets[index] = BaseIO.readShort(s);// 任务目标
		taskOfficeNeedNums[index] = (short) BaseIO.readByte(s);// 委派文官需求数量
		short isLingQu = (short) BaseIO.readByte(s);// 是否可领取(0否1是)
		taskNeedTimes[index] = BaseIO.readInt(s);//
		taskfinishTimes[index] = BaseIO.readInt(s);
		taskExp[index] = BaseIO.readInt(s);//
		
		byte nune = BaseIO.readByte(s);// 奖励 num
		awardItemIds[index] = new short[nune];
		awardItemNums[index] = new short[nune];
		for (int i = 0; i < nune; i++) {
			short it = BaseIO.readShort(s);// awardItem[index]
			awardItemIds[index][i] = it;
			short nums = BaseIO.readByte(s);// awardNum[index]
			awardItemNums[index][i] = nums;
		}
		
		awardSalary[index] = BaseIO.readInt(s);
		taskSuccess[index] = BaseIO.readByte(s);
		// A claimable task with finish time 0 is finished (state 1); otherwise it is running
		// (state 0) and the remaining seconds become an absolute time. Any other flag means
		// undispatched (-1).
		if (isLingQu == 1) {//可领取
			taskStates[index] = 0;
			if (taskfinishTimes[index] == 0) {
				taskStates[index] = 1;
			} else {
				// Worked case: 90 seconds remaining at current time 1,000,000 ms gives 1,090,000.
				taskfinishTimes[index] = PageMain.getCurTime() + taskfinishTimes[index] * 1000;
			}
		} else {
			taskStates[index] = -1;
		}
		// The kind name comes from the script id's task type.
		short kindID = InternalScript.GetTaskType(scriptId);
		taskKinds[index] = InternalScript.GetTaskTypeName(kindID);
	}

	/**
	 * Updates one task in place; the record is applied only when its id is already in taskIds.
	 */
	public static void ReadSingleTaskFull(String s) {
		int id = BaseIO.readInt(s);
		int index = getTaskIdx(id);
		if (index >= 0) {
			ReadSingleTask(id, index, s);
		}
	}
	private static long[] wenguanFudiSuccessIds;
	private static short[] wenguanFudiSuccessPrecents;
	/**
	 * Linear lookup of an officer's bonus; returns 0 when the table is null or the id is absent.
	 */
	private static int getFudiWenguanSuccess(long gcid) {
		int len = wenguanFudiSuccessIds == null ? 0 : wenguanFudiSuccessIds.length;
		for (int i = 0; i < len; i++) {
			if (gcid == wenguanFudiSuccessIds[i]) {
				return wenguanFudiSuccessPrecents[i];
			}
		}
		return 0;
	}
	/**
	 * Linear search for a task id's array index; -1 when not found or when the list is null.
	 */
	private static int getTaskIdx(int id) {
		int len = taskIds == null ? 0 : taskIds.length;
		for (int i = 0; i < len; i++) {
			if (taskIds[i] == id) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Nulls the task arrays, so getTaskIdx returns -1 and list lengths read as 0 until new data is
	 * read.
	 */
	public static void ClearData() {
		taskIds = null;
		taskScriptIds = null;
		taskLevels = null;
		taskNames = null;
		taskStates = null;
		taskQualitys = null;
		
		taskKinds = null;
		awardItemIds = null;
		awardItemNums = null;
		awardSalary = null;
		taskExp = null;
		
		taskfinishTimes = null;
		taskNeedTimes = null;
		taskOfficeNeedNums = null;
		taskTerrains = null;
		taskTargets = null;
		taskStateDecs = null;
	}
	/**
	 * Adds officer level, terrain, target, skill, state and per-officer bonuses for the given
	 * officers; when the first argument is true it also adds department and leader terms and
	 * floors the total at 0.
	 */
	public static int getTaskSuccessPrecent(boolean isResetB3344, long[] ddd, short questReward, short taskLv, short taskTerrain, short taskTarget, short[] taskStates) {
		int officeNum = ddd == null ? 0 : ddd.length;
		int officeLevel = 0;
		byte terrainPlus = 0, targetPlus = 0;
		int skillPlus = 0;
		int stateNum = 0;
		int total = 0;
		int fudiPlus = 0;
		int flag = taskStates == null ? 0 : taskStates.length;
		// Each required state matched by an officer skill adds this per-state value, looked up by
		// the number of required states.
		short singleState = InternalScript.GetTaskSuccessByStateNum((short) flag);
		short singleStateXXX = singleState;
		// Tracks which required states are already matched so each counts once across all
		// officers.
		boolean[] haveState = new boolean[flag];
		for (int i = 0; i < flag; i++) {
			haveState[i] = false;
		}
		int wwWW = getJobTaskSuccess();
		for (int i = 0; i < officeNum; i++) {
			long gcId = ddd[i];
			short lv = Internal.GetLevel(gcId);
			Internal.GetLoyals(gcId);
			short officeJob = Internal.GetTalentId(gcId);
			
			short[] skills = Internal.GetSkill(gcId);
			short terrain = InternalScript.GetTaskState(officeJob);
			// The terrain and target bonuses are each applied once, from the first officer whose
			// talent-derived value matches.
			if (terrainPlus == 0) {
				if (terrain == taskTerrain) {
					//地形加成
					terrainPlus = InternalScript.GetTaskSuccess_Terrain_Plus();
				}
			}
			if (targetPlus == 0) {
				if (terrain == taskTarget) {
					//目标加成
					targetPlus = InternalScript.GetTaskSuccess_Target_Plus();
				}
			}
			// Level difference is scaled by separate up and down factors; for task level 10 with
			// factors 2 and 3, officers at 12 and 8 give +4 and -6, totalling -2.
			int lvDis = lv - taskLv;
			int officeLevel1 = 0;
			if (lvDis > 0) {
				officeLevel1 = lvDis * InternalScript.GetTaskSuccess_levelUp();
			} else {
				officeLevel1 = lvDis * InternalScript.GetTaskSuccess_levelDown();
			}
			int skillLeng = skills == null ? 0 : skills.length;
			for (int j = 0; j < skillLeng; j++) {
				skillPlus += InternalScript.GetTaskSuccessBySkillId(skills[j], questReward);
				//state
				short mState = InternalScript.GetTaskState(skills[j]);
				for (int k = 0; k < flag; k++) {
					if (!haveState[k]) {
						if (mState == taskStates[k]) {
							stateNum += singleStateXXX;
							haveState[k] = true;
						}
					}
				}
			}
			officeLevel += officeLevel1;
			fudiPlus += getFudiWenguanSuccess(gcId);
		}
		// The summed level term is clamped to the script's limits, so with an up limit of 5 a sum
		// of 8 counts as 5.
		int officeLevel1 = 0;
		if (officeLevel > 0) {
			officeLevel1 = officeLevel > InternalScript.GetTaskSuccess_levelUp_Max() ? InternalScript.GetTaskSuccess_levelUp_Max() : officeLevel;
		} else if (officeLevel < 0) {
			officeLevel1 = officeLevel < -InternalScript.GetTaskSuccess_levelDown_Max() ? -InternalScript.GetTaskSuccess_levelDown_Max() : officeLevel;
		}
		int resetNum = InternalScript.GetTaskSuccessPrecent(Internal.GetInternalLevel(InternalScript.DEPARTMENT_RAIT));
		// Per-officer rankings pass false, dropping department and leader terms so only the
		// officer's own contribution is compared.
		if (!isResetB3344) {
			resetNum = 0;
			wwWW = 0;
		}
		total = officeLevel1 + resetNum + wwWW + terrainPlus + targetPlus + stateNum + skillPlus + fudiPlus;
		// With the first argument true, a negative total such as -5 becomes 0.
		if (isResetB3344 && total < 0) {
			total = 0;
		}
		return total;
	}
	/**
	 * Bonus from the department leader's jobs, scaled by GetLoyals as a percentage; 0 without a
	 * leader or when GetIsPost is not 3.
	 */
	private static int getJobTaskSuccess() {
		//6部 委派文官总司
		int xxxx = 0;
		long ggId = Internal.GetInternalLeaderId(InternalScript.DEPARTMENT_RAIT);
		if (ggId > 0) {
			//base data
			short fdi = Internal.GetLoyals(ggId);
			short level = Internal.GetIsPost(ggId);
			short aaa = Internal.GetLevel(ggId);
			if (level == 3) {
				short[] jobId = Internal.GetJob(ggId);
				int l = jobId == null ? 0 : jobId.length;
				for (int i = 0; i < l; i++) {
					int ddd = InternalScript.GetTaskSuccessByJob(jobId[i], aaa);
					xxxx += ddd;
				}
				// Integer scaling: job bonuses 10 and 6 sum to 16, and with 75 from GetLoyals the
				// result is 16 * 75 / 100 = 12.
				xxxx = (xxxx * fdi) / 100;
			}
		}
		return xxxx;
	}
}
