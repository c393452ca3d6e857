// Stand-in for the WeChat payment SDK: WeChat is not installed, takes no payment.
package scriptAPI.extAPI;

public class WeiXinWFTAPI {
	public static void run() {
	}

	public static boolean isWXAppInstalled() {
		return false;
	}

	public static void goToPay(int gold, String order) {
	}

	public static void goToPayRaw(int gold, String order) {
	}
}
