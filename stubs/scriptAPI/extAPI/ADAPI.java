// Stand-in for the advertising SDK: does nothing.
package scriptAPI.extAPI;

public class ADAPI {
	public static void init(String url) {
	}
}
