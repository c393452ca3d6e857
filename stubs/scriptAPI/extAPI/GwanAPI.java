// Stand-in for the Gwan sign-in and payment SDK: no login, takes no payment.
package scriptAPI.extAPI;

public class GwanAPI {
	public static void login() {
	}

	public static void pay(int money, String serverId) {
	}
}
