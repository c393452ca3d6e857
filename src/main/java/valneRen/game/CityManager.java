package valneRen.game;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import valneRen.PageMain;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.Role;
import valneRen.game.comUI.RollField;
import scriptAPI.extAPI.ExtAPI;
import valneRen.data.Player;
import valneRen.game.comUI.InfoPanel;
import scriptAPI.baseAPI.BaseExt;
import valneRen.data.ArmyAction;
import valneRen.gameHD.GeneralManager;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.General;
import valneRen.data.Depot;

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
	static short[] mainTabPos ;
	static short[] switchButtonPos;
	static short[] sceneButtonPos;
	static short[] returnButtonPos;
	
	//上排主界面资源
	static final String mainMenu_LabelName = "citymenu";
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
	public static short[] fix_returnBtn;
	public static byte fix_labelidx;
	public static byte fix_mainidx; 			//按钮点击时，设置
	public static byte fixwall_mainidx;
	
	static int mainTabPanel;
	
	//城防修补排行
	static String RepairWall="repairwall";
	/**
	 * Row height of one font line plus 10 pixels of padding, fixed when the class loads.
	 */
	static int box_h =BasePaint.getFontHeight()+10;
	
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
	static final int PlayerStatus_King=0; //城主界面
	
	
	//临城信息
	static final String Neighbor_ItemlistName = "neighbor";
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
	static short [] infomainpos; 	//辖地主面板

	public static boolean isCityDetail; //表示为我的界面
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
	
	static int city_attDefPlus;	//攻防加成  确定好攻防加成数
	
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
	static String CountryDec= SentenceExtraction.getSentenceByTitle(258, "di_说明国家征收", null);
	/**
	 * These panel names end in a trailing space, which is part of the key when they are used.
	 */
	static String Infopanel_Country = "Infopanel_Country ";
	static String Infopanel_Common = "Infopanel_Common ";
	static int dretination_idx;
	static String dretination;
	
	/** 城主选举 说明panel/报名panel/申请等待panel/支持panel 0/1/2/3 */
	static int CompType;				
	
	//查看对手按钮
	static int[] button_CompDetail;
	
	//List相关信息
	static final String Infopanel_Report="Report";				//0城主选举城主说明
	
	static boolean isReqCompList;
	static String ComDec = SentenceExtraction.getSentenceByTitle(267, "di_说明城主竞选", null);
	
	//城主选举主菜单
	static short[] CompTabPos ;
	
	/**
	 * Each row is a pair of image ids for one tab, in tab order; the first row signs up, the
	 * second supports.
	 */
	static final short [][] CompTabs ={{2217,2216},				//报名
												    	{2219,2218},				//支持投票
	}; 
	
	static final String CompMenu_LabelName = "compmenu";
	
	//======支持投票=====//
	static final String MySupportList="MySupport";
	
	static int SupportLength;
	
	//======我的支持=====//
	static int Support_sel;
	//当前操演功能		道具使用等等 0表示道具
	static int accessItem_Sel;
	//其他投票国家
	static final String OtherCompList="OtherCompList";
	
	//角色存在标识位
	static int OtherRole;
	static int[] button_cacleSupport;
	
	//支持详细信息界面
	static final String SupportSB="SupportSB";
	
	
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
	static final String Access_LabelName = "Access_LabelName";
	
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
	
	//已参战国家
	static int BattleIds;
	
	static final String BattleInfoList="battleinfolist";
	
	static int BattleInfo_Idx;
	
	
	//参战 类型
	static String []	Command_Name={"popup_pro","popup_in"};
	static String Fightlist_Name = "proPopup";
	
	//已选举-》竞选弹框 类型
	static short[][] Command_Res={
		 {2942,2942},			//弹框
		 {2938,2938},			//竞选
	};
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
	public static short[][] repair_rankpage;//依次，当前数，最大数
	static public long [][]repair_roleId ;
	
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



   public static final int REQCITYFIEFEXPEL_RESULT_NO_ITEM = -6;
   public static final int REQCITYTRAITLEVELUP_RESULT_SUCCESS = 0;
   public static final int REQCITYTRAITLEVELUP_RESULT_ALREADY_UPGRADING = -1;
   public static final int REQCITYTRAITLEVELUP_RESULT_LEVEL_MAX = -2;
   public static final int REQCITYTRAITLEVELUP_RESULT_FAIL_OTHER = -3;
   public static final int REQCITYTRAITLEVELUP_RESULT_COIN_NOT_ENOUGH = -4;
   public static final int REQCITYTRAITLEVELUP_RESULT_FOOD_NOT_ENOUGH = -5;
   public static final int REQCITYCHANGESHOWRESIDEPERMISSION_RESULT_SUCCESS = 0;
   public static final int REQCITYCHANGESHOWRESIDEPERMISSION_RESULT_NO_PERMISSION = -1;
   public static final int REQCITYCHANGESHOWRESIDEPERMISSION_RESULT_OTHER_ERROR = -2;
   public static final int REQCITYYIELD_RESULT_SUCCESS_QUIT = 0;
   public static final int REQCITYYIELD_RESULT_SUCCESS_ABDICATION = 1;
   public static final int REQCITYYIELD_RESULT_FAIL_HAS_COUNTRY = -1;
   public static final int REQCITYYIELD_RESULT_FAIL_NO_ENOUGH_PERMISSION = -2;
   public static final int REQCITYYIELD_RESULT_NOT_FOUND_CHARACTER = -4;
   public static final int REQCITYYIELD_RESULT_CAN_NOT_SPEC_YOURSELF = -5;
   public static final int REQCITYYIELD_RESULT_CAN_NOT_SPEC_CAPITAL = -6;
   public static final int REQCITYYIELD_RESULT_FAIL_OTHER = -3;
   public static final byte OWNER_CHOOSE_NO_START = -1;
   public static final byte OWNER_CHOOSE_REGISTER = 0;
   public static final byte OWNER_CHOOSE_PREPARE = 1;
   public static final byte OWNER_CHOOSE_FIGHT = 2;
   static String campaign_cityOwner;
   static int campaignStatus = -1;
   static String[] toSupporterName;
   static short[] toSupporterHeadId;
   static byte[] toSupporterLevel;
   static short[] toSupporterDuty;
   static int visCityDef;
   static short[] prepareRoleHeadIds;
   static byte[] prepareRoleLevels;
   static short[] prepareRolesupporterNums;
   static int[] prepareCorpsSoAmounts;
   static short[] battleRoleHeadIds;
   private static final int STATUS_TOTEM_MAIN = 0;
   private static final int STATUS_TOTEM_OPEN = 1;
   private static final int STATUS_TOTEM_EXTEND = 2;
   private static final int STATUS_TOTEM_CHANGE = 3;
   private static final String ITEMLIST_CITY_TOTEM = "ITEMLIST_CITY_TOTEM";
   private static final int STATUS_TOTEM_OPEN_CONFIRM = 1;
   private static int status_totem_extend;
   private static final int STATUS_TOTEM_EXTEND_ADJUST = 1;
   private static short targetExtendTotemId;
   private static int status_totem_change;
   private static final int STATUS_TOTEM_CHANGE_CONFIRM = 1;
   private static short targetOldTotemId;
   private static short targetNewTotemId;
   private static boolean isReqCityTotemCtrl = false;
   private static boolean isReqCityTotemInfo = false;

   public static void init() {
      destroy();
      setStatus(STATUS_MAINMENU);
      UIHandler.setSecondUIIsAlpha(false);
   }

   public static void setCurCity(long cityId) {
      CityManager.cityId = cityId;
      cityIdx = valneRen.data.City.getIdx(CityManager.cityId);
      cityName = valneRen.data.City.getNames(cityId);
      cityOwer = valneRen.data.City.getCityOwners(cityId);
   }

   public static void run() {
      if (UtilAPI.isTip) {
         if (UtilAPI.runComTip() == 0) {
            UtilAPI.isTip = false;
         }
      } else {
         // When the city list has been refreshed and this city is no longer in it, the screen
         // cannot go on; a quit tip is shown unless the city was left by this player's own yield.
         if (valneRen.data.City.isUpdated() && valneRen.data.City.getIdx(cityId) < 0) {
            if (!yielSuccess) {
               // status is set directly rather than through setStatus, so the main menu is not
               // rebuilt behind the tip.
               status = STATUS_QUITTIP;
               UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(187, "di_提示城池被攻", null), 1);
               return;
            }

            // The yield flag is consumed once, so a later loss of the city is reported again.
            yielSuccess = false;
         }

         // The quit tip returns to the previous page on any non-negative tip result, so every way
         // of closing it leaves this screen.
         if (status == STATUS_QUITTIP) {
            if (UtilAPI.runComTip() >= 0) {
               PageMain.invokeReturn();
            }
         } else if (status == STATUS_MAINMENU) {
            runMainMenu();
         } else if (status == STATUS_INFO) {
            if (runInfo() == 0) {
               status = STATUS_MAINMENU;
            }
         } else if (status == STATUS_GARRISON) {
            if (FiefManager.runGarrison() == 0) {
               setStatus(STATUS_MAINMENU);
            }
         } else if (status == STATUS_PLAYER) {
            if (runPlayer() == 0) {
               status = STATUS_MAINMENU;
            }
         } else if (status == STATUS_NEIGHBOR) {
            if (runNeighber() == 0) {
               status = STATUS_MAINMENU;
            }
         } else if (status == STATUS_MANEGE) {
            if (runManage() == 0) {
               status = STATUS_MAINMENU;
            }
         } else if (status == STATUS_CHAGECITY) {
            int result = FiefManager.runComListChoose();
            if (result == 0) {
               status = STATUS_MAINMENU;
            } else if (result == 1) {
               // Switching city needs its detail data; 1 means it must first be fetched from the
               // server behind a connect tip, 0 means it is already loaded and the screen is
               // rebuilt for that city at once.
               result = valneRen.data.City.isDetailLoaded(FiefManager.City_IDs[FiefManager.ItemListIDx]);
               if (result == 1) {
                  UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(188, "di_联网城池数据", null));
                  reqCityInfo(0, FiefManager.City_IDs[FiefManager.ItemListIDx], null);
                  setReqCityInfoType(0);
               } else if (result == 0) {
                  // init runs before setCurCity so the rebuilt menu state does not carry over from
                  // the previous city.
                  init();
                  setCurCity(FiefManager.City_IDs[FiefManager.ItemListIDx]);
               }
            }
         } else if (status == 77 && UtilAPI.runComTip() == 0) {
            BaseInput.clearState();
            CommandList.destroy();
            Command.destroy();
            PageMain.invokeReturn();
         }

      }
   }

   public static void draw() {
      UIHandler.drawBakBufImage();
      // The first-level backdrop is skipped on the main menu, which draws its own background box.
      if (status != STATUS_MAINMENU) {
         UIHandler.drawFirstLevelUI();
      }

      if (UIHandler.isDrawAlph) {
         // On the main menu the dimming overlay is turned off after this frame, so it is drawn
         // only once when returning from a sub-screen.
         if (status == STATUS_MAINMENU) {
            UIHandler.isDrawAlph = false;
         }

         UIHandler.fillAlphaRect(UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0], UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1], 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH());
      }

      if (UtilAPI.isTip) {
         UtilAPI.drawComTip();
      } else {
         if (isReqPoint) {
            UtilAPI.drawHourGlass((BaseUtil.getScreenW() - BaseRes.getResWidth(3030, 0)) / 2, (BaseUtil.getScreenH() - BaseRes.getResHeight(3030, 0)) / 2);
         }

         if (status == STATUS_QUITTIP) {
            UtilAPI.drawComTip();
         } else if (status == STATUS_MAINMENU) {
            drawMainMenu();
         } else if (status == STATUS_INFO) {
            drawInfo();
         } else if (status == STATUS_GARRISON) {
            FiefManager.drawGarrison();
         } else if (status == STATUS_PLAYER) {
            drawPlayer();
         } else if (status == STATUS_NEIGHBOR) {
            drawNeighber();
         } else if (status == STATUS_MANEGE) {
            drawManage();
         } else if (status == STATUS_CHAGECITY) {
            FiefManager.drawComListChoose();
         } else if (status == 77) {
            UtilAPI.drawComTip();
         }

      }
   }

   public static void setStatus(int newStatus) {
      status = newStatus;
      if (status == STATUS_MAINMENU) {
         // keep the selected tab across the menu rebuild
         int panelIdx = getMainMenuPanel();
         initMainMenu();
         if (panelIdx > 0) {
            setMainMenuPanel(panelIdx);
         }
      }

   }

   public static void destroy() {
      Command.destroy();
      CommandList.destroy();
      valneRen.gameHD.comUI.CommandList.destroy();
      ItemList.destroy();
      SCREEN_W = BaseUtil.getScreenW();
      SCREEN_H = BaseUtil.getScreenH();
   }

   static void initMainMenu() {
      boxBakPos = UIHandler.NewUIMainBak();
      // The tab area sits 25 pixels in from each side of the box and leaves room below for one
      // button of height 40 plus a 25-pixel margin.
      mainTabPos = new short[]{(short)(boxBakPos[0] + 25), (short)(boxBakPos[1] + UIHandler.MainBak_DrawSY_OneBtn), (short)(boxBakPos[2] - 50), (short)(boxBakPos[3] - UIHandler.MainBak_DrawSY_OneBtn - 25 - UtilAPI.getButtonHeight(40))};
      contentTabPos = new short[]{(short)(mainTabPos[0] + 5), (short)(mainTabPos[1] + UIHandler.LableH + 5), (short)(mainTabPos[2] - 10), (short)(mainTabPos[3] - UIHandler.LableH - 10)};
      int buttonHeight = UtilAPI.getButtonHeight(40);
      int buttonWidth = UtilAPI.getButtonWidth(40);
      switchButtonPos = new short[]{(short)(boxBakPos[0] + 25), (short)(boxBakPos[1] + UIHandler.TitleH + 10 - (BaseRes.getResHeight(873, 0) - BasePaint.getFontHeight()) / 2), (short)BaseRes.getResWidth(873, 0), (short)BaseRes.getResHeight(873, 0)};
      // The switch command group is destroyed before being created, so calling initMainMenu again
      // does not add the button twice.
      valneRen.gameHD.comUI.CommandList.destroy("CityManagerSwitchCmd", true);
      if (valneRen.gameHD.comUI.CommandList.newCmdGroup("CityManagerSwitchCmd") == 0) {
         // The switch hit area is widened by the width of a sample seven-character name plus 10
         // pixels, so a tap on the city name beside the icon also switches.
         valneRen.gameHD.comUI.Command.newCmd("CityManagerSwitchCmdBTN", switchButtonPos[2] + BasePaint.getStringWidth("四个字名的基地") + 10, switchButtonPos[1] + switchButtonPos[3]);
         valneRen.gameHD.comUI.CommandList.addGroupCmd("CityManagerSwitchCmd", "CityManagerSwitchCmdBTN", switchButtonPos[0], 0);
      }

      IsPressingSwitch = false;
      returnButtonPos = new short[]{(short)(boxBakPos[0] + boxBakPos[2] - buttonWidth - 25), (short)(boxBakPos[1] + boxBakPos[3] - 15 - buttonHeight), (short)buttonWidth, (short)buttonHeight};
      LablePanel.destory("citymenu");
      LablePanel.newLablePanel("citymenu", new short[]{mainTabPos[0], (short)(mainTabPos[1] - 5), mainTabPos[2], (short)(mainTabPos[3] + 5)});

      int i;
      for(i = 0; i < mainTabs.length; ++i) {
         LablePanel.addTab("citymenu", mainTabs[i], null, false, (byte)43);
      }

      initTabInfo();
      mainMenuIdx = 0;
      // -1 matches no tab index, so on the first frame after a rebuild the selected tab always
      // counts as newly chosen and its init runs.
      mainTabIdx = -1;
      UIHandler.initCloseButton();
   }

   static void runMainMenu() {
      if (valneRen.gameHD.comUI.CommandList.run("CityManagerSwitchCmd") == 0) {
         UIHandler.isDrawAlph = true;
         FiefManager.initComListChoose(2, 0);
         status = STATUS_CHAGECITY;
      } else {
         boolean confirmPressed = false;
         int buttonResult = UtilAPI.runButtonSelect();
         if (buttonResult == 0) {
            // A tap on the return button selects it and starts the button-press effect; the action
            // itself runs when runButtonSelect later reports 2.
            if (BaseInput.isPointerAction(1, returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3])) {
               mainMenuIdx = 2;
               UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3]);
            } else if (!BaseInput.isSingleKeyPressed(262144) && valneRen.gameHD.UtilAPI.runCloseButton() != 0) {
               // While focus is inside the tab content (index 1) arrow and confirm keys belong to
               // the tab, so they are not used to move focus here.
               if (mainMenuIdx != 1) {
                  if (BaseInput.isSingleKeyPressed(1)) {
                     // Focus moves between 0 (switch city), 1 (tab content) and 2 (return) and is
                     // clamped at both ends.
                     if (mainMenuIdx > 0) {
                        --mainMenuIdx;
                     }

                     BaseInput.clearState();
                  } else if (BaseInput.isSingleKeyPressed(2)) {
                     if (mainMenuIdx < 2) {
                        ++mainMenuIdx;
                     }

                     BaseInput.clearState();
                  } else if (BaseInput.isSingleKeyPressed(65536)) {
                     confirmPressed = true;
                     BaseInput.clearState();
                  }
               }

               // mainTabIdx still holds last frame's tab here, so a change of tab can be told from
               // a repeat of the same one.
               int prevTabIdx = mainTabIdx;
               LablePanel.run("citymenu", 3);
               mainTabIdx = LablePanel.getSelectIdx("citymenu");
               // A tab's run method is only called from the second frame on it; the frame the tab
               // changes runs its init and request code instead, so a tab is never run before it
               // is set up.
               if (prevTabIdx == mainTabIdx) {
                  int tabResult = 0;
                  if (mainTabIdx == 0) {
                     tabResult = runTabInfo();
                  } else if (mainTabIdx == 1) {
                     tabResult = FiefManager.runGarrisonTab();
                  } else if (mainTabIdx == 2) {
                     tabResult = runTabPlayer();
                  } else if (mainTabIdx == 3) {
                     tabResult = runTabNeighbor();
                  } else if (mainTabIdx == 4) {
                     tabResult = runTabManage() ? 1 : 0;
                  }

                  // A tab's run result moves focus: 1 into the tab content, 2 to the switch
                  // control, 3 to the return button; other values leave it unchanged.
                  if (tabResult == 1) {
                     mainMenuIdx = 1;
                  } else if (tabResult == 2) {
                     mainMenuIdx = 0;
                  } else if (tabResult == 3) {
                     mainMenuIdx = 2;
                  }
               } else {
                  UIHandler.resetSecondUIIsAlpha();
                  if (mainTabIdx == 0) {
                     initTabInfo();
                  } else if (mainTabIdx == 1) {
                     // The garrison list is cleared before the new request, so the old list is not
                     // shown while waiting.
                     FiefManager.garrisonGenerals = null;
                     FiefManager.initGarrisonTab(1);
                     reqCityGarrisonList(cityId, null, 1);
                  } else if (mainTabIdx == 2) {
                     reqCityRoleList(1, cityId, valneRen.data.City.getNames(cityId));
                     Player_REQRESULT = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
                     // The player ID list is cleared and a waiting text set, so the tab shows the
                     // pending request instead of stale entries.
                     cityPlayer_IDs = null;
                     initTabPlayer();
                  } else if (mainTabIdx == 3) {
                     status_nie = 2;
                     reqCityConnectCity(cityId, valneRen.data.City.getNames(cityId));
                     initTabNeighbor();
                  } else if (mainTabIdx == 4) {
                     initTabManage();
                  }
               }
            } else {
               mainMenuIdx = 2;
               UtilAPI.initButtonSelect();
               BaseInput.clearState();
            }
         }

         // A confirm key acts like a completed button press on whichever of the three focus
         // targets is current.
         if (buttonResult == 2 || confirmPressed) {
            if (mainMenuIdx == 0) {
               UIHandler.isDrawAlph = true;
               FiefManager.initComListChoose(2, 0);
               status = STATUS_CHAGECITY;
            } else if (mainMenuIdx == 1) {
               if (mainTabIdx == 0) {
                  choosedTabInfo();
               } else if (mainTabIdx == 1) {
                  UIHandler.isDrawAlph = true;
                  FiefManager.choosedGarrisonTab();
               } else if (mainTabIdx == 2) {
                  choosedTabPlayer();
               } else if (mainTabIdx == 3) {
                  isNie = false;
                  choosedTabNeighbor();
               } else if (mainTabIdx == 4) {
                  choosedTabManage();
               }
            } else if (mainMenuIdx == 2) {
               BaseInput.clearState();
               CommandList.destroy();
               Command.destroy();
               // When the screen was entered from temp status 8 the country manager is
               // reinitialised and shown; otherwise the previous page is restored.
               if (PageMain.getTempStatus() == PageMain.STATUS_COUNTRY) {
                  CountryManager.init();
                  PageMain.setStatus(PageMain.STATUS_COUNTRY);
               } else {
                  PageMain.invokeReturn();
               }
            }
         }

      }
   }

   static void drawMainMenu() {
      valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3], 9229);
      LablePanel.draw("citymenu");
      if (mainTabIdx == 0) {
         drawTabIno();
      } else if (mainTabIdx == 1) {
         FiefManager.drawGarrisonTab();
      } else if (mainTabIdx == 2) {
         drawTabPlayer();
      } else if (mainTabIdx == 3) {
         drawTabNeighbor();
      } else if (mainTabIdx == 4) {
         drawTabManag();
      }

      String name = valneRen.data.City.getNames(cityId);
      int coordX = valneRen.data.City.getCoordinateXs(cityId);
      int coordY = valneRen.data.City.getCoordinateYs(cityId);
      // The name and coordinates are drawn only when both coordinates are known; -1 in either
      // means unknown.
      if (!(coordX == -1 | coordY == -1)) {
         UtilAPI.drawStokeText(name + "(" + coordX + "," + coordY + ")", switchButtonPos[0] + switchButtonPos[2] + 10, boxBakPos[1] + UIHandler.TitleH + 10, 1125928, 10452794, 0);
      }

      String selectCmdListName = valneRen.gameHD.comUI.CommandList.getSelectCmdListName();
      int switchSelectIdx = -1;
      if (selectCmdListName != null && selectCmdListName.equals("CityManagerSwitchCmd")) {
         switchSelectIdx = valneRen.gameHD.comUI.CommandList.getSelectIdx();
      }

      // Image 874 is the pressed look, shown while the first switch command is selected; 873
      // otherwise.
      BaseRes.drawPng(switchSelectIdx == 0 ? 874 : 873, switchButtonPos[0], switchButtonPos[1], 0);
      UtilAPI.drawButton(returnButtonPos[0], returnButtonPos[1], 40, returnButtonPos[2], 2547, mainMenuIdx == 2);
   }

   public static void setMainMenuPanel(int panelIdx) {
      // Resets mainTabIdx to -1 so the next runMainMenu sees a change of tab and reinitialises the
      // chosen panel, even when panelIdx equals the one already shown.
      mainTabIdx = -1;
      LablePanel.setSelectIdx("citymenu", panelIdx);
   }

   public static int getMainMenuPanel() {
      return LablePanel.getSelectIdx("citymenu");
   }


	static void initTabInfo() {
		InfoItemlist_panelH = BasePaint.getFontHeight();
		InfoItemlist_panelH = InfoItemlist_panelH < 25 ? 25 : InfoItemlist_panelH;

		int BtnW, BtnH, s32Idx;
		BtnW = UtilAPI.getButtonWidth(8);
		int longBtnW = UtilAPI.getButtonWidth(41);
		BtnH = UtilAPI.getButtonHeight(8);
		int longBtnH = UtilAPI.getButtonHeight(40);
		// Vertical gap between rows: the content height less six long-button heights, split into
		// six gaps, minus 5. drawTabIno repeats the same formula, so the button rows and the label
		// rows stay aligned only while both use it.
		s32Idx = (contentTabPos[3] - longBtnH - (longBtnH * 5))
				/ 6 - 5;
		// The left button column ends 15 pixels short of the content's middle and the right column
		// ends 15 pixels short of its right edge, so each sits at the end of its half.
		int leftBtnX = contentTabPos[0] + contentTabPos[2] / 2 - BtnW - 15, rightBtnX = contentTabPos[0]
				+ contentTabPos[2] - BtnW - 15;
		// Row k starts at contentTabPos[1] + s32Idx + (s32Idx + longBtnH) * k. The lord button is
		// row 0, totem row 0, turret row 2, the two check buttons rows 3 and 4, and the two repair
		// buttons rows 3 and 4 on the right.
		button_infodetail = new int[] { leftBtnX, contentTabPos[1] + s32Idx,
				BtnW, BtnH };
		button_infocheck = new int[] { leftBtnX,
				contentTabPos[1] + s32Idx + (s32Idx + longBtnH) * 3, BtnW, BtnH };
		button_infocheck1 = new int[] { leftBtnX,
				contentTabPos[1] + s32Idx + (s32Idx + longBtnH) * 4, BtnW, BtnH };
		button_inforepair = new int[] { rightBtnX,
				contentTabPos[1] + s32Idx + (s32Idx + longBtnH) * 3, BtnW, BtnH };
		button_inforepair1 = new int[] { rightBtnX,
				contentTabPos[1] + s32Idx + (s32Idx + longBtnH) * 4, BtnW, BtnH };
		btnTotemCheckPosInfo = new int[] { rightBtnX,
				contentTabPos[1] + s32Idx, BtnW, BtnH };
		btnTurretRepairPosInfo = new int[] { rightBtnX,
				contentTabPos[1] + s32Idx + (s32Idx + longBtnH) * 2, BtnW, BtnH };
		// The notice button is anchored to the content's bottom right corner, not to the row grid.
		button_infodetail1 = new int[] { (contentTabPos[0] + contentTabPos[2])
				- 15 - BtnW, contentTabPos[1] + contentTabPos[3] - BtnH - 5,
				BtnW, BtnH };
		// 进入封地按钮
		button_intofief = new int[] { boxBakPos[0] + 25,
				boxBakPos[1] + boxBakPos[3] - 15 - longBtnH, longBtnW,
				longBtnH };
		// Focus starts at index 0, which matches no button, so nothing shows as selected until a
		// tap or key moves it.
		Info_MainIdx = 0;
	}

	/**
	 * Handles one input frame of the info tab. Returns 0 to stay, 1 when an action ran or the tab
	 * is being left, and 3 when right-key focus moves past the last index.
	 */
	static int runTabInfo() {

		boolean Sure = false;
		int btnSelect = UtilAPI.runButtonSelect();
		// Taps are tested only when runButtonSelect returns 0. Every hit sets Info_MainIdx to that
		// button's index and mainMenuIdx to 1, so the draw code shows focus on it.
		if (btnSelect == 0) {
			if (BaseInput.isPointAction(1, button_infodetail[0],
					button_infodetail[1], button_infodetail[2],
					button_infodetail[3])) {// 查看城主
				Info_MainIdx = 2;
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(button_infodetail[0],
						button_infodetail[1], button_infodetail[2],
						button_infodetail[3]);
			} else if (BaseInput.isPointAction(1, button_infocheck[0],
					button_infocheck[1], button_infocheck[2],
					button_infocheck[3])) {
				Info_MainIdx = 5;
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(button_infocheck[0],
						button_infocheck[1], button_infocheck[2],
						button_infocheck[3]);
			} else if (BaseInput.isPointAction(1, button_infocheck1[0],
					button_infocheck1[1], button_infocheck1[2],
					button_infocheck1[3])) {
				Info_MainIdx = 6;
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(button_infocheck1[0],
						button_infocheck1[1], button_infocheck1[2],
						button_infocheck1[3]);
			} else if (BaseInput.isPointAction(1, button_inforepair[0],
					button_inforepair[1], button_inforepair[2],
					button_inforepair[3])) {
				Info_MainIdx = 7;
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(button_inforepair[0],
						button_inforepair[1], button_inforepair[2],
						button_inforepair[3]);
			} else if (BaseInput.isPointAction(1, button_inforepair1[0],
					button_inforepair1[1], button_inforepair1[2],
					button_inforepair1[3])) {
				Info_MainIdx = 8;
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(button_inforepair1[0],
						button_inforepair1[1], button_inforepair1[2],
						button_inforepair1[3]);
			} else if (BaseInput.isPointerAction(1, button_infodetail1[0],
					button_infodetail1[1], button_infodetail1[2],
					button_infodetail1[3])) {
				UtilAPI.initButtonSelect(button_infodetail1[0],
						button_infodetail1[1], button_infodetail1[2],
						button_infodetail1[3]);
				Info_MainIdx = 9;
				mainMenuIdx = 1;
			} else if (BaseInput.isPointerAction(1, button_intofief[0],
					button_intofief[1], button_intofief[2], button_intofief[3])) {
				UtilAPI.initButtonSelect(button_intofief[0],
						button_intofief[1], button_intofief[2],
						button_intofief[3]);
				mainMenuIdx = 1;
				Info_MainIdx = 10;
			} else if (BaseInput.isSingleKeyPressed(131072)) {
				UtilAPI.initButtonSelect();
				Info_MainIdx = 10;
				BaseInput.clearState();
				return 1;

			}
			else if (BaseInput.isPointAction(1, btnTotemCheckPosInfo[0],// 查看图腾
					btnTotemCheckPosInfo[1], btnTotemCheckPosInfo[2],
					btnTotemCheckPosInfo[3])) {
				Info_MainIdx = 11;
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(btnTotemCheckPosInfo[0],
						btnTotemCheckPosInfo[1], btnTotemCheckPosInfo[2],
						btnTotemCheckPosInfo[3]);
			}
			else if (BaseInput.isPointerAction(1, btnTurretRepairPosInfo[0],// 查看炮塔修理
					btnTurretRepairPosInfo[1], btnTurretRepairPosInfo[2],
					btnTurretRepairPosInfo[3])) {
				UtilAPI.initButtonSelect(btnTurretRepairPosInfo[0],
						btnTurretRepairPosInfo[1], btnTurretRepairPosInfo[2],
						btnTurretRepairPosInfo[3]);
				Info_MainIdx = 12;
				mainMenuIdx = 1;
			}

		}
		// Keys move focus only when the index is 9 or more, which is the notice, fief, totem and
		// turret group. Below 9 the keys are ignored.
		if (Info_MainIdx < 9) {
		} else {
			if (BaseInput.isSingleKeyPressed(2)) {
				Info_MainIdx++;
				BaseInput.clearState();

				// Moving right from 12 reaches 13. The step is undone and 3 is returned so the
				// caller can move focus out of this tab. Nothing stops moving left below 9.
				if (Info_MainIdx == 13) {
					Info_MainIdx--;
					return 3;
				}
			} else if (BaseInput.isSingleKeyPressed(1)) {
				Info_MainIdx--;
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				Sure = true;
				BaseInput.clearState();
			}
		}
		// A value of 2 from runButtonSelect ends the frame with 1 before Sure is checked.
		if (btnSelect == 2) {
			return 1;
		}
		if (Sure) {
			choosedTabInfo();
			return 1;
		}
		return 0;
	}

	/**
	 * Acts on the focused index. Each branch sets status and infoStatus to open a sub-view, and
	 * most set isDrawAlph to true, which is cleared first. Index 6 only switches the citymenu
	 * panel to tab 1.
	 */
	static void choosedTabInfo() {
		UIHandler.isDrawAlph = false;

		if (Info_MainIdx == 2) {// 详细信息
			String UserName = valneRen.data.City.getCityOwners(cityId);
			// If the lord is the current role, this jumps to the role page. Otherwise it asks for
			// that player's info and waits on a connect tip.
			if (UserName.equals(Role.getName())) {
				PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
				valneRen.gameHD.RoleManager.setInitIdx(0);
				valneRen.gameHD.RoleManager.init();
			} else {
				FriendManage.reqRoleInfo(-1L,
						valneRen.data.City.getCityOwners(cityId));
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(158, "di_提示玩家信息", null));
				status = STATUS_INFO;
				infoStatus = INFOSTATUS_KINGINFO;
				UIHandler.isDrawAlph = true;
			}
		} else if (Info_MainIdx == 5) {
			status = STATUS_INFO;
			infoStatus = INFOSTATUS_INTOFIEF;
			// Style 1 and list mode (0, 1) must be set before the request, so the reply fills a
			// list that is already set up.
			SetFiefStyle(1);
			FiefManager.initComListChoose(0, 1);
			reqCityFiefList(cityId, null, 1);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(189,
					"di_联网封地列表", null));
			UIHandler.isDrawAlph = true;
		} else if (Info_MainIdx == 6) {
			LablePanel.setSelectIdx("citymenu", 1);
		} else if (Info_MainIdx == 7) {
			UIHandler.isDrawAlph = true;

			// The first argument to initFix picks what is repaired: 1 for the wall (index 7), 2
			// for the road (index 8) and 0 for the turret (index 12). All three pass the same city
			// data.
			initFix(1, cityId, valneRen.data.City.getDefences(cityId), valneRen.data.City.getTraffics(cityId),
					valneRen.data.City.getTurrets(cityId), valneRen.data.City.getAttDefPlus(cityId));

			status = STATUS_INFO;

			infoStatus = INFOSTATUS_FIX;
		}
		else if (Info_MainIdx == 8) {
			UIHandler.isDrawAlph = true;
			status = STATUS_INFO;
			infoStatus = INFOSTATUS_FIX;

			initFix(2, cityId, valneRen.data.City.getDefences(cityId), valneRen.data.City.getTraffics(cityId),
					valneRen.data.City.getTurrets(cityId), valneRen.data.City.getAttDefPlus(cityId));
		}
		else if (Info_MainIdx == 9) {// 查看公告
			UIHandler.isDrawAlph = true;
			status = STATUS_INFO;
			infoStatus = INFOSTATUS_ANNOUNCE;
			initInfoAnnounce(valneRen.data.City.getNotices(cityId));

		} else if (Info_MainIdx == 10) {// 进入封地
			// If the city already holds fiefs, this opens the switch list. Otherwise it opens the
			// apply dialog, whose last flag is true when getfiefdomNums is 0 or more.
			if (Fief.getFiefs(cityId).length > 0) {


				UIHandler.isDrawAlph = true;
				status = STATUS_INFO;
				infoStatus = INFOSTATUS_SWITCHOWNFIEF;
				FiefManager.initComListChoose(0,2);
			} else {
				status = STATUS_INFO;
				infoStatus = INFOSTATUS_APPLY;
				initApplyFief(cityId, (valneRen.data.City.getNames(cityId)),
						((byte) valneRen.data.City.getType(cityId)),
						(valneRen.data.City.getCoordinateXs(cityId)),
						(valneRen.data.City.getCoordinateYs(cityId)),
						valneRen.data.City.getfiefdomNums(cityId) >= 0);
			}
		}else if (Info_MainIdx == 11) {// 图腾
			UIHandler.isDrawAlph = true;
			status = STATUS_INFO;
			infoStatus = INFOSTATUS_TOTEM;
			initCityTotem(cityId, valneRen.data.City
					.getType(cityId), valneRen.data.City
					.getCityTotemId(cityId), valneRen.data.City
					.getCityTotemLeftTime(cityId), valneRen.data.City
					.getCityOwners(cityId));

		} else if (Info_MainIdx == 12) {
			UIHandler.isDrawAlph = true;
			status = STATUS_INFO;
			infoStatus = INFOSTATUS_FIX;

			initFix(0, cityId, valneRen.data.City.getDefences(cityId), valneRen.data.City.getTraffics(cityId),
					valneRen.data.City.getTurrets(cityId), valneRen.data.City.getAttDefPlus(cityId));
		}
	}

	/**
	 * Draws the info tab. If the city type is -1 the city is treated as gone: input and commands
	 * are cleared and the page returns at once.
	 */
	static void drawTabIno() {
		if (valneRen.data.City.getType(cityId) == -1) {
			BaseInput.clearState();
			CommandList.destroy();
			Command.destroy();
			PageMain.invokeReturn();
			return;
		}
		boolean focus;
		focus = mainMenuIdx == 1;
		int TmpClipX, TmpClipY, TmpClipW, TmpClipH;
		BasePaint.getClip();

		// labels and values must keep the same order and length. The last two entries, totem and
		// turret, are drawn in the right column apart from the grid.
		String[] labels = {
				SentenceExtraction.getSentenceByTitle(192, "di_城主", null),// 0
				SentenceExtraction.getSentenceByTitle(191, "di_属国", null),// 1
				SentenceExtraction.getSentenceByTitle(190, "di_规模", null),// 2
				SentenceExtraction.getSentenceByTitle(193, "di_天赋", null),// 3
				SentenceExtraction.getSentenceByTitle(194, "di_税率", null),// 4
				SentenceExtraction
						.getSentenceByTitle(1984, "di_标题封地", null) + ":",// 5
				SentenceExtraction.getSentenceByTitle(130, "di_城墙", null),// 6
				SentenceExtraction.getSentenceByTitle(195, "di_驻防", null)
						+ ":",// 7
				SentenceExtraction.getSentenceByTitle(196, "di_修路", null)
						+ ":",// 8
				SentenceExtraction.getSentenceByTitle(2782, "di_图腾", null)
						+ ":",// 9
				SentenceExtraction.getSentenceByTitle(2789, "di_炮塔", null)
						+ ":",// 10
		};
		String[] values = {
				valneRen.data.City.getCityOwners(cityId),
				Country.getName(),
				valneRen.data.City.getTypeName(valneRen.data.City.getType(cityId)),// 城池规模
				valneRen.data.City.getTraitName(valneRen.data.City.getTraitType(cityId))
						+ "+" + valneRen.data.City.getTraitEffect(cityId) + "%",// 天赋
				valneRen.data.City.getTaxRates(cityId) + "%",// 税率
				valneRen.data.City.getfiefNums(cityId)
						+ "/" + valneRen.data.City.getfiefNumsMax(cityId),// 封地数量
				valneRen.data.City.getDefences(cityId)[0]
						+ "/" + valneRen.data.City.getDefences(cityId)[1],// 城墙耐久
				valneRen.data.City.getgarrisonNums(cityId)
						+ "/" + valneRen.data.City.getgarrisonNumsMaxs(cityId),// 驻防
				valneRen.data.City.getTraffics(cityId)[0] + "/"
						+ valneRen.data.City.getTraffics(cityId)[1],// 修路
				valneRen.data.City.getCityTotemName(cityId),//图腾
				valneRen.data.City.getTurrets(cityId)[0] + "/"
						+ valneRen.data.City.getTurrets(cityId)[1],};// 炮塔
		int LineW;
		int BtnH, s32Idx;
		int x, y;
		int BtnX, BtnY;
		BtnH = UtilAPI.getButtonHeight(40);
		int fontH = BasePaint.getFontHeight();
		s32Idx = (contentTabPos[3] - BtnH - (BtnH * 5))
				/ 6 - 5;
		x = contentTabPos[0] + 10;
		// Text is centred in the row height. For example BtnH 40 with fontH 20 shifts it down by
		// 10.
		y = contentTabPos[1] + s32Idx + (BtnH - fontH) / 2;
		BtnX = contentTabPos[0] + 10 + contentTabPos[2] / 2;
		BtnY = y;
		int fiefdomIdx = 5;
		// Entries 0 to 8 fill two columns, with odd entries starting a new row on the left. Entry
		// 0 is on the left and even entries go on the right, so each row holds an odd entry on the
		// left and the next even one on the right.
		for (int i = 0; i < labels.length; i++) {
			if (i < labels.length - 2) {
				if (i % 2 == 1) {
					x = contentTabPos[0] + 10;
					y += BtnH + s32Idx;
				} else {
					if (i != 0) {
						x = contentTabPos[0] + 10 + contentTabPos[2] / 2;
					}
				}
				// Entry 4, the tax rate, is moved to a quarter of the width instead of the column.
				if (i == 4) {
					x = contentTabPos[0] + 20 + contentTabPos[2] / 4;
				}
				UtilAPI.drawString(labels[i], x, y, 0, UIHandler.SysFontColor[2]);
				// 绘制字符串
				LineW = contentTabPos[2] / 2 - UtilAPI.getButtonWidth(8) - 35
						- BasePaint.getStringWidth(labels[i]);
				if (BasePaint.getStringWidth(values[i]) > LineW) {
					RollField.draw("CITYMANAGER_ZIJI" + i, values[i], x
							+ (5 + BasePaint.getStringWidth(labels[i])), y, LineW,
							true, UIHandler.SysFontColor[2]);
				} else {
					UtilAPI.drawString(values[i], x
							+ (5 + BasePaint.getStringWidth(labels[i])), y,
							0, UIHandler.SysFontColor[2]);// 绘制字符串
				}
				// The fiefdom badge is drawn only when the level is 0 or more. It is a fixed
				// 60-pixel box two font lines high, 155 pixels right of the label and centred on
				// the row.
				if (fiefdomIdx == i) {
					int fiefdomLvl = valneRen.data.City.getfiefdomNums(cityId);
					if (fiefdomLvl >= 0) {
						String fdxfStr = "封邑";
						String valueStr = fiefdomLvl + "";
						TmpClipW = 60;
						TmpClipH = FontH * 2;
						TmpClipX = x + 155;
						TmpClipY = y - ((TmpClipH - FontH) / 2);

						UtilAPI.drawBox(2,
								TmpClipX - 2, TmpClipY - 2, TmpClipW + 4,
								TmpClipH + 4);
						BasePaint.setColor(0xffff00);
						BasePaint.drawString(fdxfStr, TmpClipX
								+ (TmpClipW - BasePaint.getStringWidth(fdxfStr))
								/ 2, TmpClipY, 0);

						BasePaint.drawString(valueStr, TmpClipX
								+ (TmpClipW - BasePaint.getStringWidth(valueStr))
								/ 2, TmpClipY + FontH, 0);
					}
				}

			} else {

				// The totem sits on row 0 of the right column and the turret two rows lower, which
				// lines them up with btnTotemCheckPosInfo and btnTurretRepairPosInfo.
				if (i == labels.length - 2) {
					UtilAPI.drawString(labels[i], BtnX, BtnY,
							0, UIHandler.SysFontColor[2]);
					// 绘制字符串
					LineW = contentTabPos[2] / 2 - UtilAPI.getButtonWidth(8) - 35
							- BasePaint.getStringWidth(labels[i]);
					if (BasePaint.getStringWidth(values[i]) > LineW) {
						RollField.draw("CITYMANAGER_ZIJI" + i, values[i], BtnX
								+ (5 + BasePaint.getStringWidth(labels[i])),
								BtnY, LineW, true, UIHandler.SysFontColor[2]);
					} else {
						UtilAPI.drawString(values[i], BtnX
								+ (5 + BasePaint.getStringWidth(labels[i])), BtnY,
								0, UIHandler.SysFontColor[2]);// 绘制字符串
					}
				} else if (i == labels.length - 1) {
					UtilAPI.drawString(labels[i], BtnX, BtnY + (BtnH + s32Idx)
							* 2, 0, UIHandler.SysFontColor[2]);
					// 绘制字符串
					LineW = contentTabPos[2] / 2 - UtilAPI.getButtonWidth(8) - 35
							- BasePaint.getStringWidth(labels[i]);
					if (BasePaint.getStringWidth(values[i]) > LineW) {
						RollField.draw("CITYMANAGER_ZIJI" + i, values[i], BtnX
								+ (5 + BasePaint.getStringWidth(labels[i])),
								BtnY + (BtnH + s32Idx) * 2, LineW, true,
								UIHandler.SysFontColor[2]);
					} else {
						UtilAPI.drawString(values[i], BtnX
								+ (5 + BasePaint.getStringWidth(labels[i])),
								BtnY + (BtnH + s32Idx) * 2, 0,
								UIHandler.SysFontColor[2]);// 绘制字符串
					}
				}

			}
		}

		UtilAPI.drawButton(button_infodetail[0], button_infodetail[1], 8,
				button_infodetail[2], 2618, Info_MainIdx == 2 && focus);// 查看城主信息
		BtnH = UtilAPI.getButtonHeight(8);
		UtilAPI.drawButton(button_infocheck[0], button_infocheck[1], 8,
				button_infocheck[2], 2545, Info_MainIdx == 5 && focus);// 查看封地信息

		UtilAPI.drawButton(button_infocheck1[0], button_infocheck1[1], 8,
				button_infocheck1[2], 2545, Info_MainIdx == 6 && focus);

		UtilAPI.drawButton(button_inforepair[0], button_inforepair[1], 8,
				button_inforepair[2], 2619, Info_MainIdx == 7 && focus);
		// The second repair button takes its width from button_inforepair. Both are built with the
		// same BtnW, so the width is the same.
		UtilAPI.drawButton(button_inforepair1[0], button_inforepair1[1], 8,
				button_inforepair[2], 2619, Info_MainIdx == 8 && focus);

		UtilAPI.drawButton(btnTotemCheckPosInfo[0], btnTotemCheckPosInfo[1], 8,
				btnTotemCheckPosInfo[2], 2545, Info_MainIdx == 11 && focus);// 查看图腾
		UtilAPI.drawButton(btnTurretRepairPosInfo[0],
				btnTurretRepairPosInfo[1], 8, btnTurretRepairPosInfo[2], 2619,
				Info_MainIdx == 12 && focus);// 查看炮塔修理

		// 绘制分割线
		UtilAPI.drawButton(contentTabPos[0] + 15, button_infodetail1[1] - 20,
				10, contentTabPos[2] - 30, "", false);

		UtilAPI.drawButton(button_infodetail1[0], button_infodetail1[1], 8,
				button_infodetail1[2], 2618, Info_MainIdx == 9 && focus);// 查看公告信息
		// The text id changes with whether the city has fiefs, matching the switch and apply
		// branches in choosedTabInfo.
		if (Fief.getFiefs(cityId).length > 0) {
			UtilAPI
					.drawButton(
							button_intofief[0],
							button_intofief[1],
							41,
							button_intofief[2],
							2049,
							Info_MainIdx == 10 && focus);// 进入封地
		} else {
			UtilAPI
					.drawButton(
							button_intofief[0],
							button_intofief[1],
							41,
							button_intofief[2],
							2050, Info_MainIdx == 10 && focus);// 进入封地
		}
		String Notice = (valneRen.data.City.getNotices(cityId));
		// titleH centres the notice line on the notice button's height.
		int titleH = (button_infodetail1[3] - BasePaint.getFontHeight()) / 2;
		UtilAPI.drawStringInLine(SentenceExtraction.getSentenceByTitle(1899,
				"di_标题公告", null)
				+ ": " + Notice, mainTabPos[0] + 15, button_infodetail1[1]
				+ titleH, (mainTabPos[2] - 50 - UtilAPI.getButtonWidth(8)),
				0xf9ff37);

	}



    /**
     * Dispatches the city info sub-page by infoStatus; returns 0 to close it and -1 to stay.
     */
    static int runInfo() {
        if (infoStatus == INFOSTATUS_APPLY)
            return runApplyFief();
        if (infoStatus == INFOSTATUS_KINGINFO)
            return FriendManage.runKing();
        else if (infoStatus == INFOSTATUS_INTOFIEF) {
            int i = FiefManager.runComListChoose();
            if (i == 0)
                return 0;
            if (i == 1) {
                // Enters the fief directly only when the chosen fief id is one the player owns;
                // otherwise it opens the read-only fief check page for it.
                long[] temps = Fief.getIds();
                boolean isIntoFief = false;
                int index = FiefManager.ItemListIDx;
                for (int j = 0; j < temps.length; j++) {
                    if (temps[j] == FiefManager.Fief_IDs[index]) {
                        isIntoFief = true;
                    }
                }
                if (isIntoFief) {
                    // Temp status is set before switching to status 12 so the fief page can return
                    // to the current page.
                    PageMain.setTempStatus(PageMain.getTempStatus());
                    FiefManager.init();
                    PageMain.setStatus(PageMain.STATUS_FIEF);
                    FiefManager.setCurFiefId(FiefManager.Fief_IDs[index]);
                } else {
                    infoStatus = INFOSTATUS_FIEFCHECK;
                    initFief(CityFief_cityname, (byte) valneRen.data.City.getType(cityId)
                            , (short) valneRen.data.City.getCoordinateXs(cityId)
                            , (short) valneRen.data.City.getCoordinateYs(cityId), CityFief_country
                            , Country.getFlagTitle(), CityFief_fiefname[index], CityFief_king[index],
                            (byte) valneRen.data.City.getCityOwnerLevel(cityId),
                            (int) CityFief_kingNpc[index]
                            , CityFief_fiefid[index], CityFief_fieflevel[index], CityFief_fiefstatus[index]);
                }
            }
        } else if (infoStatus == INFOSTATUS_FIEFCHECK) {
            return runFief();
        } else if (infoStatus == INFOSTATUS_FIX) {
            return runFix();
        } else if (infoStatus == INFOSTATUS_ANNOUNCE) {
            int runAn = runInfoAnnounce();
            if (runAn == 1) {
                // Only the city owner can edit the notice; others get a tip and go back to the
                // main menu.
                if (!valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
                    String tip = SentenceExtraction.getSentenceByTitle(198, "di_提示修改公告", null);
                    UtilAPI.initComTip(tip);
                    status = STATUS_MAINMENU;

                } else {
                    String tip = SentenceExtraction.getSentenceByTitle(1788, "di_标题修改公告", null);
                    BaseInput.showText("announce", tip, announce, 0, 0, 15, 0, false);

                }
            } else if (runAn == 0)
                return 0;
            else if (runAn == 2) {
                // A request is sent only when the text changed; an unchanged notice just shows a
                // tip and keeps the page open.
                if (!announce.equals(valneRen.data.City.getNotices(cityId))) {
                    reqModifyNotice(cityId, null, announce);
                    String connect = SentenceExtraction.getSentenceByTitle(1788, "di_标题修改公告", null);
                    UtilAPI.initComConnectTip(connect);
                    return 0;
                } else {
                    String tip = SentenceExtraction.getSentenceByTitle(199, "di_提示公告未改", null);
                    UtilAPI.initComTip(tip);
                }
            }
        } else if (infoStatus == INFOSTATUS_SWITCHOWNFIEF) {
            int i = FiefManager.runComListChoose();
            if (i == 0)
                return 0;
            if (i == 1) {
                PageMain.setTempStatus(PageMain.getTempStatus());
                PageMain.setStatus(PageMain.STATUS_FIEF);
                FiefManager.setCurFiefId(FiefManager.Fief_IDs[FiefManager.ItemListIDx]);
                FiefManager.init();
            }
        } else if (infoStatus == INFOSTATUS_TOTEM) {
            if (runCityTotem() == 0)
                return 0;
        }
        return -1;
    }

    static void drawInfo() {
        if (infoStatus == INFOSTATUS_APPLY)
            drawApplyFief();
        else if (infoStatus == INFOSTATUS_KINGINFO)
            FriendManage.drawKing();
        else if (infoStatus == INFOSTATUS_INTOFIEF)
            FiefManager.drawComListChoose();
        else if (infoStatus == INFOSTATUS_FIEFCHECK)
            drawFief();
        else if (infoStatus == INFOSTATUS_FIX)
            drawFix();
        else if (infoStatus == INFOSTATUS_ANNOUNCE)
            drawInfoAnnounce(8289, null);
        else if (infoStatus == INFOSTATUS_SWITCHOWNFIEF)
            FiefManager.drawComListChoose();
        else if (infoStatus == INFOSTATUS_TOTEM)
            drawCityTotem();
    }
    // 0: main apply page, 1: apply submitted
    static byte ApplyFiefStatus;

    public static void initApplyFief(long cityId, String cityName, byte cityScale, int cityX, int cityY, boolean isHaveFiefdom) {

        // Cost of opening a new fief grows with the number of fiefs already held: with 3 current
        // fiefs the index is 2, so 5000 coin; with none or one it is 1000.
        int[] needCoins = {1000, 2000, 5000, 10000, 20000, 80000, 200000, 500000, 1500000};
        // Index is clamped to 0..8 so players with ten or more fiefs stay at the top price of
        // 1500000 instead of reading past the table.
        int i = Fief.getCurFiefs().length - 1;
        if (i < 0)
            i = 0;
        else if (i > 8) {
            i = 8;
        }
        applyFiefNeedCoin = needCoins[i];
        applyCityId = cityId;
        applyCityScale = cityScale;
        applyCityX = cityX;
        applyCityY = cityY;
        ApplyFiefStatus = 0;
        initInfoApplyFief(cityName, isHaveFiefdom);
    }

    public static int runApplyFief() {
        if (ApplyFiefStatus == 0)
            return runInfoApplyFief();
        if (ApplyFiefStatus == 1)
            return runApplyFiefInto();
        return -1;
    }

    public static void drawApplyFief() {
        if (ApplyFiefStatus == 0)
            drawInfoApplyFief();
        else if (ApplyFiefStatus == 1)
            UtilAPI.drawComTip();
    }

    /**
     * Stores the extra coin and food for the chosen option and rebuilds the description text; the
     * food part is left empty when no food is needed.
     */
    private static void initApplayFiefInfoDec(long applyFief_needAddCoin, long applyFief_needAddFood) {
        CityManager.applyFief_needAddCoin = applyFief_needAddCoin;
        CityManager.applyFief_needAddFood = applyFief_needAddFood;
        String foodTip = "";
        if (applyFief_needAddFood > 0) {
            foodTip = "，" + applyFief_needAddFood + "粮食";
        }
        // Scale 0 uses the capital-city sentence, which also fills a second quantity of 1.
        if (applyCityScale == 0) {
            applyFief_infoDec = SentenceExtraction.getSentenceByTitle(3086, "re_都城开辟封地", new String[][]{{"数量2","1"}, {"数量1", (applyFiefNeedCoin + applyFief_needAddCoin) + ""}, {"粮食信息", foodTip}, {"城池名", applyCityName},{"城池规模", ""},{"城池坐标X", applyCityX + ""},{"城池坐标Y", applyCityY+ ""}});
        } else
            applyFief_infoDec = SentenceExtraction.getSentenceByTitle(200, "re_开辟封地" ,new String[][]{{"数量1", (applyFiefNeedCoin + applyFief_needAddCoin) + ""},{"粮食信息", foodTip}, {"城池名", applyCityName},{"城池规模", ""},{"城池坐标X", applyCityX + ""},{"城池坐标Y", applyCityY + ""}});
    }

    /**
     * Lays out the apply page inside the main background rectangle: content area, a 70-pixel info
     * strip at its bottom, an item list above it with five checkbox rows, and the bottom buttons.
     */
    static void initInfoApplyFief(String cityName, boolean isHaveFiefdom) {
        applyCityName = cityName;
        initApplayFiefInfoDec(0, 0);
        isReqApply = -1;
        applyFief_bakpos = UIHandler.NewSUIMainBakPos;
        int offX = 5;
        int offY = 0;
        applyFief_ContentPos = new short[]{(short) (applyFief_bakpos[0] + offX), (short) (applyFief_bakpos[4] + offY)
                , (short) (applyFief_bakpos[2] - (offX * 2)), (short) (applyFief_bakpos[5] - (offY * 2))};
        offX = 0;
        offY = 0;

        int infoH = 70;
        applyFief_InfoPos = new short[]{(short) (applyFief_ContentPos[0] + offX), (short) ((applyFief_ContentPos[1] + applyFief_ContentPos[3]) - offY - infoH)
                , (short) (applyFief_ContentPos[2] - (offX * 2)), (short) infoH};
        offX = 10;
        offY = 6;
        int h = applyFief_ContentPos[3] - offY - applyFief_InfoPos[3] - 6;
        applyFief_ItemH = 45;
        int v = applyFief_ContentPos[2] - (offX * 2);
        applyFief_ItemlistPos = new short[]{(short) (applyFief_ContentPos[0] + offX), (short) (applyFief_ContentPos[1] + offY), (short) v, (short) h};
        // The item list is destroyed and recreated so reopening the page does not keep rows or a
        // stale position from last time.
        ItemList.destroy("applyFief_ItemListName");
        ItemList.newItemList("applyFief_ItemListName", applyFief_ItemlistPos);
        ItemList.delAllItem("applyFief_ItemListName");
        int width1 = BaseRes.getResWidth(4466, 0);
        int height = BaseRes.getResHeight(4466, 0);
        width1 += 10;
        height += 10;
        h = applyFief_ItemH;
        applyFiefCheckboxBtns = new short[5][];
        for (int i = 0; i < applyFiefCheckboxBtns.length; i++) {
            ItemList.addItem("applyFief_ItemListName", h);
            // Each row is h + 4 pixels apart and the checkbox is centred within its row height.
            applyFiefCheckboxBtns[i] = new short[]{(short) (applyFief_ItemlistPos[0] + 30)
                    , (short) (applyFief_ItemlistPos[1] + (i * (h + 4)) + ((h - height + 10) / 2))
                    , (short) width1, (short) height};
        }
        applyFief_chooseIdx = 0;
        // Return button sits at the right edge of the background, confirm button at the left, both
        // on the shared bottom button line.
        applyFiefReturnBtn = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW)
                , (short) UIHandler.NewBtnY, (short) BW, (short) BH};
        applyFiefSureBtn = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 10), (short) UIHandler.NewBtnY, (short) BW, (short) BH};

        applyFief_isHaveFiefdom = isHaveFiefdom;
        applyFief_isSelect = false;
        isShowFiefdomRule = false;
        int w = 120;
        h = BH;
        v = UIHandler.NewSUIMainBakPos[0] + w;
        int v2 = UIHandler.NewBtnY + ((BH - h) / 2);
        applyFief_fiefdomBtn = new int[]{v, v2, w, h};
        v = v + w + 10;
        w = BW;
        h = BH;
        v2 = UIHandler.NewBtnY;
        applyFief_ruleBtn = new int[]{v, v2, w, h};
        isShowMarketTip = false;
    }

    /**
     * Returns 0 to leave the page and -1 to stay; rule and market-tip overlays take all input
     * while open.
     */
    static int runInfoApplyFief() {
        if (isShowFiefdomRule) {
            if (Common.runRule() == 0)
                isShowFiefdomRule = false;
            return -1;
        }
        if (isShowMarketTip) {
            if (FiefManager.runMarketTip() == 0)
                isShowMarketTip = false;
            return -1;
        }
        if(UIHandler.runNewSUIReturn()==0){
            return 0;
        }
        int runButtonSelect = UtilAPI.runButtonSelect();
        switch (runButtonSelect) {
            case 0:
                // A press only records which control was hit and starts the button-select effect;
                // the action runs later when runButtonSelect reports 2.
                if (BaseInput.isPointerAction(1, applyFiefReturnBtn[0]
                        , applyFiefReturnBtn[1], applyFiefReturnBtn[2], applyFiefReturnBtn[3])) {
                    applyFief_mainIdx = 1;
                    UtilAPI.initButtonSelect(applyFiefReturnBtn[0], applyFiefReturnBtn[1], applyFiefReturnBtn[2], applyFiefReturnBtn[3]);
                    return -1;
                }
                if (BaseInput.isPointerAction(1, applyFiefSureBtn[0], applyFiefSureBtn[1], applyFiefSureBtn[2], applyFiefSureBtn[3])) {
                    applyFief_mainIdx = 2;
                    UtilAPI.initButtonSelect(applyFiefSureBtn[0], applyFiefSureBtn[1], applyFiefSureBtn[2], applyFiefSureBtn[3]);
                    return -1;
                }
                if (BaseInput.isPointerAction(1, applyFief_fiefdomBtn[0]
                        , applyFief_fiefdomBtn[1], applyFief_fiefdomBtn[2], applyFief_fiefdomBtn[3])) {
                    applyFief_mainIdx = 4;
                    UtilAPI.initButtonSelect(applyFief_fiefdomBtn[0], applyFief_fiefdomBtn[1], applyFief_fiefdomBtn[2], applyFief_fiefdomBtn[3]);
                    return -1;
                }
                if (BaseInput.isPointerAction(1, applyFief_ruleBtn[0]
                        , applyFief_ruleBtn[1], applyFief_ruleBtn[2], applyFief_ruleBtn[3])) {
                    applyFief_mainIdx = 5;
                    UtilAPI.initButtonSelect(applyFief_ruleBtn[0], applyFief_ruleBtn[1], applyFief_ruleBtn[2], applyFief_ruleBtn[3]);
                    return -1;
                }
                // A null checkbox array is treated as zero checkboxes, so pointer handling still
                // works if this runs before initInfoApplyFief.
                int e = applyFiefCheckboxBtns == null ? 0 : applyFiefCheckboxBtns.length;
                for (int i = 0; i < e; i++) {
                    if (BaseInput.isPointerAction(1, applyFiefCheckboxBtns[i][0]
                            , applyFiefCheckboxBtns[i][1], applyFiefCheckboxBtns[i][2], applyFiefCheckboxBtns[i][3])) {
                        // Choosing any checkbox option needs VIP level 5 or higher; below that
                        // only a tip is shown and the choice index stays unchanged.
                        byte vipLv = 5;
                        if (Role.getVipLevel() >= vipLv) {
                            applyFief_mainIdx = 3;
                            applyFief_chooseIdx = i;
                            UtilAPI.initButtonSelect(applyFiefCheckboxBtns[i][0], applyFiefCheckboxBtns[i][1], applyFiefCheckboxBtns[i][2], applyFiefCheckboxBtns[i][3]);
                        } else {
                            String resolveJinDing = SentenceExtraction.getSentenceByTitle(3323, "re_金钻等级解锁提示", new String[][]{{"dengji", vipLv+""}});
                            UtilAPI.initColorArrayFontTip(resolveJinDing, 1);
                        }
                        return -1;
                    }
                }
                break;
            case 2:
                if (applyFief_mainIdx == 1) {
                    return 0;
                }
                if (applyFief_mainIdx == 2) {
                    // Total coin is the base cost plus the extra from the chosen option; coin is
                    // checked before food, so a player short of both sees the coin market tip
                    // (type 0) first.
                    if (applyFiefNeedCoin + applyFief_needAddCoin > Role.getCoin()) {
                        isShowMarketTip = true;
                        FiefManager.initMarketTip(0);
                    } else if (applyFief_needAddFood <= Role.getFood()) {
                        // The last byte is 2 when the fiefdom toggle is on and 0 otherwise; the
                        // chosen checkbox index travels as a byte and is always 0..4 here.
                        reqApplyFief(0, applyCityId, null, (byte) applyFief_chooseIdx, (byte) (applyFief_isSelect ? 2 : 0));
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(202, "di_联网开辟封地", null));
                        // Setting isReqApply to 0 marks a request as pending; the reply handler is
                        // expected to move it to 1 (success) or 2 (close), which the block at the
                        // end of this method acts on.
                        isReqApply = 0;
                        return 0;
                    } else {
                        isShowMarketTip = true;
                        FiefManager.initMarketTip(1);
                    }
                } else if (applyFief_mainIdx == 3) {
                    // needNum is never read; each branch below computes its own coin and food
                    // extra.
                    int needNum = 0;
                    if (applyFief_chooseIdx == 1) {
                        // Option 1 pays level-1 upgrade cost of ChooseHouseType[1] twelve times;
                        // e.g. a cost of 100 coin and 50 food adds 1200 coin and 600 food to the
                        // shown price.
                        short shortbuildId = FiefManager.ChooseHouseType[1];
                        int needCoin = Fief.getBuildUpgradeNeed_coin(shortbuildId, 1);
                        int needFood = Fief.getBuildUpgradeNeed_food(shortbuildId, 1);
                        int addCoin = needCoin * 12;
                        int addFood = needFood * 12;
                        initApplayFiefInfoDec(addCoin, addFood);
                    } else if (applyFief_chooseIdx == 2) {
                        // Option 2 pays eleven times the level-1 cost of ChooseHouseType[1] plus
                        // one of ChooseHouseType[2]; e.g. 100 and 300 coin give 1100 + 300 = 1400
                        // extra coin.
                        short buildId = FiefManager.ChooseHouseType[1];
                        int needCoin = Fief.getBuildUpgradeNeed_coin(buildId, 1);
                        int needFood = Fief.getBuildUpgradeNeed_food(buildId, 1);
                        int addCoin = needCoin * 11;
                        int addFood = needFood * 11;
                        short buildId2 = FiefManager.ChooseHouseType[2];
                        addCoin += Fief.getBuildUpgradeNeed_coin(buildId2, 1);
                        addFood += Fief.getBuildUpgradeNeed_food(buildId2, 1);
                        initApplayFiefInfoDec(addCoin, addFood);
                    } else if (applyFief_chooseIdx == 3) {
                        // Option 3 mirrors option 1 but with ChooseHouseType[0].
                        short buildId = FiefManager.ChooseHouseType[0];
                        int needCoin = Fief.getBuildUpgradeNeed_coin(buildId, 1);
                        int needFood = Fief.getBuildUpgradeNeed_food(buildId, 1);
                        int addCoin = needCoin * 12;
                        int addFood = needFood * 12;
                        initApplayFiefInfoDec(addCoin, addFood);
                    } else if (applyFief_chooseIdx == 4) {
                        // Option 4 mirrors option 2 but with ChooseHouseType[0] for the eleven
                        // copies.
                        short buildId = FiefManager.ChooseHouseType[0];
                        int needCoin = Fief.getBuildUpgradeNeed_coin(buildId, 1);
                        int needFood = Fief.getBuildUpgradeNeed_food(buildId, 1);
                        int addCoin = needCoin * 11;
                        int addFood = needFood * 11;
                        short buildId2 = FiefManager.ChooseHouseType[2];
                        addCoin += Fief.getBuildUpgradeNeed_coin(buildId2, 1);
                        addFood += Fief.getBuildUpgradeNeed_food(buildId2, 1);
                        initApplayFiefInfoDec(addCoin, addFood);
                    } else if (applyFief_chooseIdx == 0) {
                        // Option 0 clears any extra cost left by an earlier choice, so the
                        // description goes back to the base price.
                        initApplayFiefInfoDec(0, 0);
                    }

                } else if (applyFief_mainIdx == 4) {
                    // The fiefdom toggle only flips when the city has fiefdom enabled; otherwise a
                    // tip explains why it cannot be chosen.
                    if (applyFief_isHaveFiefdom) {
                        applyFief_isSelect = !applyFief_isSelect;
                    } else {
                        String tip = SentenceExtraction.getSentenceByTitle(3389, "di_该城池未开启封邑", null);
                        UtilAPI.initColorArrayFontTip(tip, 1);
                    }
                } else if (applyFief_mainIdx == 5) {
                    isShowFiefdomRule = true;
                    Common.initRule(37, 0);
                }
                break;
        }
        // Handles the server reply to the apply request: 1 switches to the result tip page, 2
        // leaves the page; each resets to -1 so it fires once.
        if (isReqApply >= 0) {
            if (isReqApply == 1) {
                isReqApply = -1;
                initApplyFiefInto();
                ApplyFiefStatus = 1;

            } else if (isReqApply == 2) {
                isReqApply = -1;
                return 0;
            }
        }
        return -1;
    }


	private static void drawInfoApplyFief() {
		short[] applyFief_bakpos = CityManager.applyFief_bakpos;
		short[] applyFief_ContentPos = CityManager.applyFief_ContentPos;

		UIHandler.drawNewSecondUI((short)0x32E3);

		final int fontH = UIHandler.FontH;
		
		final int ITEMNUM = ItemList.getItemNum("applyFief_ItemListName");
		final String STR_shuyuan = SentenceExtraction.getSentenceByTitle(804, "di_书院", null); 
		final String STR_nongchang = SentenceExtraction.getSentenceByTitle(980, "di_农场", null); 
		final String STR_dating = SentenceExtraction.getSentenceByTitle(973, "di_大厅", null); 
		final String STR_shengji = SentenceExtraction.getSentenceByTitle(977, "di_提升房屋", null);
		final String STR_bi = SentenceExtraction.getSentenceByTitle(1984, "di_标题封地", null);
		final String STR_chushi = SentenceExtraction.getSentenceByTitle(3321, "di_初始封地", null); 
		final String STR_ji = SentenceExtraction.getSentenceByTitle(1586, "di_级", null); 
		final String STR_fei = "（"+STR_shuyuan+"）";
		final String[] FIEF_NAME = {
				STR_chushi,
				STR_nongchang + STR_bi,
				STR_nongchang + STR_bi,
				STR_shengji+ STR_bi,
				STR_shengji+ STR_bi,
		};
		final String[] FIEF_INFO = {
				"1个"+STR_dating+"（1"+STR_ji+"）",
				"1个"+STR_dating+"+12个"+STR_nongchang+"（皆1级）",
				"1个"+STR_dating+"+11个"+STR_nongchang+"+1个"+STR_shuyuan+"（皆1"+STR_ji+"）",
				"1个"+STR_dating+"+12个"+STR_shengji+"（皆1 "+STR_ji+"）",
				"1个 "+STR_dating+"+11个"+STR_shengji+"+1个"+STR_shuyuan+"（皆1"+STR_ji+"）"
		};
		short itemPosX = applyFief_ItemlistPos[0];
		short itemPosY = applyFief_ItemlistPos[1];
		short itemPosW = applyFief_ItemlistPos[2];
		short itemPosH = applyFief_ItemlistPos[3];
		final int BARY = ItemList.getPosInfo("applyFief_ItemListName")[4];
		for (int i = 0; i < ITEMNUM; i++)
		{
			
			int itemY = itemPosY + ItemList.getItemPos("applyFief_ItemListName", i);

			int checkboxX = applyFiefCheckboxBtns[i][0];
			// Checkbox and text y positions are shifted by the list's scroll offset BARY, so the
			// rows move with the list.
			int checkboxY = applyFiefCheckboxBtns[i][1]-BARY;
			BaseRes.drawPng((short)0x1172, checkboxX, checkboxY, 0);
			if(i == applyFief_chooseIdx){
				BaseRes.drawPng((short)0x1171, checkboxX, checkboxY, 0);
			}
			String name = FIEF_NAME[i];
			String decInfo = FIEF_INFO[i];
			int rx = 30;
			int nameX = checkboxX + rx;
			int nameY = itemY-BARY;
			int detailX = nameX;
			int detailY = nameY + BasePaint.getFontHeight()-2;
			if(i == 0 ){
				BasePaint.setColor( 0xd59b00 );
				BasePaint.drawString(name,nameX,nameY,0);
				BasePaint.setColor( UIHandler.SysFontColor[1] );
				BasePaint.drawString(decInfo,detailX,detailY,0);
			}else if(i > 0 ){
				// Below VIP level 5, every option except the first is drawn greyed out with a
				// locked marker.
				if(Role.getVipLevel()<5){
					//绘制未开启
					BaseRes.drawPng((short)0x2917, checkboxX - 35, checkboxY - 5, 0);
					BasePaint.setColor( UIHandler.SysFontColor[2] );
					BasePaint.drawString(name,nameX,nameY,0);
					BasePaint.drawString(decInfo,detailX,detailY,0);
				}else{
					BasePaint.setColor( 0xd59b00 );
					BasePaint.drawString(name,nameX,nameY,0);
					// Options 2 and 4 include a study hall, so a suffix naming it is added after
					// the title.
					if( i ==2 || i ==4){
		                int w = BasePaint.getStringWidth(name);
		                BasePaint.setColor(0xb2bf );
		                BasePaint.drawString(STR_fei,nameX+w,nameY,0);
					}
					BasePaint.setColor( UIHandler.SysFontColor[1] );
					BasePaint.drawString(decInfo,detailX,detailY,0);
				}
				
			}
			
		}
		short bakPosX = applyFief_InfoPos[0];
		short bakPosY = applyFief_InfoPos[1];
		short bakPosW = applyFief_InfoPos[2];
		short bakPosH = applyFief_InfoPos[3];
		UtilAPI.drawBox(7, bakPosX, bakPosY, bakPosW, bakPosH);
		int insColor = 0xffff00;
		BasePaint.setColor( insColor );
		int sRectW = bakPosW - 60;
		int sRectH = bakPosH - 10;
		//最大行宽
		int maxL = 0;
		//最小行宽
		int minL = 1000;
		
		// Lines are measured so the text block can be centred: the first line starts from the
		// narrowest width and the wrap origin comes from the widest. Both are capped at sRectW,
		// which is the box width minus 60.
		String[] splitString = ExtAPI.split(applyFief_infoDec, "\n");
		// With no lines, minL stays at 1000 and is then capped to sRectW.
		int rowNum = splitString == null ? 0 : splitString.length;
		int sw;
		for (int i = 0; i < rowNum; i++) {
			sw = BasePaint.getStringWidth(splitString[i]);
			if(sw > maxL){
				maxL = sw;
			}
			if(sw < minL){
				minL = sw;
			}
		}
		if(minL >= sRectW){
			minL = sRectW;
		}
		if(maxL >= sRectW){
			maxL = sRectW;
		}
		int pStaX = bakPosX + (bakPosW - minL)/2;
		int pStaY = bakPosY + (bakPosH - 2 * BasePaint.getFontHeight())/2;
		int sPaintX = bakPosX + (bakPosW - maxL)/2;
		BasePaint.drawStringRect(applyFief_infoDec,pStaX, pStaY, sPaintX, bakPosY, sRectW, bakPosH);
		//绘制确定按钮
		UtilAPI.drawButton(applyFiefSureBtn[0], applyFiefSureBtn[1], 40, applyFiefSureBtn[2], (short)0x0a0a, applyFief_mainIdx==2);
		UtilAPI.drawButton(applyFiefReturnBtn[0], applyFiefReturnBtn[1], 40, applyFiefReturnBtn[2],(short)0x09F3, applyFief_mainIdx==1);
		//开辟封邑
		int fiefX = applyFief_fiefdomBtn[0];
		int fiefY = applyFief_fiefdomBtn[1];
		int fiefW = applyFief_fiefdomBtn[2];
		int fiefH = applyFief_fiefdomBtn[3];
		UtilAPI.drawBox(2, fiefX, fiefY, fiefW + 20, fiefH);
		int boxPng = 0x1172;
		int boxPngW = BaseRes.getResWidth(boxPng, 0);
		int boxPngH = BaseRes.getResHeight(boxPng, 0);
		int boxX = fiefX + 4;
		BaseRes.drawPng(boxPng, boxX, fiefY + (fiefH - boxPngH)/2, 0);
		if(applyFief_isSelect){
			BaseRes.drawPng((short)0x1171, boxX, fiefY + (fiefH - boxPngH)/2, 0);
		}
		int strX = boxX + boxPngW;
		String fiefdomStr = "开辟封邑";
		BasePaint.setColor(0xffffff);
		BasePaint.drawString(fiefdomStr,strX + (fiefW - 4 - boxPngW - BasePaint.getStringWidth(fiefdomStr))/2, fiefY + (fiefH - fontH)/2, 0);
		// The fiefdom box gets a covering box when no fiefdom exists.
		if(!applyFief_isHaveFiefdom){
			UtilAPI.drawBox(10, fiefX, fiefY, fiefW + 20, fiefH);
		}
		UtilAPI.drawButton(applyFief_ruleBtn[0], applyFief_ruleBtn[1], 18, applyFief_ruleBtn[2], (short)0x0E57, applyFief_mainIdx==5);
		if(isShowFiefdomRule){
			Common.drawRule();
		}
		if(isShowMarketTip){
			FiefManager.drawMarketTip();
		}
	}
	public static void initApplyFiefInto() {
		long[] fiefsIds = Fief.getFiefs(applyCityId);
		// This assumes the city has at least one fief. Unlike runApplyFiefInto, it does not check
		// for a null array.
		int fiefIdx = Fief.getIdx(fiefsIds[0]);
		String[][] args = new String[][]{
				{"封地名",Fief.getName(fiefIdx)},
		};
		final int sel = 0;
		UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(203, "re_提示进入封地", args), sel);
	}
	public static int runApplyFiefInto() {
		int re = UtilAPI.runComTip();
		
		if(re == 0){
			//进入封邑
			long[] fiefids = Fief.getFiefs(applyCityId);
			long id = -1;
			if(fiefids != null){
				id = fiefids[0];
			}
			// If the fief list is null, the id stays -1.
			World.enterFief(-1, id);
		}else if(re == 1){
			return 0;
		}
		return -1;
	}

	/*********************
	 * 修城
	 *********************/
	static byte fixStatus;
	public static void initFix(int fix_labelidx, long fix_cityid,
			int[] fix_defends, int[] fix_traffics,int[] fix_turrets, int fix_attDefAdd) {
		CityManager.fix_cityid = fix_cityid;
		CityManager.fix_defends = fix_defends;
		CityManager.fix_traffics = fix_traffics;
		CityManager.fix_turrets = fix_turrets;
		CityManager.fix_attDefAdd = fix_attDefAdd;
		// rankType takes the initial tab index as its rank tab.
		rankType = (byte) fix_labelidx;
		
		fixStatus = 1;
		initFixInfo();
		setFixInfoLabel(fix_labelidx);
		// Sends a request with image code 4, no pay type and no amount. This is the same call used
		// for repairs.
		reqRepair(fix_cityid, null, 4, 0, 0L);
	}
	public static void resetFixAtr(int[] fix_defends, int[] fix_traffics, int[] fix_turrets, int fix_attDefAdd) {
		CityManager.fix_defends = fix_defends;
		CityManager.fix_traffics = fix_traffics;
		CityManager.fix_attDefAdd = fix_attDefAdd;
		CityManager.fix_turrets = fix_turrets;
	}
	public static int runFix(){
		// fixStatus selects the repair flow stage: 1 is the label panel, 2 the amount adjuster, 3
		// the confirm tip; any other value does nothing and returns -1.
		if (fixStatus == 1) {
			return runFixInfo();
		}else
		if (fixStatus == 2) {
			long re = CountryManager.runAdjust();
			// -100 from the adjuster means back; any other negative value keeps this stage
			// running.
			if(re == -100){
				//跳到选择修什么界面
				fixStatus = 1;
				int labelIdx = getFixInfoLabel();
				initFixInfo();
				setFixInfoLabel(labelIdx);
			}else if(re >=0){
				adjustValue = re;
				String str = "";
				// Branches on fix_labelidx, which is a tab index from the label panel; only tabs 0
				// to 2 build a confirm text, so other tabs give an empty string in the tip.
				if(fix_labelidx ==0){
					//修塔
					if(payTypes == 0){
						// Grain payment: 数量2 is re/coin and 数量3 is re/(coin*bBox), both with
						// integer division. For example, re = 6000 gives 100 and 2.
						final int coin = 60;
						final int bBox = 50;
						str = SentenceExtraction.getSentenceByTitle(2791, "re_粮食修塔收益", new String[][]{
								{"数量1",re+""},
								{"数量2",(re/coin)+""},
								{"数量3",(re/(coin*bBox))+""},
						});
					}else if(payTypes == 1){
						// Gold payment multiplies instead of dividing. For example, re = 3 gives
						// 3000 and 3000/50 = 60.
						final int coin = 1000;
						final int bBox = 50;
						str = SentenceExtraction.getSentenceByTitle(2792, "re_黄金修塔收益", new String[][]{
								{"数量1",re+""},
								{"数量2",(coin*re)+""},
								{"数量3",(coin*re/bBox)+""},
						});
					}
				}else if(fix_labelidx == 1){
					//修墙
					if(payTypes == 0){
						final int coin = 60;
						final int bBox = 50;
						str = SentenceExtraction.getSentenceByTitle(204, "re_粮食城墙", new String[][]{
								{"数量1",re+""},
								{"数量2",(re/coin)+""},
								{"数量3",(re/(coin*bBox))+""},
						});
					}else if(payTypes == 1){
						final int coin = 1000;
						final int bBox = 50;
						str = SentenceExtraction.getSentenceByTitle(205, "re_黄金城墙", new String[][]{
								{"数量1",re+""},
								{"数量2",(coin*re)+""},
								{"数量3",(coin*re/bBox)+""},
						});
					}
				}else if(fix_labelidx == 2){
					//修路
					if(payTypes == 0){
						// Roads use different rates from towers and walls. For example, re = 6000
						// with grain gives 20 and 2.
						final int coin = 300;
						final int bBox = 10;
						str = SentenceExtraction.getSentenceByTitle(206, "re_粮食道路", new String[][]{
								{"数量1",re+""},
								{"数量2",(re/coin)+""},
								{"数量3",(re/(coin*bBox))+""},
						});
					}else if(payTypes == 1){
						final int coin = 500;
						final int bBox = 10;
						str = SentenceExtraction.getSentenceByTitle(207, "re_黄金道路", new String[][]{
								{"数量1",re+""},
								{"数量2",(coin*re)+""},
								{"数量3",(coin*re/bBox)+""},
						});
					}
				}
				UtilAPI.initComBigTip(str, 0);
				// The tip text is built before the stage changes, so stage 3 always draws a tip
				// that has been set up.
				fixStatus = 3;
			}
		}else if (fixStatus == 3) {
			int re = UtilAPI.runComTip();
			if(re == 0){
				//请求服务器发包，修理城市属性
				CommandList.destroy("adjust", true);
				String str = "";
				if(fix_labelidx ==0){
					//修塔
					str = SentenceExtraction.getSentenceByTitle(2796, "di_修塔", null); 
				}else if(fix_labelidx == 1){
					//修墙
					str = SentenceExtraction.getSentenceByTitle(2186, "di_修墙", null); 
				}else if(fix_labelidx == 2){
					//修路
					str = SentenceExtraction.getSentenceByTitle(196, "di_修路", null); 
				}
				UtilAPI.initComConnectTip(str);
				byte img = 1;
				if(fix_labelidx ==0){
					//修塔
					img = 3;
				}else if(fix_labelidx == 1){
					//修墙
					img = 1;
				}else if(fix_labelidx == 2){
					//修路
					img = 2;
				}
				// The image code is 3 for a tower, 1 for a wall and 2 for a road. It defaults to 1
				// if fix_labelidx is outside 0 to 2.
				reqRepair(fix_cityid, null, img, payTypes, adjustValue);
				
				//跳到选择修什么界面
				fixStatus = 1;
				// The selected tab is read before initFixInfo rebuilds the panel and is restored
				// afterwards, so the user stays on the same tab.
				int labelIdx = getFixInfoLabel();
				initFixInfo();
				setFixInfoLabel(labelIdx);
			}else if(re == 1){
				// Cancelling the confirm goes back to the adjuster and keeps adjustValue.
				fixStatus = 2;
			}
		}
		return -1;
	}
	public static void drawFix(){
		if(fixStatus ==1){
			drawFixInfo();
		}else
		if(fixStatus ==2){
			CountryManager.drawAdjust();
		}else
		if(fixStatus ==3){
			UtilAPI.drawComTip();
		}
	}
	/*********************
	 * 修标签
	 *********************/
	public static short SecondContPos[];
	public static byte rankType;	//排行榜标签 0:守方伤害榜，1:攻方伤害榜
	public static void initFixInfo(){
		int h = UtilAPI.getButtonHeight(40);
		int w = UtilAPI.getButtonWidth(40);
		
		String id = "fixcity";
		SecondContPos = new short[]{UIHandler.NewSUIMainBakPos[0], 
				UIHandler.NewSUIMainBakPos[4], 
				UIHandler.NewSUIMainBakPos[2],
				UIHandler.NewSUIMainBakPos[5]};
		BOX_W = UIHandler.NewSUIMainBakPos[2]-10;
		BOX_H = UIHandler.NewSUIMainBakPos[5]-10;
		short[][] labelpng = {
				{0x2F07, 0x2F07}, 
				{0x08AF, 0x08AE}, 
				{0x08AD, 0x08AC}, 
				{0x2F08, 0x2F08},
				{0x0cf1, 0x0cf0},
				{0x0cef, 0x0cee},
				};
		LablePanel.destory(id);
		LablePanel.newLablePanel(id, new short[]{UIHandler.NewSUIMainBakPos[0], 
				UIHandler.NewSUIMainBakPos[4], 
				UIHandler.NewSUIMainBakPos[2],
				UIHandler.NewSUIMainBakPos[5]});
		for (int i = 0; i < labelpng.length; i++) {
			// The first three tabs are wall, tower and road repairs and use style 43; the rest use
			// style 44.
			if(i < 3){
				LablePanel.addTab(id, labelpng[i], null, false, (byte)43);
			}else{
				LablePanel.addTab(id, labelpng[i], null, false, (byte)44);
			}
		}
		
		fix_returnBtn = new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w),
				(short)UIHandler.NewBtnY,
				(short)w, (short)h};

		// -1 never matches a panel index, so the first run always initialises the current tab.
		fix_labelidx = -1;
		fix_mainidx = 0;
	}
	public static void setFixInfoLabel(int i){
		// fix_labelidx is reset to -1 so the next runFixInfo sees a tab change and runs the init
		// for the newly selected tab.
		fix_labelidx = -1;
		if(i >= 0){
			LablePanel.setSelectIdx("fixcity", i);
		}
	}
	public static int getFixInfoLabel(){
		return LablePanel.getSelectIdx("fixcity");
	}

	public static int runFixInfo(){
		if(UIHandler.runNewSUIReturn() ==0){
			return 0;
		}
		final String id = "fixcity";
		int mainStatus = -1;
		boolean r_return = false;
		
		final int mi = UtilAPI.runButtonSelect();
		
		if(mi ==0){
			LablePanel.run(id, 2);
			int di = LablePanel.getSelectIdx(id);
			//按下返回按钮
			if(BaseInput.isPointerAction(1, fix_returnBtn[0],fix_returnBtn[1],fix_returnBtn[2],fix_returnBtn[3])){
				fix_mainidx = 1;
				UtilAPI.initButtonSelect(fix_returnBtn[0],fix_returnBtn[1],fix_returnBtn[2],fix_returnBtn[3]);
				return -1;
			}
			// This key moves focus to the return button and clears the input state so the same
			// press is not handled again.
			if(BaseInput.isSingleKeyPressed(262144) ){
				fix_mainidx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
				return -1;
			}
			if(fix_mainidx ==1){
				if(BaseInput.isSingleKeyPressed(1) ){
					fix_mainidx = 0;
					// Moving focus off the return button on a repair tab sets RepairWall_IDX to 3.
					if(fix_labelidx == 3 || fix_labelidx == 4|| fix_labelidx == 5){
						RepairWall_IDX = 3;
					}
					BaseInput.clearState();
				}else if(BaseInput.isSingleKeyPressed(65536) ){
					fix_mainidx = 1;
					r_return = true;
					BaseInput.clearState();
				}
			}
			// The tab's run logic is called only once the tab is initialised; when the selection
			// changes, this frame does only the init.
			if(di == fix_labelidx){
				mainStatus = -1;
				if(fix_labelidx == 0 || fix_labelidx == 1|| fix_labelidx == 2){
					int updateRe = runFixInfoTabWall();
					if(updateRe >=0){
						mainStatus = updateRe;
						fix_mainidx = (byte) updateRe;
					}
				}else
				if(fix_labelidx == 3 || fix_labelidx ==4 || fix_labelidx ==5){
					mainStatus = runRepair();
					if(mainStatus >=0){
						fix_mainidx = (byte) mainStatus;
					}
				}
				
			}else{
				fix_labelidx = (byte)di;
				if(fix_labelidx == 0 || fix_labelidx == 1|| fix_labelidx == 2){
					initFixInfoTabWall();
				}else
				if(fix_labelidx == 3 || fix_labelidx == 4|| fix_labelidx == 5 ){
					initRepair();
				}
			}
		}
		// A confirm from the button selector or the key path acts on the focused item: 0 means the
		// tab content and 1 means return, which tears down the panel, both command lists and the
		// fix state.
		if(mi==2 || r_return){
			if(fix_mainidx ==0){
				if(fix_labelidx == 0 || fix_labelidx ==1 || fix_labelidx ==2){
					choosedFixInfoTabWall();
				}else
				if(fix_labelidx == 3 || fix_labelidx ==4 || fix_labelidx ==5){
					choosedTabRepairWallTop();
				}
			}else
			if(fix_mainidx == 1){
				LablePanel.destory(id);
				CommandList.destroy("fixwall", true);
				CommandList.destroy("fixrank", true);
				destoryFix();
				return 0;
			}
		}
		return -1;
	}
	





    //*************修墙
    public static void drawFixInfo(){
        String comp="fixcity";
        UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5, UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
        UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte, UIHandler.NewSUIMainBakPos[2] + 40, 8904, false);
        UIHandler.drawNewSUIReturn();
        LablePanel.draw(comp);
        if (fix_labelidx==0 || fix_labelidx ==1 || fix_labelidx==2) {
            drawFixInfoTabWall();
        }else if(fix_labelidx==3||fix_labelidx==4||fix_labelidx==5){
            drawRepair();
        }
        UtilAPI.drawButton(fix_returnBtn[0], fix_returnBtn[1], 40, fix_returnBtn[2], 2547, fix_mainidx==1 );
    }

    public static void initFixInfoTabWall(){
        String comp="fixwall";
        String[] cmdList={"fixwall_fix","fixwall_quick"};
        int BtnW=UtilAPI.getButtonWidth(40);
        int BtnQuickW=UtilAPI.getButtonWidth(41);
        UtilAPI.getButtonHeight(40);
        CommandList.destroy(comp,true);
        Command.newCmd(cmdList[0],40,2619,2619,"",BtnW);
        Command.newCmd(cmdList[1],41,2674,2674,"",BtnQuickW);
        // Buttons are added only when the group is newly created (return 0). That way repeated
        // init calls do not add the same buttons twice.
        if(CommandList.newCmdGroup(comp)==0){
            int NewBtnY= UIHandler.NewBtnY;
            CommandList.addGroupCmd(comp,cmdList[0], UIHandler.NewSUIMainBakPos[0],NewBtnY);
            CommandList.addGroupCmd(comp,cmdList[1], UIHandler.NewSUIMainBakPos[0]+10+BtnW,NewBtnY);
        }
        InfoPanel.destroy(comp);
        InfoPanel.newInfoPanel(comp, new short[]{(short) (UIHandler.NewSUIMainBakPos[0]+5),(short) (UIHandler.NewSUIMainBakPos[4]+UIHandler.LableH+5),(short) (UIHandler.NewSUIMainBakPos[2]-30),(short) (UIHandler.NewSUIMainBakPos[5]-10-UIHandler.LableH)});
        String Tips="";
        if(fix_labelidx==0){
            Tips= SentenceExtraction.getSentenceByTitle(2790,"di_修塔说明",null);
        }else if(fix_labelidx==1) {
            Tips= SentenceExtraction.getSentenceByTitle(208,"di_说明修墙",null);
        }else if(fix_labelidx==2){
            Tips= SentenceExtraction.getSentenceByTitle(209,"di_说明修路",null);
        }
        // The info height is the wrapped tip height plus two font lines. Those lines hold the
        // value/max line and the gap that drawFixInfoTabWall leaves above the tip.
        int infoH= UtilAPI.getStringInRectHeight(Tips,UIHandler.NewSUIMainBakPos[2]-30)+2*FontH;
        InfoPanel.setSize(comp,UIHandler.NewSUIMainBakPos[2]-30,infoH);
        // Focus starts on the button bar, so the info panel only takes focus once the user moves
        // into it.
        fixwall_mainidx=1;
    }

    public static int runFixInfoTabWall(){
        String comp="fixwall";
        // Focus goes back to the button bar when the panel hands focus off (run returns 2), or
        // when the content height is no taller than the panel, because then there is nothing to
        // scroll.
        if(InfoPanel.run(comp,fixwall_mainidx==0?3:2)==2 || (fixwall_mainidx==0 && InfoPanel.getPosInfo(comp)[7]<=InfoPanel.getPosInfo(comp)[3])){
            fixwall_mainidx =1;
        }
        // Tabs 0 to 2 are the repair-info pages. Going forward from road leads to tab 3, and going
        // back from turret wraps to 5. Both are handled by drawRepair.
        if (BaseInput.isSingleKeyPressed(8)) {
            // 切换到下一个标签
            if(fix_labelidx==0){
                LablePanel.setSelectIdx("fixcity",1);
            }else if(fix_labelidx==1){
                LablePanel.setSelectIdx("fixcity",2);
            }else if(fix_labelidx==2){
                LablePanel.setSelectIdx("fixcity",3);
            }
        } else if (BaseInput.isSingleKeyPressed(4)) {
            // 切换到上一个标签
            if(fix_labelidx==0){
                LablePanel.setSelectIdx("fixcity",5);
            }else if(fix_labelidx==1){
                LablePanel.setSelectIdx("fixcity",0);
            }else if(fix_labelidx==2){
                LablePanel.setSelectIdx("fixcity",1);
            }

        }
        if(fixwall_mainidx==1){
            // Pressing confirm on the second button (quick) returns 1 straight away. The input is
            // cleared so the same press is not handled again by CommandList.run.
            if(CommandList.getSelectIdx(comp)==1) {
                if (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1)) {
                    BaseInput.clearState();
                    return 1;
                }
            }
        }
        if (BaseInput.isSingleKeyPressed(131072)) {
            fixwall_mainidx =1;
            UtilAPI.initButtonSelect();
            CommandList.setSelectIdx(comp,0);
            BaseInput.clearState();
        }
        String result = CommandList.run(comp,fixwall_mainidx==1?3:2);
        // Results ending in "2" mean a button was chosen. Results ending in "1" mean back, which
        // returns 0 and puts focus back on the buttons.
        if (result.endsWith("2")) {
            choosedFixInfoTabWall();
        } else if(result.endsWith("1")) {
            fixwall_mainidx =1;
            return 0;
        }
        return -1;
    }

    public static void choosedFixInfoTabWall(){
        if(fixwall_mainidx ==1){
            byte SelectIdx=CommandList.getSelectIdx("fixwall");
            String messages="";
            if(SelectIdx==0){
                payTypes =0;
                long value= Role.getFood();
                if(fix_labelidx ==1){
                    int subNum=fix_defends[1] - fix_defends[0];
                    if(subNum<=0){//满格
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(210,"di_提示城墙最大",null));
                        return;
                    }
                    // Food is capped at 60 per missing point, or the player's current food if that
                    // is lower. Example: 100 missing points with 5000 food gives 5000, and with
                    // 9000 food it gives 6000. The int product can overflow for a gap above about
                    // 35 million.
                    value=subNum*60<value?subNum*60: value;//粮食上限为差值*60
                    // rankType 0 is the wall. Roads and turrets both use 1, so a turret repair
                    // cannot be told apart from a road repair by this field alone.
                    rankType=0;
                    messages=new StringBuffer().append(SentenceExtraction.getSentenceByTitle(130,"di_城墙",null)).append("").append(fix_defends[0]).append("/").append(fix_defends[1]).append("\n").append(SentenceExtraction.getSentenceByTitle(211,"di_粮食修墙",null)).toString();

                }else if(fix_labelidx ==2){
                    int subNum=fix_traffics[1] - fix_traffics[0];
                    if(subNum<=0){//满格
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(212,"di_道路最大",null));
                        return;
                    }
                    // Roads take 300 food per missing point. Example: 20 missing gives a ceiling
                    // of 6000.
                    value=subNum*300<value?subNum*300: value;//粮食上限为差值*300
                    rankType=1;
                    messages=new StringBuffer().append((SentenceExtraction.getSentenceByTitle(2080,"di_道路",null))).append(":").append("").append(fix_traffics[0]).append("/").append(fix_traffics[1]).append("\n").append(SentenceExtraction.getSentenceByTitle(213,"di_粮食修路",null)).append("\n").toString();
                }else {
                    // The subtraction is done in long here, unlike the wall and road branches, so
                    // a very large gap cannot wrap around to a negative int.
                    long subNum = (long) fix_turrets[1] - fix_turrets[0];
                    if (subNum <= 0) {//满格
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2793, "di_炮塔最大", null));
                        return;
                    }
                    int n= 1;
                    int unitPrice=60*n;
                    // The food ceiling is the gap times 60, or the player's food if that is
                    // smaller. Example: a gap of 40 allows up to 2400 food.
                    value = subNum*unitPrice < value ? subNum*unitPrice : value;//粮食上限为差值*60
                    rankType = 1;
                    messages = new StringBuffer().append((SentenceExtraction.getSentenceByTitle(2789, "di_炮塔", null))).append(":").append("").append(fix_turrets[0]).append("/").append(fix_turrets[1]).append("\n").append(SentenceExtraction.getSentenceByTitle(2794, "di_粮食修塔", null)).append("\n").toString();
                }
                // The adjust dialog runs from 0 up to the computed ceiling. fixStatus 2 marks that
                // the choice was confirmed and the dialog is open.
                CountryManager.initAdjust(0L,value,messages,SentenceExtraction.getSentenceByTitle(214,"di_粮食数",null));
                fixStatus = 2;
            }else if(SelectIdx==1){
                payTypes =1;
                long value= Player.getGold();
                // Gold is checked before the branch, so a player with no gold gets a tip instead
                // of an adjust dialog capped at 0.
                if(value<=0){
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(215,"di_提示没有黄金",null));
                    return;
                }
                if(fix_labelidx ==1){
                    int subNum=fix_defends[1] - fix_defends[0];
                    if(subNum<=0){//满格
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(210,"di_提示城墙最大",null));
                        return;
                    }
                    // Gold cost is one unit per 1000 missing points, rounded down and capped at
                    // the player's gold. Example: 2500 missing gives 2; with 3 gold the cap is 2,
                    // with 1 gold it is 1.
                    value=subNum/1000<value?subNum/1000: value;//1000修一格 一格需要1黄金
                    // Integer division leaves 0 when fewer than 1000 points are missing, so the
                    // cost is raised to 1 and a partial repair still costs one gold. With enough
                    // gold the floored value is never raised to match the remainder: 2500 missing
                    // stays at 2.
                    if(value==0&&subNum%1000>0){
                        value=1;
                    }
                    rankType=0;
                    messages=new StringBuffer().append(SentenceExtraction.getSentenceByTitle(130,"di_城墙",null)).append("").append(fix_defends[0]).append("/").append(fix_defends[1]).append("\n").append(SentenceExtraction.getSentenceByTitle(216,"di_黄金修墙",null)).append("\n").toString();
                }else if(fix_labelidx ==2){
                    int subNum=fix_traffics[1] - fix_traffics[0];
                    if(subNum<=0){//满格
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(212,"di_道路最大",null));
                        return;
                    }
                    // Roads cost one gold per 500 missing points. Example: 1200 missing gives 2,
                    // and any value between 1 and 499 is raised to 1 below.
                    value=subNum/500<value?subNum/500: value;//500修一格 一格需要1黄金
                    if(value==0&&subNum%500>0){
                        value=1;
                    }
                    rankType=1;
                    messages=new StringBuffer().append((SentenceExtraction.getSentenceByTitle(2080,"di_道路",null))).append(":").append("").append(fix_traffics[0]).append("/").append(fix_traffics[1]).append("\n").append(SentenceExtraction.getSentenceByTitle(217,"di_黄金修路",null)).append("\n").toString();
                }else {
                    int subNum = fix_turrets[1] - fix_turrets[0];
                    if (subNum <= 0) {//满格
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2793, "di_炮塔最大", null));
                        return;
                    }
                    int n = 1;
                    int unitPrice=1000*n;
                    // Same rule as the wall, with unitPrice as the divisor. n stays 1 here, so the
                    // price per gold unit is 1000.
                    value = subNum/unitPrice < value ? subNum/unitPrice : value;//1000修一格 一格需要1黄金
                    if (value == 0 && subNum % unitPrice > 0) {
                        value = 1;
                    }
                    rankType = 1;
                    messages = new StringBuffer().append((SentenceExtraction.getSentenceByTitle(2789, "di_炮塔", null))).append(":").append("").append(fix_turrets[0]).append("/").append(fix_turrets[1]).append("\n").append(SentenceExtraction.getSentenceByTitle(2795, "di_黄金修塔", null)).append("\n").toString();
                }
                CountryManager.initAdjust(0L,value,messages,SentenceExtraction.getSentenceByTitle(218,"di_黄金数",null));
                fixStatus = 2;
            }
        }
    }

    public static void drawFixInfoTabWall(){
        String comp="fixwall";
        CommandList.draw(comp,fixwall_mainidx==1&&fix_mainidx==0,false);
        short[] Pos=InfoPanel.getPosInfo(comp);
        short InfoX=Pos[0],InfoY=Pos[1],InfoW=Pos[2],InfoH=Pos[3];
        UtilAPI.drawBox(5,UIHandler.NewSUIMainBakPos[0]+5,UIHandler.NewSUIMainBakPos[4]+5+UIHandler.LableH,UIHandler.NewSUIMainBakPos[2]-10,UIHandler.NewSUIMainBakPos[5]-10-UIHandler.LableH);
        // When drawScroll reports false, 20 pixels are added to the clip width. That is the space
        // the scroll bar would otherwise use.
        int scrollW=InfoW+(InfoPanel.drawScroll(comp,InfoX+InfoW,InfoY+5,InfoH-10)?0:20);
        int[] clip=BasePaint.getClip();
        BasePaint.setClip(InfoX,InfoY,scrollW,InfoH);
        // The array order turret, wall, road matches fix_labelidx 0, 1, 2. This method is only
        // reached for those values, so the index stays in range.
        UtilAPI.drawString(new String[]{(SentenceExtraction.getSentenceByTitle(2789,"di_炮塔",null))+":"+fix_turrets[0]+"/"+fix_turrets[1],SentenceExtraction.getSentenceByTitle(130,"di_城墙",null)+fix_defends[0]+"/"+fix_defends[1],SentenceExtraction.getSentenceByTitle(2080,"di_道路",null)+":"+fix_traffics[0]+"/"+fix_traffics[1]}[fix_labelidx],InfoX+5,InfoY+5,0,0x007EF8C3);
        int y1=InfoY+FontH+FontH;
        String Tips="";
        if(fix_labelidx==0){
            Tips= SentenceExtraction.getSentenceByTitle(2790,"di_修塔说明",null);
        }else if(fix_labelidx==1) {
            Tips= SentenceExtraction.getSentenceByTitle(208,"di_说明修墙",null);
        }else if(fix_labelidx==2){
            Tips= SentenceExtraction.getSentenceByTitle(209,"di_说明修路",null);
        }
        BasePaint.setColor(0x0032C859);
        BasePaint.drawStringRect(Tips,InfoX+5,y1,InfoX+5,y1,scrollW-10,InfoH-2*FontH);
        BasePaint.setClip(clip[0],clip[1],clip[2],clip[3]);
    }

    //**************修墙栏
    static void initRepair(){
        mainTabPanel = BasePaint.getFontHeight() + 10;
        box_h = BasePaint.getFontHeight() + 10;
        int BtnW=UtilAPI.getButtonWidth(40);
        int BtnQuickW=UtilAPI.getButtonWidth(12);
        int BtnQuickH=UtilAPI.getButtonHeight(12);
        int BtnH=UtilAPI.getButtonHeight(40);
        // The space is the width left over after four button widths, split into three gaps.
        // Page-down sits in the third slot and the page index is centred in the second.
        int space = (UIHandler.NewSUIMainBakPos[2] - 4 * BtnW) / 3;
        // The list starts below the tab label, the tab panel row and the rank buttons, so its
        // height subtracts those same three amounts.
        int listY =UIHandler. NewSUIMainBakPos[4]+5+BtnQuickH+mainTabPanel+UIHandler.LableH;
        valneRen.gameHD.comUI.ItemList.destroy(RepairWall);
        short[] repairList = {(short)(UIHandler.NewSUIMainBakPos[0] + 5), (short)listY, (short)(UIHandler.NewSUIMainBakPos[2] - 30), (short)(UIHandler.NewSUIMainBakPos[5] - 10 - BtnQuickH-mainTabPanel-UIHandler.LableH)};
        valneRen.gameHD.comUI.ItemList.newItemList(RepairWall,repairList);
        UpPage_button = new short[]{(short) UIHandler.NewSUIMainBakPos[0], (short) UIHandler.NewBtnY, (short) BtnW, (short) BtnH};
        DownPage_button = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 2 * BtnW + 2 * space), (short) UIHandler.NewBtnY, (short) BtnW, (short) BtnH};
        PageIdx_button = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + BtnW + space + (BtnW - UIHandler.getPageDouW()) / 2), (short) (UIHandler.NewBtnY + (BtnH - UIHandler.getPageH()) / 2), (short) UIHandler.getPageDouW(), (short) UIHandler.getPageH()};
        int rankY =UIHandler. NewSUIMainBakPos[4]+5+mainTabPanel+UIHandler.LableH;
        CountryRankRepairWall = new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) rankY, (short) BtnQuickW, (short) BtnQuickH};
        WorldRankRepairWall = new short[]{(short)(UIHandler.NewSUIMainBakPos[0] + BtnQuickW +10), (short) rankY, (short) BtnQuickW, (short) BtnQuickH};
        // -1 means no repair tab has been selected yet. The item list starts at its first row.
        RepairWallLabel_idx = -1;
        ItemListIDx=0;
        BaseInput.clearText("compage");
    }

	//国家排行榜
	static short CountryRankRepairWall[];
	//世界排行榜
	static short WorldRankRepairWall[];
	//上页
	static short UpPage_button[];
	//下页
	static short DownPage_button[];
	//页码
	static short PageIdx_button[]; 
	
	static int RepairWallLabel_idx;//主界面选择序列
	
	public static long repair_myContri[];//我的修建值
	public static int repair_roleRank[][];//排名
	public static String repair_roleNm[][];//角色名字
	public static long repair_value[][];//修建值
	
	static int runRepair()
	{
		// Remembered so the end of the frame can tell whether a button or key moved to another tab
		// and the list must be reloaded.
		int last_connIDX = RepairWallLabel_idx;

		if(BaseInput.isPointerAction(1, UpPage_button[0], UpPage_button[1], UpPage_button[2], UpPage_button[3]))
		{
			CityManager.RepairWall_IDX = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(UpPage_button[0], UpPage_button[1], UpPage_button[2], UpPage_button[3]);
		}
		else if(BaseInput.isPointerAction(1, PageIdx_button[0], PageIdx_button[1], PageIdx_button[2], PageIdx_button[3]))
		{
			CityManager.RepairWall_IDX = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(PageIdx_button[0], PageIdx_button[1], PageIdx_button[2], PageIdx_button[3]);
		}
		else if(BaseInput.isPointerAction(1, DownPage_button[0], DownPage_button[1], DownPage_button[2], DownPage_button[3]))
		{
			CityManager.RepairWall_IDX = 3;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(DownPage_button[0], DownPage_button[1], DownPage_button[2], DownPage_button[3]);
		}
		else if(BaseInput.isPointerAction(1, CountryRankRepairWall[0], CountryRankRepairWall[1], CountryRankRepairWall[2],
				CountryRankRepairWall[3]))
		{
			// Tab indices come in pairs per label group: group 3 uses 4 and 5, group 4 uses 0 and
			// 1, any other group uses 2 and 3. The first of each pair is the country ranking, the
			// second the world ranking.
			if(CityManager.fix_labelidx == 3)
			{
				RepairWallLabel_idx = 4;
			}
			else if(CityManager.fix_labelidx == 4)
			{
				RepairWallLabel_idx = 0;
			}
			else
			{
				RepairWallLabel_idx = 2;
			}
			BaseInput.clearState();
		}
		else if(BaseInput.isPointerAction(1, WorldRankRepairWall[0], WorldRankRepairWall[1], WorldRankRepairWall[2],
				WorldRankRepairWall[3]))
		{
			if(CityManager.fix_labelidx == 3)
			{
				RepairWallLabel_idx = 5;
			}
			else if(CityManager.fix_labelidx == 4)
			{
				RepairWallLabel_idx = 1;
			}
			else
			{
				RepairWallLabel_idx = 3;
			}
			BaseInput.clearState();
		}
		else
		{
			// Pressing right on the last tab of a pair hands focus to the next "fixcity" label
			// instead of moving past the pair; for group 5 the last tab is 3.
			if(BaseInput.isSingleKeyPressed(8))//右
			{
				if(CityManager.fix_labelidx == 3)
				{
					if(RepairWallLabel_idx == 5)
					{
						LablePanel.setSelectIdx("fixcity", 4);
					}
					else
					{
						RepairWallLabel_idx++;
						
					}
				}
				else if(CityManager.fix_labelidx == 4)
				{
					if(RepairWallLabel_idx == 1)
					{
						LablePanel.setSelectIdx("fixcity", 5);
					}
					else
					{
						RepairWallLabel_idx++;
						
					}
				}
				else if(CityManager.fix_labelidx == 5)
				{
					if(RepairWallLabel_idx == 3)
					{
						LablePanel.setSelectIdx("fixcity", 0);
					}
					else
					{
						RepairWallLabel_idx++;
						
					}
				}
				BaseInput.clearState();
			}
			else if(BaseInput.isSingleKeyPressed(4))//左
			{
				if(CityManager.fix_labelidx == 3)
				{
					if(RepairWallLabel_idx > 0)
					{
						RepairWallLabel_idx--;
					}
					else if(RepairWallLabel_idx == 0)
					{
						LablePanel.setSelectIdx("fixcity", 2);
					}
				}
				else if(CityManager.fix_labelidx == 4)
				{
					if(RepairWallLabel_idx > 0)
					{
						RepairWallLabel_idx--;
					}
					else if(RepairWallLabel_idx == 0)
					{
						LablePanel.setSelectIdx("fixcity", 3);
					}
				}
				else if(CityManager.fix_labelidx == 5)
				{
					if(RepairWallLabel_idx > 2)
					{
						RepairWallLabel_idx--;
					}
					else if(RepairWallLabel_idx == 2)
					{
						LablePanel.setSelectIdx("fixcity", 4);
					}
				}
			}
			// Keys 2, 65536 and 1 only act while a page button is focused (RepairWall_IDX 1 to 3);
			// with 0 the item list owns the keys.
			if(CityManager.RepairWall_IDX != 0)
			{
				if(BaseInput.isSingleKeyPressed(2))
				{
					// When fix_mainidx is 1, the down key leaves the button row at once. Otherwise
					// it walks 1, 2, 3, and from 3 it returns 1 to the caller.
					if(CityManager.fix_mainidx == 1)
					{
						CityManager.RepairWall_IDX = -1;
					}
					else
					{
						if(CityManager.RepairWall_IDX < 3)
						{
							CityManager.RepairWall_IDX++;//下键选择
						}
						else if(CityManager.RepairWall_IDX == 3)
						{
							CityManager.RepairWall_IDX = -1;
							return 1;
						}
					}
					BaseInput.clearState();
				}
				else if(BaseInput.isSingleKeyPressed(65536))
				{
					return choosedTabRepairWallTop();
				}
				else if(BaseInput.isSingleKeyPressed(1))
				{
					if(CityManager.RepairWall_IDX > 0)
					{
						CityManager.RepairWall_IDX--;
					}
					BaseInput.clearState();
				}
			}
			ItemListIDx = valneRen.gameHD.comUI.ItemList.runItemList(RepairWall);
			RepairWallSel = valneRen.gameHD.comUI.ItemList.getSelectIdx(RepairWall);
		
			if(valneRen.gameHD.comUI.ItemList.getItemNum(RepairWall) != 0)
			{
				
				// ItemList codes: 10000 or more means the list was left upward, so focus goes to
				// the page buttons and the current button is triggered; -100 or less encodes an
				// index as -(idx + 100), for example -103 gives row 3.
				if(ItemListIDx >= 10000)
				{
					ItemListIDx -= 10000;
					RepairWall_IDX = 0;
					choosedTabRepairWallTop();
				}
				else if(ItemListIDx == valneRen.gameHD.comUI.ItemList.getItemNum(RepairWall))
				{
					ItemListIDx = valneRen.gameHD.comUI.ItemList.getItemNum(RepairWall) - 1;
					if(ItemListIDx == valneRen.gameHD.comUI.ItemList.getItemNum(RepairWall) - 1)
					{
						RepairWall_IDX = 1;
					}
				}
				else if(ItemListIDx == -1)
				{
					ItemListIDx = 0;
				}
				else if(ItemListIDx <= -100)
				{
					ItemListIDx = -ItemListIDx - 100;
					RepairWall_IDX = 0;
				}
			}
		}
		// Runs when the tab changed this frame or the index is still -1. A -1 is mapped to the
		// first tab of the current label group (0 for group 4, 4 for group 3, 2 otherwise) before
		// it is used as an array index.
		if(last_connIDX != RepairWallLabel_idx || RepairWallLabel_idx == -1)
		{
			if(CityManager.fix_labelidx == 4)
			{
				if(RepairWallLabel_idx == -1)
				{
					RepairWallLabel_idx = 0;
				}
			}
			else if(CityManager.fix_labelidx == 3)
			{
				if(RepairWallLabel_idx == -1)
				{
					RepairWallLabel_idx = 4;
				}
			}
			else
			{
				if(RepairWallLabel_idx == -1)
				{
					RepairWallLabel_idx = 2;
				}
			}
			//排行
			if((repair_roleRank == null || repair_roleRank[RepairWallLabel_idx] == null || repair_roleRank[RepairWallLabel_idx].length == 0)
					&& RepairWall_Req[RepairWallLabel_idx] == false)
			{
				valneRen.gameHD.comUI.ItemList.delAllItem(RepairWall);
				if(CityManager.fix_labelidx == 3)
				{
					reqRepairRank(RepairWallLabel_idx,1);
				}
				else if(CityManager.fix_labelidx == 4)
				{
					reqRepairRank(RepairWallLabel_idx,1);
				}
				else
				{
					reqRepairRank(RepairWallLabel_idx,1);
				}
				RepairWall_Req[RepairWallLabel_idx] = true;
			}
			else
			{
				initTabCountryTop();
			}
			// The request flag is set and the list rebuilt even when no request was sent;
			// initTabCountryTop clears the flag again only if the tab already holds at least one
			// name, so an empty tab keeps showing the hourglass.
			RepairWall_Req[RepairWallLabel_idx] = true; 
			initTabCountryTop();
		}
		// A typed page number is used only if it is digits, differs from the current page, lies in
		// 1 to the total page count, and no request is pending for this tab. The text is cleared
		// only after a request is sent.
		String inputStr = BaseInput.getText("compage");
		if(inputStr.equals("") == false && BaseUtil.isDigital(inputStr) && repair_rankpage != null && repair_rankpage[RepairWallLabel_idx] != null
				&& !inputStr.equals(repair_rankpage[RepairWallLabel_idx][0] + ""))
		{
			if(RepairWall_Req[RepairWallLabel_idx] == false)
			{
				int idx = BaseUtil.intValue(inputStr);
				if(idx >= 1 && idx <= repair_rankpage[RepairWallLabel_idx][1])
				{
					valneRen.gameHD.comUI.ItemList.delAllItem(RepairWall);
					if(CityManager.fix_labelidx == 3)
					{
						reqRepairRank(RepairWallLabel_idx,idx);
					}
					else if(CityManager.fix_labelidx == 4)
					{
						reqRepairRank(RepairWallLabel_idx,idx);
					} 
					else
					{
						reqRepairRank(RepairWallLabel_idx,idx);
					}
					RepairWall_Req[RepairWallLabel_idx] = true;
					BaseInput.clearText("compage");
				}
			}
		}
		// Requests are asynchronous; the hourglass stays up until initTabCountryTop clears the
		// flag after rows arrive.
		if(RepairWall_Req[RepairWallLabel_idx] == true)
		{
			UtilAPI.showHourGlass();
		}

		
		return -1;
	}
	/**
	 * Carries out the focused page button: 1 requests the previous page, 2 opens the page-number
	 * input, 3 requests the next page. Paging stops at page 1 and at the last page, and does
	 * nothing while a request is pending. It always returns -1.
	 */
	static int  choosedTabRepairWallTop()
	{
		if(RepairWall_IDX != 0)
		{
			// page
			if(RepairWall_IDX == 1)
			{
				if(RepairWallLabel_idx >= 0 && repair_rankpage != null && repair_rankpage[RepairWallLabel_idx] != null)
				{
					int idx = repair_rankpage[RepairWallLabel_idx][0];
					if(idx > 1)
					{
						if(RepairWall_Req[RepairWallLabel_idx] == false)
						{
							idx--;
							valneRen.gameHD.comUI.ItemList.delAllItem(RepairWall);
							if(CityManager.fix_labelidx == 3)
							{
								reqRepairRank(RepairWallLabel_idx,idx);
							}
							else if(CityManager.fix_labelidx == 4)
							{
								reqRepairRank(RepairWallLabel_idx,idx);
							} 
							else
							{
								reqRepairRank(RepairWallLabel_idx,idx);
							}
							RepairWall_Req[RepairWallLabel_idx] = true;
						}
					}
				}
			}
			else if(RepairWall_IDX == 2)
			{
				if(RepairWallLabel_idx >= 0 && repair_rankpage != null && repair_rankpage[RepairWallLabel_idx] != null)
				{
					// The input field is preset to the current page and limited to 5 characters.
					BaseInput.showText("compage", SentenceExtraction.getSentenceByTitle(115, "di_\u6807\u9898\u8f93\u5165\u9875\u7801", null)
							,repair_rankpage[RepairWallLabel_idx][0] + "" , 0, 1, 5, 1, false);
				}
			}
			else if(RepairWall_IDX == 3)
			{
				if(RepairWallLabel_idx >= 0 && repair_rankpage != null && repair_rankpage[RepairWallLabel_idx] != null)
				{
					int idx = repair_rankpage[RepairWallLabel_idx][0];
					if(idx < repair_rankpage[RepairWallLabel_idx][1])
					{
						if(RepairWall_Req[RepairWallLabel_idx] == false)
						{
							idx++;
							valneRen.gameHD.comUI.ItemList.delAllItem(RepairWall);
							if(CityManager.fix_labelidx == 3)
							{
								reqRepairRank(RepairWallLabel_idx,idx);
							}
							else if(CityManager.fix_labelidx == 4)
							{
								reqRepairRank(RepairWallLabel_idx,idx);
							}
							else
							{
								reqRepairRank(RepairWallLabel_idx,idx);
							}
							RepairWall_Req[RepairWallLabel_idx] = true;
						}
					}
				}
			}
		}
		
		return -1;
	}
	/**
	 * Draws the rank tab: the header strip, the page controls, the two ranking buttons for the
	 * current label group, then either a placeholder text or the clipped, scrolled list of rows.
	 */
	static void drawRepair()
	{
		int itemPosX = UIHandler.NewSUIMainBakPos[0] + 5;
		int itemPosY = UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH + box_h + UtilAPI.getButtonHeight(12);
		UtilAPI.drawBox(5 ,UIHandler.NewSUIMainBakPos[0] + 5 , UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5 ,UIHandler.NewSUIMainBakPos[2] - 10 , box_h );// 上向名次状态条
		int str_y = UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5 + (box_h - UIHandler.FontH) / 2;// 上向名次文本信息
				// page
		UtilAPI.drawButton(UpPage_button[0], UpPage_button[1], 40, UpPage_button[2], 2612 ,
				RepairWall_IDX == 1);
		
		short rankpage, rankpageMax;
		rankpage = rankpageMax = 0;
		
		if((RepairWallLabel_idx >= 0 && repair_rankpage != null && repair_rankpage[RepairWallLabel_idx] != null))
		{
			rankpage = repair_rankpage[RepairWallLabel_idx][0];
			rankpageMax = repair_rankpage[RepairWallLabel_idx][1];
		}
		UIHandler.drawPageDou(PageIdx_button[0] + PageIdx_button[2] / 2 , PageIdx_button[1], rankpage, rankpageMax);
		
		UtilAPI.drawButton(DownPage_button[0], DownPage_button[1], 40, DownPage_button[2],
				2617 , RepairWall_IDX == 3);
		
				// The highlighted ranking button follows the same index pairs as runRepair, so the
				// two must change together.
				if(fix_labelidx == 5)
				{
					UtilAPI.drawButton(CountryRankRepairWall[0], CountryRankRepairWall[1],12 ,CountryRankRepairWall[2],
								RepairWallLabel_idx == 2 ? 2445 : 2444 , RepairWallLabel_idx == 2 );
					UtilAPI.drawButton(WorldRankRepairWall[0], WorldRankRepairWall[1],12 ,WorldRankRepairWall[2],
								RepairWallLabel_idx == 3 ? 2455 : 2454 , RepairWallLabel_idx == 3);
				}
				else if(fix_labelidx == 4)
				{
					UtilAPI.drawButton(CountryRankRepairWall[0], CountryRankRepairWall[1],12 ,CountryRankRepairWall[2],
								RepairWallLabel_idx == 0 ? 2445 : 2444 , RepairWallLabel_idx == 0 );
					UtilAPI.drawButton(WorldRankRepairWall[0], WorldRankRepairWall[1],12 ,WorldRankRepairWall[2],
								RepairWallLabel_idx == 1 ? 2455 : 2454, RepairWallLabel_idx == 1);
				}
				else
				{
					UtilAPI.drawButton(CountryRankRepairWall[0], CountryRankRepairWall[1],12 ,CountryRankRepairWall[2],
								RepairWallLabel_idx == 4 ? 2445 : 2444 , RepairWallLabel_idx == 4 );
								UtilAPI.drawButton(WorldRankRepairWall[0], WorldRankRepairWall[1],12 ,WorldRankRepairWall[2],
								RepairWallLabel_idx == 5 ? 2455 : 2454, RepairWallLabel_idx == 5);
				}
		
		// With no rows, the text says that a request is running if one is pending, or that the
		// list is empty otherwise. A -1 index is read as tab 0 so the flag array is never read at
		// -1.
		if(valneRen.gameHD.comUI.ItemList.getItemNum(RepairWall) <= 0)
		{
			int conn_type = RepairWallLabel_idx;
			if(RepairWallLabel_idx < 0)
			{
				conn_type = 0;
			}
			UtilAPI.drawBox(5, itemPosX, itemPosY, UIHandler.NewSUIMainBakPos[2] - 10 ,UIHandler.NewSUIMainBakPos[5] - 10 - UtilAPI.getButtonHeight(12) - mainTabPanel - UIHandler.LableH);
			UtilAPI.drawStokeText(RepairWall_Req[conn_type] == true ? SentenceExtraction.getSentenceByTitle(53,
					"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",null) : SentenceExtraction.getSentenceByTitle(5,"di_\u5217\u8868\u4e3a\u7a7a",null),itemPosX + 5, itemPosY + 5, 8321219, 0, 0);
			UtilAPI.drawStokeTextRect(RepairWall_Req[conn_type] == true ? SentenceExtraction.getSentenceByTitle(53,
					"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",null) : SentenceExtraction.getSentenceByTitle(1903,"di_\u63d0\u793a\u65e0\u6392\u540d",null), UIHandler.NewSUIMainBakPos[0] + 10, str_y,
					UIHandler.NewSUIMainBakPos[0] + 10, str_y, UIHandler.NewSUIMainBakPos[2] - 20
					, BasePaint.getFontHeight()
					, 13421772, 0 );// 上向名次
		}
		else
		{
			int[] tmp = valneRen.gameHD.comUI.ItemList.getPosInfo(RepairWall);
			int x = tmp[0];
			int y = tmp[1];
			int w = tmp[2];
			int h = tmp[3];
			// 每个标签页的修建值标题
			String[] contriTitles = new String[]{
					SentenceExtraction.getSentenceByTitle(220, "di_\u4fee\u7b51\u503c", null),
					SentenceExtraction.getSentenceByTitle(220, "di_\u4fee\u7b51\u503c", null),
					SentenceExtraction.getSentenceByTitle(220, "di_\u4fee\u7b51\u503c", null),
					SentenceExtraction.getSentenceByTitle(220, "di_\u4fee\u7b51\u503c", null),
					SentenceExtraction.getSentenceByTitle(220, "di_\u4fee\u7b51\u503c", null),
					SentenceExtraction.getSentenceByTitle(220, "di_\u4fee\u7b51\u503c", null)
			};
			// repair_myContri, repair_roleRank, repair_roleNm and repair_value are all indexed by
			// tab (0 to 5), and the list rows rely on the same row count as repair_roleNm.
			String contri = contriTitles[RepairWallLabel_idx];
			contri += CityManager.repair_myContri[RepairWallLabel_idx];
			UtilAPI.drawStokeTextRect(contri, UIHandler.NewSUIMainBakPos[0] + 5, str_y,
					UIHandler.NewSUIMainBakPos[0] + 5, str_y, UIHandler.NewSUIMainBakPos[2] - 10, BasePaint.getFontHeight() + 5
					, 13421772, 0 );// 上向名次
			// When no scrollbar is drawn, the row area is widened by 20 to take the space it would
			// use.
			w += valneRen.gameHD.comUI.ItemList.drawScroll(RepairWall, x + w, y + 5 , h - 10) ? 0 : 20;
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int scr_h = tmp[4];
			for (int i = 0; i < valneRen.gameHD.comUI.ItemList.getItemNum(RepairWall); i++) {
				int _y = valneRen.gameHD.comUI.ItemList.getItemPos(RepairWall, i);
				// Only rows that overlap the visible area after scrolling are drawn; the clip set
				// above hides any part that spills over the edge.
				if (_y + mainTabPanel - scr_h > 0 && _y - scr_h <= tmp[3]) {
					UtilAPI.drawBox(5, x, y + _y - scr_h, w, mainTabPanel);
					boolean  focus_flag = (RepairWall_IDX == 0 && RepairWallSel == i) ;
					UtilAPI.drawString(
							repair_roleRank[RepairWallLabel_idx][i] + ". " + repair_roleNm[RepairWallLabel_idx][i], x + 5, y + 5
									+ _y - scr_h, 0, focus_flag ? UIHandler.SysFontColor[0] : 8321219);
					String prisLer = repair_value[RepairWallLabel_idx][i] + "";
						// The value is placed using the width of (i + 1) rather than the shown
						// rank, so the gap changes with the row position.
						UtilAPI.drawString(
								"(" + prisLer + ")",
								x + 5 + BasePaint.getStringWidth((i + 1) + ". "
										+ repair_roleNm[RepairWallLabel_idx][i]) + 20, y + 5 + _y
										- scr_h, 0, focus_flag ? UIHandler.SysFontColor[0]
										: 8321219);
					if (focus_flag) {
						UtilAPI.drawBox(3, x - 3, y + _y - 3 - scr_h, w + 6,
								mainTabPanel + 6);
					}

				}
			}
			// Restores the caller's clip so drawing done later is not cut to the list box.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}
	
	/**
	 * Rebuilds one list row per name for the current tab and puts focus on the first row. A null
	 * tab gives an empty list and leaves the request flag as it is.
	 */
	static void initTabCountryTop(){
		valneRen.gameHD.comUI.ItemList.delAllItem(RepairWall);
		if (repair_roleNm == null || repair_roleNm[RepairWallLabel_idx] == null) {			
		} else 
		{
			for (int i = 0; i < repair_roleNm[RepairWallLabel_idx].length; i++) 
			{
				valneRen.gameHD.comUI.ItemList.addItem(RepairWall, mainTabPanel);
			}
			if(repair_roleNm[RepairWallLabel_idx].length != 0){
				RepairWall_Req[RepairWallLabel_idx] = false;			
			}
		}
		valneRen.gameHD.comUI.ItemList.setFocus(RepairWall, 0);
	}
	
	/**
	 * Sets up the announcement panel, which is 20 pixels narrower than the main box, and sizes its
	 * content height to the wrapped text. It resets both announcement type fields to 0.
	 */
	static void initInfoAnnounce(String auStr){
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX_H = UIHandler.NewSUIMainBakPos[5] - 10;
		CityManager.resetAnnounceCmd(0);
		InfoPanel.destroy("announce");
		InfoPanel.newInfoPanel("announce", new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0] + 5)
				,(short)(UIHandler.NewSUIMainBakPos[4] + 5)
				,(short)(UIHandler.NewSUIMainBakPos[2] - 30)
				,(short)BOX_H
		});
		announce = auStr;
				
		int height = UtilAPI.getStringInRectHeight(announce, UIHandler.NewSUIMainBakPos[2] - 30);
		InfoPanel.setSize("announce", UIHandler.NewSUIMainBakPos[2] - 30, height);
		BaseInput.clearText("announce");
		announceType = 0;
		annoucekindType = 0;
	}
	/**
	 * Rebuilds the "announce" command group. Type 0 shows the repair and return buttons; type 1
	 * shows confirm and cancel. The left button sits at the box's left edge and the right one ends
	 * flush with its right edge. Any other type leaves the group empty.
	 */
	static void resetAnnounceCmd(int type){
		int btn_w = UtilAPI.getButtonWidth(40);
		String grp_name = "announce";
		String[] btn_name = new String[]{
				"announce_repair",
				"announce_return",
				"announce_sure",
				"announce_cancel",
		};
		
			CommandList.destroy(grp_name, true);
			Command.newCmd(btn_name[0], 40, 2848, 2848, "", btn_w);
			Command.newCmd(btn_name[1], 40, 2547, 2547, "", btn_w);
			Command.newCmd(btn_name[2], 40, 2570, 2570, "", btn_w);
			Command.newCmd(btn_name[3], 40, 2569, 2569, "", btn_w);
			if (CommandList.newCmdGroup(grp_name) == 0) 
			{
				int y = UIHandler.NewBtnY;
				if(type == 0)
				{
					CommandList.addGroupCmd(grp_name, btn_name[0],
							UIHandler.NewSUIMainBakPos[0], y);
					CommandList.addGroupCmd(grp_name, btn_name[1],
							UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btn_w, y);
				}
				else if(type == 1)
				{
					CommandList.addGroupCmd(grp_name, btn_name[2],
							UIHandler.NewSUIMainBakPos[0], y);
					CommandList.addGroupCmd(grp_name, btn_name[3],
							UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btn_w, y);
				}
			}
	}

	//城池框架数据
	static short[] boxBakPos;	//标签背景（外框）。
	
	//公告数据
	static String announce;
	
	//玩家管理界面
	static int playerStatus;
	//邻城界面数据
	static int Neighbor_Mainidx;
	
	/**
	 * 绘制公告
	 */
	static void drawInfoAnnounce(int titleID, String tip) {
		if (tip!=null) {
			UIHandler.drawNewSecondUI(tip);
		}		
		else {
			UIHandler.drawNewSecondUI((short)titleID);			
		}
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			
			short[] posInfo = InfoPanel.getPosInfo("announce");
			short x = posInfo[0];
			short y = posInfo[1];
			short w = posInfo[2];
			short h = posInfo[3];
	
			// 滚动条
			w += InfoPanel.drawScroll("announce", x + w, y+5, h-10)? 0: 20;
	
			String strText = SentenceExtraction.getSentenceByTitle(197, "di_没有公告", null);
			if(annoucekindType!=0)
				strText = SentenceExtraction.getSentenceByTitle(2269, "di_没有宣言", null);
				
			// A received text replaces the default "no announcement" or "no declaration" sentence.
			// An empty announce keeps the default, and a null announce throws here.
			if (!announce.equals("")) {
				strText = announce;
			}
			UtilAPI.drawStokeTextRect(strText, x + 5, y + 5 - InfoPanel.getPosInfo("announce")[5], x, y, w, h, 13421772, 0);
			CommandList.draw("announce", Fix_Mainidx == 1, false);
	}
		

	
	/**
	 * 设置公告
	 */
	static void setInfoAnnounceStep(int tap) {
			announceType = (byte) tap;
			resetAnnounceCmd(announceType);
			return;
	}
	
	static int runInfoAnnounce() {
		int popBack = UIHandler.runNewSUIReturn();
		if (popBack == 0) {
			return 0;
		}
		String strText = BaseInput.getText("announce");
		// Empty input, or input equal to the current text, leaves announce unchanged.
		if (!strText.equals("") && !strText.equals(announce)) {
			announce = strText;//接收到的公告
		}
		int panelID = InfoPanel.run("announce", Fix_Mainidx == 0? 3: 2);
		// Focus moves to the command bar when the panel reports 2, or when the content fits
		// without scrolling so there is nothing to scroll.
		if (panelID == 2
		|| Fix_Mainidx == 0 && InfoPanel.getPosInfo("announce")[7] <= InfoPanel.getPosInfo("announce")[3]) {
			Fix_Mainidx = 1;
		}
		String CmdLabel="announce";
		// Pressing up on the first command returns focus to the text panel.
		if (Fix_Mainidx == 1 && CommandList.getSelectIdx(CmdLabel) == 0
		&& (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1))) {
			Fix_Mainidx = 0;
			BaseInput.clearState();
		}
		if (BaseInput.isSingleKeyPressed(131072)) {
			Fix_Mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(CmdLabel, 0);
			BaseInput.clearState();
		} else
		if (BaseInput.isSingleKeyPressed(262144)) {
			Fix_Mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(CmdLabel, CommandList.getCmdNum(CmdLabel) - 1);
			BaseInput.clearState();
		}
		if(CommandList.run(CmdLabel, 3).endsWith("2")){
			byte selectIdx = CommandList.getSelectIdx(CmdLabel);			
			// In view mode (announceType 0), the first command switches to edit mode and returns
			// 1. In edit mode it returns 2.
			if(selectIdx==0){
				if(announceType==0){
					announceType=1;
					resetAnnounceCmd(announceType);	
					return 1;
				}
				else if(announceType==1){
					return 2;
				}										
			}
			else if(selectIdx==1){
				// The second command closes the screen in view mode, destroying the commands, or
				// leaves edit mode back to view.
				if(announceType==0){
					CommandList.destroy(CmdLabel, true);
					return 0;
				}
				if(announceType==1){
					announceType=0;
					resetAnnounceCmd(announceType);
			
				}				
			}
		}		
		return -1;
	}
	////////玩家界面信息////////
	static void initTabPlayer() {
		
		int playTitleHGAP = BaseRes.getResHeight(3309, 0);
		short[] AnnTopPos = new short[]{(short)(contentTabPos[0]+5),(short)(contentTabPos[1]+playTitleHGAP+10),
				(short)(contentTabPos[2]-30),(short)(contentTabPos[3]-playTitleHGAP-15)};
		
		int itemtype;
		ItemList.destroy("player");
		//玩家列表的初始化
		if(ItemList.newItemList("player", AnnTopPos) ==0){
			itemtype = 60;
			if (cityPlayer_IDs != null) {
				for (int i=0; i<cityPlayer_IDs.length; i++) {
					ItemList.addItem("player", itemtype);
				}
			}
		}
		
		//根据屏幕大小，设置位置
		int Button_H = UtilAPI.getButtonHeight(40);
		int Button_Width = UtilAPI.getButtonWidth(40);
		// This spreads the three page controls over the box width minus 50 px of margin. With a
		// box width of 290 and a button width of 40, the gap is (290-50-40-120)/3 = 26.
		int button_GAP = (boxBakPos[2] - 50 - Button_Width - 3 * Button_Width) / 3;
		int gap_height = boxBakPos[1] + boxBakPos[3] - 15 - Button_H;
		
		button_uppage = new int[]{boxBakPos[0] + 25, gap_height, Button_Width, Button_H};
		// The page indicator is centred inside the middle slot of the three, which is one gap and
		// one button width past the up-page button.
		button_page = new int[]{boxBakPos[0] + 25 + button_GAP + Button_Width + (Button_Width - UIHandler.getPageDouW()) / 2,
				gap_height + (Button_H - UIHandler.getPageH()) / 2, UIHandler.getPageDouW() , UIHandler.getPageH()};
		button_downpage = new int[]{boxBakPos[0] + 25 + 2 * button_GAP + 2 * Button_Width, gap_height, Button_Width, Button_H};
		
		Player_ItemlistIdx = 0;
		
		BaseInput.clearText("compage");
	}
	
	static int runTabPlayer() {
		int itemnum = ItemList.getItemNum("player");
		int ret=0;
		int buttonrst = UtilAPI.runButtonSelect();		
		if(0==buttonrst)
		{
			if(BaseInput.isPointerAction(1, button_page[0], button_page[1], button_page[2], button_page[3]))
			{
				if (itemnum != 0) {
					mainMenuIdx = 1;
					// Tapping a page control moves keyboard focus onto it as well, at itemnum,
					// itemnum + 1 or itemnum + 2. With an empty list the tap is dropped, because
					// these indices would overlap row 0 onward.
					Player_ItemlistIdx = itemnum;
					UtilAPI.initButtonSelect(button_page[0], button_page[1], button_page[2], button_page[3]);
				} else {
					BaseInput.clearState();
				}
			} else
			if (BaseInput.isPointerAction(1, button_uppage[0], button_uppage[1], button_uppage[2], button_uppage[3]))
			{
				if (itemnum != 0) {
					mainMenuIdx = 1;
					Player_ItemlistIdx = itemnum + 1;
					UtilAPI.initButtonSelect(button_uppage[0], button_uppage[1], button_uppage[2], button_uppage[3]);
				} else {
					BaseInput.clearState();
				}
			} else
			if (BaseInput.isPointerAction(1, button_downpage[0], button_downpage[1], button_downpage[2], button_downpage[3]))
			{
				if (itemnum != 0) {
					mainMenuIdx = 1;
					Player_ItemlistIdx = itemnum + 2;
					UtilAPI.initButtonSelect(button_downpage[0], button_downpage[1], button_downpage[2], button_downpage[3]);
				} else {
					BaseInput.clearState();
				}
			}
		}
		// Player_ItemlistIdx values from itemnum to itemnum + 2 stand for the page field, the
		// previous-page button and the next-page button. So keys here move among the three
		// controls and never reach the list rows.
		if (Player_ItemlistIdx >= itemnum) {
			// 翻页
			if(BaseInput.isSingleKeyPressed(2))
			{
				Player_ItemlistIdx ++;
				BaseInput.clearState();
				// Stepping past the next-page button (itemnum + 3) pulls the index back to itemnum
				// + 2 and returns 3, handing focus on to whatever sits after this tab.
				if (Player_ItemlistIdx == itemnum + 3) {
					Player_ItemlistIdx --;
					return 3;
				}
			} else
			if(BaseInput.isSingleKeyPressed(1))
			{
				Player_ItemlistIdx --;
				BaseInput.clearState();
				// Stepping back from the page field below zero clamps the index to 0 and returns
				// 2. Only an empty list (itemnum 0) can reach -1 here.
				if (Player_ItemlistIdx == -1) {
					Player_ItemlistIdx = 0;
					return 2;
				}
			} else
			if(BaseInput.isSingleKeyPressed(65536))
			{
				ret = 1;
				BaseInput.clearState();
			}
		}
		
		//进入不同的界面
		int listrst = ItemList.runItemList("player", 3);
		// runItemList packs a confirmed row as 10000 + index. For example, 10003 selects row 3 and
		// sets ret so choosedTabPlayer opens it.
		if (listrst >= 10000) {
			Player_ItemlistIdx = listrst;
			Player_ItemlistIdx -= 10000;
			ret = 1;
		}
		else 
		if (listrst <= -100) {
			Player_ItemlistIdx = -listrst;
			Player_ItemlistIdx -= 100;
			return 1;
		} else 
		if (Player_ItemlistIdx < itemnum) {
			// While focus is inside the list, the index follows the list's own selection. A result
			// of -1 means focus left the list's top edge.
			Player_ItemlistIdx = listrst;
			if (Player_ItemlistIdx == -1) {
				return 2;
			}
		}
		String page = BaseInput.getText("compage");
		// A typed page only triggers a request when it is numeric, pages are known, no request is
		// pending, a list is loaded and the page differs from curPage. This keeps repeated frames
		// from sending the same request.
		if(page.equals("") == false && BaseUtil.isDigital(page) && pageMax != 0 && !isReqPlayer
				&& cityPlayer_IDs != null 
				&& !page.equals(curPage+"")){
			int tmpPage = BaseUtil.intValue(page);
			// Pages are 1-based. Values outside 1..pageMax are ignored, and the text stays in the
			// field.
			if(tmpPage>=1 && tmpPage<=pageMax){
				reqCityRoleList(tmpPage, cityId, valneRen.data.City.getNames(cityId));
				// The list is emptied at once so the request message shows until the new page
				// arrives.
				ItemList.delAllItem("player");
				Player_REQRESULT= SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
				BaseInput.clearText("compage");
			}
		}
		if(cityPlayer_IDs==null){
			UtilAPI.showHourGlass();
		}

		if (buttonrst == 2) {
			return 1;
		}

		if (ret != 0) {
			choosedTabPlayer();
			return 1;
		}
		return 0;
	}
	
	static void choosedTabPlayer() {
		int itemnum = ItemList.getItemNum("player");
		// 根据状态进入不同的界面
		if (Player_ItemlistIdx < itemnum) {
			// The player's own entry opens the role screen instead of the other-player view.
			if(cityPlayer_Names[Player_ItemlistIdx].equals(Role.getName())){
				PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
				valneRen.gameHD.RoleManager.setInitIdx(0);
				valneRen.gameHD.RoleManager.init();
			}else{
				// Every cityPlayer_ and per-player array must be at least itemnum long and in the
				// same order, or this indexing throws.
				FriendManage.initKingData(cityPlayer_Names[Player_ItemlistIdx],
						cityPlayer_Npc[Player_ItemlistIdx],
						cityPlayer_IDs[Player_ItemlistIdx], 
						cityPlayer_sex[Player_ItemlistIdx], 
						cityPlayer_Levels[Player_ItemlistIdx], 
						cityPlayer_Country[Player_ItemlistIdx],
						cityPlayer_CountryName[Player_ItemlistIdx],
						popular[Player_ItemlistIdx],
						popularRank[Player_ItemlistIdx],
						dutyInCountry[Player_ItemlistIdx],
						contribution[Player_ItemlistIdx],
						ownCityNum[Player_ItemlistIdx],
						ownFiefNum[Player_ItemlistIdx],
						ownResourceNum[Player_ItemlistIdx],
						battlePoint[Player_ItemlistIdx],
						roleStatus[Player_ItemlistIdx],
						cityPlayer_armyName[Player_ItemlistIdx],
						cityPlayer_inarmyDuty[Player_ItemlistIdx],
						cityPlayer_head[Player_ItemlistIdx],
						RoleInfoAchieve[Player_ItemlistIdx],
						RoleInfoCall[Player_ItemlistIdx]);
								
				initPlayer();
				status = STATUS_PLAYER;
				UIHandler.isDrawAlph = true;//对话框的透明化
			}
		} else if (Player_ItemlistIdx == itemnum) {
			BaseInput.showText("compage", SentenceExtraction.getSentenceByTitle(115, "di_标题输入页码", null)
					, curPage+"", 0, 1, 5, 1, false);
		} else if (Player_ItemlistIdx == itemnum + 1) {//pre page
			// The previous-page request is only sent above page 1, and next-page only below
			// pageMax. At either end the press does nothing.
			if (curPage > 1) {
				reqCityRoleList(curPage - 1, cityId, valneRen.data.City.getNames(cityId));
				ItemList.delAllItem("player");
				Player_REQRESULT= SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
			}
		} else if (Player_ItemlistIdx == itemnum + 2) {//next page
			if (curPage < pageMax) {
				reqCityRoleList(curPage + 1, cityId, valneRen.data.City.getNames(cityId));
				ItemList.delAllItem("player");
				Player_REQRESULT= SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
			}
		}
	}
	
	static void drawTabPlayer() {
		boolean isFrameFront = mainMenuIdx == 1 ;
		int deltaheight = BaseRes.getResHeight(3309, 0);
		
		BaseRes.drawPng(3309, contentTabPos[0] + 10, contentTabPos[1] + 5, 0);
		
		int itemnum = ItemList.getItemNum("player");		
		// Drawing the empty state marks a request as pending (isReqPlayer), which blocks page
		// input in runTabPlayer until rows are drawn.
		if (cityPlayer_IDs == null || itemnum == 0) {
			isReqPlayer=true;
			UtilAPI.drawBox(5, contentTabPos[0] + 5, contentTabPos[1] + 10 + deltaheight, 
					contentTabPos[2] - 10, contentTabPos[3] - 15 - deltaheight);
			UtilAPI.drawString(Player_REQRESULT, contentTabPos[0]+10, contentTabPos[1] + 15 + deltaheight, 
					0, 13421772);
		} else {
			//滚动条
			int[] posInfo = ItemList.getPosInfo("player");
			int x = posInfo[0];
			int y = posInfo[1];
			int w = posInfo[2];
			int h = posInfo[3];
			w += ItemList.drawScroll("player", x + w, y + 5, h -10)? 0: 20;

			isReqPlayer=false;
			
			// Row height is the total content height shared evenly among the rows, less 3 px of
			// spacing.
			int itemH = posInfo[5] / ItemList.getItemNum("player") - 3;
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int yt = y - posInfo[4];
			//加载玩家数据
			for(int i=0;i<itemnum;i++){
				int xt = ItemList.getItemPos("player", i);
				// Rows wholly below the visible height, or wholly above the scroll offset, are
				// skipped.
				if(xt-posInfo[4]>ItemList.getPosInfo("player")[3] || xt-posInfo[4]+itemH<=0){
					continue;
				}
				UtilAPI.drawBox(5, x, yt + xt, w, itemH);
				short AnnIcon = UtilAPI.getAsynchronousIcon(cityPlayer_head[i], 0);
				BaseRes.drawPng(AnnIcon, x + 5, yt + xt + (itemH - BaseRes
						.getResHeight(AnnIcon, 0)) / 2, 0);
				int deltax = BaseRes.getResWidth(AnnIcon, 0);
				UtilAPI.drawString(cityPlayer_Names[i], x + 5 + deltax + GAP_X,
						yt + xt,0,13421772);
				UtilAPI
						.drawString("("
								+ (cityPlayer_sex[i] == 0 ? SentenceExtraction
										.getSentenceByTitle(222, "di_女",
												null)
										: SentenceExtraction.getSentenceByTitle(
												221, "di_男", null))
								+ ")",
								x
										+ 5
										+ deltax
										+ GAP_X
										+ BasePaint
												.getStringWidth(cityPlayer_Names[i]),
								yt + xt, 0, 16383799);
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(223,
						"di_等级", null)
						+ ":" + cityPlayer_Levels[i], x + 5 + deltax + GAP_X,
						yt + xt + 20,0,15204202);
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224,
						"di_官职", null)
						+ dutyInCountry[i], x + 5 + deltax + GAP_X, yt + xt + 40,0,3381657);
				if (Player_ItemlistIdx == i && isFrameFront) {
					UtilAPI.drawBox(3, x - 3, yt + xt - 3, w + 6, itemH + 6);
				}
			}
			// The clip saved before the row loop is restored, so later drawing is not cut to the
			// list area.
			BasePaint.setClip(clip[0],clip[1],clip[2],clip[3]);
		}
		UIHandler.drawPageDou(button_page[0]+button_page[2] / 2, button_page[1], curPage, pageMax);
		UtilAPI.drawButton(button_uppage[0], button_uppage[1], 40, button_uppage[2], 2612, Player_ItemlistIdx == itemnum + 1 && isFrameFront);
		UtilAPI.drawButton(button_downpage[0], button_downpage[1], 40, button_downpage[2], 2617,Player_ItemlistIdx == itemnum + 2 && isFrameFront);
	}

	
	
///////////////////////////////玩家管理界面信息////////////////////////
	static void initPlayer()
	{
		FriendManage.initKing(0);
		playerStatus = 0;
	}
	static int runPlayer()
	{
		if(playerStatus == 0){
			return FriendManage.runKing();
		}
		return -1;
	}
	static void drawPlayer()
	{
		if(playerStatus == 0){
			FriendManage.drawKing();
		}
	}	
	
/////////////////////////////邻城////////////////////////////	
	static void initTabNeighbor() {
		int itemtype;
		ItemList.destroy("neighbor");
		//邻城的初始化
		if(ItemList.newItemList("neighbor", new short[]{
				(short)(contentTabPos[0]+5),(short)(contentTabPos[1]+5),(short)(contentTabPos[2]-30),(short)(contentTabPos[3]-10)}) ==0){
			itemtype = 55; 
			if (neighborCity_IDs != null) {
				for (int i=0; i<neighborCity_IDs.length; i++) {
					ItemList.addItem("neighbor", itemtype);
				}
			}
		}
	}
	
	static int runTabNeighbor() {
		int itemnum;
		int ret = 0;
		itemnum = ItemList.getItemNum("neighbor");
		int buttonrst = UtilAPI.runButtonSelect();
		// 进入不同的界面
		if (buttonrst == 0) {
			// This key jumps focus to the slot after the last neighbor, at index itemnum, and
			// returns 1 at once.
			if (BaseInput.isSingleKeyPressed(131072)) {
				Neighbor_Mainidx = itemnum;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
				return 1;
			}
			// At that slot, down returns 3, up moves back into the list, and confirm sets ret.
			if (Neighbor_Mainidx == itemnum) {
				if (BaseInput.isSingleKeyPressed(2)) {
					BaseInput.clearState();
					return 3;
				} else if (BaseInput.isSingleKeyPressed(1)) {
					Neighbor_Mainidx--;
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					ret = 1;
					Neighbor_Mainidx = itemnum;
					BaseInput.clearState();
				}
			}
		}
		//动态列表选择项目
		int listrst = ItemList.runItemList("neighbor", 3);
		// The result uses the same encoding as the player list: 10000 + index confirms a row, and
		// -(100 + index) selects one.
		if (listrst >= 10000) {
			Neighbor_Mainidx = listrst;
			Neighbor_Mainidx -= 10000;
			ret = 1;
		}
		else 
		if (listrst <= -100) {
			Neighbor_Mainidx = -listrst;
			Neighbor_Mainidx -= 100;
			return 1;
		} else 
		if (Neighbor_Mainidx < itemnum) {
			Neighbor_Mainidx = listrst;
			if (Neighbor_Mainidx == -1) {
				return 2;
			}
		}
		
		if (buttonrst == 2) {
			return 1;
		}
		
		if (ret != 0) {
			choosedTabNeighbor();
		}
		
		return 0;
	}


	static void choosedTabNeighbor() {
		int num = ItemList.getItemNum("neighbor");
		// An index equal to the item count lies one past the last neighbor. That slot shows the
		// not-yet-open tip instead of indexing the neighbor arrays, which would overflow.
		if (Neighbor_Mainidx == num) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68,
					"di_\u63d0\u793a\u672a\u5f00\u653e", null));
		} else {
			// Every neighborCity_* array is read at this same index, so all of them must hold at
			// least num entries in the same order.
			if (Neighbor_Mainidx < num) {
				UIHandler.isDrawAlph = true;
				CityManager.initCityData(
						neighborCity_Name[Neighbor_Mainidx],
						neighborCity_OwnerName[Neighbor_Mainidx],
						neighborCity_OwnerLevel[Neighbor_Mainidx],
						neighborCity_Country[Neighbor_Mainidx],
						neighborCity_flag[Neighbor_Mainidx],
						neighborCity_IDs[Neighbor_Mainidx],
						neighborCity_traffic[Neighbor_Mainidx],
						neighborCity_trafficMax[Neighbor_Mainidx],
						neighborCity_defend[Neighbor_Mainidx],
						neighborCity_defendMax[Neighbor_Mainidx],
						neighborCity_x[Neighbor_Mainidx],
						neighborCity_y[Neighbor_Mainidx],
						neighborCity_fief[Neighbor_Mainidx],
						neighborCity_fiefMax[Neighbor_Mainidx],
						neighborCity_scale[Neighbor_Mainidx],
						neighborCity_tax[Neighbor_Mainidx],
						neighborCity_talenttype[Neighbor_Mainidx],
						neighborCity_talentvalue[Neighbor_Mainidx],
						neighborCity_ge[Neighbor_Mainidx],
						neighborCity_geMax[Neighbor_Mainidx], false, "",
						(byte) -1, null, null, 0);
				// The extra data is attached after initCityData, so it belongs to the city that
				// call just set up.
				CityManager.addCityExtData(
						neighborCity_totemId[Neighbor_Mainidx],
						neighborCity_totemLeftTime[Neighbor_Mainidx],
						neighborCity_turret[Neighbor_Mainidx],
						neighborCity_turretMax[Neighbor_Mainidx]);
				// initNeighber then switches status to STATUS_NEIGHBOR, so the next frames run and
				// draw this city through runCity and drawCity.
				initCity();
				initNeighber();
			}
		}
	}

	static void drawTabNeighbor() {
		boolean isAsynTabFocus = mainMenuIdx == 1;
		int csize = ItemList.getItemNum("neighbor");
		// A null ID array means the neighbor data has not arrived yet, and the network-request tip
		// is shown. An empty list shows the empty-list tip. The final else branch cannot be
		// reached, because one of the two tests above is always true here.
		if (neighborCity_IDs == null || csize == 0) {
			UtilAPI.drawBox(5, contentTabPos[0] + 5, contentTabPos[1] + 5,
					contentTabPos[2] - 10, contentTabPos[3] - 10);
			String tipString = "";
			if (neighborCity_IDs == null) {
				tipString = SentenceExtraction.getSentenceByTitle(53,
						"di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null);
			} else if (csize == 0) {
				tipString = SentenceExtraction.getSentenceByTitle(5,
						"di_\u5217\u8868\u4e3a\u7a7a", null);
			} else {
				tipString = SentenceExtraction.getSentenceByTitle(5,
						"di_\u5217\u8868\u4e3a\u7a7a", null);
			}
			UtilAPI.drawString(tipString, contentTabPos[0] + 10,
					contentTabPos[1] + 10, 0, 0x007EF8C3);
		} else {
			int[] info = ItemList.getPosInfo("neighbor");
			int sx = info[0];
			int sy = info[1];
			int sw = info[2];
			int sh = info[3];

			// The caller's clip is saved here and restored after the loop, so later drawing on the
			// page is not clipped to the list box.
			int[] oldClip = BasePaint.getClip();
			boolean drawScroll = ItemList.drawScroll("neighbor", sx + sw, sy
					+ 5, sh - 10);
			// When no scrollbar is drawn, its 20-pixel strip is given back to the rows, so the
			// list fills the full width.
			sw += drawScroll ? 0 : 20;
			BasePaint.setClip(sx, sy, sw, sh);

			int startY = sy - info[4];

			// Row height is the total list content height split evenly over the items, less 3
			// pixels of spacing. For example, 5 neighbors with info[5] = 400 give rows of 77. The
			// divide runs only after the empty check above, so the count is never zero here.
			int height = info[5] / ItemList.getItemNum("neighbor") - 3;
			for (int i = 0; i < csize; i++) {
				int subY = ItemList.getItemPos("neighbor", i);
				// Rows lying wholly below the visible window are skipped, with info[4] as the
				// scroll offset. The clip set above would hide them anyway; skipping only saves
				// drawing work.
				if (subY - info[4] > sh) {
					continue;
				}
				// Rows lying wholly above the visible window are skipped. A row whose bottom edge
				// lands exactly on the top counts as hidden.
				if (subY - info[4] + height <= 0) {
					continue;
				}

				UtilAPI.drawBox(5, sx, startY + subY, sw, height);
				short cityScaleRes = UtilAPI.getAsynchronousIcon(
						valneRen.data.City.getTypeIcon(neighborCity_scale[i]), 0);
				int cityScaleResH = BaseRes.getResHeight(cityScaleRes, 0);
				int cityScaleResW = BaseRes.getResWidth(cityScaleRes, 0);
				BaseRes.drawPng(cityScaleRes, sx + 5, startY + subY
						+ (height - cityScaleResH) / 2, 0);

				String cityScale = valneRen.data.City.getTypeName(neighborCity_scale[i])
						.substring(0, 1);
				UtilAPI.drawString(neighborCity_Name[i] + "(" + cityScale + " "
						+ neighborCity_x[i] + "," + neighborCity_y[i] + ")", sx
						+ 10 + cityScaleResW, startY + subY + height / 2
						- FontH, 0, 0x00E6BB76);
				UtilAPI.drawString(
						SentenceExtraction.getSentenceByTitle(191,
								"di_\u5c5e\u56fd", null)
								+ neighborCity_Country[i] + "("
								+ neighborCity_flag[i] + ")", sx + 10
								+ cityScaleResW, startY + subY + height / 2, 0,
						0x00E7FF6A);

				if (i == Neighbor_Mainidx && isAsynTabFocus) {
					UtilAPI.drawBox(3, sx - 3, startY + subY - 3, sw + 6,
							height + 6);
				}
			}

			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}
	}

	static void initNeighber() {
		status = STATUS_NEIGHBOR;

		statusNeighber = 0;
	}

	static int runNeighber() {
		int back = -1;
		if (statusNeighber == 0) {
			back = runCity();
		}

		return back;
	}

	static void drawNeighber() {
		if (statusNeighber == 0) {
			drawCity();
		}
	}

	static void initTabManage() {
		RoleManager.ISFROMWHERE = 43;
		int hhh = UtilAPI.getButtonHeight(22);
		int hhw = UtilAPI.getButtonWidth(49);
		// The layout is two columns and four rows. Padding splits the leftover width into 3 equal
		// gaps, and gap splits the leftover height into 5. For example, a width of 300 with
		// 100-pixel buttons gives a padding of 33.
		int padding = (contentTabPos[2] - 2 * hhw) / 3;
		int gap = (contentTabPos[3] - 4 * hhh) / 5;
		// The old group is destroyed first, so reopening the tab builds it again instead of adding
		// a second set of commands.
		CommandList.destroy("manage", true);
		if (CommandList.newCmdGroup("manage") == 0) {
			Command.newCmd("manage0", hhw, hhh);
			Command.newCmd("manage1", hhw, hhh);
			Command.newCmd("manage2", hhw, hhh);
			Command.newCmd("manage3", hhw, hhh);
			Command.newCmd("manage4", hhw, hhh);
			Command.newCmd("manage5", hhw, hhh);
			Command.newCmd("manage6", hhw, hhh);

			// manage6 takes the top-left slot, so it comes first on screen even though it is the
			// last command. Slot order here sets only position, while command names "manage"+i
			// still set the index used by Manage_MainIdx and MANAGE_BUTTONRES.
			CommandList.addGroupCmd("manage", "manage6", contentTabPos[0]
					+ padding, contentTabPos[1] + gap);
			CommandList.addGroupCmd("manage", "manage0", contentTabPos[0]
					+ padding * 2 + hhw, contentTabPos[1] + gap);
			CommandList.addGroupCmd("manage", "manage1", contentTabPos[0]
					+ padding, contentTabPos[1] + gap * 2 + hhh);
			CommandList.addGroupCmd("manage", "manage2", contentTabPos[0]
					+ padding * 2 + hhw, contentTabPos[1] + gap * 2 + hhh);
			CommandList.addGroupCmd("manage", "manage3", contentTabPos[0]
					+ padding, contentTabPos[1] + gap * 3 + hhh * 2);
			CommandList.addGroupCmd("manage", "manage4", contentTabPos[0]
					+ padding * 2 + hhw, contentTabPos[1] + gap * 3 + hhh * 2);
			CommandList.addGroupCmd("manage", "manage5", contentTabPos[0]
					+ padding, contentTabPos[1] + gap * 4 + hhh * 3);
		}
		// The first selection is the last command index, 6 when all seven exist.
		Manage_MainIdx = CommandList.getCmdNum("manage") - 1;
	}

	static boolean runTabManage() {
		if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
			PageMain.invokeReturn();
			return true;
		}
		int csize = CommandList.getCmdNum("manage");
		for (int i = 0; i < csize; i++) {
			int sx = CommandList.getGroupCmdPosX("manage", "manage" + i);
			int sy = CommandList.getGroupCmdPosY("manage", "manage" + i);
			int sw = Command.getCmdWidth("manage" + i);
			int sh = Command.getCmdHeight("manage" + i);
			// A touch inside a button's bounds only selects that button. The action runs later,
			// through choosedTabManage.
			if (BaseInput.isPointerAction(1, sx, sy, sw, sh)) {
				Manage_MainIdx = i;
				UtilAPI.initButtonSelect(sx, sy, sw, sh);
				return true;
			}
		}

		return false;
	}

	static void choosedTabManage() {
		if (Manage_MainIdx == 0) {
			// Indices 0 to 4 open their panel only when the current role owns the city. Any other
			// role gets a tip from initNoOwerCity, which picks its text from the same index.
			if (valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
				status = STATUS_MANEGE;
				ManageStatus = 99;
				RoleManager.prostatus = 30;
				RoleManager.isCityManager = true;
				initManageExple();
			} else {
				initNoOwerCity();
			}
		} else if (Manage_MainIdx == 1) {
			if (valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
				status = STATUS_MANEGE;
				ManageStatus = 98;
				// 天赋
				RoleManager.prostatus = 40;
				RoleManager.isCityManager = true;
				initManageTalent();
			} else {
				// Only this branch sets ManageStatus to 88, so only here does runManage route to
				// the no-owner tip. The other refusals leave ManageStatus unchanged.
				ManageStatus = 88;
				initNoOwerCity();
			}
		} else if (Manage_MainIdx == 2) {
			if (valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
				status = STATUS_MANEGE;
				ManageStatus = 97;
				// 税金
				RoleManager.prostatus = 50;
				RoleManager.isCityManager = true;
				initManageTax();
			} else {
				initNoOwerCity();
			}
		} else if (Manage_MainIdx == 3) {
			if (valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
				status = STATUS_MANEGE;
				ManageStatus = 96;
				// 驻防
				RoleManager.prostatus = 60;
				RoleManager.isCityManager = true;
				initManagerGassion();
			} else {
				initNoOwerCity();
			}
		} else if (Manage_MainIdx == 4) {
			if (valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
				status = STATUS_MANEGE;
				ManageStatus = 94;
				// 城主
				RoleManager.prostatus = 80;
				RoleManager.isCityManager = true;
				initCityHomedown();
			} else {
				initNoOwerCity();
			}			
		} else if (Manage_MainIdx == 5) {
			if (valneRen.data.City.getCityOwners(cityId).equals(Role.getName())) {
				status = STATUS_MANEGE;
				ManageStatus = 93;
				RoleManager.prostatus = 29;
				RoleManager.isCityManager = true;
				initManageEXAMCITY(2);
			} else {
				// Index 5 opens the collection view whether or not the role owns the city. The
				// only difference is that a non-owner also gets IsNoCityOwer set.
				status = STATUS_MANEGE;
				ManageStatus = 93;
				RoleManager.prostatus = 29;
				RoleManager.isCityManager = true;
				initManageEXAMCITY(2);
				RoleManager.IsNoCityOwer = true;
			}
		} else if (Manage_MainIdx == 6) {
			// Index 6 (the totem) needs no ownership check. The owner name is simply passed on to
			// initCityTotem.
			status = STATUS_MANEGE;
			ManageStatus = 101;
			CityManager.initCityTotem(CityManager.cityId, valneRen.data.City
					.getType(CityManager.cityId), valneRen.data.City
					.getCityTotemId(CityManager.cityId), valneRen.data.City
					.getCityTotemLeftTime(CityManager.cityId), valneRen.data.City
					.getCityOwners(CityManager.cityId));
		}
	}

	static void drawTabManag() {
		int csize = CommandList.getCmdNum("manage");
		for (int i = 0; i < csize; i++) {
			int sx = CommandList.getGroupCmdPosX("manage", "manage" + i);
			int sy = CommandList.getGroupCmdPosY("manage", "manage" + i);
			// MANAGE_BUTTONRES is indexed by the command index, so it must have at least as many
			// entries as the "manage" group has commands. There are 7 today.
			UtilAPI.drawButton(sx, sy, 49, contentTabPos[2] / 4,
					MANAGE_BUTTONRES[i], Manage_MainIdx == i);
			if (Manage_MainIdx == i) {
				UtilAPI.drawBox(3, sx - 3, sy - 3, UtilAPI.getButtonWidth(49)
						+ 6, UtilAPI.getButtonHeight(49) + 6);
			}
		}
	}

	public static int runManage() {
		int back = -1;
		// These states all share the city detail panel. The value 95 is accepted here, though no
		// code in this file sets it.
		if (ManageStatus == 99 || ManageStatus == 98 || ManageStatus == 97
				|| ManageStatus == 95 || ManageStatus == 94
				|| ManageStatus == 96 || ManageStatus == 93) {
			back = runManageExple();
		} else if (ManageStatus == 88) {
			runNoOwerCity();
			back = 0;
		} else if (ManageStatus == 75) {
			// In the confirm tip, a result of 1 goes back to the home-down panel. A result of 0
			// sends the yield request with the first CityInput entry and returns to the main menu.
			int res = UtilAPI.runComTip();
			if (res == 1) {
				ManageStatus = 94;
				RoleManager.prostatus = 80;
				RoleManager.isCityManager = true;
				initCityHomedown();
			} else if (res == 0) {
				UtilAPI
						.initComConnectTip(SentenceExtraction
								.getSentenceByTitle(226,
										"di_\u8054\u7f51\u8ba9\u8d24", null));
				reqCityYield(cityId, cityName, 0, RoleManager.CityInput[0]);
				status = STATUS_MAINMENU;
			}
		} else if (ManageStatus == 73) {
			// Results 0 and 1 both close back to the main menu. Any other result is handed up to
			// the caller.
			int res = FiefManager.runProp();
			if (res == 0) {
				status = STATUS_MAINMENU;
			} else if (res == 1) {
				status = STATUS_MAINMENU;
			} else {
				back = res;
			}
		} else if (ManageStatus == 101) {
			if (CityManager.runCityTotem() == 0) {
				status = STATUS_MAINMENU;
			}

		}

		return back;
	}

	public static void drawManage() {
		if (ManageStatus == 99 || ManageStatus == 98 || ManageStatus == 97
				|| ManageStatus == 95 || ManageStatus == 94
				|| ManageStatus == 96 || ManageStatus == 93) {
			drawManageExple();
		} else if (ManageStatus == 101) {
			CityManager.drawCityTotem();

		} else if (ManageStatus == 88) {
			drawNoOwerCity();
		} else if (ManageStatus == 75) {
			drawManageExple();
			UtilAPI.drawComTip();
		} else if (ManageStatus == 73) {
			FiefManager.drawProp();
		}
	}

	// 无城主管理界面

	static void initNoOwerCity() {
		String str = "";
		if (Manage_MainIdx == 0) {
			str = SentenceExtraction.getSentenceByTitle(227,
					"di_\u63d0\u793a\u65e0\u6cd5\u9a71\u9010", null);
		} else if (Manage_MainIdx == 1) {
			str = SentenceExtraction.getSentenceByTitle(228,
					"di_\u63d0\u793a\u63d0\u5347\u5929\u8d4b", null);

		} else if (Manage_MainIdx == 2) {
			str = SentenceExtraction.getSentenceByTitle(229,
					"di_\u63d0\u793a\u8c03\u6574\u7a0e\u7387", null);

		} else if (Manage_MainIdx == 3) {
			str = SentenceExtraction.getSentenceByTitle(230,
					"di_\u63d0\u793a\u9a7b\u9632\u7ba1\u7406", null);

		} else if (Manage_MainIdx == 4) {
			str = SentenceExtraction.getSentenceByTitle(232,
					"di_\u63d0\u793a\u57ce\u4e3b\u8ba9\u8d24", null);

		} else if (Manage_MainIdx == 5) {
			str = SentenceExtraction.getSentenceByTitle(233,
					"di_\u63d0\u793a\u57ce\u4e3b\u5f81\u6536", null);

		}
		UtilAPI.setIsTip(false);
		UtilAPI.initColorArrayFontTip(str, 1);
	}

	static int runNoOwerCity() {
		int back = -1;
		int res = UtilAPI.runComTip();
		if (res == 1) {
			back = 0;
		} else if (res == 0) {
			back = 0;
		}
		return back;
	}

	static void drawNoOwerCity() {
		UtilAPI.drawComTip();
	}

	// 城主管理界面

	static void initManageExple() {
		RoleManager.initCityPanel();
		SetFiefStyle(0);
		UtilAPI
				.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",
								null));
		reqCityFiefList(cityId, null, 1);
	}

	static int runManageExple() {
		int back = -1;
		back = RoleManager.runCityDetail();
		return back;
	}

	static void drawManageExple() {
		RoleManager.drawCityDetail();
	}

	// 天赋初始化界面

	static void initManageTalent() {
		RoleManager.initTalent();
	}

	// 税金
	static void initManageTax() {
		RoleManager.initCityPanel();
		// Macro type "109" puts each label and its value on one line. Other types put each value
		// on its own line. Both versions pass the same 5 to 30 range to initAdjust.
		if (Properties.getMacrosType().equals("109")) {
			CountryManager.initAdjust(5, 30,
					SentenceExtraction.getSentenceByTitle(234,
							"di_\u7a0e\u7387\u8303\u56f4", null)
							+ "   5%-30%\n"
							+ SentenceExtraction.getSentenceByTitle(235,
									"di_\u5f53\u524d\u7a0e\u7387", null) + "   "
							+ valneRen.data.City.getTaxRates(cityId) + "%" + "\n"
							+ SentenceExtraction.getSentenceByTitle(236,
									"di_\u7a0e\u7387\u6ce8\u610f", null),
					SentenceExtraction.getSentenceByTitle(2184,
							"di_\u65b0\u7a0e\u7387", null));
		} else {
			CountryManager.initAdjust(5, 30,
					SentenceExtraction.getSentenceByTitle(234,
							"di_\u7a0e\u7387\u8303\u56f4", null)
							+ "\n"
							+ " 5%-30%\n"
							+ SentenceExtraction.getSentenceByTitle(235,
									"di_\u5f53\u524d\u7a0e\u7387", null) + "\n"
							+ " " + valneRen.data.City.getTaxRates(cityId) + "%" + "\n"
							+ SentenceExtraction.getSentenceByTitle(236,
									"di_\u7a0e\u7387\u6ce8\u610f", null),
					SentenceExtraction.getSentenceByTitle(2184,
							"di_\u65b0\u7a0e\u7387", null));
		}
	}

	static void initCityHomedown() {
		RoleManager.initCityPanel();
		RoleManager.initHomeDown();
	}

	static void initManagerGassion() {
		RoleManager.initCityPanel();
		UtilAPI
				.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",
								null));
		SetCityGeneral(0);
		reqCityGarrisonList(cityId, cityName, 0);
	}

	static void initManageExpleFief() {

	}

	static int runManageExpleFief() {
		int back = -1;
		return back;
	}

	static void drawManageExpleFief() {

	}

	static void initManageEXAMCITY(int type) {
		RoleManager.isROLE = false;
		UIHandler.isDrawAlph = true;
		RoleManager.initCityPanel();
		UtilAPI
				.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42",
								null));
		// Type 1 requests City_ID and City_Name, while type 2 requests the current cityId and
		// cityName. Any other type shows the connection tip but sends no request.
		if (type == 1) {
			reqCityCollection(CityManager.City_ID, CityManager.City_Name,
					(byte) 0);
		} else if (type == 2) {
			reqCityCollection(cityId, cityName, (byte) 0);
		}
	}


	// =====前一级菜单数据
	static String Fief_cityname; // 城市名
	static byte Fief_cityscale; // 城市规模
	static short Fief_cityx; // 城市x坐标
	static short Fief_cityy;// 城市y坐标
	static String Fief_country;// 所属国家
	static String Fief_countryFlag;// 所属国家标识
	static long Fief_fiefid; // 封地ID
	static String Fief_fiefname; // 封地名称
	static String Fief_king; // 所属君主
	static int Fief_kinglevel; // 所属君主等级
	static byte Fief_kingNpc; // 是否为npc领地（1为npc领地）
	static byte Fief_fieflevel; // 封地等级
	static byte Fief_fiefstatus;// 封地状态
	static byte Fief_ExpType;// 对该封地的远征行动类型（7为侦查中）
	static int RightBlockWidth; // 右边栏区域的宽
	static byte fief_expedtype;// 封地远征类型
	static long fief_fromid;// 出发封地id

	static void initFief(String cityname, byte cityscale, short cityx,
			short cityy, String country, String Countryflag, String fiefname,
			String king, int kinglevel, int kingNpc, long fiefid, byte fieflevel,
			byte fiefstatus) {

		statusFief = 0;
		CityManager.Fief_cityname = cityname; // 城市名
		Fief_cityscale = cityscale; // 城市规模
		Fief_cityx = cityx; // 城市x坐标
		Fief_cityy = cityy;// 城市y坐标
		Fief_country = country;// 所属国家
		Fief_countryFlag = Countryflag;// 所属国家标识
		Fief_fiefid = fiefid; // 封地ID
		Fief_fiefname = fiefname; // 封地名称
		Fief_king = king; // 君主
		Fief_kinglevel = kinglevel;
		Fief_fieflevel = fieflevel;
		Fief_fiefstatus = fiefstatus;
		Fief_kingNpc = (byte) kingNpc;

		initFiefInfo();
	}

	static int runFief() {
		if (statusFief == 0) {
			// 子菜单
			String cmID = runFiefInfo();
			String[] ids = { "comfief_detect", // 侦查
					"comfief_capture", // 远征

					"comfief_collect", // 收藏
					"comfief_garrison", // 驻扎
					"comfief_return", // 返回
					"comfief_detecting", };// 侦查中

			if (cmID == null) {
				return -1;
			}
			if (cmID.equals(ids[0])) {// 侦查
				// Fiefs with Fief_kingNpc set to 1 cannot be detected; only a tip is shown and the
				// state stays 0.
				if (Fief_kingNpc == 1) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(237, "di_提示无法侦查", null),
							1);
				} else {
					// The source fief is read from the fief list's current selection, so that list
					// must already hold a valid index before detect is pressed.
					fief_fromid = FiefManager.Fief_IDs[FiefManager.ItemListIDx];
					// fief_expedtype picks the action: 0 requests a detect directly and shows the
					// connect tip, 1 opens the expedition screen with type 1, 2 opens it with type
					// 6. Any other value leaves statusFief at 0 and does nothing.
					if (fief_expedtype == 0) { // 直接侦查
						Expedition.reqDetectConsume(fief_fromid, 1, Fief_fiefid, Fief_fiefname);
						statusFief = 1;
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(240, "di_联网侦查消耗", null));
					} else if (fief_expedtype == 1) { // 出征
						FiefManager.setCurFiefId(fief_fromid);
						Expedition.setCurFief(fief_fromid);
						Expedition.initExped(null, 1, Fief_fiefid, Fief_fiefname);
						statusFief = 2;
					} else if (fief_expedtype == 2) {  //前往
						FiefManager.setCurFiefId(fief_fromid);
						Expedition.setCurFief(fief_fromid);
						Expedition.initExped(null, 6, Fief_fiefid, Fief_fiefname);
						statusFief = 2;
					}
				}
			} else if (cmID.equals(ids[1])) {// 远征
				if (Expedition.GetExpeditonNum() <= 0) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null),
							1);
				} else {
					if (!Expedition.isFiefLive(Expedition.fiefId)) {
						Expedition.clearExpedFief();
					}
					Expedition.initExped(Expedition.GetExpeditonIds(), 1, Fief_fiefid, Fief_fiefname);
					statusFief = 2;
				}

			} else if (cmID.equals(ids[2])) {// 收藏
				// EXPORT is set to 4 before the favourite request, which is how the collect result
				// is routed back through this page.
				setExport(4);
				Expedition.ReqAddFavoriteSpace(2, Fief_fiefid, 0);// 联网收藏
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(238, "di_联网收藏封地", null));
			} else if (cmID.equals(ids[3])) {// 驻扎
				if (Expedition.GetExpeditonNum() <= 0) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(617, "di_提示选中将领", null),
							1);
				} else {
					// A stale expedition fief is cleared first; the second check then only opens
					// the garrison screen if a live fief remains, otherwise it clears again and
					// stays on the info view.
					if (!Expedition.isFiefLive(Expedition.fiefId)) {
						Expedition.clearExpedFief();
					}
					if (Expedition.isFiefLive(Expedition.fiefId)) {
						Expedition.initExped(Expedition.GetExpeditonIds(), 6, Fief_fiefid, Fief_fiefname);
						statusFief = 2;
					} else {
						Expedition.clearExpedFief();
					}
				}

			} else if (cmID.equals(ids[4])) {// 返回
				return 0;
			} else if (cmID.equals(ids[5])) {// 侦查中
				ArmyActionManage.init();
				PageMain.setStatus(PageMain.STATUS_ARMY_ACTION);
			}
		} else if (statusFief == 1) {// 联网消息弹窗界面
			int cmID = UtilAPI.runComTip();
			// Choosing 0 on the tip sends the real detect request after the consume query and
			// rebuilds the info buttons, so the view returns to state 0.
			if (cmID == 0) {// 重试
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(239, "di_联网请求侦查", null));
				statusFief = 0;
				Expedition.reqDetect(fief_fromid, 1, Fief_fiefid);
				initFiefInfo();
			} else if (cmID == 1) {// 返回
				statusFief = 0;
				initFiefInfo();
			}

		} else if (statusFief == 2) { // 调用远征界面
			int cmID = Expedition.runExped();
			// Only 0 and -100 both return to the info view and rebuild its buttons; the later -100
			// branch can never run because the first test already matches -100.
			if (cmID == 0 || cmID == -100) {// 返回
				statusFief = 0;
				initFiefInfo();
			} else if (cmID == -100) {// 返回
				return 0;
			}
		} else if (statusFief == 3) { // 侦查列表界面
			int cmID = FiefManager.runComListChoose();
			// 0:取消;1:确定
			if (cmID == 0) {
				statusFief = 0;
				initFiefInfo();
			} else if (cmID == 1) {
				fief_fromid = FiefManager.Fief_IDs[FiefManager.ItemListIDx];
				if (fief_expedtype == 0) { // 直接侦查
					Expedition.reqDetectConsume(fief_fromid, 1, Fief_fiefid, Fief_fiefname);
					statusFief = 1;
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(240, "di_联网侦查消耗", null));
				} else if (fief_expedtype == 1) { // 出征
					FiefManager.setCurFiefId(fief_fromid);
					Expedition.setCurFief(fief_fromid);
					Expedition.initExped(null, 1, Fief_fiefid, Fief_fiefname);
					statusFief = 2;

				} else if (fief_expedtype == 2) { //前往
					FiefManager.setCurFiefId(fief_fromid);
					Expedition.setCurFief(fief_fromid);
					Expedition.initExped(null, 6, Fief_fiefid, Fief_fiefname);
					statusFief = 2;

				}
			}
		} else if (statusFief == 4) {// 封地收藏弹窗
			int cmID = RoleManager.runComPanel();
			if (cmID == 1) {// 取消收藏
				Expedition.ReqAddFavoriteSpace(2, Fief_fiefid, 1);// 联网取消收藏
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(241, "di_联网取消收藏", null));
			} else if (cmID == 0) {// 返回
				statusFief = 0;
			}
		}
		return -1;
	}

	/**
	 * 封地信息绘制
	 */
	static void drawFief() {
		drawFiefInfo();
		if (statusFief != 0) {
			if (statusFief == 1) {// 弹出联网消息提示窗
				UtilAPI.drawComTip();
			} else if (statusFief == 2) { // 远征
				Expedition.drawExped();
			} else if (statusFief == 3) {// 侦查官员选择列表
				FiefManager.drawComListChoose();
			} else if (statusFief == 4) {// 收藏提示弹窗
				RoleManager.drawComPanel();
			}
		}
	}

	static void initFiefInfo() {
		if (boxBakPos == null) {
			boxBakPos = UIHandler.NewUIMainBak();
		}
		infomainpos = new short[] {//
				(short) (boxBakPos[0] + 25),//
				(short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_None),//
				(short) (boxBakPos[2] - 50),// w
				(short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_None - 15 - 10 - UtilAPI
						.getButtonHeight(40))//

		};
		// Right block width is half of the inner width left after the 25-pixel side margins and a
		// 10-pixel gap; e.g. box width 500 gives (500 - 60) / 2 = 220.
		RightBlockWidth = (boxBakPos[2] - 50 - 10) / 2;
		UtilAPI.getButtonHeight(8);
		int buttonWidth = UtilAPI.getButtonWidth(40);
		int buttonHeight = UtilAPI.getButtonHeight(40);
		UtilAPI.getButtonWidth(41);
		BOX_W = UIHandler.NewSUIMainBakPos[2];
		BOX_H = UIHandler.NewSUIMainBakPos[5];

		String CmdGroupName = "comfief";
		String[] ID = { "comfief_detect", // 侦查
				"comfief_capture", // 远征

				"comfief_collect", // 收藏
				"comfief_garrison", // 驻扎
				"comfief_return", // 返回
				"comfief_detecting", };// 侦查中
		short[] Cmdicons = { 2051, 2611, 2054, 2544, 2547, 864, };

		short x = infomainpos[0];
		int y = boxBakPos[1] + boxBakPos[3] - 15 - buttonHeight;
		short w = infomainpos[2];
		int buttonWidthSmall = UtilAPI.getButtonWidth(8);
		// The group is destroyed and rebuilt on every call, so re-entering the page never stacks
		// duplicate commands.
		CommandList.destroy(CmdGroupName, true);

		for (int i = 0; i < ID.length; i++) {
			if (ID[i].equals("comfief_detect") || ID[i].equals("comfief_collect")
					|| ID[i].equals("comfief_garrison")) {// 小按钮
				// Detect, collect and garrison use the small type-8 button with an icon and no
				// text; the rest use the wide type-40 button.
				Command.newCmd(ID[i], 8, Cmdicons[i], Cmdicons[i], "", UtilAPI.getButtonWidth(8));
			} else {
				// In the VN build the detecting button shows text instead of its icon.
				if (LoginNew.isVN() && ID[i].equals("comfief_detecting")) {
					Command.newCmd(ID[i], 40, -1, -1, SentenceExtraction.getSentenceByTitle(2775, "di_侦查中", null), buttonWidth);

				} else {
					Command.newCmd(ID[i], 40, Cmdicons[i], Cmdicons[i], "", buttonWidth);
				}

			}
		}

		CommandList.newCmdGroup(CmdGroupName);
		// Action type 7 means a detect is already under way against this fief, so the detect
		// button is swapped for the detecting button.
		Fief_ExpType = (byte) ArmyAction.getExpeditionActTypeByAimTypeAndAimId(1, Fief_fiefid);
		// Relation 1 is the same country, 3 is an enemy; enemy and all other relations get the
		// same layout with detect, capture, collect and return.
		if(Country.getCountryRelationShip(Fief_countryFlag) == 1){//是否同国

			if (valneRen.data.City.getIdx(Fief_cityname) >= 0) {// 是己方的城市
				// Own fief in own city: only garrison and return are added, with no detect or
				// collect.
				if (Fief.getIdx(Fief_fiefid) >= 0) {// 己方封地，有扎营功能，没有收藏跟侦查 按钮布局
					CommandList.addGroupCmd(CmdGroupName, ID[3], infomainpos[0]
							+ (RightBlockWidth + 5 - UtilAPI.getButtonWidth(8)) / 2, infomainpos[1] + infomainpos[3] - 10
							- UtilAPI.getButtonHeight(8));

					CommandList.addGroupCmd(CmdGroupName, ID[4], x + w - buttonWidth, y);

				} else {
					// 按钮布局
					int OffsetX = (RightBlockWidth + 5 - (buttonWidthSmall * 2)) / 3;
					CommandList.addGroupCmd(CmdGroupName, ID[3], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3]
							- 10 - UtilAPI.getButtonHeight(8));
					CommandList.addGroupCmd(CmdGroupName, ID[1], x, y);

					CommandList.addGroupCmd(CmdGroupName, ID[2], infomainpos[0] + (OffsetX * 2) + (buttonWidthSmall), infomainpos[1]
							+ infomainpos[3] - 10 - UtilAPI.getButtonHeight(8));
					CommandList.addGroupCmd(CmdGroupName, ID[4], x + w - buttonWidth, y);
					// Index 1 selects the second added command, the capture button, as default
					// focus.
					CommandList.setSelectIdx(CmdGroupName, 1);
				}
			} else {
				// 按钮布局
				int OffsetX = (RightBlockWidth + 5 - (buttonWidthSmall * 2)) / 3;
				if (Fief_ExpType == 7) {
					CommandList.addGroupCmd(CmdGroupName, ID[5], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3] - 10
							- UtilAPI.getButtonHeight(8));
				} else {
					CommandList.addGroupCmd(CmdGroupName, ID[0], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3] - 10
							- UtilAPI.getButtonHeight(8));
				}
				CommandList.addGroupCmd(CmdGroupName, ID[1], x, y);

				CommandList.addGroupCmd(CmdGroupName, ID[2], infomainpos[0] + (OffsetX * 2) + (buttonWidthSmall), infomainpos[1]
						+ infomainpos[3] - 10 - UtilAPI.getButtonHeight(8));
				CommandList.addGroupCmd(CmdGroupName, ID[4], x + w - buttonWidth, y);
				CommandList.setSelectIdx(CmdGroupName, 1);
			}
		}else if (Country.getCountryRelationShip(Fief_countryFlag)==3){//敌国
			// 按钮布局
			int OffsetX = (RightBlockWidth + 5 - (buttonWidthSmall * 2)) / 3;
			if (Fief_ExpType == 7) {
				CommandList.addGroupCmd(CmdGroupName, ID[5], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3] - 10
						- UtilAPI.getButtonHeight(8));
			} else {
				CommandList.addGroupCmd(CmdGroupName, ID[0], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3] - 10
						- UtilAPI.getButtonHeight(8));
			}
			CommandList.addGroupCmd(CmdGroupName, ID[1], x, y);

			CommandList.addGroupCmd(CmdGroupName, ID[2], infomainpos[0] + (OffsetX * 2) + (buttonWidthSmall), infomainpos[1]
					+ infomainpos[3] - 10 - UtilAPI.getButtonHeight(8));
			CommandList.addGroupCmd(CmdGroupName, ID[4], x + w - buttonWidth, y);
			CommandList.setSelectIdx(CmdGroupName, 1);
		}
		else {
			// 按钮布局
			int OffsetX = (RightBlockWidth + 5 - (buttonWidthSmall * 2)) / 3;
			if (Fief_ExpType == 7) {
				CommandList.addGroupCmd(CmdGroupName, ID[5], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3] - 10
						- UtilAPI.getButtonHeight(8));
			} else {
				CommandList.addGroupCmd(CmdGroupName, ID[0], infomainpos[0] + OffsetX, infomainpos[1] + infomainpos[3] - 10
						- UtilAPI.getButtonHeight(8));
			}
			CommandList.addGroupCmd(CmdGroupName, ID[1], x, y);
			CommandList.addGroupCmd(CmdGroupName, ID[2], infomainpos[0] + (OffsetX * 2) + (buttonWidthSmall), infomainpos[1]
					+ infomainpos[3] - 10 - UtilAPI.getButtonHeight(8));
			CommandList.addGroupCmd(CmdGroupName, ID[4], x + w - buttonWidth, y);
			CommandList.setSelectIdx(CmdGroupName, 1);
		}

		// Called last so the right-hand panel is reset after the buttons, and the soldier setup
		// view starts hidden.
		Expedition.initRight(1, -1);
		Expedition.isShowSetSoldier = false;
	}

	/**
	 * 根据当前远征行动类型切换侦查/侦查中按钮
	 */
	public static void resetFiefInfoCMD() {
		String CmdGroupName = "comfief";
		byte ExpType = (byte) ArmyAction.getExpeditionActTypeByAimTypeAndAimId(1, Fief_fiefid);
		// Buttons are swapped only when the action type changes, so the command list is not
		// rebuilt every frame.
		if (ExpType != Fief_ExpType) {
			Fief_ExpType = ExpType;
			if (Fief_ExpType == 7) {
				CommandList.resetCmd(CmdGroupName, "comfief_detect", "comfief_detecting");
			} else {
				CommandList.resetCmd(CmdGroupName, "comfief_detecting", "comfief_detect");
			}
		}
	}

	static String runFiefInfo() {
		// While the soldier setup view is open it takes the whole frame and no command is returned
		// until it reports 0.
		if (Expedition.isShowSetSoldier) {
			if (GeneralManager.run() == 0) {
				Expedition.isShowSetSoldier = false;
			}
			return null;
		} else {
			// On platforms 3 and 4 an open fief switcher takes all input, so the close button and
			// command list are skipped.
			if (Expedition.IsShowSwitchFief && (BaseExt.getCurPatForm() == 4
					|| BaseExt.getCurPatForm() == 3)) {
				Expedition.runRight();
			} else {
				if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
					return "comfief_return";
				}
				Expedition.runRight();
				resetFiefInfoCMD();
				String CmdGroupName = "comfief";
				// These two keys jump focus to the first or last command; the input state is
				// cleared so the same press is not handled again this frame.
				if (BaseInput.isSingleKeyPressed(131072)) {
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx(CmdGroupName, 0);
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(262144)) {
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx(CmdGroupName, CommandList.getCmdNum(CmdGroupName) - 1);
					BaseInput.clearState();
				}

				String cmID = CommandList.run(CmdGroupName, 3);
				// A command id ending in "2" marks a completed press; the suffix is cut off so
				// callers compare against the plain ids such as "comfief_return". A run with no
				// press yields an id without that suffix and falls through to null.
				if (cmID.endsWith("2")) {
					return cmID.substring(0, cmID.length() - 1);
				}
			}

		}
		return null;
	}

	static void drawFiefInfo() {
		if (Expedition.isShowSetSoldier) {
			GeneralManager.isShowBak = true;
			GeneralManager.draw();
			GeneralManager.isShowBak = false;
		} else {
			valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3],
					8285);
			// 主列表框
			UIHandler.drawSecondComBak(infomainpos[0], infomainpos[1], RightBlockWidth + 5, infomainpos[3]);
			// 本列表框标题图
			int[] clip = BasePaint.getClip();
			int TitleH = BaseRes.getResHeight(10454, 0);
			// The title image is drawn twice, left half plain and right half with transform 2,
			// each clipped to half the block width so the two meet in the middle; the prior clip
			// is restored afterwards.
			BasePaint.setClip(infomainpos[0], infomainpos[1] + 2, (RightBlockWidth + 5) / 2, TitleH);
			BaseRes.drawPng(10454, infomainpos[0] + 2, infomainpos[1] + 2, 0);
			BasePaint.setClip(infomainpos[0] + (RightBlockWidth + 5) / 2, infomainpos[1] + 2, (RightBlockWidth + 5) / 2, TitleH);
			BaseRes.drawPng(10454, infomainpos[0] + (RightBlockWidth + 5) - BaseRes.getResWidth(10454, 0) - 2, infomainpos[1] + 2, 2);
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			BaseRes.drawPng(10485, infomainpos[0] + (RightBlockWidth + 5 - BaseRes.getResWidth(10485, 0)) / 2, infomainpos[1]
					+ (TitleH - BaseRes.getResHeight(10485, 0)) / 2 + 2, 0);

			int x = infomainpos[0] + 10;
			int y = infomainpos[1] + UtilAPI.getButtonHeight(1) + 5;

			CommandList.draw("comfief", true, false);

			// Only the first character of the city type name is shown beside the coordinates.
			String cityType = valneRen.data.City.getTypeName(Fief_cityscale).substring(0, 1);

			String state = SentenceExtraction.getSentenceByTitle(243, "di_正常", null);
			if (Fief_fiefstatus == 1) {
				state = SentenceExtraction.getSentenceByTitle(244, "di_免战", null);
			} else if (Fief_fiefstatus == 2) {
				state = SentenceExtraction.getSentenceByTitle(245, "di_新手保护", null);
			}
			String[] head = { //
					"",//
					SentenceExtraction.getSentenceByTitle(223, "di_等级", null) + ": ",//
					SentenceExtraction.getSentenceByTitle(1978, "di_标题状态", null) + ": ",//
					SentenceExtraction.getSentenceByTitle(2093, "di_国家", null) + ": ",//
					SentenceExtraction.getSentenceByTitle(246, "di_所在", null) + ": ",//
					SentenceExtraction.getSentenceByTitle(1969, "di_标题君主", null) + ": ",//
			};
			String[] content = { //
					Fief_fiefname,//
					Fief_fieflevel + SentenceExtraction.getSentenceByTitle(1586, "di_级", null),//
					state,//
					Fief_country
							+ (Fief_countryFlag.equals("未知")	?"":"(" + Fief_countryFlag + ")"),//
					Fief_cityname + "(" + cityType + " " + Fief_cityx + "," + Fief_cityy + ")",//
					Fief_king + "(" + Fief_kinglevel + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")",//

			};
			UtilAPI.drawString(content[0], x, y, 0, 0xe7ff6a);
			y += BasePaint.getFontHeight() + 10;
			for (int i = 1; i < head.length; i++) {
				UtilAPI.drawString(head[i], x, y, 0, 0x5fd6d6);
				// Values wider than the room left after their label scroll in a RollField keyed by
				// row index, so each row keeps its own scroll state.
				int miniW = (RightBlockWidth + 5) - 20 - BasePaint.getStringWidth(head[i]);
				if (BasePaint.getStringWidth(content[i]) > miniW) {
					RollField.draw("DRAWFIEFINFO" + i, content[i], x + BasePaint.getStringWidth(head[i]), y, miniW, true,
							0xf9ff37);
				} else {
					UtilAPI.drawString(content[i], x + BasePaint.getStringWidth(head[i]), y, 0, 0xf9ff37);
				}
				y += BasePaint.getFontHeight() + 5;
			}
			Expedition.drawRight();
		}
	}

	static void setExport(int a) {
		EXPORT = a;
	}

	/**
	 * 设置城市是否展开
	 */
	static void setCityIsShow(int cityInCountryIsShow) {
		CityManager.cityInCountryIsShow = cityInCountryIsShow;
	}
	/**
	 * 得到城市展开的showID
	 */
	static int getCityIsShow() {
		return cityInCountryIsShow;
	}

	static void initCity() {
		initFriendOrEnemy();
	}

// 城池详细信息模块

	// 当前城池属性
	static long City_ID; // 城池ID
	static byte City_Scale;// 城池等级
	static String City_Name; // 城池名称
	static short City_x; // 城池x坐标
	static short City_y;// y坐标
	static byte City_rate;// 城池税率
	static byte City_talentType;// 城池属性加成类型
	static byte City_talentVal;// 城池属性加成值
	static int City_fiefMax;// 城池管辖封地数上限
	static byte City_kinglevel; // 城主等级
	static String City_flag;// 城池所在国家旗帜
	static int City_garrisonNum; // 驻守将领数
	static int City_garrisonMax; // 驻守将领上限
	static String City_annoice; // 流传消息
	private static int City_turretMax;// 箭塔数量最大值

	// 封地属性
	static boolean isBattle; // 是否战斗地图

	/**
	 * Runs one frame of the city module, choosing the handler by statusCity. It returns -1 to stay
	 * in the module; any other value is passed on by the sub-screen that produced it, such as 0
	 * from state 16 or 17. A pending UtilAPI tip takes priority over every state.
	 */
	static int runCity() {
		// 等待请求时显示沙漏
		if (isReqPoint) {
			UtilAPI.showHourGlass();
		}

		// 主面板提示
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() == 0) {

				UtilAPI.isTip = false; // freeTip
			}
		} else if (statusCity == 2) {
			// 皇城远征
			int temp = Expedition.runExped();
			if (temp == 0 || temp == -100) {
				initCity();
			}
		} else if (statusCity == 0) { // 皇城城池信息界面
			return runKingCityInfo();
		} else if (statusCity == 5) {
			if (FriendManage.runKing() == 0) {
				statusCity = 0;
				initKingCityInfo();
			}
		} else if (statusCity == 16) {
			// 皇城攻城
			int temp = Expedition.runAttackInfo();
			if (temp == -100) {
				return 0;
			} else if (temp == 0) {
				// A result of 0 starts an expedition against this city and moves to state 2. When
				// that screen later returns 0 or -100, initCity is called.
				Expedition.initExped(Expedition.GetExpeditonIds(), 0,
						City_ID, City_Name, City_king);
				statusCity = 2;
			} else if (temp == 1) {
				statusCity = 3;
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(247, "di_联网侦查信息", null));
				Expedition.reqDetectConsume(Expedition.fiefId, 0, City_ID,
						City_Name);
			} else if (temp == 2) {
				// On a battle map, option 2 enters a fight with this city. Elsewhere it adds the
				// city to favourites.
				if (isBattle) {
					ArmyActionManage.enterFight(City_ID, 3);
				} else {
					// 收藏城池
					Expedition.ReqAddFavoriteSpace(1, City_ID, (byte) 0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2168, "di_收藏城池", null));
				}
			}
		} else if (statusCity == 19) {
			// 皇城攻城外交返回
			int temp = Expedition.runAttackInfo();
			// State 19 works like state 16, except that -100 goes back to the city info screen
			// instead of leaving the module. The favourite action in this state also calls
			// setExport(1) first.
			if (temp == -100) {
				statusCity = 0;
			} else if (temp == 0) {
				Expedition.initExped(Expedition.GetExpeditonIds(), 0,
						City_ID, City_Name, City_king);
				statusCity = 2;
			} else if (temp == 1) {
				statusCity = 3;
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(247, "di_联网侦查信息", null));
				Expedition.reqDetectConsume(Expedition.fiefId, 0, City_ID,
						City_Name);
			} else if (temp == 2) {
				if (isBattle) {
					ArmyActionManage.enterFight(City_ID, 3);
				} else {
					// 收藏城池
					setExport(1);
					Expedition.ReqAddFavoriteSpace(1, City_ID, (byte) 0);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2168, "di_收藏城池", null));
				}
			}
		} else if (statusCity == 3) {
			int temp = UtilAPI.runComTip();
			// 0 confirms the scouting request and 1 cancels it. Either way the module is reset
			// with initCity.
			if (temp == 0) {
				// 确认侦查
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(239, "di_联网请求侦查", null));
				Expedition.reqDetect(Expedition.fiefId, 0, City_ID);
				initCity();
			} else if (temp == 1) {
				// 取消操作
				initCity();
			}
		}
		else if (statusCity == 6){
			
			if(runApplyFief()==0){
				statusCity = 0;
				initKingCityInfo();
			}
			
		} else if (statusCity == 7) {
			int temp = FiefManager.runComListChoose();
			if (temp == 0) {
				statusCity = 0;
				initKingCityInfo();
			} else if (temp == 1) {
				statusCity = 8;

				// FiefManager.ItemListIDx indexes all of the Expedition.enemyFief_* arrays in
				// parallel, so it must lie within the length of each of them.
				int index = FiefManager.ItemListIDx;

				// The city name, coordinates and country come from Expedition.enemycurCity_*,
				// while the scale and flag come from this module's own City_* fields.
				initFief(Expedition.enemycurCity_name, City_Scale,
						Expedition.enemycurCity_x, Expedition.enemycurCity_y,
						Expedition.enemycurCountry_name, City_flag,
						Expedition.enemyFief_name[index],
						Expedition.enemyFief_ownname[index],
						Expedition.enemyFief_ownlevel[index],
						Expedition.enemyFief_npc[index],
						Expedition.enemyFief_ID[index],
						Expedition.enemyFief_level[index],
						Expedition.enemyFief_status[index]);
			}
		} else if (statusCity == 8) {
			if (runFief() == 0) {
				statusCity = 0;
				initKingCityInfo();
			}
		} else if (statusCity == 9) {
			return runManageExple();
		} else if (statusCity == 10) {
			return runCountryCoolec();
		} else if (statusCity == 11) {
			return runCountryCoolectSure();
		}else if(statusCity == 12){
			return runElection();
		}else if (statusCity == 13) {
			return runDretination();
		} else if (statusCity == 14) {
			int temp=runFix();
			if(temp == 0){
				statusCity = 0;
				initKingCityInfo();
			}
		} else if (statusCity == 17) {
			// 关于国家界面
			int temp = CountryManager.runCountryDetail();
			if (temp == 0) {
				statusCity = 0;
				initKingCityInfo();
			} else if (temp == 1) {
				return 0;
			}
		} else if (statusCity == 20) {
			int temp = RoleManager.runComPanel();
			if (temp == 1) { // 弹出取消收藏菜单
				Expedition.ReqAddFavoriteSpace(1, City_ID, (byte) 1);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(248, "di_联网取消收藏1", null));
			} else if (temp == 0) {
				statusCity = 0;
			}
		} else if (statusCity == 21) {
			int temp = UIHandler.runComPop();
			if (temp == 0) {
				statusCity = 0;
			} else if (temp == 1) {
				// 驱逐封地
				UtilAPI.initComTip("0");
			} else if (temp == 2) {
				// 取消结盟
				UtilAPI.initComTip("1");
			}
		} else if (statusCity == 22) {
			// 驱逐或取消结盟
			int temp = UtilAPI.runComTip();
			if (temp == 0) {
				// Fief.getFiefs may return null; null and empty both give size 0, so nothing is
				// entered and the screen stays in this state.
				long[] fiefs = Fief.getFiefs(City_ID);
				int size = fiefs == null ? 0 : fiefs.length;
				if (size > 0) {
					// Only the last id in the returned array is entered; earlier fiefs of this
					// city are ignored here.
					World.enterFief(-1, fiefs[size - 1]);
				}
			} else if (temp == 1) {
				return 0;
			}
		} else if (statusCity == 23) {// 图腾详细界面
			if (runCityTotem() == 0)
				statusCity = 0;
		} else if (statusCity == 24) {// 战场宝藏详细界面
			if (Treasure.runDetail_byCity() == 0) {
				statusCity = 0;
			}
		} else if (statusCity == 25) {
			int temp = FiefManager.runComListChoose();
			if (temp == 0) {
				statusCity = 0;
				initKingCityInfo();
			} else if (temp == 5) {
				int num = FiefManager.GetSelectLeaveFiefNum();
				// The confirmation in state 26 opens only when at least one fief is selected. With
				// no selection the list in state 25 simply stays.
				if (num > 0) {
					statusCity = 26; // 赋予提示状态
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(3087, "re_驱逐封地提示",
									new String[][] { { "数量1", num + "" },
											{ "数量2", num + "" } }), 0);
				}
			}
		} else if (statusCity == 26) {
			int temp = UtilAPI.runComTip();
			if (temp >= 0) {
				if (temp == 0) {// 开始驱逐
					long[] LeaveIds = FiefManager
							.GetSelectLeaveFiefIds();

					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(889, "di_联网驱逐封地", null));
					reqCityFiefExpel(City_ID, City_Name, LeaveIds);
					// The screen returns to state 0 as soon as the expel request is sent, without
					// waiting for the reply.
					statusCity = 0; // 返回初始模块
				} else if (temp == 1) {
					statusCity = 25;
				}
			}
		} else if (statusCity == 27) {
			if(UtilAPI.runComTip() == 0){
				statusCity = 25;
			}
			
			// This check runs every frame in state 27. Once reqFiefExpel becomes 1, the fief list
			// is requested again and the screen returns to the selection list in state 25 even
			// while the tip is still showing.
			if (reqFiefExpel == 1) {// 请求结束的话，标识退出该界面;
				statusCity = 25;
				FiefManager.initComListChoose(4, 4);
				UIHandler.isDrawAlph = true;// 参与底框的绘制

				Expedition.setFiefListExport(0);
				Expedition.reqCityFiefList(City_Name,(byte)1);
				FiefManager.isReq = true;// 说明数据没有
				Expedition.cityfiefReqType = 4;
			}
		} else if (statusCity == 28) {
			int temp = FiefManager.runBuy();
			if (temp == 0) {
				statusCity = 25;
				// 返回到满足要求的请求列表
			} else if (temp == 1) {
				// 返回到购买后的列表
				statusCity = 25;
			}
		}else if (statusCity == 29) {
			int temp = World.runForce();
			if(temp ==0){
				statusCity = 0;
			}
		} else if (statusCity == 30) {
			int temp = runChatChannel();
			if (temp == 0) {
				statusCity = 0;
			}
		}

		return -1;
	}

	/**
	 * Drawing must mirror runCity, with the same tip priority and the same state numbers, so that
	 * the screen shown matches the one receiving input.
	 */
	static void drawCity() {
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		} else if (statusCity == 2) {
			Expedition.drawExped();
		} else if (statusCity == 0) {
			drawKingCityInfo();
		} else if (statusCity == 3) {
			UtilAPI.drawComTip();
		} else if (statusCity == 5) {
			FriendManage.drawKing();
		} else if (statusCity == 16) {
			Expedition.drawAttackInfo();
		} else if (statusCity == 19) {
			Expedition.drawAttackInfo();
		}
		else if (statusCity == 6){
			drawApplyFief();
		} else if (statusCity == 7) {
			FiefManager.drawComListChoose();
		} else if (statusCity == 8) {
			drawFief();
		} else if (statusCity == 9) {
			drawManageExple();
		} else if (statusCity == 10) {
			drawCountryCoolec();
		} else if (statusCity == 11) {
			drawCountryCoolectSure();
		}else if(statusCity == 12){
			drawElection();
		}else if (statusCity == 13) {
			drawDretination();
		} else if (statusCity == 14) {
			drawFix();
		} else if (statusCity == 17) {
			// 关于国家界面
			CountryManager.drawCountryDetail();
		} else if (statusCity == 20) {
			// The dimming layer is painted only on the first frame after isDrawFill is set, and
			// the flag is cleared so later frames do not stack it.
			if (isDrawFill) {
				isDrawFill = false;
				BasePaint.fillAlphaRect(0, 50, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H);
			}

			RoleManager.drawComPanel();
		} else if (statusCity == 21) {
			// States 21 and 30 draw the city info underneath, so the pop-up or share panel appears
			// over it.
			drawKingCityInfo();
			UIHandler.drawComPop();
		} else if (statusCity == 22) {
			UtilAPI.drawComTip();
		} else if (statusCity == 23) {
			drawCityTotem();
		} else if (statusCity == 24) {
			Treasure.drawDetail_byCity();
		} else if (statusCity == 25) {
			FiefManager.drawComListChoose();
		} else if (statusCity == 26) {
			FiefManager.drawComListChoose();
			UtilAPI.drawComTip();
		} else if (statusCity == 27) {
			FiefManager.drawComListChoose();
			UtilAPI.drawComTip();
		} else if (statusCity == 28) {
			FiefManager.drawComListChoose();
			FiefManager.drawBuy();
		} else if (statusCity == 29) {
			World.drawForce();
		} else if (statusCity == 30) {
			drawKingCityInfo();
			drawChatChannel();
		}
	}

	/** 进入频道分享界面 */
	private static void initChatChannel() {
		// The share flow always starts at the channel list.
		statusShare = statusShare_频道列表;
		Chat.init();
		Chat.initCommonShow1(0);// 区域界面
		CityShareChat.initListMenu();
	}

	private static int runChatChannel() {
		if (statusShare == statusShare_频道列表) {
			int temp = CityShareChat.runListMenu();

			if (temp == 0) {
				return 0;
			}
			// A positive result selects a chat channel and pre-fills the input as "name(x,y)", for
			// example "Luoyang(12,34)". Channels 4 and 5 also need their own extra menu.
			if (temp > 0) {
				statusShare = statusShare_聊天界面;
				Chat.SwitchLabel(temp);
				Chat.SetInputMsg(City_Name + "(" + City_x + "," + City_y + ")");
				if (temp == 4) {
					Chat.initShowMenu(21);
				} else if (temp == 5) {
					Chat.ChatChooseCity();
				}
			}
		} else if (statusShare == statusShare_聊天界面) {
			// Once in the chat screen, the chat window initChatChannel opened (initCommonShow1)
			// runs as on the phone, also on the desktop, where Chat.run is the HD chat bar that
			// answers 0 while idle; its result is returned as is, and state 30 leaves when it is 0.
			return Chat.runChat(0);
		}
		return -1;
	}

	private static int drawChatChannel() {
		if (statusShare == statusShare_频道列表) {
			CityShareChat.drawListMenu();
		} else if (statusShare == statusShare_聊天界面) {
			Chat.drawChat();
		}
		return -1;
	}

	/** 外部调用显示 */
	public static void initFriendOrEnemy() {
		statusCity = 0;
		initKingCityInfo();
	}

	// ==================================================
	// 协议处理和历史数据
	// ==================================================

	static void initCityData(String name, String king, int kinglevel,
			String country, String flag, long id, int traffic, int trafficMax,
			int defend, int defendMax, short x, short y, int fiefNum,
			int fiefMax, byte scale, byte rate, byte talentT, byte talentV,
			int dfCount, int dfCountMax, boolean isBattle, String annoice,
			byte public_taofan, short[] public_val, long[] annoce_main,
			int Nobility) {
		// Stores the city fields from a server message. The famous-resident and award data are
		// written to Expedition instead of to this class.
		City_ID = id;
		City_Scale = scale;
		City_Name = name;
		City_x = x;
		City_y = y;
		City_rate = rate;
		City_talentType = talentT;
		City_talentVal = talentV;

		City_traffic = traffic;
		City_trafficMax = trafficMax;
		City_defend = defend;
		City_defendMax = defendMax;
		City_fiefNum = fiefNum;
		City_fiefMax = fiefMax;

		City_fiefdom = Nobility; // 扩展爵位值
		City_king = king;
		// The king level is narrowed to a byte, so values above 127 wrap around.
		City_kinglevel = (byte) kinglevel;
		City_country = country;
		City_flag = flag;

		City_garrisonNum = dfCount;
		City_garrisonMax = dfCountMax;
		CityManager.isBattle = isBattle;
		City_annoice = annoice;

		Expedition.CityInfo_FamousResideRate = public_taofan;
		Expedition.CityInfo_FamousAmout = public_val;
		Expedition.CityInfo_Awards = annoce_main;

	}

	/**
	 * 重置城池封地显示数量值(非网络请求)
	 */
	static void reSetCityFiefNum() {
		long[] fiefIds = FiefManager.GetSelectLeaveFiefIds();
		int resettCityNum = 0;
		int resettFiefNum = 0;
		if (fiefIds != null) {
			long[] enemyFiefId = Expedition.enemyFief_ID;
			byte[] enemyFiefType = Expedition.enemyFief_type;

			if (enemyFiefId != null) {
				for (int i = 0; i < fiefIds.length; i++) {
					long leaveFief = fiefIds[i];
					// Negative ids are skipped. Ids not found in Expedition.enemyFief_ID are
					// ignored as well, so they lower neither count.
					if (leaveFief >= 0) {
						int pos = BaseMath.isContains(leaveFief,
								enemyFiefId);
						if (pos >= 0) {
							// enemyFiefType is indexed with a position found in enemyFiefId, so
							// both arrays must have the same length and order.
							if (enemyFiefType[pos] == 2) {
								resettCityNum = resettCityNum + 1;
							} else {
								resettFiefNum = resettFiefNum + 1;
							}
						}
					}
				}
			} else {
				// Without the enemy id list the types cannot be looked up, so every selected id
				// counts as an ordinary fief, negative ids included.
				resettFiefNum = fiefIds.length;
			}
		}
		// Selected ids whose entry in Expedition.enemyFief_type is 2 are subtracted from
		// City_fiefdom, and all others from City_fiefNum. For example, three selected ids with
		// types 2, 1 and 1 lower City_fiefdom by 1 and City_fiefNum by 2.
		City_fiefNum = City_fiefNum - resettFiefNum;
		City_fiefdom = City_fiefdom - resettCityNum;
	}

	// 可拓展类型----图腾和箭塔
	/**
	 * 添加城池的图腾和箭塔数据
	 * 
	 * @param totemId
	 * @param totemTime
	 * @param turretNum
	 * @param turretMax
	 */
	public static void addCityExtData(short totemId, long totemTime,
			int turretNum, int turretMax) {

		City_totemId = totemId;
		City_toTemLeftTime = totemTime;
		City_turretNum = turretNum;
		City_turretMax = turretMax;
		// This must run after the fields are assigned, because it is passed the updated totem id
		// and time.
		checkTotemTimeOut(City_ID, City_totemId, City_toTemLeftTime, false);
	}

	
	/**
	 * Rebuilds the "cityinfo" command group for the city in City_ID/City_country; reads City_king,
	 * City_Scale and isBattle, so those must be set before calling. Resets isReqPoint and hides
	 * the fiefdom rule panel.
	 */
	static void initKingCityInfo(){	
		isReqPoint = false;
		boxBakPos = UIHandler.NewUIMainBak();

		ShowKingCityInfoBakPos = new short[4];
		ShowKingCityInfoBakPos[0] = (short)(boxBakPos[0]+25);
		ShowKingCityInfoBakPos[1] = (short)(boxBakPos[1]+UIHandler.MainBak_DrawSY_None);
		ShowKingCityInfoBakPos[2] = (short)(boxBakPos[2]-50);
		// Reserves room at the bottom for two rows of buttons: 25 px margin, two buttons of style
		// 40 and a 10 px gap between rows.
		ShowKingCityInfoBakPos[3] = (short)(boxBakPos[3]-UIHandler.MainBak_DrawSY_None-(25+UtilAPI.getButtonHeight(40)*2+10));
		
		String[] str;
		short []icons;

		BOX_W = ShowKingCityInfoBakPos[2];
		int castle_height = BaseRes.getResHeight(UtilAPI.getAsynchronousIcon(6176,0), 0);
		
		int cmdH = UtilAPI.getButtonHeight(40);

		// Top of the first of two bottom button rows: 15 px bottom margin, then two rows of height
		// cmdH with 10 px between them.
		int bottomY = boxBakPos[1]+boxBakPos[3]-15-cmdH-10-cmdH;
		
		// Free height left after the castle image and four small buttons, split into six equal
		// gaps; e.g. height 400, castle 160, button 40: (400-160-160)/6 = 13.
		int cmdGap = (ShowKingCityInfoBakPos[3]-castle_height-4*UtilAPI.getButtonHeight(8))/6;

		// The first row of small buttons sits one gap below the castle, which in turn starts one
		// gap below the panel top.
		int topY =  castle_height+cmdGap + ShowKingCityInfoBakPos[1]+cmdGap;
		
		int btnW_kinginfocheck = UtilAPI.getButtonWidth(8);
		int btnW_btn = UtilAPI.getButtonWidth(40);
		int btnW_btn2 = UtilAPI.getButtonWidth(41);
		
		// Destroying the group first keeps commands from a previous city from remaining in it when
		// the menu is built again.
		CommandList.destroy("cityinfo",true);
		CommandList.newCmdGroup("cityinfo");		
		
		if(Country.getName().equals(City_country)){//判断是否为本国家

			boolean hadTerritory = true;
			// A city counts as having territory if it has at least one fief or the player owns it;
			// only when both fail does the layout without enter-fief and evict-fief apply.
			if(Fief.getFiefs(City_ID).length == 0 && !valneRen.data.City.isCityOwner(City_ID)) {
				hadTerritory = false;
			}
			if(!hadTerritory){
				// str and icons are parallel arrays: index i of each belongs to the same command,
				// so an entry added to one must be added to the other at the same position.
				str = new String[]{"countryinfocheck","kinginfocheck","kinginfofiefcheck","city_levy","country_levy","cityelection","kinginfoopen","intoownercity","cityinforeturn","watchbattle","cityinfogarrison","cityinforepair","cityTotemCheck","cityforcemapbtn","cityShareChatbtn","cityFiefdom"};
				icons =  new short[]{2545,     //城邦信息
						2545,     //王城情报
						2545,     //领地情报
						2832,     //城主征收
						2672,     //国家征收
						2840,     //成为城主
						2050,     //开辟封地
						2048,     //进入城池
						2547,      //返回
						3255,       //观战
						2544,      //驻防
						2667,//修理基础设施	
						2545,//查看图腾
						3616,//势力地图
						3786,//分享聊天按钮
						-1};
				
				Command.newCmd(str[0], 8, icons[0], icons[0], "查看", btnW_kinginfocheck);
				Command.newCmd(str[1], 8, icons[1], icons[1], "查看", btnW_kinginfocheck);
				Command.newCmd(str[2], 8, icons[2], icons[2], "查看", btnW_kinginfocheck);
				Command.newCmd(str[3], 41, icons[3], icons[3], "城主征收", btnW_btn2);
				Command.newCmd(str[4], 41, icons[4], icons[4], "国家征收", btnW_btn2);
				Command.newCmd(str[5], 41, icons[5], icons[5], "竞选", btnW_btn2);
				Command.newCmd(str[6], 41, icons[6], icons[6], "开辟封地", btnW_btn2);
				Command.newCmd(str[7], 41, icons[7], icons[7], "进入城池", btnW_btn2);
				Command.newCmd(str[8], 41, icons[8], icons[8], "放回", btnW_btn2);
				Command.newCmd(str[9], 41, icons[9], icons[9], "观战", btnW_btn2);
				Command.newCmd(str[10], 8, icons[10], icons[10], "驻防", btnW_kinginfocheck);
				Command.newCmd(str[11], 41, icons[11], icons[11], "修筑城池", btnW_btn2);
				Command.newCmd(str[12], 8, icons[12], icons[12], "查看",  btnW_kinginfocheck);
				Command.newCmd(str[13], 41, icons[13], icons[13], "势力地图", btnW_btn2);
				Command.newCmd(str[14], 8, icons[14], icons[14], "分享", UtilAPI.getButtonWidth(8));
				int FiefdomRuleW=60,FiefdomRuleH=FontH*2;
				Command.newCmd(str[15], FiefdomRuleW, FiefdomRuleH);
				
				// Gap between four equal buttons across BOX_W; e.g. BOX_W 500, button 100:
				// (500-400)/3 = 33.
				int gap = (BOX_W-btnW_btn2*4)/3; 
				int shareW=ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck;
				int shareH=topY-cmdGap-UtilAPI.getButtonHeight(8);
				
				CommandList.addGroupCmd("cityinfo",  str[14], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck, topY-cmdGap-UtilAPI.getButtonHeight(8));
				CommandList.addGroupCmd("cityinfo",  str[0], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck, topY);
				CommandList.addGroupCmd("cityinfo",  str[1], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck, topY);
				// Moves down two gaps and two small-button heights to the second row of info
				// buttons.
				topY = topY+2*cmdGap+2*UtilAPI.getButtonHeight(8);
				CommandList.addGroupCmd("cityinfo",  str[10], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck,topY);
				CommandList.addGroupCmd("cityinfo",  str[2], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck,topY);
				
				gap = (BOX_W-btnW_btn2*4)/3; 
				bottomY = boxBakPos[1]+boxBakPos[3]-15-cmdH-10-cmdH;
				
				CommandList.addGroupCmd("cityinfo",str[3],ShowKingCityInfoBakPos[0],bottomY);
				CommandList.addGroupCmd("cityinfo",str[4], ShowKingCityInfoBakPos[0]+btnW_btn2+gap,bottomY);
				if(isBattle){//观战
					CommandList.addGroupCmd("cityinfo",str[9], ShowKingCityInfoBakPos[0]+2*(btnW_btn2+gap),bottomY);
				}else {
					CommandList.addGroupCmd("cityinfo",str[5], ShowKingCityInfoBakPos[0]+2*(btnW_btn2+gap),bottomY);
				}
				// The last button in a row is aligned to the right edge rather than spaced from
				// the left, so rounding in gap does not shift it.
				CommandList.addGroupCmd("cityinfo",str[13], ShowKingCityInfoBakPos[0]+BOX_W-btnW_btn2,bottomY);				
				
				
				// The second row has three buttons, so the gap is recomputed over three widths and
				// two gaps.
				gap = (BOX_W-btnW_btn2*3)/2;
				CommandList.addGroupCmd("cityinfo",str[6], ShowKingCityInfoBakPos[0],bottomY+10+cmdH);
				CommandList.addGroupCmd("cityinfo",str[11], ShowKingCityInfoBakPos[0]+btnW_btn2+gap,bottomY+10+cmdH);
				CommandList.addGroupCmd("cityinfo",str[8], ShowKingCityInfoBakPos[0]+BOX_W-btnW_btn2,bottomY+10+cmdH);
				
				CommandList.addGroupCmd("cityinfo",str[12], shareW,shareH);
				// The fiefdom rule command is a plain area of 60 by two font heights, with no icon
				// or label, placed at a fixed 485 px offset.
				CommandList.addGroupCmd("cityinfo",str[15], ShowKingCityInfoBakPos[0]+485, topY-6);
				// Initial selection is by position in the group, which depends on the order of the
				// addGroupCmd calls above.
				CommandList.setSelectIdx("cityinfo",7);
			}else {
				str = new String[]{"countryinfocheck","kinginfocheck","kinginfofiefcheck","city_levy","country_levy","cityelection","intocityfief","intoownercity","cityinforeturn","watchbattle","cityinfogarrison","cityinforepair","kinginfoopen","cityTotemCheck","evictionFief","cityforcemapbtn","cityShareChatbtn","cityFiefdom"};
				icons =  new short[]{2545,     //城邦信息
						2545,     //王城情报
						2545,     //领地情报
						2832,     //城主征收
						2672,     //国家征收
						2840,      //成为城主
						2049,     //进入封地
						2048,     //进入城池
						2547,      //返回
						3255,       //观战
						2544,      //驻防
						2667,//修理基础设施	
						2050,     //开辟封地
						2545,//查看图腾
						12599,//驱逐封地
						3616,//势力分布图
						3786,//分享聊天按钮
						-1
				};
				Command.newCmd(str[0], 8, icons[0], icons[0], "查看", btnW_kinginfocheck);
				Command.newCmd(str[1], 8, icons[1], icons[1], "查看", btnW_kinginfocheck);
				Command.newCmd(str[2], 8, icons[2], icons[2], "查看", btnW_kinginfocheck);
				Command.newCmd(str[3], 41, icons[3], icons[3], "城主征收", btnW_btn2);
				Command.newCmd(str[4], 41, icons[4], icons[4], "国家征收", btnW_btn2);
				Command.newCmd(str[5], 41, icons[5], icons[5], "竞选", btnW_btn);
				Command.newCmd(str[6], 41, icons[6], icons[6], "进入封地", btnW_btn2);
				Command.newCmd(str[7], 41, icons[7], icons[7], "进入城池", btnW_btn2);
				Command.newCmd(str[8], 41, icons[8], icons[8], "返回", btnW_btn2);
				Command.newCmd(str[9], 41, icons[9], icons[9], "观战", btnW_btn2);
				Command.newCmd(str[10], 8, icons[10], icons[10], "驻防", btnW_kinginfocheck);
				Command.newCmd(str[11], 41, icons[11], icons[11], "修筑城池", btnW_btn2);
				Command.newCmd(str[12], 41, icons[12], icons[12], "开辟封地", btnW_btn2);
				Command.newCmd(str[13], 8, icons[13], icons[13], "查看", btnW_kinginfocheck);
				Command.newCmd(str[14], 41, icons[14], icons[14], "驱逐封地", btnW_btn2);
				Command.newCmd(str[15], 41, icons[15], icons[15], "势力地图", btnW_btn2);
				Command.newCmd(str[16], 8, icons[16], icons[16], "分享", UtilAPI.getButtonWidth(8));
				int FiefdomRuleW=60,FiefdomRuleH=FontH*2;
				Command.newCmd(str[17], FiefdomRuleW, FiefdomRuleH);
				
				int shareW=ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck;
				int shareH=topY-cmdGap-UtilAPI.getButtonHeight(8);
				
				CommandList.addGroupCmd("cityinfo",  str[16], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck, topY-cmdGap-UtilAPI.getButtonHeight(8));
				CommandList.addGroupCmd("cityinfo",  str[0], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck,topY);
				CommandList.addGroupCmd("cityinfo",  str[1], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck,topY);
				topY = topY+2*cmdGap+2*UtilAPI.getButtonHeight(8);
				CommandList.addGroupCmd("cityinfo",  str[10], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck,topY);
				CommandList.addGroupCmd("cityinfo",  str[2], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck,topY);
				
				bottomY = boxBakPos[1]+boxBakPos[3]-15-cmdH-10-cmdH;				
				CommandList.addGroupCmd("cityinfo",str[3],ShowKingCityInfoBakPos[0],bottomY);
				// Default spacing is for three buttons in the row; it becomes four only when the
				// player is the city's king, because only the king also gets the evict-fief
				// button.
				int gap = (BOX_W-btnW_btn2*3)/2;
				if(City_king.equals(Role.getName())){//城主
					gap = (BOX_W-btnW_btn2*4)/3; 
					CommandList.addGroupCmd("cityinfo",str[14],ShowKingCityInfoBakPos[0]+2*(btnW_btn2+gap),bottomY);
				}
				// Uses gap as possibly changed by the king check, so this must stay after it.
				CommandList.addGroupCmd("cityinfo",str[4],ShowKingCityInfoBakPos[0]+btnW_btn2+gap,bottomY);
				if(isBattle){//观战
					CommandList.addGroupCmd("cityinfo",str[9],ShowKingCityInfoBakPos[0]+BOX_W-btnW_btn2,bottomY);
				}else {
					CommandList.addGroupCmd("cityinfo",str[5],ShowKingCityInfoBakPos[0]+BOX_W-btnW_btn2,bottomY);
				}
				
				// With no fiefs the open-fief command goes in the first slot; otherwise enter-fief
				// takes it.
				if(Fief.getFiefs(City_ID).length == 0) {
					CommandList.addGroupCmd("cityinfo", str[12], ShowKingCityInfoBakPos[0], bottomY+10+cmdH);
				}else {
					CommandList.addGroupCmd("cityinfo", str[6], ShowKingCityInfoBakPos[0], bottomY+10+cmdH);
				}
				gap = (BOX_W-btnW_btn2*3)/2;
				// Scale 0 adds open-fief as a second entry in this row, so five slots are spaced
				// instead of four. When there are no fiefs the same command was already added in
				// the first slot, so it is added twice.
				if(City_Scale==0) {
					gap = (BOX_W-btnW_btn2*5)/4; 
					CommandList.addGroupCmd("cityinfo",str[12],ShowKingCityInfoBakPos[0]+btnW_btn2+gap,bottomY+10+cmdH);
					CommandList.addGroupCmd("cityinfo",str[7],ShowKingCityInfoBakPos[0]+2*(btnW_btn2+gap),bottomY+10+cmdH);
					CommandList.addGroupCmd("cityinfo",str[15], ShowKingCityInfoBakPos[0]+3*(btnW_btn2+gap),bottomY+10+cmdH);
				}else{
					gap = (BOX_W-btnW_btn2*4)/3; 
					CommandList.addGroupCmd("cityinfo",str[7],ShowKingCityInfoBakPos[0]+btnW_btn2+gap,bottomY+10+cmdH);
					CommandList.addGroupCmd("cityinfo",str[15], ShowKingCityInfoBakPos[0]+2*(btnW_btn2+gap),bottomY+10+cmdH);
				}
				CommandList.addGroupCmd("cityinfo",str[8],ShowKingCityInfoBakPos[0]+BOX_W-btnW_btn2,bottomY+10+cmdH);
				CommandList.addGroupCmd("cityinfo",str[13], shareW,shareH);
				CommandList.addGroupCmd("cityinfo",str[17], ShowKingCityInfoBakPos[0]+485,topY-6);
				CommandList.setSelectIdx("cityinfo",7);
			}	
		}else{//不是本国家的信息
			// Rebuilt for a foreign city with only one bottom button row, so the panel is taller
			// than in the own-country layout.
			ShowKingCityInfoBakPos = new short[4];
			ShowKingCityInfoBakPos[0] = (short)(boxBakPos[0]+25);
			ShowKingCityInfoBakPos[1] = (short)(boxBakPos[1]+UIHandler.MainBak_DrawSY_None);
			ShowKingCityInfoBakPos[2] = (short)(boxBakPos[2]-50);
			ShowKingCityInfoBakPos[3] = (short)(boxBakPos[3]-UIHandler.MainBak_DrawSY_None-(25+cmdH));
			int kingInfoBtnX = ShowKingCityInfoBakPos[0];
			int kingInfoBtnY = boxBakPos[1]+boxBakPos[3]-15-cmdH;
			// box_h is overwritten here only, not in the own-country branches.
			box_h=ShowKingCityInfoBakPos[3];
			
			str = new String[]{
					"countryinfocheck",
					"kinginfocheck",
					"kinginfofiefcheck",
					"detectenemy",
					"attackenemy",
					"citycollect",
					"watchbattle",
					"cityinforeturn",
					"cityforcemapbtn",		//势力地图
					"cityShareChatbtn"
			};
			icons = new short[]{
					2545,     //城邦信息
					2545,     //王城情报
					2545,     //领地情报
					2051,     //打探
					2604,     //攻城
					2054,//前往采集
					-1,       //观战
					2547,      //返回
					3616,  //势力分布图
					3786,//分享聊天按钮
					};
			
			// The first three entries are small style-8 view buttons. The rest use style 40,
			// except index 8 (force map, style 41) and index 9 (share, style 8 with its own
			// width).
			for(int i=0;i<str.length;i++){
				if(i>2){
					int ncmd = 40;
					int ncmdw = btnW_btn2;
					if(i==8){
						ncmd = 41;
					}else if(i==9){
						ncmd = 8;
						ncmdw = UtilAPI.getButtonWidth(8);
					}
					Command.newCmd(str[i], ncmd, icons[i], icons[i], "", ncmdw);
				}else{
					Command.newCmd(str[i], 8, icons[i], icons[i], "", btnW_kinginfocheck);
				}
			}	
			// The watchbattle icon is -1 in the table and is given its image afterwards.
			Command.resetShowRes("watchbattle",3255,3255);

			// Spaces four style-40 buttons and one style-41 button across the panel width with
			// four gaps.
			int cmdgap = (ShowKingCityInfoBakPos[2]-4*btnW_btn-btnW_btn2)/4;
			// Like cmdGap, but one bottom row plus a 10 px margin is also taken out of the height
			// before dividing by six.
			int shareChatGap = (ShowKingCityInfoBakPos[3]-castle_height-4*UtilAPI.getButtonHeight(8)-10-cmdH)/6;
			
			topY =  ShowKingCityInfoBakPos[1]+shareChatGap +castle_height+shareChatGap;
			// The share button goes one gap and one small-button height above the first info row.
			CommandList.addGroupCmd("cityinfo",  str[9], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck, topY-(shareChatGap+UtilAPI.getButtonHeight(8)));
			
			CommandList.addGroupCmd("cityinfo",  str[0], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]/2-30-btnW_kinginfocheck,topY);
			CommandList.addGroupCmd("cityinfo",  str[1], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck, topY);
			CommandList.addGroupCmd("cityinfo",  str[2], ShowKingCityInfoBakPos[0]+ShowKingCityInfoBakPos[2]-30-btnW_kinginfocheck, topY + 2* cmdH + 2 * shareChatGap);
			
			CommandList.addGroupCmd("cityinfo", str[3], kingInfoBtnX, kingInfoBtnY);
			CommandList.addGroupCmd("cityinfo", str[4], kingInfoBtnX+btnW_btn+cmdgap, kingInfoBtnY);
			if(isBattle){
				CommandList.addGroupCmd("cityinfo", str[6], kingInfoBtnX+2*(btnW_btn+cmdgap), kingInfoBtnY);
			}else {
				CommandList.addGroupCmd("cityinfo", str[5], kingInfoBtnX+2*(btnW_btn+cmdgap), kingInfoBtnY);
			}
			// The return button is aligned to the right edge; the force-map button takes the
			// fourth slot.
			CommandList.addGroupCmd("cityinfo", str[8], kingInfoBtnX+3*(btnW_btn+cmdgap), kingInfoBtnY);
			CommandList.addGroupCmd("cityinfo", str[7], kingInfoBtnX+ShowKingCityInfoBakPos[2]-UtilAPI.getButtonWidth(40),kingInfoBtnY);
			
			String str1 = "cityFiefdom";
			Command.newCmd(str1, 60, 2*FontH);
			CommandList.addGroupCmd("cityinfo", str1, kingInfoBtnX+485, topY+2* cmdH + 2 * shareChatGap-6);
			// The initial selection index here refers to the order of the foreign-city group.
			CommandList.setSelectIdx("cityinfo", 4);	
		}
		// The fiefdom rule panel always starts hidden after the group is rebuilt.
		isShowFiefdomRule_KingCityInfo=false;
	}


	static {
		STATUS_MAINMENU = 0;
	}

	/** 本页面主状态(主菜单，征收粮草设置界面) **/
	static int statusCity;

	/** 繁荣度 **/
	static int City_traffic;
	/** 最大繁荣度 **/
	static int City_trafficMax;

	/** 城防度 **/
	static int City_defend;
	/** 最大城防度 **/
	static int City_defendMax;
	/** 封地数量 **/
	static int City_fiefNum;
	/** 城池封地 **/
	static int City_fiefdom;
	/** 所属城主 **/
	static String City_king;
	/** 归属国家 **/
	static String City_country;

	/** 0表示城市竞选，1表示国家征收 **/
	static int status_nie;

	/**
	 * Runs one frame of the city info panel. Returns 0 when the panel should close and -1 to stay
	 * open; every other command path returns -1.
	 */
	static int runKingCityInfo() {
		// While the fief rule overlay is open it takes all input, so no command below can fire
		// until it reports closed.
		if (isShowFiefdomRule_KingCityInfo) {
			if (Common.runRule() == 0)// 点击关闭时返回 0
			{
				isShowFiefdomRule_KingCityInfo = false;
			}
			return -1;
		}
		// This key press moves the selection to the last command in the "cityinfo" list. The state
		// is then cleared so the same press is not handled again this frame.
		if (BaseInput.isSingleKeyPressed(262144)) {
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx("cityinfo", CommandList.getCmdNum("cityinfo") - 1);
			BaseInput.clearState();
		}
		if (valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
			return 0;
		}

		CommandList.getSelectIdx("cityinfo");
		// Only names ending in "2" trigger an action; any other return value just falls through to
		// -1. The suffix is removed before matching.
		String cmdName = CommandList.run("cityinfo", 3);

		if (cmdName.endsWith("2")) {
			cmdName = cmdName.substring(0, cmdName.length() - 1);
			if (cmdName.equals("kinginfocheck")) {
				// Presses on this button are ignored while it lies in the header area. The check
				// is button top plus two thirds of a button height against content top + 15 + city
				// icon height. Example: a height of 30 gives 20, so ty 100 gives 120; content Y 80
				// with an icon of 40 gives 135, and 120 < 135 drops the press.
				int ty = CommandList.getGroupCmdPosY("cityinfo", "kinginfocheck");
				int height = UtilAPI.getButtonHeight(8) * 2 / 3;
				int p_size = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTypeIcon(City_Scale), 0);
				int s = BaseRes.getResHeight(p_size, 0);
				if (height + ty < UtilAPI.ComSecondUI_CONTENT_Y + 15 + s) {
					return -1;
				}

				// An empty king name means the city has no owner.
				if (!City_king.equals("")) {

					/** 当前城主是否是自己 **/
					boolean isMe = City_king.equals(Role.getName());
					// Your own city opens your role page; another owner's city requests that
					// role's info and waits in state 5.
					if (isMe) {
						PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
						valneRen.gameHD.RoleManager.setInitIdx(0);
						valneRen.gameHD.RoleManager.init();
					} else {
						/** 进入查看角色信息 **/
						statusCity = 5;
						FriendManage.reqRoleInfo(-1, City_king);
						FriendManage.initKing(0);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902,
								"di_提示查看君主信息", null));
					}
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(249,
							"di_提示没有城主", null));
				}

			} else if (cmdName.equals("kinginfoopen")) {
				// A new fief can only be opened while the current fief count is below the role's
				// maximum.
				if (Fief.getCurFiefs().length < Role.getFiefNumMax()) {
					statusCity = 6;
					initApplyFief(City_ID, City_Name, City_Scale, City_x, City_y, City_fiefdom >= 0 ? true : false);
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(250,
							"re_开辟数量", new String[][] { { "数量", Role.getFiefNumMax() + "" } }));
				}
			} else if (cmdName.equals("intoownercity")) {
				int layer = valneRen.data.City.isDetailLoaded(City_ID);

				// 0 means the city detail is loaded and can be entered at once. 1 requests it and
				// waits for the reply. Any other value does nothing.
				if (layer == 0) {
					PageMain.setStatus(PageMain.STATUS_CITY);
					setStatus(STATUS_MAINMENU);
					UIHandler.setSecondUIIsAlpha(false);
					setCurCity(City_ID);
				} else {
					if (layer == 1) {

						reqCityInfo(0, City_ID, null);
						setReqCityInfoType(1);
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
								188, "di_联网城池数据", null));
					}

				}

			} else if (cmdName.equals("detectenemy")) {
				statusCity = 3;
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(247,
						"di_联网侦查信息", null));
				Expedition.reqDetectConsume(Expedition.fiefId, 0, City_ID, City_Name);
			} else if (cmdName.equals("attackenemy"))// 进攻
			{
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53,
						"di_联网数据请求", null));

				Expedition.initMainMenu();
				Expedition.initAttackInfo();
				statusCity = 19;
				Expedition.reqCityAttAword(City_ID);
			} else if (cmdName.equals("cityinforeturn"))// 返回按钮
			{
				// The command list is destroyed and the pointer and key state are cleared before
				// returning 0. This keeps the closing press from reaching the page underneath.
				CommandList.destroy("cityinfo", true);
				valneRen.gameHD.UtilAPI.clearPointReleaseState();
				BaseInput.clearState();
				return 0;

			}
			// 收藏城池
			else if (cmdName.equals("citycollect")) {
				setExport(0);
				Expedition.ReqAddFavoriteSpace(1, City_ID, 0);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						2168, "di_收藏城池", null));

			}
			// 城池征收
			else if (cmdName.equals("city_levy")) {
				/** 进入征收城池 ***/
				isCityDetail = true;
				// 是我的城池
				if (valneRen.data.City.isCityOwner(City_ID)) {
					// Both branches set the same state. Only the not-owner branch sets
					// IsNoCityOwer, and nothing here sets it back to false.
					statusCity = 9;
					RoleManager.prostatus = 29;
					RoleManager.isCityManager = true;

					initManageEXAMCITY(1);
				}
				// 不是我的城池
				else {
					statusCity = 9;
					RoleManager.prostatus = 29;
					RoleManager.isCityManager = true;
					initManageEXAMCITY(1);
					RoleManager.IsNoCityOwer = true;
				}
			} else if (cmdName.equals("country_levy"))// 国家征收
			{
				/** 都城不能被征收 **/
				if (valneRen.data.City.getTypeName(City_Scale).equals(SentenceExtraction.getSentenceByTitle(251,
						"di_都城", null))) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(252,
							"di_提示不能征收", null));
				} else {
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(253,
							"di_联网载入中", null));
					/** 1表示国家征收 **/
					status_nie = 1;
					reqCityConnectCity(0, Country.getCapitalName());
				}
			}
			// 前往封地
			else if (cmdName.equals("intocityfief"))// 请求封地
			{
				// 有则
				if (Fief.getFiefs(City_ID).length > 0) {
					// With several fiefs in this city, only the first one is entered.
					World.enterFief(-1, Fief.getFiefs(City_ID)[0]);
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(254,
							"di_提示没有封地", null));
				}

			}
			// 城市竞选
			else if (cmdName.equals("cityelection"))// 城市竞选
			{
				// Holders of duty type 5 cannot stand for election.
				if (Role.getCountryDutytype() == 5) {
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(
							255, "re_提示不能竞选", new String[][] { { "官职",
									Country.getDutyName(Role.getCountryDuty()) } }), 1);
				}
				// 其他人
				else {
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(253,
							"di_联网载入中", null));
					// 0 marks the reply to this request as a city election.
					status_nie = 0;
					reqCityConnectCity(0, Country.getCapitalName());
				}
			} else if (cmdName.equals("countryinfocheck"))// 归属国
			{
				int ty = CommandList.getGroupCmdPosY("cityinfo", "countryinfocheck");
				int height = UtilAPI.getButtonHeight(8) * 2 / 3;
				int p_size = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTypeIcon(City_Scale), 0);
				int s = BaseRes.getResHeight(p_size, 0);
				if (height + ty < UtilAPI.ComSecondUI_CONTENT_Y + 15 + s) {
					return -1;
				}
				// An empty country name marks an unowned city.
				if (City_country.equals("")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(256, "di_提示野城",
							null));
				} else if (Country.getName().equals(City_country)) {
					CountryManager.init();
					PageMain.setStatus(PageMain.STATUS_COUNTRY);
					PageMain.setTempStatus(PageMain.STATUS_WORLD);
				} else {
					/** 对方国家信息 **/
					CountryManager.reqCountryInfo(-1, City_country, 1);
					CountryManager.setReqCountryStatus(3);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
							1462, "di_联网国家详细", null));
				}
			} else if (cmdName.equals("kinginfofiefcheck"))// 查看封地
			{
				int ty = CommandList.getGroupCmdPosY("cityinfo", "kinginfofiefcheck");
				int height = UtilAPI.getButtonHeight(8) * 2 / 3;
				int p_size = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTypeIcon(City_Scale), 0);
				int s = BaseRes.getResHeight(p_size, 0);
				if (height + ty < UtilAPI.ComSecondUI_CONTENT_Y + 15 + s) {
					return -1;
				}
				// Either a positive fief count or a positive City_fiefdom allows the list. Note
				// that initApplyFief and cityFiefdom test City_fiefdom >= 0 instead.
				if (City_fiefNum > 0 || City_fiefdom > 0) {
					statusCity = 7;
					// This request path is shared with evictionFief; the list mode 0 and
					// cityfiefReqType 0 mark it as view only.
					FiefManager.initComListChoose(0, 4);
					UIHandler.isDrawAlph = true;
					Expedition.setFiefListExport(0);
					Expedition.reqCityFiefList(City_Name, 1);
					FiefManager.isReq = true;
					Expedition.cityfiefReqType = 0;
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(257, "di_提示无封地",
							null));
				}
			} else if (cmdName.equals("watchbattle"))// 观战
			{

				ArmyActionManage.enterFight(City_ID, 3);
			} else if (cmdName.equals("cityinfogarrison"))// 城池驻守
			{
				int ty = CommandList.getGroupCmdPosY("cityinfo", "cityinfogarrison");
				int height = UtilAPI.getButtonHeight(8) * 2 / 3;
				int p_size = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTypeIcon(City_Scale), 0);
				int s = BaseRes.getResHeight(p_size, 0);
				if (height + ty < UtilAPI.ComSecondUI_CONTENT_Y + 15 + s)
					return -1;
				Expedition.initExped(null, 5, City_ID, City_Name);
				statusCity = 2;
			} else if (cmdName.equals("cityinforepair"))// 修复
			{
				initFix(1, City_ID, new int[] { City_defend, City_defendMax }, new int[] { City_traffic,
						City_trafficMax }, new int[] { City_turretNum, City_turretMax }, city_attDefPlus);
				statusCity = 14;
			} else if (cmdName.equals("cityTotemCheck"))// 城徽查看
			{
				statusCity = 23;
				initCityTotem(City_ID, City_Scale, City_totemId, City_toTemLeftTime, City_king);
			} else if (cmdName.equals("treasure"))// 宝物
			{

				Treasure.initDetail_byCity(City_ID);
				statusCity = 24;
			} else if (cmdName.equals("evictionFief"))// 遣返封地
			{

				if (City_fiefNum <= 0) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(257, "di_提示无封地",
							null));
				} else {
					statusCity = 25;
					// List mode 4 and cityfiefReqType 4 mark this list as eviction, so the reply
					// is handled differently from plain viewing.
					FiefManager.initComListChoose(4,
							4);
					UIHandler.isDrawAlph = true;
					Expedition.setFiefListExport(0);
					Expedition.reqCityFiefList(City_Name, 1);
					FiefManager.isReq = true;
					Expedition.cityfiefReqType = 4;

				}
			}
			// 城池势力地图
			else if (cmdName.equals("cityforcemapbtn")) {

				statusCity = 29;
				World.initForce(City_x, City_y, City_Name);
			}
			// 城主分享到聊天频道
			else if (cmdName.equals("cityShareChatbtn")) {

				statusCity = 30;
				initChatChannel();
			} else if (cmdName.equals("cityFiefdom")) {
				/** 是否有封地 ***/
				if (City_fiefdom >= 0) {
					isShowFiefdomRule_KingCityInfo = true;
					Common.initRule(37, 0);
				}

			}
		}
		return -1;
	}


	
	private static int City_turretNum;// 保卫军数量

	static void drawKingCityInfo() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2],
				boxBakPos[3], 0x2057);
		UIHandler.drawSecondComBak(ShowKingCityInfoBakPos[0],
				ShowKingCityInfoBakPos[1], ShowKingCityInfoBakPos[2],
				ShowKingCityInfoBakPos[3]);

		short svIcon = 0;
		String str = null;
		svIcon = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTypeIcon(City_Scale), 0);
		int svIconWidth = BaseRes.getResWidth(svIcon, 0);
		int svIconHeight = BaseRes.getResHeight(svIcon, 0);
		int iconOffX = 0;
		int kingcityGrapY;
		if (Country.getName().equals(City_country)) {
			// Vertical spacing is the free height (panel height minus icon and four button-height
			// rows) split into six equal gaps; foreign cities also lose a size-40 button row and
			// 10 pixels. Example: height 300, icon 40, button rows 30 gives (300-40-120)/6 = 23.
			kingcityGrapY = (ShowKingCityInfoBakPos[3] - svIconHeight - 4
					* UtilAPI.getButtonHeight(8))
					/ 6;
		} else {
			kingcityGrapY = (ShowKingCityInfoBakPos[3] - svIconHeight - 4
					* UtilAPI.getButtonHeight(8) - 10 - UtilAPI
					.getButtonHeight(40)) / 6;
		}

		int contentX = ShowKingCityInfoBakPos[0] + 5;
		int contentY = ShowKingCityInfoBakPos[1] + kingcityGrapY;
		BaseRes.drawPng(svIcon, (contentX + iconOffX) + 5, contentY, 0);
		UtilAPI.drawString(City_Name, (contentX + iconOffX + svIconWidth) + 10,
				contentY, 0, 0xF9FF37);
		UtilAPI.drawString("(" + City_x + "," + City_y + ")",
				(contentX + iconOffX + svIconWidth + 10)
						+ BasePaint.getStringWidth(City_Name), contentY, 0,
				0xF9FF37);

		contentY += FontH;
		// 规模
		str = SentenceExtraction
				.getSentenceByTitle(190, "di_规模", null);
		UtilAPI.drawString(str, (contentX + iconOffX + svIconWidth) + 10,
				contentY, 0, 0x339999);
		str = valneRen.data.City.getTypeName(City_Scale);
		int scAndLeadorGap = BasePaint.getStringWidth(SentenceExtraction
				.getSentenceByTitle(192, "di_城主", null) + " ");
		UtilAPI.drawString(str, (contentX + iconOffX + svIconWidth + 10)
				+ scAndLeadorGap, contentY, 0, 0xE7FF6A);
		// 规模end

		contentY = ShowKingCityInfoBakPos[1] + kingcityGrapY * 2 + svIconHeight;
		String KingandLevel = "";
		String CountryAndFlag = "";
		KingandLevel = City_king;
		CountryAndFlag = City_country + "(" + City_flag + ")";
		SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null);
		// City_king and City_country must be non-null here; an empty name shows the "none" title
		// instead.
		if (City_king.equals("")) {
			KingandLevel = SentenceExtraction.getSentenceByTitle(2043,
					"di_标题无", null);
		} else {
			KingandLevel = KingandLevel
					+ "("
					+ City_kinglevel
					+ SentenceExtraction.getSentenceByTitle(1586, "di_级", null)
					+ ")";
		}
		if (City_country.equals("")) {
			CountryAndFlag = SentenceExtraction.getSentenceByTitle(2043,
					"di_标题无", null);
		}

		String defend;
		// Both values must be non-negative for the defence text to be built.
		if (City_defend >= 0 && City_defendMax >= 0) {
			defend = new StringBuffer().append(City_defend).append("/")
					.append(City_defendMax).toString();
		}

		String totem = valneRen.data.City.getTotemName(City_totemId);
		String kingcityEntries[] = {
				SentenceExtraction.getSentenceByTitle(2093, "di_国家", null)
						+ ": ",
				SentenceExtraction.getSentenceByTitle(192, "di_城主", null)
						+ " ",
				SentenceExtraction.getSentenceByTitle(193, "di_天赋", null)
						+ " ",
				SentenceExtraction.getSentenceByTitle(194, "di_税率", null)
						+ " ",
				SentenceExtraction.getSentenceByTitle(195, "di_驻防", null)
						+ ": ",
				SentenceExtraction.getSentenceByTitle(1984, "di_标题封地",
						null)
						+ ": ",
				SentenceExtraction.getSentenceByTitle(2782, "di_图腾",
						null) + ": " };
		String kingcityContent[] = {
				CountryAndFlag,
				KingandLevel,
				valneRen.data.City.getTraitName(City_talentType) + "+" + City_talentVal + "%",
				City_rate + "%",
				City_garrisonNum + "/" + City_garrisonMax,
				City_fiefNum + "/" + City_fiefMax, 
				totem
				};

		contentY += (UtilAPI.getButtonHeight(8) - BasePaint.getFontHeight()) / 2;
		int oldContentY = contentY;
		contentX += 5;

		int fiefdomLabelNum = 5;
		int tilesInContainer = 60;
		int containerHeight = FontH * 2;

		for (int i = 0; i < kingcityEntries.length; i++) {
			// The last entry (totem) is drawn in the right column one row above the first label
			// row, so it must stay the final element of kingcityEntries and kingcityContent;
			// adding an entry after it moves that special placement.
			if (i == kingcityEntries.length - 1) {// 最后一项另起位置绘制
				contentX = ShowKingCityInfoBakPos[0]
						+ ShowKingCityInfoBakPos[2] / 2 + 5;
				// oldContentY is the y of the first row, so this places the totem one button row
				// plus one gap higher.
				int lastEntryY = oldContentY - UtilAPI.getButtonHeight(8) - kingcityGrapY;
				UtilAPI.drawString(kingcityEntries[i], contentX, lastEntryY, 0,
						0x339999);

				// Usable value width is half the panel minus a 45-pixel margin, the label width
				// and a size-8 button width; longer text scrolls instead of overflowing into the
				// next column.
				int kingcityContentORIGGap = ShowKingCityInfoBakPos[2] / 2 - 45
						- BasePaint.getStringWidth(kingcityEntries[i])
						- UtilAPI.getButtonWidth(8);
				if (BasePaint.getStringWidth(kingcityContent[i]) > kingcityContentORIGGap) {
					// The RollField key includes the index so each overflowing value keeps its own
					// scroll state.
					RollField.draw("CITYMANAGERSHOW"+i, kingcityContent[i], contentX
							+ BasePaint.getStringWidth(kingcityEntries[i]),
							lastEntryY, kingcityContentORIGGap, true,
							0xE7FF6A);
				} else {
					UtilAPI.drawString(kingcityContent[i], contentX
							+ BasePaint.getStringWidth(kingcityEntries[i]),
							lastEntryY, 0, 0xE7FF6A);
				}
			} else {
				// Entries fill two columns: even indices after 0 start a new row on the left, odd
				// indices go to the right half; index 0 keeps the starting x and y.
				if (i % 2 == 0 && i != 0) {
					contentX = ShowKingCityInfoBakPos[0] + 10;
					contentY += UtilAPI.getButtonHeight(8) + kingcityGrapY;
				} else if (i != 0) {
					contentX = ShowKingCityInfoBakPos[0]
							+ ShowKingCityInfoBakPos[2] / 2 + 5;
				}
				UtilAPI.drawString(kingcityEntries[i], contentX, contentY, 0,
						0x339999);
				// 长度显示不下时自动滚动
				int crtWidht = 	ShowKingCityInfoBakPos[2] / 2 - 45- BasePaint.getStringWidth(kingcityEntries[i])- UtilAPI.getButtonWidth(8);
				if(BasePaint.getStringWidth(kingcityContent[i]) > crtWidht){
					RollField.draw("CITYMANAGERSHOW"+i, kingcityContent[i], contentX
							+ BasePaint.getStringWidth(kingcityEntries[i]),
							contentY,crtWidht , true,
							0xE7FF6A);
				}else{
					UtilAPI.drawString(kingcityContent[i], contentX
							+ BasePaint.getStringWidth(kingcityEntries[i]),
							contentY, 0, 0xE7FF6A);
				}

				// The fiefdom box is attached to the row of index 5 and only drawn when
				// City_fiefdom is non-negative; its position comes from the "cityFiefdom" command,
				// not from contentX.
				if (fiefdomLabelNum == i && City_fiefdom >= 0) {

					final String FiefdomLimitLabel = "封邑";
					final String FiefdomLimitNum = City_fiefdom + "";

					int rectPosX = contentX + 55 + 100;
					int rectPosY = contentY
							- (containerHeight - FontH)
							/ 2;

					String drawName = "cityinfo";
					String tagName = "cityFiefdom";
					int tileRectX = CommandList.getGroupCmdPosX(drawName,
							tagName);
					int tileRectY = CommandList.getGroupCmdPosY(drawName,
							tagName);

					// The border is drawn 2 pixels outside the 60 by two-font-line tile so it does
					// not cover the centred text.
					UtilAPI.drawBox(2, tileRectX - 2, tileRectY - 2,
							tilesInContainer + 4, containerHeight + 4);

					BasePaint.setColor(0x0000FF00);
					BasePaint.drawString(FiefdomLimitLabel, tileRectX
							+ (tilesInContainer - BasePaint
									.getStringWidth(FiefdomLimitLabel)) / 2,
							tileRectY, 0);
					BasePaint.drawString(
							FiefdomLimitNum,
							tileRectX
									+ (tilesInContainer - BasePaint
											.getStringWidth(FiefdomLimitNum))
									/ 2, tileRectY + FontH, 0);
				}
			}
		}


		contentY += UtilAPI.getButtonHeight(8) + kingcityGrapY;

		UtilAPI.drawButton(ShowKingCityInfoBakPos[0] + 15, contentY, 10,
				ShowKingCityInfoBakPos[2] - 30, "", false);
		contentX = ShowKingCityInfoBakPos[0] + 10;
		if (Country.getName().equals(City_country)) {
			contentY += (ShowKingCityInfoBakPos[1] + ShowKingCityInfoBakPos[3]
					- contentY - BasePaint.getFontHeight()) / 2;
		} else {
			contentY += (ShowKingCityInfoBakPos[1] + ShowKingCityInfoBakPos[3]
					- 10 - UtilAPI.getButtonHeight(40) - contentY - BasePaint
					.getFontHeight()) / 2;
		}
		// A city without notices falls back to the "no notice" sentence.
		String STRR = valneRen.data.City.getNotices(City_ID);
		if(STRR==null)
		STRR=SentenceExtraction.getSentenceByTitle(197, "di_没有公告",
		null);
		String kingcityNoticstring = SentenceExtraction.getSentenceByTitle(1899,
				"di_标题公告", null);
		kingcityNoticstring += (":" + STRR);

		UtilAPI.drawStringInLine(kingcityNoticstring, contentX, contentY,
				ShowKingCityInfoBakPos[2] - 20, 0x32C859);

		// 先画查看类按钮，再画其余按钮
		int cmdeditior = CommandList.getSelectIdx("cityinfo");
		String[] viewbutton = new String[] { "countryinfocheck",
				"kinginfocheck", "cityinfogarrison", "kinginfofiefcheck" };
		for (int i = 0; i < CommandList.getCmdNum("cityinfo"); i++) {

			String paintCmd = CommandList.getCmdName("cityinfo", i);
			for (int j = 0; j < viewbutton.length; j++) {
				if (paintCmd.equals(viewbutton[j])) {
					CommandList.drawCmd("cityinfo", viewbutton[j], 
						(cmdeditior == i) && UtilAPI.getIsPointPress() , true);
				}
			}
		}
		for (int i = 0; i < CommandList.getCmdNum("cityinfo"); i++) {

			String paintCmd = CommandList.getCmdName("cityinfo", i);
			boolean isOtherButton = true;
			for (int j = 0; j < viewbutton.length; j++) {
				if (paintCmd.equals(viewbutton[j])) {
					isOtherButton = false;
					break;
				}
			}
			if (isOtherButton) {
				CommandList.drawCmd("cityinfo", paintCmd,
					(cmdeditior == i) && UtilAPI.getIsPointPress(), true);
			}
		}
		
		if(isShowFiefdomRule_KingCityInfo){
			Common.drawRule();
		}
	}
	/**
	 * Each array is read as {current, maximum}; all three need at least two elements.
	 */
	public static void resetComCityFix(int[] naturalSangzhu,
			int[] citySangzhu, int[] boweideijuntuan) {
		City_defend = naturalSangzhu[0];
		City_defendMax = naturalSangzhu[1];
		City_traffic = citySangzhu[0];
		City_trafficMax = citySangzhu[1];
		City_turretNum = boweideijuntuan[0];
		City_turretMax = boweideijuntuan[1];

	}
	
	// ///这个地方是征收相关的
	static void initCountrycoolce() {
		RoleManager.isROLE = false;
		int buttonWidth = UtilAPI.getButtonWidth(40);
		int buttonHeight = UtilAPI.getButtonHeight(40);
		button_LookReturn = new int[] {
				UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - buttonWidth,
				UIHandler.NewBtnY, buttonWidth, buttonHeight };
		button_surebutton = new int[] { UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewBtnY, buttonWidth, buttonHeight };
		button_drenation = new int[] {
				UIHandler.NewSUIMainBakPos[0]
						+ (UIHandler.NewSUIMainBakPos[2] - buttonWidth) / 2,
				UIHandler.NewBtnY, buttonWidth, buttonHeight };
		// The collect button (index 1) is only offered when no request is pending, the result code
		// is 0 and the city is not a gateway city; otherwise focus starts on return (index 0).
		if (!isReq && CountryCResu == 0 && !nearMainCity) {
			Look_MainIDx = 1;
		} else {
			Look_MainIDx = 0;
		}
		UIHandler.isDrawAlph = true;
	}

	/**
	 * Returns -1 in every path; screen changes are made through statusCity (0 back to city info,
	 * 11 confirm collection, 13 description).
	 */
	static int runCountryCoolec() {
		int rtnStatus = -1;
		boolean next = false;
		// Collect info is requested for non-capital, non-gateway cities while MaxCoin is still 0,
		// so MaxCoin == 0 doubles as the "not loaded yet" marker and the request repeats every
		// frame until it changes.
		if (!valneRen.data.City.getTypeName(City_Scale).equals(
				SentenceExtraction.getSentenceByTitle(251, "di_都城", null))
				&& !nearMainCity && MaxCoin == 0) {
				reqCityCountryCollectInfo(City_ID, City_Name);
		}
		if (UIHandler.runNewSUIReturn() == 0) {
			nearMainCity = false;
			statusCity = 0;
			rtnStatus = -1;
		} else {
			int isButtonOper = UtilAPI.runButtonSelect();
			if (isButtonOper == 0) {
				if (BaseInput.isPointerAction(
						1,
						button_LookReturn[0], button_LookReturn[1],
						button_LookReturn[2], button_LookReturn[3])) {
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect();
				} 
				else if (BaseInput
						.isSingleKeyPressed(262144)) {
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect();
					BaseInput.clearState();
				}

				// The confirm button only reacts in the same state in which it is drawn.
				if (!isReq && CountryCResu == 0) {
					if (BaseInput.isPointerAction(
							1,
							button_surebutton[0], button_surebutton[1],
							button_surebutton[2], button_surebutton[3])
							|| BaseInput.isSingleKeyPressed(131072) ) {
						Look_MainIDx = 1;
						UtilAPI.initButtonSelect();
					}
				}

				if (BaseInput.isPointerAction(
						1,
						button_drenation[0], button_drenation[1],
						button_drenation[2], button_drenation[3])) {
					Look_MainIDx = 2;
					UtilAPI.initButtonSelect();
				}
				// Key 1 and key 2 move the focus in opposite directions through return (0),
				// collect (1) and description (2); when collection is unavailable, index 1 is
				// skipped and only 0 and 2 alternate.
				if (BaseInput.isSingleKeyPressed(1)) {
					if (!isReq && CountryCResu == 0) {
						if (Look_MainIDx == 1) {
							Look_MainIDx = 0;
						} else if (Look_MainIDx == 0) {
							Look_MainIDx = 2;
						} else if (Look_MainIDx == 2) {
							Look_MainIDx = 1;
						}
					} else {
						if (Look_MainIDx == 2) {
							Look_MainIDx = 0;
						} else if (Look_MainIDx == 0) {
							Look_MainIDx = 2;
						}
					}
					BaseInput.clearState();
				}
				if (BaseInput.isSingleKeyPressed(2)) {
					if (!isReq && CountryCResu == 0) {
						if (Look_MainIDx == 1) {
							Look_MainIDx = 2;
						} else if (Look_MainIDx == 0) {
							Look_MainIDx = 1;
						} else if (Look_MainIDx == 2) {
							Look_MainIDx = 0;
						}
					} else {
						if (Look_MainIDx == 2) {
							Look_MainIDx = 0;
						} else if (Look_MainIDx == 0) {
							Look_MainIDx = 2;
						}
					}
					BaseInput.clearState();
				}
				// Key 65536 confirms the focused button, handled the same as a button activation
				// result of 2.
				if (BaseInput.isSingleKeyPressed(65536)) {
					next = true;
					BaseInput.clearState();
				}

			}
			if (next || isButtonOper == 2) {
				if (Look_MainIDx == 0) {
					// return cityinfo
					nearMainCity = false;
					statusCity = 0;
				} else if (Look_MainIDx == 1) {
					statusCity = 11;
					initCountryCoolectSure();
				} else if (Look_MainIDx == 2) {
					statusCity = 13;
					initDretination(CountryDec);
				}
			}
		}
		return rtnStatus;
	}

	static void drawCountryCoolec() {
		UIHandler.drawNewSecondUI((short) 8915);
		String kingcityCountryStates = "";
		String kingcityCountryStatescontent = "";
		if (valneRen.data.City.getTypeName(City_Scale).equals(
				SentenceExtraction.getSentenceByTitle(251, "di_都城", null))) {
			kingcityCountryStates = SentenceExtraction.getSentenceByTitle(252,
					"di_提示不能征收", null);
		} else {
			if (nearMainCity) {
				kingcityCountryStates = SentenceExtraction.getSentenceByTitle(
						259, "di_提示门户城池", null);
			} else {
				// isReq is recomputed from MaxCoin each frame, so it stays true until collect info
				// with a non-zero maximum arrives.
				if (MaxCoin == 0) {
					isReq = true;
				} else {
					isReq = false;
				}
				if (isReq) {
					kingcityCountryStates = SentenceExtraction
							.getSentenceByTitle(219, "di_请求中", null);
				} else {
					// Result codes: 0 allows collecting and shows the counts and a prompt, 1 and 3
					// show the resources with a reason collecting is refused, 2 shows that the
					// daily limit is reached.
					if (CountryCResu == 1) {
						kingcityCountryStatescontent = kingcityCountryStatescontent
								+ SentenceExtraction.getSentenceByTitle(260,
										"di_资源累积", null)
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(1919,
										"di_标题铜钱", null)
								+ ": "
								+ CurCoin
								+ "/"
								+ MaxCoin
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(1918,
										"di_标题粮食", null)
								+ ": "
								+ CurFood
								+ "/"
								+ MaxFood
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(261,
										"di_不能征收", null);
					} else if (CountryCResu == 2) {
						kingcityCountryStatescontent = SentenceExtraction
								.getSentenceByTitle(262, "re_征收已满",
										new String[][] { { "数量",
												MaxCollectNum + "" } });
					} else if (CountryCResu == 3) {
						kingcityCountryStatescontent = kingcityCountryStatescontent
								+ SentenceExtraction.getSentenceByTitle(260,
										"di_资源累积", null)
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(1919,
										"di_标题铜钱", null)
								+ ": "
								+ CurCoin
								+ "/"
								+ MaxCoin
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(1918,
										"di_标题粮食", null)
								+ ": "
								+ CurFood
								+ "/"
								+ MaxFood
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(263,
										"di_没有资源", null);
					} else if (CountryCResu == 0) {
						kingcityCountryStatescontent = SentenceExtraction
								.getSentenceByTitle(260, "di_资源累积", null)
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(1919,
										"di_标题铜钱", null)
								+ ": "
								+ CurCoin
								+ "/"
								+ MaxCoin
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(1918,
										"di_标题粮食", null)
								+ ": "
								+ CurFood
								+ "/"
								+ MaxFood
								+ "\n今日征收次数"
								+ CurCollectNum
								+ "/"
								+ MaxCollectNum
								+ "\n"
								+ SentenceExtraction.getSentenceByTitle(265,
										"di_是否征收", null);
					}
				}
			}
		}
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + 5,
				UIHandler.NewSUIMainBakPos[2] - 10,
				UIHandler.NewSUIMainBakPos[5] - 10);
		UtilAPI.drawStokeTextRect(kingcityCountryStates
				+ kingcityCountryStatescontent,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[0] + 10,
				UIHandler.NewSUIMainBakPos[4] + 10,
				UIHandler.NewSUIMainBakPos[2] - 20,
				UIHandler.NewSUIMainBakPos[5] - 20, UIHandler.SysFontColor[0], 0);
		UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1], 40,
				button_LookReturn[2], 2547, Look_MainIDx == 0);
		// Must match the condition used in initCountrycoolce and runCountryCoolec so the collect
		// button is only drawn when it can be chosen.
		if (!isReq && CountryCResu == 0 && !nearMainCity) {
			UtilAPI.drawButton(button_surebutton[0], button_surebutton[1], 40,
					button_surebutton[2], 2570, Look_MainIDx == 1);
		}
		UtilAPI.drawButton(button_drenation[0], button_drenation[1], 40,
				button_drenation[2], 2659, Look_MainIDx == 2);
	}


	
	//说明框
	static int[] Dretinationreturn;
	static int[] button_SureComp;//确定竞选
	//竞选Main
	static int mainMenuIdx;
		
	/**
	 * Builds the single return button for the country collection view and sends the request. The
	 * result text shows once MaxCoin is nonzero.
	 */
	static void initCountryCoolectSure() {
		int marge = UtilAPI.getButtonWidth(40);
		int height = UtilAPI.getButtonHeight(40);
		// Right-aligns the button inside the main frame: x = frame x + frame width - button width.
		button_LookReturn = new int[] {
				UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-marge ,
				UIHandler.NewBtnY, marge, height };
		
		Look_MainIDx = 0;
		reqCityCountryCollect(City_ID,City_Name);
		UIHandler.isDrawAlph = true;
		}
		
		/**
		 * Returns 0 when the view should close (frame return, or confirm while the return button
		 * is focused), and -1 to stay open.
		 */
		static int runCountryCoolectSure() {

			if (UIHandler.runNewSUIReturn() == 0)
				return 0;
			boolean keyFlag = false;
			int retVal = UtilAPI.runButtonSelect();
			if (retVal == 0) {
				//返回按键处理
				if (BaseInput.isPointerAction(1,
						button_LookReturn[0], button_LookReturn[1],
						button_LookReturn[2], button_LookReturn[3])) {
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect(button_LookReturn[0], button_LookReturn[1],
							button_LookReturn[2], button_LookReturn[3]);
				}
				// With a single button, up and down only toggle the focus between 0 and 1, and the
				// state is cleared so one press moves it once.
				if (BaseInput.isSingleKeyPressed(1)) {
					if (Look_MainIDx == 1) {
						Look_MainIDx = 0;
					} else if (Look_MainIDx == 0){
						Look_MainIDx = 1;
					}
					BaseInput.clearState();
				}
				if (BaseInput.isSingleKeyPressed(2)) {
					if (Look_MainIDx == 1) {
						Look_MainIDx = 0;
					} else if (Look_MainIDx == 0){
						Look_MainIDx = 1;
					}
					BaseInput.clearState();
				}
				if (BaseInput.isSingleKeyPressed(65536)) {
					keyFlag = true;
					BaseInput.clearState();
				}
			}
			if (keyFlag || retVal == 2) {
				if (Look_MainIDx == 0) {
					return 0;
					}
				}
				return -1;
		}
		
		static void drawCountryCoolectSure() {

			// Both branches draw the same title, so MaxCoin only affects the text below.
			if(MaxCoin == 0)
				UIHandler.drawNewSecondUI((short)8916);
			else
				UIHandler.drawNewSecondUI((short)8916);

			   String str = "";
			// MaxCoin stays 0 until the reply arrives, so 0 is read as "request still pending".
			if (MaxCoin == 0){
				isReq= true;
			}
			else
				isReq = false;
			if (isReq){
				str =   SentenceExtraction.getSentenceByTitle(219, "di_请求中", null)
					;
			}
			else
			{
				// A null result shows the "unknown" sentence instead of drawing a null string.
				if(CountryResultStr == null)
					str =SentenceExtraction.getSentenceByTitle(185, "di_未知", null)
						 ;
				else
					str = CountryResultStr;
			}
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeTextRect(str, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, UIHandler.NewSUIMainBakPos[2]-20, UIHandler.NewSUIMainBakPos[5] - 20,  UIHandler.SysFontColor[0] , 0); 
			UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1],
					40, button_LookReturn[2],
					2547, Look_MainIDx == 0 );	
			
		}

		/**
		 * Sets up a scrollable text panel for str. The old panel under the same key is destroyed
		 * first, so reopening it does not keep the previous size or scroll.
		 */
		static void initDretination(String str){
	    	int marge = UtilAPI.getButtonWidth(40);
	    	short []infoRect = new short[4];
			int height = UtilAPI.getButtonHeight(40);
			Dretinationreturn = new int[] {
					UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-marge ,
					UIHandler.NewBtnY, marge, height };
			dretination_idx = 0;
			UIHandler.isDrawAlph = true;
			dretination = str;
			infoRect[0] = (short)(UIHandler.NewSUIMainBakPos[0]+5);
	    	infoRect[1] = (short)(UIHandler.NewSUIMainBakPos[4]+5);
	    	infoRect[2] = (short)(UIHandler.NewSUIMainBakPos[2] - 30);
	    	infoRect[3] = (short)(UIHandler.NewSUIMainBakPos[5] - 10 );
	    	
	    	InfoPanel.destroy(Infopanel_Common);
	    	InfoPanel.newInfoPanel(Infopanel_Common, infoRect);
	    	// The text is measured at the same width as the panel (frame width - 30), so the
	    	// scroll height matches what is drawn.
	    	int height1 = UtilAPI.getStringInRectHeight(str, UIHandler.NewSUIMainBakPos[2]-30);
	    	InfoPanel.setSize(Infopanel_Common, infoRect[2], height1);

	    	
		}

		/**
		 * Closing follows a fixed priority. A city manager returns 0. A role view sets prostatus
		 * to 20 and stays at -1. The isdreation flag returns 0. Otherwise statusCity is reset to
		 * 0. The frame return and the confirm key use the same rules.
		 */
		static int runDretination() {
			
			if (UIHandler.runNewSUIReturn() == 0 && dretination_idx == 0)
			{
				if( RoleManager.isCityManager )
					return 0;
				if(RoleManager.isROLE ){
					RoleManager.prostatus = 20;
				}
				else if(isdreation){
					return 0;
				}	
				else{
					CityManager.statusCity = 0;
				}
				}
			boolean keyFlag = false;
			int retVal = UtilAPI.runButtonSelect();

			if (retVal == 0) {
				//返回按键处理
				if (BaseInput.isPointerAction(1,
						Dretinationreturn[0], Dretinationreturn[1],
						Dretinationreturn[2], Dretinationreturn[3])) {
					dretination_idx = 0;
					UtilAPI.initButtonSelect(Dretinationreturn[0], Dretinationreturn[1],
							Dretinationreturn[2], Dretinationreturn[3]);
				} else if (BaseInput.isSingleKeyPressed(262144)) {
					dretination_idx = 0;
					UtilAPI.initButtonSelect();						
				}
				if (BaseInput.isSingleKeyPressed(65536)) {
					keyFlag = true;
				}
				// The panel only scrolls while no button selection is in progress.
				InfoPanel.run(Infopanel_Common, 3); 
			}

			if (keyFlag || retVal == 2) {
				BaseInput.clearState();
				if (dretination_idx == 0){
					if( RoleManager.isCityManager )
						return 0;
					if(RoleManager.isROLE ){
						RoleManager.prostatus = 20;
					}
					else if(isdreation){
						return 0;
					}	
					else{
						CityManager.statusCity = 0;
					}
					}
				}
			
			return -1;
		}

		static void drawDretination() {

			if(isdreation)
				UIHandler.drawNewSecondUI((short)287);
			else
				UIHandler.drawNewSecondUI((short)8313);
			short []infoRect = InfoPanel.getPosInfo(Infopanel_Common);
			int x = infoRect[0];
			int y = infoRect[1];
			int w = infoRect[2];
			int h = infoRect[3];
			// Index 5 of the panel info holds the scroll offset, which is subtracted from the text
			// y.
			int offY = infoRect[5];
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			// When no scrollbar is drawn, the text gets 20 more pixels of width.
			int shifty = 20;
			if(InfoPanel.drawScroll(Infopanel_Common, x+w, y+5, h-10))
				shifty = 0; 
			UtilAPI.drawStokeTextRect(dretination, x + 5,
					 y + 5-offY,
					 x + 5,
					 y + 5, w + shifty-10, h - 0, UIHandler.SysFontColor[0],
					0);
			
			UtilAPI.drawButton(Dretinationreturn[0], Dretinationreturn[1],
					40, Dretinationreturn[2],
					2547, dretination_idx == 0);
			
		}
		
		
		//城主竞选
		static void initCityOwerComp(){
			int marge1 = UtilAPI.getButtonWidth(40);
			int marge2 =  UtilAPI.getButtonWidth(41);
			int height = UtilAPI.getButtonHeight(40);
			button_LookReturn = new int[] {
					UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-marge1 ,
					UIHandler.NewBtnY, marge1, height };
			// Centers the confirm button: x = frame x + (frame width - button width) / 2.
			button_SureComp = new int[]{
					UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-marge1)/2,
					UIHandler.NewBtnY, marge1, height};
			button_CompDetail = new int[]{
					UIHandler.NewSUIMainBakPos[0],
					UIHandler.NewBtnY, marge2, height};
			Look_MainIDx = 0;//第一个选中回游戏 
			UIHandler.isDrawAlph = true;
			Fix_Mainidx = 0;

		}
		/**
		 * Returns 4 for return, 5 for confirming the campaign, and 0, 1 or 2 for details,
		 * following the player's campaign status. Returns -1 while the view stays open.
		 */
		static int runCityOwerComp() {

			if (UIHandler.runNewSUIReturn() == 0)
				return 4;
			boolean keyFlag = false;
			int retVal = UtilAPI.runButtonSelect();
			if (retVal == 0) {
				//按键处理
				if (BaseInput.isPointerAction(1,
						button_LookReturn[0], button_LookReturn[1],
						button_LookReturn[2], button_LookReturn[3])) {
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect(button_LookReturn[0], button_LookReturn[1],
							button_LookReturn[2], button_LookReturn[3]);
				}
				else if (BaseInput.isSingleKeyPressed(262144)) {
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect();											
				}				
				if (BaseInput.isPointerAction(1,
						button_SureComp[0], button_SureComp[1],
						button_SureComp[2], button_SureComp[3])) {
					Look_MainIDx = 1;
					UtilAPI.initButtonSelect(button_SureComp[0], button_SureComp[1],
							button_SureComp[2], button_SureComp[3]);
				}
				if (BaseInput.isPointerAction(1,
						button_CompDetail[0], button_CompDetail[1],
						button_CompDetail[2], button_CompDetail[3])) {
					Look_MainIDx = 2;
					UtilAPI.initButtonSelect(button_CompDetail[0], button_CompDetail[1],
							button_CompDetail[2], button_CompDetail[3]);
				}else if (BaseInput.isSingleKeyPressed(131072)) {
					Look_MainIDx = 2;
					UtilAPI.initButtonSelect();
				}
				// Focus cycles backward 0 -> 2 -> 1 -> 0. The keys at 337 cycle it forward 0 -> 1
				// -> 2 -> 0.
				if (BaseInput.isSingleKeyPressed(8)
						|| BaseInput.isSingleKeyPressed(2)) {
					if (Look_MainIDx == 1) {
						Look_MainIDx = 0;
					} else if (Look_MainIDx == 0) {
						Look_MainIDx = 2;
					}
					else if (Look_MainIDx == 2) {
						Look_MainIDx = 1;
					}
					BaseInput.clearState();
				}
				if (BaseInput.isSingleKeyPressed(4)
						|| BaseInput.isSingleKeyPressed(1)) {
					if (Look_MainIDx == 1) {
						Look_MainIDx = 2;
					} else if (Look_MainIDx == 0){
						Look_MainIDx = 1;
					}
					else if (Look_MainIDx == 2) {
						Look_MainIDx = 0;
					}
					BaseInput.clearState();
				}
				if (BaseInput.isSingleKeyPressed(65536)) {
					keyFlag = true;
					BaseInput.clearState();
				}
			}
			if (keyFlag || retVal == 2) {
				if (Look_MainIDx == 0){
					return 4;
				}
				else if (Look_MainIDx == 1)
				{
					 return 5;
				}
				else if (Look_MainIDx == 2){
					// campaignSelfStatus[0] is 0 when not registered, 1 when registered, 2 when
					// campaigning. Each case sets the report state before leaving.
					if (CityManager.campaignSelfStatus[0] == 0 ){
						IsNoReport = true;
						SetReportState(0);
						isReqPoint = true; 
						return 0;
					}
					else if (CityManager.campaignSelfStatus[0] == 1){
						SetReportState(1);
						isReqPoint = true;
						IsNoReport = false;
						return 1;
					}
					else if(getReportState() == 2 ||CityManager.campaignSelfStatus[0] == 2){
						SetReportState(2);
						IsNoReport = false;
					return 2;
					}}
			}
			// When the remaining time is zero, the role list and campaign info are requested once.
			// isReqPoint blocks a new request on every frame until it is cleared elsewhere.
			if (getCampaignRemainTime() == 0 && !isReqPoint){
				reqCityOwnerCampaignRoleList(City_ID,City_Name);
				reqCityOwnerCampaignInfo(City_ID,City_Name);		
				isReqPoint = true;
			}

			if (isReqPoint)
				UtilAPI.showHourGlass();
			
			return -1;
		}

		static void drawCityOwerComp() {

			UIHandler.drawNewSecondUI((short)286);
			 String str = "";
			 String str1 = "";
			 String str2 = "";
			// A non-positive campaignTime means the data has not arrived, so a "requesting" line
			// is shown instead of the details.
			if (campaignTime <= 0) {
				isReq = true;
			}
			else
				isReq = false;
			if (isReq){
				str =  SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);							
			}
			else
			{
				str = SentenceExtraction.getSentenceByTitle(268, "di_当前城主", null);
				// The owner name comes from City_king when reqCityInfoExport is 1 or the world
				// list is null. Otherwise it is read from the world list at the current city
				// index.
				str +=(reqCityInfoExport == 1)?City_king:((World.cityOwnerNames == null)?City_king: World.cityOwnerNames[World.curCityIdx]);
				// The remaining time is in milliseconds and is divided by 1000 before it is
				// formatted as a clock.
				str1 =SentenceExtraction.getSentenceByTitle(269, "di_报名截止", null)+UtilAPI.secondToClockType(getCampaignRemainTime()/1000)+"\n"+
						SentenceExtraction.getSentenceByTitle(270, "di_竞选人数", null)+campaignNum+"\n";
			}
			str2 = ComDec;
			
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeTextRect(str, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, UIHandler.NewSUIMainBakPos[2]-20, UIHandler.NewSUIMainBakPos[5] - 20,  0x7EF8C3 , 0);
			UtilAPI.drawStokeTextRect(str1, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10+BasePaint.getFontHeight() + 5, UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10+BasePaint.getFontHeight() + 5, UIHandler.NewSUIMainBakPos[2]-20, UIHandler.NewSUIMainBakPos[5] - 25-BasePaint.getFontHeight(),  UIHandler.SysFontColor[0] , 0);	

			UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1],
					40, button_LookReturn[2],
					2547, Look_MainIDx == 0 );				
			UtilAPI.drawButton(button_SureComp[0], button_SureComp[1],
						40, button_SureComp[2],
						2659, Look_MainIDx == 1 );
			UtilAPI.drawButton(button_CompDetail[0], button_CompDetail[1],
						41, button_CompDetail[2],
						2673, Look_MainIDx == 2 );

		}
		
		//竞选详情
		static void initCompDetail(){
			
			LablePanel.destory("compmenu");
			LablePanel.newLablePanel("compmenu", new short[]{UIHandler.NewSUIMainBakPos[0],UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[5]});
		    for(int i = 0;i < CompTabs.length;i++){
			      LablePanel.addTab("compmenu", CompTabs[i],null , false, (byte) 52);
		    }
			mainMenuIdx = 0;
			// Starting at -1 means the first run sees a changed tab and initializes its submenu.
			mainTabIdx = -1;	

	}

		static int runCompDetail() {
			
			if (UIHandler.runNewSUIReturn() == 0){
				electionStatus = 0;
				return 0;
				}
			boolean keyFlag = false;
			int retVal = UtilAPI.runButtonSelect();
			if (retVal == 0) {				
			LablePanel.run("compmenu", 3);
			int tabIdx = LablePanel.getSelectIdx("compmenu");
			//返回
			if (BaseInput.isSingleKeyPressed(65536)) {
				BaseInput.clearState();
				keyFlag = true;					
			}
			
			// The submenu runs only while the tab stays the same. A tab change re-initializes the
			// new submenu on that frame instead.
			if (tabIdx == mainTabIdx){				
				int statue = -1;
				if (mainTabIdx ==1)
					statue = runSupport();//我的支持子菜单				
				else if (mainTabIdx ==0)
					statue = runOtherComp(); //竞选者列表子菜单
				// A submenu result of 0 brings the focus back to the detail level, so the next
				// confirm goes to the tab handler.
				if (statue == 0)//model返回竞选详情
					mainMenuIdx = 0;
			}
			else{
					mainTabIdx = tabIdx;
				if (mainTabIdx == 1 )					
					initSupport();						
				else if(mainTabIdx == 0 ){
					initOtherComp(Count);
				}
				}
			}		
			if (retVal == 2 || keyFlag)	{
					if (mainMenuIdx ==0)
					{
						if (mainTabIdx ==1){				
								ChooseTabSupport();//我的支持子菜单
						        }
						else if (mainTabIdx ==0)
								ChooseTabOtherComp(); //竞选者列表子菜单
						}
					}
			 if (CityManager.isReqPoint)
					UtilAPI.showHourGlass();

			return -1;
	     }		
		
		/**
		 * ItemList_MainIDx picks the action: 2 clears electionStatus, 1 sends the quit-campaign
		 * request, 0 requests info on the selected supporter and sets electionStatus to 65.
		 */
		static void ChooseTabSupport() {
			//我的支持
			if (ItemList_MainIDx==2)
			{
				electionStatus = 0;
			}	
			else if (ItemList_MainIDx==1){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(271, "di_联网退出竞选", null));
				CityManager.reqCityOwnerCampaignCtrl(CityManager.City_ID,CityManager.City_Name,0,null,2);
			}
			else if (ItemList_MainIDx==0)
				{
					SetRoleInfo_return(4);
					FriendManage.setKingShowType((byte)0);
					FriendManage.reqRoleInfo(-1, CityManager.supporterNames[0][Support_sel]);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2144, "di_请求君信息", null));					
					electionStatus = 65;
				}				
		}
		static void ChooseTabOtherComp(){
			if (OtherComp_Idx ==1)
				electionStatus = 0;
			else if (OtherComp_Idx == 0){					
				// Nothing new is sent while a request is pending.
				if (!isReqPoint){	
					// CompType is 0 only when the player's name both starts and ends with the
					// selected campaigner's name, and 1 in every other case.
					if ( Role.getName().startsWith(campaignerName[Support_sel])){
						if (Role.getName().endsWith(campaignerName[Support_sel]))
							CityManager.CompType = 0;
						else
							CityManager.CompType = 1;
					}else
						CityManager.CompType = 1;
									
				// The state and flags are set before the request goes out, so the reply handler
				// finds them in place.
				stateForCom =2;
				isReqPoint = true;
				SetEnterBattleStatus(0);
				SetReqDataorRepain(0);
				reqCityOwnerRoleCampaignInfo(0, CityManager.City_Name, 0, CityManager.campaignerName[Support_sel]);
					}					
			}
			}
		static void drawCompDetail() {
			UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1]
							+ UIHandler.SUITHeight - 5, UIHandler.NewSUIMainBakPos[2] + 40,
					UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
			UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1],
					UIHandler.SUITitleByte, UIHandler.NewSUIMainBakPos[2] + 40,
					287, false);
			UIHandler.drawNewSUIReturn();
			LablePanel.draw("compmenu");
			if (mainTabIdx == 1){				
				drawSupport();//我的支持子菜单
			        }
			else if (mainTabIdx == 0)
					drawOtherComp(); //竞选者列表子菜单

		}
		/**
		 * Index 0 holds the player's status: 0 not registered, 1 registered, 2 campaigning.
		 */
		static byte[] campaignSelfStatus;//0 未报名 1报名 2竞选中

		
		static void initSupport(){

			int marge1 = UtilAPI.getButtonWidth(40);
			int marge2 =  UtilAPI.getButtonWidth(41);
			// The height is taken from the button width call, unlike the other views, which use
			// getButtonHeight.
			int height = UtilAPI.getButtonWidth(40);
			CompReturnButton = new int[] {
					UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-marge1 ,
					UIHandler.NewBtnY, marge1, height };
			QuitCompButton = new int[] {
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, marge2, height };
			
			flushSupportList();
			ItemListIDx = 0;//初始状态
			// 2 means no action is chosen yet, so a confirm before any choice only clears
			// electionStatus.
			ItemList_MainIDx = 2;//初始无状态
		}
		
		static void flushSupportList() {
				int count = SelfSupport;
				ItemList.destroy("MySupport");
				// Each row is three text lines high, with at least 60 pixels. For example, a
				// 16-pixel font gives 48, raised to 60, and a 24-pixel font gives 72.
				comListPanel = 3 * BasePaint.getFontHeight();
				if (comListPanel < 60)
					comListPanel = 60;

				// Rows are added only when the list is created successfully (result 0). The list
				// gets one row per SelfSupport, and none when that count is 0.
				if (ItemList.newItemList("MySupport", new short[] {
						(short) (UIHandler.NewSUIMainBakPos[0] + 5),
						(short) (UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH),
						(short) (UIHandler.NewSUIMainBakPos[2] - 30),
						(short) (UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH) }) == 0) {

					for (int i = 0; i < count; i++) {
						ItemList.addItem("MySupport", comListPanel);
					}

				}
				// Focus is reset to the first row after every rebuild.
				ItemList.setFocus("MySupport", 0);

			}
		


	static int[] button_SupportSBbox; // 武将信息框
	static int[] button_SupportSBmore; // 更多打开按钮
	static int[] button_SupportSBComper; // 竞选按钮
	static int SupportSB_Idx; // 按钮选择下标
	static int[] QuitCompButton; // 退出按钮
	static int ItemListIDx; // 人物下标

	static int ItemList_MainIDx; // 0-列表 1-退出按钮 2-返回按钮
	static short campaignNum; // 竞选单位总数
	static short[] campaignerHeadIds; // 竞选武将头像
	static String[] campaignerName; // 竞选武将名字
	static byte[] campaignerLevel; // 竞选武将等级
	static short[] campaignerDuty; // 竞选武将官职
	static short[][] supporterHeadIds; // 自家武将头像
	static byte[][] supporterLevels; // 自家武将等级
	static short[][] supporterDuty; // 自家武将官职
	static int OtherCompSel; // 竞选武将被选后所选人物
	static int OtherComp_Idx; // 0-列表 1-返回按钮
	static int Count; // 列表条目数

	static int runSupport() {
		Support_sel = ItemList.getSelectIdx("MySupport");
		boolean idx = false;
		// Touching the return button or pressing its key both select the return button and leave;
		// the caller acts on ItemList_MainIDx, not on the return value, which is always -1.
		if (BaseInput.isPointerAction(1,
				CompReturnButton[0], CompReturnButton[1], CompReturnButton[2],
				CompReturnButton[3])) {
			ItemList_MainIDx = 2;
			UtilAPI.initButtonSelect(CompReturnButton[0],
					CompReturnButton[1], CompReturnButton[2], CompReturnButton[3]);
			return -1;
		} else if (BaseInput
				.isSingleKeyPressed(262144)) {
			ItemList_MainIDx = 2;
			UtilAPI.initButtonSelect();
			return -1;
		}
		if (BaseInput.isPointerAction(1,
				QuitCompButton[0], QuitCompButton[1], QuitCompButton[2],
				QuitCompButton[3])) {
			ItemList_MainIDx = 1;
			UtilAPI.initButtonSelect();
			return -1;
		}

		// Key navigation cycles focus between list (0), quit (1) and return (2). When the list is
		// empty, focus only alternates between the two buttons so it never lands on a list with no
		// rows.
		if (ItemList_MainIDx != 0) {
			if (BaseInput.isSingleKeyPressed(1)) {
				if (ItemList.getItemNum("MySupport") == 0) {
					if (ItemList_MainIDx == 1) {
						ItemList_MainIDx = 2;
					} else if (ItemList_MainIDx == 2) {
						ItemList_MainIDx = 1;
					}
				} else {
					if (ItemList_MainIDx == 1) {
						ItemList_MainIDx = 0;
					} else if (ItemList_MainIDx == 2) {
						ItemList_MainIDx = 1;
					}
				}
				BaseInput.clearState();
			} else if (BaseInput
					.isSingleKeyPressed(65536)) {
				idx = true;
				BaseInput.clearState();
			} else if (BaseInput
					.isSingleKeyPressed(2)) {
				if (ItemList.getItemNum("MySupport") == 0) {
					if (ItemList_MainIDx == 1) {
						ItemList_MainIDx = 2;
					} else if (ItemList_MainIDx == 2) {
						ItemList_MainIDx = 1;
					}
				} else {
					if (ItemList_MainIDx == 2) {
						ItemList_MainIDx = 0;
					} else if (ItemList_MainIDx == 1) {
						ItemList_MainIDx = 2;
					}
				}
				BaseInput.clearState();
			}
		}

		ItemListIDx = ItemList.runItemList("MySupport",
				(ItemList_MainIDx == 0) ? 3 : 2);
		if (ItemList.getItemNum("MySupport") != 0) {
			// runItemList encodes its result: 10000 plus an index means that row was confirmed,
			// the item count means focus moved past the last row, -1 means it moved above the
			// first, and -100 minus an index means a row was touched. Each case is decoded back to
			// a plain index here.
			if (ItemListIDx >= 10000) {
				idx = true;
				ItemListIDx -= 10000;
				ItemList_MainIDx = 0;
			} else if (ItemListIDx == ItemList.getItemNum("MySupport")) {
				// Moving past the last row clamps the index to the last row and hands focus to the
				// quit button.
				ItemListIDx = ItemList.getItemNum("MySupport") - 1;
				if (ItemListIDx == ItemList.getItemNum("MySupport") - 1) {
					ItemList_MainIDx = 1;
				}
			} else if (ItemListIDx == -1) {
				// Moving above the first row hands focus to the return button.
				ItemListIDx = 1;
				ItemList_MainIDx = 2;
			} else if (ItemListIDx <= -100) {
				// Decodes a touched row, so -103 becomes row 3, and moves focus back to the list.
				ItemListIDx = -ItemListIDx - 100;
				ItemList_MainIDx = 0;
			}
		}
		return -1;
	}

	static void drawSupport() {
		UtilAPI.drawButton(CompReturnButton[0], CompReturnButton[1], 40,
				CompReturnButton[2], 2547, ItemList_MainIDx == 2);
		UtilAPI.drawButton(QuitCompButton[0], QuitCompButton[1], 41,
				QuitCompButton[2], 2666, ItemList_MainIDx == 1);

		if (ItemList.getItemNum("MySupport") == 0) {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
					UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH,
					UIHandler.NewSUIMainBakPos[2] - 10,
					UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,
					"di_列表为空", null), UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 10,
					0xcccccc, 0, 0);
		} else {
			int[] mi = ItemList.getPosInfo("MySupport");
			int sp_x = mi[0];
			int sp_y = mi[1];
			int sp_w = mi[2];
			int sp_h = mi[3];
			// 绘制滚动条
			if (ItemList.drawScroll("MySupport", sp_x + sp_w, sp_y + 5,
					sp_h - 10)) {
				sp_w += 0;
			} else {
				sp_w += 20;
			}
			// Saves the clip so it can be restored after the rows are clipped to the list area;
			// the later drawing depends on that restore.
			int[] CCCrect = BasePaint.getClip();
			BasePaint.setClip(sp_x, sp_y, sp_w, sp_h);
			for (int i = 0; i < ItemList.getItemNum("MySupport"); i++) {
				int spy = ItemList.getItemPos("MySupport", i) - mi[4];
				if (spy >= mi[3])
					continue;
				// Skips rows whose bottom edge is above the viewport: mi[5] divided by the item
				// count approximates one row's height, so with mi[5]=300 and 5 items a row at
				// spy=-58 still draws (-58+60-3=-1 is skipped, -57+60-3=0 is skipped too). Divides
				// by the item count, which is non-zero only because this branch runs when the list
				// is not empty.
				if (spy + mi[5] / ItemList.getItemNum("MySupport") - 3 <= 0)
					continue;
				UtilAPI.drawBox(5, sp_x, sp_y + spy, sp_w, comListPanel);

				// 当前选择人物背景
				if (ItemListIDx == i && ItemList_MainIDx == 0) { // 选框
					UtilAPI.drawBox(3, sp_x - 3, sp_y - 3 + spy, sp_w + 6,
							comListPanel + 6);
				}
				drawSupportInfo(i, sp_x + 5, sp_y + spy, sp_w - 10,
						comListPanel);
			}
			BasePaint.setClip(CCCrect[0], CCCrect[1], CCCrect[2], CCCrect[3]);
		}
	}

	static void drawSupportInfo(int idx, int startX, int startY,
			int divWidth, int contentHeight) {
		// 是否选中
		boolean isSelect = ItemList_MainIDx == 0 && Support_sel == idx;

		// 画头像
		short headId = UtilAPI.getAsynchronousIcon(supporterHeadIds[0][idx], 0);
		int headH = BaseRes.getResHeight(headId, 0);
		int headW = BaseRes.getResWidth(headId, 0);
		BaseRes.drawPng(headId, startX, startY
				+ (contentHeight - headH) / 2, 0);

		startX += 5;

		// 画名字等级
		UtilAPI.drawString(supporterNames[0][idx] + "("
				+ SentenceExtraction.getSentenceByTitle(32, "res_将领等级",
						new String[][] { { "等级",
								supporterLevels[0][idx] + "" } }) + ")",
				startX + headW + GAP_X, startY + BasePaint.getFontHeight() / 3, 0,
				isSelect ? 0x7ef8c3
						: UIHandler.SysFontColor[2]);
		// 画官职
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224, "di_官职",
				null)
				+ Country.getDutyName(supporterDuty[0][idx]), startX + headW
				+ GAP_X, startY + 4 * BasePaint.getFontHeight() / 3, 0,
				isSelect ? 0x339999
						: UIHandler.SysFontColor[2]);
	}

	static void initOtherComp(int otherroles) {
		OtherRole = otherroles;
		int buttonW = UtilAPI.getButtonWidth(40);
		int quitButtonW = UtilAPI.getButtonWidth(41);
		int ButtonH = UtilAPI.getButtonHeight(40);
		CompReturnButton = new int[] {
				UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - buttonW,
				UIHandler.NewBtnY, buttonW, ButtonH };
		QuitCompButton = new int[] { UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewBtnY, quitButtonW, ButtonH };
		flushOtherComp();
		ItemListIDx = 0;
		OtherComp_Idx = 0;
	}

	static void flushOtherComp() {
		int otherroles = OtherRole;
		// Destroys any earlier list with this name before rebuilding it, so repeated refreshes do
		// not add rows twice.
		ItemList.destroy("OtherCompList");
		// Row height is three font lines but never below 60 pixels, so a 16-pixel font gives 60
		// rather than 48.
		comListPanel = 3 * BasePaint.getFontHeight();
		if (comListPanel < 60) {
			comListPanel = 60;
		}
		if (ItemList
				.newItemList(
						"OtherCompList",
						new short[] {
								(short) (UIHandler.NewSUIMainBakPos[0] + 5),
								(short) (UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH),
								(short) (UIHandler.NewSUIMainBakPos[2] - 30),
								(short) (UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH) }) == 0) {
			// Rows are added only when the list was created successfully (return value 0). The
			// focus is set whether or not that succeeded.
			for (int i = 0; i < otherroles; i++) {
				ItemList.addItem("OtherCompList", comListPanel);
			}
		}
		ItemList.setFocus("OtherCompList", 0);
	}

	static int runOtherComp() {
		// Returns 1, meaning leave, when the shared return control fires, before any list input is
		// read.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 1;
		}
		Support_sel = ItemList.getSelectIdx("OtherCompList");
		OtherCompSel = Support_sel;

		boolean isAllowLeave = false;
		// List and key input are handled only while no button press is in progress (0). A result
		// of 2 finishes a press, and the focused control decides the outcome.
		int runButtonrt = UtilAPI.runButtonSelect();
		if (runButtonrt == 0) {
			if (BaseInput.isPointerAction(1,
					CompReturnButton[0], CompReturnButton[1],
					CompReturnButton[2], CompReturnButton[3])) {
				OtherComp_Idx = 1;
				UtilAPI.initButtonSelect(CompReturnButton[0],
						CompReturnButton[1], CompReturnButton[2],
						CompReturnButton[3]);
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				OtherComp_Idx = 1;
				UtilAPI.initButtonSelect();
			}
			if (OtherComp_Idx != 0) {
				if (BaseInput.isSingleKeyPressed(1)) {
					if (OtherComp_Idx == 1) {
						OtherComp_Idx = 0;
					}
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					isAllowLeave = true;
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(2)) {
					if (OtherComp_Idx == 0) {
						OtherComp_Idx = 1;
					} else if (OtherComp_Idx == 1) {
						OtherComp_Idx = 0;
					}
					BaseInput.clearState();
				}
				// Clears key events once focus is on the button, so the same press is not also
				// taken by the list below.
				BaseInput.clearKeyEvent();
			}
			ItemListIDx = ItemList.runItemList("OtherCompList", 3);
			if (ItemList.getItemNum("OtherCompList") != 0) {
				if (ItemListIDx >= 10000) {
					ItemListIDx -= 10000;
					OtherComp_Idx = 0;
					isAllowLeave = true;
				} else if (ItemListIDx == ItemList.getItemNum("OtherCompList")) {
					ItemListIDx = ItemList.getItemNum("OtherCompList") - 1;
					if (ItemListIDx == ItemList.getItemNum("OtherCompList") - 1) {
						OtherComp_Idx = 1;
					}
				} else if (ItemListIDx == -1) {
					ItemListIDx = 1;
					OtherComp_Idx = 1;
				} else if (ItemListIDx <= -100) {
					ItemListIDx = -ItemListIDx - 100;
					OtherComp_Idx = 0;
				}
			} else if (ItemListIDx == 0) {
				OtherComp_Idx = 1;
			}
		}
		// Returns 1 to leave through the return button, 0 when a list row was confirmed (its index
		// is in ItemListIDx), and -1 to stay.
		if (isAllowLeave || runButtonrt == 2) {
			if (OtherComp_Idx == 1) {
				BaseInput.clearState();
				return 1;
			} else if (OtherComp_Idx == 0) {
				return 0;
			}
		}
		return -1;
	}

	static void drawOtherComp() {
		UtilAPI.drawButton(CompReturnButton[0], CompReturnButton[1], 40,
				CompReturnButton[2], 2547, OtherComp_Idx == 1);

		// Shows the empty message while a request is still pending, as well as when there are no
		// rows.
		if (ItemList.getItemNum("OtherCompList") != 0 && !isReq) { // 是否为空

			// 绘制列表控件
			int[] mi = ItemList.getPosInfo("OtherCompList");
			int sp_x = mi[0];
			int sp_y = mi[1];
			int sp_w = mi[2];
			int sp_h = mi[3];
			// 绘制滚动条
			if (ItemList.drawScroll("OtherCompList", sp_x + sp_w, sp_y + 5,
					sp_h - 10)) {
				sp_w += 0;
			} else {
				sp_w += 20;
			}
			int[] CCCrect = BasePaint.getClip();
			BasePaint.setClip(sp_x, sp_y, sp_w, sp_h);
			for (int i = 0; i < ItemList.getItemNum("OtherCompList"); i++) {
				int spy = ItemList.getItemPos("OtherCompList", i) - mi[4];
				// Allows a 5-pixel overhang at the bottom before a row is skipped.
				if (spy >= mi[3] + 5)
					continue;
				if (spy + mi[5] / ItemList.getItemNum("OtherCompList") - 3 <= 0)
					continue;
				UtilAPI.drawBox(5, sp_x, sp_y + spy, sp_w, comListPanel);

				// 当前选择人物背景
				if (ItemListIDx == i && OtherComp_Idx == 0) { // 选框
					UtilAPI.drawBox(3, sp_x - 3, sp_y - 3 + spy, sp_w + 6,
							comListPanel + 6);
				}
				drawOtherDetail(i, sp_x + 5, sp_y + spy, sp_w - 10,
						comListPanel);
			}
			BasePaint.setClip(CCCrect[0], CCCrect[1], CCCrect[2], CCCrect[3]);

			// 绘制竞选总数
			valneRen.gameHD.UtilAPI.drawStokeText("" + SentenceExtraction.getSentenceByTitle(272,
					"di_竞选总数", null) + campaignNum,
					UIHandler.NewSUIMainBakPos[0],
					UIHandler.NewBtnY
							+ (UtilAPI.getButtonHeight(40) - BasePaint
									.getFontHeight()) / 2, 0x112e28, 0x9f7f3a,
					0);
		} else {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
					UIHandler.NewSUIMainBakPos[4] + 5,
					UIHandler.NewSUIMainBakPos[2] - 10,
					UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,
					"di_列表为空", null), UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10, 0xcccccc, 0, 0);
		}
	}

	static void drawOtherCompSupport() {
		UIHandler.drawNewSecondUI((short) 924);
		UtilAPI.drawButton(CompReturnButton[0], CompReturnButton[1], 40,
				CompReturnButton[2], 2547, OtherComp_Idx == 1);

		if (ItemList.getItemNum("OtherCompList") != 0 && !isReq) { // 是否为空
			// 绘制列表控件
			int[] mi = ItemList.getPosInfo("OtherCompList");
			int sp_x = mi[0];
			int sp_y = mi[1];
			int sp_w = mi[2];
			int sp_h = mi[3];
			int sp_offset = mi[4];
			// 绘制滚动条
			if (ItemList.drawScroll("OtherCompList", sp_x + sp_w, sp_y + 5,
					sp_h - 10)) {
				sp_w += 0;
			} else {
				sp_w += 20;
			}
			int[] CCCrect = BasePaint.getClip();
			BasePaint.setClip(sp_x, sp_y, sp_w, sp_h);
			for (int i = 0; i < ItemList.getItemNum("OtherCompList"); i++) {
				// Keeps the raw item position and subtracts the scroll offset at each use; the
				// result matches drawOtherComp.
				int spy = ItemList.getItemPos("OtherCompList", i);
				if (spy - mi[4] >= mi[3] + 5)
					continue;
				if (spy - mi[4] + mi[5] / ItemList.getItemNum("OtherCompList")
						- 3 <= 0)
					continue;
				UtilAPI.drawBox(5, sp_x, sp_y + spy - sp_offset, sp_w,
						comListPanel);

				// 当前选择人物背景
				if (ItemListIDx == i && OtherComp_Idx == 0) { // 选框
					UtilAPI.drawBox(3, sp_x - 3, sp_y - 3 + spy - sp_offset,
							sp_w + 6, comListPanel + 6);
				}
				drawOtherDetail(i, sp_x + 5, sp_y + spy - sp_offset, sp_w - 10,
						comListPanel);
			}
			BasePaint.setClip(CCCrect[0], CCCrect[1], CCCrect[2], CCCrect[3]);

			// 绘制竞选总数
			valneRen.gameHD.UtilAPI.drawStokeText("" + SentenceExtraction.getSentenceByTitle(272,
					"di_竞选总数", null) + campaignNum,
					UIHandler.NewSUIMainBakPos[0],
					UIHandler.NewBtnY
							+ (UtilAPI.getButtonHeight(40) - BasePaint
									.getFontHeight()) / 2, 0x112e28, 0x9f7f3a,
					0);
		} else {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
					UIHandler.NewSUIMainBakPos[4] + 5,
					UIHandler.NewSUIMainBakPos[2] - 10,
					UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,
					"di_列表为空", null), UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + 10, 0xcccccc, 0, 0);
		}
	}

	static void drawOtherDetail(int idx, int startX, int startY,
			int divWidth, int contentHeight) {
		// 是否选中
		boolean isSelect = Support_sel == idx && OtherComp_Idx == 0;

		// 画头像
		short headId = UtilAPI.getAsynchronousIcon(campaignerHeadIds[idx], 0);
		int headH = BaseRes.getResHeight(headId, 0);
		int headW = BaseRes.getResWidth(headId, 0);
		BaseRes.drawPng(headId, startX, startY
				+ (contentHeight - headH) / 2, 0);

		startX += 5;

		// 画名字等级
		UtilAPI.drawString(campaignerName[idx]
				+ "("
				+ SentenceExtraction.getSentenceByTitle(32, "res_将领等级",
						new String[][] { { "等级",
								campaignerLevel[idx] + "" } }) + ")", startX
				+ headW + GAP_X, startY + (comListPanel - (FontH << 1)) / 2,
				0,
				isSelect ? 0x7ef8c3
						: UIHandler.SysFontColor[2]);
		// 画官职
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224, "di_官职",
				null)
				+ Country.getDutyName(campaignerDuty[idx]), startX + headW
				+ GAP_X, startY + FontH + (comListPanel - (FontH << 1)) / 2,
				0, isSelect ? 0x339999
						: UIHandler.SysFontColor[2]);
	}

	static void initSupportSB() {

		boolean isSelect = false;
		// 初始化按钮
		int buttonW = UtilAPI.getButtonWidth(40);
		int quitButtonW = UtilAPI.getButtonWidth(41);
		int moreButtonW = UtilAPI.getButtonWidth(8);
		int moreButtonH = UtilAPI.getButtonHeight(8);
		int headsize = 2468;
		// Replaces the resource id with that resource's height, which is then used to place the
		// box below the head image.
		headsize = BaseRes.getResHeight(headsize, 0);
		int h_compButtonH = UtilAPI.getButtonHeight(40);
		comListPanel = 3 * BasePaint.getFontHeight();
		if (comListPanel < 60) {
			comListPanel = 60;
		}
		button_SupportSBComper = new int[] {
				UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - buttonW,
				UIHandler.NewBtnY, buttonW, h_compButtonH };
		button_SupportSBbox = new int[] {
				UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4] + headsize + 10,
				UIHandler.NewSUIMainBakPos[2] - 10,
				comListPanel
		};
		button_SupportSBmore = new int[] {
				UIHandler.NewSUIMainBakPos[0]
						+ UIHandler.NewSUIMainBakPos[2] - moreButtonW - 10,
				UIHandler.NewSUIMainBakPos[4] + 15 + comListPanel + headsize,
				moreButtonW, moreButtonH };

		// The list starts below the head image, the info box and the more button, with 20 pixels
		// of gaps in all.
		int o_comlist_y = UIHandler.NewSUIMainBakPos[4] + 20 + headsize
				+ moreButtonH + comListPanel;

		// 列表最多5项
		int visibleCount;
		short[] comListPos;
		// At most five rows are created, however large Count is.
		visibleCount = Count <= 5 ? Count : 5;
		comListPos = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (o_comlist_y + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[4]
						+ UIHandler.NewSUIMainBakPos[5] - 10 - o_comlist_y) };
		ItemList.destroy("SupportSB");
		ItemList.newItemList("SupportSB", comListPos);
		for (int i = 0; i < visibleCount; i++) {
			ItemList.addItem("SupportSB", comListPanel);
		}
		ItemList.setFocus("SupportSB", 0);
		ItemListIDx = 0;
		SupportSB_Idx = 0;
	}


	// Returns the chosen action, or -1 while the panel stays open
	static int runSupportSB()
	{
		if (UIHandler.runNewSUIReturn() == 0)
			return 4;
		Support_sel = ItemList.getSelectIdx("SupportSB");
		OtherCompSel = Support_sel;
		boolean isOK = false;
		int isButtonSel = UtilAPI.runButtonSelect();
		if (isButtonSel == 0)
		{
			if (BaseInput.isPointerAction(1, button_SupportSBComper[0], button_SupportSBComper[1], button_SupportSBComper[2], button_SupportSBComper[3]))
			{
				SupportSB_Idx = 4;
				UtilAPI.initButtonSelect(button_SupportSBComper[0], button_SupportSBComper[1], button_SupportSBComper[2], button_SupportSBComper[3]);
			}
			else if (BaseInput.isPointerAction(1, button_SupportSBmore[0], button_SupportSBmore[1], button_SupportSBmore[2], button_SupportSBmore[3]))
			{
				SupportSB_Idx = 1;
				UtilAPI.initButtonSelect(button_SupportSBmore[0], button_SupportSBmore[1], button_SupportSBmore[2], button_SupportSBmore[3]);
			}
			else if (BaseInput.isPointerAction(1, button_SupportSBbox[0], button_SupportSBbox[1], button_SupportSBbox[2], button_SupportSBbox[3]))
			{
				SupportSB_Idx = 0;
				UtilAPI.initButtonSelect(button_SupportSBbox[0], button_SupportSBbox[1], button_SupportSBbox[2], button_SupportSBbox[3]);
			}

			// SupportSB_Idx 2 means the list has focus, so key 1 and key 2 are left to the list
			// rather than moving between buttons.
			if (SupportSB_Idx != 2)
			{
				// Focus order is 0 (supporter box), 1 (more), 2 (list), 4 (compare); 3 is never
				// reached by keys but still returns 4 below.
				if (BaseInput.isSingleKeyPressed(1))
				{
					if (SupportSB_Idx == 1)
					{
						SupportSB_Idx = 0;
					}
					else if (SupportSB_Idx == 2)
					{
						SupportSB_Idx = 1;
					}
					else if (SupportSB_Idx == 4)
					{
						SupportSB_Idx = 2;
					}
					BaseInput.clearKeyEvent();
				}
				else if (BaseInput.isSingleKeyPressed(65536))
				{
					isOK = true;
					BaseInput.clearState();
				}
				else if (BaseInput.isSingleKeyPressed(2))
				{
					if (SupportSB_Idx == 0)
					{
						SupportSB_Idx = 1;
					}
					else if (SupportSB_Idx == 1)
					{
						SupportSB_Idx = 2;
					}
					else if (SupportSB_Idx == 2)
					{
						SupportSB_Idx = 4;
					}

					BaseInput.clearKeyEvent();
				}
			}
			// The list's return is encoded: 10000 or more means an item was confirmed (10000 +
			// index), a value equal to the item count means focus ran off the bottom, -1 means it
			// ran off the top, and -100 or less means an item was touched (-(100 + index)).
			ItemListIDx = ItemList.runItemList("SupportSB", 3);
			// With an empty list the encoded return is ignored, so key focus can only reach 0, 1
			// and 4 from here.
			if (ItemList.getItemNum("SupportSB") != 0)
			{
				// Confirming an item selects the list section and sets isOK, so this frame returns
				// 2.
				if (ItemListIDx >= 10000)
				{
					ItemListIDx -= 10000;
					SupportSB_Idx = 2;
					isOK = true;
				}
				else if (ItemListIDx == ItemList.getItemNum("SupportSB"))
				{
					ItemListIDx = ItemList.getItemNum("SupportSB") - 1;
					if (ItemListIDx == ItemList.getItemNum("SupportSB") - 1)
					{
						SupportSB_Idx = 4;
					}
				}
				else if (ItemListIDx == -1)
				{
					// Running off the top moves focus to the "more" button at index 1; the list
					// index is parked at 1, not 0.
					ItemListIDx = 1;
					SupportSB_Idx = 1;
				}
				else if (ItemListIDx <= -100)
				{
					// Decodes a touch: -105 becomes item 5.
					ItemListIDx = -ItemListIDx - 100;
					SupportSB_Idx = 2;
				}
			}
		}
		// isButtonSel 2 is the frame where a button press animation started by initButtonSelect
		// ends, so a pointer action is only acted on after that delay.
		if (isOK || isButtonSel == 2)
		{
			if (SupportSB_Idx == 3)
			{
				return 4;
			}
			if (SupportSB_Idx == 2)
			{
				return 2;
			}
			else if (SupportSB_Idx == 1)
			{
				return 1;
			}
			else if (SupportSB_Idx == 0)
			{
				return 0;
			}
			else if (SupportSB_Idx == 4)
			{
				return 4;
			}
		}

		return -1;
	}

	static void drawSupportSB()
	{
		int buttonH = UtilAPI.getButtonHeight(8);
		// Only index 0 of the toSupporter arrays is read; they must hold at least one entry before
		// this draw.
		short imgId = UtilAPI.getAsynchronousIcon(toSupporterHeadId[0], 0);
		int imgH = BaseRes.getResHeight(imgId, 0);
		int imgW = BaseRes.getResWidth(imgId, 0);

		UIHandler.drawNewSecondUI((short) 287);
		BaseRes.drawPng(2527, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, 0);

		int titleH = BaseRes.getResHeight(2468, 0);
		UtilAPI.drawButton(button_SupportSBComper[0], button_SupportSBComper[1], 40, button_SupportSBComper[2], 2547, SupportSB_Idx == 4);
		UtilAPI.drawButton(button_SupportSBmore[0], button_SupportSBmore[1], 8, button_SupportSBmore[2], 3254, SupportSB_Idx == 1);

		UtilAPI.drawBox(5, button_SupportSBbox[0], button_SupportSBbox[1], button_SupportSBbox[2], button_SupportSBbox[3]);
		BaseRes.drawPng(2529, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 15 + titleH + button_SupportSBbox[3] + (buttonH - titleH) / 2, 0);

		BaseRes.drawPng(imgId, UIHandler.NewSUIMainBakPos[0] + 10, button_SupportSBbox[1] + (button_SupportSBbox[3] - imgH) / 2, 0);
		// Text is centred vertically in a row of comListPanel height holding two lines of FontH
		// each.
		UtilAPI.drawString(toSupporterName[0] + "(" + SentenceExtraction.getSentenceByTitle(32, "res_\u5c06\u9886\u7b49\u7ea7", new String[][] { { "\u7b49\u7ea7", "" + toSupporterLevel[0] } }) + ")", UIHandler.NewSUIMainBakPos[0] + 20 + imgW, button_SupportSBbox[1] + (comListPanel - 2 * FontH) / 2, 0, SupportSB_Idx == 0 ? 0x339999 : UIHandler.SysFontColor[2]);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224, "di_\u5b98\u804c", null) + Country.getDutyName(toSupporterDuty[0]), UIHandler.NewSUIMainBakPos[0] + 20 + imgW, button_SupportSBbox[1] + FontH + (comListPanel - 2 * FontH) / 2, 0, SupportSB_Idx == 0 ? 0x7ef8c3 : UIHandler.SysFontColor[2]);

		if (ItemList.getItemNum("SupportSB") == 0)
		{
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 20 + titleH + buttonH + button_SupportSBbox[3], UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 25 - titleH - buttonH - button_SupportSBbox[3]);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null), UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 25 + titleH + buttonH + button_SupportSBbox[3], 0xcccccc, 0, 0);
		}
		else
		{
			int[] pos = ItemList.getPosInfo("SupportSB");
			int listW = pos[2];
			int listH = pos[3];
			int X = pos[0];
			int Y = pos[1];
			// When drawScroll returns false, the list is 20 wider to use the space the scroll bar
			// would take.
			listW += ItemList.drawScroll("SupportSB", pos[0] + listW, Y + 5, listH - 10) ? 0 : 20;

			// Count is shown next to the candidate label; it is not tied to the item count.
			String str = SentenceExtraction.getSentenceByTitle(273, "di_\u7ade\u9009\u8005", null) + Count;
			UtilAPI.drawString(str, UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BasePaint.getStringWidth(str)) / 2, UIHandler.NewBtnY + (UtilAPI.getButtonHeight(40) - BasePaint.getFontHeight()) / 2, 0, 0x33ff33);

			int[] old = BasePaint.getClip();
			int moveY = pos[4];
			BasePaint.setClip(pos[0], pos[1], listW, listH);
			for (int i = 0; i < ItemList.getItemNum("SupportSB"); i++)
			{
				int itemy = ItemList.getItemPos("SupportSB", i);
				// Skips rows wholly outside the visible window; pos[4] is the scroll offset and
				// pos[5]/itemCount approximates one row's height.
				if (itemy - pos[4] < pos[3] && itemy - pos[4] + pos[5] / ItemList.getItemNum("SupportSB") - 3 > 0)
				{
					UtilAPI.drawBox(5, X, Y + itemy - moveY, listW, comListPanel);
					if (ItemListIDx == i && SupportSB_Idx == 2)
						UtilAPI.drawBox(3, X - 2, Y - 3 + itemy - moveY, listW + 4, comListPanel + 6);
					// Rows index campaigner arrays by list position, so those arrays need at least
					// as many entries as the list has items.
					drawSupportSBDetial(i, X + 5, Y + itemy - moveY, listW - 10, comListPanel);
				}
			}
			// Restore the clip so later drawing is not cut to the list area.
			BasePaint.setClip(old[0], old[1], old[2], old[3]);
		}

		if (SupportSB_Idx == 0)
			UtilAPI.drawBox(3, button_SupportSBbox[0], button_SupportSBbox[1], button_SupportSBbox[2], button_SupportSBbox[3]);
	}

	static void drawSupportSBDetial(int idx, int x, int y, int w, int h)
	{
		boolean isSelect = SupportSB_Idx == 2 && Support_sel == idx;
		short imgId = UtilAPI.getAsynchronousIcon(campaignerHeadIds[idx], 0);
		int imgH = BaseRes.getResHeight(imgId, 0);
		int imgW = BaseRes.getResWidth(imgId, 0);

		BaseRes.drawPng(imgId, x + 5, y + (h - imgH) / 2, 0);
		x += 5;
		UtilAPI.drawString(campaignerName[idx] + "(" + SentenceExtraction.getSentenceByTitle(32, "res_\u5c06\u9886\u7b49\u7ea7", new String[][] { { "\u7b49\u7ea7", "" + campaignerLevel[idx] } }) + ")", x + imgW + GAP_X, y + (comListPanel - 2 * FontH) / 2, 0, isSelect ? 0x339999 : UIHandler.SysFontColor[2]);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224, "di_\u5b98\u804c", null) + Country.getDutyName(campaignerDuty[idx]), x + imgW + GAP_X, y + FontH + (comListPanel - 2 * FontH) / 2, 0, isSelect ? 0x7ef8c3 : UIHandler.SysFontColor[2]);
	}

	/**
	 * Sets up the candidate report list for len rows and places the return button at the right
	 * edge and the report button at the left, both on the shared button row.
	 */
	static void initComptionerList(int len)
	{
		ReportCompLength = len;
		int w = UtilAPI.getButtonWidth(41);
		int w2 = UtilAPI.getButtonWidth(40);
		int h = UtilAPI.getButtonHeight(40);

		CompReturnButton = new int[] { UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w2, UIHandler.NewBtnY, w2, h };
		ReportCompButton = new int[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, w, h };

		flushComptionerList();
		// Focus starts on the list (ReportComp_Idx 0) at the first item.
		ItemListIDx = 0;
		ReportComp_Idx = 0;
	}

	/**
	 * Rebuilds the list from ReportCompLength so it can be called again after the font or layout
	 * changes; the old list is destroyed first so the name is free.
	 */
	static void flushComptionerList()
	{
		int len = ReportCompLength;
		ItemList.destroy("ReportCompList");

		comListPanel = 3 * BasePaint.getFontHeight();
		// Row height is three font lines but at least 60, so the head icon fits even with small
		// fonts.
		comListPanel = (comListPanel < 60 ? 60 : comListPanel);

		// Items are only added when creation returns 0; otherwise the list stays empty and the
		// draw shows the empty text.
		if (ItemList.newItemList("ReportCompList", new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5), (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 10) }) == 0)
		{
			for (int i = 0; i < len; i++)
			{
				ItemList.addItem("ReportCompList", comListPanel);
			}
		}
		ItemList.setFocus("ReportCompList", 0);
	}

	/**
	 * Returns 0 for return, 1 for a confirmed list item, 2 for the report button, and -1 while
	 * still open.
	 */
	static int runComptionerList()
	{
		if (UIHandler.runNewSUIReturn() == 0)
			return 0;

		Support_sel = ItemList.getSelectIdx("ReportCompList");
		OtherCompSel = Support_sel;
		boolean isOK = false;
		int isButtonSel = UtilAPI.runButtonSelect();

		if (isButtonSel == 0)
		{
			if (BaseInput.isPointerAction(1, CompReturnButton[0], CompReturnButton[1], CompReturnButton[2], CompReturnButton[3]))
			{
				ReportComp_Idx = 2;
				UtilAPI.initButtonSelect(CompReturnButton[0], CompReturnButton[1], CompReturnButton[2], CompReturnButton[3]);
			}
			else if (BaseInput.isSingleKeyPressed(262144))
			{
				ReportComp_Idx = 2;
				UtilAPI.initButtonSelect();
			}

			// Checked after the return button, so if both match in one frame, report wins.
			if (BaseInput.isPointerAction(1, ReportCompButton[0], ReportCompButton[1], ReportCompButton[2], ReportCompButton[3]))
			{
				ReportComp_Idx = 1;
				UtilAPI.initButtonSelect(ReportCompButton[0], ReportCompButton[1], ReportCompButton[2], ReportCompButton[3]);
			}
			else if (BaseInput.isSingleKeyPressed(131072))
			{
				ReportComp_Idx = 1;
				UtilAPI.initButtonSelect();
			}

			// Index 0 is the list; keys 1 and 2 then cycle between list, report and return only
			// while a button holds focus.
			if (ReportComp_Idx != 0)
			{
				if (BaseInput.isSingleKeyPressed(1))
				{
					if (ReportComp_Idx == 1)
					{
						ReportComp_Idx = 0;
					}
					else if (ReportComp_Idx == 2)
					{
						ReportComp_Idx = 1;
					}
					BaseInput.clearKeyEvent();
				}
				else if (BaseInput.isSingleKeyPressed(65536))
				{
					isOK = true;
					// Only the key event is cleared here; the full state is cleared once the
					// choice is returned below.
					BaseInput.clearKeyEvent();
				}
				else if (BaseInput.isSingleKeyPressed(2))
				{
					if (ReportComp_Idx == 2)
					{
						ReportComp_Idx = 0;
					}
					else if (ReportComp_Idx == 1)
					{
						ReportComp_Idx = 2;
					}

					BaseInput.clearKeyEvent();
				}
			}
			ItemListIDx = ItemList.runItemList("ReportCompList", 3);
			if (ItemList.getItemNum("ReportCompList") != 0)
			{
				if (ItemListIDx >= 10000)
				{
					ItemListIDx -= 10000;
					ReportComp_Idx = 0;
					isOK = true;
				}
				else if (ItemListIDx == ItemList.getItemNum("ReportCompList"))
				{
					ItemListIDx = ItemList.getItemNum("ReportCompList") - 1;
					if (ItemListIDx == ItemList.getItemNum("ReportCompList") - 1)
					{
						ReportComp_Idx = 1;
					}
				}
				else if (ItemListIDx == -1)
				{
					ItemListIDx = 1;
					ReportComp_Idx = 2;
				}
				else if (ItemListIDx <= -100)
				{
					ItemListIDx = -ItemListIDx - 100;
					ReportComp_Idx = 0;
				}
			}
		}
		if (isOK || isButtonSel == 2)
		{
			BaseInput.clearState();
			if (ReportComp_Idx == 2)
			{
				return 0;
			}
			else if (ReportComp_Idx == 0)
			{
				return 1;
			}
			else if (ReportComp_Idx == 1)
			{
				return 2;
			}
		}
		// While the list request is still pending, an hourglass is drawn over the panel.
		if (isReqCompList)
			UtilAPI.showHourGlass();

		return -1;
	}

	static void drawComptionerList()
	{
		UIHandler.drawNewSecondUI((short) 293);
		UtilAPI.drawButton(CompReturnButton[0], CompReturnButton[1], 40, CompReturnButton[2], 2547, ReportComp_Idx == 2);
		UtilAPI.drawButton(ReportCompButton[0], ReportCompButton[1], 41, ReportCompButton[2], 2670, ReportComp_Idx == 1);

		if (ItemList.getItemNum("ReportCompList") == 0)
		{
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_\u5217\u8868\u4e3a\u7a7a", null), UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 0xcccccc, 0, 0);
		}
		else
		{
			int[] pos = ItemList.getPosInfo("ReportCompList");
			int listW = pos[2];
			int listH = pos[3];
			int X = pos[0];
			int Y = pos[1];
			listW += ItemList.drawScroll("ReportCompList", pos[0] + listW, Y + 5, listH - 10) ? 0 : 20;

			int[] old = BasePaint.getClip();
			BasePaint.setClip(pos[0], pos[1], listW, listH);
			for (int i = 0; i < ItemList.getItemNum("ReportCompList"); i++)
			{
				int itemy = ItemList.getItemPos("ReportCompList", i);
				UtilAPI.drawBox(5, X, Y + itemy - pos[4], listW, comListPanel);
				// Highlight the focused row only while focus is in the list and not on a button.
				if (ItemListIDx == i && (ReportComp_Idx == 0))
					UtilAPI.drawBox(3, X - 3, Y - 3 + itemy - pos[4], listW + 6, comListPanel + 6);
				drawCompListDetail(i, X + 5, Y + itemy - pos[4], listW, comListPanel);
			}
			BasePaint.setClip(old[0], old[1], old[2], old[3]);
		}

	}

	/**
	 * Same row layout as drawSupportSBDetial, but text offsets use thirds of the font height, and
	 * the selected-colour pair is swapped.
	 */
	static void drawCompListDetail(int idx, int x, int y, int w, int h)
	{
		boolean isSelect = ReportComp_Idx == 0 && Support_sel == idx;
		short imgId = UtilAPI.getAsynchronousIcon(campaignerHeadIds[idx], 0);
		int imgH = BaseRes.getResHeight(imgId, 0);
		int imgW = BaseRes.getResWidth(imgId, 0);

		BaseRes.drawPng(imgId, x, y + (h - imgH) / 2, 0);
		x += 5;
		UtilAPI.drawString(campaignerName[idx] + "(" + SentenceExtraction.getSentenceByTitle(32, "res_\u5c06\u9886\u7b49\u7ea7", new String[][] { { "\u7b49\u7ea7", "" + campaignerLevel[idx] } }) + ")", x + imgW + GAP_X, y + BasePaint.getFontHeight() / 3, 0, isSelect ? 0x7ef8c3 : UIHandler.SysFontColor[2]);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224, "di_\u5b98\u804c", null) + Country.getDutyName(campaignerDuty[idx]), x + imgW + GAP_X, y + 4 * BasePaint.getFontHeight() / 3, 0, isSelect ? 0x339999 : UIHandler.SysFontColor[2]);
	}



    /**
     * Builds the button rectangles and the supporter list for the detail screen. The list gets at
     * most 5 rows, so a SupportLength of 8 still adds only 5 items. The focus is reset to the
     * competitor box (0).
     */
    static void initComptionerDetail() {
        int nButtonWidth = UtilAPI.getButtonWidth(40);
        int top = BaseRes.getResHeight(2468, 0);
        int nButtonHeight = UtilAPI.getButtonHeight(40);
        // A row is three font lines high, with a minimum of 60 pixels. The same rule is repeated
        // in initSupportList.
        comListPanel = BasePaint.getFontHeight() * 3;

        button_Comper = new int[] {
                (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]) - nButtonWidth, UIHandler.NewBtnY,
                nButtonWidth, nButtonHeight };
        button_support = new int[] { UIHandler.NewSUIMainBakPos[0],
                UIHandler.NewBtnY, nButtonWidth,
                nButtonHeight };
        // box的区域
        button_box = new int[] {
                UIHandler.NewSUIMainBakPos[0] + 5,
                UIHandler.NewSUIMainBakPos[4] + 10 + top,
                UIHandler.NewSUIMainBakPos[2] - 10, 56 };
        if (comListPanel < 60)
            comListPanel = 60;
        // The list area begins below the competitor box (button_box[3] = 56) and the header strip.
        // Its height subtracts the same parts, so the list ends inside the panel.
        short mm[] = {
                (short) (UIHandler.NewSUIMainBakPos[0] + 5),
                (short) (UIHandler.NewSUIMainBakPos[4] + 10 + top + 10
                        + UtilAPI.getButtonHeight(8)
                        + button_box[3]),
                (short) (UIHandler.NewSUIMainBakPos[2] - 30),
                (short) (UIHandler.NewSUIMainBakPos[5] - 25 - top
                        - UtilAPI.getButtonHeight(8) - 56)// maxHeight
        };
        button_more = new int[] {
                UIHandler.NewSUIMainBakPos[0]
                        + UIHandler.NewSUIMainBakPos[2]
                        - UtilAPI.getButtonWidth(8) - 10,
                UIHandler.NewSUIMainBakPos[4] + 15 + button_box[3] + top,
                nButtonWidth, nButtonHeight };
        // The old list is destroyed before it is recreated under the same name, so repeated opens
        // do not add items onto stale rows.
        ItemList.destroy("ComperDeatilList");
        ItemList.newItemList("ComperDeatilList", mm);
        int nItemNum = 0;
        if (SupportLength <= 5) {
            nItemNum = SupportLength;
        } else
            nItemNum = 5;

        for (int i = 0; i < nItemNum; i++)
            ItemList.addItem("ComperDeatilList", comListPanel);
        ItemList.setFocus("ComperDeatilList", 0);
        ItemListIDx = 0;
        CompDeta_Idx = 0;
    }

    /**
     * Runs one frame of the competitor-detail screen. Returns -1 while the screen stays open, or
     * the CompDeta_Idx value (0 to 4) of the part that was chosen. Return 4 also comes straight
     * from the shared return control when runNewSUIReturn() reports 0.
     */
    static int runComptionerDetail() {
        boolean bExit = false;
        if (UIHandler.runNewSUIReturn() == 0)
            return 4;
        ComSupport_sel = ItemList.getSelectIdx("ComperDeatilList");

        int nButton = UtilAPI.runButtonSelect();
        if (0 == nButton) {
            // The support button can be hit or selected by key only when IsNoReport is set. This
            // matches the draw code, which shows that button only in that case.
            if (IsNoReport) {
                if (BaseInput.isPointerAction(1,
                        button_support[0], button_support[1], button_support[2],
                        button_support[3])) {
                    CompDeta_Idx = 3;
                    UtilAPI.initButtonSelect(button_support[0], button_support[1],
                            button_support[2], button_support[3]);
                } else if (BaseInput
                        .isSingleKeyPressed(131072)) {
                    CompDeta_Idx = 3;
                    UtilAPI.initButtonSelect();
                }
            }
            // This chain runs after the support check. A touch on another button in the same frame
            // can therefore replace focus 3.
            if ((BaseInput.isPointerAction(1,
                    button_Comper[0], button_Comper[1], button_Comper[2], button_Comper[3]))
                    || (BaseInput
                    .isSingleKeyPressed(262144))) {
                CompDeta_Idx = 4;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isPointerAction(1,
                    button_more[0], button_more[1], button_more[2], button_more[3])) {
                CompDeta_Idx = 1;
                UtilAPI.initButtonSelect();
            } else if (BaseInput.isPointerAction(1,
                    button_box[0], button_box[1], button_box[2], button_box[3])) {
                CompDeta_Idx = 0;
                UtilAPI.initButtonSelect();
            }
            // Arrow keys are ignored while the list has focus (2). In that state runItemList
            // handles navigation, and only it can move focus out.
            if (CompDeta_Idx != 2) {
                // Key 1 walks focus backward through 0, 1, 2, 3, 4. It skips 2 when the list is
                // empty and skips 3 when the support button is hidden (IsNoReport false). The
                // order must match the key 2 branch below run in reverse.
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (IsNoReport) {
                        if (ItemList.getItemNum("ComperDeatilList") == 0) {
                            if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 0;
                            } else if (CompDeta_Idx == 3) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 4;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 3;
                            }
                        } else {
                            if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 0;
                            } else if (CompDeta_Idx == 2) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 3) {
                                CompDeta_Idx = 2;
                            } else if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 4;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 3;
                            }
                        }
                    } else {
                        if (ItemList.getItemNum("ComperDeatilList") == 0) {
                            if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 0;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 4;
                            }
                        } else {
                            if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 0;
                            } else if (CompDeta_Idx == 2) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 2;
                            } else if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 4;
                            }
                        }
                    }
                } else if (BaseInput
                        .isSingleKeyPressed(65536)) {
                    bExit = true;
                } else if (BaseInput
                        .isSingleKeyPressed(2)) {
                    // Key 2 walks focus forward in the same cycle that key 1 walks backward. For
                    // example, with the list empty and support shown, the order is 0, 1, 3, 4,
                    // then back to 0.
                    if (IsNoReport) {
                        if (ItemList.getItemNum("ComperDeatilList") == 0) {
                            if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 3;
                            } else if (CompDeta_Idx == 3) {
                                CompDeta_Idx = 4;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 0;
                            }
                        } else {
                            if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 2;
                            } else if (CompDeta_Idx == 2) {
                                CompDeta_Idx = 3;
                            } else if (CompDeta_Idx == 3) {
                                CompDeta_Idx = 4;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 0;
                            }
                        }
                    } else {
                        if (ItemList.getItemNum("ComperDeatilList") == 0) {
                            if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 4;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 0;
                            }
                        } else {
                            if (CompDeta_Idx == 0) {
                                CompDeta_Idx = 1;
                            } else if (CompDeta_Idx == 1) {
                                CompDeta_Idx = 2;
                            } else if (CompDeta_Idx == 2) {
                                CompDeta_Idx = 4;
                            } else if (CompDeta_Idx == 4) {
                                CompDeta_Idx = 0;
                            }
                        }
                    }
                }
                // Key events are cleared after the focus step. This stops runItemList from
                // handling the same key press again in this frame.
                BaseInput.clearKeyEvent();
            }
            // runItemList encodes its outcome in one int. A value of 10000 or more means item
            // (value - 10000) was confirmed, and it exits with focus 2. A value of -100 or less
            // means item (-value - 100) was touched. The value -1 means focus left the top of the
            // list. A value equal to the item count means focus left the bottom.
            ItemListIDx = ItemList.runItemList("ComperDeatilList", 3);
            if (ItemList.getItemNum("ComperDeatilList") != 0) {
                // These codes are decoded only when the list has items. With an empty list,
                // ItemListIDx keeps the raw return value.
                if (ItemListIDx >= 10000) {
                    ItemListIDx -= 10000;
                    CompDeta_Idx = 2;
                    bExit = true;
                } else if (ItemListIDx == ItemList.getItemNum("ComperDeatilList")) {
                    // The next test always holds after this assignment, so this branch always
                    // moves focus to a button.
                    ItemListIDx = ItemList.getItemNum("ComperDeatilList") - 1;
                    if (ItemListIDx == ItemList.getItemNum("ComperDeatilList") - 1) {
                        if (IsNoReport) {
                            CompDeta_Idx = 3;
                        } else {
                            CompDeta_Idx = 4;
                        }
                    }
                } else if (ItemListIDx == -1) {
                    // Leaving the top of the list moves focus up to the "more" button (1).
                    ItemListIDx = 1;
                    CompDeta_Idx = 1;
                } else if (ItemListIDx <= -100) {
                    // This reverses the -100 offset. For example, -103 becomes item 3, and the
                    // list is focused without exiting.
                    ItemListIDx = -ItemListIDx - 100;
                    CompDeta_Idx = 2;
                }
            }

        }
        // nButton == 2 means the pressed-button animation has finished. It ends the screen with
        // whatever part currently has focus.
        if (bExit || nButton == 2) {
            if (CompDeta_Idx == 3) {
                return 3;
            } else if (CompDeta_Idx == 2) {
                return 2;
            } else if (CompDeta_Idx == 1)
                return 1;
            else if (CompDeta_Idx == 0)
                return 0;
            else if (CompDeta_Idx == 4)
                return 4;
        }
        return -1;
    }

    /**
     * Each enterBattleStatus selects a different source for the top box. Status 0 uses campaigner
     * arrays at OtherCompSel, status 1 uses prepare-role arrays at Support_sel, and status 2 uses
     * element 0 of the toSupporter arrays. The matching arrays must already be filled before
     * drawing.
     */
    static void drawComptionerDetail() {
        UIHandler.drawNewSecondUI((short) 294);

        short headIcon = 0;
        switch (enterBattleStatus) {
            case 0: {
                headIcon = UtilAPI
                        .getAsynchronousIcon(
                                campaignerHeadIds[OtherCompSel],
                                0);
            }
            break;

            case 1: {
                headIcon = UtilAPI.getAsynchronousIcon(
                        prepareRoleHeadIds[Support_sel], 0);
            }
            break;
            case 2: {
                headIcon = UtilAPI
                        .getAsynchronousIcon(
                                toSupporterHeadId[0],
                                0);
            }
            break;
        }
        // With any other enterBattleStatus value, headIcon stays 0 and no text is drawn in the
        // box.
        int headH = BaseRes.getResHeight(headIcon, 0);
        int headW = BaseRes.getResWidth(headIcon, 0);
        int iHeadDrawY = UIHandler.NewSUIMainBakPos[4] + 5;
        BaseRes.drawPng(2529, UIHandler.NewSUIMainBakPos[0] + 5, iHeadDrawY, 0);
        int top = BaseRes.getResHeight(2468, 0);
        int textY = iHeadDrawY + (top + 5);

        UtilAPI.drawButton(button_Comper[0], button_Comper[1],
                40, button_Comper[2],
                2547, CompDeta_Idx == 4);
        if (IsNoReport) {
            UtilAPI.drawButton(button_support[0], button_support[1],
                    40, button_support[2],
                    2669, CompDeta_Idx == 3);
        }
        UtilAPI.drawButton(button_more[0], button_more[1],
                8, button_more[2],
                3254, CompDeta_Idx == 1);

        int buttonX = UIHandler.NewSUIMainBakPos[0] + 10;
        UtilAPI.drawBox(5, button_box[0], button_box[1], button_box[2],
                button_box[3]);
        BaseRes.drawPng(headIcon, buttonX + 5,
                button_box[1] + (button_box[3] - headH) / 2, 0);
        int textX = buttonX + headW + GAP_X;
        if (enterBattleStatus == 0) {
            UtilAPI.drawString(campaignerName[OtherCompSel] + "(" + SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][] { { "等级", campaignerLevel[OtherCompSel] + "" } }) + ")",
                    textX,
                    textY,
                    0,
                    CompDeta_Idx == 0 ? 3381657
                            : UIHandler.SysFontColor[2]);
            UtilAPI.drawString(
                    SentenceExtraction.getSentenceByTitle(224, "di_官职", null) + Country.getDutyName(campaignerDuty[OtherCompSel]),
                    textX,
                    textY + BasePaint.getFontHeight(),
                    0,
                    CompDeta_Idx == 0 ? 8321219
                            : UIHandler.SysFontColor[2]);
        } else if (enterBattleStatus == 2) {
            UtilAPI.drawString(toSupporterName[0] + "(" + SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][] { { "等级", toSupporterLevel[0] + "" } }) + ")",
                    textX,
                    textY,
                    0,
                    CompDeta_Idx == 0 ? 3381657
                            : UIHandler.SysFontColor[2]);

            UtilAPI.drawString(
                    SentenceExtraction.getSentenceByTitle(224, "di_官职", null) + Country.getDutyName(toSupporterDuty[0]),
                    textX,
                    textY + BasePaint.getFontHeight(),
                    0,
                    CompDeta_Idx == 0 ? 8321219
                            : UIHandler.SysFontColor[2]);
        } else if (enterBattleStatus == 1) {
            UtilAPI.drawString(prepareRoleNames[Support_sel] + "(" + SentenceExtraction.getSentenceByTitle(32, "res_将领等级", new String[][] { { "等级", prepareRoleLevels[Support_sel] + "" } }) + ")",
                    textX,
                    textY,
                    0,
                    CompDeta_Idx == 0 ? 3381657
                            : UIHandler.SysFontColor[2]);
            UtilAPI.drawString(
                    SentenceExtraction.getSentenceByTitle(275, "di_参与部队", null) + prepareCorpsSoAmounts[Support_sel],
                    textX,
                    textY + BasePaint.getFontHeight(),
                    0,
                    CompDeta_Idx == 0 ? 8321219
                            : UIHandler.SysFontColor[2]);
        }
        // Below the box, a header image is centred in a strip that is 10 pixels plus a small
        // button height tall.
        int button3_Y = textY + button_box[3];
        BaseRes.drawPng(2528, UIHandler.NewSUIMainBakPos[0] + 5,
                button3_Y + (10 + UtilAPI.getButtonHeight(8) - top) / 2, 0);
        button3_Y += (top + 10);

        int[] iPosInfo = ItemList.getPosInfo("ComperDeatilList");
        if (ItemList.getItemNum("ComperDeatilList") == 0) {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, iPosInfo[1], UIHandler.NewSUIMainBakPos[2] - 10, iPosInfo[3]);
            UtilAPI.drawStokeText(
                    SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), iPosInfo[0] + 5, iPosInfo[1] + 5, 13421772, 0, 0);
        } else {
            int tempX = iPosInfo[0];
            int tempY = iPosInfo[1];
            int tempW = iPosInfo[2];
            int tempH = iPosInfo[3];
            int nItemH = comListPanel;
            int nListW = tempW;
            // The scroll bar is drawn just outside the list's right edge. The list is 30 pixels
            // narrower than the panel, so 20 of those pixels are given back when no bar is needed.
            boolean bScroll = ItemList.drawScroll("ComperDeatilList",
                    tempX + tempW, tempY + 5, tempH - 10);
            // without a scroll bar the list takes its width too
            if (!bScroll)
                nListW += 20;
            UtilAPI.drawString(
                    SentenceExtraction.getSentenceByTitle(274, "di_支持数", null) + SupportLength, UIHandler.NewSUIMainBakPos[0]+(UIHandler.NewSUIMainBakPos[2]-BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(274, "di_支持数", null) + SupportLength))/2 , button_Comper[1]+(button_Comper[3]-BasePaint.getFontHeight())/2, 0,
                    3407667);
            // The clip is saved here and restored after the rows, so rows that scroll out cannot
            // draw over the rest of the screen.
            int[] iClipOld = BasePaint.getClip();
            BasePaint.setClip(tempX, tempY, nListW, tempH);
            int iItemPos = 0;
            int iListPosY = iPosInfo[4];
            // mm is the average row height minus 3. It allows a row that is only partly above the
            // top edge to still be drawn.
            int mm = iPosInfo[5]
                    / ItemList.getItemNum("ComperDeatilList") - 3;
            for (int i = 0; i < ItemList.getItemNum("ComperDeatilList"); i++) {
                iItemPos = ItemList.getItemPos("ComperDeatilList", i);
                // skip items outside the visible area
                if (iItemPos - iListPosY + mm <= 0
                        || iItemPos - iListPosY > iPosInfo[3])
                    continue;
                UtilAPI.drawBox(5, tempX, tempY + iItemPos
                        - iListPosY, nListW, nItemH);
                // A highlight frame is drawn only when the list itself has focus. It marks the row
                // given by runItemList.
                if (ItemListIDx == i && CompDeta_Idx == 2) {
                    UtilAPI.drawBox(3, tempX - 3, tempY - 3
                            + iItemPos - iListPosY, nListW + 6, nItemH + 6);

                }
                drawNoReportSupport(i, tempX + 5, tempY + iItemPos
                        - iListPosY, nListW - 10, nItemH);
            }
            BasePaint.setClip(iClipOld[0], iClipOld[1], iClipOld[2],
                    iClipOld[3]);
        }
        // The frame around the competitor box is drawn last so that it sits on top of the box
        // contents.
        if (CompDeta_Idx == 0) {
            UtilAPI.drawBox(3,
                    button_box[0] - 3, button_box[1] - 3,
                    button_box[2] + 6, button_box[3] + 6);
        }
    }

    /**
     * Draws supporter row idx inside the given rectangle. The row is highlighted only when the
     * list has focus and idx is the list's selected index.
     */
    static void drawNoReportSupport(int idx, int drawX, int drawY, int w, int h) {
        boolean bSelect = false;
        int nPos = 0;
        if (CompDeta_Idx == 2 && ComSupport_sel == idx) {
            bSelect = true;
        }

        // The supporter arrays use the CompType row only when campaignStatus is 0, and row 1
        // otherwise. idx must be within that row's length.
        short nIconId = UtilAPI
                .getAsynchronousIcon(
                        supporterHeadIds[campaignStatus == 0 ? CompType : 1][idx],
                        0);
        int iconH = BaseRes.getResHeight(nIconId, 0);
        int iconW = BaseRes.getResWidth(nIconId, 0);
        BaseRes.drawPng(nIconId, drawX, drawY
                + (h - iconH) / 2, 0);
        drawX += 5;
        // Text is centred vertically in a comListPanel-high row that holds two lines. For example,
        // a 60-pixel row with 16-pixel fonts starts the text at 14.
        int iDrawWidth = comListPanel;
        UtilAPI.drawString(
                supporterNames[campaignStatus == 0 ? CompType : 1][idx]
                        + "("
                        + supporterLevels[campaignStatus == 0 ? CompType
                        : 1][idx]
                        + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")", drawX
                + iconW + GAP_X,
                drawY + (iDrawWidth - (2 * FontH)) / 2,
                0,
                bSelect ? 3381657 : UIHandler.SysFontColor[2]);

        UtilAPI.drawString(
                SentenceExtraction.getSentenceByTitle(224, "di_官职", null) + Country.getDutyName(supporterDuty[campaignStatus == 0 ? CompType : 1][idx]),
                drawX + iconW + GAP_X,
                drawY + FontH + (iDrawWidth - (2 * FontH)) / 2,
                0,
                bSelect ? 3381657 : UIHandler.SysFontColor[2]);
    }

    //====================================初始化支持列表==================================S
    static void initSupportList() {
        int nListPageNum = SupportLength;
        int nButtonWidth = UtilAPI.getButtonWidth(40);
        int nButtonHeight = UtilAPI.getButtonHeight(40);
        ReturnButton = new int[] {
                UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - nButtonWidth,
                UIHandler.NewBtnY, nButtonWidth, nButtonHeight };
        ItemListIDx = 0;
        SupportIDx = 0;
        ItemList.destroy("SupportList");
        comListPanel = BasePaint.getFontHeight() * 3;
        if (comListPanel < 60)
            comListPanel = 60;
        short ll[] = {
                (short) (UIHandler.NewSUIMainBakPos[0] + 5),
                (short) (UIHandler.NewSUIMainBakPos[4] + 5),
                (short) (UIHandler.NewSUIMainBakPos[2] - 30),
                (short) (UIHandler.NewSUIMainBakPos[5] - 10)// maxHeight
        };
        // Items are added only when newItemList returns 0. On any other result the list stays
        // empty, but focus is still set.
        if (ItemList.newItemList("SupportList", ll) == 0) {
            for (int i = 0; i < nListPageNum; i++)
                ItemList.addItem("SupportList", comListPanel);
        }
        ItemList.setFocus("SupportList", 0);
    }

	static boolean		IsNoReport;		// no report to get
	// for commptip
	static int			comListPanel;
	
	// for main menu
	static int	mainMenuCmdIdx;

	// for tab of access
	static int				accessTabIdx;

	// for tab of battle
	// 已经进入战场为1 ，没进入过 为0
	static int				enterBattleStatus;

	// for part of support list
	static int				AccessSupportIDx;

	// ====================
	// 在3个页面公用的好几个变量
	// ====================
	//判断是否能参加战斗，和投票
	static byte				electionStatus;
	
	// 自己的竞选信息: 0表示未报名 1表示守城部队 2表示攻城部队
	static int				selfCampaignState;
	//每个名字代表一个令牌的角色名
	static String[][]		supporterNames;
	// 前端</攻城信息页面>显示的那两个数据: 守方部队和城墙
	static int				visCityCorpsSoAmount;

	/**
	 * Runs one frame of the supporter list. Returns 1 when the return button is chosen or the
	 * screen is closed, 0 when a row is confirmed, and -1 while still open.
	 */
	static int runSupportList()
	{
		if(UIHandler.runNewSUIReturn() == 0)
		{
			AccessSupportIDx = 1;
			SupportIDx = 1;
			return 1;
		}
		Support_sel = ItemList.getSelectIdx("SupportList");
		boolean isDone = false;
		int BtnSelect = UtilAPI.runButtonSelect();
		if(BtnSelect == 0)
		{
			if(BaseInput.isPointerAction(1, ReturnButton[0], ReturnButton[1], ReturnButton[2], ReturnButton[3]))
			{
				AccessSupportIDx = 1;
				SupportIDx = 1;
				UtilAPI.initButtonSelect(ReturnButton[0], ReturnButton[1], ReturnButton[2], ReturnButton[3]);
			}
			else if(BaseInput.isSingleKeyPressed(262144))
			{
				AccessSupportIDx = 1;
				SupportIDx = 1;
				UtilAPI.initButtonSelect();
			}
			// Keys 1 and 2 only move focus from the return button into the list; they never move
			// it back out.
			if(SupportIDx != 0)
			{
				if(BaseInput.isSingleKeyPressed(1))
				{
					if(SupportIDx == 1)
					{
						SupportIDx = 0;
					}
					BaseInput.clearState();
				}
				else if(BaseInput.isSingleKeyPressed(65536))
				{
					isDone = true;
					BaseInput.clearState();
				}
				else if(BaseInput.isSingleKeyPressed(2))
				{
					if(SupportIDx == 1)
					{
						SupportIDx = 0;
					}
					BaseInput.clearState();
				}
			}
			
			ItemListIDx = ItemList.runItemList("SupportList", 3);
			if(ItemList.getItemNum("SupportList") != 0)
			{
				// ItemList reports a confirmed row as index + 10000, so 10003 means row 3 was
				// chosen and the list is done.
				if(ItemListIDx >= 10000)
				{
					ItemListIDx = ItemListIDx - 10000;
					SupportIDx = 0;
					isDone = true;
				}
				else if(ItemListIDx == ItemList.getItemNum("SupportList"))
				{
					ItemListIDx = ItemList.getItemNum("SupportList") - 1;
					if(ItemListIDx == ItemList.getItemNum("SupportList") - 1)
					{
						SupportIDx = 1;
					}
				}
				else if(ItemListIDx == -1)
				{
					ItemListIDx = 1;
					SupportIDx = 1;
				}
				else if(ItemListIDx <= -100)
				{
					ItemListIDx = -ItemListIDx - 100;
					SupportIDx = 0;
				}
			}
		}
		// A confirm with neither focus value set falls through to -1.
		if((isDone) || (BtnSelect == 2))
		{
			if(SupportIDx == 1)
			{
				return 1;
			}
			else if(SupportIDx == 0)
			{
				return 0;
			}
		}
		return -1;
	}

	static void drawSupportList()
	{
		UIHandler.drawNewSecondUI((short) 310);
		UtilAPI.drawButton(ReturnButton[0], ReturnButton[1], 40, ReturnButton[2], 2547, SupportIDx == 1);
		if(ItemList.getItemNum("SupportList") == 0)
		{
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(276, "di_无支持", null), UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 0xcccccc, 0, 0);
		}
		else
		{
			int itemPos[] = ItemList.getPosInfo("SupportList");
			int x = itemPos[0];
			int y = itemPos[1];
			int w = itemPos[2];
			int h = itemPos[3];
			
			// When drawScroll returns false no scroll bar is drawn, so the list takes its 20
			// pixels of width.
			w += ItemList.drawScroll("SupportList", x + w, y + 5, h - 10) ? 0 : 20;
			int clip[] = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int num = ItemList.getItemNum("SupportList");
			int oy = itemPos[4];
			for(int i = 0; i < num; i++)
			{
				int p = ItemList.getItemPos("SupportList", i);
				// only items inside the visible area are drawn
				if(p - itemPos[4] < itemPos[3] && p - itemPos[4] + itemPos[5] / num - 3 > 0)
				{
					UtilAPI.drawBox(5, x, y + p - oy, w, comListPanel);
					if(ItemListIDx == i && SupportIDx == 0)
					{
						UtilAPI.drawBox(3, x - 3, y - 3 + p - oy, w + 6, comListPanel + 6);
					}
					drawSupportListDetail(i, 5 + x, y + p - oy, w, comListPanel);
				}
			}
			// The clip saved before drawing is put back so later drawing is not cut to the list
			// area.
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}
		
		// list 的内容
		static void drawSupportListDetail(int idx, int x, int y, int w, int h)
		{
			boolean isSelect = SupportIDx == 0 && Support_sel == idx;
			// Before the campaign starts, the CompType row of the supporter tables is shown; at
			// any other stage row 1 is always used.
			short icon = UtilAPI.getAsynchronousIcon(supporterHeadIds[(campaignStatus == 0?CompType:1)][idx], 0);
			int iconH = BaseRes.getResHeight(icon, 0);
			int iconW = BaseRes.getResWidth(icon, 0);
			BaseRes.drawPng(icon, x + 5, y + (h - iconH) / 2, 0);
			x += 5;
			//所发出的支持Role的名字,以及等级
			UtilAPI.drawString(supporterNames[(campaignStatus == 0?CompType:1)][idx]+"(" +supporterLevels[(campaignStatus == 0?CompType:1)][idx]+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")", x + iconW + GAP_X + 5, y + (comListPanel-2*FontH)/2, 0, isSelect ? 0x339999
					: UIHandler.SysFontColor[2]);
			//所发出的支持Role的官职
			UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224 ,"di_官职", null)+ Country.getDutyName(supporterDuty[(campaignStatus == 0?CompType:1)][idx]), x + iconW + GAP_X + 5, y + FontH + (comListPanel-2*FontH)/2, 0, isSelect ? 0x7ef8c3
					: UIHandler.SysFontColor[2]);
		}
		/**
		 * Sets up the one-button tip screen; its Return button sits right-aligned on the shared
		 * button row.
		 */
		static void initCommonTip(String sysinfo)
		{
			
			Report  = sysinfo;
			int bW, bH;
			bW = UtilAPI.getButtonWidth(40);
			bH = UtilAPI.getButtonHeight(40);
			button_LookReturn = new int[]
				{
					UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - bW, UIHandler.NewBtnY, bW, bH
				};
			// for button
			Look_MainIDx = 0;
			UIHandler.isDrawAlph = true;
		}
		
		static int runCommonTip()
		{
			if(UIHandler.runNewSUIReturn() == 0)
			{
				return 0;
			}
			boolean isDone = false;
			int BtnSelect = UtilAPI.runButtonSelect();
			
			if(BtnSelect == 0)
			{
				if(BaseInput.isPointerAction(1, button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3]))
				{
					
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect(button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3]);
				}
				else
					if(BaseInput.isSingleKeyPressed(262144))
					{
						Look_MainIDx = 0;
							UtilAPI.initButtonSelect();
					}
				
				if(BaseInput.isSingleKeyPressed(65536))
				{
					
					BaseInput.clearState();
					isDone = true;
				}
			}
			// Look_MainIDx is always 0 on this screen, so any confirm closes it.
			if((isDone || BtnSelect == 2) && Look_MainIDx == 0)
			{
				
				return 0;
			}
			return -1;
		}
		
		static void drawCommonTip()
		{
			UIHandler.drawNewSecondUI((short) 290);
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeTextRect(Report, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10,
					UIHandler.NewSUIMainBakPos[2] - 20, UIHandler.NewSUIMainBakPos[5] - 20, 0x339999, 0x000000);

			UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1], 40, button_LookReturn[2], 2547, Look_MainIDx == 0);
			
				
		}
		
		
		static void SetEnterBattleStatus(int Status)
		{
			enterBattleStatus = Status;
		}
		
		static void SetReqDataorRepain(int data)
		{
			ReqDataorRepain = data;
		}
		static int getReqDataorRepain()
		{
			return ReqDataorRepain;
		}
		
		/**
		 * True when one of the player's current fiefs lies in the given city.
		 */
		static boolean JudgeIsHave(long cityId)
		{
			long fiefIds[] = Fief.getCurFiefs();
			for(int j = 0; j < fiefIds.length; j++)
			{
				if(Fief.getCityId(Fief.getIdx(fiefIds[j])) == cityId)
				{
					return true;
				}
			}
			return false;
		}
		
		// for tab of access
		static void initTabAccess()
		{
			LablePanel.destory("Access_LabelName");
			LablePanel.newLablePanel("Access_LabelName", new short[]
				{
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[5]
				});
			for(int i = 0; i < AccessTabs.length; i++)
			{
				LablePanel.addTab("Access_LabelName", AccessTabs[i], null, false, (byte) 44);
			}
			mainMenuCmdIdx = 0;
			accessTabIdx = -1;
		}
		
		static int runTabAccess()
		{
			if(UIHandler.runNewSUIReturn() == 0)
			{
				statusCity = 0;
				return -1;
			}
			boolean isDone = false;
			
			int BtnSelect = UtilAPI.runButtonSelect();
			if(BtnSelect == 0)
			{
				LablePanel.run("Access_LabelName", 3);
				int Access_Select = LablePanel.getSelectIdx("Access_LabelName");
				if(BaseInput.isSingleKeyPressed(65536))
				{
					isDone = true;
					BaseInput.clearState();
				}
				// Input goes to the open tab only once its init has run; a tab switch spends one
				// frame on init alone.
				if(Access_Select == accessTabIdx)
				{
					int chooseFlag = -1;
					
					if(accessTabIdx == 0)
					{
						chooseFlag = runTabComInfo();
					}
					else if(accessTabIdx == 1)
					{
						chooseFlag = runTabBattleInfo();
					}
					if(chooseFlag == 0)
					{
						mainMenuCmdIdx = 0;
					}
				}
				else
				{
					accessTabIdx = Access_Select;
					if(accessTabIdx == 0)
					{
						initTabComInfo();
					}
					else if(accessTabIdx == 1)
					{
						initTabBattleInfo();
					}
					
				}
			}
			// Both tab actions run only while mainMenuCmdIdx is 0.
			if((BtnSelect == 2 || isDone) && mainMenuCmdIdx == 0)
			{
				if(accessTabIdx == 0)
				{
					ChooseTabComInfo();
				}
				else if(accessTabIdx == 1)
				{
					ChooseTabBallteInfo();
				}
			}
			//这个地方从返回后进入，启动计时器来处理；
	if(getCampaignRemainTime()==0L&&!isReqPoint)
				{
					//启动计时器启动
					if(getCampaignRemainTime()==0L&&!RelayBoolean)
					{
						ReLayTime = PageMain.getCurTime();
						RelayBoolean = true;
					}
					
				   // The delay is measured from when the campaign timer first reaches zero, so
				   // both requests go out once more than 2 whole seconds have passed; isReqPoint
				   // then blocks repeats until it is cleared elsewhere.
				   long iSecond = (PageMain.getCurTime()-ReLayTime)/1000L;
				   if(iSecond>2L)
					{
						 //一旦大于2S就申请
							reqCityOwnerCampaignRoleList(City_ID,City_Name);
							reqCityOwnerCampaignInfo(City_ID,City_Name);
							isReqPoint = true;
							RelayBoolean = false;
					}
				  
					
				}
			if(isReqPoint)
			{
				UtilAPI.showHourGlass();
			}
			return -1;
		}
		
	static void ChooseTabComInfo()
		{
			// Look_MainIDx 1 is the dispatch button and 0 is return.
			if(Look_MainIDx==1)
			{  	
				// State 0 means not signed up; 1 and 2 are defender and attacker, and either may
				// dispatch if the player owns the city or holds a fief in it.
				if(selfCampaignState == 0)
				{
					//没有报名
					electionStatus = 54;
					initCommonTip(SentenceExtraction.getSentenceByTitle(277, "di_提示不能派兵", null));
				}
				if(selfCampaignState == 1 || selfCampaignState == 2)
				{
					if (JudgeIsHave(City_ID)||valneRen.data.City.isCityOwner(City_ID))
					{
						// 跳转到出战界面
						electionStatus = 64;
				        
						Expedition.initExped(null, 13, City_ID, City_Name);
					}
				
					else
					{
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(278, "di_提示不能参加", null));
					}
				}
			}
			else if(Look_MainIDx==0)
			{
				statusCity = 0;
			}
		}
		
		static void ChooseTabBallteInfo()
		{//点击支持切换到result界面 里边;
			if(BattleIDx == 0)
			{
				//Role 现在名字是否和支持的名字一样？
				if(prepareRoleNames[Support_sel].equals(Role.getName()))
					{
						electionStatus = 14;
						//显示自己的那个选势力的界面,状态可控制;
						initAccessSupportList();
						///确保只显示自己的名字
						CompType = 0;
						SetReqDataorRepain(1);
						
						reqCityOwnerRoleCampaignInfo(City_ID, City_Name, 0, Role.getName());
					}
				else
				{
					IsNoReport = false;
					SetEnterBattleStatus(1);
					// A picked name that starts the player's name uses CompType 0 only when the
					// player's name ends with ">"; every other name uses CompType 1.
					if(Role.getName().startsWith(prepareRoleNames[Support_sel]))
					{
						if(Role.getName().endsWith(">"))
						{
							CompType = 0;
						}
						else
						{
							CompType = 1;
						}
					}
					else
					{
						CompType = 1;
					}
				
						// 0 marks that the incoming reply is for another player's data, while 1
						// above marks the player's own.
						SetReqDataorRepain(0);
						//不区别自己支援攻城还是守城，从服务器传递过来;
						
						reqCityOwnerRoleCampaignInfo(City_ID, City_Name, 0, prepareRoleNames[Support_sel]);
					
				}
			}
			else if(BattleIDx == 1)
			{
				statusCity = 0;
			}
		}
		static void drawTabAccess()
		{
			
			
			UIHandler.drawNewSecondUI((short) 287);
			// 绘制背景
			UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5, UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
			UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte, UIHandler.NewSUIMainBakPos[2] + 40, 287, false);
			// 返回按钮
		
			UIHandler.drawNewSUIReturn();		
			LablePanel.draw("Access_LabelName");
			if(accessTabIdx == 0)
			{
				drawTabComInfo();
			}
			else if(accessTabIdx == 1)
			{
				drawTabBattleInfo();
			}
		}
		
static void initTabComInfo()
		{
			int bW_r, bW_s, bH;
			bW_r = UtilAPI.getButtonWidth(40);
			bW_s = UtilAPI.getButtonWidth(41);
			bH = UtilAPI.getButtonHeight(40);
			// Both buttons share the row; dispatch is drawn at twice its measured width, and its
			// pointer hit box is doubled to match.
			button_LookReturn = new int[]
			{
				UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - bW_r, UIHandler.NewBtnY, bW_r, bH
			};
			button_SureComp = new int[]
			{
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY, bW_s, bH
			};
			Look_MainIDx = 0;
		}
		
		static int runTabComInfo()
		{//返回 支援，
			boolean isDone = false;
			
			if(BaseInput.isPointerAction(1, button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3]))
			{
				Look_MainIDx = 0;
				UtilAPI.initButtonSelect(button_LookReturn[0], button_LookReturn[1], button_LookReturn[2], button_LookReturn[3]);
				
			}
			else
				if(BaseInput.isSingleKeyPressed(262144))
				{
					Look_MainIDx = 0;
					UtilAPI.initButtonSelect();
					
				}
				else if(BaseInput.isPointerAction(1, button_SureComp[0], button_SureComp[1], button_SureComp[2], button_SureComp[3]))
				{
					Look_MainIDx = 1;
					UtilAPI.initButtonSelect(button_SureComp[0], button_SureComp[1], button_SureComp[2]*2, button_SureComp[3]);
				}
				else
					if(BaseInput.isSingleKeyPressed(131072))
					{
						Look_MainIDx = 1;
						UtilAPI.initButtonSelect();
					}
					else
					{
						// Keys 1 and 2 toggle between the two buttons, so with only two buttons
						// both work as left and right.
						if(BaseInput.isSingleKeyPressed(1))
						{
							if(Look_MainIDx == 1)
							{
								Look_MainIDx = 0;
							}
							else if(Look_MainIDx == 0)
							{
								Look_MainIDx = 1;
							}
							BaseInput.clearState();
						}
						if(BaseInput.isSingleKeyPressed(2))
						{
							if(Look_MainIDx == 1)
							{
								Look_MainIDx = 0;
							}
							else if(Look_MainIDx == 0)
							{
								Look_MainIDx = 1;
							}
							BaseInput.clearState();
						}
						
						if(BaseInput.isSingleKeyPressed(65536))
						{
							isDone = true;
							UtilAPI.initButtonSelect();
							BaseInput.clearState();
						}
					}
					
			
			// Returns 0 for return and 1 for dispatch on confirm, -1 otherwise.
			if(isDone)
			{
				if(Look_MainIDx == 0)
				{
					return 0;
				}
				else
					if(Look_MainIDx == 1)
				{
					return 1;
				}
			}
			return -1;
		}
		
		static void drawTabComInfo()
		{//页面 显示，数据回填；
			String semOne = "", semTwo = "";
			// A campaign time of zero or less means no reply has arrived yet, so a waiting text is
			// shown in place of the timer and defence figures.
			if(campaignTime <= 0L)
			{
				isReq = true;
			}
			else
			{
				isReq = false;
			}
			if(isReq)
			{
				semOne = SentenceExtraction.getSentenceByTitle(219, "di_请求中", null);
				semTwo = "";
			}
			else
			{
				// The remaining time is in milliseconds and is turned into seconds before
				// formatting.
				semOne = SentenceExtraction.getSentenceByTitle(279, "di_竞选时间", null) + UtilAPI.secondToClockType(getCampaignRemainTime() / 1000) + "\n" + SentenceExtraction.getSentenceByTitle(281, "di_开始战斗", null) + "\n";
				semTwo = SentenceExtraction.getSentenceByTitle(280, "di_守城部队", null) + "\n" + SentenceExtraction.getSentenceByTitle(129, "di_守方部队", null) + visCityCorpsSoAmount + "\n" + SentenceExtraction.getSentenceByTitle(130, "di_城墙", null) + visCityDef + "\n";
			}
			String send = semOne + semTwo;
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - UIHandler.LableH - 10);
			UtilAPI.drawStokeTextRect(send, UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 10, UIHandler.NewSUIMainBakPos[0] + 10,
					UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 10, UIHandler.NewSUIMainBakPos[2] - 20, UIHandler.NewSUIMainBakPos[5] - UIHandler.LableH - 20, UIHandler.SysFontColor[0], 0);
			
			UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1], 40, button_LookReturn[2], 2547, Look_MainIDx == 0);
			UtilAPI.drawButton(button_SureComp[0], button_SureComp[1], 41, button_SureComp[2]*2, 2675, Look_MainIDx == 1);
		}
		


    static void initTabBattleInfo() {
        // The list is rebuilt with Count rows, so Count and the prepareRole arrays must be filled
        // before this runs; each row is later indexed into those arrays.
        int i = Count;
        int w1 = UtilAPI.getButtonWidth(40);
        int h = UtilAPI.getButtonHeight(40);
        CompReturnButton = new int[]{UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w1, UIHandler.NewBtnY, w1, h};

        ItemListIDx = 0;
        BattleIDx = 0;

        ItemList.destroy("JoinBallteList");
        // Row height is three text lines, with a floor of 60 pixels so the head icon still fits.
        comListPanel = 3 * BasePaint.getFontHeight();
        if (comListPanel < 60) {
            comListPanel = 60;
        }
        // Rows are added only when newItemList returns 0; the old list is destroyed first so the
        // name can be reused.
        if (ItemList.newItemList("JoinBallteList", new short[]{(short) (UIHandler.NewSUIMainBakPos[0] + 5),
                (short) (UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5), (short) (UIHandler.NewSUIMainBakPos[2] - 30),
                (short) (UIHandler.NewSUIMainBakPos[5] - UIHandler.LableH - 10)}) == 0) {
            for (int i1 = 0; i1 < i; i1++) {
                ItemList.addItem("JoinBallteList", comListPanel);
            }
        }
        ItemList.setFocus("JoinBallteList", 0);
    }

    static int runTabBattleInfo() {
        Support_sel = ItemList.getSelectIdx("JoinBallteList");
        accessItem_Sel = Support_sel;
        boolean result = false;
        // A tap on the return button or key 262144 moves focus to the button.
        if (BaseInput.isPointerAction(1, CompReturnButton[0],
                CompReturnButton[1], CompReturnButton[2], CompReturnButton[3])) {
            BattleIDx = 1;
            UtilAPI.initButtonSelect(CompReturnButton[0], CompReturnButton[1], CompReturnButton[2], CompReturnButton[3]);
        } else if (BaseInput.isSingleKeyPressed(262144)) {
            BattleIDx = 1;
            UtilAPI.initButtonSelect();
        }
        // While the return button has focus, keys 1 and 2 move focus back to the list and key
        // 65536 confirms; clearState stops the same press from being handled again this frame.
        if (BattleIDx != 0) {
            if (BaseInput.isSingleKeyPressed(1)) {
                if (BattleIDx == 1) {
                    BattleIDx = 0;
                }
                BaseInput.clearState();

            } else if (BaseInput.isSingleKeyPressed(65536)) {
                result = true;
                UtilAPI.initButtonSelect();
                BaseInput.clearState();
            } else if (BaseInput.isSingleKeyPressed(2)) {
                if (BattleIDx == 1) {
                    BattleIDx = 0;
                }
                BaseInput.clearState();
            }

        }
        ItemListIDx = ItemList.runItemList("JoinBallteList", 3);
        if (ItemList.getItemNum("JoinBallteList") != 0) {
            // runItemList encodes events in its return: 10000 or more means an item was confirmed
            // (index plus 10000), a value equal to the item count means focus moved past the last
            // item, -1 means it moved above the first, and -100 or less carries a touched index as
            // -(index + 100).
            if (ItemListIDx >= 10000) {
                // Strips the confirm offset, so 10002 becomes item 2, and marks the result as a
                // list selection.
                ItemListIDx -= 10000;
                BattleIDx = 0;
                result = true;
            } else if (ItemListIDx == ItemList.getItemNum("JoinBallteList")) {
                // Clamps to the last valid index, so with 5 items a return of 5 becomes 4.
                ItemListIDx = ItemList.getItemNum("JoinBallteList") - 1;
                if (ItemListIDx == ItemList.getItemNum("JoinBallteList") - 1) {
                    BattleIDx = 1;
                }
            } else if (ItemListIDx == -1) {

                // Moving above the first item hands focus to the return button (BattleIDx 1).
                ItemListIDx = 1;
                BattleIDx = 1;
            } else if (ItemListIDx <= -100) {

                // Decodes a touched item: a return of -103 gives index 3, and focus goes back to
                // the list.
                ItemListIDx = -ItemListIDx - 100;

                BattleIDx = 0;
            }
        } else if (ItemListIDx == 0) {
            BattleIDx = 0;
        }
        // Only a confirmation produces a return value: 0 means a list item was chosen, 1 means the
        // return button; any other frame gives -1.
        if (result) {
            if (BattleIDx == 0) {
                return 0;

            } else if (BattleIDx == 1) {
                return 1;
            }
        }
        return -1;
    }

    static void drawTabBattleInfo() {
        UtilAPI.drawButton(CompReturnButton[0], CompReturnButton[1], 40, CompReturnButton[2], 2547, BattleIDx == 1);
        if (ItemList.getItemNum("JoinBallteList") == 0) {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH, UIHandler.NewSUIMainBakPos[2] - 10,
                    UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), UIHandler.NewSUIMainBakPos[0] + 10,
                    UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 10, 0xcccccc, 0, 0);
        } else {
            int[] posx = ItemList.getPosInfo("JoinBallteList");
            int acx = posx[0];
            int acy = posx[1];
            int acw = posx[2];
            int ach = posx[3];
            UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(272, "di_竞选总数", null) + ItemList.getItemNum
                    ("JoinBallteList"), UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY + (UtilAPI.getButtonHeight(40) - BasePaint.getFontHeight()) / 2, 0, 0x33FF33);
            // The clip width grows by 20 when drawScroll reports no scrollbar, so rows use the
            // space the bar would take.
            int scrollx = acw
                    + (ItemList.drawScroll("JoinBallteList", acx + acw, acy + 5, ach - 10) ? 0 : 20);

            int[] cl = BasePaint.getClip();
            BasePaint.setClip(acx, acy, scrollx, ach);
            // posx[4] is the scroll offset; subtracting it turns item positions into screen
            // positions.
            int ActionaposY = acy - posx[4];
            for (int i = 0; i < ItemList.getItemNum("JoinBallteList"); i++) {
                int tempy = ItemList.getItemPos("JoinBallteList", i);

                // only draw items that are at least partly inside the visible area
                if (tempy - (posx[4]) < posx[3]
                        && (tempy - (posx[4]) + posx[5] / ItemList.getItemNum("JoinBallteList") - 3 > 0)) {
                    UtilAPI.drawBox(5, acx, ActionaposY
                            + tempy, scrollx, comListPanel);
                    if (ItemListIDx == i && BattleIDx == 0) {
                        UtilAPI.drawBox(3, acx - 2,
                                ActionaposY - 2 + tempy, scrollx + 4, comListPanel + 4);
                    }
                    drawJoinBattleListDetail(i, acx + 5, ActionaposY + tempy, scrollx - 10, comListPanel);
                }
            }
            // Restores the caller's clip so later drawing is not cut to the list area.
            BasePaint.setClip(cl[0], cl[1], cl[2], cl[3]);
        }
    }

    static void drawJoinBattleListDetail(int idx, int posx, int posy, final int actWidth, final int height) {
        boolean Focus = false;
        // Highlight colours apply only while the list, not the return button, has focus.
        if (BattleIDx == 0 && Support_sel == idx) {
            Focus = true;
        }
        // idx must be below the length of every prepareRole array.
        short imgId = prepareRoleHeadIds[idx];
        imgId = UtilAPI.getAsynchronousIcon(imgId, 0);

        final int imgH = BaseRes.getResHeight(imgId, 0);
        final int imgW = BaseRes.getResWidth(imgId, 0);

        BaseRes.drawPng(imgId, posx, posy + (height - imgH) / 2, 0);
        posx = posx + 5;
        UtilAPI.drawString(prepareRoleNames[idx] + "(" + prepareRoleLevels[idx] + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")"
                , posx + imgW + GAP_X, posy, 0, Focus ? 0x7ef8c3 : UIHandler.SysFontColor[2]);

        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(282, "di_支持人数", null) + prepareRolesupporterNums[idx]
                , posx + imgW + GAP_X, posy + BasePaint.getFontHeight(), 0, Focus ? 0x339999 : UIHandler.SysFontColor[2]);

        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(283, "di_参战部队", null) + prepareCorpsSoAmounts[idx]
                , posx + imgW + GAP_X, posy + 2 * BasePaint.getFontHeight(), 0, Focus ? 0x339999 : UIHandler.SysFontColor[2]);
    }

    static void initTabBattle() {
        CompTabPos = new short[]{UIHandler.NewSUIMainBakPos[0],
                UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[5]};
        contentTabPos = new short[]{(short) (CompTabPos[0] + 5), (short) (CompTabPos[1] + UIHandler.LableH + 5), (short) (CompTabPos[2] - 10),
                (short) (CompTabPos[3] - UIHandler.LableH - 10)};
        LablePanel.destory("battle_lablname");
        LablePanel.newLablePanel("battle_lablname", CompTabPos);
        for (int i = 0; i < BattleTabs.length; i++) {
            LablePanel.addTab("battle_lablname", BattleTabs[i], null, false, (byte) 0x2c);
        }
        mainMenuCmdIdx = 0;
        // -1 never matches a tab index, so the first runTabBattle frame takes the tab-changed
        // branch and initialises the selected tab.
        accessTabIdx = -1;
    }

    static int runTabBattle() {
        // A zero from runNewSUIReturn leaves the screen: statusCity goes back to 0.
        if (UIHandler.runNewSUIReturn() == 0) {
            statusCity = 0;
            return -1;
        }

        boolean _handled = false;
        int selectIdx = -1;
        int sbIndex = UtilAPI.runButtonSelect();
        if (sbIndex == 0) {
            LablePanel.run("battle_lablname", 3);
            selectIdx = LablePanel.getSelectIdx("battle_lablname");
            if (BaseInput.isSingleKeyPressed(65536)) {
                _handled = true;
                BaseInput.clearState();
            }

            // The current tab's logic runs only once it has been initialised by the else branch
            // below.
            if (selectIdx == accessTabIdx) {
                int runTabIdx = -1;
                if (accessTabIdx == 0) {
                    runTabIdx = runTabBattleComInfo();
                } else if (accessTabIdx == 1) {
                    runTabIdx = runTabBattleBattleInfo();
                }
                if (runTabIdx == 0) {
                    mainMenuCmdIdx = 0;
                }
            } else {
                // tab changed: initialise the newly selected tab
                accessTabIdx = selectIdx;
                if (accessTabIdx == 0) {
                    initTabBattleComInfo();
                } else if (accessTabIdx == 1) {
                    initTabBattleBattleInfo();
                }
            }
        }
        // The chosen action runs on either a button-select result of 2 or a confirm key press this
        // frame.
        if (sbIndex == 2 || _handled) {
            if (mainMenuCmdIdx == 0) {
                if (accessTabIdx == 0) {
                    ChooseTabBattleComInfo();
                } else if (accessTabIdx == 1) {
                    ChooseTabBattleBattleInfo();
                }
            }
        }

        // campaign time is over: request the updated role list and campaign info once
        if (getCampaignRemainTime() == 0 && !isReqPoint) {
            reqCityOwnerCampaignRoleList(City_ID, City_Name);
            reqCityOwnerCampaignInfo(City_ID, City_Name);
            isReqPoint = true;
        }


        if (isReqPoint) {
            UtilAPI.showHourGlass();
        }

        return -1;
    }

    static void ChooseTabBattleComInfo() {
        if (Look_MainIDx == 1) {
            electionStatus = 0x40;
            Expedition.initExped(null, 13, City_ID, City_Name);
        } else if (Look_MainIDx == 2) {
            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(284, "di_提示战未开放", null), 1);
        } else if (Look_MainIDx == 0) {
            statusCity = 0;
            initKingCityInfo();
        }
    }

    static void ChooseTabBattleBattleInfo() {
        if (BattleInfo_Idx == 0) {
            // Support_sel must be a valid index into battleFightId.
            ArmyActionManage.enterFight(battleFightId[Support_sel], 2);
        } else if (BattleInfo_Idx == 1) {
            BaseInput.clearState();
            CommandList.destroy();
            Command.destroy();
            PageMain.invokeReturn();
        }
    }

    static void drawTabBattle() {
        UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20,
                UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5, UIHandler.NewSUIMainBakPos[2] + 40, UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
        UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte, UIHandler.NewSUIMainBakPos[2] + 40,
                894, false);
        UIHandler.drawNewSUIReturn();
        LablePanel.draw("battle_lablname");
        if (accessTabIdx == 0) {
            drawTabBattleComInfo();
        } else if (accessTabIdx == 1) {
            drawTabBattleBattleInfo();
        }
    }

    static void initAccessSupportList() {
        // Clearing the supporter data makes runAccessSupportList wait for a new reply before
        // filling the list.
        supporterHeadIds = null;
        isAccssSupportReq = false;
        int w = UtilAPI.getButtonWidth(40);
        UtilAPI.getButtonWidth(41);
        int h = UtilAPI.getButtonHeight(40);
        AccessReturnButton = new int[]
                {UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - w, UIHandler.NewBtnY, w, h};

        ItemListIDx = 0;
        AccessSupportIDx = 0;
        ItemList.destroy("AccessSupportList");
        comListPanel = 3 * BasePaint.getFontHeight();
        if (comListPanel < 60) {
            comListPanel = 60;
        }

        // Unlike the battle list, this list has no tab label row, so it starts 5 pixels below the
        // panel top.
        ItemList.newItemList("AccessSupportList", new short[]
                {(short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5),
                        (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 10)});
    }

    static void initAccessItemListSB() {
        // Uses only the first supporter group; one row is added per head id.
        for (int i = 0; i < supporterHeadIds[0].length; i++) {
            ItemList.addItem("AccessSupportList", comListPanel);
        }
        ItemList.setFocus("AccessSupportList", 0);
    }

    static int runAccessSupportList() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 1;
        }
        // fill the list once the supporter data has arrived
        if (supporterHeadIds != null && supporterHeadIds[0] != null && !isAccssSupportReq) {
            initAccessItemListSB();
            isAccssSupportReq = true;
        }
        Support_sel = ItemList.getSelectIdx("AccessSupportList");
        boolean result = false;
        int sbIndex = UtilAPI.runButtonSelect();
        if (sbIndex == 0) {
            if (BaseInput.isPointerAction(1, AccessReturnButton[0],
                    AccessReturnButton[1], AccessReturnButton[2], AccessReturnButton[3])) {
                AccessSupportIDx = 1;
                UtilAPI.initButtonSelect(AccessReturnButton[0], AccessReturnButton[1], AccessReturnButton[2], AccessReturnButton[3]);
            } else if (BaseInput.isSingleKeyPressed(262144)) {
                AccessSupportIDx = 1;
                UtilAPI.initButtonSelect();
            }
            if (AccessSupportIDx != 0) {
                if (BaseInput.isSingleKeyPressed(1)) {
                    if (AccessSupportIDx == 1) {
                        AccessSupportIDx = 0;
                    }
                    BaseInput.clearState();
                } else if (BaseInput.isSingleKeyPressed(65536)) {
                    result = true;
                    BaseInput.clearState();
                } else if (BaseInput.isSingleKeyPressed(2)) {
                    if (AccessSupportIDx == 1) {
                        AccessSupportIDx = 0;
                    }
                    BaseInput.clearState();
                }
            }
            // Same return codes as in runTabBattleInfo, except that moving past the last item
            // keeps focus on the list.
            ItemListIDx = ItemList.runItemList("AccessSupportList", 3);
            if (ItemList.getItemNum("AccessSupportList") != 0) {
                if (ItemListIDx >= 10000) {
                    ItemListIDx -= 10000;
                    AccessSupportIDx = 0;

                    result = true;
                } else if (ItemListIDx == ItemList.getItemNum("AccessSupportList")) {
                    ItemListIDx = ItemList.getItemNum("AccessSupportList") - 1;
                    if (ItemListIDx == ItemList.getItemNum("AccessSupportList") - 1) {
                        AccessSupportIDx = 0;
                    }
                } else if (ItemListIDx == -1) {
                    ItemListIDx = 1;
                    AccessSupportIDx = 1;
                } else if (ItemListIDx <= -100) {

                    ItemListIDx = -ItemListIDx - 100;

                    AccessSupportIDx = 0;
                }
            }
        }

        if (!isAccssSupportReq) {
            UtilAPI.showHourGlass();
        }
        // Here 0 means the return button was confirmed and 1 means a list item was, the reverse of
        // runTabBattleInfo.
        if (result || sbIndex == 2) {
            if (AccessSupportIDx == 1) {
                return 0;
            } else if (AccessSupportIDx == 0) {
                return 1;
            }
        }
        return -1;
    }

    static void drawAccessSupportList() {
        UIHandler.drawComSecondUI((short) 304);
        UtilAPI.drawButton(AccessReturnButton[0], AccessReturnButton[1], 40, AccessReturnButton[2], 2547, AccessSupportIDx == 1);
        if (ItemList.getItemNum("AccessSupportList") == 0) {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4]
                    + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
            // An empty list shows "no supporters" after the reply, and "requesting" before it.
            UtilAPI.drawStokeText(isAccssSupportReq ? SentenceExtraction.getSentenceByTitle(276, "di_无支持", null)
                            : SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null),
                    UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 0xcccccc, 0, 0);
        } else {
            int[] posx = ItemList.getPosInfo("AccessSupportList");
            int acx = posx[0];
            int acy = posx[1];
            int acw = posx[2];
            int ach = posx[3];
            int scrollx = acw
                    + (ItemList.drawScroll("AccessSupportList", acx + acw, acy + 5, ach - 10) ? 0 : 20);
            int[] cl = BasePaint.getClip();
            BasePaint.setClip(acx, acy, scrollx, ach);

            for (int i = 0; i < ItemList.getItemNum("AccessSupportList"); i++) {
                int tempy = ItemList.getItemPos("AccessSupportList", i);

                // only draw items that are at least partly inside the visible area
                if (tempy - (posx[4]) < posx[3]
                        && (tempy - (posx[4]) + posx[5] / ItemList.getItemNum("AccessSupportList") - 3 > 0)) {
                    UtilAPI.drawBox(5, acx, acy
                            + tempy, scrollx, comListPanel);
                    if (ItemListIDx == i && AccessSupportIDx == 0) {
                        // The focus frame is 6 pixels taller than the row, 2 pixels more than in
                        // the battle list.
                        UtilAPI.drawBox(3, acx - 2,
                                acy - 3 + tempy, scrollx + 4, comListPanel + 6);
                    }
                    drawAccessSupportListDetail(i, acx + 5, acy + tempy,
                            scrollx - 10, comListPanel);
                }
            }
            BasePaint.setClip(cl[0], cl[1], cl[2], cl[3]);
        }
    }

    static void drawAccessSupportListDetail(int idx, int posx, int posy, int actWidth, int height) {

        boolean Focus = false;
        if (AccessSupportIDx == 0 && Support_sel == idx) {
            Focus = true;
        }
        short imgId = supporterHeadIds[0][idx];

        imgId = UtilAPI.getAsynchronousIcon(imgId, 0);

        int imgH = BaseRes.getResHeight(imgId, 0);
        int imgW = BaseRes.getResWidth(imgId, 0);

        BaseRes.drawPng(imgId, posx, posy + (height - imgH) / 2, 0);
        posx = posx + 5;
        // The two lines are placed at one third and four thirds of the font height, which centres
        // them in the row.
        UtilAPI.drawString(supporterNames[0][idx] + "(" + supporterLevels[0][idx] + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")"
                , posx + imgW + GAP_X + 5, posy + BasePaint.getFontHeight() / 3, 0, Focus ? 0x339999 : UIHandler.SysFontColor[2]);

        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(224, "di_官职", null) + Country.getDutyName(supporterDuty[0][idx])
                , posx + imgW + GAP_X + 5, posy + 4 * BasePaint.getFontHeight() / 3, 0, Focus ? 0x339999 : UIHandler.SysFontColor[2]);
    }

	/* 内容栏 tab的位置，宽度 */
	static short[] contentTabPos;

	/** 战斗列表页面返回按钮 */
	static int[] CompReturnButton;

	/** 宣战按钮 */
	static int[] button_joinSolider;
	/** 查看战况 */
	static int[] button_WatchBattle;

	// 战斗未结束时列表项高度
	static int comListPanelMax;

	/**
	 * 竞选界面状态 0:查看城主信息 1:参与选举 2:攻城战
	 */
	public static byte election_state;

	/* 记录当前城市的名字 */
	public static String ELECTIONCITY_NAME;

	/* 记录CompInfo页面的返回的按钮 */
	static int RoleInfo_return;

	/* 距离攻城开启 */
	static long campaignTime;

	/* 战斗列表 - 竞选者名字 */
	static String[] battleRoleNames;

	/* 战斗列表 - 竞选者等级 */
	static byte[] battleRoleLevels;

	/* 战斗列表 - 战斗ID */
	static long[] battleFightId;

	/* 战斗列表 - 战斗积分 */
	static long[] battleScores;

	/* 战斗列表 - 是否已经结束 */
	static boolean[] battleIsOvers;

	/* 战斗列表 - 入侵者数量 */
	static short[] battleCorpsNums;

	/* 战斗列表 - 城墙防御 */
	static int[] battleCityDefs;

	/* 战斗列表 - 城池兵力 */
	static int[] battleCitySoNums;

	static void initTabBattleComInfo() {

		button_LookReturn = new int[4];
		int LookButton_W = UtilAPI.getButtonWidth(40);
		int JoinButton_W = UtilAPI.getButtonWidth(41);
		int button_H = UtilAPI.getButtonHeight(40);
		// The return button is right-aligned to the main panel, the declare-war button
		// left-aligned, and the watch button sits between them.
		button_LookReturn[0] = UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - LookButton_W;
		button_LookReturn[1] = UIHandler.NewBtnY;
		button_LookReturn[2] = LookButton_W;
		button_LookReturn[3] = button_H;
		button_joinSolider = new int[4];
		button_joinSolider[0] = UIHandler.NewSUIMainBakPos[0];
		button_joinSolider[1] = UIHandler.NewBtnY;
		button_joinSolider[2] = JoinButton_W;
		button_joinSolider[3] = button_H;

		button_WatchBattle = new int[4];
		button_WatchBattle[0] = UIHandler.NewSUIMainBakPos[0]
				+ (UIHandler.NewSUIMainBakPos[2] - LookButton_W) / 2;
		button_WatchBattle[1] = UIHandler.NewBtnY;
		button_WatchBattle[2] = LookButton_W;
		button_WatchBattle[3] = button_H;
		Look_MainIDx = 0;
	}

	static int runTabBattleComInfo() {
		boolean ret = false;

		if (BaseInput.isPointerAction(1, button_LookReturn[0],
				button_LookReturn[1], button_LookReturn[2], button_LookReturn[3])) {
			/*
			 * 查看城主信息 第一主要按钮
			 */
			Look_MainIDx = 0;
			UtilAPI.initButtonSelect(button_LookReturn[0], button_LookReturn[1],
					button_LookReturn[2], button_LookReturn[3]);
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			Look_MainIDx = 0;
			UtilAPI.initButtonSelect();

		} else if (BaseInput.isPointerAction(1, button_joinSolider[0],
				button_joinSolider[1], button_joinSolider[2],
				button_joinSolider[3])) {
			/*
			 * 宣战
			 */
			Look_MainIDx = 1;
			UtilAPI.initButtonSelect(button_joinSolider[0],
					button_joinSolider[1], button_joinSolider[2],
					button_joinSolider[3]);
		} else if (BaseInput.isSingleKeyPressed(131072)) {
			Look_MainIDx = 1;
			UtilAPI.initButtonSelect();

		} else if (BaseInput.isPointerAction(1, button_WatchBattle[0],
				button_WatchBattle[1], button_WatchBattle[2],
				button_WatchBattle[3])) {
			/*
			 * 查看战斗
			 */
			Look_MainIDx = 2;
			UtilAPI.initButtonSelect(button_WatchBattle[0],
					button_WatchBattle[1], button_WatchBattle[2],
					button_WatchBattle[3]);
		} else if (BaseInput.isSingleKeyPressed(65536)) {
			// Confirming returns the action of the button that has focus: 0 return, 1 declare war,
			// 2 watch battle.
			BaseInput.clearState();
			ret = true;

		} else if (BaseInput.isSingleKeyPressed(2)) {
			/*
			 * 焦点按 宣战 -> 查看战斗 -> 返回 顺序移动，不循环
			 */
			if (Look_MainIDx == 1) {
				Look_MainIDx = 2;
			} else if (Look_MainIDx == 2) {
				Look_MainIDx = 0;
			}
			BaseInput.clearState();
		} else if (BaseInput.isSingleKeyPressed(1)) {
			/*
			 * 焦点按 返回 -> 查看战斗 -> 宣战 顺序移动，不循环
			 */
			if (Look_MainIDx == 0) {
				Look_MainIDx = 2;
			} else if (Look_MainIDx == 2) {
				Look_MainIDx = 1;
			}

			BaseInput.clearState();
		}

		if (ret) {

			/**
			 * 查看信息
			 */
			if (Look_MainIDx == 0)
				return 0;
			/**
			 * 参与攻城
			 */
			else if (Look_MainIDx == 1)
				return 1;
			/**
			 * 查看战斗
			 */
			else if (Look_MainIDx == 2)
				return 2;

		}
		// -1 means no action this frame.
		return -1;
	}

	static void drawTabBattleComInfo() {

		/*
		 * 1.显示buttons
		 */
		String tipStr = "";
		// A countdown of zero or less is shown as a pending data request instead of a remaining
		// time.
		if (campaignTime <= 0)
			isReq = true;
		else
			isReq = false;
		{
			if (isReq)
				tipStr = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
			else {
				// The remaining time is in milliseconds and is divided by 1000 for the clock text.
				tipStr = new StringBuffer()
						.append(SentenceExtraction.getSentenceByTitle(285,
								"di_战斗开启", null))
						.append(UtilAPI
								.secondToClockType(getCampaignRemainTime() / 1000))
						.append(SentenceExtraction.getSentenceByTitle(286,
								"di_争取胜利", null)).toString();
			}
		}
		UtilAPI.drawBox(5, contentTabPos[0], contentTabPos[1],
				contentTabPos[2], contentTabPos[3]);
		UtilAPI.drawStokeTextRect(tipStr, contentTabPos[0] + 5,
				contentTabPos[1] + 5, contentTabPos[0] + 5,
				contentTabPos[1] + 5, contentTabPos[2] - 10, contentTabPos[3]
						- 10, UIHandler.SysFontColor[0], 0);

		UtilAPI.drawButton(button_LookReturn[0], button_LookReturn[1],
				40, button_LookReturn[2],
				2547, Look_MainIDx == 0);
		UtilAPI.drawButton(button_joinSolider[0], button_joinSolider[1],
				41, button_joinSolider[2],
				2675, Look_MainIDx == 1);
		UtilAPI.drawButton(button_WatchBattle[0], button_WatchBattle[1],
				40, button_WatchBattle[2],
				3255, Look_MainIDx == 2);

	}

	static void initTabBattleBattleInfo() {
		int LookButton_W = UtilAPI.getButtonWidth(40);
		int button_H = UtilAPI.getButtonHeight(40);
		CompReturnButton = new int[4];
		CompReturnButton[0] = UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - LookButton_W;
		CompReturnButton[1] = UIHandler.NewBtnY;
		CompReturnButton[2] = LookButton_W;
		CompReturnButton[3] = button_H;
		// The battle arrays and Count are refreshed before the rows are built from them.
		flushComptionerList();
		ItemListIDx = 0;
		BattleInfo_Idx = 0;

		// Any earlier list under this name is destroyed first, so re-entering the tab does not
		// append a second set of rows.
		ItemList.destroy("battleinfolist");
		comListPanel = BasePaint.getFontHeight() * 3;
		comListPanelMax = BasePaint.getFontHeight() * 6;
		// The short row gets at least 60 pixels so small fonts still fit its text.
		if (comListPanel < 60) {
			comListPanel = 60;
		}
		int result = ItemList.newItemList(
				"battleinfolist",
				new short[] { (short) (contentTabPos[0] + 5),
						(short) (contentTabPos[1] + 5),
						(short) (contentTabPos[2] - 30),
						(short) (contentTabPos[3] - 10) });
		if (result == 0) {
			// One row per battle, sized by whether that battle is over; battleIsOvers must hold at
			// least Count entries.
			for (int idx = 0; idx < Count; idx++) {
				if (!battleIsOvers[idx])
					ItemList.addItem("battleinfolist", comListPanelMax);
				else
					ItemList.addItem("battleinfolist", comListPanel);
			}

		}
		// Focus is set even when the list could not be created or holds no rows.
		ItemList.setFocus("battleinfolist", 0);
	}

	static int runTabBattleBattleInfo()

	{
		boolean ret = false;
		Support_sel = ItemList.getSelectIdx("battleinfolist");
		if (BaseInput.isPointerAction(1,
				CompReturnButton[0], CompReturnButton[1], CompReturnButton[2],
				CompReturnButton[3])) {
			/*
			 * 返回
			 */
			BattleInfo_Idx = 1;
			UtilAPI.initButtonSelect(CompReturnButton[0], CompReturnButton[1],
					CompReturnButton[2], CompReturnButton[3]);
		} else if (BaseInput.isSingleKeyPressed(262144)) {

			BattleInfo_Idx = 1;
			UtilAPI.initButtonSelect();
		}
		// The direction keys and confirm only act once focus is on the return button.
		if (BattleInfo_Idx != 0) {
			if (BaseInput.isSingleKeyPressed(1)) {
				if (BattleInfo_Idx == 1) {
					BattleInfo_Idx = 0;
				}
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(65536)) {
				ret = true;
				BaseInput.clearState();

			} else if (BaseInput.isSingleKeyPressed(2)) {
				if (BattleInfo_Idx == 1) {
					BattleInfo_Idx = 0;
				}
				BaseInput.clearState();
			}
		}

		ItemListIDx = ItemList.runItemList("battleinfolist", 3);
		if (ItemList.getItemNum("battleinfolist") != 0) {
			{
				// Selection codes from runItemList are read by range: 10000 or more is a confirmed
				// item (index plus 10000), -100 or less is an item picked by the list itself
				// (index -(code + 100), so -103 means item 3), and -1 moves focus off the top of
				// the list to the return button.
				if (ItemListIDx >= 10000) {
					ItemListIDx -= 10000;
					BattleInfo_Idx = 0;
					ret = true;
				} else if (ItemListIDx == ItemList.getItemNum("battleinfolist")) {
					ItemListIDx = ItemList.getItemNum("battleinfolist") - 1;
					/* 越过列表末尾时选中返回按钮 */
					if (ItemListIDx == ItemList.getItemNum("battleinfolist") - 1)
						BattleInfo_Idx = 1;
				} else if (ItemListIDx == -1) {
					ItemListIDx = 1;
					BattleInfo_Idx = 1;
				} else if (ItemListIDx <= -100) {
					ItemListIDx = -ItemListIDx - 100;
					BattleInfo_Idx = 0;
				}
			}

		}

		// This method always returns -1; a chosen action is passed on only through ret,
		// ItemListIDx and BattleInfo_Idx.
		return -1;
	}

	static void drawTabBattleBattleInfo() {

		{
			UtilAPI.drawButton(CompReturnButton[0], CompReturnButton[1],
					40, CompReturnButton[2],
					2547, BattleInfo_Idx == 1);
		}
		if (ItemList.getItemNum("battleinfolist") == 0) {
			UtilAPI.drawBox(5, contentTabPos[0], contentTabPos[1],
					contentTabPos[2], contentTabPos[3]);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,
					"di_列表为空", null), contentTabPos[0] + 5,
					contentTabPos[1] + 5, 0xcccccc, 0, 0);
		} else {
			int[] posInfo = ItemList.getPosInfo("battleinfolist");
			int x = posInfo[0];
			int y = posInfo[1];
			int w = posInfo[2];
			int h = comListPanel;
			int num = ItemList.getItemNum("battleinfolist");
			// When drawScroll returns false the 20-pixel strip kept for the scroll bar is given
			// back to the item width.
			w = w
					+ (ItemList
							.drawScroll("battleinfolist", x + w, y + 5, posInfo[3] - 10) ? 0
							: 20);

			int y0 = y - posInfo[4];
			int[] myClip = BasePaint.getClip();
			// The clip is narrowed to the list area so partly visible items are cut at its edges;
			// the caller's clip is saved first and restored after the loop.
			BasePaint.setClip(x, y, w, posInfo[3]);

			for (int idx = 0; idx < ItemList.getItemNum("battleinfolist"); idx++) {
				int height = ItemList.getItemPos("battleinfolist", idx);
				// 跳过可视区域外的项
				if (height - posInfo[4] >= posInfo[3]
						|| height - posInfo[4] + posInfo[5] / num - 3 <= 0) {
					continue;
				}

				// Ongoing battles use the taller row, matching the heights added in
				// initTabBattleBattleInfo; both methods must agree or rows overlap or leave gaps.
				if (!battleIsOvers[idx]) {
					UtilAPI.drawBox(5, x, y0 + height, w, comListPanelMax);
					if (ItemListIDx == idx && BattleInfo_Idx == 0) {
						UtilAPI.drawBox(3, x - 3, y0 - 3 + height, w + 6,
								comListPanelMax + 6);

					}
					drawBattleBattleListDetail(idx, x + 5, y0 + height, w - 10,
							comListPanelMax);
				} else {
					UtilAPI.drawBox(5, x, y0 + height, w, comListPanel);
					if (ItemListIDx == idx && BattleInfo_Idx == 0) {
						UtilAPI.drawBox(3, x - 2, y0 - 3 + height, w + 4,
								comListPanel + 6);

					}
					drawBattleBattleListDetail(idx, x + 5, y0 + height, w - 10,
							comListPanel);
				}

			}
			BasePaint.setClip(myClip[0], myClip[1], myClip[2], myClip[3]);

		}

	}

	/**
	 * 战斗列表单项详情
	 */
	static void drawBattleBattleListDetail(int index, int x0, int y0, int w,
			int h) {
		// The arrow flag is set only for the row selected while focus is in the list.
		boolean _Support_Arrow = false;
		if (BattleInfo_Idx == 0) {
			if (Support_sel == index) {
				_Support_Arrow = true;
			}
		}
		String tempStr = "";
		int x1 = x0 + 5;
		int y = y0;
		int h1 = BasePaint.getFontHeight();
		String battleName;
		tempStr = new StringBuffer()
				.append(SentenceExtraction.getSentenceByTitle(273, "di_竞选者",
						null)).append(battleRoleNames[index]).append("(")
				.append(battleRoleLevels[index]).append(")\n").append("积分: ")
				.append(battleScores[index]).append("\n").append("战斗已经结束").toString();

		// Ongoing battles show five lines (name, score, attackers, defenders left, wall left);
		// finished ones show three, which fits the shorter row.
		if (!battleIsOvers[index]) {
			battleName = new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(273,
							"di_竞选者", null)).append(battleRoleNames[index])
					.append("(").append(battleRoleLevels[index]).append(")")
					.toString();
			BasePaint.drawString(battleName, x1, y, 0);
			battleName = new StringBuffer().append(
					SentenceExtraction.getSentenceByTitle(287, "di_积分", null))
					.append(battleScores[index]).toString();
			BasePaint.drawString(battleName, x1, y + h1 * 1, 0);
			battleName = new StringBuffer().append(
					SentenceExtraction.getSentenceByTitle(288, "di_进攻部队",
							null)).append(battleCorpsNums[index]).toString();
			BasePaint.drawString(battleName, x1, y + h1 * 2, 0);
			battleName = new StringBuffer().append(
					SentenceExtraction.getSentenceByTitle(289, "di_剩余敌人",
							null)).append(battleCitySoNums[index]).toString();
			BasePaint.drawString(battleName, x1, y + h1 * 3, 0);
			battleName = new StringBuffer().append(
					SentenceExtraction.getSentenceByTitle(127, "di_城墙剩余",
							null)).append(battleCityDefs[index]).toString();
			BasePaint.drawString(battleName, x1, y + h1 * 4, 0);
		} else {
			battleName = new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(273,
							"di_竞选者", null)).append(battleRoleNames[index])
					.append("(").append(battleRoleLevels[index]).append(")")
					.toString();
			BasePaint.drawString(battleName, x1, y, 0);
			battleName = new StringBuffer().append(
					SentenceExtraction.getSentenceByTitle(287, "di_积分", null))
					.append(battleScores[index]).toString();
			BasePaint.drawString(battleName, x1, y + h1 * 1, 0);
			battleName = new StringBuffer()
					.append(SentenceExtraction.getSentenceByTitle(61,
							"di_提示战斗结束", null)).append(battleCorpsNums[index])
					.toString();
			BasePaint.drawString(battleName, x1, y + h1 * 2, 0);

		}
	}

	/************************************** 关联的操作页面 **********************************************/

	static void initFightPop() {
		// Integer division makes the gap 0 on screens taller than 960 pixels and 4 on a
		// 240-pixel-high screen.
		GAP_Y = 960 / SCREEN_H;
		int comListPanel_Width = 50 + 2 * GAP_X;
		int w = comListPanel_Width + 5 * 2;
		int comListPanel_Height = (UtilAPI.getButtonHeight(7) + GAP_Y + 5) * 5;
		int h = comListPanel_Height;
		Command.newCmd(Command_Name[0], 7, Command_Res[0][0],
				Command_Res[0][1], "", 50 + 2 * GAP_X);
		Command.newCmd(Command_Name[1], 7, Command_Res[1][0],
				Command_Res[1][1], "", 50 + 2 * GAP_X);

		CommandList.destroy(Fightlist_Name, false);
		// The popup is centred on the screen using the same width and height given to the list.
		int Start_X = (SCREEN_W - w) / 2;
		int Start_Y = (SCREEN_H - h) / 2;

		int ret = CommandList.newCmdList(Fightlist_Name, Start_X, Start_Y, w,
				h);
		// Commands are added only when the list was newly created.
		if (ret == 0) {
			CommandList.addCmd(Fightlist_Name, Command_Name[0]);
			CommandList.addCmd(Fightlist_Name, Command_Name[1]);
		}
		CommandList.focusOn(Fightlist_Name);
	}

	static int runFightPop() {
		String ret;

		ret = runCommandlist(Fightlist_Name);

		if (ret.equals(Command_Name[0])) {
			// Support_sel must be a valid index into battleFightId; it is the row selected when
			// the battle list last ran.
			ArmyActionManage.enterFight(battleFightId[Support_sel], 0);
		}
		if (ret.equals(Command_Name[1])) {
		}
		return -1;
	}

	static void drawFightPop() {
		UtilAPI.drawBox(4,
				CommandList.getPosInfo(Fightlist_Name)[0] - 5,
				CommandList.getPosInfo(Fightlist_Name)[1] - 5,
				CommandList.getPosInfo(Fightlist_Name)[2] + 10,
				CommandList.getPosInfo(Fightlist_Name)[3] + 10);

		CommandList.draw(Fightlist_Name, true);
	}

	/**
	 * 记录CompInfo页面的返回位置
	 * 
	 * @param i
	 *            返回位置
	 */
	static void SetRoleInfo_return(int i) {
		RoleInfo_return = i;
	}

	static void setTempStatus(byte sta) {
		TempStatus = sta;
	}

	static byte getTempStatus() {
		return TempStatus;
	}

	/**
	 * 初始化竞选状态
	 * @param a_MenuName
	 * 			城市名称
	 */
	public static void initElection(String a_MenuName) {
		isReport = false;
		ELECTIONCITY_NAME = a_MenuName;
		
		// electionStatus 0, 12 and 22 map to interface states 0, 1 and 2; any other value leaves
		// election_state unchanged and starts no page.
		if (electionStatus == 0) {
			election_state = 0;
			initCityOwerComp();
		} else {
			if (electionStatus == 12) {
				election_state = 1;
				initTabAccess();
			} else if (electionStatus == 22) {
				election_state = 2;
				initTabBattle();
			}
		}
	}

    
    /**
     * Runs one frame of the election UI state machine held in electionStatus. It returns -1 while
     * the flow continues, and 0 or a tip result when control goes back to the caller.
     */
    public static int runElection() {
    	
    	if (electionStatus == 0) {//人选城主
    		int i = runCityOwerComp();
    		if (i == 0) {
    			reqCityOwnerCampaignRoleList(City_ID,City_Name);
    		}
    		else if(i == 1) {
        		reqCityOwnerCampaignRoleList(City_ID,City_Name);
        	} else if (i == 2) {
	    		SelfSupport = SupportLength;
	    		electionStatus = 2;
				initCompDetail();
        	} else if (i == 4){
        		statusCity = 0;
        	} else if(i == 5) {
        		isdreation = true;
        		electionStatus = 67;
        		initDretination(ComDec);//说明
        	}
        	
    	} else if (electionStatus == 6) {
    		int i = runSupportSB();
    		if (i == 2) {//人员查询
    			SetEnterBattleStatus(0);
    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
    			// Role names that start with the campaigner's name get CompType 0 only when they
    			// also end with ">", which marks the main role; every other case, including a
    			// prefix match without ">", gets CompType 1.
    			if (Role.getName().startsWith(CityManager.campaignerName[CityManager.Support_sel])) {
    				if (Role.getName().endsWith(">")) {//主角色
    					CompType = 0;
    				}else {
    					CompType = 1;
    				}
    			} else {
    				CompType = 1;
    			}
    			// Request mode 0 is set before the campaign info request is sent, the same order
    			// used on every path that sends reqCityOwnerRoleCampaignInfo.
    			SetReqDataorRepain(0);
    			reqCityOwnerRoleCampaignInfo(0, City_Name, 0, CityManager.campaignerName[Support_sel]);
       		} else if (i == 1) {//其它人选
    			electionStatus = 8;
    			initOtherComp(Count);
    	    } else if (i == 3) {
    	    	
    	    } else if (i == 4) {
    	    	electionStatus = 0;
    	    } else if (i == 0) {
    	    	SetEnterBattleStatus(2);
       			if (Role.getName().startsWith(CityManager.toSupporterName[0])) {
       				if (Role.getName().endsWith(">")) {//主角色
       					CompType = 0;
       				}else {
       					CompType = 1;
       				}
    			} else {
    				CompType = 1;
    			}
       			SetReqDataorRepain(0);
         		reqCityOwnerRoleCampaignInfo(0, City_Name, 0, CityManager.toSupporterName[0]);
    	    }
    	} else if(electionStatus == 4) {
    		int i = runComptionerList();
    		
    		if (i == 0) {
				electionStatus = 0;
    		} else if (i == 1) {
    			isReqCompList = true;
    			stateForCom = 0;
    			SetEnterBattleStatus(0);
    			if (Role.getName().startsWith(CityManager.campaignerName[CityManager.Support_sel])) {
    				if (Role.getName().endsWith(">")) {//主角色
    					CompType = 0;
    				} else {
    					CompType = 1;
    				}
    			} else {
    				CompType = 1;
    			}
    			SetReqDataorRepain(0);
    			reqCityOwnerRoleCampaignInfo(0, City_Name, 0, CityManager.campaignerName[CityManager.Support_sel]);
    		} else if (i == 2) {//报名竞选
    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(290, "di_联网报名中", null));
    			reqCityOwnerCampaignCtrl(City_ID, City_Name, 0, null, (byte) 0);
    		}

		 } else if (electionStatus == 2) {
			 runCompDetail();
			 
		 } else if (electionStatus == 12) {
			 runTabAccess();
			 
		 } else if (electionStatus == 14) {
			 int i = runAccessSupportList();
			 if (i == 0) {
				 electionStatus = 12;
			 }
			 else if (i == 1) {
				// Looking up your own role is refused with a tip, and the state stays at 14.
				if (supporterNames[0][Support_sel].equals(Role.getName())) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null));
	    		} else {
    				SetRoleInfo_return(0);
	    			FriendManage.setKingShowType(0);
	    			FriendManage.reqRoleInfo(-1,supporterNames[0][Support_sel]);
	    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
			    	electionStatus = 65;
	    		}
			 }
		 } else if (electionStatus == 18) {
			 int i = runElectionerCheck();
			 if (i == 4) {
				 electionStatus = 12;
				 initTabAccess();
			 } else if (i == 3) {
				 
			 }
			 else if(i == 2) {
				// The supporter list row is chosen by campaignStatus: when it is 0 the row is
				// CompType, otherwise row 1 is always used. ComSupport_sel must be a valid index
				// into that row.
				if (supporterNames[CityManager.campaignStatus==0 ? CompType : 1][ComSupport_sel].equals(Role.getName())) {
	    			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null));
	    		} else {
	    			SetRoleInfo_return(1);
	    			FriendManage.setKingShowType(0);
	    			FriendManage.reqRoleInfo(-1,supporterNames[CityManager.campaignStatus==0 ? CompType : 1][ComSupport_sel]);
	    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
			    	electionStatus = 65;
	    		}
			 }
			 else if(i == 1) {
				initSupportList();
				electionStatus = 68;
				setTempStatus((byte) 18);
			 } else if(i == 0) {
				if (prepareRoleNames[Support_sel].equals(Role.getName())) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null));
	    		} else {
	    			SetRoleInfo_return(1);
	    			FriendManage.setKingShowType(0);
	    			FriendManage.reqRoleInfo(-1,prepareRoleNames[Support_sel]);
	    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
			    	electionStatus = 65;
	    		}
			 }
		 } else if (electionStatus == 54) {
			 int i = runCommonTip();
			 
			 // When no report is showing, the tip result goes straight to the caller and the state
			 // does not change, so the tip must be closed by whoever reads the result.
			 if(!isReport) return i;
			 
			 if (i == 0) {
				electionStatus = 0;
				initElection(City_Name);
			 }
		 } else if (electionStatus == 64) {
			 int i = Expedition.runExped();
			 // Both 0 and -100 from the expedition screen are passed up as 0; any other value
			 // stays on this screen and falls through to return -1.
			 if (i == 0 || i == -100) {
				 return 0;
			 }
		} else if (electionStatus == 65) {
		    int i = FriendManage.getFindResult();
		    // A 0 find result means no reply has arrived yet, so 0 is returned to the caller at
		    // once and the hourglass is not drawn this frame.
		    if (i == 0) return 0;//无结果
		    if (i == -1) {
		        FriendManage.clearFindResult();
		    } else if (i == 1) {//查询成功
		    	if (FriendManage.runKing() == 0) {
		    		// RoleInfo_return was set before the lookup was sent, and it picks the screen
		    		// to go back to: 0 goes to 14, 1 to 18, 2 to 52, 3 to 68 and 4 to 2. Any other
		    		// value returns 0 and leaves electionStatus at 65.
		    		if (RoleInfo_return == 0) {
			    	   electionStatus = 14;
			    	} else if(RoleInfo_return == 1) {
			    	   electionStatus = 18;
			    	} else if(RoleInfo_return == 2) {
			    	   electionStatus = 52;
			    	} else if(RoleInfo_return == 3) {
			    	   electionStatus = 68;
			    	} else if(RoleInfo_return == 4) {
			    	   electionStatus = 2;
			    	} else {
			    		return 0;
			    	}
				}
		    }
	    } else if (electionStatus == 22) {
			 runTabBattle();
		 } else if (electionStatus == 52) {
			 int i = runElectionerCheck();
			 if (i == 0) {
				String rolename1 = ""; 
				String rolename2 = "";
				rolename1 = campaignerName[Support_sel];
				// The role to look up depends on how the battle view was entered, as set by
				// SetEnterBattleStatus: 2 uses the direct supporter, 0 uses the other campaigner
				// at OtherCompSel, and 1 uses the prepared role. Any other value falls back to the
				// selected campaigner.
				if (enterBattleStatus == 2) {
					rolename2 = toSupporterName[0];
				} else if (enterBattleStatus == 0) {
					rolename2 = campaignerName[OtherCompSel];
				} else if (enterBattleStatus == 1) {
					rolename2 = prepareRoleNames[Support_sel];
				} else {
					rolename2 = campaignerName[Support_sel];
				}
		    	if ( rolename2.equals(Role.getName())) {
    				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null));
	    		}else {
	    			SetRoleInfo_return(2);
		    		FriendManage.setKingShowType(0);
		    		FriendManage.reqRoleInfo(-1,rolename2);		    		
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
					electionStatus = 65;
		    	} 
			 } else if (i == 1) {
				 electionStatus = 68;
				 initSupportList();
				 setTempStatus((byte) 52);				 
			 } else if (i == 2) {
				//查询支持者
				if (supporterNames[CityManager.campaignStatus==0 ? CompType : 1][ComSupport_sel].equals(Role.getName())) {
	    			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null));
	    		} else {
	    			SetRoleInfo_return(2);
	    			FriendManage.setKingShowType(0);
	    			FriendManage.reqRoleInfo(-1,supporterNames[CityManager.campaignStatus==0 ? CompType : 1][ComSupport_sel]);
	    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
			    	electionStatus = 65;
	    		}
			 } else if (i == 3) {
				 reqCityOwnerCampaignCtrl(City_ID, City_Name, 0, campaignerName[Support_sel], (byte) 1);
				 UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
			 } else if (i == 4) {
				 if (IsNoReport || CityManager.getReportState() == 0) {
					 electionStatus = 4;
				} else if (CityManager.getReportState() == 1) {
					 electionStatus = 6;				
				}  else {
						// This branch is reached when the report state is neither 0 nor 1.
						// campaignSelfStatus must already be loaded, and its first byte being 1
						// sends the flow back to the start screen instead of the detail screen.
						if (campaignSelfStatus[0] == 1) {
							electionStatus = 0;				
						} else {
							electionStatus = 2;	
					    	initCompDetail();
						}
					}
			 }
		} else if (electionStatus == 66) {
			runFightPop();
		} else if (electionStatus == 67) {
			int i = runDretination();
			if (i == 0) {
				electionStatus = 0;
				isdreation = false;
			}
		} else if (electionStatus == 68) {
			int i = runSupportList();
			if (i == 1) {
				// The support list goes back to screen 52 when the election is in state 0 with
				// report state 1, or when it was opened from 52 with report state 2. Otherwise
				// election_state 1 restores the access selection and goes to 18, and every other
				// state goes to 52.
				if ((election_state == 0 && getReportState() == 1) || (getTempStatus() == 52 && getReportState() == 2 )) {
	    			Support_sel = 0;
	    			electionStatus = 52;
	    		} else {
	    			if (election_state == 1) {
	    				CityManager.Support_sel = CityManager.accessItem_Sel;
	    				electionStatus = 18;
	    			} else {
	    				electionStatus = 52;
	    			}
	    		}
			} else if (i == 0) {
				// All three report states run the same lookup. If reportState is not 0, 1 or 2,
				// nothing happens and the list stays open.
				if (CityManager.reportState == 2) {
					if (supporterNames[CityManager.campaignStatus==0 ? CompType : 1][CityManager.Support_sel].equals(Role.getName())) {
		    			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null),1);
		    		} else {
		    			FriendManage.reqRoleInfo(-1, supporterNames[CityManager.campaignStatus==0 ? CompType : 1][CityManager.Support_sel]);
		    			// RoleInfo_return is set after the request is sent but before the result
		    			// is read in state 65, so the order of these calls still gives the right
		    			// return screen.
		    			SetRoleInfo_return(3);
		    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
		    	    	electionStatus = 65;
		    	    	FriendManage.setKingShowType(0);
		    		}
				} else if (CityManager.reportState == 1) {
					if (supporterNames[CityManager.campaignStatus==0 ? CompType : 1][CityManager.Support_sel].equals(Role.getName())) {
		    			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null),1);
		    		} else {
		    			FriendManage.reqRoleInfo(-1, supporterNames[CityManager.campaignStatus==0 ? CompType : 1][CityManager.Support_sel]);
		    			SetRoleInfo_return(3);
		    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
		    	    	electionStatus = 65;
		    	    	FriendManage.setKingShowType(0);
		    		}
				} else if (CityManager.reportState == 0) {
					if (supporterNames[CityManager.campaignStatus==0 ? CompType : 1][CityManager.Support_sel].equals(Role.getName())) {
		    			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(291, "di_提示不能查询", null),1);
		    		}  else {
		    			FriendManage.reqRoleInfo(-1, supporterNames[CityManager.campaignStatus==0 ? CompType : 1][CityManager.Support_sel]);
		    			SetRoleInfo_return(3);
		    			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1902, "di_提示查看君主信息", null));
		    	    	electionStatus = 65;
		    	    	FriendManage.setKingShowType(0);
		    		}
				}
			}
		} else if (electionStatus == 8) {
			int i = runOtherComp();
			if (i == 1) {
				electionStatus = 6;				
			} else if (i == 0) {//联网
				SetEnterBattleStatus(0);
				if (Role.getName().startsWith(CityManager.campaignerName[CityManager.Support_sel])) {
	   				if (Role.getName().endsWith(">")) {//主角色
	   					CompType = 0;
	   				}else {
	   					CompType = 1;
	   				}
				} else {
					CompType = 1;
				}
				SetReqDataorRepain(0);
	     		reqCityOwnerRoleCampaignInfo(0, City_Name, 0, campaignerName[Support_sel]);
			}
		}
    	
    	
    	// The hourglass is drawn over whatever screen is active while a point request is pending.
    	// Only the early returns above skip it.
    	if (isReqPoint) {
    		UtilAPI.showHourGlass();
    	}
    	return -1;
	}
    
    public static void drawElection() {
    	if (electionStatus == 0) {
    	    drawCityOwerComp();
    	} else if (electionStatus == 6) {
    		drawSupportSB();
    	} else if (electionStatus == 4) {
    		drawComptionerList();
        } else if (electionStatus == 2) {
    	    drawCompDetail();
    	}else if (electionStatus == 12) {
    		drawTabAccess();
    	} else if (electionStatus == 14) {
    		drawAccessSupportList();
    	} else if (electionStatus == 18) {
    		drawElectionerCheck();
    	} else if (electionStatus == 22) {
    		drawTabBattle();
    	} else if (electionStatus == 52) {
    		drawElectionerCheck(); 	
    	} else if (electionStatus == 54) {
    		drawCommonTip();
    	} else if (electionStatus == 64) {//远征
    		Expedition.drawExped();
    	} else if (electionStatus == 65) {
    		FriendManage.drawKing();
    	} else if (electionStatus == 66) {
    		drawFightPop();
    	} else if (electionStatus == 67) {
    		drawDretination();
    	} else if (electionStatus == 68) {
    		drawSupportList();
    	} else if (electionStatus == 8) {
    		drawOtherCompSupport();
    	}
    }
    
    public static void initElectionerCheck() {
		initComptionerDetail();
    }
    
    public static int runElectionerCheck() {
    	return runComptionerDetail();
    }
    
    public static void drawElectionerCheck() {
    	drawComptionerDetail();
    }
    

    public static void SetReportState(int s) {
    	reportState = s;
    }
    
    public static int getReportState() {
    	return reportState;
    }
    static void destryRoleInfo() {
    	FriendManage.kingName = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
    	FriendManage.kingCountry = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
    	FriendManage.kingLevel = 0;
    	FriendManage.kingDuty = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
        FriendManage.kingPopular = 0;
        FriendManage.kingBattlePoint = 0;
        FriendManage.kingRank = 0;
        FriendManage.kingContri = 0;
        FriendManage.kingArmyName = SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null);
    }
    
     /**
      * Runs the command list and reads the last character of its result as a status code. "2"
      * returns the text without that character and leaves Command_Response empty. "1", "3", "4"
      * and "5" store the full text in Command_Response and return it. Anything else returns "no".
      */
     static String runCommandlist(String str) {

      	 // Command_Response is cleared first, so a stale response from an earlier call never
      	 // survives a "2" or unknown result.
      	 Command_Response = "";
    	
    	 String temp = CommandList.run(str, 3);
         if (temp.endsWith("2")) {
       		  return temp.substring(0, temp.length() - 1);
       	  } else if (temp.endsWith("1")) {
       		  Command_Response = temp;
       		  return temp;
       	  } else if (temp.endsWith("3")) {
       		  Command_Response = temp;
       		  return temp;
       	  } else if(temp.endsWith("4")){
       		  Command_Response = temp;
          	  return temp;
          	  
          } else if(temp.endsWith("5")) {
       	  	  Command_Response = temp;
       	      return temp;
       	  }
       return "no";

     }
     
      /**申请封地 
     * @param fiefId 封地ID
     * @param cityId 城市ID
     * @param cityName 城市名
     * @param isMoney 是否以钱申请
     * @param attiude 态度
     */
    static void reqApplyFief(int fiefId, long cityId, String cityName, byte isMoney, byte attiude) {
    	String dosName = "reqApplyFief";
    	BaseIO.openDos(dosName);
    	BaseIO.writeByte(dosName, (byte)fiefId);
    	if (cityName != null) {
    		BaseIO.writeByte(dosName, (byte)1);
    		BaseIO.writeUTF(dosName, cityName);
    	} else {
    		BaseIO.writeByte(dosName, (byte)0);
    		BaseIO.writeLong(dosName, cityId);
    	}
    	BaseIO.writeByte(dosName, isMoney);//使用钱申请 或 不用钱申请
    	BaseIO.writeByte(dosName, attiude);//态度
    	byte[] data = BaseIO.dos2DataArray(dosName);
    	BaseIO.closeDos(dosName);
    	PacketBuffer.addSendPacket(PacketType.REQ_CITY_APPLY_FIEF, data);
    }
    /**
     * The result byte is read first. Only on success, value 0, do the fief list and then an
     * optional city block follow, in that order. The city block is read only when the boolean is
     * false, so the reads must match the server's write order.
     */
    public static void ReqApplyFiefResult(String streamName) {
        byte result = BaseIO.readByte(streamName);  
        if (result == 0) {
        	Fief.loadFiefs(streamName);
        	// 城市信息
       	  	if (!BaseIO.readBoolean(streamName)) {
       	  		valneRen.data.City.loadCityBaseInfo(streamName);
       	  	}
        }
        
        // The pending tip is cleared before any result tip is shown, for both success and failure.
        UtilAPI.setIsTip(false);
        if (result == 0) {
    		// isReqApply is 1 on success and 2 on failure. On success statusCity moves to 22 and
    		// the tip names the city stored in applyCityId, not the city id that was sent.
    		isReqApply = 1;
    		statusCity = 22;

   		  	UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(203, "re_提示进入封地", new String[][]{{"封地名", valneRen.data.City.getNames(applyCityId)}}), 0);
        } else {
      		  isReqApply = 2;
      		  // Known failure codes are -1, -2, -3, -4, -5 and -11; every other nonzero value
      		  // shows the general failure tip.
      		  if (result == -1) {
      			  UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(292, "di_提示没有空位", null));
      		  } else if(result == -2) {
      			  UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(293, "di_提示封地上限", null));
      		  } else if (result == -3) {
      			  UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(201, "di_提示铜钱不足", null));
      		  } else if(result == -4) {
      			  UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(294, "di_提示金钱不足", null));
      		  } else if (result == -5) {
      			  UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(295, "di_提示等待城主", null));
      		  } else if(result == -11) {
      			  UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(3092, "di_缺少开封令", null));
      		  } else {
      			 UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(296, "di_提示申请失败", null));
      		  }        	
        }		  
	}
    
    /**城市联网 
     * @param cityId 城市ID
     * @param cityName 城市名
     */
    public static void reqCityConnectCity(long cityId, String cityName) {
    	String dosName = "reqCityConnectCities";
    	BaseIO.openDos(dosName);
    	if (cityName != null) {
    		BaseIO.writeByte(dosName, (byte)1);
    		BaseIO.writeUTF(dosName, cityName);
    	} else {
    		BaseIO.writeByte(dosName, (byte)0);
    		BaseIO.writeLong(dosName, cityId);
    	}
    	byte[] data = BaseIO.dos2DataArray(dosName);
    	BaseIO.closeDos(dosName);
    	PacketBuffer.addSendPacket(PacketType.REQ_CITY_CONNECT_CITY, data);
    }


	/**
	 * Updates the stored values of one neighbour city in place. Each array holds the current value
	 * at index 0 and the maximum at index 1. Nothing happens if no neighbour list has been stored
	 * yet or if the ID is not in it.
	 */
	public static void resetCityConnectFix(long cid, int[] defend, int[] traffic, int[] turret) {
		if (neighborCity_IDs == null)
			return;
		for (int i = 0; i < neighborCity_IDs.length; i++) {
			if (cid != neighborCity_IDs[i])
				continue;
			neighborCity_defend[i] = defend[0];
			neighborCity_defendMax[i] = defend[1];
			neighborCity_traffic[i] = traffic[0];
			neighborCity_trafficMax[i] = traffic[1];
			neighborCity_turret[i] = turret[0];
			neighborCity_turretMax[i] = turret[1];
			break;
		}
	}

	public static void reqCityConnectCityResult(String data) {
		// Everything read below must follow the server's field order exactly; a missing or
		// reordered read shifts every later field of every city.
		byte mark = BaseIO.readByte(data);
		int i = 0;
		// Only a mark of 0 carries a city list; any other mark is a failed request.
		if (mark == 0) {
			// The count is a signed byte, so a count above 127 arrives negative and the array
			// allocations below would throw.
			byte CityNum = BaseIO.readByte(data);
			long[] cityID = new long[CityNum];
			byte[] scale = new byte[CityNum];
			String[] name = new String[CityNum];
			short[] x = new short[CityNum];
			short[] y = new short[CityNum];
			byte[] tax = new byte[CityNum];
			byte[] talenttype = new byte[CityNum];
			byte[] talentvalue = new byte[CityNum];
			int[] traffic = new int[CityNum];
			int[] trafficmax = new int[CityNum];
			int[] defend = new int[CityNum];
			int[] defendMax = new int[CityNum];
			int[] fief = new int[CityNum];
			int[] fiefMax = new int[CityNum];
			short[] ge = new short[CityNum];
			short[] geMax = new short[CityNum];
			String[] OwnerName = new String[CityNum];
			byte[] OwnerLevel = new byte[CityNum];
			String[] Country = new String[CityNum];
			String[] flag = new String[CityNum];
			short[] totemId = new short[CityNum];
			long[] totemLeftTime = new long[CityNum];
			int[] turret = new int[CityNum];
			int[] turretMax = new int[CityNum];
			for (i = 0; i < CityNum; i++) {
				cityID[i] = BaseIO.readLong(data);
				scale[i] = BaseIO.readByte(data);
				name[i] = BaseIO.readUTF(data);
				x[i] = BaseIO.readShort(data);
				y[i] = BaseIO.readShort(data);
				tax[i] = BaseIO.readByte(data);
				talenttype[i] = BaseIO.readByte(data);
				talentvalue[i] = BaseIO.readByte(data);
				traffic[i] = BaseIO.readInt(data);
				trafficmax[i] = BaseIO.readInt(data);
				defend[i] = BaseIO.readInt(data);
				defendMax[i] = BaseIO.readInt(data);
				// Turret values sit between defend and fief in the stream, even though they are
				// declared after the other neighbour arrays.
				turret[i] = BaseIO.readInt(data);
				turretMax[i] = BaseIO.readInt(data);
				fief[i] = BaseIO.readInt(data);
				fiefMax[i] = BaseIO.readInt(data);
				// value sent by the server but not kept
				BaseIO.readInt(data);
				ge[i] = BaseIO.readShort(data);
				geMax[i] = BaseIO.readShort(data);
				OwnerName[i] = BaseIO.readUTF(data);
				OwnerLevel[i] = BaseIO.readByte(data);
				Country[i] = BaseIO.readUTF(data);
				flag[i] = BaseIO.readUTF(data);
				totemId[i] = BaseIO.readShort(data);
				totemLeftTime[i] = BaseIO.readLong(data);
			}
			// status_nie picks what this reply is for: 0 is the campaign check, 1 is the collect
			// check, and 2 fills the neighbour tab.
			if (status_nie == 0) {
				isReqPoint = false;
				for (i = 0; i < CityNum; i++) {
					// City_Name must already be set before this reply arrives, or equals throws on
					// null.
					if (City_Name.equals(name[i])) {
						isMainNei = true;
						break;
					}
				}
				// A target city that appears among its own connected cities gets a tip instead of
				// a campaign request.
				if (isMainNei) {
					UtilAPI.isTip = false;
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(298, "di_\u63d0\u793a\u95e8\u6237\u7ade\u9009", null));
					// isMainNei is shared between branches, so it is cleared again as soon as it
					// has been used.
					isMainNei = false;
				} else if (valneRen.data.City.getTypeName(City_Scale).equals(SentenceExtraction.getSentenceByTitle(251, "di_\u90fd\u57ce", null))) {
					UtilAPI.isTip = false;
					UtilAPI.initComTip(valneRen.data.City.getTypeName(City_Scale) + SentenceExtraction.getSentenceByTitle(297, "di_\u63d0\u793a\u4e0d\u8bb8\u7ade\u9009", null));
				} else {
					// The role list request is sent before the campaign info request.
					reqCityOwnerCampaignRoleList(City_ID, City_Name);
					reqCityOwnerCampaignInfo(City_ID, City_Name);
				}
				// isNie is cleared only on this path; paths 1 and 2 leave it as it is.
				isNie = false;
				return;
			}
			if (status_nie == 1) {
				isReqPoint = false;
				// The mode falls back to 0 after one collect check, so the next reply is read as a
				// campaign check unless the mode is set again.
				status_nie = 0;
				Nei_Dec = "";
				for (i = 0; i < CityNum; i++) {
					if (City_Name.equals(name[i])) {
						isMainNei = true;
						break;
					}
				}
				if (isMainNei) {
					UtilAPI.isTip = false;
					// nearMainCity stays set until a later collect check clears it.
					nearMainCity = true;
					Nei_Dec = SentenceExtraction.getSentenceByTitle(259, "di_\u63d0\u793a\u95e8\u6237\u57ce\u6c60", null);
					isMainNei = false;
					UtilAPI.initComTip(Nei_Dec);
					return;
				}
				nearMainCity = false;
				UtilAPI.isTip = false;
				// A loading tip stays up while the collect info request is outstanding.
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(253, "di_\u8054\u7f51\u8f7d\u5165\u4e2d", null));
				reqCityCountryCollectInfo(City_ID, City_Name);
				return;
			}
			if (status_nie == 2) {
				// The neighbour arrays are replaced only in mode 2, all together, so every one of
				// them keeps the same length as neighborCity_IDs.
				neighborCity_IDs = cityID;
				neighborCity_scale = scale;
				neighborCity_Name = name;
				neighborCity_x = x;
				neighborCity_y = y;
				neighborCity_tax = tax;
				neighborCity_talenttype = talenttype;
				neighborCity_talentvalue = talentvalue;
				neighborCity_traffic = traffic;
				neighborCity_trafficMax = trafficmax;
				neighborCity_defend = defend;
				neighborCity_defendMax = defendMax;
				neighborCity_fief = fief;
				neighborCity_fiefMax = fiefMax;
				neighborCity_ge = ge;
				neighborCity_geMax = geMax;
				neighborCity_OwnerName = OwnerName;
				neighborCity_OwnerLevel = OwnerLevel;
				neighborCity_Country = Country;
				neighborCity_flag = flag;
				neighborCity_totemId = totemId;
				neighborCity_totemLeftTime = totemLeftTime;
				neighborCity_turret = turret;
				neighborCity_turretMax = turretMax;
				UtilAPI.isTip = false;
				initTabNeighbor();
			}
		} else if (status_nie == 2) {
			UtilAPI.isTip = false;
			initTabNeighbor();
		} else
			UtilAPI.initComTip("\u90bb\u57ce\u8bf7\u6c42\u5931\u8d25\uff01");
	}

	/**
	 * Every entry with a matching ID is updated, unlike resetCityConnectFix, which stops at the
	 * first match.
	 */
	public static void resetConnectCityTotem(long cityID, short totemID, long lefttime) {
		if (neighborCity_IDs == null)
			return;
		for (int i = 0; i < neighborCity_IDs.length; i++) {
			if (cityID == neighborCity_IDs[i]) {
				neighborCity_totemId[i] = totemID;
				neighborCity_totemLeftTime[i] = lefttime;
			}
		}
	}

	/**
	 * The city is named either by name, flag 1, or by ID, flag 0, and a non-null name takes
	 * precedence over the ID.
	 */
	public static void reqCityRoleList(int curpage, long cityId, String cityName) {
		short CITY_ROLE_LIST = 4877;
		String citynamedos = "reqCityRoleList";
		BaseIO.openDos(citynamedos);
		if (cityName != null) {
			BaseIO.writeByte(citynamedos, (byte) 1);
			BaseIO.writeUTF(citynamedos, cityName);
		} else {
			BaseIO.writeByte(citynamedos, (byte) 0);
			BaseIO.writeLong(citynamedos, cityId);
		}
		// The page goes out as a single byte, so pages above 255 wrap around.
		BaseIO.writeByte(citynamedos, (byte) curpage);
		byte[] cityReqdata = BaseIO.dos2DataArray(citynamedos);
		BaseIO.closeDos(citynamedos);
		PacketBuffer.addSendPacket(CITY_ROLE_LIST, cityReqdata);
	}

	/**
	 * Only a mark of 0 replaces all player arrays; the entries are read in the server's field
	 * order, with the NPC flag ahead of the ID.
	 */
	public static void reqCityRoleListResult(String data) {
		byte mark = BaseIO.readByte(data);
		if (mark == 0) {
			pageMax = BaseIO.readInt(data);
			curPage = BaseIO.readInt(data);
			byte pNum = BaseIO.readByte(data);
			cityPlayer_IDs = new long[pNum];
			cityPlayer_Npc = new byte[pNum];
			cityPlayer_Names = new String[pNum];
			cityPlayer_sex = new byte[pNum];
			cityPlayer_Levels = new byte[pNum];
			cityPlayer_Country = new String[pNum];
			cityPlayer_CountryName = new String[pNum];
			popular = new long[pNum];
			popularRank = new int[pNum];
			dutyInCountry = new String[pNum];
			contribution = new long[pNum];
			battlePoint = new long[pNum];
			ownCityNum = new short[pNum];
			ownFiefNum = new byte[pNum];
			ownResourceNum = new byte[pNum];
			roleStatus = new byte[pNum];
			cityPlayer_armyName = new String[pNum];
			cityPlayer_inarmyDuty = new byte[pNum];
			cityPlayer_head = new short[pNum];
			RoleInfoAchieve = new short[pNum];
			RoleInfoCall = new short[pNum];
			for (int i = 0; i < pNum; i++) {
				cityPlayer_Npc[i] = BaseIO.readByte(data);
				cityPlayer_IDs[i] = BaseIO.readLong(data);
				cityPlayer_Names[i] = BaseIO.readUTF(data);
				cityPlayer_head[i] = BaseIO.readShort(data);
				cityPlayer_sex[i] = BaseIO.readByte(data);
				cityPlayer_Levels[i] = BaseIO.readByte(data);
				cityPlayer_Country[i] = BaseIO.readUTF(data);
				cityPlayer_CountryName[i] = BaseIO.readUTF(data);
				popular[i] = BaseIO.readLong(data);
				popularRank[i] = BaseIO.readInt(data);
				dutyInCountry[i] = BaseIO.readUTF(data);
				cityPlayer_armyName[i] = BaseIO.readUTF(data);
				cityPlayer_inarmyDuty[i] = BaseIO.readByte(data);
				contribution[i] = BaseIO.readLong(data);
				battlePoint[i] = BaseIO.readLong(data);
				ownCityNum[i] = BaseIO.readShort(data);
				ownFiefNum[i] = BaseIO.readByte(data);
				ownResourceNum[i] = BaseIO.readByte(data);
				roleStatus[i] = BaseIO.readByte(data);
				RoleInfoAchieve[i] = BaseIO.readShort(data);
				RoleInfoCall[i] = BaseIO.readShort(data);
			}
			// An empty page still counts as success, but it sets the same no-players tip as a
			// failure does.
			if (cityPlayer_IDs.length == 0)
				Player_REQRESULT = SentenceExtraction.getSentenceByTitle(299, "di_\u63d0\u793a\u540c\u57ce\u73a9\u5bb6", null);
		} else {
			// A failure nulls only some of the arrays; the others keep the previous page, so code
			// that reads them has to check cityPlayer_IDs for null first.
			cityPlayer_IDs = null;
			cityPlayer_Names = null;
			cityPlayer_Levels = null;
			cityPlayer_Country = null;
			cityPlayer_CountryName = null;
			popular = null;
			popularRank = null;
			dutyInCountry = null;
			contribution = null;
			ownCityNum = null;
			ownFiefNum = null;
			ownResourceNum = null;
			Player_REQRESULT = SentenceExtraction.getSentenceByTitle(299, "di_\u63d0\u793a\u540c\u57ce\u73a9\u5bb6", null);
		}
		initTabPlayer();
		// The request flag is cleared after the tab has been rebuilt, whether the reply succeeded
		// or not.
		isReqPoint = false;
	}

	public static void reqCityFiefList(long cityId, String cityName, int curPage) {
		short CITY_FIEF_LIST = 4864;
		String fliststr = "reqCityFiefList";
		BaseIO.openDos(fliststr);
		// A leading 0 byte comes before the city selector. The page goes out as a full int here,
		// while the other requests send a byte or a short.
		BaseIO.writeByte(fliststr, (byte) 0);
		if (cityName != null) {
			BaseIO.writeByte(fliststr, (byte) 1);
			BaseIO.writeUTF(fliststr, cityName);
		} else {
			BaseIO.writeByte(fliststr, (byte) 0);
			BaseIO.writeLong(fliststr, cityId);
		}
		BaseIO.writeInt(fliststr, curPage);
		byte[] flistdata = BaseIO.dos2DataArray(fliststr);
		BaseIO.closeDos(fliststr);
		PacketBuffer.addSendPacket(CITY_FIEF_LIST, flistdata);
	}

	public static void SetFiefStyle(int style) {
		FiefStyle = style;
	}

	public static void SetCityGeneral(int style) {
		CityGeneralList = style;
	}

	public static void reqCityFiefListResult(String data) {
		byte mark = BaseIO.readByte(data);
		if (mark == 0) {
			CityFief_cityname = BaseIO.readUTF(data);
			CityFief_cityx = BaseIO.readShort(data);
			CityFief_cityy = BaseIO.readShort(data);
			CityFief_country = BaseIO.readUTF(data);
			CityFief_maxpage = BaseIO.readInt(data);
			CityFief_curpage = BaseIO.readInt(data);
			// The page numbers are copied into FiefManager, so that class pages through this city
			// list.
			FiefManager.pageMax = CityFief_maxpage;
			FiefManager.curPage = CityFief_curpage;
			byte RplayerfiefNum = BaseIO.readByte(data);
			CityFief_fiefid = new long[RplayerfiefNum];
			CityFief_fiefname = new String[RplayerfiefNum];
			CityFief_king = new String[RplayerfiefNum];
			CityFief_kinglevel = new byte[RplayerfiefNum];
			CityFief_kingNpc = new byte[RplayerfiefNum];
			CityFief_fieflevel = new byte[RplayerfiefNum];
			CityFief_fiefstatus = new byte[RplayerfiefNum];
			CityFief_fiefType = new byte[RplayerfiefNum];
			RoleManager.FiefNum = RplayerfiefNum;
			for (int i = 0; i < RplayerfiefNum; i++) {
				CityFief_fiefid[i] = BaseIO.readLong(data);
				CityFief_fiefname[i] = BaseIO.readUTF(data);
				CityFief_fieflevel[i] = BaseIO.readByte(data);
				CityFief_king[i] = BaseIO.readUTF(data);
				CityFief_kinglevel[i] = BaseIO.readByte(data);
				CityFief_fiefstatus[i] = BaseIO.readByte(data);
				byte type = BaseIO.readByte(data);
				CityFief_fiefType[i] = (byte) type;
				// a status of 100 or more marks a fief held by an NPC
				if (CityFief_fiefstatus[i] >= 100) {
					CityFief_fiefstatus[i] = (byte) (CityFief_fiefstatus[i] - 100);
					CityFief_kingNpc[i] = 1;
				}
			}
			UtilAPI.setIsTip(false);
			// FiefStyle is set earlier through SetFiefStyle and chooses which screen receives the
			// list. A value of 3 or any other unlisted value only hides the tip.
			if (FiefStyle == 0) {
				RoleManager.prostatus = 30;
				RoleManager.initExpelFiel();
			} else if (FiefStyle == 1) {
				FiefManager.initComListChoose(0, 1);
				UIHandler.isDrawAlph = true;
			} else if (FiefStyle == 2)
				RoleManager.fulishExpelFiel();
			else if (FiefStyle == 4) {
				FiefManager.initComListChoose(4, 4);
				UIHandler.isDrawAlph = true;
			}
		} else {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(137, "di_\u63d0\u793a\u6ca1\u6709\u57ce\u6c60", null));
		}
		// The expel request flag is cleared on success and on failure alike.
		RoleManager.isExpelFiefReq = false;
	}

	static void reqCityGarrisonList(long cityId, String cityName, int curPage) {
		short CITY_GARRISON_LIST = 4866;
		String ggstr = "reqCityGarrisonList";
		BaseIO.openDos(ggstr);
		if (cityName != null) {
			BaseIO.writeByte(ggstr, (byte) 1);
			BaseIO.writeUTF(ggstr, cityName);
		} else {
			BaseIO.writeByte(ggstr, (byte) 0);
			BaseIO.writeLong(ggstr, cityId);
		}
		// The page number is cut down to a short for this request.
		BaseIO.writeShort(ggstr, (short) curPage);
		byte[] ggdata = BaseIO.dos2DataArray(ggstr);
		BaseIO.closeDos(ggstr);
		PacketBuffer.addSendPacket(CITY_GARRISON_LIST, ggdata);
	}

	public static void reqCityGarrisonListResult(String data) {
		byte mark = BaseIO.readByte(data);
		if (mark == 0) {
			// Java evaluates arguments from left to right, so the long is read before the byte,
			// matching the order in the stream.
			valneRen.data.City.setShowResidePermission(BaseIO.readLong(data), BaseIO.readByte(data));
			flushGarrisonList(data);
		} else {
			// On failure only the general IDs are reset to an empty array; the other garrison
			// arrays keep their old contents.
			FiefManager.garrisonGenerals = new long[0];
		}
		UtilAPI.setIsTip(false);
		// CityGeneralList is set earlier through SetCityGeneral; a value of 0 opens the garrison
		// management screen.
		if (CityGeneralList == 0) {
			RoleManager.prostatus = 60;
			RoleManager.initGarriManage();
		}
	}

	static void flushGarrisonList(String data) {
		// The city ID at the head of the block only updates the cached garrison count, and only if
		// that city is already known.
		long tempid = BaseIO.readLong(data);
		FiefManager.garrisonAmount = BaseIO.readShort(data);
		FiefManager.garrisonMax = BaseIO.readShort(data);
		FiefManager.soldierAmount = BaseIO.readInt(data);
		FiefManager.pageMax = BaseIO.readShort(data);
		FiefManager.curPage = BaseIO.readShort(data);
		short gNum = BaseIO.readShort(data);
		FiefManager.garrisonGenerals = new long[gNum];
		FiefManager.garrisonNames = new String[gNum];
		FiefManager.garrisonHead = new int[gNum];
		FiefManager.garrisonLevels = new byte[gNum];
		FiefManager.garrisonGuanhuan = new short[gNum];
		FiefManager.garrisonSoldierTypes = new byte[gNum];
		FiefManager.garrisonAmounts = new int[gNum];
		FiefManager.garrisonRoles = new long[gNum];
		FiefManager.garrisonRoleNames = new String[gNum];
		FiefManager.garrison_IsEmploy = new byte[gNum];
		FiefManager.garrison_NameOri = new String[gNum];
		if (valneRen.data.City.getIdx(tempid) >= 0)
			valneRen.data.City.setGarrisonNums(tempid, (short) FiefManager.garrisonAmount);
		for (int i = 0; i < gNum; ++i) {
			FiefManager.garrisonGenerals[i] = BaseIO.readLong(data);
			FiefManager.garrisonHead[i] = BaseIO.readInt(data);
			FiefManager.garrisonNames[i] = BaseIO.readUTF(data);
			FiefManager.garrisonGuanhuan[i] = BaseIO.readShort(data);
			FiefManager.garrisonLevels[i] = BaseIO.readByte(data);
			FiefManager.garrisonSoldierTypes[i] = BaseIO.readByte(data);
			FiefManager.garrisonAmounts[i] = BaseIO.readInt(data);
			FiefManager.garrisonRoles[i] = BaseIO.readLong(data);
			FiefManager.garrisonRoleNames[i] = BaseIO.readUTF(data);
			FiefManager.garrison_IsEmploy[i] = BaseIO.readByte(data);
			FiefManager.garrison_NameOri[i] = BaseIO.readUTF(data);
		}
		// The garrison panel list is rebuilt only from the main menu, or from the change-city
		// screen when ItemType is 2. Every other state uses the generic item list.
		if (status == STATUS_MAINMENU || (status == STATUS_CHAGECITY && FiefManager.ItemType == 2)) {
			ItemList.destroy("garrison");
			if (ItemList.newItemList("garrison", new short[] {
					(short) (FiefManager.contentTabPos[0] + 5),
					(short) (FiefManager.contentTabPos[1] + BaseRes.getResHeight(2481, 0) + FiefManager.BOX1_H + 20 + UtilAPI.getButtonHeight(48)),
					(short) (FiefManager.contentTabPos[2] - 30),
					(short) (FiefManager.BOX2_H), })== 0 && Role.getCountryDutytype() != 5) {
				for (int i = 0; i < FiefManager.garrisonGenerals.length; i++)
					ItemList.addItem("garrison", FiefManager.GarrisonItemPanelH);
			}
		} else {
			UtilAPI.setIsTip(false);
			FiefManager.ItemListIDx = 0;
			// Outside those two states the list is rebuilt only when ItemType is 3; otherwise only
			// the tip and the selection index are reset.
			if (FiefManager.ItemType == 3) {
				ItemList.destroy("itemlist");
			    if (ItemList.newItemList("itemlist", new short[]{
			            (short)(UIHandler.NewSUIMainBakPos[0] + 5), 
			            (short)(UIHandler.NewSUIMainBakPos[4]+ 5), 
			            (short)(UIHandler.NewSUIMainBakPos[2]- 30), 
			            (short)(UIHandler.NewSUIMainBakPos[5] -10) 
			        }) == 0) {
			        for (int i=0;i<FiefManager.garrisonGenerals.length;i++) {
			        	ItemList.addItem("itemlist", FiefManager.comListPanel);
			        }
			    } 
			}
		}
	}


  /**
   * Every request here opens with a selector byte. 0 is followed by the city id as a long and 1 by
   * the city name as UTF. A non-null name wins, and the id is then not sent.
   */
  static void reqRepair(long cityId,String cityName,int idxKind,int idxPart,long num)
  {
    String cout = "reqCityGarrisonList";
    BaseIO.openDos(cout);
    if(cityName ==null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }
    // Kind and part are narrowed to one byte each, so callers must keep both within byte range.
    BaseIO.writeByte(cout,(byte)idxKind);
    BaseIO.writeByte(cout,(byte)idxPart);
    BaseIO.writeLong(cout,num);
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket(PacketType.REQ_CITY_REPAIR,bb);
  }

  /**
   * Fields are read in a fixed order: code, message, kind, defence, wall, gold, food, contribution
   * and city id. An optional city block follows, and for code -8 a general list comes last. Any
   * change to the packet layout must keep this order.
   */
  public static void repairResult(String dis)
  {
    byte reCode = BaseIO.readByte(dis);
    String result = BaseIO.readUTF(dis);
    int kind = BaseIO.readByte(dis);
    int def = BaseIO.readInt(dis);
    int wall = BaseIO.readInt(dis);
    long gold = BaseIO.readLong(dis);
    // Gold, food and contribution are applied to the player whatever the result code is.
    Player.setGold(gold);
    long food = BaseIO.readLong(dis);
    Role.setFood(food);
    long contri = BaseIO.readLong(dis);
    Role.setOffer(contri);
    long cityId = BaseIO.readLong(dis);
    // A city id of -1 means no city block follows, and the stream then moves straight on to the
    // tip handling.
    if(cityId != -1)
    {
      int index = valneRen.data.City.getIdx(cityId);

      // All six ints are read here, before the index check, so the stream stays aligned whichever
      // branch runs. Each pair is current value then maximum.
      int[] defence = new int[]{BaseIO.readInt(dis),BaseIO.readInt(dis)};
      int[] traffic = new int[]{BaseIO.readInt(dis),BaseIO.readInt(dis)};
      int[] turret = new int[]{BaseIO.readInt(dis),BaseIO.readInt(dis)};
      // The attack/defence bonus is not in this packet and is always passed on as 0.
      int AttDef = 0;
      if(index >= 0)
      {
        valneRen.data.City.setDefences(cityId,defence);
        valneRen.data.City.setTraffics(cityId,traffic);
        valneRen.data.City.setTurrets(cityId,turret);
        valneRen.data.City.setAttDefPlus(cityId,AttDef);

        resetFixAtr(defence,traffic,turret,AttDef);
      }else{
        // When the city is not in the local city table, the copies held by the other screens are
        // refreshed instead.
        flushAllRepairInfo(cityId,defence,traffic,turret,AttDef);
      }
    }

    UtilAPI.setIsTip(false);
    if(reCode != 0)
    {
      String str = "";
      if (reCode == -8)
      {
        // Only code -8 carries a general list after the fixed fields, and it has to be consumed
        // before the tip is shown.
        General.loadGenerals(0, dis);
        str = result;
      }else if(reCode == -4){
        str = result;
      }else if(reCode == -5){
        str = result;
      }else if(reCode == -6){
        str = result;
      }else if(reCode == -9){
        str = result;
      }else if(reCode == -10){
        str = result;
      }else {
        str = result;
      }
      UtilAPI.initComTip(str);
    }

  }

  /**
   * Each array is a {current, max} pair. The world display is updated last, from the same pairs
   * that went into the screen copies.
   */
  static void flushAllRepairInfo(long cityId,int[] defence,int[] traffic,int[] turret,int AttDef)
  {
    //城池对应数据变更(包括本国和通联国)
    resetFixAtr(defence,traffic,turret,AttDef);
    resetComCityFix(defence,traffic,turret);
    resetCityConnectFix(cityId,defence,traffic,turret);
    FriendManage.resetCityConnectFix(cityId,defence,traffic,turret);
    //更新所有显示信息
    World.setCityDefTraffics(cityId,defence[0],defence[1],traffic[0],traffic[1],turret[0],turret[1]);
  }

  static void reqCityAttDefAddInfo(long cityId,String cityName)
  {
    String cout = "reqCityAttDefAddInfo";
    BaseIO.openDos(cout);
    if(cityName== null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }
    byte[] bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket(PacketType.REQ_CITY_ATT_DEF_ADD_INFO,bb);
  }
  
  public static void reqCityAttDefAddInfoResult(String dis)
  {
    byte reType = BaseIO.readByte(dis);
    // Only a result other than 1 carries a city id and bonus. For 1 nothing more is read.
    if(reType != (byte)1)
    {
      long cityId = BaseIO.readLong(dis);
      int AttDef = BaseIO.readInt(dis);
      valneRen.data.City.setAttDefPlus(cityId,AttDef);
    }
    
  }


  /**
   * Clearing repair_myrank makes the next rank result allocate all six slots again.
   */
  static void destoryFix()
  {
    repair_myrank =null;
    repair_roleRank=null;
    repair_myContri=null;
    repair_rankpage=null;
    repair_roleId =null;
    repair_roleNm = null;
    repair_value = null;
  }
  static void reqRepairRank(int type,int idx)
  {
    String cout = "reqRepairRank";
    BaseIO.openDos(cout);
    // Type is sent as one byte and the page index as a short.
    BaseIO.writeByte(cout,(byte)type);
    BaseIO.writeShort(cout,(short)idx);
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket(PacketType.REQ_CITY_REPAIR_RANK,bb);
  }

  public static void repairRankResult(String dis)
  {
    // There are six rank types, one slot each. A type byte outside 0..5 would index past the
    // arrays.
    int types = 6;
    // The arrays are allocated on first use, or again after destoryFix. Results for other types
    // are kept while one type is refreshed.
    if(repair_myrank ==null)
    {
      repair_myrank = new int[types];
      repair_roleRank= new int[types][];
      repair_myContri = new long[types];
      repair_rankpage = new short[types][2];

      repair_roleId = new long[types][];
      repair_roleNm = new String[types][];
      repair_value = new long[types][];

    }

    int type = BaseIO.readByte(dis);
    repair_myrank[type] = BaseIO.readInt(dis);
    repair_myContri[type] = BaseIO.readLong(dis);
    // Slot 1 is read before slot 0, which is the order the server sends the two page shorts.
    repair_rankpage[type][1] = BaseIO.readShort(dis);
    repair_rankpage[type][0] = BaseIO.readShort(dis);

    // A size of 0 leaves empty arrays for this type rather than null.
    short size = BaseIO.readShort(dis);

    repair_roleId[type] = new long[size];
    repair_roleNm[type] = new String[size];
    repair_value[type] = new long[size];
    repair_roleRank[type] = new int[size];
    for (int i = 0; i < size; i++)
    {
      repair_roleRank[type][i] = BaseIO.readInt(dis);
      repair_roleId[type][i] = BaseIO.readLong(dis);
      repair_roleNm[type][i] = BaseIO.readUTF(dis);
      repair_value[type][i] = BaseIO.readLong(dis);
    }
    // The tab is rebuilt only when the answer matches the visible tab. Other types are just
    // stored.
    if(RepairWallLabel_idx == type)
    {
      initTabCountryTop();
    }
    // Clearing the pending flag lets this type be requested again.
    RepairWall_Req[type]= false;
  }

  /////修改城池公告 ////////////////
  static void reqModifyNotice(long cityId,String cityName,String modifyDesc)
  {
    String cout = "reqModifyNotice";
    BaseIO.openDos(cout);
    if(cityName == null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }
    BaseIO.writeUTF(cout,modifyDesc);
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket(PacketType.REQ_CITY_MODIFY_NOTICE,bb);
  }

  public static void reqModifyNoticeResult(String dis)
  {
    byte reType = BaseIO.readByte(dis);

    UtilAPI.setIsTip(false);
    // On success the announcement is kept in a field and also stored on the city record.
    if(reType ==0)
    {
      long cityId = BaseIO.readLong(dis);
      announce = BaseIO.readUTF(dis);
      valneRen.data.City.setNotice(cityId,announce);
    }else{
      String str = SentenceExtraction.getSentenceByTitle(304,"di_提示公告失败",null);
      UtilAPI.initComTip(str);
    }
  }

  public static void reqCityForceExpel(long cityId,String cityName,long roleId)
  {
    String cout = "reqCityForceExpel";
    BaseIO.openDos(cout);
    if(cityName== null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }
    BaseIO.writeLong(cout,roleId);
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket(PacketType.REQ_CITY_FORCEEXPEL,bb);
  }

  public static void reqCityForceExpelResult(String dis)
  {
    byte reType = BaseIO.readByte(dis);
    // The garrison list sits right after the result byte and is consumed on every outcome, before
    // the tip logic.
    flushGarrisonList(dis);

    UtilAPI.setIsTip(false);
    if(reType == 0)
    {
      String str = SentenceExtraction.getSentenceByTitle(305,"di_提示驱逐封地",null);
      UtilAPI.initComTip(str);
      // After a successful expel the garrison management screen is set up again.
      RoleManager.prostatus = 60;
      RoleManager.initGarriManage();
    }else{

      String con = "";
      if(reType == -1)
      {
        con = SentenceExtraction.getSentenceByTitle(306,"di_提示没有军队",null);

      }else if(reType == -2)
      {
        con = SentenceExtraction.getSentenceByTitle(307,"di_提示没有权限",null);
      }
      else if(reType == -2)
      {
        con = SentenceExtraction.getSentenceByTitle(308,"di_提示驱逐失败",null);
      }
      UtilAPI.initComTip(con);
    }
  }

  public static void reqCityForceRecall(long cityId,String cityName,long roleId)
  {
    String cout = "reqCityForceRecall";
    BaseIO.openDos(cout);
    if(cityName == null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }
    BaseIO.writeLong(cout,roleId);
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket(PacketType.REQ_CITY_FORCERECALL,bb);
  }

  public static void reqCityForceRecallResult(String dis)
  {
    byte reType = BaseIO.readByte(dis);
    flushGarrisonList(dis);
    
    UtilAPI.setIsTip(false);
    if(reType == 0)
    {
      // A successful recall carries the returned general after the garrison list.
      General.loadGeneral(0, dis);
    }else{
      String con = "";
      if(reType == -1)
      {
        con = SentenceExtraction.getSentenceByTitle(309,"di_提示无此军队",null);
      }else if(reType == -2)
      {
        con = SentenceExtraction.getSentenceByTitle(307,"di_提示没有权限",null);
      }else if(reType == 2)
      {
        con = SentenceExtraction.getSentenceByTitle(310,"di_提示召回失败",null);
      }

      UtilAPI.initComTip(con);
    }
  }

  public static void reqCityGarrison(long cityId,String cityName,long[] roleIdL)
  {
    String cout = "reqCityGarrison";
    BaseIO.openDos(cout);
    if(cityName == null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }
    // The role count is written as one byte, so the list length must fit in a byte.
    BaseIO.writeByte(cout,(byte)roleIdL.length);
    for(int i = 0;i < roleIdL.length;i++)
    {
      BaseIO.writeLong(cout,roleIdL[i]);
    }
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket(PacketType.REQ_CITY_GARRISON,bb);
  }

  public static void reqCityGarrisonResult(String dis)
  {
    byte reType = BaseIO.readByte(dis);
    flushGarrisonList(dis);

    UtilAPI.setIsTip(false);
    if(reType == 0)
    {
      
      // Each entry is a general id. Its status byte is read only when the general is known
      // locally.
      byte dies = BaseIO.readByte(dis);
      for(int i = 0;i < dies;i++)
      {
        long genId = BaseIO.readLong(dis);
        int idx = General.getIdx(0,genId);
        if(idx >= 0)
        {
          byte status = BaseIO.readByte(dis);
          General.setStatus(0,idx,status);
        }
      }
    }else{
      String con = SentenceExtraction.getSentenceByTitle(311,"di_提示驻防失败",null);
      UtilAPI.initComTip(con);
    }
  }

  static void setReqCityInfoExport(byte set)
  {
    reqCityInfoExport = set;
  }
  /**
   * Export mode is cleared and the result is set to -1 (pending) when the request is sent. Callers
   * poll getReqCityResult, which becomes 1 for no city and 0 otherwise.
   */
  public static void reqCityInfo(int addType,long cityId,String cityName)
  {
    setReqCityInfoExport((byte)0);

    String str = "reqCityInfo";
    BaseIO.openDos(str);
    if(cityName == null)
    {
      BaseIO.writeByte(str,(byte)0);
      BaseIO.writeLong(str,cityId);
    }else{
      BaseIO.writeByte(str,(byte)1);
      BaseIO.writeUTF(str,cityName);
    }
    BaseIO.writeByte(str,(byte)addType);
    byte[]bb = BaseIO.dos2DataArray(str);
    BaseIO.closeDos(str);
    PacketBuffer.addSendPacket(PacketType.REQ_CITY_INFO,bb);

    setReqCityResult(-1);
  }

  public static void setReqCityInfoType(int type)
  {
    reqCityInfoType = type;
  }

  public static void setReqCityResult(int type)
  {
    reqCityResult = (byte)type;
  }

  public static byte getReqCityResult()
  {
    return reqCityResult;
  }

  public static void reqCityInfoResult(String dis)
  {
    // While the page status is 71 the answer is dropped unread, and reqCityInfoType keeps its
    // value.
    if(PageMain.getStatus() == PageMain.STATUS_LOGINNEW)
    {
      return;
    }

    byte reType = BaseIO.readByte(dis);
    if(reType == 1)
    {
      String contain = SentenceExtraction.getSentenceByTitle(137,"di_提示没有城池",null);
      UtilAPI.initComTip(contain);
      setReqCityResult(1);
    }else{
      UtilAPI.setIsTip(false);
      setReqCityResult(0);
      byte ret = BaseIO.readByte(dis);
      // Ret 0 means a full city record that is parsed into the city table. Any other ret carries
      // the flat field list read in the type-1 branch below.
      if(ret == (byte)0x00)
      {
        long cityId = valneRen.data.City.flushCity(dis);

        // reqCityInfoType chooses what to do with the record. 0 opens the city page, 1 fills the
        // City_ fields and the info panel, 2 opens the menu on RoleManager.city_sel, and 3 feeds
        // the expedition garrison view.
        if(reqCityInfoType == 0)
        {
          init();
          setCurCity(cityId);
          PageMain.setStatus(PageMain.STATUS_CITY);
        }else if(reqCityInfoType == 1)
        {
          UtilAPI.setIsTip(false);
          City_ID = cityId;
          City_Scale = (byte)valneRen.data.City.getType(cityId);
          City_Name = valneRen.data.City.getNames(cityId);
          City_x = (short)valneRen.data.City.getCoordinateXs(cityId);
          City_y = (short)valneRen.data.City.getCoordinateYs(cityId);
          City_rate = (byte)valneRen.data.City.getTaxRates(cityId);
          City_talentType = (byte)valneRen.data.City.getTraitType(cityId);
          City_talentVal = (byte)valneRen.data.City.getTraitEffect(cityId);
          City_traffic = valneRen.data.City.getTraffics(cityId)[0];
          City_trafficMax = valneRen.data.City.getTraffics(cityId)[1];
          City_defend = valneRen.data.City.getDefences(cityId)[0];
          City_defendMax = valneRen.data.City.getDefences(cityId)[1];
          City_fiefNum = (short)valneRen.data.City.getfiefNums(cityId);
          City_fiefMax = (short)valneRen.data.City.getfiefNumsMax(cityId);
          City_fiefdom = (short)valneRen.data.City.getfiefdomNums(cityId);
          // The owner text is built as name, then "(" level, the level word and ")". The raw level
          // is also kept separately.
          City_king = valneRen.data.City.getCityOwners(cityId) + "(" + valneRen.data.City.getCityOwnerLevel(cityId) + SentenceExtraction.getSentenceByTitle(1586,"di_级",null) + ")";
          City_kinglevel = (byte)valneRen.data.City.getCityOwnerLevel(cityId);
          City_country = Country.getName();
          City_flag = Country.getFlagTitle();
          City_garrisonNum = valneRen.data.City.getgarrisonNums(cityId);
          City_garrisonMax = valneRen.data.City.getgarrisonNumsMaxs(cityId);
          City_annoice = valneRen.data.City.getNotices(cityId);
          City_turretNum = valneRen.data.City.getTurrets(cityId)[0];
          City_turretMax = valneRen.data.City.getTurrets(cityId)[1];
          City_totemId = valneRen.data.City.getCityTotemId(cityId);
          City_toTemLeftTime = valneRen.data.City.getCityTotemLeftTime(cityId);

          initCity();

          init();
          setCurCity(City_ID);
          PageMain.setStatus(PageMain.STATUS_CITY);

        }else if(reqCityInfoType == 2)
        {
          RoleManager.prostatus = 22;
          PageMain.setStatus(PageMain.STATUS_CITY);
          init();
          setCurCity(RoleManager.city_sel);
          setMainMenuPanel(4);
        }else if(reqCityInfoType == 3)
        {
          City_ID = cityId;
          valneRen.data.City.getIdx(City_ID);
          Expedition.initGarrisonCityInfoData(City_ID,valneRen.data.City.getNames(City_ID),  //城池名称
                                 (byte)valneRen.data.City.getType(City_ID), //级别
                                 (byte)valneRen.data.City.getTraitType(City_ID),  //特征类型
                                 (byte)valneRen.data.City.getTraitEffect(City_ID), //特征数值
                                 (short)valneRen.data.City.getCoordinateXs(City_ID),
                                 (short)valneRen.data.City.getCoordinateYs(City_ID),
                                 (short)valneRen.data.City.getfiefNumsMax(City_ID),
                                 (short)valneRen.data.City.getfiefNums(City_ID),
                                 Country.getName(),
                                 Country.getFlagTitle(),
                                 valneRen.data.City.getCityOwners(City_ID),   //城主
                                 (short)valneRen.data.City.getCityOwnerLevel(City_ID),   //城主等级
                                 valneRen.data.City.getgarrisonNums(City_ID),valneRen.data.City.getgarrisonNumsMaxs(City_ID),
                                 valneRen.data.City.getDefences(City_ID)[0],valneRen.data.City.getTraffics(City_ID)[0]);
          UIHandler.isDrawAlph = true;
          Expedition.initGarrisonInfo();
          Expedition.statusGarrison = 2;//设置子菜单选择
        }
      }else if(reqCityInfoType == 1)
      {
        UtilAPI.setIsTip(false);
        City_ID = BaseIO.readLong(dis);
        City_Scale = BaseIO.readByte(dis);
        City_Name = BaseIO.readUTF(dis);
        City_x = BaseIO.readShort(dis);
        City_y = BaseIO.readShort(dis);
        City_rate = BaseIO.readByte(dis);
        City_talentType = BaseIO.readByte(dis);
        City_talentVal = BaseIO.readByte(dis);
        City_traffic = BaseIO.readInt(dis);
        City_trafficMax = BaseIO.readInt(dis);
        City_defend = BaseIO.readInt(dis);
        City_defendMax = BaseIO.readInt(dis);
        // In this layout the turret pair comes before the fief counts, which is not the order used
        // when copying from the city table.
        City_turretNum = BaseIO.readInt(dis);
        City_turretMax = BaseIO.readInt(dis);

        City_fiefNum = BaseIO.readInt(dis);
        City_fiefMax = BaseIO.readInt(dis);
        City_fiefdom = BaseIO.readInt(dis);

        // The garrison counts arrive as shorts and are widened into ints.
        City_garrisonNum = BaseIO.readShort(dis);
        City_garrisonMax = BaseIO.readShort(dis);


        City_king = BaseIO.readUTF(dis);
        City_kinglevel = BaseIO.readByte(dis);

        City_country = BaseIO.readUTF(dis);
        City_flag = BaseIO.readUTF(dis);
        City_totemId = BaseIO.readShort(dis);
        City_toTemLeftTime = BaseIO.readLong(dis);
        initCity();
        setCityIsShow(1);
      }
    }

    // The type is reset after every handled answer, so each request needs setReqCityInfoType
    // called again first.
    reqCityInfoType = -1;
  }
  static void reqCityFiefExpel(long cityId,String cityNm,long[] lst)
  {
    String cout = "reqCityFiefExpel";
    BaseIO.openDos(cout);
    if(cityNm == null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityNm);
    }
    // A null list is sent as a count of 0 with no ids.
    int  size = 0 ;
    if(lst != null) size = lst.length;
    BaseIO.writeInt(cout,size);
    for(int i = 0;i < size;i++)
    {
      BaseIO.writeLong(cout,lst[i]);
    }
    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket(PacketType.REQ_CITY_FIEF_EXPEL,bb);
    // reqFiefExpel is 0 while the request is outstanding and becomes 1 once the answer arrives.
    reqFiefExpel = 0;
  }

  public static void reqCityFiefExpelResult(String dis)
  {
    reqFiefExpel = 1;
    UtilAPI.isTip = false;
    byte reType = BaseIO.readByte(dis);
    String Tip = BaseIO.readUTF(dis);
    // Code -6 shows a coloured tip and opens the purchase flow, switching the city status to 0x1c.
    if(reType == -0x06)
    {
      UtilAPI.initColorArrayFontTip(Tip,1);

      FiefManager.initBuy(101);
      statusCity = 0x1c;
    }else if(reType == 0){
      UtilAPI.initComTip(Tip);//驱逐成功
      reSetCityFiefNum();
    }else{
      UtilAPI.initComTip(Tip);
    }
    
    // The point-request flag is released on every outcome.
    RoleManager.isReqPoint =false;
  }

  static void reqCityTraitInfo(long cityId,String cityName)
  {
    String cout = "reqCityTraitInfo";
    BaseIO.openDos(cout);
    if(cityName == null)
    {
      BaseIO.writeByte(cout,(byte)0);
      BaseIO.writeLong(cout,cityId);
    }else{
      BaseIO.writeByte(cout,(byte)1);
      BaseIO.writeUTF(cout,cityName);
    }

    byte[]bb = BaseIO.dos2DataArray(cout);
    BaseIO.closeDos(cout);
    PacketBuffer.addSendPacket(PacketType.REQ_CITY_TRAIT_INFO,bb);
  }

  public static void reqCityTraitInfoResult(String dis)
  {
    byte reType = BaseIO.readByte(dis);
    if(reType == 0)
    {
      resetCityTraitInfo(dis);
    }
  }


// City request/result packets: trait level-up, tax, reside permission, yield,
// collection, country collection and the city-owner campaign, plus the state they fill.
	
	/** Reads a city id and stores that city's trait info. */
	static void resetCityTraitInfo(String iss) {
		long cit = BaseIO.readLong(iss);
		valneRen.data.City.setTraitEffectLevel(cit, BaseIO.readByte(iss));
		valneRen.data.City.setTraitEffectNextCoinNeed(cit, BaseIO.readInt(iss));
		valneRen.data.City.setTraitEffectNextFoodNeed(cit, BaseIO.readInt(iss));
		valneRen.data.City.setTraitEffectNextTimeNeed(cit, BaseIO.readInt(iss));
		valneRen.data.City.setTraitEffectUpgradeToTime(cit, BaseIO.readInt(iss));
		valneRen.data.City.setTraitType(cit, BaseIO.readByte(iss));
		valneRen.data.City.setTraitEffect(cit, BaseIO.readInt(iss));
	}

	/** Sends the trait level-up request (cmd 4900) for a city id or name. */
	static void reqCityTraitLevelUp(long cit, String countryName) {
		String op ="reqCityTraitLevelUp";
		BaseIO.openDos(op);
		// Every request starts with the same selector: 1 followed by a UTF name, or 0 followed by
		// the long id, and the name wins whenever it is not null.
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket(PacketType.REQ_CITY_TRAIT_LEVELUP, data);
	}

	/** Applies the trait level-up result (cmd 4900). */
	public static void reqCityTraitLevelUpResult(String iss) {
		// Only a leading 0 is handled; any other first byte leaves the packet unread and no tip is
		// shown.
		if(BaseIO.readByte(iss)==0)
		{
			UtilAPI.setIsTip(false);
			String str = "";
			byte r =BaseIO.readByte(iss);
			// A result code outside 0 to -5 leaves str empty, and an empty tip is still shown.
			if(r == 0)
			{
				resetCityTraitInfo(iss);
				str = SentenceExtraction.getSentenceByTitle(317, "di_提示请求成功", null);
				RoleManager.IncreaseTalent = true;
			}
			else if(r == -4)
			{
				str =  SentenceExtraction.getSentenceByTitle(201, "di_提示铜钱不足", null);
			}
			else if(r == -5)
			{
				str = SentenceExtraction.getSentenceByTitle(302, "di_提示粮食不够", null);
			}
			else if(r== -1)
			{
				str = SentenceExtraction.getSentenceByTitle(318, "di_提示天赋升级", null);
			}
			else if(r == -2)
			{
				str = SentenceExtraction.getSentenceByTitle(319, "di_提示天赋最值", null);
			}
			else if(r == -3)
			{
				str = SentenceExtraction.getSentenceByTitle(314, "di_提示其他错误", null);
			}
			UtilAPI.initColorArrayFontTip(str, 1);
		}
	}

	/** Sends the tax reset request (cmd 4902) for a city id or name. */
	static void reqCityResetTax(long cit, String countryName, int tax) {
		String op ="reqCityResetTax";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		BaseIO.writeInt(op, tax);
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket(PacketType.REQ_CITY_RESET_TAX, data);
	}
	
	/** Applies the tax reset result (cmd 4902). */
	public static void reqCityResetTaxResult(String iss) {
		UtilAPI.isTip = false;
		byte res = BaseIO.readByte(iss);
		if(res==0)
		{
			// The city id is read before the tax rate, matching the argument order.
			valneRen.data.City.setTaxRate(BaseIO.readLong(iss), BaseIO.readInt(iss));
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(320, "di_提示调整成功", null));
			RoleManager.RateFlag = true;
			
		}else if(res==1){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(137, "di_提示没有城池", null));
		}else if(res==2){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(307, "di_提示没有权限", null));
		}	
	}
	
	/** Sends the show-reside-permission change request (cmd 4907). */
	static void reqCityChangeShowResidePermission(long cit, String countryName, int p) {
		String op ="reqCityChangeShowResidePermission";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		BaseIO.writeByte(op, (byte) p);
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket(PacketType.REQ_CITY_CHANGESHOWRESIDEPERMISSION, data);
	}
	
	/** Applies the show-reside-permission change result (cmd 4907). */
	public static void reqCityChangeShowResidePermissionResult(String iss) {
		byte result = BaseIO.readByte(iss);
		UtilAPI.setIsTip(false);
		if(result==0){
			valneRen.data.City.setShowResidePermission(BaseIO.readLong(iss), BaseIO.readByte(iss));
			RoleManager.isTaxSuccess = true;
			// After applying the server's value, the selected city's setting is overwritten with
			// the local TaxButton choice.
			valneRen.data.City.setShowResidePermission(RoleManager.city_sel, RoleManager.TaxButton);
		}
	}
	
	/** Sends the yield request (cmd 4909) for a city id or name. */
	static void reqCityYield(long cit, String countryName,long newMayorId,String newMayorName) {
		String op ="reqCityYield";
		BaseIO.openDos(op);
		
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		
		if(newMayorName!=null){
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, newMayorName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, newMayorId);
		}
		
		byte[] data = BaseIO.dos2DataArray(op);
		
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket(PacketType.REQ_CITY_YIELD, data);
	}
	
	
	/** Applies the yield result (cmd 4909). */
	public static  void reqCityYield(String iss) {
		UtilAPI.isTip = false;
		byte result = BaseIO.readByte(iss);
		// City base info follows the result byte on every path, so it is parsed before the result
		// is checked, including on failure.
		valneRen.data.City.loadCityBaseInfo(iss);
		if(result==-4)
		{
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2129, "di_没有指定君主", null));
		}
		else if(result==1){
			yielSuccess=true;
			status=STATUS_QUITTIP;
			// When a nickname title is set and the active nickname equals sentence 2268, it is
			// cleared after a successful yield.
			if(MineAchieve.NICKNAME_TILE!=null)
				if(MineAchieve.USING_NICKNAMES.equals(SentenceExtraction.getSentenceByTitle(2268, "di_军阀", null)))
					MineAchieve.USING_NICKNAMES="";
			// The tip appends RoleManager.CityInput[0], so that array must hold at least one entry
			// when a result of 1 arrives.
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(322, "di_提示让贤成功", null)+RoleManager.CityInput[0]);
			UtilAPI.setIsTip(false);
		}else if(result==-2){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(307, "di_提示没有权限", null));
		}else if(result==-5){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(321, "di_提示指定自己", null));
		}else if(result==-3){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(314, "di_提示其他错误", null));
		} else if(result==-6){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(323, "di_提示都城让贤", null));
		}		
	}
	
	/** Sends the collection request (cmd 4912) with a mode byte. */
	public static void reqCityCollection(long cit, String countryName, byte mode) {
		String op ="reqCityCollection";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		BaseIO.writeByte(op, (byte) mode);
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket(PacketType.REQ_CITY_COLLECTION, data);
	}
	
	/** Applies the collection result (cmd 4912). */
	public static void reqCityCollectionResult(String iss) {
		UtilAPI.isTip = false;
		boolean result = BaseIO.readBoolean(iss);
		String str = BaseIO.readUTF(iss);
		byte type = BaseIO.readByte(iss);
		// A flag of 1 means the packet carries full city base info instead of the two role coin
		// and food values; both fields are never present together.
		byte isUpCityBaseInfo = BaseIO.readByte(iss);
		if(isUpCityBaseInfo==1){
			valneRen.data.City.loadCityBaseInfo(iss);
		}else{
			Role.setCoin(BaseIO.readLong(iss));
			Role.setFood(BaseIO.readLong(iss));
		}
		// Type 1 shows the server text as a plain tip and skips the exam view whatever the result
		// flag says.
		if(type==1){
			UtilAPI.initColorArrayFontTip(str, 1);
		}else if(result){	
			RoleManager.Exam_String = str;
			RoleManager.isExamSuccess = true;
			RoleManager.initExamCity();
		}else{
			RoleManager.isExamSuccess = false;
			RoleManager.Exam_String = str;
			RoleManager.initExamCity();
		}
	}
	
	/** Sends the country collection info request (cmd 4914). */
	static void reqCityCountryCollectInfo(long cit, String countryName) {
		String op ="reqCityCountryCollectInfo";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket(PacketType.REQ_CITY_COUNTRY_COLLECT_INFO, data);
	}

	/** Applies the country collection info result (cmd 4914). */
	public static void reqCityCountryCollectInfoResult(String iss) {
		UtilAPI.isTip = false;
		byte isUpCityBaseInfo = BaseIO.readByte(iss);
		// When base info is sent, none of the collection counters are updated and the country
		// collection view is not opened.
		if(isUpCityBaseInfo==1){
			valneRen.data.City.loadCityBaseInfo(iss);
		}else{
			byte result=BaseIO.readByte(iss);
			byte curopentime = BaseIO.readByte(iss);
			byte maxopentime = BaseIO.readByte(iss);
			long coin = BaseIO.readLong(iss);
			long maxcoin = BaseIO.readLong(iss);
			long food = BaseIO.readLong(iss);
			long maxfood = BaseIO.readLong(iss);
			CountryCResu = result;
			CurCollectNum = curopentime;
			MaxCollectNum = maxopentime;
			CurCoin = coin;
			MaxCoin = maxcoin;
			CurFood = food;
			MaxFood = maxfood;
			
			// statusCity must be set before initCountrycoolce so the view opens in the country
			// collection state.
			statusCity = 10;
			initCountrycoolce();
		}	
	}
	
	/** Sends the country collection request (cmd 4916). */
	static void reqCityCountryCollect(long cit, String countryName) {
		String op ="reqCityCountryCollect";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket(PacketType.REQ_CITY_COUNTRY_COLLECT, data);
	}
	
	/** Applies the country collection result (cmd 4916). */
	public static void reqCityCountryCollectResult(String iss) {
		boolean result = BaseIO.readBoolean(iss);
		String str = BaseIO.readUTF(iss);
		byte isUpCityBaseInfo = BaseIO.readByte(iss);
		if(isUpCityBaseInfo==1)
		{
			valneRen.data.City.loadCityBaseInfo(iss);
		}else{
			Role.setCoin(BaseIO.readLong(iss));
			Role.setFood(BaseIO.readLong(iss));
			Country.setCountryCoin(BaseIO.readLong(iss));
			Country.setCountryFood(BaseIO.readLong(iss));
		}
		isCountryCoolectSuc = result;
		CountryResultStr = str;
		// Only a null string gets the fixed success or failure sentence; an empty string from the
		// server is shown as it is.
		if(CountryResultStr==null)
		{
			if(isCountryCoolectSuc)
				CountryResultStr = SentenceExtraction.getSentenceByTitle(324, "di_提示征收成功", null);
			else
				CountryResultStr = SentenceExtraction.getSentenceByTitle(325, "di_提示征收失败", null);
		}
	}
	
	//start 城主竞选
	
	/** Polls the campaign timer and, once it expires, requests the campaign info again (cmd 4928). */
	static void runCampaign() {
		// campaignStatus starts at -1 and is -1 again whenever the server reports the campaign not
		// open, so no timer is polled in that state.
		if(campaignStatus==-1){
			return ;
		}else if(campaignTime>0&&campaignTime <= PageMain.getCurTime()){
			reqCityOwnerCampaignInfo(cityId,null);
			campaignTime = 0;
		}
	}
	
	/** Gets the remaining campaign timer duration. */
	static long getCampaignRemainTime() {
		long time = campaignTime - PageMain.getCurTime();
		// Clamped so callers never see a negative remaining time once the deadline has passed or
		// was zeroed.
		if(time < 0) time = 0;
		return time;
	}
	
	//城主竞选信息请求 4928
	/** Sends the city-owner campaign info request (cmd 4928) for a city id or name. */
	static void reqCityOwnerCampaignInfo(long cit, String countryName) {
		String op ="reqCityOwnerCampaignInfo";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket(PacketType.REQ_CITYOWNER_CAMPAIGN_INFO, data);
	}
	
	/** Applies the city-owner campaign info result (cmd 4928). */
	public static void reqCityOwnerCampaignInfoResult(String iss) {
		if(BaseIO.readByte(iss)==1)
		{
			valneRen.data.City.loadCityBaseInfo(iss);
		}else
			{
			flushCampaignInfo(iss);
		}
	}
	
	/** Applies an updated city-owner campaign state and opens the matching election view. */
	private static void flushCampaignInfo(String iss) {
		long curTime = PageMain.getCurTime();
		long cityId =  BaseIO.readLong(iss);
		
		// A result for any city other than the one in City_ID is dropped before its status byte is
		// read, so the rest of the packet is left unread and no campaign state or view changes.
		if( City_ID != cityId){
			return;
		}
		campaignStatus =BaseIO.readByte(iss); //0竞选 -1未开启 1备战 2公布
		if(campaignStatus == 0){
			campaign_cityOwner = BaseIO.readUTF(iss);
			// The packet carries remaining time, not an absolute deadline; adding the local clock
			// at receipt turns it into a deadline that runCampaign and getCampaignRemainTime
			// compare against PageMain.getCurTime().
			campaignTime = curTime + BaseIO.readInt(iss);//竞选截止时间
			campaignNum =BaseIO.readShort(iss);
			flushCampaignRoleInfo(0,iss);
		}else if(campaignStatus ==1){			
			selfCampaignState = BaseIO.readByte(iss);
			campaignTime =  curTime + BaseIO.readInt(iss);
			visCityCorpsSoAmount  = BaseIO.readInt(iss);
			visCityDef  = BaseIO.readInt(iss);
		}else if(campaignStatus ==2){			 
			selfCampaignState = BaseIO.readByte(iss);
			// The announcement deadline gets an extra 2000 on top of the server's remaining time
			// as a display buffer, so runCampaign re-requests a little after the server's own
			// deadline; with curTime 10000 and 5000 remaining, campaignTime becomes 17000.
			campaignTime =  curTime + BaseIO.readInt(iss) + 2000;//公布截止时间，另加2000显示缓冲
		}
		
		if(campaignStatus == -1){
			UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(3298, "di_城主竞选未开启", null), 1);
		}else if(campaignStatus == 0){
			statusCity = 12;
			electionStatus= 0;
			initElection(City_Name);
		}else if(campaignStatus == 1){
			statusCity = 12;
			electionStatus= 12;
			initElection(City_Name);
		}else if(campaignStatus == 2){
			statusCity = 12;
			electionStatus= 22;
			initElection(City_Name);
		}
		isReqPoint = false;
		UtilAPI.isTip = false;
	}
	
	/** Sends the city-owner campaign control request (cmd 4934). */
	static void reqCityOwnerCampaignCtrl(long cit, String countryName,long opid,String opName, int compType) {
		String op ="reqCityOwnerCampaignCtrl";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		
		if(opName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, opName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, opid);
		}
		
		BaseIO.writeByte(op, (byte) compType);
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket(PacketType.REQ_CITYOWNER_CAMPAIGN_CTRL, data);
	}
	
	/** Applies the city-owner campaign control result (cmd 4934). */
	public static void reqCityOwnerCampaignCtrlResult(String iss) {
		UtilAPI.isTip = false;
		if(BaseIO.readByte(iss)==1)
		{
			valneRen.data.City.loadCityBaseInfo(iss);
		}else{
			boolean result = BaseIO.readBoolean(iss);
			String str = BaseIO.readUTF(iss);
			// The local status shadows the field so the campaign status before the refresh can be
			// compared with the one flushCampaignInfo sets.
			int status = campaignStatus;
			// flushCampaignInfo resets isReqPoint and UtilAPI.isTip and may already open an
			// election view; electionStatus 54 set below overrides the view state it chose.
			flushCampaignInfo(iss);
			if(status!=campaignStatus){
				
			}
			isReport = false;
			electionStatus =  54;
			initCommonTip(str);
		}
	}
	
	/** Reads one campaign side's state and supporters into slot id. */
	private static void flushCampaignRoleInfo(int id, String iss) {
		// Both slot arrays are created together on first use and then reused; id must be 0 or 1,
		// since every array here has length 2.
		if(campaignSelfStatus==null||supporterHeadIds==null){
			campaignSelfStatus = new byte[2];
			toSupporterName  = new  String[2];
			toSupporterHeadId = new short[2];
			toSupporterLevel = new byte[2];
			toSupporterDuty = new short[2];
			supporterNames = new String[2][];
			supporterHeadIds = new short[2][];
			supporterLevels = new byte[2][];
			supporterDuty = new short[2][];
		}

		campaignSelfStatus[id] = BaseIO.readByte(iss);
		if(id == 0){
			// Slot 0 also updates selfCampaignState, so reading slot 0 overwrites the value set by
			// a status 1 or 2 campaign packet.
			selfCampaignState = campaignSelfStatus[id];
		}
		// Status 1 carries a single supporter entry, status 2 a counted list; any other status
		// reads nothing more, leaving that slot's earlier data in place.
		if(campaignSelfStatus[id] == 1){
			toSupporterName[id] = BaseIO.readUTF(iss);
			toSupporterHeadId[id] = BaseIO.readShort(iss);
			toSupporterLevel[id] = BaseIO.readByte(iss);
			toSupporterDuty[id] = BaseIO.readShort(iss);
		}else if(campaignSelfStatus[id] == 2){
			// SupportLength holds only the count of the most recent list read, whichever slot it
			// went to; a zero count yields empty arrays.
			SupportLength = BaseIO.readShort(iss);
			supporterNames[id] = new String[SupportLength];
			supporterHeadIds[id] = new short[SupportLength];
			supporterLevels[id] = new byte[SupportLength];
			supporterDuty[id] = new short[SupportLength];
			for(int i=0;i<SupportLength ;i++){
				supporterNames[id][i] = BaseIO.readUTF(iss);
				supporterHeadIds[id][i] = BaseIO.readShort(iss);
				supporterLevels[id][i] = BaseIO.readByte(iss);
				supporterDuty[id][i] = BaseIO.readShort(iss);
			}
		}
	}
	
	/** Sends the city-owner campaign role info request (cmd 4930) for a city id or name. */
	static void reqCityOwnerRoleCampaignInfo(long cit, String countryName,long opid,String opName) {
		String op ="reqCityOwnerRoleCampaignInfo";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		
		if(opName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, opName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, opid);
		}
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket(PacketType.REQ_CITYOWNER_CAMPAIGN_ROLEINFO, data);
	}
	
	/** Applies the city-owner campaign role info result (cmd 4930). */
	public static void reqCityOwnerRoleCampaignInfo(String iss) {
		UtilAPI.isTip = false;
		// A leading 1 skips all parsing, yet the view switch below still runs on the current
		// campaignStatus.
		if(BaseIO.readByte(iss)==1)
		{
			//有误
		}else{
			if(BaseIO.readByte(iss)==1)
			{
				valneRen.data.City.loadCityBaseInfo(iss);
			}else if(campaignStatus == 0){
				flushCampaignRoleInfo(CompType,iss);
			}else{
				// Outside the running campaign, the slot comes from getReqDataorRepain(): CompType
				// when it returns 1, otherwise slot 1.
				if(getReqDataorRepain()==1){
					flushCampaignRoleInfo(CompType,iss);
				}else{
					flushCampaignRoleInfo(1,iss);
				}
			}
		}
		// The view chosen depends on campaignStatus from the last 4928 or 4934 result, not on
		// anything in this packet.
		if(campaignStatus == 0){
			electionStatus= 52;
			initElectionerCheck();
		}else if(campaignStatus == 1){
			if(getReqDataorRepain()==1){
				
			}else{
				electionStatus= 18;
				initElectionerCheck();
			}
		}else if(campaignStatus == 2){
		

		}
		// Both request flags are cleared on every path, including the error path, so a new request
		// can be sent.
		isReqCompList = false;
		isReqPoint = false;
	}
	
	//城主竞选竞选列表请求 4932
	/** Sends the city-owner campaign role list request (cmd 4932) for a city id or name. */
	public static void reqCityOwnerCampaignRoleList(long cit,String countryName) {
		String op ="reqCityOwnerCampaignRoleList";
		BaseIO.openDos(op);
		if(countryName!=null)
		{
			BaseIO.writeByte(op, (byte) 1);
			BaseIO.writeUTF(op, countryName);
		}else{
			BaseIO.writeByte(op, (byte) 0);
			BaseIO.writeLong(op, cit);
		}
		byte[] data = BaseIO.dos2DataArray(op);
		BaseIO.closeDos(op);
		PacketBuffer.addSendPacket(PacketType.REQ_CITYOWNER_CAMPAIGN_ROLELIST, data);
	}


	// 预备角色信息
	static String[] prepareRoleNames;

	// ---------------------------------------------------------------------------------------------------------------
	// cityTotemPanel ------------------------------------------------------------------------------------------------
	private static int status_totem; // cityTotem状态
	private static long nowCheckCityId; // 当前查看的城市id
	private static int nowCheckCityScale; // 当前城市的规模
	private static String nowCheckCityKingName; // 当前的城主姓名
	private static short[] totemItemListBoxPos; // 图片列表基本背景位置及尺寸
	private static int totemItemH; // 图腾项高度
	private static boolean totemListIsDrawScroll; // 图腾项目列表是否画了滚动轴
	private static int cityTotem_mainIdx; // cityTotem主界面控件索引
	private static int curTotemItemSelectIdx; // 当前选中图腾项索引 (注：图腾idx不等于图腾id)
	private static short[] nowActiveTotemBtnPos; // 激活当前图腾按钮，图腾已激活才有
	private static short[] cityTotemReturnBtnPos; // cityTotem返回按钮位置及尺寸
	private static short curSelectTotemId; // 当前选中准备激活的图腾id
	// --------------
	// 图腾开启------------------------------------------------------------------------------------------------------
	private static int status_totem_open; // 图腾开启状态
	private static short targetOpenToemId; // 开启的图腾id

	// ---------------------------------------------------------------------------------------------------------

	// 收到了服务器发来的角色相关信息
	public static void reqCityOwnerCampaignRoleListResult(String str) {
		// A mark of 1 means the packet carries city base info instead of election data; the
		// campaign info must be read before the role list because both consume the same stream in
		// order.
		byte mark = BaseIO.readByte(str);
		if (mark == 1) {
			valneRen.data.City.loadCityBaseInfo(str);
		} else {
			int lastStatus = campaignStatus;
			flushCampaignInfo(str);
			flushCampaignRoleList(str);
			if (lastStatus != campaignStatus) {
			}
		}
		// Both flags are cleared on every reply, whichever branch ran, so a waiting prompt never
		// stays up after the answer.
		isReqPoint = false;
		UtilAPI.isTip = false;

	}

	private static void flushCampaignRoleList(String str) {

		// The sign byte picks which list follows: 0 campaigners, 1 prepared roles, 2 battle roles.
		// Any other value reads nothing and leaves num at 0, so Count becomes 0.
		byte sign = BaseIO.readByte(str);
		int num = 0;

		// Each branch replaces its arrays with new ones of length num, so a count of 0 leaves
		// empty arrays, not null ones; the other two lists keep their previous contents.
		if (sign == 0) {
			num = BaseIO.readShort(str);
			campaignerName = new String[num];
			campaignerHeadIds = new short[num];
			campaignerLevel = new byte[num];
			campaignerDuty = new short[num];
			// Field order per entry must match the sender exactly: name, head id, level, duty.
			for (int i = 0; i < num; i++) {
				campaignerName[i] = BaseIO.readUTF(str);
				campaignerHeadIds[i] = BaseIO.readShort(str);
				campaignerLevel[i] = BaseIO.readByte(str);
				campaignerDuty[i] = BaseIO.readShort(str);
			}
		} else if (sign == 1) {
			num = BaseIO.readShort(str);
			prepareRoleNames = new String[num];
			prepareRoleHeadIds = new short[num];
			prepareRoleLevels = new byte[num];
			prepareRolesupporterNums = new short[num];
			prepareCorpsSoAmounts = new int[num];
			// Per entry: name, head id, level, supporter count, then an int troop amount.
			for (int i = 0; i < num; i++) {
				prepareRoleNames[i] = BaseIO.readUTF(str);
				prepareRoleHeadIds[i] = BaseIO.readShort(str);
				prepareRoleLevels[i] = BaseIO.readByte(str);
				prepareRolesupporterNums[i] = BaseIO.readShort(str);
				prepareCorpsSoAmounts[i] = BaseIO.readInt(str);
			}
		} else if (sign == 2) {
			num = BaseIO.readShort(str);
			battleRoleNames = new String[num];
			battleRoleHeadIds = new short[num];
			battleRoleLevels = new byte[num];
			battleFightId = new long[num];
			battleScores = new long[num];
			battleIsOvers = new boolean[num];
			battleCorpsNums = new short[num];
			battleCityDefs = new int[num];
			battleCitySoNums = new int[num];
			for (int i = 0; i < num; i++) {
				battleRoleNames[i] = BaseIO.readUTF(str);
				battleRoleHeadIds[i] = BaseIO.readShort(str);
				battleRoleLevels[i] = BaseIO.readByte(str);
				battleFightId[i] = BaseIO.readLong(str);
				battleScores[i] = BaseIO.readLong(str);
				battleIsOvers[i] = BaseIO.readBoolean(str);
				// The three castle fields are read only while a round is still running; for
				// finished rounds they stay 0 and the stream has no bytes for them, so reading
				// them unconditionally would shift every later field.
				if (!battleIsOvers[i]) { // 若该轮结束，不需接收以下（城堡）信息
					battleCorpsNums[i] = BaseIO.readShort(str);
					battleCityDefs[i] = BaseIO.readInt(str);
					battleCitySoNums[i] = BaseIO.readInt(str);
				}
			}
		}
		// Count mirrors the length of whichever list was just read, so it always refers to the
		// latest sign.
		Count = num;
		if (sign == 0) {
			// This indexes element 0, so campaignSelfStatus must already be filled with at least
			// one entry before a sign 0 list arrives, or it throws.
			if (campaignSelfStatus[0] == 0) {
				electionStatus = 4;
				CityManager.initComptionerList(num);
			} else if (campaignSelfStatus[0] == 1) { // 如果有助选的人，这里也做了处理
				// 这里我本人是助选者
				electionStatus = 6;
				CityManager.initSupportSB();
			}

		} else if (sign == 1) {
			if (selfCampaignState == 0) {
				AccessRoleState = 1;
			} else if (selfCampaignState == 1) {
				AccessRoleState = 2;
			}
		}
	}

	private static void initCityTotem(long cityId, int cityScale, short totemId, long totemCurTime, String kingName) {
		nowCheckCityId = cityId;
		nowCheckCityScale = cityScale;
		nowCheckCityKingName = kingName;
		nowCheckCityTotemId = totemId;
		nowCheckTotemLeftTime = totemCurTime;
		// The request goes out before the main panel is built; until the reply clears
		// isReqCityTotemInfo the panel shows only the frame and an hourglass.
		reqCityTotemInfo(nowCheckCityId); // 图腾信息先申请
		status_totem = 0;

		initTotemMain();
	}

	/**
	 * Returns 0 to leave the totem panel and -1 to stay; sub-panels return 0 for back and 1 for
	 * done, and only done rebuilds the main list from fresh data.
	 */
	private static int runCityTotem() {
		if (status_totem == 0) {
			int tmp = runTotemMain();
			if (tmp == 0) {
				return 0; // 返回上一级
			} else if (tmp == 1) { // 图腾扩展
				// Codes from runTotemMain: 1 extend, 2 open, 3 replace. The matching status is set
				// before the init call because initOpenTotem may reset it back to 0.
				short totemId = curSelectTotemId;
				long cost = valneRen.data.City.getTotemExtendCost(nowCheckCityScale);
				long endCurTime = nowCheckTotemLeftTime;
				status_totem = 2;
				initExtendTotem(totemId, cost, endCurTime);
			} else if (tmp == 2) { // 图腾开启
				short totemId = curSelectTotemId;
				long cost = valneRen.data.City.getTotemOpenCost(nowCheckCityScale);
				String kingName = nowCheckCityKingName;
				status_totem = 1;
				initOpenTotem(totemId, cost, kingName);
			} else if (tmp == 3) { // 图腾替换
				short fromTotemId = nowCheckCityTotemId;
				short toTotemId = curSelectTotemId;
				long endTime = nowCheckTotemLeftTime;
				status_totem = 3;
				initChangeTotem(fromTotemId, toTotemId, endTime);
			}
		} else if (status_totem == 1) {
			int runOpenResult = runOpenTotem();
			if (runOpenResult == 0) {
				status_totem = 0; // 返回上一级
			} else if (runOpenResult == 1) {
				status_totem = 0;
				initTotemMain();
			}
		} else if (status_totem == 2) {
			int runExtendResult = runExtendTotem();
			if (runExtendResult == 0) {
				status_totem = 0; // 返回上一级
			} else if (runExtendResult == 1) {
				status_totem = 0;
				initTotemMain();
			}
		} else if (status_totem == 3) {
			int runChangeResult = runChangeTotem();
			if (runChangeResult == 0) {
				status_totem = 0; // 返回上一级
			} else if (runChangeResult == 1) {
				status_totem = 0;
				initTotemMain();
			}
		}
		return -1;
	}

	private static void drawCityTotem() {
		if (status_totem == 0) {
			drawTotemMain();
		} else if (status_totem == 1) {
			drawOpenTotem();
		} else if (status_totem == 2) {
			drawExtendTotem();
		} else if (status_totem == 3) {
			drawChangeTotem();
		}
	}

	private static void initTotemMain() {
		// Rects here are laid out as y, x, w, h in that order, with the panel's fields 4 and 5 as
		// the inner origin and size; the list starts 95 below the top, e.g. an inner height of 400
		// gives a 305 high box.
		int info_valid_y = UIHandler.NewSUIMainBakPos[0];
		int info_valid_x = UIHandler.NewSUIMainBakPos[4] + 95;
		int info_valid_w = UIHandler.NewSUIMainBakPos[2];
		int info_valid_h = UIHandler.NewSUIMainBakPos[5] - 95;
		totemItemListBoxPos = new short[] { (short) info_valid_y, (short) info_valid_x, (short) info_valid_w,
				(short) info_valid_h };

		int paddingW = 10;
		int paddingY = 15;
		// The list is destroyed first so reopening the panel never appends a second set of rows to
		// an old list.
		ItemList.destroy("ITEMLIST_CITY_TOTEM");
		ItemList.newItemList("ITEMLIST_CITY_TOTEM",
				new short[] { (short) (info_valid_y + paddingW), (short) (info_valid_x + paddingY),
						(short) (info_valid_w - paddingW - 30), (short) (info_valid_h - 2 * paddingY) });

		totemItemH = 60;

		short[] totemIds = valneRen.data.City.getTotemIds();
		// A null totem id table yields an empty list rather than an exception.
		int length = totemIds == null ? 0 : totemIds.length;

		for (int i = 0; i < length; i++) {
			ItemList.addItem("ITEMLIST_CITY_TOTEM", totemItemH);
		}

		int btnW = UtilAPI.getButtonWidth(40);
		int btnH = UtilAPI.getButtonHeight(40);
		int btnY = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btnW;
		int btnX = UIHandler.NewSUIMainBakPos[1] + UIHandler.NewSUIMainBakPos[3] - btnH - 15;
		cityTotemReturnBtnPos = new short[] { (short) btnY, (short) btnX, (short) btnW, (short) btnH };

		// The activate button only exists when the city's current totem is a known one; otherwise
		// its position is null and both input and drawing skip it.
		if (valneRen.data.City.getTotemIdx(nowCheckCityTotemId) >= 0) {
			int activeTotemBtnY = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btnW - 10;
			int activeTotemBtnX = info_valid_x - btnH - 20;
			nowActiveTotemBtnPos = new short[] { (short) activeTotemBtnY, (short) activeTotemBtnX, (short) btnW,
					(short) btnH };
		} else {
			nowActiveTotemBtnPos = null;
		}

		totemListIsDrawScroll = false;
		cityTotem_mainIdx = 0;
		curTotemItemSelectIdx = 0;
	}

	private static int runTotemMain() {
		// Checked on every frame so an expired totem drops back to none while the panel is open,
		// and the list is rebuilt with open buttons.
		checkTotemTimeOut(nowCheckCityId, nowCheckCityTotemId, nowCheckTotemLeftTime, true); // 每次都检查是否超过时效，并对一些UI显示
																								// 和 信息做相应处理
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0; // 返回上一级界面
		}

		boolean isSelect = false;
		int cmd = UtilAPI.runButtonSelect();
		// A press is only taken when no button is mid-selection; cmd 2 marks a finished press that
		// is acted on below.
		if (cmd == 0) { // 没有正在进行的按钮选中
			if (BaseInput.isPointerAction(1, cityTotemReturnBtnPos[0], cityTotemReturnBtnPos[1],
					cityTotemReturnBtnPos[2], cityTotemReturnBtnPos[3])) {
				cityTotem_mainIdx = 1;
				UtilAPI.initButtonSelect(cityTotemReturnBtnPos[0], cityTotemReturnBtnPos[1], cityTotemReturnBtnPos[2],
						cityTotemReturnBtnPos[3]);
			} else if (nowActiveTotemBtnPos != null && BaseInput.isPointerAction(1,
					nowActiveTotemBtnPos[0], nowActiveTotemBtnPos[1], nowActiveTotemBtnPos[2], nowActiveTotemBtnPos[3])) {
				cityTotem_mainIdx = 2;
				UtilAPI.initButtonSelect(nowActiveTotemBtnPos[0], nowActiveTotemBtnPos[1], nowActiveTotemBtnPos[2],
						nowActiveTotemBtnPos[3]);
			} else {
				// 图腾项扩展
				int itemNum = ItemList.getItemNum("ITEMLIST_CITY_TOTEM");
				int[] itemListPos = ItemList.getPosInfo("ITEMLIST_CITY_TOTEM");
				int listBoxX = itemListPos[0];
				int listBoxY = itemListPos[1];
				int listBoxW = itemListPos[2];
				int listBoxOffset = itemListPos[4];
				// Without a scroll bar the list uses the 20 pixels the bar would take, so button
				// hit areas must widen the same way drawing does or taps miss.
				if (!totemListIsDrawScroll) {
					listBoxW += 20;
				}
				for (int i = 0; i < itemNum; i++) {
					int itemY = listBoxY + ItemList.getItemPos("ITEMLIST_CITY_TOTEM", i) - listBoxOffset;
					int btnW = UtilAPI.getButtonWidth(8);
					int btnH = UtilAPI.getButtonHeight(8);
					int btnX = listBoxX + listBoxW - btnW - 15;
					int btnY = itemY + (totemItemH - btnH) / 2;
					if (BaseInput.isPointerAction(1, btnX, btnY, btnW, btnH)) {
						cityTotem_mainIdx = 4;
						curTotemItemSelectIdx = i;
						UtilAPI.initButtonSelect(btnX, btnY, btnW, btnH);
						break;
					}
				}
				int index;
				if (cityTotem_mainIdx == 0) {
					index = ItemList.runItemList("ITEMLIST_CITY_TOTEM", 3);
				} else {
					index = ItemList.runItemList("ITEMLIST_CITY_TOTEM", 2);
				}
				// Values at or above 10000 or at or below -100 are treated as a row having been
				// chosen; input is then cleared so the same touch does not fire again.
				if (index >= 10000 || index <= -100) {
					isSelect = true;
					cityTotem_mainIdx = 3;
					BaseInput.clearState();
				}
			}
		}

		if (cmd == 2 || isSelect) {
			if (cityTotem_mainIdx == 1) { // 返回按钮
				return 0;
			} else if (cityTotem_mainIdx == 2) { // 激活城堡图腾
				// Extending is allowed only when the city holds a totem, whose id is positive.
				if (nowCheckCityTotemId > 0) {
					curSelectTotemId = nowCheckCityTotemId;
					return 1;
				}
			} else if (cityTotem_mainIdx == 3) { // 选中项
				curTotemItemSelectIdx = ItemList.getSelectIdx("ITEMLIST_CITY_TOTEM");
			} else if (cityTotem_mainIdx == 4) { // 选中项的扩展（开启，扩展，替换）
				BaseInput.clearState();
				// 开启图腾
				if (nowCheckCityTotemId <= 0) {
					curSelectTotemId = valneRen.data.City.getTotemId(curTotemItemSelectIdx);
					return 2;
				} else {
					short selId = valneRen.data.City.getTotemId(curTotemItemSelectIdx);
					if (selId == nowCheckCityTotemId) { // 图腾扩展
						curSelectTotemId = nowCheckCityTotemId;
						return 1;
					} else { // 图腾替换
						curSelectTotemId = selId;
						return 3;
					}
				}
			}
		}
		if (isReqCityTotemInfo) {
			UtilAPI.showHourGlass();
		}

		return -1;
	}

	private static void drawTotemMain() {
		// 画基本背景
		UIHandler.drawNewSecondUI((short) 12042);
		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5, UIHandler.NewSUIMainBakPos[2] + 40,
				UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, 12042, false);
		UIHandler.drawNewSUIReturn();
		// 画已激活的图腾
		UIHandler.drawSecondComBak(totemItemListBoxPos[0], totemItemListBoxPos[1], totemItemListBoxPos[2],
				totemItemListBoxPos[3]);
		if (!isReqCityTotemInfo) {
			String activeTxt = SentenceExtraction.getSentenceByTitle(2783, "di_当前已激活的图腾", null);
			int beginX = UIHandler.NewSUIMainBakPos[0];
			int beginY = UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight;
			BasePaint.setFont(-1, 16);
			int txtX = beginX + 10;
			int txtY = beginY + 15;
			UtilAPI.drawString(activeTxt, txtX, txtY, 0, 2818816);
			int txtIconX = txtX + 3;
			int txtIconY = txtY + BasePaint.getFontHeight() + 10;
			short icon = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTotemIcon(nowCheckCityTotemId), 0);
			int iconW = BaseRes.getResWidth(icon, 0);
			int iconH = BaseRes.getResHeight(icon, 0);
			BaseRes.drawPng(icon, txtIconX, txtIconY, 0);
			String totemName = valneRen.data.City.getTotemName(nowCheckCityTotemId);
			int itemB = 8;
			int nameX = txtIconX + iconW + itemB;
			int nameY = txtIconY - 1;
			UtilAPI.drawString(totemName, nameX, nameY, 0, 2818816);
			int totemIdx = valneRen.data.City.getTotemIdx(nowCheckCityTotemId);
			if (totemIdx >= 0) {
				String leftTimeTxt = SentenceExtraction.getSentenceByTitle(1805, "di_标题剩余时间", null);
				int leftTimeNameX = nameX;
				int leftTimeNameY = txtIconY + iconH - BasePaint.getFontHeight() - 3;
				UtilAPI.drawString(
						leftTimeTxt + "："
								+ UtilAPI.secondToClockType((nowCheckTotemLeftTime - PageMain.getCurTime()) / 1000),
						leftTimeNameX, leftTimeNameY, 0, 2818816);
			}
			BasePaint.resetDefaultFont();
			// 画图腾列表
			short[] totemIds = valneRen.data.City.getTotemIds();
			int itemNum = ItemList.getItemNum("ITEMLIST_CITY_TOTEM");
			int[] itemListPos = ItemList.getPosInfo("ITEMLIST_CITY_TOTEM");
			int listBoxX = itemListPos[0];
			int listBoxY = itemListPos[1];
			int listBoxW = itemListPos[2];
			int listBoxH = itemListPos[3];
			int listBoxOffset = itemListPos[4];
			totemListIsDrawScroll = ItemList.drawScroll("ITEMLIST_CITY_TOTEM", listBoxX + listBoxW, listBoxY - 8,
					listBoxH + 16);
			if (!totemListIsDrawScroll) {
				listBoxW += 20;
			}
			// The clip is saved and restored so rows scrolled past the box edges are cut off
			// without affecting later drawing.
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(listBoxX, listBoxY, listBoxW, listBoxH);
			for (int i = 0; i < itemNum; i++) {
				int itemY = listBoxY + ItemList.getItemPos("ITEMLIST_CITY_TOTEM", i) - listBoxOffset;
				// Row i draws totemIds[i], so the list row count must equal the length of the
				// totem id table built in initTotemMain.
				drawTotemItem(listBoxX, itemY, listBoxW, totemItemH, totemIds[i], i);
				if (i == curTotemItemSelectIdx) {
					UtilAPI.drawBox(3, listBoxX, itemY, listBoxW, totemItemH);
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

			if (nowActiveTotemBtnPos != null && valneRen.data.City.getTotemIdx(nowCheckCityTotemId) >= 0) {
				UtilAPI.drawButton(nowActiveTotemBtnPos[0], nowActiveTotemBtnPos[1], 40, nowActiveTotemBtnPos[2],
						2579, cityTotem_mainIdx == 2);
			}
		}
		if (cityTotemReturnBtnPos != null) {
			UtilAPI.drawButton(cityTotemReturnBtnPos[0], cityTotemReturnBtnPos[1], 40, cityTotemReturnBtnPos[2],
					2547, cityTotem_mainIdx == 1);
		}
	}

	private static void drawTotemItem(int x, int y, int w, int h, short totemId, int idx) {
		String totemName = valneRen.data.City.getTotemName(totemId);
		String totemEffect = valneRen.data.City.getTotemDesc(totemId);
		int totemIcon = valneRen.data.City.getTotemIcon(totemId);

		// 画背景框
		UtilAPI.drawBox(5, x, y, w, h);
		// 画图腾图标
		short icon = UtilAPI.getAsynchronousIcon(totemIcon, 0);
		int iconW = BaseRes.getResWidth(icon, 0);
		int iconH = BaseRes.getResHeight(icon, 0);
		int padding = 5;
		int iconX = x + padding;
		int iconY = y + (h - iconH) / 2;
		BaseRes.drawPng(icon, iconX, iconY, 0);
		// 标题
		BasePaint.setFont(-1, 16);
		int itemB = 12;
		int nameX = iconX + iconW + itemB;
		int nameY = iconY + 1;
		UtilAPI.drawString(totemName, nameX, nameY, 0, 5411725);
		// 效果
		int effectX = nameX;
		int effectY = iconY + iconH - BasePaint.getFontHeight() - 3;
		UtilAPI.drawString(totemEffect, effectX, effectY, 0, 10008946);
		BasePaint.resetDefaultFont();

		// 画按钮
		int btnW = UtilAPI.getButtonWidth(8);
		int btnH = UtilAPI.getButtonHeight(8);
		int btnX = x + w - btnW - 15;
		int btnY = y + (h - btnH) / 2;
		boolean isHighLight = (cityTotem_mainIdx == 4 && curTotemItemSelectIdx == idx);
		// The button text follows the same rule as the press handling: open, extend or replace.
		if (nowCheckCityTotemId <= 0) { // 开启图腾
			UtilAPI.drawButton(btnX, btnY, 8, btnW, 3818, isHighLight);
		} else if (nowCheckCityTotemId == totemId) { // 扩展图腾
			UtilAPI.drawButton(btnX, btnY, 8, btnW, 2579, isHighLight);
		} else { // 替换图腾
			UtilAPI.drawButton(btnX, btnY, 8, btnW, 2548, isHighLight);
		}
	}

	/**
	 * 检查图腾是否过期，过期则重置城市图腾信息
	 * 
	 * @param cityId
	 * @param totemId
	 * @param endTime
	 * @param refresh
	 *            是否刷新主界面
	 */
	private static void checkTotemTimeOut(long cityId, short totemId, long endTime, boolean refresh) {
		// An end time of 0 or less means no timer, so it never expires; otherwise it expires once
		// now reaches it.
		if (endTime > 0 && endTime - PageMain.getCurTime() <= 0) {
			int city_idx = valneRen.data.City.getIdx(cityId);
			// The cached city record is only touched if that city is loaded, but the panel state
			// is reset in every case.
			if (city_idx >= 0) {
				valneRen.data.City.setCityTotemId(cityId, (short) -1);
				valneRen.data.City.setCityTotemLeftTime(cityId, 0L);
			}
			resetAllCityTotemInfo(cityId, (short) -1, 0L);
			if (refresh) {
				initTotemMain();
			}
		}
	}

	private static void initOpenTotem(short open_totem_targetTotemId, long cost, String king) {
		targetOpenToemId = open_totem_targetTotemId;
		// Only the city's king may open a totem; anyone else, or a null king name, gets a tip and
		// is sent back to the main panel.
		if (king == null || !king.equals(Role.getName())) {
			String text = SentenceExtraction.getSentenceByTitle(2798, "di_城主激活图腾", null);
			UtilAPI.initComTip(text);
			status_totem = 0;
			return;
		}
		String totemName = valneRen.data.City.getTotemName(open_totem_targetTotemId);
		String text = SentenceExtraction.getSentenceByTitle(2784, "re_激活图腾说明", new String[][] { { "图腾名", totemName },
				{ "数量", cost + "" } });
		UtilAPI.initComBigTip(text, 0);
		status_totem_open = 1;
	}


	// 城池图腾id 英雄拥有的
	private static short City_totemId;

	/** 图腾剩余时间(毫秒) */
	private static long City_toTemLeftTime;

	/** 玩家当前查看的城池拥有的图腾id */
	private static short nowCheckCityTotemId;
	
	// 当前查看的城池图腾剩余时间
	private static long nowCheckTotemLeftTime;

	// 控制打开图腾
	private static int runOpenTotem() {
		// Returns 1 after sending, 0 on cancel, -1 while the tip is still open or the flow is
		// inactive.
		if (status_totem_open == 1) {
			int ctrlCom = UtilAPI.runComTip();
			if (ctrlCom == 0) {
				reqCityTotemCtrl(nowCheckCityId,1, targetOpenToemId,0);
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(2538, "di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d", null));
				return 1;
			} else if (ctrlCom == 1) {
				// 选中了取消
				return 0;
			}
		}
		return -1;
	}

	// 打开图腾的显示
	private static void drawOpenTotem() {
		if (status_totem_open == 1) {
			UtilAPI.drawComTip();
		}
	}

	// 初始化延长图腾
	/** 参数totemId是要延长的图腾 oneMinuteNeedPrice是延长一分钟的价格 totalLeftTime是图腾结束时间(毫秒)*/
	private static void initExtendTotem(short totemId, long oneMinuteNeedPrice,
			long totalLeftTime) {
		targetExtendTotemId = totemId;
		String temStr = valneRen.data.City.getTotemName(totemId);
		// Converts the absolute end time to seconds remaining, so a totem already past its end
		// shows a negative span.
		String str = UtilAPI.secondToClockType((totalLeftTime - PageMain
				.getCurTime()) / 1000L);
		long tex = Depot.getAmount(389L);
		// Upper bound for the adjuster is how many whole minutes the held amount of item 389 can
		// pay for, e.g. 95 held at 10 per minute gives 9. A zero price here would throw
		// ArithmeticException.
		int maxMinute = (int) (tex / oneMinuteNeedPrice);
		String title = SentenceExtraction.getSentenceByTitle(2788, "di_\u5ef6\u957f\u5206\u949f", null);
		CountryManager.initAdjust(0L, maxMinute,
				new StringBuffer()
						.append(SentenceExtraction
								.getSentenceByTitle(2782, "di_\u56fe\u817e", null))
						.append("【").append(temStr).append("】")
						.append(SentenceExtraction
								.getSentenceByTitle(1805, "di_\u6807\u9898\u5269\u4f59\u65f6\u95f4", null))
						.append(str).append("\n")
						.append(SentenceExtraction
								.getSentenceByTitle(2786, "di_\u56fe\u817e\u788e\u7247\u8bf4\u660e", null))
						.append("\n")
						.append(SentenceExtraction.getSentenceByTitle(2787,
										"re_\u5ef6\u957f\u56fe\u817e\u8bf4\u660e",
										new String[][] { { "数量",
												new StringBuffer()
														.append(oneMinuteNeedPrice)
														.append("").toString() } }))
						.toString(), title);
		status_totem_extend = 1;
	}

	// 控制延长过程
	private static int runExtendTotem() {
		if (status_totem_extend == 1) {
			// runAdjust returns -100 on cancel and a non-negative value on confirm; other negative
			// values mean the adjuster is still open, so -1 is returned.
			long minute = CountryManager.runAdjust();
			if (minute == -100) {
				// 取消
				return 0;
			} else if (minute >= 0) {
				// The confirmed minute count is read again from the adjuster rather than using the
				// returned value.
				long adjustValue = CountryManager.getAdjustValue();
				reqCityTotemCtrl(nowCheckCityId,2,targetExtendTotemId,(int)adjustValue);
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(2538, "di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d", null));
				return 1;
			}
		}
		return -1;
	}

	// 显示延长图腾
	private static void drawExtendTotem() {
		if (status_totem_extend == 1) {
			CountryManager.drawAdjust();
		}
	}
	
	// 初始化修改图腾
	/** 参数oldTotemId是原图腾 newTotemId是要切换成的图腾 totalLeftTime是图腾结束时间(毫秒)*/
	private static void initChangeTotem(short oldTotemId,short newTotemId,
			long totalLeftTime) {	
		long needLeftTime = totalLeftTime-PageMain.getCurTime();
		// A switch is only offered while the remaining time is at least the safe time; otherwise a
		// plain tip shows both values in minutes and the flow resets to status_totem 0.
		if (needLeftTime < valneRen.data.City.getTotemChangeSafeTime()) {
			//时间不够
			int currentMinute = (int)(needLeftTime/1000/60);
			int needMinute = (int)(valneRen.data.City.getTotemChangeSafeTime()/1000/60);
			String tip = SentenceExtraction
			.getSentenceByTitle(2797, "re_\u5207\u6362\u56fe\u817e\u5b89\u5168\u65f6\u9650",
					new String[][]{
						{"时间1",new StringBuffer()
							.append(currentMinute)
							.append("").toString()},
						{"时间2",new StringBuffer()
							.append(needMinute)
							.append("").toString()}});
			UtilAPI.initComTip(tip);
			status_totem = 0;
		} else {
			//时间足够
			targetOldTotemId = oldTotemId;
			targetNewTotemId = newTotemId;
			String oldName = valneRen.data.City.getTotemName(oldTotemId);
			String newName = valneRen.data.City.getTotemName(newTotemId);
			String content = SentenceExtraction
			.getSentenceByTitle(2785, "re_\u5207\u6362\u56fe\u817e\u8bf4\u660e",new String[][]{
						{"图腾名1",oldName},
						{"图腾名2",newName}});
			UtilAPI.initComBigTip(content, 0);
			status_totem_change = 1;
		}	
	}
	
	// 控制修改图腾
	private static int runChangeTotem() {
		if (status_totem_change == 1) {
			int ctrlCom = UtilAPI.runComTip();
			if (ctrlCom == 0) {
				// A switch request sends only the new totem id; the old one is kept just for the
				// confirmation text.
				reqCityTotemCtrl(nowCheckCityId,3,targetNewTotemId,0);
				UtilAPI.initComConnectTip(SentenceExtraction
						.getSentenceByTitle(2538, "di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d", null));
				return 1;
			} else if (ctrlCom == 1) {
				// 选中了取消
				return 0;
			}
		}
		return -1;
	}

	// 显示控制修改图腾
	private static void drawChangeTotem() {
		if (status_totem_change == 1) {
			UtilAPI.drawComTip();
		}
	}
	
	// 请求 控制城池图腾 发送
	// 标记 是否正在请求
	/**
	 * @param flag
	 * 需要控制的类型：1 打开，2 延长，3 切换
	 * @param totemId        需要建造或修改的图腾id
	 */
	public static void reqCityTotemCtrl(long cityId,int flag, short totemId,int needAmount) {
		String handette = "REQ_CITY_TOTEM_CTRL";
		BaseIO.openDos(handette);
		BaseIO.writeLong(handette, cityId);
		BaseIO.writeInt(handette, flag);
		BaseIO.writeShort(handette, totemId);
		// Only the extend request (flag 2) carries the minute count; for open (1) and switch (3)
		// the packet ends after the totem id, so needAmount is ignored there.
		if (flag == 2) {
			BaseIO.writeInt(handette, needAmount);
		}
		byte[] data = BaseIO.dos2DataArray(handette);
		BaseIO.closeDos(handette);
		PacketBuffer.addSendPacket(PacketType.REQ_CITY_TOTEM_CTRL, data);
		isReqCityTotemCtrl = true;
	}

	// 请求 控制城池图腾 返回
	public static void reqCityTotemCtrlResult(String data) {
		// The fields must be read in this order because they come one after another in the reply;
		// the totem id, end time and item amount follow only when code is 1.
		boolean isLanDuRemove = BaseIO.readBoolean(data);
		String message = BaseIO.readUTF(data);
		byte code = BaseIO.readByte(data);
		if (code == 1) {
			// 成功
			short totemId = BaseIO.readShort(data);
			long leftT = BaseIO.readLong(data);
			// The server returns the new balance of item 389, which replaces the local amount
			// instead of being subtracted.
			Depot.setAmount(389L, BaseIO.readInt(data));
			//如果有缓存
			if(valneRen.data.City.getIdx(nowCheckCityId)>=0){
				valneRen.data.City.setCityTotemId(nowCheckCityId,totemId);
				valneRen.data.City.setCityTotemLeftTime(nowCheckCityId,leftT);
			}
			CityManager.resetAllCityTotemInfo(nowCheckCityId, totemId, leftT);
			UtilAPI.isTip = false;
			initTotemMain();
			// The server message is shown only when isLanDuRemove is false; a failure always shows
			// it.
			if(!isLanDuRemove){
				UtilAPI.initComTip(message);
			}
		} else {
			UtilAPI.initComTip(message);
		}

	}

	// 获得现在查看的城池的图腾
	public static void resetCityTotemInfo(short tId,
			long leftT) {
		nowCheckCityTotemId = tId;
		nowCheckTotemLeftTime = leftT;
	}

	// 重置共享
	public static void resetAllCityTotemInfo(long cityId, short totemId, long leftT) {
		resetCityTotemInfo(totemId, leftT);
		resetComCityTotemInfo(totemId, leftT);
		resetConnectCityTotem(cityId, totemId, leftT);
		FriendManage.resetRoleCityTotem(cityId, totemId, leftT);	
		World.resetCityTotemInfo(cityId, totemId, leftT);
	}
	
	// 重置常用的
	public static void resetComCityTotemInfo(short totemId,
			long leftT) {
		City_totemId = totemId;
		City_toTemLeftTime = leftT;
	}

	/**
	 * Asks for the totem of one city; the reply is applied to nowCheckCityId, not to the id sent
	 * here.
	 */
	public static void reqCityTotemInfo(long cityId){
		String handette = "REQ_CITY_TOTEM_INFO";
		BaseIO.openDos(handette);
		BaseIO.writeLong(handette, cityId);
		byte[] data = BaseIO.dos2DataArray(handette);
		BaseIO.closeDos(handette);
		PacketBuffer.addSendPacket(PacketType.REQ_CITY_TOTEM_INFO, data);
		isReqCityTotemInfo = true;
	}

	public static void reqCityTotemInfoResult(String data){
		byte code = BaseIO.readByte(data);
		if (code == 1) {
			// 成功
			short tId = BaseIO.readShort(data);
			long leftT = BaseIO.readLong(data);
			//如果有缓存
			if(valneRen.data.City.getIdx(nowCheckCityId)>=0){
				valneRen.data.City.setCityTotemId(nowCheckCityId,tId);
				valneRen.data.City.setCityTotemLeftTime(nowCheckCityId,leftT);
			}
			
			resetAllCityTotemInfo(nowCheckCityId, tId, leftT);
			UtilAPI.isTip = false;
			initTotemMain();
		}
		// The pending flag is cleared whatever the result code, so a failed reply still allows a
		// new request.
		isReqCityTotemInfo = false;
	}

}
