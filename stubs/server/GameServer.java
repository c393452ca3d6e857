// Stand-in for the game's servers: the passport server (conn/PassportConn: GET, plain-text replies), the
// resource server (resource/list.action) and the game server (conn/HttpConn: POST of PacketBuffer.getSendData(),
// binary replies read by HttpConn.run and routed by PacketExe), all on one port of 127.0.0.1.
// Start: java -cp target/classes server.GameServer [port]  (or -Dserver.port=N; default 18080).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
	static final String GAME_PATH = "/kingWapServer/HttpClient";
	/** PacketExe shows "操作失败" for this packet type; it answers every request not served yet. */
	static final short FAILED = -6;
	static HttpServer http;
	static State state;
	/** Request id to reply id where conn/PacketType names both (REQ_X, RESP_X) and the reply is not the rule's. */
	static final Map<Integer, Integer> REPLY_IDS = new HashMap<>();

	static {
		for (Field f : valneRen.conn.PacketType.class.getFields())
			try {
				if (f.getName().startsWith("REQ_"))
					REPLY_IDS.put(f.getShort(null) & 0xffff,
							valneRen.conn.PacketType.class.getField("RESP_" + f.getName().substring(4)).getShort(null) & 0xffff);
			} catch (NoSuchFieldException | IllegalAccessException e) {
				// a request without a named reply keeps the rule
			}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 18080);
		System.out.println("server stand-in on http://127.0.0.1:" + start(port) + "/");
	}

	/** Starts on 127.0.0.1 with a fresh state (port 0: any free port); returns the bound port. */
	public static synchronized int start(int port) throws IOException {
		stop();
		state = new State();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", GameServer::handle);
		http.start();
		return http.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (http != null)
			http.stop(0);
		http = null;
	}

	static void handle(HttpExchange ex) throws IOException {
		byte[] reply;
		try {
			String path = ex.getRequestURI().getPath();
			synchronized (GameServer.class) {
				if (path.endsWith(GAME_PATH)) {
					String area = path.substring(1, path.length() - GAME_PATH.length());
					reply = game(state.area(area), ex.getRequestBody().readAllBytes());
				} else {
					reply = Passport.answer(path.substring(1), ex.getRequestURI().getRawQuery(), base(ex)).getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = "-1".getBytes(StandardCharsets.UTF_8);
		}
		ex.sendResponseHeaders(200, reply.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(reply);
		}
	}

	/** The address the client used for this server, e.g. "http://127.0.0.1:18080". */
	static String base(HttpExchange ex) {
		String host = ex.getRequestHeaders().getFirst("Host");
		return "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort());
	}

	/**
	 * One request frame as PacketBuffer.getSendData writes it: UTF header, long time, byte count; per packet:
	 * long session, long unique, short length, short type, UTF md5, the body. The reply is one group in the
	 * frame HttpConn.run reads: byte groups, byte count; per packet: long session, long unique, boolean
	 * encrypted, int size, short type, boolean continued, the body. Status packets (no body) go last.
	 */
	static byte[] game(State.Area area, byte[] frame) {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
			in.readUTF();
			in.readLong();
			int n = in.readByte();
			List<Req> done = new ArrayList<>();
			for (int i = 0; i < n; i++) {
				long session = in.readLong();
				long unique = in.readLong();
				byte[] body = new byte[in.readShort() & 0xffff];
				short type = in.readShort();
				in.readUTF();
				in.readFully(body);
				Req r = new Req(area, session, unique, type, body);
				Game.Handler h = Game.HANDLERS.get(type & 0xffff);
				try {
					Generals.leaveDue();
					if (h != null)
						h.answer(r);
				} catch (IOException | RuntimeException e) {
					e.printStackTrace();
					r.out.clear();
				}
				if (r.out.isEmpty()) {
					if (h == null)
						System.out.println("server stand-in: request 0x" + Integer.toHexString(type & 0xffff) + " not served");
					r.packet(FAILED);
				}
				done.add(r);
			}
			List<Packet> out = new ArrayList<>();
			for (int status = 0; status < 2; status++)
				for (Req r : done)
					for (Packet p : r.out)
						if ((p.type < 0 && p.type >= -7) == (status == 1))
							out.add(p);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream o = new DataOutputStream(bytes);
			o.writeByte(1);
			o.writeByte(out.size());
			for (Packet p : out) {
				o.writeLong(p.session);
				o.writeLong(p.unique);
				o.writeBoolean(false);
				o.writeInt(p.body.size());
				o.writeShort(p.type);
				o.writeBoolean(false);
				p.body.writeTo(o);
			}
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static final class Packet {
		final short type;
		final long session, unique;
		final ByteArrayOutputStream body = new ByteArrayOutputStream();

		Packet(short type, long session, long unique) {
			this.type = type;
			this.session = session;
			this.unique = unique;
		}
	}

	/** One game request: its body to read, its area and session, and the reply packets written for it. */
	static final class Req {
		final State.Area area;
		final long session, unique;
		final short type;
		final DataInputStream in;
		final List<Packet> out = new ArrayList<>();

		Req(State.Area area, long session, long unique, short type, byte[] body) {
			this.area = area;
			this.session = session;
			this.unique = unique;
			this.type = type;
			this.in = new DataInputStream(new ByteArrayInputStream(body));
		}

		/** The reply id of this request: the one PacketType names, else +0x8000 for 0x6xxx and +0x7000 for the rest. */
		DataOutputStream reply() {
			Integer id = REPLY_IDS.get(type & 0xffff);
			return reply(id != null ? id : (type & 0xf000) == 0x6000 ? type + 0x8000 : type + 0x7000);
		}

		DataOutputStream reply(int replyType) {
			return new DataOutputStream(packet((short) replyType).body);
		}

		Packet packet(short replyType) {
			Packet p = new Packet(replyType, session, unique);
			out.add(p);
			return p;
		}

		State.Role role() {
			State.Account a = area.sessions.get(session);
			return a == null ? null : area.roles.get(a);
		}
	}
}
