/*
 * Holds static helpers for a login channel: it copies account credentials into both login screens,
 * builds the query string for the area-list login request, and sends blocking HTTP requests.
 * sendAndReceive and sendAndSign open a request under one shared connection name and then poll it
 * for up to 20 seconds on the calling thread. The HTTP configuration step runs as a small state
 * pair: initHttpConfig resets the flag, and repeated runHttpConfig calls first perform the
 * configuration and then run the resulting tip until it is dismissed, when ucLogin is called.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;
import scriptAPI.extAPI.XUCZBACCAPI;

import valneRen.GameDef;
import valneRen.game.Login;
import valneRen.game.LoginNew;
import valneRen.game.Recharge;
import valneRen.game.UtilAPI;

/**
 * ucav sdk 加入的渠道名称
 * 
 */
public class XUCZB {
	/**
	 * Assigned only by initHttpConfig.
	 */
	static int status;

	static final int STATUS_UC_LOGIN = 0; // 加入sdk外挂登录，单次的

	static final int STATUS_MAINMENU = 1;

	static final int STATUS_HTTPCONFIG = 2;
	
	/**
	 * Connection name shared by both send methods, so only one of these requests can be open at a
	 * time.
	 */
	static final String httpName = "passportcheckload";
	public static boolean isPass = false ;
	public static int loginType = 0;
	public static String tempSid = null;
	public static void init() {
	}
	
	public static void ucLogin() {
	}
	
	public static void initLogin() {
	}
	
	public static void runLogin() {
	}
	public static void drawLogin() {
	}
	/**
	 * 首先去获取uc的accountID
	 * 
	 * @param accId
	 */
	public static void setPassportSessionId(String accId) {
		// The single-argument form uses the account id as the password as well, on both Login and
		// LoginNew.
		Login.setAccount(accId);
		Login.setPassword(accId);
		LoginNew.setAccount(accId);
		LoginNew.setPassword(accId);
	}
	
