package valneRen.game;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;

/**
 * Static state of the city panel: screen sizes, tabs, the info, apply, fix, manage,
 * fief, city, neighbour, player, support, battle, election and repair views.
 */
public class CityManager {

	/**
	 * Screen size is read once when the class is first loaded, so every layout value derived from
	 * it below is fixed for the lifetime of the process and does not follow a later change of
	 * screen size.
	 */
	static int			SCREEN_W		= BaseUtil.getScreenW();
	static int			SCREEN_H		= BaseUtil.getScreenH();
	static int			BOX_W;
	static int			BOX_H;
	static int			BOX1_H;
	/**
	 * Horizontal gap scales with screen width against a 240-pixel base: at 240 wide it is 5, at
	 * 480 wide 10, at 320 wide 6 because integer division drops the remainder.
	 */
	static int			GAP_X	= (5 * SCREEN_W) / 240;
	static int			GAP_Y 			= (0);
	static int 			FontH			=BasePaint.getFontHeight();
	/**
	 * Button height comes from the UI helper with argument 8 and is evaluated at class load, after
	 * the font height above.
	 */
	static int			BH				=	UtilAPI.getButtonHeight(8);
	
	//按钮宽度
	static int			BW				=(((40)+2 * GAP_X));
	/**
	 * Wider button variant; with GAP_X of 5 on a 240-wide screen, BW is 50 and BW2 is 70, so both
	 * widths grow with screen width only through the gap.
	 */
	static int			BW2				=(((60)+2 * GAP_X));
	
	//用户CityID
	static long			cityId;
	
	//表示当前国家里面的第几座城市
	static int 			cityIdx;
	
	//城市名字
	static String		cityName;
	//城市拥有者
	static String 		cityOwer;
	
	/*----------页面状态---------*/
	static int 		status;
	/**
	 * Page status codes for the status field; each value must stay distinct because the field
	 * holds exactly one of them at a time.
	 */
	static int STATUS_MAINMENU=0;   			//主菜单
	static int STATUS_INFO=1;
	static int STATUS_GARRISON=2;	
	static int STATUS_PLAYER=3;
	static int STATUS_NEIGHBOR=4;
	static int STATUS_MANEGE=5;
	static int STATUS_CHAGECITY=6;
	static int STATUS_QUITTIP=7;
	/**
	 * Request flags like this one stay set until cleared, so a request is not sent twice while a
	 * reply is pending.
	 */
	public static boolean isReqPoint=false;

	
	static boolean RelayBoolean=false;
	/**
	 * Timestamp paired with RelayBoolean; the pair is meant to be set and cleared together.
	 */
	public static long ReLayTime;
	
	
	static boolean isMainNei = false;
	static int neighborCity_length;
	static boolean isNie = false;
	static boolean isReqPointSb;
	static boolean yielSuccess;
	
	//=================tab页=====================
	static final short [][] mainTabs ={{2200,2201},				//城市信息
												{2253,2252},				//我的辖地
												{2193,2192},				//国家
												{2170,2169},				//国内城市
												{2152,2292},				//国外城市
	};
	
	static short[] boxBakPos ;  
	static short[] mainTabPos ;
	static short[] contentTabPos;
	static short[] switchButtonPos;
	static short[] sceneButtonPos;
	static short[] returnButtonPos;
	
	//上排主界面资源
	static final String mainMenu_LabelName = "citymenu";
	static int  mainMenuIdx;	
	static int mainTabIdx;       //主界面TAB
	static boolean IsPressingSwitch;//是否有点击切换按钮
	
	//城市信息页面
	static int[] button_infodetail ;		//详细信息button
	static int[] button_infocheck ;		//从军查看button
	static int[] button_infocheck1 ;		//从军查看button
	static int[] button_inforepair ;	//城防修复button
	static int[] button_inforepair1 ;	//城防修复button
	static int[] button_infodetail1 ;		//详细信息button
	static int[] button_intofief ;		//进入庄园button
	static final String Itemlist_infoname = "info";
	static int InfoItemlist_panelH;
	static int Info_MainIdx;
	private static int[] btnTotemCheckPosInfo;
	private static int[] btnTurretRepairPosInfo;	
	static int infoStatus;
	
