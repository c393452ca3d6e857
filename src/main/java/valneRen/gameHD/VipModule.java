/*
 * Drives the VIP screen of the game as a static state machine. run() handles input and draw()
 * paints each frame; both switch on status (0 main menu, 1 a feature page chosen by secondStatus,
 * 2 recharge) and, inside many feature pages, on TStatus (2 record list, 3 building picker, 4 tech
 * picker, 5 tech exclusion list). Server replies are read off BaseIO streams by the response
 * methods at the end, such as respVipMainInfo(String) and reqVIPItemResult. Each one stores the
 * data in static fields, calls the matching init method and sets status. Requests are built with
 * BaseIO.openDos, dos2DataArray and closeDos and queued on PacketBuffer. The switch array
 * vipSwitchOpen runs parallel to ownVipItemId and is found through includePos, so the main info
 * reply must be processed before any feature page runs.
 */
package valneRen.gameHD;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;
import valneRen.PageMain;
import valneRen.game.LoginNew;
import valneRen.game.Recharge;
import valneRen.game.UIHandler;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.comUI.InfoPanel;
import valneRen.gameHD.comUI.RollField;
import scriptAPI.baseAPI.BaseExt;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.game.CityManager;
import valneRen.game.FiefManager;
import valneRen.game.GeneralManage;
import valneRen.data.Fief;
import valneRen.game.Expedition;
import valneRen.game.comUI.ItemList;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;

public class VipModule {

	/**
	 * Bounds of the whole VIP panel as x, y, width, height, taken from UIHandler.NewUIMainBak() in
	 * initMainMenu. upPanelPos, downPanelPos and the buy and return buttons are all placed
	 * relative to it, so it must be set before any of them.
	 */
	static short[] mainPanelPos;
	/**
	 * Purchase strip at the top of the main panel: inset 25 px on each side, 15 px below the title
	 * bar, with a fixed height of 80 px. drawUpPanel places the VIP badge, the next-level hint and
	 * the charge progress bar inside or just below it.
	 */
	static short[] upPanelPos;
	/**
	 * Screen size captured when the class loads. initMainMenu reads both again before it lays
	 * anything out, so the menu layout and the centred progress bar follow the size current at
	 * that time.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	final static int FONT_H = BasePaint.getFontHeight();
	/**
	 * Button sizes for the style 40 and 41 buttons, read once at class load. Feature pages use BW
	 * x BH as the size of their plain command hit areas and BW2 for the wider choose-building
	 * button.
	 */
	static int BH = valneRen.game.UtilAPI.getButtonHeight(40);
	static int BW = valneRen.game.UtilAPI.getButtonWidth(40);
	static int BW2 = valneRen.game.UtilAPI.getButtonWidth(41);
	static int FontH = BasePaint.getFontHeight();

	/**
	 * Top-level screen: 0 main menu, 1 a feature page selected by secondStatus, 2 the recharge
	 * page. run and draw compare against the numbers directly, so the STATUS_ constants below
	 * document the values rather than being read.
	 */
	public static int status;
	final static int STATUS_MIANMENU = 0;
	final static int STATUS_SECONDMENU = 1;
	final static int STATUS_RECHARGE = 2;
	
	/**
	 * Active feature page while status is 1, following the SECONDSTATUS_ constants: for example 3
	 * is auto affairs, 4 auto tech, 11 auto donate and 12 the captive setting page. run and draw
	 * both branch on it and must agree.
	 */
	static int secondStatus;
	final static int SECONDSTATUS_ONEADDHONEST = 0;
	final static int SECONDSTATUS_ONEADDCOLLECT = 1;
	final static int SECONDSTATUS_AUTOADDPOWER = 2;
	final static int SECONDSTATUS_AUTOAFFAIRS = 3;
	final static int SECONDSTATUS_AUTOTECH = 4;
	final static int SECONDSTATUS_AUTOHITBANDIT = 5;
	final static int SECONDSTATUS_AUTOHELPARMY = 6;
	final static int SECONDSTATUS_AUTOADDHONEST = 7;
	final static int SECONDSTATUS_AUTOPASS = 8;
	final static int SECONDSTATUS_AUTOCAPITULATE = 9;
	final static int SECONDSTATUS_AUTOSAVE= 10;
	final static int SECONDSTATUS_AUTODONATE=11;
	final static int SECONDSTATUS_CAPTIVESETTING = 12;

	/**
	 * Server item ids of the VIP features. These are the values held in ownVipItemId, disVipItemId
	 * and vipReaditemId, and the ones written as the leading short of item, switch and record
	 * requests.
	 */
	public static final short VIP_ITEM_ONEADDHONEST = 1;// 一键加忠
	public static final short VIP_ITEM_ONEADDCOLLECT = 2;// 一键征收
	public static final short VIP_ITEM_EVERYDAYVIP = 3;// 每日VIP领取
	public static final short VIP_ITEM_SPECIAL = 4;// VIP专属
	public static final short VIP_ITEM_AUTOADDPOWER = 5;// 自动加体力
	public static final short VIP_ITEM_AUTOAFFAIRS = 6;// 快捷事务
	public static final short VIP_ITEM_AUTOTECH = 7;// 自动升级科技
	public static final short VIP_ITEM_AUTOHITBANDIT = 8;// 自动打怪
	public static final short VIP_ITEM_AUTOHELPARMY = 9;// 自动救援伤兵
	public static final short VIP_ITEM_AUTOPASS = 10;// 自动过关
	public static final short VIP_ITEM_EVERYDATGOLDP = 11;// 每日领取黄金补贴
	public static final short VIP_ITEM_AUTOADDHONEST = 12;// 自动加忠
	public static final short VIP_ITEM_AUTOCAPITULATE = 13;// 自动俘虏
	public static final short VIP_ITEM_AUTOSAVE = 14;//自动营救
	public static final short VIP_ITEM_GROWUPP = 15;// 加成长提升,单场自动俘虏
	public static final short VIP_ITEM_BREAKUP = 16;//突围加成
	public static final short VIP_ITEM_自动获取国家贡献值 = 18;
	public static final short VIP_ITEM_俘虏设置 = 20;
	public static final short VIP_ITEM_一键采摘 = 22;
	public static final short VIP_ITEM_批量种植 = 23;
	public static final short VIP_ITEM_快捷开封 = 24;
	
	/**
	 * Values held in vipSwitchOpen and sent as the args byte of reqVIPItemSwitch: 1 asks the
	 * server to turn a feature on, 0 to turn it off.
	 */
	public static final byte VIP_SWITCH_OPEN = 1;	
	public static final byte VIP_SWITCH_CLOSE = 0;
	/**
	 * TStatus values used inside feature pages: 2 shows the shared record list, 3 the building
	 * picker, 4 the tech picker and 5 the tech exclusion dialog. 0 means the feature's own page is
	 * shown.
	 */
	final static int TStatus_Record = 2;
	final static int TStatus_Choose_Build = 3;
	final static int TStatus_Choose_Tech = 4;
	final static int TStatus_Choose_Unupgrade_tech = 5;

	/**
	 * Entry source passed to init. When it is anything other than 2, respVipMainInfo(String) saves
	 * PageMain's current status as the temporary status before switching PageMain to the VIP
	 * module.
	 */
	public static int vipLoginFrom;

	/**
	 * Buy button rectangle as x, y, width, height: right aligned 25 px inside the main panel and 5
	 * px above the top of the purchase strip. initUpPanel adds the buy command at this point.
	 */
	static int[] buttonCharge;
	static int[] buttonReturn;
	static String sMemberL;
	static int ComPanelIdx;
	/**
	 * Name of the command group that holds the buy and return commands. runUpPanel runs it and
	 * decodes the returned name string.
	 */
	static String buyListCom = "buyVipCom";
	/**
	 * Start time of the current caret blink cycle. It is shared by the stamina and capitulate
	 * input boxes, which show the caret for the first 500 ms of every 1000 ms cycle.
	 */
	static long show_timeCount;
	/**
	 * Text colours picked by index: drawUpPanel uses index 0 before the banner text, and
	 * drawDownPanel_levelDes uses indices 5 and 3 before each column, although SetColor then
	 * overrides them.
	 */
	static int[] adColor = { 0xffcc00, 0xff8400, 0xe8cd6f, 0xa7a7a7, 0xff8400,
			0xe8cd6f };
	/**
	 * Time of the last one-second tick that took 1000 ms off experienceTime in drawUpPanel.
	 */
	static long stateTime;

	private static boolean isRecharge;

	/**
	 * Same name that initDownPanel, runDownPanel and drawDownPanel spell out as a literal for the
	 * two-tab lower panel.
	 */
	final static String LabelPanel_MainMenu = "VIP_Lable_Menu";
	static byte mainMenuIdx;
	static byte mainTabIdx;
	/**
	 * Resource id pairs for the two tabs of the lower panel. Tab 0 is the feature grid and tab 1
	 * the level descriptions; runDownPanel rebuilds the content whenever the selected index
	 * changes.
	 */
	final static short[][] mainTabs = {
			{ 1001, 1001 },
			{ 1002, 1002 }, };
	/**
	 * Top-left corner of the centred icon grid, computed in initDownPanel_handyOperation.
	 * ChoosePage starts every page layout from it, so both methods place cells at the same points.
	 */
	static short[] VipComNamePos;
	/**
	 * Offset of the page navigation row inside the down panel. It is only set when the items do
	 * not fit on one page.
	 */
	static short[] VipPagePos;
	static int VipKindSpace_Y;// 每行每列文字之间的距离y
	/**
	 * Number of icons on the last page. When the item count divides evenly into pages, a full page
	 * is used instead of 0.
	 */
	static int finalPageNum;
	static int iconBakCall_H;

	/**
	 * Total number of grid entries, owned plus unavailable items, set by respVipMainInfo(String).
	 * It sizes the VIPKINDMENT arrays and decides whether page buttons exist.
	 */
	static int initCommanNum;
	static int pageCall;
	static String[] AchieveGroup;

	public static String[] VIPKINDMENT_CONT;
	static String CM_PAINT_VIP_NAME = "CM_PAINT_VIP";
	static String roleAchievePage = "VIP_PAGE_BTN";
	static String COM_CHARGE_BTN_NAME = "COM_CHARGE_BTN_NAME";
	/**
	 * Position of the active feature's entry in ownVipItemId and vipSwitchOpen. Each feature's run
	 * or init method sets it through includePos, and the matching draw method reads it to choose
	 * the open or stop icon.
	 */
	public static int tempopenid = 0;

	// 玩家拥有的vip等级信息
	final static String infoPanel_vip_curLevelDes = "infoPanel_vip_curLevelDes";
	/**
	 * InfoPanel names of the current-level and next-level description columns on the second tab of
	 * the lower panel.
	 */
	final static String infoPanel_vip_nextLevelDes = "infoPanel_vip_nextLevelDes";
	/**
	 * Right column of the level tab, x, y, width, height. It starts 10 px after the left column
	 * and takes the rest of the panel width.
	 */
	static short[] nextLevelPos;
	static String[] nextLevelDes;
	static String scurLevel;
	static String snextLevel;

	/**
	 * Button icons picked by index. Feature pages use index 5 for the open button while the
	 * feature is off, 10 while it is on, 4 for record, 7 for return and 8 for confirm.
	 */
	static short[] VIPBTNICON = { 1020,
			1021, 1022, 1024,
			1023, 2566, 8846,
			2547, 2570, 2572,
			1053 };
	/**
	 * True while the market tip shown after a coin shortage covers the one-key loyalty page.
	 * runOneAddHonest then runs only the tip until it reports 0.
	 */
	private static boolean isShowMarketTip_OneAddHonest;





	/**
	 * Fixed texts resolved once at class load through SentenceExtraction by id and title; the
	 * pages that show them only paint these strings.
	 */
	static String oneAddCollectMsg = SentenceExtraction
			.getSentenceByTitle(2558, "di_一键征收说明", null);

	static String autoaddpowerMsg1 = SentenceExtraction
			.getSentenceByTitle(2615, "di_当将领的体力值少于", null);
	static String autoaddpowerMsg2 = SentenceExtraction
			.getSentenceByTitle(2616, "di_点时自动使用回体道具", null);
	/**
	 * Stamina threshold input box as x, y, width, height. It follows autoaddpowerMsg1 on the same
	 * line and is vertically centred on that text line.
	 */
	static short[] autoadd_input_posinfo;

	/**
	 * Lines of the last record reply. reqVIPRecordResult fills it, initrecord measures it to size
	 * the scroll panel and drawrecord paints it.
	 */
	static String[] recordmsg;

	final static String First_Update_Msg = SentenceExtraction
			.getSentenceByTitle(2540, "di_优先升级建筑", null);
	final static String Second_Update_Msg = SentenceExtraction
			.getSentenceByTitle(2541, "di_次要升级顺序", null);
	static short[] autoaffairs_input_posinfo;
	/**
	 * Name shown on the choose-building button. It is set from build_tname by the item 6 reply and
	 * again whenever a building is picked.
	 */
	static String nowchoose_affair_building = "";
	/**
	 * The building picker is build_col columns wide; build_row only enters the vertical gap
	 * formula in initChooseBuild.
	 */
	static int build_row = 3;
	static int build_col = 3;
	/**
	 * Cell size of the building picker: width of one building icon, widened to at least the width
	 * of a four-character placeholder, and height of the icon plus one font line.
	 */
	static int build_icon_w;
	static int build_icon_h;
	static int icon_sx;
	static int icon_sy;
	static int w_space;
	static int h_space;
	/**
	 * Number of entries in build_tid and build_tname, including the no-priority entry at index 0.
	 */
	static byte build_size;
	/**
	 * Number of entries in tech_tid, tech_tname and tech_isUpgrade, including the no-priority
	 * entry at index 0.
	 */
	static byte tech_size;
	static int tech_icon_w;
	static int tech_icon_h;
	static int tech_curpage;// 初始为0,页标从0开始
	static int tech_totalpagenum;// 总页数
	static int tech_finalpagenum;// 总页数 -1
	static int tech_curpagenum;// 此页显示的数量
	static int tech_row = 3;// 每页显示 科技 的行数
	static int tech_col = 4;// 每页显示 科技 的列数
	static int tech_w_space;// 科技id图标之间的水平间距
	static int tech_h_space;// 科技id图标之间的垂直间距
	static int tech_sx;
	static int tech_sy;
	/**
	 * Top-left points of the previous arrow, the page label and the next arrow below the tech
	 * picker grid, set in initchoosetech.
	 */
	static short[] tech_prepage_posinfo;
	static short[] tech_postpage_posinfo;
	static short[] tech_curpage_posinfo;
	final static String Tech_First_Update_Msg = SentenceExtraction
			.getSentenceByTitle(2544, "di_优先升级科技", null);
	final static String Tech_Second_Update_Msg = SentenceExtraction
			.getSentenceByTitle(2541, "di_次要升级顺序", null);
	static String nowchoose_autotech = "";
	/**
	 * Each auto tech rectangle is x, y, width, height; the button arrays add the button style at
	 * index 4. initautotech fills them, runautotech hit-tests them and drawautotech paints them.
	 */
	static short[] autoTech_btn_open; 
	static short[] autoTech_btn_record;
	static short[] autoTech_btn_return;
	static short[] autoTech_btn_choose;
	static short[] autoTech_btn_unUpgradeSet;
	static short[] autoTech_btn_upgrade_0;
	static short[] autoTech_btn_upgrade_1;
	static short[] autoTech_btn_upgrade_money_0; 
	static short[] autoTech_btn_upgrade_money_1;
	/**
	 * Auto tech control the pointer pressed: 0 open, 1 record, 2 return, 3 choose tech, 4
	 * exclusion list, 5 and 6 level order, 7 and 8 currency. -1 means none.
	 */
	static int autoTech_selectIdx = -1;
	/**
	 * Working copies for the tech exclusion dialog, built by initUngradeTechSet. Confirming copies
	 * the flags back into tech_isUpgrade; returning leaves them unchanged.
	 */
	private static String[] unUpgradeTech_name;
	private static short[] unUpgradeTech_bakPos;
	private static short[] unUpgradeTech_box_pos;
	private static short[] unUpgradeTech_sureButton;
	private static short[] unUpgradeTech_returnButton;
	/**
	 * Pressed control in the exclusion dialog: 1 confirm, 2 return, 10 + n the nth tech cell, -1
	 * none.
	 */
	private static int unUpgradeTech_selectIdx = -1;
	private static final String UNUPGRADE_SET_INFOPANEL = "UNUPGRADE_SET_INFOPANEL";
	
	
	

	// 自动打怪
	static int process = 0;
	  /** 总共任务的数目*/
	static int totalProcess = 0;
    /**
     * Expedition arguments read from the item 8 or item 10 reply and handed to
     * Expedition.initExped together with process and totalProcess.
     */
    static long fiefID=0;
    static byte huangLvl=0;	
    /**
     * Per-army arrays of equal length from the same replies. They are replaced only when the
     * reply's count is positive; otherwise the previous arrays stay.
     */
    static long[] vipRoleId;
    static short[] soldierTypeID;
    static short[] soldierAmt;
	
	/**
	 * 自动打怪状态
	 */
	private static int autoHitbanditStatus;
	/**自动打怪-设置--存储id*/
	private static byte[] autoHitbanditSet_ids;
	/**自动打怪-设置--存储描述*/ 
	private static String[] autoHitbanditSet_decs;
	/**自动打怪-设置--存储组队信息*/ 
	private static boolean[] lianhunAtt_SelectInfos;
	
	/**自动打怪-邮件设置--id*/
	private static byte autoHitbanditSet_mailSetId;
	/**自动打怪--邮件知道设置---存储描述*/ 
	private static String autoHitbanditSet_mailSetDec;
	/**自动打怪--邮件设置信息*/ 
	private static boolean autoHitbanditSet_mailSetInfo;
	
	/**自动打怪-打怪设置状态*/
	private static int aotuHitbanditSetStatus;
	/**
	 * Sub-states of the auto hitbandit settings overlay: first wait for the settings info reply,
	 * then show the checkbox page.
	 */
	private static final int AUTO_HITBANDIT_SET_STATUS_REQINFO = 0;
	private static final int AUTO_HITBANDIT_SET_STATUS_MAIN = 1;
	
	/**
	 * 0 while the checkbox page is being edited, 1 while it waits for the save reply.
	 */
	private static int autoHitbanditSet_main_status;
	
	/**
	 * ItemList name of the settings checkbox list.
	 */
	private static String AUTO_HITBANDIT_SET_LIST = "autoHitbanditSet";
     /**自动打怪设置列表的ID*/
	private static byte[] autoHitbanditSetListIds;
	/**自动打怪设置列表的描述*/ 
	private static String[] autoHitbanditSetListDecs;
	/**锁定链控的情况*/
	private static boolean[] lianhunAttLockSelectInfo;
	/**自动打怪-设置标题*/
	private static String autoHitbanditSet_title = "";
	/**
	 * x and y of the centred settings title.
	 */
	private static short[] autoHitbanditSet_title_pos;
	private static byte autoHitbanditSet_mailSet_id;
	private static String autoHitbanditSet_mailSet_dec = "";
	private static boolean autoHitbanditSet_mailSet_SelectInfo;
	/**自动打怪-邮件设置标题*/
	private static  String autoHitbanditSet_mailSet_title = "";
	private static short[] autoHitbanditSet_mailSet_title_pos;
	private static short[] autoHitbanditSet_mailSet_pos;
	/**
	 * Also the literal that initAutoHitbanditSet_main, runAutoHitbanditSet_main and
	 * drawAutoHitbanditSet_main use for the confirm, return and mail command group.
	 */
	private final static String  AUTO_HITBANDIT_SET_CMDLIST = "autoHitbanditSet";
	static String auto_help_msg = SentenceExtraction.getSentenceByTitle(2535,
			"di_自动救助伤兵", null);
	static String auto_help_coin = SentenceExtraction.getSentenceByTitle(2536,
			"di_使用铜钱", null);
	static String auto_help_gold = SentenceExtraction.getSentenceByTitle(2537,
			"di_使用黄金", null);
	
//自动俘虏设置
	static int [][] captiveLowSelectPos;
	/**
	 * Per-row rectangles {x, y, w, h} for the captive setting page: checkbox, left arrow, value
	 * box and right arrow. initCaptiveSetting builds one of each per captive entry.
	 */
	static int [][] captiveLeftArrowPos;
	static int [][] captiveRightArrowPos;
	static int [][] captiveInfoPos;
	static int[] captiveTitleBoxPos;
	/**
	 * Command group holding the open/stop and return buttons of the captive setting page.
	 */
	static String captiveCommandlist="captiveCommandlist";
	static int captiveSettingIdx;
	/**
	 * Inclusive bounds of captiveValues; the arrows never step a value past them.
	 */
	static short[] captiveMaxs;
	static short[] captiveMins;
	private static byte[] captiveIds;
	private static String[] captiveDecs;
	/**
	 * Last time an arrow changed a captive value. runCaptiveSetting lets an arrow act at most once
	 * per 100 ms, so holding it steps the value gradually.
	 */
	private static long captiveTime;

	// 定时加忠
	static String auto_addhonest_msg = SentenceExtraction.getSentenceByTitle(
			2623, "di_定时加忠提示说明", null);
	static String auto_addhonest_coin = SentenceExtraction.getSentenceByTitle(
			2536, "di_使用铜钱", null);
	static String auto_addhonest_gold = SentenceExtraction.getSentenceByTitle(
			2537, "di_使用黄金", null);

	// 自动俘虏
	public static byte grardMaxLvl = 1;
	static String autocap_msg1 = SentenceExtraction.getSentenceByTitle(2559,
			"di_劝降设定成长值", null);
	static String autocap_msg2 = SentenceExtraction.getSentenceByTitle(2560,
			"di_自动劝降说明", null);
	/**
	 * Growth limit input box as x, y, width, height, placed after autocap_msg1 plus 5 px and wide
	 * enough for four digits plus 20 px.
	 */
	static short[] autocap_input_posinfo;

	// 自动营救
	static String autosave_msg = SentenceExtraction.getSentenceByTitle(2561,
			"di_自动营救说明", null);
	/**
	 * True means coin and false gold for auto rescue; it is sent as byte 0 or 1 with the item 14
	 * switch and read back the same way.
	 */
	static boolean autosava_use_coin = false;


// 捐献
	private static int autoDonate_status;

	/**
	 * runAutoDonate uses the numbers 0 to 3 for the same states: main page, waiting for the switch
	 * reply, waiting for the record reply, showing records.
	 */
	private final static int AUTODONATE_STATUS_MAIN = 0;

	private final static int AUTODONATE_STATUS_SWITCH = 1;
	private final static int AUTODONATE_STATUS_RECORD_REQ = 2;
	private final static int AUTODONATE_STATUS_RECORD = 3;

	private final static String AUTODONATE_CMDLIST = "autoDonate";

	static int vipItemKind = -1;
	/**
	 * First byte of the main info reply. -1 means an error text follows and nothing else is read.
	 */
	static byte vipResult;
	// 是否是体验VIP
	static byte tempVip;
	// 体验VIP过期时间
	static long experienceTime;
	// 当前的官方充值数
	static long curChargeGold;
	// 拥有的vip的道具id,拥有的vip功能
	static short ownVipItemId[];
	/**
	 * Parallel to ownVipItemId and vipSwitchOpen: index i of all three describes the same owned
	 * item, in the order respVipMainInfo(String) read them.
	 */
	static short ownVipItemLevel[];

	/**
	 * Description lines of the current and next level; respVipMainInfo(String) also copies them
	 * into curLevelDes and nextLevelDes.
	 */
	static String[] curItemDec;
	static String[] nextItemDec;

	/**
	 * Request and reply times of switch requests. A request sets the reply time to 0 and the reply
	 * handler sets it to the current time, so a nonzero reply time means the answer arrived.
	 */
	private static long reqVIPItemSwitchTime;
	private static long respVIPItemSwitchTime;
	/**
	 * Item type of the last switch request. reqVIPItemSwitchResult relabels the show/hide entry
	 * only when this is 4.
	 */
	static short VIP_REQSWITCH_STATUS;
	
	private static long reqVIPRecordTime;
	private static long respVIPRecordTime;
	
	/**
	 * Request and reply times of the hitbandit settings info, cleared and set in the same way as
	 * the switch times.
	 */
	private static long reqAutoHitbanditSet_getInfoTime;
	private static long respAutoHitbanditSet_getInfoTime;
	/**
	 * Reply fields of the settings info. runAutoHitbanditSet_getInfo copies them into the working
	 * fields once the reply time is nonzero.
	 */
	private static int respAutoHitbanditSet_getInfo_result;
	private static String respAutoHitbanditSet_getInfo_resultInfo;
	private static byte[] respAutoHitbanditSet_getInfo_ids;
	private static String[] respAutoHitbanditSet_getInfo_decs;
	private static boolean[] respAutoHitbanditSet_getInfo_infos;
	
	private static byte respAutoHitbanditSet_getInfo_mailSetId;
	private static String respAutoHitbanditSet_getInfo_mailSetDec;
	private static boolean respAutoHitbanditSet_getInfo_mailSetInfo;
	
	/**
	 * Request and reply times and result of the hitbandit settings save; runAutoHitbanditSet_main
	 * waits on the reply time.
	 */
	private static long reqAutoHitbanditSetTime;
	private static long respAutoHitbanditSetTime;
	private static int respAutoHitbanditSet_result;
	private static String respAutoHitbanditSet_resultInfo;
	
	/** 设置vip主面板的状态*/
	public static void setMainState(int status){
		// Qualified with the class name because the parameter has the same name as the static
		// field.
		VipModule.status = status;
		
	}
	
