/*
 * Runs a channel login screen that has two states held in the static status field: the main form
 * and a chooser listing the three channel account kinds. initLogin builds the layout for the
 * current state, and runLogin and drawLogin then process input and paint that state on each frame,
 * so initLogin must come first. The main form reads the account and password from named input
 * boxes and hands them to Login, and its buttons either call Login screens or open the chooser in
 * one of three modes. When the chooser asks to go back, runChooseAcc returns 0 and runLogin
 * switches the state back to the main form. Layout results, the selected channel kind and the
 * focus indexes are all static fields shared by the init, run and draw methods.
 */
package valneRen.game.channel;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.Player;
import valneRen.game.CountryManager;
import valneRen.game.Login;
import valneRen.game.MainMenu;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;

public class DangleY
{
	/**
	 * Chooses which screen runLogin and drawLogin serve. It is either STATUS_MAINMENU or
	 * STATUS_CHOOSELIST, and any other value makes all three dispatch methods do nothing.
	 */
	public static int status;
	public static final int	STATUS_MAINMENU = 0;
	public static final int	STATUS_CHOOSELIST = 1;

	static final short	MAINMENU_TILE_RESID = 1629;
	//账号密码
	static final short	RESID_SAVEPASSWORD = 1740;		//是否保存密码
	static final short	RESID_LASTLOGIN = 1745;			//上次登录帐号
	static final short	RESID_ACCOUNT = 1751;			//帐号
	static final short	RESID_PASSWORD = 1743;			//密码
	//大按钮
	static final short	RESID_BIGBUTTON_LOGIN = 1755;				//登陆按钮
	static final short	RESID_BIGBUTTON_CHANGESERVER = 1760;			//页游渠道
	static final short	RESID_BIGBUTTON_RETURN = 1762;				//返回开始界面
	/**
	 * Only the first two entries get a button in initMainMenuInfo. The change-server id only sets
	 * the shared width of the big buttons.
	 */
	static final short[] resId_bigButton = {RESID_BIGBUTTON_LOGIN, RESID_BIGBUTTON_RETURN, RESID_BIGBUTTON_CHANGESERVER};
	//小按钮
	static final short	RESID_BUTTON_REGIST = 1687;					//注册账号
	static final short	RESID_BUTTON_ACCOUNTMANAGER = 1689;			//帐号管理
	static final short	RESID_BUTTON_FORGETPASSWORD = 1691;			//忘记密码
	static final short	RESID_BUTTON_SETTING = 1688;				//游戏设置
	static final short	RESID_BUTTON_HELP = 1690;					//游戏帮助

	static final short	RESID_BUTTON_GAMECOMMUNITY = 1692;			//交流论坛

	/**
	 * Pairs by index with dec_smallButton. Entries 0..5 become commands b2..b7, which are
	 * main-menu indexes 6..11, and runMainMenu dispatches on those indexes.
	 */
	static final short[] resId_smallButton = {RESID_BUTTON_REGIST, RESID_BUTTON_SETTING, RESID_BUTTON_ACCOUNTMANAGER, 
		3080, RESID_BUTTON_HELP, 1717};
	static final String[] dec_smallButton = {"注册账号", "游戏设置", "账号管理", "一键注册", "游戏帮助", "访问官网"};

	static int inputW;		//输入框宽度
	static int inputH;		//输入框高度
	static int buttonW1;	//大按钮宽
	static int buttonW2;	//小按钮宽
	static int savePassWordW;		//保存密码框宽度
	static int savePassWordH;		//保存密码框高度
	static int lastLoginW;			//上次登录的账号宽度
	static int lastLoginH;			//上次登陆的账号高度
	static int lineSpace;			//表格间距

	static final int LOGIN_BAK = 1622;

	/**
	 * Set by initBox and read by the main-form layout. The form's left and top edges are inset by
	 * lrSpace and udSpace from this box.
	 */
	public static int boxX;		//box坐标
	public static int boxY;
	public static int boxW;		//box宽
	public static int boxH;		//box高
	public static final int lrSpace = 15;			//box与背景图边框的左右间隔
	public static final int udSpace = 15;			//box与背景图边框的上下间隔

