// Stand-in for the TencentDT payment SDK: takes no payment.
package scriptAPI.extAPI;

public class TencentDTAPI {
	public static void goToPay(int goalsId, String name, int amount, int pass) {
	}
}
