// Stand-in for the Sogou sign-in and payment SDK: no login, takes no payment.
package scriptAPI.extAPI;

public class SogouAPI {
	public static void run() {
	}

	public static void login() {
	}

	public static void changeAccount() {
	}

	public static void pay() {
	}
}
