// Stand-in for the Reyun statistics SDK on iOS: records nothing.
package scriptAPI.extAPI;

public class ReyunIOSAPI {
	public static void setRegisterWithAccountId(String accountId) {
	}

	public static void setLoginWithAccountId(String accountId) {
	}

	public static void setPaymentStart(String orderId, String currencyType, String currencyAmount, String paymentType) {
	}

	public static void setPayment(String transactionId, String currencyType, String currencyAmount, String paymentType) {
	}

	public static void setEvent(String name) {
	}
}
