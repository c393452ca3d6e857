// Stand-in for the engine's utility API (scriptAPI.baseAPI.BaseUtil): time, screen size, text and number helpers.
// The screen size comes from the setting -Dscreen=WxH; by default 1024x768 on the desktop (platform 3, the width
// FrontUI_M's bottom bar is laid out for) and 800x480 on a phone.
package scriptAPI.baseAPI;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Calendar;

public class BaseUtil {
	static final String[] SCREEN = System.getProperty("screen", BaseExt.PLATFORM == 3 ? "1024x768" : "800x480").split("x");
	public static final int SCREEN_W = Integer.parseInt(SCREEN[0].trim()), SCREEN_H = Integer.parseInt(SCREEN[1].trim());
	/** Set by exit(); the host closes the program when it sees it. */
	public static volatile boolean exitRequested;

	public static int getScreenW() {
		return SCREEN_W;
	}

	public static int getScreenH() {
		return SCREEN_H;
	}

	public static long getCurTime() {
		return System.currentTimeMillis();
	}

	/** A java.util.Calendar field of the time; the month counts from 1. */
	public static int getField(long time, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return field == Calendar.MONTH ? c.get(field) + 1 : c.get(field);
	}

	public static void println(String s) {
		System.out.println(s);
	}

	public static void print(String s) {
		System.out.print(s);
	}

	public static int intValue(String s) {
		return (int) longValue(s);
	}

	public static long longValue(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static int int16Value(String s) {
		s = s.trim();
		if (s.startsWith("0x") || s.startsWith("0X"))
			s = s.substring(2);
		else if (s.startsWith("#"))
			s = s.substring(1);
		try {
			return (int) Long.parseLong(s, 16);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static boolean isDigital(String s) {
		return s != null && s.matches("[0-9]+");
	}

	public static boolean isDigitalOrEn(String s) {
		return s != null && s.matches("[0-9A-Za-z]+");
	}

	public static boolean inField(int px, int py, int x, int y, int w, int h) {
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}

	/** 1: the first rect lies wholly outside the second, 2: wholly inside, 0: they overlap in part. */
	public static int inField(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		if (x1 + w1 <= x2 || x1 >= x2 + w2 || y1 + h1 <= y2 || y1 >= y2 + h2)
			return 1;
		if (x1 >= x2 && y1 >= y2 && x1 + w1 <= x2 + w2 && y1 + h1 <= y2 + h2)
			return 2;
		return 0;
	}

	public static int isConstain(String s, String[] arr) {
		if (arr != null)
			for (int i = 0; i < arr.length; i++)
				if (arr[i] != null && arr[i].equals(s))
					return i;
		return -1;
	}

	/** Replaces the character at idx with r. */
	public static String replace(String s, int idx, String r) {
		return s.substring(0, idx) + r + s.substring(idx + 1);
	}

	public static String toString(byte[] b) {
		return b == null ? "" : new String(b, StandardCharsets.UTF_8);
	}

	public static String urlEncode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	public static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void browseURL(String url) {
		System.out.println("browseURL " + url);
	}

	public static void exit() {
		exitRequested = true;
	}
}
