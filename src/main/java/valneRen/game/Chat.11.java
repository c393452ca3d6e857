package valneRen.game;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.conn.PacketBuffer;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;

public class Chat {

	private static int set_main_status;

	private static byte[] reportOptions_id;// 举报选项id
	private static String[] reportOptions_name;// 举报名称
	private static boolean[] reportOptions_selectInfo;
	private static short[][] reportOptions_pos;
	private static short[] reportBlackUserPos;

	private static short selectReport_reason;// 选择举报原因
	private static byte isReportBlackUser = 0;// 是否同时加入黑名单

	private static int report_selectIdx = 0;// 选择举报项
	private static boolean isBlackKing = false;// 是否已存在黑名单列表

	// 国王举报状态
	private static byte report_status;
	private static byte report_status_main;
	private static byte report_status_req;
	private static byte report_status_reqBlack;
	private static byte report_status_jubao;

	private static byte report_controlType;
	private static long report_kingId;
	private static String report_kingName;
	private static long report_Id;

	private static int[] reportUpIds;
	private static String[] reportUpNames;

	private static long reasonListTime;

	private static long jubaoTime;

	// ////////////国王举报
	private static void initReport() {
		// 构建举报选项
		int optionLen = reportUpIds == null ? 0 : reportUpIds.length;
		reportOptions_id = new byte[optionLen];
		reportOptions_name = new String[optionLen];
		reportOptions_selectInfo = new boolean[optionLen];
		for (int i = 0; i < optionLen; i++) {
			// Ids are narrowed to byte, so an id above 127 wraps to a negative value in the
			// report.
			reportOptions_id[i] = (byte) reportUpIds[i];
			reportOptions_name[i] = reportUpNames[i];
			reportOptions_selectInfo[i] = false;
		}

		short[] mainPos = UIHandler.NewSUIMainBakPos;
		int chkRes = 1656;
		int chkW = BaseRes.getResWidth(chkRes, 0);
		int chkH = BaseRes.getResHeight(chkRes, 0);

		int x = mainPos[0] + 20;
		int y = mainPos[4] + 60;
		int w = mainPos[2] - 40;

		int textW = 0;
		// This first pass only sums the total row width for centering the blacklist checkbox; the
		// empty arrays are overwritten in the next loop.
		reportOptions_pos = new short[optionLen][];
		for (int i = 0; i < optionLen; i++) {
			textW += (chkW + BasePaint.getStringWidth(reportOptions_name[i]) + 5);
			reportOptions_pos[i] = new short[] {};
		}

		int spaceY = 15;
		// Options are stacked vertically in one column starting 60px right of the box edge; each
		// row is chkH + 15 tall, e.g. with chkH 20 rows sit at y, y+35, y+70.
		x = x + 60;
		for (int i = 0; i < optionLen; i++) {
			int optW = chkW + BasePaint.getStringWidth(reportOptions_name[i]) + 5;
			reportOptions_pos[i] = new short[] { (short) x, (short) y, (short) optW, (short) chkH };
			y = y + spaceY + chkH;
		}

		int[] btnIds = { 2570, 2547 };
		final String btnGroup = "chatreportSet";
		final String[] btnCmds = { "chatreport_sure", "chatreport_return" };

		int boxH = mainPos[5];
		// Centers by the summed width of all options, so with many options textW exceeds w and the
		// checkbox moves left of the box.
		reportBlackUserPos = new short[] { (short) (mainPos[0] + (w - textW) / 2 + 20),
				(short) (mainPos[4] + boxH - 40), (short) (chkW + 60), (short) chkH };
		// The old group is destroyed first so reopening the dialog does not add the buttons twice.
		CommandList.destroy(btnGroup, true);
		if (CommandList.newCmdGroup(btnGroup) == 0) {
			y = UIHandler.NewBtnY;
			int centWidth = UtilAPI.getButtonWidth(40);
			Command.newCmd(btnCmds[0], 17, btnIds[0], btnIds[0]);
			Command.newCmd(btnCmds[1], 17, btnIds[1], btnIds[1]);
			CommandList.addGroupCmd(btnGroup, btnCmds[0], mainPos[0], y);
			CommandList.addGroupCmd(btnGroup, btnCmds[1], mainPos[0] + mainPos[2] - centWidth, y);
		}

		// -1 means nothing has focus yet.
		report_selectIdx = -1;
		// If the user is already in list 5, the checkbox is hidden and a note is shown instead.
		isBlackKing = Social.IsKingExit(5, report_kingName);
	}

