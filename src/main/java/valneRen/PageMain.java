/*
 * Drives the whole client as a single static state machine: the byte in status selects which
 * screen module gets its run() and draw() call on each frame, and setStatus, tempStatus and
 * preMainStatus record where to go back to when a screen closes. Startup resources are prepared by
 * init and loading0 through loading5, and loading0 must come first because it sets the passport
 * URLs and the client UI level that the later stages test. Each frame, run also updates the shared
 * game models, pumps the network, sends a keep-alive every twenty seconds and counts unanswered
 * sends. It can divert into a timeout exit, a lost-country prompt or the real-name check, whose
 * own sub-state lives in FCMMainstatus and whose return screen lives in FCM_TEMPSTATUS. Device
 * push-token registration and one-shot channel SDK dispatch run alongside.
 */
package valneRen;

import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import scriptAPI.extAPI.AlipayAPI;
import scriptAPI.extAPI.AlipayNewAPI;
import scriptAPI.extAPI.AppstoreAPI;
import scriptAPI.extAPI.BaiduAPI;
import scriptAPI.extAPI.BoyaAPI;
import scriptAPI.extAPI.DangleYAPI;
import scriptAPI.extAPI.DjGameAPI;
import scriptAPI.extAPI.DuoKuAPI;
import scriptAPI.extAPI.FacebookAndroidAPI;
import scriptAPI.extAPI.GoogleInApp;
import scriptAPI.extAPI.LenovoAPI;
import scriptAPI.extAPI.PpsAPI;
import scriptAPI.extAPI.PptvyAPI;
import scriptAPI.extAPI.RxBaoruanAPI;
import scriptAPI.extAPI.ShareAPI;
import scriptAPI.extAPI.SogouAPI;
import scriptAPI.extAPI.TencentYsdkAPI;
import scriptAPI.extAPI.UnionPayApi;
import scriptAPI.extAPI.WeiXinWFTAPI;
import scriptAPI.extAPI.XGAPI;
import scriptAPI.extAPI.XUCZBACCAPI;
import scriptAPI.extAPI.XiaomiAPI;
import scriptAPI.extAPI.YidongMMAPI;
import scriptAPI.extAPI.YouxitangAPI;

import valneRen.conn.HttpConn;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.conn.PassportConn;
import valneRen.data.ArmyAction;
import valneRen.data.City;
import valneRen.data.Country;
import valneRen.data.Fief;
import valneRen.data.General;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.ArmyActionManage;
import valneRen.game.BanYouManage;
import valneRen.game.BattleField;
import valneRen.game.BattleSimulator;
import valneRen.game.Carton;
import valneRen.game.Challenge.Challenge;
import valneRen.game.Challenge.ChallengeRegist;
import valneRen.game.Chat;
import valneRen.game.CityManager;
import valneRen.game.CountryManager;
import valneRen.game.Demo;
import valneRen.game.DepotManage;
import valneRen.game.Escorts;
import valneRen.game.Expedition;
import valneRen.game.FCMTips;
import valneRen.game.FiefManager;
import valneRen.game.FiefNewScene;
import valneRen.game.FiefScene;
import valneRen.game.Fight;
import valneRen.game.Freshman;
import valneRen.game.FriendManage;
import valneRen.game.GameCopyer;
import valneRen.game.GameManager;
import valneRen.game.GeneralManage;
import valneRen.game.Guide;
import valneRen.game.Login;
import valneRen.game.LoginIOS;
import valneRen.game.LoginNew;
import valneRen.game.Logo;
import valneRen.game.MMhelp;
import valneRen.game.MainMenu;
import valneRen.game.Mall;
import valneRen.game.Market;
import valneRen.game.MessageManage;
import valneRen.game.MineAchieve;
import valneRen.game.MusicUseList;
import valneRen.game.PersonShiftServer;
import valneRen.game.Properties;
import valneRen.game.RoleManager;
import valneRen.game.SceneLoading;
import valneRen.game.TaskManage;
import valneRen.game.TopListView;
import valneRen.game.TopShow;
import valneRen.game.UIHandler;
import valneRen.game.UtilAPI;
import valneRen.game.World;
import valneRen.game.activity.benefit.Benefit;
import valneRen.game.activity.consumption.Consumption;
import valneRen.game.battletactics.BattleBookManager;
import valneRen.game.battletactics.BattleTacticsManager;
import valneRen.game.channel.HarmonySDK;
import valneRen.game.channel.Mol;
import valneRen.game.channel.Rx360;
import valneRen.game.channel.Share;
import valneRen.game.channel.VnptEpay;
import valneRen.game.channel.YeeYk;
import valneRen.game.channel.ZhiHuiYun;
import valneRen.game.commander.CommanderMansionManager;
import valneRen.game.ggzj.GGZJ;
import valneRen.gameHD.ActiveDegree;
import valneRen.gameHD.ActivityModule;
import valneRen.gameHD.ArenaManage;
import valneRen.gameHD.FamosGeneralManager;
import valneRen.gameHD.FrontUI;
import valneRen.gameHD.GeneralManager_M;
import valneRen.gameHD.MallNew;
import valneRen.gameHD.NewHandGuide;
import valneRen.gameHD.NewMenu;
import valneRen.gameHD.TaskMainModule;
import valneRen.gameHD.VipModule;
import valneRen.gameHD.comUI.CommandList;
import valneRen.gameHD.cpData.CpCommon;

/**
 * Everything here is static, so the class acts as a single global controller and is never
 * instantiated in the shown code.
 */
public class PageMain {
	/**
	 * Status values are compared by number as well as by identity: run treats status>0 as in-game
	 * for the daily check, status<=STATUS_LOGIN as a login screen, status>=STATUS_WORLD as
	 * eligible for keep-alive and status>STATUS_LOGINNEW for the lost-country check. Renumbering a
	 * constant therefore changes which of these rules apply to it.
	 */
	public static final byte STATUS_SHIFTSERVER	=-3;
	public static final byte STATUS_GAMERESTRICT			=-2;
	public static final byte STATUS_EXITTIP			=-1;//服务器停服、掉线等提示
	/**
	 * While paused, run returns before doing any work and draw skips the page entirely, so nothing
	 * advances until start restores the saved status.
	 */
	public static final byte STATUS_PAUSE		 	=-100;
	public static final byte STATUS_LOGO			=0;//logo
	public static final byte STATUS_DEMO			=1;//演示
	public static final byte STATUS_MAINMENU		=2;//登录页
	public static final byte STATUS_FRESHMAN		=3;//新手引导
	/** scene 游戏登录页面 tempStatus 无 */
	public static final byte STATUS_LOGIN			=4;//原帐号登录页面    现账号登陆
	/** scene 全局地图 tempStatus 无*/
	public static final byte STATUS_WORLD			=6;//大地图
	/** scene 国家查看 */
	public static final byte STATUS_COUNTRY			=8;//国家
	/** scene 新手帝都地图*/
	public static final byte STATUS_NEWFIEF_MAP =9;//帝都地图
	/**
	 * The numbering leaves gaps, for example between 10 and 12, so a new screen constant can be
	 * given an unused value, but it must still fit in a byte because setStatus casts to byte.
	 */
	public static final byte STATUS_CITY			=10;//城池
	/** scene 帝都 tempStatus 无*/
	public static final byte STATUS_FIEF			=12;//战备
	public static final byte STATUS_FIEF_MAP		=13;//战备
	/** scene 战场 tempStatus 无*/
	public static final byte STATUS_BATTLE			=14;//战斗
	/** scene 整军出征 tempStatus 9 战备  */
	public static final byte STATUS_EXPEDITION		=15;//征讨
	/** scene 武将管理 tempStatus 9   */
	public static final byte STATUS_GENERAL			=16;//武将
	public static final byte STATUS_DEPOT			=18;//军械
	public static final byte STATUS_FRIEND			=20;//朋友
	/** scene 任务 tempStatus  9*/
	public static final byte STATUS_TASK			=22;//政略/任务
	public static final byte STATUS_MESSAGE			=24;//消息
	public static final byte STATUS_MARKET			=26;//市集
	public static final byte STATUS_MALL			=28;//豆市
	public static final byte STATUS_CHAT			=30;//聊天
	public static final byte STATUS_ARMY_ACTION		=32;//大地图军队行动
	public static final byte STATUS_TOP_LIST		=34;//排行榜
	public static final byte STATUS_RESOURCE		=36;//补给
	/** scene 科技升级   tempStatus 无*/
	public static final byte STATUS_TECH			=40;//科技
	/** scene 角色管理 tempStatus  9*/
	public static final byte STATUS_ROLE			=42;//角色
	public static final byte STATUS_COUNTRY_EXCHANGE_TIP =50;//国家轮换信息提示
	public static final byte STATUS_CHOOSE_COUNTRY =52;//国家选择
	public static final byte STATUS_GUIDE		  =54;//新手指引
	public static final byte STATUS_TOP_SHOW      =56;//君主判定界面
	public static final byte STATUS_SCENELOADING  =58;//过场动画
	public static final byte STATUS_BATTLEFIELD   =60;// 战场
	public static final byte STATUS_MMHelp        =62;//egame
	public static final byte STATUS_CARTON        =64;//加载界面
	public static final byte STATUS_ACHIEVE       =66;     //成就
	public static final byte STATUS_ACHIEVETIP    =67;     //成就提醒
	//区分未成年的状态
	public static final byte STATUS_FCM           =68;     
	public static final byte STATUS_GAMECOPYER    =69;
	public static final byte STATUS_BANYOU        =70;
	public static final byte STATUS_LOGINNEW      =71;    //新版本帐号登陆
	public static final byte STATUS_TECENTFRIENDS=72;
	/**
	 * Statuses from here upward are greater than STATUS_LOGINNEW (71), so run resets the player to
	 * country selection on them whenever Country.getId() returns -1.
	 */
	public static final byte STATUS_FORCEGUIDE      = 74;  //星空下新手引导界面

	/**
	 * The new-version screens 75 to 97 each return 0 from their run() to close, and run then calls
	 * invokeReturn, which relies on tempStatus having been set by whoever opened the screen.
	 */
	public static final byte STATUS_ROLE_NEW = 75;		//角色管理新版本
	public static final byte STATUS_DEPOT_NEW = 76;		//军械新版本
	public static final byte STATUS_MALL_NEW = 77;		//商城新版本
	public static final byte STATUS_GENERAL_NEW = 78;  //武将栏
	public static final byte STATUS_GENERAL_VISIT = 79;  //名将
	/** scene 主任务 */
	public static final byte STATUS_TASKNEWMAIN = 80;
	/** scene 主活动 */
	public static final byte STATUS_ACTIVITYNEWMAIN = 81;
	/** scene 活跃度奖励 */
	public static final byte STATUS_ACTIVEDEGREE = 82;
	/** scene 君主   */
	public static final byte STATUS_VIPMODULE = 83;
	/** scene 主菜单 */
	public static final byte STATUS_MENU = 84;
	/** scene 演武堂  */
	public static final byte STATUS_ARENA = 85;
	/** scene 分享 */
	public static final byte STATUS_SHARE = 86;		
	/** scene 押镖 */
	public static final byte STATUS_YABIAO = 87;		
	/** scene 任命部  */
	public static final byte STATUS_OFFICERDEPARTMENT = 88;		
	/** scene 祭祀部 */
	public static final byte STATUS_RITESDEPARTMENT = 89;		
	/** scene 兵法 */
	public static final byte STATUS_SKILLMANAGER = 90;
	/**  scene 关卡挑战章节  */
	public static final byte STATUS_CHALLENGE = 91;
	/** scene 兵书领悟  */
	public static final byte STATUS_SKILLBOOKFACTOR = 92;
	/** scene 战斗模拟器  */
	public static final byte STATUS_BATTLESIMULATOR = 93;
	/**  scene 挑战赛报名  */
	public static final byte STATUS_CHALLENGEREGEDIT = 94;
	/**  scene 福利大厅  */
	public static final byte STATUS_BENEFIT = 95;
	/**  scene 消费返利  */
	public static final byte STATUS_CONSUMPTION = 96;
	/**  scene 华丽将势  */
	public static final byte STATUS_GGZJ = 97;
	/**
	 * Stored as a byte, so every value passed to setStatus is truncated by the cast; for example,
	 * 128 would become -128 and land on an unrelated negative state.
	 */
	private static byte status;// 页面状态
	
