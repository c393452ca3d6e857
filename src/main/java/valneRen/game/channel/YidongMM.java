/*
 * Thin wrapper that passes a payment index and `Recharge.order` to `YidongMMAPI`, and returns its
 * order.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.YidongMMAPI;

import valneRen.game.Recharge;

public class YidongMM {

	public static void pay(int index) {
		YidongMMAPI.pay(index, Recharge.order);
	}

	public static String getOrder() {
		return YidongMMAPI.getOrder();
	}

}
