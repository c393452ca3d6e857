/*
 * Handles the AppFame iOS channel; only switchAccount does work, logging out and closing the game.
 */
package valneRen.game.channel;

import valneRen.PageMain;
import valneRen.game.Login;
import valneRen.game.LoginNew;

/**
 * iOS AppFame
 * 
 */
public class AppstoreAppFame {
	
	static int status;
	static final int STATUS_UC_LOGIN = 0;
	static final int STATUS_MAINMENU = 1;
	
	public static void loginAppFame(){
	}
	
	public static void runLogin(){
	}
	
	public static void drawLogin(){
	}
	
	/**
	 * 注销并退出游戏
	 */
	public static void switchAccount(){
		// Passport data and the login screen are torn down before the game exits.
		Login.destroyPassportInfo();
		LoginNew.destory();
		PageMain.exitGame();
	}
}
