// Stand-in for the platform's extra HTTP connection: blocking GET/POST; queued requests are not sent.
package scriptAPI;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ExtHttpConn {
	public static String extHttpGet(String url, byte[] data) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(5000);
			c.setReadTimeout(10000);
			if (data != null) {
				c.setDoOutput(true);
				try (OutputStream out = c.getOutputStream()) {
					out.write(data);
				}
			}
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), "UTF-8");
			}
		} catch (Exception e) {
			return "";
		}
	}

	public static void extHttpRequest(String url, byte[] data, byte type, String param, String tip) {
	}
}
