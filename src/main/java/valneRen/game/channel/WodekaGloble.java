/*
 * Shows a purchasable charge-option list, requests an order serial for the chosen option, and
 * parses the server's list and authorization replies. reqCommonChargeList sends the list request,
 * and reqWodekaAPIResult routes the reply by its first backtick field. A list reply fills the
 * parallel arrays names, prices and golds and then builds the on-screen list through
 * initSecondChargeList. After that, runSecondChargeList and drawSecondChargeList are called each
 * frame and share focus through wodekachargelist_mainidx, where 0 is the item list and 1 is the
 * command button. Confirming an item calls reqRechargeOrder, while reqAuth sends a separate
 * authorization request whose reply opens a URL or shows a message.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.conn.PassportConn;
import valneRen.data.SentenceExtraction;
import valneRen.game.LoginNew;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;

/**
 * 我得卡 获取充值订单 和第三方充值验证
 * 
 */
public class WodekaGloble {

	/**
	 * Pool of 36 characters (lowercase letters and digits) that randomOrder draws from by index.
	 */
	static String[] randomString = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o",
			"p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static int BOX_W = UtilAPI.ComSecondUI_W - 10;
	static int BOX_H;
	static int GAP_X = 5 * SCREEN_W / 240;
	static int GAP_Y = 5 * SCREEN_H / 320;
	static int BH = UtilAPI.getButtonHeight(8);

	static int FontH = BasePaint.getFontHeight();

	static int BW = 40 + 2 * GAP_X;
	static int BW2 = 60 + 2 * GAP_X;
	public static String[] names;
	public static String[] prices;
	public static String[] golds;
	/**
	 * Each entry is sent as the chargeType request parameter and is also the prefix that
	 * reqWodekaAPIResult matches in replies, so request and dispatch must use the same value.
	 */
	static final String[] reqType = new String[]{ "auth", "chargeList" };

	/**
	 * Focus of the screen: 0 means the item list, 1 means the command group holding the return
	 * button.
	 */
	public static byte wodekachargelist_mainidx;

	public static int wodekaChargeList_Sel;

	/**
	 * 初始化我得卡对应的充值金流显示列表
	 */
	public static void initSecondChargeList() {
		// The same name keys both the CommandList and the ItemList, and the run and draw methods
		// look both up by it.
		String lstrName = "rewodekachargelist";
		String lstrCmdName_ChargeList[] = { "rewodekachargelist_return" };
		BOX_W = UtilAPI.ComSecondUI_W - 15;
		BOX_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH - FontH;

		// Old groups are destroyed before being re-created, so calling this again after a new list
		// reply rebuilds the screen and leaves no stale items.
		CommandList.destroy(lstrName, true);

		Command.newCmd(lstrCmdName_ChargeList[0], 8, 2547, 2547, "", BW);

		if (CommandList.newCmdGroup(lstrName) == 0) {
			// 增加界面显示的所有透明命令
			CommandList.addGroupCmd(lstrName, lstrCmdName_ChargeList[0], UtilAPI.ComSecondUI_X
					+ UtilAPI.ComSecondUI_W - 5 - BW, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - BH);
		}

		ItemList.destroy(lstrName);
		// 新增充值金流的List
		// 每一项的高度
		int lrectH = 2 * FontH + 0;
		/** 最少列表大小******************************************************************** */
		if (lrectH < 50) {
			// Row height is two text lines with a minimum of 50; for example, FontH 16 gives 32,
			// which is raised to 50.
			lrectH = 50;
		}

		if (ItemList.newItemList(lstrName, new short[] { (short) (UtilAPI.ComSecondUI_X + 5),
				(short) (UtilAPI.ComSecondUI_CONTENT_Y + 5 + FontH), (short) BOX_W, (short) BOX_H }) == 0) {
			// One row is added per entry in names, so names must already be set by
			// reqCommonChargeListResult; with null names the list stays empty.
			if (names != null) {
				for (int idx = 0; idx < names.length; idx++) {
					ItemList.addItem(lstrName, lrectH);
				}
			}
		}

		// Focus starts on the item list.
		wodekachargelist_mainidx = 0;

	}

