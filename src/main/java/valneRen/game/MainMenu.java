/*
 * Runs the game's main menu screen, with three modes chosen by the shared static status: a button
 * list, an exit confirmation tip, and a "press any key" screen that starts the carton page. init
 * picks and loads a background image for the current platform and screen size, and drawBak paints
 * it centred behind every mode. Each frame run reads input for the current mode and draw paints
 * it. Leaving the menu goes through PageMain.setStatus plus the next page's init, and the button
 * group is destroyed first.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;

public class MainMenu
{
	/**
	 * Current mode, compared against the three STATUS_ constants in both run and draw.
	 */
	static int status = 0;
	private final static int STATUS_MAIN = 0;
	private final static int STATUS_EXITTIP = 1;
	private final static byte STATUS_CARTON = 2;
	public static int SCREEN_W = BaseUtil.getScreenW();
	public static int SCREEN_H = BaseUtil.getScreenH();
	//读取字体的高度
	public final static int FONT_HEIGHT = BasePaint.getFontHeight();
	static boolean isNine1IOSCheckUpdated = false;
	static boolean startCartonPress = false;
	public static void setStartCartonPress(boolean flag){
		startCartonPress = flag;
	}
	public static boolean getStartCartonPress(){
		return startCartonPress;
	}
	/**
	 * Frame counter for the bouncing prompt; it starts at -1 so the first increment in draw makes
	 * it 0.
	 */
	static byte changeColor = -1;

	public static void init()
	{
		// Screen size is read again here because drawBak centres horizontally with the cached
		// SCREEN_W.
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		initMainBak();
		LoginIOS.init();
	}
	public static void initOrCarton(){
		status = STATUS_CARTON;
		LoginIOS.initCarton();
	}
	/**
	 * Each RESID_ pair (e.g. NEWPLAYER/NEWPLAYER2) gives the two images of one menu button, passed
	 * as the before and after images of Command.newCmd.
	 */
	private final static short RESID_MAINMENUBAK = 1844;
	private final static short RESID_NEWPLAYER = 1850;
	private final static short RESID_NEWPLAYER2 = 1846;
	private final static short RESID_LOGIN = 1851;
	private final static short RESID_LOGIN2 = 1847;
	private final static short RESID_EXIT = 1852;
	private final static short RESID_EXIT2 = 1848;
	static String MAINMENUBAKNAME = "";
	static String listName = "menu";
	public static void initMainBak()
	{
		// Platform 2 has two sizes: width 1280 uses bak_1280, width 480 or less uses bak_480.
		if(BaseExt.getCurPatForm() == 2){
			if (BaseUtil.getScreenW() > 480)
			{
				MAINMENUBAKNAME = "bak_1280.png";	
			}
			else
			{	
				MAINMENUBAKNAME = "bak_480.png";
			}
			BasePaint.newImage(MAINMENUBAKNAME);
		}else if(BaseExt.getCurPatForm() == 3){
			// Platform 3 picks the smallest image at least as wide as the screen, e.g. width 854
			// is above 800 but at most 960, so bak_960.
			int screenWidth = BaseUtil.getScreenW();
			if (screenWidth <= 480) {
				MAINMENUBAKNAME = "bak_480.png";
			} else if (screenWidth <= 800) {
				MAINMENUBAKNAME = "bak_800.png";
			} else if (screenWidth <= 960) {
				MAINMENUBAKNAME = "bak_960.png";
			}else{
				MAINMENUBAKNAME = "bak_1280.png";
			}
			BasePaint.newImage(MAINMENUBAKNAME);
		}else if(((GameDef.getClientType().equals("1003"))||(GameDef.getClientType().equals("1054"))) 
				&& (!GameDef.getChannelName().equals("UCZB"))
				&&!(GameDef.getChannelName().equals("XUCZB")&&(!GameDef.getChannelName().equals("XUCZB")||!Properties.getChannelSecondId().equals("ucdwsg")))){	
			//按屏幕尺寸选择背景图片
			if(BaseUtil.getScreenH() == 320 && BaseUtil.getScreenW() == 480){
				MAINMENUBAKNAME = "bak_480.png";
			}else if(BaseUtil.getScreenH() == 360 && BaseUtil.getScreenW() == 640){
				MAINMENUBAKNAME = "bak_640.png";
			}else if(BaseUtil.getScreenH() == 320 && BaseUtil.getScreenW() == 240){
				MAINMENUBAKNAME = "bak_320.png";
			}else if(BaseUtil.getScreenH() == 240 && BaseUtil.getScreenW() == 320){
				MAINMENUBAKNAME = "bak_240.png";
			}else if(BaseUtil.getScreenH() == 480 && (BaseUtil.getScreenW() == 800 || BaseUtil.getScreenW() == 854)){
				MAINMENUBAKNAME = "bak_800.png";
			}else if(BaseUtil.getScreenH() == 600 && BaseUtil.getScreenW() == 800){
				if(GameDef.getClientType().equals("1054")){
					MAINMENUBAKNAME = "bak_800x600.png";
				}else{
					MAINMENUBAKNAME = "bak_800.png";
				}
			}else if(BaseUtil.getScreenH() == 768 && BaseUtil.getScreenW() == 1024){
				if(GameDef.getClientType().equals("1054")){
					MAINMENUBAKNAME = "bak_1024.png";
				}else{
					MAINMENUBAKNAME = "bak_800.png";
				}
			}else if(BaseUtil.getScreenH() <= 320 && BaseUtil.getScreenW() <= 240 ){
				MAINMENUBAKNAME = "bak_320.png";
			}else if(BaseUtil.getScreenH() >= 240 && BaseUtil.getScreenH() <= 320 && BaseUtil.getScreenW() <= 480 ){
				MAINMENUBAKNAME = "bak_480.png";
			}else if(BaseUtil.getScreenH() >= 320 && BaseUtil.getScreenH() <= 360 && BaseUtil.getScreenW() <=640){
				MAINMENUBAKNAME = "bak_640.png";
			}else if(BaseUtil.getScreenH() >= 360 && BaseUtil.getScreenH() <=  480 && (BaseUtil.getScreenW() <= 800||  BaseUtil.getScreenW() <=  854)){
				MAINMENUBAKNAME = "bak_800.png";
			}else if(BaseUtil.getScreenH() >= 480 && BaseUtil.getScreenH() <= 600 && (BaseUtil.getScreenW() <= 800 || BaseUtil.getScreenW() <=  854)){
				if(GameDef.getClientType().equals("1054")){
					MAINMENUBAKNAME = "bak_800x600.png";
				}else{
					MAINMENUBAKNAME = "bak_800.png";
				}
			}else if(BaseUtil.getScreenH() >= 600){
				if(GameDef.getClientType().equals("1054")){
					MAINMENUBAKNAME = "bak_1024.png";
				}else{
					MAINMENUBAKNAME = "bak_800.png";
				}
			}else{
				// Reached by sizes that fit no band, e.g. 1000x400: H is in 360..480 but W > 854,
				// so client 1054 gets bak_800 because H <= 480.
				if(GameDef.getClientType().equals("1054")){
					if(BaseUtil.getScreenH() <= 480){
						MAINMENUBAKNAME = "bak_800.png";
					}else{
						MAINMENUBAKNAME = "bak_1024.png";
					}
				}else{
					MAINMENUBAKNAME = "bak_800.png";
				}
			}
			BasePaint.newImage(MAINMENUBAKNAME);
		}else{
			//其它渠道的渠道主界面统一放同一张图片就行了.
			MAINMENUBAKNAME = "background.png";
			BasePaint.newImage(MAINMENUBAKNAME);
		}
	}

	public static void drawBak()
	{
		// Centres the image; an image larger than the screen gets negative offsets and is cropped
		// equally on both sides.
		BasePaint.drawImage(MAINMENUBAKNAME, (SCREEN_W-BasePaint.getImageWidth(MAINMENUBAKNAME)) / 2, (BaseUtil.getScreenH() - BasePaint.getImageHeight(MAINMENUBAKNAME)) / 2, 0, 0);
	}

	public static void run()
	{
		// While a common tip is up it takes all input; a result of 0 or more closes it, and menu
		// handling resumes next frame.
		if (UtilAPI.isTip)
		{
			int idx = UtilAPI.runComTip();
			if (idx >= 0)
			{
				UtilAPI.setIsTip(false);
			}
		}
		else
		{

			if (status == STATUS_MAIN)
			{
				runMainMenu();
			}
			else if (status == STATUS_EXITTIP)
			{
				runExitTip();
			}
			else if(status == STATUS_CARTON)
			{
				//任意键或点击屏幕进入动画
				if(BaseInput.isSingleKeyPressed(131072) || BaseInput.isSingleKeyPressed(262144)
						|| BaseInput.isSingleKeyPressed(8192)||BaseInput.isSingleKeyPressed(16)
						||BaseInput.isSingleKeyPressed(32)||BaseInput.isSingleKeyPressed(64)
						||BaseInput.isSingleKeyPressed(128)||BaseInput.isSingleKeyPressed(256)
						||BaseInput.isSingleKeyPressed(512)||BaseInput.isSingleKeyPressed(1024)
						||BaseInput.isSingleKeyPressed(2048)||BaseInput.isSingleKeyPressed(4096)
						||BaseInput.isSingleKeyPressed(4096)
						||BaseInput.isSingleKeyPressed(65536)
						||BaseInput.isSingleKeyPressed(32768)
						||BaseInput.isSingleKeyPressed(16384)
						
						||BaseInput.isPointAction(1, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH())){
					BaseRes.clearAllImg();
					Carton.init(1);
					PageMain.setStatus(PageMain.STATUS_CARTON);
					return;
				}
			}
		}
	}

	public static void draw()
	{
		if (status == STATUS_CARTON)
		{ 
				drawBak();
		
				 // Each character stays raised for 3 frames, so the counter runs 0 to 3*len-1.
				 // With a 5-character prompt it resets at 15, and counter 7 raises character 7/3 =
				 // 2.
				 changeColor++;
				String str1 = SentenceExtraction.getSentenceByTitle(1641, "di_按任意键", null);
				String str2 = SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null);
				
				String firstWord;
				String lastWord;
				String str = str1; 
				int len = str.length();
				// The reset comes after the increment, so changeColor/3 is always a valid index;
				// str1 must be non-empty for the one-character substring below.
				if(changeColor == 3 * len){
					changeColor = 0;
				}
				// The prompt is drawn as three parts: the text before the raised character, the
				// character itself 5 px higher, and the rest.
				firstWord = str.substring(0, changeColor / 3);
				lastWord = str.substring(changeColor / 3 + 1);
				
				//当前跳动的字
				str = str.substring(changeColor / 3, changeColor / 3 + 1);
				// Every character's x is the index times the width of str2, measured from the
				// point where str1 would start if centred.
				int changeW = (BaseUtil.getScreenW()- BasePaint.getStringWidth(str1)) / 2;
				int iteatorWidth = BasePaint.getStringWidth(str2);
				int changeH = BaseUtil.getScreenH() -2 * BasePaint.getFontHeight();
				UtilAPI.drawStokeText(firstWord != null ? firstWord : "", changeW , changeH , 0, UIHandler.SysFontColor[0], 0);
				UtilAPI.drawStokeText(str != null ? str : "", changeW + (changeColor / 3) * iteatorWidth, changeH - 5, 0, UIHandler.SysFontColor[0], 0);
				UtilAPI.drawStokeText(lastWord != null ? lastWord : "", changeW + (changeColor / 3 + 1) * iteatorWidth, changeH , 0, UIHandler.SysFontColor[0], 0);
		}
		else
		{
			drawMainMenu();
			if (status == STATUS_EXITTIP)
			{
				drawExitTip();
			}
			if (UtilAPI.isTip)
			{
				// Dims the menu with a 50-alpha fill before the tip is drawn over it.
				UIHandler.fillAlphaRect(UIHandler.SysFontColor[2], 50, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
				UtilAPI.drawComTip();
			}
			//版本号
			UtilAPI.drawStokeText(GameDef.getFullVersion(), SCREEN_W-4 - BasePaint.getStringWidth(GameDef.getFullVersion()), 1, UIHandler.SysFontColor[0], 0, 0);
		}
	}

	private static void initMainMenu()
	{
		status = STATUS_MAIN;
		short[] resIdBefore = { RESID_NEWPLAYER, RESID_LOGIN, RESID_EXIT };
		short[] resIdAfter = { RESID_NEWPLAYER2, RESID_LOGIN2, RESID_EXIT2 };
		String[] name = { "新手", "登录", "退出" };
		// The old group is destroyed first so a second call does not add the buttons again.
		CommandList.destroy(listName, true);
		int width = SCREEN_W / 2;
		int btnHeight = UtilAPI.getButtonHeight(1);
		int x = 0;
		x = (SCREEN_W - width) / 2;
		// Puts the three buttons, each with a 10 px gap, at the bottom. On an 800x480 screen with
		// 40 px buttons: y = 480 - 50*3 = 330, buttons at 330, 380 and 430, with x = 200 and width
		// 400.
		int y = BaseUtil.getScreenH() - (10 + btnHeight) * resIdAfter.length;
		CommandList.newCmdGroup(listName);
		for (int i = 0; i < resIdAfter.length; i++)
		{
			Command.newCmd(name[i], 1, resIdBefore[i], resIdAfter[i], name[i], width);
			CommandList.addGroupCmd(listName, name[i], x, y + (btnHeight + 10) * i);
		}
		// Index 1 (login) is selected by default.
		CommandList.setSelectIdx(listName, 1);
	}

	private static void runMainMenu()
	{
		// Input is cleared after the tip opens so the same press is not handled again.
		if (BaseInput.isSingleKeyPressed(262144))
		{
			initExitTip();
			BaseInput.clearState();
		}
		String ret = CommandList.run(listName, 3);
		//对指定的命令组做某种动作,并返回结果
		if (ret.endsWith("2"))
		{
			byte idx = CommandList.getSelectIdx(listName);
			if (idx == 0)
			{
				CommandList.destroy(listName, true);
				PageMain.setStatus(PageMain.STATUS_FRESHMAN);
				Freshman.init();
			}
			else if (idx == 1)
			{
				CommandList.destroy(listName, true);
				PageMain.setStatus(PageMain.STATUS_LOGIN);
				Login.init();
			}
			else if (idx == 2)
			{
				CommandList.destroy(listName, true);
				PageMain.setStatus(PageMain.STATUS_LOGIN);
				Login.init();
				// Index 2 opens the login page like index 1, then also calls Login.initOption.
				Login.initOption();
			}
		}

	}

	private static void drawMainMenu()
	{
		//绘制主界面背景图片
		drawBak();
		CommandList.draw(listName, true, true);
	}

	static final short RESID_SURE = 1729;
	static final short RESID_RETURN = 1723;
	static final short RESID_RETURN2 = 1724;
	static int exitIdx;
	/**
	 * Loaded once, when the class is first used.
	 */
	private static String exitTip = SentenceExtraction.getSentenceByTitle(1953, "di_提示退出游戏", null);
	private static void initExitTip()
	{
		status = STATUS_EXITTIP;
		int tipWidth = 200;
		int tipHeight = 120;
		short x = (short) ((BaseUtil.getScreenW() - tipWidth) / 2);
		int y = 50;
		// The tip's command names are the resource ids as strings, e.g. "1729" for the confirm
		// button.
		String[] name = { ""+RESID_SURE, ""+RESID_RETURN };
		// Both buttons share one width, the confirm image's width plus 40 px.
		int cmdWidth = BaseRes.getResWidth(RESID_SURE, 0) + 40;
		Command.newCmd(name[0], 0, RESID_SURE, RESID_SURE, null, cmdWidth);
		Command.newCmd(name[1], 0, RESID_RETURN, RESID_RETURN2, null, cmdWidth);
		UtilAPI.initNormalTip(x, y, tipWidth, tipHeight, name, 0, 0, 0);
	}

	private static void runExitTip()
	{
		exitIdx = UtilAPI.runNormalTip();
		// A negative result means a button was chosen, coded as index - 100: -100 becomes 0
		// (confirm, go to the logo page), and -99 becomes 1 (return to the menu). Any other value
		// leaves the tip open.
		if (exitIdx < 0)
		{
			exitIdx += 100;
			if (exitIdx == 0)
			{
				PageMain.setStatus(PageMain.STATUS_LOGO);
				Logo.init(1);

			}
			else if (exitIdx == 1)
			{
				status = STATUS_MAIN;
			}
		}
	}

	private static void drawExitTip()
	{
		// Same 50-alpha dimming as the common tip, then the exit question is drawn in the tip box.
		UIHandler.fillAlphaRect(UIHandler.SysFontColor[2], 50, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		String[] str = new String[1];
		str[0] = exitTip;
		UtilAPI.drawNormalTip(str[0], 0, 0, 0);
	}
}
