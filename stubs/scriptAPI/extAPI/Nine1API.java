// Stand-in for the Nine1 community SDK on iOS: reports no login change, opens nothing.
package scriptAPI.extAPI;

public class Nine1API {
	public static int getLoginState() {
		return 0;
	}

	public static void pageIndex() {
	}

	public static void enterAppBBS() {
	}
}
