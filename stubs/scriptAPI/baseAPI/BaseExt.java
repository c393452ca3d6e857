// Stand-in for the engine's platform API (scriptAPI.baseAPI.BaseExt): the desktop platform (3), no notch, no device ids.
package scriptAPI.baseAPI;

public class BaseExt {
	static int deviceType;

	public static int getCurPatForm() {
		return 3;
	}

	public static int notchLength() {
		return 0;
	}

	/** Load state of a preloaded pack; null means loaded (nothing is pending here). */
	public static String getResLoadState(String name) {
		return null;
	}

	public static void setDeviceType(int type) {
		deviceType = type;
	}

	public static String getIMEI() {
		return "";
	}

	public static void setIMEI() {
	}

	public static String getMacId() {
		return "";
	}

	public static String getDiviceToken() {
		return "";
	}

	public static String getBudleIdentifier() {
		return "";
	}
}
