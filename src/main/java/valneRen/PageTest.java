/*
 * Empty init and run hooks; draw always returns an empty string.
 */
package valneRen;

public class PageTest {
	public static void init() {
	}

	public static void run() {
	}

	public static String draw() {
		String[] drawStr = new String[2];
		drawStr[1] = "";
		return drawStr[1];
	}
}