	static byte screenType;
	//临时计算起
	public static long test_flush_time=-1,test_run_time=-1,test_draw_time=-1,test_init_time=-1;
	public static boolean isResAdvanceLoad=false;
	/**
	 * Screen to come back to when the current one closes; invokeReturn,
	 * onChangeConfigInvokeReturn, ExitFCM and runExitTip all branch on it.
	 */
	static int tempStatus;//临时记录上一个状态
	/**
	 * Changed only by setStatus(int) when entering 9, 6 or 14, so it tracks the last main map or
	 * battle; draw uses it as the background under STATUS_MENU and CloseReturn uses it to pick
	 * where to go back to.
	 */
	public static int preMainStatus=STATUS_NEWFIEF_MAP;//上一个大状态 
	
	public static final int EXIT_TIP_TYPE_SERVER_INITING=-1;
	public static final int EXIT_TIP_TYPE_SERVER_MAXONLINE=-2;
	public static final int EXIT_TIP_TYPE_SERVER_SVRSTOP=-3;//服务器维护
	public static final int EXIT_TIP_TYPE_NOTICE_RELOGIN=-4;//通知帐号异常
	public static final int EXIT_TIP_TYPE_TIME_OUT=-5;//掉线
	public static final int EXIT_TIP_TYPE_NONAURTHFCM=-6;//未成年帐号
	/**
	 * Set by initExit or initExitFCM and read by runExitTip to decide whether role data must be
	 * dropped before going back to a login screen.
	 */
	static int exitTipType;
	public static final int COUNTRYEXCHANGETIPTYPE_NULL =0; 
	public static final int COUNTRYEXCHANGETIPTYPE_EXCHANGE =1; 
	static int countryExchangeTipType;
	/**
	 * Time of the last keep-alive in server-adjusted milliseconds from getCurTime, not the raw
	 * local clock.
	 */
	static long preLiveTime;
	/**
	 * A keep-alive is due once 20*1000 = 20000 ms have passed since preLiveTime.
	 */
	static int LIVE_TIME=20*1000;
	/**
	 * Counts keep-alives sent since the last resetLiveCount; run resets it on login screens and
	 * forces a timeout exit when it reaches TIMEOUT_COUNT.
	 */
	static int liveCount;
	/**
	 * With one send every 20 s, 15 sends without a reset means about 15 × 20 = 300 s before run
	 * raises the timeout tip.
	 */
	public static final int TIMEOUT_COUNT=15;
	/**
	 * curTime is a server-supplied time base and tempSystemTime is the local clock reading taken
	 * when it was set; getCurTime adds the local time elapsed since then to curTime.
	 */
	public static long tempSystemTime,curTime;
	/**
	 * Status saved by pause so that start can put it back; it starts at 0 (STATUS_LOGO).
	 */
	static byte pause_tempstatus = 0;
	
	//微软推送服务器登录后的deviceToken保存状态(用于检测用户的deviceToken和原有的不一样，则重新保存)
	static boolean wpIsSaveDeviceToken;	
	//微软推送服务器登录后的deviceToken保存发送请求的事件(一般为2分钟)
	static long wpTempSendSaveDiceTokenTime;
	/**
	 * Last token successfully queued for saving on the push server; runWindowsPhone resends
	 * whenever the device reports a different one.
	 */
	static String backupWpDiviceToken;
	//WP -- 发送请求的间隔时间
	static final int WP_SEND_SAVE_DICE_TOKEN_TIME_DELAY=2*60*1000;
	//iphone推送服务相关-用于记录请求成功与否
	static boolean isSaveDeviceToken;
	//iphone推送服务相关-用于记录发送保存deviceToken的请求时间  
	static long tempSendSaveDiceTokenTime;
	/**
	 * Minimum spacing between device-token save requests, 2*60*1000 = 120000 ms, also used as the
	 * retry interval until the server answers "1".
	 */
	static final int SENDSAVEDICETOKENTIME_DELAY=2*60*1000;//发送保存的时间间距
	//区分是否是否未成年 提示返回的状态
	public static byte FCM_TEMPSTATUS ;
	/**
	 * Sub-state inside STATUS_FCM, one of the FCMMainstatus_* values below; runFCMLogic and
	 * drawFCMLogic each branch on it.
	 */
	public static byte  FCMMainstatus;
	public static final byte FCMMainstatus_Main=1;//默认主提示
	public static final byte FCMMainstatus_input=2;//游戏主界面
	public static final byte FCMMainstatus_Tip=3;//帮助提示
	public static final byte FCMMainstatus_success=4;//游戏进度保存成功 主界面
	public static final byte FCMMainstatus_Tip_nonage=5;//判断未成年界面
	public static final byte FCMMainstatus_Tip_onlineTime=6;//在线时长提示
	static String FCMTipStr="";
	/**
	 * Messages indexed by the non-negative result of checkIdCard, so the order of the entries must
	 * match the codes that checkIdCard returns.
	 */
	final static String[] check_Error=new String[]{"格式不合法",
		"请使用18位二代身份证!",
		"身份证号码出生日期超出范围或含有非法字符!",
		"身份证号码校验错误!",
		"身份证地区非法!",
		"未成年!"
	}; 
	
	/**
	 * checkIdCard compares the first two characters of an ID with column 0; the name in column 1
	 * is not read by the shown code.
	 */
	final static String[][] check_area=	{
		{"11","北京"},
		{"12","天津"},
		{"13","河北"},
		{"14","山西"},
		{"15","内蒙古"},
		{"21","辽宁"},
		{"22","吉林"},
		{"23","黑龙江"},
		{"31","上海"},
		{"32","江苏"},
		{"33","浙江"},
		{"34","安徽"},
		{"35","福建"},
		{"36","江西"},
		{"37","山东"},
		{"41","河南"},
		{"42","湖北"},
		{"43","湖南"},
		{"44","广东"},
		{"45","广西"},
		{"46","海南"},
		{"50","重庆"},
		{"51","四川"},
		{"52","贵州"},
		{"53","云南"},
		{"54","西藏"},
		{"61","陕西"},
		{"62","甘肃"},
		{"63","青海"},
		{"64","宁夏"},
		{"65","新疆"},
		{"71","台湾"},
		{"81","香港"},
		{"82","澳门"},
		{"91","国外"}
		}; 

	
	/**
	 * Both hold -1 when no request is pending; setAPIStatus writes the same value to both, runAPI
	 * consumes API_STATUS and runAPIHttp consumes CHANNEL_STATUS, and each is reset to -1 after
	 * one dispatch so a request runs once.
	 */
	public static byte API_STATUS=-1;
	public static byte CHANNEL_STATUS=-1;
	public static byte API_STATUS_BAIDU=1;
	public static byte API_STATUS_TXDT=2;
	public static byte API_STATUS_Xrenren=3;
	public static byte API_STATUS_ALIPAY =4;//(支付宝)
	public static byte API_STATUS_PPS=5;//(pps)
	public static byte API_STATUS_YOUXITANG=6;//(游戏堂)
	public static byte API_STATUS_PPTVY=7;//(pptv)
	public static byte API_STATUS_XUCZB=8;//(中国联通)
	public static byte API_STATUS_YIDONGMM=9;//(中国移动MM)
	public static byte API_STATUS_BOYA=10;//(波雅)
	public static byte API_STATUS_RXBAORUAN=11;//(日信爆软)
	public static byte API_STATUS_XIAOMI=12;  //(小米)
	public static byte API_STATUS_SOGOUAPI=13; //(搜狗)
	public static byte API_STATUS_DUOKUAPI=14; //(多酷)
	public static byte API_STATUS_DJGAMEAPI=15; //(当乐)
	public static byte API_STATUS_UNIONPAY = 16;//(银联首信易支付)
	public static byte API_STATUS_YDJD = 17;//(易动) 
	public static byte API_STATUS_LENOVOAPI=18; //(联想)
	public static byte API_STATUS_SHAREAPI=19; //(金泰分享)
	public static byte API_STATUS_MOL = 20;//(马来西亚线上支付)
	public static byte API_STATUS_FACEBOOK = 21;
	public static byte API_STATUS_GOOGLE=22;  //(谷歌 google)
	public static byte API_STATUS_ZHIHUIYUNAPI=23;  //智汇云短信充值
	public static byte API_STATUS_ALIPAYNEW=24;  //（微游接入支付宝）
	public static byte API_STATUS_DANGLEY=25;
	public static byte API_STATUS_VNPTEPAY=26;  //越南的VnptEpay充值
	public static byte API_STATUS_360=27;  //360
	
	/**
	 * Value 28 is matched only in runAPI, and value 27 only in runAPIHttp.
	 */
	public static byte API_STATUS_WFTAPP=28; //微信威富通
	
	/**
	 * Entry used after one-shot resource loading has finished: it puts the page on the logo screen
	 * and starts the logo at stage 0.
	 */
	public static void init(){//一次性资源加载完成后走此分支接口
 		status=PageMain.STATUS_LOGO;
 		Logo.init(0);	
	}
	/**
	 * First loading stage; it sets the passport URLs, device type and client UI level that
	 * loading2 through loading5 and the main loop later test, so it has to run before them.
	 */
	public static void loading0(){
		XGAPI.addLocalNotificationForIOS();
		// The passport URLs have to be in place before the app store is initialised at the end of
		// this method, because that URL is built from GameDef.getPassportUrl().
		GameDef.setPassportUrls(Properties.getPassportUrl());
		//IPAD 分辨率
		if( Properties.getMacrosType().equals("109") )
			BaseExt.setDeviceType(1);
		else
			BaseExt.setDeviceType(0);
		// UI level 1 is chosen only when the show type is exactly "HighFull"; every other value,
		// including an empty one, gives level 0, and that disables the preloading in loading2
		// through loading5.
		if( !Properties.getMacrosShowType().equals("HighFull"))
			GameManager.setClientUiLevel((byte)0);
		else
			GameManager.setClientUiLevel((byte)1);
		// loading3, loading4 and loading5 each check this flag as well as the UI level before they
		// preload anything.
		PageMain.isResAdvanceLoad=true;
		UIHandler.setClientUiLimite();
		UtilAPI.reSetUtilAPI();
		UIHandler.setBtnFlag();
		// For these channel ids the logo's immediate-login value is forced to -100 before the logo
		// screen runs.
		if( Properties.getChannelId().equals("yeyou") 
				|| Properties.getChannelSecondId().equals("RXDW") 
				|| Properties.getChannelSecondId().equals("GMFive") )
			Logo.isImediateLogin=-100;
		GameManager.loadLastLoginDate();
		// The sentence table is read in full from /script/sentence.txt and the stream is closed
		// before parsing, so loadAllSentence works on an in-memory byte array.
		BaseUtil.println("多语言提取器正在初始化1111！！！");
		BaseIO.openDis("/script/sentence.txt", "sentence");
		byte[] b=BaseIO.dis2ByteArray("sentence");
		BaseIO.closeDis("sentence");
		SentenceExtraction.loadAllSentence(b);
		GameManager.loadAllScript();
		// Logo.isReadRMS makes the stored settings, script version and game data load only once
		// per process even if loading0 runs again.
		if(!Logo.isReadRMS ){
			Logo.isReadRMS=true;
			GameManager.readTempPassportUrl();
			GameManager.flushScriptVersion();
			GameManager.readGameSet();
			GameManager.loadGameDat();
			GameManager.loadIsEveryDay();
			GameManager.loadActivityEff();
			GameManager.loadMainInterfaceEff();
			GameManager.loadScriptName();
			GameManager.checkFirstSetup();
			// The store is initialised with the passport base URL plus the app-store charge action
			// path and its target query.
			AppstoreAPI.initStore(GameDef.getPassportUrl()+"asset/charge/app-store.action?"+"target=1,2,91");
		}
	}
	//load memory resource
	public static void loading1(){
		// Second loading stage: it copies the current real-name tip and calls each model's run()
		// once so that their state is ready before the first screen frame.
		if(Player.getRetrict()){
			LoginIOS.initGameRetrict();
		}
		String temp=Player.getFCMTip();
		FCMTipStr=temp;
		Role.run();
		Fief.run();
		City.run();
		General.run();
		BattleField.runData();
		ArmyAction.run();
		TaskManage.runOnlineTaskTime();
		SceneLoading.runDownloadBackstage();
		Login.loading();
		MusicUseList.runMusic();
		Country.getId();
		Guide.getIsGuide();
		MineAchieve.getAchieveTipWorld();
	}
	
