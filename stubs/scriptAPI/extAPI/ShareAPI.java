// Stand-in for the share SDK: shares nothing, never reports a share (state 1).
package scriptAPI.extAPI;

public class ShareAPI {
	public static void run() {
	}

	public static void doShare(String png, String text, String url) {
	}

	public static int getShareState() {
		return 0;
	}

	public static void setShareState() {
	}
}
