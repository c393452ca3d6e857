// Game packets of the server stand-in (server.GameServer): one method per request id, each reading the body the
// client writes and writing the reply body in the order the client's handler reads it.
// Ids with no method here are answered with PacketExe's "operation failed" (-6).
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import server.GameServer.Req;
import server.State.*;

final class Game {
	interface Handler {
		void answer(Req r) throws IOException;
	}

	static final Map<Integer, Handler> HANDLERS = new HashMap<>();
	static {
		HANDLERS.put(0x1000, Game::accountLogin);
		HANDLERS.put(0x1001, Game::fastLogin);
		HANDLERS.put(0x1003, Game::loginBaseInfo);
		HANDLERS.put(0x1004, Game::gameLogin);
		HANDLERS.put(0x1006, Game::createRole);
		HANDLERS.put(0x1007, Game::createRoleJoinCountry);
		HANDLERS.put(0x1008, Game::mapData);
		HANDLERS.put(0x100A, Game::countryInfo);
		HANDLERS.put(0x100B, Game::chooseCountry);
		HANDLERS.put(0x1025, Game::exit);
		HANDLERS.put(0x1024, Game::realName);
		HANDLERS.put(0x1104, Game::depot);
		HANDLERS.put(0x1113, Game::messageStyle);
		HANDLERS.put(0x1246, Game::fiefInfo);
		HANDLERS.put(0x114B, Game::roleAllBaseInfo);
		HANDLERS.put(0x1426, Game::countryList);
		HANDLERS.put(0x3110, Game::live);
		HANDLERS.put(0x3129, Game::guideStep);
		HANDLERS.put(0x1920, Game::shiftText);
		HANDLERS.put(0x1922, Game::shiftTargets);
		HANDLERS.put(0x1924, Game::shiftCommit);
		HANDLERS.put(0x1926, Game::shiftInfo);
		HANDLERS.put(0x1928, Game::shiftCancel);
		Generals.register(HANDLERS);
		WorldMap.register(HANDLERS);
		Armies.register(HANDLERS);
		Fiefs.register(HANDLERS);
		Cities.register(HANDLERS);
		Shop.register(HANDLERS);
		Benefits.register(HANDLERS);
		Social.register(HANDLERS);
		Countries.register(HANDLERS);
		RoleInfo.register(HANDLERS);
		Internal.register(HANDLERS);
		Souls.register(HANDLERS);
		Contests.register(HANDLERS);
		Targets.register(HANDLERS);
		Activities.register(HANDLERS);
	}

	/* ------------------------------ account and game login ------------------------------ */

	/** UTF account, UTF password or passport session, UTF channel → 0x8000. */
	static void accountLogin(Req r) throws IOException {
		loginResult(r, r.reply(0x8000), r.in.readUTF(), r.in.readUTF(), false);
	}

	/**
	 * As 0x1000 → 0x8001 (byte result, long session, FCM: long time, boolean holiday, byte age: of the account's ID card,
	 * 0 until it is given), then 0x8000.
	 */
	static void fastLogin(Req r) throws IOException {
		String name = r.in.readUTF(), key = r.in.readUTF();
		DataOutputStream fcm = r.reply(0x8001);
		long session = loginResult(r, r.reply(0x8000), name, key, false);
		Account a = r.area.state.accounts.get(name);
		fcm.writeByte(session == 0 ? 3 : 0);
		fcm.writeLong(session);
		fcm.writeLong(System.currentTimeMillis());
		fcm.writeBoolean(false);
		fcm.writeByte(session == 0 || a.idCard == null ? 0 : Passport.age(a.idCard));
	}

	/** UTF uid, UTF passport session, UTF channel → 0x8003, laid out as 0x8000. */
	static void loginBaseInfo(Req r) throws IOException {
		loginResult(r, r.reply(), r.in.readUTF(), r.in.readUTF(), true);
	}

