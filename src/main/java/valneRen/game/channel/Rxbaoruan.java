/*
 * Runs the Baoruan channel login as a per-frame state machine on the static status field, with an
 * extra network setup step. After login() clears the token, runLogin() waits until the token is
 * non-empty. If BaseIO reports connection style 0, it first enters STATUS_HTTPCONFIG;
 * runHttpConfig() probes the network, shows the result and then returns to STATUS_RUNLOGIN. From
 * there the token is submitted as account, password and session id. pay() validates the token and
 * Recharge.rubyUrl and records a callback URL and an amount. reqRubyResult() parses "code`message"
 * replies.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.MainMenu;
import valneRen.game.Recharge;
import valneRen.game.UtilAPI;

/**
 *  宝软系统渠道
 */
public class Rxbaoruan {
	/** 平台当前状态 */
	public static int status = 0;
	/** 原始状态 */
	public static final int STATUS_INIT = 0;
	/** 运行开始时状态 */
	public static final int STATUS_RUNLOGIN = 1;
	/** 渠道初始化结束状态 */
	public static final int STATUS_MAINMENU = 2;
	
	/**
	 * Entered between receiving a token and submitting it, while the network connection mode is
	 * set up.
	 */
	public static final int STATUS_HTTPCONFIG = 3;
	
	private static final String chargeAction = "/rxbaoruan/charge/makeurl.action?";
	
	/**
	 * Appended to Recharge.rubyUrl in pay(), e.g. order 7 gives
	 * "<rubyUrl>/rxbaoruan/charge/pay.action?orderId=7".
	 */
	private static final String callBackAction = "/rxbaoruan/charge/pay.action?";
	
	public static String token;
	
	private static String orderString;
	
	private static String moneyString;
	
	/**
	 * False makes the next runHttpConfig call run the probe; true makes it wait for the result tip
	 * to close.
	 */
	static boolean isConfiged;
	
	/**
	 * 初始化框框
	 */
	public static void initLogin() {
		MainMenu.init();
		status = STATUS_INIT;
	}
	
	/**
	 * 启动登录界面
	 */
	public static void login() {
		token = "";
		status = STATUS_RUNLOGIN;
	}
	
	/**
	 * 执行登录界面
	 */
	public static void runLogin(){
		if(status == STATUS_RUNLOGIN){
			if("".equals(token) && "".equals(token))
				return;
			// Style 0 sends the flow through the config step first; afterwards status returns here
			// with the same token.
			if (BaseIO.getHttpConnStyle() == 0) {
				initHttpConfig();
				return;
			}
			// Set before submitting, so the token is submitted only once.
			status = STATUS_MAINMENU;
			Login.setIsCheck(false);
			if (GameManager.getClientUiLevel() == 0) {
				Login.setAccount(token);
				Login.setSessionId(token);
				Login.setPassword(token);
				Login.passportLogin();
			} else {
				LoginNew.setAccount(token);
				LoginNew.setCSID(token);
				LoginNew.setPassword(token);
				LoginNew.gotoBeginNext(3);
			}
		}else if(status == STATUS_INIT){
			// Each call in this state reinitializes the menu or the new login screen.
			if (GameManager.getClientUiLevel() == 0) {
				PageMain.setStatus(PageMain.STATUS_MAINMENU);
				MainMenu.init();
			} else {
				LoginNew.init();
			}
		}else if(status == STATUS_HTTPCONFIG) {
			runHttpConfig();
		}else if(status == STATUS_MAINMENU){
			MainMenu.run();
		}else {
			status = STATUS_INIT;
		}
	}

	public static void pay(String orderId, String moneyString) {
		if(token == null || token.equals("")){
			UtilAPI.initComBigTip("登录token失效，请重新登录！",1);
			return;
		}
		// "-1" counts as an invalid address, just like null or empty.
		if(Recharge.rubyUrl == null || Recharge.rubyUrl.equals("") || Recharge.rubyUrl.equals("-1")){
			UtilAPI.initComBigTip("服务器地址无效！",1);
			return;
		}
		orderString = Recharge.rubyUrl + callBackAction + "orderId=" + orderId;
		// The parameter shadows the field, so the class prefix is needed to store it.
		Rxbaoruan.moneyString = moneyString;
	}
	
	public static void reqRubyResult(String result) {
		String[] sRets = ExtAPI.split(result, "`");
		// Expects exactly two backquote-separated parts, a code and a message.
		if(sRets.length != 2) {
			UtilAPI.initComBigTip("正在获取充值地址异常，请稍后重试！", 1);
			return;
		}
		// A negative code such as "-2`text" shows "text"; any non-negative code does nothing
		// further.
		if(sRets[0].startsWith("-") && BaseUtil.intValue(sRets[0]) < 0) {
			UtilAPI.initComTip(sRets[1]);
			return;
		}
	}
	
	static void initHttpConfig() {
		isConfiged = false;
		status = STATUS_HTTPCONFIG;
		UtilAPI.initComConnectTip("正在为你适配网络，请稍候...");
		UtilAPI.setTipIsAlph(false);
	}
	
	static void runHttpConfig() {
		if(!isConfiged) {
			// A result of -1 falls back to a direct connection, 0 selects the proxy, and any other
			// value selects a direct connection.
			int ret = BaseIO.httpConfig(GameDef.getHttpConfigUrl());
			String msg = "";
			if (ret == -1)
				msg = "配置失败，默认使用连接方式：直连！";
			else if (ret == 0)
				msg = "配置成功，连接方式：代理！";
			else
				msg = "配置成功，连接方式：直连！";
			UtilAPI.initComTip(msg);
			UtilAPI.setTipIsAlph(false);
			isConfiged = true;
		}else {
			// Once runComTip returns 0, login resumes and the token is submitted.
			if(UtilAPI.runComTip() == 0)
				status = STATUS_RUNLOGIN;
		}
	}
	
	/**
	 * 绘制登录界面
	 */
	public static void drawLogin() {
		MainMenu.draw();
	}
	
}
