// Stand-in for the DaGeDa sign-in and in-app payment SDK: reports no login, takes no payment.
package scriptAPI.extAPI;

public class DaGeDaAPI {
	public static String[] iapContentID;
	public static String[] iapContentName;
	public static String[] iapContentDesc;
	public static String[] iapGold;
	public static String[] iapMoney;
	public static boolean isDagedaLogin;

	public static void getLoginData() {
	}
}