	/**
	 * byte result, long session (0 ok, 1 no role yet, 2 no country yet, 3 no such account, 4 wrong password),
	 * then for 1 and 2 the countries to choose from. Returns the new game session, 0 when refused.
	 */
	static long loginResult(Req r, DataOutputStream o, String name, String key, boolean byUid) throws IOException {
		State s = r.area.state;
		Account a = byUid ? s.passportSessions.get(key) : s.accounts.get(name);
		if (a != null && byUid && !String.valueOf(a.uid).equals(name))
			a = null;
		if (a == null || key.isEmpty() || !key.equals(a.session) && !key.equals(a.password)) {
			o.writeByte(a == null ? 3 : 4);
			o.writeLong(0);
			return 0;
		}
		long session = r.area.login(a);
		Role role = r.area.roles.get(a);
		byte result = (byte) (role == null ? 1 : role.country == null ? 2 : 0);
		o.writeByte(result);
		o.writeLong(session);
		if (result != 0)
			countries(r.area, o);
		return session;
	}

	/**
	 * long roleId (-1: the account's role) → 0x8004: byte 0, byte 0, long time, the role block, city totems,
	 * long created, UTF challenge, byte, boolean, byte, tactics config, byte, boolean, boolean; then the own
	 * country as 0x800A (result 0, type 0) so Country holds it.
	 */
	static void gameLogin(Req r) throws IOException {
		Role role = r.role();
		if (role == null || role.country == null)
			return;
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeByte(0);
		o.writeLong(System.currentTimeMillis());
		roleBlock(r.area, role, o);
		Cities.totemTable(o);
		o.writeLong(role.created);
		o.writeUTF(Contests.CHALLENGE_KEY); // the running challenge
		o.writeByte(0);
		o.writeBoolean(true); // commander mansion open
		o.writeByte(Contests.signUpOpen(r.area) ? 1 : 0); // challenge sign-up
		tacticsConfig(o);
		o.writeByte(Contests.SIMULATOR_SIDES); // battle simulator
		o.writeBoolean(false); // first-recharge benefit
		o.writeBoolean(false); // strong attribute
		DataOutputStream c = r.reply(0x800A);
		c.writeByte(0);
		c.writeByte(0);
		country(r.area, role.country, c);
	}

	/** Empty body → 0x814B: the role block of the login reply. */
	static void roleAllBaseInfo(Req r) throws IOException {
		Role role = r.role();
		if (role != null && role.country != null)
			roleBlock(r.area, role, r.reply());
	}

	/** Empty body → 0x8025: byte 0; the game session ends. */
	static void exit(Req r) throws IOException {
		r.area.sessions.remove(r.session);
		r.reply().writeByte(0);
	}

	/* ------------------------------ role and country ------------------------------ */

	/** UTF name, byte sex, byte head → 0x8006: byte result (0 ok, 1 bad name, 2 name taken, 3 has a role, 4 not logged in), UTF message. */
	static void createRole(Req r) throws IOException {
		DataInputStream in = r.in;
		String name = in.readUTF();
		byte sex = in.readByte(), head = in.readByte();
		DataOutputStream o = r.reply();
		int result = checkNewRole(r, name);
		if (result == 0)
			r.area.createRole(r.area.sessions.get(r.session), name, sex, head);
		o.writeByte(result);
		o.writeUTF("");
	}

	/** UTF name, byte sex, byte head, long country → 0x8007: byte result (as 0x8006; 4 also: no such country), UTF message. */
	static void createRoleJoinCountry(Req r) throws IOException {
		DataInputStream in = r.in;
		String name = in.readUTF();
		byte sex = in.readByte(), head = in.readByte();
		Country c = r.area.country(in.readLong());
		DataOutputStream o = r.reply();
		int result = checkNewRole(r, name);
		if (result == 0 && c == null)
			result = 4;
		if (result == 0)
			r.area.join(r.area.createRole(r.area.sessions.get(r.session), name, sex, head), c);
		o.writeByte(result);
		o.writeUTF("");
	}

