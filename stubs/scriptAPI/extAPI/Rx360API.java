// Stand-in for the Rx360 sign-in and payment SDK: no user, takes no payment.
package scriptAPI.extAPI;

public class Rx360API {
	public static void login() {
	}

	public static String getUser(String sessionId, String validateUrl) {
		return "";
	}

	public static void pay(String rubyUrl, String orderId, String userId, String roleName, String loginCode, int gold) {
	}

	public static void logout() {
	}

	public static void setGameServerMsg(String serverId, String serverName, String serverInfo) {
	}

	public static void uploadRoleInfo(String serverId, String serverName, String roleId, String roleName, int level,
			int vipLevel, int fightPower, int rank, long money, String guildName, int type, String duty) {
	}
}
