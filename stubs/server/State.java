// In-memory state of the server stand-in (server.GameServer): accounts and passport sessions, bulletins, and per
// server area its countries, cities, game sessions and roles with their fief, buildings and depot.
package server;

import java.util.*;

final class State {
	final Map<String, Account> accounts = new HashMap<>();
	final Map<String, Account> passportSessions = new HashMap<>();
	final List<Area> areas = new ArrayList<>();
	final List<String[]> bulletins = new ArrayList<>();
	final Random random = new Random();
	long nextId = 1000;

	State() {
		areas.add(new Area(this, "s1", "一区 桃园"));
		areas.add(new Area(this, "s2", "二区 赤壁"));
		bulletins.add(new String[] { "1", "开服公告", "欢迎来到本服。新建角色后选择国家即可进入游戏。" });
	}

	long nextId() {
		return ++nextId;
	}

	/** The area whose game path prefix is key ("s1" for /s1/kingWapServer/HttpClient); the first when none matches. */
	Area area(String key) {
		for (Area a : areas)
			if (a.key.equals(key))
				return a;
		return areas.get(0);
	}

	Account register(String name, String password) {
		Account a = new Account(accounts.size() + 100001, name, password);
		accounts.put(name, a);
		return a;
	}

	String newPassportSession(Account a) {
		passportSessions.remove(a.session);
		a.session = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(a.uid);
		passportSessions.put(a.session, a);
		return a.session;
	}

	static final class Account {
		final int uid;
		final String name;
		String password, session = "";
		/** The real name and ID card given for the under-age check (Passport.realName); null until given. */
		String realName, idCard;

		Account(int uid, String name, String password) {
			this.uid = uid;
			this.name = name;
			this.password = password;
		}
	}

	static final class Area {
		final State state;
		final String key, name;
		final List<Country> countries = new ArrayList<>();
		final List<City> cities = new ArrayList<>();
		final Map<Long, Account> sessions = new HashMap<>();
		final Map<Account, Role> roles = new HashMap<>();

		Area(State state, String key, String name) {
			this.state = state;
			this.key = key;
			this.name = name;
			Country wei = country(1, "魏"), shu = country(2, "蜀"), wu = country(3, "吴");
			city(wei, "许昌", City.CAPITAL, 12, 2);
			city(wei, "洛阳", City.PROVINCE, 9, 5);
			city(shu, "成都", City.CAPITAL, 3, 10);
			city(shu, "汉中", City.PROVINCE, 6, 7);
			city(wu, "建业", City.CAPITAL, 20, 10);
			city(wu, "柴桑", City.PROVINCE, 16, 8);
		}

		Country country(long id, String name) {
			Country c = new Country(id, name);
			countries.add(c);
			return c;
		}

		void city(Country country, String name, byte type, int x, int y) {
			City c = new City(country.id * 100 + country.cities.size() + 1, name, type, (short) x, (short) y, country);
			country.cities.add(c);
			cities.add(c);
		}

		Country country(long id) {
			for (Country c : countries)
				if (c.id == id)
					return c;
			return null;
		}

		long login(Account a) {
			long session = state.random.nextLong() & Long.MAX_VALUE;
			sessions.put(session, a);
			return session;
		}

		Role roleNamed(String name) {
			for (Role r : roles.values())
				if (r.name.equals(name))
					return r;
			return null;
		}

		Role createRole(Account a, String name, byte sex, short head) {
			Role r = new Role(state.nextId(), name, sex, head);
			roles.put(a, r);
			return r;
		}

		/** The role joins the country and gets its first fief in the country's capital. */
		void join(Role r, Country c) {
			r.country = c;
			if (r.fief == null) {
				Fief f = new Fief(state.nextId(), r.name + "领地", c.cities.get(0));
				for (byte type = 0; type < 3; type++)
					f.builds.add(new Build(type, state.nextId(), type, (byte) 1));
				r.fief = f;
				r.generals.add(new General(state.nextId(), r.name + "之将", (short) 0, (byte) 0, (short) 20, (short) 20, (short) 20));
			}
		}
	}

