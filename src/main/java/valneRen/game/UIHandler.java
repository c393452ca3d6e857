/*
 * Shared screen-layout and panel helpers for the game client, all held in static fields.
 * NewUIMainBak() turns the screen class from setClientUiLimite() and the size from setMainBak()
 * into the panel rectangles (NewUIMainBakPos, NewSUIMainBakPos, NewSReturnBtnPos). The draw, init
 * and run methods for second-level panels, the return button and the "illu" text dialog read those
 * rectangles, so that method must run first. The dialog is driven as initIllu/initNewIllu once,
 * then run and draw every frame until run returns 0 or 1. reqDrenationInfo sends a one-byte
 * request and stores its code in ReqByte; resultReqDrenationInfo reads the reply, files its text
 * under that code and opens the dialog or switches another manager's state.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;
import valneRen.gameHD.ArenaManage;

public class UIHandler {
	
	public static int SCREEN_W = BaseUtil.getScreenW();
	public static int SCREEN_H = BaseUtil.getScreenH();
	/**
	 * Horizontal gap scaled from 5 px at a 240 px wide screen using integer division, e.g. 480 px
	 * wide gives 5*480/240 = 10.
	 */
	public static int	GAP_X = 5 * SCREEN_W / 240;
	public static int	GAP_Y = 0;
	public static int	FontH = BasePaint.getFontHeight();
	public static boolean isDrawAlph = false;
	
	/**
	 * These three are computed once at class load from the UtilAPI values current at that moment;
	 * initNewIllu later overwrites BOX_W and BOX_H with the size of its own background image.
	 */
	public static int BH = UtilAPI.getButtonHeight(8);
	public static short BOX_W = (short)(UtilAPI.ComSecondUI_W - 10);
	public static short BOX_H = (short)(UtilAPI.ComSecondUI_CONTENT_H - 15 - BH);
	
	
	public static int BW = 40 + 2 * GAP_X;
	public static int BW2 = 60 + 2 * GAP_X;
	public static int OBW = 40 + 2 * GAP_X;
	public static int OBW2 = 60 + 2 * GAP_X;
	public static int OBH = 60 + 2 * GAP_X;
	
	/**
	 * Each row pairs an RGB colour with a second integer.
	 */
	public static int[][] DrawAlphValue = {{0x000000, 50}, {0xC3C3C3, 15}, {0x0F161C, 50}};
	public static final byte ColorWhite = 0;
	public static final byte ColorRealWhite = 1;
	public static final byte ColorRealAn = 2;
	/**
	 * Indexed by the ColorWhite, ColorRealWhite and ColorRealAn constants (0, 1, 2).
	 */
	public static int[] SysFontColor = {0xC3C3C3, 0xFFFFFF, 0xADADAD};
	public static boolean isEveryDay = false;
	public static boolean EveryDaySlary = true;
	
	//系统字体大小问题
	public static int comFontSize = 12;  	//size[1]
	public static int comFontSizeFour = 14; //size[3]
	
	//关晃像素效果编号与剪裁图编号的映射
	private static int[] GuanhuanUIEffects = {12532, 12533, 12534, 12535, 12536, 12606, 12625, 12646};
	/**
	 * Parallel to GuanhuanUIEffects; both are read with a 1-based id by the GetGuanHuan* methods
	 * below, and the second fight table holds -1 for the first five ids.
	 */
	private static int[] GuanhuanFightEffects = {12537, 12538, 12539, 12540, 12541, 12605, 12623, 12644};
	private static int[] GuanhuanFightEffects1 = {-1, -1, -1, -1, -1, 12604, 12624, 12645};
	
	//二级UI是否需要透明
	private static boolean isAlpha = true;
	//ui二级界面透明状态
	private static byte isTempAlpha = -1;
	/**
	 * Pointer X from the previous drag frame in runHorizonScroll; runHorizonScroll sets it to -1
	 * on release so the next drag starts fresh.
	 */
	static int tempPointX;
	/**
	 * Bit 0 of these values selects transparency and bit 1 forces it regardless of screen size,
	 * matching how setSecondUIIsAlpha(byte) decodes its argument.
	 */
	public static final byte isAlph_不透明	= 0;
	public static final byte isAlph_透明	= 1;
	public static final byte isAlph_强不透明 = 2;
	public static final byte isAlph_强透明 = 3;
	public static final int downSecondSpace = 40;
	public static int DrawAlphLv = -1;
	public static boolean returntype;
	
	/**
	 * 二级UI(ComSecondUI)排版的屏幕类型标记
	 */	
	public static byte CLIENT_UI_LIMITE = 1;
	public static final byte CLIENT_UI_LIMITE_小屏 = 0;
	public static final byte CLIENT_UI_LIMITE_中宽屏 = 1;
	public static final byte CLIENT_UI_LIMITE_中高屏 = 2;
	public static final byte CLIENT_UI_LIMITE_大屏 = 3;
	/**
	 * 二级主UI的宽度和高度上限
	 */
	public static int limiteW = 640;
	public static int limiteH = 480;
	
	//二级 主UI
	public static short[] NewUIMainBakPos;
	/**
	 * The fields from here to NewSReturnBtnPos are filled by NewUIMainBak and stay null or zero
	 * until it has run.
	 */
	public static int MainBak_DrawSY_None;
	public static int MainBak_DrawSY_OneWord;
	public static int MainBak_DrawSY_OneBtn;
	public static int TitleH;
	public static int LableH;
	public static int SUITitleByte;
	public static int SUITWidth;
	public static int SUITHeight;
	public static short[] NewSUIMainBakPos;
	public static int NewBtnY;
	public static int[] NewSReturnBtnPos;
	
	static short[] buttonClose;
	static int CloseImage_W;
	static int CloseImage_H;
	static int CloseImage;
	
	//说明请求类型
	public static final int newPlayerInfo			= 0;
	public static final int improveMoney			= 1;
	public static final int improveFood			= 2;
	public static final int ProinterInfo			= 3;
	public static final int BattleDrenation		= 4;
	public static final int OfficeDrenation		= 5;
	public static final int TeacherDrenation		= 6;
	public static final int BrotherDrenation		= 7;
	public static final int StrangerDrenation		= 8;
	public static final int AttCityAward			= 9;
	public static final int FBILLU					= 10;
	public static final int FBGOURPILLU 			= 11;
	
	public static final byte VSINFO					= 12;
	public static final byte VSShopInfo				= 13;
	public static final byte VSTopInfo				= 14;
	public static final byte EmployInfo 			= 15;
	
	/**
	 * 获取功能规则说明,语言包 byte类型进行编号
	 */
	public static final byte LIBU1_RULE 			= 22;	//天厩-天厩规则说明
	public static final byte HUBU_RULE 				= 23;	//户部-户部规则说明
	public static final byte LIBU2_RULE 			= 24;	//礼部-礼部规则说明
	public static final byte BINGBU_RULE 			= 25;	//兵部-兵部规则说明
	public static final byte GONGBU_RULE 			= 26;	//工部-工部规则说明
	public static final byte XINGBU_RULE 			= 27;	//刑部-刑部规则说明
	public static final byte LIUBU_RULE 			= 28;	//六部-六部规则说明
	public static final byte BLACKNAME_RULE 		= 29;	//黑名单-黑名单规则说明
	public static final byte THIEF_CAPTAIN_RULE 	= 30;	//流寇头目-流寇头目规则说明
	public static final byte CALL_RULE 				= 31;	//招安-招安规则说明
	public static final byte SHUAIFU_RULE			= 32;	//率府-率府规则说明
	public static final byte BATTLETACTICS_BOOK_RULE= 33;	//特殊-兵法系统规则说明
	public static final byte GOLDDRENATION_RULE		= 34;	//技能-金币领取功能规则说明
	public static final byte ARMYMALL_RULE			= 34;	//特殊-军队商城规则说明
	public static final byte COUNTRY_TECH_RULE		= 35;	//攻城-国家科技规则说明
	public static final byte ATTACK_RULE			= 36;	//军队-攻击规则说明
	public static final byte FIEFDOM_RULE			= 37;	//领主府-规则说明
	public static final byte FIEFDOM_GGZJ			= 38;	//攻城掠地-攻城掠地参与规则说明
	
	/**
	 * Ids are 1-based: id 1 gives the first entry, and 0, negatives or anything above the table
	 * length (8) give -1.
	 */
	public static int GetGuanHuanUIEffects(short AnimalId)
	{
		if(AnimalId <= 0 || AnimalId > GuanhuanUIEffects.length)
			return -1;
		
		return GuanhuanUIEffects[AnimalId - 1];
	}
	
	/**
	 * Returns the pair {first table, second table} for a 1-based id, e.g. id 6 gives {12605,
	 * 12604} and id 1 gives {12537, -1}; out-of-range ids give {-1, -1}.
	 */
	public static int[] GetGuanHuanFightEffects(short AnimalId)
	{
		if(AnimalId <= 0 || AnimalId > GuanhuanFightEffects.length)
			return new int[]{-1, -1};
		return new int[]{GuanhuanFightEffects[AnimalId - 1], GuanhuanFightEffects1[AnimalId - 1]};
	}
	
	public static void setFontSize(int fsOne, int fsFour){
		comFontSize = fsOne;
		comFontSizeFour = fsFour;
	}
	
	/**
	 * Both flags are set to the same value, so the salary flag follows the daily flag on every
	 * call.
	 */
	public static void setIsEveryDay(boolean isEvery){
		isEveryDay = isEvery;
		EveryDaySlary = isEvery;
	}
	public static boolean getIsEveryDay(){
		return isEveryDay;
	}
	
	// 获取二级画面透明模式
	public static int getIsDrawSecondAlph()
	{
		if(getIsDrawBufImage() == 1)
		return 2;
		if(isAlpha)
		return 1;
		return 0;
	}
	
	public static void destroy(){
		Command.destroy();
		CommandList.destroy();
		ItemList.destroy();
		InfoPanel.destroy();
		LablePanel.destroy();
		RollField.destroy();
	}
	
	/**
	 * Bit 1 of value forces the change, bit 0 gives the new transparency. Without force, it only
	 * applies when the screen is both narrower than 800 and shorter than 480 (&& binds before ||).
	 * Example: value 3 on a 1024x768 screen is forced, so the old isAlpha is saved into
	 * isTempAlpha and isAlpha becomes true.
	 */
	public static void setSecondUIIsAlpha(byte value){
		boolean forced = false;
		
		if((value & 2) == 2){
			forced = true;
		}

		boolean alpha = false;
		if((value & 1) == 1){
			alpha = true;
		}

		if(SCREEN_W < 800 && SCREEN_H < 480 || forced){
			if(forced) isTempAlpha = (byte)(isAlpha ? 1 : 0);
			
			isAlpha = alpha;
		}
	}
	
	/**
	 * Restores the value saved by a forced set exactly once; resetting isTempAlpha to -1 makes
	 * later calls do nothing until another forced set.
	 */
	public static void resetSecondUIIsAlpha(){
		if(isTempAlpha < 0) {
			return;
		}
		isAlpha = isTempAlpha == 1 ? true : false;
		isTempAlpha = -1;
	}
	
	/**
	 * Unforced form: ignored on screens of 800 width or 480 height and above.
	 */
	public static void setSecondUIIsAlpha(boolean value){
		if(SCREEN_W < 800 && SCREEN_H < 480){
			isAlpha = value;
		}
	}
	
	/**
	 * Draws the outer box 20 px wider on each side than the panel, the title bar from resource
	 * number ResNumber, the inner content background and the return button. NewUIMainBak must
	 * already have filled NewSUIMainBakPos.
	 */
	public static void drawNewSecondUI(short ResNumber){
		DrawAlphLv = 1;
		
		UtilAPI.drawBox(24, NewSUIMainBakPos[0] - 20, NewSUIMainBakPos[1] + SUITHeight - 5, NewSUIMainBakPos[2] + 40, NewSUIMainBakPos[3] - SUITHeight + 5);
		UtilAPI.drawButton(NewSUIMainBakPos[0] - 20, NewSUIMainBakPos[1], SUITitleByte, NewSUIMainBakPos[2] + 40, ResNumber, false);
		drawSecondComBak(NewSUIMainBakPos[0], NewSUIMainBakPos[4], NewSUIMainBakPos[2], NewSUIMainBakPos[5]);
		drawNewSUIReturn();			

	}

	/**
	 * Same layout as the short overload, with the title given as a string.
	 */
	public static void drawNewSecondUI(String Resname){
		DrawAlphLv = 1;
		
		UtilAPI.drawBox(24, NewSUIMainBakPos[0] - 20, NewSUIMainBakPos[1] + SUITHeight - 5, NewSUIMainBakPos[2] + 40, NewSUIMainBakPos[3] - SUITHeight + 5);
		UtilAPI.drawButton(NewSUIMainBakPos[0] - 20, NewSUIMainBakPos[1], SUITitleByte, NewSUIMainBakPos[2] + 40, Resname, false);
		drawSecondComBak(NewSUIMainBakPos[0], NewSUIMainBakPos[4], NewSUIMainBakPos[2], NewSUIMainBakPos[5]);
		drawNewSUIReturn();			
	}
	
	/**
	 * The group is destroyed first so each call rebuilds it, and the command is only added when
	 * newCmdGroup returns 0. The button size comes from resource 242 and its position from
	 * NewSReturnBtnPos.
	 */
	public static void initNewSUIReturn(){
		valneRen.gameHD.comUI.CommandList.destroy("NEWSUIRETURN", true);
		if(valneRen.gameHD.comUI.CommandList.newCmdGroup("NEWSUIRETURN") == 0)
		{
			valneRen.gameHD.comUI.Command.newCmd("NEWSUIRETURNCMD", BaseRes.getResWidth(242, 0), BaseRes.getResHeight(242, 0));
			valneRen.gameHD.comUI.CommandList.addGroupCmd("NEWSUIRETURN", "NEWSUIRETURNCMD", NewSReturnBtnPos[0], NewSReturnBtnPos[1]);
		}
	}
	
	public static void DrawAlph()
	{
	}
	
	/**
	 * Height of the page indicator, taken from the end-cap image used by drawPageDan and
	 * drawPageDou.
	 */
	public static int getPageH()
	{
		return BaseRes.getResHeight(10288, 0);
	}
	
	/**
	 * Two end caps plus one middle piece, the width drawn by drawPageDan.
	 */
	public static int getPageDanW()
	{
		return 2 * BaseRes.getResWidth(10288, 0) + BaseRes.getResWidth(10289, 0);
	}
	
	/**
	 * Two end caps plus three middle pieces, the width drawn by drawPageDou.
	 */
	public static int getPageDouW()
	{
		return 2 * BaseRes.getResWidth(10288, 0) + 3 * BaseRes.getResWidth(10289, 0);
	}
	
	/**
	 * Draws a "current/total" indicator centred on x: one middle piece, an end cap on each side
	 * (the right one drawn with transform 2), then the numbers vertically centred. Page values of
	 * 0 are shown as 1.
	 */
	public static void drawPageDan(int x, int y, int PageNow, int PageAll){
		
		int TPageNow = PageNow;
		int TPageAll = PageAll;
		if(PageNow == 0)
			TPageNow = 1;
		if(PageAll == 0)
			TPageAll = 1;
		int PW = BaseRes.getResWidth(10288, 0);
		int PDE = BaseRes.getResWidth(10289, 0);
		BaseRes.drawPng(10289, x-PDE/2, y, 0);
		BaseRes.drawPng(10288, x-PDE/2-PW, y, 0);
		BaseRes.drawPng(10288, x+PDE/2, y, 2);
		
		int ChH = BaseRes.getResHeight(284, 0);
		// One nineteenth of resource 284's width, used as the width of the separator sign between
		// the two numbers.
		int ChW = BaseRes.getResWidth(284, 0) / 19;
		// This first drawNum call, with its last argument false, is only used for its return
		// value, the width by which the current page number is shifted left of the separator.
		int PN = valneRen.gameHD.UtilAPI.drawNum(11, TPageNow, -1, 0, 0, false);
		
		y += (BaseRes.getResHeight(10288, 0) - ChH) / 2;

		valneRen.gameHD.UtilAPI.drawSign(11, 11, x - ChW / 2, y);
		valneRen.gameHD.UtilAPI.drawNum(11, TPageNow, -1, x - ChW/2 - PN, y, true);
		valneRen.gameHD.UtilAPI.drawNum(11, TPageAll, -1, x + ChW/2, y, true);
	}
	
	/**
	 * Three-piece wide variant of drawPageDan; nothing is drawn when x or y is below 20.
	 */
	public static void drawPageDou(int x, int y, int PageNow, int PageAll){
		
		if(x < 20 || y < 20)
			return;
		
		int TPageNow = PageNow;
		int TPageAll = PageAll;
		
		if(PageNow == 0)
			TPageNow = 1;
		if(PageAll == 0)
			TPageAll = 1;
		
		int PW = BaseRes.getResWidth(10288, 0);
		int PDE = BaseRes.getResWidth(10289, 0);		
		
		BaseRes.drawPng(10289, x-PDE*3/2, y, 0);
		BaseRes.drawPng(10289, x+PDE/2, y, 0);
		BaseRes.drawPng(10289, x-PDE/2, y, 0);
		BaseRes.drawPng(10288, x-PW-PDE*3/2, y, 0);
		BaseRes.drawPng(10288, x+PDE*3/2, y, 2);
		
		int ChH = BaseRes.getResHeight(284, 0);
		int ChW = BaseRes.getResWidth(284, 0) / 19;
		int PN = valneRen.gameHD.UtilAPI.drawNum(11, TPageNow, -1, 0, 0, false);
		y += (BaseRes.getResHeight(10288, 0) - ChH) / 2;
		
		valneRen.gameHD.UtilAPI.drawSign(11, 11, x - ChW / 2, y);
		valneRen.gameHD.UtilAPI.drawNum(11, TPageNow, -1, x - ChW/2 - PN, y, true);
		valneRen.gameHD.UtilAPI.drawNum(11, TPageAll, -1, x + ChW/2, y, true);
	}
	
	/**
	 * Default form that applies the page-status handling below.
	 */
	public static int runNewSUIReturn()
	{
		return runNewSUIReturn(true);
	}
		
	
	
	/**
	 * Returns 0 when the return button was activated and the caller must handle closing itself
	 * (type false, battle status 3 or 4, the GGZJ page, or world/fief map/chat on platforms 3 and
	 * 4). Otherwise it returns -1, after closing the page through PageMain.CloseReturn when the
	 * button closed it. In battle status 5 the button only resets Fight.status to 0.
	 */
	public static int runNewSUIReturn(boolean type)
	{
		// The group counts as usable only if it exists with a command of non-zero size; otherwise
		// it is rebuilt and this frame reports no action.
		if(valneRen.gameHD.comUI.CommandList.getCmdNum("NEWSUIRETURN") > 0 && valneRen.gameHD.comUI.Command.getCmdWidth("NEWSUIRETURNCMD") > 0 && valneRen.gameHD.comUI.Command.getCmdHeight("NEWSUIRETURNCMD") > 0)
		{		
			if(valneRen.gameHD.comUI.CommandList.run("NEWSUIRETURN") == 0)
			{
				if(type) {
					if(PageMain.getStatus() == PageMain.STATUS_BATTLE && Fight.status == 3)
					{
						return 0;
					}
					
					if(PageMain.getStatus() == PageMain.STATUS_GGZJ){
						return 0;
					}
					else if (PageMain.getStatus() == PageMain.STATUS_WORLD
							|| PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP || PageMain.getStatus() == PageMain.STATUS_CHAT)
					{
						if(BaseExt.getCurPatForm() == 4 ||
							BaseExt.getCurPatForm() == 3)
						{
							return 0;
						}
						// On the remaining platforms chat is exited here and control falls through
						// to the common close path below.
						Chat.exitChat();
					}
					else if (PageMain.getStatus() == PageMain.STATUS_BATTLE
							&& Fight.status == 5)
					{
						Fight.status = 0;
						return -1;
					}
					
					if(PageMain.getStatus() == PageMain.STATUS_BATTLE
							&& Fight.status == 4)
					{
						return 0;
					}
					
					DestroyTest();
					valneRen.gameHD.UtilAPI.clearPointReleaseState();
					PageMain.CloseReturn();
					return -1;
				}
				
				return 0;
			}
			else
			{
				return -1;
			}
		}
		else
		{
			initNewSUIReturn();
			return -1;
		}
	}
	
	public static void DestroyTest()
	{
	}
	
	/**
	 * Uses the highlighted image 10540 only when the selected list is NEWSUIRETURN and its command
	 * 0 is selected; otherwise 10541.
	 */
	public static void drawNewSUIReturn()
	{
		boolean isSelect = false;
		String ListName = valneRen.gameHD.comUI.CommandList.getSelectCmdListName();
		if(ListName != null && ListName.equals("NEWSUIRETURN")){
			isSelect = valneRen.gameHD.comUI.CommandList.getSelectIdx() == 0;
		}
		BaseRes.drawPng(isSelect ? 10540 : 10541, NewSReturnBtnPos[0], NewSReturnBtnPos[1], 0);
	}
	
	/**
	 * The outer box extends 15 px past the panel on each side (w + 30). The content background
	 * starts below the title height of button style 9 and ends 40 px above the panel bottom.
	 */
	public static void drawComSecondUI(short ResNumber){
		UtilAPI.drawBox(24, UtilAPI.ComSecondUI_X - 15, UtilAPI.ComSecondUI_Y + UtilAPI.getButtonHeight(9) - 15, UtilAPI.ComSecondUI_W + 30, UtilAPI.ComSecondUI_H - UtilAPI.getButtonHeight(9) + 25);
		UtilAPI.drawButton(UtilAPI.ComSecondUI_X - 15, UtilAPI.ComSecondUI_Y + 5 - 15, 9, UtilAPI.ComSecondUI_W + 30, ResNumber, false);
		drawSecondComBak(UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y + UtilAPI.getButtonHeight(9), UtilAPI.ComSecondUI_W, UtilAPI.ComSecondUI_H - UtilAPI.getButtonHeight(9) - 40);
	}
	public static void drawComSecondUItitle(short ResNumber){
		UtilAPI.drawBox(24, UtilAPI.ComSecondUI_X - 15, UtilAPI.ComSecondUI_Y + UtilAPI.getButtonHeight(9) - 15, UtilAPI.ComSecondUI_W + 30, UtilAPI.ComSecondUI_H - UtilAPI.getButtonHeight(9) + 25);
		UtilAPI.drawButton(UtilAPI.ComSecondUI_X - 15, UtilAPI.ComSecondUI_Y + 5 - 15, 9, UtilAPI.ComSecondUI_W + 30, ResNumber, false);
	}
	
	public static void drawComSecondUIRow(short ResNumber)
	{
		UtilAPI.drawBox(24, UtilAPI.ComSecondUI_X - 15, UtilAPI.ComSecondUI_Y + UtilAPI.getButtonHeight(9) - 15, UtilAPI.ComSecondUI_W + 30, UtilAPI.ComSecondUI_H - UtilAPI.getButtonHeight(9) + 25);
		UtilAPI.drawButton(UtilAPI.ComSecondUI_X - 15, UtilAPI.ComSecondUI_Y + 5 - 15, 9, UtilAPI.ComSecondUI_W + 30, ResNumber, false);
		// The bottom reserve depends on btnAdjFlag: 2.5 button rows (OBH*5/2) on touch layouts, 2
		// rows otherwise, plus 5 px. E.g. with GAP_X = 10, OBH = 80, so 200 + 5 or 160 + 5 px.
		drawSecondComBak(UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y + UtilAPI.getButtonHeight(9), UtilAPI.ComSecondUI_W, UtilAPI.ComSecondUI_H - UtilAPI.getButtonHeight(9) - (btnAdjFlag ? OBH * 5 / 2: OBH * 2) - 5);
	}
	
	public static void drawComSecondUIRowTitle(short ResNumber)
	{
		UtilAPI.drawBox(24, UtilAPI.ComSecondUI_X - 15, UtilAPI.ComSecondUI_Y + UtilAPI.getButtonHeight(9) - 15, UtilAPI.ComSecondUI_W + 30, UtilAPI.ComSecondUI_H - UtilAPI.getButtonHeight(9) + 25);
		UtilAPI.drawButton(UtilAPI.ComSecondUI_X - 15, UtilAPI.ComSecondUI_Y + 5 - 15, 9, UtilAPI.ComSecondUI_W + 30, ResNumber, false);
	}
	
	/**
	 * Same framing as drawComSecondUI but for a caller-given rectangle, leaving 35 px at the
	 * bottom.
	 */
	public static void drawComThirdUI(short ResNumber, int x, int y , int w, int h){
		UtilAPI.drawBox(24, x - 15, y + UtilAPI.getButtonHeight(9) - 15, w + 30, h - UtilAPI.getButtonHeight(9) + 25);
		UtilAPI.drawButton(x - 15, y + 5 - 15, 9, w + 30, ResNumber, false);
		drawSecondComBak(x, y + UtilAPI.getButtonHeight(9), w, h - UtilAPI.getButtonHeight(9) - 35);
	}
	public static void drawComThirdUITitle(short ResNumber, int x, int y , int w, int h){
		UtilAPI.drawBox(24, x - 15, y + UtilAPI.getButtonHeight(9) - 15, w + 30, h - UtilAPI.getButtonHeight(9) + 25);
		UtilAPI.drawButton(x - 15, y + 5 - 15, 9, w + 30, ResNumber, false);
	}
	
	public static void drawComSecondUI(String ResName){
		UtilAPI.drawBox(24, UtilAPI.ComSecondUI_X - 15, UtilAPI.ComSecondUI_Y + UtilAPI.getButtonHeight(9) - 15, UtilAPI.ComSecondUI_W + 30, UtilAPI.ComSecondUI_H - UtilAPI.getButtonHeight(9) + 25);
		UtilAPI.drawButton(UtilAPI.ComSecondUI_X - 15, UtilAPI.ComSecondUI_Y + 5 - 15, 9, UtilAPI.ComSecondUI_W + 30, ResName, false);
		drawSecondComBak(UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y + UtilAPI.getButtonHeight(9), UtilAPI.ComSecondUI_W, UtilAPI.ComSecondUI_H - UtilAPI.getButtonHeight(9) - 35);
	}
	
	
	/**
	 * The current clip is saved and the image is clipped to the rectangle so an oversized
	 * background image cannot spill out. The clip is restored before the frame (style 23, 2 px
	 * taller) so the frame itself is not clipped.
	 */
	public static void drawSecondComBak(int x, int y, int w, int h){
		
		int[] clip = BasePaint.getClip();
		
		BasePaint.setClip(x, y, w, h);
		
		BaseRes.drawPng(7966, x + (w - BaseRes.getResWidth(7966, 0))/2, y + (h - BaseRes.getResHeight(7966, 0))/2, 0);
		
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		
		UtilAPI.drawBox(23, x, y, w, h + 2);
	}
	
	static void drawComUiAlphaRect()
	{
		// Translucent fill over the whole ComSecondUI rectangle.
		BasePaint.fillAlphaRect(0x1A2A02, 80, UtilAPI.ComSecondUI_X, UtilAPI.ComSecondUI_Y, UtilAPI.ComSecondUI_W, UtilAPI.ComSecondUI_H);
	}
	
	static boolean getisAlpha()
	{
		return isAlpha;
	}
	
	/**
	 * State of the single "illu" text dialog shared by the initIllu/runIllu/drawIllu and
	 * initNewIllu/runNewIllu/drawNewIllu sets; only one dialog can be open at a time. illu_maindix
	 * 1 runs the buttons in mode 3 and the text panel in mode 2, and 0 swaps the two modes.
	 */
	static String illuStr;
	static byte illu_maindix;
	static short illu_tip;
	static String illu_tipName;
	static final String illu_cmdName = "illu";
	/**
	 * 一按钮提示框绘制初始化
	 * @param str		描述
	 * @param tip		标题
	 * @param tipName	标题字符
	 * @param type		0->返回按钮 1->确定 + 返回
	 */
	public static void initIllu(String str, short tip, String tipName, int type){
		
		illuStr = str;
		illu_tip = tip;
		illu_tipName = tipName;
		
		int cbW = UtilAPI.getButtonWidth(40);
		int cbH = UtilAPI.getButtonHeight(40);
		
		InfoPanel.destroy(illu_cmdName);
		
   		// The text box sits inside the content area of NewSUIMainBakPos, 5 px in and 30 px
   		// narrower. Its scroll height is the wrapped text height plus one font line and 20 px
   		// padding, plus 10 more on platforms 2, 3 and 4.
   		short[] box = {(short)(NewSUIMainBakPos[0] + 5), (short)(NewSUIMainBakPos[4] + 5), (short)(NewSUIMainBakPos[2] - 30), (short)(NewSUIMainBakPos[5] - 10)};
   		int h = UtilAPI.getStringInRectHeight(illuStr, box[2] - 10) + FontH + 10 * 2;
   		
   		if(BaseExt.getCurPatForm() == 2){
   			h += 10;
   		}
   		else if(BaseExt.getCurPatForm() == (4) || BaseExt.getCurPatForm() == (3)){
   			h +=10;
   		}
		
   		InfoPanel.newInfoPanel(illu_cmdName, box);
   		InfoPanel.setSize(illu_cmdName, box[2] - 10, h + 10);
   		
   		
		// "illusure" exists only for type 1 and is placed at the left, and "illureturn" at the
		// right, both 15 px above the panel bottom. The return command is therefore always the
		// last in the group, and with type 0 it is also index 0.
		CommandList.destroy("illu", true);
		if(type == 1)
			Command.newCmd("illusure", 40, 2570, 2570, "", cbW);
		Command.newCmd("illureturn", 40, 2547, 2547, "", cbW);
		
		if(CommandList.newCmdGroup("illu") == 0)
		{
			if(type == 1)
				CommandList.addGroupCmd("illu", "illusure", NewSUIMainBakPos[0], NewSUIMainBakPos[1] + NewSUIMainBakPos[3] - 15 - cbH);
			
			CommandList.addGroupCmd("illu", "illureturn", NewSUIMainBakPos[0] + NewSUIMainBakPos[2] - cbW, NewSUIMainBakPos[1] + NewSUIMainBakPos[3] - 15 - cbH);
		}
		
		// The dialog opens with the buttons in the active mode.
		illu_maindix = 1;
	}
	
	/**
	 * Returns 0 when the dialog was left through "illureturn" or the title return button, 1 for
	 * "illusure", and -1 while it stays open. On 0 or 1 from the commands, the text and both
	 * widgets are destroyed, so initIllu must run again before reuse.
	 */
	public static int runIllu(){
		if(runNewSUIReturn() == 0)
			return 0;
		
		int infoRet = InfoPanel.run(illu_cmdName, illu_maindix == 0 ? 3 : 2);
		// Focus goes back to the buttons when the panel reports 2 or when index 3 of its position
		// info (the box height drawIllu uses) is at least index 7.
		if(infoRet == 2 || InfoPanel.getPosInfo(illu_cmdName)[3] >= InfoPanel.getPosInfo(illu_cmdName)[7]){
			illu_maindix = 1;
			if(infoRet == 2)BaseInput.clearState();
		}
		
		// Input code 1 while the first button is selected and the buttons are active hands the
		// active mode to the text panel for this frame.
		if(illu_maindix == 1 && CommandList.getSelectIdx(illu_cmdName) == 0 && BaseInput.isSingleKeyPressed(1)){
     		illu_maindix = 0;
     		BaseInput.clearState();
     		return -1;
		}
		
		// Input 262144 jumps the selection to the last command (the return button) and 131072 to
		// the first.
		if(BaseInput.isSingleKeyPressed(262144))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(illu_cmdName, CommandList.getCmdNum(illu_cmdName) - 1);
			BaseInput.clearState();
		}
		else if(BaseInput.isSingleKeyPressed(131072))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(illu_cmdName, 0);
			BaseInput.clearState();
		}
		
		String cmd = CommandList.run(illu_cmdName, illu_maindix == 1 ? 3 : 2);
		// A trailing "2" on the returned command name is what this code treats as an activation;
		// any other result leaves the dialog open.
		if(cmd.endsWith("2")){

			illuStr = null;
			CommandList.destroy(illu_cmdName, true);
			InfoPanel.destroy(illu_cmdName);
			
			if(cmd.startsWith("illureturn")){
				return 0;
			}
			else if(cmd.startsWith("illusure")){
				return 1;
			}
			
		}
		return -1;
	}
	
	/**
	 * A non-null tipName takes precedence over the numeric title resource.
	 */
	public static void drawIllu(){
		if(illu_tipName != null)
			drawNewSecondUI(illu_tipName);
		
		else
			drawNewSecondUI(illu_tip);
				
		CommandList.draw("illu", illu_maindix == 1 ? true : false, false);
		short[] posInfo = InfoPanel.getPosInfo(illu_cmdName);
		short bx = posInfo[0];
		short by = posInfo[1];
		short bw = posInfo[2];
		short bh = posInfo[3];
		short offY = posInfo[5];

		boolean paintY = InfoPanel.drawScroll(illu_cmdName, bx + bw, by + 5 , bh - 10);
		// When no scrollbar is drawn, the 20 px it would have taken is given back to the text
		// width.
		bw += paintY ? 0 : 20;
		
		BasePaint.setColor(0x5FD6D6);
		if(illuStr == null)
			illuStr = "" ;
		// Text is drawn offY px higher to follow the scroll position and clipped to the box so
		// scrolled-out lines are hidden.
		BasePaint.drawStringRect(illuStr, bx + 5, by + 5 - offY, bx + 5, by + 5, bw - 5, bh - 10);
	}
	
	/**
	 * Defaults for the login-style dialog; initNewIllu replaces them with the size of image 8505,
	 * centred on the screen.
	 */
	static int newLoginCommon_W =  360;
	static int newLoginCommon_H = 240;
	
	static int newLoginCommon_X = (BaseUtil.getScreenW() - newLoginCommon_W) / 2 ; 
	static int newLoginCommon_Y = (BaseUtil.getScreenH() - newLoginCommon_H) / 2 ;
																					   
	public static void initNewIllu(String str, int type){
		newLoginCommon_W =  BaseRes.getResWidth(8505, 0);
		newLoginCommon_H = BaseRes.getResHeight(8505, 0);
		
		newLoginCommon_X = (BaseUtil.getScreenW() - newLoginCommon_W) / 2 ; 
		newLoginCommon_Y = (BaseUtil.getScreenH() - newLoginCommon_H) / 2 ;	
		// Appending "" turns a null str into the text "null" by Java string concatenation.
		illuStr = str + "";
		short boxX = (short)newLoginCommon_X;
		short boxY = (short)newLoginCommon_Y;
		BOX_W = (short)newLoginCommon_W;
		// Overwrites the shared BOX_W and BOX_H that were set at class load.
		BOX_H = (short)newLoginCommon_H;
		InfoPanel.destroy(illu_cmdName);

		// The width leaves room for the close image 10352 plus 30 px. For type 1 the height also
		// gives up one button height of style 28 plus 15 px for the confirm button.
		short[] box = {(short)(boxX + 5), (short)(boxY + 5), (short)(BOX_W - 30 - BaseRes.getResWidth(10352, 0)), (short)(BOX_H - 10)};
		if(type == 1){
			box = new short[]{(short)(boxX + 5), (short)(boxY + 5), (short)(BOX_W - 30 - BaseRes.getResWidth(10352, 0)), (short)(BOX_H - UtilAPI.getButtonHeight(28) - 15)};
		}
   		int h = UtilAPI.getStringInRectHeight(illuStr, box[2]) + FontH;
   		InfoPanel.newInfoPanel(illu_cmdName, box);
   		InfoPanel.setSize(illu_cmdName, box[2],h);
   		
   		
		CommandList.destroy("illu", true);
		if(type == 1)
			Command.newCmd("illusure", 28, 10461, 10461, "", BW);
		Command.newCmd("illureturn", BaseRes.getResWidth(10352, 0), BaseRes.getResHeight(10352, 0));
		
		if(CommandList.newCmdGroup("illu") == 0)
		{
			if(type == 1)
				CommandList.addGroupCmd("illu", "illusure", (newLoginCommon_X  + (newLoginCommon_W - BaseRes.getResWidth(8549, 0))/2), boxY + BOX_H - 5 - LoginNew.Small_BH);
			
			// The return command sits on the dialog's top-right corner, the same spot where
			// drawNewIllu draws the close image.
			CommandList.addGroupCmd("illu", "illureturn", newLoginCommon_X + newLoginCommon_W - BaseRes.getResWidth(10352, 0), newLoginCommon_Y );
		}
		
		illu_maindix = 1;
	}
	
	/**
	 * Same loop and return values as runIllu, without the title return-button check.
	 */
	public static int runNewIllu(){
		
		int infoRet = InfoPanel.run(illu_cmdName, illu_maindix == 0 ? 3 : 2);
		if(infoRet == 2 || InfoPanel.getPosInfo(illu_cmdName)[3] >= InfoPanel.getPosInfo(illu_cmdName)[7]){
			illu_maindix = 1;
			if(infoRet == 2)BaseInput.clearState();
		}
		
		if(illu_maindix == 1 && CommandList.getSelectIdx(illu_cmdName) == 0 && BaseInput.isSingleKeyPressed(1)){
     		illu_maindix = 0;
     		BaseInput.clearState();
     		return -1;
		}
		
		if(BaseInput.isSingleKeyPressed(262144))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(illu_cmdName, CommandList.getCmdNum(illu_cmdName) - 1);
			BaseInput.clearState();
		}
		else if(BaseInput.isSingleKeyPressed(131072))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(illu_cmdName, 0);
			BaseInput.clearState();
		}
		
		String cmd = CommandList.run(illu_cmdName, illu_maindix == 1 ? 3 : 2);
		if(cmd.endsWith("2")){

			illuStr = null;
			CommandList.destroy(illu_cmdName, true);
			InfoPanel.destroy(illu_cmdName);
			
			if(cmd.startsWith("illureturn")){
				return 0;
			}
			else if(cmd.startsWith("illusure")){
				return 1;
			}
			
		}
		return -1;
	}
	
	public static void drawNewIllu(){
		//绘制背景
		BaseRes.drawPng(8505, newLoginCommon_X,  newLoginCommon_Y, 0);
		//绘制按钮
		int closeRun = runCloseButton();
		// runCloseButton as shown always returns -1, so image 10266 is the one drawn here.
		BaseRes.drawPng(closeRun >= 0 ? 10352 : 10266, newLoginCommon_X + newLoginCommon_W - BaseRes.getResWidth(10352, 0), newLoginCommon_Y, 0);						
		
		CommandList.draw("illu", illu_maindix == 1 ? true : false, false);
		short[] posInfo = InfoPanel.getPosInfo("illu");
		short bx = posInfo[0];
		short by = posInfo[1];
		short bw = posInfo[2];
		short bh = posInfo[3];
		short offY = posInfo[5];

		
		boolean paintY = InfoPanel.drawScroll("illu", bx + bw, by + 5 , bh - 10);
		bw += paintY ? 0 : 20;
		
		BasePaint.setColor(0x5FD6D6);
		BasePaint.drawStringRect(illuStr, bx + 5, by + 5 - offY, bx + 5, by + 5, bw - 10, bh - 10);
	}
	
	
	/**
	 * Parallel arrays from initComPop: command name, label and image for each popup entry, in list
	 * order.
	 */
	static String[] cmdNmPop;
	static String[] cmdStrPop;
	static short[] cmdResPop;
	
	/**
	 * True on touch layouts (platforms 1, 2 and 7, set by setBtnFlag), where the row and popup
	 * spacings are larger.
	 */
	static boolean btnAdjFlag = false;
	static int btnPopSpace = 0;
	static int btnComSpace = 0;
	
	/**
	 * @param cmdRes    按钮图
	 * @param cmdNames  按钮命令名
	 * @param cmdStrs   按钮文字
	 * @param statusR   
	 */
	public static void initComPop(short[] cmdRes, String[] cmdNames, String[] cmdStrs, int statusR ){
		// Builds a vertical list centred on the screen. Each entry gets button style 48 and a row
		// of button height plus 10 px, so with n entries the list is n times that tall. All three
		// arrays must have at least cmdNames.length entries.
		String cmdList = "statecompop";
		cmdNmPop = cmdNames;
		cmdStrPop = cmdStrs;
		cmdResPop = cmdRes;

		int btnW = 0;
		int btnH = 48;
		btnW = getBtnFlag() ?  UtilAPI.getButtonHeight(btnH) + 10 : 10; 
		int listHeight = cmdNmPop.length * (UtilAPI.getButtonHeight(btnH) + 10);
		int listW = UtilAPI.getButtonWidth(btnH);
		
		
		CommandList.destroy(cmdList, true);
		
		// Commands of the same names are destroyed before recreation so a repeated call does not
		// keep old commands.
		for(int i=0; i<cmdNmPop.length; i++){
			Command.destroy(cmdNmPop[i]);
		}
		
		for(int i=0; i<cmdNmPop.length; i++){
			Command.newCmd(cmdNmPop[i], btnH, cmdResPop[i], cmdResPop[i], cmdStrPop[i], listW);
		}
		
		if(CommandList.newCmdList(cmdList, ( SCREEN_W - listW )/2 , ( SCREEN_H - listHeight )/2  , listW, listHeight) == 0){
			for(int i=0 ; i<cmdNmPop.length; i++){
				CommandList.addCmd(cmdList, cmdNmPop[i]);
			}
		}
	}
	
	/**
	 * 运行键盘的选择，返回功能菜单的选择列表 byte ，字符串
	 * @return
	 */
	public static int runComPop(){
		
		// The selection index is read after run so it belongs to this frame's activation.
		String cmdName = CommandList.run("statecompop", 3);
		byte tempIndx = CommandList.getSelectIdx("statecompop");
		
		if(BaseInput.isSingleKeyPressed(262144))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx("statecompop", CommandList.getCmdNum("statecompop") - 1);
			BaseInput.clearState();
		}
		
		// The last entry maps to 0 and every other entry to its index + 1; -1 means nothing was
		// activated. E.g. with three entries, index 1 returns 2 and index 2 returns 0.
		if(cmdName.endsWith("2")){
			if(tempIndx == (CommandList.getCmdNum("statecompop") - 1)){
				return 0;
			}
			return tempIndx + 1;
			
		}
		return -1 ;
	}
	/*
	 * 运行移动平台的触摸 ，确定的操作
	 */
	public static String runStrComPop(){
		
		// Returns the full activated command name, including its trailing "2", or an empty string
		// while nothing is activated.
		String cmdName = CommandList.run("statecompop", 3);
		
		if(BaseInput.isSingleKeyPressed(262144))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx("statecompop", CommandList.getCmdNum("statecompop") - 1);
			BaseInput.clearState();
		}
		
		if(cmdName.endsWith("2")){
			return cmdName;
		}
		return "" ;
	}
	/**
	 * 绘制组件方法
	 */
	public static void drawComPop(){
		int addW = 10;
		int addH = 10;
		int addX = 20;
		int addY = 20;
		if(getBtnFlag()){
			addW = 10;
			addH = 10;
			addX = 20;
			addY = 20;
		}
		
		
		// The frame is drawn 10 px above and left of the list and 20 px larger, around its
		// position info.
		UtilAPI.drawBox(4, CommandList.getPosInfo("statecompop")[0] - addW, CommandList.getPosInfo("statecompop")[1] - addH, CommandList.getPosInfo("statecompop")[2] + addX, CommandList.getPosInfo("statecompop")[3] + addY);
		CommandList.draw("statecompop", true, false);
	}
	
	public static int getComPopSel(){
		int sel = 0;
		sel = CommandList.getSelectIdx("statecompop"); 
		return sel;
	}
	/**
	 * 销毁组件方法
	 */
	public static void destroyComPop(){
		CommandList.destroy("statecompop", true);
	}
	
	
	
	/*
	 * 画弹出框	 */
	static void drawPopBox(int btnNum){
		// Height is (btnNum + 1) popup spacings, e.g. 3 buttons give 4 spacings; width is twice
		// the width of button style 7.
		int boxH = (btnNum-1 + 2) * btnPopSpace;
	 	int boxW = 2*UtilAPI.getButtonWidth(7);
		UtilAPI.drawBox(1, (SCREEN_W - boxW)/2, (SCREEN_H - boxH)/2, boxW, boxH);	
	}
	
	/**
	 * Must run before getBtnFlag, btnPopSpace or btnComSpace are relied on. On other platforms the
	 * popup spacing is halved and btnComSpace keeps its previous value.
	 */
	public static void setBtnFlag(){
		if(BaseExt.getCurPatForm() == 1||
				BaseExt.getCurPatForm() == 2||
				BaseExt.getCurPatForm() == 7){
			btnAdjFlag = true;
			btnPopSpace = UtilAPI.getButtonHeight(7);
			btnComSpace = UtilAPI.getButtonHeight(1);
		}else{
			btnPopSpace = UtilAPI.getButtonHeight(7)/2;
			btnAdjFlag = false;
		}
	}
	/**
	 * 标记平台为触摸屏为 true  返回 false 为键盘
	 * @return
	 */
	public static boolean  getBtnFlag(){
		return btnAdjFlag;
	}
	
	//封殖器捕获状态
	static int capture_status = 0x00;
	static final int fief_capture 		= 0x01;
	static final int fief_new_capture 	= 0x02;
	public static void clearCaptureAllStatus()
	{
		capture_status = 0x00;
	}
	
	public static void fiefCaptured()
	{
		capture_status |= fief_capture;
	}
	
	public static void clearFiefCapture()
	{
		capture_status &= ~fief_capture;
	}
	
	public static boolean isFiefCapture()
	{
		return (capture_status & fief_capture) == fief_capture;
	}

	//////////////////////////////////////////////////////////////////////
	//画面渲染则直接作用于screen上的图层
	//画面渲染则先渲染到背景图，然后再画到screen上的图层
	//////////////////////////////////////////////////////////////////////
	static byte isDrawBufImage = 0;
	
	static void setIsDrawBufImage(byte value)
	{
		isDrawBufImage = value;
	}
	
	static byte getIsDrawBufImage()
	{
		return isDrawBufImage;
	}
	
	
	/**
	 * Exposed through setIsCapturing/getIsCapturing; it is a separate flag from the isCapturing
	 * field below.
	 */
	static boolean isRepain = true;
	public static void setIsCapturing(boolean value){
		isRepain = value;
	}
	
	public static boolean getIsCapturing(){
		return isRepain;
	}
	
	static final String bakBufImage = "UI_bakBufImage";
	static boolean isCapturing = false;
	static boolean isCaptureBak = false;
	static boolean isTempCapturing = false;
	static boolean isTempCaptureBak = false;
	//Back image
	/**
	 * @param isClean 清除背景
	 */
	public static void initBakBufImage(boolean isClean)
	{
		if(getIsDrawBufImage() == 1)return;

		BasePaint.createImage(bakBufImage, SCREEN_W, SCREEN_H, false);
		
		if(isClean == false) return;
		
		BasePaint.setCurGraphics(bakBufImage);
		BasePaint.setColor(0xFFFFFF);
		BasePaint.fillRect(0, 0, SCREEN_W, SCREEN_H);
		BasePaint.resetCurGraphics();
		isCapturing = true;
		isCaptureBak = true;
	}
	
	/**
	 * Redirects drawing into the back image; endBakBufImage or drawBakBufImage must follow to
	 * restore the screen graphics.
	 */
	public static void captureBakBufImage()
	{
		if(getIsDrawBufImage() == 1)return;
		
		if(isCapturing == false) return;
		
		BasePaint.setCurGraphics(bakBufImage);
		
		isCaptureBak = false;
	}
	
	/**
	 * Ends the capture and records status bits in capture_status instead of drawing the image.
	 */
	public static void endBakBufImage(int status)
	{
		if(getIsDrawBufImage() == 1)return;
		
		if(isCapturing == false) return;
		
		BasePaint.resetCurGraphics();
		
		capture_status |= status;
		
		isCapturing = false;
	}
	/**
	 * Ends the capture and draws the captured image to the screen at once.
	 */
	public static void endBakBufImage()
	{
		if(getIsDrawBufImage() == 1)return;
		
		if(isCapturing == false) return;
		
		BasePaint.resetCurGraphics();
		drawBakBufImage();

		
		isCapturing = false;
	}
	/**
	 * 画上背景
	 */
	public static void drawBakBufImage()
	{
		if(getIsDrawBufImage() == 1)return;
		
		// If a capture was started and not yet ended, drawing is first switched back to the screen
		// so the image is not drawn onto itself.
		if(isCapturing && !isCaptureBak)
		{
			isCapturing = false;
			BasePaint.resetCurGraphics();
		}
		BasePaint.drawImage(bakBufImage, 0, 0, 0, 0);
	}
	
	public static void destroyBakBufImage()
	{
		if(getIsDrawBufImage() == 1)return;
		
		isCapturing = false;
		BasePaint.clearImage(bakBufImage);
	}
	
	public static void fillAlphaRect(int color, int lv, int x, int y, int w, int h)
	{
	}
	public static String commonBakImage  = "";

	/**
	 * Client type checks come first, then exact screen sizes, then size ranges, then a fallback.
	 * E.g. 854x480 matches the exact 480-high case and gets combak_800.png; 400x300 falls to the
	 * 240..320-high range with width at most 480 and gets combak_480.png.
	 */
	public static void setSelectBakImage()
	{
		if(GameDef.getClientType().equals("1109"))
		{
			commonBakImage = "combak_320.png";
		}
		else if(GameDef.getClientType().equals("1001"))
		{
			commonBakImage = "combak_240.png";
		}
		else if(GameDef.getClientType().equals("1002")){
			commonBakImage = "combak_640.png";
		} 
		else if ((( BaseUtil.getScreenH() == 320 )&&( BaseUtil.getScreenW() == 480 )))
		{
			commonBakImage = "combak_480.png";
		}
		else if ((( BaseUtil.getScreenH() == 360 )&&( BaseUtil.getScreenW() == 640 )))
		{
			commonBakImage = "combak_640.png";
		}
		else if ((( BaseUtil.getScreenH() == 320 )&&( BaseUtil.getScreenW() == 240 )))
		{
			commonBakImage = "combak_240.png";
		}
		else if ((( BaseUtil.getScreenH() == 240 )&&( BaseUtil.getScreenW() == 320 )))
		{
			commonBakImage = "combak_320.png";
		}
		else if ((( BaseUtil.getScreenH() == 480 )&&(( BaseUtil.getScreenW() == 800 )||(BaseUtil.getScreenW() == 854))))
		{
			commonBakImage = "combak_800.png";
		}
		else if ((( BaseUtil.getScreenH() == 600 )&&( BaseUtil.getScreenW() == 800 )))
		{
			commonBakImage = "combak_800.png";
		}
		else if ((( BaseUtil.getScreenH() == 768 )&&( BaseUtil.getScreenW() == 1024 )))
		{
			commonBakImage = "combak_800.png";
		}
		else if ( BaseUtil.getScreenH() <= 320 && BaseUtil.getScreenW() <= 240){
				commonBakImage = "combak_240.png";
		}
		else if(( BaseUtil.getScreenH() >= 240 && BaseUtil.getScreenH() <= 320 )&&( BaseUtil.getScreenW() <= 480 )){
			commonBakImage = "combak_480.png";
	    }
		else if(( BaseUtil.getScreenH() >= 320 && BaseUtil.getScreenH() <= 360 )&&( BaseUtil.getScreenW() <= 640 )){
			commonBakImage = "combak_640.png";
	    }
		else if(( BaseUtil.getScreenH() >= 360 && BaseUtil.getScreenH() <= 480 )&&(( BaseUtil.getScreenW() <= 800 )||(BaseUtil.getScreenW() <= 854 ))){
			commonBakImage = "combak_800.png";
	    }
		else if(( BaseUtil.getScreenH() >= 480 && BaseUtil.getScreenH() <= 600 )&&(( BaseUtil.getScreenW() <= 800 )||(BaseUtil.getScreenW() <= 854 ))){
			commonBakImage = "combak_800.png";
	    }
		else if(( BaseUtil.getScreenH() >= 600 )){
			commonBakImage = "combak_800.png";
	    }
		else{
			commonBakImage = "combak_800.png";
		}
		BasePaint.newImage(commonBakImage);
	}
	
	public static void drawComBak()
	{
		// Only buffered mode 1 draws here; the image is centred on the screen.
		if(getIsDrawBufImage() == 1)
		{
			int w = BasePaint.getImageWidth(commonBakImage);
			int h = BasePaint.getImageHeight(commonBakImage);
			BasePaint.drawImage(commonBakImage, (SCREEN_W - w) / 2, (BaseUtil.getScreenH() - h) / 2, 0, 0);
		}
	}
	
	/**
	 * Redraws the first-level menu of whichever page PageMain is on; pages not listed draw
	 * nothing.
	 */
	public static void drawFirstLevelUI(){
		if(getIsDrawBufImage() == 1)return;
		
    	if(PageMain.getStatus() == PageMain.STATUS_ARMY_ACTION){
    		ArmyActionManage.drawMainMenu();
    	} else if(PageMain.getStatus() == PageMain.STATUS_MESSAGE){
    		MessageManage.drawMainMenu();
    	} else if(PageMain.getStatus() == PageMain.STATUS_ROLE){
    		RoleManager.drawMainMenu();
    	} else if(PageMain.getStatus() == PageMain.STATUS_CITY){
    		CityManager.drawMainMenu();
    	} else if(PageMain.getStatus() == PageMain.STATUS_COUNTRY){
    		CountryManager.drawMainMenu();
    	} else if(PageMain.getStatus() == PageMain.STATUS_FRIEND){
    		FriendManage.drawMainMenu();
    	} else if(PageMain.getStatus() == PageMain.STATUS_MALL){
    		Mall.drawMainMenu();
    	} else if(PageMain.getStatus() == PageMain.STATUS_MARKET){
    		Market.drawMainMenu();
    	} else if(PageMain.getStatus() == PageMain.STATUS_TASK){
    		TaskManage.drawMainMenu();
    	}else if(PageMain.getStatus() == PageMain.STATUS_FIEF){
    		FiefManager.drawMainMenu();
    	}
	}
	
	
	static int[] HorizonScrollPos = new int[8];
	/**
	 * 横向滚动
	 * 
	 * @param cmdListName   命令集名称
	 * @param cmdName       cmdName 命令
	 * @param RelPos        cmdPos
	 */
	public static int runHorizonScroll(String cmdListName, String[] cmdName, int[] RelPos){
		int FirstPos = 0;
		int LastPos = 0;
		
		HorizonScrollPos = RelPos;
		
		// 8: 拖动, 1: 松开
		if(BaseInput.isPointerAction(8, HorizonScrollPos[0], HorizonScrollPos[1], HorizonScrollPos[2], HorizonScrollPos[3])){
			int x = BaseInput.getPointX();
			BaseInput.getPointY();
			
			// The first drag frame only records the pointer so the next frame has a delta.
			if(tempPointX == -1){
				tempPointX = x;
				return -1;
			}
			
			int tt = tempPointX - x;
			
			// Dragging right (tt < 0) while the first command is already at or past the left edge
			// snaps the offset back to 0.
			if(HorizonScrollPos[0] <= CommandList.getGroupCmdPosX(cmdListName, cmdName[0]) && tt < 0){
				HorizonScrollPos[4] = 0;
				HorizonScroll(FirstPos, LastPos, cmdListName, cmdName);
				return -1;
			}else if(HorizonScrollPos[5] <= BaseMath.abs(HorizonScrollPos[4]) + HorizonScrollPos[2] - HorizonScrollPos[6] / 2 && tt > 0){
				return -1;
			}
			
			// Offsets are moved by the pointer delta and then checked again, so a drag cannot
			// leave the first item right of the area start.
			HorizonScrollPos[4] -= tt;
			HorizonScroll(FirstPos, LastPos, cmdListName, cmdName);
			
			if(HorizonScrollPos[0] <= CommandList.getGroupCmdPosX(cmdListName, cmdName[0]) && tt < 0){
				HorizonScrollPos[4] = 0;
				HorizonScroll(FirstPos, LastPos, cmdListName, cmdName);
			}else if(HorizonScrollPos[5] <= BaseMath.abs(HorizonScrollPos[4]) + HorizonScrollPos[2] && tt > 0){
				return -1;
			}
			
			tempPointX = x;
		}else if(BaseInput.isPointerAction(1, HorizonScrollPos[0], HorizonScrollPos[1], HorizonScrollPos[2], HorizonScrollPos[3])){
			tempPointX = -1;
			return 1;
		}
		return -1;
	}
	
	static void HorizonScroll(int first, int last, String cmdListName, String[] cmdName){
		int p = 0;
		int cmdX;
		int cmdY;
		
		// Item p sits at area x + p * (item width + 6) + offset; items outside the visible span
		// get x = -1. E.g. area x 20, item width 60, offset -30, p = 2 gives 20 + 132 - 30 = 122,
		// placed at 132 after the 10 px shift applied to any x above 6.
		for(p = 0; p < HorizonScrollPos[7]; p ++){
			cmdX = HorizonScrollPos[0] + p * (HorizonScrollPos[6] + 6) + HorizonScrollPos[4];
			cmdY = HorizonScrollPos[1];
			
			if(cmdX > HorizonScrollPos[0] + HorizonScrollPos[2] - HorizonScrollPos[6] || cmdX < HorizonScrollPos[0]){
				cmdX = -1;
			}
			CommandList.setGroupCmdPos(cmdListName, cmdName[p], cmdX + (cmdX > 6 ? 10 : 0), cmdY);
		}
	}
	/**
	 * Classifies the screen against 640x480. E.g. 800x480 is 大屏, 800x400 is 中宽屏, 600x500 is 中高屏
	 * and 640x400 is 小屏, because the first test accepts width 640.
	 */
	public static void setClientUiLimite(){
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		
		int curScreenW = 100 * SCREEN_W/100;
		int curScreenH = 100 * SCREEN_H/100;
		// 宽高都不足
		if(curScreenW <= 640 && curScreenH < 480){
			CLIENT_UI_LIMITE = CLIENT_UI_LIMITE_小屏;
		}
		// 宽高都足够
		else if(curScreenW >= 640 && curScreenH >= 480){
			CLIENT_UI_LIMITE = CLIENT_UI_LIMITE_大屏;
		}
		// 高度不足
		else if(curScreenW > 640 && curScreenH < 480){
			CLIENT_UI_LIMITE = CLIENT_UI_LIMITE_中宽屏;
		}
		// 宽度不足
		else if(curScreenW < 640 && curScreenH >= 480){
			CLIENT_UI_LIMITE = CLIENT_UI_LIMITE_中高屏;
		}
		else{
			CLIENT_UI_LIMITE = CLIENT_UI_LIMITE_小屏;
		}
	}
	
	public static byte getClientUiLimite(){
		return CLIENT_UI_LIMITE;
	}
	
	public static int getLimiteW(){
		return limiteW;
	}
	
	public static int getLimiteH(){
		return limiteH;
	}
	
	//计算需要的 框的高度 和宽度，尺寸大小包括边框
	public static short[] setMainBak(){
	
		// 正常UI 三种屏幕自适应的需要
			int realHeight = SCREEN_H ;
			int realWidth = SCREEN_W - 20;
			if(realWidth < 240){
				realWidth = 240;
			}
			if(getClientUiLimite() == CLIENT_UI_LIMITE_小屏){
				realWidth = SCREEN_W;
			}else if(getClientUiLimite() == CLIENT_UI_LIMITE_中高屏){	
				if(SCREEN_W > UIHandler.limiteW){
					realWidth = UIHandler.limiteW;
				}else{
					realWidth = SCREEN_W;
				}
				realHeight = UIHandler.limiteH;
			}else if(getClientUiLimite() == CLIENT_UI_LIMITE_中宽屏){		
				realWidth = UIHandler.limiteW;
				
				if(SCREEN_H > UIHandler.limiteH){
					realHeight = UIHandler.limiteH;
				}else{
					realHeight = SCREEN_H;
				}
			}else if(getClientUiLimite() == CLIENT_UI_LIMITE_大屏){
				realWidth = UIHandler.limiteW;
				realHeight = UIHandler.limiteH;
			}
			return new short[]{(short) realWidth, (short) realHeight};
	}
	
	public static short[] NewUIMainBak()
	{
		// 平台3、4每次重新计算
		if(NewUIMainBakPos != null && BaseExt.getCurPatForm() != 3 && BaseExt.getCurPatForm() != 4)return NewUIMainBakPos;
		
		short[] PagePos = setMainBak();
		// The panel is 60 px wider than setMainBak's width and centred. E.g. 800x600 gives {640,
		// 480} + 60, so NewUIMainBakPos = {50, 60, 700, 480}.
		PagePos[0] += 60;
		
		NewUIMainBakPos = new short[]{(short)((SCREEN_W - PagePos[0])/ 2), (short)((SCREEN_H - PagePos[1])/ 2), PagePos[0], PagePos[1]};
		
		
		
		TitleH = valneRen.gameHD.UtilAPI.getTitleBH(0);
		MainBak_DrawSY_None = TitleH + 15;
		MainBak_DrawSY_OneWord = TitleH + 20 + BasePaint.getFontHeight();
		MainBak_DrawSY_OneBtn = TitleH + 6 + UtilAPI.getButtonHeight(40);
		LableH = UtilAPI.getButtonHeight(43);
		SUITitleByte = 9;
		SUITWidth = UtilAPI.getButtonWidth(SUITitleByte);
		SUITHeight = UtilAPI.getButtonHeight(SUITitleByte);
		
		// NewSUIMainBakPos is {x, top below title, width 420, height to the main panel bottom,
		// content y, content height}. The content ends 25 px plus one style-40 button above the
		// bottom, and NewBtnY puts that button row there.
		NewSUIMainBakPos = new short[6];
		
		NewSUIMainBakPos[2] = (short)420;
		NewSUIMainBakPos[0] = (short)((SCREEN_W - NewSUIMainBakPos[2]) / 2);
		NewSUIMainBakPos[1] = (short)(NewUIMainBakPos[1] + TitleH);
		NewSUIMainBakPos[3] = (short)(NewUIMainBakPos[1] + NewUIMainBakPos[3] - NewSUIMainBakPos[1]);
		NewSUIMainBakPos[4] = (short)(NewSUIMainBakPos[1] + SUITHeight + 15);
		NewSUIMainBakPos[5] = (short)(NewSUIMainBakPos[1] + NewSUIMainBakPos[3] - NewSUIMainBakPos[4] - (15 + 10 + UtilAPI.getButtonHeight(40)));
		
		// The return button is placed at the top-right, 20 px past the sub-panel's right edge,
		// matching the 20 px side extension of the box drawn in drawNewSecondUI.
		NewSReturnBtnPos = new int[]{NewSUIMainBakPos[0] +NewSUIMainBakPos[2]+ 20 - BaseRes.getResWidth(10540, 0), NewSUIMainBakPos[1] + 1, BaseRes.getResWidth(10540, 0), BaseRes.getResHeight(10540, 0)};
		NewBtnY = NewSUIMainBakPos[1] + NewSUIMainBakPos[3] - 15 - UtilAPI.getButtonHeight(40);
		
		return NewUIMainBakPos;
	}
	
	
	
	
	
	public static void drawDownLine()
	{	
		UtilAPI.drawButton(UtilAPI.ComSecondUI_X + 2, UtilAPI.ComSecondUI_Y + UtilAPI.ComSecondUI_H - 2 - BH - BH / 2, 10, UtilAPI.ComSecondUI_W - 4, "", false);
	}
	
	public static void initCloseButton()
	{
		valneRen.gameHD.UtilAPI.destroyCloseButton();
	}
	
	public static void resetCloseButton(int x, int y)
	{
		valneRen.gameHD.UtilAPI.destroyCloseButton();
	}
	
	public static int runCloseButton()
	{
		return -1;
	}
	
	public static void drawCloseButton()
	{
	}
	
	/**
	 * Timestamps the request, clears the response time and remembers the code in ReqByte, then
	 * sends the code as a single byte. A second request before the reply changes which branch
	 * handles that reply.
	 */
	public static void reqDrenationInfo(byte isDrenation){
		reqRuleTime_pre = BaseUtil.getCurTime();
		respRuleTime_pre = 0;
		ReqByte = isDrenation;
		
		String dosName = "reqUseItem";
		BaseIO.openDos(dosName);
		BaseIO.writeByte(dosName, isDrenation);
		
		byte[] data = BaseIO.dos2DataArray(dosName);
		BaseIO.closeDos(dosName);
		PacketBuffer.addSendPacket(PacketType.REQ_DRENATION_INFO, data);	
	}
	
	public static long reqRuleTime_pre = 0;
	public static long respRuleTime_pre = 0;
	public static String[] DrenationInfo;
	public static byte ReqByte;
	
	/**
	 * The first byte is a status; only 0 carries a string. The string is stored under the code
	 * from the last request (DrenationInfo is created with 100 slots, enough for codes up to 38),
	 * then either the illu dialog is opened with that code's title or another manager's status is
	 * switched. Codes with no branch, such as AttCityAward, are only stored.
	 */
	public static void resultReqDrenationInfo(String dosName){
		
		respRuleTime_pre = BaseUtil.getCurTime();		
		UtilAPI.setIsTip(false);
		byte success = BaseIO.readByte(dosName);
		
		if(DrenationInfo == null){
    		DrenationInfo = new String[100];
    	}
		
		if(success == 0){
			String str = BaseIO.readUTF(dosName);
			DrenationInfo[ReqByte] = str;
			if(ReqByte == improveMoney){
				initIllu(DrenationInfo[improveMoney], (short)3674, null, 0);
				RoleManager.prostatus = 104;
			}
			else if(ReqByte == improveFood){
				initIllu(DrenationInfo[improveFood], (short)3675, null , 0);
				RoleManager.prostatus = 104;
			}
			else if(ReqByte == ProinterInfo ){
				FiefManager.status = 10;
				initIllu(DrenationInfo[ProinterInfo], (short)8856, null , 0);
			}
			else if(ReqByte == BattleDrenation){
				Expedition.status = 16;
				initIllu(DrenationInfo[BattleDrenation], (short)8322, null, 0);
			}
			else if(ReqByte == OfficeDrenation){
				// The office description goes back to the screen that asked for it, chosen by
				// CountryManager.getOfficeDenation(); values other than 1 to 4 return to the
				// country person view.
				if(CountryManager.getOfficeDenation() == 1){
					valneRen.gameHD.UtilAPI.setIsTip(false);
					valneRen.gameHD.RoleManager.statusInfo = 3;
					initIllu(DrenationInfo[OfficeDrenation], (short)8299, null, 0);
				}else if(CountryManager.getOfficeDenation() == 2){
					FiefNewScene.UI_status = 17;
					FiefNewScene.status = 1;
					initIllu(DrenationInfo[OfficeDrenation], (short)8299, null, 0);
				}else if(CountryManager.getOfficeDenation() == 3){
					World.status = 4;
					World.initPopMenu(26);
					initIllu(DrenationInfo[OfficeDrenation], (short)8299, null, 0);
				}else if(CountryManager.getOfficeDenation() == 4){
					CountryManager.memberStatus = 14;
					initIllu(DrenationInfo[OfficeDrenation], (short)8299, null, 0);
				}else{
					CountryManager.status = 2;
					CountryManager.personStatus = 19;
					initIllu(DrenationInfo[OfficeDrenation], (short)8299, null, 0);
				}
				
			}
			else if(ReqByte == TeacherDrenation){
				FriendManage.status = 4;
				FriendManage.initShiMen(20);
			}
			else if(ReqByte == BrotherDrenation){
				FriendManage.status = 6;
				FriendManage.initBrother(13);
			}
			else if(ReqByte == StrangerDrenation){
				FriendManage.status = 2;
				FriendManage.initRelation(8);
			}else if(ReqByte == FBILLU){
				// While the expedition page is waiting for fresh copy text, the text is handed to
				// Expedition instead of opening the dialog.
				if(Expedition.isFBStrUpdate && PageMain.getStatus() != PageMain.STATUS_GAMECOPYER){
					Expedition.isFBStrUpdate = false;
					Expedition.FBDrenation = DrenationInfo[FBILLU];
					Expedition.initPointTABhurdle();
				}else{
					GameCopyer.IsShowCOPYERDRENATION = true;
					initIllu(DrenationInfo[FBILLU], (short)8287, null , 0);
				}
			}else if(ReqByte == FBGOURPILLU){     //点击某副本时的提示
				GameCopyer.IsShowGROUPDRENATION = true;
				initIllu(DrenationInfo[FBGOURPILLU], (short)8287, null, 0);
			}else if(ReqByte == VSINFO){
				ArenaManage.status = 3;
				initIllu(DrenationInfo[VSINFO], (short)8313, null, 0);
				valneRen.gameHD.UtilAPI.setIsTip(false);
			}
			else if(ReqByte == VSShopInfo){
				ArenaManage.status = 10;
				initIllu(DrenationInfo[VSShopInfo], (short)8313, null, 0);
				valneRen.gameHD.UtilAPI.setIsTip(false);
			}else if(ReqByte == VSTopInfo){
				ArenaManage.status = 13;
				
				initIllu(DrenationInfo[VSTopInfo], (short)8313, null, 0);
				valneRen.gameHD.UtilAPI.setIsTip(false);
			}else if(ReqByte == EmployInfo){//雇佣更多仆从引导说明
				FiefManager.employstatus = FiefManager.employstatus_intro;
				initIllu(DrenationInfo[EmployInfo], (short)10623, null, 0);
			}else if(ReqByte == BLACKNAME_RULE){
				FriendManage.status = 2;
				FriendManage.initRelation(9);
			}
		}
		else{
			// Any non-zero status shows a generic failure tip and stores nothing.
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(703, "di_提示请求失败", null));
		}
	}
	
}
