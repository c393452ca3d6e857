/*
 * Drives the ranking screen. A row of six top tabs picks a board: lord, general, country, corps,
 * the six-ministry board and the pass-the-gates board. Each board has its own sub-tab panel, a
 * scrolling item list and a shared row of return, previous-page, page-number and next-page
 * buttons. runTopAll and drawTopAll switch on statusTop between the board view and the detail
 * views that open from a selected row. Board data arrives asynchronously: a req* method queues a
 * packet and sets that tab's *_Req flag, and the matching *Result/resp method fills the static
 * arrays, rebuilds the list if that tab is still shown and clears the flag. All state is static,
 * so init() must run before the first run or draw.
 */
package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.data.Role;
import valneRen.game.channel.Share;
import valneRen.data.General;
import valneRen.game.comUI.RollField;
import valneRen.data.Country;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;

/**
 * Has only static members and is never instantiated; every board shares the button rectangles,
 * ItemListIDx, mainMenuIdx and the typed-page text keyed "compage", so each board's init method
 * must rebuild them when its tab is entered.
 */
public class TopListView{
	//menu页签
	static short[] mainTabPos;
	
	static byte status;
	/**
	 * setArmyTop writes this. When the corps tab is entered with ArmyTopStatus 0, a value of 0
	 * requests world page 1, 1 switches to the country sub-tab and requests its page 1, and
	 * initArmyQue preselects that sub-tab whenever the value is >= 0.
	 */
	static int ArmyStatus; // 显示的兵团标签
	/**
	 * Only while this is 0 does entering the corps tab consume ArmyStatus; runTop then sets it to
	 * 1 and ArmyStatus to -1, so later visits use the normal first-frame load until
	 * ArmyTopStatus(0) is called again.
	 */
	static int ArmyTopStatus; // 标记是否初始化过军团标签
	/**
	 * Values for statusTop. The choose handlers assign the literals 2, 3, 6 and 7 directly, which
	 * equal status_TopInfo, status_TopGenral, status_TopSelfCountry and status_SelfTopInfo.
	 */
	static final byte status_top = 1;
	static final byte status_TopInfo = 2;
	static final byte status_TopGenral = 3;
	static final byte status_TopCountry = 4;
	static final byte status_TopArmy = 5;
	static final byte status_TopSelfCountry = 6;
	static final byte status_SelfTopInfo = 7;

	static final byte status_ChooseCountrySure = 9;
	static final byte status_ChooseCountrySure1 = 11;
	static final byte status_ChooseCountrySure2 = 13;
	
	
	
	// Horizol
	static short []CompTabPos ;

	// top id
	static String topList = "toplist";
	/**
	 * Index of the top tab whose board was last initialized; -1 makes runTop treat the selected
	 * tab as new and call that tab's init method on the next frame.
	 */
	static int mainTabIdx;

	/**
	 * Scales a 3 px gap with screen width, 3 px per 240 px of width; e.g. a 480 px wide screen
	 * gives 6. It is computed once when the class loads.
	 */
	static int GAP_X = 3 * BaseUtil.getScreenW() / 240;
	/**
	 * One icon id pair per top tab, in the order runTop dispatches on mainTabIdx 0..5; initTop
	 * adds one tab per entry of its name array, so both arrays must keep the same length.
	 */
	final static short[][] MainTabs = {
		{2363, 2362},  // 君主排行
		{2164, 2163},  // 武将排行
		{2351, 2350},  // 国家排行
		{2168,2167},   // 兵团排行
		{12302, 12302}, // 六部排行
		{13138, 13138},  // 过关斩将
	};
	/**
	 * Rectangles here are {x, y, w, h}; the init methods rebuild FamousRole_button for the
	 * leftmost slot of the bottom button row.
	 */
	static int[] FamousRole_button;
	static int[] DevelopRole_button;
	static int[] ArmyRole_button;
	static int[] CityRole_button;
	
	/**
	 * Height of one text strip (font height plus 10 px). The sub-tab panels and lists start box_h
	 * below the content top, which leaves room for the self-rank line.
	 */
	static int box_h = BasePaint.getFontHeight()+10;
	
	/*****
	 * 太猛排行 ********************/
	static int RoleTopFamousIdx;
	/**
	 * ItemList key of the lord board's list.
	 */
	static String RoleTopFamous = "roletopfamous";
	/**
	 * Selected lord sub-tab 0..3; it indexes the roleRank_* arrays and Role_Req. initRoleTop sets
	 * it to -1, and the first runRoleTop turns that into 0 and loads the data.
	 */
	static int RoleLabel_idx;
	/**
	 * Focus on the lord board: 0 the list, 1 previous page, 2 page number, 3 next page, 4 return.
	 * choosedTabRoleTop acts on this value.
	 */
	static int RoleMain_idx;
	/**
	 * Row height of the current board's list. Each init method resets it: font height plus 10 for
	 * one-line rows, and the larger of 60 px and three font heights for the general and country
	 * rows, which show portraits or flags.
	 */
	static int mainTabPanel = BasePaint.getFontHeight() + 10;
	/**
	 * Page number sent with the first request of a general, country or corps sub-tab; only
	 * initFamousGenralTop resets it to 1.
	 */
	static int page = 1; // 分页 从1开始
	/**
	 * Selected row index. runRoleTop, runInternalTop and runTop_ggzj all write it, so it only
	 * refers to rows of the board that ran last.
	 */
	static int RoleSel;
	/**
	 * One flag per lord sub-tab, true from sending a request until reqRoleRankListResult for that
	 * sub-tab. It blocks repeat requests and page changes, and switches the empty-list text to the
	 * loading text.
	 */
	static boolean[] Role_Req = { false, false, false, false };

	// Role排行共享座标
	static short[] TopList_Horizon_ItemList_pos;

	/**********
	 * 武将太猛排行******************************/
	static String GenralTop = "StringGenralTop";
	
	static int[] allStrong_button;
	static int[] armys_button;
	/**
	 * Selected general sub-tab: 0 the strength list, 1 the military-record list. It is -1 after
	 * initFamousGenralTop until the first run.
	 */
	static int GenralLabel_idx;
	/**
	 * Focus on the general board: 0 return, 1 previous, 2 page number, 3 next, 4 the list (confirm
	 * opens the selected general), 5 also opens the general.
	 */
	static int GenralTopFamousIdx;
	static String GenralList = "GenralList";
	static int GenralType;
	static int Genral_Sel; // 武将选中项
	/**
	 * Set when a typed page number sends a general request and cleared when
	 * reqGeeneralRankListResult arrives.
	 */
	static boolean General_UpDown = false;
	/**
	 * Pending-request flags for general sub-tabs 0 and 1, used like Role_Req.
	 */
	static boolean[] Genral_Req = { false, false, false, false };

	/********
	 * 国家排行**********************************/

	static int[] model_button;
	static int[] teach_button;
	static int[] people_button;
	static int[] armydetail_button;
	static String CountryTop = "countrytop";
	/**
	 * Row count of the last country response, whatever its sub-tab.
	 */
	static int ItemListmodel;
	static int country_Sel; // 国家排行选中项
	/**
	 * Pending-request flags for country sub-tabs 0..3.
	 */
	static boolean[] Country_Req = { false, false, false, false };
	
	/**
	 * Five labels fetched once at class load. drawCountryModel indexes this array with
	 * countryRank_types[i], so the type byte from the server must be 0..4.
	 */
	static String[] s = { SentenceExtraction.getSentenceByTitle(1888, "di_\u6807\u9898\u5c0f\u56fd", null),  // 小国
		SentenceExtraction.getSentenceByTitle(1889, "di_\u6807\u9898\u5019\u56fd", null),  // 候国
			SentenceExtraction.getSentenceByTitle(327, "di_\u516c\u56fd", null),  // 公国
			SentenceExtraction.getSentenceByTitle(328, "di_\u738b\u56fd", null),  // 王国
			SentenceExtraction.getSentenceByTitle(1890, "di_\u6807\u9898\u5e1d\u56fd", null), }; // 帝国
	
	
	      // 世界排行,国内排行
	static int[] WorldTop_button;
	static int[] CountryTop_button;
	
	
	
	/**********
	 * 军团排行********************************/

	static String ArmyQueTop = "armyquetop";
	/**
	 * Focus on the corps board: 0 return, 1 previous, 2 page number, 3 next, 4 the list (confirm
	 * opens the selected corps), 5 also opens it.
	 */
	static int ArmyQueIdx;
	/**
	 * Selected corps sub-tab: 0 world ranking, 1 country ranking; -1 right after initArmyQue.
	 */
	static int ArmyQueLabel_idx;
	/**
	 * Row count of the last world corps response; initTabWorldTop adds this many rows.
	 */
	static int ItemListWorld;
	/**
	 * Row count of the last country corps response; initTabCountryTop adds this many rows.
	 */
	static int ItemListCountry;
	/**
	 * Pending-request flags for corps sub-tabs 0 and 1.
	 */
	static boolean[] Army_Req = { false, false };
	/*****
	 * 军团排行 ********************/
	static short BOX_W;
	/**
	 * Height of the corps detail box; initComArmy sets it from slot 5 of NewSUIMainBakPos minus
	 * 10.
	 */
	static short BOX1_H;
	/**
	 * Shared key for the corps detail's command group and info panel.
	 */
	static String ArmyList = "countrydetail";
	/**
	 * Focus inside the corps detail: 0 the scrolling info panel, 1 the command (button) row.
	 */
	static int ArmyList_Idx;
	/**
	 * When true, the corps detail reads the player's own corps through Country; when false it
	 * reads the corps fields that CountryManager holds from the last corps request.
	 */
	public static boolean isOwn = false;
	/**
	 * Manifesto text whose wrapped height initComArmy adds to the info panel's scroll size.
	 */
	static String cont;

	/**
	 * 内政排行
	 */
	// 内政排行共享座标
	static short[] TopList_Internal_Horizon_ItemList_pos;
	/**
	 * ItemList key of the six-ministry board's list.
	 */
	static String Internaltopfamous = "Internaltopfamous";
	
	
	/************最强过关将***********************/
	// 最强过关将共享座标
	static short[] TopList_ggzj_Horizon_ItemList_pos;
	
	/**
	 * Selected sub-tab of the pass-the-gates board; only sub-tab 0 exists. It is -1 after
	 * initTop_ggzj.
	 */
	static int ggzjLabel_idx;
	/**
	 * ItemList key of the pass-the-gates board's list.
	 */
	static String ggzjtopfamous = "ggzjtopfamous";
	
	
	/*****************请求回来的数据****************************************/
	/***********君主排行的信息*************************/
	static short[][]roleRank_pageInfos; // 分页信息，每页条数，当前页，总页，玩家条目按行存放数据:0记录总数,1每页条目,2当前页,3总页数
	/**
	 * Own rank per lord sub-tab. The pageInfos rows above are filled by reqRoleRankListResult with
	 * two shorts: [0] total pages and [1] current page.
	 */
	static int[] roleRank_selfRanks; // 自己排位存放
	/**
	 * Player names per [sub-tab][row] of the current page.
	 */
	static String[][] roleRank_roleNames; // 名称数据二维
	/**
	 * Ranked value per [sub-tab][row], drawn in the value column next to the name.
	 */
	static long[][] roleRank_datas; // 相应数值
	/**
	 * Own value per sub-tab; it is read from the response but the lord draw code shows only the
	 * rank.
	 */
	static long[] roleRank_selfData; // 自己相应数值
	/**********武将排行的信息*************************/
	static short[][] generalRank_pageInfos;
	/**
	 * Indexed [type][row] like the other general arrays; both types read it and it goes into the
	 * general detail's stats.
	 */
	static short[][] generalRank_generalScape; // 天资（佐将数据 ），为0时显示 *
	static short[][] generalRank_generalGrowth; // 成长（佐将数据），为0时显示 *
	/**
	 * One-dimensional and filled only by type 1 responses, so it always belongs to the
	 * military-record page most recently loaded.
	 */
	static byte[] generalRank_generalWinRates;	// 胜率
	/**********国家排行的信息************************/
	static short[][] countryRank_pageInfos;
	/**
	 * Country ids per [sub-tab][row]; choosing a row compares its id with Role.getCounty() to
	 * decide between the own-country screen and a country request.
	 */
	static long[][] countryRank_ids; // 国家id
	static String[][] countryRank_names; // 国家名称
	/**
	 * Title string per [sub-tab][row]; World.getSystemCountryIcon maps it to the flag icon drawn
	 * in the row.
	 */
	static String[][] countryRank_flagtitles; // 国家尊号
	/**
	 * Type byte per row, filled only by sub-tab 0 responses and used to index the label array s.
	 */
	static byte[] countryRank_types; // 国家类型
	/**
	 * Sub-tab 0 only, one-dimensional.
	 */
	static short[] countryRank_cityNums; // 拥有城池
	/**
	 * Sub-tab 3 only, like countryRank_winRates below.
	 */
	static int[] countryRank_winTimes; // 胜场
	static byte[] countryRank_winRates; // 胜率
	/**********兵团排行的信息************************/
	static short[][] countryCorpsRank_pageInfos;
	// selfRank不做
	static long[][] countryCorpsRank_corpsIds; // 兵团id
	/**
	 * Corps names per [sub-tab][row]; drawComArmy also reads the selected name.
	 */
	static String[][] countryCorpsRank_corpsNames; // 兵团名称（兵团国家）
	/**
	 * Value per [sub-tab][row]; the rows and the corps detail show it as the corps value.
	 */
	static long[][] countryCorpsRank_corpsFrgcredits; // 繁荣度	
	/***********内政榜*************************/
	static short[] internalRank_pageInfos;
	/**
	 * The six-ministry board has a single sub-tab, so these arrays are flat and hold only the last
	 * page loaded.
	 */
	static String [] internalRank_roleNames;
	static long[] internalRank_datas;
	/**
	 * Own rank read from type 0 responses; drawInternalTop appends it to the self-rank label.
	 */
	static long internalRank_selfRanks;
	static long internalRank_selfData;
	/**
	 * Single pending flag for the whole six-ministry board, set on request and cleared by
	 * reqInternalRankListResult.
	 */
	static boolean internal_Req=false;  
	/***********最强过关将*************************/
	static short[] ggzjRank_pageInfos;
	/**
	 * Flat like the six-ministry arrays; one page of names for the pass-the-gates board.
	 */
	static String [] ggzjRank_roleNames;
	/**
	 * Clear time per row in milliseconds: drawTop_ggzj divides by 1000 before formatting it as a
	 * clock string.
	 */
	static long[] ggzjRank_datas;
	/**
	 * Own rank; drawTop_ggzj shows a fixed no-rank suffix when this is 0.
	 */
	static long ggzjRank_selfRanks;
	static long ggzjRank_selfData;
	/**
	 * Single pending flag for the pass-the-gates board.
	 */
	static boolean ggzj_Req=false;  
	
	/**************初始化*****************************************/
	public static void init() {
		// Caches are cleared first so a reopened screen requests fresh pages instead of showing
		// old ones; initTop then lays out the frame, and statusTop must be status_top before the
		// first run or draw.
		destroy();
		initTop();
		statusTop = status_top;
		UIHandler.setSecondUIIsAlpha(false);
	}
	/**************逻辑*****************************************/
	public static int run() {
		// Only the board view is forwarded here; every other status returns -1. The detail views
		// are run by runTopAll.
		if (statusTop == status_top) {
			return runTopAll();
		} else if (statusTop == status_TopInfo || statusTop == status_TopGenral
				|| statusTop == status_TopCountry
				|| statusTop == status_TopArmy) {

		}
		return -1;
	}
	/**************绘制*****************************************/
	public static void draw() {
		// Same split as run(): the detail views are drawn by drawTopAll.
		if (statusTop == status_top) {
			drawTopAll();
		} else if (statusTop == status_TopInfo || statusTop == status_TopGenral
				|| statusTop == status_TopCountry
				|| statusTop == status_TopArmy) {

		}
	}
	/**************销毁*****************************************/
	public static void destroy() {
		// Clears the lord, general, country and corps caches. destroyRoleRankList also nulls the
		// six-ministry and pass-the-gates data arrays.
		destroyRoleRankList();
		destroyGeneralRankList();
		destroyCountryRankList();
		destroyCountryCorpsRankList();
	}

	public static void setMainMenuPanel(int index) {
	       // Resetting mainTabIdx to -1 makes the next runTop see the selected tab as changed and
	       // run its init method, even if index equals the tab already shown.
	       mainTabIdx = -1;
	       LablePanel.setSelectIdx(topList, index);
	}
	
	public static void setArmyTop(int status) {
		// Consumed the next time the corps tab is entered while ArmyTopStatus is 0.
		ArmyStatus = status;
	}
	
	public static void ArmyTopStatus(int status) {
		// 0 lets the next entry into the corps tab apply ArmyStatus; runTop sets it back to 1
		// after doing so.
		ArmyTopStatus = status;
	}
	
	static void initTopAll() {

	}

	public static int runTopAll() {
		// 0 is passed on as the close button's next activity index.
		return runTopAll(0);
	}

	public static int runTopAll(int nextModule) {
		
		// 如果显示择官框则更新
		if (UtilAPI.isTip) {
			// While a common tip dialog is shown it takes all input and the board does not run in
			// that frame; the dialog closes once runComTip returns a value >= 0.
			int ret = UtilAPI.runComTip();

			if (ret >= 0) {
				UtilAPI.isTip = false;
			}
		} else {
			// Board view: runTop's result is returned, 0 meaning the board's close or return path
			// fired.
			if (statusTop == status_top) {
				return runTop(nextModule);
			} else if (statusTop == status_TopInfo) {

				// Another player's info: getFindResult 0 is returned to the caller as is, -1
				// clears the search result (drawTopAll then switches back to the board), and 1
				// runs the player panel until runKing returns 0.
				int fIdx = FriendManage.getFindResult();
				if (fIdx == 0) {
					return fIdx;
				}
				if (fIdx == -1) {
					FriendManage.clearFindResult();
				} else if (fIdx == 1) {
					if (FriendManage.runKing() == 0) {
						statusTop = status_top;
					}
				}
			} else if (statusTop == status_TopGenral) {
				// The general detail closes when it reports the return command id.
				String ret = GeneralManage.runComGeneralDetail();
				if (ret.equals("comGeneral_return")) {
					statusTop = status_top;
				}
			} else if (statusTop == status_TopCountry) {
				// Results 0 and 1 both close the country detail; other values keep it open.
				int ret = CountryManager.runCountryDetail();
				if (ret == 0) {
					statusTop = status_top;
				} else if (ret == 1) {
					statusTop = status_top;
				}

			} else if (statusTop == status_TopArmy) {
				// runComArmy returns 0 for its return button and -1 otherwise, so -1 is passed up
				// and the detail stays open, while 0 falls through to the board.
				int ret = runComArmy();
				if(ret != 0) {
					return ret;
				}
			    statusTop = status_top ;
			} else if (statusTop == status_TopSelfCountry) {
				// The own-country screen runs in place; its result is not used here.
				CountryManager.run();
			} else if (statusTop == status_SelfTopInfo) {
				// The own-role screen's result goes straight to the caller.
				return RoleManager.run();
			}
		}

		// -1 means nothing for the caller to act on this frame.
		return -1;
	}

	public static void drawTopAll() {
		// Draws with the background redraw enabled.
		drawTopAll(true);
	}

	public static void drawTopAll(boolean isDraw) {
		// Repaints the buffered world or fief-map image first so the screen is drawn over the
		// scene it was opened from; isDraw false skips this.
		if(isDraw && (PageMain.getTempStatus() == PageMain.STATUS_WORLD || PageMain.getTempStatus() == PageMain.STATUS_NEWFIEF_MAP)){
	    	UIHandler.drawBakBufImage();
	    }

		// Dims the whole screen with an alpha fill when the client UI limit is 0 and the client UI
		// level is 1.
		if (UIHandler.getClientUiLimite() == 0
				&& GameManager.getClientUiLevel() == 1) {
			// 屏蔽页面
			BasePaint.fillAlphaRect(UIHandler.DrawAlphValue[2][0],
					UIHandler.DrawAlphValue[2][1], 0, 0,
					UIHandler.SCREEN_W, UIHandler.SCREEN_H);
		}
		
		// Board view: frame, tabs and current board only.
		if (statusTop == status_top) {
			drawTop();
		} else if (statusTop == status_TopInfo) {
			// A failed player search switches back to the board here, in the draw pass, not in
			// run.
			int fIdx = FriendManage.getFindResult();

			if (fIdx == -1) {
				statusTop = status_top;
			} else if (fIdx == 1) {
				FriendManage.drawKing();
			}
		} else if (statusTop == status_TopGenral) {
			// The general, country and corps details are drawn as overlays: the board is drawn
			// underneath first.
			drawTop();
			GeneralManage.drawComGeneralDetail();
		} else if (statusTop == status_TopCountry) {
			drawTop();
			CountryManager.drawCountryDetail();
		} else if (statusTop == status_TopArmy) {
			drawTop();
			drawComArmy();
		} else if (statusTop == status_TopSelfCountry) {
			CountryManager.draw();
		} else if (statusTop == status_SelfTopInfo) {
			RoleManager.draw();
		}

		// 如果显示择官框则更新
		if (UtilAPI.isTip && PageMain.getStatus() == PageMain.STATUS_TOP_LIST) {
			UtilAPI.drawComTip();
		}

	}

	static void initTop() {

		// The height of resource 1876 is reserved between the tab strip and the content area.
		int contentHeight = BaseRes.getResHeight(1876, 0);
		// boxBakPos is the outer frame {x, y, w, h}; every other position on the screen derives
		// from it.
		boxBakPos = UIHandler.NewUIMainBak();
		final String[] mainTabNames = { "君主", "将领", "国家", "军团", "六部", "过关斩将" };

		// CompTabPos insets the frame 25 px from the left, 50 px narrower, and shortens it to
		// leave room for the bottom button row (style-40 button height plus 23 px).
		CompTabPos = new short[4];
		
		CompTabPos[0] = (short) (boxBakPos[0]+25);
		CompTabPos[1] = (short) (boxBakPos[1]+UIHandler.MainBak_DrawSY_None);
		CompTabPos[2] = (short) (boxBakPos[2]-50);
		CompTabPos[3] = (short) (boxBakPos[3]-UIHandler.MainBak_DrawSY_None - (23 + UtilAPI.getButtonHeight(40))); 
	
		// contentTabPos sits 5 px inside CompTabPos and below the reserved header; e.g. CompTabPos
		// {25, 40, 380, 300} with a header height of 20 gives {30, 65, 377, 277}.
		contentTabPos = new short[4];
		contentTabPos[0] = (short) (CompTabPos[0]+5);
		contentTabPos[1] = (short) (CompTabPos[1]+5+contentHeight);
		contentTabPos[2] = (short) (CompTabPos[2]-3);
		contentTabPos[3] = (short) (CompTabPos[3]-3-contentHeight);

		// The old panel is destroyed first so a repeated init rebuilds the tabs with fresh bounds
		// instead of adding them twice.
		LablePanel.destory(topList);
		// The top tab panel spans CompTabPos; runTop reads its selected index every frame.
		LablePanel.newLablePanel(topList, new short[]{CompTabPos[0],CompTabPos[1],CompTabPos[2],CompTabPos[3]});
		
		// 主功能自动生成布局
		for (int i = 0; i < mainTabNames.length; ++i) {
			// Tabs 0..4 use style 43 and tab 5 uses style 44; the name array only sets the loop
			// count, since the tabs are added with icons and a null label.
			int style = 43;
			// 最后一个页签使用另一种样式
			if (i == 5) {
				style = 44;
			}
			LablePanel.addTab(topList, MainTabs[i], null, false, (byte) style);
		}
		// mainMenuIdx 0 enables the confirm branch in runTop; mainTabIdx -1 makes the first run
		// initialize whichever tab is selected.
		mainMenuIdx = 0;
		mainTabIdx = -1;

		int button_w0 = UtilAPI.getButtonWidth(40);
		int button_h = UtilAPI.getButtonHeight(40);
		int button_w = UtilAPI.getButtonWidth(41);
	
		// The gap divides what is left of the frame width minus 50 after the wide button and four
		// narrow ones by 4; e.g. frame width 500, wide button 80, narrow button 60 gives (500 - 50
		// - 80 - 240) / 4 = 32.
		int GAP_W = (boxBakPos[2]-50 - button_w - 4 * button_w0) / 4;
		// The button row sits 15 px above the frame's bottom edge.
		int button_y = boxBakPos[1] + boxBakPos[3] - 15 - button_h;
		// From the left: the wide style-41 button, previous page, the page indicator in a
		// button-wide slot, then next page; return is right-aligned 25 px inside the frame.
		FamousRole_button = new int[] { CompTabPos[0], button_y , button_w, button_h};// x,y, w,h	
		UpPage_button = new int[] { CompTabPos[0] + button_w + GAP_W, button_y , button_w0, button_h};
		// The page indicator is centered in its slot both ways; next page then starts one gap plus
		// one button width after the indicator's own x.
		PageIdx_button = new int[] { UpPage_button[0] + GAP_W + button_w0 + (button_w0 - UIHandler.getPageDouW())/2, UpPage_button[1] + (button_h - UIHandler.getPageH())/2, UIHandler.getPageDouW(), UIHandler.getPageH() };
		DownPage_button = new int[] { PageIdx_button[0] + GAP_W + button_w0, UpPage_button[1], button_w0, button_h };
		FamousGenralListReturn_button = new int[] { boxBakPos[0] + boxBakPos[2] - 25 - button_w0, UpPage_button[1], button_w0, button_h };
	
	}

	static int runTop() {
		return runTop(0);
	}