	static int checkNewRole(Req r, String name) {
		Account a = r.area.sessions.get(r.session);
		if (a == null)
			return 4;
		if (r.area.roles.containsKey(a))
			return 3;
		if (name.length() < 2 || name.length() > 8 || name.indexOf(' ') >= 0)
			return 1;
		return r.area.roleNamed(name) != null ? 2 : 0;
	}

	/** long countryId → 0x800B: byte result (0 joined, 1 refused), UTF message. */
	static void chooseCountry(Req r) throws IOException {
		Role role = r.role();
		Country c = r.area.country(r.in.readLong());
		DataOutputStream o = r.reply();
		if (role == null || c == null) {
			o.writeByte(1);
			o.writeUTF("");
			return;
		}
		r.area.join(role, c);
		o.writeByte(0);
		o.writeUTF("");
	}

	/**
	 * long id, UTF name, byte type (0 own, 1 other) → 0x800A: byte result, byte type; own country: result 0 and
	 * Country.loadCountry; other: result 1 and boolean found, long id, UTF name, UTF flag, UTF king, UTF scale,
	 * int rate, int rank, short tech, short cities, int members, long battle, UTF declaration.
	 */
	static void countryInfo(Req r) throws IOException {
		long id = r.in.readLong();
		String name = r.in.readUTF();
		byte type = r.in.readByte();
		Role role = r.role();
		Country c = null;
		for (Country k : r.area.countries)
			if (k.id == id || k.name.equals(name))
				c = k;
		DataOutputStream o = r.reply();
		if (type == 0 && role != null && role.country != null) {
			o.writeByte(0);
			o.writeByte(0);
			country(r.area, role.country, o);
			return;
		}
		o.writeByte(1);
		o.writeByte(type);
		o.writeBoolean(c != null);
		if (c == null)
			return;
		Role king = Countries.king(r.area, c);
		o.writeLong(c.id);
		o.writeUTF(c.name);
		o.writeUTF(Countries.rule(r.area, c).flag(c));
		o.writeUTF(king == null ? "" : king.name);
		o.writeUTF(Countries.level(c) + "级"); // scale: its level; efficiency and tech (the points put in) of what country() sends its members
		o.writeInt(100);
		o.writeInt(r.area.countries.indexOf(c) + 1);
		o.writeShort(Countries.level(c) - Countries.techPoints(r.area, c));
		o.writeShort(c.cities.size());
		o.writeInt(c.members(r.area));
		o.writeLong(Countries.of(r.area, c).stream().mapToLong(Contests::credit).sum()); // merit: its members' credit (战功)
		o.writeUTF(Countries.rule(r.area, c).enounce);
	}

	/** Empty body → 0x8426: the country groups of Login.initSystemCountry. */
	static void countryList(Req r) throws IOException {
		countries(r.area, r.reply());
	}

	/** Two groups (the countries of the area, then none), each byte n × (long id, UTF name, UTF flag, UTF king, byte level, short cities). */
	static void countries(Area area, DataOutputStream o) throws IOException {
		o.writeByte(area.countries.size());
		for (Country c : area.countries) {
			o.writeLong(c.id);
			Role king = Countries.king(area, c);
			o.writeUTF(c.name);
			o.writeUTF(Countries.rule(area, c).flag(c));
			o.writeUTF(king == null ? "" : king.name);
			o.writeByte(Countries.level(c));
			o.writeShort(c.cities.size());
		}
		o.writeByte(0);
	}