	//	Info状态
	static int INFOSTATUS_APPLY=0; 					//申请庄园
	/**
	 * Info sub-states are not consecutive (0, 2, 4, 6, 8, 9, 10, 14, 15, 16), so code must compare
	 * against these names and never step through them by counting.
	 */
	static int INFOSTATUS_KINGINFO=2; 			//为君
	static int INFOSTATUS_CITYSWITCH=4; 			//任期中
	static int INFOSTATUS_SWITCHCITYINFO=6; 		//换城查看
	static int INFOSTATUS_INTOFIEF=8; 						//进入庄园
	static int INFOSTATUS_FIEFCHECK=9; 				//庄园检视
	static int INFOSTATUS_FIX=10; 								//维护
	static int INFOSTATUS_ANNOUNCE=14; 				//告示设置
	static int INFOSTATUS_SWITCHOWNFIEF=15; 			//我方庄园管理
	private static int INFOSTATUS_TOTEM=16;				//城池图腾
	
	
	//申请庄子
	static byte ApplyFiefStatus;
	/**
	 * Apply-fief sub-states stored in ApplyFiefStatus.
	 */
	static final byte APPLYFIEFSTATUS_INFO=0;
	static final byte APPLYFIEFSTATUS_INTOFIEF=1;
	
	/**
	 * Held as a byte rather than a boolean, so it can carry more than two request states.
	 */
	static byte isReqApply;
	
	static long applyCityId; 				//跳转到某个城市
	static long applyFiefNeedCoin; 	//庄园所需费用
	static byte applyCityScale;				//城市规模
	static String applyCityName;			//城市名字
	static int applyCityX;						//城市X
	static int applyCityY;						//城市Y
	
	static short[] applyFief_bakpos;  
	static short[] applyFief_ContentPos;
	static short[] applyFief_InfoPos;
	static short[] applyFief_ItemlistPos;
	
	/**
	 * Starts empty rather than null, so it can be drawn before any description has arrived.
	 */
	static String applyFief_infoDec = "";
	static final String applyFief_ItemListName="applyFief_ItemListName";

	/**
	 * Default row height for the apply-fief item list, in pixels before any later layout
	 * adjustment.
	 */
	static int applyFief_ItemH = 60;
	static short[] applyFiefReturnBtn;		//返回按钮
	static short[] applyFiefSureBtn;			//确定按钮
	static short[][] applyFiefCheckboxBtns;	//庄园选项按钮
	static int applyFief_mainIdx;
	
	//跳转到庄园界面
	static int applyFief_chooseIdx;
	static boolean applyFief_isHaveFiefdom;
	
	//庄园情况
	static int[] applyFief_fiefdomBtn;
	static boolean applyFief_isSelect;
	static int[] applyFief_ruleBtn;
	static boolean isShowFiefdomRule;
	
	
	//是否显示市场tip
	private static boolean isShowMarketTip;
	
	//需要购买的 金币  和  粮草
	private static long applyFief_needAddCoin;
	/**
	 * Extra coin and food the player still has to buy before the fief application can go through.
	 */
	private static long applyFief_needAddFood;
	
	//城防修改状态
	static byte fixStatus;
	/**
	 * Fix sub-states start at 1, so a fixStatus of 0 matches none of them.
	 */
	static final byte FIXSTATUS_INFO=1;
	static final byte FIXSTATUS_ADJUST=2;
	static final byte FIXSTATUS_FIXSURE=3;
	
	static long fix_cityid;
	/**
	 * Index layout of the defence array: slot 0 current, 1 new, 2 max, 3 adjustment, 4 adjustment
	 * cost, 5 new loyalty, 6 max loyalty, 7 current loyalty; readers must use these exact slots.
	 */
	static int[] fix_defends; //0.当前城防   1.新城防   2.最大城防 3.调整城防  4.调整价值  5.新民心  6.最大民心    7.当前民心
	/**
	 * Loyalty array layout: 0 current, 1 new, 2 max, 3 adjustment, 4 defence cost of the
	 * adjustment.
	 */
	static int[] fix_traffics;	//0.当前民心   1.新民心  2.最大民心 3.调整民心    4.调整城防价值
	/**
	 * Turret array layout: 0 current count, 1 max count, 2 current level, 3 max level, 4 repair
	 * price, 5 food needed, 6 price to repair to full level.
	 */
	private static int[] fix_turrets;//0.当前炮塔数 1.最大炮塔数 2.当前等级 3.最大等级 4.修复价格 5,所需粮草 6.修复满级价格
	