	/**
	 * Third loading stage: it initialises the screen managers and, for UI level 1 only, builds the
	 * new fief UI and the login background ahead of time.
	 */
	public static void loading2(){
		World.loading();
		CityManager.init();
		CountryManager.init();
		GeneralManage.isExit=true;
		RoleManager.init();
		Chat.init();
		FiefManager.init();
		FriendManage.init();
		GameCopyer.chapter_status=0;
		MessageManage.init();
		TaskManage.loading();
		if( GameManager.CLIENT_UI_LEVLE==1 ){
			FiefNewScene.initUI(-1);
			boolean isPreLoading=false;
			LoginNew.initLoginBak();
			LoginNew.loadedLoginBacRes1();
			LoginNew.loadingUI();
			isPreLoading=true;
		}
	}
	
	/**
	 * Builds the "newfiefmap" map and runs and draws it once so its resources are loaded early; it
	 * is skipped on platform types 3 and 4 and whenever advance loading is off.
	 */
	public static void loading3(){
		if( GameManager.CLIENT_UI_LEVLE==1  && isResAdvanceLoad 
				&& BaseExt.getCurPatForm()!=4 && BaseExt.getCurPatForm()!=3 )
			{
			FiefNewScene.init(-1);
			// Setting STATUS_LOGO right after FiefNewScene.init and again at the end leaves the
			// page on the logo screen whatever status the warm-up calls set in between.
			setStatus(STATUS_LOGO);
			//根据情况进入新手指引界面
			if( NewHandGuide.needGotoGuide() ){
				NewHandGuide.loadRes();
				NewHandGuide.initResource();
			}	
			String alias="newfiefmap";
			BaseRes.newMap(alias, 5150, 0, 0);
			FiefNewScene.initMapSpirite();
			BaseRes.resetLayer(alias);
			FiefNewScene.runMapSpirite();
			BaseRes.runActLayer(alias);
			BaseRes.drawMap(alias);
			BaseRes.drawActLayer(alias,UIHandler.SCREEN_W,UIHandler.SCREEN_H);
			FiefNewScene.drawMapSpirite();
			setStatus(STATUS_LOGO);
		}
	}
	/**
	 * Preloads building sprites by creating each one, running it and drawing frame 0: first
	 * aliases 10 to 13 with fixed resource ids, then aliases 0 to 9 taken from
	 * FiefNewScene.TARGETBUILD_SPIRITE_RES.
	 */
	public static void loading4(){//预加载帝都建筑精灵
		if( GameManager.CLIENT_UI_LEVLE==1  && isResAdvanceLoad ){
			BaseRes.newSprite("newfief_build"+10, 5110, 0, 0, true);
			BaseRes.runSprite("newfief_build"+10);
			BaseRes.drawSprite("newfief_build"+10, 0);
			
			BaseRes.newSprite("newfief_build"+11, 5105, 0, 0, true);
			BaseRes.runSprite("newfief_build"+11);
			BaseRes.drawSprite("newfief_build"+11, 0);
			
			BaseRes.newSprite("newfief_build"+12, 5104, 0, 0, true);
			BaseRes.runSprite("newfief_build"+12);
			BaseRes.drawSprite("newfief_build"+12, 0);
			
			BaseRes.newSprite("newfief_build"+13, 5108, 0, 0, true);
			BaseRes.runSprite("newfief_build"+13);
			BaseRes.drawSprite("newfief_build"+13, 0);
			
			// The loop bound is 23, but the continue skips every i>=10, so only indices 0 to 9 are
			// loaded and the array needs at least 10 entries.
			for( int i=0,length=23;i<length;++i ){
				if( i>=10 ){
					continue;
				}
				String alias = "newfief_build" + i;
				short resId = FiefNewScene.TARGETBUILD_SPIRITE_RES[i];
				BaseRes.newSprite(alias, resId, 0, 0, true);
				BaseRes.playSprite(alias, 0, -1);
				BaseRes.setSpriteInfo(alias, resId);
				BaseRes.drawSprite( alias, 0 );
			}		
			FiefNewScene.drawBuild();
			setStatus(STATUS_LOGO);
		}
	}
	
