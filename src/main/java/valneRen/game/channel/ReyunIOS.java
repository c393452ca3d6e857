/*
 * Forwards registration, login, payment and custom events to ReyunIOSAPI, each guarded by the same
 * channel-number check, so on any other channel every call does nothing. Level milestones go
 * through setEvent, which applies the check again.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.ReyunIOSAPI;

import valneRen.game.Properties;

public class ReyunIOS {
	public static void setRegister(String accoutId) {
		if ("0110060200".equals(Properties.getChannelNum())) 
			ReyunIOSAPI.setRegisterWithAccountId(accoutId);
	}
	
	public static void setLogin(String accoutId) {
		if ("0110060200".equals(Properties.getChannelNum())) 
			ReyunIOSAPI.setLoginWithAccountId(accoutId);
	}

	/**
	 * Payment start is keyed by order ID; payment end is keyed by transaction ID and goes to
	 * setPayment.
	 */
	public static void setPaymentStart(String orderId, String currencyType, String currencyAmount, String paymentType) {
		if ("0110060200".equals(Properties.getChannelNum())) 
			ReyunIOSAPI.setPaymentStart(orderId, currencyType, currencyAmount, paymentType);
	}

	public static void setPaymentEnd(String transactionId, String currencyType, String currencyAmount, String paymentType) {
		if ("0110060200".equals(Properties.getChannelNum())) 
			ReyunIOSAPI.setPayment(transactionId, currencyType, currencyAmount, paymentType);
	}
	
	public static void setEvent(String eventname) {
		if ("0110060200".equals(Properties.getChannelNum())) 
			ReyunIOSAPI.setEvent(eventname);
	}

	/**
	 * Reports a tracking event when the role reaches level 7, 20 or 30.
	 */
	public static void checkRoleLevelEvent(int level) {
		// Only the exact levels fire: a role that jumps from 6 to 8 never reports event_1.
		if ("0110060200".equals(Properties.getChannelNum())) {
			if (level == 7) {
				setEvent("event_1");
			} else if (level == 20) {
				setEvent("event_2");
			} else if (level == 30) {
				setEvent("event_3");
			}
		}
	}
}