	static int fix_attDefAdd;					//调整时
	public static short[] SecondContPos;
	public static short[] fix_returnBtn;
	public static byte fix_labelidx;
	public static byte fix_mainidx; 			//按钮点击时，设置
	public static byte fixwall_mainidx;
	public static byte rankType;
	
	static int mainTabPanel;
	
	//城防修补排行
	static String RepairWall="repairwall";
	/**
	 * Row height of one font line plus 10 pixels of padding, fixed when the class loads.
	 */
	static int box_h =BasePaint.getFontHeight()+10;
	static short[] CountryRankRepairWall;
	static short[] WorldRankRepairWall;
	
	static short[] UpPage_button;
	static short[] DownPage_button;
	static short[] PageIdx_button;
	
	
	static int RepairWallLabel_idx;
	
	/**
	 * RepairWall_Req[]
	 * 0为国内排行榜请求，1为该玩家国外排行榜请求
	 * 2为是否点开国内排行榜数据请求3为国外排行榜数据请求4为装备耐久修理数据请求
	 * 5为城防修理数据请求
	 */
	static int RepairWall_IDX;
	/**
	 * Six request flags indexed as listed above: 0 and 1 rank requests, 2 and 3 rank data, 4
	 * equipment repair, 5 wall repair; the array length must stay at least 6.
	 */
	static boolean [] RepairWall_Req={false,false,false,false,false,false};
	static int RepairWallSel;
	
	/**1为金币修补2为粮草修补*/
	static byte payTypes;
	/**每回合调整时需用来判断需要修补的量调整以返回*/
	static long adjustValue;
	
	
	//城市告示
	static final String announce_Infopanel="announce";	
	static String announce;
	
	static byte Fix_Mainidx;
	/**
	 * Notice kinds run from 0 to 5 as listed; any other value matches none of them.
	 */
	static byte announceType; //0为普通民告示，1为城攻防，2为宣战（首字），3为征进（首字），4为庄园地址，5为城主政纲
	static byte annoucekindType; //广播方式 0内部 1全国
	
	//城市主
	static final String Itemlist_PlayerName = "player";
	static int[] button_page;
	static int[] button_uppage;
	static int[] button_downpage;
	
	static int Player_ItemlistIdx;
	static String Player_REQRESULT;
	static boolean isReqPlayer;
	
	static int playerStatus;
	static final int PlayerStatus_King=0; //城主界面
	
	
	//临城信息
	static final String Neighbor_ItemlistName = "neighbor";
	static int Neighbor_Mainidx;
	static int statusNeighber;
	
	static final int StatusNeighber_City=0;
	
	//城市主
	static final short[] MANAGE_BUTTONRES = {6759,6760,6761,6762,6764,6765,12041};
	static final String Manage_CmdlistName = "manage";
	static int Manage_MainIdx;
	/**
	 * Starts at 100, which matches none of the MANAGESTATUS codes, so no manage sub-view is open
	 * at first.
	 */
	static byte ManageStatus=100;
	/**
	 * Manage sub-state codes count downward from 99 with gaps; 101 (totem) sits above the starting
	 * value and 73 to 77 below, so ranges of these codes cannot be assumed contiguous.
	 */
	static final byte MANAGESTATUS_EXPLE = 99; 				//异动入侵
	static final byte MANAGESTATUS_TALEN = 98; 				//异动顿悟
	static final byte MANAGESTATUS_TAX= 97;
	static final byte MANAGESTATUS_GASSIONMANAGE= 96;
	static final byte MANAGESTATUS_NEWS= 95;
	static final byte MANAGESTATUS_HOMEDOWN= 94;
	static final byte MANAGESTATUS_EXAMCITY= 93;
	static final byte MANAGESTATUS_YILESUCCESS= 77;		//顿悟强势
	static final byte MANAGESTATUS_SUREAGAIN = 75;		//顿悟弱势坚持
	static final byte MANAGESTATUS_BUYITEM = 73;		//购买弱势坚持道具
	
	private static final byte MANAGESTATUS_TOTEM =101;			//图腾开关
	
	static byte managestatus;
	
	static final byte MANAGESTATUS_OWEREXPLE=89;
	static final byte MANAGESTATUS_NO_OWEREXPLE=88;
	
	
	//辖地整体状态
	static int statusFief;
	/**
	 * Fief view sub-states, consecutive from 0.
	 */
	static final int STATUSFIEF_MAINMENU=0;
	static final int STATUSFIEF_DETECT=1;
	static final int STATUSFIEF_EXPED=2;
	static final int STATUSFIEF_SWITCHFIEF=3;
	static final int STATUSFIEF_CACLECOOLETION=4;
	