	/**
	 * Final loading stage: it loads the front-end UI resources under the same UI-level,
	 * advance-load and platform conditions as loading3.
	 */
	public static void loading5(){//预加载前端界面资源
		if( GameManager.CLIENT_UI_LEVLE==1 
				&& isResAdvanceLoad 
				&& BaseExt.getCurPatForm()!=4 
				&& BaseExt.getCurPatForm()!=3 )
		{
			FrontUI.loadRes();
		}
	}
	/**
	 * Per-frame logic. Special statuses (exit tip, country tip, country choice, carton, logo,
	 * restriction, real-name flow) are handled on their own. Every other status first goes through
	 * the real-name and online-time checks, the timeout and lost-country checks, the model updates
	 * and network pumping, then the guide interception and the screen's own run(), and lastly the
	 * platform hooks.
	 */
	public static void run(){
		// The daily subsidy check is skipped for the logo (0), every negative status and the new
		// login screen.
		if(status>0&&status!=STATUS_LOGINNEW){
			isEveryDayShow();
		}
		if( status==STATUS_PAUSE )
			return;
		if(status == STATUS_EXITTIP){//其他强制退出提示
			runExitTip();
		}else if(status == STATUS_COUNTRY_EXCHANGE_TIP){//
			runCountryExchangeTip();
		}else if(status == STATUS_CHOOSE_COUNTRY){//选择国家
			UtilAPI.removeHourGlass();
			runChooseCountry();
		}else if(status == STATUS_CARTON){
			 // Carton's result is not acted on here, so leaving the carton screen depends on other
			 // code changing status.
			 int result =Carton.run();
			 if(result==0){
			 }
		}else if(status == STATUS_LOGO){//logo
			Logo.run();
		}else if(status == STATUS_GAMERESTRICT){
			LoginIOS.runGameRestrict();
		}else if(status==STATUS_FCM)
		{ 
			PassportConn.run();
			HttpConn.run();
			SceneLoading.runDownloadBackstage();
			runFCMLogic();
		}
		else{
			if(Player.getRetrict()){
				LoginIOS.initGameRetrict();
			}
			String temp=Player.getFCMTip();
			FCMTipStr=temp;
			// A non-null tip from Player takes the page into STATUS_FCM and saves the current
			// status in FCM_TEMPSTATUS; an FCM state other than 3 opens the authenticate/close
			// dialog or a plain tip, and state 3 shows the success tip.
			if(FCMTipStr!=null)
				{
				  if(Player.getFCMState()!=3)
				  {
					//加入控制 如果已实名则不显示家长控制 根据gameServer返回的身份证信息区分
					String fciminfo=Player.getRealNameInfo();
					// Player.getRealNameInfo() must not return null here; an empty string or "0"
					// counts as no real-name record and gives the two-button dialog, and any other
					// value gives a tip without buttons.
					if(fciminfo.equals("")||fciminfo.equals("0"))
					{
						short[] btnCodes = { 8847, 8846 };
						String[] btnTexts = {
								SentenceExtraction.getSentenceByTitle(2159, "di_认证", null),
								SentenceExtraction.getSentenceByTitle(2090, "di_关闭", null)
								};
															
						UtilAPI.initComBigTipBtnSelf(FCMTipStr, btnCodes, btnTexts);
					}
					else
					{
						UtilAPI.initComBigTip(FCMTipStr, 1);
						UtilAPI.setIsTip(false);
					}
					FCM_TEMPSTATUS=status;
					  status=STATUS_FCM;
					  FCMMainstatus=FCMMainstatus_Main;
				  }
				  else
				  {
					  FCM_TEMPSTATUS=status;
					  status=STATUS_FCM;
					  FCMMainstatus=FCMMainstatus_success;
						UtilAPI.initComTip(FCMTipStr);
				  }
				}
			// The online-time prompt never interrupts the two login screens, and it is also
			// skipped while the current status equals the one last saved in FCM_TEMPSTATUS.
			if(status!=STATUS_LOGIN&&status!=STATUS_LOGINNEW&&FCMTips.checkOnLineTime()>=0&&status!=FCM_TEMPSTATUS)
			{
				  FCM_TEMPSTATUS=status;
				  status=STATUS_FCM;
				  FCMMainstatus=FCMMainstatus_Tip_onlineTime;
				  FCMTips.initOnlineTime(2);
			}
			// The timeout check comes before all other per-frame work and returns at once, so on
			// that frame no screen runs and the exit tip takes over next frame.
			if(liveCount>=TIMEOUT_COUNT){//掉线检测
				resetLiveCount();
				initExit(EXIT_TIP_TYPE_TIME_OUT);
				return;
			}
			// Login screens keep the counter at zero, so the player cannot time out before
			// entering the game.
			if(status<=STATUS_LOGIN||(status==STATUS_LOGINNEW)){
				resetLiveCount();
			}
			// Only statuses above STATUS_LOGINNEW (71) are checked, so screens such as
			// STATUS_WORLD (6) or STATUS_FIEF (12) are not diverted to the country tip by this
			// line.
			if( Country.getId()==-1&&status>STATUS_LOGINNEW){
				//国家灭亡
				initCountryExchangeTip(COUNTRYEXCHANGETIPTYPE_NULL);
				return;
				
			}
			valneRen.gameHD.UtilAPI.setPointReleasePos();
			CommandList.checkSelect();//处理键盘中键选择
			UtilAPI.removeHourGlass();
			// The models update and the network is pumped on every in-game frame whatever the
			// screen, and runLivePacket sits in the same sequence so keep-alives go out even while
			// a guide is showing.
			Role.run();
			Fief.run();
			City.run();
			General.run();
			BattleField.runData();
			runLivePacket();
			ArmyAction.run();
			TaskManage.runOnlineTaskTime();
			PassportConn.run();
			HttpConn.run();
			runAPIHttp();
			SceneLoading.runDownloadBackstage();
			MusicUseList.runMusic();
			// A running guide or new-hand guide takes the frame over: the screen's own run() and
			// the platform hooks at the end are skipped on that frame.
			if (Guide.getIsGuide()) {
				Guide.run();
				return;
			}
			if(NewHandGuide.isNeedRunGuide()){
				NewHandGuide.run();
				return;
			}
			// When a new achievement is done and no achievement tip is already showing, the
			// current tempStatus is handed to MineAchieve and tempStatus is replaced by the
			// current status, so two levels of return are kept.
			if(status>STATUS_LOGIN && !MineAchieve.getAchieveTipWorld() && MineAchieve.getIsNewDoneAchieve() ){		
				GameManager.setAchieveRoleHead(true);
				GameManager.setAchieveShow(true);
				valneRen.gameHD.RoleManager.TabSprite[0] = true;
				GameManager.roleHead=true;
				GameManager.isEnterRole=false;
				MineAchieve.setUponStatus(getTempStatus());
				setTempStatus(status);
				MineAchieve.startAchieveSprite();
				MineAchieve.setAchieveMainStatus(9);
				
			}
			if(status==STATUS_TOP_SHOW){
				TopShow.run();
			}else if (status == STATUS_DEMO) {//演示
				Demo.run();
			} else if (status == STATUS_LOGIN) {//登录页面
				Login.run();
			} else if (status == 2) {//主菜单
				LoginIOS.run();
			} else if (status == STATUS_WORLD) {//大地图
				World.run();
			} else if (status == STATUS_COUNTRY) {//国家查看
				CountryManager.run();
			} else if (status == STATUS_CITY) {//城池
				CityManager.run();
			} else if (status == STATUS_FIEF) {//帝都
				FiefManager.run();
			} else if (status == STATUS_FIEF_MAP) {//帝都地图
				FiefScene.run();
			} else if (status == 9) {//帝都地图
				FiefNewScene.run();
			} else if (status == STATUS_BATTLE) {//战场
				Fight.run();
			} else if (status == STATUS_EXPEDITION) {//整军出征
				// Expedition returns 0 to close and go back, or 1 to set up the new general
				// manager; in the second case status is not changed here.
				int result=Expedition.run();
				if( result==0 ){
					invokeReturn();
				}else if(result == 1){
					GeneralManager_M.init();
				}
			} else if (status == STATUS_GENERAL) {//武将栏
				GeneralManage.run();
			} else if (status == STATUS_DEPOT) {//军械
				DepotManage.run();
			} else if (status == STATUS_FRIEND) {//朋友
				FriendManage.run();
			} else if (status == STATUS_TASK) {//政略
				if(TaskManage.run()==0){
					invokeReturn();
				}
			} else if (status == STATUS_MESSAGE) {//消息管理
				// Unlike the other screens, the message screen signals closing with any negative
				// result rather than 0.
				if(MessageManage.run()<0){
					invokeReturn();
				}
			} else if (status == STATUS_MARKET) {//市集
				if(Market.run()==0){
					invokeReturn();
				}
			} else if (status == STATUS_MALL) {//豆市
				if(Mall.run()==0){
					invokeReturn();
				}
			} else if (status == STATUS_CHAT) {//聊天
				Chat.run();
			} else if (status == STATUS_ARMY_ACTION) {//大地图军队行动
				ArmyActionManage.run(0);
			} else if (status == STATUS_TOP_LIST) {//排行榜
				if(TopListView.runTopAll()==0){
					BaseInput.clearState();
					invokeReturn();
				}
			} else if (status == STATUS_RESOURCE) {//补给
				if(Expedition.runSource() == 0){
					invokeReturn();
				}
			} else if (status == STATUS_TECH) {//科技
				if(FiefManager.runTech() == 0){
					invokeReturn();
				}
			} else if (status == STATUS_ROLE) {//角色
				if(RoleManager.run() == 0){
					invokeReturn();
				}
			} else if (status ==STATUS_FRESHMAN) {//新手
				// The freshman screen does not use invokeReturn; when it finishes, the page always
				// goes to the main menu and initialises it.
				if (Freshman.run() == 0) {
					setStatus(STATUS_MAINMENU);
					MainMenu.init();
				}
			}else if(status==STATUS_SCENELOADING){
				SceneLoading.run();
			}else if(status==STATUS_BATTLEFIELD){
				if(BattleField.run() == 0){
					// The battlefield's hurdle state is reset to -1 before returning so the next
					// entry starts clean.
					BattleField.hurdleState = -1;
					invokeReturn();
				}
			} else if (status == STATUS_MMHelp) {
				if(MMhelp.run() == 0){
					invokeReturn();
				}
			} else if (status == STATUS_ACHIEVE){
				if(MineAchieve.run() == 0){
					invokeReturn();	
				}	
			} else if (status == STATUS_SHIFTSERVER) {
				// setStatus(getTempStatus()) reads tempStatus after invokeReturn may have changed
				// it; for example, with tempStatus 84 (menu) and preMainStatus 9, invokeReturn
				// sets tempStatus to 9 and status to 84, and this line then leaves status at 9.
				if(PersonShiftServer.run() == 0) {
					invokeReturn();	
					setStatus(getTempStatus());
				}
			} else if (status == STATUS_GAMECOPYER) {
				// When the copy screen finishes, its export state picks the next screen: 0, 2 and
				// 3 go to the world map, 1 goes to the battlefield via BattleField.init(0,0), 4
				// uses invokeReturn, and any other value leaves status unchanged.
				if(GameCopyer.run() == 0) {
					if( GameCopyer.getCopyerExporState()==0 ){
 						World.init();
 						setStatus(STATUS_WORLD);
 					}else if( GameCopyer.getCopyerExporState()==1 ){
 						setStatus( STATUS_BATTLEFIELD );
 						BattleField.init(0,0);
 					}else if( GameCopyer.getCopyerExporState()==2){
 						World.init();
 						setStatus(STATUS_WORLD);
 					}else if( GameCopyer.getCopyerExporState()==3){
 						World.init();
 						setStatus( STATUS_WORLD );
 					}else if( GameCopyer.getCopyerExporState()==4 ){
						invokeReturn();
					}
				}
			}else if( status==STATUS_BANYOU )
			{
				if(BanYouManage.run()==0)
					{
					invokeReturn();
					setStatus(getTempStatus());
					}
			}else if(status==STATUS_LOGINNEW){
				LoginNew.run();
			}else if (status == STATUS_FORCEGUIDE ) {
				NewHandGuide.run();
			} else if(status == STATUS_ROLE_NEW){
				if(valneRen.gameHD.RoleManager.run() == 0){
					invokeReturn();	
				}
			} else if(status == STATUS_DEPOT_NEW){
				if(valneRen.gameHD.DepotManage.run() == 0){
					invokeReturn();	
				}
			} else if(status == STATUS_MALL_NEW){
				if(MallNew.run() == 0){
					invokeReturn();	
				}
			} else if(status == STATUS_GENERAL_NEW){
				if(GeneralManager_M.run() == 0){
					invokeReturn();	
				}
			}  else if(status == STATUS_GENERAL_VISIT){
				int result = FamosGeneralManager.run();
				if(result == 0){
					invokeReturn();	
				}
			} else if(status == STATUS_TASKNEWMAIN){
				if(TaskMainModule.run() == 0){
					invokeReturn();	
				}
			} else if(status == STATUS_ACTIVITYNEWMAIN){
				if(ActivityModule.run() == 0){
					invokeReturn();	
				}
			} else if(status == STATUS_ACTIVEDEGREE){
				if(ActiveDegree.run() == 0){
					invokeReturn();	
				}
			} else if(status == STATUS_VIPMODULE){
				// When the VIP screen was opened from the mall (vipLoginFrom 2), closing it
				// reopens the new mall instead of going back through tempStatus.
				int result = VipModule.run();
				if(result == 0){
					if( VipModule.vipLoginFrom == 2 ){
						setStatus(STATUS_MALL_NEW);
						MallNew.init();
					}else{
						invokeReturn();	
					}
				}
			} else if(status == STATUS_MENU){
				if(NewMenu.run() == 0){
					invokeReturn();	
				}
			} else if(status == STATUS_ARENA){
				// The arena's resources are destroyed before returning, so re-entering it needs a
				// fresh init.
				if(ArenaManage.run() == 0 ){
					ArenaManage.destroy();
					invokeReturn();	
				}
			} else if(status==STATUS_SHARE){
				// The share tip closes on result 0 or 1 and restores whatever status Share
				// recorded, and the common tip flag is cleared with it.
				int result =Share.runShareTip();
				if(result ==0|| result ==1 ){
					setStatus(Share.status);
					UtilAPI.setIsTip(false);
				}
			}else if(status == STATUS_YABIAO){
				int result =Escorts.run();
				if(result ==0 ){
					 invokeReturn();
				}
				}else if(status == STATUS_SKILLMANAGER){
					int result =BattleTacticsManager.run();
					if(result ==0 ){
						invokeReturn();
						}
					}else if(status == STATUS_SKILLBOOKFACTOR){
						int result =BattleBookManager.run();
						if(result ==0 ){
							// An enter type of 0 sends the player back to the new role screen and
							// refreshes the tactics marker; any other enter type uses
							// invokeReturn.
							if( BattleBookManager.GetEnterType() == 0 ){
								setStatus(STATUS_ROLE_NEW);
								CommanderMansionManager.initBattleTacticsRed();
							}else
								invokeReturn();
						}
			} else if(status == STATUS_CHALLENGE){
				int result = Challenge.run();
				if(result ==0 ){
					 invokeReturn();
				}
			} else if(status==STATUS_BATTLESIMULATOR) {//战斗模拟
				int result = BattleSimulator.run();
				if(result ==0 ){
					invokeReturn();
					}
			} else if(status==STATUS_CHALLENGEREGEDIT) {//报名挑战赛
				int result = ChallengeRegist.run();
				if(result ==0 ){
					invokeReturn();
					}
			} else if ( status==STATUS_BENEFIT ) {
				if( Benefit.run()==0 ) {
					invokeReturn();
				}
			} else if ( status==STATUS_CONSUMPTION ) {
				if( Consumption.run()==0 ) {
					invokeReturn();
				}
			} else if( status == STATUS_GGZJ ) {
				if ( GGZJ.run()==0 ) {
					invokeReturn();
				}
			}
			// The platform hooks run only for statuses that reach this point, so a frame taken
			// over by a guide does not run them.
			runJ2me();
			runAndroid();
			runIOS();
			runFlash();
			runWindowsPhone();
		}
	}

