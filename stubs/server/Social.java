// Social screens of the server stand-in (server.GameServer): friends (0x1800, 0x1122), a role's info (0x1120), chat settings and lines
// (0x6287, 0x1112; the keep-alive 0x3110 carries the lines and the new mail through chat() and mail()), mail
// (0x1114, 0x1116, 0x1118, 0x111A), customer service (0x6230..0x6235), rankings (0x1170..0x1178), ban-you (0x1022, 0x1023) and
// share (0x6272). Each reply is written in the order the client's handler reads it.
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class Social {
	/** Social list types of data/Social (0 friend, 1 stranger, 5 black list) and the size of a list. */
	static final int ENEMY = 2, CLAN = 3, BROTHER = 4, FOCUS = 6, LIST_MAX = 100;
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

		Question(long id, String title) {
			this.id = id;
			this.title = title;
		}
	}

	/** What the stand-in keeps per role: relations, mail boxes, questions, the last chat line handed on, chat filter. */
	static final class Box {
		final List<List<Role>> relations = new ArrayList<>();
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
		h.put(0x1122, Social::relation);
		h.put(0x1120, Social::roleInfo);
		h.put(0x6287, Social::chatSet);
		h.put(0x1112, Social::sendLine);
		h.put(0x1114, Social::readMail);
		h.put(0x1116, Social::mailCtrl);
		h.put(0x1118, Social::sendMail);
		h.put(0x111A, Social::outbox);
		h.put(0x6289, Social::mailSet);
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

	/** byte type, then the list: roles (short n × long id, UTF name, short head, byte sex, byte level, UTF flag); none for clan. */
	static void list(Area area, Role role, int type, DataOutputStream o) throws IOException {
		o.writeByte(type);
		if (type == CLAN) {
			o.writeByte(2); // no master, no disciples, no requests
			o.writeShort(0);
			o.writeShort(0);
			return;
		}
		List<Role> list = type <= FOCUS ? box(role).relations.get(type) : List.of();
		o.writeShort(list.size());
		for (Role k : list) {
			o.writeLong(k.id);
			o.writeUTF(k.name);
			o.writeShort(k.head);
			o.writeByte(k.sex);
			o.writeByte(k.level);
			o.writeUTF(k.country == null ? "" : k.country.name);
			if (type == ENEMY)
				o.writeInt(0);
			else if (type == FOCUS)
				o.writeUTF("");
		}
		if (type == BROTHER)
			o.writeShort(0); // brother requests
		else if (type == FOCUS)
			o.writeShort(0); // warned roles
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

	/** The keep-alive's mail part: the received mail not yet handed on in this game session, newest first. */
	static void mail(Req r, Role role, DataOutputStream o) throws IOException {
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
		long recharged = 0;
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
		int result = more && q == null ? -1002 : !more && title.isEmpty() ? -1005 : text.isEmpty() ? -1007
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