	/**
	 * 运行我得卡对应的充值金流显示列表
	 * 
	 * @return 后续可以返回：-1 不进行处理 0 退出充值界面
	 */
	public static int runSecondChargeList() {
		String lstrName = "rewodekachargelist";
		int result = 0;
		// Input is handled only while runButtonSelect returns 0, and a return of 2 goes straight
		// to the confirm branch below.
		int buttonSelect = UtilAPI.runButtonSelect();
		if (buttonSelect == 0) {
			if (wodekachargelist_mainidx == 1 && CommandList.getSelectIdx(lstrName) == 0
					&& BaseInput.isSingleKeyPressed(1)) {
				wodekachargelist_mainidx = 0;
				BaseInput.clearState();
			}

			if (BaseInput.isSingleKeyPressed(262144)) {
				wodekachargelist_mainidx = 1;
				UtilAPI.initButtonSelect(); // 不保留上一次的状态
				BaseInput.clearState(); // 防止过于灵敏
				return -1;
			}

			// The command group gets a different mode value depending on which side has focus. A
			// flag ending in "2" counts as a confirm, and one ending in "1" moves focus to the
			// commands.
			String retFlag = CommandList.run(lstrName, wodekachargelist_mainidx == 1 ? 3 : 2);
			if (retFlag.endsWith("2")) {
				result = 1;
				BaseInput.clearState();
			} else if (retFlag.endsWith("1")) {
				wodekachargelist_mainidx = 1;
				BaseInput.clearState(); // 防止过于灵敏
				return -1;
			}

			// 为空，且光标在 list上
			if (ItemList.getItemNum(lstrName) <= 0 && wodekachargelist_mainidx == 0) {
				wodekachargelist_mainidx = 1;
			} else {
				int ret = ItemList.runItemList(lstrName, wodekachargelist_mainidx == 0 ? 3 : 2);
				// A return equal to the item count while the list has focus moves focus to the
				// commands. Returns of -100 or less bring focus back to the list, and returns of
				// 10000 or more confirm the current item.
				if (ret == ItemList.getItemNum(lstrName) && wodekachargelist_mainidx == 0) {
					wodekachargelist_mainidx = 1;
					BaseInput.clearState(); // 防止过于灵敏

				} else if (ret <= -100) {
					wodekachargelist_mainidx = 0;
				} else if (ret >= 10000) {
					wodekachargelist_mainidx = 0;

					result = 1;
				}
			}
		}

		if (buttonSelect == 2 || result != 0) {

			// Focus decides the action: on the list, the selected index is stored and an order is
			// requested with a 20-character random serial; on the commands, 0 is returned so the
			// caller leaves the screen.
			if (wodekachargelist_mainidx == 0) {
				// 说明是选中了充值金流
				wodekaChargeList_Sel = ItemList.getSelectIdx(lstrName);

				BaseUtil.println("选中充值金流类型：" + names[wodekaChargeList_Sel]);

				// 获取订单号
				reqRechargeOrder(20, "");

			} else if (wodekachargelist_mainidx == 1) {
				// 退出充值界面
				return 0;
			}

			RollField.destroy();
		}

		return -1;
	}

