// Stand-in for the Gfan sign-in SDK: no login, no registration.
package scriptAPI.extAPI;

public class GfanAPI {
	public static void denglu() {
	}

	public static void zhuce() {
	}

	public static void logout() {
	}
}
