// Stand-in for the YDJD SMS payment SDK: makes no serial, sends no SMS.
package scriptAPI.extAPI;

public class YDJDApi {
	public static String produce16Seriel(String uid) {
		return "";
	}

	public static void startSMS(String a, String b, String c, String d, String e) {
	}
}
