// Country screens of the server stand-in (server.GameServer): tech
// points, cities, members, duties, join requests, vagrants, refugees, news, donations, livelihood, corps and
// relations. Each reply is written in the order CountryManager's handler reads it.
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
		h.put(0x1430, Countries::empty);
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

	/** long countryId → 0x8416: short 0 (no officials appointed in the stand-in). */
	static void duties(Req r) throws IOException {
		empty(r);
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

	/** long countryId → short 0: lists the stand-in keeps nothing for (military news, corps, alliance requests). */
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
