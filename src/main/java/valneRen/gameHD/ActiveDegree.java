/*
 * Runs one full-screen panel: a month calendar with sign-in and fill-sign buttons, cumulative
 * sign-in reward packs, a scrolling list of activity rows, and activity-score boxes with a
 * progress bar and weekly and monthly rewards. All state is static. reqHouyedu queues a
 * REQ_ACTIVEVALUE_INFO packet, and respHouyedu parses the reply into the fields declared near the
 * end, switches the page status on first entry and calls initMainMenu to lay out rectangles and
 * rebuild the command groups. After that the host calls run each frame for input and draw to
 * paint; both check status and activeDresult. Sign, fill-sign and claim actions send their own
 * packets, and the response handlers here show the server's tip text, call TaskManage.reqGainAward
 * or request fresh data. A record store keeps the last check date.
 */
package valneRen.gameHD;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Player;
import valneRen.data.SentenceExtraction;
import valneRen.game.TaskManage;
import valneRen.game.UIHandler;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;

/**
 * Static-only screen controller. Every field is shared by the init, run, draw and packet methods,
 * so the layout arrays exist only after respHouyedu has reached initMainMenu.
 */
public class ActiveDegree
{
	/**
	 * Captured when the class loads; showInfoTip reads the screen size again before placing a tip.
	 */
	static int SCREEN_W = BaseUtil.getScreenW(), SCREEN_H=BaseUtil.getScreenH();
	static final int FONT_H = BasePaint.getFontHeight();
	/**
	 * Recomputed together with BOX_H in initPaintTipWnd.
	 */
	static int BOX_W= valneRen.game.UtilAPI.ComSecondUI_W-10, BOX_H;
	static int BOX1_H, BOX2_H;
	/**
	 * Scales 5 pixels per 240 pixels of width, so a width of 480 gives 10. init recomputes it from
	 * UIHandler.getLimiteW.
	 */
	static int GAP_X = 5*SCREEN_W/240; 
	static int GAP_Y = 0;
	/**
	 * init overwrites BW, BH and BW2 with UIHandler values on each entry; BW3 keeps this formula.
	 */
	static int BH = valneRen.game.UtilAPI.getButtonHeight(8), BW = 40+2*GAP_X, BW2 = 60+2*GAP_X, BW3=80+2*GAP_X;
	static int FontH = BasePaint.getFontHeight();
	/**
	 * init sets -1 and initMainMenu sets STATUS_MIANMENU. run and draw act only on
	 * STATUS_MIANMENU; any other value leaves run returning -1 and draw painting only the
	 * background and the tip.
	 */
	public static int status;
	static final int STATUS_MIANMENU = 0;
	static final int STATUS_CHECKIN = 1;
	static final int STATUS_RETROACTIVE = 2;
	static final int STATUS_PERSONALACTIVE = 3;
	static final int STATUS_ARMYGROUPACTIVE = 4;
	static final int STATUS_SECOND = 5;
	
	static final byte LINGQUJIANGLI = 10;
	
	/**
	 * True while the fill-sign confirmation tip is up, so run sends the tip's answer to the gold
	 * check and buQian instead of the close path.
	 */
	static boolean isPaintTipWnd=false;
	static byte Detail_mainidx;
	
	/**
	 * True while the first info request is pending. reqHouyedu sets it from its argument and
	 * initMainMenu clears it; while it is true, run returns -1 early and draw skips drawMainMenu.
	 */
	static boolean iFirstQreInfo = true;
	/**
	 * Set by init and consumed by respHouyedu, which switches the page status once and then clears
	 * it.
	 */
	static boolean isComeInActiveDegree = false;
	
	/**
	 * Time of the last info refresh. updateActiveDegreeAward compares against it, and respHouyedu
	 * resets it on every reply.
	 */
	public static long oldTime = 0l;
	
	/**
	 * Each position array holds {x, y, w, h} as shorts.
	 */
	static short boxBakPos[];
	static short mainTabPos[];
	static short contentTabPos[];
	static short checkinButtonPos[]; 
	static short retroaButtonPos[];
	static short personalButtonPos[];
	static short armygroupButtonPos[];
	
	static short calendarBakPos[];
	static short checkAwardBakPos[];
	static short alistBakPos[], alistPos[];
	static short aDAwardBakPos[];
	
	static String curAwardDec;
	
	/**
	 * Group keys for CommandList. Each command inside a group uses the group key plus an index or
	 * a suffix.
	 */
	private static final String CM_PAINT_CALENDAR_NAME = "CM_CALENDARNAME";
	private static final String CM_PAINT_CALENDAR_CHECKANDRECHECK = "CM_PAINT_CALENDAR_CHECKANDRECHECK";
	private static final String CM_PAINT_CHECKAWARD_NAME = "CM_CHECKAWARDNAME";
	private static final String CM_PAINT_ALIST_NAME = "CM_ALISTNAME";
	private static final String CM_PAINT_ADAWARD_NAME = "CM_ADAWARDNAME";
	
	static String cmdName;
	
	/**
	 * Palette by index. Headings use 0, calendar columns 0 and 6 use 1, the other columns 2,
	 * spersonalYes rows 3, and spersonalNo rows and pack captions 5.
	 */
	static int[] adColor = {0xffcc00, 0xff8000, 0xe8cd6f,0xa7a7a7,0xff8000,0xe8cd6f};
	
	/**
	 * Text of the popup set by showInfoTip. runMainMenu drops it as soon as BaseInput.getPointX()
	 * is non-negative.
	 */
	private static String infoTip;
	private static int infoTip_w, infoTip_h, infoTip_x, infoTip_y;
	
	static short paintTipBak[];
	static short okPos[], backPos[];
	/**
	 * runPaintTipWnd sets 1 for the ok rectangle and 2 for the back rectangle.
	 */
	static int secondMenuIdx=0;
	
	private static int WEEK_UI_WIDTH;
	private static int WEEK_UI_HEIGHT;
	
	static short weekBakPos[], dayBakPos[];
	static short checkPos[], recheckPos[];
	/**
	 * Seven labels indexed by calendar column. Column 0 comes first, matching the
	 * (day-1+firstDayOfWeek)%7 column rule used for the day cells.
	 */
	static String weekString[] = {
		SentenceExtraction.getSentenceByTitle(2755, "di_星期日", null),
		SentenceExtraction.getSentenceByTitle(2749, "di_星期一", null),
		SentenceExtraction.getSentenceByTitle(2750, "di_星期二", null),
		SentenceExtraction.getSentenceByTitle(2751, "di_星期三", null),
		SentenceExtraction.getSentenceByTitle(2752, "di_星期四", null),
		SentenceExtraction.getSentenceByTitle(2753, "di_星期五", null),
		SentenceExtraction.getSentenceByTitle(2754, "di_星期六", null)
	};
	
	static String activeDegreeCommand = "activeDegreeCommand";
	
	/**
	 * Cell size taken from resource 851. Cells are placed subDayW+1 and subDayH+1 apart, leaving a
	 * 1-pixel gap.
	 */
	static int subDayW, subDayH;
	/**
	 * True when the tapped day is listed in totalUnSignCountArry. It gates the fill-sign request
	 * and the selection frame in drawCalendar.
	 */
	static boolean isSelectQiandao;
	
	static String sLingJ, sLJQianDao;
	
	/**
	 * awardH is the reference y of the activity box row, aWardBagH the top y of the cumulative
	 * packs, and aWardBagJiange the horizontal gap between packs.
	 */
	static int awardH, aWardBagH, aWardBagJiange;
	
	static int iSelectAward;
	
	final static String LabelPanel_MainMenu = "lable_menu";
	final static String infoPanel_activedegre = "activedegree";
	
	/**
	 * mainTabIdx is copied from the label panel every frame and read by setTaskDetailHeight.
	 */
	static byte mainMenuIdx, mainTabIdx;
	
	/**
	 * Rows of three strings from respHouyedu. Column 0 is the wide text, column 1 is centred in
	 * the width of "100/100" and column 2 in the width of "+10".
	 */
	static String spersonalYes[][];
	static String spersonalNo[][];
	/**
	 * A single row, so initAlist adds exactly one tab.
	 */
	final static short mainTabs[][] = { 
		{ 642, 642}
	};
	
	static String sHuoYuefenJL, sHuoYuefenTJ;
	
	/**
	 * giftCon holds score thresholds compared against totalHuoyueF. A box is claimable when the
	 * score reaches its threshold and its giftComplete entry is 0.
	 */
	static short[] giftCon;
	static String[] giftDes;
	static short[] giftComplete;
	
	/**
	 * Computed in initADAward and reused by drawADAward so the boxes line up with their commands.
	 */
	static int baoXiangStart, baoXiangJiange;
	static int iselectBox;
	
	static int awardWM_bak_x, awardWM_bak_y, awardWM_bak_w, awardWM_bak_h;
	
	static int awardWeek, awardWeekW, awardWeekH, awardWeek_x, awardWeek_y;
	static int awardMonth, awardMonthW, awardMonthH, awardMonth_x, awardMonth_y;
	static int awardWMSelectIdx=-1;
	
	static short active_week_cur;
	static short active_week_award;
	static boolean active_week_award_isGet;
	static String active_week_awardDec;
	
	static short active_month_cur;
	static short active_month_award;
	static boolean active_month_award_isGet;
	static String active_month_awardDec;
	
	
	/**
	 * Widths and heights of eight resources. Row 0 (the box) sets the box spacing, and rows 0 and
	 * 4 set the progress bar's y.
	 */
	static int[][] resWH;
	
	//rms start
    public final static String RMS_ACTIVEDEGREE = "king_activedegree";
    public static boolean isFirstLogin=false;
    /**
     * Cleared on the first pass through the body of loadActiveDegreeRMS. After that, the method
     * only advances its counter.
     */
    public static boolean isFirstComein = true;
    /**
     * Set by respHouyedu when any cumulative pack or activity box can be claimed.
     */
    public static boolean isActiveDegreeEff = false;
    
    /**
     * Set to true whenever this screen returns 0 to leave, and set to false by loadActiveDegreeRMS
     * before it opens the screen.
     */
    public static boolean isFirstDrawbuf = true;
    
    public static int iCountTime = 0;  //调用计数，每3次检查一次
    //rms end
	
	public static void init(boolean isFirstQreInfo)
	{
		// Button sizes are reloaded from UIHandler on every entry, replacing the static defaults.
		BW = UIHandler.OBW;
		BH = UIHandler.OBH;
		BW2 =  UIHandler.OBW2;
		
		GAP_X = 5*UIHandler.getLimiteW()/240;

		// -1 means no reply yet. run treats it like 1, so confirming a tip while waiting leaves
		// the screen.
		activeDresult = -1;
		
        // Keeps run and draw away from the menu until respHouyedu calls initMainMenu.
        status = -1;
        isPaintTipWnd=false;
        
        isComeInActiveDegree = true;
        
        isSelectQiandao = false;
		// Passing true shows the connecting tip and blocks menu drawing until the reply arrives.
		reqHouyedu(isFirstQreInfo);
	}
	
