package valneRen.gameHD;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;

public class VipModule {

	static short[] mainPanelPos;
	static short[] upPanelPos;
	static short[] downPanelPos;
	/**
	 * Screen size is read once when the class initializes, so layouts built from these values will
	 * not follow a later change of screen size.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	/**
	 * This is captured once at class load. FontH below reads the same value into a non-final field
	 * that can be reassigned.
	 */
	final static int FONT_H = BasePaint.getFontHeight();
	static int BH = valneRen.game.UtilAPI.getButtonHeight(40);
	static int BW = valneRen.game.UtilAPI.getButtonWidth(40);
	static int BW2 = valneRen.game.UtilAPI.getButtonWidth(41);
	static int FontH = BasePaint.getFontHeight();

	/**
	 * Holds one of the STATUS_ constants below. setMainState writes it without any range check.
	 */
	public static int status;
	final static int STATUS_MIANMENU = 0;
	final static int STATUS_SECONDMENU = 1;
	final static int STATUS_RECHARGE = 2;
	
	/**
	 * Holds one of the SECONDSTATUS_ constants below, which select the VIP sub-feature screen that
	 * is open.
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
	 * These ids are not contiguous: 17, 19 and 21 are absent after 16. Code that sizes arrays or
	 * loops from 1 to the largest id must allow for the gaps.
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
	/**
	 * This single id covers both the growth bonus and single-battle auto capture.
	 */
	public static final short VIP_ITEM_GROWUPP = 15;// 加成长提升,单场自动俘虏
	public static final short VIP_ITEM_BREAKUP = 16;//突围加成
	public static final short VIP_ITEM_自动获取国家贡献值 = 18;
	public static final short VIP_ITEM_俘虏设置 = 20;
	public static final short VIP_ITEM_一键采摘 = 22;
	public static final short VIP_ITEM_批量种植 = 23;
	public static final short VIP_ITEM_快捷开封 = 24;
	
	/**
	 * Values stored per item in vipSwitchOpen. Only 1 and 0 are defined here.
	 */
	public static final byte VIP_SWITCH_OPEN = 1;	
	public static final byte VIP_SWITCH_CLOSE = 0;
	
	
	
	
	/**
	 * Holds one of the TStatus_ constants. The numbering starts at 2, so 0 and 1 are not named
	 * states of this field.
	 */
	static int TStatus;
	final static int TStatus_Record = 2;
	final static int TStatus_Choose_Build = 3;
	final static int TStatus_Choose_Tech = 4;
	final static int TStatus_Choose_Unupgrade_tech = 5;

	public static int vipLoginFrom;

	static int[] buttonCharge;
	static int[] buttonReturn;
	static String sMemberL;
	static byte vip_curlevel;
	static String sNextMember;
	static int iCurMemberValue;
	static int iNextMemberValue;
	static int ComPanelIdx;
	static String buyListCom = "buyVipCom";
	static long show_timeCount;
	/**
	 * These are 0xRRGGBB values with no alpha byte. The list has six entries, and 0xff8400 and
	 * 0xe8cd6f each appear twice.
	 */
	static int[] adColor = { 0xffcc00, 0xff8400, 0xe8cd6f, 0xa7a7a7, 0xff8400,
			0xe8cd6f };
	static long stateTime;

	private static boolean isRecharge;

	final static String LabelPanel_MainMenu = "VIP_Lable_Menu";
	static byte mainMenuIdx;
	static byte mainTabIdx;
	/**
	 * Each row holds two identical ids, one row per main tab. The row index matches mainTabIdx.
	 */
	final static short[][] mainTabs = {
			{ 1001, 1001 },
			{ 1002, 1002 }, };

	static short[] VipKindNamePos;
	static short[] VipComNamePos;
	static short[] VipPagePos;

	static int VipKindSpace_X;// 图标和文字,之间的距离y;
	static int VipKindSpace_Y;// 每行每列文字之间的距离y
	static byte CallPageNum;
	static byte CurCallPage;
	static int PageShow;
	static int CurPageShow;
	static int RowLengh;
	static int ListLengh;
	static int finalPageNum;
	static int iconBakCall_W;
	static int iconBakCall_H;

	static int initCommanNum;
	static int pageCall;
	static String[] AchieveGroup;

