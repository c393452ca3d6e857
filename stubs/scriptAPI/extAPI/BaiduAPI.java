// Stand-in for the Baidu sign-in and payment SDK: reports no login, takes no payment.
package scriptAPI.extAPI;

public class BaiduAPI {
	public static void run() {
	}

	public static void login() {
	}

	public static boolean isLogined() {
		return false;
	}

	public static int getLoginState() {
		return 0;
	}

	public static String getUin() {
		return "";
	}

	public static String getAppId() {
		return "";
	}

	public static String getAccessToken() {
		return "";
	}

	public static void charge(String amount, int gold) {
	}

	public static void logout() {
	}

	public static void gameExit() {
	}
}
