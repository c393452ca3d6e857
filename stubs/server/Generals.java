// Generals, famous generals and depot actions of the server stand-in (server.GameServer): the tavern's recruit list
// and recruiting (0x121B, 0x1228), the own general list (0x1215), renaming, training and dismissing (0x1214, 0x1222,
// 0x1223, 0x1225, 0x1224), the
// famous generals and visiting one (0x3271, 0x3273), using and dropping depot items (0x3144, 0x1103), the generals'
// equipment: its list, wearing, taking off, selling, one-click wearing and taking all off (0x1250, 0x1252, 0x3252),
// adding potential points, and the items that add exp or reset the points (0x1220, 0x1216, 0x121D); the prisoners
// taken in the armies' battles (Armies.fight) and the own generals taken there: their price, persuading, releasing,
// rescuing and giving up (0x1233, 0x1234, 0x1236, 0x1238, 0x123B); more generals a role may hold (招贤纳士, 0x6288).
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class Generals {
	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x1215, Generals::list);
		h.put(0x121B, Generals::recruitList);
		h.put(0x1228, Generals::recruit);
		h.put(0x1214, Generals::rename);
		h.put(0x1224, Generals::dismiss);
		h.put(0x1223, Generals::trainCost);
		h.put(0x1222, Generals::train);
		h.put(0x1225, Generals::trainCancel);
		h.put(0x3271, Generals::famousList);
		h.put(0x3273, Generals::famousVisit);
		h.put(0x3144, Generals::useItem);
		h.put(0x1103, Generals::dropItem);
		h.put(0x1250, Generals::equipInfo);
		h.put(0x1252, r -> equipCtrl(r, false));
		h.put(0x3252, r -> equipCtrl(r, true));
		h.put(0x1220, Generals::addPoints);
		h.put(0x1216, Generals::expItem);
		h.put(0x121D, Generals::resetPoints);
		h.put(0x6250, Generals::troops);
		h.put(0x6288, Generals::extend);
		h.put(0x1233, Generals::prisonPrice);
		for (int act : new int[] { LURE, RELEASE, RESCUE, GIVE_UP })
			h.put(act, r -> prison(r, act));
	}

	/** Generals a role may hold: two plus the hall level, plus the places 招贤纳士 added (0x6288). */
	static int max(Role role) {
		return 2 + role.buildLevel(Role.HALL) + EXTENDED.getOrDefault(role, 0);
	}

	/** Places each role added by 招贤纳士; at most EXTEND_MAX, from EXTEND_LEVEL, each for EXTEND_JADE jade or EXTEND_GOLD gold. */
	static final Map<Role, Integer> EXTENDED = new HashMap<>();
	static final int EXTEND_MAX = 3, EXTEND_LEVEL = 1, EXTEND_JADE = 10, EXTEND_GOLD = 50;

	/**
	 * byte extend (0 look, 1 add a place), byte pay (0 jade, 1 gold) → 0xE288 (GeneralExtend.respExtend): byte result
	 * (1 shown or added, 0 refused), UTF text; on 1 byte 0, byte generals the role may hold, byte the most it may
	 * reach, byte role level it takes, short item (jade), int jade a place, int gold a place, UTF the rules, the depot.
	 */
	static void extend(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		boolean add = r.in.readByte() == 1;
		int pay = r.in.readByte();
		int done = EXTENDED.getOrDefault(role, 0);
		String refused = null;
		if (add) {
			refused = done >= EXTEND_MAX ? "武将上限已达最大" : role.level < EXTEND_LEVEL ? "等级不足"
					: pay == 1 ? role.gold < EXTEND_GOLD ? "黄金不足" : null : !take(role, RoleInfo.JADE, EXTEND_JADE) ? "玉石不足" : null;
			if (refused == null) {
				if (pay == 1)
					role.gold -= EXTEND_GOLD;
				EXTENDED.put(role, done + 1);
			}
		}
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 1 : 0);
		o.writeUTF(refused != null ? refused : add ? "武将上限+1" : "");
		if (refused != null)
			return;
		o.writeByte(0);
		o.writeByte(max(role));
		o.writeByte(max(role) - EXTENDED.getOrDefault(role, 0) + EXTEND_MAX);
		o.writeByte(EXTEND_LEVEL);
		o.writeShort(RoleInfo.JADE);
		o.writeInt(EXTEND_JADE);
		o.writeInt(EXTEND_GOLD);
		o.writeUTF("招贤纳士：每次使用" + EXTEND_JADE + "玉石或" + EXTEND_GOLD + "黄金，武将上限+1，最多" + EXTEND_MAX + "次。");
		depot(role, o);
	}

	static final String[] NAMES = { "李严", "王平", "马岱", "廖化", "张嶷", "邓芝", "吴懿", "陈到", "向宠", "周仓" };
	/** Recruit candidates shown to each role, kept until recruited or refreshed; when the next free refresh is due. */
	static final Map<Role, List<General>> CANDIDATES = new HashMap<>();
	static final Map<Role, Long> FREE_REFRESH = new HashMap<>();
	/** The wait between two free refreshes of the candidates. */
	static final int FREE_REFRESH_SECONDS = 3600;
	/** Famous generals of each area: {name, star}; the role that took one. */
	static final String[][] FAMOUS = { { "关羽", "3" }, { "赵云", "2" }, { "张辽", "1" }, { "甘宁", "1" } };
	static final Map<Area, Role[]> FAMOUS_TAKEN = new HashMap<>();
	static final int[] VISIT_COST = { 100, 500, 5000 };
	/** Training: exp of each general; end time and exp to gain of those training. */
	static final Map<General, Integer> EXP = new HashMap<>();
	static final Map<General, long[]> TRAINING = new HashMap<>();
	/** An hour of training: coin (by level), gold, exp. */
	static final int TRAIN_COIN = 100, TRAIN_GOLD = 2, TRAIN_EXP = 60;

	/* ------------------------------ own generals ------------------------------ */

	/** byte type, byte 0, long roleId → 0x8215: byte 0, byte type, the general list. */
	static void list(Req r) throws IOException {
		Role role = r.role();
		byte type = r.in.readByte();
		if (role == null || type != 0)
			return;
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeByte(0);
		write(role, o);
	}

	/** The area the role plays in. */
	static Area area(Role role) {
		for (Area a : GameServer.state.areas)
			if (a.roles.containsValue(role))
				return a;
		return null;
	}

	/** General.STATUS_*: training (5), else what its army does (Armies). */
	static byte status(Role role, General g) {
		Area area = area(role);
		return trained(g) != null ? 5 : area == null ? Armies.IDLE : Armies.generalStatus(area, role, g);
	}

	/** General.loadGenerals of side 0: byte n × (long id, General.loadGeneral). */
	static void write(Role role, DataOutputStream o) throws IOException {
		o.writeByte(role.generals.size());
		for (General g : role.generals)
			record(role, g, o);
	}

	/** long id, then General.loadGeneral's record of side 0; a general taken in a lost battle with who holds it where. */
	static void record(Role role, General g, DataOutputStream o) throws IOException {
		Area area = area(role);
		byte status = status(role, g);
		fields(role, g, role.fief == null ? -1 : role.fief.id, area == null ? -1 : Armies.troop(area, g).armyId, status, o);
		o.writeInt(0); // fealty upgrade need, leadership time, leadership item
		o.writeInt(0);
		o.writeShort(0);
		Captor c = TAKEN.get(g);
		if (status == Armies.CAPTURED) {
			o.writeInt(0); // time to the next rescue
			o.writeUTF(c.name); // the holder, its level, the city it is held at and where that is, its fief
			o.writeByte(c.level);
			o.writeUTF(c.city.name);
			o.writeShort(c.city.x);
			o.writeShort(c.city.y);
			o.writeUTF("");
		}
	}

	/** long id, then General.loadGeneral's fields both sides share: its fief, its army. */
	static void fields(Role role, General g, long fiefId, long armyId, byte status, DataOutputStream o) throws IOException {
		long[] training = trained(g);
		int[] plus = new int[EQUIP_BASE.length];
		for (Equipment e : equipment(role))
			if (e.general == g.id)
				plus[e.def - 1] += EQUIP_BASE[e.def - 1];
		o.writeLong(g.id);
		o.writeUTF(g.name);
		o.writeShort(0); // guanhuan
		o.writeByte(0); // sex
		o.writeByte(g.prof);
		o.writeShort(g.head);
		o.writeShort(10); // growing
		o.writeByte(g.level);
		o.writeInt(EXP.getOrDefault(g, 0)); // exp, its max
		o.writeInt(100 * g.level);
		o.writeShort(g.force);
		o.writeShort(g.mind);
		o.writeShort(g.lead);
		o.writeShort(plus[0]); // att, def plus: weapon, armour
		o.writeShort(plus[2]);
		o.writeShort(100); // health, its max (helmet), energy, its max
		o.writeShort(100 + plus[1]);
		o.writeShort(100);
		o.writeShort(100);
		o.writeInt(10 * g.lead + plus[3]); // army max (mount)
		o.writeByte(100); // fealty, its max
		o.writeByte(100);
		o.writeShort(10 * g.level); // salary
		o.writeShort(0); // escape ability
		o.writeByte(0); // be-caught rate
		o.writeShort(potential(g)); // potential, skill points
		o.writeShort(0);
		o.writeLong(fiefId);
		o.writeLong(armyId);
		o.writeInt(0); // ranks, wins, losses
		o.writeInt(0);
		o.writeShort(0);
		o.writeShort(0);
		o.writeLong(training == null ? 0 : training[0] - System.currentTimeMillis()); // training time left
		o.writeByte(status);
		o.writeShort(0); // lure, save times
		o.writeShort(0);
		o.writeLong(0); // sack time left
		o.writeByte(0); // name colour
		o.writeShort(0); // grow-up times, max
		o.writeShort(0);
	}

	/** Ends a training whose time is over (its exp gained, levels up at 100 × level); the training still running. */
	static long[] trained(General g) {
		long[] t = TRAINING.get(g);
		if (t != null && t[0] <= System.currentTimeMillis()) {
			TRAINING.remove(g);
			int exp = EXP.getOrDefault(g, 0) + (int) t[1];
			while (exp >= 100 * g.level) {
				exp -= 100 * g.level;
				g.level++;
			}
			EXP.put(g, exp);
			t = null;
		}
		return t;
	}

	/** long generalId → 0x8223: byte 0, long coin an hour, long gold an hour, int exp an hour; byte 1 for no such general. */
	static void trainCost(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		DataOutputStream o = r.reply();
		o.writeByte(g == null ? 1 : 0);
		if (g == null)
			return;
		o.writeLong(TRAIN_COIN * g.level);
		o.writeLong(TRAIN_GOLD);
		o.writeInt(TRAIN_EXP);
	}

	/**
	 * long generalId, short pay (0 coin, 1 gold), byte hours → 0x8222: byte result (0 training, -2 too little coin
	 * or gold, -4 no such general, -5 not idle), byte pay, long id, int seconds, long seconds left, long coin (or
	 * gold) left, then byte 0 and byte status.
	 */
	static void train(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		role.settle();
		General g = general(role, r.in.readLong());
		int pay = r.in.readShort(), hours = Math.max(1, (int) r.in.readByte());
		long cost = (long) hours * (pay == 0 ? TRAIN_COIN * (g == null ? 1 : g.level) : TRAIN_GOLD);
		int result = g == null ? -4 : status(role, g) != Armies.IDLE ? -5 : (pay == 0 ? role.coin : role.gold) < cost ? -2 : 0;
		if (result == 0) {
			if (pay == 0)
				role.coin -= cost;
			else
				role.gold -= cost;
			TRAINING.put(g, new long[] { System.currentTimeMillis() + hours * 3600000L, (long) hours * TRAIN_EXP });
		}
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeByte(pay);
		o.writeLong(g == null ? -1 : g.id);
		o.writeInt(result == 0 ? hours * 3600 : 0);
		o.writeLong(result == 0 ? hours * 3600000L : 0);
		o.writeLong(pay == 0 ? role.coin : role.gold);
		o.writeByte(0);
		o.writeByte(g == null ? 0 : status(role, g));
	}

	/** long generalId → 0x8225: byte result (0 stopped, 1 not training), UTF tip, byte 0 and the general (long id, record). */
	static void trainCancel(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		boolean ok = g != null && trained(g) != null;
		if (ok)
			TRAINING.remove(g);
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		o.writeUTF(ok ? g.name + "停止了训练" : "");
		o.writeByte(g == null ? 1 : 0);
		if (g == null)
			return;
		record(role, g, o);
	}

	static General general(Role role, long id) {
		for (General g : role.generals)
			if (g.id == id)
				return g;
		return null;
	}

	/** long generalId, UTF name → 0x8214: byte result (0 ok, 1 refused), UTF tip, then on 0 long id, UTF name. */
	static void rename(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		String name = r.in.readUTF().trim();
		DataOutputStream o = r.reply();
		if (g == null || name.isEmpty() || name.length() > 6) {
			o.writeByte(1);
			o.writeUTF(g == null ? "没有这名武将" : "武将名须为1至6个字");
			return;
		}
		g.name = name;
		o.writeByte(0);
		o.writeUTF("");
		o.writeLong(g.id);
		o.writeUTF(g.name);
	}

	/**
	 * long generalId → 0x8224: byte result, UTF tip, long id, long coin; on 0 the general list, the depot, long fiefId,
	 * byte 0 (no soldiers back). The last general cannot be dismissed.
	 */
	static void dismiss(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		boolean ok = g != null && role.generals.size() > 1;
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		o.writeUTF(ok ? g.name + "已离去" : "");
		o.writeLong(g == null ? -1 : g.id);
		o.writeLong(role.coin);
		if (!ok)
			return;
		leave(role, g);
		write(role, o);
		depot(role, o);
		o.writeLong(role.fief == null ? -1 : role.fief.id);
		o.writeByte(0);
	}

	/** The general leaves the role (dismissed, or given up where it is held); its equipment goes back to the depot. */
	static void leave(Role role, General g) {
		role.generals.remove(g);
		for (Equipment e : equipment(role))
			if (e.general == g.id)
				e.general = -1;
	}

	/* ------------------------------ tavern ------------------------------ */

	/**
	 * byte type (0 look, 1 refresh, 2 refresh with item 172, 3 with item 364) → 0x821B: byte 0, UTF "", long ms to
	 * the next free refresh (a look once it is due refreshes), the depot, byte n × (long id, UTF name, short
	 * guanhuan, byte level, byte 0, short head, byte prof, short force, short mind, short leadership, short 0). A
	 * refresh with an item the role lacks is refused.
	 */
	static void recruitList(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int type = r.in.readByte();
		short item = (short) (type == 2 ? 172 : type == 3 ? 364 : 0);
		if (item != 0 && !take(role, item, 1))
			return;
		List<General> list = CANDIDATES.get(role);
		long now = System.currentTimeMillis();
		Long next = FREE_REFRESH.get(role);
		if (list == null || type != 0 || next == null || now >= next) {
			if (type == 0 || next == null)
				FREE_REFRESH.put(role, next = now + Fiefs.ms(FREE_REFRESH_SECONDS));
			list = new ArrayList<>();
			Random rnd = r.area.state.random;
			for (int i = 0; i < 3; i++) {
				short force = (short) (40 + rnd.nextInt(40 + 20 * type));
				list.add(new General(r.area.state.nextId(), NAMES[rnd.nextInt(NAMES.length)], (short) 0, (byte) (i % 3),
						force, (short) (40 + rnd.nextInt(40)), (short) (30 + rnd.nextInt(40))));
			}
			CANDIDATES.put(role, list);
		}
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeUTF("");
		o.writeLong(Math.max(0, next - now));
		depot(role, o);
		o.writeByte(list.size());
		for (General g : list) {
			o.writeLong(g.id);
			o.writeUTF(g.name);
			o.writeShort(0);
			o.writeByte(g.level);
			o.writeByte(0);
			o.writeShort(g.head);
			o.writeByte(g.prof);
			o.writeShort(g.force);
			o.writeShort(g.mind);
			o.writeShort(g.lead);
			o.writeShort(0);
		}
	}

	/** long fiefId, long candidateId → 0x8228: byte result (0 ok + the general list, 1 too many generals, 2 no such candidate). */
	static void recruit(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		r.in.readLong();
		long id = r.in.readLong();
		List<General> list = CANDIDATES.getOrDefault(role, Collections.emptyList());
		General g = null;
		for (General k : list)
			if (k.id == id)
				g = k;
		DataOutputStream o = r.reply();
		if (role.generals.size() >= max(role)) {
			o.writeByte(1);
			return;
		}
		if (g == null) {
			o.writeByte(2);
			return;
		}
		list.remove(g);
		role.generals.add(g);
		o.writeByte(0);
		write(role, o);
	}

	/* ------------------------------ famous generals ------------------------------ */

	/** short page, short pageSize → 0xA271: byte 0, UTF "", the page. */
	static void famousList(Req r) throws IOException {
		if (r.role() == null)
			return;
		int page = r.in.readShort(), size = r.in.readShort();
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeUTF("");
		famousPage(r.area, page, size, o);
	}

	/**
	 * short pageMax, short page, byte n × (long id, UTF name, short guanhuan, byte level, byte state (0 free, 1 taken),
	 * short head, UTF fief, UTF city, byte prof, UTF owner, short star, byte fealty, long exp, long expMax, short
	 * health, short healthMax, short growing, short escape, short force, short att, short mind, short def, short
	 * leadership, short armyMax).
	 */
	static void famousPage(Area area, int page, int size, DataOutputStream o) throws IOException {
		Role[] taken = FAMOUS_TAKEN.computeIfAbsent(area, a -> new Role[FAMOUS.length]);
		size = Math.max(1, size);
		int pages = (FAMOUS.length + size - 1) / size;
		page = Math.max(1, Math.min(page, pages));
		int from = (page - 1) * size, to = Math.min(FAMOUS.length, from + size);
		o.writeShort(pages);
		o.writeShort(page);
		o.writeByte(to - from);
		for (int i = from; i < to; i++) {
			Role owner = taken[i];
			int star = Integer.parseInt(FAMOUS[i][1]);
			o.writeLong(famousId(i));
			o.writeUTF(FAMOUS[i][0]);
			o.writeShort(0);
			o.writeByte(10 * star);
			o.writeByte(owner == null ? 0 : 1);
			o.writeShort(0);
			o.writeUTF(owner == null || owner.fief == null ? "" : owner.fief.name);
			o.writeUTF(owner == null || owner.fief == null ? "" : owner.fief.city.name);
			o.writeByte(i % 3);
			o.writeUTF(owner == null ? "" : owner.name);
			o.writeShort(star);
			o.writeByte(100);
			o.writeLong(0);
			o.writeLong(1000);
			o.writeShort(100);
			o.writeShort(100);
			o.writeShort(10 + 5 * star);
			o.writeShort(0);
			o.writeShort(famousForce(star));
			o.writeShort(0);
			o.writeShort(famousForce(star) - 10);
			o.writeShort(0);
			o.writeShort(famousForce(star) - 20);
			o.writeShort(10 * (famousForce(star) - 20));
		}
	}

	static long famousId(int i) {
		return 900 + i;
	}

	static short famousForce(int star) {
		return (short) (70 + 10 * star);
	}

	/**
	 * long generalId, short page, short pageSize → 0xA273: int result (1 joined, 0 refused), UTF tip, the page, then on
	 * 1 the general list. Costs the contribution of its star (100, 500, 5000); the role needs a free general place.
	 */
	static void famousVisit(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		int page = r.in.readShort(), size = r.in.readShort();
		Role[] taken = FAMOUS_TAKEN.computeIfAbsent(r.area, a -> new Role[FAMOUS.length]);
		int i = (int) (id - famousId(0));
		String tip;
		boolean ok = false;
		if (i < 0 || i >= FAMOUS.length)
			tip = "没有这名名将";
		else if (taken[i] != null)
			tip = FAMOUS[i][0] + "已投效" + taken[i].name;
		else if (role.generals.size() >= max(role))
			tip = "武将已达上限";
		else if (role.offer < VISIT_COST[Integer.parseInt(FAMOUS[i][1]) - 1])
			tip = "贡献值不足，无法拜访" + FAMOUS[i][0];
		else {
			int star = Integer.parseInt(FAMOUS[i][1]);
			role.offer -= VISIT_COST[star - 1];
			taken[i] = role;
			General g = new General(r.area.state.nextId(), FAMOUS[i][0], (short) 0, (byte) (i % 3), famousForce(star),
					(short) (famousForce(star) - 10), (short) (famousForce(star) - 20));
			g.level = (byte) (10 * star);
			role.generals.add(g);
			tip = FAMOUS[i][0] + "接受了拜访，加入麾下";
			ok = true;
		}
		DataOutputStream o = r.reply();
		o.writeInt(ok ? 1 : 0);
		o.writeUTF(tip);
		famousPage(r.area, page, size, o);
		if (ok)
			write(role, o);
	}

	/* ------------------------------ depot items ------------------------------ */

	/** Depot.loadDepot: long gold, long silver, short n × (short id, short amount, long 0), the equipment, space. */
	static void depot(Role role, DataOutputStream o) throws IOException {
		o.writeLong(role.gold);
		o.writeLong(role.silver);
		o.writeShort(role.items.size());
		for (Map.Entry<Short, Short> e : role.items.entrySet()) {
			o.writeShort(e.getKey());
			o.writeShort(e.getValue());
			o.writeLong(0);
		}
		depotEquipment(role, o);
		o.writeShort(50);
		o.writeShort(200);
		o.writeShort(10);
		o.writeByte(10);
	}

	/** Takes n of the item; false (nothing taken) when the role has fewer. */
	static boolean take(Role role, short item, int n) {
		int have = role.items.getOrDefault(item, (short) 0);
		if (n <= 0 || have < n)
			return false;
		if (have == n)
			role.items.remove(item);
		else
			role.items.put(item, (short) (have - n));
		return true;
	}

	/**
	 * short itemId [, short n] → 0xA144 (CpRole.reqUseItemResult): byte result, UTF tip, the depot, long coin, long
	 * food, the role's state list (none). Item 54 gives 5000 food, 83 5000 coin, 95 50 silver; others cannot be used.
	 */
	static void useItem(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		short item = r.in.readShort();
		int n = r.in.available() >= 2 ? r.in.readShort() : 1;
		String tip;
		boolean ok = false;
		if (item != 54 && item != 83 && item != 95)
			tip = "该道具不能直接使用";
		else if (!take(role, item, n))
			tip = "道具数量不足";
		else {
			ok = true;
			if (item == 54) {
				role.food += 5000L * n;
				tip = "获得粮草" + 5000 * n;
			} else if (item == 83) {
				role.coin += 5000L * n;
				tip = "获得铜钱" + 5000 * n;
			} else {
				role.silver += 50L * n;
				tip = "获得白银" + 50 * n;
			}
		}
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		o.writeUTF(tip);
		depot(role, o);
		o.writeLong(role.coin);
		o.writeLong(role.food);
		RoleInfo.states(role, o);
	}

	/**
	 * byte kind (0 item, 1 equipment), long itemId, int amount, long thingId → 0x8103: byte result, UTF tip, the
	 * depot. Only items are kept by the stand-in.
	 */
	static void dropItem(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		byte kind = r.in.readByte();
		short item = (short) r.in.readLong();
		int n = r.in.readInt();
		boolean ok = kind == 0 && take(role, item, n);
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		o.writeUTF(ok ? "已丢弃" + n + "个道具" : "道具数量不足");
		depot(role, o);
	}

	/* ------------------------------ equipment ------------------------------ */

	/** A piece of equipment: scriptEquip.sc id (1 weapon, 2 helmet, 3 armour, 4 mount; its slot is id - 1), the general wearing it or -1 in the depot. */
	static final class Equipment {
		final long id;
		final short def;
		long general = -1;

		Equipment(long id, int def) {
			this.id = id;
			this.def = (short) def;
		}
	}

	/** scriptEquip.sc base values: attack, health, defence, army max. */
	static final short[] EQUIP_BASE = { 20, 50, 30, 10 };
	static final String[] EQUIP_NAMES = { "铁剑", "铁盔", "铁甲", "战马" };
	/** Coin a piece sells for. */
	static final int EQUIP_PRICE = 100;
	static final Map<Role, List<Equipment>> EQUIPMENT = new HashMap<>();

	/** The role's equipment; a new role is given an iron sword in its depot. */
	static List<Equipment> equipment(Role role) {
		return EQUIPMENT.computeIfAbsent(role, k -> new ArrayList<>(List.of(new Equipment(GameServer.state.nextId(), 1))));
	}

	/** Equip.loadDepotEquip / addGeneralEquip record after the id: short def, byte 2 × (quality 1, enhanced 0), short 0, byte 0, byte 0, short 0, short 0, short 0, UTF soul lines (Souls). */
	static void equipRecord(Equipment e, DataOutputStream o) throws IOException {
		o.writeLong(e.id);
		o.writeShort(e.def);
		o.writeByte(2);
		o.writeByte(1);
		o.writeByte(0);
		o.writeShort(0);
		o.writeByte(0);
		o.writeByte(0);
		o.writeShort(0);
		o.writeShort(0);
		o.writeShort(0);
		o.writeUTF(Souls.effects(e.id));
	}

	/** Equip.loadDepotEquip: short n × record of the pieces in the depot. */
	static void depotEquipment(Role role, DataOutputStream o) throws IOException {
		List<Equipment> l = new ArrayList<>();
		for (Equipment e : equipment(role))
			if (e.general == -1)
				l.add(e);
		o.writeShort(l.size());
		for (Equipment e : l)
			equipRecord(e, o);
	}

	static Equipment worn(Role role, General g, int slot) {
		for (Equipment e : equipment(role))
			if (e.general == g.id && e.def - 1 == slot)
				return e;
		return null;
	}

	/** General.loadGeneralEquip: long generalId, byte 4 × long piece (-1 none) by slot, byte n × record of the worn ones. */
	static void generalEquipment(Role role, General g, DataOutputStream o) throws IOException {
		o.writeLong(g.id);
		o.writeByte(EQUIP_BASE.length);
		List<Equipment> l = new ArrayList<>();
		for (int slot = 0; slot < EQUIP_BASE.length; slot++) {
			Equipment e = worn(role, g, slot);
			o.writeLong(e == null ? -1 : e.id);
			if (e != null)
				l.add(e);
		}
		o.writeByte(l.size());
		for (Equipment e : l)
			equipRecord(e, o);
	}

	/** long generalId → 0x8250: byte 0, the general's equipment; byte 1 and the general list for no such general. */
	static void equipInfo(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		DataOutputStream o = r.reply();
		o.writeByte(g == null ? 1 : 0);
		if (g == null)
			write(role, o);
		else
			generalEquipment(role, g, o);
	}

	/**
	 * long generalId, long pieceId, byte type → 0x8252 / 0xA252: boolean ok, UTF tip, byte 0 with the general's
	 * equipment and record (byte 1 and the general list for no such general), the depot, the armies. Types: 0 wear
	 * a depot piece (the slot's piece goes back to the depot), 1 take off, 2 sell a depot piece (0x1252) or wear the
	 * best of the depot in every empty slot (0x3252), 3 take all off. The general must be idle.
	 */
	static void equipCtrl(Req r, boolean hd) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		long id = r.in.readLong();
		int type = r.in.readByte();
		Equipment piece = null;
		for (Equipment e : equipment(role))
			if (e.id == id)
				piece = e;
		String tip;
		boolean ok = false;
		if (g == null && !(type == 2 && !hd))
			tip = "没有这名武将";
		else if (g != null && status(role, g) != Armies.IDLE)
			tip = "武将不空闲，无法更换装备";
		else if (type == 0 || type == 1 || type == 2 && !hd) {
			if (piece == null || (type == 1) == (piece.general == -1))
				tip = type == 1 ? "该武将未穿戴此装备" : "仓库中没有此装备";
			else {
				ok = true;
				String name = EQUIP_NAMES[piece.def - 1];
				if (type == 0) {
					Equipment old = worn(role, g, piece.def - 1);
					if (old != null)
						old.general = -1;
					piece.general = g.id;
					tip = g.name + "装备了" + name;
				} else if (type == 1) {
					piece.general = -1;
					tip = g.name + "卸下了" + name;
				} else {
					equipment(role).remove(piece);
					role.coin += EQUIP_PRICE;
					tip = "出售" + name + "获得铜钱" + EQUIP_PRICE;
				}
			}
		} else {
			int n = 0;
			for (int slot = 0; slot < EQUIP_BASE.length; slot++)
				for (Equipment e : equipment(role))
					if (type == 3 ? e.general == g.id : e.general == -1 && e.def - 1 == slot && worn(role, g, slot) == null) {
						e.general = type == 3 ? -1 : g.id;
						n++;
					}
			ok = n > 0;
			tip = ok ? (type == 3 ? g.name + "卸下了全部装备" : g.name + "换上了" + n + "件装备") : "没有可更换的装备";
		}
		DataOutputStream o = r.reply();
		o.writeBoolean(ok);
		o.writeUTF(tip);
		o.writeByte(g == null ? 1 : 0);
		if (g == null)
			write(role, o);
		else {
			generalEquipment(role, g, o);
			record(role, g, o);
		}
		depot(role, o);
		Armies.armies(r.area, role, o);
	}

	/* ------------------------------ potential points and general items ------------------------------ */

	/** Potential points: three a level above the first; those a general has put into force, mind, leadership. */
	static final int POINTS_A_LEVEL = 3;
	static final Map<General, int[]> SPENT = new HashMap<>();
	/** Exp an exp item gives. */
	static final int ITEM_EXP = 100;

	static int potential(General g) {
		int[] spent = SPENT.getOrDefault(g, new int[3]);
		return POINTS_A_LEVEL * (g.level - 1) - spent[0] - spent[1] - spent[2];
	}

	/** long generalId, short force, short mind, short leadership → 0x8220: byte result (0 added, 1 refused), on 0 the general (long id, record). */
	static void addPoints(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		int[] add = { r.in.readShort(), r.in.readShort(), r.in.readShort() };
		int sum = add[0] + add[1] + add[2];
		boolean ok = g != null && add[0] >= 0 && add[1] >= 0 && add[2] >= 0 && sum > 0 && sum <= potential(g);
		if (ok) {
			int[] spent = SPENT.computeIfAbsent(g, k -> new int[3]);
			for (int i = 0; i < 3; i++)
				spent[i] += add[i];
			g.force += add[0];
			g.mind += add[1];
			g.lead += add[2];
		}
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		if (ok)
			record(role, g, o);
	}

	/** long generalId, short item, short n → 0x8216: byte result (0 used, 1 refused), the depot, on 0 long id and the general (long id, record). */
	static void expItem(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		short item = r.in.readShort();
		int n = r.in.readShort();
		boolean ok = g != null && status(role, g) == Armies.IDLE && Fiefs.useItem(role, 4, item, n);
		if (ok) {
			int exp = EXP.getOrDefault(g, 0) + ITEM_EXP * n;
			while (exp >= 100 * g.level) {
				exp -= 100 * g.level;
				g.level++;
			}
			EXP.put(g, exp);
		}
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		depot(role, o);
		if (!ok)
			return;
		o.writeLong(g.id);
		record(role, g, o);
	}

	/**
	 * long generalId, short item, short n → 0x821D: byte result (0 reset, 1 refused); on 0 the general (long id,
	 * record), long id, byte soldier type, int soldiers; then the depot. The points put in come back.
	 */
	static void resetPoints(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		short item = r.in.readShort();
		int[] spent = g == null ? null : SPENT.get(g);
		boolean ok = spent != null && Fiefs.useItem(role, 3, item, 1);
		if (ok) {
			g.force -= spent[0];
			g.mind -= spent[1];
			g.lead -= spent[2];
			SPENT.remove(g);
		}
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		if (ok) {
			record(role, g, o);
			Armies.Troop t = Armies.troop(r.area, g);
			o.writeLong(g.id);
			o.writeByte(t.soldierType);
			o.writeInt(t.soldiers);
		}
		depot(role, o);
	}

	/* ------------------------------ appointments (任免) ------------------------------ */

	/**
	 * long fief → 0xE250 (FiefManager.respEmployInfo): byte result (0, 2 not the role's fief), short troops, short the most
	 * (Generals.max), byte n × (long general, UTF name, byte level, byte soldier type, int soldiers, byte state: 2 fighting, else
	 * 0): the role's generals, each leading its troop (Armies).
	 */
	static void troops(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long fief = r.in.readLong();
		DataOutputStream o = r.reply();
		if (role.fief == null || role.fief.id != fief) {
			o.writeByte(2);
			return;
		}
		o.writeByte(0);
		o.writeShort(role.generals.size());
		o.writeShort(max(role));
		o.writeByte(role.generals.size());
		for (General g : role.generals) {
			Armies.Troop t = Armies.troop(r.area, g);
			boolean fighting = false;
			for (Armies.March m : Armies.marches(r.area, role))
				fighting |= m.generals.contains(g) && m.back < 0 && m.battle != null;
			o.writeLong(g.id);
			o.writeUTF(g.name);
			o.writeByte(g.level);
			o.writeByte(t.soldierType);
			o.writeInt(t.soldiers);
			o.writeByte(fighting ? 2 : 0);
		}
	}

	/* ------------------------------ prisoners ------------------------------ */

	/** The requests on a prisoner (persuade, release) and on an own general taken (rescue, give up). */
	static final int LURE = 0x1234, RELEASE = 0x1236, RESCUE = 0x1238, GIVE_UP = 0x123B;
	/** Persuading a prisoner or rescuing a general costs, for each of its levels, this coin or this gold. */
	static final int PRISON_COIN = 1000, PRISON_GOLD = 10;
	/** Who holds a general taken from a role: its name and level, the city it is held at. */
	record Captor(String name, int level, City city) {
	}

	/** The generals each role took in its won battles, held in its fief (General.loadGenerals(1)). */
	static final Map<Role, List<General>> PRISONERS = new HashMap<>();
	/** The roles' own generals taken in their lost battles, and who holds each. */
	static final Map<General, Captor> TAKEN = new HashMap<>();

	/**
	 * General.loadGenerals(1): byte n × (long id, the record of side 1) of the prisoners the role holds: of no lord and
	 * no fief of their own, kept in the role's fief (the client lists a fief's prisoners by that one).
	 */
	static void captives(Role role, DataOutputStream o) throws IOException {
		List<General> l = PRISONERS.getOrDefault(role, List.of());
		o.writeByte(l.size());
		for (General g : l) {
			fields(role, g, -1, -1, Armies.CAPTURED, o);
			o.writeLong(-1); // its lord, the lord's name, its fief's name (none)
			o.writeUTF("");
			o.writeUTF("");
			o.writeLong(role.fief.id); // the fief it is kept in, its name, the lord's country (none)
			o.writeUTF(role.fief.name);
			o.writeUTF("");
			o.writeLong(0); // the last persuasion: none
		}
	}

	/** The role's won battle took the beaten side's general: the role holds it. */
	static void take(Role role, General g) {
		PRISONERS.computeIfAbsent(role, k -> new ArrayList<>()).add(g);
	}

	/** The role's prisoner with the id (type 0), or its own general taken (type 1); null when there is none. */
	static General held(Role role, int type, long id) {
		for (General g : type == 0 ? PRISONERS.getOrDefault(role, List.of()) : role.generals)
			if (g.id == id && (type == 0 || TAKEN.containsKey(g)))
				return g;
		return null;
	}

	/** What persuading or rescuing the general costs: {coin, gold}. */
	static int[] price(General g) {
		return new int[] { PRISON_COIN * g.level, PRISON_GOLD * g.level };
	}

	/** byte type (0 persuade a prisoner, 1 rescue an own general), long generalId → 0x8233: byte 0, int coin, int gold; byte 1 for no such general. */
	static void prisonPrice(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = held(role, r.in.readByte(), r.in.readLong());
		DataOutputStream o = r.reply();
		o.writeByte(g == null ? 1 : 0);
		if (g == null)
			return;
		o.writeInt(price(g)[0]);
		o.writeInt(price(g)[1]);
	}

	/**
	 * long fiefId, long generalId, byte pay (0 coin, 1 gold) → +0x7000 (FiefManager.prisonerResult): byte result (1 no
	 * such general, 2 too little coin or gold, 3 no room for another general), on 0 long coin, long gold, the own
	 * generals, the prisoners. Persuading pays and the prisoner becomes the role's general, releasing lets it go;
	 * rescuing pays and the general is free again, giving up leaves it where it is held, gone from the role.
	 */
	static void prison(Req r, int act) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		r.in.readLong();
		int type = act == LURE || act == RELEASE ? 0 : 1;
		General g = held(role, type, r.in.readLong());
		boolean gold = r.in.readByte() == 1;
		role.settle();
		long cost = g == null || act == RELEASE || act == GIVE_UP ? 0 : price(g)[gold ? 1 : 0];
		int result = g == null ? 1 : cost > (gold ? role.gold : role.coin) ? 2 : act == LURE && role.generals.size() >= max(role) ? 3 : 0;
		DataOutputStream o = r.reply();
		o.writeByte(result);
		if (result != 0)
			return;
		if (gold)
			role.gold -= cost;
		else
			role.coin -= cost;
		if (type == 0)
			PRISONERS.get(role).remove(g);
		else
			TAKEN.remove(g);
		if (act == LURE)
			role.generals.add(g);
		if (act == GIVE_UP)
			leave(role, g);
		o.writeLong(role.coin);
		o.writeLong(role.gold);
		write(role, o);
		captives(role, o);
	}
}
