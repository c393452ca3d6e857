/*
 * Runs the channel login as a per-frame state machine, with an optional network-configuration step
 * before it. login() clears uid and access_token and enters run-login. runLogin() then waits until
 * code outside this class fills either field, and hands uid, token and app_id to Login or
 * LoginNew, chosen by client UI level. initHttpConfig switches to the configuration state, and
 * runHttpConfig probes once. Once the result tip is dismissed, it moves on to login polling.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.extAPI.DjGameAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.UtilAPI;

public class DjGame
{
	public static int status = 0;
	
	public static final int STATUS_INIT = 0;
	public static final int STATUS_RUNLOGIN = 1;
	public static final int STATUS_MAINMENU = 2;
	public static final int STATUS_HTTPCONFIG = 3;

	public static String uid;
	public static String access_token;
	public static String app_id;
	
	static boolean isConfiged;

	
	/** 初始化登陆 */
	public static void initLogin() {
		MainMenu.init();
		status = STATUS_INIT;
	}

	/** 登陆 */
	public static void login() {
		uid = "";
		access_token = "";
		status = STATUS_RUNLOGIN;
		
		DjGameAPI.login();
	}

	/** 运行登陆 */
	public static void runLogin() {
		if (status == STATUS_RUNLOGIN) {
			// Either field being non-empty counts as logged in. "".equals(null) is false, so a
			// null field also passes; login() has to clear both first.
			if (!"".equals(uid) || !"".equals(access_token)) {
				status = STATUS_MAINMENU;

				Login.setIsCheck(false);
				if (GameManager.getClientUiLevel() == 0) {
					Login.setAccount(uid);
					Login.setSessionId(access_token);
					// app_id is passed in the password slot.
					Login.setPassword(app_id);
					Login.passportLogin();
				} else {
					LoginNew.setAccount(uid);
					LoginNew.setCSID(access_token);
					LoginNew.setPassword(app_id);
					LoginNew.gotoBeginNext(3);
				}
			}
		} else if (status == STATUS_INIT) {
			PageMain.setStatus(PageMain.STATUS_MAINMENU);
			MainMenu.init();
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

	static void runHttpConfig() {
		// The first call probes and shows the result: -1 is a failure that falls back to direct, 0
		// is proxy, and any other value is direct. Later calls only run the tip until runComTip
		// returns 0.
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
	
	/** 切换账号 */
	public static void changeAccount(){
		DjGameAPI.changeAccount();
	}
	
	/** 支付 */
	public static void pay(){
		DjGameAPI.pay();
	}

	/** 绘制 */
	public static void drawLogin() {
		MainMenu.draw();
	}
}
