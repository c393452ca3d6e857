package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;

public class Chat {
	final static int MAX_SCREEN_W = 790;
	final static int MAX_SCREEN_H = 470;
	static int SCREEN_W = BaseUtil.getScreenW()-10;
	static int SCREEN_H = BaseUtil.getScreenH()-10;
	static int SCREEN_X = 5;
	static int SCREEN_Y = 5;
	static{
		// Width and height are capped at 790x470 only when both screen sides are larger, and the
		// box is then centred. For example, a 1024x600 screen gives SCREEN_X = (1024-790)/2 = 117
		// and SCREEN_Y = (600-470)/2 = 65. Otherwise the defaults above leave a 5 pixel margin on
		// every side.
		if( UIHandler.SCREEN_W > MAX_SCREEN_W && UIHandler.SCREEN_H > MAX_SCREEN_H ){
			SCREEN_W = MAX_SCREEN_W;
			SCREEN_H = MAX_SCREEN_H;
			SCREEN_X = ( BaseUtil.getScreenW() - SCREEN_W)/2;
			SCREEN_Y = ( BaseUtil.getScreenH() - SCREEN_H)/2;
		}
	}
	final static int FONT_HEIGHT = BasePaint.getFontHeight();
	//消息类型
	public final static int MESSAGE_TYPE_ALL = 1;
	/**
	 * Each type is a single bit, so types can be combined and tested as a mask. MESSAGE_TYPE_ALL
	 * is bit 0.
	 */
	public final static int MESSAGE_TYPE_WORLD = 1 << 1;
	public final static int MESSAGE_TYPE_CITY = 1 << 2;
	public final static int MESSAGE_TYPE_PRAVITE = 1 << 3;
	public final static int MESSAGE_TYPE_COUNTRY = 1 << 4;
	public final static int MESSAGE_TYPE_CLAN = 1 << 5;
	public final static int MESSAGE_TYPE_BORTHER = 1 << 6;
	public final static int MESSAGE_TYPE_SYSTEM = 1 << 7;
	public final static int MESSAGE_TYPE_COUNTRY_CORPS = 1 << 8;
	/**
	 * The display order here differs from the bit order. MESSAGE_COLORS, typeNames, chatTabs and
	 * chatTabNames are indexed in step with this array, so reorder all of them together.
	 */
	static int[] MESSAGE_TYPE = new int[]{MESSAGE_TYPE_ALL, MESSAGE_TYPE_WORLD, MESSAGE_TYPE_COUNTRY, MESSAGE_TYPE_COUNTRY_CORPS,
		MESSAGE_TYPE_PRAVITE, MESSAGE_TYPE_CITY, MESSAGE_TYPE_CLAN, MESSAGE_TYPE_BORTHER, MESSAGE_TYPE_SYSTEM};
	/**
	 * Index 0 is the "all" entry. It has colour 0 and, in typeNames, an empty label, so no channel
	 * prefix is drawn for it.
	 */
	static int[] MESSAGE_COLORS = new int[]{0, 0x0000FFF6, 0x00FF9C00, 0x0000DD1F,0x00F499FF, 0x00EBEBEB,0x00A1ED0E, 0x00FF9292, 0x00FF1F1F};
	static String typeNames[] = {
			"",
			"[" + SentenceExtraction.getSentenceByTitle(145, "di_世界",null)+"]",
			"[" + SentenceExtraction.getSentenceByTitle(2093, "di_国家",null)+"]",
			"[" + SentenceExtraction.getSentenceByTitle(146, "di_军团",null)+"]",
			"[" + SentenceExtraction.getSentenceByTitle(147, "di_私聊",null)+"]",
			"[" + SentenceExtraction.getSentenceByTitle(148, "di_城池",null)+"]",
			"[" + SentenceExtraction.getSentenceByTitle(1994, "di_标题师徒",null)+"]",
			"[" + SentenceExtraction.getSentenceByTitle(149, "di_结拜",null)+"]",
			"[" + SentenceExtraction.getSentenceByTitle(150, "di_系统",null)+"]"};
	final static int CHANELNAMECOLOR = 0x0000c0ff;
	final static int VIPNAMECOLOR = 0x00FFFF00;
	final static int MESSAGE_MAX_PERTYPE = 50;
	final static int MESSAGE_MAX = 400;
	static long[] ids;//消息唯一id
	static byte[] typeIdxs;//消息的类型下标
	static String[][][] messages;//消息字符串（仅限聊天内容）
	static byte[] style;//字体样式
	static byte[] messageVipL;
	static long[] messageActerIds;//发消息者的id
	static long[] messageActerIds2;//发代幣消息者的id
	static String[] names;//发消息者的名字
	//////////////////////////
	static int loacalSignIdx=-1;
	final static String FACE_SIGN = "f//";
	static short[] faceTypeRess;
	static int faceW = 20, faceH = 20;
	///////////////
	static String tabName = "chatLable";
	/**
	 * This has nine rows, one per MESSAGE_TYPE entry in the same order.
	 */
	static short[][] chatTabs = new short[][] { { 193, 1951 }, { 195, 1952 }, { 198, 1955 }, { 202, 1959 }, { 197, 1954 }, { 196, 1953 }, { 199, 1956 },{ 200, 1957 }, { 201, 1958 } };
	static String[] chatTabNames = { SentenceExtraction.getSentenceByTitle(151, "di_汉字全",null), SentenceExtraction.getSentenceByTitle(152, "di_汉字世",null), SentenceExtraction.getSentenceByTitle(1589, "di_国",null), SentenceExtraction.getSentenceByTitle(153, "di_汉字团",null),
			SentenceExtraction.getSentenceByTitle(154, "di_汉字私",null),SentenceExtraction.getSentenceByTitle(155, "di_汉字城",null) ,SentenceExtraction.getSentenceByTitle(1172, "di_师",null),SentenceExtraction.getSentenceByTitle(1173, "di_义",null),SentenceExtraction.getSentenceByTitle(156, "di_汉字官",null)};
	//消息栏目列表名
	static String messageListName = "messageList";
	//////////////
	//浮动消息栏状态（才分功能模式）
	final static int STATUS_COMMON = 0;
	final static int STATUS_SHOWMENU = 1;
	static int status;
	//////////////////////////
	//显示框
	static int showX;
	static int showY;
	static int showW = 200, showH = 200;
	////////////////////
	//消息显示相关（悬浮窗口）
	static int lineH = 18;
	static int lineHD_H = 14;
	//行间距
	static int lineSpace = 3;
	///////////////////////////////////////
	static int showStartLine;
	//相对总聊天内容进行滑动的
	static int selectIdx;//被选中的类型的下标
	static int curShowTypeIdx;//当前显示的类型下标
	static int selectIdx1;//聊天内容选中
	static int cuiShowIdx;//系统通告选中下标
	static String selectActName = "";//被选中角色的角色名
	static long selectActKingId = -1;//被选中角色的王国id
	static long selectChatId = -1;//原始聊天内容唯一id
	static long selectSytle = -1;
	static String selectMsg = "";//原始聊天内容---主界面公告使用
	static short selectCityPositionX = 0;
	static short selectCityPositionY = 0;
	/////////////////////////////
	//输入窗口相关
	static int showStatus;
	static int launchType;
	static String inputName = "chatInput";
	static String inputText = "";
	static int inputCount;//拼音讯息的个数
	static boolean isFocusInput;//输入焦聚状态
	static short[] buttonPos;
	static short[] inputPos;
	static int inputChannelType = +MESSAGE_TYPE_ALL;
	public static String inputRecieveName = "";//传异步讯息使用
	static long inputCityId = -1;//城镇发言使用
	//////////////////////////////////////////
	static int bakW, bakH;
	static int closeW, closeH;
	static int upW, upH;
	/////////////////////////////////
	//显示方式相关(消息滚动，单消息显示)
	final static int SHOWTIME = 50;
	static long showTimeCount;
	///////////////////////////////////////////////////////
	static int showOffY = -1;
	static int showSize;
	final static short ChatWindow = 301;
	final static String sending = "chatSending.png";
	static long send_time = -1;
	
