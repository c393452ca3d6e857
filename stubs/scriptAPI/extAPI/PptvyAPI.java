// Stand-in for the PPTV sign-in and payment SDK: no login, takes no payment.
package scriptAPI.extAPI;

public class PptvyAPI {
	public static void run() {
	}

	public static void login() {
	}

	public static void pay(String order) {
	}
}
