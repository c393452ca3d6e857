// Stand-in for the Youxitang SDK: does nothing.
package scriptAPI.extAPI;

public class YouxitangAPI {
	public static void run() {
	}
}