	//辖地主页面
	static short[][] Fiefinfo_buttonlist ;  
	static byte Fiefinfo_mainidx; //主菜单序号
	static String Fief_cityname; //辖地城市信息
	static byte Fief_cityscale;
	static short Fief_cityx;
	static short Fief_cityy;
	static String Fief_country;
	static String Fief_countryFlag;
	static long Fief_fiefid;
	static String Fief_fiefname;
	static String Fief_king; //辖地信息
	static int Fief_kinglevel;
	static byte Fief_kingNpc;
	static byte Fief_fieflevel;
	static byte Fief_fiefstatus;
	static byte Fief_ExpType;
	static short [] infomainpos; 	//辖地主面板

	static int RightBlockWidth;//双侧积木块
	
	//出征到辖地
	static byte fief_expedtype;
	static long fief_fromid;

	public static boolean isCityDetail; //表示为我的界面
	
	//城市信息页面
	static int statusCity;
	/**
	 * City view sub-states run from 0 to 30 with gaps at 1, 4 and 18; the gaps are unused codes.
	 */
	static final int STATUSCITY_INFO=0;  				//城市信息界面状态	
	static final int STATUSCITY_EXPED=2;
	static final int STATUSCITY_DETECT=3;			//城市探测
	static final int STATUSCITY_KING=5;
	static final int STATUSCITY_OPEN=6;
	static final int STATUSCITY_CITYFIEF=7;//临城辖地
	static final int STATUSCITY_CITYFIEFOPER=8;//临城辖地出征或查看
	static final int STATUSCITY_EXAM=9;			//检阅
	static final int STATUSCITY_COUNTRYCOOLEN=10;
	static final int STATUSCITY_COUNTRYSURE=11;
	static final int STATUSCITY_CITYOWERCOMP=12;
	static final int STATUSCITY_DRENATION=13;
	static final int STATUSCITY_REPAIR=14;
	
	//临城界面信息
	static final int STATUSCITY_NEICITY=15;				//内城界面
	static final int STATUSCITY_ENEMYCITYINFO=16;				//敌城查看城市信息
	static final int STATUSCITY_COUNTRY=17;
	static final int STATUSCITY_EXPEDTOCITY=19;
	static final int STATUSCITY_CACLECOLLECITON=20;
	static final int STATUSCITY_CITYLEVYPOP=21;
	static final int STATUSCITY_CITYAPPLYSUCCESS=22;
	
	private static final int STATUSCITY_CITYTOTEM=23;
	private static final int STATUSCITY_TREASURE=24;
	//驱逐令 驱逐其他国
	private static final int STATUSCITY_EVICTIONFIEF=25;
	//驱逐令的tip
	private static final int STATUSCITY_EVICTIONFIEFTIP=26;
	//驱逐令连接
	private static final int STATUSCITY_EVICTIONFIEFCONNECT=27;
	
	/**
	 * Identifiers in Chinese are ordinary Java names; the source file must be compiled as a
	 * Unicode encoding that matches how it is saved.
	 */
	private static final int STATUSCITY_购买驱逐令 = 28;
	private static final int STATUSCITY_势力地图 = 29;
	
	public  static final int STATUSCITY_聊天分享 = 30;
	
	/**
	 * 1 means expedition is blocked, 2 means detection is blocked.
	 */
	static int EXPORT;	//1代表不能出征， 2代表不能探测
	
	//血条走势控制
	static boolean isDrawFill=false;
	
	//国内国外
	static int cityInCountryIsShow;
	
	//聊天分享状态
	private static int statusShare = 0;
	private static int statusShare_频道列表 = 0;
	private static int statusShare_聊天界面 = 1;
	
	//城市页面主内容
	static short[][][] Cityinfo_buttonlistPos;
	static short[][][] Cityinfo_buttonlistSize;
	static short[][] Cityinfo_buttonRes;
	
	static String[][] Cityinfo;
	
	static byte Cityinfo_Mianidx; 	//城市主按钮
	
