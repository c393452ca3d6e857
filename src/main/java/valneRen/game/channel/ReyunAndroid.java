/*
 * Starts the Android tracking SDK with the given game ID and channel, but only when the configured
 * channel number is one of four listed values.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.ReyunAndroidAPI;

import valneRen.game.Properties;

public class ReyunAndroid {
	/**
	 * Initializes the tracking SDK for the supported channels only.
	 */
	public static void init(String gameId, String channel) {
		// The channel number is read again for each comparison; comparing from the literal side
		// means a null channel number never matches, so the SDK stays uninitialized.
		if ("0170060006".equals(Properties.getChannelNum()) ||
				"0170070001".equals(Properties.getChannelNum()) ||
				"0100040231".equals(Properties.getChannelNum()) ||
				"0170290001".equals(Properties.getChannelNum()))
			ReyunAndroidAPI.init(gameId, channel);
	}
	
	public static void setRegister(String accoutId) {
	}
	
	public static void setLogin(String accoutId) {
	}

	public static void setPaymentEnd(String transactionId, String currencyType, String currencyAmount, String paymentType) {
	}

	public static void setExit() {
	}

	public static void setEvent(String eventname) {
	}

	public static void checkRoleLevelEvent(int level) {
	}
}
