// Role screen of the server stand-in (server.GameServer): the role's states, those items open, extending and
// cancelling them (0x3130, 0x1142, 0x3131), daily salary (0x314B), titles
// and achievements of the HD role screen (0x3180..0x3187) and of the older achievement screen (0x1180..0x118B), the
// commander mansion, its tactics and tactic books (0x6400, 0x6401, 0x6405, 0x640A, 0x640B, 0x640C), advancing, upgrading and
// resetting a tactic (0x6402, 0x6403, 0x6404), the screens' rules and explanations (0x1018), the internal affairs departments, their upgrade and the officer
// department (0x6300, 0x6311, 0x6302; its officers in Internal). Titles and achievements
// are worked out from the role's state; what each role claimed, chose, drew and activated is kept here.
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class RoleInfo {
	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x3130, RoleInfo::stateList);
		h.put(0x1142, r -> setState(r, false));
		h.put(0x3131, r -> setState(r, true));
		h.put(0x314B, RoleInfo::salary);
		h.put(0x3180, r -> achievements(r, true));
		h.put(0x1180, r -> achievements(r, false));
		h.put(0x3182, r -> achievement(r));
		h.put(0x1184, r -> achievement(r));
		h.put(0x3183, r -> titles(r, true));
		h.put(0x1186, r -> titles(r, false));
		h.put(0x3184, RoleInfo::useTitle);
		h.put(0x1188, RoleInfo::useTitle);
		h.put(0x3186, RoleInfo::showAchievements);
		h.put(0x3187, RoleInfo::achievementAward);
		h.put(0x118B, RoleInfo::showAchievements);
		h.put(0x6400, RoleInfo::mansion);
		h.put(0x6401, RoleInfo::activateTactic);
		h.put(0x6402, RoleInfo::advanceTactic);
		h.put(0x6403, RoleInfo::upgradeTactic);
		h.put(0x6404, RoleInfo::resetTactic);
		h.put(0x6405, RoleInfo::setCommander);
		h.put(0x640A, RoleInfo::drawBooks);
		h.put(0x640B, RoleInfo::bookShop);
		h.put(0x1018, RoleInfo::rules);
		h.put(0x640C, RoleInfo::convertBooks);
		h.put(0x6300, RoleInfo::departments);
		h.put(0x6311, RoleInfo::departmentScript);
		h.put(0x6302, RoleInfo::upgradeDepartment);
	}

	/** What each role chose or claimed. */
	static final class Mine {
		long title = 1, salaryDay = -1, drawDay = -1;
		boolean showAchievements = true;
		int freeDraws;
		/** Achievements whose award was claimed. */
		final Set<Long> achievementsPaid = new HashSet<>();
		/** Commander seats: general id (-1 none), tactic id (-1 none), active. */
		long[] seatGenerals = { -1, -1 };
		short[] seatTactics = { -1, -1 };
		boolean[] seatActive = new boolean[2];
		/** Tactic books by book id; activated tactics by tactic id: {star, level}. */
		final Map<Short, Integer> books = new TreeMap<>();
		final Map<Short, int[]> tactics = new TreeMap<>();
		/** Tactic experience the commander has to spend on tactic levels. */
		long tacticExp = TACTIC_EXP_START;
		/** Strategy points and their top (Internal.addSp, addSpMax). */
		int sp = TACTIC_SP, spMax = TACTIC_SP;
		/** Levels of the departments (DEPARTMENTS order); 0 still locked. */
		final int[] departments = { 1, 1, 0, 0, 0, 0 };
	}

	static final Map<Role, Mine> MINE = new HashMap<>();

	static Mine mine(Role role) {
		return MINE.computeIfAbsent(role, k -> new Mine());
	}

	static long today() {
		return System.currentTimeMillis() / 86400000L;
	}

	/* ------------------------------ states and salary ------------------------------ */

	/** byte 0 → 0xA130: the state list. */
	static void stateList(Req r) throws IOException {
		Role role = r.role();
		if (role != null)
			states(role, r.reply());
	}

	/** A state an item gives (Item.ACTTYPE_ROLESTATE_*): its effect id, the item (免战牌, 战鼓, 八阵图), use type, text, hours. */
	record ItemState(short effect, short item, byte actType, String text, int hours) {
	}

	static final ItemState[] ITEM_STATES = { new ItemState((short) 1, (short) 21, (byte) 14, "免战：不会被攻击", 8),
			new ItemState((short) 2, (short) 64, (byte) 15, "进攻力提高10%", 24), new ItemState((short) 3, (short) 66, (byte) 16, "防御力提高10%", 24) };
	/** The states each role has open, by effect id: {state id, until}. */
	static final Map<Role, Map<Short, long[]>> OPEN_STATES = new HashMap<>();

	/** The role's open states, those run out gone. */
	static Map<Short, long[]> openStates(Role role) {
		Map<Short, long[]> m = OPEN_STATES.computeIfAbsent(role, k -> new HashMap<>());
		m.values().removeIf(t -> t[1] <= System.currentTimeMillis());
		return m;
	}

	/** CpRole.flushRoleStatusList (HD): with each state's item; RoleManager.flushRoleStatusList (0x1142, 0x1144): without. */
	static void states(Role role, DataOutputStream o) throws IOException {
		states(role, o, true);
	}

	/**
	 * byte n item states (short effect, [short item,] byte use type, UTF text, long state id or -1 when not open, on an
	 * open one long ms left); byte 3 privileges (boolean open, UTF text): new-hand protection for the first three days,
	 * the two others closed.
	 */
	static void states(Role role, DataOutputStream o, boolean hd) throws IOException {
		Map<Short, long[]> open = openStates(role);
		o.writeByte(ITEM_STATES.length);
		for (ItemState st : ITEM_STATES) {
			long[] t = open.get(st.effect());
			o.writeShort(st.effect());
			if (hd)
				o.writeShort(st.item());
			o.writeByte(st.actType());
			o.writeUTF(st.text());
			o.writeLong(t == null ? -1 : t[0]);
			if (t != null)
				o.writeLong(t[1] - System.currentTimeMillis());
		}
		o.writeByte(3);
		o.writeBoolean(System.currentTimeMillis() - role.created < 3 * 86400000L);
		o.writeUTF("新建角色三日内不会被攻击");
		o.writeBoolean(false);
		o.writeUTF("");
		o.writeBoolean(false);
		o.writeUTF("");
	}

	/**
	 * Opening, extending or cancelling a state. 0x1142: long state id or use type, short use type, byte type (0 open or
	 * extend with the state's item, 1 cancel), int item → 0x8142 (RoleManager.reqRoleStatusSetResult): byte result (0
	 * done, 1 no item, -1 no such state), UTF text, the depot, the states. 0x3131: long state id, short item or use type,
	 * byte type (0 extend, 1 cancel) → 0xA131 (CpRole.reqRoleStatusSetResult): byte result (0 done, 6 refused), UTF why,
	 * the depot, the states (HD). An item adds its state's hours; cancelling closes the state.
	 */
	static void setState(Req r, boolean hd) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		short type = r.in.readShort();
		boolean cancel = r.in.readByte() == 1;
		Map<Short, long[]> open = openStates(role);
		ItemState st = null;
		for (ItemState k : ITEM_STATES) {
			long[] t = open.get(k.effect());
			if (t != null && t[0] == id || !hd && k.actType() == type)
				st = k;
		}
		long[] t = st == null ? null : open.get(st.effect());
		int result;
		String text;
		if (st == null || cancel && t == null) {
			result = -1;
			text = "没有这个状态";
		} else if (cancel) {
			open.remove(st.effect());
			result = 0;
			text = st.text() + "已取消";
		} else if (!Generals.take(role, st.item(), 1)) {
			result = 1;
			text = "道具不足";
		} else {
			long from = t == null ? System.currentTimeMillis() : t[1];
			open.put(st.effect(), new long[] { t == null ? r.area.state.nextId() : t[0], from + Fiefs.ms(st.hours() * 3600) });
			result = 0;
			text = st.text() + "，" + st.hours() + "小时";
		}
		DataOutputStream o = r.reply();
		o.writeByte(hd && result != 0 ? 6 : result);
		o.writeUTF(text);
		Generals.depot(role, o);
		states(role, o, hd);
	}

	/** The daily salary: 200 coin and 200 food per role level. */
	static long salaryOf(Role role) {
		return 200L * role.level;
	}

	/**
	 * byte type → 0xA14B. 0 (look): boolean taken today, byte 0, long coin, long food. 1 (take): byte result (0
	 * taken, 1 already taken today), byte 0, UTF text, long coin, long food (the role's), 12 × long 0 (the
	 * country's day figures).
	 */
	static void salary(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		byte type = r.in.readByte();
		Mine m = mine(role);
		boolean taken = m.salaryDay == today();
		DataOutputStream o = r.reply();
		if (type == 0) {
			o.writeBoolean(taken);
			o.writeByte(0);
			o.writeLong(salaryOf(role));
			o.writeLong(salaryOf(role));
			return;
		}
		role.settle();
		if (!taken) {
			m.salaryDay = today();
			role.coin += salaryOf(role);
			role.food += salaryOf(role);
		}
		o.writeByte(taken ? 1 : 0);
		o.writeByte(0);
		o.writeUTF(taken ? "今日俸禄已领取" : "领取俸禄：铜钱" + salaryOf(role) + "，粮草" + salaryOf(role));
		o.writeLong(role.coin);
		o.writeLong(role.food);
		for (int i = 0; i < 12; i++)
			o.writeLong(0);
	}

	/* ------------------------------ titles ------------------------------ */

	/**
	 * Titles: {id, quality (1 to 4), name, how it is gained, what is counted, how many}; type 1 (no activation)
	 * for the first. The role screen indexes 23 titles, the last reached with all the others.
	 */
	static final String[][] TITLES = { { "1", "1", "新晋主公", "创建角色", "", "0" }, { "2", "2", "招贤纳士", "拥有3名武将", "generals", "3" },
			{ "3", "3", "富甲一方", "铜钱达到50000", "coin", "50000" }, { "4", "1", "兵精粮足", "粮草达到50000", "food", "50000" },
			{ "5", "1", "家有余银", "白银达到5000", "silver", "5000" }, { "6", "2", "一掷千金", "黄金达到1000", "gold", "1000" },
			{ "7", "1", "初建府衙", "官府达到3级", "hall", "3" }, { "8", "1", "良田千亩", "农田达到3级", "farm", "3" },
			{ "9", "1", "安居乐业", "民居达到3级", "house", "3" }, { "10", "2", "将才济济", "拥有5名武将", "generals", "5" },
			{ "11", "3", "富可敌国", "铜钱达到200000", "coin", "200000" }, { "12", "2", "积谷防饥", "粮草达到200000", "food", "200000" },
			{ "13", "2", "银库充盈", "白银达到20000", "silver", "20000" }, { "14", "3", "黄金万两", "黄金达到10000", "gold", "10000" },
			{ "15", "2", "府衙巍峨", "官府达到5级", "hall", "5" }, { "16", "2", "沃野千里", "农田达到5级", "farm", "5" },
			{ "17", "2", "人丁兴旺", "民居达到5级", "house", "5" }, { "18", "3", "名将如云", "拥有10名武将", "generals", "10" },
			{ "19", "1", "崭露头角", "君主达到10级", "level", "10" }, { "20", "2", "威震一方", "君主达到30级", "level", "30" },
			{ "21", "3", "名动天下", "君主达到50级", "level", "50" }, { "22", "4", "一代雄主", "君主达到80级", "level", "80" },
			{ "23", "4", "天下无双", "达成其余全部称号", "all", "22" } };

	static boolean titleReached(Role role, int i) {
		long need = Long.parseLong(TITLES[i][5]);
		switch (TITLES[i][4]) {
		case "generals":
			return role.generals.size() >= need;
		case "coin":
			return role.coin >= need;
		case "food":
			return role.food >= need;
		case "silver":
			return role.silver >= need;
		case "gold":
			return role.gold >= need;
		case "hall":
			return role.buildLevel(Role.HALL) >= need;
		case "farm":
			return role.buildLevel(Role.FARM) >= need;
		case "house":
			return role.buildLevel(Role.HOUSE) >= need;
		case "level":
			return role.level >= need;
		case "all":
			for (int k = 0; k < need; k++)
				if (!titleReached(role, k))
					return false;
		}
		return true;
	}

	/** The role a list request is about: byte byName, long id (-100 own), UTF name; the caller's when none is named. */
	static Role asked(Req r, Role own) throws IOException {
		boolean byName = r.in.readByte() == 1;
		long id = r.in.readLong();
		String name = r.in.readUTF();
		if (byName)
			return r.area.roleNamed(name);
		if (id == -100 || id == own.id)
			return own;
		for (Role k : r.area.roles.values())
			if (k.id == id)
				return k;
		return null;
	}

	/**
	 * byte byName, long id, UTF name → 0xA183 / 0x8186: boolean own, short max, long title in use, UTF its name,
	 * short n × (long id, byte quality, UTF name, UTF gained by, UTF duration, UTF text, boolean reached, [short icon],
	 * long time left, byte type, [UTF how to gain]); the bracketed fields on the HD screen only.
	 */
	static void titles(Req r, boolean hd) throws IOException {
		Role own = r.role();
		if (own == null)
			return;
		Role role = asked(r, own);
		DataOutputStream o = r.reply();
		long using = role == null ? -1 : mine(role).title;
		o.writeBoolean(role == own);
		o.writeShort(TITLES.length);
		o.writeLong(using);
		o.writeUTF(using < 1 ? "" : TITLES[(int) using - 1][2]);
		o.writeShort(role == null ? 0 : TITLES.length);
		for (int i = 0; role != null && i < TITLES.length; i++) {
			String[] t = TITLES[i];
			o.writeLong(Long.parseLong(t[0]));
			o.writeByte(Byte.parseByte(t[1]));
			o.writeUTF(t[2]);
			o.writeUTF(t[3]);
			o.writeUTF("永久");
			o.writeUTF("称号：" + t[2]);
			o.writeBoolean(titleReached(role, i));
			if (hd)
				o.writeShort(0);
			o.writeLong(0);
			o.writeByte(i == 0 ? 1 : 0);
			if (hd)
				o.writeUTF(t[3]);
		}
	}

	/** long titleId → 0xA184 / 0x8188: byte result (0 in use now, 1 not reached), UTF text. */
	static void useTitle(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		int i = (int) id - 1;
		boolean ok = i >= 0 && i < TITLES.length && titleReached(role, i);
		if (ok)
			mine(role).title = id;
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		o.writeUTF(ok ? "" : "尚未达成称号条件");
	}

	/* ------------------------------ achievements ------------------------------ */

	/** Achievements per tab (1 to 4): {id, name, title it gives, text}. */
	static final String[][][] ACHIEVEMENTS = {
			{ { "101", "初出茅庐", "新晋主公", "创建角色" }, { "102", "招兵买马", "招贤纳士", "拥有3名武将" },
					{ "103", "家财万贯", "富甲一方", "铜钱达到50000" } },
			{ { "201", "名将来投", "", "拜访一位名将并使其加入" } }, {}, {} };

	/** Progress and its goal. */
	static long[] progress(Role role, long id) {
		if (id == 101)
			return new long[] { 1, 1 };
		if (id == 102)
			return new long[] { Math.min(3, role.generals.size()), 3 };
		if (id == 103)
			return new long[] { Math.min(50000, role.coin), 50000 };
		int famous = 0;
		for (General g : role.generals)
			for (String[] f : Generals.FAMOUS)
				if (f[0].equals(g.name) && famous == 0)
					famous = 1;
		return new long[] { famous, 1 };
	}

	/** 0 under way, 2 reached, 3 its award claimed. */
	static byte status(Role role, long id) {
		long[] p = progress(role, id);
		return (byte) (mine(role).achievementsPaid.contains(id) ? 3 : p[0] >= p[1] ? 2 : 0);
	}

	/** Coin an achievement's award pays. */
	static final int ACHIEVEMENT_COIN = 1000;

	/**
	 * long id, byte hasExtra [UTF] → 0xA187 (RoleManager.respGainAward): byte result (0 paid, 1 not reached or
	 * claimed), the task groups, on 0 byte level, long honor, long coin, long food and the depot; UTF text. Pays
	 * ACHIEVEMENT_COIN once an achievement.
	 */
	static void achievementAward(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		role.settle();
		long id = r.in.readLong();
		boolean known = Arrays.stream(ACHIEVEMENTS).flatMap(Arrays::stream).anyMatch(a -> Long.parseLong(a[0]) == id);
		boolean ok = known && status(role, id) == 2 && mine(role).achievementsPaid.add(id);
		if (ok)
			role.coin += ACHIEVEMENT_COIN;
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : 1);
		Shop.tasks(role, o);
		if (ok) {
			o.writeByte(role.level);
			o.writeLong(0);
			o.writeLong(role.coin);
			o.writeLong(role.food);
			Generals.depot(role, o);
		}
		o.writeUTF(ok ? "铜钱+" + ACHIEVEMENT_COIN : "成就尚未达成或奖励已领取");
	}

	/**
	 * byte tab, byte byName, long id, UTF name → 0xA180 / 0x8180: boolean own, boolean shown, short all, short
	 * reached, byte tab, short n × (long id, byte status, UTF name, long progress, long goal, [short icon, UTF
	 * title]); the bracketed fields on the HD screen only. Someone else's hidden list comes empty.
	 */
	static void achievements(Req r, boolean hd) throws IOException {
		Role own = r.role();
		if (own == null)
			return;
		int tab = Math.max(1, Math.min(4, r.in.readByte()));
		Role role = asked(r, own);
		boolean shown = role != null && (role == own || mine(role).showAchievements);
		int all = 0, done = 0;
		for (String[][] t : ACHIEVEMENTS)
			for (String[] a : t) {
				all++;
				if (role != null && status(role, Long.parseLong(a[0])) != 0)
					done++;
			}
		DataOutputStream o = r.reply();
		o.writeBoolean(role == own);
		o.writeBoolean(role != null && mine(role).showAchievements);
		o.writeShort(all);
		o.writeShort(done);
		o.writeByte(tab);
		String[][] list = shown ? ACHIEVEMENTS[tab - 1] : new String[0][];
		o.writeShort(list.length);
		for (String[] a : list) {
			long id = Long.parseLong(a[0]);
			long[] p = progress(role, id);
			o.writeLong(id);
			o.writeByte(status(role, id));
			o.writeUTF(a[1]);
			o.writeLong(p[0]);
			o.writeLong(p[1]);
			if (hd) {
				o.writeShort(0);
				o.writeUTF(a[2]);
			}
		}
	}

	/**
	 * byte tab, long id, short index → 0xA182 / 0x8184: byte result (0 found), long id, byte tab, then byte status,
	 * long progress, long goal, UTF text, UTF goal text, long 0, UTF title, UTF award.
	 */
	static void achievement(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int tab = r.in.readByte();
		long id = r.in.readLong();
		String[] found = null;
		for (String[][] t : ACHIEVEMENTS)
			for (String[] a : t)
				if (Long.parseLong(a[0]) == id)
					found = a;
		DataOutputStream o = r.reply();
		o.writeByte(found == null ? 1 : 0);
		o.writeLong(id);
		o.writeByte(tab);
		if (found == null)
			return;
		long[] p = progress(role, id);
		o.writeByte(status(role, id));
		o.writeLong(p[0]);
		o.writeLong(p[1]);
		o.writeUTF(found[3]);
		o.writeUTF(found[3] + "（" + p[0] + "/" + p[1] + "）");
		o.writeLong(0);
		o.writeUTF(found[2]);
		o.writeUTF("铜钱×" + ACHIEVEMENT_COIN);
	}

	/** Empty → 0xA186 / 0x818B: byte 1, UTF "", boolean shown (switched). */
	static void showAchievements(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Mine m = mine(role);
		m.showAchievements = !m.showAchievements;
		DataOutputStream o = r.reply();
		o.writeByte(1);
		o.writeUTF("");
		o.writeBoolean(m.showAchievements);
	}

	/* ------------------------------ commander mansion and tactics ------------------------------ */

	/** Tactics of scriptBTList.sc: {id, book id, books needed, name}. */
	static final String[][] TACTICS = { { "1", "1", "10", "突击" }, { "2", "2", "10", "坚守" }, { "3", "3", "10", "齐射" } };
	/** Book draws: free ones a day (jade pool), books a draw; the pools' items (玉石, 虎纹金牌). */
	static final int FREE_DRAWS = 3, BOOKS_A_DRAW = 10;
	static final short JADE = 399, GOLD_TOKEN = 720;

	static String[] tactic(short id) {
		for (String[] t : TACTICS)
			if (Short.parseShort(t[0]) == id)
				return t;
		return null;
	}

	/** Mansion.ReadMansionBaseInfo: int n × (long general, short tactic, boolean active), one per open seat. */
	static void seats(Mine m, DataOutputStream o) throws IOException {
		o.writeInt(m.seatGenerals.length);
		for (int i = 0; i < m.seatGenerals.length; i++) {
			o.writeLong(m.seatGenerals[i]);
			o.writeShort(m.seatTactics[i]);
			o.writeBoolean(m.seatActive[i]);
		}
	}

	/** BattleTactics.ReadActivityZhanfas: int n × (short id, byte star, int exp, byte level), int 0 (hidden ones). */
	static void tactics(Mine m, DataOutputStream o) throws IOException {
		o.writeInt(m.tactics.size());
		for (Map.Entry<Short, int[]> e : m.tactics.entrySet()) {
			o.writeShort(e.getKey());
			o.writeByte(e.getValue()[0]);
			o.writeInt(0);
			o.writeByte(e.getValue()[1]);
		}
		o.writeInt(0);
	}

	/** BattleTactics.ReadZhanfaBooks: int n × (short book id, int count). */
	static void books(Mine m, DataOutputStream o) throws IOException {
		o.writeInt(m.books.size());
		for (Map.Entry<Short, Integer> e : m.books.entrySet()) {
			o.writeShort(e.getKey());
			o.writeInt(e.getValue());
		}
	}

	/**
	 * Empty → 0xE400 (CommanderMansionManager.RESP_SHUAIFU_INFO): boolean true, then Mansion.ReadShuaifuInfo: long
	 * exp, long expMax, int sp, int spMax, short, short, int, int; the seats; the books; the tactics; short level
	 * limit; short n × (short tactic, short levels × (short level, UTF text)).
	 */
	static void mansion(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Mine m = mine(role);
		DataOutputStream o = r.reply();
		o.writeBoolean(true);
		expAndSp(m, o);
		seats(m, o);
		books(m, o);
		tactics(m, o);
		o.writeShort(LEVELS_A_STAR);
		o.writeShort(TACTICS.length);
		for (String[] t : TACTICS) {
			o.writeShort(Short.parseShort(t[0]));
			o.writeShort(3);
			for (int level = 1; level <= 3; level++) {
				o.writeShort(level);
				o.writeUTF(t[3] + "：效果提高" + 10 * level + "%");
			}
		}
	}

	/**
	 * int seat, short tactic (-1 none), long general (-1 none), boolean active → 0xE405: byte result (0 set, -1 no
	 * such seat, -2 not the role's general, -3 tactic not activated), UTF text, the seats.
	 */
	static void setCommander(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Mine m = mine(role);
		int seat = r.in.readInt();
		short tactic = r.in.readShort();
		long general = r.in.readLong();
		boolean active = r.in.readBoolean();
		int result = seat < 0 || seat >= m.seatGenerals.length ? -1
				: general != -1 && Generals.general(role, general) == null ? -2
						: tactic != -1 && !m.tactics.containsKey(tactic) ? -3 : 0;
		if (result == 0) {
			m.seatGenerals[seat] = general;
			m.seatTactics[seat] = tactic;
			m.seatActive[seat] = active;
		}
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeUTF(result == 0 ? "" : result == -1 ? "帅位未开启" : result == -2 ? "没有这名武将" : "战法尚未激活");
		seats(m, o);
	}

	/**
	 * short tactic → 0xE401: byte result (0 activated, -1 no such tactic or already active, -2 too few books), UTF
	 * text, the tactics, the books. Takes the tactic's books.
	 */
	static void activateTactic(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Mine m = mine(role);
		short id = r.in.readShort();
		String[] t = tactic(id);
		int result = 0;
		String text = "";
		if (t == null || m.tactics.containsKey(id)) {
			result = -1;
			text = "无法激活该战法";
		} else {
			short book = Short.parseShort(t[1]);
			int need = Integer.parseInt(t[2]), have = m.books.getOrDefault(book, 0);
			if (have < need) {
				result = -2;
				text = t[3] + "兵书不足（" + have + "/" + need + "）";
			} else {
				if (have == need)
					m.books.remove(book);
				else
					m.books.put(book, have - need);
				m.tactics.put(id, new int[] { 0, 1 });
			}
		}
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeUTF(text);
		tactics(m, o);
		books(m, o);
	}

	/**
	 * A new commander's tactic experience; levels a star opens; tactic exp a level (scriptBTList.sc: 100, 200,
	 * 300); the commander's points (sp); gold a tactic's reset costs (BattleTactics.readBTConfig at login).
	 */
	static final int TACTIC_EXP_START = 500, LEVELS_A_STAR = 3, EXP_A_LEVEL = 100, TACTIC_SP = 10, RESET_GOLD = 20;

	/** Mansion.ReadZhanfaExpAndSP: long exp, long expMax, int sp, int spMax, short, short, int, int. */
	static void expAndSp(Mine m, DataOutputStream o) throws IOException {
		o.writeLong(m.tacticExp);
		o.writeLong(1000);
		o.writeInt(m.sp);
		o.writeInt(m.spMax);
		o.writeShort(0);
		o.writeShort(0);
		o.writeInt(0);
		o.writeInt(0);
	}

	/** Books a tactic's next star takes: 10 a star. */
	static int starBooks(int star) {
		return 10 * (star + 1);
	}

	/**
	 * short tactic → 0xE402: byte result (0 a star up, -1 not activated, not at its star's top level or at the top
	 * star, -2 too few books), UTF text, the tactics, the books. Takes the tactic's books.
	 */
	static void advanceTactic(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Mine m = mine(role);
		short id = r.in.readShort();
		String[] t = tactic(id);
		int[] tac = m.tactics.get(id);
		int result;
		String text = "";
		if (t == null || tac == null || tac[1] < LEVELS_A_STAR * (tac[0] + 1) || tac[0] >= 3) {
			result = -1;
			text = "战法尚不能进阶";
		} else {
			short book = Short.parseShort(t[1]);
			if (m.books.getOrDefault(book, 0) < starBooks(tac[0])) {
				result = -2;
				text = t[3] + "兵书不足（" + m.books.getOrDefault(book, 0) + "/" + starBooks(tac[0]) + "），";
			} else {
				result = 0;
				m.books.merge(book, -starBooks(tac[0]), Integer::sum);
				m.books.remove(book, 0);
				tac[0]++;
			}
		}
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeUTF(text);
		tactics(m, o);
		books(m, o);
	}

	/**
	 * short tactic → 0xE403: byte result (0 a level up, -1 not activated or at its star's top level, -2 too little
	 * tactic exp), UTF text, exp and sp, the tactics, the books. Takes the level's tactic exp.
	 */
	static void upgradeTactic(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Mine m = mine(role);
		int[] tac = m.tactics.get(r.in.readShort());
		int result = tac == null || tac[1] >= LEVELS_A_STAR * (tac[0] + 1) ? -1 : m.tacticExp < EXP_A_LEVEL ? -2 : 0;
		if (result == 0) {
			m.tacticExp -= EXP_A_LEVEL;
			tac[1]++;
		}
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeUTF(result == 0 ? "" : result == -1 ? "战法需进阶后才能升级" : "战法经验不足");
		expAndSp(m, o);
		tactics(m, o);
		books(m, o);
	}

	/**
	 * short tactic → 0xE404: byte result (0 reset, -1 not activated, -2 too little gold), UTF text, exp and sp, the
	 * tactics, the books. For RESET_GOLD gold the tactic goes back to level 1 and no star; its levels' exp and its
	 * stars' books are given back.
	 */
	static void resetTactic(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Mine m = mine(role);
		short id = r.in.readShort();
		int[] tac = m.tactics.get(id);
		int result = tac == null ? -1 : role.gold < RESET_GOLD ? -2 : 0;
		if (result == 0) {
			Shop.spendGold(role, RESET_GOLD);
			m.tacticExp += (long) EXP_A_LEVEL * (tac[1] - 1);
			for (int star = 0; star < tac[0]; star++)
				m.books.merge(Short.parseShort(tactic(id)[1]), starBooks(star), Integer::sum);
			tac[0] = 0;
			tac[1] = 1;
		}
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeUTF(result == 0 ? "" : result == -1 ? "战法尚未激活" : "黄金不足");
		expAndSp(m, o);
		tactics(m, o);
		books(m, o);
	}

	/** Resets the free draws at the start of a day. */
	static Mine drawDay(Role role) {
		Mine m = mine(role);
		if (m.drawDay != today()) {
			m.drawDay = today();
			m.freeDraws = FREE_DRAWS;
		}
		return m;
	}

	/** Stars of the books (scriptBTBookPiece.sc): book id → star. */
	static final Map<Short, Integer> BOOK_STARS = Map.of((short) 1, 3, (short) 2, 4, (short) 3, 5);
	/** Books a conversion takes: 10 to raise the star (type 1), 4 for another of the same star (type 2). */
	static final int UPGRADE_BOOKS = 10, SAME_STAR_BOOKS = 4;

	/**
	 * byte type (1 a star higher, 2 the same star), int n × short book (one a slot) → 0xE40E
	 * (PacketType.RESP_SHUAIFU_CONVERT_ZHANFA_BOOK): byte result (0 made, -1 refused), UTF text, short new book (-1
	 * none), short its count, the books. The books must be the role's, of one star (below 5 to raise it).
	 */
	static void convertBooks(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Mine m = mine(role);
		int type = r.in.readByte();
		Map<Short, Integer> put = new TreeMap<>();
		for (int n = r.in.readInt(); n > 0; n--)
			put.merge(r.in.readShort(), 1, Integer::sum);
		Set<Integer> stars = new HashSet<>();
		String refused = null;
		for (Map.Entry<Short, Integer> e : put.entrySet()) {
			stars.add(BOOK_STARS.getOrDefault(e.getKey(), 0));
			if (m.books.getOrDefault(e.getKey(), 0) < e.getValue())
				refused = "兵书不足";
		}
		int count = put.values().stream().mapToInt(Integer::intValue).sum();
		int star = stars.size() == 1 ? stars.iterator().next() : 0;
		if (refused == null && (star == 0 || count != (type == 1 ? UPGRADE_BOOKS : SAME_STAR_BOOKS)))
			refused = "兵书星级或数量不对";
		else if (refused == null && type == 1 && star >= 5)
			refused = "五星兵书不能升星";
		short made = -1;
		if (refused == null) {
			List<Short> aims = new ArrayList<>();
			for (Map.Entry<Short, Integer> e : BOOK_STARS.entrySet())
				if (e.getValue() == star + (type == 1 ? 1 : 0))
					aims.add(e.getKey());
			Collections.sort(aims);
			made = aims.get(r.area.state.random.nextInt(aims.size()));
			for (Map.Entry<Short, Integer> e : put.entrySet()) {
				m.books.merge(e.getKey(), -e.getValue(), Integer::sum);
				m.books.remove(e.getKey(), 0);
			}
			m.books.merge(made, 1, Integer::sum);
		}
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : -1);
		o.writeUTF(refused == null ? "" : refused);
		o.writeShort(made);
		o.writeShort(made < 0 ? 0 : 1);
		books(m, o);
	}

	/** Empty → 0xE40B: BattleTactics.ReadGainZhanfaBooks, the jade pool then the gold pool. */
	static void bookShop(Req r) throws IOException {
		Role role = r.role();
		if (role != null)
			pools(role, drawDay(role), r.reply());
	}

	/**
	 * The rule and explanation texts by the type a screen asks for (UIHandler.reqDrenationInfo), null for a type no
	 * screen sends: 1, 2 coin and food output (RoleManager); 5 the duties (CountryManager, FiefNewScene, World, the
	 * role screen); 6, 7, 8, 29 master and disciples, sworn brothers, friends, the blacklist (FriendManage); 10, 11
	 * copies and team copies (GameCopyer); 12, 13, 14 the arena, its shop and its ranking (ArenaManage); 15
	 * mercenaries (FiefManager); 22 to 27 the departments, 28 all six (InternalCommon); 31 titles and 32 the commander
	 * mansion (the role screen); 33 the book store (BattleBookManager); 34 gold (MallNew) and the army mall (ArmyMall)
	 * alike; 36 attacks (ArmyActionManage); 37 fiefdoms (CityManager); 38 GGZJ. Each is shown as it is, lines on "\n".
	 */
	static String rule(int type) {
		return switch (type) {
		case 1, 2 -> {
			String what = type == 1 ? "铜钱" : "粮草";
			byte[][] bonus = Game.BONUSES[type - 1];
			yield "提高" + what + "产量：\n1. 封地中产出" + what + "的建筑每升一级，每小时多产100" + what + "；\n2. 使用增产道具，产量可再提高" + bonus[0][0] + "%或"
					+ bonus[1][0] + "%。";
		}
		case 5 -> {
			StringJoiner names = new StringJoiner("、");
			for (Object[][] group : Countries.DUTIES)
				for (Object[] d : group)
					names.add((String) d[1]);
			yield "官职说明：\n1. 国家官职有" + names + "；\n2. 官员由国王任命，官职越高，可行使的国家权力越多；\n3. 没有官职的国民也可在国家频道发言。";
		}
		case 6 -> "师徒说明：\n1. 等级较高的君主可以收徒，等级较低的君主可以拜师；\n2. 师徒之间可在师徒频道聊天。";
		case 7 -> "结拜说明：\n1. 君主之间可以结拜为兄弟；\n2. 结拜兄弟之间可在结拜频道聊天。";
		case 8 -> "好友说明：\n1. 输入君主的名字即可查找并添加好友；\n2. 可以向好友发起私聊。";
		case 29 -> "黑名单说明：\n1. 黑名单中的君主不能再与您私聊；\n2. 可随时将其移出黑名单。";
		case 10 -> "副本说明：\n1. 进入副本的关卡需消耗副本令；\n2. 击败关卡守军即可通关并获得星级与宝箱奖励；\n3. 通关一个关卡后开启下一个关卡。";
		case 11 -> "组队副本说明：\n1. 可以创建队伍，也可以加入列表中他人的队伍；\n2. 队伍人齐后由队长开始挑战，全队一同作战。";
		case 12 -> "竞技场说明：\n1. 可挑战名次在您之前的三位君主，获胜即与对方交换名次；\n2. 每日挑战次数有限，用完后可花费黄金购买；\n3. 名次越高，每日奖励越丰厚。";
		case 13 -> "竞技商城说明：\n1. 竞技商城出售的道具会定期更换；\n2. 可花费铜钱立即刷新，每日刷新次数有限。";
		case 14 -> "竞技排行说明：\n1. 排行按竞技场的名次排列；\n2. 每日按名次发放奖励，可在竞技场领取。";
		case 15 -> "佣兵说明：\n1. 列表中为您雇佣的佣兵部队，显示其统领、兵种与兵力；\n2. 佣兵的数量不能超过上限。";
		case 22, 23, 24, 25, 26, 27 -> {
			String[] d = DEPARTMENTS[type - 22];
			String opens = d[2].equals("0") ? "初始开启" : DEPARTMENTS[0][0] + "达到" + d[2] + "级时开启";
			yield d[0] + "规则：\n1. " + opens + (type == 22 ? "，每升一级可多任用2名文官，并开启其余各部" : "，等级不能超过" + DEPARTMENTS[0][0]) + "；\n2. 最高"
					+ DEPARTMENT_MAX + "级，每次升级消耗玉石（当前等级×" + jadeCost(1) + "）或黄金（当前等级×" + goldCost(1) + "）。";
		}
		case 28 -> {
			StringJoiner names = new StringJoiner("、");
			for (String[] d : DEPARTMENTS)
				names.add(d[0]);
			yield "六部规则：\n1. 六部为" + names + "；\n2. 其余各部随" + DEPARTMENTS[0][0] + "的等级依次开启，等级不能超过" + DEPARTMENTS[0][0] + "；\n3. 各部最高" + DEPARTMENT_MAX
					+ "级，升级消耗玉石或黄金。";
		}
		case 31 -> "称号规则：\n1. 共" + TITLES.length + "个称号，达成称号的条件后即可激活，激活的称号即为当前称号；\n2. 达成其余全部称号后，可激活" + TITLES[TITLES.length - 1][2] + "。";
		case 32 -> "率府规则：\n1. 在率府的统帅位上安排武将，并为其配置已激活的战法；\n2. 集齐一种兵书可激活对应的战法，战法经验用于升级战法，每升" + LEVELS_A_STAR
				+ "级须升星一次；\n3. 重置战法花费" + RESET_GOLD + "黄金，返还升级所用的战法经验。";
		case 33 -> "兵书阁规则：\n1. 玉石寻访每日免费" + FREE_DRAWS + "次，之后每次消耗1个玉石；\n2. 虎纹金牌寻访每次消耗1个虎纹金牌；\n3. 每次寻访获得" + BOOKS_A_DRAW
				+ "本兵书，集齐兵书可激活或进阶战法。";
		case 34 -> "黄金说明：\n1. 黄金分为充值获得的黄金与任务、活动赠送的黄金，都可在商城中使用；\n2. 军队商城以军团币购买商品，刷新商品也消耗军团币。";
		case 36 -> "攻击规则：\n1. 出征前可为每位武将调整战术，也可一次全部调整；\n2. 部队抵达目标后开战，战报以邮件送达。";
		case 37 -> "封邑规则：\n1. 只有开启了封邑的城池才能选择封邑；\n2. 在该城申请封地时勾选封邑，封地即成为该城的封邑。";
		case 38 -> "攻城掠地规则：\n1. 每次掷骰按点数前进，停在哪一格便触发该格的事件；\n2. 每日掷骰次数有限，次日零点重置；\n3. 到达终点可领取终点奖励。";
		default -> null;
		};
	}

	/** byte rule type → 0x8018 (UIHandler.resultReqDrenationInfo): byte 0, UTF the rule text; byte 1 for a type without one. */
	static void rules(Req r) throws IOException {
		if (r.role() == null)
			return;
		String text = rule(r.in.readByte());
		DataOutputStream o = r.reply();
		o.writeByte(text == null ? 1 : 0);
		if (text != null)
			o.writeUTF(text);
	}

	/**
	 * Per pool: short free draws left, short item, short items a draw, short items ten draws, short 0, int items
	 * held, UTF odds, int jade held, int tokens held.
	 */
	static void pools(Role role, Mine m, DataOutputStream o) throws IOException {
		int jade = role.items.getOrDefault(JADE, (short) 0), token = role.items.getOrDefault(GOLD_TOKEN, (short) 0);
		short[][] pools = { { (short) m.freeDraws, JADE }, { 0, GOLD_TOKEN } };
		for (short[] p : pools) {
			o.writeShort(p[0]);
			o.writeShort(p[1]);
			o.writeShort(1);
			o.writeShort(10);
			o.writeShort(0);
			o.writeInt(p[1] == JADE ? jade : token);
			o.writeUTF("每次获得" + BOOKS_A_DRAW + "本兵书");
			o.writeInt(jade);
			o.writeInt(token);
		}
	}

	/**
	 * byte pool (0 jade, 1 gold token), boolean ten → 0xE40A: byte result (0 drawn, -1 too few items), UTF text,
	 * short n × (short book, short count), the pools. A jade draw is free while free draws are left.
	 */
	static void drawBooks(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Mine m = drawDay(role);
		int pool = r.in.readByte();
		int draws = r.in.readBoolean() ? 10 : 1;
		boolean ok;
		if (pool == 0 && m.freeDraws >= draws) {
			m.freeDraws -= draws;
			ok = true;
		} else
			ok = Generals.take(role, pool == 0 ? JADE : GOLD_TOKEN, draws);
		Map<Short, Integer> got = new TreeMap<>();
		for (int i = 0; ok && i < draws; i++) {
			short book = (short) (1 + r.area.state.random.nextInt(TACTICS.length));
			got.merge(book, BOOKS_A_DRAW, Integer::sum);
			m.books.merge(book, BOOKS_A_DRAW, Integer::sum);
		}
		DataOutputStream o = r.reply();
		o.writeByte(ok ? 0 : -1);
		o.writeUTF(ok ? "" : pool == 0 ? "玉石不足" : "虎纹金牌不足");
		o.writeShort(got.size());
		for (Map.Entry<Short, Integer> e : got.entrySet()) {
			o.writeShort(e.getKey());
			o.writeShort(e.getValue());
		}
		pools(role, m, o);
	}

	/* ------------------------------ internal affairs ------------------------------ */

	/** Departments: {name, title, officer level that opens it}; ids 1 to 6 in this order (officer first). */
	static final String[][] DEPARTMENTS = { { "吏部", "尚书", "0" }, { "户部", "尚书", "0" }, { "礼部", "尚书", "2" },
			{ "兵部", "尚书", "3" }, { "工部", "尚书", "4" }, { "刑部", "尚书", "5" } };
	static final int DEPARTMENT_MAX = 5;

	/** Upgrading from a level costs 5 jade or 10 gold a level. */
	static int jadeCost(int level) {
		return 5 * level;
	}

	static int goldCost(int level) {
		return 10 * level;
	}

	/**
	 * short 0 → 0xE300 (CpInternal.RespInternalInfo): byte 0, UTF "", byte n × (byte id, UTF name, byte level that
	 * opens it, byte level, long head (-1 none, Internal.head), byte 0, int cool-down 0, int head since), short
	 * officers (two an officer level).
	 */
	static void departments(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Mine m = mine(role);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeUTF("");
		o.writeByte(DEPARTMENTS.length);
		for (int i = 0; i < DEPARTMENTS.length; i++) {
			o.writeByte(i + 1);
			o.writeUTF(DEPARTMENTS[i][0]);
			o.writeByte(Integer.parseInt(DEPARTMENTS[i][2]));
			o.writeByte(m.departments[i]);
			o.writeLong(Internal.head(role, i + 1));
			o.writeByte(0);
			o.writeInt(0);
			o.writeInt(Internal.headSince(role, i + 1));
		}
		o.writeShort(2 * m.departments[0]);
	}

	/**
	 * byte 0 → 0xE311 (CpInternal.RespInternalScript): byte 0; the officers' jobs (Internal.jobs), no effect tables,
	 * the award items (Internal.awardItems); the departments, each byte levels × (byte level, byte limit, byte
	 * quality, short jade, short gold, short cool-down, UTF text); no office properties; the vegetables
	 * (Internal.vegetables), no tools; the rites tasks
	 * (Internal.riteScript); the houses (Internal.houseScript); the nine figures.
	 */
	static void departmentScript(Req r) throws IOException {
		if (r.role() == null)
			return;
		DataOutputStream o = r.reply();
		o.writeByte(0);
		Internal.jobs(o); // officers' jobs
		o.writeByte(0); // skill task, skill exp, job effects
		o.writeByte(0);
		o.writeByte(0);
		Internal.awardItems(o); // what officers may be given
		o.writeByte(DEPARTMENTS.length);
		for (int i = 0; i < DEPARTMENTS.length; i++) {
			o.writeShort(i + 1);
			o.writeUTF(DEPARTMENTS[i][0]);
			o.writeUTF(DEPARTMENTS[i][1]);
			o.writeByte(Integer.parseInt(DEPARTMENTS[i][2]));
			o.writeByte(DEPARTMENT_MAX);
			for (int level = 1; level <= DEPARTMENT_MAX; level++) {
				o.writeByte(level);
				o.writeByte(level + 1);
				o.writeByte(1);
				o.writeShort(level < DEPARTMENT_MAX ? jadeCost(level) : 0);
				o.writeShort(level < DEPARTMENT_MAX ? goldCost(level) : 0);
				o.writeShort(0);
				o.writeUTF(DEPARTMENTS[i][0] + level + "级");
			}
		}
		o.writeByte(0); // office property levels, qualities
		o.writeByte(0);
		Internal.vegetables(o); // the revenue department's vegetables; no tools
		o.writeShort(0);
		Internal.riteScript(o); // the rites department's tasks
		Internal.houseScript(o); // the industry department's houses
		o.writeInt(Internal.HEAD_SECONDS); // officer exp interval, exp, fealty interval, fealty, appoint interval, salary to gold,
		o.writeShort(Internal.HEAD_EXP); // fertiliser time, fealty max, fealty max by salary
		o.writeInt(Internal.HEAD_SECONDS);
		o.writeShort(Internal.HEAD_LOYALTY);
		o.writeInt(3600);
		o.writeInt(Internal.POOL_TO_GOLD);
		o.writeInt(Internal.FERTILISE_SECONDS);
		o.writeInt(Internal.LOYAL_MAX);
		o.writeByte(Internal.LOYAL_A_SALARY);
	}

	/**
	 * byte department, byte pay (1 gold, 2 jade) → 0xE302: byte result (0 up, 1 locked, at the top or above the
	 * officer department, 2 too little), UTF text; on 0 byte department, byte level, int cool-down 0, [short officers
	 * for the officer department, the department (Internal.soldierInfo) for soldiers, byte incites a day for
	 * punishment], the depot. The officer department opens the others as it reaches their level.
	 */
	static void upgradeDepartment(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Mine m = mine(role);
		int id = r.in.readByte(), pay = r.in.readByte();
		int i = id - 1;
		DataOutputStream o = r.reply();
		int level = i >= 0 && i < DEPARTMENTS.length ? m.departments[i] : 0;
		if (level == 0 || level >= DEPARTMENT_MAX || i > 0 && level >= m.departments[0]) {
			o.writeByte(1);
			o.writeUTF(level == 0 ? "部门尚未开启" : level >= DEPARTMENT_MAX ? "部门已满级" : "部门等级不能超过吏部");
			return;
		}
		boolean paid;
		if (pay == 1) {
			paid = role.gold >= goldCost(level);
			if (paid)
				Shop.spendGold(role, goldCost(level));
		} else
			paid = Generals.take(role, JADE, jadeCost(level));
		if (!paid) {
			o.writeByte(2);
			o.writeUTF(pay == 1 ? "黄金不足" : "玉石不足");
			return;
		}
		m.departments[i] = level + 1;
		if (i == 0)
			for (int k = 1; k < DEPARTMENTS.length; k++)
				if (m.departments[k] == 0 && Integer.parseInt(DEPARTMENTS[k][2]) <= level + 1)
					m.departments[k] = 1;
		o.writeByte(0);
		o.writeUTF(DEPARTMENTS[i][0] + "升至" + (level + 1) + "级");
		o.writeByte(id);
		o.writeByte(level + 1);
		o.writeInt(0);
		if (i == 0)
			o.writeShort(2 * (level + 1));
		else if (i == 3)
			Internal.soldierInfo(role, o);
		else if (i == 5)
			o.writeByte(Internal.incitesADay(role));
		Generals.depot(role, o);
	}
}
