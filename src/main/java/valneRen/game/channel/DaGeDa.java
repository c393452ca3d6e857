/*
 * Runs a channel's recharge flow over HTTP along with its product-list screen. reqRubyUrl asks the
 * passport gateway for a base URL, tagged as request type 11. reqRubyUrlResult caches that URL
 * and, when Recharge.status is 0, requests the product list as type 12. reqChargelistResult fills
 * the parallel DaGeDaAPI arrays, builds the list screen and sets Recharge.status to 99. The init,
 * run and draw methods share the "reqiapchargelist" command group, the item list of the same name
 * and the focus flag iapchargelist_mainidx. reqCharge sends a purchase as type 13, and
 * reqChargeResult shows its outcome.
 */
package valneRen.game.channel;

import scriptAPI.ExtHttpConn;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.DaGeDaAPI;
import scriptAPI.extAPI.ExtAPI;

import valneRen.GameDef;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;

public class DaGeDa {

	static String[] randomString = { "a", "b", "c", "d", "e", "f", "g", "h",
			"i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u",
			"v", "w", "x", "y", "z", "0", "1", "2", "3", "4", "5", "6", "7",
			"8", "9" };

	/**
	 * The screen size is read once, when the class is loaded.
	 */
	static int SCREEN_W = BaseUtil.getScreenW(), SCREEN_H = BaseUtil
			.getScreenH();
	static int BOX_W = UtilAPI.ComSecondUI_W - 10, BOX_H;
	/**
	 * The gaps scale 5 pixels from a 240x320 layout: a 480-wide screen gives GAP_X = 10.
	 */
	static int GAP_X = 5 * SCREEN_W / 240, GAP_Y = 5 * SCREEN_H / 320;
	static int BH = UtilAPI.getButtonHeight(8), FontH = BasePaint
			.getFontHeight();

	/**
	 * BW is the return button's width, for example 40 + 2*5 = 50 when GAP_X is 5.
	 */
	static int BW = 40 + 2 * GAP_X, BW2 = 60 + 2 * GAP_X;

	/* 请求地址 */
	private static String access_action = "system/gateway/access-url.action?identity=com.gbc.ruby.dageda";
	private static String ruby_chargeList = "/asset/charge/dagedaChargeList.action?";
	private static String ruby_reqCharge = "/asset/charge/dagedaCharge.action?";

	public static String rubyUrl;

	/**
	 * Focus flag: 0 means the item list has focus and 1 means the return command button has it.
	 */
	public static byte iapchargelist_mainidx;// 主从列表序号

	public static void initSecondChargeList() {
		String comBoxName = "reqiapchargelist";
		String[] comCmdName = { "reqiapchargelist_return" };

		BOX_W = UtilAPI.ComSecondUI_W - 15;
		// The list height leaves room for a title line (FontH), the button row (BH) and the
		// margins.
		BOX_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH - FontH;

		/* 创建命令列表 */
		CommandList.destroy(comBoxName, true);
		Command.newCmd(comCmdName[0], 8, 2547, 2547, "", BW);
		// The return button is placed 5 pixels inside the bottom-right corner of the panel, and is
		// added only when newCmdGroup returns 0.
		if (CommandList.newCmdGroup(comBoxName) == 0) {
			CommandList.addGroupCmd(comBoxName, comCmdName[0],
					UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - BW,
					UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH);
		}

		/* 创建列表盒项 */
		ItemList.destroy(comBoxName);
		int item_h = FontH * 2;
		// Rows are at least 50 pixels high: FontH 16 gives 32, raised to 50, while FontH 30 gives
		// 60.
		if (item_h < 50)
			item_h = 50;
		if (ItemList.newItemList(
				comBoxName,
				new short[] {
						(short) (UtilAPI.ComSecondUI_X + 5),
						(short) (UtilAPI.ComSecondUI_CONTENT_Y + 5 + FontH),
						(short) BOX_W, (short) BOX_H }) == 0) {
			// One row is added per product ID; with no IDs the list stays empty.
			if (DaGeDaAPI.iapContentID != null) {
				for (int i = 0; i < DaGeDaAPI.iapContentID.length; i++) {
					ItemList.addItem(comBoxName, item_h);
				}
			}
		}

		iapchargelist_mainidx = 0;
	}

