/*
 * Runs a two-state login screen: a main menu and a chooser for the channel account kind. The main
 * menu has a kind field, account and password inputs, a save-password checkbox, login and return
 * buttons, and six small buttons. initLogin, runLogin and drawLogin each pick their branch from
 * status. The matching init must run before run or draw, because it rebuilds the named command
 * groups and item lists that the other two read. Each frame, runMainMenu copies entered text into
 * Login and acts on the selected command index. It can switch status to the chooser, which serves
 * login, register or account management according to ChooseStatus; when runChooseAcc returns 0,
 * control goes back to the main menu.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.Player;
import valneRen.game.CountryManager;
import valneRen.game.Login;
import valneRen.game.MainMenu;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class UCZB {
	public static int status; // 0为默认登陆界面，1为选择帐号界面
	public static final int STATUS_MAINMENU = 0;// 主菜单
	public static final int STATUS_CHOOSELIST = 1;// 帐号类型列表

	static final short MAINMENU_TILE_RESID = 1629;

	static final short RESID_SAVEPASSWORD = 1740;
	static final short RESID_LASTLOGIN = 1745;
	static final short RESID_ACCOUNT = 1751;
	static final short RESID_PASSWORD = 1743;

	static final short RESID_BIGBUTTON_LOGIN = 1755;
	static final short RESID_BIGBUTTON_CHANGESERVER = 1760;
	static final short RESID_BIGBUTTON_RETURN = 1762;
	/**
	 * Only the first two entries are placed as buttons, at command indices 4 (login) and 5
	 * (return), which runMainMenu maps to passportLogin and to leaving for PageMain.
	 */
	static final short[] resId_bigButton = { RESID_BIGBUTTON_LOGIN,
			RESID_BIGBUTTON_RETURN, RESID_BIGBUTTON_CHANGESERVER, };

	static final short RESID_BUTTON_REGIST = 1687;
	static final short RESID_BUTTON_ACCOUNTMANAGER = 1689;
	static final short RESID_BUTTON_FORGETPASSWORD = 1691;
	static final short RESID_BUTTON_SETTING = 1688;
	static final short RESID_BUTTON_HELP = 1690;
	static final short RESID_BUTTON_GAMECOMMUNITY = 1692;
	/**
	 * Parallel to dec_smallButton by position; both are read with the same counter, so entry n
	 * becomes command index 6 + n in the two rows of three.
	 */
	static final short[] resId_smallButton = { RESID_BUTTON_REGIST,
			RESID_BUTTON_SETTING, RESID_BUTTON_ACCOUNTMANAGER, 0x0C08,
			RESID_BUTTON_HELP, 0x06b5 };

	static final String[] dec_smallButton = { "注册账号", "游戏设置", "账号管理",
			"一键注册", "游戏帮助", "访问官网" };

	static int inputW, inputH;// 输入框
	static int buttonW1, buttonW2;// 按钮
	static int savePassWordW, savePassWordH;// 保存密码
	static int lastLoginW, lastLoginH;// 上次登陆
	static int lineSpace;

	static final int LOGIN_BAK = 1622;

	public static int boxX, boxY;
	public static int boxW, boxH;

	public final static int lrSpace = 15, udSpace = 15;

	public final static String loginBakImage = "loginBakImage";

	static boolean isInitBakImage = false;

	/**
	 * 全局变量
	 */
	static final String ACCOUNT = "account";
	static final String PASSWORD = "passWord";
	static String account = "";
	static String passWord = "";

	static boolean isSavePassWord = true;

	/**
	 * 菜单
	 */
	static String listName = "mainMenu";

	static int mainMenuIdx;
	/**
	 * Command indices follow creation order: 0 kind field, 1 account, 2 password, 3 checkbox, 4
	 * and 5 big buttons, 6 to 11 small buttons. runMainMenu jumps to names by offset from the end:
	 * length-4 is "b6" (index 9) and length-2 is "b8" (index 11).
	 */
	static String[] mainMenuCmdNames = { "i", "i1", "i2", "b0", "b1", "b2",
			"b3", "b4", "b5", "b6", "b7", "b8", "b9" };

	public static String chooseKind = " ";

	public static final String[] channelKinds = { "UC号", "三国号" };

	private static final int SW = BaseUtil.getScreenW();
	private static final int SH = BaseUtil.getScreenH();

	private static final int buttonH1 = UtilAPI
			.getButtonHeight(1);
	private static final int buttonH2 = UtilAPI
			.getButtonHeight(2);

	private static final int buttonH3 = UtilAPI
			.getButtonHeight(8);
	private static final int fontHeight = BasePaint.getFontHeight();

	public static void setStatus(int statusIN) {
		status = statusIN;
	}

	public static void initLogin() {
		if (status == STATUS_MAINMENU) {
			initMainMenu();
		} else if (status == STATUS_CHOOSELIST) {
			initChooseAcc(2);
		}
	}

	public static int runLogin() {
		if (status == STATUS_MAINMENU) {
			return runMainMenu();
		} else if (status == STATUS_CHOOSELIST) {
			if (runChooseAcc() == 0) {
				status = STATUS_MAINMENU;
			}
		}
		return -1;
	}

	public static void drawLogin() {
		if (status == STATUS_MAINMENU) {
			drawMainMenu();
		} else if (status == STATUS_CHOOSELIST) {
			drawChooseAcc();
		}
	}

	static void initBox() {
		final int base = 240;
		// Width grows with screen width; for SW=240, (480*220)/480 = 220, and for SW=480,
		// (720*220)/480 = 330, so boxX = (480-330)/2 = 75. boxH is the full screen height, which
		// makes boxY 0.
		boxW = ((SW + base) * 220) / (base + base);
		boxH = SH;
		boxX = (SW - boxW) / 2;
		boxY = (SH - boxH) / 2;
	}

	static void initMainMenu() {
		// The kind set here is later overwritten by the player's saved kind, falls back to the
		// first kind if that is empty, and is forced to the second kind for channels starting with
		// "000041".
		chooseKind = channelKinds[0];
		initBox();
		Login.initAccontInfo();
		account = Login.account;
		passWord = Login.passWord;
		initMainMenuInfo();
		chooseKind = Player.getChanelKind();
		if (chooseKind.equals(""))
			chooseKind = channelKinds[0];
		if (GameDef.getChannel().startsWith("000041"))
			chooseKind = channelKinds[1];
	}

	static void initMainMenuInfo() {
		mainMenuIdx = 0;
		inputH = BasePaint.getFontHeight() + 6;
		savePassWordW = BaseRes.getResWidth(RESID_SAVEPASSWORD, 0);
		savePassWordH = BaseRes.getResHeight(RESID_SAVEPASSWORD, 0);
		lastLoginW = BaseRes.getResWidth(RESID_LASTLOGIN, 0);
		lastLoginH = BaseRes.getResHeight(RESID_LASTLOGIN, 0);

		// Fixed heights of every row are summed, and the spare height is split into 8 gaps by
		// integer division. For example, with inputH 22, savePassWordH 20, buttonH1 30 and
		// buttonH2 25, h is 174 and, for boxH 320, lineSpace is (320-174-22-30)/8 = 11.
		int h = inputH * 2 + savePassWordH + +buttonH1 * 2 + buttonH2 * 2;
		lineSpace = (boxH - h - inputH - 2 * 15) / 8;
		Login.lineSpace = lineSpace;
		// The width leaves room for the label image plus a 4 px gap, matching drawMainMenu, which
		// draws each input at x + label width + 4.
		inputW = boxW - 2 * 15 - (BaseRes.getResWidth(RESID_ACCOUNT, 0) + 4);
		int leftX = boxX + 15;
		int topY = boxY + 15;
		int idx = 0;
		// The group is destroyed and rebuilt, so calling init again does not stack duplicate
		// commands under the same names.
		CommandList.destroy(listName, true);
		CommandList.newCmdGroup(listName);
		Command.newCmd(mainMenuCmdNames[idx], inputW, inputH);
		CommandList.addGroupCmd(listName, mainMenuCmdNames[idx], leftX,
				topY);
		topY += inputH + lineSpace;
		idx++;
		Command.newCmd(mainMenuCmdNames[idx], inputW, inputH);
		CommandList.addGroupCmd(listName, mainMenuCmdNames[idx], leftX,
				topY);
		topY += inputH + lineSpace;
		idx++;
		Command.newCmd(mainMenuCmdNames[idx], inputW, inputH);
		CommandList.addGroupCmd(listName, mainMenuCmdNames[idx], leftX,
				topY);
		topY += inputH + lineSpace;
		idx++;
		Command.newCmd(mainMenuCmdNames[idx],
				savePassWordW + 30, lastLoginH);
		CommandList.addGroupCmd(listName, mainMenuCmdNames[idx], leftX
				+ (boxW - 30 - savePassWordW * 2) / 2, topY);

		topY += savePassWordH + lineSpace;
		idx++;
		int Field = 10;
		// Both big buttons use the change-server image width plus 10 px, so they share one width.
		int w = BaseRes.getResWidth(RESID_BIGBUTTON_CHANGESERVER, 0)
				+ Field;
		for (int i = 0; i < 2; i++) {
			Command.newCmd(mainMenuCmdNames[idx], 1,
					resId_bigButton[i], resId_bigButton[i], null, w);
			CommandList.addGroupCmd(listName, mainMenuCmdNames[idx], leftX
					+ (boxW - 30 - w) / 2, topY);
			topY += buttonH1 + lineSpace;
			idx++;
		}
		topY += (lineSpace + 7);
		// Three equal columns; with boxW 220, buttonW is 67 and the columns start at leftX-6,
		// leftX+61 and leftX+128.
		int buttonW = (boxW - 18) / 3;
		int count = 0;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 3; j++) {
				Command.newCmd(mainMenuCmdNames[idx], 2,
						resId_smallButton[count], resId_smallButton[count],
						dec_smallButton[count], buttonW);
				CommandList.addGroupCmd(listName, mainMenuCmdNames[idx],
						leftX - 6 + buttonW * j,
						topY);
				idx++;
				count++;
			}
			topY += buttonH2 + lineSpace;
		}
	}

	/**
	 * An empty string from BaseInput is taken as no new entry, so the current account and password
	 * are kept and the fields cannot be cleared through this path.
	 */
	static int runMainMenu() {
		String str = BaseInput.getText(ACCOUNT);
		if (!str.equals("")) {
			account = str;
			Login.setAccount(account);
		}
		str = BaseInput.getText(PASSWORD);
		if (!str.equals("")) {
			passWord = str;
			Login.setPassword(passWord);
		}
		// These two key codes jump the selection straight to command indices 9 and 11 and then
		// clear input so the same press is not handled again.
		if (BaseInput.isSingleKeyPressed(131072)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(listName,
					mainMenuCmdNames[mainMenuCmdNames.length - 4]);
			BaseInput.clearState();
		} else {
			if (BaseInput.isSingleKeyPressed(262144)) {
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(listName,
						mainMenuCmdNames[mainMenuCmdNames.length - 2]);
				BaseInput.clearState();
			}
		}
		byte idx = CommandList.getSelectIdx(listName);
		// Any of these key codes is consumed here; on the kind field or the account field, the
		// button-select state is also reset.
		if (BaseInput.isSingleKeyPressed(8192)
				|| BaseInput.isSingleKeyPressed(16)
				|| BaseInput.isSingleKeyPressed(32)
				|| BaseInput.isSingleKeyPressed(64)
				|| BaseInput.isSingleKeyPressed(128)
				|| BaseInput.isSingleKeyPressed(256)
				|| BaseInput.isSingleKeyPressed(512)
				|| BaseInput.isSingleKeyPressed(1024)
				|| BaseInput.isSingleKeyPressed(2048)
				|| BaseInput.isSingleKeyPressed(4096)
				|| BaseInput.isSingleKeyPressed(16384)
				|| BaseInput.isSingleKeyPressed(32768)
				|| BaseInput.isSingleKeyPressed(4)
				|| BaseInput.isSingleKeyPressed(8)) {
			if (idx == 0 || idx == 1) {
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			} else {
				BaseInput.clearState();
			}
		}

		// A result ending in "2" is treated as activation, and the action is chosen from the
		// selection index, not from the command name.
		String cmd = CommandList.run(listName, 3);
		mainMenuIdx = CommandList.getSelectIdx(listName);
		if (cmd != null && cmd.endsWith("2")) {
			// Opens text entry under the ACCOUNT key; the text is read back at the top of this
			// method in a later frame.
			if (mainMenuIdx == 1) {
				BaseInput.showText(ACCOUNT, "账号", account, 0, 3,
						16, 3, false);
			} else if (mainMenuIdx == 2) {
				BaseInput.showText(PASSWORD, "密码", passWord, 0,
						6, 20, 3, true);
			} else if (mainMenuIdx == 3) {
				isSavePassWord = !isSavePassWord;
			} else if (mainMenuIdx == 4) {
				Login.passportLogin();
			} else if (mainMenuIdx == 5) {
				PageMain.setStatus(PageMain.STATUS_MAINMENU);
				MainMenu.init();
			} else if (mainMenuIdx == 6) {
				// Channels starting with "000041" skip the chooser and go straight to Login's
				// registration.
				if (GameDef.getChannel().startsWith("000041")) {
					Login.initRegist();
				} else {
					initChooseAcc(1);
					status = STATUS_CHOOSELIST;
					Login.setTempStatus(0);
				}
			} else if (mainMenuIdx == 7) {
				Login.setTempStatus(0);
				setTempStatus(0);
				Login.initGameSet();
			} else if (mainMenuIdx == 8) {
				// For "000041" channels, a Login.tempstatus of 38 is kept when opening account
				// management; otherwise both temp states are reset to 0. Other channels first open
				// the chooser in management mode.
				if (GameDef.getChannel().startsWith("000041")) {
					if (Login.tempstatus == 38) {
						Login.setTempStatus(38);
						Login.initAccountManager();
					} else {
						Login.setTempStatus(0);
						setTempStatus(0);
						Login.initAccountManager();
					}
				} else {
					initChooseAcc(2);
					status = STATUS_CHOOSELIST;
					setTempStatus(0);
				}
			} else if (mainMenuIdx == 9) {
				UtilAPI.initComTip("功能暂未开放");
			} else if (mainMenuIdx == 10) {
				Login.setTempStatus(0);
				setTempStatus(0);
				Login.status = 20;
				CountryManager.initIllu(Login.helpinfo);
			} else if (mainMenuIdx == 11) {
				if (GameDef.getChannel().startsWith("000036")
						|| GameDef.getChannel().startsWith("000041"))
				{
					UtilAPI.initComTip("功能暂未开放");
				} else {
					UtilAPI.initComBigTip("是否前往官网并退出游戏", 0);
					Login.status = 48;
					setTempStatus(0);
				}
			} else if (mainMenuIdx == 0
					&& !GameDef.getChannel().startsWith("000041")) {
				initChooseAcc(0);
				status = STATUS_CHOOSELIST;
				setTempStatus(0);

			}
		}
		// Every path returns -1, so runLogin never reports a result from the main menu.
		return -1;
	}

	static void drawMainMenu() {
		Login.drawLoginGeneralBak(MAINMENU_TILE_RESID);
		CommandList.draw(listName, true, true);
		// Only the first four commands get extra drawing on top of the group: label plus input for
		// indices 0 to 2, and the checkbox for index 3.
		for (int i = 0; i < 4; i++) {
			int x = CommandList.getGroupCmdPosX(listName, mainMenuCmdNames[i]);
			int y = CommandList.getGroupCmdPosY(listName, mainMenuCmdNames[i]);
			int w = Command.getCmdWidth(mainMenuCmdNames[i]);
			int h = Command.getCmdHeight(mainMenuCmdNames[i]);
			if (i == 0) {
				int resId = 3321;
				// The label is centred vertically on the command; with h 22 and an image height of
				// 16, it is drawn at y + 3.
				BaseRes.drawPng(resId, x, y + ((h - BaseRes.getResHeight(resId,
						0)) / 2), 0);
				UtilAPI.drawInput(x + BaseRes.getResWidth(resId, 0) + 4, y, w,
						h, (chooseKind), mainMenuIdx == i);
			}
			if (i == 1 || i == 2) {
				String pw = "";
				int resId = 0;
				if (i == 1) {
					pw = account;
					resId = RESID_ACCOUNT;
				} else {
					pw = passWord;
					resId = RESID_PASSWORD;
					// The password is shown as six asterisks whatever its length, or as nothing
					// when it is empty.
					int len = passWord.length();
					pw = "";
					if (len != 0) {
						pw = "******";
					}
				}
				BaseRes.drawPng(resId, x, y + ((h - BaseRes.getResHeight(resId,
						0)) / 2), 0);
				UtilAPI.drawInput(x + BaseRes.getResWidth(resId, 0) + 4, y, w,
						h, pw, mainMenuIdx == i);
			}

			if (i == 3) {
				// The checkbox top is set so its bottom edge meets the bottom of the command.
				UtilAPI.drawCheckBox(x, y + (h - BaseRes.getResHeight(0x678, 0)),
						isSavePassWord);
				BaseRes.drawPng(RESID_SAVEPASSWORD, x + w - savePassWordW, y, 0);
				if (mainMenuIdx == i) {
					// The highlight frame extends 6 px beyond the command on every side.
					UtilAPI.drawBox(3,
							x - 6, y
									- 6, w + 2
									* 6, h + 2
									* 6);
				}
			}
		}
	}

	public static void setTempStatus(int tempstatusIn) {
		tempstatus = tempstatusIn;
	}

	static int getTempStatus() {
		return tempstatus;
	}

	/**
	 * Starts at -1. In login mode, runChooseAcc copies this value into status, which is why the
	 * main menu sets it to 0 before opening the chooser.
	 */
	static int tempstatus = -1;

	/**
	 * 选择渠道
	 */
	static int ChooseStatus;// 0 is login , 1 is regist ;

	/**
	 * 0 while focus is on the item list, 1 while it is on the return button.
	 */
	static int ChooseIdx;

	static String ChooseAccList = "chooseacclist";

	static short BOX_W, BOX_H;
	static final int FONT_H = BasePaint.getFontHeight();

	static int FontH = BasePaint.getFontHeight();
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	/**
	 * Gaps scale from 5 px at a 240x320 screen; at width 480, GAP_X is 10 and BW is 60.
	 */
	static int GAP_X = 5 * SCREEN_W / 240;
	static int GAP_Y = 5 * SCREEN_H / 320;
	static int BW = 40 + 2 * GAP_X;
	static int BH = UtilAPI.getButtonHeight(8);

	/**
	 * Puts the return button 5 px inside the bottom-right corner of the second-level frame, and
	 * builds one list row per channel kind, each at least 40 px high. Focus is reset to the first
	 * row.
	 */
	static void initChooseAcc(int status) {
		ChooseStatus = status;
		BOX_W = (short) (UtilAPI.ComSecondUI_W - 15);
		BOX_H = (short) (UtilAPI.ComSecondUI_CONTENT_H - 15 - BH);
		CommandList.destroy(ChooseAccList, true);
		Command.newCmd("chooseReturn", 8, 2547, 2547, "", BW);
		if (CommandList.newCmdGroup(ChooseAccList) == 0) {
			CommandList.addGroupCmd(ChooseAccList, "chooseReturn",
					UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - BW,
					UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH);
		}

		ItemList.destroy(ChooseAccList);
		int h = FontH;
		if (h < 40)
			h = 40;
		short[] rect = new short[] { (short) (UtilAPI.ComSecondUI_X + 5),
				(short) (UtilAPI.ComSecondUI_CONTENT_Y + 5), BOX_W,
				(short) (BOX_H - 5), };
		if (ItemList.newItemList(ChooseAccList, rect) == 0) {
			for (int j = 0; j < 2; j++) {
				ItemList.addItem(ChooseAccList, h);
			}
		}
		ChooseIdx = 0;
		ItemList.setFocus(ChooseAccList, 0);
	}

	/**
	 * Returns 0 only when the return button is activated, except in management mode with
	 * Login.tempstatus 38, where Login.status is restored instead. Otherwise it returns -1.
	 */
	static int runChooseAcc() {
		String name = ChooseAccList;
		boolean commitFlag = false;
		int state = UtilAPI.runButtonSelect();
		int listIdx = ItemList.getSelectIdx(name);
		int itemIdx = 0;
		byte cmdIdx = CommandList.getSelectIdx(name);
		if (state == 0) {
			// While the return button holds focus, key code 1 moves focus back to the list.
			if (ChooseIdx == 1 && CommandList.getSelectIdx(name) == 0)
				if (BaseInput.isSingleKeyPressed(1)) {
					ChooseIdx = 0;
					BaseInput.clearState();
				}

			if (BaseInput.isSingleKeyPressed(262144)) {
				ChooseIdx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(name,
						CommandList.getCmdNum(name) - 1);
				BaseInput.clearState();
				return -1;
			}
			// The command group gets mode 3 while it has focus and 2 otherwise; the item list
			// below gets the reverse.
			String cmd = CommandList
					.run(name, ChooseIdx == 1 ? 3
							: 2);
			if (cmd.endsWith("2")) {
				commitFlag = true;
				BaseInput.clearState();
			} else if (cmd.endsWith("1")) {
				ChooseIdx = 1;
				return -1;
			}

			// With an empty list, focus moves to the return button.
			if (ItemList.getItemNum(name) <= 0 && ChooseIdx == 0) {
				ChooseIdx = 1;
			} else {
				itemIdx = ItemList.runItemList(name,
						(ChooseIdx == 0) ? 3
								: 2);
				// A result equal to the item count moves focus to the return button, a result of
				// -100 or less returns focus to the list, and 10000 or more counts as a commit.
				if (itemIdx == ItemList.getItemNum(name)
						&& ChooseIdx == 0) {
					ChooseIdx = 1;
				} else if (itemIdx <= -100) {
					ChooseIdx = 0;
				} else if (itemIdx >= 10000) {
					ChooseIdx = 0;
					commitFlag = true;
					BaseInput.clearState();
				}
			}
		}

		// listIdx was read before runItemList, so a commit acts on the row that was selected at
		// the start of this call.
		if (state == 2 || commitFlag == true) {
			if (ChooseIdx == 0) {
				// The list has exactly two rows, one per entry in channelKinds, so listIdx indexes
				// it directly.
				chooseKind = channelKinds[listIdx];
				if (ChooseStatus == 0) {
					status = getTempStatus();
				} else if (ChooseStatus == 1) {
					if (listIdx == 0) {
						UtilAPI.initComTip("暂未开放");
					} else if (listIdx == 1) {
						Login.initRegist();
					}
				} else if (ChooseStatus == 2) {
					if (listIdx == 0) {
						UtilAPI.initComBigTip("是否前往会员中心进行账号管理并退出游戏",
								0);
						Login.status = 55;
						if (Login.tempstatus == 38) {
							setTempStatus(38);
						} else {
							setTempStatus(0);

						}

					} else if (listIdx == 1) {
						if (Login.tempstatus == 38) {
							Login.setTempStatus(38);
							Login.initAccountManager();
						} else {
							Login.setTempStatus(0);
							setTempStatus(0);
							Login.initAccountManager();
						}
					}
				}
			} else if (ChooseIdx == 1 && cmdIdx == 0) {
				// cmdIdx 0 is the return button, the group's only command.
				if (ChooseStatus == 2
						&& Login.tempstatus == 38) {
					Login.status = Login.getTempStatus();
				} else {
					return 0;
				}
			}
		}
		return -1;
	}

	static void drawChooseAcc() {
		Login.drawLoginGeneralBak(MAINMENU_TILE_RESID);
		boolean com = true;
		// The title image is chosen by mode: login, register or manage.
		if (ChooseStatus == 0) {
			UIHandler.drawComSecondUI((short) 3322);
		} else if (ChooseStatus == 1) {
			UIHandler.drawComSecondUI((short) 3323);
		} else if (ChooseStatus == 2) {
			UIHandler.drawComSecondUI((short) 3324);
		}
		CommandList.draw(ChooseAccList, ChooseIdx == 1,
				false);
		int boxX = ItemList.getPosInfo(ChooseAccList)[0];
		int boxY = ItemList.getPosInfo(ChooseAccList)[1];
		int boxW = ItemList.getPosInfo(ChooseAccList)[2];
		int boxH = ItemList.getPosInfo(ChooseAccList)[3];
		// With com fixed to true, an empty list shows the loading message.
		if (ItemList.getItemNum(ChooseAccList) <= 0) {
			UtilAPI.drawBox(5, boxX, boxY, boxW, boxH);
			String str = com ? "数据请求中......" : "列表为空";
			UtilAPI.drawStokeText(str, boxX + 5, boxY + 10, 0x7ef8c3, 0x000000,
					0);// 列表显示
		} else {
			int h = BaseUtil.getScreenW() - 2 * UtilAPI.ComSecondUI_X - 20;
			UtilAPI.drawButton(boxX, UtilAPI.ComSecondUI_Y
					+ UtilAPI.ComSecondUI_H - 2 - BH - BH / 2, 10, h, "", false);
			ItemList.drawScroll(ChooseAccList, boxX + boxW, boxY, boxH);
			// Row height is the list's content height divided by the row count, less 3; for
			// content 80 with 2 rows, that is 37. The row count is above zero in this branch.
			int itemH = ItemList.getPosInfo(ChooseAccList)[5]
					/ ItemList.getItemNum(ChooseAccList) - 3;
			int offSet = ItemList.getPosInfo(ChooseAccList)[4];
			// The previous clip is saved and restored after the rows, so later drawing is not cut
			// to the list box.
			int[] rect = BasePaint.getClip();
			BasePaint.setClip(boxX, boxY - 3, boxW, boxH);
			for (int i = 0; i < ItemList.getItemNum(ChooseAccList); i++) {
				int y = ItemList.getItemPos(ChooseAccList, i);
				// A row is drawn only if some part of it lies inside the box after subtracting the
				// scroll offset.
				if ((y + itemH - offSet) > 0 && (y - offSet) <= boxH) {
					boolean flag = ItemList.getSelectIdx(ChooseAccList) == i
							&& (ChooseIdx == 0);
					UtilAPI.drawBox(5, boxX, boxY + y
							- offSet, boxW, itemH);
					if (ChooseStatus == 0) {
						BasePaint.drawString(
								String.valueOf(channelKinds[i]) + "登陆", boxX
										+ 5, boxY + y - offSet
										+ (itemH - FontH) / 2,
								0);
					} else if (ChooseStatus == 1) {
						BasePaint.drawString(
								String.valueOf(channelKinds[i]) + "注册", boxX
										+ 5, boxY + y - offSet
										+ (itemH - FontH) / 2,
								0);
					} else if (ChooseStatus == 2) {
						BasePaint.drawString(
								String.valueOf(channelKinds[i]) + "管理", boxX
										+ 5, boxY + y - offSet
										+ (itemH - FontH) / 2,
								0);
					}
					if (flag) {
						UtilAPI.drawBox(3,
								boxX - 2, boxY + y
										- 3 - offSet,
								boxW + 4, itemH + 6);
					}
				}
			}
			BasePaint.setClip(rect[0], rect[1], rect[2], rect[3]);
		}
	}
}