	static int runTop(int nextActivityIdx) {
		// Stays -1 unless a board or a confirm handler reports; 0 tells the caller the board asked
		// to close.
		int status = -1;

		//关闭按钮控制
		if(valneRen.gameHD.UtilAPI.runCloseButton(nextActivityIdx) == 0){
			return 0;
		}
		
		// Tab and board input run only when runButtonSelect returns 0; a return of 2 runs the
		// current board's confirm handler below instead.
		int eventCode = UtilAPI.runButtonSelect();
		boolean isSubPage = false;

		if (eventCode == 0) {
			// The top tab panel runs first so a click changes the selected index before it is
			// compared with mainTabIdx.
			LablePanel.run(topList, 2);
			int idx = LablePanel.getSelectIdx(topList);
			
			// Same tab as last frame: run its board. A newly selected tab is only initialized this
			// frame and starts running on the next.
			if (idx == mainTabIdx) {
				if (mainTabIdx == 0) {
					status = runRoleTop();
				} else if (mainTabIdx == 1) {
					status = runFamousGenralTop();
				} else if (mainTabIdx == 2) {
					status = runCountryTop();
				} else if (mainTabIdx == 3) {
					status = runArmyQue();
				} else if (mainTabIdx == 4) { // 内政排行
					status = runInternalTop();
				}else if (mainTabIdx == 5) { // 过关斩将
					status = runTop_ggzj();
				}
				// 0 from a board keeps mainMenuIdx at 0 so the confirm branch stays enabled.
				if (status == 0) {
					mainMenuIdx = 0;
				}
			} else {
				// Record the new tab before its init so the next frame runs the board instead of
				// initializing it again.
				mainTabIdx = idx;
				if (mainTabIdx == 0) {
					initRoleTop();
				} else if (mainTabIdx == 1) {
					initFamousGenralTop();

				} else if (mainTabIdx == 2) {
					initCountryTop();

				} else if (mainTabIdx == 3) {
					initArmyQue();
					// Applies the preset sub-tab once: ArmyStatus 0 requests world page 1, and
					// ArmyStatus 1 switches to the country sub-tab, empties the list, marks it
					// pending and requests its page 1.
					if(ArmyTopStatus == 0) {
						if(ArmyStatus == 0) {
							reqCountryCorpsRankList(0, 1);
						}else if(ArmyStatus == 1) {
							ArmyQueLabel_idx=1;
							ItemList.delAllItem(ArmyQueTop);
							Army_Req[ArmyQueLabel_idx]=true;
							reqCountryCorpsRankList(1, 1);
						}
						ArmyTopStatus(1);
						setArmyTop(-1);
					}
				}else if (mainTabIdx == 4){
					initInternalTop();
				}else if (mainTabIdx == 5){
					initTop_ggzj();
				}
			}
		}

		// Confirm after the button-select effect goes to the current board's choose handler, only
		// while mainMenuIdx is 0.
		if ((eventCode == 2 || isSubPage) && mainMenuIdx == 0) {
			// 大坐标Top排行

			if (mainTabIdx == 0) {

				status = choosedTabRoleTop();
			} else if (mainTabIdx == 1) {

				status = chooseTabGenralTop();
			} else if (mainTabIdx == 2) {

				status = chooseTabCountryTop();
			} else if (mainTabIdx == 3) {

				status = chooseTabArmyTop();
			} else if (mainTabIdx == 4) {

				status = choosedTabInternalTop();
			}else if (mainTabIdx == 5) {
				status = choosedTabTop_ggzj();
			}

		}
		// -1 unless a board, its choose handler or the close button reported.
		return status;
	}

