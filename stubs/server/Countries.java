// Country screens of the server stand-in (server.GameServer): tech
// points, cities, members, duties, join requests, vagrants, refugees, news, donations, livelihood, corps (list,
// create, info, members) and relations. Each reply is written in the order CountryManager's handler reads it.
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
		final String name;
		final Country country;
		final List<Role> members = new ArrayList<>();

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
		h.put(0x1410, r -> roles(r, false));
		h.put(0x141A, r -> roles(r, true));
		h.put(0x1421, r -> roles(r, false));
		h.put(0x142C, Countries::news);
		h.put(0x142E, Countries::empty);
		h.put(0x1430, Countries::corpsList);
		h.put(0x1432, Countries::createCorps);
		h.put(0x1434, Countries::corpsInfo);
		h.put(0x1436, Countries::corpsMembers);
		h.put(0x142A, Countries::empty);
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

	/** long countryId → 0x800C: short tech points, attack, defence, production (the stand-in keeps no country tech). */
	static void tech(Req r) throws IOException {
		if (member(r) == null)
			return;
		DataOutputStream o = r.reply();
		for (int i = 0; i < 4; i++)
			o.writeShort(0);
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

	/** long countryId → 0x8416: short n × (short duty, long roleId, UTF name): every duty of DUTIES, none held (-1, ""). */
	static void duties(Req r) throws IOException {
		if (member(r) == null)
			return;
		DataOutputStream o = r.reply();
		int n = 0;
		for (Object[][] group : DUTIES)
			n += group.length;
		o.writeShort(n);
		for (Object[][] group : DUTIES)
			for (Object[] d : group) {
				o.writeShort((Integer) d[0]);
				o.writeLong(-1);
				o.writeUTF("");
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

	/** The actions (Country.ACT_TYPE_*, 19 of them) a duty may take: a member without a duty (0) may speak on the country channel (9). */
	static final Map<Integer, Set<Integer>> PERMISSIONS = Map.of(0, Set.of(9));
	static final int ACT_TYPES = 19;

	/**
	 * Role.flushRoleInfo's tag 11, which the keep-alive carries each time, so a change of duty would reach the client
	 * with the next one: short the role's duty (0: the stand-in appoints no one to DUTIES), then
	 * Country.flushPermission: byte n × boolean, whether that duty may take action i.
	 */
	static void dutyTag(DataOutputStream o) throws IOException {
		int duty = 0;
		o.writeByte(11);
		o.writeShort(duty);
		o.writeByte(ACT_TYPES);
		for (int i = 0; i < ACT_TYPES; i++)
			o.writeBoolean(PERMISSIONS.getOrDefault(duty, Set.of()).contains(i));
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

	/** long countryId → 0x8424: short n × (long id, UTF name, UTF flag, byte 0): the other countries, no relation. */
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
				o.writeUTF(c.name);
				o.writeByte(0);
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
		role.gold -= amount;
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
			o.writeShort(CORPS_MAX);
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
		o.writeShort(CORPS_MAX);
		o.writeLong(0);
		o.writeShort(inCountry);
		o.writeShort(corps(area).indexOf(k) + 1);
		o.writeShort(duty < 0 ? -1 : duty == 0 ? 0 : 2);
		o.writeUTF("");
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
}
