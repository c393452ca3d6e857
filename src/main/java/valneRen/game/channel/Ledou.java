/*
 * Runs the Ledou channel login as a small state machine. login() clears the credentials, sets
 * STATUS_RUNLOGIN and opens the SDK login. runLogin is then called repeatedly, and drawLogin draws
 * the main menu. gameId, openId and sessionId are public and are filled outside this class.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.LedouAPI;

import valneRen.PageMain;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.Recharge;

/**
 * 乐斗渠道接入
 * 
 */
public class Ledou {

	public static String gameId;
	public static String openId;
	public static String sessionId;

	public static final int STATUS_INIT = 0;
	public static final int STATUS_RUNLOGIN = 1;
	public static final int STATUS_MAINMENU = 2;

	public static int status = STATUS_INIT;

	public static void initLogin() {
		MainMenu.init();
		status = STATUS_INIT;
	}

	public static void login() {
		gameId = "";
		openId = "";
		sessionId = "";
		status = STATUS_RUNLOGIN;
		LedouAPI.login();
	}

	public static void runLogin() {
		if (status == STATUS_RUNLOGIN) {
			// One non-empty credential is enough to continue. While all three stay empty, the
			// state is kept and the check repeats on the next call.
			if (!"".equals(gameId) || !"".equals(openId)
					|| !"".equals(sessionId)) {
				status = STATUS_MAINMENU;

				Login.setIsCheck(false);

				if(GameManager.getClientUiLevel() == 0)
				{
					Login.setAccount(openId);
					Login.setSessionId(sessionId);
					Login.setPassword(gameId);
					Login.passportLogin();
				}else{
					LoginNew.setAccount(openId);
					LoginNew.setCSID(sessionId);
					LoginNew.setPassword(gameId);
					LoginNew.gotoBeginNext(3);
				}
				
			}
		} else if (status == STATUS_INIT) {
			// In STATUS_INIT, the page is switched and the menu is re-initialised on every call.
			PageMain.setStatus(PageMain.STATUS_MAINMENU);
			MainMenu.init();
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
	
		LedouAPI.pay(Recharge.order);
		
	}
	
	public static void drawLogin() {
		MainMenu.draw();
	}
	
}
