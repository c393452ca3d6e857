// Stand-in for the UnionPay payment SDK: takes no payment.
package scriptAPI.extAPI;

public class UnionPayApi {
	public static void runAPI() {
	}

	public static void pay(String order, String amount) {
	}
}