	//发言间隔
	final static long send_gap = 10l * 1000;// 10s
	//读秒栏位置
	public static short[] chat_icon_pos;
	public static short[] chat_msg_pos;
	
	static short[] mainPanelPos;
	static short[] main_showmsg_pos;
	private static boolean SendMsgWaitForReqResult = false;//标记是否等待返回值
	static long f_send_time;
	static long pre_send_time;
	static byte now_send_id;
	
	/**
	 * This runs once at class load, after the static block, so it uses the capped width. initChat
	 * does not recompute it.
	 */
	private static int scrollX = SCREEN_W - 205;
	static long[] totalLength;
	static long lengtBefor;
	static boolean isMsgFinish = false;
	
	//城市UI专用
	public static int showMenuType = 0;
	
	//传送阵列表位置
	static short[] cityPosGotoPos;
	static String showMenuListName = "chatMenu";
	static String[] showMenuCmdNames;
	static String showMenuTitleName;
	//城市信息列表
	static int showMenuIdx = 0;
	//私聊列表
	static String privateInputListName = "privateInputList";
	static int privateInputListSelectIdx = 0;
	
	static String privateInputCmdName = "privateCmd";
	static String[] privateInputContent = new String[]{"",""};
	static String privateInputName = "privateChat";
	
	// 传送阵界面
	static int[] coorPanelPos;
	static int infoH;
	static int cityListPanelIdx = 0;
	static String ownCityListName = "ownCityList";
	static int listItemH = 28;
	static long[] citys;
	static String cmdListName = "cityListCmdList";
	
