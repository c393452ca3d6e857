package valneRen.game;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.conn.PassportConn;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;

public class Login {

	static int FontH = BasePaint.getFontHeight();
	static int BW = 20 * 2 + GAP_X * 2;
	static int BH = UtilAPI.getButtonHeight(8);
	// 数据
	static byte SHIFTSERVER_STATUS = 0;
	static long shiftSer_cID;
	static String shift_originKey;
	static String shift_targetKey;
	// UI参数
	// 说明
	static String server_title;
	// 目标服索引
	static int[] shiftSer_idx;
	// 界面参数
	// 焦点: 0 服务器列表, 1 按钮
	static int ChallengeOneIdx;
	static int title_panel;

	public static short[] activityACC_box;
	public static short[][] activityACC_btn;
	public static byte activityACC_IDX;
	public static String activityACC_code;

	public static String shiftServer_Illu;
	public static String curTargetKey;

	/* 转服 */
	public static int runShiftServer() {
		// Status values: 0 choose target server, 1 choose character, 2 shift-server illustration,
		// 3 confirm tip, 4 login-to-target tip. run returns 0 to leave and -1 to stay.
		if (SHIFTSERVER_STATUS == 0) {
			int status = runShiftServerChoose();
			if (status == 0) // 返回
				SHIFTSERVER_STATUS = 1;
			else if (status == 1) { // 转服说明
				// Reuse the cached illustration text; when it is null or empty, request it and
				// show the connecting tip, leaving status at 0.
				if (shiftServer_Illu != null && !shiftServer_Illu.equals("")) {
					SHIFTSERVER_STATUS = 2;
					CountryManager.initIllu(shiftServer_Illu);
				} else {
					reqShiftServerIllusion();
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1683, "di_联网请求内容", null));
				}
			}
		} else if (SHIFTSERVER_STATUS == 1) { // 选择角色
			// runCharators returns 0 for back, a positive character id when one is chosen, and any
			// other value to keep waiting.
			long ser_cid = runCharators();
			if (ser_cid == 0) {
				// -1 marks "no character"; state 3 checks shiftSer_cID >= 0 before sending the
				// request.
				shiftSer_cID = -1;
				return 0;
			} else if (ser_cid > 0) {
				shiftSer_cID = ser_cid;
				initShiftServerChoose(); // 选择目标服
				SHIFTSERVER_STATUS = 0;
			}
		} else if (SHIFTSERVER_STATUS == 2) { // 转服说明
			if (CountryManager.runIllu() == 0)
				SHIFTSERVER_STATUS = 0;
		} else if (SHIFTSERVER_STATUS == 3) {
			int status = UtilAPI.runComTip();
			if (status == 0) {
				// Checks run in order origin key, target key, then character, so only the first
				// missing value is reported.
				if (shift_originKey == null || shift_originKey.equals("")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							1516, "di_提示转服不空", null));
				} else if (shift_targetKey == null
						|| shift_targetKey.equals("")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							1517, "di_提示挑战服空", null));
				} else {
					if (shiftSer_cID >= 0) {
						UtilAPI.initComConnectTip(SentenceExtraction
								.getSentenceByTitle(1466, "di_联网转服请求", null));
						reqShiftServer(shift_originKey, shiftSer_cID,
								shift_targetKey);
						// Leave the flow once the request is sent; the reply is handled by the
						// connection layer.
						return 0;
					} else {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1518, "di_提示角色空", null));
					}
				}
			} else if (status == 1)
				SHIFTSERVER_STATUS = 0;
		} else if (SHIFTSERVER_STATUS == 4) {
			// Confirm tip after choosing a target server: look up shift_targetKey in the row-2
			// server tables and, when found, switch the login target to that server.
			int status = UtilAPI.runComTip();
			int si = -1;
			if (status == 0) {
				// shift_targetKey must be non-null here; state 4 is never set in this class, so
				// whoever sets it must also have set the key.
				for (int j = 0; j < targetKey[2].length; j++) {
					if (shift_targetKey.equals(targetKey[2][j])) {
						si = j;
						break;
					}
				}
				// si stays -1 when the key is absent from targetKey[2]; the failure tip is shown
				// and 0 returned instead of logging in.
				if (si >= 0) {
					String tid = targetId[2][si];
					int mclient = miniClientVersion[2][si];
					int lclient = lastClientVersion[2][si];
					String surl = targetURL[2][si];
					String rurl = resourceURL[2][si];
					String[] rpath = resPaths[2][si];
					byte smock = targetStatus[2][si];
					curTargetKey = targetKey[2][si];
					// Returning -1 keeps the caller in the shift-server loop after setForLogin; 0
					// means leave it.
					setForLogin(tid, mclient, lclient, surl, rurl, rpath, smock);
					return -1;
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
									1519, "di_提示登败重新", null));
					return 0;
				}
			} else if (status == 1) {
				return 0;
			}
		}
		return -1;
	}

	public static void drawShiftServer() {
		if (SHIFTSERVER_STATUS == 0) {
			drawShiftServerChoose();
		} else if (SHIFTSERVER_STATUS == 1) {
			drawCharators();
		} else if (SHIFTSERVER_STATUS == 2) {
			CountryManager.drawIllu(null, (short) 3540);
		} else if (SHIFTSERVER_STATUS == 3
				|| SHIFTSERVER_STATUS == 4)
			UtilAPI.drawComTip();
	}

	// 转服 选择目标服
	public static void initShiftServerChoose() {
		String key = "ChallengeOneCom";
		String[] item = { "challenge_return", "challenge_deranation" };
		CommandList.destroy(key, true);
		// The description button is 4/3 of BW wide; BW is 40 plus twice GAP_X.
		Command.newCmd(item[1], 8, 3540, 3540, "转服说明",
				BW * 4 / 3);
		Command.newCmd(item[0], 8, 2547, 2547, "", BW);
		int result = CommandList.newCmdGroup(key);
		// Buttons are placed only when the group is newly created, i.e. newCmdGroup returns 0.
		if (result == 0) {
			CommandList.addGroupCmd(key, item[1], UtilAPI.ComSecondUI_X
					+ 5,
					UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH);
			CommandList.addGroupCmd(key, item[0],
					UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - BW,
					UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH);
		}
		ItemList.destroy(key);

		int h = UtilAPI.getStringInRectHeight(server_title,
				UtilAPI.ComSecondUI_W - 20);
		// The title panel is at least 60 pixels high plus 10 of padding, so a short title still
		// leaves room for the icon row below it.
		if (h < 60) {
			h = 60;
		}
		title_panel = h + 10;
		// The list area starts under the title panel and one font line, and its height excludes
		// the button row (BH) and 25 pixels of margins.
		short[] area = { (short) (UtilAPI.ComSecondUI_X + 5),
				(short) (UtilAPI.ComSecondUI_CONTENT_Y + 15 + title_panel + FontH),
				(short) (UtilAPI.ComSecondUI_W - 15),
				(short) (UtilAPI.ComSecondUI_CONTENT_H - 25 - BH
						- title_panel - FontH) };
		// One 30-pixel row is added per candidate server; with shiftSer_idx null the list stays
		// empty.
		if (ItemList.newItemList(key, area) == 0 && shiftSer_idx != null)
			for (int i = 0; i < shiftSer_idx.length; i++) {
				ItemList.addItem(key, 30);
			}
		// Focus always starts on the server list.
		ChallengeOneIdx = 0;
	}

	public static int runShiftServerChoose() {
		boolean hasComm = false;
		String key = "ChallengeOneCom";
		int status = UtilAPI.runButtonSelect();
		byte btn_idx = CommandList.getSelectIdx(key);
		switch (status) {
		case 0:
			// Key 1 with focus on the first button moves focus back to the list.
			if (ChallengeOneIdx == 1
					&& CommandList.getSelectIdx(key) == 0) {
				if (BaseInput.isSingleKeyPressed(1)) {
					ChallengeOneIdx = 0;
					BaseInput.clearState();
				}
			}
			// Key 262144 selects the last button and key 131072 the first one; both move focus to
			// the buttons.
			if (BaseInput.isSingleKeyPressed(262144)) {
				CommandList.setSelectIdx(key, CommandList.getCmdNum(key) - 1);
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}
			if (BaseInput.isSingleKeyPressed(131072)) {
				CommandList.setSelectIdx(key, 0);
				ChallengeOneIdx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}
			// A message ending in "2" confirms a button and one ending in "1" only moves focus
			// onto the buttons.
			String msg = CommandList.run(key, ChallengeOneIdx == 1 ? 3
					: 2);
			if (msg.endsWith("2")) {
				hasComm = true;
				BaseInput.clearState();
			} else if (msg.endsWith("1")) {
				ChallengeOneIdx = 1;
				return -1;
			}
			// With an empty list and list focus, focus is forced onto the buttons so the user
			// cannot get stuck.
			if (ItemList.getItemNum(key) > 0
					|| ChallengeOneIdx != 0) {
				int item_idx = ItemList
						.runItemList(
								key,
								ChallengeOneIdx == 0 ? 3
										: 2);
				// An index equal to the item count means the cursor left the bottom of the list,
				// so focus moves to the buttons.
				if (item_idx == ItemList.getItemNum(key)
						&& ChallengeOneIdx == 0) {
					ChallengeOneIdx = 1;
					BaseInput.clearState();
				} else if (item_idx <= -100)
					ChallengeOneIdx = 0;
				else if (item_idx >= 10000) {
					ChallengeOneIdx = 0;
					hasComm = true;
				}
			} else
				ChallengeOneIdx = 1;
		default:
			break;
		}
		if (status == 2 || hasComm) {
			if (ChallengeOneIdx == 0) {
				int targetIdx = ItemList.getSelectIdx(key);
				// Item i maps to server row 2 through shiftSer_idx[i], not to column i directly.
				shift_targetKey = targetKey[2][shiftSer_idx[targetIdx]];
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
						1726, "re_提示确定转入新服",
						new String[][] { { "服务器名",
								targetName[2][shiftSer_idx[targetIdx]] } }), 0);
				SHIFTSERVER_STATUS = 3;
				return -1;
			} else if (ChallengeOneIdx == 1) {
				// Button 1 is return and button 0 is the shift-server description.
				if (btn_idx == 1)
					return 0;
				if (btn_idx == 0)
					return 1;
			}
		}
		return -1;
	}

	public static void drawShiftServerChoose() {
		String key = "ChallengeOneCom";
		UIHandler.drawComSecondUI((short) 3542);
		CommandList.draw(key, ChallengeOneIdx == 1, false);
		int x = ItemList.getPosInfo(key)[0];
		int y = ItemList.getPosInfo(key)[1];
		int w = ItemList.getPosInfo(key)[2];
		int h = ItemList.getPosInfo(key)[3];
		UtilAPI.drawBox(5, x, UtilAPI.ComSecondUI_CONTENT_Y
				+ 5, UtilAPI.ComSecondUI_W - 10, title_panel);
		UtilAPI.drawStokeTextRect(server_title, x + 5,
				UtilAPI.ComSecondUI_CONTENT_Y + 10, x + 5,
				UtilAPI.ComSecondUI_CONTENT_Y + 5, UtilAPI.ComSecondUI_W - 10,
				title_panel, 8321219, 0);
		int rh = BaseRes.getResHeight(3538, 0);
		BaseRes.drawPng(3538, x, UtilAPI.ComSecondUI_CONTENT_Y + 5
				+ title_panel + (y - UtilAPI.ComSecondUI_CONTENT_Y - 5 - title_panel - rh)
				/ 2, 0);
		if (ItemList.getItemNum(key) <= 0) {
			UtilAPI.drawBox(5, x, y, w, h);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1443,
					"di_无挑战服", null), x + 5, y + 10,
					8321219, 0, 0);
		} else {
			ItemList.drawScroll(key, x + w, y, h);
			// Row height is the list content height divided by the item count, minus 3 for the
			// gap; the item count is > 0 in this branch.
			int tmp_f = ItemList.getPosInfo(key)[5] / ItemList.getItemNum(key)
					- 3;
			int scrollY = ItemList.getPosInfo(key)[4];
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y - 3, w, h);
			for (int i = 0; i < ItemList.getItemNum(key); i++) {
				int posY = ItemList.getItemPos(key, i);
				// Rows wholly above or below the visible window are skipped.
				if (posY + tmp_f - scrollY <= 0 || posY - scrollY > h)
					continue;
				boolean selected = ItemList.getSelectIdx(key) == i
						&& ChallengeOneIdx == 0;
				UtilAPI.drawBox(5, x, y + posY - scrollY, w,
						tmp_f);
				// Text is clipped to the part of the row inside the list area; e.g. a row starting
				// 8 pixels above y draws from y with height tmp_f - 8.
				int draw_top = posY + y - scrollY;
				if (draw_top < y)
					draw_top = y;
				int draw_h = tmp_f;
				if (draw_top + draw_h > y + h)
					draw_h = y + h - draw_top;
				UtilAPI.drawStokeTextRect(targetName[2][shiftSer_idx[i]] + "",
						x + 5 + 5, (y + posY - scrollY)
								+ (tmp_f - FontH) / 2, x + 5 + 5, draw_top, w,
						draw_h, 8321219, 0);
				if (selected) {
					UtilAPI.drawBox(3, (x - 2),
							(y + posY - 3 - scrollY), w + 4, tmp_f + 6);
				}
			}
			// Restore the caller's clip so later drawing is not confined to the list.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			int buttonWidth = (BaseUtil.getScreenW() - UtilAPI.ComSecondUI_X * 2)
					- 20;
			UtilAPI.drawButton(x, UtilAPI.ComSecondUI_Y
					+ UtilAPI.ComSecondUI_H - BH - BH / 2, 10, buttonWidth, "",
					false);
		}
	}

	// 激活码
	public static void initActivityAccount() {
		// Layout: box is {x, y, w, h} centred on screen and 220 wide; btn[0] is the input field,
		// btn[1] confirm and btn[2] return.
		activityACC_box = new short[4];
		activityACC_box[2] = 220;
		activityACC_box[0] = (short) ((BaseUtil.getScreenW() - activityACC_box[2]) / 2);
		int h = UtilAPI.getStringInRectHeight(SentenceExtraction
				.getSentenceByTitle(1444, "di_您的激活码", null),
				activityACC_box[2]);
		// Height is text height + title bar + button row + 30 for the field + 20 margin.
		activityACC_box[3] = (short) (h + UtilAPI.getButtonHeight(9)
				+ UtilAPI.getButtonHeight(8) + 30 + 20);
		activityACC_box[1] = (short) ((BaseUtil.getScreenH() - activityACC_box[3]) / 2);
		activityACC_btn = new short[3][];
		activityACC_btn[1] = new short[] {
				(short) (activityACC_box[0] + 5),
				(short) (activityACC_box[1] + activityACC_box[3]
						- UIHandler.BH - 2), (short) UIHandler.BW,
				(short) UIHandler.BH };
		activityACC_btn[2] = new short[] {
				(short) (activityACC_box[0] + activityACC_box[2]
						- UIHandler.BW - 5),
				(short) (activityACC_box[1] + activityACC_box[3]
						- UIHandler.BH - 2), (short) UIHandler.BW,
				(short) UIHandler.BH };
		activityACC_btn[0] = new short[] {
				(short) (activityACC_box[0] + 5),
				(short) (activityACC_box[1]
						+ UtilAPI.getButtonHeight(9) + h + 10),
				(short) (activityACC_box[2] - 10), 30 };
		activityACC_code = "";
		activityACC_IDX = (byte) 0;
	}

	public static int runActivityAccount() {
		String code = BaseInput.getText("activityAcc");
		// An empty or null text result keeps the code already entered.
		if (code != null && !code.equals("")) {
			if (!code.equals(activityACC_code)) {
				activityACC_code = code;
			}
		}
		if (BaseInput.isPointerAction(1,
				activityACC_btn[0][0], activityACC_btn[0][1],
				activityACC_btn[0][2], activityACC_btn[0][3])) {
			BaseInput.showText("activityAcc",
					SentenceExtraction.getSentenceByTitle(1541, "di_标题激活码",
							null), activityACC_code, 0, 0, 32, 0, false);
		} else if (BaseInput.isPointerAction(1,
				activityACC_btn[1][0], activityACC_btn[1][1],
				activityACC_btn[1][2], activityACC_btn[1][3])) {
			activityACC_IDX = 1;
			BaseInput.clearState();
			return activityAcc();
		} else if (BaseInput.isPointerAction(1,
				activityACC_btn[2][0], activityACC_btn[2][1],
				activityACC_btn[2][2], activityACC_btn[2][3])) {
			activityACC_IDX = 2;
			BaseInput.clearState();
			return 0;
		} else if (BaseInput.isSingleKeyPressed(65536)) {
			BaseInput.clearState();
			if (activityACC_IDX == 0)
				BaseInput.showText("activityAcc", SentenceExtraction
						.getSentenceByTitle(1541, "di_标题激活码", null),
						activityACC_code, 0, 0, 32, 0, false);
			else if (activityACC_IDX == 1) {
				return activityAcc();
			} else if (activityACC_IDX == 2)
				return 0;
		} else if (BaseInput.isSingleKeyPressed(1)) {
			// Focus cycles 0→2→1→0 upwards and 0→1→2→0 downwards across field, confirm and return.
			if (activityACC_IDX == 0)
				activityACC_IDX = 2;
			else
				activityACC_IDX--;
		} else if (BaseInput.isSingleKeyPressed(2)) {
			if (activityACC_IDX == 2)
				activityACC_IDX = 0;
			else
				activityACC_IDX++;
		} else if (BaseInput.isSingleKeyPressed(131072)) {
			BaseInput.clearState();
			return activityAcc();
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			BaseInput.clearState();
			return 0;
		}
		// Input is cleared every frame so one press is not handled twice.
		BaseInput.clearState();
		return -1;
	}

	/**
	 * Returns -1 when the code is empty with a tip shown, and 1 once the activation request is
	 * sent.
	 */
	public static int activityAcc() {
		if (activityACC_code == null || activityACC_code.equals("")) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1520,
					"di_提示激活码空", null));
			return -1;
		}
		reqCodeLogin(activityACC_code, true);
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1445,
				"di_激活码", null)
				+ ":"
				+ activityACC_code
				+ "\n"
				+ SentenceExtraction.getSentenceByTitle(1446, "di_正在激活", null));
		return 1;
	}

	public static void destroyActivityAccount() {
		activityACC_btn = null;
		activityACC_box = null;
		RollField.destroy("activityAcc");
	}

	public static void drawActivityAccount() {
		UtilAPI.drawButton(activityACC_box[0], activityACC_box[1], 9,
				activityACC_box[2], 3817, false);
		UtilAPI.drawBox(4, activityACC_box[0], activityACC_box[1]
				+ UtilAPI.getButtonHeight(9), activityACC_box[2],
				activityACC_box[3] - UtilAPI.getButtonHeight(9));
		int cx = 5;
		int cy = 5;
		UtilAPI.drawStokeTextRect(SentenceExtraction.getSentenceByTitle(1444,
				"di_您的激活码", null), activityACC_box[0] + cx, activityACC_box[1]
				+ UtilAPI.getButtonHeight(9) + cy, activityACC_box[0] + cx,
				activityACC_box[1] + UtilAPI.getButtonHeight(9) + cy,
				activityACC_box[2], activityACC_box[3],
				UIHandler.SysFontColor[0], 0);
		UtilAPI.drawButton(activityACC_btn[1][0], activityACC_btn[1][1], 8,
				activityACC_btn[1][2], 3818, activityACC_IDX == 1);
		UtilAPI.drawButton(activityACC_btn[2][0], activityACC_btn[2][1], 8,
				activityACC_btn[2][2], 2547, activityACC_IDX == 2);
		UtilAPI.drawBox(5, activityACC_btn[0][0], activityACC_btn[0][1],
				activityACC_btn[0][2], activityACC_btn[0][3]);
		RollField.draw("activityAcc", activityACC_code, activityACC_btn[0][0]
				+ 5, activityACC_btn[0][1]
				+ (activityACC_btn[0][3] - UIHandler.FontH) / 2,
				activityACC_btn[0][2], BasePaint
						.getStringWidth(activityACC_code) >= (activityACC_btn[0][2] - 10),
				UIHandler.SysFontColor[0]);
		// activityACC_IDX is always 0 to 2, so it indexes activityACC_btn directly for the focus
		// frame.
		UtilAPI.drawBox(3, activityACC_btn[activityACC_IDX][0] - 2,
				activityACC_btn[activityACC_IDX][1] - 2,
				activityACC_btn[activityACC_IDX][2] + 4,
				activityACC_btn[activityACC_IDX][3] + 4);
	}

	static void reqRegist(String user, String pwd, String rpwd, String phone, int type) {
		String cType = new StringBuffer("cType=").append(GameDef.getClientType()).toString();
		// Type 1 requests a different id range than other types.
		String gRange = type == 1 ? "1,3,4,91"
				: "1,3,91,81";
		PassportConn.addSendInfo(
				1,
				getAccountRegistInfo(user, pwd, rpwd, phone, GameDef
						.getChannel(), GameDef.GetGameKey(), cType, gRange,
						type));
	}

	static String[][] targetId;
	static String[][] targetKey;
	static String[][] targetName;
	static String[][] targetURL;
	static byte[][] targetStatus;
	static int[][] miniClientVersion;
	static int[][] lastClientVersion;
	static String[][] resourceURL;
	static String[][][] resPaths;

}