	/** Country.loadCountry. */
	static void country(Area area, Country c, DataOutputStream o) throws IOException {
		City capital = c.cities.get(0);
		o.writeLong(c.id);
		o.writeUTF(c.name);
		o.writeInt(100); // efficiency
		o.writeUTF(Countries.rule(area, c).flag(c)); // flag
		o.writeInt(Countries.level(c)); // level
		o.writeLong(c.exp); // exp
		o.writeLong(10000); // next exp
		o.writeInt(0);
		o.writeLong(c.coin); // country coin
		o.writeLong(c.food); // country food
		Countries.techRecord(area, c, o); // tech point, att, def, product
		Countries.Rule u = Countries.rule(area, c);
		Role king = Countries.king(area, c);
		o.writeUTF(u.notice);
		o.writeUTF(u.enounce);
		o.writeLong(king == null ? -1 : king.id);
		o.writeUTF(king == null ? "" : king.name);
		o.writeLong(capital.id);
		o.writeUTF(capital.name);
		o.writeLong(Countries.livelihood(area, c)); // livelihood
	}

	/* ------------------------------ the role's data ------------------------------ */

	/** Role.loadRoleAllBaseInfo: role, techs, fiefs, generals, armies, cities, two relation flags. */
	static void roleBlock(Area area, Role role, DataOutputStream o) throws IOException {
		role.settle();
		Fief f = role.fief;
		o.writeLong(role.id);
		o.writeUTF(role.name);
		o.writeByte(role.level);
		o.writeLong(role.coin);
		o.writeLong(role.food);
		o.writeLong(role.country.id);
		o.writeByte(role.sex);
		o.writeShort(role.head);
		o.writeByte(0); // vip
		o.writeLong(0); // honor, honor of this level, honor of the next level, exploits
		o.writeLong(0);
		o.writeLong(100);
		o.writeLong(0);
		o.writeByte(0); // status
		o.writeInt(role.coinAdd());
		o.writeInt(role.foodAdd());
		o.writeLong(0); // fight credit, offer
		o.writeLong(role.offer);
		o.writeLong(100); // population, its max
		o.writeLong(role.populationMax());
		o.writeByte(Cities.ROLE_FIEFS); // fiefs max, roles max (the generals it may hold), mines, mines max, buildings max
		o.writeByte(Generals.max(role));
		o.writeByte(0);
		o.writeByte(1);
		o.writeByte(FIEF_BUILD_MAX);
		o.writeShort(0); // country duty
		for (int i = 0; i < 5; i++)
			o.writeInt(0); // ranks
		o.writeLong(0); // general flush time, market gold flush time, market gold
		o.writeLong(0);
		o.writeInt(0);
		o.writeByte(0); // soldier skins of generals
		o.writeByte(0); // owned skins
		Fiefs.techs(role, o);
		o.writeByte(FIEF_BUILD_MAX); // Fief.loadFiefs: slots, one fief
		o.writeByte(1);
		o.writeLong(f.id);
		fief(role, o);
		o.writeByte(1); // General.loadStateUseItems: the use type of the command items (Generals.command)
		o.writeShort(Generals.COMMAND_TYPE);
		Generals.write(role, o); // own generals
		Generals.captives(role, o); // captured generals
		o.writeByte(0); // general equipment
		Armies.armies(area, role, o);
		Cities.baseInfo(area, role, o); // City.loadCityBaseInfo: the fief's city and the cities owned
		o.writeBoolean(false); // clan, brother relations
		o.writeBoolean(false);
	}

	/** Fief.loadFief and Fief.flushBuilds of the role's fief. */
	static void fief(Role role, DataOutputStream o) throws IOException {
		Fief f = role.fief;
		o.writeByte(1); // level, type
		o.writeByte(0);
		o.writeUTF(f.name);
		o.writeLong(f.city.id);
		o.writeInt(role.coinAdd());
		o.writeInt(role.foodAdd());
		o.writeShort(0); // population used, added
		o.writeShort(0);
		o.writeByte(1); // build queue max
		o.writeShort(0); // garrison, its max
		o.writeShort(100);
		o.writeByte(1); // train queue max
		Fiefs.state(role, o); // coin, food, build queue bonuses
		Fiefs.soldiers(role, o); // soldiers, wounded
		Fiefs.builds(role, o); // Fief.flushBuilds
	}

