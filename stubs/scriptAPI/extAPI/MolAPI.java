// Stand-in for the MOL payment SDK: takes no payment.
package scriptAPI.extAPI;

public class MolAPI {
	public static void purchase(String url) {
	}
}