	public static int runSecondChargeList() {
		String comBoxName = "reqiapchargelist";

		int subIdx;
		boolean isReturn = false;

		// Lists get input only when runButtonSelect returns 0; a return of 2 is treated as a
		// confirm below.
		subIdx = UtilAPI.runButtonSelect();
		String cmd;
		int layer_idx;
		if (subIdx == 0) {
			if (iapchargelist_mainidx == 1
					&& CommandList.getSelectIdx(comBoxName) == 0
					&& BaseInput.isSingleKeyPressed(1)) {
				iapchargelist_mainidx = 0;
				BaseInput.clearState();
			}
			// Key 262144 moves focus to the button and restarts button selection; the method
			// returns -1 for this frame.
			if (BaseInput.isSingleKeyPressed(262144)) {
				iapchargelist_mainidx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
				return -1;
			}
			int key_status;
			// 命令列表
			key_status = iapchargelist_mainidx == 1 ? 3 : 2;
			cmd = CommandList.run(comBoxName, key_status);
			// A command ending in "2" counts as a confirm, and one ending in "1" moves focus to
			// the button.
			if (cmd.endsWith("2")) {
				isReturn = true;
				BaseInput.clearState();
			} else if (cmd.endsWith("1")) {
				iapchargelist_mainidx = 1;
				BaseInput.clearState();
				return -1;
			}

			// 列表盒处理
			if (ItemList.getItemNum(comBoxName) <= 0
					&& iapchargelist_mainidx == 0) {
				iapchargelist_mainidx = 1;
			} else {
				key_status = iapchargelist_mainidx == 0 ? 3 : 2;
				layer_idx = ItemList.runItemList(comBoxName, key_status);
				// An index equal to the item count means the selection moved past the last row and
				// onto the button. An index of -100 or lower returns focus to the list, and 10000
				// or higher is handled as a confirm.
				if (layer_idx == ItemList.getItemNum(comBoxName)
						&& iapchargelist_mainidx == 0) {
					iapchargelist_mainidx = 1;
					BaseInput.clearState();
				} else if (layer_idx <= -100) {// 上升到上个列表
					iapchargelist_mainidx = 0;
				} else if (layer_idx >= 10000) {// 层次跳转
					iapchargelist_mainidx = 0;
					isReturn = true;
				}
			}
		}

		// A confirm on the list stores the selected row; if the current recharge channel's passage
		// is 4100, it places the order when already logged in and otherwise starts the login. A
		// confirm on the button returns 0 to leave the screen, and every other path returns -1 to
		// stay.
		if (subIdx == 2 || isReturn) {
			if (iapchargelist_mainidx == 0) {
				iapChargeList_Sel = ItemList.getSelectIdx(comBoxName);
				if (Recharge.channelPassage[Recharge.ChargeList_Sel] == 4100) {
					if (DaGeDaAPI.isDagedaLogin) {
						Recharge.reqRechargeOrder();
					} else {
						DaGeDaAPI.getLoginData();// 登录
					}
				}
			} else if (iapchargelist_mainidx == 1) {
				return 0;
			}
			RollField.destroy();
		}

		return -1;
	}

