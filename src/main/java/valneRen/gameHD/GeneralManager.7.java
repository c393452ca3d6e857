package valneRen.gameHD;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.conn.PacketBuffer;
import valneRen.data.Depot;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.RollField;

public class GeneralManager {
	/** 当前选中的将领在集合中的位置 */
	public static int managerDataIndex;

	/** 将领培养开关，1为开启 */
	static byte GrowUpSwitch = 1;

	/** 右内容区域 */
	private static int RP_ContentPosX;
	private static int RP_ContentPosY;
	private static int RP_ContentWidth;
	private static int RP_ContentHeight;

	// 按钮之间的间距
	static int h_space;

	// 图标
	static String grow_up_tip_msg;
	static int grow_up_icon_sx; // 图标X坐标
	static int grow_up_icon_sy;// 图标Y坐标
	static int grow_up_iconbg_width;
	static int grow_up_iconbg_height;

	static int text_sx; // 文字X坐标
	static int input_w, input_h; // 输入框宽度 高度

	// 培养次数
	static int growup_count;
	// 是否需要购买将神魂
	static boolean isBuyItem;
	static boolean isShowBuyItem;
	// 是否显示玩法介绍
	static boolean IsShowHelp;
	
	public static void SetGrowUpSwitch(byte B_switch) {
		GrowUpSwitch = B_switch;
		// Re-running GROWUP_init rebuilds the command group and layout but also resets the buy
		// flags, the count and the help flag; they are saved first and restored after so toggling
		// the switch mid-session keeps the player's state.
		if(GrowUpSwitch == 1 && GeneralManager_M.IS_MOBILE_MODE) {
			boolean preIsBuy = GeneralManager.isBuyItem;
			boolean preIsShowBuy = GeneralManager.isShowBuyItem;
			int preCount = GeneralManager.growup_count;
			boolean preHelp = IsShowHelp;
			GROWUP_init();
			GeneralManager.isBuyItem = preIsBuy;
			GeneralManager.isShowBuyItem = preIsShowBuy;
			GeneralManager.growup_count = preCount;
			IsShowHelp = preHelp;
		}
	}	

	// 面板初始化
	private static void GROWUP_init() {
		if (GrowUpSwitch != 1) {
		}
		// 按钮之间的间距
		int font_h = BasePaint.getFontHeight();
		// Vertical spacing divides what is left after four text rows and one button into six equal
		// gaps.
		h_space = (RP_ContentHeight - 4 * font_h - UtilAPI
				.getButtonHeight(3)) / 6;
		grow_up_tip_msg = SentenceExtraction.getSentenceByTitle(2508,
				"di_\u5c06\u9886\u57f9\u517b\u8bf4\u660e", null);
		grow_up_iconbg_width = BaseRes.getResWidth(7965, 0);
		grow_up_iconbg_height = BaseRes.getResHeight(7965, 0);
		grow_up_icon_sx = RP_ContentPosX + 10;
		grow_up_icon_sy = RP_ContentPosY + font_h + h_space * 2;
		text_sx = grow_up_icon_sx + grow_up_iconbg_width + 35;
		input_w = BasePaint.getStringWidth("\u56db\u4e2a\u5b57\u5927") + 10;
		input_h = BaseRes.getResHeight(10250, 0);
		// 将领培养按钮(包括玩法介绍)
		/** 将领培养按钮 */
		String strCmd = "GrowUp_Cmd_Btn";
		int btnW = BaseRes.getResWidth(10250, 0);
		int btnH = BaseRes.getResHeight(10250, 0);
		CommandList.destroy(strCmd, true);
		CommandList.newCmdGroup(strCmd);
		int btn_y = grow_up_icon_sy + 10 + BasePaint.getFontHeight() * 2
				+ 18 + 18 + input_h;
		int btn_y2 = grow_up_icon_sy + font_h * 2 + h_space * 2;
		int offset_x = BasePaint
				.getStringWidth(SentenceExtraction.getSentenceByTitle(2519,
						"di_\u4fdd\u5e95\u6b21\u6570", null))
				+ BasePaint.getStringWidth("\u52a0\u4e00") / 2;
		/** 命令1 */
		Command.newCmd(strCmd + "name1", btnW, btnH);
		CommandList.addGroupCmd(strCmd, strCmd + "name1", (text_sx + offset_x),
				(btn_y2));
		/** 命令2 */
		Command.newCmd(strCmd + "name2", btnW, btnH);
		CommandList.addGroupCmd(strCmd, strCmd + "name2", (text_sx + offset_x
				+ input_w + btnW),
				(btn_y2));
		/** 执行按钮 */
		Command.newCmd(strCmd + "name3", 3, 1080, 1080);
		CommandList.addGroupCmd(strCmd, strCmd + "name3",
				(RP_ContentPosX + (RP_ContentWidth - UtilAPI
						.getButtonWidth(3)) / 2),
				(btn_y2 + h_space + font_h));
		/** Edit文本框 */
		Command.newCmd(strCmd + "name4", input_w, input_h);// input
		CommandList.addGroupCmd(strCmd, strCmd + "name4",
				(text_sx + btnW + offset_x),
				(btn_y2));
		/** 问号按钮 */
		Command.newCmd(strCmd + "name5", BaseRes.getResWidth(
				8000, 0) + 20, BaseRes.getResHeight(8000, 0) + 20);// wenhao
		// X is -1 here as a marker; GROWUP_draw places the help button at the bottom-right corner
		// the first time it sees -1.
		CommandList.addGroupCmd(strCmd, strCmd + "name5", -1,
				(UtilAPI.CloseButton[1] - 10));

		isBuyItem = false;
		isShowBuyItem = false;

		growup_count = 1;// 默认培养次数为1

		IsShowHelp = false;

	}

