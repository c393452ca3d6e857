/*
 * Watches the login state from Nine1API and, on certain transitions, clears account data from both
 * login classes and exits the game through switchAccount. dealPersonal holds the logic and keeps
 * sdkState between calls to remember whether state 1 was seen.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.Nine1API;

import valneRen.PageMain;
import valneRen.game.Login;
import valneRen.game.LoginNew;

 public class Nine1IOS {
	static int status;
	
	
	static final int STATUS_NINE1_LOGIN = 0;
	static final int STATUS_MAINMENU = 1;
	
	public static void init() {
		
	}
	
	public static void setState91() {
		status = STATUS_NINE1_LOGIN;
	}
	
	public static void nine1Login() {
		
	}
	
	public static void loginGame() {
		
	}
	
	public static void initLogin() {
		
	}
	
	public static void runLogin() {
		
	}
	
	public static void drawLogin() {
		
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
	 * -1 at first and after a 1-then-2 change, 1 once state 1 is seen, 2 after a 1-then-0 change.
	 */
	public static int sdkState = -1;
	public static void setNineloginState() {
		status = STATUS_NINE1_LOGIN;
	}
	
	/**
	 * Reacts to login state changes reported by the SDK.
	 */
	public static void dealPersonal() {
		// State 3 switches account at once; 0 or 2 switch only after a 1 was seen. For example, 1
		// followed by 0 sets sdkState to 2 and switches.
		int state = Nine1API.getLoginState();
		if (state == 1) {
			sdkState = 1;
		} else if (state == 3) {
			switchAccount();
		}
		if (sdkState == 1 && state == 0) {
			sdkState = 2;
			switchAccount();
		} else if (sdkState == 1 && state == 2) {
			sdkState = -1;
			switchAccount();
		}
	}
	
	public static String tempUid = "";

}
