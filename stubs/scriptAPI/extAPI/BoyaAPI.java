// Stand-in for the Boya payment SDK: takes no payment.
package scriptAPI.extAPI;

public class BoyaAPI {
	public static void run() {
	}

	public static void pay() {
	}
}