	/** byte type, long fiefId → 0x8246 (FiefManager.reqFiefInfoResult): byte 0, long fiefId, the fief, its buildings, the techs. */
	static void fiefInfo(Req r) throws IOException {
		Role role = r.role();
		r.in.readByte();
		if (role == null || role.fief == null || r.in.readLong() != role.fief.id)
			return;
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeLong(role.fief.id);
		fief(role, o);
		Fiefs.techs(role, o);
	}

	/** Building slots of a fief (FiefNewScene.Fief_BUILD_MAX; slot 0 is the hall). */
	static final byte FIEF_BUILD_MAX = 13;
	/**
	 * The fief bonuses the client shows, {value, use type (Item.ACTTYPE_*) of the items that extend it}: coin
	 * +25%/+50%, food +25%/+50%, a second build queue.
	 */
	static final byte[][][] BONUSES = { { { 25, 7 }, { 50, 7 } }, { { 25, 8 }, { 50, 8 } }, { { 2, 9 } } };

	/**
	 * BattleTactics.readBTConfig: 3 seats and no extra, the strategy points at start, the top their most may be raised
	 * to, the mansion's prices (Internal: gold of a higher most, 100 over the points and exp a gold buys, 俸禄 a point
	 * and an exp), the gold a tactic's reset costs, no lists.
	 */
	static void tacticsConfig(DataOutputStream o) throws IOException {
		o.writeShort(3);
		o.writeByte(0);
		o.writeInt(RoleInfo.TACTIC_SP);
		o.writeInt(Internal.SP_TOP);
		o.writeInt(Internal.SP_MAX_GOLD);
		o.writeInt(100 / Internal.SP_A_GOLD);
		o.writeInt(100 / Internal.EXP_A_GOLD);
		o.writeShort(0);
		o.writeInt(RoleInfo.RESET_GOLD);
		o.writeShort(Internal.SP_POOL);
		o.writeShort(Internal.EXP_POOL);
		o.writeShort(0);
		o.writeInt(0);
		o.writeByte(0);
		o.writeByte(0);
		o.writeByte(0);
		o.writeInt(0);
		for (int i = 0; i < 4; i++)
			o.writeShort(0);
		o.writeInt(0); // hidden skills
	}

	/** byte kind (0 items) → 0x8104 Depot.loadDepot: long gold, long silver, items, the equipment, space. */
	static void depot(Req r) throws IOException {
		Role role = r.role();
		if (role == null || r.in.readByte() != 0)
			return;
		Generals.depot(role, r.reply());
	}

	/* ------------------------------ under-age control ------------------------------ */

	/** The keep-alive's FCM tip: asking for the real name. */
	static final String ASK_REAL_NAME = "您的账号尚未实名认证，根据防沉迷规定，请点击认证填写真实姓名和身份证号码。";

	/**
	 * The keep-alive's FCM state and tip: with the setting server.realName on, state 1 and the request for the real name
	 * while the account has not given it (each keep-alive asks again); else state 0 and no tip.
	 */
	static void fcmState(Req r, DataOutputStream o) throws IOException {
		Account a = r.area.sessions.get(r.session);
		boolean ask = Boolean.getBoolean("server.realName") && a != null && a.realName == null;
		o.writeByte(ask ? 1 : 0);
		o.writeUTF(ask ? ASK_REAL_NAME : "");
	}

	/**
	 * UTF passport, UTF account, UTF real name, UTF ID card, byte 1 (Login.reqFCMVerify) → 0x8024: byte 0 when the name and
	 * ID card are valid (kept for the account: the keep-alive stops asking) or were given before, byte 1 when not.
	 */
	static void realName(Req r) throws IOException {
		Account a = r.area.sessions.get(r.session);
		r.in.readUTF();
		r.in.readUTF();
		String name = r.in.readUTF(), id = r.in.readUTF();
		if (a != null)
			r.reply().writeByte(a.realName != null || Passport.realName(a, name, id) ? 0 : 1);
	}