	static long City_ID;
	static byte City_Scale;
	static String City_Name;
	static short City_x;
	static short City_y;
	static byte City_rate;
	static byte City_talentType;
	static byte City_talentVal;
	static int City_traffic;
	static int City_trafficMax;
	static int City_defend;
	static int City_defendMax;
	
	static int city_attDefPlus;	//攻防加成  确定好攻防加成数
	
	static int City_fiefNum;
	static int City_fiefMax;
	static int City_fiefdom;
	static String City_king;
	static byte City_kinglevel;
	static String City_country;
	static String City_flag;
	static int City_garrisonNum;				//城防守军
	static int City_garrisonMax;
	static String City_annoice;
	
	
	private static short City_totemId;			//城市图腾Id
	private static long City_toTemLeftTime;		//当前图腾剩余时间

	private static int City_turretNum;			//炮塔数
	private static int City_turretMax;			//炮塔上限
	
	static boolean isBattle;				//城中之战，影响显示状态~
	
	//城主界面的界面资源
	static short [] ShowKingCityInfoBakPos;
	private static boolean isShowFiefdomRule_KingCityInfo;
	
	//查看第一名防守/进攻远征军信息
	public static int [] button_LookReturn;
	static int Look_MainIDx;
	 
	static boolean isReq;//标记是否已经请求过数据
	
	//国家征收
	static int CountryCResu;

	/**当前征集到的实物数量*/
	static int CurCollectNum;
	/**最大实物筹集数量*/
	static int MaxCollectNum;
	/**已征集到对应国家的金币*/
	static long CurCoin;
	/**金币最大筹集数量*/
	static long MaxCoin;
	/**已征集到对应国家的粮草*/
	static long CurFood;
	/**粮草最大筹集数量*/
	static long MaxFood;
	
	//打开界面第一步获取的详细信息
	static String CountryCoolectstr;
	static boolean isCountryCoolectSuc;
	static String CountryResultStr="";
	static int[] button_surebutton;
		
	//国家颁布
	static int[] button_drenation;
	/**
	 * Text is looked up once when the class loads; a change in the sentence data afterwards is not
	 * picked up.
	 */
	static String CountryDec= SentenceExtraction.getSentenceByTitle(258, "di_说明国家征收", (String[][]) null);
	/**
	 * These panel names end in a trailing space, which is part of the key when they are used.
	 */
	static String Infopanel_Country = "Infopanel_Country ";
	static String Infopanel_Common = "Infopanel_Common ";
	
	static int [] Dretinationreturn;
	static int dretination_idx;
	static String dretination;
	
	/** 城主选举 说明panel/报名panel/申请等待panel/支持panel 0/1/2/3 */
	static int CompType;				
	
	static int[] button_SureComp;
	
	//查看对手按钮
	static int[] button_CompDetail;
	static boolean IsNoReport;  //没有玩家报名
	
	//List相关信息
	static final String Infopanel_Report="Report";				//0城主选举城主说明
	
	static boolean isReqCompList;
	static String ComDec = SentenceExtraction.getSentenceByTitle(267, "di_说明城主竞选", (String[][]) null);
	
	//城主选举主菜单
	static short[] CompTabPos ;
	static int[] CompReturnButton ;
	static int[] QuitCompButton ;
	
	/**
	 * Each row is a pair of image ids for one tab, in tab order; the first row signs up, the
	 * second supports.
	 */
	static final short [][] CompTabs ={{2217,2216},				//报名
												    	{2219,2218},				//支持投票
	}; 
	
	static final String CompMenu_LabelName = "compmenu";
	
	static int Count;
	
	//======支持投票=====//
	static final String MySupportList="MySupport";
	
	static int comListPanel;
			
	static int ItemListIDx;	

	//本项的序号
	static int ItemList_MainIDx;
	
	static int SupportLength;
	
	//======我的支持=====//
	static int Support_sel;
	static int OtherCompSel;
	//当前操演功能		道具使用等等 0表示道具
	static int accessItem_Sel;
	//其他投票国家
	static final String OtherCompList="OtherCompList";
	
	//其他国家标识
	static int OtherComp_Idx;	
	
	//角色存在标识位
	static int OtherRole;
	
	static int[] button_SupportSBbox;
	static int[] button_SupportSBmore;
	static int[] button_SupportSBComper;
	static int[] button_cacleSupport;
	
	//支持详细信息界面
	static final String SupportSB="SupportSB";
	
