/*
 * Drives login through `YouxitangNewAPI` with a three-state machine and starts its payment.
 * `login` and `reLogin` clear the credentials, enter `STATUS_RUNLOGIN` and start the SDK login.
 * `runLogin` then waits each frame until a credential becomes non-empty and hands them to `Login`
 * or `LoginNew` depending on the client UI level. `pay` checks the amount and the URL stored by
 * `setRubyUrl` before starting payment.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.YouxitangNewAPI;

import valneRen.PageMain;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.Recharge;
import valneRen.game.UtilAPI;

public class Youxitang {

	/**
	 * Holds one of the three `STATUS_` values. `runLogin` resets anything else to `STATUS_INIT`.
	 */
	public static int status = 0;
	public static final int STATUS_INIT = 0;
	public static final int STATUS_RUNLOGIN = 1;
	public static final int STATUS_MAINMENU = 2;
	public static String uid;
	public static String token;
	public static String tokenSecret;
	public static String userName = "";
	public static double gameBalance;
	public static boolean isShowSprite = false;
	
	/**
	 * Kept apart from `Recharge.rubyUrl`; only `setRubyUrl` fills it and `checkRubyUrl` checks it.
	 */
	private static String rubyUrl = "";
	private static String order = "";
	private static int chargeGold = 0;
	
	public static void setRubyUrl(String url){
		rubyUrl = url;
	}
	
	public static void initLogin() {
		MainMenu.init();
		status = STATUS_INIT;
	}

	public static void login() {
		uid = "";
		token = "";
		tokenSecret = "";
		status = STATUS_RUNLOGIN;

		YouxitangNewAPI.startLogin();
	}
	
	public static void reLogin(){
		uid = "";
		token = "";
		tokenSecret = "";
		status = STATUS_RUNLOGIN;
		
		YouxitangNewAPI.startLogin();
	}

	public static void runLogin() {
		if (status == STATUS_RUNLOGIN) {
			// Keeps waiting while all three credentials are empty; any one being set moves on.
			if ("".equals(uid) && "".equals(token) && "".equals(tokenSecret)) {
				return;
			}
			status = STATUS_MAINMENU;
			Login.setIsCheck(false);
			// UI level 0 uses the `Login` passport flow; other levels use `LoginNew`. Token and
			// secret are URL-encoded in both.
			if(GameManager.getClientUiLevel()==0){
				Login.setAccount(uid);
				Login.setSessionId(BaseUtil.urlEncode(token));
				Login.setPassword(BaseUtil.urlEncode(tokenSecret));
				Login.passportLogin();
			}else{
				LoginNew.setAccount(uid);
				LoginNew.setCSID(BaseUtil.urlEncode(token));
				LoginNew.setPassword(BaseUtil.urlEncode(tokenSecret));
				LoginNew.isCheckAcc = false;
				LoginNew.gotoBeginNext(3);
			}
			
		} else if (status == STATUS_INIT) {
			// At UI level 0 the page switches to the main menu; otherwise `LoginNew` is
			// re-initialised each frame while in this state.
			if(GameManager.getClientUiLevel()==0){
				PageMain.setStatus(PageMain.STATUS_MAINMENU);
				MainMenu.init();
				return;
			}
			LoginNew.init();
		} else if (status == STATUS_MAINMENU) {
			MainMenu.run();
		} else {
			status = STATUS_INIT;
		}
	}

	public static void showGameCenter() {
	}

	public static void initPayInfo() {
	}

	public static void setPayInfo() {
	}

	public static void submitRoleInfo() {
		YouxitangNewAPI.submitPlayerInfo();
	}

	public static void runPayInfo() {
	}

	public static void drawPayInfo() {
	}
	
	public static void pay(String order, String gold) {
		Youxitang.order = order;		
		// A non-numeric amount only shows a tip, though the order is already stored.
		if (!BaseUtil.isDigital(gold)) {
			UtilAPI.initComTip("请输入金额数字");
		} else {
			if(!checkRubyUrl()){
				UtilAPI.initComTip("充值地址异常，请重试");
				// When the local URL fails the check, `Recharge.rubyUrl` is also set to null.
				Recharge.rubyUrl = null;
			}else{
				// The SDK receives ten times the amount, so "5" becomes 50.
				chargeGold = BaseUtil.intValue(gold) * 10;
				YouxitangNewAPI.startPay(rubyUrl, Youxitang.order, chargeGold);
			}
		}
	}
	public static boolean checkRubyUrl(){
		if(rubyUrl == null || "".equals(rubyUrl)){
			return false;
		}
		// Any URL starting with "http", including "https", passes.
		if(!rubyUrl.startsWith("http")){
			return false;
		}		
		return true;
	}

	public static void drawLogin() {
		MainMenu.draw();
	}

	public static void onResume() {
		YouxitangNewAPI.onResume();
	}

	public static void onPause() {
		YouxitangNewAPI.onPause();
	}
	
	public static void exit(){
		YouxitangNewAPI.exit();
	}
}
