/*
 * Shifts each character within a 62-character alphabet by the bytes of a repeating key. encrypt
 * adds the key set by setKey, and decipher subtracts its own key. Deciphering with the same key
 * therefore restores any text made only of alphabet characters.
 */
package valneRen.game;

public class GbCipher {
	private static String abc = "gamebox";
	static char words[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
			.toCharArray();

	public static void setKey(String key) {
		abc = key;
	}

	/**
	 * 加密
	 */
	public static String encrypt(String s) {
		char[] bx = null;
		char[] wd_s = s.toCharArray();
		int p = 0;
		byte[] password = abc.getBytes();
		for (int i = 0; i < wd_s.length; i++) {
			int j = getIndex(wd_s[i]);
			wd_s[i] = getCharInArray(j + password[p++]);
			if (p == password.length)
				p = 0;
		}
		return new String(wd_s);
	}

	/**
	 * 解密
	 */
	public static String decipher(String s, String pwd) {
		char[] bx = null;
		char[] wd_s = s.toCharArray();
		int p = 0;
		byte[] password = pwd.getBytes();
		for (int i = 0; i < wd_s.length; i++) {
			int j = getIndex(wd_s[i]);
			wd_s[i] = getCharInArray(j - password[p++]);
			if (p == password.length)
				p = 0;
		}
		return new String(wd_s);
	}

	public static int getIndex(char c) {
		for (int i = 0; i < words.length; i++) {
			if (words[i] == c) {
				return i;
			}
		}
		return -1;
	}

	public static char getCharInArray(int index) {
		// Java's % keeps the sign, so a negative index such as −3 wraps to 59.
		index = index % words.length;
		if (index < 0)
			index = words.length + index;
		return words[index];
	}

}
