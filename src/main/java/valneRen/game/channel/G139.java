/*
 * Checks an account and password over HTTP and, on success, passes the returned gid to the login
 * flow as its session id. login stores the credentials in static fields and calls sendAndReceive,
 * which opens a signed request under httpName. receive must then be polled until the response
 * under that name arrives; it reads status and gid and shows a tip on each failure.
 * setAccountPassword later copies the stored credentials to the login screen.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.game.Login;
import valneRen.game.UtilAPI;

public class G139 {
	
	/**
	 * Ties the request opened in sendAndReceive to the response that receive polls for.
	 */
	final static String httpName = "check139andreceivesid";
	
	static String key = "YOUR_SIGN_KEY";
	static String cheuckURL = "";
	
	public static String account;
	public static String passWord;

	/** 登陆 调用网页查询身份 */
	public static void login(String acc, String psw) {
		account = acc;
		passWord = psw;
		sendAndReceive(account, passWord);// 发送请求查询帐号
	}

	/**
	 * 发送帐号、密码、时间及签名进行验证
	 */
	public static void sendAndReceive(String account, String password){
		// 当前时间
		long currTime = PageMain.getCurTime();
		// The signature input joins account, password, time and key with no separators, so all
		// four must match the other side.
		String info = account + password + currTime + key;
		String sign = BaseUtil.md5(info);
		sign = sign.toLowerCase();
		String param  = "username=" + BaseUtil.urlEncode(account) + "&password=" + BaseUtil.urlEncode(password) + "&time=" +currTime + "&sign=" + sign;
		BaseUtil.println("info=" + cheuckURL);
		if (param != null) {
			UtilAPI.setIsTip(false);
			// 进度提示
			UtilAPI.initComConnectTip("登陆初始化中，请稍候 ");
			// 每台服务器30秒
			UtilAPI.setTipShowTime((GameDef.PASSPORT_URLS.length + 1) * 30000);
			BaseIO.openHttp(httpName, cheuckURL + param, null, GameDef.getHttpConfigUrl());
		}
	}

	/**
	 * 接收139返回的结果
	 */
	public static void receive() {
		if (BaseIO.checkRespData(httpName)) {
			UtilAPI.setIsTip(false);
			String result = BaseUtil.toString(BaseIO.pollRespData(httpName));
			BaseUtil.println("接收返回的结果result=" + result);
			if (result == null || "".equals(result)) {
				UtilAPI.initComTip("联网超时，请稍候再试！");
				return;
			} 
			
			String status = "";
			status = getParams(result, "status=");
			
			// A missing status comes back as an empty string and is reported as a wrong account or
			// password.
			if (!status.equals("0")) {
				UtilAPI.initComTip("账号或者密码错误，请重新登录！");
				return;
			}
			String gid = getParams(result, "gid=");
			if (gid == null || "".equals(gid)) {
				UtilAPI.initComTip("参数不完整，请联系客服！");
				return;
			}
			Login.setIsCheck(false);
			// 设置Gid
			Login.setSessionId(gid);
			Login.passportLogin();
		}
	}

	/**
	 * Returns the gid only when status is "0", otherwise null.
	 */
	public static String getGid(String result) {
		String status = "";
		status = getParams(result, "status=");
		if (status.equals("0")) {
			String gid = getParams(result, "gid=");
			if (gid != null) {
				BaseUtil.println("***********gid=" + gid);
				return gid;
			}
		}
		return null;
	}
	private static String getParams(String UrlParams, String param) {
		if (UrlParams == null || param == null) {
			return "";
		}

		String value = "";
		// The trailing "&" lets the loop reach the last pair, e.g. "status=0&gid=ab" with "gid="
		// yields "ab"; an absent key yields "".
		String allParams = UrlParams + "&";
		
		
		while (allParams.indexOf("&") > -1) {
			value = allParams.substring(0, allParams.indexOf("&"));
			if (value.indexOf(param) > -1) {
				value = value.substring(value.indexOf(param) + param.length());
				break;
			}
			allParams = allParams.substring(allParams.indexOf("&") + 1);
			value = "";
		}
		return value;
	}
	/**
	 * 把帐号密码传给登陆界面
	 */
	public static void setAccountPassword() {
		Login.setAccount(account);
		Login.setPassword(passWord);
	}
	
}
