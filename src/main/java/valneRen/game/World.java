/*
 * Runs the world-map page as a static state machine. The page controller calls init, run and draw,
 * and the status field picks which sub-screen handles input and painting: map scrolling, the city
 * action column, the cascading main menu, the bookmark panel, the country-force map, pop-up
 * dialogs or settings. Map tiles arrive through flushWorldMap and reqMapData into the buffered map
 * keyed by cacheMapName. City records arrive through flushCitys into parallel arrays that share
 * one index, such as cityIds, cityPoss and cityName. runMapScene turns keys and drags into scroll
 * directions and city picks, and a picked city is loaded into CityManager and shown as a pop-up. A
 * modal tip (tipType not -1) takes over run for the whole frame and is painted last in draw.
 */
package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseRes;
import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import valneRen.conn.HttpConn;
import valneRen.data.Role;
import valneRen.game.channel.FaceBookIOS;
import valneRen.game.channel.FacebookAndroid;
import valneRen.game.channel.MoZuan;
import valneRen.game.channel.Share;
import valneRen.game.channel.TencentOpenPf;
import valneRen.game.comUI.ItemList;
import valneRen.gameHD.FrontUI;
import valneRen.gameHD.FrontUI_M;
import valneRen.gameHD.MallNew;
import valneRen.gameHD.NewHandGuide;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.ResIdMapping;
import scriptAPI.extAPI.Nine1API;
import valneRen.data.ArmyAction;
import valneRen.gameHD.TaskMainModule;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.GeneralManager;
import valneRen.game.comUI.LablePanel;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Depot;
import valneRen.gameHD.cpData.CpRole;
import valneRen.gameHD.ActivityModule;
import valneRen.gameHD.ArenaManage;

@SuppressWarnings("unused")
public class World {
	/**
	 * The six path-line ids are the same values, in the same order, that the static block passes
	 * to BaseRes.setBufferMapWapBaseInfo.
	 */
	static final short RESID_PATHLINE_1 = 15;
	static final short RESID_PATHLINE_2 = 14;
	static final short RESID_PATHLINE_3 = 16;
	static final short RESID_PATHLINE_4 = 17;
	static final short RESID_PATHLINE_5 = 0;
	static final short RESID_PATHLINE_6 = 13;

	/**
	 * Indexed by a city's type byte (cityTypes[i]) in drawCitys to pick the city image, so a type
	 * must lie in 0..4. The two tables hold the same ids and are chosen by client UI level.
	 */
	static final short[] CITY_IDS = { 4178, 4177, 4181, 4180, 4179 };
	static final short[] CITY_IDS_1 = { 4178, 4177, 4181, 4180, 4179 };
	static final String citySelect1 = "citySelect1";
	static final String citySelect2 = "citySelect2";
	/**
	 * Resource id of the two looping selection-marker sprites that initMapScene creates as
	 * citySelect1 and citySelect2.
	 */
	static int CITY_SELECT = 155;
	/**
	 * Maps a city type (0..4) to the sprite series played on citySelect2 in runMapScene. Types 3
	 * and 4 both use series 4.
	 */
	static final short[] city_select_Idx = { 1, 2, 3, 4, 4 };

	/**
	 * Captured at class load and refreshed in init. draw also re-reads the height on any frame
	 * where it differs from the screen.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();

	static final int FONT_HEIGHT = BasePaint.getFontHeight();
	static final int MOVEOFFX = 10;
	static final int MOVEOFFY = 10;

	/**
	 * Pixel offset of the viewport's top-left corner inside the world map. It is pushed into the
	 * buffered map with BaseRes.setMapOffX/Y and read back after each runMap, so the two copies
	 * must be kept equal.
	 */
	public static int mapOffX;
	public static int mapOffY;
	/**
	 * First of the parallel city arrays: entry i of cityIds, cityPoss, cityName, cityTypes,
	 * cityOwnerNames and the rest all describe the same city. flushCitys allocates and grows them
	 * together and clearMapCity nulls them.
	 */
	static long[] cityIds;
	static byte[] cityTypes; // 城市类型
	static byte[] cityTraitTypes; // 城市特征类型

	/**
	 * Emblem id per city slot, written by flushCitys, resetCityTotemInfo and reqFightingCityResult
	 * and passed to CityManager.addCityExtData.
	 */
	private static short[] cityTotemIds;
	/**
	 * Set true on the login-new path of flushWorldMap. Map music in init and flushWorldMap only
	 * starts while it is true.
	 */
	static boolean isFirstLogin;

	/**
	 * Values of status. run and draw compare status with the literal numbers 0 to 4, 6 to 11, 20,
	 * 22 and 23, which are the same values these constants hold.
	 */
	static final int STATUS_MAPSCENE = 0;
	static final int STATUS_CITYACTMENU = 1;
	static final int STATUS_MAINMENU = 2;
	static final int STATUS_POINTSET_MENU = 3;
	static final int STATUS_POPMENU = 4;
	public static final byte STATUS_FORCEMAP = 6;
	public static final byte STATUS_ONLINEPECKAGE = 7;
	public static final byte STATUS_COLLECTPOP = 8;
	
	public static final byte STATUS_COLLECTDELETTIP = 9;
	public static final byte STATUS_FOREUI_GAMESET = 10;
	// 退出游戏
	public static final byte STATUS_EXITGAME = 11;
	public static final byte STATUS_TXOPENPF = 20;
	public static final byte STATUS_TXMZ = 22;

	public static final byte STATUS_FACEBOOK = 23;

	/**
	 * Current sub-screen of the world page. Many handlers in other modes write it directly to hand
	 * control back to the map scene (0) or to a pop-up (4).
	 */
	public static int status;
	/**
	 * Two-step latch used in run: above level 15, the first eligible frame sets it and the next
	 * frame clears it and opens the rating prompt.
	 */
	private static boolean isReadyForPingjia;
	/**
	 * Index into the city arrays of the highlighted city. curCity holds that same slot's position
	 * array, and the two are always assigned together.
	 */
	static int curCityIdx;
	static int miniMapX;
	static int miniMapY;
	/**
	 * 0 when no drag is active. runMapScene sets it to 1 while a pointer hold inside the screen
	 * continues. A non-zero value skips the overlay UI, the soft keys and the idle reset.
	 */
	static int dragDir; // 拖动方向
	static long dragTime; // 拖动动作时间
	/**
	 * Same 500 ms limit runMapScene uses as a literal: a press held that long stops counting as a
	 * tap on a city.
	 */
	static final int DRAG_ACT_DELAY = 500; // 拖动动作间隔时间
	/**
	 * Direction bits for the dir value passed to BaseRes.runMap. A diagonal is the sum of two
	 * bits, for example LEFT + UP = 5.
	 */
	static final int NOMOVE = 0;
	static final int LEFT = 1;
	static final int RIGHT = 2;
	static final int UP = 4;
	static final int DOWN = 8;
	/**
	 * False while the view is scrolling or being dragged. City boards, the info box, the overlay
	 * UI and the back-buffer capture are skipped on such frames.
	 */
	static boolean isDrawScene;

	/**
	 * Reset to 0 in runMapScene whenever no direction is active and no drag is running.
	 */
	static long steadyKeyPressTimeCount;

	/**
	 * Game setting 3, reread each frame by flushUIShow. 0 shows the minimap and left keys, and 2
	 * hides the head panel.
	 */
	static int worldShowSet; // 小地图是否显示日月星
	/**
	 * Game setting 2, reread each frame by flushUIShow. Quality 2 skips the act layer, hides the
	 * overlays and leaves only the current city's name board.
	 */
	static int quality; // 当前地图画质
	/**
	 * Horizontal scroll offset of a fief name that is too wide for the minimap title bar. It grows
	 * one pixel per drawn frame.
	 */
	static int fiefNameScrollOffX;
	static final short head_spirte_res = 7017;
	public static final short head_bak = 5747; // 底板
	public static final short head_info_bak = 5748;
	public static final short head_Experience_bar0 = 5744;
	public static final short head_Experience_bar1 = 5745;
	public static final short head_num_bar1 = 5746;
	public static final short head_attr_bak = 5957;
	public static final short head_LV = 5956;
	/**
	 * Localized country names, filled on first use. Entry i matches SYSTEM_COUNTRY_ICON[i] and the
	 * i-th slice of the flag strip image.
	 */
	static String[] SYSTEM_COUNTRY_FLAG;
	static final int SYSTEM_COUNTRY_FLAG_RESID = 1925;
	/**
	 * Width of one flag slice: the strip image's width divided by the 14 names. It is measured
	 * once, on the first drawCountryFlag call.
	 */
	static int system_country_flag_W;
	static int system_country_flag_H;
	static int faseKeyY;

	/**
	 * Size of a left fast-key image. It stays 0 until runLeftKey measures it, and that first
	 * measurement also fixes faseKeyY.
	 */
	static int keyW;
	static int keyH;
	static int buttomKeyBaseX;
	static int buttomKeyX;
	static int buttomKeyY;
	static int buttomKeyW;
	static int buttomKeyH;
	static long buttomKeyItme;
	static int BUTTOMKEY_SPACE;
	private static long buttonSelectTime;
	private static final int BUTTONSELECT_DELAY = 100;
	/**
	 * Queue of up to 10 system notices. Slot 0 scrolls in drawTopMSG, and the queue shifts up one
	 * slot when that text has fully left the screen.
	 */
	static String[] topNotice;
	static final int TOPNOTICE_MAX = 10;
	static final long TOPNOTICESHOWTIMEDELAY = 50;
	static final int SHOWSPEED = 3;
	static long topNoticeShowTimeCount;
	static int topNoticeShowOffX;
	static final int topBakH = 18;
	static int infoW;
	static int tempCity_X;
	static int tempCity_Y;

	/**
	 * Queue of up to 10 warning messages, scrolled like topNotice but in drawTopWarnMSG and only
	 * while ArmyActionManage.GAME_NOTICE_SHOW is set.
	 */
	static String[] topWarnMsg;
	static final int TOPWARNMSG_MAX = 10;
	static long topWarnMsgShowTimeCount;
	static int topWarnMsgShowOffX;
	static final int cityActMenuButtonW = 104;
	static int cityActMenuIdx;
	/**
	 * Action codes of the rows in the city action column, chosen in initCityActMenu from
	 * ownership. runCityActMenu dispatches on the code at the selected row.
	 */
	static byte[] cityActMenuIdxs;

	/**
	 * Id of the player's fief inside the selected owned city, or -1. It is set by initCityActMenu
	 * and used by action code 7.
	 */
	static long fiefId;

	static final int MENU_MAIN = 0;
	static final int MENU_SHOP = 1;
	static final int MENU_ROLE = 2;
	static final int MENU_MILITARY = 3;
	static final int MENU_AFFAIR = 4;
	static final int MENU_FIEF = 5;
	static final int MENU_CITY = 6;
	static final int MENU_MARKET = 7;
	static final int MENU_BATTLE = 8;
	static final int MENU_FUBEN = 9;
	static final int MENU_COUNTRY = 10;
	static final int MENU_SOCIAL = 11;
	static final int MENU_TASK = 12;
	static final int MENU_SYSTEM = 13;
	/**
	 * One byte per entry for each menu level. drawMenu draws a submenu arrow only for entries left
	 * at 0.
	 */
	static byte[][] isHaveChilds; // 是否包含子菜单
	/**
	 * Selected row per menu level, refreshed from the level's CommandList every frame in runMenu.
	 */
	static byte[] menuFoucIdxs;
	/**
	 * Screen rectangle {x, y, w, h} per menu level. Child levels are placed relative to the root
	 * rectangle or to their parent's rectangle.
	 */
	static short[][] menuPoss;
	/**
	 * For each menu level, the chain of level indexes from the root to that level, for example {0,
	 * 4, 6} for the city list under affairs. drawMenu paints every level in the chain, and
	 * cancelling returns to the second-last level.
	 */
	static byte[][] menus; // 菜单名对应id
	static int menuX;
	static int menuY;
	static int menuW;
	static int menuH;

	/**
	 * Selected tab of the bookmark panel: 0 owned cities, 1 coordinate entry, 2 bookmarked cities.
	 */
	static int lableIdx;

	/**
	 * Focus within the list tabs: 0 is the list, 1 is the force button and 2 is the return button.
	 */
	static int listPanelIdx;
	/**
	 * Ids of the player's cities shown in the owned-city tab, refreshed by initPanelInfo.
	 */
	static long[] citys;
	/**
	 * Rectangle {x, y, w, h} of the coordinate-entry form, 5 pixels inside the panel content area.
	 */
	static int[] coorPanelPos;
	static final String CITYNAME_COOR_CMDNAME = "name_coorCmd";
	static int coorSelectIdx;
	/**
	 * Load state of the bookmark list: 0 not requested, 1 request sent, 2 list built. The first
	 * view of tab 2 moves it from 0 to 1.
	 */
	static int collectCityListInitStatus;
	static String[] collectCityNames;
	static long[] collectCityId;
	static byte[] collectCityScale;
	static short[] collectCityCoorXs;
	static short[] collectCityCoorYs;
	
	/* 国家实力 */
    public static final byte FORCE_STATUS_LIST = 0;// 国家实力显示方式.列表
    public static final byte FORCE_STATUS_MAP = 1;// 国家实力显示方式.地图
    /**
     * Force-map width in cells. respForceMapData derives it from the server's pixel width divided
     * by 64, plus one.
     */
    public static int  forceMap_UNITW;// 国家实力地图上单位矩形宽(格数)
    public static int  forceMap_UNITH;// 国家实力地图上单位矩形高(格数)
    public static byte force_focus = 0;// 国家实力.聚焦点状态
	public final static String force_map_nm = "forcemap";
	public static byte force_map_flip;
    public static long[] force_country;// 国家ID
    public static String[] force_Name;// 国家Name

	/**
	 * Chooses which dialog runPopMenu and drawPopMenu drive while status is 4.
	 */
	static int popMenuType;
	static int size;
	/**
	 * Set by init(x, y) when the view jumps. The next map payload then replaces the buffer instead
	 * of being appended, and the next flushCitys picks a new current city and clears the flag.
	 */
	static boolean isResetMap;
	/**
	 * Set with loadMapData when flushWorldMap receives a payload. init applies that payload once
	 * and drops it.
	 */
	static boolean isLoadedMap;
	static byte[] loadMapData;
	/**
	 * Map payload held back on the login-new path for platform 4 or UI level 1. runMapScene
	 * applies it on its next frame on platform 4 and then asks for a back-buffer rebuild.
	 */
	static byte[] cacheMapData;
	/**
	 * Requests a one-time rebuild of the UI back buffer at the start of the next draw.
	 */
	static boolean isRedrawBakBufImage;

	/**
	 * Latest raw city payload from addCityFlushDatas. flushCitys parses it when runMap reports bit
	 * 1.
	 */
	static byte[] cityFlushDatas; // 城市刷新列表

	/**
	 * Byte length of the last city payload. size holds the same for the last map payload, and both
	 * are printed only by drawRespDataSize.
	 */
	static int size2;
	public static int[] fiefdom_nums;
	/**
	 * Same 300 ms window that flushCurCity uses as a literal.
	 */
	static final int FLUSH_TIME_GRP = 300;
	/**
	 * Same 20 s interval that reqFightingCity uses as a literal.
	 */
	static final int REQFIGHTINGCITYTIME_DELAY = 20000;

	static final short RESID_SURE = 2572;
	static final short RESID_SURE2 = 2572;
	static final short RESID_RETURN = 1723;
	static final short RESID_RETURN2 = 1724;
	/**
	 * Tip kinds. Each value indexes tips, tipTypes, tipButtons and tipSelectButtons.
	 */
	static final byte TIPTYPE_MAPDATALOADING = 0;
	static final byte TIPTYPE_MAPDATALOADING1 = 1;
	static final byte TIPTYPE_LOADMAP_FAIL = 2;
	static final byte TIPTYPE_INPUT_ERROR = 3;
	static final byte TIPTYPE_CITY_ERROR = 4;
	static final byte TIPTYPE_RETURN_TO_LOGIN = 5;
	static final byte TIPTYPE_EXITTIP = 6;
	static final byte TIPTYPE_NONE_TIP = 7;
    static int OnLineIcon_h;
    static int OnLineIcon_y;
    static short[] OnLineBagIconBtn;

	static short []BanyouIconBtn;
	static long StempPlayTime;
	static boolean isPlayExpression;
	static int CopyerIcon_w;
    static int CopyerIcon_h;
    static int CopyerIcon_x;
    static int CopyerIcon_y;
	static short[] GameCopyerBtn;
	static final String copyer_SPR="copyer_SPR";
	static final short copyer_SPR_RES=7153;
	/** 前端UI.头像-快捷按键-图片(仅第一层) */
	static short[] FOREUI_HEAD_FASTKEY_RES;
	/** 前端UI.头像-领土信息(第二层) */
	static short[] FOREUI_HEAD_FIEF_LOC;
	static final int FOREUI_HEAD_FIEF_LINEMAX = 5;
	/** 前端UI.头像-快捷按键-文字(仅第一层) */
	static String[] FOREUI_HEAD_FASTKEY_FLASH;
	public static final short ForeUI_MINIMAP_FASTKEY_FRAMEW = 23;
	public static final short ForeUI_MINIMAP_FASTKEY_FRAMEH = 23;
	/** 任务 */
	public static boolean ForeUI_TASK_Extend = false;
	static final short FOREUI_FASTKEY_MALL_W = 100;
	static final short FOREUI_FASTKEY_MALL_H = 86;

	/** 前端游戏设置 */
	static byte ForeUI_GAMESET_STATUS;
	static final byte ForeUI_GAMESET_LIST = 0;
	static final byte ForeUI_GAMESET_SET = 1;



	/**
	 * Rows and columns of buffered tiles. Both are sent in every map request and used by
	 * drawMiniMap to size the cached area.
	 */
	static int BUFFERMAP_ROW = 10;
	static int BUFFERMAP_COL = 10;
	static int MAP_CACHESIZE = 200;

	/**
	 * Key under which BaseRes holds this page's buffered map, act layer and buffer image. Every
	 * map call in this class uses it.
	 */
	public static String cacheMapName = "cacheMap";
	/**
	 * Pixel size of one map cell. A city occupies a rectangle two cells wide and one high, so its
	 * screen rectangle is (x*64 - mapOffX, y*64 - mapOffY, 128, 64).
	 */
	static int wapLayerRectW = 64;
	static int wapLayerRectH = 64;
	
	/**
	 * Starting length of the city arrays. flushCitys grows every array by 100 slots when no slot
	 * is free.
	 */
	static int CITY_CACHE_MAX = 1200;
	
	static {
		// 适配不同的屏幕大小
		if (SCREEN_W < 480) {
			BUFFERMAP_COL = 3;
		} else if ( SCREEN_W > 900 && SCREEN_W < 1280) {
			BUFFERMAP_COL = 5;
		} else if ( SCREEN_W >= 1280 ) {
			BUFFERMAP_COL = 7;
		}
		
		if (SCREEN_H < 480) {
			BUFFERMAP_ROW = 3;
		} else if ( SCREEN_H > 700 && SCREEN_H < 800 ) {
			BUFFERMAP_ROW = 5;
		} else if ( SCREEN_H >= 800 ) {
			BUFFERMAP_ROW = 7;
		}

		if (BaseExt.getCurPatForm() == 4) {
			BUFFERMAP_ROW = 5;
			BUFFERMAP_COL = 7;
		} 
		
		if (BaseExt.getCurPatForm() == 3) {
			BUFFERMAP_ROW = 5;
			BUFFERMAP_COL = 7;
		} 
		BUFFERMAP_ROW = 10;
		BUFFERMAP_COL = 10;
		// Registers the buffer grid and cache size with BaseRes before any map is created. The
		// same row and column counts are later written into each map request.
		BaseRes.setBufferMapBaseInfo(BUFFERMAP_ROW, BUFFERMAP_COL,
				MAP_CACHESIZE); // row，col，maxMapSize
		// Path-line resource ids for the act layer, the same values as RESID_PATHLINE_1 to
		// RESID_PATHLINE_6 in that order.
		BaseRes.setBufferMapWapBaseInfo(new short[] { 15, 14, 16, 17, 0, 13 });
	}

	/**
	 * The info box for the highlighted city shows only between 1 s and 6 s after the highlight
	 * last changed, measured from selectCityTime.
	 */
	static long SELECT_CITYINFO_SHOWDELAY = 1000;
	static long SELECT_CITYINFO_SHOWDELAY2 = 6000;
	/**
	 * Time of the last highlight change, set in runMapScene whenever curCityIdx differs from the
	 * previous frame.
	 */
	static long selectCityTime = PageMain.getCurTime();

	// 快捷设置
	static short[] fastKey = new short[] { 1901,
			1900, 1902 };
	static {
		if (GameDef.getChannel() == "0000070000") {
			fastKey = new short[] { 1901,
					1900, 1902,
					3317 };
		}
	}
	/**
	 * Which soft key was used last: 0 left (main menu), 1 right (mall), -1 none. Menu handlers
	 * reset it to -1.
	 */
	static int leftRightSoftSelectStatus = -1;

	static int miniMapW = 100;
	static int miniMapH = 50;

	/**
	 * Soft-key layout filled by initLeftRightSoftKey: [0] left key x, [1] y, [2] width, [3]
	 * height, [4] right key x, [5] centred x.
	 */
	static int[] leftRightKey = new int[6];

	/**
	 * Last pointer position during a hold, or -1 when no hold is in progress. The difference from
	 * the current position gives the scroll step.
	 */
	static int tempPointX = -1;
	static int tempPointY = -1;
	static int DRAG_SPEED = 5;
	/**
	 * Pointer position when the hold began. runMapScene uses it for the 50-pixel tap tolerance and
	 * for finding the pressed city.
	 */
	static int startPointX = -1;
	static int startPointY = -1;

	// 当前点击城池
	static short[] tempPointCity = new short[] { -1, -1 };
	static int tempPointCityIdx = -1;

	static int STEADYKEYPRESSTIMECOUNT = 300;

	static boolean isShowMiniMap = true;
	static boolean isShowHead = true;
	static boolean isShowLeftKey = true;

	// 前景图联动内容
	// 第一栏主角信息，第二栏国家信息(势力，联盟，士气)
	public static String head_spirite = "head_spirite";

	/**
	 * Icon per system country, matched by index with SYSTEM_COUNTRY_FLAG in getSystemCountryIcon.
	 */
	final static short[] SYSTEM_COUNTRY_ICON = new short[] { 43, 44, 45, 46,
			47, 48, 49, 50, 51, 52, 53, 54, 55, 42 }; // 势力前缀名

	/**
	 * Key codes that select fast key 0, 1 or 2 in runLeftKey, matched by array position.
	 */
	static int[] leftKeys = new int[] { 16, 128, 1024 };

	// left key left or right index
	static int faseKeyX = 1;
	/**
	 * Extra vertical gap between left fast keys: none on screens shorter than 320 pixels.
	 */
	static int keyLineSpace = SCREEN_H < 320 ? 0 : 3;
	static boolean isKeyDrawWhole = SCREEN_W > 320;

	//left key flicker
	static boolean[] flickerSwitch = new boolean[] { false, false, false,
			false, false, false, false, false, false };

	// 大8图方案
	static short buttomKeysHD[] = new short[] { 5703/*(S)市场*/ , 5699/* (S)主线 */,
			5704/* (S)将领 */, 5702, /* (S)缘 */ 5701/* (S)内政 */};
	/**
	 * Bottom-bar images. runButtomKey swaps entry 1 for the current page and may replace the array
	 * with a shorter copy that fits the screen.
	 */
	static short buttomKeys[] = new short[] { 1904/*市场     */, 1908/* 主线 */,
			1906/* 将领 */, 1907/* 缘  */, 1909/* 内政 */};
	static short buttomKeys_Name[] = new short[] { 1910/*市场     */,
			1914/* 主线 */, 1912/* 将领 */, 1913/* 缘  */, 1915/* 内政 */};
	// 底部button事件索引
	final static short buttomAct_Keys[] = new short[] { 32
			/* 市场     */, 64
			/* 主线 */, 256
			/* 将领 */, 512
			/* 缘  */, 2048
			/* 内政 */

	};
	static int buttomKey_SelIdx = -1;

	// 右侧按钮
	static final short buttomRight_Keys[] = new short[] { -32768 };
	static int buttonRight_SelIdx = -1;
	static int topY = SCREEN_W < 480 ? 18 : 1;

	/**
	 * Name colour indexed by country relationship (0 to 4) from getCountryRelationShip. 4 is the
	 * entry used for cities with no owning country.
	 */
	final static int CITYCOLOR[] = new int[] { 0x00fff6, 0x1C86EE, 0xff1f1f,
			0xffff00, 0x919191 };
	/**
	 * Relationship icon drawn before a city's name board, with the same index as CITYCOLOR.
	 */
	final static short CITYFLAG[] = new short[] {2078, 2077, 2076, 2075,
			2078 };// icon
	/**
	 * Label image per city action code 0 to 8. Its length also sets the stacked height used to
	 * centre the column in actPointCity and initCityActMenu.
	 */
	static short[] cityActMenu = new short[] { 2048, 2055, 2046,
			2054, 2052, 2053, 2547, 2049 , 2050};

	/**
	 * Icon per city action code, drawn inside each button of the action column.
	 */
	static short[] cityActIcon = new short[] { 2058, 2059, 2057, 2056,
			2062, 2063, 2064, 2058 ,2058};

	static String cityActListName = "cityActList";
	static String cityActName = "cityAct";

	static int menuFocus = -1;
	/**
	 * CommandList name for each menu level. The index is the level number used in menuFocus and
	 * menus.
	 */
	static String[] menuListNames = new String[] { "mainMenu",
			"shopMenu", "roleMenu", "militaryMenu", "affairsMenu", "fiefMenu",
			"cityMenuListName", "marketMenu", "battleMenu", "fubenMenu",
			"countryMenu", "socialMenu", "taskMenu", "systemMenu" };

	/**
	 * Labels per menu level. Levels 5 and 6 start as null and are filled by initFiefMenu and
	 * initCityMenu from live fief and city lists.
	 */
	static String[][] menuNames = new String[][] {
			{
					SentenceExtraction.getSentenceByTitle(1968, "di_标题商城", null),
					SentenceExtraction.getSentenceByTitle(1969, "di_标题君主", null),
					SentenceExtraction.getSentenceByTitle(1970, "di_标题军事", null),
					SentenceExtraction.getSentenceByTitle(1971, "di_标题内政", null),
					SentenceExtraction.getSentenceByTitle(1972, "di_标题市场", null),
					SentenceExtraction.getSentenceByTitle(1973, "di_标题战场", null),
					SentenceExtraction.getSentenceByTitle(2093, "di_国家", null),
					SentenceExtraction.getSentenceByTitle(1974, "di_标题社交", null),
					SentenceExtraction.getSentenceByTitle(1809, "di_标题任务", null),
					SentenceExtraction.getSentenceByTitle(150, "di_系统", null) },
			{ SentenceExtraction.getSentenceByTitle(1975, "di_标题热卖", null),
					SentenceExtraction.getSentenceByTitle(1976, "di_标题特价", null),
					SentenceExtraction.getSentenceByTitle(661, "di_装备", null),
					SentenceExtraction.getSentenceByTitle(1649, "di_生产", null),
					SentenceExtraction.getSentenceByTitle(1650, "di_加速", null),
					SentenceExtraction.getSentenceByTitle(1651, "di_宝物", null),
					SentenceExtraction.getSentenceByTitle(660, "di_宝箱", null) },
			{ SentenceExtraction.getSentenceByTitle(1977, "di_标题信息", null),
					SentenceExtraction.getSentenceByTitle(1978, "di_标题状态", null),
					SentenceExtraction.getSentenceByTitle(661, "di_装备", null),
					SentenceExtraction.getSentenceByTitle(1979, "di_标题宝库", null),
					SentenceExtraction.getSentenceByTitle(1980, "di_标题邮件", null) },
			{ SentenceExtraction.getSentenceByTitle(710, "di_将领", null),
					SentenceExtraction.getSentenceByTitle(1981, "di_标题兵力", null),
					SentenceExtraction.getSentenceByTitle(945, "di_伤兵", null),
					SentenceExtraction.getSentenceByTitle(1982, "di_标题俘虏", null),
					SentenceExtraction.getSentenceByTitle(2121, "di_军情", null),
					SentenceExtraction.getSentenceByTitle(1983, "di_标题战报", null) },
			{ SentenceExtraction.getSentenceByTitle(148, "di_城池", null),
					SentenceExtraction.getSentenceByTitle(1984, "di_标题封地", null),
					SentenceExtraction.getSentenceByTitle(1892, "di_标题科技", null),
					SentenceExtraction.getSentenceByTitle(1784, "di_标题资源点", null) },
			null,
			null,
			{ SentenceExtraction.getSentenceByTitle(1644, "di_购买资源", null),
					SentenceExtraction.getSentenceByTitle(1985, "di_标题转换资源", null),
					SentenceExtraction.getSentenceByTitle(1986, "di_标题自由集市", null) },
			{ SentenceExtraction.getSentenceByTitle(75, "di_战役副本", null),
					SentenceExtraction.getSentenceByTitle(1987, "di_标题无损闯关", null),
					SentenceExtraction.getSentenceByTitle(70, "di_抢城夺宝", null),
					SentenceExtraction.getSentenceByTitle(76, "di_个人竞技", null) },
			{ SentenceExtraction.getSentenceByTitle(1988, "di_标题主线副本", null),
					SentenceExtraction.getSentenceByTitle(1989, "di_标题名将传奇", null),
					SentenceExtraction.getSentenceByTitle(1990, "di_标题君主故事", null),
					SentenceExtraction.getSentenceByTitle(1991, "di_标题着名战役", null) },

			{ SentenceExtraction.getSentenceByTitle(1992, "di_标题概况", null),
					SentenceExtraction.getSentenceByTitle(1993, "di_标题动态", null),
					SentenceExtraction.getSentenceByTitle(146, "di_军团", null),
					SentenceExtraction.getSentenceByTitle(2123, "di_联盟", null)  },
			{ SentenceExtraction.getSentenceByTitle(1041, "di_好友", null),
					SentenceExtraction.getSentenceByTitle(1043, "di_仇人", null),
					SentenceExtraction.getSentenceByTitle(1994, "di_标题师徒", null),
					SentenceExtraction.getSentenceByTitle(149, "di_结拜", null),
					SentenceExtraction.getSentenceByTitle(157, "di_标题聊天", null) },
			{ SentenceExtraction.getSentenceByTitle(1995, "di_标题成长", null),
					SentenceExtraction.getSentenceByTitle(1996, "di_标题活动", null),
					SentenceExtraction.getSentenceByTitle(2093, "di_国家", null),
					SentenceExtraction.getSentenceByTitle(1815, "di_标题特殊", null) },

			{ SentenceExtraction.getSentenceByTitle(1948, "di_标题世界地图", null),
				SentenceExtraction.getSentenceByTitle(1954, "di_标题游戏排行", null),
					SentenceExtraction.getSentenceByTitle(1947, "di_标题游戏设置", null),
					SentenceExtraction.getSentenceByTitle(1950, "di_标题客户服务", null),
					SentenceExtraction.getSentenceByTitle(1951, "di_标题MM帮助", null),
					SentenceExtraction.getSentenceByTitle(1952, "di_标题角色管理", null),
					SentenceExtraction.getSentenceByTitle(2023, "di_标题版本更新", null) }

	};

	/**
	 * Kind of confirmation the menu is showing: -1 none, 0 not-open notice, 1 return to login, 2
	 * exit.
	 */
	static int menuTipType = -1;

	static short menuItemH = (short) UtilAPI
			.getButtonHeight(17);
	/**
	 * Root menu width: the first root label's width plus 40. initMainMenu replaces it in UI level
	 * 1.
	 */
	static short menuItemW = (short) (BasePaint
			.getStringWidth(menuNames[0][0])
			+ 40);
	static String pointSetLable = "pointSetLable"; // 标注管理
	static String ownCityListName = "ownCityList";
	static int listItemH = 28;

	static String coorSetListName = "coorSet";
	static String inputCoorName = "coor"; // 输入坐标

	/**
	 * Typed X and Y cell coordinates, kept as digit strings until the jump button parses them.
	 */
	static String[] inputCoor = new String[] { "0", "0" }; // 输入坐标
	static String inputCityName = "cityName";
	static String pointCityName = ""; // 标注城池

	static String collectCityListName = "collectCityList";
	/**
	 * Server id of the country focused on the force map. It is resolved to an index into
	 * force_country in initForceMap.
	 */
	public static long force_chooseCountryID = -1;
	
	// 是否点击玩家自身所属城，-1 默认，0 不是自身城，1 是自身城
	public static int force_chooseCityIsSelf = -1;
	public static short force_chooseCityX = -1; // 选择城池X坐标
	public static short force_chooseCityY = -1; // 选择城池Y坐标	
	// 国家城池选择界面，城池名SHARESTATE_FORCE_CHOOSECITYNAME
	public static String force_chooseCityName = ""; 
	// 国家城池选择界面，城池地图SHARESTATE_FORCE_CHOOSEMAP
	public static short force_map = -1;

	/**
	 * Message per tip kind, indexed by the TIPTYPE_* value. Kinds 0 and 1 share the loading text.
	 */
	final static String[] tips = new String[] {
			SentenceExtraction.getSentenceByTitle(2013, "di_提示加载地图", null),
			SentenceExtraction.getSentenceByTitle(2013, "di_提示加载地图", null),
			SentenceExtraction.getSentenceByTitle(2014, "di_提示加图失败", null),
			SentenceExtraction.getSentenceByTitle(2015, "di_提示输标错误", null),
			SentenceExtraction.getSentenceByTitle(2016, "di_提示请城不在", null),
			SentenceExtraction.getSentenceByTitle(1755, "di_提示返回重登录", null),
			SentenceExtraction.getSentenceByTitle(1953, "di_提示退出游戏", null),
			SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null),
			};

	// 提示框类型 0普通提示框，1走马灯提示框
	final static byte[] tipTypes = new byte[] { 0, 1, 0, 0, 0, 0, 0, 0 };

	// 通常情况列表
	final static short[][] tipButtons = new short[][] { { 2572 }, null, { 2572 }, {2572},
		{2572}, {2572,1723}, {2572,1723}, {2572} };
	
	// 根据选择情况列表
	final static short[][] tipSelectButtons = new short[][] { { 2572 }, null,
		{2572}, {2572}, {2572}, {2572,1723}, {2572,1723}, {2572} };

	/**
	 * Modal tip kind, or -1 when none is shown. While it is not -1, run only runs the tip.
	 */
	static int tipType = -1;

	// 地图
	static String SpriteBanyouIcon = "spritebanyouicon";

	/**
	 * Music toggle image indexed by game setting 1.
	 */
	static final short[] music_res = new short[] {6278/*基地内*/,6279/*城外*/};
	
	// 国战副本
	static short imageFB = 2126;

	// 经验副本
	static short ExpreGameCopyer = 6797;
	static short ExpreGameCopyer_Struct = 6800;
	static int lineProcess = 6796;
	// 经验进度条
	static int lineProcess1 = 6798; 
	/**
	 * Two-frame selection for the front-UI buttons: a tap stores -index-100, the next run turns
	 * that into index (drawn pressed), and the run after performs the action and resets to -1. The
	 * other *_SEL bytes below work the same way.
	 */
	static byte FOREUI_HEAD_FASTKEY_SEL = -1;
	static byte FOREUI_HEAD_FIEF_SEL = -1;
	public static byte ForeUI_MINIMAP_FASTKEY_SEL = -1;

	/**
	 * Rectangle of the task bar under the minimap in UI level 1, written by runForeUI_TackCom and
	 * drawForeUI_TackCom.
	 */
	public static short Tack_COM_X = -1;
	public static short Tack_COM_Y = -1;
	public static short Tack_COM_W = -1;
	public static short Tack_COM_H = -1;
	static short FOREUI_FASTKEY_GAP = -1;
	static byte FOREUI_FASTKEY_SEL = -1;

	public static void loading(){}


	/**
	 * Enters the world page. It applies any map payload that arrived earlier, starts map music
	 * after the first login, resets the map scene and chat, builds the overlay for the platform,
	 * and restarts back-buffer capture.
	 */
	public static void init() {
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();

		SceneLoading.clearLoadtype();

		// Map data that arrived before the page was live is applied once here. After a jump
		// (isResetMap) it replaces the buffer at mapOffX/mapOffY, otherwise it is appended, and in
		// both cases the payload is then dropped.
		if ((isLoadedMap) && (loadMapData != null)) {
			if (isResetMap) {
				tipCancle();

				UtilAPI.setIsTip(false);
				// On platform 4 with a held login payload, the reset is left to runMapScene, which
				// applies cacheMapData on its next frame.
				if ((cacheMapData != null)
						&& (BaseExt.getCurPatForm() == 4)) {
				} else {
					BaseRes.resetBufferMap(cacheMapName, mapOffX, mapOffY,
							loadMapData);

					BaseRes.resetBufferImage(cacheMapName);
				}

			} else {
				BaseRes.recieveBufferMapData(cacheMapName, loadMapData);
			}

			loadMapData = null;
		}

		// Music restarts only when nothing is playing or the current file's name does not start
		// with "map", and only after the first login.
		if ((MusicUseList.getFileNow() == null)
				|| ((MusicUseList.getFileNow() != null) && (!MusicUseList
						.getFileNow().startsWith("map")))) {
			if (isFirstLogin) {
				MusicUseList.playMapMusic();
			}
		}

		initMapScene();

		BaseRes.resetBufferImage(cacheMapName);

		Chat.init();

		// Platforms 3 and 4 use the front-UI overlay. Every other platform builds the companion
		// icon, the copy icon, the online-bag icon and the head sprite.
		if ((BaseExt.getCurPatForm() != 4)
				&& (BaseExt.getCurPatForm() != 3)) {
			initBanyouSP();
			initGameCopyerIcon();

			initOnLineBag();

			initHeadCommon();
		} else {
			initForeUI();
		}
		// The previous capturing flag is passed to initBakBufImage before capturing is forced on.
		UIHandler.initBakBufImage(UIHandler.getIsCapturing());
		UIHandler.setIsCapturing(true);
		UIHandler.setSecondUIIsAlpha(true);

		// Records the world page as the page to return to when a sub-page opened from here closes.
		PageMain.setTempStatus(PageMain.STATUS_WORLD);

		isReadyForPingjia = false;
	}

	/**
	 * Per-frame input step. A pending modal tip takes the whole frame. Otherwise the handler for
	 * status runs, followed by the act layer, the fighting-city poll, HTTP traffic, and the guide,
	 * demo or rating prompts.
	 */
	public static void run() {
		Share.getShareIOS();

		flushUIShow();

		if (tipType != -1) {
			runTip();
			return;
		}

		int result = -1;

		// The act layer is reset before the handlers run, so BaseRes.runActLayer below works on
		// this frame's layer.
		BaseRes.resetLayer(cacheMapName);
		if (status == 0) {
			runMapScene();
		} else if (status == 1) {
			runCityActMenu();
		} else if (status == 2) {
			// runMenu returns -1 once the menu closes, which puts the page back in the map scene.
			result = runMenu();
			if (result == -1)
				status = 0;
		} else if (status == 3) {
			runPointSetMenu();
		} else if (status == 6) {
			result = runForce();
			if (result == 0) {
				status = 3;
				BaseRes.resetBufferImage(cacheMapName);
			}
		} else if (status == 4) {
			// In pop-up mode a pending common tip runs first and is cleared when it answers 0.
			// runPopMenu then returns 1 to go back to the previous page or 2 to go back only to
			// the map scene.
			if ((UtilAPI.isTip) && (UtilAPI.runComTip() == 0))
				UtilAPI.isTip = false;
			result = runPopMenu();
			if (result == 1) {
				status = 0;
				PageMain.invokeReturn();
				valneRen.gameHD.UtilAPI.clearPointReleaseState();
			} else if (result == 2) {
				status = 0;
			}
		} else if (status == 7) {
			TaskManage.runTaskDetail();
		} else if (status == 8) {
			// Bookmark pop-up: 0 goes back to the panel, 1 jumps to the bookmarked cell (cell
			// coordinates times 64 pixels), and 2 asks for confirmation of the deletion in status
			// 9.
			result = runCollectPop();
			if (result == 0) {
				status = 3;
			} else if (result == 1) {
				exchangeCoor(CollectCity_X * 64, CollectCity_Y * 64);
			} else if (result == 2) {
				status = 9;
				UtilAPI.initComBigTip(SentenceExtraction
						.getSentenceByTitle(1946, "di_提示删收藏", null), 0);
			}
		} else if (status == 9) {
			// A confirmed deletion (0) sends the remove request for the selected bookmark and
			// shows a connecting tip. Either answer returns to the panel.
			result = UtilAPI.runComTip();
			if (result == 0) {
				Expedition.ReqAddFavoriteSpace(1,
						collectCityId[ItemList.getSelectIdx(collectCityListName)], 1);

				UtilAPI
						.initComConnectTip(SentenceExtraction
								.getSentenceByTitle(1955,
										"di_提示正删收藏", null));

				status = 3;
			} else if (result == 1) {
				status = 3;
			}
		} else if (status == 20) {
			result = TencentOpenPf.run();
			if (result == -1)
				status = 0;
		} else if (status == 10) {
			result = runForeUI_GAMESET();
			if (result == 4)
				status = 0;
		} else if (status == 22) {
			result = MoZuan.run();
			if (result == -1)
				status = 0;
		} else if (status == 23) {
			// Channel-id prefix pairs choose which task runner handles status 23. Because && binds
			// tighter than ||, the two prefix pairs are alternatives.
			if ((Properties.getChannelId().startsWith("appstore"))
					&& (Properties.getChannelSecondId()
							.startsWith("gamebox"))
					|| (Properties.getChannelId().startsWith("gamebox"))
					&& (Properties.getChannelSecondId()
							.startsWith("inhouse"))) {
				result = FaceBookIOS.runTask();
			} else {
				result = FacebookAndroid.runTask();
			}
			if (result == -1) {
				status = 0;
			}
		} else if (status == 11) {
			// Exit confirmation opened by the right soft key in UI level 1: 0 quits the program
			// and 1 returns to the map.
			result = UtilAPI.runComTip();
			if (result == 0)
				BaseUtil.exit();
			else if (result == 1) {
				status = 0;
			}
		}

		BaseRes.runActLayer(cacheMapName);
		reqFightingCity();
		HttpConn.run();
		// After the handlers run: a started guide plays the companion icon. Otherwise a
		// demo-restriction tip is drawn at once, or, when the level has passed the last tipped
		// level and no rating was given, the rating flow moves one step.
		if (Guide.setGuideStart((byte) 1)) {
			BaseRes.playSprite(SpriteBanyouIcon, 1, 0);
		} else if (LoginIOS.getisDemoTip()) {
			LoginIOS.initGameRetrictTip();
			draw();
		} else if ((LoginIOS.last_tip_level < Role.getLevel())
				&& (!LoginIOS.isPingJiaGuo)) {
			// Up to level 15 only the tipped level is recorded. Above it, the prompt needs two
			// frames because isReadyForPingjia is set on one frame and consumed on the next.
			if (Role.getLevel() <= 15) {
				LoginIOS.last_tip_level = Role.getLevel();
			} else if (isReadyForPingjia) {
				isReadyForPingjia = false;
				LoginIOS.initGameRestrictPingjia();
			} else {
				isReadyForPingjia = true;
			}
		}
	}

	/**
	 * Paints the current status. Status 3 draws the saved background, a dim layer in HD UI and the
	 * bookmark panel, and status 6 draws only the force map. Every other status draws the map, act
	 * layer and cities first, then its own layer, inside a back-buffer capture.
	 */
	public static void draw() {
		if (status == 3) {
			UIHandler.drawBakBufImage();
			if ((UIHandler.getClientUiLimite() == 0 && GameManager
					.getClientUiLevel() == 1)) {
				UIHandler
						.fillAlphaRect(UIHandler.DrawAlphValue[2][0],
								UIHandler.DrawAlphValue[2][1], 0, 0,
								UIHandler.SCREEN_W, UIHandler.SCREEN_H);
			}

			drawPointSetMenu();
		} else if (status == 6) {
			drawForce();
		} else {
			// A pending rebuild, requested after a held map payload was applied, recreates the
			// back buffer once before capturing starts.
			if (isRedrawBakBufImage) {
				isRedrawBakBufImage = false;
				UIHandler.setIsCapturing(true);
				UIHandler.initBakBufImage(true);
				UIHandler.setIsCapturing(true);
				UIHandler.setSecondUIIsAlpha(true);
			}

			// Capture begins only when cities exist, the scene is still and chat is not fully
			// open. The endBakBufImage call below tests the same condition so that begin and end
			// calls always pair up.
			if ((cityPoss != null) && (isDrawScene)
					&& (Chat.isChatShowLaunched() != 1)) {
				UIHandler.captureBakBufImage();
			}

			if (SCREEN_H != BaseUtil.getScreenH()) {
				SCREEN_H = BaseUtil.getScreenH();
			}
			if ((status != 4) && (status != 6)) {
				BaseRes.drawMap(cacheMapName);

				// Quality 2 skips the act layer and leaves only the map and the cities.
				if (quality != 2)
					BaseRes.drawActLayer(cacheMapName, BaseUtil
							.getScreenW(), BaseUtil.getScreenH());
				drawCitys();
			} else {
				BaseRes.drawMap(cacheMapName);

				if (quality != 2)
					BaseRes.drawActLayer(cacheMapName, BaseUtil
							.getScreenW(), BaseUtil.getScreenH());
				drawCitys();
			}
			if (status == 0)
				drawMapScene();
			else if (status == 1) {
				drawCityActMenu();
			} else if (status == 2) {
				drawMapScene();
				drawMenu();
			} else if (status == 4) {
				if ((UIHandler.getClientUiLimite() == 0 && GameManager
						.getClientUiLevel() == 1)) {
					UIHandler.drawBakBufImage();
					BasePaint.fillAlphaRect(UIHandler.DrawAlphValue[2][0],
							UIHandler.DrawAlphValue[2][1], 0, 0,
							UIHandler.SCREEN_W, UIHandler.SCREEN_H);
				}

				drawPopMenu();
				if (UtilAPI.isTip)
					UtilAPI.drawComTip();
			} else if (status == 7) {
				TaskManage.drawTaskDetail();
			} else if (status == 8) {
				drawPointSetMenu();

				drawCollectPop();
			} else if (status == 9) {
				drawPointSetMenu();

				UtilAPI.drawComTip();
			} else if (status == 20) {
				TencentOpenPf.draw();
			} else if (status == 22) {
				MoZuan.draw();
			} else if (status == 10) {
				drawMapScene();
				drawForeUI_GAMESET();
			} else if (status == 23) {
				if ((Properties.getChannelId().startsWith("appstore"))
						&& (Properties.getChannelSecondId()
								.startsWith("gamebox"))
						|| (Properties.getChannelId().startsWith("gamebox"))
						&& (Properties.getChannelSecondId()
								.startsWith("inhouse"))) {
					FaceBookIOS.drawTask();
				} else {
					FacebookAndroid.drawTask();
				}
			} else if (status == 11) {
				UtilAPI.drawComTip();
			}

			if ((cityPoss != null) && (isDrawScene)
					&& (Chat.isChatShowLaunched() != 1))
				UIHandler.endBakBufImage();
		}
		// The modal tip is drawn last so that it covers every status.
		if (tipType != -1)
			drawTip();
	}

	/**
	 * Leaves the page by dropping both notice queues and the whole city cache. A later flushCitys
	 * therefore reallocates the arrays at CITY_CACHE_MAX.
	 */
	public static void destroy() {
		clearTopNotice();

		clearTopWarnMsg();

		clearMapCity();
	}

	/**
	 * Resets status to the map scene and lays out the soft keys. Outside UI level 1 it also
	 * creates the two selection sprites from CITY_SELECT, playing series 0 and 1 in a loop.
	 */
	static void initMapScene() {
		status = 0;
		initLeftRightSoftKey();

		if (GameManager.getClientUiLevel() != 1) {
			BaseRes.newSprite("citySelect1", CITY_SELECT, 0, 0);
			BaseRes.newSprite("citySelect2", CITY_SELECT, 1, 0);
			BaseRes.playSprite("citySelect1", 0, -1);
			BaseRes.playSprite("citySelect2", 1, -1);
		}

		isDrawScene = true;
	}

	/**
	 * Fills leftRightKey from the size of button style 14: the left key sits at the bottom-left,
	 * the right key at the bottom-right, and [5] is centred. Example: a 480x320 screen with 80x30
	 * buttons gives y 290, right x 400 and centre x 200.
	 */
	public static void initLeftRightSoftKey() {
		leftRightKey[2] = UtilAPI.getButtonWidth(14);
		leftRightKey[3] = UtilAPI.getButtonHeight(14);
		leftRightKey[1] = (SCREEN_H - leftRightKey[3]);
		leftRightKey[0] = 0;

		leftRightKey[4] = (SCREEN_W - leftRightKey[2]);

		leftRightKey[5] = ((SCREEN_W - leftRightKey[2]) / 2);
	}

	static int[] getLeftRightSoftKey() {
		return leftRightKey;
	}

	static void setLeftRightSoftSelectStatus(int meta) {
		leftRightSoftSelectStatus = meta;
	}

	/**
	 * One frame of the map scene. Overlay input is read first, then the direction keys or the
	 * pointer drag set dir and the step sizes. The step is clamped at the map edges, runMap
	 * scrolls the buffer, and its result bits trigger city parsing, a loading tip and tile
	 * requests.
	 */
	static void runMapScene() {
		// A map payload held on the login-new path is applied here on platform 4, and the back
		// buffer is rebuilt on the next draw.
		if ((cacheMapData != null)
				&& (BaseExt.getCurPatForm() == 4)) {
			BaseRes.resetBufferMap(cacheMapName, mapOffX, mapOffY, cacheMapData);

			BaseRes.resetBufferImage(cacheMapName);
			cacheMapData = null;
			isRedrawBakBufImage = true;
		}
		long nowTime = PageMain.getCurTime();

		// Keeps the previous highlight so that a change restarts the delay of the info box.
		int oldCurCityIdx = curCityIdx;

		// bit mask of the directions the map scrolls in this frame
		int dir = 0;
		// Default step per frame for key scrolling. A drag replaces both values with the pointer's
		// movement since the previous frame.
		int moveX = 10;
		int moveY = 10;

		int result = 0;

		isDrawScene = true;

		// Overlay input is read only when no drag is in progress. A positive front-UI result, or
		// the front UI in infield state 2, uses up the frame.
		if (dragDir == 0) {
			if ((BaseExt.getCurPatForm() != 4)
					&& (BaseExt.getCurPatForm() != 3)) {
				result = FrontUI.run(0);
				if ((result > 0) || (FrontUI.infieldState == 2))
					return;
			} else {
				// Platforms 3 and 4: open chat takes the input, and runForeUI results 4 and 6 have
				// already moved the view with exchangeCoor, so the scene stops for this frame.
				result = Chat.run();
				if (result != 0)
				{
					return;
				}

				result = runForeUI();
				if ((result == 4) || (result == 6))
				{
					return;
				}
			}
		}

		// The nested tests check four keys in turn and the first pressed or held one sets dir in
		// the else branches at the bottom: key 8 gives RIGHT, key 4 LEFT, key 1 UP and key 2 DOWN.
		// Only when none is down are the other keys and the pointer looked at.
		if ((Chat.isChatShowLaunched() == 0)
				&& (FrontUI_M.infieldState != 2))
		{
			if ((!BaseInput.isSingleKeyPressed(8))
					&& (!BaseInput.isSteadyKeyPressed(8)))
			{
				if ((!BaseInput.isSingleKeyPressed(4))
						&& (!BaseInput.isSteadyKeyPressed(4)))
				{
					if ((!BaseInput.isSingleKeyPressed(1))
							&& (!BaseInput.isSteadyKeyPressed(1)))
					{
						if ((!BaseInput.isSingleKeyPressed(2))
								&& (!BaseInput.isSteadyKeyPressed(2)))
						{
							// The confirm key opens the current city's actions when its 128x64
							// rectangle passes the same inField test (any result other than 1)
							// that drawCitys uses to decide whether to paint a city.
							if ((curCity != null)
									&& (BaseInput
											.isSingleKeyPressed(65536)))
							{
								int CELL = 64;
								if (BaseUtil
										.inField(curCity[0]
												* CELL
												- mapOffX,
												curCity[1]
														* CELL
														- mapOffY,
												CELL * 2,
												CELL,
												0,
												0,
												BaseUtil
														.getScreenW(),
												BaseUtil
														.getScreenH()) != 1)
								{
									actPointCity();
								}
							}
							else if ((dragDir == 0)
									&& ((BaseInput
											.isSingleKeyPressed(131072)) || (BaseInput
											.isPointerAction(1,
													leftRightKey[0],
													leftRightKey[1],
													leftRightKey[2],
													leftRightKey[3]))))
							{
								if (GameManager.getClientUiLevel() != 1)
								{
									leftRightSoftSelectStatus = 0;
									status = 2;
									initMainMenu();
								}
							}
							else if ((dragDir == 0)
									&& (BaseInput.isSingleKeyPressed(262144)))
							{
								if ((GameManager.getClientUiLevel() == 1)
										&& (!NewHandGuide.isNeedRunGuide()))
								{
									UtilAPI
											.initComBigTip(
													new StringBuffer()
															.append(SentenceExtraction
																	.getSentenceByTitle(
																			2166,
																			"di_是退出游戏",
																			null))
															.append("?")
															.toString(),
													0);
									status = 11;
								} else {
									leftRightSoftSelectStatus = 1;
									PageMain
											.setTempStatus(PageMain
													.getStatus());
									PageMain.setStatus(PageMain.STATUS_MALL);
									MallNew.init();
								}

								BaseInput.clearState();
							}
							else if ((dragDir == 0)
									&& (BaseInput.isSingleKeyPressed(8192)))
							{
								if ((BaseExt.getCurPatForm() != 4)
										&& (BaseExt.getCurPatForm() != 3))
								{
									BanYouManage.init();
								}
							}
							else
							{
								// Pointer path. dragDir is reset here every frame and set again
								// only while a hold continues inside the screen.
								dragDir = 0;

								int x = BaseInput.getPointX();
								int y = BaseInput.getPointY();
								boolean isAction = false;

								// The first test checks whether any hold happened at all. A hold
								// outside the screen drops the pending city tap and clears input.
								if (BaseInput.isPointerAction(8, -999,
										-999, 9999, 9999))
								{
									if (BaseInput.isPointerAction(8, 0,
											0, SCREEN_W, SCREEN_H))
									{
										isAction = true;
									} else {
										tempPointCity[0] = -1;
										BaseInput.clearState();
									}

								}

								if (isAction)
								{
									dragDir = 1;
									// First frame of a hold: the last point and the start point
									// are both recorded with the start time, and the city under
									// the press becomes the tap candidate and the current city.
									if (tempPointX == -1)
									{
										tempPointX = x;
										tempPointY = y;
										startPointX = x;
										startPointY = y;
										dragTime = nowTime;
										for (int i = 0; i < cityPoss.length; i++)
										{
											if (cityPoss[i] != null)
											{
												short[] temp = cityPoss[i];
												if (BaseUtil
														.inField(
																temp[0]
																		* wapLayerRectW
																		- mapOffX,
																temp[1]
																		* wapLayerRectH
																		- mapOffY,
																wapLayerRectW * 2,
																wapLayerRectH,
																startPointX,
																startPointY, 1, 1) != 1)
												{
													tempPointCity[0] = temp[0];
													tempPointCity[1] = temp[1];
													tempPointCityIdx = i;

													curCity = temp;
													curCityIdx = i;
													break;
												}
											}
										}
									} else {
										// Later frames: dir gets UP (4) when the pointer moved
										// down and LEFT (1) when it moved right. Example: moving
										// from (100,100) to (110,130) gives dir 5 with moveX 10
										// and moveY 30.
										int xSpace = BaseMath
												.abs(tempPointX - x);
										int ySpace = BaseMath
												.abs(tempPointY - y);

										if (tempPointY < y)
										{
											dir += 4;
										}
										else if (tempPointY > y)
										{
											dir += 8;
										}

										if (tempPointX < x)
										{
											dir++;
										}
										else if (tempPointX > x)
										{
											dir += 2;
										}

										moveX = xSpace;
										moveY = ySpace;

										tempPointY = y;
										tempPointX = x;
									}

									// A hold of 500 ms or more, or a move of more than 50 pixels
									// from the start, counts as a drag, so the tap candidate is
									// dropped.
									if (nowTime - dragTime >= 500L)
									{
										tempPointCity[0] = -1;
									}

									if ((BaseMath.abs(x - startPointX) > 50)
											|| (BaseMath
													.abs(y - startPointY) > 50))
									{
										tempPointCity[0] = -1;
									}

									// Scene labels are suppressed for the whole hold, which lets
									// the back-buffer capture in draw skip these frames.
									isDrawScene = false;
								}
								else
								{
									// With no hold this frame: if a tap candidate survives and
									// getPointX reports -1, the candidate city's actions open and
									// the candidate is used up.
									tempPointX = -1;
									tempPointY = -1;
									if ((tempPointCity[0] != -1)
											&& (x == -1))
									{
										curCity = cityPoss[tempPointCityIdx];
										curCityIdx = tempPointCityIdx;
										actPointCity();
										tempPointCity[0] = -1;
										BaseInput.clearState();
									}
									else if (cityPoss != null)
									{
										for (int i = 0; i < cityPoss.length; i++)
										{
											if (cityPoss[i] != null)
											{
												short[] temp = cityPoss[i];
												if (BaseInput
														.isPointAction(
																1,
																temp[0]
																		* wapLayerRectW
																		- mapOffX,
																temp[1]
																		* wapLayerRectH
																		- mapOffY,
																wapLayerRectW * 2,
																wapLayerRectH))
												{
													startPointX = x;
													startPointY = y;
													tempPointCity[0] = temp[0];
													tempPointCity[1] = temp[1];
													tempPointCityIdx = i;

													curCity = temp;
													curCityIdx = i;
													break;
												}
											}
										}
									}
								}
							}
						} else {
							dir = 8;
						}
					} else {
						dir = 4;
					}
				} else {
					dir = 1;
				}
			} else {
				dir = 2;
			}
		}

		// Any direction means the view moves. The scene is drawn without labels and flushCurCity
		// may step the highlight that way. With no direction and no drag, normal drawing resumes.
		if (dir != 0) {
			isDrawScene = false;
			flushCurCity(dir);
		} else if (dragDir == 0) {
			isDrawScene = true;
			steadyKeyPressTimeCount = 0L;
		}

		flushCityOwner();
		// The second selection sprite plays the series that matches the current city's type, and
		// switches only when the series differs.
		if (GameManager.getClientUiLevel() != 1) {
			int spriteSeries = BaseRes.getSpriteSeries("citySelect2");
			if ((cityTypes != null)
					&& (spriteSeries != city_select_Idx[cityTypes[curCityIdx]])) {
				BaseRes.playSprite("citySelect2",
						city_select_Idx[cityTypes[curCityIdx]], -1);
			}

			BaseRes.runSprite("citySelect1");
			BaseRes.runSprite("citySelect2");
		}
		// A new highlighted city restarts the 1 s to 6 s window of the info box.
		if (oldCurCityIdx != curCityIdx) {
			selectCityTime = PageMain.getCurTime();
		}
		// UI level 0 caps a drag step at 20 pixels per frame on each axis.
		if (GameManager.getClientUiLevel() == 0) {
			if (moveX > 20)
				moveX = 20;
			if (moveY > 20)
				moveY = 20;
		}
		int mapCenterW = BaseRes.getMapW(cacheMapName);
		int mapCenterH = BaseRes.getMapH(cacheMapName);
		// When the map width is a whole number of buffer rectangles, movement toward larger
		// mapOffX (bit 2) stops 64 pixels before the right edge, and a step is shortened to land
		// there. Example: map 6400, screen 800, mapOffX 5500 leaves 36, so a step of 40 becomes
		// 36.
		if ((mapCenterW % BaseRes.getBufferMapRectW(cacheMapName) == 0)
				&& ((dir & 0x2) == 2)) {
			if (mapOffX + SCREEN_W >= mapCenterW - 64) {
				dir -= 2;
			} else if (moveX > mapCenterW - 64
					- (mapOffX + SCREEN_W)) {
				moveX = (mapCenterW - 64 - (mapOffX + SCREEN_W));
			}
		}
		// Same edge rule vertically for bit 8, using the map height, SCREEN_H and mapOffY.
		if ((mapCenterH % BaseRes.getBufferMapRectH(cacheMapName) == 0)
				&& ((dir & 0x8) == 8)) {
			if (mapOffY + SCREEN_H >= mapCenterH - 64) {
				dir -= 8;
			} else if (moveY > mapCenterH - 64
					- (mapOffY + SCREEN_H)) {
				moveY = (mapCenterH - 64 - (mapOffY + SCREEN_H));
			}
		}
		// This code reads two bits of runMap's result: bit 1 means the city payload should be
		// parsed and bit 2 means the loading tip should show.
		result = BaseRes.runMap(cacheMapName, dir, moveX, moveY);

		mapOffX = BaseRes.getMapOffX(cacheMapName);
		mapOffY = BaseRes.getMapOffY(cacheMapName);

		// After the scroll the offsets are read back and clamped so the viewport never extends
		// past the map's right or bottom edge. BaseRes is updated to match.
		if (mapOffX + SCREEN_W > mapCenterW) {
			mapOffX = (mapCenterW - SCREEN_W);
			BaseRes.setMapOffX(cacheMapName, mapOffX);
		}

		if (mapOffY + SCREEN_H > mapCenterH) {
			mapOffY = (mapCenterH - SCREEN_H);
			BaseRes.setMapOffY(cacheMapName, mapOffY);
		}

		if ((result & 0x1) == 1) {
			if (cityFlushDatas != null) {
				flushCitys();
			}
		}
		if ((result & 0x2) == 2) {
			initTip(0);
		}

		// Tile rectangles that the buffer still lacks are sent to the server in one request.
		short[][] mapDatas = BaseRes.getBufferReqDatas(cacheMapName);
		if (mapDatas != null)
			reqMapData(mapDatas);
	}



    static void flushCityOwner() {
    }

    /**
     * Opens the selected city. It shifts the view so the action area fits, copies the city's
     * cached fields into CityManager, and shows the city pop-up (status 4, pop-up type 1).
     */
    static void actPointCity() {
        // If the area right of the city (1.5 cells in, 104 wide, plus a 30-pixel margin) would
        // pass the screen edge, mapOffX moves just enough. Example: city x 12, mapOffX 100, screen
        // 800 gives 898, so mapOffX becomes 198.
        if (curCity[0] * wapLayerRectW - mapOffX + wapLayerRectW * 3 / 2 + 104 + 30 > SCREEN_W) {
            mapOffX = curCity[0] * wapLayerRectW + wapLayerRectW * 3 / 2 + 134 - SCREEN_W;
        }
        int btnH = UtilAPI.getButtonHeight(8);
        int BLANK_HEIGHT = 4;
        // menuY centres a stack of cityActMenu.length buttons on the city's row. If the stack
        // leaves the screen the view shifts with an extra 50-pixel margin, and it is then clamped
        // to the map.
        int menuY = curCity[1] * wapLayerRectH - mapOffY + (wapLayerRectH - ((cityActMenu.length) * (btnH + BLANK_HEIGHT) - BLANK_HEIGHT)) / 2;
        if (menuY < 0) {
            mapOffY += menuY - 50;
        } else if (menuY + ((cityActMenu.length) * (btnH + BLANK_HEIGHT) - BLANK_HEIGHT) > SCREEN_H) {
            mapOffY += (menuY + ((cityActMenu.length) * (btnH + BLANK_HEIGHT) - BLANK_HEIGHT)) - SCREEN_H;
            mapOffY += 50;
        }
        if (mapOffY + SCREEN_H > BaseRes.getMapH(cacheMapName)) {
            mapOffY = BaseRes.getMapH(cacheMapName) - SCREEN_H;
        } else if (mapOffY < 0) {
            mapOffY = 0;
        }
        BaseRes.setMapOffX(cacheMapName, mapOffX);
        BaseRes.setMapOffY(cacheMapName, mapOffY);
        PageMain.setTempStatus(PageMain.STATUS_WORLD);
        // Every field comes from the same cache slot curCityIdx, so all parallel arrays must hold
        // a record at that index.
        CityManager.initCityData(cityName[curCityIdx], cityOwnerNames[curCityIdx], cityOwnerLevels[curCityIdx], cityOwnCountryNames[curCityIdx], cityOwnCountryFlags[curCityIdx], cityIds[curCityIdx], traffics[curCityIdx][0], traffics[curCityIdx][1], defences[curCityIdx][0], defences[curCityIdx][1], cityPoss[curCityIdx][0], cityPoss[curCityIdx][1], fiefNums[curCityIdx][0], fiefNums[curCityIdx][1], cityTypes[curCityIdx], cityTaxRates[curCityIdx], cityTraitTypes[curCityIdx], cityTraitEffects[curCityIdx], garrisons[curCityIdx][0], garrisons[curCityIdx][1], isFighting[curCityIdx], "", (byte) -1, null, null, fiefNums[curCityIdx][2]);
        CityManager.addCityExtData(cityTotemIds[curCityIdx], cityTotemLeftTimes[curCityIdx], turrets[curCityIdx][0], turrets[curCityIdx][1]);
        CityManager.initCity();
        initPopMenu(1);
        status = 4;
    }

    /**
     * Paints the overlay of the map scene only while the view is still: the classic front UI, or
     * on platforms 3 and 4 the front UI once cities exist.
     */
    static void drawMapScene() {
        if (!isDrawScene) {
            return;
        }
        if (status != 1) {
            if (Chat.isChatShowLaunched() != 1 && BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
                if (isShowLeftKey) {
                }

                int offW = 2999;
                if (status != 0) {
                    offW = 1762;
                }
            }

            if (ForceGuide.isForceGuiding != 0) {
                Chat.draw();
            }
        }
        if (Chat.isChatShowLaunched() != 1) {
            if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3) {
                if (cityPoss != null) {
                    drawForeUI();
                }
            } else {
                FrontUI.draw();
            }
        }
    }

    /**
     * Recomputes three visibility flags every frame. All start false and stay false while the main
     * menu is open with quality not 0. Otherwise setting 3 value 0 shows the minimap and left
     * keys, any value but 2 shows the head, and quality 2 hides all three.
     */
    static void flushUIShow() {
        worldShowSet = GameManager.getGameSet(3);
        quality = GameManager.getGameSet(2);
        isShowMiniMap = false;
        isShowHead = false;
        isShowLeftKey = false;
        if (status == 2 && quality != 0) {
            return;
        }
        if (worldShowSet == 0 && quality != 2) {
            isShowMiniMap = true;
        }
        if (worldShowSet != 2 && quality != 2) {
            isShowHead = true;
        }
        if (worldShowSet == 0 && quality != 2) {
            isShowLeftKey = true;
        }
    }

    /**
     * Tapping the minimap or its coordinate bar (topH tall above it), or pressing its key, opens
     * the fief page for type 1 or the bookmark panel for type 0.
     */
    static void runMiniMap(int type) {
        int topH = BaseRes.getResHeight(1919, 0);
        if (GameManager.getClientUiLevel() == 1) {
            topH = 30;
        }

        if (BaseInput.isSingleKeyPressed(32768) || isShowMiniMap && BaseInput.isPointerAction(1, miniMapX, 0, miniMapW, miniMapH + topH)) {
            if (type == 1) {
                long fiefId = -1;
                if (GameManager.getClientUiLevel() == 0) {
                    fiefId = FiefScene.curFiefId;
                } else {
                    fiefId = FiefNewScene.getCurFiefId();
                }
                PageMain.setTempStatus(PageMain.getStatus());
                FiefManager.init();
                FiefManager.setCurFiefId(fiefId);
                PageMain.setStatus(PageMain.STATUS_FIEF);
            } else {
                initPointSetMenu();
            }
            BaseInput.clearState();
        }
    }

    /**
     * Draws the minimap box. Type 1 shows the current fief's name with its build-queue and
     * training counts. Type 0 shows the view's cell coordinates and a dot for each cached city
     * inside the buffered area, and both types end with a clock.
     */
    static void drawMiniMap(int type) {
        int w = BaseRes.getResWidth(2099, 0);
        int h = BaseRes.getResHeight(2099, 0);
        int miniMapBackH = BaseRes.getResHeight(1919, 0);
        int numH = UtilAPI.getNumH(5);
        int numW = UtilAPI.getNumW(5);
        final int yTxtDis = 2;
        if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3) {
            miniMapBackH = 30;
            miniMapW = 130;
            miniMapH = 75;
            miniMapX = SCREEN_W - miniMapW;
            topY = isDrawScene && SCREEN_W < 480 ? 18 : 1;
            miniMapY = 30;
        } else {
            // Classic layout: a type-1 minimap is 75 wide on screens up to 240 pixels wide, and
            // its height fits two icon rows plus 9 pixels.
            miniMapW = type == 1 && SCREEN_W <= 240 ? 75 : 100;
            miniMapH = type == 1 ? h * 2 + 9 : 50;
            miniMapX = SCREEN_W - miniMapW;
            topY = isDrawScene && SCREEN_W < 480 ? 18 : 1;
            miniMapY = miniMapBackH + topY;
        }
        if (type == 0 || FiefScene.isShowMiniMap()) {
            UtilAPI.drawBox(8, miniMapX, miniMapY - 2, miniMapW, miniMapH + 5);
        }
        drawCoorBak(miniMapX, topY, miniMapW);
        int y = miniMapY + miniMapH + yTxtDis;
        if (type == 1) {
            int index = FiefManager.getCurFiefIdx();
            if (index >= 0) {
                String name = Fief.getName(index);
                int maxNameW = miniMapW - 20;
                int offX = 10;
                int nameW = BasePaint.getStringWidth(name);
                // Names that fit are centred. Longer names scroll left one pixel per frame and
                // restart at the right edge once fully past, because an offset of -maxNameW places
                // the text just right of the clip.
                if (nameW <= maxNameW) {
                    fiefNameScrollOffX = 0;
                    offX += (maxNameW - nameW) / 2;
                } else {
                    // names wider than the box scroll through it
                    fiefNameScrollOffX += 1;
                    if (fiefNameScrollOffX > nameW) {
                        fiefNameScrollOffX = -maxNameW;
                    }
                }
                int[] region = BasePaint.getClip();
                BasePaint.setClip(miniMapX + offX, topY, maxNameW, miniMapBackH);
                UtilAPI.drawStokeText(name, miniMapX + offX - fiefNameScrollOffX, topY + (miniMapBackH - FONT_HEIGHT) / 2, 0xB0FFDD, 0, 0);
                BasePaint.setClip(region[0], region[1], region[2], region[3]);
                // Space left after two icon rows is split into three equal gaps, above, between
                // and below the rows.
                int rowGap = (miniMapH - h * 2) / 3;
                if (FiefScene.isShowMiniMap()) {
                    int drawY = miniMapY + rowGap;
                    int stepNumW = UtilAPI.getNumW(5);
                    int stepNumH = UtilAPI.getNumH(5);
                    int buildingQueueAmount = Fief.getBuildingQueueAmount(index);
                    int buildQueueMax = Fief.getBuildQueueMax(index);
                    int trainNum = Fief.getTrainNum(index);
                    int trainMax = Fief.getTrainMax(index);
                    // maxWidth is the wider of the two "a/b" readouts, so both rows start at the
                    // same x and stay aligned.
                    int maxWidth = BaseMath.max(stepNumW + UtilAPI.getNumW(5, buildingQueueAmount) + UtilAPI.getNumW(5, buildQueueMax), stepNumW + UtilAPI.getNumW(5, trainNum) + UtilAPI.getNumW(5, trainMax));
                    int drawX = miniMapX + (miniMapW - w - stepNumW * 5) / 2;
                    BaseRes.drawPng(2099, drawX, drawY, 0);
                    drawX += w + (stepNumW * 5 - maxWidth) / 2;
                    int textDrawY = drawY + (h - stepNumH) / 2;
                    drawX += UtilAPI.drawNum(5, buildingQueueAmount, -1, drawX, textDrawY, true);
                    drawX += UtilAPI.drawSign(11, 5, drawX, textDrawY);
                    drawX += UtilAPI.drawNum(5, buildQueueMax, -1, drawX, textDrawY, true);
                    drawY += (h + rowGap);
                    drawX = miniMapX + (miniMapW - w - stepNumW * 5) / 2;
                    BaseRes.drawPng(2100, drawX, drawY, 0);
                    drawX += w + (stepNumW * 5 - maxWidth) / 2;
                    drawY += (h - stepNumH) / 2;
                    drawX += UtilAPI.drawNum(5, trainNum, -1, drawX, drawY, true);
                    drawX += UtilAPI.drawSign(11, 5, drawX, drawY);
                    drawX += UtilAPI.drawNum(5, trainMax, -1, drawX, drawY, true);
                }
            }
            BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
        } else {
            BasePaint.setColor(UIHandler.SysFontColor[0]);
            // Cell coordinates of the view's corner: pixel offsets divided by the 64-pixel cell.
            int col = mapOffX / wapLayerRectW;
            int row = mapOffY / wapLayerRectH;
            int offX = miniMapX + 3;
            int offY = (miniMapBackH - numH) / 2 + topY;
            int numROff;
            int numCOff;
            // drawNum is called with false here and its results are used only as widths, to centre
            // the bracketed "col,row" text.
            numROff = UtilAPI.drawNum(5, col, -1, 0, 0, false);
            numCOff = UtilAPI.drawNum(5, row, -1, 0, 0, false);
            offX += (miniMapW - numW * 3 - numROff - numCOff) / 2;
            UtilAPI.drawSign(14, 5, offX, offY + yTxtDis);
            offX += numW;
            offX += UtilAPI.drawNum(5, col, -1, offX, offY + yTxtDis, true);
            UtilAPI.drawSign(18, 5, offX, offY + yTxtDis);
            offX += numW;
            UtilAPI.drawSign(15, 5, offX + UtilAPI.drawNum(5, row, -1, offX, offY + yTxtDis, true), offY + yTxtDis);
            final int BANNER_BORDER_W_NUM = 2;
            final int BANNER_BORDER_H_NUM = 2;
            int bufferRectW = BaseRes.getBufferMapRectW(cacheMapName);
            int bufferRectH = BaseRes.getBufferMapRectH(cacheMapName);
            // The minimap shows a window around the view: it starts one buffer rectangle before
            // the offsets, is at least two rectangles and at least one screen in size, and is
            // clamped inside the buffered area.
            int cachMapX = BaseRes.getBufferMapStartCol(cacheMapName) * bufferRectW;
            int cachMapY = BaseRes.getBufferMapStartRow(cacheMapName) * bufferRectH;
            int cachMapW = bufferRectW * BUFFERMAP_COL;
            int cachMapH = bufferRectH * BUFFERMAP_ROW;
            int bordW = bufferRectW * BANNER_BORDER_W_NUM;
            int bordH = bufferRectH * BANNER_BORDER_H_NUM;
            if (bordW < SCREEN_W) {
                bordW = SCREEN_W;
            }
            if (bordH < SCREEN_H) {
                bordH = SCREEN_H;
            }
            int offbX = mapOffX - bufferRectW;
            int offbY = mapOffY - bufferRectH;
            if (offbX < cachMapX) {
                offbX = cachMapX;
            }
            if (offbY < cachMapY) {
                offbY = cachMapY;
            }
            if (offbX + bordW > cachMapX + cachMapW) {
                offbX = cachMapX + cachMapW - bordW;
            }
            if (offbY + bordH > cachMapY + cachMapH) {
                offbY = cachMapY + cachMapH - bordH;
            }
            BasePaint.setClip(miniMapX + 5, miniMapY + 2, miniMapW - 10, miniMapH);
            if (cityPoss != null) {
                for (int i = 0; i < cityPoss.length; i++) {
                    // Only cities whose 2x2 probe lies inside the window (inField result 2) are
                    // plotted.
                    if (cityPoss[i] == null || BaseUtil.inField(cityPoss[i][0] * wapLayerRectW - 1, cityPoss[i][1] * wapLayerRectH - 1, 2, 2, offbX, offbY, bordW, bordH) != 2) {
                        continue;
                    }
                    // Enemy cities (relationship 2) are red and others teal. The current city is
                    // gold and one pixel larger.
                    int color = getCountryRelationShip(i) == 2 ? 0xFF0000 : 0x5DA3A9;
                    boolean isCurrent = curCity != null && cityPoss[i][0] == curCity[0] && cityPoss[i][1] == curCity[1];
                    BasePaint.setColor(isCurrent ? 0xDBBA5D : color);
                    // Positions scale from the window into the box. Example: a city 300 pixels
                    // right of offbX, in a 1280-wide window shown on a 100-wide minimap, is drawn
                    // 300*100/1280 = 23 pixels in.
                    BasePaint.fillRect(miniMapX + (cityPoss[i][0] * wapLayerRectW - offbX) * miniMapW / bordW, miniMapY + (cityPoss[i][1] * wapLayerRectH - offbY) * miniMapH / bordH, 2 + (isCurrent ? 1 : 0), 2 + (isCurrent ? 1 : 0));
                }
            }
            BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
            if (GameManager.getClientUiLevel() == 0 && Properties.getMacrosOs().equals("j2me")) {
                UtilAPI.drawSign(11, 9, miniMapX, miniMapY + miniMapH - 8);
            }
            if (!Properties.getMacrosType().equals("109")) {
                y = y + GameCopyerBtn[3] + 2;
            }
        }
        if (GameManager.getClientUiLevel() == 1) {
            y = y + miniMapBackH;
        }
        long curTime = PageMain.getCurTime();
        int hour = BaseUtil.getField(curTime, 11);
        int minute = BaseUtil.getField(curTime, 12);
        final int gap = 2;
        numW = UtilAPI.getNumW(5);
        numH = UtilAPI.getNumH(5);
        int drawX = SCREEN_W - numW * 5 - BaseRes.getResWidth(1989, 0) - gap * 2;
        int drawY = y;
        if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3) {
            drawX = UIHandler.SCREEN_W - BaseRes.getResWidth(7774, 0) - 6 * numW - BaseRes.getResHeight(1989, 0);
            drawY = 5;
        }
        BaseRes.drawPng(1989, drawX, drawY + (numH - BaseRes.getResHeight(1989, 0)) / 2, 0);
        drawX += BaseRes.getResWidth(1989, 0) + gap;
        drawX += UtilAPI.drawNum(5, hour, 2, drawX, drawY, true);
        drawX += UtilAPI.drawSign(16, 5, drawX, drawY);
        drawX += UtilAPI.drawNum(5, minute, 2, drawX, drawY, true);
    }

    /**
     * Builds a bar from a head image, repeated body images and a tail. The count is rounded up by
     * one so the body reaches the tail, which is pinned to the screen's right edge. Example: width
     * 100, head 10, tail 10, body 16 gives 80/16 + 1 = 6 body pieces.
     */
    public static void drawCoorBak(int x, int y, int width) {
        int headW = BaseRes.getResWidth(1919, 0);
        int bodyW = BaseRes.getResWidth(1920, 0);
        int tailW = BaseRes.getResWidth(1921, 0);
        BaseRes.drawPng(1919, x - 5, y, 0);
        int count = (width - headW - tailW) / bodyW + 1;
        for (int i = 0; i < count; i++) {
            BaseRes.drawPng(1920, x - 5 + headW + bodyW * i, y, 0);
        }
        BaseRes.drawPng(1921, SCREEN_W - tailW, y, 0);
    }


    /**
     * Same as runHeadCommon; returns 1 when the role page was opened.
     */
    public static int runHead() {
        return runHeadCommon();
    }

    static void drawHead() {
        drawHeadCommon();
    }

    /**
     * HD head panel input: the head key, or a tap on the panel image while the head is shown,
     * opens the role page on its first panel and returns 1. Otherwise returns 0.
     */
    public static int runHeadHD() {
        boolean into = false;
        if (BaseInput.isSingleKeyPressed(4096)) {
            into = true;
        }
        if (isShowHead && BaseInput.isPointerAction(1, 0, 0, BaseRes.getResWidth(5747, 0), BaseRes.getResHeight(5747, 0))) {
            into = true;
            BaseInput.clearState();
        }
        if (into) {
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
            valneRen.gameHD.RoleManager.setInitIdx(0);
            valneRen.gameHD.RoleManager.init();
            BaseInput.clearState();
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Draws the HD head panel: portrait, level with country flag, and an experience bar clipped to
     * the honor earned in the current level.
     */
    public static void drawHeadHD() {
        int x = 0;
        int y = 0;
        BaseRes.drawPng(5747, x, y, 0);
        BaseRes.drawPng(ResIdMapping.getMappingId(Role.getHeadIdx()), x, y, 0);
        y += BaseRes.getResHeight(5747, 0);
        BaseRes.drawPng(5957, x, y, 0);
        BaseRes.drawPng(5956, x, y + 2, 0);
        UtilAPI.drawNum(6, Role.getLevel(), 2, 2 + BaseRes.getResWidth(5956, 0), y + 1, true);
        drawCountryFlag(Country.getFlagTitle(), BaseRes.getResWidth(5957, 0) - 22, y, 22, 14);
        y += BaseRes.getResHeight(5957, 0);
        BaseRes.drawPng(5744, x, y, 0);
        int[] clip = BasePaint.getClip();
        long curLvHonorPoint = Role.getCurLvHonorPoint();
        long w = Role.getHonorPoint() - curLvHonorPoint;
        if (w < 0) {
            w = 0;
        }
        // A level span of 0 falls back to the full next-level total so the division stays defined.
        // Example: level start 1000, honor 1500, next level 3000 fills 500/2000, a quarter of the
        // bar.
        long nextW = Role.getNextLvlHonorPoint() - curLvHonorPoint;
        if (nextW == 0) {
            nextW = Role.getNextLvlHonorPoint();
        }
        // the experience bar is clipped to the share of honor gained in this level
        BasePaint.setClip(x, y, (int) (BaseRes.getResWidth(5957, 0) * w / nextW), 20);
        BaseRes.drawPng(5745, x, y, 0);
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
    }


    /**
     * Creates the head sprite and shows frame 0, then the frame whose position in playIds equals
     * the role's head index. A head index not in the list keeps frame 0.
     */
    public static void initHeadCommon() {
        BaseRes.newSprite(head_spirite, 7017, 52, 81, true);
        short headIdx = Role.getHeadIdx();
        // the sprite frame is the position of the head index in this list
        short[] playIds = {0x0080, 0x0081, 0x0082, 0x0083, 0x0084,
                0x02CD, 0x02CE, 0x02CF};
        BaseRes.playSprite(head_spirite, 0, -1);
        BaseRes.moveSprite(head_spirite, 39, 80);
        BaseRes.showFrame(head_spirite, 0, 0, true);
        for (int i = 0; i < playIds.length; i++) {
            if (playIds[i] == headIdx) {
                BaseRes.showFrame(head_spirite, 0, i, true);
            }
        }
    }

    public static int runHeadCommon() {
        // As elsewhere in this class, a newSprite result of 0 is treated as a fresh creation, so
        // the head frames are set up again.
        if (BaseRes.newSprite(head_spirite, 7017, 52, 81, true) == 0) {
            initHeadCommon();
        }
        boolean into = false;
        if (BaseInput.isSingleKeyPressed(4096)) {
            into = true;
        }
        // The tap area is the left half of the head image, 20 pixels taller than the image.
        if (isShowHead && BaseInput.isPointerAction(1, 0, 0, BaseRes.getResWidth(1924, 0) / 2, BaseRes.getResHeight(1924, 0) + 20)) {
            into = true;
            BaseInput.clearState();
        }
        if (into) {
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
            valneRen.gameHD.RoleManager.setInitIdx(0);
            valneRen.gameHD.RoleManager.init();
            BaseInput.clearState();
            return 1;
        } else {
            return 0;
        }
    }


  /**
   * Classic head panel: sprite, country flag and level on the left, honor rank on the right capped
   * at 9999, and an honor bar with a percentage.
   */
  public static void drawHeadCommon()
  {
    int x = 1;
    int y = 20;
    int numW = UtilAPI.getNumW(5);
    int numH = UtilAPI.getNumH(5);
    BaseRes.drawPng(1924, x, y, 0);
    BaseRes.drawSprite(head_spirite, 0);
    String strTitle = Country.getFlagTitle();
    drawCountryFlag(strTitle, x + 5, y + 23, 22, 22);
    int level = Role.getLevel();
    int lvX = x + 6 + (22 - UtilAPI.getNumW(5, level)) / 2;
    int lvY = y + 45 + (20 - numH) / 2;
    UtilAPI.drawNum(5, level, -1, lvX, lvY, true);
    if (BaseExt.getCurPatForm() == 0) {
      int clientUiLevel = GameManager.getClientUiLevel();
      if ((clientUiLevel == 0) && (Properties.getMacrosOs().equals("j2me")))
        UtilAPI.drawSign(8, 9, x + 58, y + 43);
    }
    x += 75;
    y = 3;
    int bgH = 18;
    int titleX = 5;
    int width = BaseRes.getResWidth(1922, 0);
    int height = BaseRes.getResHeight(1922, 0);
    BaseRes.drawPng(1922, x + titleX, y + 23 + (bgH - height) / 2, 0);
    x += width;
    int rankX = 5;
    UtilAPI.drawSign(16, 5, x + rankX, y + 22 + (bgH - numH) / 2);
    x += numW;

    int rank = Role.getHonorRank();
    if (rank > 9999)
      rank = 9999;
    UtilAPI.drawNum(5, rank, -1, x + rankX, y + 22 + (bgH - numH) / 2, true);
    // honor progress bar
    x = 71;
    y = 23;
    width = BaseRes.getResWidth(1926, 0);
    height = BaseRes.getResHeight(1926, 0);
    long curLvHonor = Role.getCurLvHonorPoint();
    long currentHonor = Role.getHonorPoint();
    long value = currentHonor - curLvHonor;
    if (value < 0L)
      value = 0L;
    long nextLvHonor = Role.getNextLvlHonorPoint();
    long allValue = nextLvHonor - curLvHonor;
    if (allValue == 0L)
      allValue = Role.getNextLvlHonorPoint();
    // The bar image is clipped to value/allValue of its width. Example: 500 of 2000 on a 120-wide
    // bar shows 30 pixels.
    BasePaint.setClip(x, y + 20, (int)(width * value / allValue), height);
    BaseRes.drawPng(1926, x, y + 20, 0);
    BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
    int fontY = UtilAPI.getNumH(5);
    // The percentage is built as text and parsed back without the "%" so that its number can be
    // both measured and drawn. 500 of 2000 gives 25.
    String str = new StringBuilder().append((int)(100L * value / allValue)).append("%").toString();
    numW = UtilAPI.getNumW(5, Integer.parseInt(str.substring(0, str.length() - 1)));

    int curX = x + (width - numW) / 2;
    int curY = y + 20 + (height - fontY) / 2;
    curX += UtilAPI.drawNum(5, Integer.parseInt(str.substring(0, str.length() - 1)), -1, curX, curY, true);
    UtilAPI.drawSign(10, 5, curX, curY);
  }

  /**
   * Returns the icon at the position of countryName in SYSTEM_COUNTRY_FLAG, or 1429 for any other
   * name. countryName must not be null because equals is called on it.
   */
  public static short getSystemCountryIcon(String countryName)
  {
    if (SYSTEM_COUNTRY_FLAG == null) {
      SYSTEM_COUNTRY_FLAG = new String[] { SentenceExtraction.getSentenceByTitle(1956, "di_\u56fd\u80e1", null), SentenceExtraction.getSentenceByTitle(1957, "di_\u56fd\u9648", null), SentenceExtraction.getSentenceByTitle(1958, "di_\u56fd\u6c49", null), SentenceExtraction.getSentenceByTitle(1959, "di_\u56fd\u5434", null), SentenceExtraction.getSentenceByTitle(1960, "di_\u56fd\u664b", null), SentenceExtraction.getSentenceByTitle(1949, "di_\u56fd\u9c81", null), SentenceExtraction.getSentenceByTitle(2074, "di_\u56fd\u695a", null), SentenceExtraction.getSentenceByTitle(1961, "di_\u56fd\u86ee", null), SentenceExtraction.getSentenceByTitle(1962, "di_\u56fd\u7f8c", null), SentenceExtraction.getSentenceByTitle(1963, "di_\u56fd\u8700", null), SentenceExtraction.getSentenceByTitle(1964, "di_\u56fd\u9b4f", null), SentenceExtraction.getSentenceByTitle(1965, "di_\u56fd\u79e6", null), SentenceExtraction.getSentenceByTitle(1966, "di_\u56fd\u71d5", null), SentenceExtraction.getSentenceByTitle(1967, "di_\u56fd\u8d75", null) };
    }

    for (int i = 0; i < SYSTEM_COUNTRY_FLAG.length; ++i) {
      if (countryName.equals(SYSTEM_COUNTRY_FLAG[i])) {
        return SYSTEM_COUNTRY_ICON[i];
      }
    }

    return 1429;
  }

  public static void drawCountryFlag(String countryName, int x, int y, int w, int h) {
    if (SYSTEM_COUNTRY_FLAG == null) {
      SYSTEM_COUNTRY_FLAG = new String[] { SentenceExtraction.getSentenceByTitle(1956, "di_\u56fd\u80e1", null), SentenceExtraction.getSentenceByTitle(1957, "di_\u56fd\u9648", null), SentenceExtraction.getSentenceByTitle(1958, "di_\u56fd\u6c49", null), SentenceExtraction.getSentenceByTitle(1959, "di_\u56fd\u5434", null), SentenceExtraction.getSentenceByTitle(1960, "di_\u56fd\u664b", null), SentenceExtraction.getSentenceByTitle(1949, "di_\u56fd\u9c81", null), SentenceExtraction.getSentenceByTitle(2074, "di_\u56fd\u695a", null), SentenceExtraction.getSentenceByTitle(1961, "di_\u56fd\u86ee", null), SentenceExtraction.getSentenceByTitle(1962, "di_\u56fd\u7f8c", null), SentenceExtraction.getSentenceByTitle(1963, "di_\u56fd\u8700", null), SentenceExtraction.getSentenceByTitle(1964, "di_\u56fd\u9b4f", null), SentenceExtraction.getSentenceByTitle(1965, "di_\u56fd\u79e6", null), SentenceExtraction.getSentenceByTitle(1966, "di_\u56fd\u71d5", null), SentenceExtraction.getSentenceByTitle(1967, "di_\u56fd\u8d75", null) };
    }

    if (system_country_flag_W == 0) {
      // Slice width: strip image width divided by the number of names. The strip holds one flag
      // per name in the same order.
      system_country_flag_W = BaseRes.getResWidth(1925, 0) / SYSTEM_COUNTRY_FLAG.length;
      system_country_flag_H = BaseRes.getResHeight(1925, 0);
    }
    boolean gotcha = false;
    // A listed name draws its slice centred in the w-by-h box. Any other name, for example a
    // player country's title, is drawn as text coloured by relationship.
    for (int i = 0; i < SYSTEM_COUNTRY_FLAG.length; ++i) {
      if (countryName.equals(SYSTEM_COUNTRY_FLAG[i])) {
        BaseRes.drawPng(1925, x + (w - system_country_flag_W) / 2, y + (h - system_country_flag_H) / 2, i * system_country_flag_W, 0, system_country_flag_W, system_country_flag_H, 0, true);

        gotcha = true;
        break;
      }
    }

    if (!gotcha)
    {
      int countryRelationship = getCountryRelationShip(countryName);
      UtilAPI.drawStokeText(countryName, x + (w - BasePaint.getStringWidth(countryName)) / 2, y + (h - FONT_HEIGHT) / 2, CITYCOLOR[countryRelationship], 0, 0);
    }
  }

  /**
   * Returns the fast key chosen this frame (0 to 3) or -1, and opens its page: 0 army actions, 1
   * messages, 2 tasks, and 3 an external page for one channel.
   */
  static int runLeftKey()
  {
    // Layout is computed once from the first key image. faseKeyY vertically centres the column,
    // and short screens start it under the head image instead.
    if (keyW == 0) {
      keyW = BaseRes.getResWidth(fastKey[0], 0);
      keyH = BaseRes.getResHeight(fastKey[0], 0);
      faseKeyY = (SCREEN_H - fastKey.length * (keyH + keyLineSpace)) / 2;
      if (SCREEN_H < 320)
        faseKeyY = topY + BaseRes.getResHeight(1924, 0);
      // When the column would reach the chat area, faseKeyY is recomputed from Chat.showY.
      if ((SCREEN_H >= 320) && (faseKeyY + fastKey.length * (keyH + keyLineSpace) > Chat.showY))
        faseKeyY = Chat.showY - faseKeyY + fastKey.length * (keyH + keyLineSpace);
    }

    int ret = -1;

    for (int i = 0; i < leftKeys.length; ++i) {
      if (BaseInput.isSingleKeyPressed(leftKeys[i])) {
        ret = i;
        break;
      }
    }
    if ((ret == -1) && (isShowLeftKey))
    {
      int spaceShowX = faseKeyX;
      int spaceShowY = faseKeyY;

      // Hit rectangles follow the same layout as drawLeftKey. Except for macro type 109, keys
      // start a quarter of the way down (plus 7 on screens up to 320 high) with gaps capped at 35.
      // Example: height 480 and key height 60 give gap 28 and start 120.
      int tempSpace = 0;
      if (Properties.getMacrosType().equals("109")) {
        spaceShowY -= 10;
      } else {
        spaceShowY = SCREEN_H > 320 ? SCREEN_H / 2 / 2 : SCREEN_H / 2 / 2 + 7;

        tempSpace = (SCREEN_H / 2 - 3 * BaseRes.getResHeight(fastKey[0], 0)) / 2 - 2;
        if (tempSpace > 35) {
          tempSpace = 35;
          spaceShowY = (SCREEN_H - 3 * BaseRes.getResHeight(fastKey[0], 0) - 2 * tempSpace) / 2;
        }
      }

      for (int i = 0; i < fastKey.length; ++i) {
        if (BaseInput.isPointerAction(1, spaceShowX, spaceShowY, keyW, keyH)) {
          ret = i;
          break;
        }
        spaceShowY = spaceShowY + keyLineSpace + keyH + tempSpace;
      }
    }
    // Input is cleared as soon as a key is chosen so the tap does not reach the map below.
    if (ret >= 0) {
      BaseInput.clearState();
      if (ret == 0) {
        PageMain.setTempStatus(PageMain.getStatus());
        PageMain.setStatus(PageMain.STATUS_ARMY_ACTION);
        ArmyActionManage.init();
      } else if (ret == 1) {
        PageMain.setTempStatus(PageMain.getStatus());
        PageMain.setStatus(PageMain.STATUS_MESSAGE);
        MessageManage.init();
      } else if (ret == 2) {
        PageMain.setTempStatus(PageMain.getStatus());

        TaskMainModule.init();
        PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
      } else if ((ret == 3) && (GameDef.getChannel() == "0000070000")) {
        Nine1API.pageIndex();
      }
    }

    return ret;
  }

  static void drawLeftKey() {
    // Flicker flags are refreshed from live state each time before drawing: 8 for new army guards,
    // 2 for finished tasks, 1 for unread messages.
    switchFlicker(8, ArmyAction.isHaveNewGuard(0));
    switchFlicker(2, TaskManage.isHaveNewFinishTask());
    switchFlicker(1, MessageManage.getisUpdate());

    int numH = UtilAPI.getNumH(5);
    int nums = fastKey.length;
    // Badge counts for the first three keys: army actions, unread messages and tasks.
    int[] keysRingNumCount = { ArmyAction.getAllActions() == null ? 0 : ArmyAction.getAllActions().length, MessageManage.getMSGNum(0, false), TaskManage.getTaskNum() };

    int[] signIs = { 0, 3, 6 };

    int spaceShowX = faseKeyX;
    int spaceShowY = faseKeyY;
    int tempSpace = 0;
    if (Properties.getMacrosType().equals("109")) {
      spaceShowY -= 10;
    } else {
      spaceShowY = SCREEN_H > 320 ? SCREEN_H / 2 / 2 : SCREEN_H / 2 / 2 + 7;

      tempSpace = (SCREEN_H / 2 - 3 * BaseRes.getResHeight(fastKey[0], 0)) / 2 - 2;
      if (tempSpace > 35) {
        tempSpace = 35;
        spaceShowY = (SCREEN_H - 3 * BaseRes.getResHeight(fastKey[0], 0) - 2 * tempSpace) / 2;
      }

    }

    for (int i = 0; i < nums; ++i) {
      int width = BaseRes.getResWidth(fastKey[i], 0);
      int height = BaseRes.getResHeight(fastKey[i], 0);
      BaseRes.drawPng(fastKey[i], spaceShowX + (keyW - width) / 2, spaceShowY + (keyH - height) / 2, 0);

      // Key 0 also flickers for new army guards (flag 8).
      if ((getFlickerState(i)) || ((i == 0) && (getFlickerState(8))))
      {
        drawFlickerSpr("flickerShow" + i, spaceShowX + keyW / 2, spaceShowY + keyH / 2 - 1);
      }

      if (i < signIs.length) {
        int clientUiLevel = GameManager.getClientUiLevel();
        if ((clientUiLevel == 0) && (Properties.getMacrosOs().equals("j2me")))
          UtilAPI.drawSign(signIs[i], 9, spaceShowX, spaceShowY);
        int curY = spaceShowY + keyH - numH;
        UtilAPI.drawNum(6, keysRingNumCount[i], -1, spaceShowX, curY, true);

        spaceShowY = spaceShowY + keyH + tempSpace + keyLineSpace;
      }
    }
  }

  public static void drawFlickerSpr(String name, int x, int y) {
    if (name != null) {
      // The flicker sprite is created on demand under the given name. A newSprite result of 1
      // skips drawing it this frame.
      int id = BaseRes.newSprite(name, 1461, 0, 0, false);
      if (id != 1) {
        BaseRes.playSprite(name, 0, -1);
        BaseRes.runSprite(name);
        BaseRes.moveSprite(name, x, y);
        BaseRes.drawSprite(name, 0);
      }
    }
  }

  public static void switchFlicker(int index, boolean is) {
    // Indexes outside the flag array are ignored, and getFlickerState returns false for them.
    if ((index < 0) || (index >= flickerSwitch.length)) {
      return;
    }

    flickerSwitch[index] = is;
  }

  public static boolean getFlickerState(int index) {
    if ((index < 0) || (index >= flickerSwitch.length))
    {
      return false;
    }return flickerSwitch[index];
  }

  public static void initButtonSelect() {
    buttonSelectTime = PageMain.getCurTime();
  }

  public static void releaseButtonSelect() {
    buttonSelectTime = 0L;
  }

  // 0: no selection pending, 1: selection still highlighted, 2: highlight delay elapsed
  public static int runButtonSelect() {
    if (buttonSelectTime == 0L)
    {
      return 0;
    }

    // Example: selected at t=1000, a call at t=1050 returns 1, and a call at t=1100 returns 2 and
    // clears the timer, so the next call returns 0.
    if (PageMain.getCurTime() - buttonSelectTime >= 100L) {
      buttonSelectTime = 0L;
      return 2;
    }

    return 1;
  }

  /**
   * Two-phase button. A key press stores the index and starts the 100 ms highlight. While
   * highlighted, the index is returned and input is cleared. When the delay ends, index+100 is
   * returned once to mark the action, and the selection resets to -1.
   */
  static int runRightButtonKey()
  {
    int ret = runButtonSelect();
    if (ret == 0) {
      for (int i = 0; i < buttomRight_Keys.length; ++i) {
        if (BaseInput.isRepeatedKeyPressed(buttomRight_Keys[i]))
        {
          buttonRight_SelIdx = i;
          initButtonSelect();
          break;
        }
      }
    } else {
      if (ret == 2) {
        ret = buttonRight_SelIdx + 100;
        buttonRight_SelIdx = -1;
        return ret;
      }

      BaseInput.clearState();
    }

    return buttonRight_SelIdx;
  }

  static int runButtomKey()
  {
    // The second bottom button changes label and image with the page: one label on the world page
    // and another elsewhere, and another image while a fief map is shown.
    buttomKeys_Name[1] = (PageMain.getStatus() == PageMain.STATUS_WORLD ? (short)1914 : 1917);

    if (GameManager.getClientUiLevel() == 1)
      buttomKeys[1] = (PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP ? (short)6277 : (short)1908);
    else {
      buttomKeys[1] = (PageMain.getStatus() == PageMain.STATUS_FIEF_MAP ? (short)6277 : (short)1908);
    }

    buttomKeyW = BaseRes.getResWidth(buttomKeys[0], 0);
    buttomKeyH = BaseRes.getResHeight(buttomKeys[0], 0);
    buttomKeyY = SCREEN_H - buttomKeyH;

    // showNum is how many buttons fit between the two soft keys, allowing 40 pixels of overlap. If
    // fewer than the list fit, the list is cut to that many (at least 2), otherwise the spare
    // width becomes gaps of at most 30. Example: width 480, keys 80, buttons 60 gives a gap of 3.
    int showNum = (SCREEN_W - leftRightKey[2] * 2 + 40) / (buttomKeyW + BUTTOMKEY_SPACE);
    if (showNum < 2)
      showNum = 2;
    if (showNum < buttomKeys.length) {
      short[] temps = new short[showNum];
      for (int i = 0; i < showNum; ++i) {
        temps[i] = buttomKeys[i];
      }
      // The shortened array replaces buttomKeys for every later frame, so the cut is permanent for
      // the session.
      buttomKeys = temps;
    } else {
      int tempSpace = (SCREEN_W - leftRightKey[2] * 2 - buttomKeyW * buttomKeys.length) / (buttomKeys.length + 1);

      if (tempSpace >= 30)
        tempSpace = 30;
      BUTTOMKEY_SPACE = tempSpace;
    }

    // The row is centred: the total width counts one gap fewer than buttons.
    buttomKeyX = (SCREEN_W - buttomKeys.length * (BUTTOMKEY_SPACE + buttomKeyW) + BUTTOMKEY_SPACE) / 2;
    // Selection follows the same two-phase scheme as runRightButtonKey. A value of 100 or more
    // means the action for index-100 should run now.
    int ret = runButtonSelect();
    if (ret == 0) {
      for (int i = 0; i < buttomAct_Keys.length; ++i) {
        if ((buttomAct_Keys[i] >= 0) && (BaseInput.isSingleKeyPressed(buttomAct_Keys[i])))
        {
          buttomKey_SelIdx = i;
          initButtonSelect();
          break;
        }
      }
      // Taps anywhere in the band between the soft keys are consumed, even those that miss every
      // button.
      if (BaseInput.isPointerAction(1, leftRightKey[0] + leftRightKey[2], buttomKeyY, leftRightKey[4] - (leftRightKey[0] + leftRightKey[2]), buttomKeyH))
      {
        for (int i = 0; i < buttomKeys.length; ++i) {
          if (BaseInput.isPointerAction(1, buttomKeyX + (buttomKeyW + BUTTOMKEY_SPACE) * i, buttomKeyY, buttomKeyW, buttomKeyH))
          {
            buttomKey_SelIdx = i;
            initButtonSelect();
            break;
          }
        }
        BaseInput.clearState();
      }
    } else {
      if (ret == 2) {
        ret = buttomKey_SelIdx + 100;
        buttomKey_SelIdx = -1;
        return ret;
      }

      BaseInput.clearState();
    }

    return buttomKey_SelIdx;
  }

  static void drawButtom(int buttonMid, int buttonRight, boolean isDrawRight) {
    if (false)
    {
      if (buttonMid == 2998) {
        buttonMid = 5647;
      }

      if (buttonRight == 2999)
        buttonRight = 5875;
      else if (buttonRight == 1762)
        buttonRight = 5837;
      else if (buttonRight == 3001) {
        buttonRight = 5649;
      }

      short[] back = { 5710, 5711 };

      int width = BaseRes.getResWidth(back[0], 0);
      int height = BaseRes.getResHeight(back[0], 0);

      BaseRes.drawPng(back[0], leftRightKey[0], leftRightKey[1], 0);

      BaseRes.drawPng(buttonMid, leftRightKey[0] + (width - BaseRes.getResWidth(buttonMid, 0)) / 2, leftRightKey[1] + (height - BaseRes.getResHeight(buttonMid, 0)) / 2, 0);

      BaseRes.drawPng(back[0], leftRightKey[4], leftRightKey[1], 0);

      BaseRes.drawPng(buttonRight, leftRightKey[4] + (width - BaseRes.getResWidth(buttonRight, 0)) / 2, leftRightKey[1] + (height - BaseRes.getResHeight(buttonRight, 0)) / 2, 0);
    }
    else
    {
      // The middle and right buttons stack above the right soft key, with the middle one a further
      // key height up. The middle one is drawn focused while a menu level has focus.
      if (buttonRight == 1762)
      {
        buttonRight = 5837;
      }

      if (buttonMid >= 0) {
        UtilAPI.drawButton(leftRightKey[4], leftRightKey[1] - BaseRes.getResHeight(21, 0) - 5 - 2 * leftRightKey[3], 14, leftRightKey[2], buttonMid, menuFocus != -1);
      }

      if (buttonRight >= 0) {
        UtilAPI.drawButton(leftRightKey[4], leftRightKey[1] - BaseRes.getResHeight(21, 0) - 5, 14, leftRightKey[2], buttonRight, false);
      }

    }

    // Bottom keys: the selected one is raised 6 pixels, and key i flickers with flag i+3.
    if (isDrawRight)
    {
      int i;
      int[] kindNum = { 1, 2, 4, 5, 7 };

      for (i = 0; i < buttomKeys.length; ++i) {
        int keyX = buttomKeyX + (buttomKeyW + BUTTOMKEY_SPACE) * i;
        int keyY = buttomKeyY - (buttomKey_SelIdx == i ? 6 : 0);
        BaseRes.drawPng(buttomKeys[i], keyX + (buttomKeyW - BaseRes.getResWidth(buttomKeys[i], 0)) / 2, keyY, 0);

        if ((BaseExt.getCurPatForm() == 0) && (kindNum[i] >= 0)) {
          int clientUiLevel = GameManager.getClientUiLevel();
          if ((clientUiLevel == 0) && (Properties.getMacrosOs().equals("j2me"))) {
            UtilAPI.drawSign(kindNum[i], 9, keyX, keyY + buttomKeyH - UtilAPI.getNumH(9) - 6);
          }

        }

        if (getFlickerState(i + 3))
        {
          drawFlickerSpr("flickerShow" + (i + 3), keyX + buttomKeyW / 2, keyY + buttomKeyH / 2 - 1);
        }
      }
    }
  }

  /**
   * Adds the notice to the first free slot of 10. Empty strings are ignored and a notice is
   * dropped when all slots are full. notice must not be null.
   */
  public static void addTopNotice(String notice) {
    if (notice.equals(""))
      return;
    if (topNotice == null) {
      topNotice = new String[10];
    }
    for (int i = 0; i < 10; i++) {
      if (topNotice[i] != null) {
        continue;
      }
      topNotice[i] = notice;
      break;
    }
  }

  public static void clearTopNotice()
  {
    topNotice = null;
  }


	static void drawTop() {
		Role.getCoin();
		Role.getFood();
		Role.getPopulation();
		Role.getPopulationMax();
		// Returns at once when ForceGuide.isForceGuiding is 0, so the resource strip is drawn only
		// otherwise.
		if ( ForceGuide.isForceGuiding == 0 ) {
			return;
		}
		
		infoW = ( (int)(BaseRes.getResWidth( 5746, 0)) + 10 )*3;
		int h = 20;

		int go = 0;
		int go2 = 0;
		int joinScrollAmount = 5;
		
		short[] iconIds = new short[] { 5743, 5739, 5741 };
		String[] dataInfo = new String[] {
				new StringBuffer().append(Role.getCoin()).append("").toString(),
				new StringBuffer().append(Role.getFood()).append("").toString(), 
				new StringBuffer().append(Role.getPopulation()).append("").toString() ,
				};
		long[] temp_x = new long[]{Role.getCoin(),Role.getFood(),
				Role.getPopulation(),Role.getPopulationMax(),};
		int tempW = 0;
		// The strip is measured first so it can be centred. Values of 100000 or more show as
		// value/10000 followed by a suffix sign, which takes one extra digit width. Example:
		// 1234567 shows as 123 plus the sign, four widths.
		for (int i = 0; i < iconIds.length; i++) {
			tempW += 5;
			tempW += BaseRes.getResWidth(iconIds[i], 0) + 5;

			if ( temp_x[i] >= 100000 ) {
				int data =  (int)(temp_x[i]/10000);
				tempW  += (new StringBuffer().append( data).append("").toString().length() + 1 )*UtilAPI.getNumW(joinScrollAmount);
			} else {
				tempW += dataInfo[i].length() * UtilAPI.getNumW(joinScrollAmount);
			}
			
			tempW += 30;
		}
		

		
		BasePaint.fillAlphaRect( 0x152126, 65, go, 0, SCREEN_W - miniMapW, h);
		int x = go + ((SCREEN_W - tempW)/2);
		
		for (int i = 0; i < iconIds.length; i++) {
			x += 5;
			if ( x < 0 ) 
				x = 0;
			BaseRes.drawPng(iconIds[i], x, go2 + (h - BaseRes.getResHeight(iconIds[i], 0))/2, 0);
			x += BaseRes.getResWidth(iconIds[i], 0) + 5;
			if ( temp_x[i] >= 100000 ) {
				int data =  (int)(temp_x[i]/10000);
				UtilAPI.drawNum( 5, data, 0xffffffff, x, go2+(h - UtilAPI.getNumH(joinScrollAmount))/2, true);
				UtilAPI.drawSign(19, joinScrollAmount, x + (new StringBuffer().append( data).append("").toString().length())*UtilAPI.getNumW(joinScrollAmount), go2 + (h - UtilAPI.getNumH(joinScrollAmount))/2);
				x += ( (new StringBuffer().append( data).append("").toString().length() + 1 )*UtilAPI.getNumW(joinScrollAmount) ); 
			} else {
				UtilAPI.drawNum( 5, temp_x[i], 0xffffffff, x, go2+(h - UtilAPI.getNumH(joinScrollAmount))/2, true);
				x += ( dataInfo[i].length()*UtilAPI.getNumW(joinScrollAmount) );
			}
			// After the last icon, the population maximum is appended after a separator sign.
			if ( i == iconIds.length - 1 ) {
				UtilAPI.drawSign(11, joinScrollAmount, x, go2 + (h - UtilAPI.getNumH(joinScrollAmount))/2);
				UtilAPI.drawNum( 5, temp_x[iconIds.length], 0xffffffff, x + UtilAPI.getNumW(joinScrollAmount), go2+(h - UtilAPI.getNumH(joinScrollAmount))/2, true);
			}

			
			if ( UIHandler.SCREEN_W <= 240 ) {
				x += 5;
			} else {
				x += 30;
			}
		
		}
	
	}
	/**
	 * Scrolls the first notice right to left. Every 50 ms the offset grows by 3, and the text,
	 * which starts at the right screen edge, moves only after the first 90 of offset. When it has
	 * fully left, the queue shifts one slot and the offset resets.
	 */
	public static void drawTopMSG() {
		
		long curTime = PageMain.getCurTime();
		if ( topNotice != null ) {
			if ( topNotice[0] == null ) {
				topNotice = null;
			} else {
				if ( curTime - topNoticeShowTimeCount >= 50 ) {
					int scrollSpeed = 3;
					if ( SCREEN_W > 480 )
						scrollSpeed += 3;
					topNoticeShowOffX += 3;
					topNoticeShowTimeCount = curTime;
				}
				int tempOff = 0;
				// Example: offset 150 draws the text at SCREEN_W - 60.
				if ( topNoticeShowOffX >= 90 )
					tempOff = topNoticeShowOffX - 90;
			int fh = 18;
			int y;
			if ( GameManager.getClientUiLevel() == 1) {
				y = BaseRes.getResHeight(5747, 0) + BaseRes.getResHeight(5957, 0)+ 5;
			} else {
				y = miniMapY +miniMapH ;
			}
			int w = SCREEN_W ;	
			int wUseClip = w;
			
			int pid = PageMain.getStatus();
			
		// Box 8 is drawn unless the page is 6 with status 0, or page 13 while FiefScene is drawing
		// its map. Box 5 is always drawn on top.
		if ( !(  pid == 6 || pid == 13 ) || pid == 13 && !FiefScene.isDrawMap() 	|| pid == 6  && status != 0 ) 
				UtilAPI.drawBox(8, 0 - 5, y - 5, SCREEN_W + 10, FONT_HEIGHT+ 10);
			UtilAPI.drawBox(5, 0 - 5, y - 5, SCREEN_W + 10, FONT_HEIGHT+ 10);
			
			BasePaint.setColor(0xffff00);
			String pre = "【"+SentenceExtraction.getSentenceByTitle(150, "di_系统", null)+"】";
				String s = pre + topNotice[0];
				BasePaint.setClip(0, y, w, FONT_HEIGHT + 2);
				UtilAPI.drawStokeText( s, -tempOff + wUseClip, y, 0xffff00, 0, 0 );
				BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
				int dx = -tempOff + wUseClip;
				int dw = BasePaint.getStringWidth( s );
				// dx + dw < 0 means the end of the string has passed the left edge, so the next
				// notice takes slot 0.
				if ( dx + dw < 0 ) {
					// 移动字符串数组
					for (int i = 0; i < 10; i++) {
						if (i > 0 ) {
							topNotice[i-1] = topNotice[i];
						}
					}
					topNotice[9] = null;
					topNoticeShowOffX = 0;
				} 
				
			}
			
		}
		
	}
	public static void addTopWarnMsg(String notice) {
		// Warnings are dropped entirely while ArmyActionManage.GAME_NOTICE_SHOW is false.
		if ( !ArmyActionManage.GAME_NOTICE_SHOW)
			return;
		if ( notice.equals("")) {
			return;
		}
		if ( topWarnMsg == null ) {
			topWarnMsg = new String[10];
		}
		for (int i = 0; i < 10; i++) {
			if (topWarnMsg[i] == null ) {
				topWarnMsg[i] = notice;
				break;
			}
		}
	}

	/**
	 * 清空 顶部的提示內容
	 */
	public static void clearTopWarnMsg() {
		topWarnMsg = null;
	}
	
	
	
	/**
	 * Same scroller as drawTopMSG, but in a half-width box centred 40 pixels higher and clipped 5
	 * pixels inside. A warning finishes when its end passes the box's left edge, wUseX.
	 */
	public static void drawTopWarnMSG() {
		
		if ( !ArmyActionManage.GAME_NOTICE_SHOW)
			return;
		
		long curTime = PageMain.getCurTime();
		if ( topWarnMsg != null ) {
			if ( topWarnMsg[0] == null ) {
				topWarnMsg = null;
			} else {
				if ( curTime - topWarnMsgShowTimeCount >= 50 ) {
					int scrollSpeed = 3;
					if ( SCREEN_W > 480 )
						scrollSpeed += 3;
					topWarnMsgShowOffX += 3;
					topWarnMsgShowTimeCount = curTime;
				}
				int tempOff = 0;
				if ( topWarnMsgShowOffX >= 90 )
					tempOff = topWarnMsgShowOffX - 90;
				if ( tempOff < 0 ) {
					tempOff = topWarnMsgShowOffX;
				}
			int fh = 18;
			int y;
				if ( GameManager.getClientUiLevel() == 1 ) {
				y = BaseRes.getResHeight(5747, 0) + BaseRes.getResHeight(5957, 0)+ 5;
			} else {
				y = miniMapY +miniMapH ;
			}
				y -= 40;
			int w = SCREEN_W /2;	
			int wUseX = (SCREEN_W - w)/2;
			int wUseClip = w + wUseX;
			
			int pid = PageMain.getStatus();
			
			if ( !(  pid == 6 || pid == 13 ) || pid == 13 && !FiefScene.isDrawMap() 	|| pid == 6  && status != 0 ) // 这是隐藏地图的时候要绘制他的代码
				UtilAPI.drawBox(8, wUseX, y - 5, w + 10, FONT_HEIGHT+ 10);
			UtilAPI.drawBox(5, wUseX, y - 5, w + 10, FONT_HEIGHT+ 10);
			
			BasePaint.setColor(0xff4500);
			String pre = "【"+SentenceExtraction.getSentenceByTitle(150, "di_系统", null)+"】";
				String s = pre + topWarnMsg[0];
				BasePaint.setClip(wUseX+5, y, w - 10, FONT_HEIGHT + 2);
				UtilAPI.drawStokeText( s, -tempOff + wUseClip, y, 0xff4500, 0, 0 );
				BasePaint.setClip(0, 0, SCREEN_W, SCREEN_H);
				int dx = -tempOff + wUseClip;
				int dw = BasePaint.getStringWidth( s );
				if ( dx + dw < wUseX ) {
					// 移动字符串数组
					for (int i = 0; i < 10; i++) {
						if (i > 0 ) {
							topWarnMsg[i-1] = topWarnMsg[i];
						}
					}
					topWarnMsg[9] = null;
					topWarnMsgShowOffX = 0;
				} 
				
			}
			
		}
		
	}
	
	/**
	 * Prints the map offsets, those offsets in 320-pixel blocks, and the byte sizes of the last
	 * map and city payloads.
	 */
	static void drawRespDataSize() {
		int offX = BaseRes.getMapOffX(cacheMapName );
		int offY =BaseRes.getMapOffY(cacheMapName );
		int oy = offY / 320;
		int ox = offX / 320;
		BasePaint.setColor( 0xffff0000 );
		BasePaint.drawString(new StringBuffer().append( offX ).append(" , ").append( offY ).toString(), 5, 5, 0);
		BasePaint.drawString(new StringBuffer().append( oy ).append(" , ").append( ox ).toString(), 5, 30, 0);
		BasePaint.drawString(new StringBuffer().append( "数据大小：").append( size).toString(), 5, 50, 0);
		BasePaint.drawString(new StringBuffer().append( "数据大小2：").append( size2 ).toString(), 5, 70, 0);
			
	}
	
	
	/**
	 * Paints every cached city on screen: an image chosen by type, a name board with relationship
	 * flag and country badge, fief and owner icons, and a battle sprite for fighting cities. It
	 * then draws the selection sprites and, in the timed window, an info box next to the current
	 * city.
	 */
	static void drawCitys() {
        BasePaint.setFont( 0xffffffff, UIHandler.comFontSizeFour );
		int countryFlagIconSizeW = BaseRes.getResWidth( 2077, 0);
		int countryFlagIconSizeH = BaseRes.getResHeight( 2077, 0);
		int labB = BaseRes.getResHeight( 9240, 0 );
		int MESSAGE_RECT_HEIGHT = UtilAPI.getButtonHeight(16);
		// 城池格子的边长
		int cellSize = 64;
 
		int infoX = 0, infoY = 0;
		if (cityPoss != null ) {
			int length = cityPoss.length;
			int w = cellSize * 2;
			int h = cellSize;
			short[] idx = GameManager.getClientUiLevel() == 1 ? CITY_IDS_1:CITY_IDS;
			// In UI level 0 city images are shifted 8 pixels left of the cell's centre.
			int SCR_EXTRA = GameManager.getClientUiLevel() == 1  ? 0:8;
			for (int i = 0; i < length; i++) {
				if ( cityPoss[i] == null ) continue;
				short[] temp = cityPoss[i];

				int dx = temp[0] * cellSize - mapOffX;
				int dy = temp[1] * cellSize - mapOffY;
				
				// A city is painted when its 128x64 rectangle passes inField against the screen
				// with a result other than 1.
				if ( BaseUtil.inField( dx, dy, w, h, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()) != 1 ) {
				int cacheIdx = idx[cityTypes[i]];
					int sw = BaseRes.getResWidth(cacheIdx, 0);
					int sh = BaseRes.getResHeight(cacheIdx, 0);
					int off_x = dx + (w - sw) / 2 - SCR_EXTRA;
					int off_y = dy + (h - sh) / 2;
					if (BaseRes.isResExist(cacheIdx)) {
						BaseRes.drawPng(cacheIdx, off_x, off_y, 0);
					}
					
					if (Chat.isChatShowLaunched() != 1) {
						// Boards are drawn only while the scene is still. Quality 2 keeps only the
						// current city's board.
						if ( isDrawScene && ( quality != 2 || i == curCityIdx ) ) {
						String title = cityName[i];
						long cityId = cityIds[i];
					int txtW = BasePaint.getStringWidth(title);
					// 画匾
					int boardW = txtW + countryFlagIconSizeW + 20;
					// The board is centred over the two-cell city rectangle and sits one font
					// height plus 17 pixels above it. Its width is the name plus the flag icon
					// plus 20.
					int tempx = ((wapLayerRectW * 2 - boardW) / 2 - 10) + dx;
					int tempy = dy - (BasePaint.getFontHeight() + 17);
					BaseRes.drawPng(9240, tempx + 5, tempy, 0);
					int relationship = getCountryRelationShip(i);
					BaseRes.drawPng( CITYFLAG[relationship], tempx + 3, (tempy +(labB-countryFlagIconSizeH)/2), 0);
					drawCountryFlag( cityOwnCountryFlags[i], tempx + 3, tempy -3, countryFlagIconSizeW, labB );
					UtilAPI.drawStokeText(title, tempx + 2
							+ countryFlagIconSizeW
							+ (boardW - 2 - countryFlagIconSizeW - txtW) / 2,
							tempy + (labB - BasePaint.getFontHeight()) / 2,
							CITYCOLOR[relationship], 0, 0);
					// The current city's info box is anchored at the right end of its board.
					if ( curCityIdx == i ) {
						infoX = tempx + boardW;
						infoY = tempy;
					}
					long[] fiefs = Fief.getFiefs(cityId);
					int faceSizeW = BaseRes.getResWidth( 2080, 0);
					// cx splits the board width left after the flag into three gaps around up to
					// two icons: a fief marker when the city has fiefs, and an owner marker when
					// the player owns it.
					int cx = (boardW - 2 - countryFlagIconSizeW - faceSizeW * 2) / 3;
					int x = tempx + (cx + countryFlagIconSizeW);
					int y = tempy + (MESSAGE_RECT_HEIGHT + 2);
					if (fiefs.length > 0) {
						BaseRes.drawPng( 2080, x, y, 0);
						x += cx + faceSizeW;
					}
					if (cityOwnerNames[i].equals( Role.getName() ))
						BaseRes.drawPng( 2079, x, y, 0);
					// Each fighting city gets its own sprite named "fighting" plus its id, created
					// the first time it is needed.
					if ( isFighting != null && isFighting[i] ) {
						String cacheName = "fighting"+ cityId;
						if ( BaseRes.newSprite(cacheName, 906, off_x, off_y, false ) != 1 ) {
							BaseRes.playSprite(cacheName, 0, -1);
							BaseRes.moveSprite(cacheName, off_x + sw/2, off_y + sh/2 - 10);
							BaseRes.runSprite(cacheName);
							BaseRes.drawSprite( cacheName, 0);
						}
					}
						}
					}
				}
			}
		}
		
		if ( curCity == null ) return;
		int offx = curCity[0] * cellSize - mapOffX + cellSize - 8 ;
		int offy = curCity[1] * cellSize - mapOffY + cellSize /2;
		// A sound plays once when the highlight moves onto a fighting city. tempCity_X and
		// tempCity_Y remember the last highlighted cell.
		if ( tempCity_X != curCity[0] || tempCity_Y != curCity[1] ){
			if ( isFighting != null && isFighting[curCityIdx]  ) {
				MusicUseList.MusicPlayUtil(1, 1, "choose.mp3", 1);
			}
			
		}
		tempCity_X = curCity[0];
		tempCity_Y = curCity[1];
		
		if ( GameManager.getClientUiLevel() != 1 )
		if ( BaseUtil.inField( offx, offy, cellSize *2, cellSize, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH()) != 1 ) {
			BaseRes.moveSprite("citySelect2", offx, offy);
			BaseRes.drawSprite("citySelect2", 0);		
			// The first marker is hidden on fighting cities, whose battle sprite shows there
			// instead.
			if (isFighting == null || !isFighting[curCityIdx] ) {
				BaseRes.moveSprite("citySelect1", offx, offy);
				BaseRes.drawSprite("citySelect1", 0);
			}
		}
		
		
		// 显示消息框
		if (Chat.isChatShowLaunched() != 1) {
			if ( isDrawScene && status == 0) {
				
				if ( PageMain.getCurTime() - selectCityTime >= SELECT_CITYINFO_SHOWDELAY && PageMain.getCurTime() - selectCityTime <= SELECT_CITYINFO_SHOWDELAY2 )
        	{
				
				// Four lines: trait and bonus percentage, tax rate, fiefs used of limit, and owner
				// with level (or the "none" text when unowned).
				String[] info = new String[]{
						valneRen.data.City.getTraitName(cityTraitTypes[curCityIdx])+"+"+cityTraitEffects[curCityIdx]+"%",
						new StringBuffer().append( SentenceExtraction.getSentenceByTitle(194, "di_税率", null)).append(cityTaxRates[curCityIdx]).append("%").toString(),
						new StringBuffer().append( SentenceExtraction.getSentenceByTitle(388, "di_封地数", null)).append(fiefNums[curCityIdx][0]).append("/").append(fiefNums[curCityIdx][1]).toString(),
						new StringBuffer().append( SentenceExtraction.getSentenceByTitle(192, "di_城主", null)).append(cityOwnerNames[curCityIdx].equals("") ? SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null) : new StringBuffer().append( cityOwnerNames[curCityIdx]).append("(").append(cityOwnerLevels[curCityIdx]).append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).append(")").toString()).toString()
				};
				int msgMaxW = 0;
				for (int i=0; i<info.length; i++) {
					int width = BasePaint.getStringWidth(info[i]);
					if (msgMaxW < width)
						msgMaxW = width;
				}
				msgMaxW += 8 * 2;
				int msgMaxH = 0 + (BasePaint.getFontHeight() + 0) * 4;
				// The box is drawn when it touches the screen and inField reports 2 for the city's
				// cell, the same result flushCitys prefers when picking a city.
				if ( BaseUtil.inField( infoX, infoY, msgMaxW, msgMaxH, 0, 0, SCREEN_W, SCREEN_H) != 1 
						&& BaseUtil.inField( offx + cellSize/2, offy, cellSize, cellSize, 0, 0, SCREEN_W, SCREEN_H) == 2 ) {
					UtilAPI.drawBox(10, infoX, infoY, msgMaxW, msgMaxH);
					BasePaint.setColor(0x6edcc8);
					infoX += 8;
					infoY += 0;
					BasePaint.setColor(0x96c8c8);
					for (int i = 0; i < info.length; i++) {
						String show = info[i];
						BasePaint.drawString(show, infoX, infoY, 0);
						infoY += BasePaint.getFontHeight() + 0;
					}
				}
        	}
			}
		}
		BasePaint.resetDefaultFont();
	}
	
	private static int getCountryRelationShip(int index) {
		return getCountryRelationShip( cityOwnCountryFlags[index] );
	}

	private static int getCountryRelationShip( String cityOwnCountryFlag ) {
		// A null or empty flag means no owning country and yields 4, the grey entry of CITYCOLOR.
		// Any other flag is resolved by Country.
		if ( cityOwnCountryFlag == null || cityOwnCountryFlag.equals("")) {
			return 4;
		}
		return Country.getCountryRelationShip( cityOwnCountryFlag );
	}

	static void drawCityInfo(int cityNumber) {
		
	}
	/**
	 * Builds the action column for the current city. The codes depend on whether the player owns a
	 * city at this cell (and a fief in it), the city belongs to the player's country, or it is
	 * foreign. px offsets of 0, 15, 30, 15, 0 bow the column outward.
	 */
	static void initCityActMenu()
	{
		cityActMenuIdx = 0;
		status = 1;
		CommandList.destroy( cityActListName, true);
		CommandList.newCmdGroup(cityActListName );
		// isMineCity returns the player's city id at this cell, or -1.
		long cityId = isMineCity(curCity[0], curCity[1]);
		
		
		short[] px;
		if ( cityId >= 0 ) {
			long[] fiefIds = Fief.getIds();
			fiefId = -1;
			for (int i = 0; i < fiefIds.length; i++) {
				if ( (Fief.getCityId( i ) == cityId ) ) {
					fiefId = fiefIds[i];
					break;
				}
			}
			// An owned city without a player fief offers code 8 first, and one with a fief offers
			// 7. Same-country cities offer 8, and foreign cities get 1 and 3.
			if ( fiefId == -1) {
				cityActMenuIdxs = new byte[] { 8, 1, 4, 5 , 6};
				px = new short[] { 0, 15, 30, 15,0};
			} else {
				cityActMenuIdxs = new byte[] { 7, 1, 4, 5, 6};
				px = new short[] { 0, 15, 30,15,0 };
			}
		} else if ( cityOwnCountryFlags[curCityIdx].equals( Country.getFlagTitle() ) ) {
			cityActMenuIdxs = new byte[] { 8, 1, 4, 5,6 };
			px = new short[] { 0, 15, 30,15,0 };
		} else {
			cityActMenuIdxs = new byte[] { 1, 3, 4, 5, 6 };
			px = new short[] { 0, 15, 30,15,0 };
		} 




		int h = UtilAPI.getButtonHeight( 8 ) + 4;
		// The column starts 1.5 cells right of the city's left edge and is centred vertically on
		// its row.
		int x = curCity[0] * wapLayerRectW - mapOffX + wapLayerRectW*3/2;
		
		int y = curCity[1] * wapLayerRectH - mapOffY + (wapLayerRectH - (h * cityActMenu.length - 4))/2;
		
		for (int i = 0; i < cityActMenuIdxs.length; i++) {
			String cmdName = cityActName + cityActMenuIdxs[i];
			// Button images come from the row position i, while command names carry the action
			// code that drawCityActMenu looks up.
			Command.newCmd( cmdName, 8 , cityActMenu[i], cityActMenu[i], null, 104 );
			CommandList.addGroupCmd(cityActListName, cmdName,x + px[i], y );
			y += h;
		}
	}


	
	/**
	 * Runs the column and, when the command reports completion (suffix "2"), dispatches the
	 * selected row's code: 0 city page, 7 own fief, 8 fief application, 1 to 3 city pop-up (3 also
	 * bookmarks), 4 and 5 expedition point kinds 0 and 1, 6 close. The map scene still runs
	 * afterwards.
	 */
	static void runCityActMenu(){
		String ret = CommandList.run(cityActListName, 3);
		cityActMenuIdx = CommandList.getSelectIdx(cityActListName);
		if(ret.endsWith("2")){
			byte order = cityActMenuIdxs[cityActMenuIdx];
			if(order==0){
				// isDetailLoaded 0 opens the city page at once. 1 requests the details and shows a
				// connecting tip instead.
				int result = valneRen.data.City.isDetailLoaded(cityIds[curCityIdx]);
				PageMain.setTempStatus(PageMain.STATUS_WORLD);
				if(result==0){
					CityManager.setCurCity(cityIds[curCityIdx]);
					CityManager.init();
					PageMain.setStatus(PageMain.STATUS_CITY);
				}else if(result==1){
					CityManager.reqCityInfo(0, cityIds[curCityIdx], null);
					CityManager.setReqCityInfoType((byte) 0);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(188, "di_联网城池数据", null));
				}
			} else if(order==7){
				enterFief(-1, fiefId);
			} else if(order==8){
				PageMain.setTempStatus(PageMain.STATUS_WORLD);
				CityManager.initApplyFief(cityIds[curCityIdx], cityName[curCityIdx], (byte)0, 0, 0, fiefNums[curCityIdx][2]>=0);
				initPopMenu(8);
				status = 4;
			} else if((order==1) || (order==2) || (order==3)){
				// Only code 1 records the world page as the return target before the pop-up opens.
				if (order == 1) {
					PageMain.setTempStatus(PageMain.STATUS_WORLD);
				}
				CityManager.initCityData(cityName[curCityIdx], 
						cityOwnerNames[curCityIdx], cityOwnerLevels[curCityIdx],
						cityOwnCountryNames[curCityIdx], cityOwnCountryFlags[curCityIdx],
						cityIds[curCityIdx], traffics[curCityIdx][0], traffics[curCityIdx][1],
						defences[curCityIdx][0], defences[curCityIdx][1],
						cityPoss[curCityIdx][0], cityPoss[curCityIdx][1],
						fiefNums[curCityIdx][0], fiefNums[curCityIdx][1],
						cityTypes[curCityIdx], cityTaxRates[curCityIdx], cityTraitTypes[curCityIdx],
						cityTraitEffects[curCityIdx],garrisons[curCityIdx][0], garrisons[curCityIdx][1], 
						isFighting[curCityIdx], "", (byte) -1, null, null, fiefNums[curCityIdx][2]);
				CityManager.addCityExtData(cityTotemIds[curCityIdx], cityTotemLeftTimes[curCityIdx],
						turrets[curCityIdx][0], turrets[curCityIdx][1]);
				CityManager.initCity();
				if (order == 3) {
					Expedition.ReqAddFavoriteSpace(1, cityIds[curCityIdx], 0);
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(53, "di_联网数据请求", null));
				}
				initPopMenu(order);
				status = 4;
			} else if (order==4) {
				// Both expedition codes drop a remembered source fief that no longer exists and
				// clear the current fief before the point dialog opens.
				Expedition.initMainMenu();
				if (!Expedition.isFiefLive(Expedition.fiefId)) {
					Expedition.clearExpedFief();
				}
				FiefManager.setCurFiefId(-1L);
				Expedition.initPoint(0, cityPoss[curCityIdx][0], cityPoss[curCityIdx][1]);
				initPopMenu(4);
				status = 4;
			} else if (order==5) {
				Expedition.initMainMenu();
				if (!Expedition.isFiefLive(Expedition.fiefId)) {
					Expedition.clearExpedFief();
				}
				FiefManager.setCurFiefId(-1L);
				Expedition.initPoint(1, cityPoss[curCityIdx][0], cityPoss[curCityIdx][1]);
				initPopMenu(5);
				status = 4;
			} else if (order == 6) {
				status = 0;
			} 
		}
		BaseInput.clearState();
		runMapScene();
	}
	
	static void drawCityActMenu(){
		drawMapScene();
		int btnImgW = BaseRes.getResWidth(2060, 0);
		int btnImgH = BaseRes.getResHeight(2060, 0);
		for(int i=0; i<cityActMenuIdxs.length; ++i){
			// The focused row uses image 2060 and the other rows use 2061. Command positions are
			// looked up by the same names initCityActMenu created.
			int resID = i==cityActMenuIdx ? 2060 : 2061;
			byte idx = cityActMenuIdxs[i];
			String commandState = new StringBuffer().append(cityActName).append(idx).toString();
			int cmdX = CommandList.getGroupCmdPosX(cityActListName, commandState);
			int cmdY = CommandList.getGroupCmdPosY(cityActListName, commandState);
			int cmdW = Command.getCmdWidth(commandState);
			int cmdH = Command.getCmdHeight(commandState);
			int iconW = BaseRes.getResWidth(cityActIcon[idx], 0);
			int iconH = BaseRes.getResHeight(cityActIcon[idx], 0);
			UtilAPI.drawButton(cmdX, cmdY, 8, cmdW, null, i==cityActMenuIdx);
			BaseRes.drawPng(resID, cmdX, (cmdY + (cmdH - btnImgH) / 2), 0);
			BaseRes.drawPng(cityActIcon[idx], cmdX + (btnImgW - iconW) / 2, cmdY + (cmdH - iconH) / 2, 0);
			BaseRes.drawPng(cityActMenu[idx], cmdX+btnImgW+(cmdW-btnImgW-BaseRes.getResWidth(cityActMenu[cityActMenuIdxs[i]], 0))/2, 
					cmdY+(cmdH-BaseRes.getResHeight(cityActMenu[idx], 0))/2, 0);
		}
	}
	
	/**
	 * 判断当前位置是否为自己的城池;
	 */
	static long isMineCity(int cityX, int cityY) {
		// Linear search of the player's city ids for one at (cityX, cityY). Negative ids are
		// skipped, and the result is the id or -1.
		long[] ids = valneRen.data.City.getIds();
		
		for(int i=0; i<ids.length; ++i){
			if (ids[i] >= 0) {
				int x = valneRen.data.City.getCoordinateXs(ids[i]);
				int y = valneRen.data.City.getCoordinateYs(ids[i]);
				if ((x == cityX) && (y == cityY)) {
					return ids[i];
				}
			}
		}
		return -1;
	}
	
	//------------------------------------------------------------------------------------------------------
	
	static boolean isShowPopMenu;

	/**
	 * Runs the cascading menu and returns -1 to close it or -2 to keep it open. A tap inside a
	 * visible level moves focus there. A tap elsewhere, the back key or the right soft key steps
	 * back one level, and selecting an entry calls that level's handler.
	 */
	static int runMenu() {
		if(isShowPopMenu){
			if(runPopMenu()==1){
				isShowPopMenu=false;
				return -1;
			}
			return -2;
		}
		if (menuTipType != -1) {
			runMenuTip();
		} else {
			boolean isSelect = false;
			boolean isCancel = false;
			int oldMenu = menuFocus;
			// Focus moves to the first level in the chain whose rectangle contains the tap, and a
			// tap in none cancels.
			if (menuFocus != -1 && BaseInput.isPointerAction(1, 0, 0, SCREEN_W, SCREEN_H)) {
				boolean selectIn = false;
				byte[] curMenus = menus[menuFocus];
				for (int i = 0; i < curMenus.length; i++) {
					byte idx = curMenus[i];
					short[] menuInfo = CommandList.getPosInfo(World.menuListNames[idx]);
					if (BaseInput.isPointerAction(1, menuInfo[0], menuInfo[1], menuInfo[2], menuInfo[3])) {
						menuFocus = idx;
						selectIn = true;
						break;
					}	
				}
				if(!selectIn)
					isCancel = true;
			}
			if (BaseInput.isSingleKeyPressed(4)
					|| BaseInput.isSingleKeyPressed(262144)
					|| BaseInput.isPointerAction(1, 
							leftRightKey[4], leftRightKey[1], leftRightKey[2], leftRightKey[3])) {
				BaseInput.clearState();
				isCancel = true;
			}
			if (BaseInput.isSingleKeyPressed(8)) {
				isSelect = true;
			}
			String ret;
			if (isCancel) {
				BaseInput.clearState();
				// Cancelling at the root closes the menu. Deeper levels give focus back to the
				// parent, the second-last entry of the chain. Example: chain {0, 4, 6} returns
				// focus to level 4.
				byte[] curMenus = menus[menuFocus];
				int fatherFocus=curMenus.length;
				if(fatherFocus<=1){
					menuFocus=-1;
					return -1;
				}
				menuFocus=curMenus[fatherFocus-2];
			} else {
				ret = CommandList.run(menuListNames[menuFocus], 3);
				byte preIdx=menuFoucIdxs[menuFocus];
				menuFoucIdxs[menuFocus] = CommandList
						.getSelectIdx(menuListNames[menuFocus]);
				if(oldMenu!=menuFocus && preIdx==menuFoucIdxs[menuFocus]){//切换到另一级菜单且选中项未变,不触发
					BaseInput.clearState();
					UtilAPI.releaseButtonSelect();
					return -2;
				}
				// A select key press or a command completion runs the handler of the focused
				// level. The social and system handlers can close the menu by returning -1.
				if (isSelect || ret.endsWith("2")) {
					if(menuFocus == 0){
						runMainMenu();
					}else if(menuFocus==2){
						runRoleMenu();
					} else if (menuFocus == 3) {
						runMilitaryMenu();
					} else if(menuFocus==4){
						runAffairsMenu();
					} else if(menuFocus==7){
						runMarketMenu();
					} else if(menuFocus==8){
						runBattleMenu();
					} else if(menuFocus==9){
						runFubenMenu();
					} else if(menuFocus==10){
						runCountryMenu();
					} else if(menuFocus==11){
						if(runSocialmenu()==-1){
							return -1;
						}
					} else if(menuFocus==12){
						runTaskmenu();
					} else if(menuFocus==13){
						if(runSystemMenu()==-1){
							return -1;
						}
					} else if(menuFocus==1){
						runShopMenu();
					} else if(menuFocus==5){
						runFiefMenu();
					} else if(menuFocus==6){
						runCityMenu();
					} 
				}
			}
		}
		return -2;
	}
	
	static void runShopMenu(){
		// The selected shop row is passed as the mall's starting panel.
		byte idx = menuFoucIdxs[menuFocus];
		MallNew.init();
		PageMain.setTempStatus(PageMain.getStatus());
		PageMain.setStatus(PageMain.STATUS_MALL);
		Mall.setMainMenuPanel(idx);
	}

	/**
	 * Draws every level in the focused chain so parents stay visible beside their child. Labels
	 * wider than the box minus 10 and longer than 4 characters are cut to 3 characters plus "...".
	 */
	static void drawMenu(){
		if(isShowPopMenu){
			if(UIHandler.getClientUiLimite()==0 && GameManager.getClientUiLevel()==1){
				BasePaint.fillAlphaRect(UIHandler.DrawAlphValue[2][0], UIHandler.DrawAlphValue[2][1], 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
			}
			drawPopMenu();
			return;
		}
		if (menuTipType != -1) {
			drawMenuTip();
		} else {
			if (menuFocus < 0) {
				return;
			}
			byte[] curMenus = menus[menuFocus];
			// UI level 1 style: a boxed level with dividers between rows, a marker on the focused
			// row, and the selected label in yellow.
			if(GameManager.getClientUiLevel()==1){
				BaseRes.getResWidth(5708, 0);
				int tabHeight = BaseRes.getResHeight(5708, 0);
				for (int i = 0; i < curMenus.length; i++) {
					byte idx = curMenus[i];
					short[] menuInfo = menuPoss[idx];
					String[] curMenuNames = menuNames[idx];
					int orgy = menuInfo[1];
					int[] clip = BasePaint.getClip();
					BasePaint.setClip(menuInfo[0]-2, menuInfo[1]-3, menuInfo[2]+4, menuInfo[3]+6);
					UtilAPI.drawBox(20, menuInfo[0], menuInfo[1], 
							menuInfo[2], menuInfo[3]);
					for (int j = 0; j < curMenuNames.length; j++) {
						String curName = curMenuNames[j];
						// The wide-label cut repeats here because CommandList only stores the
						// shortened label.
						if(BasePaint.getStringWidth(curName)>menuInfo[2]-10 &&curName.length()>4) {
							curName=curName.substring(0, 3)+"...";
						}
						int nameLen = BasePaint.getStringWidth(curName);
						boolean isFocus = menuFoucIdxs[idx] == j;
						if (isHaveChilds[idx][j] == 0) {
							nameLen += BaseRes.getResWidth(5707, 0) - 10;
							drawArrow(menuInfo[0]+(menuInfo[2]+nameLen)/2+3, orgy
									+ (menuItemH - tabHeight) / 2, menuFoucIdxs[idx] == j);
						}
						UtilAPI.drawStokeText(curName, menuInfo[0]+(menuInfo[2] -nameLen)/2,
								orgy + (menuItemH - FONT_HEIGHT)/2, isFocus ? 0xffff00 : UIHandler.SysFontColor[0], 0, 0);
						if(j!=curMenuNames.length-1){
							BaseRes.drawPng(6298, menuInfo[0]+(menuInfo[2]-BaseRes.getResWidth(6298, 0))/2, orgy+menuItemH-1, 0);
						}
						if (menuFocus == idx && menuFoucIdxs[idx] == j) {
							BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1948,
									"di_标题世界地图", null));
							BaseRes.drawPng(5706, menuInfo[0]+3, orgy + (menuItemH - BaseRes.getResHeight(5706, 0)) / 2, 0);
						}
						orgy += menuItemH;
					}
					BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
				}
			} else {
				int tabWidth = BaseRes.getResWidth(1883, 0);
				int tabHeight = BaseRes.getResHeight(1883, 0);
				for (int i = 0; i < curMenus.length; i++) {
					byte idx = curMenus[i];
					short[] menuInfo = menuPoss[idx];
					String[] curMenuNames = menuNames[idx];
					int orgy = menuInfo[1];
					UtilAPI.drawBox(9, menuInfo[0], menuInfo[1], 
							menuInfo[2], menuInfo[3]);
					for (int j = 0; j < curMenuNames.length; j++) {
						String curName = curMenuNames[j];
						if(BasePaint.getStringWidth(curName)>menuInfo[2]-10 &&curName.length()>4) {
							curName=curName.substring(0, 3)+"...";
						}
						int nameLen = BasePaint.getStringWidth(curName);
						UtilAPI.drawStokeText(curName, menuInfo[0]+(menuInfo[2] -nameLen)/2,
								orgy + (menuItemH - FONT_HEIGHT)/2, 0xf0dc81, 0x331700, 0);
						// Classic style: an arrow for entries with submenus, drawn focused only on
						// the selected row of a parent level, and a frame around the selected row
						// of the focused level.
						if (isHaveChilds[idx][j] == 0) {
							drawArrow(menuInfo[0]+menuInfo[2]-tabWidth-2, orgy
									+ (menuItemH - tabHeight) / 2, 
									menuFocus!=idx && menuFoucIdxs[idx] == j);
						}
						if (menuFocus == idx && menuFoucIdxs[menuFocus] == j) {
							UtilAPI.drawBox(3 , menuInfo[0]-1, orgy-3, menuInfo[2]+2, menuItemH+6);
						} 
						orgy += menuItemH;
					}
				}
			}
		}
	}
	
	/**
	 * Picks the arrow image by focus, using separate images in UI level 1.
	 */
	static void drawArrow(int x, int y, boolean isFoucs) {
		int resID = 1883;
		if (isFoucs) {
			resID = 1882;
		}
		if(GameManager.getClientUiLevel()==1){
			resID = 5707;
			if (isFoucs) {
				resID = 5708;
			}
		}
		BaseRes.drawPng(resID, x, y, 0);
	}
	
	/**
	 * Opens the menu's confirmation of the given kind. setIsTip(false) keeps the common tip flag
	 * off so only runMenuTip drives the dialog.
	 */
	static void initMenuTip(int type) {
		menuTipType = type;
		String conStr = "";
		if (type == 0) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68, "di_提示未开放", null));
			UtilAPI.setTipIsAlph(false);
		} else if (type == 1) {
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1755,
					"di_提示返回重登录", null), 0);
		} else if (type == 2) {
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1953,
					"di_提示退出游戏", null), 0);
		}
		UtilAPI.setIsTip(false);
	}

	/**
	 * An answer of 0 confirms: kind 1 clears images and role data and goes back to the login page,
	 * and kind 2 goes to the logo page. An answer of 1 only closes the dialog.
	 */
	static void runMenuTip() {
		int ret = UtilAPI.runComTip();
		if (menuTipType == 0) {
			if (ret == 0) {
				menuTipType = -1;
			}
		} else if (menuTipType == 1) {
			if (ret == 0) {
				BaseRes.clearAllImg();
				Role.destroyAllData();
				PageMain.setStatus(PageMain.STATUS_LOGIN);
				Login.init();
				menuTipType = -1;
			} else if (ret == 1) {
				menuTipType = -1;
			}
		} else if (menuTipType == 2) {
			if (ret == 0) {
				PageMain.setStatus(PageMain.STATUS_LOGO);
				Logo.init(1);
				menuTipType = -1;
			} else if (ret == 1) {
				menuTipType = -1;
			}
		}
	}
	
	static void drawMenuTip() {
		UtilAPI.drawComTip();
	}
	
	/**
	 * Allocates the per-level arrays on first use and places the root level at the left edge,
	 * bottom-aligned above the button row. Screens under 320 high leave no room for the buttons.
	 * Example: 10 rows of 30 on a 480-high screen with 35-pixel buttons gives y 145.
	 */
	static void initMainMenu(){
		if(GameManager.getClientUiLevel()==1){
			int height = 30;
			if(UIHandler.FontH+4>30)
				height = UIHandler.FontH+4;
			menuItemH = (short)height; 
			menuItemW = (short)(BaseRes.getResWidth(5706, 0)+6);
		}
		if (menuFoucIdxs == null) {
			isHaveChilds = new byte[menuListNames.length][];
			menuFoucIdxs = new byte[menuListNames.length];
			menuPoss = new short[menuListNames.length][];
			menus = new byte[menuListNames.length][];
		}
		menuFocus=0;
		menuFoucIdxs[0] = 0;
		int menuH = menuItemH*(menuNames[0].length);
		// 小屏不预留底部按钮高度
		int btnHeight = SCREEN_H<320 ? 0 : (UtilAPI.getButtonHeight(17)+5);
		menuPoss[0] = new short[]{0, (short)(SCREEN_H-btnHeight-menuH), menuItemW, (short)menuH};
		
		initMenuList(0);
		// The root's isHaveChilds row is left all zero, so every root entry shows a submenu arrow.
		isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
		menus[0] = new byte[]{0};
		BaseInput.clearState();
	}
	
	/** 主菜单响应事件*/
	static void runMainMenu(){
		byte idx = menuFoucIdxs[menuFocus];
		if(idx==0){
			initShopMenu();
		} else if(idx==1){
			initRoleMenu();
		} else if(idx==2){
			initMilitaryMenu();
		} else if(idx==3){
			initAffairsMenu();
		} else if(idx==4){
			initMarketMenu();
		} else if(idx==5){
			initBattleMenu();
		} else if(idx==6){
			initCountryMenu();
		} else if(idx==7){
			initSocialMenu();
		} else if(idx==8){
			initTaskMenu();
		} else if(idx==9){
			initSystemMenu();
		} 
	}
	
	static void initShopMenu(){
		menuFocus=1;
		menuFoucIdxs[1]=0;
		// Child levels open 3 pixels right of the root, level with the parent's row: shop at row
		// 0, role at row 1 (next method), military at row 2 and so on.
		menuPoss[1]=new short[]{(short) (menuPoss[0][0]+menuPoss[0][2]+3), menuPoss[0][1], menuItemW, (short)(menuItemH*menuNames[1].length)};
		
		initMenuList(1);
		isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
		for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
			isHaveChilds[menuFocus][i] = 1;
		}
		menus[1]=new byte[]{0, 1};
		BaseInput.clearState();
	}

	static void initRoleMenu(){
		menuFocus=2;
		menuFoucIdxs[2]=0;
		menuPoss[2]=new short[]{(short) (menuPoss[0][0]+menuPoss[0][2]+3), (short) (menuPoss[0][1]+menuItemH), menuItemW, (short)(menuItemH*menuNames[2].length)};
		
		initMenuList(2);
		isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
		for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
			isHaveChilds[menuFocus][i] = 1;
		}
		menus[2]=new byte[]{0, 2};
		BaseInput.clearState();
	}
	


    static void runRoleMenu(){
        byte menuIdx = menuFoucIdxs[menuFocus];
        // Rows 0, 1 and 3 are grouped. Row 3 opens the depot, and rows 0 and 1 open the role page,
        // row 1 on its panel 2. Row 2 opens the depot on equipment and row 4 opens messages on tab
        // 2.
        if ((menuIdx == 0) || (menuIdx == 1) || (menuIdx == 3)){
            if (menuIdx == 3){
                valneRen.gameHD.DepotManage.init();
            }else{
                PageMain.setTempStatus(PageMain.getStatus());
                PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
                valneRen.gameHD.RoleManager.setInitIdx(0);
                valneRen.gameHD.RoleManager.init();
                if (menuIdx != 0){
                    RoleManager.setMainMenuPanel(menuIdx == 1 ? 2 : 3);
                }
            }
	    }else if((menuIdx == 2)){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_DEPOT_NEW);
            valneRen.gameHD.DepotManage.init();
            valneRen.gameHD.DepotManage.setInEquip();
        }else if(menuIdx == 4){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_MESSAGE);
            MessageManage.init();
            MessageManage.setSelectTab(2);
        }
    }

    static void initAffairsMenu(){
        menuFocus = 4;
        menuFoucIdxs[4] = 0;
        menuPoss[4] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),(short)(menuPoss[0][1]+3*menuItemH),
                menuItemW,(short)(menuItemH*menuNames[4].length)};
        initMenuList(4);

        // only the last two entries open a submenu
        int len = menuNames[menuFocus].length;
        // Entries left at 0 get an arrow in drawMenu. Here the first len-2 entries (city and fief,
        // which open submenus) stay 0 and the last two are set to 1.
        isHaveChilds[menuFocus] = new byte[len];
        for (int i = 0; i < len; i++) {
            if (i >= len-2){
                isHaveChilds[menuFocus][i] = 1;
            }
        }

        menus[4] = new byte[] {0,4};
        BaseInput.clearState();
    }

    static void runAffairsMenu() {
        byte menuIdx = menuFoucIdxs[menuFocus];
        if (menuIdx == 0) {
            initCityMenu();
        }
        else if (menuIdx == 1) {
            initFiefMenu();
        }
        else if (menuIdx == 2){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_TECH);
            FiefManager.initTech();
        }
        else if(menuIdx == 3){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_RESOURCE);
            Expedition.initSource();
        }
    }

    static void initFiefMenu() {
        // Rebuilds level 5 from the fiefs with non-negative ids, in list order. fiefids and
        // fiefNames must be the same length.
        long[] fiefids = Fief.getIds();
        String[] fiefNames = Fief.getNames();
        int fiefCount = 0;
        for (int i = 0; i < fiefNames.length; i++) {
            if(fiefids[i] >= 0)
                fiefCount ++;
        }
        menuNames[5] = new String[fiefCount];
        int fiefIndex = 0;
        // The copy loop runs over the whole list and skips negative ids.
        for (int i = 0; i < fiefNames.length; i++) {
            if(fiefids[i] >= 0)
                menuNames[5][fiefIndex++] = fiefNames[i];
        }

        menuFocus = 5;
        menuFoucIdxs[5] = 0;
        // long lists are shifted upwards so they stay on screen
        int y = menuPoss[4][1] + menuItemH;
        // Lists longer than four rows move up by the extra rows to stay on screen. Example: 6
        // fiefs start 2 rows higher.
        if(fiefCount > 4){
            y -= (menuNames[5].length-4) * menuItemH;
        }
        menuPoss[5] = new short[] {(short) (menuPoss[4][0]+menuPoss[4][2]+3),
                (short)y,menuItemW,(short)(menuItemH*menuNames[5].length)};
        initMenuList(5);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[5] = new byte[] {0,4,5};
        BaseInput.clearState();

    }

    static void runFiefMenu() {
        // The selected row is mapped back to its position in Fief.getIds(), skipping negative ids,
        // before the fief is entered. The menu then loses focus.
        enterFief(1, Fief.getId(menuRowToIdx(Fief.getIds(), menuFoucIdxs[menuFocus])));

        leftRightSoftSelectStatus = -1;
        menuFocus = -1;
    }

    static void initCityMenu() {
        // City ids with a negative value are skipped; at most eight valid cities are listed.
        long []worldId = valneRen.data.City.getIds();
        int cityCount = 0;
        for (int i = 0; i < worldId.length; i++) {
            if(worldId[i] >= 0)
                cityCount++;
        }

        if(cityCount > 8)
            cityCount = 8;

        menuNames[6] = new String[cityCount];
        int fiefIndex = 0;
        for (int i = 0; i < worldId.length && fiefIndex < cityCount; i++) {
            if(worldId[i] >= 0){
                menuNames[6][fiefIndex++] = valneRen.data.City.getNames( worldId[i] );
            }
        }

        menuFocus = 6;
        menuFoucIdxs[6] = 0;
        short baseY = menuPoss[4][1];
        menuPoss[6] = new short[] {(short) (menuPoss[4][0]+menuPoss[4][2]+3),
                (short)baseY,menuItemW,(short)(menuItemH*menuNames[6].length)};
        // Lists of more than five cities move up by the extra rows. With the cap of 8 the most is
        // 3 rows.
        if(cityCount > 5){
            menuPoss[6][1] -= (menuNames[6].length-5) * menuItemH;
        }
        initMenuList(6);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[6] = new byte[] {0,4,6};
        BaseInput.clearState();
    }

    static void runCityMenu() {
        byte menuIdx = menuFoucIdxs[menuFocus];

        leftRightSoftSelectStatus = -1;
        menuFocus = -1;
        status = 0;
        PageMain.setTempStatus(PageMain.getStatus());
        // The menu row is mapped to its index in City.getIds(), skipping negative ids; 0 means
        // details are loaded and the city page opens, 1 means a request is sent first.
        int idIdx = menuRowToIdx(valneRen.data.City.getIds(), menuIdx);
        int i = valneRen.data.City.isDetailLoaded(valneRen.data.City.getIds()[idIdx]);
        if(i == 0){
            CityManager.setCurCity(valneRen.data.City.getIds()[idIdx]);
            CityManager.init();
            PageMain.setStatus(PageMain.STATUS_CITY);
        }
        else if(i == 1){
            // city details are not loaded yet: request them from the server
            CityManager.setReqCityInfoType(0);
            CityManager.reqCityInfo(0, valneRen.data.City.getIds()[idIdx], null);
            String str = SentenceExtraction.getSentenceByTitle(188, "di_联网城池数据", null);
            UtilAPI.initComConnectTip(str);
        }
    }

    /**
     * Returns the index of the row-th non-negative id. Example: ids {5, -1, 7} with row 1 give 2.
     * When there are fewer non-negative ids than row+1, row itself is returned.
     */
    private static int menuRowToIdx(long[] ids, int row) {
        for (int i = 0, n = 0; i < ids.length; i++) {
            if (ids[i] >= 0 && n++ == row)
                return i;
        }
        return row;
    }

    static void initMilitaryMenu() {
        menuFocus = 3;
        menuFoucIdxs[3] = 0;
        menuPoss[3] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),(short)(menuPoss[0][1]+2*menuItemH),
                menuItemW,(short)(menuItemH*menuNames[3].length)};
        initMenuList(3);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[3] = new byte[] {0,3};
        BaseInput.clearState();
    }

    static void runMilitaryMenu() {
        byte menuIdx = menuFoucIdxs[menuFocus];
        // Rows 0 to 3 first set up FiefManager on the first fief. Row 0 opens generals, and rows 1
        // to 3 open the fief page on tabs 3, 4 and 5.
        if ((menuIdx == 0) || (menuIdx == 1) || (menuIdx == 2) || (menuIdx == 3)){
            FiefManager.init();
            FiefManager.setCurFiefId( Fief.getId(0) );
            if (menuIdx == 0) {
                GeneralManager.init();
            }
            else {
                PageMain.setTempStatus(PageMain.getStatus());
                PageMain.setStatus(PageMain.STATUS_FIEF);
                if (menuIdx == 1) {
                    FiefManager.changeTabIdx(3);
                } else if (menuIdx == 2) {
                    FiefManager.changeTabIdx(4);
                } else if (menuIdx == 3) {
                    FiefManager.changeTabIdx(5);
                }
            }
        }
        else if (menuIdx == 4) {
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_ARMY_ACTION);
            ArmyActionManage.init();
            menuFocus = -1;
        }
        else if(menuIdx == 5){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_MESSAGE);
            MessageManage.init();
            MessageManage.setSelectTab(1);
        }
    }

    static void initMarketMenu(){

        int width = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1948, "di_标题世界地图", null));

        menuFocus = 7;
        menuFoucIdxs[7] = 0;
        // The level is widened when the reference label needs more than menuItemW, plus 6 pixels
        // of padding.
        menuPoss[7] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),(short)(menuPoss[0][1]+4*menuItemH),
                (short)((menuItemW < width)?(width+6):menuItemW),(short)(menuItemH*menuNames[7].length)};
        initMenuList(7);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[7] = new byte[] {0,7};
        BaseInput.clearState();
    }

    static void runMarketMenu(){
        byte menuIdx = menuFoucIdxs[menuFocus];
        if ((menuIdx == 0) || (menuIdx == 1)){
            PageMain.setTempStatus( PageMain.getStatus() );
            PageMain.setStatus(PageMain.STATUS_MARKET);

            Market.init();
            Market.setMainMenuPanel(menuIdx);
        }
    }

    static void initBattleMenu(){
        int width = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2001, "di_标题战场菜单", null));

        menuFocus = 8;
        menuFoucIdxs[8] = 0;
        menuPoss[8] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),(short)(menuPoss[0][1]+5*menuItemH),
                (short)((menuItemW < width)?(width+6):menuItemW),(short)(menuItemH*menuNames[8].length)};
        initMenuList(8);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[8] = new byte[] {0,8};
        BaseInput.clearState();
    }

    static void runBattleMenu(){
        byte menuIdx = menuFoucIdxs[menuFocus];
        // Rows 0 to 2 open the battlefield in mode 0, 1 or 2.
        if(menuIdx == 0){
            PageMain.setTempStatus( PageMain.getStatus() );
            PageMain.setStatus(PageMain.STATUS_BATTLEFIELD);

            BattleField.init(0, 0);
        }
		else if(menuIdx == 1){
            PageMain.setTempStatus( PageMain.getStatus() );
            PageMain.setStatus(PageMain.STATUS_BATTLEFIELD);

            BattleField.init(1, 0);
        }
		else if(menuIdx == 2){
            PageMain.setTempStatus( PageMain.getStatus() );
            PageMain.setStatus(PageMain.STATUS_BATTLEFIELD);

            BattleField.init(2, 0);
	    }
	}

    static void initFubenMenu(){
        menuFocus = 9;
        menuFoucIdxs[9] = 0;
        menuPoss[9] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),
                (short)(menuPoss[0][1]+6*menuItemH),
                menuItemW,(short)(menuItemH*menuNames[9].length)};
        initMenuList(9);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[9] = new byte[] {0,9};
        BaseInput.clearState();
    }

    static void runFubenMenu(){
    }

    static void initCountryMenu() {
        menuFocus = 10;
        menuFoucIdxs[10] = 0;
        menuPoss[10] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),
                (short)(menuPoss[0][1]+6*menuItemH),
                menuItemW,(short)(menuItemH*menuNames[10].length)};
        initMenuList(10);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[10] = new byte[] {0,10};
        BaseInput.clearState();
    }

    static void runCountryMenu(){
        byte menuIdx = menuFoucIdxs[menuFocus];

        if (menuIdx != 4) {
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_COUNTRY);

            CountryManager.init();
            // Row 0 opens the country page on its default tab. Later rows pass row+1 as the tab.
            if (menuIdx != 0){
                CountryManager.setMainMenuIdx(menuIdx+1);
            }
        }
    }

    static void initSocialMenu(){
        menuFocus = 11;
        menuFoucIdxs[11] = 0;
        menuPoss[11] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),
                (short)(menuPoss[0][1]+5*menuItemH),
                menuItemW,(short)(menuItemH*menuNames[11].length)};
        initMenuList(11);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[11] = new byte[] {0,11};
        BaseInput.clearState();
    }

    static int runSocialmenu(){
        byte menuIdx = menuFoucIdxs[menuFocus];

        // Row 4 opens chat and closes the menu by returning -1. Other rows open the friend page on
        // a computed tab and return 0.
        if (menuIdx == 4) {
            Chat.initCommonShow1(0);
            menuFocus = -1;
            BaseInput.clearState();
            return -1;
        }
        // every entry after the first skips one friend tab
        int temp = menuIdx;
        if (menuIdx != 0){
            ++temp;
        }
        PageMain.setTempStatus(PageMain.getStatus());
        PageMain.setStatus(PageMain.STATUS_FRIEND);
        FriendManage.init();
        FriendManage.setLableIdx(temp);
        return 0;
    }

    static void initTaskMenu(){
        menuFocus = 12;
        menuFoucIdxs[12] = 0;
        menuPoss[12] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),
                (short)(menuPoss[0][1]+6*menuItemH),
                menuItemW,(short)(menuItemH*menuNames[12].length)};
        initMenuList(12);

        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }

        menus[12] = new byte[] {0,12};
        BaseInput.clearState();
    }

    static void runTaskmenu() {
        byte menuIdx = menuFoucIdxs[menuFocus];

        PageMain.setTempStatus( PageMain.getStatus() );
        PageMain.setStatus(PageMain.STATUS_TASK);
        TaskManage.init();
        TaskManage.setMainMenuIdx(menuIdx);
    }

    static void initSystemMenu() {
        int menuWorld = 2;
        // On platform 4 the last entry is dropped and the level is anchored at root row 4 instead
        // of 2. The level then moves down one more row.
        if( BaseExt.getCurPatForm() == 4 ) {
            menuNames[13] = new String[]{
                    SentenceExtraction.getSentenceByTitle(1948, "di_标题世界地图", null),
                    SentenceExtraction.getSentenceByTitle(1954, "di_标题游戏排行", null),
                    SentenceExtraction.getSentenceByTitle(1947, "di_标题游戏设置", null),
                    SentenceExtraction.getSentenceByTitle(1950, "di_标题客户服务", null),
                    SentenceExtraction.getSentenceByTitle(1951, "di_标题MM帮助", null),
                    SentenceExtraction.getSentenceByTitle(1952, "di_标题角色管理", null),
            };
            menuWorld = 4;
        }

        int width = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(1948, "di_标题世界地图", null));

        menuFocus = 13;
        menuFoucIdxs[13] = 0;
        menuPoss[13] = new short[] {(short) (menuPoss[0][0]+menuPoss[0][2]+3),(short)(menuPoss[0][1]+menuWorld*menuItemH),
                (short)((menuItemW < width)?(width+6):menuItemW),(short)(menuItemH*menuNames[13].length)};
        menuPoss[13][1] += menuItemH;
        initMenuList(13);
        isHaveChilds[menuFocus] = new byte[menuNames[menuFocus].length];
        for (int i = 0; i < isHaveChilds[menuFocus].length; i++) {
            isHaveChilds[menuFocus][i] = 1;
        }
        menus[13] = new byte[] {0,13};
        BaseInput.clearState();
    }

    /**
     * Runs a system row: 0 back to the world map, 1 rankings, 2 game settings through the pop-up,
     * 3 mail to support, 4 help, 5 role management, 6 updates, 7 exit confirmation. retFlag is
     * never changed, so the menu stays open (-2).
     */
    static int runSystemMenu() {
        byte menuIdx = menuFoucIdxs[menuFocus];
        int retFlag = -2;

        if (menuIdx == 0) {
            menuFocus = -1;
            status = 0;
            // Returning to the world from another page clears all images and resources and runs a
            // full init.
            if ( PageMain.getStatus() != PageMain.STATUS_WORLD) {
                BaseRes.clearAllImg();
                BaseRes.clearRes();
                PageMain.setStatus(PageMain.STATUS_WORLD);
                init();
            }
        }else if(menuIdx == 1){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_TOP_LIST);
            TopListView.init();
            menuFocus = -1;
            status = 0;
        }else if (menuIdx == 2) {
            isShowPopMenu = true;
            Login.initGameSet();
            World.initPopMenu(23);

            menuFocus = -1;
            BaseInput.clearState();

        }
        else if (menuIdx == 3){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_MESSAGE);
            MessageManage.init();
            MessageManage.setSelectTab(2);
            MessageManage.setTabMailIdx(2);
            MessageManage.setSendMailName(SentenceExtraction.getSentenceByTitle(1659, "di_客服", null));
        }
        else if(menuIdx == 4){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_MMHelp);
            MMhelp.init();
            menuFocus = -1;
            status = 0;
        }
        else if(menuIdx == 5){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_SHIFTSERVER);
            PersonShiftServer.init();
        }
        else if(menuIdx == 6){
            PageMain.setTempStatus(PageMain.getStatus());
            PageMain.setStatus(PageMain.STATUS_MMHelp);
            MMhelp.initUpdate();
            menuFocus = -1;
            status = 0;
        }
        else if(menuIdx == 7) {
            World.initMenuTip(2);
        }

        return retFlag;
    }

    static void initMenuList(int menuIdx){
        // Recreates a level's command list at its menuPoss rectangle. Each command is keyed by its
        // full label but shows the shortened one.
        CommandList.destroy(menuListNames[menuIdx], true);
        CommandList.newCmdList(menuListNames[menuIdx], menuPoss[menuIdx][0], menuPoss[menuIdx][1], menuPoss[menuIdx][2], menuPoss[menuIdx][3]);
        for (int i = 0; i < menuNames[menuIdx].length; i++) {
            // long labels are cut to three characters plus an ellipsis
            String name2 = menuNames[menuIdx][i];
            if (name2.length() > 4) {
                name2 = name2.substring(0, 3) + "...";
            }
            Command.newCmd(menuNames[menuIdx][i], 17, -1, -1, name2, menuPoss[menuIdx][2]);
            CommandList.addCmd(menuListNames[menuIdx], menuNames[menuIdx][i]);
        }
    }

    public static void setCollectCitys(String[] cityname, short[] Coor_x, short[] Coor_y) {
        // Receives a bookmark reply. A non-null name list lets runPointSetMenu build the list on
        // the next frame.
        collectCityNames = cityname;
        collectCityCoorXs = Coor_x;
        collectCityCoorYs = Coor_y;
    }

    public static void setCollectCitys(long[] id , String[] cityname, byte[] scales, short[] Coor_x, short[] Coor_y) {
        collectCityNames = cityname;
        collectCityCoorXs = Coor_x;
        collectCityCoorYs = Coor_y;
        collectCityId = id;
        collectCityScale = scales;
    }


    /**
     * Opens the bookmark panel (status 3) inside the standard second-UI frame, with content 5
     * pixels in and below the tab row.
     */
    public static void initPointSetMenu() {
        status = 3;

        menuW = UIHandler.NewSUIMainBakPos[2] - 10;
        menuH = UIHandler.NewSUIMainBakPos[5] - UIHandler.LableH - 10;
        menuX = UIHandler.NewSUIMainBakPos[0] + 5;
        menuY = UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5;

        initPanelInfo();
    }



	/** 点击的收藏点坐标 X */
	static int CollectCity_X;
	/** 点击的收藏点坐标 Y */
	static int CollectCity_Y;

	/**
	 * Builds all three tabs: the owned-city list (keeping its previous selection), the
	 * coordinate-entry group, and a reset bookmark state so the list is requested on first view.
	 */
	static void initPanelInfo() {
		LablePanel.destory(pointSetLable);
		short lableItemW = UIHandler.NewSUIMainBakPos[2];
		short[] path = new short[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4], lableItemW, UIHandler.NewSUIMainBakPos[5]};
		// The tabs are added only when newLablePanel reports a new panel, just after the destroy
		// call above.
		if (LablePanel.newLablePanel(pointSetLable, path)) {
			LablePanel.addTab(pointSetLable, new short[] { 2261, 2260 }, SentenceExtraction.getSentenceByTitle(2002, "di_标题自有城池", null), false, (byte)44);
			LablePanel.addTab(pointSetLable, new short[] { 2249, 2248 }, SentenceExtraction.getSentenceByTitle(2003, "di_标题选择坐标", null), false, (byte)44 );
			LablePanel.addTab(pointSetLable, new short[] { 2189, 2188 }, SentenceExtraction.getSentenceByTitle(2168, "di_收藏城池", null), false, (byte)44 );
		}
		LablePanel.setSelectIdx(pointSetLable, 0);

		int buttonH;
		int buttonW;
		int temp;
		int temp0;

		int panelY = menuY ;
		//start 拥有城池
		temp = ItemList.getSelectIdx(ownCityListName);
		if(temp <0){
			temp =0;
		}
		ItemList.destroy(ownCityListName);
		ItemList.newItemList(ownCityListName,
				new short[] { (short) (menuX + 5), (short) (menuY + 5), (short) (menuW - 30), (short) (menuH - 10) });
		citys = valneRen.data.City.getCurIds();
		for (int i = 0; i < citys.length; i++) {
			ItemList.addItem(ownCityListName, listItemH);
		}
		ItemList.setFocus(ownCityListName,temp);
		//end 拥有城池


		//start 选择地点
		buttonH = UtilAPI.getButtonHeight(8);
		buttonW = UtilAPI.getButtonWidth(8);
		int temp1;
		coorPanelPos = new int[4];
		coorPanelPos[0] = menuX + 5;
		coorPanelPos[1] = menuY + 5;
		coorPanelPos[2] = menuW - 10;
		coorPanelPos[3] = menuH - 10;
		// Two rows of controls split the form's height into three equal gaps.
		int interval = (coorPanelPos[3] - (buttonH * 2)) / 3;
		temp = coorPanelPos[1] + interval;
		CommandList.destroy(coorSetListName, true);
		CommandList.newCmdGroup(coorSetListName);
		//地点输入框
		String cmdName;
		temp0 = coorPanelPos[2] - 30 - buttonW;
		temp1 = coorPanelPos[0] + 10;
		cmdName =  "name_coorCmdname";
		Command.newCmd(cmdName, temp0, buttonH);
		CommandList.addGroupCmd(coorSetListName, cmdName, temp1, temp);
		//确定按钮
		String sureCmdName = cmdName + "sure";
		Command.newCmd(sureCmdName, 8, 2570, 2570, SentenceExtraction.getSentenceByTitle(2004, "di_按钮确定", null), buttonW);
		CommandList.addGroupCmd(coorSetListName, sureCmdName, coorPanelPos[0] +coorPanelPos[2] - 10 - buttonW, temp);

		//到XY坐标
		temp = temp+buttonH+interval;

		temp1 = BasePaint.getStringWidth("X:");
		interval = (temp0 - 2 * temp1 - 10 - buttonW) / 4;
		// The X and Y fields are as wide as a 12-digit string.
		temp0 = BasePaint.getStringWidth("888888888888");
		cmdName =  "name_coorCmdx";
		Command.newCmd(cmdName, temp0, buttonH);
		CommandList.addGroupCmd(coorSetListName, cmdName, coorPanelPos[0] + 10 + temp1 + 5 , temp);

		cmdName =  "name_coorCmdy";
		Command.newCmd(cmdName, temp0, buttonH);
		CommandList.addGroupCmd(coorSetListName, cmdName, coorPanelPos[0] + (coorPanelPos[2] - buttonW - 5) / 2 + 5 + temp1 + 5, temp);
		//跳地按钮
		cmdName = "name_coorCmdxySure";
		Command.newCmd(cmdName, 8, 2570, 2570, SentenceExtraction.getSentenceByTitle(2004, "di_按钮确定", null), buttonW);
		CommandList.addGroupCmd(coorSetListName, cmdName, coorPanelPos[0] +coorPanelPos[2] - buttonW - 10, temp);

		//势力按钮
		short forceX = UIHandler.NewSUIMainBakPos[0];
		int btnY = UIHandler.NewBtnY;
		cmdName = "name_coorCmdforce";
		Command.newCmd(cmdName, 41, 3616, 3616, "", UtilAPI.getButtonWidth(41));
		CommandList.addGroupCmd(coorSetListName, cmdName, forceX, btnY);
		//返回按钮
		int returnX = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40);
		cmdName = "name_coorCmdreturn";
		Command.newCmd(cmdName, 40, 2547, 2547, SentenceExtraction.getSentenceByTitle(167, "di_按钮返回", null), UtilAPI.getButtonWidth(40));
		CommandList.addGroupCmd(coorSetListName, cmdName, returnX, btnY);
		//end 选择地点
		//start 收藏点坐标
			//初始化面板和获取面板数据均在runPointSetMenu方法中处理
			collectCityListInitStatus = 0;
			// Cleared names make drawPointSetMenu show the waiting text until the reply arrives
			// through setCollectCitys.
			collectCityNames = null;
			collectCityCoorXs = null;
			collectCityCoorYs = null;
		//end 收藏点坐标
		listPanelIdx = 0;
	}

	/**
	 * Builds the bookmark list with one row per name, keeping the previous selection.
	 * collectCityNames must be set.
	 */
	static void initCollectCityPanel(){
		collectCityListInitStatus = 2;
		int selectIdx = ItemList.getSelectIdx(collectCityListName);
		if (selectIdx < 0) {
			selectIdx = 0;
		}
		ItemList.destroy(collectCityListName);
		ItemList.newItemList(collectCityListName, new short[] { (short) (menuX + 5), (short) (menuY + 5), (short) (menuW - 30), (short) (menuH - 10) });

		for (int i = 0; i < collectCityNames.length; i++) {
			ItemList.addItem(collectCityListName, listItemH);
		}
		ItemList.setFocus(collectCityListName, selectIdx);
	}

	static void runPointSetMenu() {
		// The panel's standard return control goes back to the page recorded before the panel
		// opened.
		int retrunType = UIHandler.runNewSUIReturn();
		if(retrunType == 0){
			PageMain.invokeReturn();
		}

		String temp;
		temp = BaseInput.getText(inputCoorName + 0);
	 	// Typed coordinates are accepted only when they are all digits, cut to 9 characters. An
	 	// empty or non-digit result keeps the last value.
	 	if(!temp.equals("") && BaseUtil.isDigital(temp)){
	 		if(temp.length()>9){
	 			temp = temp.substring(0, 9);
	 		}
			inputCoor[0] = temp;
		}
		temp = BaseInput.getText(inputCoorName + 1);
	 	if(!temp.equals("") && BaseUtil.isDigital(temp)){
	 		if(temp.length()>9){
	 			temp = temp.substring(0, 9);
	 		}
			inputCoor[1] = temp;
		}

	 	temp = BaseInput.getText(inputCityName);
		if(!temp.equals("")){
			pointCityName = temp;
		}

		// Platform 4 reads the inputs with defaults and shows the input for the selected field
		// continuously while tab 1 is open.
		if(BaseExt.getCurPatForm()==4){
			inputCoor[0] = BaseInput.getText(inputCoorName + 0,inputCoor[0]);
			inputCoor[1] = BaseInput.getText(inputCoorName + 1,inputCoor[1]);
			pointCityName = BaseInput.getText(inputCityName,pointCityName);
			if(lableIdx==1){
				if(coorSelectIdx==0){
					BaseInput.showText(1, inputCityName, SentenceExtraction.getSentenceByTitle(2005, "di_标题输城名", null), pointCityName, 0, 1, 10, 0,false);
				}
				else if(coorSelectIdx==2){
					BaseInput.showText(1, inputCoorName + 0, SentenceExtraction.getSentenceByTitle(2006, "re_标题输城标", new String[][]{{"x/y","X"}, }), inputCoor[0]+"", 0, 0, 4, 1, false);
				}else if(coorSelectIdx==3){
					BaseInput.showText(1, inputCoorName + 1, SentenceExtraction.getSentenceByTitle(2006, "re_标题输城标", new String[][]{{"x/y","Y"}, }), inputCoor[1]+"", 0, 0, 4, 1, false);
				}
			}
		}

		// A tab change this frame skips content handling and only resets focus, in the final else
		// branch.
		int prevLable = lableIdx;
		LablePanel.run(pointSetLable, 3);
		lableIdx = LablePanel.getSelectIdx(pointSetLable);
		if(BaseInput.isSingleKeyPressed(262144)){
			status = 0;
			BaseInput.clearState();
		}
		else if(prevLable==lableIdx){
			//start 拥有城池
			if(lableIdx==0 || lableIdx==2){
				String cmdName = lableIdx==0?ownCityListName:collectCityListName;
				int runRes = 0;
				//start 公共命令 返回
				int cmdId;
				cmdId = CommandList.getGroupCmdPosX(coorSetListName, "name_coorCmdreturn");
				int cmdY = CommandList.getGroupCmdPosY(coorSetListName, "name_coorCmdreturn");
				int temp1 = CommandList.getGroupCmdPosX(coorSetListName, "name_coorCmdforce");
				int temp0 = CommandList.getGroupCmdPosY(coorSetListName, "name_coorCmdforce");
				// The return and force buttons are tapped directly. The force button, or key
				// 131072, opens the force map focused on the player's country.
				if (BaseInput.isPointerAction(1, cmdId, cmdY, Command.getCmdWidth("name_coorCmdreturn"), Command.getCmdHeight("name_coorCmdreturn"))){
					status = 0;
					BaseInput.clearState();
				}
				else if (BaseInput.isPointerAction(1, temp1, temp0, Command.getCmdWidth("name_coorCmdforce"), Command.getCmdHeight(
						"name_coorCmdforce"))) {
					initForce(Country.getId());
					status = 6;
				}
				else if (BaseInput.isSingleKeyPressed(131072)) {
					initForce(Country.getId());
					status = 6;
					BaseInput.clearState();
				}
				//end 公共命令
				//start 收藏城池列表尚未初始化
				else if (lableIdx==2&&collectCityListInitStatus != 2) {
					// Bookmarks tab before its list exists: the request is sent once (state 0 to
					// 1), and the list is built as soon as names arrive.
					if(collectCityListInitStatus==0){
						collectCityListInitStatus = 1;
						Expedition.setFavoriteSpaceResultReturn(4);
						Expedition.reqGetFavoriteSpace();
					}
					if (collectCityNames != null) {
						initCollectCityPanel();
					}
					if(BaseInput.isSingleKeyPressed(65536)){
						if(listPanelIdx == 1){
							initForce(Country.getId());
							status = 6;
						}else{
							status = 0;
							BaseInput.clearState();
						}
					}
				}
				//end 收藏城池列表尚未初始化
				//start 选择列表状态
				else if (listPanelIdx == 0) {
					// This code reads runItemList results as follows: 10000+i chooses item i, a
					// value equal to the item count moves focus past the end to the buttons, and
					// -100 or below returns to the list.
					runRes = ItemList.runItemList(cmdName, 3);
					if (runRes < 100) {
						if (runRes >= ItemList.getItemNum(cmdName)) {
							listPanelIdx = 1;
						}
					}
				}
				//start 公共命令
				else if (BaseInput.isSingleKeyPressed(2)) {
					listPanelIdx = 2;
				} else if (BaseInput.isSingleKeyPressed(1)) {
					if(listPanelIdx == 2){
						listPanelIdx = 1;
					}else{
						listPanelIdx = 0;
					}
				}
				else if(BaseInput.isSingleKeyPressed(65536)){
					if(listPanelIdx == 1){
						initForce(Country.getId());
						status = 6;
					}else{
						status = 0;
						BaseInput.clearState();
					}
				}
				//end 公共命令
				//end 选择列表状态
				else{
					//start 按钮状态
					runRes = ItemList.runItemList(cmdName, 2);
					//end 按钮状态
				}
				//选中定位 || push菜单或按钮
				if(runRes>=10000){
					// A chosen owned city jumps the view to its cell (times 64 pixels). A chosen
					// bookmark opens the check/delete/return pop-up with its cell kept in
					// CollectCity_X and CollectCity_Y.
					runRes -= 10000;
					int coorX = 0;
					int coorY = 0;
					if(lableIdx==0){
						coorX = valneRen.data.City.getCoordinateXs(citys[runRes]);
						coorY = valneRen.data.City.getCoordinateYs(citys[runRes]);
					}else if(collectCityCoorXs!=null){
						coorX = collectCityCoorXs[runRes];
						coorY = collectCityCoorYs[runRes];
					}
					if(lableIdx==2){
						CollectCity_X = coorX;
						CollectCity_Y = coorY;
						status = 8;
						initCollectPop();
					}else{
						exchangeCoor(coorX*64,coorY*64);
					}

				}else if(runRes <= -100){
					listPanelIdx = 0;
				}
			}
			//end 拥有城池
			//选择地点
			else if (lableIdx == 1) {
				if (BaseInput.isSingleKeyPressed(131072)) {
					initForce(Country.getId());
					status = 6;
					BaseInput.clearState();
				}
				temp = CommandList.run(coorSetListName, 3);
				coorSelectIdx = CommandList.getSelectIdx(coorSetListName);

				if (temp.endsWith("2")) {
					//地点输入框
					if (coorSelectIdx == 0) {
						BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, inputCityName, SentenceExtraction.getSentenceByTitle(2005, "di_标题输城名", null), pointCityName, 0, 1, 10, 0,
								false);
					} else if(coorSelectIdx == 1){
						if(!pointCityName.equals("")){
							exchangeCityName(pointCityName);
						}
					}
					else if (coorSelectIdx == 2) {
						BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, inputCoorName + 0, SentenceExtraction.getSentenceByTitle(2006, "re_标题输城标", new String[][]{{"x/y","X"}, }), inputCoor[0]+"", 0, 0, 4, 1, false);
					} else if(coorSelectIdx == 3){
						BaseInput.showText(BaseExt.getCurPatForm()==4?1:0, inputCoorName + 1, SentenceExtraction.getSentenceByTitle(2006, "re_标题输城标", new String[][]{{"x/y","Y"}, }), inputCoor[1]+"", 0, 0, 4, 1, false);
					}
					else if (coorSelectIdx == 4) {
						// A typed coordinate pair must be digits within the map's cell range.
						// Example: a 6400x3200 map allows x up to 100 and y up to 50, and any
						// other value shows tip 3.
						if (BaseUtil.isDigital(inputCoor[0]) && BaseUtil.isDigital(inputCoor[1])) {
							int coorX = BaseUtil.intValue(inputCoor[0]);
							int coorY = BaseUtil.intValue(inputCoor[1]);
							if (BaseRes.getMapH(cacheMapName) / wapLayerRectH >= coorY && BaseRes.getMapW(cacheMapName) / wapLayerRectW >= coorX) {
								status = 0;
								initTip(1);
								exchangeCoor(coorX * wapLayerRectW, coorY * wapLayerRectH);
							} else {
								initTip(3);
							}
						} else {
							initTip(3);
						}
					} else if (coorSelectIdx == 5) {
						initForce(Country.getId());
						status = 6;
					} else if (coorSelectIdx == 6) {
						status = 0;
						BaseInput.clearState();
					}
				}
			}
			//end 选择地点
		}else{
			// On a tab change, the bookmarks tab starts with focus on the buttons and sends the
			// list request if it has never been sent. The other tabs focus their list.
			if(lableIdx==2){
				if(collectCityListInitStatus != 2){
					listPanelIdx = 1;
					if(collectCityListInitStatus==0){
						collectCityListInitStatus = 1;
						Expedition.setFavoriteSpaceResultReturn(4);
						Expedition.reqGetFavoriteSpace();
					}
				}
				listPanelIdx = 1;
			}else{
				listPanelIdx = 0;
			}
		}
	}

	/**
	 * Jumps to a city by name: returns to the map scene, shows the loading tip and asks the server
	 * for map data around that city.
	 */
	public static void exchangeCityName(String cityName) {
		status = 0;
		initTip(1);
		reqMapData(cityName);
	}

	/**
	 * Jumps the view to a pixel point. It clamps the point into the map, requests the data around
	 * it, then centres the 128x64 city cell on screen unless clamped at the right or bottom.
	 * Example: (3200, 1600) on 800x480 gives view (2864, 1392).
	 */
	public static void exchangeCoor(int locationPointX,int locationPointY) {
		if (locationPointX < 0) {
			locationPointX = 0;
		}
		boolean xFull = false;
		if (locationPointX + SCREEN_W > BaseRes.getMapW(cacheMapName)) {
			locationPointX = BaseRes.getMapW(cacheMapName) - SCREEN_W;
			xFull = true;
		}
		if (locationPointY < 0) {
			locationPointY = 0;
		}
		if (locationPointY + SCREEN_H > BaseRes.getMapH(cacheMapName)) {
			locationPointY = BaseRes.getMapH(cacheMapName) - SCREEN_H;
		}

		reqMapData(locationPointX, locationPointY);

		if(!xFull)
			locationPointX = locationPointX - ((BaseUtil.getScreenW()-128)/2);
		if(locationPointY + SCREEN_H < BaseRes.getMapH(cacheMapName))
			locationPointY = locationPointY - ((BaseUtil.getScreenH()-64)/2);

		if (locationPointX < 0) {
			locationPointX = 0;
		}
		if (locationPointY < 0) {
			locationPointY = 0;
		}

		// init(x, y) sets isResetMap, so the next map payload replaces the buffer and flushCitys
		// picks the centred city.
		init(locationPointX,locationPointY);

		status = 0;
		initTip(1);
	}


	/* force */
	public static byte FORCE_STATUS; // 0国家列表,1地图
	/* force_country */
	public static short force_chooseCountry; // 选择的国家
	public static int ChooseCountryKind;/* 选择国的类型,历代都城,固定国家或随机国 */
	public static short[] force_cityNum; // 附近的城池数量
	public static long[] force_countryID; // 附近的城池是否是自己的

	/**
	 * 使用坐标设置及集合
	 */
	static void drawPointSetMenu() {
		UtilAPI.drawBox(0x18, UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, -1, false);
		UIHandler.drawNewSUIReturn();

		LablePanel.draw(pointSetLable);
		if (lableIdx == 0 || lableIdx == 2) { // 显示列表
			if (lableIdx == 2 && (collectCityListInitStatus != 2)) {
				UtilAPI.drawBox(0x05, menuX, menuY, menuW, menuH);
				BasePaint.setColor(0x6EDCC8);
				BasePaint.drawString(SentenceExtraction.getSentenceByTitle(0x35, "di_联网数据请求", null), menuX + 10, menuY + 10,0);
			}

			else {
				final String listName = lableIdx == 0 ? ownCityListName : collectCityListName;
				final int[] posInfo = ItemList.getPosInfo(listName);
				final int w = posInfo[2];
				final int[] clip = BasePaint.getClip();
				final int itemNum = ItemList.getItemNum(listName);
				if ((citys == null) || itemNum == 0) {
					UtilAPI.drawBox(0x05, menuX, menuY, menuW, menuH);
					BasePaint.setColor(0x6EDCC8);
					BasePaint.drawString(SentenceExtraction.getSentenceByTitle(0x05, "di_列表为空", null), menuX + 10, menuY + 10,0);
				} else {
					// drawScroll's result tells whether a scroll bar was drawn. Without one the
					// rows take 20 more pixels of width.
					final boolean noScroller = ItemList.drawScroll(listName, posInfo[0] + w + 5, posInfo[1], posInfo[3]);
					int listWidth = w + (noScroller ? 0 : 20);
					BasePaint.setClip(posInfo[0], posInfo[1], listWidth, posInfo[3]);
					final int imageH = BaseRes.getResHeight(8185, 0); // 国力旗
					for (int i = 0; i < itemNum; ++i) {
						final int itemY = posInfo[1] + ItemList.getItemPos(listName, i) - posInfo[4];

						// Only rows that overlap the list's visible band are drawn. getItemPos
						// minus the scroll offset posInfo[4] gives each row's y.
						if (itemY < posInfo[1] + posInfo[3] && itemY + listItemH > posInfo[1]) {
							UtilAPI.drawBox(0x05, posInfo[0], itemY, listWidth, listItemH);

							BasePaint.setColor(0x06EDCC);
							/*
							 * 名字
							 */
							
							final String cityNameStr = lableIdx == 0 ? valneRen.data.City.getNames(citys[i]) + "  (" + valneRen.data.City.getCoordinateXs(citys[i]) + ","
									+ valneRen.data.City.getCoordinateYs(citys[i]) + ")" : collectCityNames[i] + "  (" + collectCityCoorXs[i] + "," + collectCityCoorYs[i] + ")";
							BasePaint.drawString(cityNameStr, posInfo[0] + 6, itemY + (listItemH - FONT_HEIGHT) / 2, 0);

							/*
							 * 城市属性
							 */
							long cityId = 0;
							int tempColor = 0;
							int cityType = 0;
							if (lableIdx == 0) {
								cityType = valneRen.data.City.getType(citys[i]);
							} else {
								cityId = collectCityId[i];
								cityType = collectCityScale[i];
							}
							// Negative city types are shown as type 0.
							if (cityType < 0) {
								cityType = 0;
							}
							final String cityTypeStr = valneRen.data.City.getTypeName(cityType);
							int stringX = posInfo[0] + posInfo[2] - 55;
							BasePaint.setColor(UIHandler.SysFontColor[1]);
							BasePaint.drawString(cityTypeStr, stringX, itemY + (listItemH - FONT_HEIGHT) / 2, 0);
							
							if (lableIdx == 0) {
								/*
								 * 国力旗
								 */
								final boolean existGovernor = Fief.getFiefs(citys[i]).length > 0;
								// Owned cities with at least one fief show a marker left of the
								// type name.
								if (existGovernor) {
									BaseRes.drawPng(8185, stringX - 35, itemY + (listItemH - imageH) / 2, 0);
								}
							}
							
							/*
							 * 外框
							 */
							if (listPanelIdx == 0 && ItemList.getSelectIdx(listName) == i) {
								UtilAPI.drawBox(3, posInfo[0] - 3, itemY - 3, listWidth + 6, listItemH + 6);
							}
						}
					}
					BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
				}
			}

			CommandList.drawCmd(coorSetListName, "name_coorCmdforce", (listPanelIdx == 1 && UtilAPI.getIsPointPress()), true);
			CommandList.drawCmd(coorSetListName, "name_coorCmdreturn", (listPanelIdx == 2 && UtilAPI.getIsPointPress()),	true);
		} else { // 显示坐标输入
			UtilAPI.drawBox(5, coorPanelPos[0], coorPanelPos[1], coorPanelPos[2], coorPanelPos[3]);
			final String CmdnamePos = "name_coorCmdname";
			final int lineX = CommandList.getGroupCmdPosX(coorSetListName, CmdnamePos);
			int lineY = CommandList.getGroupCmdPosY(coorSetListName, CmdnamePos);
			lineY += (UtilAPI.getButtonHeight(8) - UtilAPI.getButtonHeight(11))/2;
			int w = Command.getCmdWidth(CmdnamePos);
			int h = Command.getCmdHeight(CmdnamePos);
			String str1 = SentenceExtraction.getSentenceByTitle(0x7D5, "di_标题输城名", null);
			final int selectH = UtilAPI.getButtonHeight(11);

			BasePaint.setColor(0x6EDCC8);
			BasePaint.drawString(str1, coorPanelPos[0] + 10, lineY - 2 - FONT_HEIGHT,0);

			// The input counter text is appended to the field being edited.
			String num = valneRen.gameHD.UtilAPI.getInputCountDec();
			BasePaint.setFont(0, UIHandler.comFontSize);
			UtilAPI.drawButton(lineX, lineY, 11, w, pointCityName + (coorSelectIdx == 0 ? num : ""), false);
			BasePaint.resetDefaultFont();
			if (coorSelectIdx == 0 && (BaseExt.getCurPatForm() == 0)) {
				UtilAPI.drawBox(3, lineX - 3, lineY - 3, w + 6, selectH + 6);
			}

			// 横标坐标
			/* 输入类型 */

			String CmdnamePosx = "name_coorCmdx";
			int lineXx = CommandList.getGroupCmdPosX(coorSetListName, CmdnamePosx);
			int lineYx = CommandList.getGroupCmdPosY(coorSetListName, CmdnamePosx);
			lineYx += (UtilAPI.getButtonHeight(8) - UtilAPI.getButtonHeight(11))/2;
			int ww = Command.getCmdWidth(CmdnamePosx);
			int wh = Command.getCmdHeight(CmdnamePosx);
			final int selectHx = UtilAPI.getButtonHeight(11);
			String tx0 = SentenceExtraction.getSentenceByTitle(0xC25, "di_横坐标", null);

			BasePaint.setColor(0x6EDCC8);
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(0x7D6, "re_标题输城标", new String[][] { { "x/y", "" } }), coorPanelPos[0] + 10, lineYx - 2 - FONT_HEIGHT,0);
			BasePaint.drawString(tx0 + " :", coorPanelPos[0] + 10, lineYx + (selectHx - FONT_HEIGHT) / 2, 0);

			BasePaint.setFont(0, UIHandler.comFontSize);
			UtilAPI.drawButton(lineXx + 5, lineYx, 11, ww - 20, inputCoor[0] + (coorSelectIdx == 2 ? num : ""), false);
			BasePaint.resetDefaultFont();
			if (coorSelectIdx == 2 && (BaseExt.getCurPatForm() == 0)) {
				UtilAPI.drawBox(3, lineXx - 3, lineYx - 3, ww + 6, selectHx + 6);
			}

			int wLineX = CommandList.getGroupCmdPosX(coorSetListName, "name_coorCmdy");
			
			/* 纵标坐标 */
			BasePaint.setColor(0x6EDCC8);
			String ty0 = SentenceExtraction.getSentenceByTitle(0xC26, "di_纵坐标", null);
			
			BasePaint.drawString(ty0 + " :", coorPanelPos[0] + 10 + Command.getCmdWidth("name_coorCmdname")/2, lineYx + (selectHx - FONT_HEIGHT) / 2, 0);
			BasePaint.setFont(0, UIHandler.comFontSize);
			UtilAPI.drawButton(wLineX, lineYx, 11, ww - 20, inputCoor[1] + (coorSelectIdx == 3 ? num : ""), false);
			BasePaint.resetDefaultFont();
			if (coorSelectIdx == 3 && (BaseExt.getCurPatForm() == 0)) {
				UtilAPI.drawBox(3, wLineX - 3, lineYx - 3, ww + 6, selectHx + 6);
			}

			CommandList.draw(coorSetListName, true);
		}
	}

	/**
	 * Builds the three-button bookmark pop-up (check, delete, return), centred on screen. Old
	 * commands are destroyed first so repeated opens do not duplicate them.
	 */
	static void initCollectPop() {
		String strList = "statepop";
		String[] strData = null, str1 = null;
		String[] strs = { "checkCollect", "deleteCollect", "returnCollect" };
		short[] strIndex = { 2933, 3278, 2938 };
		int lineC = strs.length;
		int lineH = lineC * (UtilAPI.getButtonHeight(7) + 10);
		int buttonW = UtilAPI.getButtonWidth(7);
		CommandList.destroy(strList, true);
		for (int i = 0; i < strs.length; i++) {
			Command.destroy(strs[i]);
		}
		for (int i = 0; i < strs.length; i++) {
			Command.newCmd(strs[i], 7, strIndex[i], strIndex[i], "", buttonW); 
		}
		if (CommandList.newCmdList(strList, (SCREEN_W - buttonW) / 2, (SCREEN_H - lineH) / 2, buttonW + 10, lineH) == 0) {
			for (int i = 0; i < strs.length; i++) {
				CommandList.addCmd(strList, strs[i]);
			}
		}
	}

	static int runCollectPop() {
		String button = CommandList.run("statepop", 3);
		// The back key moves the selection to the last button, return, and starts its highlight.
		if (BaseInput.isSingleKeyPressed(0x40000)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx("statepop", CommandList.getCmdNum("statepop") - 1);
			BaseInput.clearState();
		}
		// Completion is matched by command-name prefix: check returns 1, delete 2 and return 0.
		// Anything else returns -1 to stay open.
		if (button.endsWith("2")) {
			String[] strs = { "checkCollect", "deleteCollect", "returnCollect" };
			button = button.substring(0, button.length() - 1);
			if (button.startsWith(strs[0])) {
				return 1;
			} else if (button.startsWith(strs[1])) {
				return 2;
			} else if (button.startsWith(strs[2])) {
				BaseInput.clearState();
				return 0;
			}
		}

		return -1;
	}

	static void drawCollectPop() {
		UtilAPI.drawBox(4, CommandList.getPosInfo("statepop")[0] - 10, CommandList.getPosInfo("statepop")[1] - 10, CommandList.getPosInfo("statepop")[2] + 20,
				CommandList.getPosInfo("statepop")[3] + 20);

		CommandList.draw("statepop", true, false);
	}

	/**
	 * Clears the force data, asks the server for it, shows a wait tip and starts in map mode
	 * focused on the given country. The city choice fields reset.
	 */
	public static void initForce(long chooseCountryID) {
		force_country = null;
		force_Name = null;
		force_cityNum = null;
		force_countryID = null;
		force_cityID = null;

		reqForceMapData();

		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(0x7d7, "di_提示国数据", null));
		FORCE_STATUS = 1;
		initForceMap();
		force_chooseCountryID = chooseCountryID;
		force_chooseCityX = -1;
		force_chooseCityY = -1;
		force_chooseCityName = "";
		force_chooseCountry = -1;
		force_chooseCityIsSelf = -1;
	}

	public static void initForce(short chooseCityX, short chooseCityY, String chooseCityName) {
		// A chosen city is kept through the reset. respForceMapCity later finds its country from
		// the position.
		initForce(-1L);
		force_chooseCityX = chooseCityX;
		force_chooseCityY = chooseCityY;
		force_chooseCityName = chooseCityName;
	}

	public static int runForce() {
		// While a tip is up it runs until it gives an answer of 0 or more. In map mode, a closing
		// result from runForceMap returns to the previous page and restores the fief scene's back
		// buffer.
		if (UtilAPI.isTip()) {
			if (UtilAPI.runComTip() >= 0) {
				UtilAPI.setIsTip(false);
			}
		} else if (FORCE_STATUS == 0) {// 国列表
			if (runForceCountry() == 0) {
			}
		} else if (FORCE_STATUS == 1) {// 地图
			if (runForceMap() == 0) {
				BaseInput.clearState();
				valneRen.gameHD.UtilAPI.clearPointReleaseState();
				PageMain.invokeReturn();
				UIHandler.endBakBufImage();
				Chat.status = 0;
				FiefNewScene.drawBakBufImage();
			}
		}
		return -1;
	}

	public static void drawForce() {
		if (FORCE_STATUS == 0) {// 国列表
			drawForceMap();
			drawForceCountry();
		} else if (FORCE_STATUS == 1) {// 地图
			drawForceMap();
		}
		if (UtilAPI.isTip()) {
			UtilAPI.setTipIsAlph(false);
			UtilAPI.drawComTip();
		}
	}

	public static void initForceCountry() {
		String listName = "forceCountry";
		int itemH = 30;
		ItemList.destroy(listName);
		// One row of 30 pixels per country, focused on the chosen country. A return button sits at
		// the standard button position.
		if (ItemList.newItemList(listName, new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10) }) != 0) {

		} else if (force_country != null) {
			for (int i = 0; i < force_country.length; i++) {
				ItemList.addItem(listName, itemH);
			}
		}
		ItemList.setFocus(listName, force_chooseCountry);
		CommandList.destroy(listName, true);
		Command.newCmd(listName + "return", 40, 2547, 2547, SentenceExtraction.getSentenceByTitle(0xA7, "di_按钮返回", null), UtilAPI.getButtonWidth(40));
		if (CommandList.newCmdGroup(listName) == 0) {
			CommandList.addGroupCmd(listName, listName + "return",
					UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
							- UtilAPI.getButtonWidth(40), UIHandler.NewBtnY);
		}
		force_focus = 0;
	}

	public static int runForceCountry() {
		// The panel's return control, or the return button, goes back to map mode without changing
		// the choice.
		if (UIHandler.runNewSUIReturn() == 0) {
			FORCE_STATUS = 1;
			return -1;
		}
		String listName = "forceCountry";
		int button = UtilAPI.runButtonSelect();
		boolean response = false;
		if (button == 0) {
			if (BaseInput.isSingleKeyPressed(0x40000)) {
				force_focus = 1;
				response = true;
				BaseInput.clearState();
			}
			// force_focus 0 means the list and 1 the return button. The back key and the list's
			// end move focus to the button, and key 1 moves it back.
			if (force_focus == 1 && (BaseInput.isSingleKeyPressed(0x0001))) {
				force_focus = 0;
				BaseInput.clearState();
				return -1;
			}
			String cmd = CommandList.run(listName, force_focus == 1 ? 3 : 2);
			if (cmd.endsWith("1")) {
				force_focus = 1;
				return -1;
			} else if (cmd.endsWith("2")) {
				response = true;
				BaseInput.clearState();
			}
			int index = ItemList.runItemList(listName,force_focus == 0 ? 3 : 2);

			if (ItemList.getItemNum(listName) <= 0 && force_focus == 0) {
				force_focus = 1;
			} else if (index == ItemList.getItemNum(listName) && force_focus == 0) {
				force_focus = 1; // 列表选择移动到最后项后，按ID_2，移动到按钮上
			} else if (index <= -100) {
				force_focus = 0;
			} else if (index >= 10000) {
				force_focus = 0;
				response = true;
			}
		}

		if (button == 2 || response) {
			if (force_focus == 0) {// 列表按钮
				// A country with no cities in the list is marked as kind 2 before it is chosen.
				if (force_cityNum[ItemList.getSelectIdx(listName)] == 0) {
					ChooseCountryKind = 2;// 随机国
				}
				force_chooseCountry = (short) ItemList.getSelectIdx(listName);
				force_chooseCityIsSelf = -1;
				FORCE_STATUS = 1;
			} else if (force_focus == 1) {// 返回按钮
				FORCE_STATUS = 1;
			}
		}
		return -1;
	}

	public static void drawForceCountry() {
		String listName = "forceCountry";
		UIHandler.drawNewSecondUI((short) 8908);
		if (ItemList.getItemNum(listName) <= 0) {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
					UIHandler.NewSUIMainBakPos[4] + 5,
					UIHandler.NewSUIMainBakPos[2] - 10,
					UIHandler.NewSUIMainBakPos[5] - 10);

			UtilAPI.drawStokeText(
					force_country == null ? SentenceExtraction.getSentenceByTitle(0x7D8, "di_提示下国数据", null) : SentenceExtraction.getSentenceByTitle(0x7D9, "di_提示没国势数据", null),
					UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10, UIHandler.SysFontColor[0], 0, 0);
		} else {
			int[] posInfo = ItemList.getPosInfo(listName), clip = null;
			int x = posInfo[0], y = posInfo[1], w = posInfo[2], h = posInfo[3], itemH, itemPos = 0, itemY = 0, tx = 0, size;
			boolean focus = false;
			ItemList.drawScroll(listName, x + w, y + 2, h - 4);
			clip = BasePaint.getClip();
			
			// Row height comes from the list's total height divided by the row count, minus 3.
			itemH = posInfo[5]/ItemList.getItemNum(listName) - 3;
			size = posInfo[4];
			
			BasePaint.setClip(x, y, w, h);
			for (int i = 0; i < ItemList.getItemNum(listName); i++) {
				itemPos = ItemList.getItemPos(listName, i);
				itemY = itemPos + itemH - size;
				if (itemY > 0 && itemPos - size <= h) {
					focus = (ItemList.getSelectIdx(listName) == i)
							&& (force_focus == 0);
					UtilAPI.drawBox(5, x, y + itemPos - size, w, itemH);
					tx = y - size + itemPos + (itemH - FONT_HEIGHT) / 2;
					UtilAPI.drawString(
							(i + 1)
									+ "."
									+ force_Name[i]
									+ "    "
									+ SentenceExtraction.getSentenceByTitle(0x94, "di_城池", null)
									+ ":" + force_cityNum[i], x + 5, tx, 0,
							focus ? UIHandler.SysFontColor[0] : 0x8E43);
					if (focus) {
						UtilAPI.drawBox(3, x - 3, y + itemPos - 3 - size, w + 6,itemH + 6);
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			UIHandler.drawDownLine();
		}
		CommandList.draw(listName, force_focus == 1);
	}

	/**
	 * Per country, per city, cell x at [0] and cell y at [1], filled by respForceMapCity.
	 */
	public static short[][][] force_cityID;      //每个城池的坐标（0表示x，1表示y）
	public static byte[][] force_cityIsSelf;      //每个城池是否自己（1是，0否）
	public static byte[] force_CountryKind;       //国家类别（0本国，1盟国，2敌国，取值0-3）
    
    
   // 初始化天下地图
 	public static void initForceMap(){
 		
 		// 清理旧背景
 		String FORCE_MAP_NAME = "forcemap";
 		int FORCE_MAP_ID = 3601;
 		BaseRes.clearMap(FORCE_MAP_NAME, false);
 		// 绑定外部背景到背景贴图
 		BaseRes.newMap(FORCE_MAP_NAME, FORCE_MAP_ID, 0, 0);
 	
 		// 动态修改背景的位置
 		int tempW = BaseRes.getMapW(FORCE_MAP_NAME);
 		int tempH = BaseRes.getMapH(FORCE_MAP_NAME);
 		BaseRes.setMapOffX(FORCE_MAP_NAME, tempW - SCREEN_W);
 		BaseRes.setMapOffY(FORCE_MAP_NAME, tempH - SCREEN_H);
 		
 		
 		// 天下界面组名称
 		String ForceMapCmd = "forceMap";
 		CommandList.destroy(ForceMapCmd, true); /*强制清理  功能组数据*/
 		Command.newCmd(ForceMapCmd + "switch", UtilAPI.getButtonWidth(8) + 20, UtilAPI.getButtonHeight(8) + 20);
 		Command.newCmd(ForceMapCmd + "list", 48, 3617, 3617, "", UtilAPI.getButtonWidth(8) + 10); 
 		Command.newCmd(ForceMapCmd + "selfcity", 48, 2920, 2920, "", UtilAPI.getButtonWidth(8) + 10);
 		Command.newCmd(ForceMapCmd + "return", 8, 2547, 2547, "", UtilAPI.getButtonWidth(8) + 10);
 		//每个按钮向上偏移多少像素合适
 		int CMD_Y = BasePaint.getFontHeight() + 5;
 		// The bar buttons are added only when the group is created anew: switch, list, own-city
 		// and return, laid out around the screen centre.
 		if (0 == CommandList.newCmdGroup(ForceMapCmd))
 		{
 			int w1 = UtilAPI.getButtonWidth(8);
 			int h1 = UtilAPI.getButtonHeight(8);
 			int w2 = UtilAPI.getButtonWidth(48);
 			int h2 = UtilAPI.getButtonHeight(48);
 			int nUnit = (SCREEN_W - w2) / 2;

 			CommandList.addGroupCmd(ForceMapCmd, ForceMapCmd + "switch", nUnit - 60 - 2 * w1, SCREEN_H - CMD_Y - 7 - h1);
 			CommandList.addGroupCmd(ForceMapCmd, ForceMapCmd + "list", nUnit - w1, SCREEN_H - CMD_Y - 7 - h2);
 			CommandList.addGroupCmd(ForceMapCmd, ForceMapCmd + "selfcity", nUnit + 70, SCREEN_H - CMD_Y - 7 - h2);
 			CommandList.addGroupCmd(ForceMapCmd, ForceMapCmd + "return", nUnit + 2 * w1 + 60, SCREEN_H - CMD_Y - 7 - h1);
 		}
 		
 		// 定位选中国家的下标
 		if (force_country != null){
 			for (int i = 0; i < force_country.length; i++){
 				if (force_country[i] == force_chooseCountryID){
 					force_chooseCountry = (short) i;
 					break;
 				}
 			}
 		}

 		// 查找选中城市，判断是否为己方城市
 		if (force_cityID != null)
 		{
 			for (int i = 0; i < force_cityID.length; i++)
 			{
 				for (int j = 0; j < force_cityID[i].length; j++)
 				{
 					if (force_cityID[i][j][0] == force_chooseCityX
 							&& force_cityID[i][j][1] == force_chooseCityY)
 					{
 						force_chooseCityIsSelf = force_cityIsSelf[i][j];

 						// 己方城市改记己方城池数量
 						if (force_chooseCityIsSelf == 1)
 						{
 							 long[] citys = valneRen.data.City.getCitys(5, 1);
 							 force_chooseCityIsSelf = (byte) ( citys == null?0:citys.length);
 						 }
 						 break;
	 				}
	 			}
	 		}
	 	}
	}
    
    
	
	/**
	 * Runs the force map. Keys cycle countries or close the page, and the bar buttons cycle
	 * country, open the list, focus the player's country or close. A tap above the bar picks the
	 * country owning the nearest city. Returns 0 to close, otherwise -1.
	 */
	public static int runForceMap()
	{
		String ForceMapNameStr = "forceMap";
		// 临时选择
		if (BaseInput.isSingleKeyPressed(131072))
		{
			// 遍历，选择其国家
			force_chooseCountry++;
			// Cycling wraps from the last country back to the first.
			if (force_chooseCountry >= force_country.length)
			{
				force_chooseCountry = 0;
			}
		}
		else if (BaseInput.isSingleKeyPressed(262144))
		{
			// 关闭
			CommandList.destroy(ForceMapNameStr, true); /* 释放 功能组 */
			
			// 释放内部数据
			force_country = null;
			force_Name = null;
			force_cityNum = null;
			force_countryID = null;
			force_cityID = null;
			/* 返回到主页面 */
			BaseInput.clearState();
			return 0;
		}

		String result = CommandList.run(ForceMapNameStr, 3);

		// 判断菜单点击是否完成
		if (result.endsWith("2"))
		{
			byte selectIdx = CommandList.getSelectIdx(ForceMapNameStr);
			if (selectIdx == 0)
			{
				// 遍历，选择其国家
				force_chooseCountry++;
				if (force_chooseCountry >= force_country.length)
				{
					force_chooseCountry = 0;
				}
			}
			else if (selectIdx == 1)
			{
				// 切换到国家列表
				initForceCountry();
				FORCE_STATUS = 0;
			}
			else if (selectIdx == 2)
			{
				// 选中点击己方城市（如果玩家有，则查找，否则算空）
				// 选中本国

				if (force_CountryKind != null)
				{
					// 遍历所有国家
					for (int i = 0; i < force_CountryKind.length; i++)
					{
						// Every country of kind 0 is tried and the last one found becomes the
						// chosen country.
						if (force_CountryKind[i] == 0)
						{
							force_chooseCountryID = force_countryID[i];
							if (force_country != null)
							{
								for (int j = 0; j < force_country.length; j++)
								{
									if (force_country[j] == force_chooseCountryID)
									{
										force_chooseCountry = (short) j;
										break;
									}
								}
							}
						}
					}
				}

				// 再查找所有城池，定位用户所拥有的城市
				if (force_cityID != null)
				{
					// 遍历所有国家
					for (int i = 0; i < force_cityID.length; i++)
					{
						// 遍历所有城池
						for (int j = 0; j < force_cityID[i].length; j++)
						{
							// The first city marked as the player's replaces the flag with the
							// player's city count and returns at once.
							force_chooseCityIsSelf = force_cityIsSelf[i][j];
							if (force_chooseCityIsSelf == 1)
							{
								// 己方城市改记己方城池数量
								long[] citys = valneRen.data.City.getCitys(5, 1);
								force_chooseCityIsSelf = citys == null?0:citys.length;
								return -1;
							}
						}
					}
				}
			}
			else if (selectIdx == 3)
			{
				// 关闭
				CommandList.destroy(ForceMapNameStr, true);
				// 释放内部数据
				force_country = null;
				force_Name = null;
				force_cityNum = null;
				force_countryID = null;
				force_cityID = null;

				/* 返回到主页面 */
				return 0;
			}
		}

		// 通过点中位置查找最近城池所属国家
		int x = BaseInput.getPointX();
		int y = BaseInput.getPointY();

		long ID = -1;    // 点中的国家ID
		int dist = -1;    // 当前最近距离（-1表示尚未选中）
		int tempdist = 0;    // 临时距离，比较后赋给优值
		// 底部按钮栏高度，以上为地图区域
		int top_h = Command.getCmdHeight(ForceMapNameStr + "return") + FONT_HEIGHT + 15;
		int mid_h = SCREEN_H - top_h;
		// Only taps above the bar count. Each city is placed at notch + x*(SCREEN_W-10)/UNITW and
		// y*(SCREEN_H-15-BH-FONT_HEIGHT)/UNITH, and its Manhattan distance to the tap is compared.
		if (force_cityID != null && x >= 0 && y >= 0 && y < mid_h)
		{
			// 查找点位置，最靠近哪个国家
			// 遍历所有国家
			for (int i = 0; i < force_cityID.length; i++)
			{
				// 遍历所有城池
				for (int j = 0; j < force_cityID[i].length; j++)
				{
					// 查找其像素位置
					tempdist = BaseExt.notchLength() + (force_cityID[i][j][0] * (SCREEN_W - 10) / forceMap_UNITW);
					// force_cityID[i][j][1] 表示y方向的格子数
					int tempy = force_cityID[i][j][1] * (SCREEN_H - 15 - MineAchieve.BH -FONT_HEIGHT) / forceMap_UNITH;
					// 城池格子相对于游标的x,y偏移
					int dx=BaseMath.abs(tempdist - x);
					int dy=BaseMath.abs(y - tempy);
					//dist为游标到城池格子的距离
					tempdist=dx+dy;

					// 无国家的城池需明显更近才会选中
					int chooseflag=0;
					// A country with id -1 wins only when 5 cells' worth closer than the best so
					// far, for example 40 pixels when the width is 810 and UNITW is 100. The first
					// city examined is always taken because dist starts at -1.
					if(force_countryID[i] == -1 && tempdist + 5 * (SCREEN_W - 10) / forceMap_UNITW < dist)
					{
						chooseflag=1;
					}
					else if((force_countryID[i] >= 0 && tempdist < dist)|| dist==-1)
					{
						chooseflag=1;
					}
					//选中了某个国家
					if(chooseflag==1){
						dist = tempdist;
						ID = force_countryID[i];
						force_chooseCityIsSelf = force_cityIsSelf[i][j];
						// 己方城市改记己方城池数量
						if (force_chooseCityIsSelf == 1)
						{
							long[] citys = valneRen.data.City.getCitys(5, 1);
							force_chooseCityIsSelf = citys == null?0:citys.length;
						}
					}
				}
			}
			// A best match of -1 (no country) leaves the chosen country unchanged.
			if (ID >= 0)
			{
				// 找到其名字
				for (int i = 0; i < force_country.length; i++)
				{
					if (ID == force_country[i])
					{
						force_chooseCountry = (short) i;
						return -1;
					}
				}
				return -1;
			}
		}
		return -1;
	}
	
	
	
	public static void drawForceMap()
	{
		String ForceMapNameStr = "forceMap";
		// 根据天下数据，在对应位置绘制城池色块
		BaseRes.drawMap("forcemap");
		// 色块颜色
		int[] COLOR = new int[] { 0x00ff00, 0x00b252, 0xff0000, 0xffffff, 0xffff00 };
		// 色块大小（随屏宽缩放）
		int tempW = (SCREEN_W * 3 / 240);
		// Square sizes scale with the screen width: on 800 pixels, 10 for the chosen country and 6
		// for others.
		int tempH = (SCREEN_W * 2 / 240);
		// 用于记录选中城池位置，以备后来绘制选中引导窗口
		int draw_x = -1;
		int draw_y = -1;

		if (force_cityID != null)
		{
			// 遍历所有国家
			for (int i = 0; i < force_cityID.length; i++)
			{
				// 遍历所有城池
				for (int j = 0; j < force_cityID[i].length; j++)
				{
					// 查找其像素位置
					int x = BaseExt.notchLength() + force_cityID[i][j][0] * (SCREEN_W - 10 - BaseExt.notchLength()) / forceMap_UNITW;
					int y = force_cityID[i][j][1] * (SCREEN_H - 15 - MineAchieve.BH - FONT_HEIGHT) / forceMap_UNITH;

					// force_map_flip 1 swaps the axes of every plotted square.
					if (force_map_flip == 1)
					{
						int k = x;
						x = y;
						y = k;
					}

					// The chosen country's cities are drawn larger inside a white border. When the
					// player's own country is chosen and own cities are counted, its other cities
					// use the small size.
					if (force_chooseCountry >= 0 && force_countryID[i] == force_country[force_chooseCountry])
					{
						// 选中国家的城池，加白色外边框
						int tempSize = tempW;
						if (force_CountryKind != null && force_CountryKind[i] == 0 && force_chooseCityIsSelf > 0) // 选中本国
						{
							if (force_cityIsSelf[i][j] == 0)
							{
								// 本国非己方城池，设置细点
								tempSize = tempH;
							}
						}
						if (tempSize != tempH)
						{
							BasePaint.setColor(0xffffff);
							// 先绘制白色外框
							BasePaint.fillRect(x - 1, y - 1, tempSize + 2, tempSize + 2); 
						}
						if (force_CountryKind != null && force_CountryKind[i] >= 0 && force_CountryKind[i] <= 3)
						{
							BasePaint.setColor(COLOR[force_CountryKind[i]]);
							// ChooseCountryKind is set as a side effect of drawing and is read
							// below to choose the status text.
							ChooseCountryKind = force_CountryKind[i];
							if (force_cityIsSelf[i][j] == 1)
							{
								BasePaint.setColor(COLOR[4]);
							}
						}
						else
						{
							ChooseCountryKind = 2;
							BasePaint.setColor(0xff0000);
						}
						BasePaint.fillRect(x, y, tempSize, tempSize);
					}
					else if (force_countryID[i] != -1)
					{
						// 未选中城池普通形象
						if (force_CountryKind != null && force_CountryKind[i] >= 0 && force_CountryKind[i] <= 3)
						{
							BasePaint.setColor(COLOR[force_CountryKind[i]]);
							if (force_cityIsSelf[i][j] == 1)
							{
								BasePaint.setColor(COLOR[4]);
							}
							BasePaint.fillRect(x, y, tempH, tempH);
						}
						else
						{
							BasePaint.setColor(COLOR[2]);
							BasePaint.fillRect(x, y, tempH, tempH);
						}
					}
					// 处理显示选中城池
					if (force_chooseCityX >= 0 && force_chooseCityY >= 0 && force_chooseCityX == force_cityID[i][j][0] && force_chooseCityY == force_cityID[i][j][1])
					{
						// 无国家的选中城池特殊处理
						if (force_countryID[i] == -1)
						{
							// A chosen city without a country is drawn as a grey square with a
							// white outline. Any chosen city's position is kept for the guide
							// bubble.
							BasePaint.setColor(0x414141);
							BasePaint.fillRect(x - 1, y - 1, tempH + 2, tempH + 2);
							BasePaint.setColor(0xffffff);
							BasePaint.drawRect(x - 1, y - 1, tempH + 2, tempH + 2);
						}
						// 记录选中城池位置
						draw_x = x;
						draw_y = y;
					}
				}
			}
			if (draw_x >= 0) drawForceCityGuide(draw_x, draw_y);
		}

		// 绘制底部按钮
		int tempbh = Command.getCmdHeight(ForceMapNameStr + "return");
		int tempmh = tempbh + FONT_HEIGHT + 15;
		UtilAPI.drawBox(8, 0, SCREEN_H - tempmh - 2, SCREEN_W, tempmh);

		// 绘制国家名字
		int tempy = SCREEN_H - tempmh - 2 + tempbh + 2;
		String[] CountryStatus = { "", SentenceExtraction.getSentenceByTitle(2010, "di_附加盟国", null),SentenceExtraction.getSentenceByTitle(2011, "di_附加敌国", null) };

		if (force_Name != null && force_chooseCountry >= 0 && force_Name.length > force_chooseCountry)
		{
			String str = "";
			// Status text: allies and enemies (kinds 1 and 2) show name, city count and a suffix,
			// and the player's own country shows its own-city count. Otherwise the name and count
			// are shown.
			if (force_CountryKind != null && ChooseCountryKind > 0 && ChooseCountryKind <= 2)
			{
				// 显示国家名、城池数及盟国/敌国
				str = "(" + force_Name[force_chooseCountry] + ")" + "    " + SentenceExtraction.getSentenceByTitle(148, "di_城池", null)+ ": " + force_cityNum[force_chooseCountry] + CountryStatus[ChooseCountryKind];
				UtilAPI.drawString(str, (SCREEN_W - BasePaint.getStringWidth(str)) / 2,
						tempy + (tempmh - (tempbh + 2 + 3) - FONT_HEIGHT) / 2, 0, COLOR[ChooseCountryKind]);
			}
			else if (ChooseCountryKind == 0 && force_chooseCityIsSelf > 0)
			{
				// 显示自有城池数
				str = SentenceExtraction.getSentenceByTitle(2002, "di_标题自有城池", null) + ": " + force_chooseCityIsSelf;
				UtilAPI.drawString(str, (SCREEN_W - BasePaint.getStringWidth(str)) / 2,
						tempy + (tempmh - (tempbh + 2 + 3) - FONT_HEIGHT) / 2, 0, COLOR[4]);
			}
			else
			{
				// 显示国家名及城池数
				str = "(" + force_Name[force_chooseCountry] + ")" + "    " + SentenceExtraction.getSentenceByTitle(148, "di_城池", null)+ ": " + force_cityNum[force_chooseCountry];
				UtilAPI.drawString(str, (SCREEN_W - BasePaint.getStringWidth(str)) / 2, tempy + (tempmh - (tempbh + 2 + 3) - FONT_HEIGHT) / 2, 0, COLOR[0]);
			}
		}

		// 绘制按钮
		CommandList.draw(ForceMapNameStr, true);
		// 转换按钮列表
		UtilAPI.drawButton(8, CommandList.getGroupCmdPosX(ForceMapNameStr, ForceMapNameStr + "switch") + 0,
				CommandList.getGroupCmdPosY(ForceMapNameStr, ForceMapNameStr + "switch") + 0, 2548,
				(CommandList.getSelectIdx(ForceMapNameStr) == 0
				&& (BaseInput.getPointX() <= CommandList.getGroupCmdPosX(ForceMapNameStr,ForceMapNameStr + "switch") + UtilAPI.getButtonWidth(8) + 20)
				&& (BaseInput.getPointX() >= CommandList.getGroupCmdPosX(ForceMapNameStr,ForceMapNameStr + "switch")) ? 2 : 0));
	}
	
	
	// 绘制外引导窗口
   	public static void drawForceCityGuide(int x,int y){
   		// 绘制引导背景
		int REQ_ID = 12622;
		// Places the guide bubble above-left of the point. Near the top or left edge it moves
		// below or right, 7 pixels away, with flip code 1, 2 or 3.
		int req_w = BaseRes.getResWidth(REQ_ID, 0);
		int req_h = BaseRes.getResHeight(REQ_ID, 0);
		int x1 = x - req_w;
		int y1 = y - req_h;
		int image_flip = 0; // 翻转类型
		int str_gap_x = 10;
		int str_gap_y = 15;
		// 考虑边界
		if (x1 < 0 && y1 < 0){
			// 向右下修正
			x1 = x + 7; // 不要偏移过多
			y1 = y + 7; // 不要偏移过多
			image_flip = 3; // 反向
			str_gap_x = -10;
			str_gap_y = -15;
		}else if (x1 < 0){
			// 向右修正
			x1 = x + 7; // 不要偏移过多
			image_flip = 2; // 横向
			str_gap_x = -10;
		}else if (y1 < 0){
			// 向下修正
			y1 = y + 7; // 不要偏移过多
			image_flip = 1; // 纵向
			str_gap_y = -15;
		}

		// The text offsets flip sign together with the image, keeping the name centred in the
		// bubble's body rather than on its pointer.
		BaseRes.drawPng(REQ_ID, x1, y1, image_flip);
		// 绘制城池名（白色，水平垂直居中）
		String str = force_chooseCityName;
		UtilAPI.drawString(str, x1 + (req_w - str_gap_x - BasePaint.getStringWidth(str)) / 2,
				y1 + (req_h - str_gap_y - BasePaint.getFontHeight()) / 2, 0, 0xffffff);
	}
   	
   	
   	
   	//--------------------------------请求天下信息---------------------------------------------
   	public static void reqForceMapData()
	{
		PacketBuffer.addSendPacket(PacketType.REQ_FORCEMAP_DATA, new byte[0]); // 地图数据
	}

   	public static void respForceMapData(String recBuf)
	{
		{
			// Map size arrives in pixels and becomes cells plus one: 6400 gives 101. Then come,
			// for each country, its id, name and city count, and the city positions are requested
			// next.
			forceMap_UNITW = BaseIO.readShort(recBuf) / wapLayerRectW + 1;
			forceMap_UNITH = BaseIO.readShort(recBuf) / wapLayerRectH + 1;

			// 国家信息，国家名
			short force_countrySize = BaseIO.readShort(recBuf);
			force_country = new long[force_countrySize];
			force_Name = new String[force_countrySize];
			force_cityNum = new short[force_countrySize];

			for (int i = 0; i < force_country.length; i++)
			{
				force_country[i] = BaseIO.readLong(recBuf);
				force_Name[i] = BaseIO.readUTF(recBuf);
				force_cityNum[i] = BaseIO.readShort(recBuf);
			}
			reqForceMapCity();

			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2012, "di_提示初始城池", null));
		}
	}

	/**
	 * Sends the screen size as two shorts with the city request.
	 */
	public static void reqForceMapCity()
	{
		String fileName = "reqForceMapCity";
		BaseIO.openDos(fileName);
		BaseIO.writeShort(fileName, (short) SCREEN_W);
		BaseIO.writeShort(fileName, (short) SCREEN_H);
		byte[] packetData = BaseIO.dos2DataArray(fileName);
		BaseIO.closeDos(fileName);
		PacketBuffer.addSendPacket(PacketType.REQ_FORCEMAP_CITY, packetData); // 地图城市数据
	}

	public static void respForceMapCity(String recBuf)
	{
		UtilAPI.setIsTip(false);
		// For each country the reply gives id, kind, city count and each city's cell x and y. A
		// city of a kind-0 country is marked as the player's when the local city data lists it as
		// owned. A city at the chosen position sets the chosen country id.
		short force_countrySize = BaseIO.readShort(recBuf);
		// 用于记录其国家信息（ID）
		force_countryID = new long[force_countrySize];
		// 用于记录其城池信息(区分其国家和集合，数组较复杂)
		force_cityID = new short[force_countrySize][][];
		force_CountryKind = new byte[force_countrySize];
		force_cityIsSelf = new byte[force_countrySize][];
		for (int i = 0; i < force_countrySize; i++)
		{
			// 读取其国家信息（ID）
			force_countryID[i] = BaseIO.readLong(recBuf);
			force_CountryKind[i] = BaseIO.readByte(recBuf);
			short citySize = BaseIO.readShort(recBuf);
			// 读取其城池信息(国家)
			force_cityID[i] = new short[citySize][2];
			force_cityIsSelf[i] = new byte[citySize];
			for (int j = 0; j < citySize; j++)
			{
				// 读取其城池信息(城市)
				force_cityID[i][j][0] = BaseIO.readShort(recBuf); // x
				force_cityID[i][j][1] = BaseIO.readShort(recBuf); // y
				if (force_CountryKind[i] == 0)
				{
					int cityIdx = valneRen.data.City.getIdxByCityPos(force_cityID[i][j][0], force_cityID[i][j][1]);
					force_cityIsSelf[i][j] = 0;
					if (cityIdx >= 0 && valneRen.data.City.getIsOwners(cityIdx) == 1) force_cityIsSelf[i][j] = 1;
				}
				// 判断此城池是否为用户选中城池，若是，确认其国家
				if (force_chooseCityX >= 0 && force_chooseCityX == force_cityID[i][j][0] && force_chooseCityY == force_cityID[i][j][1])
				{
					force_chooseCountryID = force_countryID[i];
				}
			}
		}
		// 地图状态
		FORCE_STATUS = 1;

		// 初始化地图
		initForceMap();
	}
	
	
	
	
	
	// 记录弹出菜单类型
	public static void initPopMenu(int PopMenuType){
		popMenuType = PopMenuType ;
 	}
	

    private static int[][] turrets; //箭塔个数,箭塔上限

    /**
     * Runs the dialog chosen by popMenuType. Returns 1 when it has finished and the caller should
     * go back to the previous page, 2 after an expedition switched to the generals page, and
     * otherwise 0. Some types reset status themselves instead.
     */
    public static int runPopMenu() {
        if (popMenuType == 1 || popMenuType == 2) {
            if (CityManager.runCity() == 0) {
                return 1;
            }
        } else if (popMenuType == 3) {
            if (UtilAPI.isTip) {
                if (UtilAPI.runComTip() == 0) {
                    UtilAPI.isTip = false;
                    return 1;
                }
            }
        } else if (popMenuType == 4 || popMenuType == 5) {
            if (Expedition.runPoint() == 0) {
                status = 0;
            }
        } else if (popMenuType == 8) {    //申请领地界面
            if (UtilAPI.isTip) {
                if (UtilAPI.runComTip() == 0) {
                    UtilAPI.isTip = false;
                    return 1;
                }
            } else {
                if (CityManager.runApplyFief() == 0) {
                    if (!UtilAPI.isTip) {
                        return 1;
                    }
                }
            }
        } else if (popMenuType == 21) {
            int ret = Expedition.run();
            if (ret == 0) {
                return 1;
            } else if (ret == 1) {
                FiefManager.init();
                FiefManager.setCurFiefId(Expedition.getCurFiefId());
                GeneralManager.init();
                return 2;
            }
        } else if (popMenuType == 22) {
            int ret = FiefManager.runComListChoose();
            if (ret == 0) {
                status = 0;
            } else if (ret == 1) {
                status = 0;
                int fiefIdx = FiefManager.getComListSelIdx();
                long fiefId = Fief.getId(0);
                if (fiefIdx < Fief.getCurFiefs().length) {
                    fiefId = Fief.getId(fiefIdx);
                }
                enterFief(-1, fiefId);
            }
        } else if (popMenuType == 23) {
            int ret = Login.runGameSet();
            if (ret == 0) {
                return 1;
            } else if (ret == 1) {
                status = 0;
                GameManager.saveGameSet();
                return 1;
            }
        } else if (popMenuType == 24) {
            if (GeneralManage.runGenralDraw() == 0) {
                return 1;
            }
        } else if (popMenuType == 25) {
            if (CountryManager.runPoint() == 0) {
                return 1;
            }
        } else if (popMenuType == 26) {//个人信息
            if (Role.getCountryDutytype() >= 4) {
                if (UIHandler.runIllu() == 0) {
                    return 1;
                }
            } else {
                if (CountryManager.runPerson() == 0) {
                    return 1;
                }
            }
        } else if (popMenuType == 27) {
            TaskManage.runTaskDetail();
        } else if (popMenuType == 28) {
            if (BattleField.runIndiana() == 0) {
                return 1;
            }
        } else if (popMenuType == 29) {  //购买资源界面
            int ret = FiefManager.runBuy();
            if (ret == 0 || ret == 1) {
                return 1;
            }
        } else if (popMenuType == 30) {  //领地战界面
            if (BattleField.run() == 0 || BattleField.status == BattleField.statusMain) {
                return 1;
            }
        } else if (popMenuType == 31) {  //角色状态设置确认
            int ret = valneRen.gameHD.UtilAPI.runComTip();
            if (ret >= 0) {
                if (ret == 0) {
                    CpRole.reqRoleStatusSet((int) FrontUI_M.curRoleStateId, FrontUI_M.curRoleStateUseItemId, 1, 1);
                }
                return 1;
            }
        } else if (popMenuType == 32) { //充值
            if (Recharge.run() == 0) {
                return 1;
            }
        } else if (popMenuType == 33) {//公告界面
            int res = FrontUI.runGG();
            if (res == 4) {
                return 1;
            } else if (res == 0) {
                // The notice index is (page-1)*perPage + row, for example page 2 with 5 per page
                // and row 1 gives 6. Loaded text shows at once, otherwise a request is sent. Both
                // go to type 34, which returns to 33 when closed.
                int idx = Login.getNoticeIdx(LoginNew.annoice_id, LoginNew.annoice_id[(FrontUI.curpage - 1) * FrontUI.pagemaxnum + FrontUI.selidx]);
                if (LoginNew.annoice_Content[idx] == null) {
                    LoginNew.reqReadNotice(LoginNew.annoice_id[(FrontUI.curpage - 1) * FrontUI.pagemaxnum + FrontUI.selidx]);
                    popMenuType = 34;
                    UIHandler.initIllu(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null), (short) 8289, null, 0);
                } else {
                    UIHandler.initIllu(LoginNew.annoice_Content[idx], (short) 8289, null, 0);
                    popMenuType = 34;
                }
            }
        } else if (popMenuType == 34) { //公告内容界面
            if (UIHandler.runIllu() == 0) {
                popMenuType = 33;
            }
        }
        return 0;
    }

    public static void drawPopMenu() {
        if (popMenuType == 1 || popMenuType == 2) {
            CityManager.drawCity();
        } else if (popMenuType == 3) {
            UtilAPI.drawComTip();
        } else if (popMenuType == 4 || popMenuType == 5) {
            Expedition.drawPoint();
        } else if (popMenuType == 8) {
            if (UtilAPI.isTip) {
                UtilAPI.drawNormalTip(UtilAPI.TipResult, UIHandler.SysFontColor[0], 4, 0);
            } else {
                CityManager.drawApplyFief();
            }
        } else if (popMenuType == 21) {
            Expedition.draw();
        } else if (popMenuType == 22) {
            FiefManager.drawComListChoose();
        } else if (popMenuType == 23) {
            Login.drawGameSet();
        } else if (popMenuType == 24) {
            GeneralManage.drawGenralDraw();
        } else if (popMenuType == 25) {
            CountryManager.drawPoint();
        } else if (popMenuType == 26) {//个人信息
            if (Role.getCountryDutytype() >= 4) {
                UIHandler.drawIllu();
            } else {
                CountryManager.drawPerson();
            }
        } else if (popMenuType == 27) {
            TaskManage.drawTaskDetail();
        } else if (popMenuType == 28) {
            BattleField.drawIndiana();
        } else if (popMenuType == 29) {
            FiefManager.drawBuy();
        } else if (popMenuType == 30) {
            BattleField.draw();
        } else if (popMenuType == 31) {
            valneRen.gameHD.UtilAPI.drawComTip();
        } else if (popMenuType == 32) {
            Recharge.draw();
        } else if (popMenuType == 33) {
            UIHandler.drawBakBufImage();
            FrontUI.drawGG();
        } else if (popMenuType == 34) {
            UIHandler.drawIllu();
        }
    }

    /**
     * cmd 1 opens fief management on tab 1, and 0 opens the island scene. -1 chooses the scene
     * when it needs no loading and setting 8 is 0, otherwise management. Resource set 3 always
     * uses management. Returns the mode used.
     */
    public static int enterFief(int cmd, long fiefId) {
        int ret = cmd;
        if (Properties.getMacrosResNum() == 3) {
            ret = 1;
        }
        if (ret == -1) {
            ret = 1;//默认领地管理界面
            //场景无需加载且设置允许时进入岛屿场景
            if (!SceneLoading.isNeedLoad(0) && GameManager.getGameSet(8) == 0) {
                ret = 0;
            }
        }
        if (ret == 1) {
            PageMain.setTempStatus(PageMain.getStatus());
            FiefManager.init();
            FiefManager.setCurFiefId(fiefId);
            PageMain.setStatus(PageMain.STATUS_FIEF);
            FiefManager.changeTabIdx(1);
        } else {
            //到岛屿界面，并进入默认领地
            SceneLoading.setFiefId(fiefId);
            SceneLoading.init(0);//进入岛屿
        }
        return ret;
    }

    /**
     * Records a new view origin and marks the next map payload as a replacement, not an append.
     */
    public static void init(int x, int y) {
        mapOffX = x;
        mapOffY = y;
        isResetMap = true;
    }

    /**
     * Reply to a city lookup: ret 1 cancels the loading tip and shows the city-not-found tip.
     * Otherwise the city cell is centred on screen, for example (3200, 1600) on 800x480 gives
     * (2864, 1392), clamped at 0.
     */
    public static void reqCityCoordinateResult(String sConnectId) {
        byte ret = BaseIO.readByte(sConnectId);
        int x = BaseIO.readInt(sConnectId);
        int y = BaseIO.readInt(sConnectId);

        if (ret == 1) {
            tipCancle();//取消所有提示
            initTip(4);//查询失败提示
        } else {
            //使目标位于屏幕中央
            x = x - (BaseUtil.getScreenW() - 128) / 2;
            y = y - (BaseUtil.getScreenH() - 64) / 2;
            if (x < 0) {
                x = 0;
            }
            if (y < 0) {
                y = 0;
            }
            init(x, y);
        }
    }

    /**
     * Entry point for a received map payload. The page currently showing decides which init path
     * runs. The payload is then written into the buffer, replacing it after a jump or appended
     * otherwise.
     */
    public static void flushWorldMap(byte[] jni_res) {
        isLoadedMap = true;
        loadMapData = jni_res;
        GameManager.closeLastLoadDate(PageMain.getCurTime());
        // From the login page the world page is entered with a full init, and the post-login
        // request follows.
        if (PageMain.getStatus() == PageMain.STATUS_LOGIN) {
            Login.destroy();
            PageMain.setStatus(PageMain.STATUS_WORLD);
            init();
            Login.reqPearlEnter();
        } else if (PageMain.getStatus() == PageMain.STATUS_LOGINNEW) {
            LoginNew.destory();
            Chat.inputRecieveName = "";
            initMapScene();
            Chat.init();
            isFirstLogin = true;
            if (BaseExt.getCurPatForm() == 4 || (GameManager.getClientUiLevel() == 1)) {
                int fiefIdx = FiefScene.getCurFiefIdx();
                long fiefId = Fief.getId(0);
                if (fiefIdx >= 0 && fiefIdx < Fief.getCurFiefs().length) {
                    fiefId = Fief.getId(fiefIdx);
                }
                int ret = enterFief(-1, fiefId);
                if (ret == 1) {
                    FiefManager.changeTabIdx(1);
                }
                cacheMapData = jni_res;
            }
            Login.reqPearlEnter();
        } else if (PageMain.preMainStatus != 6) {
            PageMain.setStatus(PageMain.STATUS_WORLD);
            init();
        } else if (BaseExt.getCurPatForm() != 3 && BaseExt.getCurPatForm() != 4) {
            SceneLoading.clearLoadtype();//卸下场景

            if (isLoadedMap) {
                if (loadMapData != null) {
                    if (isResetMap) {
                        tipCancle();//取消所有提示
                        UtilAPI.setIsTip(false);
                    }
                    loadMapData = null;
                }
            }

            if (MusicUseList.getFileNow() == null || MusicUseList.getFileNow() != null && !MusicUseList.getFileNow().startsWith("map")) {
                if (isFirstLogin) {
                    MusicUseList.playMapMusic();
                }
            }
            isDrawScene = true;
            Chat.init();
            if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3) {
                initBanyouSP();
                initGameCopyerIcon();
                initOnLineBag();
                initHeadCommon();
            } else {
                initForeUI();
            }
        } else {
            init();
        }
        // The depot is fetched once, the first time it is empty.
        if (Depot.getIds() == null) {
            Depot.reqFlushDepot();
            Chat.setMsgRecieveStyle(GameManager.getGameSet(7));
        }
        size = jni_res.length;
        // On platform 4 with a held payload the replacement is left to runMapScene.
        if (isResetMap) {
            tipCancle();//取消所有提示
            UtilAPI.setIsTip(false);
            if (cacheMapData == null || BaseExt.getCurPatForm() != 4) {
                BaseRes.resetBufferMap(World.cacheMapName, mapOffX, mapOffY, jni_res);
                BaseRes.resetBufferImage(World.cacheMapName);
            }
        } else {
            BaseRes.recieveBufferMapData(cacheMapName, jni_res);
        }
    }

    public static void addCityFlushDatas(byte[] jni_res) {
        cityFlushDatas = jni_res;
    }

    /**
     * Parses the city payload into the parallel arrays. A city is updated in place when its id is
     * cached, otherwise it takes the first empty slot, otherwise every array grows by 100. After a
     * view jump it also picks the current city.
     */
    public static void flushCitys() {
        if (cityFlushDatas == null) {
            return;
        }
        size2 = cityFlushDatas.length;
        if (cityPoss == null) {
            // First use allocates every array at CITY_CACHE_MAX. A null cityPoss slot marks a free
            // entry.
            cityIds = new long[CITY_CACHE_MAX];
            cityPoss = new short[CITY_CACHE_MAX][];
            connectCityPoss = new byte[CITY_CACHE_MAX][];
            cityName = new String[CITY_CACHE_MAX];
            cityTypes = new byte[CITY_CACHE_MAX];
            cityTraitTypes = new byte[CITY_CACHE_MAX];
            cityTraitEffects = new byte[CITY_CACHE_MAX];
            cityTaxRates = new byte[CITY_CACHE_MAX];
            cityOwnerNames = new String[CITY_CACHE_MAX];
            cityOwnerLevels = new byte[CITY_CACHE_MAX];
            cityOwnCountryNames = new String[CITY_CACHE_MAX];
            cityOwnCountryFlags = new String[CITY_CACHE_MAX];
            fiefNums = new int[CITY_CACHE_MAX][];
            garrisons = new short[CITY_CACHE_MAX][];
            traffics = new int[CITY_CACHE_MAX][];
            defences = new int[CITY_CACHE_MAX][];
            isFighting = new boolean[CITY_CACHE_MAX];
            cityTotemIds = new short[CITY_CACHE_MAX];//城徽ID
            cityTotemLeftTimes = new long[CITY_CACHE_MAX];
            turrets = new int[CITY_CACHE_MAX][];
        }
        String sConnectId = "flushCitys";
        BaseIO.openDis(cityFlushDatas, sConnectId);
        short len = BaseIO.readShort(sConnectId);
        for (int i = 0; i < len; i++) {
            long cityId = 0;//城id
            short[] poss = new short[2];//城坐标

            //城id
            cityId = BaseIO.readLong(sConnectId);
            //城坐标
            poss[0] = BaseIO.readShort(sConnectId);
            poss[1] = BaseIO.readShort(sConnectId);

            //首字节高2位为相连城数量(0表示4)，低6位为第一个相连城
            byte cPossTmp0 = BaseIO.readByte(sConnectId);
            // Example: a first byte of 0x85 gives link count 2 (top bits 10) and first link 5 (low
            // six bits). Each later link byte keeps only its low six bits.
            byte len_cPoss = (byte) ((cPossTmp0 >>> 6) & 0x3);
            if (len_cPoss == 0) {
                len_cPoss = 4;
            }

            byte[] cPoss = new byte[len_cPoss];
            cPoss[0] = (byte) (cPossTmp0 & 0x3f);

            for (int j = 1; j < len_cPoss; j++) {
                byte cPossTmp = BaseIO.readByte(sConnectId);
                cPoss[j] = (byte) (cPossTmp & 0x3f);
            }
            //城名
            String town = BaseIO.readUTF(sConnectId);
            //城类型
            byte cityType = BaseIO.readByte(sConnectId);
            //特产
            byte cityTraitType = BaseIO.readByte(sConnectId);
            //效果
            byte cityTraitEffect = BaseIO.readByte(sConnectId);
            //税率
            byte cityTaxRate = BaseIO.readByte(sConnectId);
            //主公名字
            String cityOwnerName = BaseIO.readUTF(sConnectId);
            byte cityOwnerLevel = 0;
            // The owner's level byte is present only when the owner name is not empty.
            if (!cityOwnerName.equals("")) {
                cityOwnerLevel = BaseIO.readByte(sConnectId);
            }
            //城市所属国家
            String cityOwnCountryName = BaseIO.readUTF(sConnectId);
            String cityOwnCountryFlag = BaseIO.readUTF(sConnectId);
            //城市领地数量
            int[] fiefNum = new int[3];
            fiefNum[0] = BaseIO.readInt(sConnectId);
            fiefNum[1] = BaseIO.readInt(sConnectId);
            fiefNum[2] = BaseIO.readInt(sConnectId);
            //城市驻军
            short[] garrison = new short[2];
            garrison[0] = BaseIO.readShort(sConnectId);
            garrison[1] = BaseIO.readShort(sConnectId);
            //城市流量
            int[] traffic = new int[2];
            traffic[0] = BaseIO.readInt(sConnectId);
            traffic[1] = BaseIO.readInt(sConnectId);
            //城市防御值
            int[] defence = new int[2];
            defence[0] = BaseIO.readInt(sConnectId);
            defence[1] = BaseIO.readInt(sConnectId);
            //城市箭塔当前数、上限
            int[] turret = new int[2];
            turret[0] = BaseIO.readInt(sConnectId);
            turret[1] = BaseIO.readInt(sConnectId);
            //当前城图徽id
            short cityTotemId = BaseIO.readShort(sConnectId);
            long cityTotemLeftTime = BaseIO.readLong(sConnectId);

            //重设缓存
            int idx = -1;
            for (int j = 0; j < cityIds.length; j++) {
                if (cityIds[j] == cityId) {
                    idx = j;
                    break;
                }
            }
            if (idx < 0) {
                for (int j = 0; j < cityPoss.length; j++) {
                    if (cityPoss[j] == null) {
                        idx = j;
                        break;
                    }
                }
                // Growth copies references slot by slot into arrays 100 longer and then swaps
                // every array, so all of them keep the same length.
                if (idx < 0) {
                    idx = cityIds.length;
                    int size = idx + 100;

                    long[] ids = new long[size];
                    short[][] cps = new short[size][];
                    byte[][] ccps = new byte[size][];
                    String[] ns = new String[size];
                    byte[] cts = new byte[size];
                    byte[] ctts = new byte[size];
                    byte[] cttes = new byte[size];
                    byte[] tfrs = new byte[size];
                    String[] cons = new String[size];
                    byte[] cols = new byte[size];
                    String[] cocns = new String[size];
                    String[] cocfs = new String[size];
                    int[][] fns = new int[size][];
                    short[][] gs = new short[size][];
                    int[][] tfs = new int[size][];
                    int[][] ds = new int[size][];
                    boolean[] fs = new boolean[size];
                    short[] ctks = new short[size];
                    long[] ctks2 = new long[size];
                    int[][] trs = new int[size][];

                    for (int j = 0; j < cityIds.length; j++) {
                        ids[j] = cityIds[j];
                        cps[j] = cityPoss[j];
                        ccps[j] = connectCityPoss[j];
                        ns[j] = cityName[j];
                        cts[j] = cityTypes[j];
                        ctts[j] = cityTraitTypes[j];
                        cttes[j] = cityTraitEffects[j];
                        tfrs[j] = cityTaxRates[j];
                        cons[j] = cityOwnerNames[j];
                        cols[j] = cityOwnerLevels[j];
                        cocns[j] = cityOwnCountryNames[j];
                        cocfs[j] = cityOwnCountryFlags[j];
                        fns[j] = fiefNums[j];
                        gs[j] = garrisons[j];
                        tfs[j] = traffics[j];
                        ds[j] = defences[j];
                        fs[j] = isFighting[j];
                        ctks[j] = cityTotemIds[j];
                        ctks2[j] = cityTotemLeftTimes[j];
                        trs[j] = turrets[j];
                    }

                    cityIds = ids;
                    cityPoss = cps;
                    connectCityPoss = ccps;
                    cityName = ns;
                    cityTypes = cts;
                    cityTraitTypes = ctts;
                    cityTraitEffects = cttes;
                    cityTaxRates = tfrs;
                    cityOwnerNames = cons;
                    cityOwnerLevels = cols;
                    cityOwnCountryNames = cocns;
                    cityOwnCountryFlags = cocfs;
                    fiefNums = fns;
                    garrisons = gs;
                    traffics = tfs;
                    defences = ds;
                    isFighting = fs;
                    cityTotemIds = ctks;
                    cityTotemLeftTimes = ctks2;
                    turrets = trs;
                }
            }
            cityIds[idx] = cityId;
            cityPoss[idx] = poss;
            connectCityPoss[idx] = cPoss;
            cityName[idx] = town;
            cityTypes[idx] = cityType;
            cityTraitTypes[idx] = cityTraitType;
            cityTraitEffects[idx] = cityTraitEffect;
            cityTaxRates[idx] = cityTaxRate;
            cityOwnerNames[idx] = cityOwnerName;
            cityOwnerLevels[idx] = cityOwnerLevel;
            cityOwnCountryNames[idx] = cityOwnCountryName;
            cityOwnCountryFlags[idx] = cityOwnCountryFlag;
            fiefNums[idx] = fiefNum;
            garrisons[idx] = garrison;
            traffics[idx] = traffic;
            defences[idx] = defence;
            turrets[idx] = turret;
            cityTotemIds[idx] = cityTotemId;
            cityTotemLeftTimes[idx] = cityTotemLeftTime;
        }
        BaseIO.closeDis(sConnectId);
        if (isResetMap) {
            curCity = null;
            //查找位于屏幕中央的城
            for (int i = 0; i < cityPoss.length; i++) {
                if (cityPoss[i] != null) {
                    // First choice is a city whose cell lies exactly at the screen centre that
                    // exchangeCoor produces: (x*64 - mapOffX, y*64 - mapOffY) equals
                    // ((SCREEN_W-128)/2, (SCREEN_H-64)/2).
                    if ((cityPoss[i][0]) * (wapLayerRectW) - mapOffX == (SCREEN_W - 2 * wapLayerRectW) / 2
                            && (cityPoss[i][1]) * wapLayerRectH - mapOffY == (SCREEN_H - wapLayerRectH) / 2) {
                        curCity = cityPoss[i];
                        curCityIdx = i;
                        break;
                    }
                }
            }
            // Otherwise the first city with inField result 2 wins. Failing that, the last one with
            // result 4 is kept.
            if (curCity == null) {
                for (int i = 0; i < cityPoss.length; i++) {
                    if (cityPoss[i] != null) {
                        int ret = BaseUtil.inField(cityPoss[i][0] * wapLayerRectW - mapOffX,
                                cityPoss[i][1] * wapLayerRectH - mapOffY,
                                wapLayerRectW * 2, wapLayerRectH, 0, 0, SCREEN_W, SCREEN_H);
                        if (ret == 2 || ret == 4) {
                            curCity = cityPoss[i];
                            curCityIdx = i;
                            if (ret == 2) {
                                break;
                            }
                        }
                    }
                }
            }
            isResetMap = false;
        }
    }

    /**
     * 根据接收到的数据，更新城的防御值、流量和箭塔缓存
     */
    public static void setCityDefTraffics(long cityId, int tf1, int tf2, int tr1, int tr2, int ta1, int ta2) {
        // The first pair goes to defences, the second to traffics and the third to turrets, for
        // the cached city with that id. Unknown ids are ignored.
        if (cityIds != null) {
            for (int i = 0; i < cityIds.length; i++) {
                if (cityIds[i] == cityId) {
                    defences[i][0] = tf1;
                    defences[i][1] = tf2;
                    traffics[i][0] = tr1;
                    traffics[i][1] = tr2;
                    turrets[i][0] = ta1;   //箭塔个数
                    turrets[i][1] = ta2;   //箭塔上限
                    return;
                }
            }
        }
    }


	static short[][] cityPoss;	// 城池地图坐标
	static byte[][] connectCityPoss;		// 城池连接坐标
	static String[] cityName; 				// 城池名称
	static byte[] cityTraitEffects;		// 城池特性的效果量
	static byte[] cityTaxRates;			// 城池税率
	static String[] cityOwnerNames;		// 城池所属人
	static byte[] cityOwnerLevels;		// 城池所属人等级
	static String[] cityOwnCountryNames;	// 城池所属国家
	static String[] cityOwnCountryFlags;	// 城池所属国家flag
	static int[][] fiefNums;				// 城池采邑（currNum、currNumLimit、 totalNum ）
	static short[][] garrisons;			// 城池守兵数（currNum、totalNum）
	static int[][] traffics;				// 兵法值
	static int[][] defences;			// 防守值
	static boolean[] isFighting;			// 城池是否有战争
	private static long[] cityTotemLeftTimes;	// 该城图腾的剩余时间
	static short[] curCity;		// 当前设置为进入的城池
	// 重设城池的图腾信息
	public static void resetCityTotemInfo(long cityId, short totemId, long leftTime){
		// Updates the emblem id and its remaining time for the cached city with this id, and does
		// nothing if it is absent.
		if(cityIds != null)
		for(int i = 0; i < cityIds.length; i++){
			if(cityIds[i] == cityId){
				cityTotemIds[i] = totemId;
				cityTotemLeftTimes[i] = leftTime;
				return;
			}
		}
	}
	// 返回相邻城池坐标
	static short[][] getConnectCity(short[] pos){
		for(int i = 0; i < cityPoss.length; i++){
			if(cityPoss[i] != null)
			if(cityPoss[i][0] == pos[0] && cityPoss[i][1] == pos[1]){
				byte[] connectCities = connectCityPoss[i];
				short[][] connectPoss = new short[connectCities.length][2];
				for(int m = 0; m < connectCities.length; m++){
					byte v = connectCities[m];
					int h = (0x00000030 & v ) >>> 4;
					int ws = (0x00000008 & v ) >>> 3;
					int w = (0x00000007 & v );
					connectPoss[m][0] = (short)(cityPoss[i][0] + (ws==0? -w:w)); 
					connectPoss[m][1] = (short)(cityPoss[i][1] +(h==1? -2 : h==2? 2 :0)); 
				}
				return connectPoss;
			}
		}
		return null;
	}
	public static long[] fiefdom_cityIds;	// 我的世界地图领地城池id
	public static long fiefdom_updateTime;		// 我的世界地图领地更新时间
	// 领地变化重设我的城池和剩余采邑
	public static void resetFiefdom(long[] cityIds, int[] nums){
		fiefdom_cityIds = cityIds;
		fiefdom_nums = nums;
		if(World.cityIds != null)
		for(int i = 0; i < cityIds.length; i++){
			long cityId = cityIds[i];
			int num  = nums[i];
			int idx = BaseMath.isContains(cityId, World.cityIds);
			if(idx>0){
				int vn[] = fiefNums[idx];
				if(vn!=null){
					vn[2] = num;
				}
			}
			valneRen.data.City.setfiefdomNums(cityId, num);
		}
		fiefdom_updateTime = BaseUtil.getCurTime();
	}
	/**
	 * Steps the highlight toward the scroll direction, at most once every 300 ms. A candidate must
	 * lie beyond the current city in that direction and inside the screen after a third of a cell
	 * is trimmed from each side (inField result 2).
	 */
	static void flushCurCity(int trend){ 
  		// 如果地图刚刚偏移(300毫秒)，则不调整方向
		if(PageMain.getCurTime() - flushTimeCount < 300){
			return;
		}
		int defValue = 10;
		int x = defValue;
		int y = defValue;
		int targetX = -1, targetY = -1;
		for(int m = 0; m < cityPoss.length; m++){
			if(cityPoss[m] == null || cityPoss[m].length < 2|| curCity == null || curCity.length < 2)
				continue;
			// Only one direction value (1, 2, 4 or 8) passes this filter. A combined drag value
			// such as 5 skips every city.
			if((	(trend==0x01&& cityPoss[m][0] < curCity[0]) || (trend==0x02&& cityPoss[m][0] > curCity[0]) //左或右
					|| (trend==0x04&& cityPoss[m][1] < curCity[1] ) ||  (trend==0x08 && cityPoss[m][1] > curCity[1]) 	) //上或下
					){
			} else continue;
			// 判断该城池是否已经（进入大地图1/3、离开大地图又回到1/3，才可以被自动设置为当前城池）
			int abPosX = cityPoss[m][0] * wapLayerRectW - mapOffX;
			int abPosY = cityPoss[m][1] * wapLayerRectH - mapOffY;
			int tempH = wapLayerRectW/3;
			abPosX += tempH;
			int status2 = BaseUtil.inField(abPosX, abPosY, wapLayerRectW*2-wapLayerRectW*2/3, wapLayerRectH, 0, 0, SCREEN_W, SCREEN_H);
			if(status2 != 2)
				continue;
			// 符合要求，进行左右上下赋值 
			if( (trend&0x01)==0x01&& (cityPoss[m][0] < curCity[0]) ){	// 左
				// x 值取相差较小的
				if(cityPoss[m][1] == curCity[1] && curCity[0] - cityPoss[m][0] <= x){
					// Left and right only consider cities on the same row within 10 cells, and the
					// nearest wins.
					x = curCity[0] - cityPoss[m][0];
					targetX  = m;
				}
			}
			if( (trend&0x02)==0x02&& (cityPoss[m][0] > curCity[0]) ){		//  右
				if(cityPoss[m][1] == curCity[1] && cityPoss[m][0] - curCity[0] <= x){
					x = cityPoss[m][0] - curCity[0];
					targetX  = m;
				}
			}
			if( (trend&0x04)==0x04&& (cityPoss[m][1] < curCity[1]) ){	// 上
				// Up and down take the nearest row, and on equal rows the smallest x distance
				// wins. x is reused for that tie-break.
				if( curCity[1] - cityPoss[m][1] < y){
					y = curCity[1] - cityPoss[m][1];
					x = BaseMath.abs(cityPoss[m][0] - curCity[0]);
					targetY = m;
				}else if(curCity[1] - cityPoss[m][1] == y &&BaseMath.abs(cityPoss[m][0] - curCity[0]) <= x){
					x = BaseMath.abs(cityPoss[m][0] - curCity[0]);
					y = curCity[1] - cityPoss[m][1];
					targetY = m;
				}
			}
			if( (trend&0x08)==0x08&& (cityPoss[m][1] > curCity[1]) ){	 //下
				if( cityPoss[m][1] - curCity[1] < y){
					y = cityPoss[m][1] - curCity[1];
					x = BaseMath.abs(cityPoss[m][0] - curCity[0]);
					targetY = m;
				}else if(cityPoss[m][1] - curCity[1] == y && BaseMath.abs(cityPoss[m][0] - curCity[0]) <= x){
					y = cityPoss[m][1] - curCity[1];
					x = BaseMath.abs(cityPoss[m][0] - curCity[0]);
					targetY = m;
				}
			}
		}
		if(targetX >=0)
		{
			curCity = cityPoss[targetX];
			curCityIdx = targetX;
			flushTimeCount = PageMain.getCurTime();
		}
		// When both a horizontal and a vertical target are found, the vertical one is applied last
		// and wins.
		if(targetY >=0)
		{
			curCity = cityPoss[targetY];
			curCityIdx = targetY;
			flushTimeCount = PageMain.getCurTime();
		}
	}
	static long flushTimeCount;				// 地图切换后，300毫秒内不再进行curCity切换
	// 向服务器请求地图数据
	public static void reqMapData(int temCityIdx, int byOrOr){
		// Request kind 1 (11 in UI level 1) carries a point as two shorts plus the buffer rows and
		// columns. The name form below is kind 2 (12), and the list form is kind 0 (10).
		BaseIO.openDos("cacheData");
		BaseIO.writeByte("cacheData", 
				(byte) ((1 + (GameManager.getClientUiLevel() == 1 ? 10 : 0))));
 		BaseIO.writeShort("cacheData", (short)temCityIdx);
 		BaseIO.writeShort("cacheData", (short)byOrOr);
		// 获取显示的行数
		BaseIO.writeByte("cacheData", (byte) BUFFERMAP_ROW);
		BaseIO.writeByte("cacheData", (byte) BUFFERMAP_COL);
		byte[] send = BaseIO.dos2DataArray("cacheData");
		BaseIO.closeDos("cacheData");
		PacketBuffer.addSendPacket(PacketType.REQ_CACHEMAPDATA, send);	
	}
	public static void reqMapData(String cityName){
		BaseIO.openDos("cacheData");
		BaseIO.writeByte("cacheData", 
				(byte) ((2 + (GameManager.getClientUiLevel() == 1 ? 10 : 0))));
		BaseIO.writeUTF("cacheData", cityName);
		// 获取显示的行数
		BaseIO.writeByte("cacheData", (byte) BUFFERMAP_ROW);
		BaseIO.writeByte("cacheData", (byte) BUFFERMAP_COL);
		byte[] send = BaseIO.dos2DataArray("cacheData");
		BaseIO.closeDos("cacheData");
		PacketBuffer.addSendPacket(PacketType.REQ_CACHEMAPDATA, send);
	}
	public static void reqMapData(short[][] neededCitys){
		BaseIO.openDos("cacheData");
		// The list form writes its city count as one byte, followed by each cell's x and y as
		// shorts.
		BaseIO.writeByte("cacheData", (byte) ((0 + (GameManager.getClientUiLevel() == 1 ? 10 : 0))));
		// 城池数目  
		BaseIO.writeByte("cacheData", (byte)neededCitys.length);
		// 城池坐标
		for(int i = 0; i < neededCitys.length; i++){
			BaseIO.writeShort("cacheData", neededCitys[i][0]);
			BaseIO.writeShort("cacheData", neededCitys[i][1]);
		}
		byte[] send = BaseIO.dos2DataArray("cacheData");
		BaseIO.closeDos("cacheData");
		PacketBuffer.addSendPacket(PacketType.REQ_CACHEMAPDATA, send);
	}
	// 主动请求战争城池
	static long reqFightingCityTime; 		// 请求城池战况 时间
	/**
	 * Every 20 s, sends id, owner, fief count and garrison for each cached city within 100 pixels
	 * of the screen. The reply marks fighting cities and refreshes their records.
	 */
	public static void reqFightingCity(){
		long timer = PageMain.getCurTime();
		if( timer - reqFightingCityTime < 20000 )
			return;
		reqFightingCityTime = timer;
		int citywpar = 64;
		int citycount = 0;
		if(cityPoss != null)
		{
			citycount = cityPoss.length;
		}
		boolean[] isResetCity = new boolean[citycount];
		int reqCityCount = 0;
		// 检查需要重设的城池
		if(cityPoss!= null)for(int m = 0; m < cityPoss.length; m++){
			if(cityPoss[m]==null) continue;
			int abPosX = cityPoss[m][0] * citywpar - mapOffX;
			int abPosY = cityPoss[m][1] * citywpar - mapOffY;
			int temW = citywpar;
			int temH = citywpar;
			// The screen is widened by 100 pixels on every side, so cities just off-screen are
			// polled too.
			if(BaseUtil.inField(abPosX, abPosY, temW*2, temH, -100, -100, BaseUtil.getScreenW()+100*2, BaseUtil.getScreenH()+100*2)!=1){
				isResetCity[m] = true;
				reqCityCount++;
			}
		}
		// 构造要发送的包
		BaseIO.openDos("reqFightingCity");
		BaseIO.writeByte("reqFightingCity", (byte)reqCityCount);
		if(reqCityCount> 0 )
			for(int m = 0; m < cityPoss.length; m++){
				if(isResetCity[m]){
					BaseIO.writeLong("reqFightingCity", cityIds[m]);
					BaseIO.writeUTF("reqFightingCity", cityOwnerNames[m]);
					BaseIO.writeInt("reqFightingCity", fiefNums[m][0]);
					BaseIO.writeShort("reqFightingCity", garrisons[m][0]);
				}
			}
		byte[] send = BaseIO.dos2DataArray("reqFightingCity");
		BaseIO.closeDos("reqFightingCity");
		PacketBuffer.addSendPacket(PacketType.REQ_FIGHTING_CITY, send);
	}
 	// 处理服务器发回的战争城池
	public static void reqFightingCityResult(String ReqName){
		short cityCount = BaseIO.readShort(ReqName);
		// The first list holds positions of fighting cities. isFighting is rebuilt empty so only
		// listed cities stay marked.
		if(cityIds!=null&&cityIds.length>0)
			isFighting = new boolean[cityIds.length];
		else
			isFighting = new boolean[0];
		for(int m =0 ; m < cityCount; m++){
			short x = BaseIO.readShort(ReqName);
			short y = BaseIO.readShort(ReqName);
			for(int i = 0; i < cityIds.length; i++){
				if(cityPoss[i]==null) continue;
				if(cityPoss[i][0] == x && cityPoss[i][1] == y){
					isFighting[i] = true;
					break;
				}
			}
		}
		// The second list holds full city records, laid out as in flushCitys plus a carry-range
		// pair and without turrets. Each record replaces the cached entry with the same id, and
		// City's counts are updated when it knows the city.
		cityCount = BaseIO.readShort(ReqName);
		for(int m =0 ; m  < cityCount; m++){
			long cityId = 0;
			short[] cityPos = new short[2];
			String cityName=null;
			short[] cityTotem=null;
			String troopFightingAlliance = null;
			int troopFightingAllianceIdx = 0;
			int troopNum = 0;
			int troopAIdx =0;
			int troopaNum =0;
			int attackingLj = 0;
			int beAttackingLj =0;
			String palace = null;
			byte palaceLev = 0;
			String alliance = null;
			String allianceFlag = null;
			int carriedNum = -1;
			long canInvatedTime =0;
			
			// 城池ID、城池坐标、城池连接值
			cityId = BaseIO.readLong(ReqName);
			cityPos[0] = BaseIO.readShort(ReqName);
			cityPos[1] = BaseIO.readShort(ReqName);
			byte datas = BaseIO.readByte(ReqName);
			int l = (0x000000C0 & datas ) >>> 6;
			if(l == 0) l= 4;
			byte[] cityConnectNum = new byte[l];
			cityConnectNum[0] = (byte) (datas & 0x0000003F);
			for(int n = 1; n < l; n++){								// 最多4个连接
				datas = BaseIO.readByte(ReqName);
				cityConnectNum[n] = (byte) (datas & 0x0000003F);
			}
			
			// 城池名称
			cityName = BaseIO.readUTF(ReqName);
			// byte 城池类型
			byte cityType = BaseIO.readByte(ReqName);
			// byte 城池特性
			byte cityTraitType = BaseIO.readByte(ReqName);
			byte cityTraitEffect = BaseIO.readByte(ReqName);
			// byte 城市税制
			byte cityTaxRate = BaseIO.readByte(ReqName);
			// 城池所属人
			palace = BaseIO.readUTF(ReqName);
			if(!palace.equals(""))
			palaceLev = BaseIO.readByte(ReqName);
			// 城池所属联盟
			alliance = BaseIO.readUTF(ReqName); 
			allianceFlag = BaseIO.readUTF(ReqName); 
			
			// 城池采邑、城池采邑上限、可分配采邑 、
			int[] fiefNums = new int[]{BaseIO.readInt(ReqName), BaseIO.readInt(ReqName), BaseIO.readInt(ReqName)};
			// 城池守兵、战争守兵 
			short[] garrisonNums = new short[]{BaseIO.readShort(ReqName), BaseIO.readShort(ReqName)};
			// 兵法值、上限
			int[] traffic = new int[]{BaseIO.readInt(ReqName), BaseIO.readInt(ReqName)};
			// 防御值、上限
			int[] defence = new int[]{BaseIO.readInt(ReqName), BaseIO.readInt(ReqName)};
			// 空城后，再被占领后的最大采邑，本人部队最大采邑
			int[] carryRange = new int[]{BaseIO.readInt(ReqName), BaseIO.readInt(ReqName)};
			
			// 城池图腾
			cityTotem = new short[]{BaseIO.readShort(ReqName)};
			
			// 城池图腾剩余时间
			long leftTime = BaseIO.readLong(ReqName);
			
			for(int i = 0; i< cityPoss.length; i++){
				if(cityIds[i] == cityId){
					// 不做处理
				}else continue;
				cityIds[i] = cityId;
				cityPoss[i]= cityPos;
				connectCityPoss[i]= cityConnectNum;
				World.cityName[i] = cityName; 
				cityTypes[i]= cityType;
				cityTraitTypes[i] = cityTraitType;
				cityTraitEffects[i] = cityTraitEffect;
				cityTaxRates[i] = cityTaxRate;
				cityOwnerNames[i] = palace;
				cityOwnerLevels[i] =palaceLev;
				cityOwnCountryNames[i] = alliance;
				cityOwnCountryFlags[i] = allianceFlag;
				World.fiefNums[i] = fiefNums;
				World.garrisons[i] = garrisonNums;
				World.traffics[i] = traffic;
				World.defences[i] = defence;
				cityTotemIds[i] = cityTotem[0];
				cityTotemLeftTimes[i] = leftTime;
				if(valneRen.data.City.getIdx(cityId)>=0){
					valneRen.data.City.setFiefNums(cityId, fiefNums[0]);
					valneRen.data.City.setGarrisonNums(cityId, garrisonNums[0]);
				}
				break;
			}
		}
	}
	
	// 清空地图所有城池、连接城池信息
	static void clearMapCity(){
		// Drops every cached city array, so the next flushCitys reallocates them at
		// CITY_CACHE_MAX.
		cityIds = null;
		cityPoss = null;
		connectCityPoss = null;
		cityName = null;
		cityTypes = null;
		cityTraitTypes = null;
		cityTraitEffects = null;
		cityTaxRates = null;
		cityOwnerNames = null;
		cityOwnerLevels = null;
		cityOwnCountryNames = null;
		cityOwnCountryFlags = null;
		fiefNums = null;
		garrisons = null;
		traffics = null;
		defences = null;
		cityTotemIds = null;
		cityTotemLeftTimes = null;
		turrets = null;
	}
	/**
	 * Opens modal tip tipIdx in a centred box whose buttons come from tipButtons. Tip 0 auto-hides
	 * after 1 s, marquee tips after 30 s, and others wait for a button.
	 */
	public static void initTip(int tipIdx){
		tipType = tipIdx;
		int temTipHeight = 135;
		int temTipWidth = 30+ BaseRes.getResWidth(8126, 0);
		int menuW = temTipWidth;
		short x = (short) ((BaseUtil.getScreenW() - menuW)/ 2);
		int y = (short) ( UIHandler.SCREEN_H -temTipHeight)/ 2;
		String[] tipButtonss = null;
		if(tipButtons[tipType]!=null&&tipButtons[tipType].length>0)
		{
			int cmdMenuWidth = 40 +  BaseRes.getResWidth(tipButtons[tipType][0], 0);
			tipButtonss = new String[tipButtons[tipType].length];
			for(int m = 0; m < tipButtons[tipType].length; m++){
				tipButtonss[m] = tipButtons[tipType][m]+"";
				Command.newCmd(tipButtonss[m], 40, tipButtons[tipType][m],
						tipSelectButtons[tipType][m], null, cmdMenuWidth); // 默认确认
			}
		}
		int tipShowTime = 0;
		if(tipType == 0)
			tipShowTime = 1000;
		else if( tipTypes[tipType] == 1	)
			tipShowTime = 30 * 1000;
		
		UtilAPI.initNormalTip(x, y, temTipWidth, temTipHeight, tipButtonss, tipShowTime, tipTypes[tipType], 0);
	}
	// 取消某个提示
	static void tipCancle(){
		tipType = -1;
	}
	/**
	 * A negative result means a button was pressed, and adding 100 gives its index. Tip 5 button 0
	 * logs out to the login page and tip 6 button 0 exits, while any other answer closes the tip.
	 */
	static void runTip(){
		int runRst = UtilAPI.runNormalTip();
		if(runRst < 0){
			runRst += 100;
			if(tipType == 5) {
				if(runRst==0){
					// 回到游戏界面
					BaseRes.clearAllImg();
					BaseRes.clearRes();
					tipCancle();
					Role.destroyAllData();
					PageMain.setStatus(PageMain.STATUS_LOGIN);
					Login.init();
				}else{
					tipCancle();
				}
			} else if(tipType == 6) {
				if(runRst==0){
					// 退出引擎
					BaseUtil.exit();
				}else{
					tipCancle();
				}
			} else {
				tipCancle();
			}
			BaseInput.clearState();
		}else{
			// Result 200 is taken as the time running out: tip 0 closes, and tip 1 turns into tip
			// 2.
			if(runRst == 200){
				if(tipType == 0){
					tipCancle();
				}else if(tipType == 1){
					initTip(2);	// 超时了则，只显示确认按钮
				}
			}
		}
	}
	/**
	 * Dims the screen and draws the tip. Every kind except 1 also draws its text in a box inside
	 * the frame.
	 */
	static void drawTip(){
		BasePaint.fillAlphaRect(UIHandler.SysFontColor[2], 50, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		String tipContent = tips[tipType];
		int temTipHeight = 135;
		int temTipWidth = 30+ BaseRes.getResWidth(8126, 0);
		int menuW = temTipWidth;
		short x = (short) ((BaseUtil.getScreenW() - menuW)/ 2);
		int y = (short) ( UIHandler.SCREEN_H -temTipHeight)/ 2;
		UtilAPI.drawNormalTip(tipContent, UIHandler.SysFontColor[0], 0, 0);
		if(tipType == 0 || tipType > 1){
			// 文字
			UtilAPI.drawBox(26, x+ 10, y + 8, temTipWidth - 10*2, temTipHeight - 52);
			BasePaint.drawStringRect(tipContent, x+ 25 + (menuW - 25*2 - BasePaint.getStringWidth(tipContent)) / 2 + 5, y + 25, x + 25, y + 25, menuW - 25*2, temTipHeight - 25*2 - 10);
		}
	}
	
	/**************************在线图标****************************/
	static int OnLineIcon_w;
	static int OnLineIcon_x;// 上面绘制文字框和icon边框的xy
	
	/**
	 * Places the online-bag icon below the head panel. The sprite shows series 1 when no online
	 * time remains and series 0 otherwise.
	 */
	static void initOnLineBag(){
		boolean isShowAutoRes = false;
		int mapBtnX = 1;
		int mapBtnY = 1;
		
		int territoryH = BaseRes.getResHeight(1919, 0);
		int zhaoqiBtnH = BaseRes.getResHeight(2099, 0);
		int topY2 = territoryH + topY; 
		
		//  前进按钮
		int zhaoqiBtnW = ((isShowAutoRes&&SCREEN_W<=240)? 75: 100);
		int guardPointW = 50;
		if(isShowAutoRes)
			guardPointW = zhaoqiBtnH * 2 + 9;
		int wshowOrign = SCREEN_W - zhaoqiBtnW;
		int OnLineIcon_x2 = mapBtnX + 55;		// 在城池的前进按钮最右侧出现 
		int OnLineIcon_y2 = mapBtnY + 26;
		int btnW = BaseRes.getResWidth(1926, 0);			// 主界面工作/战斗/移动 三个按钮的左标志图的宽
		int btnH = BaseRes.getResHeight(1926, 0);		// 主界面工作/战斗/移动 三个按钮的左标志图的高
		int OnLineIcon_h2 = BaseRes.getResHeight(3772, 0);
		int OnLineIcon_w2 = BaseRes.getResWidth(3772, 0);
		int space = 20; // 面板向下的偏移
		OnLineIcon_w = OnLineIcon_w2;
		OnLineIcon_h = OnLineIcon_h2;
		OnLineIcon_y = OnLineIcon_y2 + btnH + OnLineIcon_h + space;
		OnLineIcon_x = OnLineIcon_x2 + btnW + 12;
		OnLineBagIconBtn = new short[]{(short) (OnLineIcon_x -22 - OnLineIcon_w / 2), (short) (OnLineIcon_y - OnLineIcon_h / 2), (short)(OnLineIcon_w -12 + 6), (short)(OnLineIcon_h-6)};
		
		BaseRes.clearSprite("onlinebag", false);
		BaseRes.newSprite("onlinebag", 3772, OnLineBagIconBtn[0]+ OnLineIcon_w/ 2, OnLineBagIconBtn[1]+  OnLineIcon_h/ 2);
		if(TaskManage.getOnlineRemainTime() == 0)
			BaseRes.playSprite("onlinebag", 1, -1);
		else
			BaseRes.playSprite("onlinebag", 0, -1);
	}

	/**
	 * Switches to series 1 once the online time has run out. A tap on the icon returns 1,
	 * otherwise -1.
	 */
	static int runOnLineBag(){
		BaseRes.runSprite("onlinebag");
		// 根据时间切换帧
		if(TaskManage.getOnlineRemainTime() == 0 )
			BaseRes.playSprite("onlinebag", 1, -1);
		// pos 区域
		if(BaseInput.isPointerAction(1, OnLineBagIconBtn[0], OnLineBagIconBtn[1], OnLineBagIconBtn[2], OnLineBagIconBtn[3])){
			BaseInput.clearState();
			return 1;
		}
		return -1;
	}

	/**
	 * The remaining time is drawn under the icon as hh:mm:ss. Example: 3725000 ms gives 01:02:05.
	 */
	static void drawOnLineBag(){
		long onlineTimer = TaskManage.getOnlineRemainTime();
		if(onlineTimer > 0){
			onlineTimer = onlineTimer / 1000; 
			int hour 	= (int) (onlineTimer / 3600);
			int minute 	= (int) ((onlineTimer % 3600) / 60);
			int second 	= (int) ((onlineTimer % 3600) % 60);
			// 剩余时间显示在图标下部
			int resH = BaseRes.getSpriteH("onlinebag");
			int txtShowH = BaseRes.getResHeight(6836, 0);
			int x2 = OnLineBagIconBtn[0] + (OnLineBagIconBtn[2] - 7 * UtilAPI.drawSign(16, 5, 0, 0))/ 2;
			int y2 = OnLineBagIconBtn[1] + resH - txtShowH - 5;
			int temX = x2;
			int temY = y2;
			temX += UtilAPI.drawNum(5, hour, 2, temX, temY, true);
			temX += UtilAPI.drawSign(16, 5, temX, temY);
			temX += UtilAPI.drawNum(5, minute, 2, temX, temY, true);
			temX += UtilAPI.drawSign(16, 5, temX, temY);
			temX += UtilAPI.drawNum(5, second, 2, temX, temY, true);
		}
		BaseRes.drawSprite("onlinebag", 0);
	}

//--------------------------------------------------------------------------------
		
	static void initBanyouSP(){
		int uiLevel = 0;
		int iconH1 = BaseRes.getResHeight(1919, 0);
		BaseRes.getResHeight(2099, 0);
		topY = isDrawScene ? (SCREEN_W<480?18:1) : 1;
		int havezhanliY = iconH1 + topY;

		int gap = 100;
		if(uiLevel == 1&&SCREEN_W <= 240){
			gap = 75;
		}			
		int banyouIconX = SCREEN_W - gap;
		int spId = 3820;
		int banyouIconH = BaseRes.getResHeight(spId, 0);
		int banyouIconW = BaseRes.getResWidth(spId, 0);
		int topMenuH = 100;
		int headMenuH = BaseRes.getResHeight(579, 0);
		int fastInfoY = havezhanliY + topMenuH + headMenuH;
		iconH1 = BaseRes.getResHeight(1919, 0);
		int leftRightKeyY = UIHandler.SCREEN_H - UtilAPI.getButtonHeight(22);
		int fastInfoFirstH = UtilAPI.getNumH(5);
		miniMapH = 50;
		
		int banyouIconY = miniMapY == 0 ? 50 : iconH1 + topY + iconH1 + 3;
		banyouIconY += miniMapH + fastInfoFirstH;
		CopyerIcon_w = banyouIconW;
		CopyerIcon_h = banyouIconH;
		if(Properties.getMacrosType().equals("109"))
		{
			CopyerIcon_y = banyouIconY - 6;
		}
		else
		{
			CopyerIcon_y = banyouIconY + BaseRes.getResHeight(imageFB, 0) + BaseRes.getResHeight(ExpreGameCopyer, 0);
		}
		CopyerIcon_y = CopyerIcon_y+(leftRightKeyY - CopyerIcon_y)/5-banyouIconH/5;
		CopyerIcon_x = SCREEN_W-banyouIconW-15;				
		BanyouIconBtn = new short[]{(short) (CopyerIcon_x+5), (short) CopyerIcon_y, (short) CopyerIcon_w,(short) CopyerIcon_h};
		BaseRes.clearSprite(SpriteBanyouIcon, false);
		BaseRes.newSprite(SpriteBanyouIcon, spId, CopyerIcon_x+5+banyouIconW/2, CopyerIcon_y+banyouIconH/2);
		BaseRes.playSprite(SpriteBanyouIcon,0,0);
	}	
	
	/**
	 * Restarts series 0 whenever isPlaying reports 1. A tap on the icon returns 1, otherwise -1.
	 */
	static int runBanyouSP(){
		BaseRes.runSprite(SpriteBanyouIcon);
		if(BaseRes.isPlaying(SpriteBanyouIcon)==1){
			BaseRes.playSprite(SpriteBanyouIcon, 0,0);
		}

		if(BaseInput.isPointerAction(1, BanyouIconBtn[0], BanyouIconBtn[1], BanyouIconBtn[2], BanyouIconBtn[3])){
			BaseInput.clearState();
			return 1;			
		}
		
		return -1;
	}	
	
	static void drawBanyouSP(){		
		BaseRes.drawSprite(SpriteBanyouIcon, 0);
		if(GameManager.getClientUiLevel() == 0&&Properties.getMacrosOs().equals("j2me")){
			UtilAPI.drawSign(9, 9, BanyouIconBtn[0]+5, BanyouIconBtn[1]+BaseRes.getResHeight(3820, 0)-12);
		}
	}

	/**
	 * Tapping the music icon toggles game setting 1. A new value of 0 plays the map music and 1
	 * stops all sound, and the setting is saved.
	 */
	static void runMusicRadio(){
		if(GameManager.getClientUiLevel() == 0||Properties.getMacrosOs().equals("j2me")){
			return;			
		}
		int w = BaseRes.getResWidth(music_res[0], 0);
		int h = BaseRes.getResHeight(music_res[0], 0);
		if(BaseInput.isPointAction(1, SCREEN_W-w-5, SCREEN_H - leftRightKey[3]-10 - h, w, h)==true){
			BaseInput.clearState();
			int index = GameManager.getGameSet(1) == 0 ? 1 : 0 ;
			GameManager.setGameSet(1, index);
			if(index==0){
				MusicUseList.closeAllSound();
				MusicUseList.MusicSetVolumeUtil(0, 100);
				MusicUseList.MusicPlayUtil(0,1,"map1.mp3",-1);
			}else{ 
				MusicUseList.closeAllSound();
			}
			GameManager.saveGameSet();
		}
	}
	
	static void drawMusicRadio(){
		if(GameManager.getClientUiLevel() == 0||Properties.getMacrosOs().equals("j2me")||UIHandler.SCREEN_H<=350){
			return;
		}
		int w = BaseRes.getResWidth(music_res[0], 0);
		int h = BaseRes.getResHeight(music_res[0], 0);
		int x = SCREEN_W-w-5;
		int y = SCREEN_H - leftRightKey[3]-10 - h;
		int index = GameManager.getGameSet(1);
		BaseRes.drawPng(music_res[index], x, y,0);
	}
	/**
	 * Places the copy icon below the minimap at the right edge. Macro type 109 moves it left of
	 * the screen.
	 */
	static void initGameCopyerIcon()
	{
		int iconH1 = BaseRes.getResHeight(1919, 0);
		int iconH2 = BaseRes.getResHeight(1919, 0);
		int y = miniMapY == 0 ? 50 : iconH1+ topY + iconH2 + 10;
		y+=+miniMapH+3;
		int w = BaseRes.getResWidth(imageFB, 0);
		int x = UIHandler.SCREEN_W - w;
		int h = BaseRes.getResHeight(imageFB, 0) + BaseRes.getResHeight(ExpreGameCopyer, 0);
		if(Properties.getMacrosType().equals("109"))
		{
			x = -1 - 5*w;
			y = -1;
		}
		
		GameCopyerBtn = new short[]{(short)x, (short)y, (short)w, (short)h};
		GameManager.loadisFirstFB();
	}	
	
	/**
	 * Loads the chapter icon again whenever GameCopyer reports a different one. A tap on the icon
	 * returns 1.
	 */
	static int runGameCopyerIcon()
	{	
		if(GameCopyer.getFBCuiChapterIcon() > 0&&imageFB!=GameCopyer.getFBCuiChapterIcon())
		{
			imageFB = UtilAPI.getAsynchronousIcon(GameCopyer.getFBCuiChapterIcon(), 0);
		}
		if(BaseInput.isPointAction(1, GameCopyerBtn[0], GameCopyerBtn[1], GameCopyerBtn[2], GameCopyerBtn[3]))
		{
			return 1;
		}
		return -1;
	}
	
	/**
	 * Draws the copy icon and, when a section is known, a progress bar clipped to the chapter
	 * percent with its number. On first use at section 0 a tutorial sprite shows instead.
	 */
	static void drawGameCopyerIcon(){
		BaseRes.drawPng(imageFB, GameCopyerBtn[0], GameCopyerBtn[1], 0);
		
		int letthH = BaseRes.getResHeight(imageFB, 0);
		BasePaint.setColor(0);
		BasePaint.drawRect(GameCopyerBtn[0], GameCopyerBtn[1], GameCopyerBtn[2], letthH);
		
		if(GameCopyer.getFBCurSeciton()!=-1)
		{
			if(GameManager.getisFirstFB()) 
			{
				if(GameCopyer.getFBCurSeciton()!=0)
				{
					BaseRes.drawPng(lineProcess, GameCopyerBtn[0] + (GameCopyerBtn[2]-BaseRes.getResWidth(lineProcess, 0))/2-1, GameCopyerBtn[1]+letthH, 0);
					int[] clip = BasePaint.getClip();
					BasePaint.setClip(GameCopyerBtn[0], clip[1], GameCopyer.getFBCuiChapterPercent()*GameCopyerBtn[2]/100, clip[3]);
					BaseRes.drawPng(lineProcess1, GameCopyerBtn[0] + (GameCopyerBtn[2]-BaseRes.getResWidth(lineProcess1, 0))/2-1, GameCopyerBtn[1]+letthH, 0);
					BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
					
					int Signx = GameCopyerBtn[0] + (GameCopyerBtn[2]-BaseRes.getResWidth(lineProcess, 0))/2-1 + (GameCopyerBtn[2]-3*BaseRes.getResWidth(1670, 0)/16)/2 + 8;
					UtilAPI.drawSign(10, 5, Signx + UtilAPI.drawNum(5, GameCopyer.getFBCuiChapterPercent(),-1,Signx, GameCopyerBtn[1]+letthH, true),GameCopyerBtn[1]+letthH);
					
				}
				else
				{//Do tutorial
					if (BaseRes.newSprite("copyer_SPR",7153, GameCopyerBtn[0]+GameCopyerBtn[2]/2+10, GameCopyerBtn[1]+GameCopyerBtn[3]-5)==0) {
						// first time init
						BaseRes.playSprite("copyer_SPR", 0, -1);
					}
					BaseRes.runSprite("copyer_SPR");
					BaseRes.drawSprite("copyer_SPR", 0);
					BaseRes.drawPng(ExpreGameCopyer,(GameCopyerBtn[0]+(GameCopyerBtn[2]-  BaseRes.getResWidth(ExpreGameCopyer, 0) )/2), GameCopyerBtn[1]+letthH, 0);
				}
			}
			else
			{
				BaseRes.drawPng(lineProcess, GameCopyerBtn[0] + (GameCopyerBtn[2]-BaseRes.getResWidth(lineProcess, 0))/2-1, GameCopyerBtn[1]+letthH, 0);
				int[] clip = BasePaint.getClip();
				BasePaint.setClip(GameCopyerBtn[0], clip[1], GameCopyer.getFBCuiChapterPercent()*GameCopyerBtn[2]/100, clip[3]);
				BaseRes.drawPng(lineProcess1, GameCopyerBtn[0] + (GameCopyerBtn[2]-BaseRes.getResWidth(lineProcess1, 0))/2-1, GameCopyerBtn[1]+letthH, 0);
				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
				
				int Signx = GameCopyerBtn[0] + (GameCopyerBtn[2]-BaseRes.getResWidth(lineProcess, 0))/2-1 + (GameCopyerBtn[2]-3*BaseRes.getResWidth(1670, 0)/16)/2 + 8;
				UtilAPI.drawSign(10, 5, Signx + UtilAPI.drawNum(5, GameCopyer.getFBCuiChapterPercent(),-1,Signx, GameCopyerBtn[1]+letthH, true),GameCopyerBtn[1]+letthH);
			}
		}		
		
	}
	static short getImageFB()
	{
		return imageFB;
	}
	//--------------------------------------------------------------------------------
	public static byte ForeUI_RUNTYPE;	
	public static void initForeUI(){};
	/**
	 * Runs the platform-3/4 front UI and acts on its result code, for example entering a fief,
	 * opening the force map or a pop-up, or jumping the view. The code is returned so runMapScene
	 * can stop after 4 and 6.
	 */
	public static int runForeUI()
	{
		int tempID = FrontUI_M.runFrontUI(0);
		if(tempID == 0)
		{
			int idx = FiefScene.getCurFiefIdx();
			long fiefid = Fief.getId(0);
			if(idx >= 0&&idx < Fief.getCurFiefs().length)
				fiefid = Fief.getId(idx);
			// Enters the current fief, or the first fief when the scene has none, and opens tab 1
			// when fief management is used.
			if(enterFief(-1, fiefid)==1)
				FiefManager.changeTabIdx(1);
		}
		else if(tempID == 3)
		{
			initForce(Country.getId());
			status = 6;
		}
		else if(tempID == 4)
		{
			long cityId = Fief.getCityId(0);
			long fiefId = FiefNewScene.getCurFiefId();
			if(fiefId>=0){
				cityId = Fief.getCityId(Fief.getIdx(fiefId));
			}
			exchangeCoor(valneRen.data.City.getCoordinateXs(cityId)*64 , valneRen.data.City.getCoordinateYs(cityId)*64);
		}
		else if(tempID == 5)
		{
			initPointSetMenu();
		}
		else if(tempID == 6)
		{
			exchangeCoor(FrontUI_M.getCurInputCoorX()*64, FrontUI_M.getCurInputCoorY()*64);
		}
		else if(tempID == 7)
		{
			PageMain.setTempStatus(PageMain.getStatus());
			ArenaManage.ReqArenaMainMsg();
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(55, "di_\u8054\u7f51\u83b7\u53d6\u4fe1\u606f", null));	
		}
		else if(tempID == 8)
		{
			status = 4;
			Login.initGameSet();			
			initPopMenu(23);	
		}
		else if(tempID == 9)
		{
			// Players whose country duty type is 4 or more get a duty explanation requested from
			// the server. Others get the personal page pop-up (type 26).
			if(Role.getCountryDutytype()>=4)
			{
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2283, "di_\u5b98\u804c\u8bf4\u660e", null));
				UIHandler.reqDrenationInfo((byte) 5);				
				CountryManager.setOfficeDenation((byte) 3);
			}
			else
			{
				status = 4;
				CountryManager.initPerson();
				CountryManager.setMemberRankTab(0);
				initPopMenu(26);	
			}
		}
		else if(tempID == 10)
		{
			if(Role.getCountryDutytype()>=4)
			{
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2283, "di_\u5b98\u804c\u8bf4\u660e", null));
				UIHandler.reqDrenationInfo((byte) 5);				
				CountryManager.setOfficeDenation((byte) 3);
			}
			else
			{
				status = 4;
				CountryManager.initPerson();
				CountryManager.setMemberRankTab(0);
				initPopMenu(26);	
			}
		}		
		else if(tempID == 11)
		{
			if(FrontUI_M.curActTaskType>=0)
			{
				status = 4;
				initPopMenu(27);
				TaskManage.initTaskDetail(FrontUI_M.curActTaskType,FrontUI_M.curActTaskId);
				TaskManage.reqTaskInfo(FrontUI_M.curActTaskType,FrontUI_M.curActTaskId);
				TaskManage.setTaskEntrance((byte) 5);
			}
		}		
		else if(tempID == 12)
		{
			PageMain.setTempStatus(PageMain.getStatus());
			long cityId = Fief.getCityId(0);
			long fiefId = FiefNewScene.getCurFiefId();
			if(fiefId>=0){
				int fiefIdx = Fief.getIdx(fiefId);
				if(fiefIdx >= 0)
					cityId = Fief.getCityId(fiefIdx);
			}
			int ret = valneRen.data.City.isDetailLoaded(cityId);
			if(ret==0)
			{
				CityManager.setCurCity( cityId );
				CityManager.init();
				PageMain.setStatus(PageMain.STATUS_CITY);
			}
			else if(ret==1)
			{
				CityManager.setReqCityInfoType(0);
				CityManager.reqCityInfo(0, cityId,null);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(188, "di_\u8054\u7f51\u57ce\u6c60\u6570\u636e", null));   			
			}
		}
		else if(tempID == 13)
		{
			BattleField.init(1, 0);
			BattleField.setBattling(3);  
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1646, "di_\u66f4\u65b0\u4e2d", null));
		}
		else if(tempID == 14)
		{
			status = 4;
			initPopMenu(28);
			BattleField.init(2, 0);        	        	
			BattleField.initIndiana();        	        	
		}		
		else if(tempID == 50)
		{
			status = 20;
		}
		else if(tempID == 15)
		{
			status = 4;
			initPopMenu(29);
			FiefManager.initBuy(FrontUI_M.curRoleStateUseItemId);
		}	
		else if(tempID == 16)
		{
			status = 4;
			initPopMenu(31);
			valneRen.gameHD.UtilAPI.initNormalTip(SentenceExtraction.getSentenceByTitle(2284, "di_\u63d0\u793a\u786e\u5b9a\u53d6\u6d88\u72b6\u6001", null)+"\uff1f", 0);
			valneRen.gameHD.UtilAPI.setIsTip(false);
		}
		else if(tempID == 23)
		{
			status = 4;
			initPopMenu(32);
			Recharge.init();
		}	
		else if(tempID == 24)
		{
			PageMain.setStatus(PageMain.STATUS_ACTIVITYNEWMAIN);
			ActivityModule.gotoActivity(TaskManage.getOnlineTask_ID());        	
		}	
		else if(tempID == 25)
		{
			LoginNew.reqNoticeList(0);
			status = 4;
			initPopMenu(33);
		}	
		return tempID;
	}
	public static void drawForeUI()
	{
		FrontUI_M.drawFrontUI(0);
	}
	//--------------------------------------------------------------------------------
	static short[] FOREUI_HEADFRAME;
	
	/**
	 * Sets up its resources on first call. It then refreshes the flicker flags, starts flicker
	 * sprites on the fast keys that need them and reads taps, using the two-frame selection for
	 * the three fast keys and the fief slots.
	 */
	public static void runForeUI_HEAD()
	{		
		if(FOREUI_HEAD_FASTKEY_LOC==null)//init
		{
			FOREUI_HEADFRAME = new short[]{7776,7779,7777,7778};
			FOREUI_HEAD_FASTKEY_RES = new short[]{7817,7818,7819};
			FOREUI_HEAD_FASTKEY_LOC = new short[]{5,95,30,48};
			FOREUI_HEAD_FIEF_LOC = new short[]{226,27,(short) BaseRes.getResWidth(7840, 0),(short) BaseRes.getResHeight(7840, 0)};
			FOREUI_HEAD_FASTKEY_FLASH = new String[]{"FOREUI_FAST1","FOREUI_FAST2","FOREUI_FAST3"};
		}
		switchFlicker(8, ArmyAction.isHaveNewGuard(0));
		switchFlicker(2, TaskManage.isHaveNewFinishTask());
		switchFlicker(1, MessageManage.getisUpdate());
		
		int w = BaseRes.getResWidth(FOREUI_HEAD_FASTKEY_RES[0], 0);
		int h = BaseRes.getResHeight(FOREUI_HEAD_FASTKEY_RES[0], 0);
		for(int i=0;i<FOREUI_HEAD_FASTKEY_RES.length;i++)
		{
			if(i==1&&getFlickerState(2)||
					i==2&&getFlickerState(1)||
					i==0&&
					(getFlickerState(8)
						||
					getFlickerState(0)
					)
			){	
				if (BaseRes.newSprite(FOREUI_HEAD_FASTKEY_FLASH[i], 7874,FOREUI_HEAD_FASTKEY_LOC[0]+15, FOREUI_HEAD_FASTKEY_LOC[1]+i*FOREUI_HEAD_FASTKEY_LOC[3]-4,false) == 0) {
					BaseRes.playSprite(FOREUI_HEAD_FASTKEY_FLASH[i], 0, -1);
				}
				BaseRes.moveSprite(FOREUI_HEAD_FASTKEY_FLASH[i],FOREUI_HEAD_FASTKEY_LOC[0]+15,FOREUI_HEAD_FASTKEY_LOC[1]+i*FOREUI_HEAD_FASTKEY_LOC[3]-4);
				BaseRes.runSprite(FOREUI_HEAD_FASTKEY_FLASH[i]);
			}
			// Fast key i is tapped at its slot, stepped down by i times FOREUI_HEAD_FASTKEY_LOC[3]
			// from the first key.
			if(BaseInput.isPointAction(1, FOREUI_HEAD_FASTKEY_LOC[0], FOREUI_HEAD_FASTKEY_LOC[1]+i*FOREUI_HEAD_FASTKEY_LOC[3], w, h))
			{
				FOREUI_HEAD_FASTKEY_SEL = (byte) (-i-100);
				BaseInput.clearState();
			}
		}
		if(BaseInput.isPointAction(1, 0, 0, 
				BaseRes.getResWidth(FOREUI_HEADFRAME[0], 0)/2, BaseRes.getResHeight(FOREUI_HEADFRAME[0], 0)))
		{
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
			valneRen.gameHD.RoleManager.setInitIdx(0);
			valneRen.gameHD.RoleManager.init();
			BaseInput.clearState();
		}
		long [] fiefId = Fief.getIds();
		for(int i=0;i<fiefId.length;i++)
		{
			if(fiefId[i]<0) continue;
			// Fief slots form a grid five wide: slot i sits at column i%5 and row i/5.
			if(BaseInput.isPointAction(1, 
					FOREUI_HEAD_FIEF_LOC[0]+i%5*FOREUI_HEAD_FIEF_LOC[2], 
					FOREUI_HEAD_FIEF_LOC[1]+i/5*FOREUI_HEAD_FIEF_LOC[3], 
					FOREUI_HEAD_FIEF_LOC[2], FOREUI_HEAD_FIEF_LOC[3]))
			{
				FOREUI_HEAD_FIEF_SEL = (byte) (-i-100);
				BaseInput.clearState();
				break;
			}
		}
		if(FOREUI_HEAD_FIEF_SEL<=-100)
		{
			FOREUI_HEAD_FIEF_SEL = (byte) (-FOREUI_HEAD_FIEF_SEL-100);
		}
		else if(FOREUI_HEAD_FIEF_SEL>=0)
		{
			// A fief slot enters that fief's scene unless it is already the current fief while
			// ForeUI_RUNTYPE is not 0.
			if(fiefId[FOREUI_HEAD_FIEF_SEL]!=FiefNewScene.getCurFiefId()||ForeUI_RUNTYPE==0)
			{
				SceneLoading.setFiefId(fiefId[FOREUI_HEAD_FIEF_SEL]);
				SceneLoading.init(0);
			}
			FOREUI_HEAD_FIEF_SEL = -1;
		}
		if(FOREUI_HEAD_FASTKEY_SEL<=-100)
		{
			FOREUI_HEAD_FASTKEY_SEL = (byte) (-FOREUI_HEAD_FASTKEY_SEL-100);
		}
		else if(FOREUI_HEAD_FASTKEY_SEL>=0)
		{
			if(FOREUI_HEAD_FASTKEY_SEL == 0)
			{
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_ARMY_ACTION);
				ArmyActionManage.init();
			}
			else if(FOREUI_HEAD_FASTKEY_SEL == 1)
			{
				PageMain.setTempStatus(PageMain.getStatus());
				TaskMainModule.init();
				PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
			}
			else if(FOREUI_HEAD_FASTKEY_SEL == 2)
			{
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MESSAGE);
				MessageManage.init();
			}
			FOREUI_HEAD_FASTKEY_SEL = -1;
		}
		
	}

	static short[] FOREUI_HEAD_FASTKEY_LOC;		//快捷方式位置
	
	/* 小地图 */
	//快捷方式
	public static short[][] ForeUI_MINIMAP_FASTKEY;//id
	public static short[][] ForeUI_MINIMAP_FASTKEY_LOC;//位置
	
	/**
	 * Draws the head bar: portrait frame by head index, rank, level, flag, honor bar, currencies,
	 * fast keys and fief slots. The bar's middle stretches to fit the currency text.
	 */
	public static void drawForeUI_HEAD() {
		if (FOREUI_HEAD_FASTKEY_LOC == null) {
			return;
		}
		int x = 0;
		int y = 0;
		BaseRes.drawPng(FOREUI_HEADFRAME[0], x, y, 0);
		BaseRes.drawPng(FOREUI_HEADFRAME[1], x, y
				+ BaseRes.getResHeight(FOREUI_HEADFRAME[0], 0), 0);
		
		x = 7;
		y = 4;
		
		short[] headFrame = new short[]{7845,7844,7843,7842,7846,7849,7848,7847};
		// Head index to portrait image by position. An index not listed falls back to the first
		// portrait.
		short[] headIdx = new short[]{128,129,130,131,132,717,718,719};
		short headId = 7842;
		for (int i = 0; i < headIdx.length; i++) {
			if (Role.getHeadIdx() == headIdx[i]) {
				headId = headFrame[i];
				break;
			}
			
		}
		BaseRes.drawPng(headId, x, y, 0);

		BasePaint.setFont(-1, UIHandler.comFontSizeFour);
		String name = SentenceExtraction.getSentenceByTitle(332, "di_排名",
				null)
				+ Role.getHonorRank();
		UtilAPI.drawStokeText(name, 92, 30
				+ (20 - BasePaint.getFontHeight()) / 2,
				UIHandler.SysFontColor[0] , 0, 0);
		
		BasePaint.resetDefaultFont();

		UtilAPI.drawNum(5, Role.getLevel(), 2, 192, 34, true);

		drawCountryFlag(Country.getFlagTitle(), 1, 4, 22, 14);

		//经验进度
		x = 88;
		y = 54;
		int[] clip = BasePaint.getClip();

		long level = Role.getCurLvHonorPoint();
		long sub = Role.getHonorPoint() - level;
		if (sub < 0) {
			sub = 0;
		}
		long next = Role.getNextLvlHonorPoint() - level;
		if (next == 0) {
			next = Role.getNextLvlHonorPoint();
		}
		BasePaint.setClip(x, y,
				(int) (sub * BaseRes.getResWidth(5957, 0) / next), 20);
		BaseRes.drawPng(7806, x, y, 0);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

		// 货币
		int rankNumSize = 5;

		short[] coinRes = new short[] { 7768, 7767, 7766 };
		String[] coinNum = new String[] { Role.getCoin() + "",
				Role.getFood() + "", Role.getPopulation() + "" };
		long[] coins = new long[] { Role.getCoin(), Role.getFood(),
				Role.getPopulation(),Role.getPopulationMax() };

		//动态界面宽度效果
		int resWidth = 0;
		for (int i = 0; i < coinRes.length; i++) {
			resWidth += 5;
			resWidth += 5 + BaseRes.getResWidth(coinRes[i], 0);
			if (coins[i] >= 100000) {
				resWidth += (new StringBuffer().append((int) (coins[i] / 10000))
						.append("").toString().length() + 1)
						* UtilAPI.getNumW(rankNumSize);
			} else {
				resWidth += coinNum[i].length() * UtilAPI.getNumW(rankNumSize);
			}
			resWidth += 30;
		}
		resWidth += 104;

		int drawToX = BaseRes.getResWidth(FOREUI_HEADFRAME[0], 0);
		int m = BaseRes.getResWidth(FOREUI_HEADFRAME[2], 0);
		// Middle pieces are tiled until the currency width is covered. The resulting width is
		// shared as FloatInfoFrame.HEAD_W.
		for (; drawToX < resWidth; drawToX += m) {
			BaseRes.drawPng(FOREUI_HEADFRAME[2], drawToX, 0, 0);
		}
		FloatInfoFrame.HEAD_W = (short) drawToX;
		BaseRes.drawPng(FOREUI_HEADFRAME[3], drawToX, 0, 0);

		x = 104;
		y = 5;
		int h = 17;
		for (int i = 0; i < coinRes.length && ForceGuide.isForceGuiding != 0; i++) {
			x += 5;

			BaseRes.drawPng(coinRes[i], x, y + (h - BaseRes.getResHeight(coinRes[i], 0)) / 2, 0);
			x += 5 + BaseRes.getResWidth(coinRes[i], 0);
			if (coins[i] >= 100000) {
				UtilAPI.drawNum(5, (int) (coins[i] / 10000), -1, x, y
						+ (h - UtilAPI.getNumH(rankNumSize)) / 2, true);
				UtilAPI.drawSign(19, rankNumSize, x
						+ new StringBuffer().append((int) (coins[i] / 10000))
								.append("").toString().length()
						* UtilAPI.getNumW(rankNumSize), y
						+ (h - UtilAPI.getNumH(rankNumSize)) / 2);

				x += (new StringBuffer().append((int) (coins[i] / 10000))
						.append("").toString().length() + 1)
						* UtilAPI.getNumW(rankNumSize);
			} else {
				UtilAPI.drawNum(5, coins[i], -1, x,
						(y + (h - UtilAPI.getNumH(rankNumSize)) / 2), true);

				x += coinNum[i].length() * UtilAPI.getNumW(rankNumSize);
			}
			if (i == coinRes.length - 1) {
				UtilAPI.drawSign(11, rankNumSize, x, y + (h - UtilAPI.getNumH(rankNumSize)) / 2);
				UtilAPI.drawNum(
						5,
						coins[coinRes.length],
						-1,
						x + UtilAPI.getNumW(rankNumSize),
						(y + (h - UtilAPI
								.getNumH(rankNumSize)) / 2),
						true);
			}
			x += 30;
		}

		//快捷方式
		for (int i = 0; i < FOREUI_HEAD_FASTKEY_RES.length; i++) {
			BaseRes.drawPng(FOREUI_HEAD_FASTKEY_RES[i], FOREUI_HEAD_FASTKEY_LOC[0] + 5 +
					(FOREUI_HEAD_FASTKEY_SEL == i ? 2 : 0), FOREUI_HEAD_FASTKEY_LOC[1] 
					+ i * FOREUI_HEAD_FASTKEY_LOC[3] + 5, 0);
			if(((i == 1 && getFlickerState(2)) || (i == 2 && getFlickerState(1)) || 
					(i == 0 && ((getFlickerState(8)) || getFlickerState(0)))))
				BaseRes.drawSprite(FOREUI_HEAD_FASTKEY_FLASH[i], 0);
		}

		//领地
		long[] own = Fief.getIds();
		for (int i = 0; i < own.length; i++) {
			boolean isSelect = false;
			// The selected slot is drawn one pixel lower and to the right. Slot 0 always shows its
			// image, while other slots show one only when owned, and the current fief gets a
			// marker.
			if ((isSelect = (i == FOREUI_HEAD_FIEF_SEL)) == true);
			int dx = FOREUI_HEAD_FIEF_LOC[0] + (isSelect ? 1 : 0)
					+ i % 5 * FOREUI_HEAD_FIEF_LOC[2];
			int dy = FOREUI_HEAD_FIEF_LOC[1] + (isSelect ? 1 : 0) + i / 5
					* FOREUI_HEAD_FIEF_LOC[3];
			if (i == 0) {
				BaseRes.drawPng(7839, dx, dy, 0);
			} else if (own[i] >= 0) {
				BaseRes.drawPng(7840, dx, dy, 0);
			}
			if (own[i] >= 0 && own[i] == FiefNewScene.getCurFiefId()) {
				BaseRes.drawPng(7841, dx, dy, 0);
			}
		}

	}

	/**
	 * Runs the minimap and its two button strips: a column of 2 and a row of 3, each button 23
	 * pixels square, numbered 0 to 4. Both strips use the two-frame selection.
	 */
	public static void runForeUI_MINIMAP() {
		int index ;
		
		if (ForeUI_MINIMAP_FASTKEY_LOC == null) {
			ForeUI_MINIMAP_FASTKEY_LOC = new short[][] {
					new short[] {
							(short) (UIHandler.SCREEN_W
									- BaseRes.getResWidth(7774, 0) + 15), 32 },
					new short[] {
							(short) (UIHandler.SCREEN_W -69),
									108 } };
			ForeUI_MINIMAP_FASTKEY = new short[][]{
					new short[]{7773,7772},
					new short[]{7771,7770,7769}};
		}
		runMiniMap(ForeUI_RUNTYPE);
		for (index = 0; index < ForeUI_MINIMAP_FASTKEY[0].length; index++) {
			if (BaseInput.isPointAction(1, ForeUI_MINIMAP_FASTKEY_LOC[0][0],
					ForeUI_MINIMAP_FASTKEY_LOC[0][1] + index * 23, 23, 23)) {
				ForeUI_MINIMAP_FASTKEY_SEL = (byte) (-index - 100);
				BaseInput.clearState();
				break;
			}
		}
		for (index = 0; index < ForeUI_MINIMAP_FASTKEY[1].length; index++) {
			if (BaseInput.isPointAction(1, ForeUI_MINIMAP_FASTKEY_LOC[1][0]
					+ index * 23, ForeUI_MINIMAP_FASTKEY_LOC[1][1], 23, 23)) {
				// Buttons in the second strip are numbered after the first strip, so the row's
				// first button is index 2.
				ForeUI_MINIMAP_FASTKEY_SEL = (byte) (-(index + ForeUI_MINIMAP_FASTKEY[0].length) - 100);
				BaseInput.clearState();
				break;
			}
		}
		// 按下时先记录选中项，下一帧再执行
		if (ForeUI_MINIMAP_FASTKEY_SEL <= -100) {
			ForeUI_MINIMAP_FASTKEY_SEL = (byte) (-ForeUI_MINIMAP_FASTKEY_SEL
					- 100);
		} else if (ForeUI_MINIMAP_FASTKEY_SEL >= 0) {
			if (ForeUI_MINIMAP_FASTKEY_SEL == 0) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_TOP_LIST);
				TopListView.init();
			} else if (ForeUI_MINIMAP_FASTKEY_SEL == 1) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_MMHelp);
				MMhelp.init();
			}else if (ForeUI_MINIMAP_FASTKEY_SEL == 2) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_FRIEND);
				FriendManage.init();
				FriendManage.setLableIdx(3);
			} else if (ForeUI_MINIMAP_FASTKEY_SEL == 3) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_COUNTRY);
				CountryManager.init();
				CountryManager.setMainMenuIdx(3);
			} else if (ForeUI_MINIMAP_FASTKEY_SEL == 4) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_FRIEND);
				FriendManage.init();
				FriendManage.setLableIdx(0);
			}
			ForeUI_MINIMAP_FASTKEY_SEL = -1;
		}
		
	}

	public static void drawForeUI_MINIMAP() {
		if (ForeUI_MINIMAP_FASTKEY_LOC == null) {
			return;
		}
		BaseRes.drawPng(7774, UIHandler.SCREEN_W
				- BaseRes.getResWidth(7774, 0), 0, 0);

		short x = ForeUI_MINIMAP_FASTKEY_LOC[0][0];
		short y = ForeUI_MINIMAP_FASTKEY_LOC[0][1];
		for (int i = 0; i < ForeUI_MINIMAP_FASTKEY[0].length; i++) {
			BaseRes.drawPng(ForeUI_MINIMAP_FASTKEY[0][i], x
					+ (23 - BaseRes.getResWidth(ForeUI_MINIMAP_FASTKEY[0][i], 0)) / 2, y
					+ i * 23
					+ (23 - BaseRes.getResHeight(ForeUI_MINIMAP_FASTKEY[0][i], 0)) / 2
					+ (ForeUI_MINIMAP_FASTKEY_SEL == i ? 2 : 0), 0);
		}

		x = ForeUI_MINIMAP_FASTKEY_LOC[1][0];
		y = ForeUI_MINIMAP_FASTKEY_LOC[1][1];
		for (int i = 0; i < ForeUI_MINIMAP_FASTKEY[1].length; i++) {
			BaseRes.drawPng(ForeUI_MINIMAP_FASTKEY[1][i], x
					+ (23 - BaseRes.getResWidth(ForeUI_MINIMAP_FASTKEY[1][i], 0)) / 2 + i * 23
					+ ((ForeUI_MINIMAP_FASTKEY_SEL - ForeUI_MINIMAP_FASTKEY[0].length) == i ? 2 : 0), y
					+ (23 - BaseRes.getResHeight(ForeUI_MINIMAP_FASTKEY[1][i], 0)) / 2, 0);
		}
		drawMiniMap(ForeUI_RUNTYPE);
	}
	/**
	 * Tapping the task header toggles the panel. While it is open, a tap in the 100-pixel area
	 * below opens the task page, and the task list is requested once when none is loaded and no
	 * request is pending.
	 */
	public static void runForeUI_TASK() {
		int width = BaseRes.getResWidth(8067, 0);
		int height = BaseRes.getResHeight(8067, 0);
		int x = UIHandler.SCREEN_W - width;
		int y = BaseRes.getResHeight(7774, 0);
		
		if (BaseInput.isPointAction(1, x, y, width, height)) {
			ForeUI_TASK_Extend = !ForeUI_TASK_Extend;
			BaseInput.clearState();
		} else if (ForeUI_TASK_Extend && BaseInput.isPointAction(1, x, y + BaseRes.getResHeight(8067, 0), width, 100)) {
			PageMain.setTempStatus(PageMain.getStatus());
			TaskMainModule.init();
			PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
			BaseInput.clearState();
		}
		
		if (ForeUI_TASK_Extend && TaskManage.taskIds == null && TaskManage.listReqStatus == 0) {
			TaskManage.reqFlushTaskList();
		}
	}
	public static void runForeUI_TackCom() {
		if(GameManager.getClientUiLevel()!=1)return;
		Tack_COM_W = (short) miniMapW;
		int height = BaseRes.getResHeight(1919, 0);
		
		Tack_COM_X = (short)miniMapX;
		Tack_COM_Y = (short)(miniMapY + miniMapH + 3);
		Tack_COM_H = 100;
		miniMapY += (height + 3);
		
		if (BaseInput.isPointAction(1, Tack_COM_X, Tack_COM_Y, Tack_COM_W, height+10)) {
			ForeUI_TASK_Extend = !ForeUI_TASK_Extend;
			BaseInput.clearState();
		} else if (ForeUI_TASK_Extend && BaseInput.isPointAction(1, Tack_COM_X, Tack_COM_Y + height,
				Tack_COM_W, 100)) {
			PageMain.setTempStatus(PageMain.getStatus());
			TaskMainModule.init();
			PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
			BaseInput.clearState();
		}
		
		if (ForeUI_TASK_Extend && TaskManage.taskIds == null && TaskManage.listReqStatus == 0) {
			TaskManage.reqFlushTaskList();
		}
	}
	
	/**
	 * UI level 1 task bar under the minimap. Up to four task titles with their status are listed
	 * while it is expanded.
	 */
	public static void drawForeUI_TackCom() {
		if(GameManager.getClientUiLevel()!=1)return;
		
		Tack_COM_W = (short) miniMapW;
		Tack_COM_X = (short)miniMapX;
		Tack_COM_Y = (short)(miniMapY + miniMapH + 3);
		Tack_COM_H = 100;
		short x = Tack_COM_X;
		short y = Tack_COM_Y;
		short w = Tack_COM_W;
		short h = Tack_COM_H;
		
		drawCoorBak(x, y, w);
		
		if(ForceGuide.isForceGuiding == 0){
			BaseRes.drawPng(7780, x + 5, y + 3, 0);
			BaseRes.drawPng(7947, x + w - 20, y + 7, 0);
			return;
		}
		
		if (ForeUI_TASK_Extend) {
			BaseRes.drawPng(7780, x + 5, y + 3, 0);
			BaseRes.drawPng(7947, x + w - 20, y + 7, 0);
			y = (short) (y + BaseRes.getResHeight(1919, 0));
			UtilAPI.drawBox(22, x - 5, y, w +5, h);

			y += 5;
			if (TaskManage.taskIds == null) {
				if (TaskManage.listReqStatus == 0) {
					UtilAPI.drawStokeText(SentenceExtraction
							.getSentenceByTitle(2017, "di_提示任务为空", null), x, y,
							UIHandler.SysFontColor[0], 0, 0);
				} else {
					UtilAPI.drawStokeText(SentenceExtraction
							.getSentenceByTitle(2018, "di_提示任务请求", null), x, y,
							UIHandler.SysFontColor[0], 0, 0);
				}
			} else {
				BasePaint.setFont(-1, UIHandler.comFontSize);
				int space = (h - 10 - (4 * BasePaint.getFontHeight())) / 3;
				int index = 0;
				// List 0 is shown unless it is empty, in which case list 1 is used.
				if (TaskManage.taskIds == null
						|| TaskManage.taskIds[0].length == 0) {
					index = 1;
				}
				for (int i = 0; TaskManage.taskIds[index] != null
						&& i < TaskManage.taskIds[index].length && i < 4; i++) {
					String temp = SentenceExtraction
							.getSentenceByTitle(2019, "di_附加未完成", null);
					if (TaskManage.taskStatus[index][i] == 1) {
						temp = SentenceExtraction
								.getSentenceByTitle(2020, "di_附加完成", null);
					}
					UtilAPI.drawStokeText(new StringBuffer().append(
							TaskManage.taskTitles[index][i]).append(temp)
							.toString(), x, y,
							UIHandler.SysFontColor[0], 0, 0);
					y += (BasePaint.getFontHeight() + space);
				}
				BasePaint.resetDefaultFont();
			}
		} else {
			BaseRes.drawPng(7780, x + 5, y + 3, 0);
			BaseRes.drawPng(7948, x + w - 20, y + 7, 0);
		}
	}

// 游戏主世界

	// --------------------------------强制指引和快捷键----------------------------------
	static short[] FOREUI_FASTKEYFRAME;// 快捷键边框及下方底板
	static short[] FOREUI_FASTKEY_ICON;// 快捷方式图标
	static short[][] FOREUI_FASTKEY_LOC;// 侧边栏底板位置及快捷按钮位置

	// --------------------------------提示任务界面----------------------------------
	public static void drawForeUI_TASK() {
		short panelBG = 8067;// 任务背景
		short taskIco = 7774;// 任务图标
		short bookIco = 7780;// 书本图标
		short closeIco = 7794;// 缩放图标
		short openIco = 7795;// 缩放图标
		int panelWidth = BaseRes.getResWidth(panelBG, 0);
		int ox = UIHandler.SCREEN_W - panelWidth;
		int panelXOffset = ox;
		int panelY = BaseRes.getResHeight(taskIco, 0);
		int panelHeight = 100;

		BaseRes.drawPng(panelBG, ox, panelY, 0);// 背景图
		ox += 15;
		BaseRes.drawPng(bookIco, ox, panelY + 9, 0);

		if (ForceGuide.isForceGuiding == 0) {
			BaseRes.drawPng(closeIco, panelXOffset + panelWidth - 6
					- BaseRes.getResWidth(openIco, 0), panelY + 15, 0);
		} else {
			if (ForeUI_TASK_Extend) {
				// 缩放图标
				BaseRes.drawPng(closeIco, panelXOffset + panelWidth
						- 6 - BaseRes.getResWidth(openIco, 0),
						panelY + 15, 0);
				// 任务栏背景
				panelY += BaseRes.getResHeight(panelBG, 0);
				UtilAPI.drawBox(22, panelXOffset + 5, panelY,
						panelWidth - 5, panelHeight);
				// 当前要做的任务
				int ofsetY = panelY + 5;
				int vioX = panelXOffset + 5 + 5;
				if (TaskManage.taskIds == null) {
					if (TaskManage.listReqStatus == 0) {
						UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(2017, "di_提示任务为空", null), vioX, ofsetY, UIHandler.SysFontColor[0], 0, 0);
					} else {
						UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(2018, "di_提示任务请求", null), vioX, ofsetY, UIHandler.SysFontColor[0], 0, 0);
					}
				} else {
					BasePaint.setFont(-1, UIHandler.comFontSizeFour);
					int drawTaskNumbers = 4;
					int TextSpaceH = (panelHeight - 10 - drawTaskNumbers * BasePaint.getFontHeight()) / (drawTaskNumbers - 1);
					int index = 0;
					if (TaskManage.taskIds == null
							|| TaskManage.taskIds[index].length == 0) {
						index = 1;
					}
					for (int i = 0; TaskManage.taskIds[index] != null
							&& i < TaskManage.taskIds[index].length
							&& i < drawTaskNumbers; i++) {
						String extendText = SentenceExtraction.getSentenceByTitle(2019, "di_附加未完成", null);
						if (TaskManage.taskStatus[index][i] == 1) {
							extendText = SentenceExtraction.getSentenceByTitle(2020, "di_附加完成", null);
						}
						UtilAPI.drawStokeText(TaskManage.taskTitles[index][i]
								+ extendText, vioX, ofsetY, UIHandler.SysFontColor[0], 0, 0);
						ofsetY += BasePaint.getFontHeight() + TextSpaceH;
					}
					BasePaint.resetDefaultFont();
				}
			} else {
				BaseRes.drawPng(openIco,
						panelXOffset + panelWidth - 6
								- BaseRes.getResWidth(openIco, 0), panelY + 11,
						0);
			}
		}
	}
 
	// 执行快捷键栏
	public static void runForeUI_FASTKEY() {
		if (FOREUI_FASTKEY_LOC == null) {
			FOREUI_FASTKEYFRAME = new short[] { 7798, 7799, 7800, 7797, 7796 };
			FOREUI_FASTKEY_ICON = new short[] { 7759, 7764, 7762, 7761, 7763,
			7760, 7765 };

			int iconsWidth = FOREUI_FASTKEY_ICON.length
					* BaseRes.getResWidth(FOREUI_FASTKEY_ICON[0], 0);
			int offsetX = 50;
			int toShow = iconsWidth + (offsetX + 100);
			FOREUI_FASTKEY_LOC = new short[2][4];
			FOREUI_FASTKEY_LOC[0][0] = (short) (UIHandler.SCREEN_W - toShow + offsetX);
			FOREUI_FASTKEY_LOC[0][1] = (short) (UIHandler.SCREEN_H
					- BaseRes.getResHeight(FOREUI_FASTKEY_ICON[0], 0) - 5);
			FOREUI_FASTKEY_LOC[0][2] = (short) BaseRes.getResWidth(
					FOREUI_FASTKEY_ICON[0], 0);
			FOREUI_FASTKEY_LOC[0][3] = (short) BaseRes.getResHeight(
					FOREUI_FASTKEY_ICON[0], 0);

			int offsetY = 20;

			FOREUI_FASTKEY_LOC[1][2] = (short) BaseRes.getResWidth(7757, 0);
			FOREUI_FASTKEY_LOC[1][3] = (short) BaseRes.getResHeight(7757, 0);
			FOREUI_FASTKEY_LOC[1][0] = (short) (UIHandler.SCREEN_W
					- FOREUI_FASTKEY_LOC[1][2] - 5);
			FOREUI_FASTKEY_LOC[1][1] = (short) (UIHandler.SCREEN_H - 86 - 2
					* FOREUI_FASTKEY_LOC[1][3]);

			int btnW = BaseRes.getResWidth(7850, 0);
			int btnH = BaseRes.getResHeight(7850, 0)
					+ BaseRes.getResHeight(ExpreGameCopyer, 0);
			GameCopyerBtn = new short[] { FOREUI_FASTKEY_LOC[1][0],
					FOREUI_FASTKEY_LOC[1][1], (short) btnW, (short) btnH };
			GameManager.loadisFirstFB();
		}
		// 判断触摸到 GameCopyerBtn
		if (BaseInput.isPointAction(1, GameCopyerBtn[0], GameCopyerBtn[1],
				GameCopyerBtn[2], GameCopyerBtn[3])) {
			GameCopyer.initial(4);
			BaseInput.clearState();
			return;
		}
		if (BaseInput.isPointAction(1, FOREUI_FASTKEY_LOC[1][0],
				FOREUI_FASTKEY_LOC[1][1] + FOREUI_FASTKEY_LOC[1][3],
				FOREUI_FASTKEY_LOC[1][2], FOREUI_FASTKEY_LOC[1][3])) {
			PageMain.setTempStatus(PageMain.getStatus());
			BanYouManage.init();
			BaseInput.clearState();
			return;
		}
		int w = BaseRes.getResWidth(FOREUI_FASTKEY_ICON[0], 0);
		int h = BaseRes.getResHeight(FOREUI_FASTKEY_ICON[0], 0);
		int index;
		for (index = 0; index < FOREUI_FASTKEY_ICON.length; index++) {
			if (BaseInput.isPointAction(1,
					FOREUI_FASTKEY_LOC[0][0] + index * w,
					FOREUI_FASTKEY_LOC[0][1], w, h)) {
				FOREUI_FASTKEY_SEL = (byte) (-index - 100);
				BaseInput.clearState();
				break;
			}
		}

		// The bottom-right 100x86 area opens the mall.
		if (BaseInput.isPointAction(1, UIHandler.SCREEN_W - 100,
				UIHandler.SCREEN_H - 86, 100, 86)) {
			// 进入商城
			PageMain.setTempStatus(PageMain.getStatus());
			PageMain.setStatus(PageMain.STATUS_MALL);
			MallNew.init();
			BaseInput.clearState();
		}

		if (FOREUI_FASTKEY_SEL <= -100) {
			FOREUI_FASTKEY_SEL = (byte) (-FOREUI_FASTKEY_SEL - 100);
		} else if (FOREUI_FASTKEY_SEL >= 0) {
			if (FOREUI_FASTKEY_SEL == 0) {
				// Icon 0 opens an expedition pop-up on the world page (run type 0), falling back
				// to the first fief, or a fief-scene panel otherwise.
				if (ForeUI_RUNTYPE == 0) {
					long fiefId = Expedition.getCurFiefId();
					if (fiefId == -1) {
						fiefId = Fief.getId(0);
						FiefManager.setCurFiefId(fiefId);
					}
					PageMain.setTempStatus(PageMain.getStatus());
					Expedition.init(fiefId);
					initPopMenu(21);

					status = 4;
				} else {
					FiefNewScene.initUI(1);
				}
			} else if (FOREUI_FASTKEY_SEL == 1) {
				if (ForeUI_RUNTYPE == 1) {
					SceneLoading.init(2);
					FiefNewScene.destroy();
					BaseInput.clearState();
				} else {
					int idx = FiefScene.getCurFiefIdx();
					long fiefId = Fief.getId(0);
					if (idx >= 0 && idx < Fief.getCurFiefs().length) {
						fiefId = Fief.getId(idx);
					}
					if (enterFief(-1, fiefId) == 1) {
						FiefManager.changeTabIdx(1);
					}
				}

			} else if (FOREUI_FASTKEY_SEL == 2) {
				// 进入武将
				int idx = FiefScene.getCurFiefIdx();
				long fiefId = Fief.getId(0);
				if (idx >= 0 && idx < Fief.getCurFiefs().length) {
					fiefId = Fief.getId(idx);
				}
				FiefManager.init();
				FiefManager.setCurFiefId(fiefId);
				GeneralManager.init();
			} else if (FOREUI_FASTKEY_SEL == 3) {
				// 仓库
				valneRen.gameHD.DepotManage.init();
			} else if (FOREUI_FASTKEY_SEL == 4) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_BATTLEFIELD);
				BattleField.init(0, 0);

			} else if (FOREUI_FASTKEY_SEL == 5) {
				PageMain.setTempStatus(PageMain.getStatus());
				PageMain.setStatus(PageMain.STATUS_COUNTRY);
				CountryManager.init();
			} else if (FOREUI_FASTKEY_SEL == 6) {
				if (ForeUI_RUNTYPE == 0) {
					initForeUI_GAMESET();
					status = 10;
				} else {
					FiefNewScene.initUI(13);
				}
			}
			FOREUI_FASTKEY_SEL = -1;
		}
	}

	// 绘制快捷键栏
	public static void drawForeUI_FASTKEY() {
		int offsetY = 20;
		if (FOREUI_FASTKEY_LOC == null) {
			return;
		}
		// 绘制边框
		int x = FOREUI_FASTKEY_LOC[1][0];
		int y = FOREUI_FASTKEY_LOC[1][1] - offsetY;
		// 画角
		x = UIHandler.SCREEN_W
				- BaseRes.getResWidth(FOREUI_FASTKEYFRAME[3], 0);
		BaseRes.drawPng(FOREUI_FASTKEYFRAME[4], x, y, 0);
		// 画边
		y += BaseRes.getResHeight(FOREUI_FASTKEYFRAME[4], 0);
		while (y < UIHandler.SCREEN_H) {
			BaseRes.drawPng(FOREUI_FASTKEYFRAME[3], x, y, 0);
			y += BaseRes.getResHeight(FOREUI_FASTKEYFRAME[3], 0);
		}
		// 画底
		x = FOREUI_FASTKEY_LOC[0][0] - 50;
		y = UIHandler.SCREEN_H - BaseRes.getResHeight(FOREUI_FASTKEYFRAME[1], 0);
		BaseRes.drawPng(FOREUI_FASTKEYFRAME[2], x, y, 0);
		// 画中
		x += BaseRes.getResWidth(FOREUI_FASTKEYFRAME[2], 0);
		int[] clip = BasePaint.getClip();
		BasePaint
				.setClip(
						x,
						y,
						UIHandler.SCREEN_W
								- BaseRes.getResWidth(FOREUI_FASTKEYFRAME[0],
										0) - x,
						BaseRes.getResHeight(FOREUI_FASTKEYFRAME[1], 0));
		while (x < UIHandler.SCREEN_W
				- BaseRes.getResWidth(FOREUI_FASTKEYFRAME[0], 0)) {
			BaseRes.drawPng(FOREUI_FASTKEYFRAME[1], x, y, 0);
			x += BaseRes.getResWidth(FOREUI_FASTKEYFRAME[1], 0);
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		// 画角
		x = UIHandler.SCREEN_W - BaseRes.getResWidth(FOREUI_FASTKEYFRAME[0], 0);
		y = UIHandler.SCREEN_H
				- BaseRes.getResHeight(FOREUI_FASTKEYFRAME[0], 0);
		BaseRes.drawPng(FOREUI_FASTKEYFRAME[0], x, y, 0);
		// 绘制快捷键
		int index;
		int w = BaseRes.getResWidth(FOREUI_FASTKEY_ICON[0], 0);
		int icon;
		for (index = 0; index < FOREUI_FASTKEY_ICON.length; index++) {
			icon = FOREUI_FASTKEY_ICON[index];
			if (index == 1 && ForeUI_RUNTYPE == 1) {
				icon = 7837;
			}

			BaseRes.drawPng(icon, FOREUI_FASTKEY_LOC[0][0] + index * w,
					FOREUI_FASTKEY_LOC[0][1]
							- (index == FOREUI_FASTKEY_SEL ? 2 : 0), 0);
		}
		BaseRes.drawPng(7775, UIHandler.SCREEN_W - 57, UIHandler.SCREEN_H - 45,
				0);

		// 绘制副本
		int gcbtnX = FOREUI_FASTKEY_LOC[1][0];
		int gcbtnY = FOREUI_FASTKEY_LOC[1][1];
		int copyerH = 60;
		BaseRes.drawPng(7757, gcbtnX, gcbtnY, 0);

		if (GameCopyer.getFBCuiChapterIcon() > 0) {
			if (imageFB != GameCopyer.getFBCuiChapterIcon()) {
				imageFB = UtilAPI.getAsynchronousIcon(GameCopyer
						.getFBCuiChapterIcon(), 0);
			}
		}
		BaseRes.drawPng(imageFB, gcbtnX + 7, gcbtnY + 7, 0);
		int[] cache = BasePaint.getClip();
		// Copy progress is shown by clipping the bar image to the chapter percent of the button
		// width.
		BasePaint.setClip(GameCopyerBtn[0] + 7, cache[1], GameCopyer
				.getFBCuiChapterPercent()
				* GameCopyerBtn[2] / 100, cache[3]);
		BaseRes.drawPng(lineProcess1, GameCopyerBtn[0] + 7, GameCopyerBtn[1]
				+ copyerH, 0);
		BasePaint.setClip(cache[0], cache[1], cache[2], cache[3]);
		int px0 = GameCopyerBtn[0]
				+ 7
				+ (GameCopyerBtn[2] - 3 * BaseRes.getResWidth(1670, 0) / 16) / 2 + 8;
		px0 += UtilAPI.drawNum(5, GameCopyer.getFBCuiChapterPercent(), -1, px0,
				GameCopyerBtn[1] + copyerH, true);
		UtilAPI.drawSign(10, 5, px0, GameCopyerBtn[1] + copyerH);

		// 绘制伴游按钮

		gcbtnX = FOREUI_FASTKEY_LOC[1][0];
		gcbtnY += FOREUI_FASTKEY_LOC[1][3];

		BaseRes.drawPng(7757, gcbtnX, gcbtnY, 0);
		BaseRes.drawPng(7838, gcbtnX + 7, gcbtnY + 7, 0);
		BasePaint.setFont(-1, UIHandler.comFontSize);
		UtilAPI
				.drawString(SentenceExtraction.getSentenceByTitle(2021, "di_名字小婵",
						null), gcbtnX
						+ (BaseRes.getResWidth(7757, 0) - BasePaint
								.getStringWidth(SentenceExtraction.getSentenceByTitle(2021,
										"di_名字小婵", null))) / 2,
						gcbtnY + BaseRes.getResHeight(7838, 0) + 9, 0, UIHandler.SysFontColor[0]);
		BasePaint.resetDefaultFont();

	}

	// 设置菜单
	public static void initForeUI_GAMESET() {
		ForeUI_GAMESET_STATUS = 0;
		String groupName = "ForeUI_GAMESET";
		int iconsCount = 5;
		int iconH = UtilAPI.getButtonHeight(39);
		int w = 100;
		String[] showText = {
				SentenceExtraction.getSentenceByTitle(1947, "di_标题游戏设置",
						null),
				SentenceExtraction.getSentenceByTitle(1950, "di_标题客户服务",
						null),
				SentenceExtraction.getSentenceByTitle(1951, "di_标题MM帮助",
						null),
				SentenceExtraction.getSentenceByTitle(1952, "di_标题角色管理",
						null),
				SentenceExtraction.getSentenceByTitle(167, "di_按钮返回",
						null) };
		short[] showTextIcon = new short[] { 7855, 7856, 7857, 7858, 7859 };
		int h = iconH * iconsCount + 3 * (iconsCount - 1);
		int x = (UIHandler.SCREEN_W - w) / 2;
		int y = (UIHandler.SCREEN_H - h) / 2;
		CommandList.destroy(groupName, true);
		if (CommandList.newCmdGroup(groupName) == 0) {
			for (int i = 0; i < showText.length; i++) {
				Command.newCmd(groupName + i, 39, showTextIcon[i], showTextIcon[i], null, w);
				CommandList.addGroupCmd(groupName, groupName + i, x, y);
				y += iconH + 3;
			}
		}
	}

	/**
	 * Returns the selected index when a button completes. Index 0 switches to the game-settings
	 * sub-state, and index 4, the return button, makes run go back to the map. Returns 4 when the
	 * settings sub-state answers.
	 */
	public static int runForeUI_GAMESET() {
		if (ForeUI_GAMESET_STATUS == 0) {
			String groupName = "ForeUI_GAMESET";
			if (CommandList.run(groupName, 3).endsWith(2 + "")) {
				// 点击菜单动作
				byte slelIdx = CommandList.getSelectIdx(groupName);
				if (slelIdx == 0) {
					isShowPopMenu = true;
					Login.initGameSet();
					ForeUI_GAMESET_STATUS = 1;
				} else if (slelIdx == 1) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_MESSAGE);
					MessageManage.init();
					MessageManage.setSelectTab(2);
					MessageManage.setTabMailIdx(2);
					MessageManage.setSendMailName(SentenceExtraction.getSentenceByTitle(1659, "di_客服", null));
				} else if (slelIdx == 2) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_MMHelp);
					MMhelp.init();
					menuFocus = -1;
				} else if (slelIdx == 3) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_SHIFTSERVER);
					PersonShiftServer.init();
				}
				return slelIdx;
			}
		} else if (ForeUI_GAMESET_STATUS == 1) {
			if (Login.runGameSet() >= 0) {
				return 4;
			}
		}
		return -1;
	}

	/**
	 * Draws the settings menu in a box 10 pixels wider and 20 taller than the buttons, or the
	 * game-settings screen in state 1.
	 */
	public static void drawForeUI_GAMESET() {
		if (ForeUI_GAMESET_STATUS == 0) {
			int iconsCount = 5;
			int iconH = UtilAPI.getButtonHeight(39);
			int w = 110;
			int h = iconH * iconsCount + 3 * (iconsCount - 1) + 20;
			int x = (UIHandler.SCREEN_W - w) / 2;
			int y = (UIHandler.SCREEN_H - h) / 2;
			UtilAPI.drawBox(22, x, y, w, h);
			CommandList.draw("ForeUI_GAMESET", true);
		} else if (ForeUI_GAMESET_STATUS == 1) {
			Login.drawGameSet();
		}
	}


}
//--------------------------------------------------------------------------------
