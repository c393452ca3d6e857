/*
 * Channel stub whose three payment methods have empty bodies and do nothing.
 */
package valneRen.game.channel;

public class YingYongHui {

	public static void startPay() {
	}

	public static void getOutTradeNo() {
	}

	public static void getRechargemoney(String money) {
	}

}