	static void drawTop() {

		// Frame background first, then the top tabs, then the current board, so each later layer
		// covers the one before.
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2],boxBakPos[3], 8308);
		
		LablePanel.draw(topList);
		
		if (mainTabIdx == 0) {
			drawRoleTop();
		} else if (mainTabIdx == 1) {
			drawFamousGenralTop();
		} else if (mainTabIdx == 2) {
			drawCountryTop();
		} else if (mainTabIdx == 3) {
			drawArmyQue();
		} else if (mainTabIdx == 4){
			drawInternalTop();
		} else if (mainTabIdx == 5) {
			
			drawTop_ggzj();
		}
	}
	

	/***
	 * 角色设置 调查别的玩家 包括再好友列表中同样适用
	 * *********************************************************************/
	static void destryRoleInfo() {
		// 初始化玩家数据

		FriendManage.kingName = SentenceExtraction.getSentenceByTitle(53,
				"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);
		// The shared player-info fields get sentence 53, the same text shown while a list request
		// is pending, and zeros before a new player request, so the panel never shows the previous
		// player while waiting.
		FriendManage.kingCountry = SentenceExtraction.getSentenceByTitle(53,
				"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);
		FriendManage.kingLevel = 0;
		FriendManage.kingDuty = SentenceExtraction.getSentenceByTitle(53,
				"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);
		FriendManage.kingPopular = 0;
		FriendManage.kingBattlePoint = 0;
		FriendManage.kingRank = 0;
		FriendManage.kingContri = 0;
		FriendManage.kingArmyName = SentenceExtraction.getSentenceByTitle(53,
				"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);

	}

	/*********************************************************************************
	 * 初始化君主排行榜 ***/
	static void initRoleTop() {

		// Lord rows are one text line high: font height plus 10.
		mainTabPanel = BasePaint.getFontHeight() + 10;	
		final int box_w = UtilAPI.getButtonWidth(5);

		int button_w = UtilAPI.getButtonWidth(1);
		int button_h = UtilAPI.getButtonHeight(8);
		int button_w0 = UtilAPI.getButtonWidth(40);
		int button_h1 = UtilAPI.getButtonHeight(40);
		int button_w1 = UtilAPI.getButtonWidth(41);
		// Same gap formula as initTop, so the rebuilt button row lands where initTop placed it.
		int GAP_W = (boxBakPos[2]-50 - button_w1 - 4 * button_w0) / 4;

		int contentY = contentTabPos[1]+box_h+8;
		int tmp = 0;
		if (UIHandler.getBtnFlag()) {
			tmp = 8;
		}

		// The button row is rebuilt here, and the six-ministry and pass-the-gates inits repeat the
		// same layout; all copies must change together for the buttons to line up across boards.
		int button_y = boxBakPos[1] + boxBakPos[3] - 15 - button_h1;
		FamousRole_button = new int[] { CompTabPos[0], button_y , button_w1, button_h1};// x,y, w,h	
		UpPage_button = new int[] { CompTabPos[0] + button_w1 + GAP_W, button_y , button_w0, button_h1};
		PageIdx_button = new int[] { UpPage_button[0] + GAP_W + button_w0 + (button_w0 - UIHandler.getPageDouW())/2, UpPage_button[1] + (button_h1 - UIHandler.getPageH())/2, UIHandler.getPageDouW(), UIHandler.getPageH() };
		DownPage_button = new int[] { PageIdx_button[0] + GAP_W + button_w0, UpPage_button[1], button_w0, button_h1 };
		FamousGenralListReturn_button = new int[] { boxBakPos[0] + boxBakPos[2] - 25 - button_w0, UpPage_button[1], button_w0, button_h1 };
		
		// RoleLabel_idx -1 makes runRoleTop's second change check pick sub-tab 0 on the first
		// frame and request or show its data.
		RoleTopFamousIdx = 4;
		RoleLabel_idx = -1;
		ItemListIDx = 0;
		// Drops any page number typed on another board so it is not applied here.
		BaseInput.clearText("compage");
	
		LablePanel.destory("TopList_RoleInfo_Horizol");
					
		// The sub-tab panel sits box_h below the content top; its four icon tabs become sub-tabs
		// 0..3, the same index sent in the request and used for the arrays.
		if (LablePanel.newLablePanel("TopList_RoleInfo_Horizol", new short[] {(short) (contentTabPos[0]+5),(short) (contentTabPos[1] + box_h),(short) (contentTabPos[2]-10),(short) (contentTabPos[3] - box_h)})) {
			short[][] labelIcons = { {10273, 10273}, {10274, 10274}, 
					{10275, 10275}, {10276, 10276}};
			String[] labelNames = new String[] {"声望","发展","军事","城池"};

			for (int i =0; i < labelIcons.length; ++i) {
				LablePanel.addTab("TopList_RoleInfo_Horizol", labelIcons[i], labelNames[i], true, (byte) 45);
			}
			LablePanel.SetTabToSecondLable("TopList_RoleInfo_Horizol");

		}
		
	
		
		// Item坐标
		TopList_Horizon_ItemList_pos = new short[] {
				(short)(contentTabPos[0]+UtilAPI.getButtonWidth(45)+20),
				(short) (contentTabPos[1] + box_h + 10), 
				(short) (contentTabPos[2] - 20-UtilAPI.getButtonWidth(47)-30),
				(short) (contentTabPos[3] - box_h -20) };

		// The list is recreated empty; initTabRole adds the rows once data is present.
		ItemList.destroy(RoleTopFamous);
		ItemList.newItemList(RoleTopFamous, TopList_Horizon_ItemList_pos);
	}


// 排行榜界面

    // 君主排行榜
    static int runRoleTop() {
        // The selection is read before and after running the panel, so a click shows up as a
        // changed index in the same frame.
        int roleLalel_idxTemp = LablePanel.getSelectIdx("TopList_RoleInfo_Horizol");
        LablePanel.run("TopList_RoleInfo_Horizol", 3);
        int roleTempIdx1 = LablePanel.getSelectIdx("TopList_RoleInfo_Horizol");
        if (roleLalel_idxTemp != roleTempIdx1) {
            // A -1 from the panel (no selection) becomes sub-tab 0.
            RoleLabel_idx = roleTempIdx1;
            if (RoleLabel_idx == -1) {
                RoleLabel_idx = 0;
            }
            // Page 1 is requested only if this sub-tab has no data and nothing is pending;
            // otherwise the rows are rebuilt from the cache.
            if ((roleRank_datas == null || roleRank_datas[RoleLabel_idx] == null) && Role_Req[RoleLabel_idx] == false){
                ItemList.delAllItem(RoleTopFamous);
                reqRoleRankList(RoleLabel_idx, 1);
                Role_Req[RoleLabel_idx] = true;
            } else {
                initTabRole();
            }
        }
        // Snapshot after the click handling, so changes made by keys below can be detected.
        roleTempIdx1 = RoleLabel_idx;
        // Buttons and keys are handled only when no button-select effect is running.
        if (UtilAPI.runButtonSelect() == 0) {
            // A tap only moves focus to that button and starts the select effect; the action
            // itself runs in choosedTabRoleTop when runTop later sees the confirm event.
            if (BaseInput.isPointerAction(1,
                    UpPage_button[0], UpPage_button[1], UpPage_button[2],
                    UpPage_button[3])) {
                RoleMain_idx = 1;
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1],
                        UpPage_button[2], UpPage_button[3]);
            } else if (BaseInput.isPointerAction(1,
                    PageIdx_button[0], PageIdx_button[1], PageIdx_button[2],
                    PageIdx_button[3])) {
                RoleMain_idx = 2;
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1],
                        PageIdx_button[2], PageIdx_button[3]);
            } else if (BaseInput.isPointerAction(1,
                    DownPage_button[0], DownPage_button[1],
                    DownPage_button[2], DownPage_button[3])) {
                RoleMain_idx = 3;
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1],
                        DownPage_button[2], DownPage_button[3]);
            } else if (BaseInput.isPointerAction(1,
                    FamousGenralListReturn_button[0],
                    FamousGenralListReturn_button[1],
                    FamousGenralListReturn_button[2],
                    FamousGenralListReturn_button[3])) {
                RoleMain_idx = 4;
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect(
                        FamousGenralListReturn_button[0],
                        FamousGenralListReturn_button[1],
                        FamousGenralListReturn_button[2],
                        FamousGenralListReturn_button[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                // Key code 262144 acts like tapping return.
                RoleMain_idx = 4;
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect();
            } else {
                // Key code 8 moves to the next sub-tab; past sub-tab 3 it selects top tab 1
                // instead, which runTop picks up on the next frame.
                if (BaseInput.isSingleKeyPressed(8)) {
                    if (RoleLabel_idx == 3) {
                        LablePanel.setSelectIdx(topList, 1);
                    } else {
                        RoleLabel_idx++;
                    }
                    BaseInput.clearState();
                } else if (BaseInput.isSingleKeyPressed(4)) {
                    // Key code 4 moves to the previous sub-tab; at sub-tab 0 it selects top tab 3
                    // and returns 1 at once.
                    if (RoleLabel_idx > 0) {
                        RoleLabel_idx--;
                    } else if (RoleLabel_idx == 0) {
                        LablePanel.setSelectIdx(topList, 3);
                        BaseInput.clearState();
                        return 1;
                    }
                }
                // While focus is on a button, key codes 2 and 1 step it within 0..4, and 65536
                // runs the focused action immediately.
                if (RoleMain_idx != 0) {
                    if (BaseInput.isSingleKeyPressed(2)) {
                        if (RoleMain_idx < 4) { // 下
                            RoleMain_idx++;
                        }
                        BaseInput.clearState();
                    } else if (BaseInput.isSingleKeyPressed(65536)) {
                        return choosedTabRoleTop();
                    } else if (BaseInput.isSingleKeyPressed(1)) {
                        if (RoleMain_idx > 0) { // 上
                            RoleMain_idx--;
                        }
                        BaseInput.clearState();
                    }
                }
                // runItemList encodes events in its return: >= 10000 is a confirm on row value -
                // 10000, the item count means focus moved past the last row, -1 before the first
                // row, and <= -100 a touched row at -value - 100.
                ItemListIDx = ItemList.runItemList(RoleTopFamous, 3);
                RoleSel = ItemList.getSelectIdx(RoleTopFamous);
                if (ItemList.getItemNum(RoleTopFamous) != 0) {// 有东西
                    // Confirming a row sets focus to the list (0) first, so choosedTabRoleTop
                    // opens the selected player.
                    if (ItemListIDx >= 10000) {
                        ItemListIDx -= 10000;
                        RoleMain_idx = 0;
                        choosedTabRoleTop();
                    } else if (ItemListIDx == ItemList
                            .getItemNum(RoleTopFamous)) {
                        // Moving past the last row keeps the index on the last row and hands focus
                        // to the previous-page button.
                        ItemListIDx = ItemList.getItemNum(RoleTopFamous) - 1;
                        if (ItemListIDx == ItemList.getItemNum(RoleTopFamous) - 1) {
                            RoleMain_idx = 1;
                        }
                    } else if (ItemListIDx == -1) {
                        ItemListIDx = 0;
                    } else if (ItemListIDx <= -100) {
                        // e.g. -103 becomes row 3 and focus moves to the list.
                        ItemListIDx = -ItemListIDx -100;
                        RoleMain_idx = 0;
                    }
                } else {
                    // With an empty list, list focus moves to return so a confirm cannot open a
                    // missing row.
                    if (RoleMain_idx == 0)
                        RoleMain_idx = 4;
                }
            }
        }
        // The second change check catches sub-tab changes made by keys 8 and 4, and the -1 left by
        // initRoleTop.
        if (roleTempIdx1 != RoleLabel_idx || RoleLabel_idx == -1) {
            if (RoleLabel_idx == -1) {
                RoleLabel_idx = 0;
            }
            if ((roleRank_datas == null || roleRank_datas[RoleLabel_idx] == null) && Role_Req[RoleLabel_idx] == false){
                ItemList.delAllItem(RoleTopFamous);
                reqRoleRankList(RoleLabel_idx, 1);
                Role_Req[RoleLabel_idx] = true;
            } else {
                initTabRole();
            }
        }
        String page_Str = "";
        page_Str = BaseInput.getText("compage");
        // A typed page is used only when it is digits, differs from the current page ([1]) and no
        // request is pending for this sub-tab.
        if (!page_Str.equals("") && BaseUtil.isDigital(page_Str) && roleRank_pageInfos != null && roleRank_pageInfos[RoleLabel_idx] != null && !page_Str.equals(roleRank_pageInfos[RoleLabel_idx][1] + "") && !Role_Req[RoleLabel_idx]) {
            int pageIndex = BaseUtil.intValue(page_Str);
            // The page must lie within 1 and the total ([0]); e.g. with 7 pages, typing 9 is
            // ignored and the text stays until it changes. The text is cleared only once a request
            // is sent.
            if (pageIndex >= 1 && pageIndex <= roleRank_pageInfos[RoleLabel_idx][0]) {
                ItemList.delAllItem(RoleTopFamous);
                reqRoleRankList(RoleLabel_idx, pageIndex);
                Role_Req[RoleLabel_idx] = true;
                BaseInput.clearText("compage");
            }
        }
        // 加载中等待效果
        if(Role_Req[RoleLabel_idx] == true){
            // The hourglass shows every frame while the current sub-tab waits for data.
            UtilAPI.showHourGlass();
        }
        return -1;
    }

    static int choosedTabRoleTop() {
        // Return drops all person caches, then reports 0 to runTop.
        if (RoleMain_idx == 4) {
            destroyRoleRankList();
            return 0;
        } else if (RoleMain_idx == 1) { // 上一页
            if (RoleLabel_idx >= 0 && roleRank_pageInfos != null && roleRank_pageInfos[RoleLabel_idx] != null) {
                // Previous page is requested only above page 1 and with nothing pending; the list
                // is emptied first so the loading text shows.
                int page = roleRank_pageInfos[RoleLabel_idx][1];
                if (page > 1 && !Role_Req[RoleLabel_idx]) {
                    page--;
                    ItemList.delAllItem(RoleTopFamous);
                    reqRoleRankList(RoleLabel_idx, page);
                    Role_Req[RoleLabel_idx] = true;
                    BaseInput.clearText("compage");
                }
            }
        } else if (RoleMain_idx == 3) { // 下一页
            if (RoleLabel_idx >= 0 && roleRank_pageInfos != null && roleRank_pageInfos[RoleLabel_idx] != null) {
                int page = roleRank_pageInfos[RoleLabel_idx][1];
                // [0] holds the total page count; e.g. on page 4 of 4 nothing is sent.
                int pageMax = roleRank_pageInfos[RoleLabel_idx][0];
                if (page < pageMax && !Role_Req[RoleLabel_idx]) {
                    page++;
                    ItemList.delAllItem(RoleTopFamous);
                    reqRoleRankList(RoleLabel_idx, page);
                    Role_Req[RoleLabel_idx] = true;
                    BaseInput.clearText("compage");
                }
            }
        } else if (RoleMain_idx == 2) {
            if (RoleLabel_idx >= 0 && roleRank_pageInfos != null && roleRank_pageInfos[RoleLabel_idx] != null) {
                // Opens text input keyed "compage", prefilled with the current page; runRoleTop
                // reads it back on later frames.
                BaseInput.showText("compage", SentenceExtraction
                                .getSentenceByTitle(115, "di_标题输入页码", null), roleRank_pageInfos[RoleLabel_idx][1] + "", 0,
                        1, 5, 1, false);
            }
        } else if (RoleMain_idx == 0) {
            // Open a row: the player's own name switches to the role screen (statusTop 7); any
            // other name requests that player's info with id -1 and shows the player view
            // (statusTop 2) with a connect tip.
            if (roleRank_roleNames != null) {
                // Names are compared as strings; RoleSel must lie within the current page's name
                // array.
                if(roleRank_roleNames[RoleLabel_idx][RoleSel].equals(Role.getName())){
                    statusTop = 7;
                    PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
                    valneRen.gameHD.RoleManager.setInitIdx(0);
                    valneRen.gameHD.RoleManager.init();
                } else {
                    statusTop = 2;
                    destryRoleInfo();
                    FriendManage.reqRoleInfo(-1L, roleRank_roleNames[RoleLabel_idx][RoleSel]);
                    FriendManage.initKing(0);
                    UtilAPI.initComConnectTip(SentenceExtraction
                            .getSentenceByTitle(1902, "di_提示查看君主信息", null));
                    CountryManager.initMainMenu();
                    CountryManager.initTabSituation();
                }
            }
        }
        return -1;
    }

    static void drawRoleTop() {
        LablePanel.draw("TopList_RoleInfo_Horizol");
        short contentTabPos_x = contentTabPos[0];
        short contentTabPos_y = contentTabPos[1];
        short contentTabPos_w = contentTabPos[2];
        int fh = BasePaint.getFontHeight();
        // Button highlights follow RoleMain_idx: 4 return, 1 previous, 3 next.
        UtilAPI.drawButton(FamousGenralListReturn_button[0],
                FamousGenralListReturn_button[1], 40, FamousGenralListReturn_button[2],
                2547, (RoleMain_idx == 4));
        // The self-rank line sits 10 px below the content top.
        int fontcolor_rank_posy = contentTabPos_y + 5 + 5;
        UtilAPI.drawButton(UpPage_button[0], UpPage_button[1], 40, UpPage_button[2],
                2612, (RoleMain_idx == 1));
        // Shows current/total for the sub-tab once data exists, otherwise 1/1.
        if (RoleLabel_idx >= 0 && roleRank_pageInfos != null && roleRank_pageInfos[RoleLabel_idx] != null) {
            UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2, PageIdx_button[1], roleRank_pageInfos[RoleLabel_idx][1], roleRank_pageInfos[RoleLabel_idx][0]);
        } else {
            UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2, PageIdx_button[1], 1, 1);
        }
        UtilAPI.drawButton(DownPage_button[0], DownPage_button[1], 40, DownPage_button[2],
                2617, (RoleMain_idx == 3));
        // Empty list: a framed box with the loading text while a request is pending, else the
        // no-rank text, drawn in the list area and on the self-rank line.
        if (ItemList.getItemNum(RoleTopFamous) <= 0) {
            // Clamps -1 so Role_Req gets a valid index before the first sub-tab is chosen.
            int temp = RoleLabel_idx;
            if (temp < 0) {
                temp = 0;
            }
            UtilAPI.drawBox(5, TopList_Horizon_ItemList_pos[0], TopList_Horizon_ItemList_pos[1] + 5, TopList_Horizon_ItemList_pos[2] + 20,
                    TopList_Horizon_ItemList_pos[3]-10);
            UtilAPI.drawStokeText(Role_Req[temp] ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) :
                            SentenceExtraction.getSentenceByTitle(1903, "di_提示无排名", null),
                    TopList_Horizon_ItemList_pos[0] + 10,
                    TopList_Horizon_ItemList_pos[1] + 10, 8321219,
                    0, 0);
            UtilAPI.drawStokeTextRect(Role_Req[temp] ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) :
                            SentenceExtraction.getSentenceByTitle(1903, "di_提示无排名", null),
                    contentTabPos_x + 10, fontcolor_rank_posy, contentTabPos_x + 10,
                    fontcolor_rank_posy, contentTabPos_w, fh, 13421772, 0);
        } else {
            int[] cliptempRoleTop = ItemList.getPosInfo(RoleTopFamous);
            int ItemList_x = cliptempRoleTop[0];
            int ItemList_y = cliptempRoleTop[1];
            int ItemList_w = cliptempRoleTop[2];
            int ItemList_h = cliptempRoleTop[3];
            // Own-rank prefix per sub-tab, in sub-tab order; the rank number is appended.
            String[] myrank = {
                    SentenceExtraction
                        .getSentenceByTitle(1882, "di_标题我的声望排名", null) + ": ",
                    SentenceExtraction
                        .getSentenceByTitle(1883, "di_标题我的发展排名", null) + ": ",
                    SentenceExtraction
                        .getSentenceByTitle(1884, "di_标题我的军事排名", null) + ": ",
                    SentenceExtraction
                        .getSentenceByTitle(1885, "di_标题我的城池排名", null) + ": "};
            UtilAPI.drawStokeTextRect(myrank[RoleLabel_idx] + roleRank_selfRanks[RoleLabel_idx], contentTabPos_x + 50, fontcolor_rank_posy,
                    contentTabPos_x + 10, fontcolor_rank_posy, contentTabPos_w,
                    box_h, 13421772, 0);
            // 确定窗体中数值的位置
            if (ItemList.drawScroll(RoleTopFamous, ItemList_x + ItemList_w, ItemList_y, ItemList_h)) {
                ItemList_w += 0;
            } else {
                ItemList_w += 20;
            }
            // Rows are clipped to the list box; the saved clip is restored after the loop.
            int[] clip_roleRank = BasePaint.getClip();
            BasePaint.setClip(ItemList_x, ItemList_y, ItemList_w, ItemList_h);
            // Slot 4 of the list info is subtracted from every row's position, so the rows move as
            // the list scrolls.
            int fram = ItemList.getPosInfo(RoleTopFamous)[4];
            // Image 10367 is cut as ten equal cells: numboxw is three cells (3/10 of its width),
            // and each digit is drawn by clipping to one cell and shifting the image left by cell
            // index times cell width.
            int numboxw = 3 * BaseRes.getResWidth(10367, 0) / 10;
            int numboxh = BaseRes.getResHeight(10367, 0);
            int pend = 5;
            boolean flag = false;
            for (int i = 0; i < ItemList.getItemNum(RoleTopFamous); i++) {
                int h = ItemList.getItemPos(RoleTopFamous, i);
                UtilAPI.drawBox(5, ItemList_x, ItemList_y + h
                        - fram, ItemList_w, mainTabPanel);
                boolean isSel = false;
                isSel = (RoleSel == i);
                int startx = ItemList_x + pend;
                int[] clip = BasePaint.getClip();
                int temp_y = 0, temp_h = 0;
                // temp_y and temp_h trim the row to the current clip so the per-digit clips below
                // never reach outside the list box.
                if (ItemList_y + h - fram < clip[1]) {
                    temp_y = clip[1];
                } else {
                    temp_y = ItemList_y + h - fram;
                }
                if ((ItemList_y + h - fram + mainTabPanel) > (clip[1] + clip[3]))
                    temp_h = clip[1] + clip[3] - (ItemList_y + h - fram);
                else
                    temp_h = mainTabPanel;
                int starty = ItemList_y + h - fram + ((mainTabPanel - numboxh) / 2);
                // 排名数字按位从数字图中裁出绘制
                int nums = i + (roleRank_pageInfos[RoleLabel_idx][1] - 1) * 10 + 1;
                // One digit is centered in the middle cell of the slot; rank 5 shows cell 4.
                if (nums < 10) {
                    BasePaint.setClip(startx + numboxw / 3, temp_y,
                            numboxw / 3, temp_h);
                    BaseRes.drawPng(10367, startx + numboxw / 3 - (nums - 1)
                            * numboxw / 3, starty, 0);
                } else if (nums < 100) {
                    // Two digits start half a cell in; for rank 20 the tens digit shows cell 1 and
                    // the units 0 maps to cell 9.
                    BasePaint.setClip(startx + numboxw / 6, temp_y,
                            numboxw / 3, temp_h);
                    BaseRes.drawPng(10367, startx + numboxw / 6 - ((nums / 10) - 1)
                            * numboxw / 3, starty, 0);
                    BasePaint.setClip(startx + numboxw / 6 + numboxw / 3,
                            temp_y, numboxw / 3, temp_h);
                    BaseRes.drawPng(10367, startx + numboxw / 6 + numboxw / 3
                            - ((nums % 10 == 0 ? 10 : nums % 10) - 1)
                            * numboxw / 3, starty, 0);
                } else {
                    // Three digits fill the slot; rank 105 shows cells 0, 9 (tens 0) and 4.
                    BasePaint.setClip(startx, temp_y, numboxw / 3, temp_h);
                    BaseRes.drawPng(10367, startx
                            - ((nums / 100) - 1) * numboxw / 3, starty,
                            0);
                    BasePaint.setClip(startx + numboxw / 3, temp_y, numboxw / 3,
                            temp_h);
                    BaseRes.drawPng(10367, startx
                            + numboxw / 3
                            - (((nums / 10) % 10 == 0 ? 10 : (nums / 10) % 10) - 1)
                            * numboxw / 3, starty, 0);
                    BasePaint.setClip(startx + numboxw * 2 / 3, temp_y,
                            numboxw / 3, temp_h);
                    BaseRes.drawPng(10367, startx
                            + numboxw * 2 / 3
                            - (((nums % 10) % 10 == 0 ? 10 : (nums % 10) % 10) - 1)
                            * numboxw / 3, starty, 0);
                }
                // Restore the row clip before drawing the name text.
                BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
                // The name column starts after the rank slot; the value column is offset by the
                // width of a 20-character sample string.
                UtilAPI.drawString(roleRank_roleNames[RoleLabel_idx][i], startx + pend * 2 + numboxw,
                        ItemList_y + 5 + h - fram, 0, isSel ? UIHandler.SysFontColor[0] : 8321219);
                UtilAPI.drawString(roleRank_datas[RoleLabel_idx][i] + "", startx + pend * 2 + numboxw
                                + pend + BasePaint.getStringWidth("一二三四五六七八九十一二三四五六七八九十"),
                                ItemList_y + 5 + h - fram, 0,
                                isSel ? UIHandler.SysFontColor[0] : 8321219);
                // The selected row gets a style-3 frame 2 px wider on each side.
                if (isSel) {
                    UtilAPI.drawBox(3, ItemList_x - 2, ItemList_y + h - 3
                                    - fram, ItemList_w + 4, mainTabPanel + 6);
                }
            }
            BasePaint.setClip(clip_roleRank[0], clip_roleRank[1],
                    clip_roleRank[2], clip_roleRank[3]);
        }
        // The share button is anchored at the second UI frame's right edge, 37 px above slot 4 of
        // NewSUIMainBakPos.
        Share.drawShareBtn(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[4] - 37);
    }

    static void initTabRole() {
        // One row per name on the cached page; while names are missing nothing is added and the
        // empty text shows.
        ItemList.delAllItem(RoleTopFamous);
        if (roleRank_roleNames != null && roleRank_roleNames[RoleLabel_idx] != null) {
            for (int i = 0; i < roleRank_roleNames[RoleLabel_idx].length; i++) {
                ItemList.addItem(RoleTopFamous, mainTabPanel);
            }
        }
        ItemList.setFocus(RoleTopFamous, 0);
        // The share button gets a sub-tab-specific id for sub-tabs 0, 2 and 3, and an empty id for
        // sub-tab 1.
        if (RoleLabel_idx == 0) {
            Share.initShareBtn(Share.di_声望排名);
        } else if (RoleLabel_idx == 2) {
            Share.initShareBtn(Share.di_军事排名);
        } else if (RoleLabel_idx == 3) {
            Share.initShareBtn(Share.di_城池排名);
        } else {
            Share.initShareBtn("");
        }

    }

    // 武将榜对话框
    static void initFamousGenralTop() {
        // Portrait rows need the larger of 60 px and three font lines; e.g. a 16 px font gives 60,
        // a 24 px font gives 72.
        if (3 * BasePaint.getFontHeight() > 60) {
            mainTabPanel = 3 * BasePaint.getFontHeight();
        } else {
            mainTabPanel = 60;
        }
        GenralTopFamousIdx = 0;
        GenralLabel_idx = -1;
        ItemListIDx = 0;
        BaseInput.clearText("compage");
        // page restarts at 1; the country and corps boards also send it with their first request.
        page = 1;
        LablePanel.destory("TopList_FamousGeneralInfo_Horizol");
        short[] UIInfo = new short[]{(short) (contentTabPos[0] + 5),
                (short) (contentTabPos[1] + box_h),
                (short) (contentTabPos[2] - 10),
                (short) ((contentTabPos[3]) - box_h)};
        // Two sub-tabs 0 and 1, the same type byte sent with the general request.
        if (LablePanel.newLablePanel("TopList_FamousGeneralInfo_Horizol", UIInfo)) {
            short[][] tabStr = {{10535, 10535},
                            {10536, 10536}};
            String[] name = {"综合实力", "军事战绩"};
            for (int i = 0; i < tabStr.length; i++) {
                LablePanel.addTab("TopList_FamousGeneralInfo_Horizol",
                        tabStr[i], name[i], true, (byte) 47);
            }
            LablePanel.SetTabToSecondLable("TopList_FamousGeneralInfo_Horizol");
        }
        // The list is recreated empty; the rows come from initTabStrong or initTabArmyScore.
        ItemList.destroy(GenralTop);
        short[] UIInfo1 = new short[]{
                (short) (contentTabPos[0]
                        + UtilAPI.getButtonWidth(47) + 20), (short) (contentTabPos[1] + box_h + 10),
                (short) (contentTabPos[2] - 20
                        - UtilAPI.getButtonWidth(47) - 30),
                (short) (contentTabPos[3] - box_h - 20)};
        ItemList.newItemList(GenralTop, UIInfo1);
    }


	static long generalRank_generalIds[][]; // 武将id long
	static String generalRank_generalNames[][]; // 武将名 String
	static byte generalRank_generalLevels[][]; // 武将等级 byte
	static short generalRank_generalGuanhuans[][]; // 武将冠环 short
	static short generalRank_generalHeads[][]; // 武将头像 short
	static byte generalRank_generalProfs[][]; // 武将职业 byte
	static boolean generalRank_IsFamous[][]; // 是否名将 boolean
	static short generalRank_generalForces[][]; // 武将武力 short
	static short generalRank_generalMinds[][]; // 武将智力 short
	static short generalRank_generalLeaderships[][]; // 武将统率 short

	static int runFamousGenralTop() {
		// old records the sub-tab before any change so the data block below runs after a click or
		// key change.
		int old = GenralLabel_idx;
		int old_idx = LablePanel.getSelectIdx("TopList_FamousGeneralInfo_Horizol");
		LablePanel.run("TopList_FamousGeneralInfo_Horizol", 3);
		int new_idx = LablePanel.getSelectIdx("TopList_FamousGeneralInfo_Horizol");
		if (old_idx != new_idx) {
			GenralLabel_idx = new_idx;
			if(-1 == GenralLabel_idx) {
				GenralLabel_idx = 0;
			}
			
		}
		// Unlike the lord board, taps are checked without a runButtonSelect gate; a tap sets focus
		// and starts the select effect.
		if (BaseInput.isPointerAction(1, UpPage_button[0], UpPage_button[1],
				UpPage_button[2], UpPage_button[3])) {
			GenralTopFamousIdx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1],
					UpPage_button[2], UpPage_button[3]);
		} else if (BaseInput.isPointerAction(1, PageIdx_button[0],
				PageIdx_button[1], PageIdx_button[2], PageIdx_button[3])) {
			GenralTopFamousIdx = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1],
					PageIdx_button[2], PageIdx_button[3]);
		} else if (BaseInput.isPointerAction(1, DownPage_button[0],
				DownPage_button[1], DownPage_button[2], DownPage_button[3])) {
			GenralTopFamousIdx = 3;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1],
					DownPage_button[2], DownPage_button[3]);
		} else if (BaseInput.isPointerAction(1,
				FamousGenralListReturn_button[0],
				FamousGenralListReturn_button[1],
				FamousGenralListReturn_button[2],
				FamousGenralListReturn_button[3])) {
			GenralTopFamousIdx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(FamousGenralListReturn_button[0],
					FamousGenralListReturn_button[1],
					FamousGenralListReturn_button[2],
					FamousGenralListReturn_button[3]);
		} else if (BaseInput.isSingleKeyPressed(2 << 17)) {
			// 2 << 17 is key code 262144, which acts like tapping return.
			GenralTopFamousIdx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect();
		} else {
			// Key code 8 past sub-tab 1 selects top tab 2.
			if (BaseInput.isSingleKeyPressed(8)) {
				if (GenralLabel_idx == 1) {
					LablePanel.setSelectIdx(topList, 2);
				} else {
					GenralLabel_idx++;
				}
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(4)) {
				// At sub-tab 0, or -1 before any choice, key code 4 selects top tab 0 and returns
				// 1.
				if (GenralLabel_idx == 0 || GenralLabel_idx == -1) {
					LablePanel.setSelectIdx(topList, 0);

					return 1;
				}
				GenralLabel_idx--;
				BaseInput.clearState();
			}
			// Focus 4 is the list; keys cycle the buttons only while off it. Key code 2 goes 0 → 4
			// and 1 → 2 → 3 → 0; key code 1 goes 0 → 3, 1 → 4, and otherwise down by one.
			if (GenralTopFamousIdx != 4) {
				if (BaseInput.isSingleKeyPressed(2)) {
					if (GenralTopFamousIdx == 3) {
						GenralTopFamousIdx = 0;
					} else if (GenralTopFamousIdx == 0) {
						GenralTopFamousIdx = 4;
					} else {
						GenralTopFamousIdx++;
					}
					BaseInput.clearState();

				} else if (BaseInput.isSingleKeyPressed(2 << 15)) {
					// 2 << 15 is 65536, the same confirm key the other boards test.
					BaseInput.clearState();
					return chooseTabGenralTop();
				} else if (BaseInput.isSingleKeyPressed(1)) {
					if (GenralTopFamousIdx == 0) {
						GenralTopFamousIdx = 3;
					} else if (GenralTopFamousIdx == 1) {
						GenralTopFamousIdx = 4;
					} else {
						GenralTopFamousIdx--;
						
					}
					BaseInput.clearState();
				}
			}
			ItemListIDx = ItemList.runItemList(GenralTop, 3);
			Genral_Sel = ItemList.getSelectIdx(GenralTop);
			if (0 != ItemList.getItemNum(GenralTop)) {
				// >= 10000: item confirmed; == item count: moved past the end; <= -100: item touched
				if (ItemListIDx >= 10000) {
					ItemListIDx -= 10000;
					// A row confirm sets focus 4, the open-general case of chooseTabGenralTop.
					GenralTopFamousIdx = 4;
					chooseTabGenralTop();
				} else if (ItemListIDx == ItemList.getItemNum(GenralTop)) {
					ItemListIDx = ItemList.getItemNum(GenralTop) - 1;
					if (ItemListIDx == ItemList.getItemNum(GenralTop) - 1) {
						GenralTopFamousIdx = 1;
					}
				} else if (ItemListIDx == -1) {
					ItemListIDx = 0;
				} else if (ItemListIDx <= -100) {
					ItemListIDx = -ItemListIDx - 100;
					GenralTopFamousIdx = 4;
				}
			}
		}
		// For the new sub-tab: if its names are cached or a request is marked pending, the flag is
		// cleared and the rows are rebuilt from the cache; otherwise the list is emptied and page
		// is requested.
		if (old != GenralLabel_idx || GenralLabel_idx == -1) {
			if(GenralLabel_idx == -1) {
				GenralLabel_idx = 0;
			}
			if ((generalRank_generalNames != null
					&& generalRank_generalNames[GenralLabel_idx] != null)
					|| Genral_Req[GenralLabel_idx]) {
				Genral_Req[GenralLabel_idx] = false;
				// Sub-tab 1 takes its row count from ItemListArmyDetail, sub-tab 0 from
				// ItemListStrong.
				if (GenralLabel_idx == 1) {
					initTabArmyScore();
				} else {
					initTabStrong();
				}
			} else {
				ItemList.delAllItem(GenralTop);
				reqGeneralRankList(GenralLabel_idx, page);
				Genral_Req[GenralLabel_idx] = true;
			}
		}
		String pageText = BaseInput.getText("compage");
		// Same typed-page rule as the lord board: digits, different from the current page, nothing
		// pending.
		if (!pageText.equals("") && BaseUtil.isDigital(pageText)
				&& generalRank_pageInfos != null
				&& generalRank_pageInfos[GenralLabel_idx] != null
				&& !pageText
						.equals(generalRank_pageInfos[GenralLabel_idx][1] + "")
				&& !Genral_Req[GenralLabel_idx]) {
			int pageNumber = BaseUtil.intValue(pageText);
			if (pageNumber >= 1
					&& pageNumber <= generalRank_pageInfos[GenralLabel_idx][0]) {
				ItemList.delAllItem(GenralTop);
				reqGeneralRankList(GenralLabel_idx, pageNumber);
				// Both sub-tabs set the same two flags.
				if (GenralLabel_idx == 0) {
					General_UpDown = true;
					Genral_Req[GenralLabel_idx] = true;
				} else if (GenralLabel_idx == 1) {
					General_UpDown = true;
					Genral_Req[GenralLabel_idx] = true;
				}
				BaseInput.clearText("compage");
			}
		}
		// The hourglass shows while the current sub-tab waits.
		if ((GenralLabel_idx == 0 && Genral_Req[GenralLabel_idx])
				|| (GenralLabel_idx == 1 && Genral_Req[GenralLabel_idx])) {
			UtilAPI.showHourGlass();
		}
		return -1;
	}

	static int chooseTabGenralTop() {
		if (GenralTopFamousIdx == 0) {
			// 0 is the return button; unlike the lord board no cache is dropped here.
			return 0;
		} else if (GenralTopFamousIdx == 1) {
			if (generalRank_pageInfos != null
					&& generalRank_pageInfos[GenralLabel_idx] != null) {
				int pageNumber = generalRank_pageInfos[GenralLabel_idx][1];
				// Previous page only above page 1 and with nothing pending.
				if (!Genral_Req[GenralLabel_idx] && pageNumber > 1) {
					pageNumber--;
					Genral_Req[GenralLabel_idx] = true;
					ItemList.delAllItem(GenralTop);
					reqGeneralRankList(GenralLabel_idx, pageNumber);
					BaseInput.clearText("compage");
				}
			}
		} else if (GenralTopFamousIdx == 3) {
			if (generalRank_pageInfos != null
					&& generalRank_pageInfos[GenralLabel_idx] != null) {
				int pageNumber = generalRank_pageInfos[GenralLabel_idx][1];
				// Next page unless the current page equals the total.
				if (!Genral_Req[GenralLabel_idx]
						&& generalRank_pageInfos[GenralLabel_idx][0] != pageNumber) {
					pageNumber++;
					Genral_Req[GenralLabel_idx] = true;
					ItemList.delAllItem(GenralTop);
					reqGeneralRankList(GenralLabel_idx, pageNumber);
					BaseInput.clearText("compage");
				}
			}
		} else if (GenralTopFamousIdx == 4) {
			// Open detail: statusTop 3 is status_TopGenral. The selected row's fields go to the
			// general detail screen, with stats in the order scape, force, mind, leadership,
			// growth.
			statusTop = 3;
			GeneralManage.initComGeneralData(
					generalRank_generalNames[GenralLabel_idx][Genral_Sel],
					generalRank_generalProfs[GenralLabel_idx][Genral_Sel],
					generalRank_generalLevels[GenralLabel_idx][Genral_Sel],
					generalRank_IsFamous[GenralLabel_idx][Genral_Sel],
					new short[] {
							generalRank_generalScape[GenralLabel_idx][Genral_Sel],
							generalRank_generalForces[GenralLabel_idx][Genral_Sel],
							generalRank_generalMinds[GenralLabel_idx][Genral_Sel],
							generalRank_generalLeaderships[GenralLabel_idx][Genral_Sel],
							generalRank_generalGrowth[GenralLabel_idx][Genral_Sel] },
					generalRank_generalHeads[GenralLabel_idx][Genral_Sel]);
			GeneralManage.initComGeneralDetail(2);
		} else if (GenralTopFamousIdx == 2) {
			if (generalRank_pageInfos != null
					&& generalRank_pageInfos[GenralLabel_idx] != null) {
				BaseInput
						.showText(
								"compage",
								SentenceExtraction.getSentenceByTitle(115,
										"di_标题输入页码", null),
								generalRank_pageInfos[GenralLabel_idx][1] + "", 0,
								1, 5, 1, false);
			}
		} else if (GenralTopFamousIdx == 5) {
			// Focus 5 opens the same detail as 4.
			statusTop = 3;
			GeneralManage.initComGeneralData(
					generalRank_generalNames[GenralLabel_idx][Genral_Sel],
					generalRank_generalProfs[GenralLabel_idx][Genral_Sel],
					generalRank_generalLevels[GenralLabel_idx][Genral_Sel],
					generalRank_IsFamous[GenralLabel_idx][Genral_Sel],
					new short[] {
							generalRank_generalScape[GenralLabel_idx][Genral_Sel],
							generalRank_generalForces[GenralLabel_idx][Genral_Sel],
							generalRank_generalMinds[GenralLabel_idx][Genral_Sel],
							generalRank_generalLeaderships[GenralLabel_idx][Genral_Sel],
							generalRank_generalGrowth[GenralLabel_idx][Genral_Sel] },
					generalRank_generalHeads[GenralLabel_idx][Genral_Sel]);
			GeneralManage.initComGeneralDetail(2);
		}
		return -1;
	}

	static void drawFamousGenralTop() {
		// Button highlights follow GenralTopFamousIdx: 0 return, 1 previous, 3 next.
		UtilAPI.drawButton(FamousGenralListReturn_button[0],
				FamousGenralListReturn_button[1], 40,
				FamousGenralListReturn_button[2], 2547,
				GenralTopFamousIdx == 0);
		UtilAPI.drawButton(UpPage_button[0], UpPage_button[1], 40,
				UpPage_button[2], 2612, GenralTopFamousIdx == 1);
		UtilAPI.drawButton(DownPage_button[0], DownPage_button[1], 40,
				DownPage_button[2], 2617, GenralTopFamousIdx == 3);

		if (GenralLabel_idx >= 0 && generalRank_pageInfos != null
				&& generalRank_pageInfos[GenralLabel_idx] != null) {
			UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2,
					PageIdx_button[1], generalRank_pageInfos[GenralLabel_idx][1],
					generalRank_pageInfos[GenralLabel_idx][0]);
		} else {
			UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2,
					PageIdx_button[1], 1, 1);
		}
		// Slots 0..3 are the list box; slot 4 is subtracted from each row's position.
		int posInfo[] = ItemList.getPosInfo(GenralTop);
		int x = posInfo[0];
		int y = posInfo[1];
		int w = posInfo[2];
		int h = posInfo[3];
		LablePanel.draw("TopList_FamousGeneralInfo_Horizol");

		// Empty list: the loading text while the sub-tab is pending, else the empty-list text; idx
		// clamps -1 to 0.
		if (ItemList.getItemNum(GenralTop) <= 0) {
			int idx = GenralLabel_idx;
			if (idx == -1) {
				idx = 0;
			} else if (idx < 0) {
				idx = 0;
			}
			UtilAPI.drawBox(5, x, y, w + 20, h);
			UtilAPI
					.drawStokeText(Genral_Req[idx] ? SentenceExtraction
							.getSentenceByTitle(53, "di_联网数据请求", null)
							: SentenceExtraction.getSentenceByTitle(1904,
									"di_提示将领信息为空", null), x + 5, y, 0x7EF8C3, 0, 0);
		} else {
			// Without a scrollbar the rows widen by 20 px.
			w += (ItemList.drawScroll(GenralTop, x + w, y, h) ? 0 : 20);

			int[] clips = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int startY = posInfo[4];
			for (int i = 0; i < ItemList.getItemNum(GenralTop); i++) {
				int top = ItemList.getItemPos(GenralTop, i);
				UtilAPI.drawBox(5, x, y + top - startY, w, mainTabPanel);

				// Rows are drawn per sub-tab: 0 the strength layout, 1 the military-record layout.
				if (GenralLabel_idx == 0) {
					drawGenralStrong(i, x, y + top - startY, w, mainTabPanel);
				} else if (GenralLabel_idx == 1) {
					drawGenralArmyS(i, x, y + top - startY, w, mainTabPanel);
				}

				// The highlight frame follows ItemListIDx, while the text colour follows the
				// list's own selection.
				if (ItemListIDx == i) {
					UtilAPI.drawBox(3, x - 3, y + top - 3 - startY, w + 6,
							mainTabPanel + 6);
				}
			}
			BasePaint.setClip(clips[0], clips[1], clips[2], clips[3]);
		}

	}

	static void drawGenralStrong(int t_ID, int x, int y, int w, int h) {
		// Row renderer for sub-tab 0; it reads index 0 of the per-type arrays, so it draws only
		// while the strength page is loaded.
		boolean isSel = ItemList.getSelectIdx(GenralTop) == t_ID;
		short headId = generalRank_generalHeads[0][t_ID];
		// The head id is resolved through getAsynchronousIcon before its size is read.
		headId = UtilAPI.getAsynchronousIcon(headId, 0);

		int hh = BaseRes.getResHeight(headId, 0);
		int ww = BaseRes.getResWidth(headId, 0);

		int h2 = BaseRes.getResHeight(2013, 0);
		int w2 = BaseRes.getResWidth(2013, 0);

		int space = 5;
		// Image 10368 is cut into ten cells the same way as 10367 in the lord list: ww2 is three
		// cells wide.
		int ww2 = BaseRes.getResWidth(10368, 0) * 3 / 10;
		int hh2 = BaseRes.getResHeight(10368, 0);

		int x2 = (int) (x + space);
		int y2 = (int) y;
		int clipX = BasePaint.getClip()[0];
		int clipY = BasePaint.getClip()[1];
		int clipW = BasePaint.getClip()[2];
		int clipH = BasePaint.getClip()[3];
		
		// topY and bottomY trim the digit clip to the row's visible part; bottomY is a height.
		int topY = y2 < clipY ? clipY : y2;
		int bottomY = (y2 + h) > (clipY + clipH) ? (clipY + clipH - y2) : h;

		int numY = (int) (y + (h - hh2) / 2);

		// rank number drawn digit by digit, each digit clipped out of the digit strip image
		int topNumber = (t_ID + 1) + (generalRank_pageInfos[GenralLabel_idx][1] - 1) * 10;
		// Rank = (t_ID + 1) + (page - 1) * 10. A units digit 0 maps to cell 9 through the ?9 form,
		// the same cell as (10 - 1).
		if(topNumber < 10) {
			BasePaint.setClip(x2 + (ww2 / 3), topY, (ww2 / 3), bottomY);
			BaseRes
					.drawPng(10368, x2 + (ww2 / 3) - (topNumber - 1)
							* ww2 / 3, numY, 0);
		} else if(topNumber < 100) {
			BasePaint.setClip(x2 + (ww2 / 3 / 2), topY, (ww2 / 3), bottomY);
			BaseRes
					.drawPng(10368, x2 + (ww2 / 3 / 2) - ((topNumber / 10) - 1)
							* ww2 / 3, numY, 0);
			BasePaint.setClip(x2 + (ww2 / 3 / 2) + (ww2 / 3 ), topY, (ww2 / 3), bottomY);
			BaseRes
					.drawPng(
							10368,
							x2 + (ww2 / 3 / 2) + (ww2 / 3) - ((topNumber % 10 == 0 ? 9 : topNumber % 10 - 1) * ww2 / 3),
							numY, 0);
		}else {
			BasePaint.setClip(x2, topY, (ww2 / 3), bottomY);
			BaseRes
					.drawPng(10368, x2 - (topNumber / 100 - 1)
							* ww2 / 3, numY, 0);
			BasePaint.setClip(x2 + (ww2 / 3), topY, (ww2 / 3), bottomY);
			BaseRes
			.drawPng(
					10368,
					x2 + (ww2 / 3) - ((topNumber / 10 % 10 == 0 ? 9 : topNumber / 10 % 10 - 1) * ww2 / 3),
					numY, 0);
			
			BasePaint.setClip(x2 + (ww2 *2 / 3), topY, (ww2 / 3), bottomY);
			BaseRes
			.drawPng(
					10368,
					x2 + ( ww2 * 2/ 3) - ((topNumber % 10 % 10 == 0 ? 9 : topNumber % 10 % 10 - 1) * ww2 / 3),
					numY, 0);
		}
		// Restore the list clip before drawing the portrait and text.
		BasePaint.setClip(clipX, clipY, clipW, clipH);

		// Next column starts after the rank slot plus 10 px.
		x2 += (space * 2 + ww2);

		// Frame image 9005 is drawn 5 px left of the portrait.
		BaseRes.drawPng(9005, x2 - 5, y + (h - BaseRes.getResHeight(9005, 0)) / 2, 0);
		BaseRes.drawPng(headId, x2, y + (h - hh) / 2, 0);
		// A crown-ring id > 0 with a mapped effect adds an animated sprite over the portrait's
		// center; the sprite key includes the general id, so each row keeps its own animation
		// across frames.
		short guanhuanId = generalRank_generalGuanhuans[0][t_ID];
		if (guanhuanId > 0) {
			int effectId = UIHandler.GetGuanHuanUIEffects(guanhuanId);
			if (effectId > 0) {
				int spriteX = x2 + ww / 2;
				int spriteY = y + (h - hh) / 2 + hh / 2;
				String spriteKey = "topListStrongGeneralGuanhuan_"
						+ generalRank_generalIds[0][t_ID];
				BaseRes.newSprite(spriteKey, effectId, spriteX, spriteY);
				// Playback restarts only when isPlaying reports 1; the position is set every frame
				// because the list scrolls.
				if (1 == BaseRes.isPlaying(spriteKey)) {
					BaseRes.playSprite(spriteKey, 0, -1);
				}

				BaseRes.setSpriteX(spriteKey, spriteX);
				BaseRes.setSpriteY(spriteKey, spriteY);
                BaseRes.runSprite(spriteKey);
                BaseRes.drawSprite(spriteKey, 0);
			}
		}
		x2 += (space * 2 + ww);

		UtilAPI.drawString(generalRank_generalNames[0][t_ID], (int) x2, y
				+ (h - BasePaint.getFontHeight()) / 2, 0,
				isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);
		// The name column is as wide as a six-character sample; the level is then right-aligned to
		// the end of a '99级' sample column.
		x2 += (space + BasePaint.getStringWidth("一一一一一一"));
		x2 += (space + BasePaint.getStringWidth("99级"));
		UtilAPI
				.drawString(
						"" + generalRank_generalLevels[0][t_ID]
								+ SentenceExtraction.getSentenceByTitle(1586,
										"di_级", null), (int) (x2 - space - BasePaint
										.getStringWidth("" + generalRank_generalLevels[0][t_ID]+ SentenceExtraction.getSentenceByTitle(1586,"di_级", null))),
								y + (h - BasePaint.getFontHeight()) / 2, 0,
								isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);
		// The profession starts where the level column ends.
		UtilAPI.drawString(General
				.getProf(generalRank_generalProfs[0][t_ID]),
				(int) x2, y + (h - BasePaint.getFontHeight()) / 2, 0, isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);

		x2 += (space + BasePaint.getStringWidth("四字职业"));
		// Icons 2013, 2012 and 2014 precede force, mind and leadership; spacing uses icon 2013's
		// width and a four-digit sample.
		BaseRes.drawPng(2013, x2, y + (h - h2) / 2, 0);
		x2 += w2;
		UtilAPI.drawString("" + generalRank_generalForces[0][t_ID],
				(int) x2, y + (h - BasePaint.getFontHeight()) / 2, 0,
				isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);
		x2 += (5 + BasePaint.getStringWidth("8888"));

		BaseRes.drawPng(2012, x2, y + (h - h2) / 2, 0);
		x2 += w2;
		UtilAPI.drawString("" + generalRank_generalMinds[0][t_ID],
				(int) x2, y + (h - BasePaint.getFontHeight()) / 2, 0,
				isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);
		x2 += (5 + BasePaint.getStringWidth("8888"));

		BaseRes.drawPng(2014, x2, y + (h - h2) / 2, 0);
		x2 += w2;
		UtilAPI.drawString("" + generalRank_generalLeaderships[0][t_ID],
				(int) x2, y + (h - BasePaint.getFontHeight()) / 2, 0,
				isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);

	}


	/**
	 * Content area {x, y, w, h} inside the tab frame, set by initTop; every board places its
	 * sub-tabs, list and self-rank line from it.
	 */
	static short[] contentTabPos;// 显示内容时从某格开始的坐标和宽高信息

	/**
	 * Current view, one of the status_* values; the choose handlers also assign the literals 2, 3,
	 * 6 and 7.
	 */
	static byte statusTop;// 加入勇将pk点击回勇将pk点击标识
	// 排行接口
	static int ItemListStrong;
	// 国力排行接口
	static int ItemListArmyDetail;
	static int CountryLabel_idx;// 国榜标签下标
	static short[] generalRank_generalWinTimes;// 胜利次数

	static void drawGenralArmyS(int index, int xx, int yy, int ww, int hh) {// 将领
		// Row renderer for sub-tab 1: the portrait and names come from index 1 of the per-type
		// arrays, the win figures from the one-dimensional win arrays.
		int color = 0x7EF8C3;
		if (ItemList.getSelectIdx(GenralTop) == index) {
			color = UIHandler.SysFontColor[0];
		}
		int width = 5;// 两个元素之间的宽度

		short id = UtilAPI.getAsynchronousIcon(
				generalRank_generalHeads[1][index], 0);// 头像Id
		int iconH = BaseRes.getResHeight(id, 0);// 头像高度
		int iconW = BaseRes.getResWidth(id, 0);// 头像宽度

		int fontHeight = BasePaint.getFontHeight();// 字体高

		int w = (BaseRes.getResWidth(10368, 0) * 3) / 10;// 镶边宽度
		int h = BaseRes.getResHeight(10368, 0);// 镶边高度

		int start_x = width;// 初始框x坐标
		int x = xx + start_x;// 名次坐标
		int[] clip = BasePaint.getClip();// 剪裁数据
		// clip_y and clip_h trim the digit clip to the row's visible part.
		int clip_y = yy, clip_h = hh;
		if (clip_y < clip[1]) {
			clip_y = clip[1];
		}
		if (yy + hh > clip[1] + clip[3]) {
			clip_h = (clip[1] + clip[3]) - yy;
		}

		int position_y = yy + (hh - h) / 2;
		// Absolute rank, 10 rows per page, as in the other rows.
		int Rank = index
				+ (generalRank_pageInfos[GenralLabel_idx][1] - 1)
				* 10 + 1;
		if (Rank < 10) {// 10名以内
			BasePaint.setClip(x + w / 3, clip_y, w / 3, clip_h);
			BaseRes.drawPng(10368, x + w / 3 - ((Rank - 1) * w / 3),
					position_y, 0);
		} else if (Rank < 100) {// 100名以内
			BasePaint.setClip(x + w / 6, clip_y, w / 3, clip_h);
			BaseRes.drawPng(10368, x + w / 6 - ((Rank / 10 - 1) * w / 3),
					position_y, 0);
			BasePaint.setClip(x + w / 6 + w / 3, clip_y, w / 3, clip_h);
			BaseRes.drawPng(10368, x + w / 6 + w / 3
					- (((Rank % 10 == 0) ? 9 : Rank % 10 - 1) * w / 3),
					position_y, 0);
		} else {
			BasePaint.setClip(x, clip_y, w / 3, clip_h);
			BaseRes.drawPng(10368, x - ((Rank / 100 - 1) * w / 3), position_y,
					0);
			BasePaint.setClip(x + w / 3, clip_y, w / 3, clip_h);
			BaseRes.drawPng(
					10368,
					x
							+ w
							/ 3
							- (((Rank / 10 % 10 == 0) ? 9 : Rank / 10 % 10 - 1) * w / 3),
					position_y, 0);
			BasePaint.setClip(x + w * 2 / 3, clip_y, w / 3, clip_h);
			BaseRes.drawPng(
					10368,
					x
							+ w
							* 2
							/ 3
							- (((Rank % 10 % 10 == 0) ? 9 : Rank % 10 % 10 - 1) * w / 3),
					position_y, 0);
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);// 重置剪裁

		// 头像
		x += width * 2 + w;// 头像
		// Here the frame image is drawn 5 px above the portrait as well as 5 px left of it.
		BaseRes.drawPng(9005, x - 5, yy + (hh - iconH) / 2 - 5, 0);
		BaseRes.drawPng(id, x, yy + (hh - iconH) / 2, 0);
		short guanhuan_id = generalRank_generalGuanhuans[1][index];
		if (guanhuan_id > 0) {
			int effect_id = UIHandler.GetGuanHuanUIEffects(guanhuan_id);
			if (effect_id > 0) {
				int sprite_x = x + iconW / 2;
				int sprite_y = yy + (hh - iconH) / 2 + iconH / 2;
				// new一个动画
				String orderStr = "topListArmyGeneralGuanhuan_"
						+ generalRank_generalIds[1][index];
				BaseRes.newSprite(orderStr,// 名字
						effect_id,// resId相当于资源编号
						sprite_x,// 坐标x
						sprite_y);// 坐标y

				if (1 == BaseRes.isPlaying(orderStr)) {
					BaseRes.playSprite(orderStr, 0, -1);
				}
				BaseRes.setSpriteX(orderStr, sprite_x);
				BaseRes.setSpriteY(orderStr, sprite_y);
				BaseRes.runSprite(orderStr);// 播放
				BaseRes.drawSprite(orderStr, 0);// 绘制
			}
		}

		// 信息
		x += width * 2 + iconW;// 姓名
		BasePaint.drawString(generalRank_generalNames[1][index],
				x, yy + (hh - fontHeight) / 2, 0);
		UtilAPI.drawString(generalRank_generalNames[1][index], x,
				yy + (hh - fontHeight) / 2, 0, color);
		// The level is right-aligned to a five-character name sample plus a '99级' sample, and the
		// profession starts there.
		x += ((width + BasePaint.getStringWidth("一一一一一")) + (width + BasePaint
				.getStringWidth("99级")));// 等级右对齐，品势从此处开始
		String level = generalRank_generalLevels[1][index]
				+ SentenceExtraction.getSentenceByTitle(1586, "di_级", null);
		UtilAPI.drawString(
				level,
				x - BasePaint.getStringWidth(level) - width,
				yy + (hh - fontHeight) / 2,
				0,
				color);
		UtilAPI.drawString(
				General.getProf(generalRank_generalProfs[1][index]),
				x,
				yy + (hh - fontHeight) / 2,
				0,
				color);
		// ===========输入国榜添加胜利次数和胜率
		x += (width + BasePaint.getStringWidth("四字业"));
		// Win count, then win rate. The rate column starts after the width of the label plus
		// ':10000', which leaves room for counts up to five digits.
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1886,
				"di_标题胜利次数", null)
				+ ":"
				+ generalRank_generalWinTimes[index] + "", x, yy
				+ (hh - fontHeight) / 2, 0, color);
		x += (width + BasePaint
				.getStringWidth(SentenceExtraction.getSentenceByTitle(1886,
						"di_标题胜利次数", null)
						+ ":" + 10000));
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1887,
				"di_标题胜率", null)
				+ ":" + generalRank_generalWinRates[index] + "%", x, yy
				+ (hh - fontHeight) / 2, 0, color);

	}

	static void initTabStrong() {
		// The row count is ItemListStrong, the length of the last sub-tab 0 page.
		ItemList.delAllItem(GenralTop);
		int num = ItemListStrong;
		for (int i = 0; i < num; i++) {
			ItemList.addItem(GenralTop, mainTabPanel);
		}
		ItemList.setFocus(GenralTop, 0);
	}

	static void initTabArmyScore() {
		// The row count is ItemListArmyDetail, the length of the last sub-tab 1 page.
		ItemList.delAllItem(GenralTop);
		int num = ItemListArmyDetail;
		for (int i = 0; i < num; i++) {
			ItemList.addItem(GenralTop, mainTabPanel);
		}
		ItemList.setFocus(GenralTop, 0);
	}

	static void initCountryTop() {
		// Flag rows use the same 60 px or three-font-line height as the general rows.
		if ((3 * BasePaint.getFontHeight()) > 60) {
			mainTabPanel = 3 * BasePaint.getFontHeight();
		} else {
			mainTabPanel = 60;
		}
		int w = UtilAPI.getButtonWidth(1);
		int h = UtilAPI.getButtonHeight(1);
		int w2 = UtilAPI.getButtonWidth(5);
		int width = (UtilAPI.ComSecondUI_W - 10 - (w * 4)) / 3;
		int width_2 = BaseUtil.getScreenW() - UtilAPI.ComSecondUI_X * 2 - 10;
		int height = contentTabPos[1] + box_h + 10;
		int wingW = 0;
		if (UIHandler.getBtnFlag()) {
			wingW = 8;
		}
		// Four button rectangles side by side below the self-rank strip, each w2 wide, with an
		// extra 8 px between them when getBtnFlag is set.
		model_button = new int[] { UtilAPI.ComSecondUI_X + 5, height, w2, h };
		teach_button = new int[] { UtilAPI.ComSecondUI_X + 5 + (w2 + wingW),
				height, w2, h };
		people_button = new int[] {
				UtilAPI.ComSecondUI_X + 5 + ((w2 + wingW) * 2), height, w2, h };
		armydetail_button = new int[] {
				UtilAPI.ComSecondUI_X + 5 + ((w2 + wingW) * 3), height, w2, h };

		// Focus 4 starts on the list; CountryLabel_idx -1 triggers the first-frame data load.
		CountryTopIdx = 4;// 初始化选中国榜
		CountryLabel_idx = -1;
		ItemListIDx = 0;
		BaseInput.clearText("compage");
		LablePanel.destory("TopList_CountryInfo_Horizol");
		boolean flag = LablePanel.newLablePanel(
				"TopList_CountryInfo_Horizol",// 标签名
				new short[] { (short) (contentTabPos[0] + 5),
						(short) (contentTabPos[1] + box_h),
						(short) (contentTabPos[2] - 10),
						(short) (contentTabPos[3] - box_h) });// 坐标宽高
		// Four sub-tabs 0..3, the type byte sent with the request; each sub-tab fills a different
		// value array.
		if (flag) {
			short[][] icons = new short[][] { new short[] { 10537, 10537 },
					new short[] { 10538, 10538 }, new short[] { 10539, 10539 },
					new short[] { 10275, 10275 } };
			String[] names = new String[] { "规模", "科技", "成员", "军事" };
			for (int i = 0; i < icons.length; i++) {
				LablePanel.addTab("TopList_CountryInfo_Horizol", icons[i],
						names[i], true, (byte) 45);
			}
			LablePanel.SetTabToSecondLable("TopList_CountryInfo_Horizol");
		}
		ItemList.destroy(CountryTop);
		// 初始化国榜列表==前面留个10像素调节行间距
		short[] clip = new short[] {
				(short) (contentTabPos[0] + UtilAPI
						.getButtonWidth(45) + 20),
				(short) (contentTabPos[1] + box_h + 10),
				(short) (contentTabPos[2] - 20
						- UtilAPI.getButtonWidth(45) - 30),
				(short) (contentTabPos[3] - box_h - 20) };
		ItemList.newItemList(CountryTop, clip);
	}

	static int runCountryTop() {
		// temp holds the sub-tab before any change, for the data block below.
		int temp = CountryLabel_idx;
		int select = LablePanel.getSelectIdx("TopList_CountryInfo_Horizol");// 标签idx
		LablePanel.run("TopList_CountryInfo_Horizol", 3);
		int nSelect = LablePanel.getSelectIdx("TopList_CountryInfo_Horizol");
		if (select != nSelect) {
			CountryLabel_idx = nSelect;
			if (CountryLabel_idx == -1)
				CountryLabel_idx = 0;
		}

		// Taps set focus and start the select effect, as on the general board.
		if (BaseInput.isPointerAction(1, UpPage_button[0],
				UpPage_button[1], UpPage_button[2], UpPage_button[3])) {
			CountryTopIdx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1],
					UpPage_button[2], UpPage_button[3]);
		} else if (BaseInput.isPointerAction(1,
				PageIdx_button[0], PageIdx_button[1], PageIdx_button[2],
				PageIdx_button[3])) {
			CountryTopIdx = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1],
					PageIdx_button[2], PageIdx_button[3]);
		} else if (BaseInput.isPointerAction(1,
				DownPage_button[0], DownPage_button[1], DownPage_button[2],
				DownPage_button[3])) {
			CountryTopIdx = 3;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1],
					DownPage_button[2], DownPage_button[3]);
		} else if (BaseInput.isPointerAction(1,
				FamousGenralListReturn_button[0],
				FamousGenralListReturn_button[1],
				FamousGenralListReturn_button[2],
				FamousGenralListReturn_button[3])) {
			// 返回
			CountryTopIdx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(FamousGenralListReturn_button[0],
					FamousGenralListReturn_button[1],
					FamousGenralListReturn_button[2],
					FamousGenralListReturn_button[3]);
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			// 返回
			CountryTopIdx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect();
		} else {
			// 方向键左右切换标签
			if (BaseInput.isSingleKeyPressed(8)) {
				// Key code 8 past sub-tab 3 selects top tab 3, the corps tab.
				if (CountryLabel_idx == 3) {
					LablePanel.setSelectIdx(topList, 3);
				} else {
					CountryLabel_idx++;
				}
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(4)) {
				// Key code 4 at sub-tab 0 selects top tab 1 and returns 2; runTop gives special
				// handling only to 0.
				if (CountryLabel_idx == 0) {
					LablePanel.setSelectIdx(topList, 1);
					return 2;
				} else {
					CountryLabel_idx--;
					BaseInput.clearState();
				}
			}

			// Focus 4 is the list. Key code 2 steps 1 → 2 → 3 → 0 → 4; key code 1 steps 0 → 3 → 2
			// → 1 → 4.
			if (CountryTopIdx != 4) {
				if (BaseInput.isSingleKeyPressed(2)) {
					if (CountryTopIdx == 3) {
						CountryTopIdx = 0;
					} else if (CountryTopIdx == 0) {
						CountryTopIdx = 4;
					} else if (CountryTopIdx == 1) {
						CountryTopIdx = 2;
					} else if (CountryTopIdx == 2) {
						CountryTopIdx = 3;
					} else {
						CountryTopIdx++;
					}
					BaseInput.clearState();
				} else if (BaseInput
						.isSingleKeyPressed(65536)) {
					BaseInput.clearState();
					return chooseTabCountryTop();
				} else if (BaseInput.isSingleKeyPressed(1)) {
					if (CountryTopIdx == 0) {
						CountryTopIdx = 3;
					} else if (CountryTopIdx == 1) {
						CountryTopIdx = 4;
					} else if (CountryTopIdx == 3) {
						CountryTopIdx = 2;
					} else if (CountryTopIdx == 2) {
						CountryTopIdx = 1;
					} else {
						CountryTopIdx--;
					}
					BaseInput.clearKeyEvent();
				}
			}

			ItemListIDx = ItemList.runItemList(CountryTop, 3);
			country_Sel = ItemList.getSelectIdx(CountryTop);

			// The row events are decoded the same way as on the lord board; a confirm or touch
			// sets focus 4, the open-country case.
			if (ItemList.getItemNum(CountryTop) != 0) {
				if (ItemListIDx >= 10000) {
					ItemListIDx -= 10000;
					CountryTopIdx = 4;
					chooseTabCountryTop();
				} else if (ItemListIDx == ItemList.getItemNum(CountryTop)) {
					ItemListIDx = ItemList.getItemNum(CountryTop) - 1;
					if (ItemListIDx == ItemList.getItemNum(CountryTop) - 1) {
						CountryTopIdx = 1;
					}
				} else if (ItemListIDx == -1) {
					ItemListIDx = 0;
				} else if (ItemListIDx <= -100) {
					ItemListIDx = -ItemListIDx - 100;
					CountryTopIdx = 4;
				}
			}
		}

		// A missing page is requested with page whether or not a request is pending; cached names
		// clear the flag and rebuild the rows.
		if ((temp != CountryLabel_idx) || (CountryLabel_idx == -1)) {
			if (CountryLabel_idx == -1) {
				CountryLabel_idx = 0;
			}
			if (countryRank_names == null
					|| countryRank_names[CountryLabel_idx] == null) {
				ItemList.delAllItem(CountryTop);
				Country_Req[CountryLabel_idx] = true;
				TopListView.reqCountryRankList(CountryLabel_idx, page);
			} else {
				Country_Req[CountryLabel_idx] = false;
				TopListView.initTabModel();
			}
		}

		// Same typed-page rule as the other boards, checked against this sub-tab's page info.
		String str = BaseInput.getText("compage");
		if (!str.equals("") && BaseUtil.isDigital(str)
				&& countryRank_pageInfos != null
				&& countryRank_pageInfos[CountryLabel_idx] != null
				&& !str.equals(countryRank_pageInfos[CountryLabel_idx][1] + "")
				&& !Country_Req[CountryLabel_idx]) {
			temp = BaseUtil.intValue(str);
			if (temp >= 1
					&& temp <= countryRank_pageInfos[CountryLabel_idx][0]) {
				ItemList.delAllItem(CountryTop);
				TopListView.reqCountryRankList(CountryLabel_idx, temp);
				Country_Req[CountryLabel_idx] = true;
				BaseInput.clearText("compage");
			}
		}
		// The hourglass shows while the current sub-tab waits.
		if (Country_Req[CountryLabel_idx]) {
			UtilAPI.showHourGlass();
		}
		return -1;
	}

	static int chooseTabCountryTop() {
		if (CountryTopIdx == 0) {
			return 0;
		} else if (CountryTopIdx == 1) {// 前页
			if (!Country_Req[CountryLabel_idx]) {// 没有在请求
				// Previous page when above page 1 and nothing is pending; the flag is set before
				// sending.
				int page = countryRank_pageInfos[CountryLabel_idx][1];
				if (page > 1) {
					page--;
					ItemList.delAllItem(CountryTop);
					Country_Req[CountryLabel_idx] = true;
					// 数据请求
					TopListView.reqCountryRankList(CountryLabel_idx, page);
					BaseInput.clearText("compage");
				}
			}
		} else if (CountryTopIdx == 2) {// 页码
			BaseInput.showText(
					"compage",
					SentenceExtraction.getSentenceByTitle(115, "di_标题输入页码",
							null),
					countryRank_pageInfos[CountryLabel_idx][1] + "",
					0, 1, 5, 1,
					false);
		} else if (CountryTopIdx == 3) {// 后页
			if (!Country_Req[CountryLabel_idx]) {// 没有在请求
				int page = countryRank_pageInfos[CountryLabel_idx][1];
				// Next page unless the current page equals the total.
				if (page != countryRank_pageInfos[CountryLabel_idx][0]) {
					page++;
					ItemList.delAllItem(CountryTop);
					Country_Req[CountryLabel_idx] = true;
					// 数据请求
					TopListView.reqCountryRankList(CountryLabel_idx, page);
					BaseInput.clearText("compage");
				}
			}
		} else if (CountryTopIdx == 4) {// 查看国家详情
			// The own country (id equals Role.getCounty()) opens the country screen with statusTop
			// 6; any other id sends a country info request and shows the connect tip over the
			// country detail.
			if (countryRank_ids != null) {
				if (countryRank_ids[CountryLabel_idx][country_Sel] == Role
						.getCounty()) {
					CountryManager.setCountry();
					statusTop = 6;
					CountryManager.init();
					PageMain.setStatus(PageMain.STATUS_COUNTRY);
				} else {
					CountryManager.setReqCountryStatus((byte) 2);
					CountryManager.reqCountryInfo(
							countryRank_ids[CountryLabel_idx][country_Sel],
							null, 1);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1905, "di_提示请国详情", null));
					CountryManager.initMainMenu();
					CountryManager.initTabSituation();
				}
			}
		} else if (CountryTopIdx == 5) {
			// Focus 5 repeats the open action of 4.
			if (countryRank_ids != null) {
				if (countryRank_ids[CountryLabel_idx][country_Sel] == Role
						.getCounty()) {
					CountryManager.setCountry();
					statusTop = 6;
					CountryManager.init();
					PageMain.setStatus(PageMain.STATUS_COUNTRY);
				} else {
					CountryManager.setReqCountryStatus((byte) 2);
					CountryManager.reqCountryInfo(
							countryRank_ids[CountryLabel_idx][country_Sel],
							null, 1);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1905, "di_提示请国详情", null));
					CountryManager.initMainMenu();
					CountryManager.initTabSituation();
				}
			}
		}
		return -1;
	}


    // 按钮焦点索引
    static int CountryTopIdx;
    /**
     * Own rank per country sub-tab; the board shows it after a fixed label.
     */
    static int[] countryRank_selfRanks;// 自身排名
    /**
     * Sub-tab 1 values only, one-dimensional.
     */
    static short[] countryRank_levels;// 国家科技
    /**
     * Sub-tab 2 values only, one-dimensional.
     */
    static int[] countryRank_memNums;// 国家成员数

    /**
     * 国榜主界面总绘制
     */
    static void drawCountryTop() {

        // Slots 0..3 are the list box and slot 4 the row offset, as on the other boards.
        int[] posInfo = ItemList.getPosInfo(CountryTop);
        LablePanel.draw("TopList_CountryInfo_Horizol");

        int listx = posInfo[0];
        int listy = posInfo[1];
        int listw = posInfo[2];
        int listh = posInfo[3];

        // j walks the x, y and w slots of each button array in order; it is reset before each
        // button.
        int j = 0;
        // 返回按钮
        UtilAPI.drawButton(FamousGenralListReturn_button[j++], // x
                FamousGenralListReturn_button[j++], // y
                40, // h
                FamousGenralListReturn_button[j++], // w
                2547, CountryTopIdx == 0);

        // 绘制合并的分页按钮与页码显示
        int stringx = contentTabPos[0] + 10;
        int stringy = contentTabPos[1] + 5 + 5;
        j = 0;
        UtilAPI.drawButton(UpPage_button[j++], // x
                UpPage_button[j++], // y
                40, // h
                UpPage_button[j++], // w
                2612, CountryTopIdx == 1);

        // 绘制页码信息
        if (CountryLabel_idx >= 0 && countryRank_pageInfos != null && countryRank_pageInfos[CountryLabel_idx] != null) {
            UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2, PageIdx_button[1], countryRank_pageInfos[CountryLabel_idx][1], countryRank_pageInfos[CountryLabel_idx][0]);
        } else {
            // 无数据时显示默认页码
            UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2, PageIdx_button[1], 1, 1);
        }

        // 绘制下一页按钮
        j = 0;
        UtilAPI.drawButton(DownPage_button[j++], // x
                DownPage_button[j++], // y
                40, // h
                DownPage_button[j++], // w
                2617, CountryTopIdx == 3);

        // Empty list: the loading or no-rank text, in the list box and on the self-rank line; c
        // clamps -1 to 0.
        if (ItemList.getItemNum(CountryTop) <= 0) {
            int c = CountryLabel_idx == -1 ? 0 : CountryLabel_idx;
            // 无排名数据
            UtilAPI.drawBox(5, // 边框样式
                    listx, listy, listw + 20, listh);
            UtilAPI.drawStokeText(
                    Country_Req[c] ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null)
                            : SentenceExtraction.getSentenceByTitle(1903, "di_提示无排名", null),
                    listx + 5, listy + 10, 0x7EF8C3, 0x0, // 描边
                    0);

            UtilAPI.drawStokeTextRect(Country_Req[c] ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null)
                            : SentenceExtraction.getSentenceByTitle(1903, "di_提示无排名", null),
                    stringx, stringy, stringx, stringy, listw, BasePaint.getFontHeight(), 0xCCCCCC, 0);

        } else {

            // 绘制排名内容
            UtilAPI.drawStokeTextRect(
                    SentenceExtraction.getSentenceByTitle(2178, "di_我的国排", null) + countryRank_selfRanks[CountryLabel_idx],
                    stringx + 40, stringy, stringx + 40, stringy, listw, box_h, 0xCCCCCC, 0);

            // Country rows keep their width whether or not a scrollbar is drawn.
            ItemList.drawScroll(CountryTop, listx + listw, listy, listh);
            int[] cilp = BasePaint.getClip();
            BasePaint.setClip(listx, listy, listw, listh);

            int t = posInfo[4];
            for (int i = 0; i < ItemList.getItemNum(CountryTop); i++) {
                int y = ItemList.getItemPos(CountryTop, i);
                UtilAPI.drawBox(5, // 边框样式
                        listx, listy + y - t, listw, mainTabPanel);// 绘制可选框

                // Rows are drawn per sub-tab: 0 size, 1 technology, 2 members, 3 military.
                if (CountryLabel_idx == 0) {
                    // 调用国家绘制
                    drawCountryModel(i, listx, listy + y - t, listw, mainTabPanel);
                } else if (CountryLabel_idx == 1) {
                    drawCountryTrea(i, listx, listy + y - t, listw, mainTabPanel);
                } else if (CountryLabel_idx == 2) {
                    drawCountryPeople(i, listx, listy + y - t, listw, mainTabPanel);
                } else if (CountryLabel_idx == 3) {
                    drawCountryArmy(i, listx, listy + y - t, listw, mainTabPanel);
                }

                if (ItemListIDx == i) {
                    UtilAPI.drawBox(3, // 边框样式
                            listx - 3, listy + y - 3 - t, listw + 6, mainTabPanel + 6);
                }

            }
            BasePaint.setClip(cilp[0], cilp[1], cilp[2], cilp[3]);
        }
    }

    /**
     * 按照需求绘制各国信息
     */
    static void drawCountryModel(int i, int x, int y, int w, int h) {

        // Sub-tab 0 row: rank digits, flag, name with its type label, city count.
        int color = ItemList.getSelectIdx(CountryTop) == i ? UIHandler.SysFontColor[0] : 0x7EF8C3;
        int x_i = 0;

        // The flag icon comes from the row's title string through World, then through
        // getAsynchronousIcon.
        short mapRes = UtilAPI.getAsynchronousIcon(World.getSystemCountryIcon(countryRank_flagtitles[0][i]), 0);
        int contryLogoH = BaseRes.getResHeight(mapRes, x_i);
        int contryLogoW = BaseRes.getResWidth(mapRes, x_i);
        int fot_H = BasePaint.getFontHeight();
        int countryNumW = BaseRes.getResWidth(10368, x_i) * 3 / 10;
        int countryNumH = BaseRes.getResHeight(10368, x_i);
        int loc_offset = 5;
        int indswapx = x + loc_offset;

        int[] cilp = BasePaint.getClip();
        int n_y = y < cilp[1] ? cilp[1] : y;
        int n_h = y + h > cilp[1] + cilp[3] ? cilp[1] + cilp[3] - y : h;

        int ty = y + (h - countryNumH) / 2;
        // Absolute rank, 10 rows per page.
        int index = i + (countryRank_pageInfos[CountryLabel_idx][1] - 1) * 10 + 1;

        if (index < 10) {
            BasePaint.setClip(indswapx + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 3 - (index - 1) * countryNumW / 3, ty, x_i);
        } else if (index < 100) {
            // 十位
            BasePaint.setClip(indswapx + countryNumW / 6, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 6 - (index / 10 - 1) * countryNumW / 3, ty, x_i);
            // 个位
            BasePaint.setClip(indswapx + countryNumW / 6 + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 6 + countryNumW / 3 - (index % 10 == 0 ? 9 : index % 10 - 1) * countryNumW / 3, ty, x_i);
        } else {
            // 百位
            BasePaint.setClip(indswapx, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx - (index / 100 - 1) * countryNumW / 3, ty, x_i);
            // 十位
            BasePaint.setClip(indswapx + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 3 - (index / 10 % 10 == 0 ? 9 : index / 10 % 10 - 1) * countryNumW / 3, ty, x_i);
            // 个位
            BasePaint.setClip(indswapx + countryNumW * 2 / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW * 2 / 3 - (index % 10 % 10 == 0 ? 9 : index % 10 % 10 - 1) * countryNumW / 3, ty, x_i);
        }

        BasePaint.setClip(cilp[0], cilp[1], cilp[2], cilp[3]);
        indswapx += loc_offset * 2 + countryNumW;
        BaseRes.drawPng(9005, indswapx - 5, y + (h - BaseRes.getResHeight(9005, 0)) / 2, 0);
        BaseRes.drawPng(mapRes, indswapx, y + (h - contryLogoH) / 2, 0);
        indswapx += loc_offset * 2 + contryLogoW;

        // Names wider than a nine-character sample scroll in a RollField keyed by row index mod
        // 10; shorter ones are drawn as plain text.
        if (BasePaint.getStringWidth(countryRank_names[0][i] + "(" + s[countryRank_types[i]] + ")") > BasePaint.getStringWidth("一二三四五六一二三")) {
            RollField.draw("TOPLISTSHOW" + i % 10, countryRank_names[0][i] + "(" + s[countryRank_types[i]] + ")", indswapx, y + (h - fot_H) / 2, BasePaint.getStringWidth("一二三四五六一二三") - 10, true, color);
        } else {
            UtilAPI.drawString(countryRank_names[0][i] + "(" + s[countryRank_types[i]] + ")", indswapx, y + (h - fot_H) / 2, 0, color);
        }

        indswapx += loc_offset + BasePaint.getStringWidth("一二三四五六一二三");
        // The city count starts after the nine-character name column.
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1891, "di_标题城池数", null) + ":" + countryRank_cityNums[i], indswapx, y + (h - fot_H) / 2, 0, color);

    }

    /**
     * 国家科技实力排行榜
     */
    static void drawCountryTrea(int i, int x, int y, int w, int h) {

        // Sub-tab 1 row: same layout as the size row, without the type label; the value comes from
        // countryRank_levels.
        int color = ItemList.getSelectIdx(CountryTop) == i ? UIHandler.SysFontColor[0] : 0x7EF8C3;
        int x_i = 0;

        // Uses sub-tab 1's title array for the flag.
        short mapRes = UtilAPI.getAsynchronousIcon(World.getSystemCountryIcon(countryRank_flagtitles[1][i]), 0);
        int contryLogoH = BaseRes.getResHeight(mapRes, x_i);
        int contryLogoW = BaseRes.getResWidth(mapRes, x_i);
        int fot_H = BasePaint.getFontHeight();
        int countryNumW = BaseRes.getResWidth(10368, x_i) * 3 / 10;
        int countryNumH = BaseRes.getResHeight(10368, x_i);
        int loc_offset = 5;
        int indswapx = x + loc_offset;

        int[] cilp = BasePaint.getClip();

        int n_y = y < cilp[1] ? cilp[1] : y;
        int n_h = y + h > cilp[1] + cilp[3] ? cilp[1] + cilp[3] - y : h;

        int ty = y + (h - countryNumH) / 2;
        int index = (i) + (countryRank_pageInfos[CountryLabel_idx][1] - 1) * 10 + 1;

        if (index < 10) {
            BasePaint.setClip(indswapx + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 3 - (index - 1) * countryNumW / 3, ty, x_i);
        } else if (index < 100) {
            // 十位
            BasePaint.setClip(indswapx + countryNumW / 6, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 6 - (index / 10 - 1) * countryNumW / 3, ty, x_i);
            // 个位
            BasePaint.setClip(indswapx + countryNumW / 6 + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 6 + countryNumW / 3 - (index % 10 == 0 ? 9 : index % 10 - 1) * countryNumW / 3, ty, x_i);
        } else {
            // 百位
            BasePaint.setClip(indswapx, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx - (index / 100 - 1) * countryNumW / 3, ty, x_i);
            // 十位
            BasePaint.setClip(indswapx + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 3 - (index / 10 % 10 == 0 ? 9 : index / 10 % 10 - 1) * countryNumW / 3, ty, x_i);
            // 个位
            BasePaint.setClip(indswapx + countryNumW * 2 / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW * 2 / 3 - (index % 10 % 10 == 0 ? 9 : index % 10 % 10 - 1) * countryNumW / 3, ty, x_i);
        }

        BasePaint.setClip(cilp[0], cilp[1], cilp[2], cilp[3]);
        indswapx += loc_offset * 2 + countryNumW;
        BaseRes.drawPng(9005, indswapx - 5, y + (h - BaseRes.getResHeight(9005, 0)) / 2, 0);
        BaseRes.drawPng(mapRes, indswapx, y + (h - contryLogoH) / 2, 0);
        indswapx += loc_offset * 2 + contryLogoW;

        if (BasePaint.getStringWidth(countryRank_names[1][i]) > BasePaint.getStringWidth("一二三四五六一二三")) {
            RollField.draw("TOPLISTSHOW" + i % 10, countryRank_names[1][i], indswapx, y + (h - fot_H) / 2, BasePaint.getStringWidth("一二三四五六一二三") - 10, true, color);
        } else {
            UtilAPI.drawString(countryRank_names[1][i], indswapx, y + (h - fot_H) / 2, 0, color);
        }

        indswapx += loc_offset + BasePaint.getStringWidth("一二三四五六一二三");
        // Technology value for the row from the one-dimensional sub-tab 1 array.
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1892, "di_标题科技", null) + ":" + countryRank_levels[i], indswapx, y + (h - fot_H) / 2, 0, color);
    }

    /**
     * 国家成员数量排行榜
     */
    static void drawCountryPeople(int i, int x, int y, int w, int h) {

        // Sub-tab 2 row: same layout; the value comes from countryRank_memNums.
        int color = ItemList.getSelectIdx(CountryTop) == i ? UIHandler.SysFontColor[0] : 0x7EF8C3;
        int x_i = 0;

        short mapRes = UtilAPI.getAsynchronousIcon(World.getSystemCountryIcon(countryRank_flagtitles[2][i]), 0);
        int contryLogoH = BaseRes.getResHeight(mapRes, x_i);
        int contryLogoW = BaseRes.getResWidth(mapRes, x_i);
        int fot_H = BasePaint.getFontHeight();
        int countryNumW = BaseRes.getResWidth(10368, x_i) * 3 / 10;
        int countryNumH = BaseRes.getResHeight(10368, x_i);
        int loc_offset = 5;
        int indswapx = x + loc_offset;

        int[] cilp = BasePaint.getClip();

        int n_y = y < cilp[1] ? cilp[1] : y;
        int n_h = y + h > cilp[1] + cilp[3] ? cilp[1] + cilp[3] - y : h;

        int ty = y + (h - countryNumH) / 2;
        int index = i + (countryRank_pageInfos[CountryLabel_idx][1] - 1) * 10 + 1;

        if (index < 10) {
            BasePaint.setClip(indswapx + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 3 - (index - 1) * countryNumW / 3, ty, x_i);
        } else if (index < 100) {
            // 十位
            BasePaint.setClip(indswapx + countryNumW / 6, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 6 - (index / 10 - 1) * countryNumW / 3, ty, x_i);
            // 个位
            BasePaint.setClip(indswapx + countryNumW / 6 + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 6 + countryNumW / 3 - (index % 10 == 0 ? 9 : index % 10 - 1) * countryNumW / 3, ty, x_i);
        } else {
            // 百位
            BasePaint.setClip(indswapx, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx - (index / 100 - 1) * countryNumW / 3, ty, x_i);
            // 十位
            BasePaint.setClip(indswapx + countryNumW / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW / 3 - (index / 10 % 10 == 0 ? 9 : index / 10 % 10 - 1) * countryNumW / 3, ty, x_i);
            // 个位
            BasePaint.setClip(indswapx + countryNumW * 2 / 3, n_y, countryNumW / 3, n_h);
            BaseRes.drawPng(10368, indswapx + countryNumW * 2 / 3 - (index % 10 % 10 == 0 ? 9 : index % 10 % 10 - 1) * countryNumW / 3, ty, x_i);
        }

        BasePaint.setClip(cilp[0], cilp[1], cilp[2], cilp[3]);
        indswapx += loc_offset * 2 + countryNumW;
        BaseRes.drawPng(9005, indswapx - 5, y + (h - BaseRes.getResHeight(9005, 0)) / 2, 0);
        BaseRes.drawPng(mapRes, indswapx, y + (h - contryLogoH) / 2, 0);
        indswapx += loc_offset * 2 + contryLogoW;

        if (BasePaint.getStringWidth(countryRank_names[2][i]) > BasePaint.getStringWidth("一二三四五六一二三")) {
            RollField.draw("TOPLISTSHOW" + i % 10, countryRank_names[2][i], indswapx, y + (h - fot_H) / 2, BasePaint.getStringWidth("一二三四五六一二三") - 10, true, color);
        } else {
            UtilAPI.drawString(countryRank_names[2][i], indswapx, y + (h - fot_H) / 2, 0, color);
        }

        indswapx += loc_offset + BasePaint.getStringWidth("一二三四五六一二三");
        // Member count from the one-dimensional sub-tab 2 array.
        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1895, "di_标题成员", null) + ": " + countryRank_memNums[i], indswapx, y + (h - fot_H) / 2, 0, color);

    }



	static void drawCountryArmy(int index, int x, int y, int w, int h) {
		// Sub-tab 3 row: rank, flag, name, then win count and win rate from the sub-tab 3 arrays.
		int color = ItemList.getSelectIdx(CountryTop) == index ? UIHandler.SysFontColor[0] : 0x7EF8C3;
		short countryicon = UtilAPI.getAsynchronousIcon(
				World.getSystemCountryIcon(countryRank_flagtitles[3][index]), 0);
		int icon_h = BaseRes.getResHeight(countryicon, 0);
		int icon_w = BaseRes.getResWidth(countryicon, 0);
		int txt_h = BasePaint.getFontHeight();
		int m_w = BaseRes.getResWidth(10368, 0) * 3 / 10;
		int m_h = BaseRes.getResHeight(10368, 0);
		int distant_w = 5;
		int m_x = x + distant_w;
		int[] cl = BasePaint.getClip();
		int s_y = y;
		if (s_y < cl[1])
			s_y = cl[1];
		int s_h = h;
		if (y + h > cl[1] + cl[3])
			s_h = cl[1] + cl[3] - y;

		int m_y = y + (h - m_h) / 2;
		// rank number, drawn digit by digit from the digit strip image
		int profile = index + (countryRank_pageInfos[CountryLabel_idx][1] - 1) * 10 + 1;
		// Absolute rank, drawn digit by digit from image 10368 as in the other country rows.
		if (profile < 10) {
			BasePaint.setClip(m_x + m_w / 3, s_y, m_w / 3, s_h);
			BaseRes.drawPng(10368, m_x + m_w / 3 - (profile - 1) * m_w / 3, m_y, 0);
		} else if (profile < 100) {
			BasePaint.setClip(m_x + m_w / 6, s_y, m_w / 3, s_h);
			BaseRes.drawPng(10368, m_x + m_w / 6 - (profile / 10 - 1) * m_w / 3, m_y, 0);
			BasePaint.setClip(m_x + m_w / 6 + m_w / 3, s_y, m_w / 3, s_h);
			BaseRes.drawPng(10368, m_x + m_w / 6 + m_w / 3
					- (profile % 10 == 0 ? 9 : (profile % 10 - 1)) * m_w / 3, m_y, 0);
		} else {
			BasePaint.setClip(m_x, s_y, m_w / 3, s_h);
			BaseRes.drawPng(10368, m_x - (profile / 100 - 1) * m_w / 3, m_y, 0);
			BasePaint.setClip(m_x + m_w / 3, s_y, m_w / 3, s_h);
			BaseRes.drawPng(10368, m_x + m_w / 3
					- (profile / 10 % 10 == 0 ? 9 : (profile / 10 % 10 - 1)) * m_w / 3, m_y, 0);
			BasePaint.setClip(m_x + m_w * 2 / 3, s_y, m_w / 3, s_h);
			BaseRes.drawPng(10368, m_x + m_w * 2 / 3
					- (profile % 10 % 10 == 0 ? 9 : (profile % 10 % 10 - 1)) * m_w / 3, m_y, 0);
		}
		BasePaint.setClip(cl[0], cl[1], cl[2], cl[3]);

		int fh_x = m_x + distant_w * 2 + m_w;
		BaseRes.drawPng(9005, fh_x - 5, y + (h - BaseRes.getResHeight(9005, 0)) / 2, 0);

		BaseRes.drawPng(countryicon, fh_x, y + (h - icon_h) / 2, 0);

		int xuanfeng = fh_x + distant_w * 2 + icon_w;
		if (BasePaint.getStringWidth(countryRank_names[3][index]) > BasePaint
				.getStringWidth("一二三四五六一二三"))
			RollField.draw("TOPLISTSHOW" + index % 10, countryRank_names[3][index], xuanfeng,
					y + (h - txt_h) / 2, BasePaint.getStringWidth("一二三四五六一二三") - 10, true, color);
		else
			UtilAPI.drawString(countryRank_names[3][index], xuanfeng, y + (h - txt_h) / 2,
					0, color);

		int txt_win = xuanfeng + distant_w + BasePaint.getStringWidth("一二三四五六一二三");
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1886, "di_标题胜利次数", null)
				+ ":" + countryRank_winTimes[index], txt_win, y + (h - txt_h) / 2, 0, color);

		// The rate column starts after the width of the win label plus ':10000'.
		int tui_win = txt_win
				+ distant_w
				+ BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1886, "di_标题胜利次数",
						null) + ":10000");
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1887, "di_标题胜率", null) + ":"
				+ countryRank_winRates[index] + "%", tui_win, y + (h - txt_h) / 2, 0, color);
	}

	static void initTabModel() {
		// The row count is the current sub-tab's id array length, or 0 when it is not loaded, so
		// the empty text shows.
		ItemList.delAllItem(CountryTop);
		int rank_num = 0;
		if (countryRank_ids != null && countryRank_ids[CountryLabel_idx] != null)
			rank_num = countryRank_ids[CountryLabel_idx].length;
		for (int i = 0; i < rank_num; i++)
			ItemList.addItem(CountryTop, mainTabPanel);
		ItemList.setFocus(CountryTop, 0);
	}

	static void initArmyQue() {
		// Corps rows are one text line high.
		mainTabPanel = BasePaint.getFontHeight() + 10;
		ArmyQueIdx = 0;
		ArmyQueLabel_idx = -1;
		ItemListIDx = 0;
		BaseInput.clearText("compage");
		LablePanel.destory("TopList_ArmyQueInfo_Horizol");
		if (LablePanel.newLablePanel("TopList_ArmyQueInfo_Horizol",
				new short[] { (short) (contentTabPos[0] + 5), (short) (contentTabPos[1] + box_h),
						(short) (contentTabPos[2] - 10), (short) (contentTabPos[3] - box_h) })) {
			short logo[][] = new short[][] { { 10277, 10277 }, { 10278, 10278 } };
			final String[] label = { "世界排行", "国家排行" };
			for (int j = 0; j < logo.length; j++) {
				LablePanel.addTab("TopList_ArmyQueInfo_Horizol", logo[j], label[j], true, (byte) 47);
			}
			LablePanel.SetTabToSecondLable("TopList_ArmyQueInfo_Horizol");
		}
		ItemList.destroy();
		short ItemListRect[] = new short[] {
				(short) (contentTabPos[0] + UtilAPI.getButtonWidth(47) + 20),
				(short) (contentTabPos[1] + box_h + 10),
				(short) (contentTabPos[2] - 20 - UtilAPI.getButtonWidth(47) - 30),
				(short) (contentTabPos[3] - box_h - 20) };
		ItemList.newItemList(ArmyQueTop, ItemListRect);
		// Preselects the sub-tab given by setArmyTop whenever it is >= 0.
		if (ArmyStatus >= 0)
			LablePanel.setSelectIdx("TopList_ArmyQueInfo_Horizol", ArmyStatus);
	}

	static int runArmyQue() {
		// idx holds the sub-tab before any change, for the data block below.
		int idx = ArmyQueLabel_idx;
		int select = LablePanel.getSelectIdx("TopList_ArmyQueInfo_Horizol");
		LablePanel.run("TopList_ArmyQueInfo_Horizol", 3);
		int newSelect = LablePanel.getSelectIdx("TopList_ArmyQueInfo_Horizol");
		// A -1 from the panel is kept here and turned into 0 in the data block.
		if (select != newSelect)
			ArmyQueLabel_idx = newSelect;
		if (BaseInput.isPointerAction(1, UpPage_button[0],
				UpPage_button[1], UpPage_button[2], UpPage_button[3])) {
			ArmyQueIdx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1], UpPage_button[2],
					UpPage_button[3]);
		} else if (BaseInput.isPointerAction(1, PageIdx_button[0],
				PageIdx_button[1], PageIdx_button[2], PageIdx_button[3])) {
			ArmyQueIdx = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1], PageIdx_button[2],
					PageIdx_button[3]);
		} else if (BaseInput.isPointerAction(1, DownPage_button[0],
				DownPage_button[1], DownPage_button[2], DownPage_button[3])) {
			ArmyQueIdx = 3;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1], DownPage_button[2],
					DownPage_button[3]);
		} else if (BaseInput.isPointerAction(1,
				FamousGenralListReturn_button[0], FamousGenralListReturn_button[1],
				FamousGenralListReturn_button[2], FamousGenralListReturn_button[3])) {
			ArmyQueIdx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(FamousGenralListReturn_button[0],
					FamousGenralListReturn_button[1], FamousGenralListReturn_button[2],
					FamousGenralListReturn_button[3]);
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			ArmyQueIdx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect();
		} else {
			if (BaseInput.isSingleKeyPressed(8)) {
				// Key code 8 past sub-tab 1 selects top tab 0.
				if (ArmyQueLabel_idx == 1)
				{
					LablePanel.setSelectIdx(topList, 0);
					BaseInput.clearState();					
				}
				else
					ArmyQueLabel_idx++;
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(4)) {
				// Key code 4 at sub-tab 0 selects top tab 2 and returns 1.
				if (ArmyQueLabel_idx == 0) {
					LablePanel.setSelectIdx(topList, 2);
					return 1;
				} else
					ArmyQueLabel_idx--;
				BaseInput.clearState();
			}
			if (ArmyQueIdx != 4) {
				// Same focus cycle as the country board: key code 2 steps 1 → 2 → 3 → 0 → 4, key
				// code 1 steps 0 → 3 → 2 → 1 → 4.
				if (BaseInput.isSingleKeyPressed(2)) {
					if (ArmyQueIdx == 3)// down
						ArmyQueIdx = 0;
					else if (ArmyQueIdx == 0)// return
						ArmyQueIdx = 4;
					else if (ArmyQueIdx == 1)// up
						ArmyQueIdx = 2;
					else if (ArmyQueIdx == 2)// page
						ArmyQueIdx = 3;
					else
						ArmyQueIdx++;
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					return chooseTabArmyTop();
				} else if (BaseInput.isSingleKeyPressed(1)) {
					if (ArmyQueIdx == 0)
						ArmyQueIdx = 3;
					else if (ArmyQueIdx == 1)
						ArmyQueIdx = 4;
					else if (ArmyQueIdx == 3)
						ArmyQueIdx = 2;
					else if (ArmyQueIdx == 2)
						ArmyQueIdx = 1;
					else
						ArmyQueIdx--;
					BaseInput.clearState();
				}
			}
			ItemListIDx = ItemList.runItemList(ArmyQueTop, 3);
			Army_Sel = ItemList.getSelectIdx(ArmyQueTop);
			if (ItemList.getItemNum(ArmyQueTop) != 0) {
				if (ItemListIDx >= 10000) {
					ItemListIDx -= 10000;
					ArmyQueIdx = 4;
					chooseTabArmyTop();
				} else if (ItemListIDx == ItemList.getItemNum(ArmyQueTop)) {
					ItemListIDx = ItemList.getItemNum(ArmyQueTop) - 1;
					if (ItemListIDx == ItemList.getItemNum(ArmyQueTop) - 1)
						ArmyQueIdx = 1;
				} else if (ItemListIDx == -1) {
					// Moving above the first row also moves focus to return (0).
					ItemListIDx = 0;
					ArmyQueIdx = 0;
				} else if (ItemListIDx <= -100) {
					ItemListIDx = -ItemListIDx - 100;
					ArmyQueIdx = 4;
				}
			}
		}
		// A missing page is requested with page and marked pending; a cached page clears the flag
		// and rebuilds rows from the matching item count.
		if (idx != ArmyQueLabel_idx || ArmyQueLabel_idx == -1) {
			if (ArmyQueLabel_idx == -1)
				ArmyQueLabel_idx = 0;
			if (countryCorpsRank_corpsNames == null
					|| countryCorpsRank_corpsNames[ArmyQueLabel_idx] == null) {
				ItemList.delAllItem(ArmyQueTop);
				Army_Req[ArmyQueLabel_idx] = true;
				reqCountryCorpsRankList(ArmyQueLabel_idx, page);
			} else {
				// Sub-tab 0 rows come from ItemListWorld, sub-tab 1 rows from ItemListCountry.
				if (ArmyQueLabel_idx == 0) {
					Army_Req[ArmyQueLabel_idx] = false;
					initTabWorldTop();
				} else {
					Army_Req[ArmyQueLabel_idx] = false;
					initTabCountryTop();
				}
			}
		}
		// This local String named page hides the static int page for the rest of the method.
		String page = BaseInput.getText("compage");
		if (!page.equals("") && BaseUtil.isDigital(page) && countryCorpsRank_pageInfos != null
				&& countryCorpsRank_pageInfos[ArmyQueLabel_idx] != null
				&& !page.equals(countryCorpsRank_pageInfos[ArmyQueLabel_idx][1] + "")
				&& !Army_Req[ArmyQueLabel_idx]) {
			int pagenum = BaseUtil.intValue(page);
			if (pagenum >= 1 && pagenum <= countryCorpsRank_pageInfos[ArmyQueLabel_idx][0]) {
				ItemList.delAllItem(ArmyQueTop);
				reqCountryCorpsRankList(ArmyQueLabel_idx, pagenum);
				Army_Req[ArmyQueLabel_idx] = true;
				BaseInput.clearText("compage");
			}
		}
		// The hourglass shows while the current sub-tab waits.
		if (Army_Req[ArmyQueLabel_idx])
			UtilAPI.showHourGlass();
		return -1;
	}

	static int chooseTabArmyTop() {
		// 0 is return and reports 0 to runTop.
		if (ArmyQueIdx == 0)// return
			return 0;
		if (ArmyQueIdx == 1) {
			if (!Army_Req[ArmyQueLabel_idx]) {
				int pagenum = countryCorpsRank_pageInfos[ArmyQueLabel_idx][1];
				if (pagenum > 1) {
					pagenum--;
					ItemList.delAllItem(ArmyQueTop);
					Army_Req[ArmyQueLabel_idx] = true;
					reqCountryCorpsRankList(ArmyQueLabel_idx, pagenum);
					BaseInput.clearText("compage");
				}
			}
		} else if (ArmyQueIdx == 3) {
			if (!Army_Req[ArmyQueLabel_idx]) {
				int pagenum = countryCorpsRank_pageInfos[ArmyQueLabel_idx][1];
				// The empty statement makes the last page a no-op; any other page requests page +
				// 1.
				if (countryCorpsRank_pageInfos[ArmyQueLabel_idx][0] == pagenum) ;
				else {
					pagenum++;
					ItemList.delAllItem(ArmyQueTop);
					Army_Req[ArmyQueLabel_idx] = true;
					reqCountryCorpsRankList(ArmyQueLabel_idx, pagenum);
					BaseInput.clearText("compage");
				}
			}
		} else if (ArmyQueIdx == 4) {// choose
			// Open a corps: request the selected corps' info by id and show the connect tip;
			// nothing happens while the id arrays are missing.
			if (countryCorpsRank_corpsIds == null)
				return -1;
			CountryManager.reqCountryCorpInfo(
					countryCorpsRank_corpsIds[ArmyQueLabel_idx][Army_Sel]);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1906, "di_提示请军信息",
					null));
			CountryManager.initMainMenu();
			CountryManager.initTabSituation();
		} else if (ArmyQueIdx == 2)// page
		{
			BaseInput.showText(
					"compage",
					SentenceExtraction.getSentenceByTitle(115, "di_标题输入页码", null),
					countryCorpsRank_pageInfos[ArmyQueLabel_idx][1] + "",
					0,
					1,
					5,
					1,
					false);
		} else if (ArmyQueIdx == 5) {// choose
			// Focus 5 repeats the open action of 4.
			if (countryCorpsRank_corpsIds == null)
				return -1;
			CountryManager.reqCountryCorpInfo(
					countryCorpsRank_corpsIds[ArmyQueLabel_idx][Army_Sel]);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1906, "di_提示请军信息",
					null));
			CountryManager.initMainMenu();
			CountryManager.initTabSituation();
		}
		return -1;
	}

	static void drawArmyQue() {
		// Sub-tabs first, then the buttons, then the list or the empty text.
		LablePanel.draw("TopList_ArmyQueInfo_Horizol");

		int m_x, m_y, m_w, m_h;
		int[] posInfo = ItemList.getPosInfo(ArmyQueTop);
		m_x = posInfo[0];
		m_y = posInfo[1];
		m_w = posInfo[2];
		m_h = posInfo[3];

		UtilAPI.drawButton(FamousGenralListReturn_button[0], FamousGenralListReturn_button[1],
				40, FamousGenralListReturn_button[2], 2547, ArmyQueIdx == 0);
		UtilAPI.drawButton(UpPage_button[0], UpPage_button[1], 40,
				UpPage_button[2], 2612, ArmyQueIdx == 1);
		if (ArmyQueLabel_idx >= 0 && countryCorpsRank_pageInfos != null
				&& countryCorpsRank_pageInfos[ArmyQueLabel_idx] != null)
			UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2,
					PageIdx_button[1], countryCorpsRank_pageInfos[ArmyQueLabel_idx][1],
					countryCorpsRank_pageInfos[ArmyQueLabel_idx][0]);
		else
			UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2,
					PageIdx_button[1], 1, 1);
		UtilAPI.drawButton(DownPage_button[0], DownPage_button[1], 40,
				DownPage_button[2], 2617, ArmyQueIdx == 3);
		// Empty list: each sub-tab has its own empty text; the loading text replaces it while that
		// sub-tab is pending.
		if (ItemList.getItemNum(ArmyQueTop) <= 0) {
			int drawTabIdx = ArmyQueLabel_idx;
			if (drawTabIdx == -1)
				drawTabIdx = 0;
			UtilAPI.drawBox(5, m_x, m_y, m_w + 20, m_h);
			if (ArmyQueLabel_idx == 0)
				UtilAPI.drawStokeText((Army_Req[drawTabIdx] ? SentenceExtraction.getSentenceByTitle(
						53, "di_联网数据请求", null) : SentenceExtraction.getSentenceByTitle(
						1907, "di_提示军世排空", null)), m_x + 5, m_y + 10,
						0x7EF8C3, 0, 0);
			else if (ArmyQueLabel_idx == 1)
				UtilAPI.drawStokeText((Army_Req[drawTabIdx] ? SentenceExtraction.getSentenceByTitle(
						53, "di_联网数据请求", null) : SentenceExtraction.getSentenceByTitle(
						1908, "di_提示军国排空", null)), m_x + 5, m_y + 10,
						0x7EF8C3, 0, 0);
		} else {
			// Here the 20 px is added to the row width and clip: 0 when drawScroll returns true,
			// 20 when it returns false.
			int scrollwidth = ItemList.drawScroll(ArmyQueTop, m_x + m_w,
					m_y + 5, m_h - 10) ? 0 : 20;
			int[] cl = BasePaint.getClip();
			BasePaint.setClip(m_x, m_y, m_w + scrollwidth, m_h);

			int curY = 0;
			// Slot 4 is subtracted from each row's position, as on the other boards.
			int top = posInfo[4];
			for (int i = 0; i < ItemList.getItemNum(ArmyQueTop); i++) {
				curY = ItemList.getItemPos(ArmyQueTop, i);
				UtilAPI.drawBox(5, m_x, m_y + curY - top, m_w + scrollwidth, mainTabPanel);
				if (ArmyQueLabel_idx == 0)
					drawArmyWorld(i, m_x, m_y + curY - top, m_w + scrollwidth, mainTabPanel);
				else if(ArmyQueLabel_idx == 1)
					drawArmyCountry(i, m_x, m_y + curY - top, m_w + scrollwidth, mainTabPanel);
				if (ItemListIDx == i)
					UtilAPI.drawBox(3, m_x - 3, m_y + curY - 3 - top, m_w + scrollwidth + 6,
							mainTabPanel + 6);
			}
			BasePaint.setClip(cl[0], cl[1], cl[2], cl[3]);
		}
	}


	/**Box外框基准尺寸*/
	static short boxBakPos[];
	static int[] PageIdx_button;// 页面索引数字

	/* 查看军团成员信息使用字段 */
	static int Army_Sel;
	
	static void drawArmyWorld(int index, int x, int y, int w, int h) {
		// World corps row: rank digits from image 10367, name, then the value after a column as
		// wide as a 20-character sample string.
		int fc;
		if (ItemList.getSelectIdx(ArmyQueTop) == index) {
			fc = UIHandler.SysFontColor[0];
		} else {
			fc = 8321219;
		}
		int lable_add_pixel = 5;
		int pngX = x;
		int pngW = BaseRes.getResWidth(10367, 0) * 3 / 10;
		int pngH = BaseRes.getResHeight(10367, 0);
		pngX += lable_add_pixel;
		int[] clip = BasePaint.getClip();
		int clipY = y;
		if (y < clip[1]) {
			clipY = clip[1];
		}
		int clipH = h;
		if (y + h > clip[1] + clip[3]) {
			clipH = clip[1] + clip[3] - y;
		}
		int pngY = y + (h - pngH) / 2;
		// Absolute rank, 10 rows per page; the digits are cut the same way as in the lord list.
		int Idx = index + (countryCorpsRank_pageInfos[ArmyQueLabel_idx][1] - 1) * 10 + 1;
		if (Idx < 10) {
			BasePaint.setClip(pngX + pngW / 3, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW / 3 - (Idx - 1)* pngW / 3, pngY, 0);// 准备裁剪的一个digit
		} else if (Idx < 100) {
			BasePaint.setClip(pngX + pngW / 6, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW / 6 - (Idx/10 - 1)* pngW / 3, pngY, 0);// 准备裁剪的一个digit
			BasePaint.setClip(pngX + pngW / 6 + pngW / 3, clipY, pngW / 3, clipH);// 缩小范围					
			BaseRes.drawPng(10367, pngX + pngW / 6 + pngW / 3- ((Idx % 10 == 0) ? 9: ((Idx % 10) - 1))* pngW / 3, pngY, 0);// 准备裁剪的一个digit
		} else {
			BasePaint.setClip(pngX, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX - (Idx/100 - 1)* pngW / 3, pngY, 0);// 准备裁剪的一个digit
			BasePaint.setClip(pngX + pngW / 3, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW / 3 - ((Idx/10%10 == 0) ? 9 : ((Idx/10%10) - 1))* pngW / 3, pngY, 0);// 准备裁剪的一个digit
			BasePaint.setClip(pngX + pngW * 2 / 3, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW * 2 / 3 - ((Idx%10%10 == 0) ? 9 : ((Idx%10%10) - 1))* pngW / 3, pngY, 0);// 准备裁剪的一个digit
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		pngX = pngX + lable_add_pixel * 2 + pngW;
		UtilAPI.drawString(countryCorpsRank_corpsNames[0][index], pngX, y + (h - BasePaint.getFontHeight()) / 2, 0, fc);
		pngX += lable_add_pixel
				+ BasePaint.getStringWidth("\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341");
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1896, "di_\u6807\u9898\u6218\u529f", null) + ": " + countryCorpsRank_corpsFrgcredits[0][index], pngX, y + (h - BasePaint.getFontHeight()) / 2, 0, fc);
	}

	static void drawArmyCountry(int index, int x, int y, int w, int h) {
		// Country corps row: the same layout as the world row, reading sub-tab 1 of the arrays.
		int fc;
		if (ItemList.getSelectIdx(ArmyQueTop) == index) {
			fc = UIHandler.SysFontColor[0];
		} else {
			fc = 8321219;
		}
		int lable_add_pixel = 5;
		int pngX = x;
		int pngW = BaseRes.getResWidth(10367, 0) * 3 / 10;
		int pngH = BaseRes.getResHeight(10367, 0);
		pngX += lable_add_pixel;
		int[] clip = BasePaint.getClip();
		int clipY = y;
		if (y < clip[1]) {
			clipY = clip[1];
		}
		int clipH = h;
		if (y + h > clip[1] + clip[3]) {
			clipH = clip[1] + clip[3] - y;
		}
		int pngY = y + (h - pngH) / 2;
		// Absolute rank, 10 rows per page.
		int Idx = index + (countryCorpsRank_pageInfos[ArmyQueLabel_idx][1] - 1) * 10 + 1;
		if (Idx < 10) {
			BasePaint.setClip(pngX + pngW / 3, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW / 3 - (Idx - 1)* pngW / 3, pngY, 0);// 准备裁剪的一个digit
		} else if (Idx < 100) {
			BasePaint.setClip(pngX + pngW / 6, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW / 6 - (Idx/10 - 1)* pngW / 3, pngY, 0);// 准备裁剪的一个digit
			BasePaint.setClip(pngX + pngW / 6 + pngW / 3, clipY, pngW / 3, clipH);// 缩小范围					
			BaseRes.drawPng(10367, pngX + pngW / 6 + pngW / 3- ((Idx % 10 == 0) ? 9: ((Idx % 10) - 1))* pngW / 3, pngY, 0);// 准备裁剪的一个digit
		} else {
			BasePaint.setClip(pngX, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX - (Idx/100 - 1)* pngW / 3, pngY, 0);// 准备裁剪的一个digit
			BasePaint.setClip(pngX + pngW / 3, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW / 3 - ((Idx/10%10 == 0) ? 9 : ((Idx/10%10) - 1))* pngW / 3, pngY, 0);// 准备裁剪的一个digit
			BasePaint.setClip(pngX + pngW * 2 / 3, clipY, pngW / 3, clipH);// 缩小范围
			BaseRes.drawPng(10367, pngX + pngW * 2 / 3 - ((Idx%10%10 == 0) ? 9 : ((Idx%10%10) - 1))* pngW / 3, pngY, 0);// 准备裁剪的一个digit
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		pngX = pngX + lable_add_pixel * 2 + pngW;
		UtilAPI.drawString(countryCorpsRank_corpsNames[1][index], pngX, y + (h - BasePaint.getFontHeight()) / 2, 0, fc);
		pngX += lable_add_pixel
				+ BasePaint.getStringWidth("\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341");
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1896, "di_\u6807\u9898\u6218\u529f", null) + ": " + countryCorpsRank_corpsFrgcredits[1][index], pngX, y + (h - BasePaint.getFontHeight()) / 2, 0, fc);
	}
	static void initTabWorldTop() {
		// Adds ItemListWorld rows, the length of the last world response.
		ItemList.delAllItem(ArmyQueTop);
		for (int j = 0, cout = ItemListWorld; j < cout; j++) {
			ItemList.addItem(ArmyQueTop, mainTabPanel);
		}
		ItemList.setFocus(ArmyQueTop, 0);
	}

	static void initTabCountryTop() {
		// Adds ItemListCountry rows, the length of the last country response.
		ItemList.delAllItem(ArmyQueTop);
		for (int j = 0, cout = ItemListCountry; j < cout; j++) {
			ItemList.addItem(ArmyQueTop, mainTabPanel);
		}
		ItemList.setFocus(ArmyQueTop, 0);
	}

	  static void initComArmy()
	  {
	    // Builds the corps detail: one return command and a scrolling info panel, both keyed by
	    // ArmyList. runComArmy and drawComArmy use BOX_W, BOX1_H and these widgets, so this must
	    // run first.
	    String str = ArmyList;   String[] btnLab = { "countrydetail_return" };

	    int btnW = UtilAPI.getButtonWidth(40);
	    // The detail box is the second-UI frame less 10 px in width; slot 5 of NewSUIMainBakPos
	    // less 10 px gives its height.
	    BOX_W = ((short)(UIHandler.NewSUIMainBakPos[2] - 10));
	    BOX1_H = ((short)(UIHandler.NewSUIMainBakPos[5] - 10));

	    // The group and command are rebuilt each time so a reopened detail has one return button.
	    CommandList.destroy(str, true);
	    Command.newCmd(btnLab[0], 40, 2547, 
	      2547, "", btnW);
	    // The return command is placed at the frame's right edge, on the shared button y, only
	    // when newCmdGroup reports 0.
	    if (CommandList.newCmdGroup(str) == 0) {
	      CommandList.addGroupCmd(str, btnLab[0], UIHandler.NewSUIMainBakPos[0] + 
	        UIHandler.NewSUIMainBakPos[2] - btnW, UIHandler.NewBtnY);
	    }

	    InfoPanel.destroy(str);
	    // The info panel starts below the two header lines (name and head) plus 20 px, 30 px
	    // narrower than the frame.
	    short[] infoPos = { 
	      (short)(UIHandler.NewSUIMainBakPos[0] + 5), 
	      (short)(UIHandler.NewSUIMainBakPos[4] + 2 * BasePaint.getFontHeight() + 20), 
	      (short)(UIHandler.NewSUIMainBakPos[2] - 30), 
	      (short)(BOX1_H - 2 * BasePaint.getFontHeight() - 20) };

	    InfoPanel.newInfoPanel(str, infoPos);
	    int roleIdleH = BaseRes.getResHeight(2126, 0);
	    int infoH = 0;
	    // For the own corps the manifesto's height at box width minus 20 is added to the scroll
	    // size as well.
	    if (isOwn) {
	      cont = Country.getCorpsEnounce(); 
	      infoH = UtilAPI.getStringInRectHeight(Country.getCorpsEnounce(), BOX_W - 20);
	    }
	    else {
	      cont = CountryManager.corpEnounce;
	    }


	    // Scroll height = image 2126 height + 5 + eight text lines + the manifesto at panel width
	    // + the own-corps extra + the height of cont; e.g. 40 + 5 + 8 * 16 + 32 + 0 + 48 = 253 for
	    // another player's corps.
	    int extra = roleIdleH + 5 + 8 * BasePaint.getFontHeight() +
	      UtilAPI.getStringInRectHeight(Country.getCorpsEnounce(), infoPos[2]) + infoH +
	      UtilAPI.getStringInRectHeight(cont, infoPos[2]);

	    InfoPanel.setSize(str, BOX_W, extra);
	    // Focus starts on the command row.
	    ArmyList_Idx = 1;
	  }

	  static int runComArmy()
	  {
	    // The second UI's return control closes the detail at once with 0.
	    if (UIHandler.runNewSUIReturn() == 0) {
	      return 0;
	    }
	    String str = ArmyList;

	    // The info panel runs in mode 3 only while focus is 0; a result of 2 moves focus to the
	    // commands.
	    if (InfoPanel.run(str, ArmyList_Idx == 0 ? 3 : 2) == 2)
	    {
	      ArmyList_Idx = 1;
	      BaseInput.clearState();
	    }

	    // Focus goes back to the commands whenever slot 3 of the panel info is at least slot 7.
	    if ((InfoPanel.getPosInfo(str)[3] >= InfoPanel.getPosInfo(str)[7]) && (ArmyList_Idx == 0))
	    {
	      ArmyList_Idx = 1;
	      BaseInput.clearState();
	    }

	    // Key code 1 on the first command moves focus up into the info panel.
	    if ((ArmyList_Idx == 1) && (CommandList.getSelectIdx(str) == 0) && 
	      (BaseInput.isSingleKeyPressed(1))) {
	      ArmyList_Idx = 0;
	      BaseInput.clearState();
	    }

	    // Key code 131072 selects the first command and 262144 the last, both with focus on the
	    // command row.
	    if (BaseInput.isSingleKeyPressed(131072))
	    {
	      ArmyList_Idx = 1;
	      UtilAPI.initButtonSelect();
	      CommandList.setSelectIdx(str, 0);
	      BaseInput.clearState();
	    } else if (BaseInput.isSingleKeyPressed(262144)) {
	      ArmyList_Idx = 1;
	      UtilAPI.initButtonSelect();
	      CommandList.setSelectIdx(str, CommandList.getCmdNum(str) - 1);
	      BaseInput.clearState();
	    }



	    // An event ending in "2" while command 0 is selected closes the detail with 0.
	    String btnEvent = CommandList.run(str, ArmyList_Idx == 1 ? 3 : 2);
	    if ((btnEvent.endsWith("2")) && (CommandList.getSelectIdx(str) == 0)) {
	      return 0;
	    }

	    return -1;
	  }

	  static void drawComArmy()
	  {
	    // The literal key equals ArmyList, so drawing uses the widgets initComArmy built.
	    UIHandler.drawNewSecondUI((short) 8304);
	    String str = "countrydetail";
	    CommandList.draw(str, ArmyList_Idx == 1, false);

	    int X = UIHandler.NewSUIMainBakPos[0] + 5;
	    int Y = UIHandler.NewSUIMainBakPos[4] + 5;

	    UtilAPI.drawBox(5, X, Y, BOX_W, BOX1_H);

	    X += 5;
	    Y += 5;

	    // The header shows the selected row's corps name from the current sub-tab, then the head's
	    // name from Country or CountryManager, depending on isOwn.
	    UtilAPI.drawString(
	      SentenceExtraction.getSentenceByTitle(486, "di_\u6807\u9898\u519b\u56e2\u540d\u79f0", null) + ":" + 
	      countryCorpsRank_corpsNames[ArmyQueLabel_idx][Army_Sel], X + 5, Y + 3, 
	      0, 16383799);

	    UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1893, "di_\u6807\u9898\u56e2\u4e3b", null) + ": " + 
	      (isOwn ? Country.getCorpHead() : CountryManager.corpsHeadName), X + 5, 
	      Y + 3 + BasePaint.getFontHeight(), 0, 13421772);
	    // An empty style-10 button serves as a divider under the two header lines.
	    UtilAPI.drawButton(X, Y + (2 * BasePaint.getFontHeight() + 5) - 2, 10, BOX_W - 10, "", 
	      false);

	    short[] info = InfoPanel.getPosInfo(str);
	    short infoX = info[0];
	    short infoY = info[1];
	    short infoW = info[2];
	    short infoH = info[3];
	    int tem = 20;
	    // Without a scrollbar the text area widens by 20 px.
	    tem = InfoPanel.drawScroll(str, infoX + infoW, infoY + 5, infoH - 10) ? 0 : tem;

	    infoW = (short)(infoW + tem);
	    int[] preclip = BasePaint.getClip();
	    BasePaint.setClip(infoX, infoY, infoW, infoH);
	    short startY = infoY;
	    // Text starts at the panel top minus slot 5, so scrolling moves the rows up.
	    infoY = (short)(infoY - info[5]);

	    String[] labels = null;String[] values = null;

	    // The own corps shows six rows including the notice; other corps show five.
	    if (isOwn) {
	      labels = new String[] { 
	        SentenceExtraction.getSentenceByTitle(1895, "di_\u6807\u9898\u6210\u5458", null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1896, "di_\u6807\u9898\u6218\u529f", null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1897, "di_\u6807\u9898\u4e16\u754c\u6392\u884c", null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1898, "di_\u6807\u9898\u56fd\u5bb6\u6392\u884c", null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1899, "di_\u6807\u9898\u516c\u544a", null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1900, "di_\u6807\u9898\u5ba3\u8a00", null) + ":" };

	      values = new String[] { 
	        "" + Country.getCorpsMemNum() + "/" + Country.getCorpsMemMax(), 
	        countryCorpsRank_corpsFrgcredits[ArmyQueLabel_idx][Army_Sel] + "", 
	        Country.getCorpsWorldRank() + "", 
	        Country.getCorpsCountryRank() + "", 

	        Country.getCorpsNotice() + "", 
	        Country.getCorpsEnounce() + "" };
	    }
	    else {
	      labels = new String[] { SentenceExtraction.getSentenceByTitle(1895, "di_\u6807\u9898\u6210\u5458", null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1896, "di_\u6807\u9898\u6218\u529f", null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1897, "di_\u6807\u9898\u4e16\u754c\u6392\u884c", null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1898, "di_\u6807\u9898\u56fd\u5bb6\u6392\u884c", null) + ":", 
	        SentenceExtraction.getSentenceByTitle(1900, "di_\u6807\u9898\u5ba3\u8a00", null) + ":" };

	      values = new String[] { "" + CountryManager.corpsMemNum + "/" + CountryManager.corpsMemMax, 
	        CountryManager.corpsFigCredit + "", 
	        CountryManager.corpsWorldRank + "", 
	        CountryManager.corpsCountryRank + "", 

	        CountryManager.corpEnounce + "" };
	    }

	    for (int i = 0; i < labels.length; i++) {
	      // Rows 4 and 5 are wrapped text and advance by their wrapped height; for other corps
	      // only row 4 exists, the manifesto, and for the own corps rows 4 and 5 are the notice
	      // and the manifesto.
	      if ((i == 4) || (i == 5)) {
	        UtilAPI.drawString(labels[i], infoX + 5, infoY, 0, 0x339999);
	        BasePaint.setColor(8321219);
	        BasePaint.drawStringRect(values[i], infoX + 5 + BasePaint.getStringWidth(labels[i]), infoY, infoX + 5, startY, infoW - 10, infoH);
	        infoY = (short)(infoY + UtilAPI.getStringInRectHeight(labels[i] + values[i], infoW));
	        continue;
	      }

	      UtilAPI.drawString(labels[i], infoX + 5, infoY, 0, 0x339999);
	      UtilAPI.drawString(values[i], infoX + BasePaint.getStringWidth(labels[i]) + 5, infoY, 0, 8321219);

	      // Every other row advances one line.
	      infoY = (short)(infoY + UIHandler.FontH);
	    }

	    BasePaint.setClip(preclip[0], preclip[1], preclip[2], preclip[3]);
	  }
	static void initInternalTop(){
	  // Rows are one text line high.
	  mainTabPanel = BasePaint.getFontHeight() + 10;
	  int btn_D2W = UtilAPI.getButtonWidth(5);
	  int btn_dH = UtilAPI.getButtonWidth(1);
	  int btn_D8H = UtilAPI.getButtonHeight(8);
	  int btn_dW = UtilAPI.getButtonWidth(40);
	  int btn_dh = UtilAPI.getButtonHeight(40);
	  int btn_T5W = UtilAPI.getButtonWidth(41);
	  // Same gap formula as initTop.
	  int btn_X = (boxBakPos[2] - 50 - btn_T5W - btn_dW* 4) / 4;

	  int btn_ItemY = contentTabPos[1] + box_h + 8;
	  int btn_2w = 0;

	  if (UIHandler.getBtnFlag())
	    btn_2w = 8;
	  // The button row is rebuilt exactly as in initRoleTop.
	  int btn_Y = boxBakPos[1] + boxBakPos[3] - 15 - btn_dh;
	  FamousRole_button = new int[] { CompTabPos[0], btn_Y, btn_T5W, btn_dh };
	  UpPage_button = new int[] { CompTabPos[0] + btn_T5W + btn_X, btn_Y, btn_dW, btn_dh };

	  PageIdx_button = new int[] {
	    UpPage_button[0] + btn_X + btn_dW + (btn_dW - UIHandler.getPageDouW()) / 2, 
	    UpPage_button[1] + (btn_dh - UIHandler.getPageH()) / 2, UIHandler.getPageDouW(), 
	    UIHandler.getPageH() };
	  DownPage_button = new int[] { PageIdx_button[0] + btn_X + btn_dW, UpPage_button[1], 
	    btn_dW, btn_dh };
	  FamousGenralListReturn_button = new int[] { boxBakPos[0] + boxBakPos[2] - 25 - btn_dW, 
	    UpPage_button[1], btn_dW, btn_dh };

	  // -1 makes the first run pick sub-tab 0 and load its data.
	  internalLabel_idx = -1;

	  ItemListIDx = 0;

	  BaseInput.clearText("compage");

	  LablePanel.destory("TopList_Internal_Horizol");

	  short C_Pos[] = { (short)(contentTabPos[0] + 5), 
	    (short)(contentTabPos[1] + box_h), (short)(contentTabPos[2] - 10), 
	    (short)(contentTabPos[3] - box_h) };



	  // A single sub-tab, 0; the key handling and the self-rank label array both assume it is the
	  // last one.
	  if (LablePanel.newLablePanel("TopList_Internal_Horizol", C_Pos))
	  {
	    short labels[][] = { 
	      { 12429, 12429 } };

	    String Sublabel[] = { "\u4ff8\u7984" };

	    for (int i = 0; i < labels.length; i++) {
	      LablePanel.addTab("TopList_Internal_Horizol", labels[i], Sublabel[i], true, (byte) 45);
	    }

	    LablePanel.SetTabToSecondLable("TopList_Internal_Horizol");
	  }

	  // Only the rectangle is stored here; the list itself is created by initInternalTopList when
	  // the data is present or arrives.
	  TopList_Internal_Horizon_ItemList_pos = new short[] { 
	    (short)(contentTabPos[0] + UtilAPI.getButtonWidth(45) + 20), 
	    (short)(contentTabPos[1] + box_h + 10), 
	    (short)(contentTabPos[2] - 20 - UtilAPI.getButtonWidth(47) - 30), 
	    (short)(contentTabPos[3] - box_h - 20) };
	}


	// 数据型按钮主菜单索引
	static int mainMenuIdx;

	// 排行榜页面主数据型按钮
	static int[] UpPage_button;

	// tabRank_ItemList
	static int ItemListIDx;

	// 内在排行榜
	static int internalLabel_idx;

	// 0主界面、1上一页、2直接输入页码、3下一页、4返回按钮
	static int internalMain_idx;

	// 初始化内政排行列表
	private static void initInternalTopList() {
		// The list is recreated every time, dropping the previous page's rows; the row count is
		// the data length, 0 when none.
		ItemList.destroy(Internaltopfamous);
		ItemList.newItemList(Internaltopfamous,
				TopList_Internal_Horizon_ItemList_pos);

		// A null data array gives an empty list, so the empty text shows.
		int itemNum = (internalRank_datas == null) ? 0 : internalRank_datas.length;

		for (int ii = 0; ii < itemNum; ++ii) {
			ItemList.addItem(Internaltopfamous, mainTabPanel);
		}
		ItemList.setFocus(Internaltopfamous, 0);
	}
	
	// 内政排行榜
	static int runInternalTop() {
		// 标签页
		int old_idx = LablePanel.getSelectIdx("TopList_Internal_Horizol");
		// Selection before and after running the panel detects a click this frame.
		LablePanel.run("TopList_Internal_Horizol", 3);
		int new_idx = LablePanel.getSelectIdx("TopList_Internal_Horizol");

		if (old_idx != new_idx) {
			internalLabel_idx = new_idx;
			if(internalLabel_idx ==-1)
				internalLabel_idx =0;
			// Data is requested only when nothing is cached and no request is pending; one flag
			// covers the whole board.
			if (internalRank_datas == null && internal_Req == false) {
				ItemList.delAllItem(Internaltopfamous);
				reqInternalRankList(internalLabel_idx, 1);
				internal_Req = true;
			} else {
				initInternalTopList();
			}
		}
		int idx = internalLabel_idx;

		// Buttons and keys are handled only when no button-select effect is running.
		int tempFlag = UtilAPI.runButtonSelect();
		// 弹出按钮
		if (tempFlag == 0) {
			// 检测按钮
			if (BaseInput.isPointerAction(1,
					UpPage_button[0], UpPage_button[1], UpPage_button[2],
					UpPage_button[3])) {
				internalMain_idx = 1;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1],
						UpPage_button[2], UpPage_button[3]);
			}

			else if (BaseInput.isPointerAction(1,
					PageIdx_button[0], PageIdx_button[1], PageIdx_button[2],
					PageIdx_button[3])) {
				internalMain_idx = 2;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(PageIdx_button[0],
						PageIdx_button[1], PageIdx_button[2],
						PageIdx_button[3]);
			}

			else if (BaseInput.isPointerAction(1,
					DownPage_button[0], DownPage_button[1],
					DownPage_button[2], DownPage_button[3])) {
				internalMain_idx = 3;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(DownPage_button[0],
						DownPage_button[1], DownPage_button[2],
						DownPage_button[3]);
			}

			else if (BaseInput.isPointerAction(1,
					FamousGenralListReturn_button[0],
					FamousGenralListReturn_button[1],
					FamousGenralListReturn_button[2],
					FamousGenralListReturn_button[3])) {
				internalMain_idx = 4;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(FamousGenralListReturn_button[0],
						FamousGenralListReturn_button[1],
						FamousGenralListReturn_button[2],
						FamousGenralListReturn_button[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				internalMain_idx = 4;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect();
			} else {
				// 操作主按钮
				
				// 竖向按钮操作
				if (BaseInput.isSingleKeyPressed(8)) {
					// 下一项
					
					// 搞菜单循环
					if (internalLabel_idx == 0) {// 最后一个标签
						// Key code 8 on the only sub-tab selects top tab 1.
						LablePanel.setSelectIdx(topList, 1);
					} else {// 不是最后一个标签，移到下一个标签
						internalLabel_idx++;
					}
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(4)) {
					// 上一项
					
					
					if (internalLabel_idx > 0) {
						internalLabel_idx--;
					} else if (internalLabel_idx == 0) {
						// Key code 4 on sub-tab 0 selects top tab 3 and returns 1.
						LablePanel.setSelectIdx(topList, 3);
						BaseInput.clearState();
						return 1;
					}
				}

				// Same button stepping as the lord board: key code 2 up to 4, key code 1 down to
				// 0, 65536 runs the action.
				if (internalMain_idx != 0) {
					if (BaseInput.isSingleKeyPressed(2)) {
						if (internalMain_idx < 4) {
							internalMain_idx++;
						}
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(65536)) {
						return choosedTabInternalTop();
					} else if (BaseInput.isSingleKeyPressed(1)) {
						if (internalMain_idx > 0) {
							internalMain_idx--;
						}
						BaseInput.clearState();
					}
				}

				// 每次创建itemList之后需要重新获取itemList信息
				
				ItemListIDx = ItemList.runItemList(Internaltopfamous, 3);
				// RoleSel is shared with the lord and pass-the-gates boards.
				RoleSel = ItemList.getSelectIdx(Internaltopfamous);
				if(ItemList.getItemNum(Internaltopfamous) != 0
						){
					if (ItemListIDx >= 10000) {
						ItemListIDx -= 10000;
						// 屏蔽主界面按钮执行选择操作
						 internalMain_idx = 0;
						choosedTabInternalTop();
					}else if (ItemListIDx == ItemList.getItemNum(Internaltopfamous)) {
						// 边界限制，保证主按钮无法在列表中
						ItemListIDx = ItemList.getItemNum(Internaltopfamous) -1;
						if(ItemListIDx == ItemList.getItemNum(Internaltopfamous)-1){
							internalMain_idx = 1;
						}
					} else if(ItemListIDx ==-1){
						ItemListIDx = 0;
					}
					else if (ItemListIDx <= -100) {
						ItemListIDx = -ItemListIDx - 100;
						// 屏蔽主界面
						 internalMain_idx = 0;
					}				
				}
				
				else{
					// With an empty list, list focus moves to return.
					if(internalMain_idx == 0)
					internalMain_idx = 4;
				}
	
			}
		}
		
      
		
		// Catches key changes and the -1 left by initInternalTop.
		if (idx != internalLabel_idx
				|| internalLabel_idx == -1) {
			if(internalLabel_idx ==-1){
				internalLabel_idx =0;
			}
			if (internalRank_datas == null && internal_Req == false) {
				ItemList.delAllItem(Internaltopfamous);
				reqInternalRankList(internalLabel_idx, 1);
				internal_Req = true;
			} else {
				initInternalTopList();
			}
		}

		String temp = BaseInput.getText("compage");
		// The page info is flat here: [0] total pages, [1] current page.
		if (!temp.equals("") && BaseUtil.isDigital(temp)) {
			if (internalRank_pageInfos != null) {
				if (!temp.equals(internalRank_pageInfos[1]
						+ "") && !internal_Req) {
					int pageNum = BaseUtil.intValue(temp);

					if (pageNum >= 1 && pageNum <= internalRank_pageInfos[0]) {
						ItemList.delAllItem(Internaltopfamous);
						reqInternalRankList(internalLabel_idx, pageNum);
						internal_Req = true;

						BaseInput.clearText("compage");
					}
				}
			}
		}

		// The hourglass shows while the board waits.
		if (internal_Req) {
			UtilAPI.showHourGlass();
		}

		return -1;
	}


	// 内政选择具体点击操作
	static int choosedTabInternalTop() {
		if (internalMain_idx == 4) {
			// Return calls destroyRoleRankList, which also nulls internalRank_datas, so the next
			// visit to this board requests again.
			destroyRoleRankList();
			return 0;
		} else if (internalMain_idx == 1) {
			// 获得当前页码信息
			int nowPage;
			// Previous page when above page 1 and nothing is pending.
			if (internalLabel_idx >= 0
					&& internalRank_pageInfos != null) {
				nowPage = internalRank_pageInfos[1];

				// 如果当前页码大于1，查询前一页数据
				if (nowPage > 1
						&& !internal_Req) {
					nowPage--;

					ItemList.delAllItem(Internaltopfamous);
					reqInternalRankList(internalLabel_idx, nowPage);
					internal_Req = true;

					BaseInput.clearText("compage");
				}
			}
		} else if (internalMain_idx == 3) {
			// 获得当前页码信息
			int nowPage;
			if (internalLabel_idx >= 0
					&& internalRank_pageInfos != null) {
				// Next page while below the total and nothing is pending.
				nowPage = internalRank_pageInfos[1];

				// 如果当前页码小于可用页数，查询下一页数据
				if (nowPage < internalRank_pageInfos[0]
						&& !internal_Req) {
					nowPage++;

					ItemList.delAllItem(Internaltopfamous);
					reqInternalRankList(internalLabel_idx, nowPage);
					internal_Req = true;

					BaseInput.clearText("compage");
				}
			}
		} else if (internalMain_idx == 2) {
			// Opens the page-number input prefilled with the current page.
			if (internalRank_pageInfos != null) {
				BaseInput.showText(
						"compage",
						SentenceExtraction
								.getSentenceByTitle(
										115,
										"di_标题输入页码",
										null),
						internalRank_pageInfos[1]
								+ "",
						0, 1, 5, 1, false);
			}
		} else if (internalMain_idx == 0) {
			// Own name opens the role screen (statusTop 7); another name requests that player's
			// info with id -1 and shows the player view (statusTop 2).
			if (roleRank_roleNames != null) {
				if (internalRank_roleNames[RoleSel]
						.equals(Role.getName())) {
					statusTop = 7;
					PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
					valneRen.gameHD.RoleManager.setInitIdx(0);
					valneRen.gameHD.RoleManager.init();
				} else {
					statusTop = 2;
					destryRoleInfo();
					// 请求数据
					FriendManage
							.reqRoleInfo(
									-1,
									internalRank_roleNames[RoleSel]);
					FriendManage.initKing(0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
					CountryManager.initMainMenu();
					CountryManager.initTabSituation();
				}

			}
		}

		return -1;
	}
	

	
	
	// 绘制功能模块

	// 内政排行榜绘制
	static void drawInternalTop() {
		// 标签
		LablePanel.draw("TopList_Internal_Horizol");

		// Content width, used as the text rectangle width.
		short contentWidth = contentTabPos[2];
		int textHeight = BasePaint.getFontHeight();

		UtilAPI
				.drawButton(
						FamousGenralListReturn_button[0],
						FamousGenralListReturn_button[1],
						40,
						FamousGenralListReturn_button[2],
						2547,
						internalMain_idx == 4);

			// 页面位置

		int pageInfoY = contentTabPos[1] + 5;

		int curY = pageInfoY + 5;
		
		
		UtilAPI
				.drawButton(
						UpPage_button[0],
						UpPage_button[1],
						40,
						UpPage_button[2],
						2612,
						internalMain_idx == 1);



		if (internalLabel_idx >= 0
				&& internalRank_pageInfos != null) {
			UIHandler
					.drawPageDou(
							PageIdx_button[0]
									+ PageIdx_button[2]
									/ 2, PageIdx_button[1],
							internalRank_pageInfos[1],
							internalRank_pageInfos[0]);
		} else {
			UIHandler.drawPageDou(
					PageIdx_button[0] + PageIdx_button[2]
							/ 2, PageIdx_button[1], 1, 1);
		}


		UtilAPI
				.drawButton(
						DownPage_button[0],
						DownPage_button[1],
						40,
						DownPage_button[2],
						2617,
						internalMain_idx == 3);

	
		
		// Rows are drawn only when there are items and a sub-tab has been chosen.
		if (ItemList.getItemNum(Internaltopfamous) > 0
				&& internalLabel_idx >= 0) {
			int[] listView = ItemList.getPosInfo(Internaltopfamous);

			int listX = listView[0];
			int listY = listView[1];
			int listW = listView[2];
			int listH = listView[3];
			
			
			// 显示最后我的俸禄排名

			String[] selfRankString = new String[] { "我的俸禄排名:" };

			// One self-rank label, indexed by the sub-tab; the rank number is appended.
			UtilAPI.drawStokeTextRect(
					selfRankString[internalLabel_idx]
							+ (internalRank_selfRanks),
					contentTabPos[0] + 10 + 40, curY,
					contentTabPos[0] + 10, curY, contentWidth,
					box_h, 13421772, 0);

			// 无滚动条时列表加宽
			int listDrawScrollW = listW
					+ ((ItemList.drawScroll(Internaltopfamous,
							listX + listW, listY, listH)) ? 0
							: 20);

			// 设置剪切域，绘制ItemList
			int[] beforeClip = BasePaint.getClip();
			BasePaint.setClip(listX, listY, listDrawScrollW,
					listH);

			// Slot 4 is subtracted from each row's position, as on the other boards.
			int start_idx = ItemList.getPosInfo(Internaltopfamous)[4];

			int number_w = (BaseRes.getResWidth(
					10367, 0) * 3) / 10;
			int number_h = BaseRes
					.getResHeight(10367, 0);
			int data_x_offset = 5;

			for (int i = 0; i < ItemList
					.getItemNum(Internaltopfamous); i++) {
				int heightOffset = ItemList
						.getItemPos(Internaltopfamous, i);

				// 绘制Item单元
				UtilAPI.drawBox(
						5,
						listX,
						listY + heightOffset - start_idx,
						listDrawScrollW, mainTabPanel);

				// 如果当前索引存在，画光标
				byte flg = 0;
				if (RoleSel == i) {
					flg = 1;
				}

				// 绘制排名数字
				int rowHeight = mainTabPanel;
				int idx_x = listX + data_x_offset;

				int[] clip_beforeDesk = BasePaint.getClip();

				int draw_idx_y = listY + heightOffset
						- start_idx;

				// 数字的剪切区域限制在当前剪切域内
				int clipY;
				if (draw_idx_y < clip_beforeDesk[1]) {
					clipY = clip_beforeDesk[1];
				} else {
					clipY = draw_idx_y;
				}

				int clipH;
				if (draw_idx_y + rowHeight > clip_beforeDesk[1]
						+ clip_beforeDesk[3]) {
					clipH = clip_beforeDesk[1]
							+ clip_beforeDesk[3] - draw_idx_y;
				} else {
					clipH = rowHeight;
				}

				// Absolute rank from the flat page info, 10 rows per page.
				int idx = i
						+ (internalRank_pageInfos[1] - 1)
						* 10 + 1;

				int drawY = listY + heightOffset - start_idx
						+ (rowHeight - number_h) / 2;

				if (idx < 10) {
					BasePaint.setClip(idx_x + number_w / 3,
							clipY,
							number_w / 3, clipH);

					BaseRes.drawPng(
							10367,
							idx_x + number_w / 3
									- (idx - 1)
									* number_w / 3, drawY,
							0);
				} else if (idx < 100) {
					int drawIdx = idx / 10;
					BasePaint.setClip(idx_x + number_w / 6,
							clipY,
							number_w / 3, clipH);
					BaseRes.drawPng(
							10367,
							idx_x + number_w / 6
									- (drawIdx - 1)
									* number_w / 3, drawY,
							0);

					// A units digit 0 becomes 10 before 1 is subtracted, giving cell 9, the same
					// cell the ?9 form picks in the other rows.
					drawIdx = idx % 10;
					if (drawIdx == 0) {
						drawIdx = 10;
					}
					BasePaint.setClip(idx_x + number_w / 6
							+ number_w / 3, clipY,
							number_w / 3, clipH);

					BaseRes.drawPng(
							10367,
							idx_x + number_w / 6
									+ number_w / 3
									- (drawIdx - 1)
									* number_w / 3, drawY,
							0);
				} else {
					int drawIdx = idx / 100;
					BasePaint.setClip(idx_x, clipY,
							number_w / 3, clipH);
					BaseRes.drawPng(
							10367,
							idx_x - (drawIdx - 1)
									* number_w / 3, drawY,
							0);

					drawIdx = idx / 10;
					drawIdx = drawIdx % 10;
					if (drawIdx == 0) {
						drawIdx = 10;
					}
					BasePaint.setClip(idx_x + number_w / 3,
							clipY,
							number_w / 3, clipH);
					BaseRes.drawPng(
							10367,
							idx_x + number_w / 3
									- (drawIdx - 1)
									* number_w / 3, drawY,
							0);

					drawIdx = idx % 10;
					drawIdx = drawIdx % 10;
					if (drawIdx == 0) {
						drawIdx = 10;
					}
					BasePaint.setClip(idx_x + number_w
							* 2 / 3, clipY,
							number_w / 3, clipH);
					BaseRes.drawPng(
							10367,
							idx_x + number_w
									* 2 / 3 - (drawIdx - 1)
									* number_w / 3, drawY,
							0);
				}

				BasePaint.setClip(clip_beforeDesk[0],
						clip_beforeDesk[1], clip_beforeDesk[2],
						clip_beforeDesk[3]);

				// Name after the rank slot; the value column is offset by a 20-character sample
				// width.
				int name_x = idx_x
						+ (number_w + data_x_offset * 2);
				int data_x = name_x
						+ (data_x_offset + BasePaint
								.getStringWidth("一二三四五六七八九十一二三四五六七八九十"));

				UtilAPI
						.drawString(
								internalRank_roleNames[i],
								name_x,
								listY + 5 + heightOffset - start_idx,
								0,
								(flg != 0) ? (UIHandler.SysFontColor[0])
										: (8321219));

				UtilAPI
						.drawString(
								internalRank_datas[i]
										+ "",
								data_x,
								listY + 5 + heightOffset - start_idx,
								0,
								(flg != 0) ? (UIHandler.SysFontColor[0])
										: (8321219));

				if (flg != 0) {
					UtilAPI
							.drawBox(
									3,
									listX - 2,
									listY + heightOffset - 3
											- start_idx,
									listDrawScrollW + 4,
									mainTabPanel + 6);
				}

			}

				BasePaint.setClip(beforeClip[0], beforeClip[1],
					beforeClip[2], beforeClip[3]);
		} else {
			int idx = 0;

			if (internalLabel_idx >= 0) {
				idx = internalLabel_idx;
			}

			// 横向按钮绘制

			UtilAPI
					.drawBox(
							5,
							TopList_Internal_Horizon_ItemList_pos[0],
							TopList_Internal_Horizon_ItemList_pos[1]
									+ 5,
							TopList_Internal_Horizon_ItemList_pos[2] + 20,
							TopList_Internal_Horizon_ItemList_pos[3] - 10);

			// Empty list: the loading text while the request is pending, otherwise the no-rank
			// text.
			UtilAPI
					.drawStokeText(

							internal_Req ? SentenceExtraction
									.getSentenceByTitle(
											53,
											"di_联网数据请求",
											null)
									: SentenceExtraction
											.getSentenceByTitle(
													1903,
													"di_提示无排名",
													null),
							TopList_Internal_Horizon_ItemList_pos[0]
									+ 10,
							TopList_Internal_Horizon_ItemList_pos[1]
									+ 10, 8321219,
							0, 0);
			UtilAPI.drawStokeTextRect(
					internal_Req ? SentenceExtraction
							.getSentenceByTitle(53,
									"di_联网数据请求", null)
							: SentenceExtraction
									.getSentenceByTitle(
											1903,
											"di_提示无排名",
											null),
					contentTabPos[0] + 10, curY,
					contentTabPos[0] + 10, curY, contentWidth,
					textHeight, 13421772, 0);
		}

		Share.drawShareBtn(UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[4]-37);
		
	}


	
	
	// ggzj标签相关数据初始化
	static void initTop_ggzj(){
		// Rows are one text line high.
		mainTabPanel = BasePaint.getFontHeight() + 10;
		// 本标签内按钮定位
		// 这里把所有的按钮都放在下面吧

		UtilAPI.getButtonWidth(5);
		UtilAPI.getButtonWidth(1);
		UtilAPI.getButtonHeight(8);

		int button_width = UtilAPI
				.getButtonWidth(40);
		int button_height = UtilAPI
				.getButtonHeight(40);

		int compWidth = UtilAPI.getButtonWidth(41);

		int marginWidth = (boxBakPos[2] - 50 - compWidth - button_width * 4)
				/ (4);

		int startX = CompTabPos[0];

		int buttonCur_y = contentTabPos[1]
				+ box_h
				+ 8
				+ (((UIHandler.getBtnFlag())) ? 8 : 0);

		// The button row sits 15 px above the frame bottom, as in the other inits.
		buttonCur_y = boxBakPos[1] + boxBakPos[3] - 15 - button_height;

		FamousRole_button = new int[] { startX,
				buttonCur_y, compWidth, button_height };

		// startX walks right: wide button, gap, previous page, gap, then the page indicator slot.
		startX += (compWidth + marginWidth);

		UpPage_button = new int[] { startX, buttonCur_y,
				button_width, button_height };

		// 页码的显示
		startX += (marginWidth + button_width);

		int centerHeightDiff = (button_height - UIHandler
				.getPageH()) / 2;
		PageIdx_button = new int[] { startX
				+ (button_width - UIHandler.getPageDouW()) / 2,
				UpPage_button[1] + centerHeightDiff,
				UIHandler.getPageDouW(), UIHandler.getPageH() };

		// Next page starts one gap plus one button width after the indicator's own x, as in
		// initTop.
		startX = PageIdx_button[0] + marginWidth + button_width;

		DownPage_button = new int[] { startX, UpPage_button[1],
				button_width, button_height };

		// 返回即为DownPage按钮的高度
		startX = boxBakPos[0] + boxBakPos[2]
				- 25
				- button_width;

		FamousGenralListReturn_button = new int[] { startX,
				UpPage_button[1], button_width, button_height };

		// 通关时间 tab的初始化
		ggzjLabel_idx = -1;

		ItemListIDx = 0;

		BaseInput.clearText("compage");

		LablePanel.destory("TopList_ggzj_Horizol");
		// A single sub-tab, 0.
		if (LablePanel
				.newLablePanel(
						"TopList_ggzj_Horizol",
						new short[] {
								(short) (contentTabPos[0] + 5),
								(short) (contentTabPos[1] + box_h),
								(short) (contentTabPos[2] - 10),
								(short) (contentTabPos[3] - box_h) })) {

			short[][] label_idx = { { 13139, 13139 }};

			String[] lableNames = { "通关时间" };

			for (int i = 0; i < label_idx.length; i++) {
				LablePanel
						.addTab(
								"TopList_ggzj_Horizol",
								label_idx[i],
								lableNames[i],
								true,
								(byte) 47);
			}

			LablePanel
					.SetTabToSecondLable("TopList_ggzj_Horizol");
		}

		// 初始化通关时间排行榜
		TopList_ggzj_Horizon_ItemList_pos = new short[] {
				(short) (contentTabPos[0]
						+ UtilAPI
								.getButtonWidth(45)
						+ 2 * 10),
				(short) (contentTabPos[1] + box_h + 10),
				(short) (contentTabPos[2] - 2 * 10
						- UtilAPI
								.getButtonWidth(47)
						- 3 * 10),
				(short) (contentTabPos[3] - box_h - 2 * 10) };
		
	}

	
	
	
	
	// 初始化通关时间列表
	private static void initTopList_ggzj(){
		// The list is recreated every time; the row count is the data length, 0 when none.
		ItemList.destroy(ggzjtopfamous);
		ItemList.newItemList(ggzjtopfamous,
				TopList_ggzj_Horizon_ItemList_pos);

		// A null data array gives an empty list, so the empty text shows.
		int itemNum = (ggzjRank_datas == null) ? 0 : ggzjRank_datas.length;

		for (int ii = 0; ii < itemNum; ++ii) {
			ItemList.addItem(ggzjtopfamous, mainTabPanel);
		}
		ItemList.setFocus(ggzjtopfamous, 0);
	}
	

	static int[] DownPage_button;//下一页
	static int[] FamousGenralListReturn_button;//返回
	static int ggzjMain_idx;//0：列表，1：上一页/2：页码编号/3：下一页/4：返回;
	
	
	static int runTop_ggzj() {
		
		// Selection before and after running the panel detects a click this frame.
		int nowSel = LablePanel.getSelectIdx("TopList_ggzj_Horizol");
		LablePanel.run("TopList_ggzj_Horizol", 3);
		int labelIdx = LablePanel.getSelectIdx("TopList_ggzj_Horizol");
		if(nowSel != labelIdx) {
			ggzjLabel_idx = labelIdx;
			if(ggzjLabel_idx == -1)
				ggzjLabel_idx = 0;
			// Data is requested only when nothing is cached and no request is pending.
			if(ggzjRank_datas == null && !ggzj_Req) {
				ItemList.delAllItem(ggzjtopfamous);
				reqRankList_ggzj(ggzjLabel_idx, 1);
				ggzj_Req = true;
			} else {
				initTopList_ggzj();
			}
		}
		
		// Snapshot for the second change check below.
		int req_top = ggzjLabel_idx;
		// Buttons and keys are handled only when no button-select effect is running.
		if (UtilAPI.runButtonSelect() == 0) {
			if (BaseInput.isPointerAction(1, UpPage_button[0], UpPage_button[1], UpPage_button[2], UpPage_button[3])) {//点击上一页
				ggzjMain_idx = 1;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1], UpPage_button[2], UpPage_button[3]);
			} else if (BaseInput.isPointerAction(1, PageIdx_button[0], PageIdx_button[1], PageIdx_button[2],
					PageIdx_button[3])) { // 点击页码编号
				ggzjMain_idx = 2;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1], PageIdx_button[2], PageIdx_button[3]);
			} else if (BaseInput.isPointerAction(1, DownPage_button[0], DownPage_button[1], DownPage_button[2],
					DownPage_button[3])) {// 点击下一页
				ggzjMain_idx = 3;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1], DownPage_button[2], DownPage_button[3]);
			} else if (BaseInput.isPointerAction(1, FamousGenralListReturn_button[0], FamousGenralListReturn_button[1],
					FamousGenralListReturn_button[2], FamousGenralListReturn_button[3])) { // 点击返回
				ggzjMain_idx = 4;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect(FamousGenralListReturn_button[0], FamousGenralListReturn_button[1],
						FamousGenralListReturn_button[2], FamousGenralListReturn_button[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				ggzjMain_idx = 4;
				mainMenuIdx = 0;
				UtilAPI.initButtonSelect();
			}else {
				// Right past the last label (0) switches the outer tab panel to its tab 1 instead
				// of wrapping.
				if (BaseInput.isSingleKeyPressed(8)) {
					// Only sub-tab 0 exists, so key code 8 always leaves the board.
					if(ggzjLabel_idx == 0){
						LablePanel.setSelectIdx(topList, 1);
					}else 
						ggzjLabel_idx++;
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(4)){
					if (ggzjLabel_idx > 0) {
						ggzjLabel_idx--;
					} else if (ggzjLabel_idx == 0) {
						// Selects top tab 3 and returns 1.
						LablePanel.setSelectIdx(topList, 3);
						BaseInput.clearState();
						return 1;
					}
				}
				
				
				// Same button stepping as the lord board.
				if (ggzjMain_idx != 0) {
					if (BaseInput.isSingleKeyPressed(2)) {
						if (ggzjMain_idx < 4)
							ggzjMain_idx++;
						BaseInput.clearState();
					} else if(BaseInput.isSingleKeyPressed(65536)){
						return choosedTabTop_ggzj();
					} else if (BaseInput.isSingleKeyPressed(1)) {
						if (ggzjMain_idx > 0)
							ggzjMain_idx--;
						BaseInput.clearState();
					} 
				}
				ItemListIDx = ItemList.runItemList(ggzjtopfamous, 3);
				// RoleSel is shared with the lord and six-ministry boards.
				RoleSel = ItemList.getSelectIdx(ggzjtopfamous);
				if (ItemList.getItemNum(ggzjtopfamous) != 0) {
					if (ItemListIDx >= 10000) {
						ItemListIDx -= 10000;
						ggzjMain_idx = 0;
						choosedTabTop_ggzj();
					} else if (ItemListIDx == ItemList.getItemNum(ggzjtopfamous)) {
						ItemListIDx = ItemList.getItemNum(ggzjtopfamous) - 1;
						if (ItemListIDx == ItemList.getItemNum(ggzjtopfamous) - 1) {
							ggzjMain_idx = 1;
						}
					} else if (ItemListIDx == -1) {
						ItemListIDx = 0;
					} else if (ItemListIDx <= -100) {
						ItemListIDx = -ItemListIDx - 100;
						ggzjMain_idx = 0;
					}
				}else
					if(ggzjMain_idx == 0){
						// With an empty list, list focus moves to return.
						ggzjMain_idx = 4;
					}
			}
		}
		// Catches key changes and the -1 left by initTop_ggzj.
		if(req_top != ggzjLabel_idx || ggzjLabel_idx == -1){
			if(ggzjLabel_idx == -1)
				ggzjLabel_idx = 0;
			if(ggzjRank_datas == null && !ggzj_Req) {
				ItemList.delAllItem(ggzjtopfamous);
				reqRankList_ggzj(ggzjLabel_idx, 1);
				ggzj_Req = true;
			} else {
				initTopList_ggzj();
			}
		}
		String tmp = BaseInput.getText("compage");
		// Typed page numbers are accepted only when they differ from the current page, lie within
		// 1 and the total page count, and no request is pending for the label; the text is
		// cleared only after a request is sent.
		if (!tmp.equals("") && BaseUtil.isDigital(tmp)) {
			// The nested ifs act as one and-chain over the flat page info, where [1] is the
			// current page and [0] the total.
			if(ggzjRank_pageInfos != null)
		 	if (!tmp.equals(ggzjRank_pageInfos[1] + "")) 
		 		if(!ggzj_Req){
			 		int page = BaseUtil.intValue(tmp);
			 		if(page >= 1 && page <= ggzjRank_pageInfos[0]){
			 			ItemList.delAllItem(ggzjtopfamous);
				 		reqRankList_ggzj(ggzjLabel_idx, page);
				 		ggzj_Req = true;
						BaseInput.clearText("compage");
			 		}
				}
		}
		// The hourglass shows while the board waits.
		if(ggzj_Req)
			UtilAPI.showHourGlass();
		return -1;
	}
	
	static int choosedTabTop_ggzj(){
	// Return goes through destroyRoleRankList, which also nulls ggzjRank_datas, so the next visit
	// requests again.
	if (ggzjMain_idx == 4) {
		destroyRoleRankList(); 
		return 0;
	}
	// Previous page when above page 1 and nothing is pending.
	if (ggzjMain_idx == 1) {
		if(ggzjLabel_idx >= 0 && ggzjRank_pageInfos != null){
			int pageidx = ggzjRank_pageInfos[1];
			if(pageidx > 1 && !ggzj_Req ){
				pageidx--;
				ItemList.delAllItem(ggzjtopfamous);
				reqRankList_ggzj(ggzjLabel_idx, pageidx);
				ggzj_Req = true;
				BaseInput.clearText("compage");
			}
		}
	 } else if (ggzjMain_idx == 3) {
		 if(ggzjLabel_idx >= 0 && ggzjRank_pageInfos != null)
			 if( ggzjRank_pageInfos[1] < ggzjRank_pageInfos[0] && !ggzj_Req){
				 int pageidx = ggzjRank_pageInfos[1];
				 pageidx++;
				 ItemList.delAllItem(ggzjtopfamous);
				 reqRankList_ggzj(ggzjLabel_idx, pageidx);
				 ggzj_Req = true;
				 BaseInput.clearText("compage");
			 }
	} else if (ggzjMain_idx == 2) { 
		 // Opens the page-number input prefilled with the current page.
		 if(ggzjRank_pageInfos != null)
		 	BaseInput.showText("compage", SentenceExtraction.getSentenceByTitle(115, "di_标题输入页码", null), ggzjRank_pageInfos[1] + "", 0, 1, 5, 1, false);
		 
		 
	} else if (ggzjMain_idx == 0) {
		// Own name opens the role screen; another name requests that player's info and shows the
		// player view.
		if(roleRank_roleNames != null){
			if(ggzjRank_roleNames[RoleSel].equals(Role.getName())){
				statusTop = 7;
				PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
				valneRen.gameHD.RoleManager.setInitIdx(0);
				valneRen.gameHD.RoleManager.init();
			}else{
				statusTop = 2;
				destryRoleInfo();
				FriendManage.reqRoleInfo(-1L, ggzjRank_roleNames[RoleSel]);
				FriendManage.initKing(0);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
				CountryManager.initMainMenu();
				CountryManager.initTabSituation();
			}
		}
	}
	return -1;

}
	
	static void drawTop_ggzj() {
		LablePanel.draw("TopList_ggzj_Horizol");
		// Despite its name this holds the content width, used as the text rectangle width.
		short InventoryH = contentTabPos[2];
		int fontH = BasePaint.getFontHeight();
		//返回
		UtilAPI.drawButton(FamousGenralListReturn_button[0], FamousGenralListReturn_button[1], 40,
				FamousGenralListReturn_button[2], 0x9F3, ggzjMain_idx == 4);
		// The hex button ids 0x9F3, 0xA34 and 0xA39 equal 2547, 2612 and 2617, the same ids the
		// other boards pass in decimal for return, previous and next.
		int Page_y = contentTabPos[1] + 5 + 5;
		UtilAPI.drawButton(UpPage_button[0], UpPage_button[1], 40, UpPage_button[2], 0xA34, ggzjMain_idx == 1);
		//页码编号
		if(ggzjLabel_idx >= 0 && ggzjRank_pageInfos != null){
			//0=总页数 1=当前页
			 	UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2, PageIdx_button[1], ggzjRank_pageInfos[1], ggzjRank_pageInfos[0]);
	    } else {
		 	UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2, PageIdx_button[1], 1, 1);
	   }
		UtilAPI.drawButton(DownPage_button[0], DownPage_button[1], 40, DownPage_button[2], 0xA39, ggzjMain_idx == 3);
		
		
		if(ItemList.getItemNum(ggzjtopfamous) > 0 && ggzjLabel_idx >= 0){
			int[] pos = ItemList.getPosInfo(ggzjtopfamous);
			int x = pos[0];
			int y = pos[1];
			int w = pos[2];
			int h = pos[3];
			String[] tip = {
				"我的通关排名:"
					};
			String strinfo = tip[ggzjLabel_idx];
			// An own rank of 0 gets a fixed no-rank suffix instead of the number.
			if(ggzjRank_selfRanks == 0){
				strinfo += "无";
			}else{
				strinfo += ggzjRank_selfRanks;
			}
			
			// The self-rank line sits 10 px below the content top and starts 50 px in.
			UtilAPI.drawStokeTextRect(strinfo, contentTabPos[0] + 50, Page_y, contentTabPos[0]+10, Page_y, InventoryH, box_h, 0xCCCCCC, 0);
			//滚动条
			w += ItemList.drawScroll(ggzjtopfamous, x + w, y, h) == true ? 0 : 20;
			//剪裁区域
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int itemY = ItemList.getPosInfo(ggzjtopfamous)[4]; // 列表y
			// 0x287f is 10367, the same digit image as the lord list, cut into cells the same way.
			int RankW =  BaseRes.getResWidth(0x287f,0)*3/10;
			int RankH = BaseRes.getResHeight(0x287f, 0);

			int x0 = 5;
			int text_x = 0;
			for (int i = 0; i < ItemList.getItemNum(ggzjtopfamous); i++) {
				int itemPos = ItemList.getItemPos(ggzjtopfamous, i);
				UtilAPI.drawBox(5, x, y + itemPos  -itemY, w, mainTabPanel);
				boolean isSel = (RoleSel == i);
				int text_x1 = x + x0;// 排名x
				// Absolute rank, 10 rows per page; e.g. row 2 on page 2 is 13.
				int count = i + (ggzjRank_pageInfos[1] - 1) * 10 + 1;
				int[] clip1 = BasePaint.getClip();
				int CroptopH = clip1[1]; 
				if ( y + itemPos -itemY < clip1[1]) {//裁剪高度
					CroptopH = clip1[1];
				} else 
					CroptopH = y + itemPos -itemY;
				int CropBottomH = 0;
				if (y + itemPos -itemY + mainTabPanel > clip1[1] + clip1[3]) {// 裁剪底高度
					CropBottomH = clip1[1] + clip1[3] - (y + itemPos -itemY);
				} else
					CropBottomH = mainTabPanel;
				int rankpos_y = y + itemPos  -itemY+(mainTabPanel-RankH)/2;
				
				// 一位数
				if (count < 10) {
					BasePaint.setClip(text_x1+ RankW/3, CroptopH, RankW/3, CropBottomH);
					BaseRes.drawPng(10367, text_x1+ RankW/3  - (count - 1)*RankW/3, rankpos_y, 0);
				}
				// 两位数
				else if (count < 100) {
					BasePaint.setClip(text_x1+ RankW/6, CroptopH, RankW/3, CropBottomH);
					BaseRes.drawPng(10367, text_x1+  RankW/6  - (count/10 - 1)*RankW/3, rankpos_y, 0);
					BasePaint.setClip(text_x1+ RankW/6 + RankW/3, CroptopH, RankW/3, CropBottomH);
					BaseRes.drawPng(10367, text_x1+ RankW/6 + RankW/3 - (count%10 == 0 ? 9 : (count%10 - 1))*RankW/3, rankpos_y, 0);
				}else 
				{//三位数
					BasePaint.setClip(text_x1, CroptopH, RankW/3, CropBottomH);
					BaseRes.drawPng(10367, text_x1   - (count/100 - 1)*RankW/3, rankpos_y, 0);
					BasePaint.setClip(text_x1+RankW/3, CroptopH, RankW/3, CropBottomH);
					BaseRes.drawPng(10367, text_x1  + RankW/3 - (count/10%10 == 0 ? 9 : (count/10%10 - 1))*RankW/3, rankpos_y, 0);
					BasePaint.setClip(text_x1+RankW*2/3, CroptopH, RankW/3, CropBottomH);
					BaseRes.drawPng(10367, text_x1 +RankW*2/3 - (count%10%10 == 0?9: (count%10%10 - 1))*RankW/3, rankpos_y, 0);
				}
				
				BasePaint.setClip(clip1[0], clip1[1], clip1[2], clip1[3]);
				text_x  = text_x1 + (x0 * 2 + RankW);// 名字x
				UtilAPI.drawString(ggzjRank_roleNames[i], text_x, y + 5 + itemPos -itemY, 0, isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);
				text_x += (x0 + BasePaint.getStringWidth("一二三四五六七八九十一二三四五六七八九十"));
				// The value is in milliseconds: divided by 1000 and formatted as a clock string;
				// e.g. 125000 becomes 125 seconds.
				UtilAPI.drawString(UtilAPI.secondToClockTypeTwoParam(ggzjRank_datas[i]/1000), text_x, y + 5 + itemPos -itemY, 0,
						isSel ? UIHandler.SysFontColor[0] : 0x7EF8C3);
				
				if (isSel) {
					UtilAPI.drawBox(3, x - 2, y + itemPos - 3 -itemY, w + 4, mainTabPanel + 6);
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

		}
		else{
			if(ggzjLabel_idx < 0){
				
			}
			// Empty list: framed box plus the loading or no-rank text.
			UtilAPI.drawBox(5, TopList_ggzj_Horizon_ItemList_pos[0], TopList_ggzj_Horizon_ItemList_pos[1] + 5, TopList_ggzj_Horizon_ItemList_pos[2] + 20, TopList_ggzj_Horizon_ItemList_pos[3]-10);
			UtilAPI.drawStokeText(ggzj_Req ?
					SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null):
					SentenceExtraction.getSentenceByTitle(1903, "di_提示无排名", null), TopList_ggzj_Horizon_ItemList_pos[0]+10, TopList_ggzj_Horizon_ItemList_pos[1]+ 10, 0x7EF8C3, 0, 0);
			UtilAPI.drawStokeTextRect(ggzj_Req ?
					SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null):
					SentenceExtraction.getSentenceByTitle(1903, "di_提示无排名", null), contentTabPos[0] + 10, Page_y, contentTabPos[0] + 10, Page_y, InventoryH, fontH, 0xCCCCCC, 0);
		}
		// Same share button anchor as the lord board.
		Share.drawShareBtn(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[4] - 37);
	}
	
	
	
	//--------------------------------------------------------------------------------------------------------------------------------	
	
	
	// 人物排行榜页面
	// ==========================================================================================
	static void destroyRoleRankList() {
		// Also nulls internalRank_datas and ggzjRank_datas; the return paths of those two boards
		// rely on this to force a fresh request.
		roleRank_pageInfos = null;
		roleRank_roleNames = null;
		roleRank_datas = null;
		roleRank_selfRanks = null;
		roleRank_selfData = null;
		internalRank_datas = null;
		ggzjRank_datas = null;	
	}

	public static void reqRoleRankList(int labelIdx, int pageIdx) {
		// Payload: the sub-tab as one byte, then the page as a short; the stream is closed once
		// its bytes are taken.
		String dosID = "reqRoleRankList";
		BaseIO.openDos(dosID);
		BaseIO.writeByte(dosID, (byte) labelIdx);
		BaseIO.writeShort(dosID, (short) pageIdx);
		byte[] bytes = BaseIO.dos2DataArray(dosID);
		BaseIO.closeDos(dosID);
		PacketBuffer.addSendPacket(PacketType.REQ_RANK_ROLE, bytes);
	}

	public static void reqRoleRankListResult(String dosID) {
		// Arrays for all four sub-tabs are allocated on the first response after a destroy.
		if (roleRank_pageInfos == null) {
			roleRank_pageInfos = new short[4][];
			roleRank_roleNames = new String[4][];
			roleRank_datas = new long[4][];
			roleRank_selfRanks = new int[4];
			roleRank_selfData = new long[4];
		}
		byte labelIdx = BaseIO.readByte(dosID);
		// Wire order: sub-tab, total pages, current page, row count, own value (long), own rank
		// (int), then each row's UTF name and long value.
		roleRank_pageInfos[labelIdx] = new short[2];
		roleRank_pageInfos[labelIdx][0] = BaseIO.readShort(dosID); // 总页数
		roleRank_pageInfos[labelIdx][1] = BaseIO.readShort(dosID); // 当前页
		// The row count is a single byte read before the own value and rank.
		byte len = BaseIO.readByte(dosID);
		
		roleRank_selfData[labelIdx] = BaseIO.readLong(dosID);
		roleRank_selfRanks[labelIdx] = BaseIO.readInt(dosID);
		
		roleRank_roleNames[labelIdx] = new String[len];
		roleRank_datas[labelIdx] = new long[len];
		for (int i = 0; i < len; i++) {
			roleRank_roleNames[labelIdx][i] = BaseIO.readUTF(dosID);
			roleRank_datas[labelIdx][i] = BaseIO.readLong(dosID);
		}
		// Rows are rebuilt only if the same sub-tab is still shown; the pending flag is cleared
		// either way.
		if (RoleLabel_idx == labelIdx) 
			initTabRole();
		Role_Req[labelIdx] = false;
	}

	// 武将排行榜页面
	// ======================================================================================
	static void destroyGeneralRankList() {
		// Nulling generalRank_pageInfos makes the next response allocate all per-type arrays
		// again.
		generalRank_pageInfos = null;
		generalRank_generalIds = null;
		generalRank_generalNames = null;
		generalRank_generalLevels = null;
		generalRank_generalGuanhuans = null;
		generalRank_generalHeads = null;
		generalRank_generalProfs = null;
		generalRank_IsFamous = null;
		generalRank_generalForces = null;
		generalRank_generalMinds = null;
		generalRank_generalLeaderships = null;
		generalRank_generalWinTimes = null;
		generalRank_generalWinRates = null;
	}


	//-------------------------------------------------------------------------------------------------------------
	public static void reqGeneralRankList(int type, int pageid){
		// Payload: the type byte (0 or 1), then the page as a short.
		String ioname = "reqGeneralRankList";
		BaseIO.openDos(ioname);
		BaseIO.writeByte(ioname,(byte)type);//0:强度排行 1:战姿排行 
		BaseIO.writeShort(ioname,(short)pageid);
		byte[] datas = BaseIO.dos2DataArray(ioname);
		BaseIO.closeDos(ioname);
		PacketBuffer.addSendPacket(PacketType.REQ_RANK_GENERAL,datas);
	}
	public static void reqGeeneralRankListResult(String ioname){
		// Two type slots are allocated once, on the first response after a destroy.
		if(generalRank_pageInfos == null){
			generalRank_pageInfos = new short[2][];
			generalRank_generalIds = new long[2][];
			generalRank_generalNames = new String[2][];
			generalRank_generalLevels = new byte[2][];
			generalRank_generalGuanhuans = new short[2][];
			generalRank_generalHeads = new short[2][];
			generalRank_generalProfs = new byte[2][];
			generalRank_IsFamous = new boolean[2][];
			generalRank_generalForces = new short[2][];
			generalRank_generalMinds = new short[2][];
			generalRank_generalLeaderships = new short[2][];
			generalRank_generalGrowth = new short[2][];
			generalRank_generalScape = new short[2][];
		}
		byte type = BaseIO.readByte(ioname);//0:强度排行 1:战姿排行
		// The array initializer evaluates left to right, so the total pages is read before the
		// current page.
		generalRank_pageInfos[type] = new short[]{BaseIO.readShort(ioname),BaseIO.readShort(ioname)};
		// The row count is one byte; every per-type array for this type is replaced with one of
		// that length.
		byte len = BaseIO.readByte(ioname);
		generalRank_generalIds[type] = new long[len];
		generalRank_generalNames[type] = new String[len];
		generalRank_generalLevels[type] = new byte[len];
		generalRank_generalGuanhuans[type] = new short[len];
		generalRank_generalHeads[type] = new short[len];
		generalRank_generalProfs[type] = new byte[len];
		generalRank_IsFamous[type] = new boolean[len];
		generalRank_generalForces[type] = new short[len];
		generalRank_generalMinds[type] = new short[len];
		generalRank_generalLeaderships[type] = new short[len];
		generalRank_generalGrowth[type] = new short[len];
		generalRank_generalScape[type] = new short[len];
		// The win arrays are one-dimensional and replaced only by type 1 responses.
		if(type != 0){
			generalRank_generalWinTimes = new short[len];
			generalRank_generalWinRates = new byte[len];
		}
		// Per row: id, name, crown ring, level, head, profession, famous flag; type 1 then reads
		// the win count and rate, and both types read force, mind, leadership, scape and growth.
		for(int i = 0;i < len;i++){
			generalRank_generalIds[type][i] = BaseIO.readLong(ioname);
			generalRank_generalNames[type][i] = BaseIO.readUTF(ioname);
			generalRank_generalGuanhuans[type][i] = BaseIO.readShort(ioname);
			generalRank_generalLevels[type][i] = BaseIO.readByte(ioname);
			generalRank_generalHeads[type][i] = BaseIO.readShort(ioname);
			generalRank_generalProfs[type][i] = BaseIO.readByte(ioname);
			generalRank_IsFamous[type][i] = BaseIO.readBoolean(ioname);
			if(type == 0){
				generalRank_generalForces[type][i] = BaseIO.readShort(ioname);
				generalRank_generalMinds[type][i] = BaseIO.readShort(ioname);
				generalRank_generalLeaderships[type][i] = BaseIO.readShort(ioname);
				generalRank_generalScape[type][i] = BaseIO.readShort(ioname);
				generalRank_generalGrowth[type][i] = BaseIO.readShort(ioname);
			}else{
				generalRank_generalWinTimes[i] = BaseIO.readShort(ioname);
				generalRank_generalWinRates[i] = BaseIO.readByte(ioname);
				generalRank_generalForces[type][i] = BaseIO.readShort(ioname);
				generalRank_generalMinds[type][i] = BaseIO.readShort(ioname);
				generalRank_generalLeaderships[type][i] = BaseIO.readShort(ioname);
				generalRank_generalScape[type][i] = BaseIO.readShort(ioname);
				generalRank_generalGrowth[type][i] = BaseIO.readShort(ioname);
			}
		}
		// Stores the row count that initTabStrong or initTabArmyScore uses later.
		if(type == 0){
			ItemListStrong = len;
		}else if(type == 1){
			ItemListArmyDetail = len;
		}
		General_UpDown = false;//把下箭头不显示
		// Rebuild only if the user still views this type.
		if(GenralLabel_idx == type){
			if(type == 0){
				initTabStrong();
			}else if(type == 1){
				initTabArmyScore();
			}
		}
		// Cleared last, after the rows are rebuilt.
		Genral_Req[type] = false;
	}
	static void destroyCountryRankList(){
		// Nulling countryRank_pageInfos makes the next response allocate the per-type arrays
		// again.
		countryRank_pageInfos = null;
		countryRank_selfRanks = null;
		countryRank_ids = null;
		countryRank_names = null;
		countryRank_flagtitles = null;

		countryRank_types = null;
		countryRank_cityNums = null;
		countryRank_levels = null;
		countryRank_memNums = null;
		countryRank_winTimes = null;
		countryRank_winRates = null;
	}
	public static void reqCountryRankList(int type,int pageid){
		// Payload: the type byte 0..3, then the page as a short.
		String ioname = "reqCountryRankList";
		BaseIO.openDos(ioname);
		BaseIO.writeByte(ioname,(byte)type);//榜单类型 0-3
		BaseIO.writeShort(ioname,(short)pageid);
		byte[] datas = BaseIO.dos2DataArray(ioname);
		BaseIO.closeDos(ioname);
		PacketBuffer.addSendPacket(PacketType.REQ_RANK_COUNTRY,datas);
	}
	public static void reqCountryRankListResult(String ioname){
		// Only the ids, names, titles and own ranks are kept per type; each value array is
		// replaced by its own type's response.
		if(countryRank_pageInfos == null){
			countryRank_pageInfos = new short[4][];
			countryRank_ids = new long[4][];
			countryRank_names = new String[4][];
			countryRank_flagtitles = new String[4][];
			countryRank_selfRanks = new int[4];
		}
		byte type = BaseIO.readByte(ioname);//榜单类型 0-3
		// Total pages is read before the current page, in initializer order.
		countryRank_pageInfos[type] = new short[]{BaseIO.readShort(ioname),BaseIO.readShort(ioname)};
		byte len = BaseIO.readByte(ioname);
		countryRank_ids[type] = new long[len];
		countryRank_names[type] = new String[len];
		countryRank_flagtitles[type] = new String[len];
		// Only the value arrays of this response's type are replaced.
		if(type == 0){
			countryRank_types = new byte[len];
			countryRank_cityNums = new short[len];
		}else if(type == 1){
			countryRank_levels = new short[len];
		}else if(type == 2){
			countryRank_memNums = new int[len];
		}else if(type == 3){
			countryRank_winTimes = new int[len];
			countryRank_winRates = new byte[len];
		}
		// The own rank comes before the rows in this message.
		countryRank_selfRanks[type] = BaseIO.readInt(ioname);
		
		// Per row: id, name, title, then the type's values (0: type byte and city count, 1: level,
		// 2: member count, 3: win count and rate).
		for(int i = 0;i < len;i++){
			countryRank_ids[type][i] = BaseIO.readLong(ioname);
			countryRank_names[type][i] = BaseIO.readUTF(ioname);
			countryRank_flagtitles[type][i] = BaseIO.readUTF(ioname);
			if(type == 0){
				countryRank_types[i] = BaseIO.readByte(ioname);
				countryRank_cityNums[i] = BaseIO.readShort(ioname);
			}else if(type == 1){
				countryRank_levels[i] = BaseIO.readShort(ioname);
			}else if(type == 2){
				countryRank_memNums[i] = BaseIO.readInt(ioname);
			}else if(type == 3){
				countryRank_winTimes[i] = BaseIO.readInt(ioname);
				countryRank_winRates[i] = BaseIO.readByte(ioname);
			}
		}
		// ItemListmodel holds the last row count, whatever the type.
		ItemListmodel = len;
		Country_Req[type] = false;
		// Rows are rebuilt only if this type is still the shown sub-tab.
		if(CountryLabel_idx == type){initTabModel();}
	}
	
	static void destroyCountryCorpsRankList(){
		// Nulling countryCorpsRank_pageInfos makes the next response allocate the two type slots
		// again.
		countryCorpsRank_pageInfos = null;
		countryCorpsRank_corpsIds = null;
		countryCorpsRank_corpsNames = null;
		countryCorpsRank_corpsFrgcredits = null;
	}
	public static void reqCountryCorpsRankList(int type,int pageid){
		// Payload: the type byte (0 world, 1 country), then the page as a short.
		String ioname = "reqCountryCorpsRankList";
		BaseIO.openDos(ioname);
		BaseIO.writeByte(ioname,(byte)type);//0:世界榜  1:国家榜
		BaseIO.writeShort(ioname,(short)pageid);
		byte[] datas = BaseIO.dos2DataArray(ioname);
		BaseIO.closeDos(ioname);
		PacketBuffer.addSendPacket(PacketType.REQ_RANK_COUNTRY_CORPS,datas);
	}
	public static void reqCountryCorpsRankListResult(String ioname){
		// Two type slots are allocated on the first response after a destroy.
		if(countryCorpsRank_pageInfos == null){
			countryCorpsRank_pageInfos = new short[2][];
			countryCorpsRank_corpsIds = new long[2][];
			countryCorpsRank_corpsNames = new String[2][];
			countryCorpsRank_corpsFrgcredits = new long[2][];
		}
		byte type = BaseIO.readByte(ioname);//0:世界榜  1:国家榜
		// Total pages is read before the current page, in initializer order.
		countryCorpsRank_pageInfos[type] = new short[]{BaseIO.readShort(ioname),BaseIO.readShort(ioname)};
		byte len = BaseIO.readByte(ioname);
		countryCorpsRank_corpsIds[type] = new long[len];
		countryCorpsRank_corpsNames[type] = new String[len];
		countryCorpsRank_corpsFrgcredits[type] = new long[len];
		
		// Per row: corps id, name, value.
		for(int i = 0;i < len;i++){
			countryCorpsRank_corpsIds[type][i] = BaseIO.readLong(ioname);
			countryCorpsRank_corpsNames[type][i] = BaseIO.readUTF(ioname);
			countryCorpsRank_corpsFrgcredits[type][i] = BaseIO.readLong(ioname);
		}
		// Stores the row count that initTabWorldTop or initTabCountryTop uses.
		if(type == 0){
			ItemListWorld = len;
		}else if(type == 1){
			ItemListCountry = len;
		}
		int temp;
		if(ArmyQueLabel_idx >= 0){temp = ArmyQueLabel_idx;}else{temp = 0;}
		Army_Req[temp] = false;
		// Rows are rebuilt only if this type is still the shown sub-tab.
		if(ArmyQueLabel_idx == type){
			if(type == 0){
				initTabWorldTop();
			}else if(type == 1){
				initTabCountryTop();
			}
		}
	}
	
	static void destroyInternalRankList(){
		// Unlike destroyRoleRankList this also clears the page info, names and own figures.
		internalRank_pageInfos = null;
		internalRank_roleNames = null;
		internalRank_datas = null;
		internalRank_selfRanks = 0;
		internalRank_selfData = 0;
	}
	public static void reqInternalRankList(int type,int pageid){
		// Payload: the type byte, then the page as a short.
		String ioname = "reqInternalRankList";
		BaseIO.openDos(ioname);
		BaseIO.writeByte(ioname,(byte)type);
		BaseIO.writeShort(ioname,(short)pageid);
		byte[] datas = BaseIO.dos2DataArray(ioname);
		BaseIO.closeDos(ioname);
		PacketBuffer.addSendPacket(PacketType.REQ_RANK_INTERNAL,datas);
	}
	public static void reqInternalRankListResult(String ioname){
		// On the first response the empty arrays are replaced right away by the data read below.
		if(internalRank_pageInfos == null){
			internalRank_pageInfos = new short[0];
			internalRank_roleNames = new String[0];
			internalRank_datas = new long[0];
			internalRank_selfRanks = 0;
			internalRank_selfData = 0;
		}
		byte type = BaseIO.readByte(ioname);
		// Flat page info: [0] total pages, [1] current page.
		internalRank_pageInfos = new short[]{BaseIO.readShort(ioname),BaseIO.readShort(ioname)};
		byte len = BaseIO.readByte(ioname);
		internalRank_roleNames = new String[len];
		internalRank_datas = new long[len];
		// Only type 0 carries own figures and rows; for other types the arrays keep len null names
		// and zero values.
		if(type == 0){
			internalRank_selfData = BaseIO.readLong(ioname);
			internalRank_selfRanks = BaseIO.readLong(ioname);
			for(int i = 0;i < len;i++){
				internalRank_roleNames[i] = BaseIO.readUTF(ioname);
				internalRank_datas[i] = BaseIO.readLong(ioname);
			}
		}
		// The list is always rebuilt, since this board has only sub-tab 0.
		initInternalTopList();
		internal_Req = false;
	}
	static void destroyggzjRankList(){
		// Clears the pass-the-gates page, rows and own figures.
		ggzjRank_pageInfos=null;
		ggzjRank_roleNames=null;
		ggzjRank_datas=null;
		ggzjRank_selfRanks=0;
		ggzjRank_selfData=0;
	}
	public static void reqRankList_ggzj(int type,int pageid){
		// Payload: the type byte, then the page as a short.
		String ioname = "reqRankList_ggzj";
		BaseIO.openDos(ioname);
		BaseIO.writeByte(ioname,(byte)type);
		BaseIO.writeShort(ioname,(short)pageid);
		byte[] datas = BaseIO.dos2DataArray(ioname);
		BaseIO.closeDos(ioname);
		PacketBuffer.addSendPacket(PacketType.REQ_RANK_GGZJ,datas);
	}
	public static void respRankList_ggzj(String ioname){
		// On the first response the empty arrays are replaced right away by the data read below.
		if(ggzjRank_pageInfos == null){
			ggzjRank_pageInfos = new short[0];
			ggzjRank_roleNames = new String[0];
			ggzjRank_datas = new long[0];
			ggzjRank_selfRanks = 0;
			ggzjRank_selfData = 0;
		}
		byte type = BaseIO.readByte(ioname);
		// Flat page info: [0] total pages, [1] current page.
		ggzjRank_pageInfos = new short[]{BaseIO.readShort(ioname),BaseIO.readShort(ioname)};
		byte len = BaseIO.readByte(ioname);
		ggzjRank_roleNames = new String[len];
		ggzjRank_datas = new long[len];
		// Only type 0 carries own figures and rows; each row's long value is a time in
		// milliseconds.
		if(type == 0){
			ggzjRank_selfData = BaseIO.readLong(ioname);
			ggzjRank_selfRanks = BaseIO.readLong(ioname);
			for(int i = 0;i < len;i++){
				ggzjRank_roleNames[i] = BaseIO.readUTF(ioname);
				ggzjRank_datas[i] = BaseIO.readLong(ioname);
			}
		}
		// The list is always rebuilt, and the pending flag is cleared afterwards.
		initTopList_ggzj();
		ggzj_Req = false;
	}
	
}
