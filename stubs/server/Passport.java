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
		case "system/user/indulge-in-validate.action":
			return realNameCheck(s, q);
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

	/**
	 * The real-name check (Login.reqVerifyFCM): email (the account), password, realName, IdCard → "0" already given, "1"
	 * given now, "-1`message" refused (wrong account or password, a name or ID card that is not valid).
	 */
	static String realNameCheck(State s, Map<String, String> q) {
		State.Account a = s.accounts.get(q.get("email"));
		if (a == null || !a.password.equals(q.get("password")))
			return "-1`账号或密码错误";
		if (a.realName != null)
			return "0";
		return realName(a, q.get("realName"), q.get("IdCard")) ? "1" : "-1`姓名或身份证号码有误";
	}

	/** ID card check digits for the weighted sum of the first 17 digits modulo 11. */
	static final String ID_CHECK = "10X98765432";
	static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/** Keeps the name and ID card for the account when the name has 1..20 characters and the ID card is valid. */
	static boolean realName(State.Account a, String name, String id) {
		name = name.trim();
		id = id.trim().toUpperCase();
		if (name.isEmpty() || name.length() > 20 || !id.matches("[0-9]{17}[0-9X]") || age(id) < 0)
			return false;
		int sum = 0;
		for (int i = 0; i < 17; i++)
			sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
		if (ID_CHECK.charAt(sum % 11) != id.charAt(17))
			return false;
		a.realName = name;
		a.idCard = id;
		return true;
	}

	/** The age in years of the ID card's birth date (digits 7..14, yyyyMMdd) today; -1 for no valid date up to today. */
	static int age(String id) {
		try {
			java.time.LocalDate born = java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
			java.time.LocalDate today = java.time.LocalDate.now();
			return born.isAfter(today) ? -1 : java.time.Period.between(born, today).getYears();
		} catch (java.time.format.DateTimeParseException e) {
			return -1;
		}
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
