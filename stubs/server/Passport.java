// Passport and resource paths of the server stand-in (server.GameServer): the plain-text replies that
// Login / LoginNew / GameManager parse (fields split on a backtick, lines on "\n", failure "-N[`message]").
package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Passport {
	static final int PAGE = 10;

	/** The reply to one GET: path without the leading "/", its raw query, the address of this server. */
	static String answer(String path, String rawQuery, String base) {
		Map<String, String> q = query(rawQuery);
		State s = GameServer.state;
		switch (path) {
		case "common/area/list.action":
			return login(s, q, base);
		case "common/area/type.action":
			return servers(s, s.passportSessions.get(q.get("session")), base, "," + q.get("typeId") + ",");
		case "system/user/register.action":
			return register(s, q);
		case "system/user/password.action":
			return changePassword(s, q);
		case "system/user/validate.action": {
			State.Account a = s.passportSessions.get(q.get("session"));
			return a == null ? "-1" : a.uid + "`" + a.name;
		}
		case "common/area/enter.action":
			return s.passportSessions.containsKey(q.get("session")) ? "1" : "-1";
		case "operation/activity/save.action":
			return "1";
		case "common/bulletin/list.action":
			return bulletins(s, q);
		case "common/bulletin/read.action":
			for (String[] b : s.bulletins)
				if (b[0].equals(q.get("bulletinId")))
					return b[0] + "`" + b[2];
			return "-1`公告不存在";
		case "asset/type/list.action":
			return Shop.rechargeList(s, q, base);
		case "asset/charge/order-serial.action":
			return Shop.rechargeOrder(s, q);
		case "asset/charge/order.action":
			return Shop.rechargeCard(s, q);
		case "resource/list.action":
			return "-1";
		default:
			return "-1";
		}
	}

	/**
	 * Line 0 "session`uid`phone``isDemo" (phone 00000000000 = none, the empty field is the notice), line 1 the
	 * extra server types (none), then the server lines, last the bulletin count. A wrong account or password
	 * is "-1", which the client shows with its own text.
	 */
	static String login(State s, Map<String, String> q, String base) {
		State.Account a = s.accounts.get(q.get("username"));
		if (a == null || !a.password.equals(q.get("password")))
			return "-1";
		String session = s.newPassportSession(a);
		return session + "`" + a.uid + "`00000000000``0\n\n" + servers(s, a, base, ",1,2,3,") + "\n" + s.bulletins.size();
	}

	/**
	 * Lines typeId`id`name`url`res`form`version`type`clientURL`status`lastVersion`key of each area: under "2"
	 * (recommended) and "3" (all), and "1" (recent) where the account has a role. url is this server plus the
	 * area's path; status 4 is "good". "-1" when no line is of the asked types.
	 */
	static String servers(State s, State.Account a, String base, String types) {
		if (a == null)
			return "-1";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.areas.size(); i++) {
			State.Area area = s.areas.get(i);
			for (String type : new String[] { "1", "2", "3" }) {
				if (!types.contains("," + type + ",") || type.equals("1") && !area.roles.containsKey(a))
					continue;
				if (sb.length() > 0)
					sb.append('\n');
				sb.append(type).append('`').append(i + 1).append('`').append(area.name).append('`').append(base).append('/')
						.append(area.key).append('`').append(base).append('/').append("`1`0`0``4`0`").append(area.key);
			}
		}
		return sb.length() == 0 ? "-1" : sb.toString();
	}

	/** "session`account" on success; "-1" the account exists, "-9" anything else wrong. */
	static String register(State s, Map<String, String> q) {
		String name = q.get("username"), pwd = q.get("password");
		if (s.accounts.containsKey(name))
			return "-1";
		if (!name.matches("[0-9A-Za-z]+") || !pwd.matches("[0-9A-Za-z]{6,}") || !pwd.equals(q.get("repeatPassword")))
			return "-9";
		State.Account a = s.register(name, pwd);
		return s.newPassportSession(a) + "`" + a.name;
	}

	/** "1" when the old password is right and the new one valid and repeated, else "-1". */
	static String changePassword(State s, Map<String, String> q) {
		State.Account a = s.accounts.get(q.get("username"));
		String pwd = q.get("newPassword");
		if (a == null || !a.password.equals(q.get("oldPassword")) || !pwd.matches("[0-9A-Za-z]{6,}")
				|| !pwd.equals(q.get("repeatPassword")))
			return "-1";
		a.password = pwd;
		return "1";
	}

	/** Lines id`show`start`end`title`status of the page, then num`pagemax`curItems`curpage; a failure carries its text (Login reads it). */
	static String bulletins(State s, Map<String, String> q) {
		if (!s.passportSessions.containsKey(q.get("session")))
			return "-1`请重新登录";
		int n = s.bulletins.size(), pages = Math.max(1, (n + PAGE - 1) / PAGE);
		int page = Math.min(Math.max(1, Integer.parseInt(q.get("currentPage"))), pages);
		StringBuilder sb = new StringBuilder();
		int from = (page - 1) * PAGE, to = Math.min(n, from + PAGE);
		for (int i = from; i < to; i++)
			sb.append(s.bulletins.get(i)[0]).append("`1`2026-01-01`2026-12-31`").append(s.bulletins.get(i)[1]).append("`0\n");
		return sb.append(n).append('`').append(pages).append('`').append(to - from).append('`').append(page).toString();
	}

	/** The query's names and decoded values; "" for a name it lacks. */
	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>() {
			public String get(Object name) {
				return getOrDefault(name, "");
			}
		};
		if (raw != null)
			for (String kv : raw.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0)
					q.put(kv.substring(0, eq), decode(kv.substring(eq + 1)));
			}
		return q;
	}

	static String decode(String v) {
		try {
			return URLDecoder.decode(v, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return v;
		}
	}
}
