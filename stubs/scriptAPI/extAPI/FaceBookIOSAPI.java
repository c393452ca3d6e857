// Stand-in for the Facebook share SDK on iOS: every share or invite fails (state 2).
package scriptAPI.extAPI;

public class FaceBookIOSAPI {
	private static int state;

	public static void publishStory() {
		state = 2;
	}

	public static void inviteFriends() {
		state = 2;
	}

	public static int getFacebookState() {
		return state;
	}

	public static void setFacebookState(int s) {
		state = s;
	}
}