	public static String[] VIPKINDMENT_CONT;
	public static String[] VIPKINDMENT_NAME;
	public static short[] VIPKINDMENT_ICON;
	public static short[] VIPKINDMENT_ITEMID;
	public static short[] vipReaditemId;
	static String CM_PAINT_VIP_NAME = "CM_PAINT_VIP";
	static String roleAchievePage = "VIP_PAGE_BTN";
	static String COM_CHARGE_BTN_NAME = "COM_CHARGE_BTN_NAME";
	public static int tempopenid = 0;

	// 玩家拥有的vip等级信息
	final static String infoPanel_vip_curLevelDes = "infoPanel_vip_curLevelDes";
	final static String infoPanel_vip_nextLevelDes = "infoPanel_vip_nextLevelDes";
	static short[] curLevelPos;
	static short[] nextLevelPos;
	static String[] curLevelDes;
	static String[] nextLevelDes;
	static String scurLevel;
	static String snextLevel;

	/**
	 * The icon ids are not in ascending order; 1024 comes before 1023. The position in this array,
	 * not the id value, decides which icon goes with which button.
	 */
	static short[] VIPBTNICON = { 1020,
			1021, 1022, 1024,
			1023, 2566, 8846,
			2547, 2570, 2572,
			1053 };

	static long needCoin;
	static long needGoid;
	static long curHaveCoin;
	static long curHaveGoid;
	static String oneAddMsg;
	private static boolean isShowMarketTip_OneAddHonest;





	/**
	 * Every sentence field filled by getSentenceByTitle is read once during class initialization.
	 * Text changed at runtime will not reach these fields.
	 */
	static String oneAddCollectMsg = SentenceExtraction
			.getSentenceByTitle(2558, "di_一键征收说明", null);

	static String autoaddpowerMsg1 = SentenceExtraction
			.getSentenceByTitle(2615, "di_当将领的体力值少于", null);
	static String autoaddpowerMsg2 = SentenceExtraction
			.getSentenceByTitle(2616, "di_点时自动使用回体道具", null);
	static short[] autoadd_input_posinfo;
	static int autoadd_power_limit;

	static String[] recordmsg;

	/**
	 * The same sentence id 2541 is used for both the building and the tech "secondary upgrade
	 * order" text.
	 */
	final static String First_Update_Msg = SentenceExtraction
			.getSentenceByTitle(2540, "di_优先升级建筑", null);
	final static String Second_Update_Msg = SentenceExtraction
			.getSentenceByTitle(2541, "di_次要升级顺序", null);
	static short[] autoaffairs_input_posinfo;
	static String nowchoose_affair_building = "";
	static byte choose_low_build;
	static int build_row = 3;
	static int build_col = 3;
	static int build_icon_w;
	static int build_icon_h;
	static int icon_sx;
	static int icon_sy;
	static int w_space;
	static int h_space;
	static int build_tid[];
	static String build_tname[];
	static byte build_size;
	static byte choosebuildid;
	
	
	//科技
	static int tech_tid[];
	static String tech_tname[];
	static byte tech_isUpgrade[];
	static byte choosetechid;
	static byte tech_size;
	static int tech_icon_w;
	static int tech_icon_h;
	/**
	 * Page indices start at 0, so tech_finalpagenum is always tech_totalpagenum minus 1. For
	 * example, 3 pages give a final index of 2.
	 */
	static int tech_curpage;// 初始为0,页标从0开始
	static int tech_totalpagenum;// 总页数
	static int tech_finalpagenum;// 总页数 -1
	static int tech_curpagenum;// 此页显示的数量
	/**
	 * One page holds tech_row times tech_col entries, which is 3 x 4 = 12 techs.
	 */
	static int tech_row = 3;// 每页显示 科技 的行数
	static int tech_col = 4;// 每页显示 科技 的列数
	static int tech_w_space;// 科技id图标之间的水平间距
	static int tech_h_space;// 科技id图标之间的垂直间距
	static int tech_sx;
	static int tech_sy;
	static short[] tech_prepage_posinfo;
	static short[] tech_postpage_posinfo;
	static short[] tech_curpage_posinfo;
	final static String Tech_First_Update_Msg = SentenceExtraction
			.getSentenceByTitle(2544, "di_优先升级科技", null);
	final static String Tech_Second_Update_Msg = SentenceExtraction
			.getSentenceByTitle(2541, "di_次要升级顺序", null);
	static String nowchoose_autotech = "";
	static byte choose_low_tech;
	static byte choose_Way_tech;
	static int autoTech_nowUngradeNum;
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
	 * A value of -1 means no tech is selected. Reset it to -1, not 0, because 0 is a valid index.
	 */
	static int autoTech_selectIdx = -1;
	
