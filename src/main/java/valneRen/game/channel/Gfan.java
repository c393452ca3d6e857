/*
 * Builds, runs and draws a login menu for the Gfan channel, and holds recharge order fields that
 * are sent to the passport server. initLogin loads the saved account and lays out eight commands
 * in the "mainMenu" group inside the Login box. runMainMenu runs each frame: it copies typed text
 * into the static fields, pushes them to Login and acts on the selected index. drawMainMenu draws
 * labels, inputs and the checkbox over the group. Commands are named by position in
 * mainMenuCmdNames, so the layout order and the index checks in runMainMenu must stay aligned.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.extAPI.GfanAPI;

import valneRen.PageMain;
import valneRen.conn.PassportConn;
import valneRen.data.Player;
import valneRen.game.CountryManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

/**
 * GFAN类
 */
public class Gfan {
	public static byte status_gfan;
	// 充值状态
	static int gfanStatus;
	public final static int RECHARGESTATUS_RECHARGEORDER = 0;
	public final static int RECHARGESTATUS_GOTOPAY = 1;

	// GFan的登陆信息
	public final static int GFAN_LOGIN = 2;
	public final static int GFANREGISTRATION = 3; // 注册界面
	public final static int GFAN_MAINMENU = 4; // 主页面

	public static String usepass = "";
	public static String usemail = "";

	public static int balance = 0;
	public static String username = "";
	public static String p_Order = "";
	public static String p_serial = "";
	public static String rechargemoney = "";
	public static String myp_Order = "";

	// 主界面
	static final short MAINMENU_TILE_RESID = 1629; // 标题UI

	static final short RESID_SAVEPASSWORD = 1740; // 保存密码
	static final short RESID_LASTLOGIN = 1745; // 最近登录

	static final short RESID_ACCOUNT = 7726; // 帐号
	static final short RESID_PASSWORD = 1743; // 密码

	static final short RESID_BIGBUTTON_LOGIN = 1755; // 登录
	static final short RESID_BIGBUTTON_CHANGESERVER = 1760; // 切换账号
	static final short RESID_BIGBUTTON_RETURN = 1762; // 退出游戏
	/**
	 * The order is login, return, change-account; the layout loop uses only the first two.
	 */
	static final short[] resId_bigButton = { RESID_BIGBUTTON_LOGIN, RESID_BIGBUTTON_RETURN, RESID_BIGBUTTON_CHANGESERVER };

	static final short RESID_BUTTON_REGIST = 1687; // 注册账号
	static final short RESID_BUTTON_ACCOUNTMANAGER = 1689; // 账号管理
	static final short RESID_BUTTON_FORGETPASSWORD = 1691; // 找回密码
	static final short RESID_BUTTON_SETTING = 1688; // 游戏设置
	static final short RESID_BUTTON_HELP = 1690; // 游戏帮助
	static final short RESID_BUTTON_GAMECOMMUNITY = 1692; // 游戏社区
	/**
	 * These are paired by index with dec_smallButton, so both arrays need the same order and
	 * length.
	 */
	static final short[] resId_smallButton = {RESID_BUTTON_REGIST, RESID_BUTTON_SETTING, RESID_BUTTON_HELP };
	static final String[] dec_smallButton = new String[] { "注册账号", "游戏设置", "游戏帮助" };
	static int inputW, inputH, buttonW1, buttonW2;
	static int savePassWordW, savePassWordH, lastLoginW, lastLoginH;
	static int lineSpace;

	// ---------------------------------------------------------------------
	// 帐号和密码

	public final static String ACCOUNT = "account";
	public final static String PASSWORD = "passWord";

	public static String account = "";
	public static String passWord = "";
	public static boolean isSavePassWord = true;
 
	// ---------------------------------------------------------------------
	// 登录界面

	public static String listName = "mainMenu";
	public static int mainMenuIdx = 0;
	/**
	 * Indexes 0–1 are the inputs, 2 is the checkbox, 3–4 are the big buttons and 5–7 are the small
	 * buttons; runMainMenu's selection indexes follow this order.
	 */
	static String[] mainMenuCmdNames = { "i1", "i2", "b0", "b1", "b2", "b3","b4","b5" };
	/**
	 * Button heights are read once, when the class is initialised.
	 */
	private final static int buttonH1 = UtilAPI.getButtonHeight(1), buttonH2 = UtilAPI.getButtonHeight(2);

	// ---------------------------------------------------------------------
	// 逻辑控制

	static int status = 0;
	final static int STATUS_MAINMENU = 0;

	// ---------------------------------------------------------------------
	// 初始化

	public static void initLogin() {
		// 初始化主界面
		initMainMenu();
	}

	public static void initMainMenu() {
		// 状态
		status = STATUS_MAINMENU;
		// 初始化账号信息
		initAccontInfo();
		// 初始化主页面
		initMainMenuInfo();

	}

	/**
	 * 加载帐号和密码信息
	 */
	static void initAccontInfo() {
		Player.loadAccount();
		account = Player.getAccount();
		passWord = Player.getPassword();
	}

