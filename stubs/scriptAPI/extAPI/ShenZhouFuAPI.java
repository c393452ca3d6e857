// Stand-in for the ShenZhouFu card payment SDK: the request never connects (code 0).
package scriptAPI.extAPI;

public class ShenZhouFuAPI {
	public static String startPay(String order, String cardValue, String price, String notifyUrl, String callbackUrl,
			String cardType) {
		return "0";
	}
}