	// 将领培养
	private static void GROWUP_run() {

		int pressedIndex = CommandList.run("GrowUp_Cmd_Btn");
		// Button indices follow the order the commands were added in GROWUP_init: 0 minus, 1 plus,
		// 2 execute, 3 input box, 4 help.
		if (pressedIndex == 0) {// -1
			growup_count--;
			if (growup_count < 1) {
				growup_count = 1;
			}
		} else if (pressedIndex == 1) {// +1
			growup_count++;
			// The count is held between 1 and the stock of item 286, then capped at 99. With 250
			// in stock, pressing +1 at 99 stays at 99; with 0 in stock the count falls back to 1,
			// never 0.
			if (growup_count > Depot.getAmount(286L)) {
				growup_count = BaseMath.max(1, Depot.getAmount(286L));
			}
			growup_count = BaseMath.min(99, growup_count);

		} else if (pressedIndex == 2) {// 执行
			long reciveId = General.getRoleID(0,managerDataIndex);
			BaseUtil.println("培养 :managerDataIndex = " + managerDataIndex
					+ " generalName = " + General.getName(0,managerDataIndex)
					+ " roleId = " + reciveId);
			// A max of 0 means the general cannot grow further, so no packet is sent and only a
			// tip is shown.
			if (General.getMaxGrowUpTimes(0,managerDataIndex) == 0) {
				valneRen.game.UtilAPI
						.initColorArrayFontTip(
								SentenceExtraction
										.getSentenceByTitle(
												2509,
												"di_\u5c06\u9886\u6210\u957f\u503c\u5df2\u6ee1",
												null), 1);
				return;
			}
			// The count is narrowed to short for the packet; the clamps above keep it within
			// 1..99, so the cast never truncates.
			PacketBuffer.addSendPacket((short) 4725,
					GetGrowUPData(reciveId,
							(short) growup_count));

			UtilAPI
					.initConnectTip(SentenceExtraction
							.getSentenceByTitle(2511,
									"di_\u8bf7\u6c42\u5c06\u9886\u57f9\u517b\u4e2d",
									null));
		} else if (pressedIndex == 3) {
			BaseInput
					.showText(
							"GeneralInput",
							SentenceExtraction
									.getSentenceByTitle(
											2512,
											"di_\u8f93\u5165\u57f9\u517b\u6b21\u6570",
											null), growup_count + "", 0, 1, 3, 1, false);
		} else if (pressedIndex == 4) {// 玩法介绍
			IsShowHelp = true;
			UIHandler.initIllu(SentenceExtraction.getSentenceByTitle(2510,
					"di_\u5c06\u795E\u9B42\u8BF4\u660E", null), (short) 10542,
					null, 0);
		}

		// 处理输入的培养次数
		String inputstr = BaseInput.getText("GeneralInput");
		// An empty string means no new input; an unchanged value is skipped too, so the box is not
		// cleared every frame for the same text.
		if (!(inputstr.equals(""))) {
			// Only up to 4 digits are parsed, so "12345" is ignored rather than overflowing; the
			// same clamp as the +1 button then applies, e.g. input 500 with 30 in stock gives 30.
			if (BaseUtil.isDigital(inputstr) && inputstr.length() <= 4
					&& !inputstr.equals(growup_count + "")) {
				int tmpcount = BaseUtil.intValue(inputstr);
				if (tmpcount < 1) {
					tmpcount = 1;
				} else if (tmpcount > Depot.getAmount(286L)) {
					tmpcount = BaseMath.max(1, Depot.getAmount(286L));
				}
				growup_count = tmpcount;
				growup_count = BaseMath.min(99, growup_count);
				// Clearing after accepting lets the next frame see "" and skip this block until
				// the player types again.
				BaseInput.clearText("GeneralInput");
			}
		}

	}

