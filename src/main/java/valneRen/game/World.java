package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;

public class World {
	static final short RESID_PATHLINE_1 = 15;
	static final short RESID_PATHLINE_2 = 14;
	static final short RESID_PATHLINE_3 = 16;
	static final short RESID_PATHLINE_4 = 17;
	static final short RESID_PATHLINE_5 = 0;
	static final short RESID_PATHLINE_6 = 13;

	/**
	 * The order of ids here must match city_select_Idx and CITY_IDS_1, which pair with this array
	 * by index.
	 */
	static final short[] CITY_IDS = { 4178, 4177, 4181, 4180, 4179 };
	static final short[] CITY_IDS_1 = { 4178, 4177, 4181, 4180, 4179 };
	static final String citySelect1 = "citySelect1";
	static final String citySelect2 = "citySelect2";
	static int CITY_SELECT = 155;
	/**
	 * This holds one entry per CITY_IDS position. The last two entries are both 4, so the fourth
	 * and fifth cities share the same select index.
	 */
	static final short[] city_select_Idx = { 1, 2, 3, 4, 4 };

	/**
	 * This is read once when the class initializes. A later change in screen size is not seen
	 * unless these fields are reassigned.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();

	/**
	 * This is final and fixed at class load, so the font must be set before World is first
	 * touched.
	 */
	static final int FONT_HEIGHT = BasePaint.getFontHeight();
	static int BUFFERMAP_ROW;

	static int BUFFERMAP_COL;

	static int MAP_CACHESIZE;
	public static String cacheMapName;
	static int wapLayerRectW;
	static int wapLayerRectH;
	static final int MOVEOFFX = 10;
	static final int MOVEOFFY = 10;

	public static int mapOffX;
	public static int mapOffY;
	static int CITY_CACHE_MAX;
	/**
	 * This is the first of the parallel per-city arrays, which run through isFighting. They are
	 * indexed by the same city slot, so they must be grown, filled and cleared together.
	 */
	static long[] cityIds;
	static short[][] cityPoss;
	static byte[][] connectCityPoss;
	static String[] cityName; // 城市名
	static byte[] cityTypes; // 城市类型
	static byte[] cityTraitTypes; // 城市特征类型
	static byte[] cityTraitEffects; // 城市特征效果
	static byte[] cityTaxRates;
	static String[] cityOwnerNames;
	static byte[] cityOwnerLevels;
	static String[] cityOwnCountryNames;
	static String[] cityOwnCountryFlags;
	static int[][] fiefNums; // 领地数量
	static short[][] garrisons; // 城市驻守将领
	static int[][] traffics;
	static int[][] defences;
	static boolean[] isFighting;

	/**
	 * These city arrays are private, unlike the other per-city arrays. They are still indexed by
	 * the same city slot.
	 */
	private static short[] cityTotemIds;
	private static long[] cityTotemLeftTimes;
	private static int[][] turrets;
	static boolean isFirstLogin;

	/**
	 * The status codes are not contiguous. 5 and 12–19 are skipped and 21 is unused here, so do
	 * not iterate over the range.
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
	 * This holds one of the STATUS_* values. It is an int while several constants are bytes, and
	 * the comparison still works through widening.
	 */
	public static int status;
	private static boolean isReadyForPingjia;
	static short[] curCity; // 点下的城市
	static int curCityIdx;
	static long SELECT_CITYINFO_SHOWDELAY; // 选中城市鼠标放上去延时时间窗
	static long SELECT_CITYINFO_SHOWDELAY2; // 选中城市鼠标放上去大地图做功能选择延时时间
	static long selectCityTime; // 选中城市鼠标放上去大地图做功能选择时间起点
	static short[] fastKey;
	static int leftRightSoftSelectStatus;
	static int miniMapW;
	static int miniMapH;
	static int miniMapX;
	static int miniMapY;
	static int[] leftRightKey; // 左右功能键
	static int tempPointX;
	static int tempPointY;

