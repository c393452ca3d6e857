// Armies of the server stand-in (server.GameServer): the soldiers of the role's generals (Army.loadArmy), the armies
// sent from the expedition (target lists, pre-battle tip, send, recall), the army actions list
// (ArmyAction.loadAllActions), resource points and own mines, and the battle an army fights at its target, sent as
// the commands Fight.loadBattleInfo plays; what the battle leaves: the wounded of the fief, a general taken. The armies
// of a city owner's election (type 13) wait at the city for the rounds Cities.election has them fight.
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class Armies {
	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x1500, Armies::citiesToAttack);
		h.put(0x1542, Armies::resourcePoints);
		h.put(0x1520, Armies::preTip);
		h.put(0x1522, Armies::send);
		h.put(0x1526, Armies::recall);
		h.put(0x1600, Armies::actions);
		h.put(0x1574, Armies::ownMines);
		h.put(0x1576, Armies::giveUpMine);
		h.put(0x1702, Armies::battle);
		h.put(0x1704, Armies::aim);
	}

	/** ArmyAction.ACTION_TYPE_*: the kinds of sending served here. */
	static final byte ATTACK_CITY = 0, OCCUPY_MINE = 2, ATTACK_ARMY = 4, GARRISON_CITY = 5, RUN_CITY_OWNER = 13;
	/** General.STATUS_*. */
	static final byte IDLE = 0, MARCHING = 1, GUARDING = 2, CAPTURED = 3, RETURNING = 8;
	/** March time per cell of the map, pause between two attacks, soldiers of a new general and of a city garrison. */
	static final int MS_PER_CELL = 800, ROUND_MS = 2000, NEW_SOLDIERS = 200, GARRISON = 100;

	/** A general's army: its id, soldier type (scriptSoldier.sc) and soldiers. */
	static final class Troop {
		final long armyId;
		byte soldierType = 1;
		int soldiers = NEW_SOLDIERS;

		Troop(long armyId) {
			this.armyId = armyId;
		}
	}

	static final class Mine {
		final long id;
		final byte type;
		final short x, y;
		Role owner;

		Mine(long id, byte type, int x, int y) {
			this.id = id;
			this.type = type;
			this.x = (short) x;
			this.y = (short) y;
		}
	}

	/** One fighter of a battle: a general with its soldiers, or a city's garrison. */
	static final class Fighter {
		final long id;
		final String name;
		final short soldierType;
		final int start;
		int soldiers;
		final General general;

		Fighter(long id, String name, int soldierType, int soldiers, General general) {
			this.id = id;
			this.name = name;
			this.soldierType = (short) soldierType;
			this.start = this.soldiers = soldiers;
			this.general = general;
		}
	}

	/** The fight at the target: both sides as they began, and the commands in time order. */
	static final class Battle {
		final long id, start;
		final List<Fighter>[] sides;
		final java.io.ByteArrayOutputStream cmds = new java.io.ByteArrayOutputStream();
		/** The general each side took from the other, null none. */
		final String[] taken = new String[2];
		/** The targets the attackers' commander chose (0x1704), by attacker: a fighter of the other side, or -1 (any). */
		final Map<Long, Long> aims = new HashMap<>();
		int cmdCount, length;
		byte winner;

		@SuppressWarnings("unchecked")
		Battle(long id, long start, List<Fighter> att, List<Fighter> def) {
			this.id = id;
			this.start = start;
			sides = new List[] { att, def };
		}
	}

	static final class March {
		final long id, aimId, start, marchMs;
		final byte actionType;
		final String aimName;
		final short x, y;
		final List<General> generals;
		final Object aim;
		long back = -1;
		boolean held;
		final Map<General, Byte> strategies = new HashMap<>();
		Battle battle;

		March(long id, byte actionType, Object aim, long aimId, String aimName, int x, int y, List<General> generals, long marchMs) {
			this.id = id;
			this.actionType = actionType;
			this.aim = aim;
			this.aimId = aimId;
			this.aimName = aimName;
			this.x = (short) x;
			this.y = (short) y;
			this.generals = generals;
			this.marchMs = marchMs;
			start = System.currentTimeMillis();
		}

		long arrive() {
			return start + marchMs;
		}

		boolean marching(long now) {
			return back < 0 && now < arrive();
		}
	}

	static final Map<General, Troop> troops = new WeakHashMap<>();
	static final Map<Role, List<March>> marches = new WeakHashMap<>();
	static final Map<Area, List<Mine>> mines = new WeakHashMap<>();
	static final Map<City, Integer> garrisons = new WeakHashMap<>();
	/** Roles whose armies have fought, come home or joined or left a garrison, or who got a general, since the last keep-alive (what the battle left, the marches, the armies, is told then). */
	static final Set<Role> fought = Collections.newSetFromMap(new WeakHashMap<>());
	/** By area, the armies that reached their city or mine since enemies() was last asked, and their roles. */
	static final Map<Area, Map<March, Role>> struck = new WeakHashMap<>();

	static synchronized Troop troop(Area area, General g) {
		return troops.computeIfAbsent(g, k -> new Troop(area.state.nextId()));
	}

	/** The area's resource points: one beside each city, types 0..5 of scriptMine.sc. */
	static synchronized List<Mine> mines(Area area) {
		return mines.computeIfAbsent(area, a -> {
			List<Mine> l = new ArrayList<>();
			for (int i = 0; i < a.cities.size(); i++) {
				City c = a.cities.get(i);
				l.add(new Mine(a.state.nextId(), (byte) (i % 6), c.x + 1, c.y + 1));
			}
			return l;
		});
	}

	/** The role's armies brought up to now: arrivals occupy mines or fight, returned armies are gone. */
	static synchronized List<March> marches(Area area, Role role) {
		List<March> l = marches.computeIfAbsent(role, k -> new ArrayList<>());
		long now = System.currentTimeMillis();
		for (Iterator<March> it = l.iterator(); it.hasNext();) {
			March m = it.next();
			if (m.back < 0 && now >= m.arrive()) {
				if (!m.held && m.battle == null && m.actionType != RUN_CITY_OWNER && m.actionType != GARRISON_CITY)
					struck.computeIfAbsent(area, k -> new LinkedHashMap<>()).put(m, role);
				if (m.aim instanceof Mine) {
					Mine mine = (Mine) m.aim;
					if (!m.held && mine.owner == null)
						mine.owner = role;
					if (mine.owner == role)
						m.held = true;
					else
						m.back = m.arrive() + m.marchMs;
				} else if (m.actionType == GARRISON_CITY) {
					// the generals join the city's garrison (Cities.garrison), as 0x122D garrisons them; a full one sends them home
					List<General> g = Cities.garrison((City) m.aim);
					if (g.size() + m.generals.size() > Cities.GARRISON_MAX)
						m.back = m.arrive() + m.marchMs;
					else {
						g.addAll(m.generals);
						it.remove();
						fought.add(role);
						continue;
					}
				} else if (m.actionType == RUN_CITY_OWNER) {
					// an election's army waits at its city for its round (Cities.election), which may send it home
					m.held = m.battle == null;
					if (m.battle != null && now >= m.battle.start + m.battle.length)
						m.back = m.battle.start + m.battle.length + m.marchMs;
				} else {
					if (m.battle == null) {
						m.battle = fight(area, role, m);
						Contests.report(role, m.battle, m.aimName);
					}
					if (now >= m.battle.start + m.battle.length)
						m.back = m.battle.start + m.battle.length + m.marchMs;
				}
			}
			if (m.back >= 0 && now >= m.back) {
				it.remove();
				fought.add(role);
			}
		}
		return l;
	}

	static byte generalStatus(Area area, Role role, General g) {
		if (Generals.TAKEN.containsKey(g))
			return CAPTURED;
		if (Generals.SACKED.containsKey(g))
			return Generals.LEAVING;
		List<March> l = marches(area, role); // first: an arrived garrison march joins its city's garrison there
		if (Cities.garrisoned(area, g))
			return GUARDING; // General.STATUS_防守 until withdrawn or expelled (Cities)
		for (March m : l)
			if (m.generals.contains(g))
				return m.back >= 0 ? RETURNING : m.held ? GUARDING : MARCHING;
		return IDLE;
	}

	/** Cities an army of any role of the area is marching on or fighting at. */
	static synchronized List<City> attackedCities(Area area) {
		List<City> l = new ArrayList<>();
		for (Role r : area.roles.values())
			for (March m : marches(area, r))
				if (m.back < 0 && m.aim instanceof City && m.actionType != GARRISON_CITY && (m.actionType != RUN_CITY_OWNER || m.battle != null) && !l.contains(m.aim))
					l.add((City) m.aim);
		return l;
	}

	/** The armies that arrived since this was last asked make their roles enemies (Social.ENEMY) of the roles holding their aims (Targets.holds). */
	static void enemies(Area area) {
		attackedCities(area); // every role's marches brought up to now: their arrivals recorded in struck
		Map<March, Role> l;
		synchronized (Armies.class) {
			l = struck.getOrDefault(area, Map.of());
			struck.remove(area);
		}
		for (Map.Entry<March, Role> e : l.entrySet())
			for (Role k : new ArrayList<>(area.roles.values())) {
				List<Role> enemies = Social.box(k).relations.get(Social.ENEMY);
				if (k != e.getValue() && Targets.holds(k, e.getKey().aim) && !enemies.contains(e.getValue()) && enemies.size() < Social.LIST_MAX)
					enemies.add(e.getValue());
			}
	}

	/* ------------------------------ generals and armies (login block and ACTIONS) ------------------------------ */

	/** General.loadGenerals(0): byte n × (long id, the general). */
	static void generals(Area area, Role role, DataOutputStream o) throws IOException {
		Generals.write(role, o);
	}

	/** Army.loadArmy: byte n × (long armyId, long generalId, byte soldierType, int soldiers). */
	static void armies(Area area, Role role, DataOutputStream o) throws IOException {
		o.writeByte(role.generals.size());
		for (General g : role.generals) {
			Troop t = troop(area, g);
			o.writeLong(t.armyId);
			o.writeLong(g.id);
			o.writeByte(t.soldierType);
			o.writeInt(t.soldiers);
		}
	}

	/** An army that holds its mine: the client shows it as a garrison too. */
	static boolean holding(March m) {
		return m.held && m.back < 0;
	}

	/**
	 * ArmyAction.loadAllActions: the actions (type 1 expedition, index), a catalog of the expeditions with the
	 * expeditions, a catalog of the garrisons (the armies holding a mine) with the garrisons, a guard catalog of the
	 * other roles' armies coming on what the role holds (Targets.incoming) with those armies, the expeditions'
	 * states, the garrisons' states, own and captured generals, armies. The armies holding a mine come first, so
	 * an expedition's index is its garrison's index, which the action screen takes for an arrived one that holds.
	 */
	static void actions(Area area, Role role, DataOutputStream o) throws IOException {
		List<March> l = new ArrayList<>(marches(area, role)), held = new ArrayList<>();
		l.sort(Comparator.comparing(m -> !holding(m)));
		for (March m : l)
			if (holding(m))
				held.add(m);
		long now = System.currentTimeMillis();
		o.writeShort(l.size());
		for (int i = 0; i < l.size(); i++) {
			o.writeByte(1);
			o.writeShort(i);
		}
		o.writeByte(3);
		o.writeByte(1); // TYPE_EXPED
		catalog(l, o);
		o.writeShort(l.size());
		for (March m : l) {
			o.writeLong(m.id);
			o.writeByte(m.generals.size());
			for (General g : m.generals) {
				o.writeLong(g.id);
				o.writeByte(m.strategies.getOrDefault(g, (byte) 0));
			}
			o.writeLong(m.aimId);
			o.writeByte(m.aim instanceof Mine ? 2 : m.aim instanceof Targets.Thief ? 4 : 0); // ArmyAction.AIM_TYPE_MINE / ARMY / CITY
			o.writeUTF(m.aimName);
			o.writeShort(m.x);
			o.writeShort(m.y);
			o.writeByte((m.back >= 0 ? 6 : m.held ? 2 : 4) << 4); // ACTION_AIM_TYPE_GOBACK / DEFEND / OCCUPY
			long next = m.back >= 0 ? m.back : m.marching(now) ? m.arrive() : now;
			o.writeInt((int) (next - now));
			o.writeLong(next);
		}
		o.writeByte(3); // TYPE_GARRISON
		catalog(held, o);
		o.writeShort(held.size());
		for (March m : held) {
			o.writeLong(m.id);
			o.writeByte(m.generals.size());
			for (General g : m.generals)
				o.writeLong(g.id);
			o.writeLong(m.aimId);
			o.writeByte(m.aim instanceof Mine ? 2 : 0); // ArmyAction.AIM_TYPE_MINE / CITY (an election's army at its city)
			o.writeUTF(m.aimName);
			o.writeShort(m.x);
			o.writeShort(m.y);
			o.writeLong(now - m.arrive()); // time held
		}
		o.writeByte(2); // TYPE_GUARD
		List<March> coming = new ArrayList<>();
		List<Role> who = new ArrayList<>();
		Targets.incoming(area, role, area.roles.values(), coming, who);
		Targets.guards(o, coming, who, true);
		o.writeShort(l.size());
		for (March m : l) {
			o.writeLong(m.id);
			o.writeByte(m.back < 0 && m.battle != null ? 2 : 0); // 2 fighting; else the time and the type tell
		}
		o.writeShort(held.size()); // garrison states: 0, not under attack
		for (March m : held) {
			o.writeLong(m.id);
			o.writeByte(0);
		}
		generals(area, role, o);
		Generals.captives(role, o);
		armies(area, role, o);
	}

	/** A catalog's entries: short n × (UTF the aim's name, short 1, short the index). */
	static void catalog(List<March> l, DataOutputStream o) throws IOException {
		o.writeShort(l.size());
		for (int i = 0; i < l.size(); i++) {
			o.writeUTF(l.get(i).aimName);
			o.writeShort(1);
			o.writeShort(i);
		}
	}

	/** byte 7, long armyId, short x, short y → 0x8600: the army actions. */
	static void actions(Req r) throws IOException {
		Role role = r.role();
		if (role != null && role.fief != null)
			actions(r.area, role, r.reply());
	}

	/* ------------------------------ targets ------------------------------ */

	static double cells(City from, int x, int y) {
		return Math.hypot(from.x - x, from.y - y);
	}

	/** long fiefId → 0x8500: byte 0, byte n × (long id, UTF name, byte scale, short x, short y, UTF country, UTF owner): the cities of the other countries, nearest first. */
	static void citiesToAttack(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		List<City> l = new ArrayList<>();
		for (City c : r.area.cities)
			if (c.country != role.country)
				l.add(c);
		City from = role.fief.city;
		l.sort(Comparator.comparingDouble(c -> cells(from, c.x, c.y)));
		DataOutputStream o = r.reply();
		o.writeByte(0);
		Targets.cities(o, l);
	}

	/** short x, short y → 0x8542: byte 0, byte n × (long id, byte type, byte level, short x, short y, int reserves, int yield, UTF owner): resource points within 8 cells. */
	static void resourcePoints(Req r) throws IOException {
		int x = r.in.readShort(), y = r.in.readShort();
		List<Mine> l = new ArrayList<>();
		for (Mine m : mines(r.area))
			if (Math.hypot(m.x - x, m.y - y) <= 8)
				l.add(m);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeByte(l.size());
		for (Mine m : l) {
			o.writeLong(m.id);
			o.writeByte(m.type);
			o.writeByte(1);
			o.writeShort(m.x);
			o.writeShort(m.y);
			o.writeInt(10000);
			o.writeInt(100);
			o.writeUTF(m.owner == null ? "" : m.owner.name);
		}
	}

	/* ------------------------------ sending and recalling ------------------------------ */

	/** What a send or its pre-battle tip asks: the type, the target and the generals; error is set when refused. */
	static final class Order {
		byte type;
		Object aim;
		long aimId;
		String aimName, error;
		int x, y;
		final List<General> generals = new ArrayList<>();
	}

	/** byte actionType, long fiefId, long aimId, byte n × long generalId, checked against the role's state. */
	static Order order(Req r, Role role) throws IOException {
		Order d = new Order();
		d.type = r.in.readByte();
		long fiefId = r.in.readLong();
		d.aimId = r.in.readLong();
		int n = r.in.readByte();
		for (int i = 0; i < n; i++) {
			long id = r.in.readLong();
			for (General g : role.generals)
				if (g.id == id && !d.generals.contains(g))
					d.generals.add(g);
			if (d.generals.size() <= i)
				d.error = "没有这个将领";
		}
		if (fiefId != role.fief.id)
			d.error = "出征封地不存在";
		else if (d.generals.isEmpty())
			d.error = "请选择出征将领";
		for (General g : d.generals)
			if (generalStatus(r.area, role, g) != IDLE)
				d.error = g.name + "正在执行其他任务";
			else if (troop(r.area, g).soldiers <= 0)
				d.error = g.name + "没有带兵";
		if (d.type == ATTACK_CITY || d.type == GARRISON_CITY) { // an enemy city attacked, a city of the country garrisoned
			for (City c : r.area.cities)
				if (c.id == d.aimId && (c.country != role.country) == (d.type == ATTACK_CITY)) {
					d.aim = c;
					d.aimName = c.name;
					d.x = c.x;
					d.y = c.y;
				}
		} else if (d.type == OCCUPY_MINE) {
			for (Mine m : mines(r.area))
				if (m.id == d.aimId && m.owner != role) {
					d.aim = m;
					d.aimName = "资源点";
					d.x = m.x;
					d.y = m.y;
				}
		} else if (d.type == RUN_CITY_OWNER) {
			for (City c : r.area.cities)
				if (c.id == d.aimId && Cities.preparing(c, role)) {
					d.aim = c;
					d.aimName = c.name;
					d.x = c.x;
					d.y = c.y;
				}
			if (d.aim == null && d.error == null)
				d.error = "只有备战中的竞选者才能向该城派兵";
		} else if (d.type == ATTACK_ARMY) {
			Targets.Thief t = Targets.thief(r.area, d.aimId);
			if (t != null) {
				d.aim = t;
				d.aimName = t.name;
				d.x = t.x;
				d.y = t.y;
			}
		}
		if (d.error == null && d.aim == null)
			d.error = "目标不存在";
		return d;
	}

	static long marchMs(Role role, Order d) {
		return Math.max(1000, Math.round(cells(role.fief.city, d.x, d.y) * MS_PER_CELL));
	}

	static int defenders(Object aim) {
		if (aim instanceof Targets.Thief)
			return ((Targets.Thief) aim).generals() * ((Targets.Thief) aim).soldiers();
		if (!(aim instanceof City))
			return 0;
		int g = garrisons.getOrDefault(aim, GARRISON);
		return g > 0 ? g : GARRISON;
	}

	/**
	 * byte actionType, long fiefId, long aimId, byte n × long generalId → 0x8520: byte 0, UTF aim, short x, short y,
	 * int march seconds, byte win rate %, UTF tip; refused: byte 1, UTF why.
	 */
	static void preTip(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		Order d = order(r, role);
		DataOutputStream o = r.reply();
		if (d.error != null) {
			o.writeByte(1);
			o.writeUTF(d.error);
			return;
		}
		int own = 0, enemy = defenders(d.aim);
		for (General g : d.generals)
			own += troop(r.area, g).soldiers;
		o.writeByte(0);
		o.writeUTF(d.aimName);
		o.writeShort(d.x);
		o.writeShort(d.y);
		o.writeInt((int) (marchMs(role, d) + 999) / 1000);
		o.writeByte(100 * own / (own + enemy));
		o.writeUTF(enemy > 0 ? "守军" + enemy + "人" : "无人防守");
	}

	/**
	 * byte actionType, long fiefId, long aimId, byte n × long generalId, byte strategy, byte, byte, int itemId →
	 * 0x8522: byte 0, UTF message, long armyId, the army actions; refused: byte 1, UTF why.
	 */
	static void send(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		Order d = order(r, role);
		DataOutputStream o = r.reply();
		if (d.error != null) {
			o.writeByte(1);
			o.writeUTF(d.error);
			return;
		}
		March m = new March(r.area.state.nextId(), d.type, d.aim, d.aimId, d.aimName, d.x, d.y, d.generals, marchMs(role, d));
		synchronized (Armies.class) {
			marches(r.area, role).add(m);
		}
		Targets.sent(role, d.type, d.aim);
		o.writeByte(0);
		o.writeUTF("部队已出发");
		o.writeLong(m.id);
		actions(r.area, role, o);
	}

	/**
	 * byte type (0 generals, 1 armies), byte n × long id, byte recallType, bool useItem → 0x8526: byte 0, UTF message,
	 * the army actions. An army on its way turns back (as long as it has marched), one holding a mine leaves it;
	 * one fighting or already returning cannot be recalled.
	 */
	static void recall(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		byte type = r.in.readByte();
		int n = r.in.readByte();
		String error = null;
		long now = System.currentTimeMillis();
		synchronized (Armies.class) {
			for (int i = 0; i < n; i++) {
				long id = r.in.readLong();
				March m = null;
				for (March k : marches(r.area, role))
					if (type == 1 ? k.id == id : k.generals.stream().anyMatch(g -> g.id == id))
						m = k;
				if (m == null)
					error = "部队不存在";
				else if (m.back >= 0)
					error = "部队已在返回途中";
				else if (m.marching(now))
					m.back = now + (now - m.start);
				else if (m.held)
					m.back = now + m.marchMs;
				else
					error = "部队正在战斗，无法召回";
			}
		}
		DataOutputStream o = r.reply();
		o.writeByte(error == null ? 0 : 1);
		o.writeUTF(error == null ? "部队已召回" : error);
		if (error == null)
			actions(r.area, role, o);
	}

	/* ------------------------------ mines ------------------------------ */

	/** byte 0 → 0x8574 (Mine.loadMine): byte n × (long id, byte type, short x, short y, byte level, int reserves, int yield, short resideMax, byte s × long own general, byte 0). */
	static void ownMines(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		List<March> held = new ArrayList<>();
		for (March m : marches(r.area, role))
			if (m.held && m.back < 0)
				held.add(m);
		List<Mine> own = new ArrayList<>();
		for (Mine m : mines(r.area))
			if (m.owner == role)
				own.add(m);
		DataOutputStream o = r.reply();
		o.writeByte(own.size());
		for (Mine m : own) {
			o.writeLong(m.id);
			o.writeByte(m.type);
			o.writeShort(m.x);
			o.writeShort(m.y);
			o.writeByte(1);
			o.writeInt(10000);
			o.writeInt(100);
			o.writeShort(5);
			List<General> gs = new ArrayList<>();
			for (March k : held)
				if (k.aim == m)
					gs.addAll(k.generals);
			o.writeByte(gs.size());
			for (General g : gs)
				o.writeLong(g.id);
			o.writeByte(0);
		}
	}

	/** long mineId → 0x8576: byte result, UTF message; the mine is free again and its guards go home. */
	static void giveUpMine(Req r) throws IOException {
		Role role = r.role();
		long id = r.in.readLong();
		if (role == null || role.fief == null)
			return;
		Mine mine = null;
		for (Mine m : mines(r.area))
			if (m.id == id && m.owner == role)
				mine = m;
		DataOutputStream o = r.reply();
		if (mine == null) {
			o.writeByte(1);
			o.writeUTF("没有占领这个资源点");
			return;
		}
		synchronized (Armies.class) {
			mine.owner = null;
			for (March m : marches(r.area, role))
				if (m.aim == mine && m.held && m.back < 0)
					m.back = System.currentTimeMillis() + m.marchMs;
		}
		o.writeByte(0);
		o.writeUTF("");
	}

	/* ------------------------------ battle ------------------------------ */

	/**
	 * The fight of an army that reached a city or thieves: the generals against the city's garrison or the thieves. In turns each side's
	 * fighters strike the first enemy still standing and kill a quarter of their own soldiers (at least one), until
	 * one side has none; the beaten leave the field. Soldiers left are kept by the generals and the city; beaten thieves
	 * are gone. Of the soldiers the generals lost, the wounded (wounded()) go to the role's fief. The winner takes the
	 * beaten side's first general: a beaten band's leader is the role's prisoner, the role's first general beaten is
	 * held by the band or the city (a city's garrison has no general to take).
	 */
	static Battle fight(Area area, Role role, March m) {
		List<Fighter> att = Contests.fighters(area, m.generals), def = new ArrayList<>();
		City city = m.aim instanceof City ? (City) m.aim : null;
		if (city != null)
			def.add(new Fighter(city.id * 1000 + 1, city.name + "守军", 1, defenders(city), null));
		else
			def.addAll(Targets.fighters((Targets.Thief) m.aim));
		Battle b = fight(area.state.nextId(), m.arrive(), att, def);
		for (Fighter f : att) {
			troop(area, f.general).soldiers = f.soldiers;
			Fiefs.wound(role, (byte) f.soldierType, wounded(f.start - f.soldiers));
			Generals.tire(role, f.general);
		}
		Targets.Thief thief = city == null ? (Targets.Thief) m.aim : null;
		if (city != null)
			garrisons.put(city, def.get(0).soldiers);
		else if (b.winner == 0)
			Targets.beaten(area, role, thief);
		if (b.winner == 0 && thief != null) {
			// a band's general is told by its name and the band's level only: the stand-in's plain figures otherwise
			General g = new General(area.state.nextId(), def.get(0).name, (short) 0, (byte) 0, (short) 20, (short) 20, (short) 20);
			g.level = thief.level;
			Generals.take(role, g);
			b.taken[0] = g.name;
		} else if (b.winner == 1) {
			Fighter f = att.get(0);
			Generals.TAKEN.put(f.general, thief == null ? new Generals.Captor(city.name + "守军", 1, city)
					: new Generals.Captor(thief.name, thief.level, nearest(area, thief.x, thief.y)));
			b.taken[1] = f.name;
		}
		fought.add(role);
		return b;
	}

	/* ------------------------------ a city owner's election (Cities.election) ------------------------------ */

	/** The role's election armies (expedition type 13) at or on their way to the city, those there by the time given. */
	static synchronized List<March> electionArmies(Role role, City c, long by) {
		List<March> l = new ArrayList<>();
		for (March m : marches.getOrDefault(role, List.of()))
			if (m.actionType == RUN_CITY_OWNER && m.aim == c && m.back < 0 && m.battle == null && m.arrive() <= by)
				l.add(m);
		return l;
	}

	/** The generals of the armies. */
	static List<General> generals(List<March> l) {
		List<General> gs = new ArrayList<>();
		for (March m : l)
			gs.addAll(m.generals);
		return gs;
	}

	/** The soldiers of the generals of the armies. */
	static synchronized int soldiers(Area area, List<March> l) {
		int n = 0;
		for (General g : generals(l))
			n += troop(area, g).soldiers;
		return n;
	}

	/** The soldiers of a battle's side as it began (start) or as it ended. */
	static int soldiers(List<Fighter> side, boolean start) {
		int n = 0;
		for (Fighter f : side)
			n += start ? f.start : f.soldiers;
		return n;
	}

	/**
	 * An attacker's round of an election, from the start given: its armies against the defender's and the city's
	 * garrison (fight()). Soldiers left are kept by the generals and the garrison, the wounded go to each role's fief,
	 * each role gets the battle's report; the armies take part in it (their battle), the defender's in its last round.
	 */
	static synchronized Battle electionRound(Area area, City c, Role attacker, List<March> att, Role defender, List<March> def, long start) {
		List<Fighter> a = Contests.fighters(area, generals(att)), d = Contests.fighters(area, generals(def));
		d.add(new Fighter(c.id * 1000 + 1, c.name + "守军", 1, defenders(c), null));
		Battle b = fight(area.state.nextId(), start, a, d);
		for (Fighter f : b.sides[0]) {
			troop(area, f.general).soldiers = f.soldiers;
			Fiefs.wound(attacker, (byte) f.soldierType, wounded(f.start - f.soldiers));
		}
		for (Fighter f : b.sides[1])
			if (f.general != null) {
				troop(area, f.general).soldiers = f.soldiers;
				Fiefs.wound(defender, (byte) f.soldierType, wounded(f.start - f.soldiers));
			} else
				garrisons.put(c, f.soldiers);
		for (March m : att)
			m.battle = b;
		for (March m : def)
			m.battle = b;
		Contests.report(attacker, b, c.name);
		if (defender != null)
			Contests.report(defender, b, c.name);
		return b;
	}

	/** The role's election armies for the city that have no round go home: those there, or turned back on their way. */
	static synchronized void sendHome(Role role, City c) {
		long now = System.currentTimeMillis();
		for (March m : electionArmies(role, c, Long.MAX_VALUE))
			m.back = m.marching(now) ? now + (now - m.start) : now + m.marchMs;
	}

	/**
	 * The wounded among the soldiers a side lost. The battle report (MessageManage.loadMsgInfo) tells a loss by soldier
	 * type as dead and wounded and sends the wounded only with the dead; nothing in the game's data weighs one above
	 * the other: half, the odd one dead.
	 */
	static int wounded(int lost) {
		return lost / 2;
	}

	static City nearest(Area area, int x, int y) {
		City best = area.cities.get(0);
		for (City c : area.cities)
			if (cells(c, x, y) < cells(best, x, y))
				best = c;
		return best;
	}

	/** Whether the role's armies have fought, come home or joined a garrison since this was last asked (the keep-alive then tells it). */
	static synchronized boolean news(Area area, Role role) {
		marches(area, role);
		return fought.remove(role);
	}

	/** The commands of a fight between two sides (also the contests' fights, server.Contests). */
	static Battle fight(long id, long start, List<Fighter> att, List<Fighter> def) {
		Battle b = new Battle(id, start, att, def);
		DataOutputStream c = new DataOutputStream(b.cmds);
		try {
			int time = 1000, side = 0;
			while (alive(att) != null && alive(def) != null) {
				List<Fighter> mine = side == 0 ? att : def, theirs = side == 0 ? def : att;
				for (Fighter f : mine) {
					Fighter aim = alive(theirs);
					if (f.soldiers <= 0 || aim == null)
						continue;
					aim.soldiers = Math.max(0, aim.soldiers - Math.max(1, f.soldiers / 4));
					cmd(b, c, 6, time);
					c.writeByte(1);
					c.writeLong(f.id);
					c.writeShort(0x1000); // attack
					c.writeByte(1);
					c.writeLong(aim.id);
					c.writeShort(0x2000); // hit
					c.writeInt(aim.soldiers); // hp, then the soldiers left (what Fight.runAttackCmd applies)
					c.writeInt(aim.soldiers);
					if (aim.soldiers == 0) {
						cmd(b, c, 5, time + 500);
						c.writeLong(aim.id);
						c.writeByte(1 - side);
					}
				}
				time += ROUND_MS;
				side = 1 - side;
			}
			b.winner = (byte) (alive(att) != null ? 0 : 1);
			cmd(b, c, 7, time);
			c.writeByte(b.winner);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return b;
	}

	static Fighter alive(List<Fighter> l) {
		for (Fighter f : l)
			if (f.soldiers > 0)
				return f;
		return null;
	}

	static void cmd(Battle b, DataOutputStream c, int type, int time) throws IOException {
		c.writeByte(type);
		c.writeInt(time);
		b.cmdCount++;
		b.length = Math.max(b.length, time + 1000);
	}

	/**
	 * byte style, long armyId → 0x8702 (Fight.loadBattleInfo): byte 0, the field (result 0, fight type 0, the control
	 * flag set: the role commands its own army's side, direction 0, battle id, ms since it began, no marching, empty
	 * ready areas, each side in the middle of one row of the battle area), all commands, no tactics points, ms since it
	 * began. A follow-up (style 1, the battle id) gets no
	 * field (result 1) and no commands: all were sent at once. Not begun: byte 3; over or unknown: byte 1 and the
	 * army actions. A round of a city's election (Cities.Round, by its battle id, CityManager's 公布 list) is shown to
	 * any role the same way, its attacker giving the orders.
	 */
	static void battle(Req r) throws IOException {
		Role role = r.role();
		byte style = r.in.readByte();
		long id = r.in.readLong();
		if (role == null || role.fief == null)
			return;
		March m = null;
		for (March k : marches(r.area, role))
			if (k.id == id || k.battle != null && k.battle.id == id)
				m = k;
		DataOutputStream o = r.reply();
		long now = System.currentTimeMillis();
		Cities.Round round = m == null || m.actionType == RUN_CITY_OWNER ? Cities.round(m != null && m.battle != null ? m.battle.id : id) : null;
		if (round != null) {
			if (now >= round.battle.start && !round.over(now)) {
				field(o, round.battle, style, (int) (now - round.battle.start), round.attacker == role);
				return;
			}
			o.writeByte(now < round.battle.start ? 3 : 1);
			o.writeBoolean(true);
			actions(r.area, role, o);
			return;
		}
		if (m == null || m.battle == null || m.back >= 0) {
			o.writeByte(m != null && m.marching(now) ? 3 : 1);
			o.writeBoolean(true);
			actions(r.area, role, o);
			return;
		}
		field(o, m.battle, style, (int) (now - m.battle.start), true);
	}

	/**
	 * long attacker, long target (-1: any) → 0x8704 (Fight.reqSelectAttAimResult): byte 0, the order kept for the
	 * role's battle, or 1 (no battle of the role's running with that general of its side, or the target no fighter of
	 * the other side). The stand-in's battle is fought out when the army arrives (fight()), so an order changes no blow
	 * already decided.
	 */
	static void aim(Req r) throws IOException {
		long attacker = r.in.readLong(), target = r.in.readLong();
		Role role = r.role();
		long now = System.currentTimeMillis();
		Battle b = null;
		for (March m : role == null || role.fief == null ? List.<March>of() : marches(r.area, role))
			if (m.back < 0 && m.battle != null && now < m.battle.start + m.battle.length)
				for (Fighter f : m.battle.sides[0])
					if (f.id == attacker)
						b = m.battle;
		boolean ok = b != null && target == -1;
		if (b != null)
			for (Fighter f : b.sides[1])
				ok |= f.id == target;
		if (ok)
			b.aims.put(attacker, target);
		r.reply().writeByte(ok ? 0 : 1);
	}

	/** The 0x8702 body from byte 0 on, without the control flag (the contests' fights, which no role commands). */
	static void field(DataOutputStream o, Battle b, byte style, int elapsed) throws IOException {
		field(o, b, style, elapsed, false);
	}

	/** The 0x8702 body from byte 0 on: style 1 is a follow-up, any other the first load; control: the role gives orders in it. */
	static void field(DataOutputStream o, Battle b, byte style, int elapsed, boolean control) throws IOException {
		o.writeByte(0);
		o.writeByte(style != 1 ? 0 : 1);
		o.writeShort(0);
		o.writeBoolean(control);
		if (style == 1) {
			o.writeShort(0);
			o.writeBoolean(false);
			o.writeInt(elapsed);
			return;
		}
		o.writeByte(0); // direction
		o.writeLong(b.id);
		o.writeInt(elapsed);
		for (int i = 0; i < 2; i++) {
			o.writeShort(0); // move distance, marching groups
			o.writeShort(0);
		}
		o.writeByte(0); // ready areas
		o.writeByte(0);
		for (List<Fighter> side : b.sides) {
			o.writeByte(1);
			o.writeByte(5);
			for (int k = 0; k < 5; k++) {
				Fighter f = k < side.size() ? side.get(k) : null;
				o.writeLong(f == null ? -1 : f.id);
				if (f == null)
					continue;
				o.writeUTF(f.name);
				o.writeShort(0); // guanhuan
				o.writeShort(f.soldierType);
				o.writeByte(0); // skin
				o.writeInt(f.start);
				o.writeShort(ROUND_MS); // attack wait
				o.writeShort(0); // stars
				o.writeInt(0); // buffs
			}
		}
		o.writeShort(b.cmdCount);
		b.cmds.writeTo(o);
		o.writeBoolean(false);
		o.writeInt(elapsed);
	}
}
