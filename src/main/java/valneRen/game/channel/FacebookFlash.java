/*
 * Logs in through Facebook on the Flash client. If the Facebook API reports status 0, passLogin
 * reuses the user id and access token at once; otherwise checkLogin is started. passLogin passes
 * them to the Login flow at client UI level 0, or to LoginNew at other levels, and then clears the
 * stored Facebook data.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.FacebookAPI;

import valneRen.game.GameManager;
import valneRen.game.Login;
import valneRen.game.LoginNew;

/** FACEBOOK登陆 */
public class FacebookFlash {

	/** 登录,未登录则登录，已经登录拿到了授权数据则验证重登 **/
	public static void login() {
		// 已经登录
		if (FacebookAPI.getLoginStatus() == 0) {
			// 直接拿授权数据验证重登
			passLogin();
		} else {
			FacebookAPI.checkLogin();
		}
	}

	/***
	 * 获取facebook的登录状态，已经登录则可以获取授权者（用户的信息包括验证码数据 userid accesscode）
	 * **/
	public static int getLoginStatus() {

		return FacebookAPI.getLoginStatus();
	}

	/***
	 * 已经登录则获取授权者，用授权者的信息进行登录设置,注意自己要做登录异常标识。
	 * **/
	public static void passLogin() {
		// 已经登录
		if (FacebookAPI.getLoginStatus() == 0) {
			// 取得授权码
			String accessCode = FacebookAPI.getAccessToken();
			String userid = FacebookAPI.getUserID();
			if (GameManager.getClientUiLevel() == 0) {
				Login.setIsCheck(false);
				Login.setAccount(userid);
				Login.setPassword("123456");
				Login.setSessionId(accessCode);
				Login.passportLogin();

			} else {
				LoginNew.setAccount(userid);
				LoginNew.setPassword("123456");
				LoginNew.setCSID(accessCode);
				LoginNew.gotoBeginNext(3);
			}
			// 清除保存的登陆数据
			FacebookAPI.clear();
		}
	}
}
