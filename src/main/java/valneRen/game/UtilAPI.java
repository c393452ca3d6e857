/*
 * Shared static helpers used by the game screens for drawing buttons, boxes, progress bars,
 * scrollbars, digit images and text, plus the common tip dialog and some time and array utilities.
 * The resource tables at the top map a small integer "type" to image ids, and the drawing methods
 * measure those images through BaseRes to tile, mirror and clip them to any size. Button feedback
 * runs through one shared timer (buttonSelectTime) and an optional hit rectangle: initButtonSelect
 * starts the timer, and runButtonSelect is polled each frame and reports idle, pending or
 * confirmed. The common tip is built by initTip and initNormalTip into static fields and a
 * CommandList, then polled by runComTip and painted by drawComTip each frame. All state is static,
 * so only one tip, one font tip and one pending button press exist at a time.
 */
package valneRen.game;

import java.util.Calendar;

import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.ExtAPI;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;

public class UtilAPI {

	private static final int RESID_BUTTON_BIG_EDGE_0 = 1645;
	private static final int RESID_BUTTON_BIG_EDGE_1 = 1646;
	private static final int RESID_BUTTON_BIG_EDGE_2 = 1647;
	private static final int RESID_BUTTON_BIG_MID_1 = 1648;
	private static final int RESID_BUTTON_BIG_MID_2 = 1649;
	private static final int RESID_BUTTON_SMALL_EDGE_1 = 1652;
	private static final int RESID_BUTTON_SMALL_EDGE_2 = 1653;
	private static final int RESID_BUTTON_SMALL_MID_1 = 1654;
	private static final int RESID_BUTTON_SMALL_MID_2 = 1655;
	private static final int RESID_TILE_BAK_EDGE = 1650;
	private static final int RESID_TILE_BAK_MID = 1651;

	private static final int RESID_TABBAK1_0 = 1866;
	private static final int RESID_TABBAK1_1 = 1865;
	private static final int RESID_TABBAK2_0 = 1868;
	private static final int RESID_TABBAK2_1 = 1867;

	private static final int RESID_BUTTON_RED_1 = 1857;
	private static final int RESID_BUTTON_RED_2 = 1858;

	private static final int RESID_BUTTON_RED2_1 = 1861;
	private static final int RESID_BUTTON_RED2_2 = 1862;

	private static final int RESID_BUTTON_BLUE_1 = 1859;
	private static final int RESID_BUTTON_BLUE_2 = 1860;
	
	private static final int RESID_BUTTON_BLUE2_1 = 1863;
	private static final int RESID_BUTTON_BLUE2_2 = 1864;
	
	private static final int RESID_TIPBAR1 = 1996;
	private static final int RESID_TIPBAR2 = 1995;
	
	private static final int RESID_LINE1 = 8247;  
	private static final int RESID_INFOPANEL_INPUT = 2044;
	private static final int RESID_INFOPANEL_INPUT1 = 2045;
	private static final int RESID_ITEMLIST_SEL1 = 1885;
	private static final int RESID_ITEMLIST_SEL2 = 1884;
	private static final int RESID_ITEMLIST_SEL1_2 = 4191;
	private static final int RESID_ITEMLIST_SEL2_2 = 4267;
	
	private static final int RESID_MAP_BUTTOM_1 = 1873;
	private static final int RESID_MAP_BUTTOM_2 = 1875;
	private static final int RESID_MAP_SOFT_BUTTON_0_0 = 1869;
	private static final int RESID_MAP_SOFT_BUTTON_1_0 = 1870;
	private static final int RESID_MAP_SOFT_BUTTON_0_1 = 1871;
	private static final int RESID_MAP_SOFT_BUTTON_1_1 = 1872;
	private static final int RESID_ROLEHEAD_BAK1 = 2067;
	private static final int RESID_ROLEHEAD_BAK2 = 2068;
	private static final int RESID_FASTKEY_BAK1 = 1897;
	private static final int RESID_FASTKEY_BAK2 = 1898;
	private static final int RESID_GAMEMENUBAK_1 = 1789;
	private static final int RESID_GAMEMENUBAK_2 = 1790;
	private static final int RESID_GAMEMENUBAK_3 = 1791;
	private static final int RESID_GAMEMENUBAK_4 = 1792;
	
	private static final int RESID_CHAT_TABBAK = 1964;
	
	private static final int RESID_MAPUI_CHAT_BAK3 = 2087;
	private static final int RESID_MAPUI_CHAT_BAK_2 = 2086;
	
	private static final int RESID_CHAT_INPUT1 = 1961;
	private static final int RESID_CHAT_INPUT2 = 1962;

	private static final int RESID_VALUE_INPUT1 = 3078;
	private static final int RESID_VALUE_INPUT2 = 3079;
	
	private final static int RESID_FIVEFONT0 = 8492;
	private final static int RESID_FIVEFONT1 = 8879;

	/**
	 * Each row is picked by the resType given to the four-image drawButton and to clearButtonRes.
	 * Entry 0 is the end cap and entry 1 the tiled middle; entries 2 and 3 are the same pair used
	 * when the button is selected. A row longer than four entries would also supply a decoration
	 * image at index 4. Several rows repeat the normal pair as the selected pair, so those buttons
	 * look the same in both states.
	 */
	private static final short[][] buttonTypes={
		{ RESID_BUTTON_BIG_EDGE_1
		, RESID_BUTTON_BIG_MID_1
		, RESID_BUTTON_BIG_EDGE_1
		, RESID_BUTTON_BIG_MID_1
		}
	,	{ RESID_BUTTON_BIG_EDGE_1
		, RESID_BUTTON_BIG_MID_1
		, RESID_BUTTON_BIG_EDGE_1
		, RESID_BUTTON_BIG_MID_1
		}
	,	{ RESID_BUTTON_SMALL_EDGE_1
		, RESID_BUTTON_SMALL_MID_1
		, RESID_BUTTON_SMALL_EDGE_1
		, RESID_BUTTON_SMALL_MID_1
		}
	,	{ RESID_TILE_BAK_EDGE
		, RESID_TILE_BAK_MID
		, RESID_TILE_BAK_EDGE
		, RESID_TILE_BAK_MID
		}
	,	{ RESID_TABBAK1_0
		, RESID_TABBAK1_1
		, RESID_TABBAK2_0
		, RESID_TABBAK2_1
		}
	,	{ RESID_BUTTON_RED_1
		, RESID_BUTTON_RED_2
		, RESID_BUTTON_RED_1
		, RESID_BUTTON_RED_2
		}
	,	{ RESID_BUTTON_RED2_1
		, RESID_BUTTON_RED2_2
		, RESID_BUTTON_BLUE2_1
		, RESID_BUTTON_BLUE2_2
		}
	,	{ RESID_BUTTON_BLUE_1
		, RESID_BUTTON_BLUE_2
		, RESID_BUTTON_RED_1
		, RESID_BUTTON_RED_2
		}
	,	{ RESID_BUTTON_BLUE2_1
		, RESID_BUTTON_BLUE2_2
		, RESID_BUTTON_RED2_1
		, RESID_BUTTON_RED2_2
		}
	,	{ RESID_TIPBAR1
		, RESID_TIPBAR2
		, RESID_TIPBAR1
		, RESID_TIPBAR2
		}
	,	{ RESID_LINE1
		, RESID_LINE1
		, RESID_LINE1
		, RESID_LINE1
		}
	,	{ RESID_INFOPANEL_INPUT,
			RESID_INFOPANEL_INPUT1,
			RESID_INFOPANEL_INPUT,
			RESID_INFOPANEL_INPUT1
		}
	,	{ RESID_ITEMLIST_SEL1,
			RESID_ITEMLIST_SEL2,
			RESID_ITEMLIST_SEL1_2,
			RESID_ITEMLIST_SEL2_2
		}
	,	{ RESID_MAP_BUTTOM_1,
			RESID_MAP_BUTTOM_2,
			RESID_MAP_BUTTOM_1,
			RESID_MAP_BUTTOM_2
		}
	,	{ RESID_MAP_SOFT_BUTTON_0_0,
		RESID_MAP_SOFT_BUTTON_1_0,
		RESID_MAP_SOFT_BUTTON_0_1,
		RESID_MAP_SOFT_BUTTON_1_1
		}
	,	{ RESID_ROLEHEAD_BAK1,
		RESID_ROLEHEAD_BAK2,
		RESID_ROLEHEAD_BAK1,
		RESID_ROLEHEAD_BAK2
		}
	,	{ RESID_FASTKEY_BAK1,
			RESID_FASTKEY_BAK2,
			RESID_FASTKEY_BAK1,
			RESID_FASTKEY_BAK2
		}
	,	{ RESID_GAMEMENUBAK_1,
			RESID_GAMEMENUBAK_2,
			RESID_GAMEMENUBAK_1,
			RESID_GAMEMENUBAK_2
		}
	,	{ RESID_GAMEMENUBAK_3,
			RESID_GAMEMENUBAK_4,
			RESID_GAMEMENUBAK_3,
			RESID_GAMEMENUBAK_4
		}
	,	{ RESID_CHAT_TABBAK,
			RESID_CHAT_TABBAK,
			RESID_CHAT_TABBAK,
			RESID_CHAT_TABBAK
		}
	,	{ RESID_MAPUI_CHAT_BAK3,
		RESID_MAPUI_CHAT_BAK3,
		RESID_MAPUI_CHAT_BAK3,
		RESID_MAPUI_CHAT_BAK3
		}
	,	{ RESID_MAPUI_CHAT_BAK_2,
		RESID_MAPUI_CHAT_BAK_2,
		RESID_MAPUI_CHAT_BAK_2,
		RESID_MAPUI_CHAT_BAK_2
		}
	,	{ RESID_BUTTON_BLUE2_1
		, RESID_BUTTON_BLUE2_2
		, RESID_BUTTON_RED2_1
		, RESID_BUTTON_RED2_2
		}
	,	{ RESID_CHAT_INPUT1,
			RESID_CHAT_INPUT2,
			RESID_CHAT_INPUT1,
			RESID_CHAT_INPUT2
			}
	,	{ RESID_VALUE_INPUT1,
			RESID_VALUE_INPUT2,
			RESID_VALUE_INPUT1,
			RESID_VALUE_INPUT2
			}
	,	{ 3631, 3630, 3654, 3632 }
	,	{ 3629, 3624, 3627, 3625 }
	,	{ 3623, 3622, 3623, 3622 }
	,	{RESID_BUTTON_BLUE2_1,RESID_BUTTON_BLUE2_2,
		    RESID_BUTTON_RED2_1, RESID_BUTTON_RED2_2 }
	,	{RESID_MAP_SOFT_BUTTON_0_0, RESID_MAP_SOFT_BUTTON_1_0, RESID_MAP_SOFT_BUTTON_0_1,RESID_MAP_SOFT_BUTTON_1_1 }
		,	{4430, 4431, 4432, 4433}
		,	{4434, 4435, 4434, 4435}
		,	{4436, 4437, 4436, 4437}
		,	{4438, 4439, 4438, 4439}
		,	{5822, 5823, 5824, 5825}
		,	{5720, 5721, 5720, 5721}
		,	{5826, 5827, 5828, 5829}
		,	{5736, 5737, 5736, 5737}
		,	{7804, 7805, 7804, 7805}
		,	{7807, 7808, 7807, 7808}
		,	{7809, 7810, 7809, 7810}
		,	{7811, 7812, 7811, 7812}
		,	{1059, 1058, 1061, 1060}
		,	{866, 865}
			};
	
	/**
	 * Indexed by the button type used by most drawButton overloads. Entry 0 is the normal image,
	 * which sets the type's width and height and is the end cap for drawSpliceButton. Entry 1 is
	 * the pressed image, or the tiled middle when the type is spliced. The shown code reads only
	 * indices 0 and 1, even in four-entry rows.
	 */
	public static final short[][] buttonRess = {
		{ 7980, 7981 }
	,	{ 7990, 8041 }
	,	{ 7991, 8042 }
	,	{ 7992, 8043 }
	,	{ 7993, 8044 }
	,	{ 7987, 7986 }
	,	{ 9190, 9191 }
	,	{ 7992, 8043 }
	,	{ 7992, 8043 }
	,	{ 8085, 8086, 8085, 8086 }
	,	{ 8247, 8247, 8247, 8247 }
	,	{ 8088, 8089, 8088, 8089 }
	,	{ 7989, 7988 }
	,	{ 7992, 8043 }
	,	{ 7997, 7997 }
	,	{ 7992, 8043 }
	,	{ 7992, 8043 }
	,	{ 7992, 8043 }
	,	{ 7992, 8043 }
	,	{ 8492, 8879 }
	,	{ 8882, 8883, 8882, 8883 }
	,	{ 8880, 8881, 8880, 8881 }
	,	{ 8223, 8224 }
	,	{ 8191, 8192 }
	,	{ 8193, 8194 }
	,	{ 1885, 1884, 1885, 1884 }
	,	{ 8330, 8331 }
	,	{ 8332, 8333 }
	,	{ 8548, 8549 }
	,	{ 8546, 8547 }
	,	{ 7992, 8043 }
	,	{ 7992, 8043 }
	,	{ 7992, 8043 }
	,	{ 8513, 8514, 8513, 8514 }
	,	{ 8510, 8509 }
	,	{ 7993, 8044 }
	,	{ 7987, 7986 }
	,	{ 8544, 8545 }
	,	{ 10172, 10171 }
	,	{ 10156, 10204 }
	,	{ 10157, 10203 }
	,	{ 10158, 10202 }
	,	{ 10258, 10259 }
	,	{ 10254, 10255 }
	,	{ 10256, 10257 }
	,	{ 10268, 10267 }
	,	{ 10270, 10269 }
	,	{ 10272, 10271 }
	,	{ 10353, 10354 }
	,	{ 866, 865 }
	,	{ 10514, 10515 }
	,	{ 10526, 10527 }
	,	{ 10533, 10534 }
	,	{ 10552, 10553 }
	,	{ 10607, 10606 }
	,	{ 10804, 10805 }
	,	{ 13016, 13017 }
	};
	
	/** 通用选框背景 */
	public static final int RESID_SELECT_BAK = 0x0678;
	/** 通用选框 */
	private static final int RESID_SELECT = 0x0679;
	/** 通用选择(与选框有些区别)背景图 */
	public static final int RESID_OPTION_BAK = 0x06D5;
	/** 通用选择(与选框有些区别) */
	public static final int RESID_OPTION = 0x06D6;
	
	/**
	 * drawTip uses the height of RESID_TIP_1 to place the text area below the top of the box.
	 */
	private static final int RESID_TIP_1 = 0x06F9;
	private static final int RESID_TIP_2 = 0x06FA;
	private static final int RESID_TIP_3 = 0x06FB;
	private static final int RESID_TIP_4 = 0x06FC;
	
	/** 通用边框的样式 */
	private static final int RESID_BOX_1 = 0x0658;
	private static final int RESID_BOX_2 = 0x0659;
	private static final int RESID_BOX_3 = 0x065A;
	private static final int RESID_BOX_4 = 0x0657;
	
	private static final int RESID_INPUTBOX_1 = 1679;
	private static final int RESID_INPUTBOX_2 = 1680;
	private static final int RESID_INPUTBOX_3 = 1681;
	private static final int RESID_INPUTBOX_4 = 1682;
	private static final int RESID_SELECTBOX1 = 1639;
	private static final int RESID_SELECTBOX2 = 1638;
	private static final int RESID_SELECTBOX3 = 1637;
	private static final int RESID_INFOPANEL_BAK1_1 = 4268;
	private static final int RESID_INFOPANEL_BAK1_2 = 4269;
	private static final int RESID_INFOPANEL_BAK1_3 = 4270;
	private static final int RESID_INFOPANEL_BAK1_4 = 4271;
	private static final int RESID_TAB_BOXBAK1 = 1968;
	private static final int RESID_TAB_BOXBAK2 = 1969;
	private static final int RESID_TAB_BOXBAK3 = 1970;
	private static final int RESID_TAB_BOXBAK4 = 1971;
	private static final int RESID_TAB_BOXBAKNEW1 = 7196;
	private static final int RESID_TAB_BOXBAKNEW2 = 7197;
	private static final int RESID_TAB_BOXBAKNEW3 = 7198;
	private static final int RESID_TAB_BOXBAKNEW4 = 7199;
	private static final int RESID_INFOPANEL_BAK1 = 1973;
	private static final int RESID_INFOPANEL_BAK2 = 1974;
	private static final int RESID_INFOPANEL_BAK3 = 1975;
	private static final int RESID_INFOPANEL_BAK4 = 1972;
	private static final int RESID_INFOPANEL_BAKPF1 = 5777;
	private static final int RESID_INFOPANEL_BAKPF2 = 6189;
	private static final int RESID_INFOPANEL_BAKPF3 = 7172;
	private static final int RESID_INFOPANEL_BAKPF4 = 7173;
	private static final int RESID_BLACKBOX_BAK1 = 2018;
	private static final int RESID_BLACKBOX_BAK2 = 2019;
	private static final int RESID_BLACKBOX_BAK3 = 2020;
	private static final int RESID_BLACKBOX_BAK4 = 2017;
	private static final int RESID_BLACKBOXPF_BAK1 = 7190;
	private static final int RESID_BLACKBOXPF_BAK2 = 7191;
	private static final int RESID_BLACKBOXPF_BAK3 = 7192;
	private static final int RESID_BLACKBOXPF_BAK4 = 7193;
	private static final int RESID_BLACK1BOX_BAK1 = 2082;
	private static final int RESID_BLACK1BOX_BAK2 = 2083;
	private static final int RESID_BLACK1BOX_BAK3 = 2084;
	private static final int RESID_BLACK1BOX_BAK4 = 2081;
	private static final int RESID_MINIMAP_BAK1 = 2095;
	private static final int RESID_MINIMAP_BAK2 = 2096;
	private static final int RESID_MINIMAP_BAK3 = 2097;
	private static final int RESID_MINIMAP_BAK4 = 2098;
	private static final int RESID_MAPUI_CHAT_BAK2 = 2086;
	private static final int RESID_BATTLE_MINI_BAK1 = 581;
	private static final int RESID_BATTLE_MINI_BAK2 = 580;
	private static final int RESID_BOXBAK_TYPEONEPF1 = 7174;
	private static final int RESID_BOXBAK_TYPEONEPF2 = 7175;
	private static final int RESID_BOXBAK_TYPEONEPF3 = 7176;
	private static final int RESID_BOXBAK_TYPEONEPF4 = 7177;
	private static final int RESID_BOXBAK_TYPETWOPF1 = 7178;
	private static final int RESID_BOXBAK_TYPETWOPF2 = 7179;
	private static final int RESID_BOXBAK_TYPETWOPF3 = 7180;
	private static final int RESID_BOXBAK_TYPETWOPF4 = 7181;
	private static final int RESID_BOXBAK_TYPETHREEPF1 = 7182;
	private static final int RESID_BOXBAK_TYPETHREEPF2 = 7183;
	private static final int RESID_BOXBAK_TYPETHREEPF3 = 7184;
	private static final int RESID_BOXBAK_TYPETHREEPF4 = 7185;
	private static final int RESID_BOXBAK_TYPEFIVEPF1 = 7186;
	private static final int RESID_BOXBAK_TYPEFIVEPF2 = 7187;
	private static final int RESID_BOXBAK_TYPEFIVEPF3 = 7188;
	private static final int RESID_BOXBAK_TYPEFIVEPF4 = 7189;

