// Stand-in for the ZhangQu account SDK on iOS: every login (state 2) and registration (state 4) fails.
package scriptAPI.extAPI;

import java.util.Random;

public class ZhangQuIOSAPI {
	private static int state;
	private static final Random RANDOM = new Random();

	public static void reqLogin(String account, String password) {
		state = 2;
	}

	public static void regesit(String account, String password) {
		state = 4;
	}

	public static int getCurState() {
		return state;
	}

	public static void resetLoginState() {
		state = 0;
	}

	public static String getUid() {
		return "";
	}

	public static String getUsername() {
		return "";
	}

	public static String getRandAccount() {
		return random(10);
	}

	public static String getRandPWD() {
		return random(8);
	}

	private static String random(int n) {
		String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
			sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
		return sb.toString();
	}
}
