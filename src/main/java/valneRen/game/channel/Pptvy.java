/*
 * Runs the PPTV channel login as a status machine that runLogin advances on each call. login
 * clears uid and sessionId and asks PptvyAPI to log in. Once either is filled, HTTP connect style
 * 0 first detours through a one-time network configuration and its tip, then returns to the login
 * wait. Otherwise the values go to Login or LoginNew by UI level, with sessionId used as both
 * session and password. pay passes Recharge.order to the SDK.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.extAPI.PptvyAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.Recharge;
import valneRen.game.UtilAPI;

 public class Pptvy {
	public static int status = 0;
	public static final int STATUS_INIT = 0;
	public static final int STATUS_RUNLOGIN = 1;
	public static final int STATUS_MAINMENU = 2;
	public static final int STATUS_HTTPCONFIG = 3;
    public static String uid;
    public static String sessionId;
	
	public static void initLogin() {
		MainMenu.init();
		status = STATUS_INIT;
	}
	public static void login() {
		uid = "";
		// Cleared first, so stale values cannot pass the check in runLogin.
		sessionId = "";
		status = STATUS_RUNLOGIN;
		PptvyAPI.login();
	}
	
	
	public static void runLogin() {
		if (status == STATUS_RUNLOGIN) {
			if(!"".equals(uid) || !"".equals(sessionId)) {
				// With connect style 0, login is held until the config tip is dismissed; the uid
				// and sessionId stay set, so the next wait passes straight through unless the
				// style is still 0.
				if (BaseIO.getHttpConnStyle() == 0) {
					initHttpConfig();
				} else {
					status = STATUS_MAINMENU;
					Login.setIsCheck(false);
					if (GameManager.getClientUiLevel() == 0) {
						Login.setAccount(uid);
						Login.setSessionId(sessionId);
						Login.setPassword(sessionId);
						Login.passportLogin();
					} else {
						LoginNew.setAccount(uid);
						LoginNew.setCSID(sessionId);
						LoginNew.setPassword(sessionId);
						LoginNew.gotoBeginNext(3);
					}
				}
			}
			
		} else if (status == STATUS_INIT) {
			// UI level 0 goes to the old main menu and any other level starts LoginNew, on each
			// call while in INIT.
			if (GameManager.getClientUiLevel() == 0) {
				PageMain.setStatus(PageMain.STATUS_MAINMENU);
				MainMenu.init();
			} else {
				LoginNew.init();
			}
			return ;
		} else if (status == STATUS_HTTPCONFIG) {
			runHttpConfig();
		} else if (status == STATUS_MAINMENU) {
			MainMenu.run();
			return ;
		} else {
			// Any status value outside the four constants falls back to STATUS_INIT.
			status = STATUS_INIT;
		}
	}
	
	public static void pay() {
		PptvyAPI.pay(Recharge.order);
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
	public static void drawLogin() {
		MainMenu.draw();
	}
}