	/**
	 * Draws the current page; every path returns the constant "aa". The logo draws alone, and
	 * every other status draws its screen and then the shared overlays.
	 */
	public static String draw(){
		if (status == 0) {
			Logo.draw();
		}else {
			// DrawAlphLv is reset to -1 on each non-logo frame before any screen draws, so only a
			// level set during this frame affects UIHandler.DrawAlph.
			UIHandler.DrawAlphLv = -1;
			// When the new-hand guide is active it replaces the whole page and returns early, so
			// DrawAlph and the font tip at the end are not drawn on that frame.
			if(NewHandGuide.isNeedRunGuide()){
				NewHandGuide.draw();
				CommandList.checkSelect();//绘制选项提示
				return "aa";
			}
			if( status==STATUS_PAUSE ){
				//暂停时不绘制页面
			}
			else if(status == STATUS_EXITTIP){//其他强制退出提示
				drawExitTip();
			}else if(status == STATUS_GAMERESTRICT){
				LoginIOS.drawGameRestrict();
			}
			else if(status == STATUS_FCM){
				// The real-name dialogs are drawn over the saved back-buffer image of the previous
				// screen, with the guide between them, because the screen underneath is not
				// redrawn in STATUS_FCM.
				UIHandler.drawBakBufImage();
				if( status!=STATUS_TOP_SHOW && Guide.getIsGuide() ){
					Guide.draw();
				}
				drawFCMLogic();
				}
			else if (status == STATUS_DEMO) {//演示
				Demo.draw();
			} else if (status == STATUS_LOGIN) {//登录页面
				Login.draw();
			} else if (status == STATUS_MAINMENU) {//主菜单
				LoginIOS.draw();
			} else if (status == STATUS_WORLD) {//大地图
				 World.draw();
			} else if (status == STATUS_COUNTRY) {//国家查看
				CountryManager.draw();
			} else if (status == STATUS_CITY) {//城池
				CityManager.draw();
			} else if (status == STATUS_FIEF) {//帝都
				FiefManager.draw();
			} else if (status == STATUS_FIEF_MAP) {//帝都地图
				FiefScene.draw();
			}	else if (status == 9) {//帝都地图
				FiefNewScene.draw();
			}else if (status == STATUS_BATTLE) {//战场
				Fight.draw();
			} else if (status == STATUS_EXPEDITION) {//整军出征
				Expedition.draw();
			} else if (status == STATUS_GENERAL) {//武将栏
				GeneralManage.draw();
			} else if (status == STATUS_DEPOT) {//军械
				DepotManage.draw();
			} else if (status == STATUS_FRIEND) {//朋友
				FriendManage.draw();
			} else if (status == STATUS_TASK) {//政略
				 TaskManage.draw();
			} else if (status == STATUS_MESSAGE) {//消息管理
				 MessageManage.draw();
			} else if (status == STATUS_MARKET) {//市集
				 Market.draw();
			} else if (status == STATUS_MALL) {//豆市
				 Mall.draw();
			} else if (status == STATUS_CHAT) {//聊天
				Chat.draw();
			} else if (status == STATUS_ARMY_ACTION) {//大地图军队行动
				ArmyActionManage.draw();
			} else if (status == STATUS_TOP_LIST) {//排行榜
				TopListView.drawTopAll();
			} else if (status == STATUS_RESOURCE) {//补给
				Expedition.drawSource();
			} else if (status == STATUS_TECH) {//科技
				FiefManager.drawTech();
			} else if (status == STATUS_ROLE) {//角色
				RoleManager.draw();
			} else if (status == STATUS_COUNTRY_EXCHANGE_TIP) {//
				drawCountryExchangeTip();
			} else if (status == STATUS_CHOOSE_COUNTRY) {//
				drawChooseCountry();
			} else if(status==STATUS_TOP_SHOW){
				TopShow.draw();
			}else if(status ==STATUS_FRESHMAN){
				Freshman.draw();
			}else if(status ==STATUS_SCENELOADING){
				SceneLoading.draw();
			} else if(status ==STATUS_BATTLEFIELD){
				BattleField.draw();
			} else if(status ==STATUS_MMHelp){
				MMhelp.draw();
			} else if(status ==STATUS_CARTON){
				Carton.draw();
			} else if(status ==STATUS_ACHIEVE){
				MineAchieve.draw();
			} else if(status ==STATUS_SHIFTSERVER){
				PersonShiftServer.draw();
			} else if(status ==STATUS_GAMECOPYER){
				GameCopyer.draw();
			} else if(status ==STATUS_BANYOU) {
				BanYouManage.draw();
			}else if(status==STATUS_LOGINNEW){
				LoginNew.draw();
			}else if (status == STATUS_FORCEGUIDE) {
				NewHandGuide.draw();
			}else if( status == STATUS_ROLE_NEW){
				valneRen.gameHD.RoleManager.draw();
			} else if(status == STATUS_DEPOT_NEW){
				valneRen.gameHD.DepotManage.draw();
			} else if(status == STATUS_MALL_NEW){
				MallNew.draw();
			} else if(status == STATUS_GENERAL_NEW){
				GeneralManager_M.draw();
			} else if(status == STATUS_GENERAL_VISIT){
				FamosGeneralManager.draw();
			} else if(status == STATUS_TASKNEWMAIN){
				TaskMainModule.draw();
			} else if(status == STATUS_ACTIVITYNEWMAIN){
				ActivityModule.draw();
			} else if(status == STATUS_ACTIVEDEGREE){
				ActiveDegree.draw();
			} else if(status==STATUS_VIPMODULE){
				VipModule.draw();
			} else if(status == STATUS_MENU){
				// The menu is drawn over whichever main scene preMainStatus records, the new fief
				// map or the world; for any other value it is drawn with no scene under it.
				if(preMainStatus == STATUS_NEWFIEF_MAP) {
					FiefNewScene.draw();
				} else if( preMainStatus==STATUS_WORLD ) {
					World.draw();
				}
				NewMenu.draw();
			} else if(status == STATUS_ARENA){
				ArenaManage.draw();
			} else if(status == STATUS_SHARE){
				Share.drawShareTip();
			} else if(status == STATUS_YABIAO){
				// The escort screen draws over the saved back-buffer image instead of redrawing
				// the scene behind it.
				UIHandler.drawBakBufImage();
				Escorts.draw();
			}else if(status == STATUS_SKILLMANAGER){
				BattleTacticsManager.draw();
			}else if(status == STATUS_CHALLENGE){
				 Challenge.draw();
				
			}else if(status == STATUS_SKILLBOOKFACTOR){	
				BattleBookManager.draw();
			}else if(status==STATUS_BATTLESIMULATOR) {//战斗模拟
				BattleSimulator.draw();
			}else if(status==STATUS_CHALLENGEREGEDIT) {//报名挑战赛
				ChallengeRegist.draw();
			}else if(status==STATUS_BENEFIT) {//福利大厅
				Benefit.draw();
			}else if(status==STATUS_CONSUMPTION) {//消费返利
				Consumption.draw();
			}else if(status==STATUS_GGZJ) {//华丽将势
				GGZJ.draw();
			}
			// The overlays are drawn after the screen in a fixed order: option hints, achievement
			// sprite, guide (kept off during the real-name flow), centred hourglass and the two
			// top message bars.
			CommandList.checkSelect();//绘制选项提示
			if(MineAchieve.getAchieveTipWorld()){
				MineAchieve.drawAchieveSprite();
			}
			if( status!=STATUS_TOP_SHOW && Guide.getIsGuide() && status!=STATUS_FCM ){
				Guide.draw();
			}

			// Centring takes half the leftover space on each axis; for example, a 480-pixel-wide
			// screen and a 64-pixel-wide hourglass give x = (480-64)/2 = 208.
			UtilAPI.drawHourGlass(
					(BaseUtil.getScreenW()-BaseRes.getResWidth(3030, 0))/2,
					(BaseUtil.getScreenH()-BaseRes.getResHeight(3030, 0))/2);
			World.drawTopMSG();//顶部动画消息
			World.drawTopWarnMSG();//顶部警示
		}
		// These two run for every status, the logo included, so fades and font tips show on top of
		// every page that reaches this point.
		UIHandler.DrawAlph();
		 UtilAPI.drawFontTip();
		return "aa";
	}

	/**
	 * With isRun false the value is written directly and preMainStatus is left as it was; with
	 * true it behaves like setStatus(int).
	 */
	public static void setStatus(int status,boolean isRun) {
		if(isRun){
			setStatus(status);
		}else{
			PageMain.status = (byte)status;
		}
	}
	
	/**
	 * Entering 9 (new fief map), 6 (world) or 14 (battle) also records it as preMainStatus, so
	 * menus and CloseReturn know which main scene to go back to.
	 */
	public static void setStatus(int status) {
		if(status == 9 || status == 6 || status == 14){ //帝都地图   世界地图   battle 战斗的时候 保存一下状态
			PageMain.preMainStatus =  status;
		}
		PageMain.status = (byte)status;
	}

	public static int getStatus() {
		return status;
	}
	public static void setTempStatus(int tempStatus) {
		PageMain.tempStatus = tempStatus;
	}

	public static int getTempStatus() {
		return tempStatus;
	}

	/**
	 * Goes back to the main scene recorded in preMainStatus: the new fief map re-enters the
	 * current fief, the world either rebuilds the force view or restarts scene loading, and after
	 * a battle the player is sent to the fief map unless still in battle; any other preMainStatus
	 * does nothing.
	 */
	public static void CloseReturn(){
		if(  preMainStatus==STATUS_NEWFIEF_MAP ){
			FiefNewScene.setDestroyBuild(false);
			//帝都地图
			World.enterFief(-1, FiefNewScene.getCurFiefId());
		} else if(  preMainStatus == STATUS_WORLD ){
			// When the world is in view 6, it is rebuilt for the player's country and status
			// becomes STATUS_WORLD if the close came from the menu; otherwise only the force map
			// is reinitialised and FORCE_STATUS is set to 1.
			if( World.status==6)
			{
				if( status==STATUS_MENU )
				{
					World.initForce(Country.getId());
					World.status=6;
					setStatus(STATUS_WORLD);
				}
				else
				{
					World.initForceMap();
					World.FORCE_STATUS=1;
				}
			}else{
				SceneLoading.init(2);
			}
		}else if(preMainStatus == STATUS_BATTLE) {
			if( status!=STATUS_BATTLE ){
				setStatus(STATUS_NEWFIEF_MAP);
				FiefNewScene.setDestroyBuild(false);
				World.enterFief(0, FiefNewScene.getCurFiefId());
			}
		}
	}
	
