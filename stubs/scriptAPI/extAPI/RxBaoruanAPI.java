// Stand-in for the Rx Baoruan payment SDK: takes no payment.
package scriptAPI.extAPI;

public class RxBaoruanAPI {
	public static void run() {
	}
}
