/*
 * Builds, runs and draws a recharge form, then requests a payment from the server.
 * `initChargeInfo` must run first, because it creates the "chargeInfo" info panel and command
 * group that `runChargeInfo` and `drawChargeInfo` look up by name each frame. `runChargeInfo`
 * copies text input into the shared `Recharge` fields and returns 0 to leave, 2 to go on to
 * payment or -1 to stay. `checkzhifuxinxi` validates those fields and sets `Recharge.status` to 2.
 * `pay` then opens a request and `run` polls for its reply. `intyeepay` picks the mode: 0 adds
 * card number and password fields, and 1 to 3 pick which request `pay` and `run` use.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ZhiFubaoAPI;

import valneRen.game.LoginNew;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;

public class Yeepay {
	
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static int BOX_W = UtilAPI.ComSecondUI_W - 10;
	/**
	 * Only assigned in `initChargeInfo`, so `drawChargeInfo` relies on that call having run.
	 */
	static int BOX_H ;
	static int GAP_X = 5*SCREEN_W/240;
	static int GAP_Y = 5*SCREEN_H/320;
	static int BH = UtilAPI.getButtonHeight(8);
	static int FontH = BasePaint.getFontHeight();
	/**
	 * Replaced by `UtilAPI.getButtonWidth(40)` in `initChargeInfo`, which is the width the pay and
	 * back buttons get.
	 */
	static int BW = 40+2*GAP_X;
	static int BW2 = 60+2*GAP_X;
	
	/**
	 * Index into `Recharge.channelRes`, `channelDec` and `channelName` for the image, description
	 * and title shown at the top.
	 */
	public static short channelIdx;
	/**
	 * Height of the scrolling description panel. This class only reads it, so it must be set
	 * before `initChargeInfo` or the panel and field layout get no room.
	 */
	public static int info_Infopanle_H;
	/**
	 * Focus flag: 0 means the info panel scrolls (run mode 3), 1 means the command list takes
	 * input (run mode 3).
	 */
	public static byte chargeInfo_mainidx;
	/**
	 * 0 shows card number and password fields. 1, 2 and 3 show only the amount field and select
	 * the request in `pay` and `run`.
	 */
	public static int intyeepay = 0;

	/**
	 * Index 0 and 4 of `NewSUIMainBakPos` act as the frame's x and y, and 2 and 5 as its width and
	 * height, which matches the box drawn in `drawChargeInfo`.
	 */
	public static void initChargeInfo(int idx){
		BW = UtilAPI.getButtonWidth(40);
		channelIdx = (short)idx;

		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX_H = UIHandler.NewSUIMainBakPos[5] - 10;
		
		final String PNAME = "chargeInfo";
		final String[] cmds = {"chargeInfo_value","chargeInfo_account","chargeInfo_password","chargeInfo_charge","chargeInfo_game"};
		
		// Width of the widest label, used as the left margin so every input field starts at the
		// same x.
		int mod = BasePaint.getStringWidth("密码：(单位：元)");
		// Field width is what remains after the label margin and 30 px of padding.
		int cmdW = BOX_W - 30-mod;
		int reH = BasePaint.getStringWidth("重新选择充值方式")+10;
		
		String imgIdx = Recharge.channelRes[channelIdx];
		int imgH = BasePaint.getImageHeight(imgIdx);
		if(imgH <= 0){
			imgH = 48;
		}
		int infoH = UtilAPI.getStringInRectHeight(Recharge.channelDec[channelIdx],BOX_W - 15);
		infoH+=BaseRes.getResHeight(imgH, 0);
		
		// The value kept is the height left below the description panel, which the three field
		// rows share.
		infoH = (BOX_H-info_Infopanle_H-10);
		
		// Destroying first lets the screen be rebuilt cleanly each time it is entered.
		InfoPanel.destroy(PNAME);
		InfoPanel.newInfoPanel(PNAME,new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+10),(short)(UIHandler.NewSUIMainBakPos[4] + 10),(short)(UIHandler.NewSUIMainBakPos[2] - 30),(short)info_Infopanle_H});
		InfoPanel.setSize(PNAME,BOX_W-15,info_Infopanle_H);
		
		int Cmdh = UtilAPI.getButtonHeight(11);
		// Splits the leftover height into four equal gaps around three rows. For example, infoH
		// 200 and Cmdh 30 give (200-90-10)/4 = 25 px.
		int gap_y = (infoH - 3*Cmdh - 10)/4;
		
		CommandList.destroy(PNAME,true);
		// The three input fields start with empty captions at width `cmdW`; the two buttons are
		// labelled pay and back.
		Command.newCmd(cmds[0],11,-1,-1,"",cmdW);
		if(intyeepay == 0){
			Command.newCmd(cmds[1],11,-1,-1,"",cmdW);
			Command.newCmd(cmds[2],11,-1,-1,"",cmdW);
		}
		Command.newCmd(cmds[3],40,3076,3076,"支付",BW);
		Command.newCmd(cmds[4],40,2547,2547,"返回",BW);
		
		// Positions are only added when `newCmdGroup` returns 0.
		int group = CommandList.newCmdGroup(PNAME);
		if(group == 0){
			int x = UIHandler.NewSUIMainBakPos[0]+10;
			// The first row sits one gap below the panel, and each following row steps down by
			// `Cmdh + gap_y`.
			int y = UIHandler.NewSUIMainBakPos[4]+info_Infopanle_H+5 + gap_y;
			CommandList.addGroupCmd(PNAME,cmds[0],x + mod +10,y);
			if(intyeepay == 0){
				y+=(Cmdh+gap_y);
				CommandList.addGroupCmd(PNAME,cmds[1],x + mod +10,y);
				y+=(Cmdh+gap_y);
				CommandList.addGroupCmd(PNAME,cmds[2],x + mod +10,y);
			}
			CommandList.addGroupCmd(PNAME,cmds[3],UIHandler.NewSUIMainBakPos[0],UIHandler.NewBtnY);
			// The back button is right-aligned, at the frame's x plus its width minus one button
			// width.
			CommandList.addGroupCmd(PNAME,cmds[4],UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40),UIHandler.NewBtnY);
		}
		
		// Clears earlier input so a new visit starts with an empty form and amount 0.
		Recharge.chargeValue = "";
		Recharge.chargeAccount = "";
		Recharge.chargePassword = "";
		Recharge.chargeValueInt = 0;

		// The command list starts with focus, on the amount field.
		chargeInfo_mainidx = 1;
	}
	
	/**
	 * Called once per frame while the form is shown.
	 */
	public static int runChargeInfo(boolean isMenuBack)
	{
		// A 0 from the frame's return handling ends the screen at once.
		if(UIHandler.runNewSUIReturn(isMenuBack)==0){
			return 0;
		}
		{
			// A text result is only taken when it is non-empty and differs from the stored value.
			// Digits are accepted and mirrored into `chargeValueInt` and `ZhiFubaoAPI.totol_fee`
			// (for example "50" gives 50). Anything else, such as "5a", shows a tip and clears the
			// entry.
			String str = BaseInput.getText("value");
			if(!str.equals("") && !str.equals(Recharge.chargeValue))
			{
				if(BaseUtil.isDigital(str))
				{
					Recharge.chargeValue = str;
					Recharge.chargeValueInt = BaseUtil.intValue(Recharge.chargeValue);
					ZhiFubaoAPI.totol_fee = str;
				}
				else
				{
					UtilAPI.initComTip("请输入数值型的面额值!");
					BaseInput.clearText("value");
				}
			}
		}
		{
			// The card number and password are stored without checks. An empty result is ignored,
			// so the previous value stays.
			String ac = BaseInput.getText("chargeaccount");
			if(!ac.equals("") && !ac.equals(Recharge.chargeAccount)) {
				Recharge.chargeAccount = ac;
			}
		}
		{
			String ps = BaseInput.getText("chargepass");
			if(!ps.equals("") && !ps.equals(Recharge.chargePassword)) {
				Recharge.chargePassword = ps;
			}
		}
		String PNAME = "chargeInfo";
		int ret = InfoPanel.run(PNAME,chargeInfo_mainidx==0?3:2);
		
		// Focus returns to the list when the panel run returns 2, or when position entry 3 reaches
		// entry 7.
		if(ret==2 || InfoPanel.getPosInfo(PNAME)[3]>=InfoPanel.getPosInfo(PNAME)[7]){
			chargeInfo_mainidx = 1;
			if(ret==2)
				BaseInput.clearState();
		}
		// These two keys jump the selection straight to the pay or back button.
		if(BaseInput.isSingleKeyPressed(131072)){
			chargeInfo_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(PNAME,"chargeInfo_charge");
			BaseInput.clearState();
		}else if(BaseInput.isSingleKeyPressed(262144)){
			chargeInfo_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(PNAME,"chargeInfo_game");
			BaseInput.clearState();
		}
		// On the first field, a single press of key 1 moves focus up to the info panel. A held
		// press is only cleared so it does not repeat.
		if(chargeInfo_mainidx==1 && CommandList.getSelectIdx(PNAME)==0){
			if(BaseInput.isSingleKeyPressed(1)){
				chargeInfo_mainidx = 0;
				BaseInput.clearState();
			}else if(BaseInput.isSteadyKeyPressed(1)){
				
				BaseInput.clearState();
			}
		}
		String str = CommandList.run(PNAME,chargeInfo_mainidx==1?3:2);
		
		// A result ending in "2" means the selected command was activated. Its meaning depends on
		// the mode: with `intyeepay` 0 the order is value, account, password, pay, back; otherwise
		// only value, pay, back exist, so index 1 is pay and 2 is back.
		if(str.endsWith("2"))
		{
			byte idx = CommandList.getSelectIdx(PNAME);

			if(idx==0)
			{
				BaseInput.showText("value", "请输入充值的面额", Recharge.chargeValue, 0, 0, 50, 1, false);
			}
			else if(idx==1)
			{
				if(intyeepay!= 0)
					return 2;

				BaseInput.showText("chargeaccount", "请输入充值卡号", Recharge.chargeAccount, 0, 0, 50, 0, false);
			}
			else if(idx==2)
			{
				if(intyeepay!= 0)
				{
					BaseInput.clearText();
					return 0;
				}

				BaseInput.showText("chargepass", "请输入充值密码", Recharge.chargePassword, 0, 0, 50, 0, false);
			}
			else if(idx==3)		//[支付]
			{
				return 2;
			}
			else if(idx==4)		//[返回]
			{
				BaseInput.clearText();
				return 0;
			}
		}
		else if(str.equals("1")){
			chargeInfo_mainidx = 1;
		}
		
		// -1 tells the caller to stay on this screen.
		return -1;
	}
	/**
	 * Reads only state prepared by `initChargeInfo` and updated by `runChargeInfo`.
	 */
	public static void drawChargeInfo()
	{
		//画背景
		UIHandler.drawNewSecondUI((short)322);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0]+5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
		final String PNAME = "chargeInfo";
		CommandList.draw(PNAME,chargeInfo_mainidx==1,true);
		int x = UIHandler.NewSUIMainBakPos[0] + 10;
		int y = UIHandler.NewSUIMainBakPos[4] + 5;
		InfoPanel.drawScroll(PNAME,UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-15,y+2,info_Infopanle_H - 7);

		// The clip is narrowed to the panel so scrolled content cannot draw over the fields; it is
		// restored once the panel is done.
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(UIHandler.NewSUIMainBakPos[0],y+5,UIHandler.NewSUIMainBakPos[2] - 20,info_Infopanle_H-5);
		// The panel's scroll offset is subtracted from every y inside it to scroll the image,
		// title and description.
		short infoBg = InfoPanel.getPosInfo(PNAME)[5];
		// The returned image size places the title to the right of the image, level with its
		// bottom, and the description below it.
		int[] size = Recharge.drawChannelImage(channelIdx,x,y + 5 - infoBg);
		int imgW = size[0];
		int imgH = size[1];
		UtilAPI.drawString(Recharge.channelName[channelIdx],x+5+imgW,	y + 5 + imgH - FontH - infoBg,0,0x7EF8C3);
		
		BasePaint.setColor(0x32C859);
		BasePaint.drawStringRect(Recharge.channelDec[channelIdx],x,y + 5 + imgH - infoBg,x,y+5,BOX_W - 10,info_Infopanle_H-5);

		BasePaint.setClip(clip[0],clip[1],clip[2],clip[3]);
		UtilAPI.drawButton(x,y + info_Infopanle_H,10,BOX_W - 10,"",false);
		int modW = BasePaint.getStringWidth("密码：(单位：元)");
		
		int cmdW = Command.getCmdWidth("chargeInfo_value");
		
		int Cmdh = UtilAPI.getButtonHeight(11);
		// Must give the same value as the `gap_y` in `initChargeInfo`: (BOX_H - panel - 10) -
		// 3*Cmdh - 10 equals the - 20 form used here.
		int gap_y = (BOX_H - info_Infopanle_H - 3*Cmdh - 20)/4;
		int gap_x = 5;
		
		// Adds half the difference between button height and font height to centre the label text
		// inside the field row.
		int cmdy = UIHandler.NewSUIMainBakPos[4]+info_Infopanle_H + 5 + gap_y + (UtilAPI.getButtonHeight(11)-BasePaint.getFontHeight())/2;
		{
			int x_pos = CommandList.getGroupCmdPosX(PNAME,"chargeInfo_value");
			UtilAPI.drawString("面额：(单位:元)", x+gap_x, cmdy, 0,0xCCCCCC);
			UtilAPI.drawStringInLine(Recharge.chargeValue,x_pos+5,cmdy,cmdW-10,0xFF0000);
		}
		// Draws the account and password rows only in mode 0, matching the fields `initChargeInfo`
		// created.
		if(intyeepay == 0){
			cmdy += (gap_y + UtilAPI.getButtonHeight(11));
			{
				int x_pos = CommandList.getGroupCmdPosX(PNAME,"chargeInfo_account");
				UtilAPI.drawString("卡号：", x+gap_x, cmdy, 0,0xCCCCCC);
				UtilAPI.drawStringInLine(Recharge.chargeAccount,x_pos+5,cmdy,cmdW,0xFF0000);
			}
			cmdy += (gap_y + UtilAPI.getButtonHeight(11));
			{
				int x_pos = CommandList.getGroupCmdPosX(PNAME,"chargeInfo_password");
				UtilAPI.drawString("密码：", x+gap_x, cmdy, 0,0xCCCCCC);
				UtilAPI.drawStringInLine(Recharge.chargePassword,x_pos+5,cmdy,cmdW,0xFF0000);
			}
		}
	}
	
	/***************************
	/*			充值面板		/**
	/**************************/
	public static void checkzhifuxinxi()
	{
			// Checks run in order and only the first failure shows a tip. Success sets
			// `Recharge.status` to 2 and opens a confirm dialog, which in mode 0 echoes the card
			// number and password.
			if(intyeepay == 0){
				if(Recharge.chargeValue.equals("")){
					UtilAPI.initComTip("请输入充值面额!");
				}else if(Recharge.chargeValueInt <= 0){
					UtilAPI.initComTip("请输入正确的充值面额!");
				}else if(Recharge.chargeAccount.equals("")){
					UtilAPI.initComTip("请输入充值卡号!");
				}else if(Recharge.chargePassword.equals("")){
					UtilAPI.initComTip("请输入充值卡密码!");
				}else{
					Recharge.status = 2;
					UtilAPI.initComBigTip("您确定充值"+Recharge.chargeValue+"元吗?\n"
												+"卡号:"+Recharge.chargeAccount + "\n"
												+"密码:"+Recharge.chargePassword,0);
				}
			}else{
				// Modes 1 to 3 need only a positive amount.
				if(Recharge.chargeValue.equals("")){
					UtilAPI.initComTip("请输入充值面额!");
				}else if(Recharge.chargeValueInt <= 0){
					UtilAPI.initComTip("请输入正确的充值面额!");
				}else{
					Recharge.status = 2;
					UtilAPI.initComBigTip("您确定充值"+Recharge.chargeValue+"元吗?",0);
				}
			}
	}
	
	/**
	 * Each request name links the `openHttp` call in `pay` to the polling in `run` for the same
	 * mode.
	 */
	private static String REQ_NAME_1 = "yeepay";
	private static String REQ_NAME_2 = "yeepay_alipay";
	private static String REQ_NAME_3 = "yeepay_wx";

	/**
	 * Both paths are appended to `Recharge.rubyUrl`: mode 1 uses the first, modes 2 and 3 the
	 * second.
	 */
	private static String getUrlString = "/asset/charge/mygetpayurl.action?";
	private static String yeePayNewUrl = "/asset/charge/newmygetpayurl.action?";
	// <$amount 支付金额>
	// <$currency 交易币种>
	// <$identityid 用户标识>
	// <$identitytype 用户标识类型>
	// <$orderid 商品订单号>
	// <$other 附属信息>
	// <$productcatalog 商品分类码>
	// <$userip IP 地址>
	private static String amount;
	private static int currency;
	private static String identityid;
	private static int identitytype;
	private static String orderid;
	private static String other;
	private static String productcatalog;
	private static String userip;

	/**
	 * Parameters are joined into the query string as they stand, without URL encoding.
	 */
	public static void pay() {
		amount = Recharge.chargeValue;
		currency = 156;
		identityid = LoginNew.accountnew;
		orderid = Recharge.order;
		productcatalog = "1";
		other = "05-16-DC-59-C2-34";
		// Mode 1 sends identity type 0 to the older path, without terminal fields.
		if (intyeepay == 1) {
			identitytype = 0;
			BaseIO.openHttp(REQ_NAME_1, Recharge.rubyUrl + getUrlString + "amount="
					+ amount + "&currency=" + currency + "&identityid=" + identityid 
					+ "&identitytype=" + identitytype + "&orderid=" + orderid + "&other=" + other 
					+ "&productcatalog=" + productcatalog + "&userip=" + userip, null, null);
		} else if (intyeepay == 2) {
			// Modes 2 and 3 send the same query except for the request name and `directpaytype`: 0
			// here, 1 in mode 3.
			identitytype = 2;
			int terminaltype = 1;
			String terminalid = other;
			//direcpaytype 支付类型：0：默认（不指定支付方式），1：微信
			BaseIO.openHttp(REQ_NAME_2, Recharge.rubyUrl + yeePayNewUrl + "amount="
					+ amount + "&currency=" + currency + "&identityid=" + identityid 
					+ "&identitytype=" + identitytype + "&orderid=" + orderid + "&terminaltype=" + terminaltype 
					+ "&terminalid=" + terminalid + "&productcatalog=" + productcatalog + "&userip=" + userip + "&directpaytype=" + 0, null, null);
		} else if(intyeepay == 3) {
			identitytype = 2;
			int terminaltype = 1;
			String terminalid = other;
			//direcpaytype 支付类型：0：默认（不指定支付方式），1：微信
			BaseIO.openHttp(REQ_NAME_3, Recharge.rubyUrl + yeePayNewUrl + "amount="
					+ amount + "&currency=" + currency + "&identityid=" + identityid 
					+ "&identitytype=" + identitytype + "&orderid=" + orderid + "&terminaltype=" + terminaltype 
					+ "&terminalid=" + terminalid + "&productcatalog=" + productcatalog + "&userip=" + userip + "&directpaytype=" + 1, null, null);
		}
	}
	/**
	 * Polled each frame for the current mode's request. The connection is closed once the reply is
	 * read, so each reply is handled once. Mode 1 opens the returned text in the browser; modes 2
	 * and 3 only print it.
	 */
	public static void run() {
		if (intyeepay == 1) {
			if (BaseIO.checkRespData(REQ_NAME_1)) {
				String s = BaseUtil.toString(BaseIO.pollRespData(REQ_NAME_1));
				BaseIO.closeHttp(REQ_NAME_1);
				BaseUtil.browseURL(s);
			}
		} else if (intyeepay == 2){
			if (BaseIO.checkRespData(REQ_NAME_2)) {
				String s = BaseUtil.toString(BaseIO.pollRespData(REQ_NAME_2));
				BaseIO.closeHttp(REQ_NAME_2);
				BaseUtil.println(s);
			}
		} else if (intyeepay == 3){
			if (BaseIO.checkRespData(REQ_NAME_3)) {
				String s = BaseUtil.toString(BaseIO.pollRespData(REQ_NAME_3));
				BaseIO.closeHttp(REQ_NAME_3);
				BaseUtil.println(s);
			}
		}
	}
}
