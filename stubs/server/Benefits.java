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
	/** The benefits besides the first recharge (Shop.BENEFIT): ids, names and types as CpBenefit reads them. */
	static final long ACCUMULATE = 4002, LOTTERY = 4003, REBATE = 4004, CREDIT = 4005;
	static final long[] BENEFIT_IDS = { ACCUMULATE, LOTTERY, REBATE, CREDIT };
	static final String[] BENEFIT_NAMES = { "累充豪礼", "幸福翻牌", "充值返利", "充值换点券" },
			BENEFIT_TYPES = { "ChargeSectionAward", "ChargeGainRandomAward", "ChargeGainGoldAndSilver", "ChargeGainCredit" };
	/** Recharged-gold sections of 累充豪礼 and their award (item, count). */
	static final int[][] SECTIONS = { { 100, 80, 5 }, { 500, 83, 2 } };
	/** Gold to recharge for one box of 幸福翻牌; its random awards (item, count, weight). */
	static final int LOTTERY_GOLD = 50;
	static final int[][] LOTTERY_AWARDS = { { 80, 1, 60 }, { 83, 1, 30 }, { -4, 1000, 10 } };
	/** Coin given per gold recharged (充值返利), and credit per gold recharged (充值换点券). */
	static final int REBATE_COIN = 10, CREDIT_RATE = 1;

	/** Per role: the claims paid (id:key), the gold and silver spent, and the exchanges made by id:key. */
	static final class Record {
		final Set<String> paid = new HashSet<>();
		final Map<String, Integer> exchanged = new HashMap<>();
	}

	static final Map<Role, Record> RECORDS = new IdentityHashMap<>();

	static Record rec(Role role) {
		return RECORDS.computeIfAbsent(role, k -> new Record());
	}

	static void register(Map<Integer, Game.Handler> h) {
		Shop.TAKE_AWARDS.put(ACCUMULATE, Benefits::sectionAward);
		Shop.GAIN_AWARDS.put(LOTTERY, Benefits::openBox);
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

	/** Awards as the benefit loaders read them: int item, int count, int rate (ids here are no equipment's). */
	static void awards(DataOutputStream o, int[]... awards) throws IOException {
		for (int[] a : awards) {
			o.writeInt(a[0]);
			o.writeInt(a[1]);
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
			int opened = Shop.rec(role).log.getOrDefault(LOTTERY, List.of()).size();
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

	/** 0x1134 long id → 0x8134 refused: no box to open, none having been recharged for. */
	static void openBox(Req r, Role role, long id, String key) throws IOException {
		Shop.award(r, role, null, "充值黄金不足，没有可翻开的宝箱");
	}

	/**
	 * → 0xE332 (CpChallenge.respTakAward): refused (why not null) byte 1, UTF why, long id; paid byte 0, UTF notice,
	 * long id, byte level, long honor 0, long coin, long food, long credit 0, the depot, UTF key, long 0. The awards
	 * (Shop.award's kinds) are paid and logged (0x1138).
	 */
	static void take(Req r, Role role, long id, String key, String why, int[][] awards) throws IOException {
		role.settle();
		DataOutputStream o = r.reply();
		o.writeByte(why == null ? 0 : 1);
		String notice = why == null ? Shop.notice(awards) : why;
		o.writeUTF(notice);
		o.writeLong(id);
		if (why != null)
			return;
		for (int[] a : awards)
			if (a[0] == -1)
				role.silver += a[1];
			else if (a[0] == -2)
				role.gold += a[1];
			else if (a[0] == -3)
				role.food += a[1];
			else if (a[0] == -4)
				role.coin += a[1];
			else
				role.items.merge((short) a[0], (short) a[1], (x, y) -> (short) (x + y));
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
}
