/*
 * Runs the PPS channel login as a status machine that runLogin advances on each call. login clears
 * uid, timestamp and sign and asks PpsAPI to log in. In STATUS_RUNLOGIN, runLogin waits until any
 * of the three is filled, then hands them to Login or LoginNew by UI level and moves to the
 * main-menu state. STATUS_HTTPCONFIG runs a one-time network configuration with a result tip, then
 * returns to waiting for login. The other methods forward straight to PpsAPI.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.extAPI.PpsAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.UtilAPI;

 public class Pps {
	public static int status = 0;
	public static final int STATUS_INIT = 0;
	public static final int STATUS_RUNLOGIN = 1;
	public static final int STATUS_MAINMENU = 2;
	public static final int STATUS_HTTPCONFIG = 3;
	public static String serviceId = "";
	public static String uid;
	public static int timestamp;
	public static String sign;
	/**
	 * After this, the next runLogin switches PageMain to the main menu.
	 */
	public static void initLogin() {
		MainMenu.init();
		status = STATUS_INIT;
	}
	public static void login() {
		// Cleared first, so values from an earlier login cannot satisfy the check in runLogin.
		uid = "";
		timestamp = 0;
		sign = "";
		status = STATUS_RUNLOGIN;
		PpsAPI.login();
	}
	
	
	public static void runLogin() {
		if (status == STATUS_RUNLOGIN) {
			// proceed once the SDK has delivered any login data
			if(!"".equals(uid) || timestamp != 0 || !"".equals(sign)) {
				status = STATUS_MAINMENU;
				Login.setIsCheck(false);
				if (GameManager.getClientUiLevel() == 0) {
					// The timestamp goes in as a decimal string for the session ID or CSID, and
					// the sign becomes the password.
					Login.setAccount(uid);
					Login.setSessionId(timestamp + "");
					Login.setPassword(sign);
					Login.passportLogin();
				} else {
					LoginNew.setAccount(uid);
					LoginNew.setCSID(timestamp + "");
					LoginNew.setPassword(sign);
					LoginNew.gotoBeginNext(3);
				}
			}
			
		} else if (status == STATUS_INIT) {
			// INIT switches the page and re-inits MainMenu on each call while it stays in this
			// state.
			PageMain.setStatus(PageMain.STATUS_MAINMENU);
			MainMenu.init();
			return ;
		} else if (status == STATUS_HTTPCONFIG) {
			runHttpConfig();
		} else if (status == STATUS_MAINMENU) {
			MainMenu.run();
			return ;
		}
	}
	
	static boolean isConfiged = false;
	static void initHttpConfig() {
		isConfiged = false;
		status = STATUS_HTTPCONFIG;
		UtilAPI.initComConnectTip("\u6b63\u5728\u4e3a\u4f60\u9002\u914d\u7f51\u7edc\uff0c\u8bf7\u7a0d\u5019...");
		UtilAPI.setTipIsAlph(false);
	}
	
	static void runHttpConfig() {
		if (!isConfiged) {
			// Runs once per configuration: -1, 0 and any other result each pick a different tip
			// text. isConfiged then makes later calls only wait for the tip to return 0 before
			// going back to STATUS_RUNLOGIN.
			int state = BaseIO.httpConfig(GameDef.getHttpConfigUrl());
			
			String info = "";
			if (state == -1) {
				info = "\u914d\u7f6e\u5931\u8d25\uff0c\u9ed8\u8ba4\u4f7f\u7528\u8fde\u63a5\u65b9\u5f0f\uff1a\u76f4\u8fde\uff01";
			} else if (state == 0) {
				info = "\u914d\u7f6e\u6210\u529f\uff0c\u8fde\u63a5\u65b9\u5f0f\uff1a\u4ee3\u7406\uff01";
			} else {
				info = "\u914d\u7f6e\u6210\u529f\uff0c\u8fde\u63a5\u65b9\u5f0f\uff1a\u76f4\u8fde\uff01";
			}
			
			UtilAPI.initComTip(info);
			UtilAPI.setTipIsAlph(false);
			isConfiged = true;
		} else {
			if (UtilAPI.runComTip() == 0) {
				status = STATUS_RUNLOGIN;
			}
		}
	}
	
	public static void pay() {
		PpsAPI.pay();
	}
	
	public static void changeAccount() {
		PpsAPI.changeAccount();
	}
	
	public static void drawLogin() {
		MainMenu.draw();
	}  
	
	public static void createRole() {
		PpsAPI.createRole();
	}
	
	public static void enterGame() {
		PpsAPI.enterGame();
	}
	
}
