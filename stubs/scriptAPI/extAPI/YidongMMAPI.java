// Stand-in for the YidongMM payment SDK: takes no payment, has no order.
package scriptAPI.extAPI;

public class YidongMMAPI {
	public static void run() {
	}

	public static void pay(int index, String order) {
	}

	public static String getOrder() {
		return "";
	}
}
