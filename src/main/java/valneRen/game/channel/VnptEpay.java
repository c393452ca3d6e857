/*
 * Runs a card-entry recharge screen. initChargeInfo builds an info panel and a four-command group
 * (serial field, PIN field, pay, back). runChargeInfo is then called each frame to route input,
 * and drawChargeInfo paints labels and entered values. After the pay command, checkCardinfo
 * validates the inputs. startPay and reqCharge then queue a request on PassportConn, but only once
 * setRubyUrl has stored a URL that checkRubyUrl accepts. reqRubyResult turns the
 * backtick-separated reply into a tip.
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
import valneRen.game.comUI.InfoPanel;

public class VnptEpay {

	private static int status;
	private static final int STATUS_PAYSTART = 1; // 充值状态

	private static String order;
	private static String cardType;

	public static short channelIdx;

	public static String chargeValue = "";
	public static String chargeAccount = "";
	public static String chargePassword = "";

	/**
	 * Visible height of the scrollable info panel above the input rows, set in initChargeInfo and
	 * reused by drawChargeInfo for layout.
	 */
	public static int info_Infopanle_H;
	public static int chargeValueInt;

	/**
	 * 0 gives input focus to the info panel, 1 to the command list; initChargeInfo starts it at 1.
	 */
	public static byte chargeInfo_mainidx;

	private static String rubyUrl = "";

	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static int BOX_W = UtilAPI.ComSecondUI_W - 10;
	static int BOX_H;

	/**
	 * These sizes are computed once when the class loads and scale with the screen. For example,
	 * on a 480x640 screen GAP_X = 5*480/240 = 10, so BW = 60 and BW2 = 80.
	 */
	static int GAP_X = 5 * SCREEN_W / 240;
	static int GAP_Y = 5 * SCREEN_H / 320;

	static int BH = UtilAPI.getButtonHeight(8);

	static int FontH = BasePaint.getFontHeight();

	static int BW = 40 + (2 * GAP_X);
	static int BW2 = 60 + (2 * GAP_X);
	
	/**
	 * Pairs of channel code and card type string, searched by getCardType.
	 */
	private static final String[][] CHANNELCODE_CARDTYPE = {
		{"2910","VTT"},
		{"2911","VNP"},
		{"2912","VMS"}
	};
	
	/**
	 * reqRubyResult picks entries by reply code: -1, -2 and -3 map to indices 0 to 2, and a reply
	 * of 1 maps to index 3.
	 */
	private static String[] tip = {"param error", "system login fail", "unknow error", "fail", "success" };
	
	private static final String PARTNERCODE = "01118";
	
	/**
	 * checkRubyUrl requires this to be non-null, non-empty and to start with "http" before any
	 * charge request is sent.
	 */
	public static void setRubyUrl(String _rubyUrl) {
		rubyUrl = _rubyUrl;
	}
	
	public static String getRubyUrl() {
		return rubyUrl;
	}

	/**
	 * Lays out the screen for channel idx and resets the entered values, so it must run before
	 * runChargeInfo and drawChargeInfo each time the screen opens.
	 */
	public static void initChargeInfo(int idx) {
		channelIdx = (short) idx;

		BOX_W = UtilAPI.ComSecondUI_W - 10;
		BOX_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH;

		String panelStr = "chargeInfo";

		String[] cmds = { "chargeInfo_account", "chargeInfo_password", "chargeInfo_charge", "chargeInfo_game" };

		int gapW;
		int cmdW1 = BasePaint.getStringWidth("Mã PIN :");
		// Width left for each input field after the widest label and the margins.
		gapW = BOX_W - 20 - 5 - cmdW1;
		int img_h = BasePaint.getImageHeight(Recharge.channelRes[channelIdx]);
		// Falls back to 48 when the channel image reports no height.
		if (img_h <= 0) {
			img_h = 48;
		}
		int strHeight = UtilAPI.getStringInRectHeight(Recharge.channelDec[channelIdx], BOX_W - 15);

		int imgHeight = BaseRes.getResHeight(img_h, 0);
		info_Infopanle_H = imgHeight + strHeight + 5;

		// gapVer is the space left below the panel for the input rows. Below 60 it is forced to 85
		// and the panel shrinks to fit: with BOX_H 200 and a panel height of 160, gapVer 40
		// becomes 85 and the panel height becomes 115.
		int gapVer = BOX_H - info_Infopanle_H;
		if (gapVer < 60) {
			gapVer = 85;
			info_Infopanle_H = BOX_H - gapVer;
		}

		// 容器基础信息初始化
		InfoPanel.destroy(panelStr);
		InfoPanel.newInfoPanel(panelStr, new short[] { (short) (UtilAPI.ComSecondUI_X + 10), (short) (UtilAPI.ComSecondUI_CONTENT_Y + 10),
				(short) (BOX_W - 15), (short) info_Infopanle_H });
		// The content height can exceed the visible height set above, which lets the panel scroll
		// when the description is tall.
		InfoPanel.setSize(panelStr, BOX_W - 15, imgHeight + strHeight + 10);

		// The gap between rows is what remains after two 25-pixel rows and margins, split in
		// three: (85 - 60) / 3 = 8 with integer division.
		gapVer = (gapVer - 50 - 10) / 3;
		int inputH = UtilAPI.getButtonHeight(11);

		CommandList.destroy(panelStr, true);

		// Command order 0 to 3 matters, because runChargeInfo acts on these selection indices.
		Command.newCmd(cmds[0], 11, -1, -1, "", gapW);
		Command.newCmd(cmds[1], 11, -1, -1, "", gapW);
		Command.newCmd(cmds[2], 8, 3076, 3076, "支付", BW);
		Command.newCmd(cmds[3], 8, 2547, 2547, "返回", BW);

		int lastIdx = CommandList.newCmdGroup(panelStr);

		// Positions are added only when newCmdGroup returns 0.
		if (lastIdx == 0) {
			int cmdposx = UtilAPI.ComSecondUI_X + 5 + 10;
			int cmdposy = UtilAPI.ComSecondUI_CONTENT_Y + 5 + info_Infopanle_H + 5 + gapVer;

			// Each field row is 25 pixels tall, and the input is centred in it by (25 - inputH) /
			// 2. The second row sits gapVer + 25 lower.
			CommandList.addGroupCmd(panelStr, cmds[0], cmdposx + cmdW1, cmdposy + (25 - inputH) / 2);
			CommandList.addGroupCmd(panelStr, cmds[1], cmdposx + cmdW1, cmdposy + gapVer + 25 + (25 - inputH) / 2);

			// The pay and back buttons share one row measured up from the bottom of the
			// second-level UI. Pay is on the left; back is right-aligned using its width BW.
			int y = UtilAPI.ComSecondUI_H + UtilAPI.ComSecondUI_Y - 10 - 2 * BH;

			CommandList.addGroupCmd(panelStr, cmds[2], UtilAPI.ComSecondUI_X + 5, y + 5 + BH);
			CommandList.addGroupCmd(panelStr, cmds[3], UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - BW, y + 5 + BH);
		}

		chargeValue = "";
		chargeAccount = "";
		chargePassword = "";
		chargeValueInt = 0;
		chargeInfo_mainidx = 1;
	}

	/**
	 * Returns 2 when pay is chosen, 0 when back is chosen, and -1 to stay on the screen.
	 */
	public static int runChargeInfo() {

		// Text from the native input boxes is copied only when it is non-empty and changed, so an
		// empty read keeps the earlier value.
		String temp = BaseInput.getText("chargeaccount");
		if (!temp.equals("") && !temp.equals(chargeAccount)) {
			chargeAccount = temp;
		}
		temp = BaseInput.getText("chargepass");
		if (!temp.equals("") && !temp.equals(chargePassword)) {
			chargePassword = temp;
		}

		String panelStr = "chargeInfo";

		// The panel runs in mode 3 when it has focus, otherwise in mode 2. When it returns 2, or
		// entry 3 of its position info reaches entry 7, focus goes back to the command list.
		int ret = InfoPanel.run(panelStr, chargeInfo_mainidx == 0 ? 3 : 2);
		if (ret == 2 || InfoPanel.getPosInfo(panelStr)[3] >= InfoPanel.getPosInfo(panelStr)[7]) {
			chargeInfo_mainidx = 1;
			if (ret == 2) {
				BaseInput.clearState();
			}
		}

		// These two key codes jump the selection straight to pay or back. Input state is cleared
		// so the same press is not handled again in this frame.
		if (BaseInput.isSingleKeyPressed(131072)) {
			chargeInfo_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(panelStr, "chargeInfo_charge");
			BaseInput.clearState();
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			chargeInfo_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(panelStr, "chargeInfo_game");
			BaseInput.clearState();
		}

		// With the serial field selected, a single press of key 1 moves focus to the info panel. A
		// held key is only cleared.
		if (chargeInfo_mainidx == 1) {
			if (CommandList.getSelectIdx(panelStr) == 0) {
				if (BaseInput.isSingleKeyPressed(1)) {
					chargeInfo_mainidx = 0;
					BaseInput.clearState();
				} else if (BaseInput.isSteadyKeyPressed(1)) {
					BaseInput.clearState();
				}
			}
		}

		String ret2 = CommandList.run(panelStr, chargeInfo_mainidx == 1 ? 3 : 2);

		// A result ending in "2" activates the selected command. Indices 0 and 1 open text entry
		// under the ids read at the top of the next call. Index 2 returns pay, and index 3 clears
		// the text and returns back.
		if (ret2.endsWith("2")) {
			byte sel = CommandList.getSelectIdx(panelStr);
			if (sel == 0) {
				BaseInput.showText("chargeaccount", "Seri", chargeAccount, 0, 0, 50, 0, false);
			} else if (sel == 1) {
				BaseInput.showText("chargepass", "Mã PIN", chargePassword, 0, 0, 50, 0, false);
			} else if (sel == 2) {
				// 充值
				return 2;
			} else if (sel == 3) {
				//返回
				BaseInput.clearText();
				return 0;
			}
		} else if (ret2.equals("1")) {
			chargeInfo_mainidx = 1;
		}

		return -1;
	}

	public static void drawChargeInfo() {
		UIHandler.drawComSecondUI((short) 3075);
		// 渲染BOX
		UtilAPI.drawBox(5, UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, BOX_W, BOX_H);

		String panelStr = "chargeInfo";

		// The selection highlight is drawn only while the command list has focus.
		CommandList.draw(panelStr, chargeInfo_mainidx == 1 ? true : false, true);

		int pX = UtilAPI.ComSecondUI_X + 10;
		int pY = UtilAPI.ComSecondUI_CONTENT_Y + 5;

		InfoPanel.drawScroll(panelStr, pX + BOX_W - 15, pY + 2, info_Infopanle_H - 7);
		int[] cRegion = BasePaint.getClip();
		// The clip is saved and narrowed to the panel so that the scrolled image and text stay
		// inside it; it is restored after the description is drawn.
		BasePaint.setClip(pX, pY + 5, BOX_W - 10, info_Infopanle_H - 5);

		short[] posinfo = InfoPanel.getPosInfo(panelStr);
		// This scroll offset is subtracted from every y inside the clip, which moves the content
		// up as the panel scrolls.
		short y = posinfo[5];

		// 充值图标
		int[] size = Recharge.drawChannelImage(channelIdx, pX, pY + 5 - y);
		int w = size[0];
		int h = size[1];

		int tempcolor = 0x7EF8C3;
		String title = Recharge.channelName[channelIdx];
		UtilAPI.drawString(title, pX + 5 + w, pY + 5 + h - FontH - y, 0, tempcolor);

		BasePaint.setColor(0x32C859);
		BasePaint.drawStringRect(Recharge.channelDec[channelIdx], pX, pY + 5 + h - y, pX, pY + 5, BOX_W - 10,
				info_Infopanle_H - 5);

		BasePaint.setClip(cRegion[0], cRegion[1], cRegion[2], cRegion[3]);

		int cmdW = Command.getCmdWidth("chargeInfo_password");
		// BOX_H - info_Infopanle_H equals initChargeInfo's gapVer, also in its clamped case, so
		// these label rows line up with the input fields.
		int gapH = (BOX_H - 50 - info_Infopanle_H - 10) / 3;

		// 分割线
		UtilAPI.drawButton(pX, pY + info_Infopanle_H, 10, BOX_W - 10, "", false);

		// 充值卡号
		int cmdposy = pY + info_Infopanle_H + 5 + gapH;
		int cmdposx = CommandList.getGroupCmdPosX(panelStr, "chargeInfo_account");
		UtilAPI.drawString("Seri :", pX + 10, cmdposy + (25 - FontH) / 2, 0, 0xcccccc);
		UtilAPI.drawStringInLine(chargeAccount, cmdposx + 5, cmdposy + (25 - FontH) / 2, cmdW, 0xff0000);

		// 卡密码
		cmdposy = pY + info_Infopanle_H + 5 + gapH * 2 + 25;
		cmdposx = CommandList.getGroupCmdPosX(panelStr, "chargeInfo_password");
		UtilAPI.drawString("Mã PIN :", pX + 10, cmdposy + (25 - FontH) / 2, 0, 0xcccccc);
		UtilAPI.drawStringInLine(chargePassword, cmdposx + 5, cmdposy + (25 - FontH) / 2, cmdW, 0xff0000);
	}
	
	// 购买产品
	public static void startPay(String orderNum, String cardType) {
		order = orderNum;
		VnptEpay.cardType = cardType;
		reqCharge(order, VnptEpay.cardType);
	}
	
	// 查询充值
	public static void runAPI() {
		if (status == STATUS_PAYSTART) {
			VnptEpay.reqCharge(VnptEpay.order, VnptEpay.cardType);
		}
	}
	
	/**
	 * The serial is checked before the PIN, stopping with a tip at the first empty one. When both
	 * are filled, it sets Recharge.status to 2 and shows a confirmation that includes the entered
	 * serial and PIN.
	 */
	public static void checkCardinfo() {
		if (chargeAccount.equals("")) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1744, "di_提示输充值卡号",
					null));
			return;
		}
		if (chargePassword.equals("")) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1743, "di_提示输充值卡密",
					null));
			return;
		}

		Recharge.status = 2;
		UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1727, "re_提示充值确定",
				new String[][] { { "钱值", "" } })
				+ "\n" + "Seri:" + chargeAccount + "\n" + "CardPincode:" + chargePassword, 0);
	}
	
	/**
	 * Builds a relative path with session, order, account and colon-joined card data and queues it
	 * under 12. Without a usable rubyUrl, it clears Recharge.rubyUrl and shows a retry tip.
	 */
	public static void reqCharge(String order, String cardType) {
			// 充值请求
			if (checkRubyUrl()) {
				String url = "/asset/charge/vnCharge.action?";
	
				String urlinfo = PassportConn.getCurPassportSessionId();
	
				String str = url + "session=" + urlinfo;
	
				str += "&order=" + order;
	
				str += "&account=" + LoginNew.accountnew;
				String cardData = generateCardData(chargeAccount, chargePassword, "", cardType);
	
				str += "&cardData=" + cardData;
	
				PassportConn.addSendInfo(12, str);
			} else {
				Recharge.rubyUrl = null;
				UtilAPI.initComTip("charge error, please repeat");
			}
	}
	
	public static boolean checkRubyUrl() {
		if (rubyUrl == null || "".equals(rubyUrl)) {
			return false;
		} else if (!rubyUrl.startsWith("http")) {
			return false;
		}

		return true;
	}
	
	/**
	 * Builds prefix, "_", current time, "_", assetType and then a random number with no separator.
	 * For example, time 123456, type "gold" and random 42 give "01118_123456_gold42". Anything
	 * longer than 35 characters is cut to 35.
	 */
	public static String generateOrder (String assetType) {
		String orderPrefix   = "01118";
		String orderPostfix  = "_"+ String.valueOf(BaseUtil.getCurTime());
		orderPostfix = orderPostfix + "_" + assetType;
		orderPostfix = orderPostfix + String.valueOf(BaseMath.getRandam(100));
		
		String order = orderPrefix + orderPostfix;
		
		if(order.length() >= 35){
			order = order.substring(0, 35);
		}
		
		return order;
	}
	
	/**
	 * Joins the four parts with colons, so an empty cardCode gives "a:b::d".
	 */
	public static String generateCardData (String cardValue, String cardSeri, String cardCode, String channelCode) {
		String cardSeq = "";
		
		String str = cardValue + ":" + cardSeri + ":" + cardCode + ":" + channelCode + "";
		
		return str;
				
	}
	
	/**
	 * The reply is split on backticks, and its first field decides the tip. For -4, the second
	 * field is shown from after its first comma: "-4`12,Card used" shows "Card used". Any other
	 * negative shows a generic failure. A reply of 1 shows tip[3], 0 shows the submitted sentence,
	 * and any other value shows nothing.
	 */
	public static void reqRubyResult(String res) {
		String[] arr = ExtAPI.split(res, "`");
		if (arr == null || arr.length == 0) {
			UtilAPI.initComTip("charge fail");
			return;
		}
		
		if (arr[0].startsWith("-") && BaseUtil.intValue(arr[0]) < 0) {
			// 错误
			int errCode = BaseUtil.intValue(arr[0]);
			if (errCode == -1) {
				UtilAPI.initComTip(tip[0]);
			} else if (errCode == -2) {
				UtilAPI.initComTip(tip[1]);
			} else if (errCode == -3) {
				UtilAPI.initComTip(tip[2]);
			} else if (errCode == -4){
				String c = "charge fail";
				if (arr.length >= 2) {
					c = arr[1];
					int idx = c.indexOf(",");
					if (idx >= 0) {
						c = c.substring(idx + 1, c.length());
					}
				}
				UtilAPI.initComTip(c);
			} else {
				UtilAPI.initComTip("charge fail");
			}
		} else if (BaseUtil.intValue(arr[0]) == 1) {
			UtilAPI.initComTip(tip[3]);
		} else if (BaseUtil.intValue(arr[0]) == 0) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
					1736, "di_提示提交成功", null));
			
		}
	}
	
	/**
	 * Linear search on the code, such as "2911" giving "VNP". An unknown code returns the empty
	 * string.
	 */
	public static String getCardType(String channelCode) {
		String cardType = "";
		for (int i = 0; i < CHANNELCODE_CARDTYPE.length; i++) {
			if (CHANNELCODE_CARDTYPE[i][0].equals(channelCode)) {
				cardType = CHANNELCODE_CARDTYPE[i][1];
				break;
			}
		}
		
		return cardType;
	}
	
}
