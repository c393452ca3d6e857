// Stand-in for the HarmonyOS account and payment SDK: keeps what the game sets, no login, no payment.
package scriptAPI.extAPI;

public class HarmonyAPI {
	private static String openId = "";
	private static String unionId = "";
	private static String token = "";
	private static String loginModel = "";
	private static String verifyPlayerAndSwitchAccount = "";
	private static String unBindingResult = "";
	private static String productInfo = "";

	public static void startLogin(String isSwitchAccount) {
	}

	public static void setOpenId(String s) {
		openId = s;
	}

	public static String getOpenId() {
		return openId;
	}

	public static void setUnionId(String s) {
		unionId = s;
	}

	public static String getUnionId() {
		return unionId;
	}

	public static void setToken(String s) {
		token = s;
	}

	public static String getToken() {
		return token;
	}

	public static void setLoginModel(String s) {
		loginModel = s;
	}

	public static String getLoginModel() {
		return loginModel;
	}

	public static void setVerifyPlayerAndSwitchAccount(String s) {
		verifyPlayerAndSwitchAccount = s;
	}

	public static String getVerifyPlayerAndSwitchAccount() {
		return verifyPlayerAndSwitchAccount;
	}

	public static void setUnBindingResult(String s) {
		unBindingResult = s;
	}

	public static String getUnBindingResult() {
		return unBindingResult;
	}

	public static void setProductInfo(String s) {
		productInfo = s;
	}

	public static String getProductInfo() {
		return productInfo;
	}

	public static String getMessage() {
		return "";
	}

	public static String getIsNeedBind() {
		return "";
	}

	public static void bindAndVerify(String bindingType, String flag) {
	}

	public static void sdk_commmon(String type, String res) {
	}

	public static void startPay(String payType, String payInfo) {
	}

	public static void submitRoleInfo(String roleId, String roleName, String roleLevel, String partition) {
	}
}