	/**
	 * 配置变更后重建当前界面
	 */
	public static void onChangeConfigInvokeReturn(){
		// Rebuilds the current screen after a configuration change: it resets the UI helpers and
		// limits and dismisses any open tip, then either rebuilds the new login screen or reopens
		// the tempStatus target using the same rules as invokeReturn, and finally destroys the
		// front UI.
		UtilAPI.reSetUtilAPI();
		valneRen.gameHD.UtilAPI.destroyCloseButton();
			UIHandler.setClientUiLimite();
			if(UtilAPI.isTip()){
				UtilAPI.setIsTip(false);
			}
			if(getStatus() == STATUS_LOGINNEW){//登陆界面配置返回
				// The login background is destroyed and init runs with the init-clear flag off,
				// and the flag is set back on once init (and, on the matching channel, initBegin)
				// has run.
				LoginNew.destoryLoginBak();
				LoginNew.setIsInitClear(false);
				LoginNew.init();
				if(Properties.getChannelId().startsWith("harmony") && HarmonySDK.isOfficeAccount()){
					LoginNew.initBegin();
				}
				LoginNew.setIsInitClear(true);
			}else{
				if(tempStatus == STATUS_WORLD){
					SceneLoading.init(2);
				}else if(tempStatus == STATUS_FIEF_MAP){
					FiefScene.init();
					setStatus(STATUS_FIEF_MAP);
				}else if(tempStatus != STATUS_NEWFIEF_MAP && tempStatus != STATUS_CHAT){
					if(tempStatus == STATUS_MENU){
						NewMenu.init();
						setTempStatus(preMainStatus);
						setStatus(STATUS_MENU);
					}else if(tempStatus == STATUS_ROLE_NEW){
						valneRen.gameHD.RoleManager.setInitIdx(0);
						valneRen.gameHD.RoleManager.init();
						setTempStatus(STATUS_NEWFIEF_MAP);
						setStatus(STATUS_ROLE_NEW);
					}else if(tempStatus == STATUS_EXPEDITION){
						// The fief is chosen in order: Expedition's current fief, then the new
						// fief scene's current fief when that scene is active, and if the result
						// is -1 the first fief from Fief.getId(0), which is also stored in
						// FiefManager.
						long fiefid = Expedition.getCurFiefId();
						if(getStatus() == STATUS_NEWFIEF_MAP){
							fiefid = FiefNewScene.getCurFiefId();
						}
						if(fiefid == -1){
							fiefid = Fief.getId(0);
							FiefManager.setCurFiefId(fiefid);
						}
						Expedition.init(fiefid);
						setTempStatus(STATUS_NEWFIEF_MAP);
						setStatus(STATUS_EXPEDITION);
					}else if(status == STATUS_BATTLE){
						SceneLoading.init(2);
					}
				}else{
					FiefNewScene.setDestroyBuild(false);
					FiefNewScene.init(FiefNewScene.getCurFiefId());
				}
			}
			FrontUI.destroy();
	}
	/**
	 * Leaves the current screen for the one recorded in tempStatus. World goes through scene
	 * loading, the old fief map is reinitialised, and the menu, new role screen and expedition are
	 * rebuilt with tempStatus pointed at a main scene so that a second return lands there. Any
	 * other value goes to the world, or to the new fief map on platform types 3 and 4. The new
	 * fief map and chat only reinitialise the fief scene.
	 */
	public static void invokeReturn(){
		if(tempStatus == STATUS_WORLD){
			// In this branch status is not set here; scene loading with argument 2 is relied on to
			// move on from it.
			SceneLoading.init(2);
		}else if(tempStatus == STATUS_FIEF_MAP){
			FiefScene.init();
			setStatus(STATUS_FIEF_MAP);
		}else if(tempStatus != STATUS_NEWFIEF_MAP && tempStatus != STATUS_CHAT){
			if(tempStatus == STATUS_MENU){
				NewMenu.init();
				setTempStatus(preMainStatus);
				setStatus(STATUS_MENU);
			}else if(tempStatus == STATUS_ROLE_NEW){
				valneRen.gameHD.RoleManager.setInitIdx(0);
				valneRen.gameHD.RoleManager.init();
				setTempStatus(STATUS_NEWFIEF_MAP);
				setStatus(STATUS_ROLE_NEW);
			}else if(tempStatus == STATUS_EXPEDITION){
				long fiefid = Expedition.getCurFiefId();
				if(getStatus() == STATUS_NEWFIEF_MAP){
					fiefid = FiefNewScene.getCurFiefId();
				}
				if(fiefid == -1){
					fiefid = Fief.getId(0);
					FiefManager.setCurFiefId(fiefid);
				}
				Expedition.init(fiefid);
				setTempStatus(STATUS_NEWFIEF_MAP);
				setStatus(STATUS_EXPEDITION);
			}else if( BaseExt.getCurPatForm()!=4 && BaseExt.getCurPatForm()!=3 ){
				World.init();
				setStatus(STATUS_WORLD);
			}else{
				FiefNewScene.init(FiefNewScene.getCurFiefId());
				setStatus(STATUS_NEWFIEF_MAP);
			}
		}else{
			// For the new fief map and chat this method does not call setStatus itself; the fief
			// scene is rebuilt at its current fief with building destruction turned off.
			FiefNewScene.setDestroyBuild(false);
			FiefNewScene.init(FiefNewScene.getCurFiefId());
		}
	}