	/**
	 * @param accId
	 * @param password
	 */
	public static void setPassportSessionId(String accId, String password) {
		Login.setAccount(accId);
		Login.setPassword(password);
		LoginNew.setAccount(accId);
		LoginNew.setPassword(password);
	
	}
		/**
	 * 发送地址，返回结果
	 * 
	 * @param info
	 * @return
	 */
	public static boolean sendAndReceive(String info) {
		// A null info opens no new request and only polls the connection already open under
		// httpName.
		if (info != null) {
			String passUrl = GameDef.getPassportUrl();
			BaseIO.openHttp(httpName, passUrl + info, null, GameDef.getHttpConfigUrl());
		}

		long times = BaseUtil.getCurTime();
		// The poll loop has no sleep and returns as soon as data arrives. The connection is closed
		// on both the success path and the timeout path, and a timeout returns false without
		// changing isPass.
		while (BaseUtil.getCurTime() - times <= 20 * 1000) {
			if (BaseIO.checkRespData(httpName)) {
				byte[] buf = BaseIO.pollRespData(httpName);

				isPass = reqLoginResult(BaseUtil.toString(buf));

				BaseIO.closeHttp(httpName);
				return isPass;
			}
		}
		BaseIO.closeHttp(httpName);

		return false;
	}
	public static String sendAndSign(String info) {
		if (info != null) {
			// Unlike sendAndReceive, this targets Recharge.rubyUrl and returns the raw reply text,
			// or null after 20 seconds with no data.
			BaseIO.openHttp(httpName, Recharge.rubyUrl+info, null, GameDef.getHttpConfigUrl());
		}

		long times = BaseUtil.getCurTime();
		while (BaseUtil.getCurTime() - times <= 20 * 1000) {
			if (BaseIO.checkRespData(httpName)) {
				byte[] buf = BaseIO.pollRespData(httpName);

				return BaseUtil.toString(buf);
			}
			try {
				// Pauses 100 ms between polls.
				Thread.sleep(50 * 2);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 自己把自己的信息加入返回的帐号信息，放在[目标]的最后
	 * 
	 * @param accId
	 * @param token
	 * @return
	 */
	public static String setInfo(String accId, String token) {
		String suffix = "cType=" + GameDef.getClientType() + "&cVersion="
				+ GameDef.getVersion();
		String type = GameDef.getChannel();
		String target = "1,2,3,5,31,91";
		String key = GameDef.GetGameKey();

		// The session is passed empty, so no session parameter is added. The token is sent as the
		// password, and the game key serves as both the source and gameKey values.
		String userinfo = getAccountLoginInfo("", accId, token,
				type, key, suffix, key,target);
		return userinfo;
	}
	
	/**
	 * 返回验证的结果
	 * 
	 * @param result
	 * @return
	 */
	public static boolean reqLoginResult(String result) {
		String[] s_temp = null;

		s_temp = ExtAPI.split(result, "`");

		// 返回值为负数时验证失败
		if (s_temp[0].startsWith("-") && (BaseUtil.intValue(s_temp[0]) < 0)) {
			return false;
		}
		return true;
	}

	private static String getAccountLoginInfo(String session, String username, String password, String channelId,
			String gameId, String suffix, String userInfo,String target) {
		
		String UriAPI = "common/area/list.action?";
		if (session != null && !session.equals("")) {
			UriAPI += "session=" + session + "&";
		}

		UriAPI += "username=" + username;
		UriAPI += "&password=" + password;
		UriAPI += "&channelId=" + channelId;
	    UriAPI += "&imei=" + BaseExt.getIMEI() + "&macId=" + BaseExt.getMacId();
		UriAPI += "&source=" + gameId;
		if (suffix != null) {
			// A missing leading "&" is added, so "cType=x" becomes "&cType=x".
			if (!suffix.startsWith("&")) {
				suffix = "&" + suffix;
			}
			UriAPI += suffix;
		}

		UriAPI += "&gameKey=" + userInfo;
		
		UriAPI+= "&target="+target;

		return UriAPI;
	}
	
	/**
	 * 启动充值
	 * 
	 * @param skey
	 * @param amount
	 */
	public static void startPay(String skey, String amount) {
	}

	/**
	 * 游戏登出
	 */
	public static void startLogout() {
	}
	
	public static int getLoginType() {
		return loginType;
	}
	
	public static void setLoginType(int type) {
		loginType = type;
	}
	
	static boolean isConfiged = false;
	
	static void initHttpConfig() {
		isConfiged = false;
		status = STATUS_HTTPCONFIG;
		UtilAPI.initComConnectTip("正在为你适配网络，请稍候...");
		UtilAPI.setIsTip(false);
		UtilAPI.setTipIsAlph(false);
	}
	
	static void runHttpConfig() {
		// The first call performs the blocking configuration and shows the outcome, and later
		// calls only run the tip. A return of -1 means the configuration failed, 0 means proxy
		// mode, and any other value means a direct connection.
		if (!isConfiged) {
			int ret = BaseIO.httpConfig(GameDef.getHttpConfigUrl());
			String tiptext = "";
			// -1 : 配置失败
			// 0: 代理模式
			// 其他: 直接连接模式
			if (ret == -1)
				tiptext = "配置失败，默认使用连接方式：直连！";
			else if (ret == 0)
				tiptext = "配置成功，连接方式：代理！";
			else
				tiptext = "配置成功，连接方式：直连！";
			UtilAPI.initComTip(tiptext);
			UtilAPI.setIsTip(false);
			UtilAPI.setTipIsAlph(false);
			isConfiged = true;
		} else {
			int ret = UtilAPI.runComTip();
			// Login starts only once the tip returns 0.
			if (ret == 0) {
				ucLogin();
			}
		}
	}
	
	static void drawHttpConfig() {
		UtilAPI.drawComTip();
	}

	public static void exit() {
		XUCZBACCAPI.exit();
	}
}
