/*
 * Sets a channel-specific suffix from the second channel id and builds a passport login URL from
 * game definitions and that suffix. Payment is handed straight to UCZBIOSAPI with the order id.
 */
package valneRen.game.channel;

import scriptAPI.extAPI.UCZBIOSAPI;

import valneRen.GameDef;
import valneRen.game.LoginNew;
import valneRen.game.Properties;

public class UCZBIOS {

	static int status;
	static final int STATUS_UC_LOGIN = 0;
	static final int STATUS_MAINMENU = 1;
	public static String zbhouzui = "";
	public static byte sdkRunResult = -1;
	public static int initSDK = 0;
	public static boolean isUCTip = false;
	static boolean aa;

	public static void initial() {
		// Only these two second ids assign zbhouzui; any other id leaves it unchanged.
		if (Properties.getChannelSecondId().equals("UCZBIOS")) {
			zbhouzui = "sgzbuc";
		} else if (Properties.getChannelSecondId().equals("UCDWSGIOS")) {
			zbhouzui = "";
		}
	}

	public static void ucLogin() {

	}

	public static void initLogin() {
	}

	public static byte runSDKLogin() {
		return -1;
	}

	public static void runLogin() {

	}

	public static void drawLogin() {

	}

	public static void startPay(String orderId) {
		UCZBIOSAPI.startPay(orderId);
	}

	// UC平台需要的参数和类型
	public static String setInfo() {

		// Client type and version are joined as a query-string fragment, such as
		// cType=X&cVersion=Y.
		String gameVer = "cType=" + GameDef.getClientType() + "&cVersion=" + GameDef.getVersion();

		// zbhouzui is passed as the third argument, so initial() must run first for the suffix to
		// reach the URL. The game key is passed twice, and the last argument is a fixed
		// comma-separated list.
		return GameDef.getPassportUrl() + LoginNew.getAccountLoginInfo("", "", zbhouzui, "", GameDef.getChannel(),
				GameDef.GetGameKey(), gameVer, GameDef.GetGameKey(), "1,2,3,5,11,12,13,14,15,16,17,18,19,20,21,31,32,33,34,41,91");
	}

	public static void setPassportSessionId(String sessionId) {
	}
}
