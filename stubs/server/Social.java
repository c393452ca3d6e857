// Social screens of the server stand-in (server.GameServer): friends (0x1800, 0x1122), a role's info (0x1120), masters and
// disciples (0x1802, 0x1804, 0x1124), sworn brothers (0x1808, 0x1126), another lord's cities and fiefs (0x130F, 0x1310,
// the expedition's enemies too), chat settings and lines (0x6287, 0x1112; the keep-alive 0x3110 carries the lines, the new
// mail and the social news 0x880D through chat() and mail()), mail (0x1114, 0x1116, 0x1118, 0x111A; recent contacts
// 0x180A, a report's details 0x111F, tip-offs 0x6314, 0x6313), customer service (0x6230..0x6237), rankings
// (0x1170..0x1178), ban-you (0x1022, 0x1023) and share (0x6272). Each reply is written in the order the client's handler
// reads it.
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class Social {
	/** Social list types of data/Social (0 friend, 1 stranger, 5 black list) and the size of a list. */
	static final int ENEMY = 2, CLAN = 3, BROTHER = 4, BLACK = 5, FOCUS = 6, LIST_MAX = 100;
	/** Chat channels (Chat.MESSAGE_TYPE bits): world, city, private, country. */
	static final short WORLD = 2, CITY = 4, PRIVATE = 8, COUNTRY = 16;
	/** The horn item a world line costs; mail types: received, sent. */
	static final short HORN = 9;
	static final byte RECEIVED = 32, SENT = 33;
	static final int LINE_MAX = 100, LEVEL_MAX = 100;

	static final class Line {
		final long id;
		final short type;
		final String text;
		final Role from;
		final long to;

		Line(long id, short type, String text, Role from, long to) {
			this.id = id;
			this.type = type;
			this.text = text;
			this.from = from;
			this.to = to;
		}
	}

	static final class Mail {
		final long id, time = System.currentTimeMillis();
		final byte type;
		final Role other;
		final String title, text;
		boolean read, delivered;

		Mail(long id, byte type, Role other, String title, String text) {
			this.id = id;
			this.type = type;
			this.other = other;
			this.title = title;
			this.text = text;
		}
	}

	/** A question to customer service: its subject, state (MessageManage.MSG_STATUS_NAME: 0 not answered) and the player's lines. */
	static final class Question {
		final long id;
		final String title;
		final List<String> lines = new ArrayList<>();
		final List<Long> times = new ArrayList<>();
		byte status;
		/** The player's evaluation (1..3) and opinion, once evaluated. */
		short evaluation;
		String opinion;

		Question(long id, String title) {
			this.id = id;
			this.title = title;
		}
	}

	/**
	 * What the stand-in keeps per role: relations, mail boxes, questions, the last chat line handed on, chat filter; master
	 * and disciples (each disciple's level and time at joining), the requests received (roles asking this one to be their
	 * master, roles inviting it to be their disciple, roles inviting it to swear brotherhood) and its sworn brothers (the
	 * whole group, itself too, as every member lists it).
	 */
	static final class Box {
		final List<List<Role>> relations = new ArrayList<>();
		final List<Role> disciples = new ArrayList<>(), askMaster = new ArrayList<>(), askDisciple = new ArrayList<>(),
				askBrother = new ArrayList<>();
		final Map<Role, long[]> joined = new HashMap<>();
		List<Role> brothers = new ArrayList<>();
		Role master;
		/** What the last 0x880D told the client (news()): null before the first keep-alive of a session. */
		int[] told;
		long toldSession;
		final List<Mail> inbox = new ArrayList<>(), outbox = new ArrayList<>();
		final List<Question> questions = new ArrayList<>();
		final Set<Short> filtered = new HashSet<>();
		long chatSeen, session;
		int filterLevel, mailLevel;

		Box() {
			for (int i = 0; i <= FOCUS; i++)
				relations.add(new ArrayList<>());
		}
	}

	static final Map<Role, Box> BOXES = new HashMap<>();
	static final Map<Area, List<Line>> LINES = new HashMap<>();

	static Box box(Role r) {
		return BOXES.computeIfAbsent(r, k -> new Box());
	}

	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x1800, Social::socialInfo);
		h.put(0x1802, Social::clanRequests);
		h.put(0x1804, Social::clanCandidates);
		h.put(0x1124, Social::clanCtrl);
		h.put(0x1808, Social::brotherRequests);
		h.put(0x1126, Social::brotherCtrl);
		h.put(0x130F, Social::roleCities);
		h.put(0x1310, Social::roleFiefs);
		h.put(0x1122, Social::relation);
		h.put(0x1120, Social::roleInfo);
		h.put(0x6287, Social::chatSet);
		h.put(0x1112, Social::sendLine);
		h.put(0x1114, Social::readMail);
		h.put(0x1116, Social::mailCtrl);
		h.put(0x1118, Social::sendMail);
		h.put(0x111A, Social::outbox);
		h.put(0x6289, Social::mailSet);
		h.put(0x180A, Social::lastMailRoles);
		h.put(0x111F, Social::reportDetail);
		h.put(0x6314, Social::tipReasons);
		h.put(0x6313, Social::tipOff);
		h.put(0x6237, Social::solve);
		h.put(0x6230, Social::serviceList);
		h.put(0x6232, Social::question);
		h.put(0x6234, Social::ask);
		h.put(0x6235, Social::faq);
		h.put(0x1170, Social::roleRanks);
		h.put(0x1172, Social::generalRanks);
		h.put(0x1174, Social::countryRanks);
		h.put(0x1176, Social::corpsRanks);
		h.put(0x1177, Social::internalRanks);
		h.put(0x1178, Social::hurdleRanks);
		h.put(0x1022, Social::banyou);
		h.put(0x1023, Social::banyouEntry);
		h.put(0x6272, Social::share);
	}

	/* ------------------------------ friends ------------------------------ */

	/** byte type → 0x8800: one list of data/Social.loadSocialInfo. */
	static void socialInfo(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		list(r.area, role, r.in.readByte(), r.reply());
	}

	/**
	 * byte type, then the list: roles (short n × role()); clan: byte 2 (no master nor disciples), short roles asking to be
	 * disciples, short roles inviting to be a disciple; or byte 0 (a master: itself, short requests, its disciples, short n
	 * × (byte 0, byte level at joining, long time, long merit 0)) or 1 (a disciple: its master, the master's disciples, the
	 * same n × join records); brothers: the group, short requests.
	 */
	static void list(Area area, Role role, int type, DataOutputStream o) throws IOException {
		if (type == ENEMY)
			Armies.enemies(area); // the attackers of what the role holds
		o.writeByte(type);
		Box b = box(role);
		if (type == CLAN) {
			Role master = !b.disciples.isEmpty() ? role : b.master;
			o.writeByte(master == null ? 2 : master == role ? 0 : 1);
			if (master == null) {
				o.writeShort(b.askMaster.size());
				o.writeShort(b.askDisciple.size());
				return;
			}
			role(master, o);
			if (master == role)
				o.writeShort(b.askMaster.size());
			List<Role> members = box(master).disciples;
			o.writeShort(members.size());
			for (Role k : members)
				role(k, o);
			o.writeShort(members.size());
			for (Role k : members) {
				long[] j = box(master).joined.get(k);
				o.writeByte(0);
				o.writeByte((byte) j[0]);
				o.writeLong(j[1]);
				o.writeLong(0);
			}
			return;
		}
		List<Role> list = type == BROTHER ? b.brothers : type <= FOCUS ? b.relations.get(type) : List.of();
		o.writeShort(list.size());
		for (Role k : list) {
			role(k, o);
			if (type == ENEMY)
				o.writeInt(0);
			else if (type == FOCUS)
				o.writeUTF("");
		}
		if (type == BROTHER)
			o.writeShort(b.askBrother.size());
		else if (type == FOCUS)
			o.writeShort(0); // warned roles
	}

	/** long id, UTF name, short head, byte sex, byte level, UTF flag (the country's name). */
	static void role(Role k, DataOutputStream o) throws IOException {
		o.writeLong(k.id);
		o.writeUTF(k.name);
		o.writeShort(k.head);
		o.writeByte(k.sex);
		o.writeByte(k.level);
		o.writeUTF(k.country == null ? "" : k.country.name);
	}

	/** short n × role() (FriendManage.flushClanReqList). */
	static void roles(List<Role> roles, DataOutputStream o) throws IOException {
		o.writeShort(roles.size());
		for (Role k : roles)
			role(k, o);
	}

	/** byte 1 + UTF name or byte 0 + long id: the role of the area, or null. */
	static Role named(Req r) throws IOException {
		if (r.in.readByte() == 1)
			return r.area.roleNamed(r.in.readUTF());
		long id = r.in.readLong();
		for (Role k : r.area.roles.values())
			if (k.id == id)
				return k;
		return null;
	}

	/* ------------------------------ master and disciples ------------------------------ */

	/** Disciples a master may have. */
	static final int DISCIPLES_MAX = 10;

	/**
	 * byte type (0 roles asking to be disciples, 1 roles inviting to be a disciple, 2 brotherhood invitations) → 0x8802
	 * (FriendManage.reqClanReqListResult): byte type, the roles (roles()).
	 */
	static void clanRequests(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		byte type = r.in.readByte();
		if (type < 0 || type > 2)
			return;
		Box b = box(role);
		DataOutputStream o = r.reply();
		o.writeByte(type);
		roles(type == 0 ? b.askMaster : type == 1 ? b.askDisciple : b.askBrother, o);
	}

	/**
	 * byte type (0, 1 masters to ask: roles of the country with disciples, then the others who may take one; 2 disciples to
	 * invite) → 0x8804 (FriendManage.reqClanReqRoleListResult): byte type, byte n × role().
	 */
	static void clanCandidates(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		byte type = r.in.readByte();
		if (type < 0 || type > 2)
			return;
		List<Role> l = new ArrayList<>();
		for (Role k : ranked(r.area, x -> x.level))
			if (k != role && k.country == role.country && box(k).master == null
					&& (type == 2 ? box(k).disciples.isEmpty() : (type == 0) == !box(k).disciples.isEmpty()) && l.size() < Byte.MAX_VALUE)
				l.add(k);
		DataOutputStream o = r.reply();
		o.writeByte(type);
		o.writeByte(l.size());
		for (Role k : l)
			role(k, o);
	}

	/**
	 * byte 1 + UTF name or byte 0 + long id, byte op → 0x8124 (FriendManage.reqActClanCtrlResult): byte result (0 ok, -1
	 * oneself, -2 no such role, -3 no such request or disciple, -6 already has a master, -7 the other is a disciple, -8 full,
	 * -9 the other has a master, -10 a disciple takes none, -12 another country, -15 already a master), byte op, the
	 * clan list (list()), byte 1 + list 0 or 2 + list 1 (flushClanReqList) when one changed, else 0. Ops: 0 ask to be the
	 * other's disciple, 2 invite the other as a disciple (each waits for the other's answer), 1 accept an asking role as a
	 * disciple, 3 accept an invitation to be a disciple, 5 and 6 refuse one of them, 20 and 21 refuse all, 4 leave the
	 * master (a master disbands), 7 dismiss a disciple.
	 */
	static void clanCtrl(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Role k = named(r);
		byte op = r.in.readByte();
		Box b = box(role), kb = k == null ? null : box(k);
		boolean master = !b.disciples.isEmpty();
		int result = 0, changed = 0;
		if (op == 20 || op == 21 || op == 4) {
			changed = op == 20 ? 1 : op == 21 ? 2 : 0;
			if (op == 20)
				b.askMaster.clear();
			else if (op == 21)
				b.askDisciple.clear();
			else if (master) {
				for (Role d : b.disciples)
					box(d).master = null;
				b.disciples.clear();
				b.joined.clear();
			} else if (b.master != null) {
				box(b.master).disciples.remove(role);
				box(b.master).joined.remove(role);
				b.master = null;
			} else
				result = -3;
		} else if (k == null)
			result = -2;
		else if (k == role)
			result = op == 7 ? -11 : -1;
		else if (op == 0 || op == 2) {
			Role m = op == 0 ? k : role, d = op == 0 ? role : k;
			result = k.country != role.country ? -12 : box(d).master != null ? (op == 0 ? -6 : -9)
					: !box(d).disciples.isEmpty() ? (op == 0 ? -15 : -7) : box(m).master != null ? (op == 0 ? -7 : -10)
							: box(m).disciples.size() >= DISCIPLES_MAX ? -8 : 0;
			List<Role> asks = op == 0 ? kb.askMaster : kb.askDisciple;
			if (result == 0 && !asks.contains(role))
				asks.add(role);
		} else if (op == 1 || op == 5) {
			changed = 1;
			result = !b.askMaster.remove(k) ? -3 : op == 5 ? 0 : kb.master != null ? -9 : !kb.disciples.isEmpty() ? -7
					: b.master != null ? -10 : b.disciples.size() >= DISCIPLES_MAX ? -8 : 0;
			if (result == 0 && op == 1)
				disciple(role, k);
		} else if (op == 3 || op == 6) {
			changed = 2;
			result = !b.askDisciple.remove(k) ? -3 : op == 6 ? 0 : b.master != null ? -6 : master ? -15
					: kb.master != null ? -10 : kb.disciples.size() >= DISCIPLES_MAX ? -8 : 0;
			if (result == 0 && op == 3)
				disciple(k, role);
		} else if (op == 7) {
			result = kb.master != role ? -3 : 0;
			if (result == 0) {
				b.disciples.remove(k);
				b.joined.remove(k);
				kb.master = null;
			}
		} else
			result = -3;
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeByte(op);
		list(r.area, role, CLAN, o);
		o.writeByte(changed);
		if (changed != 0)
			roles(changed == 1 ? b.askMaster : b.askDisciple, o);
	}

	/** The disciple joins the master: its level and the time kept; the requests between them go. */
	static void disciple(Role master, Role disciple) {
		Box m = box(master), d = box(disciple);
		d.master = master;
		m.disciples.add(disciple);
		m.joined.put(disciple, new long[] { disciple.level, System.currentTimeMillis() });
		m.askMaster.remove(disciple);
		m.askDisciple.remove(disciple);
		d.askMaster.remove(master);
		d.askDisciple.remove(master);
	}

	/* ------------------------------ sworn brothers ------------------------------ */

	/** Roles of a sworn group. */
	static final int BROTHERS_MAX = 5;

	/** byte 0 → 0x8808 (FriendManage.reqBrotherReqListResult): the roles inviting this one (roles()). */
	static void brotherRequests(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		r.in.readByte();
		roles(box(role).askBrother, r.reply());
	}

	/**
	 * byte 1 + UTF name or byte 0 + long id, byte op (0 invite, 1 accept, 2 leave the group, 3 refuse one, 10 refuse all) →
	 * 0x8126 (FriendManage.ReqActBrotherCtrlResult): byte result (0 ok, 1 refused), byte op, UTF why; accept: the brother
	 * list (list()) and the invitations (roles()); leave: the brother list; refuse one: the invitations. An accepted
	 * invitation joins the two groups, each member listing all.
	 */
	static void brotherCtrl(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Role k = named(r);
		byte op = r.in.readByte();
		Box b = box(role);
		String why = "";
		if (op == 10)
			b.askBrother.clear();
		else if (op == 2) {
			if (b.brothers.isEmpty())
				why = "尚未结拜";
			else
				leave(role);
		} else if (k == null)
			why = "君主不存在";
		else if (k == role)
			why = "不能与自己结拜";
		else if (op == 0) {
			if (b.brothers.contains(k))
				why = "已经结拜";
			else if (!box(k).askBrother.contains(role))
				box(k).askBrother.add(role);
		} else if (op == 1 || op == 3) {
			Set<Role> group = new LinkedHashSet<>(box(k).brothers.isEmpty() ? List.of(k) : box(k).brothers);
			group.addAll(b.brothers.isEmpty() ? List.of(role) : b.brothers);
			if (!b.askBrother.remove(k))
				why = "没有此结拜请求";
			else if (op == 1 && group.size() > BROTHERS_MAX)
				why = "结拜人数已满";
			else if (op == 1)
				for (Role x : group) {
					box(x).brothers = new ArrayList<>(group);
					box(x).askBrother.removeAll(group);
				}
		} else
			why = "操作失败";
		DataOutputStream o = r.reply();
		o.writeByte(why.isEmpty() ? 0 : 1);
		o.writeByte(op);
		o.writeUTF(why);
		if (op == 1 || op == 2)
			list(r.area, role, BROTHER, o);
		if (op == 1 || op == 3)
			roles(b.askBrother, o);
	}

	/** The role leaves its sworn group; a group of one left is no group. */
	static void leave(Role role) {
		List<Role> rest = new ArrayList<>(box(role).brothers);
		rest.remove(role);
		box(role).brothers = new ArrayList<>();
		for (Role x : rest)
			box(x).brothers = rest.size() > 1 ? new ArrayList<>(rest) : new ArrayList<>();
	}

	/* ------------------------------ another lord's cities and fiefs ------------------------------ */

	/**
	 * byte 1 + UTF name or byte 0 + long id, byte page → 0x830F (FriendManage.reqRoleCityListResult): page 0 (City's own
	 * cities, the asker's only): byte 0, byte 0 and the role's cities (Cities.baseInfo); else byte 1, byte 0, byte pages
	 * 1, byte page 1, byte n × the cities the lord owns (Cities.ownedRecord); no such role: byte page 0 ? 0 : 1, byte 1.
	 */
	static void roleCities(Req r) throws IOException {
		if (r.role() == null)
			return;
		Role k = named(r);
		byte page = r.in.readByte();
		if (page == 0 && k != r.role())
			k = null;
		DataOutputStream o = r.reply();
		o.writeByte(page == 0 ? 0 : 1);
		o.writeByte(k == null ? 1 : 0);
		if (k == null)
			return;
		if (page == 0) {
			Cities.baseInfo(r.area, k, o);
			return;
		}
		o.writeByte(1);
		o.writeByte(1);
		java.util.List<State.City> owned = Cities.owned(r.area, k);
		o.writeByte(owned.size());
		for (State.City c : owned)
			Cities.ownedRecord(r, c, o);
	}

	/**
	 * byte from (0 a lord's panel, 1 the expedition's enemies), byte 1 + UTF name or byte 0 + long id → 0x8310: byte from,
	 * byte 0, UTF lord, UTF country, byte n × (long id, UTF name, byte level (its hall's), UTF city, byte city type, short x,
	 * short y); byte from, byte 1 for no such role.
	 */
	static void roleFiefs(Req r) throws IOException {
		if (r.role() == null)
			return;
		byte from = r.in.readByte();
		Role k = named(r);
		DataOutputStream o = r.reply();
		o.writeByte(from);
		o.writeByte(k == null || k.country == null ? 1 : 0);
		if (k == null || k.country == null)
			return;
		o.writeUTF(k.name);
		o.writeUTF(k.country.name);
		o.writeByte(k.fief == null ? 0 : 1);
		if (k.fief == null)
			return;
		o.writeLong(k.fief.id);
		o.writeUTF(k.fief.name);
		o.writeByte(k.buildLevel(Role.HALL));
		o.writeUTF(k.fief.city.name);
		o.writeByte(k.fief.city.type);
		o.writeShort(k.fief.city.x);
		o.writeShort(k.fief.city.y);
	}

	/**
	 * byte 1 + UTF name or byte 0 + long id, byte op (0 add, 1 remove), byte type → 0x8122: byte result (0 ok, -1 no
	 * such role, -2 list full, -3 already there, -4 oneself), byte op, int type; on success the friend, stranger and
	 * enemy lists after an add, the changed list after a removal.
	 */
	static void relation(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Role other = null;
		if (r.in.readByte() == 1)
			other = r.area.roleNamed(r.in.readUTF());
		else {
			long id = r.in.readLong();
			for (Role k : r.area.roles.values())
				if (k.id == id)
					other = k;
		}
		byte op = r.in.readByte(), type = r.in.readByte();
		if (type < 0 || type > FOCUS || type == CLAN || type == BROTHER)
			return;
		List<Role> list = box(role).relations.get(type);
		int result = other == null ? -1 : other == role ? -4 : 0;
		if (result == 0 && op == 0)
			result = list.contains(other) ? -3 : list.size() >= LIST_MAX ? -2 : 0;
		if (result == 0 && op == 0) {
			for (List<Role> l : box(role).relations)
				l.remove(other);
			list.add(other);
		} else if (result == 0 && !list.remove(other))
			result = -1;
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeByte(op);
		o.writeInt(type);
		if (result != 0)
			return;
		if (op == 0 && type != FOCUS)
			for (int t = 0; t <= ENEMY; t++)
				list(r.area, role, t, o);
		else
			list(r.area, role, type, o);
	}

	/**
	 * byte 1 + UTF name or byte 0 + long id → 0x8120 (byte 1: FriendManage.reqRoleInfoResult): byte result (0 found, 1
	 * no such role); found: byte 0 (a player), long id, UTF name, short head, byte sex, byte level, UTF country, UTF flag,
	 * long prestige 0, int rank in the country (by level), UTF duty "" (none appointed), UTF corps, byte corps duty (0
	 * head, 2 member, -1 none), long offer, long battle points 0, short cities 0, byte fiefs, byte mines 0, byte state 0, short
	 * achievements 0, short title 0.
	 */
	static void roleInfo(Req r) throws IOException {
		if (r.role() == null)
			return;
		Role k = null;
		if (r.in.readByte() == 1)
			k = r.area.roleNamed(r.in.readUTF());
		else {
			long id = r.in.readLong();
			for (Role x : r.area.roles.values())
				if (x.id == id)
					k = x;
		}
		DataOutputStream o = r.reply();
		o.writeByte(1);
		o.writeByte(k == null || k.country == null ? 1 : 0);
		if (k == null || k.country == null)
			return;
		Country country = k.country;
		List<Role> rank = ranked(r.area, x -> x.level);
		rank.removeIf(x -> x.country != country);
		Countries.Corps corps = Countries.corpsOf(r.area, k);
		o.writeByte(0);
		o.writeLong(k.id);
		o.writeUTF(k.name);
		o.writeShort(k.head);
		o.writeByte(k.sex);
		o.writeByte(k.level);
		o.writeUTF(country.name);
		o.writeUTF(country.name);
		o.writeLong(0);
		o.writeInt(rank.indexOf(k) + 1);
		o.writeUTF("");
		o.writeUTF(corps == null ? "" : corps.name);
		o.writeByte(corps == null ? -1 : corps.members.get(0) == k ? 0 : 2);
		o.writeLong(k.offer);
		o.writeLong(0);
		o.writeShort(0);
		o.writeByte(k.fief == null ? 0 : 1);
		o.writeByte(0);
		o.writeByte(0);
		o.writeShort(0);
		o.writeShort(0);
	}

	/* ------------------------------ chat ------------------------------ */

	/**
	 * byte 0 (ask) or byte 1, byte n × channel, byte level, byte vip flag (set) → 0xE287: byte 0, UTF "", byte n ×
	 * (byte channel, UTF name, byte filtered), byte level, byte level max, byte vip filter, byte vip level. Lines
	 * on a filtered channel from roles below the level are not handed on.
	 */
	static void chatSet(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Box b = box(role);
		if (r.in.readByte() == 1) {
			b.filtered.clear();
			for (int i = r.in.readByte(); i > 0; i--)
				b.filtered.add((short) r.in.readByte());
			b.filterLevel = Math.max(0, Math.min(LEVEL_MAX, r.in.readByte()));
			r.in.readByte();
		}
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeUTF("");
		short[] types = { WORLD, COUNTRY, CITY };
		String[] names = { "世界", "国家", "城市" };
		o.writeByte(types.length);
		for (int i = 0; i < types.length; i++) {
			o.writeByte(types[i]);
			o.writeUTF(names[i]);
			o.writeByte(b.filtered.contains(types[i]) ? 1 : 0);
		}
		o.writeByte(b.filterLevel);
		o.writeByte(LEVEL_MAX);
		o.writeByte(0);
		o.writeByte(0);
	}

	/**
	 * short channel, byte 0 + long id (city, role) or byte 1 + UTF role name, UTF text → 0x8112: byte result (0 ok,
	 * -2 no horn for the world channel, -5 too long), int channel; on success the line as the keep-alive carries it
	 * and a boolean: for a world line true and the depot (the horn used), else false.
	 */
	static void sendLine(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		short type = r.in.readShort();
		long to;
		if (r.in.readByte() == 1) {
			Role k = r.area.roleNamed(r.in.readUTF());
			to = k == null ? -1 : k.id;
		} else
			to = r.in.readLong();
		String text = r.in.readUTF();
		if (text.isEmpty() || type == PRIVATE && to < 0)
			return;
		short horns = role.items.getOrDefault(HORN, (short) 0);
		int result = text.length() > LINE_MAX ? -5 : type == WORLD && horns <= 0 ? -2 : 0;
		DataOutputStream o = r.reply();
		o.writeByte(result);
		o.writeInt(type);
		if (result != 0)
			return;
		if (type == WORLD)
			role.items.put(HORN, (short) (horns - 1));
		Line line = new Line(r.area.state.nextId(), type, text, role, type == CITY && to < 0 && role.fief != null ? role.fief.city.id : to);
		LINES.computeIfAbsent(r.area, k -> new ArrayList<>()).add(line);
		o.writeByte(1);
		line(line, o);
		o.writeBoolean(type == WORLD);
		if (type == WORLD)
			Generals.depot(role, o);
	}

	/** long id, short channel, UTF text, byte style, long sender, byte vip, UTF name, and for a city line long city. */
	static void line(Line l, DataOutputStream o) throws IOException {
		o.writeLong(l.id);
		o.writeShort(l.type);
		o.writeUTF(l.text);
		o.writeByte(0);
		o.writeLong(l.from.id);
		o.writeByte(0);
		o.writeUTF(l.from.name);
		if (l.type == CITY)
			o.writeLong(l.to);
	}

	/** The keep-alive's chat part (Chat.recieveMSG): byte n × line, the lines of others this role hears since the last call. */
	static void chat(Area area, Role role, DataOutputStream o) throws IOException {
		Box b = box(role);
		List<Line> out = new ArrayList<>();
		for (Line l : LINES.getOrDefault(area, List.of()))
			if (l.id > b.chatSeen && out.size() < Byte.MAX_VALUE) {
				b.chatSeen = l.id;
				if (l.from != role && hears(role, l) && !(b.filtered.contains(l.type) && l.from.level < b.filterLevel))
					out.add(l);
			}
		o.writeByte(out.size());
		for (Line l : out)
			line(l, o);
	}

	static boolean hears(Role role, Line l) {
		switch (l.type) {
		case WORLD:
			return true;
		case COUNTRY:
			return role.country != null && role.country == l.from.country;
		case CITY:
			return role.fief != null && role.fief.city.id == l.to;
		case PRIVATE:
			return role.id == l.to;
		default:
			return false;
		}
	}

	/* ------------------------------ mail ------------------------------ */

	/** byte n × (long id, byte type, long other, UTF other's name, UTF title, long time, byte read) (MessageManage.loadMsg). */
	static void mails(List<Mail> mails, DataOutputStream o) throws IOException {
		o.writeByte(mails.size());
		for (Mail m : mails) {
			o.writeLong(m.id);
			o.writeByte(m.type);
			o.writeLong(m.other.id);
			o.writeUTF(m.other.name);
			o.writeUTF(m.title);
			o.writeLong(m.time);
			o.writeByte(m.read ? 1 : 0);
		}
	}

	/**
	 * The keep-alive's mail part: the received mail not yet handed on in this game session, newest first; then, in a
	 * packet of its own, the social news (news()).
	 */
	static void mail(Req r, Role role, DataOutputStream o) throws IOException {
		news(r, role);
		Box b = box(role);
		if (b.session != r.session) {
			b.session = r.session;
			for (Mail m : b.inbox)
				m.delivered = false;
		}
		List<Mail> news = new ArrayList<>();
		for (Mail m : b.inbox)
			if (!m.delivered && news.size() < Byte.MAX_VALUE) {
				m.delivered = true;
				news.add(0, m);
			}
		mails(news, o);
	}

	/**
	 * What changed in the role's relations since the client was last told, as the server pushes it → 0x880D
	 * (FriendManage.reqSocialNeedUpdateInfoResult): byte n × (byte 1 + short roles asking to be disciples, 2 + short
	 * invitations to be a disciple, 3 master or disciples changed, 4 + short brotherhood invitations, 5 the sworn group
	 * changed), boolean in a master's school, boolean sworn; nothing when nothing changed.
	 */
	static void news(Req r, Role role) throws IOException {
		Box b = box(role);
		Role master = !b.disciples.isEmpty() ? role : b.master;
		int[] now = { b.askMaster.size(), b.askDisciple.size(), master == null ? 0 : Objects.hash(master, box(master).disciples),
				b.askBrother.size(), b.brothers.hashCode() };
		if (b.told == null || b.toldSession != r.session) {
			b.told = new int[] { 0, 0, now[2], 0, now[4] }; // the lists the client asks for itself, the counts it does not know
			b.toldSession = r.session;
		}
		List<Integer> changed = new ArrayList<>();
		for (int i = 0; i < now.length; i++)
			if (now[i] != b.told[i])
				changed.add(i);
		b.told = now;
		if (changed.isEmpty())
			return;
		DataOutputStream o = r.reply(0x880D);
		o.writeByte(changed.size());
		for (int i : changed) {
			o.writeByte(i + 1);
			if (i != 2 && i != 4)
				o.writeShort(now[i]);
		}
		o.writeBoolean(master != null);
		o.writeBoolean(!b.brothers.isEmpty());
	}

	/** long id → 0x8114: byte box (0 received, 1 sent), long id, UTF text, boolean false (no depot); the mail is read. */
	static void readMail(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		Box b = box(role);
		DataOutputStream o = r.reply();
		for (int box = 0; box < 2; box++)
			for (Mail m : box == 0 ? b.inbox : b.outbox)
				if (m.id == id) {
					m.read = true;
					o.writeByte(box);
					o.writeLong(id);
					o.writeUTF(m.text);
					o.writeBoolean(false);
					return;
				}
		o.writeByte(0); // not there: the client shows its own failure
		o.writeLong(id);
	}

	/**
	 * byte op (0 delete, 1 mark read), byte kind (6 all received, 7 all sent, else one mail), long id → 0x8116:
	 * byte result (0 ok, 1 failed), byte box; delete: byte 0 and the box's list; mark read: byte 1, int n × long id.
	 */
	static void mailCtrl(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		byte op = r.in.readByte(), kind = r.in.readByte();
		long id = r.in.readLong();
		Box b = box(role);
		List<Mail> box = kind == 7 || kind != 6 && find(b.outbox, id) != null ? b.outbox : b.inbox;
		Mail one = find(box, id);
		boolean all = kind == 6 || kind == 7;
		DataOutputStream o = r.reply();
		o.writeByte(all || one != null ? 0 : 1);
		o.writeByte(box == b.inbox ? 0 : 1);
		if (op == 1) {
			o.writeByte(1);
			o.writeInt(box.size());
			for (Mail m : box) {
				m.read = true;
				o.writeLong(m.id);
			}
			return;
		}
		if (all)
			box.clear();
		else
			box.remove(one);
		o.writeByte(0);
		mails(box, o);
	}

	static Mail find(List<Mail> box, long id) {
		for (Mail m : box)
			if (m.id == id)
				return m;
		return null;
	}

	/**
	 * byte type (0 to a role), UTF receiver, UTF title, UTF text → 0x8118: byte result (0 sent, 1 not), UTF message;
	 * when sent byte 1 and the new sent mail. The receiver gets it in its next keep-alive.
	 */
	static void sendMail(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		byte type = r.in.readByte();
		Role to = r.area.roleNamed(r.in.readUTF());
		String title = r.in.readUTF(), text = r.in.readUTF();
		DataOutputStream o = r.reply();
		if (type != 0 || to == null || to == role || title.isEmpty() || text.isEmpty()) {
			o.writeByte(1);
			o.writeUTF(to == null ? "收件人不存在" : to == role ? "不能给自己发信" : "邮件发送失败");
			return;
		}
		long id = r.area.state.nextId();
		if (role.level >= box(to).mailLevel && !(MAIL_VIP.contains(to) && vipLevel(role) < MAIL_VIP_LEVEL))
			box(to).inbox.add(new Mail(id, RECEIVED, role, title, text));
		Mail sent = new Mail(id, SENT, to, title, text);
		sent.read = true;
		box(role).outbox.add(0, sent);
		o.writeByte(0);
		o.writeUTF("邮件已发送");
		mails(List.of(sent), o);
	}

	/** Roles whose mail filter keeps out mail from roles below VIP MAIL_VIP_LEVEL. */
	static final Set<Role> MAIL_VIP = new HashSet<>();
	static final int MAIL_VIP_LEVEL = 1;

	/** VIP level of a role: the highest of Shop.VIP_GOLD its recharged gold reaches (none is ever paid: VIP0). */
	static int vipLevel(Role role) {
		long recharged = Benefits.recharged(role);
		int level = 0;
		for (int i = 0; i < Shop.VIP_GOLD.length; i++)
			if (recharged >= Shop.VIP_GOLD[i])
				level = i;
		return level;
	}

	/**
	 * byte 0 (ask) or byte 1, byte level, byte vip flag (set) → 0xE289 (MailSet.respMailSet): byte 0, UTF "", byte
	 * level, byte level max, UTF explanation, byte vip filter, byte vip level. Mail from roles below the level, or
	 * with the vip filter on from roles below MAIL_VIP_LEVEL, is not delivered.
	 */
	static void mailSet(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Box b = box(role);
		if (r.in.readByte() == 1) {
			b.mailLevel = Math.max(0, Math.min(LEVEL_MAX, r.in.readByte()));
			if (r.in.readByte() > 0)
				MAIL_VIP.add(role);
			else
				MAIL_VIP.remove(role);
		}
		DataOutputStream o = r.reply();
		o.writeByte(0);
		o.writeUTF("");
		o.writeByte(b.mailLevel);
		o.writeByte(LEVEL_MAX);
		o.writeUTF("等级低于" + b.mailLevel + "级的君主发来的邮件将被屏蔽。");
		o.writeByte(MAIL_VIP.contains(role) ? 1 : 0);
		o.writeByte(MAIL_VIP_LEVEL);
	}

	/** byte 1 → 0x811A: the sent box. */
	static void outbox(Req r) throws IOException {
		Role role = r.role();
		if (role != null)
			mails(box(role).outbox, r.reply());
	}

	/** Recent contacts listed (MessageManage.reqLastMailRolesResult). */
	static final int CONTACTS_MAX = 10;

	/**
	 * byte 0 → 0x880A: byte n × role() (Social.role): the roles of the role's mail, sent or received, the latest first,
	 * each once.
	 */
	static void lastMailRoles(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		List<Mail> all = new ArrayList<>(box(role).inbox);
		all.addAll(box(role).outbox);
		all.sort(Comparator.comparingLong((Mail m) -> m.time).thenComparingLong(m -> m.id).reversed());
		Set<Role> contacts = new LinkedHashSet<>();
		for (Mail m : all)
			if (m.other != role && contacts.size() < CONTACTS_MAX)
				contacts.add(m.other);
		DataOutputStream o = r.reply();
		o.writeByte(contacts.size());
		for (Role k : contacts)
			role(k, o);
	}

	/**
	 * long id → 0x811F (MessageManage.reqFightResultResult): byte 0, long id, UTF the fight told side by side (each
	 * general's soldiers before and after) from the role's report (Contests.REPORTS); byte 1 for no such report.
	 */
	static void reportDetail(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		Object[] rep = Contests.REPORTS.get(id);
		DataOutputStream o = r.reply();
		if (rep == null || find(box(role).inbox, id) == null) {
			o.writeByte(1);
			return;
		}
		Armies.Battle b = (Armies.Battle) rep[0];
		StringBuilder t = new StringBuilder("攻打").append(rep[1]).append("：").append(b.winner == 0 ? "我军胜利" : "我军失败");
		for (int side = 0; side < 2; side++) {
			t.append(side == 0 ? "\n我军：" : "\n敌军：");
			for (Armies.Fighter f : b.sides[side])
				t.append(f.name).append(" 兵力").append(f.start).append("→").append(f.soldiers).append("  ");
		}
		o.writeByte(0);
		o.writeLong(id);
		o.writeUTF(t.toString().trim());
	}

	/** Reasons for a tip-off (id, name) the tip-off screen offers. */
	static final String[] REASONS = { "辱骂他人", "广告刷屏", "诈骗钱财", "其他" };

	/** A tip-off kept: who told of whom, the mail or line it was about and why. */
	record TipOff(Role from, Role about, long item, int reason) {
	}

	static final List<TipOff> TIPOFFS = new ArrayList<>();

	/** Empty → 0xE314 (Chat.respTipReasonList): byte n × (int id, UTF reason). */
	static void tipReasons(Req r) throws IOException {
		if (r.role() == null)
			return;
		DataOutputStream o = r.reply();
		o.writeByte(REASONS.length);
		for (int i = 0; i < REASONS.length; i++) {
			o.writeInt(i + 1);
			o.writeUTF(REASONS[i]);
		}
	}

	/**
	 * byte kind, long mail or line, int reason, long role told of, boolean black list too → 0xE313 (Chat.respTipoffCont):
	 * short result (0 kept, -1 no such reason or role), UTF message, the black list (list()), with the role in it when asked.
	 */
	static void tipOff(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		r.in.readByte();
		long item = r.in.readLong();
		int reason = r.in.readInt();
		long about = r.in.readLong();
		boolean black = r.in.readBoolean();
		Role k = null;
		for (Role x : r.area.roles.values())
			if (x.id == about)
				k = x;
		boolean ok = k != null && k != role && reason >= 1 && reason <= REASONS.length;
		if (ok) {
			TIPOFFS.add(new TipOff(role, k, item, reason));
			List<Role> list = box(role).relations.get(BLACK);
			if (black && !list.contains(k) && list.size() < LIST_MAX) {
				for (List<Role> l : box(role).relations)
					l.remove(k);
				list.add(k);
			}
		}
		DataOutputStream o = r.reply();
		o.writeShort(ok ? 0 : -1);
		o.writeUTF(!ok ? (k == null || k == role ? "举报对象不存在" : "请选择举报原因") : black ? "举报成功，已将其拉入黑名单" : "举报成功");
		list(r.area, role, BLACK, o);
	}

	/** Question states (MessageManage.MSG_STATUS_NAME): resolved, not evaluated yet; evaluated. Opinion length. */
	static final byte RESOLVED = 3, EVALUATED = 5;
	static final int OPINION_MAX = 100;

	/**
	 * long id, byte step (0 mark resolved, 1 evaluate), short evaluation (1..3), UTF opinion → 0xE230 (RespCSList): short
	 * result (0, -1002 no such question, -1 not resolved yet, -3 already evaluated, -1010 opinion too long), byte type 3
	 * (resolved: the evaluation page) or 4 (evaluated: the thanks); on result 0 byte 1, long id, UTF subject, byte state,
	 * byte 1, long time.
	 */
	static void solve(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		byte step = r.in.readByte();
		short evaluation = r.in.readShort();
		String opinion = r.in.readUTF();
		Question q = null;
		for (Question k : box(role).questions)
			if (k.id == id)
				q = k;
		int result = q == null ? -1002 : q.status == EVALUATED ? -3 : step == 1 && q.status != RESOLVED ? -1
				: step == 1 && (evaluation < 1 || evaluation > 3) ? -1 : opinion.length() > OPINION_MAX ? -1010 : 0;
		if (result == 0 && step == 0)
			q.status = RESOLVED;
		else if (result == 0) {
			q.status = EVALUATED;
			q.evaluation = evaluation;
			q.opinion = opinion;
		}
		DataOutputStream o = r.reply(0xE230);
		o.writeShort(result);
		o.writeByte(step == 0 ? 3 : 4);
		if (result != 0)
			return;
		o.writeByte(1);
		o.writeLong(q.id);
		o.writeUTF(q.title);
		o.writeByte(q.status);
		o.writeByte(1);
		o.writeLong(q.times.get(q.times.size() - 1));
	}

	/** Empty → 0xE230 (RespCSList): the role's questions, through questions(). */
	static void serviceList(Req r) throws IOException {
		Role role = r.role();
		if (role != null)
			questions(box(role), 0, r.reply());
	}

	/** short result, byte type 0; on result 0 byte n × (long id, UTF subject, byte state, byte 1 read, long time of the last line). */
	static void questions(Box b, int result, DataOutputStream o) throws IOException {
		o.writeShort(result);
		o.writeByte(0);
		if (result != 0)
			return;
		o.writeByte(b.questions.size());
		for (Question q : b.questions) {
			o.writeLong(q.id);
			o.writeUTF(q.title);
			o.writeByte(q.status);
			o.writeByte(1);
			o.writeLong(q.times.get(q.times.size() - 1));
		}
	}

	/** Question kinds and their usual questions (RespCSFAQList); the last kind and each kind's last line are for the player's own words. */
	static final String[][] FAQ = { { "充值问题", "充值后黄金未到账", "其他充值问题" }, { "账号问题", "无法登录游戏", "其他账号问题" },
			{ "游戏问题", "建筑无法升级", "其他游戏问题" }, { "其他问题" } };
	/** Open questions a role may have, and the length of a line (the client's input limits). */
	static final int QUESTIONS_OPEN = 5, QUESTION_MAX = 100;

	/** Empty → 0xE236 (RespCSFAQList): byte n kinds × (UTF kind, byte n × UTF question). */
	static void faq(Req r) throws IOException {
		if (r.role() == null)
			return;
		DataOutputStream o = r.reply(0xE236);
		o.writeByte(FAQ.length);
		for (String[] k : FAQ) {
			o.writeUTF(k[0]);
			o.writeByte(k.length - 1);
			for (int i = 1; i < k.length; i++)
				o.writeUTF(k[i]);
		}
	}

	/**
	 * byte 0 (new) or 1 (more), long id, UTF kind, UTF question, UTF text, UTF phone → 0xE230: the questions
	 * (questions()) with the new one or the added line, or result -1002 no such question, -1005 no question,
	 * -1007 no text, -1008 text too long, -2 too many open.
	 */
	static void ask(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		Box b = box(role);
		boolean more = r.in.readByte() == 1;
		long id = r.in.readLong();
		r.in.readUTF();
		String title = r.in.readUTF(), text = r.in.readUTF();
		Question q = null;
		for (Question k : b.questions)
			if (k.id == id)
				q = k;
		long open = b.questions.stream().filter(k -> k.status < 3).count();
		int result = more && q == null ? -1002 : more && q.status == EVALUATED ? -3 : !more && title.isEmpty() ? -1005 : text.isEmpty() ? -1007
				: text.length() > QUESTION_MAX ? -1008 : !more && open >= QUESTIONS_OPEN ? -2 : 0;
		if (result == 0) {
			if (!more) {
				q = new Question(r.area.state.nextId(), title);
				b.questions.add(0, q);
			}
			q.lines.add(text);
			q.times.add(System.currentTimeMillis());
			q.status = 0;
		}
		questions(b, result, r.reply(0xE230));
	}

	/**
	 * long id → 0xE232 (RespCSMsgDetail): short 0, long id, byte state, UTF subject, long time, long 0 (no wait),
	 * short n lines × (byte 0 the player's, byte 0, UTF name, UTF text, long time); short -2 for no such question.
	 */
	static void question(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		DataOutputStream o = r.reply();
		for (Question q : box(role).questions)
			if (q.id == id) {
				o.writeShort(0);
				o.writeLong(id);
				o.writeByte(q.status);
				o.writeUTF(q.title);
				o.writeLong(q.times.get(q.times.size() - 1));
				o.writeLong(0);
				o.writeShort(q.lines.size());
				for (int i = 0; i < q.lines.size(); i++) {
					o.writeByte(0);
					o.writeByte(0);
					o.writeUTF(role.name);
					o.writeUTF(q.lines.get(i));
					o.writeLong(q.times.get(i));
				}
				return;
			}
		o.writeShort(-2);
	}

	/* ------------------------------ rankings ------------------------------ */

	static final int PAGE = 10;

	/** The roles of the area ordered by a value, highest first (then by name). */
	static List<Role> ranked(Area area, java.util.function.ToLongFunction<Role> value) {
		List<Role> roles = new ArrayList<>();
		for (Role k : area.roles.values())
			if (k.country != null)
				roles.add(k);
		roles.sort(Comparator.comparingLong(value).reversed().thenComparing(k -> k.name));
		return roles;
	}

	/** Role values of the four role tabs: prestige (level), development (building levels), military (generals), cities (fiefs). */
	static long roleValue(Role k, int tab) {
		if (tab == 0)
			return k.level;
		if (tab == 1) {
			long sum = 0;
			if (k.fief != null)
				for (Build b : k.fief.builds)
					sum += b.level;
			return sum;
		}
		if (tab == 2)
			return k.generals.size();
		return k.fief == null ? 0 : 1;
	}

	/** The page of a ranked list: short pages, short page; returns the first index. */
	static int page(int size, int page, DataOutputStream o) throws IOException {
		int pages = Math.max(1, (size + PAGE - 1) / PAGE);
		page = Math.max(1, Math.min(pages, page));
		o.writeShort(pages);
		o.writeShort(page);
		return (page - 1) * PAGE;
	}

	/** byte tab, short page → 0x8170: byte tab, pages, page, byte n, long own value, int own rank, n × (UTF name, long value). */
	static void roleRanks(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		byte tab = r.in.readByte();
		if (tab < 0 || tab > 3)
			return;
		ranks(r, role, tab, r.in.readShort(), k -> roleValue(k, tab), true);
	}

	/** byte type, short page → 0x8177 (internal ranking, by coin income): byte type, pages, page, byte n, long own value, long own rank, n × (UTF, long). */
	static void internalRanks(Req r) throws IOException {
		Role role = r.role();
		if (role != null)
			ranks(r, role, r.in.readByte(), r.in.readShort(), Role::coinAdd, false);
	}

	/** byte type, short page → 0x8178 (hurdles, by guide step reached): as 0x8177. */
	static void hurdleRanks(Req r) throws IOException {
		Role role = r.role();
		if (role != null)
			ranks(r, role, r.in.readByte(), r.in.readShort(), k -> k.guideStep, false);
	}

	static void ranks(Req r, Role role, byte tab, int page, java.util.function.ToLongFunction<Role> value, boolean intRank) throws IOException {
		List<Role> roles = ranked(r.area, value);
		DataOutputStream o = r.reply();
		o.writeByte(tab);
		int from = page(roles.size(), page, o);
		int n = !intRank && tab != 0 ? 0 : Math.min(PAGE, roles.size() - from);
		o.writeByte(n);
		if (!intRank && tab != 0)
			return;
		o.writeLong(value.applyAsLong(role));
		if (intRank)
			o.writeInt(roles.indexOf(role) + 1);
		else
			o.writeLong(roles.indexOf(role) + 1);
		for (int i = from; i < from + n; i++) {
			o.writeUTF(roles.get(i).name);
			o.writeLong(value.applyAsLong(roles.get(i)));
		}
	}

	/** byte type (0 strength, 1 battle), short page → 0x8172: byte type, pages, page, byte n × general of the area's roles. */
	static void generalRanks(Req r) throws IOException {
		if (r.role() == null)
			return;
		byte type = r.in.readByte();
		int page = r.in.readShort();
		if (type != 0 && type != 1)
			return;
		List<General> all = new ArrayList<>();
		for (Role k : r.area.roles.values())
			all.addAll(k.generals);
		all.sort(Comparator.comparingInt((General g) -> g.force + g.mind + g.lead).reversed());
		DataOutputStream o = r.reply();
		o.writeByte(type);
		int from = page(all.size(), page, o);
		int n = Math.min(PAGE, all.size() - from);
		o.writeByte(n);
		for (General g : all.subList(from, from + n)) {
			o.writeLong(g.id);
			o.writeUTF(g.name);
			o.writeShort(0); // title
			o.writeByte(g.level);
			o.writeShort(g.head);
			o.writeByte(g.prof);
			o.writeBoolean(false);
			if (type == 1) {
				o.writeShort(0); // wins, win rate
				o.writeByte(0);
			}
			o.writeShort(g.force);
			o.writeShort(g.mind);
			o.writeShort(g.lead);
			o.writeShort(0); // aptitude, growth
			o.writeShort(0);
		}
	}

	/**
	 * byte type (0 cities, 1 level, 2 members, 3 wins), short page → 0x8174: byte type, pages, page, byte n, int own
	 * country's rank, n × (long id, UTF name, UTF flag, then byte type + short cities | short level | int members |
	 * int wins + byte rate).
	 */
	static void countryRanks(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		byte type = r.in.readByte();
		int page = r.in.readShort();
		if (type < 0 || type > 3)
			return;
		List<Country> all = new ArrayList<>(r.area.countries);
		if (type == 0)
			all.sort(Comparator.comparingInt((Country c) -> c.cities.size()).reversed());
		else if (type == 2)
			all.sort(Comparator.comparingInt((Country c) -> c.members(r.area)).reversed());
		DataOutputStream o = r.reply();
		o.writeByte(type);
		int from = page(all.size(), page, o);
		int n = Math.min(PAGE, all.size() - from);
		o.writeByte(n);
		o.writeInt(all.indexOf(role.country) + 1);
		for (Country c : all.subList(from, from + n)) {
			o.writeLong(c.id);
			o.writeUTF(c.name);
			o.writeUTF(c.name);
			if (type == 0) {
				o.writeByte(0);
				o.writeShort(c.cities.size());
			} else if (type == 1)
				o.writeShort(1);
			else if (type == 2)
				o.writeInt(c.members(r.area));
			else {
				o.writeInt(0);
				o.writeByte(0);
			}
		}
	}

	/** byte type (0 world, 1 own country), short page → 0x8176: byte type, pages, page, byte 0: the stand-in keeps no corps. */
	static void corpsRanks(Req r) throws IOException {
		if (r.role() == null)
			return;
		byte type = r.in.readByte();
		int page = r.in.readShort();
		DataOutputStream o = r.reply();
		o.writeByte(type);
		page(0, page, o);
		o.writeByte(0);
	}

	/* ------------------------------ ban-you, share ------------------------------ */

	/** Ban-you entries of scriptBanyou.sc: upgrade buildings, recruit generals, copies, tasks. */
	static final short UPGRADE = 1, RECRUIT = 2, COPY = 3, TASK = 4;

	/**
	 * Empty → 0x8022 (BanYouManage.respBanyou): UTF talk, byte n × short entry (what the role can do next), byte 0
	 * activities, byte 0 growth notes.
	 */
	static void banyou(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		List<Short> todo = todo(role);
		DataOutputStream o = r.reply();
		o.writeUTF(role.name + "，今天可以做这些事：");
		o.writeByte(todo.size());
		for (short s : todo)
			o.writeShort(s);
		o.writeByte(0);
		o.writeByte(0);
	}

	/** What the role can do next, as the ban-you list offers it. */
	static List<Short> todo(Role role) {
		List<Short> todo = new ArrayList<>();
		if (role.buildLevel(Role.HALL) < 10)
			todo.add(UPGRADE);
		if (role.generals.isEmpty())
			todo.add(RECRUIT);
		todo.add(COPY);
		todo.add(TASK);
		return todo;
	}

	/**
	 * short entry → 0x8023, empty (BanYouManage.respActivityBanyou reads nothing; the entry's page is the client's own):
	 * an entry the list offers the role; another one fails.
	 */
	static void banyouEntry(Req r) throws IOException {
		Role role = r.role();
		if (role != null && todo(role).contains(r.in.readShort()))
			r.reply();
	}

	static final Map<Role, Integer> SHARES = new HashMap<>();

	/** UTF "", byte type → 0xE272: byte 0 (the share is counted for the role). */
	static void share(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		r.in.readUTF();
		r.in.readByte();
		SHARES.merge(role, 1, Integer::sum);
		r.reply().writeByte(0);
	}
}
