// Stand-in for the newer Youxitang sign-in and payment SDK: no login, takes no payment.
package scriptAPI.extAPI;

public class YouxitangNewAPI {
	public static void startLogin() {
	}

	public static void submitPlayerInfo() {
	}

	public static void startPay(String rubyUrl, String order, int gold) {
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void exit() {
	}
}
