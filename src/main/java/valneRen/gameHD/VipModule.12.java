package valneRen.gameHD;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

// This file is one excerpt of a larger class, VipModule. It holds the VIP auto-save and
// auto-donate screens, the handling of the server's VIP main info, and some VIP request
// senders. The members below are declared in other excerpts and are used here:
//   static void initMainMenu()
//   static short includePos(short s, short[] ss)
//   static void SetColor()
//   static void initrecord()
//   static int runrecord()
//   static void drawrecord()
//   public static void reqVIPItemSwitch(short s, int i)
//   public static void reqVIPRecord(short s)
public class VipModule {

	static int BH = valneRen.game.UtilAPI.getButtonHeight(40);
	static int BW = valneRen.game.UtilAPI.getButtonWidth(40);
	public static int status;

	static int TStatus;

	public static int vipLoginFrom = 0;

	static String sMemberL;
	static byte vip_curlevel;
	static String sNextMember;
	static int initCommanNum;

	public static short[] vipReaditemId;

	static String[] curLevelDes;
	static String[] nextLevelDes;

	//vip icon
	static short[] VIPBTNICON = {
			1020, 1021, 1022, 1024, 1023, 2566, 8846,
			2547,2570,2572,1053
	};
	static String oneAddMsg;

	static byte vipResult;
	static byte tempVip;
	static long experienceTime;
	static byte curLevel;
	static long curChargeGold;
	static byte nextLevel;
	static long nextChargeGold;
	static short[] ownVipItemId;
	static short[] ownVipItemLevel;
	static short[] disVipItemId;
	static short[] disVipItemLevel;
	public static byte[] vipSwitchOpen;
	static String[] curItemDec;
	static String[] nextItemDec;
	private static long respVIPItemSwitchTime;
	private static long respVIPRecordTime;

	public static void respVipMainInfo(short type, String cmd) {
		BaseIO.openDos(cmd);
		byte[] data = BaseIO.dos2DataArray(cmd);
		BaseIO.closeDos(cmd);
		PacketBuffer.addSendPacket(type, data);
	}

	public static void respVipMainInfo(String cmd) {

		// Reply layout, read strictly in this order: result byte, then (unless -1) trial flag,
		// experience time, current level and gold, next level and gold, owned items (id, level,
		// switch byte each), displayed items (id, level each), current descriptions, next
		// descriptions. Reading any field out of order shifts every later field.
		vipResult = BaseIO.readByte(cmd);
		// A result of -1 carries only an error text. The method returns after the tip, so the
		// previous VIP state and screen stay unchanged.
		if (vipResult == -1) {
			valneRen.game.UtilAPI.initComBigTip(BaseIO.readUTF(cmd), 1);
			return;
		}
		tempVip = BaseIO.readByte(cmd);
		experienceTime = BaseIO.readLong(cmd);
		curLevel = BaseIO.readByte(cmd);
		curChargeGold = BaseIO.readLong(cmd);
		// A negative charged amount is clamped to 0, so the gold-to-next-level figure below is
		// never larger than nextChargeGold.
		if (curChargeGold < 0) {
			curChargeGold = 0;
		}
		nextLevel = BaseIO.readByte(cmd);
		nextChargeGold = BaseIO.readLong(cmd);
		short ownItemNum = BaseIO.readShort(cmd);
		// ownVipItemId, ownVipItemLevel and vipSwitchOpen share one index. The switch byte for the
		// item at ownVipItemId[i] is vipSwitchOpen[i]. A count of 0 gives empty arrays, and a
		// negative count throws when the array is created.
		ownVipItemId = new short[ownItemNum];
		ownVipItemLevel = new short[ownItemNum];
		 vipSwitchOpen  = new byte[ownItemNum];
		for (int i = 0; i < ownItemNum; i++) {
			ownVipItemId[i] = BaseIO.readShort(cmd);
			ownVipItemLevel[i] = BaseIO.readShort(cmd);
			vipSwitchOpen[i] = BaseIO.readByte(cmd);
		}
		short disItemNum = BaseIO.readShort(cmd);
		disVipItemId = new short[disItemNum];
		disVipItemLevel = new short[disItemNum];
		for (int i = 0; i < disItemNum; i++) {
			disVipItemId[i] = BaseIO.readShort(cmd);
			disVipItemLevel[i] = BaseIO.readShort(cmd);
		}
		short lenItemNum = BaseIO.readShort(cmd);
		curLevelDes = new String[lenItemNum];
		curItemDec = new String[lenItemNum];

		// curLevelDes and curItemDec end up holding the same strings, filled from one read per
		// entry.
		for (int i = 0; i < lenItemNum; i++) {
			curItemDec[i] = BaseIO.readUTF(cmd);
			curLevelDes[i] = curItemDec[i];
		}
		lenItemNum = BaseIO.readShort(cmd);
		nextLevelDes = new String[lenItemNum];
		nextItemDec = new String[lenItemNum];

		for (int i = 0; i < lenItemNum; i++) {
			nextItemDec[i] = BaseIO.readUTF(cmd);
			nextLevelDes[i] = nextItemDec[i];
		}
		 // vipReaditemId lists owned items first, then displayed items. With 3 owned and 2
		 // displayed, indexes 0-2 are owned ids and 3-4 are displayed ids.
		 initCommanNum = ownItemNum + disItemNum;
		vipReaditemId = new short[initCommanNum];

		for (int i = 0; i < ownItemNum; i++) {
			vipReaditemId[i] = ownVipItemId[i];
		}
		for (int i = 0; i < disItemNum; i++) {
			vipReaditemId[ownItemNum + i] = disVipItemId[i];
		}

		sMemberL = "VIP" + curLevel;
		vip_curlevel = curLevel;
		// A next level of 0 or less means no higher level, so the upgrade hint is left empty.
		if (nextLevel <= 0) {
			sNextMember = "";
		} else {
			// Example: with 500 gold charged and 800 needed for the next level, the hint shows 300
			// gold.
			sNextMember = SentenceExtraction.getSentenceByTitle(2624,
					"re_再充值升级VIP", new String[][]{
							{"黄金", (nextChargeGold - curChargeGold) + ""},
							{"等级", nextLevel + ""}});
		}

		// When vipLoginFrom is 2, the saved return status is kept as it is and is not overwritten
		// by the current status.
		if (vipLoginFrom != 2) {
			PageMain.setTempStatus(PageMain.getStatus());
		}
		PageMain.setStatus(83);
		status = 0;
		TStatus = 0;

		initMainMenu();
		valneRen.game.UtilAPI.setIsTip(false);
	}

