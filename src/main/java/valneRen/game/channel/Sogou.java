/*
 * Drives one channel's login as a per-frame state machine: login clears the credentials and asks
 * SogouAPI to log in, and runLogin waits until uid or access_token is filled in, then hands them
 * once to Login or LoginNew and moves on to running the main menu. The HTTP config step shows its
 * result as a tip and then returns to waiting for credentials.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.extAPI.SogouAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.UtilAPI;

public class Sogou {
	public static int status = 0;
	public static final int STATUS_INIT			 = 0;
	public static final int STATUS_RUNLOGIN		 = 1;
	public static final int STATUS_MAINMENU		 = 2;
	public static final int STATUS_HTTPCONFIG	 = 3;	
	
	public static String uid;
	public static String access_token;
	
	
	public static void initLogin()
	{
		MainMenu.init();
		status = STATUS_INIT;
	}

	public static void login()
	{
		uid = "";
		access_token = "";		
		status = STATUS_RUNLOGIN;
		SogouAPI.login();		
	}

	/**
	 * Either field being non-empty is enough; status is switched to STATUS_MAINMENU before the
	 * hand-off so it runs only once. The access token serves as both session id and password.
	 */
	public static void runLogin() {
		
		if (status == STATUS_RUNLOGIN) {
			if (!"".equals(uid)
					|| !"".equals(access_token) ) {
				status = STATUS_MAINMENU;
				Login.setIsCheck(false);				
				if(GameManager.getClientUiLevel() == 0){					
					//搜狗登陆
					Login.setAccount(uid);
					Login.setSessionId(access_token);
					Login.setPassword(access_token);
					Login.passportLogin();			
				}else{
					//搜狗登陆
					LoginNew.setAccount(uid);
					LoginNew.setCSID(access_token);
					LoginNew.setPassword(access_token);
					LoginNew.gotoBeginNext(3);		
				}

			}
		} else if (status == STATUS_INIT) {
			PageMain.setStatus(PageMain.STATUS_MAINMENU);
			MainMenu.init();		
		} else if(status == STATUS_HTTPCONFIG ) {
			runHttpConfig();
		} else if (status == STATUS_MAINMENU) {
			MainMenu.run();
		}
	}
	
	
	public static void changeAccount()
	{
		SogouAPI.changeAccount();
	}
	
	public static void pay()
	{
		SogouAPI.pay();
	}
	
	static boolean isConfiged;
	
	static void initHttpConfig() {
		isConfiged = false;
		status = STATUS_HTTPCONFIG;
		UtilAPI.initComConnectTip("正在为你适配网络，请稍候...");
    	UtilAPI.setTipIsAlph(false);
	}

	static void runHttpConfig() {
		if (!isConfiged) {
			int httpConfigState = BaseIO.httpConfig(GameDef.getHttpConfigUrl());
			String msg = "";
			if (httpConfigState == -1)
			{
				msg = "配置失败，默认使用连接方式：直连！";
				
			}else if(httpConfigState == 0){
				msg = "配置成功，连接方式：代理！";
			}else{
				msg = "配置成功，连接方式：直连！";
			}
			UtilAPI.initComTip(msg);
			UtilAPI.setTipIsAlph(false);
			isConfiged = true;
		} else {
			if (UtilAPI.runComTip() == 0) {
				status = STATUS_RUNLOGIN;
			}
		}
	}
		
	public static void drawLogin()
	{
		MainMenu.draw();
	}
}
