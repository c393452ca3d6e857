/*
 * Runs the screens for moving a character to another server as a static state machine. run()
 * handles input and draw() paints for the screen held in `status`. The main menu leads to an
 * operate menu, which loads the rule and process texts and asks whether a move is allowed. The
 * server list and a confirm tip then send the commit, and after success a status request produces
 * the "shifting" screen with its countdown and cancel option. Network replies arrive later through
 * the resp* handlers, which read a BaseIO stream by key and hand results to the frame loop through
 * shared static fields and `status` changes.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.Nine1API;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.FrontUI;

public class PersonShiftServer {
	/**
	 * Holds one of the status_* values below. run and draw pick their branch from it, and values
	 * from status_restart upward are handled in one shared branch.
	 */
	public static byte status;
	public static final int status_switchaccount = -1;
	public static final int status_mainmenu = 0;
	public static final int status_operateMenu = 1;
	public static final int status_shiftIllustrate = 2;
	public static final int status_serverList = 3;
	public static final int status_passage = 4;
	public static final int status_shiftConfirm = 5;
	public static final int status_canShift = 6;
	public static final int status_shiftSUC = 9;
	/**
	 * status_restart through status_gameset (10 to 13) must stay at or above this value, because
	 * run and draw test `status >= status_restart` before splitting them apart.
	 */
	public static final int status_restart = 10;
	public static final int status_shifting = 11;
	public static final int status_shiftCancel = 12;
	public static final int status_gameset = 13;

	
	/**
	 * Moment the switch-account tip was confirmed, from BaseUtil.getCurTime. 0 means no exit is
	 * pending.
	 */
	static long ButtonTime=0;

	/**
	 * Height of the explanation box. initOperateMenu computes it from the wrapped text and
	 * drawOperateMenu reuses it, so the init must run first.
	 */
	public static short operateMenu_boxH;

	/**
	 * Set in runServerList from Login.targetKey[2] and Login.targetName[2], and sent by
	 * reqShiftserverCommit when the confirm tip is accepted.
	 */
	public static String sel_serverID;
	public static String sel_serverName;

	/**
	 * 0 when the server item list has focus, 1 when the return button has it.
	 */
	public static byte serverList_focus;

	/**
	 * Two-slot cache filled by respShiftServerIllu at the tab index the server sends.
	 * runOperateMenu reads slot 0 for the process text and slot 1 for the rules. It is created on
	 * the first reply.
	 */
	static String[] shiftServer_illu;//转服说明
	/**
	 * Each entry is a column index into the targetKey[2], targetName[2] and targetStatus[2]
	 * tables, in the order the server listed the allowed servers. It is rebuilt by
	 * respShiftServerCanMove.
	 */
	public static int[] shiftSer_idx;//转服可转服务器
	/**
	 * True only between reqShiftserverInfo and the next respShiftserverInfo, so the reply can tell
	 * a request made here from an unrequested one.
	 */
	public static boolean isReqSelf = false;

	/**
	 * Text built by respShiftserverInfo. It is kept so initShifting can rebuild the shifting tip
	 * when the user backs out of cancelling.
	 */
	public static String shiftserverinfo;
	/**
	 * Under UI level 1, respShiftserverInfo sets this to 1 if the last info reply answered
	 * reqShiftserverInfo and to 0 otherwise.
	 */
	static int ReqExport;

	public static void init() {
		// Starts on the main menu and builds its buttons. The Login tables are synced before any
		// server data is read.
		status = status_mainmenu;
		initMainMenu();
		initJudgeUIlevel();
		UIHandler.setSecondUIIsAlpha(false);
	}

	/** 判断使用的是哪个UI */
	static void initJudgeUIlevel() {
		// Only array and value references are copied, so Login and LoginNew share the same server
		// tables afterwards. Later code reads Login.targetKey and its neighbours, which is why
		// both response handlers call this again when Login.targetKey is still null.
		if (GameManager.getClientUiLevel() == 1) {//使用新的
			Login.targetTypeID = LoginNew.targetTypeID;
			Login.targetTypeName = LoginNew.targetTypeName;
			Login.targetTypeStat = LoginNew.targetTypeStat;
			Login.targetId = LoginNew.targetId;
			Login.targetKey = LoginNew.targetKey;
			Login.targetName = LoginNew.targetName;
			Login.targetURL = LoginNew.targetURL;
			Login.targetStatus = LoginNew.targetStatus;
			Login.miniClientVersion = LoginNew.miniClientVersion;
			Login.lastClientVersion = LoginNew.lastClientVersion;
			Login.clientUpdateURL = LoginNew.clientUpdateURL;
			Login.clientType = LoginNew.clientType;
			Login.resourceURL = LoginNew.resourceURL;
			Login.resPaths = LoginNew.resPaths;
			Login.serverVersion = LoginNew.serverVersion;
		}
	}

	public static void initShifting(int type, String tip) {
		// Type 0 shows a tip with a "cancel_shift" command and a return command. Type 1 shows a
		// plain tip and clears the tip flag, so input reaches run's status_shifting branch instead
		// of the overlay path. Callers pass the op_state from respShiftserverInfo as the type.
		status = status_shifting;
		if (type == 0) {
			UtilAPI.initTip(tip,
					new String[] {"cancel_shift", UtilAPI.tipCommandReturn},
					new short[] {3611, 2547},
					new String[] {"取消转服", ""},0);
		} else if (type == 1) {
			UtilAPI.initComTip(tip);
			UtilAPI.setIsTip(false);
		}
	}

	public static int run() {
		// While an overlay tip is active it takes all input and the state machine pauses. Any
		// non-negative choice clears the flag, and the current status resumes on the next frame.
		if (UtilAPI.isTip()) {//是否在提示状态
			int tipVal = UtilAPI.runComTip();
			if (tipVal >= 0) {
				UtilAPI.setIsTip(false);
			}
		} else {
			if (status == status_mainmenu) {
				// run returns 0 when this screen should close and -1 to stay. Leaving from the
				// main menu also resets FrontUI and destroys UIHandler state.
				if (runMainMenu() == 0) {
					FrontUI.state = 0;
					FrontUI.isGameSetStatus = false;
					UIHandler.destroy();
					return 0;
				}
			} else if (status == status_switchaccount) {//返回重登陆
				// Confirming does not exit at once. It shows a connect tip and stamps ButtonTime,
				// and because the status stays status_switchaccount this branch runs again each
				// frame until the timer below passes.
				int tipVal = UtilAPI.runComTip();
				if (tipVal == 0) {//确定
					ButtonTime = BaseUtil.getCurTime();
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2291, "di_\u91cd\u5f55\u6e38\u620f",
							null));
					UtilAPI.setIsTip(false);
				} else if (tipVal == 1) {//取消
					status = status_mainmenu;
				}
				// The exit happens only once more than 100 getCurTime units have passed since
				// confirmation, so the tip is visible first. ButtonTime is reset so the exit runs
				// once.
				if(ButtonTime!=0 && BaseUtil.getCurTime() - ButtonTime > 100){//提示显示一段时间后退出游戏
					ButtonTime = 0;
					Login.destroyPassportInfo();//销毁通行证信息
					LoginNew.destory();
					PageMain.exitGame();
				}
			} else if (status == status_operateMenu) {
				if (runOperateMenu() == 0) {//返回
					return 0;
				}
			} else if (status == status_shiftIllustrate) {
				if (UIHandler.runIllu() == 0) {
					status = status_operateMenu;
				}
			} else if (status == status_canShift) {//可以转服，返回值0：进入服务器列表，1：重新回到操作菜单
				// A reply of 0 builds the list from the shiftSer_idx just filled by
				// respShiftServerCanMove, and a reply of 1 goes back to the operate menu.
				int canShiftResult = UtilAPI.runComTip();
				if (canShiftResult == 0) {//确定，进入转服界面
					status = status_serverList;
					initServerList();
				} else if (canShiftResult == 1) {//关闭提示
					status = status_operateMenu;
				}
			} else if (status == status_serverList) {
				if (runServerList() == 0) {//返回操作菜单
					status = status_operateMenu;
				}
			} else if (status == status_shiftConfirm) {
				int tipVal = UtilAPI.runComTip();
				if (tipVal == 0) {//确定
					// Sends the commit and shows a connect tip. Status returns to the server list
					// underneath, and respShiftserverCommit switches to status_shiftSUC if the
					// server accepts.
					reqShiftserverCommit(sel_serverID, sel_serverName);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1733,
							"di_\u63d0\u793a\u63d0\u4ea4\u8f6c\u670d", null));
					status = status_serverList;
				} else if (tipVal == 1) {//取消
					status = status_serverList;
				}
			}
			else if (status == status_shiftSUC) {//转服成功
				// Any choice ends the current game session with PageMain.ExitGame(false) and then
				// asks for shift info. The reply's handler decides the next screen.
				int value = UtilAPI.runComTip();
				if(value>= 0){
					PageMain.ExitGame(false);
					reqShiftserverInfo();
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1750,
							"di_\u63d0\u793a\u8bf7\u6c42\u8f6c\u670d\u4fe1", null));
				}
			} else if (status >= status_restart) {
				// Counts down by subtracting the time elapsed since the last stored curTime, then
				// restamps it. Example: remainTime 5000 and 3000 elapsed since curTime leaves
				// 2000. It is treated as milliseconds, since respShiftserverInfo divides it by
				// 1000 for the clock text. At zero or below the screen shows a final tip and
				// closes.
				if(remainTime > 0){
					long curTime = PageMain.getCurTime();
					remainTime -= curTime - PersonShiftServer.curTime;
					PersonShiftServer.curTime = PageMain.getCurTime();
					if(remainTime <= 0){
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1753,
								"di_\u63d0\u793a\u89d2\u8272\u6570\u636e\u6b63\u8f6c\u5165\u4ed6\u670d", null));
						return 0;
					}
				}
				if (status == status_shifting) {
					int commandId = UtilAPI.runComTip();
					// getNormalTipCmd turns the chosen index into the command name given in
					// initShifting. "cancel_shift" opens a confirm tip, and any other non-negative
					// choice leaves the screen.
					if (UtilAPI.getNormalTipCmd(commandId).equals("cancel_shift")) {
						UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1747,
								"di_\u63d0\u793a\u786e\u5b9a\u8981\u53d6\u6d88\u8f6c\u670d", null),
								0);
						status = status_shiftCancel;
					} else if (commandId >= 0) {
						return 0;
					}
				} else if (status == status_shiftCancel) {
					int result = UtilAPI.runComTip();
					// Yes sends a cancel tagged type 0 and returns to status_shifting behind a
					// connect tip; cancelShiftServerResult moves on to status_restart if the
					// cancel succeeds. No rebuilds the shifting tip from the saved
					// shiftserverinfo.
					if (result == 0) {
						cancelShiftServer(0);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1613,
								"di_\u8054\u7f51\u53d6\u6d88\u8f6c\u670d", null));
						status = status_shifting;
					} else if (result == 1) {
						initShifting(0, shiftserverinfo);
					}
				} else if (status == status_restart) {
					int value = UtilAPI.runComTip();
					if (value == 0) {//确定
						// Confirming logs in again before leaving, and cancelling just leaves.
						Login.login();
						return 0;
					} else if (value == 1) {//取消
						return 0;
					}
				} else if (status == status_gameset) {
					// 0 leaves without saving, 1 saves the game settings and then leaves, and any
					// other value stays on the settings screen.
					int gameSetVal = Login.runGameSet();
					if (gameSetVal == 0) {//返回
						return 0;
					}
					if(gameSetVal == 1){//返回并保存设置
						GameManager.saveGameSet();
						return 0;
					}
				}
			}
		}
		return -1;
	}

	public static void draw() {
		// Dims the whole screen only under the new UI level and when the client UI limit is 0.
		if (UIHandler.getClientUiLimite() == 0) {
			if (GameManager.getClientUiLevel() == 1) {
				BasePaint.fillAlphaRect(UIHandler.
						DrawAlphValue[2][0],
						UIHandler.DrawAlphValue[2][1], 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
			}
		} //全体快速蒙灰
		if (status == status_mainmenu) {
			drawMainMenu();
		} else if (status == status_switchaccount) {
			UtilAPI.drawComTip();
		} else if (status == status_operateMenu) {
			drawOperateMenu(true);
		} else if (status == status_shiftIllustrate) {
			UIHandler.drawIllu();
		} else if (status == status_canShift) {
			UtilAPI.drawComTip();
		}
		else if (status == status_serverList) {
			drawServerList();
		}
		else if (status == status_shiftConfirm) {
			UtilAPI.drawComTip();
		}
		else if (status == status_shiftSUC) {
			UtilAPI.drawComTip();
		} else if (status >= status_restart && status != status_gameset) {
			Login.draw();
			if (status == status_shifting) {
				UtilAPI.drawComTip();
			} else if (status == status_shiftCancel) {
				UtilAPI.drawComTip();
			} else if (status == status_restart) {
				UtilAPI.drawComTip();
			}
		} else if (status == status_gameset) {
			Login.drawGameSet();
		}
		// The overlay tip is painted last so it lies on top of every screen. Its own dimming is
		// turned off.
		if (UtilAPI.isTip()) {
			UtilAPI.setTipIsAlph(false);//不要蒙灰
			UtilAPI.drawComTip();
		}
	}

	/**
	 * Deletes the group first so a repeat call rebuilds it. Only four commands get positions:
	 * settings, switch account, free shift and return.
	 */
	public static void initMainMenu() {
		String cmdGroup = "shiftMainmenu";
		CommandList.destroy(cmdGroup, true);
		Command.newCmd(cmdGroup + "gameset", 22, 891, 891, "系统设置",
				UtilAPI.getButtonWidth(22));
		Command.newCmd(cmdGroup + "freeServer", 22, 3610, 3610, "自由转服",
				UtilAPI.getButtonWidth(22));
		Command.newCmd(cmdGroup + "switch", 22, 890, 890, "切换账号",
				UtilAPI.getButtonWidth(22));
		Command.newCmd(cmdGroup + "nine1", 22, -1, -1, SentenceExtraction.getSentenceByTitle(1997,
				"di_\u6807\u9898\u4e2a\u4eba\u4e2d\u5fc3", null),
				UtilAPI.getButtonWidth(22));
		Command.newCmd(cmdGroup + "bbs", 22, -1, -1, SentenceExtraction.getSentenceByTitle(1999,
				"di_\u6807\u9898\u73a9\u5bb6\u8bba\u575b", null),
				UtilAPI.getButtonWidth(22));
		Command.newCmd(cmdGroup + "feedback", 22, -1, -1, "意见反馈", UtilAPI.getButtonWidth(22));
		Command.newCmd(cmdGroup + "jiuyouservice", 22, -1, -1, "九游服务", UtilAPI.getButtonWidth(22));
		Command.newCmd(cmdGroup + "return", 1, 2547, 2547, "", UIHandler.OBW);
		//确定主按钮之间的间距
		int space = 5;
		if (UIHandler.getBtnFlag()) {
			space = 14;
		}
		int buttonNum = 4;
		// Height of four stacked buttons plus return, padding and header. Example with
		// hypothetical values: button heights 40, 30 and 20 with space 5 give 3*45+30+30+20=215,
		// and on a 480-high screen startY is (480-215)/2+20 = 132+20 = 152.
		int mainPanelHeight = (buttonNum - 1) * (UtilAPI.getButtonHeight(22) + space)
				+ UtilAPI.getButtonHeight(1) + 30 + UtilAPI.getButtonHeight(9);

		//主界面起始位置
		int startY = (UIHandler.SCREEN_H - mainPanelHeight) / 2 + UtilAPI.getButtonHeight(9);

		// Positions are added only when newCmdGroup returns 0; any other value leaves the group as
		// it already is.
		int cmdNum = CommandList.newCmdGroup(cmdGroup);
		if (cmdNum == 0) {
			int btnIndex = 0;
			CommandList.addGroupCmd(cmdGroup, cmdGroup + "gameset",
					UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W / 2 - UtilAPI.getButtonWidth(22) / 2),
					startY + 10 + 5);
			btnIndex++;
			CommandList.addGroupCmd(cmdGroup, cmdGroup + "switch",
					UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W / 2 - UtilAPI.getButtonWidth(22) / 2),
					startY + btnIndex * (UtilAPI.getButtonHeight(22) + space) + 15);
			btnIndex++;
			CommandList.addGroupCmd(cmdGroup, cmdGroup + "freeServer",
					UtilAPI.ComSecondUI_X + (UtilAPI.ComSecondUI_W / 2 - UtilAPI.getButtonWidth(22) / 2),
					startY + btnIndex * (UtilAPI.getButtonHeight(22) + space) + 15);
			btnIndex++;
			// Right-aligned 5 pixels in from the panel edge, and bottom-aligned to the panel
			// computed above.
			CommandList.addGroupCmd(cmdGroup, cmdGroup + "return",
					UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - UIHandler.OBW,
					(UIHandler.SCREEN_H + mainPanelHeight) / 2 - UtilAPI.getButtonHeight(1));
		}
	}

	public static int runMainMenu() {
		// Key code 262144 acts as back here. The input state is cleared so the same press is not
		// seen again on the next frame.
		if (BaseInput.isSingleKeyPressed(262144)) {
			BaseInput.clearState();
			return 0;
		}
		String cmdGroup = "shiftMainmenu";
		String cmdVal = CommandList.run(cmdGroup, 3);
		// A CommandList.run result ending in "2" is taken as activation of the selected command,
		// which is then matched by name.
		if (cmdVal.endsWith("2")) {
			String cmdName = CommandList.getCmdName(cmdGroup, CommandList.getSelectIdx(cmdGroup));
			if (cmdName.equals(cmdGroup + "gameset")) {
				status = status_gameset;
				Login.initGameSet();
			} else if (cmdName.equals(cmdGroup + "switch")) {
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1755,
						"di_\u63d0\u793a\u8fd4\u56de\u91cd\u767b\u5f55", null),
						0);
				status = status_switchaccount;
			} else if (cmdName.equals(cmdGroup + "freeServer")) {//自由转服
				initOperateMenu();
				status = status_operateMenu;
			} else if(cmdName.equals(cmdGroup + "nine1")){
				Nine1API.pageIndex();
			} else if(cmdName.equals(cmdGroup + "jiuyouservice")){

			} else if(cmdName.equals(cmdGroup + "bbs")){

			} else if(cmdName.equals(cmdGroup + "feedback")){

			} else if (cmdName.equals(cmdGroup + "return")) {
				return 0;
			}
		}
		return -1;
	}

	public static void drawMainMenu() {
		final int space = 5;
		int buttonSel = UIHandler.getBtnFlag() ? 14 : space;
		// Uses the group's actual command count rather than the fixed 4 in initMainMenu, with the
		// same spacing rule, so the panel stays in step with the buttons. startY here has no
		// header offset, so the panel starts one header height above the first button.
		int mainPanelHeight = (CommandList.getCmdNum("shiftMainmenu") - 1)
				* (UtilAPI.getButtonHeight(22) + buttonSel)
				+ UtilAPI.getButtonHeight(1) + 30 + UtilAPI.getButtonHeight(9);
		int startY = (UIHandler.SCREEN_H - mainPanelHeight) / 2;
		UIHandler.drawComThirdUI((short) 394, UtilAPI.ComSecondUI_X, startY, UtilAPI.ComSecondUI_W,
				mainPanelHeight);
		BasePaint.setFont(-1, 14);
		CommandList.draw("shiftMainmenu", true, true);
		BasePaint.resetDefaultFont();
	}

	public static void initOperateMenu() {
		String cmdGroup = "shiftOperatemenu";
		int commandWidth = UtilAPI.getButtonWidth(40);
		CommandList.destroy(cmdGroup, true);
		Command.newCmd(cmdGroup + "rule", 9, 3604, 3604, "转服规则",
				UIHandler.NewSUIMainBakPos[2] / 2);
		Command.newCmd(cmdGroup + "process", 9, 3605, 3605, "转服流程",
				UIHandler.NewSUIMainBakPos[2] / 2);
		Command.newCmd(cmdGroup + "shift", 40, 3612, 3612, "转服", commandWidth);
		Command.newCmd(cmdGroup + "return", 40, 2547, 2547, "返回", commandWidth);
		// The box is the wrapped height of the explanation text plus 10 of padding.
		operateMenu_boxH = (short) (UtilAPI.getStringInRectHeight(SentenceExtraction.getSentenceByTitle(1729,
				"di_\u63d0\u793a\u8f6c\u670d\u529f\u80fd", null),
				UIHandler.NewSUIMainBakPos[2] - 20)
				+ 10);
		// Splits the space left below the box into three equal gaps around the two stacked
		// buttons. Example: a panel height of 300, a box of 100 and buttons 30 high give
		// (300-100-10-60)/3 = 43.
		int btnSpace = (UIHandler.NewSUIMainBakPos[5] - operateMenu_boxH - 10 - 2 * UtilAPI.getButtonHeight(9)) / 3;
		int startY = UIHandler.NewSUIMainBakPos[4] + 5 + operateMenu_boxH;

		int cmdNum = CommandList.newCmdGroup(cmdGroup);
		if (cmdNum == 0) {
			CommandList.addGroupCmd(cmdGroup, cmdGroup + "rule", UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] / 4,
					startY + btnSpace);
			CommandList.addGroupCmd(cmdGroup, cmdGroup + "process", UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] / 4,
					startY + 2 * btnSpace + UtilAPI.getButtonHeight(9));
			CommandList.addGroupCmd(cmdGroup, cmdGroup + "shift", UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(cmdGroup, cmdGroup + "return", UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - commandWidth, UIHandler.NewBtnY);
		}
	}

	public static int runOperateMenu() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		if (BaseInput.isSingleKeyPressed(262144)) {
			BaseInput.clearState();
			return 0;
		}
		String cmdVal = CommandList.run("shiftOperatemenu", 3);
		if (cmdVal.endsWith("2")) {
			// Index order follows the addGroupCmd order in initOperateMenu: rules 0, process 1,
			// shift 2, return 3.
			byte selIndex = CommandList.getSelectIdx("shiftOperatemenu");
			if (selIndex == 0) {//转服规则
				status = status_shiftIllustrate;
				// Shows the cached text when it is non-empty. Otherwise it shows a loading
				// sentence and requests the text, and respShiftServerIllu replaces the view when
				// the reply arrives.
				if (shiftServer_illu != null && shiftServer_illu[1] != null && shiftServer_illu[1].equals("") != true) {
					UIHandler.initIllu(shiftServer_illu[1], (short) 395, null, 0);
				} else {
					UIHandler.initIllu(SentenceExtraction.getSentenceByTitle(53,
							"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null), (short) 395, null, 0);
					reqShiftServerIllu(1);
				}
			} else if (selIndex == 1) {//转服流程
				status = status_shiftIllustrate;
				if (shiftServer_illu != null && shiftServer_illu[0] != null && shiftServer_illu[0].equals("") != true) {
					UIHandler.initIllu(shiftServer_illu[0], (short) 391, null, 0);
				} else {
					UIHandler.initIllu(SentenceExtraction.getSentenceByTitle(53,
							"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null), (short) 391, null, 0);
					reqShiftServerIllu(0);
				}
			} else if (selIndex == 2) {//转服
				// Status is not changed here. respShiftServerCanMove sets status_canShift or shows
				// a refusal tip while the menu stays open.
				reqShiftServerCanMove();
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1749,
						"di_\u63d0\u793a\u8bf7\u8f6c\u670d\u8d44\u683c", null));
			} else if (selIndex == 3) {//返回
				UIHandler.fillAlphaRect(1714690, 80, UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y,
						UtilAPI.ComSecondUI_W, UtilAPI.ComSecondUI_H);
				return 0;
			}
		}
		return -1;
	}

	public static void drawOperateMenu(boolean is_focus) {
		UIHandler.drawNewSecondUI((short) 392);

		int textY = UIHandler.NewSUIMainBakPos[4] + 5;
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, textY, UIHandler.NewSUIMainBakPos[2] - 10,
				operateMenu_boxH);
		UtilAPI.drawStokeTextRect(SentenceExtraction.getSentenceByTitle(1729,
				"di_\u63d0\u793a\u8f6c\u670d\u529f\u80fd", null),
				UIHandler.NewSUIMainBakPos[0] + 10, textY + 5, UIHandler.NewSUIMainBakPos[0] + 10, textY + 5,
				UIHandler.NewSUIMainBakPos[2] - 20, operateMenu_boxH, 16777215, 0);
		CommandList.draw("shiftOperatemenu", is_focus, is_focus);
	}

	public static void initServerList() {
		// Focus starts on the list. Items are added only for entries already in shiftSer_idx, one
		// item of height 35 each.
		serverList_focus = 0;
		String cmdGroup = "serverList";
		Command.destroy(cmdGroup);
		int commandWidth = UtilAPI.getButtonWidth(40);
		Command.newCmd(cmdGroup + "return", 40, 2547, 2547, "", commandWidth);

		int cmdNum = CommandList.newCmdGroup(cmdGroup);
		if (cmdNum == 0) {
			CommandList.addGroupCmd(cmdGroup, cmdGroup + "return",
					UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - commandWidth, UIHandler.NewBtnY);
		}
		ItemList.destroy(cmdGroup);
		int itemId = ItemList.newItemList(cmdGroup, new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 5),//x
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),//y
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),//w
				(short) (UIHandler.NewSUIMainBakPos[5] - 10)});//h
		if (itemId == 0) {
			if (shiftSer_idx != null) {
				for (int i = 0; i < shiftSer_idx.length; i++) {
					ItemList.addItem(cmdGroup, 35);
				}
			}
		}
	}

	public static int runServerList() {
		String cmdGroup = "serverList";
		if (UIHandler.runNewSUIReturn() == 0) {//返回
			Command.destroy(cmdGroup);
			ItemList.destroy(cmdGroup);
			return 0;
		}
		// A selection value of 0 lets the normal key handling below run. A value of 2 acts like
		// activating whichever element has focus.
		int selectValue = UtilAPI.runButtonSelect();
		boolean enterServer = false;
		if (selectValue == 0) {
			// With the return button focused, key 1, either tapped or held, moves focus back to
			// the list.
			if (serverList_focus == 1 && CommandList.getSelectIdx(cmdGroup) == 0) {//转服列表的返回
				if (BaseInput.isSingleKeyPressed(1)) {
					serverList_focus = 0;
					BaseInput.clearState();
					return -1;
				} else if (BaseInput.isSteadyKeyPressed(1)) {
					serverList_focus = 0;
					BaseInput.clearState();
					return -1;
				}
			}
			// Here the back key moves focus to the return button instead of leaving, so a second
			// activation is needed to exit.
			if (BaseInput.isSingleKeyPressed(262144)) {
				serverList_focus = 1;
				CommandList.setSelectIdx(cmdGroup, (byte) 0);
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
				return -1;
			}

			// Only the focused widget is run in mode 3; the other gets mode 2.
			String cmdVal = CommandList.run(cmdGroup, serverList_focus == 1 ? 3 : 2);
			if (cmdVal.endsWith("2")) {
				enterServer = true;
				BaseInput.clearState();
			} else if (cmdVal.endsWith("1")) {
				serverList_focus = 1;
				return -1;
			}

			int itemVal = ItemList.runItemList(cmdGroup, serverList_focus == 0 ? 3 : 2);
			// An empty list forces focus to the return button. A result equal to the item count
			// means the user moved past the last item, so focus goes to the button. A result of
			// -100 or less hands focus back to the list, and 10000 or more is an item activation.
			if (ItemList.getItemNum(cmdGroup) <= 0 && serverList_focus == 0) {
				serverList_focus = 1;
			} else if (itemVal == ItemList.getItemNum(cmdGroup) && serverList_focus == 0) {
				serverList_focus = 1;
				BaseInput.clearState();
			} else if (itemVal <= -100) {
				serverList_focus = 0;
			} else if (itemVal >= 10000) {
				enterServer = true;
				serverList_focus = 0;
			}
		}
		if (selectValue == 2 || enterServer) {
			if (serverList_focus == 0) {//服务器列表
				// The list index goes through shiftSer_idx to reach the server column. Example:
				// with shiftSer_idx = {4, 7}, item 1 picks column 7 of Login.targetKey[2].
				int idx = ItemList.getSelectIdx(cmdGroup);
				sel_serverID = Login.targetKey[2][shiftSer_idx[idx]];//选中的服务器ID
				sel_serverName = Login.targetName[2][shiftSer_idx[idx]];//选中的服务器名
				status = status_shiftConfirm;
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1726,
						"re_\u63d0\u793a\u786e\u5b9a\u8f6c\u5165\u65b0\u670d",
						new String[][]{{"服务器名",
								Login.targetName[2][shiftSer_idx[idx]]}}),0);//提示确定转服
				// Dims the second-level UI area behind the confirm tip being shown.
				BasePaint.fillAlphaRect(1714690, 80, UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y,
						UtilAPI.ComSecondUI_W, UtilAPI.ComSecondUI_H);
			} else if (serverList_focus == 1) {//返回键
				Command.destroy(cmdGroup);
				ItemList.destroy(cmdGroup);
				return 0;
			}
		}
		return -1;
	}

	public static void drawServerList() {
		UIHandler.drawNewSecondUI((short) 393);

		String cmdGroup = "serverList";
		CommandList.draw(cmdGroup, serverList_focus == 1, true);

		if (ItemList.getItemNum(cmdGroup) <= 0) {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5,
					UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null),
					UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 8321219,
					0,0);
		} else {
			int[] pos = ItemList.getPosInfo(cmdGroup);
			// pos holds x, y, w and h, and, going by their use below, pos[4] is the scroll offset
			// and pos[5] the total content height.
			int x = pos[0], y = pos[1], w = pos[2], h = pos[3];
			// drawScroll returning false means no bar was drawn, so the items widen by 20 to fill
			// the bar's space.
			w += (ItemList.drawScroll(cmdGroup, x + w, y + 5, h - 10) ? 0 : 20);

			final int space = 3;
			// Each item gets an equal share of the content height minus the gap. Example: content
			// height 380 with 10 items gives 38-3 = 35.
			int itemHeight = pos[5] / ItemList.getItemNum(cmdGroup) - space;
			int itocusY = pos[4];
			int[] oldClip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			for (int i = 0; i < ItemList.getItemNum(cmdGroup); i++) {
				int offsetY = ItemList.getItemPos(cmdGroup, i);
				// Skips items that lie wholly above or below the clipped window at the current
				// scroll offset.
				if (offsetY + itemHeight - itocusY > 0 && offsetY - itocusY <= h) {
					boolean is_focus = ItemList.getSelectIdx(cmdGroup) == i && serverList_focus == 0;
					UtilAPI.drawBox(5, x, y + offsetY - itocusY, w, itemHeight);
					int textY = y - itocusY + offsetY;
					UtilAPI.drawStokeText(i + "." + Login.targetName[2][shiftSer_idx[i]], x + 5,
							textY + (itemHeight - UIHandler.FontH) / 2, 8321219, 0,0);
					// The server's state label, looked up in Login.states by its targetStatus
					// code, is right-aligned 5 pixels from the item edge.
					UtilAPI.drawStokeText(Login.states[Login.targetStatus[2][shiftSer_idx[i]]], x
							+ w - 5 - BasePaint.getStringWidth(Login.states[Login.targetStatus[2][shiftSer_idx[i]]]),
							textY + (itemHeight - UIHandler.FontH) / 2, 8321219, 0,0);
					if (is_focus) {
						UtilAPI.drawBox(3, x - 2, y + offsetY - 3 - itocusY, w + 4, itemHeight + 6);
					}
				}
			}
			// Restores the caller's clip so later drawing is not cut to the list area.
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);

			UtilAPI.drawButton(x, y + h, 10, w, -1, false);
		}
	}

	public static void reqShiftServerIllu(int id) {
		String key = "reqShiftServerIllu";
		BaseIO.openDos(key);
		// The payload is the single tab byte, where 0 means process and 1 means rules, matching
		// the slots of shiftServer_illu.
		BaseIO.writeByte(key, (byte) id);
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_SHIFTSERVER_IILU, data);
	}

	public static void respShiftServerIllu(String key) {
		// The first int is read only to move past it. The second is used directly as the cache
		// slot, so it has to be 0 or 1.
		BaseIO.readInt(key);
		int shiftServerType_tab = BaseIO.readInt(key);
		String text = BaseIO.readUTF(key); //说明文字

		if (shiftServer_illu == null) {
			shiftServer_illu = new String[2];
		}
		shiftServer_illu[shiftServerType_tab] = text;
		UtilAPI.setIsTip(false);
		// On the new-UI login page the text opens in the new-style view. Elsewhere it uses the old
		// view, with the title picked by tab as in runOperateMenu.
		if (GameManager.getClientUiLevel() == 1 && PageMain.getStatus() == PageMain.STATUS_LOGINNEW) {
			UIHandler.initNewIllu(shiftServer_illu[shiftServerType_tab], 0);
		}else{
			UIHandler.initIllu(shiftServer_illu[shiftServerType_tab],
					shiftServerType_tab == 0 ? (short) 391 : (short) 395, null, 0);
		}
	}


	public static void reqShiftServerCanMove() {
		PacketBuffer.addSendPacket(PacketType.REQ_SHIFTSERVER_ABLE, new byte[0]);
	}

	public static void respShiftServerCanMove(String key) {
		if(GameManager.getClientUiLevel() == 1 && Login.targetKey == null){
			initJudgeUIlevel();
		}
		// Reply layout: an int flag and a text, followed, only when the flag is 1, by a short
		// count and that many server key strings.
		int isCanSend = BaseIO.readInt(key);
		String text = BaseIO.readUTF(key);
		UtilAPI.setIsTip(false);
		if (isCanSend == 1) {
			status = status_canShift;
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1728,
					"di_\u63d0\u793a\u8f6c\u670d\u63d0\u793a", null),
					0);
			short successNum = BaseIO.readShort(key);
			int canMove_Num = 0;
			String[] list = new String[successNum];
			// Two passes over the names: first count those found in targetKey[2] to size the
			// array, then record each match's column in server order. Unknown names are dropped.
			// Example: names A, X, B with keys {B, A} give shiftSer_idx = {1, 0}. The two branches
			// differ only in reading LoginNew's or Login's table.
			if (GameManager.getClientUiLevel() == 1) {
				for (int i = 0; i < successNum; i++) {
					String canMove_name = BaseIO.readUTF(key);
					list[i] = canMove_name;
					for (int j = 0; j < LoginNew.targetKey[2].length; j++) {
						if (canMove_name.equals(LoginNew.targetKey[2][j])) {
							canMove_Num++;
							break;
						}
					}
				}
				shiftSer_idx = new int[canMove_Num];
				int shiftSer_count = 0;
				for (int k = 0; k < successNum; k++) {
					for (int u = 0; u < LoginNew.targetKey[2].length; u++) {
						if (list[k].equals(LoginNew.targetKey[2][u])) {
							shiftSer_idx[shiftSer_count] = u;
							shiftSer_count++;
							break;
						}
					}
				}
			}else{
				for (int i = 0; i < successNum; i++) {
					String canMove_name = BaseIO.readUTF(key);
					list[i] = canMove_name;
					for (int j = 0; j < Login.targetKey[2].length; j++) {
						if (canMove_name.equals(Login.targetKey[2][j])) {
							canMove_Num++;
							break;
						}
					}
				}
				shiftSer_idx = new int[canMove_Num];
				int shiftSer_count = 0;
				for (int k = 0; k < successNum; k++) {
					for (int u = 0; u < Login.targetKey[2].length; u++) {
						if (list[k].equals(Login.targetKey[2][u])) {
							shiftSer_idx[shiftSer_count] = u;
							shiftSer_count++;
							break;
						}
					}
				}
			}
		} else {
			// When not allowed, the server's text is shown and status is left unchanged, so the
			// operate menu stays.
			UtilAPI.initColorArrayFontTip(text, 1);//不可以转
		}
	}

	public static void reqShiftserverCommit(String serverIDText, String serverNameText) {
		String key = "reqShiftserverCommit";
		BaseIO.openDos(key);
		// Payload is the server ID followed by the server name, both as UTF strings.
		BaseIO.writeUTF(key, serverIDText);
		BaseIO.writeUTF(key, serverNameText);
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_SHIFTSERVER_COMMIT, data);
	}

	public static void respShiftserverCommit(String key) {
		short isSuc = BaseIO.readShort(key);
		String text = BaseIO.readUTF(key);
		// The server's text is always shown. On success the tip flag is cleared so run's
		// status_shiftSUC branch, not the overlay path, reads the user's choice.
		UtilAPI.initComTip(text);
		if (isSuc == 1) {
			status = status_shiftSUC;
			UtilAPI.setIsTip(false);
		}
	}

	public static void setReqExport(int reqExport) {
		ReqExport = reqExport;
	}

	public static int getReqExport() {
		return ReqExport;
	}

	/** 请求转服信息,获取是自己或者他人 */
	public static void reqShiftserverInfo() {
		// The flag is set before sending so the reply handler sees it as its own request.
		isReqSelf = true;
		PacketBuffer.addSendPacket(PacketType.REQ_SHIFTSERVER_INFO, new byte[0]);
	}


	public static long curTime;
	public static long remainTime;
	public static void respShiftserverInfo(String key) {
		if(GameManager.getClientUiLevel() == 1 && Login.targetKey == null){
			initJudgeUIlevel();
		}
		// Fields are read in stream order: state byte, nickname, server ID, remaining time and, at
		// the very end, the shift CID. Moving a read changes every field after it.
		byte op_state = BaseIO.readByte(key);
		String nickName = BaseIO.readUTF(key);
		String serverID = BaseIO.readUTF(key);
		remainTime = BaseIO.readLong(key);
		curTime = PageMain.getCurTime();
		String tip = "";
		int serverIdx = -1;
		// State 0 builds a message with the remaining time, and state 1 builds one without it. In
		// each case the server-name form is used only when the ID is found in targetKey[2]. Any
		// other state leaves tip empty and shiftserverinfo unchanged.
		if(op_state == 0){
			for (int j = 0; j < Login.targetKey[2].length; j++) {
				if (serverID.equals(Login.targetKey[2][j])) {
					serverIdx = j;
					break;
				}
			}
			if(serverIdx >= 0){
			tip = SentenceExtraction.getSentenceByTitle(1725, "re_\u63d0\u793a\u6b63\u5728\u8f6c\u5165\u5b83\u670d1",
					new String[][]{{"服务器名", Login.targetName[2][serverIdx]},
					{"时间",UtilAPI.secondToClockType(remainTime / 1000)}});
			shiftserverinfo = tip+nickName;
			}else{
				tip = SentenceExtraction.getSentenceByTitle(1724, "re_\u63d0\u793a\u6b63\u5728\u8f6c\u5165\u5b83\u670d2",
						new String[][]{
						{"时间", UtilAPI.secondToClockType(remainTime / 1000)}});
				shiftserverinfo = tip+nickName;
			}
		}else if(op_state == 1){
			for (int j = 0; j < Login.targetKey[2].length; j++) {
				if (serverID.equals(Login.targetKey[2][j])) {
					serverIdx = j;
					break;
				}
			}
			if(serverIdx >= 0){
			tip = SentenceExtraction.getSentenceByTitle(1723, "re_\u63d0\u793a\u6b63\u5728\u8f6c\u5165\u5b83\u670d3",
					new String[][]{{"服务器名", Login.targetName[2][serverIdx]}});
			shiftserverinfo = tip+nickName;
			}else{
				tip = SentenceExtraction.getSentenceByTitle(1753,
						"di_\u63d0\u793a\u89d2\u8272\u6570\u636e\u6b63\u8f6c\u5165\u4ed6\u670d", null);
				shiftserverinfo = tip+nickName;
			}
		}
		UtilAPI.setIsTip(false);
		// The new UI hands the text, state and server index to LoginNew on its screen 11. The old
		// UI switches PageMain to this screen and shows the shifting tip with op_state as the tip
		// type.
		if (GameManager.getClientUiLevel() == 1) {//根据不同UI有不同的分支处理
			if(isReqSelf){
				setReqExport(1); // 此时表明是自己请求的
			}else{
				setReqExport(0);// 此时表明不是自己请求的
			}
			LoginNew.STATUS = 11;
			LoginNew.initPersonChangeSMain(shiftserverinfo, op_state,serverIdx);
		} else {
			Login.tipCancle();
			PageMain.setTempStatus(PageMain.STATUS_LOGIN);
			PageMain.setStatus(PageMain.STATUS_SHIFTSERVER);
			initShifting(op_state, shiftserverinfo);
		}
		// Cleared after use so a later reply without a request is counted as not self-requested.
		isReqSelf = false;
		// Read last because it is the final field of the reply. cancelShiftServer sends it back to
		// name the shift to cancel.
		shiftsever_CID = BaseIO.readLong(key);
	}

	public static long shiftsever_CID;
	public static void cancelShiftServer(int type) {
		String key = "cancelShiftServer";
		BaseIO.openDos(key);
		// Sends the CID stored by the last respShiftserverInfo, so that reply must have arrived
		// first.
		BaseIO.writeLong(key, shiftsever_CID);
		byte[] data = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_SHIFTSERVER_CANCEL, data);
		// Zeroing the response time marks the cancel as pending until cancelShiftServerResult
		// stamps it again. The type decides how that result is handled.
		respShiftServerCancelTime_pre = 0;
		cancelShiftServerReqType = type;
	}
	/**点取消转服选项的最近一次响应时间*/
	public static long respShiftServerCancelTime_pre;
	/**点取消转服选项的的响应结果,1:取消成功，其他:取消失败*/
	public static int respShiftServerCancelResult;
	/**点取消转服选项的的响应描述文字*/
	public static String respShiftServerCancelResultStr;

	public static void cancelShiftServerResult(String key) {
		// The time and the result fields are stored for every cancel type. Only type 0 also drives
		// the UI.
		respShiftServerCancelTime_pre = BaseUtil.getCurTime();

		short isSuc = BaseIO.readShort(key);
		String text = BaseIO.readUTF(key);
		respShiftServerCancelResult = isSuc;
		respShiftServerCancelResultStr = text;
		if(cancelShiftServerReqType == 0){
			//取消转服界面发起的请求
			if(GameManager.getClientUiLevel() == 1){
				// Under the new UI, success sets LoginNew.PersonStatus to 3 and failure to 4 after
				// the tip is shown. The old UI instead moves to status_restart on success and on
				// failure only shows the text.
				if (isSuc == 1) {
					//取消转服成功
					UtilAPI.initComBigTip(text+"\n"+SentenceExtraction.getSentenceByTitle(1745,
							"di_\u63d0\u793a\u662f\u5426\u767b\u5f55\u6e38\u620f", null),
							0);
					UtilAPI.setIsTip(false);
					LoginNew.PersonStatus = 3;
				} else {
					//取消转服失败
					UtilAPI.initComTip(text);
					UtilAPI.setIsTip(false);
					LoginNew.PersonStatus = 4;
				}
			}else{
				if (isSuc == 1) {
					UtilAPI.initComBigTip(text+"\n"+SentenceExtraction.getSentenceByTitle(1745,
							"di_\u63d0\u793a\u662f\u5426\u767b\u5f55\u6e38\u620f", null),
							0);
					UtilAPI.setIsTip(false);
					status = status_restart;
				} else {
					UtilAPI.initComTip(text);
				}
			}
		}else if(cancelShiftServerReqType == 1){
			//此类请求不做处理
		}
	}

	/**
	 * Set by cancelShiftServer and read by cancelShiftServerResult to choose whether the reply
	 * updates the UI.
	 */
	private static int cancelShiftServerReqType;
}