	// 自动营救说明文字
	static String autosave_msg =
			SentenceExtraction.getSentenceByTitle(2561, "di_自动营救说明", null);

	static boolean autosava_use_coin = false;

	/**
	 * Runs one frame of the auto-save screen. Returns 0 to leave the screen and -1 to stay. The
	 * item with id 14 is expected among the owned items, because its index is used directly into
	 * vipSwitchOpen.
	 */
	static int runautosave() {
		final int command = valneRen.gameHD.comUI.CommandList.run("autosave");
		final short net_level = 14;

		tempopenid = includePos(net_level, ownVipItemId);

		switch (command) {
			//开启或关闭
			case 0:
				// The toggle sends the opposite of the current switch byte. A value other than 0
				// or 1 sends nothing, but the screen still closes.
				if ( vipSwitchOpen[tempopenid]==1) {
					reqVIPItemSwitch(net_level, 0);
				}else
					if( vipSwitchOpen[tempopenid]==0) {
						reqVIPItemSwitch(net_level, 1);
				}
				return 0;
			case 1:
				//记录
				reqVIPRecord(net_level);
				valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
				// Unlike the toggle and back buttons, the record button keeps the screen open, so
				// the currency taps below are still checked in the same frame.
				break;
			case 2://返回
				return 0;
		}

		// 铜钱, 黄金
		int sel_x = UIHandler.NewSUIMainBakPos[0] + 30;
		int sel_y = UIHandler.NewSUIMainBakPos[4] + 30 + BasePaint.getFontHeight();

		//[手动点击]

		{// 点击“使用铜钱”选项
			int w = BaseRes.getResWidth(8551, 0) + 2 + BasePaint.getStringWidth("使用铜钱");
			int h = BaseRes.getResHeight(8551, 0);

			int x = sel_x;
			int y = sel_y;
			if (BaseInput.isPointAction(1, x, y, w, h)) {
				//若在开启自动营救状态下--->则无法修改要使用哪种货币
				if (vipSwitchOpen[tempopenid]==1) {
					valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
					return -1;
				}
				autosava_use_coin = true;
			}
		}

		{// 点击“使用黄金”选项
			int w = BaseRes.getResWidth(8551, 0) + 2 + BasePaint.getStringWidth("使用黄金");
			int h = BaseRes.getResHeight(8551, 0);

			int x = sel_x;
			int y = sel_y + BasePaint.getFontHeight() * 3;
			if (BaseInput.isPointAction(1, x, y, w, h)) {
				//若在开启自动营救状态下--->则无法修改要使用哪种货币
				if (vipSwitchOpen[tempopenid]==1) {
					valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
					return -1;
				}
				autosava_use_coin = false;
			}
		}
		return -1;
	}

