// Stand-in for the app store purchase SDK: no products and no purchase unless a test sets them.
package scriptAPI.extAPI;

public class AppstoreAPI {
	public static String[][] products;
	public static int buyAnswer = 1;
	private static int reqState = -1;
	private static int buyState = -1;

	public static void initStore(String verifyUrl) {
	}

	public static boolean isCanMakePayments() {
		return products != null;
	}

	public static void reqProductsList(String[] productIds) {
		reqState = products == null ? 1 : 0;
	}

	public static int getReqProductsState() {
		return reqState;
	}

	public static String[][] getProductsList() {
		return products;
	}

	public static void reqBuy(String orderNo, String productId, String roleId) {
		buyState = buyAnswer;
	}

	public static int getBuyState() {
		return buyState;
	}

	public static void checkVerifyTranstations() {
	}

	public static void toAssess() {
	}
}
