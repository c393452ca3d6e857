package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.Depot;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.InfoPanel;
import valneRen.gameHD.ArenaManage;

public class MessageManage {

	static int BOX_W = 0;
	static int statusUI;
	static int STATUS_WARN = 1;
	static byte mainTabIdx;
	static byte maillabel_idx;
	// 最近收件人
	public static String[] mailer_names;
	static long[] lastMailRoleIds;
	static short[] lastMailRoleHeadResIds;
	public static byte[] mailer_sex;
	public static byte[] mailer_level;
	public static String[] mailer_Country;
	public static boolean isReqMailer;
	// 当前选择的邮箱类型，发件箱，收件箱
	static byte chooseMesType;
	static int choosedMesIdx;
	// 当前选择的邮件id
	static long chooseMesId;
	static boolean isVSShare = false;
	static long[][] ids;
	static byte[][] types;
	static String[][] titles;
	static String[][] contents;
	public static long[][] sendTimes;
	static byte[][] status;
	static String[] fightResults;
	static byte fight_type;
	static String fight_aim;
	static String fight_result;
	static String[] fight_captiveinfos;
	static String[] fight_becaptiveinfos;
	static int fight_killsoldiernums;
	static short[][] fight_killSoldiers;
	static int fight_deadsoldiernum;
	static short[][] fight_deadsoldiers;
	static short[][] fight_hurtsoldiers;
	static String fight_awards;
	static String[] fight_roleinfos;
	static long courseOfCombat_MailId = -1L;
	static int courseOfCombat_pageMax;
	static int courseOfCombat_curPage;
	static int courseOfCombat_Length;
	static int courseOfCombat_perPage;
	static String[] courseOfCombat;
	static int BattleInfoPage;

	/**
	 * Maps a mail category code to its display name; unknown codes give the default label.
	 */
	static String getTypeName(int type) {
		String name = "其他";
		switch (type) {
		case 16:
			name = SentenceExtraction.getSentenceByTitle(1671, "di_公文战报", null);
			break;
		case 17:
			name = SentenceExtraction.getSentenceByTitle(1672, "di_公文警报", null);
			break;
		case 18:
			name = SentenceExtraction.getSentenceByTitle(1673, "di_公文其他", null);
			break;
		case 32:
			name = SentenceExtraction.getSentenceByTitle(1674, "di_收件箱", null);
			break;
		case 33:
			name = SentenceExtraction.getSentenceByTitle(1675, "di_发件箱", null);
			break;
		case 48:
			name = SentenceExtraction.getSentenceByTitle(1676, "di_系统官方", null);
			break;
		case 49:
			name = SentenceExtraction.getSentenceByTitle(1677, "di_系统事件", null);
			break;
		case 50:
			name = SentenceExtraction.getSentenceByTitle(1678, "di_系统活动", null);
			break;
		case 64:
			name = SentenceExtraction.getSentenceByTitle(1679, "di_师门战报", null);
			break;
		case 80:
			name = SentenceExtraction.getSentenceByTitle(1680, "di_结拜战报", null);
			break;
		default:
			break;
		}
		return name;
	}

	public static void reqCheckMsg(long msgID) {
		String sr = "reqCheckMsg";
		BaseIO.openDos(sr);
		BaseIO.writeLong(sr, msgID);
		byte[] data = BaseIO.dos2DataArray(sr);
		BaseIO.closeDos(sr);
		PacketBuffer.addSendPacket((short) 4372, data);
		// Any check request clears the arena flag, so SetIsReqArenaMsg must be called after this
		// to route the reply as an arena report.
		IsReqArenaMsg = false;
	}

	public static boolean IsReqArenaMsg = false;

	public static void SetIsReqArenaMsg(boolean isTrue, long curMesID) {
		IsReqArenaMsg = isTrue;
		chooseMesId = curMesID;
	}

	public static boolean GetIsReqArenaMsg() {
		return IsReqArenaMsg;
	}

	static int reqCheckMsgType;

	public static void setReqCheckMsgType(int idx) {
		reqCheckMsgType = idx;
	}

	static void reqCtrlMsg(int box, int mid, long msgID) {
		String sr = "reqDelMsg";
		BaseIO.openDos(sr);
		BaseIO.writeByte(sr, (byte) box);
		BaseIO.writeByte(sr, (byte) mid);
		BaseIO.writeLong(sr, msgID);
		byte[] data = BaseIO.dos2DataArray(sr);
		BaseIO.closeDos(sr);
		PacketBuffer.addSendPacket((short) 4374, data);
	}

	static void reqSendMsg(int type, String target, String sender, String content) {
		String sr = "reqSendMsg";
		BaseIO.openDos(sr);
		BaseIO.writeByte(sr, (byte) type);
		BaseIO.writeUTF(sr, target);
		BaseIO.writeUTF(sr, sender);
		BaseIO.writeUTF(sr, content);
		byte[] data = BaseIO.dos2DataArray(sr);
		BaseIO.closeDos(sr);
		PacketBuffer.addSendPacket((short) 4376, data);
	}

