package valneRen.game;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.GameDef;
import valneRen.PageMain;
import valneRen.data.SentenceExtraction;

public class World {

	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();

	static int BUFFERMAP_ROW = 10;
	static int BUFFERMAP_COL = 10;
	static int MAP_CACHESIZE = 200;

	public static String cacheMapName = "cacheMap";
	static int wapLayerRectW = 64;
	static int wapLayerRectH = 64;
	
	static int CITY_CACHE_MAX = 1200;
	private static boolean isReadyForPingjia = false;
	
	static {
		// 适配不同的屏幕大小
		if (SCREEN_W < 480) {
			BUFFERMAP_COL = 3;
		} else if ( SCREEN_W > 900 && SCREEN_W < 1280) {
			BUFFERMAP_COL = 5;
		} else if ( SCREEN_W >= 1280 ) {
			BUFFERMAP_COL = 7;
		}
		
		// Row count follows the same pattern on height: below 480 gives 3, strictly between 700
		// and 800 gives 5, 800 and up gives 7, and 480 to 700 keeps 10.
		if (SCREEN_H < 480) {
			BUFFERMAP_ROW = 3;
		} else if ( SCREEN_H > 700 && SCREEN_H < 800 ) {
			BUFFERMAP_ROW = 5;
		} else if ( SCREEN_H >= 800 ) {
			BUFFERMAP_ROW = 7;
		}

		// Platform 4 and platform 3 both force 5 rows by 7 columns, replacing the screen-size
		// result, though the lines below override this again.
		if (BaseExt.getCurPatForm() == 4) {
			BUFFERMAP_ROW = 5;
			BUFFERMAP_COL = 7;
		} 
		
		if (BaseExt.getCurPatForm() == 3) {
			BUFFERMAP_ROW = 5;
			BUFFERMAP_COL = 7;
		} 
		// These final assignments override every screen-size and platform choice above, so the
		// buffer map is always 10 rows by 10 columns; any adaptive sizing placed before this line
		// has no effect.
		BUFFERMAP_ROW = 10;
		BUFFERMAP_COL = 10;
		// Must run in the static initializer, before any map drawing, so the buffer map is sized
		// before first use; arguments are row, column and maximum cache size (200).
		BaseRes.setBufferMapBaseInfo(BUFFERMAP_ROW, BUFFERMAP_COL,
				MAP_CACHESIZE); // row，col，maxMapSize
		BaseRes.setBufferMapWapBaseInfo(new short[] { 15, 14, 16, 17, 0, 13 });
	}

	static long SELECT_CITYINFO_SHOWDELAY = 1000;
	static long SELECT_CITYINFO_SHOWDELAY2 = 6000;
	/**
	 * Taken at class load; compared against the two delays of 1000 and 6000 milliseconds to time
	 * the city info display.
	 */
	static long selectCityTime = PageMain.getCurTime();

	// 快捷设置
	static short[] fastKey = new short[] { 1901,
			1900, 1902 };
	static {
		// This compares references with ==, not string content, so the extra fast key 3317 is
		// added only when getChannel returns the same String instance as this literal.
		if (GameDef.getChannel() == "0000070000") {
			fastKey = new short[] { 1901,
					1900, 1902,
					3317 };
		}
	}
	static int leftRightSoftSelectStatus = -1;

	static int miniMapW = 100;
	static int miniMapH = 50;

	static int[] leftRightKey = new int[6];

	static int tempPointX = -1;
	static int tempPointY = -1;
	static int DRAG_SPEED = 5;
	static int dragDir = 0;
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

	// 国家在头像框上显示的国旗
	static String[] SYSTEM_COUNTRY_FLAG = null;

	/**
	 * Fourteen prefix icons, 43 to 55 followed by 42.
	 */
	final static short[] SYSTEM_COUNTRY_ICON = new short[] { 43, 44, 45, 46,
			47, 48, 49, 50, 51, 52, 53, 54, 55, 42 }; // 势力前缀名

	static int[] leftKeys = new int[] { 16, 128, 1024 };

	// left key left or right index
	static int faseKeyX = 1;
	/**
	 * Screens shorter than 320 pixels drop the gap between key lines to zero.
	 */
	static int keyLineSpace = SCREEN_H < 320 ? 0 : 3;
	/**
	 * Keys are drawn in full only on screens wider than 320 pixels.
	 */
	static boolean isKeyDrawWhole = SCREEN_W > 320;

	//left key flicker
	static boolean[] flickerSwitch = new boolean[] { false, false, false,
			false, false, false, false, false, false };

	// 大8图方案
	static short buttomKeysHD[] = new short[] { 5703/*(S)市场*/ , 5699/* (S)主线 */,
			5704/* (S)将领 */, 5702, /* (S)缘 */ 5701/* (S)内政 */};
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

	static int BUTTOMKEY_SPACE = 0;

	// 右侧按钮
	static final short buttomRight_Keys[] = new short[] { -32768 };
	static int buttonRight_SelIdx = -1;
	/**
	 * Small screens under 480 wide push the top offset down to 18 pixels; larger ones use 1.
	 */
	static int topY = SCREEN_W < 480 ? 18 : 1;