	/**
	 * 我得卡对应的滚图渲染
	 */
	public static void drawSecondChargeList() {
		// 充值界面背景
		UIHandler.drawComSecondUI((short) 3290);

		// 命令列表
		String lstrName = "rewodekachargelist";
		CommandList.draw(lstrName, wodekachargelist_mainidx == 1, true);

		// 画标题
		BaseRes.drawPng(3294, UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, 0);

		// 画框，具体内容
		int imapStartX = ItemList.getPosInfo(lstrName)[0];
		// getPosInfo slots 0 to 3 are the list box x, y, width and height, matching the rectangle
		// passed in initSecondChargeList.
		int imapStartY = ItemList.getPosInfo(lstrName)[1];
		int iBOX_W = ItemList.getPosInfo(lstrName)[2];
		int iBOX_H = ItemList.getPosInfo(lstrName)[3];

		if (ItemList.getItemNum(lstrName) <= 0) {
			// 为空的时候，把对应的框进行绘制
			UtilAPI.drawBox(5, imapStartX, imapStartY, iBOX_W, iBOX_H);

		} else {
			// 滚动条
			ItemList.drawScroll(lstrName, imapStartX + iBOX_W, imapStartY, iBOX_H);

			// 画ItemList里的内容
			int recH = ItemList.getPosInfo(lstrName)[5] / ItemList.getItemNum(lstrName) - 3;
			// -starty
			int iAmendY = ItemList.getPosInfo(lstrName)[4];
			// The current clip is saved so it can be restored after the rows are clipped to the
			// list box.
			int clipInfo[] = BasePaint.getClip();

			BasePaint.setClip(imapStartX, imapStartY - 3, iBOX_W, iBOX_H);

			for (int idx = 0; idx < ItemList.getItemNum(lstrName); idx++) {

				int realPos = ItemList.getItemPos(lstrName, idx);
				// Rows wholly above the scrolled window (bottom edge at or above 0) or wholly
				// below it (top edge past the box height) are skipped. Each row's y position is
				// its item position minus the scroll offset from posInfo[4].
				if (realPos + recH - iAmendY <= 0 || realPos - iAmendY > iBOX_H) {
					continue;
				}
				boolean select = (ItemList.getSelectIdx(lstrName) == idx);
				// The highlight appears only while the list itself has focus.
				select = select && (wodekachargelist_mainidx == 0);
				UtilAPI.drawBox(5, imapStartX, imapStartY + realPos - iAmendY, iBOX_W, recH);
				int tempy = imapStartY - iAmendY + realPos;

				int iMargin = 0;
				// names[idx] and golds[idx] are read by the same index, so golds must have at
				// least as many entries as names.
				UtilAPI.drawString(names[idx], imapStartX + 10 + iMargin, tempy + (recH - 2 * FontH) / 3, 0,
						8321219);
				UtilAPI.drawString(" 黄金：" + golds[idx], imapStartX + 12 + iMargin, tempy + (recH - 2 * FontH) / 3
						+ FontH + 1, 0, 8321219);

				if (select) {
					// -2 -3 +4 +6
					UtilAPI.drawBox(3, imapStartX - 2, imapStartY + realPos - 3 - iAmendY, iBOX_W + 4, recH + 6);
				}

			}

			BasePaint.setClip(clipInfo[0], clipInfo[1], clipInfo[2], clipInfo[3]);
			UtilAPI.drawButton(imapStartX - 3, imapStartY, 10, iBOX_W + 10, "", false);

			UIHandler.drawDownLine();
		}
	}

	/**
	 * 生成由小写字母和数字组成的随机串
	 * 
	 * @param length
	 *            随机串长度
	 * @return 随机串
	 */
	public static String randomOrder(int length) {
		int ilen = 0;
		String buffer = "";

		// Draws are repeated until length characters are kept, and an index outside the pool is
		// discarded and drawn again; a length of 0 or less returns an empty string.
		while (ilen < length) {
			int idx = BaseMath.getRandam(36);
			if (idx >= 0 && idx < randomString.length) {
				buffer += randomString[idx];
				ilen++;
			}
		}

		return buffer;
	}