	/** 各种边框的资源：角、上下边、左右边、中间填充(-1表示不填充) */
	private static final short RESID_BOX_BAK[][] = {
		{ 2826, 7954, 7955, 7956 },
		{ RESID_BOX_1, RESID_BOX_2, RESID_BOX_3, RESID_BOX_4 },
		{ RESID_INPUTBOX_1, RESID_INPUTBOX_2, RESID_INPUTBOX_3, RESID_INPUTBOX_4 },
		{ RESID_SELECTBOX1, RESID_SELECTBOX2, RESID_SELECTBOX3, RESID_SELECTBOX3 },
		{ 2826, 7954, 7955, 7956 },
		{ 7972, 7973, 7974, 7975 },
		{ RESID_BLACKBOX_BAK1, RESID_BLACKBOX_BAK2, RESID_BLACKBOX_BAK3, RESID_BLACKBOX_BAK4 },
		{ RESID_BLACK1BOX_BAK1, RESID_BLACK1BOX_BAK2, RESID_BLACK1BOX_BAK3, RESID_BLACK1BOX_BAK4 },
		{ RESID_MINIMAP_BAK1, RESID_MINIMAP_BAK2, RESID_MINIMAP_BAK3, RESID_MINIMAP_BAK4 },
		{ RESID_GAMEMENUBAK_1, RESID_GAMEMENUBAK_2, RESID_GAMEMENUBAK_3, RESID_GAMEMENUBAK_4 },
		{ RESID_MAPUI_CHAT_BAK2, RESID_MAPUI_CHAT_BAK2, RESID_MAPUI_CHAT_BAK2, RESID_MAPUI_CHAT_BAK2 },
		{ RESID_BATTLE_MINI_BAK1, RESID_BATTLE_MINI_BAK2, RESID_BATTLE_MINI_BAK2, RESID_BATTLE_MINI_BAK2 },
		{ 3643, 3644, 3646, 3647 },
		{ 4440, 4441, 4442, 4443 },
		{ 4444, 4445, 4446, 4447 },
		{ 4448, 4449, 4450, 4451 },
		{ 4452, 4453, 4454, 4455 },
		{ 4456, 4457, 4458, 4459 },
		{ RESID_SELECTBOX1, RESID_SELECTBOX2, RESID_SELECTBOX3, RESID_SELECTBOX3 },
		{ 5729, 5730, 5731, 5732 },
		{ 6294, 6295, 6296, 6297 },
		{ 6805, 6807, 6806, 6806 },
		{ 7813, 7814, 7815, 7816 },
		{ 7967, 7968, 7969, -1 },
		{ 7961, 7962, 7963, 7964 },
		{ 2826, 7954, 7955, 7956 },
		{ 8122, 8123, 8124, 8125 },
		{ 1059, 1060, 1061, 1058 },
		{ 1064, 1065, 1062, 1063 },
		{ 10111, 10112, 10113, 10114 },
		{ 10115, 10116, 10117, 10118 },
		{ 10375, 10376, 10377, 10378 },
	};
	
	private static final int RESID_LOADINGBAK = 1843;
	
	/** 进度条资源 */	
	public static final int RESID_LOADING1_0 = 1854;
	
	public static final int RESID_LOADING1_1 = 1853;
	
	public static final int RESID_LOADING2_0 = 1855;
	
	public static final int RESID_LOADING2_1 = 1856;
	
	/** 通用滚动条资源 */
	public static final int RESID_SCROLL0 = 1890; 
	public static final int RESID_SCROLL1_0 = 1886; 
	public static final int RESID_SCROLL1_1 = 1888; 
	public static final int RESID_SCROLL2_0 = 1887; 
	public static final int RESID_SCROLL2_1 = 1889;
	
	/**
	 * Start time of the pending button press; 0 means no press is pending. initButtonSelect sets
	 * it, and releaseButtonSelect and the select runners clear it once they report a confirm.
	 */
	private static long buttonSelectTime;
	private static final int BUTTONSELECT_DELAY = 100;
	/**
	 * Hit rectangle recorded by the four-argument initButtonSelect. While all four are 0,
	 * runButtonSelect uses the plain timer path, and each press resets them to 0 once it resolves.
	 * drawButton also compares buttonSel_X with a button's x to decide whether a touch highlight
	 * belongs to that button.
	 */
	static int buttonSel_X;
	static int buttonSel_Y;
	static int buttonSel_W;
	static int buttonSel_H;
	/**
	 * Last pointer position seen while a press was pending; it is checked against the hit
	 * rectangle when the press is released.
	 */
	static int compoint_x;
	static int compoint_y;
	/**
	 * Where and when the current touch began; -1 and 0 mean no touch is in progress. These are
	 * used to tell a tap from a drag.
	 */
	private static int pointStartX 		= -1;
	private static int pointStartY 		= -1;
	private static long pointStartTime 	= 0;
	/**
	 * Set once the current touch lasts more than 200 ms or moves more than 40 px from its start;
	 * cleared when the pointer is lifted.
	 */
	private static boolean isDrag;
	/**
	 * True while a pointer is down for the pending press. drawButton shows the pressed look on a
	 * touch press only when this is set.
	 */
	static boolean isPointPress;
	
	/**
	 * Screen height captured when the class loads.
	 */
	public static int SH = BaseUtil.getScreenH();
	/**
	 * Geometry of the common secondary panel. These initial values centre a 400x400 box.
	 * reSetUtilAPI recomputes all six fields from the current screen and main background, so read
	 * them after that call.
	 */
	public static int ComSecondUI_W = 400;
	public static int ComSecondUI_H = 400;
	public static int ComSecondUI_X = (BaseUtil.getScreenW() - ComSecondUI_W) / 2;
	public static int ComSecondUI_Y = (BaseUtil.getScreenH() - ComSecondUI_H) / 2;
	/**
	 * Content starts below a type 9 title bar, whose height is that button type's image height.
	 */
	public static int ComSecondUI_CONTENT_Y = (BaseUtil.getScreenH() - ComSecondUI_H) / 2 + getButtonHeight(9);
	public static int ComSecondUI_CONTENT_H = ComSecondUI_Y + ComSecondUI_H - ComSecondUI_CONTENT_Y;
	
	/**
	 * isHaveTip marks that a common tip is laid out, and isTip that it is showing. isDrawAlph
	 * makes the next drawComTip darken the screen once.
	 */
	static boolean isHaveTip = false;
	static boolean isTip = false;
	static boolean isDrawAlph = false;
	/**
	 * Image ids for the sure, return and cancel buttons of the common tip; only index 0 is read.
	 */
	static short[] tipCommandRes = {2570, 2570};
	static short[] tipCommandReturnRes = {2547, 2547};
	static short[] tipCommandCancleRes = {2569, 2569};
	/**
	 * Command names given to the tip buttons. Callers compare the name returned by getNormalTipCmd
	 * with these.
	 */
	public static String tipCommandSure = "tip_sure";
	public static String tipCommandReturn = "tipreturn";
	public static String tipCommandCancle = "tipcancle";
	public static String CMD_RECHARGE = "tiprecharge";
	public static final String tipCommandInfoPanel = "tipCommandInfoPanel";
	/**
	 * Text of the current common tip and the number of buttons it was built with.
	 */
	static String TipResult;
	static int TipCmdNum;
	/**
	 * Rotating hints shown by drawRandomTip; each is looked up by sentence id, with a title as
	 * fallback.
	 */
	public static final String[] AllTip = {
		SentenceExtraction.getSentenceByTitle(1860, "di_UtilAPI_\u63d0\u793a\u5956\u52b1", null),
		SentenceExtraction.getSentenceByTitle(1861, "di_UtilAPI_\u63d0\u793a\u4ea7\u91cf", null),
		SentenceExtraction.getSentenceByTitle(1862, "di_UtilAPI_\u63d0\u793a\u9ec4\u5dfe\u8d3c", null),
		SentenceExtraction.getSentenceByTitle(1863, "di_UtilAPI_\u63d0\u793a\u529d\u964d", null),
		SentenceExtraction.getSentenceByTitle(1864, "di_UtilAPI_\u63d0\u793a\u5175\u79cd\u76f8\u514b", null),
		SentenceExtraction.getSentenceByTitle(1865, "di_UtilAPI_\u63d0\u793a\u9700\u6c42\u7b54\u6848", null),
		SentenceExtraction.getSentenceByTitle(1866, "di_UtilAPI_\u63d0\u793a\u4f24\u5175\u8425", null),
		SentenceExtraction.getSentenceByTitle(1867, "di_UtilAPI_\u63d0\u793a\u7a81\u56f4", null),
		SentenceExtraction.getSentenceByTitle(1868, "di_UtilAPI_\u63d0\u793a\u4f53\u529b", null),
		SentenceExtraction.getSentenceByTitle(1869, "di_UtilAPI_\u63d0\u793a\u5f00\u8f9f\u5c01\u5730", null),
		SentenceExtraction.getSentenceByTitle(1870, "di_UtilAPI_\u63d0\u793a\u5fe0\u8bda\u5ea6", null),
		SentenceExtraction.getSentenceByTitle(1871, "di_UtilAPI_\u63d0\u793a\u62db\u52df", null),
		SentenceExtraction.getSentenceByTitle(1872, "di_UtilAPI_\u63d0\u793a\u5207\u6362\u9022\u4f4e", null),
		SentenceExtraction.getSentenceByTitle(1873, "di_UtilAPI_\u63d0\u793a\u767d\u94f6", null),
		SentenceExtraction.getSentenceByTitle(1874, "di_UtilAPI_\u63d0\u793a\u5171\u4eab\u635f\u5931", null),
		SentenceExtraction.getSentenceByTitle(1875, "di_UtilAPI_\u63d0\u793a\u6cc4\u9732\u635f\u5931", null),
		SentenceExtraction.getSentenceByTitle(1876, "di_UtilAPI_\u63d0\u793a\u6b3a\u8bc8", null),
		SentenceExtraction.getSentenceByTitle(1877, "di_UtilAPI_\u63d0\u793a\u4fdd\u7ba1", null)
	};
	/**
	 * Scroll state for drawRandomTip: the pixel offset, the time of the last step (pushed into the
	 * future to pause) and the index into AllTip.
	 */
	public static int randomTipOffX = 0;
	public static long rangdomTipTime = 0;
	public static byte randomTip;
	public static String Tie = "";
	/**
	 * 0 for a plain tip and 1 for a connecting tip that has a timeout and a wait bar; initTip also
	 * passes it on as tipShowType.
	 */
	public static int comTipType;
	/**
	 * Rectangle of the common tip in screen pixels, set by initNormalTip and read by the draw
	 * methods.
	 */
	static short tipBakX;
	static short tipBakY;
	static short tipBakW;
	static short tipBakH;
	/**
	 * Time limit in ms (0 for none) and the time it started; runNormalTip returns 200 once the
	 * limit passes.
	 */
	static int tipShowTime;
	static long tipShowTimeCount;
	/**
	 * 0 draws no bar, 1 the sliding wait bar, and 2 the percent bar with a rotating hint.
	 */
	static int tipShowType;
	/**
	 * Name of the CommandList that holds the tip buttons, or null when the tip has none.
	 * tipCmdListH is the height reserved for the button rows.
	 */
	static String tipCmdListName;
	static int tipCmdListH;
	/**
	 * When false, a timeout closes the tip instead of leaving the timeout message up; runComTip
	 * then sets it back to true.
	 */
	static boolean isTimeoutRetip = true;
	/**
	 * Percent shown by the type 2 tip bar, set through setLoadintPercent.
	 */
	public static int loadingPercent;
	/**
	 * Frame counter for the blinking input cursor, cycling from 0 to 39.
	 */
	private static int inputCount;
	/**
	 * drawLoading3 moves its slider at most once per this many ms; loading3_pos is the slider's
	 * offset inside the track.
	 */
	private static final int LOADING3_TIMECOUNT = 60;
	private static long loading3_timecount = 0;
	private static int loading3_pos = 0;
	/**
	 * Each row gives the images for drawLoading4: edge cap, tiled background, progress cap and
	 * progress fill.
	 */
	private static final short[][] PROGRESS_RES = {
		{ RESID_LOADING1_0, RESID_LOADING1_1, RESID_LOADING2_0, RESID_LOADING2_1 },
		{ 1998, 1999, 2000, 2001 },
		{ 1895, 1894, 1891, 1892 },
		{ 482, 483, 484, 485 },
	};
	
	/**
	 * Images for drawNewScroll by type: track end, track middle, thumb, and an optional outer cap
	 * at index 3.
	 */
	public static short[][] ScrollType = {
		{ RESID_SCROLL1_0, RESID_SCROLL1_1, RESID_SCROLL0},
		{ 4462, 4462, 4460 },
		{ 5716, 5716, 5717, 5718 }, 
		{ 7802, 7803, 7801, 7789 }, };
	
	/**
	 * Type and top-left corner of the thumb from the last drawNewScroll, exposed through
	 * getDianType, getDian_X and getDian_Y.
	 */
	static int DianType;
	static int Dian_X;
	static int Dian_Y;

	/**
	 * Indices into NUMRES that choose a digit strip for drawNum, getNumW and drawSign.
	 */
	public final static int NUMTYPE_ORANGE = 0;
	public final static int NUMTYPE_YELLOW = 1;
	public final static int NUMTYPE_DEEP_CRIMSON = 2;	// 深红
	public final static int NUMTYPE_LIGHT_CRIMSON = 3;	// 浅红
	public final static int NUMTYPE_DARK_GRAY = 4;
	public final static int NUMTYPE_YELLOW_GRAY = 5;	// 金黄带灰
	public final static int NUMTYPE_LIGHT_GRAY = 6;
	/** 战斗中的伤害数字 */
	public final static int NUMTYPE_BATTLE = 7;
	public final static int NUMTYPE_RED = 8;
	/** 快捷键盘上的数字 */
	public final static int NUMTYPE_KEY = 9;
	/** 页码的数字 */
	public final static int NUMTYPE_PAGE = 11;
	
	public final static int NUMTYPE_CALENDAR = 12;
	
	/** 数字的资源 */
	public final static short NUMRES[] = {
		1670, 1671, 1672, 1673, 1674, 1675, 1676, 579, 1677, 1678, 6802, 284, 933
	};

	/**
	 * Capacity of the height cache used by getStringInRectHeight. Once every slot holds a string,
	 * new results are still computed on each call but are not stored.
	 */
	private static final int STRINRECTHEIGHT_LIMIT = 500;
	/**
	 * Parallel cache of a string and the height computed for it. Slots are filled in order and
	 * never evicted.
	 */
	private static String strInRectHeights[] = new String[STRINRECTHEIGHT_LIMIT];
	private static int intInRectHeights[] = new int[STRINRECTHEIGHT_LIMIT];
	// 沙漏图标
	static boolean isShowHourGlass;
	public static final short QUESTION_ICON = 2126;
	public static final short QUESTION_ICON_SMALL = 2127;
	
	/**
	 * Segments of the text last split by initHyperText. drawHyperText reads this array, so
	 * initHyperText must run first.
	 */
	public static String[] hypertext;
	
	/**
	 * Images for drawVerticalButton: end cap, tiled middle and centre icon.
	 */
	public static short[][] vertical_button = {
			{5734, 5735, 5733, 5733},
	};
	
	// 开始时间,间隔时间
	static long fontTipTimeStart = -1;
	static long fontTipTimeStep = -1;
	static boolean isShowFontTip = false;
	static String fontString = "";
	/**
	 * Duration and colour of the plain font tip. initFontTip resets them, and zero arguments there
	 * fall back to 3000 ms and white.
	 */
	static long fontTipShowTime = 3000l;
	static int fontTipColor = 0xffffff;
	static int fontTipPosition = 2; // 0:top, 1:center, 2:bottom
	
	/**
	 * Per-step tables for the fading font tip, one entry per colour step: how long the step lasts,
	 * how many px the text rises each frame, and its colour. initColorArrayFontTip replaces all
	 * three with eight-entry arrays.
	 */
	static int[] fontShowTime = new int[]{500, 800, 1500};
	static int[] fontActheight = new int[] {2, 1, 0};
	static int[] fontShowColor = new int[]{16379392, 16102400, 8678153};
	
	/**
	 * tipType selects the plain (0) or fading (1) font tip, and colorNum is the current fade step.
	 * drawX, drawH and drawheight are the tip's left edge, its top and its text height.
	 */
	static int tipType = 0;
	static int colorNum= 0;
	static int drawX = 0;
	static int drawH = 0;
	static int drawheight = 0;
	static int riseH = 0;
	
	/**
	 * Parallel arrays indexed by currency slot: small icon, large icon and name. -1 marks a slot
	 * that has no icon.
	 */
	public static short[] currencyIcons = {8238, 8237, 8931, 8933, 5742, 8169, 9198, -1, 12682, 10660};
	public static short[] currencyBigIcons = {8238, 8237, 10374, 10373, 5742, 8169, 9198, -1, 12682, 10660};
	public static String[] currencyIconStrs = {"\u94dc\u94b1", "\u7cae\u98df", "\u767d\u94f6", "\u9ec4\u91d1",
			"\u58f0\u671b", "\u6218\u529f", "\u5c06\u9886\u7ecf\u9a8c", "\u57fa\u5730\u9884\u5907\u5175",
			"\u8363\u8a89\u503c", "\u7ade\u6280\u5e01"};

	public static void changeSKIN_TYPE(int type) {
	}

	/**
	 * Draws only the background of a fixed-size button of the given type. States above 1 use the
	 * pressed image; states 0 and 1 use the normal one.
	 */
	public static void drawButton(int type, int x, int y, int state) {
		
		BaseRes.drawPng(
				buttonRess[type][state > 1 ? 1 : 0]
				,	x, y
				,	0
			);
	}

	/**
	 * Draws the background, centres resID on it and returns the button height; a negative resID
	 * draws the background alone. For type 0 in state 2 the icon drops 2 px so it looks pressed.
	 * Example: a 60x30 button and a 20x10 icon put the icon at x+20, y+10.
	 */
	public static int drawButton(int type, int x, int y, int resID, int state) {
		int h = getButtonHeight(type);
		int w = getButtonWidth(type);
		drawButton(type, x, y, state);

		if (resID >= 0) {
			int rw = BaseRes.getResWidth(resID, 0);
			int rh = BaseRes.getResHeight(resID, 0);

			if (type == 0 && state == 2) {
				y += 2;
			}

			BaseRes.drawPng(
				resID
			,	x + (w - rw) / 2
			,	y + (h - rh) / 2
			,	0
			);
		}

		return h;
	}
	
	/**
	 * Draws a button of any width w from a buttonTypes row: an end cap on the left, the same cap
	 * mirrored on the right, and the middle image tiled between them. It returns the cap height.
	 * Example: w=100, a 20 px cap and a 25 px middle leave 60 px, filled by three tiles at x+20,
	 * x+45 and x+70, the last one clipped to 10 px.
	 */
	public static int drawButton(int x, int y, int resType, int w, boolean isSelect) {
		
		int rw, rh;
		int len, result;
		int clip[] = null;
		int dir = 0;
		
		short resIds[] = buttonTypes[resType];

		// The selected state shifts both lookups two slots along the row.
		int edgeRes = resIds[0 + (isSelect ? 2 : 0)];
		int midRes = resIds[1 + (isSelect ? 2 : 0)];

		rw = BaseRes.getResWidth(edgeRes, 0);
		rh = BaseRes.getResHeight(edgeRes, 0);

		result = BaseRes.getResWidth(midRes, 0);

		if(buttonTypes[resType].length > 4){
			int itemRes = resIds[4];
			int itemWidth    = BaseRes.getResWidth(itemRes, 0);
			int itemHeight   = BaseRes.getResHeight(itemRes, 0);

			BaseRes.drawPng(itemRes, x - itemWidth/2, y + (rh - itemHeight)/2, 0);
			BaseRes.drawPng(itemRes, x + w - itemWidth/2, y + (rh - itemHeight)/2, 2);
		}

		BaseRes.drawPng(
				edgeRes ,x ,	y	,	0);

		// The mirrored right cap is drawn only when the button is wider than one cap.
		if (w > rw) {
			BaseRes.drawPng( edgeRes,	x + (w - rw), y, 2);
		}

		len = w - rw * 2;

		// Ceiling division gives the number of middle tiles needed to cover the gap; it is 0 when
		// the caps already meet or overlap.
		len = len > 0 ? len / result + (len % result == 0 ? 0 : 1) : 0;

		for (int i = 0; i < len; i++) {

			dir = x + rw + i * result;

			// Only the last tile can overrun the right cap, so the clip is narrowed to the space
			// left before the cap and restored after the tile is drawn.
			if (i == len - 1) {

				clip = BasePaint.getClip();

				// The eight-argument setClip intersects the caller's current clip with the strip
				// between this tile and the right cap.
				setClip(
					clip[0], clip[1], clip[2], clip[3]
				,	dir, y
				,	x + w - rw - dir, rh
				);

			}

			BaseRes.drawPng(
					midRes
				,	dir
				,	y
				,	0
			);

			if (i == len - 1 && clip != null) {

				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

			}

		}
		
		return rh;
	} 
	
