// Stand-in for the Facebook sign-in SDK of the web build: reports no login.
package scriptAPI.extAPI;

public class FacebookAPI {
	public static int getLoginStatus() {
		return -1;
	}

	public static void checkLogin() {
	}

	public static String getAccessToken() {
		return "";
	}

	public static String getUserID() {
		return "";
	}

	public static void clear() {
	}
}