	public static void loadArenaInfo(byte mailType, long mesID, String dis) {
		// A reply for a mail other than the one last selected is not parsed at all; the remaining
		// bytes are left unread and a failure tip is shown.
		if (chooseMesId != mesID) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1406, "di_内容取失败", null));
			return;
		}
		fight_type = BaseIO.readByte(dis);
		fight_aim = BaseIO.readUTF(dis);
		fight_result = BaseIO.readUTF(dis);
		byte captiveNum = BaseIO.readByte(dis);
		// Negative counts from the server give an empty array and the loop below reads nothing.
		fight_captiveinfos = new String[Math.max(0, captiveNum)];
		for (int i = 0; i < captiveNum; i++) {
			fight_captiveinfos[i] = BaseIO.readUTF(dis);
		}
		captiveNum = BaseIO.readByte(dis);
		fight_becaptiveinfos = new String[Math.max(0, captiveNum)];
		for (int i = 0; i < captiveNum; i++) {
			fight_becaptiveinfos[i] = BaseIO.readUTF(dis);
		}
		fight_killsoldiernums = BaseIO.readInt(dis);
		fight_killSoldiers = null;
		// The per-type kill list is present in the stream only when the total is positive;
		// otherwise the field stays null and readers must check it.
		if (fight_killsoldiernums > 0) {
			captiveNum = BaseIO.readByte(dis);
			fight_killSoldiers = new short[Math.max(0, captiveNum)][2];
			for (int i = 0; i < captiveNum; i++) {
				fight_killSoldiers[i][0] = BaseIO.readShort(dis);
				fight_killSoldiers[i][1] = BaseIO.readShort(dis);
			}
		}
		fight_deadsoldiernum = BaseIO.readInt(dis);
		fight_deadsoldiers = null;
		fight_hurtsoldiers = null;
		// Dead and hurt lists are both sent only when the dead total is positive, and both are
		// null otherwise.
		if (fight_deadsoldiernum > 0) {
			captiveNum = BaseIO.readByte(dis);
			fight_deadsoldiers = new short[Math.max(0, captiveNum)][2];
			for (int i = 0; i < captiveNum; i++) {
				fight_deadsoldiers[i][0] = BaseIO.readShort(dis);
				fight_deadsoldiers[i][1] = BaseIO.readShort(dis);
			}
			captiveNum = BaseIO.readByte(dis);
			fight_hurtsoldiers = new short[Math.max(0, captiveNum)][2];
			for (int i = 0; i < captiveNum; i++) {
				fight_hurtsoldiers[i][0] = BaseIO.readShort(dis);
				fight_hurtsoldiers[i][1] = BaseIO.readShort(dis);
			}
		}
		fight_awards = BaseIO.readUTF(dis);
		String cap = SentenceExtraction.getSentenceByTitle(1670, "di_战利品", null);
		// Strips the localized loot caption so only the item list remains.
		if (fight_awards.startsWith(cap)) {
			fight_awards = fight_awards.substring(cap.length(), fight_awards.length());
		}
		captiveNum = BaseIO.readByte(dis);
		fight_roleinfos = new String[Math.max(0, captiveNum)];
		for (int i = 0; i < captiveNum; i++) {
			fight_roleinfos[i] = BaseIO.readUTF(dis);
		}
		// The depot block follows only when this flag is true.
		if (BaseIO.readBoolean(dis)) {
			Depot.loadDepot(dis);
		}
		initBattle();
		ArenaManage.status = 12;
		if (null != fight_result) {
			// Sharing is only turned on by this exact result text; it is never reset here.
			if (fight_result.equals("我军胜利!")) {
				isVSShare = true;
			}
		}
	}

	public static void reqCheckMsgResult(String dis) {
		// 0为向服务器请求哪封邮件的战报
		if (reqCheckMsgType == 0) {
			if (GetIsReqArenaMsg()) {
				// 竞技场战报
				UtilAPI.setIsTip(false);
				valneRen.gameHD.UtilAPI.setIsTip(false);
				// Argument order matters: Java evaluates left to right, so the type byte is read
				// before the mail id, matching the stream layout.
				loadArenaInfo(BaseIO.readByte(dis), BaseIO.readLong(dis), dis);
				return;
			}
			// 留言
			UtilAPI.setIsTip(false);
			boolean findmsg = false;
			// Type byte then mail id, in stream order as arguments.
			if (!loadMsgInfo(BaseIO.readByte(dis), BaseIO.readLong(dis), dis)) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1406, "di_内容取失败", null));
			} else {
				findmsg = true;
			}
			// 发件箱
			if (chooseMesType == 33) {
				// Index 1 of the per-box arrays is the outbox and index 0 the inbox.
				if (contents[1][choosedMesIdx] != null) {
					int h = UtilAPI.getStringInRectHeight(contents[1][choosedMesIdx], BOX_W - 30);
					InfoPanel.setSize("battle", BOX_W - 10, h);
				}
			}
			// 收件箱
			else {
				if (contents[0][choosedMesIdx] != null) {
					// The explanatory text is appended to the stored content, so viewing the same
					// plunder alert again appends it once more.
					if (statusUI == STATUS_WARN
							&& titles[0][choosedMesIdx].equals(SentenceExtraction.getSentenceByTitle(1681, "di_掠夺警报", null))) {
						contents[0][choosedMesIdx] += "\n"
								+ SentenceExtraction.getSentenceByTitle(1722, "di_说明掠夺方法", null);
					}
					int h = UtilAPI.getStringInRectHeight(contents[0][choosedMesIdx], BOX_W - 30);
					InfoPanel.setSize("battle", BOX_W - 10, h);
				}

			}
		} else if (reqCheckMsgType == 3)// 获取系统邮件，需要客户端特殊处理
		{
			byte l = BaseIO.readByte(dis);
			long id = BaseIO.readLong(dis);
			loadMsgInfo(l, id, dis);
			// A negative index means the mail was not found in that box and nothing is shown.
			int index = getIdx(l, id);
			if (index >= 0) {
				if (types[l][index] == 48) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(56);
					TopShow.initSystemMail(ids[l][index], titles[l][index], contents[l][index], sendTimes[l][index]);
				}
			}
			// Type 3 is a one-shot mode; it falls back to 0 after handling, as does the report
			// branch below.
			reqCheckMsgType = 0;
		} else {
			FriendManage.checkReportResult(dis);
			reqCheckMsgType = 0;
		}
	}

	public static void reqCtrlMsgResult(String dis) {
		// 为1时表示处理失败
		byte result = BaseIO.readByte(dis);
		// 删除的是哪里的信件，0，是收件箱，1为发件箱
		byte box = BaseIO.readByte(dis);
		// Box codes 0 and 7 map to the inbox slot; every other code maps to the outbox.
		int boxID = (box == 0 || box == 7) ? 0 : 1;
		// 为1时表示返回多个处理信息
		if (BaseIO.readByte(dis) == 1) {
			int len = BaseIO.readInt(dis);
			for (int i = 0; i < len; i++) {
				int idx = getIdx(boxID, BaseIO.readLong(dis));
				if (idx >= 0) {
					// Status 1 marks each listed mail; ids not found in the box are skipped.
					status[boxID][idx] = 1;
				}
			}
		} else {
			loadMsg(dis, boxID, true);
		}
		UtilAPI.setIsTip(false);
		// Rebuilding the main menu resets the tab, so the current tab is saved first and restored
		// after.
		int s = getSelectTab();
		initMainMenu();
		setSelectTab(s);

		// The failure tip is raised last so it is not cleared by the setIsTip call above.
		if (result == 1) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(558, "di_提示操作失败", null));
		}
	}

	public static void reqSendMsgResult(String dis) {
		byte status = BaseIO.readByte(dis);
		String content = BaseIO.readUTF(dis);
		// 送出成功，刷新邮件列表
		if (status == 0) {
			// The refreshed outbox list follows the message text only on success.
			loadMsg(dis, 1, false);
		}
		UtilAPI.setIsTip(false);
		UtilAPI.initColorArrayFontTip(content, 1);
	}

	static void reqSendLetter() {
		PacketBuffer.addSendPacket((short) 4378, new byte[] { 1 });
	}

	public static void reqSendLetterResult(String dis) {
		// The outbox data is cleared before reloading so stale entries do not remain.
		initData(1);
		loadMsg(dis, 1, false);
		// 当前正在查看发件箱时刷新
		if (maillabel_idx == 1 && mainTabIdx == 2) {
			initTabMailSend();
		}
	}

	static void reqCheckCourseOfCombat(long MyBattleId, int page_number) {
		// Remembers the requested page so the result handler can tell whether the last page was
		// asked for.
		BattleInfoPage = page_number;
		chooseMesId = MyBattleId;
		String sr = "reqCheckCourseOfCombat";
		BaseIO.openDos(sr);
		BaseIO.writeLong(sr, chooseMesId);
		BaseIO.writeShort(sr, (short) page_number);
		byte[] data = BaseIO.dos2DataArray(sr);
		BaseIO.closeDos(sr);
		PacketBuffer.addSendPacket((short) 4381, data);
	}

	public static void reqCheckCourseOfCombatResult(String dis) {
		UtilAPI.setIsTip(false);
		if (BaseIO.readByte(dis) == 0) {
			long uuid = BaseIO.readLong(dis);
			courseOfCombat_Length = BaseIO.readInt(dis);
			if (courseOfCombat_Length < 0) {
				courseOfCombat_Length = 0;
			}
			// The array is reused across pages of the same mail so earlier pages stay filled; it
			// is rebuilt when the mail id changes, on first use, or when the server reports a
			// different total length.
			if ((uuid != courseOfCombat_MailId || courseOfCombat == null)
					|| (courseOfCombat != null && courseOfCombat.length != courseOfCombat_Length)) {
				courseOfCombat = new String[courseOfCombat_Length];
			}
			courseOfCombat_MailId = uuid;
			courseOfCombat_pageMax = (int) BaseIO.readShort(dis);
			// 返回当前页的页码
			courseOfCombat_curPage = BaseIO.readShort(dis);
			// 页码最小为1
			if (courseOfCombat_pageMax <= 0) {
				courseOfCombat_pageMax = 1;
			}
			// 当前页开始的id号
			int commandIdx = BaseIO.readInt(dis);
			// 当前页返回几条数据
			byte n = BaseIO.readByte(dis);
			// 服务器返回每页的条数
			if (n * courseOfCombat_pageMax < courseOfCombat_Length) {
				if (courseOfCombat_pageMax == 1 || BattleInfoPage != courseOfCombat_pageMax) {
					courseOfCombat_perPage = courseOfCombat_Length / courseOfCombat_pageMax
							+ ((courseOfCombat_Length % courseOfCombat_pageMax == 0) ? 0 : 1);
				}
			} else {
				courseOfCombat_perPage = n;
			}
			for (int i = 0; i < n; i++) {
				String line = BaseIO.readUTF(dis);
				int pos = commandIdx + i;
				// Lines outside the allocated range are read and dropped so the stream stays
				// aligned for the fields that follow.
				if (pos >= 0 && pos < courseOfCombat.length) {
					courseOfCombat[pos] = line;
				}
			}
			int allStringHeight = 0;
			if (courseOfCombat != null) {
				for (int i = 0; i < n; i++) {
					int pos = commandIdx + i;
					if (pos >= 0 && pos < courseOfCombat.length && courseOfCombat[pos] != null) {
						allStringHeight += UtilAPI.getStringInRectHeight(courseOfCombat[pos],
								UIHandler.NewSUIMainBakPos[2] - 30);
					}
				}
			}
			// Resets the panel's scroll state before resizing so a new page starts at the top.
			InfoPanel.getPosInfo("battle")[6] = 0;
			InfoPanel.getPosInfo("battle")[5] = 0;
			InfoPanel.setSize("battle", UIHandler.NewSUIMainBakPos[2] - 30, allStringHeight + 20);
		} else {
			// On failure the cached lines are dropped, but the panel is still refreshed with the
			// previous page number.
			courseOfCombat = null;
		}
		setBattleProcessPanel(courseOfCombat_curPage);
	}

	static void reqFightResult(long index) {
		String sr = "reqFightResult";
		BaseIO.openDos(sr);
		BaseIO.writeLong(sr, index);
		byte[] data = BaseIO.dos2DataArray(sr);
		BaseIO.closeDos(sr);
		PacketBuffer.addSendPacket((short) 4383, data);
	}

	public static void reqFightResultResult(String dis) {
		if (BaseIO.readByte(dis) == 0) {
			long mesID = BaseIO.readLong(dis);
			int idx = getIdx(0, mesID);
			if (idx >= 0) {
				fightResults[idx] = BaseIO.readUTF(dis);
			}
			initBattleDetail();
		}
	}

	static void reqLastMailRoles() {
		byte[] data = new byte[1];
		data[0] = 0;
		PacketBuffer.addSendPacket((short) 6154, data);
	}

	public static void reqLastMailRolesResult(String dis) {
		byte len = BaseIO.readByte(dis);
		// A negative count yields empty arrays.
		if (len < 0) {
			len = 0;
		}
		lastMailRoleIds = new long[len];
		mailer_names = new String[len];
		lastMailRoleHeadResIds = new short[len];
		mailer_sex = new byte[len];
		mailer_level = new byte[len];
		mailer_Country = new String[len];
		for (int i = 0; i < len; i++) {
			lastMailRoleIds[i] = BaseIO.readLong(dis);
			mailer_names[i] = BaseIO.readUTF(dis);
			lastMailRoleHeadResIds[i] = BaseIO.readShort(dis);
			mailer_sex[i] = BaseIO.readByte(dis);
			mailer_level[i] = BaseIO.readByte(dis);
			mailer_Country[i] = BaseIO.readUTF(dis);
		}
		// Clears the pending flag before building the list so a new request may be made.
		isReqMailer = false;
		initToMailList();
	}

}