	// 传送阵输入框
	static String cityChatCmdName = "cityChatCmd";
	static String cityChatInputName = "cityChatInput";
	static String cityChatInputContent = "";
	
	static int menuX;
	static int menuY;
	static int menuW;
	static int menuH;
	
	//传个人消息时间控制 
	static long preSendTime;
	/**
	 * This is the time window in milliseconds for personal message sends: 5000 ms = 5 s.
	 */
	static final long SENDTIME_COUNT = 5000L;
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAIL = -1;
	public static final int RESULT_HAS_NO_ITEM = -2;//没有使用代幣
	public static final int RESULT_MSG_TOO_LONG = -5;//讯息长度超过设定值
	public static final int RESULT_LIMIT = -3;
	
	//msgRecieveStyle:	10代表自己，0代表别人
	static int msgRecieveStyle;
	
	/////////////////////////////////////////
	
	/*
	 * HD
	 */
	static byte HD_STATE = Chat.HD_STATE_COMMON ; 
	static final byte HD_STATE_COMMON = 0; 
	static final byte HD_STATE_POPUI = 1;
	public static byte isHDChatExtend  = 0;//0不扩展，1水平，2垂直
	public static boolean isHDShowBaseBoard = false;
	public static short CHAT_W;
	public static short CHAT_H = 300;
	public static byte CHAT_H_RADIO = 2;
	public static final int CHAT_H_RADIOMAX = 3;
	/**
	 * This is fixed at class load from the screen height, e.g. 640 - 40 - 300 = 300. Changing
	 * CHAT_H later does not move it.
	 */
	public static short CHAT_SMALL_Y = (short) (UIHandler.SCREEN_H - 40 - CHAT_H) ; 
	
	public static boolean CHAT_IS_OPERATION = false  ;//聊天窗口是否在操作中 
	
	public static String CHAT_COM = "newchatcomponent" ;
	
	public static short scroll_W = -1 ;

	/*
	 * 聊天按钮 按钮共用 小/大 1 和 2 
	 * 0 - 发送 
	 * 1 - 最大化最小化 
	 */
	public static final short[] send_res = new short[]{ 7831,7831 };
	public static final short[] switch_res = new short[]{ 7781 };
	public static final short[][] chat_labeltype_res = new short[][]{
		{8149,8150},//世界 大 小
		{8144,8145},//公会
		{8147,8148},//师徒
		{8140,8141},//全部
		{8156,8155},//自建
		{8137,8138},//国家
	};
	
	private static final byte[] chat_labeltypes = new byte[]{
		0,
		2,
		3,
		6,
		7,
		4
		};//等于这里的chat_labeltype_res的index
	