	private static int[] unUpgradeTech_id;
	private static String[] unUpgradeTech_name;
	private static byte[] unUpgradeTech_isUpgrade; //是否升级的按钮
	private static int status_unUpgradeTech;
	private static short[] unUpgradeTech_bakPos;
	private static short[] unUpgradeTech_box_pos;
	private static short[] unUpgradeTech_sureButton;
	private static short[] unUpgradeTech_returnButton;
	/**
	 * A value of -1 means nothing is selected, as with autoTech_selectIdx.
	 */
	private static int unUpgradeTech_selectIdx = -1;
	private static final String UNUPGRADE_SET_INFOPANEL = "UNUPGRADE_SET_INFOPANEL";
	
	
	

	// 自动打怪
	static int process = 0;
	  /** 总共任务的数目*/
	static int totalProcess = 0;
    static long fiefID=0;
    static byte huangLvl=0;	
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
	 * The settings screen starts in REQINFO and waits for the server's settings before it moves to
	 * MAIN.
	 */
	private static final int AUTO_HITBANDIT_SET_STATUS_REQINFO = 0;
	private static final int AUTO_HITBANDIT_SET_STATUS_MAIN = 1;
	
	private static int autoHitbanditSet_main_status;
	
	private static String AUTO_HITBANDIT_SET_LIST = "autoHitbanditSet";
     /**自动打怪设置列表的ID*/
	private static byte[] autoHitbanditSetListIds;
	/**自动打怪设置列表的描述*/ 
	private static String[] autoHitbanditSetListDecs;
	/**锁定链控的情况*/
	private static boolean[] lianhunAttLockSelectInfo;
	/**自动打怪-设置标题*/
	private static String autoHitbanditSet_title = "";
	private static short[] autoHitbanditSet_title_pos;
	private static byte autoHitbanditSet_mailSet_id;
	private static String autoHitbanditSet_mailSet_dec = "";
	private static boolean autoHitbanditSet_mailSet_SelectInfo;
	/**自动打怪-邮件设置标题*/
	private static  String autoHitbanditSet_mailSet_title = "";
	private static short[] autoHitbanditSet_mailSet_title_pos;
	private static short[] autoHitbanditSet_mailSet_pos;
	/**
	 * This command-list name has the same string value as AUTO_HITBANDIT_SET_LIST, so both fields
	 * refer to the same named list.
	 */
	private final static String  AUTO_HITBANDIT_SET_CMDLIST = "autoHitbanditSet";
	static String auto_help_msg = SentenceExtraction.getSentenceByTitle(2535,
			"di_自动救助伤兵", null);
	static String auto_help_coin = SentenceExtraction.getSentenceByTitle(2536,
			"di_使用铜钱", null);
	static String auto_help_gold = SentenceExtraction.getSentenceByTitle(2537,
			"di_使用黄金", null);
	static boolean auto_help_use_coin;
	
//自动俘虏设置
	static int [][] captiveLowSelectPos;
	static int [][] captiveLeftArrowPos;
	static int [][] captiveRightArrowPos;
	static int [][] captiveInfoPos;
	static int[] captiveTitleBoxPos;
	static String captiveCommandlist="captiveCommandlist";
	static int captiveSettingIdx;
	static short[] captiveValues;
	static short[] captiveMaxs;
	static short[] captiveMins;
	static short[] captiveIsSelects;
	private static byte[] captiveIds;
	private static String[] captiveDecs;
	private static long captiveTime;

