// Stand-in for the UCZB payment SDK on iOS: takes no payment.
package scriptAPI.extAPI;

public class UCZBIOSAPI {
	public static void startPay(String orderId) {
	}
}