	/**
	 * Draws a spliced bar of width w, centres resID on it and returns the height of the type's
	 * first image; -1 draws the bar alone. For type 0 the image sits 12 px below centre.
	 */
	public static int drawTitle(int type, int x, int y, int w, int resID){
		
		int h = getButtonHeight(type);
		
		drawSpliceButton(type, x, y, w);
		
		if(resID != -1){
			
			int rhw = BaseRes.getResWidth(resID, 0);
			int rhh = BaseRes.getResHeight(resID, 0);
			
			if(type == 0){
				
				BaseRes.drawPng(
						resID, 
						x + (w - rhw)/2,
						y + 12 + (h - rhh)/2,// 按钮的头稍微低一些
						0);
			
			}else{
			
				BaseRes.drawPng(
						resID, 
						x + (w - rhw)/2,
						y + (h - rhh)/2,
						0);
			
			}
		
		}
		
		return h;
		
	}

	/**
	 * Uses the same tiling as the resType overload but takes the cap and middle from buttonRess.
	 * The width is therefore free while the look follows the fixed-size button types.
	 */
	public static void drawSpliceButton(int type, int x, int y, int w) {
		
		int  rw, rh;
		int len, result;
		int clip[] = null;
		int dir = 0;
		
		int edgeRes = buttonRess[type][0];
		int midRes = buttonRess[type][1];

		rw = BaseRes.getResWidth(edgeRes, 0);
		rh = BaseRes.getResHeight(edgeRes, 0);

		result = BaseRes.getResWidth(midRes, 0);

		BaseRes.drawPng(
				edgeRes ,x ,	y	,	0);
	
		if (w > rw) {
			BaseRes.drawPng( edgeRes,	x + (w - rw), y, 2);
		}
	
		len = w - rw * 2;
	
		len = len > 0 ? len / result + (len % result == 0 ? 0 : 1) : 0;
	
		for (int i = 0; i < len; i++) {
	
			dir = x + rw + i * result;
	
			if (i == len - 1) {
	
				clip = BasePaint.getClip();
	
				setClip(
					clip[0], clip[1], clip[2], clip[3]
				,	dir, y
				,	x + w - rw - dir, rh
				);
	
			}
	
			BaseRes.drawPng(
					midRes
				,	dir
				,	y
				,	0
			);
	
			if (i == len - 1 && clip != null) {
	
				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	
			}
	
		}
	}
	
	/**
	 * 画带图片的按钮
	 */
	public static int drawButton(int x, int y, int type, int w, int frame, boolean isSelect) {
		// Draws a fixed-size button with the image frame centred on it and returns its height.
		// Types 9, 10, 11, 20 and 21 are instead drawn as spliced title bars of width w.
		int h = getButtonHeight(type);
		
		// 按钮特殊处理
		if(type == 9 || type == 21 || type==20 || type == 11 || type == 10){
			
			return drawTitle(type, x, y, w, frame);
		
		}else{
			
			int w_ = getButtonWidth(type);
			
			// Except for types 5 and 12, the pressed look needs a pointer press in progress and
			// either no recorded hit rectangle or one that starts at this button's x. This way
			// only the touched button highlights.
			if(type != 5 && type != 12){
				// 点选态按钮的图片提示特殊处理，如果当前点选撞中了当前的按钮，则不起作用
				isSelect = isSelect && getIsPointPress() && 
						(buttonSel_X == 0 || buttonSel_X == x);
			}
			
			// 画按钮背景
			drawButton(
					type, x, y, isSelect ? 2 : 0
			);
			
			// 画按钮上的图片
			int fw = BaseRes.getResWidth(frame, 0);
			int fh = BaseRes.getResHeight(frame, 0);
			BaseRes.drawPng(
					frame
					,	x + (w_ - fw) / 2
					,	y + (h - fh) / 2
					,	0
			);

			return h;
		
		}
	}
	/**
	 * Same as the overload above, except the pressed-look test compares buttonSel_X with x_a
	 * instead of x, for a hit rectangle that starts at a different x than the drawn image.
	 */
	public static int drawButton(int x, int y, int x_a, int type, int w, int frame, boolean isSelect) {
		int h = getButtonHeight(type);
		// 按钮特殊处理
		if(type == 9 || type == 21 || type==20 || type == 11 || type == 10){
			
			return drawTitle(type, x, y, w, frame);
		
		}else{
			
			int w_ = getButtonWidth(type);
			
			if(type != 5 && type != 12){
				// 点选态按钮的图片提示特殊处理，如果当前点选撞中了当前的按钮，则不起作用
				isSelect = isSelect && getIsPointPress() && 
						(buttonSel_X == 0 || buttonSel_X == x_a);
			}
			
			// 画按钮背景
			drawButton(
					type, x, y, isSelect ? 2 : 0
			);
			
			// 画按钮上的图片
			int fw = BaseRes.getResWidth(frame, 0);
			int fh = BaseRes.getResHeight(frame, 0);
			BaseRes.drawPng(
					frame
					,	x + (w_ - fw) / 2
					,	y + (h - fh) / 2
					,	0
			);

			return h;
		
		}
	}
	
	/**
	 * 画带文字的按钮
	 */
	public static int drawButton(int x, int y, int type, int w, String s, boolean isSelect)
	{	
		// Draws a button with centred text and returns its height. The text is red (0xFF0000) when
		// selected, 0x4D2D0B on type 1, and 0xFFF000 otherwise.
		int h = getButtonHeight(type);
		int buttonColor;

		if(type == 1)
			buttonColor = 0x4D2D0B;
		else
			buttonColor = 0xFFF000;
		
		// Types 9, 10, 11, 21 and 25 are spliced to width w. The other types use their fixed-size
		// image, so for them w only positions the text.
		if(type != 9 && type != 11 && type != 10 && type != 21 && type != 25){
			drawButton(type, x, y, isSelect ? 2 : 0);
		}else{
			drawTitle(type, x, y, w, -1);
		}
		// Null or empty text draws the background alone.
		if(s != null && !s.equals("")){
			
			BasePaint.setColor(isSelect ? 0xFF0000: buttonColor);
			BasePaint.drawString(s, x + (w - BasePaint.getStringWidth(s)) / 2,  y + (h - BasePaint.getFontHeight()) / 2
					, 0);
		}
		
		return h;
		
	}
	/**
	 * 画显示“数字/数字”的按钮
	 */
	public static int drawButton(int x, int y, int type, int w, boolean isSelect, int frame1, int frame2)
	{	
		// Draws two numbers with a separator glyph between them, centred on the button. Both
		// numbers are first measured by calling drawNum with isDraw false, then the two widths
		// plus 9 px for the separator are centred. Example: an 80 px button with widths 16 and 8
		// gives a start at x+(80-33)/2 = x+23.
		int h = getButtonHeight(type);

		drawButton(type, x, y, isSelect ? 2 : 0);
		int fw1 = drawNum(11, frame1, -1, -100, -100, isSelect);
		int fw2 = drawNum(11, frame2, -1, -100, -100, isSelect);
		int imgRes;
		if(type == 40){
			imgRes = 1671;
		}else{
			imgRes = NUMRES[1];
		}
		
		// The digits and the separator all share the same 3 px upward shift, so they stay on one
		// baseline.
		drawNum(11, frame1, -1, x + (getButtonWidth(type) - (fw2+fw1 + 9))/2, y + (getButtonHeight(type) - BaseRes.getResHeight(imgRes, 0)) / 2 - 3, true);
		drawSign(11, 11, x + (getButtonWidth(type) - (fw2+fw1 + 9))/2 + fw1, y + (getButtonHeight(type) - BaseRes.getResHeight(imgRes, 0)) / 2 - 3);
		drawNum(11, frame2, -1, x + (getButtonWidth(type) - (fw2+fw1 + 9))/2 + fw1 + 9, y + (getButtonHeight(type) - BaseRes.getResHeight(imgRes, 0)) / 2 - 3, true);
		return h;
		
	}
	/**
	 * 在按钮区域内画“页码/总页数”
	 */
	public static int drawPage(int x, int y, int type, int page_a, int page_b)
	{	

		// Same layout as the number-pair button but without its background; it always returns -1.
		// abs keeps the vertical offset non-negative when the glyph is taller than the button.
		int fw1 = drawNum(11, page_a, -1, -100, -100, false);
		int fw2 = drawNum(11, page_b, -1, -100, -100, false);
		drawNum(11, page_a, -1, x + (getButtonWidth(type) - (fw2+fw1 + 9))/2, y + BaseMath.abs(getButtonHeight(type) - BaseRes.getResHeight(NUMRES[11], 0)) / 2, true);
		drawSign(11, 11, x + (getButtonWidth(type) - (fw2+fw1 + 9))/2 + fw1, y + BaseMath.abs(getButtonHeight(type) - BaseRes.getResHeight(NUMRES[11], 0)) / 2);
		drawNum(11, page_b, -1, x + (getButtonWidth(type) - (fw2+fw1 + 9))/2 + fw1 + 9, y + BaseMath.abs(getButtonHeight(type) - BaseRes.getResHeight(NUMRES[11], 0)) / 2, true);
		return -1;
		
	}
	/**
	 * 画一个列表的按钮
	 * @param resIds	按钮上图片的资源编号
	 * @param btnXY		按钮在屏幕上的坐标
	 * @param btnW		按钮的宽度
	 * @param select	指定选中的按钮编号，超过的话将使所有按钮不被选中
	 * @param type		按钮的类型
	 * */
	public static void drawButtonList(
			short resIds[][]
		,	short btnXY[][][]
		,	short btnW[][][]
		,	int select
		,	int type){
		
		// sel counts buttons row by row over the jagged array, matching the flat index that
		// runActionList returns. btnXY and btnW must have the same shape as resIds.
		int sel = 0;
		
		for(int i=0; i<resIds.length; i++){
			
			for(int j=0; j<resIds[i].length; j++){
				
				drawButton(
						btnXY[i][j][0]
					,	btnXY[i][j][1]
					,	type
					,	btnW[i][j][0]
					,	resIds[i][j]
					,	select == sel
					);
				sel ++;
				
			}
			
		}
		
	}
	
	/**
	 * 画一个列表的按钮
	 * @param btnNames	按钮上的字符串
	 * @param btnXY		按钮在屏幕上的坐标
	 * @param btnW		按钮的宽度
	 * @param select	指定选中的按钮编号，超过的话将使所有按钮不被选中
	 * @param type		按钮的类型
	 * */
	public static void drawButtonList(
			String btnNames[][]
		,	short btnXY[][][]
		,	short btnW[][][]
		,	int select
		,	int type){
		
		// Uses the same row-by-row numbering as the image list; btnXY and btnW must match btnNames
		// in shape.
		int sel = 0;
		
		for(int i=0; i<btnNames.length; i++){
			
			for(int j=0; j<btnNames[i].length; j++){
				
				drawButton(
						btnXY[i][j][0]
					,	btnXY[i][j][1]
					,	type
					,	btnW[i][j][0]
					,	btnNames[i][j]
					,	select == sel
					);
				sel ++;
				
			}
			
		}
		
	}
	
	/**
	 * 画一个列表的按钮
	 * @param resIds	按钮上图片的资源编号，小于0时使用字符串
	 * @param btnNames	按钮上的字符串
	 * @param btnXY		按钮在屏幕上的坐标
	 * @param btnW		按钮的宽度
	 * @param select	指定选中的按钮编号，超过的话将使所有按钮不被选中
	 * @param type		按钮的类型
	 * */
	public static void drawButtonList(
			short resIds[][]
		,	String btnNames[][]
		,	short btnXY[][][]
		,	short btnW[][][]
		,	int select
		,	int type){
		
		// Rows and columns come from btnNames, so resIds needs at least the same shape. A negative
		// image id selects the text button for that slot.
		int sel = 0;
		
		for(int i=0; i<btnNames.length; i++){
			
			for(int j=0; j<btnNames[i].length; j++){
				
				if(resIds[i][j] < 0){
					
					drawButton(
							btnXY[i][j][0]
						,	btnXY[i][j][1]
						,	type
						,	btnW[i][j][0]
						,	btnNames[i][j]
						,	select == sel
						);
				
				}else{
				
					drawButton(
							btnXY[i][j][0]
						,	btnXY[i][j][1]
						,	type
						,	btnW[i][j][0]
						,	resIds[i][j]
						,	select == sel
						);
				
				}
				sel ++;
				
			}
			
		}
		
	}
	
	/**
	 * 画一个列表的按钮，每个按钮可以选择不同的显示
	 * @param resIds	按钮上图片的资源编号
	 * @param btnXY		按钮在屏幕上的坐标
	 * @param btnW		按钮的宽度
	 * @param select	指定选中的按钮编号，超过的话将使所有按钮不被选中
	 * @param btnType	每个按钮的类型
	 * */
	public static void drawButtonList(
			short resIds[][]
		,	short btnXY[][][]
		,	short btnW[][][]
		,	int select
		,	byte[][] btnType){
		
		// Like the image list, but each slot takes its own button type from btnType, so mixed
		// button styles share one numbering.
		int sel = 0;
		
		for(int i=0; i<resIds.length; i++){
			
			for(int j=0; j<resIds[i].length; j++){
				
				drawButton(
						btnXY[i][j][0]
					,	btnXY[i][j][1]
					,	btnType[i][j]
					,	btnW[i][j][0]
					,	resIds[i][j]
					,	select == sel
					);
				sel ++;
				
			}
			
		}
		
	}
	
	/**
	 * 画一个列表的按钮，每个按钮可以选择不同的显示
	 * @param btnNames	按钮上的字符串
	 * @param btnXY		按钮在屏幕上的坐标
	 * @param btnW		按钮的宽度
	 * @param select	指定选中的按钮编号，超过的话将使所有按钮不被选中
	 * @param btnType	每个按钮的类型
	 * */
	public static void drawButtonList(
			String btnNames[][]
		,	short btnXY[][][]
		,	short btnW[][][]
		,	int select
		,	byte[][] btnType){
		
		// Text version of the list where each slot has its own type.
		int sel = 0;
		
		for(int i=0; i<btnNames.length; i++){
			
			for(int j=0; j<btnNames[i].length; j++){
				
				drawButton(
						btnXY[i][j][0]
					,	btnXY[i][j][1]
					,	btnType[i][j]
					,	btnW[i][j][0]
					,	btnNames[i][j]
					,	select == sel
					);
				sel ++;
				
			}
			
		}
		
	}
	
	/**
	 * 为一组按钮提供统一的按键与触屏响应
	 * @param select	当前选中的索引
	 * @param btnXY		按钮在屏幕上的坐标
	 * @param btnWH		按钮的宽高
	 * @param vOrH		0表示上下键换行，否则左右键换行
	 * @param moveType	0表示按行列移动，1表示按顺序移动
	 * @param flag		1处理按键，2处理触屏
	 * @return			选中的索引；确认时为索引+100；触屏点中时为-(100+按钮索引)
	 * */
	public static int runActionList(
		int select
	,	short btnXY[][][]
	,	short btnWH[][][]
	,	int vOrH
	,	int moveType
	,	int flag
	){
		
		// Polls the shared press timer. 0 means idle, so navigation is handled. 1 means a press is
		// still pending, so the selection stays frozen. 2 means the press completed, so the
		// current select is returned plus 100.
		int sel = runButtonSelect();
		boolean isConfirm = false;
		
		if(sel == 0){
			
			// The flat select index is turned into row x and column y by walking the jagged grid;
			// if select is out of range, x stays -1.
			int x = -1, y = -1;
			
			int tempI = 0;
			
			for(int i=0; i<btnXY.length; i++){
				
				for(int j=0; j<btnXY[i].length; j++){
					
					if(tempI == select){
						
						x = i;
						y = j;
						break;
					
					}
					
					tempI ++;
					
				}
				
				if(x >= 0)break;
				
			}

			boolean isNextBtn = false;
				
			// Key code 65536 confirms at once. Navigation is skipped and the initButtonSelect call
			// further down starts the press timer, so a later call returns select+100.
			if((flag & 1) == 1 && BaseInput.isSingleKeyPressed(65536)){
			
				isNextBtn = true;
			
			}else if(moveType == 0){
				
				// With moveType 0 the first key pair changes row and clamps the column to the new
				// row's last button. vOrH swaps which key codes move between rows and which move
				// within a row.
				if((flag & 1) == 1 && BaseInput.isSingleKeyPressed(vOrH == 0 ? 1 : 4)){
				
					if(x > 0)
					{	
						x --;
						
						if(y >= btnXY[x].length){
							
							y = btnXY[x].length - 1;
							
						}
					}

				}else if((flag & 1) == 1 && BaseInput.isSingleKeyPressed(vOrH == 0 ? 2 : 8)){
				
					if(x < btnXY.length - 1)
					{
						x ++;	
						
						if(y >= btnXY[x].length){
							
							y = btnXY[x].length - 1;
							
						}
					}
					
				}else if((flag & 1) == 1 && BaseInput.isSingleKeyPressed(vOrH == 0 ? 4 : 1)){
					
					// Moving within a row wraps around at both ends, while row changes stop at the
					// first and last row.
					if(--y < 0) y = btnXY[x].length - 1;
					
				}else if((flag & 1) == 1 && BaseInput.isSingleKeyPressed(vOrH == 0 ? 8 : 2)){
					
					y ++;
					if(y >= btnXY[x].length) y = 0;
					
				}else if((flag & 2) == 2){
					
					// Touch handling: the first button whose rectangle gets a pointer action
					// returns -(100 + its flat index) at once. Before returning it starts the
					// press timer and clears input state, so the same touch is not seen again.
					int pointIdx = 0;
					
					for(int i=0; i<btnXY.length; i++){
						
						for(int j=0; j<btnXY[i].length; j++){
							
							if(BaseInput.isPointerAction(
									1
								,	btnXY[i][j][0]
								,	btnXY[i][j][1]
								,	btnWH[i][j][0]
								,	btnWH[i][j][1])){
								
								initButtonSelect();
								BaseInput.clearState();
								return -(100 + pointIdx);
								
							}
							
							pointIdx ++;
							
						}
						if(isNextBtn)break;
						
					}
					
				}
				
			}else if(moveType == 1){
				
				// With moveType 1 the keys step through the buttons in flat order, crossing to the
				// end of the previous row or the start of the next one. There is no wrap at the
				// first or last button.
				if((flag & 1) == 1 && BaseInput.isSingleKeyPressed(vOrH == 0 ? 1 : 4)){
					
					if(y == 0){
						if(x > 0){
							y = btnXY[x - 1].length - 1;
							x --;
						}
					}else{
						y --;
					}
					
				}else if((flag & 1) == 1 && BaseInput.isSingleKeyPressed(vOrH == 0 ? 2 : 8)){
					
					// Example: with rows of 3 and 2, moving forward from row 0 column 2 lands on
					// row 1 column 0.
					if(y >= btnXY[x].length - 1){
						if(x < btnXY.length - 1){
							x ++;
							y = 0;
						}
					}else{
						y ++;
					}
					
				}else if((flag & 2) == 2){
					
					int pointIdx = 0;
					
					for(int i=0; i<btnXY.length; i++){
						
						for(int j=0; j<btnXY[i].length; j++){
							
							if(BaseInput.isPointerAction(
									1
								,	btnXY[i][j][0]
								,	btnXY[i][j][1]
								,	btnWH[i][j][0]
								,	btnWH[i][j][1])){
								
								initButtonSelect();
								BaseInput.clearState();
								return -(100 + pointIdx);
								
							}
							
							pointIdx ++;
							
						}
						if(isNextBtn)break;
						
					}
					
				}
				
			}

			// The possibly moved row and column are mapped back to a flat index.
			if(!isNextBtn){
				
				tempI = 0;
				
				for(int i=0; i<btnXY.length; i++){
					
					boolean isBreak = false;
					
					for(int j=0; j<btnXY[i].length; j++){
						
						if(x == i && y == j){
							
							select = tempI;
							isBreak = true;
							break;
							
						}
						
						tempI ++;
						
					}
					
					if(isBreak)break;
					
				}
				
			}else{
				
				// After a confirm key the press timer restarts, and select keeps its value until
				// runButtonSelect reports 2.
				initButtonSelect();
				
			}
		}else if(sel == 2){
			isConfirm = true;
		}

		// Example: select 4 on a completed press returns 104.
		return select + (isConfirm ? 100 : 0);
		
	}
	
