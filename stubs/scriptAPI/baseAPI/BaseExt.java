// Stand-in for the engine's platform API (scriptAPI.baseAPI.BaseExt): the platform from the setting -Dplatform
// (3, the desktop, by default; 1 is a phone), no notch, no device ids.
package scriptAPI.baseAPI;

public class BaseExt {
	static int deviceType;
	static final int PLATFORM = Integer.getInteger("platform", 3);

	public static int getCurPatForm() {
		return PLATFORM;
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
