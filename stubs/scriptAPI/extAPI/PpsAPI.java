// Stand-in for the PPS sign-in and payment SDK: no login, takes no payment.
package scriptAPI.extAPI;

public class PpsAPI {
	public static void run() {
	}

	public static void login() {
	}

	public static void changeAccount() {
	}

	public static void createRole() {
	}

	public static void enterGame() {
	}

	public static void pay() {
	}
}