	static int DRAG_SPEED; // 拖动时地图移动速度
	static int dragDir; // 拖动方向
	static long dragTime; // 拖动动作时间
	/**
	 * This is in milliseconds. A drag step is repeated no sooner than 500 ms after dragTime.
	 */
	static final int DRAG_ACT_DELAY = 500; // 拖动动作间隔时间
	static int startPointX;
	static int startPointY;
	static short[] tempPointCity;
	static int tempPointCityIdx;
	/**
	 * The direction values are bit flags (1, 2, 4, 8), so dragDir can combine them. For example,
	 * LEFT|UP = 5 means up and to the left, and 0 means no movement.
	 */
	static final int NOMOVE = 0;
	static final int LEFT = 1;
	static final int RIGHT = 2;
	static final int UP = 4;
	static final int DOWN = 8;
	static boolean isDrawScene;

	static long steadyKeyPressTimeCount;
	static int STEADYKEYPRESSTIMECOUNT;

	static int worldShowSet; // 小地图是否显示日月星
	static int quality; // 当前地图画质
	static boolean isShowMiniMap; // 是否显示小地图
	static boolean isShowHead;
	static boolean isShowLeftKey; // 是否显示左软键图标
	static int fiefNameScrollOffX;
	public static String head_spirite;
	static final short head_spirte_res = 7017;
	public static final short head_bak = 5747; // 底板
	public static final short head_info_bak = 5748;
	public static final short head_Experience_bar0 = 5744;
	public static final short head_Experience_bar1 = 5745;
	public static final short head_num_bar1 = 5746;
	public static final short head_attr_bak = 5957;
	public static final short head_LV = 5956;
	static String[] SYSTEM_COUNTRY_FLAG;
	/**
	 * This final array is given its value in a static initializer, as are the other final fields
	 * below that have no initializer here.
	 */
	static final short[] SYSTEM_COUNTRY_ICON;
	static final int SYSTEM_COUNTRY_FLAG_RESID = 1925;
	static int system_country_flag_W;
	static int system_country_flag_H;
	static int[] leftKeys;
	static int faseKeyX;
	static int faseKeyY;

	static int keyW;
	static int keyH;
	static int keyLineSpace;
	static boolean isKeyDrawWhole;
	static boolean[] flickerSwitch;
	static short[] buttomKeysHD;
	static short[] buttomKeys;
	static short[] buttomKeys_Name;
	static final short[] buttomAct_Keys;
	static int buttomKeyBaseX;
	static int buttomKeyX;
	static int buttomKeyY;
	static int buttomKeyW;
	static int buttomKeyH;
	static long buttomKeyItme;
	static int buttomKey_SelIdx;
	static int BUTTOMKEY_SPACE;
	private static long buttonSelectTime;
	/**
	 * This is in milliseconds, measured from buttonSelectTime.
	 */
	private static final int BUTTONSELECT_DELAY = 100;

	static final short[] buttomRight_Keys;
	static int buttonRight_SelIdx;
	static String[] topNotice;
	/**
	 * topNotice is bounded to this many entries, and topWarnMsg to TOPWARNMSG_MAX.
	 */
	static final int TOPNOTICE_MAX = 10;
	/**
	 * This is the interval between scroll steps for the top notice. Each step moves
	 * topNoticeShowOffX by SHOWSPEED pixels.
	 */
	static final long TOPNOTICESHOWTIMEDELAY = 50;
	static final int SHOWSPEED = 3;
	static long topNoticeShowTimeCount;
	static int topNoticeShowOffX;
	static int topY;
	/**
	 * This is the height in pixels of the strip behind the top notice.
	 */
	static final int topBakH = 18;
	static int infoW;
	static int tempCity_X;
	static int tempCity_Y;

	static String[] topWarnMsg;
	static final int TOPWARNMSG_MAX = 10;
	static long topWarnMsgShowTimeCount;
	static int topWarnMsgShowOffX;

	static final int[] CITYCOLOR;
	static final short[] CITYFLAG;
	static short[] cityActMenu;
	static short[] cityActIcon;
	static final int cityActMenuButtonW = 104;
	static String cityActListName;
	static int cityActMenuIdx;
	static String cityActName;
	static byte[] cityActMenuIdxs;

	static long fiefId;

