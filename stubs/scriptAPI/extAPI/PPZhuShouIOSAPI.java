// Stand-in for the PP assistant sign-in SDK on iOS: reports no logout.
package scriptAPI.extAPI;

public class PPZhuShouIOSAPI {
	public static int getLogoutState() {
		return 0;
	}

	public static void resetLogoutState() {
	}
}