	/** byte style → 0x8113, empty. */
	static void messageStyle(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		role.msgStyle = r.in.readByte();
		r.reply();
	}

	/* ------------------------------ world map ------------------------------ */

	/**
	 * byte mode (+10 on the HD interface): 1 short x, short y (pixels, 64 a cell), byte rows, byte cols; 2 UTF
	 * city name, byte rows, byte cols; 0 byte n × (short col, short row). → 0x800D then 0x8008, both with the
	 * cities of that window as World.flushCitys reads them.
	 */
	static void mapData(Req r) throws IOException {
		DataInputStream in = r.in;
		int mode = in.readByte() % 10;
		java.util.List<City> cities = new java.util.ArrayList<>();
		if (mode == 0) {
			int n = in.readByte();
			for (int i = 0; i < n; i++) {
				short col = in.readShort(), row = in.readShort();
				for (City c : r.area.cities)
					if (c.x == col && c.y == row && !cities.contains(c))
						cities.add(c);
			}
		} else {
			int x, y;
			if (mode == 1) {
				x = in.readShort() >> 6;
				y = in.readShort() >> 6;
			} else {
				City at = null;
				String name = in.readUTF();
				for (City c : r.area.cities)
					if (c.name.equals(name))
						at = c;
				if (at == null)
					return;
				x = at.x;
				y = at.y;
			}
			int rows = in.readByte(), cols = in.readByte();
			for (City c : r.area.cities)
				if (Math.abs(c.x - x) <= cols / 2 + 1 && Math.abs(c.y - y) <= rows / 2 + 1)
					cities.add(c);
		}
		cities(r.area, cities, r.reply(0x800D));
		cities(r.area, cities, r.reply(0x8008));
	}

	/** short n × city: id, x, y, links, name, type, trait, effect, tax, owner, country, fiefs, garrison, traffic, defence, turrets, totem. */
	static void cities(Area area, java.util.List<City> cities, DataOutputStream o) throws IOException {
		o.writeShort(cities.size());
		for (City c : cities) {
			o.writeLong(c.id);
			o.writeShort(c.x);
			o.writeShort(c.y);
			o.writeByte(1 << 6 | nearest(area, c)); // one linked city, by its index in the area
			o.writeUTF(c.name);
			o.writeByte(c.type);
			o.writeByte(1 + (int) (c.id % 3)); // trait 1..3 (City.getTraitName), effect
			o.writeByte(0);
			o.writeByte(10);
			Role owner = Cities.owner(c); // owner, and its level when there is one
			o.writeUTF(owner == null ? "" : owner.name);
			if (owner != null)
				o.writeByte(owner.level);
			o.writeUTF(c.country.name);
			o.writeUTF(c.country.name);
			int fiefs = 0;
			for (Role role : area.roles.values())
				if (role.fief != null && role.fief.city == c)
					fiefs++;
			o.writeInt(fiefs);
			o.writeInt(50);
			o.writeInt(0);
			o.writeShort(Cities.garrison(c).size());
			o.writeShort(Cities.GARRISON_MAX);
			Cities.works(c).write(o, true);
			Cities.charter(c).writeTotem(o);
		}
	}

	static int nearest(Area area, City c) {
		int best = 0, dist = Integer.MAX_VALUE;
		for (int i = 0; i < area.cities.size(); i++) {
			City k = area.cities.get(i);
			int d = Math.abs(k.x - c.x) + Math.abs(k.y - c.y);
			if (k != c && d < dist) {
				best = i;
				dist = d;
			}
		}
		return best;
	}

	/* ------------------------------ keep-alive ------------------------------ */

