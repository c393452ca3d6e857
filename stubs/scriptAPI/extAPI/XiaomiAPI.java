// Stand-in for the Xiaomi sign-in and payment SDK: no login, takes no payment.
package scriptAPI.extAPI;

public class XiaomiAPI {
	public static String appId = "";

	public static void run() {
	}

	public static void login() {
	}

	public static void logout() {
	}

	public static void exit() {
	}

	public static void payMiBuy(String order, int gold) {
	}

	public static void payCardBuy(String card, String password, String order, String passCode, int money) {
	}
}