	public static void drawSecondChargeList() {
		UIHandler.drawComSecondUI((short) 3290);

		String comBoxName = "reqiapchargelist";
		CommandList.draw(comBoxName, iapchargelist_mainidx == 1, true);
		BaseRes.drawPng(3294, UtilAPI.ComSecondUI_X + 5,
				UtilAPI.ComSecondUI_CONTENT_Y + 5, 0);

		// 列表盒
		int tx = ItemList.getPosInfo(comBoxName)[0];
		int ty = ItemList.getPosInfo(comBoxName)[1];
		int tw = ItemList.getPosInfo(comBoxName)[2];
		int th = ItemList.getPosInfo(comBoxName)[3];
		if (ItemList.getItemNum(comBoxName) <= 0) {
			UtilAPI.drawBox(5, tx, ty, tw, th);
		} else {
			ItemList.drawScroll(comBoxName, tx + tw, ty, th);

			// Each row's height is the list's total content height divided by the item count, less
			// 3: 300 over 6 items gives 47.
			int it_h = ItemList.getPosInfo(comBoxName)[5]
					/ ItemList.getItemNum(comBoxName) - 3;

			int y, h = th;
			int[] oldClip = null;
			int itemNum = ItemList.getItemNum(comBoxName);
			int selIdx = ItemList.getSelectIdx(comBoxName);
			int scrollPos = ItemList.getPosInfo(comBoxName)[4];
			oldClip = BasePaint.getClip();
			BasePaint.setClip(tx, ty - 3, tw, th);
			for (int i = 0; i < itemNum; i++) {
				y = ItemList.getItemPos(comBoxName, i);
				// Only rows that overlap the visible window are drawn, inside a clip set to the
				// box and restored afterwards.
				if (y + it_h - scrollPos > 0 && y - scrollPos <= h) {
					boolean enable = selIdx == i && iapchargelist_mainidx == 0;
					// 框框
					UtilAPI.drawBox(5, tx, ty + y - scrollPos, tw, it_h);

					// y moves from list coordinates to screen coordinates; the box above already
					// applied the same offset itself.
					y = ty - scrollPos + y;
					// 内容（名称+描述）
					int txt_h = 2 * FontH;

					// Row i reads the name and description arrays at index i, so they need at
					// least as many entries as there are product IDs.
					UtilAPI.drawString(DaGeDaAPI.iapContentName[i], tx + 10,
							y + (it_h - txt_h) / 3, 0, 0x7ef8c3);
					UtilAPI.drawString(DaGeDaAPI.iapContentDesc[i], tx + 10,
							y + (it_h - txt_h) / 3 + FontH + 1, 0, 0x7ef8c3);

					if (enable) {
						UtilAPI.drawBox(3, tx - 2, y - 3, tw + 4, it_h + 6);

					}
				}
			}
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);

			UtilAPI.drawButton(tx - 3, ty, 10, tw + 10, "", false);

			UIHandler.drawDownLine();
		}
	}

	public static boolean isReqiapChargeList;// 是否请求了充值列表

	/* 请求充值列表 */
	public static void reqChargelist() {
		// The list is requested only while no product IDs are cached, so a filled list is never
		// fetched again.
		if (DaGeDaAPI.iapContentID == null
				|| DaGeDaAPI.iapContentID.length < 1) {
			String temp = rubyUrl + ruby_chargeList;
			ExtHttpConn.extHttpRequest(temp, null, (byte) 12, "",
					"請求充值列表請稍後...");
		}
	}

	public static void reqChargelistResult(String result) {
		BaseUtil.println("获取商品列表结果：" + result);
		if (result == null || result.equals("")) {
			UtilAPI.initComTip("没有可用商品");
			return;
		}
		// The response needs at least five lines split on the literal "/n": the IDs, names,
		// descriptions, gold amounts and prices, each comma-separated, where position i in every
		// line describes the same product.
		String[] temp = ExtAPI.split(result, "/n");
		if (temp.length < 5) {
			UtilAPI.initComTip("没有可用商品");
			return;
		}
		DaGeDaAPI.iapContentID = ExtAPI.split(temp[0], ",");
		DaGeDaAPI.iapContentName = ExtAPI.split(temp[1], ",");
		DaGeDaAPI.iapContentDesc = ExtAPI.split(temp[2], ",");
		DaGeDaAPI.iapGold = ExtAPI.split(temp[3], ",");
		DaGeDaAPI.iapMoney = ExtAPI.split(temp[4], ",");

		UtilAPI.setIsTip(false);

		initSecondChargeList();

		Recharge.status = 99;

	}

	/* 发起充值请求 */
	public static void reqCharge(String userID, String orderID,
			String tradeID, String iapID) {
		// The user, order, trade and product IDs are added to the charge endpoint as query
		// parameters.
		String temp = rubyUrl + ruby_reqCharge + "uid=" + userID + "&order="
				+ orderID + "&tradeID=" + tradeID + "&iapContentID=" + iapID;
		BaseUtil.println("check 充值：" + temp);
		ExtHttpConn.extHttpRequest(temp, null, (byte) 13, "", "");
	}

	public static void reqChargeResult(String result) {
		BaseUtil.println("check 充值结果：" + result);
		if (result == null) {
			UtilAPI.initComTip("充值失败！");
			return;
		}
		// A null result or one starting with "-1" shows a failure tip; any other text is shown as
		// it is.
		if (result.startsWith("-1")) {
			UtilAPI.initComTip("充值失败！");
			return;
		}
		UtilAPI.initComTip(result);
	}

	public static int iapChargeList_Sel;

	public static void reqRubyUrl() {
		// Once rubyUrl is set, later calls send nothing.
		if (rubyUrl == null) {
			BaseUtil.println("请求ruby地址：" + GameDef.getPassportUrl()
					+ access_action);
			ExtHttpConn.extHttpRequest(GameDef.getPassportUrl()
					+ access_action, null, (byte) 11, "", "請求充值列表請稍後...");
		}
	}

	public static void reqRubyUrlResult(String result) {
		BaseUtil.println("ruby地址结果：" + result);
		// The response must be exactly two parts split on "`": "-3`msg" shows the tip "msg" and
		// stops, while "0`base" stores "base" as rubyUrl.
		String[] temp1 = ExtAPI.split(result, "`");
		if (temp1.length != 2) {
			UtilAPI.initComTip("獲取充值地址錯誤，請稍後重試。");
			return;
		}
		if (temp1[0].startsWith("-")) {
			if (BaseUtil.intValue(temp1[0]) < 0) {
				UtilAPI.initComTip(temp1[1]);
				UtilAPI.setIsTip(true);
				return;
			}
		}
		rubyUrl = temp1[1];
		if (Recharge.status == 0) {
			reqChargelist();
		}
	}

}
