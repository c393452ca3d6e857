// Stand-in for the Huawei sign-in SDK: reports no login.
package scriptAPI.extAPI;

public class HuaweiAPI {
	public static boolean isNewLogin;

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onDestory() {
	}
}
