// Server stand-in (server.GameServer) for the market, the malls, recharge orders, treasure, VIP, tasks,
// activities, active degree, benefit and consumption: the reply bodies their client handlers read, computed
// from the role's coin, food, gold, silver and depot and the per-role records kept here.
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class Shop {
	/**
	 * Per role: market gold used today, tasks claimed, gold spent, the activity paid, days signed (yyyymmdd) and paid,
	 * sign-in and point awards paid, the free treasures to explore and when they were last drawn.
	 */
	static final class Record {
		int marketGold, marketDay;
		long goldSpent, freeDrawn;
		final List<Treasure> free = new ArrayList<>();
		boolean activityPaid;
		final Set<Long> claimed = new HashSet<>(), tiersPaid = new HashSet<>();
		final Set<Integer> signed = new TreeSet<>(), signPaid = new HashSet<>(), awardsPaid = new HashSet<>();
		/** The awards paid, by the id claimed: time and award, newest first. */
		final Map<Long, List<String[]>> log = new HashMap<>();
	}

	static final Map<Role, Record> RECORDS = new IdentityHashMap<>();
	/** Recharge orders (serial → account name); none is ever paid. */
	static final Map<String, String> ORDERS = new LinkedHashMap<>();

	static Record rec(Role role) {
		return RECORDS.computeIfAbsent(role, k -> new Record());
	}

	/** Takes gold the role has and counts it as spent (what the consumption screens and activities count). */
	static void spendGold(Role role, long n) {
		role.gold -= n;
		rec(role).goldSpent += n;
	}

	/** Market gold the role may still spend today (the allowance starts again each day). */
	static int marketGoldLeft(Record rec) {
		int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		if (rec.marketDay != day) {
			rec.marketDay = day;
			rec.marketGold = 0;
		}
		return MARKET_GOLD - rec.marketGold;
	}

	/** Gold a role may spend in the market per day, and the market's rates (Market.loadMarketInfo). */
	static final int MARKET_GOLD = 100, COIN_TO_FOOD = 25, FOOD_TO_COIN = 3, GOLD_TO_COIN = 100, GOLD_TO_FOOD = 120;

	/** Goods {goodId, mall type, itemId, gold, silver}: types 1..8 the gold mall, 9 the legacy silver mall, 10.. the HD silver mall. */
	static final int[][] GOODS = { { 1, 1, 80, 5, 50 }, { 2, 3, 54, 20, 200 }, { 3, 3, 83, 20, 200 }, { 4, 4, 108, 50, 0 },
			{ 5, 9, 80, 0, 60 }, { 6, 10, 80, 0, 60 },
			{ 7, 2, Generals.ALBUM_ITEM, 10, 100 }, { 8, 2, Generals.STRENGTHEN_ITEM, 5, 50 }, { 9, 2, 178, 10, 100 },
			{ 10, 2, 198, 40, 400 }, { 11, 2, Generals.RENAME_ITEM, 20, 200 },
			{ 12, 2, Cities.TOTEM_ITEM, 1, 10 } };

	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x1101, Shop::legacyMallGoods);
		h.put(0x3160, Shop::mallGoods);
		h.put(0x3162, Shop::buy);
		h.put(0x1147, Shop::goldInfo);
		h.put(0x1150, Shop::marketInfo);
		h.put(0x1152, Shop::exchange);
		h.put(0x627A, Shop::treasure);
		h.put(0x627B, Shop::searchTreasure);
		h.put(0x627C, Shop::treasureRule);
		h.put(0x627D, Shop::giveUpTreasure);
		h.put(0x627E, Shop::treasureDetail);
		h.put(0x6312, Shop::freeTreasures);
		h.put(0x6220, Shop::vip);
		h.put(0x1130, Shop::taskList);
		h.put(0x1132, Shop::taskInfo);
		h.put(0x1134, Shop::taskAward);
		h.put(0x3940, Shop::activityList);
		h.put(0x3941, Shop::activityDetail);
		h.put(0x6200, Shop::activeDegree);
		h.put(0x6202, Shop::signIn);
		h.put(0x6204, Shop::makeUp);
		h.put(0x6206, Shop::signAward);
		h.put(0x6207, Shop::pointAward);
		h.put(0x1131, Shop::benefitList);
		h.put(0x1137, Shop::benefitDetail);
		h.put(0x1139, Shop::consumptionList);
		h.put(0x113A, Shop::consumptionDetail);
		h.put(0x6332, Shop::takeAward);
		h.put(0x1138, Shop::awardLog);
		TAKE_AWARDS.put(CONSUMPTION, Shop::consumptionAward);
	}

	/** A claim by id: 0x6332 (long id, UTF key read) or 0x1134 (long id read, key null). */
	interface Claim {
		void take(Req r, Role role, long id, String key) throws IOException;
	}

	/** The claims through 0x6332, and those through 0x1134 that are no task's, by the id of what is claimed. */
	static final Map<Long, Claim> TAKE_AWARDS = new HashMap<>(), GAIN_AWARDS = new HashMap<>();

	/** long id, UTF key → the claim of that id, or 0xE332 byte 1, UTF why, long id. */
	static void takeAward(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		String key = r.in.readUTF();
		Claim c = TAKE_AWARDS.get(id);
		if (c != null) {
			c.take(r, role, id, key);
			return;
		}
		DataOutputStream o = r.reply();
		o.writeByte(1);
		o.writeUTF("奖励不存在");
		o.writeLong(id);
	}

	/** Keeps the record of an award paid for the task, activity or tier of that id (0x1138 lists them). */
	static void logAward(Role role, long id, String text) {
		rec(role).log.computeIfAbsent(id, k -> new ArrayList<>())
				.add(0, new String[] { new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), text });
	}

	static final int LOG_PAGE = 6;

	/**
	 * long id, int page → 0x8138 (ShowTaskGainLog.respTaskGainLog): long id, byte 0, int pages, int page, int n × (UTF
	 * time, UTF award), newest first; or long id, byte 1 when nothing was paid for it.
	 */
	static void awardLog(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		int page = r.in.readInt();
		List<String[]> log = rec(role).log.getOrDefault(id, List.of());
		DataOutputStream o = r.reply();
		o.writeLong(id);
		o.writeByte(log.isEmpty() ? 1 : 0);
		if (log.isEmpty())
			return;
		int pages = (log.size() + LOG_PAGE - 1) / LOG_PAGE;
		page = Math.max(0, Math.min(page, pages - 1));
		List<String[]> rows = log.subList(page * LOG_PAGE, Math.min(log.size(), (page + 1) * LOG_PAGE));
		o.writeInt(pages);
		o.writeInt(page);
		o.writeInt(rows.size());
		for (String[] row : rows) {
			o.writeUTF(row[0]);
			o.writeUTF(row[1]);
		}
	}

	/* ------------------------------ malls ------------------------------ */

	/** byte type, short page → 0x8101 (Mall.loadMallGoods): byte type, short pages, short page, the goods. */
	static void legacyMallGoods(Req r) throws IOException {
		if (r.role() == null)
			return;
		int type = r.in.readByte();
		r.in.readShort();
		goods(r.reply(), type);
	}

	/** byte type, short page, short page size → 0xA160 (MallNew.loadMallGoods): as 0x8101. */
	static void mallGoods(Req r) throws IOException {
		if (r.role() == null)
			return;
		goods(r.reply(), r.in.readByte());
	}

	/** byte type, short 1 page, short page 1, byte n × (long goodId, short itemId, int stage, short gold, short silver). */
	static void goods(DataOutputStream o, int type) throws IOException {
		o.writeByte(type);
		o.writeShort(1);
		o.writeShort(1);
		List<int[]> list = new ArrayList<>();
		for (int[] g : GOODS)
			if (g[1] == type)
				list.add(g);
		o.writeByte(list.size());
		for (int[] g : list) {
			o.writeLong(g[0]);
			o.writeShort(g[2]);
			o.writeInt(0);
			o.writeShort(g[3]);
			o.writeShort(g[4]);
		}
	}

	/**
	 * long goodId, short count, byte payType (1 silver, else gold) → 0xA162 (MallNew.reqBuyGoodResult): byte
	 * result (0 bought, 1 too little gold or silver, 2 no such good or count), UTF tip, the depot, long goodId,
	 * int stage, short gold, short silver. The price is taken and the items put in the depot.
	 */
	static void buy(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long goodId = r.in.readLong();
		int count = r.in.readShort();
		boolean silver = r.in.readByte() == 1;
		int[] good = null;
		for (int[] g : GOODS)
			if (g[0] == goodId)
				good = g;
		int result = 0;
		String tip;
		if (good == null || count < 1 || count > 100 || (silver ? good[4] : good[3]) == 0) {
			result = 2;
			tip = "该商品不能这样购买";
		} else {
			long price = (long) count * (silver ? good[4] : good[3]);
			if (price > (silver ? role.silver : role.gold)) {
				result = 1;
				tip = silver ? "白银不足" : "黄金不足";
			} else {
				if (silver)
					role.silver -= price;
				else {
					spendGold(role, price);
				}
				role.items.merge((short) good[2], (short) count, (a, b) -> (short) (a + b));
				tip = "购买成功";
			}
		}
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeUTF(tip);
		Generals.depot(role, o);
		o.writeLong(goodId);
		o.writeInt(0);
		o.writeShort(good == null ? 0 : good[3]);
		o.writeShort(good == null ? 0 : good[4]);
	}

	/** Empty → 0x8147 (MallNew.RESP_GOLD_INFO): long recharged gold (none is ever paid), long free gold. */
	static void goldInfo(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		DataOutputStream o = r.reply();
		o.writeLong(0);
		o.writeLong(role.gold);
	}

	/* ------------------------------ market ------------------------------ */

	/** byte 0 → 0x8150 (Market.loadMarketInfo): int gold left today, long coin→food, long food→coin, int level, long gold→coin, long gold→food, short gold→silver. */
	static void marketInfo(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		DataOutputStream o = r.reply();
		o.writeInt(marketGoldLeft(rec(role)));
		o.writeLong(COIN_TO_FOOD);
		o.writeLong(FOOD_TO_COIN);
		o.writeInt(role.level);
		o.writeLong(GOLD_TO_COIN);
		o.writeLong(GOLD_TO_FOOD);
		o.writeShort(10);
	}

	/**
	 * byte type, long amount → 0x8152 (Market.reqExchangeResult): byte result (0 ok, -1 refused, -2 coin, -3 food,
	 * -4 gold, -5 silver short), long coin, long food, long gold, long silver, int gold left today. Types: 0 coin
	 * → food (10 coin : 25 food), 1 food → coin (10 food : 3 coin), 2/4 gold → coin/food, 3/5 silver (10 a gold)
	 * → coin/food.
	 */
	static void exchange(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		role.settle();
		int type = r.in.readByte();
		long amount = r.in.readLong();
		Record rec = rec(role);
		long goldEq = type == 3 || type == 5 ? amount / 10 : amount;
		int result = 0;
		if (amount <= 0 || type < 0 || type > 5)
			result = -1;
		else if (type == 0 && amount > role.coin)
			result = -2;
		else if (type == 1 && amount > role.food)
			result = -3;
		else if ((type == 2 || type == 4) && amount > role.gold)
			result = -4;
		else if ((type == 3 || type == 5) && amount > role.silver)
			result = -5;
		else if (type >= 2 && goldEq > marketGoldLeft(rec))
			result = -1;
		if (result == 0) {
			if (type == 0) {
				role.coin -= amount;
				role.food += amount * COIN_TO_FOOD / 10;
			} else if (type == 1) {
				role.food -= amount;
				role.coin += amount * FOOD_TO_COIN / 10;
			} else {
				if (type == 2 || type == 4) {
					spendGold(role, amount);
				} else
					role.silver -= amount;
				rec.marketGold += goldEq;
				if (type == 2 || type == 3)
					role.coin += goldEq * GOLD_TO_COIN;
				else
					role.food += goldEq * GOLD_TO_FOOD;
			}
		}
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeLong(role.coin);
		o.writeLong(role.food);
		o.writeLong(role.gold);
		o.writeLong(role.silver);
		o.writeInt(marketGoldLeft(rec));
	}

	/* ------------------------------ recharge (passport paths) ------------------------------ */

	/**
	 * asset/type/list.action (P11): one channel line id`mode`name`passage`product`icon, then the line
	 * iconAddress`iconRoute. Passage 6500: a tap on the row asks for an order serial (Recharge.runChargeList).
	 * "-1`请重新登录" without a passport session.
	 */
	static String rechargeList(State s, Map<String, String> q, String base) {
		if (!s.passportSessions.containsKey(q.get("session")))
			return "-1`请重新登录";
		return "1`0`应用商店`6500`gold60`store.png\n" + base + "/`res/";
	}

	/** asset/charge/order-serial.action (P13): a new order serial for the account, kept unpaid; "-1" without a session. */
	static String rechargeOrder(State s, Map<String, String> q) {
		State.Account a = s.passportSessions.get(q.get("session"));
		if (a == null)
			return "-1";
		String serial = "RC" + (100000 + ORDERS.size());
		ORDERS.put(serial, a.name);
		return serial;
	}

	/** asset/charge/order.action (P12, a prepaid card): there is no card billing here, so never paid. */
	static String rechargeCard(State s, Map<String, String> q) {
		if (!s.passportSessions.containsKey(q.get("session")))
			return "-1`请重新登录";
		return "-2`充值卡无效，未支付";
	}

	/* ------------------------------ treasure and VIP ------------------------------ */

	/** Treasure kinds of the filter: {type, name, what it yields}. */
	static final String[][] TREASURE_TYPES = { { "1", "金矿", "黄金" }, { "2", "银矿", "白银" }, { "3", "古墓", "宝物" } };
	static final short[] TREASURE_ITEMS = { 54, 83 };

	/**
	 * A treasure a search found: its kind (TREASURE_TYPES), the city it lies in, the role that found it (none for a free
	 * one), when.
	 */
	record Treasure(long id, String[] kind, City city, Role owner, long found) {
	}

	/** The treasures found, oldest first; a role holds at most TREASURE_MAX, each lasts TREASURE_TIME. */
	static final List<Treasure> TREASURES = new ArrayList<>();
	static final int TREASURE_MAX = 5, TREASURE_RESERVES = 1000;
	static final long TREASURE_TIME = 86400000L;

	/** The treasures of the area (show type 0) or the role's own (1) still lasting. */
	static synchronized List<Treasure> treasures(Area area, Role role, int showType) {
		long now = System.currentTimeMillis();
		TREASURES.removeIf(t -> t.found + TREASURE_TIME <= now);
		List<Treasure> l = new ArrayList<>();
		for (Treasure t : TREASURES)
			if (area.cities.contains(t.city) && (showType == 0 || t.owner == role))
				l.add(t);
		return l;
	}

	/**
	 * short show type (0 all, 1 own), short page, short n × short → 0xE27A (Treasure.respTreasureInfo): the kinds, no
	 * soldier limits, the two items a search uses (the client counts them in the depot), the treasures, long when the
	 * free treasures may be drawn again (freeNext).
	 */
	static void treasure(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		short type = r.in.readShort(), page = r.in.readShort();
		DataOutputStream o = r.reply();
		o.writeShort(TREASURE_TYPES.length);
		for (String[] t : TREASURE_TYPES) {
			o.writeShort(Short.parseShort(t[0]));
			o.writeUTF(t[1]);
		}
		o.writeShort(0);
		o.writeShort(TREASURE_ITEMS[0]);
		o.writeShort(TREASURE_ITEMS[1]);
		treasureList(r.area, role, type, page, o);
		o.writeLong(freeNext(rec(role)));
	}

	/**
	 * Treasure.readTreasureList: short own, short most, short show type, short page, short pages, short n × (long id,
	 * short kind, UTF name, short icon, long ms left, UTF city, long city id, long owner, UTF owner, UTF country, int
	 * reserves, UTF goods, UTF yield, int soldiers, long fight, long time), ten a page.
	 */
	static void treasureList(Area area, Role role, int showType, int page, DataOutputStream o) throws IOException {
		List<Treasure> l = treasures(area, role, showType);
		int pages = Math.max(1, (l.size() + 9) / 10);
		page = Math.max(1, Math.min(pages, page));
		o.writeShort(treasures(area, role, 1).size());
		o.writeShort(TREASURE_MAX);
		o.writeShort(showType);
		o.writeShort(page);
		o.writeShort(pages);
		List<Treasure> shown = l.subList((page - 1) * 10, Math.min(l.size(), page * 10));
		o.writeShort(shown.size());
		long now = System.currentTimeMillis();
		for (Treasure t : shown) {
			o.writeLong(t.id);
			o.writeShort(Short.parseShort(t.kind[0]));
			o.writeUTF(t.kind[1]);
			o.writeShort(0);
			o.writeLong(t.found + TREASURE_TIME - now);
			o.writeUTF(t.city.name);
			o.writeLong(t.city.id);
			o.writeLong(t.owner.id);
			o.writeUTF(t.owner.name);
			o.writeUTF(t.owner.country == null ? "" : t.owner.country.name);
			o.writeInt(TREASURE_RESERVES);
			o.writeUTF(t.kind[2]);
			o.writeUTF("每小时" + TREASURE_RESERVES / 10 + t.kind[2]);
			o.writeInt(0);
			o.writeLong(0);
			o.writeLong(0);
		}
	}

	/**
	 * byte which item (1 the second, else the first), int how many → 0xE27B (Treasure.respItemUse): int result (0
	 * found, 1 refused), UTF text, int n × long treasure found, short item, int left, the depot, the role's treasures.
	 * Each item used finds a treasure of a random kind in a random city, up to TREASURE_MAX held.
	 */
	static void searchTreasure(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		short item = TREASURE_ITEMS[r.in.readByte() == 1 ? 1 : 0];
		int n = Math.min(r.in.readInt(), TREASURE_MAX - treasures(r.area, role, 1).size());
		List<Treasure> found = new ArrayList<>();
		if (Generals.take(role, item, n))
			synchronized (Shop.class) {
				for (int i = 0; i < n; i++) {
					Random random = r.area.state.random;
					Treasure t = new Treasure(r.area.state.nextId(), TREASURE_TYPES[random.nextInt(TREASURE_TYPES.length)],
							r.area.cities.get(random.nextInt(r.area.cities.size())), role, System.currentTimeMillis());
					TREASURES.add(t);
					found.add(t);
				}
			}
		DataOutputStream o = r.reply();
		o.writeInt(found.isEmpty() ? 1 : 0);
		o.writeUTF(found.isEmpty() ? (n <= 0 ? "宝藏已达上限" : "道具不足") : "");
		o.writeInt(found.size());
		for (Treasure t : found)
			o.writeLong(t.id);
		o.writeShort(item);
		o.writeInt(role.items.getOrDefault(item, (short) 0));
		Generals.depot(role, o);
		treasureList(r.area, role, 1, 1, o);
	}

	/** Empty → 0xE27C (Treasure.respRule): UTF the rules, from the limits kept here. */
	static void treasureRule(Req r) throws IOException {
		if (r.role() == null)
			return;
		r.reply().writeUTF("每使用一张藏宝图，可在本区随机城池寻得一处宝藏（金矿、银矿或古墓），宝藏存在" + TREASURE_TIME / 3600000
				+ "小时。\n每位君主最多同时拥有" + TREASURE_MAX + "处宝藏，不需要的宝藏可以放弃。\n随机寻宝每" + FREE_TIME / 3600000
				+ "小时可免费刷新一次，每次列出" + FREE_MAX + "处宝藏。");
	}

	/**
	 * long treasureId → 0xE27D (Treasure.respGiveUpTreasure): int result (0 given up, 1 not the role's), UTF text, the
	 * role's treasures. A treasure given up leaves the lists.
	 */
	static void giveUpTreasure(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		boolean done;
		synchronized (Shop.class) {
			done = TREASURES.removeIf(t -> t.id == id && t.owner == role);
		}
		DataOutputStream o = r.reply();
		o.writeInt(done ? 0 : 1);
		o.writeUTF(done ? "宝藏已放弃" : "该宝藏不属于你");
		treasureList(r.area, role, 1, 1, o);
	}

	/**
	 * long cityId → 0xE27E (Treasure.respDetail): no soldier limits, long the id of the first treasure lasting in the
	 * city (-1: none), UTF city, long city id; for a treasure also short kind, UTF name, short icon, long ms left, long
	 * owner, UTF owner, UTF country, int reserves, UTF goods, UTF yield (as the list's).
	 */
	static void treasureDetail(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long cityId = r.in.readLong();
		City city = null;
		for (City c : r.area.cities)
			if (c.id == cityId)
				city = c;
		Treasure t = null;
		for (Treasure x : treasures(r.area, role, 0))
			if (t == null && x.city == city)
				t = x;
		DataOutputStream o = r.reply();
		o.writeShort(0);
		o.writeLong(t == null ? -1 : t.id);
		o.writeUTF(city == null ? "" : city.name);
		o.writeLong(cityId);
		if (t == null)
			return;
		o.writeShort(Short.parseShort(t.kind[0]));
		o.writeUTF(t.kind[1]);
		o.writeShort(0);
		o.writeLong(t.found + TREASURE_TIME - System.currentTimeMillis());
		o.writeLong(t.owner.id);
		o.writeUTF(t.owner.name);
		o.writeUTF(t.owner.country == null ? "" : t.owner.country.name);
		o.writeInt(TREASURE_RESERVES);
		o.writeUTF(t.kind[2]);
		o.writeUTF("每小时" + TREASURE_RESERVES / 10 + t.kind[2]);
	}

	/** The free treasures: FREE_MAX drawn for a role at most once each FREE_TIME. */
	static final int FREE_MAX = 3;
	static final long FREE_TIME = 7200000L;

	/** When the role may draw its free treasures again (0: never drawn). */
	static long freeNext(Record rec) {
		return rec.freeDrawn == 0 ? 0 : rec.freeDrawn + FREE_TIME;
	}

	/**
	 * byte 0 list, 1 refresh → 0xE312 (Treasure.respFreeTreasureInfo): int result (0, or -1 and the text shown when a
	 * refresh comes before its time), UTF text, byte most, long FREE_TIME, long when drawn (the client adds the two for
	 * the next refresh), byte n × (long id, UTF name, UTF city, long city id). Once the time is up (or the first time),
	 * either draws FREE_MAX treasures of random kinds in random cities of the area.
	 */
	static void freeTreasures(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		boolean refresh = r.in.readByte() == 1;
		Record rec = rec(role);
		long now = System.currentTimeMillis();
		boolean draw = now >= freeNext(rec), early = refresh && !draw;
		if (draw) {
			rec.freeDrawn = now;
			rec.free.clear();
			Random random = r.area.state.random;
			for (int i = 0; i < FREE_MAX; i++)
				rec.free.add(new Treasure(r.area.state.nextId(), TREASURE_TYPES[random.nextInt(TREASURE_TYPES.length)],
						r.area.cities.get(random.nextInt(r.area.cities.size())), null, now));
		}
		DataOutputStream o = r.reply();
		o.writeInt(early ? -1 : 0);
		o.writeUTF(early ? "刷新时间未到" : "");
		o.writeByte(FREE_MAX);
		o.writeLong(FREE_TIME);
		o.writeLong(rec.freeDrawn);
		o.writeByte(rec.free.size());
		for (Treasure t : rec.free) {
			o.writeLong(t.id);
			o.writeUTF(t.kind[1]);
			o.writeUTF(t.city.name);
			o.writeLong(t.city.id);
		}
	}

	/** VIP levels by gold recharged. */
	static final long[] VIP_GOLD = { 0, 100, 500, 2000 };

	/** The VIP screen's items (the ids VipModule acts on) {id, VIP level that opens it}, and their names. */
	static final int[][] VIP_ITEMS = { { 4, 1 }, { 1, 1 }, { 2, 1 }, { 5, 2 }, { 6, 2 }, { 7, 2 }, { 12, 2 }, { 14, 2 }, { 8, 3 },
			{ 9, 3 }, { 10, 3 }, { 13, 3 }, { 18, 3 }, { 20, 3 } };
	static final String[] VIP_ITEM_NAMES = { "显示VIP", "一键加忠", "一键征收", "自动加体", "自动内政", "自动科技", "定时加忠", "自动营救", "扫荡黄巾",
			"自动救兵", "自动闯关", "自动劝降", "自动捐献", "俘虏设置" };

	/**
	 * Empty → 0xE220 (VipModule.respVipMainInfo): byte 0, byte 0 (no trial), long 0, byte level, long its gold, byte
	 * next level (0: none), long its gold, short n × (short id, short level, byte switch 0) the items the level opens,
	 * short n × (short id, short level) the items it does not, short n × UTF this level's description, short n × UTF
	 * the next's. The level is the one Social.vipLevel gives (none is ever paid: VIP0, every item shut).
	 */
	static void vip(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int level = Social.vipLevel(role), next = level + 1 < VIP_GOLD.length ? level + 1 : 0;
		List<int[]> own = new ArrayList<>(), shut = new ArrayList<>();
		for (int[] item : VIP_ITEMS)
			(item[1] <= level ? own : shut).add(item);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeByte(0);
		o.writeLong(0);
		o.writeByte(level);
		o.writeLong(VIP_GOLD[level]);
		o.writeByte(next);
		o.writeLong(next == 0 ? 0 : VIP_GOLD[next]);
		o.writeShort(own.size());
		for (int[] item : own) {
			o.writeShort(item[0]);
			o.writeShort(item[1]);
			o.writeByte(0);
		}
		o.writeShort(shut.size());
		for (int[] item : shut) {
			o.writeShort(item[0]);
			o.writeShort(item[1]);
		}
		List<String> lines = vipLines(level);
		o.writeShort(lines.size());
		for (String line : lines)
			o.writeUTF(line);
		lines = next == 0 ? List.of() : vipLines(next);
		o.writeShort(lines.size());
		for (String line : lines)
			o.writeUTF(line);
	}

	/** A level's description: the gold recharged it needs and the items it opens. */
	static List<String> vipLines(int level) {
		List<String> lines = new ArrayList<>();
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < VIP_ITEMS.length; i++)
			if (VIP_ITEMS[i][1] == level)
				items.append(items.length() == 0 ? "" : "、").append(VIP_ITEM_NAMES[i]);
		if (level == 0)
			lines.add("VIP0：无特权");
		else {
			lines.add("VIP" + level + "：累计充值" + VIP_GOLD[level] + "黄金");
			lines.add("VIP" + level + "：开启" + items);
		}
		return lines;
	}

	/* ------------------------------ tasks ------------------------------ */

	/** Main tasks {id, title, description, target, guide}; awards in TASK_AWARDS as {type (-1 silver, -2 gold, -3 food, -4 coin, else item), count}. */
	static final Object[][] TASKS = { { 1001L, "投身乱世", "选择一个国家，开始你的征程。", "加入一个国家", "创建角色时选择国家" },
			{ 1002L, "扩建官府", "把官府升到2级，提高铜钱产量。", "官府达到2级", "在主城点击官府升级" } };
	static final int[][][] TASK_AWARDS = { { { -2, 100 }, { -4, 1000 }, { 54, 1 } }, { { -2, 50 }, { -3, 1000 } } };

	/**
	 * The tasks of the task screen's other tabs (TaskMainModule shows groups 0, 2 and 3) {id, group, title,
	 * description, target, guide}, done from the role's armies' fights and the challenge's awards; their awards in
	 * GROUP_AWARDS, as TASK_AWARDS.
	 */
	static final Object[][] GROUP_TASKS = { { 8201L, 2, "剿灭山贼", "出征击败一伙山贼，保一方平安。", "击败山贼1次", "在出征界面选择山贼出征" },
			{ 8202L, 2, "攻城拔寨", "出征攻下一座城池。", "攻下城池1座", "在出征界面选择城池出征" },
			{ 8301L, 3, "挑战之功", "领取一次挑战赛任务的奖励。", "领取挑战赛奖励1次", "在主城点击挑战赛按钮" },
			{ 8302L, 3, "百战之师", "出征作战五次。", "出征作战5次", "在出征界面选择目标出征" } };
	static final int[][][] GROUP_AWARDS = { { { -4, 2000 } }, { { -4, 5000 }, { 80, 2 } }, { { -3, 3000 } }, { { -4, 5000 } } };

	/** Whether a main task's goal is met by the role now. */
	static boolean done(Role role, int i) {
		return i == 0 ? role.country != null : role.buildLevel(Role.HALL) >= 2;
	}

	/** Whether a task of groups 2 and 3 is done: a band beaten, a city won, a challenge award paid, five fights. */
	static boolean groupDone(Role role, int i) {
		List<boolean[]> fights = Contests.battles(role);
		if (i == 2)
			return !Contests.paid(role).isEmpty();
		if (i == 3)
			return fights.size() >= 5;
		for (boolean[] f : fights)
			if (f[0] && f[1] == (i == 1))
				return true;
		return false;
	}

	/**
	 * TaskManage.loadTask: 4 groups × (byte done, byte open, done then open × (long id, UTF title, boolean
	 * false)), short achievements done. Group 0 holds the main tasks not yet claimed, groups 2 and 3 GROUP_TASKS not
	 * yet claimed; group 1 (not on the HD screen) is empty.
	 */
	static void tasks(Role role, DataOutputStream o) throws IOException {
		for (int g = 0; g < 4; g++) {
			List<Object[]> finished = new ArrayList<>(), open = new ArrayList<>();
			for (int i = 0; g == 0 && i < TASKS.length; i++)
				if (!rec(role).claimed.contains(TASKS[i][0]))
					(done(role, i) ? finished : open).add(TASKS[i]);
			for (int i = 0; g > 0 && i < GROUP_TASKS.length; i++)
				if ((Integer) GROUP_TASKS[i][1] == g && !rec(role).claimed.contains(GROUP_TASKS[i][0]))
					(groupDone(role, i) ? finished : open).add(GROUP_TASKS[i]);
			o.writeByte(finished.size());
			o.writeByte(open.size());
			for (List<Object[]> l : List.of(finished, open))
				for (Object[] t : l) {
					o.writeLong((Long) t[0]);
					o.writeUTF((String) t[g == 0 ? 1 : 2]);
					o.writeBoolean(false);
				}
		}
		o.writeShort(0);
	}

	static int taskIdx(long id) {
		for (int i = 0; i < TASKS.length; i++)
			if ((Long) TASKS[i][0] == id)
				return i;
		return -1;
	}

	static int groupIdx(long id) {
		for (int i = 0; i < GROUP_TASKS.length; i++)
			if ((Long) GROUP_TASKS[i][0] == id)
				return i;
		return -1;
	}

	/** byte 0 → 0x8130 (TaskManage.reqFlushTaskListResult): the task groups. */
	static void taskList(Req r) throws IOException {
		Role role = r.role();
		if (role != null)
			tasks(role, r.reply());
	}

	/**
	 * byte group, long taskId → 0x8132 (TaskManage.reqTaskInfoResult): byte 0, byte group, long id, UTF
	 * description, byte 1 target, UTF guide, byte n × (short type, int count for money | short count for
	 * items); groups 2 and 3 the awards as one UTF text instead; byte 1 when there is no such task in the group.
	 */
	static void taskInfo(Req r) throws IOException {
		if (r.role() == null)
			return;
		byte group = r.in.readByte();
		long id = r.in.readLong();
		int i = taskIdx(id), k = groupIdx(id);
		DataOutputStream o = r.reply();
		if (group != 0 && k >= 0 && (Integer) GROUP_TASKS[k][1] == group) {
			o.writeByte(0);
			o.writeByte(group);
			o.writeLong(id);
			o.writeUTF((String) GROUP_TASKS[k][3]);
			o.writeByte(1);
			o.writeUTF((String) GROUP_TASKS[k][4]);
			o.writeUTF((String) GROUP_TASKS[k][5]);
			o.writeUTF(notice(GROUP_AWARDS[k]));
			return;
		}
		if (group != 0 || i < 0) {
			o.writeByte(1);
			return;
		}
		o.writeByte(0);
		o.writeByte(group);
		o.writeLong(id);
		o.writeUTF((String) TASKS[i][2]);
		o.writeByte(1);
		o.writeUTF((String) TASKS[i][3]);
		o.writeUTF((String) TASKS[i][4]);
		o.writeByte(TASK_AWARDS[i].length);
		for (int[] a : TASK_AWARDS[i]) {
			o.writeShort(a[0]);
			if (a[0] < 0)
				o.writeInt(a[1]);
			else
				o.writeShort(a[1]);
		}
	}

	/**
	 * long id, byte hasCode [UTF code] → 0x8134: the award of a main task or a task of groups 2 and 3 that is done
	 * (once), of the activity (once a role) or of today's sign-in (once the day is signed), through award(), logged for
	 * 0x1138; for an id that is no task's, its claim in GAIN_AWARDS.
	 */
	static void taskAward(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		int i = taskIdx(id), k = groupIdx(id), today = dayKey(Calendar.getInstance());
		Claim c = GAIN_AWARDS.get(id);
		if (i < 0 && k < 0 && c != null) {
			c.take(r, role, id, null);
			return;
		}
		Record rec = rec(role);
		int[][] awards = null;
		if (i >= 0 && done(role, i) && rec.claimed.add(id))
			awards = TASK_AWARDS[i];
		else if (k >= 0 && groupDone(role, k) && rec.claimed.add(id))
			awards = GROUP_AWARDS[k];
		else if (id == ACTIVITY && !rec.activityPaid) {
			rec.activityPaid = true;
			awards = ACTIVITY_AWARDS;
		} else if (id == SIGN && rec.signed.contains(today) && rec.signPaid.add(today))
			awards = SIGN_AWARDS;
		if (awards != null)
			logAward(role, id, notice(awards));
		award(r, role, awards, "任务尚未完成或奖励已领取");
	}

	/**
	 * The Benefits.give id of a task award: the task screens (TaskMainModule, TaskManage: -id-1 names 白银, 黄金, 粮食,
	 * 铜钱) read the money of 0x8132's award rows in ids of their own, beside Common's award ids that give takes;
	 * equipment (-1000-def) and items are the same in both.
	 */
	static final int[] TASK_MONEY = { Benefits.SILVER, Benefits.GOLD, Benefits.FOOD, Benefits.COIN };

	/**
	 * Pays the awards (null: none; in the task screens' ids, see TASK_MONEY) through Benefits.give → 0x8134
	 * (TaskManage.reqGainAward): byte result (0 paid, 1 not), the task groups, when paid byte level, long honor, long
	 * coin, long food, long credit and the depot; UTF notice (the awards, or the refusal given).
	 */
	static void award(Req r, Role role, int[][] awards, String refused) throws IOException {
		role.settle();
		if (awards != null)
			for (int[] a : awards)
				Benefits.give(role, a[0] < 0 && a[0] >= -TASK_MONEY.length ? TASK_MONEY[-a[0] - 1] : a[0], a[1]);
		DataOutputStream o = r.reply(0x8134);
		o.writeByte(awards != null ? 0 : 1);
		tasks(role, o);
		if (awards != null) {
			o.writeByte(role.level);
			o.writeLong(0);
			o.writeLong(role.coin);
			o.writeLong(role.food);
			o.writeLong(0);
			Generals.depot(role, o);
		}
		o.writeUTF(awards != null ? notice(awards) : refused);
	}

	/** The awards as the notice says them: 白银+n 黄金+n 粮食+n 铜钱+n 道具+n. */
	static String notice(int[][] awards) {
		StringBuilder notice = new StringBuilder();
		for (int[] a : awards)
			notice.append(a[0] == -1 ? "白银" : a[0] == -2 ? "黄金" : a[0] == -3 ? "粮食" : a[0] == -4 ? "铜钱" : "道具").append('+')
					.append(a[1]).append(' ');
		return notice.toString().trim();
	}

	/* ------------------------------ activities ------------------------------ */

	static final long ACTIVITY = 3001, BENEFIT = 4001, CONSUMPTION = 5001, SIGN = 6001;
	static final long DAY = 86400000L;
	/** The activity's award (行军令×2) and the daily sign-in's, as TASK_AWARDS. */
	static final int[][] ACTIVITY_AWARDS = { { 80, 2 } }, SIGN_AWARDS = { { -4, 500 } };

	static long startOfToday() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * Empty → 0xA940 (CpActivity.respActivityList): byte claimable, byte not, then (long id, UTF name, UTF time) of
	 * those and of these: the plain activity (claimable until the role claimed it), then one of each template
	 * (Activities: claimable, the rest).
	 */
	static void activityList(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		boolean paid = rec(role).activityPaid;
		List<Long> ready = Activities.claimable(r.area, role), rest = Activities.others(r.area, role);
		DataOutputStream o = r.reply();
		o.writeByte(ready.size() + (paid ? 0 : 1));
		o.writeByte(rest.size() + (paid ? 1 : 0));
		if (!paid)
			plainActivity(o);
		for (long id : ready)
			Activities.entry(id, o);
		if (paid)
			plainActivity(o);
		for (long id : rest)
			Activities.entry(id, o);
	}

	static void plainActivity(DataOutputStream o) throws IOException {
		o.writeLong(ACTIVITY);
		o.writeUTF("新服七日庆典");
		o.writeUTF("开服后七天");
	}

	/**
	 * long id → 0xA941 (CpActivity.respActivityDetail): byte 0, UTF title, description, condition, time
	 * text, long start, long end, UTF award, byte state (3 to claim, 0 claimed), UTF "" (no second confirm),
	 * byte 0, UTF "" (a plain activity), boolean false (no probability table), boolean false; those of the templates'
	 * activities (Activities.detail); byte 1 for another id.
	 */
	static void activityDetail(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		DataOutputStream o = r.reply();
		long id = r.in.readLong();
		if (id != ACTIVITY) {
			if (!Activities.detail(r, role, id, o))
				o.writeByte(1);
			return;
		}
		long start = startOfToday();
		o.writeByte(0);
		o.writeUTF("新服七日庆典");
		o.writeUTF("开服七日内每位君主可领取一次庆典奖励。");
		o.writeUTF("角色等级1级以上");
		o.writeUTF("开服后七天");
		o.writeLong(start);
		o.writeLong(start + 7 * DAY);
		o.writeUTF("行军令×2");
		o.writeByte(rec(role).activityPaid ? 0 : 3);
		o.writeUTF("");
		o.writeByte(0);
		o.writeUTF("");
		o.writeBoolean(false);
		o.writeBoolean(false);
	}

	/** A day as yyyymmdd. */
	static int dayKey(Calendar c) {
		return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}

	/** Sign-in days of this month that the role signed. */
	static List<Integer> signedDays(Record rec) {
		int month = dayKey(Calendar.getInstance()) / 100;
		List<Integer> days = new ArrayList<>();
		for (int d : rec.signed)
			if (d / 100 == month)
				days.add(d % 100);
		return days;
	}

	/** Cumulative sign-in awards: days signed this month → coin (500 a day); make-up price in gold (ActiveDegree checks 10). */
	static final int[] SIGN_DAYS = { 3, 7 };
	static final int MAKE_UP_GOLD = 10;
	/** Active-point awards: the gift, the week's and the month's {points, award type, count} (TASK_AWARDS' types). */
	static final int[][] POINT_AWARDS = { { 10, 80, 2 }, { 200, -1, 200 }, { 800, -1, 800 } };

	/**
	 * Empty → 0xE200 (ActiveDegree.respHouyedu): byte 0, long signId, the calendar of this month (short year,
	 * byte month, byte today, byte weekday of the 1st, byte days), the days signed, the days before today not
	 * signed (make-up days), cumulative sign-in awards (days, text, claimed), the daily award text, long task 0,
	 * the active points (10 per task claimed) with the open and done lines, the point gift, and the week and
	 * month awards.
	 */
	static void activeDegree(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Calendar c = Calendar.getInstance();
		Record rec = rec(role);
		int claimed = rec.claimed.size(), points = 10 * claimed, month = dayKey(c) / 100;
		List<Integer> signed = signedDays(rec);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeLong(SIGN);
		o.writeShort(c.get(Calendar.YEAR));
		o.writeByte(c.get(Calendar.MONTH) + 1);
		o.writeByte(c.get(Calendar.DAY_OF_MONTH));
		Calendar first = (Calendar) c.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		o.writeByte(first.get(Calendar.DAY_OF_WEEK) - 1);
		o.writeByte(c.getActualMaximum(Calendar.DAY_OF_MONTH));
		o.writeByte(signed.size());
		for (int d : signed)
			o.writeByte(d);
		List<Integer> missed = new ArrayList<>();
		for (int d = 1; d < c.get(Calendar.DAY_OF_MONTH); d++)
			if (!signed.contains(d))
				missed.add(d);
		o.writeByte(missed.size());
		for (int d : missed)
			o.writeByte(d);
		o.writeByte(SIGN_DAYS.length);
		for (int d : SIGN_DAYS) {
			o.writeByte(d);
			o.writeUTF("累计签到" + d + "天：铜钱×" + d * 500);
			o.writeByte(rec.awardsPaid.contains(month * 100 + d) ? 1 : 0);
		}
		o.writeUTF("铜钱×" + SIGN_AWARDS[0][1]);
		o.writeLong(0);
		o.writeShort(points);
		String[] line = { "领取任务奖励", claimed + "/" + TASKS.length, "10" };
		o.writeShort(claimed < TASKS.length ? 1 : 0);
		if (claimed < TASKS.length)
			for (String s : line)
				o.writeUTF(s);
		o.writeShort(claimed > 0 ? 1 : 0);
		if (claimed > 0)
			for (String s : line)
				o.writeUTF(s);
		o.writeByte(1);
		o.writeShort(POINT_AWARDS[0][0]);
		o.writeUTF("活跃度" + POINT_AWARDS[0][0] + "：行军令×" + POINT_AWARDS[0][2]);
		o.writeShort(rec.awardsPaid.contains(POINT_AWARDS[0][0]) ? 1 : 0);
		for (int i = 1; i < POINT_AWARDS.length; i++) {
			o.writeShort(points);
			o.writeShort(POINT_AWARDS[i][0]);
			o.writeBoolean(rec.awardsPaid.contains(POINT_AWARDS[i][0]));
			o.writeUTF("活跃度" + POINT_AWARDS[i][0] + "：白银×" + POINT_AWARDS[i][2]);
		}
	}

	/** Empty → 0xE204 (ActiveDegree.respQiandao): byte 0 when today is signed now (its award is then claimed as SIGN), else byte 1, UTF why. */
	static void signIn(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		boolean ok = rec(role).signed.add(dayKey(Calendar.getInstance()));
		DataOutputStream o = r.reply(0xE204);
		o.writeByte(ok ? 0 : 1);
		if (!ok)
			o.writeUTF("今日已签到");
	}

	/**
	 * short year, byte month, byte day → 0xE202 (ActiveDegree.respBuQian): byte 0 when an unsigned day before
	 * today of this month is signed for MAKE_UP_GOLD gold, else byte 1, UTF why.
	 */
	static void makeUp(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int year = r.in.readShort(), month = r.in.readByte(), day = r.in.readByte();
		Calendar c = Calendar.getInstance();
		Record rec = rec(role);
		int key = year * 10000 + month * 100 + day;
		String why = key / 100 != dayKey(c) / 100 || day < 1 || key >= dayKey(c) || rec.signed.contains(key) ? "补签日期不合法"
				: role.gold < MAKE_UP_GOLD ? "黄金不足" : null;
		if (why == null) {
			spendGold(role, MAKE_UP_GOLD);
			rec.signed.add(key);
		}
		DataOutputStream o = r.reply(0xE202);
		o.writeByte(why == null ? 0 : 1);
		if (why != null)
			o.writeUTF(why);
	}

	/**
	 * byte days → 0xE206 (ActiveDegree.respLingQuLeiJiJiang): byte 0 and the award as 0x8134 (award()) when this
	 * month has that many days signed and its award is not yet paid, else byte 1, UTF why.
	 */
	static void signAward(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int days = r.in.readByte();
		Record rec = rec(role);
		boolean ok = Arrays.stream(SIGN_DAYS).anyMatch(d -> d == days) && signedDays(rec).size() >= days
				&& rec.awardsPaid.add(dayKey(Calendar.getInstance()) / 100 * 100 + days);
		DataOutputStream o = r.reply(0xE206);
		o.writeByte(ok ? 0 : 1);
		if (ok)
			award(r, role, new int[][] { { -4, days * 500 } }, "");
		else
			o.writeUTF("累计签到天数不足或奖励已领取");
	}

	/** short points → 0x8134 (award(), which ActiveDegree shows): an active-point award once the role has the points, once. */
	static void pointAward(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int want = r.in.readShort();
		Record rec = rec(role);
		int[][] awards = null;
		for (int[] a : POINT_AWARDS)
			if (a[0] == want && 10 * rec.claimed.size() >= want && rec.awardsPaid.add(want))
				awards = new int[][] { { a[1], a[2] } };
		award(r, role, awards, "活跃度不足或奖励已领取");
	}

	/* ------------------------------ benefit and consumption ------------------------------ */

	/** byte 0 → 0x8131 (CpBenefit.respBenefitList): int n × (UTF name, long id, UTF type, long begin, long end, boolean mark, UTF error). */
	static void benefitList(Req r) throws IOException {
		if (r.role() == null)
			return;
		DataOutputStream o = r.reply();
		o.writeInt(1 + Benefits.BENEFIT_IDS.length);
		o.writeUTF("首充高返");
		o.writeLong(BENEFIT);
		o.writeUTF("ChargeGainOnceAward");
		o.writeLong(startOfToday());
		o.writeLong(startOfToday() + 30 * DAY);
		o.writeBoolean(false);
		o.writeUTF("");
		Benefits.benefitList(o);
	}

	/**
	 * long id → 0x8137 (CpBenefit.respDetail): byte 0, long id, UTF type, UTF name, three rule texts, two
	 * unused texts, UTF description, int gold to recharge, int gold the role recharged (none: the billing stand-in
	 * leaves every order unpaid), int n × (int item, int count, int 0), byte 0 (subject); the other benefits'
	 * by Benefits.benefitDetail; byte 1 and the id for another id.
	 */
	static void benefitDetail(Req r) throws IOException {
		if (r.role() == null)
			return;
		long id = r.in.readLong();
		if (Benefits.benefitDetail(r, r.role(), id))
			return;
		DataOutputStream o = r.reply();
		o.writeByte(id == BENEFIT ? 0 : 1);
		o.writeLong(id);
		if (id != BENEFIT)
			return;
		o.writeUTF("ChargeGainOnceAward");
		o.writeUTF("首充高返");
		o.writeUTF("活动规则");
		o.writeUTF("首次充值任意黄金，即返还同等黄金并赠送礼包。");
		o.writeUTF("奖励说明");
		o.writeUTF("");
		o.writeUTF("");
		o.writeUTF("首次充值返还黄金");
		o.writeInt(10);
		o.writeInt(0);
		o.writeInt(1);
		o.writeInt(80);
		o.writeInt(5);
		o.writeInt(0);
		o.writeByte(0);
	}

	/** byte 0 → 0x8139 (CpConsumption.respConsumptionList): as the benefit list. */
	static void consumptionList(Req r) throws IOException {
		if (r.role() == null)
			return;
		DataOutputStream o = r.reply();
		o.writeInt(1 + Benefits.CONSUMPTION_IDS.length);
		o.writeUTF("消费赠铜钱");
		o.writeLong(CONSUMPTION);
		o.writeUTF("ConsmeGoldOrSilverMultipleTaskV164");
		o.writeLong(startOfToday());
		o.writeLong(startOfToday() + 30 * DAY);
		o.writeBoolean(false);
		o.writeUTF("");
		Benefits.consumptionList(o);
	}

	/** Gold-spent tiers of the consumption activity and their coin awards. */
	static final int[] SPEND_TIERS = { 10, 100 };

	/**
	 * long id → 0x813A (CpConsumption.respDetail): byte 0, long id, UTF type, UTF name, three rule texts,
	 * title, notes, short info, progress (the role's gold spent), byte 0, int n tiers × (long gold, short 1 ×
	 * (int -1 coin (Common.ID_COIN), int count, int 0 rate), byte state: -1 not reached, 0 to claim, 1 claimed), byte 0; the other
	 * activities' by Benefits.consumptionDetail; byte 1 for another id.
	 */
	static void consumptionDetail(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		if (Benefits.consumptionDetail(r, role, id))
			return;
		DataOutputStream o = r.reply();
		o.writeByte(id == CONSUMPTION ? 0 : 1);
		o.writeLong(id);
		if (id != CONSUMPTION)
			return;
		long spent = rec(role).goldSpent;
		o.writeUTF("ConsmeGoldOrSilverMultipleTaskV164");
		o.writeUTF("消费赠铜钱");
		o.writeUTF("活动规则");
		o.writeUTF("活动期间累计消费黄金达到档位即可领取铜钱。");
		o.writeUTF("");
		o.writeUTF("消费赠铜钱");
		o.writeUTF("消费黄金即赠铜钱");
		o.writeUTF("累计消费黄金领取铜钱");
		o.writeUTF("已消费黄金：" + spent);
		o.writeByte(0);
		o.writeInt(SPEND_TIERS.length);
		for (int t : SPEND_TIERS) {
			o.writeLong(t);
			o.writeShort(1);
			o.writeInt(Benefits.COIN);
			o.writeInt(t * 100);
			o.writeInt(0);
			o.writeByte(spent < t ? -1 : rec(role).tiersPaid.contains((long) t) ? 1 : 0);
		}
		o.writeByte(0);
	}

	/**
	 * long activityId, UTF tier (its gold) → 0xE332 (CpChallenge.respTakAward, as ConsmeGoldOrSilverMultipleTask claims
	 * a tier): byte 0, UTF notice, long id, byte level, long honor 0, long coin, long food, long credit 0, the depot,
	 * UTF tier, long 0; or byte 1, UTF why, long id. A tier is paid once, when the gold spent reaches it.
	 */
	static void consumptionAward(Req r, Role role, long id, String key) throws IOException {
		Record rec = rec(role);
		int tier = -1;
		for (int t : SPEND_TIERS)
			if (id == CONSUMPTION && key.equals(String.valueOf(t)))
				tier = t;
		String why = tier < 0 ? "奖励不存在" : rec.goldSpent < tier ? "消费黄金不足" : !rec.tiersPaid.add((long) tier) ? "奖励已领取" : null;
		role.settle();
		DataOutputStream o = r.reply();
		o.writeByte(why == null ? 0 : 1);
		o.writeUTF(why == null ? "铜钱+" + tier * 100 : why);
		o.writeLong(id);
		if (why != null)
			return;
		role.coin += tier * 100;
		logAward(role, id, "铜钱+" + tier * 100);
		o.writeByte(role.level);
		o.writeLong(0);
		o.writeLong(role.coin);
		o.writeLong(role.food);
		o.writeLong(0);
		Generals.depot(role, o);
		o.writeUTF(key);
		o.writeLong(0);
	}
}