	public static final String loginBakImage = "loginBakImage";		//登录背景图
	static boolean isInitBakImage = false;

	//最关键的账号密码
	static final String ACCOUNT = "account";
	static final String PASSWORD = "passWord";

	/**
	 * Filled from Login when the form is built, and replaced only by non-empty text from the input
	 * boxes, so clearing a box leaves the old value in place.
	 */
	static String account = "";
	static String passWord = "";

	static boolean isSavePassWord = true;		//是否保存密码
	public static void setStatus(int status)
	{
		DangleY.status = status;
	}

	public static void initLogin()
	{
		// Entering the chooser state directly uses mode 2, the account-manager list, and does not
		// set tempstatus.
		if(status == STATUS_MAINMENU)
			initMainMenu();
		else if(status == STATUS_CHOOSELIST)
			initChooseAcc(2);
	}
	/**
	 * Every path returns -1, because runMainMenu also always returns -1. The chooser's 0 result
	 * only switches back to the main form.
	 */
	public static int runLogin()
	{
		if(status == STATUS_MAINMENU)
			return runMainMenu();
		else if(status == STATUS_CHOOSELIST)
		{
			if(runChooseAcc() == 0)
				status = STATUS_MAINMENU;
		}
		return -1;
	}

	public static void drawLogin()
	{
		if(status == STATUS_MAINMENU)
			drawMainMenu();
		else if(status == STATUS_CHOOSELIST)
			drawChooseAcc();
	}

	/**
	 * Scales the box width so that a 240-pixel screen gets 220: (240+240)*220/480 = 220, and boxX
	 * = 10. A 480-pixel screen gets 720*220/480 = 330, and boxX = 75. The box always spans the
	 * full screen height, so boxY is 0.
	 */
	static void initBox()
	{
		int rate = 220;
		int temp = 240;
		boxW = (SW + temp) * rate / (temp + temp);
		boxH = SH;
		boxX = (SW - boxW) / 2;
		boxY = (SH - boxH) / 2;
	}
	/**
	 * Indexed by the chooser's item positions, so the chooser must create exactly one item per
	 * entry here.
	 */
	public static final String[] channelKinds = {"帝王号", "当乐-乐乐号", "当乐-用户名"};
	public static String chooseKind = " ";

	/**
	 * initBox has to run before initMainMenuInfo, because the layout reads boxW and boxH. A
	 * non-empty channel kind stored on Player overrides the default.
	 */
	static void initMainMenu()
	{
		chooseKind = channelKinds[0];//默认帝王名字
		initBox();

		Login.initAccontInfo();//初始化账号信息
		account = Login.account;
		passWord = Login.passWord;

		initMainMenuInfo();//初始化帐号信息
		
		//渠道帐号默认为帝王帐号
		String channelKindsShort = Player.getChanelKind();
		if(channelKindsShort.equals(""))
		{
			chooseKind = channelKinds[0];
		}
		else
		{
			chooseKind = channelKindsShort;
		}
	}