	/**
	 * Stores the entry source, prepares the connecting tip and sends the main info request. The
	 * menu itself is built later, when the reply reaches respVipMainInfo(String).
	 */
	public static void init(int vipLoginFrom) {
		VipModule.vipLoginFrom = vipLoginFrom;
		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,
				"di_联网请求数据中", null));
		// This overload of respVipMainInfo sends a request with an empty body of packet type
		// 25120.
		respVipMainInfo((short) 25120, "vipmaininfo");
	}

	

	/**
	 * Copy of curLevel that drawUpPanel uses to pick the badge digits.
	 */
	static byte vip_curlevel; // VIP等级
	static String sNextMember; // 下一级vip会员所需要的额度数量显示字样
	static int iCurMemberValue; // 购买Vip会员效果可显示的金额数(当前vip能享受的最高充值金额)
	static int iNextMemberValue; // 购买VIP会员效果可显示的金额数（下一vip等级可享受的最高充值金额）

	/**
	 * Feature pages reset it to 0 in their init methods, and the shared back button in run clears
	 * it before status drops back to the menu.
	 */
	static int TStatus; // 子二状态
	/**
	 * Index into build_tid and build_tname, 0 being the no-priority entry. The item 6 switch
	 * request sends build_tid[choosebuildid].
	 */
	static byte choosebuildid;// 当前选中的建筑id
	/**
	 * Index into tech_tid and tech_tname, 0 being the no-priority entry. The item 7 switch request
	 * sends tech_tid[choosetechid].
	 */
	static byte choosetechid;// 当前选中的科技id
	/**
	 * Number of tech entries whose tech_isUpgrade flag is 1; drawautotech shows it after the
	 * exclusion label.
	 */
	static int autoTech_nowUngradeNum; // 记录设为自动升级的科技个数
	private static int[] unUpgradeTech_id; // 记录未自动升级的科技Id
	private static byte[] unUpgradeTech_isUpgrade;// 记录未自动升级科技是否要自动升级

	/**
	 * 1 marks a captive row as checked and 0 as unchecked, parallel to captiveIds; at least one
	 * must be checked before the switch request is sent.
	 */
	static short captiveIsSelects[];// 记录将领过滤标记
	/**
	 * 0 when there is no further level; drawUpPanel then draws a full bar and shows the current
	 * amount on both sides of the sign.
	 */
	static long nextChargeGold; // 下一等级所需要的充值数

	// -----------------------------------------------------------------------------------Body--------------------------------------------------------------
	public static int run() {
		// While a common tip is up it consumes all input. Result 0 on the one-key loyalty page
		// comes from the gold shortage tip, so it opens recharge; result 0 elsewhere and result 1
		// close the tip. Returns 0 only when the module should be left.
		if (valneRen.game.UtilAPI.isTip()) {
			int tr = valneRen.game.UtilAPI.runComTip();
			if (tr == 0) {
				if (status == 1 && secondStatus == 0) {
					status = 2;
					Recharge.init();
					BaseInput.clearState();
				} else if (status == 1 && secondStatus == 2) {
					valneRen.game.UtilAPI.setIsTip(false);
				} else {
					valneRen.game.UtilAPI.setIsTip(false);
				}
			} else if (tr == 1) {
				valneRen.game.UtilAPI.setIsTip(false);
			}
		} else {
			// Main menu: 0 from the close button leaves the module at once; otherwise
			// runMainMenu's result is returned, which is 0 when its return command fires.
			if (status == 0) {
				int ret = UtilAPI.runCloseButton();
				if (ret == 0) {
					return 0;
				}
				return runMainMenu();
			} else if (status == 2) {
				int ret = Recharge.run();
				if (ret == 0) {
					status = 0;
				}
			} else if (status == 1) {
				// The shared back button first leaves an inner TStatus page and only a later press
				// leaves the feature page. The input state is cleared in both cases and the frame
				// ends at once.
				int unewsui = UIHandler.runNewSUIReturn();
				if (unewsui == 0) {
					if (TStatus != 0) {
						TStatus = 0;
						BaseInput.clearState();
					} else {
						BaseInput.clearState();
						status = 0;
					}
					return -1;
				}
				// Each feature's run method returning 0 drops back to the main menu. For most
				// features TStatus 2 replaces the page with the shared record list until that
				// list's return command fires.
				if (secondStatus == 0) {
					if (runOneAddHonest() == 0) {
						status = 0;
					}
				} else if (secondStatus == 1) {
					if (runOneAddCollect() == 0) {
						status = 0;
					}
				} else if (secondStatus == 2) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautoaddpower() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 3) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else if (TStatus == 3) {
						// runChooseBuild returns 0 for return, the 1-based number of the picked
						// building, or -1 for no action. Subtracting 1 gives the build_tname
						// index; the menu and affairs page are painted in the same frame.
						int chooseId = runChooseBuild();
						if (chooseId == 0) {
							drawMainMenu();
							drawautoaffairs();
							TStatus = 0;
						} else if (chooseId > 0) {
							choosebuildid = (byte) (chooseId - 1);
							drawMainMenu();
							drawautoaffairs();
							nowchoose_affair_building = build_tname[choosebuildid];
							TStatus = 0;
						}
					} else {
						if (runautoaffairs() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 4) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else if (TStatus == 4) {
						// runchoosetech returns the 1-based overall index of the picked tech. For
						// example cell 2 on page 2 of a 12-cell page gives 2 + 12 + 1 = 15, so
						// choosetechid becomes 14.
						int chooseId = runchoosetech();
						if (chooseId == 0) {
							TStatus = 0;
						} else if (chooseId > 0) {
							TStatus = 0;
							choosetechid = (byte) (chooseId - 1);
							nowchoose_autotech = tech_tname[choosetechid];
						}
					} else if (TStatus == 5) { // 科技自动升级未选中科技提示
						// Result 1 is the confirm button. The edited flags are copied back into
						// tech_isUpgrade by matching ids, entries without a match get 0, and the
						// count of flagged entries is recomputed.
						int chooseId = runUngradeTechSet();
						if (chooseId == 0) {
							TStatus = 0;
						} else if (chooseId == 1) {
							TStatus = 0;
							if (unUpgradeTech_id != null && tech_tid != null) {
								autoTech_nowUngradeNum = 0;
								for (int i = 0; i < tech_tid.length; i++) {
									byte k = 0;
									// A non-negative result from BaseMath.isContains is used as
									// the index into unUpgradeTech_isUpgrade for the same tech id.
									int resultRet = BaseMath.isContains(tech_tid[i], unUpgradeTech_id);
									if (resultRet >= 0) {
										k = unUpgradeTech_isUpgrade[resultRet];
									}
									tech_isUpgrade[i] = k;
									if (k == 1) {
										autoTech_nowUngradeNum += 1;
									}
								}
							}
						}
					} else {
						if (runautotech() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 5) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautohitbandit() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 6) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautohelparmy() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 7) {
					// 自动加名望
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautoaddhonest() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 8) {
					// 自动查塔
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautopass() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 9) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautocapitulate() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 10) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						if (runautosave() == 0) {
							status = 0;
						}
					}
				} else if (secondStatus == 11) {
					// Auto donate keeps its own inner states, so leaving it also resets TStatus.
					if (runAutoDonate() == 0) {
						TStatus = 0;
						status = 0;
					}
				} else if (secondStatus == 12) {
					if (TStatus == 2) {
						if (runrecord() == 0)
							TStatus = 0;
					} else {
						// runCaptiveSetting returns 0 for return and 1 for the open/stop button.
						// The switch request is sent only when at least one row is checked;
						// otherwise a prompt asks the player to pick a general and the page stays.
						int chooseId = runCaptiveSetting();
						if (chooseId == 0) {
							TStatus = 0;
							status = 0;
						} else if (chooseId == 1) {
							int length = (captiveIsSelects == null ? 0 : captiveIsSelects.length);
							int count = 0;
							for (int i = 0; i < length; i++) {
								if (captiveIsSelects[i] == 1) {
									count++;
								}
							}
							if (count > 0) {
								// tempopenid was set to item 20's position by initCaptiveSetting;
								// the request asks for the opposite of the current switch state.
								if (vipSwitchOpen[tempopenid] == 1) {
									reqVIPItemSwitch((short) 20, 0);
								} else if (vipSwitchOpen[tempopenid] == 0) {
									reqVIPItemSwitch((short) 20, 1);
								}
								valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,
										"di_联网请求数据中", null));
								// The connecting tip is prepared but not shown, and timeout retips
								// are turned off, so the menu returns at once while the request is
								// still pending.
								valneRen.game.UtilAPI.setIsTip(false);
								valneRen.game.UtilAPI.setIsTimeoutRetip(false);
								TStatus = 0;
								status = 0;
							} else {
								valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3098,
										"di_请选择要设置过滤的将领", null), 1);
							}
						}
					}
				}
			}
		}
		// -1 tells the caller to stay in the module.
		return -1;
	}

	/**
	 * Mirrors run: a pending common tip is drawn alone, otherwise the page matching status,
	 * secondStatus and TStatus is painted. The branches must stay in step with run so that the
	 * page being drawn is the one taking input.
	 */
	public static void draw() {
		if (valneRen.game.UtilAPI.isTip()) {
			valneRen.game.UtilAPI.drawComTip();
			return;
		}
		// The main menu paints the buffered background first, then the panel frame and both
		// sub-panels on top.
		if (status == 0) {
			UIHandler.drawBakBufImage();
			UtilAPI.drawCommonBak(mainPanelPos[0], mainPanelPos[1], mainPanelPos[2], mainPanelPos[3], 1004);
			drawMainMenu();
		} else if (status == 2) {
			Recharge.draw();
		} else if (status == 1) {
			if (secondStatus == 0) {
				drawOneAddHonest();
			} else if (secondStatus == 1) {
				drawOneAddCollect();
			} else if (secondStatus == 2) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautoaddpower();
				}
			} else if (secondStatus == 3) {
				if (TStatus == 2) {
					drawrecord();
				} else if (TStatus == 3) {
					drawChooseBuild();
				} else {
					drawautoaffairs();
				}
			} else if (secondStatus == 4) {
				if (TStatus == 2) {
					drawrecord();
				} else if (TStatus == 4) {
					drawchoosetech();
				} else if (TStatus == 5) {
					drawUngradeTechSet();
				} else {
					drawautotech();
				}
			} else if (secondStatus == 5) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautohitbandit();
				}
			} else if (secondStatus == 6) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautohelparmy();
				}
			} else if (secondStatus == 7) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautoaddhonest();
				}
			} else if (secondStatus == 8) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautopass();
				}
			} else if (secondStatus == 9) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautocapitulate();
				}
			} else if (secondStatus == 10) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawautosave();
				}
			} else if (secondStatus == 11) {
				drawAutoDonate();
			} else if (secondStatus == 12) {
				if (TStatus == 2) {
					drawrecord();
				} else {
					drawCaptiveSetting();
				}
			}
		}
	}

	/**
	 * Lays out the main menu. The purchase strip is 80 px high under the title; the down panel
	 * starts 15 px below it and ends a button height plus 25 px above the panel bottom. For
	 * example, a panel at y 0 with height 480, title 40 and buttons 50 gives the strip at 55, the
	 * down panel at 150 and a height of 480 - 75 - 150 = 255.
	 */
	static void initMainMenu() {
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		mainPanelPos = UIHandler.NewUIMainBak(); // 主界面面板区域
		// 购买充值区域
		upPanelPos = new short[] { //
		(short) (mainPanelPos[0] + 25), // x
		(short) (mainPanelPos[1] + UIHandler.TitleH + 15), // y
				(short) (mainPanelPos[2] - 25 - 25), // width
				80 // height（固定）
		};
		// 各功能区域
		downPanelPos = new short[] { //
		(short) (mainPanelPos[0] + 25), // x
		(short) (upPanelPos[1] + upPanelPos[3] + 15), // y
				upPanelPos[2], // width
				(short) (mainPanelPos[1] + mainPanelPos[3]
						- (25 + valneRen.game.UtilAPI.getButtonHeight(40)) - (upPanelPos[1] + upPanelPos[3] + 15)) // height
		};

		UIHandler.initCloseButton();
		initUpPanel();
		initDownPanel();
	}

	/**
	 * The purchase strip runs before the tabs; 0 from it, meaning the return command, ends the
	 * module.
	 */
	static int runMainMenu() {
		if (runUpPanel() == 0) {
			return 0;
		}
		runDownPanel();
		return -1;
	}

	static void drawMainMenu() {
		drawUpPanel();
		drawDownPanel();
	}

	/**
	 * Builds the buy and return commands of the purchase strip and fixes the two member value
	 * limits.
	 */
	static void initUpPanel() {
		// 设定最大最小金额
		iCurMemberValue = 5;
		iNextMemberValue = 10;
		buttonCharge = new int[] { mainPanelPos[0] + mainPanelPos[2]
				- 25 - valneRen.game.UtilAPI.getButtonWidth(40),// x
		upPanelPos[1] - 5,// y
				valneRen.game.UtilAPI.getButtonWidth(40),// width
				valneRen.game.UtilAPI.getButtonHeight(40) // height
		};
		// Return button rectangle: right aligned like the buy button, 15 px above the main panel
		// bottom.
		buttonReturn = new int[] { mainPanelPos[0] + mainPanelPos[2]
				- 25 - valneRen.game.UtilAPI.getButtonWidth(40), // x
				mainPanelPos[1] + mainPanelPos[3]
						- 15 - valneRen.game.UtilAPI.getButtonHeight(40), // y
				valneRen.game.UtilAPI.getButtonWidth(40),// width
				valneRen.game.UtilAPI.getButtonHeight(40) // height
		};

		ComPanelIdx = 1;
		valneRen.game.comUI.CommandList.destroy(buyListCom, true);
		valneRen.game.comUI.CommandList.newCmdGroup(buyListCom); // 创建包含所有命令的命令列表
		valneRen.game.comUI.Command.newCmd("vipbuy", 40, 2557, 2557,
				SentenceExtraction.getSentenceByTitle(2232, "di_购买", null),
				valneRen.game.UtilAPI.getButtonWidth(8));
		valneRen.game.comUI.CommandList.addGroupCmd(buyListCom, "vipbuy", buttonCharge[0], buttonCharge[1]);
		valneRen.game.comUI.Command.newCmd("vipreturn", 40, 2547, 2547, "返回",
				valneRen.game.UtilAPI.getButtonWidth(40));
		valneRen.game.comUI.CommandList.addGroupCmd(buyListCom, "vipreturn", buttonReturn[0],
				buttonReturn[1]);
	}

	static int runUpPanel() {
		// The command list run in mode 3 returns the command name followed by a state digit. Only
		// results ending in 2 are acted on, after the digit is removed so the name can be
		// compared.
		String cmd = valneRen.game.comUI.CommandList.run(buyListCom, 3);
		if (cmd.endsWith("2")) {
			cmd = cmd.substring(0, cmd.length() - 1);
			if (cmd.equals("vipbuy")) {
				status = 2;
				Recharge.init();
				BaseInput.clearState();
			} else if (cmd.equals("vipreturn")) {
				return 0;
			}
		}
		return -1;
	}

	/**
	 * Paints the purchase strip: the commands, the plain banner or VIP badge, the next-level hint,
	 * the trial countdown, and a bar of curChargeGold against nextChargeGold with the two amounts
	 * drawn around a sign.
	 */
	static void drawUpPanel() {
		// 设置绘制区域
		int[] temppaintClip = BasePaint.getClip();
		BasePaint.setClip(upPanelPos[0], upPanelPos[1], upPanelPos[2], upPanelPos[3]);

		BasePaint.setClip(temppaintClip[0], temppaintClip[1], temppaintClip[2], temppaintClip[3]);
		valneRen.game.comUI.CommandList.draw(buyListCom, true, true); // 画命令

		// 绘制广告语
		BasePaint.setColor(adColor[0]);

		int resWidth = BaseRes.getResWidth(1032, 0);
		// Level 0 or below shows banner image 1032. Higher levels show badge 1029 with the level
		// digits cut from image 1030, a strip of ten equal-width digit cells.
		if (vip_curlevel <= 0) {
			BaseRes.drawPng(1032, upPanelPos[0] + 10, upPanelPos[1], 0);
			valneRen.game.UtilAPI.drawStokeText(sNextMember, upPanelPos[0] + resWidth + 30, upPanelPos[1] + 7,
					0x112e28, 0x9f7f3a, 0);
		} else {
			int resWidth_1029 = BaseRes.getResWidth(1029, 0);
			int resHeight_1029 = BaseRes.getResHeight(1029, 0);
			// The digit strip is split into ten cells, so digit d is drawn from source x = d *
			// cell width.
			int resWidth_1030 = BaseRes.getResWidth(1030, 0) / 10;
			int resHeight_1030 = BaseRes.getResHeight(1030, 0);

			int _y = upPanelPos[1];
			int _x = upPanelPos[0] + 10 + (BaseRes.getResWidth(1032, 0) - BaseRes.getResWidth(1029, 0)) / 2;
			BaseRes.drawPng(1029, _x - 15, _y + 5, 0);
			// Two-digit levels shift right by 15 px and draw the tens cell then the units cell;
			// for example level 12 draws cell 1 followed by cell 2.
			if (vip_curlevel > 9) {
				// 十位
				_x += 15;
				BaseRes.drawPng(1030, _x + resWidth_1029 - resWidth_1030 * 2,
						_y + resHeight_1029 - resHeight_1030, resWidth_1030 * (vip_curlevel / 10), 0, resWidth_1030,
						resHeight_1030, 0, true);
				// 个位
				BaseRes.drawPng(1030, _x + resWidth_1029 - resWidth_1030,
						_y + resHeight_1029 - resHeight_1030, resWidth_1030 * (vip_curlevel % 10), 0, resWidth_1030,
						resHeight_1030, 0, true);
			} else {
				// 个位
				BaseRes.drawPng(1030, _x + resWidth_1029 - resWidth_1030,
						_y + resHeight_1029 - resHeight_1030, resWidth_1030 * vip_curlevel, 0, resWidth_1030,
						resHeight_1030, 0, true);
			}
			valneRen.game.UtilAPI.drawStokeText(sNextMember, upPanelPos[0] + resWidth + 30, upPanelPos[1] + 7,
					0x112e28, 0x9f7f3a, 0);
		}

		// While tempVip is positive the trial label and the remaining experienceTime are shown.
		// The time counts down once per elapsed second, and when it reaches 0 the main info is
		// requested again so the reply can replace the trial data.
		if (tempVip > 0 || tempVip > vip_curlevel) {
			// 当前VIP体验体验剩余时间
			String sentenceByTitle = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", null);
			valneRen.game.UtilAPI.drawStokeText(sentenceByTitle + tempVip + "体验:", downPanelPos[0] + 480,
					downPanelPos[1], 0x112e28, 0x9f7f3a, 0);
			// Takes 1000 ms off at most once per draw, and only after more than 1000 ms since the
			// last tick; for example 5000 ms left becomes 4000 ms at the next tick.
			if ((PageMain.getCurTime() - stateTime) > 1000) {
				stateTime = PageMain.getCurTime();
				experienceTime -= 1000;
			}
			// The refresh request goes out on each draw while experienceTime is not positive,
			// until the reply resets it.
			if (experienceTime <= 0) {
				// 当前VIP体验时间过期 重新请求VIP数据
				respVipMainInfo((short) 25120, "vipmaininfo");
			} else {
				valneRen.game.UtilAPI.drawTime((experienceTime / 1000), 6,
						downPanelPos[0] + 490
								+ BasePaint.getStringWidth("VIP" + tempVip + "体验:"),
						downPanelPos[1] + 5);
			}
		}

		int _y = upPanelPos[1] + upPanelPos[3] - 15;
		// Bar below the strip: frame 1054, fill 1055 cropped to width * cur / next, end caps 1056
		// with the right one mirrored by transform 0x2, and marker 1057 centred on the end of the
		// fill. For example, a 200 px fill with 300 of 1200 gold gives a 50 px fill with the
		// marker at 50 px.
		if (curChargeGold < nextChargeGold && nextChargeGold > 0) {
			BaseRes.drawPng(1054, (SCREEN_W - BaseRes.getResWidth(1054, 0)) / 2,// 1054
					_y - BaseRes.getResHeight(1054, 0) / 2, 0);
			BaseRes.drawPng(1055, (SCREEN_W - BaseRes.getResWidth(1055, 0)) / 2,// 1055
					_y - BaseRes.getResHeight(1055, 0) / 2,
					0, 0, (int) (BaseRes.getResWidth(1055, 0) * curChargeGold / nextChargeGold), BaseRes.getResHeight(1055, 0), 0,// 1055
					true);
			BaseRes.drawPng(1056, (SCREEN_W - BaseRes.getResWidth(1054, 0)) / 2 - 5,// 1056
					_y - BaseRes.getResHeight(1056, 0) / 2, 0);
			BaseRes.drawPng(1056, (SCREEN_W + BaseRes.getResWidth(1054, 0)) / 2
					- BaseRes.getResWidth(1056, 0) + 5,// 1056
					_y - BaseRes.getResHeight(1056, 0) / 2, 0x2);
			BaseRes.drawPng(1057, (int) ((SCREEN_W - BaseRes.getResWidth(1055, 0)) / 2
					+ BaseRes.getResWidth(1055, 0) * curChargeGold / nextChargeGold - BaseRes.getResWidth(1057, 0) / 2), // 1057
					_y - BaseRes.getResHeight(1057, 0) / 2, 0);
		} else {
			BaseRes.drawPng(1054, (SCREEN_W - BaseRes.getResWidth(1054, 0)) / 2,// 1054
					_y - BaseRes.getResHeight(1054, 0) / 2, 0);
			BaseRes.drawPng(1055, (SCREEN_W - BaseRes.getResWidth(1055, 0)) / 2,// 1055
					_y - BaseRes.getResHeight(1055, 0) / 2, 0,
					0, BaseRes.getResWidth(1055, 0), BaseRes.getResHeight(1055, 0), 0,
					true);
			BaseRes.drawPng(1056, (SCREEN_W - BaseRes.getResWidth(1054, 0)) / 2 - 5,// 1056
					_y - BaseRes.getResHeight(1056, 0) / 2, 0);
			BaseRes.drawPng(1056, (SCREEN_W + BaseRes.getResWidth(1054, 0)) / 2
					- BaseRes.getResWidth(1056, 0) + 5,// 1056
					_y - BaseRes.getResHeight(1056, 0) / 2, 0x2);
			BaseRes.drawPng(1057, (SCREEN_W - BaseRes.getResWidth(1055, 0)) / 2
					+ BaseRes.getResWidth(1055, 0) - BaseRes.getResWidth(1057, 0) / 2,// 1057
					_y - BaseRes.getResHeight(1057, 0) / 2, 0);
		}
		// The first drawNum call, with its last argument false, supplies the offset used to
		// right-align the current amount at screen centre. The sign is drawn at the centre, and
		// the target follows it, or the current amount again when nextChargeGold is 0.
		int ang = 11;
		int ieachMove = UtilAPI.drawNum(ang, (int) curChargeGold, -1, SCREEN_W,// 1054
				_y - BaseRes.getResHeight(1054, 0) / 2, false);
		UtilAPI.drawNum(ang, (int) curChargeGold, -1, SCREEN_W / 2 - ieachMove,// 1054
				_y - BaseRes.getResHeight(1054, 0) / 2, true);
		int drawSign = UtilAPI.drawSign(11, ang, SCREEN_W / 2,// 1054
				_y - BaseRes.getResHeight(1054, 0) / 2);
		if (nextChargeGold == 0) {
			UtilAPI.drawNum(ang, (int) curChargeGold, -1, SCREEN_W / 2 + drawSign,// 1054
					_y - BaseRes.getResHeight(1054, 0) / 2, true);
		} else {
			UtilAPI.drawNum(ang, (int) nextChargeGold, -1, SCREEN_W / 2 + drawSign,// 1054
					_y - BaseRes.getResHeight(1054, 0) / 2, true);
		}
	}

	/**
	 * Creates the two-tab lower panel, 5 px taller and 5 px higher than downPanelPos, then builds
	 * the first tab's grid.
	 */
	static void initDownPanel() {
		// 下部分面板管理
		LablePanel.destory("VIP_Lable_Menu");
		LablePanel.newLablePanel("VIP_Lable_Menu", new short[] {
				downPanelPos[0],// x
				(short) (downPanelPos[1] - 5),// y
				downPanelPos[2],// width
				(short) (downPanelPos[3] + 5) });

		LablePanel.setTabType("VIP_Lable_Menu", 34, 1);
		for (int i = 0; i < mainTabs.length; i++) {
			// The last tab argument is 52 when LoginNew.GetIsVNORHG() is true and 44 otherwise.
			if (LoginNew.GetIsVNORHG()) {
				LablePanel.addTab("VIP_Lable_Menu", mainTabs[i], "", false, (byte) 52);
			} else {
				LablePanel.addTab("VIP_Lable_Menu", mainTabs[i], "", false, (byte) 44);
			}
		}
		initDownPanel_handyOperation();
	}



    /**
     * When the tab changes, the new tab's content is rebuilt and input handling waits until the
     * next frame; otherwise the active tab's content is run.
     */
    static int runDownPanel() {
        byte tempTabIdx = mainTabIdx;
        LablePanel.run("VIP_Lable_Menu", 3);
        mainTabIdx = (byte)LablePanel.getSelectIdx("VIP_Lable_Menu");
        if(tempTabIdx != mainTabIdx) {
            if(mainTabIdx == 0) {
                initDownPanel_handyOperation();
                return -1;
            } else if(mainTabIdx == 1) {
                initDownPanel_levelDes();
                return -1;
            }
        }

        if(mainTabIdx == 0) {
            runDownPanel_handyOperation();
        } else if(mainTabIdx == 1) {
            runDownPanel_levelDes();
        }

        return -1;
    }

    static void drawDownPanel() {
        LablePanel.draw("VIP_Lable_Menu");
        if(mainTabIdx == 0) {
            drawDownPanel_handyOperation();
        } else if(mainTabIdx == 1) {
            drawDownPanel_levelDes();
        }
    }

    /**
     * Builds the feature grid: each slot gets an icon, a name and an item id, then the icons per
     * row and per page are worked out, and one command is created per visible cell, plus previous,
     * page and next commands when the entries span several pages.
     */
    static void initDownPanel_handyOperation() {
        VipKindSpace_X = 10;
        VipKindSpace_Y = 10;
        int tempHeight = UtilAPI.getTitleBH(1);
        VipKindNamePos = new short[] {
                (short) (downPanelPos[0] + VipKindSpace_X),
                (short) (downPanelPos[1] + tempHeight),
                (short) (downPanelPos[2] - (VipKindSpace_X * 2)),
                (short) (downPanelPos[3] - tempHeight - 5)
        };

        int bakBlankX = 20;
        int bakBlankY = 20;
        int commanNum = initCommanNum;
        iconBakCall_W = BaseRes.getResWidth(8087, 0);
        iconBakCall_H = BaseRes.getResHeight(8087, 0);

        int blank_H = 10;
        int blank_V = 10;
        pageCall = 1;

        CurCallPage = 1;

        VIPKINDMENT_ICON = new short[commanNum];
        VIPKINDMENT_NAME = new String[commanNum];
        VIPKINDMENT_ITEMID = new short[commanNum];
        // Slots are filled by index rather than from the server list: slot 0 is the show/hide
        // toggle (item 4), slots 1 to 16 are fixed features, and any further slot gets placeholder
        // icon 633 with item id -1. Drawing later finds a slot by searching VIPKINDMENT_ITEMID for
        // the server's item id.
        for (int i = 0; i < VIPKINDMENT_ICON.length; ++i) {
            if(i == 0) {
                VIPKINDMENT_ICON[i] = 12898;
                // With a VIP or trial level, slot 0's label follows vipSwitchOpen[0], the switch
                // of the first owned item; otherwise it always offers to show VIP.
                if(tempVip > 0 || curLevel > 0) {
                    if(vipSwitchOpen[i] == 0) {
                        VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2550, "di_显示VIP", null);
                    } else if(vipSwitchOpen[i] == 1) {
                        VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2551, "di_隐藏VIP", null);
                    }
                } else {
                    VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2550, "di_显示VIP", null);
                }

                VIPKINDMENT_ITEMID[i] = 4;
            } else if(i == 1) {
                VIPKINDMENT_ICON[i] = 1034;

                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2522, "di_一键加忠", null);
                VIPKINDMENT_ITEMID[i] = 1;
            } else if(i == 2) {
                VIPKINDMENT_ICON[i] = 1035;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2523, "di_一键征收", null);
                VIPKINDMENT_ITEMID[i] = 2;
            } else if(i == 3) {
                VIPKINDMENT_ICON[i] = 1037;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2524, "di_自动加体", null);
                VIPKINDMENT_ITEMID[i] = 5;
            } else if(i == 4) {
                VIPKINDMENT_ICON[i] = 1040;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2525, "di_自动内政", null);
                VIPKINDMENT_ITEMID[i] = 6;
            } else if(i == 5) {
                VIPKINDMENT_ICON[i] = 1039;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2526, "di_自动科技", null);
                VIPKINDMENT_ITEMID[i] = 7;
            } else if(i == 6) {
                VIPKINDMENT_ICON[i] = 1033;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2527, "di_扫荡黄巾", null);
                VIPKINDMENT_ITEMID[i] = 8;
            } else if(i == 7) {
                VIPKINDMENT_ICON[i] = 1038;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2528, "di_自动救兵", null);
                VIPKINDMENT_ITEMID[i] = 9;
            } else if(i == 8) {
                VIPKINDMENT_ICON[i] = 1036;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2529, "di_自动闯关", null);
                VIPKINDMENT_ITEMID[i] = 10;
            } else if(i == 9) {
                VIPKINDMENT_ICON[i] = 1031;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2530, "di_定时加忠", null);
                VIPKINDMENT_ITEMID[i] = 12;
            } else if(i == 10) {
                VIPKINDMENT_ICON[i] = 1041;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2531, "di_自动劝降", null);
                VIPKINDMENT_ITEMID[i] = 13;
            } else if(i == 11) {
                VIPKINDMENT_ICON[i] = 1042;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2532, "di_自动营救", null);
                VIPKINDMENT_ITEMID[i] = 14;
            } else if(i == 12)  {
                VIPKINDMENT_ICON[i] = 12897;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(2804, "di_自动捐献", null);
                VIPKINDMENT_ITEMID[i] = 18;
            } else if(i == 13)  {
                VIPKINDMENT_ICON[i] = 12574;
                VIPKINDMENT_NAME[i] = SentenceExtraction.getSentenceByTitle(3088, "di_俘虏设置", null);
                VIPKINDMENT_ITEMID[i] = 20;
            }  else if(i == 14)  {
                VIPKINDMENT_ICON[i] = 12574;
                VIPKINDMENT_NAME[i] = "一键采摘";
                VIPKINDMENT_ITEMID[i] = 22;
            }  else if(i == 15)  {
                VIPKINDMENT_ICON[i] = 12574;
                VIPKINDMENT_NAME[i] = "批量种植";
                VIPKINDMENT_ITEMID[i] = 23;
            }  else if(i == 16)  {
                VIPKINDMENT_ICON[i] = 12574;
                VIPKINDMENT_NAME[i] = "快捷开封";
                VIPKINDMENT_ITEMID[i] = 24;
            } else {
                VIPKINDMENT_ICON[i] = 633;
                VIPKINDMENT_NAME[i] = "other " + i;
                VIPKINDMENT_ITEMID[i] = -1;
            }
        }

        // icons per row and rows per page, at least one of each
        RowLengh = (VipKindNamePos[2] - bakBlankX) / (iconBakCall_W + blank_H);
        if(RowLengh < 1)
            RowLengh = 1;
        ListLengh =(VipKindNamePos[3] - bakBlankY) / (iconBakCall_H + blank_V);
        if(ListLengh < 1)
            ListLengh = 1;
        // Gaps spread the leftover width over RowLengh + 1 spaces. For example, a 700 px area with
        // 100 px icons, bakBlankX 20 and blank_H 10 gives RowLengh = 680 / 110 = 6 and gaps of
        // (700 - 600) / 7 = 14 px.
        int showBlank_W = (VipKindNamePos[2] - RowLengh * iconBakCall_W) / (RowLengh + 1);
        int showBlank_H = (VipKindNamePos[3] - ListLengh * iconBakCall_H) / (ListLengh + 1);

        // PageShow is the number of cells on a full page, capped by the entry count. CallPageNum
        // rounds up: 17 entries at 12 per page give 2 pages with 5 on the last.
        PageShow = commanNum < (RowLengh * ListLengh) ? commanNum : (RowLengh * ListLengh);
        CurPageShow = PageShow;
        if(commanNum % (RowLengh * ListLengh) == 0) {
            CallPageNum = (byte)(commanNum / (RowLengh * ListLengh));
        } else {
            CallPageNum = (byte)(commanNum / (RowLengh * ListLengh) + 1);
        }
        if(CallPageNum == 0)
            CallPageNum = 1;

        // number of icons shown on the last page
        finalPageNum = commanNum % (RowLengh * ListLengh);
        if(finalPageNum == 0)
            finalPageNum = CurPageShow;

        // Grid extent counts only the gaps between cells; VipComNamePos centres that block inside
        // the content area.
        int allLength = RowLengh * iconBakCall_W + (RowLengh - 1) * showBlank_W;
        int allHeight = ListLengh * iconBakCall_H + (ListLengh - 1) * showBlank_H;
        VipComNamePos = new short[] {
                (short)(VipKindNamePos[0] + (VipKindNamePos[2] - allLength) / 2),
                (short)(VipKindNamePos[1] + (VipKindNamePos[3] - allHeight) / 2)
        };

        int showName_X = VipComNamePos[0];
        int showName_Y = VipComNamePos[1];

        valneRen.gameHD.comUI.CommandList.destroy(CM_PAINT_VIP_NAME, true);
        valneRen.gameHD.comUI.CommandList.newCmdGroup(CM_PAINT_VIP_NAME);
        String[] cmName = new String[PageShow];
        // Each command is named the group name + "name" + i. Drawing and page changes rebuild the
        // same names, so the pattern must not change; a new row starts every RowLengh commands.
        for (int i = 0; i < PageShow; ++i) {
            cmName[i] = CM_PAINT_VIP_NAME + "name" + i;
            valneRen.gameHD.comUI.Command.newCmd(cmName[i], iconBakCall_W, iconBakCall_H);
            if(i < RowLengh * ListLengh) {
                if((i != 0) && (i % RowLengh == 0)) {
                    showName_X = VipComNamePos[0];
                    showName_Y += iconBakCall_H + showBlank_H;
                    valneRen.gameHD.comUI.CommandList.addGroupCmd(CM_PAINT_VIP_NAME, cmName[i], showName_X, showName_Y);
                    showName_X += iconBakCall_W + showBlank_W;
                } else {
                    valneRen.gameHD.comUI.CommandList.addGroupCmd(CM_PAINT_VIP_NAME, cmName[i], showName_X, showName_Y);
                    showName_X += iconBakCall_W + showBlank_W;
                }
            }
        }

        // Page controls exist only when the entries do not fit on one page: name0 is previous,
        // name1 the page number and name2 next, laid out in one row 40 px below VipPagePos.
        if(commanNum > RowLengh * ListLengh) {
            valneRen.gameHD.comUI.CommandList.destroy(roleAchievePage, true);
            valneRen.gameHD.comUI.CommandList.newCmdGroup(roleAchievePage);
            int picH = BaseRes.getResHeight(246, 0);
            int picW = BaseRes.getResWidth(246, 0);
            int pageW = BaseRes.getResWidth(7997, 0);
            int pageH = BaseRes.getResHeight(7997, 0);
            String name_ = null;

            int blank = 10;
            VipPagePos = new short[]{(short) ((downPanelPos[2] - (picW * 2) - (blank * 2) - pageW) / 2 ),
                    (short) (downPanelPos[3] - 5 - picH)
            };
            int beginX_BTN = downPanelPos[0] + VipPagePos[0];
            int beginY_BTN = downPanelPos[1] + VipPagePos[1] + 40;

            name_ = roleAchievePage + "name" + 0;
            valneRen.gameHD.comUI.Command.newCmd(name_, picW, picH);
            valneRen.gameHD.comUI.CommandList.addGroupCmd(roleAchievePage, name_, beginX_BTN, beginY_BTN);

            name_ = roleAchievePage + "name" + 1;
            valneRen.gameHD.comUI.Command.newCmd(name_, pageW, pageH);
            valneRen.gameHD.comUI.CommandList.addGroupCmd(roleAchievePage, name_, beginX_BTN + blank + picW, beginY_BTN);
            name_ = roleAchievePage + "name" + 2;
            valneRen.gameHD.comUI.Command.newCmd(name_, pageW, picH);
            valneRen.gameHD.comUI.CommandList.addGroupCmd(roleAchievePage, name_, beginX_BTN + (blank * 2) + picW + pageW, beginY_BTN);
        }
    }

    /**
     * Rebuilds the grid commands of one page: pages before the last get PageShow cells, the last
     * page finalPageNum cells, and any other page number leaves the group empty. Rows and gaps are
     * recomputed with the formulas of initDownPanel_handyOperation so the cells land on the same
     * points.
     */
    static void ChoosePage(int _page, String groupType) {
        int showName_X = VipComNamePos[0];
        int showName_Y = VipComNamePos[1];
        valneRen.gameHD.comUI.CommandList.destroy(groupType, true);
        valneRen.gameHD.comUI.CommandList.newCmdGroup(groupType);
        int bakBlankX = 20;
        int bakBlankY = 20;
        int blank_H = 10;
        int blank_V = 10;
        int RowLengh = (VipKindNamePos[2] - bakBlankX) / (iconBakCall_W + blank_H);
        if(RowLengh < 1)
            RowLengh = 1;
        int ListLengh =(VipKindNamePos[3] - bakBlankY) / (iconBakCall_H + blank_V);
        if(ListLengh < 1)
            ListLengh = 1;
        int showBlank_W = (VipKindNamePos[2] - RowLengh * iconBakCall_W) / (RowLengh + 1);
        int showBlank_H = (VipKindNamePos[3] - ListLengh * iconBakCall_H) / (ListLengh + 1);
        if((_page > 0) && (_page < CallPageNum)) {
            CurPageShow = PageShow;
            for (int i = 0; i < PageShow; ++i) {
                String[] cmName = new String[PageShow];
                cmName[i] = groupType + "name" + i;
                valneRen.gameHD.comUI.Command.newCmd(cmName[i], iconBakCall_W, iconBakCall_H);
                if(i < PageShow) {
                    if((i != 0) && (i % RowLengh == 0)) {
                        showName_X = VipComNamePos[0];
                        showName_Y += iconBakCall_H + showBlank_H;
                        valneRen.gameHD.comUI.CommandList.addGroupCmd(groupType, cmName[i], showName_X, showName_Y);
                        showName_X += iconBakCall_W + showBlank_W;
                    } else {
                        valneRen.gameHD.comUI.CommandList.addGroupCmd(groupType, cmName[i], showName_X, showName_Y);
                        showName_X += iconBakCall_W + showBlank_W;
                    }
                }
            }
        }  else if(_page == CallPageNum) {
            CurPageShow = finalPageNum;
            for (int i = 0; i < finalPageNum; ++i) {
                String[] cmName = new String[finalPageNum];
                cmName[i] = groupType + "name" + i;
                valneRen.gameHD.comUI.Command.newCmd(cmName[i], iconBakCall_W, iconBakCall_H);
                if(i < CurPageShow ) {
                    if((i != 0) && (i % RowLengh == 0)) {
                        showName_X = VipComNamePos[0];
                        showName_Y += iconBakCall_H + showBlank_H;
                        valneRen.gameHD.comUI.CommandList.addGroupCmd(groupType, cmName[i], showName_X, showName_Y);
                        showName_X += iconBakCall_W + showBlank_W;
                    } else {
                        valneRen.gameHD.comUI.CommandList.addGroupCmd(groupType, cmName[i], showName_X, showName_Y);
                        showName_X += iconBakCall_W + showBlank_W;
                    }
                }
            }
        }
    }

	/**
	 * 操作内容所在区域
	 */
	static short[] downPanelPos;
	/**
	 * 操作内容“快捷操作”相关
	 */
	static short[] VipKindNamePos;
	/**
	 * 横向间距
	 */
	static int VipKindSpace_X;
	/**
	 * 总页数
	 */
	static byte CallPageNum;
	/**
	 * 当前页
	 */
	static byte CurCallPage;
	/**
	 * 一页最多显示多少个命令
	 */
	static int PageShow;
	/**
	 * 当前页面这次应该绘制的数量
	 */
	static int CurPageShow;
	/**
	 * 每行显示数目
	 */
	static int RowLengh;
	/**
	 * 显示行数
	 */
	static int ListLengh;
	/**
	 * 命令栏背景尺寸
	 */
	static int iconBakCall_W;
	
	/**VIP种类名称*/
	public static String[] VIPKINDMENT_NAME;
	/**VIP种类名称对应的ICON*/	
	public static short[] VIPKINDMENT_ICON;
	/**VIP种类名称对应的ID*/
	public static short[] VIPKINDMENT_ITEMID;
	/**VIP种类权限对应的vipItemId*/
	public static short[] vipReaditemId ;
	
	/**
	 * 等级页面对应位置
	 */
	static short[] curLevelPos;
	/**
	 * 当前等级描述
	 */
	static String []curLevelDes;
	/**
	 * 当前等级
	 */
	static byte curLevel;
	/**
	 * 下一等级
	 */
	static byte nextLevel;
	/**不可以开通的VIP种类id*/
	static short [] disVipItemId;
	/**不可以开通的VIP种类等级*/
	static short [] disVipItemLevel; 
    
    /**
     * 绘制内容区面板——“快捷操作”
     */
    static void drawDownPanel_handyOperation(){
    	//绘制内容面板背景
    	valneRen.game.UtilAPI.drawBox(7, VipKindNamePos[0], VipKindNamePos[1], VipKindNamePos[2], VipKindNamePos[3]);
    	// Page controls are drawn only when the grid spans more than one page, matching the
    	// commands created in initDownPanel_handyOperation.
    	if(initCommanNum>RowLengh*ListLengh)
    	{
    		/**上一页*/
    		BaseRes.drawPng(246, CommandList.getGroupCmdPosX(roleAchievePage, roleAchievePage+"name"+0), CommandList.getGroupCmdPosY(roleAchievePage, roleAchievePage+"name"+0),0 );
    		/**页码*/
    		BaseRes.drawPng(7997, CommandList.getGroupCmdPosX(roleAchievePage, roleAchievePage+"name"+1), CommandList.getGroupCmdPosY(roleAchievePage, roleAchievePage+"name"+1),1);
    		/**下一页*/
    		BaseRes.drawPng(245, CommandList.getGroupCmdPosX(roleAchievePage, roleAchievePage+"name"+2), CommandList.getGroupCmdPosY(roleAchievePage, roleAchievePage+"name"+2),2 );

    		/**当前页/总页数*/
    		BasePaint.setColor(16777215);
    		// Prints CurCallPage out of CallPageNum over the page image.
    		valneRen.game.UtilAPI.drawPage(CommandList.getGroupCmdPosX(roleAchievePage, roleAchievePage+"name"+1),CommandList.getGroupCmdPosY(roleAchievePage, roleAchievePage+"name"+1), 14, CurCallPage,CallPageNum);
    	}
        String[] name = new String[CurPageShow];
        int IN = 0;
        int I = 0;
        int tempBakNum = 0;
        int nlenght = BaseRes.getResWidth(8087, 0);
        // For each visible cell, iTemp = (CurCallPage - 1) * PageShow + i selects the server item
        // id; for example cell 3 on page 2 with 12 per page reads vipReaditemId[15]. That id is
        // looked up in VIPKINDMENT_ITEMID for the icon and name, in disVipItemId for the locked
        // look and in ownVipItemId for the running effect.
        for (int i = 0; i < CurPageShow; i++)
        {
            name[i] = CM_PAINT_VIP_NAME + "name" + i;
            BaseRes.drawPng(8087, CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i]), CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i]) , 0);
            int  iTemp = (CurCallPage-1)*PageShow+i;//每页显示的菜单修正值
    		I = includePos(vipReaditemId[iTemp], VIPKINDMENT_ITEMID);
        	// Entries whose id has no slot in VIPKINDMENT_ITEMID get only the cell background.
        	if(I != -1)
            {
        		// Positive ids show the slot icon centred horizontally 5 px below the cell top;
        		// other ids show image 8195 instead.
        		if(vipReaditemId[iTemp]>0)
        		{	
        			tempBakNum = BaseRes.getResWidth(VIPKINDMENT_ICON[I], 0);
        			int width = Command.getCmdWidth(name[i]);
        			BaseRes.drawPng(VIPKINDMENT_ICON[I], CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i])+(width-tempBakNum)/2,CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME,name[i])+5, 0);
        		}else{
        			//当前没有图标，显示问号
        			BaseRes.drawPng(8195, CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i])+5,CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME,name[i])+5, 0);
        		}
        		/**根据图标高度推算出名称绘制的位置*/
                tempBakNum = iconBakCall_H - BaseRes.getResHeight(8195, 0)-5;
                /**显示VIP名称，不可开通的项目置灰并显示所需VIP等级*/
            	IN = includePos(vipReaditemId[iTemp], disVipItemId);
              	// An unavailable item keeps its name but gets a dark overlay of alpha 60 and a
              	// right-aligned label made of the VIP title plus the required level from
              	// disVipItemLevel.
              	if(IN>=0){
        		// Names at least as wide as the cell background scroll inside a RollField keyed by
        		// the cell index instead of being drawn in place.
        		if(BasePaint.getStringWidth(VIPKINDMENT_NAME[I])>=nlenght)
                {
                    RollField.draw("VIPNAME" + i, VIPKINDMENT_NAME[I], CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i]),CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i]) + iconBakCall_H - (tempBakNum + FontH)/2, nlenght, true, 14408667);
                }
                else
                {
                	BasePaint.setColor(14408667);
                	BasePaint.drawString(VIPKINDMENT_NAME[I], CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i])+(iconBakCall_W-BasePaint.getStringWidth(VIPKINDMENT_NAME[I]))/2, CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i])+iconBakCall_H-(tempBakNum+FontH)/2, 0);
                }
            	//半透明遮罩
            	BasePaint.fillAlphaRect(0, 60, CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i]),CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i]),
            			BaseRes.getResWidth(8087, 0),BaseRes.getResHeight(8087, 0));
            	//show vip level
            	BasePaint.setColor(16777215);
      			String sent = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", null);
    			sent+="."+disVipItemLevel[IN];
    			BasePaint.drawString(sent,  CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i])+(iconBakCall_W-BasePaint.getStringWidth(sent)-6), CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i])+iconBakCall_H-tempBakNum-FontH, 0);
            	
              }else{
                    	if(BasePaint.getStringWidth(VIPKINDMENT_NAME[I])>=nlenght)
                    	{
                    	    RollField.draw("VIPNAME" + i, VIPKINDMENT_NAME[I], CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i]),CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i]) + iconBakCall_H - (tempBakNum + FontH)/2, nlenght, true, 16777215);
                    	}else{
                    		//显示VIP名称
                    		BasePaint.setColor(16777215);
                    		BasePaint.drawString(VIPKINDMENT_NAME[I], CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i])+(iconBakCall_W-BasePaint.getStringWidth(VIPKINDMENT_NAME[I]))/2, CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i])+iconBakCall_H-(tempBakNum+FontH)/2, 0);
                    	}
                    }
            /**当前VIPITEM已开通且开启时，播放开启动画*/
              	IN = includePos(vipReaditemId[iTemp], ownVipItemId);//在玩家当前已经开通VIPItem中找是否包括该项目
              	// An owned item whose switch is on gets the looping sprite 8710 at an offset of
              	// 34, 33 inside its cell.
              	if(IN>=0&&vipSwitchOpen[IN]==1){
              		String sName="vipItemOpen_showEffect"+i;
              		BaseRes.newSprite(sName, 8710, CommandList.getGroupCmdPosX(CM_PAINT_VIP_NAME, name[i])+34,CommandList.getGroupCmdPosY(CM_PAINT_VIP_NAME, name[i])+33);
              		BaseRes.playSprite(sName, 0, -1);
              		BaseRes.runSprite(sName);
                    BaseRes.drawSprite(sName,0);
              	}
            }
        }

    }
    /**
     * Linear search returning the first index of x in y, or -1 when x is absent. y must not be
     * null; callers use the result as an index into the parallel arrays such as vipSwitchOpen.
     */
    static short includePos(short x,short[] y){
    	for(short  i=0;i<y.length;i++){
    		if(x==y[i]){
    			return i;
    		}
    	}
    	return -1;
    }
    /**
     * 处理功能内容区——“快捷操作”域所发生的事情
     * @return
     */
     static int runDownPanel_handyOperation(){
    	 // A cell press selects the server item id at (CurCallPage - 1) * RowLengh * ListLengh +
    	 // cell; for example cell 4 on page 3 with 6 x 2 per page reads index 28. Unavailable
    	 // items only show a tip. One-key collect opens its page directly, show/hide flips its
    	 // switch at once, and each other handled item sends reqVIPItem and waits for
    	 // reqVIPItemResult to open its page.
    	 int i = CommandList.run(CM_PAINT_VIP_NAME);
        if (i >= 0)
        {
        	int curOperationTemId=i+(CurCallPage-1)*(RowLengh*ListLengh);
        	/**需要额外判断vip等级是否足够，不足够只提示*/
           	if((includePos(vipReaditemId[curOperationTemId], disVipItemId))>=0){
           		valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2552, "di_\u63d0\u793aVIP\u7b49\u7ea7\u4e0d\u8db3", null),1);
        		return -1;
           	}else{
                	switch(vipReaditemId[curOperationTemId])
            		{
                	case 1:
                		reqVIPItem((short)1);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 2:
                		status=1;
                		secondStatus=1;
                		initOneAddCollect();
                		break;
                	case 5:
                		reqVIPItem((short)5);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 6:
                		reqVIPItem((short)6);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 7:
                		reqVIPItem((short)7);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 8:
                		reqVIPItem((short)8);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 9:
                		reqVIPItem((short)9);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	// Scheduled loyalty opens its page at once and also requests the current
                	// settings; the type 12 reply runs initautoaddhonest again with the server
                	// values.
                	case 12:
                		status=1;
                		secondStatus=7;
                		initautoaddhonest();
                		reqVIPItem((short)12);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 10:
                		reqVIPItem((short)10);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 13:
                		reqVIPItem((short)13);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	case 14:
                		reqVIPItem((short)14);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
                	// Show/hide needs no page: it asks the server to flip the switch of owned item
                	// 4 directly.
                	case 4://切换开关状态
                		short IN = includePos((short)4, ownVipItemId);
                		if(vipSwitchOpen[IN]==1){
                			reqVIPItemSwitch((short)4, (int)0);
                		}else{
                			if(vipSwitchOpen[IN]==0){
                			reqVIPItemSwitch((short)4, (int)1);
                			}
                		}
                		break;
                	case 18:
                		reqVIPItem((short)18);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
                		break;
                    case 20:
                		reqVIPItem((short)20);
                		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,"di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
            			break;
            		}
        	     }
        	
        	}
  
		/**上下页按钮*/
        if(initCommanNum>RowLengh*ListLengh){
            // Page buttons: 0 is previous and 2 next, clamped to 1..CallPageNum; 1, the page
            // label, does nothing. Stepping past either end only restores the bound and does not
            // rebuild the cells.
            int pageCmd = CommandList.run(roleAchievePage);
            if (pageCmd == 0)
            {
                CurCallPage = ((byte)(CurCallPage - 1));
                /**页面变化造成的个数变化*/
                if(CurCallPage>=1){
                	ChoosePage(CurCallPage, CM_PAINT_VIP_NAME);
                }else{
                	CurCallPage=1;
                	
                }
            }
            else if (pageCmd == 1)
            {

            }
            else if (pageCmd == 2)
            {
                CurCallPage = ((byte)(CurCallPage + 1));
                /**页面变化造成的个数变化*/
                if(CurCallPage<=CallPageNum){
                	ChoosePage(CurCallPage, CM_PAINT_VIP_NAME);
                }else{
                	CurCallPage=CallPageNum;
                }
            }

        }
        return -1;
    }
    /**
     * 初始化等级信息
     */
    static void initDownPanel_levelDes(){
    	// Splits the down panel into two equal columns, current level on the left and next level
    	// on the right. Each column gets an InfoPanel 20 px narrower than the column to leave room
    	// for its scroll bar, then the content heights are measured.
    	int tempBarH=UtilAPI.getTitleBH(1);
    	curLevelPos=new short[]{ (short)(downPanelPos[0]+VipKindSpace_X),
    							(short)(downPanelPos[1]+tempBarH+5),
    							(short)(((downPanelPos[2]-2*VipKindSpace_X)/2)-10),
    							(short)(downPanelPos[3]-tempBarH-15)};
    	nextLevelPos=new short[]{ (short)(downPanelPos[0]+VipKindSpace_X+10+curLevelPos[2]),
				 				(short)(downPanelPos[1]+tempBarH+5),
				 				(short)(downPanelPos[2]-2*VipKindSpace_X-10-curLevelPos[2]),
				 				(short)(downPanelPos[3]-tempBarH-15)};
      
    	InfoPanel.destroy("infoPanel_vip_curLevelDes");
    	InfoPanel.newInfoPanel("infoPanel_vip_curLevelDes", new short[]{ curLevelPos[0], 
				   curLevelPos[1], 
				   (short)(curLevelPos[2]-20), 
				   curLevelPos[3]});
    	InfoPanel.destroy("infoPanel_vip_nextLevelDes");
    	InfoPanel.newInfoPanel("infoPanel_vip_nextLevelDes", new short[]{ nextLevelPos[0], 
				   nextLevelPos[1], 
				   (short)(nextLevelPos[2]-20), 
				   nextLevelPos[3]});
   	    setTaskDetailHeight();
   	    
    }
    
    /**
     * Measures both columns and sets each InfoPanel's content height: title line plus every
     * description wrapped to the column width less 30, plus one blank font line. It also resets
     * indices 5 and 6 of each panel's position info; index 5 is the scroll offset that
     * drawDownPanel_levelDes subtracts.
     */
    static void setTaskDetailHeight(){
    	
    	int totaH=0;
    	int DH = BasePaint.getFontHeight();
		/**当前等级描述*/
		if(curLevel<=0)
		{
		  scurLevel= SentenceExtraction.getSentenceByTitle(2553, "di_\u666e\u901a\u4f1a\u5458", null);
		}else{
		  scurLevel= SentenceExtraction.getSentenceByTitle(2554, "di_\u5f53\u524dVIP\u7b49\u7ea7", null)+curLevel+" "+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null);
		}
		 totaH+=DH+valneRen.game.UtilAPI.getStringInRectHeight(scurLevel, curLevelPos[2]-30);
		for(int i=0;i<curLevelDes.length;i++)
		{
			 totaH+=valneRen.game.UtilAPI.getStringInRectHeight(curLevelDes[i], curLevelPos[2]-30)+2;
		}
		totaH =totaH+BasePaint.getFontHeight();//末尾留一个空行
		
		InfoPanel.getPosInfo("infoPanel_vip_curLevelDes")[5]=0;
		InfoPanel.getPosInfo("infoPanel_vip_curLevelDes")[6]=0;
		InfoPanel.setSize("infoPanel_vip_curLevelDes", curLevelPos[2], totaH);
		totaH=0;
	    int dh2 = BasePaint.getFontHeight();
		/**下一等级描述*/
	    if(nextLevel==-1)
		{
		  snextLevel= SentenceExtraction.getSentenceByTitle(2556, "di_VIP\u7b49\u7ea7\u5df2\u6ee1", null);
		}else{
		  snextLevel= SentenceExtraction.getSentenceByTitle(2555, "di_\u4e0b\u4e00VIP\u7b49\u7ea7", null)+nextLevel+" "+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null);
		}

		// The left column adds 2 px per description line; the right column adds none.
		totaH+=dh2+valneRen.game.UtilAPI.getStringInRectHeight(snextLevel, curLevelPos[2]-30);
		for(int i=0;i<nextLevelDes.length;i++)
		{
			 totaH+=valneRen.game.UtilAPI.getStringInRectHeight(nextLevelDes[i], nextLevelPos[2]-30);
		}
		totaH =totaH+BasePaint.getFontHeight();//末尾留一个空行
		
		InfoPanel.getPosInfo("infoPanel_vip_nextLevelDes")[5]=0;
		InfoPanel.getPosInfo("infoPanel_vip_nextLevelDes")[6]=0;
		InfoPanel.setSize("infoPanel_vip_nextLevelDes", nextLevelPos[2], totaH);
    }
    
    
    static void runDownPanel_levelDes(){
    	InfoPanel.run("infoPanel_vip_curLevelDes");
    	InfoPanel.run("infoPanel_vip_nextLevelDes");
    }

	
	/**
	 * Stamina threshold of auto stamina: edits clamp it to 20..100, and it is sent as an int with
	 * the item 5 switch request.
	 */
	static int autoadd_power_limit;//体力自动使用的限制体力

	/**
	 * 下方面板画在Panel上的说明
	 * */
	static void drawDownPanel_levelDes() {
		int temp = curLevelPos[1] + 2;
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(curLevelPos[0], curLevelPos[1], curLevelPos[2],
				curLevelPos[3] + 2);
		UIHandler.drawSecondComBak(curLevelPos[0], curLevelPos[1],
				curLevelPos[2], curLevelPos[3]);

		InfoPanel.drawScroll("infoPanel_vip_curLevelDes",
				curLevelPos[0] + curLevelPos[2] - 22, curLevelPos[1] + 5,
				curLevelPos[3] - 10);

		int totalheight = InfoPanel.getPosInfo("infoPanel_vip_curLevelDes")[5];
		int tempTest = temp - (totalheight - 10);
		BasePaint.setColor(adColor[5]);// 标题字符颜色
		SetColor();

		tempTest = BasePaint.drawStringRect(scurLevel, curLevelPos[0] + 5,
				tempTest, curLevelPos[0] + 5, temp, curLevelPos[2] - 30,
				curLevelPos[3] - BasePaint.getFontHeight());
		for (int i = 0; i < curLevelDes.length; i++) {
			tempTest = BasePaint.drawStringRect(curLevelDes[i],
					curLevelPos[0] + 5, tempTest, curLevelPos[0] + 5, temp,
					curLevelPos[2] - 30, curLevelPos[3]
							- BasePaint.getFontHeight());
		}

		BasePaint.setClip(nextLevelPos[0], nextLevelPos[1], nextLevelPos[2],
				nextLevelPos[3] + 2);
		UIHandler.drawSecondComBak(nextLevelPos[0], nextLevelPos[1],
				nextLevelPos[2], nextLevelPos[3]);
		BasePaint.setColor(adColor[3]);
		temp = nextLevelPos[1] + 2;
		InfoPanel.drawScroll("infoPanel_vip_nextLevelDes",
				nextLevelPos[0] + nextLevelPos[2] - 22, nextLevelPos[1] + 5,
				nextLevelPos[3] - 10);

		totalheight = InfoPanel.getPosInfo("infoPanel_vip_nextLevelDes")[5];
		tempTest = temp - (totalheight - 10);
		SetColor();
		tempTest = BasePaint.drawStringRect(snextLevel, nextLevelPos[0] + 5,
				tempTest, nextLevelPos[0] + 5, temp, nextLevelPos[2] - 30,
				nextLevelPos[3] - BasePaint.getFontHeight());
		for (int i = 0; i < nextLevelDes.length; i++) {
			tempTest = BasePaint.drawStringRect(nextLevelDes[i],
					nextLevelPos[0] + 5, tempTest, nextLevelPos[0] + 5, temp,
					nextLevelPos[2] - 30, nextLevelPos[3]
							- BasePaint.getFontHeight());
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	/**
	 * Sets the body text colour shared by the feature pages.
	 */
	static void SetColor() {
		BasePaint.setColor(65535);
	}

	
	/***************************************************************************************
	 * 一键诚信
	 **************************************************************************************/
	static void initOneAddHonest()
	{
		// Three commands: coin at the panel's left edge, gold centred using the wide button width,
		// and return at the right edge, all on UIHandler.NewBtnY. Also resets TStatus and hides
		// the market tip.
		String groupName = "oneaddhonest";

		String[] cmdName = new String[] { "oneadd_coin", "oneadd_gold",
				"oneadd_return" };
		short[] icons = new short[] { VIPBTNICON[3], VIPBTNICON[2],
				VIPBTNICON[7] };

		CommandList.destroy(groupName, true);
		CommandList.newCmdGroup(groupName);

		Command.newCmd(cmdName[0], 18, icons[0], icons[0]);
		CommandList.addGroupCmd(groupName, cmdName[0],
				 UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewBtnY);

		Command.newCmd(cmdName[1], 18, icons[1], icons[1]);
		CommandList.addGroupCmd(groupName, cmdName[1],
				(SCREEN_W - BW2) / 2, UIHandler.NewBtnY);

		Command.newCmd(cmdName[2], 17, icons[2], icons[2]);
		CommandList
				.addGroupCmd(groupName, cmdName[2],
						UIHandler.NewSUIMainBakPos[0]
								+ UIHandler.NewSUIMainBakPos[2] - BW,
						UIHandler.NewBtnY);
		TStatus = 0;
		isShowMarketTip_OneAddHonest = false;
	}
	
	static int runOneAddHonest()
	{
		// The coin option checks Role.getCoin against needCoin and the gold option checks
		// Player.getGold against needGoid, both costs coming from the item 1 reply. Enough funds
		// send the loyalty increase and return 0; too little coin opens the market tip, too little
		// gold shows a tip whose confirm run() turns into recharge.
		if (isShowMarketTip_OneAddHonest) {
			if (FiefManager.runMarketTip() == 0) {
				isShowMarketTip_OneAddHonest = false;
			}
			return -1;
		}

		int cmdID = CommandList.run("oneaddhonest");

		if (cmdID == 0) {
			if (Role.getCoin()>=needCoin) {
				// The coin and gold calls differ only in the last argument, 0 here for coin and 1
				// below for gold.
				GeneralManage.generalIncreaseFealty(0, 2, 0, 0);
				valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1200, "di_联网增加忠诚", null));
				return 0;
			} else {
				isShowMarketTip_OneAddHonest = true;
				FiefManager.initMarketTip(0);
				return -1;
			}
		} else if (cmdID == 1) {
			if (Player.getGold() >= needGoid) {
				GeneralManage.generalIncreaseFealty(0,2,0,1);
				valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1200, "di_联网增加忠诚", null));
				return 0;
			} else {
				valneRen.game.UtilAPI.setIsTip(true);
				valneRen.game.UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2557, "di_黄金不足前往充值", null), 0);
				return -1;
			}

		} else if (cmdID == 2) {
			return 0; // back到上一级菜单
		}
		return -1;
	}
	
	/**
	 * 绘制vip一键忠诚界面
	 */
	static void drawOneAddHonest() {
		// Draws the page frame, a text box inset 5 px, the oneAddMsg text from the item 1 reply
		// and the commands, with the market tip painted over everything while it is up.
		UIHandler.drawNewSecondUI((short) 1008);
		valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);

		String groupName = "oneaddhonest";

		SetColor();

		BasePaint.drawStringRect(oneAddMsg,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] +10, UIHandler.NewSUIMainBakPos[2]
						- 20, UIHandler.NewSUIMainBakPos[5] -10);

		CommandList.draw(groupName);

		if (isShowMarketTip_OneAddHonest) {
			FiefManager.drawMarketTip();
		}
	}

	/***************************************************************************************
	 * 一键征收
	 **************************************************************************************/
	static void initOneAddCollect() {
		// Confirm and cancel commands at the left and right edges of the button row.
		String groupName = "oneaddcollect";

		String[] cmdName = new String[] { "oneaddcollect_sure", "oneaddcollect_cancle" };
		short[] icons = new short[] { VIPBTNICON[8],VIPBTNICON[7]};

		CommandList.destroy(groupName, true);
		CommandList.newCmdGroup(groupName);

		Command.newCmd(cmdName[0], 17, icons[0], icons[0]);
		CommandList.addGroupCmd(groupName, cmdName[0],
				UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewBtnY);

		Command.newCmd(cmdName[1], 17, icons[1], icons[1]);
		CommandList.addGroupCmd(groupName, cmdName[1],
				UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
		TStatus = 0;
	}
	

	static int runOneAddCollect()
	{
		
			// Confirm sends the city collection request, shows the connecting tip and leaves the
			// page at once; cancel leaves without sending.
			int cmdID = CommandList.run("oneaddcollect");
			if(cmdID==0)
			{
				valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
				CityManager.reqCityCollection(0,"",(byte)1);
				return 0;
			}
			else if (cmdID==1){
				return 0;
			}
		return -1;
	}
	
	
	/**
	 * 绘制vip一键征收界面
	 */
	static void drawOneAddCollect() {
		UIHandler.drawNewSecondUI((short) 1009);
		valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);
		String groupName = "oneaddcollect";
		SetColor();
	
		BasePaint.drawStringRect(oneAddCollectMsg,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10, UIHandler.NewSUIMainBakPos[2]
						- 20, UIHandler.NewSUIMainBakPos[5] - 10);
		CommandList.draw(groupName);
	}

	/***************************************************************************************
	 * 自动使用加体道具
	 **************************************************************************************/
	static void initautoaddpower() {
		// Creates open, record and return as plain BW x BH hit areas; drawautoaddpower paints the
		// buttons itself from the command positions. Also places the threshold input box and
		// clears any text input state.
		String groupName = "autoaddpower";

		String[] cmdName = new String[] { "auto_open", "auto_record",
				"auto_return" };

		CommandList.destroy(groupName, true);
		CommandList.newCmdGroup(groupName);

		Command.newCmd(cmdName[0], BW, BH);
		CommandList.addGroupCmd(groupName, cmdName[0],
				 UIHandler.NewSUIMainBakPos[0],
				 UIHandler.NewBtnY);

		Command.newCmd(cmdName[1], BW, BH);
		CommandList.addGroupCmd(groupName, cmdName[1],
				 UIHandler.NewSUIMainBakPos[0] +
				((UIHandler.NewSUIMainBakPos[2]-BW)/2), UIHandler.NewBtnY);

		Command.newCmd(cmdName[2], BW, BH);
		CommandList.addGroupCmd(groupName, cmdName[2],
				 UIHandler.NewSUIMainBakPos[0] +
				(UIHandler.NewSUIMainBakPos[2]-BW), UIHandler.NewBtnY);
		
		int inputWidth = BasePaint.getStringWidth("点点")+10;
		autoadd_input_posinfo = new short[]{
				(short) ( UIHandler.NewSUIMainBakPos[0] + 10 + BasePaint.getStringWidth(autoaddpowerMsg1) ),
				(short) ( UIHandler.NewSUIMainBakPos[4] + 20 + ( (BasePaint.getFontHeight() - valneRen.game.UtilAPI.getButtonHeight(11))/2)),
				(short) inputWidth,
				(short)valneRen.game.UtilAPI.getButtonHeight(11)
				};
		TStatus = 0;

		BaseInput.clearText("autoaddpower_inputtext");
		BaseInput.clearState();
	}
	
	static int runautoaddpower()
	{
		// Finds owned item 5's switch index on every frame. The open command asks for the opposite
		// switch state, sending the clamped threshold, and returns 0 to the menu.
		int cmdID = CommandList.run("autoaddpower");
		tempopenid = VipModule.includePos((short) 5,ownVipItemId);
		if (cmdID == 0) { 
			if (vipSwitchOpen[tempopenid] == 1) {
				// 当前处于自动使用状态
				VipModule.reqVIPItemSwitch((short) 5, 0);
			} else if (vipSwitchOpen[tempopenid] == 0) {
				// 当前处于非自动使用状态
				if (BaseExt.getCurPatForm() == 4) {
					// 校验设置数值合法性
					if (autoadd_power_limit < 20) {
						autoadd_power_limit = 20;
					} else if (autoadd_power_limit > 100) {
						autoadd_power_limit = 100;
					}
				}
				VipModule.reqVIPItemSwitch((short) 5, 1);
			}
			return 0;
		} else if (cmdID == 1) {
			//向服务器请求体力道具使用记录
			VipModule.reqVIPRecord((short) 5);
			valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
		} else if (cmdID == 2) {
			return 0; // back到上一级菜单
		}
		// Platform 4: while the feature is off, the inline field is read every frame, falling back
		// to the current value, and shown again. Other platforms: finished dialog text that is
		// numeric and differs from the current value is clamped to 20..100, so 150 becomes 100 and
		// 5 becomes 20, and the input is cleared.
		if (BaseExt.getCurPatForm() == 4) 
		{
			if (vipSwitchOpen[tempopenid] == 0)
			{
				autoadd_power_limit = BaseUtil.intValue(BaseInput.getText(
						"autoaddpower_inputtext", "" + autoadd_power_limit));
				BaseInput.showText(1, "autoaddpower_inputtext",
						"", "" + autoadd_power_limit, 0, 0,
						3, 1,false);
			}
		} else {
			String inputStr = BaseInput.getText("autoaddpower_inputtext");

			if (!inputStr.equals("") && BaseUtil.isDigital(inputStr)) {
				int rs = BaseUtil.intValue(inputStr);
				if (autoadd_power_limit != rs) {

					if (rs < 20) {
						autoadd_power_limit = 20;
					} else if (rs > 100) {
						autoadd_power_limit = 100;
					} else {
						autoadd_power_limit = rs;
					}

					BaseInput.clearText("autoaddpower_inputtext");
					BaseInput.clearState();
					return -1;
				}
			}

		}
		
		
		// Touching the box while the feature is on only shows a stop-first tip; otherwise, on
		// platforms other than 4, it opens the text dialog titled with the feature name.
		if (BaseInput.isPointAction(1, autoadd_input_posinfo[0], autoadd_input_posinfo[1], autoadd_input_posinfo[2], autoadd_input_posinfo[3]))
		{
			if (vipSwitchOpen[tempopenid] == 1) {
				valneRen.game.UtilAPI.initColorArrayFontTip(
						SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
				return -1;
			}else if(BaseExt.getCurPatForm() != 4)
			{
				String title = SentenceExtraction.getSentenceByTitle(2524, "di_自动加体", null);
				BaseInput.showText("autoaddpower_inputtext", title, autoadd_power_limit + "", 0, 1, 
						3,1,false);
				BaseInput.clearState();
			}

		}
		return -1;
	}
	
	static void drawautoaddpower()
	{
		UIHandler.drawNewSecondUI((short) 1013);
		valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);
		String groupName = "autoaddpower";
		// On platform 4 a caret blinks: the first 500 ms of each 1000 ms cycle show a bar after
		// the value while the feature is off.
		if (BaseExt.getCurPatForm() == 4) {

			long tempTime = BaseUtil.getCurTime();
			long currentTime = tempTime - show_timeCount;
			if (currentTime >= 1000) {
				show_timeCount = tempTime;
			}
			String autoadd_power_limit_string;

			// 输入框光标闪烁
			if (currentTime <= 500
					&& vipSwitchOpen[tempopenid] == 0) {
				autoadd_power_limit_string = autoadd_power_limit
						+ "|";
			} else {
				autoadd_power_limit_string = autoadd_power_limit
						+ " ";
			}

			valneRen.game.UtilAPI.drawInput(autoadd_input_posinfo[0],autoadd_input_posinfo[1],
					autoadd_input_posinfo[2],autoadd_input_posinfo[3],
							autoadd_power_limit_string, false);
				
		}else
		{
			valneRen.game.UtilAPI.drawInput(autoadd_input_posinfo[0],autoadd_input_posinfo[1],
					autoadd_input_posinfo[2],autoadd_input_posinfo[3],
					autoadd_power_limit + "", false);
		}

		SetColor();
	
		BasePaint.drawString(autoaddpowerMsg1,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 20, 0);
		BasePaint.drawStringRect(autoaddpowerMsg2,
				autoadd_input_posinfo[2] + autoadd_input_posinfo[0],
				UIHandler.NewSUIMainBakPos[4] + 20,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 20,
				UIHandler.NewSUIMainBakPos[2]-20,
				UIHandler.NewSUIMainBakPos[5]-30-BH);

		// The open button shows icon 5 while the feature is off and icon 10 while it is on; each
		// button shows its pressed state, 2, while the pointer is over it.
		if (vipSwitchOpen[tempopenid] == 0) {
			// 当前处于非自动使用状态
			valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[0][0],
					CommandList.getCmdPoss(groupName)[0][1], VIPBTNICON[5],
					BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[0][0],CommandList.getCmdPoss(groupName)[0][1],BW,BH) ? 2 : 0);
		} else {
			// 自动回体中
			valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[0][0],
					CommandList.getCmdPoss(groupName)[0][1], VIPBTNICON[10],
					BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[0][0],CommandList.getCmdPoss(groupName)[0][1],BW,BH) ? 2 : 0);
		}
		valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[1][0],
				CommandList.getCmdPoss(groupName)[1][1], VIPBTNICON[4],
				BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[1][0],CommandList.getCmdPoss(groupName)[1][1],BW,BH) ? 2 : 0);
		valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[2][0],
				CommandList.getCmdPoss(groupName)[2][1], VIPBTNICON[7],
				BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[2][0],CommandList.getCmdPoss(groupName)[2][1],BW,BH) ? 2 : 0);
		
	}


	/**
	 * Sets up the shared record view: the total wrapped height of recordmsg plus one line sizes an
	 * InfoPanel inset 10 px, and a single return command sits at the right of the button row.
	 * recordmsg must already hold the reply's lines.
	 */
	static void initrecord() {
		String groupCmdName = "autoaddpower_record";
		int h = 0;
		for (int i = 0; i < recordmsg.length; i++) {
			h += valneRen.game.UtilAPI.getStringInRectHeight(recordmsg[i],
					UIHandler.NewSUIMainBakPos[2] - 20);
		}
		h += BasePaint.getFontHeight();
		InfoPanel.destroy();
		short boxPos[] = new short[4];
		boxPos[0] = (short) (UIHandler.NewSUIMainBakPos[0] + 10);
		boxPos[1] = (short) (UIHandler.NewSUIMainBakPos[4] + 10);
		boxPos[2] = (short) (UIHandler.NewSUIMainBakPos[2] - 30);
		boxPos[3] = (short) (UIHandler.NewSUIMainBakPos[5] - 20);
		InfoPanel.newInfoPanel(groupCmdName, boxPos);
		InfoPanel.setSize(groupCmdName, UIHandler.NewSUIMainBakPos[2], h);
		valneRen.gameHD.comUI.CommandList.destroy(groupCmdName, true);
		if (valneRen.gameHD.comUI.CommandList.newCmdGroup(groupCmdName) == 0) {
			valneRen.gameHD.comUI.Command.newCmd(groupCmdName + 0, 17, 2547,
					2547);
			valneRen.gameHD.comUI.CommandList.addGroupCmd(groupCmdName, groupCmdName + 0,
					UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
		}
	}

	/**
	 * Runs the scroll panel, and returns 0 when the return command fires; callers then set TStatus
	 * back to 0.
	 */
	static int runrecord() {
		String groupCmdName = "autoaddpower_record";
		InfoPanel.run(groupCmdName);
		if (valneRen.gameHD.comUI.CommandList.run(groupCmdName) == 0)
			return 0;
		return -1;
	}

	/**
	 * Lines are drawn from the top minus the scroll offset at index 5, each starting at the y
	 * returned for the previous line; an empty list shows the no-records text instead.
	 */
	static void drawrecord() {
		String groupCmdName = "autoaddpower_record";
		UIHandler.drawNewSecondUI((short) 1006);
		SetColor();
		int x = UIHandler.NewSUIMainBakPos[0] + 10;
		int y = UIHandler.NewSUIMainBakPos[4] + 10;
		int sy1 = y;
		InfoPanel.drawScroll(groupCmdName, UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - 20, UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[5] - 20);
		y -= InfoPanel.getPosInfo(groupCmdName)[5];
		for (int i = 0; i < recordmsg.length; i++) {
			y = BasePaint.drawStringRect(recordmsg[i], x + 5,
					y, x + 5, sy1,
					UIHandler.NewSUIMainBakPos[2] - 30, UIHandler.NewSUIMainBakPos[5] - 20);
		}
		if (recordmsg.length == 0) {
			SetColor();
			BasePaint.drawStringRect(SentenceExtraction.getSentenceByTitle(2539, "di_暂时没有记录", null), x + 5, y, x + 5,
					sy1, UIHandler.NewSUIMainBakPos[2] - 30,
					UIHandler.NewSUIMainBakPos[5] - 20);
		}
		valneRen.gameHD.comUI.CommandList.draw(groupCmdName);
	}
	
	
	////////////autoaffairs自动内政
	static void initautoaffairs(){
		// Four commands: open and record on the button row, a wide choose-building button after
		// the priority label (or 120 px from the right edge when LoginNew.isVN() is true), and
		// return. The choose button's position is kept for drawing its label.
		String affaitr = "autoaffairs";
		String[] sb = new String[]{
				"autoaffair_open",
				"autoaffair_record",
				"autoaffair_choosebuild",
				"autoaffair_return"
		};
		valneRen.gameHD.comUI.CommandList.destroy(affaitr, true);
		valneRen.gameHD.comUI.CommandList.newCmdGroup(affaitr);
		    valneRen.gameHD.comUI.Command.newCmd(sb[0] , BW, BH); //开启
			valneRen.gameHD.comUI.CommandList.addGroupCmd(affaitr,sb[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			valneRen.gameHD.comUI.Command.newCmd(sb[1], BW, BH); //记录按钮
			valneRen.gameHD.comUI.CommandList.addGroupCmd(affaitr, sb[1], UIHandler.NewSUIMainBakPos[0]
					+ (UIHandler.NewSUIMainBakPos[2] - BW) / 2, UIHandler.NewBtnY);
			
			int wid = UIHandler.NewSUIMainBakPos[0] + 10
					+ BasePaint.getStringWidth(First_Update_Msg)+10;
			int hei = UIHandler.NewSUIMainBakPos[4] + 10;
			if (LoginNew.isVN()) {
				wid = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - 120;
			}
			autoaffairs_input_posinfo = new short[]{
				(short)wid,(short)hei
			};
			
			valneRen.gameHD.comUI.Command.newCmd(sb[2], BW2, BH); //选择建筑
		    valneRen.gameHD.comUI.CommandList.addGroupCmd(affaitr, sb[2], autoaffairs_input_posinfo[0], autoaffairs_input_posinfo[1]);
		    
		    
		    valneRen.gameHD.comUI.Command.newCmd(sb[3], BW, BH); //返回
			valneRen.gameHD.comUI.CommandList.addGroupCmd(affaitr, sb[3], UIHandler.NewSUIMainBakPos[0]
					+ UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
			TStatus = 0;
	}
	
	static int runautoaffairs(){
		// Open flips item 6 and leaves; record requests logs; choose opens the picker under
		// TStatus 3 unless the feature is on. The two checkbox rows set choose_low_build to 0 or
		// 1, which is also refused while the feature runs.
		String affaitr = "autoaffairs";
		int command = valneRen.gameHD.comUI.CommandList.run(affaitr);
		 tempopenid = VipModule.includePos((short)6, ownVipItemId);
		if(command==0){
			//上面那个·按钮
			if(vipSwitchOpen[tempopenid] == (byte)(0x01)){
				reqVIPItemSwitch((short)6, 0);
			}else if(vipSwitchOpen[tempopenid] == (byte)(0x00)){
				reqVIPItemSwitch((short)6, 1);
			}
			return 0;
		}else if(command==1){
			reqVIPRecord((short)6);
			//发送一个包
			valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
		}else if(command==2){
			//选择建筑
			if(vipSwitchOpen[tempopenid] == (byte)(0x0001)){
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
				return -1;
			}
			TStatus = 3;
			initChooseBuild();
		}else if(command==3){
			return 0;
		}
		// Low-level row hit box: 30 px in, 40 px plus two font lines down, checkbox width plus 4
		// px plus label width; the high-level row below is three font lines lower, matching
		// drawautoaffairs.
		if(BaseInput
				.isPointAction(
						1,
						UIHandler.NewSUIMainBakPos[0] + 30,
						UIHandler.NewSUIMainBakPos[4] + 40
								+ BasePaint.getFontHeight() * 2,
						BaseRes.getResWidth(8551, 0)+4
								+ BasePaint
										.getStringWidth(SentenceExtraction.getSentenceByTitle(2542, "di_优先低等级建筑", null)),
						BaseRes.getResHeight(8551, 0))) {
			//勾选优先低等级
			if(vipSwitchOpen[tempopenid] == (byte)(0x0001)){
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
				return -1;
			}
			choose_low_build = 0;
		}
		if(BaseInput
				.isPointAction(
						1,
						UIHandler.NewSUIMainBakPos[0] + 30,
						UIHandler.NewSUIMainBakPos[4] + 40
								+ BasePaint.getFontHeight() * 5,
						BaseRes.getResWidth(8551, 0)+4
								+ BasePaint
										.getStringWidth(SentenceExtraction.getSentenceByTitle(2543, "di_优先高等级建筑", null)),
						BaseRes.getResHeight(8551, 0))) {
			//勾选优先高等级
			if(vipSwitchOpen[tempopenid] == (byte)(0x0001)){
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
				return -1;
			}
			choose_low_build = 1;
		}
		return -1;
	}
	
	static void drawautoaffairs(){
		String affaitr = "autoaffairs";
		  UIHandler.drawNewSecondUI((short) 1016);
		  valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5,
					UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
		  // tempopenid was set to item 6's position by runautoaffairs; the open icon here depends
		  // on it.
		  if (vipSwitchOpen[tempopenid] == (byte) (0x0000)) {
				valneRen.game.UtilAPI.drawButton(40,
						valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][0],
						valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][1],
						VIPBTNICON[5], BaseInput.isPointAction(
								1,
								valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][0],
								valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][1], BW,
								BH) ? 2 : 0);
			} else {
				valneRen.game.UtilAPI.drawButton(40,
						valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][0],
						valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][1],
						VIPBTNICON[10], BaseInput.isPointAction(
								1,
								valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][0],
								valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[0][1], BW,
								BH) ? 2 : 0);
			}
		  valneRen.game.UtilAPI.drawButton(40,
					valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[1][0],
					valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[1][1], VIPBTNICON[4],
					BaseInput.isPointAction(1,
							valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[1][0],
							valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[1][1], BW, BH) ? 2
							: 0);
		  valneRen.game.UtilAPI.drawButton(40,
					valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[3][0],
					valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[3][1], VIPBTNICON[7],
					BaseInput.isPointAction(1,
							valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[3][0],
							valneRen.gameHD.comUI.CommandList.getCmdPoss(affaitr)[3][1], BW, BH) ? 2
							: 0);
		  
		  valneRen.game.UtilAPI.drawButton(41,
					autoaffairs_input_posinfo[0],
					autoaffairs_input_posinfo[1],
					-1, BaseInput.isPointAction(1,
							autoaffairs_input_posinfo[0],
							autoaffairs_input_posinfo[1], BW2, BH) ? 2
							: 0);
		SetColor();
		BasePaint.drawString(nowchoose_affair_building,
				autoaffairs_input_posinfo[0]+(BW2-BasePaint.getStringWidth(nowchoose_affair_building))/2 , 
				autoaffairs_input_posinfo[1]+(BH-BasePaint.getFontHeight())/2, 0);
		
		// When LoginNew.isVN() is true the priority text is a wrapped block limited to the width
		// less 140, and the secondary label moves one line lower; otherwise both are single lines.
		if(LoginNew.isVN()){
			BasePaint.drawString(Second_Update_Msg,
					UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 20
							+ 2 * BasePaint.getFontHeight(), 0);
			BasePaint.drawStrRect(First_Update_Msg,
					UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10,
					UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10,
					UIHandler.NewSUIMainBakPos[2] - 140,
					4 * BasePaint.getFontHeight() + 8, 0);
		}else{ 
			BasePaint.drawString(Second_Update_Msg,
					UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 20
							+ BasePaint.getFontHeight(), 0);
			BasePaint.drawString(First_Update_Msg, UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10, 0);
		}
		// Checkbox rows: boxes 8551 three font lines apart, tick 8552 on the chosen one; fheight
		// centres each label on its box.
		int sy = UIHandler.NewSUIMainBakPos[4]
				+ 40 + BasePaint.getFontHeight() * 2, fheight = (BaseRes.getResHeight(
				8551, 0) - BasePaint.getFontHeight()) / 2;
		BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, sy, 0);
		BasePaint.drawString(
				SentenceExtraction.getSentenceByTitle(2542, "di_优先低等级建筑", null),
				UIHandler.NewSUIMainBakPos[0] + 30 + 4 + BaseRes.getResWidth(8551, 0),
				sy + fheight, 0);
		BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, sy
				+ BasePaint.getFontHeight() * 3, 0);
		BasePaint.drawString(
				SentenceExtraction.getSentenceByTitle(2543, "di_优先高等级建筑", null),
				UIHandler.NewSUIMainBakPos[0] + 30 + 4 + BaseRes.getResWidth(8551, 0),
				sy + fheight + BasePaint.getFontHeight() * 3, 0);
		if (choose_low_build == 0) {
			BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, sy, 0);
		} else {
			BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, sy
					+ BasePaint.getFontHeight() * 3, 0);
		}
	}
	
	
	////////选择建筑
	
	static void initChooseBuild(){
		// Sizes cells from the icon of build_tid[1], so build_size must be at least 2, widened to
		// the placeholder text and heightened by a font line. Gaps split the leftover space among
		// col + 1 and row + 1 spaces, and the grid is centred horizontally.
		String groupCmdName = "build_cmdNm";
		short iconId = valneRen.game.UtilAPI.getAsynchronousIcon(
				Fief.getBuildIcon(build_tid[1], (byte)10), 0);
		build_icon_w = BaseRes.getResWidth(iconId, 0);
		build_icon_w = build_icon_w>BasePaint.getStringWidth("不须优先")?build_icon_w:BasePaint.getStringWidth("不须优先");
		build_icon_h = BaseRes.getResHeight(iconId, 0)+BasePaint.getFontHeight();
		w_space = (UIHandler.NewSUIMainBakPos[2]-10-build_col*build_icon_w)/(build_col+1);
		h_space = (UIHandler.NewSUIMainBakPos[5]-35-build_row*build_icon_h)/(build_row+1);
		icon_sx=UIHandler.NewSUIMainBakPos[0]+5+(UIHandler.NewSUIMainBakPos[2]-10-build_col*build_icon_w-(build_col - 1)*w_space)/2;
		icon_sy= UIHandler.NewSUIMainBakPos[4]+5+h_space;
		valneRen.game.comUI.CommandList.destroy(groupCmdName, true);
		valneRen.game.comUI.CommandList.newCmdGroup(groupCmdName);
		int sx = icon_sx;
		int sy= icon_sy;
			// Rows are rounded up, and the inner check stops at build_size.
			for(int m = 0; m < (build_size + build_col - 1)/build_col; m++){
				sx = icon_sx;
				for(int n = 0; n < build_col; n++){
					if(m*build_col + n >= build_size)continue;
					// Command names end in the 1-based entry number, for example build_cmdNmname4
					// for entry index 3, which runChooseBuild parses back.
					valneRen.game.comUI.Command.newCmd(groupCmdName+"name"+(m*build_col + n+1),  build_icon_w, build_icon_h);
					valneRen.game.comUI.CommandList.addGroupCmd(
							groupCmdName,groupCmdName+"name"+(m*build_col + n+1),
							sx, sy);
					sx += build_icon_w+w_space;
				}
				sy += build_icon_h+h_space;
			}
		
			
			
			// Return lives in its own group, build_cmdNmreturn, run separately from the cells.
			valneRen.gameHD.comUI.CommandList.destroy("build_cmdNmreturn", true);
			valneRen.gameHD.comUI.CommandList.newCmdGroup(groupCmdName+"return");
			valneRen.gameHD.comUI.Command.newCmd(groupCmdName+0,  17, VIPBTNICON[7],VIPBTNICON[7]);
			valneRen.gameHD.comUI.CommandList.addGroupCmd(
					"build_cmdNmreturn",groupCmdName+"0",UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
	}
	
	static int runChooseBuild(){
		String groupCmdName = "build_cmdNm";
		// On a completed press ending in 2, the digit and the prefix are removed to leave the
		// entry number; for example build_cmdNmname42 gives 4. Returns 0 on return and -1
		// otherwise.
		String tmpId = valneRen.game.comUI.CommandList.run(groupCmdName, 3);
		if(tmpId.endsWith(2+"")){
			tmpId = tmpId.substring(0, tmpId.length()-1);
			tmpId = tmpId.substring((groupCmdName+"name").length(), tmpId.length()); 
			return (BaseUtil.intValue(tmpId));
		}
		if (valneRen.gameHD.comUI.CommandList.run("build_cmdNmreturn") == 0) {
			return 0;
		}
		return -1;
	}
	
	static void drawChooseBuild(){
		 String groupCmdName = "autoaddpower_record";
		  UIHandler.drawNewSecondUI((short) 1010);
		  int sx = icon_sx;
		  int sy = icon_sy;
		  for(int m = 0; m < (build_size + build_col - 1)/build_col; m++){
				sx = icon_sx;
			  for(int n = 0; n < build_col; n++){
				if((m*build_col + n)>=build_size)continue;
				 valneRen.game.UtilAPI.drawBox(4, sx-2, sy-5,
						  build_icon_w+4, build_icon_h+6);
				// Entry 0, the no-priority choice, uses image 1027; the other entries fetch their
				// building icon asynchronously by id with argument 10.
				if(m*build_col + n==0){
					BaseRes.drawPng(1027, sx+(build_icon_w - BaseRes.getResWidth(1027, 0))/2, sy+2, 0);
				}else{
					short iconId = valneRen.game.UtilAPI.getAsynchronousIcon(
							Fief.getBuildIcon(build_tid[m*build_col + n],(byte)10), 
							0);
					int temp_w = BaseRes.getResWidth( iconId, 0);
				   BaseRes.drawPng(
						   iconId,sx+(build_icon_w-temp_w)/2, sy+2, 0);
				  
				}
				 
				  BasePaint.drawString(build_tname[m*build_col + n],
						  sx+(build_icon_w-BasePaint.getStringWidth(build_tname[m*build_col + n]))/2, sy+build_icon_h-2-BasePaint.getFontHeight(), 0);
				  sx += build_icon_w+w_space;
			  } 
			  sy += build_icon_h + h_space;
			}
		 
		  
		valneRen.gameHD.comUI.CommandList.draw("build_cmdNmreturn");
	}

	


	 /**
	  * Sizes the tech picker and its paging: cells are laid out 4 wide and 3 high per page, the
	  * page count rounds up and the last page holds the remainder. Then builds the previous, page
	  * and next controls and the first page's cell commands.
	  */
	 static void initchoosetech(){
	        // Cell size comes from the icon at index 5 of tech_tid, or its last entry when the list
	        // is shorter; with only slot 0 the placeholder image is used.
	        short icon=tech_size>1?valneRen.game.UtilAPI.getAsynchronousIcon(Fief.getTechIcon(tech_tid[tech_size>5?5:tech_size-1]),0):1028;
	        tech_icon_w=BaseRes.getResWidth(icon, 0);
	        tech_icon_h=BaseRes.getResHeight(icon, 0)+BasePaint.getFontHeight();
	        tech_icon_w=tech_icon_w>BasePaint.getStringWidth("五位数字")?tech_icon_w:BasePaint.getStringWidth("五位数字");
	        int expand_h=BaseRes.getResHeight(245, 0);
	        tech_w_space=(UIHandler.NewSUIMainBakPos[2]-10-tech_col*tech_icon_w)/(tech_col+1);
	        tech_h_space=(UIHandler.NewSUIMainBakPos[5]-20-expand_h-tech_row*tech_icon_h)/(tech_row+1);
	        int m_w=tech_icon_w*tech_col+(tech_col-1)*tech_w_space;
	        tech_sx=UIHandler.NewSUIMainBakPos[0]+5+(UIHandler.NewSUIMainBakPos[2]-10-m_w)/2;
	        tech_sy=UIHandler.NewSUIMainBakPos[4]+10+tech_h_space;
	        // Examples: 13 entries give 1 full page with remainder 1, so 2 pages with 1 on the
	        // last; 12 give 1 page of 12; 5 give no full page, so 1 page of 5.
	        tech_totalpagenum=(int)(tech_size/(tech_row*tech_col));
	        tech_finalpagenum=(int)(tech_size%(tech_row*tech_col));
	        tech_finalpagenum=tech_finalpagenum==0?(tech_row*tech_col):tech_finalpagenum;
	        tech_totalpagenum=tech_totalpagenum==0?1:(tech_finalpagenum<tech_row*tech_col?
	                                                  tech_totalpagenum+1:tech_totalpagenum);
	        tech_curpage=1;
	        tech_curpagenum=tech_totalpagenum>1?(tech_row*tech_col):tech_size;
	        int sel_h=BaseRes.getResHeight(246, 0);
	        int sel_w=BaseRes.getResWidth(246, 0);
	        int page=7997;
	        int page_w=BaseRes.getResWidth(page, 0);
	        int page_h=BaseRes.getResHeight(page, 0);
	        // Previous sits left of the centred page image with a 5 px gap and next to its right,
	        // both 5 px above the content bottom.
	        tech_prepage_posinfo=new short[]{(short)((SCREEN_W-page_w)/2-5-sel_w),(short)(UIHandler.NewSUIMainBakPos[4]+UIHandler.NewSUIMainBakPos[5]-5-sel_h)};
	        tech_curpage_posinfo=new short[]{(short)((SCREEN_W-page_w)/2),(short)(tech_prepage_posinfo[1]+(sel_h-page_h)/2)};
	        tech_postpage_posinfo=new short[]{(short)((SCREEN_W+page_w)/2+5),tech_prepage_posinfo[1]};
	        String ck="choose_tech_page";
	        CommandList.destroy(ck,true);
	        CommandList.newCmdGroup(ck);
	        Command.newCmd(ck+"name"+0, sel_w, sel_h);
	        CommandList.addGroupCmd(ck, ck+"name"+0,tech_prepage_posinfo[0],tech_prepage_posinfo[1]);
	        Command.newCmd(ck+"name"+1, page_w, page_h);
	        CommandList.addGroupCmd(ck, ck+"name"+1,tech_curpage_posinfo[0],tech_curpage_posinfo[1]);
	        Command.newCmd(ck+"name"+2, sel_w, sel_h);
	        CommandList.addGroupCmd(ck, ck+"name"+2,tech_postpage_posinfo[0],tech_postpage_posinfo[1]);
	        initgroup_choosetech();
	    }
	 
	 /**
	  * Recreates the cell commands for the current page, tech_curpagenum of them in rows of
	  * tech_col, and the separate return group.
	  */
	 static void initgroup_choosetech(){
	        String ck="choosetechcmd";
	        CommandList.destroy(ck,true);
	        CommandList.newCmdGroup(ck);
	        int sx=tech_sx;
	        int sy=tech_sy;
	        for(int idx=0;idx<tech_curpagenum;idx++){
	            Command.newCmd(ck+"name"+idx, tech_icon_w, tech_icon_h);
	            CommandList.addGroupCmd(ck, ck+"name"+idx,sx,sy);
	            if((idx+1)%tech_col==0){
	                sx=tech_sx;
	                sy+=tech_h_space+tech_icon_h;
	            }else{
	                sx+=tech_icon_w+tech_w_space;
	            }
	        }
	        CommandList.destroy(ck+"return", true);
	        CommandList.newCmdGroup(ck+"return");
	        Command.newCmd(ck+"return"+0, 17, VIPBTNICON[7], VIPBTNICON[7]);
	        CommandList.addGroupCmd(ck+"return", ck+"return"+0, UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-BW,UIHandler.NewBtnY);
	    }
	 
	 /**
	  * Checks return first, then cells, then paging. Paging runs only when tech_size is at least
	  * one full page and stops at the first and last page; when the last page is reached its cell
	  * count becomes tech_finalpagenum.
	  */
	 static int runchoosetech(){
	        int isA=CommandList.run("choosetechcmdreturn");
	        if(isA==0){
	            return 0;
	        }
	        int ret=CommandList.run("choosetechcmd");
	        if(ret>=0)return ret+(tech_curpage-1)*tech_row*tech_col+1;
	        if(tech_size>=tech_row*tech_col){
	            ret=CommandList.run("choose_tech_page");
	            if(ret==0){
	                if(tech_curpage==1)return -1;
	                tech_curpage--;
	                tech_curpagenum=tech_row*tech_col;
	                initgroup_choosetech();
	            }else if(ret==1){
	            }else if(ret==2){
	                if(tech_curpage==tech_totalpagenum)return -1;
	                tech_curpage++;
	                if(tech_curpage==tech_totalpagenum){
	                    tech_curpagenum=tech_finalpagenum;
	                }else{
	                    tech_curpagenum=tech_row*tech_col;
	                }
	                initgroup_choosetech();
	            }
	        }
	        return -1;
	    }
	 
	 static void drawchoosetech(){
	        int h=UIHandler.FontH;
	        UIHandler.drawNewSecondUI((short)1011);
	        int sy=tech_sy;
	        for(int i=0;i<tech_row;i++){
	            int sx=tech_sx;
	            for(int j=0;j<tech_col;j++){
	                // Overall index = row * 4 + col + (page - 1) * 12; cells beyond
	                // tech_curpagenum are not drawn, and index 0 is the no-priority entry with
	                // image 1028.
	                int idx=i*tech_col+j+(tech_curpage-1)*tech_row*tech_col;
	                if(j+i*tech_col<tech_curpagenum) {
	                    valneRen.game.UtilAPI.drawBox(5, sx-4, sy-6, tech_icon_w+8,tech_icon_h+12);
	                    BasePaint.setColor(0xffff);
	                    if(idx==0) {
	                        short nullIndex=1028;
	                        BaseRes.drawPng(nullIndex, sx+(tech_icon_w-BaseRes.getResWidth(nullIndex, 0))/2, sy, 0);
	                        BasePaint.drawString(tech_tname[idx], sx+(tech_icon_w-BasePaint.getStringWidth(tech_tname[idx]))/2, sy+tech_icon_h+6-2-h, 0);
	                        sx+=tech_icon_w+tech_w_space;
	                    }else{
		                    short icon=valneRen.game.UtilAPI.getAsynchronousIcon(Fief.getTechIcon(tech_tid[idx]),0);
		                    BaseRes.drawPng(icon, sx+(tech_icon_w-BaseRes.getResWidth(icon, 0))/2, sy, 0);
		                    BasePaint.drawString(tech_tname[idx], sx+(tech_icon_w-BasePaint.getStringWidth(tech_tname[idx]))/2, sy+tech_icon_h+6-2-h, 0);
		                    sx+=tech_icon_w+tech_w_space;
	                    }
	                }
	            }
	            sy+=tech_h_space+tech_icon_h;
	        }
	        int sel_h=BaseRes.getResHeight(246, 0);
	        int sel_w=BaseRes.getResWidth(246, 0);
	        // Arrow images switch to 245 while pressed and 246 otherwise; the next arrow is
	        // mirrored with transform 2.
	        int idx=BaseInput.isPointAction(1, tech_prepage_posinfo[0],
	        		tech_prepage_posinfo[1], sel_w, sel_h)?245:246;
	        BaseRes.drawPng(idx, tech_prepage_posinfo[0], tech_prepage_posinfo[1], 0);
	        idx=BaseInput.isPointAction(1, tech_postpage_posinfo[0],
	        		tech_postpage_posinfo[1], sel_w, sel_h)?245:246;
	        BaseRes.drawPng(idx, tech_postpage_posinfo[0], tech_postpage_posinfo[1], 2);
	        BasePaint.setColor(0xffffff);
	        valneRen.game.UtilAPI.drawPage(tech_curpage_posinfo[0], tech_curpage_posinfo[1], 14, tech_curpage, tech_totalpagenum);
	        CommandList.draw("choosetechcmdreturn");
	    }
	
	

    
	 /**
	  * Lays out the auto tech page as plain rectangles without a command group: open, record and
	  * return 10 px below the content; choose and exclusion buttons at the right, a button height
	  * plus 20 px apart; then two radio pairs for level order and currency, each option half the
	  * width.
	  */
	 static void initautotech() {
	        int x = UIHandler.NewSUIMainBakPos[0];
	        int y = UIHandler.NewSUIMainBakPos[4];
	        int w = UIHandler.NewSUIMainBakPos[2];
	        int h = UIHandler.NewSUIMainBakPos[5];

	        int bw = valneRen.game.UtilAPI.getButtonWidth(40);
	        int bh = valneRen.game.UtilAPI.getButtonHeight(40);
	        valneRen.game.UtilAPI.getButtonWidth(41);
	        int sh = valneRen.game.UtilAPI.getButtonHeight(41);

	        autoTech_btn_open = new short[] { (short)x, (short)(y + h + 10), (short)bw, (short)bh, 40 };
	        autoTech_btn_record = new short[] { (short)(x + (w - bw) / 2), (short)(y + h + 10), (short)bw, (short)bh, 40 };
	        autoTech_btn_return = new short[] { (short)(x + w - bw), (short)(y + h + 10), (short)bw, (short)bh, 40 };

	        y += 20;
	        autoTech_btn_choose = new short[] { (short)(x + w - bw - 10),  (short)y, (short)bw, (short)bh, 40 };

	        y += sh + 20;
	        autoTech_btn_unUpgradeSet = new short[] { (short)(x + w - bw - 10),  (short)y, (short)bw, (short)bh, 40 };

	        y += sh + 20;

	        int rh = BaseRes.getResHeight(8551, 0);
	        autoTech_btn_upgrade_0 = new short[] { (short)(x + 10),  (short)(y + 30), (short)(w / 2), (short)rh };
	        autoTech_btn_upgrade_1 = new short[] { (short)(x + 10 + (w - 20) / 2),  (short)(y + 30), (short)(w / 2), (short)rh };

	        y = y + 30 + rh + 20;
	        autoTech_btn_upgrade_money_0 = new short[] { (short)(x + 10),  (short)(y + 30), (short)(w / 2), (short)rh };
	        autoTech_btn_upgrade_money_1 = new short[] { (short)(x + 10 + (w - 20) / 2),  (short)(y + 30), (short)(w / 2), (short)rh };

	        autoTech_selectIdx = -1;
	        TStatus = 0;
	    }
	 /**
	  * Two-phase press: while runButtonSelect reports 0 the touched control is stored in
	  * autoTech_selectIdx and highlighted; when it reports 2 the stored control acts. Every
	  * settings change is refused with a stop-first tip while item 7 is on.
	  */
	 static int runautotech() {
	        tempopenid = includePos((short)7, ownVipItemId);
	        int res = valneRen.game.UtilAPI.runButtonSelect();
	        if (res == 0) {
	            autoTech_selectIdx = -1;
	            if (BaseInput.isPointerAction(1, autoTech_btn_open[0], autoTech_btn_open[1], autoTech_btn_open[2], autoTech_btn_open[3])) {
	                valneRen.game.UtilAPI.initButtonSelect(autoTech_btn_open[0], autoTech_btn_open[1], autoTech_btn_open[2], autoTech_btn_open[3]);
	                autoTech_selectIdx = 0;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_record[0], autoTech_btn_record[1], autoTech_btn_record[2], autoTech_btn_record[3])) {
	                valneRen.game.UtilAPI.initButtonSelect(autoTech_btn_record[0], autoTech_btn_record[1], autoTech_btn_record[2], autoTech_btn_record[3]);
	                autoTech_selectIdx = 1;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_return[0], autoTech_btn_return[1], autoTech_btn_return[2], autoTech_btn_return[3])) {
	                valneRen.game.UtilAPI.initButtonSelect(autoTech_btn_return[0], autoTech_btn_return[1], autoTech_btn_return[2], autoTech_btn_return[3]);
	                autoTech_selectIdx = 2;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_choose[0], autoTech_btn_choose[1], autoTech_btn_choose[2], autoTech_btn_choose[3])) {
	                valneRen.game.UtilAPI.initButtonSelect(autoTech_btn_choose[0], autoTech_btn_choose[1], autoTech_btn_choose[2], autoTech_btn_choose[3]);
	                autoTech_selectIdx = 3;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_unUpgradeSet[0], autoTech_btn_unUpgradeSet[1], autoTech_btn_unUpgradeSet[2], autoTech_btn_unUpgradeSet[3])) {
	                valneRen.game.UtilAPI.initButtonSelect(autoTech_btn_unUpgradeSet[0], autoTech_btn_unUpgradeSet[1], autoTech_btn_unUpgradeSet[2], autoTech_btn_unUpgradeSet[3]);
	                autoTech_selectIdx = 4;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_upgrade_0[0], autoTech_btn_upgrade_0[1], autoTech_btn_upgrade_0[2], autoTech_btn_upgrade_0[3])) {
	                valneRen.game.UtilAPI.initButtonSelect(autoTech_btn_upgrade_0[0], autoTech_btn_upgrade_0[1], autoTech_btn_upgrade_0[2], autoTech_btn_upgrade_0[3]);
	                autoTech_selectIdx = 5;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_upgrade_1[0], autoTech_btn_upgrade_1[1], autoTech_btn_upgrade_1[2], autoTech_btn_upgrade_1[3])) {
	                valneRen.game.UtilAPI.initButtonSelect(autoTech_btn_upgrade_1[0], autoTech_btn_upgrade_1[1], autoTech_btn_upgrade_1[2], autoTech_btn_upgrade_1[3]);
	                autoTech_selectIdx = 6;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_upgrade_money_0[0], autoTech_btn_upgrade_money_0[1], autoTech_btn_upgrade_money_0[2], autoTech_btn_upgrade_money_0[3])) {
	                valneRen.game.UtilAPI.initButtonSelect(autoTech_btn_upgrade_money_0[0], autoTech_btn_upgrade_money_0[1], autoTech_btn_upgrade_money_0[2], autoTech_btn_upgrade_money_0[3]);
	                autoTech_selectIdx = 7;
	            } else if (BaseInput.isPointerAction(1, autoTech_btn_upgrade_money_1[0], autoTech_btn_upgrade_money_1[1], autoTech_btn_upgrade_money_1[2], autoTech_btn_upgrade_money_1[3])) {
	                valneRen.game.UtilAPI.initButtonSelect(autoTech_btn_upgrade_money_1[0], autoTech_btn_upgrade_money_1[1], autoTech_btn_upgrade_money_1[2], autoTech_btn_upgrade_money_1[3]);
	                autoTech_selectIdx = 8;
	            }
	        } else if (res == 2) {
	            // Open flips item 7; the request carries the chosen tech, every tech's exclusion
	            // flag, the level order and the currency.
	            if (autoTech_selectIdx == 0) {// 立即打开
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		reqVIPItemSwitch((short)7,0);
	            	}else if(vipSwitchOpen[tempopenid] == 0){
	            		reqVIPItemSwitch((short)7,1);
	            	}
	                BaseInput.clearState();
	                return 0;
	            } else if (autoTech_selectIdx == 1) {//查看记录
	                reqVIPRecord((short)7);
	                String[][] ct = null;
	                valneRen.game.UtilAPI.initComConnectTip(  SentenceExtraction.getSentenceByTitle(2538,"di_联网请求数据中", ct));
	            } else if (autoTech_selectIdx == 2) {// 返回
	                BaseInput.clearState();
	                return 0;
	            } else if (autoTech_selectIdx == 3) {// 选择科技
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		String[][] ct = null;
	                	valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549,"di_请先中止再修改", ct),1);
	            	}else{
	            		TStatus=4;
		                initchoosetech();
	            	}
	            } else if (autoTech_selectIdx == 4) {// 不升级科技
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		String[][] ct = null;
	                	valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549,"di_请先中止再修改", ct),1);
	            	}else{
	            		TStatus=5;
		                initUngradeTechSet();
	            	} 
	            } else if (autoTech_selectIdx == 5) {
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		String[][] ct = null;
	                	valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549,"di_请先中止再修改", ct),1);
	            	}else{
	            		choose_low_tech = 0;
	            	}
	            } else if (autoTech_selectIdx == 6) {
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		String[][] ct = null;
	                	valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549,"di_请先中止再修改", ct),1);
	            	}else{
	            		choose_low_tech = 1;
	            	}
	            } else if (autoTech_selectIdx == 7) {
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		String[][] ct = null;
	                	valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549,"di_请先中止再修改", ct),1);
	            	}else{	
	            		choose_Way_tech = 0;
	            	}
	            } else if (autoTech_selectIdx == 8) {
	            	if(vipSwitchOpen[tempopenid] == 1){
	            		String[][] ct = null;
	                	valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549,"di_请先中止再修改", ct),1);
	            	}else{
	            		choose_Way_tech = 1;
	            	}
	            }
	            autoTech_selectIdx = -1;
	            BaseInput.clearState();
	        }
	        return -1;
	    }
	

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="VIP群英谱自动研发">	
    //科技ID
    static int[] tech_tid;
    //当前是否是升级状态
    static byte[] tech_isUpgrade;

    /**
     * Level order of auto tech, sent as a byte with the item 7 switch request.
     */
    static byte choose_low_tech;	//0 优先低等级  1优先高等级
    /**
     * Currency of auto tech, sent as a byte with the item 7 switch request.
     */
    static byte choose_Way_tech;	//0 coin 1gold

    /**
     * 绘制VIP群英谱自动研发
     */
    static void drawautotech() {
        // Paints the auto tech page from the rectangles of initautotech; the open icon follows
        // vipSwitchOpen[tempopenid].
        int fontH = UIHandler.FontH;
        UIHandler.drawNewSecondUI((short) 1015);

        int mainX = UIHandler.NewSUIMainBakPos[0];
        int mainY = UIHandler.NewSUIMainBakPos[4];
        int mainW = UIHandler.NewSUIMainBakPos[2];
        int mainH = UIHandler.NewSUIMainBakPos[5];

        valneRen.game.UtilAPI.drawBox(5, mainX + 5, mainY + 5, mainW - 10, mainH - 10);

        //开关
        int icon = (vipSwitchOpen[tempopenid] == 0 ? VIPBTNICON[5] : VIPBTNICON[10]);
        valneRen.game.UtilAPI.drawButton(autoTech_btn_open[0], autoTech_btn_open[1],
                autoTech_btn_open[4], autoTech_btn_open[2], icon,
                autoTech_selectIdx == 0);
        //记录
        valneRen.game.UtilAPI.drawButton(autoTech_btn_record[0], autoTech_btn_record[1],
                autoTech_btn_record[4], autoTech_btn_record[2], VIPBTNICON[4],
                autoTech_selectIdx == 1);
        //返回
        valneRen.game.UtilAPI.drawButton(autoTech_btn_return[0], autoTech_btn_return[1],
                autoTech_btn_return[4], autoTech_btn_return[2], VIPBTNICON[7],
                autoTech_selectIdx == 2);

        valneRen.game.UtilAPI.drawButton(autoTech_btn_choose[0], autoTech_btn_choose[1],
                autoTech_btn_choose[4], autoTech_btn_choose[2], 12259,
                autoTech_selectIdx == 3);
        // The chosen tech label wraps into a two-line box when it is wider than the space left of
        // the choose button.
        String con = Tech_First_Update_Msg + nowchoose_autotech;
        int nowTechX = mainX + 10;
        int nowTechY = autoTech_btn_choose[1] + (autoTech_btn_choose[3] - fontH) / 2;
        int nowTechW = autoTech_btn_choose[0] - nowTechX - 10;

        BasePaint.setColor(0xFFFF);
        if (BasePaint.getStringWidth(con) > nowTechW) {
            BasePaint.drawStrRect(con, nowTechX, nowTechY, nowTechX, nowTechY, nowTechW, 2 * fontH + 8, 2);
        } else {
            BasePaint.drawString(con, nowTechX, nowTechY, 0);
        }

        valneRen.game.UtilAPI.drawButton(autoTech_btn_unUpgradeSet[0], autoTech_btn_unUpgradeSet[1],
                autoTech_btn_unUpgradeSet[4], autoTech_btn_unUpgradeSet[2], 12259,
                autoTech_selectIdx == 4);
        // Shows the number of flagged techs after the exclusion label.
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2992, "di_选择不升级科技描述", null) + autoTech_nowUngradeNum,
                mainX + 10, autoTech_btn_unUpgradeSet[1] + (autoTech_btn_unUpgradeSet[3] - fontH) / 2, 0);

        //升级顺序
        BasePaint.drawString(Tech_Second_Update_Msg, autoTech_btn_upgrade_0[0], autoTech_btn_upgrade_0[1] - 5 - fontH, 0);
        int iconId = 8551;
        int iconW = BaseRes.getResWidth(iconId, 0);
        int iconH = BaseRes.getResHeight(iconId, 0);

        BaseRes.drawPng(iconId, autoTech_btn_upgrade_0[0], autoTech_btn_upgrade_0[1] + (autoTech_btn_upgrade_0[3] - iconH) / 2, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2545, "di_优先低等级科技", null),
                autoTech_btn_upgrade_0[0] + iconW + 3, autoTech_btn_upgrade_0[1] + (autoTech_btn_upgrade_0[3] - fontH) / 2, 0);

        BaseRes.drawPng(iconId, autoTech_btn_upgrade_1[0], autoTech_btn_upgrade_1[1] + (autoTech_btn_upgrade_1[3] - iconH) / 2, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2546, "di_优先高等级科技", null),
                autoTech_btn_upgrade_1[0] + iconW + 3, autoTech_btn_upgrade_1[1] + (autoTech_btn_upgrade_0[3] - fontH) / 2, 0);

        iconId = 8552;
        // Tick 8552 is drawn 4 px above the box of the selected option.
        if (choose_low_tech == 0) {
            BaseRes.drawPng(iconId, autoTech_btn_upgrade_0[0], autoTech_btn_upgrade_0[1] - 4, 0);
        } else {
            BaseRes.drawPng(iconId, autoTech_btn_upgrade_1[0], autoTech_btn_upgrade_1[1] - 4, 0);
        }

        iconId = 8551;
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2547, "di_选择升级货币", null), autoTech_btn_upgrade_money_0[0],
                autoTech_btn_upgrade_money_0[1] - 5 - fontH, 0);

        BaseRes.drawPng(iconId, autoTech_btn_upgrade_money_0[0],
                autoTech_btn_upgrade_money_0[1] + (autoTech_btn_upgrade_money_0[3] - iconH) / 2, 0);

        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2548, "di_使用铜钱或白银", null),
                autoTech_btn_upgrade_money_0[0] + iconW + 3, autoTech_btn_upgrade_money_0[1] + (autoTech_btn_upgrade_money_0[3] - fontH) / 2, 0);

        BaseRes.drawPng(iconId, autoTech_btn_upgrade_money_1[0], autoTech_btn_upgrade_money_1[1] + (autoTech_btn_upgrade_money_1[3] - iconH) / 2, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2537, "di_使用黄金", null),
                autoTech_btn_upgrade_money_1[0] + iconW + 3, autoTech_btn_upgrade_money_1[1] + (autoTech_btn_upgrade_money_1[3] - fontH) / 2, 0);

        if (choose_Way_tech == 0) {
            BaseRes.drawPng(8552, autoTech_btn_upgrade_money_0[0], autoTech_btn_upgrade_money_0[1] - 4, 0);
        } else {
            BaseRes.drawPng(8552, autoTech_btn_upgrade_money_1[0], autoTech_btn_upgrade_money_1[1] - 4, 0);
        }

    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="选择不升级科技">
    private static int status_unUpgradeTech;

    /**
     * 显示所有的群英谱ID
     */
    private static void initUngradeTechSet() {
        // Copies each tech entry with a non-negative id, which drops the -1 no-priority entry,
        // into the dialog arrays so edits can be thrown away by returning. Sizes a scrolling list
        // of 80 px cells in 4 columns with 8 px gaps and places confirm and return under it.
        int len = 0;
        for (int i = 0; i < tech_tid.length; i++) {
            if (tech_tid[i] >= 0) {
                ++len;
            }
        }
        unUpgradeTech_id = new int[len];
        unUpgradeTech_name = new String[len];
        unUpgradeTech_isUpgrade = new byte[len];
        int idx = 0;
        for (int i = 0; i < tech_tid.length; i++) {
            if (tech_tid[i] >= 0) {
                unUpgradeTech_id[idx] = tech_tid[i];
                unUpgradeTech_name[idx] = tech_tname[i];
                unUpgradeTech_isUpgrade[idx] = tech_isUpgrade[i];
                idx++;
            }
        }

        //List所要参数初始
        unUpgradeTech_bakPos = UIHandler.NewSUIMainBakPos;
        //按钮定位用的区域
        short[] listPos = new short[]{(short) (unUpgradeTech_bakPos[0] + 5),
            (short) (unUpgradeTech_bakPos[1] + 30), (short) (unUpgradeTech_bakPos[2] - 10),
            (short) (unUpgradeTech_bakPos[3] - UIHandler.MainBak_DrawSY_None - 35)
        };

        int bakx = unUpgradeTech_bakPos[0] + 5;
        int baky = unUpgradeTech_bakPos[4] + 36;
        int bakw = unUpgradeTech_bakPos[2] - 10;
        int bakh = unUpgradeTech_bakPos[5] - 36;
        unUpgradeTech_box_pos = new short[]{(short) bakx, (short) baky, (short) bakw, (short) bakh};

        InfoPanel.destroy("UNUPGRADE_SET_INFOPANEL");
        InfoPanel.newInfoPanel("UNUPGRADE_SET_INFOPANEL",
                bakx, baky, bakw, bakh);
        //4列  每格高80 间距8
        int height = (len / 4 + (len % 4 == 0 ? 0 : 1)) * 80 + 8 * (1 + len / 4 + (len % 4 == 0 ? 0 : 1));
        InfoPanel.setSize("UNUPGRADE_SET_INFOPANEL", bakw, height);

        {
            int sp = 40;
            int btn_w = valneRen.game.UtilAPI.getButtonWidth(sp);
            int btn_h = valneRen.game.UtilAPI.getButtonHeight(sp);

            unUpgradeTech_sureButton = new short[]{(short) ((listPos[0] + 10)),
                (short) ((listPos[1] + listPos[3] + 8)),
                (short) btn_w, (short) btn_h, (short) sp
            };

            unUpgradeTech_returnButton = new short[]{(short) ((listPos[0] + listPos[2] - btn_w - 10)),
                (short) ((listPos[1] + listPos[3] + 8)),
                (short) btn_w, (short) btn_h, (short) sp
            };
        }
        unUpgradeTech_selectIdx = -1;
    }

    /**
     * Returns 0 on back or return, 1 on confirm and -1 otherwise; a pending tip is run first and
     * blocks the rest. Cells are hit-tested with the same geometry drawUngradeTechSet uses.
     */
    private static int runUngradeTechSet() {
        if (status_unUpgradeTech == 0) {
            if (UIHandler.runNewSUIReturn() == 0) {
                return 0;
            }
            if (valneRen.game.UtilAPI.isHaveTip()) {
                valneRen.game.UtilAPI.runComTip();
                return -1;
            }
            InfoPanel.run("UNUPGRADE_SET_INFOPANEL");
            int l = valneRen.game.UtilAPI.runButtonSelect();
            if (l == 0) {
                unUpgradeTech_selectIdx = -1;
                if (BaseInput.isPointerAction(1, unUpgradeTech_sureButton[0], unUpgradeTech_sureButton[1], unUpgradeTech_sureButton[2], unUpgradeTech_sureButton[3])) {
                    valneRen.game.UtilAPI.initButtonSelect(unUpgradeTech_sureButton[0], unUpgradeTech_sureButton[1], unUpgradeTech_sureButton[2], unUpgradeTech_sureButton[3]);
                    unUpgradeTech_selectIdx = 1;
                } else if (BaseInput.isPointerAction(1, unUpgradeTech_returnButton[0], unUpgradeTech_returnButton[1], unUpgradeTech_returnButton[2], unUpgradeTech_returnButton[3])) {
                    valneRen.game.UtilAPI.initButtonSelect(unUpgradeTech_returnButton[0], unUpgradeTech_returnButton[1], unUpgradeTech_returnButton[2], unUpgradeTech_returnButton[3]);
                    unUpgradeTech_selectIdx = 2;
                } else {
                    short rect[] = InfoPanel.getPosInfo("UNUPGRADE_SET_INFOPANEL");
                    int rx = rect[0], ry = rect[1], rw = rect[2], rh = rect[3], rminX = rect[4], rminY = rect[5], rmaxX = rect[6], rmaxY = rect[7];
                    int mSize = unUpgradeTech_id.length;	//科技数
                    int mX = 80;				//需要判定宽度
                    int mY = 80;				//需要判定高度
                    int rSize = mSize / 4 + (mSize % 4 == 0 ? 0 : 1);
                    // The horizontal gap spreads the leftover width over 5 gaps; for example a 400
                    // px box gives (400 - 320) / 5 = 16, so column 1 starts at x + 96 + 16.
                    int rWidth = (rw - 4 * mX) / 5;
                    int rHeight = 8;

                    int px, py;

                    //判断点击的按钮
                    for (int idx1 = 0; idx1 < rSize; idx1++) {
                        for (int idx2 = 0; idx2 < 4; idx2++) {
                            int id = idx1 * 4 + idx2;
                            if (id >= mSize) {
                                break;
                            }
                            px = rx + idx2 * (mX + rWidth) + rWidth;
                            // Row y subtracts the scroll offset rminY, and rows lying fully
                            // outside the box are skipped.
                            py = ry + idx1 * (mY + rHeight) + rHeight - rminY;
                            if (py + mY <= ry || py >= ry + rh) {
                                continue;
                            }
                            if (BaseInput.isPointerAction(1, px, py, mX, mY)) {
                                valneRen.game.UtilAPI.initButtonSelect(px, py, mX, mY);
                                unUpgradeTech_selectIdx = 10 + id;
                                break;
                            }
                        }
                    }
                }
            } else if (l == 2) {
                if (unUpgradeTech_selectIdx == 1) {
                    return 1;
                }
                if (unUpgradeTech_selectIdx == 2) {
                    return 0;
                }
                // A released cell flips its flag between 0 and 1.
                if (unUpgradeTech_selectIdx >= 10) {
                    int index = unUpgradeTech_selectIdx - 10;
                    if (index >= 0) {
                        byte b = unUpgradeTech_isUpgrade[index];
                        unUpgradeTech_isUpgrade[index] = (byte) (1 - b);
                    }
                }
            }
        }
        return -1;
    }

    private static void drawUngradeTechSet() {
        int fontH = UIHandler.FontH;
        short unUpgradeTech_bakPos[] = VipModule.unUpgradeTech_bakPos;
        short unUpgradeTech_box_pos[] = VipModule.unUpgradeTech_box_pos;
        UIHandler.drawNewSecondUI((short) 1632);

        // The header shows the live count of flagged techs.
        int count = 0;
        for (int i = 0; i < unUpgradeTech_isUpgrade.length; i++) {
            if (unUpgradeTech_isUpgrade[i] == 1) {
                ++count;
            }
        }
        String con = SentenceExtraction.getSentenceByTitle(2992, "di_选择不升级科技描述", null) + count;
        int bakW = unUpgradeTech_bakPos[2];
        int bakH = unUpgradeTech_box_pos[1] - unUpgradeTech_bakPos[4];
        valneRen.game.UtilAPI.drawBox(5, unUpgradeTech_bakPos[0], unUpgradeTech_bakPos[4],
                bakW, bakH);
        valneRen.game.UtilAPI.drawStokeText(con, unUpgradeTech_bakPos[0] + 20, unUpgradeTech_bakPos[4] + (bakH - fontH) / 2,
                0xCCCCCC, 0x000000, 0);
        //画list
        short rect[] = InfoPanel.getPosInfo("UNUPGRADE_SET_INFOPANEL");//获取坐标
        int rx = rect[0], ry = rect[1], rw = rect[2], rh = rect[3], rminX = rect[4], rminY = rect[5], rmaxX = rect[6], rmaxY = rect[7];//设置绘制默认范围

        int mSize = unUpgradeTech_id.length;	//科技数
        int mX = 80;				//需要判定宽度
        int mY = 80;				//需要判定高度
        int rSize = mSize / 4 + (mSize % 4 == 0 ? 0 : 1);
        int rWidth = (rw - 4 * mX) / 5;
        int rHeight = 8;

        int px, py;
        int tmpMoveY = rminY;	//纵向滚动偏移

        int[] clip = BasePaint.getClip();
        BasePaint.setClip(rx, ry, rw, rh);

        for (int idx1 = 0; idx1 < rSize; idx1++) {
            for (int idx2 = 0; idx2 < 4; idx2++) {
                int id = idx1 * 4 + idx2;
                if (id >= mSize) {
                    break;
                }
                px = rx + idx2 * (mX + rWidth) + rWidth;
                py = ry + idx1 * (mY + rHeight) + rHeight - tmpMoveY;
                if (py + mY <= ry || py >= ry + rh) {
                    continue;
                }
                valneRen.game.UtilAPI.drawBox(5, px, py, mX, mY);
                if (unUpgradeTech_selectIdx == 10 + id) {
                    valneRen.game.UtilAPI.drawBox(5, px, py, mX, mY);
                }
                int res_id = valneRen.game.UtilAPI.getAsynchronousIcon(Fief.getTechIcon(unUpgradeTech_id[id]), 0);
                int res_w = BaseRes.getResWidth(res_id, 0);
                int res_h = BaseRes.getResHeight(res_id, 0);
                BaseRes.drawPng(res_id, px + (mX - res_w) / 2, py + 5, 0);
                String name = unUpgradeTech_name[id];
                BasePaint.drawString(name, px + (mX - BasePaint.getStringWidth(name)) / 2, py + res_h + 5 + (mY - res_h - 5 - fontH) / 2, 0);
                // A flagged cell gets tick 8552 near its top right corner.
                if (unUpgradeTech_isUpgrade[id] == 1) {
                    BaseRes.drawPng(8552, px + 60, py - 5, 0);
                }
            }
        }

        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

        valneRen.game.UtilAPI.drawButton(unUpgradeTech_sureButton[0], unUpgradeTech_sureButton[1],
                unUpgradeTech_sureButton[4], unUpgradeTech_sureButton[2], 2570,
                unUpgradeTech_selectIdx == 1);

        valneRen.game.UtilAPI.drawButton(unUpgradeTech_returnButton[0], unUpgradeTech_returnButton[1],
                unUpgradeTech_returnButton[4], unUpgradeTech_returnButton[2], 2547,
                unUpgradeTech_selectIdx == 2);
    }

    /**
     * Opens the expedition view with mode 100 and the progress, fief and army data from the item 8
     * reply; autoHitbanditStatus 0 means that view is running.
     */
    static void initautohitbandit() {
        tempopenid = includePos((short) 8, ownVipItemId);
        // vip自动剿匪
        //初始化出征界面
        Expedition.initExped(vipRoleId, 100,
                process, totalProcess, fiefID, huangLvl);
        status = 1;
        secondStatus = 5;
        autoHitbanditStatus = 0;
    }

    /**
     * When Expedition.runExped returns 100 the settings overlay opens; any other result is passed
     * on, so 0 drops back to the menu.
     */
    static int runautohitbandit() {
        tempopenid = includePos((short) 8, ownVipItemId);
        if (autoHitbanditStatus == 0) {
            int l = Expedition.runExped();
            if (l == 100) {
                autoHitbanditStatus = 1;
                initAutoHitbanditSet();
                return -1;
            }
            return l;

        } else if (autoHitbanditStatus == 1) {
            if (runAutoHitbanditSet() == 0) {
                autoHitbanditStatus = 0;
            }
        }
        return -1;
    }

    static void drawautohitbandit() {
        Expedition.drawExped();
        if (autoHitbanditStatus == 1) {
            drawAutoHitbanditSet();
        }
    }

    private static void initAutoHitbanditSet() {
        initAutoHitbanditSet_getInfo();
        aotuHitbanditSetStatus = 0;
    }

    /**
     * Returns 0 to close the overlay; it first waits for the settings info, then runs the checkbox
     * page.
     */
    static int runAutoHitbanditSet() {
        if (aotuHitbanditSetStatus == 0) {
            int res = runAutoHitbanditSet_getInfo();
            if (res == 0) {
                return 0;
            } else if (res == 1) {
                initAutoHitbanditSet_main();
                aotuHitbanditSetStatus = 1;
            }
        } else if (aotuHitbanditSetStatus == 1) {
            if (runAutoHitbanditSet_main() == 0) {
                return 0;
            }
        }
        return -1;
    }

    static void drawAutoHitbanditSet() {
        if (aotuHitbanditSetStatus == 0) {
            drawAutoHitbanditSet_getInfo();
        } else {
            drawAutoHitbanditSet_main();
        }
    }

    /**
     * Sends the info request and prepares the connecting tip without showing it and without
     * timeout retips; runAutoHitbanditSet_getInfo then polls for the reply.
     */
    private static void initAutoHitbanditSet_getInfo() {
        // 请求剿匪信息
        reqAutoHitbanditSetInfo();
        // 显示网络连接
        valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
        valneRen.game.UtilAPI.setIsTip(false);
        valneRen.game.UtilAPI.setIsTimeoutRetip(false);
    }
    //</editor-fold>


    private static int runAutoHitbanditSet_getInfo() {
        // While the tip is still running, with a result below 0, it waits for a nonzero reply
        // time: a non-negative result copies the reply into the working fields and returns 1, a
        // failure shows the text and returns 0. A finished tip also returns 0.
        if (valneRen.game.UtilAPI.runComTip() < 0) {
            if (respAutoHitbanditSet_getInfoTime > 0L) {
                if (respAutoHitbanditSet_getInfo_result >= 0) {
                    autoHitbanditSet_ids = respAutoHitbanditSet_getInfo_ids;
                    autoHitbanditSet_decs = respAutoHitbanditSet_getInfo_decs;
                    lianhunAtt_SelectInfos = respAutoHitbanditSet_getInfo_infos;
                    autoHitbanditSet_mailSetId = respAutoHitbanditSet_getInfo_mailSetId;
                    autoHitbanditSet_mailSetDec = respAutoHitbanditSet_getInfo_mailSetDec;
                    autoHitbanditSet_mailSetInfo = respAutoHitbanditSet_getInfo_mailSetInfo;
                    return 1;
                } else {
                    valneRen.game.UtilAPI.initColorArrayFontTip(respAutoHitbanditSet_getInfo_resultInfo, 1);
                    return 0;
                }
            }
        } else {
            return 0;
        }
        return -1;
    }
    private static void drawAutoHitbanditSet_getInfo() {
        valneRen.game.UtilAPI.drawComTip();
    }
    /**
     * Binds the working arrays to the reply and lays out the page: a centred title 65 px down, a
     * list box from 90 px down, the mail title 10 px under the list and one mail checkbox row;
     * confirm, return and the mail row become commands. These are the same array objects, so
     * toggling a box also changes the reply arrays.
     */
    private static void initAutoHitbanditSet_main() {
        autoHitbanditSetListIds = autoHitbanditSet_ids;
        autoHitbanditSetListDecs = autoHitbanditSet_decs;
        lianhunAttLockSelectInfo = lianhunAtt_SelectInfos;
        autoHitbanditSet_mailSet_id = autoHitbanditSet_mailSetId;
        autoHitbanditSet_mailSet_dec = autoHitbanditSet_mailSetDec;
        autoHitbanditSet_mailSet_SelectInfo = autoHitbanditSet_mailSetInfo;
        short[] pos = UIHandler.NewSUIMainBakPos;
        autoHitbanditSet_title = SentenceExtraction.getSentenceByTitle(2871, "di_自动山贼过滤设置_说明", null);
        int w = BasePaint.getStringWidth(autoHitbanditSet_title);
        autoHitbanditSet_title_pos = new short[] { (short)(pos[0] + (pos[2] - w) / 2), (short)(pos[1] + 65) };
        int x = pos[0] + 30;
        int y = pos[1] + 90;
        int width = pos[2] - 60 - 10;
        int height = pos[5] - (y - pos[4]) - 100;
        short[] rect = new short[] { (short)x, (short)y, (short)width, (short)height };
        ItemList.destroy(AUTO_HITBANDIT_SET_LIST);
        ItemList.newItemList(AUTO_HITBANDIT_SET_LIST, rect);
        int contentWidth = width - 30;

        int offsetY;
        for (offsetY = 0; offsetY < autoHitbanditSetListDecs.length; ++offsetY) {
            // The returned height plus 15 px becomes the item height in the list.
            int i = UtilAPI.paintStrInLimitWidth(autoHitbanditSetListDecs[offsetY], 0, 0, contentWidth, 1, 0, false);
            i += 15;
            ItemList.addItem(AUTO_HITBANDIT_SET_LIST, i);
        }
        y += height + 10;
        offsetY = y;
        autoHitbanditSet_mailSet_title = SentenceExtraction.getSentenceByTitle(2883, "di_自动消灭山贼过滤战报标题", null);
        w = BasePaint.getStringWidth(autoHitbanditSet_mailSet_title);
        autoHitbanditSet_mailSet_title_pos = new short[] { (short)(pos[0] + (pos[2] - w) / 2), (short)offsetY };
        x = pos[0] + 30;
        y = pos[1] + 90 + height + 35;
        width = pos[2] - 60 - 10;
        int i = UtilAPI.paintStrInLimitWidth(autoHitbanditSet_mailSet_dec, 0, 0, contentWidth, 1, 0, false);
        i += 15;
        autoHitbanditSet_mailSet_pos = new short[] { (short)x, (short)y, (short)width, (short)i };
        String pageName = "autoHitbanditSet";
        String[] cmds = new String[] { pageName + "_sure", pageName + "_return", pageName + "_mailSet" };
        CommandList.destroy(pageName, true);
        CommandList.newCmdGroup(pageName);
        Command.newCmd(cmds[0], BW, BH);
        CommandList.addGroupCmd(pageName, cmds[0], pos[0], UIHandler.NewBtnY);
        Command.newCmd(cmds[1], BW, BH);
        CommandList.addGroupCmd(pageName, cmds[1], pos[0] + pos[2] - BW, UIHandler.NewBtnY);
        Command.newCmd(cmds[2], width, i);
        CommandList.addGroupCmd(pageName, cmds[2], x, y);
        autoHitbanditSet_main_status = 0;
    }
    private static int runAutoHitbanditSet_main() {
        if (autoHitbanditSet_main_status == 0) {
            // The list is only run when it has items.
            if (ItemList.getItemNum(AUTO_HITBANDIT_SET_LIST) > 0) {
                int itemRun = ItemList.runItemList(AUTO_HITBANDIT_SET_LIST, 2);
                // a click on an item is reported as -(100 + index)
                if (itemRun <= -100) {
                    int i = -itemRun - 100;
                    lianhunAttLockSelectInfo[i] = !lianhunAttLockSelectInfo[i];
                }
            }

            int result = CommandList.run("autoHitbanditSet");
            if (result == 0) {
                // Builds the save payload: ids of the checked rows in list order, then the mail id
                // if its box is checked. For example rows 0 and 2 checked plus mail give {id0,
                // id2, mailId}.
                int j = 0;

                int num;
                for (num = 0; num < lianhunAttLockSelectInfo.length; ++num) {
                    if (lianhunAttLockSelectInfo[num]) {
                        ++j;
                    }
                }

                if (autoHitbanditSet_mailSet_SelectInfo) {
                    ++j;
                }

                byte[] params = new byte[j];
                num = 0;

                for (int i = 0; i < lianhunAttLockSelectInfo.length; ++i) {
                    if (lianhunAttLockSelectInfo[i]) {
                        params[num++] = autoHitbanditSetListIds[i];
                    }
                }

                if (autoHitbanditSet_mailSet_SelectInfo) {
                    params[num] = autoHitbanditSet_mailSet_id;
                }

                // Status 1 waits for the save reply while the overlay stays open.
                reqAutoHitbanditSet(params);
                valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
                valneRen.game.UtilAPI.setIsTip(false);
                valneRen.game.UtilAPI.setIsTimeoutRetip(false);
                autoHitbanditSet_main_status = 1;
            } else if (result == 1) {
                BaseInput.clearState();
                return 0;
            } else if (result == 2) {
                autoHitbanditSet_mailSet_SelectInfo = !autoHitbanditSet_mailSet_SelectInfo;
            }
        } else if (autoHitbanditSet_main_status == 1) {
            // A finished tip or a reply with a nonzero time returns to editing, and the reply's
            // text is shown as a tip.
            if (valneRen.game.UtilAPI.runComTip() >= 0) {
                autoHitbanditSet_main_status = 0;
            } else if (respAutoHitbanditSetTime > 0L) {
                valneRen.game.UtilAPI.initColorArrayFontTip(respAutoHitbanditSet_resultInfo, 1);
                autoHitbanditSet_main_status = 0;
            }
        }
        return -1;
    }


    /**
     * Clips the list to its box, 20 px wider when no scroll bar was drawn, and draws each visible
     * row's checkbox and description at its item position less the scroll offset. Then draws the
     * mail row and both buttons, with the connecting tip on top while saving.
     */
    private static void drawAutoHitbanditSet_main() {
        UIHandler.drawNewSecondUI((short)1632);
        valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
        BasePaint.setColor(65535);
        BasePaint.drawString(autoHitbanditSet_title, autoHitbanditSet_title_pos[0], autoHitbanditSet_title_pos[1], 0);
        int fontHeight = BasePaint.getFontHeight();
        int resCheckBak = 8551;
        int resCheck = 8552;
        BaseRes.getResWidth(resCheckBak, 0);
        int resCheckBakH = BaseRes.getResHeight(resCheckBak, 0);
        BaseRes.getResWidth(resCheck, 0);
        int resCheckH = BaseRes.getResHeight(resCheck, 0);

        int i;
        int x;
        int y;
        int offsetX;
        int offsetY;
        boolean selected;
        int listNum = ItemList.getItemNum(AUTO_HITBANDIT_SET_LIST);
        if (autoHitbanditSetListDecs != null && listNum > 0) {
            int[] pos = ItemList.getPosInfo(AUTO_HITBANDIT_SET_LIST);
            x = pos[0];
            y = pos[1];
            int width = pos[2];
            int height = pos[3];
            int remainY = pos[4];
            valneRen.game.UtilAPI.drawButton(x + 20, y - 3, 10, width - 30, -1, false);
            int[] clip = BasePaint.getClip();
            BasePaint.setClip(x - 5, y - 2, width + (ItemList.drawScroll(AUTO_HITBANDIT_SET_LIST, x + width, y + 5, height - 10) ? 0 : 20) + 10, height + 4);
            // Row height is index 5 of the list's position info divided evenly by the item count,
            // less 3 px; it is used only for centring and visibility.
            int itemHeight = pos[5] / ItemList.getItemNum(AUTO_HITBANDIT_SET_LIST);
            itemHeight -= 3;
            int contentWidth = width - 30;
            offsetX = x + 30;
            int length = autoHitbanditSetListDecs.length;

            for (i = 0; i < listNum && i < length; ++i) {
                offsetY = ItemList.getItemPos(AUTO_HITBANDIT_SET_LIST, i) - remainY;
                // A row is drawn only when some part of it lies inside the box height.
                if (offsetY < height && offsetY + itemHeight > 0) {
                    int itemY = y + offsetY;
                    offsetY = itemY + (itemHeight - resCheckBakH) / 2;
                    selected = lianhunAttLockSelectInfo[i];
                    BaseRes.drawPng(resCheckBak, x, offsetY, 0);
                    if (selected) {
                        BaseRes.drawPng(resCheck, x + 1, offsetY + (resCheckBakH - resCheckH) / 2, 0);
                    }

                    UtilAPI.paintStrInLimitWidth(autoHitbanditSetListDecs[i], offsetX, offsetY + (resCheckBakH - fontHeight) / 2, contentWidth, 1, 16777215, true);
                }
            }

            BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        }

        BasePaint.setColor(65535);
        BasePaint.drawString(autoHitbanditSet_mailSet_title, autoHitbanditSet_mailSet_title_pos[0], autoHitbanditSet_mailSet_title_pos[1], 0);
        x = autoHitbanditSet_mailSet_pos[0];
        y = autoHitbanditSet_mailSet_pos[1];
        int width = autoHitbanditSet_mailSet_pos[2];
        int height = autoHitbanditSet_mailSet_pos[3];
        valneRen.game.UtilAPI.drawButton(x + 20, y - 3, 10, width - 30, -1, false);

        boolean flag = autoHitbanditSet_mailSet_SelectInfo;
        offsetX = x;
        offsetY = y + (height - resCheckBakH) / 2;

        BaseRes.drawPng(resCheckBak, offsetX, offsetY, 0);
        if (flag) {
            BaseRes.drawPng(resCheck, offsetX + 1, offsetY + (resCheckBakH - resCheckH) / 2, 0);
        }

        UtilAPI.paintStrInLimitWidth(autoHitbanditSet_mailSet_dec, x + 30, y + (height - resCheckBakH) / 2 + (resCheckBakH - fontHeight) / 2, width - 30, 1, 16777215, true);
        String btnName = "autoHitbanditSet";
        valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(btnName)[0][0], CommandList.getCmdPoss(btnName)[0][1], VIPBTNICON[8], BaseInput.isPointAction(1, CommandList.getCmdPoss(btnName)[0][0], CommandList.getCmdPoss(btnName)[0][1], BW, BH) ? 2 : 0);
        valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(btnName)[1][0], CommandList.getCmdPoss(btnName)[1][1], VIPBTNICON[7], BaseInput.isPointAction(1, CommandList.getCmdPoss(btnName)[1][0], CommandList.getCmdPoss(btnName)[1][1], BW, BH) ? 2 : 0);
        if (autoHitbanditSet_main_status == 1) {
            valneRen.game.UtilAPI.drawComTip();
        }
    }
    /**
     * Three plain hit areas: open, record and return.
     */
    static void initautohelparmy() {
        String pageName = "autohelparmy";
        String[] cmds = new String[] { "autohelp_open", "autohelp_record", "autohelp_return" };
        CommandList.destroy(pageName, true);
        CommandList.newCmdGroup(pageName);
        Command.newCmd(cmds[0], BW, BH);
        CommandList.addGroupCmd(pageName, cmds[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        Command.newCmd(cmds[1], BW, BH);
        CommandList.addGroupCmd(pageName, cmds[1], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BW) / 2, UIHandler.NewBtnY);
        Command.newCmd(cmds[2], BW, BH);
        CommandList.addGroupCmd(pageName, cmds[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
        TStatus = 0;
    }

    /**
     * Open flips item 9 and leaves; record requests logs; return leaves. The coin and gold rows,
     * one and four font lines below the 40 px offset, set auto_help_use_coin unless the feature is
     * on.
     */
    static int runautohelparmy() {
        int result = CommandList.run("autohelparmy");
        tempopenid = includePos((short) 9, ownVipItemId);
        if (result == 0) {
            if (vipSwitchOpen[tempopenid] == 1) {
                reqVIPItemSwitch((short) 9, 0);
            } else if (vipSwitchOpen[tempopenid] == 0) {
                reqVIPItemSwitch((short) 9, 1);
            }

            return 0;
        } else {
            if (result == 1) {
                reqVIPRecord((short) 9);
                valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
            } else if (result == 2) {
                return 0;
            }

            if (BaseInput.isPointAction(1, UIHandler.NewSUIMainBakPos[0] + 30, UIHandler.NewSUIMainBakPos[4] + 40 + BasePaint.getFontHeight(), BaseRes.getResWidth(8551, 0) + 4 + BasePaint.getStringWidth("使用铜钱"), BaseRes.getResHeight(8551, 0))) {
                if (vipSwitchOpen[tempopenid] == 1) {
                    valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
                    return -1;
                }

                auto_help_use_coin = true;
            }

            if (BaseInput.isPointAction(1, UIHandler.NewSUIMainBakPos[0] + 30, UIHandler.NewSUIMainBakPos[4] + 40 + BasePaint.getFontHeight() * 4, BaseRes.getResWidth(8551, 0) + 4 + BasePaint.getStringWidth("使用黄金"), BaseRes.getResHeight(8551, 0))) {
                if (vipSwitchOpen[tempopenid] == 1) {
                    valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
                    return -1;
                }

                auto_help_use_coin = false;
            }

            return -1;
        }
    }

    
    //自动加荣誉
    static boolean auto_addhonest_use_coin;
    
    //俘虏设置
    static short[] captiveValues;
    /**
     * One byte per owned item, parallel to ownVipItemId: 1 on, 0 off. Filled by
     * respVipMainInfo(String) and updated by the item and switch replies.
     */
    public static byte[] vipSwitchOpen;//存放开关状态
    
    static void drawautohelparmy() {
    	String key = "autohelparmy";
		UIHandler.drawNewSecondUI((short) 1014);
        valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
        // first button shows the open or the stop icon depending on the switch state
        if (vipSwitchOpen[VipModule.tempopenid] == 0) {
        	valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(key)[0][0], CommandList.getCmdPoss(key)[0][1], VIPBTNICON[5],
        			BaseInput.isPointAction(1, CommandList.getCmdPoss(key)[0][0], CommandList.getCmdPoss(key)[0][1], BW, BH) ? 2 : 0);
		}else{
			valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(key)[0][0], CommandList.getCmdPoss(key)[0][1], VIPBTNICON[10],
        			BaseInput.isPointAction(1, CommandList.getCmdPoss(key)[0][0], CommandList.getCmdPoss(key)[0][1], BW, BH) ? 2 : 0);
		}
        valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(key)[1][0], CommandList.getCmdPoss(key)[1][1], VIPBTNICON[4],
			BaseInput.isPointAction(1, CommandList.getCmdPoss(key)[1][0], CommandList.getCmdPoss(key)[1][1], BW, BH) ? 2 : 0);
        valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(key)[2][0], CommandList.getCmdPoss(key)[2][1], VIPBTNICON[7],
                BaseInput.isPointAction(1, CommandList.getCmdPoss(key)[2][0], CommandList.getCmdPoss(key)[2][1], BW, BH) ? 2 : 0);
        SetColor();
        BasePaint.drawString(auto_help_msg, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 20, 0);
        
        // The coin row sits 40 px plus one font line down and the gold row three font lines lower,
        // matching the hit boxes in runautohelparmy.
        int h = UIHandler.NewSUIMainBakPos[4] + 40 + BasePaint.getFontHeight();
        int textY = h + ((BaseRes.getResHeight(8551, 0) - BasePaint.getFontHeight()) / 2);
        BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, h, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2536, "di_使用铜钱", null), 
        		UIHandler.NewSUIMainBakPos[0] + 30 + 4 + BaseRes.getResWidth(8551, 0), textY, 0);
        BaseRes.drawPng(8551, 
        		UIHandler.NewSUIMainBakPos[0] + 30, h + (BasePaint.getFontHeight() * 3), 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2537, "di_使用黄金", null), 
        		UIHandler.NewSUIMainBakPos[0] + 30 + 4 + BaseRes.getResWidth(8551, 0), textY + (BasePaint.getFontHeight() * 3), 0);
        
        if (auto_help_use_coin) {
        	BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, h, 0);
		}else{
			BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, h + (BasePaint.getFontHeight() * 3), 0);
		}
    }
    

        /**
         * Per row: checkbox with a tick when selected, description, left arrow mirrored with
         * transform 2, a value box with captiveValues centred, and the right arrow.
         */
        static void drawCaptiveSetting() {
    	UIHandler.drawNewSecondUI((short) 12598);
        CommandList.draw(captiveCommandlist);
        int tempX = captiveTitleBoxPos[0];
        int tempY = captiveTitleBoxPos[1];
        int tempW = captiveTitleBoxPos[2];
        int tempH = captiveTitleBoxPos[3];
        valneRen.game.UtilAPI.drawBox(5, tempX, tempY, tempW, tempH);
        BasePaint.setColor(UIHandler.SysFontColor[0]);
        String treatlvl = SentenceExtraction.getSentenceByTitle(3089, "di_俘虏设置品质", null);//俘虏设置品质
        BasePaint.drawString(treatlvl, tempX + ((tempW - BasePaint.getStringWidth(treatlvl)) / 2), 
        		tempY + ((tempH - BasePaint.getFontHeight()) / 2), 0);
        BasePaint.setColor(UIHandler.SysFontColor[1]);
        int tempL = captiveLowSelectPos == null ? 0 : captiveLowSelectPos.length;
        for (int i = 0; i < tempL; i++) {
			int tempPX = captiveLowSelectPos[i][0];
			int tempPY = captiveLowSelectPos[i][1];
			int tempPW = captiveLowSelectPos[i][2];
			int tempPH = captiveLowSelectPos[i][3];
			BaseRes.drawPng(8551, tempPX, tempPY, 0);
			if (captiveIsSelects[i] == 1) {
				BaseRes.drawPng(8552, tempPX, tempPY, 0);
			}
			int descX = tempPX + tempPW + 5;
			int descY = tempPY + ((tempPH - BasePaint.getFontHeight()) / 2);
			BasePaint.drawString(captiveDecs[i], descX, descY, 0);
			
			int lax = captiveLeftArrowPos[i][0];
			int lay = captiveLeftArrowPos[i][1];
			int rax = captiveRightArrowPos[i][0];
			int ray = captiveRightArrowPos[i][1];
			BaseRes.drawPng(10251, lax, lay, 2);
			BaseRes.drawPng(10251, rax, ray, 0);
			
			valneRen.game.UtilAPI.drawBox(5, captiveInfoPos[i][0], captiveInfoPos[i][1], captiveInfoPos[i][2], captiveInfoPos[i][3]);
			String nums = ""+captiveValues[i];
			BasePaint.drawString(nums, captiveInfoPos[i][0] + (((captiveInfoPos[i][2] - BasePaint.getStringWidth(nums)) / 2)), captiveInfoPos[i][1], 0);
		}
    }
    /**
     * Stores the row data and lays out one row per id, 20 px apart, under a 50 px title box placed
     * 50 px below the panel top: checkbox at the left, left arrow past the middle plus 40 px, a 60
     * px value box after it and the right arrow 20 px from the right edge. Then builds the
     * open/stop and return commands, the open icon following item 20's switch.
     */
    static void initCaptiveSetting(byte[] captiveIds, String[] captiveDecs, short[] captiveValues, short[] captiveMins, short[] captiveMaxs, short[] captiveIsSelects) {
    	VipModule.captiveIds = captiveIds;
    	VipModule.captiveDecs = captiveDecs;
        VipModule.captiveValues = captiveValues;
        VipModule.captiveMaxs = captiveMaxs;
        VipModule.captiveMins = captiveMins;
        VipModule.captiveIsSelects = captiveIsSelects;
		int tempX = UIHandler.NewSUIMainBakPos[0];
        int tempY = UIHandler.NewSUIMainBakPos[1] + 50;
        int tempW = UIHandler.NewSUIMainBakPos[2];
        int tempH = 50;
        captiveTitleBoxPos = new int[]{tempX, tempY, tempW, tempH};
    	
        int tempPW = BaseRes.getResWidth(8551, 0);
        int tempPH = BaseRes.getResHeight(8551, 0);
        int tempPX = UIHandler.NewSUIMainBakPos[0] + 10;
        int tempPY = captiveTitleBoxPos[1] + captiveTitleBoxPos[3] + 20;
    	int tempL = captiveIds == null ? 0 : captiveIds.length;
    	captiveLowSelectPos = new int[tempL][];
    	captiveLeftArrowPos = new int[tempL][];
    	captiveInfoPos = new int[tempL][];
    	captiveRightArrowPos = new int[tempL][];
    	int asw = BaseRes.getResWidth(10251, 0);
    	int ash = BaseRes.getResHeight(10251, 0);
		for (int i = 0; i < tempL; i++) {
			captiveLowSelectPos[i] = new int[]{tempPX, tempPY, tempPW, tempPH};
			int addx = tempPX + ((tempW / 2) + 40);
			int rightax = tempPX + tempW - asw - 20;
			int addy = tempPY;
			captiveLeftArrowPos[i] = new int[]{addx, addy, asw, ash};
			captiveInfoPos[i] = new int[]{addx + asw, addy, 60, ash};
			captiveRightArrowPos[i] = new int[]{rightax, addy, asw, ash};
			tempPY += tempPH + 20;
		}
        String[] cmds = {
        		"captiveSetting_open",
                "captiveSetting_return1",
        };
        CommandList.destroy(captiveCommandlist, true);
        CommandList.newCmdGroup(captiveCommandlist);
        // This local shadows the static status field and is only the style argument 0 given to
        // Command.newCmd.
        int status = 0;
        VipModule.tempopenid = VipModule.includePos((short) 20, VipModule.ownVipItemId);
    	if (VipModule.vipSwitchOpen[VipModule.tempopenid] == 0) {
    		Command.newCmd(cmds[0], status, VIPBTNICON[5], VIPBTNICON[5]);
		} else {
			Command.newCmd(cmds[0], status, VIPBTNICON[10], VIPBTNICON[10]);
		}
        CommandList.addGroupCmd(captiveCommandlist, cmds[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        Command.newCmd(cmds[1], status, VIPBTNICON[7], VIPBTNICON[7]);
        CommandList.addGroupCmd(captiveCommandlist, cmds[1], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
    }
    
    /**
     * Acts only when runButtonSelect reports 0. A checkbox press toggles its row; an arrow press
     * steps the value by one within captiveMins..captiveMaxs at most once per 100 ms, so a value
     * of 5 with a maximum of 5 stays 5. Edits are refused while item 20 is on. Returns 1 for
     * open/stop, 0 for return and -1 otherwise.
     */
    static int runCaptiveSetting() {
    	int result = valneRen.game.UtilAPI.runButtonSelect();
        if (result == 0) {
        	long delatTime = 100;
        	int tempL = captiveLowSelectPos == null ? 0 : captiveLowSelectPos.length;
            for (int i = 0; i < tempL; i++) {
				if (BaseInput.isPointAction(1, captiveLowSelectPos[i][0], captiveLowSelectPos[i][1], captiveLowSelectPos[i][2], captiveLowSelectPos[i][3])) {
					if (vipSwitchOpen[tempopenid] == 1) {
    					valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
					}else{
						captiveIsSelects[i] = (short) (captiveIsSelects[i] == 0 ? 1 : 0);
					}
					BaseInput.clearState();
					return -1;
				}
                if (BaseInput.isPointAction(1, captiveLeftArrowPos[i][0], captiveLeftArrowPos[i][1], captiveLeftArrowPos[i][2], captiveLeftArrowPos[i][3])) {
                	long curTime = BaseUtil.getCurTime();
					if ((curTime - captiveTime) > delatTime) {
						captiveTime = curTime;
						if (vipSwitchOpen[tempopenid] == 1) {
							valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
						} else
							if (captiveValues[i] > captiveMins[i])
								captiveValues[i]--;
					}
					return -1;
				}
                if (BaseInput.isPointAction(1, captiveRightArrowPos[i][0], captiveRightArrowPos[i][1], captiveRightArrowPos[i][2], captiveRightArrowPos[i][3])) {
                	long curTime = BaseUtil.getCurTime();
					if ((curTime - captiveTime) > delatTime) {
						captiveTime = curTime;
						if (vipSwitchOpen[tempopenid] == 1) {
							valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
						} else
							if (captiveValues[i] < captiveMaxs[i])
								captiveValues[i]++;
					}
					return -1;
				}
			}
            result = CommandList.run(captiveCommandlist);
            if (result == 0) {
				return 1;
			}else
            if (result == 1) {
				return 0;
			}
        }
        if (result == 2) {
        	result = 0;
		}
        return -1;
    }
    /**
     * Three plain hit areas: open, record and return.
     */
    static void initautoaddhonest() {
    	String key = "autoaddhonest";
        String[] cmds = {
        		"autohonest_open",
                "autohonest_record",
                "autohonest_return",
        };
        CommandList.destroy(key, true);
        CommandList.newCmdGroup(key);
        Command.newCmd(cmds[0], BW, BH);
        CommandList.addGroupCmd(key, cmds[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        //VIP记录
        Command.newCmd(cmds[1], BW, BH);
        CommandList.addGroupCmd(key, cmds[1], UIHandler.NewSUIMainBakPos[0] + ((UIHandler.NewSUIMainBakPos[2] - BW) / 2), UIHandler.NewBtnY);
        //返回操作
        Command.newCmd(cmds[2], BW, BH);
        CommandList.addGroupCmd(key, cmds[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
        TStatus = 0;
    }
    
    /**
     * Open flips item 12 and record fetches logs. The coin row is 50 px plus one font line down
     * and the gold row four font lines down, the shift by 2 being a multiply by 4; both are
     * refused while the feature is on.
     */
    static int runautoaddhonest() {
    	int result = CommandList.run("autoaddhonest");
    	VipModule.tempopenid = VipModule.includePos((short) 12, VipModule.ownVipItemId);
        if (result == 0) {
        	if (VipModule.vipSwitchOpen[VipModule.tempopenid] == 1) {
        		VipModule.reqVIPItemSwitch((short) 12, 0);
			}else
        	if (VipModule.vipSwitchOpen[VipModule.tempopenid] == 0) {
				VipModule.reqVIPItemSwitch((short) 12, 1);
			}
            return 0;
        }
        if(result == 1) {
        	VipModule.reqVIPRecord((short) 12);
        	valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
        } else if (result == 2) {
            return 0;
        }
        if (BaseInput.isPointAction(1, UIHandler.NewSUIMainBakPos[0] + 30, UIHandler.NewSUIMainBakPos[4] + 50 + BasePaint.getFontHeight(), 
        		BaseRes.getResWidth(8551, 0) + 2 + BasePaint.getStringWidth("使用铜钱"), 
        		BaseRes.getResHeight(8551, 0))) {
			if (vipSwitchOpen[tempopenid] == 1) {
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
				return -1;
			}
        	auto_addhonest_use_coin = true;
		}
        if (BaseInput.isPointAction(1, UIHandler.NewSUIMainBakPos[0] + 30, UIHandler.NewSUIMainBakPos[4] + 50 + (BasePaint.getFontHeight() << 2), 
        		BaseRes.getResWidth(8551, 0) + 2 + BasePaint.getStringWidth("使用黄金"), 
        		BaseRes.getResHeight(8551, 0))) {
			if (vipSwitchOpen[tempopenid] == 1) {
				valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
				return -1;
			}
        	auto_addhonest_use_coin = false;
		}
        return -1;
    }


    /**
     * Checkbox rows match the hit boxes of runautoaddhonest, three font lines apart; the tick
     * marks coin or gold.
     */
    static void drawautoaddhonest() {

        final String groupName = "autoaddhonest";
        UIHandler.drawNewSecondUI((short) 1005);
        valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);

        if(vipSwitchOpen[tempopenid] == 0){
            valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[0][0],
                CommandList.getCmdPoss(groupName)[0][1], VIPBTNICON[5], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[0][0], CommandList.getCmdPoss(groupName)[0][1], BW, BH) ? 2 : 0);
        }else{
             valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[0][0],
                CommandList.getCmdPoss(groupName)[0][1], VIPBTNICON[10], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[0][0], CommandList.getCmdPoss(groupName)[0][1], BW, BH) ? 2 : 0);
        }
        valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[1][0],
                CommandList.getCmdPoss(groupName)[1][1], VIPBTNICON[4], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[1][0], CommandList.getCmdPoss(groupName)[1][1], BW, BH) ? 2 : 0);
        valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[2][0],
                CommandList.getCmdPoss(groupName)[2][1], VIPBTNICON[7], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[2][0], CommandList.getCmdPoss(groupName)[2][1], BW, BH) ? 2 : 0);
        SetColor();
        BasePaint.drawStringRect(auto_addhonest_msg, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, UIHandler.NewSUIMainBakPos[2] - 20, 50);

        int y = UIHandler.NewSUIMainBakPos[4] + 50 + BasePaint.getFontHeight();
        int textY = y + (BaseRes.getResHeight(8551, 0) - BasePaint.getFontHeight()) / 2;
       
        BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, y, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2536, "di_\u4f7f\u7528\u94dc\u94b1", null), UIHandler.NewSUIMainBakPos[0] + 30 + 2 + BaseRes.getResWidth(8551, 0), textY, 0);
        BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, y + BasePaint.getFontHeight() * 3, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2537, "di_\u4f7f\u7528\u9ec4\u91d1", null), UIHandler.NewSUIMainBakPos[0] + 30 + 2 + BaseRes.getResWidth(8551, 0), textY + BasePaint.getFontHeight() * 3, 0);
        if(auto_addhonest_use_coin == true){
            BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, y, 0);
        }else{
            BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, y + BasePaint.getFontHeight() * 3, 0);
        }

    }

