// Fief management of the server stand-in (server.GameServer) for valneRen.game.FiefManager: building, upgrading
// and demolishing, soldier recruiting and tech research (/work/notes/protocol-FiefManager.md). Costs, times and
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
	}

	/** A table record: per level {coin, food, population, seconds}, and the building (type, level) it needs. */
	static final class Rec {
		int lvMax;
		int[][] costs = new int[0][], needs = new int[0][];
	}

	/** Soldier records: {coin, food, seconds, population, barracks type, barracks level}. */
	static final Map<Integer, Rec> BUILDS = new HashMap<>(), TECHS = new HashMap<>();
	static final Map<Integer, int[]> SOLDIERS = new HashMap<>();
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
				in.readUTF();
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
		final Map<Byte, Integer> soldiers = new TreeMap<>();
		final List<Train> trains = new ArrayList<>();
		final Map<Byte, long[]> techs = new TreeMap<>();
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
		Map<Byte, Integer> s = work(role.fief).soldiers;
		o.writeByte(s.size());
		for (Map.Entry<Byte, Integer> e : s.entrySet()) {
			o.writeByte(e.getKey());
			o.writeInt(e.getValue());
		}
		o.writeByte(0);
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

	/** Barracks.loadBarrack: op 0 (no queue) or 1 with the queues of that building. */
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
			o.writeByte(t.start <= now ? 1 : 0);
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
			else if (w.builds.size() >= 1)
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
}
