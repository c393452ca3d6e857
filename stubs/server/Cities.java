// City screen of the server stand-in (server.GameServer): the city info valneRen.game.CityManager asks for
// (0x1318 → CityManager.reqCityInfoResult, the record City.flushCity reads) and the fiefs in a city (0x1300 →
// CityManager.reqCityFiefListResult), from the area's cities and the roles' fiefs; its tabs' garrison (0x1302, and
// FiefManager's 0x122C/0x122D/0x122F: the role's generals garrisoned and recalled), players (0x130D), neighbour
// cities (0x131B), totem (0x1336); the city's works and their repair (0x1304) with its ranks (0x1306), the levy
// (0x1330) and the country's levy (0x1332, 0x1334); the election of a city's owner (0x1340, 0x1342, 0x1344, 0x1346)
// through its campaign, 备战 (armies sent by Armies' expedition type 13) and 公布 (the rounds fought at the city), and
// the owner's jobs: notice (0x1308), tax (0x1326), garrison expel (0x1312), fief expel (0x1320), trait (0x1322,
// 0x1324), residence shown (0x132B), hand-over (0x132D), totem (0x1335); a fief applied for in a city (0x130B).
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
		h.put(0x1304, Cities::repair);
		h.put(0x1306, Cities::repairRanks);
		h.put(0x1330, Cities::levy);
		h.put(0x1312, Cities::expelGarrison);
		h.put(0x1320, Cities::expelFiefs);
		h.put(0x1322, Cities::traitInfo);
		h.put(0x1324, Cities::traitUp);
		h.put(0x132B, Cities::reside);
		h.put(0x132D, Cities::yield);
		h.put(0x1332, Cities::countryLevyInfo);
		h.put(0x1334, Cities::countryLevy);
		h.put(0x1335, Cities::totemCtrl);
		h.put(0x1340, Cities::campaignInfo);
		h.put(0x1342, Cities::campaignerInfo);
		h.put(0x1344, Cities::campaigners);
		h.put(0x1346, Cities::campaignCtrl);
		h.put(0x130B, Cities::applyFief);
	}

	/** Generals a city's garrison holds; a city's tax rate until its owner sets it. */
	static final int GARRISON_MAX = 10, TAX = 10;

	/** What a city's owner sets: notice, tax rate, whether the lords' residence is shown, the trait's level, the totem and when it ends. */
	static final class Charter {
		String notice = "";
		int tax = TAX, reside, traitLevel = 1;
		short totem;
		long totemEnds;

		int traitEffect() {
			return 5 * traitLevel;
		}

		/** short totem, long the time it ends (0, 0: none standing). */
		void writeTotem(DataOutputStream o) throws IOException {
			boolean standing = totemEnds > System.currentTimeMillis();
			o.writeShort(standing ? totem : 0);
			o.writeLong(standing ? totemEnds : 0);
		}
	}

	static final Map<State.City, Charter> CHARTERS = new java.util.HashMap<>();

	static Charter charter(State.City c) {
		synchronized (CHARTERS) {
			return CHARTERS.computeIfAbsent(c, k -> new Charter());
		}
	}

	static final Map<State.City, java.util.List<General>> GARRISONS = new java.util.HashMap<>();

	static java.util.List<General> garrison(State.City c) {
		synchronized (GARRISONS) {
			return GARRISONS.computeIfAbsent(c, k -> new java.util.ArrayList<>());
		}
	}

	/**
	 * A city's wall (defence), road (traffic) and turrets, value and max. The stand-in has no sieges: a city starts
	 * with its wall and road worn and no turrets built, and only repairs (0x1304) change them.
	 */
	static final class Works {
		int defence = 800, defenceMax = 1000, traffic = 900, trafficMax = 1000, turrets = 0, turretsMax = 100;

		/**
		 * Value and max each of defence, traffic, turrets (CityManager.repairResult, City.flushCity), or with traffic
		 * first (the neighbour cities, World's map).
		 */
		void write(DataOutputStream o, boolean trafficFirst) throws IOException {
			if (trafficFirst) {
				o.writeInt(traffic);
				o.writeInt(trafficMax);
			}
			o.writeInt(defence);
			o.writeInt(defenceMax);
			if (!trafficFirst) {
				o.writeInt(traffic);
				o.writeInt(trafficMax);
			}
			o.writeInt(turrets);
			o.writeInt(turretsMax);
		}
	}

	static final Map<State.City, Works> WORKS = new java.util.HashMap<>();
	/** What each role repaired, in points of wall, road and turrets (the repair ranks of 0x1306). */
	static final Map<Role, long[]> REPAIRED = new java.util.HashMap<>();
	/** The day (RoleInfo.today) each role last levied a city. */
	static final Map<Role, Long> LEVIED = new java.util.HashMap<>();

	static Works works(State.City c) {
		synchronized (WORKS) {
			return WORKS.computeIfAbsent(c, k -> new Works());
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
		o.writeByte(charter(c).reside); // whether the fief lords' residence is shown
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

	static boolean garrisoned(State.Area area, General g) {
		for (State.City k : area.cities)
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
			if (Armies.generalStatus(r.area, role, g) == Armies.IDLE)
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
			if (k.id == id && Armies.generalStatus(r.area, role, k) == Armies.IDLE)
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
		Armies.fought.add(role); // his status (defending): the next keep-alive's generals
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
		Armies.fought.add(r.role()); // idle again: the next keep-alive's generals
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

	/** Steps (x + y) within which two cities are neighbours: a country's capital and its other city are not, so the other may be campaigned for. */
	static final int NEAR = 5;

	/** byte by, long id or UTF name → 0x831B: byte 1, or byte 0, byte n × the other cities within NEAR steps (x + y). */
	static void neighbours(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		DataOutputStream o = r.reply();
		o.writeByte(c == null ? 1 : 0);
		if (c == null)
			return;
		java.util.List<State.City> near = new java.util.ArrayList<>();
		for (State.City k : r.area.cities)
			if (k != c && Math.abs(k.x - c.x) + Math.abs(k.y - c.y) <= NEAR)
				near.add(k);
		o.writeByte(near.size());
		for (State.City k : near) {
			o.writeLong(k.id);
			o.writeByte(k.type);
			o.writeUTF(k.name);
			o.writeShort(k.x);
			o.writeShort(k.y);
			o.writeByte(charter(k).tax);
			o.writeByte(r.area.cities.indexOf(k) % 3 + 1);
			o.writeByte(charter(k).traitEffect());
			works(k).write(o, true);
			o.writeInt(lords(r, k).size());
			o.writeInt(50);
			o.writeInt(0); // fiefdoms
			o.writeShort(garrison(k).size()); // garrison, its max
			o.writeShort(GARRISON_MAX);
			Role owner = owner(k); // owner and its level
			o.writeUTF(owner == null ? "" : owner.name);
			o.writeByte(owner == null ? 0 : owner.level);
			o.writeUTF(k.country.name);
			o.writeUTF(k.country.name);
			charter(k).writeTotem(o);
		}
	}

	/**
	 * FriendManage.reqRoleCityListResult's record of a city a lord owns: as the neighbours' record, without the
	 * fiefdoms.
	 */
	static void ownedRecord(Req r, State.City k, DataOutputStream o) throws IOException {
		o.writeLong(k.id);
		o.writeByte(k.type);
		o.writeUTF(k.name);
		o.writeShort(k.x);
		o.writeShort(k.y);
		o.writeByte(charter(k).tax);
		o.writeByte(r.area.cities.indexOf(k) % 3 + 1);
		o.writeByte(charter(k).traitEffect());
		works(k).write(o, true);
		o.writeInt(lords(r, k).size());
		o.writeInt(50);
		o.writeShort(garrison(k).size());
		o.writeShort(GARRISON_MAX);
		Role owner = owner(k);
		o.writeUTF(owner == null ? "" : owner.name);
		o.writeByte(owner == null ? 0 : owner.level);
		o.writeUTF(k.country.name);
		o.writeUTF(k.country.name);
		charter(k).writeTotem(o);
	}

	/** byte by, long id or UTF name, UTF notice → 0x8308: byte 0, long city, UTF notice, or byte 1 (no such city, or the role not its owner). */
	static void notice(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		String text = r.in.readUTF();
		DataOutputStream o = r.reply();
		if (c == null || owner(c) != r.role()) {
			o.writeByte(1);
			return;
		}
		charter(c).notice = text;
		o.writeByte(0);
		o.writeLong(c.id);
		o.writeUTF(text);
	}

	/** byte by, long id or UTF name, int tax → 0x8326: byte 0, long city, int tax; byte 1 (no such city) or 2 (not its owner, or not 5..30). */
	static void tax(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		int tax = r.in.readInt();
		DataOutputStream o = r.reply();
		if (c == null || owner(c) != r.role() || tax < 5 || tax > 30) {
			o.writeByte(c == null ? 1 : 2);
			return;
		}
		charter(c).tax = tax;
		o.writeByte(0);
		o.writeLong(c.id);
		o.writeInt(tax);
	}

	/** long city → 0x8335 (PacketType.RESP_CITY_TOTEM_INFO): byte 1, short totem, long the time it ends (0, 0: none, an owner opens one), or byte 0 (no such city). */
	static void totem(Req r) throws IOException {
		State.City c = byId(r, r.in.readLong());
		DataOutputStream o = r.reply(0x8335);
		o.writeByte(c == null ? 0 : 1);
		if (c != null)
			charter(c).writeTotem(o);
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
		o.writeByte(charter(c).tax);
		o.writeByte(r.area.cities.indexOf(c) % 3 + 1); // trait (1..3), its value
		o.writeShort(charter(c).traitEffect());
		o.writeInt(fiefs);
		o.writeInt(50);
		o.writeInt(0); // fiefdoms
		o.writeShort(garrison(c).size()); // garrison, its max
		o.writeShort(GARRISON_MAX);
		Role owner = owner(c); // owner and its level
		o.writeUTF(owner == null ? "" : owner.name);
		o.writeByte(owner == null ? 0 : owner.level);
		o.writeUTF(charter(c).notice);
		works(c).write(o, false);
		charter(c).writeTotem(o);
	}
	/* ------------------------------ repair, its ranks, levy ------------------------------ */

	/** Per kind (1 wall, 2 road, 3 turrets): food per point, points per gold, points per point of offer (CityManager.runFix's rates). */
	static final int[] FOOD_PER_POINT = { 0, 60, 300, 60 }, POINTS_PER_GOLD = { 0, 1000, 500, 1000 }, POINTS_PER_OFFER = { 0, 50, 10, 50 };
	static final String[] WORK_NAMES = { "", "城墙", "道路", "箭塔" };

	/**
	 * byte by, long id or UTF name, byte kind (1 wall, 2 road, 3 turrets, 4 only the values), byte pay (0 food, 1 gold),
	 * long amount → 0x8304: byte code (0 done; -4 a city of another country, -5 not enough food, -6 not enough gold, -9
	 * already full, -10 no amount), UTF message, byte kind, int points repaired, int offer gained, long role gold, long
	 * food, long offer, long city (-1: none such) and its defence, traffic and turrets (value and max each). Food repairs
	 * take the food of the points repaired, gold ones the gold paid; each point raises the role's repair rank.
	 */
	static void repair(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		int kind = r.in.readByte(), pay = r.in.readByte();
		long amount = r.in.readLong();
		Role role = r.role();
		role.settle();
		int code = 0, points = 0, offer = 0;
		String msg = "";
		if (c != null && kind >= 1 && kind <= 3) {
			Works w = works(c);
			int gap = kind == 1 ? w.defenceMax - w.defence : kind == 2 ? w.trafficMax - w.traffic : w.turretsMax - w.turrets;
			points = (int) Math.min(gap, pay == 0 ? amount / FOOD_PER_POINT[kind] : amount * POINTS_PER_GOLD[kind]);
			if (c.country != role.country) {
				code = -4;
				msg = "只能修筑本国城池";
			} else if (gap <= 0) {
				code = -9;
				msg = WORK_NAMES[kind] + "已修满";
			} else if (amount <= 0 || points <= 0) {
				code = -10;
				msg = "修筑数量有误";
			} else if (pay == 0 ? amount > role.food : amount > role.gold) {
				code = pay == 0 ? -5 : -6;
				msg = pay == 0 ? "粮食不足" : "黄金不足";
			}
			if (code != 0)
				points = 0;
			else {
				if (pay == 0)
					role.food -= (long) points * FOOD_PER_POINT[kind];
				else
					Shop.spendGold(role, amount);
				if (kind == 1)
					w.defence += points;
				else if (kind == 2)
					w.traffic += points;
				else
					w.turrets += points;
				offer = points / POINTS_PER_OFFER[kind];
				role.offer += offer;
				synchronized (REPAIRED) {
					REPAIRED.computeIfAbsent(role, k -> new long[3])[kind - 1] += points;
				}
				msg = WORK_NAMES[kind] + "修筑" + points + "，贡献+" + offer;
			}
		}
		DataOutputStream o = r.reply();
		o.writeByte(code);
		o.writeUTF(msg);
		o.writeByte(kind);
		o.writeInt(points);
		o.writeInt(offer);
		o.writeLong(role.gold);
		o.writeLong(role.food);
		o.writeLong(role.offer);
		o.writeLong(c == null ? -1 : c.id);
		if (c != null)
			works(c).write(o, false);
	}

	/**
	 * byte type (0, 1 wall; 2, 3 road; 4, 5 turrets; even: the role's country, odd: the world), short page → 0x8306: byte
	 * type, int the role's rank (0: none), long its points, short pages, short page, short n × (int rank, long role, UTF
	 * name, long points): the roles that repaired that kind, most first.
	 */
	static void repairRanks(Req r) throws IOException {
		int type = r.in.readByte(), page = r.in.readShort();
		Role role = r.role();
		int kind = type / 2;
		java.util.List<Role> list = new java.util.ArrayList<>();
		synchronized (REPAIRED) {
			for (Map.Entry<Role, long[]> e : REPAIRED.entrySet())
				if (e.getValue()[kind] > 0 && (type % 2 == 1 || e.getKey().country == role.country))
					list.add(e.getKey());
		}
		list.sort((a, b) -> Long.compare(REPAIRED.get(b)[kind], REPAIRED.get(a)[kind]));
		DataOutputStream o = r.reply();
		o.writeByte(type);
		o.writeInt(list.indexOf(role) + 1);
		o.writeLong(REPAIRED.containsKey(role) ? REPAIRED.get(role)[kind] : 0);
		int from = Social.page(list.size(), page, o);
		int n = Math.min(Social.PAGE, list.size() - from);
		o.writeShort(n);
		for (int i = from; i < from + n; i++) {
			o.writeInt(i + 1);
			o.writeLong(list.get(i).id);
			o.writeUTF(list.get(i).name);
			o.writeLong(REPAIRED.get(list.get(i))[kind]);
		}
	}

	/**
	 * byte by, long id or UTF name, byte mode (0 a city's levy, 1 the owner's of all its cities) → 0x8330: boolean done,
	 * UTF message, byte mode, byte 0, long role coin, long role food. Once a day a role levies a city of its country, or
	 * an owner all the cities it owns: the city's tax rate × 100 coin and food for each fief in it.
	 */
	static void levy(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		byte mode = r.in.readByte();
		Role role = r.role();
		role.settle();
		long today = RoleInfo.today();
		String msg;
		boolean done = false;
		java.util.List<State.City> owned = mode == 1 ? owned(r.area, role) : null;
		if (mode == 1 && owned.isEmpty())
			msg = "你没有城池";
		else if (mode == 1 && LEVIED.getOrDefault(role, -1L) == today)
			msg = "今日已征收，明日再来";
		else if (mode == 1) {
			long n = 0;
			for (State.City k : owned)
				n += charter(k).tax * 100L * Math.max(1, lords(r, k).size());
			role.coin += n;
			role.food += n;
			LEVIED.put(role, today);
			done = true;
			msg = "城主征收铜钱" + n + "，粮食" + n;
		} else if (c == null || c.country != role.country)
			msg = "只能征收本国城池";
		else if (LEVIED.getOrDefault(role, -1L) == today)
			msg = "今日已征收，明日再来";
		else {
			long n = charter(c).tax * 100L * Math.max(1, lords(r, c).size());
			role.coin += n;
			role.food += n;
			LEVIED.put(role, today);
			done = true;
			msg = c.name + "征收铜钱" + n + "，粮食" + n;
		}
		DataOutputStream o = r.reply();
		o.writeBoolean(done);
		o.writeUTF(msg);
		o.writeByte(mode);
		o.writeByte(0);
		o.writeLong(role.coin);
		o.writeLong(role.food);
	}

	/* ------------------------------ owners and elections ------------------------------ */

	/**
	 * A city's election: the roles standing, each with its supporters, and when its phase closes. Phases
	 * (CityManager.flushCampaignInfo): 0 竞选 (campaign), 1 备战 (the leading campaigners, the attackers, and the owner,
	 * the defender, send armies to the city: expedition type 13), 2 公布 (the attackers' rounds against the city's
	 * defence, one after another).
	 */
	static final class Election {
		final Map<Role, java.util.List<Role>> campaigners = new java.util.LinkedHashMap<>();
		long closes = System.currentTimeMillis() + Fiefs.ms(ELECTION_SECONDS);
		int state;
		/** The area the campaigners stand in (their armies and battles are its). */
		Area area;
		/** The owner when 备战 began (null: the city's garrison defends alone), and the campaigners who attack. */
		Role defender;
		final java.util.List<Role> attackers = new java.util.ArrayList<>();
		final java.util.List<Round> rounds = new java.util.ArrayList<>();

		Role supported(Role role) {
			for (Map.Entry<Role, java.util.List<Role>> e : campaigners.entrySet())
				if (e.getValue().contains(role))
					return e.getKey();
			return null;
		}

		/** The role's part in 备战 and 公布: 0 none, 1 defender, 2 attacker. */
		int side(Role role) {
			return state == 0 ? 0 : role == defender ? 1 : attackers.contains(role) ? 2 : 0;
		}
	}

	/** An attacker's round in 公布: its battle, and what the defence lost in it (its score). */
	static final class Round {
		final Role attacker;
		final Armies.Battle battle;
		final int corps, soldiers, wall;
		final long score;

		Round(Role attacker, Armies.Battle battle, int wall) {
			this.attacker = attacker;
			this.battle = battle;
			this.wall = wall;
			corps = Armies.soldiers(battle.sides[0], true);
			soldiers = Armies.soldiers(battle.sides[1], true);
			score = soldiers - Armies.soldiers(battle.sides[1], false);
		}

		boolean over(long now) {
			return now >= battle.start + battle.length;
		}

		boolean won() {
			return battle.winner == 0;
		}
	}

	/** How long an election's campaign, its 备战 and its 公布 run (times server.timeScale); the campaigners who go into 备战. */
	static final int ELECTION_SECONDS = 600, PREPARE_SECONDS = 600, ANNOUNCE_SECONDS = 600, LEADING = 3;
	static final Map<State.City, Role> OWNERS = new java.util.HashMap<>();
	static final Map<State.City, Election> ELECTIONS = new java.util.HashMap<>();

	static Role owner(State.City c) {
		synchronized (ELECTIONS) {
			election(c);
			return OWNERS.get(c);
		}
	}

	/**
	 * The city's election, its phases closed first when their time is up. The campaign: the campaigners by supporters
	 * (the first to stand of equals); a lone campaigner for a city without owner becomes its owner at once, else the
	 * first LEADING go into 备战 against the owner, if any. 备战: each attacker whose armies are at the city fights its
	 * round against the defender's armies there and the city's garrison (Armies.electionRound), those that came late go
	 * home. 公布, once the rounds are over: the attacker that won its round with the best score becomes the owner (the
	 * owner stays when none won), and the next election opens. A capital has none (null).
	 */
	static Election election(State.City c) {
		synchronized (ELECTIONS) {
			if (c.type == State.City.CAPITAL)
				return null;
			Election e = ELECTIONS.computeIfAbsent(c, k -> new Election());
			while (System.currentTimeMillis() >= e.closes) {
				Role owner = OWNERS.get(c), best = null;
				if (e.state == 0) {
					java.util.List<Role> ranked = new java.util.ArrayList<>();
					for (Role k : e.campaigners.keySet())
						if (k.country == c.country)
							ranked.add(k);
					Election f = e;
					ranked.sort(java.util.Comparator.comparingInt(k -> -f.campaigners.get(k).size()));
					if (owner == null && ranked.size() == 1)
						best = ranked.get(0);
					else if (!ranked.isEmpty()) {
						e.state = 1;
						e.defender = owner;
						e.attackers.addAll(ranked.subList(0, Math.min(LEADING, ranked.size())));
						e.closes += Fiefs.ms(PREPARE_SECONDS);
						continue;
					}
				} else if (e.state == 1) {
					java.util.List<Armies.March> defence = e.defender == null ? java.util.List.of() : Armies.electionArmies(e.defender, c, e.closes);
					long start = e.closes;
					for (Role k : e.attackers) {
						java.util.List<Armies.March> att = Armies.electionArmies(k, c, e.closes);
						if (att.isEmpty())
							continue;
						Round round = new Round(k, Armies.electionRound(e.area, c, k, att, e.defender, defence, start), works(c).defence);
						e.rounds.add(round);
						start = round.battle.start + round.battle.length;
					}
					for (Role k : e.attackers)
						Armies.sendHome(k, c);
					if (e.defender != null)
						Armies.sendHome(e.defender, c);
					e.state = 2;
					e.closes = Math.max(e.closes + Fiefs.ms(ANNOUNCE_SECONDS), start);
					continue;
				} else {
					Round won = null;
					for (Round k : e.rounds)
						if (k.won() && (won == null || k.score > won.score))
							won = k;
					best = won == null ? null : won.attacker;
				}
				if (best != null && best.country == c.country) {
					OWNERS.put(c, best);
					Countries.NEWS.computeIfAbsent(c.country, x -> new java.util.ArrayList<>()).add(new Countries.News(best.name + "当选" + c.name + "城主"));
				}
				e = new Election();
				ELECTIONS.put(c, e);
			}
			return e;
		}
	}

	/** The election round whose battle has that id, of any city; null none. */
	static Round round(long battleId) {
		synchronized (ELECTIONS) {
			for (State.City c : new java.util.ArrayList<>(ELECTIONS.keySet()))
				for (Round k : election(c).rounds)
					if (k.battle.id == battleId)
						return k;
		}
		return null;
	}

	/** Whether the role may send armies to the city now: it is in the city's 备战. */
	static boolean preparing(State.City c, Role role) {
		synchronized (ELECTIONS) {
			Election e = election(c);
			return e != null && e.state == 1 && e.side(role) != 0;
		}
	}

	/**
	 * CityManager.flushCampaignInfo: long city, byte state (0 campaign, 1 备战, 2 公布, -1 none), then for 0: UTF owner,
	 * int ms left, short campaigners, and the role's part (campaignerPart); for 1: byte the role's side (Election.side),
	 * int ms left, int the defence's soldiers (the defender's armies there and the garrison), int the wall; for 2: byte
	 * the role's side, int ms left.
	 */
	static void campaign(State.City c, Role role, DataOutputStream o) throws IOException {
		Election e = c == null ? null : election(c);
		o.writeLong(c == null ? -1 : c.id);
		o.writeByte(e == null ? -1 : e.state);
		if (e == null)
			return;
		int left = (int) Math.max(0, e.closes - System.currentTimeMillis());
		if (e.state != 0) {
			o.writeByte(e.side(role));
			o.writeInt(left);
			if (e.state == 1) {
				o.writeInt(Armies.defenders(c) + (e.defender == null ? 0 : Armies.soldiers(e.area, Armies.electionArmies(e.defender, c, Long.MAX_VALUE))));
				o.writeInt(works(c).defence);
			}
			return;
		}
		Role owner = OWNERS.get(c);
		o.writeUTF(owner == null ? "" : owner.name);
		o.writeInt(left);
		o.writeShort(e.campaigners.size());
		campaignerPart(e, role, o);
	}

	/**
	 * CityManager.flushCampaignRoleList by the election's phase: byte 0, short n × the campaigners (campaignerRecord);
	 * byte 1, short n × the attackers in 备战 (UTF name, short head, byte level, short supporters, int soldiers of their
	 * armies sent); byte 2, short n × the rounds (UTF attacker, short head, byte level, long battle, long score, boolean
	 * over, unless over short the attackers' soldiers, int the wall, int the defence's soldiers, as the round began; the
	 * score, what the defence lost, once over).
	 */
	static void roleList(State.City c, Election e, DataOutputStream o) throws IOException {
		o.writeByte(e == null ? 0 : e.state);
		if (e == null || e.state == 0) {
			o.writeShort(e == null ? 0 : e.campaigners.size());
			if (e != null)
				for (Role k : e.campaigners.keySet())
					campaignerRecord(k, o);
		} else if (e.state == 1) {
			o.writeShort(e.attackers.size());
			for (Role k : e.attackers) {
				o.writeUTF(k.name);
				o.writeShort(k.head);
				o.writeByte(k.level);
				o.writeShort(e.campaigners.get(k).size());
				o.writeInt(Armies.soldiers(e.area, Armies.electionArmies(k, c, Long.MAX_VALUE)));
			}
		} else {
			long now = System.currentTimeMillis();
			o.writeShort(e.rounds.size());
			for (Round k : e.rounds) {
				o.writeUTF(k.attacker.name);
				o.writeShort(k.attacker.head);
				o.writeByte(k.attacker.level);
				o.writeLong(k.battle.id);
				o.writeLong(k.over(now) ? k.score : 0);
				o.writeBoolean(k.over(now));
				if (k.over(now))
					continue;
				o.writeShort(Math.min(Short.MAX_VALUE, k.corps));
				o.writeInt(k.wall);
				o.writeInt(k.soldiers);
			}
		}
	}

	/**
	 * CityManager.flushCampaignRoleInfo: byte 0 (neither), 1 (supports a campaigner: UTF name, short head, byte level,
	 * short duty) or 2 (stands: short n × its supporters, so).
	 */
	static void campaignerPart(Election e, Role role, DataOutputStream o) throws IOException {
		Role to = e.supported(role);
		if (e.campaigners.containsKey(role)) {
			o.writeByte(2);
			o.writeShort(e.campaigners.get(role).size());
			for (Role k : e.campaigners.get(role))
				campaignerRecord(k, o);
		} else if (to != null) {
			o.writeByte(1);
			campaignerRecord(to, o);
		} else
			o.writeByte(0);
	}

	/** UTF name, short head, byte level, short duty (0: the stand-in appoints none). */
	static void campaignerRecord(Role k, DataOutputStream o) throws IOException {
		o.writeUTF(k.name);
		o.writeShort(k.head);
		o.writeByte(k.level);
		o.writeShort(0);
	}

	/** byte by, long id or UTF name → 0x8340: byte 0 and the city's election (campaign). */
	static void campaignInfo(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		synchronized (ELECTIONS) {
			campaign(c, r.role(), o);
		}
	}

	/** The cities the role owns. */
	static java.util.List<State.City> owned(Area area, Role role) {
		java.util.List<State.City> l = new java.util.ArrayList<>();
		synchronized (ELECTIONS) {
			for (State.City k : area.cities)
				if (owner(k) == role)
					l.add(k);
		}
		return l;
	}

	/** The role's cities the client was last sent (baseInfo): those it owns and its fief's city. */
	static final Map<Role, java.util.List<Object>> SENT = new java.util.HashMap<>();

	/** What SENT keeps and citiesChanged compares: the cities owned, the fief's city. */
	static java.util.List<Object> sent(java.util.List<State.City> owned, Role role) {
		return java.util.Arrays.asList(owned, role.fief == null ? null : role.fief.city);
	}

	/**
	 * City.loadCityBaseInfo, the role's cities: short n × (long id, byte type | 1 << 4 when the role owns it, UTF name,
	 * short x, short y): its fief's city and the cities it owns.
	 */
	static void baseInfo(Area area, Role role, DataOutputStream o) throws IOException {
		java.util.List<State.City> owned = owned(area, role), l = new java.util.ArrayList<>(owned);
		synchronized (SENT) {
			SENT.put(role, sent(owned, role));
		}
		if (role.fief != null && !l.contains(role.fief.city))
			l.add(0, role.fief.city);
		o.writeShort(l.size());
		for (State.City k : l) {
			o.writeLong(k.id);
			o.writeByte(k.type | (owned.contains(k) ? 1 << 4 : 0));
			o.writeUTF(k.name);
			o.writeShort(k.x);
			o.writeShort(k.y);
		}
	}

	/** Whether the role's cities changed since the client was last sent them. */
	static boolean citiesChanged(Area area, Role role) {
		synchronized (SENT) {
			return !sent(owned(area, role), role).equals(SENT.getOrDefault(role, sent(java.util.List.of(), role)));
		}
	}

	/**
	 * byte by, long id or UTF name → 0x8344: byte 1 and the role's cities (baseInfo) when they changed (an election made
	 * it an owner), else byte 0, the election (campaign), its list by its phase (roleList).
	 */
	static void campaigners(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		DataOutputStream o = r.reply();
		synchronized (ELECTIONS) {
			if (c != null)
				election(c);
		}
		if (citiesChanged(r.area, r.role())) {
			o.writeByte(1);
			baseInfo(r.area, r.role(), o);
			return;
		}
		o.writeByte(0);
		synchronized (ELECTIONS) {
			campaign(c, r.role(), o);
			roleList(c, c == null ? null : election(c), o);
		}
	}

	/** byte by, long id or UTF name, byte by, long id or UTF name of a role → 0x8342: byte 1 (no election), or byte 0, byte 0 and that role's part (campaignerPart). */
	static void campaignerInfo(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		Role k = roleBy(r);
		DataOutputStream o = r.reply();
		synchronized (ELECTIONS) {
			Election e = c == null ? null : election(c);
			o.writeByte(e == null || k == null ? 1 : 0);
			if (e == null || k == null)
				return;
			o.writeByte(0);
			campaignerPart(e, k, o);
		}
	}

	static Role roleBy(Req r) throws IOException {
		if (r.in.readByte() == 1)
			return r.area.roleNamed(r.in.readUTF());
		long id = r.in.readLong();
		for (Role k : r.area.roles.values())
			if (k.id == id)
				return k;
		return null;
	}

	/**
	 * byte by, long id or UTF name, byte by, long id or UTF name of a campaigner, byte what (0 stand, 1 support the
	 * campaigner, 2 withdraw) → 0x8346: byte 0, boolean done, UTF message, the election (campaign). Only roles of the
	 * city's country take part, each standing or supporting once, while the campaign runs; the owner does not stand again.
	 */
	static void campaignCtrl(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		Role to = roleBy(r);
		int what = r.in.readByte();
		Role role = r.role();
		DataOutputStream o = r.reply();
		synchronized (ELECTIONS) {
			Election e = c == null ? null : election(c);
			String msg = e == null ? "该城池没有竞选" : c.country != role.country ? "只能参加本国城池的竞选" : e.state != 0 ? "本次竞选已结束" : null;
			if (msg == null && what == 0)
				msg = OWNERS.get(c) == role ? "你已是该城城主" : e.campaigners.containsKey(role) || e.supported(role) != null ? "你已参加本次竞选" : null;
			else if (msg == null && what == 1)
				msg = to == null || !e.campaigners.containsKey(to) ? "该君主没有参选" : to == role || e.campaigners.containsKey(role) || e.supported(role) != null ? "你已参加本次竞选" : null;
			else if (msg == null)
				msg = e.campaigners.containsKey(role) || e.supported(role) != null ? null : "你没有参加本次竞选";
			if (msg == null) {
				e.area = r.area;
				if (what == 0)
					e.campaigners.put(role, new java.util.ArrayList<>());
				else if (what == 1)
					e.campaigners.get(to).add(role);
				else if (e.campaigners.remove(role) == null)
					e.campaigners.get(e.supported(role)).remove(role);
			}
			o.writeByte(0);
			o.writeBoolean(msg == null);
			o.writeUTF(msg != null ? msg : what == 0 ? "报名竞选" + c.name + "城主成功" : what == 1 ? "已支持" + to.name : "已退出竞选");
			campaign(c, role, o);
		}
	}

	/* ------------------------------ the owner's jobs ------------------------------ */

	/** byte by, long id or UTF name, long general → 0x8312: byte 0 (sent home), -1 (not garrisoned there) or -2 (the role not the owner), and the garrison. */
	static void expelGarrison(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		long id = r.in.readLong();
		General g = null;
		if (c != null)
			for (General k : garrison(c))
				if (k.id == id)
					g = k;
		DataOutputStream o = r.reply();
		int code = c == null || owner(c) != r.role() ? -2 : g == null ? -1 : 0;
		if (code == 0) {
			garrison(c).remove(g);
			Armies.fought.add(lordOf(r, g)); // his lord is told he is idle again
		}
		o.writeByte(code);
		garrison(r, c == null ? r.role().fief.city : c, o);
	}

	/**
	 * byte by, long id or UTF name, int n × long fief → 0x8320: byte 0 (done), -1 (a fief of the owner's own or not in
	 * the city) or -2 (the role not the owner), UTF message. An expelled fief moves to its country's capital.
	 */
	static void expelFiefs(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		int n = r.in.readInt();
		java.util.List<Role> lords = new java.util.ArrayList<>();
		boolean bad = false;
		for (int i = 0; i < n; i++) {
			long id = r.in.readLong();
			Role lord = null;
			for (Role k : c == null ? java.util.List.<Role>of() : lords(r, c))
				if (k.fief.id == id)
					lord = k;
			bad |= lord == null || lord == r.role();
			lords.add(lord);
		}
		DataOutputStream o = r.reply();
		if (c == null || owner(c) != r.role()) {
			o.writeByte(-2);
			o.writeUTF("只有城主才能驱逐封地");
		} else if (bad || lords.isEmpty()) {
			o.writeByte(-1);
			o.writeUTF("只能驱逐本城他人的封地");
		} else {
			for (Role k : lords)
				k.fief.city = k.country.cities.get(0);
			o.writeByte(0);
			o.writeUTF("已驱逐" + lords.size() + "块封地");
		}
	}

	/** Fiefs a role may hold (the role's fiefs max, Game's role record): a role holds its one fief (State.Role.fief). */
	static final int ROLE_FIEFS = 1;

	/**
	 * byte fief 0, byte by (0 id, 1 name), long id or UTF name, byte option (0..4), byte attitude → 0x830B
	 * (CityManager.ReqApplyFiefResult): byte -1 (the city's 50 places taken), -2 (the role holds its fiefs max), 1 (no
	 * such city, one of another country, or no second fief to hold). A role holds one fief at most (State.Role.fief) and
	 * ROLE_FIEFS is one, so a fief is never opened beside it: the success (byte 0, the fiefs, the city) is never sent.
	 */
	static void applyFief(Req r) throws IOException {
		r.in.readByte();
		State.City c = find(r, r.in.readByte() == 1);
		r.in.readByte();
		r.in.readByte();
		Role role = r.role();
		DataOutputStream o = r.reply();
		if (c == null || c.country != role.country)
			o.writeByte(1);
		else if (lords(r, c).size() >= 50)
			o.writeByte(-1);
		else
			o.writeByte((role.fief == null ? 0 : 1) >= ROLE_FIEFS ? -2 : 1);
	}

	/** A trait level's price in coin and in food to reach the next, times the level; the top level. */
	static final int TRAIT_COIN = 2000, TRAIT_FOOD = 500, TRAIT_MAX = 5;

	/**
	 * CityManager.resetCityTraitInfo: long city, byte level, int next coin, int next food, int next time 0 (at once), int
	 * up-to time 0, byte trait type, int effect.
	 */
	static void trait(Req r, State.City c, DataOutputStream o) throws IOException {
		Charter ch = charter(c);
		boolean top = ch.traitLevel >= TRAIT_MAX;
		o.writeLong(c.id);
		o.writeByte(ch.traitLevel);
		o.writeInt(top ? 0 : TRAIT_COIN * ch.traitLevel);
		o.writeInt(top ? 0 : TRAIT_FOOD * ch.traitLevel);
		o.writeInt(0);
		o.writeInt(0);
		o.writeByte(r.area.cities.indexOf(c) % 3 + 1);
		o.writeInt(ch.traitEffect());
	}

	/** byte by, long id or UTF name → 0x8322: byte 0 and the trait (trait), or byte 1 (no such city). */
	static void traitInfo(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		DataOutputStream o = r.reply();
		o.writeByte(c == null ? 1 : 0);
		if (c != null)
			trait(r, c, o);
	}

	/**
	 * byte by, long id or UTF name → 0x8324: byte 0, byte 0 and the trait a level up (its price in the owner's coin and
	 * food), or -1 (not the owner), -2 (at the top), -4 (coin short), -5 (food short); byte 1 (no such city).
	 */
	static void traitUp(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		Role role = r.role();
		role.settle();
		DataOutputStream o = r.reply();
		o.writeByte(c == null ? 1 : 0);
		if (c == null)
			return;
		Charter ch = charter(c);
		long coin = (long) TRAIT_COIN * ch.traitLevel, food = (long) TRAIT_FOOD * ch.traitLevel;
		int code = owner(c) != role ? -1 : ch.traitLevel >= TRAIT_MAX ? -2 : role.coin < coin ? -4 : role.food < food ? -5 : 0;
		o.writeByte(code);
		if (code != 0)
			return;
		role.coin -= coin;
		role.food -= food;
		ch.traitLevel++;
		trait(r, c, o);
	}

	/** byte by, long id or UTF name, byte shown → 0x832B: byte 0, long city, byte shown; or byte 1 (no such city, or not the owner). */
	static void reside(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		int shown = r.in.readByte();
		DataOutputStream o = r.reply();
		if (c == null || owner(c) != r.role()) {
			o.writeByte(1);
			return;
		}
		charter(c).reside = shown;
		o.writeByte(0);
		o.writeLong(c.id);
		o.writeByte(shown);
	}

	/**
	 * byte by, long id or UTF name, byte by, long id or UTF name of a role → 0x832D: byte 1 (handed over), -2 (not the
	 * owner), -3 (a role of another country), -4 (no such role), -5 (the owner itself), then the owner's cities
	 * (baseInfo).
	 */
	static void yield(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		Role to = roleBy(r), role = r.role();
		DataOutputStream o = r.reply();
		synchronized (ELECTIONS) {
			int code = c == null || owner(c) != role ? -2 : to == null ? -4 : to == role ? -5 : to.country != c.country ? -3 : 1;
			if (code == 1)
				OWNERS.put(c, to);
			o.writeByte(code);
		}
		baseInfo(r.area, role, o);
	}

	/** The times a day a city is levied for its country. */
	static final int COUNTRY_LEVIES = 1;
	/** The day (RoleInfo.today) each city was last levied for its country. */
	static final Map<State.City, Long> COUNTRY_LEVIED = new java.util.HashMap<>();

	/** What a country levy of the city brings: its tax rate × 200 coin and food for each fief in it. */
	static long countryLevyAmount(Req r, State.City c) {
		return charter(c).tax * 200L * Math.max(1, lords(r, c).size());
	}

	/**
	 * byte by, long id or UTF name → 0x8332: byte 0, byte 0 (may be levied) or 1 (not: no city of the role's country, a
	 * capital, or levied today), byte levies today, byte levies a day, long coin, long coin max, long food, long food max.
	 */
	static void countryLevyInfo(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		Role role = r.role();
		boolean done = c != null && COUNTRY_LEVIED.getOrDefault(c, -1L) == RoleInfo.today();
		long n = c == null ? 0 : countryLevyAmount(r, c);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeByte(c == null || c.country != role.country || c.type == State.City.CAPITAL || done ? 1 : 0);
		o.writeByte(done ? 1 : 0);
		o.writeByte(COUNTRY_LEVIES);
		o.writeLong(done ? 0 : n);
		o.writeLong(n);
		o.writeLong(done ? 0 : n);
		o.writeLong(n);
	}

	/**
	 * byte by, long id or UTF name → 0x8334: boolean done, UTF message, byte 0, long role coin, long role food, long
	 * country coin, long country food. Once a day a city of the role's country (not its capital) is levied into the
	 * country's treasury.
	 */
	static void countryLevy(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		Role role = r.role();
		role.settle();
		String msg = null;
		if (c == null || c.country != role.country)
			msg = "只能征收本国城池";
		else if (c.type == State.City.CAPITAL)
			msg = "都城不能征收";
		else if (COUNTRY_LEVIED.getOrDefault(c, -1L) == RoleInfo.today())
			msg = "该城今日已征收";
		if (msg == null) {
			long n = countryLevyAmount(r, c);
			role.country.coin += n;
			role.country.food += n;
			COUNTRY_LEVIED.put(c, RoleInfo.today());
			Countries.NEWS.computeIfAbsent(role.country, x -> new java.util.ArrayList<>()).add(new Countries.News(role.name + "为国家征收" + c.name + "铜钱" + n + "，粮食" + n));
		}
		DataOutputStream o = r.reply();
		o.writeBoolean(msg == null);
		o.writeUTF(msg == null ? "征收成功" : msg);
		o.writeByte(0);
		o.writeLong(role.coin);
		o.writeLong(role.food);
		o.writeLong(role.country.coin);
		o.writeLong(role.country.food);
	}

	/** The depot item a totem takes (图腾碎片). */
	static final short TOTEM_ITEM = 389;
	/** The totems an owner may raise: {id, icon}, their names and texts. */
	static final short[][] TOTEMS = { { 1, 6001 }, { 2, 6002 }, { 3, 6003 } };
	static final String[] TOTEM_NAMES = { "猛虎图腾", "玄龟图腾", "丰穰图腾" }, TOTEM_TEXTS = { "猛虎守城，威震四方", "玄龟镇城，固若金汤", "五谷丰登，百姓安乐" };
	/** Totem items by the city's scale (State.City.type: capital, province): to open a totem, to extend it a minute. */
	static final int[] TOTEM_OPEN = { 10, 5 }, TOTEM_EXTEND = { 2, 1 };
	/**
	 * Seconds (times server.timeScale) a totem stands once opened; what a switch takes of its time; what it must have
	 * left beyond that to be switched.
	 */
	static final int TOTEM_SECONDS = 86400, TOTEM_SWITCH_SECONDS = 3600, TOTEM_SAFE_SECONDS = 3600;

	/**
	 * The login's totem table (City.loadCityTotemData): int n × (short id, short icon, UTF name, UTF text), int n ×
	 * (short scale, int items to open, int items a minute to extend), long ms a totem stands, long ms a switch takes,
	 * long ms it must have left beyond that.
	 */
	static void totemTable(DataOutputStream o) throws IOException {
		o.writeInt(TOTEMS.length);
		for (int i = 0; i < TOTEMS.length; i++) {
			o.writeShort(TOTEMS[i][0]);
			o.writeShort(TOTEMS[i][1]);
			o.writeUTF(TOTEM_NAMES[i]);
			o.writeUTF(TOTEM_TEXTS[i]);
		}
		o.writeInt(TOTEM_OPEN.length);
		for (int scale = 0; scale < TOTEM_OPEN.length; scale++) {
			o.writeShort(scale);
			o.writeInt(TOTEM_OPEN[scale]);
			o.writeInt(TOTEM_EXTEND[scale]);
		}
		o.writeLong(Fiefs.ms(TOTEM_SECONDS));
		o.writeLong(Fiefs.ms(TOTEM_SWITCH_SECONDS));
		o.writeLong(Fiefs.ms(TOTEM_SAFE_SECONDS));
	}

	/**
	 * long city, int what (1 open, 2 extend, 3 switch), short totem, (extend: int minutes) → 0x8336
	 * (PacketType.RESP_CITY_TOTEM_CTRL): boolean false, UTF message, byte 1, short totem, long the time it ends, int the
	 * role's totem items left; or byte 0 (not the owner, a totem standing to open or none to extend or switch, no
	 * minutes, too few totem items, too little time left to switch). As the client tells it (totemTable): opening takes
	 * the scale's items to open and stands TOTEM_SECONDS; extending takes the scale's items a minute for each minute;
	 * a switch takes no items but TOTEM_SWITCH_SECONDS of the time, while that and TOTEM_SAFE_SECONDS are left.
	 */
	static void totemCtrl(Req r) throws IOException {
		State.City c = byId(r, r.in.readLong());
		int what = r.in.readInt();
		short totem = r.in.readShort();
		int minutes = what == 2 ? r.in.readInt() : 0;
		Role role = r.role();
		long now = System.currentTimeMillis();
		Charter ch = c == null ? null : charter(c);
		int need = c == null ? 0 : what == 1 ? TOTEM_OPEN[c.type] : what == 2 ? minutes * TOTEM_EXTEND[c.type] : 0;
		int have = role.items.getOrDefault(TOTEM_ITEM, (short) 0);
		boolean standing = ch != null && ch.totem > 0 && ch.totemEnds > now;
		String msg = c == null || owner(c) != role ? "只有城主才能设置图腾" : what == 1 && standing ? "城池已有图腾"
				: what != 1 && !standing ? "城池还没有图腾" : what == 2 && minutes < 1 ? "请选择延长的分钟数"
				: what == 3 && ch.totemEnds - now < Fiefs.ms(TOTEM_SWITCH_SECONDS) + Fiefs.ms(TOTEM_SAFE_SECONDS) ? "图腾剩余时间不足，不能切换"
				: have < need ? "图腾碎片不足" : null;
		DataOutputStream o = r.reply(0x8336);
		o.writeBoolean(false);
		if (msg != null) {
			o.writeUTF(msg);
			o.writeByte(0);
			return;
		}
		Generals.take(role, TOTEM_ITEM, need);
		if (what != 2)
			ch.totem = totem;
		ch.totemEnds = what == 1 ? now + Fiefs.ms(TOTEM_SECONDS) : what == 2 ? ch.totemEnds + Fiefs.ms(minutes * 60) : ch.totemEnds - Fiefs.ms(TOTEM_SWITCH_SECONDS);
		o.writeUTF(what == 1 ? "图腾已开启" : what == 2 ? "图腾已延长" + minutes + "分钟" : "图腾已切换");
		o.writeByte(1);
		o.writeShort(ch.totem);
		o.writeLong(ch.totemEnds);
		o.writeInt(have - need);
	}
}
