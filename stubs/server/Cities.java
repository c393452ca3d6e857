// City screen of the server stand-in (server.GameServer): the city info valneRen.game.CityManager asks for
// (0x1318 → CityManager.reqCityInfoResult, the record City.flushCity reads) and the fiefs in a city (0x1300 →
// CityManager.reqCityFiefListResult), from the area's cities and the roles' fiefs; its tabs' garrison (0x1302, and
// FiefManager's 0x122C/0x122D/0x122F: the role's generals garrisoned and recalled), players (0x130D), neighbour
// cities (0x131B), totem (0x1336). No role owns a city (a new role's city is its country's capital, for which the
// client's own campaign refuses), so the owner's notice (0x1308) and tax (0x1326) are refused.
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import server.GameServer.Req;
import server.State.*;

final class Cities {
	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x1318, Cities::cityInfo);
		h.put(0x1300, Cities::fiefList);
		h.put(0x1302, Cities::garrisonList);
		h.put(0x130D, Cities::roleList);
		h.put(0x131B, Cities::neighbours);
		h.put(0x1308, Cities::notice);
		h.put(0x1326, Cities::tax);
		h.put(0x1336, Cities::totem);
		h.put(0x122C, Cities::garrisonChoice);
		h.put(0x122D, Cities::garrisonGeneral);
		h.put(0x122F, Cities::garrisonRecall);
	}

	/** Generals a city's garrison holds; a city's tax rate (no owner changes it). */
	static final int GARRISON_MAX = 10, TAX = 10;

	static final Map<State.City, java.util.List<General>> GARRISONS = new java.util.HashMap<>();

	static java.util.List<General> garrison(State.City c) {
		synchronized (GARRISONS) {
			return GARRISONS.computeIfAbsent(c, k -> new java.util.ArrayList<>());
		}
	}

	static java.util.List<Role> lords(Req r, State.City c) {
		java.util.List<Role> lords = new java.util.ArrayList<>();
		for (Role role : r.area.roles.values())
			if (role.fief != null && role.fief.city == c)
				lords.add(role);
		return lords;
	}

	/** byte by, long id or UTF name, short page → 0x8302: byte 1 (no such city), or byte 0, long city, byte show reside, the garrison. */
	static void garrisonList(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		DataOutputStream o = r.reply();
		o.writeByte(c == null ? 1 : 0);
		if (c == null)
			return;
		o.writeLong(c.id);
		o.writeByte(0); // fief lords' residence not shown
		garrison(r, c, o);
	}

	/**
	 * CityManager.flushGarrisonList: long city, short generals, short max, int soldiers, short pages, short page, short n ×
	 * (long general, int head, UTF name, short halo, byte level, byte soldier type, int soldiers, long role, UTF role,
	 * byte hired, UTF name).
	 */
	static void garrison(Req r, State.City c, DataOutputStream o) throws IOException {
		java.util.List<General> gs = garrison(c);
		int soldiers = 0;
		for (General g : gs)
			soldiers += Armies.troop(r.area, g).soldiers;
		o.writeLong(c.id);
		o.writeShort(gs.size());
		o.writeShort(GARRISON_MAX);
		o.writeInt(soldiers);
		o.writeShort(1);
		o.writeShort(1);
		o.writeShort(gs.size());
		for (General g : gs) {
			Role lord = lordOf(r, g);
			Armies.Troop t = Armies.troop(r.area, g);
			o.writeLong(g.id);
			o.writeInt(g.head);
			o.writeUTF(g.name);
			o.writeShort(0);
			o.writeByte(g.level);
			o.writeByte(t.soldierType);
			o.writeInt(t.soldiers);
			o.writeLong(lord == null ? 0 : lord.id);
			o.writeUTF(lord == null ? "" : lord.name);
			o.writeByte(0);
			o.writeUTF(g.name);
		}
	}

	static Role lordOf(Req r, General g) {
		for (Role role : r.area.roles.values())
			if (role.generals.contains(g))
				return role;
		return null;
	}

	static boolean garrisoned(Req r, General g) {
		for (State.City k : r.area.cities)
			if (garrison(k).contains(g))
				return true;
		return false;
	}

	/** long city → 0x822C: byte 0, short n × (long general, UTF name, byte level, byte soldier type, int soldiers): the role's idle generals. */
	static void garrisonChoice(Req r) throws IOException {
		r.in.readLong();
		Role role = r.role();
		java.util.List<General> free = new java.util.ArrayList<>();
		for (General g : role.generals)
			if (!garrisoned(r, g) && Armies.generalStatus(r.area, role, g) == Armies.IDLE)
				free.add(g);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeShort(free.size());
		for (General g : free) {
			Armies.Troop t = Armies.troop(r.area, g);
			o.writeLong(g.id);
			o.writeUTF(g.name);
			o.writeByte(g.level);
			o.writeByte(t.soldierType);
			o.writeInt(t.soldiers);
		}
	}

	/** long city, long general → 0x822D: byte 0 and the garrison with it, 1 (garrison full), 2 (not an idle general of the role, or a city of another country). */
	static void garrisonGeneral(Req r) throws IOException {
		State.City c = byId(r, r.in.readLong());
		long id = r.in.readLong();
		Role role = r.role();
		General g = null;
		for (General k : role.generals)
			if (k.id == id && !garrisoned(r, k) && Armies.generalStatus(r.area, role, k) == Armies.IDLE)
				g = k;
		DataOutputStream o = r.reply();
		if (c == null || g == null || c.country != role.country) {
			o.writeByte(2);
			return;
		}
		if (garrison(c).size() >= GARRISON_MAX) {
			o.writeByte(1);
			return;
		}
		garrison(c).add(g);
		o.writeByte(0);
		garrison(r, c, o);
	}

	/** long city, long general → 0x822F: byte 0 and the garrison without it, or byte 1 (not a general of the role garrisoned there). */
	static void garrisonRecall(Req r) throws IOException {
		State.City c = byId(r, r.in.readLong());
		long id = r.in.readLong();
		General g = null;
		if (c != null)
			for (General k : garrison(c))
				if (k.id == id && r.role().generals.contains(k))
					g = k;
		DataOutputStream o = r.reply();
		if (g == null) {
			o.writeByte(1);
			return;
		}
		garrison(c).remove(g);
		o.writeByte(0);
		garrison(r, c, o);
	}

	static State.City byId(Req r, long id) {
		for (State.City k : r.area.cities)
			if (k.id == id)
				return k;
		return null;
	}

	/** byte by, long id or UTF name, byte page → 0x830D: byte 1, or byte 0, int pages, int page, byte n × the lords of the city's fiefs. */
	static void roleList(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		int page = Math.max(1, r.in.readByte());
		DataOutputStream o = r.reply();
		o.writeByte(c == null ? 1 : 0);
		if (c == null)
			return;
		java.util.List<Role> lords = lords(r, c);
		o.writeInt(1);
		o.writeInt(page);
		o.writeByte(page == 1 ? lords.size() : 0);
		for (Role role : page == 1 ? lords : java.util.List.<Role>of()) {
			o.writeByte(0);
			o.writeLong(role.id);
			o.writeUTF(role.name);
			o.writeShort(role.head);
			o.writeByte(role.sex);
			o.writeByte(role.level);
			o.writeUTF(role.country == null ? "" : role.country.name);
			o.writeUTF(role.country == null ? "" : role.country.name);
			o.writeLong(0); // popularity, its rank
			o.writeInt(0);
			o.writeUTF(""); // duty in the country, corps, duty in it
			o.writeUTF("");
			o.writeByte(0);
			o.writeLong(role.offer);
			o.writeLong(0); // battle points
			o.writeShort(0); // cities owned
			o.writeByte(1); // its fief
			o.writeByte(0); // resources, status, achievement, title
			o.writeByte(0);
			o.writeShort(0);
			o.writeShort(0);
		}
	}

	/** byte by, long id or UTF name → 0x831B: byte 1, or byte 0, byte n × the other cities within 10 steps (x + y). */
	static void neighbours(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		DataOutputStream o = r.reply();
		o.writeByte(c == null ? 1 : 0);
		if (c == null)
			return;
		java.util.List<State.City> near = new java.util.ArrayList<>();
		for (State.City k : r.area.cities)
			if (k != c && Math.abs(k.x - c.x) + Math.abs(k.y - c.y) <= 10)
				near.add(k);
		o.writeByte(near.size());
		for (State.City k : near) {
			o.writeLong(k.id);
			o.writeByte(k.type);
			o.writeUTF(k.name);
			o.writeShort(k.x);
			o.writeShort(k.y);
			o.writeByte(TAX);
			o.writeByte(r.area.cities.indexOf(k) % 3 + 1);
			o.writeByte(5);
			for (int i = 0; i < 6; i++) // traffic, defence, turrets: value and max
				o.writeInt(1000);
			o.writeInt(lords(r, k).size());
			o.writeInt(50);
			o.writeInt(0); // fiefdoms
			o.writeShort(garrison(k).size()); // garrison, its max
			o.writeShort(GARRISON_MAX);
			o.writeUTF(""); // no owner
			o.writeByte(0);
			o.writeUTF(k.country.name);
			o.writeUTF(k.country.name);
			o.writeShort(0); // no totem
			o.writeLong(0);
		}
	}

	/** byte by, long id or UTF name, UTF notice → 0x8308: byte 1 (only a city's owner sets it; no role owns one). */
	static void notice(Req r) throws IOException {
		r.reply().writeByte(1);
	}

	/** byte by, long id or UTF name, int tax → 0x8326: byte 1 (no such city) or 2 (only its owner sets it; no role owns one). */
	static void tax(Req r) throws IOException {
		r.reply().writeByte(find(r, r.in.readByte() == 1) == null ? 1 : 2);
	}

	/** long city → 0x8335 (PacketType.RESP_CITY_TOTEM_INFO): byte 1, short totem 0, long time left 0 (none: an owner opens one), or byte 0 (no such city). */
	static void totem(Req r) throws IOException {
		State.City c = byId(r, r.in.readLong());
		DataOutputStream o = r.reply(0x8335);
		o.writeByte(c == null ? 0 : 1);
		if (c == null)
			return;
		o.writeShort(0);
		o.writeLong(0);
	}

	static State.City find(Req r, boolean byName) throws IOException {
		long id = byName ? -1 : r.in.readLong();
		String name = byName ? r.in.readUTF() : null;
		for (State.City k : r.area.cities)
			if (k.id == id || k.name.equals(name))
				return k;
		return null;
	}

	/**
	 * byte for (0 city screen, 1 expedition), byte by (0 id, 1 name), long id or UTF name, int page → 0x8300: byte for,
	 * byte 1 (no such city), or byte 0, UTF city, short x, short y, UTF country, int pages 1, int page 1, byte n ×
	 * (long fiefId, UTF fief, byte level, UTF lord, byte lord level, byte status, byte type): the fiefs in the city.
	 */
	static void fiefList(Req r) throws IOException {
		byte kind = r.in.readByte();
		State.City c = find(r, r.in.readByte() == 1);
		DataOutputStream o = r.reply();
		o.writeByte(kind);
		o.writeByte(c == null ? 1 : 0);
		if (c == null)
			return;
		o.writeUTF(c.name);
		o.writeShort(c.x);
		o.writeShort(c.y);
		o.writeUTF(c.country.name);
		o.writeInt(1);
		o.writeInt(1);
		java.util.List<Role> lords = lords(r, c);
		o.writeByte(lords.size());
		for (Role role : lords) {
			o.writeLong(role.fief.id);
			o.writeUTF(role.fief.name);
			o.writeByte(1);
			o.writeUTF(role.name);
			o.writeByte(role.level);
			o.writeByte(0);
			o.writeByte(0);
		}
	}

	/**
	 * byte by (0 id, 1 name), long id or UTF name, byte addType → 0x8318: byte 1 (no such city), or byte 0, byte 0
	 * and the city: id, type, name, x, y, tax, trait, trait value, fiefs, fiefs max, fiefdoms, garrison and its max,
	 * owner, owner level, notice, defence, traffic and turrets (value and max each), totem, totem time.
	 */
	static void cityInfo(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		r.in.readByte();
		DataOutputStream o = r.reply();
		o.writeByte(c == null ? 1 : 0);
		if (c == null)
			return;
		int fiefs = lords(r, c).size();
		o.writeByte(0);
		o.writeLong(c.id);
		o.writeByte(c.type);
		o.writeUTF(c.name);
		o.writeShort(c.x);
		o.writeShort(c.y);
		o.writeByte(TAX);
		o.writeByte(r.area.cities.indexOf(c) % 3 + 1); // trait (1..3), its value
		o.writeShort(5);
		o.writeInt(fiefs);
		o.writeInt(50);
		o.writeInt(0); // fiefdoms
		o.writeShort(garrison(c).size()); // garrison, its max
		o.writeShort(GARRISON_MAX);
		o.writeUTF(""); // no owner
		o.writeByte(0);
		o.writeUTF(""); // notice
		o.writeInt(1000); // defence, traffic, turrets: value and max
		o.writeInt(1000);
		o.writeInt(1000);
		o.writeInt(1000);
		o.writeInt(0);
		o.writeInt(0);
		o.writeShort(0); // no totem
		o.writeLong(0);
	}
}
