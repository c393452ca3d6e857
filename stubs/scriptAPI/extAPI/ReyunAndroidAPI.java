// Stand-in for the Reyun statistics SDK on Android: records nothing.
package scriptAPI.extAPI;

public class ReyunAndroidAPI {
	public static void init(String gameId, String channel) {
	}
}
