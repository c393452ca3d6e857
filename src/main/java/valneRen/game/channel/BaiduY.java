/*
 * Holds this channel's session token, account and password as shared static fields, each read and
 * written through a plain getter and setter pair.
 */
package valneRen.game.channel;

public class BaiduY {
	
	public static String  token;
	public static String account;
	public static String password;
	public static void setToken(String sid) {
		token = sid;
	}

	public static String getToken() {
		return token;
	}
	public static void setAccount(String account) {
		BaiduY.account = account;
	}

	public static String getAccount() {
		return account;
	}

	public static void setPWD(String password) {
		BaiduY.password = password;
	}

	public static String getPWD() {
		return password;
	}
}
