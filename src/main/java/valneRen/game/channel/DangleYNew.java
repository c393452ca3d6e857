/*
 * Runs the channel login as a state machine that is polled once per frame, and passes payments
 * through to DangleYAPI. login() sets the run-login state, marks the result as pending and starts
 * the channel login. setLoginResult fills in the code and credentials, and runLogin() polls for
 * them on each call. On success the credentials go to Login or LoginNew, chosen by client UI
 * level, and the state moves to the main menu. From then on runLogin and drawLogin delegate to
 * MainMenu. pay() keeps the transaction number and amount so that reqChargeResult can send them
 * with the signed data.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.DangleYAPI;

import valneRen.PageMain;
import valneRen.game.FiefNewScene;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.UtilAPI;
import valneRen.gameHD.ActiveDegree;

/**
 * 当乐渠道
 *
 */
public class DangleYNew {

	private static byte status;
	private static byte loginCode;
	
	private static String dangleId;
	private static String dangleName;
	private static String dangleToken;
	
	
	private static String transNo;
	private static int money;
	
	public static String rubyUrl;
	

	private final static byte STATUS_INIT = 0;
	private final static byte STATUS_RUNLOGIN = 1;
	private final static byte STATUS_MAINMENU = 3;
	
	public static void initLogin() {
		MainMenu.init();
		status = STATUS_INIT;
	}
	/**
	 * Results are read by runLogin: code 1 logs in, code 0 returns to the initial state. The
	 * nickname is URL-encoded here and later handed to the login classes as the password. The
	 * submit event is also reset to 1.
	 */
	public static void setLoginResult(byte code, String name, String nick, String session) {
		loginCode = code;
		dangleId = name;
		dangleName = BaseUtil.urlEncode(nick);
		dangleToken = session;
		event = 1;
	}

	public static void setRubyUrl(String url) {
		rubyUrl = url;
	}

	/** 登陆 */
	public static void login() {
		status = STATUS_RUNLOGIN;
		// -1 means no result yet, so runLogin keeps waiting while it stays -1. It must be set
		// before the API call, because setLoginResult may overwrite it.
		loginCode = -1;

		DangleYAPI.downJoyLogin();
	}

	/** 登陆运行 */
	public static void runLogin() {
		if (status == STATUS_RUNLOGIN) {
			if (loginCode != -1) {
				if (loginCode == 1) {
					status = STATUS_MAINMENU;
					Login.setIsCheck(false);
					if (GameManager.getClientUiLevel() == 0) {
						Login.setAccount(dangleId);
						Login.setPassword(dangleName);
						Login.setSessionId(dangleToken);
						Login.passportLogin();
					} else {
						LoginNew.setAccount(dangleId);
						LoginNew.setPassword(dangleName);
						LoginNew.setCSID(dangleToken);
						LoginNew.isCheckAcc = false;
						LoginNew.gotoBeginNext(3);
						loginCode = 0;
					}
				} else if (loginCode == 0) {
					status = STATUS_INIT;
				}
			}
		} else if (status == STATUS_INIT) {
			if(GameManager.getClientUiLevel() == 0){
				PageMain.setTempStatus(PageMain.STATUS_MAINMENU);
				PageMain.setStatus(PageMain.STATUS_MAINMENU);
				MainMenu.init();
			}
		} else if (status == STATUS_MAINMENU) {
			MainMenu.run();
		} else {
			// Any unrecognised status falls back to the initial state.
			status = STATUS_INIT;
		}
	}

	/** 绘制 */
	public static void drawLogin() {
		MainMenu.draw();
	}

	/** 支付 */
	public static void pay(String transId, String transPrice) {
		// When the price is not numeric, only a tip is shown and transNo and money keep their
		// previous values.
		if(BaseUtil.isDigital(transPrice)){
			DangleYNew.transNo = transId;
			// The price is scaled by ten, so "6" gives 60.
			money = BaseUtil.intValue(transPrice) * 10;

			DangleYAPI.doPaySign(transId, money, dangleId);
		}else{
			UtilAPI.initComTip("购买数必须是数字");
		}
	}

	/**
	 * Uses the transNo and money stored by the last successful pay() call, so pay() must run
	 * first.
	 */
	public static void reqChargeResult(String singdata) {
		DangleYAPI.downJoyPay(transNo, money, singdata);
	}

	/** 登出 */
	public static void logout() {
		DangleYAPI.downJoyLogout();
	}

	/** 退出 */
	public static void exit() {
		DangleYAPI.downJoyExit();
	}
	
	/** 处理 */
	public static void dealPerson() {
		// Only state 2 (account switch) acts here; states 0 and 1 are ignored.
		int state = DangleYAPI.getLoginState();
		if (state == 0) {
		} else if (state == 1) {
		} else if (state == 2) {
			// 切换账号
			switchAccount();
			// Returning to the initial state makes the next runLogin call go through the start-up
			// branch again.
			status = STATUS_INIT;
		}
	}
	public static void switchAccount() {
		Login.destroyPassportInfo();

		LoginNew.destory();
		LoginNew.setCSID("");

		ActiveDegree.isFirstComein = true;
		FiefNewScene.destroy();
		UtilAPI.setIsTip(false);
		PageMain.setStatus(PageMain.STATUS_LOGINNEW);
		LoginNew.STATUS = 1;
		LoginNew.initLoginMain();
	}
	
	
	/**
	 * Passed by downJoySubmitRole. It is set through setSubmitEvent and reset to 1 on each login
	 * result.
	 */
	public static int event = 1;

	public static void setSubmitEvent(int event) {
		DangleYNew.event = event;
	}
	
	/** 提交角色信息 */
	public static void downJoySubmitRole() {
		DangleYAPI.downJoySubmitRole(event);
	}
	
}