	/**
	 * Per-frame input handler. It returns 0 when the screen should close and -1 otherwise. While a
	 * shared tip is shown, the tip takes all input and the method returns -1, so the menu never
	 * handles the same frame's press.
	 */
	public static int run()
	{
		//run tip
		if (valneRen.game.UtilAPI.isTip())
		{
			// A negative result means no choice yet. Index 0 is taken as confirm and 1 as cancel.
			int type = valneRen.game.UtilAPI.runComTip();
			if (type >= 0)
			{
				if (isPaintTipWnd)
				{
					if (type == 0)
					{
						// The gold check of 10 happens before sending. respBuQian still shows the
						// server's message if the request fails.
						if ( Player.getGold() >= 10)
						{
							
							buQian();
							
							isPaintTipWnd = false;
						}
						else
						{
							//黄金不足提示
							isPaintTipWnd = false;
							// A second tip replaces the confirmation. With isPaintTipWnd cleared,
							// its answer goes through the other branch.
							valneRen.game.UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2098, "di_黄金不足", null), 1);
							
						}
					}
					else
					if (type == 1)
						isPaintTipWnd = false;
				}
				else
				{
					// activeDresult 1 is the reply for which respHouyedu reads nothing more. In
					// that case, or while no reply has arrived, confirming the tip leaves the
					// screen.
					if (activeDresult == 1 || activeDresult == -1)
					{
						//返回主界面
						if (type == 0)
						{
							isFirstDrawbuf = true;
							return 0;
						}
					}
					else
					{
						// With data loaded, any answer only closes the tip.
						valneRen.game.UtilAPI.setIsTip(false);
					}
				}
			}
			
