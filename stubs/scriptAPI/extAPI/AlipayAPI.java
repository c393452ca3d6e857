// Stand-in for the Alipay payment SDK: computes the price, takes no payment.
package scriptAPI.extAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AlipayAPI {
	public static void pay(String order, String totalPrice) {
	}

	public static void runAPI() {
	}

	public static String totalPrice(int num, double price) {
		return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(num)).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
