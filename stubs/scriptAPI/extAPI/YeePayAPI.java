// Stand-in for the YeePay payment SDK: takes no payment.
package scriptAPI.extAPI;

public class YeePayAPI {
	public static void pay() {
	}
}