/**EXPEDITION*/
    static void initautopass() {
        // Like auto hitbandit but with expedition mode 101 and data from the item 10 reply, and
        // without a settings overlay.
        tempopenid = includePos((short) 10, ownVipItemId);
        Expedition.initExped(vipRoleId, 101, process, totalProcess, fiefID, huangLvl);
        status = 1;
        secondStatus = 8;
    }

    static int runautopass() {
        tempopenid = includePos((short) 10, ownVipItemId);
        int ret = Expedition.runExped();
        return ret;
    }

    static void drawautopass() {
        Expedition.drawExped();
    }


/**CAPITULATE*/
    static void initautocapitulate(){
        // Three plain hit areas plus the growth limit input box after autocap_msg1.
        final String groupName = "autocap";
        final String cmdNames[] = {"autocap_open", "autocap_record", "autocap_return"};

        CommandList.destroy(groupName,true);
        CommandList.newCmdGroup(groupName);
        Command.newCmd(cmdNames[0], BW, BH);
        CommandList.addGroupCmd(groupName, cmdNames[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        Command.newCmd(cmdNames[1], BW, BH);
        CommandList.addGroupCmd(groupName, cmdNames[1], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BW) / 2, UIHandler.NewBtnY);
        Command.newCmd(cmdNames[2], BW, BH);
        CommandList.addGroupCmd(groupName, cmdNames[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);

        int x = UIHandler.NewSUIMainBakPos[0] + 10 + BasePaint.getStringWidth(autocap_msg1) + 5;
        int y = UIHandler.NewSUIMainBakPos[4] + 10 + (BasePaint.getFontHeight() - valneRen.game.UtilAPI.getButtonHeight(11)) / 2;
        int width = BasePaint.getStringWidth("8888") + 20;
        autocap_input_posinfo = new short[] {
            (short) x, (short) y, (short) width, (short) valneRen.game.UtilAPI.getButtonHeight(11)
        };

        TStatus = 0;
        
        BaseInput.clearText("autocap_inputtext");
        BaseInput.clearState();
    }



    /**
     * Growth limit edits clamp to 40..120, so 30 becomes 40; otherwise it follows runautoaddpower,
     * with coin and gold rows 60 px plus one and four font lines down.
     */
    static int runautocapitulate() {
        String tempStr;
        final String groupName = "autocap";
        int id = CommandList.run(groupName);
        tempopenid = includePos((short) 13, ownVipItemId);

        if(id == 0){
            if(vipSwitchOpen[tempopenid] == 1){
                reqVIPItemSwitch((short)13, 0);
            }else if(vipSwitchOpen[tempopenid] == 0){
                if(BaseExt.getCurPatForm() == 4){
                	if(autocap_grow_limit < 40){autocap_grow_limit = 40;}
                	else if(autocap_grow_limit > 120){autocap_grow_limit=120;}
                }
                reqVIPItemSwitch((short)13, 1);
            }
            return 0;
        }
        else if(id == 1){
            reqVIPRecord((short)13);
            valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d",null));
        }
        else if(id == 2){
            return 0;
        }

        if(BaseExt.getCurPatForm() == 4){
            if(vipSwitchOpen[ tempopenid] == 0){
             autocap_grow_limit = BaseUtil.intValue(BaseInput.getText("autocap_inputtext", autocap_grow_limit+""));
             BaseInput.showText(1,"autocap_inputtext","",autocap_grow_limit+"",0,0,3,1,false);
            }
        }else{
            tempStr=BaseInput.getText("autocap_inputtext");
            if(!tempStr.equals("") && BaseUtil.isDigital(tempStr)){
                int x = BaseUtil.intValue(tempStr);
                if(autocap_grow_limit != x){
                    if(x < 40){autocap_grow_limit = 40;}
                    else if(x > 120){autocap_grow_limit=120;}
                    else{autocap_grow_limit = x;}
                    BaseInput.clearText("autocap_inputtext");
                    BaseInput.clearState();
                    return -1;
                }
            }

        }

        boolean flag_coinifr = BaseInput.isPointAction(1,UIHandler.NewSUIMainBakPos[0] + 30,
                UIHandler.NewSUIMainBakPos[4] + 60 + BasePaint.getFontHeight(),
                BaseRes.getResWidth(8551, 0)+2+BasePaint.getStringWidth("\u4f7f\u7528\u94dc\u94b1"),
                BaseRes.getResHeight(8551, 0));
        if(flag_coinifr){
            if(vipSwitchOpen[ tempopenid] == 1){
                valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_\u8bf7\u5148\u4e2d\u6b62\u518d\u4fee\u6539",null), 1);
                return -1;
            }else{
                autocap_use_coin = true;
            }
        }

        flag_coinifr = BaseInput.isPointAction(1,UIHandler.NewSUIMainBakPos[0] + 30,
                UIHandler.NewSUIMainBakPos[4] + 60 + BasePaint.getFontHeight()*4,
                BaseRes.getResWidth(8551, 0)+2+BasePaint.getStringWidth("\u4f7f\u7528\u9ec4\u91d1"),
                BaseRes.getResHeight(8551, 0));
        if(flag_coinifr){
            if(vipSwitchOpen[ tempopenid] == 1){
                valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_\u8bf7\u5148\u4e2d\u6b62\u518d\u4fee\u6539",null), 1);
                return -1;
            }else{
                autocap_use_coin = false;
            }
        }

        flag_coinifr = BaseInput.isPointAction(1,autocap_input_posinfo[0],autocap_input_posinfo[1],
                autocap_input_posinfo[2],autocap_input_posinfo[3]);
        if(flag_coinifr){
            if(vipSwitchOpen[ tempopenid] == 1){
                valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_\u8bf7\u5148\u4e2d\u6b62\u518d\u4fee\u6539",null), 1);
                return -1;}
            if(BaseExt.getCurPatForm() != 4){
                BaseInput.showText("autocap_inputtext",SentenceExtraction.getSentenceByTitle(2531, "di_\u81ea\u52a8\u529d\u964d",null),autocap_grow_limit+"",0,1,3,1,false);
		BaseInput.clearState();            
            }
        }

        return -1;

    }


    static void drawautocapitulate() {
        UIHandler.drawNewSecondUI((short) 1017);
        valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);

        
        // On platform 4 the value shows a blinking caret while the feature is off; elsewhere it is
        // shown plain.
        if(BaseExt.getCurPatForm() == 4){
            String tempnum = autocap_grow_limit+"";
            // caret blinks once per second while the value is editable
            long time = BaseUtil.getCurTime();
            long subtime = time - show_timeCount;
            if(subtime >= 1000){show_timeCount = time;}
            if(subtime <= 500 && vipSwitchOpen[tempopenid] == 0){
                tempnum+= "|";
            }else{
                tempnum+= " ";
            }
            valneRen.game.UtilAPI.drawInput(autocap_input_posinfo[0], autocap_input_posinfo[1],autocap_input_posinfo[2],autocap_input_posinfo[3], tempnum, false);
        }else{
            valneRen.game.UtilAPI.drawInput(autocap_input_posinfo[0], autocap_input_posinfo[1],autocap_input_posinfo[2],autocap_input_posinfo[3], autocap_grow_limit+"", false);
        }

        SetColor();
        BasePaint.drawString(autocap_msg1, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 0);
        BasePaint.drawStringRect(autocap_msg2, UIHandler.NewSUIMainBakPos[0] + 10,
            UIHandler.NewSUIMainBakPos[4] + 10 + valneRen.game.UtilAPI.getButtonHeight(11),
            UIHandler.NewSUIMainBakPos[0] + 10,
            UIHandler.NewSUIMainBakPos[4] + 10 + valneRen.game.UtilAPI.getButtonHeight(11),
            UIHandler.NewSUIMainBakPos[2] - 20, 50);

        final String groupName = "autocap";
        if(vipSwitchOpen[ tempopenid] == 0){
            valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[0][0],
                CommandList.getCmdPoss(groupName)[0][1], VIPBTNICON[5], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[0][0], CommandList.getCmdPoss(groupName)[0][1], BW, BH) ? 2 : 0);
        }else{
             valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[0][0],
                CommandList.getCmdPoss(groupName)[0][1], VIPBTNICON[10], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[0][0], CommandList.getCmdPoss(groupName)[0][1], BW, BH) ? 2 : 0);
        }
        valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[1][0],
                CommandList.getCmdPoss(groupName)[1][1], VIPBTNICON[4], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[1][0], CommandList.getCmdPoss(groupName)[1][1], BW, BH) ? 2 : 0);
        valneRen.game.UtilAPI.drawButton(40, CommandList.getCmdPoss(groupName)[2][0],
                CommandList.getCmdPoss(groupName)[2][1], VIPBTNICON[7], BaseInput.isPointAction(1, CommandList.getCmdPoss(groupName)[2][0], CommandList.getCmdPoss(groupName)[2][1], BW, BH) ? 2 : 0);

        int y = UIHandler.NewSUIMainBakPos[4] + 60 + BasePaint.getFontHeight();
        int textY = y + (BaseRes.getResHeight(8551, 0) - BasePaint.getFontHeight()) / 2;

        BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, y , 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2536, "di_\u4f7f\u7528\u94dc\u94b1", null), UIHandler.NewSUIMainBakPos[0] + 30 + 2 + BaseRes.getResWidth(8551, 0) ,
            textY, 0);
        BaseRes.drawPng(8551, UIHandler.NewSUIMainBakPos[0] + 30, y +  BasePaint.getFontHeight()*3, 0);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2537, "di_\u4f7f\u7528\u9ec4\u91d1", null), UIHandler.NewSUIMainBakPos[0] + 30 + 2 + BaseRes.getResWidth(8551, 0),
            textY + BasePaint.getFontHeight()*3,0);
        if(autocap_use_coin == true){
            BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, y, 0);
        }else{
            BaseRes.drawPng(8552, UIHandler.NewSUIMainBakPos[0] + 30, y +  BasePaint.getFontHeight()*3, 0);
        }
    }

    /**
     * Three plain hit areas: open, record and return.
     */
    static void initautosave() {
        final String groupName = "autosave";
        final String cmdNames[] = {"autosave_open", "autosave_record", "autosave_return"};

        CommandList.destroy(groupName,true);
        CommandList.newCmdGroup(groupName);
        Command.newCmd(cmdNames[0], BW, BH);
        CommandList.addGroupCmd(groupName, cmdNames[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        Command.newCmd(cmdNames[1], BW, BH);
        CommandList.addGroupCmd(groupName, cmdNames[1], UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BW) / 2, UIHandler.NewBtnY);
        Command.newCmd(cmdNames[2], BW, BH);
        CommandList.addGroupCmd(groupName, cmdNames[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);

        TStatus = 0;
    }


	/**
	 * Sends a request of the given packet type with an empty body; the name only keys the
	 * temporary stream.
	 */
	public static void respVipMainInfo(short type, String cmd) {
		BaseIO.openDos(cmd);
		byte[] data = BaseIO.dos2DataArray(cmd);
		BaseIO.closeDos(cmd);
		PacketBuffer.addSendPacket(type, data);
	}

	/**
	 * Parses the main info reply in wire order: result, trial level and time, current level and
	 * charge, next level and charge, owned items as id, level and switch, unavailable items as id
	 * and level, then current and next descriptions. Then fills vipReaditemId, sets the hint text,
	 * switches PageMain to the VIP module and rebuilds the main menu.
	 */
	public static void respVipMainInfo(String cmd) {

		vipResult = BaseIO.readByte(cmd);
		if (vipResult == -1) {
			valneRen.game.UtilAPI.initComBigTip(BaseIO.readUTF(cmd), 1);
			return;
		}
		tempVip = BaseIO.readByte(cmd);
		experienceTime = BaseIO.readLong(cmd);
		curLevel = BaseIO.readByte(cmd);
		curChargeGold = BaseIO.readLong(cmd);
		// A negative charge total is shown as 0.
		if (curChargeGold < 0) {
			curChargeGold = 0;
		}
		nextLevel = BaseIO.readByte(cmd);
		nextChargeGold = BaseIO.readLong(cmd);
		short ownItemNum = BaseIO.readShort(cmd);
		ownVipItemId = new short[ownItemNum];
		ownVipItemLevel = new short[ownItemNum];
		 vipSwitchOpen  = new byte[ownItemNum];
		for (int i = 0; i < ownItemNum; i++) {
			ownVipItemId[i] = BaseIO.readShort(cmd);
			ownVipItemLevel[i] = BaseIO.readShort(cmd);
			vipSwitchOpen[i] = BaseIO.readByte(cmd);
		}
		short disItemNum = BaseIO.readShort(cmd);
		disVipItemId = new short[disItemNum];
		disVipItemLevel = new short[disItemNum];
		for (int i = 0; i < disItemNum; i++) {
			disVipItemId[i] = BaseIO.readShort(cmd);
			disVipItemLevel[i] = BaseIO.readShort(cmd);
		}
		short lenItemNum = BaseIO.readShort(cmd);
		curLevelDes = new String[lenItemNum];
		curItemDec = new String[lenItemNum];

		for (int i = 0; i < lenItemNum; i++) {
			curItemDec[i] = BaseIO.readUTF(cmd);
			curLevelDes[i] = curItemDec[i];
		}
		lenItemNum = BaseIO.readShort(cmd);
		nextLevelDes = new String[lenItemNum];
		nextItemDec = new String[lenItemNum];

		for (int i = 0; i < lenItemNum; i++) {
			nextItemDec[i] = BaseIO.readUTF(cmd);
			nextLevelDes[i] = nextItemDec[i];
		}
		 // For example 3 owned and 2 unavailable items give 5 grid entries, owned ids first, so
		 // unavailable items come after all owned ones.
		 initCommanNum = ownItemNum + disItemNum;
		vipReaditemId = new short[initCommanNum];

		for (int i = 0; i < ownItemNum; i++) {
			vipReaditemId[i] = ownVipItemId[i];
		}
		for (int i = 0; i < disItemNum; i++) {
			vipReaditemId[ownItemNum + i] = disVipItemId[i];
		}

		sMemberL = "VIP" + curLevel;
		vip_curlevel = curLevel;
		// No next level gives an empty hint; otherwise the hint is filled with the remaining gold,
		// next minus current, and the next level.
		if (nextLevel <= 0) {
			sNextMember = "";
		} else {
			sNextMember = SentenceExtraction.getSentenceByTitle(2624,
					"re_再充值升级VIP", new String[][]{
							{"黄金", (nextChargeGold - curChargeGold) + ""},
							{"等级", nextLevel + ""}});
		}

		if (vipLoginFrom != 2) {
			PageMain.setTempStatus(PageMain.getStatus());
		}
		PageMain.setStatus(PageMain.STATUS_VIPMODULE);
		status = 0;
		TStatus = 0;

		initMainMenu();
		valneRen.game.UtilAPI.setIsTip(false);
	}

	/**
	 * Handles item 14 like the other switch pages; the coin row is 30 px plus one font line down
	 * and the gold row three font lines lower, matching drawautosave.
	 */
	static int runautosave() {
		final int command = valneRen.gameHD.comUI.CommandList.run("autosave");
		final short net_level = 14;

		tempopenid = includePos(net_level, ownVipItemId);

		switch (command) {
			//开启或关闭
			case 0:
				if ( vipSwitchOpen[tempopenid]==1) {
					reqVIPItemSwitch(net_level, 0);
				}else
					if( vipSwitchOpen[tempopenid]==0) {
						reqVIPItemSwitch(net_level, 1);
				}
				return 0;
			case 1:
				//记录
				reqVIPRecord(net_level);
				valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
				break;
			case 2://返回
				return 0;
		}

		// 铜钱, 黄金
		int sel_x = UIHandler.NewSUIMainBakPos[0] + 30;
		int sel_y = UIHandler.NewSUIMainBakPos[4] + 30 + BasePaint.getFontHeight();

		//[手动点击]

		{// 点击“使用铜钱”选项
			int w = BaseRes.getResWidth(8551, 0) + 2 + BasePaint.getStringWidth("使用铜钱");
			int h = BaseRes.getResHeight(8551, 0);

			int x = sel_x;
			int y = sel_y;
			if (BaseInput.isPointAction(1, x, y, w, h)) {
				//若在开启自动营救状态下--->则无法修改要使用哪种货币
				if (vipSwitchOpen[tempopenid]==1) {
					valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
					return -1;
				}
				autosava_use_coin = true;
			}
		}

		{// 点击“使用黄金”选项
			int w = BaseRes.getResWidth(8551, 0) + 2 + BasePaint.getStringWidth("使用黄金");
			int h = BaseRes.getResHeight(8551, 0);

			int x = sel_x;
			int y = sel_y + BasePaint.getFontHeight() * 3;
			if (BaseInput.isPointAction(1, x, y, w, h)) {
				//若在开启自动营救状态下--->则无法修改要使用哪种货币
				if (vipSwitchOpen[tempopenid]==1) {
					valneRen.game.UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2549, "di_请先中止再修改", null), 1);
					return -1;
				}
				autosava_use_coin = false;
			}
		}
		return -1;
	}
	static void drawautosave() {
		String group = "autosave";

		UIHandler.drawNewSecondUI((short) 1003);

		valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,  UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] -10, UIHandler.NewSUIMainBakPos[5] - 10);
		// 开关按钮：未开启与已开启时图标不同
		if ( vipSwitchOpen[tempopenid]==0) {
			valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1], VIPBTNICON[5], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1], BW, BH) ? 2 : 0);
		}else{
		valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1], VIPBTNICON[10], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1], BW, BH) ? 2 : 0);}

		valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][1], VIPBTNICON[4], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][1], BW, BH) ? 2 : 0);
		valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][1], VIPBTNICON[7], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][1], BW, BH) ? 2 : 0);

		SetColor();
		BasePaint.drawString(autosave_msg, UIHandler.NewSUIMainBakPos[0] + 10,UIHandler.NewSUIMainBakPos[4] + 10,0);

		// 铜钱, 黄金
		int sel_x = UIHandler.NewSUIMainBakPos[0] + 30;
		int sel_y = UIHandler.NewSUIMainBakPos[4] + 10 + BasePaint.getFontHeight() + 20;

		int coin_y = sel_y + (BaseRes.getResHeight(8551, 0) - BasePaint.getFontHeight()) / 2;

		{
			String str = SentenceExtraction.getSentenceByTitle(2536, "di_使用铜钱", null);
			BaseRes.drawPng(8551, sel_x, sel_y, 0);
			BasePaint.drawString(str, sel_x + 2 + BaseRes.getResWidth(8551, 0), coin_y, 0);
		}
		{
			String str = SentenceExtraction.getSentenceByTitle(2537, "di_使用黄金", null);
			BaseRes.drawPng(8551, sel_x, sel_y + (BasePaint.getFontHeight() * 3), 0);
			BasePaint.drawString(str, sel_x + 2 + BaseRes.getResWidth(8551, 0), coin_y + (BasePaint.getFontHeight() * 3), 0);
		}

		//[√使用ｘｘ]
		if (autosava_use_coin) {
			BaseRes.drawPng(8552, sel_x, sel_y, 0);

		} else {
			BaseRes.drawPng(8552, sel_x, sel_y + (BasePaint.getFontHeight() * 3), 0);
		}


	}
	/**
	 * 自动捐赠
	 */
	private static void initAutoDonate() {
		// Three plain hit areas; autoDonate_status starts at 0.
		String group = "autoDonate";
		//[开关][记录][返回]
		String[] cmds = {"autoDonate_open", "autoDonate_record", "autoDonate_return"};
		valneRen.gameHD.comUI.CommandList.destroy(group, true);
		valneRen.gameHD.comUI.CommandList.newCmdGroup(group);
		valneRen.gameHD.comUI.Command.newCmd(cmds[0], BW, BH);
		valneRen.gameHD.comUI.CommandList.addGroupCmd(group,
				cmds[0],
				UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewBtnY);
		valneRen.gameHD.comUI.Command.newCmd(cmds[1], BW, BH);
		valneRen.gameHD.comUI.CommandList.addGroupCmd(group,
				cmds[1],
				UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BW) / 2,
				UIHandler.NewBtnY);
		valneRen.gameHD.comUI.Command.newCmd(cmds[2], BW, BH);
		valneRen.gameHD.comUI.CommandList.addGroupCmd(group,
				cmds[2],
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW,
				UIHandler.NewBtnY);
		autoDonate_status = 0;

	}

	/**
	 * Unlike the other features, toggling stays on the page: state 1 waits for the switch reply or
	 * the end of the tip, state 2 waits for the record reply and then shows the records in state 3
	 * until return.
	 */
	private static int runAutoDonate() {
		if (autoDonate_status == 0) {
			int run = valneRen.gameHD.comUI.CommandList.run("autoDonate");

			int donate_id = 18;
			// Position of item 18 in ownVipItemId, used to read and flip its switch.
			short netPanel_autoDonate_id = includePos((short) donate_id, ownVipItemId);

			switch (run) {
				case 0:
					//开启和关闭
					if ( vipSwitchOpen[netPanel_autoDonate_id]==1) {
				reqVIPItemSwitch((short) donate_id, 0);
			}else if ( vipSwitchOpen[netPanel_autoDonate_id]==0) {
						reqVIPItemSwitch((short) donate_id, 1);
					}

					valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
					valneRen.game.UtilAPI.setIsTip(false);
					valneRen.game.UtilAPI.setIsTimeoutRetip(false);
					autoDonate_status = 1;
					break;
				case 1:
					reqVIPRecord((short) donate_id);
					valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
					valneRen.game.UtilAPI.setIsTimeoutRetip(false);
					valneRen.game.UtilAPI.setIsTip(false);
					autoDonate_status = 2;
					break;
				case 2:
					BaseInput.clearState();
					return 0;
			}

		} else if (autoDonate_status == 1) {

			if (valneRen.game.UtilAPI.runComTip() >= 0) {
				autoDonate_status = 0;
			} else {
				if (respVIPItemSwitchTime > 0) {
					autoDonate_status = 0;
				}
			}

		} else if (autoDonate_status == 2) {

			if (valneRen.game.UtilAPI.runComTip() >= 0) {
				autoDonate_status = 0;
			} else {
				if (respVIPRecordTime > 0) {
					initrecord();
					autoDonate_status = 3;
				}
			}

		} else if (autoDonate_status == 3) {
			if (runrecord() == 0) {
				autoDonate_status = 0;
			}
		}
		return -1;
	}

	/**
	 * Draws the donate page, then the waiting tip in states 1 and 2 or the record list in state 3
	 * on top.
	 */
	private static void drawAutoDonate() {
		String group = "autoDonate";
		UIHandler.drawNewSecondUI((short) 12130);

		valneRen.game.UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,  UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);

		int autodonate_id = 18;

		int netPanel_autodonate_itemId = includePos((short) autodonate_id, ownVipItemId);

		if ( vipSwitchOpen[netPanel_autodonate_itemId]==0) {
			valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1],
					VIPBTNICON[5], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1], BW, BH) ? 2 : 0);
		} else {
			valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1],

					VIPBTNICON[10], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[0][1], BW, BH) ? 2 : 0);
		}

		valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][1],
				VIPBTNICON[4], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[1][1], BW, BH) ? 2 : 0);
		valneRen.game.UtilAPI.drawButton(40, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][1],
				VIPBTNICON[7], BaseInput.isPointAction(1, valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][0], valneRen.gameHD.comUI.CommandList.getCmdPoss(group)[2][1], BW, BH) ? 2 : 0);

		String sentence = SentenceExtraction.getSentenceByTitle(2805, "di_自动捐献说明", null);
		BasePaint.setColor(0xffff);
		BasePaint.drawString(sentence,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				0);
		if (autoDonate_status == 1) {
			valneRen.game.UtilAPI.drawComTip();
		} else if (autoDonate_status == 2) {
			valneRen.game.UtilAPI.drawComTip();
		} else if (autoDonate_status == 3) {
			drawrecord();
		}
	}

	/**
	 * Sends an empty request for the one-key loyalty text.
	 */
	public static void reqOneAddHonestDec() {
		String donateTouTalCmd = "vipOneAddHonestDec";
		BaseIO.openDos(donateTouTalCmd);
		byte[] data = BaseIO.dos2DataArray(donateTouTalCmd);
		BaseIO.closeDos(donateTouTalCmd);
		PacketBuffer.addSendPacket(PacketType.REQ_VIP_ADDFEALTY_INFO, data);
	}

	/**
	 * Skips the result byte and stores the text for drawOneAddHonest.
	 */
	public static void reqOneAddHonestDecResult(String cmd) {

		BaseIO.readByte(cmd);
		oneAddMsg = BaseIO.readUTF(cmd);
	}


	/**
	 * Sends the item id as a short under a stream key that includes the id, and closes any
	 * coloured tip. The reply comes back through reqVIPItemResult.
	 */
	public static void reqVIPItem(short itemId) {
		String reqvipItemCmd = "reqvipItem" + itemId;
		BaseIO.openDos(reqvipItemCmd);
		BaseIO.writeShort(reqvipItemCmd, itemId);
		byte[] data = BaseIO.dos2DataArray(reqvipItemCmd);
		BaseIO.closeDos(reqvipItemCmd);
		PacketBuffer.addSendPacket(PacketType.REQ_VIP_ITEM, data);
		valneRen.game.UtilAPI.shutColorFontTip();
	}