	/**
	 * Colors and flag icons are parallel arrays of five entries each, looked up by the same city
	 * state index.
	 */
	final static int CITYCOLOR[] = new int[] { 0x00fff6, 0x1C86EE, 0xff1f1f,
			0xffff00, 0x919191 };
	final static short CITYFLAG[] = new short[] {2078, 2077, 2076, 2075,
			2078 };// icon
	/**
	 * Menu entries and their icons are parallel by position; both arrays hold nine items.
	 */
	static short[] cityActMenu = new short[] { 2048, 2055, 2046,
			2054, 2052, 2053, 2547, 2049 , 2050};

	static short[] cityActIcon = new short[] { 2058, 2059, 2057, 2056,
			2062, 2063, 2064, 2058 ,2058};

	static String cityActListName = "cityActList";
	static String cityActName = "cityAct";

	static int menuFocus = -1;
	static String[] menuListNames = new String[] { "mainMenu",
			"shopMenu", "roleMenu", "militaryMenu", "affairsMenu", "fiefMenu",
			"cityMenuListName", "marketMenu", "battleMenu", "fubenMenu",
			"countryMenu", "socialMenu", "taskMenu", "systemMenu" };

	/**
	 * Each row is a submenu whose index lines up with menuListNames; rows 5 and 6 are null, so
	 * callers must check for null before reading items from them.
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

	static int menuTipType = -1;

	/**
	 * Menu item size is computed once at class load; the width is the pixel width of the first
	 * main-menu title plus 40, so it depends on menuNames being initialized before this field.
	 */
	static short menuItemH = (short) UtilAPI
			.getButtonHeight(17);
	static short menuItemW = (short) (BasePaint
			.getStringWidth(menuNames[0][0])
			+ 40);
	static String pointSetLable = "pointSetLable"; // 标注管理
	static String ownCityListName = "ownCityList";
	static int listItemH = 28;

	static String coorSetListName = "coorSet";
	static String inputCoorName = "coor"; // 输入坐标

	static String[] inputCoor = new String[] { "0", "0" }; // 输入坐标
	static String inputCityName = "cityName";
	static String pointCityName = ""; // 标注城池

	static String collectCityListName = "collectCityList";
	
	// 选择国家后显示的城池
	public static short force_chooseCountry = 0;
	public static long force_chooseCountryID = -1;
	
	// 是否点击玩家自身所属城，-1 默认，0 不是自身城，1 是自身城
	public static int force_chooseCityIsSelf = -1;
	public static short force_chooseCityX = -1; // 选择城池X坐标
	public static short force_chooseCityY = -1; // 选择城池Y坐标	
	// 国家城池选择界面，城池名SHARESTATE_FORCE_CHOOSECITYNAME
	public static String force_chooseCityName = ""; 
	// 国家城池选择界面，城池地图SHARESTATE_FORCE_CHOOSEMAP
	public static short force_map = -1;
	// 切换国家清空
	static int size = 0;
	static boolean isLoadedMap = false; // 标识是否加载地图资源并显示
	static boolean isRedrawBakBufImage = false; // 是否需要重画AllMapBackBufImage背景buffer图片

	/**
	 * The tables tips, tipTypes, tipButtons and tipSelectButtons are indexed by the same tipType
	 * and must stay the same length, currently 8 entries each.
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

	static int tipType = -1;

	// 地图
	static String SpriteBanyouIcon = "spritebanyouicon";

	static final short[] music_res = new short[] {6278/*基地内*/,6279/*城外*/};
	
	// 国战副本
	static short imageFB = 2126;

	// 经验副本
	static short ExpreGameCopyer = 6797;
	static short ExpreGameCopyer_Struct = 6800;
	static int lineProcess = 6796;
	// 经验进度条
	static int lineProcess1 = 6798; 

	/*************************************************************************
	 * 前景图UI参数
	 ************************************************************************/
	public static byte ForeUI_RUNTYPE = 0;
	
	static short[] FOREUI_HEADFRAME = null;
	static short[] FOREUI_HEAD_FASTKEY_RES = null;
	static short[] FOREUI_HEAD_FASTKEY_LOC = null;
	static byte FOREUI_HEAD_FASTKEY_SEL = -1;


	static short[] FOREUI_HEAD_FIEF_LOC = null;
	static byte FOREUI_HEAD_FIEF_SEL = -1;

	static String[] FOREUI_HEAD_FASTKEY_FLASH = null;

	public static short[][] ForeUI_MINIMAP_FASTKEY = null;

	public static short[][] ForeUI_MINIMAP_FASTKEY_LOC = null;
	public static byte ForeUI_MINIMAP_FASTKEY_SEL = -1;

	public static boolean ForeUI_TASK_Extend = false;

	public static short Tack_COM_X = -1;
	public static short Tack_COM_Y = -1;
	public static short Tack_COM_W = -1;
	public static short Tack_COM_H = -1;

	static short[] FOREUI_FASTKEYFRAME = null;
	static short[] FOREUI_FASTKEY_ICON = null;
	static short FOREUI_FASTKEY_GAP = -1;
	static short[][] FOREUI_FASTKEY_LOC = null;
	static byte FOREUI_FASTKEY_SEL = -1;

	// 0,正常，1,设置框，2主界面选择
	static byte ForeUI_GAMESET_STATUS = 0;

	public static void loading(){}
}
