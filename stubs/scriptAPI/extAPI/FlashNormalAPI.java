// Stand-in for the host web page of the Flash build: no page parameters, draws and calls nothing.
package scriptAPI.extAPI;

public class FlashNormalAPI {
	public static String getQuerySring() {
		return "";
	}

	public static void drawLoading(String text, String progress) {
	}

	public static void callJSMethod(String method, String arg) {
	}
}
