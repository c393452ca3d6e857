/*
 * Keeps a gold amount parsed from text and starts a payment with the current recharge order and
 * that amount as a string.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.UnionPayApi;

import valneRen.game.Recharge;

public class UnionPay {
	private static int chargeNumGold;
	
	public static void startPay() {		
		UnionPayApi.pay(Recharge.order, chargeNumGold + "");
	}
	
	public static void setChargeNumGold(String goldNum) {
		// Integer.parseInt throws NumberFormatException on empty or non-numeric text.
		chargeNumGold = Integer.parseInt(goldNum);
	}
	
}