	//判断标识位
	static int SupportSB_Idx;
	
	
	//=====举报=======//
	static int[] ReportCompButton;
	//支持投票列表
	static final String ReportCompList="ReportCompList";
	//已选举列表
	static int ReportComp_Idx;
	static int ReportCompLength;
	
	static int[] button_box;
	static int[] button_more;
	static int[] button_support;
	static int[] button_Comper;
	static final String ComperDeatilList="ComperDeatilList";
	static int CompDeta_Idx;
	
	static int ComSupport_sel;
	static final String SupportList="SupportList";	
	static int SupportIDx;
	
	static int [] ReturnButton;
	public static String Report;
	
	//应战
	static int AccessRoleState;
	static final int STATUS_SUPPORT =2 ;//支持
	static final int STATUS_COMPIONTER=1;   //竞选城主
	static int mainMenuCmdIdx;
	
	static int accessTabIdx; //主界面TAB
	static final String Access_LabelName = "Access_LabelName";
	
	//角色再次点击应战时的状态
	static int enterBattleStatus;
	
	//请求应战信息
	static int ReqDataorRepain;
			
	static final short [][] AccessTabs ={{2213,2212},				//报名
	                                                {2211,2210},				//进入战场
	}; 
	
	static int JoinBallteLength;
	//参战国家列表
	static final String JoinBallteList="JoinBallteList";
	
	//应战索引
	static int BattleIDx;
	
	
	static final String AccessSupportList="AccessSupportList";
	static int AccessSupportIDx;
	static int[] AccessReturnButton;
	
	//SupportSB 角色详细信息标识位（应战）
	static boolean isAccssSupportReq;
		
	//参战相关
	static final String Battle_LablName = "battle_lablname";
	/**
	 * The first row holds the same ids as the first row of AccessTabs.
	 */
	static final short [][] BattleTabs ={{2213,2212},				//进入战场
											    	{2209,2208},				//观战
	};
	
	static int [] button_joinSolider;
	static int [] button_WatchBattle;
	
	//已参战国家
	static int BattleIds;
	
	static final String BattleInfoList="battleinfolist";
	static int comListPanelMax;
	
	static int BattleInfo_Idx;
	
	
	//参战 类型
	static String []	Command_Name={"popup_pro","popup_in"};
	static String Fightlist_Name = "proPopup";
	
	//已选举-》竞选弹框 类型
	static short[][] Command_Res={
		 {2942,2942},			//弹框
		 {2938,2938},			//竞选
	};
	
	//城主选举状态机
	static byte electionStatus;
	//城主选举主界面
	static final byte ELECTIONSTATUS_REPORT_INFO=0;    				//说明~
	/**
	 * Election states are even numbers up to 24, then separate codes from 52 to 68; each value is
	 * distinct and must stay so.
	 */
	static final byte ELECTIONSTATUS_REPORT_MYSURPPORT=2; 			//支持投票界面
	static final byte ELECTIONSTATUS_REPORT_NEVERCHOOSE=4; //申请城主界面
	static final byte ELECTIONSTATUS_REPORT_SUPPORT=6;
	static final byte ELECTIONSTATUS_REPORT_OTHERCOMPlIST=8;   		//选择国
	
	static final byte ELECTIONSTATUS_ACCESS_ELECTIONDETAIL=12;
	
	//详细界面
	static final byte ELECTIONSTATUS_ACCESS_DEATIL=18;
	static final byte ELECTIONSTATUS_ACCESS_SURPPORTLIST=14;
	
	static final byte ELECTIONSTATUS_ACCESS_SENDARMY=16;
	 
	static final byte ELECTIONSTATUS_BATTLE_INFO=22;
	static final byte ELECTIONSTATUS_BATTLE_BATTLE=24;
	
	static final byte ELECTIONSTATUS_COM_ELECTIONERDETIAL=52;
	static final byte ELECTIONSTATUS_COM_TIP=54;
	static final byte ELECTIONSTATUS_EXPEDITION=64;
	static final byte ELECTIONSTATUS_KINGINFO=65;
	static final byte ELECTIONSTATUS_POP=66;
	static final byte ELECTIONSTATUS_REPORT_DRENATION=67;
	static final byte ELECTIONSTATUS_SUPPORT_LIST=68;
	
	public static byte election_state ;
	
	public static String ELECTIONCITY_NAME;
	