	// 定时加忠
	static String auto_addhonest_msg = SentenceExtraction.getSentenceByTitle(
			2623, "di_定时加忠提示说明", null);
	/**
	 * These fields reuse sentence ids 2536 and 2537 from the auto-help texts, so changing one of
	 * those sentences changes both screens.
	 */
	static String auto_addhonest_coin = SentenceExtraction.getSentenceByTitle(
			2536, "di_使用铜钱", null);
	static String auto_addhonest_gold = SentenceExtraction.getSentenceByTitle(
			2537, "di_使用黄金", null);
	static boolean auto_addhonest_use_coin;

	// 自动俘虏
	public static byte grardMaxLvl = 1;
	static String autocap_msg1 = SentenceExtraction.getSentenceByTitle(2559,
			"di_劝降设定成长值", null);
	static String autocap_msg2 = SentenceExtraction.getSentenceByTitle(2560,
			"di_自动劝降说明", null);
	static short[] autocap_input_posinfo;
	static int autocap_grow_limit;
	static boolean autocap_use_coin;

	// 自动营救
	static String autosave_msg = SentenceExtraction.getSentenceByTitle(2561,
			"di_自动营救说明", null);
	/**
	 * The field name is spelled "sava". References must use that exact spelling.
	 */
	static boolean autosava_use_coin = false;


// 捐献
	private static int autoDonate_status;

	private final static int AUTODONATE_STATUS_MAIN = 0;

	private final static int AUTODONATE_STATUS_SWITCH = 1;
	private final static int AUTODONATE_STATUS_RECORD_REQ = 2;
	private final static int AUTODONATE_STATUS_RECORD = 3;

	private final static String AUTODONATE_CMDLIST = "autoDonate";

	/**
	 * A value of -1 means no VIP item kind has been chosen yet.
	 */
	static int vipItemKind = -1;
	static byte vipResult;
	// 是否是体验VIP
	static byte tempVip;
	// 体验VIP过期时间
	static long experienceTime;
	// 当前vip等级
	static byte curLevel;
	// 当前的官方充值数
	static long curChargeGold;
	// 下一等级
	static byte nextLevel;
	// 达到下一等级的充值数
	static long nextChargeGold;
	// 拥有的vip的道具id,拥有的vip功能
	static short ownVipItemId[];
	static short ownVipItemLevel[];
	static short disVipItemId[];
	static short disVipItemLevel[];
	public static byte[] vipSwitchOpen;

	static String[] curItemDec;
	static String[] nextItemDec;

	/**
	 * Paired request and response timestamps like these let the code tell whether a reply has
	 * arrived for the latest request.
	 */
	private static long reqVIPItemSwitchTime;
	private static long respVIPItemSwitchTime;
	static short VIP_REQSWITCH_STATUS;
	
	private static long reqVIPRecordTime;
	private static long respVIPRecordTime;
	
	private static long reqAutoHitbanditSet_getInfoTime;
	private static long respAutoHitbanditSet_getInfoTime;
	private static int respAutoHitbanditSet_getInfo_result;
	private static String respAutoHitbanditSet_getInfo_resultInfo;
	private static byte[] respAutoHitbanditSet_getInfo_ids;
	private static String[] respAutoHitbanditSet_getInfo_decs;
	private static boolean[] respAutoHitbanditSet_getInfo_infos;
	
	private static byte respAutoHitbanditSet_getInfo_mailSetId;
	private static String respAutoHitbanditSet_getInfo_mailSetDec;
	private static boolean respAutoHitbanditSet_getInfo_mailSetInfo;
	
	private static long reqAutoHitbanditSetTime;
	private static long respAutoHitbanditSetTime;
	private static int respAutoHitbanditSet_result;
	private static String respAutoHitbanditSet_resultInfo;
	
	/** 设置vip主面板的状态*/
	public static void setMainState(int status){
		VipModule.status = status;
		
	}
	
	/**
	 * The value passed in is stored before the request is sent, so whatever handles the reply can
	 * see where the VIP screen was opened from.
	 */
	public static void init(int vipLoginFrom) {
		VipModule.vipLoginFrom = vipLoginFrom;
		// The "requesting data" tip is set up before respVipMainInfo is called, so it is already
		// in place when that call runs.
		valneRen.game.UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538,
				"di_联网请求数据中", null));
		// Message type 25120 is used for the VIP main info, and "vipmaininfo" is the tag passed
		// with it.
		respVipMainInfo((short) 25120, "vipmaininfo");
	}

	
}
