/*
 * Drives the screen where a country official browses their country's famous generals and asks to
 * visit one, built from static panels that share one selection. The public init, run, draw,
 * destroy, getCmdMaxNum and visitResult calls pass straight to FamosGeneralManager_Mobile. The
 * private groups follow an init, run, paint, destroy pattern: CM lists one page of generals under
 * a page control, PF shows the chosen general's portrait and basic info, ATB shows eight stats and
 * the visit button, CL holds the equipment tab, and HELP opens the rules text. Each panel reads
 * the same parallel CpGeneral arrays through the getGeneral accessors at the end, indexed by
 * CM_CMD_SELECTED_INDEX. The input handlers skip their work while a tip is open.
 */
package valneRen.gameHD;

import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.Equip;
import valneRen.data.General;
import valneRen.data.SentenceExtraction;
import valneRen.game.CountryManager;
import valneRen.game.GeneralManage;
import valneRen.game.UIHandler;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.LablePanel;
import valneRen.gameHD.comUI.RollField;
import valneRen.gameHD.cpData.CpGeneral;

public class FamosGeneralManager {
	final static boolean IS_MOBILE_MODE = true;
	// 举贤
	private static final String THIS_CLASS_NAME = "FAMOS_GENERAL_MANAGER";
	private static final int GM_BG_RES_ID = 8877;	// 背景图片

	// 帮助
	private static boolean isInHelp;
	private static int helpIconPosX;					// 帮助图标的坐标
	private static int helpIconPosY;
	/**
	 * Reset to 0 at the start of each HELP_Run and then set to the list's select state while the
	 * help list holds the selection, so it only reflects the current frame.
	 */
	private static int helpIconState;
	private static final String HELP_COMMAND_LIST_NAME = THIS_CLASS_NAME+"_HELP";

	private static boolean isExistVisit;
	// 列表默认返回结果标记
	public static final short LIST_SUCCESS                = 0;	// 操作成功
	public static final short LIST_ROLE_NUM_MAX           = -1;	// 武将数量已达上限
	public static final short LIST_DAY_ALREADY_VISIT      = -2;	// 今日已经拜访
	public static final short LIST_NO_COUNTRY_DUTY        = -3;	// 没有官职无法拜访名将
	public static final short LIST_NO_FAMOUS_ROLE         = -4;	// 没有可拜访的名将
	public static final short LIST_NO_NPC_COUNTRY         = -5;	// 没有其他国

	public static final short LIST_FUNC_NOT_OPEN          = -12;	// 功能未开放
	public static final short LIST_FAIL                   = -99;	// 拜访失败

	// 拜访默认返回结果
	public static final short VISIT_SUCCESS_GET           =  1;	// 拜访收获的名将数量
	public static final short VISIT_SUCCESS_NOT_GET       =  0;	// 拜访成功但没有收获名将

	public static final short VISIT_ROLE_NUM_MAX          = -1;	// 武将数量已达上限
	public static final short VISIT_DAY_ALREADY_VISIT     = -2;	// 今日已经拜访
	public static final short VISIT_NO_COUNTRY_DUTY       = -3;	// 没有官职无法拜访名将
	public static final short VISIT_NO_FAMOUS_ROLE        = -4;	// 没有可拜访的名将
	public static final short VISIT_NO_NPC_COUNTRY        = -5;	// 没有其他国

	public static final short VISIT_FAMOUS_HASBEEN_CAPTURE = -6;  // 因为被拜访导致名将被俘虏
	public static final short VISIT_FAMOUS_HASBEEN_GET     = -7;  // 因为被他人拜访而名将被收覆
	public static final short VISIT_FAMOUS_FIGHTING        = -8;  // 因为名将守卫封里被攻打
	public static final short VISIT_COUNTRY_DUTY_NO_ENOUGH   = -9;  // 官职不够
	public static final short VISIT_NOT_FOUND_FAMOUS         = -10; // 无可以拜访的名将
	public static final short VISIT_NEED_MORE_OFFER          = -11; // 需要更多的贡献


	public static final short VISIT_FUNC_NOT_OPEN         = -12;	// 功能未开放
	public static final short VISIT_FAIL                  = -99;	// 拜访失败

	//信息
	private static final String PF_INFO_CMD_LIST_NAME = THIS_CLASS_NAME+"_PF_INFO_CMD_LIST";
	private static final String PF_INFO_ROLL_NAME     = THIS_CLASS_NAME+"_PF_INFO_ROLL";

	private static final int PF_FONT_TYPE    = 0;	// 信息框字体类型
	/**
	 * Not final: init copies UIHandler.comFontSize again, because this initializer runs only once,
	 * when the class loads.
	 */
	private static int PF_FONT_SIZE    = UIHandler.comFontSize;			// 信息框字体大小

	private static final int PF_UI_DX = 8;					// 信息框边距
	private static final int PF_UI_DY = 5;

	private static int pfUiPosX;
	private static int pfUiPosY;
	private static int pfUiWidth;
	private static int pfUiHeight;
	private static int pfFontHeight;

	private static final int PF_TOP_DX = 4;					// 头部各空间间距
	private static final int PF_TOP_BOX_DX = 5;				// 提示名字的方框
	private static final int PF_TOP_BOX_DY = 3;
	/**
	 * Index selected in the PF info list this frame, or -1: 0 is the name box and 1 to 3 are the
	 * city, fief and profession rows.
	 */
	private static int pfInfoSelected;			// 选中的内容

	private static final int PF_TOP_NAME_COLOR    = 0xf8de49;// 武将信息文字颜色
	private static final int PF_TOP_NAME_BOX_TYPE = 2;		// 武将信息框类型
	private static int pfTopNameBoxX;					// 武将信息提示框
	private static int pfTopNameBoxY;
	private static int pfTopNameBoxWidth;
	private static int pfTopNameBoxHeight;

	private static final int PF_TOP_TITLE_COLOR   = 0xf9bf51;// 武将标题文字颜色
	private static final int PF_TOP_CONTENT_COLOR = 0xff9a14;// 武将内容文字颜色

	private static int pfTopSuozaiTitlePosX;			// 武将所在城市等信息
	private static int pfTopSuozaiTitlePosY;
	private static int pfTopSuozaiBoxPosX;
	private static int pfTopSuozaiBoxPosY;
	private static int pfTopSuozaiBoxWidth;
	private static int pfTopSuozaiBoxHeight;
	private static int pfTopSuozaiLinespace;

	private static final int PF_BOTTOM_DX   = 3;
	private static final int PF_BOTTOM_NUM_TYPE = 5;
	private static int pfBottomTitlePosX;
	private static int pfBottomTitlePosY;
	private static int pfBottomLinespace;
	private static int pfBottomLineHeight;
	private static int pfBottomBoxPosX;
	private static int pfBottomBoxPosY;
	private static int pfBottomBoxWidth;
	private static int pfBottomBoxHeight;

	// 名将头像布局
	private static final int PF_HEAD_ICON_X = 12;				// 头像X坐标
	private static final int PF_HEAD_ICON_Y = 12;				// 头像Y坐标
	private static final int PF_HEAD_ICON_W = 66;				// 头像宽度
	private static final int PF_HEAD_ICON_H = 88;				// 头像高度

	// 属性
	private static final String ATB_VISITED_CMD_LIST_NAME = THIS_CLASS_NAME+"_ATB_CAPTIVED_CMD_LIST";

	private static final int ATB_NUM_TYPE_BASE = 5;

	private static final int ATB_UI_DX =  8;				// 标签面板里的边距
	private static final int ATB_UI_DY =  8;
	private static final int ATB_DX    =  4;				// 标题与属性框的间距
	private static final int ATB_BOX_DX = 2;				// 属性框边距
	private static final int ATB_BOX_DY = 3;

	private static int ATB_UI_POS_X;
	private static int ATB_UI_POS_Y;
	private static int ATB_UI_WIDTH;
	private static int ATB_UI_HEIGHT;
	private static int ATB_CONTENT_X;
	private static int ATB_CONTENT_Y;

	private static final int ATB_BOX_TYPE = 2;			// 类型
	private static int ATB_BOX_X;						// 左上坐标
	private static int ATB_BOX_Y;
	private static int ATB_BOX_WIDTH;					// 宽度
	private static int ATB_BOX_HEIGHT;					// 高度
	private static int ATB_LINE_SPACE;					// 行距

