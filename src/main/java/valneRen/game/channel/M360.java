/*
 * Handles the M360 channel login and payment. login() clears loginCode, sets STATUS_RUNLOGIN and
 * calls the SDK. runLogin then waits for loginCode to be set outside this class and uses that one
 * value as the account, password and session id. pay sends the passport session stored by
 * setPassportSessionId, or an empty string if none was stored.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.M360API;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.Role;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.UtilAPI;

public class M360 {
	public static String loginCode = "";

	public static final int STATUS_INIT = 0;
	public static final int STATUS_RUNLOGIN = 1;
	private static final int STATUS_MAINMENU = 2;
	
	public static int status = STATUS_INIT;

	private static String passportSessionId = "";
	private static String validateUrl;

	public static void initLogin() {
		MainMenu.init();
		status = STATUS_INIT;
	}

	public static void login() {
		loginCode = "";
		status = STATUS_RUNLOGIN;
		M360API.login();
	}

	public static void runLogin() {
		if (status == STATUS_RUNLOGIN) {
			if (!"".equals(loginCode)) {
				// The text "null" or "-1" marks a failed SDK login and resets status to
				// STATUS_INIT; an empty value means there is no answer yet.
				if ("null".equals(loginCode) || "-1".equals(loginCode)) {
					status = STATUS_INIT;
					UtilAPI.initComTip("登录失败");
				} else {
					status = STATUS_MAINMENU;

					Login.setIsCheck(false);

					if (GameManager.getClientUiLevel() == 0) {

						Login.setAccount(loginCode);
						Login.setPassword(loginCode);
						Login.setSessionId(loginCode);
						Login.passportLogin();

					} else {
						LoginNew.setAccount(loginCode);
						LoginNew.setPassword(loginCode);
						LoginNew.setCSID(loginCode);
						LoginNew.gotoBeginNext(3);
					}
				}
			}
		} else if (status == STATUS_INIT) {
			// Only UI level 0 returns to the main menu page here.
			if(GameManager.getClientUiLevel() == 0)
			{
				PageMain.setStatus(PageMain.STATUS_MAINMENU);
				MainMenu.init();
			}

		} else if (status == STATUS_MAINMENU) {
			MainMenu.run();
		} else {
			status = STATUS_INIT;
		}
	}

	/*
		转进
	*/
	public static void pay(){
	
		// The validate URL is built from the first passport URL: a base "P/" yields
		// "P/system/user/validate.action".
		validateUrl = GameDef.PASSPORT_URLS[0]
				+ "system/user/validate.action";

		M360API.userPay(passportSessionId, validateUrl, Role.getName());
		
	}

	public static void drawLogin() {
		MainMenu.draw();
	}

	public static void setPassportSessionId(String sessionId) {
		passportSessionId = sessionId;
	}

}
