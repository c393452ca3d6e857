// Stand-in for the DuoKu sign-in and payment SDK: no login, takes no payment.
package scriptAPI.extAPI;

public class DuoKuAPI {
	public static void run() {
	}

	public static void login() {
	}

	public static void pay(String data) {
	}
}
