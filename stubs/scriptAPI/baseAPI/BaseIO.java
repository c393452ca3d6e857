// Stand-in for the engine's I/O API (scriptAPI.baseAPI.BaseIO): named data streams, classpath files,
// record stores kept as files in one folder (system property rms.dir, default "rms"), and HTTP in the background.
package scriptAPI.baseAPI;

import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class BaseIO {
	static final Map<String, DataInputStream> dis = new HashMap<>();
	static final Map<String, ByteArrayOutputStream> dos = new HashMap<>();
	static final Map<String, TreeMap<Integer, byte[]>> rms = new HashMap<>();
	static final Map<String, Object> httpPending = new ConcurrentHashMap<>();
	static final Map<String, byte[]> httpReplies = new ConcurrentHashMap<>();
	static int httpConnStyle = 1;

	// ---- input streams ----
	public static void openDis(String path, String name) {
		byte[] data = new byte[0];
		try (InputStream in = BaseIO.class.getResourceAsStream(path)) {
			if (in != null)
				data = in.readAllBytes();
			else
				System.out.println("BaseIO: no file " + path);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		openDis(data, name);
	}

	public static void openDis(byte[] data, String name) {
		dis.put(name, new DataInputStream(new ByteArrayInputStream(data == null ? new byte[0] : data)));
	}

	public static void closeDis(String name) {
		dis.remove(name);
	}

	public static boolean isLocalExit(String path) {
		return BaseIO.class.getResource(path) != null;
	}

	interface Read<T> {
		T from(DataInputStream in) throws IOException;
	}

	static <T> T read(String name, Read<T> r) {
		DataInputStream in = dis.get(name);
		if (in == null)
			throw new IllegalStateException("no input stream " + name);
		try {
			return r.from(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static byte readByte(String name) {
		return read(name, DataInputStream::readByte);
	}

	public static boolean readBoolean(String name) {
		return read(name, DataInputStream::readBoolean);
	}

	public static short readShort(String name) {
		return read(name, DataInputStream::readShort);
	}

	public static int readInt(String name) {
		return read(name, DataInputStream::readInt);
	}

	public static long readLong(String name) {
		return read(name, DataInputStream::readLong);
	}

	public static String readUTF(String name) {
		return read(name, in -> in.readUTF());
	}

	public static void readByteArray(String name, byte[] b) {
		read(name, in -> {
			in.readFully(b);
			return b;
		});
	}

	/** The rest of the stream. */
	public static byte[] dis2ByteArray(String name) {
		return read(name, DataInputStream::readAllBytes);
	}

	// ---- output streams ----
	public static void openDos(String name) {
		dos.put(name, new ByteArrayOutputStream());
	}

	public static void closeDos(String name) {
		dos.remove(name);
	}

	public static byte[] dos2DataArray(String name) {
		ByteArrayOutputStream s = dos.get(name);
		return s == null ? new byte[0] : s.toByteArray();
	}

	interface Write {
		void to(DataOutputStream out) throws IOException;
	}

	static void write(String name, Write w) {
		try {
			w.to(new DataOutputStream(dos.computeIfAbsent(name, k -> new ByteArrayOutputStream())));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void writeByte(String name, int v) {
		write(name, o -> o.writeByte(v));
	}

	public static void writeBoolean(String name, boolean v) {
		write(name, o -> o.writeBoolean(v));
	}

	public static void writeShort(String name, int v) {
		write(name, o -> o.writeShort(v));
	}

	public static void writeInt(String name, int v) {
		write(name, o -> o.writeInt(v));
	}

	public static void writeLong(String name, long v) {
		write(name, o -> o.writeLong(v));
	}

	public static void writeUTF(String name, String v) {
		write(name, o -> o.writeUTF(v));
	}

	public static void writeByteArray(String name, byte[] b) {
		write(name, o -> o.write(b));
	}

	// ---- record stores: one file per store, records numbered from 1 ----
	static File rmsFile(String name) {
		return new File(System.getProperty("rms.dir", "rms"), URLEncoder.encode(name, StandardCharsets.UTF_8) + ".rms");
	}

	static TreeMap<Integer, byte[]> store(String name, boolean create) {
		TreeMap<Integer, byte[]> s = rms.get(name);
		if (s != null)
			return s;
		File f = rmsFile(name);
		if (!f.exists() && !create)
			return null;
		s = new TreeMap<>();
		if (f.exists()) {
			try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
				for (int n = in.readInt(); n > 0; n--) {
					int id = in.readInt();
					byte[] b = new byte[in.readInt()];
					in.readFully(b);
					s.put(id, b);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		rms.put(name, s);
		if (!f.exists())
			save(name, s);
		return s;
	}

	static void save(String name, TreeMap<Integer, byte[]> s) {
		File f = rmsFile(name);
		f.getParentFile().mkdirs();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
			out.writeInt(s.size());
			for (Map.Entry<Integer, byte[]> e : s.entrySet()) {
				out.writeInt(e.getKey());
				out.writeInt(e.getValue().length);
				out.write(e.getValue());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void openRms(String name) {
		store(name, true);
	}

	public static void closeRms(String name) {
	}

	public static boolean isRmsExist(String name) {
		return rms.containsKey(name) || rmsFile(name).exists();
	}

	public static void deleteRms(String name) {
		rms.remove(name);
		rmsFile(name).delete();
	}

	public static boolean isRecordExist(String name, int id) {
		TreeMap<Integer, byte[]> s = store(name, false);
		return s != null && s.containsKey(id);
	}

	public static byte[] getRecord(String name, int id) {
		TreeMap<Integer, byte[]> s = store(name, false);
		byte[] b = s == null ? null : s.get(id);
		return b == null ? null : b.clone();
	}

	public static void setRecord(String name, int id, byte[] data) {
		TreeMap<Integer, byte[]> s = store(name, true);
		s.put(id, data == null ? new byte[0] : data.clone());
		save(name, s);
	}

	// ---- HTTP: each request runs in its own thread; the reply waits under the connection's name ----
	public static void openHttp(String name, String url, byte[] data, String configUrl) {
		Object token = new Object();
		httpPending.put(name, token);
		httpReplies.remove(name);
		Thread t = new Thread(() -> {
			byte[] reply = send(url, data);
			if (httpPending.remove(name, token) && reply != null)
				httpReplies.put(name, reply);
		}, "http-" + name);
		t.setDaemon(true);
		t.start();
	}

	static byte[] send(String url, byte[] data) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(30000);
			c.setReadTimeout(30000);
			if (data != null && data.length > 0) {
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/octet-stream");
				try (OutputStream o = c.getOutputStream()) {
					o.write(data);
				}
			}
			int code = c.getResponseCode();
			if (code < 200 || code >= 300) {
				System.out.println("BaseIO: HTTP " + code + " " + url);
				return null;
			}
			try (InputStream i = c.getInputStream()) {
				return i.readAllBytes();
			}
		} catch (IOException e) {
			System.out.println("BaseIO: " + e + " " + url);
			return null;
		}
	}

	public static boolean checkRespData(String name) {
		return httpReplies.containsKey(name);
	}

	public static byte[] pollRespData(String name) {
		return httpReplies.remove(name);
	}

	public static void closeHttp(String name) {
		httpPending.remove(name);
		httpReplies.remove(name);
	}

	/** Checks the connection style; here the connection is always direct (1). */
	public static int httpConfig(String url) {
		httpConnStyle = 1;
		return 1;
	}

	public static int getHttpConnStyle() {
		return httpConnStyle;
	}

	public static void setHttpConnStyle(int style) {
		httpConnStyle = style;
	}
}
