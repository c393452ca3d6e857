// Stand-in for the Ledou sign-in and payment SDK: no login, takes no payment.
package scriptAPI.extAPI;

public class LedouAPI {
	public static void login() {
	}

	public static void pay(String order) {
	}
}
