// Stand-in for the DjGame sign-in and payment SDK: no login, takes no payment.
package scriptAPI.extAPI;

public class DjGameAPI {
	public static void run() {
	}

	public static void login() {
	}

	public static void changeAccount() {
	}

	public static void pay() {
	}
}