/*
 * VIP module state and its network requests and responses: VIP item results, captive role lists,
 * VIP item switches, VIP records and auto hitbandit settings.
 */
	static long needCoin;			//一键加诚实需要的银两
	/**
	 * Costs and balances from the item 1 reply; runOneAddHonest compares the live balances against
	 * needCoin and needGoid.
	 */
	static long needGoid;			//一键加诚实需要的金币
	static long curHaveCoin;		//当前拥有的银两
	static long curHaveGoid;        //当前拥有的金币
	static String oneAddMsg;        //一键加诚实描述
/**
 * 0 prefers low-level buildings and 1 high-level ones; sent with the item 6 switch request.
 */
static byte choose_low_build;                  //当前等级以下升级
/**
 * Entry 0 is -1 with the no-priority name; entries from 1 on come from the item 6 reply.
 */
static int[] build_tid;                           //当前账厉能升级的建筑id记录
static String[] build_tname;                  //帐里可升级的建筑名字
static String[] tech_tname;                  //可自动升级的科技名字

/**
 * True for coin; the server byte 0 maps to true and is sent back as 0.
 */
static boolean auto_help_use_coin;                             //帮助好友自动补兵
static int autocap_grow_limit;                //自动投降的增长上限
static boolean autocap_use_coin;              //自动投降是否使用银两
/**
 * Reads one feature's current settings by type, stores them, sets that owned item's switch, sets
 * status 1 with the matching secondStatus and initialises the page. A leading -1 shows the error
 * text and hides the tip.
 */
