/*
 * Polls PPZhuShouIOSAPI for a logout flag and, when it reads 1, clears account data from both
 * login classes and exits the game.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.PPZhuShouIOSAPI;

import valneRen.PageMain;
import valneRen.game.Login;
import valneRen.game.LoginNew;

 public class PPZhuShouIOS {
	static int status;
	
	
	static final int STATUS_LOGIN = 0;
	static final int STATUS_MAINMENU = 1;
	
	public static void login() {
		
	}
	
	
	public static void runLogin() {
		
	}
	
	public static void drawLogin() {
		
	} 
	
	public static void startPay(String money,int vipMoney,String orderId) {
		
		
	}
	
	/**
	 * Drops the current account and leaves the game.
	 */
	public static void switchAccount() {
		Login.destroyPassportInfo();
		LoginNew.destory();
		PageMain.exitGame();
	}
	
	/**
	 * Switches account once the SDK reports a logout.
	 */
	public static void dealPersonal() {
		int state = PPZhuShouIOSAPI.getLogoutState();
		if (state == 1) {
			BaseUtil.println("state = "+state);
			// The flag is reset before switching, so a later poll does not see the same logout
			// again.
			PPZhuShouIOSAPI.resetLogoutState();
			switchAccount();
		}

	}
	
}
