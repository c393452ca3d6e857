/*
 * Runs a tabbed login screen with three tabs (login, register, account management) over one panel,
 * driven by the `status` field. `init` loads the saved account, lays out the login tab and enters
 * `STATUSIOS_MAIN`. After that, `run` and `draw` are called each frame and dispatch on `status`.
 * Every tab rebuilds the same command group `ComListLogIOS`. Only `initMainMenu` computes the
 * panel rectangle that `initRegesit` and `initManager` reuse, so it must run first. Login,
 * register and trial actions are passed to `Login`. When `BaseIO` reports connection style 0, they
 * first go through an HTTP config step, which later replays the action for the current tab.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.AppstoreAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

public class LoginIOS {
	/**
	 * One-shot flag for the trial tip. `setIsDemoTry` arms or clears it, and `getisDemoTip`
	 * consumes it.
	 */
	static boolean isDemoTip = true;
	/**
	 * 1 marks a trial session and 0 a regular one. Any other value reads as not trial.
	 */
	static byte isDemoTry;

	public static boolean getIsDemoTry() {
		if (isDemoTry == 1) {
			return true;
		} else if (isDemoTry == 0) {
			return false;
		}
		return false;
	}

	/**
	 * Besides storing the mode, this rearms the one-shot tip for a trial session (1) and clears it
	 * for any other value.
	 */
	public static void setIsDemoTry(int isDemo) {
		isDemoTry = (byte) isDemo;
		if (isDemoTry == 1) {
			isDemoTip = true;
		} else {
			isDemoTip = false;
		}
	}

	/**
	 * Returns true at most once per `setIsDemoTry(1)`, because the first qualifying call clears
	 * `isDemoTip`. While `Player.getRetrict()` is true it returns false and the tip stays armed.
	 */
	public static boolean getisDemoTip() {
		if (isDemoTip && isDemoTry == 1 && !Player.getRetrict()) {
			isDemoTip = false;
			return true;
		}
		return false;
	}

	/**
	 * Current sub-screen; `run` and `draw` branch on it. It stays 0 until `init` sets
	 * `STATUSIOS_MAIN`.
	 */
	public static int status = 0;
	public static final int STATUSIOS_MAIN = 1;
	public static final int STATUSIOS_TIP = 2;
	public static final int STATUSIOS_REGULAR = 3;
	public static final int STATUSIOS_UPDATEPASSWORD = 4;
	public static final int STATUSIOS_BANGDING = 5;
	public final static int STATUS_HTTPCONFIG = 6;
	public final static int STATUSIOS_REGESITRESULT = 7;
	public final static int STATUS_CARTON = 8;
	public final static int STATUS_FINDPASSWORD = 9;

	/**
	 * Id of the single command group that each tab destroys and rebuilds.
	 */
	static String ComListLogIOS = "comlistloginios";
	/**
	 * Panel rectangle; it is assigned only in `initMainMenu`.
	 */
	static int LoginPanel_X;
	static int LoginPanel_Y;
	static int LoginPanel_W;
	static int LoginPanel_H;

	/**
	 * Design-space size. The gaps below are derived from it when the class loads: `GAP_X` =
	 * 5*960/240 = 20 and `GAP_Y` = 5*640/320 = 10, so `BW` = 80 and `BW2` = 100.
	 */
	static int SCREEN_W = 960;
	static int SCREEN_H = 640;
	static int ComListSpace;
	static int ComListSpace_X;

	static int inputH = 0;
	static int inputW = 0;
	static int GAP_X = 5 * SCREEN_W / 240;
	static int inputRefreshW = 0;
	static int inputRefreshSmallW = 0;
	static int GAP_Y = 5 * SCREEN_H / 320;

	static int BW = 40 + 2 * GAP_X;
	static int BW2 = 60 + 2 * GAP_X;

	/**
	 * These heights are read from `BaseRes` and `UtilAPI` when the class is first initialized, so
	 * those resources must already be loadable at that point.
	 */
	static int Big_BH = BaseRes.getResHeight((short) 3630, 0);
	static int Small_BH = UtilAPI.getButtonHeight((short) 8);
	static short[] Button_Login;
	static short[] Button_Regiest;
	static short[] Button_Manager;
	static short[] Button_NULL;
	static short[] button_refresh;

	/**
	 * Rows follow the tabs: 0 login, 1 register, 2 management. The names also serve as `BaseInput`
	 * text ids. In rows 0 and 1, the leading entries are text inputs and the rest are buttons.
	 */
	static String[][] ComListBtnName = { { "accountIos", "passwordIos", "LoginBtn", "tryPalayBtn" },
			{ "ReaccountIos", "RepasswordIos", "surepasswordIos", "sureregeIos", "userreglarios" },
			{ "accountbangIos", "UpdatepasswordIos", "findpasswordIos" } };
	static String AccountRefresh = "accountrefresh";
	/**
	 * Resource ids parallel to `ComListBtnName`, with -1 for the input fields. `ComBtnResSel`
	 * holds the selected-state variants.
	 */
	static int[][] ComBtnRes = { { -1, -1, 3635, 3638 }, { -1, -1, -1, 3663, 3666 }, { 3657, 3658, 3660 } };
	static int[][] ComBtnResSel = { { -1, -1, 3636, 3639 }, { -1, -1, -1, 3665, 3656 }, { 3662, 3659, 3661 } };
	static String[][] ComBtnStr = { { "", "", "登陆", "试玩" }, { "", "", "", "注册", "用户协议" },
			{ "账号绑定", "修改密码", "找回密码" } };
	// 0=登录 1=注册 2=账号管理
	public static int IosLable_Idx = 0;
	/**
	 * Last text accepted for each field. The run methods copy into these only non-empty reads, so
	 * an empty read keeps the previous value.
	 */
	static String accountIos = "";
	static String passwordIos = "";
	static String accountRegesit = "";
	static String passwordRegesit = "";
	static String passwordSure = "";
	static int lrSpace = 0;
	/**
	 * Caret-blink frame counter shared by the drawing loops in `drawMainMenu`.
	 */
	public static int inputCount = 0;
	/**
	 * Set when a command group run returns a name ending in "1". `CommandList.draw` receives it,
	 * and `runMainMenu` clears it once `curState` no longer ends in "1".
	 */
	static boolean isButtonPress = false;

	static boolean getIsTabPoint() {
		return isButtonPress;
	}

	/**
	 * Last string returned by `CommandList.run`, read by `runMainMenu` to decide when to drop the
	 * tab flag.
	 */
	static String curState = "";

	static void setIsTabPoint(boolean isTabPoint) {
		isButtonPress = isTabPoint;
	}

	static String CurAccount = "";
	/**
	 * Index into `AccountStr`; `init` copies `AccountStr[1]` into `CurAccount`.
	 */
	static int switchAccount = 1;
	public static String[] AccountStr = { "UC号", "三国号" };
	static int[] AccountRes = { 3687, 3686, 3688, 3685 };
	static long ChooseAccountTime = 0;
	static boolean isChooseSel;

	public static String getCurAccount() {
		return CurAccount;
	}

	public static void setCurAccount(String CurAccount) {
		LoginIOS.CurAccount = CurAccount;
	}

	/**
	 * Worked sizes for a 960-wide design: panel width is 320, and panel height is 3*`Big_BH`+60.
	 * The panel is centred horizontally on the real screen. Its top leaves room below for one
	 * `Big_BH` plus 1/25 of the screen height. The three tab buttons sit in a row directly above
	 * the panel, each 320/3 = 106 wide, with the last one 2 wider.
	 */
	static void initMainMenu() {
		LoginPanel_W = SCREEN_W / 3;
		LoginPanel_H = 3 * Big_BH + 3 * 20;
		LoginPanel_X = (BaseUtil.getScreenW() - LoginPanel_W) / 2;
		LoginPanel_Y = BaseUtil.getScreenH() - LoginPanel_H - Big_BH - BaseUtil.getScreenH() / 25;
		inputH = BaseRes.getResHeight((short) 3622, 0);
		lrSpace = 20;
		// With a 320 panel: 320 - 60 - 2*(w+4), where w is that resource's width.
		inputW = LoginPanel_W - lrSpace * 3 - (2 * (BaseRes.getResWidth((short) 1751, 0) + 4));
		/** X Y W H */
		Button_Login = new short[] { (short) LoginPanel_X, (short) (LoginPanel_Y - Big_BH),
				(short) (LoginPanel_W / 3), (short) (Big_BH) };
		Button_Regiest = new short[] { (short) (LoginPanel_X + LoginPanel_W / 3), (short) (LoginPanel_Y - Big_BH),
				(short) (LoginPanel_W / 3), (short) (Big_BH) };
		Button_Manager = new short[] { (short) (LoginPanel_X + 2 * (LoginPanel_W / 3)),
				(short) (LoginPanel_Y - Big_BH), (short) (LoginPanel_W / 3 + 2), (short) (Big_BH) };
		// Splits the panel height left over after two inputs into five equal gaps.
		ComListSpace = (LoginPanel_H - 2 * inputH) / 5;
		// 2*W/2 equals W for any W, so this is 0. The two buttons therefore start at the panel's
		// left edge, side by side, each W/2 wide.
		ComListSpace_X = (LoginPanel_W - 2 * LoginPanel_W / 2) / 3;
		// The group is destroyed before recreation so a tab switch does not keep the previous
		// tab's commands.
		CommandList.destroy(ComListLogIOS, true);
		CommandList.newCmdGroup(ComListLogIOS);
		int ComBtnX = LoginPanel_X;
		int ComBtnY = LoginPanel_Y + 2 * ComListSpace;
		int inputCount = 2;
		// Inputs stack downward from two gaps below the panel top, each step being `inputH` plus
		// one gap. The x offset leaves room for the icons that `drawMainMenu` paints to the left
		// of each field.
		for (int i = 0; i < inputCount; i++) {
			Command.newCmd(ComListBtnName[0][i], 27, ComBtnRes[0][i], ComBtnRes[0][i], ComBtnStr[0][i], inputW);
			CommandList.addGroupCmd(ComListLogIOS, ComListBtnName[0][i], ComBtnX + lrSpace
					+ 2 * BaseRes.getResWidth((short) 3640, 0) + 4, ComBtnY);
			ComBtnY += ComListSpace + inputH;
		}
		int ComBtnSpace = ComBtnY + ComListSpace;
		for (int i = 0; i < inputCount; i++) {
			// The button row is placed at the panel's bottom edge and advances right by half the
			// panel width per button.
			ComBtnY = LoginPanel_Y + LoginPanel_H;
			Command.newCmd(ComListBtnName[0][i + inputCount], 26, ComBtnRes[0][i + inputCount],
					ComBtnResSel[0][i + inputCount], ComBtnStr[0][i + inputCount], LoginPanel_W / 2);
			CommandList.addGroupCmd(ComListLogIOS, ComListBtnName[0][i + inputCount], ComBtnX + ComListSpace_X, ComBtnY);
			ComBtnX += ComListSpace_X + LoginPanel_W / 2;
		}
		/** Init IosLabel */
		IosLable_Idx = 0;
	}

	/**
	 * Tab taps and the current tab's command group are handled only when `UtilAPI.runButtonSelect`
	 * returns 0. A return of 2 activates the selected entry through the tab's cmd method. A tab
	 * switch clears input and returns at once, so the newly built group is not run with this
	 * frame's pointer event. The result is always -1.
	 */
	static int runMainMenu() {
		int isButtonSelect = UtilAPI.runButtonSelect();
		if (isButtonSelect == 0) {
			if (BaseInput.isPointerAction((byte) 1, (short) Button_Login[0], (short) Button_Login[1],
					(short) Button_Login[2], (short) Button_Login[3])) {
				IosLable_Idx = 0;
				BaseInput.clearState();
				initMainMenu();
				return -1;
			}
			if (BaseInput.isPointerAction((byte) 1, (short) Button_Regiest[0], (short) Button_Regiest[1],
					(short) Button_Regiest[2], (short) Button_Regiest[3])) {
				IosLable_Idx = 1;
				BaseInput.clearState();
				initRegesit();
				return -1;
			}
			if (BaseInput.isPointerAction((byte) 1, (short) Button_Manager[0], (short) Button_Manager[1],
					(short) Button_Manager[2], (short) Button_Manager[3])) {
				initManager();
				IosLable_Idx = 2;
				BaseInput.clearState();
				return -1;
			}
			if (IosLable_Idx == 0) {
				runLogin();
			} else if (IosLable_Idx == 1) {
				runRegesit();
			} else if (IosLable_Idx == 2) {
				runManager();
			}
		}
		if (isButtonSelect == 2) {
			if (IosLable_Idx == 0) {
				cmdLogin();
			} else if (IosLable_Idx == 1) {
				cmdRegesit();
			} else if (IosLable_Idx == 2) {
				cmdManager();
			}
		}
		// On the main screen, the tab flag is dropped as soon as the last command result stops
		// ending in "1".
		if (getIsTabPoint() && status == LoginIOS.STATUSIOS_MAIN) {
			if (!curState.endsWith("1")) {
				setIsTabPoint(false);
			}
		}
		return -1;
	}

	/**
	 * The active tab is drawn 2 pixels higher with its selected resource. The panel box and the
	 * command group follow, then the field text and caret overlays for the current tab.
	 */
	static void drawMainMenu() {
		UtilAPI.drawButton(Button_Login[0], IosLable_Idx == 0 ? Button_Login[1] - 2 : Button_Login[1], 25,
				Button_Login[2], IosLable_Idx == 0 ? 3634 : 3633, IosLable_Idx == 0);
		UtilAPI.drawButton(Button_Regiest[0], IosLable_Idx == 1 ? Button_Regiest[1] - 2 : Button_Regiest[1], 25,
				Button_Regiest[2], IosLable_Idx == 1 ? 3653 : 3652, IosLable_Idx == 1);
		UtilAPI.drawButton(Button_Manager[0], IosLable_Idx == 2 ? Button_Manager[1] - 2 : Button_Manager[1], 25,
				Button_Manager[2], IosLable_Idx == 2 ? 3642 : 3641, IosLable_Idx == 2);
		UtilAPI.drawBox(12, LoginPanel_X, LoginPanel_Y, LoginPanel_W, LoginPanel_H);
		CommandList.draw(ComListLogIOS, getIsTabPoint(), false);

		if (IosLable_Idx == 0) {
			for (int i = 0; i < 2; i++) {
				int localX = CommandList.getGroupCmdPosX(ComListLogIOS, ComListBtnName[0][i]);
				int localY = CommandList.getGroupCmdPosY(ComListLogIOS, ComListBtnName[0][i]);
				Command.getCmdWidth(ComListBtnName[0][i]);
				int listH = Command.getCmdHeight(ComListBtnName[0][i]);
				if (i == 0 || i == 1) {
					// Each input gets an icon right-aligned 8 pixels left of the field and centred
					// vertically. A password shows six asterisks whatever its length, or nothing
					// when empty. Account text is centred on the full font height, password masks
					// on two thirds of it.
					int idx = (i == 0) ? 3640 : 3637;
					BaseRes.drawPng((short) idx, localX - 8 - BaseRes.getResWidth((short) idx, 0),
							localY + (listH - BaseRes.getResHeight((short) idx, 0)) / 2, 0);

					UtilAPI.drawString(
							i == 0 ? accountIos : passwordIos.length() == 0 ? "" : "******",
							localX + 5,
							localY + (BaseRes.getResHeight((short) 3622, 0) - (i == 0 ? BasePaint.getFontHeight()
									: 2 * BasePaint.getFontHeight() / 3)) / 2, 0, UIHandler.SysFontColor[0]);
				}
				// The counter rises once per field per frame, and the caret shows while counter
				// mod 40 is below 20. Its x is the field x plus 5 plus the width of the shown
				// text. The counter is reset only on a visible-caret tick once it passes 500.
				inputCount++;
				if (CommandList.getSelectIdx(ComListLogIOS) == i && inputCount % 40 < 20) {
					if (inputCount > 500) {
						inputCount = 0;
					}
					BasePaint.drawString("|",
							localX
									+ 5
									+ BasePaint.getStringWidth(i == 0 ? accountIos : passwordIos.length() == 0 ? ""
											: "******"), localY
									+ (BaseRes.getResHeight((short) 3622, 0) - BasePaint.getFontHeight()) / 2, 0);
				}
			}
		} else if (IosLable_Idx == 1) {
			// Same layout as the login tab, with three fields, a third icon for the confirm field,
			// and icons 4 pixels left of the field.
			for (int i = 0; i < 3; i++) {
				int localX = CommandList.getGroupCmdPosX(ComListLogIOS, ComListBtnName[1][i]);
				int localY = CommandList.getGroupCmdPosY(ComListLogIOS, ComListBtnName[1][i]);
				Command.getCmdWidth(ComListBtnName[1][i]);
				int listH = Command.getCmdHeight(ComListBtnName[1][i]);
				if (i == 0 || i == 1 || i == 2) {
					int idx = (i == 0) ? 3640 : ((i == 1) ? 3637 : 3664);
					BaseRes.drawPng((short) idx, localX - 4 - BaseRes.getResWidth((short) idx, 0),
							localY + (listH - BaseRes.getResHeight((short) idx, 0)) / 2, 0);

					UtilAPI.drawString((i == 0) ? accountRegesit : (i == 1 ? (passwordRegesit.length() == 0 ? ""
							: "******") : (passwordSure.length() == 0 ? "" : "******")),
							localX + 5,
							localY + (BaseRes.getResHeight((short) 3622, 0) - (i == 0 ? BasePaint.getFontHeight()
									: 2 * BasePaint.getFontHeight() / 3)) / 2, 0, UIHandler.SysFontColor[0]);
				}
				inputCount++;
				if (CommandList.getSelectIdx(ComListLogIOS) == i && inputCount % 40 < 20) {
					if (inputCount > 500) {
						inputCount = 0;
					}
					BasePaint.drawString(
							"|",
							localX
									+ 5
									+ BasePaint.getStringWidth(i == 0 ? accountRegesit : (i == 1 ? (passwordRegesit
											.length() == 0 ? "" : "******") : (passwordSure.length() == 0 ? ""
											: "******"))), localY
									+ (BaseRes.getResHeight((short) 3622, 0) - BasePaint.getFontHeight()) / 2, 0);
				}
			}
		} else if (IosLable_Idx == 2) {
			// The strip under the panel uses `Button_NULL`, which only `initManager` creates. Tab
			// 2 is only entered through `initManager`, so the array exists here.
			UtilAPI.drawButton(Button_NULL[0], Button_NULL[1], 26, Button_NULL[2], -1, false);
		}
	}

	/** Regesit */
	public static void initRegesit() {
		// Register layout: the panel height left over after three inputs is split into six gaps.
		// The three inputs stack as in the login tab, followed by entries 3 and 4 as half-width
		// buttons on the panel's bottom edge.
		CommandList.destroy(ComListLogIOS, true);
		CommandList.newCmdGroup(ComListLogIOS);
		ComListSpace = (LoginPanel_H - 3 * inputH) / 6;
		ComListSpace_X = (LoginPanel_W - 2 * LoginPanel_W / 2) / 3;
		lrSpace = 20;
		inputW = LoginPanel_W - lrSpace * 3 - (2 * (BaseRes.getResWidth((short) 1751, 0) + 4));
		int ComBtnX = LoginPanel_X;
		int ComBtnY = LoginPanel_Y + 2 * ComListSpace;
		int inputCount = 3;

		for (int i = 0; i < inputCount; i++) {
			Command.newCmd(ComListBtnName[1][i], 27, ComBtnRes[1][i], ComBtnRes[1][i], ComBtnStr[1][i], inputW);
			CommandList.addGroupCmd(ComListLogIOS, ComListBtnName[1][i], ComBtnX + lrSpace
					+ 2 * BaseRes.getResWidth((short) 3640, 0) + 4, ComBtnY);
			ComBtnY += ComListSpace + inputH;
		}
		int ComBtnSpace = ComBtnY + ComListSpace;
		for (int i = inputCount; i < inputCount + 2; i++) {
			ComBtnY = LoginPanel_Y + LoginPanel_H;
			Command.newCmd(ComListBtnName[1][i], 26, ComBtnRes[1][i], ComBtnResSel[1][i],
					ComBtnStr[1][i], LoginPanel_W / 2);
			CommandList.addGroupCmd(ComListLogIOS, ComListBtnName[1][i], ComBtnX + ComListSpace_X, ComBtnY);
			ComBtnX += ComListSpace_X + LoginPanel_W / 2;
		}
		IosLable_Idx = 1;
	}

	/** 账号管理 */
	static void initManager() {
		// Management layout: three half-width buttons are stacked and centred horizontally, for
		// example (320-160)/2 = 80 from the panel edge. A resource height takes the place of the
		// input height in the spacing.
		CommandList.destroy(ComListLogIOS, true);
		CommandList.newCmdGroup(ComListLogIOS);
		int fontH = BaseRes.getResHeight((short) 3624, 0);
		ComListSpace = (LoginPanel_H - 3 * fontH) / 6;
		ComListSpace_X = (LoginPanel_W - 1 * LoginPanel_W / 2) / 2;
		lrSpace = 20;
		inputW = LoginPanel_W - lrSpace * 3 - (2 * (BaseRes.getResWidth((short) 1751, 0) + 4));
		int ComBtnX = LoginPanel_X;
		int ComBtnY = LoginPanel_Y + 2 * ComListSpace;
		int inputCount = 3;
		for (int i = 0; i < inputCount; i++) {
			// The commands are created under the row-1 names, with the row-2 resources and labels.
			Command.newCmd(ComListBtnName[1][i], 26, ComBtnRes[2][i], ComBtnResSel[2][i],
					ComBtnStr[2][i], LoginPanel_W / 2);
			CommandList.addGroupCmd(ComListLogIOS, ComListBtnName[1][i], ComBtnX + ComListSpace_X, ComBtnY);
			ComBtnY += ComListSpace + fontH;
		}
		IosLable_Idx = 2;
		// Full-width strip just below the panel, drawn while this tab is active.
		Button_NULL = new short[] { (short) LoginPanel_X, (short) (LoginPanel_Y + LoginPanel_H),
				(short) LoginPanel_W, (short) (Big_BH) };
	}

	/**
	 * Copies non-empty field text into the local fields and into `Login`, then runs the group. A
	 * result ending in "2" activates the selected entry, and one ending in "1" raises the tab
	 * flag. It always returns -1.
	 */
	static int runLogin() {
		String tempAccount = BaseInput.getText(ComListBtnName[0][0]);

		if (!tempAccount.equals("")) {
			accountIos = tempAccount;
			Login.setAccount(accountIos);
		}
		String tempPassword = BaseInput.getText(ComListBtnName[0][1]);

		if (!tempPassword.equals("")) {
			passwordIos = tempPassword;
			Login.setPassword(passwordIos);
		}
		String buttonRet = CommandList.run(ComListLogIOS, 3);
		curState = buttonRet;
		if (buttonRet.endsWith("2")) {
			cmdLogin();
		} else if (buttonRet.endsWith("1")) {
			setIsTabPoint(true);
		}
		return -1;
	}

	/**
	 * Dispatches on the selected index. Indexes 0 and 1 open text entry for the account or
	 * password. Index 2 logs in, and treats an empty account plus empty password as a trial login.
	 * Index 3 is always a trial login.
	 */
	static void cmdLogin() {
		byte labelIdx = CommandList.getSelectIdx(ComListLogIOS);
		if (labelIdx == 0) {
			BaseInput.showText(ComListBtnName[0][0], SentenceExtraction.getSentenceByTitle(1366, "di_账号", null),
					accountIos, 0, (byte) 3, 16, (byte) 3, false);
		} else if (labelIdx == 1) {
			BaseInput.showText(ComListBtnName[0][1], SentenceExtraction.getSentenceByTitle(1367, "di_密码", null),
					passwordIos, 0, (byte) 6, 12, (byte) 3, true);
		} else if (labelIdx == 2) {
			// `Login` receives the credentials before branching, so a login deferred through the
			// HTTP config step uses them too.
			Login.account = accountIos;
			Login.passWord = passwordIos;
			if (accountIos.equals("") && passwordIos.equals("")) {
				// With connection style 0, the request is deferred to `runHttpConfig`. That method
				// reads `getIsDemoTry` on a later frame, which is why the trial mode is set here
				// in both paths.
				if (BaseIO.getHttpConnStyle() == 0) {
					initHttpConfig();
				} else {
					Login.reqDemoTryPassportLogin();
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1607, "di_联网试玩登录", null));
				}
				setIsDemoTry(1);
			} else {
				if (BaseIO.getHttpConnStyle() == 0) {
					initHttpConfig();
				} else {
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1606, "di_联网登录游戏", null));
					Login.passlogin();
				}
				setIsDemoTry(0);
			}
		} else if (labelIdx == 3) {
			if (BaseIO.getHttpConnStyle() == 0) {
				initHttpConfig();
			} else {
				Login.reqDemoTryPassportLogin();
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1607, "di_联网试玩登录", null));
			}
			setIsDemoTry(1);
		}
	}

	/**
	 * Same pattern as `runLogin` for the three register fields, but the values stay local until
	 * `cmdRegesit` packs them. A null group result is ignored.
	 */
	static int runRegesit() {
		String tempreAccount = BaseInput.getText(ComListBtnName[1][0]);

		if (!tempreAccount.equals("")) {
			accountRegesit = tempreAccount;
		}

		String temprePassword = BaseInput.getText(ComListBtnName[1][1]);

		if (!temprePassword.equals("")) {
			passwordRegesit = temprePassword;
		}
		String tempSurePassword = BaseInput.getText(ComListBtnName[1][2]);
		if (!tempSurePassword.equals("")) {
			passwordSure = tempSurePassword;
		}
		String buttonRet = CommandList.run(ComListLogIOS, 3);
		curState = buttonRet;
		if (buttonRet != null) {
			if (buttonRet.endsWith("2")) {
				cmdRegesit();
			} else if (buttonRet.endsWith("1")) {
				setIsTabPoint(true);
			}
		}
		return -1;
	}

	/**
	 * Indexes 0 to 2 open text entry. Index 3 packs account, password, confirmation and an empty
	 * fourth value into `Login.registInput`, then registers now or after HTTP config. Index 4
	 * switches to the user-treaty screen, which `run` drives until `Login.runUserTreaty` returns
	 * 0.
	 */
	static void cmdRegesit() {
		int labelIdx = CommandList.getSelectIdx(ComListLogIOS);
		if (labelIdx == 0) {
			BaseInput.showText(ComListBtnName[1][0], SentenceExtraction.getSentenceByTitle(1366, "di_账号", null),
					accountRegesit, 0, (byte) 3, 16, (byte) 3, false);
		} else if (labelIdx == 1) {
			BaseInput.showText(ComListBtnName[1][1], SentenceExtraction.getSentenceByTitle(1367, "di_密码", null),
					passwordRegesit, 0, (byte) 6, 12, (byte) 3, true);
		} else if (labelIdx == 2) {
			BaseInput.showText(ComListBtnName[1][2],
					SentenceExtraction.getSentenceByTitle(1540, "di_标题确认密码", null), passwordSure,
					0, (byte) 6, 12, (byte) 3, true);
		} else if (labelIdx == 3) {
			Login.registInput = new String[] { accountRegesit, passwordRegesit, passwordSure, "" };
			if (BaseIO.getHttpConnStyle() == 0) {
				initHttpConfig();
			} else {
				Login.regist();
			}
		} else if (labelIdx == 4) {
			/** Regular */
			status = STATUSIOS_REGULAR;
			Login.initUserTreaty(Login.userTreaty);
		}
		CommandList.setSelectIdx(ComListLogIOS, labelIdx);
		labelIdx = CommandList.getSelectIdx(ComListLogIOS);
	}

	static int runManager() {
		String buttonRet = CommandList.run(ComListLogIOS, 3);
		curState = buttonRet;

		if (buttonRet != null) {
			if (buttonRet.endsWith("2")) {
				cmdManager();
			} else if (buttonRet.endsWith("1")) {
				setIsTabPoint(true);
			}
		}
		return -1;
	}

	/**
	 * Index 0 requests bind info while `Login.bindInfo` is empty. Once it holds text, the same
	 * entry shows it in a `CountryManager` view under `STATUSIOS_BANGDING`. Index 2 follows the
	 * same two-step pattern with `Login.resetPassInfo`, and index 1 opens the password change
	 * screen.
	 */
	static void cmdManager() {
		int idx = CommandList.getSelectIdx(ComListLogIOS);
		if (idx == 0) {
			if (Login.bindInfo.equals("")) {
				Login.reqBindInfo();
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1453, "di_联网绑定信息", null));
			} else {
				status = STATUSIOS_BANGDING;
				CountryManager.initIllu(Login.bindInfo);
			}
		} else if (idx == 1) {
			status = STATUSIOS_UPDATEPASSWORD;
			Login.initAlterPassword();
		} else if (idx == 2) {
			if (Login.resetPassInfo.equals("")) {
				Login.reqResetPassword();
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1454, "di_联网密码信息", null));
			} else {
				UIHandler.initIllu(Login.resetPassInfo, (short) -1, SentenceExtraction.getSentenceByTitle(1554,
						"di_找回密码", null), 0);
				status = STATUS_FINDPASSWORD;
			}
		}
	}

	/**
	 * Clearing `isConfiged` makes the next `runHttpConfig` call probe the connection before
	 * anything else.
	 */
	static void initHttpConfig() {
		isConfiged = false;
		status = STATUS_HTTPCONFIG;
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1608, "di_联网为您适配", null));
		UtilAPI.setIsTip(false);
		UtilAPI.setTipIsAlph(false);
	}

	static boolean isConfiged = false;

	/**
	 * First phase: probe the config URL once and pick a message for result -1, 0 or any other
	 * value. Second phase: wait until the tip returns 0, then replay the pending action for the
	 * current tab and return to the main screen. Register replays use the `Login.registInput`
	 * already set, and the management tab replays a login.
	 */
	static void runHttpConfig() {
		if (!isConfiged) {
			int configStyle = BaseIO.httpConfig(GameDef.getHttpConfigUrl());
			String tipStr = "";
			if (configStyle == -1) {
				tipStr = SentenceExtraction.getSentenceByTitle(1618, "di_提示失败直连", null);
			} else if (configStyle == 0) {
				tipStr = SentenceExtraction.getSentenceByTitle(1513, "di_提示配置代理", null);
			} else {
				tipStr = SentenceExtraction.getSentenceByTitle(1514, "di_提示配置直连", null);
			}
			UtilAPI.initComTip(tipStr);
			UtilAPI.setIsTip(false);
			UtilAPI.setTipIsAlph(false);
			isConfiged = true;
		} else {
			if (UtilAPI.runComTip() == 0) {
				if (IosLable_Idx == 0) {
					if (getIsDemoTry()) {
						Login.reqDemoTryPassportLogin();
					} else {
						Login.passlogin();
					}
				} else if (IosLable_Idx == 1) {
					Login.regist();
				} else if (IosLable_Idx == 2) {
					if (getIsDemoTry()) {
						Login.reqDemoTryPassportLogin();
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1607, "di_联网试玩登录", null));
					} else {
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1606, "di_联网登录游戏", null));
						Login.passlogin();
					}
				}
				status = LoginIOS.STATUSIOS_MAIN;
			}
		}
	}

	static void drawHttpConfig() {
		UtilAPI.drawComTip();
	}

	/**
	 * Set to 0 by `initGameRetrict` and to 1 by `initGameRetrictTip`. `runGameRestrict` reads it
	 * when the confirm command is chosen.
	 */
	public static byte TipType;

	/**
	 * No page status is saved here, so confirming this tip exits the game and opens the register
	 * tab instead of returning to a previous page.
	 */
	public static void initGameRetrict() {
		TipType = 0;
		PageMain.setStatus(PageMain.STATUS_GAMERESTRICT);
		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1615, "di_提示升到11级", null));
		UtilAPI.setIsTip(false);
	}

	/**
	 * Saves the current page status so that confirming returns to it.
	 */
	public static void initGameRetrictTip() {
		TipType = 1;
		PageMain.setTempStatus(PageMain.getStatus());
		PageMain.setStatus(PageMain.STATUS_GAMERESTRICT);
		UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1616, "di_提示玩到11级", null));
		UtilAPI.setIsTip(false);
	}

	/**
	 * Role level recorded when "later" is chosen in the rating prompt; it is -1 until then.
	 */
	public static int last_tip_level = -1;
	public static final int TIP_LEVEL_LIMIT = 15;
	public static boolean isPingJiaGuo = false;

	/**
	 * Saves the current page status and shows a rating prompt with three commands, using the same
	 * restriction page as the level tips.
	 */
	public static void initGameRestrictPingjia() {
		PageMain.setTempStatus(PageMain.getStatus());
		PageMain.setStatus(PageMain.STATUS_GAMERESTRICT);
		String[] cmds = { "pingjia_yes", "pingjia_no", "pingjia_later" };
		short[] cmdImgIds = { 3620, 3621, 3655 };
		String[] cmdStrs = { "是", "否", "稍候提示" };
		UtilAPI.initTip(SentenceExtraction.getSentenceByTitle(1617, "di_提示进行评价", null), cmds, cmdImgIds, cmdStrs, 0);
	}

	/**
	 * Acts once `runComTip` returns an index of 0 or more, mapping it to a command name. Confirm
	 * branches on `TipType`. Each rating choice restores the saved page. "Yes" and "no" also close
	 * the rating prompt, and "yes" opens store rating. "Later" records the role level.
	 */
	public static void runGameRestrict() {
		int tipResult = UtilAPI.runComTip();
		if (tipResult >= 0) {
			String[] cmds = { "pingjia_yes", "pingjia_no", "pingjia_later" };
			String cmdCallBack = UtilAPI.getNormalTipCmd(tipResult);
			if (cmdCallBack.equals(UtilAPI.tipCommandSure)) {
				if (TipType == 0) {
					PageMain.exitGame();
					IosLable_Idx = 1;
					LoginIOS.initRegesit();
				} else if (TipType == 1) {
					PageMain.setStatus(PageMain.getTempStatus());
				}
			} else if (cmdCallBack.equals(cmds[0])) {
				PageMain.setStatus(PageMain.getTempStatus());
				GameManager.closeLoginPingjia();
				AppstoreAPI.toAssess();
			} else if (cmdCallBack.equals(cmds[1])) {
				PageMain.setStatus(PageMain.getTempStatus());
				GameManager.closeLoginPingjia();
			} else if (cmdCallBack.equals(cmds[2])) {
				PageMain.setStatus(PageMain.getTempStatus());
				last_tip_level = Role.getLevel();
			}
		}
	}

	public static void drawGameRestrict() {
		UtilAPI.drawComTip();
	}

	/**
	 * The saved account is loaded before the layout so the first draw shows stored values. The
	 * layout is built before any other tab method can reuse the panel geometry.
	 */
	public static void init() {
		initReadAccountRms();
		initMainMenu();
		CurAccount = AccountStr[switchAccount];
		status = LoginIOS.STATUSIOS_MAIN;
	}

	/** ReadRecord */
	static void initReadAccountRms() {
		Player.loadAccount();
		accountIos = Player.getAccount();
		passwordIos = Player.getPassword();
	}

	public static void setStatus(int s) {
		status = s;
	}

	public static int getStatus() {
		return status;
	}

	/**
	 * While a common tip is up, only the tip runs, and it closes when `runComTip` returns 0 or
	 * more. Otherwise the sub-screen for `status` runs. The result is -1 except for a non-zero
	 * value from the bind view, which is passed to the caller.
	 */
	public static int run() {
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() >= 0) {
				UtilAPI.isTip = false;
			}
		} else {
			if (status == LoginIOS.STATUSIOS_MAIN) {
				return runMainMenu();
			} else if (status == LoginIOS.STATUSIOS_REGULAR) {
				if (Login.runUserTreaty() == 0) {
					CommandList.destroy("treaty", true);
					InfoPanel.destroy("treaty");
					status = LoginIOS.STATUSIOS_MAIN;
				}
			} else if (status == LoginIOS.STATUSIOS_UPDATEPASSWORD) {
				Login.runAlterPassword();
			} else if (status == LoginIOS.STATUSIOS_BANGDING) {
				int result = CountryManager.runIllu();
				if (result != 0) {
					return result;
				} else {
					status = LoginIOS.STATUSIOS_MAIN;
				}
			} else if (status == STATUS_HTTPCONFIG) {
				runHttpConfig();
			} else if (status == STATUSIOS_REGESITRESULT) {
				Login.runRegistSUC();
			} else if (status == STATUS_CARTON) {
				MainMenu.run();
			} else if (status == STATUS_FINDPASSWORD) {
				if (UIHandler.runIllu() == 0) {
					status = STATUSIOS_MAIN;
				}
			}

		}
		return -1;
	}

	/**
	 * The carton status draws only `MainMenu`. Every other status draws the background and tab
	 * panel, then its overlay, then the version string 4 pixels from the right edge. A common tip
	 * is drawn last, on top, in all statuses.
	 */
	public static void draw() {
		if (status == STATUS_CARTON) {
			MainMenu.draw();
		} else {
			MainMenu.drawBak();
			drawMainMenu();
			if (status == LoginIOS.STATUSIOS_MAIN) {
			} else if (status == LoginIOS.STATUSIOS_REGULAR) {
				Login.drawUserTreaty((short) 3306);

			} else if (status == LoginIOS.STATUSIOS_UPDATEPASSWORD) {
				Login.drawAlterPassword();
			} else if (status == LoginIOS.STATUSIOS_BANGDING) {
				CountryManager.drawIllu("", (short) -1);
			} else if (status == STATUS_HTTPCONFIG) {
				drawHttpConfig();
			} else if (status == STATUSIOS_REGESITRESULT) {
				Login.drawRegistSUC();
			} else if (status == STATUS_FINDPASSWORD) {
				UIHandler.drawIllu();
			}
			UtilAPI.drawStokeText(GameDef.getFullVersion(),
					BaseUtil.getScreenW() - 4 - BasePaint.getStringWidth(GameDef.getFullVersion()), 1,
					UIHandler.SysFontColor[0], 0, 0);
		}
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	/**
	 * From here, `run` forwards each frame to `MainMenu.run` until something else changes
	 * `status`.
	 */
	public static void initCarton() {
		status = STATUS_CARTON;
	}
}