	//竞选城主--另外一种//
	public static byte stateForCom;
	/**
	 * Values for stateForCom, from 0 to 2.
	 */
	public static final byte neverForCom = 0;
	public static final byte mysupportForCom = 1;
	public static final byte havereportForCom = 2;
	
	//战斗界面
	static boolean isReport = false;
	static boolean isdreation = false;

	//个人实时信息
	static int SelfSupport; //1表示SelfSupport ，2表示support
	
	//角色详细信息界面自己返回界面类型
	static int RoleInfo_return;
	
	//角色信息
	static short[] RoleInfoCall;
	static short[] RoleInfoAchieve;
	
	//支持，应，观战返回时的类型
	static byte TempStatus;
	
	static long electioner_id;
	/**
	 * -1 means no report state has been set yet.
	 */
	static int reportState = -1;
	static String Command_Response = "responsing";
		
	//竞选信息--------------//	
	//   竞选城主信息
	static long [] popular;		//角色名誉
	static int []popularRank;		//名誉排名
	static String [] dutyInCountry;		//国家的官阶
	static long [] contribution;	//国家的贡献
	static long [] battlePoint; 	//军勋
	static short[] ownCityNum; 			//拥有城市的数量
	static byte[] ownFiefNum; 			//拥有辖地的数量
	static byte[] ownResourceNum; 		//拥有实物的数量
	static byte[] roleStatus; 
	static String[] cityPlayer_armyName;		//加入的军团名
	static byte [] cityPlayer_inarmyDuty;		//在某军团的官阶
	static short[] cityPlayer_head; 		//角色头像
	
	//申请庄园结果
	public static final int REQAPPLYFIEF_RESULT_SUCCESS=0;
	/**
	 * Apply-fief results: 0 is success and every failure is negative; -10 is not used, so the
	 * codes jump from -9 to -11.
	 */
	public static final int REQAPPLYFIEF_RESULT_NO_FREE=-1;  //已经没有空闲庄园，无法申请
	public static final int REQAPPLYFIEF_RESULT_FIEF_MAX=-2;  //申请庄园数量太多
	
	public static final int REQAPPLYFIEF_RESULT_COIN_NOENOUGH=-3;  //购买一号辖地 金币不足
	
	public static final int REQAPPLYFIEF_RESULT_GOLD_NOENOUGH=-4;  //申请二号辖地时，元宝不足
	public static final int REQAPPLYFIEF_RESULT_WAIT_FOR_ANSWER=-5;//已经申请过一次庄园，必须等待答复
	public static final int REQAPPLYFIEF_RESULT_OTHER_ERROR=-6;  //其它错误
	public static final int REQAPPLYFIEF_RESULT_DIFFERENT_COUNTRY=-7;
	public static final int REQAPPLYFIEF_RESULT_APPLY_OFF=-8;//功能关闭
	public static final int REQAPPLYFIEF_RESULT_FAIL_CITY_NULL=-9;
	public static final int REQAPPLYFIEF_RESULT_FAIL_CITY_NONITEM=-11; //没有迁兵令
	
	
	
	//城主相关标示位
	static int status_nie;
	static String Nei_Dec;
	
	//临城信息
	static boolean nearMainCity=false;
	//临城信息
	static long[] neighborCity_IDs;
	static byte[] neighborCity_scale;
	static String[] neighborCity_Name;
	static short[] neighborCity_x;
	static short[] neighborCity_y;
	static byte[] neighborCity_tax;
	static byte[] neighborCity_talenttype;
	static byte[] neighborCity_talentvalue;
	static int[] neighborCity_traffic;
	static int[] neighborCity_trafficMax;
	static int[] neighborCity_defend;
	static int[] neighborCity_defendMax;
	static int[] neighborCity_fief;
	static int[] neighborCity_fiefMax;
	static short[] neighborCity_ge;
	static short[] neighborCity_geMax;
	static String[] neighborCity_OwnerName;
	static byte[] neighborCity_OwnerLevel;
	static String[] neighborCity_Country;
	static String[] neighborCity_flag;
	
	private static short[] neighborCity_totemId;
	private static long[] neighborCity_totemLeftTime;
	private static int[] neighborCity_turret;
	private static int[] neighborCity_turretMax;
	
	//城市主信息
	static int pageMax;
	static int curPage;
	//临国角色
	static long[] cityPlayer_IDs;
	static byte[] cityPlayer_Npc; //npc值为1 ，非npc为0
	static String[] cityPlayer_Names;
	static byte[] cityPlayer_sex;
	static byte[] cityPlayer_Levels;
	static String[] cityPlayer_Country;
	static String[] cityPlayer_CountryName;