	public static final short[] chat_labelType_resBIG = new short[]{
		8151,//世界
		8146,//公会
		8004,//师徒
		8143,//全部
		8154,//自建
		8139,//国家
		};
	public static final int CHAT_SHOW_LABLES = 6;
	public static final int chat_label_w = 44;
	public static final int chat_label_H = 20;
	public static short close_res = 5988;
	
	public static short[] flexible_button;
	public static short[] roll_up_button;
	public static short[] roll_down_button;//HDUI_PLAYERCHAT_DOWN
	public static byte CHAT_IDX;
	public static byte CHAT_LABLE_IDX = 0 ;
	
	private static boolean isShowPrivateTip = false ; 
	private static long showPrivateCursorCount = 0 ; 
	
	public static long last_important_check_Time = -1 ;
	/**
	 * 5 * 60 * 1000 = 300000 ms, checked against last_important_check_Time. A value of -1 there
	 * means no check has happened yet.
	 */
	public static final int important_gap_time = 5 * 60 * 1000 ;//五分钟时间
	
	public static final int showImportMAX = 2;
	static int[] typeImportt;//讯息是否为重要讯息
	static String[][][] importantMSG;
	static String[][][] importantMSGTemp;
	
	public static boolean isHDShow = false ;
	
	//屏蔽相关
	private static byte set_types[];
	private static String set_typeDecs[] ;
	private static boolean set_selectInfo[];
	private static int set_limitLevel;
	private static int set_limitLevel_max;
	
	private static byte selectFilterVipLevel;
	private static byte filter_vipLevel;//0=不屏蔽，1=普通玩家，2=VIP玩家，3=月度VIP玩家，4=年度VIP玩家
	private static int setStatus;
	private static final int SET_STATUS_REQINFO = 0;
	private static final int SET_STATUS_MAIN = 1;
	private static int set_main_status;
	
	private static byte setOptions_id[];
	private static String setOptions_name[];
	private static boolean setOptions_selectInfo[];
	private static short setOptions_pos[][];
	
	private static short selectFilterVipPos[];
	private static String set_inputLevel;
	private static short set_inputLevel_posInfo[];
	private static final String SET_CMDLIST = "chatSet";
	private static int set_selectIdx = -1;
	private static long reqChatSetTime;
	private static long respChatSetTime;
	private static int reqChatSetResult;
	private static String reqChatSetResultInfo;
	
	//举报相关
	private static byte reportOptions_id[];
	private static String reportOptions_name[];
	private static boolean reportOptions_selectInfo[];
	private static short reportOptions_pos[][];
	private static short reportBlackUserPos[];//拉黑此角色 
	private static short selectReport_reason = -1;//选中的举报原因 
	private static byte isReportBlackUser = -1;//是否勾选拉黑 
	private static final String REPORT_CMDLIST = "chatreportSet";
	private static int report_selectIdx = -1;
	private static boolean isBlackKing;
	private static byte report_status;
	private static byte report_status_main = 1;
	private static byte report_status_req = 0;
	private static byte report_status_reqBlack = 2;
	private static byte report_status_jubao = 3;
	private static byte report_controlType = 0;//-1=解锁窗口，0=UI完整化，1=拉黑UI
	private static long report_kingId = -1;
	private static String report_kingName = "";
	private static long report_Id = -1;
	private static int reportUpIds[];
	private static String reportUpNames[];
	private static long reasonListTime = 0;//举报原因懒加载时间 
	private static long jubaoTime = 0;//举报后，下一次动作的时间差（预留） ,举报+拉黑更新时间 
	public static void initChat(){
		// This repeats the class-load sizing so the box can be recomputed when the screen size has
		// changed since then. Keep it in step with the static block.
		SCREEN_W = BaseUtil.getScreenW()-10;
		SCREEN_H = BaseUtil.getScreenH()-10;
		SCREEN_X = 5;
		SCREEN_Y = 5;
		if( UIHandler.SCREEN_W > MAX_SCREEN_W && UIHandler.SCREEN_H > MAX_SCREEN_H ){
			SCREEN_W = MAX_SCREEN_W;
			SCREEN_H = MAX_SCREEN_H;
			SCREEN_X = ( BaseUtil.getScreenW() - SCREEN_W)/2;
			SCREEN_Y = ( BaseUtil.getScreenH() - SCREEN_H)/2;
		}
		initCommon();
	}
	
