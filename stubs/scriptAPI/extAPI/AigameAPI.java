// Stand-in for the Aigame payment SDK: takes no payment.
package scriptAPI.extAPI;

public class AigameAPI {
	public static void init() {
	}

	public static void pay(int order, int gold) {
	}
}
