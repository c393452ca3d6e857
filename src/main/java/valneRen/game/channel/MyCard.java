/*
 * Drives the MyCard recharge screens: a list of MyCard products to pick from, and a
 * card-number/password form for a recharge channel. Each screen has an init, run and draw step.
 * Init builds the named CommandList, ItemList or InfoPanel widgets, and the run and draw steps
 * then look them up by the same string id. The run methods return -1 to stay on the screen and 0
 * (or 2 for pay) to leave it. A focus byte per screen decides whether input goes to the content
 * area or to the command buttons. Choosing a product sends an order-serial request via
 * reqRechargeOrder; values typed into the form go into Recharge's static fields.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.conn.PassportConn;
import valneRen.data.SentenceExtraction;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.RollField;

public class MyCard {
	/**
	 * Holds 36 one-character strings, a–z then 0–9, which randomOrder draws from by index.
	 */
	static String[] randomString = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j"
			, "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"
			, "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };

	/**
	 * These layout sizes are set once by the static block below, but BOX_W, BOX_H and BW are
	 * overwritten again by the init methods.
	 */
	static int SCREEN_W;
	static int SCREEN_H;
	static int BOX_W;
	static int BOX_H;

	static int GAP_X;
	static int GAP_Y;
	static int BH;
	static int FontH;
	static int BW;
	static int BW2;

	public static  boolean isMycard=false;
	/**
	 * Focus of the product list screen: 0 means the item list has input focus, 1 means the command
	 * bar (return button) has it.
	 */
	public static  byte mycardchargelist_mainidx;
	public static  boolean isReqmycardChargeList=false;
	public static  int mycardChargeList_Sel;
	public static  short channelIdx;
	/**
	 * Height of the channel-description panel, computed in initChargeInfo and reused by
	 * drawChargeInfo so that drawing matches the layout.
	 */
	public static  int info_Infopanle_H;
	/**
	 * Focus of the form screen: 0 sends input to the info panel, 1 sends it to the command group.
	 */
	public static  byte chargeInfo_mainidx;
	static
	{
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();

		BOX_W = UtilAPI.ComSecondUI_W - 10;

		// Gaps scale against a 240x320 base screen, so a 480-wide screen gives GAP_X = 5*480/240 =
		// 10, and BW becomes 40 + 2*10 = 60.
		GAP_X = (5 * SCREEN_W / 240);
		GAP_Y = (5 * SCREEN_H / 320);
		BH = UtilAPI.getButtonHeight(8);
		FontH = BasePaint.getFontHeight();
		BW = 40 + GAP_X * 2;
		BW2 = 60 + GAP_X * 2;
	}

	/**
	 * Must run before runSecondChargeList and drawSecondChargeList, which look the widgets up by
	 * the same "remycardchargelist" id. Existing widgets under that id are destroyed first, so
	 * calling it again does not duplicate commands or items.
	 */
	public static void initSecondChargeList()
	{
		String listId = "remycardchargelist";
		String[] cmdNames = { "remycardchargelist_return" };

		BOX_W = UtilAPI.ComSecondUI_W - 15;
		BOX_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH - FontH;

		CommandList.destroy(listId, true);
		// The single command is the return button; its key ends in "1"/"2" when
		// runSecondChargeList reads it back from the group.
		Command.newCmd(cmdNames[0], 8, 2547, 2547, "", BW);
		if (CommandList.newCmdGroup(listId) == 0) {
			// The return button sits in the bottom-right corner, 5 pixels in from the second-level
			// panel's right and bottom edges.
			CommandList.addGroupCmd(listId, cmdNames[0], UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - BW, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 5 - BH);
		}
		ItemList.destroy(listId);
		// Row height is twice the font height but at least 50. For example, FontH 20 gives 40,
		// raised to 50, while FontH 30 gives 60.
		int itemH = 2 * FontH;
		if (itemH < 50) {
			itemH = 50;
		}
		// The list starts one font height below the content top, leaving room for the title image
		// drawn at that spot in drawSecondChargeList.
		if (ItemList.newItemList(listId, new short[] { (short)(UtilAPI.ComSecondUI_X + 5), (short)(UtilAPI.ComSecondUI_CONTENT_Y + 5 + FontH), (short)BOX_W, (short)BOX_H }) == 0)
		{
			// One row is added per product service id; if that array is null the list stays empty.
			if (MyCardAPI.mycardProductServiceId != null) {
				for (int idx = 0; idx < MyCardAPI.mycardProductServiceId.length; idx++) {
					ItemList.addItem(listId, itemH);
				}
			}
		}
		mycardchargelist_mainidx = 0;
	}

	/**
	 * Returns 0 only when the return button is activated with focus on the command bar; every
	 * other path returns -1, including after a product is chosen and its order request is queued.
	 */
	public static int runSecondChargeList()
	{
		String listId = "remycardchargelist";
		int result = 0;
		int runButtonSelect;
		if ((runButtonSelect = UtilAPI.runButtonSelect()) == 0)
		{
			// With the return button selected, key code 1 moves focus back up to the product list.
			if ((mycardchargelist_mainidx == 1) && 
					(CommandList.getSelectIdx(listId) == 0)) {
				if (BaseInput.isSingleKeyPressed(1)) {
					mycardchargelist_mainidx = 0;
					BaseInput.clearState();
				}
			}
			// Key code 262144 jumps straight to the command bar without activating anything this
			// frame.
			if (BaseInput.isSingleKeyPressed(262144)) {
				mycardchargelist_mainidx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
				return -1;
			}

			// The command bar gets mode 3 when it has focus and 2 otherwise; a key ending in "2"
			// counts as activation, and one ending in "1" as a request to take focus.
			String key = CommandList.run(listId, mycardchargelist_mainidx == 1 ? 3 : 2);
			if (key.endsWith("2")) {
				result = 1;
				BaseInput.clearState();
			} else if (key.endsWith("1")) {
				mycardchargelist_mainidx = 1;
				BaseInput.clearState();
				return -1;
			}
			int runItemList;
			// An empty list cannot hold focus, so focus falls through to the command bar.
			if ((ItemList.getItemNum(listId) <= 0) && (mycardchargelist_mainidx == 0)) {
				mycardchargelist_mainidx = 1;
			} else if (((runItemList = ItemList.runItemList(listId, 
					mycardchargelist_mainidx == 0 ? 3 : 2)) == 
					ItemList.getItemNum(listId)) && 
					(mycardchargelist_mainidx == 0)) {
				mycardchargelist_mainidx = 1;
				BaseInput.clearState();
			} else if (runItemList <= -100)
				mycardchargelist_mainidx = 0;
			else if (runItemList >= 10000) {
				mycardchargelist_mainidx = 0;
				result = 1;
			}
		}
		if ((runButtonSelect == 2) || (result != 0)) {
			// Focus on the list means a product was chosen: its index is stored, and the channel
			// type of the outer recharge selection picks the random serial length (16 for 3402, 20
			// for 3403).
			if (mycardchargelist_mainidx == 0) {
				mycardChargeList_Sel = ItemList.getSelectIdx(listId);
				if (Recharge.channelPassage[Recharge.ChargeList_Sel] == 3402){
					BaseUtil.println("选中充值金流类型："+MyCardAPI.mycardFactoryName[mycardChargeList_Sel]);
					reqRechargeOrder(16, "");
				}
				else if (Recharge.channelPassage[Recharge.ChargeList_Sel] == 3403){
					BaseUtil.println("选中充值金流类型："+MyCardAPI.mycardFactoryName[mycardChargeList_Sel]);
					reqRechargeOrder(20, "");
				}

			} else if (mycardchargelist_mainidx == 1) {
				return 0;
			}
			// Runs only after a product was confirmed, since the return-button path has already
			// returned 0.
			RollField.destroy();
		}
		return -1;
	}

	public static void drawSecondChargeList()
	{
		UIHandler.drawComSecondUI((short)3290);

		String listId = "remycardchargelist";
		CommandList.draw(listId, mycardchargelist_mainidx == 1, true);

		BaseRes.drawPng(3294, UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, 0);

		// getPosInfo slots 0–3 give the list's x, y, width and height; slot 4 is the scroll offset
		// and slot 5 the full content height.
		int posX = ItemList.getPosInfo(listId)[0];
		int posY = ItemList.getPosInfo(listId)[1];
		int width = ItemList.getPosInfo(listId)[2];
		int height = ItemList.getPosInfo(listId)[3];
		if (ItemList.getItemNum(listId) <= 0)
			UtilAPI.drawBox(5, posX, posY, width, height);
		else {
			ItemList.drawScroll(listId, posX + width, posY, height);

			int realH = ItemList.getPosInfo(listId)[5];
			// Each row's drawn height is its share of the content minus a 3-pixel gap. For
			// example, 300 pixels over 6 items gives 300/6 - 3 = 47.
			int rowH = realH / ItemList.getItemNum(listId) - 3;
			int scrollY = ItemList.getPosInfo(listId)[4];

			int[] clip = BasePaint.getClip();
			// Rows are clipped to the list box; the previous clip is saved and restored after the
			// loop so later drawing is not cut off.
			BasePaint.setClip(posX, posY - 3, width, height);
			for (int row = 0; row < ItemList.getItemNum(listId); row++) {
				int itemPos = ItemList.getItemPos(listId, row);
				// Rows whose bottom is at or above the top, or whose top is below the box, are
				// skipped.
				if ((itemPos + rowH - scrollY <= 0) || (itemPos - scrollY > height)) {
					// row is outside the visible area
				} else {
					int selected = (ItemList.getSelectIdx(listId) == row) && (mycardchargelist_mainidx == 0) ? 1 : 0;
					UtilAPI.drawBox(5, posX, posY + itemPos - scrollY, width, rowH);
					int rowY = posY - scrollY + itemPos;

					int offX = 0;
					// Channel 3402 rows show factory name, service id, price and gold; 3403 rows
					// show only the name and gold.
					if (Recharge.channelPassage[Recharge.ChargeList_Sel] == 3402) {
						UtilAPI.drawString(MyCardAPI.mycardFactoryName[row], posX + 10 + offX, rowY + (rowH - 2 * FontH) / 3, 0, 8321219);
						UtilAPI.drawString(MyCardAPI.mycardProductServiceId[row], posX + 10 + offX, rowY + (rowH - 2 * FontH) / 3 + FontH + 1, 0, 8321219);
						UtilAPI.drawString("(price："+MyCardAPI.mycardPrice[row]+ " 黄金："+MyCardAPI.mycardGold[row]+")", posX + 12 + offX + 100, rowY + (rowH - 2 * FontH) / 3 + FontH + 1, 0, 8321219);
					}
					else if (Recharge.channelPassage[Recharge.ChargeList_Sel] == 3403) {
						UtilAPI.drawString(MyCardAPI.mycardFactoryName[row], posX + 10 + offX, rowY + (rowH - 2 * FontH) / 3, 0, 8321219);
						UtilAPI.drawString(" 黄金："+MyCardAPI.mycardGold[row], posX + 12 + offX, rowY + (rowH - 2 * FontH) / 3 + FontH + 1, 0, 8321219);
					}
					if (selected != 0) {
						// The highlight frame is 2 pixels wider on each side and 3 taller than the
						// row, and is drawn only while the list holds focus.
						UtilAPI.drawBox(3, posX - 2, posY + itemPos - 3 - scrollY, width + 4, rowH + 6);
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

			UtilAPI.drawButton(posX - 3, posY, 10, width + 10, "", false);
			UIHandler.drawDownLine();
		}
	}

	/**
	 * Takes an index into Recharge's channel arrays, builds the form layout under the "chargeInfo"
	 * id, and clears any previously entered card data.
	 */
	public static void initChargeInfo(int channel) {
		BW = UtilAPI.getButtonWidth(40);
		channelIdx = (short)channel;
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX_H = UIHandler.NewSUIMainBakPos[5] - 10;

		String panelId = "chargeInfo";
		String[] cmdNames = { "chargeInfo_account", "chargeInfo_password", "chargeInfo_charge", "chargeInfo_game" };

		// The input fields start after the width of the longer label, so both fields line up at
		// the same x.
		int stringWidth = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1367, "di_密码", null) + "：");

		int inputW = BOX_W - 30 - stringWidth;

		int tipW = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1730, "di_提示重选充值方式", null)) + 10;

		int imageHeight = BasePaint.getImageHeight(Recharge.channelRes[channelIdx]);

		// When the channel image has no height yet, 48 is used so the panel still gets a sensible
		// size.
		if (imageHeight <= 0) {
			imageHeight = 48;
		}
		int stringInRectHeight = UtilAPI.getStringInRectHeight(Recharge.channelDec[channelIdx], BOX_W - 15);

		info_Infopanle_H = BaseRes.getResHeight(imageHeight, 0) + stringInRectHeight + 5;

		int availH = BOX_H - info_Infopanle_H - 10;

		InfoPanel.destroy(panelId);
		InfoPanel.newInfoPanel(panelId, new short[] { (short)(UIHandler.NewSUIMainBakPos[0] + 10), (short)(UIHandler.NewSUIMainBakPos[4] + 10), (short)(UIHandler.NewSUIMainBakPos[2] - 30), (short)info_Infopanle_H });
		InfoPanel.setSize(panelId, BOX_W - 15, info_Infopanle_H);

		int buttonHeight = UtilAPI.getButtonHeight(11);
		// The space left under the panel is split into four equal gaps around three button-height
		// rows. For example, availH 200 and button height 30 give (200 - 90 - 10)/4 = 25.
		int rowGap = (availH - 3 * buttonHeight - 10) / 4;
		CommandList.destroy(panelId, true);
		Command.newCmd(cmdNames[0], 11, -1, -1, "", inputW);
		Command.newCmd(cmdNames[1], 11, -1, -1, "", inputW);
		Command.newCmd(cmdNames[2], 40, 3076, 3076, "支付", BW);
		Command.newCmd(cmdNames[3], 40, 2547, 2547, "返回", BW);
		if (CommandList.newCmdGroup(panelId) == 0) {
			int labelX = UIHandler.NewSUIMainBakPos[0] + 10;

			int rowY = UIHandler.NewSUIMainBakPos[4] + info_Infopanle_H + 5 + rowGap;
			CommandList.addGroupCmd(panelId, cmdNames[0], labelX + stringWidth + 10, rowY);
			CommandList.addGroupCmd(panelId, cmdNames[1], labelX + stringWidth + 10, rowY + buttonHeight + rowGap);

			int btnY = UIHandler.NewBtnY;
			// Pay goes at the left edge of the main background and return at its right edge, both
			// on the shared bottom button row.
			CommandList.addGroupCmd(panelId, cmdNames[2], UIHandler.NewSUIMainBakPos[0], btnY);
			CommandList.addGroupCmd(panelId, cmdNames[3], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, btnY);
		}

		Recharge.chargeValue = "";
		Recharge.chargeAccount = "";
		Recharge.chargePassword = "";

		Recharge.chargeValueInt = 0;

		// The form opens with focus on the command group, not on the description panel.
		chargeInfo_mainidx = 1;
	}

	public static int runChargeInfo()
	{
		// A zero from the common return handler leaves the screen at once.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		// Only a non-empty value that differs from the stored one is copied from the text input
		// buffer, so an empty buffer never erases what was typed.
		String text = BaseInput.getText("chargeaccount");
		if ((!text.equals("")) && (!text.equals(Recharge.chargeAccount))) {
			Recharge.chargeAccount = text;
		}
		text = BaseInput.getText("chargepass");
		if ((!text.equals("")) && (!text.equals(Recharge.chargePassword))) {
			Recharge.chargePassword = text;
		}

		String panelId = "chargeInfo";

		int run = InfoPanel.run(panelId, chargeInfo_mainidx == 0 ? 3 : 2);
		// When the panel passes focus on (result 2), or its visible height already covers its
		// content so there is nothing to scroll, focus moves to the commands.
		if ((run == 2) || (InfoPanel.getPosInfo(panelId)[3] >= InfoPanel.getPosInfo(panelId)[7])) {
			chargeInfo_mainidx = 1;
			if (run == 2) {
				BaseInput.clearState();
			}
		}
		// Key codes 131072 and 262144 are shortcuts that select the pay and return commands.
		if (BaseInput.isSingleKeyPressed(131072)) {
			chargeInfo_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(panelId, "chargeInfo_charge");
			BaseInput.clearState();
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			chargeInfo_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(panelId, "chargeInfo_game");
			BaseInput.clearState();
		}
		// Key 1 on the first command (the account field) moves focus up to the panel; a held key 1
		// is swallowed so it does not repeat.
		if ((chargeInfo_mainidx == 1) && 
				(CommandList.getSelectIdx(panelId) == 0))
			if (BaseInput.isSingleKeyPressed(1)) {
				chargeInfo_mainidx = 0;
				BaseInput.clearState();
			} else if (BaseInput.isSteadyKeyPressed(1)) {
				BaseInput.clearState();
			}
		String key = CommandList.run(panelId, chargeInfo_mainidx == 1 ? 3 : 2);
		if (key.endsWith("2")) {
			// Selection indices follow the order of addGroupCmd: 0 account, 1 password, 2 pay
			// (returns 2), 3 return (clears text input, returns 0).
			byte selectIdx = CommandList.getSelectIdx(panelId);
			if (selectIdx == 0) {
				BaseInput.showText("chargeaccount", SentenceExtraction.getSentenceByTitle(1744, "di_提示输充值卡号", null), Recharge.chargeAccount, 0, 0, 50, 0, false);
			} else if (selectIdx == 1) {
				BaseInput.showText("chargepass", SentenceExtraction.getSentenceByTitle(1742, "di_提示输充值密码", null), Recharge.chargePassword, 0, 0, 50, 0, false);
			} else {
				if (selectIdx == 2) {
					return 2;
				}
				if (selectIdx == 3) {
					BaseInput.clearText();
					return 0;
				}
			}
		} else if (key.equals("1")) {
			chargeInfo_mainidx = 1;
		}
		return -1;
	}

	public static void drawChargeInfo()
	{
		UIHandler.drawNewSecondUI((short)322);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);

		String panelId = "chargeInfo";
		CommandList.draw(panelId, chargeInfo_mainidx == 1, true);

		int x = UIHandler.NewSUIMainBakPos[0] + 10;
		int y = UIHandler.NewSUIMainBakPos[4] + 5;

		// Panel slot 5 is its scroll offset; the image, name and description are shifted up by it
		// inside the clip.
		InfoPanel.drawScroll(panelId, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 15, y + 2, info_Infopanle_H - 7);

		int[] clip = BasePaint.getClip();
		BasePaint.setClip(UIHandler.NewSUIMainBakPos[0], y + 5, UIHandler.NewSUIMainBakPos[2] - 20, info_Infopanle_H - 5);

		short scrollOff = InfoPanel.getPosInfo(panelId)[5];

		int[] imgSize = Recharge.drawChannelImage(channelIdx, x, y + 5 - scrollOff);
		int imgW = imgSize[0];
		int imgH = imgSize[1];

		UtilAPI.drawString(Recharge.channelName[channelIdx], x + 5 + imgW, y + 5 + imgH - FontH - scrollOff, 0, 8321219);
		BasePaint.setColor(3328089);
		BasePaint.drawStringRect(Recharge.channelDec[channelIdx], x, y + 5 + imgH - scrollOff, x, y + 5, BOX_W - 10, info_Infopanle_H - 5);

		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		UtilAPI.drawButton(x, y + info_Infopanle_H, 10, BOX_W - 10, "", false);

		int cmdWidth = Command.getCmdWidth("chargeInfo_password");

		// This gives the same gap as initChargeInfo, since availH there is BOX_H -
		// info_Infopanle_H - 10, so labels line up with the input commands.
		int rowGap = (BOX_H - info_Infopanle_H - 3 * UtilAPI.getButtonHeight(11) - 20) / 4;

		// Labels are centred vertically in the input row by adding half the gap between button and
		// font heights.
		int labelY = UIHandler.NewSUIMainBakPos[4] + info_Infopanle_H + 5 + rowGap + (UtilAPI.getButtonHeight(11) - BasePaint.getFontHeight()) / 2;

		int groupCmdPosX = CommandList.getGroupCmdPosX(panelId, "chargeInfo_account");
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1773, "di_标题卡号", null), x + 5, labelY, 0, 13421772);
		UtilAPI.drawStringInLine(Recharge.chargeAccount, groupCmdPosX + 5, labelY, cmdWidth - 10, 16711680);

		int passwordY = labelY + (rowGap + UtilAPI.getButtonHeight(11));
		groupCmdPosX = CommandList.getGroupCmdPosX(panelId, "chargeInfo_password");
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1367, "di_密码", null) + "：", x + 5, passwordY, 0, 13421772);
		UtilAPI.drawStringInLine(Recharge.chargePassword, groupCmdPosX + 5, passwordY, cmdWidth - 10, 16711680);
	}

	/**
	 * Checks the account first, then the password; only when both are non-empty is Recharge.status
	 * set to 2 and a confirmation showing both values opened.
	 */
	public static void checkzhifuxinxi()
	{
		if (Recharge.chargeAccount.equals(""))
			UtilAPI.initComTip("请输入充值卡号!");
		else if (Recharge.chargePassword.equals(""))
			UtilAPI.initComTip("请输入充值卡密码!");
		else {
			Recharge.status = 2;
			UtilAPI.initComBigTip("您确定充值卡号:" + Recharge.chargeAccount + "\n" + "密码:" + Recharge.chargePassword, 0);
		}
	}

	/**
	 * BaseMath.getRandam(36) picks an index; any value outside randomString is discarded and
	 * retried, so the result always has exactly length characters.
	 */
	public static String randomOrder(int length) {
		int count = 0;
		String s = "";
		while (count < length) {
			int index = BaseMath.getRandam(36);
			if ((index < 0) || (index >= randomString.length))
				continue;
			s = s + randomString[index];
			count += 1;
		}

		return s;
	}

	/**
	 * The serial is random characters plus suffix. When channelPassage exists, the URL also
	 * carries the selected channel's typeId. The request is queued under send type 13, and
	 * Recharge.order is cleared before a connecting tip is shown.
	 */
	public static void reqRechargeOrder(int randomLen, String suffix)
	{
		String serial = randomOrder(randomLen) + suffix;

		String url = "asset/charge/order-serial.action?session=" + PassportConn.getCurPassportSessionId() + "&serial=" + serial;

		BaseUtil.println("获取订单号info="+serial);
		if (Recharge.channelPassage != null) {
			url = "asset/charge/order-serial.action?session=" + PassportConn.getCurPassportSessionId() + "&typeId=" + Recharge.channelId[Recharge.ChargeList_Sel] + "&serial=" + serial;
		}
		PassportConn.addSendInfo(13, url);
		Recharge.order = null;
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1746, "di_提示生成订单", null));
	}

	/**
	 * Reads each piece of src that ends at a one-character separator as an integer and narrows it
	 * to a byte, then builds a String from those bytes with the platform default charset. The
	 * array has one slot more than the number of separators; text after the last separator is
	 * never parsed, so that slot stays zero. For example, "65,66," with sep "," yields bytes 65,
	 * 66, 0.
	 */
	public static String bytetoString(String src, String sep) {
		String text = src;
		int count = 0;
		for (int k = 0; k < text.length(); k++) {
			if (sep.equals(text.substring(k, k + 1))) {
				count++;
			}
		}
		String result = "";
		byte[] bs = new byte[count + 1];

		int prev = 0;
		int pos = 0;
		String temp = "";
		int out = 0;
		for (int j = 0; j < text.length(); j++) {
			if (sep.equals(text.substring(j, j + 1))) {
				String part;
				// The first piece starts at index 0; later pieces start one past the previous
				// separator.
				if (prev == 0)
					part = text.substring(prev, j);
				else {
					part = text.substring(prev + 1, j);
				}
				bs[out] = (byte)BaseUtil.intValue(part);
				out++;
				prev = j;
			}
		}
		return new String(bs);
	}
}
