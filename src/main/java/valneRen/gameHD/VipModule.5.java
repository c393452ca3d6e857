package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.CityManager;
import valneRen.game.FiefManager;
import valneRen.game.GeneralManage;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;

public class VipModule{
	/**
	 * These are read once at class load. A later change to screen or button sizes is not picked
	 * up.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int BH = UtilAPI.getButtonHeight(40);//按钮的高度
	static int BW = UtilAPI.getButtonWidth(40);//按钮宽度
	static int BW2 = UtilAPI.getButtonWidth(41);//按钮宽度

	static int TStatus;
	static long show_timeCount;
	static int[] adColor = { 16763904, 16745472, 15256943,
			10987431, 16745472,
			15256943 };
	/**
	 * Index into vipSwitchOpen for item id 5, refreshed in runautoaddpower.
	 */
	public static int tempopenid = 0;// 自动加体道具在开关数组中的下标
	// VIP图标
	static short[] VIPBTNICON = { 1020,
			1021, 1022,
			1024, 1023,
			2566, 8846,
			2547, 2570,
			2572, 1053 };
	
	static short[] curLevelPos;
	static short[] nextLevelPos;
	static String[] curLevelDes;
	static String[] nextLevelDes;

	static String scurLevel;
	static String snextLevel;
	static long needCoin;
	static long needGoid;
	static String oneAddMsg;
	private static boolean isShowMarketTip_OneAddHonest;

	static String oneAddCollectMsg = SentenceExtraction.getSentenceByTitle(2558, "di_一键征收说明",null);
	static String autoaddpowerMsg1 = SentenceExtraction.getSentenceByTitle(2615, "di_当将领的体力值少于", null);
	static String autoaddpowerMsg2 = SentenceExtraction.getSentenceByTitle(2616, "di_点时自动使用回体道具", null);
	static short[] autoadd_input_posinfo;
	
	static int autoadd_power_limit;//体力自动使用的限制体力
	static short[] ownVipItemId;// 拥有的可用vip道具id
	/**
	 * Indexed by an item's position in ownVipItemId, not by item id. The two arrays must stay the
	 * same length and in the same order.
	 */
	public static byte[] vipSwitchOpen;// 各vip道具的开关状态，1开启 0关闭