	public static int tempopenid=0;
	/**
	 * tempopenid is set by runautosave. Drawing before that first run uses index 0.
	 */
	static void drawautosave() {
		String group = "autosave";

		UIHandler.drawNewSecondUI((short) 1003);

		valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,  UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] -10, UIHandler.NewSUIMainBakPos[5] - 10);
		// 开关按钮：未开启与已开启时图标不同
		if ( vipSwitchOpen[tempopenid]==0) {
			valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1], VIPBTNICON[5], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1], BW, BH) ? 2 : 0);
		}else{
		valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1], VIPBTNICON[10], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1], BW, BH) ? 2 : 0);}

		valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][1], VIPBTNICON[4], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][1], BW, BH) ? 2 : 0);
		valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][1], VIPBTNICON[7], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][1], BW, BH) ? 2 : 0);

		SetColor();
		BasePaint.drawString(autosave_msg, UIHandler.NewSUIMainBakPos[0] + 10,UIHandler.NewSUIMainBakPos[4] + 10,0);

		// 铜钱, 黄金
		int sel_x = UIHandler.NewSUIMainBakPos[0] + 30;
		int sel_y = UIHandler.NewSUIMainBakPos[4] + 10 + BasePaint.getFontHeight() + 20;

		// Centers the label text vertically against the check-box image. Example: a 30 px box and
		// a 20 px font give a 5 px offset.
		int coin_y = sel_y + (BaseRes.getResHeight(8551, 0) - BasePaint.getFontHeight()) / 2;

		{
			String str = SentenceExtraction.getSentenceByTitle(2536, "di_使用铜钱", null);
			BaseRes.drawPng(8551, sel_x, sel_y, 0);
			BasePaint.drawString(str, sel_x + 2 + BaseRes.getResWidth(8551, 0), coin_y, 0);
		}
		{
			String str = SentenceExtraction.getSentenceByTitle(2537, "di_使用黄金", null);
			BaseRes.drawPng(8551, sel_x, sel_y + (BasePaint.getFontHeight() * 3), 0);
			BasePaint.drawString(str, sel_x + 2 + BaseRes.getResWidth(8551, 0), coin_y + (BasePaint.getFontHeight() * 3), 0);
		}

		//[√使用ｘｘ]
		if (autosava_use_coin) {
			BaseRes.drawPng(8552, sel_x, sel_y, 0);

		} else {
			BaseRes.drawPng(8552, sel_x, sel_y + (BasePaint.getFontHeight() * 3), 0);
		}


	}
	/**
	 * 自动捐赠
	 */
	private static void initAutoDonate() {
		String group = "autoDonate";
		//[开关][记录][返回]
		String[] cmds = {"autoDonate_open", "autoDonate_record", "autoDonate_return"};
		valneRen.gameHD.comUI.CommandList.destroy(group, true);
		valneRen.gameHD.comUI.CommandList.newCmdGroup(group);
		valneRen.gameHD.comUI.Command.newCmd(cmds[0], BW, BH);
		valneRen.gameHD.comUI.CommandList.addGroupCmd(group,
				cmds[0],
				UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewBtnY);
		valneRen.gameHD.comUI.Command.newCmd(cmds[1], BW, BH);
		valneRen.gameHD.comUI.CommandList.addGroupCmd(group,
				cmds[1],
				UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BW) / 2,
				UIHandler.NewBtnY);
		valneRen.gameHD.comUI.Command.newCmd(cmds[2], BW, BH);
		valneRen.gameHD.comUI.CommandList.addGroupCmd(group,
				cmds[2],
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW,
				UIHandler.NewBtnY);
		autoDonate_status = 0;

	}

	private static int autoDonate_status;

	/**
	 * State machine: 0 handles buttons, 1 waits for the switch reply, 2 waits for the record
	 * reply, and 3 shows the record list. Returns 0 only when the back button is pressed in state
	 * 0, and -1 otherwise.
	 */
	private static int runAutoDonate() {
		if (autoDonate_status == 0) {
			int run = valneRen.gameHD.comUI.CommandList.run("autoDonate");

			int donate_id = 18;
			// The auto-donate item has id 18. Its index into vipSwitchOpen comes from the
			// owned-item list.
			short netPanel_autoDonate_id = includePos((short) donate_id, ownVipItemId);

			switch (run) {
				case 0:
					//开启和关闭
					if ( vipSwitchOpen[netPanel_autoDonate_id]==1) {
				reqVIPItemSwitch((short) donate_id, 0);
			}else if ( vipSwitchOpen[netPanel_autoDonate_id]==0) {
						reqVIPItemSwitch((short) donate_id, 1);
					}

					valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
					// Both the tip and the timeout re-tip are turned off, so the reply handlers
					// drive the next state change.
					valneRen.game.UtilAPI.setIsTip(false);
					valneRen.game.UtilAPI.setIsTimeoutRetip(false);
					autoDonate_status = 1;
					break;
				case 1:
					reqVIPRecord((short) donate_id);
					valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
					valneRen.game.UtilAPI.setIsTimeoutRetip(false);
					valneRen.game.UtilAPI.setIsTip(false);
					autoDonate_status = 2;
					break;
				case 2:
					BaseInput.clearState();
					return 0;
			}

		} else if (autoDonate_status == 1) {

			// A finished or dismissed tip returns to the button state. Otherwise a recorded
			// switch-reply time also ends the wait.
			if (valneRen.game.UtilAPI.runComTip() >= 0) {
				autoDonate_status = 0;
			} else {
				// Only respVIPItemSwitchTime being above 0 is tested here. A nonzero value left
				// from an earlier reply ends the wait at once.
				if (respVIPItemSwitchTime > 0) {
					autoDonate_status = 0;
				}
			}

		} else if (autoDonate_status == 2) {

			if (valneRen.game.UtilAPI.runComTip() >= 0) {
				autoDonate_status = 0;
			} else {
				if (respVIPRecordTime > 0) {
					// The record list is initialized once, when the record reply time is first
					// found set, before state 3 runs it.
					initrecord();
					autoDonate_status = 3;
				}
			}

		} else if (autoDonate_status == 3) {
			if (runrecord() == 0) {
				autoDonate_status = 0;
			}
		}
		return -1;
	}

	private static void drawAutoDonate() {
		String group = "autoDonate";
		UIHandler.drawNewSecondUI((short) 12130);

		valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,  UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);

		int autodonate_id = 18;

		int netPanel_autodonate_itemId = includePos((short) autodonate_id, ownVipItemId);

		// The icon follows the switch byte in the same way as the auto-save toggle.
		if ( vipSwitchOpen[netPanel_autodonate_itemId]==0) {
			valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1],
					VIPBTNICON[5], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1], BW, BH) ? 2 : 0);
		} else {
			valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1],

					VIPBTNICON[10], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1], BW, BH) ? 2 : 0);
		}

		valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][1],
				VIPBTNICON[4], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][1], BW, BH) ? 2 : 0);
		valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][1],
				VIPBTNICON[7], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][1], BW, BH) ? 2 : 0);

		String sentence = SentenceExtraction.getSentenceByTitle(2805, "di_自动捐献说明", null);
		BasePaint.setColor(0xffff);
		BasePaint.drawString(sentence,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				0);
		// Overlays are drawn last so they cover the panel. States 1 and 2 show the connection tip,
		// and state 3 shows the record list.
		if (autoDonate_status == 1) {
			valneRen.game.UtilAPI.drawComTip();
		} else if (autoDonate_status == 2) {
			valneRen.game.UtilAPI.drawComTip();
		} else if (autoDonate_status == 3) {
			drawrecord();
		}
	}

	public static void reqOneAddHonestDec() {
		String donateTouTalCmd = "vipOneAddHonestDec";
		BaseIO.openDos(donateTouTalCmd);
		byte[] data = BaseIO.dos2DataArray(donateTouTalCmd);
		BaseIO.closeDos(donateTouTalCmd);
		// The request carries no payload. Only packet type 25124 is sent.
		PacketBuffer.addSendPacket((short) 25124, data);
	}

	public static void reqOneAddHonestDecResult(String cmd) {

		// The leading byte is read only to advance the stream. Only the message text is kept.
		BaseIO.readByte(cmd);
		oneAddMsg = BaseIO.readUTF(cmd);
	}


	public static void reqVIPItem(short itemId) {
		// The stream name includes the item id, so requests for different items use separate
		// streams.
		String reqvipItemCmd = "reqvipItem" + itemId;
		BaseIO.openDos(reqvipItemCmd);
		BaseIO.writeShort(reqvipItemCmd, itemId);
		byte[] data = BaseIO.dos2DataArray(reqvipItemCmd);
		BaseIO.closeDos(reqvipItemCmd);
		PacketBuffer.addSendPacket((short) 25121, data);
		// Closes any open colored font tip once the request is queued.
		valneRen.game.UtilAPI.shutColorFontTip();
	}

}