	//城主辖地
	static long[] CityFief_fiefid=new long[0];
	static String[] CityFief_fiefname;
	static String[] CityFief_king;
	static byte[] CityFief_kinglevel;
	static byte[] CityFief_kingNpc;
	static byte[] CityFief_fieflevel;
	static byte[] CityFief_fiefstatus;
	static byte[] CityFief_fiefType;	//先默认为0 ，表示所有辖地
	
	//辖地城市信息
	static String CityFief_cityname;
	static short CityFief_cityx;
	static short CityFief_cityy;
	static String CityFief_country;
	
	//分页
	static int CityFief_maxpage;
	static int CityFief_curpage;
	
	static int FiefStyle;//表示查看状态为领国
	
	static int CityGeneralList; //0 表示角色列表，1表示辖地列表
	
	
	/* -----修补城防----*/
	/** 修补城防*/ 
	public static final int REPAIR_RESULT_SUCCESS = 0;
	public static final int REPAIR_RESULT_FAIL_OTHER = -1;//其他错误
	/**城防已经达到最大值*/
	public static final int REPAIR_RESULT_DEF_ALREADY_MAX = -2;
	/**民心已经达到最大值*/
	public static final int REPAIR_RESULT_TRAFFIC_ALREADY_MAX = -3;
	/**角色健康值不足*/
	public static final int REPAIR_RESULT_ROLE_HEALTH_NO_ENOUGH = -4;
	/**金币不足*/
	public static final int REPAIR_RESULT_COIN_NO_ENOUGH = -5;
	/**粮草不足*/
	public static final int REPAIR_RESULT_FOOD_NO_ENOUGH = -6;
	/**所在城市不存在*/
	public static final int REPAIR_RESULT_CITY_NULL = -7;
	/**角色不存在*/
	public static final int REPAIR_RESULT_ROLE_NULL = -8;
	/**该功能关闭*/
	public static final int REPAIR_RESULT_FUNCTION_CLOSE = -9;
	/**修补时间间隔未到*/
	public static final int REPAIR_RESULT_TIME_LIMIT = -10;
	
	//城防数值修补--排行
	public static int [] repair_myrank;
	public static long [] repair_myContri;
	public static short[][] repair_rankpage;//依次，当前数，最大数
	
	static public int [][] repair_roleRank;
	static public long [][]repair_roleId ;
	static public String [][]repair_roleNm;
	static public long [][] repair_value;
	
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_HAS_NO_THIS_ARMY = -1;
	public static final int RESULT_NO_ENOUGH_PERMISSION = -2;
	/**
	 * Role-missing failure is a positive 2 rather than negative, so a test for failure by sign
	 * alone would not catch it.
	 */
	public static final int RESULT_FAIL_ROLENULL = 2;
	
	//请求招回
	public static final int CITYFOCERECALL_RESULT_SUCCESS = 0;
	public static final int CITYFOCERECALL_RESULT_HAS_NO_THIS_ARMY = -1;
	public static final int CITYFOCERECALL_RESULT_NO_ENOUGH_PERMISSION = -2;
	public static final int CITYFOCERECALL_RESULT_FAIL_ROLENULL = 2;
	
	//请求国家情况
	static byte reqCityInfoExport;
	/**
	 * -1 means no request has been made yet.
	 */
	static int reqCityInfoType = -1;
	static byte reqCityResult = -1;
	
	private static byte reqFiefExpel = -1;
	//驱逐辖地结果
	public static final int REQCITYFIEFEXPEL_RESULT_SUCCESS = 0;
	public static final int REQCITYFIEFEXPEL_RESULT_NO_FREE_FIEF = -1;	//没有空闲庄园，无法申请
	public static final int REQCITYFIEFEXPEL_RESULT_NO_ENOUGH_PERMISSION = -2;	//权限不足
	public static final int REQCITYFIEFEXPEL_RESULT_ALREADY_FREE = -3;	//该辖地已经转为空闲
	public static final int REQCITYFIEFEXPEL_RESULT_OTHER_FAIL =-4;	//其它错误
	public static final int REQCITYFIEFEXPEL_RESULT_BASE_FIEF =-5;	//基础辖地不可驱逐


}