	// 发包结果
	public static void respGrowUPresult(String body) {
		// On PC the whole response is handed to GeneralManager_M and nothing here runs.
		if (!GeneralManager_M.IS_MOBILE_MODE) {
			// PC
			GeneralManager_M.respGrowUPresult(body);
			return;
		}
		// The connect tip raised when sending is dismissed and the buy flags reset before any
		// branch, so every result code starts from a clean state.
		UtilAPI.setIsTip(false);
		isBuyItem = false;
		isShowBuyItem = false;
		// The first byte selects the layout of the rest: results 0, 1 and 2 carry a role id
		// followed by general data, negative results carry nothing read here.
		byte result = BaseIO.readByte(body);
		if (result == 0) {
			long reciveId = BaseIO.readLong(body);
			// The index is looked up again from the returned id because reloading the general data
			// can change its position in the list.
			managerDataIndex = General.getIdx(0,reciveId);
			BaseUtil.println(" respGrowUPresult fail managerDataIndex = "
					+ managerDataIndex + " reciveId = " + reciveId);
			General.loadGeneral(0,body);
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2513,
					"di_\u57f9\u517b\u5931\u8d25", null), 1);
		} else if (result == 1) {
			long reciveId = BaseIO.readLong(body);
			managerDataIndex = General.getIdx(0,reciveId);
			BaseUtil.println(" respGrowUPresult success managerDataIndex = "
					+ managerDataIndex + " reciveId = " + reciveId);
			General.loadGeneral(0,body);
			// After a success the count goes back to its default of 1, as in GROWUP_init.
			growup_count = 1;
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2514,
					"di_\u57f9\u517b\u6210\u529f", null), 1);
		} else if (result == 2) {
			long reciveId = BaseIO.readLong(body);
			managerDataIndex = General.getIdx(0,reciveId);
			General.loadGeneral(0,body);
			growup_count = 1;
			UtilAPI
					.initNormalTip(
							SentenceExtraction.getSentenceByTitle(2515,
									"di_\u6279\u91cf\u57f9\u517b\u6210\u529f",
									null)
									+ General.getGrowing(0,managerDataIndex), 1);
		} else if (result == -1) {
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(314,
					"di_\u63d0\u793a\u5176\u4ed6\u9519\u8bef", null), 1);
		} else if (result == -2) {
			UtilAPI
					.initNormalTip(
							SentenceExtraction
									.getSentenceByTitle(
											2516,
											"di_\u786e\u8ba4\u524d\u5f80\u5546\u57ce\u8d2d\u4e70\u5c06\u795e\u9b42",
											null), 0);
			// Only result -2 sets isBuyItem; while it is set, GROWUP_draw shows the minus, plus
			// and help buttons in their unselected images.
			isBuyItem = true;
		} else if (result == -3) {
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2509,
					"di_\u5c06\u9886\u6210\u957f\u503c\u5df2\u6ee1", null), 1);
		} else if (result == -4) {
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2517,
					"di_\u5c06\u9886\u975e\u57f9\u517b\u72b6\u6001", null), 1);
		} else if (result == -5) {
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(68,
					"di_\u63d0\u793a\u672a\u5f00\u653e", null), 1);
		} else {
			UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(314,
					"di_\u63d0\u793a\u5176\u4ed6\u9519\u8bef", null), 1);
		}
	}

	/**
	 * 向服务端发送将领培养包
	 */
	static byte[] GetGrowUPData(long roleID, short count) {
		// The stream name "growup" is opened and closed within this call, so each packet is built
		// from an empty stream: 8 bytes of id then 2 bytes of count.
		String fileName = "growup";
		BaseIO.openDos(fileName);
		BaseIO.writeLong(fileName, roleID);
		BaseIO.writeShort(fileName, count);
		byte[] buffer = BaseIO.dos2DataArray(fileName);
		BaseIO.closeDos(fileName);
		return buffer;
	}

	// 将领培养
	private static void GROWUP_draw() {
		UtilAPI.drawBox(4, RP_ContentPosX + 5, RP_ContentPosY + 5,
				RP_ContentWidth - 10, RP_ContentHeight - 10);

		int font_h = BasePaint.getFontHeight();

		/** 图标框 */
		BaseRes.drawPng(7965, grow_up_icon_sx, grow_up_icon_sy, 0);
		BaseRes.drawPng(10099, grow_up_icon_sx
				+ (grow_up_iconbg_width - BaseRes
						.getResWidth(10099, 0))
				/ 2, grow_up_icon_sy + 5, 0);

		BasePaint.setColor(0xe7cd6e);
		BasePaint.drawString(
				SentenceExtraction.getSentenceByTitle(2521, "di_\u5c06\u795E\u9B42",
						null), grow_up_icon_sx
						+ (grow_up_iconbg_width - BasePaint
								.getStringWidth(SentenceExtraction
										.getSentenceByTitle(
												2521,
												"di_\u5c06\u795E\u9B42",
												null))) / 2, grow_up_icon_sy
						+ (grow_up_iconbg_height + 5
								+ BaseRes.getResHeight(10099, 0) - BasePaint
								.getFontHeight()) / 2, 0);

		// 将神魂数量，超过999显示999+
		BasePaint.setColor(0xFFFFFF);

		int grow_num = Depot.getAmount(286L);

		// Counts above 999 are shown as "999+" so the number stays inside the icon; both branches
		// right-align the text to the same edge.
		if (grow_num > 999) {
			BasePaint.drawString(
					"999+",
					grow_up_icon_sx
							+ (grow_up_iconbg_width + BaseRes
									.getResWidth(10099, 0)) / 2
							- BasePaint.getStringWidth("999+"), grow_up_icon_sy
							+ 5 + BaseRes.getResHeight(10099, 0)
							- BasePaint.getFontHeight(), 0);
		} else {
			BasePaint.drawString(grow_num + "", grow_up_icon_sx
					+ (grow_up_iconbg_width + BaseRes.getResWidth(
							10099, 0)) / 2
					- BasePaint.getStringWidth(grow_num + ""), grow_up_icon_sy
					+ 5 + BaseRes.getResHeight(10099, 0)
					- BasePaint.getFontHeight(), 0);
		}
		BasePaint.setColor(0xe7cd6e);

		// Text as wide as the panel minus 5 px margins each side scrolls in a RollField; shorter
		// text is drawn centred.
		if (BasePaint.getStringWidth(grow_up_tip_msg) >= RP_ContentWidth
				- 2 * 5) {

			RollField.draw("GROWUP_TIPMSG_00", grow_up_tip_msg, RP_ContentPosX
					+ 5, RP_ContentPosY + h_space,
					RP_ContentWidth - 2 * 5, true, 0xe7cd6e);
		} else {
			BasePaint.drawString(grow_up_tip_msg, RP_ContentPosX
					+ (RP_ContentWidth - BasePaint
							.getStringWidth(grow_up_tip_msg)) / 2,
					RP_ContentPosY + h_space, 0);

		}

		/** 快捷操作面板区域 */
		String strCmd = "GrowUp_Cmd_Btn";

		CommandList.draw(strCmd);

		/** 文字区域 */
		int textshow_h = grow_up_icon_sy;
		String temp_text = null;
		temp_text = SentenceExtraction.getSentenceByTitle(2518,
				"di_\u57f9\u517b\u6210\u529f\u529f\u80fd", null);
		int txt_width = (RP_ContentPosX + RP_ContentWidth - 10) - text_sx;
		if (BasePaint.getStringWidth(temp_text) >= txt_width) {

			RollField.draw("GROWUP_TIPMSG_01", temp_text, text_sx, textshow_h,
					txt_width, true, 0xe7cd6e);
		} else {
			BasePaint.drawString(temp_text, text_sx, textshow_h, 0);
		}

		temp_text = SentenceExtraction.getSentenceByTitle(2519,
				"di_\u4fdd\u5e95\u6b21\u6570", null);
		textshow_h += (font_h + h_space);

		BasePaint.drawString(temp_text, text_sx, textshow_h, 0);
		int temp_text_w = BasePaint.getStringWidth(temp_text);

		int imgbtn_w = BaseRes.getResWidth(10250, 0);
		BaseRes.getResHeight(10250, 0);
		// 输入框两端与中间部分的图片宽度
		int lineEdgeW = BaseRes.getResWidth(10288, 0);
		int lineMidW = BaseRes.getResWidth(10289, 0);
		int numbox_w = BasePaint.getStringWidth("\u56db\u4e2a\u5b57\u5927\u52a0\u4e00") + 10;

		// 保底次数框
		int lineStartPosX = text_sx + temp_text_w + lineEdgeW + imgbtn_w;
		int lineEndPosX = text_sx + temp_text_w + numbox_w - lineEdgeW + imgbtn_w;
		int lineStartPosY = textshow_h;
		BaseRes.drawPng(10288, lineStartPosX - lineEdgeW,
				lineStartPosY, 0);

		BaseRes.drawPng(10288, lineEndPosX, lineStartPosY,
				2);
		// Whole middle tiles are drawn while one more still fits before the right edge; the
		// leftover gap is filled by the clipped draw below.
		while (true) {
			if (lineStartPosX + lineMidW < lineEndPosX) {
				BaseRes.drawPng(10289, lineStartPosX,
						lineStartPosY, 0);
				lineStartPosX += lineMidW;
			} else {
				break;
			}
		}

		BaseRes.drawPng(10289, lineStartPosX, lineStartPosY, 0,
				0, lineEndPosX - lineStartPosX,
				input_h, 0, true);
		short[] tmp = { General.getGrowUpTimes(0,managerDataIndex),
				General.getMaxGrowUpTimes(0,managerDataIndex) };

		int tmpsnum = 11;

		int bar_height = (BaseRes.getResHeight(10288, 0) - BaseRes
				.getResHeight(284, 0)) / 2;

		// When the max is 0 the box shows the separator sign with a sign of type 13 on each side
		// instead of numbers.
		if (tmp[1] == 0) {

			int num_width = UtilAPI.drawNum(tmpsnum, 1, -1, numbox_w,
					textshow_h, false);
			int sign_width = UtilAPI.drawSign(11,
					tmpsnum, text_sx + temp_text_w
							+ imgbtn_w
							+ (numbox_w - num_width) / 2,
					textshow_h + bar_height);
			UtilAPI.drawSign(13, tmpsnum, text_sx
					+ temp_text_w
					+ imgbtn_w
					+ (numbox_w - sign_width) / 2
					- sign_width, textshow_h
					+ bar_height);

			UtilAPI.drawSign(13, tmpsnum, text_sx
					+ temp_text_w
					+ imgbtn_w
					+ (numbox_w - sign_width) / 2
					+ sign_width, textshow_h
					+ bar_height);
		} else {
			// The first drawNum calls pass false and only measure widths; the calls with true
			// draw. Current times sit left of the separator, max times to its right.
			int num_width = UtilAPI.drawNum(tmpsnum, 1, -1, numbox_w,
					textshow_h, false);
			int num_cur = UtilAPI.drawNum(tmpsnum, tmp[0], -1, numbox_w,
					textshow_h, false);
			UtilAPI.drawNum(tmpsnum, tmp[0], -1, text_sx
					+ temp_text_w + imgbtn_w
					+ (numbox_w - num_width) / 2 - num_cur, textshow_h
					+ bar_height, true);
			int sign_width = UtilAPI.drawSign(11,
					tmpsnum, text_sx + temp_text_w
							+ imgbtn_w
							+ (numbox_w - num_width) / 2,
					textshow_h + bar_height);

			UtilAPI
					.drawNum(tmpsnum, tmp[1], -1, text_sx
							+ temp_text_w + imgbtn_w
							+ (numbox_w - num_width)
							/ 2 + sign_width, textshow_h + bar_height, true);
		}

		// 显示培养次数文字
		textshow_h += (h_space + font_h);
		temp_text = SentenceExtraction.getSentenceByTitle(2520,
				"di_\u57f9\u517b\u6b21\u6570", null);
		BasePaint.drawString(temp_text, text_sx, textshow_h, 0);

		// 绘制激活状态的按钮
		int cno = -1;
		if (CommandList.getSelectCmdListName() != null
				&& CommandList.getSelectCmdListName().equals(strCmd)) {
			cno = CommandList.getSelectIdx();
		}
		// -1 is the marker set in GROWUP_init; the position is fixed once here, since the content
		// area is known at draw time.
		if (CommandList.getGroupCmdPosX("GrowUp_Cmd_Btn",
				"GrowUp_Cmd_Btnname5") == -1) {
			CommandList.setGroupCmdPos("GrowUp_Cmd_Btn",
					"GrowUp_Cmd_Btnname5", RP_ContentPosX
							+ RP_ContentWidth - 15
							- BaseRes.getResWidth(8000, 0),
							RP_ContentPosY + RP_ContentHeight
							- 15
							- BaseRes.getResHeight(8000, 0));
		}
		// Centres the count box under the guaranteed-count box: offset by half the width
		// difference between the two boxes.
		int baseoffset = temp_text_w + (-input_w + numbox_w) / 2;
		BaseRes
				.drawPng(
						(cno == 0 && !isBuyItem) ? 10251
								: 10250,
						(text_sx + baseoffset),
						textshow_h, 2);
		BaseRes
				.drawPng(
						(cno == 1 && !isBuyItem) ? 10251
								: 10250,
						(text_sx + baseoffset + input_w + imgbtn_w),
						textshow_h, 0);
		BaseRes
				.drawPng(
						(cno == 4 && !isBuyItem) ? 8040
								: 8000,
						CommandList.getGroupCmdPosX("GrowUp_Cmd_Btn",
								"GrowUp_Cmd_Btnname5"),
						CommandList.getGroupCmdPosY("GrowUp_Cmd_Btn",
								"GrowUp_Cmd_Btnname5"),
								0);

		// 培养次数输入框
		lineStartPosX = text_sx + baseoffset + lineEdgeW + imgbtn_w;
		lineEndPosX = text_sx + baseoffset + input_w - lineEdgeW + imgbtn_w;
		lineStartPosY = textshow_h;
		BaseRes.drawPng(10288, text_sx + baseoffset + imgbtn_w, lineStartPosY, 0);
		BaseRes.drawPng(10288, (lineEndPosX), lineStartPosY, 2);
		while (true) {
			// This loop advances by the edge width rather than the middle width; the clipped draw
			// after it fills whatever is left up to the right edge.
			if (lineStartPosX + lineMidW > lineEndPosX) {
				break;
			}
			BaseRes.drawPng(10289, lineStartPosX, lineStartPosY, 0);
			lineStartPosX += lineEdgeW;
		}
		BaseRes
				.drawPng(10289, lineStartPosX, lineStartPosY,
						0, 0, lineEndPosX - lineStartPosX,
						input_h,
						0, true);
		int numwidth = UtilAPI.drawNum(11, growup_count, -1, input_w,
				textshow_h, false);
		UtilAPI.drawNum(11, growup_count, -1, text_sx
				+ baseoffset + imgbtn_w
				+ (input_w - numwidth) / 2, textshow_h
				+ bar_height, true);
	}

	private static void GROWUP_destroy() {
	}
}
