// Stand-in for the Google in-app billing SDK: takes no payment.
package scriptAPI.extAPI;

public class GoogleInApp {
	public static void run() {
	}
}
