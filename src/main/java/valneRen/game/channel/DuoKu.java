/*
 * Runs the channel login with the same per-frame state machine and network-configuration step as
 * the other channel classes. The main differences are that the access token fills both the session
 * id and password slots, and that the initial state opens the LoginNew page instead of the main
 * menu. login() clears uid and access_token, and runLogin() waits until either is filled from
 * outside. Payment is passed straight to DuoKuAPI.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.extAPI.DuoKuAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.UtilAPI;

public class DuoKu {
	
	public static int status = 0;
	
	public static final int STATUS_INIT = 0;
	public static final int STATUS_RUNLOGIN = 1;
	public static final int STATUS_MAINMENU = 2;
	public static final int STATUS_HTTPCONFIG = 3;

	public static String uid;
	public static String access_token;
	
	
	static boolean isConfiged;

	public static void initLogin() {
		MainMenu.init();
		status = STATUS_INIT;
	}

	public static void login() {
		uid = "";
		access_token = "";
		status = STATUS_RUNLOGIN;
		
		DuoKuAPI.login();
	}

	public static void runLogin() {
		if (status == STATUS_RUNLOGIN) {
			// A null field also passes this test, so login() must clear both fields before polling
			// starts.
			if (!"".equals(uid) || !"".equals(access_token)) {
				status = STATUS_MAINMENU;

				Login.setIsCheck(false);
				if (GameManager.getClientUiLevel() == 0) {
					Login.setAccount(uid);
					Login.setSessionId(access_token);
					// The token serves as the password as well as the session id.
					Login.setPassword(access_token);
					Login.passportLogin();
				} else {
					LoginNew.setAccount(uid);
					LoginNew.setCSID(access_token);
					LoginNew.setPassword(access_token);
					LoginNew.gotoBeginNext(3);
				}
			}
		} else if (status == STATUS_INIT) {
			// While in the initial state, each call sets the page to LoginNew and reinitialises
			// it, because status is not changed here.
			PageMain.setStatus(PageMain.STATUS_LOGINNEW);
			LoginNew.init();
		} else if (status == STATUS_HTTPCONFIG) {
			runHttpConfig();
		} else if(status == STATUS_MAINMENU){
			MainMenu.run();
		}
	}

	static void initHttpConfig() {
		isConfiged = false;
		status = STATUS_HTTPCONFIG;

		UtilAPI.initComConnectTip("正在为你适配网络，请稍候...");
		UtilAPI.setTipIsAlph(false);
	}

	/**
	 * The first call runs the probe and shows -1 as failure with direct connection, 0 as proxy,
	 * and any other value as direct. Later calls wait for the tip to return 0 before login polling
	 * starts.
	 */
	static void runHttpConfig() {
		if (!isConfiged) {
			int httpType = BaseIO.httpConfig(GameDef.getHttpConfigUrl());
			String text = "";
			if (httpType == -1) {
				text = "配置失败，默认使用连接方式：直连！";
			} else if (httpType == 0) {
				text = "配置成功，连接方式：代理！";
			} else {
				text = "配置成功，连接方式：直连！";
			}

			UtilAPI.initComTip(text);
			UtilAPI.setTipIsAlph(false);
			isConfiged = true;
		} else {
			if (UtilAPI.runComTip() == 0) {
				status = STATUS_RUNLOGIN;
			}
		}
	}

	public static void pay(String data) {
		DuoKuAPI.pay(data);
	}

	/** 绘制 */
	public static void drawLogin() {
		MainMenu.draw();
	}
	
}
