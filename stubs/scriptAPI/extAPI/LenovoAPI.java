// Stand-in for the Lenovo sign-in and payment SDK: no login, takes no payment.
package scriptAPI.extAPI;

public class LenovoAPI {
	public static void run() {
	}

	public static void login() {
	}

	public static void pay(String cash) {
	}

	public static void exit() {
	}
}