	/**
	 * The vertical gap divides the space left after the fixed rows into eight parts. For example,
	 * with boxH 320, inputH 20, savePassWordH 20, buttonH1 30 and buttonH2 20, the result is (320
	 * - 160 - 20 - 30) / 8 = 13. The gap is also copied into Login so that it can lay out its own
	 * screens.
	 */
	static void initMainMenuInfo()
	{
		mainMenuIdx = 0;
		inputH = FONT_H + 6;		//输入框的高度
		savePassWordW = BaseRes.getResWidth(RESID_SAVEPASSWORD, 0);
		savePassWordH = BaseRes.getResHeight(RESID_SAVEPASSWORD, 0);
		lastLoginW = BaseRes.getResWidth(RESID_LASTLOGIN, 0);
		lastLoginH = BaseRes.getResHeight(RESID_LASTLOGIN, 0);

		int a = (boxH - (inputH * 2 + savePassWordH + buttonH1 * 2 + buttonH2 * 2) - inputH - 20 - 10) / 8;
		lineSpace = a;
		Login.lineSpace = lineSpace;
		inputW = boxW - 30 - (BaseRes.getResWidth(RESID_ACCOUNT, 0) + 4);

		int x = boxX + lrSpace;
		int y = boxY + udSpace;
		int index = 0;
		// Destroys the old group before rebuilding it, so calling this method again does not stack
		// a second set of commands under the same name.
		CommandList.destroy(listName, true);
		CommandList.newCmdGroup(listName);
		Command.newCmd(mainMenuCmdNames[index], inputW, inputH);
		CommandList.addGroupCmd(listName, mainMenuCmdNames[index], x, y);			//渠道
		y += inputH + lineSpace;
		index++;
		Command.newCmd(mainMenuCmdNames[index], inputW, inputH);
		CommandList.addGroupCmd(listName, mainMenuCmdNames[index], x, y);			//账号
		y += inputH + lineSpace;
		index++;
		Command.newCmd(mainMenuCmdNames[index], inputW, inputH);
		CommandList.addGroupCmd(listName, mainMenuCmdNames[index], x, y);			//密码
		y += inputH + lineSpace;
		index++;
		Command.newCmd(mainMenuCmdNames[index], savePassWordW + 30, lastLoginH);
		// Centres the checkbox-plus-label command by using twice the label width.
		CommandList.addGroupCmd(listName, mainMenuCmdNames[index], x + (boxW - 30 - savePassWordW * 2) / 2, y);			//保存密码
		y += savePassWordH + lineSpace;
		index++;
		int bigButtonW = BaseRes.getResWidth(RESID_BIGBUTTON_CHANGESERVER, 0) + 10;
		for(int i = 0; i < 2; i ++)
		{
			Command.newCmd(mainMenuCmdNames[index], 1, resId_bigButton[i], resId_bigButton[i], null, bigButtonW);
			CommandList.addGroupCmd(listName, mainMenuCmdNames[index], x + (boxW - 30 - bigButtonW) / 2, y);			//大按钮
			y += buttonH1 + lineSpace;
			index++;
		}

		// The small buttons form a 2x3 grid. The +i and -i cancel out, so column j starts at boxX
		// + 9 + j * smallButtonW, and each row moves down by buttonH2 + lineSpace. With boxW 220,
		// each button is (220 - 18) / 3 = 67 wide.
		int newY = y + lineSpace + 7;
		int smallButtonW = (boxW - lrSpace - 3) / 3;
		int row = 0;
		int colum = 3;
		for(int i = 0; i < 2; i ++)
		{
			for(int j = 0; j < colum; j ++)
			{
				Command.newCmd(mainMenuCmdNames[index], 2, resId_smallButton[i * colum + j], resId_smallButton[i * colum + j], 
						dec_smallButton[i * colum + j], smallButtonW);
				CommandList.addGroupCmd(listName, mainMenuCmdNames[index], x + i  + j * smallButtonW - i  - lrSpace + 9, newY);			//小按钮
				index++;
			}
			newY += buttonH2 + lineSpace;
		}
	}

	static int mainMenuIdx;
	static String listName = "mainMenu";
	/**
	 * Index order is channel, account, password, save-password, two big buttons, then six small
	 * buttons. runMainMenu and drawMainMenu depend on this order.
	 */
	static String[] mainMenuCmdNames = {"i", "i1", "i2", "b0", "b1", "b2", "b3", "b4", "b5", "b6", "b7", "b8", "b9", };

