// Battlefield contests of the server stand-in (server.GameServer): hurdles (0x1900..0x1908; the rest after a lost
// attempt ended for gold 0x190A, today's results 0x190C) and the city grab (list 0x190E, a city's defenders 0x1910,
// its grab 0x1912, reports 0x1914, rules 0x1918), copies (0x1938, 0x1930, 0x193E; records 0x193C; the group
// sections' teams 0x1932, 0x1934, 0x1936, 0x193A, 0x193B), the armies sent to a hurdle guard or a copy (0x1520/0x1522
// with action 11/14; every other action goes on to Armies), arena (0x6260, 0x6268, 0x626A, 0x626E; ranking 0x6262,
// shop 0x6264, challenges, cooldown and opponents 0x626C, strategy 0x6270, records read 0x6261), escort (0x6273,
// 0x6274, 0x6276; rules 0x6275, keys bought 0x6277), GGZJ (0x6410..0x6413), challenge (0x6330, its tasks 0x6331, 0x6332) and its sign-up
// (0x1921, 0x1923, 0x1925), battle simulator (0x640D); the fights these decide, played through the battle info
// (0x1702 as Armies writes it; 0x1707 for the simulator); the report mails of the armies' fights (0x1114 for a
// report, other mail goes on to Social; their course 0x111D, from the battlefield 0x1916; replay 0x1707). Each
// role's progress is kept here, keyed by the role.
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class Contests {
	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x1900, Contests::hurdleInfo);
		h.put(0x1902, Contests::hurdleUnread);
		h.put(0x1904, Contests::hurdleLevels);
		h.put(0x1906, Contests::hurdleDetail);
		h.put(0x1908, Contests::hurdleSelect);
		h.put(0x190A, Contests::hurdleGold);
		h.put(0x190C, Contests::hurdleToday);
		h.put(0x190E, Contests::grabCities);
		h.put(0x1910, Contests::grabDetail);
		h.put(0x1912, Contests::grabBattle);
		h.put(0x1914, Contests::grabReports);
		h.put(0x1916, Contests::combat);
		h.put(0x1918, Contests::grabRules);
		h.put(0x1938, Contests::copyStatus);
		h.put(0x1930, Contests::copyChapters);
		h.put(0x193E, Contests::copyResult);
		h.put(0x193C, Contests::copyRecords);
		h.put(0x1932, Contests::copyTeams);
		h.put(0x1934, Contests::copyJoin);
		h.put(0x1936, Contests::copyTeam);
		h.put(0x193A, Contests::copyLeave);
		h.put(0x193B, Contests::copyStart);
		h.put(0x1520, r -> copyOr(r, Armies::preTip));
		h.put(0x1522, r -> copyOr(r, Armies::send));
		h.put(0x6260, Contests::arena);
		h.put(0x626E, Contests::arenaBattle);
		h.put(0x6268, Contests::arenaSoldiers);
		h.put(0x626A, Contests::arenaLineUp);
		h.put(0x6261, Contests::arenaReadAll);
		h.put(0x6262, Contests::arenaTop);
		h.put(0x6264, Contests::arenaShop);
		h.put(0x626C, Contests::arenaTimes);
		h.put(0x6270, Contests::arenaStrategy);
		h.put(0x6273, Contests::escorts);
		h.put(0x6274, Contests::myEscorts);
		h.put(0x6276, Contests::escort);
		h.put(0x6275, Contests::escortRules);
		h.put(0x6277, Contests::escortKeys);
		h.put(0x6410, Contests::ggzj);
		h.put(0x6411, Contests::ggzjRoll);
		h.put(0x6412, Contests::ggzjConfirm);
		h.put(0x6413, Contests::ggzjCancel);
		h.put(0x6330, Contests::challenge);
		h.put(0x6331, Contests::taskDetail);
		for (long id = TREND; id <= ASSIST; id++)
			Shop.TAKE_AWARDS.put(id, Contests::challengeAward);
		h.put(0x1921, Contests::signUpTargets);
		h.put(0x1923, Contests::signUpRoles);
		h.put(0x1925, Contests::signUp);
		h.put(0x640D, Contests::simulate);
		h.put(0x193D, Contests::copyFight);
		h.put(0x1702, Contests::battle);
		h.put(0x1707, Contests::replay);
		h.put(0x1114, Contests::readReport);
		h.put(0x111D, Contests::combat);
	}

	/* ------------------------------ battle reports ------------------------------ */

	/** Report mails of the armies' fights: mail id (the fight's id) → {the fight, its target's name}. */
	static final Map<Long, Object[]> REPORTS = new java.util.concurrent.ConcurrentHashMap<>();
	/**
	 * The arena's fights, kept as REPORTS are: record id (the fight's id, which the record's 战报 asks for with 0x1114)
	 * → {the fight, the opponent's name}. No mail and no credit: they are not the armies' fights.
	 */
	static final Map<Long, Object[]> ARENA_REPORTS = new java.util.concurrent.ConcurrentHashMap<>();
	/** MessageManage's mail type of a battle report. */
	static final byte REPORT = 16;

	/** An army's fight (Armies.marches): its report mail in the role's inbox (Social), the fight kept for the replay. */
	static void report(Role role, Armies.Battle b, String aim) {
		REPORTS.put(b.id, new Object[] { b, aim });
		synchronized (Social.class) {
			Social.box(role).inbox.add(new Social.Mail(b.id, REPORT, role, "攻打" + aim + "战报", ""));
		}
	}

	/** A fight's report by its id: {battle, aim}, a role's (REPORTS) or an arena record's (ARENA_REPORTS); null for none. */
	static Object[] report(long id) {
		return REPORTS.containsKey(id) ? REPORTS.get(id) : ARENA_REPORTS.get(id);
	}

	/**
	 * long id → 0x8114 for a report (MessageManage.loadMsgInfo, type 16): byte 0, long id, byte 0 (attack), UTF target,
	 * UTF result, byte n × UTF the general taken, byte n × UTF the own general taken, int killed [byte n × (short
	 * soldier type, short killed)], int lost [byte n × (short type, short dead), byte n × (short type, short wounded)],
	 * UTF "" (spoils), byte 0 (roles), boolean false; the same for an arena record's fight (ARENA_REPORTS, asked for by
	 * the record's 战报 and read by MessageManage.loadArenaInfo). Other mail: Social.
	 */
	static void readReport(Req r) throws IOException {
		r.in.mark(8);
		long id = r.in.readLong();
		Object[] rep = report(id);
		Role role = r.role();
		if (rep == null || role == null) {
			r.in.reset();
			Social.readMail(r);
			return;
		}
		Armies.Battle b = (Armies.Battle) rep[0];
		Social.Mail m = Social.find(Social.box(role).inbox, b.id);
		if (m != null)
			m.read = true;
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeLong(b.id);
		o.writeByte(0);
		o.writeUTF((String) rep[1]);
		o.writeUTF(b.winner == 0 ? "我军胜利!" : "我军失败!");
		for (String taken : b.taken) {
			o.writeByte(taken == null ? 0 : 1);
			if (taken != null)
				o.writeUTF(taken);
		}
		losses(b.sides[1], o, false);
		if (losses(b.sides[0], o, true)) {
			o.writeByte(b.sides[0].size());
			for (Armies.Fighter f : b.sides[0]) {
				o.writeShort(f.soldierType);
				o.writeShort(Armies.wounded(f.start - f.soldiers));
			}
		}
		o.writeUTF("");
		o.writeByte(0);
		o.writeBoolean(false);
	}

	/** int lost, and when above 0 byte n × (short soldier type, short lost, or only the dead) of the side's fighters. */
	static boolean losses(List<Armies.Fighter> side, DataOutputStream o, boolean dead) throws IOException {
		int lost = 0;
		for (Armies.Fighter f : side)
			lost += f.start - f.soldiers;
		o.writeInt(lost);
		if (lost > 0) {
			o.writeByte(side.size());
			for (Armies.Fighter f : side) {
				int n = f.start - f.soldiers;
				o.writeShort(f.soldierType);
				o.writeShort(dead ? n - Armies.wounded(n) : n);
			}
		}
		return lost > 0;
	}

	/**
	 * long mailId, short page → 0x811D, or 0x8916 for 0x1916 (MessageManage.reqCheckCourseOfCombatResult): byte 0, long
	 * mailId, int lines, short pages, short page, int first line, byte n × UTF: the report's fight told command by
	 * command, 20 lines a page (an arena record's fight too, ARENA_REPORTS); byte 1 for no such report.
	 */
	static void combat(Req r) throws IOException {
		long id = r.in.readLong();
		int page = r.in.readShort();
		Object[] rep = report(id);
		DataOutputStream o = r.reply();
		if (rep == null) {
			o.writeByte(1);
			return;
		}
		List<String> lines = tell((Armies.Battle) rep[0]);
		int pages = Math.max(1, (lines.size() + 19) / 20);
		page = Math.max(1, Math.min(pages, page));
		int from = (page - 1) * 20, n = Math.max(0, Math.min(20, lines.size() - from));
		o.writeByte(0);
		o.writeLong(id);
		o.writeInt(lines.size());
		o.writeShort(pages);
		o.writeShort(page);
		o.writeInt(from);
		o.writeByte(n);
		for (int i = from; i < from + n; i++)
			o.writeUTF(lines.get(i));
	}

	/** The fight's commands (Armies.fight: 6 attack, 5 leave, 7 end) as lines. */
	static List<String> tell(Armies.Battle b) throws IOException {
		Map<Long, String> names = new HashMap<>();
		for (List<Armies.Fighter> side : b.sides)
			for (Armies.Fighter f : side)
				names.put(f.id, f.name);
		List<String> l = new ArrayList<>();
		DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(b.cmds.toByteArray()));
		for (int i = 0; i < b.cmdCount; i++) {
			byte type = in.readByte();
			in.readInt();
			if (type == 6) {
				in.readByte();
				String att = names.get(in.readLong());
				in.readShort();
				in.readByte();
				String def = names.get(in.readLong());
				in.readShort();
				in.readInt();
				l.add(att + "攻击" + def + "，" + def + "剩余" + in.readInt() + "兵");
			} else if (type == 5) {
				l.add(names.get(in.readLong()) + "兵败离场");
				in.readByte();
			} else if (type == 7)
				l.add(in.readByte() == 0 ? "进攻方胜利" : "防守方胜利");
		}
		return l;
	}

	/* ------------------------------ fights ------------------------------ */

	/** The fights decided here, by id (Armies.Battle: both sides and the commands). */
	static final Map<Long, Armies.Battle> FIGHTS = new java.util.concurrent.ConcurrentHashMap<>();

	/** When the fight's end command is played (Armies.cmd: a command's time + 1000 is the length). */
	static long end(Armies.Battle b) {
		return b.start + b.length - 1000;
	}

	/** A fight between the sides from now on, kept in FIGHTS. */
	static Armies.Battle fight(Area area, List<Armies.Fighter> att, List<Armies.Fighter> def) {
		Armies.Battle b = Armies.fight(area.state.nextId(), System.currentTimeMillis(), att, def);
		FIGHTS.put(b.id, b);
		return b;
	}

	/** The role's generals as fighters, with their soldiers. */
	static List<Armies.Fighter> fighters(Area area, List<General> gs) {
		List<Armies.Fighter> l = new ArrayList<>();
		for (General g : gs) {
			Armies.Troop t = Armies.troop(area, g);
			l.add(new Armies.Fighter(g.id, g.name, t.soldierType, t.soldiers, g));
		}
		return l;
	}

	/** byte style, long id → 0x8702: a fight of FIGHTS as Armies writes it while it lasts, byte 1 after; others go on to Armies. */
	static void battle(Req r) throws IOException {
		r.in.mark(9);
		byte style = r.in.readByte();
		Armies.Battle b = FIGHTS.get(r.in.readLong());
		if (b == null) {
			r.in.reset();
			Armies.battle(r);
			return;
		}
		DataOutputStream o = r.reply();
		long now = System.currentTimeMillis();
		if (now > end(b)) {
			o.writeByte(1);
			o.writeBoolean(false);
			return;
		}
		Armies.field(o, b, style, (int) (now - b.start));
	}

	/**
	 * byte style (4 first, 5 follow-up), long id (a fight of FIGHTS or a report mail's), … → 0x8707 (Fight.loadBatBattleInfo162): byte 0; the layout (cmd 4,
	 * fight type 0, side 0, battle id, from its start, no march, no ready area, each side's battle area empty in rows of
	 * five); the fighters entering (cmd 1 the move area with name, guanhuan, soldier type, skin, soldiers, as read out of
	 * the force guide; cmd 3 their place), the
	 * fight's commands, long its length. A follow-up gets no layout and no commands; an unknown id byte 4.
	 */
	static void replay(Req r) throws IOException {
		byte style = r.in.readByte();
		long id = r.in.readLong();
		Armies.Battle b = REPORTS.containsKey(id) ? (Armies.Battle) REPORTS.get(id)[0] : FIGHTS.get(id);
		DataOutputStream o = r.reply();
		if (b == null) {
			o.writeByte(4);
			return;
		}
		o.writeByte(0);
		o.writeByte(style == 4 ? 4 : 0);
		o.writeShort(0);
		o.writeBoolean(false);
		if (style == 4) {
			o.writeByte(0);
			o.writeLong(b.id);
			o.writeInt(0);
			o.writeShort(0);
			o.writeShort(0);
			o.writeByte(0);
			o.writeByte(0);
			for (List<Armies.Fighter> side : b.sides) {
				o.writeByte(Math.max(1, (side.size() + 4) / 5));
				for (int row = 0; row < Math.max(1, (side.size() + 4) / 5); row++) {
					o.writeByte(5);
					for (int k = 0; k < 5; k++)
						o.writeLong(-1);
				}
			}
			o.writeShort(2 * (b.sides[0].size() + b.sides[1].size()) + b.cmdCount);
			for (int s = 0; s < 2; s++)
				for (int i = 0; i < b.sides[s].size(); i++) {
					Armies.Fighter f = b.sides[s].get(i);
					o.writeByte(1);
					o.writeInt(0);
					o.writeLong(f.id);
					o.writeByte(s);
					o.writeUTF(f.name);
					o.writeShort(0); // guanhuan
					o.writeShort(f.soldierType);
					o.writeByte(0); // skin
					o.writeInt(f.start);
					o.writeBoolean(false);
					o.writeInt(0); // move time
					o.writeShort(Armies.ROUND_MS); // attack wait
					o.writeShort(0); // stars
					o.writeByte(3);
					o.writeInt(0);
					o.writeLong(f.id);
					o.writeByte(s);
					o.writeByte(i % 5);
					o.writeByte(i / 5);
				}
			b.cmds.writeTo(o);
		} else
			o.writeShort(0);
		o.writeLong(b.length);
	}

	/** Per role: chosen hurdle (-1 none) and the guard reached; attempts left today; copy status and stars. */
	static final class Progress {
		int hurdle = -1, guard, hurdleLeft = 3, fightHurdle, fightGuard;
		Armies.Battle hurdleFight;
		/** End of the rest after a lost attempt; today's attempts, each its guard fights {fight, hurdle, guard, generals}. */
		long hurdleRest;
		final List<List<Object[]>> hurdleDay = new ArrayList<>();
		byte copyStatus;
		short copySection;
		int copyLoss, copyEnemyLoss;
		boolean copyFirst;
		Armies.Battle copyFight;
		Role copyRole;
		Area copyArea;
		/** The group copy team the role is in (null none). */
		Team team;
		final Map<Short, Byte> stars = new HashMap<>();
		int rank, vsTimes = 5, ggzjBox, ggzjRolls = 5, ggzjState = DONE, escortKeys = 3;
		/** GGZJ: the task of the task box the piece is on (GGZJ_TASKS' kind), what the role had done of it on coming there, task boxes reached. */
		int ggzjTask;
		long ggzjTaskFrom;
		int ggzjTasks;
		/** Arena records, newest first: {won, ranks gained, opponent, id, read}. */
		final List<Object[]> arenaRecords = new ArrayList<>();
		long[][][] arenaTeams;
		/** Arena: the strategy of each team (0 attack, 1 defence), coin, challenges bought, end of the cooldown, the shop. */
		final byte[] strategies = new byte[2];
		int arenaCoin, vsBought, shopRefreshes;
		long cooldownEnd;
		/** The opponents' ranks a refresh drew (null: the three ranks above). */
		int[] opponents;
		/** The shop's grids: index in ARENA_GOODS, bought. */
		int[][] shop;
	}

	static final Map<Role, Progress> PROGRESS = new HashMap<>();

	static Progress of(Role role) {
		return PROGRESS.computeIfAbsent(role, k -> new Progress());
	}

	/* ------------------------------ hurdles ------------------------------ */

	/** The ten hurdles the screen shows: {name, role level needed}; five guards each, id = hurdle * 10 + guard + 1. */
	static final String[][] HURDLES = { { "黄巾之乱", "1" }, { "讨伐董卓", "10" }, { "界桥之战", "20" }, { "徐州之战", "30" },
			{ "官渡之战", "40" }, { "长坂之战", "50" }, { "赤壁之战", "60" }, { "潼关之战", "70" }, { "汉中之战", "80" }, { "夷陵之战", "90" } };
	static final String[] GUARDS = { "先锋", "副将", "偏将", "大将", "主帅" };

	static short guardId(int hurdle, int guard) {
		return (short) (hurdle * 10 + guard + 1);
	}

	/** After a lost attempt the role rests HURDLE_REST ms before the next, or pays HURDLE_GOLD to go on at once. */
	static final long HURDLE_REST = 30 * 60000L;
	static final int HURDLE_GOLD = 10;

	static long rest(Progress p) {
		return Math.max(0, p.hurdleRest - System.currentTimeMillis());
	}

	/**
	 * → 0x8900: long fightId (-1 none), byte state (0 resting, 1 open, 3 a fight being played, 4 no attempt left), byte
	 * attempts left, byte attempts used, byte vip auto (0), boolean unread report; in state 0 long ms of rest left, int
	 * HURDLE_GOLD; in state 3 the fight's hurdle and guard, byte level, UTF hurdle name; else long hurdleId (-1 none),
	 * short guardId (-1 none).
	 */
	static void hurdleInfo(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = of(role);
		boolean fighting = hurdleFighting(p);
		DataOutputStream o = r.reply();
		o.writeLong(fighting ? p.hurdleFight.id : -1);
		boolean resting = !fighting && p.hurdleLeft > 0 && rest(p) > 0;
		o.writeByte(fighting ? 3 : p.hurdleLeft <= 0 ? 4 : resting ? 0 : 1);
		o.writeByte(p.hurdleLeft);
		o.writeByte(3 - p.hurdleLeft);
		o.writeByte(0);
		o.writeBoolean(false);
		if (resting) {
			o.writeLong(rest(p));
			o.writeInt(HURDLE_GOLD);
			return;
		}
		if (fighting) {
			o.writeLong(p.fightHurdle + 1);
			o.writeShort(guardId(p.fightHurdle, p.fightGuard));
			o.writeByte(Integer.parseInt(HURDLES[p.fightHurdle][1]));
			o.writeUTF(HURDLES[p.fightHurdle][0]);
			return;
		}
		o.writeLong(p.hurdle < 0 ? -1 : p.hurdle + 1);
		o.writeShort(p.hurdle < 0 ? -1 : guardId(p.hurdle, p.guard));
	}

	/** → 0x8902: byte -1 (no unread report). */
	static void hurdleUnread(Req r) throws IOException {
		r.reply().writeByte(-1);
	}

	/** → 0x8904: int n × (long id, byte level, UTF name, int 5 × (short guardId, UTF guardName)). */
	static void hurdleLevels(Req r) throws IOException {
		DataOutputStream o = r.reply();
		o.writeInt(HURDLES.length);
		for (int i = 0; i < HURDLES.length; i++) {
			o.writeLong(i + 1);
			o.writeByte(Integer.parseInt(HURDLES[i][1]));
			o.writeUTF(HURDLES[i][0]);
			o.writeInt(GUARDS.length);
			for (int g = 0; g < GUARDS.length; g++) {
				o.writeShort(guardId(i, g));
				o.writeUTF(HURDLES[i][0] + GUARDS[g]);
			}
		}
	}

	/**
	 * int level (the hurdle's level) → 0x8908: int result (1 chosen), UTF message, long hurdleId, short guardId.
	 * Refused: level too low, or another hurdle is half done.
	 */
	static void hurdleSelect(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int level = r.in.readInt(), h = -1;
		for (int i = 0; i < HURDLES.length; i++)
			if (Integer.parseInt(HURDLES[i][1]) == level)
				h = i;
		Progress p = of(role);
		String msg = h < 0 ? "关卡不存在" : role.level < level ? "等级不足" + level + "级，不能挑战该关卡"
				: p.hurdle >= 0 && p.hurdle != h && p.guard > 0 ? "当前有未完成闯关" : "";
		DataOutputStream o = r.reply();
		o.writeInt(msg.isEmpty() ? 1 : 0);
		o.writeUTF(msg);
		if (msg.isEmpty()) {
			if (p.hurdle != h)
				p.guard = 0;
			p.hurdle = h;
			o.writeLong(h + 1);
			o.writeShort(guardId(h, p.guard));
		}
	}

	/**
	 * → 0x8906: byte -1 when no hurdle is chosen; else byte 0, short guardId, UTF hurdle, UTF guard, int n ×
	 * (UTF general, short rank, int head, int level, UTF soldier, int soldiers).
	 */
	static void hurdleDetail(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = of(role);
		DataOutputStream o = r.reply();
		if (p.hurdle < 0) {
			o.writeByte(-1);
			return;
		}
		o.writeByte(0);
		o.writeShort(guardId(p.hurdle, p.guard));
		o.writeUTF(HURDLES[p.hurdle][0]);
		o.writeUTF(HURDLES[p.hurdle][0] + GUARDS[p.guard]);
		int level = Integer.parseInt(HURDLES[p.hurdle][1]) + p.guard;
		o.writeInt(2); // two generals share the guard's soldiers
		for (int i = 0; i < 2; i++) {
			o.writeUTF(GUARDS[p.guard] + (i + 1));
			o.writeShort(0);
			o.writeInt(i);
			o.writeInt(level);
			o.writeUTF("步兵");
			o.writeInt(guardSoldiers(p) / 2);
		}
	}

	/**
	 * byte 0 → 0x890A (BattleField.reqHurdleUseGoldResult): int result (0 the rest is over, 1 no rest to end, 2 too little
	 * gold), UTF message, long gold. HURDLE_GOLD ends the rest after a lost attempt.
	 */
	static void hurdleGold(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = of(role);
		int result = p.hurdleLeft <= 0 || rest(p) == 0 ? 1 : role.gold < HURDLE_GOLD ? 2 : 0;
		if (result == 0) {
			Shop.spendGold(role, HURDLE_GOLD);
			p.hurdleRest = 0;
		}
		DataOutputStream o = r.reply();
		o.writeInt(result);
		o.writeUTF(new String[] { "闯关已开启", "无需花费黄金", "黄金不足" }[result]);
		o.writeLong(role.gold);
	}

	/**
	 * byte 0 → 0x890C (BattleField.reqHurdleMailResult): int -1 when no guard was fought today; else int 0, int n
	 * attempts × (int m fights × (long fightId (its course: 0x1916), UTF hurdle, UTF 胜利/失败, UTF hurdle, UTF guard,
	 * UTF award, int k × UTF general sent)).
	 */
	static void hurdleToday(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		List<List<Object[]>> day = new ArrayList<>();
		for (List<Object[]> attempt : of(role).hurdleDay)
			if (attempt != null)
				day.add(attempt);
		DataOutputStream o = r.reply();
		o.writeInt(day.isEmpty() ? -1 : 0);
		if (day.isEmpty())
			return;
		o.writeInt(day.size());
		for (List<Object[]> attempt : day) {
			o.writeInt(attempt.size());
			for (Object[] f : attempt) {
				Armies.Battle b = (Armies.Battle) f[0];
				o.writeLong(b.id);
				o.writeUTF((String) f[1]);
				o.writeUTF(b.winner == 0 ? "胜利" : "失败");
				o.writeUTF((String) f[1]);
				o.writeUTF((String) f[2]);
				o.writeUTF("无");
				@SuppressWarnings("unchecked")
				List<String> names = (List<String>) f[3];
				o.writeInt(names.size());
				for (String n : names)
					o.writeUTF(n);
			}
		}
	}

	/** A grab city's wall; the generals of its garrison on a page of its detail. */
	static final int GRAB_WALL = 10000, GRAB_PAGE = 10;

	/** Every city of the area is at peace (state 1) until its grab opens at the next full hour: byte state, long ms until then. */
	static void grabState(DataOutputStream o) throws IOException {
		o.writeByte(1);
		o.writeLong(3600000 - System.currentTimeMillis() % 3600000);
	}

	static City grabCity(Req r, long id) {
		for (City c : r.area.cities)
			if (c.id == id)
				return c;
		return null;
	}

	/**
	 * → 0x890E (city grab): int 0, int n × (long cityId, short index, UTF name with its kind, byte minLevel 1,
	 * byte maxLevel 100, long wall, the grab state).
	 */
	static void grabCities(Req r) throws IOException {
		if (r.role() == null)
			return;
		DataOutputStream o = r.reply();
		o.writeInt(0);
		o.writeInt(r.area.cities.size());
		for (int i = 0; i < r.area.cities.size(); i++) {
			City c = r.area.cities.get(i);
			o.writeLong(c.id);
			o.writeShort(i);
			o.writeUTF(c.name + (c.type == City.CAPITAL ? "都城" : "州城"));
			o.writeByte(1);
			o.writeByte(100);
			o.writeLong(GRAB_WALL);
			grabState(o);
		}
	}

	/**
	 * long cityId, short page → 0x8910 (BattleField.respGrabCityDetailResult): int 1 (no such city), or int 0, long
	 * cityId, the grab state, short page, short pages, int n × (UTF general, short halo 0, int head, int level, UTF
	 * soldier, long soldiers): the page of the city's garrison (Cities), its defenders.
	 */
	static void grabDetail(Req r) throws IOException {
		if (r.role() == null)
			return;
		City c = grabCity(r, r.in.readLong());
		int page = r.in.readShort();
		DataOutputStream o = r.reply();
		o.writeInt(c == null ? 1 : 0);
		if (c == null)
			return;
		List<General> gs = Cities.garrison(c);
		int pages = Math.max(1, (gs.size() + GRAB_PAGE - 1) / GRAB_PAGE);
		page = Math.max(1, Math.min(pages, page));
		int from = (page - 1) * GRAB_PAGE, n = Math.min(GRAB_PAGE, gs.size() - from);
		o.writeLong(c.id);
		grabState(o);
		o.writeShort(page);
		o.writeShort(pages);
		o.writeInt(n);
		for (General g : gs.subList(from, from + n)) {
			Armies.Troop t = Armies.troop(r.area, g);
			o.writeUTF(g.name);
			o.writeShort(0);
			o.writeInt(g.head);
			o.writeInt(g.level);
			o.writeUTF(Fiefs.SOLDIER_NAMES.getOrDefault((int) t.soldierType, ""));
			o.writeLong(t.soldiers);
		}
	}

	/**
	 * long cityId → 0x8912 (BattleField.reqGrabBattleInfoResult): int -1 (no such city), or int 0, long cityId, the grab
	 * state, long attackers' soldiers 0, long defenders' soldiers (the garrison's), int wall left, UTF leading country "",
	 * UTF leading role "", boolean false (no grab to join: it is not open).
	 */
	static void grabBattle(Req r) throws IOException {
		if (r.role() == null)
			return;
		City c = grabCity(r, r.in.readLong());
		DataOutputStream o = r.reply();
		o.writeInt(c == null ? -1 : 0);
		if (c == null)
			return;
		long defenders = 0;
		for (General g : Cities.garrison(c))
			defenders += Armies.troop(r.area, g).soldiers;
		o.writeLong(c.id);
		grabState(o);
		o.writeLong(0);
		o.writeLong(defenders);
		o.writeInt(GRAB_WALL);
		o.writeUTF("");
		o.writeUTF("");
		o.writeBoolean(false);
	}

	/** byte 0 → 0x8914 (BattleField.reqGrabReportResult): int -1, no report: no grab has been fought. */
	static void grabReports(Req r) throws IOException {
		if (r.role() != null)
			r.reply().writeInt(-1);
	}

	/** Empty → 0x8918 (BattleField.RespInDianaDrenation): UTF how the grab goes here. */
	static void grabRules(Req r) throws IOException {
		if (r.role() != null)
			r.reply().writeUTF("每个整点开启抢城夺宝。城池的守军是驻守该城的将领，城墙" + GRAB_WALL + "。开启前可查看各城守军。");
	}

	/** Soldiers guarding a hurdle's guard: 100 per hurdle level and 200 per guard before it. */
	static int guardSoldiers(Progress p) {
		return 100 * Integer.parseInt(HURDLES[p.hurdle][1]) + 200 * p.guard;
	}

	/** A hurdle fight is being played until its end command. */
	static boolean hurdleFighting(Progress p) {
		return p.hurdleFight != null && System.currentTimeMillis() <= end(p.hurdleFight);
	}

	/**
	 * 0x1520 / 0x1522 with action 11 (aimId the role): as for a copy; the fight with the guard reached is decided at
	 * once (Armies.fight) and played from now on (hurdle state 3). Won: the next guard, the last one clears the hurdle;
	 * lost: one attempt less.
	 */
	static void hurdleArmy(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		Progress p = of(role);
		DataInputStream in = r.in;
		in.readByte();
		in.readLong();
		in.readLong();
		int n = in.readByte(), own = 0;
		List<General> sent = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			long id = in.readLong();
			for (General g : role.generals)
				if (g.id == id) {
					sent.add(g);
					own += Armies.troop(r.area, g).soldiers;
				}
		}
		String error = p.hurdle < 0 ? "请先选择关卡" : sent.isEmpty() ? "请选择出征将领" : p.hurdleLeft <= 0 ? "今日闯关次数已满"
				: hurdleFighting(p) ? "正在闯关" : rest(p) > 0 ? "闯关休整中" : null;
		DataOutputStream o = r.reply();
		o.writeByte(error == null ? 0 : 1);
		if (error != null) {
			o.writeUTF(error);
			return;
		}
		int enemy = guardSoldiers(p);
		if (r.type == 0x1520) {
			o.writeUTF(HURDLES[p.hurdle][0] + GUARDS[p.guard]);
			o.writeShort(0);
			o.writeShort(0);
			o.writeInt(0);
			o.writeByte(100 * own / (own + enemy));
			o.writeUTF("守军" + enemy + "人");
			return;
		}
		String guard = HURDLES[p.hurdle][0] + GUARDS[p.guard];
		p.hurdleFight = fight(r.area, fighters(r.area, sent), List.of(new Armies.Fighter(r.area.state.nextId(), guard, 1, enemy, null)));
		p.fightHurdle = p.hurdle;
		p.fightGuard = p.guard;
		boolean win = p.hurdleFight.winner == 0;
		String msg = win ? "击败" + guard : "挑战" + guard + "失败";
		REPORTS.put(p.hurdleFight.id, new Object[] { p.hurdleFight, guard });
		if (p.hurdleDay.isEmpty() || p.hurdleDay.get(p.hurdleDay.size() - 1) == null)
			p.hurdleDay.add(new ArrayList<>());
		List<String> names = new ArrayList<>();
		for (General g : sent)
			names.add(g.name);
		p.hurdleDay.get(p.hurdleDay.size() - 1).add(new Object[] { p.hurdleFight, HURDLES[p.hurdle][0], guard, names });
		if (!win) {
			p.hurdleLeft--;
			p.hurdleRest = System.currentTimeMillis() + HURDLE_REST;
			p.hurdleDay.add(null);
		} else if (++p.guard == GUARDS.length) {
			p.hurdle = -1;
			p.guard = 0;
		}
		o.writeUTF(msg);
		o.writeLong(r.area.state.nextId());
		Armies.actions(r.area, role, o);
	}

	/* ------------------------------ copies ------------------------------ */

	/** Chapters {name, first section, last section} over the copy table's sections 1..6; the second has none yet. */
	static final Object[][] CHAPTERS = { { "黄巾之乱", 1, 6 }, { "群雄讨董", 7, 6 } };

	/**
	 * → 0x8938: byte status (0 idle, 1 fighting, 3 lost, 4 won; idle in a team: 9 its leader, 10 a member who has sent
	 * no general yet, 11 one who has, then short section, int teamId).
	 */
	static void copyStatus(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = settle(of(role));
		DataOutputStream o = r.reply();
		if (p.copyStatus != 0 || p.team == null) {
			o.writeByte(p.copyStatus);
			return;
		}
		o.writeByte(p.team.leader == role ? 9 : p.team.sent.containsKey(role) ? 11 : 10);
		o.writeShort(p.team.section);
		o.writeInt(p.team.id);
	}

	/** A copy fight whose end has been played is won (4, the section gets its stars) or lost (3). */
	static Progress settle(Progress p) {
		if (p.copyStatus == 1 && System.currentTimeMillis() > end(p.copyFight)) {
			boolean win = p.copyFight.winner == 0;
			int own = 0, enemy = p.copyFight.sides[1].get(0).start;
			for (Armies.Fighter f : p.copyFight.sides[0])
				own += f.start;
			p.copyStatus = (byte) (win ? 4 : 3);
			p.copyFirst = win && !p.stars.containsKey(p.copySection);
			if (win)
				p.stars.put(p.copySection, (byte) (own > 2 * enemy ? 3 : own > 3 * enemy / 2 ? 2 : 1));
			List<Object[]> clears = COPY_CLEARS.computeIfAbsent(p.copyArea, k -> new HashMap<>()).computeIfAbsent(p.copySection, k -> new ArrayList<>());
			if (p.copyFirst && clears.size() < COPY_CLEARS_KEPT)
				clears.add(new Object[] { p.copyRole, end(p.copyFight) - p.copyFight.start, p.copyFight.id });
		}
		return p;
	}

	/** → 0x893D: byte status; while fighting long fightId, byte 0 (no aid), short section, int 0 (no team). */
	static void copyFight(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = settle(of(role));
		DataOutputStream o = r.reply();
		o.writeByte(p.copyStatus);
		if (p.copyStatus == 1) {
			o.writeLong(p.copyFight.id);
			o.writeByte(0);
			o.writeShort(p.copySection);
			o.writeInt(0);
		}
	}

	/**
	 * → 0x8930: byte 0, byte n × (short chapterId, short icon, short numRes, short nameRes, UTF name, boolean open,
	 * if open: byte m × (short sectionId, boolean open, byte stars)). A section opens when the one before it has
	 * stars; a chapter when its first section is open.
	 */
	static void copyChapters(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = of(role);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeByte(CHAPTERS.length);
		for (int c = 0; c < CHAPTERS.length; c++) {
			int first = (Integer) CHAPTERS[c][1], last = (Integer) CHAPTERS[c][2];
			o.writeShort(c + 1);
			o.writeShort(c);
			o.writeShort(c);
			o.writeShort(c);
			o.writeUTF((String) CHAPTERS[c][0]);
			boolean open = first <= last && sectionOpen(p, (short) first);
			o.writeBoolean(open);
			if (open) {
				o.writeByte(last - first + 1);
				for (short s = (short) first; s <= last; s++) {
					o.writeShort(s);
					o.writeBoolean(sectionOpen(p, s));
					o.writeByte(p.stars.getOrDefault(s, (byte) 0));
				}
			}
		}
	}

	/** The copy table's entry cost: one token (item 80) for every section. */
	static final short COPY_ITEM = 80;
	/** Defenders of a section: 150 soldiers per section. */
	static final int COPY_DEFENDERS = 150;

	/** Army requests of action 14 (a copy) and 11 (a hurdle guard) are served here, every other action by the armies. */
	static void copyOr(Req r, Game.Handler armies) throws IOException {
		r.in.mark(1);
		byte type = r.in.readByte();
		r.in.reset();
		if (type == 14)
			copyArmy(r);
		else if (type == 11)
			hurdleArmy(r);
		else
			armies.answer(r);
	}

	/**
	 * 0x1520 / 0x1522 with action 14: byte 14, long fiefId, long aimId (GameCopyer.getFBArmyID: section in the low 16
	 * bits, a new team's restriction in the next 8, the team in the high 32, -1 for none), byte n × long generalId, … →
	 * 0x8520 byte 0, UTF section, short 0, short 0, int 0, byte win %, UTF defenders; or 0x8522 byte 0, UTF message,
	 * long armyId, the army actions; refused: byte 1, UTF why. A single section's fight is decided at once
	 * (Armies.fight) and played from now on (status 1); when its end is played it is won (4) or lost (3). On a group
	 * section (GROUP_SECTIONS) the generals go to a team: a new one the role leads, the team it has joined, or the team
	 * a role in none joins by them (joinError); the team's start fights (copyStart).
	 */
	static void copyArmy(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		Progress p = of(role);
		DataInputStream in = r.in;
		in.readByte();
		in.readLong();
		long aim = in.readLong();
		short section = (short) aim;
		int n = in.readByte(), own = 0;
		List<General> sent = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			long id = in.readLong();
			for (General g : role.generals)
				if (g.id == id) {
					sent.add(g);
					own += Armies.troop(r.area, g).soldiers;
				}
		}
		int enemy = COPY_DEFENDERS * section;
		int[] group = GROUP_SECTIONS.get(section);
		Team team = group == null ? null : team(r.area, (int) (aim >> 32));
		String error = section < 1 || section > 6 || !sectionOpen(p, section) && (group == null || (int) (aim >> 32) == -1) ? "副本未开启"
				: sent.isEmpty() ? "请选择出征将领" : settle(p).copyStatus != 0 ? "副本战斗尚未结束"
						: role.items.getOrDefault(COPY_ITEM, (short) 0) < 1 ? "副本令不足"
								: group == null ? null : (int) (aim >> 32) == -1 ? (p.team != null ? "已在队伍中" : null)
										: p.team == null ? joinError(p, role, team, section) : p.team != team ? "队伍不存在" : team.sent.containsKey(role) ? "已派出将领" : null;
		DataOutputStream o = r.reply();
		o.writeByte(error == null ? 0 : 1);
		if (error != null) {
			o.writeUTF(error);
			return;
		}
		if (r.type == 0x1520) {
			o.writeUTF(FB_NAMES[section - 1]);
			o.writeShort(0);
			o.writeShort(0);
			o.writeInt(0);
			o.writeByte(100 * own / (own + enemy));
			o.writeUTF("守军" + enemy + "人");
			return;
		}
		role.items.merge(COPY_ITEM, (short) -1, (a, b) -> (short) (a + b));
		if (group != null) {
			if (team == null) {
				team = new Team(++teamIds, section, role, (int) (aim >> 16) & 0xff);
				TEAMS.computeIfAbsent(r.area, k -> new ArrayList<>()).add(team);
				p.team = team;
			} else if (p.team == null) {
				team.members.add(role);
				p.team = team;
			}
			team.sent.put(role, sent);
			o.writeUTF(team.leader == role ? "队伍已创建" : "将领已派出");
			o.writeLong(r.area.state.nextId());
			Armies.actions(r.area, role, o);
			return;
		}
		Armies.Battle b = fight(r.area, fighters(r.area, sent),
				List.of(new Armies.Fighter(r.area.state.nextId(), FB_NAMES[section - 1] + "守军", 1, enemy, null)));
		p.copyFight = b;
		p.copyRole = role;
		p.copyArea = r.area;
		p.copySection = section;
		p.copyStatus = 1;
		p.copyLoss = 0;
		for (Armies.Fighter f : b.sides[0])
			p.copyLoss += f.start - f.soldiers;
		p.copyEnemyLoss = enemy - b.sides[1].get(0).soldiers;
		o.writeUTF("副本战斗开始");
		o.writeLong(r.area.state.nextId());
		Armies.actions(r.area, role, o);
	}

	/** Names of the copy table's sections 1..6. */
	static final String[] FB_NAMES = { "颍川之战", "广宗之战", "张角之死", "汜水关", "虎牢关", "洛阳" };

	/**
	 * byte box (0..2) → 0x893E: byte 0, short section, int own loss, int enemy loss, long time, byte stars, UTF text,
	 * boolean first clear [UTF award], boolean boxes [byte 1 × byte box, byte 3 × UTF content] (won: the chosen box
	 * gives its tokens); byte 1 when no result is pending. The copy is then idle again.
	 */
	static void copyResult(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = settle(of(role));
		int box = r.in.readByte();
		DataOutputStream o = r.reply();
		if (p.copyStatus != 3 && p.copyStatus != 4) {
			o.writeByte(1);
			return;
		}
		boolean win = p.copyStatus == 4;
		o.writeByte(0);
		o.writeShort(p.copySection);
		o.writeInt(p.copyLoss);
		o.writeInt(p.copyEnemyLoss);
		o.writeLong(60000);
		o.writeByte(p.stars.getOrDefault(p.copySection, (byte) 0));
		o.writeUTF(win ? "战斗胜利" : "战斗失败");
		o.writeBoolean(p.copyFirst);
		if (p.copyFirst)
			o.writeUTF("首次通关：副本令×2");
		o.writeBoolean(win);
		if (win) {
			box = Math.max(0, Math.min(2, box));
			o.writeByte(1);
			o.writeByte(box);
			o.writeByte(3);
			for (int i = 0; i < 3; i++)
				o.writeUTF("副本令×" + (i + 1));
			role.items.merge(COPY_ITEM, (short) (box + 1 + (p.copyFirst ? 2 : 0)), (a, b) -> (short) (a + b));
		}
		p.copyStatus = 0;
	}

	/** The first clears of each section in each area, the first COPY_CLEARS_KEPT: {role, time the clear took, fightId}. */
	static final Map<Area, Map<Short, List<Object[]>>> COPY_CLEARS = new HashMap<>();
	static final int COPY_CLEARS_KEPT = 10;

	/**
	 * short section → 0x893C (GameCopyer.respFBRecords): short section (-1 no such section), byte n × (long roleId, UTF
	 * name, UTF country, long ms the clear took, long fightId (its replay while it lasts)): the section's first clears in the area.
	 */
	static void copyRecords(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		short section = r.in.readShort();
		DataOutputStream o = r.reply();
		if (section < 1 || section > FB_NAMES.length) {
			o.writeShort(-1);
			return;
		}
		List<Object[]> clears = COPY_CLEARS.getOrDefault(r.area, Collections.emptyMap()).getOrDefault(section, Collections.emptyList());
		o.writeShort(section);
		o.writeByte(clears.size());
		for (Object[] c : clears) {
			Role who = (Role) c[0];
			o.writeLong(who.id);
			o.writeUTF(who.name);
			o.writeUTF(who.country == null ? "" : who.country.name);
			o.writeLong((Long) c[1]);
			o.writeLong((Long) c[2]);
		}
	}

	/** The group sections of the copy script (its sections with two fighters or more): section → {min, max} roles. */
	static final Map<Short, int[]> GROUP_SECTIONS = Map.of((short) 3, new int[] { 2, 3 }, (short) 5, new int[] { 2, 3 });
	/** A team's restriction as the copy's team set numbers it (GameCopyer.SetChoose: 0 sworn, 1 school, 2 corps, 3 country, 4 none). */
	static final String[] RESTRICTS = { "仅限结拜", "仅限师门", "仅限本团", "仅限本国", "无限制" };

	/** A group copy team: its leader first among the members; the generals each member has sent. */
	static final class Team {
		final int id, restrict;
		final short section;
		final Role leader;
		final List<Role> members = new ArrayList<>();
		final Map<Role, List<General>> sent = new HashMap<>();

		Team(int id, short section, Role leader, int restrict) {
			this.id = id;
			this.section = section;
			this.leader = leader;
			this.restrict = Math.max(0, Math.min(4, restrict));
			members.add(leader);
		}
	}

	static final Map<Area, List<Team>> TEAMS = new HashMap<>();
	static int teamIds;

	static Team team(Area area, int id) {
		for (Team t : TEAMS.getOrDefault(area, Collections.emptyList()))
			if (t.id == id)
				return t;
		return null;
	}

	/** short section → 0x8932 (GameCopyer.respFBGroups): byte n, when n > 0 short section, n × (int id, byte members, UTF restriction, UTF leader). */
	static void copyTeams(Req r) throws IOException {
		if (r.role() == null)
			return;
		short section = r.in.readShort();
		List<Team> teams = new ArrayList<>();
		for (Team t : TEAMS.getOrDefault(r.area, Collections.emptyList()))
			if (t.section == section)
				teams.add(t);
		DataOutputStream o = r.reply();
		o.writeByte(teams.size());
		if (teams.isEmpty())
			return;
		o.writeShort(section);
		for (Team t : teams) {
			o.writeInt(t.id);
			o.writeByte(t.members.size());
			o.writeUTF(RESTRICTS[t.restrict]);
			o.writeUTF(t.leader.name);
		}
	}

	/**
	 * short section, int teamId → 0x8934 (GameCopyer.respFBJoinTeam): byte result (0 joined), UTF why not: in a team
	 * already, a copy fight not settled, no such team, the team full, or of another country when it takes only the
	 * leader's. A team takes in roles that have not reached its section.
	 */
	static void copyJoin(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = settle(of(role));
		short section = r.in.readShort();
		Team t = team(r.area, r.in.readInt());
		String error = joinError(p, role, t, section);
		if (error == null) {
			t.members.add(role);
			p.team = t;
		}
		DataOutputStream o = r.reply();
		o.writeByte(error == null ? 0 : 1);
		o.writeUTF(error == null ? "" : error);
	}

	/** Why the role cannot join the team, by 0x1934 or by sending its generals to it (null: it can). */
	static String joinError(Progress p, Role role, Team t, short section) {
		return p.team != null ? "已在队伍中" : p.copyStatus != 0 ? "副本战斗尚未结束" : t == null || t.section != section ? "队伍不存在"
				: t.members.size() >= GROUP_SECTIONS.get(section)[1] ? "队伍已满"
						: t.restrict == 3 && t.leader.country != role.country ? "该队伍仅限本国" : null;
	}

	/**
	 * short section, int teamId, boolean → 0x8936 (GameCopyer.respFBTeamDetail): byte the role's copy status
	 * (copyStatus), byte 0, int teamId, short section, UTF restriction, byte n members × (long id, UTF name, byte level,
	 * byte m generals sent × (UTF name, short 0, short head, byte level, byte kind, int 100, int 100, byte soldier type,
	 * int soldiers, int soldiers)); byte 1 for no such team.
	 */
	static void copyTeam(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = settle(of(role));
		short section = r.in.readShort();
		Team t = team(r.area, r.in.readInt());
		DataOutputStream o = r.reply();
		o.writeByte(p.copyStatus != 0 || p.team == null ? p.copyStatus : p.team.leader == role ? 9 : p.team.sent.containsKey(role) ? 11 : 10);
		if (t == null || t.section != section) {
			o.writeByte(1);
			return;
		}
		o.writeByte(0);
		o.writeInt(t.id);
		o.writeShort(t.section);
		o.writeUTF(RESTRICTS[t.restrict]);
		o.writeByte(t.members.size());
		for (Role m : t.members) {
			o.writeLong(m.id);
			o.writeUTF(m.name);
			o.writeByte(m.level);
			List<General> gs = t.sent.getOrDefault(m, Collections.emptyList());
			o.writeByte(gs.size());
			for (General g : gs) {
				Armies.Troop troop = Armies.troop(r.area, g);
				o.writeUTF(g.name);
				o.writeShort(0);
				o.writeShort(g.head);
				o.writeByte(g.level);
				o.writeByte(g.prof);
				o.writeInt(100);
				o.writeInt(100);
				o.writeByte(troop.soldierType);
				o.writeInt(troop.soldiers);
				o.writeInt(troop.soldiers);
			}
		}
	}

	/**
	 * short section, int teamId → 0x893A (GameCopyer.respFBExitTeam): byte result (0 left), UTF why not. The leader
	 * leaving breaks the team up; a member leaves it (the tokens spent stay spent).
	 */
	static void copyLeave(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = of(role);
		short section = r.in.readShort();
		Team t = team(r.area, r.in.readInt());
		boolean ok = t != null && t == p.team && t.section == section;
		if (ok && t.leader == role) {
			for (Role m : t.members)
				of(m).team = null;
			TEAMS.get(r.area).remove(t);
		} else if (ok) {
			t.members.remove(role);
			t.sent.remove(role);
			p.team = null;
		}
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		o.writeUTF(ok ? "" : "不在该队伍中");
	}

	/**
	 * short section, int teamId, boolean alone → 0x893B (GameCopyer.respFBStart): byte result (0 started), UTF why not.
	 * Only the leader starts: alone (单挑: the team the expedition set up holds only the leader), or with the section's
	 * least members or more, each having sent generals; the team's generals then fight the section's defenders as a
	 * single copy is fought (every member's copy status 1, then won or lost).
	 */
	static void copyStart(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = of(role);
		short section = r.in.readShort();
		Team t = team(r.area, r.in.readInt());
		boolean alone = r.in.readBoolean();
		String error = t == null || t != p.team || t.section != section ? "队伍不存在" : t.leader != role ? "只有队长可以开启"
				: t.sent.size() < t.members.size() || (alone ? t.members.size() > 1 : t.members.size() < GROUP_SECTIONS.get(section)[0]) ? "队伍人数不足" : null;
		if (error == null) {
			List<General> all = new ArrayList<>();
			for (Role m : t.members)
				all.addAll(t.sent.get(m));
			int enemy = COPY_DEFENDERS * section;
			Armies.Battle b = fight(r.area, fighters(r.area, all),
					List.of(new Armies.Fighter(r.area.state.nextId(), FB_NAMES[section - 1] + "守军", 1, enemy, null)));
			for (Role m : t.members) {
				Progress mp = of(m);
				mp.team = null;
				mp.copyFight = b;
				mp.copyRole = m;
				mp.copyArea = r.area;
				mp.copySection = section;
				mp.copyStatus = 1;
				mp.copyLoss = 0;
				for (Armies.Fighter f : b.sides[0])
					if (t.sent.get(m).contains(f.general))
						mp.copyLoss += f.start - f.soldiers;
				mp.copyEnemyLoss = enemy - b.sides[1].get(0).soldiers;
			}
			TEAMS.get(r.area).remove(t);
		}
		DataOutputStream o = r.reply();
		o.writeByte(error == null ? 0 : 1);
		o.writeUTF(error == null ? "" : error);
	}

	static boolean sectionOpen(Progress p, short section) {
		return section == 1 || p.stars.getOrDefault((short) (section - 1), (byte) 0) > 0;
	}

	/* ------------------------------ arena ------------------------------ */

	/** Ranks held by roles of each area; every other rank is held by a keeper (id ARENA_NPC + rank, level 1). */
	static final Map<Area, Map<Integer, Role>> RANKS = new HashMap<>();
	static final long ARENA_NPC = 900000;

	static Progress arenaOf(Req r, Role role) {
		Progress p = of(role);
		if (p.rank == 0) {
			Map<Integer, Role> ranks = RANKS.computeIfAbsent(r.area, k -> new HashMap<>());
			p.rank = 50 + ranks.size();
			ranks.put(p.rank, role);
		}
		return p;
	}

	/** The slots of an arena team (ArenaManage's line-up screen shows five). */
	static final int ARENA_SLOTS = 5;

	/**
	 * The role's arena teams as ArenaManage's TeamAdjustType numbers them (0 attack, 1 defence), each ARENA_SLOTS ×
	 * {general (-1 empty), soldier type, soldiers}: at first the role's generals, with 100 of type 1 each.
	 */
	static long[][][] arenaTeams(Role role) {
		Progress p = of(role);
		if (p.arenaTeams == null) {
			p.arenaTeams = new long[2][ARENA_SLOTS][];
			for (long[][] team : p.arenaTeams)
				for (int i = 0; i < ARENA_SLOTS; i++)
					team[i] = i < role.generals.size() ? new long[] { role.generals.get(i).id, 1, 100 } : new long[] { -1, -1, -1 };
		}
		return p.arenaTeams;
	}

	/**
	 * ArenaManage.ReadArenaTeam: the defence team, then the attack team, 5 slots × (long general, short soldier type,
	 * short soldiers); their two strategies (defence, attack).
	 */
	static void arenaTeams(Role role, DataOutputStream o) throws IOException {
		long[][][] teams = arenaTeams(role);
		for (int t = 1; t >= 0; t--) {
			o.writeByte(ARENA_SLOTS);
			for (long[] slot : teams[t]) {
				o.writeLong(slot[0]);
				o.writeShort((short) slot[1]);
				o.writeShort((short) slot[2]);
			}
		}
		o.writeByte(of(role).strategies[1]);
		o.writeByte(of(role).strategies[0]);
	}

	/**
	 * Empty body → 0xE260: byte 0, the teams (arenaTeams), the three opponents above, the main data, yesterday's
	 * bonus.
	 */
	static void arena(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = arenaOf(r, role);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		arenaTeams(role, o);
		opponents(r, p, o);
		arenaMain(p, o);
		o.writeByte(0);
		o.writeInt(0);
		o.writeUTF("");
	}

	/**
	 * byte team (0 attack, 1 defence), byte slot, long general (-1 clears the slot), short soldier type, short soldiers
	 * → 0xE26A (ArenaManage.RespArenaGenChange): short result, on 0 the teams (arenaTeams). Refused: -1 no such team or
	 * slot, -2 not the role's general, -3 a soldier type the role has not or more soldiers than it has of it, -4 the
	 * general is in another slot of the team.
	 */
	static void arenaLineUp(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		int team = r.in.readByte(), slot = r.in.readByte();
		long id = r.in.readLong();
		short type = r.in.readShort(), count = r.in.readShort();
		long[][][] teams = arenaTeams(role);
		boolean own = false, elsewhere = false;
		for (General g : role.generals)
			own |= g.id == id;
		int result = team < 0 || team > 1 || slot < 0 || slot >= ARENA_SLOTS ? -1 : 0;
		if (result == 0 && id != -1) {
			for (int i = 0; i < ARENA_SLOTS; i++)
				elsewhere |= i != slot && teams[team][i][0] == id;
			Integer has = arenaSoldiers(r.area, role).get((byte) type);
			result = !own ? -2 : type < 0 || count < 1 || has == null || count > has ? -3 : elsewhere ? -4 : 0;
		}
		if (result == 0)
			teams[team][slot] = id == -1 ? new long[] { -1, -1, -1 } : new long[] { id, type, count };
		DataOutputStream o = r.reply();
		o.writeShort(result);
		if (result == 0)
			arenaTeams(role, o);
	}

	/** Challenges a day; gold of a bought challenge, the most bought a day; a lost challenge's cooldown, the gold that clears it. */
	static final int VS_TIMES = 5, VS_GOLD = 10, VS_BUY_MAX = 5, CD_GOLD = 5;
	static final long ARENA_CD = 10 * 60000L;
	/** Arena coin a won and a lost challenge bring; a keeper's soldiers are GUARD_SOLDIERS / its rank, of type 1. */
	static final int WIN_COIN = 20, LOSE_COIN = 10, GUARD_SOLDIERS = 3000;

	static General general(Role role, long id) {
		for (General g : role.generals)
			if (g.id == id)
				return g;
		return null;
	}

	/**
	 * A role's arena team (0 attack, 1 defence) as fighters: the slots whose general is still the role's, each with its
	 * soldiers as far as the role has them of that type (the slots before it taking theirs first).
	 */
	static List<Armies.Fighter> lineUp(Area area, Role role, int team) {
		List<Armies.Fighter> l = new ArrayList<>();
		if (role.fief == null)
			return l;
		Map<Byte, Integer> left = arenaSoldiers(area, role);
		for (long[] slot : arenaTeams(role)[team]) {
			General g = general(role, slot[0]);
			int n = g == null ? 0 : (int) Math.min(slot[2], left.getOrDefault((byte) slot[1], 0));
			if (n > 0) {
				left.merge((byte) slot[1], -n, Integer::sum);
				l.add(new Armies.Fighter(g.id, g.name, (int) slot[1], n, g));
			}
		}
		return l;
	}

	/** The defence of a rank: its role's defence team, or its keeper leading GUARD_SOLDIERS / rank soldiers. */
	static List<Armies.Fighter> defence(Area area, int rank) {
		Role holder = RANKS.get(area).get(rank);
		if (holder != null)
			return lineUp(area, holder, 1);
		return new ArrayList<>(List.of(new Armies.Fighter(ARENA_NPC + rank, "擂台守将" + rank, 1, Math.max(10, GUARD_SOLDIERS / rank), null)));
	}

	/** The ranks the role may challenge: those a refresh drew, else up to three right above its own. */
	static int[] opponentRanks(Progress p) {
		if (p.opponents != null)
			return p.opponents;
		int[] ranks = new int[Math.min(3, p.rank - 1)];
		for (int i = 0; i < ranks.length; i++)
			ranks[i] = p.rank - 1 - i;
		return ranks;
	}

	/**
	 * byte n × (long id, short level, int head, int rank, UTF name, byte state 0 (idle: a fight here is decided at once,
	 * so no holder is ever fighting), byte m × (short type, short soldiers) of its defence).
	 */
	static void opponents(Req r, Progress p, DataOutputStream o) throws IOException {
		int[] ranks = opponentRanks(p);
		o.writeByte(ranks.length);
		for (int k : ranks) {
			Role holder = RANKS.get(r.area).get(k);
			o.writeLong(holder == null ? ARENA_NPC + k : holder.id);
			o.writeShort(holder == null ? 1 : holder.level);
			o.writeInt(holder == null ? 0 : holder.head);
			o.writeInt(k);
			o.writeUTF(holder == null ? "擂台守将" + k : holder.name);
			o.writeByte(0);
			List<Armies.Fighter> def = defence(r.area, k);
			o.writeByte(def.size());
			for (Armies.Fighter f : def) {
				o.writeShort(f.soldierType);
				o.writeShort(f.start);
			}
		}
	}

	static long cooldown(Progress p) {
		return Math.max(0, p.cooldownEnd - System.currentTimeMillis());
	}

	/**
	 * int rank, short challenges left, short VS_GOLD, byte challenges bought today, byte CD_GOLD, long ms of cooldown
	 * left, the records: byte n × (byte won, int ranks gained, UTF opponent, byte 1, long 0, long id, UTF title, long id,
	 * byte read).
	 */
	static void arenaMain(Progress p, DataOutputStream o) throws IOException {
		o.writeInt(p.rank);
		o.writeShort(p.vsTimes);
		o.writeShort(VS_GOLD);
		o.writeByte(p.vsBought);
		o.writeByte(CD_GOLD);
		o.writeLong(cooldown(p));
		o.writeByte(p.arenaRecords.size());
		for (Object[] rec : p.arenaRecords) {
			o.writeByte((Boolean) rec[0] ? 1 : 0);
			o.writeInt((Integer) rec[1]);
			o.writeUTF((String) rec[2]);
			o.writeByte(1);
			o.writeLong(0);
			o.writeLong((Long) rec[3]);
			o.writeUTF((Boolean) rec[0] ? "挑战胜利" : "挑战失败");
			o.writeLong((Long) rec[3]);
			o.writeByte((Boolean) rec[4] ? 1 : 0);
		}
	}

	/**
	 * long targetId, int targetRank, int ownRank, long, long → 0xE26E: short result, then on 0 (and on -7/-9, the
	 * ranks having moved) the main data and the opponents. Refused: -3 no challenges left, -4 cooling down, -2 no
	 * soldiers in the attack team. The attack team fights the holder's defence (Armies.fight); the winner takes the
	 * target's rank and WIN_COIN arena coin, a loser LOSE_COIN and the cooldown.
	 */
	static void arenaBattle(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = arenaOf(r, role);
		long target = r.in.readLong();
		int targetRank = r.in.readInt(), ownRank = r.in.readInt();
		Map<Integer, Role> ranks = RANKS.get(r.area);
		Role holder = ranks.get(targetRank);
		long holderId = holder == null ? ARENA_NPC + targetRank : holder.id;
		List<Armies.Fighter> att = lineUp(r.area, role, 0);
		short result = (short) (p.vsTimes <= 0 ? -3 : cooldown(p) > 0 ? -4 : ownRank != p.rank ? -9
				: holderId != target || targetRank >= p.rank || targetRank < 1 ? -7 : att.isEmpty() ? -2 : 0);
		DataOutputStream o = r.reply();
		o.writeShort(result);
		if (result == 0) {
			p.vsTimes--;
			Armies.Battle b = Armies.fight(r.area.state.nextId(), System.currentTimeMillis(), att, defence(r.area, targetRank));
			boolean win = b.winner == 0;
			String name = holder == null ? "擂台守将" + targetRank : holder.name;
			ARENA_REPORTS.put(b.id, new Object[] { b, name });
			p.arenaRecords.add(0, new Object[] { win, win ? p.rank - targetRank : 0, name, b.id, false });
			p.arenaCoin += win ? WIN_COIN : LOSE_COIN;
			p.opponents = null;
			if (win) {
				ranks.remove(p.rank);
				if (holder != null) {
					of(holder).rank = p.rank;
					of(holder).opponents = null;
					ranks.put(p.rank, holder);
				}
				p.rank = targetRank;
				ranks.put(targetRank, role);
			} else
				p.cooldownEnd = System.currentTimeMillis() + ARENA_CD;
		}
		if (result == 0 || result == -7 || result == -9) {
			arenaMain(p, o);
			opponents(r, p, o);
		}
	}

	/**
	 * byte type → 0xE26C (ArenaManage.RespArenaAttTimes): byte type, short result, long gold, on 0: type 0 (buy a
	 * challenge for VS_GOLD) short challenges left, short VS_GOLD, byte bought today; type 1 (clear the cooldown for
	 * CD_GOLD) the same, byte CD_GOLD, long cooldown left; type 2 (new opponents, drawn among the ranks above) the
	 * opponents, int rank. Refused: -1 no such type, -2 too little gold, -3 VS_BUY_MAX bought today, -5 no cooldown.
	 */
	static void arenaTimes(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = arenaOf(r, role);
		byte type = r.in.readByte();
		int gold = type == 0 ? VS_GOLD : type == 1 ? CD_GOLD : 0;
		short result = (short) (type < 0 || type > 2 ? -1 : type == 0 && p.vsBought >= VS_BUY_MAX ? -3
				: type == 1 && cooldown(p) == 0 ? -5 : role.gold < gold ? -2 : 0);
		if (result == 0) {
			Shop.spendGold(role, gold);
			if (type == 0) {
				p.vsTimes++;
				p.vsBought++;
			} else if (type == 1)
				p.cooldownEnd = 0;
			else {
				List<Integer> above = new ArrayList<>();
				for (int k = 1; k < p.rank; k++)
					above.add(k);
				Collections.shuffle(above);
				List<Integer> drawn = above.subList(0, Math.min(3, above.size()));
				drawn.sort(Collections.reverseOrder());
				p.opponents = drawn.stream().mapToInt(Integer::intValue).toArray();
			}
		}
		DataOutputStream o = r.reply();
		o.writeByte(type);
		o.writeShort(result);
		o.writeLong(role.gold);
		if (result != 0)
			return;
		if (type == 2) {
			opponents(r, p, o);
			o.writeInt(p.rank);
			return;
		}
		o.writeShort(p.vsTimes);
		o.writeShort(VS_GOLD);
		o.writeByte(p.vsBought);
		if (type == 1) {
			o.writeByte(CD_GOLD);
			o.writeLong(cooldown(p));
		}
	}

	/** Empty → 0xE261 (ArenaManage.respReadAllRecord): byte 0; the role's arena records are read. */
	static void arenaReadAll(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		for (Object[] rec : of(role).arenaRecords)
			rec[4] = true;
		r.reply().writeByte(0);
	}

	/**
	 * Empty → 0xE262 (ArenaManage.RespArenaToplistInfo): short n × (int rank, UTF name, UTF country, int level), every
	 * rank of the area down to the last a role holds; a keeper's country is "无".
	 */
	static void arenaTop(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		arenaOf(r, role);
		Map<Integer, Role> ranks = RANKS.get(r.area);
		int last = Collections.max(ranks.keySet());
		DataOutputStream o = r.reply();
		o.writeShort(last);
		for (int k = 1; k <= last; k++) {
			Role holder = ranks.get(k);
			o.writeInt(k);
			o.writeUTF(holder == null ? "擂台守将" + k : holder.name);
			o.writeUTF(holder == null || holder.country == null ? "无" : holder.country.name);
			o.writeInt(holder == null ? 1 : holder.level);
		}
	}

	/** The arena shop's goods {item, arena coin, name, what it does}; it shows SHOP_GRIDS of them. */
	static final Object[][] ARENA_GOODS = { { 80, 10, "副本令", "进入副本所需" }, { 54, 20, "粮草", "使用获得5000粮食" },
			{ 83, 20, "铜钱", "使用获得5000铜钱" }, { 95, 15, "白银", "使用获得50白银" } };
	static final int SHOP_GRIDS = 9, SHOP_REFRESH_COIN = 10;

	/**
	 * short type (1 open, 2 refresh for SHOP_REFRESH_COIN, 3 buy), byte grid (buy) → 0xE264 (ArenaManage.RespArenaShopInfo):
	 * byte result, short type, byte SHOP_GRIDS, int arena coin, short SHOP_REFRESH_COIN, short refreshes today, per grid
	 * (short grid, short item, int coin, byte bought, byte 0 (an item), byte 0, short item, UTF name, UTF text). A
	 * refresh draws every grid anew; a good bought is paid in arena coin and put in the depot. Refused: -1 no such
	 * type, -2 too little arena coin, -5 bought already, -6 no such grid.
	 */
	static void arenaShop(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = arenaOf(r, role);
		short type = r.in.readShort();
		int grid = r.in.readByte();
		if (p.shop == null) {
			p.shop = new int[SHOP_GRIDS][];
			for (int i = 0; i < SHOP_GRIDS; i++)
				p.shop[i] = new int[] { i % ARENA_GOODS.length, 0 };
		}
		int result = 0;
		if (type == 2) {
			result = p.arenaCoin < SHOP_REFRESH_COIN ? -2 : 0;
			if (result == 0) {
				p.arenaCoin -= SHOP_REFRESH_COIN;
				p.shopRefreshes++;
				Random rnd = new Random();
				for (int[] g : p.shop) {
					g[0] = rnd.nextInt(ARENA_GOODS.length);
					g[1] = 0;
				}
			}
		} else if (type == 3) {
			Object[] good = grid < 0 || grid >= SHOP_GRIDS ? null : ARENA_GOODS[p.shop[grid][0]];
			result = good == null ? -6 : p.shop[grid][1] == 1 ? -5 : p.arenaCoin < (Integer) good[1] ? -2 : 0;
			if (result == 0) {
				p.arenaCoin -= (Integer) good[1];
				p.shop[grid][1] = 1;
				role.items.merge((short) (int) (Integer) good[0], (short) 1, (a, b) -> (short) (a + b));
			}
		} else if (type != 1)
			result = -1;
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeShort(type);
		o.writeByte(SHOP_GRIDS);
		o.writeInt(p.arenaCoin);
		o.writeShort(SHOP_REFRESH_COIN);
		o.writeShort(p.shopRefreshes);
		for (int i = 0; i < SHOP_GRIDS; i++) {
			Object[] good = ARENA_GOODS[p.shop[i][0]];
			o.writeShort(i);
			o.writeShort((Integer) good[0]);
			o.writeInt((Integer) good[1]);
			o.writeByte(p.shop[i][1]);
			o.writeByte(0);
			o.writeByte(0);
			o.writeShort((Integer) good[0]);
			o.writeUTF((String) good[2]);
			o.writeUTF((String) good[3]);
		}
	}

	/**
	 * byte team (0 attack, 1 defence), byte strategy (ArenaManage.STRATEGY_*, 0..3) → 0xE270
	 * (ArenaManage.RespArenaTeamStrategy): byte result (0 kept, 1 refused), byte team, byte the team's strategy.
	 */
	static void arenaStrategy(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = of(role);
		byte team = r.in.readByte(), strategy = r.in.readByte();
		boolean ok = team >= 0 && team <= 1 && strategy >= 0 && strategy <= 3;
		if (ok)
			p.strategies[team] = strategy;
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		o.writeByte(team);
		if (team >= 0 && team <= 1)
			o.writeByte(p.strategies[team]);
	}

	/** The soldiers an arena line-up may take, by type: the role's, in its fief and led by its generals. */
	static Map<Byte, Integer> arenaSoldiers(Area area, Role role) {
		Map<Byte, Integer> soldiers = new TreeMap<>(Fiefs.work(role.fief).soldiers);
		for (General g : role.generals) {
			Armies.Troop t = Armies.troop(area, g);
			if (t.soldiers > 0)
				soldiers.merge(t.soldierType, t.soldiers, Integer::sum);
		}
		return soldiers;
	}

	/**
	 * byte type (0 attack, 1 defence, 2 both) → 0xE268 (ArenaManage.RespArenaSolidInfo): byte type, then per team asked
	 * short n × (short soldier type, int soldiers): the role's soldiers (arenaSoldiers).
	 */
	static void arenaSoldiers(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.fief == null)
			return;
		byte type = r.in.readByte();
		if (type < 0 || type > 2)
			return;
		Map<Byte, Integer> soldiers = arenaSoldiers(r.area, role);
		DataOutputStream o = r.reply();
		o.writeByte(type);
		for (int team = type == 2 ? 0 : 1; team < 2; team++) {
			o.writeShort(soldiers.size());
			for (Map.Entry<Byte, Integer> e : soldiers.entrySet()) {
				o.writeShort(e.getKey());
				o.writeInt(e.getValue());
			}
		}
	}

	/* ------------------------------ escort ------------------------------ */

	/** Escort types {name, livelihood points, corps points}. */
	static final Object[][] ESCORT_TYPES = { { "粮车", 100, 10 }, { "银车", 200, 20 }, { "金车", 400, 40 } };
	static final long ESCORT_MS = 30 * 60000L;
	/** Escorts on the way in each area: {id, type, role, start}. */
	static final Map<Area, List<Object[]>> ESCORTS = new HashMap<>();

	/**
	 * byte label (0 all, 1 own), short type (-1 all), short page → 0xE273: soldier limits (none), the escort types,
	 * one open window of today, the window, short keys, short KEY_MAX, short the gold that fills the keys up, byte label,
	 * short page, short 1, the escorts on the way.
	 */
	static void escorts(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = of(role);
		int label = r.in.readByte(), type = r.in.readShort(), page = r.in.readShort();
		long now = System.currentTimeMillis(), start = now - now % 86400000L, end = start + 86400000L - 1;
		DataOutputStream o = r.reply();
		o.writeShort(0);
		o.writeShort(ESCORT_TYPES.length);
		for (int i = 0; i < ESCORT_TYPES.length; i++) {
			o.writeShort(i + 1);
			o.writeUTF((String) ESCORT_TYPES[i][0]);
		}
		o.writeByte(1);
		o.writeLong(start);
		o.writeLong(end);
		o.writeLong(start);
		o.writeLong(end);
		o.writeShort(p.escortKeys);
		o.writeShort(KEY_MAX);
		o.writeShort(keysGold(p));
		o.writeByte(label);
		o.writeShort(page);
		o.writeShort(1);
		List<Object[]> shown = new ArrayList<>();
		for (Object[] e : ESCORTS.getOrDefault(r.area, Collections.emptyList()))
			if ((Long) e[3] + ESCORT_MS > now && (label == 0 || e[2] == role) && (type < 0 || (Integer) e[1] == type))
				shown.add(e);
		o.writeShort(shown.size());
		for (Object[] e : shown) {
			int t = (Integer) e[1];
			Role owner = (Role) e[2];
			o.writeLong((Long) e[0]);
			o.writeShort(t);
			o.writeUTF((String) ESCORT_TYPES[t - 1][0]);
			o.writeShort(t);
			o.writeInt((Integer) ESCORT_TYPES[t - 1][1]);
			o.writeInt((Integer) ESCORT_TYPES[t - 1][2]);
			o.writeLong(owner.id);
			o.writeUTF(owner.name);
			o.writeUTF(owner.country.name);
			o.writeLong((Long) e[3]);
			o.writeLong(ESCORT_MS);
			o.writeLong((Long) e[3] + ESCORT_MS);
			o.writeLong(-1);
			o.writeShort(0);
			o.writeShort(0);
			o.writeByte(0);
		}
	}

	/** Escort keys a role holds at most, and the gold of each key bought. */
	static final int KEY_MAX = 5, KEY_GOLD = 10;

	/** The gold that fills the role's keys up to KEY_MAX. */
	static int keysGold(Progress p) {
		return KEY_GOLD * Math.max(0, KEY_MAX - p.escortKeys);
	}

	/** 0x6275 byte 0 → 0xE275 (Escorts.respEscortRule): UTF the rules, from the escort's own numbers. */
	static void escortRules(Req r) throws IOException {
		StringBuilder b = new StringBuilder("每次押镖消耗1个镖令，派出自己的将领护送镖车，" + ESCORT_MS / 60000 + "分钟后镖车到达。\n");
		for (Object[] t : ESCORT_TYPES)
			b.append(t[0]).append("：民生").append(t[1]).append("，军团积分").append(t[2]).append("\n");
		b.append("镖令最多" + KEY_MAX + "个，用完后可花费黄金补满，每个" + KEY_GOLD + "黄金。");
		r.reply().writeUTF(b.toString());
	}

	/**
	 * 0x6277 byte 0 → 0xE277 (Escorts.respBuyKey): int result (0 filled up, 1 too little gold, 2 keys full), UTF message,
	 * short keys, short KEY_MAX, short the gold that fills them up (keysGold). The keys are filled up for keysGold.
	 */
	static void escortKeys(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = of(role);
		int gold = keysGold(p), result = gold == 0 ? 2 : role.gold < gold ? 1 : 0;
		if (result == 0) {
			Shop.spendGold(role, gold);
			p.escortKeys = KEY_MAX;
		}
		DataOutputStream o = r.reply();
		o.writeInt(result);
		o.writeUTF(new String[] { "镖令已补满", "黄金不足", "镖令已满" }[result]);
		o.writeShort(p.escortKeys);
		o.writeShort(KEY_MAX);
		o.writeShort(keysGold(p));
	}

	/** The carts a role may send: one of each type, id = type. */
	static void myList(DataOutputStream o) throws IOException {
		o.writeLong(0);
		o.writeShort(ESCORT_TYPES.length);
		for (int i = 0; i < ESCORT_TYPES.length; i++) {
			o.writeLong(i + 1);
			o.writeShort(i + 1);
			o.writeUTF((String) ESCORT_TYPES[i][0]);
			o.writeShort(i + 1);
			o.writeInt((Integer) ESCORT_TYPES[i][1]);
			o.writeInt((Integer) ESCORT_TYPES[i][2]);
		}
	}

	/** byte type (0 first load, 1 free, 2 paid) → 0xE274: int 0, UTF "", int 0 (gold charged), long refreshTime, the carts. */
	static void myEscorts(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		DataOutputStream o = r.reply();
		o.writeInt(0);
		o.writeUTF("");
		o.writeInt(0);
		myList(o);
	}

	/**
	 * long cartId, byte n × long generalId, byte firstEnter → 0xE276: int result, UTF message, the carts, then on 0
	 * the army actions. Refused: no key left (1), no own general sent (2), no such cart (3).
	 */
	static void escort(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = of(role);
		DataInputStream in = r.in;
		long cart = in.readLong();
		int n = in.readByte(), own = 0;
		for (int i = 0; i < n; i++) {
			long id = in.readLong();
			for (General g : role.generals)
				if (g.id == id)
					own++;
		}
		int result = p.escortKeys <= 0 ? 1 : own == 0 ? 2 : cart < 1 || cart > ESCORT_TYPES.length ? 3 : 0;
		DataOutputStream o = r.reply();
		o.writeInt(result);
		o.writeUTF(new String[] { "押镖开始", "镖令不足", "请选择自己的将领", "镖车不存在" }[result]);
		if (result == 0) {
			p.escortKeys--;
			ESCORTS.computeIfAbsent(r.area, k -> new ArrayList<>())
					.add(new Object[] { r.area.state.nextId(), (int) cart, role, System.currentTimeMillis() });
		}
		myList(o);
		if (result == 0)
			Armies.actions(r.area, role, o);
	}

	/* ------------------------------ GGZJ ------------------------------ */

	/** The board: CpGGZJ.BOXTYPE_* of each box, start to end; the task boxes (yellow 6, red 7) first, where a first roll lands. */
	static final int[] BOARD = { 0, 6, 7, 6, 1, 4, 3, 1, 5, 2, 4, 99 };
	/**
	 * A box's state (GGZJ shows its panel for 0 and 1, the go button for 2): something to confirm (a task box's task
	 * done, its award to take), a task box's task under way (the panel's task guide), nothing pending.
	 */
	static final int PENDING = 0, UNDER_WAY = 1, DONE = 2;
	/**
	 * The tasks a task box sets, in turn (CpGGZJ.TYPE_*, the panel's task guide opens the screen where it is done):
	 * {kind, title, text}. Done once the role, after coming to the box, has said a line in chat, killed enemy soldiers
	 * in its fights (credit), sent officers on a rites department task.
	 */
	static final Object[][] GGZJ_TASKS = { { 1, "发言任务", "在聊天中发言一次" }, { 2, "杀敌任务", "出征杀敌" },
			{ 3, "礼部任务", "委派文官执行一次礼部任务" } };

	/** Copy tokens (COPY_ITEM) in a chest box (4, 5), a yellow or red task box (6, 7) and at the end (99). */
	static int ggzjTokens(int type) {
		return type == 99 ? 5 : type == 7 ? 2 : type >= 4 && type <= 6 ? 1 : 0;
	}

	/** What the role has done of a task: lines it said in chat, enemy soldiers it killed, rites tasks it sent officers on. */
	static long ggzjDone(Role role, int task) {
		long done = 0;
		if (task == 1) {
			for (List<Social.Line> lines : Social.LINES.values())
				for (Social.Line l : lines)
					if (l.from == role)
						done++;
		} else if (task == 2)
			done = credit(role);
		else if (task == 3)
			done = Internal.office(role).ritesSent;
		return done;
	}

	/**
	 * Moves the piece to a box: the start has nothing to confirm, a task box sets the role's next task (under way until
	 * it is done), every other box waits for its confirm.
	 */
	static void ggzjEnter(Role role, Progress p, int box) {
		p.ggzjBox = Math.max(0, Math.min(BOARD.length - 1, box));
		int type = BOARD[p.ggzjBox];
		p.ggzjState = type == 0 ? DONE : type == 6 || type == 7 ? UNDER_WAY : PENDING;
		p.ggzjTask = 0;
		if (p.ggzjState == UNDER_WAY) {
			p.ggzjTask = (Integer) GGZJ_TASKS[p.ggzjTasks++ % GGZJ_TASKS.length][0];
			p.ggzjTaskFrom = ggzjDone(role, p.ggzjTask);
		}
	}

	/**
	 * int rolls left, long next reset, int box, byte type, UTF title, UTF text, int state, the box's own data: grey (2)
	 * and purple (3) int steps it moves on its confirm (-1, +2); task boxes (6, 7) int task; chests (4, 5), task boxes
	 * and the end (99) int 1 × (int item, int count, int rate 100); task boxes UTF the task's text. A task under way
	 * that the role has done since is pending: its award waits for the confirm.
	 */
	static void box(Role role, Progress p, DataOutputStream o) throws IOException {
		long now = System.currentTimeMillis();
		int type = BOARD[p.ggzjBox];
		if (p.ggzjState == UNDER_WAY && ggzjDone(role, p.ggzjTask) > p.ggzjTaskFrom)
			p.ggzjState = PENDING;
		Object[] task = p.ggzjTask > 0 ? GGZJ_TASKS[p.ggzjTask - 1] : null;
		o.writeInt(p.ggzjRolls);
		o.writeLong(now - now % 86400000L + 86400000L);
		o.writeInt(p.ggzjBox);
		o.writeByte(type);
		o.writeUTF("第" + (p.ggzjBox + 1) + "格");
		o.writeUTF(type == 99 ? "终点" : type == 0 ? "起点" : task != null ? (String) task[1] : "宝箱");
		o.writeInt(p.ggzjState);
		if (type == 2 || type == 3)
			o.writeInt(ggzjSteps(type));
		else if (type == 6 || type == 7)
			o.writeInt(p.ggzjTask);
		if (ggzjTokens(type) > 0) {
			o.writeInt(1);
			o.writeInt(COPY_ITEM);
			o.writeInt(ggzjTokens(type));
			o.writeInt(100);
		}
		if (type == 6 || type == 7)
			o.writeUTF(task != null ? (String) task[2] : "");
	}

	/** Boxes a grey (2) or purple (3) box moves the piece on its confirm. */
	static int ggzjSteps(int type) {
		return type == 2 ? -1 : 2;
	}

	/** byte 0 → 0xE410: byte 1, int n × int box type, int rolls a day 5, the current box. */
	static void ggzj(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		DataOutputStream o = r.reply();
		o.writeByte(1);
		o.writeInt(BOARD.length);
		for (int t : BOARD)
			o.writeInt(t);
		o.writeInt(5);
		box(role, of(role), o);
	}

	/**
	 * int box → 0xE411: int result (0 moved 1..3 boxes, 1 no roll left, 2 at the end, 3 the box is not confirmed yet or its task not done),
	 * UTF message, the current box.
	 */
	static void ggzjRoll(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = of(role);
		r.in.readInt();
		int result = p.ggzjState != DONE ? 3 : p.ggzjBox == BOARD.length - 1 ? 2 : p.ggzjRolls <= 0 ? 1 : 0,
				step = 1 + r.area.state.random.nextInt(3);
		if (result == 0) {
			p.ggzjRolls--;
			ggzjEnter(role, p, p.ggzjBox + step);
		}
		DataOutputStream o = r.reply();
		o.writeInt(result);
		o.writeUTF(new String[] { "前进" + step + "格", "今日次数已用完", "已到终点", "请先完成当前格子" }[result]);
		box(role, p, o);
	}

	/**
	 * int box → 0xE412 (CpGGZJ.respConfirm): int result 0, UTF "", the current box, int 0, or int 1, UTF award, the depot;
	 * result 1 and its text for a task not done yet. The pending box is done: a chest, a task box whose task is done
	 * or the end gives its tokens, grey and purple move the piece on to a box that waits for its own confirm. Nothing
	 * pending: done as it is.
	 */
	static void ggzjConfirm(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = of(role);
		r.in.readInt();
		DataOutputStream o = r.reply();
		if (p.ggzjState == UNDER_WAY && ggzjDone(role, p.ggzjTask) <= p.ggzjTaskFrom) {
			o.writeInt(1);
			o.writeUTF("任务尚未完成");
			box(role, p, o);
			o.writeInt(0);
			return;
		}
		int type = BOARD[p.ggzjBox], tokens = p.ggzjState != DONE ? ggzjTokens(type) : 0;
		if (p.ggzjState == PENDING && (type == 2 || type == 3))
			ggzjEnter(role, p, p.ggzjBox + ggzjSteps(type));
		else
			p.ggzjState = DONE;
		if (tokens > 0)
			role.items.merge(COPY_ITEM, (short) tokens, (a, b) -> (short) (a + b));
		o.writeInt(0);
		o.writeUTF("");
		box(role, p, o);
		o.writeInt(tokens > 0 ? 1 : 0);
		if (tokens > 0) {
			o.writeUTF("获得副本令×" + tokens);
			Generals.depot(role, o);
		}
	}

	/** int box → 0xE413 (CpGGZJ.respCancle): int result (0 the pending box given up, 1 nothing pending), UTF message, the current box. */
	static void ggzjCancel(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Progress p = of(role);
		r.in.readInt();
		int result = p.ggzjState != DONE ? 0 : 1;
		p.ggzjState = DONE;
		DataOutputStream o = r.reply();
		o.writeInt(result);
		o.writeUTF(result == 0 ? "已放弃" : "没有可放弃的格子");
		box(role, p, o);
	}

	/* ------------------------------ challenge and its sign-up ------------------------------ */

	/** The running challenge (Challenge.KEY_AS3); the simulator's line-ups (attackers, defenders), sent at login. */
	static final String CHALLENGE_KEY = "DongZhuoLuanZheng";
	static final int SIMULATOR_SIDES = 2;

	/** Sign-up is open while there is another area to sign up for. */
	static boolean signUpOpen(Area area) {
		return area.state.areas.size() > 1;
	}

	/**
	 * byte 0 → 0xE330: UTF challenge key, long end, byte n × (long countryId, UTF name, UTF flag, short cities),
	 * byte 3 × (UTF task, long taskId, UTF text, byte 1 when the role has an award of it to claim), UTF award, UTF rule.
	 */
	static void challenge(Req r) throws IOException {
		if (r.role() == null)
			return;
		long now = System.currentTimeMillis();
		DataOutputStream o = r.reply();
		o.writeUTF(CHALLENGE_KEY);
		o.writeLong(now - now % 86400000L + 7 * 86400000L);
		o.writeByte(r.area.countries.size());
		for (Country c : r.area.countries) {
			o.writeLong(c.id);
			o.writeUTF(c.name);
			o.writeUTF(c.name);
			o.writeShort(c.cities.size());
		}
		o.writeByte(CHALLENGE_TASKS.length);
		for (int i = 0; i < CHALLENGE_TASKS.length; i++) {
			o.writeUTF(CHALLENGE_TASKS[i][0]);
			o.writeLong(TREND + i);
			o.writeUTF(CHALLENGE_TASKS[i][1]);
			o.writeByte(claimable(r.role(), TREND + i) ? 1 : 0);
		}
		o.writeUTF("按国家城池数排名发放奖励");
		o.writeUTF("活动期间攻占城池为国家积分");
	}

	/* ------------------------------ the challenge's tasks ------------------------------ */

	/** The challenge's three tasks (CpAs3's keys) and their ids: the country's cities, its tasks, the daily aid. */
	static final String[][] CHALLENGE_TASKS = { { "ASCountryCityTask", "国势之择" }, { "ASCountryDongZhuoTask", "国势之压" },
			{ "ASCountryFigCreditRank", "日拱之功" } };
	static final long TREND = 7001, DONGZHUO = 7002, ASSIST = 7003;
	/** The country's city tiers (cities held, ascending); tier i pays (i + 1) × 1000 coin and i + 1 copy tokens. */
	static final int[] CITY_TIERS = { 1, 2, 4, 6 };
	/** The country tasks {title, description}: bands beaten, cities attacked and won, battles fought; and how many each needs. */
	static final String[][] DONGZHUO_TASKS = { { "剿灭山贼", "出征击败一伙山贼" }, { "攻城略地", "出征攻下一座城池" }, { "百战之师", "出征作战五次" } };
	static final int[] DONGZHUO_NEEDS = { 1, 1, 5 };
	/** Coin a point of credit gives in the daily aid. */
	static final int ASSIST_COIN = 10;
	/** Per role: the challenge awards paid ("id:key"; the daily aid's key is the day, yyyymmdd). */
	static final Map<Role, Set<String>> CHALLENGE_PAID = new HashMap<>();

	static Set<String> paid(Role role) {
		return CHALLENGE_PAID.computeIfAbsent(role, k -> new HashSet<>());
	}

	/** The role's armies' fights (Armies' battles with their report mail): {won, against a city} each. */
	static List<boolean[]> battles(Role role) {
		List<boolean[]> l = new ArrayList<>();
		for (Object[] rep : REPORTS.values()) {
			Armies.Battle b = (Armies.Battle) rep[0];
			if (b.sides[0].isEmpty() || !role.generals.contains(b.sides[0].get(0).general))
				continue;
			boolean city = false;
			for (Area area : GameServer.state.areas)
				for (City c : area.cities)
					city |= c.name.equals(rep[1]);
			l.add(new boolean[] { b.winner == 0, city });
		}
		return l;
	}

	/**
	 * The role's credit: the enemy soldiers its generals killed in the fights of REPORTS, its armies' and its hurdle
	 * fights; the war drum's kills too (DrummingActivity's 当前击败士兵 counts enemy soldiers beaten, of any fight).
	 */
	static long credit(Role role) {
		long credit = 0;
		for (Object[] rep : REPORTS.values()) {
			Armies.Battle b = (Armies.Battle) rep[0];
			if (!b.sides[0].isEmpty() && role.generals.contains(b.sides[0].get(0).general))
				for (Armies.Fighter f : b.sides[1])
					credit += f.start - f.soldiers;
		}
		return credit;
	}

	/** The role's rank by credit among the area's roles (0 without credit). */
	static int creditRank(Area area, Role role) {
		long credit = credit(role);
		if (credit == 0)
			return 0;
		int rank = 1;
		for (Role o : area.roles.values())
			if (o != role && credit(o) > credit)
				rank++;
		return rank;
	}

	static String today() {
		return new java.text.SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/** A country task's progress: bands beaten, cities won, battles fought. */
	static int[] dongZhuoDone(Role role) {
		int[] done = new int[DONGZHUO_TASKS.length];
		for (boolean[] b : battles(role)) {
			done[0] += b[0] && !b[1] ? 1 : 0;
			done[1] += b[0] && b[1] ? 1 : 0;
			done[2]++;
		}
		return done;
	}

	/** A task's state for the key: 0 not reached, 1 to claim, 2 paid. */
	static byte state(Role role, long id, int i) {
		String key = id == ASSIST ? today() : String.valueOf(i + 1);
		boolean reached = id == TREND ? role.country != null && role.country.cities.size() >= CITY_TIERS[i]
				: id == DONGZHUO ? dongZhuoDone(role)[i] >= DONGZHUO_NEEDS[i] : credit(role) > 0;
		return (byte) (paid(role).contains(id + ":" + key) ? 2 : reached ? 1 : 0);
	}

	static boolean claimable(Role role, long id) {
		int n = id == TREND ? CITY_TIERS.length : id == DONGZHUO ? DONGZHUO_TASKS.length : 1;
		for (int i = 0; i < n; i++)
			if (state(role, id, i) == 1)
				return true;
		return false;
	}

	/** A task's awards {currency (-1 coin) or item, count}. */
	static int[][] challengeAwards(Role role, long id, int i) {
		if (id == TREND)
			return new int[][] { { -1, (i + 1) * 1000 }, { COPY_ITEM, i + 1 } };
		if (id == DONGZHUO)
			return new int[][] { { -1, DONGZHUO_NEEDS[i] * 1000 }, { COPY_ITEM, 1 } };
		return new int[][] { { -1, (int) Math.min(Integer.MAX_VALUE / ASSIST_COIN, credit(role)) * ASSIST_COIN } };
	}

	/**
	 * The task's detail as CpAs3 loads it. Cities (loadCountryTrendInfo): byte n × (int key, UTF title, UTF text, int
	 * cities needed, byte k × (short award, int count), byte state), int the country's cities, int the role's fief
	 * cities. Country tasks (loadCountryTaskInfo): as the cities with int done, int needed for the cities needed. Daily
	 * aid (loadDailyAssistInfo): UTF text, long credit, int rank, byte 1 paid today.
	 */
	static void taskDetail(Area area, Role role, long id, DataOutputStream o) throws IOException {
		if (id == ASSIST) {
			o.writeUTF("每日可按出征杀敌所得战功领取援助，每点战功" + ASSIST_COIN + "铜钱，一天一次。");
			o.writeLong(credit(role));
			o.writeInt(creditRank(area, role));
			o.writeByte(state(role, id, 0) == 2 ? 1 : 0);
			return;
		}
		int[] done = dongZhuoDone(role);
		int n = id == TREND ? CITY_TIERS.length : DONGZHUO_TASKS.length;
		o.writeByte(n);
		for (int i = 0; i < n; i++) {
			o.writeInt(i + 1);
			if (id == TREND) {
				o.writeUTF("据城" + CITY_TIERS[i] + "座");
				o.writeUTF("本国占有" + CITY_TIERS[i] + "座城池");
				o.writeInt(CITY_TIERS[i]);
			} else {
				o.writeUTF(DONGZHUO_TASKS[i][0]);
				o.writeUTF(DONGZHUO_TASKS[i][1]);
				o.writeInt(Math.min(done[i], DONGZHUO_NEEDS[i]));
				o.writeInt(DONGZHUO_NEEDS[i]);
			}
			int[][] awards = challengeAwards(role, id, i);
			o.writeByte(awards.length);
			for (int[] a : awards) {
				o.writeShort(a[0]);
				o.writeInt(a[1]);
			}
			o.writeByte(state(role, id, i));
		}
		o.writeInt(role.country == null ? 0 : role.country.cities.size());
		o.writeInt(role.fief == null ? 0 : 1);
	}

	/**
	 * long taskId → 0xE331 (CpChallenge.respTakDetail): byte 0, UTF "", long id, UTF task key, long 0, the task's detail;
	 * byte 1, UTF why, long id for an id that is none of the challenge's tasks.
	 */
	static void taskDetail(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		boolean known = id >= TREND && id <= ASSIST;
		DataOutputStream o = r.reply();
		o.writeByte(known ? 0 : 1);
		o.writeUTF(known ? "" : "任务不存在");
		o.writeLong(id);
		if (!known)
			return;
		o.writeUTF(CHALLENGE_TASKS[(int) (id - TREND)][0]);
		o.writeLong(0);
		taskDetail(r.area, role, id, o);
	}

	/**
	 * A claim of a challenge task (0x6332: long id, UTF key, the tier's or task's key, "" for the daily aid) → 0xE332
	 * (CpChallenge.respTakAward): byte 0, UTF the awards, long id, byte level, long honor 0, long coin, long food, long
	 * credit 0, the depot, UTF key, long 0, the task's detail; or byte 1, UTF why, long id. A tier or task reached is
	 * paid once, the daily aid once a day while the role has credit.
	 */
	static void challengeAward(Req r, Role role, long id, String key) throws IOException {
		int n = id == TREND ? CITY_TIERS.length : id == DONGZHUO ? DONGZHUO_TASKS.length : 1, i = -1;
		for (int k = 0; k < n; k++)
			if (id == ASSIST || key.equals(String.valueOf(k + 1)))
				i = k;
		byte state = i < 0 ? -1 : state(role, id, i);
		String why = i < 0 ? "奖励不存在" : state == 0 ? (id == ASSIST ? "没有战功可领援助" : "任务尚未完成") : state == 2 ? (id == ASSIST ? "今日援助已领取" : "奖励已领取") : null;
		role.settle();
		DataOutputStream o = r.reply();
		if (why != null) {
			o.writeByte(1);
			o.writeUTF(why);
			o.writeLong(id);
			return;
		}
		int[][] awards = challengeAwards(role, id, i);
		StringBuilder notice = new StringBuilder();
		for (int[] a : awards) {
			Benefits.give(role, a[0], a[1]);
			notice.append(a[0] == -1 ? "铜钱" : "副本令").append('+').append(a[1]).append(' ');
		}
		paid(role).add(id + ":" + (id == ASSIST ? today() : key));
		Shop.logAward(role, id, notice.toString().trim());
		o.writeByte(0);
		o.writeUTF(notice.toString().trim());
		o.writeLong(id);
		o.writeByte(role.level);
		o.writeLong(0);
		o.writeLong(role.coin);
		o.writeLong(role.food);
		o.writeLong(0);
		Generals.depot(role, o);
		o.writeUTF(key);
		o.writeLong(0);
		taskDetail(r.area, role, id, o);
	}

	/** Empty → 0x8921: byte 1, byte n × (UTF areaKey, UTF name, int 0, UTF "", long start, long end, UTF text): the other areas. */
	static void signUpTargets(Req r) throws IOException {
		if (r.role() == null)
			return;
		long now = System.currentTimeMillis();
		DataOutputStream o = r.reply();
		o.writeByte(1);
		List<Area> others = new ArrayList<>(r.area.state.areas);
		others.remove(r.area);
		o.writeByte(others.size());
		for (Area a : others) {
			o.writeUTF(a.key);
			o.writeUTF(a.name);
			o.writeInt(0);
			o.writeUTF("");
			o.writeLong(now);
			o.writeLong(now + 7 * 86400000L);
			o.writeUTF("报名参加" + a.name + "挑战赛");
		}
	}

	/**
	 * A role's sign-up for an area's challenge (ChallengeRegist.batch_RoleStatus): 2 signed up (its transfer there,
	 * Game.SHIFTS, is pending), 1 it may sign up, -1 it may not (shifting elsewhere, or the account has a role there).
	 */
	static int signUpStatus(Req r, Role role, Area aim) {
		Game.Shift shift = Game.SHIFTS.get(role);
		return shift != null ? (shift.to() == aim ? 2 : -1) : Game.shiftTargets(r, role).contains(aim) ? 1 : -1;
	}

	/**
	 * UTF areaKey → 0x8923: int result (1 ok, -1 no such area), UTF message; on 1: UTF key, UTF name, UTF status,
	 * UTF status text, short 1 × (long roleId, UTF name, short head, byte level, short status (signUpStatus), UTF
	 * text, long ms left of the transfer period).
	 */
	static void signUpRoles(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		String key = r.in.readUTF();
		Area aim = target(r, key);
		DataOutputStream o = r.reply();
		o.writeInt(aim == null ? -1 : 1);
		o.writeUTF(aim == null ? "该服务器不能报名" : "");
		if (aim == null)
			return;
		int status = signUpStatus(r, role, aim);
		Game.Shift shift = Game.SHIFTS.get(role);
		o.writeUTF(aim.key);
		o.writeUTF(aim.name);
		o.writeUTF("1");
		o.writeUTF("报名中");
		o.writeShort(1);
		o.writeLong(role.id);
		o.writeUTF(role.name);
		o.writeShort(role.head);
		o.writeByte(role.level);
		o.writeShort(status);
		o.writeUTF(status == 2 ? "已报名" : status == 1 ? "可报名" : shift != null ? "已经在转服中" : "该服务器已有角色");
		o.writeLong(status == 2 ? Math.max(0, shift.due() - System.currentTimeMillis()) : 0);
	}

	static Area target(Req r, String key) {
		for (Area a : r.area.state.areas)
			if (a != r.area && a.key.equals(key))
				return a;
		return null;
	}

	/**
	 * UTF areaKey, UTF title, short n × long roleId → 0x8925: short result (0, -1 no such area), short n × (long id, UTF
	 * name, byte level, UTF text). The role signed up moves to the area after the transfer period (Game.SHIFTS), which
	 * the login then shows and may cancel (0x1926, 0x1928).
	 */
	static void signUp(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		String key = r.in.readUTF();
		r.in.readUTF();
		int n = r.in.readShort();
		List<Long> ids = new ArrayList<>();
		for (int i = 0; i < n; i++)
			ids.add(r.in.readLong());
		Area aim = target(r, key);
		DataOutputStream o = r.reply();
		o.writeShort(aim == null ? -1 : 0);
		if (aim == null || !ids.contains(role.id)) {
			o.writeShort(0);
			return;
		}
		int status = signUpStatus(r, role, aim);
		if (status == 1)
			Game.SHIFTS.put(role, new Game.Shift(aim, System.currentTimeMillis() + Game.SHIFT_TIME));
		o.writeShort(1);
		o.writeLong(role.id);
		o.writeUTF(role.name);
		o.writeByte(role.level);
		o.writeUTF(role.name + (status == 1 ? "报名成功" : status == 2 ? "已经报过名" : "不能报名"));
	}

	/* ------------------------------ battle simulator ------------------------------ */

	/**
	 * For each side: int n × int tech, int title, int n × (int general, short soldier type (-1 none), int soldiers,
	 * short tactic) → 0xE40F (PacketType.RESP_TEST_FIGHT): byte result (0, 1 a side without soldiers), UTF message, on 0 long battleId: the fight
	 * of the slots with soldiers (attackers on the left), played through 0x1707.
	 */
	static void simulate(Req r) throws IOException {
		if (r.role() == null)
			return;
		DataInputStream in = r.in;
		List<List<Armies.Fighter>> sides = List.of(new ArrayList<>(), new ArrayList<>());
		for (int side = 0; side < 2; side++) {
			for (int n = in.readInt(); n > 0; n--)
				in.readInt();
			in.readInt();
			for (int n = in.readInt(), i = 0; i < n; i++) {
				in.readInt();
				short type = in.readShort();
				int count = in.readInt();
				in.readShort();
				if (type >= 0 && count > 0)
					sides.get(side).add(new Armies.Fighter(r.area.state.nextId(), (side == 0 ? "攻方" : "守方") + (i + 1), type, count, null));
			}
		}
		int result = sides.get(0).isEmpty() || sides.get(1).isEmpty() ? 1 : 0;
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeUTF(result == 0 ? "" : "双方都需要布置士兵");
		if (result == 0)
			o.writeLong(fight(r.area, sides.get(0), sides.get(1)).id);
	}
}
