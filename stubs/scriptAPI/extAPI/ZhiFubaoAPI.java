// Stand-in for the Alipay SDK's amount field: holds the amount the game sets.
package scriptAPI.extAPI;

public class ZhiFubaoAPI {
	public static String totol_fee;
}
