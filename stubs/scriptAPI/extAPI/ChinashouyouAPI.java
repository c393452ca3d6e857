// Stand-in for the Chinashouyou sign-in and payment SDK: no login, takes no payment.
package scriptAPI.extAPI;

public class ChinashouyouAPI {
	public static void login() {
	}

	public static void pay(String product, String order) {
	}
}
