// Server stand-in (server.GameServer) for the activities screen's templates (gameHD/ActivityModule,
// ActivityModule.充值活动模板类名): one activity of each, listed after the plain one (Shop.activityList), its detail
// in the layout of its template's branch of ActivityModule.ReadContinueRechargeData (Shop.activityDetail), and what
// each screen sends: the claims by id through 0x1134 (Shop.GAIN_AWARDS) and 0x6332 (Shop.TAKE_AWARDS), from the
// role's and the area's state kept here.
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class Activities {
	static final long DAILY = 3002, CHARGE_TOGETHER = 3003, CONSUME_TOGETHER = 3004, MULTILEVEL = 3005, CORNUCOPIA = 3006,
			EXCHANGE = 3007, TOGETHER_DRAW = 3008, WAR_DRUM = 3009;
	/** The activities by id, each with its template (ActivityModule.充值活动模板类名) and its name in the list. */
	static final long[] IDS = { DAILY, CHARGE_TOGETHER, CONSUME_TOGETHER, MULTILEVEL, CORNUCOPIA, EXCHANGE, TOGETHER_DRAW, WAR_DRUM };
	static final String[] TEMPLATES = { "DailyContinuousChargeTask", "ChargeTogetherTask", "ConsumeTogetherTask", "ChargeMultilevelTask",
			"JiBaoPenTaskV163", "EquipRecycleV2", "NewTogetherDrawV163", "WarDrumV163" };
	static final String[] NAMES = { "每日充值", "全服充值", "全服消费", "累计充值返利", "聚宝盆", "装备兑换", "珍宝夺宝", "击鼓嘉年华" };
	static final String[] TEXTS = { "活动期间每天充值达到当天的额度即可领取当天的奖励。", "个人与全服累计充值达到目标即可领取奖励。",
			"个人与全服累计消费黄金达到目标即可领取奖励。", "累计充值达到各档即可领取该档奖励。", "消耗行军令聚宝，每次随机获得一件奖品，累计聚宝10次必得黄金。",
			"以仓库中的装备兑换新的装备。", "消耗道具参与夺宝，参与满" + Activities.ROUND_TICKETS + "次即开奖，中奖者领取大奖。", "击败敌军士兵后即可击鼓，击鼓次数越多奖励越多。" };

	/**
	 * Award ids as the templates read them: -1 coin, -2 food, -3 silver, -4 gold (ActivityModule.currencyIconStrs,
	 * 1-based), -1000 - def a piece of equipment, 0 and up an item.
	 */
	static final String[] CURRENCIES = { "铜钱", "粮食", "白银", "黄金" };
	static final Map<Integer, String> ITEMS = Map.of(54, "粮草辎重大", 80, "行军令", 83, "铜钱辎重大");

	/** Per role: cornucopia draws and their log, exchanges made by entry, the consumption award paid, drum rounds by day. */
	static final class Record {
		int draws, drumDay, drummed;
		/** The role's draws, newest first: time (s), draw count, award id, number. */
		final List<int[]> drawLog = new ArrayList<>();
		final Map<Integer, Integer> exchanged = new HashMap<>();
		boolean consumePaid;
		/** The awards of the next drum round, by beat: indexes into DRUM_AWARDS. */
		byte[] drumOrder;
	}

	/** The together draw of an area: the tickets of the roles that joined, in order, and once drawn its winner. */
	static final class Round {
		final List<Role> tickets = new ArrayList<>();
		Role winner;
		boolean paid;
	}

	static final Map<Role, Record> RECORDS = new IdentityHashMap<>();
	static final Map<Area, Round> ROUNDS = new IdentityHashMap<>();
	/** Per area the cornucopia's big prizes drawn, newest first: time (s), role, draw count, award id, number. */
	static final Map<Area, List<Object[]>> PRIZES = new IdentityHashMap<>();

	static Record rec(Role role) {
		return RECORDS.computeIfAbsent(role, k -> new Record());
	}

	static void register(Map<Integer, Game.Handler> h) {
		Shop.GAIN_AWARDS.put(DAILY, Activities::rechargeAward);
		Shop.GAIN_AWARDS.put(CHARGE_TOGETHER, Activities::rechargeAward);
		Shop.GAIN_AWARDS.put(CONSUME_TOGETHER, Activities::consumeAward);
		Shop.TAKE_AWARDS.put(MULTILEVEL, Activities::multilevelAward);
		Shop.TAKE_AWARDS.put(CORNUCOPIA, Activities::draw);
		Shop.TAKE_AWARDS.put(EXCHANGE, Activities::exchange);
		Shop.TAKE_AWARDS.put(TOGETHER_DRAW, Activities::togetherDraw);
		Shop.TAKE_AWARDS.put(WAR_DRUM, Activities::beat);
	}

	/** Gold all roles of the area spent (Shop.Record.goldSpent). */
	static long spentInArea(Area area) {
		long n = 0;
		for (Role r : area.roles.values())
			n += Shop.rec(r).goldSpent;
		return n;
	}

	/* ------------------------------ the list and the details ------------------------------ */

	/** The activities whose award the role may claim now (the list's first group): the consumption one once reached. */
	static List<Long> claimable(Area area, Role role) {
		List<Long> l = new ArrayList<>();
		if (consumeReached(area, role) && !rec(role).consumePaid)
			l.add(CONSUME_TOGETHER);
		return l;
	}

	/** The rest, in the order of IDS. */
	static List<Long> others(Area area, Role role) {
		List<Long> l = new ArrayList<>();
		List<Long> ready = claimable(area, role);
		for (long id : IDS)
			if (!ready.contains(id))
				l.add(id);
		return l;
	}

	static int idx(long id) {
		for (int i = 0; i < IDS.length; i++)
			if (IDS[i] == id)
				return i;
		return -1;
	}

	/** An entry of the list (CpActivity.respActivityList): long id, UTF name, UTF time. */
	static void entry(long id, DataOutputStream o) throws IOException {
		o.writeLong(id);
		o.writeUTF(NAMES[idx(id)]);
		o.writeUTF("七天");
	}

	/**
	 * The detail of one of these activities (CpActivity.respActivityDetail), false for another id: byte 0, UTF title,
	 * description, condition, time text, long start, long end, UTF award, byte 1 (running), UTF "" (no second confirm),
	 * byte recharge (1: the screen's recharge button opens the recharge page), UTF template, the template's data,
	 * boolean false (no probability table), boolean log (the cornucopia shows the awards paid, 0x1138).
	 */
	static boolean detail(Req r, Role role, long id, DataOutputStream o) throws IOException {
		int i = idx(id);
		if (i < 0)
			return false;
		long start = Shop.startOfToday(), end = start + 7 * Shop.DAY;
		o.writeByte(0);
		o.writeUTF(NAMES[i]);
		o.writeUTF(TEXTS[i]);
		o.writeUTF("角色等级1级以上");
		o.writeUTF("七天");
		o.writeLong(start);
		o.writeLong(end);
		o.writeUTF("");
		o.writeByte(1);
		o.writeUTF("");
		o.writeByte(id == DAILY || id == CHARGE_TOGETHER || id == MULTILEVEL ? 1 : 0);
		o.writeUTF(TEMPLATES[i]);
		data(r.area, role, id, o);
		o.writeBoolean(false);
		o.writeBoolean(id == CORNUCOPIA);
		return true;
	}

	/** The template's data of the activity, as its branch of ReadContinueRechargeData (and respTakDetail) reads it. */
	static void data(Area area, Role role, long id, DataOutputStream o) throws IOException {
		long start = Shop.startOfToday(), end = start + 7 * Shop.DAY;
		if (id == DAILY)
			daily(role, start, end, o);
		else if (id == CHARGE_TOGETHER)
			together(start, end, CHARGE_AIMS, CHARGE_AWARDS, Benefits.recharged(role), 0, o);
		else if (id == CONSUME_TOGETHER) {
			o.writeInt(1);
			together(start, end, CONSUME_AIMS, CONSUME_AWARDS, Shop.rec(role).goldSpent, spentInArea(area), o);
		} else if (id == MULTILEVEL)
			multilevel(role, o);
		else if (id == CORNUCOPIA)
			cornucopia(area, role, o);
		else if (id == EXCHANGE)
			exchanges(role, start, end, o);
		else if (id == TOGETHER_DRAW)
			round(area, role, start, end, o);
		else if (id == WAR_DRUM)
			drum(role, o);
	}

	/* ------------------------------ recharge and consumption ------------------------------ */

	/** Gold to recharge each day of the daily recharge, and each day's awards. */
	static final int[] DAY_GOLDS = { 10, 10, 10 };
	static final int[][][] DAY_AWARDS = { { { -1, 1000 } }, { { -1, 2000 } }, { { 80, 5 } } };

	/**
	 * DailyContinuousChargeTask: long start, long end, int n × int gold of the day, int n × (int k × (int id, long
	 * number)), short current day (1-based), short days reached, short days paid, int gold recharged today.
	 */
	static void daily(Role role, long start, long end, DataOutputStream o) throws IOException {
		o.writeLong(start);
		o.writeLong(end);
		o.writeInt(DAY_GOLDS.length);
		for (int g : DAY_GOLDS)
			o.writeInt(g);
		o.writeInt(DAY_AWARDS.length);
		for (int[][] day : DAY_AWARDS)
			awards(day, o);
		o.writeShort(1);
		o.writeShort(Benefits.recharged(role) >= DAY_GOLDS[0] ? 1 : 0);
		o.writeShort(0);
		o.writeInt(Benefits.recharged(role));
	}

	/** int k × (int id, long number). */
	static void awards(int[][] awards, DataOutputStream o) throws IOException {
		o.writeInt(awards.length);
		for (int[] a : awards) {
			o.writeInt(a[0]);
			o.writeLong(a[1]);
		}
	}

	/** The role's and the area's aims (gold) of the recharge and the consumption together, and their awards. */
	static final long[] CHARGE_AIMS = { 100, 10000 }, CONSUME_AIMS = { 5, 100 };
	static final int[][][] CHARGE_AWARDS = { { { -1, 5000 } }, { { 80, 5 } } }, CONSUME_AWARDS = { { { -1, 1000 } }, { { 80, 2 } } };

	/**
	 * ChargeTogetherTask (and ConsumeTogetherTask after its int consume id): long start, long end, int the role's aim,
	 * long the area's aim, the role's awards, the area's awards (int k × (int id, long number)), int the role's gold,
	 * long the area's.
	 */
	static void together(long start, long end, long[] aims, int[][][] awards, long mine, long area, DataOutputStream o)
			throws IOException {
		o.writeLong(start);
		o.writeLong(end);
		o.writeInt((int) aims[0]);
		o.writeLong(aims[1]);
		awards(awards[0], o);
		awards(awards[1], o);
		o.writeInt((int) mine);
		o.writeLong(area);
	}

	static boolean consumeReached(Area area, Role role) {
		return Shop.rec(role).goldSpent >= CONSUME_AIMS[0];
	}

	/** 0x1134 of the daily recharge and the recharge together: their aims are never reached, as no gold is recharged. */
	static void rechargeAward(Req r, Role role, long id, String key) throws IOException {
		Shop.award(r, role, null, "充值黄金不足，尚不能领取");
	}

	/**
	 * 0x1134 of the consumption together (ActivityModule's claim button, once the activity is in the list's first
	 * group): the role's awards once its gold spent reaches its aim, the area's too when the area's reaches its aim;
	 * once a role.
	 */
	static void consumeAward(Req r, Role role, long id, String key) throws IOException {
		Record rec = rec(role);
		if (!consumeReached(r.area, role) || rec.consumePaid) {
			Shop.award(r, role, null, rec.consumePaid ? "奖励已领取" : "消费黄金不足，尚不能领取");
			return;
		}
		rec.consumePaid = true;
		List<int[]> paid = new ArrayList<>(List.of(CONSUME_AWARDS[0]));
		if (spentInArea(r.area) >= CONSUME_AIMS[1])
			paid.addAll(List.of(CONSUME_AWARDS[1]));
		int[][] shop = new int[paid.size()][];
		for (int i = 0; i < shop.length; i++)
			shop[i] = shopAward(paid.get(i));
		Shop.logAward(role, id, Shop.notice(shop));
		Shop.award(r, role, shop, null);
	}

	/** An award of these templates as Shop.award pays it (-1 silver, -2 gold, -3 food, -4 coin). */
	static int[] shopAward(int[] a) {
		int[] codes = { -4, -3, -1, -2 };
		return new int[] { a[0] < 0 && a[0] >= -4 ? codes[-a[0] - 1] : a[0], a[1] };
	}

	/** Gold recharged for each tier of the multilevel recharge, and the tier's awards (short id, int number). */
	static final int[] TIERS = { 10, 100 };
	static final int[][][] TIER_AWARDS = { { { 80, 2 } }, { { 80, 10 } } };

	/**
	 * ChargeMultilevelTask: int gold recharged, byte n tiers × (int gold, byte 1 × (UTF key, byte k × (short id, int
	 * number)), byte state (0 not reached, 1 to claim, 2 claimed), byte 0 (not reset each day)).
	 */
	static void multilevel(Role role, DataOutputStream o) throws IOException {
		long gold = Benefits.recharged(role);
		o.writeInt((int) gold);
		o.writeByte(TIERS.length);
		for (int t = 0; t < TIERS.length; t++) {
			o.writeInt(TIERS[t]);
			o.writeByte(1);
			o.writeUTF(String.valueOf(TIERS[t]));
			o.writeByte(TIER_AWARDS[t].length);
			for (int[] a : TIER_AWARDS[t]) {
				o.writeShort(a[0]);
				o.writeInt(a[1]);
			}
			o.writeByte(gold < TIERS[t] ? 0 : Shop.rec(role).tiersPaid.contains(MULTILEVEL * 1000 + t) ? 2 : 1);
			o.writeByte(0);
		}
	}

	/** 0x6332 of the multilevel recharge, key the tier's gold: a tier reached is paid once; none is, as no gold is recharged. */
	static void multilevelAward(Req r, Role role, long id, String key) throws IOException {
		int t = -1;
		for (int i = 0; i < TIERS.length; i++)
			if (String.valueOf(TIERS[i]).equals(key))
				t = i;
		if (t < 0 || Benefits.recharged(role) < TIERS[t] || !Shop.rec(role).tiersPaid.add(MULTILEVEL * 1000 + t)) {
			refuse(r, id, t < 0 ? "奖励不存在" : Benefits.recharged(role) < TIERS[t] ? "充值黄金不足" : "奖励已领取");
			return;
		}
		String text = pay(role, TIER_AWARDS[t]);
		Shop.logAward(role, id, text);
		paid(r, role, id, text);
	}

	/* ------------------------------ the replies of 0x6332 ------------------------------ */

	/** 0xE332: byte 1, UTF why, long id. */
	static void refuse(Req r, long id, String why) throws IOException {
		DataOutputStream o = r.reply();
		o.writeByte(1);
		o.writeUTF(why);
		o.writeLong(id);
	}

	/**
	 * 0xE332 (CpChallenge.respTakAward): byte 0, UTF notice, long id, byte level, long honor 0, long coin, long food,
	 * long credit 0, the depot, UTF template (ActivityModule.respTakDetail reads by it), long 0, then the template's
	 * data as it is now.
	 */
	static void paid(Req r, Role role, long id, String notice) throws IOException {
		role.settle();
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeUTF(notice);
		o.writeLong(id);
		o.writeByte(role.level);
		o.writeLong(0);
		o.writeLong(role.coin);
		o.writeLong(role.food);
		o.writeLong(0);
		Generals.depot(role, o);
		o.writeUTF(TEMPLATES[idx(id)]);
		o.writeLong(0);
		data(r.area, role, id, o);
	}

	/** Gives the awards to the role; the notice of them. */
	static String pay(Role role, int[]... awards) {
		StringBuilder s = new StringBuilder();
		for (int[] a : awards) {
			int id = a[0], n = a[1];
			Benefits.give(role, id, n);
			String name = id <= -1000 ? Generals.EQUIP_NAMES[-id - 1001] : id < 0 ? CURRENCIES[-id - 1] : ITEMS.getOrDefault(id, "道具");
			s.append(s.length() > 0 ? " " : "").append(name).append('×').append(n);
		}
		return s.toString();
	}

	/* ------------------------------ cornucopia ------------------------------ */

	/** The item a draw costs, the draws offered (times, items), the draws a role may make. */
	static final short DRAW_ITEM = 80;
	static final int[][] DRAW_OPTIONS = { { 1, 1 }, { 10, 10 } };
	static final int DRAW_MAX = 50, BIG_EVERY = 10;
	/** The random pool (id, number, rate in percent) and the prize of every BIG_EVERY-th draw. */
	static final int[][] POOL = { { -1, 500, 50 }, { -2, 500, 30 }, { -3, 20, 20 } };
	static final int[] BIG = { -4, 20, 100 };

	/**
	 * JiBaoPenTaskV163: short 2 pools × (short draws to be sure of it (0 the random pool), short k × (int id, int
	 * number, int rate)), short item a draw costs, short n × (short draws, short items), short items the role has, short
	 * draws a role may make, short the role's draws, int the area's draws, short n × (int time, long role, UTF name,
	 * short draw, int award, short number) of the area's big prizes, short n × (int time, short draw, int award, short
	 * number) of the role's draws, byte 0 (not reset each day).
	 */
	static void cornucopia(Area area, Role role, DataOutputStream o) throws IOException {
		o.writeShort(2);
		o.writeShort(0);
		o.writeShort(POOL.length);
		for (int[] a : POOL)
			poolAward(a, o);
		o.writeShort(BIG_EVERY);
		o.writeShort(1);
		poolAward(BIG, o);
		o.writeShort(DRAW_ITEM);
		o.writeShort(DRAW_OPTIONS.length);
		for (int[] d : DRAW_OPTIONS) {
			o.writeShort(d[0]);
			o.writeShort(d[1]);
		}
		o.writeShort(role.items.getOrDefault(DRAW_ITEM, (short) 0));
		o.writeShort(DRAW_MAX);
		o.writeShort(rec(role).draws);
		int all = 0;
		for (Role r : area.roles.values())
			all += rec(r).draws;
		o.writeInt(all);
		List<Object[]> prizes = PRIZES.getOrDefault(area, List.of());
		o.writeShort(Math.min(prizes.size(), 20));
		for (Object[] p : prizes.subList(0, Math.min(prizes.size(), 20))) {
			Role who = (Role) p[1];
			o.writeInt((Integer) p[0]);
			o.writeLong(who.id);
			o.writeUTF(who.name);
			o.writeShort((Integer) p[2]);
			o.writeInt((Integer) p[3]);
			o.writeShort((Integer) p[4]);
		}
		List<int[]> log = rec(role).drawLog;
		o.writeShort(Math.min(log.size(), 50));
		for (int[] d : log.subList(0, Math.min(log.size(), 50))) {
			o.writeInt(d[0]);
			o.writeShort(d[1]);
			o.writeInt(d[2]);
			o.writeShort(d[3]);
		}
		o.writeByte(0);
	}

	/** int id, int number, int rate (no equipment among them, so no strengthening level or soul text). */
	static void poolAward(int[] a, DataOutputStream o) throws IOException {
		o.writeInt(a[0]);
		o.writeInt(a[1]);
		o.writeInt(a[2]);
	}

	/**
	 * 0x6332 of the cornucopia, key the draws chosen: takes the items they cost, then each draw gives one award of the
	 * pool by its rate, every BIG_EVERY-th the big prize (kept in the area's list); refused past DRAW_MAX or without
	 * the items.
	 */
	static synchronized void draw(Req r, Role role, long id, String key) throws IOException {
		Record rec = rec(role);
		int[] option = null;
		for (int[] d : DRAW_OPTIONS)
			if (String.valueOf(d[0]).equals(key))
				option = d;
		String why = option == null ? "奖励不存在" : rec.draws + option[0] > DRAW_MAX ? "聚宝已满" : !Generals.take(role, DRAW_ITEM, option[1]) ? "道具不足" : null;
		if (why != null) {
			refuse(r, id, why);
			return;
		}
		int time = (int) (System.currentTimeMillis() / 1000);
		List<int[]> got = new ArrayList<>();
		for (int k = 0; k < option[0]; k++) {
			rec.draws++;
			int[] a = BIG;
			if (rec.draws % BIG_EVERY != 0) {
				int roll = GameServer.state.random.nextInt(100);
				for (int[] p : POOL)
					if ((roll -= p[2]) < 0) {
						a = p;
						break;
					}
			}
			got.add(a);
			rec.drawLog.add(0, new int[] { time, rec.draws, a[0], a[1] });
			if (a == BIG)
				PRIZES.computeIfAbsent(r.area, x -> new ArrayList<>()).add(0, new Object[] { time, role, rec.draws, a[0], a[1] });
		}
		String text = pay(role, got.toArray(new int[0][]));
		Shop.logAward(role, id, text);
		paid(r, role, id, text);
	}

	/* ------------------------------ equipment exchange ------------------------------ */

	/**
	 * The exchanges: {id, pieces needed, their type (Equip.getType: def - 1), level from, to, quality, strengthened
	 * from, to, times a role may, the def given}.
	 */
	static final int[][] EXCHANGES = { { 1, 1, 0, 1, 10, 1, 0, 10, 3, 2 }, { 2, 2, 1, 1, 10, 1, 0, 10, 3, 3 } };

	/**
	 * EquipRecycleV2: short n × (int id, byte pieces, byte type, byte level from, byte to, byte quality, byte
	 * strengthened from, byte to, UTF text, byte times a role may, byte times it did, long start, long end, byte 1 ×
	 * (short 1000 + def given, int quality)).
	 */
	static void exchanges(Role role, long start, long end, DataOutputStream o) throws IOException {
		o.writeShort(EXCHANGES.length);
		for (int[] e : EXCHANGES) {
			o.writeInt(e[0]);
			for (int k = 1; k <= 7; k++)
				o.writeByte(e[k]);
			o.writeUTF(Generals.EQUIP_NAMES[e[2]] + e[1] + "件兑换" + Generals.EQUIP_NAMES[e[9] - 1] + "1件");
			o.writeByte(e[8]);
			o.writeByte(rec(role).exchanged.getOrDefault(e[0], 0));
			o.writeLong(start);
			o.writeLong(end);
			o.writeByte(1);
			o.writeShort(1000 + e[9]);
			o.writeInt(1);
		}
	}

	/**
	 * 0x6332 of the exchange, key "id,piece,piece,..." (ActivityModule, status 21): the role's pieces in the depot of the
	 * entry's type, as many as it needs, are taken and the new piece given; refused for pieces that are not so or past
	 * the times a role may.
	 */
	static synchronized void exchange(Req r, Role role, long id, String key) throws IOException {
		String[] parts = key.split(",");
		int[] e = null;
		for (int[] x : EXCHANGES)
			if (parts.length > 0 && String.valueOf(x[0]).equals(parts[0]))
				e = x;
		Record rec = rec(role);
		List<Generals.Equipment> pieces = new ArrayList<>();
		for (int k = 1; k < parts.length; k++)
			for (Generals.Equipment q : Generals.equipment(role))
				if (String.valueOf(q.id).equals(parts[k]) && q.general == -1 && e != null && q.def - 1 == e[2] && !pieces.contains(q))
					pieces.add(q);
		String why = e == null ? "奖励不存在" : rec.exchanged.getOrDefault(e[0], 0) >= e[8] ? "兑换次数已满"
				: pieces.size() != e[1] || parts.length - 1 != e[1] ? "装备不符合兑换条件" : null;
		if (why != null) {
			refuse(r, id, why);
			return;
		}
		Generals.equipment(role).removeAll(pieces);
		rec.exchanged.merge(e[0], 1, Integer::sum);
		String text = pay(role, new int[] { -1000 - e[9], 1 });
		Shop.logAward(role, id, text);
		paid(r, role, id, text);
	}

	/* ------------------------------ together draw ------------------------------ */

	/** Tickets that make a round drawn, tickets a role may take, what a ticket costs (item, number). */
	static final int ROUND_TICKETS = 2, ROLE_TICKETS = 2;
	static final short[] TICKET = { 80, 1 };
	static final int[] BIG_PRIZE = { -4, 50 }, JOIN_AWARD = { -1, 200 };

	static Round round(Area area) {
		return ROUNDS.computeIfAbsent(area, a -> new Round());
	}

	/**
	 * NewTogetherDrawV163 (ActivityModule.readRareTreasure): UTF title, text, short text, big prize title, join award
	 * title, name list title, big prize detail title, join award detail title, long start, long end, short 0, short 1
	 * winner, short tickets a role may take, int 1 × (short item, short number) a ticket costs, int 1 × (int id, int
	 * number, int rate) the big prize, int 1 × the same the join award, short the role's tickets, byte state (1
	 * joining, 2 drawn), byte button (1 join; drawn: 2 to claim, 3 claimed, 0 not won), UTF state text, int n × UTF
	 * names (the roles that joined; drawn, the winner).
	 */
	static void round(Area area, Role role, long start, long end, DataOutputStream o) throws IOException {
		Round round = round(area);
		o.writeUTF("珍宝夺宝");
		o.writeUTF("每次参与消耗" + ITEMS.get((int) TICKET[0]) + "×" + TICKET[1] + "，并得参与奖；参与满" + ROUND_TICKETS + "次即开奖，中奖者可领取大奖。");
		o.writeUTF("参与夺宝，赢取黄金大奖");
		o.writeUTF("大奖");
		o.writeUTF("参与奖");
		o.writeUTF(round.winner == null ? "参与名单" : "获奖名单");
		o.writeUTF("大奖详情");
		o.writeUTF("参与奖详情");
		o.writeLong(start);
		o.writeLong(end);
		o.writeShort(0);
		o.writeShort(1);
		o.writeShort(ROLE_TICKETS);
		o.writeInt(1);
		o.writeShort(TICKET[0]);
		o.writeShort(TICKET[1]);
		o.writeInt(1);
		o.writeInt(BIG_PRIZE[0]);
		o.writeInt(BIG_PRIZE[1]);
		o.writeInt(100);
		o.writeInt(1);
		o.writeInt(JOIN_AWARD[0]);
		o.writeInt(JOIN_AWARD[1]);
		o.writeInt(100);
		o.writeShort(Collections.frequency(round.tickets, role));
		o.writeByte(round.winner == null ? 1 : 2);
		o.writeByte(round.winner == null ? 1 : round.winner != role ? 0 : round.paid ? 3 : 2);
		o.writeUTF(round.winner == null ? "已参与" + round.tickets.size() + "/" + ROUND_TICKETS : "已开奖：" + round.winner.name);
		Set<Role> names = new LinkedHashSet<>(round.winner == null ? round.tickets : List.of(round.winner));
		o.writeInt(names.size());
		for (Role n : names)
			o.writeUTF(n.name);
	}

	/**
	 * 0x6332 of the together draw: key "join" takes a ticket for what it costs and gives the join award (the round is
	 * drawn once it has its tickets: a ticket at random wins); "gain" gives the winner the big prize, once.
	 */
	static synchronized void togetherDraw(Req r, Role role, long id, String key) throws IOException {
		Round round = round(r.area);
		String why, text;
		if ("join".equals(key)) {
			why = round.winner != null ? "本轮已开奖" : Collections.frequency(round.tickets, role) >= ROLE_TICKETS ? "参与次数已满"
					: !Generals.take(role, TICKET[0], TICKET[1]) ? "道具不足" : null;
			if (why == null) {
				round.tickets.add(role);
				if (round.tickets.size() >= ROUND_TICKETS)
					round.winner = round.tickets.get(GameServer.state.random.nextInt(round.tickets.size()));
			}
			text = why == null ? "参与成功，获得" + pay(role, JOIN_AWARD) : why;
		} else if ("gain".equals(key)) {
			why = round.winner != role ? "未获得奖励" : round.paid ? "奖励已领取" : null;
			if (why == null)
				round.paid = true;
			text = why == null ? pay(role, BIG_PRIZE) : why;
		} else
			why = text = "奖励不存在";
		if (why != null) {
			refuse(r, id, why);
			return;
		}
		Shop.logAward(role, id, text);
		paid(r, role, id, text);
	}

	/* ------------------------------ war drum ------------------------------ */

	/** Rounds a day, enemy soldiers to have killed to drum, a round's length (ms), beats a round pays at most. */
	static final int DRUM_ROUNDS = 3, DRUM_BEATS = 30;
	static final long DRUM_KILLS = 10, DRUM_MS = 5000;
	/** The awards a beat may give: id, number, rate in percent. */
	static final int[][] DRUM_AWARDS = { { -1, 100, 60 }, { -2, 100, 30 }, { -3, 5, 10 } };

	/** The awards of the role's next round, beat by beat, drawn by their rates. */
	static byte[] drumOrder(Record rec) {
		if (rec.drumOrder == null) {
			rec.drumOrder = new byte[DRUM_BEATS];
			for (int k = 0; k < DRUM_BEATS; k++) {
				int roll = GameServer.state.random.nextInt(100);
				for (byte a = 0; a < DRUM_AWARDS.length; a++)
					if ((roll -= DRUM_AWARDS[a][2]) < 0) {
						rec.drumOrder[k] = a;
						break;
					}
			}
		}
		return rec.drumOrder;
	}

	/** Drum rounds the role had today. */
	static int drummed(Record rec) {
		int today = Shop.dayKey(Calendar.getInstance());
		if (rec.drumDay != today) {
			rec.drumDay = today;
			rec.drummed = 0;
		}
		return rec.drummed;
	}

	/**
	 * WarDrumV163 (DrummingActivity.readDrummingData): UTF title, text, short text, byte 1 (reset each day), int
	 * rounds a day, long soldiers to have killed, long a round's length (ms), int n × (int id, int number, int rate),
	 * short beats × byte award, long enemy soldiers the role killed (Contests.credit), long rounds today.
	 */
	static void drum(Role role, DataOutputStream o) throws IOException {
		Record rec = rec(role);
		o.writeUTF("击鼓嘉年华");
		o.writeUTF("击败敌军士兵" + DRUM_KILLS + "人后即可击鼓，每天" + DRUM_ROUNDS + "轮；每轮" + DRUM_MS / 1000 + "秒内击鼓越多，奖励越多。");
		o.writeUTF("击败敌军，擂鼓助威");
		o.writeByte(1);
		o.writeInt(DRUM_ROUNDS);
		o.writeLong(DRUM_KILLS);
		o.writeLong(DRUM_MS);
		o.writeInt(DRUM_AWARDS.length);
		for (int[] a : DRUM_AWARDS)
			poolAward(a, o);
		byte[] order = drumOrder(rec);
		o.writeShort(order.length);
		o.write(order);
		o.writeLong(Contests.credit(role));
		o.writeLong(drummed(rec));
	}

	/**
	 * 0x6332 of the war drum, key the beats of the round: pays the awards of those beats (the order the detail sent),
	 * once the role killed DRUM_KILLS enemy soldiers (Contests.credit), DRUM_ROUNDS rounds a day.
	 */
	static synchronized void beat(Req r, Role role, long id, String key) throws IOException {
		Record rec = rec(role);
		int beats;
		try {
			beats = Math.min(Integer.parseInt(key), DRUM_BEATS);
		} catch (NumberFormatException e) {
			beats = -1;
		}
		String why = beats < 0 ? "奖励不存在" : Contests.credit(role) < DRUM_KILLS ? "击败士兵不足"
				: drummed(rec) >= DRUM_ROUNDS ? "已达击鼓次数上限" : null;
		if (why != null) {
			refuse(r, id, why);
			return;
		}
		byte[] order = drumOrder(rec);
		int[][] got = new int[beats][];
		for (int k = 0; k < beats; k++)
			got[k] = DRUM_AWARDS[order[k]];
		rec.drummed++;
		rec.drumOrder = null;
		String text = beats == 0 ? "本轮未击中" : pay(role, got);
		Shop.logAward(role, id, text);
		paid(r, role, id, text);
	}
}
