// Fief management of the server stand-in (server.GameServer) for valneRen.game.FiefManager: building, upgrading
// and demolishing, soldier recruiting and tech research, their cancelling and speed-up items, the fief's items by use
// type and buying them, rename, move, dismissing soldiers, curing the wounded. Costs, times and
// conditions come from the game's own tables (/script/scriptBuilding.sc, scriptSoldier.sc, scriptTech.sc).
// Times run at the server clock times the setting server.timeScale (default 1).
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class Fiefs {
	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x1200, Fiefs::buildAction);
		h.put(0x123D, Fiefs::recruit);
		h.put(0x123F, Fiefs::research);
		h.put(0x1245, Fiefs::techInfo);
		h.put(0x1146, Fiefs::actItems);
		h.put(0x1208, Fiefs::buildSpeedUp);
		h.put(0x120B, Fiefs::techSpeedUp);
		h.put(0x1240, Fiefs::recruitSpeedUp);
		h.put(0x1242, Fiefs::recruitCancel);
		h.put(0x1244, Fiefs::researchCancel);
		h.put(0x120F, Fiefs::rename);
		h.put(0x1210, Fiefs::moveCities);
		h.put(0x1212, Fiefs::move);
		h.put(0x1213, Fiefs::abandon);
		h.put(0x1248, Fiefs::averageRecruit);
		h.put(0x122B, r -> dissolve(r, false));
		h.put(0x1232, r -> dissolve(r, true));
		h.put(0x1231, Fiefs::curePrice);
		h.put(0x1230, Fiefs::cure);
		h.put(0x1100, Fiefs::goods);
		h.put(0x1102, Fiefs::buy);
		h.put(0x1202, r -> stateItem(r, 7, 0));
		h.put(0x1204, r -> stateItem(r, 8, 1));
		h.put(0x1206, r -> stateItem(r, 9, 2));
	}

	/** A table record: per level {coin, food, population, seconds}, and the building (type, level) it needs. */
	static final class Rec {
		int lvMax;
		int[][] costs = new int[0][], needs = new int[0][];
	}

	/** Soldier records: {coin, food, seconds, population, barracks type, barracks level}. */
	static final Map<Integer, Rec> BUILDS = new HashMap<>(), TECHS = new HashMap<>();
	static final Map<Integer, int[]> SOLDIERS = new HashMap<>();
	/** Soldier names by type. */
	static final Map<Integer, String> SOLDIER_NAMES = new HashMap<>();
	static {
		try (DataInputStream in = open("scriptBuilding.sc")) {
			for (int n = in.readShort(); n > 0; n--) {
				Rec r = new Rec();
				BUILDS.put((int) in.readShort(), r);
				in.readByte();
				in.readUTF();
				r.lvMax = in.readByte();
				in.readShort();
				in.readUTF();
				in.skipBytes(2 * in.readByte() + 4);
				for (int g = in.readByte(); g > 0; g--)
					if (in.readByte() == 0)
						r.needs = levels(in, () -> new int[] { in.readShort(), in.readByte(), in.skipBytes(1 + 2 + 1 + 2 + 4 + 1) });
				for (int g = in.readByte(); g > 0; g--)
					if (in.readByte() == 0)
						r.costs = levels(in, () -> new int[] { in.readInt(), in.readInt(), in.readInt(), in.readInt() });
					else
						levels(in, () -> new int[] { in.readInt(), in.readInt(), in.readInt(), in.readInt() });
				for (int g = in.readByte(); g > 0; g--)
					if (in.readByte() == 0)
						levels(in, () -> new int[] { in.readInt(), in.readInt(), in.readInt() });
				for (int g = in.readByte(); g > 0; g--)
					if (in.readByte() == 0)
						levels(in, () -> new int[] { in.readByte() });
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		try (DataInputStream in = open("scriptSoldier.sc")) {
			for (int n = in.readShort(); n > 0; n--) {
				int id = in.readShort();
				in.skipBytes(2);
				SOLDIER_NAMES.put(id, in.readUTF());
				in.skipBytes(1 + 1 + 2 + 4 * 2 + 1);
				int[] s = { in.readShort(), in.readShort(), in.readInt(), in.readShort(), 0, 0 };
				in.readUTF();
				in.readByte();
				s[4] = in.readShort();
				s[5] = in.readByte();
				in.skipBytes(2 + 1 + 2 + 1 + 2 * 4);
				for (int k = in.readByte(); k > 0; k--) {
					in.readShort();
					in.skipBytes(2 * in.readByte());
				}
				SOLDIERS.put(id, s);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		try (DataInputStream in = open("scriptTech.sc")) {
			for (int n = in.readShort(); n > 0; n--) {
				Rec r = new Rec();
				TECHS.put((int) in.readShort(), r);
				in.readUTF();
				r.lvMax = in.readByte();
				in.skipBytes(4);
				for (int g = in.readByte(); g > 0; g--)
					if (in.readByte() == 0)
						r.needs = levels(in, () -> new int[] { in.readShort(), in.readByte(), in.skipBytes(1 + 2 + 1 + 2 + 4) });
				for (int g = in.readByte(); g > 0; g--)
					if (in.readByte() == 0)
						r.costs = levels(in, () -> new int[] { in.readInt(), in.readInt(), in.readInt(), in.readInt() });
				for (int g = in.readByte(); g > 0; g--)
					if (in.readByte() == 0)
						levels(in, () -> {
							in.skipBytes(2 * in.readByte());
							return null;
						});
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	interface Read {
		int[] read() throws IOException;
	}

	static DataInputStream open(String name) {
		return new DataInputStream(Fiefs.class.getResourceAsStream("/script/" + name));
	}

	/** byte n × (level index, 1-based, then the fields): the fields by level. */
	static int[][] levels(DataInputStream in, Read read) throws IOException {
		int[][] v = new int[in.readByte()][];
		for (int i = 0; i < v.length; i++) {
			int idx = in.readByte() - 1;
			v[Math.max(0, Math.min(idx, v.length - 1))] = read.read();
		}
		return v;
	}

	static long ms(int seconds) {
		return (long) (seconds * 1000L * Double.parseDouble(System.getProperty("server.timeScale", "1")));
	}

	/* ------------------------------ the fief's running work ------------------------------ */

	/** Soldiers in training: one queue of one barracks. */
	static final class Train {
		long id, barracks, start, single;
		byte type;
		int total, paid;
	}

	/** What a fief has beyond State.Fief: building work {until, +1 up / -1 down}, soldiers, training, techs {level, until, college}. */
	static final class Work {
		final Map<Build, long[]> builds = new HashMap<>();
		final Map<Byte, Integer> soldiers = new TreeMap<>(), hurt = new TreeMap<>();
		final List<Train> trains = new ArrayList<>();
		final Map<Byte, long[]> techs = new TreeMap<>();
		/** When each bonus of Game.BONUSES (the entry itself) runs out. */
		final Map<byte[], Long> bonuses = new HashMap<>();
	}

	static final Map<Fief, Work> WORK = new WeakHashMap<>();

	/** The fief's work with everything that has come due by now applied. */
	static Work work(Fief f) {
		Work w = WORK.computeIfAbsent(f, k -> new Work());
		long now = System.currentTimeMillis();
		for (Iterator<Map.Entry<Build, long[]>> it = w.builds.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Build, long[]> e = it.next();
			if (e.getValue()[0] <= now) {
				e.getKey().level += e.getValue()[1];
				if (e.getKey().level <= 0)
					f.builds.remove(e.getKey());
				it.remove();
			}
		}
		for (Iterator<Train> it = w.trains.iterator(); it.hasNext();) {
			Train t = it.next();
			int done = (int) Math.min(t.total, Math.max(0, now - t.start) / t.single);
			w.soldiers.merge(t.type, done - t.paid, Integer::sum);
			t.paid = done;
			if (done == t.total)
				it.remove();
		}
		for (long[] t : w.techs.values())
			if (t[1] != 0 && t[1] <= now) {
				t[0]++;
				t[1] = 0;
			}
		return w;
	}

	static Build at(Fief f, int pos) {
		for (Build b : f.builds)
			if (b.pos == pos)
				return b;
		return null;
	}

	static Build byId(Fief f, long id) {
		for (Build b : f.builds)
			if (b.id == id)
				return b;
		return null;
	}

	static int population(Work w) {
		int n = 100;
		for (Map.Entry<Byte, Integer> e : w.soldiers.entrySet())
			n += e.getValue() * SOLDIERS.get((int) e.getKey())[3];
		for (Train t : w.trains)
			n += (t.total - t.paid) * SOLDIERS.get((int) t.type)[3];
		return n;
	}

	/** Takes the cost {coin, food} from the role; false (nothing taken) when it has too little. */
	static boolean pay(Role role, int[] cost, int times) {
		role.settle();
		if (role.coin < (long) cost[0] * times || role.food < (long) cost[1] * times)
			return false;
		role.coin -= (long) cost[0] * times;
		role.food -= (long) cost[1] * times;
		return true;
	}

	/* ------------------------------ blocks the client reads ------------------------------ */

	/** Fief.loadFief's soldier and wounded lists. */
	static void soldiers(Role role, DataOutputStream o) throws IOException {
		Work w = work(role.fief);
		counts(w.soldiers, false, o);
		counts(w.hurt, false, o);
	}

	/** byte n, n x (byte soldierType, int num): the types with soldiers, or all (0 removes a type on the client). */
	static void counts(Map<Byte, Integer> s, boolean all, DataOutputStream o) throws IOException {
		int n = 0;
		for (int v : s.values())
			n += all || v > 0 ? 1 : 0;
		o.writeByte(n);
		for (Map.Entry<Byte, Integer> e : s.entrySet())
			if (all || e.getValue() > 0) {
				o.writeByte(e.getKey());
				o.writeInt(e.getValue());
			}
	}

	/** Fief.flushSoldierInfo: the one fief with every type it has had, soldiers then wounded. */
	static void soldierInfo(Role role, DataOutputStream o) throws IOException {
		Work w = work(role.fief);
		o.writeByte(1);
		o.writeLong(role.fief.id);
		counts(w.soldiers, true, o);
		counts(w.hurt, true, o);
	}

	/** Fief.flushBuilds: every slot (empty ones with type -1, so the client knows each position), each with BARRACK. */
	static void builds(Role role, DataOutputStream o) throws IOException {
		Work w = work(role.fief);
		long now = System.currentTimeMillis();
		o.writeByte(Game.FIEF_BUILD_MAX);
		for (byte pos = 0; pos < Game.FIEF_BUILD_MAX; pos++) {
			Build b = at(role.fief, pos);
			long[] job = b == null ? null : w.builds.get(b);
			o.writeByte(pos);
			o.writeLong(b == null ? -1 : b.id);
			o.writeByte(b == null ? -1 : b.type);
			o.writeByte(b == null ? 0 : b.level);
			o.writeInt(job == null ? 0 : (int) (job[0] - now));
			o.writeInt(0);
			o.writeLong(job == null ? 0 : job[1] * now);
			barrack(w, b == null ? -1 : b.id, o);
		}
	}

	/** Barracks.loadBarrack: op 0 (no queue) or 1 with the queues of that building; status 0 the one training, 1 waiting behind it. */
	static void barrack(Work w, long id, DataOutputStream o) throws IOException {
		List<Train> q = new ArrayList<>();
		for (Train t : w.trains)
			if (t.barracks == id)
				q.add(t);
		o.writeByte(q.isEmpty() ? 0 : 1);
		o.writeLong(id);
		if (q.isEmpty())
			return;
		long now = System.currentTimeMillis();
		o.writeByte(q.size());
		for (Train t : q) {
			o.writeLong(t.id);
			o.writeByte(t.start <= now ? 0 : 1);
			o.writeShort(t.type);
			o.writeInt(t.total - t.paid);
			o.writeInt(t.total);
			o.writeInt((int) (t.start + t.total * t.single - Math.max(now, t.start)));
			o.writeByte(0);
			o.writeInt((int) t.single);
		}
	}

	/** Tech.loadTech: one record per tech type of scriptTech.sc. */
	static void techs(Role role, DataOutputStream o) throws IOException {
		o.writeByte(TECHS.size());
		for (int type : new TreeSet<>(TECHS.keySet()))
			tech(role, (byte) type, o);
	}

	/** Tech.flushSelTech: type, level, status (0 researching, 1 idle), fief, college, done time. */
	static void tech(Role role, byte type, DataOutputStream o) throws IOException {
		long[] t = work(role.fief).techs.getOrDefault(type, new long[3]);
		o.writeByte(type);
		o.writeByte((int) t[0]);
		o.writeByte(t[1] != 0 ? 0 : 1);
		o.writeLong(t[1] != 0 ? role.fief.id : -1);
		o.writeLong(t[1] != 0 ? t[2] : -1);
		o.writeLong(t[1]);
	}

	/* ------------------------------ requests ------------------------------ */

	/**
	 * byte action (0 build/upgrade, 1 demolish, 2 cancel), long fiefId, byte pos, byte type → 0x8200: byte result,
	 * then long coin, long food, long fiefId, BUILDS. Results: 1 resources, 2 queue full, 3 conditions, 4 no such
	 * building, 5 max level, 6 one college only, 7 bad position.
	 */
	static void buildAction(Req r) throws IOException {
		DataInputStream in = r.in;
		byte action = in.readByte();
		long fiefId = in.readLong();
		byte pos = in.readByte(), type = in.readByte();
		Role role = r.role();
		if (role == null || role.fief == null || role.fief.id != fiefId) {
			r.reply().writeByte(4);
			return;
		}
		Fief f = role.fief;
		Work w = work(f);
		Build b = at(f, pos);
		Rec rec = BUILDS.get((int) (b != null && action != 0 ? b.type : type));
		int result = 0;
		if (pos < 0 || pos >= Game.FIEF_BUILD_MAX)
			result = 7;
		else if (action == 0) {
			int next = b == null ? 1 : b.level + 1;
			if (rec == null || b != null && b.type != type)
				result = 4;
			else if (b != null && w.builds.containsKey(b))
				result = 2;
			else if (next > rec.lvMax || next > rec.costs.length)
				result = 5;
			else if (w.builds.size() >= queueMax(role))
				result = 2;
			else if (b == null && type == 3 && hasType(f, (byte) 3))
				result = 6;
			else if (next <= rec.needs.length && rec.needs[next - 1][0] >= 0
					&& buildLevel(f, (byte) rec.needs[next - 1][0]) < rec.needs[next - 1][1])
				result = 3;
			else if (!pay(role, rec.costs[next - 1], 1))
				result = 1;
			else {
				if (b == null)
					f.builds.add(b = new Build(pos, r.area.state.nextId(), type, (byte) 0));
				w.builds.put(b, new long[] { System.currentTimeMillis() + ms(rec.costs[next - 1][3]), 1 });
			}
		} else if (b == null)
			result = 4;
		else if (action == 1) {
			if (w.builds.containsKey(b) || b.type == 0)
				result = 3;
			else
				w.builds.put(b, new long[] { System.currentTimeMillis() + ms(rec.costs[b.level - 1][3]) / 2, -1 });
		} else {
			long[] job = w.builds.remove(b);
			if (job == null)
				result = 3;
			else if (job[1] > 0) {
				role.coin += rec.costs[b.level][0];
				role.food += rec.costs[b.level][1];
				if (b.level == 0)
					f.builds.remove(b);
			}
		}
		DataOutputStream o = r.reply();
		o.writeByte(result);
		if (result != 0)
			return;
		o.writeLong(role.coin);
		o.writeLong(role.food);
		o.writeLong(f.id);
		builds(role, o);
	}

	static boolean hasType(Fief f, byte type) {
		for (Build b : f.builds)
			if (b.type == type)
				return true;
		return false;
	}

	static int buildLevel(Fief f, byte type) {
		int level = 0;
		for (Build b : f.builds)
			if (b.type == type)
				level = Math.max(level, b.level);
		return level;
	}

	/**
	 * long barracksId, byte soldierType, int num → 0x823D: byte result, then long coin, long food, BARRACK of that
	 * barracks. Results: 1 resources, 2 population full, 3 barracks full, 4 barracks level (or not its soldier).
	 */
	static void recruit(Req r) throws IOException {
		long barracksId = r.in.readLong();
		byte type = r.in.readByte();
		int num = r.in.readInt();
		Role role = r.role();
		DataOutputStream o = r.reply();
		Build b = role == null || role.fief == null ? null : byId(role.fief, barracksId);
		int[] s = SOLDIERS.get((int) type);
		if (b == null || s == null || num <= 0) {
			o.writeByte(5);
			return;
		}
		Work w = work(role.fief);
		long last = System.currentTimeMillis();
		int queued = 0;
		for (Train t : w.trains)
			if (t.barracks == b.id) {
				queued++;
				last = Math.max(last, t.start + t.total * t.single);
			}
		int result = 0;
		if (b.type != s[4] || b.level < s[5] || w.builds.containsKey(b))
			result = 4;
		else if (queued >= 1)
			result = 3;
		else if (population(w) + num * s[3] > role.populationMax())
			result = 2;
		else if (!pay(role, s, num))
			result = 1;
		o.writeByte(result);
		if (result != 0)
			return;
		Train t = new Train();
		t.id = r.area.state.nextId();
		t.barracks = b.id;
		t.type = type;
		t.total = num;
		t.start = last;
		t.single = Math.max(1, ms(s[2]));
		w.trains.add(t);
		o.writeLong(role.coin);
		o.writeLong(role.food);
		barrack(w, b.id, o);
	}

	/**
	 * long fiefId → 0x8248 (FiefManager.soldierAverageRecuitResult): byte result, long coin, long food, byte n × BARRACK.
	 * The fief's free population is shared evenly among its idle barracks, each recruiting the best soldier its type and
	 * level train, as far as the role can pay. Results as 0x123D: 1 resources, 2 population, 3 no idle barracks.
	 */
	static void averageRecruit(Req r) throws IOException {
		long fiefId = r.in.readLong();
		Role role = r.role();
		DataOutputStream o = r.reply();
		if (role == null || role.fief == null || role.fief.id != fiefId) {
			o.writeByte(5);
			return;
		}
		Work w = work(role.fief);
		Map<Build, Integer> best = new LinkedHashMap<>();
		for (Build b : role.fief.builds) {
			boolean idle = !w.builds.containsKey(b);
			for (Train t : w.trains)
				idle &= t.barracks != b.id;
			for (Map.Entry<Integer, int[]> e : SOLDIERS.entrySet())
				if (idle && b.type == e.getValue()[4] && b.level >= e.getValue()[5]
						&& (!best.containsKey(b) || SOLDIERS.get(best.get(b))[5] < e.getValue()[5]))
					best.put(b, e.getKey());
		}
		long free = role.populationMax() - population(w);
		int result = best.isEmpty() ? 3 : 0;
		Map<Build, Integer> nums = new LinkedHashMap<>();
		for (Map.Entry<Build, Integer> e : best.entrySet()) {
			int[] s = SOLDIERS.get(e.getValue());
			nums.put(e.getKey(), (int) Math.max(0, free / best.size() / s[3]));
			if (nums.get(e.getKey()) == 0)
				result = 2;
		}
		int[] cost = new int[2];
		for (Map.Entry<Build, Integer> e : nums.entrySet()) {
			cost[0] += SOLDIERS.get(best.get(e.getKey()))[0] * e.getValue();
			cost[1] += SOLDIERS.get(best.get(e.getKey()))[1] * e.getValue();
		}
		if (result == 0 && !pay(role, cost, 1))
			result = 1;
		o.writeByte(result);
		if (result != 0)
			return;
		o.writeLong(role.coin);
		o.writeLong(role.food);
		o.writeByte(nums.size());
		for (Map.Entry<Build, Integer> e : nums.entrySet()) {
			Train t = new Train();
			t.id = r.area.state.nextId();
			t.barracks = e.getKey().id;
			t.type = (byte) (int) best.get(e.getKey());
			t.total = e.getValue();
			t.start = System.currentTimeMillis();
			t.single = Math.max(1, ms(SOLDIERS.get(best.get(e.getKey()))[2]));
			w.trains.add(t);
			barrack(w, t.barracks, o);
		}
	}

	/**
	 * long fiefId → 0x8213 (FiefManager.fiefRemoveResult): byte 1 (弃封失败). The stand-in gives each role one fief, its
	 * seat, and a role without a fief would have nothing for the fief list the success answers with.
	 */
	static void abandon(Req r) throws IOException {
		r.in.readLong();
		r.reply().writeByte(1);
	}

	/**
	 * long fiefId, long collegeId, byte techType → 0x823F: byte result, then long coin, long food, TECH. Results:
	 * 1 resources, 2 another research running, 3 conditions (no such college or its level), 4 max level.
	 */
	static void research(Req r) throws IOException {
		long fiefId = r.in.readLong(), collegeId = r.in.readLong();
		byte type = r.in.readByte();
		Role role = r.role();
		DataOutputStream o = r.reply();
		Rec rec = TECHS.get((int) type);
		if (role == null || role.fief == null || role.fief.id != fiefId || rec == null) {
			o.writeByte(3);
			return;
		}
		Work w = work(role.fief);
		Build college = byId(role.fief, collegeId);
		long[] t = w.techs.computeIfAbsent(type, k -> new long[3]);
		int next = (int) t[0] + 1, result = 0;
		boolean running = false;
		for (long[] k : w.techs.values())
			running |= k[1] != 0;
		if (running)
			result = 2;
		else if (next > rec.lvMax || next > rec.costs.length)
			result = 4;
		else if (college == null || college.type != 3 || college.level == 0
				|| next <= rec.needs.length && buildLevel(role.fief, (byte) rec.needs[next - 1][0]) < rec.needs[next - 1][1])
			result = 3;
		else if (!pay(role, rec.costs[next - 1], 1))
			result = 1;
		o.writeByte(result);
		if (result != 0)
			return;
		t[1] = System.currentTimeMillis() + ms(rec.costs[next - 1][3]);
		t[2] = collegeId;
		o.writeLong(role.coin);
		o.writeLong(role.food);
		tech(role, type, o);
	}

	/** short techType (sent when a research has ended) → 0x8245: TECH, then byte effect type 0 (no role total changes). */
	static void techInfo(Req r) throws IOException {
		byte type = (byte) r.in.readShort();
		Role role = r.role();
		if (role == null || role.fief == null || !TECHS.containsKey((int) type))
			return;
		DataOutputStream o = r.reply();
		tech(role, type, o);
		o.writeByte(0);
	}

	/* ------------------------------ items, rename, move, wounded, buying ------------------------------ */

	/** Item ids by use type (Item.ACTTYPE_*): 0 speeds up a building or a research, 6 a recruiting, 7/8/9 add the coin, food, build-queue bonus. */
	static final short BUILD_SPEEDUP = 301, RECRUIT_SPEEDUP = 302;
	static final short BUILD_QUEUE = 303, COIN_ADD = 304, FOOD_ADD = 305;
	static final short[][] ACT_ITEMS = { { 0, BUILD_SPEEDUP }, { 6, RECRUIT_SPEEDUP }, { 7, COIN_ADD }, { 8, FOOD_ADD }, { 9, BUILD_QUEUE },
			{ 5, Generals.STAMINA_ITEM }, { Generals.COMMAND_TYPE, Generals.COMMAND_ITEM }, { 14, 21 }, { 15, 64 }, { 16, 66 } };
	/** The items FiefManager's buy panel sells (the fief's, the chat's horn, a general's 将神魂, stamina and command items (Generals), the role states' items (RoleInfo.ITEM_STATES)), laid out as Shop.GOODS {goodId, mall type, itemId, gold, silver}. */
	static final int[][] GOODS = { { 101, 0, BUILD_SPEEDUP, 10, 100 }, { 102, 0, RECRUIT_SPEEDUP, 10, 100 }, { 103, 0, BUILD_QUEUE, 20, 200 },
			{ 104, 0, COIN_ADD, 10, 100 }, { 105, 0, FOOD_ADD, 10, 100 }, { 106, 0, Social.HORN, 5, 50 },
			{ 107, 0, Generals.GROW_ITEM, 10, 100 }, { 108, 0, Generals.STAMINA_ITEM, 5, 50 }, { 109, 0, Generals.COMMAND_ITEM, 10, 100 },
			{ 110, 0, 21, 10, 100 }, { 111, 0, 64, 10, 100 }, { 112, 0, 66, 10, 100 } };
	/** How long a coin, food or build-queue item adds its bonus. */
	static final int QUEUE_SECONDS = 24 * 3600;
	/** Curing one wounded soldier: coin, or gold. */
	static final int CURE_COIN = 10, CURE_GOLD = 1;

	/** byte 0 → 0x8146 (Item.loadActItemLists): byte n, n x (byte useType, byte k, k x short itemId). */
	static void actItems(Req r) throws IOException {
		if (r.role() == null)
			return;
		DataOutputStream o = r.reply();
		o.writeByte(ACT_ITEMS.length);
		for (short[] a : ACT_ITEMS) {
			o.writeByte(a[0]);
			o.writeByte(a.length - 1);
			for (int i = 1; i < a.length; i++)
				o.writeShort(a[i]);
		}
	}

	/** Takes num of the item if it is one of the use type's and the role has them. */
	static boolean useItem(Role role, int actType, short item, int num) {
		boolean ofType = false;
		for (short[] a : ACT_ITEMS)
			for (int i = 1; i < a.length; i++)
				ofType |= a[0] == actType && a[i] == item;
		return ofType && Generals.take(role, item, num);
	}

	static Role owner(Req r, long fiefId) {
		Role role = r.role();
		return role == null || role.fief == null || role.fief.id != fiefId ? null : role;
	}

	/** long fiefId, long buildId, short itemId, short num → 0x8208: byte result (1 no item, 2 nothing running), DEPOT, long fiefId, BUILDS. */
	static void buildSpeedUp(Req r) throws IOException {
		Role role = owner(r, r.in.readLong());
		long buildId = r.in.readLong();
		short item = r.in.readShort(), num = r.in.readShort();
		DataOutputStream o = r.reply();
		Build b = role == null ? null : byId(role.fief, buildId);
		long[] job = b == null ? null : work(role.fief).builds.get(b);
		int result = job == null ? 2 : !useItem(role, 0, item, num) ? 1 : 0;
		o.writeByte(result);
		if (result != 0)
			return;
		job[0] = System.currentTimeMillis();
		Generals.depot(role, o);
		o.writeLong(role.fief.id);
		builds(role, o);
	}

	/** long fiefId, byte techType, short itemId, short num → 0x820B: byte result, DEPOT, TECH (finished). */
	static void techSpeedUp(Req r) throws IOException {
		Role role = owner(r, r.in.readLong());
		byte type = r.in.readByte();
		short item = r.in.readShort(), num = r.in.readShort();
		DataOutputStream o = r.reply();
		long[] t = role == null ? null : work(role.fief).techs.get(type);
		int result = t == null || t[1] == 0 ? 2 : !useItem(role, 0, item, num) ? 1 : 0;
		o.writeByte(result);
		if (result != 0)
			return;
		t[1] = System.currentTimeMillis();
		Generals.depot(role, o);
		tech(role, type, o);
	}

	static Train train(Work w, long barracksId, long queueId) {
		for (Train t : w.trains)
			if (t.barracks == barracksId && t.id == queueId)
				return t;
		return null;
	}

	/** long barracksId, long queueId, short itemId, short num → 0x8240: byte result, DEPOT, BARRACK, SOLDIERS, long population. */
	static void recruitSpeedUp(Req r) throws IOException {
		long barracksId = r.in.readLong(), queueId = r.in.readLong();
		short item = r.in.readShort(), num = r.in.readShort();
		Role role = r.role();
		DataOutputStream o = r.reply();
		Work w = role == null || role.fief == null ? null : work(role.fief);
		Train t = w == null ? null : train(w, barracksId, queueId);
		int result = t == null ? 2 : !useItem(role, 6, item, num) ? 1 : 0;
		o.writeByte(result);
		if (result != 0)
			return;
		t.start = System.currentTimeMillis() - t.total * t.single;
		work(role.fief);
		Generals.depot(role, o);
		barrack(w, barracksId, o);
		soldierInfo(role, o);
		o.writeLong(population(w));
	}

	/** long barracksId, long queueId → 0x8242: byte result, long coin, long food, BARRACK. The untrained part is paid back. */
	static void recruitCancel(Req r) throws IOException {
		long barracksId = r.in.readLong(), queueId = r.in.readLong();
		Role role = r.role();
		DataOutputStream o = r.reply();
		Work w = role == null || role.fief == null ? null : work(role.fief);
		Train t = w == null ? null : train(w, barracksId, queueId);
		o.writeByte(t == null ? 1 : 0);
		if (t == null)
			return;
		w.trains.remove(t);
		int[] s = SOLDIERS.get((int) t.type);
		role.coin += (long) s[0] * (t.total - t.paid);
		role.food += (long) s[1] * (t.total - t.paid);
		o.writeLong(role.coin);
		o.writeLong(role.food);
		barrack(w, barracksId, o);
	}

	/** byte techType → 0x8244: byte result, long coin, long food, TECH. The price of the level is paid back. */
	static void researchCancel(Req r) throws IOException {
		byte type = r.in.readByte();
		Role role = r.role();
		DataOutputStream o = r.reply();
		long[] t = role == null || role.fief == null ? null : work(role.fief).techs.get(type);
		o.writeByte(t == null || t[1] == 0 ? 1 : 0);
		if (t == null || t[1] == 0)
			return;
		t[1] = 0;
		int[] cost = TECHS.get((int) type).costs[(int) t[0]];
		role.coin += cost[0];
		role.food += cost[1];
		o.writeLong(role.coin);
		o.writeLong(role.food);
		tech(role, type, o);
	}

	/** long fiefId, UTF name → 0x820F: byte result (1 bad name), long fiefId, UTF name. */
	static void rename(Req r) throws IOException {
		Role role = owner(r, r.in.readLong());
		String name = r.in.readUTF();
		DataOutputStream o = r.reply();
		int result = role == null ? 3 : name.trim().length() < 2 || name.length() > 8 ? 1 : 0;
		o.writeByte(result);
		if (result != 0)
			return;
		role.fief.name = name;
		o.writeLong(role.fief.id);
		o.writeUTF(name);
	}

	/** long fiefId → 0x8210: byte result, byte n, n x (long cityId, UTF name): the other cities of the role's country. */
	static void moveCities(Req r) throws IOException {
		Role role = owner(r, r.in.readLong());
		DataOutputStream o = r.reply();
		o.writeByte(role == null ? 1 : 0);
		if (role == null)
			return;
		List<City> cities = new ArrayList<>();
		for (City c : r.area.cities)
			if (c.country == role.country && c != role.fief.city)
				cities.add(c);
		o.writeByte(cities.size());
		for (City c : cities) {
			o.writeLong(c.id);
			o.writeUTF(c.name);
		}
	}

	/** long fiefId, long cityId → 0x8212: byte result (2 the fief's own city, 3 not the role's country), FIEFLIST. */
	static void move(Req r) throws IOException {
		Role role = owner(r, r.in.readLong());
		long cityId = r.in.readLong();
		City city = null;
		for (City c : r.area.cities)
			if (c.id == cityId)
				city = c;
		int result = role == null || city == null ? 5 : city == role.fief.city ? 2 : city.country != role.country ? 3 : 0;
		DataOutputStream o = r.reply();
		o.writeByte(result);
		if (result != 0)
			return;
		role.fief.city = city;
		o.writeByte(Game.FIEF_BUILD_MAX);
		o.writeByte(1);
		o.writeLong(role.fief.id);
		Game.fief(role, o);
	}

	/** long fiefId, byte soldierType, int num → 0x822B: byte result, long population, SOLDIERS; wounded → 0x8232: byte result, SOLDIERS. */
	static void dissolve(Req r, boolean hurt) throws IOException {
		Role role = owner(r, r.in.readLong());
		byte type = r.in.readByte();
		int num = r.in.readInt();
		DataOutputStream o = r.reply();
		Work w = role == null ? null : work(role.fief);
		Map<Byte, Integer> m = w == null ? null : hurt ? w.hurt : w.soldiers;
		int have = m == null ? 0 : m.getOrDefault(type, 0);
		o.writeByte(num <= 0 || num > have ? 1 : 0);
		if (num <= 0 || num > have)
			return;
		m.put(type, have - num);
		if (!hurt)
			o.writeLong(population(w));
		soldierInfo(role, o);
	}

	/** Wounded soldiers of the type a battle of the role's armies left (Armies.fight) join its fief's wounded. */
	static void wound(Role role, byte type, int num) {
		if (num > 0)
			work(role.fief).hurt.merge(type, num, Integer::sum);
	}

	/** long fiefId → 0x8231: byte 0, int coin, int gold per soldier cured. */
	static void curePrice(Req r) throws IOException {
		Role role = owner(r, r.in.readLong());
		DataOutputStream o = r.reply();
		o.writeByte(role == null ? 1 : 0);
		if (role == null)
			return;
		o.writeInt(CURE_COIN);
		o.writeInt(CURE_GOLD);
	}

	/** long fiefId, byte soldierType, int num, byte payType (0 coin, 1 gold) → 0x8230: byte result (1 coin, 2 gold), long coin, long gold, SOLDIERS. */
	static void cure(Req r) throws IOException {
		Role role = owner(r, r.in.readLong());
		byte type = r.in.readByte();
		int num = r.in.readInt();
		boolean gold = r.in.readByte() == 1;
		DataOutputStream o = r.reply();
		Work w = role == null ? null : work(role.fief);
		int have = w == null ? 0 : w.hurt.getOrDefault(type, 0);
		long price = (long) num * (gold ? CURE_GOLD : CURE_COIN);
		if (role != null)
			role.settle();
		int result = num <= 0 || num > have ? 3 : price > (gold ? role.gold : role.coin) ? (gold ? 2 : 1) : 0;
		o.writeByte(result);
		if (result != 0)
			return;
		if (gold)
			Shop.spendGold(role, price);
		else
			role.coin -= price;
		w.hurt.put(type, have - num);
		w.soldiers.merge(type, num, Integer::sum);
		o.writeLong(role.coin);
		o.writeLong(role.gold);
		soldierInfo(role, o);
	}

	/** The good {goodId, mall type, itemId, gold, silver} first sold for the item, or with the id. */
	static int[] good(int itemId, long goodId) {
		for (int[][] list : new int[][][] { Shop.GOODS, GOODS })
			for (int[] g : list)
				if (itemId >= 0 ? g[2] == itemId : g[0] == goodId)
					return g;
		return null;
	}

	/** short itemId → 0x8100: byte 0, byte n, n x (long goodId, short itemId, int stage, short gold, short silver). */
	static void goods(Req r) throws IOException {
		int[] g = good(r.in.readShort(), 0);
		if (r.role() == null)
			return;
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeByte(g == null ? 0 : 1);
		if (g == null)
			return;
		o.writeLong(g[0]);
		o.writeShort(g[2]);
		o.writeInt(0);
		o.writeShort(g[3]);
		o.writeShort(g[4]);
	}

	/**
	 * long goodId, short count, byte payType (0 gold, 1 silver) → 0x8102: byte result (1 gold, 2 silver, 3 not sold so),
	 * DEPOT. The phone's HD mall buys its goods here too; gold paid counts as spent (Shop.buy).
	 */
	static void buy(Req r) throws IOException {
		int[] g = good(-1, r.in.readLong());
		int count = r.in.readShort();
		boolean silver = r.in.readByte() == 1;
		Role role = r.role();
		if (role == null)
			return;
		long price = g == null ? 0 : (long) count * g[silver ? 4 : 3];
		int result = g == null || count < 1 || count > 100 ? 4 : price == 0 ? 3 : price > (silver ? role.silver : role.gold) ? (silver ? 2 : 1) : 0;
		DataOutputStream o = r.reply();
		o.writeByte(result);
		if (result != 0)
			return;
		if (silver)
			role.silver -= price;
		else {
			Shop.spendGold(role, price);
		}
		role.items.merge((short) g[2], (short) count, (a, b) -> (short) (a + b));
		Generals.depot(role, o);
	}

	/** Fief.flushFiefState: the coin, food and build-queue bonuses, each value, ms left, item use type. */
	static void state(Role role, DataOutputStream o) throws IOException {
		for (byte[][] bonus : Game.BONUSES) {
			o.writeByte(bonus.length);
			for (byte[] b : bonus) {
				o.writeByte(b[0]);
				o.writeLong(bonusLeft(role, b));
				o.writeByte(b[1]);
			}
		}
	}

	static long bonusLeft(Role role, byte[] bonus) {
		return Math.max(0, work(role.fief).bonuses.getOrDefault(bonus, 0L) - System.currentTimeMillis());
	}

	/** The percent the running bonuses of the group (0 coin, 1 food) add to the fief's yield. */
	static int bonus(Role role, int group) {
		int n = 0;
		for (byte[] b : Game.BONUSES[group])
			n += role.fief != null && bonusLeft(role, b) > 0 ? b[0] : 0;
		return n;
	}

	/** Buildings that may be worked on at once: 1, or the queue bonus's value while it lasts. */
	static int queueMax(Role role) {
		byte[] b = Game.BONUSES[2][0];
		return bonusLeft(role, b) > 0 ? b[0] : 1;
	}

	/**
	 * long fiefId, short itemId, short num → 0x8202 / 0x8204 / 0x8206: byte result (1 no item), DEPOT, long fiefId,
	 * STATE. The first coin, food or build-queue bonus (Game.BONUSES[bonus]) lasts longer by QUEUE_SECONDS per item.
	 */
	static void stateItem(Req r, int actType, int bonus) throws IOException {
		Role role = owner(r, r.in.readLong());
		short item = r.in.readShort(), num = r.in.readShort();
		DataOutputStream o = r.reply();
		int result = role == null ? 2 : !useItem(role, actType, item, num) ? 1 : 0;
		o.writeByte(result);
		if (result != 0)
			return;
		byte[] b = Game.BONUSES[bonus][0];
		long now = System.currentTimeMillis();
		work(role.fief).bonuses.put(b, now + bonusLeft(role, b) + num * ms(QUEUE_SECONDS));
		Generals.depot(role, o);
		o.writeLong(role.fief.id);
		state(role, o);
	}
}