	/**
	 * The current status is saved only if the page is not already on an exit tip, so a second
	 * error raised during the tip does not overwrite the screen being left with STATUS_EXITTIP
	 * itself.
	 */
	public static void initExit(int type){
		if(status!=STATUS_EXITTIP){
			tempStatus=status;
		}
		exitTipType = type;
		setStatus(STATUS_EXITTIP);
		String msg = "";
		// Codes -1 to -5 each pick a sentence; any other code, including
		// EXIT_TIP_TYPE_NONAURTHFCM, leaves msg empty, and initExitFCM exists to supply its own
		// text for that code.
		if(type==EXIT_TIP_TYPE_SERVER_INITING){
			msg = SentenceExtraction.getSentenceByTitle(2209, "di_服务启动", null);
		}else if(type==EXIT_TIP_TYPE_SERVER_MAXONLINE){
			msg =  SentenceExtraction.getSentenceByTitle(2210, "di_服务爆满", null);
		}else if(type==EXIT_TIP_TYPE_SERVER_SVRSTOP){
			msg =  SentenceExtraction.getSentenceByTitle(2211, "di_服务关闭", null);
		}else if(type==EXIT_TIP_TYPE_NOTICE_RELOGIN){
			msg =  SentenceExtraction.getSentenceByTitle(2212, "di_帐号异常", null);
		}else if(type==EXIT_TIP_TYPE_TIME_OUT){
			msg =   SentenceExtraction.getSentenceByTitle(2213, "di_提示掉线", null);
		}
		UtilAPI.initComTip(msg);
	}
	/**
	 * Sends the player to the old login screen; if they were already there it only cancels the
	 * login tip, and otherwise it clears images, resources and role data before rebuilding the
	 * login screen.
	 */
	public static void ExitFCM()
	{
		setStatus(STATUS_LOGIN);
		if( tempStatus!=STATUS_LOGIN ){
			BaseRes.clearAllImg();
			BaseRes.clearRes();
			Role.destroyAllData();		
			Login.init();	
		}else{
			Login.tipCancle();
		}
	}
	/**
	 * Same bookkeeping as initExit, but the tip text comes from the caller and the exit type is
	 * fixed to the real-name one so runExitTip always rebuilds the login screen.
	 */
	public static void initExitFCM(String tip){
		if(status!=STATUS_EXITTIP){
			tempStatus=status;
		}
		exitTipType = EXIT_TIP_TYPE_NONAURTHFCM;
		setStatus(STATUS_EXITTIP);
		UtilAPI.initComTip(tip);
	}
	/**
	 * Waits until the exit tip returns 0, then moves to the new or old login screen according to
	 * the UI level.
	 */
	static void runExitTip(){
		if(UtilAPI.runComTip()==0){
			if( GameManager.getClientUiLevel()==1 ){
				setStatus(STATUS_LOGINNEW);
				if(exitTipType == EXIT_TIP_TYPE_NONAURTHFCM)
				{
				}
				// At UI level 1 role data is kept only when the exit happened on the new login
				// screen itself and was not a real-name exit; in every other case it is destroyed
				// and the login screen rebuilt.
				if(tempStatus != STATUS_LOGINNEW || exitTipType == EXIT_TIP_TYPE_NONAURTHFCM){
					Role.destroyAllData();
					LoginNew.init();
				}
				
			}else{
				setStatus(STATUS_LOGIN);
				if( tempStatus!=STATUS_LOGIN ){
					BaseRes.clearAllImg();
					BaseRes.clearRes();
					Role.destroyAllData();		
					Login.init();	
				}else{
					Login.tipCancle();
				}
			}
		}
	}
	static void drawExitTip(){
		UtilAPI.drawComTip();
	}
	/**
	 * Shows the country notice; type 0 (country lost) leads to country selection and type 1
	 * (country changed) leads back to login, and any other type leaves msg empty.
	 */
	public static void initCountryExchangeTip(int type){
		setStatus(STATUS_COUNTRY_EXCHANGE_TIP);
		countryExchangeTipType = type;
		String msg = "";
		if( type==COUNTRYEXCHANGETIPTYPE_NULL ){
			msg = SentenceExtraction.getSentenceByTitle(2255, "di_提示灭国", null);
		}else if(type==COUNTRYEXCHANGETIPTYPE_EXCHANGE){
			msg = SentenceExtraction.getSentenceByTitle(2256, "di_提示换国成功", null);
		}
		UtilAPI.initComTip(msg);
	}
	/**
	 * Runs the country notice and acts once it returns 0; HTTP is pumped on every call so requests
	 * keep going while the notice is up.
	 */
	static void runCountryExchangeTip(){
		if(UtilAPI.runComTip()==0){
			if( countryExchangeTipType == COUNTRYEXCHANGETIPTYPE_NULL){
				initChooseCountry();
			}else if(countryExchangeTipType == COUNTRYEXCHANGETIPTYPE_EXCHANGE ){
				// After a successful change, role data is dropped and the login screen rebuilt;
				// the country info and role base info are then requested at once, except on
				// platform type 4 with the listed second channel ids.
				Role.destroyAllData();
				if( GameManager.getClientUiLevel()==0 ){
					Login.init();
					setStatus(STATUS_LOGIN);
				}
				else{
					LoginNew.init();
					setStatus(STATUS_LOGINNEW);
				}
				//yeyou qq weixin
				if(BaseExt.getCurPatForm()==4 
					&& (Properties.getChannelSecondId().startsWith("tencentOpenPf") || Properties.getChannelSecondId().equals("RXDW") 
						|| Properties.getChannelSecondId().equals("GMFive") ))
				{
					
				}else{
					CountryManager.reqCountryInfo(Country.getId(), null,0);
					CountryManager.reqRoleAllBaseInfo();
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(591, "di_联网更换国家", null));
				}
			}else{//冗余位置保留
				// Any other notice type clears images, resources, role data and input state before
				// going back to the login screen.
				BaseRes.clearAllImg();
				BaseRes.clearRes();
				Role.destroyAllData();
				if(  GameManager.getClientUiLevel()==0 ){
					Login.init();
					setStatus(STATUS_LOGIN);
				}else{
					LoginNew.init();
					setStatus(STATUS_LOGINNEW);
				}
				BaseInput.clearState();
			}
		}
		HttpConn.run();
		
	}
	static void drawCountryExchangeTip(){
		UIHandler.drawBakBufImage();
		UtilAPI.drawComTip();
	}
	
	static void initChooseCountry(){
		setStatus(STATUS_CHOOSE_COUNTRY);
		CountryManager.initChange();
	}
	/**
	 * When country selection returns 0 the page goes back to the login screen for the current UI
	 * level; HTTP is pumped every call while selection is open.
	 */
	static void runChooseCountry(){
		if(CountryManager.runChange()==0){
			if( GameManager.getClientUiLevel()==0 ){
				setStatus(STATUS_LOGIN);
				Login.init();
			}else{
				LoginNew.init();
				setStatus(STATUS_LOGINNEW);}
		}
		HttpConn.run();
		
	}
	static void drawChooseCountry(){
		UIHandler.drawBakBufImage();
		CountryManager.drawChange();
	}
	/**
	 * Uses getCurTime so the keep-alive interval is measured on the same server-adjusted clock
	 * that runLivePacket reads.
	 */
	public static void flushLiveTime(){
		preLiveTime=getCurTime();
	}
	
	public static void resetLiveCount(){
		liveCount=0;
	}
	
	/**
	 * Sends a keep-alive when 20 s have passed on in-game statuses (status>=6 other than the new
	 * login screen). For example, preLiveTime 100000 and now 120000 gives a gap of 20000, which
	 * sends, resets preLiveTime and makes liveCount 1; liveCount stays raised until something
	 * calls resetLiveCount.
	 */
	static void runLivePacket(){
		long curTime=getCurTime();
		if( curTime-preLiveTime>=LIVE_TIME && 
				status>=STATUS_WORLD &&
				status != STATUS_LOGINNEW  ){
			
			CpCommon.reqLivePacket();
			flushLiveTime();
			liveCount++;
			//活跃度更新
			ActiveDegree.updateActiveDegreeAward();
		}
	}
	
	/**
	 * A time of 0 or less is ignored; otherwise the server time is stored with the local clock
	 * reading taken at the same moment.
	 */
	public static void setCurTime(long time){
		if( time>0 ){
			curTime=time;
			tempSystemTime=BaseUtil.getCurTime();
		}
	}
	
	/**
	 * Before any server time arrives, curTime is 0 and is seeded from the local clock. For
	 * example, setting 1000000 when the local clock read 5000 makes a later local reading of 8000
	 * return 1003000.
	 */
	public static long getCurTime(){
		if( curTime==0 ){
			setCurTime(BaseUtil.getCurTime());
		}
		return curTime+(BaseUtil.getCurTime()-tempSystemTime);
	}
	/**
	 * Music is paused only if it was playing and is marked as a system pause, so start can tell it
	 * apart from a pause the player chose.
	 */
	public static void pause(){
		if(MusicUseList.getState()==MusicUseList.state_播放中){
			MusicUseList.pauseAllSound(MusicUseList.state_系统暂停);
		}
		pause_tempstatus=(byte)getStatus();
		setStatus(STATUS_PAUSE);
	}
	
	/**
	 * Sound resumes only after a system pause and when game setting 1 is 0. status is restored by
	 * direct assignment, so preMainStatus is not touched; called without an earlier pause, it puts
	 * the page on status 0.
	 */
	public static void start(){
		if(MusicUseList.getState()==MusicUseList.state_系统暂停){
			if(GameManager.getGameSet(1)==0){
				MusicUseList.resumeAllSound();
			}
		}
		
		status=pause_tempstatus;
	}
	
	public static void exitGame(){
		ExitGame(true);
	}
	/**
	 * Drops role data, images, the soldier-conversion count and marching data, optionally queues
	 * an exit packet with an empty body, and then reopens the login screen for the current UI
	 * level.
	 */
	public static void ExitGame(boolean isSend){//退出游戏
		BaseRes.clearAllImg();
		Role.destroyAllData();
		Country.setCanConverSoldierTimes(0);
		ArmyActionManage.destroy();//退出游戏时候清空行军数据
		if( isSend )
			PacketBuffer.addSendPacket(PacketType.REQ_GAME_EXIT, new byte[0]);
		if( GameManager.getClientUiLevel()==1 ){//切换回继续
			// LoginPos is cleared before init so the new login screen starts from its default
			// layout.
			LoginNew.LoginPos = null;
			LoginNew.init();
			setStatus(STATUS_LOGINNEW);
		}
		else{
			setStatus(STATUS_LOGIN);
			Login.init();
		}
	}
	
	public static void runJ2me(){
	}
	public static void runAndroid(){
	}
	/**
	 * On WP the device token is saved when no save has been confirmed and 2 minutes have passed
	 * since the last send, or at once when the device token differs from the last one sent. The
	 * send is abandoned while the bundle identifier or token is null or empty.
	 */
	public static void runWindowsPhone(){
		if(LoginNew.isWpPlatForm()){
			long currCurTime = getCurTime();
			String backupToken = BaseExt.getDiviceToken();

			//当前推送服务器绑定成功的设备token,如果与本地记录的token不符(或者之前从没保存过的token),则重新向服务器进行绑定
			/*连接成功，本地token不存在，重新保存*/
			/*本地token存在，验证token是否有变*/
			if( (!wpIsSaveDeviceToken && (currCurTime - wpTempSendSaveDiceTokenTime) >= WP_SEND_SAVE_DICE_TOKEN_TIME_DELAY) ||
					(backupWpDiviceToken != null) && (backupToken != null) && (!backupWpDiviceToken.equals( backupToken )) ){
				String identifier = BaseExt.getBudleIdentifier();
				if (identifier == null || identifier.equals("")){
					return;
				}else if(backupToken == null || backupToken.equals("")){
					return;
				}
				String url = "common/device/save.action?"
					           + "identifier=" + identifier;
				String request = url + "&token=" + backupToken;
				request += "&gameCode=diwang.sanguo";
				request += "&channelCode="+Properties.getChannelId();
				request += "&deviceType=1";				
				// Time and token are recorded only when PassportConn accepts the request, so a
				// refused enqueue is retried on a later frame.
				if(PassportConn.addSendInfo(21, request)) {
					wpTempSendSaveDiceTokenTime = currCurTime;
					backupWpDiviceToken = backupToken;
				}
			}
		}
	}
	
	/**
	 * Only the reply "1" marks the token as saved; any other reply, or null, leaves the flag false
	 * so runWindowsPhone retries every 2 minutes.
	 */
	public static void wpReqSaveDeciveTokenResult(String value){
		if( value!=null && value.equals("1") ){
			wpIsSaveDeviceToken=true;
		}
	}
	/**
	 * Store transactions are checked on every call on every platform; the device-token save runs
	 * only on platform type 2, with the same 2-minute retry as the WP path but without watching
	 * for token changes.
	 */
	public static void runIOS(){
		AppstoreAPI.checkVerifyTranstations();
		if(BaseExt.getCurPatForm()==2){
			long currCurTime = getCurTime();
			//发送 获取保存Token的请求
			if( (!isSaveDeviceToken && (currCurTime-tempSendSaveDiceTokenTime) >= SENDSAVEDICETOKENTIME_DELAY) ){
				String identifier=BaseExt.getBudleIdentifier();
				String token=BaseExt.getDiviceToken();
				if( identifier==null||identifier.equals("")||token==null||token.equals("") ){
					return;
				}
				String request="common/device/save.action?"
					+"identifier="+identifier
					+"&token="+token;
				// As with WP, the send time is updated only when the request is queued, so a
				// refused request is tried again on the next call.
				if(PassportConn.addSendInfo(15,request)) {
					tempSendSaveDiceTokenTime = currCurTime;
				}
			}
		}
	}
	/**
	 * Only the reply "1" stops the periodic save requests in runIOS.
	 */
	public static void reqSaveDeciveTokenResult(String value){ 
		if( value!=null && value.equals("1") ){
			isSaveDeviceToken=true;
		}
	}
	public static void runFlash(){
		if(BaseExt.getCurPatForm()==4 && status >= STATUS_WORLD
				&& status != STATUS_LOGINNEW 
				 && status!=STATUS_SCENELOADING
				 && BaseExt.getResLoadState("preLoadsc/battleScene.sc")==null 
				 && BaseExt.getResLoadState("preLoadsc/worldScene.sc")==null){
		}
	}
	/**
	 * Runs the real-name sub-state machine. Each branch either moves to another sub-state or
	 * restores FCM_TEMPSTATUS and sets it to -1, which ends the flow.
	 */
	static void runFCMLogic()
	{
		if(UtilAPI.isTip()){
			// A common tip opened from the input form, such as a validation message, is run here
			// until it returns any code >= 0 and is then hidden; in the success sub-state hiding
			// it also ends the flow.
			if( FCMMainstatus != FCMMainstatus_Tip && FCMMainstatus != FCMMainstatus_Tip_nonage ){
				int code=UtilAPI.runComTip();
				if(code >= 0){
					UtilAPI.setIsTip(false);
					if(FCMMainstatus == FCMMainstatus_success){
						status=FCM_TEMPSTATUS;
						FCM_TEMPSTATUS=-1;
					}
				}
			}
		}
		// In the main dialog, with no real-name record, button 0 opens the ID input form and
		// button 1 closes the flow; with a record, only code 0 is acted on and it closes the flow.
		if(FCMMainstatus == FCMMainstatus_Main){
			int code=UtilAPI.runComTip();
			//加入控制 如果已实名则不显示家长控制 根据gameServer返回的身份证信息区分
			String fciminfo=Player.getRealNameInfo();
			if(fciminfo.equals("")||fciminfo.equals("0"))
			{
			   if(code==0){
				   FCMMainstatus=FCMMainstatus_input;
				   LoginNew.initFCMMain();
				   LoginNew.setExportAuthen((byte)1);
			   }
			   else if( code==1 ){
				   status=FCM_TEMPSTATUS;
				   FCM_TEMPSTATUS=-1;
			   }
			}
			else
			{
				if(code==0)
				{
				status=FCM_TEMPSTATUS;
			    FCM_TEMPSTATUS=-1;	
				}
			}
		}else if(FCMMainstatus == FCMMainstatus_input){
			// The input form returns 3 to go back to the main dialog, which is rebuilt as on
			// entry, and 2 to submit.
			int code=LoginNew.runFCMMain();
			if(code == 3){
				 FCMMainstatus=FCMMainstatus_Main;
				// 加入控制 如果已实名则不显示家长控制 根据gameServer返回的身份证信息区分
				String fciminfo=Player.getRealNameInfo();
				if(fciminfo.equals("")||fciminfo.equals("0"))
				{
				   short[] btnCodes = { 8847, 8846 };
				   String[] btnTexts = {
					SentenceExtraction.getSentenceByTitle(2159, "di_认证", null),
					SentenceExtraction.getSentenceByTitle(2090, "di_关闭", null)
					};
												
					UtilAPI.initComBigTipBtnSelf(FCMTipStr, btnCodes, btnTexts);
				}
				else
				{
				 UtilAPI.initComBigTip(FCMTipStr, 1);
				 UtilAPI.setIsTip(false);
				}
			}else if(code == 2){
				// Submitted fields are checked in order: empty name, empty ID, name length outside
				// 1 to 20, ID length other than 18, then checkIdCard; each failure opens its own
				// message, so a 17-character ID stops at the length message.
				if(LoginNew.inputFCMStr[0].equals("")){
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2435, "di_姓名为空认证", null));
				}else if(LoginNew.inputFCMStr[1].equals("")){
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2436, "di_身份号码认证", null));
				}else if(LoginNew.inputFCMStr[0].length() < 1 || LoginNew.inputFCMStr[0].length() > 20){
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2437, "di_姓名错误认证", null));
				}else if(LoginNew.inputFCMStr[1].length() != 18){
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2438, "di_身份号码错误认证", null));
				}else{
					// -1 from checkIdCard sends the verification request with the account, name,
					// ID and first passport URL; result 5 opens the under-age dialog, and any
					// other result is used as an index into check_Error to build a retry prompt.
					int error=checkIdCard(LoginNew.inputFCMStr[1]);
					if(error != -1){
						if(error == 5){
							short[] btnCodes = { 2570, 2547 };
							String[] btnTexts = {
								SentenceExtraction.getSentenceByTitle(2159, "di_认证", null),
								SentenceExtraction.getSentenceByTitle(2090, "di_关闭", null)
							};
							String checkT = "";
							UtilAPI.initComBigTipBtnSelf(SentenceExtraction.getSentenceByTitle(2878, "di_防沉迷未成年认证提示", null),btnCodes, btnTexts);
							FCMMainstatus=FCMMainstatus_Tip_nonage;
						}else{
						    short[] btnCodes = { 8847, 8846 };
						    String[] btnTexts = {
							 SentenceExtraction.getSentenceByTitle(2159, "di_认证", null),
							 SentenceExtraction.getSentenceByTitle(2090, "di_关闭", null)
							};
							String checkT = "";
							UtilAPI.initComBigTipBtnSelf(check_Error[error]+SentenceExtraction.getSentenceByTitle(2439, "di_是否尝试验证", null)+checkT,btnCodes, btnTexts);
							FCMMainstatus=FCMMainstatus_Tip;
						}
					}else{
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2440, "di_身份验证中", null));
						Login.reqFCMVerify(LoginNew.accountnew, LoginNew.inputFCMStr[0], LoginNew.inputFCMStr[1], null,null,Properties.getPassportUrl()[0]);
					}
				}
			}
		}else if(FCMMainstatus==FCMMainstatus_Tip){
			// In the retry prompt, 0 reopens the input form and 1 ends the flow without verifying.
			int code = UtilAPI.runComTip();
			if( code==0 ){
				FCMMainstatus=FCMMainstatus_input;
				LoginNew.initFCMMain();
				LoginNew.setExportAuthen((byte)1);
			}else if( code==1 ){
				status=FCM_TEMPSTATUS;
				FCM_TEMPSTATUS=-1;
			}
		}else if(FCMMainstatus==FCMMainstatus_success){
			int code = UtilAPI.runComTip();
			if( code==0 ){
				status=FCM_TEMPSTATUS;
				FCM_TEMPSTATUS=-1;
			}
			
		}else if(FCMMainstatus == FCMMainstatus_Tip_nonage){
			int code=UtilAPI.runComTip();
			// In the under-age dialog, 0 sends the verification request with the values already
			// entered, and 1 reopens the form so they can be changed.
			if(code == 0){
				FCMMainstatus=FCMMainstatus_input;
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2440, "di_身份验证中", null));
				Login.reqFCMVerify(LoginNew.accountnew, LoginNew.inputFCMStr[0], LoginNew.inputFCMStr[1], null,null,Properties.getPassportUrl()[0]);
			}else if(code == 1){
				FCMMainstatus=FCMMainstatus_input;
				LoginNew.initFCMMain();
				LoginNew.setExportAuthen((byte)1);
			}
		}else if(FCMMainstatus == FCMMainstatus_Tip_onlineTime){
			// For the online-time prompt, 1 goes back to the saved screen and 0 exits to the login
			// screen through exitGame.
			int code=FCMTips.runOnLineTime();//点取消 继续游戏 ；点退出 退回登陆界面
			if(code == 1){
				status=FCM_TEMPSTATUS;
				FCM_TEMPSTATUS=-1;
			}else if(code == 0){
				exitGame();
			}
		}
	}
	
	/**
	 * Draws the view for the current sub-state, then draws the common tip again whenever one is
	 * open so it stays above the input form.
	 */
	static void drawFCMLogic(){
		if(FCMMainstatus== FCMMainstatus_Main){
			 UtilAPI.drawComTip();	
		}else if(FCMMainstatus == FCMMainstatus_input){
			LoginNew.drawFCMMain();
		}else if(FCMMainstatus == FCMMainstatus_Tip){
			UtilAPI.drawComTip();
		}else if(FCMMainstatus == FCMMainstatus_success){
			UtilAPI.drawComTip();
		}else if(FCMMainstatus == FCMMainstatus_Tip_nonage){
			UtilAPI.drawComTip();
		}else if(FCMMainstatus ==FCMMainstatus_Tip_onlineTime){
			FCMTips.drawOnLineTime();
		}
		if(UtilAPI.isTip() ){
			UtilAPI.drawComTip();
		}
	}
	/**
	 * Validates an 18-character ID and returns -1 when valid, 0 for bad format or non-digits, 1
	 * for wrong length, 2 for an impossible or future birth date, or 4 for an unknown region
	 * prefix. The checks run in that order.
	 */
	public static int checkIdCard(String cardId)  //认证方法
	{
		cardId = cardId.trim();
		if(cardId == null || cardId.equals("")){
			return 0;
		}
		if(cardId.length() != 18){
			return 1;
		}
		// The first two characters must match a code in check_area; a prefix not in the table
		// returns 4 before any digit checks.
		String province = cardId.substring(0, 2);
		boolean provinceCheck=false;
		for(int i=0;i<check_area.length;i++){
			if(province.equals(check_area[i][0])){
				provinceCheck=true;
				break;
			}
		}	
		if(!provinceCheck){
			return 4;
		}
		// Fields by position: region-detail 2 to 6, year 6 to 10, month 10 to 12, day 12 to 14 and
		// the sequence part 14 to 17.
		String info = cardId.substring(2, 6);
		String year = cardId.substring(6, 10);
		String month = cardId.substring(10,12);
		String day = cardId.substring(12,14);
		String num = cardId.substring(14,17);
		String verification = cardId.substring(14,17);
		// The three fields are taken from getCurTime with selectors 1, 2 and 5, which the code
		// treats as the current year, month and day.
		int time_year = BaseUtil.getField(getCurTime(), 1);
		int time_month = BaseUtil.getField(getCurTime(), 2)  ;
		int time_day = BaseUtil.getField(getCurTime(), 5);
		
		BaseUtil.println("info = "+info+",year="+year+",month="+month+",day="+day+",num="+num+",verification="+verification);
		if(!BaseUtil.isDigital(info)){
			return 0;
		}else if(!BaseUtil.isDigital(month)){
			return 0;
		}else if(!BaseUtil.isDigital(day)){
			return 0;
		}else if(!BaseUtil.isDigital(num)){
			return 0;
		}else if(!BaseUtil.isDigital(verification)&&!verification.equals("x")&&!verification.equals("X")){
			return 0;
		}
		
		// A year that is not all digits returns 0; otherwise the year must fall between 1900 and
		// the current year, and a date later than today within the current year returns 2.
		if(BaseUtil.isDigital(year)){
			int iyear=BaseUtil.intValue(year);
			int imonth=BaseUtil.intValue(month);
			int iday=BaseUtil.intValue(day);
			if(iyear<1900||iyear>time_year){
				return 2;
			}else if(iyear==time_year){
				if(imonth>time_month){
					return 2;
				}else if(imonth==time_month){
					if(iday>time_day){
						return 2;
					}
				}
			}
			// Day limits depend on the month, and a month outside 1 to 12 returns 2 through
			// default; for example, month "13" returns 2, and month 2 with day 29 in a year where
			// year%4 is not 0 also returns 2.
			switch (imonth){
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:{
				if(iday<0||iday>31){
					return 2;
				}
				break;
			}
			case 4:
			case 6:
			case 9:
			case 11:{
				if(iday<0||iday>30){
					return 2;
				}
				break;
			}
			case 2:{
				if((iyear%4==0)||(iyear%100==0&&iyear%4==0)){
					if(iday<0||iday>29){
						return 2;
					}
				}else{
					if(iday<0||iday>28){
						return 2;
					}
				}
				break;
			}
			default:{
				return 2;
			}
			}
		}else{
			return 0;
		}
		// Reaching this line means the region, digit and date checks all passed.
		return -1;
	}	
	
	/**
	 *  每日首次进入或换角色时请求国家补贴
	 */
	public static boolean isEveryDayShow(){
		// Each field of the stored date is compared with today on its own, so any stored field
		// that is smaller, or a change of role, triggers the check as long as Country.dutys is
		// loaded. For example, a stored day of 5 against today's day 6 triggers; the stored date
		// and role are then updated so the subsidy request is sent once per day per role. The
		// method always returns false.
		long nowDay = BaseUtil.getCurTime();
		int year = BaseUtil.getField(nowDay, 1);
		int month = BaseUtil.getField(nowDay, 2);
		int day = BaseUtil.getField(nowDay, 5);
		if((GameManager.rmsYear < year || GameManager.rmsMonth < month
				|| GameManager.rmsDay < day || GameManager.roleId != Role.getId())
				&& Country.dutys != null){
			GameManager.roleId = Role.getId();
			GameManager.rmsMonth = month;
			GameManager.rmsDay = day;
			GameManager.rmsYear = year;
			valneRen.gameHD.RoleManager.reqCountryGetSubsidy(0);
			GameManager.isEnterRole=false;
		}
		UIHandler.getIsEveryDay();
		return false;
	}
	/**
	 * Writes one value to both fields, so a single call can trigger both runAPI and runAPIHttp
	 * once each.
	 */
	public static void setAPIStatus(int status){
		API_STATUS=(byte)status;		
		CHANNEL_STATUS=(byte)status;
	}
	/**
	 * Runs the single channel SDK handler matching API_STATUS and then clears it to -1; value 17
	 * matches a branch that calls nothing, and a value with no branch is cleared without running
	 * anything.
	 */
	public static void runAPI(){
		if(API_STATUS==API_STATUS_BAIDU){
			BaiduAPI.run();
		} else if(API_STATUS == API_STATUS_ALIPAY){
			AlipayAPI.runAPI();
		} else if(API_STATUS==API_STATUS_TXDT){
			TencentYsdkAPI.run();
		} else if(API_STATUS==API_STATUS_PPS){
			PpsAPI.run();
		} else if(API_STATUS==API_STATUS_YOUXITANG){
			YouxitangAPI.run();
		} else if(API_STATUS==API_STATUS_PPTVY){
			PptvyAPI.run();
		}else if(API_STATUS==API_STATUS_XUCZB){
			XUCZBACCAPI.run();
		}else if(API_STATUS==API_STATUS_YIDONGMM){
			YidongMMAPI.run();
		}else if(API_STATUS==API_STATUS_BOYA){//波雅api 
			BoyaAPI.run();
		}else if(API_STATUS==API_STATUS_RXBAORUAN){//日信爆软
			RxBaoruanAPI.run();
		}else if(API_STATUS==API_STATUS_XIAOMI){//小米API 
			XiaomiAPI.run();
		}else if(API_STATUS==API_STATUS_SOGOUAPI){//搜狗API 
			SogouAPI.run();
		}else if(API_STATUS==API_STATUS_DUOKUAPI){//多酷API 
			DuoKuAPI.run();
		}else if(API_STATUS==API_STATUS_DJGAMEAPI){//当乐API 
			DjGameAPI.run();
		}else if( API_STATUS == API_STATUS_UNIONPAY ){//
			UnionPayApi.runAPI();
		}else if( API_STATUS==API_STATUS_YDJD ){//
		}else if(API_STATUS==API_STATUS_LENOVOAPI){//
			LenovoAPI.run();
		}else if(API_STATUS==API_STATUS_SHAREAPI){
			ShareAPI.run();																
		}else if( API_STATUS==API_STATUS_GOOGLE ){
			GoogleInApp.run();
		}else if( API_STATUS==API_STATUS_MOL){
			Mol.run();
		}else if( API_STATUS==API_STATUS_FACEBOOK ){//facebook
			FacebookAndroidAPI.run();
		}else if( API_STATUS==API_STATUS_GOOGLE ){
			GoogleInApp.run();
		}else if( API_STATUS==API_STATUS_ZHIHUIYUNAPI ) {
			ZhiHuiYun.runLogin();
		}else if( API_STATUS==API_STATUS_ALIPAYNEW ) {
			AlipayNewAPI.run();
		} else if( API_STATUS==API_STATUS_DANGLEY ) {
			DangleYAPI.run();
		}else if( API_STATUS==API_STATUS_VNPTEPAY ) {//越南的VnptEpay充值
			VnptEpay.runAPI();
		} else if( API_STATUS==API_STATUS_WFTAPP ) {
			WeiXinWFTAPI.run();
		}
		API_STATUS=-1;
	}
	
	/**
	 * Runs on every frame from run. CHANNEL_STATUS is copied and cleared before dispatch, so a
	 * value set during this call applies on the next one; YeeYk.runPay runs on every call, while
	 * the login handler runs only for value 27.
	 */
	public static void runAPIHttp() {
		byte status=CHANNEL_STATUS;
		CHANNEL_STATUS=-1;
		YeeYk.runPay();
		if( status==API_STATUS_360 ) {
			Rx360.runLogin();
		}
	}
	
}
