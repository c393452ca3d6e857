/*
 * Builds, runs and draws a recharge form for one payment channel: an info panel holding the
 * channel image and description, and a command group with input fields plus pay and back buttons.
 * initChargeInfo lays out both and resets the charge fields in Recharge. runChargeInfo is polled
 * to copy text input into those fields and to turn button activations into return codes.
 * drawChargeInfo renders the same geometry, and checkzhifuxinxi validates the entries before a
 * confirmation. All share the static sizes, channelIdx and chargeInfo_mainidx, so initChargeInfo
 * must run first; when Recharge.zhifubao is nonzero only the amount field exists.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ZhiFubaoAPI;

import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

public class Zhifubao {

	
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static int BOX_W = UtilAPI.ComSecondUI_W - 10 ;
	/**
	 * Stays zero until initChargeInfo derives it from the current content height.
	 */
	static int BOX_H ;
	/**
	 * Scaled from a 240x320 reference, e.g. a 480-wide screen gives GAP_X = 10.
	 */
	static int GAP_X = 5 * SCREEN_W / 240;
	static int GAP_Y = 5 * SCREEN_H / 320;
	static int BH = UtilAPI.getButtonHeight(8);
	static int FontH = BasePaint.getFontHeight();
	static int BW =40 +2*GAP_X;
	static int BW2 =60+2*GAP_X;

	/**
	 * Index into Recharge.channelRes, channelDec and channelName.
	 */
	public static short channelIdx;
	/**
	 * Visible height of the info panel; drawChargeInfo reuses it for clipping and row placement.
	 */
	public static int info_Infopanle_H ;
	
	public static void initChargeInfo(int channelIndex)
	{
		channelIdx = (short) channelIndex;
		BOX_W = UtilAPI.ComSecondUI_W - 10 ;
		BOX_H = UtilAPI.ComSecondUI_CONTENT_H - 15 - BH;
		
		String groupName = "chargeInfo";
		String[] infoCmds = {"chargeInfo_value","chargeInfo_account","chargeInfo_password","chargeInfo_charge","chargeInfo_game"};
		int infoPanel_h ;
		// Width of the label column; input commands start this far right of the row origin.
		int fontWidth= BasePaint.getStringWidth("密码："+"(单位：元)");
		int wid = BOX_W - 15 -10 -fontWidth;
		int w = BasePaint.getStringWidth("重新选择充值方式") + 10;
		int chan_img_h = BasePaint.getImageHeight(Recharge.channelRes[channelIdx]);
		// Falls back to 48 pixels when the image height is not positive.
		if(chan_img_h <= 0) chan_img_h = 48;
		int dec_h = UtilAPI.getStringInRectHeight(Recharge.channelDec[channelIdx], BOX_W - 15);
		int hide_h = BaseRes.getResHeight(chan_img_h, 0);
		info_Infopanle_H = dec_h + hide_h + 5;
		// keep at least 85 pixels below the info panel for the input rows
		if(BOX_H-info_Infopanle_H<85){
			// Example: BOX_H 200 and a natural panel height of 150 leave 50 < 85, so the rows get
			// 85 and the panel shrinks to 115 and scrolls.
			infoPanel_h = 85;
			info_Infopanle_H = BOX_H-infoPanel_h;
		}else {
			infoPanel_h = BOX_H - info_Infopanle_H;
		}
		
		InfoPanel.destroy(groupName);
		InfoPanel.newInfoPanel(groupName, new short[]{(short)(UtilAPI.ComSecondUI_X + 10), (short)(UtilAPI.ComSecondUI_CONTENT_Y + 10), (short)(BOX_W - 15), (short)(info_Infopanle_H)});
		// Content size is the full description plus image height, so a clipped panel can scroll
		// through all of it.
		InfoPanel.setSize(groupName, BOX_W - 15, dec_h + hide_h + 10);
		
		int gap = 10;
		int cmdh = 25;
		// Spacing between rows; with infoPanel_h = 85 it is (85-75-10)/4 = 0.
		int interval = (infoPanel_h-75-gap)/4;
		int cmd_h = UtilAPI.getButtonHeight(11);
		
        // Destroying first lets repeated calls rebuild the group instead of stacking commands.
        CommandList.destroy(groupName,true);
		Command.newCmd(infoCmds[0], (byte)24, -1, -1, "", wid);
		if(Recharge.zhifubao == 0){
			Command.newCmd(infoCmds[1], (byte)24, -1, -1, "", wid);
			Command.newCmd(infoCmds[2], (byte)24, -1, -1, "", wid);
		}
		Command.newCmd(infoCmds[3], (byte)8, 3076, 3076, "支付",BW);
		Command.newCmd(infoCmds[4], (byte)8, 2547, 2547, "返回",BW);

		if(CommandList.newCmdGroup(groupName)==0){
			// Rows are cmdh + interval apart, and each command is centred in its row by (cmdh -
			// cmd_h)/2.
			int gx= UtilAPI.ComSecondUI_X + 5+10, gy = UtilAPI.ComSecondUI_CONTENT_Y + 5 + info_Infopanle_H + 5+interval;
			CommandList.addGroupCmd(groupName, infoCmds[0], gx+fontWidth, gy+ (cmdh - cmd_h)/2);
			if(Recharge.zhifubao == 0){
				CommandList.addGroupCmd(groupName, infoCmds[1], gx+fontWidth,  gy +interval+ cmdh+ (cmdh - cmd_h)/2);
				CommandList.addGroupCmd(groupName, infoCmds[2], gx+fontWidth, gy + 2*(interval +cmdh)+ (cmdh - cmd_h)/2);
			}
			// Both buttons end up at ComSecondUI bottom - 5 - BH, pay at the left edge and back at
			// the right.
			int by = UtilAPI.ComSecondUI_H + UtilAPI.ComSecondUI_Y - 10 - 2 * BH;
			CommandList.addGroupCmd(groupName, infoCmds[3], UtilAPI.ComSecondUI_X + 5, by + 5+BH);
			CommandList.addGroupCmd(groupName, infoCmds[4], UtilAPI.ComSecondUI_X + UtilAPI.ComSecondUI_W - 5 - BW, by + 5+BH);
		}
		Recharge.chargeValue = "";
		Recharge.chargeAccount = "";
		Recharge.chargePassword = "";
		Recharge.chargeValueInt = 0;
		
		// Starts with focus on the command list rather than the info panel.
		chargeInfo_mainidx = 1;
		
	}

	/**
	 * 0 gives input focus to the info panel, 1 to the command list; each run call gets mode 3 when
	 * focused and 2 otherwise.
	 */
	public static byte chargeInfo_mainidx;
	public static int runChargeInfo()
	{
		String account = BaseInput.getText("value");
		// Only non-empty, changed text is taken, so an empty input never clears a stored value;
		// non-numeric text shows a tip and is cleared.
		if(!account.equals("") && !account.equals(Recharge.chargeValue)){
				if(BaseUtil.isDigital(account))
				 {
					Recharge.chargeValue = account;
					Recharge.chargeValueInt = BaseUtil.intValue(Recharge.chargeValue);
					ZhiFubaoAPI.totol_fee = account;
				}else{
					UtilAPI.initComTip("请输入数值型的面额值!");
					BaseInput.clearText("value");
				}
		}
		account = BaseInput.getText("chargeaccount");
		if(!account.equals("") && !account.equals(Recharge.chargeAccount)){
			Recharge.chargeAccount = account;
		}
		String password = BaseInput.getText("chargepass");
		if(!password.equals("") && !password.equals(Recharge.chargePassword)){
			Recharge.chargePassword = password;
		}
		
		String groupname = "chargeInfo";
		int visitPanel = InfoPanel.run(groupname, chargeInfo_mainidx==0 ? (byte)3:(byte)2);
		// Focus returns to the list when the panel reports 2 or position entry 3 reaches entry 7.
		if(visitPanel==2 || InfoPanel.getPosInfo(groupname)[3] >= InfoPanel.getPosInfo(groupname)[7]){
			chargeInfo_mainidx = 1;
			if(visitPanel==2){BaseInput.clearState();}
		}
		// These two keys jump the selection straight to the pay or back button.
		if (BaseInput.isSingleKeyPressed(131072)) {
			chargeInfo_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(groupname, "chargeInfo_charge");
			BaseInput.clearState();
		} else if(BaseInput.isSingleKeyPressed(262144)){
			chargeInfo_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(groupname, "chargeInfo_game");
			BaseInput.clearState();
		}
		if(chargeInfo_mainidx == 1){
			// On the first field, a single press of key 1 moves focus up to the info panel; a held
			// key is only cleared.
			if(CommandList.getSelectIdx(groupname)==0){
				if(BaseInput.isSingleKeyPressed(1)){
					chargeInfo_mainidx = 0;
					BaseInput.clearState();
				}else if(BaseInput.isSteadyKeyPressed(1)){
					BaseInput.clearState();
				}
			}
		}
		String result = CommandList.run(groupname, chargeInfo_mainidx==1 ? (byte)3:(byte)2);
		if(result.endsWith("2"))
		{
			// Indices follow creation order; with zhifubao nonzero only three commands exist, so
			// index 1 is pay and index 2 is back.
			byte idx = CommandList.getSelectIdx(groupname);
			if(idx == 0){
				BaseInput.showText("value", "请输入充值的面额", Recharge.chargeValue, (byte)0, 0, 50, (byte)1,false);
			}
			else if(idx == 1){
				if(Recharge.zhifubao != 0){
					return 0x02;
				}
				BaseInput.showText("chargeaccount", "请输入充值卡号", Recharge.chargeAccount, (byte)0, 0, 50, (byte)0,false);
			}
			
			else if(idx == 2){
				if(Recharge.zhifubao != 0){
					BaseInput.clearText();
					return 0;
				}
				BaseInput.showText("chargepass", "请输入充值密码", Recharge.chargePassword, (byte)0, 0, 50, (byte)0,false);
			}
			else if(idx == 3){
				return 0x02;
			}
			else if(idx == 4){
				BaseInput.clearText();
				return 0;
			}
		}
		else if(result.equals("1")){
			chargeInfo_mainidx = 1;
		}
		// -1 keeps the form open; 2 means pay and 0 means back.
		return -1;
	}

	public static void drawChargeInfo()
	{
		UIHandler.drawComSecondUI((short)322);
		
		UtilAPI.drawBox(5, UtilAPI.ComSecondUI_X + 5, UtilAPI.ComSecondUI_CONTENT_Y + 5, BOX_W, BOX_H);

		String groupName = "chargeInfo";
		CommandList.draw(groupName, chargeInfo_mainidx == 1, true);
		
		int gx= UtilAPI.ComSecondUI_X + 5+5, gy = UtilAPI.ComSecondUI_CONTENT_Y + 5;
		InfoPanel.drawScroll(groupName, gx+BOX_W-15, gy+2, info_Infopanle_H-7);
		int[] tempClip = BasePaint.getClip();
		// Clips drawing to the panel so the image and description, shifted up by scroll offset x,
		// stay inside it; the old clip is restored after.
		BasePaint.setClip(gx, gy+5, BOX_W-10 , info_Infopanle_H-5);
		short x = InfoPanel.getPosInfo(groupName)[5];
		int[] wh = Recharge.drawChannelImage(channelIdx, gx, gy+5-x);
		int w =wh[0]; int h = wh[1];
		UtilAPI.drawString(Recharge.channelName[channelIdx], gx+5+w, gy+5+h - FontH-x, 0, 8321219);
		BasePaint.setColor(0x32c859);
		BasePaint.drawStringRect(Recharge.channelDec[channelIdx], gx, gy+5 + h - x, gx, gy+5, BOX_W-10, info_Infopanle_H-5);
		BasePaint.setClip(tempClip[0], tempClip[1], tempClip[2], tempClip[3]);
		UtilAPI.drawButton(gx, gy + info_Infopanle_H , 10, BOX_W-10,"", false);

		int fontWidth= BasePaint.getStringWidth("密码："+"(单位：元)");
		int wid = BOX_W - 25-fontWidth;
		int cmdh = 25;
		// Equals initChargeInfo's (infoPanel_h-75-gap)/4 in both branches, since there infoPanel_h
		// = BOX_H - info_Infopanle_H.
		int interval = (BOX_H-75-info_Infopanle_H-10)/4;
		int y = gy + (interval+info_Infopanle_H + 5);
		
		// Values are drawn just right of each command's x so they line up with the input fields.
		int cmd_x = CommandList.getGroupCmdPosX(groupName, "chargeInfo_value");
		UtilAPI.drawString("面额：(单位:元)", gx + 5+5, y + (cmdh - FontH)/2, 0, 0xcccccc);
		UtilAPI.drawStringInLine(Recharge.chargeValue, cmd_x + 5, y + (cmdh - FontH)/2, wid, 0xff0000);
		if(Recharge.zhifubao == 0){
		y += (interval +cmdh);
		cmd_x = CommandList.getGroupCmdPosX(groupName, "chargeInfo_account");
		UtilAPI.drawString("卡号：", gx + 5+5, y + (cmdh - FontH)/2, 0, 0xcccccc);
		UtilAPI.drawStringInLine(Recharge.chargeAccount, cmd_x + 5, y + (cmdh - FontH)/2, wid, 0xff0000);

		y += (interval +cmdh);
		cmd_x = CommandList.getGroupCmdPosX(groupName, "chargeInfo_password");
		UtilAPI.drawString("密码：", gx + 5+5, y + (cmdh - FontH)/2, 0, 0xcccccc);
		UtilAPI.drawStringInLine(Recharge.chargePassword, cmd_x + 5, y + (cmdh - FontH)/2, wid, 0xff0000);
		}
		
	
		
	}

	public static void checkzhifuxinxi()
	{
		// Checks run in order and the first failure shows its tip; success sets status 2 and shows
		// a confirmation that includes account and password.
		if(Recharge.zhifubao == 0){
		if(Recharge.chargeValue.equals("")){
			UtilAPI.initComTip("请输入充值面额!");
		}else if(Recharge.chargeValueInt <=0){
			UtilAPI.initComTip("请输入正确的充值面额!");
		}else if(Recharge.chargeAccount.equals("")){
			UtilAPI.initComTip("请输入充值卡号!");
		}else if(Recharge.chargePassword.equals("")){
			UtilAPI.initComTip("请输入充值卡密码!");
		}else{
			Recharge.status = 2;
			UtilAPI.initComBigTip( new StringBuffer().append("您确定充值")
					.append(Recharge.chargeValue).append("元吗?\n").append("卡号:")
					.append(Recharge.chargeAccount).append("\n").append("密码:")
					.append(Recharge.chargePassword).toString(), 0);

		}
		}else{
			// Without card fields only the amount is checked, and the confirmation names just the
			// amount.
			if(Recharge.chargeValue.equals("")){
				UtilAPI.initComTip("请输入充值面额!");
			}else if(Recharge.chargeValueInt <=0){
				UtilAPI.initComTip("请输入正确的充值面额!");
			}else {
				Recharge.status = 2;
				UtilAPI.initComBigTip( new StringBuffer().append("您确定充值")
						.append(Recharge.chargeValue).append("元吗?").toString(), 0);
			}
		}
	}
	
}