	static final class Country {
		final long id;
		/** The king renames it (Countries.rename). */
		String name;
		final List<City> cities = new ArrayList<>();
		/** Treasury and experience raised by donations. */
		long coin, food, exp;

		Country(long id, String name) {
			this.id = id;
			this.name = name;
		}

		int members(Area a) {
			int n = 0;
			for (Role r : a.roles.values())
				if (r.country == this)
					n++;
			return n;
		}
	}

	static final class City {
		/** City.java's 都城 and 州城. */
		static final byte CAPITAL = 0, PROVINCE = 1;
		final long id;
		final String name;
		/** A founding's city becomes the new country's capital (Countries.complete). */
		byte type;
		final short x, y;
		Country country;

		City(long id, String name, byte type, short x, short y, Country country) {
			this.id = id;
			this.name = name;
			this.type = type;
			this.x = x;
			this.y = y;
			this.country = country;
		}
	}

	static final class Role {
		/** Building types of the fief: hall (coin), house (population), farm (food). */
		static final byte HALL = 0, HOUSE = 1, FARM = 2;
		final long id, created = System.currentTimeMillis();
		/** Renamed with 名帖 (Generals.renameRole). */
		String name;
		final byte sex;
		/** Changed by Generals.changeHead. */
		short head;
		final Map<Short, Short> items = new LinkedHashMap<>();
		final List<General> generals = new ArrayList<>();
		Country country;
		Fief fief;
		byte level = 1, msgStyle;
		int guideStep;
		long coin = 10000, food = 10000, gold, silver = 500, settled = created;
		/** Contribution (offer): visiting a famous general costs it. */
		long offer = 1000;

		Role(long id, String name, byte sex, short head) {
			this.id = id;
			this.name = name;
			this.sex = sex;
			this.head = head;
			items.put((short) 80, (short) 10);
			items.put((short) 83, (short) 1); // one to use from the depot (Generals.useItem)
		}

		/** Per hour: 100 coin per hall level, 100 food per farm level, more by the fief's running bonuses. */
		int coinAdd() {
			return 100 * buildLevel(HALL) * (100 + Fiefs.bonus(this, 0)) / 100;
		}

		int foodAdd() {
			return 100 * buildLevel(FARM) * (100 + Fiefs.bonus(this, 1)) / 100;
		}

		long populationMax() {
			return 100 + 50 * buildLevel(HOUSE);
		}

		int buildLevel(byte type) {
			if (fief != null)
				for (Build b : fief.builds)
					if (b.type == type)
						return b.level;
			return 0;
		}

		/** Adds the coin and food produced since the last call. */
		void settle() {
			long now = System.currentTimeMillis(), hours = (now - settled) / 3600000;
			if (hours > 0) {
				coin += hours * coinAdd();
				food += hours * foodAdd();
				settled += hours * 3600000;
			}
		}
	}

	static final class General {
		final long id;
		String name;
		short head;
		byte level = 1, prof;
		short force, mind, lead;

		General(long id, String name, short head, byte prof, short force, short mind, short lead) {
			this.id = id;
			this.name = name;
			this.head = head;
			this.prof = prof;
			this.force = force;
			this.mind = mind;
			this.lead = lead;
		}
	}

	static final class Fief {
		final long id;
		String name;
		City city;
		final List<Build> builds = new ArrayList<>();

		Fief(long id, String name, City city) {
			this.id = id;
			this.name = name;
			this.city = city;
		}
	}

	static final class Build {
		final byte pos, type;
		final long id;
		byte level;

		Build(byte pos, long id, byte type, byte level) {
			this.pos = pos;
			this.id = id;
			this.type = type;
			this.level = level;
		}
	}
}
