// Expedition targets of the server stand-in (server.GameServer): thieves and their captains (0x1540, 0x2003, fought
// by Armies), enemy countries and their cities, enemy roles, edge cities and the last targets (0x1502, 0x1550, 0x1552,
// 0x1560, 0x1562, 0x1570, 0x1572), favourite spaces (0x1510, 0x1512), detect (0x152D, 0x152B), change strategy
// (0x1528), city attack awards (0x131C) and the army actions' warnings from enemies and followed roles (0x1602).
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class Targets {
	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x1540, r -> thieves(r, false));
		h.put(0x2003, r -> thieves(r, true));
		h.put(0x1502, r -> lastCities(r, Armies.ATTACK_CITY));
		h.put(0x1570, r -> lastCities(r, DEF_CITY));
		h.put(0x1572, Targets::edgeCities);
		h.put(0x1550, Targets::enemyCountries);
		h.put(0x1552, Targets::countryCities);
		h.put(0x1560, Targets::enemies);
		h.put(0x1562, Targets::lastFiefs);
		h.put(0x1510, Targets::favourites);
		h.put(0x1512, Targets::favourite);
		h.put(0x152D, Targets::detectCost);
		h.put(0x152B, Targets::detect);
		h.put(0x1528, Targets::strategy);
		h.put(0x131C, Targets::awards);
		h.put(0x1602, Targets::warnings);
	}

	/** ArmyAction.ACTION_TYPE_ROB_FIEF / DEF_CITY; range of a thief list in map cells; coin a detect costs; last targets kept. */
	static final byte ROB_FIEF = 1, DEF_CITY = 5;
	static final int NEAR = 8, DETECT_COIN = 100, LAST = 10;

	/** A band of thieves on the map: its generals each lead soldiers; beaten, it is gone and pays its drop. */
	static final class Thief {
		final long id;
		final String name;
		final byte level;
		final short x, y;
		final boolean captain;

		Thief(long id, String name, int level, int x, int y, boolean captain) {
			this.id = id;
			this.name = name;
			this.level = (byte) level;
			this.x = (short) x;
			this.y = (short) y;
			this.captain = captain;
		}

		int generals() {
			return captain ? 2 : 1;
		}

		int soldiers() {
			return 30 * level;
		}

		int coin() {
			return 100 * level;
		}
	}

	/** A sent army's type and target, most recent first. */
	static final class Last {
		final byte type;
		final Object aim;

		Last(byte type, Object aim) {
			this.type = type;
			this.aim = aim;
		}
	}

	static final Map<Area, List<Thief>> thieves = new WeakHashMap<>();
	static final Map<Role, List<Last>> last = new WeakHashMap<>();
	/** Favourites: type 1 city, 2 fief, and the id, in the order added. */
	static final Map<Role, List<long[]>> favourites = new WeakHashMap<>();

	/** The area's thieves: a band beside each city (levels 1..3), a captain beside each capital. */
	static synchronized List<Thief> thieves(Area area) {
		return thieves.computeIfAbsent(area, a -> {
			List<Thief> l = new ArrayList<>();
			for (int i = 0; i < a.cities.size(); i++) {
				City c = a.cities.get(i);
				l.add(new Thief(a.state.nextId(), "黄巾贼", i % 3 + 1, c.x - 1, c.y + 1, false));
				if (c.type == City.CAPITAL)
					l.add(new Thief(a.state.nextId(), "黄巾头目", 5, c.x + 1, c.y - 1, true));
			}
			return l;
		});
	}

	static synchronized Thief thief(Area area, long id) {
		for (Thief t : thieves(area))
			if (t.id == id)
				return t;
		return null;
	}

	/** The thief's generals as they enter a battle. */
	static List<Armies.Fighter> fighters(Thief t) {
		List<Armies.Fighter> l = new ArrayList<>();
		for (int k = 0; k < t.generals(); k++)
			l.add(new Armies.Fighter(t.id * 10 + k, t.name + (k + 1), 1, t.soldiers(), null));
		return l;
	}

	/** The role's army beat the thief: the band is gone and its drop is the role's. */
	static synchronized void beaten(Area area, Role role, Thief t) {
		if (thieves(area).remove(t)) {
			role.coin += t.coin();
			role.food += t.coin();
		}
	}

	static synchronized void sent(Role role, byte type, Object aim) {
		List<Last> l = last.computeIfAbsent(role, k -> new ArrayList<>());
		l.removeIf(e -> e.aim == aim);
		l.add(0, new Last(type, aim));
		if (l.size() > LAST)
			l.remove(LAST);
	}

	static synchronized List<Object> last(Role role, byte type) {
		List<Object> l = new ArrayList<>();
		for (Last e : last.getOrDefault(role, List.of()))
			if (e.type == type)
				l.add(e.aim);
		return l;
	}

	/* ------------------------------ thieves ------------------------------ */

	/** short x, short y → 0x8540 / 0x9003: byte 0, byte n × THIEF: bands within 8 cells, or all captains; nearest first. */
	static void thieves(Req r, boolean captains) throws IOException {
		int x = r.in.readShort(), y = r.in.readShort();
		List<Thief> l = new ArrayList<>();
		synchronized (Targets.class) {
			for (Thief t : thieves(r.area))
				if (t.captain == captains && (captains || Math.hypot(t.x - x, t.y - y) <= NEAR))
					l.add(t);
		}
		l.sort(Comparator.comparingDouble(t -> Math.hypot(t.x - x, t.y - y)));
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeByte(l.size());
		for (Thief t : l) {
			o.writeLong(t.id);
			o.writeUTF(t.name);
			o.writeShort(0); // icon
			o.writeByte(t.level);
			o.writeShort(t.x);
			o.writeShort(t.y);
			o.writeInt(t.coin());
			o.writeInt(t.coin());
			o.writeByte(0); // dropped items
			o.writeUTF("");
			o.writeByte(t.generals());
			for (Armies.Fighter f : fighters(t)) {
				o.writeUTF(f.name);
				o.writeShort(0); // head
				o.writeByte(t.level);
				o.writeByte(0); // prof
				o.writeByte(f.soldierType);
				o.writeInt(f.start);
			}
		}
	}

	/* ------------------------------ cities, countries, roles ------------------------------ */

	/** CITYLIST: byte n × (long id, UTF name, byte scale, short x, short y, UTF country, UTF owner). */
	static void cities(DataOutputStream o, List<City> l) throws IOException {
		o.writeByte(l.size());
		for (City c : l) {
			o.writeLong(c.id);
			o.writeUTF(c.name);
			o.writeByte(c.type);
			o.writeShort(c.x);
			o.writeShort(c.y);
			o.writeUTF(c.country.name);
			o.writeUTF("");
		}
	}

	/** long fiefId → 0x8502 / 0x8570: byte 0, CITYLIST: the cities the role last attacked / garrisoned. */
	static void lastCities(Req r, byte type) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		List<City> l = new ArrayList<>();
		for (Object a : last(role, type))
			if (a instanceof City)
				l.add((City) a);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		cities(o, l);
	}

	/** long fiefId → 0x8572: byte 0, CITYLIST: the own country's cities, nearest to an enemy city first. */
	static void edgeCities(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		List<City> l = new ArrayList<>(role.country.cities);
		l.sort(Comparator.comparingDouble(c -> {
			double d = Double.MAX_VALUE;
			for (City e : r.area.cities)
				if (e.country != role.country)
					d = Math.min(d, Armies.cells(c, e.x, e.y));
			return d;
		}));
		DataOutputStream o = r.reply();
		o.writeByte(0);
		cities(o, l);
	}

	/** long fiefId → 0x8550: byte 0, byte n × (long id, UTF name, byte level, short cities): the other countries. */
	static void enemyCountries(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		List<Country> l = new ArrayList<>();
		for (Country c : r.area.countries)
			if (c != role.country)
				l.add(c);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeByte(l.size());
		for (Country c : l) {
			o.writeLong(c.id);
			o.writeUTF(c.name);
			o.writeByte(1);
			o.writeShort(c.cities.size());
		}
	}

	/** long countryId → 0x8552: byte 0, UTF country, CITYLIST; unknown: byte 1, UTF why. */
	static void countryCities(Req r) throws IOException {
		Country c = r.area.country(r.in.readLong());
		DataOutputStream o = r.reply();
		if (c == null) {
			o.writeByte(1);
			o.writeUTF("国家不存在");
			return;
		}
		o.writeByte(0);
		o.writeUTF(c.name);
		cities(o, c.cities);
	}

	/** long fiefId → 0x8560: byte 0, byte n × (long roleId, UTF name, byte level, UTF country): the roles of the other countries. */
	static void enemies(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		List<Role> l = new ArrayList<>();
		for (Role e : r.area.roles.values())
			if (e.country != null && e.country != role.country)
				l.add(e);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeByte(l.size());
		for (Role e : l) {
			o.writeLong(e.id);
			o.writeUTF(e.name);
			o.writeByte(e.level);
			o.writeUTF(e.country.name);
		}
	}

	static Role owner(Area area, Fief f) {
		for (Role e : area.roles.values())
			if (e.fief == f)
				return e;
		return null;
	}

	/** long fiefId → 0x8562: byte 0, byte n × (long id, UTF name, byte level, UTF owner, UTF city, short x, short y): the fiefs last robbed. */
	static void lastFiefs(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		List<Object> l = last(role, ROB_FIEF);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeByte(l.size());
		for (Object a : l) {
			Fief f = (Fief) a;
			Role e = owner(r.area, f);
			o.writeLong(f.id);
			o.writeUTF(f.name);
			o.writeByte(e == null ? 1 : e.level);
			o.writeUTF(e == null ? "" : e.name);
			o.writeUTF(f.city.name);
			o.writeShort(f.city.x);
			o.writeShort(f.city.y);
		}
	}

	/* ------------------------------ favourites ------------------------------ */

	/** The city (type 1) or fief (type 2) of the id, null when none. */
	static Object space(Area area, int type, long id) {
		if (type == 1) {
			for (City c : area.cities)
				if (c.id == id)
					return c;
		} else if (type == 2) {
			for (Role e : area.roles.values())
				if (e.fief != null && e.fief.id == id)
					return e.fief;
		}
		return null;
	}

	/** byte 0 → 0x8510: byte 0, byte n × (byte type, long id, UTF name, byte scale, short x, short y). */
	static void favourites(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		DataOutputStream o = r.reply();
		List<long[]> l = new ArrayList<>();
		synchronized (Targets.class) {
			for (long[] f : favourites.getOrDefault(role, List.of()))
				if (space(r.area, (int) f[0], f[1]) != null)
					l.add(f);
		}
		o.writeByte(0);
		o.writeByte(l.size());
		for (long[] f : l) {
			Object s = space(r.area, (int) f[0], f[1]);
			City c = s instanceof City ? (City) s : ((Fief) s).city;
			o.writeByte((int) f[0]);
			o.writeLong(f[1]);
			o.writeUTF(s instanceof City ? c.name : ((Fief) s).name);
			o.writeByte(c.type);
			o.writeShort(c.x);
			o.writeShort(c.y);
		}
	}

	/** byte type, long id, byte op (0 add, 1 remove) → 0x8512: byte result, UTF message. */
	static void favourite(Req r) throws IOException {
		Role role = r.role();
		byte type = r.in.readByte();
		long id = r.in.readLong();
		byte op = r.in.readByte();
		if (role == null)
			return;
		String error = null;
		synchronized (Targets.class) {
			List<long[]> l = favourites.computeIfAbsent(role, k -> new ArrayList<>());
			long[] had = null;
			for (long[] f : l)
				if (f[0] == type && f[1] == id)
					had = f;
			if (op == 0) {
				if (space(r.area, type, id) == null)
					error = "目标不存在";
				else if (had != null)
					error = "已经收藏过了";
				else
					l.add(new long[] { type, id });
			} else if (had == null)
				error = "没有收藏这个目标";
			else
				l.remove(had);
		}
		DataOutputStream o = r.reply();
		o.writeByte(error == null ? 0 : 1);
		o.writeUTF(error != null ? error : op == 0 ? "收藏成功" : "已取消收藏");
	}

	/* ------------------------------ detect ------------------------------ */

	/** The city (aimType 0) or fief (1) scouted, null when none. */
	static Object detectAim(Area area, byte aimType, long id) {
		return space(area, aimType + 1, id);
	}

	/** long fromFiefId, byte aimType, long aimId, UTF aimName → 0x852D: byte result, UTF the cost (or why not). */
	static void detectCost(Req r) throws IOException {
		Role role = r.role();
		r.in.readLong();
		byte aimType = r.in.readByte();
		long aimId = r.in.readLong();
		String name = r.in.readUTF();
		if (role == null || role.fief == null)
			return;
		DataOutputStream o = r.reply();
		if (detectAim(r.area, aimType, aimId) == null) {
			o.writeByte(1);
			o.writeUTF("目标不存在");
			return;
		}
		o.writeByte(0);
		o.writeUTF("侦查" + name + "需要消耗铜钱" + DETECT_COIN + "，是否侦查？");
	}

	/**
	 * long fromFiefId, byte aimType, long aimId → 0x852B: byte 0, UTF what was seen (a city's garrison, a fief's lord),
	 * the army actions; the coin is paid. Too little coin or no target: byte 1, UTF why.
	 */
	static void detect(Req r) throws IOException {
		Role role = r.role();
		r.in.readLong();
		byte aimType = r.in.readByte();
		long aimId = r.in.readLong();
		if (role == null || role.fief == null)
			return;
		Object aim = detectAim(r.area, aimType, aimId);
		DataOutputStream o = r.reply();
		String error = aim == null ? "目标不存在" : role.coin < DETECT_COIN ? "铜钱不足" : null;
		if (error != null) {
			o.writeByte(1);
			o.writeUTF(error);
			return;
		}
		role.coin -= DETECT_COIN;
		String seen;
		if (aim instanceof City) {
			City c = (City) aim;
			seen = c.name + "（" + c.country.name + "）守军" + Armies.defenders(c) + "人";
		} else {
			Fief f = (Fief) aim;
			Role e = owner(r.area, f);
			seen = f.name + "：领主" + (e == null ? "" : e.name) + "，将领" + (e == null ? 0 : e.generals.size()) + "名";
		}
		o.writeByte(0);
		o.writeUTF(seen);
		Armies.actions(r.area, role, o);
	}

	/* ------------------------------ strategy and awards ------------------------------ */

	/** byte type (0 one general, 1 whole army), long id, byte strategy → 0x8528: byte result, UTF message; on 0 the army actions. */
	static void strategy(Req r) throws IOException {
		Role role = r.role();
		byte type = r.in.readByte();
		long id = r.in.readLong();
		byte strategy = r.in.readByte();
		if (role == null || role.fief == null)
			return;
		String error = "部队不存在";
		synchronized (Armies.class) {
			for (Armies.March m : Armies.marches(r.area, role))
				for (General g : m.generals)
					if (type == 1 ? m.id == id : g.id == id) {
						if (m.back >= 0)
							error = "部队已在返回途中";
						else {
							m.strategies.put(g, strategy);
							error = null;
						}
					}
		}
		DataOutputStream o = r.reply();
		o.writeByte(error == null ? 0 : 1);
		o.writeUTF(error == null ? "" : error);
		if (error == null)
			Armies.actions(r.area, role, o);
	}

	/**
	 * long cityId → 0x831C: byte 0, byte famous reside rate %, byte 0 famous amounts, byte 2 × long (the treasury coin
	 * and food paid to those who take the city: a tenth of its country's); unknown: byte 1, UTF why.
	 */
	static void awards(Req r) throws IOException {
		Object c = space(r.area, 1, r.in.readLong());
		DataOutputStream o = r.reply();
		if (c == null) {
			o.writeByte(1);
			o.writeUTF("城池不存在");
			return;
		}
		Country k = ((City) c).country;
		o.writeByte(0);
		o.writeByte(0);
		o.writeByte(0);
		o.writeByte(2);
		o.writeLong(k.coin / 10);
		o.writeLong(k.food / 10);
	}

	/* ------------------------------ warnings ------------------------------ */

	/**
	 * byte filter (1 the role's enemies, 2 the roles it follows), short first, short count → 0x8602
	 * (ArmyActionManage.RESP_FILTERARMY, ArmyAction.loadGuardTypeActions): int filter, short n × a catalog entry (UTF
	 * the aim, short 1, long the army, short 0, short 0, short 1, short its index), then when n > 0 ArmyAction.loadGuardInfo:
	 * short n × (long army, UTF its role, byte action type, UTF aim, long aim id, int ms to its arrival, long arrival).
	 * The warnings are the armies of the roles in that list (Social's ENEMY or FOCUS) marching on the city of the
	 * role's fief, a city it owns or a mine it holds, or fighting there.
	 */
	static void warnings(Req r) throws IOException {
		int filter = r.in.readByte(), first = r.in.readShort(), count = r.in.readShort();
		Role role = r.role();
		if (filter == 1)
			Armies.enemies(r.area);
		List<Role> from = filter == 1 ? Social.box(role).relations.get(Social.ENEMY) : filter == 2 ? Social.box(role).relations.get(Social.FOCUS) : List.of();
		List<Armies.March> l = new ArrayList<>();
		List<Role> who = new ArrayList<>();
		incoming(r.area, role, from, l, who);
		int from0 = Math.min(l.size(), Math.max(0, first)), n = Math.min(l.size() - from0, Math.max(0, count));
		DataOutputStream o = r.reply();
		o.writeInt(filter);
		guards(o, l.subList(from0, from0 + n), who.subList(from0, from0 + n), n > 0);
	}

	/** The armies of the roles given, other than the role, marching on what it holds (holds()) or fighting there, and their roles. */
	static void incoming(Area area, Role role, Collection<Role> from, List<Armies.March> l, List<Role> who) {
		for (Role k : new ArrayList<>(from))
			for (Armies.March m : Armies.marches(area, k))
				if (k != role && m.back < 0 && m.actionType != Armies.GARRISON_CITY && holds(role, m.aim)) {
					l.add(m);
					who.add(k);
				}
	}

	/** Whether the role holds the aim: the city of its fief, a city it owns or a mine it holds. */
	static boolean holds(Role role, Object aim) {
		return aim instanceof City c && (role.fief != null && role.fief.city == c || Cities.owner(c) == role)
				|| aim instanceof Armies.Mine mine && mine.owner == role;
	}

	/** The armies as a guard catalog (short n × an entry), then, if info, ArmyAction.loadGuardInfo's list. */
	static void guards(DataOutputStream o, List<Armies.March> l, List<Role> who, boolean info) throws IOException {
		o.writeShort(l.size());
		for (int i = 0; i < l.size(); i++) {
			Armies.March m = l.get(i);
			o.writeUTF(m.aimName);
			o.writeShort(1);
			o.writeLong(m.id);
			o.writeShort(0);
			o.writeShort(0);
			o.writeShort(1);
			o.writeShort(i);
		}
		if (!info)
			return;
		long now = System.currentTimeMillis();
		o.writeShort(l.size());
		for (int i = 0; i < l.size(); i++) {
			Armies.March m = l.get(i);
			o.writeLong(m.id);
			o.writeUTF(who.get(i).name);
			o.writeByte(m.actionType);
			o.writeUTF(m.aimName);
			o.writeLong(m.aimId);
			o.writeInt((int) Math.max(0, m.arrive() - now));
			o.writeLong(m.arrive());
		}
	}
}