	/**
	 * byte 1, byte setting → 0xA110 (CpCommon.reqLivePacketResult): byte 1 (has a role), then the role's coin,
	 * food, gold and silver, its duty and what the duty may do, the country's member count (and its id once a founding made the role a member of a new one), the role's corps, the country's conversions to the Son of Heaven's army left and the duty table, the chat lines and
	 * mail, empty updates of tasks, soldiers and marches (after a battle of the role's armies its fief's soldiers and
	 * wounded and the full march list), the server time, the FCM state and tip, and the rest; byte 0 when there is no
	 * role.
	 */
	static void live(Req r) throws IOException {
		Role role = r.role();
		DataOutputStream o = r.reply();
		if (role == null || role.country == null) {
			o.writeByte(0);
			return;
		}
		role.settle();
		Countries.complete(r.area);
		boolean fought = Armies.news(r.area, role); // after a battle or a return: the fief's soldiers and wounded, all marches
		o.writeByte(1);
		o.writeLong(role.coin); // Role.flushRoleInfo
		o.writeLong(role.food);
		o.writeInt(role.coinAdd());
		o.writeInt(role.foodAdd());
		o.writeInt((int) role.gold);
		o.writeInt((int) role.silver);
		o.writeLong(0); // credit
		o.writeByte(0); // vip
		o.writeByte(1); // tagged fields: the duty and its permissions
		Countries.dutyTag(r.area, role, o);
		Countries.Corps corps = Countries.corpsOf(r.area, role);
		boolean moved = Countries.MOVED.remove(role);
		o.writeByte(0); // Country.flushCountryInfo: state, duty time, fields -1 (a founded country), 27 (members), 28 and 29 (its cities, the world's), 30 (corps), 43 (conversions), the duty table
		o.writeInt(0);
		o.writeByte(moved ? 6 : 5);
		if (moved) {
			o.writeByte(-1);
			o.writeLong(role.country.id);
		}
		o.writeByte(27);
		o.writeShort(role.country.members(r.area));
		o.writeByte(28);
		o.writeShort(role.country.cities.size());
		o.writeByte(29);
		o.writeShort(r.area.cities.size());
		o.writeByte(30);
		o.writeLong(corps == null ? -1 : corps.id);
		o.writeByte(43);
		o.writeByte(Countries.converTimes(r.area, role.country));
		o.writeBoolean(true);
		Countries.dutyTable(o);
		Social.chat(r.area, role, o); // chat messages
		Social.mail(r, role, o); // new mail
		o.writeByte(0); // tasks: count, updated, online task id, its time
		o.writeBoolean(false);
		o.writeLong(0);
		o.writeLong(0);
		for (int i = 0; i < 4; i++)
			o.writeBoolean(false); // benefit, consumption marks
		if (fought)
			Fiefs.soldierInfo(role, o);
		else
			o.writeByte(0); // soldiers
		o.writeByte(0); // garrisons
		o.writeUTF(""); // top warning, top notice
		o.writeUTF("");
		o.writeBoolean(fought); // the full march list (with the generals and prisoners), else expedition and garrison states
		if (fought)
			Armies.actions(r.area, role, o);
		else {
			o.writeShort(0);
			o.writeShort(0);
		}
		o.writeBoolean(Cities.citiesChanged(r.area, role)); // cities need update: City.run asks them (0x130F, page 0)
		o.writeLong(System.currentTimeMillis());
		o.writeBoolean(false); // achievement done
		o.writeBoolean(false); // restricted
		fcmState(r, o); // FCM state, tip
		o.writeByte(0); // copy chapter percent, icon, section
		o.writeShort(0);
		o.writeShort(0);
		o.writeByte(0); // service list states
		o.writeByte(0); // grow-up switch
		o.writeByte(0); // arena unread
		o.writeShort(0); // limits
		o.writeByte(0); // challenge mark
		o.writeLong(RoleInfo.mine(role).tacticExp); // tactics exp, points
		o.writeInt(RoleInfo.TACTIC_SP);
		o.writeByte(Contests.signUpOpen(r.area) ? 1 : 0); // challenge sign-up mark
		o.writeInt(0); // fiefdoms
	}

