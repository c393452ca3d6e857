// Generals, famous generals and depot actions of the server stand-in (server.GameServer): the tavern's recruit list
// and recruiting (0x121B, 0x1228), the own general list (0x1215), renaming, training and dismissing (0x1214, 0x1222,
// 0x1223, 0x1225, 0x1224), the
// famous generals and visiting one (0x3271, 0x3273), using and dropping depot items (0x3144, 0x1103).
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
	}

	/** Generals a role may hold: two plus the hall level. */
	static int max(Role role) {
		return 2 + role.buildLevel(Role.HALL);
	}

	static final String[] NAMES = { "李严", "王平", "马岱", "廖化", "张嶷", "邓芝", "吴懿", "陈到", "向宠", "周仓" };
	/** Recruit candidates shown to each role, kept until recruited or refreshed. */
	static final Map<Role, List<General>> CANDIDATES = new HashMap<>();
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

	/** General.loadGenerals of side 0: byte n × (long id, General.loadGeneral). */
	static void write(Role role, DataOutputStream o) throws IOException {
		o.writeByte(role.generals.size());
		for (General g : role.generals)
			record(role, g, o);
	}

	/** long id, then General.loadGeneral's record of side 0. */
	static void record(Role role, General g, DataOutputStream o) throws IOException {
		long[] training = trained(g);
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
		o.writeShort(0); // att, def plus
		o.writeShort(0);
		o.writeShort(100); // health, its max, energy, its max
		o.writeShort(100);
		o.writeShort(100);
		o.writeShort(100);
		o.writeInt(10 * g.lead); // army max
		o.writeByte(100); // fealty, its max
		o.writeByte(100);
		o.writeShort(10 * g.level); // salary
		o.writeShort(0); // escape ability
		o.writeByte(0); // be-caught rate
		o.writeShort(0); // potential, skill points
		o.writeShort(0);
		o.writeLong(role.fief == null ? -1 : role.fief.id);
		o.writeLong(-1); // no army
		o.writeInt(0); // ranks, wins, losses
		o.writeInt(0);
		o.writeShort(0);
		o.writeShort(0);
		o.writeLong(training == null ? 0 : training[0] - System.currentTimeMillis()); // training time left
		o.writeByte(training == null ? 0 : 5); // status: idle, training
		o.writeShort(0); // lure, save times
		o.writeShort(0);
		o.writeLong(0); // sack time left
		o.writeByte(0); // name colour
		o.writeShort(0); // grow-up times, max
		o.writeShort(0);
		o.writeInt(0); // fealty upgrade need, leadership time, leadership item
		o.writeInt(0);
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
		int result = g == null ? -4 : trained(g) != null ? -5 : (pay == 0 ? role.coin : role.gold) < cost ? -2 : 0;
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
		o.writeByte(g != null && trained(g) != null ? 5 : 0);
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
		role.generals.remove(g);
		write(role, o);
		depot(role, o);
		o.writeLong(role.fief == null ? -1 : role.fief.id);
		o.writeByte(0);
	}

	/* ------------------------------ tavern ------------------------------ */

	/**
	 * byte type (0 look, 1 refresh, 2 refresh with item 172, 3 with item 364) → 0x821B: byte 0, UTF "", long seconds
	 * to the next free refresh, the depot, byte n × (long id, UTF name, short guanhuan, byte level, byte 0, short head,
	 * byte prof, short force, short mind, short leadership, short 0). A refresh with an item the role lacks is refused.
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
		if (list == null || type != 0) {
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
		o.writeLong(0);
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

	/** Depot.loadDepot: long gold, long silver, short n × (short id, short amount, long 0), short 0 (equipment), space. */
	static void depot(Role role, DataOutputStream o) throws IOException {
		o.writeLong(role.gold);
		o.writeLong(role.silver);
		o.writeShort(role.items.size());
		for (Map.Entry<Short, Short> e : role.items.entrySet()) {
			o.writeShort(e.getKey());
			o.writeShort(e.getValue());
			o.writeLong(0);
		}
		o.writeShort(0);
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
}
