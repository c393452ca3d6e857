// Country screens of the server stand-in (server.GameServer): tech points and their placing, cities, members, duties
// (the king, the oldest member until one abdicates, appoints and dismisses), join requests, vagrants, refugees, news,
// donations, salary and subsidy, applying for resources, notice and declaration, abdication, renaming, livelihood,
// alliances, corps (list, create, info, members, join requests, upgrade, notice, rename, leave and removal), founding a
// country (start, its info, members and those asking, their admission and removal, the holders of the imperial seal,
// soldiers turned into the Son of Heaven's army, calling it off, and its completion into a country). Each
// reply is written in the order CountryManager's handler reads it.
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class Countries {
	/** One line of a country's news: time and text. */
	static final class News {
		final long time = System.currentTimeMillis();
		final String text;

		News(String text) {
			this.text = text;
		}
	}

	static final Map<Country, List<News>> NEWS = new HashMap<>();

	/** A corps of a country: its members, the founder (head) first. */
	static final class Corps {
		final long id;
		String name, notice = "";
		final Country country;
		final List<Role> members = new ArrayList<>();
		/** Roles asking to join; the members it holds (raised by 0x143F). */
		final List<Role> requests = new ArrayList<>();
		int max = CORPS_MAX;

		Corps(long id, String name, Country country, Role head) {
			this.id = id;
			this.name = name;
			this.country = country;
			members.add(head);
		}
	}

	static final Map<Area, List<Corps>> CORPS = new HashMap<>();
	/** Members a corps holds; the longest corps name. */
	static final int CORPS_MAX = 20, CORPS_NAME_MAX = 8;
	/** The country duties in groups (Country.flushCountryInfo's duty table): {id, name}; no role is appointed to one. */
	static final Object[][][] DUTIES = { { { 1, "国王" } }, { { 2, "丞相" }, { 3, "太尉" } }, { { 4, "大将军" }, { 5, "骠骑将军" } } };

	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x100C, Countries::tech);
		h.put(0x1404, Countries::cities);
		h.put(0x1406, Countries::members);
		h.put(0x1416, Countries::duties);
		h.put(0x1410, Countries::joinRequests);
		h.put(0x141A, r -> roles(r, true));
		h.put(0x1421, Countries::refugees);
		h.put(0x1412, Countries::applyJoin);
		h.put(0x1414, Countries::joinCtrl);
		h.put(0x141C, r -> take(r, true));
		h.put(0x1423, r -> take(r, false));
		h.put(0x1418, Countries::dutyCtrl);
		h.put(0x140E, Countries::noticeModify);
		h.put(0x1420, Countries::salary);
		h.put(0x1422, Countries::applyResource);
		h.put(0x1408, Countries::point);
		h.put(0x142F, Countries::abdicate);
		h.put(0x142D, Countries::cancelAbdicate);
		h.put(0x1455, Countries::rename);
		h.put(0x1428, Countries::relationCtrl);
		h.put(0x143F, Countries::corpsUp);
		h.put(0x143E, Countries::corpsNotice);
		h.put(0x1456, Countries::corpsRename);
		h.put(0x143A, Countries::corpsMemberCtrl);
		h.put(0x143C, Countries::corpsApply);
		h.put(0x1438, Countries::corpsRequests);
		h.put(0x1440, Countries::found);
		h.put(0x1442, Countries::foundingInfo);
		h.put(0x1446, r -> foundingRoles(r, false));
		h.put(0x1448, r -> foundingRoles(r, true));
		h.put(0x144D, Countries::foundingApplyCtrl);
		h.put(0x1450, Countries::foundingMemberCtrl);
		h.put(0x144F, Countries::foundingCancel);
		h.put(0x144B, Countries::sealHolders);
		h.put(0x1452, Countries::converList);
		h.put(0x1454, Countries::conver);
		h.put(0x142C, Countries::news);
		h.put(0x142E, Countries::empty);
		h.put(0x1430, Countries::corpsList);
		h.put(0x1432, Countries::createCorps);
		h.put(0x1434, Countries::corpsInfo);
		h.put(0x1436, Countries::corpsMembers);
		h.put(0x142A, Countries::allianceRequests);
		h.put(0x1424, Countries::relations);
		h.put(0x140C, Countries::donate);
		h.put(0x140A, Countries::donateGold);
		h.put(0x6282, Countries::livelihood);
	}

	/** The caller's role when it has a country. */
	static Role member(Req r) {
		Role role = r.role();
		return role == null || role.country == null ? null : role;
	}

	/** long countryId → 0x800C: short tech points left, attack, defence, production (techRecord). */
	static void tech(Req r) throws IOException {
		Role role = member(r);
		if (role != null)
			techRecord(r.area, role.country, r.reply());
	}

	/** long countryId → 0x8404: short n × (long id, UTF name, short level 1). */
	static void cities(Req r) throws IOException {
		Country c = r.area.country(r.in.readLong());
		if (member(r) == null || c == null)
			return;
		DataOutputStream o = r.reply();
		o.writeShort(c.cities.size());
		for (City k : c.cities) {
			o.writeLong(k.id);
			o.writeUTF(k.name);
			o.writeShort(1);
		}
	}

	/** The roles of a country, oldest first. */
	static List<Role> of(Area area, Country c) {
		List<Role> list = new ArrayList<>();
		for (Role k : area.roles.values())
			if (k.country == c)
				list.add(k);
		list.sort(Comparator.comparingLong(k -> k.id));
		return list;
	}

	/**
	 * long countryId, byte tab, short page → 0x8406: byte 0, byte tab, short pages, short page, byte n × (UTF name,
	 * byte sex, byte level, then tab 0: short duty (none), tabs 1..3: long honor / offer / credit).
	 */
	static void members(Req r) throws IOException {
		Country c = r.area.country(r.in.readLong());
		byte tab = r.in.readByte();
		int page = r.in.readShort();
		if (member(r) == null || c == null)
			return;
		List<Role> list = of(r.area, c);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeByte(tab);
		int from = Social.page(list.size(), page, o);
		int n = Math.min(Social.PAGE, list.size() - from);
		o.writeByte(n);
		for (Role k : list.subList(from, from + n)) {
			o.writeUTF(k.name);
			o.writeByte(k.sex);
			o.writeByte(k.level);
			if (tab == 0 || tab == 4)
				o.writeShort(0);
			else
				o.writeLong(tab == 2 ? k.offer : 0);
		}
	}

	/** long countryId → 0x8416: short n × (short duty, long roleId, UTF name): every duty of DUTIES, its holder or none (-1, ""). */
	static void duties(Req r) throws IOException {
		if (member(r) == null)
			return;
		Map<Integer, Role> held = rule(r.area, member(r).country).duties;
		DataOutputStream o = r.reply();
		int n = 0;
		for (Object[][] group : DUTIES)
			n += group.length;
		o.writeShort(n);
		for (Object[][] group : DUTIES)
			for (Object[] d : group) {
				Role k = held.get((Integer) d[0]);
				o.writeShort((Integer) d[0]);
				o.writeLong(k == null ? -1 : k.id);
				o.writeUTF(k == null ? "" : k.name);
			}
	}

	/** The duty table of Country.flushCountryInfo: byte groups, each byte n × (short id, UTF name). */
	static void dutyTable(DataOutputStream o) throws IOException {
		o.writeByte(DUTIES.length);
		for (Object[][] group : DUTIES) {
			o.writeByte(group.length);
			for (Object[] d : group) {
				o.writeShort((Integer) d[0]);
				o.writeUTF((String) d[1]);
			}
		}
	}

	/**
	 * The actions (Country.ACT_TYPE_*, 19 of them) a duty may take: a member without a duty (0) may speak on the country
	 * channel (9); a duty not listed may do what a member may (the stand-in's country actions check the duty themselves).
	 */
	static final Map<Integer, Set<Integer>> PERMISSIONS = Map.of(0, Set.of(9));
	static final int ACT_TYPES = 19;

	/**
	 * Role.flushRoleInfo's tag 11, which the keep-alive carries each time, so a change of duty reaches the client with
	 * the next one: short the role's duty (dutyOf), then Country.flushPermission: byte n × boolean, whether that duty
	 * may take action i.
	 */
	static void dutyTag(Area area, Role role, DataOutputStream o) throws IOException {
		int duty = dutyOf(area, role);
		o.writeByte(11);
		o.writeShort(duty);
		o.writeByte(ACT_TYPES);
		for (int i = 0; i < ACT_TYPES; i++)
			o.writeBoolean(PERMISSIONS.getOrDefault(duty, PERMISSIONS.get(0)).contains(i));
	}

	/** long countryId → short n × (long roleId, UTF name, short level): vagrants (roles of no country), or none. */
	static void roles(Req r, boolean vagrants) throws IOException {
		if (member(r) == null)
			return;
		List<Role> list = new ArrayList<>();
		if (vagrants)
			for (Role k : r.area.roles.values())
				if (k.country == null)
					list.add(k);
		DataOutputStream o = r.reply();
		o.writeShort(list.size());
		for (Role k : list) {
			o.writeLong(k.id);
			o.writeUTF(k.name);
			o.writeShort(k.level);
		}
	}

	/** long countryId → short 0: lists the stand-in keeps nothing for (military news, alliance requests). */
	static void empty(Req r) throws IOException {
		if (member(r) != null)
			r.reply().writeShort(0);
	}

	/** long countryId → 0x842C: short n × (long time, UTF text), newest first: the members joining and the donations. */
	static void news(Req r) throws IOException {
		Country c = r.area.country(r.in.readLong());
		if (member(r) == null || c == null)
			return;
		List<long[]> order = new ArrayList<>();
		List<String> texts = new ArrayList<>();
		for (Role k : of(r.area, c)) {
			order.add(new long[] { k.created, texts.size() });
			texts.add(k.name + "加入了" + c.name + "国");
		}
		for (News n : NEWS.getOrDefault(c, List.of())) {
			order.add(new long[] { n.time, texts.size() });
			texts.add(n.text);
		}
		order.sort((a, b) -> Long.compare(b[0], a[0]));
		DataOutputStream o = r.reply();
		o.writeShort(order.size());
		for (long[] e : order) {
			o.writeLong(e[0]);
			o.writeUTF(texts.get((int) e[1]));
		}
	}

	/** long countryId → 0x8424: short n × (long id, UTF name, UTF flag, byte relation: 1 allied, 0 none): the other countries. */
	static void relations(Req r) throws IOException {
		Role role = member(r);
		if (role == null)
			return;
		DataOutputStream o = r.reply();
		o.writeShort(r.area.countries.size() - 1);
		for (Country c : r.area.countries)
			if (c != role.country) {
				o.writeLong(c.id);
				o.writeUTF(c.name);
				o.writeUTF(rule(r.area, c).flag(c));
				o.writeByte(rule(r.area, role.country).allies.contains(c) ? 1 : 0);
			}
	}

	/**
	 * byte kind (0 coin, 1 food), long amount → 0x840C: byte result (0 ok, 1 more than the role has or not above 0),
	 * UTF message; when done long role coin, long role food, long country coin, long country food.
	 */
	static void donate(Req r) throws IOException {
		Role role = member(r);
		if (role == null)
			return;
		byte kind = r.in.readByte();
		long amount = r.in.readLong();
		role.settle();
		Country c = role.country;
		DataOutputStream o = r.reply();
		if (amount <= 0 || amount > (kind == 0 ? role.coin : role.food)) {
			o.writeByte(1);
			o.writeUTF("");
			return;
		}
		if (kind == 0) {
			role.coin -= amount;
			c.coin += amount;
		} else {
			role.food -= amount;
			c.food += amount;
		}
		NEWS.computeIfAbsent(c, k -> new ArrayList<>()).add(new News(role.name + "向国库捐献" + (kind == 0 ? "铜钱" : "粮食") + amount));
		o.writeByte(0);
		o.writeUTF("");
		o.writeLong(role.coin);
		o.writeLong(role.food);
		o.writeLong(c.coin);
		o.writeLong(c.food);
	}

	/** long amount (gold) → 0x840A: byte result, UTF message; when done long role gold, long country exp (one per gold). */
	static void donateGold(Req r) throws IOException {
		Role role = member(r);
		if (role == null)
			return;
		long amount = r.in.readLong();
		DataOutputStream o = r.reply();
		if (amount <= 0 || amount > role.gold) {
			o.writeByte(1);
			o.writeUTF("");
			return;
		}
		Shop.spendGold(role, amount);
		role.country.exp += amount;
		o.writeByte(0);
		o.writeUTF("");
		o.writeLong(role.gold);
		o.writeLong(role.country.exp);
	}

	/* ------------------------------ corps ------------------------------ */

	/** The corps of the area, oldest first. */
	static List<Corps> corps(Area area) {
		return CORPS.computeIfAbsent(area, k -> new ArrayList<>());
	}

	/** The corps the role is in, or null. */
	static Corps corpsOf(Area area, Role role) {
		for (Corps c : corps(area))
			if (c.members.contains(role))
				return c;
		return null;
	}

	/** long countryId → 0x8430: short n × (long id, UTF name, UTF head, short members, short max, long credit 0): the country's corps. */
	static void corpsList(Req r) throws IOException {
		Country c = r.area.country(r.in.readLong());
		if (member(r) == null || c == null)
			return;
		List<Corps> list = new ArrayList<>();
		for (Corps k : corps(r.area))
			if (k.country == c)
				list.add(k);
		DataOutputStream o = r.reply();
		o.writeShort(list.size());
		for (Corps k : list) {
			o.writeLong(k.id);
			o.writeUTF(k.name);
			o.writeUTF(k.members.get(0).name);
			o.writeShort(k.members.size());
			o.writeShort(k.max);
			o.writeLong(0);
		}
	}

	/**
	 * UTF name → 0x8432: byte result (0 created, 1 refused), UTF message; when created the corps as Country.flushCorpInfo
	 * reads it, the role its head. Refused: the role is in a corps, the name is empty, too long or taken.
	 */
	static void createCorps(Req r) throws IOException {
		Role role = member(r);
		if (role == null)
			return;
		String name = r.in.readUTF().trim();
		boolean taken = false;
		for (Corps k : corps(r.area))
			taken |= k.name.equals(name);
		String msg = corpsOf(r.area, role) != null ? "已加入军团" : name.isEmpty() || name.length() > CORPS_NAME_MAX ? "军团名称须为1到" + CORPS_NAME_MAX + "个字"
				: taken ? "军团名称已存在" : "";
		DataOutputStream o = r.reply();
		o.writeByte(msg.isEmpty() ? 0 : 1);
		o.writeUTF(msg);
		if (!msg.isEmpty())
			return;
		Corps k = new Corps(r.area.state.nextId(), name, role.country, role);
		corps(r.area).add(k);
		NEWS.computeIfAbsent(role.country, x -> new ArrayList<>()).add(new News(role.name + "创建了军团" + name));
		corpsRecord(r.area, k, role, o);
	}

	/** long corpsId → 0x8434: byte 0 and the corps as Country.flushCorpInfo reads it, or byte 1 (no such corps). */
	static void corpsInfo(Req r) throws IOException {
		Role role = member(r);
		if (role == null)
			return;
		long id = r.in.readLong();
		DataOutputStream o = r.reply();
		for (Corps k : corps(r.area))
			if (k.id == id) {
				o.writeByte(0);
				corpsRecord(r.area, k, role, o);
				return;
			}
		o.writeByte(1);
	}

	/**
	 * long id, UTF name, short level 1, int exp 0, int exp max, short members, short max, long credit 0, short rank in the
	 * country, short rank in the world (by age), short the role's duty (0 head, 2 member, -1 none), UTF notice, UTF
	 * declaration, UTF head.
	 */
	static void corpsRecord(Area area, Corps k, Role role, DataOutputStream o) throws IOException {
		int inCountry = 0;
		for (Corps x : corps(area))
			if (x.country == k.country && x.id <= k.id)
				inCountry++;
		int duty = k.members.indexOf(role);
		o.writeLong(k.id);
		o.writeUTF(k.name);
		o.writeShort(1);
		o.writeInt(0);
		o.writeInt(1000);
		o.writeShort(k.members.size());
		o.writeShort(k.max);
		o.writeLong(0);
		o.writeShort(inCountry);
		o.writeShort(corps(area).indexOf(k) + 1);
		o.writeShort(duty < 0 ? -1 : duty == 0 ? 0 : 2);
		o.writeUTF(k.notice);
		o.writeUTF("");
		o.writeUTF(k.members.get(0).name);
	}

	/** long corpsId → 0x8436: short n × (long id, UTF name, short level, byte duty (0 head, 2 member), long credit 0). */
	static void corpsMembers(Req r) throws IOException {
		long id = r.in.readLong();
		if (member(r) == null)
			return;
		List<Role> list = List.of();
		for (Corps k : corps(r.area))
			if (k.id == id)
				list = k.members;
		DataOutputStream o = r.reply();
		o.writeShort(list.size());
		for (int i = 0; i < list.size(); i++) {
			o.writeLong(list.get(i).id);
			o.writeUTF(list.get(i).name);
			o.writeShort(list.get(i).level);
			o.writeByte(i == 0 ? 0 : 2);
			o.writeLong(0);
		}
	}

	/** Empty → 0xE282: long livelihood (the members' fiefs), UTF text. */
	static void livelihood(Req r) throws IOException {
		Role role = member(r);
		if (role == null)
			return;
		DataOutputStream o = r.reply();
		o.writeLong(livelihood(r.area, role.country));
		o.writeUTF("民生由国内" + role.country.members(r.area) + "位君主的封地供养，每位君主加10点民生。");
	}

	static long livelihood(Area area, Country c) {
		return c.members(area) * 10L;
	}

	/* ------------------------------ the country's rule: king, duties, joins, alliances ------------------------------ */

	/** What a country's members did to it: notice and declaration, flag, duties held, join requests, allies, abdication, tech points spent, daily takings. */
	static final class Rule {
		String notice = "", enounce = "", flag;
		final Map<Integer, Role> duties = new HashMap<>();
		final List<Role> joins = new ArrayList<>();
		final Set<Country> allies = new HashSet<>();
		/** Countries asking this one for an alliance. */
		final List<Country> allyRequests = new ArrayList<>();
		Role heir;
		long heirDue;
		/** Tech points put in attack, defence, production. */
		final int[] points = new int[3];
		/** Times its members turned soldiers into the Son of Heaven's army (of CONVER_TIMES, Country field 43). */
		int convers;
		/** The day (RoleInfo.today) each role last took its salary (1) or subsidy (0), and what it applied for today. */
		final Map<Role, long[]> taken = new HashMap<>();

		String flag(Country c) {
			return flag == null ? c.name : flag;
		}
	}

	static final Map<Country, Rule> RULES = new HashMap<>();
	/** The king's duty; the duties that deal with members (joins, vagrants, refugees): the king and the chancellor. */
	static final int KING = 1, CHANCELLOR = 2;
	/** A salary (coin) a day for a duty; a subsidy (coin and food) a day for any member; what a member may apply for a day. */
	static final long SALARY = 1000, SUBSIDY = 200, APPLY_MAX = 2000;
	/** Seconds an abdication waits (times server.timeScale) before the heir is king. */
	static final int ABDICATE_SECONDS = 600;

	/**
	 * The country's rule brought up to now: a country without a king crowns its oldest member; an abdication whose time
	 * is up makes the heir king.
	 */
	static synchronized Rule rule(Area area, Country c) {
		Rule u = RULES.computeIfAbsent(c, k -> new Rule());
		u.duties.values().removeIf(k -> k.country != c);
		if (u.heir != null && System.currentTimeMillis() >= u.heirDue) {
			if (u.heir.country == c) {
				u.duties.values().remove(u.heir);
				u.duties.put(KING, u.heir);
				NEWS.computeIfAbsent(c, x -> new ArrayList<>()).add(new News(u.heir.name + "继任国王"));
			}
			u.heir = null;
		}
		if (!u.duties.containsKey(KING)) {
			List<Role> l = of(area, c);
			if (!l.isEmpty())
				u.duties.put(KING, l.get(0));
		}
		return u;
	}

	static Role king(Area area, Country c) {
		return rule(area, c).duties.get(KING);
	}

	/** The duty the role holds in its country, 0 none. */
	static int dutyOf(Area area, Role role) {
		for (Map.Entry<Integer, Role> e : rule(area, role.country).duties.entrySet())
			if (e.getValue() == role)
				return e.getKey();
		return 0;
	}

	/** byte result (0 done, 1 refused), UTF message: CountryManager.readResult. */
	static DataOutputStream result(Req r, String refused, String done) throws IOException {
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : 1);
		o.writeUTF(refused == null ? done : refused);
		return o;
	}

	static Role roleById(Area area, long id) {
		for (Role k : area.roles.values())
			if (k.id == id)
				return k;
		return null;
	}

	static String notKing(Req r, Role role) {
		return dutyOf(r.area, role) != KING ? "只有国王才能操作" : null;
	}

	static String notOfficer(Req r, Role role) {
		int d = dutyOf(r.area, role);
		return d != KING && d != CHANCELLOR ? "只有国王和丞相才能操作" : null;
	}

	/** long countryId → 0x8410: short n × (long roleId, UTF name, short level): the roles asking to join the role's country. */
	static void joinRequests(Req r) throws IOException {
		Role role = member(r);
		if (role != null)
			roleRows(rule(r.area, role.country).joins, r.reply());
	}

	static void roleRows(List<Role> list, DataOutputStream o) throws IOException {
		o.writeShort(list.size());
		for (Role k : list) {
			o.writeLong(k.id);
			o.writeUTF(k.name);
			o.writeShort(k.level);
		}
	}

	/** long countryId → 0x8421: the refugees, roles of other countries whose fief lies in a city of the role's country (roleRows). */
	static void refugees(Req r) throws IOException {
		Role role = member(r);
		if (role != null)
			roleRows(refugees(r.area, role.country), r.reply());
	}

	static List<Role> refugees(Area area, Country c) {
		List<Role> l = new ArrayList<>();
		for (Role k : area.roles.values())
			if (k.country != c && k.fief != null && k.fief.city.country == c)
				l.add(k);
		return l;
	}

	/** long countryId → 0x8412: result (CountryManager.readResult): the role asks to join that country (not its own, once). */
	static void applyJoin(Req r) throws IOException {
		Country c = r.area.country(r.in.readLong());
		Role role = r.role();
		Rule u = c == null ? null : rule(r.area, c);
		String no = c == null ? "国家不存在" : role.country == c ? "已是该国国民" : u.joins.contains(role) ? "已经申请过了" : null;
		if (no == null)
			u.joins.add(role);
		result(r, no, "已申请加入" + (c == null ? "" : c.name));
	}

	/** The role joins the country (its fief stays where it is) and leaves its corps. */
	static void admit(Area area, Role k, Country c) {
		Corps old = corpsOf(area, k);
		if (old != null)
			old.members.remove(k);
		for (Rule u : RULES.values())
			u.joins.remove(k);
		k.country = c;
		NEWS.computeIfAbsent(c, x -> new ArrayList<>()).add(new News(k.name + "加入了" + c.name + "国"));
	}

	/** long roleId, byte op (0 agree, 1 refuse) → 0x8414: result; the king or chancellor admits or turns away one asking to join. */
	static void joinCtrl(Req r) throws IOException {
		Role k = roleById(r.area, r.in.readLong());
		int op = r.in.readByte();
		Role role = member(r);
		if (role == null)
			return;
		Rule u = rule(r.area, role.country);
		String no = notOfficer(r, role);
		if (no == null && (k == null || !u.joins.contains(k)))
			no = "没有该申请";
		if (no == null && op == 0)
			admit(r.area, k, role.country);
		else if (no == null)
			u.joins.remove(k);
		result(r, no, op == 0 ? "已同意申请" : "已拒绝申请");
	}

	/** long roleId, byte 0 → 0x841C (a vagrant, a role of no country) or 0x8423 (a refugee): result; the king or chancellor takes it into the country. */
	static void take(Req r, boolean vagrant) throws IOException {
		Role k = roleById(r.area, r.in.readLong());
		r.in.readByte();
		Role role = member(r);
		if (role == null)
			return;
		String no = notOfficer(r, role);
		if (no == null && (k == null || (vagrant ? k.country != null : !refugees(r.area, role.country).contains(k))))
			no = vagrant ? "该君主不是流民" : "该君主不是难民";
		if (no == null)
			admit(r.area, k, role.country);
		result(r, no, "已收为国民");
	}

	/** short duty, UTF name, byte op (0 appoint, 1 dismiss) → 0x8418: result; the king appoints a member of the country to a duty of DUTIES, or dismisses its holder. */
	static void dutyCtrl(Req r) throws IOException {
		int duty = r.in.readShort();
		String name = r.in.readUTF();
		int op = r.in.readByte();
		Role role = member(r);
		if (role == null)
			return;
		Rule u = rule(r.area, role.country);
		Role k = r.area.roleNamed(name.trim());
		boolean known = false;
		for (Object[][] g : DUTIES)
			for (Object[] d : g)
				known |= (Integer) d[0] == duty;
		String no = notKing(r, role);
		if (no == null)
			no = !known || duty == KING ? "该官职不能任免" : op == 1 ? (u.duties.containsKey(duty) ? null : "该官职空缺")
					: k == null || k.country != role.country ? "只能任命本国君主" : k == role ? "不能任命自己" : null;
		if (no == null && op == 0) {
			u.duties.values().remove(k);
			u.duties.put(duty, k);
			NEWS.computeIfAbsent(role.country, x -> new ArrayList<>()).add(new News(k.name + "被任命为" + dutyName(duty)));
		} else if (no == null)
			u.duties.remove(duty);
		result(r, no, op == 0 ? "任命成功" : "罢免成功");
	}

	static String dutyName(int duty) {
		for (Object[][] g : DUTIES)
			for (Object[] d : g)
				if ((Integer) d[0] == duty)
					return (String) d[1];
		return "";
	}

	/** byte kind (0 notice, 1 declaration), UTF text → 0x840E: result; the king sets the country's notice or declaration (at most 100 characters). */
	static void noticeModify(Req r) throws IOException {
		int kind = r.in.readByte();
		String text = r.in.readUTF();
		Role role = member(r);
		if (role == null)
			return;
		String no = notKing(r, role);
		if (no == null && text.length() > 100)
			no = "内容过长";
		if (no == null && kind == 0)
			rule(r.area, role.country).notice = text;
		else if (no == null)
			rule(r.area, role.country).enounce = text;
		result(r, no, "修改成功");
	}

	/**
	 * byte kind (1 salary, 0 subsidy) → 0x8420: byte kind, result; when taken long role coin, long role food and Country.flushTodayInfo
	 * (today). Once a day a duty holder takes SALARY coin, any member SUBSIDY coin and food, from the treasury.
	 */
	static void salary(Req r) throws IOException {
		int kind = r.in.readByte() == 1 ? 1 : 0;
		Role role = member(r);
		if (role == null)
			return;
		role.settle();
		Country c = role.country;
		Rule u = rule(r.area, c);
		long[] t = u.taken.computeIfAbsent(role, k -> new long[] { -1, -1, -1, 0, 0 });
		long n = kind == 1 ? SALARY : SUBSIDY, food = kind == 1 ? 0 : SUBSIDY, today = RoleInfo.today();
		String no = kind == 1 && dutyOf(r.area, role) == 0 ? "没有官职，不能领取俸禄" : t[kind] == today ? "今日已经领取" : c.coin < n || c.food < food ? "国库不足" : null;
		if (no == null) {
			t[kind] = today;
			c.coin -= n;
			c.food -= food;
			role.coin += n;
			role.food += food;
		}
		DataOutputStream o = r.reply();
		o.writeByte(kind);
		o.writeByte(no == null ? 0 : 1);
		o.writeUTF(no == null ? (kind == 1 ? "领取俸禄铜钱" + n : "领取补贴铜钱" + n + "，粮食" + food) : no);
		if (no != null)
			return;
		o.writeLong(role.coin);
		o.writeLong(role.food);
		today(r.area, role, o);
	}

	/**
	 * Country.flushTodayInfo, 12 longs: gain exp coin 0, add exp coin 0, apply coin max, apply food max, coin and food
	 * still to apply for today, assign coin, assign food, wanted coin, wanted food (0: the stand-in has no assignment),
	 * subsidy coin and food still to take today.
	 */
	static void today(Area area, Role role, DataOutputStream o) throws IOException {
		long[] t = rule(area, role.country).taken.getOrDefault(role, new long[] { -1, -1, -1, 0, 0 });
		boolean applied = t[2] == RoleInfo.today(), subsidised = t[0] == RoleInfo.today();
		o.writeLong(0);
		o.writeLong(0);
		o.writeLong(APPLY_MAX);
		o.writeLong(APPLY_MAX);
		o.writeLong(APPLY_MAX - (applied ? t[3] : 0));
		o.writeLong(APPLY_MAX - (applied ? t[4] : 0));
		for (int i = 0; i < 4; i++)
			o.writeLong(0);
		o.writeLong(subsidised ? 0 : SUBSIDY);
		o.writeLong(subsidised ? 0 : SUBSIDY);
	}

	/** byte kind (0 coin, 1 food), long amount → 0x8422: result; a member takes up to APPLY_MAX a day of each from the treasury. */
	static void applyResource(Req r) throws IOException {
		int kind = r.in.readByte();
		long n = r.in.readLong();
		Role role = member(r);
		if (role == null)
			return;
		role.settle();
		Country c = role.country;
		long[] t = rule(r.area, c).taken.computeIfAbsent(role, k -> new long[] { -1, -1, -1, 0, 0 });
		if (t[2] != RoleInfo.today()) {
			t[2] = RoleInfo.today();
			t[3] = t[4] = 0;
		}
		String no = n <= 0 ? "数量有误" : t[3 + kind] + n > APPLY_MAX ? "超过今日可申请的数量" : (kind == 0 ? c.coin : c.food) < n ? "国库不足" : null;
		if (no == null) {
			t[3 + kind] += n;
			if (kind == 0) {
				c.coin -= n;
				role.coin += n;
			} else {
				c.food -= n;
				role.food += n;
			}
		}
		result(r, no, "申请到" + (kind == 0 ? "铜钱" : "粮食") + n);
	}

	/** The country's level: 1 and one more for each 10000 exp donated. */
	static int level(Country c) {
		return 1 + (int) (c.exp / 10000);
	}

	/** Tech points the king has still to put: one a level. */
	static int techPoints(Area area, Country c) {
		int[] p = rule(area, c).points;
		return level(c) - p[0] - p[1] - p[2];
	}

	/** byte kind (0 attack, 1 defence, 2 production), short points → 0x8408: result; when done short points left, attack, defence, production. */
	static void point(Req r) throws IOException {
		int kind = r.in.readByte(), n = r.in.readShort();
		Role role = member(r);
		if (role == null)
			return;
		Rule u = rule(r.area, role.country);
		String no = notKing(r, role);
		if (no == null && (kind < 0 || kind > 2 || n <= 0 || n > techPoints(r.area, role.country)))
			no = "科技点不足";
		if (no == null)
			u.points[kind] += n;
		DataOutputStream o = result(r, no, "加点成功");
		if (no == null)
			techRecord(r.area, role.country, o);
	}

	/** short points left, short attack, short defence, short production (also 0x800C). */
	static void techRecord(Area area, Country c, DataOutputStream o) throws IOException {
		int[] p = rule(area, c).points;
		o.writeShort(techPoints(area, c));
		o.writeShort(p[0]);
		o.writeShort(p[1]);
		o.writeShort(p[2]);
	}

	/** UTF heir → 0x842F: result; when asked UTF the king, int ms until the heir is king. The king names a member of the country. */
	static void abdicate(Req r) throws IOException {
		String name = r.in.readUTF().trim();
		Role role = member(r);
		if (role == null)
			return;
		Rule u = rule(r.area, role.country);
		Role k = r.area.roleNamed(name);
		String no = notKing(r, role);
		if (no == null)
			no = u.heir != null ? "已在禅让中" : k == null || k.country != role.country ? "只能禅让给本国君主" : k == role ? "不能禅让给自己" : null;
		if (no == null) {
			u.heir = k;
			u.heirDue = System.currentTimeMillis() + Fiefs.ms(ABDICATE_SECONDS);
		}
		DataOutputStream o = result(r, no, "禅让给" + name);
		if (no != null)
			return;
		o.writeUTF(role.name);
		o.writeInt((int) (u.heirDue - System.currentTimeMillis()));
	}

	/** Empty → 0x842D: result; the king calls the abdication off. */
	static void cancelAbdicate(Req r) throws IOException {
		Role role = member(r);
		if (role == null)
			return;
		Rule u = rule(r.area, role.country);
		String no = notKing(r, role);
		if (no == null && u.heir == null)
			no = "没有在禅让";
		if (no == null)
			u.heir = null;
		result(r, no, "已取消禅让");
	}

	/** UTF name, UTF flag → 0x8455: result; when renamed UTF name, UTF flag. The king renames the country: 1..8 characters, not another's, a flag of one. */
	static void rename(Req r) throws IOException {
		String name = r.in.readUTF().trim(), flag = r.in.readUTF().trim();
		Role role = member(r);
		if (role == null)
			return;
		boolean taken = false;
		for (Country c : r.area.countries)
			taken |= c != role.country && (c.name.equals(name) || rule(r.area, c).flag(c).equals(flag));
		String no = notKing(r, role);
		if (no == null)
			no = name.isEmpty() || name.length() > 8 || flag.length() != 1 ? "国名须为1到8个字，国号1个字" : taken ? "国名或国号已被使用" : null;
		if (no == null) {
			role.country.name = name;
			rule(r.area, role.country).flag = flag;
		}
		DataOutputStream o = result(r, no, "改名成功");
		if (no != null)
			return;
		o.writeUTF(name);
		o.writeUTF(flag);
	}

	/** long countryId → 0x842A: short n × (long id, UTF name, UTF flag): the countries asking the role's country for an alliance. */
	static void allianceRequests(Req r) throws IOException {
		Role role = member(r);
		if (role == null)
			return;
		List<Country> l = rule(r.area, role.country).allyRequests;
		DataOutputStream o = r.reply();
		o.writeShort(l.size());
		for (Country c : l) {
			o.writeLong(c.id);
			o.writeUTF(c.name);
			o.writeUTF(rule(r.area, c).flag(c));
		}
	}

	/**
	 * long countryId, byte op (0 ask for an alliance, 1 agree to its asking, 2 refuse it, 3 end the alliance) → 0x8428:
	 * result. The king acts for the country.
	 */
	static void relationCtrl(Req r) throws IOException {
		Country c = r.area.country(r.in.readLong());
		int op = r.in.readByte();
		Role role = member(r);
		if (role == null)
			return;
		Country own = role.country;
		Rule u = rule(r.area, own);
		String no = notKing(r, role);
		if (no == null && (c == null || c == own))
			no = "国家不存在";
		if (no == null) {
			Rule v = rule(r.area, c);
			if (op == 0)
				no = u.allies.contains(c) ? "已是同盟" : v.allyRequests.contains(own) ? "已经申请过了" : null;
			else if (op == 3)
				no = u.allies.contains(c) ? null : "不是同盟";
			else
				no = u.allyRequests.contains(c) ? null : "没有该申请";
			if (no == null && op == 0)
				v.allyRequests.add(own);
			else if (no == null && op == 3) {
				u.allies.remove(c);
				v.allies.remove(own);
			} else if (no == null) {
				u.allyRequests.remove(c);
				if (op == 1) {
					u.allies.add(c);
					v.allies.add(own);
				}
			}
		}
		result(r, no, op == 0 ? "已请求同盟" : op == 1 ? "已结为同盟" : op == 2 ? "已拒绝同盟" : "已解除同盟");
	}

	/* ------------------------------ a corps' jobs ------------------------------ */

	/** The most members a corps may hold; what each 10 more cost its head in coin. */
	static final int CORPS_TOP = 50, CORPS_UP_COIN = 5000;

	static String notHead(Corps k, Role role) {
		return k == null ? "没有加入军团" : k.members.get(0) != role ? "只有团长才能操作" : null;
	}

	/** Empty → 0x843F: result; when done short the new max. The head raises the corps' members by 10 for CORPS_UP_COIN coin. */
	static void corpsUp(Req r) throws IOException {
		Role role = member(r);
		if (role == null)
			return;
		role.settle();
		Corps k = corpsOf(r.area, role);
		String no = notHead(k, role);
		if (no == null)
			no = k.max >= CORPS_TOP ? "军团人数已达上限" : role.coin < CORPS_UP_COIN ? "铜钱不足" : null;
		if (no == null) {
			role.coin -= CORPS_UP_COIN;
			k.max += 10;
		}
		DataOutputStream o = result(r, no, "军团人数上限提升");
		if (no == null)
			o.writeShort(k.max);
	}

	/** UTF notice → 0x843E: result; the head sets the corps' notice (at most 100 characters). */
	static void corpsNotice(Req r) throws IOException {
		String text = r.in.readUTF();
		Role role = member(r);
		if (role == null)
			return;
		Corps k = corpsOf(r.area, role);
		String no = notHead(k, role);
		if (no == null && text.length() > 100)
			no = "内容过长";
		if (no == null)
			k.notice = text;
		result(r, no, "修改成功");
	}

	/** UTF name → 0x8456: result; when renamed UTF name. The head renames the corps (1..CORPS_NAME_MAX characters, not another's). */
	static void corpsRename(Req r) throws IOException {
		String name = r.in.readUTF().trim();
		Role role = member(r);
		if (role == null)
			return;
		Corps k = corpsOf(r.area, role);
		boolean taken = false;
		for (Corps x : corps(r.area))
			taken |= x != k && x.name.equals(name);
		String no = notHead(k, role);
		if (no == null)
			no = name.isEmpty() || name.length() > CORPS_NAME_MAX ? "军团名称须为1到" + CORPS_NAME_MAX + "个字" : taken ? "军团名称已存在" : null;
		if (no == null)
			k.name = name;
		DataOutputStream o = result(r, no, "改名成功");
		if (no == null)
			o.writeUTF(name);
	}

	/**
	 * long roleId, byte op (0 admit one asking, 1 turn it away, 2 remove a member, 3 leave) → 0x843A: result. The head
	 * admits, turns away and removes; a member leaves (the head only when alone: the corps is then gone).
	 */
	static void corpsMemberCtrl(Req r) throws IOException {
		Role k = roleById(r.area, r.in.readLong());
		int op = r.in.readByte();
		Role role = member(r);
		if (role == null)
			return;
		Corps c = corpsOf(r.area, role);
		String no;
		if (op == 3)
			no = c == null ? "没有加入军团" : c.members.get(0) == role && c.members.size() > 1 ? "团长须先移交军团" : null;
		else {
			no = notHead(c, role);
			if (no == null && op == 2)
				no = k == null || !c.members.contains(k) || k == role ? "不能剔除该成员" : null;
			else if (no == null)
				no = k == null || !c.requests.contains(k) ? "没有该申请" : op == 0 && corpsOf(r.area, k) != null ? "该君主已加入军团" : op == 0 && c.members.size() >= c.max ? "军团人数已满" : null;
		}
		if (no == null) {
			if (op == 3) {
				c.members.remove(role);
				if (c.members.isEmpty())
					corps(r.area).remove(c);
			} else if (op == 2)
				c.members.remove(k);
			else {
				c.requests.remove(k);
				if (op == 0)
					c.members.add(k);
			}
		}
		result(r, no, op == 0 ? "已同意申请" : op == 1 ? "已拒绝申请" : op == 2 ? "已剔除成员" : "已离开军团");
	}

	/** long corpsId → 0x843C: result; a role of the corps' country in no corps asks to join it. */
	static void corpsApply(Req r) throws IOException {
		long id = r.in.readLong();
		Role role = member(r);
		if (role == null)
			return;
		Corps c = null;
		for (Corps k : corps(r.area))
			if (k.id == id)
				c = k;
		String no = c == null ? "军团不存在" : c.country != role.country ? "只能加入本国军团" : corpsOf(r.area, role) != null ? "已加入军团" : c.requests.contains(role) ? "已经申请过了" : null;
		if (no == null)
			c.requests.add(role);
		result(r, no, "已申请加入军团");
	}

	/** long corpsId → 0x8438: the roles asking to join the corps (roleRows). */
	static void corpsRequests(Req r) throws IOException {
		long id = r.in.readLong();
		if (member(r) == null)
			return;
		List<Role> l = List.of();
		for (Corps k : corps(r.area))
			if (k.id == id)
				l = k.requests;
		roleRows(l, r.reply());
	}

	/* ------------------------------ founding a country (建国) ------------------------------ */

	/**
	 * A country being founded: its founder (first of its members), name, flag, declaration, the funds paid, those asking
	 * to join, when its time (FOUND_SECONDS) is up, the soldiers each member turned into its Son of Heaven's army (天子军).
	 */
	static final class Founding {
		final String name, flag, declaration;
		final List<Role> members = new ArrayList<>(), applicants = new ArrayList<>();
		long funds;
		final long due = System.currentTimeMillis() + Fiefs.ms(FOUND_SECONDS);
		final Map<Role, Map<Byte, Integer>> army = new HashMap<>();

		Founding(Role founder, String name, String flag, String declaration, long funds) {
			members.add(founder);
			this.name = name;
			this.flag = flag;
			this.declaration = declaration;
			this.funds = funds;
		}
	}

	static final Map<Area, List<Founding>> FOUNDINGS = new HashMap<>();
	/** The coin the founder pays into the founding. */
	static final long FOUND_COIN = 2000;
	/** Seconds a founding takes (times server.timeScale) before it becomes a country; times a country may turn soldiers into the Son of Heaven's army. */
	static final int FOUND_SECONDS = 600, CONVER_TIMES = 3;
	/** The imperial seal (Item.玉玺), the founding's item. */
	static final short SEAL = 112;
	/** Roles a founding made members of a new country, told so by their next keep-alive (Country field -1). */
	static final Set<Role> MOVED = new HashSet<>();

	static synchronized List<Founding> foundings(Area area) {
		return FOUNDINGS.computeIfAbsent(area, k -> new ArrayList<>());
	}

	/** The founding the role is a member of, or null. */
	static Founding foundingOf(Area area, Role role) {
		for (Founding f : foundings(area))
			if (f.members.contains(role))
				return f;
		return null;
	}

	/**
	 * UTF name, UTF flag, UTF declaration → 0x8440: result. A role that is no king and in no founding starts one, paying
	 * FOUND_COIN: a name of 1..8 characters and a flag of one that no country or founding holds.
	 */
	static void found(Req r) throws IOException {
		String name = r.in.readUTF().trim(), flag = r.in.readUTF().trim(), declaration = r.in.readUTF();
		Role role = r.role();
		role.settle();
		boolean taken = false;
		for (Country c : r.area.countries)
			taken |= c.name.equals(name) || rule(r.area, c).flag(c).equals(flag);
		for (Founding f : foundings(r.area))
			taken |= f.name.equals(name) || f.flag.equals(flag);
		String no = role.country != null && dutyOf(r.area, role) == KING ? "国王不能建国" : foundingOf(r.area, role) != null ? "已在筹建国家"
				: name.isEmpty() || name.length() > 8 || flag.length() != 1 ? "国名须为1到8个字，国号1个字" : taken ? "国名或国号已被使用"
						: declaration.length() > 100 ? "宣言过长" : role.coin < FOUND_COIN ? "铜钱不足" + FOUND_COIN : null;
		if (no == null) {
			role.coin -= FOUND_COIN;
			foundings(r.area).add(new Founding(role, name, flag, declaration, FOUND_COIN));
		}
		result(r, no, "开始筹建" + name);
	}

	/**
	 * Each founding whose time is up and whose founder owns a city (Cities.owned, made by an election) becomes a country:
	 * that city leaves its country as the new one's capital, the funds are its treasury, the founder its king, the
	 * members its people (MOVED) and the soldiers they turned its Son of Heaven's army. One whose founder owns no city waits.
	 */
	static synchronized void complete(Area area) {
		for (Iterator<Founding> it = foundings(area).iterator(); it.hasNext();) {
			Founding f = it.next();
			Role founder = f.members.get(0);
			List<City> owned = Cities.owned(area, founder);
			if (System.currentTimeMillis() < f.due || owned.isEmpty())
				continue;
			it.remove();
			long id = 0;
			for (Country k : area.countries)
				id = Math.max(id, k.id);
			Country c = area.country(id + 1, f.name);
			City capital = owned.get(0);
			capital.country.cities.remove(capital);
			capital.country = c;
			capital.type = City.CAPITAL;
			c.cities.add(capital);
			c.coin = f.funds;
			Rule u = rule(area, c);
			u.flag = f.flag;
			u.enounce = f.declaration;
			for (Role k : f.members) {
				admit(area, k, c);
				MOVED.add(k);
			}
			u.duties.put(KING, founder);
			NEWS.computeIfAbsent(c, x -> new ArrayList<>()).add(new News(founder.name + "建立" + c.name + "国，定都" + capital.name));
		}
	}

	/** long roleId → 0x8442: byte state (0 none, 1 founding), UTF name, UTF flag, UTF declaration, long funds, short members, short applicants: the role's founding. */
	static void foundingInfo(Req r) throws IOException {
		r.in.readLong();
		complete(r.area);
		Founding f = foundingOf(r.area, r.role());
		DataOutputStream o = r.reply();
		o.writeByte(f == null ? 0 : 1);
		o.writeUTF(f == null ? "" : f.name);
		o.writeUTF(f == null ? "" : f.flag);
		o.writeUTF(f == null ? "" : f.declaration);
		o.writeLong(f == null ? 0 : f.funds);
		o.writeShort(f == null ? 0 : f.members.size());
		o.writeShort(f == null ? 0 : f.applicants.size());
	}

	/** long roleId → 0x8446 (members) or 0x8448 (those asking to join): of the role's founding (roleRows). */
	static void foundingRoles(Req r, boolean applicants) throws IOException {
		r.in.readLong();
		Founding f = foundingOf(r.area, r.role());
		roleRows(f == null ? List.of() : applicants ? f.applicants : f.members, r.reply());
	}

	/** long roleId, byte op (0 admit, 1 turn away) → 0x844D: result; the founder deals with one asking to join. */
	static void foundingApplyCtrl(Req r) throws IOException {
		Role k = roleById(r.area, r.in.readLong());
		int op = r.in.readByte();
		Founding f = foundingOf(r.area, r.role());
		String no = f == null || f.members.get(0) != r.role() ? "只有发起人才能操作" : k == null || !f.applicants.contains(k) ? "没有该申请" : op == 0 && foundingOf(r.area, k) != null ? "该君主已在筹建国家" : null;
		if (no == null) {
			f.applicants.remove(k);
			if (op == 0)
				f.members.add(k);
		}
		result(r, no, op == 0 ? "已同意申请" : "已拒绝申请");
	}

	/** long roleId, byte 0 → 0x8450: result; the founder removes a member of the founding (not itself). */
	static void foundingMemberCtrl(Req r) throws IOException {
		Role k = roleById(r.area, r.in.readLong());
		r.in.readByte();
		Founding f = foundingOf(r.area, r.role());
		String no = f == null || f.members.get(0) != r.role() ? "只有发起人才能操作" : k == null || k == r.role() || !f.members.contains(k) ? "不能剔除该成员" : null;
		if (no == null) {
			f.members.remove(k);
			giveBack(f, k);
		}
		result(r, no, "已剔除成员");
	}

	/** Empty → 0x844F: result; the founder calls the founding off and has its funds back. */
	static void foundingCancel(Req r) throws IOException {
		Role role = r.role();
		Founding f = foundingOf(r.area, role);
		String no = f == null || f.members.get(0) != role ? "只有发起人才能取消" : null;
		if (no == null) {
			foundings(r.area).remove(f);
			role.coin += f.funds;
			for (Role k : new ArrayList<>(f.army.keySet()))
				giveBack(f, k);
		}
		result(r, no, "已取消建国");
	}

	/** The soldiers the role turned into the founding's army go back to its fief. */
	static void giveBack(Founding f, Role k) {
		Map<Byte, Integer> s = f.army.remove(k);
		if (s != null && k.fief != null)
			s.forEach((type, n) -> Fiefs.work(k.fief).soldiers.merge(type, n, Integer::sum));
	}

	/** long roleId → 0x844B: the roles of the area holding the imperial seal (SEAL) in their depot (roleRows). */
	static void sealHolders(Req r) throws IOException {
		r.in.readLong();
		List<Role> l = new ArrayList<>();
		for (Role k : r.area.roles.values())
			if (k.items.getOrDefault(SEAL, (short) 0) > 0)
				l.add(k);
		l.sort(Comparator.comparingLong(k -> k.id));
		roleRows(l, r.reply());
	}

	/** long roleId → 0x8452: short n × (long soldier type, UTF name, int count): the soldiers of the role's fief, each type it has. */
	static void converList(Req r) throws IOException {
		r.in.readLong();
		Role role = r.role();
		Map<Byte, Integer> s = role.fief == null ? Map.of() : Fiefs.work(role.fief).soldiers;
		Map<Byte, Integer> l = new TreeMap<>();
		s.forEach((type, n) -> {
			if (n > 0)
				l.put(type, n);
		});
		DataOutputStream o = r.reply();
		o.writeShort(l.size());
		for (Map.Entry<Byte, Integer> e : l.entrySet()) {
			o.writeLong(e.getKey());
			o.writeUTF(Fiefs.SOLDIER_NAMES.getOrDefault((int) e.getKey(), ""));
			o.writeInt(e.getValue());
		}
	}

	/** The times the country's members may still turn soldiers into the Son of Heaven's army (Country field 43). */
	static int converTimes(Area area, Country c) {
		return CONVER_TIMES - rule(area, c).convers;
	}

	/**
	 * long soldier type → 0x8454: result; a member of a founding turns all its fief's soldiers of the type into the
	 * founding's Son of Heaven's army, one of its country's CONVER_TIMES.
	 */
	static void conver(Req r) throws IOException {
		long type = r.in.readLong();
		Role role = member(r);
		if (role == null)
			return;
		Founding f = foundingOf(r.area, role);
		Map<Byte, Integer> s = Fiefs.work(role.fief).soldiers;
		int n = s.getOrDefault((byte) type, 0);
		String no = f == null ? "未在筹建国家" : n <= 0 ? "没有该兵种的士兵" : converTimes(r.area, role.country) <= 0 ? "本国转化次数已用完" : null;
		if (no == null) {
			s.put((byte) type, 0);
			f.army.computeIfAbsent(role, k -> new TreeMap<>()).merge((byte) type, n, Integer::sum);
			rule(r.area, role.country).convers++;
		}
		result(r, no, "已将" + n + Fiefs.SOLDIER_NAMES.getOrDefault((int) type, "") + "转化为天子军");
	}
}