	public static void setacountandP(String acc) {
		account = acc;
	
		// Choosing an account clears the password in both login flows.
		passWord = "";
		Login.setAccount(account);
		LoginNew.setAccount(account);
		Login.setPassword(passWord);
		LoginNew.setPassword(passWord);
	}


	// ---------------------------------------------------------------------
	// 运行

	public static int runLogin() {
		if (status == STATUS_MAINMENU) {
			return runMainMenu();
		}

		return -1;
	}

	// ---------------------------------------------------------------------
	// 绘制

	public static void drawLogin() {
		if (status == STATUS_MAINMENU) {
			drawMainMenu();
		}
	}

	// ---------------------------------------------------------------------
	// 初始化主界面

	/**
	 * 初始化主页面信息
	 */
	static void initMainMenuInfo() {
		mainMenuIdx = 0;

		// -----------------------------------------------------------------
		// 计算页面布局

		inputH = BasePaint.getFontHeight() + 6;

		// 记住密码
		savePassWordW = BaseRes.getResWidth(RESID_SAVEPASSWORD, 0);
		savePassWordH = BaseRes.getResHeight(RESID_SAVEPASSWORD, 0);

		// 最近登录
		lastLoginW = BaseRes.getResWidth(RESID_LASTLOGIN, 0);
		lastLoginH = BaseRes.getResHeight(RESID_LASTLOGIN, 0);

		// 中间的行高
		int lineTotalH = inputH * 2 + savePassWordH + buttonH1 * 2 + buttonH2;
		// Spare height after a 30 px margin is split into nine gaps; e.g. boxH 400 and lineTotalH
		// 250 give (400-250-30)/9 = 13. If the box is too small this goes negative and rows
		// overlap.
		lineSpace = (Login.boxH - lineTotalH - 30) / 9;

		// 输入框宽
		inputW = Login.boxW - 30 - (BaseRes.getResWidth(RESID_ACCOUNT, 0) + 4);

		// -----------------------------------------------------------------
		// 初始化坐标

		int x = Login.boxX + 15;
		int y = Login.boxY + lineSpace + 15;
		int index = 0;
		// 创建组
		CommandList.destroy(listName, true);
		CommandList.newCmdGroup(listName);

		// 输入框
			// 第一项
			Command.newCmd(mainMenuCmdNames[index], inputW, inputH);
			CommandList.addGroupCmd(listName, mainMenuCmdNames[index], x, y);
			y += inputH + lineSpace;
			index = index + 1;
			
			Command.newCmd(mainMenuCmdNames[index], inputW, inputH);
			CommandList.addGroupCmd(listName, mainMenuCmdNames[index], x, y);
			y += inputH + lineSpace;

			index = index + 1;

			// 选择框
			int w = savePassWordW + 30;
			Command.newCmd(mainMenuCmdNames[index], w, lastLoginH);
			// The checkbox is centred using twice its image width: x + (boxW - 30 -
			// 2*savePassWordW)/2.
			CommandList.addGroupCmd(listName, mainMenuCmdNames[index], x + (Login.boxW - 30 - savePassWordW * 2) / 2, y);
			y += savePassWordH + lineSpace;

			// 按钮（1）
			int index2 = index + 1;
			// Both big buttons share one width, the change-account image width plus 10.
			w = BaseRes.getResWidth(RESID_BIGBUTTON_CHANGESERVER, 0) + 10;
			for (int i = 0; i < 2; i++) {
				Command.newCmd(mainMenuCmdNames[index2], 1, resId_bigButton[i], resId_bigButton[i], null, w);
				CommandList.addGroupCmd(listName, mainMenuCmdNames[index2], x + (Login.boxW - 30 - w) / 2, y);
				y += buttonH1 + lineSpace;
				index2 += 1;
			}
			y += 7 + lineSpace;

			// 按钮（2）
			w = (Login.boxW - 27) / 3;
			for (int i = 0; i < 3; i++) {
				Command.newCmd(mainMenuCmdNames[index2], 2, resId_smallButton[i], resId_smallButton[i], dec_smallButton[i], w);
				CommandList.addGroupCmd(listName, mainMenuCmdNames[index2], x + w * i, y);
				index2 += 1;
			}

		}

	// ---------------------------------------------------------------------
	// 运行

