/*
 * Runs the escort page as a static state machine. init sends the first list request; the host then
 * calls run for input and draw for painting on each frame, and a return of 0 from run means the
 * page should close. Network replies come in through the public resp methods, which only fill the
 * *_pre buffers and stamp a response time. The run loop polls those stamps and copies the buffered
 * data into the live fields that the draw code reads. mainStatus picks which overlay owns input:
 * rules, list refresh, the player's own escort list, the escort request with its general setup,
 * the key purchase or the type filter popup.
 */
package valneRen.game;

import java.util.Calendar;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.ArmyAction;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.GeneralManager;

public class Escorts {
	
	/**
	 * Outer state. It stays STATUS_获取更新押镖信息 while the first list request is pending and becomes
	 * STATUS_MAIN once a reply has arrived and initMain has built the page.
	 */
	private static int status ;
	
	private static final int STATUS_获取更新押镖信息 = 0 ;
	private static final int STATUS_MAIN = 1 ;
	
	
	/**
	 * Chooses what runMain and drawMain dispatch to: 0 main list, 1 waiting for the rule text, 2
	 * showing rules, 3 reloading the list, 4 loading the player's own list, 5 own list open, 6
	 * escort request screen, 7 key purchase prompt, 8 type filter popup.
	 */
	private static byte mainStatus ;
	
	private static short[] main_bakPos ;
	
	private static final String MAIN_LABLEPANEL = "escort" ; 
	/**
	 * One entry per tab of the label panel. The tab index is also the label byte sent in list
	 * requests and the first index of every escort* array, so it must stay within the two slots
	 * that respEscortInfo allocates.
	 */
	private static final short[][] main_lables = {
		{12091,12091},
		{12092,12092}
	};
	private static int main_label_idx ;
	private static short[] main1_mainpos ;
	
	private static short[] main1_box1_pos ;
	/**
	 * Button arrays here hold {x, y, width, height, style index}. The first four values feed the
	 * hit tests and the fifth goes to UtilAPI.drawButton. The page arrow arrays below hold only
	 * the first four.
	 */
	private static short[] escortButton ;
	private static short[] main_ruleButton ;
	private static short[] refreshButton ;
	private static short[] main_returnButton ;
	private static short[] main_optionButton ;
	
	private static short[] prepage_btnpos ;
	private static short[] postpage_btnpos ;
	private static short[] pageinput_btnpos ;
	private static short[] selfEscortSelectButton ;
	
	private static final String escortList = "escort" ;
	
	/**
	 * Control pressed on the main page: 1 rules, 2 refresh, 3 previous page, 4 next page, 5 escort
	 * button, 6 return, 7 type filter. A tapped row is stored as 10 plus its row index, and -1
	 * means nothing is pressed.
	 */
	private static int main1_selectIdx = -1 ;
	
	/**
	 * Response time of the data currently shown. resetEscrotInfo copies the buffer only when
	 * respEscortInfoTime_pre is larger.
	 */
	private static long 	respEscortInfoTime ;
	
	/**
	 * 1 while the local clock lies strictly inside nextEscortTime's {start, end} window, otherwise
	 * 0. runMain reloads the list whenever the clock crosses a window edge and this flag disagrees
	 * with it.
	 */
	private static int 		escortState ;
	/**
	 * Daily schedule as {start, end} timestamp pairs. Only the hour and minute of each pair are
	 * shown, in the empty-tab message.
	 */
	private static long[][] escortTimes ;
	private static long[]   nextEscortTime ;
	private static int		keyNum ;
	private static int 		keyMax ;
	private static int 		keyGold ;
	/**
	 * Type filter sent with every list request. It starts at -1, which is also the value the first
	 * row of the type popup returns; other values come from escortDef_types.
	 */
	private static int 		escortType = -1 ;
	/**
	 * Current page and page count, one slot per tab. A page count of 0 disables the paging arrows
	 * and the page indicator.
	 */
	private static int[]	escortPage ;
	private static int[]	escortPageMax ;
	/**
	 * Rows of the current page, indexed [tab][row]. respEscortInfo fills every one of these
	 * per-row arrays from the same count, so a row index is valid in all of them.
	 */
	private static long[][] escortIds ;
	private static short[][] escortTypes ;
	private static String[][]escortNames ;
	private static short[][] escortIcons ;
	private static int[][]  escortLivelihoods ;
	private static int[][] 	escortCoucorpsPoints ;
	private static long[][] escortRoleIds ;
	private static String[][] escortRoleNames ;
	private static String[][] escortCountryNames ;
	private static long[][] escortStartTimes ;
	private static long[][] escortLimitTimes ;
	private static long[][] escortEndTimes ;
	/**
	 * A value of 0 or more is the id of a battle already running for that escort, and tapping the
	 * row opens that battle. A negative value means there is no battle, so the row shows its corps
	 * counts and timers.
	 */
	private static long[][] escortFightIds ;
	private static short[][] escortDefCorpsNums ;
	private static short[][] escortAttCorpsNums ;
	/**
	 * A value of 1 adds the red warning tag (sentence 3314) after the escort name in drawMain.
	 */
	private static byte[][] escortModelType ;
	
	/**
	 * Centred rectangle of the type filter popup. It is also used in runTypeOption to tell taps
	 * inside the popup from taps outside it.
	 */
	private static short[] escortTypeOption_bak ;
	private static short[][] escortTypeOption_buttons ;
	private static int escortTypeOption_selectIdx = -1 ;
	private static final String escortTypeOption_list = "escortTypeOption" ;
	
	private static int escortTypeOption_defaultType ;
	
	
	/**
	 * Sub-state of the own escort overlay: 0 browsing, 1 escort request open for a tapped row, 2
	 * list refresh in progress.
	 */
	private static int 		myEscortStatus ;
	private static int 		myEscort_selectIdx = -1 ;
	private static short[] 	myEscort_box1_pos ;
	private static short[] 	myEscort_refreshButton ;
	private static short[] 	myEscort_returnButton ;
	
	private static final String myEscortList = "myEscortList"  ;
	/**
	 * Stays 0 until the own list has been loaded once. runMain uses this to choose between
	 * fetching the list and reopening the cached one.
	 */
	private static long 	myEscortListInfoLoadTime ;
	/**
	 * Gold price of a paid list refresh, shown in the confirmation and shortage tips.
	 */
	private static int 		myEscortList_refreshGold ;
	/**
	 * Time from which a free refresh is allowed again. drawMyEscort counts down to it.
	 */
	private static long 	myEscortList_refreshTime ;
	private static long[]    myEscortList_ids ;
	private static short[] 	myEscortList_types ;
	private static String[] 	myEscortList_names ;
	private static short[] 	myEscortList_icons ;
	private static int[] 	myEscortList_minshengs ;
	private static int[] 	myEscortList_armyIntegrals ;
	
	/**
	 * When true, leaving the own list makes runMyEscort return 10, so the main page switches to
	 * the second tab and reloads it.
	 */
	private static boolean isEscortSuccess ;
	
	/**
	 * 0 choosing generals, 1 Expedition flow running for someone else's escort, 2 waiting for the
	 * server after starting the player's own escort, 3 showing that reply.
	 */
	private static int toEscortReqStatus ;
	private static short[] toEscortReq_boxbakpos ;
	private static short[] toEscortReq_mainpos ;
	/**
	 * Width of the right-hand block on the request screen. drawToEscortReq subtracts it from the
	 * content width to size the left info panel.
	 */
	private static int RightBlockWidth ;
	private static long toEscortReq_id ;
	private static String toEscortReq_name ;
	private static int toEscortReq_icon ;
	private static String toEscortReq_roleName ;
	private static String toEscortReq_countryName ;
	private static int toEscortReq_minsheng ;
	private static int toEscortReq_armyIntegral ;
	private static short[] toEscortReq_expeditionButton ;
	private static short[] toEscortReq_returnButton ;
	/**
	 * Hit rectangle of the first-enter checkbox. It is null unless the request concerns the
	 * player's own escort.
	 */
	private static short[] myEscort_checkboxFirstEnter ;
	private static boolean isChooseFirstEnter ;
	private static int toEscortReq_selectIdx = -1 ;
	
	/**
	 * 0 asking to confirm a paid refresh, 1 waiting for the list reply, 2 showing the
	 * not-enough-gold tip.
	 */
	private static int toEscortListRefreshStatus ;
	
	private static int buykeyStatus ;
	
	/**
	 * Request/response stamp pairs follow one pattern: each request sets its response stamp to 0
	 * and each response handler sets it to the current time. A value above 0 tells the polling
	 * code that a reply has arrived.
	 */
	private static long	reqEscortInfoTime_pre ;
	private static long respEscortInfoTime_pre ;
	
	/**
	 * Soldier type and number pairs read from every info reply. initToEscortReq passes them to
	 * Expedition.setExceptionLimit.
	 */
	private static short[] exceptionLimit_soldierTypes ;
	private static int[] exceptionLimit_soldierNums ;
	
	/**
	 * The *_pre fields are buffers written only by the public response handlers. The live fields
	 * pick them up in resetEscrotInfo, so the run loop decides when new data becomes visible.
	 */
	private static int 		escortState_pre ;
	private static long[][] escortTimes_pre ;
	private static long[]   nextEscortTime_pre ;
	private static int		keyNum_pre ;
	private static int 		keyMax_pre ;
	private static int 		keyGold_pre ;
	private static final int ESCORT_TYPE_SYSTEM = 0 ;
	private static final int ESCORT_TYPE_OTHER = 1 ;
	private static int[]	escortPage_pre ;
	private static int[]	escortPageMax_pre ;
	private static long[][] escortIds_pre ;
	private static short[][] escortTypes_pre ;
	private static String[][]escortNames_pre ;
	private static short[][] escortIcons_pre ;
	private static int[][]  escortLivelihoods_pre ;
	private static int[][] 	escortCoucorpsPoints_pre ;
	private static long[][] escortRoleIds_pre ;
	private static String[][] escortRoleNames_pre ;
	private static String[][] escortCountryNames_pre ;
	private static long[][] escortStartTimes_pre ;
	private static long[][] escortLimitTimes_pre ;
	private static long[][] escortEndTimes_pre ;
	private static long[][] escortFightIds_pre ;
	private static short[][] escortDefCorpsNum_pre ;
	private static short[][] escortAttCorpsNum_pre ;
	private static byte[][] escortModelType_pre ;
	
	/**
	 * Escort types offered by the filter popup. The type values are what runTypeOption returns,
	 * and the names label the rows.
	 */
	private static short[] escortDef_types ;
	private static String[] escortDef_names ;
	
	private static long reqMyEscortListRefreshTime ;
	private static long respMyEscortListRefreshTime ;
	private static int respMyEscortListRefresh_result ;
	private static String respMyEscortListRefresh_resultInfo ;
	
	private static long 	myEscortListInfoLoadTime_pre ;
	private static int 		myEscortList_refreshGold_pre ;
	private static long 	myEscortList_refreshTime_pre ;
	private static long[]    myEscortList_ids_pre ;
	private static short[] 	myEscortList_types_pre ;
	private static String[] 	myEscortList_names_pre ;
	private static short[] 	myEscortList_icons_pre ;
	private static int[] 	myEscortList_minshengs_pre ;
	private static int[] 	myEscortList_armyIntegrals_pre ;
	
	private static long reqRuleTime_pre ;
	private static long respRuleTime_pre ;
	/**
	 * Rule text, requested only while it is still null and then kept for later taps on the rule
	 * button.
	 */
	private static String rule ;
	
	private static long reqEscort_time_pre ;
	private static long respEscort_time_pre ;
	private static int respEscort_result ;
	private static String respEscort_resultInfo ;
	
	private static long reqBuyKeyTime_pre ;
	private static long respBuyKeyTime_pre ;
	/**
	 * -1 until a buy-key reply has stored its result code.
	 */
	private static int respBuyKeyResult = -1 ;
	private static String respBuyKeyResultInfo ;
	
	/**
	 * Clearing happens before the request goes out: respEscortInfoTime becomes 0, so the first
	 * reply always counts as newer in resetEscrotInfo, and the empty buffers make respEscortInfo
	 * allocate fresh two-tab arrays. The first page is tab 0, page 1, with filter -1.
	 */
	public static void init(){
		clearEscortInfo() ;
		clearEscortInfo_pre() ;
		clearMyEscortListInfo() ;
		clearMyEscortListInfo_pre() ;
		
		status = STATUS_获取更新押镖信息 ;
		escortType = -1 ;
		initRefreshInfo(0,escortType,1) ;
	}
	
	/**
	 * Returns 0 when the page should close: either the loading tip ended without data, or the main
	 * page chose return. It returns -1 to keep running. Buffered replies are dropped on exit.
	 */
	public static int run(){
		if( status == STATUS_获取更新押镖信息 ){
			int continueRunRes = runRefreshInfo() ;
			if( continueRunRes == 0 ){
				clearEscortInfo_pre() ;
				clearMyEscortListInfo_pre() ;
				return 0 ;
			}
			else if( continueRunRes == 10 ){
				initMain() ;
				status = STATUS_MAIN ;
			}
		}
		else if( status == STATUS_MAIN ){
			if( runMain() == 0 ){
				clearEscortInfo_pre() ;
				clearMyEscortListInfo_pre() ;
				return 0 ;
			}
		}
		return -1 ;
	}
	
	/**
	 * Matches run: only the loading tip is painted until the main page exists.
	 */
	public static void draw(){
		if( status == STATUS_获取更新押镖信息 ){
			drawRefreshInfo() ;
		}
		else if( status == STATUS_MAIN ){
			drawMain() ;
		}
	}
	