	/**
	 * Select state of the visit button for this frame, -1 when the ATB list does not hold the
	 * selection; ATB_paint shows the button tooltip while it is above 0.
	 */
	private static int ATB_CMD_STATE;

	/**
	 * True while the cost confirmation opened by the visit button waits for an answer; ATB_run
	 * then polls that tip instead of its button.
	 */
	private static boolean ATB_isInConfirmVisit;

	// 详情
	final static String CL_LABEL_PANEL_NAME =THIS_CLASS_NAME+"_CL_LABEL_PANEL_NAME";
	private static final int CL_LABEL_PANEL_TYPE = 1;
	/**
	 * Tab shown in the CL panel: 0 is the equipment view, and any other tab shows a not-open
	 * message.
	 */
	private static int CL_labelIndex;							// 当前的标签索引

	private static final int CL_UI_DX = 8;					// 标签面板里的边距
	private static int CL_UI_DY = 8;
	/**
	 * CL_init subtracts this and both CL_UI_DY margins from the panel height to get the content
	 * height.
	 */
	private static int CL_UI_TITLE_HEIGHT = 30;						// 标题的高度

	private static int CL_UI_X;
	private static int CL_UI_Y;
	private static int CL_UI_W;
	private static int CL_UI_H;

	private static final String CL_EQUIP_CMD_LIST_NAME = THIS_CLASS_NAME+"_CL_EQUIP_CMD_LIST_NAME";
	private static int CL_Equip_Btnw;
	private static int CL_Equip_Btnh;
	/**
	 * Top-left corners of the four equipment slots, one {x, y} pair each, filled by CL_Equip_init
	 * and set to null by CL_Equip_destroy.
	 */
	private static int[][] CL_Equip_BtnPos;

	private static int CL_Equip_selIndex;
	/**
	 * 1 when a slot was triggered this frame, else the list's select state while it holds the
	 * selection, else 0; the slot tip is drawn while this is above 0.
	 */
	private static int CL_Equip_selState;
	/**
	 * Time of the last equipment request, used to space requests at least 10000 ms apart.
	 */
	private static long CL_Equip_lastGetManagerEquipInfoTime;

	// 操作
	private static final String CM_CMD_LIST_NAME = THIS_CLASS_NAME+"_CM_CMD_LIST";
	private static final String CM_PAGE_CONTROL_NAME = CM_CMD_LIST_NAME+"_PAGE_CONTROL";

	private static final String CM_PAINT_ROLL_FIELD_NAME = THIS_CLASS_NAME+"_CM_MANAGER_NAME";
	private static final int CM_FONT_TYPE = 0;	// 管理将领数目的字体类型
	private static final int CM_FONT_SIZE = 12;			// 管理将领数目的字体大小

	private static final int CM_CMD_NAME_DX = 5;		// 每行操作的图标与文字的间距
	private static int CM_CMD_NAME_DY;		// 图片跟文字之间的上下间距

	private static final int CM_UI_DX = 5;				// 标签面板里的边距
	private static final int CM_UI_DY = 10;

	private static int CM_UI_POS_X;						// 操作面板的坐标以及宽高
	private static int CM_UI_POS_Y;
	private static int CM_UI_WIDTH;
	private static int CM_UI_HEIGHT;

	private static int CM_CMD_POS_X;					// 操作条的首个坐标以及宽高、行间距
	private static int CM_CMD_POS_Y;
	private static int CM_CMD_WIDTH;
	private static int CM_CMD_HEIGHT;
	private static int CM_CMD_LINE_SPACE;

	/**
	 * Number of row commands currently built, equal to the general count passed to the last
	 * CM_initCmdNum; CM_paint draws this many rows.
	 */
	private static int CM_EACH_PAGE_CMD_COUNT;			// 每页有多少个操作条同时侦听
	/**
	 * Rows that fit above the page control, computed in CM_init and sent as the page size with
	 * every list and visit request.
	 */
	private static int CM_CMD_PAGE_MAX_NUM;				// 每页最多显示的操作条数

	/**
	 * Row under the pointer and its select state for this frame; CM_run resets them to -1 and 0
	 * before it reads the list.
	 */
	private static int CM_CMD_MOUSE_INDEX;
	private static int CM_CMD_MOUSE_STATE;
	/**
	 * Row of the current page chosen in the list; PF, ATB and CL all use it to index the CpGeneral
	 * arrays, so it must stay below getGeneralNum, which CM_initCmdNum enforces.
	 */
	private static int CM_CMD_SELECTED_INDEX;

	private static int CM_ICON_WIDTH;					// 操作条图标的宽度
	private static int CM_ICON_HEIGHT;					// 操作条图标的高度
    public static void init() {
    	// Picks up the common font size as it is now, not as it was when the class loaded.
    	PF_FONT_SIZE = UIHandler.comFontSize;
		FamosGeneralManager_Mobile.init();
	}

	public static int run() {
		return FamosGeneralManager_Mobile.run();
	}

	private static void HELP_Run(){
		// Returning while either UtilAPI has a tip open keeps the help button from reacting under
		// a dialog.
		if(UtilAPI.isHaveTip()||valneRen.game.UtilAPI.isHaveTip())
		{
			return ;
		}
		final String cmdListName=HELP_COMMAND_LIST_NAME;
		helpIconState=0;
		// A result of 0 or more is treated as a trigger and opens the help text; without one, only
		// helpIconState is updated.
		if(CommandList.run(cmdListName)>=0)
		{
			// Point 4 lists the same contribution costs, 100, 500 and 5000 for one to three stars,
			// that ATB_run puts into the visit confirmation.
			final String helpText =
					"1.凡本国官员，可拜访并有机会招募本国国王名将。\n"+
					"2.官职高低可拜访的名将星级不同。\n"+
					"3.官职与声望等级越高，越容易成功招募。\n"+
					"4.每次拜访需要消耗贡献：三星消耗5000，二星消耗500，一星消耗100。\n"+
					"5.每日一次拜访机会，于零时刷新。\n"+
					"6.每成功拜访招募一名将后，后续拜访获得名将机率将降低。\n"+
					"7.如国王名将被他国俘虏，本国成员前往掠夺封地营救有机会招募到该名将。";
			isInHelp=true;
			CountryManager.initIllu(helpText);
		}
		else if(GeneralManager_M.stringCmp(cmdListName,CommandList.getSelectCmdListName()))
		{
			helpIconState=CommandList.getSelectState();
		}
	}

	public static void draw() {
		FamosGeneralManager_Mobile.draw();
	}

	public static void destroy() {
		FamosGeneralManager_Mobile.destroy();
	}


