// Stand-in for the Tencent open platform SDK: no page parameters or rate, takes no payment.
package scriptAPI.extAPI;

public class TencentOpenAPI {
	public static String getQuerySring() {
		return "";
	}

	public static int getExpRate() {
		return -1;
	}

	public static void invikeFriend() {
	}

	public static void showBuyDialog(String param) {
	}

	public static void showRechargeDialog() {
	}

	public static void vipPay(int type) {
	}
}
