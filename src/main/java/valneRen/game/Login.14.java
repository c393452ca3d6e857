package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.GameDef;
import valneRen.conn.PassportConn;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;

/**
 * Handles the passport login, registration and server-list responses, and keeps the parsed server
 * tables in parallel arrays indexed by [type slot][server].
 */
public class Login {


	/**
	 * Set when the login response reports no bound phone, so the bind prompt can be told apart
	 * from other big tips.
	 */
	static boolean isBingTip = false;// 绑定提示

	public static String registAcc;
	public static String registPwd;
	static String[] targetTypeID;
	static String[] targetTypeName;
	static byte[] targetTypeStat;
	static String[][] targetId;
	static String[][] targetKey;
	static String[][] targetName;
	static String[][] targetURL;
	static byte[][] targetStatus;
	static int[][] miniClientVersion;
	static int[][] lastClientVersion;
	static String[][] clientUpdateURL;
	static byte[][] clientType;
	static String[][] resourceURL;
	static String[][][] resPaths;
	static int[][] serverVersion;

	/**
	 * A result starting with "-" is a failure. A backtick-separated message after the code wins
	 * over the fixed texts for -1, -8 and -9.
	 */
	public static void reqRegistResult(String result) {

		if (result.startsWith("-")) {
			String[] aStr = ExtAPI.split(result, "`");
			int count = aStr == null ? 0 : aStr.length;
			if (count >= 2) {
				String TipStr = aStr[1];
				BaseUtil.println(TipStr);
				UtilAPI.initComTip(TipStr);
			} else if (result.startsWith("-1")) {
				BaseUtil.println("注册失败，用户名已存在。");
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1490, "di_提示注名在", null));
			} else if (result.startsWith("-8")) {
				BaseUtil.println("注册失败，注册已关闭。");
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1521, "di_提示注册关闭", null));
			} else if (result.startsWith("-9")) {
				BaseUtil.println("注册失败，其它错误。");
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1522, "di_提示注败它错", null));
			}
		} else {
			BaseUtil.println("注册成功");

			// Success format is session`account[`password]. Without a third field, the password
			// typed into registInput[1] is shown instead.
			String[] aStr = ExtAPI.split(result, "`");
			PassportConn.setCurPassportSessionId(aStr[0]);
			registAcc = aStr[1];
			if (aStr.length >= 3) {
				registPwd = aStr[2];
			} else {
				registPwd = registInput[1];
			}

			initRegistSUC(SentenceExtraction.getSentenceByTitle(1447, "di_注册成功", null) + "\n" + SentenceExtraction.getSentenceByTitle(1366, "di_账号", null) + ":" + registAcc + "\n"
					+ SentenceExtraction.getSentenceByTitle(1367, "di_密码", null) + ":" + registPwd);

			UtilAPI.setIsTip(false);
		}
	}

	public static void destroyPassportInfo() {

		targetId = null;
		targetName = null;
		targetURL = null;
		targetStatus = null;
		miniClientVersion = null;
		clientUpdateURL = null;
		clientType = null;
		resourceURL = null;
		resPaths = null;
		serverVersion = null;
	}

	/** 玩家通行证登录密码相关. */
	public static void reqPassportLogin(String passport, String pssword, String channelId) {

		String tekBCI = "cType=" + GameDef.getClientType() + "&cVersion=" + GameDef.getVersion();

		PassportConn.addSendInfo(0, getAccountLoginInfo(channelId, passport, pssword, GameDef.getChannel(), GameDef.GetGameKey(), tekBCI, GameDef.GetGameKey(),
				"1,2,3,5,11,12,13,14,15,16,17,18,19,20,21,31,32,33,34,41,91"));
	}

	/**
	 * Sends the same area-list request as a normal login, but with device ids in place of
	 * credentials.
	 */
	public static void reqDemoTryPassportLogin() {
		String _tekBCI = "cType=" + GameDef.getClientType() + "&cVersion=" + GameDef.getVersion();
		String channelGetURL = "common/area/list.action?" + "channelId=" + GameDef.getChannel() + "&imei=" + BaseExt.getIMEI() + "&macId=" + BaseExt.getMacId() + "&source=" + GameDef.GetGameKey()
				+ (_tekBCI == null ? "" : (_tekBCI.startsWith("&") ? _tekBCI : ("&" + _tekBCI)));
		_tekBCI = channelGetURL + "&gameKey=" + GameDef.GetGameKey() + "&target=1,2,3,5,11,12,13,14,15,16,17,18,19,20,21,31,32,33,34,41,91";
		PassportConn.addSendInfo(0, _tekBCI);
	}

	/** 登录结果. */
	public static void reqLoginResult(String result) {

		String[] flags = ExtAPI.split(result, "`");
		int flag = BaseUtil.intValue(flags[0]);

		// The leading "-" check keeps non-numeric first fields, which intValue may turn negative
		// or zero, from being treated as failures.
		if (flags[0].startsWith("-") && flag < 0) {

			if (flags.length < 2) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1527, "di_提示登陆失败", null));
			} else {
				UtilAPI.initComTip(flags[1]);
			}
		} else {
			UtilAPI.setIsTip(false);
			flags = ExtAPI.split(result, "\n", false);
			String[] split = ExtAPI.split(flags[0], "`");
			PassportConn.setCurPassportSessionId(split[0]);
			PassportConn.setCurPassportUId(split[1]);

			String bt = split[2];
			// Eleven zeros stand for "no phone bound" and are stored as an empty string.
			if (bt.equals("00000000000")) {
				bt = "";
			}
			Player.setBindingPhoneNum(bt);

			// The bind prompt shows only when no phone is bound and game setting 10 is 0.
			if (bt.equals("") && GameManager.getGameSet(10) == 0) {
				UtilAPI.setIsTip(true);
				isBingTip = true;
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1523, "di_提示未绑定", null), 0);
			}
			// The second-to-last field is a server notice. It is shown only if it is non-empty and
			// there are more than four fields.
			if (!split[split.length - 2].equals("") && split.length > 4) {
				UtilAPI.setIsTip(true);
				UtilAPI.initComBigTip(split[split.length - 2], 1);


			}
			LoginIOS.setIsDemoTry(BaseUtil.intValue(split[split.length - 1]));
			String[] types = new String[0];
			if (!flags[1].equals("")) {
				types = ExtAPI.split(flags[1], "`", false);
			}

			// Slots 0 to 2 are fixed with ids "1", "2" and "3" (recent, recommended, all).
			// Server-sent types follow from slot 3. Example: two sent types give typeCount 5.
			int typeCount = 3;
			String[] typeNames = { "最近", "推荐", "全部" };
			if (types != null) {
				typeCount = types.length + 3;
				targetTypeID = new String[typeCount];
				targetTypeName = new String[typeCount];
				targetTypeStat = new byte[typeCount];

				for (int i = 0; i < typeCount; i++) {
					if (i < 3) {
						targetTypeID[i] = ((i + 1) + "");
						targetTypeName[i] = typeNames[i];

						targetTypeStat[i] = 0;
					} else {
						String[] tmp = ExtAPI.split(types[i - 3], ":");
						targetTypeID[i] = tmp[0];
						targetTypeName[i] = tmp[1];

						// -100 marks a type slot whose server list has not been fetched yet.
						// setSeverListSta overwrites it later.
						targetTypeStat[i] = -100;
					}
				}
			}
			String info = null;

			String[] temp;
            // With the special client attribute set, only server lines containing the text 体验 are
            // kept.
            final boolean _cSpecilAt = (Properties.getClientSpecilAttr() == 1);
            if (_cSpecilAt) {
                int count = 0;
                // The bound flags.length - 3 skips the two header lines and the trailing count
                // line, so servers are flags[2] to flags[length-2].
                for (int i = 0; i < flags.length - 3; i++) {
                    if (flags[i + 2].indexOf("体验") >= 0) {
                        count++;
                    }
                }
                temp = new String[count];
                count = 0;
                for (int i = 0; i < flags.length - 3; i++) {
                    if (flags[i + 2].indexOf("体验") >= 0) {
                        temp[count] = flags[i + 2];
                        count++;
                    }
                }
            } else {
                temp = new String[flags.length - 3];
                for (int i = 0; i < temp.length; i++) {
                    temp[i] = flags[i + 2];
                }
            }

			int count = temp.length;

			String[] typeIDs = new String[count];

			String[] ids = new String[count];
			String[] keys = new String[count];
			String[] list = new String[count];
			String[] url = new String[count];
			String[] res = new String[count];
			int[] form = new int[count];
			int[] version = new int[count];
			int[] version_last = new int[count];
			byte[] type = new byte[count];
			String[] clientURL = new String[count];
			byte[] status = new byte[count];

			int[] counter = new int[typeCount];

			// Each server line holds twelve backtick fields in a fixed order: typeId, id, name,
			// url, res, form, version, type, clientURL, status, lastVersion, key. Reordering the
			// reads breaks every column.
			for (int i = 0; i < count; i++) {
				int j = 0;
                String[] tmp = ExtAPI.split(temp[i], "`");
                typeIDs[i] = tmp[j++];
				ids[i] = tmp[j++];

				// A type id not found among the slots is counted under slot 2 ("all").
				int k = 2;
				for (int c = 0; c < targetTypeID.length; c++) {
					if (targetTypeID[c].equals(typeIDs[i])) {
						k = c;
						break;
					}
				}

				counter[k]++;
				list[i] = tmp[j++];
				url[i] = tmp[j++];
				res[i] = tmp[j++];
				form[i] = BaseUtil.intValue(tmp[j++]);
				version[i] = BaseUtil.intValue(tmp[j++]);
				type[i] = (byte) BaseUtil.intValue(tmp[j++]);
				clientURL[i] = tmp[j++];
				status[i] = (byte) BaseUtil.intValue(tmp[j++]);
				version_last[i] = BaseUtil.intValue(tmp[j++]);
				keys[i] = tmp[j++];
			}

			targetId = new String[typeCount][];
			targetKey = new String[typeCount][];
			targetName = new String[typeCount][];
			targetURL = new String[typeCount][];
			targetStatus = new byte[typeCount][];
			miniClientVersion = new int[typeCount][];
			lastClientVersion = new int[typeCount][];
			clientUpdateURL = new String[typeCount][];
			clientType = new byte[typeCount][];
			resourceURL = new String[typeCount][];
			resPaths = new String[typeCount][][];
			serverVersion = new int[typeCount][];

			String defRcsPath = "/game/" + GameDef.getChannel();

			// Rows are sized from the counts first, then filled in response order, so k runs 0 to
			// counter[i]-1.
			for (int i = 0; i < typeCount; i++) {

				targetId[i] = new String[counter[i]];
				targetKey[i] = new String[counter[i]];
				targetName[i] = new String[counter[i]];
				targetURL[i] = new String[counter[i]];
				targetStatus[i] = new byte[counter[i]];
				miniClientVersion[i] = new int[counter[i]];
				lastClientVersion[i] = new int[counter[i]];
				clientUpdateURL[i] = new String[counter[i]];
				clientType[i] = new byte[counter[i]];
				resourceURL[i] = new String[counter[i]];
				resPaths[i] = new String[counter[i]][];
				serverVersion[i] = new int[counter[i]];

				int k = 0;
				for (int j = 0; j < count; j++) {

					if (!typeIDs[j].equals(targetTypeID[i])) {
						continue;
					}
					targetId[i][k] = ids[j];
					targetName[i][k] = list[j];
					targetURL[i][k] = url[j];
					targetStatus[i][k] = status[j];
					miniClientVersion[i][k] = version[j];
					lastClientVersion[i][k] = version_last[j];
					clientUpdateURL[i][k] = clientURL[j];
					clientType[i][k] = type[j];

					// res is "url" optionally followed by Y-separated paths. For example, "hYaYb"
					// gives url "h" and paths {a, b}. With no paths, the defaults
					// /game/<channel>/res/ and /other/ are used.
					String[] restmp = ExtAPI.split(res[j], "Y");
					resourceURL[i][k] = restmp[0];
					if (restmp.length > 1) {
						resPaths[i][k] = new String[restmp.length - 1];
						for (int l = 0; l < restmp.length - 1; l++) {
							resPaths[i][k][l] = restmp[l + 1];
						}
					} else {
						resPaths[i][k] = new String[] { defRcsPath + "/res/", defRcsPath + "/other/" };
					}
					// The form field is stored as the server version, and the version field is
					// stored as the minimum client version.
					serverVersion[i][k] = form[j];
					targetKey[i][k] = keys[j];
					k++;
				}
			}

			// The unread count is taken only when the last line is non-empty and all digits.
			// Otherwise the previous value stays.
			info = flags[flags.length - 1];
			if (info != null && !info.equals("") && BaseUtil.isDigital(info)) {
				annoice_unread = BaseUtil.intValue(info);
			}
			passLoginInvoke(0);
			reqEmail(PassportConn.getCurPassportSessionId());
		}
	}

	/** 约定状态为0时启动正常的登录流程. */
	static void passLoginInvoke(int loginStat) {

		if (loginStat == 0) {
			initLoginPartition();
			runLoginPartition();

			// The account is saved only after the partition screen has been set up.
			Player.saveAccount(account, passWord, "", isSavePassWord);
		} else {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1506, "di_提示账密错误", null));
		}
	}

	/** 请求服务器列表. */
	public static void reqServerList(String pageSrv) {

		PassportConn.addSendInfo(9, "common/area/type.action?" + "session=" + PassportConn.getCurPassportSessionId() + "&" + "channelId=" + GameDef.getChannel() + "&"
				+ "gameKey=" + GameDef.GetGameKey() + "&" + "typeId=" + pageSrv + "&target=" + "11,12,13,14,15,16,17,18,19,20,21,91");
	}

	/**
	 * Applies the state to the server-sent type slots only. Slots 0 to 2 keep theirs.
	 */
	public static void setSeverListSta(int stat) {
		for (int i = 3; i < targetTypeStat.length; i++) {
			targetTypeStat[i] = (byte) stat;
		}
	}

	/**
	 * -1, -2 and -3 are stored as the status of every server-sent slot. Any other reply is a
	 * server list in the same twelve-field line format as the login response.
	 */
	public static void reqServerListResult(String result) {

		if (result.equals("-1")) {
			setSeverListSta(-1);
		} else if (result.equals("-2")) {
			setSeverListSta(-2);
		} else if (result.equals("-3")) {
			setSeverListSta(-3);
		} else {
			setSeverListSta(0);

			String[] items = ExtAPI.split(result, "\n");

			int count = 0;
			if (items != null) {
				count = items.length;
			}
			String[] pageNums = new String[count];
			String[] ids = new String[count];
			String[] list = new String[count];
			String[] url = new String[count];
			String[] keys = new String[count];
			String[] res = new String[count];
			int[] form = new int[count];
			int[] version = new int[count];
			int[] version_last = new int[count];
			byte[] type = new byte[count];
			String[] clientURL = new String[count];
			byte[] status = new byte[count];

			int[] counter = new int[targetTypeID.length];

			for (int i = 0; i < count; i++) {
				int j = 0;
				String[] tmp = ExtAPI.split(items[i], "`");
				pageNums[i] = tmp[j++];
				ids[i] = tmp[j++];

				int k = 2;
				for (int c = 0; c < targetTypeID.length; c++) {
					if (targetTypeID[c].equals(pageNums[i])) {
						k = c;
						break;
					}
				}

				counter[k]++;
				list[i] = tmp[j++];
				url[i] = tmp[j++];
				res[i] = tmp[j++];
				form[i] = BaseUtil.intValue(tmp[j++]);
				version[i] = BaseUtil.intValue(tmp[j++]);
				type[i] = (byte) BaseUtil.intValue(tmp[j++]);
				clientURL[i] = tmp[j++];
				status[i] = (byte) BaseUtil.intValue(tmp[j++]);
				version_last[i] = BaseUtil.intValue(tmp[j++]);
				keys[i] = tmp[j++];
			}

			String defRcsPath = "/game/" + GameDef.getChannel();

			for (int i = 0; i < targetTypeID.length; i++) {
				int k = 0;
				for (int j = 0; j < count; j++) {

					if (!pageNums[j].equals(targetTypeID[i])) {
						continue;
					}

					// Rows are allocated only when empty. A slot that already holds servers is
					// overwritten in place from index 0.
					if ((targetId[i] == null || targetId[i].length <= 0)) {

						// 表示无上次登录服务器链接
						targetId[i] = new String[counter[i]];
						targetKey[i] = new String[counter[i]];
						targetName[i] = new String[counter[i]];
						targetURL[i] = new String[counter[i]];
						targetStatus[i] = new byte[counter[i]];
						miniClientVersion[i] = new int[counter[i]];
						lastClientVersion[i] = new int[counter[i]];
						clientUpdateURL[i] = new String[counter[i]];
						clientType[i] = new byte[counter[i]];
						resourceURL[i] = new String[counter[i]];
						resPaths[i] = new String[counter[i]][];
						serverVersion[i] = new int[counter[i]];
					}
					targetId[i][k] = ids[j];
					targetName[i][k] = list[j];
					targetURL[i][k] = url[j];
					targetStatus[i][k] = status[j];
					miniClientVersion[i][k] = version[j];
					lastClientVersion[i][k] = version_last[j];
					clientUpdateURL[i][k] = clientURL[j];
					clientType[i][k] = type[j];

					String[] restmp = ExtAPI.split(res[j], "Y");
					resourceURL[i][k] = restmp[0];
					if (restmp.length > 1) {
						resPaths[i][k] = new String[restmp.length - 1];
						for (int l = 0; l < restmp.length - 1; l++) {
							resPaths[i][k][l] = restmp[l + 1];
						}
					} else {
						resPaths[i][k] = new String[] { defRcsPath + "/res/", defRcsPath + "/other/" };
					}
					serverVersion[i][k] = form[j];
					targetKey[i][k] = keys[j];
					k++;
				}

			}
			initPrititionItem();
		}
	}

	/** 从thisPath解析出可行链接. */
	static String getClientUpdateURL(String thisPath) {

		String wapVersion = "";

		int curPatForm = BaseExt.getCurPatForm();
		if (curPatForm == 0) {
			wapVersion = ".jad";
		} else if (curPatForm == 1) {
			wapVersion = ".apk";
		} else if (curPatForm == 2) {
			wapVersion = "";
		}
		// A trailing "/" is ensured so the path and "resource/get.action" are never glued
		// together.
		if (!thisPath.endsWith("/")) {
			thisPath = thisPath + ("/");
		}

		return thisPath + "resource/get.action?name=/client/" + GameDef.getChannel() + "/" + Properties.getMacrosResNum() + "/" + Properties.getMacrosType() + "/" + wapVersion;
	}

	public static String account = "";
	public static String passWord = "";
	static boolean isSavePassWord = true;
	static String[] registInput = { "", "", "", "" };

	static void reqPasswordModify(String username, String pwd, String pwd1, String pwd2) {

		PassportConn.addSendInfo(2, "system/user/password.action?" + "username=" + username + "&oldPassword=" + pwd + "&newPassword=" + pwd1 + "&repeatPassword=" + pwd2);
	}

	public static void reqPasswordModifyResult(String result) {

		if (result.equals("1")) {
			BaseUtil.println("修改密码成功");
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1524, "di_提示修密成功", null));
		} else {
			BaseUtil.println("修改密码失败");
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1525, "di_提示修密失败", null));
		}
	}

	static void loginNotice(String sessionID, String areaKey) {

		PassportConn.addSendInfo(4, "common/area/enter.action?" + "session=" + sessionID + "&" + "areaKey=" + areaKey);
	}

	public static void loginNoticeResult(String result) {

		if (result.equals("1")) {

		}
	}

	static void sendActiveMsg() {
		PassportConn.addSendInfo(25, "operation/activity/save.action?" + "channelCode=" + GameDef.getChannel() + "&clientType=" + GameDef.getClientType() + "&gameCode=" + GameDef.GetGameKey()
				+ "&clientVersion=" + GameDef.getVersion());
	}

	/**
	 * When the reply contains "10000" past its first character, a one-byte record is written to
	 * the activite_msg store.
	 */
	public static void sendActiveMsgResult(String result) {
		if (result.indexOf("10000") > 0) {
			String str = "activite_msg";
			BaseIO.openRms(str);
			BaseIO.setRecord(str, 1, new byte[] { 0 });
			BaseIO.closeRms(str);
		}
	}

	public static void reqBindPhone(String account, String pwd, String phone) {

	}

	public static void reqBindPhoneResult(String result) {

		if (result.equals("1")) {

		}
	}

	public static int annoice_unread = 0;

	/**
	 * Builds the registration query. clientInfo is joined with a single "&" and may be null. The
	 * target list goes last.
	 */
	public static String getAccountRegistInfo(String acc, String pwd, String pwd_repeat, String current, String channel, String source, String clientInfo, String flag, int is_quick) {

		String ret = "system/user/register.action?";
		ret += "username=" + acc + "&password=" + pwd + "&repeatPassword=" + pwd_repeat + "&channelId=" + channel + "&" + "imei=" + BaseExt.getIMEI() + "&macId=" + BaseExt.getMacId() + "&source=" + source
				+ "&quick=" + is_quick + (clientInfo == null ? "" : (clientInfo.startsWith("&") ? clientInfo : ("&" + clientInfo)));
		ret += "&target=" + flag;

		return ret;
	}

}