	/**
	 * These MENU_* values are used as indexes into the per-menu rows of menuNames, isHaveChilds,
	 * menuPoss and menus.
	 */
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
	static int menuFocus;
	static String[] menuListNames;
	static String[][] menuNames;
	static byte[][] isHaveChilds; // 是否包含子菜单
	static byte[] menuFoucIdxs;
	static short[][] menuPoss;
	static byte[][] menus; // 菜单名对应id

	static boolean isShowPopMenu;
	static int menuTipType;
	static short menuItemH;
	static short menuItemW;
	static int menuX;
	static int menuY;
	static int menuW;
	static int menuH;

	static String pointSetLable;

	static int lableIdx;

	static int listPanelIdx;

	static String ownCityListName;

	static int listItemH;
	static long[] citys;
	static int[] coorPanelPos;
	static String coorSetListName;
	static final String CITYNAME_COOR_CMDNAME = "name_coorCmd";
	static int coorSelectIdx;

	static String inputCoorName;

	static String[] inputCoor;
	static String inputCityName;
	static String pointCityName;
	static int collectCityListInitStatus;
	static String collectCityListName;
	static String[] collectCityNames;
	static long[] collectCityId;
	static byte[] collectCityScale;
	static short[] collectCityCoorXs;
	static short[] collectCityCoorYs;
	static int CollectCity_X;
	static int CollectCity_Y;
	
	/* 国家实力 */
    public static final byte FORCE_STATUS_LIST = 0;// 国家实力显示方式.列表
    public static final byte FORCE_STATUS_MAP = 1;// 国家实力显示方式.地图
    public static byte FORCE_STATUS;// 国家实力显示方式
    public static int  forceMap_UNITW;// 国家实力地图上单位矩形宽(格数)
    public static int  forceMap_UNITH;// 国家实力地图上单位矩形高(格数)
    public static byte force_focus = 0;// 国家实力.聚焦点状态
	public static short force_chooseCountry;// 国家实力/攻城战.选择的当前国编号
	public static long force_chooseCountryID;// 当前选择的国家ID
    public static int force_chooseCityIsSelf;// 国家实力.选择城市所属国家
    public static short force_chooseCityX;// 国家实力.选择的城市(X)
    public static short force_chooseCityY;// 国家实力.选择的城市(Y)
    public static String force_chooseCityName;// 国家实力.选择的城市(名称)
	public static short force_map;
	public final static String force_map_nm = "forcemap";
	public static byte force_map_flip;
	public static int ChooseCountryKind;
    /**
     * The force_* arrays are parallel and indexed by country. force_cityID and force_cityIsSelf
     * are further indexed by city within that country.
     */
    public static long[] force_country;// 国家ID
    public static String[] force_Name;// 国家Name
    public static short[] force_cityNum;// 国家城市数量
    public static long[] force_countryID;// 国家的ID
    public static short[][][] force_cityID;// 城市的ID和在地图上展示的坐标
    public static byte[][] force_cityIsSelf;// 城市是否是国家的
    public static byte[] force_CountryKind;

	static int popMenuType;
	static int size;
	static boolean isResetMap;
	static boolean isLoadedMap;
	static byte[] loadMapData;
	static byte[] cacheMapData;
	static boolean isRedrawBakBufImage;

	static byte[] cityFlushDatas; // 城市刷新列表

	static int size2;
	public static long[] fiefdom_cityIds;
	public static int[] fiefdom_nums;
	public static long fiefdom_updateTime;
	/**
	 * This is the period for flushing city data, counted against flushTimeCount.
	 */
	static final int FLUSH_TIME_GRP = 300;
	static long flushTimeCount;
	/**
	 * This is in milliseconds. Requests for the list of cities under attack are spaced at least 20
	 * s apart, using reqFightingCityTime.
	 */
	static final int REQFIGHTINGCITYTIME_DELAY = 20000;

	static long reqFightingCityTime;