	public static int runChat(int keyCode){
		// While a tip is showing it takes all input and the chat does not run. The return value 1
		// reports that the key was consumed.
		if(UtilAPI.isTip()){
			UtilAPI.runComTip();
			return 1;
		}
		if(status == STATUS_COMMON){
			return runCommon(keyCode);
		}else if(status == STATUS_SHOWMENU){
			runShowMenu();
			return 1;
		}
		// This is reached only for an unknown status, meaning the key was not handled.
		return 0;
	}
	
	public static void drawChat(){
		if(status == STATUS_COMMON){
			drawCommon();
		}else if(status == STATUS_SHOWMENU){
			// The menu is drawn over the normal chat view, so the common layer must be painted
			// first.
			drawCommon();
			drawShowMenu();
		}
		// The tip is drawn last so that it stays on top of both layers.
		if(UtilAPI.isTip()){
			UtilAPI.drawComTip();
		}
	}
	
	/**
	 * This releases the message arrays so the next session rebuilds them. The VIP filter is reset
	 * to 2, not 0.
	 */
	public static void destroy(){
		Chat.ids = null;
		Chat.typeIdxs = null;
		Chat.messages = null;
		Chat.messageActerIds = null;
		Chat.messageVipL = null;
		Chat.messageActerIds2 = null;
		Chat.names = null;
		Chat.style = null;
		
		importantMSG = null ;
		last_important_check_Time = -1 ;
		
		showY = -1 ;
		showSize = 0;
		inputRecieveName = "";
		
		set_types = null;
		set_typeDecs = null;
		set_selectInfo = null;
		set_limitLevel = 0 ;
		
		selectFilterVipLevel = 0;
		filter_vipLevel = 2;
	}
	
	/**
	 * The result is 0 when chat is not in use. In non-HD mode it is 1 when the menu or input view
	 * is open. In HD mode it is 2 when the chat window is being operated.
	 */
	public static int isChatShowLaunched(){
		if( !isHDShow ){//非HD
			if( status == STATUS_SHOWMENU || (status == STATUS_COMMON && showStatus == 1)){
				return 1;
			}
			return 0;
		}else{
			if( !CHAT_IS_OPERATION ){//不在聊天窗口内
				return 0;
			}else{
				return 2 ;
			}
		}
	}
	
	////////////////////////////////////////////////////
	
	static void initCommon(){
		status = STATUS_COMMON ;
		initCommonShow0( 1 );
		// The sending image is only loaded for the "FCM" second channel id.
		if( Properties.getChannelSecondId().equals( "FCM" ) ){
			BasePaint.newImage( sending );
		}
	}
	
	//mode 0: 全屏宽的两行消息条；其他: 按背景图尺寸显示
	static void initCommonShow0(int mode){
		// Any open input view is closed whenever the layout is recomputed.
		showStatus = 0;
		int buttonH = UtilAPI.getButtonHeight(14);
		if( mode == 0 ){
			showW = UIHandler.SCREEN_W;
			// The height fits two text lines plus three gaps, e.g. with a font height of 16 it is
			// 16*2 + 3*3 = 41.
			showH = FONT_HEIGHT * 2 + lineSpace * 3;
			showX = 0;
			// The bar sits just above the button row, with a 5 pixel gap.
			showY = UIHandler.SCREEN_H - buttonH - 5 - showH;
		}else{
			showX = 2;
			// The size is taken from the background resource, so the box always matches that
			// image.
			showW = BaseRes.getResWidth(1960, 0);
			showH = BaseRes.getResHeight(1960, 0);
			showY = UIHandler.SCREEN_H - (buttonH + 8) - showH;
			// On short screens the normal position would not fit. Instead the top edge is placed
			// only buttonH + 15 above the bottom, and the box may run past it.
			if( UIHandler.SCREEN_H < 320 ){
				showY = UIHandler.SCREEN_H - buttonH - 15;
			}
		}
	}
}
