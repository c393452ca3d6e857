/*
 * Reads the page query string, splits it into name=value entries and keeps the values of the known
 * gb-prefixed keys; unknown names are ignored, and for a repeated name the last value wins. Both
 * entry points log the values with the session masked and pass them through veritfy.
 * loadProperties then only sets the passport URL and the channel number. initAndLogin also builds
 * an automatic partition from the server fields and requests login base info. Either parser
 * overwrites the static gbChargeUrl when that key is present, and getChargeUrl returns it.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;
import scriptAPI.extAPI.FlashNormalAPI;

import valneRen.GameDef;
import valneRen.conn.PassportConn;
import valneRen.data.SentenceExtraction;
import valneRen.game.LoginNew;
import valneRen.game.Properties;
import valneRen.game.UtilAPI;

public class ComLoginImediately {
	public static String gbChargeUrl = "";
	public static String key = "YOUR_SIGN_KEY";

	public static String getChargeUrl() {
		return gbChargeUrl;
	}

	// 参数校验未启用，始终通过
	public static boolean veritfy(String session, String userId,
			String serverId, String serverName, String serverUrl, String resUrl,
			String serverVer, String lowestVer, String serverStatus,
			String channel, String passsport, String chargeUrl, String sign) {
		return true;
	}

	// 读取页面参数，设置通行证地址和渠道号
	public static void loadProperties() {
		String querySring = FlashNormalAPI.getQuerySring();
		// A missing or empty query string leaves every earlier setting untouched, gbChargeUrl
		// included.
		if (querySring == null || querySring.equals(""))
			return;

		String session = "", userId = "", serverId = "", serverName = "", serverUrl = "", resUrl = "", serverVer = "", lowestVer = "", serverStatus = "", channel = "";
		String passsport = "", sign = "";

		// Entries are separated by the literal text "Y,Y".
		String[] paramArr = ExtAPI.split(querySring, "Y,Y");
		for (int i = 0; i < paramArr.length; i++) {
			// The split is at the first "=", so a value may itself contain "=": "gbSign=ab=c"
			// gives the name gbSign and the value "ab=c". Entries with no "=" are skipped.
			int equalIdx = paramArr[i].indexOf("=");
			if (equalIdx < 0)
				continue;
			String name = paramArr[i].substring(0, equalIdx);
			String value = paramArr[i].substring(equalIdx + 1);

			if (name.equals("gbSession")) {
				session = value;
			} else if (name.equals("gbUserId")) {
				userId = value;
			} else if (name.equals("gbServerId")) {
				serverId = value;
			} else if (name.equals("gbServerName")) {
				serverName = value;
			} else if (name.equals("gbServerUrl")) {
				serverUrl = value;
			} else if (name.equals("gbResUrl")) {
				resUrl = value;
			} else if (name.equals("gbServerVer")) {
				serverVer = value;
			} else if (name.equals("gbLowestVer")) {
				lowestVer = value;
			} else if (name.equals("gbServerStatus")) {
				serverStatus = value;
			} else if (name.equals("gbChannel")) {
				channel = value;
			} else if (name.equals("gbPassportUrl")) {
				passsport = value;
			} else if (name.equals("gbChargeUrl")) {
				gbChargeUrl = value;
			} else if (name.equals("gbSign")) {
				sign = value;
			}
		}

		BaseUtil.println("flash get param=====>");
		BaseUtil.println("channel=" + channel);
		// Only whether a session is present is logged, never its value.
		BaseUtil.println("session=" + (session.equals("") ? "" : "***"));
		BaseUtil.println("userId=" + userId);
		BaseUtil.println("serverId=" + serverId);
		BaseUtil.println("serverName=" + serverName);
		BaseUtil.println("serverUrl=" + serverUrl);
		BaseUtil.println("resUrl=" + resUrl);
		BaseUtil.println("serverVer=" + serverVer);
		BaseUtil.println("lowestVer=" + lowestVer);
		BaseUtil.println("serverStatus=" + serverStatus);
		BaseUtil.println("passsport=" + passsport);

		if (veritfy(session, userId, serverId, serverName, serverUrl, resUrl,
				serverVer, lowestVer, serverStatus, channel, passsport,
				gbChargeUrl, sign)) {
			// A trailing slash is added when missing, so "pp" becomes "pp/", and an absent
			// passport parameter becomes "/".
			if (!passsport.endsWith("/")) {
				passsport += "/";
			}
			// The single parsed URL becomes the whole passport URL list.
			String[] passportUrls = { passsport };
			GameDef.setPassportUrls(passportUrls);
			Properties.setPassportUrl(passsport);
			Properties.setChannelNum(channel);
		}
	}

	// 自动登入
	public static void initAndLogin() {
		// Unlike loadProperties, this stores the passport URL as given: no trailing slash is added
		// and Properties.setPassportUrl is not called.
		String querySring = FlashNormalAPI.getQuerySring();
		String session = "", userId = "", serverId = "", serverName = "", serverUrl = "", resUrl = "", serverVer = "", lowestVer = "", serverStatus = "", channel = "";
		String passsport = "", sign = "";

		String[] paramArr = ExtAPI.split(querySring, "Y,Y");
		for (int i = 0; i < paramArr.length; i++) {
			int equalIdx = paramArr[i].indexOf("=");
			if (equalIdx < 0)
				continue;
			String name = paramArr[i].substring(0, equalIdx);
			String value = paramArr[i].substring(equalIdx + 1);

			if (name.equals("gbSession")) {
				session = value;
			} else if (name.equals("gbUserId")) {
				userId = value;
			} else if (name.equals("gbServerId")) {
				serverId = value;
			} else if (name.equals("gbServerName")) {
				serverName = value;
			} else if (name.equals("gbServerUrl")) {
				serverUrl = value;
			} else if (name.equals("gbResUrl")) {
				resUrl = value;
			} else if (name.equals("gbServerVer")) {
				serverVer = value;
			} else if (name.equals("gbLowestVer")) {
				lowestVer = value;
			} else if (name.equals("gbServerStatus")) {
				serverStatus = value;
			} else if (name.equals("gbChannel")) {
				channel = value;
			} else if (name.equals("gbPassportUrl")) {
				passsport = value;
			} else if (name.equals("gbChargeUrl")) {
				gbChargeUrl = value;
			} else if (name.equals("gbSign")) {
				sign = value;
			}
		}

		BaseUtil.println("flash get param=====>");
		BaseUtil.println("channel=" + channel);
		BaseUtil.println("session=" + (session.equals("") ? "" : "***"));
		BaseUtil.println("userId=" + userId);
		BaseUtil.println("serverId=" + serverId);
		BaseUtil.println("serverName=" + serverName);
		BaseUtil.println("serverUrl=" + serverUrl);
		BaseUtil.println("resUrl=" + resUrl);
		BaseUtil.println("serverVer=" + serverVer);
		BaseUtil.println("lowestVer=" + lowestVer);
		BaseUtil.println("serverStatus=" + serverStatus);
		BaseUtil.println("passsport=" + passsport);

		if (veritfy(session, userId, serverId, serverName, serverUrl, resUrl,
				serverVer, lowestVer, serverStatus, channel, passsport,
				gbChargeUrl, sign)) {
			String[] passportUrls = { passsport };
			GameDef.setPassportUrls(passportUrls);
			Properties.setChannelNum(channel);

			// The first part of resUrl becomes the offset URL and the rest become the dual URLs,
			// so "aYbYc" gives "a" and ["b", "c"]. A single part falls back to the channel's
			// /game/<channel>/res/ and /other/ paths.
			String[] resUrlArr = ExtAPI.split(resUrl, "Y");
			String offsetUrl = resUrlArr[0];
			String[] dualUrlArr = null;
			String channelName = GameDef.getChannel();

			String channelPath = "/game/" + channelName;

			if (resUrlArr.length > 1) {
				dualUrlArr = new String[resUrlArr.length - 1];
				for (int i = 0; i < resUrlArr.length - 1; i++) {
					dualUrlArr[i] = resUrlArr[i + 1];
				}
			} else {
				dualUrlArr = new String[] { channelPath + "/res/",
						channelPath + "/other/" };
			}

			// A non-numeric server version becomes 0, and a non-numeric server status keeps its
			// default of 4.
			int version = 0;
			if (BaseUtil.isDigital(serverVer))
				version = BaseUtil.intValue(serverVer);

			int status = 4;
			if (BaseUtil.isDigital(serverStatus))
				status = BaseUtil.intValue(serverStatus);
			// serverId fills both of the first two arguments; the "" + concatenations turn each
			// value into a String.
			LoginNew.setAutoPartition("" + serverId, "" + serverId, ""
					+ serverName, 0, 0, 0, version, 0, "" + serverUrl,
					offsetUrl, dualUrlArr, status, null);

			// The base-info request uses the current passport uid and session together with the
			// channel number stored above, so it must come after setChannelNum.
			LoginNew.isCheckAcc = false;
			LoginNew.setReqBaseInfoExport((byte) 0);
			LoginNew.reqLoginBaseinfo(PassportConn.getCurPassportUId(),
					PassportConn.getCurPassportSessionId(),
					Properties.getChannelNum());
			UtilAPI.initComConnectTip(SentenceExtraction
					.getSentenceByTitle(1468, "di_联网角色信息",
							null));
		}
	}
}
