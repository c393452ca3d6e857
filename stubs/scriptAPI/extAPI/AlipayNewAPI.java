// Stand-in for the newer Alipay payment SDK: takes no payment.
package scriptAPI.extAPI;

public class AlipayNewAPI {
	public static void run() {
	}

	public static void startPay(String order, int gold) {
	}
}