	private static int runReport() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int btnState = UtilAPI.runButtonSelect();
		if (btnState == 0) {
			boolean isReportSelect = false;
			int len = reportOptions_pos.length;
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					short[] pos = reportOptions_pos[i];
					short x = pos[0];
					short y = pos[1];
					short w = pos[2];
					short h = pos[3];
					// Hit areas are padded 10px above and below the drawn row for easier tapping.
					if (BaseInput.isPointerAction(1, x, y - 10, w, h + 20)) {
						UtilAPI.initButtonSelect(x, y - 10, w, h + 20);
						isReportSelect = true;
						report_selectIdx = i;
						int size = reportOptions_selectInfo == null ? 0 : reportOptions_selectInfo.length;
						for (int j = 0; j < size; j++) {
							reportOptions_selectInfo[j] = false;
						}
						// All flags are cleared first, so at most one reason is ticked at a time;
						// the toggle therefore always ends true for the clicked option.
						reportOptions_selectInfo[report_selectIdx] = !reportOptions_selectInfo[report_selectIdx];
					}
				}
			}

			if (reportBlackUserPos != null) {
				short x = reportBlackUserPos[0];
				short y = reportBlackUserPos[1];
				short w = reportBlackUserPos[2];
				short h = reportBlackUserPos[3];
				if (BaseInput.isPointerAction(1, x, y - 10, w, h + 20)) {
					UtilAPI.initButtonSelect(x, y - 10, w, h + 20);
					isReportSelect = true;
					// 102 marks the blacklist checkbox as the focus, kept apart from the option
					// indices 0..n-1.
					report_selectIdx = 102;
					if (isReportBlackUser > 0) {
						isReportBlackUser = 0;
					} else {
						isReportBlackUser = 1;
					}
				}
			}
			// A click that hits no option or checkbox drops the focus index back to -1.
			if (!isReportSelect) {
				report_selectIdx = -1;
			}

		} else if (btnState == 2) {
			report_selectIdx = -1;
			BaseInput.clearState();
		}

		// Button 0 confirms the report (returns 1) and button 1 closes the dialog (returns 0); -1
		// means stay open.
		int ret = CommandList.run("chatreportSet");
		if (ret == 0) {
			// 选择举报原因
			for (int i = 0; i < reportOptions_selectInfo.length; i++) {
				if (reportOptions_selectInfo[i]) {
					selectReport_reason = reportOptions_id[i];
				}
			}
			return 1;
		} else if (ret == 1) {
			BaseInput.clearState();
			return 0;
		}
		return -1;
	}

	private static void drawReport() {
		UIHandler.drawNewSecondUI((short) 12551);

		int x = UIHandler.NewSUIMainBakPos[0] + 5;
		int y = UIHandler.NewSUIMainBakPos[4] + 5;
		int w = UIHandler.NewSUIMainBakPos[2] - 10;
		int h = UIHandler.NewSUIMainBakPos[5] - 10;
		UtilAPI.drawBox(5, x, y, w, h);

		int fontH = BasePaint.getFontHeight();

		// 举报选项
		if (reportOptions_pos != null) {
			int len = reportOptions_pos.length;
			if (len > 0) {
				int chkRes = 1656;
				int chkYes = 1657;
				int chkW = BaseRes.getResWidth(chkRes, 0);
				int chkH = BaseRes.getResHeight(chkRes, 0);
				BaseRes.getResWidth(chkYes, 0);
				int chkYesH = BaseRes.getResHeight(chkYes, 0);

				short[] pos;
				short frndX, frndY;
				BasePaint.setColor(16777215);
				for (int i = 0; i < len; i++) {
					pos = reportOptions_pos[i];
					frndX = pos[0];
					frndY = pos[1];

					boolean isReority = reportOptions_selectInfo[i];
					BaseRes.drawPng(chkRes, frndX, frndY, 0);
					if (isReority) {
						// The tick image is vertically centered inside the empty box, offset 1px
						// right.
						BaseRes.drawPng(chkYes, frndX + 1, frndY + (chkH - chkYesH) / 2, 0);
					}
					BasePaint.drawString(reportOptions_name[i], frndX + chkW + 5, frndY + (chkH - fontH) / 2, 0);
				}

				String ins = SentenceExtraction.getSentenceByTitle(3082, "di_举报原因", (String[][]) null);
				int insX = x + (w - BasePaint.getStringWidth(ins)) / 2;
				int insY = y + 10;
				BasePaint.setColor(65535);
				BasePaint.drawString(ins, insX, insY, 0);

				int w1 = 350;
				UtilAPI.drawButton(x + (w - w1) / 2, y + 10 + fontH + 10, 10, w1, -1, false);
			}
		}

		// ///选择同时加入黑名单
		UtilAPI.drawBox(5, x, y + h - 50, w, 55);
		BasePaint.setColor(UIHandler.SysFontColor[2]);
		String blackKey = SentenceExtraction.getSentenceByTitle(3083, "di_同时加入黑名单", (String[][]) null);
		if (isBlackKing) {
			blackKey = SentenceExtraction.getSentenceByTitle(3084, "di_已加入黑名单", (String[][]) null);
		}
		if (reportBlackUserPos != null && !isBlackKing) {
			int chkRes = 1656;
			int chkYes = 1657;
			int chkW = BaseRes.getResWidth(chkRes, 0);
			int chkH = BaseRes.getResHeight(chkRes, 0);
			BaseRes.getResWidth(chkYes, 0);
			int chkYesH = BaseRes.getResHeight(chkYes, 0);

			short frndX, frndY;
			BasePaint.setColor(16777215);
			frndX = reportBlackUserPos[0];
			frndY = reportBlackUserPos[1];

			boolean isReportBlack = isReportBlackUser > 0;
			BaseRes.drawPng(chkRes, frndX, frndY, 0);
			if (isReportBlack) {
				BaseRes.drawPng(chkYes, frndX + 1, frndY + (chkH - chkYesH) / 2, 0);
			}
			BasePaint.drawString(blackKey, frndX + chkW + 5, frndY + (chkH - fontH) / 2, 0);
		} else {
			// This branch runs when the user is already blacklisted and shows only the text.
			BasePaint.drawString(blackKey, reportBlackUserPos[0] + 30, reportBlackUserPos[1], 0);
		}

		CommandList.draw("chatreportSet");

		if (set_main_status == 1) {
			UtilAPI.drawComTip();
		}
	}
	
	/**
	 * Picks the next screen by which data is still missing: the reason list first, then the social
	 * list of type 5, otherwise the option screen.
	 */
	public static byte GetReport_Status()
	{
		if(reportUpIds == null)
		{
			return report_status_req;
		}
		
		if(Social.getIds(5) == null)
		{
			return report_status_reqBlack;
		}
		
		return report_status_main;
	}

	public static void setReportData(final byte controlType, final long kingId, final String kingName, final long Id) {
		report_controlType = controlType;
		report_kingId = kingId;
		report_kingName = kingName;
		report_Id = Id;
	}

	public static void initReport_main(byte status) {
		report_status = status;
		// The four status bytes are never assigned here, so all hold 0 and the first branch always
		// matches unless other code sets distinct values.
		if (report_status == report_status_main) {
			initReport();
		} else if (report_status == report_status_req) {
			UtilAPI.initComConnectTip("联网请求...");
			UtilAPI.setIsTip(false);
			reqTipReasonList();
		} else if (report_status == report_status_reqBlack) {
			UtilAPI.initComConnectTip("联网请求...");
			FriendManage.setReqSocialInfoStatus(2);
			FriendManage.reqSocialInfo(5);
			UtilAPI.setIsTip(false);

		}
	}

	public static int runReport_main() {
		if (report_status == report_status_main) {
			int status = runReport();
			if (status == 0) {
				return 0;
			} else if (status == 1) {
				// Switch to the submit-wait state before sending, so the next frame polls the tip
				// for the reply instead of re-running the option screen.
				report_status = report_status_jubao;
				UtilAPI.initComConnectTip("联网请求...");
				UtilAPI.setIsTip(false);
				reqTipoffCont(report_controlType, report_Id, selectReport_reason, report_kingId, isReportBlackUser > 0);
			}
		} else if (report_status == report_status_req) {
			int status = UtilAPI.runComTip();
			if (status >= 0) {
				initReport_main(report_status_main);
			} else {

				// reasonListTime is zeroed when the request is sent and set when the reply is
				// parsed, so a positive value means the reply has arrived.
				if (reasonListTime > 0) {
					initReport_main(GetReport_Status());
				}
			}
		} else if (report_status == report_status_reqBlack) {
			int status = UtilAPI.runComTip();
			if (status >= 0) {
				initReport_main(report_status_main);
			} else {

				// The social reply is detected through FriendManage's own timestamp rather than
				// one kept here.
				if (FriendManage.reqSocialTime > 0) {
					initReport_main(GetReport_Status());
				}
			}
		} else if (report_status == report_status_jubao) {
			int status = UtilAPI.runComTip();
			if (status >= 0) {
				initReport_main(report_status_main);
			} else {

				// jubaoTime works the same way: positive only after respTipoffCont has run for the
				// current request.
				if (jubaoTime > 0) {
					return 0;
				}
			}
		}

		return -1;
	}

	public static void drawReport_main() {
		if (report_status == report_status_main) {
			drawReport();
		} else if (report_status == report_status_req) {
			UtilAPI.drawComTip();
		} else if (report_status == report_status_reqBlack) {
			UtilAPI.drawComTip();
		} else if (report_status == report_status_jubao) {
			UtilAPI.drawComTip();
		}
	}

	// 请求举报原因列表
	public static void reqTipReasonList() {
		reasonListTime = 0;

		byte[] buff = null;
		final String key = "REQ_TIP_OFF_REASON_LIST";
		BaseIO.openDos(key);

		buff = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);

		PacketBuffer.addSendPacket((short) 25364, buff);
	}

	// 响应举报原因列表
	public static void respTipReasonList(final String key) {
		// The timestamp is set before parsing so the waiting screen can detect the reply.
		reasonListTime = BaseUtil.getCurTime();
		byte count = BaseIO.readByte(key);

		// count is a signed byte, so at most 127 reasons fit; a negative count makes the array
		// allocation throw.
		reportUpIds = new int[count];
		reportUpNames = new String[count];

		for (int i = 0; i < count; i++) {
			reportUpIds[i] = BaseIO.readInt(key);
			reportUpNames[i] = BaseIO.readUTF(key);
		}
	}

	// 请求举报内容
	public static void reqTipoffCont(byte type, long toggleId, int op, long targetID, boolean isBlack) {
		// Cleared before sending so a reply left from an earlier report is not taken as this
		// one's.
		jubaoTime = 0;

		byte[] buff = null;
		final String key = "REQ_TIP_OFF_CONT";
		BaseIO.openDos(key);

		// Field order must match what the server reads for packet 25363: byte, long, int, long,
		// boolean.
		BaseIO.writeByte(key, type);
		BaseIO.writeLong(key, toggleId);
		BaseIO.writeInt(key, op);
		BaseIO.writeLong(key, targetID);
		BaseIO.writeBoolean(key, isBlack);

		buff = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket((short) 25363, buff);
	}

	// 响应举报内容
	public static void respTipoffCont(final String key) {
		jubaoTime = BaseUtil.getCurTime();
		// The leading short is read only to advance the stream and its value is not used.
		BaseIO.readShort(key);
		String info = BaseIO.readUTF(key);
		UtilAPI.initFontTip(info);
		// The reply carries updated social data after the message, which is read from the same
		// stream.
		Social.loadSocialInfo(key);
	}
}
