// Server stand-in (server.GameServer) for the benefit types (CpBenefit) and the consumption types (CpConsumption)
// besides the first-recharge offer and the gold-spent tiers that Shop serves: their list entries, their details in
// the layout each loader reads, and their claims (0x6332 through Shop.TAKE_AWARDS, 0x1134 through Shop.GAIN_AWARDS),
// from the role's state and the records kept here.
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class Benefits {
	/** Award ids as the client reads them (Common.ID_*): coin, food, silver, gold; others are depot items. */
	static final int COIN = -1, FOOD = -2, SILVER = -3, GOLD = -4;

	/** The benefits besides the first recharge (Shop.BENEFIT): ids, names and types as CpBenefit reads them. */
	static final long ACCUMULATE = 4002, LOTTERY = 4003, REBATE = 4004, CREDIT = 4005;
	static final long[] BENEFIT_IDS = { ACCUMULATE, LOTTERY, REBATE, CREDIT };
	static final String[] BENEFIT_NAMES = { "累充豪礼", "幸福翻牌", "充值返利", "充值换点券" },
			BENEFIT_TYPES = { "ChargeSectionAward", "ChargeGainRandomAward", "ChargeGainGoldAndSilver", "ChargeGainCredit" };
	/** Recharged-gold sections of 累充豪礼 and their award (item, count). */
	static final int[][] SECTIONS = { { 100, 80, 5 }, { 500, 83, 2 } };
	/** Gold to recharge for one box of 幸福翻牌; its random awards (item, count, weight). */
	static final int LOTTERY_GOLD = 50;
	static final int[][] LOTTERY_AWARDS = { { 80, 1, 60 }, { 83, 1, 30 }, { COIN, 1000, 10 } };
	/** Coin given per gold recharged (充值返利), and credit per gold recharged (充值换点券). */
	static final int REBATE_COIN = 10, CREDIT_RATE = 1;

	/** Per role: the claims paid and the exchanges (bags, rounds) made, by id:key. */
	static final class Record {
		final Set<String> paid = new HashSet<>();
		final Map<String, Integer> exchanged = new HashMap<>();
	}

	static final Map<Role, Record> RECORDS = new IdentityHashMap<>();

	static Record rec(Role role) {
		return RECORDS.computeIfAbsent(role, k -> new Record());
	}

	/** The consumption activities besides the gold-spent tiers (Shop.CONSUMPTION): ids, names and types as CpConsumption reads them. */
	static final long SINGLE = 5002, TOGETHER = 5003, STRONG = 5004, JUBAO = 5005, RECYCLE = 5006, DETERMINISTIC = 5007,
			RANDOM_EXCHANGE = 5008, JIFEN = 5009;
	static final long[] CONSUMPTION_IDS = { SINGLE, TOGETHER, STRONG, JUBAO, RECYCLE, DETERMINISTIC, RANDOM_EXCHANGE, JIFEN };
	static final String[] CONSUMPTION_NAMES = { "消费开福袋", "全服夺宝", "强化有礼", "聚宝盆", "装备兑换", "道具兑换", "随机兑换", "积分兑换" },
			CONSUMPTION_TYPES = { "ConsmeGoldOrSilverSingleTaskV164", "TogetherDrawV164", "EquipStrongTaskV164", "JiBaoPenTaskV164",
					"EquipRecycleV164", "DeterministicExchangeTaskV164", "RandomExchangeTaskV164", "JifenExchangeTaskV164" };
	/**
	 * 装备兑换 rows: key, pieces to hand in, their scriptEquip.sc type (a piece's def - 1 here), level from, to, quality,
	 * strengthening from, to, exchanges a role may make, the piece given (EQUIPMENT - def, quality).
	 */
	static final int EQUIPMENT = -1000;
	static final int[][] RECYCLE_ROWS = { { 1, 1, 0, 1, 10, 1, 0, 10, 1, EQUIPMENT - 2, 1 }, { 2, 2, 2, 1, 10, 1, 0, 10, 1, EQUIPMENT - 4, 1 } };
	/**
	 * 聚宝盆: the item each round uses, the rounds that may be bought at once and their cost in that item, the rounds a
	 * role may make; each round draws one of JUBAO_AWARDS, and the JUBAO_BIG-th round of a role gives JUBAO_BIG_AWARD.
	 */
	static final int JUBAO_ITEM = 80, JUBAO_ROUNDS = 10, JUBAO_BIG = 3;
	static final int[][] JUBAO_OPTIONS = { { 1, 1 }, { 3, 3 } }, JUBAO_AWARDS = { { COIN, 500, 60 }, { FOOD, 500, 30 }, { 83, 1, 10 } };
	static final int[] JUBAO_BIG_AWARD = { 108, 1, 0 };

	/** A big award of 聚宝盆: when (s), who, the round it came with, what. */
	record BigAward(int time, Role role, int round, int[] award) {
	}

	/** Each area's big awards of 聚宝盆, newest first, and its rounds made. */
	static final Map<Area, List<BigAward>> JUBAO_LOG = new IdentityHashMap<>();
	static final Map<Area, Integer> JUBAO_AREA_ROUNDS = new IdentityHashMap<>();
	/**
	 * 全服夺宝: the entries of an area's draw (its roles join by paying JOIN_COST, JOIN_LIMIT times each at most); when
	 * DRAW_ENTRIES are in, one entry drawn wins BIG_AWARDS, every entrant may claim JOIN_AWARDS.
	 */
	static final int DRAW_ENTRIES = 3, JOIN_LIMIT = 3;
	static final int[][] JOIN_COST = { { 80, 1 } }, BIG_AWARDS = { { 108, 1, 0 } }, JOIN_AWARDS = { { COIN, 1000, 0 } };

	/** An area's draw: the entries in the order made, the winner once drawn, the roles paid. */
	static final class Draw {
		final List<Role> entries = new ArrayList<>();
		final Set<Role> paid = Collections.newSetFromMap(new IdentityHashMap<>());
		Role winner;
	}

	static final Map<Area, Draw> DRAWS = new IdentityHashMap<>();
	/** 消费开福袋: gold to spend for each bag, the bags a role may open, what a bag holds (item, count, weight). */
	static final int BAG_GOLD = 10, BAGS = 5;
	static final int[][] BAG_AWARDS = { { 80, 2, 50 }, { 83, 1, 30 }, { COIN, 2000, 20 } };
	/** 强化有礼: the strengthening a piece of equipment must reach, and its twelve awards (EquipStrongTask's grid), one drawn by weight. */
	static final int STRONG_LEVEL = 5;
	static final int[][] STRONG_AWARDS = { { 80, 1, 15 }, { 80, 2, 10 }, { 83, 1, 10 }, { 54, 1, 5 }, { 108, 1, 5 }, { COIN, 1000, 15 },
			{ COIN, 2000, 10 }, { FOOD, 1000, 10 }, { FOOD, 2000, 5 }, { SILVER, 50, 8 }, { SILVER, 100, 5 }, { 83, 2, 2 } };
	/** 道具兑换 rows: key, exchanges a role may make, exchanges the area may make, what it costs, what it gives. */
	static final Object[][] EXCHANGES = { { 1, 2, 50, new int[][] { { 80, 2 } }, new int[][] { { 83, 1 } } },
			{ 2, 1, 20, new int[][] { { 108, 5 } }, new int[][] { { COIN, 5000 } } } };
	/** 随机兑换: exchanges per role and per area, the cost of one, the table drawn from (item, count, weight). */
	static final int RANDOM_ROLE = 3, RANDOM_AREA = 100;
	static final int[][] RANDOM_COST = { { 80, 1 } }, RANDOM_AWARDS = { { 83, 1, 40 }, { COIN, 500, 60 } };
	/** 积分兑换 rows: key, per role, per area, points (the role's credit, Common.ID_PLAYER_CREDIT) it costs, what it gives. */
	static final Object[][] JIFEN_ROWS = { { 1, 5, 100, 10, new int[][] { { 80, 1 } } }, { 2, 1, 20, 100, new int[][] { { 83, 2 } } } };

	/** Exchanges made in each area, by id:key. */
	static final Map<Area, Map<String, Integer>> AREA_EXCHANGED = new IdentityHashMap<>();

	static Map<String, Integer> areaExchanged(Req r) {
		return AREA_EXCHANGED.computeIfAbsent(r.area, k -> new HashMap<>());
	}

	static void register(Map<Integer, Game.Handler> h) {
		Shop.TAKE_AWARDS.put(ACCUMULATE, Benefits::sectionAward);
		Shop.GAIN_AWARDS.put(LOTTERY, Benefits::openBox);
		Shop.TAKE_AWARDS.put(SINGLE, Benefits::openBag);
		Shop.TAKE_AWARDS.put(TOGETHER, Benefits::together);
		Shop.TAKE_AWARDS.put(STRONG, Benefits::strongAward);
		Shop.TAKE_AWARDS.put(JUBAO, Benefits::jubao);
		Shop.TAKE_AWARDS.put(RECYCLE, Benefits::recycle);
		Shop.TAKE_AWARDS.put(DETERMINISTIC, Benefits::exchange);
		Shop.TAKE_AWARDS.put(RANDOM_EXCHANGE, Benefits::randomExchange);
		Shop.TAKE_AWARDS.put(JIFEN, Benefits::jifenExchange);
	}

	/** The role's credit (点券, the points of 积分兑换): what recharges gave it (充值换点券), none, as the role info says (Game). */
	static long credit(Role role) {
		return (long) recharged(role) * CREDIT_RATE;
	}

	/** The highest strengthening of the role's equipment (Generals.Equipment's times strengthened). */
	static int strengthened(Role role) {
		int best = 0;
		for (Generals.Equipment e : Generals.equipment(role))
			best = Math.max(best, e.enhanced);
		return best;
	}

	/**
	 * Gold the role recharged: what its orders paid. The billing stand-in leaves every order unpaid (Shop.ORDERS),
	 * so none.
	 */
	static int recharged(Role role) {
		return 0;
	}

	/** The benefit list's entries after the first recharge, as Shop.benefitList writes its own. */
	static void benefitList(DataOutputStream o) throws IOException {
		for (int i = 0; i < BENEFIT_IDS.length; i++) {
			o.writeUTF(BENEFIT_NAMES[i]);
			o.writeLong(BENEFIT_IDS[i]);
			o.writeUTF(BENEFIT_TYPES[i]);
			o.writeLong(Shop.startOfToday());
			o.writeLong(Shop.startOfToday() + 30 * Shop.DAY);
			o.writeBoolean(false);
			o.writeUTF("");
		}
	}

	/**
	 * Awards as the benefit and consumption loaders read them: int item, int count, [byte strengthening 0, UTF ""
	 * (no soul) for a piece of equipment, EQUIPMENT - def, its count the quality,] int rate.
	 */
	static void awards(DataOutputStream o, int[]... awards) throws IOException {
		for (int[] a : awards) {
			o.writeInt(a[0]);
			o.writeInt(a[1]);
			if (a[0] <= EQUIPMENT && a[0] >= -99999) {
				o.writeByte(0);
				o.writeUTF("");
			}
			o.writeInt(a.length > 2 ? a[2] : 0);
		}
	}

	/**
	 * The detail of a benefit listed here (0x8137, after byte 0, long id): UTF type, UTF name and the body its loader
	 * in CpBenefit.respDetail reads, then byte 0 (subject); false for another id.
	 * <ul>
	 * <li>ChargeSectionAward (loadAccumulateInfo): three rule texts, title, rule, byte 0 (not reset daily), int gold
	 * recharged, byte n × (int gold, byte 1 × (UTF key, byte 1 × (int item, int count, int 0)), byte state: 0 not
	 * reached, 1 to claim, 2 claimed).</li>
	 * <li>ChargeGainRandomAward (loadLotteryInfo): three rule texts, title, rule, int gold per box, byte 0, int 1 a
	 * day, int 1, int n × (int item, int count, int weight), int 0 sure awards, int boxes opened, int boxes to open
	 * (one per LOTTERY_GOLD recharged), int 0, int 0.</li>
	 * <li>ChargeGainGoldAndSilver (loadRebateInfo): three rule texts, two texts, description, int coin per gold.</li>
	 * <li>ChargeGainCredit (loadChargeGainCreditInfo): three rule texts, title, text, description, long credit
	 * earned, long credit taken, long credit left.</li>
	 * </ul>
	 */
	static boolean benefitDetail(Req r, Role role, long id) throws IOException {
		int i = 0;
		while (i < BENEFIT_IDS.length && BENEFIT_IDS[i] != id)
			i++;
		if (i == BENEFIT_IDS.length)
			return false;
		int paid = recharged(role);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeLong(id);
		o.writeUTF(BENEFIT_TYPES[i]);
		o.writeUTF(BENEFIT_NAMES[i]);
		o.writeUTF("活动规则");
		if (id == ACCUMULATE) {
			o.writeUTF("活动期间累计充值黄金达到档位即可领取奖励。");
			o.writeUTF("奖励说明");
			o.writeUTF("累计充值");
			o.writeUTF("每档奖励只可领取一次。");
			o.writeByte(0);
			o.writeInt(paid);
			o.writeByte(SECTIONS.length);
			for (int[] s : SECTIONS) {
				o.writeInt(s[0]);
				o.writeByte(1);
				o.writeUTF(String.valueOf(s[0]));
				o.writeByte(1);
				awards(o, new int[] { s[1], s[2] });
				o.writeByte(paid < s[0] ? 0 : rec(role).paid.contains(ACCUMULATE + ":" + s[0]) ? 2 : 1);
			}
		} else if (id == LOTTERY) {
			o.writeUTF("每充值" + LOTTERY_GOLD + "黄金可翻开一个宝箱。");
			o.writeUTF("奖励说明");
			o.writeUTF("幸福翻牌");
			o.writeUTF("宝箱中的奖励随机获得。");
			o.writeInt(LOTTERY_GOLD);
			o.writeByte(0);
			o.writeInt(1);
			o.writeInt(1);
			o.writeInt(LOTTERY_AWARDS.length);
			awards(o, LOTTERY_AWARDS);
			o.writeInt(0);
			int opened = Shop.rec(role).log.getOrDefault(LOTTERY, List.of()).size(); // the boxes paid
			o.writeInt(opened);
			o.writeInt(paid / LOTTERY_GOLD - opened);
			o.writeInt(0);
			o.writeInt(0);
		} else if (id == REBATE) {
			o.writeUTF("活动期间每充值1黄金返还" + REBATE_COIN + "铜钱。");
			o.writeUTF("奖励说明");
			o.writeUTF("");
			o.writeUTF("");
			o.writeUTF("充值即返铜钱，每1黄金返" + REBATE_COIN + "铜钱");
			o.writeInt(REBATE_COIN);
		} else {
			o.writeUTF("活动期间每充值1黄金可换" + CREDIT_RATE + "点券。");
			o.writeUTF("奖励说明");
			o.writeUTF("充值换点券");
			o.writeUTF("");
			o.writeUTF("充值黄金即得点券");
			o.writeLong((long) paid * CREDIT_RATE);
			o.writeLong(0);
			o.writeLong((long) paid * CREDIT_RATE);
		}
		o.writeByte(0);
		return true;
	}

	/** 0x6332 long id, UTF section (its gold): the section's award once its recharge is reached (see take). */
	static void sectionAward(Req r, Role role, long id, String key) throws IOException {
		int[] section = null;
		for (int[] s : SECTIONS)
			if (key.equals(String.valueOf(s[0])))
				section = s;
		String why = section == null ? "奖励不存在" : recharged(role) < section[0] ? "充值黄金不足" : !rec(role).paid.add(id + ":" + key) ? "奖励已领取" : null;
		take(r, role, id, key, why, why != null ? null : new int[][] { { section[1], section[2] } });
	}

	/**
	 * 0x1134 long id → 0x8134 (Shop.award): one box opened, its award drawn, for each LOTTERY_GOLD recharged; refused
	 * when every box recharged for is open (none: nothing is recharged).
	 */
	static void openBox(Req r, Role role, long id, String key) throws IOException {
		if (recharged(role) / LOTTERY_GOLD <= Shop.rec(role).log.getOrDefault(id, List.of()).size()) {
			Shop.award(r, role, null, "充值黄金不足，没有可翻开的宝箱");
			return;
		}
		int[] a = draw(LOTTERY_AWARDS);
		int[][] paid = { { a[0] == COIN ? -4 : a[0], a[1] } }; // Shop.award's ids: -4 coin
		Shop.award(r, role, paid, null);
		Shop.logAward(role, id, Shop.notice(paid));
	}

	/**
	 * → 0xE332 (CpChallenge.respTakAward): refused (why not null) byte 1, UTF why, long id; paid byte 0, UTF notice,
	 * long id, byte level, long honor 0, long coin, long food, long credit 0, the depot, UTF key, long 0. The awards
	 * (ids as the client's, see pay) are paid and logged (0x1138); none paid is an entry made (参与成功).
	 */
	static void take(Req r, Role role, long id, String key, String why, int[][] awards) throws IOException {
		role.settle();
		DataOutputStream o = r.reply();
		o.writeByte(why == null ? 0 : 1);
		String notice = why != null ? why : awards.length == 0 ? "参与成功" : pay(role, awards);
		o.writeUTF(notice);
		o.writeLong(id);
		if (why != null)
			return;
		if (awards.length > 0)
			Shop.logAward(role, id, notice);
		o.writeByte(role.level);
		o.writeLong(0);
		o.writeLong(role.coin);
		o.writeLong(role.food);
		o.writeLong(0);
		Generals.depot(role, o);
		o.writeUTF(key);
		o.writeLong(0);
	}

	/** Gives n of an award (client ids: COIN, FOOD, SILVER, GOLD, EQUIPMENT - def n new pieces, else a depot item). */
	static void give(Role role, int id, int n) {
		if (id == COIN)
			role.coin += n;
		else if (id == FOOD)
			role.food += n;
		else if (id == SILVER)
			role.silver += n;
		else if (id == GOLD)
			role.gold += n;
		else if (id <= EQUIPMENT)
			for (int k = 0; k < n; k++)
				Generals.equipment(role).add(new Generals.Equipment(GameServer.state.nextId(), EQUIPMENT - id));
		else
			role.items.merge((short) id, (short) n, (x, y) -> (short) (x + y));
	}

	/** Gives the awards (give; a piece of equipment is given with its quality, 1, as its number) → the notice. */
	static String pay(Role role, int[]... awards) {
		StringBuilder notice = new StringBuilder();
		for (int[] a : awards) {
			give(role, a[0], a[1]);
			if (a[0] <= EQUIPMENT) {
				notice.append("装备").append(Generals.EQUIP_NAMES[EQUIPMENT - a[0] - 1]).append(' ');
				continue;
			}
			notice.append(a[0] == COIN ? "铜钱" : a[0] == FOOD ? "粮食" : a[0] == SILVER ? "白银" : a[0] == GOLD ? "黄金" : "道具" + a[0] + "×")
					.append(a[0] < 0 ? "+" : "").append(a[1]).append(' ');
		}
		return notice.toString().trim();
	}

	/** The role has them all (depot items; COIN, SILVER, GOLD): the cost of an exchange. */
	static boolean has(Role role, int[]... need) {
		for (int[] n : need)
			if (n[0] == COIN ? role.coin < n[1] : n[0] == SILVER ? role.silver < n[1] : n[0] == GOLD ? role.gold < n[1]
					: n[0] < 0 || role.items.getOrDefault((short) n[0], (short) 0) < n[1])
				return false;
		return true;
	}

	/** Takes what has() found (the depot's items, coin, silver or gold). */
	static void spend(Role role, int[]... need) {
		for (int[] n : need)
			if (n[0] == COIN)
				role.coin -= n[1];
			else if (n[0] == SILVER)
				role.silver -= n[1];
			else if (n[0] == GOLD) {
				Shop.spendGold(role, n[1]);
			} else
				Generals.take(role, (short) n[0], n[1]);
	}

	/** One award drawn by weight (a[2]) from the table. */
	static int[] draw(int[][] table) {
		int sum = 0;
		for (int[] a : table)
			sum += a[2];
		int at = RANDOM.nextInt(sum);
		for (int[] a : table)
			if ((at -= a[2]) < 0)
				return a;
		return table[0];
	}

	static final Random RANDOM = new Random();

	/* ------------------------------ consumption ------------------------------ */

	/** The consumption list's entries after the gold-spent tiers, as Shop.consumptionList writes its own. */
	static void consumptionList(DataOutputStream o) throws IOException {
		for (int i = 0; i < CONSUMPTION_IDS.length; i++) {
			o.writeUTF(CONSUMPTION_NAMES[i]);
			o.writeLong(CONSUMPTION_IDS[i]);
			o.writeUTF(CONSUMPTION_TYPES[i]);
			o.writeLong(Shop.startOfToday());
			o.writeLong(Shop.startOfToday() + 30 * Shop.DAY);
			o.writeBoolean(false);
			o.writeUTF("");
		}
	}

	/** int n × (int item, int count, int rate): an award list or a cost list of the consumption loaders. */
	static void list(DataOutputStream o, int[][] items) throws IOException {
		o.writeInt(items.length);
		awards(o, items);
	}

	/** short n × (int item, int count, int weight): 聚宝盆's award lists. */
	static void list16(DataOutputStream o, int[][] items) throws IOException {
		o.writeShort(items.length);
		awards(o, items);
	}

	/** State of an exchange row (the loaders' states): 0 can, -1 lacks what it costs, -2 the role's limit, -3 the area's. */
	static int exchangeState(int mine, int perRole, int area, int perArea, boolean has) {
		return area >= perArea ? -3 : mine >= perRole ? -2 : has ? 0 : -1;
	}

	/**
	 * The detail of a consumption activity listed here (0x813A, after byte 0, long id): UTF type, UTF name, three rule
	 * texts and the body its loader in CpConsumption.respDetail reads, then byte 0 (subject); false for another id.
	 * <ul>
	 * <li>ConsmeGoldOrSilverSingleTaskV164 (loadLottery): title, notes, short info, progress (gold spent), byte 0
	 * (gold), long gold per bag, byte state (-1 not reached, 0 a bag to open, 1 all opened), award title, notes, the
	 * bag's awards.</li>
	 * <li>TogetherDrawV164 (loadTogetherDraw): title, notes, short info, five award titles, long begin, long end, short
	 * 0, short entries to draw, short entries a role may make, int n × (short item, short count) to join, the big
	 * award, the entrants' award, short the role's entries, byte 1 open or 2 drawn, byte button (1 join, 2 claim, 0
	 * drawn without the role, 3 claimed), UTF state, int n × UTF the names of the entries made.</li>
	 * <li>EquipStrongTaskV164 (loadEquipStrong): title, notes, short info, progress (the best strengthening), award
	 * title, notes, the twelve awards of its grid, byte state (-1 not reached, 0 to claim, -2 claimed).</li>
	 * <li>JiBaoPenTaskV164 (loadCornucopia): short n × (short rounds (0 the random table, else the round that gives
	 * it), short n × (int item, int count, int weight)), short item used, short n × (short rounds, short cost), short
	 * the role's items, short rounds a role may make, short its rounds, int the area's, short n × (int time s, long role,
	 * UTF name, short round, int item, short count) the area's big awards, short n × (int time, short round, int item,
	 * short count) the role's, byte 0 (not reset daily).</li>
	 * <li>EquipRecycleV164 (loadEquipExchange): title, notes, short n × (int key, byte pieces, byte type, byte level
	 * from, byte to, byte quality, byte strengthening from, byte to, UTF award text, byte exchanges a role may make,
	 * byte its exchanges, long begin, long end, byte 1 × the piece given).</li>
	 * <li>DeterministicExchangeTaskV164: title, notes, short info, int n × (short key, int per role, int per area,
	 * int role's exchanges, int area's, cost list, award list, byte state).</li>
	 * <li>RandomExchangeTaskV164: title, notes, short info, int per role, int per area, int role's exchanges, int 0,
	 * int area's, cost list, award title, notes, the table drawn from.</li>
	 * <li>JifenExchangeTaskV164: title, notes, short info, int n × (short key, int per role, int per area, int role's,
	 * int area's, int points, award list, byte state).</li>
	 * </ul>
	 */
	static boolean consumptionDetail(Req r, Role role, long id) throws IOException {
		int i = 0;
		while (i < CONSUMPTION_IDS.length && CONSUMPTION_IDS[i] != id)
			i++;
		if (i == CONSUMPTION_IDS.length)
			return false;
		Record rec = rec(role);
		Map<String, Integer> area = areaExchanged(r);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeLong(id);
		o.writeUTF(CONSUMPTION_TYPES[i]);
		o.writeUTF(CONSUMPTION_NAMES[i]);
		o.writeUTF("活动规则");
		if (id == SINGLE) {
			long spent = Shop.rec(role).goldSpent;
			int opened = rec.exchanged.getOrDefault(id + ":" + BAG_GOLD, 0);
			o.writeUTF("活动期间每消费" + BAG_GOLD + "黄金可开启一个福袋，最多" + BAGS + "个。");
			o.writeUTF("");
			o.writeUTF(CONSUMPTION_NAMES[i]);
			o.writeUTF("消费黄金开福袋");
			o.writeUTF("每消费" + BAG_GOLD + "黄金开一个福袋");
			o.writeUTF("已消费黄金：" + spent);
			o.writeByte(0);
			o.writeLong(BAG_GOLD);
			o.writeByte(opened >= BAGS ? 1 : spent / BAG_GOLD > opened ? 0 : -1);
			o.writeUTF("福袋奖励");
			o.writeUTF("随机获得以下奖励之一");
			list(o, BAG_AWARDS);
		} else if (id == TOGETHER) {
			Draw d = DRAWS.computeIfAbsent(r.area, k -> new Draw());
			int mine = Collections.frequency(d.entries, role);
			o.writeUTF("活动期间消耗道具参与夺宝，满" + DRAW_ENTRIES + "人次开奖。");
			o.writeUTF("");
			o.writeUTF(CONSUMPTION_NAMES[i]);
			o.writeUTF("全服玩家共同参与，满员开奖");
			o.writeUTF("满" + DRAW_ENTRIES + "人次开奖");
			o.writeUTF("大奖");
			o.writeUTF("参与奖");
			o.writeUTF("夺宝奖励");
			o.writeUTF("大奖（开奖时抽出一人次）");
			o.writeUTF("参与奖（每位参与者）");
			o.writeLong(Shop.startOfToday());
			o.writeLong(Shop.startOfToday() + 30 * Shop.DAY);
			o.writeShort(0);
			o.writeShort(DRAW_ENTRIES);
			o.writeShort(JOIN_LIMIT);
			o.writeInt(JOIN_COST.length);
			for (int[] c : JOIN_COST) {
				o.writeShort(c[0]);
				o.writeShort(c[1]);
			}
			list(o, BIG_AWARDS);
			list(o, JOIN_AWARDS);
			o.writeShort(mine);
			o.writeByte(d.winner == null ? 1 : 2);
			o.writeByte(d.winner == null ? 1 : mine == 0 ? 0 : d.paid.contains(role) ? 3 : 2);
			o.writeUTF(d.winner == null ? "已参与" + d.entries.size() + "/" + DRAW_ENTRIES + "人次" : "已开奖，大奖得主：" + d.winner.name);
			o.writeInt(d.entries.size());
			for (Role e : d.entries)
				o.writeUTF(e.name);
		} else if (id == STRONG) {
			o.writeUTF("活动期间将任一装备强化到+" + STRONG_LEVEL + "即可领取奖励。");
			o.writeUTF("");
			o.writeUTF(CONSUMPTION_NAMES[i]);
			o.writeUTF("强化装备领奖励");
			o.writeUTF("装备强化到+" + STRONG_LEVEL);
			o.writeUTF("装备最高强化：+" + strengthened(role));
			o.writeUTF("强化奖励");
			o.writeUTF("");
			list(o, STRONG_AWARDS);
			o.writeByte(rec.paid.contains(id + ":gain") ? -2 : strengthened(role) < STRONG_LEVEL ? -1 : 0);
		} else if (id == JUBAO) {
			o.writeUTF("活动期间消耗道具聚宝，每次随机获得一件奖品，累计" + JUBAO_BIG + "次必得大奖。");
			o.writeUTF("");
			o.writeShort(2);
			o.writeShort(0);
			list16(o, JUBAO_AWARDS);
			o.writeShort(JUBAO_BIG);
			list16(o, new int[][] { JUBAO_BIG_AWARD });
			o.writeShort(JUBAO_ITEM);
			o.writeShort(JUBAO_OPTIONS.length);
			for (int[] t : JUBAO_OPTIONS) {
				o.writeShort(t[0]);
				o.writeShort(t[1]);
			}
			o.writeShort(role.items.getOrDefault((short) JUBAO_ITEM, (short) 0));
			o.writeShort(JUBAO_ROUNDS);
			o.writeShort(rec.exchanged.getOrDefault(id + ":", 0));
			o.writeInt(JUBAO_AREA_ROUNDS.getOrDefault(r.area, 0));
			List<BigAward> log = JUBAO_LOG.getOrDefault(r.area, List.of());
			o.writeShort(log.size());
			for (BigAward b : log) {
				o.writeInt(b.time());
				o.writeLong(b.role().id);
				o.writeUTF(b.role().name);
				o.writeShort(b.round());
				o.writeInt(b.award()[0]);
				o.writeShort(b.award()[1]);
			}
			List<BigAward> mine = new ArrayList<>();
			for (BigAward b : log)
				if (b.role() == role)
					mine.add(b);
			o.writeShort(mine.size());
			for (BigAward b : mine) {
				o.writeInt(b.time());
				o.writeShort(b.round());
				o.writeInt(b.award()[0]);
				o.writeShort(b.award()[1]);
			}
			o.writeByte(0);
		} else if (id == RECYCLE) {
			o.writeUTF("活动期间上交符合条件的装备即可兑换新装备。");
			o.writeUTF("");
			o.writeUTF(CONSUMPTION_NAMES[i]);
			o.writeUTF("上交装备兑换新装备");
			o.writeShort(RECYCLE_ROWS.length);
			for (int[] e : RECYCLE_ROWS) {
				o.writeInt(e[0]);
				for (int j = 1; j <= 7; j++)
					o.writeByte(e[j]);
				o.writeUTF("上交" + e[1] + "件" + Generals.EQUIP_NAMES[e[2]] + "类装备");
				o.writeByte(e[8]);
				o.writeByte(rec.exchanged.getOrDefault(id + ":" + e[0], 0));
				o.writeLong(Shop.startOfToday());
				o.writeLong(Shop.startOfToday() + 30 * Shop.DAY);
				o.writeByte(1);
				awards(o, new int[] { e[9], e[10] });
			}
		} else if (id == DETERMINISTIC) {
			o.writeUTF("活动期间可用道具兑换奖励，每项有个人与本服兑换上限。");
			o.writeUTF("");
			o.writeUTF(CONSUMPTION_NAMES[i]);
			o.writeUTF("道具兑换奖励");
			o.writeUTF("用道具兑换奖励");
			o.writeInt(EXCHANGES.length);
			for (Object[] e : EXCHANGES) {
				String k = id + ":" + e[0];
				int mine = rec.exchanged.getOrDefault(k, 0), all = area.getOrDefault(k, 0);
				o.writeShort((Integer) e[0]);
				o.writeInt((Integer) e[1]);
				o.writeInt((Integer) e[2]);
				o.writeInt(mine);
				o.writeInt(all);
				list(o, (int[][]) e[3]);
				list(o, (int[][]) e[4]);
				o.writeByte(exchangeState(mine, (Integer) e[1], all, (Integer) e[2], has(role, (int[][]) e[3])));
			}
		} else if (id == RANDOM_EXCHANGE) {
			String k = id + ":";
			o.writeUTF("活动期间每次用道具兑换可随机获得一项奖励。");
			o.writeUTF("");
			o.writeUTF(CONSUMPTION_NAMES[i]);
			o.writeUTF("道具随机兑换");
			o.writeUTF("用道具随机兑换奖励");
			o.writeInt(RANDOM_ROLE);
			o.writeInt(RANDOM_AREA);
			o.writeInt(rec.exchanged.getOrDefault(k, 0));
			o.writeInt(0);
			o.writeInt(area.getOrDefault(k, 0));
			list(o, RANDOM_COST);
			o.writeUTF("随机奖励");
			o.writeUTF("随机获得以下奖励之一");
			list(o, RANDOM_AWARDS);
		} else {
			o.writeUTF("活动期间可用积分（点券）兑换奖励。");
			o.writeUTF("");
			o.writeUTF(CONSUMPTION_NAMES[i]);
			o.writeUTF("积分兑换奖励");
			o.writeUTF("积分：" + credit(role));
			o.writeInt(JIFEN_ROWS.length);
			for (Object[] e : JIFEN_ROWS) {
				String k = id + ":" + e[0];
				int mine = rec.exchanged.getOrDefault(k, 0), all = area.getOrDefault(k, 0);
				o.writeShort((Integer) e[0]);
				o.writeInt((Integer) e[1]);
				o.writeInt((Integer) e[2]);
				o.writeInt(mine);
				o.writeInt(all);
				o.writeInt((Integer) e[3]);
				list(o, (int[][]) e[4]);
				o.writeByte(exchangeState(mine, (Integer) e[1], all, (Integer) e[2], credit(role) >= (Integer) e[3]));
			}
		}
		o.writeByte(0);
		return true;
	}

	/** 0x6332 long id, UTF gold per bag: one bag for each BAG_GOLD spent, BAGS at most, its award drawn by weight. */
	static void openBag(Req r, Role role, long id, String key) throws IOException {
		Record rec = rec(role);
		String k = id + ":" + key;
		int opened = rec.exchanged.getOrDefault(k, 0);
		String why = !key.equals(String.valueOf(BAG_GOLD)) ? "奖励不存在" : opened >= BAGS ? "已达开启上限"
				: Shop.rec(role).goldSpent / BAG_GOLD <= opened ? "消费黄金不足" : null;
		if (why == null)
			rec.exchanged.put(k, opened + 1);
		take(r, role, id, key, why, why != null ? null : new int[][] { draw(BAG_AWARDS) });
	}

	/**
	 * 0x6332 long id, "join": JOIN_COST taken for an entry into the area's draw (paid notice 参与成功), drawn when
	 * DRAW_ENTRIES are in; "gain": the entrants' award, and the big one for the winner, once drawn.
	 */
	static void together(Req r, Role role, long id, String key) throws IOException {
		Draw d = DRAWS.computeIfAbsent(r.area, k -> new Draw());
		int mine = Collections.frequency(d.entries, role);
		String why;
		int[][] awards = null;
		if (key.equals("join")) {
			why = d.winner != null ? "夺宝已开奖" : mine >= JOIN_LIMIT ? "已达参与上限" : !has(role, JOIN_COST) ? "道具不足" : null;
			if (why == null) {
				spend(role, JOIN_COST);
				d.entries.add(role);
				if (d.entries.size() >= DRAW_ENTRIES)
					d.winner = d.entries.get(RANDOM.nextInt(d.entries.size()));
				awards = new int[0][];
			}
		} else if (key.equals("gain")) {
			why = d.winner == null ? "尚未开奖" : mine == 0 ? "未参与夺宝" : !d.paid.add(role) ? "奖励已领取" : null;
			if (why == null)
				awards = d.winner == role ? new int[][] { BIG_AWARDS[0], JOIN_AWARDS[0] } : JOIN_AWARDS;
		} else
			why = "奖励不存在";
		take(r, role, id, key, why, awards);
	}

	/**
	 * 0x6332 long id, UTF rounds (one of JUBAO_OPTIONS): their cost in JUBAO_ITEM taken, one award drawn for each
	 * round, the big one for the role's JUBAO_BIG-th (kept in the area's log), within the rounds a role may make.
	 */
	static void jubao(Req r, Role role, long id, String key) throws IOException {
		int[] option = null;
		for (int[] t : JUBAO_OPTIONS)
			if (key.equals(String.valueOf(t[0])))
				option = t;
		String k = id + ":";
		int done = rec(role).exchanged.getOrDefault(k, 0);
		int[][] cost = option == null ? null : new int[][] { { JUBAO_ITEM, option[1] } };
		String why = option == null ? "奖励不存在" : done + option[0] > JUBAO_ROUNDS ? "聚宝已满" : !has(role, cost) ? "道具不足" : null;
		int[][] awards = null;
		if (why == null) {
			spend(role, cost);
			awards = new int[option[0]][];
			for (int i = 0; i < option[0]; i++) {
				int round = ++done;
				awards[i] = round == JUBAO_BIG ? JUBAO_BIG_AWARD : draw(JUBAO_AWARDS);
				if (round == JUBAO_BIG)
					JUBAO_LOG.computeIfAbsent(r.area, a -> new ArrayList<>()).add(0,
							new BigAward((int) (System.currentTimeMillis() / 1000), role, round, JUBAO_BIG_AWARD));
			}
			rec(role).exchanged.put(k, done);
			JUBAO_AREA_ROUNDS.merge(r.area, option[0], Integer::sum);
		}
		take(r, role, id, key, why, awards);
	}

	/**
	 * 0x6332 long id, UTF "key,piece,piece,...,": the pieces (the role's, in its depot, each of the row's type,
	 * level, quality and strengthening, as many as the row asks) taken for the row's piece, within the role's exchanges.
	 */
	static void recycle(Req r, Role role, long id, String key) throws IOException {
		String[] parts = key.split(",");
		int[] row = null;
		for (int[] e : RECYCLE_ROWS)
			if (parts[0].equals(String.valueOf(e[0])))
				row = e;
		String k = id + ":" + parts[0];
		List<Generals.Equipment> pieces = new ArrayList<>();
		for (int i = 1; i < parts.length; i++)
			for (Generals.Equipment e : Generals.equipment(role))
				if (String.valueOf(e.id).equals(parts[i]) && e.general == -1 && !pieces.contains(e))
					pieces.add(e);
		String why = row == null ? "奖励不存在" : rec(role).exchanged.getOrDefault(k, 0) >= row[8] ? "已达兑换上限" : null;
		if (why == null && (pieces.size() != row[1] || pieces.size() != parts.length - 1))
			why = "请勾选足够的装备";
		// every stand-in piece is of level 1 and quality 1 (Generals.equipRecord)
		for (Generals.Equipment e : pieces)
			if (why == null && (e.def - 1 != row[2] || 1 < row[3] || 1 > row[4] || 1 != row[5] || e.enhanced < row[6] || e.enhanced > row[7]))
				why = "装备不符合兑换条件";
		if (why == null) {
			Generals.equipment(role).removeAll(pieces);
			rec(role).exchanged.merge(k, 1, Integer::sum);
		}
		take(r, role, id, key, why, why != null ? null : new int[][] { { row[9], row[10] } });
	}

	/** 0x6332 long id, "gain": one award of the grid, once a piece of equipment is strengthened to STRONG_LEVEL. */
	static void strongAward(Req r, Role role, long id, String key) throws IOException {
		String why = !key.equals("gain") ? "奖励不存在" : strengthened(role) < STRONG_LEVEL ? "装备强化等级不足"
				: !rec(role).paid.add(id + ":gain") ? "奖励已领取" : null;
		take(r, role, id, key, why, why != null ? null : new int[][] { draw(STRONG_AWARDS) });
	}

	/** The refusal of an exchange: the row's limits, then its cost; null when it may be made. */
	static String refusal(Req r, Role role, String k, int perRole, int perArea, boolean has) {
		switch (exchangeState(rec(role).exchanged.getOrDefault(k, 0), perRole, areaExchanged(r).getOrDefault(k, 0), perArea, has)) {
		case -3:
			return "已达本服兑换上限";
		case -2:
			return "已达个人兑换上限";
		case -1:
			return "道具不足";
		default:
			return null;
		}
	}

	/** Counts an exchange made by the role and in its area. */
	static void count(Req r, Role role, String k) {
		rec(role).exchanged.merge(k, 1, Integer::sum);
		areaExchanged(r).merge(k, 1, Integer::sum);
	}

	/** 0x6332 long id, UTF row key: the row's cost taken from the depot, its awards given, within both limits. */
	static void exchange(Req r, Role role, long id, String key) throws IOException {
		Object[] row = null;
		for (Object[] e : EXCHANGES)
			if (key.equals(String.valueOf(e[0])))
				row = e;
		String k = id + ":" + key;
		String why = row == null ? "奖励不存在" : refusal(r, role, k, (Integer) row[1], (Integer) row[2], has(role, (int[][]) row[3]));
		if (why == null) {
			spend(role, (int[][]) row[3]);
			count(r, role, k);
		}
		take(r, role, id, key, why, why != null ? null : (int[][]) row[4]);
	}

	/** 0x6332 long id, "": RANDOM_COST taken, one award of the table drawn, within both limits. */
	static void randomExchange(Req r, Role role, long id, String key) throws IOException {
		String k = id + ":";
		String why = refusal(r, role, k, RANDOM_ROLE, RANDOM_AREA, has(role, RANDOM_COST));
		if (why == null) {
			spend(role, RANDOM_COST);
			count(r, role, k);
		}
		take(r, role, id, key, why, why != null ? null : new int[][] { draw(RANDOM_AWARDS) });
	}

	/** 0x6332 long id, UTF row key: the row's points taken from the role's credit, within both limits. */
	static void jifenExchange(Req r, Role role, long id, String key) throws IOException {
		Object[] row = null;
		for (Object[] e : JIFEN_ROWS)
			if (key.equals(String.valueOf(e[0])))
				row = e;
		String k = id + ":" + key;
		String why = row == null ? "奖励不存在" : refusal(r, role, k, (Integer) row[1], (Integer) row[2], credit(role) >= (Integer) row[3]);
		if (why != null && why.equals("道具不足"))
			why = "积分不足";
		if (why == null)
			count(r, role, k);
		take(r, role, id, key, why, why != null ? null : (int[][]) row[4]);
	}
}