	/** int step of the new-hand guide → 0xA129: int step kept for the role (the furthest sent). */
	static void guideStep(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		role.guideStep = Math.max(role.guideStep, r.in.readInt());
		r.reply().writeInt(role.guideStep);
	}

	/* ------------------------------ server transfer (PersonShiftServer) ------------------------------ */

	/** A role's transfer to another area, asked for and not cancelled: the area, when it is carried out. */
	record Shift(Area to, long due) {
	}

	/** Pending transfers by role. The move itself waits a day (SHIFT_TIME); no run here lasts that long. */
	static final Map<Role, Shift> SHIFTS = new java.util.concurrent.ConcurrentHashMap<>();
	static final long SHIFT_TIME = 86400000L;
	static final String[] SHIFT_TEXTS = { "转服流程：提交转服申请后，角色在一天后转入所选服务器；期间可随时取消。",
			"转服规则：只能转入本账号还没有角色的服务器。" };

	/** byte 0 (process) or 1 (rules) → 0x8920: int 0, int which, UTF text. */
	static void shiftText(Req r) throws IOException {
		int which = r.in.readByte() == 1 ? 1 : 0;
		DataOutputStream o = r.reply();
		o.writeInt(0);
		o.writeInt(which);
		o.writeUTF(SHIFT_TEXTS[which]);
	}

	/** The areas the account has no role in, the role not shifting already. */
	static List<Area> shiftTargets(Req r, Role role) {
		List<Area> list = new ArrayList<>();
		Account a = r.area.sessions.get(r.session);
		if (!SHIFTS.containsKey(role))
			for (Area to : r.area.state.areas)
				if (to != r.area && !to.roles.containsKey(a))
					list.add(to);
		return list;
	}

	/** Empty → 0x8922: int 1, UTF "", short n × UTF area key; or int 0, UTF why not. */
	static void shiftTargets(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		List<Area> list = shiftTargets(r, role);
		DataOutputStream o = r.reply();
		o.writeInt(list.isEmpty() ? 0 : 1);
		o.writeUTF(SHIFTS.containsKey(role) ? "已经在转服中" : list.isEmpty() ? "没有可以转入的服务器" : "");
		if (list.isEmpty())
			return;
		o.writeShort(list.size());
		for (Area to : list)
			o.writeUTF(to.key);
	}

	/** UTF area key, UTF name → 0x8924: short 1 (asked for) or 0, UTF text. */
	static void shiftCommit(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		String key = r.in.readUTF();
		r.in.readUTF();
		Area to = null;
		for (Area a : shiftTargets(r, role))
			if (a.key.equals(key))
				to = a;
		if (to != null)
			SHIFTS.put(role, new Shift(to, System.currentTimeMillis() + SHIFT_TIME));
		DataOutputStream o = r.reply();
		o.writeShort(to == null ? 0 : 1);
		o.writeUTF(to == null ? "该服务器不能转入" : "转服申请已提交，将转入" + to.name);
	}

	/** Empty → 0x8926: byte 0 (can be cancelled), UTF role name, UTF area key, long ms left, long role id; nothing pending: no answer. */
	static void shiftInfo(Req r) throws IOException {
		Role role = r.role();
		Shift shift = role == null ? null : SHIFTS.get(role);
		if (shift == null)
			return;
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeUTF(role.name);
		o.writeUTF(shift.to.key);
		o.writeLong(Math.max(0, shift.due - System.currentTimeMillis()));
		o.writeLong(role.id);
	}

	/** long role id → 0x8928: short 1 (cancelled) or 0, UTF text. */
	static void shiftCancel(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		boolean cancelled = r.in.readLong() == role.id && SHIFTS.remove(role) != null;
		DataOutputStream o = r.reply();
		o.writeShort(cancelled ? 1 : 0);
		o.writeUTF(cancelled ? "转服已取消" : "没有转服申请");
	}
}