			return -1;
		}
		else
		{
			// A reply of 1 with no tip showing also leaves at once.
			if (activeDresult == 1)
			{
				//返回主界面
				isFirstDrawbuf = true;
				return 0;
			}
		}
		
    	// Nothing else runs until the first reply has built the menu.
    	if (iFirstQreInfo)
    		return -1;
        
        switch (status)
        {
			case STATUS_MIANMENU:
				return runMainMenu();
        }
        
        return -1;
	}
	
	
    /**
     * Paints the background, an optional dim overlay, the main menu and then the shared tip on
     * top. The font is set at the start and reset at the end, so other screens keep their own
     * font.
     */
    public static void draw()
    {
    	BasePaint.setFont(-1, UIHandler.comFontSizeFour);
    	
    	// Outside STATUS_WORLD the saved background buffer is drawn first.
    	if(PageMain.getStatus() != PageMain.STATUS_WORLD)
    	{
    	   UIHandler.drawBakBufImage();
    	}
		if(UIHandler.isDrawAlph)
		{
			// A one-shot flag: it is cleared here, so the alpha fill is drawn only on the frame
			// after it is set.
			UIHandler.isDrawAlph = false;
			UIHandler.fillAlphaRect(UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0], UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1], 0,	0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		}
        
        switch (status)
        {
			case STATUS_MIANMENU:
				if(iFirstQreInfo)
					return;
				
				drawMainMenu();
				break;
        }

        // Drawn last so the tip overlays the menu.
        if (valneRen.game.UtilAPI.isTip())
        {
        	 valneRen.game.UtilAPI.drawComTip();
        }
       
       BasePaint.resetDefaultFont();
    }
    
    /**
     * Requests fresh data once 6*10*1000 = 60000 ms have passed since oldTime. Every reply resets
     * oldTime in respHouyedu, so any reply pushes the next poll back.
     */
    public static void updateActiveDegreeAward()
	{
    	boolean isCountTime = false;
    	//每分钟请求一次数据
		long tempTime = PageMain.getCurTime();
		if (tempTime - oldTime > 6*10*1000)
		{
			isCountTime = true;
			oldTime = tempTime;
		}
		
		if(isCountTime)
		{
			oldTime = tempTime;
			// false shows no connecting tip and keeps iFirstQreInfo cleared, so the visible menu
			// keeps drawing while the reply is pending.
			reqHouyedu(false);
		}
	}
    
    //主界面
    static void initMainMenu()
    {   
        status = STATUS_MIANMENU;
        
        // The outer panel rectangle comes from UIHandler. Every rectangle below is derived from
        // it.
        boxBakPos = UIHandler.NewUIMainBak();
        {
	        int gap = 5;
	    	// The calendar width is seven cells of resource 850 plus 1 pixel each.
	    	int mainTabW = (BaseRes.getResWidth(850, 0)+1)*7;
	        // The left block sits 20 pixels inside the panel and 10 below the title. Its height is
	        // the panel height minus the title and 30.
	        mainTabPos = new short[] {(short)(boxBakPos[0]+20), (short)(boxBakPos[1] +UIHandler.TitleH +10), (short)(mainTabW+2*gap), (short)(boxBakPos[3]-30-UIHandler.TitleH)};
	        
	        // Splits the height left after the 35-pixel header and the padding into five rows:
	        // three for the calendar and two for the cumulative packs. With mainTabPos[3] = 400,
	        // cellH is (400-45-10)/5 = 69, so the calendar is 207 tall and the pack area 158.
	        int cellH = (mainTabPos[3]-45-gap*2)/5;
	        calendarBakPos = new short[] {(short)(mainTabPos[0]+gap), (short)(mainTabPos[1]+35), (short)(mainTabW), (short)(cellH*3)};
	        // The pack area starts 20 pixels above the calendar's bottom plus gap and is 20 taller
	        // to make up for it.
	        checkAwardBakPos = new short[] {(short)(mainTabPos[0]+gap), (short)(calendarBakPos[1]+calendarBakPos[3]+gap-20), (short)(mainTabW), (short)(cellH*2+20)};
	        
	        // The right column takes the panel width left of the left block, minus 45 for margins.
	        alistBakPos = new short[] {(short)(mainTabPos[0]+mainTabPos[2]+5), (short)(mainTabPos[1]), (short)(boxBakPos[2]-mainTabPos[2]-40-5), (short)(mainTabPos[3])};
	        // The list starts 35 below the column top and is three cells tall minus 70.
	        alistPos = new short[] {(short)(mainTabPos[0]+mainTabPos[2]+10), (short)(mainTabPos[1]+35), (short)(boxBakPos[2]-mainTabPos[2]-40-15), (short)(cellH*3-70)};
            
	        // The activity reward area fills the column below the list, down to 35 plus 10 pixels
	        // above the column bottom.
	        aDAwardBakPos = new short[] {(short)(alistPos[0]), (short)(alistPos[1]+alistPos[3]+gap), (short)(alistPos[2]), (short)((alistBakPos[3]-35)-alistPos[3]-10)};
        }
        
        // Sections are built only when the reply carried data. Otherwise the screen keeps just the
        // frame and the close button.
        if (activeDresult == 0)
        {
	        //add data
	        initCalendar();
	        initCheckAward();
	        // Order matters: initCheckAward reads alistBakPos, and initADAward reads
	        // checkAwardBakPos and alistPos. All of these are set above.
	        initAlist((short)((mainTabPos[3]-45-5*2)/5*3));
	        initADAward();
        }
         
        UIHandler.initCloseButton();
        
        // Clearing the flag lets run and draw reach the menu. initCalendar reads it before this
        // point to seed the selected day on the first reply.
        iFirstQreInfo = false;
    }
	
	
	/**
	 * Dismisses the tip, reads the button-select phase and the close button, and then passes the
	 * same selectIdx to each section. Returns 0 only when the close button fires.
	 */
	static int runMainMenu()
	{
		if (infoTip != null && BaseInput.getPointX() >= 0)
		{
			infoTip = null;
		}
		
		// runCalendar does hit testing when selectIdx is 0 and acts on the stored choice when it
		// is 2.
		int selectIdx = valneRen.game.UtilAPI.runButtonSelect();
		// Unqualified, UtilAPI resolves to the class in this package, not valneRen.game.UtilAPI.
		int result_idx = UtilAPI.runCloseButton();
		if (result_idx == 0)
		{
			//返回主界面
			isFirstDrawbuf = true;
			return 0;
		}
		if (activeDresult == 0)
		{
			
			runCalendar(selectIdx);//签到
			
			runCheckAward(selectIdx); //签到奖励
			
			runAlist(selectIdx); //个人活跃度
			
			runADAward();  //活跃分领取奖励
		}
		
		return -1;
	}
	
	static void drawMainMenu()
	{
		if (activeDresult == 0)
		{
			// Same-package UtilAPI again, unlike the valneRen.game.UtilAPI calls elsewhere.
			UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3], 644);
			
			UIHandler.drawSecondComBak(mainTabPos[0], mainTabPos[1], mainTabPos[2], mainTabPos[3]);
			BasePaint.setColor(adColor[0]);
			// Year and month heading at the top left of the calendar block.
			BasePaint.drawStringRect(year+SentenceExtraction.getSentenceByTitle(2762, "di_年", null)+month+SentenceExtraction.getSentenceByTitle(2763, "di_月", null), mainTabPos[0]+10, mainTabPos[1]+5, mainTabPos[0]+5, mainTabPos[1]+5, mainTabPos[2]-20, mainTabPos[3]-10);
			// Right-aligned, 10 pixels in from the block's right edge.
			BasePaint.drawString(sLJQianDao, mainTabPos[0]+mainTabPos[2]-BasePaint.getStringWidth(sLJQianDao)-10, mainTabPos[1]+5, 0);
			
			drawCalendar();
			drawCheckAward();
			
			UIHandler.drawSecondComBak(alistBakPos[0], alistBakPos[1], alistBakPos[2], alistBakPos[3]);
			{
				String infoStr = SentenceExtraction.getSentenceByTitle(2463, "di_个人活跃度", null);
				// Centred across the right column, on the same baseline as the calendar heading.
				BasePaint.drawString(infoStr, alistBakPos[0]+(alistBakPos[2]-BasePaint.getStringWidth(infoStr))/2, mainTabPos[1]+5, 0);
			}
			drawAlist();
			
			drawADAward();
			
			//提示
			BasePaint.setColor(adColor[0]);
			if (infoTip != null)
			{
				// Text is inset 10 pixels on each side of the box.
				valneRen.game.UtilAPI.drawBox(22, infoTip_x, infoTip_y, infoTip_w, infoTip_h);
				BasePaint.setColor(0xffffff);
				BasePaint.drawStrRect(infoTip, infoTip_x+10, infoTip_y+10, infoTip_x+10, infoTip_y+10, infoTip_w-20, infoTip_h-20, 2);
			}
		}
	}
	
	//显示提示
	private static void showInfoTip(String info, int x, int y)
	{
		// A null text leaves any current tip unchanged.
		if (info != null)
		{
			// The screen size is read again so the half-screen test below uses the current size.
			SCREEN_W = BaseUtil.getScreenW();
	    	SCREEN_H = BaseUtil.getScreenH();
	    	
	    	infoTip = info;
			// Minimum size is 300 by 110. The height grows to the wrapped text height plus 10 when
			// that is larger, so text 150 high gives 160.
			infoTip_w = 300;
			infoTip_h = 110;
			int h = valneRen.game.UtilAPI.getStringInRectHeight(infoTip, infoTip_w);
			
			h+=10;
			if(h>infoTip_h){
				
				infoTip_h = h;
			}
			
			// The box is anchored at the point and opens toward the screen centre. On an
			// 800-pixel-wide screen, x = 500 is on the right half, so infoTip_x becomes 500-300 =
			// 200.
			int bw = SCREEN_W/2;
			int bh = SCREEN_H/2;
			if (x <= bw)
				infoTip_x = x; 
			else
				infoTip_x = x - infoTip_w;
			
			if (y <= bh)
				infoTip_y = y;
			else
				infoTip_y = y - infoTip_h;
		}
	}
	
	
	/**
	 * Places the ok rectangle at the bottom left and the back rectangle at the bottom right of the
	 * common second UI, 5 pixels inside its edges.
	 */
	public static void initPaintTipWnd()
	{
		BOX_W= valneRen.game.UtilAPI.ComSecondUI_W-10;
		BOX_H = valneRen.game.UtilAPI.ComSecondUI_H-10; 
		
		okPos = new short[]{(short)(valneRen.game.UtilAPI.ComSecondUI_X+5), (short)(valneRen.game.UtilAPI.ComSecondUI_Y+valneRen.game.UtilAPI.ComSecondUI_H-5-BH), (short)BW2, (short)BH};
		backPos = new short[]{(short)(valneRen.game.UtilAPI.ComSecondUI_X+valneRen.game.UtilAPI.ComSecondUI_W-5-BW), (short)(valneRen.game.UtilAPI.ComSecondUI_Y+valneRen.game.UtilAPI.ComSecondUI_H-5-BH), (short)BW2, (short)BH};
	}
	
	
	/**
	 * Two-phase handler. With btSelect 0 a pointer hit records the choice; with 2 the recorded
	 * choice is acted on. Returns 0 once ok or back has been chosen, and back also clears
	 * isPaintTipWnd.
	 */
	public static int runPaintTipWnd(int btSelect)
	{
		if(btSelect == 0)
		{
			if (BaseInput.isPointerAction(1, okPos[0], okPos[1], okPos[2], okPos[3]))
			{
				secondMenuIdx = 1;
				valneRen.game.UtilAPI.initButtonSelect();
				// Clears the press so the same press is not handled again.
				BaseInput.clearState();
			}
			else if (BaseInput.isPointerAction(1, backPos[0], backPos[1], backPos[2], backPos[3]))
			{
				secondMenuIdx = 2;
				valneRen.game.UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}
		}
		
		if(btSelect == 2)
		{
			// ok returns 0 without clearing isPaintTipWnd, leaving the follow-up to the caller.
			if (secondMenuIdx == 1)
			{
				return 0;
			}
			else if (secondMenuIdx == 2)
			{
				isPaintTipWnd = false;
				return 0;
			}
		}
		return -1;
	}
	
	public static void drawPaintTipWnd()
	{
	}
	
	//签到
	static void initCalendar()
	{
		int tempW, tempH;
		tempW = BaseRes.getResWidth(849, 0)+1;
		tempH = BaseRes.getResHeight(849, 0)+1;
		// The weekday header row is one resource-849 tile tall, plus 1 pixel.
		weekBakPos = new short[]{(short)(calendarBakPos[0]+2), (short)(calendarBakPos[1]), (short)calendarBakPos[2], (short)(tempH)};
		tempH = BaseRes.getResHeight(851, 0)+1;
		// The day grid has room for six rows of resource-851 tiles.
		dayBakPos = new short[]{(short)(weekBakPos[0]), (short)(weekBakPos[1]+weekBakPos[3]+1), (short)weekBakPos[2], (short)(tempH*6)};
		
		// On the first reply both the fill-sign choice and the highlighted day start at today.
		if(iFirstQreInfo)
		{
			tiandaoDay = curDay;
			oldSelect = curDay;
		}
		
		subDayW = BaseRes.getResWidth(851, 0);
		subDayH = BaseRes.getResHeight(851, 0);
		
		// Destroying first makes rebuilding repeatable, since respHouyedu calls initMainMenu on
		// every reply.
		CommandList.destroy(CM_PAINT_CALENDAR_NAME, true);
		// Commands are added only when newCmdGroup returns 0.
		if (CommandList.newCmdGroup(CM_PAINT_CALENDAR_NAME) == 0)
		{
			for (int i = 0; i < totalDay; i++)
			{
				cmdName = CM_PAINT_CALENDAR_NAME+i;
				Command.newCmd(cmdName, subDayW, subDayH);
				// Zero-based day i goes to column (i+firstDayOfWeek)%7 and row
				// (i+firstDayOfWeek)/7. With firstDayOfWeek 3, i = 10 lands at column 6, row 1.
				// The command index therefore equals day-1, which runCalendar relies on.
				CommandList.addGroupCmd(CM_PAINT_CALENDAR_NAME, cmdName, dayBakPos[0]+(subDayW+1)*((i+firstDayOfWeek)%7), dayBakPos[1]+(subDayH+1)*((i+firstDayOfWeek)/7));
			}
		}
		
		{
			// This group uses valneRen.game.comUI, unlike the day cells, which use this package's
			// CommandList.
			String groupName = CM_PAINT_CALENDAR_CHECKANDRECHECK;
			valneRen.game.comUI.CommandList.destroy(groupName, true);
			// tempH is reused here as the button width.
			tempH = valneRen.game.UtilAPI.getButtonWidth(40);
			if (valneRen.game.comUI.CommandList.newCmdGroup(groupName) == 0)
			{
				// runCalendar compares against the "check" and "recheck" name suffixes, not the
				// labels.
				valneRen.game.comUI.Command.newCmd(groupName+"check", 40, 634, 634, "签到", tempH);
				// The check button sits two widths plus 40 left of the block's right edge and the
				// recheck button one width plus 20. Both are at the grid bottom plus 2, minus one
				// header row.
				valneRen.game.comUI.CommandList.addGroupCmd(groupName, groupName+"check", mainTabPos[0]+mainTabPos[2]-40-tempH*2, dayBakPos[1]+dayBakPos[3]+2-weekBakPos[3]);
				
				valneRen.game.comUI.Command.newCmd(groupName+"recheck", 40, 638, 638, "补签", tempH);
				valneRen.game.comUI.CommandList.addGroupCmd(groupName, groupName+"recheck", mainTabPos[0]+mainTabPos[2]-20-tempH, dayBakPos[1]+dayBakPos[3]+2-weekBakPos[3]);
			}
		}
	}
	/**
	 * Handles day taps and the two buttons using the two-phase selectIdx: phase 0 records a day or
	 * a button in mainMenuIdx, and phase 2 acts on it. Returns 0 after a sign request or a
	 * fill-sign prompt, and -1 otherwise.
	 */
	static int runCalendar(int selectIdx)
	{
		boolean isPaitnTip = false;
		
		String groupName;
		
		if (selectIdx == 0)
		{
			//day
			int index = CommandList.run(CM_PAINT_CALENDAR_NAME);
			if (index>= 0)
			{
				isSelectQiandao = false;
				// Index 4 becomes day 5.
				tiandaoDay = index+1;
				// Set only when the day is in the server's fill-sign list. Tapping any other day
				// clears the flag.
				for(int i=0; i<totalUnSignCountArry.length;i++)
				{
					if(totalUnSignCountArry[i] == tiandaoDay)
					{
						isSelectQiandao = true;
					}
				}
			}
			//本月签到
			groupName = CM_PAINT_CALENDAR_CHECKANDRECHECK;
			valneRen.game.comUI.CommandList.run(groupName,3);
			int itemIdx = valneRen.game.comUI.CommandList.getSelectIdx(groupName);
			// Matching by name means the button order in the group does not matter.
			String insTip = valneRen.game.comUI.CommandList.getCmdName(groupName, itemIdx);
			if (insTip.equals(groupName+"check"))
			{
				mainMenuIdx = 1;
				isPaitnTip = false;
			}
			else if (insTip.equals(groupName+"recheck"))
			{
				mainMenuIdx = 2;
				isPaitnTip = false;
			}
		}
		
		// mainMenuIdx keeps its value across frames, so the last button pressed decides what phase
		// 2 does.
		if (selectIdx == 2 || isPaitnTip)
		{
			if (mainMenuIdx == 1)
			{
				//签到
				qiandao();
				
				return 0;
			}
			
			// The fill-sign request waits for the confirmation tip. Setting isPaintTipWnd makes
			// run send that answer to the gold check and buQian.
			if (mainMenuIdx == 2)
			{
				//补签
				if (isSelectQiandao)
				{
					//是否弹出提示
					isPaintTipWnd = true;
					valneRen.game.UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2761, "di_补签消耗", null), 0);
					valneRen.game.UtilAPI.setIsTip(true);
				}
				else
				{
					// Shown when the selected day is not in totalUnSignCountArry.
					valneRen.game.UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2760, "di_补签日期不合法", null), 0);
				}
				
				return 0;
			}
		}
		
		return -1;
	}
	/**
	 * Paints back to front: weekday header, grid backgrounds, day tiles, today's marker, sign
	 * stamps, day numbers, the fill-sign selection frame and finally the two buttons.
	 */
	static void drawCalendar()
	{
		// The header tile size is used to centre the labels and the day numbers.
		int tempW = BaseRes.getResWidth(850, 0);
		int tempH = BaseRes.getResHeight(850, 0);
		
		//日历
		for(int i = 0; i < 7; i++)
		{
			BaseRes.drawPng(850, weekBakPos[0]+(subDayW+1)*i, weekBakPos[1], 0);
			// Columns 0 and 6 get adColor[1]; the rest get adColor[2].
			if (i != 0 && i != 6)
				BasePaint.setColor(adColor[2]);
			else
				BasePaint.setColor(adColor[1]);
			//画星期
			BasePaint.drawString(weekString[i], weekBakPos[0]+(subDayW+1)*i+(tempW-BasePaint.getStringWidth(weekString[i]))/2, weekBakPos[1]+(tempH-BasePaint.getFontHeight())/2,  0);
		}
		//日期背景
		for(int i = 0; i < 7; i++)
		{
			for(int j = 0; j < 6; j++)
			{
				// A month starting at column 6 puts day 31 at index 30+6 = 36, which is column 1
				// of row 5, so two columns are enough on that row.
				if (i <= 1 || j != 5)	//第6行只画前两列
					BaseRes.drawPng(849, dayBakPos[0]+(subDayW+1)*i, dayBakPos[1]+(subDayH+1)*j, 0);
			}
		}
		int font_size = 12;
		//日期
		int tempWW;
		int tempSignH;
		int tempSign;
		// One tile per real day, using the same column and row rule as initCalendar.
		for(int i = 1; i <= totalDay; i++)
		{
			//画日期背景
            BaseRes.drawPng(851, dayBakPos[0]+(subDayW+1)*((i-1+firstDayOfWeek)%7), dayBakPos[1]+(i-1+firstDayOfWeek)/7*(subDayH+1), 0);
		}
		{
			//画当天选中框
			BaseRes.drawPng(850, dayBakPos[0]+(subDayW+1)*((curDay-1+firstDayOfWeek)%7), dayBakPos[1]+(subDayH+1)*((curDay-1+firstDayOfWeek)/7), 0);
		}
		// The offsets centre the stamp in a day cell: half the difference in width and in height.
		tempSign = (BaseRes.getResWidth(851, 0)-BaseRes.getResWidth(650, 0))/2;
		tempSignH= (BaseRes.getResHeight(851, 0)-BaseRes.getResHeight(650, 0))/2;
		
		//画已签到
		for (int i = 0; i < totalSignCountArry.length; i++)
		{
			// Entries in totalSignCountArry are 1-based day numbers, hence the -1.
			BaseRes.drawPng(650, dayBakPos[0]+(subDayW+1)*((totalSignCountArry[i]-1+firstDayOfWeek)%7)+tempSign,
					dayBakPos[1]+(subDayH+1)*((totalSignCountArry[i]-1+firstDayOfWeek)/7)+tempSignH, 0);
		}
		
		for(int i=1;i<=totalDay;i++)
		{
			if((i-1+firstDayOfWeek)%7 == 0)
			{
				// Called at 0,0 with false only for its returned width, which centres the number
				// within tempW. The visible draw sits 5 pixels below the cell top.
				tempWW = valneRen.game.UtilAPI.drawNum(font_size, i, -1, 0, 0, false);
				if(i < 10)
				{
					valneRen.game.UtilAPI.drawNum(font_size, i, -1, dayBakPos[0]+(tempW - tempWW)/2,
							dayBakPos[1]+(i-1+firstDayOfWeek)/7*(subDayH+1)+5, true);
				}
				else
				{
					valneRen.game.UtilAPI.drawNum(font_size, i, -1, dayBakPos[0]+(tempW - tempWW)/2,
							dayBakPos[1]+(i-1+firstDayOfWeek)/7*(subDayH+1)+5, true);
				}
			}
			else
			{
				tempWW = valneRen.game.UtilAPI.drawNum(font_size, i, -1, 0, 0, false);
				if(i < 10)
				{
					valneRen.game.UtilAPI.drawNum(font_size, i, -1, dayBakPos[0]+(subDayW+1)*((i-1+firstDayOfWeek)%7)+(tempW - tempWW)/2,
							dayBakPos[1]+(i-1+firstDayOfWeek)/7*(subDayH+1)+5, true);
				}
				else
				{
					valneRen.game.UtilAPI.drawNum(font_size, i, -1, dayBakPos[0]+(subDayW+1)*((i-1+firstDayOfWeek)%7)+(tempW - tempWW)/2,
							dayBakPos[1]+(i-1+firstDayOfWeek)/7*(subDayH+1)+5, true);
				}
			}
		}
		
		
		
		//画补签选中框
		if (isSelectQiandao)
		{
			
			// oldSelect follows the framed day and is updated while drawing.
			oldSelect = tiandaoDay;
			
			BaseRes.drawPng(852, dayBakPos[0]+(subDayW+1)*((tiandaoDay-1+firstDayOfWeek)%7), dayBakPos[1]+(subDayH+1)*((tiandaoDay-1+firstDayOfWeek)/7), 0);
		}
		
		//签到补签 按钮
		valneRen.game.comUI.CommandList.draw(CM_PAINT_CALENDAR_CHECKANDRECHECK, true, true); 
	}
		
	
	/**
	 * Builds the texts, pack commands and sprites for the cumulative sign-in rewards. It needs the
	 * awardInfo arrays from respHouyedu and the layout rectangles from initMainMenu.
	 */
	static void initCheckAward()
	{
		// The font is set for this block and reset at its end.
		BasePaint.setFont(-1, UIHandler.comFontSizeFour);
		sLingJ = SentenceExtraction.getSentenceByTitle(2460, "di_每日签到奖励", null)+everyDayAwardDes;
		
		iSelectAward = 0;
		
		// Sign-count text drawn at the right of the calendar heading.
		sLJQianDao = SentenceExtraction.getSentenceByTitle(2461, "di_累计签到", null)+totalSignCount+SentenceExtraction.getSentenceByTitle(2462, "di_单字次", null);
	
		// Each pack caption is its threshold count followed by the unit text.
		descountArray = new String[awardInfoCon.length];
		for(int i=0; i<awardInfoCon.length; i++)
		{
			descountArray[i] = awardInfoCon[i]+SentenceExtraction.getSentenceByTitle(2462, "di_单字次", null);
		}
		
		int tempW = BaseRes.getResWidth(7965, 0);
		int tempH = BaseRes.getResHeight(7965, 0);
		
		// Equal gaps around n packs: (width - n*packW)/(n+1). A width of 400 with four 60-pixel
		// packs gives (400-240)/5 = 32.
		aWardBagJiange = (checkAwardBakPos[2]-(descountArray.length*tempW))/(descountArray.length+1);
		
		CommandList.destroy(CM_PAINT_CHECKAWARD_NAME, true);
		if (CommandList.newCmdGroup(CM_PAINT_CHECKAWARD_NAME) == 0)
		{
			// The pack row sits tempH+15 above the bottom of the right column, so it lines up with
			// that column's bottom edge.
			int h = alistBakPos[1]+alistBakPos[3]-tempH-15;
			
			aWardBagH = h;
			
			for (int i = 0; i < awardInfoCon.length; i++)
			{
				String cmdName = CM_PAINT_CHECKAWARD_NAME+i;
				
				Command.newCmd(cmdName, tempW, tempH);
				// Pack x is left + gap + i*(packW+gap), the same formula drawCheckAward and the
				// sprites use.
				CommandList.addGroupCmd(CM_PAINT_CHECKAWARD_NAME, cmdName, checkAwardBakPos[0]+aWardBagJiange+i*(tempW+aWardBagJiange), h);
			}
		}
		
		for(int i=0; i<awardInfoCon.length; i++)
		{
			BaseRes.clearSprite("ljlibao"+i, false);
			// Each sprite is centred on its pack horizontally; the y uses half the height of
			// resource 926.
			BaseRes.newSprite("ljlibao"+i, 8845, checkAwardBakPos[0]+aWardBagJiange+i*(aWardBagJiange+tempW)+tempW/2, aWardBagH+5+BaseRes.getResHeight(926, 0)/2);
			BaseRes.playSprite("ljlibao"+i, 1, -1);
			
		}
		
		BasePaint.resetDefaultFont();
	}
	/**
	 * A tapped pack is claimed when totalSignCount has reached its threshold and its complete flag
	 * is 0; otherwise a tip describes it. Pack sprites are advanced every frame. Always returns
	 * -1.
	 */
	static int runCheckAward(int selectIdx)
	{
		int index;
		
		// Runs regardless of selectIdx.
		index = CommandList.run(CM_PAINT_CHECKAWARD_NAME);
		if(index >= 0)
		{
			String infoStr = null;
			
			iSelectAward = index;
			// With threshold 7, totalSignCount 8 and a complete flag of 0, a claim is sent with
			// the value 7.
			if(totalSignCount>=awardInfoCon[index] && awardInfoComplete[index]==0)
			{
				// Sends the threshold count itself, not the pack index.
				lingQuLeiJiJiang(awardInfoCon[index]);
			}
			else
			{
				infoStr = SentenceExtraction.getSentenceByTitle(2461, "di_累计签到", null)+awardInfoCon[index]+SentenceExtraction.getSentenceByTitle(2462, "di_单字次", null)
					+SentenceExtraction.getSentenceByTitle(2458, "di_活跃奖励", null)+"\n"+awardInfoDes[index];
			}
			
			if (infoStr != null)
			{
				// Position and size arrays follow the order in which commands were added, so index
				// also selects the pack here.
				short poss[][] = CommandList.getCmdPoss(CM_PAINT_CHECKAWARD_NAME);
				short sizes[][] = CommandList.getCmdSizes(CM_PAINT_CHECKAWARD_NAME);
				short pos[] = poss[index];
				short size[] =sizes[index];
				// The tip is anchored at the pack centre, 10 pixels up.
				showInfoTip(infoStr, pos[0]+size[0]/2, pos[1]+size[1]/2-10);
			}
		}
		
		// Sprites advance even when they are not drawn, so their animation stays in step.
		for(int i=0; i<awardInfoCon.length; i++)
		{
			
			BaseRes.runSprite("ljlibao"+i);
			
		}
		
		return -1;
	}
	/**
	 * Each pack shows one of three icons: complete flag non-zero; claimable, which also gets the
	 * animated sprite; or locked.
	 */
	static void drawCheckAward()
	{
		BasePaint.setColor(adColor[0]);
		BasePaint.drawStringRect(sLingJ, mainTabPos[0]+10, checkAwardBakPos[1], mainTabPos[0]+10, checkAwardBakPos[1], checkAwardBakPos[2]-20, checkAwardBakPos[3]-20);
		
		BasePaint.setColor(adColor[5]);
		int tempW = BaseRes.getResWidth(7965, 0);
		int tempH = BaseRes.getResHeight(7965, 0);
		
		// Centres the caption in the space left below the icon and its 5-pixel margin.
		int tempD =  (tempH-BaseRes.getResHeight(926, 0)-5-BasePaint.getFontHeight())/2;
		int h = aWardBagH+5+BaseRes.getResHeight(926, 0)+tempD;
		for(int i=0; i<awardInfoCon.length; i++)
		{
			//画礼包框
			BaseRes.drawPng(7965, checkAwardBakPos[0]+aWardBagJiange+i*(aWardBagJiange+tempW), aWardBagH, 0);
			
			//画礼包
			
			if(awardInfoComplete[i]!=0)
				BaseRes.drawPng(925, checkAwardBakPos[0]+aWardBagJiange+i*(aWardBagJiange+tempW)+5, aWardBagH+5, 0);
			else if(awardInfoComplete[i]==0 && totalSignCount>=awardInfoCon[i])
			{
				BaseRes.drawPng(0x21, checkAwardBakPos[0]+aWardBagJiange+i*(aWardBagJiange+tempW)+5, aWardBagH+5, 0);
				BaseRes.drawSprite("ljlibao"+i, 0);
			}
			else
				BaseRes.drawPng(926, checkAwardBakPos[0]+aWardBagJiange+i*(aWardBagJiange+tempW)+5, aWardBagH+5, 0);
			
			// Each caption is centred on its pack's width.
			BasePaint.drawStringRect(descountArray[i], checkAwardBakPos[0]+aWardBagJiange+i*(aWardBagJiange+tempW)+(tempW-BasePaint.getStringWidth(descountArray[i]))/2, h, checkAwardBakPos[0]+aWardBagJiange+i*(aWardBagJiange+tempW)+(tempW-BasePaint.getStringWidth(descountArray[i]))/2, h, checkAwardBakPos[2]-20, checkAwardBakPos[3]-20);
		}
		
		BasePaint.setColor(adColor[0]);
		String str = SentenceExtraction.getSentenceByTitle(2461, "di_累计签到", null)+SentenceExtraction.getSentenceByTitle(2458, "di_活跃奖励", null);
		int sh = valneRen.game.UtilAPI.getStringInRectHeight(str, mainTabPos[2]); 
		// Placed sh+5 above the pack row, so wrapped text grows upward.
		BasePaint.drawStringRect(str, mainTabPos[0]+10, aWardBagH-5-sh, mainTabPos[0]+10, aWardBagH-5-sh, mainTabPos[2], checkAwardBakPos[3]-20);
		
	}
	
	
	//个人活跃度列表
	static void initAlist(short height)
	{
		// Destroying first allows rebuilding on every reply.
		LablePanel.destory(LabelPanel_MainMenu);
		
		LablePanel.newLablePanel(LabelPanel_MainMenu, alistBakPos);
		
		for (int i = 0; i < mainTabs.length; i++)
		{
			LablePanel.addTab(LabelPanel_MainMenu, mainTabs[i], "", false, (byte)52);
		}
		
		
		InfoPanel.destroy(infoPanel_activedegre);
		// The panel is 20 pixels narrower than alistPos, leaving room for the scroll bar that
		// drawAlist draws at its right edge.
		InfoPanel.newInfoPanel(infoPanel_activedegre, new short[] { alistPos[0], alistPos[1], (short)(alistPos[2]-20), alistPos[3] });
	
		
		// Runs after the panel exists, because it writes into the panel's info array.
		setTaskDetailHeight();
	}
	
	/**
	 * Content height is one header line of font+5, plus font+5 per row of both lists, plus one
	 * more line on platform 3 or 4. With a 20-pixel font and 3+4 rows the sum is 25 + 7*25 = 200.
	 * For mainTabIdx other than 0 or 1 only the header counts.
	 */
	static void setTaskDetailHeight() 
	{
		int height = BasePaint.getFontHeight();
		height += 5;

		if (mainTabIdx == 0) 
		{
			for (int i = 0; i < spersonalYes.length; i++)
			{
				height += BasePaint.getFontHeight()+5;
			}
			
			for (int i = 0; i < spersonalNo.length; i++)
			{
				height += BasePaint.getFontHeight()+5;
			}
		}
		else if (mainTabIdx == 1)
		{
			for (int i = 0; i < spersonalYes.length; i++)
			{
				height += BasePaint.getFontHeight()+5;
			}
			
			for (int i = 0; i < spersonalNo.length; i++)
			{
				height += BasePaint.getFontHeight()+5;
			}
		}
		
		// drawAlist reads index 5 as the content offset, so zeroing it scrolls back to the top.
		InfoPanel.getPosInfo(infoPanel_activedegre)[5] = 0;
		InfoPanel.getPosInfo(infoPanel_activedegre)[6] = 0;
		if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3)
		{
			height += BasePaint.getFontHeight()+5;
		}

		InfoPanel.setSize(infoPanel_activedegre, alistPos[2]-10, height);

	}
	
	/**
	 * Runs the scroll panel and then the tab panel, and copies the selected tab into mainTabIdx.
	 * Always returns -1.
	 */
	static int runAlist(int selectIdx)
	{
		InfoPanel.run(infoPanel_activedegre);
		
		LablePanel.run(LabelPanel_MainMenu, 2);
		
		mainTabIdx = (byte)LablePanel.getSelectIdx(LabelPanel_MainMenu);
		
		return -1;
	}
	/**
	 * Draws the activity rows inside a clip, spersonalNo rows first and then spersonalYes rows.
	 * Each line is moved up by the panel's scroll offset.
	 */
	static void drawAlist()
	{
		//活跃度列表
		valneRen.game.UtilAPI.drawButton(alistPos[0], alistPos[1]-5, 10, alistPos[2], false);
		
		BasePaint.setColor(0x282600);
		{
			// The caller's clip is saved here and restored at the end.
			int[] lastClip = BasePaint.getClip();

			int clipX, clipY, clipW, clipH;

			short pos[] = InfoPanel.getPosInfo(infoPanel_activedegre);
			clipX = pos[0] + 5;
			clipY = pos[1];
			clipW = pos[2];
			clipH = pos[3];

			boolean ifDraw2 = false;
			// When no scroll bar is drawn, the clip widens by 20 into the space kept for it.
			if (InfoPanel.drawScroll(infoPanel_activedegre, pos[0] + pos[2], clipY + 5, clipH - 10)) {
				ifDraw2 = true;
			}

			if (!ifDraw2)
				clipW += 20;

			BasePaint.setClip(clipX, clipY, clipW, clipH);

			int y = clipY + 5;

			short[] xy = pos;
			{
				short contentPosY = xy[5];
				
				int xGap = 5;
				int yGap = 5;

				
				// Fixed columns are sized from the sample texts "100/100" and "+10". sw3 is the
				// icon width.
				int sw = BasePaint.getStringWidth("100/100");
				int sw2 = BasePaint.getStringWidth("+10");
				int sw3 = BaseRes.getResWidth(649, 0);
				int x2 = xGap*5+sw+sw2+sw3;
				// The text column gets what remains: clipW - (25 + sw + sw2 + sw3). With clipW
				// 300, sw 70, sw2 30 and sw3 20 that is 155.
				int sw4 = clipW-x2;
				int scrollIndex=0;
				BasePaint.setColor(adColor[5]);

				for(int i=0; i<spersonalNo.length;++i)
				{
					// Text wider than its column scrolls through RollField. The key index runs on
					// across both lists, so each row keeps its own scroll state.
					if (BasePaint.getStringWidth(spersonalNo[i][0]) > sw4) 
					{
						RollField.draw("ACTIVEDEGREELIST" + scrollIndex, spersonalNo[i][0], clipX + xGap, y-contentPosY, sw4, true, adColor[5]);
					} else 
					{
						BasePaint.drawString(spersonalNo[i][0], clipX + xGap, y-contentPosY, 0);
					}
					BasePaint.drawString(spersonalNo[i][1], clipX + xGap*2+sw4+(sw-BasePaint.getStringWidth(spersonalNo[i][1]))/2, y-contentPosY, 0);
					BasePaint.drawString(spersonalNo[i][2], clipX + xGap*3+sw4+sw+(sw2-BasePaint.getStringWidth(spersonalNo[i][2]))/2, y-contentPosY, 0);
					y += BasePaint.getFontHeight() + yGap;
					scrollIndex++;
				}

				BasePaint.setColor(adColor[3]);
				for(int i=0; i<spersonalYes.length;++i)
				{
					if (BasePaint.getStringWidth(spersonalYes[i][0]) > sw4) 
					{
						RollField.draw("ACTIVEDEGREELIST" + scrollIndex, spersonalYes[i][0], clipX + xGap, y-contentPosY, sw4, true, adColor[5]);
					} else 
					{
						BasePaint.drawString(spersonalYes[i][0], clipX + xGap, y-contentPosY, 0);
					}
					BasePaint.drawString(spersonalYes[i][1], clipX + xGap*2+sw4+(sw-BasePaint.getStringWidth(spersonalYes[i][1]))/2, y-contentPosY, 0);
					BasePaint.drawString(spersonalYes[i][2], clipX + xGap*3+sw4+sw+(sw2-BasePaint.getStringWidth(spersonalYes[i][2]))/2, y-contentPosY, 0);
					// Only spersonalYes rows get the icon after the third column.
					BaseRes.drawPng(649, clipX + xGap*4+sw4+sw + sw2, y-contentPosY, 0);
					y += BasePaint.getFontHeight() + yGap;
					scrollIndex++;
				}
				
			}

			BasePaint.setClip(lastClip[0], lastClip[1], lastClip[2], lastClip[3]);
		}
	}
	
	
	/**
	 * Spreads the activity boxes across alistPos and adds the week and month buttons below them.
	 * All go into one group: indices 0 to n-1 are boxes, n is week and n+1 is month.
	 */
	static void initADAward() 
	{
		// Box reference y, 60 pixels below the list.
		awardH = alistPos[1] + alistPos[3]+60;
		iselectBox = 0;
		
		int H = 0;
		
		sHuoYuefenJL = SentenceExtraction.getSentenceByTitle(2459, "di_当前活跃分", null) + totalHuoyueF+"";
		H += valneRen.game.UtilAPI.getStringInRectHeight(sHuoYuefenJL, checkAwardBakPos[2] - 20);
		
		// Its length equals giftCon's, which runADAward uses to tell boxes from the week and month
		// buttons.
		descountXQArray = new String[giftCon.length];
		for(int i=0; i<giftCon.length;++i)
		{
			descountXQArray[i] = giftDes[i];
		}
		// 计算出箱子的间距
		resWH = new int[8][2];
		resWH[0][0] = BaseRes.getResWidth(934, 0);
		resWH[0][1] = BaseRes.getResHeight(934, 0);
		resWH[1][0] = BaseRes.getResWidth(637, 0);
		resWH[1][1] = BaseRes.getResHeight(637, 0);
		resWH[2][0] = BaseRes.getResWidth(646, 0);
		resWH[2][1] = BaseRes.getResHeight(646, 0);
		resWH[3][0] = BaseRes.getResWidth(647, 0);
		resWH[3][1] = BaseRes.getResHeight(647, 0);
		resWH[4][0] = BaseRes.getResWidth(648, 0);
		resWH[4][1] = BaseRes.getResHeight(648, 0);
		resWH[5][0] = BaseRes.getResWidth(639, 0);
		resWH[5][1] = BaseRes.getResHeight(639, 0);
		resWH[6][0] = BaseRes.getResWidth(640, 0);
		resWH[6][1] = BaseRes.getResHeight(640, 0);
		resWH[7][0] = BaseRes.getResWidth(636, 0);
		resWH[7][1] = BaseRes.getResHeight(636, 0);
		
		// n+1 box widths and n+2 gaps fill the width. A width of 500 with five 60-pixel boxes
		// gives 360 and a gap of (500-360)/7 = 20.
		int totalWidth = resWH[0][0]*(giftCon.length+1);
		int x = (alistPos[2]-totalWidth)/(giftCon.length+2);
		
		baoXiangJiange = resWH[0][0] + x;
		// The step is box plus gap, and the first box starts one step in. In the example above,
		// the step is 80 and the first box is at left + 20 + 80 = left + 100.
		baoXiangStart = alistPos[0] + x + baoXiangJiange;
		CommandList.destroy(CM_PAINT_ADAWARD_NAME, true);
		if (CommandList.newCmdGroup(CM_PAINT_ADAWARD_NAME) == 0)
		{
			
			for (int i = 0; i < giftCon.length; i++)
			{
				String cmdName = CM_PAINT_ADAWARD_NAME+i;
				Command.newCmd(cmdName, resWH[0][0], resWH[0][1]);
				
				CommandList.addGroupCmd(CM_PAINT_ADAWARD_NAME, cmdName, baoXiangStart + i*baoXiangJiange, awardH-20);
			}
		}
		
		{
			awardWM_bak_x = alistPos[0];
			// The week and month block sits 85 below awardH and is 88 tall.
			awardWM_bak_y = awardH+85;
			awardWM_bak_w = alistPos[2];
			awardWM_bak_h = 88;
			
			// The claimed flag is tested first, so a claimed reward shows the claimed image even
			// when its target is still met.
			awardWeek = 12261;
			if (active_week_award_isGet)
				awardWeek = 12263;
			else if (active_week_cur >= active_week_award)
				awardWeek = 12262;
			awardWeekW = BaseRes.getResWidth(awardWeek, 0);
			awardWeekH = BaseRes.getResHeight(awardWeek, 0);
			// The week button is centred 90 pixels from the block's left edge and the month button
			// 90 from its right. Both have their bottoms 60 below the block top.
			awardWeek_x = awardWM_bak_x+90;
			awardWeek_y = awardWM_bak_y+60-awardWeekH;
			
			String cmdName = CM_PAINT_ADAWARD_NAME+"week";
			Command.newCmd(cmdName, awardWeekW, awardWeekH);
			// Added after the boxes, which puts week at index n and month at n+1.
			CommandList.addGroupCmd(CM_PAINT_ADAWARD_NAME, cmdName, awardWeek_x-awardWeekW/2, awardWeek_y);
			
			awardMonth = 12264;
			if (active_month_award_isGet)
				awardMonth = 12266;
			else if (active_month_cur >= active_month_award)
				awardMonth = 12265;
			awardMonthW = BaseRes.getResWidth(awardMonth, 0);
			awardMonthH = BaseRes.getResHeight(awardMonth, 0);
			awardMonth_x = awardWM_bak_x+awardWM_bak_w-90;
			awardMonth_y = awardWM_bak_y+60-awardMonthH;
			
			cmdName = CM_PAINT_ADAWARD_NAME+"month";
			Command.newCmd(cmdName, awardMonthW, awardMonthH);
			CommandList.addGroupCmd(CM_PAINT_ADAWARD_NAME, cmdName, awardMonth_x-awardMonthW/2, awardMonth_y);
		}
	}
	
	/**
	 * Maps a tapped index to a box, week or month. A claimable one sends lingQuHuoYueJiangLi with
	 * its threshold or target; otherwise the description is shown as a tip at the command centre.
	 * Always returns -1.
	 */
	static int runADAward()
	{	String infoStr;
		int index;
		
		index = CommandList.run(CM_PAINT_ADAWARD_NAME);
		
		if(index >= 0)
		{
			infoStr = null;
			String sTemp = SentenceExtraction.getSentenceByTitle(2458, "di_活跃奖励", null);
			if(index>=descountXQArray.length)
			{
				// -1 marks the week or month button rather than a box.
				iselectBox = -1;
				int wmIdx = index - descountXQArray.length;
				if(wmIdx==0)
				{
					// With week score 120, target 100 and not yet claimed, a claim is sent with
					// 100.
					if(!active_week_award_isGet && active_week_cur>=active_week_award)
					{
						lingQuHuoYueJiangLi(active_week_award);
					}
					else
						infoStr = sTemp + active_week_awardDec; 
				}
				else if(wmIdx==1)
				{
					if(!active_month_award_isGet && active_month_cur>=active_month_award)
					{
						lingQuHuoYueJiangLi(active_month_award);
					}
					else
						infoStr = sTemp + active_month_awardDec;
				}
			}
			else
			{
				iselectBox = index;
				if(giftComplete[index] == 0 && totalHuoyueF>=giftCon[index])
				{
					lingQuHuoYueJiangLi(giftCon[index]);
				}
				else
					infoStr = sTemp+descountXQArray[iselectBox];

				RollField.resetRollPos("AwardOutOfRange");
			}
			
			if (infoStr != null)
			{
				short poss[][] = CommandList.getCmdPoss(CM_PAINT_ADAWARD_NAME);
				short sizes[][] = CommandList.getCmdSizes(CM_PAINT_ADAWARD_NAME);
				// The command index matches the index in the position arrays, including the week
				// and month buttons.
				short pos[] = poss[index];
				short size[] =sizes[index];
				showInfoTip(infoStr, pos[0]+size[0]/2, pos[1]+size[1]/2);
			}
		}
		
		return -1;
	}
	/**
	 * Repaints the score line, boxes, progress bar and the week and month block every frame. The
	 * gap x is recomputed with the initADAward formula so the bar lines up with the boxes.
	 */
	static void drawADAward()
	{
		BasePaint.setColor(0xffffff);
		
		
		int totalWidth = resWH[0][0]*(giftCon.length+1);
		int x = (alistPos[2]-totalWidth)/(giftCon.length+2);
		
		// The bar starts a third of a box width after the first gap.
		int hx = alistPos[0] + x + resWH[0][0]/3;
		int hWidth = resWH[0][0]*(giftCon.length)+x*(giftCon.length); 
		
		int totalWidth2 = hWidth-2;
		//经验条
		int baoX = hx+4;
		int h = hx+hWidth;
		// Fill width is proportional to a score capped at 100. With score 60 and totalWidth2 398
		// the fill is 238; scores above 100 fill the bar.
		int w = totalWidth2*(totalHuoyueF>100 ? 100 : totalHuoyueF)/100;
		
		BasePaint.setColor(adColor[0]);
		valneRen.game.UtilAPI.drawButton(alistPos[0], alistPos[1]+alistPos[3]+2, 10, alistPos[2], false);
		BasePaint.drawString(sHuoYuefenJL, alistPos[0]+5, alistPos[1]+alistPos[3]+8, 0);
		String sJHBuyou = SentenceExtraction.getSentenceByTitle(2464, "di_24时前领取奖励", null);
		BasePaint.drawString(sJHBuyou, alistPos[0]+alistPos[2]-BasePaint.getStringWidth(sJHBuyou)-10, alistPos[1]+alistPos[3]+8, 0);
		
		// i indexes this five-entry array, so at most five gifts can be drawn.
		short[] boxPngs = {879, 880, 881, 882, 883};
		int tmpW = BaseRes.getResWidth(934, 0);
		for (int i = 0; i < giftCon.length; i++)
		{
			// Decorations are centred under each box's width.
			BaseRes.drawPng(946, baoXiangStart+i*baoXiangJiange+(tmpW-BaseRes.getResWidth(946, 0))/2, awardH+40, 0);
			BaseRes.drawPng(637, baoXiangStart+i*baoXiangJiange+(tmpW-BaseRes.getResWidth(637, 0))/2, awardH+25, 1);
			
			BaseRes.drawPng(945, baoXiangStart+i*baoXiangJiange+(tmpW-BaseRes.getResWidth(945, 0))/2, awardH+53, 0);
        	
			BaseRes.drawPng(boxPngs[i], baoXiangStart+i*baoXiangJiange+(tmpW-BaseRes.getResWidth(boxPngs[i], 0))/2, awardH+61, 0);
        	
			
			
			// Claimable boxes (score reached, flag 0) are drawn at awardH-20. Reached boxes with a
			// non-zero flag are drawn 10 pixels higher, and all others use the locked image.
			if(totalHuoyueF >= giftCon[i] && giftComplete[i] == 0)
			{
				if(i==0)
				{
					BaseRes.drawPng(936, baoXiangStart+i*baoXiangJiange, awardH-20, 0);
				}
				if(i==1)
				{
					BaseRes.drawPng(938, baoXiangStart+i*baoXiangJiange, awardH-20, 0);
				}
				if(i==2)
				{
					BaseRes.drawPng(940, baoXiangStart+i*baoXiangJiange, awardH-20, 0);
				}
				if(i==3)
				{
					BaseRes.drawPng(942, baoXiangStart+i*baoXiangJiange, awardH-20, 0);
				}
				if(i==4)
				{
					BaseRes.drawPng(943, baoXiangStart+i*baoXiangJiange, awardH-20, 0);
				}
			}
			else if (totalHuoyueF >= giftCon[i] && giftComplete[i] != 0)
			{
				if(i==0)
				{
					BaseRes.drawPng(935, baoXiangStart+i*baoXiangJiange, awardH-30, 0);
				}
				if(i==1)
				{
					BaseRes.drawPng(937, baoXiangStart+i*baoXiangJiange, awardH-30, 0);
				}
				if(i==2)
				{
					BaseRes.drawPng(939, baoXiangStart+i*baoXiangJiange, awardH-30, 0);
				}
				if(i==3)
				{
					BaseRes.drawPng(941, baoXiangStart+i*baoXiangJiange, awardH-30, 0);
				}
				if(i==4)
				{
					BaseRes.drawPng(944, baoXiangStart+i*baoXiangJiange, awardH-30, 0);
				}
				
			}
			else
				BaseRes.drawPng(934, baoXiangStart+i*baoXiangJiange, awardH-20, 0);
			
		}
		
		{
			int sx = hx;
			int bw1 = BaseRes.getResWidth(647, 0);
			int bw2 = BaseRes.getResWidth(648, 0);
			// The bar sits above awardH+95 by the box height and the bar cap height.
			int by = awardH+95-resWH[0][1]-resWH[4][1];
			BaseRes.drawPng(647, sx, by, 0);
			// The right cap is drawn with flag 2 at the end point. Middle tiles fill the gap, and
			// a tile that would overrun is pulled back to end at h.
			BaseRes.drawPng(647, h, by, 2);
			for (int i = sx+bw1; i < h; i += bw2)
			{
				if (i+bw2 > h)
					BaseRes.drawPng(648, h-bw2, by, 0);
				else
					BaseRes.drawPng(648, i, by, 0);
			}
			
			bw1 = BaseRes.getResWidth(639, 0);
			bw2 = BaseRes.getResWidth(640, 0);
			by+=4;
			// Fills shorter than one cap are drawn as a slice of the cap w pixels wide; longer
			// fills use caps plus tiles, like the track.
			if (w >= bw1)
			{
				BaseRes.drawPng(639, baoX, by, 0);
				BaseRes.drawPng(639, baoX+w, by, 2);
				
				for (int i = baoX+bw1; i < baoX+w; i += bw2)
				{
					if (i+bw2 > baoX+w)
						BaseRes.drawPng(640, baoX+w-bw2, by, 0);
					else
						BaseRes.drawPng(640, i, by, 0);
				}
			}
			else 
			{
				BaseRes.drawPng(639, baoX, by, 0, 0, w, BaseRes.getResHeight(639, 0), 0, true);
			}
		}
		
		//周/月活跃奖励
		valneRen.game.UtilAPI.drawBox(5, awardWM_bak_x, awardWM_bak_y, awardWM_bak_w, awardWM_bak_h);
		awardWeekW = BaseRes.getResWidth(awardWeek, 0);	//需考虑图片资源不固定的问题
		awardWeekH = BaseRes.getResHeight(awardWeek, 0);
		awardWeek_x = awardWM_bak_x+90;
		awardWeek_y = awardWM_bak_y+60-awardWeekH;
		
		BaseRes.drawPng(awardWeek, awardWeek_x-awardWeekW/2, awardWeek_y, 0);
		
		// Shows current score over target, for example 120/100.
		String sInfo = SentenceExtraction.getSentenceByTitle(2881, "di_周活跃分", null)+active_week_cur+"/"+active_week_award;
		BasePaint.setColor(adColor[0]);
		BasePaint.drawString(sInfo, awardWeek_x-BasePaint.getStringWidth(sInfo)/2, awardWeek_y+awardWeekH+2, 0);
		
		
		BaseRes.drawPng(awardMonth, awardMonth_x-awardMonthW/2, awardMonth_y, 0);
		
		sInfo = SentenceExtraction.getSentenceByTitle(2882, "di_月活跃分", null)+active_month_cur+"/"+active_month_award;
		BasePaint.setColor(adColor[0]);
		BasePaint.drawString(sInfo, awardMonth_x-BasePaint.getStringWidth(sInfo)/2, awardMonth_y+awardMonthH+2, 0);
		
	}
	
	/**
	 * Draws resource 7966 centred inside the rectangle inset by 1 pixel, then a frame over the
	 * same area. The caller's clip is restored at the end.
	 */
	public static void drawLabelPanelBox(int x, int y, int w, int h)
	{
		int topHeight = 0;
		
		int[] lastMetrics = BasePaint.getClip();

		// The clip is opened to the full screen before being narrowed to the inset rectangle.
		BasePaint.setClip(0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		
		{
			int rectX, rectY, rectWidth, rectHeight;
			rectX = x + 1;
			rectY = y + topHeight + 1;
			rectWidth = w - 2;
			rectHeight = h - topHeight - 2;
			BasePaint.setClip(rectX, rectY, rectWidth, rectHeight);
			
			{
				rectX = x + 1;
				rectY = y + topHeight + 1;
				rectWidth = w - 2;
				rectHeight = h - topHeight - 2;
				
				rectX += (rectWidth - BaseRes.getResWidth(7966, 0))/2;
				rectY += (rectHeight-BaseRes.getResHeight(7966, 0))/2;
				BaseRes.drawPng(7966, rectX, rectY, 0);
			}
		}
		
		BasePaint.setClip(x, y + topHeight, w, h - topHeight);
		valneRen.game.UtilAPI.drawBox(2, x, y + topHeight, w, h - topHeight);
		
		BasePaint.setClip(lastMetrics[0], lastMetrics[1], lastMetrics[2], lastMetrics[3]);

	}
	
	public static boolean getIsActiveDegreeEff()
	{
		return isActiveDegreeEff;
	}
	
	//rms
	public static void loadActiveDegreeRMS()
	{
		// Calls 1 and 2 return here; call 3 resets the counter and goes on.
		iCountTime++;
		if(iCountTime <3)
		{
			return;
		}
		else
		{
			iCountTime = 0;
		}
		
		// The body runs only after the guide is over and only once, since isFirstComein is cleared
		// inside.
		if(NewHandGuide.isGuideOver && isFirstComein)
		{
			iCountTime = 0;
			isFirstComein = false;
			int year = 0;
			int month = 0;
			int day = 0;
			boolean isLogined = false;	
			// rms 
			if (BaseIO.isRmsExist(RMS_ACTIVEDEGREE) == true)
			{
				BaseIO.openRms(RMS_ACTIVEDEGREE);
				if (BaseIO.isRecordExist(RMS_ACTIVEDEGREE, 1))
				{
					byte[] rebuf = BaseIO.getRecord(RMS_ACTIVEDEGREE, 1);
					// If the store or the record is missing, the values stay 0, never match the
					// current date, and the call counts as a new day.
					if (rebuf != null)
					{
						BaseIO.openDis(rebuf, RMS_ACTIVEDEGREE);
						year = BaseIO.readInt(RMS_ACTIVEDEGREE);
						month = BaseIO.readInt(RMS_ACTIVEDEGREE);
						day = BaseIO.readInt(RMS_ACTIVEDEGREE);
						isLogined = BaseIO.readBoolean(RMS_ACTIVEDEGREE);
						BaseIO.closeDis(RMS_ACTIVEDEGREE);
					}
				}
				BaseIO.closeRms(RMS_ACTIVEDEGREE);
			}
			long now = PageMain.getCurTime();
			int currentYear = BaseUtil.getField(now, 1);
			int currentMonth = BaseUtil.getField(now, 2);
			int currentDay = BaseUtil.getField(now, 5);
			// Any difference in year, month or day, or a stored flag of true, marks a first login.
			if ((currentYear != year) || (currentMonth != month) || (currentDay != day))
			{
				isFirstLogin = true;
			}
			else if(isLogined)
			{
				isFirstLogin = true;
			}
			else 
			{
				isFirstLogin = false;
			}
			
			if(isFirstLogin)
			{
				// The flag is cleared before saveActiveDegree, so the stored boolean is false and
				// a later same-day load takes the reqHouyedu path.
				isFirstLogin = false;
				isFirstDrawbuf = false;
				saveActiveDegree();
				// false shows no connecting tip. Because init sets isComeInActiveDegree, the reply
				// switches the page to this screen.
				init(false);
			}	
			else
			{
				// This path does not set isComeInActiveDegree, so its reply refreshes data without
				// switching the page.
				reqHouyedu(false);
			}
		}
	}
	
	/**
	 * Overwrites record 1 with today's year, month and day and the current isFirstLogin. The field
	 * order must match loadActiveDegreeRMS.
	 */
	public static void saveActiveDegree()
	{
			//store save date year month day this game status
			long curTime = PageMain.getCurTime();
			int currentYear = BaseUtil.getField(curTime, 1);
			int currentMonth = BaseUtil.getField(curTime, 2);
			int currentDay = BaseUtil.getField(curTime, 5);
			
			BaseIO.openDos(RMS_ACTIVEDEGREE);
			BaseIO.writeInt(RMS_ACTIVEDEGREE, currentYear);
			BaseIO.writeInt(RMS_ACTIVEDEGREE, currentMonth);
			BaseIO.writeInt(RMS_ACTIVEDEGREE, currentDay);
			BaseIO.writeBoolean(RMS_ACTIVEDEGREE, isFirstLogin);
			
			byte[] data = BaseIO.dos2DataArray(RMS_ACTIVEDEGREE);
			BaseIO.closeDos(RMS_ACTIVEDEGREE);
			
			BaseIO.openRms(RMS_ACTIVEDEGREE);
			BaseIO.setRecord(RMS_ACTIVEDEGREE, 1, data);
			BaseIO.closeRms(RMS_ACTIVEDEGREE);
	}
	
	
	//请求活跃度信息
	public static void reqHouyedu(boolean firstReq)
	{
		// When true, it also blocks the menu in run and draw until the reply arrives.
		iFirstQreInfo = firstReq;
		
		final String DIS_NAME = "houyedu";
		
		// The stream is opened and closed with nothing written, so the request has an empty
		// payload.
		BaseIO.openDos(DIS_NAME);
		
		byte[] tmpbuf = BaseIO.dos2DataArray(DIS_NAME);
		
		BaseIO.closeDos(DIS_NAME);
		
		if(iFirstQreInfo)
		{
			// Shown only for the first request; respHouyedu closes it.
			valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
		}
		
		PacketBuffer.addSendPacket(PacketType.REQ_ACTIVEVALUE_INFO, tmpbuf);
	}
	
	/**
	 * First byte of each info reply. 0 means data follows and 1 means nothing follows; init sets
	 * -1.
	 */
	static byte activeDresult;
	
	static long signID;
	static short year;
	static byte month;
	static byte curDay;
	/**
	 * Column of day 1. totalDay below is the number of days drawn and given commands.
	 */
	static byte firstDayOfWeek;
	static byte totalDay;
	static short totalHuoyueF;
	
	static byte totalSignCount;
	static byte totalUnSignCount;
	/**
	 * Both arrays hold 1-based day numbers.
	 */
	static byte[] totalSignCountArry;
	static byte[] totalUnSignCountArry;
	
	static byte[] totalHuodongCountArry = {2, 7, 8, 14, 20, 25, 29};
	
	/**
	 * awardInfoCon holds sign-count thresholds; awardInfoComplete is non-zero once a pack is no
	 * longer claimable.
	 */
	static byte[] awardInfoCon;
	static String[] awardInfoDes;
	
	static byte[] awardInfoComplete;
	
	/**
	 * Day chosen for a fill-sign; buQian sends it as a byte.
	 */
	static int tiandaoDay = 0;
	static int oldSelect = 0;
	
	static String everyDayAwardDes;
	
	static byte[] awardInfoArray;
	
	static long taskID;
	static String[] descountArray;	//累计签到奖励领取
	static String[] descountXQArray;	//累计活跃分值奖励领取
	
	
	//活跃度信息返回
	public static void respHouyedu(String packet)
	{
		// packet names a BaseIO input stream; every read below consumes from it in order.
		activeDresult = BaseIO.readByte(packet);
		
		if(activeDresult == 1)
		{
			// On the first request a big tip is shown, and run leaves the screen when it is
			// confirmed. In both cases the method returns before reading anything, so earlier
			// values stay.
			if(iFirstQreInfo)
			{
				valneRen.game.UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2602, "di_暂未开放", null), 1);
			}
			else
			{
				valneRen.game.UtilAPI.setIsTip(false);
			}
			return;
		}
		
		// The read order must match the reply layout exactly; one misread shifts every later
		// field.
		signID = BaseIO.readLong(packet);
		year = BaseIO.readShort(packet);
		month = BaseIO.readByte(packet);
		curDay = BaseIO.readByte(packet);
		firstDayOfWeek = BaseIO.readByte(packet);
		totalDay = BaseIO.readByte(packet);
		
		//个人签到天数及签到日期
		totalSignCount = BaseIO.readByte(packet);
		// Each list is a count byte followed by that many day bytes.
		totalSignCountArry = new byte[totalSignCount];
		for(byte i=0;i<totalSignCountArry.length;i++)
		{
			totalSignCountArry[i] = BaseIO.readByte(packet);
		}
		
		
		//个人补签天数及补签日期
		totalUnSignCount = BaseIO.readByte(packet);
		totalUnSignCountArry = new byte[totalUnSignCount];
		for(byte i=0;i<totalUnSignCountArry.length;i++)
		{
			totalUnSignCountArry[i] = BaseIO.readByte(packet);
		}
		
		// Each entry is a byte threshold, a UTF description and a byte complete flag.
		byte datalen = BaseIO.readByte(packet);
		awardInfoCon = new byte[datalen];
		awardInfoDes = new String[datalen];
		awardInfoComplete = new byte[datalen];
		for(byte i=0;i<datalen;i++)
		{
			awardInfoCon[i] = BaseIO.readByte(packet);
			awardInfoDes[i] = BaseIO.readUTF(packet);
			awardInfoComplete[i] = BaseIO.readByte(packet);
		}
		
	    {
			everyDayAwardDes = BaseIO.readUTF(packet); 
		}
		
		taskID = BaseIO.readLong(packet);
		
		//个人活动历程
		totalHuoyueF = BaseIO.readShort(packet);
		
		// Both activity lists use short row counts and three UTF strings per row.
		short lineCount = BaseIO.readShort(packet);
		
		spersonalNo = new String[lineCount][3];
		for(int i=0;i<lineCount;++i)
		{
			spersonalNo[i][0] = BaseIO.readUTF(packet);
			spersonalNo[i][1] = BaseIO.readUTF(packet);
			spersonalNo[i][2] = BaseIO.readUTF(packet);
		}
		
		lineCount = BaseIO.readShort(packet);
		spersonalYes=new String[lineCount][3];
		for(int i=0;i<lineCount;++i)
		{
			spersonalYes[i][0] = BaseIO.readUTF(packet);
			spersonalYes[i][1] = BaseIO.readUTF(packet);
			spersonalYes[i][2] = BaseIO.readUTF(packet);
		}
		
		//个人活跃度豪礼
		datalen = BaseIO.readByte(packet);
		giftCon = new short[datalen];
		giftDes = new String[datalen];
		giftComplete = new short[datalen];
		
		for(int i=0;i<datalen;++i)
		{
			giftCon[i] = BaseIO.readShort(packet);
			giftDes[i] = BaseIO.readUTF(packet);
			giftComplete[i] = BaseIO.readShort(packet);
		}
		
		//周、月活跃奖励
		active_week_cur = BaseIO.readShort(packet);
		active_week_award = BaseIO.readShort(packet);
		active_week_award_isGet = BaseIO.readBoolean(packet);
		active_week_awardDec = BaseIO.readUTF(packet);
		
		active_month_cur = BaseIO.readShort(packet);
		active_month_award = BaseIO.readShort(packet);
		active_month_award_isGet = BaseIO.readBoolean(packet);
		active_month_awardDec = BaseIO.readUTF(packet);
		
		if(iFirstQreInfo)
		{
			valneRen.game.UtilAPI.setIsTip(false);
		}
		
		// Reset and then set true if any cumulative pack or activity box is claimable. The
		// sign-day loop leaves it false.
		isActiveDegreeEff = false;
		
		for(byte i=0;i<totalSignCountArry.length;i++)
		{
			if(totalSignCountArry[i] == curDay)
			{
				isActiveDegreeEff = false;//每日签到无特效
			}
		}
		
		for(int i=0;i<awardInfoComplete.length;i++)
		{
			if(awardInfoComplete[i]==0  && totalSignCount>=awardInfoCon[i])
			{
				isActiveDegreeEff = true;
			}
		}
		
		for(int i=0;i<giftComplete.length;i++)
		{
			if(totalHuoyueF >= giftCon[i] && giftComplete[i] == 0)
			{
				isActiveDegreeEff = true;
			}
		}
		
		// Resets the poll timer used by updateActiveDegreeAward.
		oldTime = PageMain.getCurTime();
		
		if(isComeInActiveDegree)
		{
			// The current page is saved as the temp status before switching to this screen.
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_ACTIVEDEGREE);
			isComeInActiveDegree = false;
		}
        // Rebuilt on every reply so layouts and command groups match the new data.
        initMainMenu();
	}
	
	//个人签到
	public static void qiandao()
	{
		// Value 7 is one of the codes reqGainAward in this class handles.
		int taskEntrance = 7;
		TaskManage.setTaskEntrance((byte)taskEntrance);
		
		// Closed by respQiandao.
		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2759, "di_正在请求签到", null));
		
		final String DIS_NAME = "qiandao";
		
		// Empty payload: nothing is written before converting.
		BaseIO.openDos(DIS_NAME);
		
		byte[] tmpbuf = BaseIO.dos2DataArray(DIS_NAME);
		
		BaseIO.closeDos(DIS_NAME);
		
		
		PacketBuffer.addSendPacket(PacketType.REQ_ACTIVEVALUE_SIGN, tmpbuf);
		
	}
	//签到返回
	public static void respQiandao(String packet)
	{
		byte io = BaseIO.readByte(packet);
		
		valneRen.game.UtilAPI.setIsTip(false);
		
		if(io == 0)
		{
			// On success, TaskManage is asked to gain the award for the signID from the last info
			// reply. No info refresh is sent here.
			TaskManage.reqGainAward(signID, null);
		}
		else{
			String sinfo = BaseIO.readUTF(packet); //无法签到提示  
			valneRen.game.UtilAPI.initComBigTip(sinfo, 1);
		}
	}

	//补签
	public static void buQian()
	{
		// Value 6, unlike the 7, 8 and 9 codes that reqGainAward reacts to.
		int taskEntrance = 6;
		TaskManage.setTaskEntrance((byte)taskEntrance);
		
		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2758, "di_正在请求补签", null));
		
		final String DIS_NAME = "buqian";
		
		BaseIO.openDos(DIS_NAME);
		// Payload is short year, byte month and byte day, taken from the last info reply and the
		// selected day.
		BaseIO.writeShort(DIS_NAME, year);
		BaseIO.writeByte(DIS_NAME, month);
		BaseIO.writeByte(DIS_NAME, (byte)tiandaoDay);
		
		byte[] tmpbuf = BaseIO.dos2DataArray(DIS_NAME);
		
		BaseIO.closeDos(DIS_NAME);
		
		
		PacketBuffer.addSendPacket(PacketType.REQ_ACTIVEVALUE_FILL_SIGN, tmpbuf);
	}
	//补签返回
	public static void respBuQian(String packet)
	{
		byte io = BaseIO.readByte(packet);
		
		valneRen.game.UtilAPI.setIsTip(false);
		
		if(io == 0)	//成功
		{
			// Success refreshes the info, which rebuilds the menu with the new stamps.
			reqHouyedu(false);
		}
		else{
			String sinfo = BaseIO.readUTF(packet); //无法补签提示
			valneRen.game.UtilAPI.initComBigTip(sinfo, 1);
		}
	}
	
	// 领取累计奖励
	public static void lingQuLeiJiJiang(int indexAward)
	{
		// Value 8 is one of the codes reqGainAward handles.
		int taskEntrance = 8;
		TaskManage.setTaskEntrance((byte)taskEntrance);
		
		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2756, "di_正在请求累计奖励", null));
		
		final String DIS_NAME = "leijijiangli";
		
		BaseIO.openDos(DIS_NAME);
		// Payload is a single byte, the threshold count passed by runCheckAward.
		BaseIO.writeByte(DIS_NAME, (byte) indexAward);
		
		byte[] tmpbuf = BaseIO.dos2DataArray(DIS_NAME);
		
		BaseIO.closeDos(DIS_NAME);
		
		PacketBuffer.addSendPacket(PacketType.REQ_ACTIVEVALUE_SIGN_AWARD, tmpbuf);
	}
	
	//领取奖励 返回
	public static void respLingQuLeiJiJiang(String packetBuffer)
	{
		byte result = BaseIO.readByte(packetBuffer);
		valneRen.game.UtilAPI.setIsTip(false);
		// Success only closes the connecting tip; no refresh is sent here.
		if (result != 0)
		{
			String tipInfo = BaseIO.readUTF(packetBuffer);
			valneRen.game.UtilAPI.initComBigTip(tipInfo, 1);
		}
	}
	
	//领活跃度奖励
	public static void lingQuHuoYueJiangLi(int iAward)
	{
		// Value 9 is one of the codes reqGainAward handles.
		int taskEntrance = 9;
		TaskManage.setTaskEntrance((byte)taskEntrance);
		
		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2757, "di_正在请求活跃分奖励", null));
		
		final String DIS_NAME = "huoyejiangli";
		
		BaseIO.openDos(DIS_NAME);
		// Payload is one short, the threshold or target value.
		BaseIO.writeShort(DIS_NAME, (short) iAward);
		
		byte[] tmpbuf = BaseIO.dos2DataArray(DIS_NAME);
		
		BaseIO.closeDos(DIS_NAME);
		
		PacketBuffer.addSendPacket(PacketType.REQ_ACTIVEVALUE_AWARD, tmpbuf);
	}
	
	
	/**
	 * Right-pads s with spaces up to length, so ("ab", 4) gives "ab  ". Strings already that long
	 * come back unchanged.
	 */
	public static String toStr(String s, int length) {
		while (s.length() < length)
			s = s + " ";

		return s;
	}
	
	
	/**
	 * Closes the shared tip. For 7, 8 or 9 (the values qiandao, lingQuLeiJiJiang and
	 * lingQuHuoYueJiangLi pass to setTaskEntrance) it shows the message and returns 1; otherwise
	 * it returns -1.
	 */
	public static int reqGainAward(int reward, int code, String sErrorMessage) 
	{
		valneRen.game.UtilAPI.setIsTip(false);
		if (reward == 7 || reward == 8 || reward == 9)
		{
			valneRen.game.UtilAPI.initComBigTip(sErrorMessage, 1);
			return 1;
		}
		
		return -1;
	}
	
}