	/**
	 * Each frame, text typed into the two input boxes is copied into the local fields and into
	 * Login. Two specific keys jump the selection to b6 (help) or b8 (help row, third column). Any
	 * of the listed keys clears the input state, and it also resets the button selection when the
	 * channel or account field is focused.
	 */
	static int runMainMenu()
	{
		//原则上运行输入控件
		String s;
		s = BaseInput.getText(ACCOUNT);
		if(!s.equals(""))
		{
			account = s;
			Login.setAccount(account);
		}
		s = BaseInput.getText(PASSWORD);
		if(!s.equals(""))
		{
			passWord = s;
			Login.setPassword(passWord);
		}

		if(BaseInput.isSingleKeyPressed(131072))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(listName, "b6");
			BaseInput.clearState();
		}
		else if(BaseInput.isSingleKeyPressed(262144))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(listName, "b8");
			BaseInput.clearState();
		}
		byte cmdIdx = CommandList.getSelectIdx(listName);

		if(BaseInput.isSingleKeyPressed(8192) || BaseInput.isSingleKeyPressed(16) 
				|| BaseInput.isSingleKeyPressed(32) || BaseInput.isSingleKeyPressed(64)
				|| BaseInput.isSingleKeyPressed(128) || BaseInput.isSingleKeyPressed(256) 
				|| BaseInput.isSingleKeyPressed(512) || BaseInput.isSingleKeyPressed(1024)
				|| BaseInput.isSingleKeyPressed(2048) || BaseInput.isSingleKeyPressed(4096) 
				|| BaseInput.isSingleKeyPressed(16384) || BaseInput.isSingleKeyPressed(32768)
				|| BaseInput.isSingleKeyPressed(4) || BaseInput.isSingleKeyPressed(8))
		{
			if(cmdIdx == 0 || cmdIdx == 1)
			{
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}
			else BaseInput.clearState();
		}
		
		// Only a result ending in "2" counts as activation. A null result or any other ending
		// changes nothing, apart from the focus index being refreshed.
		s = CommandList.run(listName, 3);
		mainMenuIdx = CommandList.getSelectIdx(listName);

		if(s == null)
			return -1;			//不进行任何操作

		if(!s.endsWith("2"))
			return -1;

		// The indexes follow mainMenuCmdNames: 1 and 2 open the text boxes, 3 toggles saving, 4
		// logs in, 5 goes back to the start page, and 6..11 are the small buttons in
		// dec_smallButton order.
		if(mainMenuIdx == 1)
		{
			BaseInput.showText(ACCOUNT, "账号", account, 0, 3, 16, 3, false);
		}
		else if(mainMenuIdx == 2)
		{
			BaseInput.showText(PASSWORD, "密码", passWord, 0, 6, 20, 3, true);
		}
		else if(mainMenuIdx == 3)
		{
			isSavePassWord = !isSavePassWord;
		}
		else if(mainMenuIdx == 4)
		{
			Login.passportLogin();
		}
		else if(mainMenuIdx == 5)
		{
			PageMain.setStatus(PageMain.STATUS_MAINMENU);
			MainMenu.init();
		}
		else if(mainMenuIdx == 6)
		{
			// Modes 0, 1 and 2 choose the chooser's purpose (login channel, registration, account
			// management). That mode sets its title, row labels and the action taken on confirm.
			initChooseAcc(1);
			status = STATUS_CHOOSELIST;
			Login.setTempStatus(0);
		}
		else if(mainMenuIdx == 7)
		{				
			Login.setTempStatus(0);
			setTempStatus(0);
			Login.initGameSet();
		}
		else if(mainMenuIdx == 8)
		{
			initChooseAcc(2);
			status = STATUS_CHOOSELIST;
			setTempStatus(0);
		}
		else if(mainMenuIdx == 9)
		{
			UtilAPI.initComTip("功能暂未开放");
		}
		else if(mainMenuIdx == 10)
		{
			Login.setTempStatus(0);
			setTempStatus(0);
			Login.status=20;
			CountryManager.initIllu(Login.helpinfo);
		}
		else if(mainMenuIdx == 11)
		{
			// Channels whose id starts with this prefix only get the tip, while every other
			// channel asks for confirmation and puts Login into that state.
			if(GameDef.getChannel().startsWith("000036")){ //该渠道不开放官网
				UtilAPI.initComTip("功能暂未开放");
			}else{
				UtilAPI.initComBigTip("是否前往官网并退出游戏",0);
				Login.status = 48;
				setTempStatus(0);
			}
		}
		else if(mainMenuIdx == 0)
		{
			// tempstatus is set to 0 here, which equals STATUS_MAINMENU. Confirming in mode 0
			// therefore copies tempstatus back into status and returns to the form.
			initChooseAcc(0);
			status = STATUS_CHOOSELIST;
			setTempStatus(0);
		}
		return -1;
	}

	/**
	 * Static initialisers run in textual order, but class setup finishes before any of these
	 * static methods run, so the layout code sees these values even though they are declared below
	 * it.
	 */
	private static final int buttonH1 = UtilAPI.getButtonHeight(1);
	private static final int buttonH2 = UtilAPI.getButtonHeight(2);
	private static final int buttonH3 = UtilAPI.getButtonHeight(8);
	private static final int fontHeight = BasePaint.getFontHeight();
	static final int FONT_H = BasePaint.getFontHeight();

	/**
	 * Only the first four commands get extra painting: the labels, the field contents and the
	 * checkbox. The buttons come entirely from CommandList.draw. The password shows six asterisks
	 * whatever its length, or an empty field when it is empty.
	 */
	static void drawMainMenu()
	{
		Login.drawLoginGeneralBak(MAINMENU_TILE_RESID);
		CommandList.draw(listName, true, true);
		for(int i = 0; i < 4; i ++)
		{
			int x = CommandList.getGroupCmdPosX(listName, mainMenuCmdNames[i]);
			int y = CommandList.getGroupCmdPosY(listName, mainMenuCmdNames[i]);
			int w = Command.getCmdWidth(mainMenuCmdNames[i]);
			int h = Command.getCmdHeight(mainMenuCmdNames[i]);
			if(i == 0)
			{
				//渠道
				int resId = 0;
				resId = 3321;
				BaseRes.drawPng(resId, x, y + (h - BaseRes.getResHeight(resId, 0)) / 2, 0);
				// The field is shifted right by the label width plus 4, which matches the label
				// offset used when inputW was computed.
				UtilAPI.drawInput(x + BaseRes.getResWidth(resId, 0) + 4, y, w, h, chooseKind, mainMenuIdx == i);
			}
			else if(i == 1 || i == 2)
			{
				int resId = (i == 1) ? RESID_ACCOUNT : RESID_PASSWORD;
				BaseRes.drawPng(resId, x, y + (h - BaseRes.getResHeight(resId, 0)) / 2, 0);
				UtilAPI.drawInput(x + BaseRes.getResWidth(resId, 0) + 4, y, w, h, i == 1 ? account : (passWord.length() == 0 ? "" : "******"), mainMenuIdx == i);
			}
			else if(i == 3)
			{
				//是否记住密码
				UtilAPI.drawCheckBox(x, y + (h - BaseRes.getResHeight(1656, 0)), isSavePassWord);
				BaseRes.drawPng(RESID_SAVEPASSWORD, x + w - savePassWordW, y, 0);
				if(mainMenuIdx == i)
					UtilAPI.drawBox(3, x - 6, y - 6, w + 12, h + 12);
			}

		}
	}

	//////////////////////////////////////////////////////////////////////////////
	static int tempstatus = -1;
	/**
	 * The value is read back only by mode 0 of the chooser, where it becomes the new status on
	 * confirm.
	 */
	public static void setTempStatus(int status)
	{
		DangleY.tempstatus = status;
	}
	static int getTempStatus()
	{
		return tempstatus;
	}

	static int ChooseStatus;
	static short BOX_W;
	static short BOX_H;
	private static final int SW = BaseUtil.getScreenW();
	private static final int SH = BaseUtil.getScreenH();
	/**
	 * 公用控件返回按钮
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static int FontH = BasePaint.getFontHeight();
	/**
	 * Scales the gaps from a 240x320 base. A 240-wide screen gives GAP_X 5 and BW 50, and a
	 * 480-wide one gives GAP_X 10 and BW 60.
	 */
	static int GAP_X = 5*SCREEN_W/240;
	static int GAP_Y = 5*SCREEN_H/320;
	static int BW =2*GAP_X+40;//按钮长度
	static int BH = UtilAPI.getButtonHeight(8);//按钮高度

	static String ChooseAccList = "chooseacclist";//渠道选择列表名
	static int ChooseIdx = 0;//选择渠道时，0为list，1为返回
	/**
	 * Builds one return command at the bottom-right of the common second-level panel, inset by 5
	 * pixels, and a three-row list above it. Rows are never shorter than 40 pixels. Focus always
	 * restarts on the first list row.
	 */
	static void initChooseAcc(int chooseStatus)
	{
		ChooseStatus = chooseStatus;

		BOX_W = (short)(UtilAPI.ComSecondUI_W-15);
		BOX_H = (short)(UtilAPI.ComSecondUI_CONTENT_H-15-BH);

		CommandList.destroy(ChooseAccList,true);
		Command.newCmd("chooseReturn",8,2547,2547,"",BW);

		if(CommandList.newCmdGroup(ChooseAccList)==0)
		{
			CommandList.addGroupCmd(ChooseAccList,"chooseReturn",UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-5-BW,UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-5-BH);
		}

		int height = FontH;
		ItemList.destroy(ChooseAccList);

		if(height <40){
			height = 40;
		}
		short[] dust= new  short[]{(short) (UtilAPI.ComSecondUI_X+5), (short) (UtilAPI.ComSecondUI_CONTENT_Y+5), (short)BOX_W, (short) (BOX_H-5)}; 
		if (0==ItemList.newItemList(ChooseAccList, dust)) {
			//创建列表
			for(int itemNum = 0; itemNum < 3; itemNum ++){

				ItemList.addItem(ChooseAccList, height);
			}
		}
		ChooseIdx = 0;
		ItemList.setFocus(ChooseAccList, ChooseIdx);
	}

	/**
	 * Input is handled only while runButtonSelect reports 0. idx and cmdIdx are read before this
	 * frame's list and commands run, so a confirm acts on the selection that existed when the call
	 * began.
	 */
	static int runChooseAcc()
	{
		final String accList = ChooseAccList;
		boolean tag =false;
		int buttonRet = UtilAPI.runButtonSelect();
		int idx = ItemList.getSelectIdx(accList);

		byte cmdIdx = 0;
		cmdIdx = CommandList.getSelectIdx(accList);

		if (buttonRet == 0) { //没有按钮时才能操作

			if (ChooseIdx == 1 && CommandList.getSelectIdx(accList) == 0&& BaseInput.isSingleKeyPressed(1)) {//如果在返回时，按左软，到列表
				ChooseIdx = 0;
				BaseInput.clearState();
			}
			// This key moves focus straight to the last command, which is the return button.
			if (BaseInput.isSingleKeyPressed(262144)){
				ChooseIdx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(accList,CommandList.getCmdNum(accList)-1);
				BaseInput.clearState();
			} else {
				String s =CommandList.run(accList, ChooseIdx==1?3:2);
				if (s.endsWith("2")){	
					tag =true;
					BaseInput.clearState();
				}else if (s.endsWith("1")){
					ChooseIdx = 1;

					BaseInput.clearState();
					return -1;
				}

				if (ItemList.getItemNum(accList)>0||ChooseIdx!=0) {
					// Result codes from runItemList: a value equal to the item count while on the
					// list moves focus to the return button, a value at or below -100 moves it
					// back to the list, and a value of 10000 or more confirms the row.
					s = ItemList.runItemList(accList, ChooseIdx==0?3:2) + "";
					if (Integer.parseInt(s) == ItemList.getItemNum(accList)&&ChooseIdx==0) {
						ChooseIdx = 1;
					}else if(Integer.parseInt(s) <= -100){
						ChooseIdx = 0;
					}else if(Integer.parseInt(s)>=10000){
						ChooseIdx = 0;
						tag =true;
						BaseInput.clearState();
					}
				}else {
					ChooseIdx = 1;
				}
			}
		}
		// On the list, confirming stores the chosen kind, but only row 0 continues in modes 1 and
		// 2, while the other rows show a tip. In mode 2, a Login tempstatus of 38 is kept and is
		// not reset to 0.
		if (buttonRet == 2 || tag)//选择按钮被按下
		{
			if (ChooseIdx == 0) {
				chooseKind = channelKinds[idx];
				if (ChooseStatus == 0) {
					status = getTempStatus();
				} else if (ChooseStatus == 1) {
					if (idx == 0) {
						Login.initRegist();
					}else {
						UtilAPI.initComTip("暂未开放");
					}
				} else if (ChooseStatus == 2) {
					if (idx == 0) {
						if (Login.tempstatus == 38) {
							Login.setTempStatus(38);
							Login.initAccountManager();
						} else {
							Login.setTempStatus(0);
							setTempStatus(0);
							Login.initAccountManager();
						}
					}else {
						UtilAPI.initComTip("功能暂未开放");
					}
				}
			}else if (ChooseIdx == 1)
			{
				if (cmdIdx == 0) {
					
					// In mode 2 with Login tempstatus 38, the return restores Login's saved state
					// and leaves this class in the chooser. Every other case returns 0 so that
					// runLogin shows the main form.
					if (ChooseStatus ==2 && Login.tempstatus == 38) {
						Login.status=Login.getTempStatus();
					} else {
						return 0;
					}
				}
			}
			
		}
		return -1;
	}

	static void drawChooseAcc()
	{	
		// Because this stays true, an empty list always shows the loading text and never the
		// empty-list text.
		boolean isInitLoading = true;
		Login.drawLoginGeneralBak(MAINMENU_TILE_RESID);
		if(ChooseStatus == 0)
			UIHandler.drawComSecondUI((short) 3322);
		else if(ChooseStatus == 1)
			UIHandler.drawComSecondUI((short) 3323);
		else if(ChooseStatus == 2)
			UIHandler.drawComSecondUI((short) 3324);

		CommandList.draw(ChooseAccList,(ChooseIdx==1),false);

		int x = ItemList.getPosInfo(ChooseAccList)[0];
		int y = ItemList.getPosInfo(ChooseAccList)[1];
		int w = ItemList.getPosInfo(ChooseAccList)[2];
		int h = ItemList.getPosInfo(ChooseAccList)[3];

		if (ItemList.getItemNum(ChooseAccList) <= 0) { // 列表无记录时

			UtilAPI.drawBox(5, x, y, w, h); 
			UtilAPI.drawStokeText(isInitLoading?"数据请求中......":"列表为空", x + 5,
					y + 10, 8321219, 0, 0);
		}
		else { 
			int offX = 0;
			
			int cw = BaseUtil.getScreenW() - 2 * UtilAPI.ComSecondUI_X - 20;
			UtilAPI.drawButton(x + offX, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H
					- 2 - BH - BH / 2, 10, cw, "", false);

			ItemList.drawScroll(ChooseAccList, x + w, y, h);

			// Row height is the list's total content height split evenly across the items, minus
			// 3. For example, 129 over 3 items gives 40.
			int rowHeight = ItemList.getPosInfo(ChooseAccList)[5] / ItemList.getItemNum(ChooseAccList)-3;	//每行高度，包括分隔线

			int scroll = ItemList.getPosInfo(ChooseAccList)[4];						//滚动条滚动高度

			int[] clip = BasePaint.getClip();
			// The clip keeps scrolled rows inside the list area, and the previous clip is saved so
			// it can be restored after the loop.
			BasePaint.setClip(x, y-3, w, h);

			for (int i = 0 ; i < ItemList.getItemNum(ChooseAccList); i ++) {	//画物品列表				

				int itemY = ItemList.getItemPos(ChooseAccList, i);		//该物品画的y位置

				// Draws only rows that overlap the visible window. With scroll 30 and rowHeight
				// 40, the row at itemY 0 passes because 0 + 40 - 30 > 0.
				if(itemY + rowHeight - scroll > 0 && itemY - scroll <= h) //判断是否为需要画的项
				{
					boolean sel = (ItemList.getSelectIdx(ChooseAccList) == i) && (ChooseIdx==0);

					//每一行外框
					UtilAPI.drawBox(5, x, y + itemY - scroll, w, rowHeight);
					
					if(ChooseStatus == 0){
					BasePaint.drawString((channelKinds[i]+"登陆"), x + 5, y + itemY - scroll + (rowHeight - FontH) / 2, 0);
					} else if(ChooseStatus == 1){
						BasePaint.drawString((channelKinds[i]+"注册"), x + 5, y + itemY - scroll + (rowHeight - FontH) / 2, 0);
					} else if(ChooseStatus == 2){
						BasePaint.drawString((channelKinds[i]+"管理"), x + 5, y + itemY - scroll + (rowHeight - FontH) / 2, 0);
					}
					
					// The highlight is drawn only while the list has focus, so the row selection
					// stays hidden while the return button is focused.
					if (sel) {						
						UtilAPI.drawBox(3, x-2, y+itemY-3 - scroll, w+4, rowHeight+6);							
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			
		}
	}
}
