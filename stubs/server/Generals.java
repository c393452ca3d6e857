// Generals, famous generals and depot actions of the server stand-in (server.GameServer): the tavern's recruit list
// and recruiting (0x121B, 0x1228), the own general list (0x1215), renaming, training and dismissing (0x1214, 0x1222,
// 0x1223, 0x1225, 0x1224) and reinstating one dismissed before it leaves (0x124C), the
// famous generals and visiting one (0x3271, 0x3273), using and dropping depot items (0x3144, 0x1103), the generals'
// equipment: its list, wearing, taking off, selling, one-click wearing and taking all off (0x1250, 0x1252, 0x3252),
// the soldiers a general leads, from and back to the fief (0x1226), raising a general's loyalty (0x121F), cultivating
// one with 将神魂 (0x1275), the stamina battles spend and its item (0x1218), command mode (0x122A), the teams (0x1280),
// the famous-general catalogue: its list, search, exchanging or buying a picture, the pictures held and where the general
// of one is (0x1270, 0x1272, 0x1274, 0x1278, 0x1276), strengthening a piece with 玉石 (0x1254), opening a material pack
// (0x1144), renaming the lord with 名帖 (0x1148), the depot's 扩容 (0x1160), changing the lord's head (0x1149),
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
		h.put(0x124C, Generals::reinstate);
		h.put(0x1223, Generals::trainCost);
		h.put(0x1222, Generals::train);
		h.put(0x1225, Generals::trainCancel);
		h.put(0x3271, Generals::famousList);
		h.put(0x3273, Generals::famousVisit);
		h.put(0x3144, r -> useItem(r, true));
		h.put(0x1144, r -> useItem(r, false));
		h.put(0x1148, Generals::renameRole);
		h.put(0x1160, Generals::depotSpaceUp);
		h.put(0x1149, Generals::changeHead);
		h.put(0x1254, Generals::strengthen);
		h.put(0x1103, Generals::dropItem);
		h.put(0x1250, Generals::equipInfo);
		h.put(0x1252, r -> equipCtrl(r, false));
		h.put(0x3252, r -> equipCtrl(r, true));
		h.put(0x1220, Generals::addPoints);
		h.put(0x1216, Generals::expItem);
		h.put(0x121D, Generals::resetPoints);
		h.put(0x6250, Generals::troops);
		h.put(0x1226, Generals::soldiers);
		h.put(0x121F, Generals::fealty);
		h.put(0x1275, Generals::growUp);
		h.put(0x1218, Generals::stamina);
		h.put(0x122A, Generals::command);
		h.put(0x1280, Generals::teams);
		h.put(0x1270, Generals::albumList);
		h.put(0x1272, Generals::albumSearch);
		h.put(0x1274, Generals::albumBuy);
		h.put(0x1278, Generals::albumOwn);
		h.put(0x1276, Generals::albumDetail);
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
					Shop.spendGold(role, EXTEND_GOLD);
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
		long[] command = commanding(g);
		o.writeInt(FEALTY_COIN * g.level); // fealty upgrade need (coin a point), command mode's seconds left, its item (-1 none)
		o.writeInt(command == null ? 0 : (int) ((command[0] - System.currentTimeMillis()) / 1000));
		o.writeShort(command == null ? -1 : (short) command[1]);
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
				plus[e.def - 1] += worth(e);
		o.writeLong(g.id);
		o.writeUTF(g.name);
		o.writeShort(0); // guanhuan
		o.writeByte(0); // sex
		o.writeByte(g.prof);
		o.writeShort(g.head);
		o.writeShort(GROWING + GROWN.getOrDefault(g, 0)); // growing
		o.writeByte(g.level);
		o.writeInt(EXP.getOrDefault(g, 0)); // exp, its max
		o.writeInt(100 * g.level);
		o.writeShort(g.force);
		o.writeShort(g.mind);
		o.writeShort(g.lead);
		o.writeShort(plus[0]); // att, def plus: weapon, armour
		o.writeShort(plus[2]);
		o.writeShort(stamina(role, g)); // health, its max (helmet), energy, its max
		o.writeShort(100 + plus[1]);
		o.writeShort(100);
		o.writeShort(100);
		o.writeInt(armyMax(role, g)); // army max (mount)
		o.writeByte(FEALTY.getOrDefault(g, FEALTY_JOIN)); // fealty, its max
		o.writeByte(FEALTY_MAX);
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
		Sacked sacked = SACKED.get(g);
		o.writeLong(sacked == null ? 0 : sacked.due); // the server time a dismissed general leaves at (General.run compares it with the clock)
		o.writeByte(0); // name colour
		o.writeShort(GROWN.getOrDefault(g, 0)); // grow-up times, max
		o.writeShort(GROW_MAX);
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
	 * long generalId, short hours, byte pay (0 coin, 1 gold) → 0x8222: byte result (0 training, -2 too little coin
	 * or gold, -4 no such general, -5 not idle), byte pay, long id, int seconds, long seconds left, long coin (or
	 * gold) left, then byte 0 and byte status.
	 */
	static void train(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		role.settle();
		General g = general(role, r.in.readLong());
		int hours = Math.max(1, (int) r.in.readShort()), pay = r.in.readByte();
		long cost = (long) hours * (pay == 0 ? TRAIN_COIN * (g == null ? 1 : g.level) : TRAIN_GOLD);
		int result = g == null ? -4 : status(role, g) != Armies.IDLE ? -5 : (pay == 0 ? role.coin : role.gold) < cost ? -2 : 0;
		if (result == 0) {
			if (pay == 0)
				role.coin -= cost;
			else
				Shop.spendGold(role, cost);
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

	/** General status 9: dismissed, waiting to leave; the wait (times server.timeScale); each waiting general's role and when it leaves. */
	static final byte LEAVING = 9;
	static final int LEAVE_SECONDS = 3600;
	static final Map<General, Sacked> SACKED = new HashMap<>();

	record Sacked(Role role, long due) {
	}

	/**
	 * long generalId → 0x8224: byte result, UTF tip, long id, long coin; on 0 the general list, the depot, long fiefId,
	 * byte n × (int soldierType, int num) the fief's soldiers. The general waits LEAVE_SECONDS (status 9, its sack
	 * time the server time it leaves at) and may be reinstated meanwhile (0x124C); its equipment goes back to the depot
	 * and its soldiers to the fief at once. Refused for a general not idle, and for the last one not waiting to leave.
	 */
	static void dismiss(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		boolean ok = false;
		if (g != null && status(role, g) == Armies.IDLE)
			for (General other : role.generals)
				ok |= other != g && !SACKED.containsKey(other);
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		o.writeUTF(ok ? g.name + "已被解雇，" + LEAVE_SECONDS / 60 + "分钟后离去，其间可复职" : "");
		o.writeLong(g == null ? -1 : g.id);
		o.writeLong(role.coin);
		if (!ok)
			return;
		SACKED.put(g, new Sacked(role, System.currentTimeMillis() + Fiefs.ms(LEAVE_SECONDS)));
		unequip(role, g);
		Armies.Troop t = Armies.troop(r.area, g);
		Fiefs.Work w = role.fief == null ? null : Fiefs.work(role.fief);
		if (w != null) {
			w.soldiers.merge(t.soldierType, t.soldiers, Integer::sum);
			t.soldiers = 0;
		}
		write(role, o);
		depot(role, o);
		o.writeLong(role.fief == null ? -1 : role.fief.id);
		o.writeByte(w == null ? 0 : w.soldiers.size());
		if (w != null)
			for (Map.Entry<Byte, Integer> e : w.soldiers.entrySet()) {
				o.writeInt(e.getKey());
				o.writeInt(e.getValue());
			}
	}

	/**
	 * long generalId → 0x824C (GeneralManage.generalREgainResult): byte result (0 reinstated, 1 refused), UTF tip, long
	 * id, long coin; on 0 the general list and the depot. Refused for a general not waiting to leave.
	 */
	static void reinstate(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		boolean ok = g != null && SACKED.remove(g) != null;
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		o.writeUTF(ok ? g.name + "已复职" : "");
		o.writeLong(g == null ? -1 : g.id);
		o.writeLong(role.coin);
		if (!ok)
			return;
		write(role, o);
		depot(role, o);
	}

	/** The dismissed generals whose wait is over leave their roles (GameServer, before each request). */
	static void leaveDue() {
		long now = System.currentTimeMillis();
		for (Iterator<Map.Entry<General, Sacked>> it = SACKED.entrySet().iterator(); it.hasNext();) {
			Map.Entry<General, Sacked> e = it.next();
			if (e.getValue().due <= now) {
				it.remove();
				leave(e.getValue().role, e.getKey());
			}
		}
	}

	/** The general leaves the role (its wait after dismissal over, or given up where it is held). */
	static void leave(Role role, General g) {
		role.generals.remove(g);
		unequip(role, g);
	}

	/** The general's equipment goes back to the depot. */
	static void unequip(Role role, General g) {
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
		Armies.fought.add(role); // his troop: the reply tells of none, the next keep-alive does (the full march list)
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
			Armies.fought.add(role); // his troop, as a recruit's (recruit())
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

	/* ------------------------------ famous-general catalogue (名将画册) ------------------------------ */

	/**
	 * The catalogue's pictures of famous generals: {name, tab (0 名将, 1 史诗: guanhuan 1), level, the 勇士令 it is
	 * exchanged for, the gold it is bought for (战功 on tab 1)}; a picture is held ALBUM_DAYS days.
	 */
	static final String[][] ALBUM = { { "关羽", "0", "30", "3", "60" }, { "赵云", "0", "20", "2", "40" }, { "张辽", "0", "10", "1", "20" },
			{ "甘宁", "0", "10", "1", "20" }, { "吕布", "1", "40", "5", "500" } };
	static final short ALBUM_ITEM = 117;
	static final int ALBUM_DAYS = 7, ALBUM_PAGE = 6;
	/** The pictures each role holds, by name: until when. */
	static final Map<Role, Map<String, Long>> ALBUMS = new HashMap<>();

	static String[] album(String name) {
		for (String[] a : ALBUM)
			if (a[0].equals(name))
				return a;
		return null;
	}

	/** The role's pictures still held. */
	static Map<String, Long> albums(Role role) {
		Map<String, Long> m = ALBUMS.computeIfAbsent(role, k -> new LinkedHashMap<>());
		m.values().removeIf(t -> t <= System.currentTimeMillis());
		return m;
	}

	/** UTF name, short guanhuan, [short head,] byte level, short force, short mind, short leadership, short item, short n, short gold. */
	static void albumFields(String[] a, boolean head, DataOutputStream o) throws IOException {
		int level = Integer.parseInt(a[2]);
		o.writeUTF(a[0]);
		o.writeShort(Integer.parseInt(a[1]));
		if (head)
			o.writeShort(0);
		o.writeByte(level);
		o.writeShort(60 + level);
		o.writeShort(50 + level);
		o.writeShort(40 + level);
		o.writeShort(ALBUM_ITEM);
		o.writeShort(Integer.parseInt(a[3]));
		o.writeShort(Integer.parseInt(a[4]));
	}

	/** short page, byte tab → 0x8270: byte tab, short pages, short page, byte n × (albumFields with the head). */
	static void albumList(Req r) throws IOException {
		if (r.role() == null)
			return;
		int page = r.in.readShort(), tab = r.in.readByte();
		List<String[]> l = new ArrayList<>();
		for (String[] a : ALBUM)
			if (Integer.parseInt(a[1]) == tab)
				l.add(a);
		int pages = Math.max(1, (l.size() + ALBUM_PAGE - 1) / ALBUM_PAGE);
		page = Math.max(1, Math.min(page, pages));
		List<String[]> shown = l.subList(Math.min(l.size(), (page - 1) * ALBUM_PAGE), Math.min(l.size(), page * ALBUM_PAGE));
		DataOutputStream o = r.reply();
		o.writeByte(tab);
		o.writeShort(pages);
		o.writeShort(page);
		o.writeByte(shown.size());
		for (String[] a : shown)
			albumFields(a, true, o);
	}

	/** byte 1, UTF name → 0x8272: byte 1 for none of the name, else byte 0, albumFields, boolean the role holds it. */
	static void albumSearch(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		r.in.readByte();
		String[] a = album(r.in.readUTF().trim());
		DataOutputStream o = r.reply();
		o.writeByte(a == null ? 1 : 0);
		if (a == null)
			return;
		albumFields(a, false, o);
		o.writeBoolean(albums(role).containsKey(a[0]));
	}

	/** GeneralManage.flushOwnFamous: short n × (UTF name, short guanhuan, short head, byte level, long ms it is still held). */
	static void albumOwn(Role role, DataOutputStream o) throws IOException {
		Map<String, Long> m = albums(role);
		o.writeShort(m.size());
		for (Map.Entry<String, Long> e : m.entrySet()) {
			String[] a = album(e.getKey());
			o.writeUTF(a[0]);
			o.writeShort(Integer.parseInt(a[1]));
			o.writeShort(0);
			o.writeByte(Integer.parseInt(a[2]));
			o.writeLong(e.getValue() - System.currentTimeMillis());
		}
	}

	/** byte 0 → 0x8278 (GeneralManage.reqOwnFamousList): albumOwn. */
	static void albumOwn(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		albumOwn(role, r.reply());
	}

	/**
	 * byte 1, UTF name, byte pay (0 勇士令, 1 gold; 战功 for a picture of tab 1) → 0x8274 (GeneralManage.reqFamousBuyResult):
	 * byte result, UTF name or why; on 0 the depot and albumOwn. -3 too few 勇士令, 1 too little gold or 战功 or no such
	 * picture. The picture is held ALBUM_DAYS days, more days for one held already.
	 */
	static void albumBuy(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		r.in.readByte();
		String[] a = album(r.in.readUTF().trim());
		boolean item = r.in.readByte() == 0;
		int result = 0;
		String tip = a == null ? "" : a[0];
		if (a == null) {
			result = 1;
			tip = "没有这名名将的画册";
		} else if (item && !take(role, ALBUM_ITEM, Integer.parseInt(a[3])))
			result = -3;
		else if (!item && (Integer.parseInt(a[1]) > 0 || role.gold < Integer.parseInt(a[4]))) {
			result = 1;
			tip = Integer.parseInt(a[1]) > 0 ? "战功不足" : "黄金不足";
		} else if (!item)
			Shop.spendGold(role, Integer.parseInt(a[4]));
		if (result == 0) {
			Map<String, Long> m = albums(role);
			long from = Math.max(System.currentTimeMillis(), m.getOrDefault(a[0], 0L));
			m.put(a[0], from + Fiefs.ms(ALBUM_DAYS * 24 * 3600));
		}
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeUTF(tip);
		if (result != 0)
			return;
		depot(role, o);
		albumOwn(role, o);
	}

	/**
	 * byte 1, UTF name of a picture held → 0x8276 (GeneralManage.reqFamousDetailResult): byte 1 when no role of the area
	 * leads a general of the name, else byte 0, UTF name, long fiefId and its fief (UTF name, long cityId, UTF city,
	 * byte city type, short x, short y), UTF status, UTF lord, byte 1 (in the fief) and the fief again.
	 */
	static void albumDetail(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		r.in.readByte();
		String name = r.in.readUTF().trim();
		Role lord = null;
		General g = null;
		for (Role k : r.area.roles.values())
			for (General h : k.generals)
				if (h.name.equals(name) && k.fief != null && albums(role).containsKey(name)) {
					lord = k;
					g = h;
				}
		DataOutputStream o = r.reply();
		o.writeByte(g == null ? 1 : 0);
		if (g == null)
			return;
		o.writeUTF(g.name);
		o.writeLong(lord.fief.id);
		albumFief(lord.fief, o);
		o.writeUTF(status(lord, g) == Armies.IDLE ? "空闲" : "出征");
		o.writeUTF(lord.name);
		o.writeByte(1);
		o.writeLong(lord.fief.id);
		albumFief(lord.fief, o);
	}

	/** UTF fief, long cityId, UTF city, byte city type, short x, short y. */
	static void albumFief(Fief f, DataOutputStream o) throws IOException {
		o.writeUTF(f.name);
		o.writeLong(f.city.id);
		o.writeUTF(f.city.name);
		o.writeByte(f.city.type);
		o.writeShort(f.city.x);
		o.writeShort(f.city.y);
	}

	/* ------------------------------ depot items ------------------------------ */

	/** The lord's rename item (名帖). */
	static final short RENAME_ITEM = 31;

	/**
	 * UTF name → 0x8148 (RoleManager.reqRoleRenameResult): byte result (0 renamed, 1 refused), UTF tip, on 0 UTF the new
	 * name. Takes one 名帖; refused without one, for a name of no or more than 6 characters or one a role of the area has.
	 */
	static void renameRole(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		String name = r.in.readUTF().trim();
		String tip;
		if (name.isEmpty() || name.length() > 6)
			tip = "君主名须为1至6个字";
		else if (r.area.roleNamed(name) != null)
			tip = "该名字已被使用";
		else if (!take(role, RENAME_ITEM, 1))
			tip = "没有名帖";
		else {
			role.name = name;
			tip = "";
		}
		boolean ok = tip.isEmpty();
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		o.writeUTF(ok ? "君主改名为" + name : tip);
		if (ok)
			o.writeUTF(name);
	}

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
		o.writeShort(SPACE.getOrDefault(role, SPACE_START)); // places, their most, the gold of 扩容, the places it adds
		o.writeShort(SPACE_MAX);
		o.writeShort(SPACE_GOLD);
		o.writeByte(SPACE_STEP);
	}

	/** The heads a lord may take (gameHD.RoleManager.initRoleChangeHead): by sex, 0 man, 1 woman. */
	static final int[][] HEADS = { { 4, 5, 6, 7, 8, 9, 10, 11 }, { 0, 1, 2, 3, 12, 13, 14, 15 } };

	/**
	 * byte head → 0x8149 (gameHD.RoleManager.reqRoleReChangeHeadResult): byte result (0 changed, 1 refused), UTF tip, on
	 * 0 byte sex and short the head. Refused for a head not of the lord's sex.
	 */
	static void changeHead(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int head = r.in.readByte();
		boolean ok = false;
		for (int h : HEADS[role.sex == 1 ? 1 : 0])
			ok |= h == head;
		if (ok)
			role.head = (short) head;
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		o.writeUTF(ok ? "头像更换成功" : "不能更换为该头像");
		if (!ok)
			return;
		o.writeByte(role.sex);
		o.writeShort(role.head);
	}

	/** The depot's places: a new role's, the most, the gold 扩容 costs and the places it adds. */
	static final int SPACE_START = 50, SPACE_MAX = 200, SPACE_GOLD = 10, SPACE_STEP = 10;
	static final Map<Role, Integer> SPACE = new HashMap<>();

	/** byte 0 → 0x8160 (RoleManager.reqDepotSpaceUpResult): UTF what was done, the depot. Refused at the most or with too little gold. */
	static void depotSpaceUp(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int space = SPACE.getOrDefault(role, SPACE_START);
		String tip;
		if (space >= SPACE_MAX)
			tip = "背包已达上限";
		else if (role.gold < SPACE_GOLD)
			tip = "黄金不足，无法扩容";
		else {
			Shop.spendGold(role, SPACE_GOLD);
			SPACE.put(role, space = Math.min(SPACE_MAX, space + SPACE_STEP));
			tip = "背包扩容成功，现有" + space + "格";
		}
		DataOutputStream o = r.reply();
		o.writeUTF(tip);
		depot(role, o);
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
	 * The strengthening materials' packs (GeneralManage.metrial): {material, small pack, big pack}; a small pack holds
	 * PACK_SMALL of the material, a big one PACK_BIG.
	 */
	static final short[][] PACKS = { { 3, 178, 198 }, { 34, 179, 199 }, { 35, 180, 200 }, { 119, 181, 201 }, { 120, 182, 202 },
			{ 121, 183, 203 }, { 122, 184, 204 }, { 123, 185, 205 } };
	static final int PACK_SMALL = 10, PACK_BIG = 50;

	/** The pack's {material, how many it holds}, or null for an item not a pack. */
	static int[] pack(short item) {
		for (short[] p : PACKS)
			for (int i = 1; i < p.length; i++)
				if (p[i] == item)
					return new int[] { p[0], i == 1 ? PACK_SMALL : PACK_BIG };
		return null;
	}

	/**
	 * short itemId [, short n (0x3144) or the depot slot (0x1144)] → 0xA144 (CpRole.reqUseItemResult) / 0x8144
	 * (RoleManager.reqUseItemResult): byte result,
	 * UTF tip, the depot, long coin, long food, the role's state list (RoleInfo.states, 0x1144's without items). Item 54 gives 5000 food, 83 5000 coin, 95
	 * 50 silver, a material pack its material; others cannot be used.
	 */
	static void useItem(Req r, boolean many) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		short item = r.in.readShort();
		int n = many && r.in.available() >= 2 ? r.in.readShort() : 1;
		String tip;
		boolean ok = false;
		int[] pack = pack(item);
		if (item != 54 && item != 83 && item != 95 && pack == null)
			tip = "该道具不能直接使用";
		else if (!take(role, item, n))
			tip = "道具数量不足";
		else {
			ok = true;
			if (pack != null) {
				role.items.merge((short) pack[0], (short) (pack[1] * n), (a, b) -> (short) (a + b));
				tip = "获得材料" + pack[1] * n;
			} else if (item == 54) {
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
		RoleInfo.states(role, o, many);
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
		/** Times strengthened (强化). */
		int enhanced;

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

	/** Equip.loadDepotEquip / addGeneralEquip record after the id: short def, byte 2 × (quality 1, times strengthened), short 0, byte 0, byte 0, short 0, short 0, short 0, UTF soul lines (Souls). */
	static void equipRecord(Equipment e, DataOutputStream o) throws IOException {
		o.writeLong(e.id);
		o.writeShort(e.def);
		o.writeByte(2);
		o.writeByte(1);
		o.writeByte(e.enhanced);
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

	/** What the piece adds to its general: its base, and a tenth more for each time it was strengthened. */
	static int worth(Equipment e) {
		return EQUIP_BASE[e.def - 1] * (10 + e.enhanced) / 10;
	}

	/** Strengthening: the material each time takes (玉石, scriptEquipType.sc), the most times. */
	static final short STRENGTHEN_ITEM = 399;
	static final int STRENGTHEN_MAX = 30;

	/**
	 * long generalId (-1 a piece in the depot), long pieceId, byte type → 0x8254 (GeneralManage.reqGeneralEquipLevelupReuslt):
	 * boolean done, UTF tip, byte 0 with the general's equipment and record (a piece a general wears) or 2 (one in the
	 * depot), the depot. Takes one 玉石 and strengthens the piece once; refused without one, at the most times or for
	 * no such piece.
	 */
	static void strengthen(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		r.in.readLong();
		long id = r.in.readLong();
		r.in.readByte();
		Equipment piece = null;
		for (Equipment e : equipment(role))
			if (e.id == id)
				piece = e;
		String tip;
		boolean ok = false;
		if (piece == null)
			tip = "没有此装备";
		else if (piece.enhanced >= STRENGTHEN_MAX)
			tip = "装备已强化到最高";
		else if (!take(role, STRENGTHEN_ITEM, 1))
			tip = "强化材料不足";
		else {
			ok = true;
			piece.enhanced++;
			tip = EQUIP_NAMES[piece.def - 1] + "强化成功，强化等级→" + piece.enhanced;
		}
		General g = piece == null || piece.general == -1 ? null : general(role, piece.general);
		DataOutputStream o = r.reply();
		o.writeBoolean(ok);
		o.writeUTF(tip);
		o.writeByte(g == null ? 2 : 0);
		if (g != null) {
			generalEquipment(role, g, o);
			record(role, g, o);
		}
		depot(role, o);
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

	/** The most soldiers the general leads: ten a point of leadership, and what a mount adds. */
	static int armyMax(Role role, General g) {
		int n = 10 * g.lead;
		for (Equipment e : equipment(role))
			if (e.general == g.id && e.def == 4)
				n += EQUIP_BASE[3];
		return commanding(g) == null ? n : n * 3 / 2;
	}

	/**
	 * long generalId, byte 0, short soldierType, int n → 0x8226 (GeneralManage.generalWithSoldierResult): byte result (1
	 * done, 0 refused), long id, short 0, short 0, short soldierType, short soldiers the general leads, then on 1 the
	 * fief's soldiers (byte n × (byte type, int num), every type it has had). The general's soldiers go back to the fief
	 * and n of the type come from it: refused for a general not idle, a type the fief lacks that many of, or more than he
	 * leads (armyMax); 0 releases them all.
	 */
	static void soldiers(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		r.in.readByte();
		byte type = (byte) r.in.readShort();
		int n = r.in.readInt();
		Armies.Troop t = g == null ? null : Armies.troop(r.area, g);
		Fiefs.Work w = role.fief == null ? null : Fiefs.work(role.fief);
		boolean ok = t != null && w != null && status(role, g) == Armies.IDLE && Fiefs.SOLDIERS.containsKey((int) type) && n >= 0
				&& n <= armyMax(role, g) && n <= w.soldiers.getOrDefault(type, 0) + (t.soldierType == type ? t.soldiers : 0);
		if (ok) {
			w.soldiers.merge(t.soldierType, t.soldiers, Integer::sum);
			w.soldiers.merge(type, -n, Integer::sum);
			t.soldierType = type;
			t.soldiers = n;
		}
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 1 : 0);
		o.writeLong(g == null ? -1 : g.id);
		o.writeShort(0);
		o.writeShort(0);
		o.writeShort(t == null ? -1 : t.soldierType);
		o.writeShort(t == null ? 0 : t.soldiers);
		if (ok)
			Fiefs.counts(w.soldiers, true, o);
	}

	/** Loyalty: of a general who has just joined, its most, the coin a point costs by level (gold: a piece a 10000 coin). */
	static final int FEALTY_JOIN = 60, FEALTY_MAX = 100, FEALTY_COIN = 100;
	static final Map<General, Integer> FEALTY = new HashMap<>();

	/**
	 * long generalId, byte type (0 one general), short points, byte pay (0 coin, 1 gold) → 0x821F
	 * (GeneralManage.generalIncreaseFealtyResult): byte result (0 raised, 2 refused), byte type, long id, long roleId,
	 * long coin, long gold, long silver, on 0 short fealty, short its most. Refused for more points than are missing or
	 * too little coin or gold.
	 */
	static void fealty(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		role.settle();
		General g = general(role, r.in.readLong());
		byte type = r.in.readByte();
		int points = r.in.readShort();
		boolean gold = r.in.readByte() == 1;
		int now = g == null ? 0 : FEALTY.getOrDefault(g, FEALTY_JOIN);
		long coin = g == null ? 0 : (long) FEALTY_COIN * g.level * points, cost = gold ? Math.max(1, (coin + 9999) / 10000) : coin;
		boolean ok = g != null && type == 0 && points > 0 && now + points <= FEALTY_MAX && cost <= (gold ? role.gold : role.coin);
		if (ok) {
			if (gold)
				Shop.spendGold(role, cost);
			else
				role.coin -= cost;
			FEALTY.put(g, now + points);
		}
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 2);
		o.writeByte(type);
		o.writeLong(g == null ? -1 : g.id);
		o.writeLong(role.id);
		o.writeLong(role.coin);
		o.writeLong(role.gold);
		o.writeLong(role.silver);
		if (ok) {
			o.writeShort(FEALTY.get(g));
			o.writeShort(FEALTY_MAX);
		}
	}

	/** Cultivating (培养): the item each time takes (将神魂), a general's growing before it, the times it may be done. */
	static final short GROW_ITEM = 286;
	static final int GROWING = 10, GROW_MAX = 10;
	/** The times each general has been cultivated: its growing goes up one each. */
	static final Map<General, Integer> GROWN = new HashMap<>();

	/**
	 * long generalId, short times → 0x8275 (GeneralManager_M.respGrowUPresult): byte result (1 once, 2 more times, -1 no
	 * such general, -2 too few 将神魂, -3 the most times reached), on 1 or 2 long id and the general (long id, record).
	 */
	static void growUp(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		int n = r.in.readShort();
		int done = g == null ? 0 : GROWN.getOrDefault(g, 0);
		int result = g == null || n <= 0 ? -1 : done + n > GROW_MAX ? -3 : !take(role, GROW_ITEM, n) ? -2 : n == 1 ? 1 : 2;
		if (result > 0)
			GROWN.put(g, done + n);
		DataOutputStream o = r.reply();
		o.writeByte(result);
		if (result < 0)
			return;
		o.writeLong(g.id);
		record(role, g, o);
	}

	/** Stamina: what a battle spends of each general's, what a stamina item (活血丹) gives back. */
	static final int FIGHT_STAMINA = 20, STAMINA_ITEM_GIVES = 50;
	static final short STAMINA_ITEM = 12;
	/** Each general's stamina, where less than its most (100, more with a helmet). */
	static final Map<General, Integer> STAMINA = new HashMap<>();

	static int staminaMax(Role role, General g) {
		Equipment helmet = worn(role, g, 1);
		return 100 + (helmet == null ? 0 : EQUIP_BASE[1]);
	}

	static int stamina(Role role, General g) {
		return Math.min(STAMINA.getOrDefault(g, Integer.MAX_VALUE), staminaMax(role, g));
	}

	/** A battle the general fought spends some of his stamina. */
	static void tire(Role role, General g) {
		STAMINA.put(g, Math.max(0, stamina(role, g) - FIGHT_STAMINA));
	}

	/**
	 * long generalId, short item, short n → 0x8218 (GeneralManage.generalAddHealthResult): byte result (0 given, 1
	 * refused), the depot, on 0 long id, short stamina, short its most. Refused for a general not idle or at his most, or
	 * an item not of the stamina use type (5) or not in the depot.
	 */
	static void stamina(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		short item = r.in.readShort();
		int n = r.in.readShort();
		boolean ok = g != null && status(role, g) == Armies.IDLE && stamina(role, g) < staminaMax(role, g) && Fiefs.useItem(role, 5, item, n);
		if (ok)
			STAMINA.put(g, Math.min(staminaMax(role, g), stamina(role, g) + STAMINA_ITEM_GIVES * n));
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		depot(role, o);
		if (!ok)
			return;
		o.writeLong(g.id);
		o.writeShort(stamina(role, g));
		o.writeShort(staminaMax(role, g));
	}

	/** Command mode (统帅): the use type of its items (Item.ACTTYPE_GENERAL_LEADERSHIP), the item (兵符), the hours one gives. */
	static final short COMMAND_TYPE = 31, COMMAND_ITEM = 89;
	static final int COMMAND_HOURS = 24;
	/** The generals in command mode: {until, item}. While in it a general leads half as many soldiers again (armyMax). */
	static final Map<General, long[]> COMMAND = new HashMap<>();

	static long[] commanding(General g) {
		long[] c = COMMAND.get(g);
		if (c != null && c[0] <= System.currentTimeMillis()) {
			COMMAND.remove(g);
			c = null;
		}
		return c;
	}

	/**
	 * long generalId, short item, short n → 0x822A (GeneralManage.reqGeneralUseItemResult): byte result (0 used, 1
	 * refused), the depot, byte 0 and the general (long id, record); byte 1 and the general list for no such general.
	 * The item opens command mode, or adds its hours to it. Refused for a general not idle or an item not of the
	 * command use type or not in the depot.
	 */
	static void command(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		General g = general(role, r.in.readLong());
		short item = r.in.readShort();
		int n = r.in.readShort();
		boolean ok = g != null && status(role, g) == Armies.IDLE && Fiefs.useItem(role, COMMAND_TYPE, item, n);
		if (ok) {
			long[] c = commanding(g);
			long from = c == null ? System.currentTimeMillis() : c[0];
			COMMAND.put(g, new long[] { from + Fiefs.ms(COMMAND_HOURS * 3600) * n, item });
		}
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		depot(role, o);
		o.writeByte(g == null ? 1 : 0);
		if (g == null)
			write(role, o);
		else
			record(role, g, o);
	}

	/** The role's general teams (编队): five of five places, each a general's id or -1 for none. */
	static final Map<Role, long[][]> TEAMS = new HashMap<>();
	static final String[] TEAM_NAMES = { "第一队", "第二队", "第三队", "第四队", "第五队" };

	static long[][] teams(Role role) {
		return TEAMS.computeIfAbsent(role, k -> {
			long[][] t = new long[TEAM_NAMES.length][5];
			for (long[] team : t)
				Arrays.fill(team, -1);
			return t;
		});
	}

	/**
	 * byte mode (2 save), byte n × (byte team, byte k × long generalId (0 or -1 none)) → 0x8280 (General.loadGeneralTeam):
	 * byte result (0 saved, 1 only the teams, -1 refused), byte n × (byte team, UTF name, byte k × (byte place, long
	 * generalId)). Refused for a general not the role's or in two places, or more teams or places than there are.
	 */
	static void teams(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long[][] teams = teams(role);
		byte mode = r.in.readByte();
		int result = mode == 2 ? 0 : 1;
		if (mode == 2) {
			long[][] save = new long[teams.length][teams[0].length];
			Set<Long> seen = new HashSet<>();
			for (long[] team : save)
				Arrays.fill(team, -1);
			for (int n = r.in.readByte(); n > 0; n--) {
				int t = r.in.readByte(), k = r.in.readByte();
				for (int i = 0; i < k; i++) {
					long id = r.in.readLong();
					if (t < 0 || t >= save.length || i >= save[t].length)
						result = -1;
					else if (id > 0 && (general(role, id) == null || !seen.add(id)))
						result = -1;
					else if (id > 0)
						save[t][i] = id;
				}
			}
			if (result == 0)
				TEAMS.put(role, teams = save);
		}
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeByte(teams.length);
		for (int t = 0; t < teams.length; t++) {
			o.writeByte(t);
			o.writeUTF(TEAM_NAMES[t]);
			o.writeByte(teams[t].length);
			for (int i = 0; i < teams[t].length; i++) {
				o.writeByte(i);
				o.writeLong(teams[t][i]);
			}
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
			Shop.spendGold(role, cost);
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