	/**
	 * 获取订单号
	 * 
	 * @param len
	 *            随机串长度
	 * @param des
	 *            描述信息
	 */
	public static void reqRechargeOrder(int len, String des) {
		// The optional description is appended after the random part of the serial.
		String serials = randomOrder(len) + des;
		// 获取订单号的协议
		String info = "asset/charge/order-serial.action?session=" + PassportConn.getCurPassportSessionId()
				+ "&areaKey=" + LoginNew.partition_choosed_key + "&serial=" + serials;

		// Only the part from "&areaKey=" onward is printed, so the session id does not appear in
		// the log.
		BaseUtil.println("获取订单号info=" + info.substring(info.indexOf("&areaKey=")));

		// When a channel passage is set, the request is rebuilt with an extra typeId taken from
		// Recharge's channel table at Recharge's selected index.
		if (Recharge.channelPassage != null) {
			info = "asset/charge/order-serial.action?session=" + PassportConn.getCurPassportSessionId() + "&areaKey="
					+ LoginNew.partition_choosed_key + "&typeId=" + Recharge.channelId[Recharge.ChargeList_Sel]
					+ "&serial=" + serials;
		}

		PassportConn.addSendInfo(13, info);
		// The previous order is cleared so that the connection reply is the only source of the new
		// order.
		Recharge.order = null; // 置空当前的订单信息
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1746, "di_提示生成订单", null));

	}

	/**
	 * 请求之后的结果返回
	 * 
	 * @param envStr
	 */
	public static void reqWodekaAPIResult(String envStr) {
		String[] envar = null;
		envar = ExtAPI.split(envStr, "`");
		// 返回配置结果 成功and失败信息的格式 ，不能去掉的
		if (envar[0].startsWith(reqType[0])) {// 请求正常，和授权状态
			reqAuthResult(envStr);

		} else if (envar[0].startsWith(reqType[1])) {
			reqCommonChargeListResult(envar[1]);
		}
	}

	/**
	 * 请求globle 渠道对应的充值金额
	 * 
	 */
	public static void reqCommonChargeList() {

		String info = "asset/charge/mcgApi.action?session=" + PassportConn.getCurPassportSessionId() + "&chargeType="
				+ reqType[1] + "&target=1,91";
		BaseUtil.println("请求globle 金流服务" + info.substring(info.indexOf("&chargeType=")));
		// 向服务器请求
		PassportConn.addSendInfo(20, info);

	}

	/**
	 * 解析返回充值通道 金钱 和黄金的数据
	 * 
	 * @param cost
	 */
	public static void reqCommonChargeListResult(String cost) {
		// 返回请求充值通道信息的结果
		BaseUtil.println("解析所有金流金额的和对应黄金的数据 " + cost);
		String[] s_temp = null;
		s_temp = ExtAPI.split(cost, "@", false);

		// The payload must have exactly three "@"-separated parts: comma lists of names, prices
		// and golds, read as parallel columns. Any other part count leaves the arrays unchanged
		// and shows a tip.
		if (s_temp.length == 3) {
			names = ExtAPI.split(s_temp[0], ",");
			prices = ExtAPI.split(s_temp[1], ",");
			golds = ExtAPI.split(s_temp[2], ",");
			UtilAPI.setIsTip(false);
			initSecondChargeList();

			// Set only after the list has been rebuilt.
			Recharge.status = 99;
		} else {
			UtilAPI.setIsTip(false);
			UtilAPI.initComTip("没有使用的金流");
		}
	}

	/**
	 * globle 向服务器验证充值是否成功
	 * 
	 * @param order
	 *            订单号
	 * @param amount
	 *            价格
	 */
	public static void reqAuth(String order, String amount) {

		String info = "asset/charge/mcgApi.action?session=" + PassportConn.getCurPassportSessionId() + "&chargeType="
				+ reqType[0] + "&email=" + PassportConn.getCurEmail() + "&order=" + order + "&amount=" + amount
				+ "&target=1,91";
		BaseUtil.println("请求globle授权" + info.substring(info.indexOf("&chargeType=")));
		// 向服务器请求
		PassportConn.addSendInfo(20, info);
	}

	/**
	 * 解析globle 授权的充值是否成功的结里
	 * 
	 * @param cost
	 */
	public static void reqAuthResult(String cost) {
		// 返回请求充值通道信息的结果
		BaseUtil.println("解析globle授权结果" + cost);
		String[] s_temp = null;
		s_temp = ExtAPI.split(cost, "`");

		UtilAPI.setIsTip(false);

		// A second field of "1" means success, and the third field is then opened as a URL.
		// Otherwise the third field is shown as the message, with a fixed text used when it is
		// empty.
		if ("1".equals(s_temp[1])) {

			BaseUtil.browseURL(s_temp[2]);

		} else {
			String times = s_temp[2];
			if ("".equals(times) || times == null) {
				times = "系統發生問題";
			}

			UtilAPI.initComTip(times);
		}
	}

	public static String bytetoString(String str, String subStr) {
		String byteString = "";
		// 获取用于存储byte数据的对象
		int count = 0;
		// The first pass counts separators to size the byte array.
		for (int i = 0; i < str.length(); i++) {
			if (subStr.equals(str.substring(i, i + 1))) {
				count += 1;
			}
		}

		byte[] bytes = new byte[count + 1];
		String temp = "";
		String result = "";
		int sindex = 0;
		int eindex = 0;
		int i = 0;
		for (int k = 0; k < str.length(); k++) {
			// Each field that ends at a separator is parsed as an integer and narrowed to a byte.
			// For example, "65,66," with "," gives bytes[0]=65 and bytes[1]=66 before the array is
			// turned into a String.
			if (subStr.equals(str.substring(k, k + 1))) {
				if (sindex == 0) {
					temp = str.substring(sindex, k);
				} else {
					temp = str.substring(sindex + 1, k);
				}
				bytes[i] = (byte) BaseUtil.intValue(temp);
				i += 1;
				sindex = k;
			}
		}

		byteString = new String(bytes);

		return byteString;
	}

}