	/**
	 * Starts the press timer at the current time. When no hit rectangle is recorded, the next
	 * runComButtonSelect calls report pending until the delay passes and the pointer is up.
	 */
	public static void initButtonSelect(){
		
		buttonSelectTime = PageMain.getCurTime();
		
	}
	
	/**
	 * 初始化点击指定区域按钮时的按下效果
	 * @param x	按钮区域
	 * */
	public static void initButtonSelect(int x, int y, int w, int h){
		
		// Only a press made while no timer is running is recorded, so repeated calls during one
		// press keep the first rectangle and start time.
		if(buttonSelectTime == 0){

			buttonSelectTime = BaseUtil.getCurTime();

			buttonSel_X = x;
			buttonSel_Y = y;
			buttonSel_W = w;
			buttonSel_H = h;

			compoint_x = 0;
			compoint_y = 0;

			// A pointer x of -1 means no touch. A key press therefore records isPointPress as
			// false and leaves compoint at 0.
			if(BaseInput.getPointX() != -1){
				
				compoint_x = BaseInput.getPointX();
				compoint_y = BaseInput.getPointY();
				isPointPress = true;
				
			}else{
				
				isPointPress = false;
				
			}
			
		}
		
	}
	
	/**
	 * Cancels a pending press, so the runners report 0.
	 */
	public static void releaseButtonSelect(){
		
		buttonSelectTime = 0;
		
	}

	/**
	 * Uses the simple timer when no hit rectangle is set and the touch-aware check otherwise.
	 * Either way it returns 0 for idle, 1 for pending and 2 for confirmed.
	 */
	public static int runButtonSelect(){
		if(buttonSel_X == 0 && buttonSel_Y == 0 && buttonSel_W == 0 && buttonSel_H == 0)
			return runComButtonSelect();
		else
			return runParmeterButtonSelect();
	}

	/**
	 * Returns 2 once at least BUTTONSELECT_DELAY ms have passed and the pointer is lifted. It also
	 * clears the timer and input state so the confirm is seen only once, and returns 1 while still
	 * waiting.
	 */
	public static int runComButtonSelect(){
		
		int pointX = BaseInput.getPointX();
		
		if(buttonSelectTime == 0){
			
			return 0;
			
		}
		
		if(PageMain.getCurTime() - buttonSelectTime >= BUTTONSELECT_DELAY
				&& pointX == -1){
			
			BaseInput.clearState();
			buttonSelectTime = 0;
			
			return 2;
			
		}
		
		return 1;
		
	}

	public static boolean getIsPointPress()
	{
		return isPointPress;
	}
	
	public static void releaseIsPointPress()
	{
		isPointPress = false;
	}
    
	/**
	 * Touch-aware variant that tracks the current touch to detect drags. It reports 1 while the
	 * press is held or is younger than the delay. On release it returns 2 only if the last touch
	 * point lies inside the hit rectangle grown by 10 px on each side. Either outcome clears the
	 * rectangle, so the next press starts fresh.
	 */
	public static int runParmeterButtonSelect(){

		int pointX = BaseInput.getPointX();	// 触屏的x坐标
		int pointY = BaseInput.getPointY();	// 触屏的y坐标

		if(pointX != -1){

			compoint_x = pointX;
			compoint_y = pointY;
			isPointPress = true;

			// The first frame of a touch records where and when it started.
			if(pointStartX < 0){

				pointStartX = pointX;
				pointStartY = pointY;
				pointStartTime = BaseUtil.getCurTime();
				
			}

		}else{
			
			isPointPress = false;
			
		}

		if(!isDrag && pointStartX >= 0){

			// Example: a touch held for 250 ms, or one that has moved 50 px sideways, counts as a
			// drag.
			if(BaseUtil.getCurTime() - pointStartTime > 200){

				isDrag = true;

			}else if(pointX != -1 && (BaseMath.abs(pointX - pointStartX) > 40
				|| BaseMath.abs(pointY - pointStartY) > 40)){

				isDrag = true;
			
			}
			
		}

		// The drag flag is copied before it is reset on release, so the release frame of a drag
		// still returns 0.
		boolean isDrag_ 	= isDrag;

		if(pointX < 0){

			pointStartX = -1;
			pointStartY = -1;
			pointStartTime = 0;
			isDrag = false;

		}

		// A drag never confirms, and the pending timer is left as it is.
		if(isDrag_){

			return 0;

		}

		if(buttonSelectTime == 0){
			
			return 0;
			
		}

		long curTime = BaseUtil.getCurTime();
		
		// The press is pending while the pointer is still down, or while fewer than
		// BUTTONSELECT_DELAY ms have passed since a start time that is not in the future.
		if (((curTime - buttonSelectTime) < BUTTONSELECT_DELAY && (buttonSelectTime <= curTime))
				||
				pointX != -1){
			
			return 1;
			
		}
		
		BaseInput.clearState();
		buttonSelectTime = 0;
		isPointPress = false;
		// Example: a rectangle with x=100 and w=50 accepts a last touch x from 91 to 159.
		if(buttonSel_X+buttonSel_W+10 > compoint_x && buttonSel_X-10 < compoint_x 
			&&buttonSel_Y-10 < compoint_y &&  buttonSel_Y + buttonSel_H+10 > compoint_y)
		{
			buttonSel_X = 0;
		    buttonSel_Y = 0;
		    buttonSel_W = 0;
		    buttonSel_H = 0;
			return 2;
		}
		else
		{
			buttonSel_X = 0;
		    buttonSel_Y = 0;
		    buttonSel_W = 0;
		    buttonSel_H = 0;
			return 0;
		}

	}
	
	/**
	 * Height of the type's first image. Types past the end of buttonRess give 0 instead of
	 * failing.
	 */
	public static int getButtonHeight(int type){
		
		if(type >= buttonRess.length){
			
			return 0;
			
		}
		
		return BaseRes.getResHeight(buttonRess[type][0], 0);
		
	}
	
	/**
	 * Width of the type's first image; type must lie within buttonRess.
	 */
	public static int getButtonWidth(int type){
		
		return BaseRes.getResWidth(buttonRess[type][0], 0);
	}
	
	/**
	 * Releases every image of a buttonTypes row through BaseRes.clearRes; out-of-range types are
	 * ignored.
	 */
	public static void clearButtonRes(int type){
		
		if(type >= buttonTypes.length){
			
			return ;
			
		}
		
		for(int c=0; c<buttonTypes[type].length; c++){
			
			BaseRes.clearRes(buttonTypes[type][c]);
			
		}
		
	}
	
	/**
	 * Draws the checkbox background and, when selected, the tick aligned to its bottom edge;
	 * returns the tick width.
	 */
	public static int drawCheckBox(int x, int y, boolean isSelect){
		
		BaseRes.drawPng(
				RESID_SELECT_BAK
			,	x
			,	y
			,	0
			);
		
		if(isSelect)
		BaseRes.drawPng(
				RESID_SELECT
			,	x
			,	y + (BaseRes.getResHeight(RESID_SELECT_BAK, 0) - BaseRes.getResHeight(RESID_SELECT, 0))
			,	0
			);
		
		return BaseRes.getResWidth(RESID_SELECT, 0);
		
	}
	
