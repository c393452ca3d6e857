// Stand-in for the Facebook share SDK on Android: shares nothing.
package scriptAPI.extAPI;

public class FacebookAndroidAPI {
	public static void run() {
	}

	public static void publishStory() {
	}

	public static void inviteFriends() {
	}
}