	/**
	 * The two confirm ids are equal, so both confirm states draw the same image, while the return
	 * button has separate ids.
	 */
	static final short RESID_SURE = 2572;
	static final short RESID_SURE2 = 2572;
	static final short RESID_RETURN = 1723;
	static final short RESID_RETURN2 = 1724;
	/**
	 * Each TIPTYPE_* value indexes tips, tipTypes, tipButtons and tipSelectButtons, so those
	 * arrays need one entry for each of these types, 0 through 7.
	 */
	static final byte TIPTYPE_MAPDATALOADING = 0;
	static final byte TIPTYPE_MAPDATALOADING1 = 1;
	static final byte TIPTYPE_LOADMAP_FAIL = 2;
	static final byte TIPTYPE_INPUT_ERROR = 3;
	static final byte TIPTYPE_CITY_ERROR = 4;
	static final byte TIPTYPE_RETURN_TO_LOGIN = 5;
	static final byte TIPTYPE_EXITTIP = 6;
	static final byte TIPTYPE_NONE_TIP = 7;

	static final String[] tips;
	static final byte[] tipTypes;
	static final short[][] tipButtons;
	static final short[][] tipSelectButtons;
	static int tipType;

	static int OnLineIcon_w;
    static int OnLineIcon_h;
    static int OnLineIcon_x;
    static int OnLineIcon_y;
    static short[] OnLineBagIconBtn;

	static short []BanyouIconBtn;

	static String SpriteBanyouIcon;
	static long StempPlayTime;
	static boolean isPlayExpression;
	static int CopyerIcon_w;
    static int CopyerIcon_h;
    static int CopyerIcon_x;
    static int CopyerIcon_y;
	static final short []music_res;
	
	static short imageFB;
	
	static short ExpreGameCopyer;
	static short ExpreGameCopyer_Struct;
	/**
	 * This is a progress counter that starts at 0. It and lineProcess1 are declared with explicit
	 * zero values.
	 */
	static int lineProcess=0;
	static int lineProcess1=0;
	static short[] GameCopyerBtn;
	static final String copyer_SPR="copyer_SPR";
	static final short copyer_SPR_RES=7153;
	/** 前端运行类型 */
	public static byte ForeUI_RUNTYPE;
	static short[] FOREUI_HEADFRAME;
	/** 前端UI.头像-快捷按键-图片(仅第一层) */
	static short[] FOREUI_HEAD_FASTKEY_RES;
	static short[] FOREUI_HEAD_FASTKEY_LOC;
	static byte FOREUI_HEAD_FASTKEY_SEL;
	/** 前端UI.头像-领土信息(第二层) */
	static short[] FOREUI_HEAD_FIEF_LOC;
	static final int FOREUI_HEAD_FIEF_LINEMAX = 5;
	static  byte FOREUI_HEAD_FIEF_SEL;
	/** 前端UI.头像-快捷按键-文字(仅第一层) */
	static String[] FOREUI_HEAD_FASTKEY_FLASH;
	public static short[][] ForeUI_MINIMAP_FASTKEY;
	public static short[][] ForeUI_MINIMAP_FASTKEY_LOC;
	/**
	 * This is the frame size in pixels of each mini-map shortcut key and is used when laying out
	 * ForeUI_MINIMAP_FASTKEY_LOC.
	 */
	public static final short ForeUI_MINIMAP_FASTKEY_FRAMEW = 23;
	public static final short ForeUI_MINIMAP_FASTKEY_FRAMEH = 23;
	public static byte ForeUI_MINIMAP_FASTKEY_SEL;
	/** 任务 */
	public static boolean ForeUI_TASK_Extend = false;
	public static short Tack_COM_X, Tack_COM_Y, Tack_COM_W, Tack_COM_H;
	static short[] FOREUI_FASTKEYFRAME;
	static short[] FOREUI_FASTKEY_ICON;
	static final short FOREUI_FASTKEY_MALL_W = 100;
	static final short FOREUI_FASTKEY_MALL_H = 86;
	static short FOREUI_FASTKEY_GAP;
	static short[][] FOREUI_FASTKEY_LOC;
	static byte FOREUI_FASTKEY_SEL;

	/** 前端游戏设置 */
	static byte ForeUI_GAMESET_STATUS;
	/**
	 * These two values are the states of ForeUI_GAMESET_STATUS: the settings list and a single
	 * setting being edited.
	 */
	static final byte ForeUI_GAMESET_LIST = 0;
	static final byte ForeUI_GAMESET_SET = 1;

}
