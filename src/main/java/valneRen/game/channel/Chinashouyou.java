/*
 * Drives a channel login as a state machine kept in the static status field and advanced by
 * repeated runLogin calls. login clears the three credential fields, enters STATUS_RUNLOGIN and
 * starts the channel SDK login. runLogin then waits until a credential arrives, and may first run
 * a network configuration step that ends back in STATUS_RUNLOGIN. It then hands the credentials to
 * Login or LoginNew, depending on the client UI level, and moves on to STATUS_MAINMENU. pay sends
 * the chosen partition key and the current recharge order to the SDK.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.extAPI.ChinashouyouAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.Recharge;
import valneRen.game.UtilAPI;

public class Chinashouyou {
	public static int status = 0;
	public static final int STATUS_INIT = 0;
	public static final int STATUS_RUNLOGIN = 1;
	public static final int STATUS_MAINMENU = 2;
	public static final int STATUS_HTTPCONFIG = 3;
	public static String userId; // 用户ID，登录验证时提交此ID
	public static String timestamp; // 时间戳
	public static String sign; // 签名

	public static void initLogin() {
		MainMenu.init();
		status = STATUS_INIT;
	}

	// 登录通行证
	public static void login() {
		userId = "";
		timestamp = "";
		sign = "";
		status = STATUS_RUNLOGIN;
		ChinashouyouAPI.login();
	}

	static boolean isConfiged;

	public static void runLogin() { // 登录
		if (status == STATUS_RUNLOGIN) {
			// The state only moves on once at least one of the three fields is no longer the empty
			// string; while all three are empty, each call does nothing.
			if (!("".equals(userId) && "".equals(timestamp) && "".equals(sign))) {
				// With connection style 0 the configuration step runs first; when it finishes,
				// status is set back to STATUS_RUNLOGIN and this check runs again.
				if (BaseIO.getHttpConnStyle() == 0) {
					initHttpConfig();
				} else { // 否则直接进行登陆
					status = STATUS_MAINMENU;
					Login.setIsCheck(false);
					if (GameManager.getClientUiLevel() == 0) {
						Login.setAccount(userId);
						// The timestamp is passed as the session id (CSID for LoginNew) and the
						// sign as the password.
						Login.setSessionId(timestamp);
						Login.setPassword(sign);
						Login.passportLogin();
					} else {
						LoginNew.setAccount(userId);
						LoginNew.setCSID(timestamp);
						LoginNew.setPassword(sign);
						LoginNew.gotoBeginNext(3);
					}
				}
			}
		} else if (status == STATUS_INIT) { // 跳转到登录界面
			if (GameManager.getClientUiLevel() == 0) {
				PageMain.setStatus(PageMain.STATUS_MAINMENU);
				MainMenu.init();
			} else {
				LoginNew.init();
			}
		} else if (status == STATUS_HTTPCONFIG) {
			runHttpConfig();
		} else if (status == STATUS_MAINMENU) {
			MainMenu.run();
		} else {
			// Any unknown state resets to 0, which is STATUS_INIT.
			status = 0;
		}
	}

	public static void pay() {
		String curTargetKey = Login.curTargetKey;
		// This reads the CLIENT_UI_LEVLE field rather than getClientUiLevel(): level 1 takes the
		// key from LoginNew, any other level keeps the key from Login.
		if (GameManager.CLIENT_UI_LEVLE == 1) {
			curTargetKey = LoginNew.partition_choosed_key;
		}
		ChinashouyouAPI.pay(curTargetKey, Recharge.order);
	}

	static void initHttpConfig() {
		isConfiged = false;
		status = STATUS_HTTPCONFIG;
		UtilAPI.initComConnectTip("正在为你适配网络，请稍候...");
		UtilAPI.setTipIsAlph(false);
	}

	static void runHttpConfig() {
		// The first call runs httpConfig and shows the result tip; later calls only run that tip
		// until runComTip returns 0, which returns the state to STATUS_RUNLOGIN.
		if (!isConfiged) {
			int nRet = BaseIO.httpConfig(GameDef.getHttpConfigUrl());
			String textString = "";
			// A return of -1 means failure with direct connection, 0 means proxy, and any other
			// value means direct connection.
			if (nRet == -1)
				textString = "配置失败，默认使用连接方式：直连！";
			else if (nRet == 0)
				textString = "配置成功，连接方式：代理！";
			else
				textString = "配置成功，连接方式：直连！";
			UtilAPI.initComTip(textString);
			UtilAPI.setTipIsAlph(false);

			isConfiged = true;
		} else if (UtilAPI.runComTip() == 0) {
			status = STATUS_RUNLOGIN;
		}
	}

	public static void drawLogin() {
		MainMenu.draw();
	}
}