	/**
	 * Draws the option background and, when selected, its mark over it. Returns the background
	 * width.
	 */
	public static int drawOption(int x, int y, boolean isSelect){
		
		BaseRes.drawPng(
				RESID_OPTION_BAK
			,	x
			,	y
			,	0
			);
		
		int tw = BaseRes.getResWidth(RESID_OPTION_BAK, 0);
		int th = BaseRes.getResHeight(RESID_OPTION, 0);
		
		if(isSelect)
		BaseRes.drawPng(
				RESID_OPTION
			,	x 
					+ (BaseRes.getResWidth(RESID_OPTION_BAK, 0) - th)
						/ 2
			,	y 
					+ (BaseRes.getResHeight(RESID_OPTION_BAK, 0) - th) 
						/ 2
			,	0
			);
		
		return tw;
		
	}
	
	
	/**
	 * Tiles image res over the rectangle and crops the tiles on the right and bottom edges. type
	 * bit 8 takes a cropped column from the right end of the image instead of the left, and bit 2
	 * takes a cropped row from the bottom; trans is passed to every tile. Nothing is drawn for a
	 * non-positive id or size.
	 */
	public static void fillImage(int res, int x, int y, int w, int h, int type, int trans){
		
		if(res <= 0 || w <= 0 || h <= 0){
			
			return ;
			
		}
		
		int ex = x + w;
		int ey = y + h;
		int i=0, j = 0;
		int dw = 0, dh = 0;
		int rw = BaseRes.getResWidth(res, 0);
		int rh = BaseRes.getResHeight(res, 0);
		
		// Columns advance by dw, the width actually drawn in the current column.
		for(int cw=x; cw<ex; cw += dw){
			
			i = 0;
			dw = rw;
			dh = rh;
			
			// In the last column only ex - cw px fit. Example: w=50 with a 20 px tile gives
			// columns of 20, 20 and 10.
			if(cw + dw > ex){
				
				dw = ex - cw;
				
				if((type & 8) != 0){
					
					i = rw - dw;
					
				}
				
				for(int ch = y;  ch < ey; ch += dh){
					
					j = 0;
					
					// The last row is cropped the same way. dh keeps the shortened height, but the
					// row loop ends right after that row, and dh is reset for every column.
					if(ch + dh > ey){
						
						dh = ey - ch;
						
						if((type & 2) != 0){
							
							j = rh - dh;
							
						}
						
					}
					
					// The nine-argument drawPng draws the dw x dh source region starting at (i, j)
					// of the image at (cw, ch).
					BaseRes.drawPng(
							res
						,	cw
						,	ch
						,	i
						,	j
						,	dw
						,	dh
						,	trans
						,	true
						);
					
				}
				
			}else{
				
				for(int ch = y;  ch < ey; ch += dh){
					
					j = 0;
					
					if(ch + dh > ey){
						
						dh = ey - ch;
						
						if((type & 2) != 0){
						
							j = rh - dh;
						
						}
						
					}
					
					BaseRes.drawPng(
							res
						,	cw
						,	ch
						,	i
						,	j
						,	dw
						,	dh
						,	trans
						,	true
						);
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * Draws the frame of RESID_BOX_BAK[type] without its fill. Top and bottom edges are tiled
	 * between the corners, then the left and right edges, then one corner image is placed four
	 * times with transforms 0 to 3 so it fits each corner. When the box is smaller than two edges
	 * or two corners, each side gets half the space and the odd pixel goes to the bottom or right.
	 */
	public static void drawBoxWithoutMiddle(int type, int x, int y, int w, int h){
		
		if(w <= 0 || h <= 0){
			
			return ;
			
		}
		
		// Out-of-range types draw nothing.
		if(type >= RESID_BOX_BAK.length)return ;
		
		short data[] = RESID_BOX_BAK[type];
		
		int dw = BaseRes.getResWidth(data[0], 0);
		int dh = BaseRes.getResHeight(data[0], 0);
		int th = BaseRes.getResHeight(data[1], 0);
		int lw = BaseRes.getResWidth(data[2], 0);
		
		// 上下两边
		int edgeH;
		// Example: with h=15 and a 10 px top edge, the top gets 7 px and the bottom 8 px, so the
		// two meet without a gap.
		if(th < h / 2){
			
			edgeH = th;
			fillImage(data[1], x + dw, y, w - 2 * dw, edgeH, 1, 0);
			fillImage(data[1], x + dw, y + h - edgeH, w - 2 * dw, edgeH, 1, 1);
			
		}else{
			
			edgeH = h / 2;
			fillImage(data[1], x + dw, y, w - 2 * dw, edgeH, 1, 0);
			if(h % 2 == 1) edgeH ++;
			fillImage(data[1], x + dw, y + h - edgeH, w - 2 * dw, edgeH, 1, 1);
			
		}
		
		// 左右两边
		int edgeW;
		// Side edges use fill type 4, which sets neither crop bit, so their last tile is cut from
		// the top of the image.
		if(lw < w / 2){
			
			edgeW = lw;
			fillImage(data[2], x, y + dh, edgeW, h - 2 * dh, 4, 0);
			fillImage(data[2], x + w - edgeW, y + dh, edgeW, h - 2 * dh, 4, 2);
			
		}else{
			
			edgeW = w / 2;
			fillImage(data[2], x, y + dh, edgeW, h - 2 * dh, 4, 0);
			if(w % 2 == 1) edgeW ++;
			fillImage(data[2], x + w - edgeW, y + dh, edgeW, h - 2 * dh, 4, 2);
			
		}
		
		// 四个角
		if(dw <= w / 2){
			
			// When the box is shorter than two corners, the corners are clipped to half its
			// height, and the odd pixel again goes to the lower pair.
			if(dh <= h / 2){
				
				BaseRes.drawPng(data[0], x, y, 0, 0, dw, dh, 0, true);
				BaseRes.drawPng(data[0], x + w - dw, y, 0, 0, dw, dh, 2, true);
				BaseRes.drawPng(data[0], x, y + h - dh, 0, 0, dw, dh, 1, true);
				BaseRes.drawPng(data[0], x + w - dw, y + h - dh, 0, 0, dw, dh, 3, true);
				
			}else{
				
				int cornerH = h / 2;
				BaseRes.drawPng(data[0], x, y, 0, 0, dw, cornerH, 0, true);
				BaseRes.drawPng(data[0], x + w - dw, y, 0, 0, dw, cornerH, 2, true);
				if(h % 2 == 1) cornerH ++;
				BaseRes.drawPng(data[0], x, y + h - cornerH, 0, 0, dw, cornerH, 1, true);
				BaseRes.drawPng(data[0], x + w - dw, y + h - cornerH, 0, 0, dw, cornerH, 3, true);
				
			}
			
		}else if(dh <= h / 2){
			
			// When the box is narrower than two corners, each corner is cut to half the width.
			int cornerW = w / 2;
			BaseRes.drawPng(data[0], x, y, 0, 0, cornerW, dh, 0, true);
			BaseRes.drawPng(data[0], x, y + h - dh, 0, 0, cornerW, dh, 1, true);
			if(w % 2 == 1) cornerW ++;
			BaseRes.drawPng(data[0], x + w - cornerW, y, 0, 0, cornerW, dh, 2, true);
			BaseRes.drawPng(data[0], x + w - cornerW, y + h - dh, 0, 0, cornerW, dh, 3, true);
			
		}else{
			
			// When both dimensions are too small, each corner is cut to a quarter of the box, with
			// the odd column and row going to the right and lower corners.
			BaseRes.drawPng(data[0], x, y, 0, 0, w / 2, h / 2, 0, true);
			BaseRes.drawPng(data[0], x + w - ( w / 2 + (w % 2 == 1 ? 1 : 0)), y,
					0, 0, w / 2 + (w % 2 == 1 ? 1 : 0), h / 2, 2, true);
			BaseRes.drawPng(data[0], x, y + h - (h / 2 + (h % 2 == 1 ? 1 : 0)),
					0, 0, w / 2, h / 2 + (h % 2 == 1 ? 1 : 0), 1, true);
			BaseRes.drawPng(data[0], x + w - ( w / 2 + (w % 2 == 1 ? 1 : 0)),
					y + h - (h / 2 + (h % 2 == 1 ? 1 : 0)), 0, 0, w / 2 + (w % 2 == 1 ? 1 : 0), 
					h / 2 + (h % 2 == 1 ? 1 : 0), 3, true);
			
		}
		
	}
	
	/**
	 * Fills the inside of the frame with the type's middle image, inset by the side-edge width and
	 * the top-edge height, then draws the frame over it. Types 3, 10 and 11, and rows whose fill
	 * id is negative, get no fill.
	 */
	public static void drawBox(int type, int x, int y, int w, int h){
		
		if(w <= 0 || h <= 0){
			
			return ;
			
		}
		
		if(type >= RESID_BOX_BAK.length)return ;
		
		short data[] = RESID_BOX_BAK[type];
		int x_, y_, w_, h_, rh_;
			
			if(data[3] >= 0 &&  type != 3
					&& type != 10
					&& type != 11
					){
			
				x_ = x;
				y_ = y;
				w_ = w;
				h_ = h;
				
				if(data[2] >= 0){
					
					rh_ = BaseRes.getResWidth(data[2], 0);
					x_ += rh_;
					// Shifting left by one doubles the inset, one for each side.
					w_ -= rh_ << 1;
					
				}
				
				if(data[1] >= 0){
					
					rh_ = BaseRes.getResHeight(data[1], 0);
					y_ += rh_;
					h_ -= rh_ << 1;
					
				}
				
				int res = data[3] ;
				fillImage(res, x_, y_, w_, h_, 16, 0);
				
			}
			
			drawBoxWithoutMiddle(type, x, y, w, h);
		
	}
	
	/**
	 * Draws a box and its text. The text area starts 10 px in from the left and is 20 px narrower
	 * than the box; its top sits RESID_TIP_1's height minus 10 px below y. The text is centred
	 * when it fits on one line and wrapped from the left otherwise.
	 */
	public static void drawTip(
		String str
	,	int color
	,	int boxType
	,	int x
	,	int y
	,	int w
	,	int h
	){
		
		// 画框
		drawBox(boxType, x, y, w, h);
		
		if(str != null && !str.equals("")){
			
			int strW = BasePaint.getStringWidth(str);
			int iconH = BaseRes.getResHeight(RESID_TIP_1, 0);
			int infH = h - iconH;
			// From here on, w is the text width, 20 px less than the box.
			w -= 20;
			int infX = x + 10;
			int infY = y + iconH - 10;
			
			// 设置颜色
			BasePaint.setColor(color);
			
			if(strW <= w){
			
				// 居中绘制文字
				BasePaint.drawStringRect( 
						str
					,	infX + (w - strW) / 2
					,	infY
					,	infX
					,	infY
					,	w
					,	infH
					);
			}else{
				
				// 居左绘制文字
				BasePaint.drawStringRect(
						str
					,	infX
					,	infY
					,	infX
					,	infY
					,	w
					,	infH
					);
				
			}
			
		}
	}
	
	/**
	 * 画tip框并画出指定的commandlist
	 */
	public static void drawTip(
		String str
	,	int color
	,	int boxType
	,	int x
	,	int y
	,	int w
	,	int h
	,	String cgnm
	)
	{
		// The command list is drawn after the box so its buttons sit on top; a null name draws the
		// box alone.
		drawTip(str, color, boxType, x, y, w, h);
		if(cgnm!=null)
			CommandList.draw(cgnm, true);
	}
	
	/**
	 * 画tip框并画出一组按钮
	 */
	public static void drawTip(
		String str
	,	int color
	,	int boxType
	,	int x
	,	int y
	,	int w
	,	int h
	,	String btnNames[][]
	,	short btnXY[][][]
	,	short btnW[][][]
	,	int select
	)
	{
		// Draws the box, then a list of type 2 text buttons using the shared flat numbering.
		drawTip(str, color, boxType, x, y, w, h);
		drawButtonList(btnNames, btnXY, btnW, select, 2);
	}
	
	/**
	 * Recomputes the screen-dependent layout: it copies the screen size and standard button sizes
	 * into UIHandler, then lays out the secondary panel. The later block, based on
	 * UIHandler.NewUIMainBak, assigns every ComSecondUI field and both BOX sizes again, so those
	 * final values are what callers see.
	 */
	public static void reSetUtilAPI(){
		
		int screenW = BaseUtil.getScreenW();
		int screenH = BaseUtil.getScreenH();
		UIHandler.SCREEN_W = screenW;
		UIHandler.SCREEN_H = screenH;
		UIHandler.OBW = getButtonWidth(1);
		UIHandler.OBW2 = getButtonWidth(6);
		UIHandler.OBH = getButtonHeight(1);
		
		if(UIHandler.getClientUiLimite() != 0){
			if(UIHandler.getClientUiLimite() == 2){
				UIHandler.getLimiteH();
			}else if(UIHandler.getClientUiLimite() == 1){
				UIHandler.getLimiteW();
			}else if(UIHandler.getClientUiLimite() == 3){
				UIHandler.getLimiteW();
				UIHandler.getLimiteH();
			}
		}
		
		if(UIHandler.getClientUiLimite() == 0){
			ComSecondUI_W = 320;
			ComSecondUI_H = 300;
		}else{
			ComSecondUI_W = 370;
			ComSecondUI_H = 370;
		}
		ComSecondUI_X = (BaseUtil.getScreenW() - ComSecondUI_W) / 2;
		ComSecondUI_Y = (BaseUtil.getScreenH() - ComSecondUI_H) / 2;
		ComSecondUI_CONTENT_Y = (BaseUtil.getScreenH() - ComSecondUI_H) / 2 + getButtonHeight(9);
		ComSecondUI_CONTENT_H = ComSecondUI_Y + ComSecondUI_H - ComSecondUI_CONTENT_Y;
		UIHandler.BOX_W = (short) (ComSecondUI_W - 10);
		UIHandler.BOX_H = (short) (ComSecondUI_CONTENT_H - 15 - UIHandler.BH);
		
		UIHandler.NewUIMainBakPos = null;
		short[] mainBak = UIHandler.NewUIMainBak();
		ComSecondUI_W = 420;
		ComSecondUI_X = (BaseUtil.getScreenW() - ComSecondUI_W) / 2;
		// mainBak[1] and mainBak[3] serve as the background's top and height. The panel starts
		// TitleH + 10 px below that top and ends 10 px above the bottom.
		ComSecondUI_Y = mainBak[1] + UIHandler.TitleH + 10;
		ComSecondUI_H = mainBak[1] + mainBak[3] - ComSecondUI_Y - 10;
		// Content starts 10 px below a type 9 title bar and leaves 20 px in all for margins.
		// Example: H=300 with a 40 px title bar gives a content height of 240.
		ComSecondUI_CONTENT_Y = ComSecondUI_Y + getButtonHeight(9) + 10;
		ComSecondUI_CONTENT_H = ComSecondUI_H - getButtonHeight(9) - 20;
		UIHandler.BOX_W = (short) (ComSecondUI_W - 10);
		// The box height leaves room for a row of type 40 buttons plus 15 px.
		UIHandler.BOX_H = (short) (ComSecondUI_CONTENT_H - 15 - getButtonHeight(40));
	}
	
	public static int getComSecondUI_W(){
		return ComSecondUI_W;
	}
	
	public static int getComSecondUI_H(){
		return ComSecondUI_H;
	}
	
	public static int getComSecondUI_X(){
		return ComSecondUI_X;
	}
	
	public static int getComSecondUI_Y(){
		return ComSecondUI_Y;
	}
	
	public static int getComSecondUI_CONTENT_Y(){
		return ComSecondUI_CONTENT_Y;
	}
	
	public static int getComSecondUI_CONTENT_H(){
		return ComSecondUI_CONTENT_H;
	}
	
	public static int getTipCmdNum(){
		return TipCmdNum;
	}
	
	public static int getComtiptype(){
		return comTipType;
	}
	
	/**
	 * Picks a random hint and delays the first scroll step by about 1.5 s, because drawRandomTip
	 * only steps once the current time passes rangdomTipTime.
	 */
	public static void initRandomTip(){
		rangdomTipTime = PageMain.getCurTime() + 1500;
		randomTip = (byte) BaseMath.getRandam(AllTip.length);
		randomTipOffX = 0;
	}
	
	/**
	 * 滚动显示随机提示
	 */
	public static void drawRandomTip(int x, int y, int w){
		
		// The prefix and the hint scroll together as one string; totalW is the distance scrolled
		// before the hint changes.
		String head = SentenceExtraction.getSentenceByTitle(1878, "di_UtilAPi_附加2", null);
		int totalW = BasePaint.getStringWidth(head + AllTip[randomTip]);
		
		// Every 30 ms the text shifts 2 px left. Example: a 300 px line needs 150 steps, about 4.5
		// s, and the next hint then waits 1.5 s.
		if(PageMain.getCurTime() - rangdomTipTime >= 30){
			rangdomTipTime = PageMain.getCurTime();
			randomTipOffX += 2;
			if(randomTipOffX >= totalW){
				// 滚动完毕后换一条提示并停顿
				randomTipOffX = 0;
				randomTip = (byte) BaseMath.getRandam(AllTip.length);
				rangdomTipTime += 1500;
			}
		}
		
		// Clips to one line of the given width so the scrolled text is cut at the box, then
		// restores the caller's clip.
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(x, y, w, BasePaint.getFontHeight() + 4);
		drawString(head, x - randomTipOffX, y, 0, 0xF9FF37);
		drawString(AllTip[randomTip], x - randomTipOffX + BasePaint.getStringWidth(head), y, 0, 0x32C859);
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}
	
	/**
	 * Shows a tip with a single confirm button and dims the background once; null or empty text is
	 * ignored.
	 */
	public static void initComTip(String str){
		if(str == null || str.equals("")) return;
		
		isTip = true;
		isDrawAlph = true;
		initTip(str, new String[]{tipCommandSure}, new short[]{tipCommandRes[0]}, new String[]{"确定"}, 0);
	}
	
	/**
	 * Type 1 tip without buttons: it gets the wait bar and times out after 30 s.
	 */
	public static void initComConnectTip(String str){
		initTip(str, null, null, null, 1);
		isTip = true;
		isDrawAlph = true;
	}
	
	/**
	 * @param type 0:确定+返回 1:确定 2:取消 3:取消+返回，非0和3时按普通提示处理
	 */
	public static void initComBigTip(String str, int type){
		// Only types 0 and 3 build a two-button tip here. Every other type falls back to the
		// single-confirm tip, which dims the screen; these two types do not.
		if(type != 0 && type != 3){
			initComTip(str);
			return;
		}
		
		isDrawAlph = false;
		String[] cmds = null;
		short[] res = null;
		String[] names = null;
		
		if(type == 2){
			Command.newCmd(tipCommandCancle, 40, tipCommandCancleRes[0], tipCommandCancleRes[0], "取消",
					50 + 5 * BaseUtil.getScreenW() / 240);
			cmds = new String[]{tipCommandCancle};
			res = new short[]{tipCommandCancleRes[0]};
			names = new String[]{"取消"};
		}else if(type == 0){
			cmds = new String[]{tipCommandSure, tipCommandReturn};
			res = new short[]{tipCommandRes[0], tipCommandReturnRes[0]};
			names = new String[]{"确定", "返回"};
		}else if(type == 1){
			cmds = new String[]{tipCommandSure};
			res = new short[]{tipCommandRes[0]};
			names = new String[]{"确定"};
		}else if(type == 3){
			cmds = new String[]{tipCommandCancle, tipCommandReturn};
			res = new short[]{tipCommandCancleRes[0], tipCommandReturnRes[0]};
			names = new String[]{"取消", "返回"};
		}
		
		initTip(str, cmds, res, names, 0);
	}
	
	/**
	 * Two-button tip with images and labels supplied by the caller; res and names need at least
	 * two entries. The commands keep the sure and return names, so results are compared the same
	 * way as for type 0.
	 */
	public static void initComBigTipBtnSelf(String str, short[] res, String[] names){
		isDrawAlph = false;
		initTip(str, new String[]{tipCommandSure, tipCommandReturn}, new short[]{res[0], res[1]},
				new String[]{names[0], names[1]}, 0);
	}
	
	/**
	 * Builds the common tip. Each command gets a type 40 button, a type 41 button when its image
	 * is more than 10 px wider than the return button image, or a text button of text width + 10
	 * when it has no image. The box is then sized from the text height and the button rows; plain
	 * tips are capped at 220 px with a scrolling InfoPanel. The centred rectangle is handed to
	 * initNormalTip. res and names need an entry for every command.
	 */
	public static void initTip(String str, String[] cmds, short[] res, String[] names, int comTipType){
		
		UtilAPI.comTipType = comTipType;
		// Removes the previous tip's button list before the new commands are created.
		CommandList.destroy(tipCmdListName, true);
		
		if(cmds != null && cmds.length > 0){
			for(int i=0; i<cmds.length; i++){
				int btnType = 40;
				int btnW;
				if(res[i] >= 0){
					btnW = getButtonWidth(40);
					if(BaseRes.getResWidth(res[i], 0) > BaseRes.getResWidth(2547, 0) + 10){
						btnType = 41;
						btnW = getButtonWidth(41);
					}
				}else{
					btnW = BasePaint.getStringWidth(names[i]) + 10;
				}
				Command.newCmd(cmds[i], btnType, res[i], res[i], names[i], btnW);
			}
		}
		
		if(comTipType >= 1){
			initRandomTip();
		}
		
		// Starts at four fifths of the small main background's width; only lists of more than two
		// buttons can widen it.
		int tipW = UIHandler.NewSUIMainBakPos[2] * 4 / 5;
		
		// 按钮多于两个时，按每行最多3个计算所需宽度
		if(cmds != null && cmds.length > 2){
			// Buttons go three per row, with the remainder in the first row. Example: 4 commands
			// give 2 rows of 1 and 3; 3 commands give an empty first row followed by a row of 3.
			int perRow = 3;
			int rowNum = cmds.length / perRow + 1;
			int firstRow = cmds.length % 3;
			int idx = 0;
			int maxW = 0;
			for(int r=0; r<rowNum; r++){
				int cnt = perRow;
				int rowW = 0;
				if(r == 0){
					cnt = firstRow;
				}
				for(int c=0; c<cnt; c++){
					rowW += Command.getCmdWidth(cmds[idx + c]);
				}
				idx += cnt;
				maxW = maxW > rowW ? maxW : rowW;
			}
			if(tipW < maxW + 10){
				tipW = maxW + 10;
			}
		}
		
		// Space reserved for buttons: one more row than the full rows of three, each as tall as a
		// type 8 button, plus 5 px. Example: 2 buttons give one row.
		int cmdH = cmds == null ? 0 : (cmds.length / 3 + 1) * getButtonHeight(8) + 5;
		// Any panel left from an earlier tip is removed; a new one is created only for long text.
		InfoPanel.destroy(tipCommandInfoPanel);
		
		int tipH;
		// A plain tip is as tall as its text plus 20 px of margins plus the buttons, and at least
		// 100 px.
		if(comTipType == 0){
			int strH = getStringInRectHeight(str, tipW - 20);
			tipH = 5 + strH + 15 + cmdH;
			if(tipH < 100){
				tipH = 100;
			}
			if(5 + strH + 5 + cmdH > tipH){
				tipH = 5 + strH + 5 + cmdH;
			}
			if(tipH > 220){
				// 文字过多时使用可滚动的信息面板
				int contentH = tipH - 5 - cmdH;
				tipH = 220;
				int panelX = (BaseUtil.getScreenW() - tipW) / 2;
				int panelY = (BaseUtil.getScreenH() - tipH) / 2;
				// The panel covers the box above the buttons and is given the full text height, so
				// the text scrolls inside the 220 px box; drawComTip reads the panel's scroll
				// offset.
				InfoPanel.newInfoPanel(tipCommandInfoPanel,
						new short[]{(short) panelX, (short) panelY, (short) tipW, (short) (tipH - cmdH - 5)});
				InfoPanel.setSize(tipCommandInfoPanel, tipW - 20, contentH);
			}
		}else{
			// Connecting and loading tips add room for the bar and a line of hint text below the
			// message.
			tipH = 5 + (getStringInRectHeight(str, tipW - 20) + 10) + 30 + BasePaint.getFontHeight() + 5 + cmdH;
		}
		
		// Adds 10 px of height, one more text line when there are more than three buttons, and 10
		// px of width.
		tipH += 10;
		if(cmds != null && cmds.length > 3){
			tipH += BasePaint.getFontHeight();
		}
		tipW += 10;
		
		setTipString(str);
		// Type 1 tips time out after 30000 ms; other types never time out.
		initNormalTip((BaseUtil.getScreenW() - tipW) / 2, (BaseUtil.getScreenH() - tipH) / 2, tipW, tipH, cmds,
				comTipType == 1 ? 30000 : 0, comTipType, 0);
	}
	
	public static void setTipShowTime(int tipShowTime){
		UtilAPI.tipShowTime = tipShowTime;
	}
	
	public static void resetTipShowTimeCount(){
		tipShowTimeCount = PageMain.getCurTime();
	}
	
	public static void initNormalTip(int x, int y, int w, int h, String[] cmds, int tipShowTime, int tipShowType,
			int reserve){
		
		// TipCmdNum drives isHaveTip and setHaveTip: tips with one button or none close together
		// with isTip.
		isHaveTip = true;
		TipCmdNum = cmds == null ? 0 : cmds.length;
		tipBakX = (short) x;
		tipBakY = (short) y;
		tipBakW = (short) w;
		tipBakH = (short) h;
		UtilAPI.tipShowTime = tipShowTime;
		tipShowTimeCount = BaseUtil.getCurTime();
		UtilAPI.tipShowType = tipShowType;
		
		// A tip narrower than the wait-bar track plus 40 px is widened to that width and
		// re-centred on UIHandler.SCREEN_W.
		if(tipBakW < BaseRes.getResWidth(8126, 0) + 40){
			tipBakW = (short) (BaseRes.getResWidth(8126, 0) + 40);
			tipBakX = (short) ((UIHandler.SCREEN_W - tipBakW) / 2);
		}
		
		if(cmds != null && cmds.length > 0){
			tipCmdListName = "tipCmdlist";
			// The list is destroyed before it is recreated, so a rebuilt tip does not keep old
			// buttons under the same name.
			CommandList.destroy(tipCmdListName, false);
			CommandList.newCmdGroup(tipCmdListName);
			
			int perRow = 3;
			int rowNum = cmds.length / perRow + 1;
			int firstRow = cmds.length % 3;
			int idx = 0;
			// Rows stack upward from the bottom of the box, with the first row placed tipCmdListH
			// - 2 px above the bottom.
			tipCmdListH = getButtonHeight(40) * rowNum + 5 * rowNum;
			int cmdY = tipBakY + tipBakH - tipCmdListH + 2;
			
			for(int r=0; r<rowNum; r++){
				int cnt = perRow;
				if(r == 0){
					cnt = firstRow;
				}
				// A lone button in a row is centred in the box.
				if(cnt == 1){
					int cmdW = Command.getCmdWidth(cmds[idx]);
					CommandList.addGroupCmd(tipCmdListName, cmds[idx], tipBakX + (tipBakW - cmdW) / 2, cmdY);
					idx ++;
				}else{
					int rowW = 0;
					for(int c=0; c<cnt; c++){
						rowW += Command.getCmdWidth(cmds[idx + c]);
					}
					// Buttons in a row are spread apart by gap; except in the two-button case, the
					// middle button is centred in the box instead. Example: w=300 and two 80 px
					// buttons give gap 130, so the buttons start at x+5 and x+215.
					int gap = (w - rowW - 10) / (cnt - 1);
					int offX = 0;
					for(int c=0; c<cnt; c++){
						if(c == 1 && cmds.length != 2){
							CommandList.addGroupCmd(tipCmdListName, cmds[idx + c],
									tipBakX + (tipBakW - Command.getCmdWidth(cmds[idx + c])) / 2, cmdY);
						}else{
							CommandList.addGroupCmd(tipCmdListName, cmds[idx + c], x + 5 + c * gap + offX, cmdY);
						}
						offX += Command.getCmdWidth(cmds[idx + c]);
					}
					idx += cnt;
				}
				cmdY += 5 + getButtonHeight(8);
			}
		}else{
			// With no buttons, runNormalTip returns 100 and drawTip skips the list.
			tipCmdListName = null;
		}
	}
	
	/**
	 * Name of the button at idx in the tip list, for comparison with tipCommandSure and the other
	 * command names.
	 */
	public static String getNormalTipCmd(int idx){
		return CommandList.getCmdName(tipCmdListName, idx);
	}
	
	/**
	 * @return 200表示超时，100表示无操作，否则为选中的按钮索引(确认时减100)
	 */
	public static int runNormalTip(){
		
		// The timeout check comes first, so an expired tip reports 200 even if a button was
		// pressed.
		if(tipShowTime > 0 && BaseUtil.getCurTime() - tipShowTimeCount >= tipShowTime){
			return 200;
		}
		
		if(tipCmdListName == null){
			return 100;
		}
		
		// Key 262144 moves focus to the last button and key 131072 to the first; each also starts
		// the press timer and clears input.
		if(BaseInput.isSingleKeyPressed(262144)){
			initButtonSelect();
			CommandList.setSelectIdx(tipCmdListName, CommandList.getCmdNum(tipCmdListName) - 1);
			BaseInput.clearState();
		}else if(BaseInput.isSingleKeyPressed(131072)){
			initButtonSelect();
			CommandList.setSelectIdx(tipCmdListName, 0);
			BaseInput.clearState();
		}
		
		// A null result means no button fired this frame.
		String result = CommandList.run(tipCmdListName, 3);
		if(result == null){
			return 100;
		}
		
		int selectIdx = CommandList.getSelectIdx(tipCmdListName);
		// When the returned string ends in "2", the index is shifted down by 100, giving a
		// negative value that runComTip treats as a choice.
		if(result.endsWith("2")){
			selectIdx -= 100;
		}
		return selectIdx;
	}
	
	/**
	 * Draws the tip box and buttons at the stored rectangle. Type 1 adds the sliding wait bar and
	 * type 2 the percent bar above the buttons.
	 */
	public static void drawNormalTip(String str, int color, int boxType, int percent){
		
		drawTip(str, color, boxType, tipBakX, tipBakY, tipBakW, tipBakH, tipCmdListName);
		
		if(tipShowType == 0){
			return;
		}
		
		int barW = tipBakW * 2 / 3;
		int barX = tipBakX + 20;
		// A bar narrower than the wait-bar track plus 40 px is set to exactly the track width, and
		// the box is re-centred.
		if(barW < BaseRes.getResWidth(8126, 0) + 40){
			barW = (short) (BaseRes.getResWidth(8126, 0) + 40) - 40;
			tipBakX = (short) ((UIHandler.SCREEN_W - tipBakW) / 2);
			barX = tipBakX + 20;
		}
		
		// The bar sits 10 px above the button list, or, when no list position is available, 30 px
		// plus one text line above the bottom of the box.
		int barY = 0;
		if(tipCmdListName != null){
			short[] posInfo = CommandList.getPosInfo(tipCmdListName);
			if(posInfo != null){
				barY = posInfo[1] - 10;
			}
		}
		if(barY == 0){
			barY = tipBakY + tipBakH - 30 - BasePaint.getFontHeight();
		}
		
		if(tipShowType == 1){
			drawLoading3(barX, barY, barW);
		}else if(tipShowType == 2){
			drawLoading2(barX, barY, barW, percent, 0);
		}
	}
	
	/**
	 * Runs the tip once per frame: it scrolls the info panel, then checks the buttons. Once a
	 * button is confirmed it closes the tip and returns that button's index; otherwise it returns
	 * -1.
	 */
	public static int runComTip(){
		
		InfoPanel.run(tipCommandInfoPanel);
		int result = runNormalTip();
		
		// On timeout the tip is replaced by a timeout message with a confirm button. If
		// isTimeoutRetip was cleared, that message is hidden at once and the flag is set back to
		// true.
		if(result == 200){
			initComTip(SentenceExtraction.getSentenceByTitle(1129, "di_联网超时", null));
			if(!isTimeoutRetip){
				isTip = false;
				isHaveTip = false;
				isTimeoutRetip = true;
				isDrawAlph = false;
			}
		}
		
		// Negative results are confirmed choices, and adding 100 restores the button index.
		// Example: confirming button 1 gives -99 from runNormalTip and 1 here.
		if(result < 0){
			isTip = false;
			isHaveTip = false;
			BaseInput.clearState();
			result += 100;
			return result;
		}
		
		return -1;
	}
	
	public static void setIsTimeoutRetip(boolean isTimeoutRetip){
		UtilAPI.isTimeoutRetip = isTimeoutRetip;
	}
	
	public static void drawComTip(){
		drawComTip(0x7EF8C3);
	}
	
	/**
	 * Draws the common tip in this order: an optional one-time dim, an outer frame 5 px beyond the
	 * stored box, an inner panel for plain tips, the text, the bar for types 1 and 2, and finally
	 * the buttons.
	 */
	public static void drawComTip(int color){
		
		// isDrawAlph is cleared after one fill so the dim does not stack each frame; the fill
		// happens only when getIsDrawBufImage returns 1.
		if(isDrawAlph && UIHandler.getIsDrawBufImage() == 1){
			isDrawAlph = false;
			BasePaint.fillAlphaRect(0x1A2A02, 40, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
		}
		
		drawBox(0, tipBakX - 5, tipBakY - 5, tipBakW + 10, tipBakH + 10);
		
		// Height reserved at the bottom: the button rows, or one type 1 button height when there
		// is no list.
		int cmdH;
		if(tipCmdListName != null){
			cmdH = tipCmdListH;
		}else{
			cmdH = getButtonHeight(1);
		}
		
		if(tipShowType != 1 && tipShowType != 2){
			drawBox(26, tipBakX + 5, tipBakY + 5, tipBakW - 10, tipBakH - 10 - cmdH);
		}
		
		BasePaint.setColor(color);
		int margin = 20;
		// Text that fits on one line is centred in the area above the buttons. Longer text is
		// drawn from the top, shifted up by the info panel's scroll position and clipped to the
		// box.
		if(BasePaint.getStringWidth(TipResult) < tipBakW - margin
				&& getStringInRectHeight(TipResult, tipBakW - margin) <= BasePaint.getFontHeight()){
			// 单行文字居中
			BasePaint.drawStringRect(TipResult, tipBakX + 10 + (tipBakW - margin - BasePaint.getStringWidth(TipResult)) / 2,
					tipBakY + (tipBakH - 10 - cmdH - UIHandler.FontH) / 2, tipBakX + 10, tipBakY + 7,
					tipBakW - margin, tipBakH - 10 - cmdH);
		}else{
			getStringInRectHeight(TipResult, tipBakW - margin);
			// 多行文字按信息面板的滚动位置绘制
			int offY = -InfoPanel.getPosInfo(tipCommandInfoPanel)[5];
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(tipBakX, tipBakY, tipBakW, tipBakH);
			BasePaint.drawStringRect(TipResult, tipBakX + 10, tipBakY + 5 + offY, tipBakX + 10, tipBakY + 5, tipBakW - margin,
					tipBakH - 10 - cmdH);
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
		
		// Type 2 also scrolls a random hint just above its bar.
		if(tipShowType >= 1){
			if(tipShowType == 1){
				drawLoading3(tipBakX + 20, tipBakY + tipBakH - 15 - BasePaint.getFontHeight(), tipBakW - 40);
			}else if(tipShowType == 2){
				drawLoading2(tipBakX + 20, tipBakY + tipBakH - 15 - BasePaint.getFontHeight(), tipBakW - 40,
						loadingPercent, 0);
				drawRandomTip(tipBakX + 10, tipBakY + tipBakH - 17 - BasePaint.getFontHeight(), tipBakW - 20);
			}
		}
		
		// Buttons are drawn last so they sit on top of the text and bars.
		CommandList.draw(tipCmdListName, true);
	}
	
	/**
	 * Returns the x, y, width and height of the tip button at idx, narrowed to shorts.
	 */
	public static short[] getComTipCmdPos(int idx){
		String listName = tipCmdListName;
		String cmdName = CommandList.getCmdName(listName, idx);
		int cmdX = CommandList.getGroupCmdPosX(listName, cmdName);
		int cmdY = CommandList.getGroupCmdPosY(listName, cmdName);
		int cmdW = Command.getCmdWidth(cmdName);
		int cmdH = Command.getCmdHeight(cmdName);
		return new short[]{(short) cmdX, (short) cmdY, (short) cmdW, (short) cmdH};
	}
	
	public static void setLoadintPercent(int loadingPercent){
		UtilAPI.loadingPercent = loadingPercent;
	}
	
	public static void setIsTip(boolean isTip){
		UtilAPI.isTip = isTip;
	}
	
	/**
	 * A tip counts as showing only while UIHandler is not capturing.
	 */
	public static boolean isTip(){
		return isTip && !UIHandler.isCapturing;
	}
	
	/**
	 * Reading this clears isHaveTip once the tip is no longer showing and had at most one button,
	 * so multi-button tips stay marked until they are dismissed.
	 */
	public static boolean isHaveTip(){
		if(isHaveTip && !isTip && TipCmdNum <= 1){
			isHaveTip = false;
		}
		return isHaveTip;
	}
	
	/**
	 * For tips with one button or none, isTip is kept in step with isHaveTip.
	 */
	public static void setHaveTip(boolean isHaveTip){
		UtilAPI.isHaveTip = isHaveTip;
		if(TipCmdNum <= 1){
			isTip = isHaveTip;
		}
	}
	
	public static void setTipString(String str){
		TipResult = str;
	}
	
	public static String getTipString(){
		return TipResult;
	}
	
	public static void setTipIsAlph(boolean isDrawAlph){
		UtilAPI.isDrawAlph = isDrawAlph;
	}
	
	/**
	 * 画输入框，获得焦点时显示闪烁的光标
	 */
	public static void drawInput(int x, int y, int w, int h, String str, boolean isFocus){
		
		// The background is a type 11 bar of width w, and the text is cut with an ellipsis to fit
		// within w - 10.
		drawButton(x, y, 11, w, "", false);
		int tx = x + 5;
		int ty = y + (getButtonHeight(11) - BasePaint.getFontHeight()) / 2;
		drawStringInLine(str, tx, ty, w - 10, UIHandler.SysFontColor[0]);
		
		// Each draw advances the blink counter, so the cursor shows for 20 of every 40 frames, and
		// only while the text does not fill the box.
		inputCount ++;
		inputCount %= 40;
		if(isFocus && inputCount < 20 && BasePaint.getStringWidth(str) < w - 10){
			BasePaint.drawString("|", tx + BasePaint.getStringWidth(str), ty, 0);
		}
	}
	
	/**
	 * 画描边文字
	 */
	public static void drawStokeText(String str, int x, int y, int color, int strokeColor, int anchor){
		// The outline is the text drawn in strokeColor at four one-pixel offsets, with the text in
		// color drawn on top.
		BasePaint.setColor(strokeColor);
		BasePaint.drawString(str, x - 1, y, anchor);
		BasePaint.drawString(str, x + 1, y, anchor);
		BasePaint.drawString(str, x, y - 1, anchor);
		BasePaint.drawString(str, x, y + 1, anchor);
		BasePaint.setColor(color);
		BasePaint.drawString(str, x, y, anchor);
	}
	
	/**
	 * Outlined wrapped text; returns the value from the outline pass drawn one pixel lower.
	 */
	public static int drawStokeTextRect(String str, int x, int y, int rx, int ry, int rw, int rh, int color, int strokeColor){
		BasePaint.setColor(strokeColor);
		BasePaint.drawStringRect(str, x - 1, y, rx - 1, ry, rw, rh);
		BasePaint.drawStringRect(str, x + 1, y, rx + 1, ry, rw, rh);
		BasePaint.drawStringRect(str, x, y - 1, rx, ry - 1, rw, rh);
		int result = BasePaint.drawStringRect(str, x, y + 1, rx, ry + 1, rw, rh);
		BasePaint.setColor(color);
		BasePaint.drawStringRect(str, x, y, rx, ry, rw, rh);
		return result;
	}
	
	public static void drawLoading1(){
	}
	
	/**
	 * Progress bar whose clip floor is the bar's own top.
	 */
	public static void drawLoading2(int x, int y, int w, int percent, int type){
		drawLoading2Limit(x, y, w, percent, type, y);
	}
	
	/**
	 * 画进度条
	 * @param limitY 进度不足一个端头宽度时，裁剪区域的最小y坐标
	 */
	public static void drawLoading2Limit(int x, int y, int w, int percent, int type, int limitY){
		
		// Draws the track with a cap at each end and middle tiles between them, the last tile set
		// flush against the right cap. The progress width is w*percent/100. If it is wider than a
		// cap, the fill cap is drawn, then fill tiles with the last one flush against the progress
		// end; otherwise the fill cap is clipped to the progress width. Example: w=200 at 35
		// percent gives 70 px. Everything is drawn 3 px below y.
		y += 3;
		int edgeW = BaseRes.getResWidth(10493, 0);
		int edgeH = BaseRes.getResHeight(10493, 0);
		int midW = BaseRes.getResWidth(10494, 0);
		int startX = x;
		
		// 背景
		BaseRes.drawPng(10493, x, y, 0);
		BaseRes.drawPng(10493, x + w - edgeW, y, 2);
		for(int cx = startX + edgeW; cx < x + w - edgeW; cx += midW){
			// Example: with a 30 px middle and a 100 px inner span, tiles go at offsets 0, 30 and
			// 60, then one at 70 so it ends on the cap.
			if(cx + midW > x + w - edgeW){
				BaseRes.drawPng(10494, x + w - edgeW - midW, y, 0);
				break;
			}
			BaseRes.drawPng(10494, cx, y, 0);
		}
		
		// 进度
		int progressW = w * percent / 100;
		int progressX = x + 1;
		if(progressW > 0){
			if(progressW > edgeW){
				BaseRes.drawPng(10495, progressX, y, 0);
				int fillW = BaseRes.getResWidth(10496, 0);
				// The fill starts one cap width in, and the method returns right after drawing the
				// overflowing last tile.
				for(int cx = progressX + edgeW; cx < x + progressW; cx += fillW){
					if(cx + fillW > x + progressW){
						BaseRes.drawPng(10496, x + progressW - BaseRes.getResWidth(10496, 0), y, 0);
						return;
					}
					BaseRes.drawPng(10496, cx, y, 0);
				}
				return;
			}
			int[] clip = BasePaint.getClip();
			// limitY raises the clip top, cutting off any part of the short fill cap above it.
			BasePaint.setClip(progressX, BaseMath.max(limitY, y), progressW, edgeH);
			BaseRes.drawPng(10495, progressX, y, 0);
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}
	
	/**
	 * 画来回移动的等待条
	 */
	public static void drawLoading3(int x, int y, int w){
		
		// Sliding wait bar: the track is centred in w, and the slider steps 8 px every 60 ms. It
		// returns to the start once its centre comes within half a slider width of the track end.
		// The slider is drawn a quarter of its height above the track, plus 6 px.
		int sliderW = BaseRes.getResWidth(8127, 0);
		int sliderH = BaseRes.getResHeight(8127, 0);
		int bakX = x + (w - BaseRes.getResWidth(8126, 0)) / 2;
		BaseRes.drawPng(8126, bakX, y, 0);
		
		int maxPos = BaseRes.getResWidth(8126, 0) - sliderW / 2;
		if(BaseUtil.getCurTime() - loading3_timecount >= LOADING3_TIMECOUNT){
			loading3_timecount = BaseUtil.getCurTime();
			loading3_pos += 8;
			if(loading3_pos + sliderW / 2 >= maxPos){
				loading3_pos = 0;
			}
		}
		BaseRes.drawPng(8127, bakX + loading3_pos, y - sliderH / 4 + 6, 0);
	}
	
	/**
	 * Progress bar from PROGRESS_RES: the background first, then the fill clipped to w*percent/100
	 * px from x+1, with a cap at the start and a mirrored cap at the progress end.
	 */
	public static void drawLoading4(int x, int y, int w, int percent, int type){
		
		drawLoading23Bak(x, y, w, type);
		int progressW = w * percent / 100;
		int bakH = BaseRes.getResHeight(PROGRESS_RES[type][0], 0);
		int fillH = BaseRes.getResHeight(PROGRESS_RES[type][3], 0);
		int fillW = BaseRes.getResWidth(PROGRESS_RES[type][3], 0);
		int fillY = y + (bakH - fillH) / 2;
		int[] clip = BasePaint.getClip();
		// cnt is the ceiling of progressW / fillW; the mirrored end cap is drawn only when more
		// than one tile is needed.
		int cnt = progressW / fillW + (progressW % fillW > 0 ? 1 : 0);
		setClip(x + 1, y, progressW, bakH, clip);
		
		BaseRes.drawPng(PROGRESS_RES[type][2], x, fillY, 0);
		for(int i = 1; i < cnt - 1; i++){
			BaseRes.drawPng(PROGRESS_RES[type][i == 0 ? 2 : 3], x + i * fillW, fillY, 0);
		}
		if(cnt - 1 > 0){
			BaseRes.drawPng(PROGRESS_RES[type][2], x + progressW - fillW, fillY, 2);
		}
		
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}
	
	/**
	 * 将clip设为指定矩形与当前clip的交集，不相交时返回false
	 */
	private static boolean setClip(int x, int y, int w, int h, int[] clip){
		
		// Rectangles that only touch at an edge still count as overlapping. Example: clip
		// (0,0,100,100) and rectangle (80,50,40,80) give the clip (80,50,20,50).
		if(x <= clip[0] + clip[2] && x + w >= clip[0] && y <= clip[1] + clip[3] && y + h >= clip[1]){
			
			int i	= clip[0] > x ? clip[0] : x;
			int j 	= clip[1] > y ? clip[1] : y;
			
			BasePaint.setClip(i, j, (clip[0] + clip[2] < x + w ? clip[0] + clip[2] : x + w) - i,
					(clip[1] + clip[3] < y + h ? clip[1] + clip[3] : y + h) - j);
			
			return true;
			
		}
		
		return false;
		
	}
	
	/**
	 * Tiles the middle image between the two caps, then draws the caps over the ends, with the
	 * right cap mirrored.
	 */
	private static void drawLoading23Bak(int x, int y, int w, int type){
		
		int edgeW = BaseRes.getResWidth(PROGRESS_RES[type][0], 0);
		int midW = BaseRes.getResWidth(PROGRESS_RES[type][1], 0);
		// Example: w=100 with 10 px caps and a 15 px middle leaves 80 px, which needs 6 tiles; the
		// last one runs under the right cap.
		int cnt = (w - edgeW * 2) / midW + ((w - edgeW * 2) % midW == 0 ? 0 : 1);
		for(int i = 0; i < cnt; i++){
			BaseRes.drawPng(PROGRESS_RES[type][1], x + edgeW + i * midW, y, 0);
		}
		BaseRes.drawPng(PROGRESS_RES[type][0], x, y, 0);
		BaseRes.drawPng(PROGRESS_RES[type][0], x + w - edgeW, y, 2);
	}
	
	/**
	 * Like drawLoading23Bak, but with images supplied by the caller and the middle clipped between
	 * the caps. The right cap is drawn only when w is wider than two caps.
	 */
	public static void drawProgress(int x, int y, int w, int edgeRes, int midRes){
		
		int edgeW = BaseRes.getResWidth(edgeRes, 0);
		int midW = BaseRes.getResWidth(midRes, 0);
		int midH = BaseRes.getResHeight(midRes, 0);
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(x + edgeW, y, w - 2 * edgeW, midH);
		int cnt = (w - edgeW * 2) / midW + ((w - edgeW * 2) % midW == 0 ? 0 : 1);
		for(int i = 0; i < cnt; i++){
			BaseRes.drawPng(midRes, x + edgeW + i * midW, y, 0);
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		BaseRes.drawPng(edgeRes, x, y, 0);
		if(w > edgeW * 2){
			BaseRes.drawPng(edgeRes, x + w - edgeW, y, 2);
		}
	}
	
	/**
	 * 画竖直滚动条
	 * @param propotion	滚动条的高度
	 * @param maxVal	最大值
	 * @param curVal	当前值
	 */
	public static void drawNewScroll(int x, int y, int propotion, int maxVal, int curVal, int delValTime, int Dian_type){
		
		// Draws a vertical scrollbar propotion px tall. It draws the optional outer caps, the
		// track ends at top and bottom (the bottom one flipped), the middle tiled and clipped
		// between them, and a thumb placed in proportion to curVal/maxVal. The thumb position is
		// saved for getDian_X and getDian_Y.
		DianType = Dian_type;
		
		// With outer caps, the inner track starts below the top cap and loses the height of both
		// caps.
		if(ScrollType[Dian_type].length>=4)
		{
			int capH = BaseRes.getResHeight(ScrollType[Dian_type][3], 0);
			BaseRes.drawPng(
					ScrollType[Dian_type][3], 
					x,
					y, 
					0);
			BaseRes.drawPng(
					ScrollType[Dian_type][3], 
					x,
					y + propotion - capH, 
					1);

			y += capH;
			propotion -= 2 * capH;
		}
		
		int th = BaseRes.getResHeight(ScrollType[Dian_type][0], 0);
		int tw = BaseRes.getResWidth(ScrollType[Dian_type][0], 0);
		int mh = BaseRes.getResHeight(ScrollType[Dian_type][1], 0);
		int cw = 0;
		// Ceiling count of middle tiles; it is 0 when the track is no taller than its two ends.
		if(propotion > 2 * th)
			cw = (propotion - 2 * th) / mh + ((propotion - 2 * th) % mh == 0 ? 0
					: 1);

		int clip[] = BasePaint.getClip();
		BasePaint.setClip(x, y + th, tw, propotion - 2 * th);

		// 画滚动条中部
		for (int i = 0; i < cw; i++) {
			BaseRes.drawPng(
					ScrollType[Dian_type][1],
					x,
					y + th + i * mh,
					0);
		}

		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		
		BaseRes.drawPng(ScrollType[Dian_type][0], x, y, 0);
		BaseRes.drawPng(ScrollType[Dian_type][0], x, y + propotion - th, 1);

		int offY = 0;
		// A maxVal of 0 or less keeps the thumb at the top. Example: a 200 px track, a 20 px thumb
		// and curVal 3 of 9 give an offset of 60.
		if(maxVal > 0){
			offY = (propotion - BaseRes.getResHeight(ScrollType[Dian_type][2], 0)) * curVal / maxVal;
		}

		// 画滑条
		BaseRes.drawPng(
				ScrollType[Dian_type][2], 
				x + (tw - BaseRes.getResWidth(ScrollType[Dian_type][2], 0)) / 2,
				y + offY, 
				0);

		Dian_X = x + (tw - BaseRes.getResWidth(ScrollType[Dian_type][2], 0)) / 2;
		Dian_Y = y + offY;
	}
	
	public static void drawString(String str, int x, int y, int anchor, int color){
		
		// 设置字体颜色
		BasePaint.setColor(color);
		BasePaint.drawString(str, x, y, anchor);
		
	}
	
	/**
	 * Destroys all commands and lists, then creates one command per name according to its prefix.
	 * "popup" names become type 7, and "big" and "small" names type 8, with widths derived from
	 * mySize; names with any other prefix get no command. res[i] supplies the two images.
	 */
	static void initBuildCommand(String cmds[], short res[][], int mySize){
		Command.destroy();
		CommandList.destroy();
		// 根据命令名前缀创建不同类型的命令
		for(int i=0; i<cmds.length; i++){
			
			if(cmds[i].startsWith("popup")){
				
				Command.newCmd(
					cmds[i]
				,	7
				,	res[i][0]
				,	res[i][1]
				,	""
				,	50 + 2 * mySize
				);
				
			}else if(cmds[i].startsWith("big")){
				
				Command.newCmd(
					cmds[i]
				,	8
				,	res[i][0]
				,	res[i][1]
				,	""
				,	60 + 2 * mySize
				);
				
			}else if(cmds[i].startsWith("small")){
				
				Command.newCmd(
					cmds[i]
				,	8
				,	res[i][0]
				,	res[i][1]
				,	""
				,	30 + 2 * mySize + 10
				);
				
			}
		
		}
		
	}
	
	/**
	 * 秒转换成XX:XX:XX(时:分:秒)
	 * 
	 * @param second
	 * @return 00:00:00
	 */
	public static String secondToClockType(long second) {
		// Hours are not wrapped at 24. Example: 3725 gives 01:02:05 and 90000 gives 25:00:00;
		// negative input gives 00:00:00.
		if(second < 0){
			return "00:00:00";
		}
		
		int hour = (int)(second / (60 * 60));
		int minute = (int)(second % (60 * 60)) / 60;
		int sec = (int)(second % (60 * 60)) % 60;
		
		String hourStr = hour + "";
		if(hour <= 9){
			hourStr = "0" + hour;
		}
		String minuteStr = minute + "";
		if(minute <= 9){
			minuteStr = "0" + minute;
		}
		String secondStr = sec + "";
		if(sec <= 9){
			secondStr = "0" + sec;
		}
		
		return hourStr + ":" + minuteStr + ":" + secondStr;
	}
	
	/**
	 * 秒转换成X天XX时XX分XX秒
	 * 
	 * @param second
	 */
	public static String secondToClockType1(long second) {
		// Example: 90061 s is 1 day, 1 hour, 1 minute and 1 second, so the day part appears,
		// followed by each later unit padded to two digits. Below one day the day part is left
		// out. Negative input returns the clock-style zero string.
		if(second < 0){
			return "00:00:00";
		}
		
		int day = (int)(second / (24 * 60 * 60));
		int hour = (int)(second % (24 * 60 * 60) / (60 * 60));
		int minute = (int)(second % (60 * 60)) / 60;
		int sec = (int)(second % (60 * 60)) % 60;
		
		String dayStr = "";
		if(day > 0){
			dayStr += day + "天";
		}
		
		String hourStr = hour + "";
		if(hour <= 9){
			hourStr = "0" + hour;
		}
		hourStr = dayStr + hourStr + "时";
		
		String minuteStr = minute + "";
		if(minute <= 9){
			minuteStr = "0" + minute;
		}
		minuteStr = hourStr + minuteStr + "分";
		
		String secondStr = sec + "";
		if(sec <= 9){
			secondStr = "0" + sec;
		}
		secondStr = minuteStr + secondStr + "秒";
		
		return secondStr;
	}
	
	// 只显示最高的两位时间单位
	public static String secondToClockTypeTwoParam(long second) {
		// Keeps only the two largest units: days and hours when there are days, hours and minutes
		// when there are hours, otherwise minutes and seconds, or just seconds below a minute.
		// Example: 3900 gives 01 hours 05 minutes, 125 gives 02 minutes 05 seconds, and 7 gives 07
		// seconds.
		if(second < 0){
			return "00:00:00";
		}
		
		int day = (int)(second / (24 * 60 * 60));
		int hour = (int)(second % (24 * 60 * 60) / (60 * 60));
		int minute = (int)(second % (60 * 60)) / 60;
		int sec = (int)(second % (60 * 60)) % 60;
		
		String dayStr = "";
		if(day > 0){
			dayStr += day + "天";
		}
		
		String hourStr = hour + "";
		if(hour <= 9){
			hourStr = "0" + hour;
		}
		hourStr = dayStr + hourStr + "时";
		if(day > 0)
			return hourStr;
		else {
			String minuteStr = minute + "";
			if(minute <= 9){
				minuteStr = "0" + minute;
			}
			if(hour > 0){
				minuteStr = hourStr + minuteStr + "分";
				return minuteStr;
			}
			else {
				
				String secondStr = sec + "";
				if(sec <= 9){
					secondStr = "0" + sec;
				}
				if(minute > 0)
					dayStr += minuteStr + "分";
				secondStr = dayStr + secondStr +"秒";
				return secondStr;
			}
		}
	}

	/**
	 * Formats the value as year-month-date hh:mm:ss. Year, month and date are unpadded and the
	 * time parts are padded to two digits. Each field is printed exactly as BaseUtil.getField
	 * returns it.
	 */
	public static String getDataString(long data) {
		String str = "";
		
		str += BaseUtil.getField(data, Calendar.YEAR) + "-";
		
		str += BaseUtil.getField(data, Calendar.MONTH) + "-";
		
		str += BaseUtil.getField(data, Calendar.DATE) + " ";
		
		int i = BaseUtil.getField(data, Calendar.HOUR_OF_DAY);
		if(i < 10){
			str += "0" + i + ":";
		}else{
			str += i + ":";
		}
		
		i = BaseUtil.getField(data, Calendar.MINUTE);
		if(i < 10){
			str += "0" + i + ":";
		}else{
			str += i + ":";
		}
		
		i = BaseUtil.getField(data, Calendar.SECOND);
		if(i < 10){
			str += "0" + i;
		}else{
			str += i + "";
		}
		
		return str;
		
	}
	
	/**
	 * 保留到分钟
	 * @param data
	 * @return
	 */
	public static String getDataStringMin(long data) {
		// Same as getDataString, but with year, month and day unit characters and no seconds.
		String str = "";
		
		str += BaseUtil.getField(data, Calendar.YEAR) + "年";
		
		str += BaseUtil.getField(data, Calendar.MONTH) + "月";
		
		str += BaseUtil.getField(data, Calendar.DATE) + "日";
		
		int i = BaseUtil.getField(data, Calendar.HOUR_OF_DAY);
		if(i < 10){
			str += "0" + i + ":";
		}else{
			str += i + ":";
		}
		
		i = BaseUtil.getField(data, Calendar.MINUTE);
		if(i < 10){
			str += "0" + i;
		}else{
			str += i;
		}
		
		return str;
		
	}
	
	/**
	 * 功能：截取日期的年月日，剔除时分秒。
	 * @param data 原数据，long类型。UTC
	 * @return 处理后的字符串，数据格式举例：2011.1.12 
	 */
	public static String getDataYMDString(long data) {
		// Year.month.date with a trailing space and no padding.
		String str = "";
		
		str += BaseUtil.getField(data, Calendar.YEAR) + ".";
		
		str += BaseUtil.getField(data, Calendar.MONTH) + ".";
		
		str += BaseUtil.getField(data, Calendar.DATE) + " ";
		
		return str;
	}

	/**
	 * 功能：返回YYYYMMDD时分秒
	 * @param data 原数据，long类型。UTC
	 * @return 处理后的字符串，数据格式举例：20110117155914
	 */
	public static String getDataYMDHMS(long data) {
		// Digits only, with every part after the year padded to two digits, giving fourteen
		// characters for a four-digit year.
		String str = "";
		
		str += BaseUtil.getField(data, Calendar.YEAR) + "";
		
		int i = BaseUtil.getField(data, Calendar.MONTH);
		if(i < 10){
			str += "0" + i;
		}else{
			str += i + "";
		}
		
		i = BaseUtil.getField(data, Calendar.DATE);
		if(i < 10){
			str += "0" + i;
		}else{
			str += i + "";
		}
		
		i = BaseUtil.getField(data, Calendar.HOUR_OF_DAY);
		if(i < 10){
			str += "0" + i;
		}else{
			str += i + "";
		}
		
		i = BaseUtil.getField(data, Calendar.MINUTE);
		if(i < 10){
			str += "0" + i;
		}else{
			str += i + "";
		}
		
		i = BaseUtil.getField(data, Calendar.SECOND);
		if(i < 10){
			str += "0" + i;
		}else{
			str += i + "";
		}
		
		return str;
	}
	
	/**
	 * 判定给定时间的时分秒是否都是0
	 * @param data
	 * @return
	 */
	public static boolean getTeleveClock(long data) {
		// True only when the hour, minute and second fields are all zero.
		int hour = BaseUtil.getField(data, Calendar.HOUR_OF_DAY);
		int min = BaseUtil.getField(data, Calendar.MINUTE);
		int second = BaseUtil.getField(data, Calendar.SECOND);
		
		BaseUtil.getField(data, Calendar.YEAR);
		BaseUtil.getField(data, Calendar.MONTH);
		BaseUtil.getField(data, Calendar.DATE);
		
		if(hour == 0 && min == 0 && second == 0){
			return true;
		}
		
		return false;
	}
	
	/**
	 * 用数字图片打印时间
	 * 
	 * @param second
	 * @param whichNum 数字资源的类型
	 * @param x
	 * @param y
	 */
	public static void drawTime(long second, int whichNum, int x, int y){
		
		// Draws h:mm:ss with digit images. Hours are padded to at least two digits and not wrapped
		// at 24, and each part advances x by the width it drew.
		int hour = (int)(second / (60 * 60));
		int minute = (int)(second % (60 * 60)) / 60;
		int sec = (int)(second % (60 * 60)) % 60;
		
		int totalW = x;
		// 小时
		int w = drawNum(whichNum, hour, (hour + "").length() < 2 ? 2 : -1, totalW, y, true);
		totalW += w;
		
		// :
		w = drawSign(16, whichNum, totalW, y - 1);
		// Sign 16 is the colon glyph, drawn 1 px higher than the digits; for type 7, drawSign maps
		// it to cell 10.
		totalW += w;
		
		// 分钟
		w = drawNum(whichNum, minute, 2, totalW, y, true);
		totalW += w;
		
		// :
		w = drawSign(16, whichNum, totalW, y - 1);
		totalW += w;
		
		// 秒
		w = drawNum(whichNum, sec, 2, totalW, y, true);
		totalW += w;
		
	}
	
	/**
	 * Estimated width of the drawTime output: the hour digits (at least 2) plus 6 more cells for
	 * minutes, seconds and both colons, all at one digit width. Example: 36000 s has 2 hour
	 * digits, so the width is 8 cells.
	 */
	public static int getTimeW(long second, int whichNum){
		
		int totalW = 0;
		int w =  getNumW(whichNum);
		totalW = w;
		
		int changdu = ((second / (60 * 60)) + "").length();
		if(changdu < 2) changdu = 2; // 设置位数为两位
		totalW *= (changdu + 6);
		
		return totalW;
	}
	
	/**
	 * Digit cell width. Each NUMRES image is a horizontal strip of equal cells: types 7, 9 and 12
	 * have 11, 12 and 10 cells, and the other types have 19.
	 */
	public static int getNumW(int type){
		
		if(type == 7){
			return  BaseRes.getResWidth(NUMRES[type], 0) / 11;
		}
		
		// 快捷键盘上的数据
		if(type == 9){
			return  BaseRes.getResWidth(NUMRES[type], 0) / 12;
		}
		
		if(type == 12){
			return  BaseRes.getResWidth(NUMRES[type], 0) / 10;
		}
		
		return  BaseRes.getResWidth(NUMRES[type], 0) / 19;
		
	}
	
	/**
	 * 获取数字的宽度(实际显示)
	 * @param type 数字资源的类型
	 * @param num	具体数字
	 * @return
	 */
	public static int getNumW(int type, int num){
		
		// Width of num's decimal string, at one cell per character.
		int totalW = 0;
		int w =  getNumW(type);
		totalW = w;
		
		int changdu = String.valueOf(num).length();
		totalW *= changdu;
		
		return totalW;
		
	}
	
	public static int getNumH(int type){
		return BaseRes.getResHeight(NUMRES[type], 0);
	}
	
	/**
	 * Draws the absolute value of num digit by digit, left-padding with zero cells up to maxw; -1
	 * means the number's own length. It returns maxw cells, so a number longer than maxw is drawn
	 * in full but the shorter width is returned. With isDraw false nothing is drawn and only the
	 * width is returned. Example: num=7 with maxw=2 draws 0, then 7.
	 */
	public static int drawNum(int type, int num,int maxw, int x, int y, boolean isDraw){
		int rv = 0;
		num = BaseMath.abs(num);//做容错处理
		String n = num + "";

		int wNum = n.length();
		if(maxw == -1){
			maxw = wNum;
		}
		
		// 获取数字的宽度
		int nw = getNumW(type);
		
		for(int i = maxw - wNum; i > 0; i--){
			if(isDraw){
				drawSign(0, type, x, y);
			}
			
			x += nw;
		}
		
		for(int i=0; i < wNum; i++){
			
			rv = BaseUtil.intValue(n.substring(i, i + 1));
			
			if(isDraw){
				drawSign(rv, type, x, y);
			}
			
			x += nw;
		}
		
		return maxw * nw;
	}
	
	/**
	 * Long version; here the value is not made absolute.
	 */
	public static int drawNum(int type, long num,int maxw, int x, int y, boolean isDraw){
		int rv = 0;
		String n = num + "";

		int wNum = n.length();
		if(maxw == -1){
			maxw = wNum;
		}
		
		// 获取数字的宽度
		int nw = getNumW(type);
		
		for(int i = maxw - wNum; i > 0; i--){
			if(isDraw){
				drawSign(0, type, x, y);
			}
			
			x += nw;
		}
		
		for(int i=0; i < wNum; i++){
			
			rv =  BaseUtil.intValue(n.substring(i, i+1));
			
			if(isDraw){
				drawSign(rv, type, x, y);
			}
			
			x += nw;
		}
		
		return maxw * nw;
	}
	
	/**
	 * Draws glyph n by cropping cell n from the type's strip and returns the cell width. Example:
	 * with a 12 px cell, n=3 starts at source x 36.
	 */
	public static int drawSign(int n, int type, int x, int y){
		
		int rawData = getNumW(type);
		
		// 兼容冒号
		if(type == 7 && n == 16) n = 10;
		
		BaseRes.drawPng(
				 NUMRES[type]
			,	x
			,	y
			,	rawData * n
			,	0
			,	rawData
			,	getNumH(type)
			,	0
			,	true
			);
		
		return rawData;
	}
	
	/**
	 * Index of the first empty cache slot, or -1 when every slot is used.
	 */
	private static int getIsNullInRectHeight(){
		
		int length = strInRectHeights.length;
		
		for(int i=0; i<length; i++){
			
			if(strInRectHeights[i] == null) return i;
			
		}
		
		return -1;
		
	}
	/**
	 * 计算字符串在指定宽度内绘制所需的高度，结果按字符串缓存
	 */	
	public static int getStringInRectHeight(String Mstr, int maxw){
		if(strInRectHeights.length > STRINRECTHEIGHT_LIMIT){
			strInRectHeights = new String[STRINRECTHEIGHT_LIMIT];
			intInRectHeights = new int[STRINRECTHEIGHT_LIMIT];
		}
		
		String str = Mstr;
		// The lookup uses the string alone as its key; maxw is not part of it.
		int constain = BaseUtil.isConstain(Mstr, strInRectHeights);
		if(constain >= 0){
			
			return intInRectHeights[constain];
			
		}
		
		// Walks the string one character at a time and wraps when the next character would pass
		// maxw. A newline, a literal backslash-n and <br/> force a break. Each line adds the font
		// height + 2, and the last line adds the font height. Example: with a 20 px font, text
		// that wraps once gives 22 + 20 = 42.
		int dy = 0;
		int dx = 0;
		String s = "";
		
		int len=str.length();
		for(int i=0; i<len; i++) {
			s = str.substring(i, i+1);
			
			if (s.equals("\n")) {
				dx = 0;
				dy += (BasePaint.getFontHeight() + 2);
			} else if (i + 1 < len &&s.equals("\\") && str.substring(i + 1, i + 2).equals("n")) {
				dx = 0;
				dy += (BasePaint.getFontHeight() + 2);
				i++;
			}else if (i + 4 < len && s.equals("<") && str.substring(i + 1, i + 2).equals("b") && str.substring(i + 2, i + 3).equals("r") && str.substring(i + 3, i + 4).equals("/") && str.substring(i + 4, i + 5).equals(">")) {
				dx = 0;
				dy += (BasePaint.getFontHeight() + 2);
				i += 4;
			} else {
				if (dx + BasePaint.getStringWidth(s) > maxw) {
					dx = 0;
					dy += (BasePaint.getFontHeight() + 2);
				}
				dx += BasePaint.getStringWidth(s);
			}
		}
		dy += (BasePaint.getFontHeight());
		int returnValue = dy;
		// When every slot is used, the result is returned but not cached.
		int index = getIsNullInRectHeight();
		if(index >= 0){
			strInRectHeights[index] = Mstr;
			intInRectHeights[index] = returnValue;
		}
		return returnValue;
	}
	
	
	/**
	 * Draws one line in color. Text wider than w is cut one character at a time and ends with
	 * "..." once the width so far plus twice the current character's width reaches w; the last
	 * character never triggers the cut.
	 */
	public static void drawStringInLine(String instr, int x, int y, int w, int color){
		BasePaint.setColor(color);

		String str = "";
		int dw = 0; // 累计的覆盖长度
		int sw = 0; // 单个字符宽度
		
		if(BasePaint.getStringWidth(instr) > w){
			
			int len = instr.length();
			// 此时需要绘制单个字符
			for(int c=0; c<len; c++){
				
				String ch =  instr.substring(c, c + 1);
				
				sw = BasePaint.getStringWidth(ch);
				
				dw += sw;
				
				str += ch;
				
				if(c <= len - 2 && dw + 2 * sw >= w){
					
					str += "...";
					break;
					
				}
				
			}
		}else{
			
			str = instr;
			
		}
		
		BasePaint.drawString(str, x, y, 0);
		
	}
	
	/**
	 * 根据两个矩形获得他们重合的区域大小，并重新设定clip
	 * 
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param x_
	 * @param y_
	 * @param w_
	 * @param h_
	 */
	public static void setClip(int x, int y, int w, int h, int x_, int y_, int w_, int h_){
		
		// Intersects the requested rectangle (x_, y_, w_, h_) with the outer one (x, y, w, h). The
		// start moves to the later of the two origins, and the size is trimmed to the outer
		// rectangle's right and bottom edges.
		int x_result = BaseMath.max(x, x_);
		int y_result = BaseMath.max(y, y_);
		
		if((x_ + w_) > (x + w)) w_ = (x + w) - x_;
		if((y_ + h_) > (y + h)) h_ = (y + h) - y_;
		
		BasePaint.setClip(x_result, y_result, w_, h_);
	}
	
	
	public static void showHourGlass(){
		isShowHourGlass = true;
	}
	
	public static void removeHourGlass(){
		isShowHourGlass = false;
	}
	
	/**
	 * While showHourGlass is set, each call creates, moves, advances and draws the sprite named
	 * glass.
	 */
	public static void drawHourGlass(int x, int y){
		if(isShowHourGlass){
			String name = "glass";
			BaseRes.newSprite(name, 3030, x, y, false);
			BaseRes.playSprite(name, 0, -1);
			BaseRes.moveSprite(name, x, y);
			BaseRes.runSprite(name);
			BaseRes.drawSprite(name, 0);
		}
	}
	
	/**
	 * Returns icon when its resource exists; otherwise returns a placeholder question icon, the
	 * large one for type 0 and the small one for any other type.
	 */
	public static short getAsynchronousIcon(int icon, int type){
		if(BaseRes.isResExist(icon)){
			return (short) icon;
		}else{
			if(type == 0){
				return QUESTION_ICON;
			}else{
				return QUESTION_ICON_SMALL;
			}
		}
	}
	
	/**
	 * 以%分隔超文本，p开头为图片，c开头为颜色，n开头为换行
	 */
	public static void initHyperText(String str){
		
		// Segments start with p (an image id), c (six hex colour digits, then text) or n (a new
		// line, then text). Any other segment is plain text that followed a literal %.
		hypertext = ExtAPI.split(str, "%");
		
		// On this platform, segments that do not start with p, c or n are joined back onto the
		// previous one with the % restored, so only markup begins a segment. Example: ["a", "b",
		// "c00ff00x"] becomes ["a%b", "c00ff00x"].
		if(LoginNew.isWpPlatForm()){
			// 不以p、c、n开头的片段是文字中的%，需要合并回前一段
			int count = 0;
			for(int i=0; i<hypertext.length; i++){
				if(i == 0){
					count ++;
				}else if(hypertext[i].startsWith("p") || hypertext[i].startsWith("c") || hypertext[i].startsWith("n")){
					count ++;
				}
			}
			
			String[] tempStr = new String[count];
			
			// a is the output slot and b the input segment. The first segment always starts a
			// slot, so a is never -1 when a join happens.
			for(int a=-1, b=0; b<hypertext.length;){
				if(b == 0 || hypertext[b].startsWith("p") || hypertext[b].startsWith("c") || hypertext[b].startsWith("n")){
					a ++;
					tempStr[a] = hypertext[b];
					b ++;
				}else{
					tempStr[a] += "%" + hypertext[b];
					b ++;
				}
			}
			hypertext = tempStr;
		}
		
	}
	
	public static void destroyHyperText(){
		
		hypertext = null;
		
	}
	
	/**
	 * 功能：将超文本解析，并绘制。
	 * 
	 * @param x 超文本的起始x坐标
	 * @param y 超文本的起始y坐标
	 * @param x_ 绘制区域的x坐标
	 * @param y_ 绘制区域的y坐标
	 * @param w 绘制区域的宽
	 * @param h 绘制区域的高
	 * @return 绘制的文本总高度
	 */
	public static int drawHyperText(
			int x, int y, int x_, int y_, int w, int h
			){
		
		// x__ and y__ are the pen position. The return value is the height used, from y down to
		// the bottom of the last text line.
		int x__ = x;
		int y__ = y;
		
		for(int i=0; i<hypertext.length; i++){
			BasePaint.setColor(0x7EF8C3);
			
			// An image starts on a new line unless the pen is already at the left edge, is drawn
			// clipped to the area, and moves the pen to the start of the next line. A non-numeric
			// id or a missing image is replaced by a sentence looked up by id.
			if(hypertext[i].startsWith("p")){ // 是图片
				
				int[] clip = BasePaint.getClip();
				BasePaint.setClip(x_, y_, w, h);
				
				if(x__ != x_){ // 图片需要换行
					y__ += BasePaint.getFontHeight() + 3;
					x__ = x_;
				}
				
				String imageCount = hypertext[i].substring(1);
				if(BaseUtil.isDigital(imageCount)){
					int pos = BaseUtil.intValue(imageCount);
					if(BaseRes.isResExist(pos)){
						BaseRes.drawPng(pos, x__, y__, 0);
						y__ += BaseRes.getResHeight(pos, 0) + 3;
					}else{
						BasePaint.drawString(SentenceExtraction.getSentenceByTitle(1879, "di_UtilAPi_附加", null), x__, y__, 0);
						y__ += BasePaint.getFontHeight() + 3; // 图片没找到
					}
					
					x__ = x_;
				}else{
					BasePaint.drawString(SentenceExtraction.getSentenceByTitle(1880, "di_UtilAPi_附加1", null), x__, y__, 0);
					y__ += BasePaint.getFontHeight() + 3;
					
					x__ = x_;
				}
				
				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
				
			}else{ // 是文字
			
				String strdraw = hypertext[i];
				
				// Colour segments: characters 1 to 6 give the hex colour and the rest is text
				// drawn in it; the colour resets for every segment.
				if(hypertext[i].startsWith("c")){
					String color = hypertext[i].substring(1, 7);
				
					strdraw = hypertext[i].substring(7);
					BasePaint.setColor(BaseUtil.int16Value(color));
					
				}else if(hypertext[i].startsWith("n")){
					
					// 此处为换行
					if(x__ == x_){ // 如果x等于初始的x，这个判断可以防空行
						// A line-break segment at the left edge only indents by 20 px; otherwise
						// the pen moves down a line and starts indented.
						x__ += 20; // 缩进20
					}else{
						y__ += BasePaint.getFontHeight();
						x__ = x_ + 20; 
					}
					y__ += 3;
					strdraw = hypertext[i].substring(1);
					
				}else{
					// 说明为普通文字
					
					if(i != 0){
						// Plain segments after the first are text that followed a % in the source,
						// so the % is put back.
						strdraw = "%" + strdraw;
					}
				}
				
				// drawStrRect returns where the text ended. When too little room is left on that
				// line, the next segment starts on a new line; otherwise it continues from the end
				// point.
				int[] point = BasePaint.drawStrRect(strdraw, x__, y__, x_, y_, w, h, 0);
				if(point[0] + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null)) > x +w)
				{
					x__ = x_;
					y__ = point[1];
		        }
				else 
				{
					x__ = point[0];
					y__ = point[1] - BasePaint.getFontHeight();
					
				}
			}
			
		}
		
		return y__ + BasePaint.getFontHeight() - y;
	}
	
	
	// 设置通用tip的按钮焦点
	public static void SetCommonlistSel(int select){
		CommandList.setSelectIdx(tipCmdListName, select);
	}
	
	// 设置通用tip是否画半透明背景
	public static void SetDrawAlph(boolean isAlph){
		isDrawAlph = isAlph;
	}
	
	
	/**
	 * 从start开始计时，经过time后返回0，否则返回-1
	 * @param time
	 * @param start 为0时以当前时间为起点
	 * @return
	 */
	public static int AutoCountDown(long time, long start){
		
		// Stateless. With start 0 the elapsed time is 0, so it returns 0 only when time is 0 or
		// less; callers must pass and keep their own start time. Example: start 1000 with time 500
		// returns 0 from clock time 1500 on.
		boolean Over = false;
		
		if (start == 0) {

			start = PageMain.getCurTime();
		}
		// 计算时间
		if (PageMain.getCurTime() - start >= time) {
			
			 Over = true;

		} 
		if(Over){
			return 0;
		}
		
		return -1;
		
	}
	
	
	/**
	 * Vertical form of the four-image drawButton: caps at top and bottom (the bottom one flipped),
	 * the middle tiled between them with the last tile clipped, and the centre icon on top, drawn
	 * with transform 2 when selected. Returns the cap height.
	 */
	public static int drawVerticalButton(int x,int y,int resType,int h ,boolean isSelect){
		
		int rw, rh;
		int len, result;
		int clip[] = null;
		int dir = 0;
		int edgeRes = vertical_button[resType][0];
		int midRes = vertical_button[resType][1];

		rw = BaseRes.getResWidth(edgeRes, 0);
		rh = BaseRes.getResHeight(edgeRes, 0);

		result = BaseRes.getResHeight(midRes, 0);

		BaseRes.drawPng(edgeRes ,x ,	y	,	0);

		if (h > rh) {
			BaseRes.drawPng( edgeRes,	x, y + (h - rh), 1);
		}
		len = h - rh * 2;

		len = len > 0 ? len / result + (len % result == 0 ? 0 : 1) : 0;
	
		for (int i = 0; i < len; i++) {

			dir = y + rh + i * result;

			if (i == len - 1) {

				clip = BasePaint.getClip();

				setClip(
					clip[0], clip[1], clip[2], clip[3]
				,	x, dir
				,	rw,  y + h - rh  - dir
				);

			}

			BaseRes.drawPng(
					midRes
				,	x
				,	dir
				,	0
			);

			if (i == len - 1 && clip != null) {

				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

			}

		}
		
		BaseRes.drawPng(vertical_button[resType][2],x+(rw - BaseRes.getResWidth(vertical_button[resType][2], 0))/2
				,y+(h - BaseRes.getResHeight(vertical_button[resType][2], 0))/2,isSelect?2:0);
		
		return rh;
	}
	
	public static int getDianType(){
		
		return DianType;
	}
	
	public static int getDian_X(){
		
		return Dian_X;
	}
	public static int getDian_Y(){
		
		return Dian_Y;
	}
	
	/**
	 * Concatenates a, then b, into a new array. If either is null or empty, the other is returned
	 * as is rather than copied, so two null inputs give null.
	 */
	public static byte[] meiger(byte a[], byte b[]){
		if(a == null || a.length == 0) return b;
		if(b == null || b.length == 0) return a;
		int inta = a.length;
		int intb = b.length;
		byte c[] = new byte[inta + intb];
		for(int i1=0; i1<inta; i1++){
			c[i1] = a[i1];
		}
		for(int i1=0; i1<intb; i1++){
			c[i1 + inta] = b[i1];
		}
		return c;
	}
	
	/**
	 * Same as the byte version, for shorts.
	 */
	public static short[] meiger(short a[], short b[]){
		if(a == null || a.length == 0) return b;
		if(b == null || b.length == 0) return a;
		int inta = a.length;
		int intb = b.length;
		short c[] = new short[inta + intb];
		for(int i1=0; i1<inta; i1++){
			c[i1] = a[i1];
		}
		for(int i1=0; i1<intb; i1++){
			c[i1 + inta] = b[i1];
		}
		return c;
	}
	
	/**
	 * Same as the byte version, for ints.
	 */
	public static int[] meiger(int a[], int b[]){
		if(a == null || a.length == 0) return b;
		if(b == null || b.length == 0) return a;
		int inta = a.length;
		int intb = b.length;
		int c[] = new int[inta + intb];
		for(int i1=0; i1<inta; i1++){
			c[i1] = a[i1];
		}
		for(int i1=0; i1<intb; i1++){
			c[i1 + inta] = b[i1];
		}
		return c;
	}
	
	/**
	 * Same as the byte version, for longs.
	 */
	public static long[] meiger(long a[], long b[]){
		if(a == null || a.length == 0) return b;
		if(b == null || b.length == 0) return a;
		int inta = a.length;
		int intb = b.length;
		long c[] = new long[inta + intb];
		for(int i1=0; i1<inta; i1++){
			c[i1] = a[i1];
		}
		for(int i1=0; i1<intb; i1++){
			c[i1 + inta] = b[i1];
		}
		return c;
	}
	
	/**
	 * Same as the byte version, for strings; the elements themselves are shared, not copied.
	 */
	public static String[] meiger(String a[], String b[]){
		if(a == null || a.length == 0) return b;
		if(b == null || b.length == 0) return a;
		int inta = a.length;
		int intb = b.length;
		String c[] = new String[inta + intb];
		for(int i1=0; i1<inta; i1++){
			c[i1] = a[i1];
		}
		for(int i1=0; i1<intb; i1++){
			c[i1 + inta] = b[i1];
		}
		return c;
	}
	
	/**
	 * Index of the first largest value. It reads min[0] first, so the array must not be empty.
	 */
	public static int getMaxIdx(int[] min){
		int temp = min[0];
		int maxidx=0;
		for (int i = 0; i < min.length; i++) {

			if(temp < min[i]){
				temp = min[i];
				maxidx = i;
			}
		}

		return maxidx;
	}
	
	/**
	 * True when value occurs anywhere in c.
	 */
	public static boolean getIsExitGroup(int value,  int c[]){
		
		for (int i = 0; i < c.length; i++) {
			
			if(value ==c[i]){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Index of the first occurrence of value in c, or -1 when it is absent.
	 */
	public static  int getExitGroupIdx(int value,  int c[]){
		
		for (int i = 0; i < c.length; i++) {
			
			if(value ==c[i]){
				
				return i;
				
			}
			
		}
		return -1;
	}
	public static  int getExitGroupIdx(long value,  long c[]){
		
		for (int i = 0; i < c.length; i++) {
			
			if(value ==c[i]){
				
				return i;
				
			}
			
		}
		return -1;
	}
	public static  int getExitGroupIdx(int value,  short c[]){
		
		for (int i = 0; i < c.length; i++) {
			
			if(value ==c[i]){
				
				return i;
				
			}
			
		}
		return -1;
	}
	
	public static boolean getIsExitGroup(boolean value,  boolean c[]){
		
		for (int i = 0; i < c.length; i++) {
			
			if(value ==c[i]){
				
				return true;
				
			}
		}
		
		return false;
	}
	
	public static  int getExitGroupIdx(boolean value,  boolean c[]){
		
		for (int i = 0; i < c.length; i++) {
			
			if(value ==c[i]){
				
				return i;
				
			}
			
		}
		return -1;
	}
	
	/**
	 * Compares with equals, so value must not be null; null entries in c are allowed.
	 */
	public static boolean getStrIsExitGroup(String value,  String c[]){
		
		for (int i = 0; i < c.length; i++) {
			
			if(value.equals(c[i])){
				
				return true;
				
			}
			
		}
		
		return false;
	}
	
	/**
	 * Index of the first equal string, or -1; value must not be null.
	 */
	public static  int getStrExitGroupIdx(String value,  String c[]){
		
		for (int i = 0; i < c.length; i++) {
			
			if(value.equals(c[i])){
				
				return i;
				
			}
			
		}
		
		return -1;
	}
	
    /**
     * 判断数字位数
     */
	public static int Number(long n){
		// Digit count for values below one billion. Anything below 10, including negatives, counts
		// as 1, and values of ten digits or more return 0.
		int number=0;
		if(n<10)
			return 1;
		else if(n/10<10)
			return 2;
		else if(n/100<10)
			return 3;
		else if(n/1000<10)
			return 4;
		else if(n/10000<10)
			return 5;
		else if(n/100000<10)
			return 6;
		else if(n/1000000<10)
			return 7;
		else if(n/10000000<10)
			return 8;
		else if(n/100000000<10)
			return 9;
		return number;
	}
	
	
	/**
	 * 初始化颜色渐变的文字提示
	 */
	public static void initColorArrayFontTip(String font, int type){
		// Both <br/> and CRLF become a single newline before the text is measured.
		while(font.indexOf("<br/>") >= 0){
			
			int index = font.indexOf("<br/>");
			String temp1 = font.substring(0, index);
			String temp2 = font.substring(index + 5, font.length());
			font = temp1 + "\n" + temp2;
			
		}
		
		while(font.indexOf("\r\n") >= 0){
			int index = font.indexOf("\r\n");
			String temp1 = font.substring(0, index);
			String temp2 = font.substring(index + 2, font.length());
			font = temp1 + "\n" + temp2;
			
		}
		// Fading tip setup: the text block is centred horizontally and starts 30 px above
		// mid-screen, with its width capped at the small main background's width.
		tipType = type;
		fontString = font;
		fontTipTimeStart = PageMain.getCurTime();
		colorNum = 0;
		String temps[] = ExtAPI.split(fontString,"\n");
		int maxx = 0;
		for(int i=0; i<temps.length; i++){
			maxx = BaseMath.max(maxx, BasePaint.getStringWidth(temps[i]));
		}
		drawX = BaseMath.min(maxx, UIHandler.NewSUIMainBakPos[2]);
		drawX = (UIHandler.SCREEN_W - drawX)/2;
		drawH = (UIHandler.SCREEN_H/2) - 30;
		drawheight = getStringInRectHeight(font, UIHandler.NewSUIMainBakPos[2]);
		riseH = 1;
		isShowFontTip = true;
		// Eight steps from white to grey. The first four last 100, 400, 600 and 100 ms while the
		// text rises 4, 2, 0 and 0 px per frame; the last four pass at one step per frame.
		fontShowColor = new int[]{0xFFFFFF, 0xEEEEEE, 0xEEEEEE, 0xDDDDDD, 0xBBBBBB, 0x999999, 0x777777, 0x555555};
		fontShowTime = new int[]{100, 400, 600, 100, 0, 0, 0, 0};
		fontActheight = new int[] {4, 2, 0, 0, 0, 0, 0, 0};
	}
	/**
	 * Setting colorNum to the table length makes the next draw stop at once.
	 */
	public static void shutColorFontTip(){
		isShowFontTip = false;
		colorNum = fontShowTime.length;
	}
	/**
	 * Plain tip shown for 3000 ms, in white, at the bottom position.
	 */
	public static void initFontTip(String str){
		initFontTip(str, 3000, 0xffffff, 2);
	}
	/**
	 * 初始化文字提示
	 */
	public static void initFontTip(String str, int showTime, int color, int pos){
		// Null or empty text leaves any current tip as it is.
		if(str == null || "".equals(str))return;
		
		tipType = 0;
		fontTipShowTime = showTime == 0 ? 3000 : showTime;
		fontTipColor = color == 0 ? 0xFFFFFF : color;
		fontTipPosition = pos;
		fontTipTimeStart = PageMain.getCurTime();
		fontTipTimeStep = PageMain.getCurTime();
		fontString = str;
		
		isShowFontTip = true;
		
	}
	
	/**
	 * 画出文字提示
	 */
	public static void drawFontTip(){
		// Draws the active font tip each frame. A plain tip shows centred text on a translucent
		// box at 20, 50 or 80 percent of the screen height until its time runs out. A fading tip
		// rises and steps through fontShowColor, ending after the last step.
		if(isShowFontTip){
			if(tipType == 0){
				// 超过显示时间
				if((PageMain.getCurTime() - fontTipTimeStart) > fontTipShowTime){
					// The tip is still drawn on the frame in which it expires.
					isShowFontTip = false; 
				}
				
				drawX = (UIHandler.SCREEN_W - BasePaint.getStringWidth(fontString)) / 2;
				
				drawH = 0;
				
				if(fontTipPosition == 0){
					drawH = 20 * UIHandler.SCREEN_H / 100;
				}else if(fontTipPosition == 1){
					drawH = 50 * UIHandler.SCREEN_H / 100;
				}else if(fontTipPosition == 2){
					drawH = 80 * UIHandler.SCREEN_H / 100;
				}
				
				int strWidth = BasePaint.getStringWidth(fontString);
				int strHeight = 23;
				// 先画矩形背景
				BasePaint.setColor(0xFFFF00);
				// The box extends 6 px left of the text, 3 px above it and 5 px past its right
				// end, with a fixed height of 24 px.
				BasePaint.fillAlphaRect(0, 80, drawX - 6, drawH - 3, strWidth + 11, 1 + strHeight);
				
				// 再画文字
				BasePaint.setColor(fontTipColor);
				BasePaint.drawString(fontString, drawX, drawH, 0);
				
			}else if(tipType == 1){
				
				// Stops once every step has been shown.
				if(colorNum >= fontShowTime.length){
					isShowFontTip = false;
					return;
				}
				// The text rises by the current step's amount on every frame.
				drawH -= fontActheight[colorNum];
				// The box reaches 25 px beyond the text on each side and 15 px above and below it.
				drawBox(4, drawX-25, drawH-15, UIHandler.SCREEN_W - (2 * drawX) + 50, drawheight+30);
				// 写字
				BasePaint.setColor(fontShowColor[colorNum]);
				BasePaint.drawStringRect(fontString, drawX, drawH, drawX, drawH, UIHandler.NewSUIMainBakPos[2], UIHandler.SCREEN_H);
				
				// 切换到下一种颜色
				if(colorNum > 3){
					// Steps past index 3 advance every frame, while earlier steps wait for their
					// fontShowTime.
					colorNum ++;
				} else if(PageMain.getCurTime() - fontTipTimeStart >fontShowTime[colorNum]){
					fontTipTimeStart = PageMain.getCurTime();
					colorNum ++ ;
				}
				
			}
			
		}
		
	}
	
}
