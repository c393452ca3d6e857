// Stand-in for the Dangle sign-in and payment SDK: reports no login change, takes no payment.
package scriptAPI.extAPI;

public class DangleYAPI {
	public static void run() {
	}

	public static void downJoyLogin() {
	}

	public static int getLoginState() {
		return 0;
	}

	public static void doPaySign(String transId, int money, String userId) {
	}

	public static void downJoyPay(String transNo, int money, String sign) {
	}

	public static void downJoySubmitRole(int event) {
	}

	public static void downJoyLogout() {
	}

	public static void downJoyExit() {
	}
}