	/**
	 * 刷新押镖信息开始
	 * @param labelIdx
	 * @param optionA
	 * @param optionB
	 */
	private static void initRefreshInfo(int labelIdx,int optionA,int optionB){
		// Shows a connecting tip with timeout re-prompt and the extra tip switched off, then sends
		// the list request. Callers pass the tab, the current filter and the wanted page, and then
		// poll with runRefreshInfo.
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null)) ;
		UtilAPI.setIsTimeoutRetip(false) ;
		UtilAPI.setIsTip(false) ; 
		reqEscortInfo(labelIdx,optionA,optionB) ;
	}
	/**
	 * 刷新押镖信息进行中
	 * @return
	 */
	private static int runRefreshInfo(){
		// A result of 0 or more from runComTip means the tip ended before a reply came, which
		// callers treat as a cancel. Otherwise a nonzero response stamp gives 10, and -1 means
		// keep waiting.
		if ( UtilAPI.runComTip() >= 0 ) {
			return 0 ;
		}
		if( respEscortInfoTime_pre > 0 ){
			return 10 ;
		}
		return -1 ;
	}
	/**
	 * 刷新押镖信息绘制
	 */
	private static void drawRefreshInfo(){
		UtilAPI.drawComTip() ;
	}
	
	/**
	 * 重置押镖信息
	 */
	private static void resetEscrotInfo(){
		// Adopts the buffered reply only when it is newer than the shown one. The live fields
		// receive the same array objects as the buffers. A later respEscortInfo reuses those outer
		// arrays and replaces one tab's row, so that new row is already visible to the draw code
		// before the next reset.
		if( escortIds_pre != null ){
			if( respEscortInfoTime < respEscortInfoTime_pre ){
				respEscortInfoTime = respEscortInfoTime_pre ;
				escortState = escortState_pre ;
				escortTimes = escortTimes_pre ;
				nextEscortTime = nextEscortTime_pre ;
				keyNum = keyNum_pre ;
				keyMax = keyMax_pre ;
				keyGold = keyGold_pre ;
				escortPage = escortPage_pre ;
				escortPageMax = escortPageMax_pre ;
				escortIds = escortIds_pre ;
				escortTypes = escortTypes_pre ;
				escortNames = escortNames_pre ;
				escortIcons = escortIcons_pre ;
				escortLivelihoods = escortLivelihoods_pre ;
				escortCoucorpsPoints = escortCoucorpsPoints_pre ;
				escortRoleIds = escortRoleIds_pre ;
				escortRoleNames = escortRoleNames_pre ;
				escortCountryNames = escortCountryNames_pre ;
				escortStartTimes = escortStartTimes_pre ;
				escortLimitTimes = escortLimitTimes_pre ;
				escortEndTimes = escortEndTimes_pre ;
				escortFightIds = escortFightIds_pre ;
				escortDefCorpsNums = escortDefCorpsNum_pre ;
				escortAttCorpsNums = escortAttCorpsNum_pre ;
				escortModelType = escortModelType_pre ;
			}
		}
	}
	
	/**
	 * 清空押镖信息
	 */
	private static void clearEscortInfo(){
		// Resets the live view. respEscortInfoTime at 0 lets any buffered reply count as newer.
		respEscortInfoTime = 0 ;
		escortState = 0 ;
		escortTimes = null ;
		nextEscortTime = null ;
		keyNum = 0 ;
		keyMax = 0 ;
		keyGold = 0 ;
		escortPage = null ;
		escortPageMax = null ;
		escortIds = null ;
		escortTypes = null ;
		escortNames = null ;
		escortIcons = null ;
		escortLivelihoods = null ;
		escortCoucorpsPoints = null ;
		escortRoleNames = null ;
		escortCountryNames = null ;
		escortStartTimes = null ;
		escortLimitTimes = null ;
		escortEndTimes = null ;
		escortFightIds = null ;
	}
	
	/**
	 * 押镖主界面初始化
	 */
	private static void initMain(){
		// Builds the page from the main background rectangle. main1_mainpos is inset 25 px on each
		// side and starts 10 px below the background's header area, and every control below is
		// placed relative to it.
		mainStatus = 0 ;
		main1_selectIdx = -1 ;
		
		main_bakPos = UIHandler.NewUIMainBak() ;
		
		main1_mainpos = new short[]{
				(short)(main_bakPos[0]+25),(short)(main_bakPos[1]+UIHandler.MainBak_DrawSY_None+10),
				(short)(main_bakPos[2]-50),(short)(main_bakPos[3]-UIHandler.MainBak_DrawSY_None-80)
		} ;
		
		LablePanel.destory(MAIN_LABLEPANEL) ;
		LablePanel.newLablePanel(MAIN_LABLEPANEL, main1_mainpos) ;
		for( int i=0; i<main_lables.length; ++i ){
			LablePanel.addTab(MAIN_LABLEPANEL, main_lables[i], "", false, (byte)44) ;
		}
		
		main_label_idx = 0 ;
		
		// Header strip right of the tabs: it starts 300 px right of the content edge and 15 px
		// above it, is 50 px tall, and has the escort button right-aligned and vertically centred
		// in it.
		int box_x = main1_mainpos[0]+300 ;
		int box_y = main1_mainpos[1]-15 ;
		int box_w = main1_mainpos[2]-300 ;
		int box_h = 50 ;
		main1_box1_pos = new short[]{
			(short)box_x,(short)box_y,(short)box_w,(short)box_h
		} ;
		// Rule, refresh and return buttons all use style 40 and sit 12 px below the content area.
		// Rule is at +10, refresh at +100, and return is right-aligned 10 px from the edge.
		int btn_index = 40 ;
		int button_size_w = UtilAPI.getButtonWidth(btn_index) ;
		int button_size_h = UtilAPI.getButtonHeight(btn_index) ;
		escortButton = new short[]{
			(short)(box_x+box_w-button_size_w-10),(short)(box_y+(box_h-button_size_h)/2),
			(short)button_size_w,(short)button_size_h,
			(short)btn_index
		} ;
		int btn_index2 = 40 ;
		int button_size_w2 = UtilAPI.getButtonWidth(btn_index2) ;
		int button_size_h2 = UtilAPI.getButtonHeight(btn_index2) ;
		main_ruleButton = new short[]{
			(short)(main1_mainpos[0]+10),(short)(main1_mainpos[1]+main1_mainpos[3]+12),
			(short)button_size_w2,(short)button_size_h2,
			(short)btn_index2
		} ;
		int btn_index3 = 40 ;
		int button_size_w3 = UtilAPI.getButtonWidth(btn_index3) ;
		int button_size_h3 = UtilAPI.getButtonHeight(btn_index3) ;
		refreshButton = new short[]{
			(short)(main1_mainpos[0]+100),(short)(main1_mainpos[1]+main1_mainpos[3]+12),
			(short)button_size_w3,(short)button_size_h3,
			(short)btn_index3
		} ;
		int btn_index4 = 40 ;
		int button_size_w4 = UtilAPI.getButtonWidth(btn_index4) ;
		int button_size_h4 = UtilAPI.getButtonHeight(btn_index4) ;
		main_returnButton = new short[]{
			(short)(main1_mainpos[0]+main1_mainpos[2]-button_size_w4-10),(short)(main1_mainpos[1]+main1_mainpos[3]+12),
			(short)button_size_w4,(short)button_size_h4,
			(short)btn_index4
		} ;
		// The type filter button uses style 50 and sits left of the return button. Its x subtracts
		// the return button's width, its own width and 50 px.
		int btn_index5 = 50 ;
		int button_size_w5 = UtilAPI.getButtonWidth(btn_index5) ;
		int button_size_h5 = UtilAPI.getButtonHeight(btn_index5) ;
		main_optionButton = new short[]{
			(short)(main1_mainpos[0]+main1_mainpos[2]-button_size_w4-button_size_w5-50),(short)(main1_mainpos[1]+main1_mainpos[3]+17),
			(short)button_size_w5,(short)button_size_h5,
			(short)btn_index5
		} ;
		
		// Page indicator centred under the content area. Both arrows use image 10250 and sit 10 px
		// outside the indicator on either side, vertically centred on it.
		short pageBarW = (short)UIHandler.getPageDouW() ;
		short pageBarH = (short)UIHandler.getPageH() ;
		int pageBarX = main1_mainpos[0]+(main1_mainpos[2]-pageBarW)/2 ;
		int pageBarY = main1_mainpos[1]+main1_mainpos[3]+17 ;
		pageinput_btnpos = new short[]{
			(short)pageBarX,(short)pageBarY,
			pageBarW,pageBarH
		} ;
		int pre_page_btn_id = 10250 ;
		int post_page_btn_id = 10250 ;
		int pre_page_btn_w = BaseRes.getResWidth(pre_page_btn_id, 0) ;
		int pre_page_btn_h = BaseRes.getResHeight(pre_page_btn_id, 0) ;
		int post_page_btn_w = BaseRes.getResWidth(post_page_btn_id, 0) ;
		int post_page_btn_h = BaseRes.getResHeight(post_page_btn_id, 0) ;
		prepage_btnpos = new short[]{
			(short)(pageBarX-10-pre_page_btn_w),(short)(pageBarY+(pageBarH-pre_page_btn_h)/2),
			(short)pre_page_btn_w,(short)pre_page_btn_h
		} ;
		postpage_btnpos = new short[]{
			(short)(pageBarX+pageBarW+10),(short)(pageBarY+(pageBarH-post_page_btn_h)/2),
			(short)post_page_btn_w,(short)post_page_btn_h
		} ;
		
		
		// List area begins 50 px below the content top, under the tabs. It is 35 px narrower
		// because drawMain paints the scrollbar at the list's right edge.
		short[] itemListBox = new short[]{
			(short)(main1_mainpos[0]+5),
			(short)(main1_mainpos[1]+50), 
			(short)(main1_mainpos[2]-35),
			(short)(main1_mainpos[3]-box_h-10)
		};
		
		// Buffered data must be copied before the list is built, because resetMainEscortList sizes
		// the list from escortIds.
		resetEscrotInfo() ;
		
		ItemList.destroy(escortList) ;
		ItemList.newItemList(escortList, itemListBox) ;
		
		resetMainEscortList() ;
	}
	/**
	 * 重置主界面的押镖列表
	 */
	private static void resetMainEscortList(){
		// Rebuilds one 60 px item per escort of the selected tab. A tab with no data yet leaves
		// the list empty, and focus goes back to the first row.
		int item_height = 60 ;
		ItemList.delAllItem(escortList) ;
		if( escortIds != null ){
			long[] escortIdsOfNowLabel = escortIds[main_label_idx] ;
			if( escortIdsOfNowLabel != null ){
				for( int i=0; i<escortIdsOfNowLabel.length; ++i ){
					ItemList.addItem(escortList, item_height) ;
				}
			}
		}
		ItemList.setFocus(escortList,0) ;
	}
	
	/**
	 * 运行主界面
	 */
	private static int runMain(){
		if( mainStatus == 0 ){
			
			// The close button only calls PageMain.invokeReturn; the rest of this frame is still
			// processed.
			if( valneRen.gameHD.UtilAPI.runCloseButton() == 0 ){
				PageMain.invokeReturn() ;
			}
			// While a tip is on screen it takes all input for the frame.
			if ( UtilAPI.isHaveTip() ) {
				UtilAPI.runComTip() ;
				return -1 ;
			}
			
			// Both window checks use strict comparisons, so the exact start or end millisecond
			// counts as outside the window.
			long curTime = PageMain.getCurTime() ;
			long nextEscortStartTime = nextEscortTime[0] ;
			long nextEscortEndTime = nextEscortTime[1] ;
			
			// 是否下一次押镖已经开始
			if( escortState == 0 && curTime > nextEscortStartTime && curTime < nextEscortEndTime ){
				// The flag is flipped before the refresh so this branch fires once per window edge
				// rather than on every frame. The reply's escortState_pre later replaces it.
				escortState = 1 ;
				initRefreshInfo(main_label_idx,escortType,escortPage[main_label_idx]) ;
				mainStatus = 3 ;
			}
			// 是否下一次押镖已经结束
			else if( escortState == 1 && ( curTime < nextEscortStartTime || curTime > nextEscortEndTime ) ){
				escortState = 0 ;
				initRefreshInfo(main_label_idx,escortType,escortPage[main_label_idx]) ;
				mainStatus = 3 ;
			}
			else{
				
				// On a tab switch the list is rebuilt at once from cached rows. A request goes out
				// only for a tab whose row array is still null.
				LablePanel.run(MAIN_LABLEPANEL, 2) ;
				byte labelIdx = (byte)LablePanel.getSelectIdx(MAIN_LABLEPANEL) ;
				if( main_label_idx != labelIdx ){
					main_label_idx = labelIdx  ;
					resetMainEscortList() ;
					if( escortIds[main_label_idx] == null ){
						initRefreshInfo(main_label_idx,escortType,escortPage[main_label_idx]) ;
						mainStatus = 3 ;
					}
				}
				else{
					
					// On 0 the code hit-tests a new tap and arms the touched control with
					// initButtonSelect. On 2 it performs the action recorded in main1_selectIdx.
					int ret = UtilAPI.runButtonSelect() ;
					
					if( ret == 0 ){
						main1_selectIdx = 0 ;
						if( BaseInput.isPointerAction(1, main_ruleButton[0], main_ruleButton[1], 
								main_ruleButton[2], main_ruleButton[3]) ){
							UtilAPI.initButtonSelect(main_ruleButton[0], main_ruleButton[1], 
									main_ruleButton[2], main_ruleButton[3]) ;
							main1_selectIdx = 1 ;
						}
						else if( BaseInput.isPointerAction(1, refreshButton[0], refreshButton[1],
								refreshButton[2], refreshButton[3]) ){
							UtilAPI.initButtonSelect(refreshButton[0], refreshButton[1],
									refreshButton[2], refreshButton[3]) ;
							main1_selectIdx = 2 ;
						}
						else if( BaseInput.isPointerAction(1, main_returnButton[0], main_returnButton[1],
								main_returnButton[2], main_returnButton[3]) ){
							UtilAPI.initButtonSelect(main_returnButton[0], main_returnButton[1],
									main_returnButton[2], main_returnButton[3]) ;
							main1_selectIdx = 6 ;
						}
						else if( BaseInput.isPointerAction(1, main_optionButton[0], main_optionButton[1],
								main_optionButton[2], main_optionButton[3]) ){
							UtilAPI.initButtonSelect(main_optionButton[0], main_optionButton[1],
									main_optionButton[2], main_optionButton[3]) ;
							main1_selectIdx = 7 ;
						}
						else if( BaseInput.isPointerAction(1, prepage_btnpos[0], prepage_btnpos[1],
								prepage_btnpos[2], prepage_btnpos[3]) ){
							// The paging arrows can be armed only when the tab has a page count
							// above 0.
							if( escortPageMax[main_label_idx] > 0 ){
								UtilAPI.initButtonSelect(prepage_btnpos[0], prepage_btnpos[1],
										prepage_btnpos[2], prepage_btnpos[3]) ;
								main1_selectIdx = 3 ;
							}
						}
						else if( BaseInput.isPointerAction(1, postpage_btnpos[0], postpage_btnpos[1],
								postpage_btnpos[2], postpage_btnpos[3]) ){
							if( escortPageMax[main_label_idx] > 0 ){
								UtilAPI.initButtonSelect(postpage_btnpos[0], postpage_btnpos[1],
										postpage_btnpos[2], postpage_btnpos[3]) ;
								main1_selectIdx = 4 ;
							}
						}
						else if( BaseInput.isPointerAction(1, escortButton[0], escortButton[1],
								escortButton[2], escortButton[3]) ){
							// The escort button reacts only inside the current escort window.
							if( curTime > nextEscortStartTime && curTime < nextEscortEndTime ){
								UtilAPI.initButtonSelect(escortButton[0], escortButton[1],
										escortButton[2], escortButton[3]) ;
								main1_selectIdx = 5 ;
							}
						}
						// A row highlight left from an earlier tap (code 10 or above) is cleared
						// before the list handles input.
						if( ItemList.getItemNum(escortList) > 0 ){
							if( main1_selectIdx >= 10 ){
								main1_selectIdx = -1 ;
							}
							// If any row passed its arrival time by more than 1000 ms without a
							// battle attached, the list is reloaded instead of handling this
							// frame's tap.
							boolean isToResh = false ;
							if( escortEndTimes != null ){
								long[] escortEndTimes2 = escortEndTimes[main_label_idx] ;
								long[] escortFightIds2 = escortFightIds[main_label_idx] ;
								if( escortEndTimes2 != null ){
									for( int i=0; i<escortEndTimes2.length; ++i ){
										if( escortEndTimes2[i] + 1000 < curTime && escortFightIds2[i] < 0 ){
											isToResh = true ;
											break ;
										}
									}
								}
							}
							if( isToResh ){
								mainStatus = 3 ;
								initRefreshInfo(main_label_idx,escortType,escortPage[main_label_idx]) ;
							}
							else{
								// runItemList reports a tapped row as -100 minus its index. For
								// example, -103 gives idx 3 and main1_selectIdx 13, which drawMain
								// uses to outline that row.
								int ret_1 = ItemList.runItemList(escortList, 2) ;
								if( ret_1 <= -100 ){
									int idx = -ret_1-100 ;
									main1_selectIdx = idx+10 ;
									long fightId = escortFightIds[main_label_idx][idx] ;
									// A row in battle opens the battle scene for its fight id.
									// When Properties.getMacrosResNum() is 3, a tip is shown
									// instead; on platforms 3 and 4 PageMain also gets the
									// battlefield temp status.
									if( fightId >= 0 ){
										if( Properties.getMacrosResNum() == 3 ){
											UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(20, "di_提示版本过低", null)) ;
										}
										else{
											SceneLoading.setFightId(fightId, 2) ;
											SceneLoading.init(1) ;
											BaseInput.clearState() ;
											UtilAPI.releaseButtonSelect() ;
											
											if( BaseExt.getCurPatForm() == 3 || BaseExt.getCurPatForm() == 4 ){
												PageMain.setTempStatus(PageMain.STATUS_BATTLEFIELD) ;
											}
										}
									}
									else{
										// A row without a battle can be joined only before its
										// limit time. Joining needs at least one key; with none,
										// the key purchase prompt opens instead.
										long limitTime = escortLimitTimes[main_label_idx][idx] ;
										if( limitTime - curTime > 0 ){
											if( keyNum > 0 ){
												initToEscortReq(escortIds[main_label_idx][idx],
														escortNames[main_label_idx][idx],
														escortIcons[main_label_idx][idx],
														escortLivelihoods[main_label_idx][idx],
														escortCoucorpsPoints[main_label_idx][idx],
														escortRoleNames[main_label_idx][idx],
														escortCountryNames[main_label_idx][idx]);
												mainStatus = 6 ;
											}
											else{
												initBuyKey() ;
												mainStatus = 7 ;
											}
											BaseInput.clearState() ;
											UtilAPI.releaseButtonSelect() ;
										}
									}
								}
							}
						}
					}
					else if( ret == 2 ){
						//初始化规则
						if( main1_selectIdx == 1 ){
							// The rule text is fetched only while rule is null. Once it has
							// arrived it is reused without a request.
							if( rule == null ){
								UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null)) ;
								UtilAPI.setIsTimeoutRetip(false) ;
								UtilAPI.setIsTip(false) ; 
								reqEscortRule() ;
								mainStatus = 1 ;
							}
							else{
								initRule() ;
								mainStatus = 2 ;
							}
						}
						//刷新
						else if( main1_selectIdx == 2 ){
							mainStatus = 3 ;
							initRefreshInfo(main_label_idx,escortType,escortPage[main_label_idx]) ;
						}
						//上一页
						else if( main1_selectIdx == 3 ){
							// The previous page needs page-1 above 0: on page 1 nothing happens,
							// and from page 3 page 2 is requested.
							int page = escortPage[main_label_idx]-1 ;
							if( page > 0 ){
								initRefreshInfo(main_label_idx,escortType,page) ;
								mainStatus = 3 ;
							}
						}
						//下一页
						else if( main1_selectIdx == 4 ){
							// The next page is requested only up to the tab's page count. For
							// example, on page 4 of 4 nothing happens.
							int page = escortPage[main_label_idx] + 1 ;
							if( page <= escortPageMax[main_label_idx] ){
								initRefreshInfo(main_label_idx,escortType,page) ;
								mainStatus = 3 ;
							}
						}
						//我的押镖
						else if( main1_selectIdx == 5 ){
							// The escort button opens the player's own list only when keyNum is
							// above 0. The list is fetched the first time (load time 0) and the
							// cached copy is reopened afterwards.
							if( keyNum > 0 ){
								if( myEscortListInfoLoadTime == 0 ){
									initToEscortListRefresh(0) ;
									mainStatus = 4 ;
								}
								else{
									initMyEscort() ;
									mainStatus = 5 ;
								}
							}
							else{
								initBuyKey() ;
								mainStatus = 7 ;
							}
						}
						//返回
						else if( main1_selectIdx == 6 ){
							main1_selectIdx = -1 ;
							BaseInput.clearState() ;
							return 0 ;
						}
						//选择押镖类型
						else if( main1_selectIdx == 7 ){
							mainStatus = 8 ;
							initEscortTypeSelect(escortType) ;
						}
						// Every released action clears the selection and the input state, so the
						// same release is not handled twice.
						main1_selectIdx = -1 ;
						BaseInput.clearState() ;
					}
				}
			}
		}
		// 等待规则连网
		else if( mainStatus == 1 ){
			// If the tip ends before the rule arrives, control returns to the main page.
			if( UtilAPI.runComTip() >= 0 ){
				mainStatus = 0 ;
			}
			else{
				if( respRuleTime_pre > 0 ){
					initRule() ;
					mainStatus = 2 ;
				}
			}
		}
		// 规则中
		else if( mainStatus == 2 ){
			if( runRule() == 0 ){
				mainStatus = 0 ;
			}
		}
		// 从新刷新押镖信息
		else if( mainStatus == 3 ){
			// On 10 the new reply is copied in and the list is rebuilt. On 0 the tip ended and the
			// old data stays.
			int res = runRefreshInfo() ;
			if( res == 0 ){
				mainStatus = 0 ;
			}
			else if( res == 10 ){
				resetEscrotInfo() ;
				resetMainEscortList() ;
				mainStatus = 0 ;
			}
		}
		// 刷我的镖车列表
		else if( mainStatus == 4 ){
			// 10 opens the own list. Any other result of 0 or more returns to the main page.
			int res = runToEscortListRefresh() ;
			if( res == 10 ){
				initMyEscort() ;
				mainStatus = 5 ;
			}
			else if( res >= 0 ){
				mainStatus = 0 ;
			}
		}
		// 我的镖车进行中
		else if( mainStatus == 5 ){
			int res = runMyEscort() ;
			if( res == 0 ){
				mainStatus = 0 ;
			}
			else if( res == 10 ){
				// After a successful own escort the page switches to the second tab and reloads
				// its first page with the current filter.
				main_label_idx = 1 ;
				LablePanel.setSelectIdx(MAIN_LABLEPANEL, main_label_idx) ;
				resetMainEscortList() ;
				initRefreshInfo(main_label_idx,escortType,1) ;
				mainStatus = 3 ;
			}
		}
		// 押镖请求中
		else if( mainStatus == 6 ){
			int res = runToEscortReq() ;
			if( res == 0 ){
				mainStatus = 0 ;
			}
			else if( res == 1 ){
				// 1 comes back after an Expedition flow finished or a result tip closed, so the
				// current page is reloaded.
				mainStatus = 3 ;
				initRefreshInfo(main_label_idx,escortType,escortPage[main_label_idx]) ;
			}
		}
		// 补满押令中
		else if( mainStatus == 7 ){
			if( runBuyKey() == 0 ){
				mainStatus = 0 ;
			}
		}
		// 选择押镖类型中
		else if( mainStatus == 8){
			// -2 keeps the popup open and -3 closes it without change. Any other value, including
			// -1 from the first row, becomes the filter and page 1 is reloaded.
			int res = runTypeOption() ;
			if( res == -2 ){
				
			}
			else if( res == -3 ){
				mainStatus = 0 ;
			}
			else{
				escortType = res ;
				initRefreshInfo(main_label_idx,escortType,1) ;
				mainStatus = 3 ;
			}
		}
		return -1 ;
	}
	
	/**
	 * 绘制主界面
	 */
	private static void drawMain(){
		// Painting order: background, tabs, header timers, list rows, buttons, and last the
		// overlay for the current mainStatus, so overlays cover the page.
		valneRen.gameHD.UtilAPI.drawCommonBak(main_bakPos[0],main_bakPos[1],
				main_bakPos[2],main_bakPos[3], 12079) ;
		
		LablePanel.draw(MAIN_LABLEPANEL) ;
		
		int font_h = BasePaint.getFontHeight() ;
		short drawX = escortButton[0] ;
		short drawY = escortButton[1] ;
		short drawW = escortButton[2] ;
		short drawH = escortButton[3] ;
		
		long curTime = PageMain.getCurTime() ;
		
		long nextEscortStartTime = nextEscortTime[0] ;
		long nextEscortEndTime = nextEscortTime[1] ;
		
		// 即将开启押镖
		if( curTime < nextEscortStartTime ){
			// Before the window opens, the header counts down to its start. For example, 3725 s
			// left gives 1 h, 2 min, 5 s, drawn zero-padded as 01:02:05.
			long last_time_sec = ( nextEscortStartTime - curTime ) / 1000 ;
			int last_time_hour = (int)(last_time_sec/3600) ;
    		int last_time_min = (int)(last_time_sec%3600)/60 ;
    		int last_time_sec2 = (int)((last_time_sec%3600)%60) ;
    		String title = SentenceExtraction.getSentenceByTitle(2826, "di_押镖倒计时", null) ;
    		String str = title + "  "+ (last_time_hour<10?"0":"") + last_time_hour +":"+
    				(last_time_min<10?"0":"") + last_time_min + ":"+
    				(last_time_sec2<10?"0":"") + last_time_sec2 ;
			UtilAPI.drawStokeText(str, 
					drawX+drawW-BasePaint.getStringWidth(str), drawY+(drawH-font_h)/2, 0x112e28, 0x9f7f3a, 0) ;
		}
		//否则可以开启押镖
		else{
			String escortStr = SentenceExtraction.getSentenceByTitle(2827, "di_镖令", null) ;
			String str = escortStr + " " + keyNum + "/" + keyMax ;
			int strX = drawX-10-BasePaint.getStringWidth(str) ;
			int strY = drawY+(drawH-font_h)/2 ;
			// The escort button and the key count "keyNum/keyMax" show only until the window ends.
			// The remaining time is drawn left of them.
			if( curTime < nextEscortEndTime ){
				UtilAPI.drawButton(drawX, drawY, 
						escortButton[4], drawW, (keyNum<0?2560:12078), main1_selectIdx==5) ;
				UtilAPI.drawStokeText(str, strX, strY, 0x112e28, 0x9f7f3a, 0) ;
			}
			// Clamped at 0, so after the end the remaining time reads 00:00:00 instead of a
			// negative value.
			long last_time_sec = ( nextEscortEndTime - curTime ) / 1000 ;
			
			if( last_time_sec < 0 ){
				last_time_sec = 0 ;
			}
			
			int last_time_hour = (int)(last_time_sec/3600) ;
    		int last_time_min = (int)(last_time_sec%3600)/60 ;
    		int last_time_sec2 = (int)((last_time_sec%3600)%60) ;
    		String title2 = SentenceExtraction.getSentenceByTitle(2828, "di_剩余参与时间", null) ;
    		String str2 = title2 + " "+ (last_time_hour<10?"0":"") + 
    				last_time_hour +":"+ (last_time_min<10?"0":"") + last_time_min + ":"+
    				(last_time_sec2<10?"0":"") + last_time_sec2 ;
			UtilAPI.drawStokeText(str2, 
					strX-30-BasePaint.getStringWidth(str2), strY, 0x112e28, 0x9f7f3a, 0) ;
		}
		int itemNum = ItemList.getItemNum(escortList) ;
		// Rows are drawn only when the tab has data. The list width grows by 20 px when drawScroll
		// returns false, using the space the scrollbar would take.
		if( itemNum > 0 && escortIds[main_label_idx] != null ){
			int[] posInfo = ItemList.getPosInfo(escortList) ;
			int drawListX = posInfo[0] ;
			int drawListY = posInfo[1] ;
			int drawListW = posInfo[2] ;
			int drawListH = posInfo[3] ;
			drawListW = drawListW + (ItemList.drawScroll(escortList, drawListX+drawListW, drawListY+5, drawListH-10)?0:20) ;
			
			
			int startY = posInfo[4] ;
			// Row height is posInfo[5] split evenly over the rows minus a 3 px gap. Rows lying
			// wholly above or below the clip area are skipped, and the clip is restored after the
			// loop.
			int itemH = posInfo[5]/itemNum-3 ;
			int stepY = 3 ;
			int[] clip = BasePaint.getClip() ;
			BasePaint.setClip(drawListX, drawListY, drawListW, drawListH) ;
			for( int i=0; i<itemNum; ++i ){
				int drawItemY = ItemList.getItemPos(escortList, i) - startY ;
				if( drawItemY >= drawListH || drawItemY + itemH <= 0 ){
					continue ;
				}
				int drawItemY2 = drawListY + drawItemY ;
				UtilAPI.drawBox(5, drawListX, drawListY+drawItemY, drawListW, itemH) ;
				short type = escortTypes[main_label_idx][i] ;
				String name = escortNames[main_label_idx][i] ;
				short icon = escortIcons[main_label_idx][i] ;
				long roleId = escortRoleIds[main_label_idx][i] ;
				String roleName = escortRoleNames[main_label_idx][i] ;
				String countryName = escortCountryNames[main_label_idx][i] ;
				long startTime = escortStartTimes[main_label_idx][i] ;
				long limitTime = escortLimitTimes[main_label_idx][i] ;
				long endTime = escortEndTimes[main_label_idx][i] ;
				long fightId = escortFightIds[main_label_idx][i] ;
				byte modelType = escortModelType[main_label_idx][i] ;
				int pic_w = BaseRes.getResWidth(icon, 0) ;
				int pic_h = BaseRes.getResHeight(icon, 0) ;
				int drawPicX = drawListX + 5 ;
				int drawPicY = drawItemY2 + (itemH-pic_h)/2 ;
				BaseRes.drawPng(icon, drawPicX, drawPicY, 0) ;
				
				int drawStrX = drawPicX + pic_w + 5 ;
				int drawStrAllHeight = font_h*2+stepY ;
				int drawStrY = drawPicY + (pic_h-drawStrAllHeight)/2 ;
				BasePaint.setColor(8321219) ;
				BasePaint.drawString(name, drawStrX, drawStrY, 0) ;
				
				if( modelType == 1 ){
					BasePaint.setColor(0xff0000) ;
					String Warning = SentenceExtraction.getSentenceByTitle(3314, "di_镖主优先入场", null);
					int modeltypeX = drawStrX+BasePaint.getStringWidth(name)+20 ;
					int modeltypeY = drawStrY ;
					int boxH = BasePaint.getFontHeight()+4 ;
					UtilAPI.drawBox(22, modeltypeX-5, modeltypeY-1,
							BasePaint.getStringWidth(Warning)+10, boxH) ;
					BasePaint.drawString(Warning, modeltypeX, modeltypeY, 0) ;
				}
				// Escorts whose owner id equals Role.getId() print the country and owner line in
				// yellow, the others in the normal text colour.
				if( roleId == Role.getId() ){
					BasePaint.setColor(0xffff00) ;
				}
				else{
					BasePaint.setColor(8321219) ;
				}
				BasePaint.drawString("【" + countryName + "】" + roleName, drawStrX, drawStrY+font_h+stepY, 0) ;
				
				// The right side of a row shows the battle text when a fight id is set. Otherwise
				// it shows the two corps counts plus either the join countdown or the arrival
				// countdown.
				if( fightId >= 0 ){
					UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(11, "di_状态战斗", null), 
							drawListX+drawListW-200, drawPicY+(pic_h-font_h)/2, 0xff0000, 0, 0) ;
				}
				else{
					int drawStr2X = drawListX+drawListW-240 ;
					int drawStr2Y = drawStrY ;
					
					String temp = SentenceExtraction.getSentenceByTitle(2829, "di_护镖", null) +
							"：" + escortDefCorpsNums[main_label_idx][i] ;
					UtilAPI.drawStokeText(temp,drawStr2X, drawStr2Y, 0x32c859, 0, 0) ;
					
					temp = SentenceExtraction.getSentenceByTitle(2830, "di_劫镖", null) +
							"：" + escortAttCorpsNums[main_label_idx][i] ;
					UtilAPI.drawStokeText(temp,drawStr2X, drawStr2Y+font_h+stepY, 0x32c859, 0, 0) ;
					long last_time_sec = ( limitTime - curTime ) / 1000 ;
					if( last_time_sec > 0 ){
						int last_time_hour = (int)(last_time_sec/3600) ;
			    		int last_time_min = (int)(last_time_sec%3600)/60 ;
			    		int last_time_sec2 = (int)((last_time_sec%3600)%60) ;
			    		String str2 = "" + (last_time_hour<10?"0":"") + last_time_hour +":"+
			    				(last_time_min<10?"0":"") + last_time_min + ":"+
			    				(last_time_sec2<10?"0":"") + last_time_sec2 ;
			    		
			    		String str = "" ;
			    		
			    		// Rows from the player's own country get sentence 2831, others sentence
			    		// 2832, each followed by ">>", above the time left until limitTime.
			    		if( countryName.equals(Country.getName()) ){
			    			str = SentenceExtraction.getSentenceByTitle(2831, "di_前往护镖", null);
			    			str = str + ">>" ;
			    		}
			    		else{
			    			str = SentenceExtraction.getSentenceByTitle(2832, "di_前往劫镖", null);
			    			str = str + ">>" ;
			    		}
			    		
						UtilAPI.drawStokeText(str,drawListX+drawListW-140, drawStrY,
								0x32c859, 0, 0) ;
						UtilAPI.drawStokeText(str2,drawListX+drawListW-140, drawStrY+font_h+stepY,
								0x32c859, 0, 0) ;
					}
					else{
						// Past the limit time the row counts down to endTime. Each part is clamped
						// at 0, so a negative remainder reads 00:00:00.
						long arrive_time_sec = ( endTime - curTime ) / 1000 ;
						int last_time_hour = (int)(arrive_time_sec/3600) ;
			    		int last_time_min = (int)(arrive_time_sec%3600)/60 ;
			    		int last_time_sec2 = (int)((arrive_time_sec%3600)%60) ;
			    		
			    		if( last_time_hour < 0 ){
			    			last_time_hour = 0 ;
			    		}
			    		if( last_time_min < 0 ){
			    			last_time_min = 0 ;
			    		}
			    		if( last_time_sec2 < 0 ){
			    			last_time_sec2 = 0 ;
			    		}
			    		
			    		String str = SentenceExtraction.getSentenceByTitle(29, "di_军队到达", null) +
			    				"：" + 
			    				(last_time_hour<10?"0":"") + last_time_hour +":"+
			    				(last_time_min<10?"0":"") + last_time_min + ":"+
			    				(last_time_sec2<10?"0":"") + last_time_sec2 ;
			    		UtilAPI.drawStokeText(str,drawListX+drawListW-140, drawPicY+(pic_h-font_h)/2,
			    				0x32c859, 0, 0) ;
					}
				}
				// Only codes of 10 and above mean a row; code minus 10 picks the row that gets the
				// outline box.
				if( main1_selectIdx >= 10 ){
					if( main1_selectIdx - 10 == i ){
						UtilAPI.drawBox(3, drawListX, drawListY+drawItemY, drawListW, itemH) ;
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]) ;
			// Arrows and page indicator appear only when the tab has a page count above 0. The
			// previous arrow uses draw flag 2, and a pressed arrow switches to image 10251.
			if( escortPageMax[main_label_idx] > 0 ){
				BaseRes.drawPng((main1_selectIdx==3?10251:10250), prepage_btnpos[0], prepage_btnpos[1], 
						2) ;
				BaseRes.drawPng((main1_selectIdx==4?10251:10250), postpage_btnpos[0], postpage_btnpos[1], 
						0) ;
				UIHandler.drawPageDou(pageinput_btnpos[0]+pageinput_btnpos[2]/2, pageinput_btnpos[1], 
						escortPage[main_label_idx], 
						escortPageMax[main_label_idx]) ;
			}
		}
		else{
			// An empty tab before the window opens shows three centred lines: a title, the daily
			// schedule and a closing sentence. For example, the pairs 12:00–12:30 and 20:00–20:30
			// render as "12:00 - 12:30 、20:00 - 20:30".
			if( curTime < nextEscortStartTime ){
				String title = SentenceExtraction.getSentenceByTitle(2833,"di_军团成员每日", null) ;
				String str2 = "" ;
				int timeNum = escortTimes.length ;
				for( int i=0; i<timeNum; ++i ){
					long[] times = escortTimes[i] ;
					int time1_hour = BaseUtil.getField(times[0],Calendar.HOUR_OF_DAY) ;
					int time1_min = BaseUtil.getField(times[0],Calendar.MINUTE) ;
					String strTime1 = (time1_hour<10?"0":"") + time1_hour +":"+ (time1_min<10?"0":"") + time1_min ;
					int time2_hour = BaseUtil.getField(times[1],Calendar.HOUR_OF_DAY) ;
					int time2_min = BaseUtil.getField(times[1],Calendar.MINUTE) ;
					String strTime2 = (time2_hour<10?"0":"") + time2_hour +":"+ (time2_min<10?"0":"") + time2_min ;
					str2 = str2 + strTime1 + " - " + strTime2 ;
					if( i != timeNum - 1 ){
						str2 =str2 + " 、" ;
					}
				}
				String str3 = SentenceExtraction.getSentenceByTitle(2834, "di_开启押镖", null) ;
				
				int v_space = 5 ;
				int allHeight = (font_h+v_space)*3 ;
				int drawX5 = main1_mainpos[0] ;
				int drawY5 = main1_mainpos[1] ;
				int drawW5 = main1_mainpos[2] ;
				int drawH5 = main1_mainpos[3] ;
				
				int y1 = drawY5 + (drawH5-allHeight)/2 ;
				BasePaint.setColor(8321219) ;
				UtilAPI.drawStokeText(title, drawX5+(drawW5-BasePaint.getStringWidth(title))/2, y1, 
						8321219, 0, 0) ;
				int y2 = y1 + (font_h+v_space) ;
				UtilAPI.drawStokeText(str2, drawX5+(drawW5-BasePaint.getStringWidth(str2))/2, y2, 
						8321219, 0, 0) ;
				int y3 = y2 + (font_h+v_space) ;
				UtilAPI.drawStokeText(str3, drawX5+(drawW5-BasePaint.getStringWidth(str3))/2, y3, 
						8321219, 0, 0) ;
			}
		}
		// The four bottom buttons are always drawn. Each is highlighted while its code is in
		// main1_selectIdx.
		UtilAPI.drawButton(main_ruleButton[0], main_ruleButton[1],
				main_ruleButton[4], main_ruleButton[2], 3671, main1_selectIdx == 1) ;
		UtilAPI.drawButton(refreshButton[0], refreshButton[1],
				refreshButton[4], refreshButton[2], 2574, main1_selectIdx == 2) ;
		UtilAPI.drawButton(main_returnButton[0], main_returnButton[1],
				main_returnButton[4], main_returnButton[2], 2547, main1_selectIdx == 6) ;
		UtilAPI.drawButton(main_optionButton[0], main_optionButton[1],
				main_optionButton[4], main_optionButton[2], 10513, main1_selectIdx == 7) ;
		
		// Overlays are painted after the page so they cover it; status 0 has none.
		if( mainStatus == 1 ){
			UtilAPI.drawComTip() ;
		}
		else if( mainStatus == 2 ){
			drawRule() ;
		}
		else if( mainStatus == 3 ){
			drawRefreshInfo() ;
		}
		else if( mainStatus == 4 ){
			drawToEscortListRefresh() ;
		}
		else if( mainStatus == 7 ){
			drawBuyKey() ;
		}
		else if( mainStatus == 5 ){
			drawMyEscort() ;
		}
		else if( mainStatus == 6 ){
			drawToEscortReq() ;
		}
		else if( mainStatus == 8 ){
			drawTypeOption() ;
		}
	}
	
	/**
	 * Builds the filter popup with one leading row plus one row per escortDef_types entry, each 40
	 * px tall. The box is 200 px wide and rows × 40 + 70 tall, capped at screen height − 100, and
	 * centred. For example, three types give 4 rows and 230 px.
	 */
	private static void initEscortTypeSelect(int selectIdx){
		escortTypeOption_selectIdx = -1 ;
		escortTypeOption_defaultType = selectIdx ;
		int itemNum = 1 ;
		if( escortDef_types != null ){
			itemNum += escortDef_types.length ;
		}
		int item_height = 40 ;
		int boxes_w = 200 ;
		int boxes_h = item_height*itemNum+70 ;
		int boxes_h_max = BaseUtil.getScreenH()-100 ;
		if( boxes_h > boxes_h_max ){
			boxes_h = boxes_h_max ;
		}
		escortTypeOption_bak = new short[]{
			(short)((BaseUtil.getScreenW()-boxes_w)/2),(short)((BaseUtil.getScreenH()-boxes_h)/2),
			(short)boxes_w,(short)boxes_h
		} ;
		
		short[] itemListBox = new short[]{
			(short)(escortTypeOption_bak[0]+20),
			(short)(escortTypeOption_bak[1]+20), 
			(short)(escortTypeOption_bak[2]-40),
			(short)(escortTypeOption_bak[3]-40)
		};
		
		ItemList.destroy(escortTypeOption_list) ;
		ItemList.newItemList(escortTypeOption_list, itemListBox) ;
		ItemList.delAllItem(escortTypeOption_list) ;
		for( int i=0; i<itemNum; ++i ){
			ItemList.addItem(escortTypeOption_list, item_height) ;
		}
		ItemList.setFocus(escortTypeOption_list,0) ;
		
	}
	
	/**
	 * Returns the chosen type value. It returns -1 for the first row or an index beyond
	 * escortDef_types, -3 when a tap lands outside the popup, and -2 while the popup stays open.
	 * For example, a tap on row 2 returns escortDef_types[1].
	 */
	private static int runTypeOption(){
		if( ItemList.getItemNum(escortTypeOption_list) > 0 ){
			escortTypeOption_selectIdx = -1 ;
			int ret = ItemList.runItemList(escortTypeOption_list, 2) ;
			
			if( ret <= -100 ){
				escortTypeOption_selectIdx = -ret-100 ;
				if( escortTypeOption_selectIdx == 0 ){
					return -1 ;
				}
				if( escortDef_types != null ){
					int idx = escortTypeOption_selectIdx-1 ;
					if( escortTypeOption_selectIdx >= 0 && idx < escortDef_types.length ){
						return escortDef_types[idx] ;
					}
				}
				return -1 ;
			}
			else{
				// A tap on the screen but outside the popup closes it. The input is cleared so the
				// same tap does not reach the main page.
				if( !BaseInput.isPointerAction(1, escortTypeOption_bak[0], escortTypeOption_bak[1],
						escortTypeOption_bak[2], escortTypeOption_bak[3]) ){
					if( BaseInput.isPointerAction(1, 0,0, BaseUtil.getScreenW(), BaseUtil.getScreenH()) ){
						BaseInput.clearState() ;
						return -3 ;
					}
				}
			}
		}
		return -2 ;
	}
	
	/**
	 * Row labels are drawn only when escortDef_names is set. Row 0 always uses sentence 1395, and
	 * row i uses the name at i−1.
	 */
	private static void drawTypeOption(){
		int font_h = BasePaint.getFontHeight() ;
		UtilAPI.drawBox(27, escortTypeOption_bak[0], escortTypeOption_bak[1],
				escortTypeOption_bak[2], escortTypeOption_bak[3]) ;
		int itemNum = ItemList.getItemNum(escortTypeOption_list) ;
		if( itemNum > 0 ){
			if( escortDef_names != null ){
				int len = escortDef_names.length ;
				int[] posInfo = ItemList.getPosInfo(escortTypeOption_list) ;
				int drawListX = posInfo[0] ;
				int drawListY = posInfo[1] ;
				int drawListW = posInfo[2] ;
				int drawListH = posInfo[3] ;
				int startY = posInfo[4] ;
				int itemH = posInfo[5]/itemNum-3 ;
				BasePaint.setColor(8321219) ;
				int[] clip = BasePaint.getClip() ;
				BasePaint.setClip(drawListX, drawListY, drawListW, drawListH) ;
				for( int i=0; i<itemNum; ++i ){
					int drawItemY = ItemList.getItemPos(escortTypeOption_list, i) - startY ;
					if( drawItemY >= drawListH || drawItemY + itemH <= 0 ){
						continue ;
					}
					int drawItemY2 = drawListY + drawItemY ;
					UtilAPI.drawBox(5, drawListX, drawItemY2, drawListW, itemH) ;
					String str = SentenceExtraction.getSentenceByTitle(1395, "di_全部", null) ;
					if( i >= 1 ){
						int idx = i - 1 ;
						if( idx < len ){
							str = escortDef_names[idx] ;
						}
					}
					BasePaint.drawString(str, drawListX+(drawListW-BasePaint.getStringWidth(str))/2, 
							drawItemY2+(itemH-font_h)/2, 0) ;
				}
				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]) ;
			}
		}
	}
	
	/**
	 * A load time of 0 marks the own list as never loaded, which makes runMain fetch it again.
	 */
	private static void clearMyEscortListInfo(){
		myEscortListInfoLoadTime = 0 ;
		myEscortList_refreshGold = 0 ;
		myEscortList_refreshTime = 0 ;
		myEscortList_ids = null ;
		myEscortList_types = null ;
		myEscortList_names = null ;
		myEscortList_icons = null ;
		myEscortList_minshengs = null ;
		myEscortList_armyIntegrals = null ;
	}
	
	/**
	 * 打开我的镖车列表
	 */
	private static void initMyEscort(){
		// Lays out the own escort overlay inside UIHandler.NewSUIMainBakPos using entries 0, 2, 4
		// and 5. There is a 50 px header strip with the refresh button at its right end, and the
		// return button is placed 8 px below the area those entries give.
		myEscortStatus = 0 ;
		myEscort_selectIdx = -1 ;
		isEscortSuccess = false ;
		
		short[] bakPos = UIHandler.NewSUIMainBakPos ;
		
		int box_x = bakPos[0]+5 ;
		int box_y = bakPos[4]+5 ;
		int box_w = bakPos[2]-10 ;
		int box_h = 50 ;
		myEscort_box1_pos = new short[]{
			(short)box_x,(short)box_y,(short)box_w,(short)box_h
		} ;
		int btn_index = 40 ;
		int button_size_w = UtilAPI.getButtonWidth(btn_index) ;
		int button_size_h = UtilAPI.getButtonHeight(btn_index) ;
		myEscort_refreshButton = new short[]{
			(short)(bakPos[0]+bakPos[2]-button_size_w-10),(short)(box_y+(box_h-button_size_h)/2),
			(short)button_size_w,(short)button_size_h,
			(short)btn_index
		} ;
		int btn_index2 = 40 ;
		int button_size_w2 = UtilAPI.getButtonWidth(btn_index2) ;
		int button_size_h2 = UtilAPI.getButtonHeight(btn_index2) ;
		myEscort_returnButton = new short[]{
			(short)(bakPos[0]+bakPos[2]-button_size_w2-10),(short)(bakPos[4]+bakPos[5]+8),
			(short)button_size_w2,(short)button_size_h2,
			(short)btn_index2
		} ;
		
		resetMyEscortList() ;
	}
	
	/**
	 * 重置我的镖车列表
	 */
	private static void resetMyEscortList(){
		// Copies buffered own-list data element by element into new arrays, so the live list does
		// not share arrays with the buffers. Without a buffered list the live arrays keep their
		// previous values.
		if( myEscortList_ids_pre != null ){
			myEscortListInfoLoadTime = myEscortListInfoLoadTime_pre ;
			myEscortList_refreshGold = myEscortList_refreshGold_pre ;
			myEscortList_refreshTime = myEscortList_refreshTime_pre ;
			int len = myEscortList_ids_pre.length ;
			myEscortList_ids = new long[len] ;
			myEscortList_types = new short[len] ;
			myEscortList_names = new String[len] ;
			myEscortList_icons = new short[len] ;
			myEscortList_minshengs = new int[len] ;
			myEscortList_armyIntegrals = new int[len] ;
			for( int i=0; i<len; ++i ){
				myEscortList_ids[i] = myEscortList_ids_pre[i] ;
				myEscortList_types[i] = myEscortList_types_pre[i] ;
				myEscortList_names[i] = myEscortList_names_pre[i] ;
				myEscortList_icons[i] = myEscortList_icons_pre[i] ;
				myEscortList_minshengs[i] = myEscortList_minshengs_pre[i] ;
				myEscortList_armyIntegrals[i] = myEscortList_armyIntegrals_pre[i] ;
			}
		}
		int box_h = 50 ;
		int item_height = 60 ;
		int list_h = UIHandler.NewSUIMainBakPos[5]-15-box_h ;
		short[] itemListBox = new short[]{
			(short)(UIHandler.NewSUIMainBakPos[0]+5),
			(short)(UIHandler.NewSUIMainBakPos[4]+10+box_h+5), 
			(short)(UIHandler.NewSUIMainBakPos[2]-30),
			(short)(list_h-10)
		};
		// List rows are added only when ItemList.newItemList returns 0, one 60 px row per own
		// escort.
		ItemList.destroy(myEscortList) ;
		if( ItemList.newItemList(myEscortList, itemListBox) == 0 ){
			if( myEscortList_ids != null ){
				for( int i=0; i<myEscortList_ids.length; ++i ){
					ItemList.addItem(myEscortList, item_height) ;
				}
			}
		}
		ItemList.setFocus(myEscortList,0) ;
	}
	
	/**
	 * Returns 0 to go back, 10 to go back and make the main page show the second tab, and -1 to
	 * stay open.
	 */
	private static int runMyEscort(){
		if( myEscortStatus == 0 ){
			if( UIHandler.runNewSUIReturn() == 0 ){
				return 0 ;
			}
			if ( UtilAPI.isHaveTip() ) {
				UtilAPI.runComTip() ;
				return -1 ;
			}
			int ret = UtilAPI.runButtonSelect() ;
			
			if( ret == 0 ){
				myEscort_selectIdx = -1 ;
				if( BaseInput.isPointerAction(1, myEscort_refreshButton[0], myEscort_refreshButton[1], 
						myEscort_refreshButton[2], myEscort_refreshButton[3]) ){
					UtilAPI.initButtonSelect(myEscort_refreshButton[0],
							myEscort_refreshButton[1], myEscort_refreshButton[2], myEscort_refreshButton[3]) ;
					myEscort_selectIdx = 1 ;
				}
				else if( BaseInput.isPointerAction(1, myEscort_returnButton[0], myEscort_returnButton[1], 
						myEscort_returnButton[2], myEscort_returnButton[3]) ){
					UtilAPI.initButtonSelect(myEscort_returnButton[0],
							myEscort_returnButton[1], myEscort_returnButton[2], myEscort_returnButton[3]) ;
					myEscort_selectIdx = 2 ;
				}
				if( ItemList.getItemNum(myEscortList) > 0 ){
					if( myEscort_selectIdx >= 10 ){
						myEscort_selectIdx = -1 ;
					}
					int ret_1 = ItemList.runItemList(myEscortList, 2) ;
					if( ret_1 <= -100 ){
						// A tapped row opens the request screen without role or country names.
						// initToEscortReq treats that as the player's own escort: it uses type 17
						// and lays out the first-enter checkbox.
						int idx = -ret_1-100 ;
						myEscort_selectIdx = idx+10 ;
						myEscortStatus = 1 ;
						initToEscortReq(myEscortList_ids[idx],
								myEscortList_names[idx],
								myEscortList_icons[idx],
								myEscortList_minshengs[idx],
								myEscortList_armyIntegrals[idx],
								null,null);
					}
				}
			}
			else if( ret == 2 ){
				//刷新
				if( myEscort_selectIdx == 1 ){
					myEscortStatus = 2 ;
					initToEscortListRefresh(1) ;
				}
				//返回
				if( myEscort_selectIdx == 2 ){
					// Return answers 10 only when isEscortSuccess is set; otherwise it answers 0.
					if( isEscortSuccess ){
						return 10 ;
					}
					return 0 ;
				}
				myEscort_selectIdx = -1 ;
				BaseInput.clearState() ;
			}
		}
		// 押镖请求中
		else if( myEscortStatus == 1 ){
			int res = runToEscortReq() ;
			if( res == 0 || res == 1 ){
				// Only a newer own-list buffer, which respEscort stamps, reloads the list. When
				// the stored escort result is 0 the overlay also returns 10 so the main page moves
				// to the second tab.
				if( myEscortListInfoLoadTime_pre > myEscortListInfoLoadTime ){
					resetMyEscortList() ;
					if( respEscort_result == 0 ){
						BaseInput.clearState() ;
						return 10 ;
					}
				}
				myEscortStatus = 0 ;
			}
		}
		// 刷我的镖车中
		else if( myEscortStatus == 2 ){
			int res = runToEscortListRefresh() ;
			if( res == 10 ){
				resetMyEscortList() ;
				myEscortStatus = 0 ;
			}
			else if( res == 0 ){
				myEscortStatus = 0 ;
			}
		}
		return -1 ;
	}
	
	private static void drawMyEscort(){
		// Dims the whole screen with a translucent rectangle before drawing the overlay frame.
		BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()) ;
		UIHandler.drawNewSecondUI((short) 12079) ;
		int font_h = BasePaint.getFontHeight() ;
		
		short drawX = myEscort_box1_pos[0] ;
		short drawY = myEscort_box1_pos[1] ;
		short drawW = myEscort_box1_pos[2] ;
		short drawH = myEscort_box1_pos[3] ;
		
		UtilAPI.drawBox(5, drawX, drawY, drawW, drawH) ;
		
		long curTime = PageMain.getCurTime() ;
		// Time left until the next free refresh, clamped at 0 once it has passed.
		long last_time_sec = ( myEscortList_refreshTime - curTime ) / 1000 ;
		if( last_time_sec < 0 ){
			last_time_sec = 0 ;
		}
		int last_time_hour = (int)(last_time_sec/3600) ;
		int last_time_min = (int)(last_time_sec%3600)/60 ;
		int last_time_sec2 = (int)((last_time_sec%3600)%60) ;
		String temp = SentenceExtraction.getSentenceByTitle(1810, "di_标题刷新", null) ;
		String temp2 = temp + "  " + 
				(last_time_hour<10?"0":"") + last_time_hour +":"+
				(last_time_min<10?"0":"") + last_time_min + ":"+
				(last_time_sec2<10?"0":"") + last_time_sec2 ;
		UtilAPI.drawStokeText(temp2, 
				myEscort_refreshButton[0]-BasePaint.getStringWidth(temp2)-10, 
				drawY+(drawH-font_h)/2, 0x339999, 0, 0) ;
		UtilAPI.drawButton(myEscort_refreshButton[0], myEscort_refreshButton[1],
				myEscort_refreshButton[4], myEscort_refreshButton[2], 2574, myEscort_selectIdx == 1) ;
		UtilAPI.drawButton(myEscort_returnButton[0], myEscort_returnButton[1],
				myEscort_returnButton[4], myEscort_returnButton[2], 2547, myEscort_selectIdx == 2) ;
		int itemNum = ItemList.getItemNum(myEscortList) ;
		if( itemNum > 0 ){
			int[] posInfo = ItemList.getPosInfo(myEscortList) ;
			int drawListX = posInfo[0] ;
			int drawListY = posInfo[1] ;
			int drawListW = posInfo[2] ;
			int drawListH = posInfo[3] ;
			drawListW = drawListW + (ItemList.drawScroll(myEscortList, drawListX+drawListW, drawListY+5, drawListH-10)?0:20) ;
			
			int startY = posInfo[4] ;
			int itemH = posInfo[5]/itemNum-3 ;
			int[] clip = BasePaint.getClip() ;
			BasePaint.setClip(drawListX, drawListY, drawListW, drawListH) ;
			for( int i=0; i<itemNum; ++i ){
				int drawItemY = ItemList.getItemPos(myEscortList, i) - startY ;
				if( drawItemY >= drawListH || drawItemY + itemH <= 0 ){
					continue ;
				}
				int drawItemY2 = drawListY + drawItemY ;
				UtilAPI.drawBox(5, drawListX, drawListY+drawItemY, drawListW, itemH) ;
				String name = myEscortList_names[i] ;
				short icon = myEscortList_icons[i] ;
				int minsheng = myEscortList_minshengs[i] ;
				int armyIntegral = myEscortList_armyIntegrals[i] ;
				int pic_w = BaseRes.getResWidth(icon, 0) ;
				int pic_h = BaseRes.getResHeight(icon, 0) ;
				int drawPicX = drawListX + 5 ;
				int drawPicY = drawItemY2 + (itemH-pic_h)/2 ;
				BaseRes.drawPng(icon, drawPicX, drawPicY, 0) ;
				
				int drawStrX = drawPicX + pic_w + 5 ;
				int drawStrAllHeight = font_h*2 + 8 ;
				int drawStrY = drawPicY + (pic_h-drawStrAllHeight)/2 ;
				BasePaint.setColor(8321219) ;
				BasePaint.drawString(name, drawStrX, drawStrY, 0) ;
				
				String str = SentenceExtraction.getSentenceByTitle(2835, "di_民生值", null) +" "+ minsheng ;
				int drawStr2X = drawStrX ;
				int drawStr2Y = drawStrY + font_h + 8 ;
				BasePaint.drawString(str, drawStr2X, drawStr2Y, 0) ;
				
				str = SentenceExtraction.getSentenceByTitle(2836, "di_军团币", null) +" "+ armyIntegral ;
				BasePaint.drawString(str, drawStr2X+100, drawStr2Y, 0) ;
				
				if( myEscort_selectIdx >= 10 ){
					if( myEscort_selectIdx - 10 == i ){
						UtilAPI.drawBox(3, drawListX, drawListY+drawItemY, drawListW, itemH) ;
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]) ;
		}
		if( myEscortStatus == 1 ){
			drawToEscortReq() ;
		}
		else if( myEscortStatus == 2 ){
			drawToEscortListRefresh() ;
		}
	}
	
	/**
	 * Prepares the request screen for one escort. Expedition gets type 16 when the country name
	 * equals the player's country and 17 otherwise, which includes the null country of the
	 * player's own escort. It also gets the soldier limits from the last info reply, with fief
	 * switching hidden.
	 */
	private static void initToEscortReq(long id,String name,int icon,
			int minsheng,int armyIntegral,String roleName,String countryName){
		toEscortReqStatus = 0 ;
		toEscortReq_id = id ;
		toEscortReq_name = name ;
		toEscortReq_icon = icon ;
		toEscortReq_minsheng = minsheng ;
		toEscortReq_armyIntegral = armyIntegral ;
		toEscortReq_roleName = roleName ;
		toEscortReq_countryName = countryName ;
		
		int type = 17 ;
		if( toEscortReq_countryName != null ){
			if( toEscortReq_countryName.equals(Country.getName()) ){
				type = 16 ;
			}
		}
		Expedition.initRight(type , -1) ;
		Expedition.setExceptionLimit(exceptionLimit_soldierTypes, exceptionLimit_soldierNums) ;
		Expedition.IsShowSwitchFief = false ;
		int btn_size_index = 17 ;
		int btn_size_index2 = 40 ;
		int button_size_h2 = UtilAPI.getButtonHeight(btn_size_index2) ;
		toEscortReq_boxbakpos = UIHandler.NewUIMainBak() ;
		toEscortReq_mainpos = new short[]{
				(short)(toEscortReq_boxbakpos[0]+25),(short)(toEscortReq_boxbakpos[1]+UIHandler.MainBak_DrawSY_None),
				(short)(toEscortReq_boxbakpos[2]-50),(short)(toEscortReq_boxbakpos[3]-UIHandler.MainBak_DrawSY_None-(25+button_size_h2))
		} ;
		// Half of the content width minus a 10 px gap. For example, a 700 px background gives (700
		// − 60) / 2 = 320.
		RightBlockWidth = (toEscortReq_boxbakpos[2]-50-10)/2 ;
		myEscort_checkboxFirstEnter = null ;
		int checkBoxY = 0 ;
		int roleMode = 0 ;
		if( toEscortReq_roleName != null ){
			if( toEscortReq_countryName.equals(Country.getName()) ){
				roleMode = 1 ;
			}
			else{
				roleMode = 2 ;
			}
		}
		// roleMode 0 (no roleName) is the player's own escort and the only case with the
		// first-enter checkbox. It sits 30 px above the content bottom and is centred with its
		// label in the left half.
		if( roleMode == 0 ){
			String Warning = SentenceExtraction.getSentenceByTitle(3314, "di_镖主优先入场", null);
			int drawX5 = BasePaint.getStringWidth(Warning) + 30 ;
			int resWidth = BaseRes.getResWidth(1656, 0) ;
			int resHeight = BaseRes.getResHeight(1656, 0) ;
			int checkBoxX = toEscortReq_mainpos[0] + (toEscortReq_mainpos[2]/2-drawX5)/2 ;
			checkBoxY = toEscortReq_mainpos[1] + toEscortReq_mainpos[3] - 30 ;
			myEscort_checkboxFirstEnter = new short[]{
					(short)checkBoxX, (short)checkBoxY, (short)(resWidth+10), (short)(resHeight+10)
			} ;
		}
		int button_size_w = valneRen.gameHD.UtilAPI.getButtonWidth(btn_size_index) ;
		int button_size_h = valneRen.gameHD.UtilAPI.getButtonHeight(btn_size_index) ;
		// Both buttons use size index 17 and sit 15 px above the background's bottom edge, one at
		// the left and one at the right, each 25 px from its side. Style 40 is stored for drawing.
		toEscortReq_expeditionButton = new short[]{
				(short)(toEscortReq_boxbakpos[0]+25),(short)(toEscortReq_boxbakpos[1]+toEscortReq_boxbakpos[3]-15-button_size_h),
				(short)button_size_w,(short)button_size_h,
				(short)40
		} ;
		toEscortReq_returnButton = new short[]{
				(short)(toEscortReq_boxbakpos[0]+toEscortReq_boxbakpos[2]-25-button_size_w),
				(short)(toEscortReq_boxbakpos[1]+toEscortReq_boxbakpos[3]-15-button_size_h),
				(short)button_size_w,(short)button_size_h,
				(short)40
		} ;
		
		toEscortReq_selectIdx = -1 ;
		isChooseFirstEnter = false ;
		
		// The general setup overlay starts closed; it opens when Expedition.isShowSetSoldier is
		// set.
		Expedition.isShowSetSoldier = false ;
	}
	
	/**
	 * Returns 0 to close the screen, 1 when the caller should reload the list (Expedition
	 * finished, or the result tip closed), and -1 to stay.
	 */
	private static int runToEscortReq(){
		if( toEscortReqStatus == 0 ){
			// 参与出征中
			if( Expedition.isShowSetSoldier ){
				// While the general setup overlay is open it owns input, until GeneralManager.run
				// returns 0.
				if( GeneralManager.run() == 0 ){
					Expedition.isShowSetSoldier = false ;
				}
				return -1 ;
			}
			if( valneRen.gameHD.UtilAPI.runCloseButton() == 0 ){
				PageMain.invokeReturn() ;
			}
			if ( UtilAPI.isHaveTip() ) {
				UtilAPI.runComTip() ;
				return -1 ;
			}
			Expedition.runRight() ;
			int ret = UtilAPI.runButtonSelect() ;
			if( ret == 0 ){
				toEscortReq_selectIdx = -1 ;
				if( BaseInput.isPointerAction(1, toEscortReq_expeditionButton[0], toEscortReq_expeditionButton[1],
						toEscortReq_expeditionButton[2], toEscortReq_expeditionButton[3]) ){
					UtilAPI.initButtonSelect(toEscortReq_expeditionButton[0], toEscortReq_expeditionButton[1],
							toEscortReq_expeditionButton[2], toEscortReq_expeditionButton[3]) ;
					toEscortReq_selectIdx = 0 ;
				}
				else if( BaseInput.isPointerAction(1, toEscortReq_returnButton[0], toEscortReq_returnButton[1],
						toEscortReq_returnButton[2], toEscortReq_returnButton[3]) ){
					UtilAPI.initButtonSelect(toEscortReq_returnButton[0], toEscortReq_returnButton[1],
							toEscortReq_returnButton[2], toEscortReq_returnButton[3]) ;
					toEscortReq_selectIdx = 1 ;
				}
				else if( myEscort_checkboxFirstEnter != null ){
					if( BaseInput.isPointerAction(1, 
							myEscort_checkboxFirstEnter[0], myEscort_checkboxFirstEnter[1],
							myEscort_checkboxFirstEnter[2], myEscort_checkboxFirstEnter[3]) ){
						UtilAPI.initButtonSelect(myEscort_checkboxFirstEnter[0], myEscort_checkboxFirstEnter[1],
								myEscort_checkboxFirstEnter[2], myEscort_checkboxFirstEnter[3]) ;
						isChooseFirstEnter = !isChooseFirstEnter ;
					}
				}
			}
			else if( ret == 2 ){
				if( toEscortReq_selectIdx == 0 ){
					// At least one general must be chosen. GeneralManage gets the first fief, and
					// Expedition falls back to that fief when none is chosen (fiefIdx -1).
					if( Expedition.GetExpeditonNum() <= 0 ){
						UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null), 1) ;
					}
					else {
						GeneralManage.fiefId = Fief.getId(0) ;
						if( Expedition.fiefIdx == -1 ){
							Expedition.setCurFief(Fief.getId(0)) ;
						}
						// The player's own escort goes straight to the server with the chosen
						// generals and the checkbox sent as 1 or 0. Someone else's escort is
						// handed to Expedition.initExped with type 16 or 17 and the escort's id
						// and name.
						if( toEscortReq_roleName == null ){
							UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2838, "di_请求押镖中", null)) ;
							UtilAPI.setIsTimeoutRetip(false) ;
							UtilAPI.setIsTip(false) ;
							reqEscort(toEscortReq_id,Expedition.GetExpeditonIds(),(byte)(isChooseFirstEnter?1:0)) ;
							toEscortReqStatus = 2 ;
						}
						else{
							int type = 17 ;
							if( toEscortReq_countryName.equals(Country.getName()) ){
								type = 16 ;
							}
							Expedition.initExped(Expedition.GetExpeditonIds(),type,toEscortReq_id,toEscortReq_name) ;
							toEscortReqStatus = 1 ;
						}
					}
				}
				else if( toEscortReq_selectIdx == 1 ){
					return 0 ;
				}
				
				toEscortReq_selectIdx = -1 ;
				BaseInput.clearState() ;
			}
		}
		else if( toEscortReqStatus == 1 ){
			if ( UtilAPI.isHaveTip() ) {
				UtilAPI.runComTip() ;
				return -1 ;
			}
			// runExped returning 0 goes back to choosing generals; -100 ends the screen with 1.
			int ret = Expedition.runExped() ;
			if( ret == 0 ){
				toEscortReqStatus = 0 ;
			}
			else if( ret == -100 ){
				return 1 ;
			}
		}
		else if( toEscortReqStatus == 2 ){
			// If the tip ends before the reply, the screen closes with 0. When the reply arrives,
			// its message is shown in a big tip.
			if ( UtilAPI.runComTip() >= 0 ) {
				return 0 ;
			}
			else{
				if( respEscort_time_pre > 0 ){
					UtilAPI.initComBigTip(respEscort_resultInfo, 1) ;
					UtilAPI.setIsTip(false) ;
					toEscortReqStatus = 3 ;
				}
			}
		}
		else if( toEscortReqStatus == 3 ){
			// Closing the result tip returns 1, so the caller reloads.
			if( UtilAPI.runComTip() >= 0 ){
				return 1 ;
			}
		}
		return -1 ;
	}
	
	/**
	 * The general setup overlay replaces the whole screen while it is open. Otherwise the
	 * background is 12079 for the player's own escort, 12086 for the player's country and 12087
	 * for another country.
	 */
	private static void drawToEscortReq(){
		// 参与出征绘制
		if( Expedition.isShowSetSoldier ){
			GeneralManager.isShowBak = true ;
			GeneralManager.draw() ;
			GeneralManager.isShowBak = false ;
		}
		else{
			if( toEscortReqStatus == 0 || toEscortReqStatus == 1 ){
				int bg_id = 12079 ;
				if( toEscortReq_roleName != null ){
					if( toEscortReq_countryName.equals(Country.getName()) ){
						bg_id = 12086 ;
					}
					else{
						bg_id = 12087 ;
					}
				}
				valneRen.gameHD.UtilAPI.drawCommonBak(toEscortReq_boxbakpos[0], toEscortReq_boxbakpos[1], 
						toEscortReq_boxbakpos[2], toEscortReq_boxbakpos[3], bg_id) ;
				UIHandler.drawSecondComBak(
						toEscortReq_mainpos[0], toEscortReq_mainpos[1], toEscortReq_mainpos[2]-RightBlockWidth-5, 
						toEscortReq_mainpos[3]) ;
				int v_step = 1 ;
				int itemX = toEscortReq_mainpos[0]+5 ;
				int itemY = toEscortReq_mainpos[1]+UtilAPI.getButtonHeight(v_step) ;
				int itemW = toEscortReq_mainpos[2]-RightBlockWidth-15 ;
				int itemH = toEscortReq_mainpos[3]-UtilAPI.getButtonHeight(v_step) ;
				int pic_h = BaseRes.getResHeight(10454, 0) ;
				int[] cip = BasePaint.getClip() ;
				
				// Image 10454 is drawn twice, each copy clipped to half the block width. The right
				// copy uses flag 2 and is aligned to the block's right edge. The clip is restored
				// afterwards.
				BasePaint.setClip(toEscortReq_mainpos[0], toEscortReq_mainpos[1]+2, (RightBlockWidth+5)/2, pic_h) ;
				BaseRes.drawPng((10454), toEscortReq_mainpos[0]+2, toEscortReq_mainpos[1]+2, 0) ;
				BasePaint.setClip(toEscortReq_mainpos[0]+(RightBlockWidth+5)/2, toEscortReq_mainpos[1]+2, (RightBlockWidth+5)/2, pic_h) ;
				BaseRes.drawPng((10454), toEscortReq_mainpos[0]+(RightBlockWidth+5)-BaseRes.getResWidth(10454, 0)-2, toEscortReq_mainpos[1]+2, 
						2) ;
				BasePaint.setClip(cip[0], cip[1], cip[2], cip[3]) ;
				BaseRes.drawPng(3275, 
						toEscortReq_mainpos[0]+(RightBlockWidth+5-BaseRes.getResWidth(10481, 0))/2, 
						toEscortReq_mainpos[1]+(pic_h-BaseRes.getResHeight(10481, 0))/2+2, 
						0) ;
				
				String name = toEscortReq_name ;
				int icon = toEscortReq_icon ;
				int minsheng = toEscortReq_minsheng ;
				int armyIntegral = toEscortReq_armyIntegral ;
				int font_h = BasePaint.getFontHeight() ;
				int pic_w = BaseRes.getResWidth(icon, 0) ;
				int pic_h2 = BaseRes.getResHeight(icon, 0) ;
				int drawPicX = itemX + 5 ;
				int drawPicY = itemY + 10 ;
				BaseRes.drawPng(icon, drawPicX, drawPicY, 0) ;
				int drawStrX = drawPicX + pic_w + 5 ;
				int drawStrAllHeight = font_h*2 + 8 ;
				int drawStrY = drawPicY + (pic_h2-drawStrAllHeight)/2 ;
				BasePaint.setColor(0x339999) ;
				BasePaint.drawString(name, drawStrX, drawStrY, 0) ;
				String str = SentenceExtraction.getSentenceByTitle(2835, "di_民生值", null) +" "+ minsheng ;
				int drawStr2X = drawStrX ;
				int drawStr2Y = drawStrY + font_h + 8 ;
				BasePaint.drawString(str, drawStr2X, drawStr2Y, 0) ;
				str = SentenceExtraction.getSentenceByTitle(2836, "di_军团币", null) +" "+ armyIntegral ;
				BasePaint.drawString(str, drawStr2X+100, drawStr2Y, 0) ;
				// The ownership line with country and owner is drawn only for someone else's
				// escort.
				if( toEscortReq_roleName != null ){
					drawStr2X = drawPicX ;
					drawStr2Y = drawPicY + pic_h2 + 8 ;
					String str2 = SentenceExtraction.getSentenceByTitle(2092, "di_归属", null) +
							": " +"【" + toEscortReq_countryName + "】" + toEscortReq_roleName ;
					BasePaint.drawString(str2, drawStr2X, drawStr2Y, 0) ;
				}
				// The checkbox draws image 1656 and overlays 1657 while isChooseFirstEnter is
				// true, with the warning text to its right.
				if( myEscort_checkboxFirstEnter != null ){
					String Warning = SentenceExtraction.getSentenceByTitle(3314, "di_镖主优先入场", null);
					short boxX = myEscort_checkboxFirstEnter[0] ;
					short boxY = myEscort_checkboxFirstEnter[1] ;
					short boxW = myEscort_checkboxFirstEnter[2] ;
					short boxH = myEscort_checkboxFirstEnter[3] ;
					BaseRes.drawPng(1656, 
							boxX, boxY, 0) ;
					if( isChooseFirstEnter ){
						BaseRes.drawPng(1657, 
								boxX, boxY, 0) ;
					}
					int drawStrX2 = boxX+boxW ;
					int drawStrY2 = boxY ;
					BasePaint.setColor(0xffd700) ;
					BasePaint.drawString(Warning, drawStrX2, drawStrY2+(boxH-10-BasePaint.getFontHeight())/2, 
							0) ;
				}
				
				UtilAPI.drawButton(toEscortReq_expeditionButton[0], toEscortReq_expeditionButton[1], 
						toEscortReq_expeditionButton[4], toEscortReq_expeditionButton[2], 2546, 
						toEscortReq_selectIdx==0) ;
				UtilAPI.drawButton(toEscortReq_returnButton[0], toEscortReq_returnButton[1], 
						toEscortReq_returnButton[4], toEscortReq_returnButton[2], 2547, 
						toEscortReq_selectIdx==1) ;
				Expedition.drawRight() ;
				if( toEscortReqStatus == 1 ){
					Expedition.drawExped() ;
				}
				// A pending tip is drawn last so it covers the screen.
				if ( UtilAPI.isHaveTip() ) {
					UtilAPI.drawComTip() ;
					return ;
				}
			}
			else if( toEscortReqStatus == 2 ){
				UtilAPI.drawComTip() ;
			}
			else if( toEscortReqStatus == 3 ){
				UtilAPI.drawComTip() ;
			}
		}
	}
		
	/**
	 * Type 0 is the first load and always sends a request. Otherwise a free refresh is sent once
	 * myEscortList_refreshTime has passed. Before that, the player confirms paying
	 * myEscortList_refreshGold, or sees a shortage tip when gold is below it. The request byte is
	 * 0, 1, or 2 for the paid case sent after confirmation.
	 */
	private static void initToEscortListRefresh(int type){
		if( type == 0 ){
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null)) ;
			UtilAPI.setIsTimeoutRetip(false) ;
			UtilAPI.setIsTip(false) ; 
			reqToEscortListRefresh(0) ;
			toEscortListRefreshStatus = 1 ;
		}
		else{
			long curTime = PageMain.getCurTime() ;
			// 免费刷新
			if( myEscortList_refreshTime < curTime ){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null)) ;
				UtilAPI.setIsTimeoutRetip(false) ;
				UtilAPI.setIsTip(false) ; 
				reqToEscortListRefresh(1) ;
				toEscortListRefreshStatus = 1 ;
			}
			else{
				// Enough gold means at least the refresh price; an equal amount passes.
				if( Player.getGold() >= myEscortList_refreshGold ){
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2839, "re_刷新镖车列表确认", 
						new String[][]{
							{"黄金数目", ""+myEscortList_refreshGold}
						}
					), 0) ;
					UtilAPI.setIsTip(false) ;
					toEscortListRefreshStatus = 0 ;
				}
				else{
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2840, "re_刷新镖车列表黄金不足提示", 
						new String[][]{
							{"黄金数目", ""+myEscortList_refreshGold}
					}), 1) ;
					UtilAPI.setIsTip(false) ;
					toEscortListRefreshStatus = 2 ;
				}
			}
		}
	}
	
	/**
	 * Returns 10 when a reply has arrived, 0 when the player cancelled or a tip ended, and -1
	 * while still waiting.
	 */
	private static int runToEscortListRefresh(){
		if( toEscortListRefreshStatus == 0 ){
			int code = UtilAPI.runComTip() ;
			if( code == 0 ){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2808, "di_联网数据载入中", null)) ;
				UtilAPI.setIsTimeoutRetip(false) ;
				UtilAPI.setIsTip(false) ; 
				reqToEscortListRefresh(2) ;
				toEscortListRefreshStatus = 1 ;
			}
			else if( code == 1 ){
				return 0 ;
			}
		}
		else if( toEscortListRefreshStatus == 1 ){
			if ( UtilAPI.runComTip() >= 0 ) {
				return 0 ;
			}
			else{
				// A successful reply advances the buffered load time, and any reply sets
				// respMyEscortListRefreshTime. Both paths show the server's message unless it is
				// empty and return 10. After a failed reply the buffers keep what they held.
				if( myEscortListInfoLoadTime_pre > myEscortListInfoLoadTime ){
					if( !respMyEscortListRefresh_resultInfo.equals("") ){
						UtilAPI.initColorArrayFontTip(respMyEscortListRefresh_resultInfo, 1) ;
					}
					return 10 ;
				}
				else if( respMyEscortListRefreshTime > 0 ){
					if( !respMyEscortListRefresh_resultInfo.equals("") ){
						UtilAPI.initColorArrayFontTip(respMyEscortListRefresh_resultInfo, 1) ;
					}
					return 10 ;
				}
			}
		}
		else if( toEscortListRefreshStatus == 2 ){
			if( UtilAPI.runComTip() >= 0 ){
				return 0 ;
			}
		}
		return -1 ;
	}
	private static void drawToEscortListRefresh(){
		if( toEscortListRefreshStatus == 0 ){
			UtilAPI.drawComTip() ; 
		}
		else if( toEscortListRefreshStatus == 1 ){
			UtilAPI.drawComTip() ;
		}
		else if( toEscortListRefreshStatus == 2 ){
			UtilAPI.drawComTip() ;
		}
	}
	
	/**
	 * Asks to confirm buying keys for keyGold gold.
	 */
	private static void initBuyKey(){
		buykeyStatus = 0 ;
		UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2841, "re_黄金补满镖令提示", 
				new String[][]{
					{"黄金数目", ""+keyGold}
				}
			), 0) ;
		UtilAPI.setIsTip(false) ;
	}
	
	/**
	 * Confirming (code 0) sends the purchase and waits, and code 1 cancels. When the reply
	 * arrives, its message is shown and 0 is returned.
	 */
	private static int runBuyKey(){
		if( buykeyStatus == 0 ){
			int code = UtilAPI.runComTip() ;
			if( code == 0 ){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(219, "di_请求中", null)) ;
				UtilAPI.setIsTimeoutRetip(false) ;
				UtilAPI.setIsTip(false) ;
				reqBuyKey() ;
				buykeyStatus = 1 ;
			}
			else if( code == 1 ){
				return 0 ;
			}
		}
		else if( buykeyStatus == 1 ){
			if ( UtilAPI.runComTip() >= 0 ) {
				return 0 ;
			}
			else{
				if( respBuyKeyTime_pre > 0 ){
					UtilAPI.initColorArrayFontTip(respBuyKeyResultInfo, 1) ;
					return 0 ;
				}
			}
		}
		return -1 ;
	}
	
	private static void drawBuyKey(){
		if( buykeyStatus == 0 ){
			UtilAPI.drawComTip() ;
		}
		else if( buykeyStatus == 1 ){
			UtilAPI.drawComTip() ;
		}
	}
	
	/**
	 * 初始化押镖规则
	 */
	private static void initRule(){
		// Rule text is shown through CountryManager's illustration view. runRule returns 0 when
		// that view closes.
		CountryManager.initIllu(rule) ;
	}
	
	/**
	 * 运行押镖规则
	 */
	private static int runRule(){
		if( CountryManager.runIllu() == 0 ){
			return 0 ;
		}
		return -1 ;
	}
	
	/**
	 * 绘制押镖规则
	 */
	private static void drawRule(){
		// Dims the page behind the rule view.
		BasePaint.fillAlphaRect(0, 70, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()) ;
		CountryManager.drawIllu(null,(short) 8313) ;
	}
	
	//************************************  网络请求  ********************************
	
	private static void clearEscortInfo_pre(){
		// Dropping escortIds_pre also makes the next respEscortInfo allocate fresh two-tab arrays
		// instead of reusing these.
		escortTimes_pre = null ;
		nextEscortTime_pre = null ;
		escortPage_pre = null ;
		escortPageMax_pre = null ;
		escortIds_pre = null ;
		escortTypes_pre = null ;
		escortNames_pre = null ;
		escortIcons_pre = null ;
		escortLivelihoods_pre = null ;
		escortCoucorpsPoints_pre = null ;
		escortRoleIds_pre = null ;
		escortRoleNames_pre = null ;
		escortCountryNames_pre = null ;
		escortStartTimes_pre = null ;
		escortLimitTimes_pre = null ;
		escortEndTimes_pre = null ;
		escortFightIds_pre = null ;
		escortDefCorpsNum_pre = null ;
		escortAttCorpsNum_pre = null ;
		escortModelType_pre = null ;
	}
	
	/**
	 * 刷新镖车列表
	 */
	private static void reqEscortInfo(int labelIdx,int option_a,int option_b){
		// Payload: byte tab, short filter, short page. The filter is narrowed to a byte first, so
		// -1 goes out as short -1 and values outside -128..127 wrap. The response stamp is reset
		// so pollers wait for this reply.
		reqEscortInfoTime_pre = BaseUtil.getCurTime() ;
		respEscortInfoTime_pre = 0 ;
		String dosKey = "REQ_YABIAO_INFO" ;
		BaseIO.openDos(dosKey) ;
		BaseIO.writeByte(dosKey, (byte)labelIdx) ;
		BaseIO.writeShort(dosKey, (short)(byte)option_a) ;
		BaseIO.writeShort(dosKey, (short)option_b) ;
		byte[] data = BaseIO.dos2DataArray(dosKey) ;
		BaseIO.closeDos(dosKey) ;
		PacketBuffer.addSendPacket(PacketType.REQ_YABIAO_INFO, data) ;
	}
	/**
	 * Reads the reply in fixed order: soldier limits, type definitions, daily schedule, next
	 * window, key counts, then one tab's page. Only *_pre fields are written. escortState_pre is
	 * derived from the local clock when the reply arrives.
	 */
	public static void respEscortInfo(String dis){
		respEscortInfoTime_pre = BaseUtil.getCurTime() ;
		readExceptionSoldierLimitInfo(dis) ;
		readEscortTypeInfo(dis) ;
		long curTime = PageMain.getCurTime() ;
		int scheduleNum = BaseIO.readByte(dis) ;
		escortTimes_pre = new long[scheduleNum][] ;
		for( int i=0; i<scheduleNum; ++i ){
			long time1 = BaseIO.readLong(dis) ;
			long time2 = BaseIO.readLong(dis) ;
			escortTimes_pre[i] = new long[]{time1,time2} ;
		}
		long nextStartTime = BaseIO.readLong(dis) ;
		long nextEndTime = BaseIO.readLong(dis) ;
		nextEscortTime_pre = new long[]{nextStartTime,nextEndTime} ;
		if( curTime > nextStartTime && curTime < nextEndTime ){
			escortState_pre = 1 ;
		}
		else{
			escortState_pre = 0 ;
		}
		keyNum_pre = BaseIO.readShort(dis) ;
		keyMax_pre = BaseIO.readShort(dis) ;
		keyGold_pre = BaseIO.readShort(dis) ;
		// Outer arrays have one slot per tab and are created only when missing, so a reply for one
		// tab keeps the other tab's cached rows.
		if( escortIds_pre == null ){
			escortPage_pre = new int[2] ;
			escortPageMax_pre = new int[2] ;
			escortIds_pre = new long[2][] ;
			escortTypes_pre = new short[2][] ;
			escortNames_pre = new String[2][] ;
			escortIcons_pre = new short[2][] ;
			escortLivelihoods_pre = new int[2][] ;
			escortCoucorpsPoints_pre = new int[2][] ;
			escortRoleIds_pre = new long[2][] ;
			escortRoleNames_pre = new String[2][] ;
			escortCountryNames_pre = new String[2][] ;
			escortStartTimes_pre = new long[2][] ;
			escortLimitTimes_pre = new long[2][] ;
			escortEndTimes_pre = new long[2][] ;
			escortFightIds_pre = new long[2][] ;
			escortDefCorpsNum_pre = new short[2][] ;
			escortAttCorpsNum_pre = new short[2][] ;
			escortModelType_pre = new byte[2][] ;
		}
		// The tab byte from the reply selects the slot, so it must be 0 or 1 to fit the two-slot
		// arrays.
		int label_idx = BaseIO.readByte(dis) ;
		escortPage_pre[label_idx] = BaseIO.readShort(dis) ;
		escortPageMax_pre[label_idx] = BaseIO.readShort(dis) ;
		int count = BaseIO.readShort(dis) ;
		long[] escortIds = new long[count] ;
		short[] escortTypes = new short[count] ;
		String[] escortNames = new String[count] ;
		short[] escortIcons = new short[count] ;
		int[] escortLivelihoods = new int[count] ;
		int[] escortCoucorpsPoints = new int[count] ;
		long[] escortRoleIds = new long[count] ;
		String[] escortRoleNames = new String[count] ;
		String[] escortCountryNames = new String[count] ;
		long[] escortStartTimes = new long[count] ;
		long[] escortLimitTimes = new long[count] ;
		long[] escortEndTimes = new long[count] ;
		long[] escortFightIds = new long[count] ;
		short[] escortAttCorpsNums = new short[count] ;
		short[] escortDefCorpsNums = new short[count] ;
		byte[] modelType = new byte[count] ;
		// Per row: long id, short type, UTF name, short icon, two ints, long owner id, UTF owner
		// and country, longs for start, limit, end and fight id, short defender and attacker
		// counts, and byte mode.
		for( int i=0; i<count; ++i ){
			escortIds[i] = BaseIO.readLong(dis) ;
			escortTypes[i] = BaseIO.readShort(dis) ;
			escortNames[i] = BaseIO.readUTF(dis) ;
			escortIcons[i] = BaseIO.readShort(dis) ;
			escortLivelihoods[i] = BaseIO.readInt(dis) ;
			escortCoucorpsPoints[i] = BaseIO.readInt(dis) ;
			escortRoleIds[i] = BaseIO.readLong(dis) ;
			escortRoleNames[i] = BaseIO.readUTF(dis) ;
			escortCountryNames[i] = BaseIO.readUTF(dis) ;
			escortStartTimes[i] = BaseIO.readLong(dis) ;
			escortLimitTimes[i] = BaseIO.readLong(dis) ;
			escortEndTimes[i] = BaseIO.readLong(dis) ;
			escortFightIds[i] = BaseIO.readLong(dis) ;
			escortDefCorpsNums[i] = BaseIO.readShort(dis) ;
			escortAttCorpsNums[i] = BaseIO.readShort(dis) ;
			modelType[i] = BaseIO.readByte(dis) ;
		}
		escortIds_pre[label_idx] = escortIds ;
		escortTypes_pre[label_idx] = escortTypes ;
		escortNames_pre[label_idx] = escortNames ;
		escortIcons_pre[label_idx] = escortIcons ;
		escortLivelihoods_pre[label_idx] = escortLivelihoods ;
		escortCoucorpsPoints_pre[label_idx] = escortCoucorpsPoints ;
		escortRoleIds_pre[label_idx] = escortRoleIds ;
		escortRoleNames_pre[label_idx] = escortRoleNames ;
		escortCountryNames_pre[label_idx] = escortCountryNames ;
		escortStartTimes_pre[label_idx] = escortStartTimes ;
		escortLimitTimes_pre[label_idx] = escortLimitTimes ;
		escortEndTimes_pre[label_idx] = escortEndTimes ;
		escortFightIds_pre[label_idx] = escortFightIds ;
		escortDefCorpsNum_pre[label_idx] = escortDefCorpsNums ;
		escortAttCorpsNum_pre[label_idx] = escortAttCorpsNums ;
		escortModelType_pre[label_idx] = modelType ;
	}
	
	/**
	 * Format: short count, then a short soldier type and an int number per entry.
	 */
	private static void readExceptionSoldierLimitInfo(String dis){
		int count = BaseIO.readShort(dis) ;
		exceptionLimit_soldierTypes = new short[count] ;
		exceptionLimit_soldierNums = new int[count] ;
		for( int i=0; i<count; ++i ){
			exceptionLimit_soldierTypes[i] = BaseIO.readShort(dis) ;
			exceptionLimit_soldierNums[i] = BaseIO.readInt(dis) ;
		}
	}
	
	/**
	 * Format: short count, then a short type and a UTF name per entry. Each info reply replaces
	 * the popup options.
	 */
	private static void readEscortTypeInfo(String dis){
		int count = BaseIO.readShort(dis) ;
		escortDef_types = new short[count] ;
		escortDef_names = new String[count] ;
		for( int i=0; i<count; ++i ){
			escortDef_types[i] = BaseIO.readShort(dis) ;
			escortDef_names[i] = BaseIO.readUTF(dis) ;
		}
	}
	
	/**
	 * A zero load time keeps runMyEscort and runToEscortListRefresh from treating stale data as a
	 * new reply.
	 */
	private static void clearMyEscortListInfo_pre(){
		myEscortListInfoLoadTime_pre = 0 ;
		myEscortList_refreshGold_pre = 0 ;
		myEscortList_refreshTime_pre = 0 ;
		myEscortList_ids_pre = null ;
		myEscortList_types_pre = null ;
		myEscortList_names_pre = null ;
		myEscortList_icons_pre = null ;
		myEscortList_minshengs_pre = null ;
		myEscortList_armyIntegrals_pre = null ;
	}
	
	/**
	 * Single-byte payload with the refresh mode chosen in initToEscortListRefresh or
	 * runToEscortListRefresh.
	 */
	private static void reqToEscortListRefresh(int type){
		reqMyEscortListRefreshTime = BaseUtil.getCurTime() ;
		respMyEscortListRefreshTime = 0 ;
		String dosKey = "REQ_YABIAO_MY_LIST" ;
		BaseIO.openDos(dosKey) ;
		BaseIO.writeByte(dosKey, (byte)type) ;
		byte[] data = BaseIO.dos2DataArray(dosKey) ;
		BaseIO.closeDos(dosKey) ;
		PacketBuffer.addSendPacket(PacketType.REQ_YABIAO_MY_LIST, data) ;
	}
	/**
	 * The reply starts with an int result and a UTF message. Only result 0 carries the price, the
	 * next free refresh time and the list.
	 */
	public static void respToEscortListRefresh(String dis){
		long curTime = BaseUtil.getCurTime() ;
		respMyEscortListRefreshTime = curTime ;
		respMyEscortListRefresh_result = BaseIO.readInt(dis) ;
		respMyEscortListRefresh_resultInfo = BaseIO.readUTF(dis) ; 
		if( respMyEscortListRefresh_result == 0 ){
			myEscortList_refreshGold_pre = BaseIO.readInt(dis) ;
			// The price just read is subtracted from the player's gold locally; a price of 0
			// leaves gold unchanged.
			Player.setGold(Player.getGold()-myEscortList_refreshGold_pre) ;
			myEscortListInfoLoadTime_pre = curTime ;
			myEscortList_refreshTime_pre = BaseIO.readLong(dis) ;
			int itemNum = BaseIO.readShort(dis) ;
			myEscortList_ids_pre = new long[itemNum] ;
			myEscortList_types_pre = new short[itemNum] ;
			myEscortList_names_pre = new String[itemNum] ;
			myEscortList_icons_pre = new short[itemNum] ;
			myEscortList_minshengs_pre = new int[itemNum] ;
			myEscortList_armyIntegrals_pre = new int[itemNum] ;
			for( int i=0; i<itemNum; ++i ){
				myEscortList_ids_pre[i] = BaseIO.readLong(dis) ;
				myEscortList_types_pre[i] = BaseIO.readShort(dis) ;
				myEscortList_names_pre[i] = BaseIO.readUTF(dis) ;
				myEscortList_icons_pre[i] = BaseIO.readShort(dis) ;
				myEscortList_minshengs_pre[i] = BaseIO.readInt(dis) ;
				myEscortList_armyIntegrals_pre[i] = BaseIO.readInt(dis) ;
			}
		}
	}
	
	/**
	 * The rule request carries a single zero byte.
	 */
	private static void reqEscortRule(){
		reqRuleTime_pre = BaseUtil.getCurTime() ;
		respRuleTime_pre = 0 ;
		PacketBuffer.addSendPacket(PacketType.REQ_YABIAO_RULE, new byte[]{(byte)0}) ;
	}
	public static void respEscortRule(String dis){
		respRuleTime_pre = BaseUtil.getCurTime() ;
		rule = BaseIO.readUTF(dis) ;
	}
	
	/**
	 * Payload: long escort id, byte general count, one long per general, then the first-enter
	 * byte. It is sent as REQ_YABIAO_ACTIVE. The result fields are reset so runToEscortReq waits
	 * for the new reply.
	 */
	private static void reqEscort(long id,long[] expeditionIds,byte isFirstEnter){
		reqEscort_time_pre = BaseUtil.getCurTime() ;
		respEscort_time_pre = 0 ;
		respEscort_result = -1 ;
		respEscort_resultInfo = null ;
		String dosKey = "REQ_YABIAO_MY_LIST" ;
		BaseIO.openDos(dosKey) ;
		int num = expeditionIds.length ;
		BaseIO.writeLong(dosKey, id) ;
		BaseIO.writeByte(dosKey, (byte)num) ;
		for( int i=0; i<num; ++i ){
			BaseIO.writeLong(dosKey, expeditionIds[i]) ;
		}
		BaseIO.writeByte(dosKey, isFirstEnter) ;
		byte[] data = BaseIO.dos2DataArray(dosKey) ;
		BaseIO.closeDos(dosKey) ;
		PacketBuffer.addSendPacket(PacketType.REQ_YABIAO_ACTIVE, data) ;
	}
	/**
	 * The reply always carries the player's own list after the result and message. That list is
	 * stamped as a fresh load, so runMyEscort reloads it.
	 */
	public static void respEscort(String dis){
		long curTime = BaseUtil.getCurTime() ;
		respEscort_time_pre = curTime ;
		respEscort_result = BaseIO.readInt(dis) ;
		respEscort_resultInfo = BaseIO.readUTF(dis) ;
		myEscortListInfoLoadTime_pre = curTime ;
		myEscortList_refreshTime_pre = BaseIO.readLong(dis) ;
		int itemNum = BaseIO.readShort(dis) ;
		myEscortList_ids_pre = new long[itemNum] ;
		myEscortList_types_pre = new short[itemNum] ;
		myEscortList_names_pre = new String[itemNum] ;
		myEscortList_icons_pre = new short[itemNum] ;
		myEscortList_minshengs_pre = new int[itemNum] ;
		myEscortList_armyIntegrals_pre = new int[itemNum] ;
		for( int i=0; i<itemNum; ++i ){
			myEscortList_ids_pre[i] = BaseIO.readLong(dis) ;
			myEscortList_types_pre[i] = BaseIO.readShort(dis) ;
			myEscortList_names_pre[i] = BaseIO.readUTF(dis) ;
			myEscortList_icons_pre[i] = BaseIO.readShort(dis) ;
			myEscortList_minshengs_pre[i] = BaseIO.readInt(dis) ;
			myEscortList_armyIntegrals_pre[i] = BaseIO.readInt(dis) ;
		}
		// On result 0 the remaining stream is handed to ArmyAction.loadAllActions, so this must
		// stay the last read.
		if( respEscort_result == 0 ){
			// 出征数据解析
			ArmyAction.loadAllActions(dis) ;
		}
	}
	
	/**
	 * The purchase request carries a single zero byte. The result is reset to -1 until the reply
	 * comes.
	 */
	private static void reqBuyKey(){
		reqBuyKeyTime_pre = BaseUtil.getCurTime() ;
		respBuyKeyTime_pre = 0 ;
		respBuyKeyResult = -1 ;
		respBuyKeyResultInfo = null ;
		PacketBuffer.addSendPacket(PacketType.REQ_YABIAO_BUYKEY, new byte[]{(byte)0}) ;
	}
	/**
	 * Key counts go straight into the live fields, not the buffers, so the header shows them on
	 * the next draw.
	 */
	public static void respBuyKey(String dis){
		respBuyKeyTime_pre = BaseUtil.getCurTime() ;
		respBuyKeyResult = BaseIO.readInt(dis) ;
		respBuyKeyResultInfo = BaseIO.readUTF(dis) ;
		keyNum = BaseIO.readShort(dis) ;
		keyMax = BaseIO.readShort(dis) ;
		keyGold = BaseIO.readShort(dis) ;
	}
	
}