	/**
	 * 下方面板画在Panel上的说明
	 * */
	static void drawDownPanel_levelDes() {
		int temp = curLevelPos[1] + 2;
		// The caller's clip is saved here and restored at the end, because both panels narrow the
		// clip to their own rectangles.
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(curLevelPos[0], curLevelPos[1], curLevelPos[2],
				curLevelPos[3] + 2);
		UIHandler.drawSecondComBak(curLevelPos[0], curLevelPos[1],
				curLevelPos[2], curLevelPos[3]);

		InfoPanel.drawScroll("infoPanel_vip_curLevelDes",
				curLevelPos[0] + curLevelPos[2] - 22, curLevelPos[1] + 5,
				curLevelPos[3] - 10);

		// Index 5 of the scroll info is used as a scroll offset. Text starts at temp - (offset -
		// 10), so with temp 102 and offset 30 the first line is drawn at y 82 and scrolls up
		// inside the clip.
		int totalheight = InfoPanel.getPosInfo("infoPanel_vip_curLevelDes")[5];
		int tempTest = temp - (totalheight - 10);
		BasePaint.setColor(adColor[5]);// 标题字符颜色
		SetColor();

		tempTest = BasePaint.drawStringRect(scurLevel, curLevelPos[0] + 5,
				tempTest, curLevelPos[0] + 5, temp, curLevelPos[2] - 30,
				curLevelPos[3] - BasePaint.getFontHeight());
		// Each drawStringRect call returns the y where the next block starts. This chains the
		// title and every description line one after another.
		for (int i = 0; i < curLevelDes.length; i++) {
			tempTest = BasePaint.drawStringRect(curLevelDes[i],
					curLevelPos[0] + 5, tempTest, curLevelPos[0] + 5, temp,
					curLevelPos[2] - 30, curLevelPos[3]
							- BasePaint.getFontHeight());
		}

		BasePaint.setClip(nextLevelPos[0], nextLevelPos[1], nextLevelPos[2],
				nextLevelPos[3] + 2);
		UIHandler.drawSecondComBak(nextLevelPos[0], nextLevelPos[1],
				nextLevelPos[2], nextLevelPos[3]);
		BasePaint.setColor(adColor[3]);
		temp = nextLevelPos[1] + 2;
		InfoPanel.drawScroll("infoPanel_vip_nextLevelDes",
				nextLevelPos[0] + nextLevelPos[2] - 22, nextLevelPos[1] + 5,
				nextLevelPos[3] - 10);

		totalheight = InfoPanel.getPosInfo("infoPanel_vip_nextLevelDes")[5];
		tempTest = temp - (totalheight - 10);
		SetColor();
		tempTest = BasePaint.drawStringRect(snextLevel, nextLevelPos[0] + 5,
				tempTest, nextLevelPos[0] + 5, temp, nextLevelPos[2] - 30,
				nextLevelPos[3] - BasePaint.getFontHeight());
		for (int i = 0; i < nextLevelDes.length; i++) {
			tempTest = BasePaint.drawStringRect(nextLevelDes[i],
					nextLevelPos[0] + 5, tempTest, nextLevelPos[0] + 5, temp,
					nextLevelPos[2] - 30, nextLevelPos[3]
							- BasePaint.getFontHeight());
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	static void SetColor() {
		BasePaint.setColor(65535);
	}

	
	/***************************************************************************************
	 * 一键诚信
	 **************************************************************************************/
	static void initOneAddHonest()
	{
		String groupName = "oneaddhonest";

		String[] cmdName = new String[] { "oneadd_coin", "oneadd_gold",
				"oneadd_return" };
		short[] icons = new short[] { VIPBTNICON[3], VIPBTNICON[2],
				VIPBTNICON[7] };

		// The group is destroyed before it is rebuilt, so reopening the screen does not add the
		// commands a second time.
		CommandList.destroy(groupName, true);
		CommandList.newCmdGroup(groupName);

		Command.newCmd(cmdName[0], 18, icons[0], icons[0]);
		CommandList.addGroupCmd(groupName, cmdName[0],
				 UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewBtnY);

		Command.newCmd(cmdName[1], 18, icons[1], icons[1]);
		// The middle button is centred on the whole screen width, not on the panel.
		CommandList.addGroupCmd(groupName, cmdName[1],
				(SCREEN_W - BW2) / 2, UIHandler.NewBtnY);

		Command.newCmd(cmdName[2], 17, icons[2], icons[2]);
		CommandList
				.addGroupCmd(groupName, cmdName[2],
						UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2] - BW,
						UIHandler.NewBtnY);
		TStatus = 0;
		isShowMarketTip_OneAddHonest = false;
	}
	
	/**
	 * Returns 0 to leave the screen (a request was sent, or back was pressed) and -1 to stay on
	 * it.
	 */
	static int runOneAddHonest()
	{
		// While the market tip is open it takes every frame. Commands are not run until
		// runMarketTip reports 0, which closes the tip.
		if (isShowMarketTip_OneAddHonest) {
			if (FiefManager.runMarketTip() == 0) {
				isShowMarketTip_OneAddHonest = false;
			}
			return -1;
		}

		int cmdID = CommandList.run("oneaddhonest");

		// The coin and gold paths differ only in the last argument of generalIncreaseFealty, 0 for
		// coin and 1 for gold. Each is checked against its own cost, needCoin or needGoid.
		if (cmdID == 0) {
			if (Role.getCoin()>=needCoin) {
				GeneralManage.generalIncreaseFealty(0, 2, 0, 0);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1200, "di_联网增加忠诚", null));
				return 0;
			} else {
				// If coin is short, the market tip opens instead of sending the request.
				isShowMarketTip_OneAddHonest = true;
				FiefManager.initMarketTip(0);
				return -1;
			}
		} else if (cmdID == 1) {
			if (Player.getGold() >= needGoid) {
				GeneralManage.generalIncreaseFealty(0,2,0,1);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1200, "di_联网增加忠诚", null));
				return 0;
			} else {
				UtilAPI.setIsTip(true);
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2557, "di_黄金不足前往充值", null), 0);
				return -1;
			}

		} else if (cmdID == 2) {
			return 0; // back到上一级菜单
		}
		return -1;
	}
	
	/**
	 * 绘制vip一键忠诚界面
	 */
	static void drawOneAddHonest() {
		UIHandler.drawNewSecondUI((short) 1008);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);

		String groupName = "oneaddhonest";

		SetColor();

		BasePaint.drawStringRect(oneAddMsg,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] +10, UIHandler.NewSUIMainBakPos[2]
						- 20, UIHandler.NewSUIMainBakPos[5] -10);

		CommandList.draw(groupName);

		if (isShowMarketTip_OneAddHonest) {
			FiefManager.drawMarketTip();
		}
	}

	/***************************************************************************************
	 * 一键征收
	 **************************************************************************************/
	static void initOneAddCollect() {
		String groupName = "oneaddcollect";

		String[] cmdName = new String[] { "oneaddcollect_sure", "oneaddcollect_cancle" };
		short[] icons = new short[] { VIPBTNICON[8],VIPBTNICON[7]};

		CommandList.destroy(groupName, true);
		CommandList.newCmdGroup(groupName);

		Command.newCmd(cmdName[0], 17, icons[0], icons[0]);
		CommandList.addGroupCmd(groupName, cmdName[0],
				UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewBtnY);

		Command.newCmd(cmdName[1], 17, icons[1], icons[1]);
		CommandList.addGroupCmd(groupName, cmdName[1],
				UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
		TStatus = 0;
	}
	

	/**
	 * Both confirm and cancel return 0. Only confirm sends the collection request, after the
	 * connect tip is shown.
	 */
	static int runOneAddCollect()
	{
		
			int cmdID = CommandList.run("oneaddcollect");
			if(cmdID==0)
			{
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
				CityManager.reqCityCollection(0,"",(byte)1);
				return 0;
			}
			else if (cmdID==1){
				return 0;
			}
		return -1;
	}
	
	
	/**
	 * 绘制vip一键征收界面
	 */
	static void drawOneAddCollect() {
		UIHandler.drawNewSecondUI((short) 1009);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);
		String groupName = "oneaddcollect";
		SetColor();
	
		BasePaint.drawStringRect(oneAddCollectMsg,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10, UIHandler.NewSUIMainBakPos[2]
						- 20, UIHandler.NewSUIMainBakPos[5] - 10);
		CommandList.draw(groupName);
	}

	/***************************************************************************************
	 * 自动使用加体道具
	 **************************************************************************************/
	static void initautoaddpower() {
		String groupName = "autoaddpower";

		String[] cmdName = new String[] { "auto_open", "auto_record",
				"auto_return" };

		CommandList.destroy(groupName, true);
		CommandList.newCmdGroup(groupName);

		Command.newCmd(cmdName[0], BW, BH);
		CommandList.addGroupCmd(groupName, cmdName[0],
				 UIHandler.NewSUIMainBakPos[0],
				 UIHandler.NewBtnY);

		Command.newCmd(cmdName[1], BW, BH);
		CommandList.addGroupCmd(groupName, cmdName[1],
				 UIHandler.NewSUIMainBakPos[0] +
				((UIHandler.NewSUIMainBakPos[2]-BW)/2), UIHandler.NewBtnY);

		Command.newCmd(cmdName[2], BW, BH);
		CommandList.addGroupCmd(groupName, cmdName[2],
				 UIHandler.NewSUIMainBakPos[0] +
				(UIHandler.NewSUIMainBakPos[2]-BW), UIHandler.NewBtnY);
		
		// The input box is two character widths plus 10 pixels wide. Its x sits right after the
		// first message, so the box reads inline with that text.
		int inputWidth = BasePaint.getStringWidth("点点")+10;
		autoadd_input_posinfo = new short[]{
				(short) ( UIHandler.NewSUIMainBakPos[0] + 10 + BasePaint.getStringWidth(autoaddpowerMsg1) ),
				(short) ( UIHandler.NewSUIMainBakPos[4] + 20 + ( (BasePaint.getFontHeight() - UtilAPI.getButtonHeight(11))/2)),
				(short) inputWidth,
				(short)UtilAPI.getButtonHeight(11)
				};
		TStatus = 0;

		BaseInput.clearText("autoaddpower_inputtext");
		BaseInput.clearState();
	}
	
	/**
	 * Returns 0 to leave this screen and -1 to stay on it. Toggling the switch and the back button
	 * both return 0.
	 */
	static int runautoaddpower()
	{
		int cmdID = CommandList.run("autoaddpower");
		// Recomputed every frame, before any branch reads it. drawautoaddpower also indexes
		// vipSwitchOpen with this value, so the run step must have executed at least once before
		// the first draw.
		tempopenid = VipModule.includePos((short) 5,ownVipItemId);
		if (cmdID == 0) { 
			if (vipSwitchOpen[tempopenid] == 1) {
				// 当前处于自动使用状态
				VipModule.reqVIPItemSwitch((short) 5, 0);
			} else if (vipSwitchOpen[tempopenid] == 0) {
				// 当前处于非自动使用状态
				if (BaseExt.getCurPatForm() == 4) {
					// 校验设置数值合法性
					if (autoadd_power_limit < 20) {
						autoadd_power_limit = 20;
					} else if (autoadd_power_limit > 100) {
						autoadd_power_limit = 100;
					}
				}
				VipModule.reqVIPItemSwitch((short) 5, 1);
			}
			return 0;
		} else if (cmdID == 1) {
			//向服务器请求体力道具使用记录
			VipModule.reqVIPRecord((short) 5);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
		} else if (cmdID == 2) {
			return 0; // back到上一级菜单
		}
		// Platform 4 path. While the switch is off, the input text is parsed into
		// autoadd_power_limit on every frame with no clamping. The 20..100 clamp is applied only
		// when the user turns the switch on (see above), so the limit can hold an out-of-range
		// value until then.
		if (BaseExt.getCurPatForm() == 4) 
		{
			if (vipSwitchOpen[tempopenid] == 0)
			{
				autoadd_power_limit = BaseUtil.intValue(BaseInput.getText(
						"autoaddpower_inputtext", "" + autoadd_power_limit));
				BaseInput.showText(1, "autoaddpower_inputtext",
						"", "" + autoadd_power_limit, 0, 0,
						3, 1,false);
			}
		} else {
			String inputStr = BaseInput.getText("autoaddpower_inputtext");

			// Empty or non-digit text is ignored and the old limit is kept. A new value is clamped
			// into 20..100, for example 150 becomes 100 and 5 becomes 20.
			if (!inputStr.equals("") && BaseUtil.isDigital(inputStr)) {
				int rs = BaseUtil.intValue(inputStr);
				if (autoadd_power_limit != rs) {

					if (rs < 20) {
						autoadd_power_limit = 20;
					} else if (rs > 100) {
						autoadd_power_limit = 100;
					} else {
						autoadd_power_limit = rs;
					}

					// Clearing the text after a change means the same entry is not parsed again on
					// the next frame. If the value equals the current limit, nothing is cleared.
					BaseInput.clearText("autoaddpower_inputtext");
					BaseInput.clearState();
					return -1;
				}
			}

		}
		
		
		// Editing the limit is refused while the auto-use switch is on; the user must turn it off
		// first. On platform 4 the box is not opened here, because input is handled inline above.
		if (BaseInput.isPointAction(1, autoadd_input_posinfo[0], autoadd_input_posinfo[1], autoadd_input_posinfo[2], autoadd_input_posinfo[3]))
		{
			if (vipSwitchOpen[tempopenid] == 1) {
				UtilAPI.initColorArrayFontTip(
						SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
				return -1;
			}else if(BaseExt.getCurPatForm() != 4)
			{
				String title = SentenceExtraction.getSentenceByTitle(2524, "di_自动加体", null);
				BaseInput.showText("autoaddpower_inputtext", title, autoadd_power_limit + "", 0, 1, 
						3,1,false);
				BaseInput.clearState();
			}

		}
		return -1;
	}
	
	static void drawautoaddpower()
	{
		UIHandler.drawNewSecondUI((short) 1013);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);
		String groupName = "autoaddpower";
		// Platform 4 draws its own blinking cursor. Other platforms show the plain value.
		if (BaseExt.getCurPatForm() == 4) {

			long tempTime = BaseUtil.getCurTime();
			long currentTime = tempTime - show_timeCount;
			// The timer restarts every 1000 ms. The cursor shows during the first 500 ms and only
			// while the switch is off, for example at 300 ms it is "35|" and at 700 ms it is "35
			// ".
			if (currentTime >= 1000) {
				show_timeCount = tempTime;
			}
			String autoadd_power_limit_string;

			// 输入框光标闪烁
			if (currentTime <= 500
					&& vipSwitchOpen[tempopenid] == 0) {
				autoadd_power_limit_string = autoadd_power_limit
						+ "|";
			} else {
				autoadd_power_limit_string = autoadd_power_limit
						+ " ";
			}

			UtilAPI.drawInput(autoadd_input_posinfo[0],autoadd_input_posinfo[1],
					autoadd_input_posinfo[2],autoadd_input_posinfo[3],
							autoadd_power_limit_string, false);
				
		}else
		{
			UtilAPI.drawInput(autoadd_input_posinfo[0],autoadd_input_posinfo[1],
					autoadd_input_posinfo[2],autoadd_input_posinfo[3],
					autoadd_power_limit + "", false);
		}

		SetColor();
	
		BasePaint.drawString(autoaddpowerMsg1,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 20, 0);
		// The second message starts just after the input box and wraps back to the panel's left
		// margin.
		BasePaint.drawStringRect(autoaddpowerMsg2,
				autoadd_input_posinfo[2] + autoadd_input_posinfo[0],
				UIHandler.NewSUIMainBakPos[4] + 20,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 20,
				UIHandler.NewSUIMainBakPos[2]-20,
				UIHandler.NewSUIMainBakPos[5]-30-BH);

		// The first button's icon reflects the switch state: VIPBTNICON[5] when off and
		// VIPBTNICON[10] while auto-use is on. The pressed state (2) is shown while the button
		// area is touched.
		if (vipSwitchOpen[tempopenid] == 0) {
			// 当前处于非自动使用状态
			UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[0][0],
					CommandList.getCmdPoss(groupName)[0][1], VIPBTNICON[5],
					BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[0][0],CommandList.getCmdPoss(groupName)[0][1],BW,BH) ? 2 : 0);
		} else {
			// 自动回体中
			UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[0][0],
					CommandList.getCmdPoss(groupName)[0][1], VIPBTNICON[10],
					BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[0][0],CommandList.getCmdPoss(groupName)[0][1],BW,BH) ? 2 : 0);
		}
		UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[1][0],
				CommandList.getCmdPoss(groupName)[1][1], VIPBTNICON[4],
				BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[1][0],CommandList.getCmdPoss(groupName)[1][1],BW,BH) ? 2 : 0);
		UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[2][0],
				CommandList.getCmdPoss(groupName)[2][1], VIPBTNICON[7],
				BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[2][0],CommandList.getCmdPoss(groupName)[2][1],BW,BH) ? 2 : 0);
		
	}
}