	public static void reqListResult(final int result, final String str)
	{
        // Only a result of 0 counts as success, and any other result shows str as a tip. Success
        // when the visit screen is already showing needs nothing more here.
        if (PageMain.getStatus() == PageMain.STATUS_GENERAL_VISIT) {	// 已在举贤界面
        	if(result!=0)
			{
				valneRen.game.UtilAPI.initComTip(str);
			}
        }
        else
		{
			if(result!=0)
			{
				valneRen.game.UtilAPI.initComTip(str);
			}
			else
			{
				// On success from another screen the tip flag is cleared, the current status is
				// kept as the temporary status and the screen switches to the visit page before
				// the mobile UI is built.
				valneRen.game.UtilAPI.setHaveTip(false);
				// Saved before setStatus overwrites it.
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_GENERAL_VISIT);
				FamosGeneralManager_Mobile.init();
			}
		}
	}
	public static void visitResult(final int result, final String str){
		FamosGeneralManager_Mobile.visitResult(result,str);
	}

	// 名将信息
	private static void PF_init(final int x, final int y, final int width, final int height) {
		// Computes the PF layout from the panel rectangle and the measured font height, then
		// registers four commands over the name box and the three info rows.
		pfUiPosX = x;
		pfUiPosY = y;
		pfUiWidth = width;
		pfUiHeight = height;
		BasePaint.setFont(PF_FONT_TYPE, PF_FONT_SIZE);
		pfFontHeight = BasePaint.getFontHeight();

		int _x,_y;

		// 头部信息
		int dx, dy;

		dx = x+PF_UI_DX;
		dy = y+PF_UI_DY;

		// The name box starts right of the portrait slot, at x+8+12+66+4 = x+90, and runs to the
		// right margin; its height is the font height plus 3 pixels above and below.
		_x = dx+PF_HEAD_ICON_X+PF_HEAD_ICON_W+PF_TOP_DX;
		_y = dy;

		pfTopNameBoxX = _x;
		pfTopNameBoxY = _y;
		pfTopNameBoxWidth = x+width-PF_UI_DX-pfTopNameBoxX;
		pfTopNameBoxHeight = pfFontHeight+PF_TOP_BOX_DY*2;

		_y += pfTopNameBoxHeight;
		// The space left in the 88-pixel portrait height after the name box and three text lines
		// is split into three equal gaps; with a 16-pixel font the name box is 22 high and each
		// gap is (88-22-48)/3 = 6.
		_y += (PF_HEAD_ICON_H-pfTopNameBoxHeight-3*pfFontHeight)/3;

		pfTopSuozaiTitlePosX = _x;
		pfTopSuozaiTitlePosY = _y;

		// Centres the title icon on the text line, using the height of icon 9197 for every row.
		pfTopSuozaiTitlePosY += (pfFontHeight-BaseRes.getResHeight(9197, 0))/2;

		// Value boxes start after the width of title icon 9200, and each box top is PF_TOP_BOX_DY
		// above its text, so the text sits inside the padding.
		pfTopSuozaiBoxPosX = _x+BaseRes.getResWidth(9200, 0);
		pfTopSuozaiBoxPosY = _y-PF_TOP_BOX_DY;
		pfTopSuozaiBoxWidth = x+width-PF_UI_DX-pfTopSuozaiBoxPosX;
		pfTopSuozaiBoxHeight = pfFontHeight+PF_TOP_BOX_DY*2;

		// Same gap as above; the info commands here and the rows drawn in PF_paint both step by
		// this gap plus the font height, so the two stay aligned.
		pfTopSuozaiLinespace = (PF_HEAD_ICON_H-pfTopNameBoxHeight-3*pfFontHeight)/3;

		// 底部信息
		final int pfBottomBoxDX = BaseRes.getResWidth(9206,0);
		final int pfBottomTitleHeight = BaseRes.getResHeight(9206,0);
		pfBottomBoxHeight=PF_TOP_BOX_DY*2+UtilAPI.getNumH(PF_BOTTOM_NUM_TYPE);
		// Each bottom row is as tall as the taller of the title icon and the number box, and both
		// are centred in it; a 20-pixel icon and a 16-pixel box give a 20-pixel row with the box
		// moved down 2.
		pfBottomLineHeight=BaseMath.max(pfBottomTitleHeight,pfBottomBoxHeight);
		pfBottomLinespace=2;
		dx = x+PF_UI_DX;
		// The bottom block starts under the portrait height, after the 2-pixel line space and 2
		// more pixels.
		dy = y+PF_UI_DY+PF_HEAD_ICON_H+pfBottomLinespace+2;

		pfBottomTitlePosX = dx;
		pfBottomTitlePosY = dy;
		pfBottomTitlePosY += (pfBottomLineHeight - pfBottomTitleHeight)/2;		// 需要对齐的
		pfBottomBoxPosX=dx+PF_BOTTOM_DX+pfBottomBoxDX;
		pfBottomBoxPosY = dy+(pfBottomLineHeight-pfBottomBoxHeight)/2;
		// The box width comes from bar image 8227, the same image PF_paint clips for the
		// experience bar.
		pfBottomBoxWidth = BaseRes.getResWidth(8227, 0);

		// 名将信息
		if(CommandList.newCmdGroup(PF_INFO_CMD_LIST_NAME)==0)
		{
			String cmdName;
			int    cmdWidth;
			int    cmdHeight;
			int    cmdX;
			int    cmdY;

			int i;

			// Command 0 covers the name box, so selecting it makes a long name scroll in PF_paint.
			cmdName = PF_INFO_CMD_LIST_NAME+"_NAME";
			cmdWidth = pfTopNameBoxWidth;
			cmdHeight = pfTopNameBoxHeight;
			cmdX = pfTopNameBoxX;
			cmdY = pfTopNameBoxY;

			Command.newCmd(cmdName,cmdWidth,cmdHeight);
			CommandList.addGroupCmd(PF_INFO_CMD_LIST_NAME,cmdName,cmdX,cmdY);

			// 所在城市等
			cmdWidth = pfTopSuozaiBoxWidth;
			cmdHeight = pfTopSuozaiBoxHeight;

			cmdX = pfTopSuozaiBoxPosX;
			cmdY = pfTopSuozaiBoxPosY;

			// Commands 1 to 3 cover the city, fief and profession rows in that order, matching
			// roll fields PF_INFO_ROLL_NAME1 to 3 and the profession tip at index 3.
			for(i=0;i<3;i++)
			{
				cmdName = PF_INFO_CMD_LIST_NAME+"_INFO_"+i;
				Command.newCmd(cmdName,cmdWidth,cmdHeight);
				CommandList.addGroupCmd(PF_INFO_CMD_LIST_NAME,cmdName,cmdX,cmdY);

				cmdY += pfTopSuozaiLinespace + pfFontHeight;
			}
		}

		// The PF font was set here only to measure the font height.
		BasePaint.resetDefaultFont();
	}

	private static void PF_destroy() {
		CommandList.destroy(PF_INFO_CMD_LIST_NAME, true);
		int i;
		// Four roll fields, names 0 to 3, one for each PF command used by RollField.draw in
		// PF_paint.
		for(i=0;i<4;i++)
		{
			RollField.destroy(PF_INFO_ROLL_NAME + i);
		}
	}

	private static void PF_run() {
		// Cleared every frame, so a selection from an earlier frame cannot keep a name scrolling
		// or the profession tip open.
		pfInfoSelected = -1;
		if(UtilAPI.isHaveTip()||valneRen.game.UtilAPI.isHaveTip())
		{
			return ;
		}
		final String cmdListName=PF_INFO_CMD_LIST_NAME;
		CommandList.run(cmdListName);
		// The select index is kept only while this PF list holds the selection.
		if(GeneralManager_M.stringCmp(cmdListName,CommandList.getSelectCmdListName()))
		{
			pfInfoSelected = CommandList.getSelectIdx();
		}
	}

	private static void PF_paint() {
		final int x=pfUiPosX;
		final int y=pfUiPosY;

		int i;

		// 背景
		BaseRes.drawPng(8256,x,y,0);

		if(!isGeneralDataExist()) return ;

		BasePaint.setFont(PF_FONT_TYPE, PF_FONT_SIZE);
		final int index=CM_CMD_SELECTED_INDEX;
		// 头像
		int _x,_y;
		_x = x+PF_HEAD_ICON_X;
		_y = y+PF_HEAD_ICON_Y;
		int iconId;
		int iconW,iconH;
		iconId = getGeneralHeadResIds(index);
		iconW = BaseRes.getResWidth(iconId, 0);
		iconH = BaseRes.getResHeight(iconId, 0);
		// The portrait is centred in the 66x88 slot and raised 13 pixels; the level text goes in a
		// 20-pixel band starting 54 pixels down the slot.
		BaseRes.drawPng(iconId,
				_x + (PF_HEAD_ICON_W-iconW)/2,
				_y + (PF_HEAD_ICON_H-iconH)/2-13,
				0);
		// 等级
		String str;
		int strLimitWidth;
		int strX;
		int strY;

		byte level=getGeneralLevel(index);
		str=""+level+SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
		strLimitWidth = PF_HEAD_ICON_W;
		strX = _x + (strLimitWidth-BasePaint.getStringWidth(str))/2;
		strY = _y+54+(20-BasePaint.getFontHeight())/2;
		BasePaint.setColor(0xfffb5d);
		BasePaint.drawString(str, strX,strY, 0);

		// 名字
		UtilAPI.drawBox(PF_TOP_NAME_BOX_TYPE,pfTopNameBoxX,pfTopNameBoxY,pfTopNameBoxWidth,pfTopNameBoxHeight);

		int fontWidth,limitWidth;

		final int INDENT_SPACE = 5;
		str=getGeneralName(index);
		fontWidth   = BasePaint.getStringWidth(str);
		limitWidth = pfTopNameBoxWidth-2*INDENT_SPACE;
		strX = pfTopNameBoxX+INDENT_SPACE;
		strY = pfTopNameBoxY+PF_TOP_BOX_DY;
		// Text narrower than the box minus 5 pixels on each side is centred; wider text goes to a
		// RollField that scrolls while its PF command is selected.
		if(fontWidth < limitWidth)	// 不需要滚动
		{
			BasePaint.drawString(str,strX+(limitWidth-fontWidth)/2,strY,0);
		}
		else
		{
			RollField.draw(PF_INFO_ROLL_NAME+"0",str,strX, strY,limitWidth,pfInfoSelected==0,PF_TOP_NAME_COLOR);
		}

		// 所属城市等
		final String suozaiString[] = new String[]{
				getGeneralOwnCityNames(index),
				getGeneralOwnFiefNames(index),
				General.getProf(getGeneralProfs(index)),
		};

		final int suozaiIds[] = new int[]{
				9200,
				9201,
				9197,
		};

		int offsetY;
		offsetY = 0;

		int x_pro = 0;
		int y_pro = 0;

		for(i=0;i<suozaiIds.length;i++)
		{
			_x = pfTopSuozaiTitlePosX;
			_y = pfTopSuozaiTitlePosY+offsetY;
			BaseRes.drawPng(suozaiIds[i],_x,_y,0);

			_x = pfTopSuozaiBoxPosX;
			_y = pfTopSuozaiBoxPosY+offsetY;
			UtilAPI.drawBox(PF_TOP_NAME_BOX_TYPE,_x,_y,pfTopSuozaiBoxWidth,pfTopSuozaiBoxHeight);

			str = suozaiString[i];
			fontWidth = BasePaint.getStringWidth(str);
			limitWidth = pfTopSuozaiBoxWidth-2*INDENT_SPACE;
			_x += INDENT_SPACE;
			_y += PF_TOP_BOX_DY;

			if(fontWidth < limitWidth)
			{
				BasePaint.setColor(PF_TOP_CONTENT_COLOR);
				BasePaint.drawString(str, _x+(limitWidth-fontWidth)/2, _y, 0);

			}
			else
			{
				RollField.draw(PF_INFO_ROLL_NAME+(i+1), str, _x, _y, limitWidth, pfInfoSelected==(i+1), PF_TOP_CONTENT_COLOR);
			}

			// The last row is the profession, so its box centre becomes the anchor of the
			// profession tip; _x and _y already include the indent and top padding here.
			if(i == suozaiIds.length-1)		// 最后一个作做提示
			{
				x_pro = _x+pfTopSuozaiBoxWidth/2;
				y_pro = _y+pfTopSuozaiBoxHeight/2;
			}

			offsetY += (pfTopSuozaiLinespace + pfFontHeight);
		}

		// 底部信息
		BasePaint.setColor(PF_TOP_TITLE_COLOR);

		final byte fealty=getGeneralFealtys(index);
		final long exp=getGeneralExps(index);
		final long expMax=getGeneralExpMaxs(index);
		final short hpNow=getGeneralHealths(index);
		final short hpMax=getGeneralHealthMaxs(index);

		int []resIds;

		// Titles 0 to 3 head the four bottom rows; title 4 is placed on the second row, between
		// its two half boxes.
		resIds = new int[]{
				8661,
				8662,
				9198,
				9202,
				9206,
		};

		// The gap between the two half boxes of row 1 is the width of title image 8661.
		final int pfBottomBoxDX = BaseRes.getResWidth( resIds[0], 0);
		// 标题
		_x = pfBottomTitlePosX;
		_y = pfBottomTitlePosY;
		// 标题图标
		for(i=0;i<4;i++)
		{
			BaseRes.drawPng(resIds[i],_x,_y,0);
			_y += pfBottomLinespace + pfBottomLineHeight;
		}
		BaseRes.drawPng(resIds[4],_x+((pfBottomBoxWidth+pfBottomBoxDX)/2+4),pfBottomTitlePosY+(pfBottomLinespace + pfBottomLineHeight),0);

		// 内容框
		_x = pfBottomBoxPosX;
		_y = pfBottomBoxPosY;
		int boxHeight;

		boxHeight = pfBottomBoxHeight;
		for(i=0;i<4;i++)
		{
			if(i==1){

				 // Row 1 holds two boxes, each (W-DX)/2 wide, the right one starting at (W+DX)/2;
				 // with W=200 and DX=20 they span 0..90 and 110..200.
				 UtilAPI.drawBox(PF_TOP_NAME_BOX_TYPE, _x, _y, (pfBottomBoxWidth-pfBottomBoxDX)/2, boxHeight);
				 UtilAPI.drawBox(PF_TOP_NAME_BOX_TYPE, _x+(pfBottomBoxWidth+pfBottomBoxDX)/2, _y,(pfBottomBoxWidth-pfBottomBoxDX)/2,boxHeight);
			}else{
				UtilAPI.drawBox(PF_TOP_NAME_BOX_TYPE, _x, _y, pfBottomBoxWidth, boxHeight);
			}

			_y += pfBottomLinespace + pfBottomLineHeight;
		}

		strX = pfBottomBoxPosX+PF_TOP_BOX_DX;
		strY = pfBottomBoxPosY+PF_TOP_BOX_DY;

		int drawStrX,drawStrY;
		int numDy;

		// Offset that centres the font within the number-font height, used by the numeric rows.
		numDy = (UtilAPI.getNumH(PF_BOTTOM_NUM_TYPE)-BasePaint.getFontHeight())/2;

		for(i=0;i<4;i++)
		{
			if(i==0){
				BasePaint.setColor(PF_TOP_TITLE_COLOR);
				str = getGeneralOwnCharacters(index);
				drawStrX = strX;
				drawStrY = strY+(pfBottomBoxHeight-2*PF_TOP_BOX_DY-BasePaint.getFontHeight())/2;
				BasePaint.drawString(str,drawStrX,drawStrY,0);
			}else if(i==1){
				BasePaint.setColor(PF_TOP_TITLE_COLOR);

				str = ""+getGeneralStarLevels(index)+SentenceExtraction.getSentenceByTitle(2297, "di_星", null);
				drawStrX = strX;
				drawStrY = strY+(pfBottomBoxHeight-2*PF_TOP_BOX_DY-BasePaint.getFontHeight())/2;
				BasePaint.drawString(str,drawStrX,drawStrY,0);
				BasePaint.setColor(0xffff);
				// Loyalty is drawn at the start of the right half box.
				UtilAPI.drawNumStr(""+fealty+"", -1, strX+(pfBottomBoxWidth+pfBottomBoxDX)/2,strY+numDy,true);
			}else if(i==2){
				final int bar=8227;
				// The bar image is clipped to exp/expMax of its width, so expMax must be non-zero;
				// 300 of 1200 on a 160-pixel bar draws 300*160/1200 = 40 pixels. The product is
				// computed in long, so large experience values do not overflow int.
				BaseRes.drawPng(bar,strX-5,strY-3+1,0,0,(int)(exp*BaseRes.getResWidth(bar,0)/expMax),BaseRes.getResHeight(bar,0),0,false);

				BasePaint.setColor(0xffff00);
				final String expStr=exp+"/"+expMax;
				UtilAPI.drawNumStr(""+expStr+"", -1, strX,strY+numDy,true);

			}else{
				BasePaint.setColor(0xffff00);
				str = hpNow+"/"+hpMax+"";

				UtilAPI.drawNumStr(str, -1, strX,strY+numDy,true);
			}

			strY += pfBottomLinespace + pfBottomLineHeight;
		}
		BasePaint.resetDefaultFont();
		// Drawn last, after the font reset, so the tip lies on top of every row; it is 40% of the
		// panel wide and kept inside the panel.
		if(pfInfoSelected==3)
			UtilAPI.paintTipStr(General.getProfTipStr(getGeneralProfs(index)), 0, x_pro, y_pro, pfUiWidth*4/10, -1, x, y, pfUiWidth, pfUiHeight, 0, 0xb3b3b3);
	}

	/**
	 * Lays out eight title-and-box rows one tenth of the panel height apart and places the visit
	 * button at row index 8; with a 300-pixel panel the rows are 30 apart and the button is 240
	 * below the content top.
	 */
	private static void ATB_init(int x, int y, int width, int height) {
		String cmdName;
		int resWidth;

		ATB_UI_POS_X = x;
		ATB_UI_POS_Y = y;
		ATB_UI_WIDTH = width;
		ATB_UI_HEIGHT = height;

		ATB_CONTENT_X = x+ATB_UI_DX;
		// Content y includes the box padding, so the box top, ATB_BOX_Y, lines up with the panel
		// margin.
		ATB_CONTENT_Y = y+ATB_UI_DY+ATB_BOX_DY;

		resWidth = BaseRes.getResWidth(9192, 0);
		ATB_BOX_X = ATB_CONTENT_X+resWidth+ATB_DX;
		ATB_BOX_Y = ATB_CONTENT_Y-ATB_BOX_DY;
		ATB_BOX_WIDTH = width-2*ATB_UI_DX-ATB_DX-resWidth;
		ATB_BOX_HEIGHT = UtilAPI.getNumH(ATB_NUM_TYPE_BASE)+ATB_BOX_DY*2;
		ATB_LINE_SPACE = height/10;

		// Any pending confirmation is dropped when the panel is rebuilt.
		ATB_isInConfirmVisit = false;
		String cmdListName=ATB_VISITED_CMD_LIST_NAME;
		if(CommandList.newCmdGroup(cmdListName)==0)
		{
			final int btnType=3;
			// The button is shifted right from the content x by half of the panel width the button
			// does not take.
			final int offsetX=(width-UtilAPI.getButtonWidth(btnType))/2;
			int cmdX=ATB_CONTENT_X+offsetX;
			int cmdY=ATB_CONTENT_Y+ATB_LINE_SPACE*8;
			cmdName=cmdListName+"_INDEX_0";
			final int iconId=8687;
			Command.newCmd(cmdName,btnType, iconId,iconId);
			CommandList.addGroupCmd(cmdListName,cmdName,cmdX,cmdY);
		}
	}

	private static void ATB_destroy() {
		CommandList.destroy(ATB_VISITED_CMD_LIST_NAME, true);
	}

	private static void ATB_run() {
		// Two modes: while a confirmation is pending only that tip is polled, otherwise the visit
		// button is watched.
		if(ATB_isInConfirmVisit)
		{
			int result;
			result=UtilAPI.runComTip();
			// A result of 0 or more closes the tip; only 0 sends reqFamousVisit for the selected
			// general, with the current page and the page size.
			if(result>=0)
			{
				UtilAPI.setHaveTip(false);
				ATB_isInConfirmVisit=false;
				if(result==0)
				{
					short pageIdx=getGeneralPageIdx();
					CpGeneral.reqFamousVisit(getGeneralId(CM_CMD_SELECTED_INDEX), pageIdx, CM_CMD_PAGE_MAX_NUM);
				}
			}
		}
		else
		{
			if(UtilAPI.isHaveTip()||valneRen.game.UtilAPI.isHaveTip())
			{
				return ;
			}
			ATB_CMD_STATE=-1;
			String cmdListName=ATB_VISITED_CMD_LIST_NAME;
			// The button is ignored while no list data exist, since the cost below reads the
			// selected general's star level.
			if(isGeneralDataExist()&&CommandList.run(cmdListName)>=0)
			{
				ATB_isInConfirmVisit=true;
				short level=getGeneralStarLevels(CM_CMD_SELECTED_INDEX);
				// Cost by star level, indexed by level-1: 1 star costs 100, 2 stars 500 and 3
				// stars 5000, so star levels outside 1 to 3 fall outside this table.
				int score[]={100,500,5000};
				final String warrant=SentenceExtraction.getSentenceByTitle(2298, "re_名将拜访", new String[][]{{"武将星级", level+""},{"贡献值",score[level-1]+""}});
				UtilAPI.initNormalTip(warrant, 0);

			}
			else if(GeneralManager_M.stringCmp(cmdListName,CommandList.getSelectCmdListName()))
			{
				ATB_CMD_STATE=CommandList.getSelectState();
			}
		}
	}

	private static void ATB_paint() {
		// Titles and empty boxes are drawn even before data arrive; values and the visit button
		// appear only once isGeneralDataExist holds.
		GeneralManager_M.drawLabelPanelBox(ATB_UI_POS_X,ATB_UI_POS_Y,ATB_UI_WIDTH,ATB_UI_HEIGHT);

		int titleRes[]={
				9192,
				9205,
				9196,
				9207,
				9195,
				9203,
				9193,
				9204,
		};

		int i,x1,x0,y,y1;
		x1=ATB_CONTENT_X;
		y1=ATB_CONTENT_Y;
		for(i=0;i<titleRes.length;i++){
			x0=x1;
			BaseRes.drawPng(titleRes[i], x0, y1, 0);
			y1+=ATB_LINE_SPACE;
		}
		x0=ATB_BOX_X;
		y=ATB_BOX_Y;
		for(i=0;i<8;i++)
		{
			UtilAPI.drawBox(ATB_BOX_TYPE, x0, y, ATB_BOX_WIDTH, ATB_BOX_HEIGHT);
			y+=ATB_LINE_SPACE;
		}

		if(!isGeneralDataExist()) return ;
		BasePaint.setFont(CM_FONT_TYPE, UIHandler.comFontSize);
		final int index=CM_CMD_SELECTED_INDEX;

		final short growing=getGeneralGrowings(index);
		final short force  =getGeneralForces(index);
		final short att    =getGeneralAtts(index);
		final short mind   =getGeneralMinds(index);
		final short def    =getGeneralDefs(index);
		final short leadership    =getGeneralLeaderships(index);
		final short army   =getGeneralArmyMaxs(index);
		final short escape =getGeneralEscapeAbilitys(index);
		int normalHeight;

		normalHeight = UtilAPI.getNumH(ATB_NUM_TYPE_BASE);

		// The order must match titleRes above; the first value, growth, is drawn in a different
		// colour from the seven after it.
		final int content[]={
				growing,
				force,
				att,
				mind,
				def,
				leadership,
				army,
				escape,

		};

		x1=ATB_BOX_X+ATB_BOX_DX;
		y1=ATB_BOX_Y+(ATB_BOX_HEIGHT-normalHeight)/2;
		final int numDY = (UtilAPI.getNumH(ATB_NUM_TYPE_BASE) - BasePaint.getFontHeight())/2;
		for(i=0;i<content.length;i++)
		{
			if(i==0){
				BasePaint.setColor(0xffff);
			}else{
				BasePaint.setColor(0xffff00);
			}

			UtilAPI.drawNumStr(""+content[i], -1, x1, y1+numDY,true);

			y1+=ATB_LINE_SPACE;
		}

		final String cmdListName=ATB_VISITED_CMD_LIST_NAME;
		CommandList.draw(cmdListName);

		// Tooltip centred on the visit button and kept 10 pixels inside the panel edges.
		if(ATB_CMD_STATE>0)
		{
			String cmdName;

			cmdName = CommandList.getCmdName(cmdListName, 0);
			String str=SentenceExtraction.getSentenceByTitle(2299, "di_拜访", null);
			int width  = Command.getCmdWidth(cmdName);
			int height = Command.getCmdHeight(cmdName);

			int tipX = CommandList.getGroupCmdPosX(cmdListName, cmdName) + width/2;
			int tipY = CommandList.getGroupCmdPosY(cmdListName, cmdName) + height/2;

			width  /= 2;
			height /= 2;

			int offsetX = 10;
			int offsetY = 10;
			UtilAPI.paintTipStr(str, 0, tipX, tipY, ATB_UI_WIDTH/2, -1, width, height, ATB_UI_POS_X+offsetX, ATB_UI_POS_Y+offsetY, ATB_UI_WIDTH-2*offsetX, ATB_UI_HEIGHT-2*offsetY, 0, 0xd8cfbe);
		}
		BasePaint.resetDefaultFont();
	}

	private static void CL_init(int x, int y, int width, int height) {
		// When newLablePanel returns true the two tabs are added; otherwise the existing panel is
		// reset to tab 0.
		if(LablePanel.newLablePanel(CL_LABEL_PANEL_NAME, new short[]{(short)x,(short)y,(short)width,(short)height}, CL_LABEL_PANEL_TYPE))
		{
			LablePanel.addTab(CL_LABEL_PANEL_NAME, new short[]{2128,2128}, null);
			LablePanel.addTab(CL_LABEL_PANEL_NAME, new short[]{2157,2157}, null);
		}
		else
		{
			LablePanel.setSelectIdx(CL_LABEL_PANEL_NAME, 0);
		}

		CL_labelIndex = 0;

		// The content area is the panel less an 8-pixel margin on each side and the 30-pixel title
		// plus 8 pixels above and below.
		CL_UI_X = x+CL_UI_DX;
		CL_UI_Y = y+CL_UI_TITLE_HEIGHT+CL_UI_DY;
		CL_UI_W = width-2*CL_UI_DX;
		CL_UI_H = height-CL_UI_TITLE_HEIGHT-2*CL_UI_DY;

		// The equipment slots are laid out from the CL_UI area, so this has to follow it.
		CL_Equip_init();
	}

	private static void CL_destroy() {
		LablePanel.destory(CL_LABEL_PANEL_NAME);
		CL_Equip_destroy();
	}

	private static void CL_run() {
		if(UtilAPI.isHaveTip()||valneRen.game.UtilAPI.isHaveTip())
		{
			return ;
		}
		int labelIndex;

		labelIndex = LablePanel.run(CL_LABEL_PANEL_NAME);
		// Only a result of 0 or more changes the tab; otherwise the current tab stays.
		if(labelIndex >= 0)
			CL_labelIndex = labelIndex;

		if(CL_labelIndex == 0)
			CL_Equip_run();
	}

	private static void CL_paint() {
		LablePanel.draw(CL_LABEL_PANEL_NAME);

		if(CL_labelIndex == 0)
		{
			CL_Equip_paint();
		}
		else
		{
			// Every tab other than the first shows a centred not-open message.
			BasePaint.setColor(0xffffff);
			String str;

			str = SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null);
			int stringWidth;

			stringWidth = BasePaint.getStringWidth(str);
			BasePaint.drawString(str, CL_UI_X+(CL_UI_W-stringWidth)/2, CL_UI_Y+(CL_UI_H-BasePaint.getFontHeight())/2, 0);
		}
	}

	private static void CL_Equip_init() {
		// Places four slots in a diamond inside the CL area, left, top, right and bottom, each 5
		// pixels smaller than image 8248 in both directions.
		CL_Equip_Btnw=BaseRes.getResWidth(8248, 0)-5;
		CL_Equip_Btnh=BaseRes.getResHeight(8248, 0)-5;

		CL_Equip_BtnPos = new int[4][];
		for(int i = 0; i < CL_Equip_BtnPos.length; i++)
		{
			CL_Equip_BtnPos[i] = new int[2];
		}

		// The horizontal inset is a sixth of the width left after two slots and the vertical inset
		// a fifth of the height left after two slots; with W=300 and 60-pixel slots the inset is
		// 30, so the left slot sits at x+30 and the right one at x+210.
		final int btnDx = (CL_UI_W-2*CL_Equip_Btnw)/6;
		final int btnDy = (CL_UI_H-2*CL_Equip_Btnh)/5;


		CL_Equip_BtnPos[0][0] = CL_UI_X + btnDx;
		CL_Equip_BtnPos[0][1] = CL_UI_Y + (CL_UI_H-CL_Equip_Btnh)/2;

		CL_Equip_BtnPos[1][0] = CL_UI_X + (CL_UI_W-CL_Equip_Btnw)/2;
		CL_Equip_BtnPos[1][1] = CL_UI_Y + btnDy;

		CL_Equip_BtnPos[2][0] = CL_UI_X + (CL_UI_W-btnDx-CL_Equip_Btnw);
		CL_Equip_BtnPos[2][1] = CL_UI_Y + (CL_UI_H-CL_Equip_Btnh)/2;

		CL_Equip_BtnPos[3][0] = CL_UI_X + (CL_UI_W-CL_Equip_Btnw)/2;
		CL_Equip_BtnPos[3][1] = CL_UI_Y + (CL_UI_H-btnDy-CL_Equip_Btnh);

		// Command i sits on slot i, so CL_Equip_paintTip can rebuild the name from
		// CL_Equip_selIndex.
		if(CommandList.newCmdGroup(CL_EQUIP_CMD_LIST_NAME)==0)
		{
			String cmdListName = CL_EQUIP_CMD_LIST_NAME;
			String cmdName;
			int    cmdWidth;
			int    cmdHeight;
			cmdWidth  = CL_Equip_Btnw;
			cmdHeight = CL_Equip_Btnh;

			for(int i=0;i<CL_Equip_BtnPos.length;i++){
				cmdName = cmdListName + "_INDEX_"   + i;
				Command.newCmd(cmdName,cmdWidth,cmdHeight);
				CommandList.addGroupCmd(cmdListName,cmdName,CL_Equip_BtnPos[i][0],CL_Equip_BtnPos[i][1]);
			}
		}

	}

	private static void CL_Equip_destroy() {
		// CL_Equip_paint reads these positions, so it must not run between this and the next
		// CL_Equip_init.
		CL_Equip_BtnPos = null;
		CommandList.destroy(CL_EQUIP_CMD_LIST_NAME, true);
	}

	private static void CL_Equip_run() {
		// Nothing happens until list data exist, since the general id comes from the selected row.
		if(!isGeneralDataExist()) return ;
		final long generalId = getGeneralId(CM_CMD_SELECTED_INDEX);
		CL_Equip_selIndex = -1;
		CL_Equip_selState = 0;
		final String cmdListName = CL_EQUIP_CMD_LIST_NAME;
		final int result = CommandList.run(cmdListName);
		// A triggered slot counts as state 1; otherwise the list's select state is used only while
		// this list holds the selection.
		if(result >= 0)
		{
			CL_Equip_selIndex = result;
			CL_Equip_selState = 1;
		}
		else if(GeneralManager_M.stringCmp(CommandList.getSelectCmdListName(), cmdListName))
		{
			CL_Equip_selIndex = CommandList.getSelectIdx();
			CL_Equip_selState = CommandList.getSelectState();
		}

		// 没有装备信息时，每隔10秒请求一次
		if(General.getEquip(generalId) == null)
		{
			// The check repeats each frame until General.getEquip returns equipment for this id.
			final long timeNow = BaseUtil.getCurTime();
			if(timeNow - CL_Equip_lastGetManagerEquipInfoTime > 10000L){
				CL_Equip_lastGetManagerEquipInfoTime = timeNow;
				GeneralManage.reqGeneralEquipInfo(generalId);
			}
		}
	}

	private static void CL_Equip_paint() {
		int x;
		int y;
		int w;
		int h;

		x = CL_UI_X;
		y = CL_UI_Y;
		w = CL_UI_W;
		h = CL_UI_H;

		int iconId;
		int iconW;
		int iconH;

		iconId = 8179;
		iconW = BaseRes.getResWidth(iconId, 0);
		iconH = BaseRes.getResHeight(iconId, 0);
		// Background 8179 is centred in the CL area behind the slots.
		BaseRes.drawPng(iconId, x+(w-iconW)/2, y+(h-iconH)/2, 0);

		CommandList.draw(CL_EQUIP_CMD_LIST_NAME);

		int[][] pos;
		long[] type;

		pos = CL_Equip_BtnPos;
		type = null;

		int[] btnBg = new int[]{
				8249,
				8248,
				8250,
				8251,
		};

		if(!isGeneralDataExist())
		{
			type = null;
		}

		int i;
		int resId;
		int paintX;
		int paintY;

		for(i = 0; i < pos.length; i++)
		{
			paintX = pos[i][0];
			paintY = pos[i][1];

			resId = btnBg[i];

			// A slot shows an equipment icon only when type holds a value other than -1 for it;
			// otherwise slot i shows btnBg[i], whose order follows the slots left, top, right,
			// bottom.
			if(type != null && type[i] != -1)
			{
				final int iconType = Equip.getIcon(type[i]);
				resId = UtilAPI.getAsynchronousIcon(iconType, 0x00);
			}

			BaseRes.drawPng(resId, paintX, paintY, 0);
		}

		// The tip needs both a selected slot and a state above 0.
		if(CL_Equip_selState > 0 && CL_Equip_selIndex >= 0)
		{
			CL_Equip_paintTip();
		}
	}

	private static void CL_Equip_paintTip() {
		long[] type;

		type = null;

		String cmdListName;
		String cmdName;

		cmdListName = CL_EQUIP_CMD_LIST_NAME;
		// The command name is built the same way as in CL_Equip_init.
		cmdName = cmdListName + "_INDEX_" + CL_Equip_selIndex;

		int width;
		int height;

		width  = Command.getCmdWidth(cmdName);
		height = Command.getCmdHeight(cmdName);

		int baseX;
		int baseY;

		// The tip is anchored at the slot centre, passed along with the halved slot size and kept
		// inside the CL area.
		baseX = CommandList.getGroupCmdPosX(cmdListName, cmdName) + width/2;
		baseY = CommandList.getGroupCmdPosY(cmdListName, cmdName) + height/2;

		width  /= 2;
		height /= 2;

		int x;
		int y;
		int w;
		int h;

		x = CL_UI_X;
		y = CL_UI_Y;
		w = CL_UI_W;
		h = CL_UI_H;

		String str = null;
		int tipColor = 0x7ef8c3;

		if(CL_Equip_selIndex < 4) {
			int index = CL_Equip_selIndex;

			// With no equipment value for the slot the tip reads no-equipment in the default
			// colour; otherwise GeneralManager_M supplies text and colour.
			if(type == null || type[index] == -1 ){
				str = SentenceExtraction.getSentenceByTitle(1303, "di_没有装备", null);
			} else {
				str = GeneralManager_M.getEquiThatStr(type[index]);
				tipColor = GeneralManager_M.getEquiStrColor(type[index]);
			}
		}

		UtilAPI.paintTipStr(str, 0, baseX, baseY, -1, -1, width, height, x,y,w,h, 0, tipColor);
	}

	private static void CM_init(final int x,final int y,final int width,final int height) {
		CM_UI_POS_X  = x;
		CM_UI_POS_Y  = y;
		CM_UI_WIDTH  = width;
		CM_UI_HEIGHT = height;

		// Puts the page control centred at the bottom of the panel and fits as many general rows
		// as it can into the space above it.
		final int FOR_CONTENT_X  = x+CM_UI_DX;
		final int FOR_CONTENT_Y  = y+CM_UI_DY;
		final int FOR_CONTENT_WIDTH  = width-CM_UI_DX*2;
		final int FOR_CONTENT_BOTTOM = y+height-CM_UI_DY;

		final int pageControlWidth = GeneralManager_M.getPageControlWidth();
		final int y_ = FOR_CONTENT_BOTTOM-GeneralManager_M.getPageControlHeight();
		final int x_ = FOR_CONTENT_X+(FOR_CONTENT_WIDTH - pageControlWidth)/2;
		GeneralManager_M.newPageControl(CM_PAGE_CONTROL_NAME, 0xff000000, x_, y_);
		final int pageControlY = y_-CM_UI_DY;

		CM_initFontSize();
		CM_CMD_WIDTH  = FOR_CONTENT_WIDTH;
		// Row height compares the font size value, not the measured font height, with the icon
		// height.
		CM_CMD_HEIGHT = BaseMath.max(CM_FONT_SIZE, CM_ICON_HEIGHT);

		BasePaint.setFont(0, CM_FONT_SIZE);
		CM_CMD_NAME_DY = (CM_ICON_HEIGHT-BasePaint.getFontHeight())/2;
		BasePaint.resetDefaultFont();

		CM_CMD_LINE_SPACE = CM_CMD_NAME_DX/2;
		// Rows of CM_CMD_HEIGHT plus the line space fit between the content top and the page
		// control, and the leftover becomes extra spacing. With 200 pixels, a 2-pixel start space
		// and 30-pixel rows: (200-2)/32 = 6 rows, and the remainder 198%32 = 6 adds 6/6 = 1,
		// giving a 3-pixel space. The area must hold at least one row, since the remainder is
		// divided by the row count.
		CM_CMD_PAGE_MAX_NUM = (pageControlY-FOR_CONTENT_Y-CM_CMD_LINE_SPACE) / (CM_CMD_LINE_SPACE+CM_CMD_HEIGHT);
		CM_CMD_LINE_SPACE += (pageControlY-FOR_CONTENT_Y-CM_CMD_LINE_SPACE)%(CM_CMD_LINE_SPACE+CM_CMD_HEIGHT)/CM_CMD_PAGE_MAX_NUM;

		CM_CMD_POS_X = FOR_CONTENT_X;
		CM_CMD_POS_Y = FOR_CONTENT_Y+CM_CMD_LINE_SPACE;
		CM_CMD_SELECTED_INDEX = 0;

		// Starts on page 0 of 1 until CM_run copies the page values from CpGeneral.
		GeneralManager_M.setPageControlInfo(CM_PAGE_CONTROL_NAME, 0, 1);
	}
    public static int getCmdMaxNum() {
        return FamosGeneralManager_Mobile.getCmdMaxNum();
    }
	private static void CM_initFontSize() {
		int iconId;

		// The row icon size comes from image 8217; row height and the name offset depend on it.
		iconId = 8217;
		CM_ICON_WIDTH = BaseRes.getResWidth(iconId, 0);
		CM_ICON_HEIGHT = BaseRes.getResHeight(iconId, 0);
	}

	private static void CM_destroy() {
		GeneralManager_M.destroyPageControl(CM_PAGE_CONTROL_NAME);
		CommandList.destroy(CM_CMD_LIST_NAME, true);
		// Roll fields are freed for indices 0 to CM_CMD_PAGE_MAX_NUM-1.
		for(int i=0;i<CM_CMD_PAGE_MAX_NUM;i++){
			RollField.destroy(CM_PAINT_ROLL_FIELD_NAME+i);
		}
	}


	private static void CM_initCmdNum(final int num) {
		String cmdListName;
		cmdListName = CM_CMD_LIST_NAME;
		// One command per general on the page: an existing group (return 2) with the same count is
		// kept as is; with another count it is freed and rebuilt from CM_CMD_POS.
		if(CommandList.newCmdGroup(cmdListName) == 2)
		{
			if(num == CommandList.getCmdNum(cmdListName))
				return;
			CommandList.destroy(cmdListName, true);
			CommandList.newCmdGroup(cmdListName);
		}

		String cmdName;
		int cmdWidth;
		int cmdHeight;
		int cmdX;
		int cmdY;

		cmdX      = CM_CMD_POS_X;
		cmdY      = CM_CMD_POS_Y;
		cmdWidth  = CM_CMD_WIDTH;
		cmdHeight = CM_CMD_HEIGHT;

		int offset = cmdHeight+CM_CMD_LINE_SPACE;

		for(int i=0;i<num;i++){
			cmdName = cmdListName + "_INDEX_" + i;
			Command.newCmd(cmdName,cmdWidth,cmdHeight);
			CommandList.addGroupCmd(cmdListName,cmdName,cmdX,cmdY);

			cmdY += offset;
		}
		CM_EACH_PAGE_CMD_COUNT = num;
		// The selection is clamped to the last row: with 5 rows a selection of 7 becomes 4, and
		// with 0 rows it becomes -1.
		if(CM_CMD_SELECTED_INDEX >= CM_EACH_PAGE_CMD_COUNT)
			CM_CMD_SELECTED_INDEX = CM_EACH_PAGE_CMD_COUNT-1;
	}

	private static int CM_getDefaultWidth() {
		int defaultWidth;

		// Width the list panel needs: icon, gap, a name column three times the width of sentence
		// 1589, gap, and another column of the same size, at least the page-control width, plus
		// both margins. A 30-pixel icon and a 12-pixel sentence give 30+5+36+5+36 = 112, then 122
		// after margins if the page control is narrower.
		defaultWidth = 0;
		int strWidth;
		int maxNamelWidth;

		CM_initFontSize();			// 设置列表的宽度
		BasePaint.setFont(0, CM_FONT_SIZE);

		strWidth = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1589, "di_国", null));
		defaultWidth += CM_ICON_WIDTH;
		defaultWidth += CM_CMD_NAME_DX;
		maxNamelWidth = strWidth*3;
		defaultWidth += maxNamelWidth;
		defaultWidth += CM_CMD_NAME_DX;
		defaultWidth += strWidth*3;
		BasePaint.resetDefaultFont();

		defaultWidth = BaseMath.max(defaultWidth, GeneralManager_M.getPageControlWidth());
		defaultWidth += 2*CM_UI_DX;
		return defaultWidth;
	}

	private static void CM_run() {
		// Each frame rebuilds the row commands to the current data count, syncs the page control
		// with CpGeneral's page, and then handles either a page change or a row pick.
		CM_CMD_MOUSE_STATE = 0;
		CM_CMD_MOUSE_INDEX = -1;

		int num = getGeneralNum();
		CM_initCmdNum(num);
		short index=getGeneralPageIdx();
		short maxPage=getGeneralPageMax();
		if(maxPage<=0)
			maxPage=1;
		// The page control counts one lower than CpGeneral's page; when the control shows a
		// different page, the selection returns to row 0.
		if(GeneralManager_M.getPageControlInfo(CM_PAGE_CONTROL_NAME, 0) != index-1)
		{
			CM_CMD_SELECTED_INDEX = 0;
		}
		GeneralManager_M.setPageControlInfo(CM_PAGE_CONTROL_NAME, index-1, maxPage);
		if(!isGeneralDataExist()) return ;


		if(UtilAPI.isHaveTip()||valneRen.game.UtilAPI.isHaveTip())
		{
			return;
		}

		int result;
		result = GeneralManager_M.runPageControl(CM_PAGE_CONTROL_NAME);
		if(result != 0)
		{
			// A non-zero page-control result is added to the current page to request the next
			// list, and the request is sent only when index is above 0 or below maxPage-1.
			if(index>0||index<maxPage-1)
				CpGeneral.reqFamousList_Country(index+result, CM_CMD_PAGE_MAX_NUM);
		}
		else
		{
			String cmdListName = CM_CMD_LIST_NAME;
			result = CommandList.run(cmdListName);
			// A click makes the row the selection; otherwise hover index and state are kept while
			// this list holds the selection.
			if(result >= 0)
			{
				if(CM_CMD_SELECTED_INDEX != result){
					CM_CMD_SELECTED_INDEX = result;

				}
			}
			else if(GeneralManager_M.stringCmp(cmdListName, CommandList.getSelectCmdListName()))
			{
				CM_CMD_MOUSE_INDEX = CommandList.getSelectIdx();
				CM_CMD_MOUSE_STATE = CommandList.getSelectState();
			}
		}
	}

	private static void CM_paint() {
		GeneralManager_M.drawLabelPanelBox(CM_UI_POS_X, CM_UI_POS_Y, CM_UI_WIDTH, CM_UI_HEIGHT);
		GeneralManager_M.paintPageControl(CM_PAGE_CONTROL_NAME);

		// Without data only a centred refreshing message is drawn, after the panel box and page
		// control.
		if(!isGeneralDataExist())
		{
			String text = SentenceExtraction.getSentenceByTitle(102, "di_联网刷新中", null);
			BasePaint.drawString(text, CM_UI_POS_X+(CM_UI_WIDTH-BasePaint.getStringWidth(text))/2, CM_UI_POS_Y+(CM_UI_HEIGHT-BasePaint.getFontHeight())/2, 0);
			return;
		}
		int color = 0xe7ce72;
		BasePaint.setFont(0, CM_FONT_SIZE);
		BasePaint.setColor(color);
		String str;
		final int FIRST_COLUMN_WIDTH = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1589, "di_国", null));

		final int fontHeight = BasePaint.getFontHeight();
		int x = CM_CMD_POS_X;
		int y = CM_CMD_POS_Y;
		int width  = CM_CMD_WIDTH;
		int height = CM_CMD_HEIGHT;
		int offsetY = height+CM_CMD_LINE_SPACE;

		final int icon[]={
				8219,
				8220,
				8217,
				8218,
				8328,
		};

		for(int index=0;index<CM_EACH_PAGE_CMD_COUNT;index++,y+=offsetY)
		{
			int state;

			state = getGeneralStatus(index);
			str=getGeneralName(index);
			String levStr = ""+getGeneralLevel(index)+SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
			// The highlight image sits 16 pixels left of the name start and marks both the
			// selected row and a row under an active pointer state.
			if(index==CM_CMD_SELECTED_INDEX||(CM_CMD_MOUSE_STATE>0&&CM_CMD_MOUSE_INDEX==index)){
				final int nameSelIcon = 8799;
				final int sel_height = BaseRes.getResHeight(nameSelIcon, 0);
				BaseRes.drawPng(nameSelIcon,x + CM_ICON_WIDTH+CM_CMD_NAME_DX-16, y + CM_CMD_NAME_DY+(fontHeight-sel_height)/2, 0);
			}

			// 没有对应图标的状态归入相近的状态
			if(state>icon.length-1)
			{
				// Icons exist for states 0 to 4; higher states borrow one: 6 and 8 use 1, 5 uses
				// 4, and any other, such as 7, uses 0.
				if(state==6||state==8) state=1;
				else if(state==5) state=4;
				else state=0;

			}


			BaseRes.drawPng(icon[state],x,y,0);
			// Names wider than three times the first-column width scroll in a RollField while
			// their row is selected or under the pointer; the level is right-aligned on the same
			// line.
			if(BasePaint.getStringWidth(str) > FIRST_COLUMN_WIDTH*3)
			{
				boolean isInRoll = false;
				if(CM_CMD_MOUSE_INDEX == index || CM_CMD_SELECTED_INDEX == index)
				{
					isInRoll = true;
				}

				RollField.draw(CM_PAINT_ROLL_FIELD_NAME+index,str,x + CM_ICON_WIDTH+5, y + CM_CMD_NAME_DY, 36, isInRoll, color);

			}
			else
			{
				BasePaint.drawString(str,x + CM_ICON_WIDTH+5, y + CM_CMD_NAME_DY, 0);
			}
			BasePaint.drawString(levStr, x+width-BasePaint.getStringWidth(levStr), y + CM_CMD_NAME_DY,0);
		}
		BasePaint.resetDefaultFont();
	}
	/**
	 * Data count as present only when the army-max array is non-null and non-empty. The getters
	 * below index the parallel CpGeneral arrays, so those arrays must be filled together and index
	 * must be a valid row.
	 */
	static boolean isGeneralDataExist() {
		return CpGeneral.countryFamousArmyMaxs != null && CpGeneral.countryFamousArmyMaxs.length > 0;
	}
	static String getGeneralName(int index) {
		return CpGeneral.countryFamousNames[index];
	}
	static byte getGeneralStatus(int index) {
		return CpGeneral.countryFamousStates[index];
	}
	static byte getGeneralLevel(int index) {
		return CpGeneral.countryFamousLevels[index];
	}
	static long getGeneralId(int index) {
		return CpGeneral.countryFamousIds[index];
	}
	static short getGeneralArmyMaxs(int index) {
		return CpGeneral.countryFamousArmyMaxs[index];
	}
	static short getGeneralLeaderships(int index) {
		return CpGeneral.countryFamousLeaderships[index];
	}
	static short getGeneralDefs(int index) {
		return CpGeneral.countryFamousDefs[index];
	}
	static short getGeneralMinds(int index) {
		return CpGeneral.countryFamousMinds[index];
	}
	static short getGeneralAtts(int index) {
		return CpGeneral.countryFamousAtts[index];
	}
	static short getGeneralForces(int index) {
		return CpGeneral.countryFamousForces[index];
	}
	static short getGeneralEscapeAbilitys(int index) {
		return CpGeneral.countryFamousEscapeAbilitys[index];
	}
	static short getGeneralGrowings(int index) {
		return CpGeneral.countryFamousGrowings[index];
	}
	static short getGeneralHealthMaxs(int index) {
		return CpGeneral.countryFamousHealthMaxs[index];
	}
	static short getGeneralHealths(int index) {
		return CpGeneral.countryFamousHealths[index];
	}
	static long getGeneralExpMaxs(int index) {
		return CpGeneral.countryFamousExpMaxs[index];
	}
	static long getGeneralExps(int index) {
		return CpGeneral.countryFamousExps[index];
	}
	static byte getGeneralFealtys(int index) {
		return CpGeneral.countryFamousFealtys[index];
	}
	static short getGeneralStarLevels(int index) {
		return CpGeneral.countryFamousStarLevels[index];
	}
	static String getGeneralOwnCharacters(int index) {
		return CpGeneral.countryFamousOwnCharacters[index];
	}
	static byte getGeneralProfs(int index) {
		return CpGeneral.countryFamousProfs[index];
	}
	static short getGeneralHeadResIds(int index) {
		return CpGeneral.countryFamousHeadResIds[index];
	}
	static String getGeneralOwnFiefNames(int index) {
		return CpGeneral.countryFamousOwnFiefNames[index];
	}
	static String getGeneralOwnCityNames(int index) {
		return CpGeneral.countryFamousOwnCityNames[index];
	}
	static short getGeneralPageIdx() {
		return CpGeneral.countryFamous_page;
	}
	static short getGeneralPageMax() {
		return CpGeneral.countryFamous_pageMax;
	}
	/**
	 * The row count comes from the level array and is 0 while it is null; CM_run builds that many
	 * commands.
	 */
	static int getGeneralNum() {
		return CpGeneral.countryFamousLevels == null ? 0 : CpGeneral.countryFamousLevels.length;
	}
}
