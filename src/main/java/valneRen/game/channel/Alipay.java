/*
 * Starts an Alipay payment for Recharge.order, with the amount computed from a stored gold count
 * and a fixed unit price.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.AlipayAPI;

import valneRen.game.Recharge;

/**
 * 支付宝支付
 * 
 */
public class Alipay {

	/** 充值金额(元宝) */
	private static int chargeNumGold  = 0;

	private static final double unitPrice = 0.1;

	/**
	 * 调用支付宝支付接口
	 */
	public static void startPay() {
		// The gold count must be set through setChargeNumGold beforehand; it stays 0 otherwise.
		AlipayAPI.pay(Recharge.order, totalPrice(chargeNumGold, unitPrice));
	}
	
	/**计算充值金额*/
	private static String totalPrice(int chargeNum,double price){
		return AlipayAPI.totalPrice(chargeNum, price);
	}
	
	//设置充值的金额
	public static void setChargeNumGold(String gold){
		// Throws NumberFormatException for text that is not a plain integer.
		chargeNumGold = Integer.parseInt(gold);
	}
	
}
