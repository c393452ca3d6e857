// Stand-in for the Taobao Alipay payment SDK: takes no payment.
package scriptAPI.extAPI;

public class TaobaoZhifubaoAPI {
	public static void init() {
	}

	public static void pay(String order, String totalPrice) {
	}
}
