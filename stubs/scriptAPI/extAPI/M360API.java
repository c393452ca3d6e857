// Stand-in for the 360 sign-in and payment SDK: no login, takes no payment.
package scriptAPI.extAPI;

public class M360API {
	public static void login() {
	}

	public static void userPay(String sessionId, String validateUrl, String roleName) {
	}
}
