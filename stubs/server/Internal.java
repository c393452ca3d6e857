// Internal affairs of the server stand-in (server.GameServer), beside the departments' main page, script and level-up
// in RoleInfo: the officer department (吏部): its candidates and their refresh, recruiting, dismissing, paying,
// giving items to and renaming officers, appointing a department's head (0x6301, 0x6303..0x6308); the revenue
// department (户部): its page and salary pool (俸禄), the area's other roles' fields and its log (0x6320, 0x6322,
// 0x6323, 0x6325); the rites department's tasks (0x6340..0x6343); the soldier department's states (0x6350, 0x6351);
// the industry department's houses (0x6360..0x6362); the punishment department's rosters and incite list (0x6366..
// 0x6368); the commander mansion's seats, strategy points and tactic exp bought with gold or the pool (0x6406..
// 0x6409). What each role recruited, appointed, paid, sent, built and bought is kept here.
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class Internal {
	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x6301, Internal::officerDepartment);
		h.put(0x6303, Internal::refresh);
		h.put(0x6304, Internal::appoint);
		h.put(0x6305, Internal::control);
		h.put(0x6306, Internal::officerList);
		h.put(0x6307, Internal::useItem);
		h.put(0x6308, Internal::rename);
		h.put(0x6320, Internal::revenue);
		h.put(0x6322, Internal::gardens);
		h.put(0x6323, Internal::garden);
		h.put(0x6325, Internal::revenueLog);
		h.put(0x6321, r -> plant(r, false));
		h.put(0x6328, r -> plant(r, true));
		h.put(0x6324, r -> pick(r, false));
		h.put(0x6327, r -> pick(r, true));
		h.put(0x6326, Internal::tend);
		h.put(0x6340, r -> rites(r, false));
		h.put(0x6341, r -> rites(r, true));
		h.put(0x6342, Internal::dispatch);
		h.put(0x6343, Internal::riteAward);
		h.put(0x6360, Internal::industry);
		h.put(0x6361, Internal::build);
		h.put(0x6362, Internal::lodge);
		h.put(0x6366, Internal::punishment);
		h.put(0x6367, Internal::useRoster);
		h.put(0x6368, Internal::punishmentLog);
		h.put(0x6350, Internal::soldiers);
		h.put(0x6351, Internal::soldierState);
		h.put(0x6406, Internal::addSeat);
		h.put(0x6407, Internal::addSp);
		h.put(0x6408, Internal::addSpMax);
		h.put(0x6409, Internal::addExp);
	}

	/** An officer: a candidate until recruited. */
	static final class Officer {
		final long id;
		final String name;
		/** The job (InternalScript's job of JOBS[job - 1]): the department the officer may head. */
		final int job;
		String shownName;
		int level = 1, loyal = LOYAL_START, exp, post, task;
		/** When a head last gained exp and lost loyalty (seconds): an hour's work each (HEAD_SECONDS). */
		int expAt = now(), loyalAt = now();
		boolean paid;

		Officer(long id, int job) {
			this.id = id;
			this.job = job;
			this.name = Generals.NAMES[(int) (id % Generals.NAMES.length)];
			this.shownName = name;
		}
	}

	/** What each role has in its departments. */
	static final class Office {
		final List<Officer> candidates = new ArrayList<>(), officers = new ArrayList<>();
		/** Ids of the candidates recruited from the list shown. */
		final Set<Long> recruited = new HashSet<>();
		/** Head of each department (id 1 to 6), 0 none, and since when (seconds). */
		final long[] heads = new long[RoleInfo.DEPARTMENTS.length + 1];
		final int[] headSince = new int[RoleInfo.DEPARTMENTS.length + 1];
		int refreshes = REFRESHES, drawn;
		long refreshDay = RoleInfo.today();
		/** The salary pool (俸禄): a new role's POOL_START, what the revenue department yields; when it was last settled. */
		long pool = POOL_START;
		long poolSettled = System.currentTimeMillis();
		/** The rites department's tasks offered; when a free list refresh is next due, paid ones made on the day, tasks sent. */
		final List<Rite> rites = new ArrayList<>();
		long freeRefreshAt, paidDay;
		int paidRefreshes, ritesSent;
		/** The industry department's houses: level (0 not built), when a build ends (0 none), who lodges there. */
		final int[] houseLevels = new int[HOUSES];
		final long[] houseBuilds = new long[HOUSES];
		final long[] lodgers = new long[HOUSES];
		final String[] lodgerNames = new String[HOUSES];
		/** The punishment department: incites made on the day, roles whose officers it has looked at, what it did. */
		int incites;
		long inciteDay;
		final Set<Role> looked = new LinkedHashSet<>();
		/** Officers of other roles given up, and the tries made on each. */
		final Set<Long> givenUp = new HashSet<>();
		final Map<Long, Integer> tries = new HashMap<>();
		final List<String> punishLog = new ArrayList<>();
		/** The revenue department's fields: vegetable planted (0 none), when it was planted and is ripe (ms). */
		final int[] crops = new int[FIELDS];
		final long[] planted = new long[FIELDS], ripe = new long[FIELDS];
		final int[] fertilised = new int[FIELDS];
		/** What befell the revenue department's fields: {seconds, text}, newest first. */
		final List<String[]> revenueLog = new ArrayList<>();
		/** When each of the soldier department's states (SOLDIER_STATES) ends, 0 not active. */
		final long[] stateEnds = new long[SOLDIER_STATES.length];
	}

	static final Map<Role, Office> OFFICES = new HashMap<>();

	static int now() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	/** Heads gain HEAD_EXP and lose HEAD_LOYALTY an hour (as InternalScript's figures tell the client); others stay. */
	static void settle(Office f) {
		int now = now();
		for (Officer c : f.officers)
			if (c.post == 0) {
				c.expAt = now;
				c.loyalAt = now;
			} else {
				int n = (now - c.expAt) / HEAD_SECONDS, m = (now - c.loyalAt) / HEAD_SECONDS;
				c.exp += n * HEAD_EXP;
				c.expAt += n * HEAD_SECONDS;
				c.loyal = Math.max(0, c.loyal - m * HEAD_LOYALTY);
				c.loyalAt += m * HEAD_SECONDS;
			}
	}

	static Office office(Role role) {
		Office f = OFFICES.computeIfAbsent(role, k -> new Office());
		settle(f);
		if (f.refreshDay != RoleInfo.today()) {
			f.refreshDay = RoleInfo.today();
			f.refreshes = REFRESHES;
			for (Officer o : f.officers)
				o.paid = false;
		}
		return f;
	}

	/** Jobs of the script (0x6311): one a department, {name, description}; job id and department id are alike. */
	static final String[][] JOBS = { { "吏才", "可任吏部尚书" }, { "理财", "可任户部尚书" }, { "礼仪", "可任礼部尚书" },
			{ "兵法", "可任兵部尚书" }, { "工巧", "可任工部尚书" }, { "刑名", "可任刑部尚书" } };
	/**
	 * Candidates a list, paid refreshes a day, jade or gold a refresh, an officer's salary (俸禄), loyalty of a new officer, its top, the
	 * loyalty a full salary gives, 俸禄 a gold is worth, 俸禄 the revenue department yields an hour a level, 俸禄 a
	 * new role has; a head's hour, the exp it gains and the loyalty it loses in it.
	 */
	static final int CANDIDATES = 3, REFRESHES = 3, REFRESH_JADE = 3, REFRESH_GOLD = 10, OFFICER_SALARY = 1000, LOYAL_START = 60,
			LOYAL_MAX = 100, LOYAL_A_SALARY = 100, POOL_TO_GOLD = 100, POOL_AN_HOUR = 100, POOL_START = 1000, HEAD_SECONDS = 3600,
			HEAD_EXP = 1, HEAD_LOYALTY = 1;

	/** The script's jobs: short n × (short id, UTF name, byte quality, UTF text, byte style, byte job, short 0). */
	static void jobs(DataOutputStream o) throws IOException {
		o.writeShort(JOBS.length);
		for (int i = 0; i < JOBS.length; i++) {
			o.writeShort(i + 1);
			o.writeUTF(JOBS[i][0]);
			o.writeByte(1);
			o.writeUTF(JOBS[i][1]);
			o.writeByte(0);
			o.writeByte(i + 1);
			o.writeShort(0);
		}
	}

	/** The head of a department (id 1 to 6): the officer's id, -1 none. */
	static long head(Role role, int department) {
		long id = office(role).heads[department];
		return id == 0 ? -1 : id;
	}

	static int headSince(Role role, int department) {
		return office(role).heads[department] == 0 ? 0 : office(role).headSince[department];
	}

	/** Officer places: two a level of the officer department. */
	static int places(Role role) {
		return 2 * RoleInfo.mine(role).departments[0];
	}

	/** The salary pool after the revenue department's yield since it was last settled. */
	static long pool(Role role) {
		Office f = office(role);
		long now = System.currentTimeMillis();
		long hours = (now - f.poolSettled) / 3600000L;
		if (hours > 0) {
			f.pool += hours * POOL_AN_HOUR * RoleInfo.mine(role).departments[1];
			f.poolSettled += hours * 3600000L;
		}
		return f.pool;
	}

	/** Fills the candidate list (the recruit screen's three places), their jobs in the departments' order, list after list. */
	static void fill(Req r, Office f) {
		while (f.candidates.size() < CANDIDATES)
			f.candidates.add(new Officer(r.area.state.nextId(), f.drawn++ % JOBS.length + 1));
	}

	/** OfficerDepartmentManager.ReadData: byte n × (long id, short head, UTF name, byte level, byte 1 job × short, byte 0 skills, short talent 0, byte state (1 recruited), short salary). */
	static void candidates(Office f, DataOutputStream o) throws IOException {
		o.writeByte(f.candidates.size());
		for (Officer c : f.candidates) {
			o.writeLong(c.id);
			o.writeShort(0);
			o.writeUTF(c.name);
			o.writeByte(c.level);
			o.writeByte(1);
			o.writeShort(c.job);
			o.writeByte(0);
			o.writeShort(0);
			o.writeByte(f.recruited.contains(c.id) ? 1 : 0);
			o.writeShort(OFFICER_SALARY);
		}
	}

	/**
	 * Internal.ReadOfficerListData: byte n × (long id, short head, UTF name, byte level, byte loyalty, int exp, int
	 * last exp gained, int last loyalty lost (seconds), byte 1 job × short, byte 0 skills, short talent 0, short department headed (0 none), int task 0, byte paid
	 * today, short salary, byte 0).
	 */
	static void officers(Office f, DataOutputStream o) throws IOException {
		o.writeByte(f.officers.size());
		for (Officer c : f.officers) {
			o.writeLong(c.id);
			o.writeShort(0);
			o.writeUTF(c.shownName);
			o.writeByte(c.level);
			o.writeByte(c.loyal);
			o.writeInt(c.exp);
			o.writeInt(c.expAt);
			o.writeInt(c.loyalAt);
			o.writeByte(1);
			o.writeShort(c.job);
			o.writeByte(0);
			o.writeShort(0);
			o.writeShort(c.post);
			o.writeInt(c.task);
			o.writeByte(c.paid ? 1 : 0);
			o.writeShort(OFFICER_SALARY);
			o.writeByte(0);
		}
	}

	static Officer officer(Office f, long id) {
		for (Officer c : f.officers)
			if (c.id == id)
				return c;
		return null;
	}

	/**
	 * Empty → 0xE301 (CpInternal.RespOfficeBaseInfo): byte 0, UTF "", byte paid refreshes a day, short left today,
	 * short jade a refresh, short gold a refresh, int salary pool; the officers; the candidates; byte 0 (no officer
	 * to point out).
	 */
	static void officerDepartment(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Office f = office(role);
		fill(r, f);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeUTF("");
		o.writeByte(REFRESHES);
		refreshFigures(role, f, o);
		officers(f, o);
		candidates(f, o);
		o.writeByte(0);
	}

	static void refreshFigures(Role role, Office f, DataOutputStream o) throws IOException {
		o.writeShort(f.refreshes);
		o.writeShort(REFRESH_JADE);
		o.writeShort(REFRESH_GOLD);
		o.writeInt((int) pool(role));
	}

	/**
	 * byte pay (0 jade, 1 gold) → 0xE303 (CpInternal.RespOfficeListRefresh): byte result (0 new candidates, 1 none
	 * left today, 2 too little), UTF text; on 0 short left, short jade, short gold, int pool, the candidates, the depot.
	 */
	static void refresh(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int pay = r.in.readByte();
		Office f = office(role);
		DataOutputStream o = r.reply();
		if (f.refreshes <= 0) {
			o.writeByte(1);
			o.writeUTF("今日刷新次数已用完");
			return;
		}
		boolean paid;
		if (pay == 1) {
			paid = role.gold >= REFRESH_GOLD;
			if (paid)
				Shop.spendGold(role, REFRESH_GOLD);
		} else
			paid = Generals.take(role, RoleInfo.JADE, REFRESH_JADE);
		if (!paid) {
			o.writeByte(2);
			o.writeUTF(pay == 1 ? "黄金不足" : "玉石不足");
			return;
		}
		f.refreshes--;
		f.candidates.clear();
		f.recruited.clear();
		fill(r, f);
		o.writeByte(0);
		o.writeUTF("文官列表已刷新");
		refreshFigures(role, f, o);
		candidates(f, o);
		Generals.depot(role, o);
	}

	/**
	 * byte type, long officer, [type 3: byte n × long officer], byte pay → 0xE305 (CpInternal.RespOfficerControl):
	 * byte result (0 done, negative refused), UTF text; on 0 byte type, long officer, then for 0 (recruit a candidate)
	 * and 1 (dismiss) the officers; for 2 (pay one) int pool, byte loyalty, byte paid; for 3 (pay those listed, all
	 * when none is) int pool, byte n × (long officer, byte loyalty, byte paid). Pay 0 takes the salary from the
	 * pool, else its worth in gold (POOL_TO_GOLD 俸禄 a gold); a salary raises loyalty up to its top.
	 */
	static void control(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int type = r.in.readByte();
		long id = r.in.readLong();
		List<Long> listed = new ArrayList<>();
		if (type == 3)
			for (int n = r.in.readByte(), i = 0; i < n; i++)
				listed.add(r.in.readLong());
		int pay = r.in.readByte();
		Office f = office(role);
		DataOutputStream o = r.reply();
		String refused = null, done;
		List<Officer> toPay = new ArrayList<>();
		if (type == 0) {
			Officer c = null;
			for (Officer k : f.candidates)
				if (k.id == id && !f.recruited.contains(id))
					c = k;
			refused = c == null ? "没有这名文官" : f.officers.size() >= places(role) ? "文官已满，请提升吏部等级" : null;
			done = c == null ? "" : "成功招募" + c.name;
			if (refused == null) {
				f.recruited.add(id);
				f.officers.add(c);
			}
		} else if (type == 1) {
			Officer c = officer(f, id);
			refused = c == null ? "没有这名文官" : null;
			done = c == null ? "" : c.shownName + "已被解雇";
			if (refused == null) {
				f.officers.remove(c);
				if (c.post > 0)
					f.heads[c.post] = 0;
			}
		} else {
			if (type == 2 && officer(f, id) != null)
				toPay.add(officer(f, id));
			else if (type == 3)
				for (Officer c : f.officers)
					if (listed.isEmpty() || listed.contains(c.id))
						toPay.add(c);
			toPay.removeIf(c -> c.loyal >= LOYAL_MAX);
			long salary = 0;
			for (Officer c : toPay)
				salary += gain(c) * OFFICER_SALARY / LOYAL_A_SALARY;
			long gold = (salary + POOL_TO_GOLD - 1) / POOL_TO_GOLD;
			refused = toPay.isEmpty() ? "没有需要发放俸禄的文官" : pay == 0 && pool(role) < salary ? "俸禄不足"
					: pay != 0 && role.gold < gold ? "黄金不足" : null;
			done = pay == 0 ? "发放俸禄" + salary : "花费黄金" + gold + "发放俸禄";
			if (refused == null) {
				if (pay == 0)
					f.pool -= salary;
				else
					Shop.spendGold(role, gold);
				for (Officer c : toPay) {
					c.loyal += gain(c);
					c.paid = true;
				}
			}
		}
		if (refused != null) {
			o.writeByte(-1);
			o.writeUTF(refused);
			return;
		}
		o.writeByte(0);
		o.writeUTF(done);
		o.writeByte(type);
		o.writeLong(id);
		if (type <= 1) {
			officers(f, o);
			return;
		}
		o.writeInt((int) pool(role));
		if (type == 3)
			o.writeByte(toPay.size());
		for (Officer c : toPay) {
			if (type == 3)
				o.writeLong(c.id);
			o.writeByte(c.loyal);
			o.writeByte(c.paid ? 1 : 0);
		}
	}

	/** Loyalty a salary gives the officer: LOYAL_A_SALARY, no higher than the top. */
	static int gain(Officer c) {
		return Math.min(LOYAL_A_SALARY, LOYAL_MAX - c.loyal);
	}

	/** Items an officer may be given (InternalScript's award items): the coin and food packs; loyalty each gives or takes. */
	static final short[] AWARD_ITEMS = { 83, 54 };
	static final int AWARD_LOYALTY = 10;

	/** The script's award items: byte n × short item. */
	static void awardItems(DataOutputStream o) throws IOException {
		o.writeByte(AWARD_ITEMS.length);
		for (short k : AWARD_ITEMS)
			o.writeShort(k);
	}

	static boolean awardItem(int item) {
		for (short k : AWARD_ITEMS)
			if (k == item)
				return true;
		return false;
	}

	/**
	 * short item, short count, long role (the officer's), long officer, byte way (0 give, 1 give up) → 0xE307
	 * (CpInternal.Resp_InternalUseItem): byte result (0, -1 refused), UTF text, the depot, long 0, long officer (-1
	 * none), [byte his loyalty], byte 1 and byte incites today and the incite list after an incite or a give-up,
	 * else byte 0, byte 0 (no department figures). The role's own officer gains AWARD_LOYALTY a given item, up to the
	 * top; another role's officer in the incite list loses as much (INCITES_AN_OFFICER tries, incitesADay a day) and,
	 * at no loyalty left, comes over if the role has a place; giving up takes him off the list.
	 */
	static void useItem(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		short item = r.in.readShort();
		int n = r.in.readShort();
		long owner = r.in.readLong(), id = r.in.readLong();
		int way = r.in.readByte();
		Office f = office(role);
		Officer c = null;
		Role of = null;
		if (owner == role.id)
			c = officer(f, id);
		else
			for (Role k : f.looked)
				if (officer(office(k), id) != null && !f.givenUp.contains(id)) {
					c = officer(office(k), id);
					of = k;
				}
		boolean incite = of != null;
		String refused, done = "";
		if (c == null)
			refused = "没有这名文官";
		else if (incite && way == 1) {
			refused = null;
			f.givenUp.add(id);
			done = "已放弃" + c.shownName;
		} else if (!awardItem(item) || n <= 0)
			refused = "该道具不能赏赐文官";
		else if (incite && f.incites >= incitesADay(role))
			refused = "今日游说次数已用完";
		else if (incite && f.tries.getOrDefault(id, 0) >= INCITES_AN_OFFICER)
			refused = "对该文官的游说次数已用完";
		else if (!incite && c.loyal >= LOYAL_MAX)
			refused = "文官忠诚度已满";
		else if (!Generals.take(role, item, n))
			refused = "道具不足";
		else {
			refused = null;
			if (incite) {
				f.incites++;
				f.tries.merge(id, 1, Integer::sum);
				c.loyal = Math.max(0, c.loyal - n * AWARD_LOYALTY);
				if (c.loyal == 0 && f.officers.size() < places(role)) {
					office(of).officers.remove(c);
					if (c.post > 0)
						office(of).heads[c.post] = 0;
					c.post = 0;
					c.task = 0;
					c.loyal = LOYAL_START;
					f.officers.add(c);
					done = c.shownName + "投奔而来";
				} else
					done = c.shownName + "忠诚度降至" + c.loyal;
			} else {
				c.loyal = Math.min(LOYAL_MAX, c.loyal + n * AWARD_LOYALTY);
				done = c.shownName + "忠诚度升至" + c.loyal;
			}
		}
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : -1);
		o.writeUTF(refused == null ? done : refused);
		Generals.depot(role, o);
		o.writeLong(0);
		boolean own = c != null && f.officers.contains(c);
		o.writeLong(own ? c.id : -1);
		if (own)
			o.writeByte(c.loyal);
		if (incite && refused == null) {
			o.writeByte(1);
			o.writeByte(f.incites);
			inciteList(role, o);
		} else {
			o.writeByte(0);
			o.writeByte(0);
		}
	}

	/** Empty → 0xE306 (CpInternal.RespOfficerList): byte 0, UTF "", the officers. */
	static void officerList(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeUTF("");
		officers(office(role), o);
	}

	/**
	 * byte department, byte type (1 appoint, 2 relieve), long officer → 0xE304 (CpInternal.RespOfficeAppoint): byte
	 * result (0 done, 1 refused), UTF text; on 0 byte department, byte type, long officer, his exp record
	 * (officerExp), int since (seconds), then for the officer department short officer places, for soldiers
	 * byte states that may be active, int discount, for industry int 0, int 0, for rites int seconds the head saves a task. An officer heads only the department of his job,
	 * one at a time; a new head replaces the one before.
	 */
	static void appoint(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int department = r.in.readByte(), type = r.in.readByte();
		long id = r.in.readLong();
		Office f = office(role);
		Officer c = officer(f, id);
		boolean open = department >= 1 && department <= RoleInfo.DEPARTMENTS.length && RoleInfo.mine(role).departments[department - 1] > 0;
		String refused = c == null ? "没有这名文官" : !open ? "部门尚未开启"
				: type == 1 && c.job != department ? "该文官不具备本部门职业"
						: type == 1 && c.post > 0 && c.post != department ? "该文官已在其他部门任职"
								: type == 2 && c.post != department ? "该文官未在本部门任职" : null;
		DataOutputStream o = r.reply();
		if (refused != null) {
			o.writeByte(1);
			o.writeUTF(refused);
			return;
		}
		String office = RoleInfo.DEPARTMENTS[department - 1][0] + RoleInfo.DEPARTMENTS[department - 1][1];
		if (type == 1) {
			Officer before = officer(f, f.heads[department]);
			if (before != null)
				before.post = 0;
			c.post = department;
			c.expAt = now();
			c.loyalAt = now();
			f.heads[department] = id;
			f.headSince[department] = (int) (System.currentTimeMillis() / 1000);
		} else {
			c.post = 0;
			f.heads[department] = 0;
		}
		o.writeByte(0);
		o.writeUTF(type == 1 ? c.shownName + "任" + office : c.shownName + "卸任" + office);
		o.writeByte(department);
		o.writeByte(type);
		o.writeLong(id);
		officerExp(c, o);
		o.writeInt(type == 1 ? f.headSince[department] : 0);
		if (department == 1)
			o.writeShort(places(role));
		else if (department == 4) {
			o.writeByte(RoleInfo.mine(role).departments[3]);
			o.writeInt(stateDiscount(role));
		} else if (department == 5) {
			o.writeInt(0);
			o.writeInt(0);
		} else if (department == 3)
			o.writeInt(riteSaving(role));
	}

	/** long officer, UTF name → 0xE308 (CpInternal.RespOfficerRenameResult): byte result (0, -1 refused), UTF text; on 0 long officer, UTF name (1 to 4 characters, as the client asks). */
	static void rename(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		String name = r.in.readUTF().trim();
		Officer c = officer(office(role), id);
		String refused = c == null ? "没有这名文官" : name.isEmpty() || name.length() > 4 ? "名字须为1至4个字" : null;
		DataOutputStream o = r.reply();
		if (refused != null) {
			o.writeByte(-1);
			o.writeUTF(refused);
			return;
		}
		c.shownName = name;
		o.writeByte(0);
		o.writeUTF("改名成功");
		o.writeLong(id);
		o.writeUTF(name);
	}

	/** Fields of the revenue department; steals a day, fertilising a field, its gold or jade, the seconds it saves. */
	static final int FIELDS = 6, STEALS_A_DAY = 5, FERTILISE_MAX = 3, FERTILISE_GOLD = 2, FERTILISE_JADE = 1,
			FERTILISE_SECONDS = 600;

	/**
	 * Empty → 0xE320 (CpHubu.respHubuInfo, Hubu.updateDepartmentInfo): byte 0, UTF "", byte level, int cool-down 0,
	 * int jade the next level takes, int salary pool, byte steals today 0, byte steals a day, byte fertilising a
	 * day, short its gold, short its jade, UTF the head's name ("" none), byte fields × (byte index, short 0 (nothing
	 * planted), int 0), byte 0 items.
	 */
	static void revenue(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int level = RoleInfo.mine(role).departments[1];
		Officer head = officer(office(role), office(role).heads[2]);
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeUTF("");
		o.writeByte(level);
		o.writeInt(0);
		o.writeInt(level < RoleInfo.DEPARTMENT_MAX ? RoleInfo.jadeCost(level) : 0);
		o.writeInt((int) pool(role));
		o.writeByte(0);
		o.writeByte(STEALS_A_DAY);
		o.writeByte(FERTILISE_MAX);
		o.writeShort(FERTILISE_GOLD);
		o.writeShort(FERTILISE_JADE);
		o.writeUTF(head == null ? "" : head.shownName);
		o.writeByte(FIELDS);
		Office f = office(role);
		for (int i = 0; i < FIELDS; i++) {
			o.writeByte(i);
			o.writeShort(f.crops[i]);
			if (f.crops[i] > 0)
				crop(f, i, false, o);
			else
				o.writeInt(0);
		}
		o.writeByte(0);
	}

	/**
	 * The script's vegetables {id, name, 俸禄 it yields, grow seconds, 俸禄 its seed costs}; a seed is bought as it
	 * is planted (no such item is kept: the ids past the item table's are only for the client's counts).
	 */
	static final String[][] VEGETABLES = { { "1", "白菜", "150", "600", "50" }, { "2", "萝卜", "300", "1800", "100" } };
	static final int SEED_ITEM = 9000;

	static String[] vegetable(int id) {
		for (String[] v : VEGETABLES)
			if (Integer.parseInt(v[0]) == id)
				return v;
		return null;
	}

	/** VegetationScript.loadScript: short n × (short id, UTF name, int 俸禄 yield, int yield, int seed price, short seed item, byte 0 seeds to buy). */
	static void vegetables(DataOutputStream o) throws IOException {
		o.writeShort(VEGETABLES.length);
		for (String[] v : VEGETABLES) {
			o.writeShort(Short.parseShort(v[0]));
			o.writeUTF(v[1]);
			o.writeInt(Integer.parseInt(v[2]));
			o.writeInt(Integer.parseInt(v[2]));
			o.writeInt(Integer.parseInt(v[4]));
			o.writeShort(SEED_ITEM + Integer.parseInt(v[0]));
			o.writeByte(0);
		}
	}

	/**
	 * A planted field after its vegetable id: int grow seconds, int seconds to ripe, short 0, short 0, byte health
	 * 100, int 0, int 0 (no watering or loosening wait), short times fertilised, int 0, short 俸禄 it yields; for a
	 * full record (pick, plant: withId) the id comes first, an empty field all 0.
	 */
	static void crop(Office f, int i, boolean withId, DataOutputStream o) throws IOException {
		if (withId)
			o.writeShort(f.crops[i]);
		String[] v = vegetable(f.crops[i]);
		long now = System.currentTimeMillis();
		o.writeInt(v == null ? 0 : Integer.parseInt(v[3]));
		o.writeInt(v == null || f.ripe[i] <= now ? 0 : (int) ((f.ripe[i] - now + 999) / 1000));
		o.writeShort(0);
		o.writeShort(0);
		o.writeByte(v == null ? 0 : 100);
		o.writeInt(0);
		o.writeInt(0);
		o.writeShort(v == null ? 0 : f.fertilised[i]);
		o.writeInt(0);
		o.writeShort(v == null ? 0 : Integer.parseInt(v[2]));
	}

	/** Fields open at the revenue department's level: level + 1 (its script limit). */
	static int fieldsOpen(Role role) {
		return Math.min(FIELDS, RoleInfo.mine(role).departments[1] + 1);
	}

	/**
	 * byte field, byte 0, byte vegetable (0x6321) or byte vegetable, int fields (0x6328, the first empty open ones) →
	 * 0xE321 / 0xE328: byte result (0, -1 refused), UTF text; on 0 int pool, [0x6328: byte n ×] byte field, the
	 * field, short seed item, int 0 seeds kept. Each seed is bought from the pool as it is planted.
	 */
	static void plant(Req r, boolean batch) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int field = -1, id, n = 1;
		if (batch) {
			id = r.in.readByte();
			n = r.in.readInt();
		} else {
			field = r.in.readByte();
			r.in.readByte();
			id = r.in.readByte();
		}
		Office f = office(role);
		String[] v = vegetable(id);
		List<Integer> fields = new ArrayList<>();
		for (int i = 0; i < fieldsOpen(role) && fields.size() < n; i++)
			if (f.crops[i] == 0 && (batch || i == field))
				fields.add(i);
		String refused = v == null ? "没有这种作物" : n <= 0 || fields.size() < (batch ? 1 : n) ? "没有可种植的空地"
				: pay(role, 2, (long) fields.size() * Integer.parseInt(v[4]));
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : -1);
		o.writeUTF(refused != null ? refused : "种下" + fields.size() + "块" + v[1]);
		if (refused != null)
			return;
		long now = System.currentTimeMillis();
		for (int i : fields) {
			f.crops[i] = id;
			f.fertilised[i] = 0;
			f.planted[i] = now;
			f.ripe[i] = now + Integer.parseInt(v[3]) * 1000L;
		}
		o.writeInt((int) pool(role));
		if (batch)
			o.writeByte(fields.size());
		for (int i : fields) {
			o.writeByte(i);
			crop(f, i, true, o);
		}
		o.writeShort(SEED_ITEM + id);
		o.writeInt(0);
	}

	/**
	 * byte way (1 fertilise, 3 uproot; 0 watering takes a tool, and the script has none), byte field, byte 0, byte
	 * pay (fertilising: 2 jade, 3 gold) → 0xE326 (CpHubu.respPlantAction): byte result (0, -1 refused), UTF text; on
	 * 0 int pool, byte field, the field, short jade, short jade left, the depot. Fertilising a growing vegetable
	 * (FERTILISE_MAX times) brings it FERTILISE_SECONDS nearer; uprooting empties the field.
	 */
	static void tend(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int way = r.in.readByte(), i = r.in.readByte();
		r.in.readByte();
		int pay = r.in.readByte();
		Office f = office(role);
		long now = System.currentTimeMillis();
		boolean crop = i >= 0 && i < FIELDS && f.crops[i] > 0;
		String refused = !crop ? "该田地未种植" : way == 3 ? null : way != 1 ? "没有浇水工具" : f.ripe[i] <= now ? "作物已成熟"
				: f.fertilised[i] >= FERTILISE_MAX ? "已达施肥次数上限" : pay == 3 ? pay(role, 1, FERTILISE_GOLD)
						: Generals.take(role, RoleInfo.JADE, FERTILISE_JADE) ? null : "玉石不足";
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : -1);
		o.writeUTF(refused != null ? refused : way == 3 ? "已铲除" : "施肥成功");
		if (refused != null)
			return;
		if (way == 3)
			f.crops[i] = 0;
		else {
			f.fertilised[i]++;
			f.ripe[i] = Math.max(now, f.ripe[i] - FERTILISE_SECONDS * 1000L);
		}
		o.writeInt((int) pool(role));
		o.writeByte(i);
		crop(f, i, true, o);
		o.writeShort(RoleInfo.JADE);
		o.writeShort(role.items.getOrDefault(RoleInfo.JADE, (short) 0));
		Generals.depot(role, o);
	}

	/**
	 * byte field, long role (0x6324) or long role (0x6327, every ripe field) → 0xE324 / 0xE327: byte result (0, -1
	 * refused), UTF text; on 0 long role, int pool, [0x6327: byte n ×] byte field, the field (now empty). The role
	 * picks its own ripe vegetables: their 俸禄 goes to the pool.
	 */
	static void pick(Req r, boolean all) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int field = all ? -1 : r.in.readByte();
		long owner = r.in.readLong();
		Office f = office(role);
		long now = System.currentTimeMillis();
		List<Integer> fields = new ArrayList<>();
		for (int i = 0; i < FIELDS; i++)
			if (f.crops[i] > 0 && f.ripe[i] <= now && (all || i == field))
				fields.add(i);
		String refused = owner != role.id ? "只能采摘自己的作物" : fields.isEmpty() ? "没有成熟的作物" : null;
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : -1);
		o.writeUTF(refused != null ? refused : "采摘" + fields.size() + "块田地");
		if (refused != null)
			return;
		long gain = 0;
		for (int i : fields) {
			gain += Integer.parseInt(vegetable(f.crops[i])[2]);
			f.crops[i] = 0;
		}
		pool(role);
		f.pool += gain;
		o.writeLong(role.id);
		o.writeInt((int) pool(role));
		if (all)
			o.writeByte(fields.size());
		for (int i : fields) {
			o.writeByte(i);
			crop(f, i, true, o);
		}
	}

	/* ------------------------------ rites department ------------------------------ */

	/** A task of the rites department: RITE_TASKS[script - 1]; when its officers come back (0 not sent). */
	static final class Rite {
		final int id, script, quality;
		long ends;
		final List<Officer> officers = new ArrayList<>();

		Rite(int id, int script, int quality) {
			this.id = id;
			this.script = script;
			this.quality = quality;
		}
	}

	/** The script's rites tasks {name, type} (ids 1 on) and task types (ids 1 on). */
	static final String[][] RITE_TASKS = { { "出使邻国", "1" }, { "祭祀天地", "2" }, { "开科取士", "3" }, { "巡察地方", "1" } };
	static final String[] RITE_TYPES = { "外交", "祭祀", "文教" };
	/**
	 * Tasks offered at once; officers a task takes; its time (seconds), the head's saving; exp and 俸禄 it gives a
	 * quality; list refreshes a day paid with 俸禄 and their price; hours to the next free refresh.
	 */
	static final int RITES_OFFERED = 3, RITE_OFFICERS = 1, RITE_SECONDS = 600, RITE_HEAD_SAVES = 60, RITE_EXP = 50,
			RITE_POOL = 200, RITE_REFRESHES = 3, RITE_REFRESH_POOL = 100, RITE_FREE_HOURS = 4;

	/** The script's tasks (InternalTask.ReadScriptFromServer): short n × (short id, UTF name, byte type), byte types × (short id, UTF name), then no states, terrains, targets or success figures, UTF title. */
	static void riteScript(DataOutputStream o) throws IOException {
		o.writeShort(RITE_TASKS.length);
		for (int i = 0; i < RITE_TASKS.length; i++) {
			o.writeShort(i + 1);
			o.writeUTF(RITE_TASKS[i][0]);
			o.writeByte(Integer.parseInt(RITE_TASKS[i][1]));
		}
		o.writeByte(RITE_TYPES.length);
		for (int i = 0; i < RITE_TYPES.length; i++) {
			o.writeShort(i + 1);
			o.writeUTF(RITE_TYPES[i]);
		}
		for (int i = 0; i < 4; i++)
			o.writeByte(0);
		for (int i = 0; i < 6; i++)
			o.writeByte(0);
		o.writeUTF("礼部任务");
	}

	/** Seconds the rites department's head saves a task. */
	static int riteSaving(Role role) {
		return office(role).heads[3] != 0 ? RITE_HEAD_SAVES : 0;
	}

	static void offerRites(Req r, Office f) {
		while (f.rites.size() < RITES_OFFERED) {
			int n = (int) r.area.state.nextId();
			f.rites.add(new Rite(n, 1 + n % RITE_TASKS.length, 1 + n % 3));
		}
	}

	/**
	 * RitesDepartmentManager.ReadSingleTask: short script, UTF name, byte level 1, byte quality, byte 0 states, short
	 * 0 terrain, short 0 target, byte officers it takes, byte sent, int seconds it takes, int seconds left (0 done or
	 * not sent), int exp, byte 0 items, int 俸禄, byte success 100.
	 */
	static void rite(Rite t, DataOutputStream o) throws IOException {
		long now = System.currentTimeMillis();
		o.writeShort(t.script);
		o.writeUTF(RITE_TASKS[t.script - 1][0]);
		o.writeByte(1);
		o.writeByte(t.quality);
		o.writeByte(0);
		o.writeShort(0);
		o.writeShort(0);
		o.writeByte(RITE_OFFICERS);
		o.writeByte(t.ends > 0 ? 1 : 0);
		o.writeInt(RITE_SECONDS);
		o.writeInt(t.ends > now ? (int) ((t.ends - now + 999) / 1000) : 0);
		o.writeInt(RITE_EXP * t.quality);
		o.writeByte(0);
		o.writeInt(RITE_POOL * t.quality);
		o.writeByte(100);
	}

	/** byte n × (int id, the task). */
	static void riteList(Office f, DataOutputStream o) throws IOException {
		o.writeByte(f.rites.size());
		for (Rite t : f.rites) {
			o.writeInt(t.id);
			rite(t, o);
		}
	}

	/**
	 * Empty → 0xE340 (CpInternal.Resp_libutask_info), or a new list (0x6341 → 0xE341: free every RITE_FREE_HOURS,
	 * else RITE_REFRESH_POOL 俸禄, RITE_REFRESHES a day): byte result (0, 1 not open or refused), UTF text; on 0 int
	 * pool, byte a free refresh due, long when the next is due (ms), short paid refreshes today, short their price,
	 * long when they are counted anew (ms), byte paid refreshes a day, int seconds the head saves, the tasks, [for
	 * the info byte 0: no officer bonuses]. Tasks under way stay.
	 */
	static void rites(Req r, boolean refresh) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Office f = office(role);
		String refused = RoleInfo.mine(role).departments[2] == 0 ? "部门尚未开启" : null;
		long now = System.currentTimeMillis();
		if (f.paidDay != RoleInfo.today()) {
			f.paidDay = RoleInfo.today();
			f.paidRefreshes = 0;
		}
		if (refused == null && refresh) {
			if (now >= f.freeRefreshAt)
				f.freeRefreshAt = now + RITE_FREE_HOURS * 3600000L;
			else if (f.paidRefreshes >= RITE_REFRESHES)
				refused = "今日刷新次数已达上限";
			else if ((refused = pay(role, 2, RITE_REFRESH_POOL)) == null)
				f.paidRefreshes++;
			if (refused == null)
				f.rites.removeIf(t -> t.ends == 0);
		}
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : 1);
		o.writeUTF(refused != null ? refused : refresh ? "任务列表已刷新" : "");
		if (refused != null)
			return;
		offerRites(r, f);
		o.writeInt((int) pool(role));
		o.writeByte(now >= f.freeRefreshAt ? 1 : 0);
		o.writeLong(f.freeRefreshAt);
		o.writeShort(f.paidRefreshes);
		o.writeShort(RITE_REFRESH_POOL);
		o.writeLong((RoleInfo.today() + 1) * 86400000L);
		o.writeByte(RITE_REFRESHES);
		o.writeInt(riteSaving(role));
		riteList(f, o);
		if (!refresh)
			o.writeByte(0);
	}

	static Rite rite(Office f, int id) {
		for (Rite t : f.rites)
			if (t.id == id)
				return t;
		return null;
	}

	/**
	 * int task, byte n × long officer → 0xE342 (CpInternal.Resp_libutaskDispatch): byte result (0 sent, 1 refused),
	 * UTF text; on 0 int task, the task, int task, byte n × (long officer, byte loyalty). The task takes RITE_OFFICERS
	 * idle officers of the role; they come back when its time (less the head's saving) is up.
	 */
	static void dispatch(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int id = r.in.readInt();
		Office f = office(role);
		List<Officer> sent = new ArrayList<>();
		boolean known = true;
		for (int n = r.in.readByte(), i = 0; i < n; i++) {
			Officer c = officer(f, r.in.readLong());
			if (c == null || c.task != 0)
				known = false;
			else
				sent.add(c);
		}
		Rite t = rite(f, id);
		String refused = t == null ? "没有这个任务" : t.ends != 0 ? "任务已在执行" : !known ? "文官不空闲"
				: sent.size() != RITE_OFFICERS ? "需委派" + RITE_OFFICERS + "名文官" : null;
		DataOutputStream o = r.reply();
		if (refused != null) {
			o.writeByte(1);
			o.writeUTF(refused);
			return;
		}
		t.ends = System.currentTimeMillis() + (RITE_SECONDS - riteSaving(role)) * 1000L;
		t.officers.addAll(sent);
		f.ritesSent++;
		for (Officer c : sent)
			c.task = id;
		o.writeByte(0);
		o.writeUTF("文官已出发");
		o.writeInt(id);
		rite(t, o);
		o.writeInt(id);
		o.writeByte(sent.size());
		for (Officer c : sent) {
			o.writeLong(c.id);
			o.writeByte(c.loyal);
		}
	}

	/** Officer.UpdateOfficerExp record: byte level, int exp, int last exp gained, byte loyalty, int last loyalty lost. */
	static void officerExp(Officer c, DataOutputStream o) throws IOException {
		o.writeByte(c.level);
		o.writeInt(c.exp);
		o.writeInt(c.expAt);
		o.writeByte(c.loyal);
		o.writeInt(c.loyalAt);
	}

	/**
	 * int task → 0xE343 (CpInternal.Resp_libutaskAward): byte result (0 paid, -1 not done), UTF text; on 0 int task,
	 * the tasks (a new one in its place), byte n × (long officer, its exp record), the depot, int pool. The task's
	 * 俸禄 goes to the pool and its exp to the officers, who are free again.
	 */
	static void riteAward(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int id = r.in.readInt();
		Office f = office(role);
		Rite t = rite(f, id);
		DataOutputStream o = r.reply();
		if (t == null || t.ends == 0 || t.ends > System.currentTimeMillis()) {
			o.writeByte(-1);
			o.writeUTF(t == null ? "没有这个任务" : "任务尚未完成");
			return;
		}
		pool(role);
		f.pool += RITE_POOL * t.quality;
		for (Officer c : t.officers) {
			c.exp += RITE_EXP * t.quality;
			c.task = 0;
		}
		f.rites.remove(t);
		offerRites(r, f);
		o.writeByte(0);
		o.writeUTF("获得俸禄" + RITE_POOL * t.quality);
		o.writeInt(id);
		riteList(f, o);
		o.writeByte(t.officers.size());
		for (Officer c : t.officers) {
			o.writeLong(c.id);
			officerExp(c, o);
		}
		Generals.depot(role, o);
		o.writeInt((int) pool(role));
	}

	/** Roles of the area in the three lists of the fields' page: the same country, other countries, none. */
	static List<List<Role>> gardenLists(Req r, Role role) {
		List<List<Role>> l = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
		for (Role k : r.area.roles.values())
			if (k != role)
				l.get(k.country == null ? 2 : k.country == role.country ? 0 : 1).add(k);
		return l;
	}

	/**
	 * byte 0 → 0xE322 (PlantSteal.loadRoleList): byte 0, UTF ""; 3 × byte n × (long role, UTF name, byte fields
	 * picked 0 (none is planted), byte its fields): the area's roles of the same country, of other countries, of
	 * none.
	 */
	static void gardens(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		r.in.readByte();
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeUTF("");
		for (List<Role> l : gardenLists(r, role)) {
			o.writeByte(l.size());
			for (Role k : l) {
				o.writeLong(k.id);
				o.writeUTF(k.name);
				o.writeByte(0);
				o.writeByte(FIELDS);
			}
		}
	}

	/**
	 * long role → 0xE323 (PlantSteal.updatePlantInfo): byte 0 (-1 no such role), UTF text; on 0 long role, byte its
	 * revenue department's level, byte 0 picked, byte FIELDS × (byte index, short 0: nothing planted). The visit
	 * goes in the owner's log.
	 */
	static void garden(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		Role k = null;
		for (Role x : r.area.roles.values())
			if (x.id == id)
				k = x;
		DataOutputStream o = r.reply();
		o.writeByte(k == null ? -1 : 0);
		o.writeUTF(k == null ? "没有这名君主" : "");
		if (k == null)
			return;
		if (k != role) {
			List<String[]> log = office(k).revenueLog;
			log.add(0, new String[] { String.valueOf(now()), role.name + "查看了你的田地" });
			if (log.size() > LOG_MAX)
				log.remove(LOG_MAX);
		}
		o.writeLong(k.id);
		o.writeByte(RoleInfo.mine(k).departments[1]);
		o.writeByte(0);
		o.writeByte(FIELDS);
		for (int i = 0; i < FIELDS; i++) {
			o.writeByte(i);
			o.writeShort(0);
		}
	}

	/** Empty → 0xE325 (CpHubu.respLog): byte 0, UTF ""; byte n × (long seconds, byte 1, UTF "田地", UTF what befell). */
	static void revenueLog(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		List<String[]> log = office(role).revenueLog;
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeUTF("");
		o.writeByte(log.size());
		for (String[] line : log) {
			o.writeLong(Long.parseLong(line[0]));
			o.writeByte(1);
			o.writeUTF("田地");
			o.writeUTF(line[1]);
		}
	}

	/* ------------------------------ soldier department ------------------------------ */

	/** The soldier department's states {id, text}; one may be active a level of the department. */
	static final String[][] SOLDIER_STATES = { { "1", "征兵加速：征兵时间减少10%" }, { "2", "训练精进：武将训练经验增加10%" },
			{ "3", "城防坚固：城池守备增加10%" }, { "4", "行军迅捷：出征行军时间减少10%" } };
	/** 俸禄 or gold a state's day takes (less the head's discount, STATE_DISCOUNT percent), how long a state lasts. */
	static final int STATE_POOL = 500, STATE_GOLD = 5, STATE_DISCOUNT = 10, STATE_SECONDS = 86400;

	static int stateDiscount(Role role) {
		return office(role).heads[4] != 0 ? STATE_DISCOUNT : 0;
	}

	/**
	 * Bingbu.updateDepartmentInfo: int salary pool, short 俸禄 a state, short gold a state, byte states that may be
	 * active (the department's level), int discount percent (the head's), byte n × (short id, UTF text, int seconds
	 * left (0 not active), short 0 icon).
	 */
	static void soldierInfo(Role role, DataOutputStream o) throws IOException {
		Office f = office(role);
		o.writeInt((int) pool(role));
		o.writeShort(STATE_POOL);
		o.writeShort(STATE_GOLD);
		o.writeByte(RoleInfo.mine(role).departments[3]);
		o.writeInt(stateDiscount(role));
		o.writeByte(SOLDIER_STATES.length);
		long now = System.currentTimeMillis();
		for (int i = 0; i < SOLDIER_STATES.length; i++) {
			o.writeShort(Short.parseShort(SOLDIER_STATES[i][0]));
			o.writeUTF(SOLDIER_STATES[i][1]);
			o.writeInt(f.stateEnds[i] > now ? (int) ((f.stateEnds[i] - now) / 1000) : 0);
			o.writeShort(0);
		}
	}

	/** Empty → 0xE350 (CpBingbu.respBingbuInfo): byte 0 (1 the department not open), UTF text, the department. */
	static void soldiers(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		boolean open = RoleInfo.mine(role).departments[3] > 0;
		DataOutputStream o = r.reply();
		o.writeByte(open ? 0 : 1);
		o.writeUTF(open ? "" : "部门尚未开启");
		if (open)
			soldierInfo(role, o);
	}

	/**
	 * byte act (0 activate or lengthen, 1 cancel), byte pay (0 salary pool, 1 gold), short state → 0xE351
	 * (CpBingbu.respRefresh): byte result (0 done, 1 refused), UTF text; on 0 the department, long gold. A state
	 * activated lasts a day (lengthened, a day more); no more may be active than the department's level.
	 */
	static void soldierState(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int act = r.in.readByte(), pay = r.in.readByte();
		short id = r.in.readShort();
		Office f = office(role);
		int i = -1;
		for (int k = 0; k < SOLDIER_STATES.length; k++)
			if (Short.parseShort(SOLDIER_STATES[k][0]) == id)
				i = k;
		long now = System.currentTimeMillis();
		int active = 0;
		for (long end : f.stateEnds)
			if (end > now)
				active++;
		boolean on = i >= 0 && f.stateEnds[i] > now;
		int level = RoleInfo.mine(role).departments[3];
		String refused = level == 0 ? "部门尚未开启" : i < 0 ? "没有这个状态" : act == 1 ? on ? null : "该状态未激活"
				: !on && active >= level ? "可激活的状态已满" : pay(role, pay == 1 ? 1 : 2, (long) (pay == 1 ? STATE_GOLD : STATE_POOL) * (100 - stateDiscount(role)) / 100);
		if (refused == null)
			f.stateEnds[i] = act == 1 ? 0 : Math.max(now, f.stateEnds[i]) + STATE_SECONDS * 1000L;
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : 1);
		o.writeUTF(refused != null ? refused : act == 1 ? "已取消" : on ? "状态已延长" : "状态已激活");
		if (refused != null)
			return;
		soldierInfo(role, o);
		o.writeLong(role.gold);
	}

	/* ------------------------------ industry department ------------------------------ */

	/**
	 * House places (as many open as the department's script limit for its level, level + 1), house levels; a level's
	 * build seconds and 俸禄, the gold or 俸禄 that finish a build at once, the head's bonus and time saving (percent).
	 */
	static final int HOUSES = 5, HOUSE_LEVELS = 5, HOUSE_SECONDS = 300, HOUSE_POOL = 100, HURRY_POOL = 50, HURRY_GOLD = 5,
			HOUSE_HEAD_PERCENT = 10;

	/** HouseScript.loadScript: byte levels × (byte level, short seconds, short 俸禄, short 俸禄 and short gold to hurry, UTF effect). */
	static void houseScript(DataOutputStream o) throws IOException {
		o.writeByte(HOUSE_LEVELS);
		for (int l = 1; l <= HOUSE_LEVELS; l++) {
			o.writeByte(l);
			o.writeShort(HOUSE_SECONDS * l);
			o.writeShort(HOUSE_POOL * l);
			o.writeShort(HURRY_POOL * l);
			o.writeShort(HURRY_GOLD * l);
			o.writeUTF("府邸" + l + "级：居住者每日俸禄+" + 10 * l);
		}
	}

	static int headPercent(Role role) {
		return office(role).heads[5] != 0 ? HOUSE_HEAD_PERCENT : 0;
	}

	/** House places open: the department's level + 1 (RoleInfo's script limit), at most HOUSES. */
	static int housesOpen(Role role) {
		return Math.min(HOUSES, RoleInfo.mine(role).departments[4] + 1);
	}

	/** Builds done by now raise their house's level. */
	static void settleHouses(Office f) {
		for (int i = 0; i < HOUSES; i++)
			if (f.houseBuilds[i] > 0 && f.houseBuilds[i] <= System.currentTimeMillis()) {
				f.houseBuilds[i] = 0;
				f.houseLevels[i]++;
			}
	}

	/** Gongbu's house record: byte place, byte level, byte lodger kind (0 none, 1 officer), long lodger, UTF name, byte built, int build seconds left, int 0. */
	static void house(Office f, int i, DataOutputStream o) throws IOException {
		long now = System.currentTimeMillis();
		o.writeByte(i);
		o.writeByte(f.houseLevels[i]);
		o.writeByte(f.lodgers[i] != 0 ? 1 : 0);
		o.writeLong(f.lodgers[i]);
		o.writeUTF(f.lodgers[i] != 0 ? f.lodgerNames[i] : "");
		o.writeByte(f.houseLevels[i] > 0 ? 1 : 0);
		o.writeInt(f.houseBuilds[i] > now ? (int) ((f.houseBuilds[i] - now + 999) / 1000) : 0);
		o.writeInt(0);
	}

	/**
	 * Empty → 0xE360 (CpGongbu.respGongbuInfo): byte result (0, 1 not open), UTF text; on 0 int pool, int the
	 * head's bonus, int the head's time saving, byte HOUSES × (byte -1 a place with no house nor build, else the
	 * house record).
	 */
	static void industry(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Office f = office(role);
		settleHouses(f);
		boolean open = RoleInfo.mine(role).departments[4] > 0;
		DataOutputStream o = r.reply();
		o.writeByte(open ? 0 : 1);
		o.writeUTF(open ? "" : "部门尚未开启");
		if (!open)
			return;
		o.writeInt((int) pool(role));
		o.writeInt(headPercent(role));
		o.writeInt(headPercent(role));
		o.writeByte(HOUSES);
		for (int i = 0; i < HOUSES; i++)
			if (f.houseLevels[i] == 0 && f.houseBuilds[i] == 0)
				o.writeByte(-1);
			else
				house(f, i, o);
	}

	/**
	 * byte place, byte way (0 build the next level for its 俸禄, 1 finish the build under way at once), byte pay
	 * (for way 1: 0 俸禄, 1 gold) → 0xE361 (CpGongbu.respHouseLevelUp): byte result (0, 1 refused), UTF text; on 0
	 * the house record, long gold, int pool. A build takes the level's time, less the head's saving.
	 */
	static void build(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int i = r.in.readByte(), way = r.in.readByte(), pay = r.in.readByte();
		Office f = office(role);
		settleHouses(f);
		boolean place = i >= 0 && i < housesOpen(role) && RoleInfo.mine(role).departments[4] > 0;
		boolean building = place && f.houseBuilds[i] > 0;
		int next = place ? f.houseLevels[i] + 1 : 0;
		String refused = !place ? "该位置尚未开启" : way == 0 ? building ? "府邸正在建造" : next > HOUSE_LEVELS ? "府邸已满级"
				: pay(role, 2, (long) HOUSE_POOL * next) : !building ? "没有正在建造的府邸"
						: pay(role, pay == 1 ? 1 : 2, (long) (pay == 1 ? HURRY_GOLD : HURRY_POOL) * next);
		if (refused == null) {
			if (way == 0)
				f.houseBuilds[i] = System.currentTimeMillis() + HOUSE_SECONDS * next * (100L - headPercent(role)) * 10;
			else {
				f.houseBuilds[i] = 0;
				f.houseLevels[i]++;
			}
		}
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : 1);
		o.writeUTF(refused != null ? refused : way == 0 ? "府邸开始建造" : "府邸建造完成");
		if (refused != null)
			return;
		house(f, i, o);
		o.writeLong(role.gold);
		o.writeInt((int) pool(role));
	}

	/**
	 * byte place, byte kind (1 officer), long officer → 0xE362 (CpGongbu.respHouseReward): byte result (0, 1
	 * refused), UTF text; on 0 the house record. One of the role's officers lodges in a built house.
	 */
	static void lodge(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int i = r.in.readByte();
		r.in.readByte();
		long id = r.in.readLong();
		Office f = office(role);
		settleHouses(f);
		Officer c = officer(f, id);
		String refused = i < 0 || i >= HOUSES || f.houseLevels[i] == 0 ? "府邸尚未建成" : c == null ? "没有这名文官" : null;
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : 1);
		o.writeUTF(refused != null ? refused : c.shownName + "入住府邸");
		if (refused != null)
			return;
		f.lodgers[i] = id;
		f.lodgerNames[i] = c.shownName;
		house(f, i, o);
	}

	/* ------------------------------ punishment department ------------------------------ */

	/** Officers of other roles the punishment department may try to win over a day: one a level. */
	static int incitesADay(Role role) {
		return RoleInfo.mine(role).departments[5];
	}

	/** Tries on one officer at most; log lines kept. */
	static final int INCITES_AN_OFFICER = 3, LOG_MAX = 20;

	/** Other roles of the area with officers: the rosters the department may look at. */
	static List<Role> rosters(Req r, Role role) {
		List<Role> l = new ArrayList<>();
		for (Role k : r.area.roles.values())
			if (k != role && OFFICES.containsKey(k) && !OFFICES.get(k).officers.isEmpty())
				l.add(k);
		return l;
	}

	/**
	 * Xingbu.updateInciteList: short n × (long officer, long its role, UTF role, UTF country, UTF name, byte level,
	 * short 0 head, byte 1 job × short, byte 0 skills, short 0 talent, byte loyalty, byte tries) of the roles
	 * looked at, but those given up; then Xingbu.updateOfficerRoster: short n × (long role, UTF name, UTF country, byte officers, short 1
	 * a roster not yet used, else 0).
	 */
	static void inciteLists(Req r, Role role, DataOutputStream o) throws IOException {
		inciteList(role, o);
		Office f = office(role);
		List<Role> rosters = rosters(r, role);
		o.writeShort(rosters.size());
		for (Role k : rosters) {
			o.writeLong(k.id);
			o.writeUTF(k.name);
			o.writeUTF(k.country == null ? "" : k.country.name);
			o.writeByte(office(k).officers.size());
			o.writeShort(f.looked.contains(k) ? 0 : 1);
		}
	}

	/** Xingbu.updateInciteList alone (see inciteLists). */
	static void inciteList(Role role, DataOutputStream o) throws IOException {
		Office f = office(role);
		List<Officer> l = new ArrayList<>();
		List<Role> of = new ArrayList<>();
		for (Role k : f.looked)
			for (Officer c : office(k).officers)
				if (!f.givenUp.contains(c.id)) {
					l.add(c);
					of.add(k);
				}
		o.writeShort(l.size());
		for (int i = 0; i < l.size(); i++) {
			Officer c = l.get(i);
			Role k = of.get(i);
			o.writeLong(c.id);
			o.writeLong(k.id);
			o.writeUTF(k.name);
			o.writeUTF(k.country == null ? "" : k.country.name);
			o.writeUTF(c.shownName);
			o.writeByte(c.level);
			o.writeShort(0);
			o.writeByte(1);
			o.writeShort(c.job);
			o.writeByte(0);
			o.writeShort(0);
			o.writeByte(c.loyal);
			o.writeByte(f.tries.getOrDefault(c.id, 0));
		}
	}

	/**
	 * Empty → 0xE366 (CpXingbu.respXingbuInfo): byte result (0, -99 not open), UTF text; on 0 byte level, int
	 * cool-down 0, int jade of the next level, int pool, byte incites made today, byte a day, byte tries an
	 * officer, the incite lists.
	 */
	static void punishment(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Office f = office(role);
		if (f.inciteDay != RoleInfo.today()) {
			f.inciteDay = RoleInfo.today();
			f.incites = 0;
		}
		int level = RoleInfo.mine(role).departments[5];
		DataOutputStream o = r.reply();
		o.writeByte(level > 0 ? 0 : -99);
		o.writeUTF(level > 0 ? "" : "部门尚未开启");
		if (level == 0)
			return;
		o.writeByte(level);
		o.writeInt(0);
		o.writeInt(level < RoleInfo.DEPARTMENT_MAX ? RoleInfo.jadeCost(level) : 0);
		o.writeInt((int) pool(role));
		o.writeByte(f.incites);
		o.writeByte(incitesADay(role));
		o.writeByte(INCITES_AN_OFFICER);
		inciteLists(r, role, o);
	}

	/**
	 * long role → 0xE367 (CpXingbu.respUseRoster): byte result (0, -99 refused), UTF text; on 0 the incite lists. The
	 * roster of another role of the area with officers shows them in the incite list; each roster is used once.
	 */
	static void useRoster(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		Office f = office(role);
		Role k = null;
		for (Role x : rosters(r, role))
			if (x.id == id)
				k = x;
		String refused = RoleInfo.mine(role).departments[5] == 0 ? "部门尚未开启" : k == null ? "没有这份名册" : f.looked.contains(k) ? "名册已使用" : null;
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : -99);
		o.writeUTF(refused != null ? refused : "查看" + k.name + "的文官名册");
		if (refused != null)
			return;
		f.looked.add(k);
		f.punishLog.add(0, System.currentTimeMillis() / 1000 + "\t查看了" + k.name + "的文官名册");
		if (f.punishLog.size() > LOG_MAX)
			f.punishLog.remove(LOG_MAX);
		inciteLists(r, role, o);
	}

	/** Empty → 0xE368 (CpXingbu.respLog): short n × (long seconds, byte 1, UTF "名册", UTF what was done), newest first. */
	static void punishmentLog(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		List<String> log = office(role).punishLog;
		DataOutputStream o = r.reply();
		o.writeShort(log.size());
		for (String line : log) {
			String[] p = line.split("\t", 2);
			o.writeLong(Long.parseLong(p[0]));
			o.writeByte(1);
			o.writeUTF("名册");
			o.writeUTF(p[1]);
		}
	}

		/* ------------------------------ commander mansion ------------------------------ */

	/**
	 * Prices of the mansion, sent at login (Game.tacticsConfig): seats a role may open to; gold and jade of the next
	 * seat; strategy points 100 gold buy (SP_A_GOLD each gold), exp a gold buys, gold for SP_MAX_STEP more points
	 * at most (the 100 its tip names), up to SP_TOP (the screen offers the raise below it); 俸禄 a strategy point and an exp point take.
	 */
	static final int SEATS_MAX = 3, SEAT_GOLD = 40, SEAT_JADE = 10, SP_A_GOLD = 10, EXP_A_GOLD = 10, SP_MAX_GOLD = 10,
			SP_MAX_STEP = 100, SP_TOP = RoleInfo.TACTIC_SP + 3 * SP_MAX_STEP, SP_POOL = 100, EXP_POOL = 10;

	/** byte pay (1 gold, 2 jade) → 0xE406 (RESP_SHUAIFU_ADD_SHUAI_MAX): byte result (0, -1 refused), UTF text, long gold, the seats. */
	static void addSeat(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int pay = r.in.readByte();
		RoleInfo.Mine m = RoleInfo.mine(role);
		int seats = m.seatGenerals.length;
		String refused = seats >= SEATS_MAX ? "帅位已达上限" : pay == 1 ? role.gold < SEAT_GOLD ? "黄金不足" : null
				: role.items.getOrDefault(RoleInfo.JADE, (short) 0) < SEAT_JADE ? "玉石不足" : null;
		if (refused == null) {
			if (pay == 1)
				Shop.spendGold(role, SEAT_GOLD);
			else
				Generals.take(role, RoleInfo.JADE, SEAT_JADE);
			m.seatGenerals = Arrays.copyOf(m.seatGenerals, seats + 1);
			m.seatGenerals[seats] = -1;
			m.seatTactics = Arrays.copyOf(m.seatTactics, seats + 1);
			m.seatTactics[seats] = -1;
			m.seatActive = Arrays.copyOf(m.seatActive, seats + 1);
		}
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : -1);
		o.writeUTF(refused == null ? "帅位已解锁" : refused);
		o.writeLong(role.gold);
		RoleInfo.seats(m, o);
	}

	/**
	 * int n, byte pay (1 gold, 2 salary pool) → 0xE407 (RESP_SHUAIFU_ADD_SP): byte result (0, -1 refused), UTF text,
	 * long gold, int pool, the exp and strategy points. n points, no more than the top, for n / SP_A_GOLD gold
	 * (rounded up) or SP_POOL 俸禄 each.
	 */
	static void addSp(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int n = r.in.readInt(), pay = r.in.readByte();
		RoleInfo.Mine m = RoleInfo.mine(role);
		long cost = pay == 1 ? (n + SP_A_GOLD - 1) / SP_A_GOLD : (long) n * SP_POOL;
		String refused = n <= 0 ? "数量有误" : m.sp + n > m.spMax ? "谋略值将超过上限" : pay(role, pay, cost);
		if (refused == null)
			m.sp += n;
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : -1);
		o.writeUTF(refused == null ? "谋略值+" + n : refused);
		o.writeLong(role.gold);
		o.writeInt((int) pool(role));
		RoleInfo.expAndSp(m, o);
	}

	/** Takes cost gold (pay 1) or 俸禄 (else); null when paid, else why not. */
	static String pay(Role role, int pay, long cost) {
		if (pay == 1) {
			if (role.gold < cost)
				return "黄金不足";
			Shop.spendGold(role, cost);
		} else {
			if (pool(role) < cost)
				return "俸禄不足";
			office(role).pool -= cost;
		}
		return null;
	}

	/**
	 * Empty → 0xE408 (RESP_SHUAIFU_ADD_SP_MAX): byte result (0, -1 at the top or too little gold), UTF text, long
	 * gold, the exp and strategy points. SP_MAX_GOLD gold, SP_MAX_STEP more at most, up to SP_TOP.
	 */
	static void addSpMax(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		RoleInfo.Mine m = RoleInfo.mine(role);
		String refused = m.spMax + SP_MAX_STEP > SP_TOP ? "谋略值上限已满" : pay(role, 1, SP_MAX_GOLD);
		if (refused == null)
			m.spMax += SP_MAX_STEP;
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : -1);
		o.writeUTF(refused == null ? "谋略值上限+" + SP_MAX_STEP : refused);
		o.writeLong(role.gold);
		RoleInfo.expAndSp(m, o);
	}

	/**
	 * int n, byte pay (1 gold, 2 salary pool) → 0xE409 (CpBattleTactics.RESP_SHUAIFU_ADD_EXP_MAX): byte result (0, -1
	 * refused), UTF text, long gold, int pool, the exp and strategy points. n tactic exp for n / EXP_A_GOLD gold
	 * (rounded up) or EXP_POOL 俸禄 each.
	 */
	static void addExp(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		int n = r.in.readInt(), pay = r.in.readByte();
		RoleInfo.Mine m = RoleInfo.mine(role);
		long cost = pay == 1 ? (n + EXP_A_GOLD - 1) / EXP_A_GOLD : (long) n * EXP_POOL;
		String refused = n <= 0 ? "数量有误" : pay(role, pay, cost);
		if (refused == null)
			m.tacticExp += n;
		DataOutputStream o = r.reply();
		o.writeByte(refused == null ? 0 : -1);
		o.writeUTF(refused == null ? "战法经验+" + n : refused);
		o.writeLong(role.gold);
		o.writeInt((int) pool(role));
		RoleInfo.expAndSp(m, o);
	}
}
