/*
 * Runs the Lenovo channel login as a state machine fed by uid and access_token. login() clears
 * both before opening the SDK login, and they are set outside this class. runLogin, called
 * repeatedly, passes them to Login or LoginNew depending on the client UI level. pay checks the
 * amount before handing it to LenovoAPI.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.LenovoAPI;

import valneRen.PageMain;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.UtilAPI;

/**
 *联想渠道接入 
 *
 */
public class Lenovo {

	public static String uid;
	public static String access_token;

	public static final int STATUS_INIT = 0;
	public static final int STATUS_RUNLOGIN = 1;
	public static final int STATUS_MAINMENU = 2;
	
	public static int status = STATUS_INIT;
	
	public static void initLogin() {
		MainMenu.init();

		status = STATUS_INIT;
	}
	
	public static void login() {
		uid = "";
		access_token = "";
		status = STATUS_RUNLOGIN;
		LenovoAPI.login();
	}

	public static void runLogin() {
		if (status == STATUS_RUNLOGIN) {
			// If both values are empty, status falls back to STATUS_INIT instead of waiting for
			// another round.
			if (!"".equals(uid) || !"".equals(access_token)) {
				status = STATUS_MAINMENU;
				
				Login.setIsCheck(false);
				
				if (GameManager.getClientUiLevel() == 0) {

					// uid serves as both the account and the password.
					Login.setAccount(uid);
					Login.setSessionId(access_token);
					Login.setPassword(uid);
					Login.passportLogin();
					
				} else {
					
					LoginNew.setAccount(uid);
					LoginNew.setCSID(access_token);
					LoginNew.setPassword(uid);
					LoginNew.reqPassportLogin();
				}
			} else {
				status = STATUS_INIT;
			}
		} else if (status == STATUS_INIT) {
			PageMain.setStatus(PageMain.STATUS_MAINMENU);
			MainMenu.init();
		} else if (status == STATUS_MAINMENU) {
			MainMenu.run();
		}
	}
	
	public static void pay(String cash){
		
		if(BaseUtil.isDigital(cash))
		{
			// Amounts up to 20000 are sent: "20000" goes through, while "20001" gets the limit
			// tip.
			if(BaseUtil.intValue(cash) > 20000)
			{
				UtilAPI.initComTip("输入金额不能超过20000");
			}
			else{
				LenovoAPI.pay(cash);
			}
		}
		else{
			
			UtilAPI.initComTip("请输入数字");
		}
	}
	
	
	public static void drawLogin() {
		MainMenu.draw();
	}
	
	public static void exit() {
		LenovoAPI.exit();
	}
}
