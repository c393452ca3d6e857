// Stand-in for the Tencent YSDK sign-in and payment SDK: no login, takes no payment.
package scriptAPI.extAPI;

public class TencentYsdkAPI {
	public static void run() {
	}

	public static void gotoLogin(int index) {
	}

	public static String getAppId() {
		return "";
	}

	public static int getPlatform() {
		return 0;
	}

	public static void setRubyUrl(String url) {
	}

	public static void getBalance(String rubyUrl, String localId) {
	}

	public static void gotoPay(String balanceInfo, String info) {
	}

	public static void PayServerResult(String result) {
	}

	public static void logout() {
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
	}

	public static void onRestart() {
	}
}