	/**
	 * 返回值：选中执行的项的索引，无操作返回-1
	 */
	public static int runMainMenu() {
		
		// 设置输入框字符串
		String temp = BaseInput.getText(ACCOUNT);
		// Input is polled each frame and cleared once read, so the same text is not applied twice;
		// empty text keeps the current value.
		if (!temp.equals("")) {
			account = temp;
			BaseInput.clearText(ACCOUNT);
		}

		temp = BaseInput.getText(PASSWORD);
		if (!temp.equals("")) {
			passWord = temp;
			BaseInput.clearText(PASSWORD);
		}

		// Pushed every frame so that passportLogin and the save-password setting see the latest
		// values.
		Login.setAccount(account);
		Login.setPassword(passWord);
		Login.setIsSavePassWord(isSavePassWord);
		// 运行指令
		String ret = CommandList.run(listName, 3);
		mainMenuIdx = CommandList.getSelectIdx(listName);

		// Only a result ending in "2" counts as activating the selected item; otherwise the index
		// is still updated but -1 is returned.
		if (ret != null && ret.endsWith("2")) {
			// 设置选择的
			if (mainMenuIdx == 0) {
				BaseInput.showText(ACCOUNT, "机锋号", account, 0, 3, 16, 3, false);
			} else if (mainMenuIdx == 1) {
				// The password input is opened with the final flag true, the account input with
				// false.
				BaseInput.showText(PASSWORD, "密码", passWord, 0, 6, 12, 3, true);
			} else if (mainMenuIdx == 2) {
				isSavePassWord = !isSavePassWord;
			} else if (mainMenuIdx == 3) {
				// With a known account the passport login runs directly; with an empty account the
				// Gfan SDK login is used instead.
				if(!"".equals(account)){
				// 登陆UserName!=""
				Login.passportLogin();
				}
				else{
					GfanAPI.denglu();
					
				}
			} else if (mainMenuIdx == 4) {
				// 切换
				PageMain.setStatus(PageMain.STATUS_MAINMENU);
				MainMenu.init();
			}else if (mainMenuIdx == 5) {
				GfanAPI.zhuce();
			}else if (mainMenuIdx == 6) {
				Login.setTempStatus(0);
				Login.initGameSet();
			} else if (mainMenuIdx == 7) {
				Login.setTempStatus(0);
				Login.status = 20;
				CountryManager.initIllu(Login.helpinfo);
			}

			return mainMenuIdx;
		}

		return -1;
	}

	// ---------------------------------------------------------------------
	// 绘制

	public static void drawMainMenu() {
		// 背景层
		Login.drawLoginGeneralBak(MAINMENU_TILE_RESID);
		// 绘制输入框部分
		CommandList.draw(listName, true, false);

		// 对应输入框的索引
		int inputIndex = 0;
		// Only the first three commands get extra drawing; the buttons are drawn by
		// CommandList.draw above.
		for (int i = 0; i < 3; i++) {
			// 不绘制三个按钮
			int x = CommandList.getGroupCmdPosX(listName, mainMenuCmdNames[i]);
			int y = CommandList.getGroupCmdPosY(listName, mainMenuCmdNames[i]);
			int w = Command.getCmdWidth(mainMenuCmdNames[i]);
			int h = Command.getCmdHeight(mainMenuCmdNames[i]);

			if (i == 0 || i == 1) {

				int idx = (i == 0 ? RESID_ACCOUNT : RESID_PASSWORD);
				BaseRes.drawPng(idx, x, y + (h - BaseRes.getResHeight(idx, 0)) / 2, 0);
				// 绘制输入框
				UtilAPI.drawInput(x + BaseRes.getResWidth(RESID_ACCOUNT, 0) + 4, y, w, h, i == 0 ? account : (passWord.length() == 0 ? "" : "******"), mainMenuIdx == i);
				inputIndex++;

			} else if (i == 2) {
				// 选择框
				UtilAPI.drawCheckBox(x, y + (h - BaseRes.getResHeight(1656, 0)), isSavePassWord);

				BaseRes.drawPng(RESID_SAVEPASSWORD, x + w - savePassWordW, y, 0);
				if (mainMenuIdx == i) {
					// The selection frame extends 6 px beyond the command on every side.
					UtilAPI.drawBox(3, x - 6, y - 6, w + 12, h + 12);
				}
			}
		}
	}


	public static void setOrder(String p_Order) {
		Gfan.p_Order = p_Order;

	}

	public static void setUsename(String username) {
		Gfan.username = username;
	}

	public static void setBalance(int balance) {
		Gfan.balance = balance;
	}

	public static void setP_serial(String p_serial) {
		Gfan.p_serial = p_serial;
	}

	public static void setmyp_Order(String myp_Order) {
		Gfan.myp_Order = myp_Order;
	}

	public static void setRechargemoney(String rechargemoney) {
		Gfan.rechargemoney = rechargemoney;
	}

	public static String getOrder() {

		return Gfan.p_Order;

	}

	public static String getUsename() {

		return Gfan.username;
	}

	// 充值信息
	public static String getP_serial() {
		return Gfan.p_serial;
	}

	public static String getRechargemoney() {
		return Gfan.rechargemoney;
	}

	public static int getbalance() {
		return Gfan.balance;
	}

	public static String getmyp_Order() {
		return Gfan.myp_Order;
	}

	/**
	 * 充值状态
	 */
	public static int getgfanStatus() {
		return Gfan.gfanStatus;
	}

	public static void setGfanStatus(int statu) {
		Gfan.gfanStatus = statu;
	}

	public static void OrderInfo() {
		// Sends the stored recharge fields as a request of type 12, so the setters must be called
		// before this.
		PassportConn.addSendInfo(12, "asset/charge/jifeng.action?" + "username="+ username +
				"&myp_Order="+ myp_Order +"&p_Order="+ p_Order +"&p_serial="+ p_serial +"&balance="+ balance +
				"&rechargemoney="+ rechargemoney);
	}
	
	public static void logout() {
		GfanAPI.logout(); 
	}

}