public static void reqVIPItemResult( String str )
{
	if( BaseIO.readByte(str) == -1 )
	{
		valneRen.game.UtilAPI.initColorArrayFontTip(BaseIO.readUTF(str), 1);
		valneRen.game.UtilAPI.setIsTip(false);
		return;
	}
	
	short type = BaseIO.readShort(str);
	if( type == 1 ){
		oneAddMsg = BaseIO.readUTF(str);
		needCoin = BaseIO.readLong(str);            //一键加诚实需要的银两
		needGoid = BaseIO.readLong(str);           //一键加诚实需要的金币
		curHaveCoin = BaseIO.readLong(str);                    //当前拥有的银两
		curHaveGoid = BaseIO.readLong(str);        //当前拥有的金币
		status = 1;
		secondStatus = 0;
		initOneAddHonest();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 5 )
	{
		byte isSwitch = BaseIO.readByte(str);
		short limit = BaseIO.readShort(str);
		
		short idx = includePos((short) 5, ownVipItemId);
		vipSwitchOpen[idx] = isSwitch;
		 
		autoadd_power_limit = limit; 
		status = 1;
		secondStatus = 2;
		initautoaddpower();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 6 )
	{
		// For item 6 the first byte is compared with each building id to preselect an entry, the
		// second sets choose_low_build and the third becomes the switch state.
		byte isSwitch = BaseIO.readByte(str);
		byte isLower  = BaseIO.readByte(str);
		byte useCoin  = BaseIO.readByte(str);
		choosebuildid = 0;
		// Count from the wire plus one for the no-priority slot at index 0; for example 4
		// buildings give build_size 5.
		build_size = (byte)(BaseIO.readByte(str)+1);
		build_tid = new int[build_size];
		build_tname = new String[build_size];
		build_tid[0] = -1;  build_tname[0] = SentenceExtraction.getSentenceByTitle(2573, "di_不需优先", null);
		for( int i = 1; i < build_size; i++ )
		{
			build_tid[i] = BaseIO.readInt(str);
			build_tname[i] = BaseIO.readUTF(str);
			if( build_tid[i] == isSwitch )
				choosebuildid = (byte)i;
		}
		short idx = includePos((short) 6, ownVipItemId);
		vipSwitchOpen[idx] = useCoin;
		
		choose_low_build = isLower;
		nowchoose_affair_building = build_tname[choosebuildid];
		status = 1;
		secondStatus = 3;
		initautoaffairs();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 7 )
	{
		// Bytes in order: preselect id compared with each tech id, level order, currency, switch
		// state, count; each tech then brings its id, name and exclusion flag.
		byte isSwitch = BaseIO.readByte(str);
		byte isLower  = BaseIO.readByte(str);
		byte isWay  = BaseIO.readByte(str);
		byte useCoin  = BaseIO.readByte(str);
		tech_size = (byte)(BaseIO.readByte(str)+1);
		choosetechid = 0;
		tech_tid = new int[tech_size];
		tech_tname = new String[tech_size];
		tech_isUpgrade = new byte[tech_size];
		tech_tid[0] = -1;
		tech_tname[0] = SentenceExtraction.getSentenceByTitle(2573, "di_不需优先", null);
		autoTech_nowUngradeNum=0;
		for( int i = 1; i < tech_size; i++ )
		{
			tech_tid[i] = BaseIO.readInt(str);
			tech_tname[i] = BaseIO.readUTF(str);
			if( tech_tid[i] == isSwitch )
				{
					choosetechid = (byte)i;
				}
			byte upgrade = BaseIO.readByte(str);
			tech_isUpgrade[i] = upgrade; 
				if(upgrade==1)
				autoTech_nowUngradeNum++;
		}
		short idx = includePos((short) 7, ownVipItemId);
		vipSwitchOpen[idx] = useCoin;
		choose_low_tech = isLower;
		choose_Way_tech = isWay;
		nowchoose_autotech = tech_tname[choosetechid];
		status = 1;
		secondStatus = 4;
		initautotech();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 9 )  //自动帮助好友补兵
	{
		byte isSwitch = BaseIO.readByte(str);
		auto_help_use_coin = BaseIO.readByte(str)==0?true:false;
		short idx = includePos((short) 9, ownVipItemId);
		vipSwitchOpen[idx] = isSwitch;
		status = 1;
		secondStatus = 6;
		initautohelparmy();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 8 )  //自动扫荡
	{
		  // The army arrays are replaced only when the count is positive; the expedition view then
		  // opens through initautohitbandit.
		  byte isSwitch = BaseIO.readByte(str);    //is auto switch
		   process = BaseIO.readInt(str);
		   totalProcess = BaseIO.readInt(str);
		   fiefID = BaseIO.readLong(str);
		   huangLvl = BaseIO.readByte(str);
			   short idx_ = includePos((short) 8, ownVipItemId);
				vipSwitchOpen[idx_] = isSwitch;
		    byte buyArmyTime = BaseIO.readByte(str);
		if(buyArmyTime>0){
			vipRoleId= new long[buyArmyTime];
			soldierTypeID= new short[buyArmyTime];
			soldierAmt= new short[buyArmyTime];
			for(int i = 0;i< buyArmyTime;i++){
				vipRoleId[i] = BaseIO.readLong(str);
				soldierTypeID[i] = BaseIO.readShort(str);
				soldierAmt[i] = BaseIO.readShort(str);
				
			}
		}
		initautohitbandit();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if(type == 10){     //自动返回
		// Reads the same fields as type 8 plus a trailing byte into grardMaxLvl.
		byte isSwitch = BaseIO.readByte(str);    
		  process = BaseIO.readInt(str);
		  totalProcess = BaseIO.readInt(str);
		  fiefID = BaseIO.readLong(str);
		  huangLvl = BaseIO.readByte(str);
		byte buyArmyTime = BaseIO.readByte(str);
			short idx = includePos((short) 10, ownVipItemId);
			vipSwitchOpen[idx] = isSwitch;
			if(buyArmyTime>0){
				vipRoleId= new long[buyArmyTime];
				soldierTypeID= new short[buyArmyTime];
				soldierAmt= new short[buyArmyTime];
				for(int i = 0;i< buyArmyTime;i++){
					vipRoleId[i] = BaseIO.readLong(str);
					soldierTypeID[i] = BaseIO.readShort(str);
					soldierAmt[i] = BaseIO.readShort(str);
					
				}
			}
		    grardMaxLvl = BaseIO.readByte(str); 
		initautopass();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if(type == 12){
		byte isSwitch = BaseIO.readByte(str);
		byte isUsecoin = BaseIO.readByte(str);
		short idx = includePos((short) 12, ownVipItemId);
		vipSwitchOpen[idx] = isSwitch;
		auto_addhonest_use_coin = isUsecoin==0?true:false;
		status = 1;
		secondStatus = 7;
		initautoaddhonest();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 13 )
	{
		byte isSwitch = BaseIO.readByte(str);
		short  upLvl  = BaseIO.readShort(str);
		byte useCoin = BaseIO.readByte(str);
		short idx = includePos((short) 13, ownVipItemId);
		vipSwitchOpen[idx] = isSwitch;
		autocap_grow_limit = upLvl;
		autocap_use_coin = useCoin==0?true:false;
		status = 1;
		secondStatus = 9;
		initautocapitulate();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 14 )
	{
		byte isSwitch = BaseIO.readByte(str);
		byte useCoin = BaseIO.readByte(str);
		short idx = includePos((short) 14, ownVipItemId);
		vipSwitchOpen[idx] = isSwitch;
		autosava_use_coin = useCoin==0?true:false;
		status = 1;
		secondStatus = 10;
		initautosave();
		valneRen.game.UtilAPI.setIsTip(false);
	}else if( type == 18 )
	{
		byte isSwitch = BaseIO.readByte(str);
		short idx = includePos((short) 18, ownVipItemId);
		vipSwitchOpen[idx] = isSwitch;
		status = 1;
		secondStatus = 11;
		valneRen.game.UtilAPI.setIsTip(false);
		initAutoDonate();
	}else if(type == 20){
		// Captive rows here carry description, min, max, a selected flag and the value, in that
		// order, and every id is 0; the separate captive list reply reads the value before the
		// flag.
		byte isSwitch = BaseIO.readByte(str);
		short idx = includePos((short) 20, ownVipItemId); 
			vipSwitchOpen[idx] = isSwitch;
			byte captiveCount= BaseIO.readByte(str);
			byte[] _captiveIds=new byte[captiveCount];
			String[] captiveDecs= new String[captiveCount];
			short[] captiveValues = new short[captiveCount];
			short[] captiveMins = new short[captiveCount];
			short[] captiveMaxs = new short[captiveCount];
			short[] captiveIsSelects =new short[captiveCount];
			for(int i=0;i<captiveCount;i++){
				_captiveIds[i] = 0;
				String des = BaseIO.readUTF(str);
				captiveDecs[i] = des;
				captiveMins[i] = BaseIO.readShort(str);
				captiveMaxs[i] = BaseIO.readShort(str);
				boolean retBool = BaseIO.readBoolean(str);
				captiveValues[i] = BaseIO.readShort(str);
				captiveIsSelects[i] = (short)(retBool?1:0);
			}
			status = 1;
			secondStatus = 12;
			initCaptiveSetting(_captiveIds,captiveDecs,captiveValues,captiveMins,captiveMaxs, captiveIsSelects);
			valneRen.game.UtilAPI.setIsTip(false);
	} 
}

/**
 * 请求俘虏设置
 */
public static void reqVIPCaptiveRoleSetList(){
	// Sends an empty captive settings request and closes any coloured tip.
	String reqString = "reqvipItemCaptive";
	BaseIO.openDos(reqString);
	byte[] sendData = BaseIO.dos2DataArray(reqString);
	BaseIO.closeDos(reqString);
	PacketBuffer.addSendPacket(PacketType.REQ_VIP_CATCH_ROLE_SET_LIST, sendData);
	valneRen.game.UtilAPI.shutColorFontTip();
}
/**
 * 俘虏设置返回列表
 * @param response
 */
public static void respVIPCaptiveRoleSetList(String response){
	// Reads the result and its text first; a non-negative result builds the captive page with each
	// row's id, description, min, max, value and flag, otherwise the text is shown.
	byte result = BaseIO.readByte(response);
	String resultInfo = BaseIO.readUTF(response);
	valneRen.game.UtilAPI.setIsTip(false);
	if(result>=0){
		byte captiveCount= BaseIO.readByte(response);
		byte[] _captiveIds=new byte[captiveCount];
		String[] captiveDecs= new String[captiveCount];
		short[] captiveValues = new short[captiveCount];
		short[] captiveMins = new short[captiveCount];
		short[] captiveMaxs = new short[captiveCount];
		short[] captiveIsSelects =new short[captiveCount];
		for(int i=0;i<captiveCount;i++){
			_captiveIds[i] = BaseIO.readByte(response);
			String des = BaseIO.readUTF(response);
			captiveDecs[i] = des;
			captiveMins[i] = BaseIO.readShort(response);
			captiveMaxs[i] = BaseIO.readShort(response);
			captiveValues[i] = BaseIO.readShort(response);
			boolean retBool = BaseIO.readBoolean(response);
			captiveIsSelects[i] = (short)(retBool?1:0);
		}
		status = 1;
		secondStatus = 12;
		initCaptiveSetting(_captiveIds,captiveDecs,captiveValues,captiveMins,captiveMaxs, captiveIsSelects);
	}else{
		valneRen.game.UtilAPI.initComTip(resultInfo);
	}
}
/**
 * Builds a switch request: the item id, then that item's settings, then args (1 on, 0 off) last;
 * types 8 and 10 have their body written by Expedition, and types not listed send only the id. The
 * reply time is reset so waiting pages can see the answer arrive.
 */
public static void reqVIPItemSwitch( short type,int args ) 
{
	reqVIPItemSwitchTime = BaseUtil.getCurTime();
	respVIPItemSwitchTime = 0;
	VIP_REQSWITCH_STATUS = type;  //记录type状态想要
	String reqString  = "vipitemIdSwitch" + type;
	BaseIO.openDos(reqString);
	BaseIO.writeShort(reqString, type);
	if( type == 1 )
	{
		// 一键加诚实只发送类型
	}else if( type == 5 )
	{
		BaseIO.writeInt(reqString, autoadd_power_limit);
		BaseIO.writeByte(reqString, (byte)args);
	}else if( type == 6 )
	{
		// Sends the selected building id, which is -1 for no priority.
		BaseIO.writeInt(reqString, build_tid[choosebuildid]);
		BaseIO.writeByte(reqString, choose_low_build);
		BaseIO.writeByte(reqString, (byte)args);
	}else if( type == 7 )
	{
		BaseIO.writeInt(reqString, tech_tid[choosetechid]);
		// Every tech entry is sent, the -1 entry at index 0 included, each as id and flag.
		int length = tech_isUpgrade.length;
		BaseIO.writeShort(reqString, (short)length);
		for(int i =0;i<length;i++){
			BaseIO.writeInt(reqString,tech_tid[i]);
			BaseIO.writeByte(reqString, tech_isUpgrade[i]);
		}
		BaseIO.writeByte(reqString, choose_low_tech);
		BaseIO.writeByte(reqString, choose_Way_tech);
		BaseIO.writeByte(reqString, (byte)args);
	}
	else if(type == 9) //自动帮助好友补兵
	{
		BaseIO.writeByte(reqString, (byte)(auto_help_use_coin?0:1));
		BaseIO.writeByte(reqString, (byte)args);
	}else if( type == 8 )  //自动扫荡
	{
		Expedition.wrietSaoHuangCG( reqString,(byte)args );
	}else if( type == 10 )     //自动返回
	{
		Expedition.wrietSaoHuangCG( reqString,(byte)args );
	}else if(type==13)    //自动投降功能
	{
		BaseIO.writeInt(reqString,autocap_grow_limit);      //投降后的增长上限
		byte useCoin = 1;
		if(autocap_use_coin)    //使用银两
			useCoin=0;
		else                   //使用金币
			useCoin=1;
		BaseIO.writeByte(reqString, useCoin);       
		BaseIO.writeByte(reqString, (byte)args); 
	}else if(type==4){
		BaseIO.writeByte(reqString, (byte)args);
	}else if(type==12){
		BaseIO.writeByte(reqString, (byte)(auto_addhonest_use_coin?0:1));
		BaseIO.writeByte(reqString, (byte)args);
	}else if( type == 14 ){
		//把vip营救发送返回给服务器
		if(autosava_use_coin)
			BaseIO.writeByte(reqString, (byte)0);
		else
			BaseIO.writeByte(reqString, (byte)1);
		BaseIO.writeByte(reqString, (byte)args);
	}else if( type == 18 ){
		
		BaseIO.writeByte(reqString, (byte)args);
	}else if(type == 20){
		// Captive rows are sent as a count, then a selected flag and a value for each row.
		int length = captiveIds==null?0:captiveIds.length;
		BaseIO.writeByte(reqString, (byte)length);
		for( int i = 0; i < length; i++ )
		{
			boolean isSave = (captiveIsSelects[i]==1?true:false);
			BaseIO.writeBoolean(reqString, isSave);
			BaseIO.writeShort(reqString, captiveValues[i]);
		}
		BaseIO.writeByte(reqString, (byte)args);
	}
	
		byte[] sendData = BaseIO.dos2DataArray(reqString);
		BaseIO.closeDos(reqString);
		PacketBuffer.addSendPacket(PacketType.REQ_VIP_ITEM_SWITCH, sendData);
}
/**
 * Records the reply time and shows the message, or "result=" plus the code when the message is
 * empty. The item's switch becomes 0 on 0 and 1 on any positive result; a negative result leaves
 * it. After a show/hide request the label at the same index is refreshed.
 */
public static void reqVIPItemSwitchResult( String str )
{
	respVIPItemSwitchTime = BaseUtil.getCurTime();
	
	short ids = BaseIO.readShort(str);
	byte result = BaseIO.readByte(str);
	String msg = BaseIO.readUTF(str);
	if(msg.equals(""))
	msg = "result="+result;
	
	valneRen.game.UtilAPI.initColorArrayFontTip(msg, 1);
	
	short idx = includePos(ids, ownVipItemId);
	if( result == 0 ){
		vipSwitchOpen[idx] = 0;			//关闭
	}
	else if( result >= 1 ){				//开启
		vipSwitchOpen[idx] = 1;
	}
		
	if(VIP_REQSWITCH_STATUS==4){    //显示/隐藏VIP
		if( vipSwitchOpen[idx] == 0 )
		{
			VIPKINDMENT_NAME[idx] = SentenceExtraction.getSentenceByTitle(2550, "di_显示VIP", null);
		}
		else if( vipSwitchOpen[idx] == 1 )
		{
			VIPKINDMENT_NAME[idx] = SentenceExtraction.getSentenceByTitle(2551, "di_隐藏VIP", null);
		}
	}
	
}
/**
 * Sends the item id; the reply time is reset so runAutoDonate can wait for it.
 */
public static void reqVIPRecord( short type )  
{
	reqVIPRecordTime = BaseUtil.getCurTime();
	respVIPRecordTime = 0;
	
	String reqString  = "vipitemIdRecord" + type;
	BaseIO.openDos(reqString);
	BaseIO.writeShort(reqString, type);
	byte[] sendData = BaseIO.dos2DataArray(reqString);
	BaseIO.closeDos(reqString);
	
	PacketBuffer.addSendPacket(PacketType.REQ_VIP_ITEM_RECORD, sendData);
}
/**
 * -1 returns at once and leaves the waiting tip up. Otherwise it fills recordmsg, hides the tip,
 * sets TStatus to 2 and builds the record view, so the current feature page shows its records.
 */
public static void reqVIPRecordResult( String str )
{
	respVIPRecordTime = BaseUtil.getCurTime();
	
	byte result = BaseIO.readByte(str);
	if( result == -1 )  //出错时直接返回
		return;
	
	int length = BaseIO.readInt(str);
	recordmsg = new String[length];
	for( int i = 0; i < length; i++ )
	{
		recordmsg[i] = BaseIO.readUTF(str);
	}
	valneRen.game.UtilAPI.setIsTip(false);
	
	TStatus = 2;
	initrecord();
}
/**
 * Sends a one-byte body of 0 and clears the reply time that runAutoHitbanditSet_getInfo polls.
 */
public static void reqAutoHitbanditSetInfo()
{
	reqAutoHitbanditSet_getInfoTime = BaseUtil.getCurTime();
	respAutoHitbanditSet_getInfoTime = 0;
	byte[] sendData = new byte[1];
	sendData[0] = 0;
	PacketBuffer.addSendPacket(PacketType.REQ_AUTO_HITBANDIT_SETINFO, sendData);
}
/**
 * The ids, descriptions, flags and mail fields are read only when the result is non-negative.
 */
public static void respAutoHitbanditSetInfo( String str )
{
	respAutoHitbanditSet_getInfoTime = BaseUtil.getCurTime();
	
	respAutoHitbanditSet_getInfo_result = BaseIO.readByte(str);
	respAutoHitbanditSet_getInfo_resultInfo = BaseIO.readUTF(str);
	if( respAutoHitbanditSet_getInfo_result >= 0 )
	{
		byte length = BaseIO.readByte(str);
		respAutoHitbanditSet_getInfo_ids = new byte[length];
		respAutoHitbanditSet_getInfo_infos = new boolean[length];
		respAutoHitbanditSet_getInfo_decs = new String[length];
		for( int i = 0; i < length; i++ )
		{
			respAutoHitbanditSet_getInfo_ids[i] = BaseIO.readByte(str);
			respAutoHitbanditSet_getInfo_decs[i] = BaseIO.readUTF(str);
			respAutoHitbanditSet_getInfo_infos[i] = BaseIO.readByte(str) == 1;
		}
		respAutoHitbanditSet_getInfo_mailSetId = BaseIO.readByte(str);
		respAutoHitbanditSet_getInfo_mailSetDec = BaseIO.readUTF(str);
		respAutoHitbanditSet_getInfo_mailSetInfo = BaseIO.readByte(str) == 1;
	}
}
/**
 * Writes the count as a byte, then each id byte, and clears the reply time that
 * runAutoHitbanditSet_main waits on.
 */
public static void reqAutoHitbanditSet( byte[] data )
{
	reqAutoHitbanditSetTime = BaseUtil.getCurTime();
	respAutoHitbanditSetTime = 0;
	String str = "reqAutoHitbanditSet";
	BaseIO.openDos(str);
	
	int length = data.length;
	BaseIO.writeByte(str, (byte)length);
	for( int i = 0; i < length; i++ )
	{
		BaseIO.writeByte(str, data[i]);
	}
	
	byte[] sendData = BaseIO.dos2DataArray(str);
	BaseIO.closeDos(str);
	PacketBuffer.addSendPacket(PacketType.REQ_AUTO_HITBANDIT_SET, sendData);
}
/**
 * Stores the reply time, result and text; runAutoHitbanditSet_main shows the text.
 */
public static void respAutoHitbanditSet( String str )
{
	respAutoHitbanditSetTime = BaseUtil.getCurTime();
	respAutoHitbanditSet_result = BaseIO.readByte(str);
	respAutoHitbanditSet_resultInfo = BaseIO.readUTF(str);
}
}
