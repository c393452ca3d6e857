/*
 * Runs the in-game chat. Server packets go through recieveMSG and addMSG into a shared static
 * store of 400 slots, held as parallel arrays indexed by slot. The same store is drawn in one of
 * two layouts, which init() picks from the platform. The standard layout (runChat/drawChat) has a
 * tabbed list, an input box and a horizontal ticker. The HD layout (runChatHD/drawChatHD) has a
 * resizable box with label buttons and an optional vertical ticker. Outgoing text passes the
 * client checks in sendMSG, becomes a packet in reqSendMSG, and is confirmed by reqSendMSGResult.
 * Popup screens are chosen by showMenuType: channel and player menus, private target, city picker,
 * chat filter settings and the report dialog. The network layer must route each response into its
 * matching resp* or *Result method.
 */
package valneRen.game;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseRes;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseInput;
import valneRen.PageMain;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import valneRen.gameHD.FrontUI;
import valneRen.gameHD.comUI.Command;
import valneRen.gameHD.comUI.CommandList;
import scriptAPI.baseAPI.BaseMath;
import scriptAPI.extAPI.ExtAPI;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Country;
import valneRen.data.Depot;
import valneRen.data.Social;

public class Chat {
	/**
	 * Upper bound for the standard layout area; larger screens get a centred window of this size
	 * instead of the full screen.
	 */
	final static int MAX_SCREEN_W = 790;
	final static int MAX_SCREEN_H = 470;
	/**
	 * By default the layout area is the screen minus a 5 px margin on every side, which is why
	 * SCREEN_X and SCREEN_Y start at 5.
	 */
	static int SCREEN_W = BaseUtil.getScreenW()-10;
	static int SCREEN_H = BaseUtil.getScreenH()-10;
	static int SCREEN_X = 5;
	static int SCREEN_Y = 5;
	static{
		// The clamp applies only when both dimensions exceed the maximum; the window is then
		// centred. For a 1024x600 screen, SCREEN_X = (1024-790)/2 = 117 and SCREEN_Y = (600-470)/2
		// = 65.
		if( UIHandler.SCREEN_W > MAX_SCREEN_W && UIHandler.SCREEN_H > MAX_SCREEN_H ){
			SCREEN_W = MAX_SCREEN_W;
			SCREEN_H = MAX_SCREEN_H;
			SCREEN_X = ( BaseUtil.getScreenW() - SCREEN_W)/2;
			SCREEN_Y = ( BaseUtil.getScreenH() - SCREEN_H)/2;
		}
	}
	/**
	 * Read once at class load, so later font changes are not reflected in the fixed-height layouts
	 * that use it.
	 */
	final static int FONT_HEIGHT = BasePaint.getFontHeight();
	//消息类型
	public final static int MESSAGE_TYPE_ALL = 1;
	/**
	 * Bit values used on the wire; getTypeIdx turns an incoming value into its position in
	 * MESSAGE_TYPE, and that position (the type index) is what the rest of the class stores.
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
	 * The order of this array defines the type index used by typeIdxs, MESSAGE_COLORS, typeNames,
	 * chatTabNames and inputChannelType: 0 all, 1 world, 2 country, 3 corps, 4 private, 5 city, 6
	 * clan, 7 brother, 8 system. For example, inputChannelType 5 sends on MESSAGE_TYPE[5] = 0x04.
	 */
	static int[] MESSAGE_TYPE = new int[]{MESSAGE_TYPE_ALL, MESSAGE_TYPE_WORLD, MESSAGE_TYPE_COUNTRY, MESSAGE_TYPE_COUNTRY_CORPS,
		MESSAGE_TYPE_PRAVITE, MESSAGE_TYPE_CITY, MESSAGE_TYPE_CLAN, MESSAGE_TYPE_BORTHER, MESSAGE_TYPE_SYSTEM};
	/**
	 * Indexed by type index, parallel to MESSAGE_TYPE; entry 0 is unused for drawing because a
	 * type index of 0 also marks an empty slot in typeIdxs.
	 */
	static int[] MESSAGE_COLORS = new int[]{0, 0x0000FFF6, 0x00FF9C00, 0x0000DD1F,0x00F499FF, 0x00EBEBEB,0x00A1ED0E, 0x00FF9292, 0x00FF1F1F};
	/**
	 * Bracketed channel labels in the same type-index order; the drawing code measures
	 * typeNames[1] as the fixed label column width for every row.
	 */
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
	/**
	 * The store loops below use the literals 50 and 400 directly, so changing these constants
	 * alone does not resize the store or the per-type cap.
	 */
	final static int MESSAGE_MAX_PERTYPE = 50;
	final static int MESSAGE_MAX = 400;
	/**
	 * All per-message arrays from here on share the same slot index and are reallocated together
	 * by recieveMSG and replaced together by addMSG; a slot is occupied when typeIdxs is non-zero.
	 */
	static long[] ids;//消息唯一id
	static byte[] typeIdxs;//消息的类型下标
	/**
	 * messages[slot][line][segment]: each message is wrapped into lines, and each line is split
	 * into plain-text and face-token segments for drawMSG.
	 */
	static String[][][] messages;//消息字符串（仅限聊天内容）
	static byte[] style;//字体样式
	static long[] messageActerIds2;//发代幣消息者的id
	static String[] names;//发消息者的名字
	//////////////////////////
	static int loacalSignIdx=-1;
	/**
	 * A face token is this prefix followed by three characters; drawMSG draws it as an image when
	 * faceTypeRess has an entry for the number, and as plain text otherwise.
	 */
	final static String FACE_SIGN = "f//";
	static short[] faceTypeRess;
	static int faceW = 20, faceH = 20;
	///////////////
	static String tabName = "chatLable";
	static short[][] chatTabs = new short[][] { { 193, 1951 }, { 195, 1952 }, { 198, 1955 }, { 202, 1959 }, { 197, 1954 }, { 196, 1953 }, { 199, 1956 },{ 200, 1957 }, { 201, 1958 } };
	/**
	 * One tab per type index, in MESSAGE_TYPE order; its length (9) is also the pseudo-position
	 * past the last tab that runCommon allows with page-down.
	 */
	static String[] chatTabNames = { SentenceExtraction.getSentenceByTitle(151, "di_汉字全",null), SentenceExtraction.getSentenceByTitle(152, "di_汉字世",null), SentenceExtraction.getSentenceByTitle(1589, "di_国",null), SentenceExtraction.getSentenceByTitle(153, "di_汉字团",null),
			SentenceExtraction.getSentenceByTitle(154, "di_汉字私",null),SentenceExtraction.getSentenceByTitle(155, "di_汉字城",null) ,SentenceExtraction.getSentenceByTitle(1172, "di_师",null),SentenceExtraction.getSentenceByTitle(1173, "di_义",null),SentenceExtraction.getSentenceByTitle(156, "di_汉字官",null)};
	//消息栏目列表名
	static String messageListName = "messageList";
	//////////////
	//浮动消息栏状态（才分功能模式）
	final static int STATUS_COMMON = 0;
	final static int STATUS_SHOWMENU = 1;
	/**
	 * STATUS_COMMON runs and draws only the main chat; STATUS_SHOWMENU additionally routes input
	 * to runShowMenu and draws the popup on top. initShowMenu sets it to 1, and the popups set it
	 * back to 0.
	 */
	static int status;
	//////////////////////////
	//显示框
	static int showX;
	static int showY;
	/**
	 * Box used by the collapsed standard view and by the HD ticker overlay; initCommonShow0
	 * recomputes it for either shape.
	 */
	static int showW = 200, showH = 200;
	////////////////////
	//消息显示相关（悬浮窗口）
	static int lineH = 18;
	/**
	 * Line height for the HD layout, where a row is lines*(lineHD_H+lineSpace)-lineSpace tall.
	 */
	static int lineHD_H = 14;
	//行间距
	static int lineSpace = 3;
	///////////////////////////////////////
	static int showStartLine;
	//相对总聊天内容进行滑动的
	static int selectIdx;//被选中的类型的下标
	/**
	 * Type index of the visible tab; may briefly equal chatTabNames.length, so readers clamp it
	 * before indexing MESSAGE_TYPE.
	 */
	static int curShowTypeIdx;//当前显示的类型下标
	static int cuiShowIdx;//系统通告选中下标
	/**
	 * These selection fields are refreshed by the draw methods when the focused row is drawn, so
	 * input handling sees the values from the previous frame.
	 */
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
	static boolean isFocusInput;//输入焦聚状态
	static short[] buttonPos;
	static short[] inputPos;
	/**
	 * Send channel as a type index (1 = world here). The HD layout stores 0 for the world/all
	 * button, and sendMSG turns index 0 into a world send when isHDShow is set.
	 */
	static int inputChannelType = +MESSAGE_TYPE_ALL;
	/**
	 * Private-chat recipient name; sendMSG refuses the private channel while it is empty, and
	 * reqSendMSG writes the name instead of an id when it is set.
	 */
	public static String inputRecieveName = "";//传异步讯息使用
	/**
	 * City id for the city channel, -1 meaning none; when it is -1, the menus default it to the
	 * first id of City.getIds().
	 */
	static long inputCityId = -1;//城镇发言使用
	//////////////////////////////////////////
	static int bakW, bakH;
	static int closeW, closeH;
	static int upW, upH;
	/////////////////////////////////
	//显示方式相关(消息滚动，单消息显示)
	final static int SHOWTIME = 50;
	/**
	 * Time of the last ticker step; both tickers move at most once per 50 ms.
	 */
	static long showTimeCount;
	///////////////////////////////////////////////////////
	static int showOffY = -1;
	final static short ChatWindow = 301;
	final static String sending = "chatSending.png";
	/**
	 * Set after a send only on the FCM channel; while it is not -1, sendMSG refuses to send, and
	 * reqSendMSGResult resets it.
	 */
	static long send_time = -1;
	
	//发言间隔
	final static long send_gap = 10l * 1000;// 10s
	//读秒栏位置
	public static short[] chat_icon_pos;
	public static short[] chat_msg_pos;
	
	static short[] mainPanelPos;
	static short[] main_showmsg_pos;
	/**
	 * True from a successful sendMSG until the server result arrives or 15000 ms pass; while true,
	 * no new send is started and typed text is not re-read.
	 */
	private static boolean SendMsgWaitForReqResult = false;//标记是否等待返回值
	
	/**
	 * Left edge of the standard ticker text; it moves 2 px per step and is reset to the right edge
	 * of the strip when all text has passed.
	 */
	private static int scrollX = SCREEN_W - 205;
	/**
	 * Per-message pixel widths of the ticker, rebuilt every frame and summed to decide when
	 * scrolling is finished.
	 */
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
	/**
	 * Slot 0 holds the private-chat target name typed or copied from a selected player;
	 * privateChat copies it into inputRecieveName.
	 */
	static String[] privateInputContent = new String[]{"",""};
	static String privateInputName = "privateChat";
	
	// 传送阵界面
	static int[] coorPanelPos;
	static int infoH;
	static int cityListPanelIdx = 0;
	static String ownCityListName = "ownCityList";
	static int listItemH = 28;
	/**
	 * City ids shown by the city picker, in list order; the chosen row index is looked up here.
	 */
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
	static final long SENDTIME_COUNT = 5000L;
	/**
	 * Result codes matched by reqSendMSGResult (which compares the same literal values): 0
	 * success, -1 too frequent, -2 no item, -3 muted, -5 too long.
	 */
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
	/**
	 * When 1, the HD chat shows the ticker overlay, and a tap inside the show box sets it back to
	 * 0.
	 */
	public static byte isHDChatExtend  = 0;//0不扩展，1水平，2垂直
	public static boolean isHDShowBaseBoard = false;
	/**
	 * Height of the HD chat box, recomputed from CHAT_H_RADIO by initCharHDCommon; CHAT_SMALL_Y is
	 * the top edge, just above the input toolbar.
	 */
	public static short CHAT_H = 300;
	/**
	 * Height step used for the HD box; the enlarge button cycles it through 1..4.
	 */
	public static byte CHAT_H_RADIO = 2;
	public static final int CHAT_H_RADIOMAX = 3;
	public static short CHAT_SMALL_Y = (short) (UIHandler.SCREEN_H - 40 - CHAT_H) ; 
	
	/**
	 * Set during runChatHD when chat consumed the pointer or a key, so isChatShowLaunched can tell
	 * callers to ignore that input.
	 */
	public static boolean CHAT_IS_OPERATION = false  ;//聊天窗口是否在操作中 
	
	/**
	 * One name shared by the HD CommandList group, by the command ids (this prefix plus an index)
	 * and by the gameHD ItemList holding the rows.
	 */
	public static String CHAT_COM = "newchatcomponent" ;
	
	public static short scroll_W = -1 ;

	/*
	 * 聊天按钮 按钮共用 小/大 1 和 2 
	 * 0 - 发送 
	 * 1 - 最大化最小化 
	 */
	public static final short[] send_res = new short[]{ 7831,7831 };
	public static final short[] switch_res = new short[]{ 7781 };
	/**
	 * Six HD label buttons, each given two image ids; button i shows the tab whose type index is
	 * chat_labeltypes[i].
	 */
	public static final short[][] chat_labeltype_res = new short[][]{
		{8149,8150},//世界 大 小
		{8144,8145},//公会
		{8147,8148},//师徒
		{8140,8141},//全部
		{8156,8155},//自建
		{8137,8138},//国家
	};
	
	/**
	 * Type index for each HD label button: all, country, corps, clan, brother, private. The code
	 * uses BaseMath.isContains with this array to find a type's button when it swaps the command
	 * types of the old and new label buttons.
	 */
	private static final byte[] chat_labeltypes = new byte[]{
		0,
		2,
		3,
		6,
		7,
		4
		};//等于这里的chat_labeltype_res的index
	
	/**
	 * Large channel icon drawn on the channel button, looked up by the position of
	 * inputChannelType in chat_labeltypes.
	 */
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
	
	/**
	 * Raised when a private message arrives while the private tab is not showing; the HD draw then
	 * blinks an icon on the private label button until resetChatHD opens that tab.
	 */
	private static boolean isShowPrivateTip = false ; 
	private static long showPrivateCursorCount = 0 ; 
	
	/**
	 * checkImportMsg rebuilds the important-message list at most once per 300000 ms (five minutes)
	 * after this time.
	 */
	public static long last_important_check_Time = -1 ;
	public static final int important_gap_time = 5 * 60 * 1000 ;//五分钟时间
	
	public static final int showImportMAX = 2;
	/**
	 * Up to two important messages and the type index of each, rebuilt by checkImportMsg;
	 * importantMSGTemp keeps the newest message per category between checks.
	 */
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
	/**
	 * VIP level shown in the filter option's label; destroy resets it to 2.
	 */
	private static byte filter_vipLevel;//0=不屏蔽，1=普通玩家，2=VIP玩家，3=月度VIP玩家，4=年度VIP玩家
	private static final int SET_STATUS_REQINFO = 0;
	private static final int SET_STATUS_MAIN = 1;
	private static int set_main_status;
	
	/**
	 * Editable copies of the filter data used by the settings screen, so leaving without
	 * confirming leaves the server values unchanged.
	 */
	private static byte setOptions_id[];
	private static String setOptions_name[];
	private static boolean setOptions_selectInfo[];
	private static short setOptions_pos[][];
	private static String set_inputLevel;
	private static short set_inputLevel_posInfo[];
	private static final String SET_CMDLIST = "chatSet";
	private static int set_selectIdx = -1;
	/**
	 * Times are set when a request goes out and when its response arrives; the polling screens
	 * treat a positive response time as "answer received".
	 */
	private static long reqChatSetTime;
	private static boolean reportOptions_selectInfo[];
	private static short reportOptions_pos[][];
	private static short reportBlackUserPos[];//拉黑此角色 
	private static short selectReport_reason = -1;//选中的举报原因 
	private static byte isReportBlackUser = -1;//是否勾选拉黑 
	private static final String REPORT_CMDLIST = "chatreportSet";
	private static int report_selectIdx = -1;
	private static boolean isBlackKing;
	/**
	 * Report dialog states: 1 options shown, 0 waiting for the reason list, 2 waiting for the
	 * blacklist, 3 waiting for the report result.
	 */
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
	/**
	 * Recomputes the layout area the same way as the static block, because the screen size may
	 * have changed since class load, then resets to the collapsed view.
	 */
	public static void initChat(){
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
	
	/**
	 * A visible tip consumes the frame first. Otherwise the result is runCommon's (0 not handled,
	 * 1 handled, -1 input opened), or 1 while a popup menu runs.
	 */
	public static int runChat(int keyCode){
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
		return 0;
	}
	
	/**
	 * The popup is drawn over the common panel, and the tip is drawn last so it stays on top.
	 */
	public static void drawChat(){
		if(status == STATUS_COMMON){
			drawCommon();
		}else if(status == STATUS_SHOWMENU){
			drawCommon();
			drawShowMenu();
		}
		if(UtilAPI.isTip()){
			UtilAPI.drawComTip();
		}
	}
	
	/**
	 * Dropping the store makes the next recieveMSG reallocate it and treat that batch as a first
	 * load, which suppresses the private-message tip; the filter values are reset with it.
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
	 * Returns 1 in the standard layout while a popup or the full panel is open, 2 in HD while the
	 * chat box is handling input, and 0 otherwise.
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
		if( Properties.getChannelSecondId().equals( "FCM" ) ){
			BasePaint.newImage( sending );
		}
	}
	
	//mode 0: 全屏宽的两行消息条；其他: 按背景图尺寸显示
	static void initCommonShow0(int mode){
		showStatus = 0;
		int buttonH = UtilAPI.getButtonHeight(14);
		if( mode == 0 ){
			showW = UIHandler.SCREEN_W;
			showH = FONT_HEIGHT * 2 + lineSpace * 3;
			showX = 0;
			showY = UIHandler.SCREEN_H - buttonH - 5 - showH;
		}else{
			showX = 2;
			showW = BaseRes.getResWidth(1960, 0);
			showH = BaseRes.getResHeight(1960, 0);
			showY = UIHandler.SCREEN_H - (buttonH + 8) - showH;
			// On screens shorter than 320 px the mode-1 box is moved so it starts 15 px above the
			// bottom of the screen minus the button height.
			if( UIHandler.SCREEN_H < 320 ){
				showY = UIHandler.SCREEN_H - buttonH - 15;
			}
		}
	}

	/**
	 * 第一次发送消息的时间
	 */
	static long f_send_time;
	/**
	 * 上次发送消息的时间
	 */
	static long pre_send_time;

	static byte now_send_id; // 发送消息的id

	/**
	 * Opens the full standard chat panel. It lays out from the four values [x, y, w, h] of
	 * UIHandler.NewUIMainBak, builds the nine-tab LablePanel, the message list, the input box and
	 * three buttons, and asks for filter settings if none are loaded. It ends with showStatus 1.
	 */
	public static void initCommonShow1(int type)
	{
		short newbakpos[] = UIHandler.NewUIMainBak();//0,1,2,3
		int show_x = 0;
		int show_y = 0;
		int show_w = 0;
		int show_h = 0;
		UtilAPI.getButtonWidth(3);
		UtilAPI.getButtonHeight(3);

		// 主窗口背景
		show_x = newbakpos[0];
		show_w = newbakpos[2];
		show_y = newbakpos[1];
		show_h = newbakpos[3];
		showX = show_x;
		showY = show_y;
		showW = show_w;
		showH = show_h;
		// The image sizes for the close and up buttons are read once, on first open, and kept in
		// static fields.
		if (bakW == 0) {
			bakW = BaseRes.getResWidth(1936, 0);
			bakH = BaseRes.getResHeight(1936, 0);
			closeW = BaseRes.getResWidth(1937, 0);//BTN_CLOSE
			closeH = BaseRes.getResHeight(1937, 0);
			upW = BaseRes.getResWidth(1938, 0);
			upH = BaseRes.getResHeight(1938, 0);
		}
		mainPanelPos = newbakpos;

		LablePanel.destory(tabName);
		int buttonHeight = valneRen.gameHD.UtilAPI.getButtonHeight(17);

		// The tab panel spans the background minus a 25 px side margin and leaves room at the
		// bottom for the button row and the input box.
		short[] pos = {(short)(newbakpos[0] + 25), (short)(newbakpos[1] + UIHandler.MainBak_DrawSY_None),
					   (short)(newbakpos[2] - 50),
					   (short)((newbakpos[3]) - UIHandler.MainBak_DrawSY_None - (buttonHeight + 10 + 15))};
		short[][] chatIcon = {
			{10162, 10162},
			{10163, 10163},
			{10164, 10164},
			{10165, 10165},
			{10166, 10166},
			{10169, 10169},
			{10167, 10167},
			{10168, 10168},
			{10170, 10170}
		};
		// Tabs are added only when the panel is newly created, so reopening the chat keeps the
		// existing tab entries.
		if(LablePanel.newLablePanel(tabName, pos)) {
			for(int j = 0; j < chatTabNames.length; j++) {
				LablePanel.addTab(tabName, chatIcon[j], chatTabNames[j],
						true, (byte)46);
			}
		}

		// Recomputed only when an earlier layout exists; on the first open it is still null, and
		// resetMessageList below builds it with the same formula.
		if (main_showmsg_pos != null) {
			//消息显示（scroll）
			main_showmsg_pos = new short[] {
					(short) (newbakpos[0] + 25 + 10 + UtilAPI.getButtonWidth(46)),
					(short) (newbakpos[1] + UIHandler.MainBak_DrawSY_None + 10),
					(short) (newbakpos[2] - 50 - 10 - UtilAPI.getButtonWidth(46) - 20),
					(short) (newbakpos[3] - UIHandler.MainBak_DrawSY_None - 20 - BaseRes.getResHeight(10346, 0) - buttonHeight - 10 - 15), };
		}

		//聊天输入口
		curShowTypeIdx = 0;//聊天频道类型
		inputChannelType = 1;//发送消息类型
		// Must run before inputPos is built, because on the first open it is what creates
		// main_showmsg_pos.
		resetMessageList();
		ItemList.setFocus(messageListName, ItemList.getItemNum(messageListName) - 1);
		// Built once: [0] x and [1] y, 5 px below the list; [2] width; [3] height of image 10346;
		// [4] width of image 10346, where the text area starts after the channel icon.
		if (inputPos == null) {
			inputPos = new short[5];
			inputPos[0] = main_showmsg_pos[0];
			inputPos[1] = (short) (main_showmsg_pos[1] + main_showmsg_pos[3] + 5);
			inputPos[2] = (short) (main_showmsg_pos[2] + 20);
			inputPos[3] = (short) BaseRes.getResHeight(10346, 0);
			inputPos[4] = (short) BaseRes.getResWidth(10346, 0);
		}

		LablePanel.setSelectIdx(tabName, curShowTypeIdx);

		valneRen.gameHD.UtilAPI.destroyCloseButton();
		//创建所有按钮
		String styleName = "Chat_Show_Btn_List";
		// Button indexes returned by CommandList.run follow the order they are added: 0 send, 1
		// next channel, 2 settings.
		CommandList.destroy(styleName, true);
		if (CommandList.newCmdGroup(styleName) == 0) {
			Command.newCmd(styleName + "name0", 17, 10356,
					10356);
			Command.newCmd(styleName + "name1", 18, 10359,
					10359);
			Command.newCmd(styleName + "name2", 18, 10412,
					10412);
			int btnname = 0;
			// Buttons are placed right to left: the first 25 px from the right edge, each next one
			// moved left by the width of button style 41 plus 15 px.
			int btnGoblackXS = mainPanelPos[0] + mainPanelPos[2] - valneRen.gameHD.UtilAPI.getButtonWidth(17) - 25;
			int btnGoblackYS = mainPanelPos[1] + mainPanelPos[3] - 15 - buttonHeight;

			CommandList.addGroupCmd(styleName, styleName + "name" + (btnname++),
					btnGoblackXS, btnGoblackYS);
			int btnGoblackYSS = btnGoblackXS - (15 + UtilAPI.getButtonWidth(41));
			CommandList.addGroupCmd(styleName, styleName + "name" + (btnname++),
					btnGoblackYSS, btnGoblackYS);
			btnGoblackYSS = btnGoblackYSS - (15 + UtilAPI.getButtonWidth(41));
			CommandList.addGroupCmd(styleName, styleName + "name" + (btnname++),
					btnGoblackYSS, btnGoblackYS);

		}
		// Filter settings are fetched once per session, on first open, so the settings button can
		// show its marker.
		if (set_types == null) {
			reqChatSet(0, null, 0, (byte) 0);
		}

		status = 0;
		launchType = 1;
		showStatus = 1;
	}

	//--------------------------------------------接口-----------------------------------

	static int runCommon(int type) {
		if (showStatus == 0 && FrontUI.ishideBottom) {
			return 0;
		} else if (showStatus == 1) {
			int ret = valneRen.gameHD.UtilAPI.runCloseButton(type);
			if (ret == 0) {
				// On platforms 3 and 4 the close button clears input without calling exitChat.
				if (BaseExt.getCurPatForm() != 4 && BaseExt.getCurPatForm() != 3)
					exitChat();
				BaseInput.clearState();
				return 0;
			} else {
				ret = CommandList.run("Chat_Show_Btn_List");
				if (ret == 0) {
					if (!SendMsgWaitForReqResult) {
						boolean sendto = true;
						// When account limit 1 applies, world (0x02) and country (0x10) sends need
						// a bound phone number; without one, the binding flow (menu 30) opens
						// instead of sending.
						if (Account.getLimitInfo(1)) {
							int t = MESSAGE_TYPE[inputChannelType];
							if (t == 0x02 || t == 0x10) {
								String str = Player.getBindingPhoneNum();
								boolean sent = !(str == null || str.equals(""));
								if (!sent) {
									sendto = false;//没绑定则不可以发
									Account.initBinding();
									initShowMenu(30);
								}
							}
						}

						// Only an accepted send starts the wait, so a message rejected by
						// sendMSG's checks can be retried at once.
						if (sendto && sendMSG(inputChannelType, inputCityId, inputText, inputRecieveName)) {
							SendMsgWaitForReqResult = true;
							pre_send_time = PageMain.getCurTime();
							f_send_time = pre_send_time;
							now_send_id = 1;
						}
					}
					BaseInput.clearState();
				} else if (ret == 1) {
					// Cycles through tabs 0..8 and maps the tab to a send channel. For example,
					// stepping from tab 3 (corps) to tab 4 (private) sets channel 4 and opens the
					// recipient menu 21. Tab 0 and the system tab leave the channel unchanged;
					// wrapping past 8 resets it to world (1).
					curShowTypeIdx++;
					if (curShowTypeIdx > 8) {
						curShowTypeIdx = 0;
						inputChannelType = 1;
					}
					if (MESSAGE_TYPE[curShowTypeIdx] == 0x02) {
						inputChannelType = 1;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x10) {
						inputChannelType = 2;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x100) {
						inputChannelType = 3;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x08) {
						inputChannelType = 4;//type=4
						initShowMenu(21);
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x04) {
						inputRecieveName = "";
						// The city channel needs a city, so the first known city is used until the
						// player picks one in menu 22.
						if (inputCityId == -1)//初始化城市ID
							inputCityId = valneRen.data.City.getIds()[0];
						inputChannelType = 5;
						initShowMenu(22);
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x20) {
						inputChannelType = 6;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x40) {
						inputChannelType = 7;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x80) {
					}
					LablePanel.setSelectIdx(tabName, curShowTypeIdx);
					resetMessageList();
				} else if (ret == 2) {
					//[消息设定]
					initSet();
					initShowMenu(31);
				} else if (ret == 3) {
					exitChat();
					BaseInput.clearState();
				}
				// A tap on the channel icon at the left of the input box opens the channel list
				// (menu 0) and ends the frame with -1.
				int npos = BaseRes.getResHeight(10371, 0);
				if (valneRen.gameHD.UtilAPI.isActionInfield(inputPos[0], inputPos[1], npos + 10,
						inputPos[3])) {
					initShowMenu(0);
					BaseInput.clearState();
					valneRen.gameHD.UtilAPI.clearPointReleaseState();
					return -1;
				}
				int lastTypeIdx = curShowTypeIdx;
				boolean isFinish = false;
				int isSendMsg = -1;
				if (SendMsgWaitForReqResult) {
					// Gives up after 15000 ms without a server result, so the chat does not stay
					// locked if the response is lost.
					if (PageMain.getCurTime() - f_send_time > 15000) {
						//发送失败
						SendMsgWaitForReqResult = false;
						UtilAPI.initComBigTip(
								SentenceExtraction.getSentenceByTitle(2773, "di_\u63d0\u793a\u53d1\u9001\u6d88\u606f\u5931\u8d25", null),
								1);
					}
				} else {
					//取正确的输入信息
					String tmp = BaseInput.getText(inputName);
					// getText returns an empty string when nothing new was entered, so the last
					// typed text is kept.
					if (!tmp.equals(""))
						inputText = tmp;
					// On platform 4 the native text field is re-shown every frame with the current
					// text, so it stays open.
					if (BaseExt.getCurPatForm() == 4) {
						inputText = BaseInput.getText(inputName, inputText);
						BaseInput.showText(1, inputName,
								SentenceExtraction.getSentenceByTitle(157, "di_\u6807\u9898\u804a\u5929", null),
								inputText == null ? "" : inputText, 0, 0, 100, 0, false);
					}
				}

				// A press inside the text area that is not also action 8, or key 32768, opens text
				// entry; selectIdx1 = 1 moves keyboard focus to the input row.
				if (!SendMsgWaitForReqResult
						&& ((BaseInput.isPointerAction(1, inputPos[0]
								+ npos + 10, inputPos[1], inputPos[2] - 10 - npos, inputPos[3] + 5)
								&& !BaseInput.isPointerAction(8, inputPos[0] + npos + 10,
										inputPos[1], inputPos[2] - 10 - npos, inputPos[3] + 5))
						|| BaseInput.isSingleKeyPressed(32768))) {
					// 点击输入框：打开文字输入
					selectIdx1 = 1;
					BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1
							: 0, inputName,
							SentenceExtraction.getSentenceByTitle(157, "di_\u6807\u9898\u804a\u5929", null),
							inputText == null ? "" : inputText, 0, 0, 100, 0, false);
					BaseInput.clearState();
					return -1;
				}
				if (BaseInput.isSingleKeyPressed(262144)) {//SOFT1
					// On Android, SOFT1 marks the frame as finished, which leads to exitChat
					// below; on other systems it sends the message.
					if (Properties.getMacrosOs().equals("android")) {
						isSendMsg = 1;
						BaseInput.clearState();
					} else {
						if (!SendMsgWaitForReqResult) {
							if (sendMSG(inputChannelType, inputCityId, inputText, inputRecieveName)) {
								SendMsgWaitForReqResult = true;
								pre_send_time = PageMain.getCurTime();
								f_send_time = pre_send_time;
								now_send_id = 1;
							}
						}
						BaseInput.clearState();
					}
				}
				// Page-down from the last tab moves to the pseudo-position chatTabNames.length;
				// from there page-up returns and key 65536 finishes the chat.
				if (curShowTypeIdx == chatTabNames.length - 1
						&& BaseInput.isSingleKeyPressed(8)) {//pageDown
					curShowTypeIdx++;
				} else if (curShowTypeIdx == chatTabNames.length) {
					if (BaseInput.isSingleKeyPressed(4)) {//pageUp
						curShowTypeIdx--;
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(65536)) {
						isSendMsg = 1;
					}
				}
				// isSendMsg starts at -1, so this test also lets the back key (16384) finish the
				// chat.
				if (isSendMsg != 0 && !isFinish) {
					if (isSendMsg == 1 || BaseInput.isSingleKeyPressed(16384)) {//返回
						isFinish = true;
						BaseInput.clearState();
					}
				}
				// A tab picked on the LablePanel applies the same tab-to-channel mapping as the
				// next-channel button; the system tab is pinned to index 8.
				int cuiShowIdxLast = LablePanel.getSelectIdx(tabName);
				LablePanel.run(tabName, 3);
				cuiShowIdx = LablePanel.getSelectIdx(tabName);
				if (cuiShowIdxLast != cuiShowIdx) {
					curShowTypeIdx = cuiShowIdx;
					if (MESSAGE_TYPE[curShowTypeIdx] == 0x02) {
						inputChannelType = 1;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x10) {
						inputChannelType = 2;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x100) {
						inputChannelType = 3;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x08) {
						inputChannelType = 4;//type=4
						initShowMenu(21);
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x04) {
						inputRecieveName = "";
						if (inputCityId == -1)//初始化城市ID
							inputCityId = valneRen.data.City.getIds()[0];
						inputChannelType = 5;
						initShowMenu(22);
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x20) {
						inputChannelType = 6;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x40) {
						inputChannelType = 7;
					} else if (MESSAGE_TYPE[curShowTypeIdx] == 0x80) {
						curShowTypeIdx = 8;
					}
					resetMessageList();
				}
				if (isFinish) {
					// When Fight.status is 5, finishing only resets it to 0 and leaves the chat
					// open.
					if (Fight.status == 5) {
						Fight.status = 0;
					} else {
						exitChat();
					}
				} else if (curShowTypeIdx < chatTabNames.length && (lastTypeIdx != curShowTypeIdx)) {
					resetMessageList();
					selectIdx = ItemList.getItemNum(messageListName) - 1;
					ItemList.setFocus(messageListName, selectIdx);
				} else if (selectIdx1 == 0) {
					//消息列表状态
					if (selectIdx == ItemList.getItemNum(messageListName) - 1
							&& BaseInput.isSingleKeyPressed(2)
					) {
						selectIdx1 = 1;
						BaseInput.clearState();
					} else {
						selectIdx = ItemList.runItemList(messageListName, 3);
						if (selectIdx == ItemList.getItemNum(messageListName)) {
							selectIdx1 = 1;
							BaseInput.clearState();
						} else {
							// runItemList reports an activated row as index + 10000 and a focus
							// move as -(index + 100); for example, 10003 activates row 3 and -103
							// focuses row 3.
							if (selectIdx >= 10000) {
								selectIdx -= 10000;
								selectMsg = "";
								int tempTypeIdx = curShowTypeIdx;
								//取被选中的消息内容
								if (tempTypeIdx >= MESSAGE_TYPE.length) {
									tempTypeIdx = MESSAGE_TYPE.length - 1;
								}
								int tempIdx = 0;
								// Rebuilds the activated message's plain text by joining every
								// segment of every line of the selectIdx-th row that passes the
								// tab filter.
								for (int i = 0; i < 400; i++) {
									if (messages == null || !selectMsg.equals(""))
										continue;
									if (messages[i] != null && (MESSAGE_TYPE[tempTypeIdx] == 0x01
											|| tempTypeIdx == typeIdxs[i])) {
										//找到正确的位置
										if (tempIdx == selectIdx) {
											for (int j = 0; j < messages[i].length; j++) {
												int iLen = messages[i][j] == null ? 0
														: messages[i][j].length;
												for (int k = 0; k < iLen; k++) {
													selectMsg += messages[i][j][k];
												}
											}
											break;
										}
										tempIdx++;
									}
								}
								// If the text holds an "(x,y)" pair, IsCityPosition stores the
								// coordinates and menu 34 opens, with the own name filled in when
								// no sender was selected; otherwise a selected sender opens the
								// message popup (menu 32).
								if (typeIdxs[selectIdx] != 0x08
										&& IsCityPosition(selectMsg)) {
									//初始化城市按钮
									if (selectActName.equals("")) {
										selectActName = Role.getName();
									}
									initShowMenu(34);
									return 1;
								} else if (!selectActName.equals("")) {
									initShowMenu(32);
								}
								return 1;
							} else if (selectIdx <= -100) {
								selectIdx = -selectIdx - 100;
							}

						}
					}
				} else {
					//输入框状态
					selectIdx = ItemList.runItemList(messageListName, 2);
					if (selectIdx >= 10000) {
						selectIdx -= 10000;
					} else if (selectIdx <= -100) {
						selectIdx = -selectIdx - 100;
						selectIdx1 = 0;
					}
					if (BaseInput.isSingleKeyPressed(1)) {
						selectIdx1 = 0;
						selectIdx = ItemList.getItemNum(messageListName) - 1;
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(65536)) {
						BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1
								: 0, inputName,
								SentenceExtraction.getSentenceByTitle(157, "di_\u6807\u9898\u804a\u5929", null),
								inputText == null ? "" : inputText, 0, 0, 100, 0, false);
						BaseInput.clearState();
					}
				}
				return 1;
			}
		} else {
			return 0;
		}
	}

	public static void runMsgScroll() {
	}

	/**
	 * VIP level per slot; 0 means no VIP tag is drawn or stripped.
	 */
	static byte messageVipL[]; // VIP等级，0代表没花钱
	/**
	 * 0 means keyboard focus is on the message list, 1 means it is on the input row; drawCommon
	 * draws the input highlight only for 1.
	 */
	static int selectIdx1;// 0.缩进面板，1.输入面板
	/**
	 * Frame counter for the input caret: it runs 0..39, and the caret shows while it is below 20.
	 */
	static int inputCount;// 输入框闪烁效果

	/**
	 * Collapsed (showStatus 0): draws the last showSize messages as a single horizontally
	 * scrolling line. Full panel (showStatus 1): draws the tabs, the filtered message rows with
	 * type labels and VIP tags, the focused row box, the input box with channel icon and caret,
	 * and the buttons.
	 */
	static void drawCommon() {
		if (messages == null) {
			isMsgFinish = false;
		}
		if (showStatus == 0) {
			if (showOffY < 0) {
				return;
			}
			if (FrontUI.ishideBottom) {
				return;
			}
			UtilAPI.getButtonHeight(14);// 取按钮高
			// chat_msg_pos gives the ticker strip's x, y, width and height.
			short x = chat_msg_pos[0];
			short y = chat_msg_pos[1];
			short width = chat_msg_pos[2];
			if (curShowTypeIdx >= MESSAGE_TYPE.length) {
				int lastTypeIdx = MESSAGE_TYPE.length - 1;
			}
			int beforeShowLines = 0;
			int heightSum = 0;
			// Counts occupied slots; addMSG keeps occupied slots packed from slot 0, so heightSum
			// - showSize is the slot of the oldest message still to show.
			if (Chat.messages != null) {
				for (int i = 0; i < Chat.messages.length; i++) {
					if (Chat.messages[i] != null) {
						heightSum++;
					}
				}
			}

			totalLength = new long[Chat.showSize];
			int currWidth = 0;
			UtilAPI.drawBox(5, chat_msg_pos[0], chat_msg_pos[1] - 5, chat_msg_pos[2], chat_msg_pos[3] + 10);
			int clip1[] = BasePaint.getClip();
			// The clip keeps ticker text inside the strip, 20 px in from each side.
			BasePaint.setClip(x+20, y-5, width - 40, BasePaint.getFontHeight()+10);

			for (int i = 0; i < Chat.showSize; i++) {
				String[][] msgs = Chat.messages[i];
				// With more stored messages than showSize, draw index i is offset to slot
				// beforeShowLines + i, so only the newest showSize messages scroll.
				if (heightSum > Chat.showSize) {
					beforeShowLines = heightSum - Chat.showSize;
					String[][] temp3 = Chat.messages[beforeShowLines + i];
					String vipMagName = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", null);
					String vipMag = new StringBuffer().append("[").append(vipMagName).append(" ").append(Chat.messageVipL[beforeShowLines + i]).append("]").toString();
					if (temp3 == null) {
						continue;
					}
					for (int j = 0; j < temp3.length; j++) {
						BasePaint.setColor(MESSAGE_COLORS[Chat.typeIdxs[i + beforeShowLines]]);
						String[] temp = temp3[j];
						lengtBefor = 0L;
						for (int k = 0; k < temp.length; k++) {
							totalLength[i] += BasePaint.getStringWidth(new StringBuffer().append(temp[k]).append(40).toString());
						}
						for (int k = 0; k < i; k++) {
							lengtBefor += totalLength[k];
						}
						if (j == 0) {
							if (Chat.messageVipL[beforeShowLines + i] > 0 && (!(Chat.typeIdxs[i] == 4 && Chat.style[i] == 0))) {// VIP等级,0代表没花钱
								BasePaint.setColor(0xffff00);
								BasePaint.drawString("", scrollX + (int) lengtBefor + currWidth, y, 0);
								lengtBefor += BasePaint.getStringWidth(vipMag);
							}
							// The VIP tag is removed from the stored first segment itself, so
							// later draws of the same message no longer find it.
							if (temp[0].startsWith(vipMag)) {
								temp[0] = temp[0].substring(vipMag.length());
							}
						}
						BasePaint.setColor(MESSAGE_COLORS[Chat.typeIdxs[i + beforeShowLines]]);
						drawMSG(temp, scrollX + (int) lengtBefor + currWidth, y);
						currWidth += getMsgLength(temp);
					}

				} else {
					if (msgs == null) {
						continue;
					}
					for (int j = 0; j < msgs.length; j++) {
						BasePaint.setColor(MESSAGE_COLORS[Chat.typeIdxs[i]]);
						String[] templ = msgs[j];
						lengtBefor = 0L;
						for (int k = 0; k < templ.length; k++) {
							totalLength[i] += (BasePaint.getStringWidth(templ[k]) + 40);
						}
						for (int k = 0; k < i; k++) {
							lengtBefor += totalLength[k];
						}
						
						if (j == 0) {
							String vipMagName = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", null);
							String vipMag = new StringBuffer().append("[").append(vipMagName).append(" ").toString();
							if (Chat.messageVipL[beforeShowLines + i] > 0 && (!(Chat.typeIdxs[i] == 4 && Chat.style[i] == 0))) {// VIP等级,0代表没花钱
								BasePaint.setColor(0xffff00);
								BasePaint.drawString("", scrollX + (int) lengtBefor + currWidth, y, 0);
								lengtBefor += BasePaint.getStringWidth(new StringBuffer().append(vipMagName).append(messageVipL[beforeShowLines + i]).append("]").toString());
							}
							if (templ[0].startsWith(new StringBuffer().append(vipMag).append(messageVipL[beforeShowLines + i]).append("]").toString())) {
								templ[0] = templ[0].substring(new StringBuffer().append(vipMag).append(messageVipL[beforeShowLines + i]).append("]").toString().length());
							}
						}
						BasePaint.setColor(MESSAGE_COLORS[Chat.typeIdxs[i]]);
						drawMSG(templ, scrollX + (int) lengtBefor + currWidth, y);
						currWidth += getMsgLength(templ);

					}
				}
			}
			BasePaint.setClip(clip1[0], clip1[1], clip1[2], clip1[3]);

			long clipwidth = 0;
			for (int i = 0; i < totalLength.length; i++) {
				clipwidth += totalLength[i];
			}
			// Scrolls 2 px per 50 ms (40 px/s) while the end of the text is still right of the
			// strip's left edge. After that the ticker is hidden and scrollX returns to the right
			// edge for the next batch.
			if (scrollX + clipwidth > x) {
				if (PageMain.getCurTime() - showTimeCount >= 50) {
					showTimeCount = PageMain.getCurTime();
					scrollX -= 2;
				}
			} else {
				scrollX = x + width;
				showSize = 0;
				showOffY = -1;
				lengtBefor = 0L;
			}
		} else if (showStatus == 1) {
			int boxHeight;
			int margin = 8;
			boxHeight = mainPanelPos[3];
			// Parks the ticker at the screen's right edge, so text scrolls in from the right when
			// the panel collapses.
			scrollX = BaseUtil.getScreenW();
			// 显示区域
			valneRen.gameHD.UtilAPI.drawCommonBak(mainPanelPos[0], mainPanelPos[1], mainPanelPos[2], boxHeight, 10189);
			// Cleared every frame and refilled only when the focused row is drawn, so an empty
			// name means no row is selected.
			selectActName = "";
			LablePanel.draw(tabName);
			int[] temps1 = ItemList.getPosInfo(messageListName);
			int[] clip1 = BasePaint.getClip();
			// When no scrollbar is needed, the clip and the selection box widen by 20 px into the
			// space it would use.
			boolean isshow = ItemList.drawScroll(messageListName, main_showmsg_pos[0] + main_showmsg_pos[2], main_showmsg_pos[1] + 5, main_showmsg_pos[3] -10);
			int addh = !isshow ? 20 : 0;
			BasePaint.setClip(main_showmsg_pos[0], main_showmsg_pos[1], main_showmsg_pos[2] + addh, main_showmsg_pos[3]);
			int temp = 0;
			int h = 0;
			int currTypeIdx = curShowTypeIdx;
			int chatMsgIdx = temp;

			if (curShowTypeIdx == 0) {
			}
			if (currTypeIdx >= MESSAGE_TYPE.length) {
				currTypeIdx = MESSAGE_TYPE.length - 1;
			}
			// temps1 from getPosInfo: [1] is the list's top y, [3] its height and [4] the scroll
			// offset; lines outside the visible band are skipped.
			for (int k = 0; k < 400 && messages != null; k++) {
				String[][] msgs = messages[k];
				int hh = ItemList.getItemPos(messageListName, chatMsgIdx);
				int extraW = 0;
				if(msgs!=null&&(MESSAGE_TYPE[currTypeIdx] == 1 || currTypeIdx == typeIdxs[k])){
					String vipMagName = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", null);
					String vipMag1 = new StringBuffer().append("[").append(vipMagName).append(" ").toString();
					for (int j = 0; j < msgs.length; j++) {
						h = hh + (lineH + lineSpace) * j - temps1[4];
						if (h > temps1[3] || h +lineH < 0) {
							continue;
						}
						h += temps1[1];
						if (j == 0) {
							String vipMag = new StringBuffer().append(vipMag1).append(messageVipL[k]).append("]").toString();
							BasePaint.setColor(0xC0FF);
							// The channel label goes in front of the first line only; later lines
							// start at margin + 10, while the first line starts after a fixed
							// label column of typeNames[1]'s width.
							BasePaint.drawString(typeNames[typeIdxs[k]], main_showmsg_pos[0] + margin + 2, h, 0);
							if (messageVipL[k] > 0) {// VIP等级,0代表没花钱
								BasePaint.setColor(0xffff00);
								vipMag = new StringBuffer().append(vipMag1).append(messageVipL[k]).append("]").toString();
								// For private messages (type index 4), style 0 is the player's own
								// message: its VIP tag is stripped but not drawn, and extraW
								// shifts the line left by the label width.
								if (typeIdxs[k] == 4) {
									if (style[k] == 0) {
										extraW -= BasePaint.getStringWidth(typeNames[typeIdxs[k]]);
										vipMag = new StringBuffer().append(vipMag1).append(messageVipL[k]).append("]").toString();
										if (msgs[j][0].startsWith(vipMag)) {
											msgs[j][0] = msgs[j][0].substring(vipMag.length());
										}
									} else {
										vipMag = new StringBuffer().append(vipMag1).append(messageVipL[k]).append("]").toString();
										if (msgs[j][0].startsWith(vipMag)) {
											msgs[j][0] = msgs[j][0].substring(vipMag.length());
										}
										int vipMagW = 7 + BasePaint.getStringWidth(typeNames[typeIdxs[k]]);
										BasePaint.setColor(0xffff00);
										BasePaint.drawString(vipMag, main_showmsg_pos[0] + margin + vipMagW, h, 0);
										extraW = vipMagW - BasePaint.getStringWidth(typeNames[typeIdxs[k]]);
										String yoursL = SentenceExtraction.getSentenceByTitle(2296, "di_您对", null);
										// For received private messages, a leading "you to" phrase
										// is also stripped from the stored text after the VIP tag.
										if (msgs[j][0].startsWith(yoursL)) {
											msgs[j][0] = msgs[j][0].substring(yoursL.length());
										}
									}
								} else {
									vipMag = new StringBuffer().append(vipMag1).append(messageVipL[k]).append("]").toString();
									if (msgs[j][0].startsWith(vipMag)) {
										msgs[j][0] = msgs[j][0].substring(vipMag.length());
									}
									int vipMagW = 7 + BasePaint.getStringWidth(typeNames[typeIdxs[k]]);
									BasePaint.drawString(vipMag, main_showmsg_pos[0] + margin + vipMagW, h, 0);
									extraW = vipMagW - BasePaint.getStringWidth(typeNames[typeIdxs[k]]);
								}
							} else {
								extraW = 10;
							}
						} else {
							extraW = 10;
						}
						BasePaint.setColor(MESSAGE_COLORS[typeIdxs[k]]);
						// The first line's x is margin + extraW + label column + VIP tag width.
						// For a non-VIP first line that is left + 8 + 10 + width(typeNames[1]).
						drawMSG(msgs[j], main_showmsg_pos[0] + margin + extraW + (j == 0 ? BasePaint.getStringWidth(typeNames[1]) : 0) + (messageVipL[k] > 0 && j == 0 ? BasePaint.getStringWidth(new StringBuffer().append(vipMag1).append(messageVipL[k]).append("]").toString()) : 0), h);
					}
					// The focused row publishes its sender, id and style for runCommon and the
					// popups, and gets a highlight box sized to its line count.
					if (chatMsgIdx == selectIdx && selectIdx1 == 0) {
						selectActName = names[k];
						selectActKingId = messageActerIds[k];
						selectChatId = ids[k];
						selectSytle = style[k]; 

						UtilAPI.drawBox(3, main_showmsg_pos[0], hh + temps1[1] - temps1[4] - 3, addh + main_showmsg_pos[2], (lineH + lineSpace) * msgs.length + 10);
					}
					chatMsgIdx++;
				}
			}

			BasePaint.setClip(clip1[0], clip1[1], clip1[2], clip1[3]);

			// 输入框背景
			int px = inputPos[0] + inputPos[4];
			int py = inputPos[1] + (inputPos[3] - bakH) / 2;
			int startX = inputPos[0] + inputPos[4];
			int temp3 = inputPos[0] + inputPos[2] - BaseRes.getResWidth(10348, 0);
			BaseRes.drawPng(10346, inputPos[0], inputPos[1], 0);
			BaseRes.drawPng(10348, temp3, inputPos[1], 0);
			temp = BaseRes.getResWidth(10347, 0);
			while (startX < temp3) {
				if (startX + temp > temp3) {
					int[] cliptemp = BasePaint.getClip();
					BasePaint.setClip(startX, inputPos[1], temp3 - startX, inputPos[3]);
					BaseRes.drawPng(10347, temp3 - temp, inputPos[1], 0);
					BasePaint.setClip(cliptemp[0], cliptemp[1], cliptemp[2], cliptemp[3]);
				} else {
					BaseRes.drawPng(10347, startX, inputPos[1], 0);
				}
				startX += temp;
			}
			int tempy = (inputPos[3] - BaseRes.getResHeight(10371, 0)) / 2;
			BaseRes.drawPng(10371, inputPos[0] + tempy, inputPos[1] + tempy, 0);

			// 图标框中
			temp = BaseRes.getResWidth(10369, 0) / 9;
			h = BaseRes.getResHeight(10369, 0);
			tempy = (inputPos[3] - h) / 2;
			BaseRes.drawPng(10369, inputPos[0] + tempy, inputPos[1] + tempy, temp * inputChannelType, 0, temp, h, 0, true);

			// 文字框中文字
			BasePaint.setColor(0xFFFFFF);
			temp = 0;
			inputCount++;
			inputCount %= 40;
			if (inputCount < 20) {
				temp = 1;
			}
			String inputTexts = "";
			// The hint text shows only when nothing is typed and there is no city or private
			// target; on platform 4 it is blank.
			if (inputText.equals("") && inputCityId == -1 && inputRecieveName.equals("")) {
				String inputTip = SentenceExtraction.getSentenceByTitle(159, "di_发送内容", null);
				if (BaseExt.getCurPatForm() == 4) {
					inputTip = "";
				} else if (BaseExt.getCurPatForm() == 3) {
					inputTip = SentenceExtraction.getSentenceByTitle(159, "di_发送内容", null);
				}
				inputTexts = inputTip;
			} else {
				if (inputCityId != -1 && MESSAGE_TYPE[inputChannelType] == 4) {
					// If the chosen city no longer has a name, the first known city is used
					// instead.
					if (valneRen.data.City.getNames(inputCityId).equals("")) {
						inputCityId = valneRen.data.City.getIds()[0];
					}
					inputTexts = new StringBuffer().append(valneRen.data.City.getNames(inputCityId)).append("：").append(inputText).toString();
				} else if (!inputRecieveName.equals("") && MESSAGE_TYPE[inputChannelType] == 8) {
					inputTexts =new StringBuffer().append(SentenceExtraction.getSentenceByTitle(160, "re_聊天信息", new String[][]{{"君主名1", inputRecieveName}})).append(inputText).toString();
				} else {
					inputTexts = inputText;
				}
			}
			px += 5;
			BasePaint.setClip(inputPos[0] + inputPos[4], inputPos[1], inputPos[2], inputPos[3]);
			UtilAPI.drawStringInLine(new StringBuffer().append(inputTexts).append(temp != 0 ? "|" : "").toString(), px, inputPos[1] + (inputPos[3] - FONT_HEIGHT) / 2, inputPos[0] + inputPos[2] - px - 5, 0xcccccc);
			BasePaint.setClip(clip1[0], clip1[1], clip1[2], clip1[3]);

			if (selectIdx1 == 1 && !SendMsgWaitForReqResult) {
				UtilAPI.drawBox(3, inputPos[0] + inputPos[4] - 11, inputPos[1], inputPos[2] - inputPos[4] + 10, inputPos[3]);
			}

			// UI菜单
			String menulistName = "Chat_Show_Btn_List";
			CommandList.draw(menulistName);
			boolean showFlag = false;
			// A marker is drawn beside the settings button when a level limit is set and at least
			// one channel is filtered.
			if (set_limitLevel > 0 && set_types != null) {
				int size = set_types.length;
				for (int i = 0; i < size; i++) {
					if (set_selectInfo[i]) {
						showFlag = true;
						break;
					}
				}
			}
			if (showFlag) {
				String name = "name2";
				int x = CommandList.getGroupCmdPosX(menulistName, menulistName + name);
				int y = CommandList.getGroupCmdPosY(menulistName, menulistName + name);
				int height = Command.getCmdHeight(menulistName + name);
				int resID = 12255;
				BaseRes.drawPng(resID, x - BaseRes.getResWidth(resID, 0) - 3, y + height - BaseRes.getResHeight(resID, 0) - 4, 0);
			}

		}

	}

	/** 退出聊天界面，指针消失，输入消失等 */
	public static void exitChat() {
		curShowTypeIdx = 0;
		inputChannelType = 1;
		showMenuType = -1;
		Chat.status = 0;
		valneRen.game.comUI.CommandList.destroy(showMenuListName, true);
		Chat.initCommonShow0(1);/* 退出主界面聊天 */
		showOffY = -1;
		showSize = 0;
		LablePanel.setSelectIdx(tabName, LablePanel.getSelectIdx(tabName));
		BaseInput.clearState();
	}

	/** 返回解析后具体占的宽 */
	static int drawMSG(String s[], int x, int y) {
		int magicStringLen = "f//".length();
		int magicStringLen1 = BasePaint.getStringWidth("f//000");
		int tempx = x;
		for (int i = 0; i < s.length; i++) {
			String string = s[i];
			int index = -1;
			if (string.startsWith("f" + "//")) {
				index = BaseUtil.intValue(s[i].substring(magicStringLen, s[i].length()));
			}
			if (index >= 0 && faceTypeRess != null && index < faceTypeRess.length) {
				BaseRes.drawPng(faceTypeRess[index], x + (magicStringLen1 - faceW) / 2, y + (FONT_HEIGHT - faceH) / 2, 0);
			}
			else {
				BasePaint.drawString(s[i], x, y, 0);
			}
			x += BasePaint.getStringWidth(s[i]);
		}
		return x - tempx;
	}




    /**
     * Measures segments as raw text, face tokens included, which matches how drawMSG advances.
     */
    static int getMsgLength(String[] msg) {
        int length = 0;
        for (int i = 0; i < msg.length; i++) {
            length += BasePaint.getStringWidth(msg[i]);
        }

        return length;
    }

    static void drawMsg1(String[] msg, int startX, int startY) {
        for (int i = 0; i < msg.length; i++) {
            BasePaint.drawString(msg[i], startX, startY, 0);
        }
    }
    /**
     * Sets both status and HD_STATE, so the same popup screens run in either layout. Types 23, 24,
     * 26 and 30 need no setup here; for 31 the caller runs initSet first. Input is cleared so the
     * tap that opened the menu is not reused inside it.
     */
    public static void initShowMenu(int showType) {
        status = 1;
        HD_STATE = 1;
        showMenuType = showType;
        if (showMenuType < 20) {
            initListMenu();
        } else if (showMenuType == 21) {
            initPrivateMenu();
        } else if (showMenuType == 22) {
            initCityChatMenu();
        } else if (showMenuType == 23) {
            // nothing to prepare
        } else if (showMenuType == 24) {
            // nothing to prepare
        }else if(showMenuType == 25){
            initBuySpreakerTip();
        }else if(showMenuType == 26){
            // nothing to prepare
        } else if (showMenuType == 32) {
            initChatPopMenu();
        }else if(showMenuType == 33){
            // The report targets the sender and message captured from the focused row;
            // GetReport_Status picks which data must be fetched first.
            setReportData((byte)0,selectActKingId,selectActName,selectChatId);
            initReport_main(GetReport_Status());
        } else if (showMenuType == 34) {
            initCityPosPopMenu();
        }
        BaseInput.clearState();
    }

    /**
     * Returns 0 when the popup has closed (the HD loop then returns to HD_STATE 0) and 1 while it
     * stays open. Some branches only set status to 0 and still return 1.
     */
    public static int runShowMenu() {
        if (showMenuType < 20) {
            int result = runListMenu();
            if (result == 0 || result == 2) {
                return 0;
            }
            return result;
        } else if (showMenuType == 21) {
            return runPrivateMenu();
        } else if (showMenuType == 22) {
            return runCityChatMenu();
        } else if (showMenuType == 23) {
            // Result 0 closes, -1 clears the lookup, and 1 runs the player-info panel until it
            // reports 0.
            int result = FriendManage.getFindResult();
            if (result == 0) {
                status = 0;
                return 0;
            } else if (result == -1) {
                FriendManage.clearFindResult();
            } else if (result == 1) {
                if (FriendManage.runKing() == 0) {
                    status = 0;
                    return 0;
                }
            }
        } else if (showMenuType == 24) {
            // The tip is polled only once UtilAPI no longer flags it as active; result 1 closes
            // the chat popup, and result 0 keeps it.
            if(!UtilAPI.isTip()){
                int result = UtilAPI.runComTip();
                if(result == 0){
                    // 追加操作
                    return 1;
                } else if(result == 1){
                    // 终结
                    status = 0;
                    return 0;
                }
            }
        } else if(showMenuType == 25){
            runBuySpeakerTip();
        }else if(showMenuType == 26){
            int result = FiefManager.runBuy();
            if( result == 0 || result == 1){
                status = 0;
                return 0;
            }
        }else if (showMenuType == 30) {
            int result = Account.runBinding();
            if( result == 0 || result == 1){
                status = 0;
                return 0;
            }
        }else if(showMenuType == 31){
            if(runSet()==0){
               status = 0;
               return 0;
            }
        } else if(showMenuType == 32){
            int result = runChatPopupMenu();
            if (result == 0) {
                status = 0;
                return 0;
            } else if (result == 1) {
                status = 0;
                // Viewing the sender requests their role info, shows a connecting tip and hands
                // over to the player-info screen (23).
                FriendManage.reqRoleInfo(0L, selectActName);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(158,"di_提示玩家信息",null));
                UtilAPI.setTipIsAlph(false);
                FriendManage.initKing(0);
                initShowMenu(23);
                BaseInput.clearState();
            } else if (result == 2) {
                initShowMenu(33);
            }
        } else if (showMenuType == 33) {
            int result = runReport_main();
            if (result == 0) {
                status = 0;
            }
        } else if (showMenuType == 34) {
            int result = runCityPosPopupMenu();
            if (result == 0) {
                status = 0;
            } else if (result == 1) {
                status = 0;
                FriendManage.reqRoleInfo(0L, selectActName);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(158,"di_提示玩家信息",null));
                UtilAPI.setTipIsAlph(false);
                FriendManage.initKing(0);
                initShowMenu(23);
                BaseInput.clearState();
                return 0;
            } else if (result == 2) {
                // Jumps the world view to the parsed coordinates multiplied by 64.
                World.exchangeCoor(selectCityPositionX * 64, selectCityPositionY * 64);
                return 0;
            }
        }
        return 1;
    }

    public static void drawShowMenu() {
        if (showMenuType < 20) {
            drawListMenu();
        } else if (showMenuType == 21) {
            drawPrivateMenu();
        } else if (showMenuType == 22) {
            drawCityChatMenu();
        } else if (showMenuType == 23) {
            if(!UtilAPI.isTip()){
                FriendManage.drawKing();
            }
        } else if (showMenuType == 24) {
            if(!UtilAPI.isTip()){
                UtilAPI.drawComTip();
            }
        } else if(showMenuType == 25){
            drawBuySpreakerTip();
        }else if(showMenuType == 26){
            FiefManager.drawBuy();
        }else if (showMenuType == 30) {
            Account.drawBinding();
        }else if(showMenuType == 31){
            drawSet();
        } else if(showMenuType == 32){
            drawChatPopupMenu();
        } else if(showMenuType == 33){
            drawReport_main();
        } else if(showMenuType == 34){
            drawCityPosPopupMenu();
        }
    }
    
    /**
     * style 0 marks the player's own message (addMSG shows Role.getName() for it), so the report
     * button is left out and the list shrinks to details and return. The box is four button
     * heights plus 40 px tall, centred on screen.
     */
    static void initChatPopMenu(){
        String listName = "chatReport";
        String[] cmdName = {"chatReportPop_detail", "chatReportPop_jubao", "chatReportPop_return"};
        short[] actId =    {2545, 12548, 2938};
        short[] extractId =    {2545, 12548, 2938};
        
        if(selectSytle ==0)
        {
            //去掉举报功能
            cmdName = new String[]{"chatReportPop_detail", "chatReportPop_return"};
            actId =    new short[]{2545, 2938};
            extractId =    new short[]{2545, 2938};
        }
        int screenW = BaseUtil.getScreenW();
        int screenH = BaseUtil.getScreenH();
        int w = UtilAPI.getButtonWidth(8);
        int h = UtilAPI.getButtonHeight(7) * 4 + 40;
        int x = (screenW - w - 20) / 2;//    20是对称性windows的两边边距所占
        int y = (screenH - h) / 2;
        int align = -1;

        valneRen.game.comUI.CommandList.destroy(listName, true);
        if (0 == valneRen.game.comUI.CommandList.newCmdList(listName, x, y, w + 20, h)) {
            for (int i = 0; i < actId.length; i++) {
                valneRen.game.comUI.Command.newCmd(cmdName[i], 7, actId[i], extractId[i],
                        "", w);
                valneRen.game.comUI.CommandList.addCmd(listName, cmdName[i]);
            }
        }

    }
    
    /**
     * CommandList.run returns the command name plus a trailing state digit; "2" means activated.
     * The digit is removed before matching. Returns 1 details, 2 report, 0 return, -1 nothing yet.
     */
    static int runChatPopupMenu(){
        String listName = "chatReport";
        String[] cmdName = {"chatReportPop_detail", "chatReportPop_jubao", "chatReportPop_return"};

        String acResult = valneRen.game.comUI.CommandList.run(listName, 3);
        if (acResult.endsWith("2")) {
            valneRen.game.comUI.CommandList.destroy(listName, true);
            acResult = acResult.substring(0, acResult.length() - 1);
            if (acResult.equals(cmdName[0])) {
                return 1;//查看资料
            } else if (acResult.equals(cmdName[1])) {
                return 2;//举报
            } else if (acResult.equals(cmdName[2])) {
                return 0;//返回
            }
        }
        return -1;
    }
    
    static void drawChatPopupMenu(){
        String listName = "chatReport";
        
        UtilAPI.drawBox(4, valneRen.game.comUI.CommandList.getPosInfo(listName)[0] - 10,
                valneRen.game.comUI.CommandList.getPosInfo(listName)[1],
                valneRen.game.comUI.CommandList.getPosInfo(listName)[2] + 20,
                valneRen.game.comUI.CommandList.getPosInfo(listName)[3]);
        
        valneRen.game.comUI.CommandList.draw(listName, true, true);
    }
    
    /**
     * Offers details only when the named player is not the current role, plus return. It also
     * places the "go to (x,y)" text 50 px above the list, centred over it, for hit-testing.
     */
    static void initCityPosPopMenu(){
        String listName = "chatCityposition";
        String[] cmdName = {"chatCityPosPop_detail", "chatCityPosPop_return"};
        short[] actId =    {2545, 2938};
        short[] extractId =    {2545, 2938};
        
        int screenW = BaseUtil.getScreenW();
        int screenH = BaseUtil.getScreenH();
        int w = UtilAPI.getButtonWidth(8);
        int h = UtilAPI.getButtonHeight(7) * 2 + 20;
        int x = (screenW - w - 20) / 2;//    20是对称性windows的两边边距所占
        int y = (screenH - h) / 2;
        int align = -1;

        valneRen.game.comUI.CommandList.destroy(listName, true);
        if (0 == valneRen.game.comUI.CommandList.newCmdList(listName, x, y, w + 20, h)) {
            for (int i = 0; i < actId.length; i++) {
                int isValid = 0;
                if(i == 0){
                    //不能查看自己
                    if(!selectActName.equals(Role.getName())){
                        isValid = 1;
                    }
                } else {
                    isValid = 1;
                }
                if (isValid != 0) {
                    valneRen.game.comUI.Command.newCmd(cmdName[i], 7, actId[i], extractId[i], "", w);
                    valneRen.game.comUI.CommandList.addCmd(listName, cmdName[i]);
                }
            }
        }
        
        int x1 = valneRen.game.comUI.CommandList.getPosInfo(listName)[0] - 10;
        int y1 = valneRen.game.comUI.CommandList.getPosInfo(listName)[1]- 50;
        int h1 = valneRen.game.comUI.CommandList.getPosInfo(listName)[3] + 50;
        int w1 = valneRen.game.comUI.CommandList.getPosInfo(listName)[2] + 20;
        
        int len = BasePaint.getStringWidth("前往 (" + selectCityPositionX + "," + selectCityPositionY + ")");
        x1 += (w1 - len) / 2;
        cityPosGotoPos = new short[]{(short)x1, (short)(y1+15), (short)len, (short)BasePaint.getFontHeight()};
    }

    /**
     * Besides the two commands, a tap on the "go to" text returns 2, which runShowMenu turns into
     * a map jump.
     */
    static int runCityPosPopupMenu(){
        String listName = "chatCityposition";
        String[] cmdName = {"chatCityPosPop_detail", "chatCityPosPop_return"};

        String acResult = valneRen.game.comUI.CommandList.run(listName, 3);
        if (acResult.endsWith("2")) {
            valneRen.game.comUI.CommandList.destroy(listName, true);
            acResult = acResult.substring(0, acResult.length() - 1);
            if (acResult.equals(cmdName[0])) {
                return 1;//查看资料
            } else if (acResult.equals(cmdName[1])) {
                return 0;//返回
            }
        }
        
        if (BaseInput.isPointAction(1,
                cityPosGotoPos[0], cityPosGotoPos[1], cityPosGotoPos[2], cityPosGotoPos[3])) {
            BaseInput.clearState();

            return 2;
        }
        return -1;
    }
    
    /**
     * The box widens to the text when the text is wider than the list and is centred by the same
     * offset. The underline runs from the middle of the text to 7 px before its end.
     */
    static void drawCityPosPopupMenu(){
        String listName = "chatCityposition";
        String tempStr = "前往 (" + selectCityPositionX + "," + selectCityPositionY + ")";
        int len = BasePaint.getStringWidth(tempStr);
        int wm = BaseMath.max(len, valneRen.game.comUI.CommandList.getPosInfo(listName)[2]);
        int p = 10;
        if(wm == len){
            p += (len - valneRen.game.comUI.CommandList.getPosInfo(listName)[2]) / 2;
        }
        int x = valneRen.game.comUI.CommandList.getPosInfo(listName)[0] - p;
        int y = valneRen.game.comUI.CommandList.getPosInfo(listName)[1]- 50;
        int h = valneRen.game.comUI.CommandList.getPosInfo(listName)[3] + 50;
        int w = wm + 20;
        UtilAPI.drawBox(4, x, y, w, h);
        
        valneRen.game.comUI.CommandList.draw(listName, true, true);
        
        x += (w - len) / 2;
        y+=15;
        UtilAPI.drawString(tempStr, x, y, 0, 0xFFFFFF);
        BasePaint.drawLine(x + len / 2, y + BasePaint.getFontHeight(), x + len - 7, y + BasePaint.getFontHeight());
    }

    /**
     * Builds the command list for menu 0 (channel picker) or menu 1 (actions on a player). HD gets
     * six channels with no title, anchored bottom-left. The standard layout ends up with nine
     * entries, the last two being return and exit, centred in the layout area.
     */
    static void initListMenu() {
        showMenuTitleName = null;
        if (showMenuType == 0) {
            if (isHDShow) {
                showMenuTitleName = null;
                showMenuCmdNames = new String[]{SentenceExtraction.getSentenceByTitle(145,"di_世界",null),
                                                SentenceExtraction.getSentenceByTitle(2093,"di_国家",null),
                                                SentenceExtraction.getSentenceByTitle(146,"di_军团",null),
                                                SentenceExtraction.getSentenceByTitle(1994,"di_标题师徒",null),
                                                SentenceExtraction.getSentenceByTitle(149,"di_结拜",null),
                                                SentenceExtraction.getSentenceByTitle(147,"di_私聊",null),};
            } else {
                showMenuTitleName = SentenceExtraction.getSentenceByTitle(161,"di_标题选择频道", null);
                showMenuCmdNames = new String[]{SentenceExtraction.getSentenceByTitle(145,"di_世界",null),
                                                SentenceExtraction.getSentenceByTitle(2093,"di_国家",null),
                                                SentenceExtraction.getSentenceByTitle(146,"di_军团",null),
                                                SentenceExtraction.getSentenceByTitle(1994,"di_标题师徒",null),
                                                SentenceExtraction.getSentenceByTitle(149,"di_结拜",null),
                                                SentenceExtraction.getSentenceByTitle(147,"di_私聊",null),
                                                SentenceExtraction.getSentenceByTitle(167,"di_按钮返回", null),
                                                SentenceExtraction.getSentenceByTitle(166,"di_按钮退出", null)};
                // This second assignment replaces the list above, so the standard picker's order
                // is world, country, corps, private, city, clan, brother, return, exit;
                // runListMenu's index mapping follows this order.
                showMenuCmdNames = new String[]{SentenceExtraction.getSentenceByTitle(145,"di_世界",null),
                                                SentenceExtraction.getSentenceByTitle(2093,"di_国家",null),
                                                SentenceExtraction.getSentenceByTitle(146,"di_军团",null),
                                                SentenceExtraction.getSentenceByTitle(147,"di_私聊",null),
                                                SentenceExtraction.getSentenceByTitle(148,"di_城池",null),
                                                SentenceExtraction.getSentenceByTitle(1994,"di_标题师徒",null),
                                                SentenceExtraction.getSentenceByTitle(149,"di_结拜",null),
                                                SentenceExtraction.getSentenceByTitle(167,"di_按钮返回",null),
                                                SentenceExtraction.getSentenceByTitle(166,"di_按钮退出",null)};
                
            }
        } else if (showMenuType == 1) {
            showMenuCmdNames = new String[]{SentenceExtraction.getSentenceByTitle(162,"di_查看资料", null),
                                            SentenceExtraction.getSentenceByTitle(163,"di_发起聊天", null),
                                            SentenceExtraction.getSentenceByTitle(164,"di_发送消息", null),
                                            SentenceExtraction.getSentenceByTitle(1094,"di_联网加为好友", null),
                                            SentenceExtraction.getSentenceByTitle(1086,"di_联网邀请入国", null),
                                            SentenceExtraction.getSentenceByTitle(165,"di_收徒", null),
                                            SentenceExtraction.getSentenceByTitle(2068,"di_拜师", null),
                                            SentenceExtraction.getSentenceByTitle(149,"di_结拜", null),};
        } else if (showMenuType == 2) {
        }
        String cmdPrefix = "chatCmd";
        int cmdWidth = 140;
        int spaceY = 0;
        if (UIHandler.getBtnFlag()) {
            spaceY = 8;
        }
        // Each row is one style-5 button tall, plus 8 px when UIHandler's button flag is set: nine
        // rows of 30 px make a list 9*30+8 = 278 px high.
        int cmdHeight = UtilAPI.getButtonHeight(5) + spaceY;
        int cmdNum = showMenuCmdNames.length;

        int activeHeight = cmdNum * cmdHeight + 8;

        valneRen.game.comUI.CommandList.destroy(showMenuListName, true);
        int listX = SCREEN_X + (SCREEN_W - cmdWidth) / 2;
        int listY = SCREEN_Y + (SCREEN_H - activeHeight) / 2;
        if (isHDShow) {
            listX = 0;
            listY = BaseUtil.getScreenH() - valneRen.gameHD.UtilAPI.getButtonHeight(9) - activeHeight;
        }
        valneRen.game.comUI.CommandList.newCmdList(showMenuListName, listX, listY, cmdWidth, activeHeight);

        for (int i = 0; i < cmdNum; i++) {
            valneRen.game.comUI.Command.newCmd(cmdPrefix + i, 0, -1, -1, cmdPrefix, cmdWidth);
            valneRen.game.comUI.CommandList.addCmd(showMenuListName, cmdPrefix + i);
        }
        showMenuIdx = 0;
    }

   



    /**
     * Returns 0 when the menu closed without a choice, 1 while it stays open or hands over to
     * another popup, and 2 after a channel or action was applied. A tap outside the list (HD only)
     * or SOFT1 closes it.
     */
    static int runListMenu() {
        String result = valneRen.game.comUI.CommandList.run(showMenuListName, 3);
        showMenuIdx = valneRen.game.comUI.CommandList.getSelectIdx(showMenuListName);
        // a click outside the list (HD only) or the cancel key closes the menu
        if (BaseInput.isPointerAction(1,
                valneRen.game.comUI.CommandList.getPosInfo(showMenuListName)[0],
                valneRen.game.comUI.CommandList.getPosInfo(showMenuListName)[1],
                valneRen.game.comUI.CommandList.getPosInfo(showMenuListName)[2],
                valneRen.game.comUI.CommandList.getPosInfo(showMenuListName)[3]) == false
                && BaseInput.isPointerAction(1, 0, 0, UIHandler.SCREEN_W, UIHandler.SCREEN_H) && isHDShow
                || BaseInput.isSingleKeyPressed(262144)) {
            BaseInput.clearState();
            return 0;
        }
        //点击
        if (result.endsWith("2")) {
            //是否有下方的 返回 和  退出
            if (showMenuIdx == showMenuCmdNames.length - 2 && showMenuCmdNames[showMenuIdx]
                    .equals(SentenceExtraction.getSentenceByTitle(167, "di_按钮返回", null))) {
                status = 0;
                valneRen.game.comUI.CommandList.destroy(showMenuListName, true);
                return 0;
            } else if (showMenuIdx == showMenuCmdNames.length - 1 && showMenuCmdNames[showMenuIdx]
                    .equals(SentenceExtraction.getSentenceByTitle(166, "di_按钮退出", null))) {
                exitChat();
                return 0;
            }
            BaseInput.clearState();
            if (showMenuType == 0) {
                if (isHDShow) {
                    // HD order is world, country, corps, clan, brother, private. Channel index 1
                    // is stored as 0 for HD, and the view switches to chat_labeltypes at the same
                    // position: choosing country (1) shows tab 2.
                    int oldChannelType = inputChannelType;
                    {//hd
                        if (showMenuIdx == 0) {
                            inputChannelType = 1;
                            LablePanel.setSelectIdx(tabName, 1);
                        } else if (showMenuIdx == 1) {
                            inputChannelType = 2;
                            LablePanel.setSelectIdx(tabName, 2);
                        } else if (showMenuIdx == 2) {
                            inputChannelType = 3;
                            LablePanel.setSelectIdx(tabName, 3);
                        } else if (showMenuIdx == 3) {
                            inputChannelType = 6;
                            LablePanel.setSelectIdx(tabName, 4);
                        } else if (showMenuIdx == 4) {
                            inputChannelType = 7;
                            LablePanel.setSelectIdx(tabName, 5);
                        } else if (showMenuIdx == 5) {
                            LablePanel.setSelectIdx(tabName, 6);
                            if (isHDShow == false) {
                                curShowTypeIdx = 4;
                                resetMessageList();
                            }
                            initShowMenu(21);
                            return 1;
                        }
                        if (inputChannelType == 1) {
                            inputChannelType = 0;
                        }
                        resetChatHD(chat_labeltypes[showMenuIdx]);
                        //移动焦点、
                        isFocusInput = true;
                        //移除ontap事件
                        Command.resetCmdType(CHAT_COM + BaseMath.isContains(oldChannelType <= 0 ? 0 : oldChannelType, chat_labeltypes), 7);
                        Command.resetCmdType(CHAT_COM + BaseMath.isContains(inputChannelType <= 1 ? 0 : inputChannelType, chat_labeltypes), 8);
                    }
                } else {
                    int oldChannelType = inputChannelType;
                    // Standard mapping: 0 world, 1 country, 2 corps, 3 private (opens the
                    // recipient menu), 4 city (opens the city picker), 5 clan, 6 brother; each
                    // also selects the matching tab.
                    if (showMenuIdx == 0) {
                        inputChannelType = 1;
                        LablePanel.setSelectIdx(tabName, 1);
                    } else if (showMenuIdx == 1) {
                        inputChannelType = 2;
                        LablePanel.setSelectIdx(tabName, 2);
                    } else if (showMenuIdx == 2) {
                        inputChannelType = 3;
                        LablePanel.setSelectIdx(tabName, 3);
                    } else if (showMenuIdx == 3) {
                        inputChannelType = 4;
                        LablePanel.setSelectIdx(tabName, 4);
                        curShowTypeIdx = 4;
                        resetMessageList();
                        initShowMenu(21);
                        return 1;
                    } else if (showMenuIdx == 4) {
                        inputChannelType = 5;
                        LablePanel.setSelectIdx(tabName, 5);
                        ChatChooseCity();
                        return 1;
                    } else if (showMenuIdx == 5) {
                        inputChannelType = 6;
                        LablePanel.setSelectIdx(tabName, 6);
                    } else if (showMenuIdx == 6) {
                        inputChannelType = 7;
                        LablePanel.setSelectIdx(tabName, 7);
                    }
                }
            } else if (showMenuType == 1) {
                // Player actions: 0 shows the player's info, 1 starts a private chat with the name
                // prefilled, 3 sends a friend request and shows its tip (menu 24); the other
                // entries just close the menu.
                if (showMenuIdx == 0) {
                    //名字就是 selectActName
                    FriendManage.reqRoleInfo(0, selectActName);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(158, "di_提示玩家信息", null));
                    UtilAPI.setTipIsAlph(false);
                    FriendManage.initKing(0);
                    initShowMenu(23);
                    return 1;
                } else if (showMenuIdx == 1) {
                    privateInputContent[0] = selectActName;
                    BaseInput.clearText(privateInputName + 0);
                    initShowMenu(21);
                    valneRen.game.comUI.CommandList.setSelectIdx(privateInputListName, 1);
                    return 1;
                } else if (showMenuIdx == 2) {

                } else if (showMenuIdx == 3) {
                    //联网传输、
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(168, "di_联网好友请求", null));
                    FriendManage.reqActRoleRelation(0, selectActName, 0, 1);
                    //界面跳转
                    initShowMenu(24);
                    return 1;
                } else if (showMenuIdx == 4) {

                } else if (showMenuIdx == 5) {

                } else if (showMenuIdx == 6) {

                } else if (showMenuIdx == 7) {

                }
            }

            //返回
            status = 0;
            return 2;
        }
        return 1;
    }

    /**
     * Labels longer than four characters are cut to three plus "...", and the highlight box tracks
     * showMenuIdx.
     */
    static void drawListMenu() {
        int fullHeight = 0;
        short pos[] = valneRen.game.comUI.CommandList.getPosInfo(showMenuListName);
        //title
        if (showMenuTitleName != null) {
            int btnHeight = UtilAPI.getButtonHeight(9);
            UtilAPI.drawButton(pos[0] - 2, pos[1] - btnHeight + 5, 9, pos[2] + 4, null, false);
            int picH = BaseRes.getResHeight(306, 0);
            BaseRes.drawPng(306,
                    pos[0] + (pos[2] - BaseRes.getResWidth(306, 0)) / 2,
                    pos[1] + 5 - btnHeight + (btnHeight - picH) / 2, 0);
        }
        UtilAPI.drawBox(4, pos[0], pos[1], pos[2], pos[3]); // 底

        String showStr = null;
        int stringWidth = 0;
        int displayX = pos[0] + 3;
        int displayY = pos[1] + 4;
        int midOff = 0;
        if (UIHandler.getBtnFlag()) {
            midOff = 8;
        }
        int height = UtilAPI.getButtonHeight(5) + midOff;
        for (int i = 0; i < showMenuCmdNames.length; i++) {
            showStr = showMenuCmdNames[i];
            if (showStr.length() > 4) {
                showStr = showStr.substring(0, 3) + "...";
            }
            stringWidth = BasePaint.getStringWidth(showStr);
            UtilAPI.drawBox(5, displayX, displayY, pos[2] - 6, height);
            UtilAPI.drawStokeText(showStr,
                    pos[0] + (pos[2] - stringWidth) / 2,
                    displayY + (height - FONT_HEIGHT) / 2,
                    15785089, 3348224, 0);
            displayY += height;
        }
        UtilAPI.drawBox(3, pos[0] - 1, pos[1] + height * showMenuIdx, pos[2] + 2, height + 6);
    }

    /**
     * Draws a style-9 title bar ending at y, with the text centred in it.
     */
    static void drawMenuTitle(String text, final int x, final int y, final int width) {
        int btnHeight = UtilAPI.getButtonHeight(9);
        UtilAPI.drawButton(x, y - btnHeight, 9, width, null, false);
        UtilAPI.drawStokeText(text,
                x + (width - BasePaint.getStringWidth(text)) / 2,
                y - btnHeight + (btnHeight - FONT_HEIGHT) / 2,
                16637098, 3348224, 0);
    }

    /**
     * Same title bar, with a centred image instead of text.
     */
    static void drawMenuTitle(final short bigFontID, final int x, final int y, final int width) {
        int picW = BaseRes.getResWidth(bigFontID, 0);
        int picH = BaseRes.getResHeight(bigFontID, 0);
        int btnHeight = UtilAPI.getButtonHeight(9);
        UtilAPI.drawButton(x, y - btnHeight, 9, width, null, false);
        BaseRes.drawPng(bigFontID,
                x + (width - picW) / 2,
                y - btnHeight + (btnHeight - picH) / 2, 0);
    }

    /**
     * Uses the same index for the send channel and the tab, so it only suits standard tabs whose
     * position equals their channel index.
     */
    public static void SwitchLabel(int satus) {
        inputChannelType = satus;
        LablePanel.setSelectIdx(tabName, inputChannelType);
    }

    public static void ChatChooseCity() {
        inputRecieveName = "";
        if (inputCityId == -1)
            inputCityId = valneRen.data.City.getIds()[0];
        initShowMenu(22);
    }

    public static void SetInputMsg(String str) {
        inputText = str;
        BaseInput.clearText(inputName);
    }

    /**
     * Takes the first "(" and the first ")"; the text between them must split on "," into exactly
     * two digit strings. "meet at (12,34)" returns true and stores 12 and 34. "()" and "(a,b)"
     * return false and leave the stored coordinates unchanged.
     */
    public static boolean IsCityPosition(String sentence) {
        int start = sentence.indexOf("(");
        int end = sentence.indexOf(")");
        if (start < 0 || end < 0) {
            return false;
        }
        if (end <= start + 1) {
            return false;
        }
        String c = sentence.substring(start + 1, end);
        String[] strSplits = ExtAPI.split(c, ",");
        if (strSplits == null || strSplits.length != 2)
            return false;
        else {
            boolean str11 = BaseUtil.isDigital(strSplits[0]);
            boolean str12 = BaseUtil.isDigital(strSplits[1]);
            if (str11 && str12) {
                selectCityPositionX = (short) BaseUtil.intValue(strSplits[0]);
                selectCityPositionY = (short) BaseUtil.intValue(strSplits[1]);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the private-target screen inside the standard second-level frame: command 0 is the
     * name field after the "Name:" label, 1 the confirm button (image 2570) and 2 the back button
     * (image 2547).
     */
    static void initPrivateMenu() {
        int allH = UtilAPI.getButtonHeight(11);
        int leftW = UtilAPI.getButtonWidth(40);
        int textW = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(169, "di_名字", null)
                + ": ");
        valneRen.game.comUI.CommandList.destroy(privateInputCmdName, true);
        valneRen.game.comUI.CommandList.newCmdGroup(privateInputCmdName);
        valneRen.game.comUI.Command.newCmd(privateInputCmdName + 0, UIHandler.NewSUIMainBakPos[2] / 2, allH);
        valneRen.game.comUI.CommandList.addGroupCmd(privateInputCmdName, privateInputCmdName + 0,
                UIHandler.NewSUIMainBakPos[0] + 10 + textW, UIHandler.NewSUIMainBakPos[4] + 10);
        valneRen.game.comUI.Command.newCmd(privateInputCmdName + 1, 40, 2570,
                2570, "", leftW);
        valneRen.game.comUI.CommandList.addGroupCmd(privateInputCmdName, privateInputCmdName + 1,
                UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
        valneRen.game.comUI.Command.newCmd(privateInputCmdName + 2, 40, 2547,
                2547, "", leftW);
        valneRen.game.comUI.CommandList.addGroupCmd(privateInputCmdName, privateInputCmdName + 2,
                UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - leftW, UIHandler.NewBtnY);
    }

    /**
     * Adds a pair of buttons named "2"+index and "3"+index, one at RX and one aligned to the right
     * edge of coorPanelPos.
     */
    static void addSureReturnCmd(int RX, int RY, String cmdGroupName, final String index) {
        int returnW = BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(167, "di_按钮返回", null)) + 40;
        final int h = UIHandler.OBH;
        String cmdName = "2" + index;
        valneRen.game.comUI.Command.newCmd(cmdName, 1, 2570, 2570,
                "", returnW);
        valneRen.game.comUI.CommandList.addGroupCmd(cmdGroupName, cmdName, RX, RY);
        cmdName = "3" + index;
        final int w = UIHandler.OBW;
        valneRen.game.comUI.Command.newCmd(cmdName, 1, 2547, 2547,
                "", returnW);
        valneRen.game.comUI.CommandList.addGroupCmd(cmdGroupName, cmdName, RX + (coorPanelPos[2] - w), RY);
    }

    /**
     * Returns 0 when closed and 1 while open. Text typed into either field is kept only if
     * non-empty. Activating the name field opens text entry of up to 50 characters. Confirm
     * refuses the player's own name and otherwise starts a role lookup by name.
     */
    static int runPrivateMenu() {
        if (UIHandler.runNewSUIReturn() == 0) {
            status = 0;
            return 0;
        }
        //输入框内容， 注意输入框是 自带备份的
        String inputName = null;
        for (int i = 0; i < 2; i++) {
            inputName = BaseInput.getText(privateInputName + i);
            if (inputName != null && inputName.equals("") == false) {
                privateInputContent[i] = inputName;
            }
        }

        // On platform 4 the native field for the name stays open while that field has focus.
        if (BaseExt.getCurPatForm() == 4) {
            privateInputContent[0] = BaseInput.getText(privateInputName + 0, privateInputContent[0]);
            if (privateInputListSelectIdx == 0) {//输入框一直被单击
                BaseInput.showText(1, privateInputName + privateInputListSelectIdx,
                        privateInputListSelectIdx == 0 ? SentenceExtraction.getSentenceByTitle(169, "di_名字", null) :
                                SentenceExtraction.getSentenceByTitle(170, "di_内容", null),
                        privateInputContent[privateInputListSelectIdx],
                        0,
                        1,
                        50, 0, false);
            }
        }

        String result = valneRen.game.comUI.CommandList.run(privateInputCmdName, 3);
        privateInputListSelectIdx = valneRen.game.comUI.CommandList.getSelectIdx(privateInputCmdName);
        //点击
        if (result.endsWith("2")) {
            if (privateInputListSelectIdx == 0) {
                BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0,
                        privateInputName + privateInputListSelectIdx,
                        privateInputListSelectIdx == 0 ? SentenceExtraction.getSentenceByTitle(169, "di_名字", null) :
                                SentenceExtraction.getSentenceByTitle(170, "di_内容", null),
                        privateInputContent[privateInputListSelectIdx],
                        0,
                        1,
                        50, 0, false);
            } else if (privateInputListSelectIdx == 1) {
                if (Role.getName().equals(privateInputContent[0])) {
                    UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(171, "di_提示不能私聊", null), 1);
                } else {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(172, "di_联网查找君主", null));
                    FriendManage.reqRoleInfo(-1, privateInputContent[0]);
                }
            } else if (privateInputListSelectIdx == 2) {
                status = 0;
                return 0;
            }
            BaseInput.clearState();
        }
        return 1;
    }

    /**
     * Draws the frame, the "Name:" label, the field background and the current name, followed by
     * the input counter text from gameHD.UtilAPI.
     */
    static void drawPrivateMenu() {
        UIHandler.drawNewSecondUI((short) 8909);
        BasePaint.setColor(UIHandler.SysFontColor[2]);
        //名字： 输入框背景
        int X = valneRen.game.comUI.CommandList.getGroupCmdPosX(privateInputCmdName, privateInputCmdName + 0);
        int Y = valneRen.game.comUI.CommandList.getGroupCmdPosY(privateInputCmdName, privateInputCmdName + 0);
        int itemBgH = UtilAPI.getButtonHeight(11);
        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(169, "di_名字", null) + ":",
                UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 10 + (itemBgH - BasePaint.getFontHeight()) / 2, 0);
        //背景
        UtilAPI.drawButton(X, Y, 11, UIHandler.NewSUIMainBakPos[2] / 2, null, false);
        //内容
        UtilAPI.drawStringInLine(privateInputContent[0] + valneRen.gameHD.UtilAPI.getInputCountDec(),
                X + 5, Y + (itemBgH - BasePaint.getFontHeight()) / 2,
                UIHandler.NewSUIMainBakPos[2] / 2 - 10, 16777215);
        valneRen.game.comUI.CommandList.draw(privateInputCmdName, true);
    }


    
    /**
     * Moves the name from the private screen into inputRecieveName, switches to the private
     * channel (index 4), clears the input and closes the popup in both layouts. In HD it also
     * switches the view by the last showMenuIdx and swaps the label button types.
     */
    public static void privateChat()
    {
        int ct = inputChannelType;
        
        inputRecieveName = privateInputContent[0];
            
        inputChannelType = 4;

        BaseInput.clearText(inputName);
        
        status = 0x00;
        
        HD_STATE = 0x00;
        
        if(isHDShow)
        {
            if(inputChannelType == 1)
            {
                inputChannelType = 0;
            }
            
            resetChatHD(chat_labeltypes[showMenuIdx]);
            
            isFocusInput = true;
            
            Command.resetCmdType(CHAT_COM + BaseMath.isContains(ct <= 0 ? 0 : ct, chat_labeltypes), 0x07);
            
            Command.resetCmdType(CHAT_COM + BaseMath.isContains(inputChannelType <= 1 ? 0 : inputChannelType, chat_labeltypes), 0x08);
        }
    }
    
    //--------------------城镇聊天-------------------
    static void initCityChatMenu()
    {
        cityListPanelIdx = 0x00;
        
        ItemList.destroy(ownCityListName);
        
        ItemList.newItemList(ownCityListName, new short[]{(short)(UIHandler.NewSUIMainBakPos[0] + 5),(short)(UIHandler.NewSUIMainBakPos[4] + 5),(short)(UIHandler.NewSUIMainBakPos[2] - 30),(short)(UIHandler.NewSUIMainBakPos[5] - 10)});
        
        citys = valneRen.data.City.getCurIds();
        
        for(int i = 0; i < citys.length; i++)
        {
            ItemList.addItem(ownCityListName, listItemH);
        }
        
        valneRen.game.comUI.CommandList.destroy(cmdListName, true);
        
        valneRen.game.comUI.CommandList.newCmdGroup(cmdListName);
        
        String tmp = 3 + Chat.cityChatCmdName;
        
    	valneRen.game.comUI.Command.newCmd(tmp, 40, 2547, 2547, "", UtilAPI.getButtonWidth(40));
    	
    	valneRen.game.comUI.CommandList.addGroupCmd(cmdListName, tmp, UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40), UIHandler.NewBtnY);
    }
    
    /**
     * Returns 0 when closed and 1 while open. cityListPanelIdx 0 means the city list has focus, 1
     * the button row. Confirming on the list sets inputCityId to the selected city, switches to
     * the city channel (5) and closes; confirming on button 0 just closes.
     */
    static int runCityChatMenu()
    {
        int ret = UIHandler.runNewSUIReturn();
        
        if(ret == 0x00)
        {
            status = 0x00;
            
            return 0x00;
        }
        
        String text = BaseInput.getText(cityChatInputName);
        
        if(!text.equals(""))
        {
            cityChatInputContent = text;
        }
        
        ret = UtilAPI.runButtonSelect();
        
        if(ret == 0x00)
        {
            String cmdRet = valneRen.game.comUI.CommandList.run(cmdListName, 0x02);
            
            if(cmdRet.endsWith("1"))
            {
                cityListPanelIdx = 0x01;
            }
            else if(cmdRet.endsWith("0"))
            {
                int selecRet = ItemList.runItemList(ownCityListName, 0x02);
                
                if(selecRet <= -100)
                {
                    cityListPanelIdx = 0x00;
                }
                
                if(selecRet >= 0 && selecRet < 100)
                {
                    if(cityListPanelIdx == 0x00)
                    {
                        selecRet = ItemList.runItemList(ownCityListName, 0x01);

                        if(selecRet >= 10000)
                        {
                            ret = 0x02;
                        }

                        // Moving past the last city hands focus to the button row.
                        if(selecRet == citys.length)
                        {
                            cityListPanelIdx = 0x01;

                            BaseInput.clearState();
                        }
                    }
                    else
                    {
                        if(valneRen.game.comUI.CommandList.getSelectIdx(cmdListName) == 0x00 && BaseInput.isSingleKeyPressed(1))
                        {
                            cityListPanelIdx = 0x00;

                            BaseInput.clearState();
                        }
                        else
                        {
                            cmdRet = valneRen.game.comUI.CommandList.run(cmdListName, 0x01);

                            if(cmdRet.endsWith("1"))
                            {
                                cityListPanelIdx = 0x01;
                            }
                            else if(cmdRet.endsWith("2"))
                            {
                                ret = 0x02;
                            }
                        }
                    }
                }
            }
        }
        
        if(ret == 0x02)
        {
            BaseInput.clearState();
            
            if(cityListPanelIdx == 0x00)
            {
                inputRecieveName = "";
                
                inputCityId = citys[ItemList.getSelectIdx(ownCityListName)];
                
                inputChannelType = 5;
                
                status = 0;

                return 0x00;
            }
            else
            {
                if(valneRen.game.comUI.CommandList.getSelectIdx(cmdListName) == 0x00)
                {
                    status = 0x00;
                    
                    return 0x00;
                }
            }
        }
        
        return 1;
    }
    
    /**
     * Each visible row shows "name  (x,y)", coloured when focused and boxed while the list has
     * focus. The buttons are drawn active only while they have focus.
     */
    static void drawCityChatMenu()
    {
        UIHandler.drawNewSecondUI((short) 9229);
        
        int[] cl = BasePaint.getClip();
        
        int[] itemPos = ItemList.getPosInfo(ownCityListName);
        
        int x = itemPos[0], y = itemPos[1], w = itemPos[2], h = itemPos[3];
        
        w += ItemList.drawScroll(ownCityListName, x + w, y + 5, h - 10) ? 0 : 20;
        
        BasePaint.setClip(x, y, w, h);
        
        int itemNum = ItemList.getItemNum(ownCityListName);
        
        int focusIdx = ItemList.getSelectIdx(ownCityListName);
        
        for(int i = 0; i < itemNum; i++)
        {
            int yy = y + ItemList.getItemPos(ownCityListName, i) - itemPos[4];

            if(yy < y + h && yy + listItemH > itemPos[1])
            {
                UtilAPI.drawBox(5, x, yy, w, listItemH);
                
                BasePaint.setColor(focusIdx == i ? 7265480 : UIHandler.SysFontColor[2]);
                
                BasePaint.drawString(valneRen.data.City.getNames(citys[i]) + "  (" + valneRen.data.City.getCoordinateXs(citys[i]) + "," + valneRen.data.City.getCoordinateYs(citys[i]) + ")", x + 6, yy + (listItemH - FONT_HEIGHT) / 2, 0);
                
                if(cityListPanelIdx == 0x00 && ItemList.getSelectIdx(ownCityListName) == i)
                {
                    UtilAPI.drawBox(3, x - 3, yy - 3, w + 6, listItemH + 6);
                }
            }
        }
        
        BasePaint.setClip(cl[0], cl[1], cl[2], cl[3]);
            
        valneRen.game.comUI.CommandList.draw(cmdListName, cityListPanelIdx == 0x01, cityListPanelIdx == 0x01);
    }
    //----------------------------------------------
    
    static void initBuySpreakerTip()
    {
        String tip = SentenceExtraction.getSentenceByTitle(0xAE, "di_提示数量不足", null);
        
        UtilAPI.initComBigTip(tip, 0x00);
        
        UtilAPI.setIsTip(false);
    }
    
    /**
     * Confirming opens the item-mall purchase for item 9 (the item sendMSG checks with
     * Depot.getAmount(9)) as menu 26; cancelling closes this popup in the current layout.
     */
    static void runBuySpeakerTip()
    {
        int ret = UtilAPI.runComTip();
        
        if(ret == 0x00)
        {
            FiefManager.initBuy(0x09);

            FiefManager.setReqItemMallSTA(0x01);

            initShowMenu(26);
        }
        else if(ret == 0x01)
        {
            if(isHDShow)
            {
                HD_STATE = 0x00;
            }
            else
            {
                status = 0;
            }
        }
    }
    
    static void drawBuySpreakerTip()
    {
        UtilAPI.drawComTip();
    }
    
    /**
     * Rebuilds the standard list with one row per stored message that passes the tab filter (the
     * all tab passes every message), each row (lineH+lineSpace) per line tall. When curShowTypeIdx
     * is past the tabs, the LablePanel's selected tab is used.
     */
    static void resetMessageList()
    {
        ItemList.destroy(messageListName);
        
        // Builds the list area from the background position if no layout exists yet, using the
        // same formula as initCommonShow1.
        if(main_showmsg_pos == null)
        {
            short[] pos = UIHandler.NewUIMainBak();

            int outSide = 25;

            int shareButtonH = valneRen.gameHD.UtilAPI.getButtonHeight(0x11);

            main_showmsg_pos = new short[]{
                    (short)(pos[0] + outSide + 10 + UtilAPI.getButtonWidth(46)),
                    (short)(pos[1] + UIHandler.MainBak_DrawSY_None + 10),
                    (short)(pos[2] - outSide * 2 - 10 - UtilAPI.getButtonWidth(46) - 20),
                    (short)(pos[3] - UIHandler.MainBak_DrawSY_None - 20 - BaseRes.getResHeight(10346, 0) - shareButtonH - 10 - 15)};
        }

        ItemList.newItemList(messageListName, main_showmsg_pos);

        int idx = curShowTypeIdx;
        
        if(curShowTypeIdx >= MESSAGE_TYPE.length)
        {
            idx = LablePanel.getSelectIdx(tabName);
        }

        if(messages == null)
        {
            return;
        }

        for(int i = 0; i < 400; i++)
        {
            String[][] msg_bak = messages[i];

            if(msg_bak != null && msg_bak != null && (MESSAGE_TYPE[idx] == 0x01 || idx == typeIdxs[i]))
            {
                ItemList.addItem(messageListName, (lineH + lineSpace) * msg_bak.length);
            }
        }
    }

    /**
     * Applies the client-side rules before sending. Empty text fails silently; sends less than
     * 5000 ms after the last accepted one show the "too frequent" tip. Each channel also needs its
     * item or membership. Only when no tip is raised is the packet queued and true returned. For
     * example, a send at t=1000 is accepted, one at t=4000 gets the tip, and one at t=6100 goes
     * through.
     */
    static boolean sendMSG(int msgIndex, long recievePlayerId, String msg, String recievePlayerName)
    {
        boolean isSend = false;
        
        long curTime = PageMain.getCurTime();
        
        if(msg.equals(""))
        {
            return false;
        }
        
        String cueStr = null;
                
        if(curTime - preSendTime >= 5000)
        {
            int msgType = MESSAGE_TYPE[msgIndex];
            
            // World chat uses up item 9, so with none in the depot the shortage popup (menu 25)
            // opens instead.
            if(MESSAGE_TYPE[msgIndex] == 2)
            {
                if(Depot.getAmount(9) <= 0)
                {
                    initShowMenu(25);                    
                    
                    return false;
                }
            }
            else if(msgType == 16)
            {
                // Country chat needs membership and country permission 9; without the permission
                // the tip names the player's duty.
                if(Country.getId() < 0)
                {
                    cueStr = SentenceExtraction.getSentenceByTitle(175, "di_提示没有国家", null);
                }
                else if(!Country.isHasPermission(9))
                {
                    cueStr = SentenceExtraction.getSentenceByTitle(177, "re_提示游民发言", new String[][]{{"官职", Country.getDutyName(Role.getCountryDuty())}});
                }
            }
            else if(msgType == 256)
            {
                if(Country.getCurCountryCorpsId() == -1)
                {
                    cueStr = SentenceExtraction.getSentenceByTitle(178, "di_提示没有军团", null);
                }
            }
            else if(msgType == 32)
            {
                if(!Social.isHaveClanRelation())
                {
                    cueStr = SentenceExtraction.getSentenceByTitle(179, "di_提示没有师门", null);
                }
            }
            else if(msgType == 64)
            {
                if(!Social.isHaveBrotherRelation())
                {
                    cueStr = SentenceExtraction.getSentenceByTitle(180, "di_提示没有结拜", null);
                }
            }
            else if(msgType == 8)
            {
                if(recievePlayerName.equals(""))
                {
                    cueStr = SentenceExtraction.getSentenceByTitle(181, "di_提示没有对象", null);
                }
            }
            else if(msgType == 1 && isHDShow)
            {
                msgType = 2;

                if(Depot.getAmount(9) <= 0)
                {
                    initShowMenu(25);

                    return false;
                }
            }
            
            // On the FCM channel a still-pending send blocks the next one until reqSendMSGResult
            // clears send_time.
            if(send_time != -1)
            {
                cueStr = SentenceExtraction.getSentenceByTitle(182, "di_提示不能发言", null);
            }
            
            if(cueStr == null)
            {
                preSendTime = curTime;
                                
                // The bit value is sent, not the type index.
                Chat.reqSendMSG(msgType, recievePlayerId, recievePlayerName, msg);
                
                if(Properties.getChannelSecondId().equals("FCM"))
                {
                    send_time = PageMain.getCurTime();
                }
                
                isSend = true;
            }
        }
        else
        {
            cueStr = SentenceExtraction.getSentenceByTitle(183, "di_提示发言频繁", null);
        }
        
        if(cueStr != null)
        {        
            UtilAPI.initColorArrayFontTip(cueStr, 0x01);
        }
        
        return isSend;
    }
    
    /**
     * Packet: short channel bits; then either byte 0 plus a long id (for example the city id on
     * the city channel) or byte 1 plus the recipient's UTF name; then the UTF text.
     */
    static void reqSendMSG(int msgType, long recievePlayerId, String recievePlayerName, String msg)
    {
        String dos = "getSendMSGData";

        BaseIO.openDos(dos);

        BaseIO.writeShort(dos, (short)msgType);

        if(recievePlayerName == null || recievePlayerName.equals(""))
        {
            BaseIO.writeByte(dos, (byte)0);
            
            BaseIO.writeLong(dos, recievePlayerId);
        }
        else
        {
            BaseIO.writeByte(dos, (byte)1);
            
            BaseIO.writeUTF(dos, recievePlayerName);
        }
        
        BaseIO.writeUTF(dos, msg);

        byte[] b = BaseIO.dos2DataArray(dos);

        BaseIO.closeDos(dos);

        PacketBuffer.addSendPacket(PacketType.REQ_SENDMESSAGE, b);
    }

    /**
     * Reads a result byte and a channel int. On success, the rest of the packet holds echoed
     * messages for recieveMSG followed by an optional depot block flagged by a boolean, and they
     * must be read in that order. Every known result ends the wait; success also clears the typed
     * text and moves the view to the sent channel.
     */
    public static void reqSendMSGResult(String line)
    {
        send_time = -1;
        
        PageMain.flushLiveTime();
        
        byte result = BaseIO.readByte(line);
        
        int channel = BaseIO.readInt(line);
        
        if(result == 0x00)
        {
            Chat.recieveMSG(line);
            
            if(BaseIO.readBoolean(line))
            {
                Depot.loadDepot(line);
            }
            
            SendMsgWaitForReqResult = false;
            
            inputText = "";
            
            BaseInput.clearText();
            
            if(isHDShow)
            {
                // HD rebuilds the box only when it shows the all tab or the same index as the send
                // channel.
                if(MESSAGE_TYPE[curShowTypeIdx] == 0x01 || curShowTypeIdx == inputChannelType)
                {
                    resetChatHD(curShowTypeIdx);
                }
            }
            else
            {
                // The standard panel switches to the send channel's tab unless the all tab is
                // showing, then focuses the newest row.
                if(curShowTypeIdx >= MESSAGE_TYPE.length || MESSAGE_TYPE[curShowTypeIdx] != 0x01)
                {
                    curShowTypeIdx = inputChannelType;
                }
                
                resetMessageList();

                ItemList.setFocus(messageListName, ItemList.getItemNum(messageListName) - 1);
            }
        }
        else if(result == (byte)-1) //频繁发言
        {
            SendMsgWaitForReqResult = false;
            
            BaseInput.clearText();

            ItemList.setFocus(messageListName, ItemList.getItemNum(messageListName) - 1);
            
            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(183, "di_提示发言频繁", null), 0x01);
        }
        else if(result == (byte)-2) 
        {
            SendMsgWaitForReqResult = false;
            
            BaseInput.clearText();

            ItemList.setFocus(messageListName, ItemList.getItemNum(messageListName) - 1);
            
            initShowMenu(25);
        }
        else if(result == (byte)-5) 
        {
            SendMsgWaitForReqResult = false;
            
            BaseInput.clearText();

            ItemList.setFocus(messageListName, ItemList.getItemNum(messageListName) - 1);
            
            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2780, "di_发言过长", null), 0x01);
        }
        else if(result == (byte)-3) //禁言
        {
            SendMsgWaitForReqResult = false;
            
            BaseInput.clearText();

            ItemList.setFocus(messageListName, ItemList.getItemNum(messageListName) - 1);
            
            UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2877, "di_禁言提示", null), 0x01);
        }
    }

    /**
     * Used only when PageMain's status is above 4; the server is told only about a changed value.
     */
    public static void setMsgRecieveStyle(int type)
    {
        if(PageMain.getStatus() > 4)
        {
            if(type != msgRecieveStyle)
            {
                reqSetMsgRecieveStyle(type);
            }
        
            msgRecieveStyle = type;
        }
    }
    
    /**
     * Packet: one byte holding the style.
     */
    public static void reqSetMsgRecieveStyle(int type)
    {
        String dos = "reqSetMsgRecieveStyle";

        BaseIO.openDos(dos);

        BaseIO.writeByte(dos, (byte)type);
        
        byte[] b = BaseIO.dos2DataArray(dos);

        BaseIO.closeDos(dos);

        PacketBuffer.addSendPacket(PacketType.REQ_MSG_RECIEVE_STYLE, b);
    }
    
    public static void reqSetMsgRecieveStyleResult(String line)
    {
        
    }
  
	static long[] messageActerIds;//记录发信人的id

	/**
	 * Parses a message batch. The first call allocates all 400-slot arrays. Each entry has a long
	 * id, short type bits, UTF text, style byte, long sender id, VIP byte, UTF name, and for type
	 * index 5 (city) an extra long city id. The batch goes to addMSG, and the standard ticker
	 * starts or grows by the batch size.
	 */
	public static void recieveMSG(String message) {

		boolean isFirstInit = false;
		if (typeIdxs == null) {
			ids = new long[400];
			typeIdxs = new byte[400];
			messages = new String[400][][];
			messageActerIds = new long[400];
			messageVipL = new byte[400];
			messageActerIds2 = new long[400];
			names = new String[400];
			style = new byte[400];
			isFirstInit = true;
		}

		// 协议格式：信息数量(byte)-
		// 循环-->内容id(long)、信息类型(short)、内容(string)、模式(byte)、发信人(long)、Vip等级(byte)、姓名(string)、
		// 类型序号为5时再加关联id(long)-
		// 循环结束

		byte pageSize = BaseIO.readByte(message);
		// The count is a signed byte; a negative value is treated as an empty batch.
		if (pageSize < 0) {
			pageSize = 0;
		}
		long[] ids2 = new long[pageSize];
		byte[] typeIdx2 = new byte[pageSize];
		String[] message2 = new String[pageSize];
		byte[] style2 = new byte[pageSize];
		long[] actorId2 = new long[pageSize];
		long[] actorId2_2 = new long[pageSize];
		String[] names2 = new String[pageSize];
		byte[] vipL2 = new byte[pageSize];
		int m = 0;

		for (int i = 0; i < pageSize; i++) {
			ids2[i] = BaseIO.readLong(message);
			typeIdx2[i] = (byte) getTypeIdx(BaseIO.readShort(message));
			message2[i] = BaseIO.readUTF(message);
			style2[i] = BaseIO.readByte(message);
			actorId2[i] = BaseIO.readLong(message);
			vipL2[i] = BaseIO.readByte(message);
			names2[i] = BaseIO.readUTF(message);
			if (typeIdx2[i] == 5) {
				actorId2_2[i] = BaseIO.readLong(message);
			}

			// A private message flags the blinking tip unless this is the first load or the
			// private tab is already showing.
			if (!isFirstInit
					&& MESSAGE_TYPE[typeIdx2[i]] == 8
					&& (curShowTypeIdx >= MESSAGE_TYPE.length || MESSAGE_TYPE[curShowTypeIdx] != 8)) {
				isShowPrivateTip = true;
			}

		}

		pageSize = (byte) (pageSize - m);// 实际可以显示的消息数量
		if (pageSize > 0) {
			addMSG(ids2, typeIdx2, message2, style2, actorId2, names2,
					actorId2_2, vipL2);

			// A hidden ticker starts fresh with just this batch; a running one grows by the batch
			// size, capped at 399.
			if (showOffY < 0) {
				showOffY = 0;
				showSize = pageSize;
			} else {
				showSize += pageSize;
			}

			if (showSize > messages.length) {
				showSize = messages.length - 1;
			}
		}
		// The ticker stays queued only while the panel is collapsed on the world, fief, battle or
		// new-fief screen; otherwise it is cleared so only later messages scroll.
		if (showStatus == 0
				&& (PageMain.getStatus() == PageMain.STATUS_WORLD
						|| PageMain.getStatus() == PageMain.STATUS_FIEF_MAP
						|| PageMain.getStatus() == PageMain.STATUS_BATTLE || PageMain
						.getStatus() == PageMain.STATUS_NEWFIEF_MAP)) {
			// 聊天没在消息界面需要显示，而且消息是可以显示的主界面
		} else {
			showSize = 0;// 每次都是最新的消息
			showOffY = -1;
		}

	}

	/**
	 * 处理接受到的消息，按规则滚动显示
	 * 
	 * @param newIds
	 *            信息ID
	 * @param typeIdx
	 *            消息类型
	 * @param message
	 *            消息内容
	 * @param newStyle
	 *            消息模式
	 * @param actorId
	 *            发信人ID
	 * @param newNames
	 *            发信人姓名
	 * @param actorId2
	 *            关联ID（城市id）
	 * @param vipLevel
	 *            Vip等级
	 */
	static int addMSG(long[] newIds, byte[] typeIdx, String[] message,
			byte[] newStyle, long[] actorId, String[] newNames, long[] actorId2,
			byte[] vipLevel) {

		int newCount = typeIdx.length;

		/**
		 * 预处理：每种类型的历史消息与新消息合计不超过50条，
		 * 从最新的历史消息开始保留，超出的较早消息被移除
		 * **/
		int[] newIdx = new int[MESSAGE_TYPE.length];
		// Counts the new messages per type index, so the trim below knows how much room each type
		// needs.
		for (int i = 0; i < typeIdx.length; i++) {
			byte tIdx = typeIdx[i];
			if (tIdx < newIdx.length) {
				newIdx[tIdx]++;
			}
		}
		int[] oldIdx = new int[MESSAGE_TYPE.length];

		long[] ids_t = ids;
		byte[] typeIdx_t = typeIdxs;
		String[][][] msg_t = messages;

		long[] actors_t = messageActerIds;
		long[] actors2_t = messageActerIds2;
		String[] name_t = names;
		byte[] style_t = Chat.style;
		byte[] vipL_t = messageVipL;

		int moveCount = 0;// 移除数
		byte typei = 0;// 记录类型ID
		// Walks from the newest slot down, keeping a type's old messages while old + new stays
		// under 50. With 30 old and 25 new world messages, the 25 newest old ones are kept and the
		// 5 oldest are removed.
		for (int i = 399; i >= 0; --i) {
			typei = typeIdxs[i];
			if (typei > 0) { // 0为初始无消息状态
				if (newIdx[typei] + oldIdx[typei] < 50) {// 历史消息+新消息小于50条
					++oldIdx[typei];
				} else {
					// typeIdx_t refers to this same array, so zeroing the slot here also drops it
					// from the copy loop below.
					typeIdxs[i] = 0;// 设置为无消息状态
					// moveCount is how far the focused row shifts up because rows were removed; it
					// is subtracted from selectIdx after the rebuild.
					if (curShowTypeIdx > 0 || selectIdx > i) {
						++moveCount;
					}// 消息属于被移除的消息
				}
			}
		}
		ids = new long[400];
		typeIdxs = new byte[400];
		messages = new String[400][][];

		messageActerIds = new long[400];
		messageActerIds2 = new long[400];
		names = new String[400];
		Chat.style = new byte[400];
		messageVipL = new byte[400];
		int newStartIdx = 0;
		for (int i = 0; i < typeIdx_t.length; i++) {
			if (typeIdx_t[i] > 0) {
				ids[newStartIdx] = ids_t[i];
				typeIdxs[newStartIdx] = typeIdx_t[i];
				messages[newStartIdx] = msg_t[i];

				messageActerIds[newStartIdx] = actors_t[i];
				messageActerIds2[newStartIdx] = actors2_t[i];
				names[newStartIdx] = name_t[i];
				Chat.style[newStartIdx] = style_t[i];
				messageVipL[newStartIdx] = vipL_t[i];

				newStartIdx++;
			}
		}

		/**
		 * 找到第一个空位，新消息从此处依次加入
		 * **/
		int newHeadIdx = 399;
		for (int i = 0; i < typeIdxs.length; i++) {
			if (typeIdxs[i] == 0) {
				newHeadIdx = i;
				break;
			}
		}
		if (newCount > typeIdxs.length - newHeadIdx) {
			newCount = typeIdxs.length - newHeadIdx;
		}

		// Wrap width for message text: in HD the box width minus the scrollbar, measured with the
		// HD font; in the standard layout the panel width minus margins, the tab column and 30 px.
		int startY = SCREEN_W - 50 - 10;
		if (isHDShow) {
			BasePaint.setFont(-1, UIHandler.comFontSize);
			startY = CHAT_W - scroll_W;
		} else {
			startY = UIHandler.NewUIMainBak()[2] - 50 - 10
					- UtilAPI.getButtonWidth(46) - 30;
		}
		String str = SentenceExtraction.getSentenceByTitle(3112,
				"di_VIP", null);
		String vipStr = "[" + str + " ";
		for (int i = 0; i < newCount; i++) {
			ids[i + newHeadIdx] = newIds[i];
			typeIdxs[i + newHeadIdx] = typeIdx[i];

			Chat.style[i + newHeadIdx] = newStyle[i];
			messageActerIds[i + newHeadIdx] = actorId[i];
			messageActerIds2[i + newHeadIdx] = actorId2[i];
			names[i + newHeadIdx] = newNames[i];
			messageVipL[i + newHeadIdx] = vipLevel[i];
			String msg;
			// Private messages start with "name：", or for the player's own (style 0) with a "to
			// name" template. Only received private messages from VIP senders get the VIP tag in
			// front.
			if (MESSAGE_TYPE[typeIdxs[i + newHeadIdx]] == 8) {
				String nameStr = newNames[i] + "：";
				if (newStyle[i] == 0) {
					nameStr = SentenceExtraction.getSentenceByTitle(184,
							"re_发送对象", new String[][] { { "君主名", newNames[i] } })
							+ ":";
				}
				if (messageVipL[i + newHeadIdx] > 0
						&& typeIdxs[i + newHeadIdx] == 4
						&& Chat.style[i + newHeadIdx] != 0) {
					msg = vipStr + messageVipL[i + newHeadIdx] + "]" + nameStr
							+ message[i];
				} else {
					msg = nameStr + message[i];
				}
			} else {
				String owerStr = "";
				// City messages are prefixed with the bracketed city name from the extra id, or an
				// "unknown" word when the city has no name.
				if (MESSAGE_TYPE[typeIdxs[i + newHeadIdx]] == 4) {
					String owerName = valneRen.data.City.getNames(actorId2[i]);
					if (owerName.equals("")) {
						owerName = SentenceExtraction.getSentenceByTitle(185,
								"di_未知", null);
					}
					owerStr = "【" + owerName + "】";
				}
				String nameStr = owerStr;
				// The name is added for the player's own messages (style 0, showing
				// Role.getName()) or when the server sent one, so nameless system lines show only
				// the text.
				if (newStyle[i] == 0 || !newNames[i].equals("")) {
					nameStr += (newStyle[i] == 0 ? Role.getName()
							: newNames[i]) + "：";
				}
				if (messageVipL[i + newHeadIdx] > 0) {
					msg = vipStr + messageVipL[i + newHeadIdx] + "]" + nameStr
							+ message[i];
				} else {
					msg = (nameStr + message[i]);
				}
			}
			// The first line is narrower by the label column plus 16 px; the rest of the text is
			// re-split at the full width minus 16 and appended after it.
			String[] msgs = ExtAPI.split(
					msg,
					startY - BasePaint.getStringWidth(typeNames[1]) - 16, 0);
			if (msgs.length != 1) {
				String[] msg2 = ExtAPI.split(
						msg.substring(msgs[0].length(), msg.length()),
						startY - 16, 0);
				String[] msgs2 = msgs;
				msgs = new String[msg2.length + 1];
				msgs[0] = msgs2[0];
				for (int j = 1; j < msgs.length; j++) {
					msgs[j] = msg2[j - 1];
				}

			}
			messages[i + newHeadIdx] = new String[msgs.length][];
			for (int j = 0; j < msgs.length; j++) {
				String strCut = msgs[j];
				// 按表情符"f//"加3位编号拆分每一行
				String[] sArray = new String[20];
				int sIdx = 0;
				int startIdx = 0;
				boolean isEnd = false;
				while (!isEnd) {
					int idx = strCut.indexOf("f//", startIdx);
					if (idx < 0) {
						isEnd = true;
						sArray[sIdx] = strCut;
					} else {
						if (idx > 0) {
							sArray[sIdx++] = strCut.substring(startIdx, idx);
						}
						sArray[sIdx++] = strCut.substring(idx, idx
								+ "f//".length() + 3);
						startIdx = idx + "f//".length() + 3;
						if (startIdx >= strCut.length()) {
							sIdx--;
							break;
						}
					}
				}
				messages[i + newHeadIdx][j] = new String[sIdx + 1];
				for (int idx = 0; idx < sIdx + 1; idx++) {
					messages[i + newHeadIdx][j][idx] = sArray[idx];
				}
			}
			// On platforms 3 and 4 every new message is also offered to addImportMsg for the
			// important-message list.
			if (BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3) {
				addImportMsg(messages[i + newHeadIdx],
						MESSAGE_TYPE[typeIdxs[i + newHeadIdx]]);
			}
		}

		if (!isHDShow) {
			int[] PosInfo = ItemList.getPosInfo(messageListName);
			if (PosInfo != null) {
				// If the focus was on the newest row, and a new message belongs to the visible tab
				// or the all tab is showing, focus jumps to the new newest row. Otherwise the same
				// row keeps its focus and its distance from the top.
				boolean isLastOne = selectIdx == ItemList
						.getItemNum(messageListName) - 1; // 重置列表时记录当前是否选中底行

				int oldItemPos = ItemList.getItemPos(messageListName,
						selectIdx) - PosInfo[4];// 当前选中消息头部距离栏头的距离

				resetMessageList();// 重置列表
				if (isLastOne) {
					for (int i = 0; i < typeIdx.length; i++) {
						byte tIdx = typeIdx[i];
						if (tIdx == curShowTypeIdx
								|| (curShowTypeIdx < MESSAGE_TYPE.length && MESSAGE_TYPE[curShowTypeIdx] == 1)) {
							ItemList.setFocus(messageListName,
									ItemList.getItemNum(messageListName) - 1);
							break;
						}
					}
				} else {
					// The focused row moves up by moveCount; the scroll offset is set so its
					// on-screen y is unchanged, and it is never negative.
					int focusIdx = selectIdx - moveCount;
					if (focusIdx < 0) {
						focusIdx = 0;
					}
					int offY = ItemList.getItemPos(messageListName, focusIdx)
							- oldItemPos;
					if (offY < 0) {
						offY = 0;
					}
					ItemList.setFocus(messageListName, focusIdx);
					ItemList.setOffY(messageListName, offY);
				}

			} else {
				resetMessageList();
				ItemList.setFocus(messageListName,
						ItemList.getItemNum(messageListName) - 1);
			}
		} else {
			BasePaint.resetDefaultFont();
			int[] posInfo = valneRen.gameHD.comUI.ItemList
					.getPosInfo(CHAT_COM);
			int mapListSize = valneRen.gameHD.comUI.ItemList
					.getItemNum(CHAT_COM);
			if (posInfo != null && mapListSize > 0) {
				// HD variant: keeps the view at the bottom if it was there before, otherwise
				// preserves the focused row's offset in the gameHD list.
				boolean isLastOne = valneRen.gameHD.comUI.ItemList
						.isShowBottom(CHAT_COM); // 重置列表时记录当前是否显示到底部

				int oldItemPos = valneRen.gameHD.comUI.ItemList.getItemPos(
						CHAT_COM, selectIdx)
						- posInfo[4];// 当前选中消息头部距离栏头的距离

				resetChatHD(curShowTypeIdx);// 重置列表
				if (isLastOne) {
					for (int i = 0; i < typeIdx.length; i++) {
						byte tIdx = typeIdx[i];
						if (tIdx == curShowTypeIdx
								|| MESSAGE_TYPE[curShowTypeIdx] == 1) {
							valneRen.gameHD.comUI.ItemList.setFocus(
									CHAT_COM,
									valneRen.gameHD.comUI.ItemList
											.getItemNum(CHAT_COM) - 1);
							valneRen.gameHD.comUI.ItemList
									.showBottom(CHAT_COM);
							break;
						}
					}
				} else {
					int focusIdx = selectIdx - moveCount;
					if (focusIdx < 0) {
						focusIdx = 0;
					}
					int offY = valneRen.gameHD.comUI.ItemList.getItemPos(
							CHAT_COM, focusIdx)
							- oldItemPos;
					if (offY < 0) {
						offY = 0;
					}
					valneRen.gameHD.comUI.ItemList.setFocus(CHAT_COM,
							focusIdx);
					valneRen.gameHD.comUI.ItemList.setOffY(CHAT_COM, offY);
				}

			} else {
				resetChatHD(curShowTypeIdx);
				valneRen.gameHD.comUI.ItemList.setFocus(CHAT_COM,
						ItemList.getItemNum(CHAT_COM) - 1);
				valneRen.gameHD.comUI.ItemList.showBottom(CHAT_COM);
			}
		}

		return newHeadIdx + newCount - 1;
	}

	// 获取定义的消息类型ID
	static int getTypeIdx(int _id) {
		for (int i = 0; i < MESSAGE_TYPE.length; i++) {
			if (MESSAGE_TYPE[i] == _id) {
				return i;
			}
		}
		return 0;
	}

	// *********************************Chat聊天————HD实现***********************//
	static int showSize;// 记录需要显示的消息数量

	public static void setHDStateCommon(byte index) {
		HD_STATE = index;
	}

	/**
	 * Starts the HD chat in its box state at the current height step, with the collapsed box
	 * layout and the ticker hidden.
	 */
	public static void initChatHD() {
		HD_STATE = 0;
		initCharHDCommon(BaseMath.abs(CHAT_H_RADIO));
		initCommonShow0(1);
		showOffY = -1;
	}

	/**
	 * Returns 1 when chat consumed this frame and the result of runChatHDCommon otherwise. A tip
	 * blocks other input, and any non-negative runComTip result dismisses it. In the popup state
	 * the popup runs until runShowMenu returns 0.
	 */
	public static int runChatHD() {
		if (UtilAPI.isTip()) {
			if (UtilAPI.runComTip() >= 0)
				UtilAPI.setIsTip(false);
			CHAT_IS_OPERATION = true;
			return 1;
		}
		if (HD_STATE == 0) {
			return runChatHDCommon();
		} else if (HD_STATE == 1) {
			if (runShowMenu() == 0) {
				HD_STATE = 0;
			}
			CHAT_IS_OPERATION = true;
			return 1;
		}
		return 0;
	}

	/**
	 * The chat box is skipped only when all five conditions hold at once (the player-info popup
	 * over the matching city and country screens). Then come the popup and, last, any tip.
	 */
	public static void drawChatHD() {
		if (HD_STATE != 1
				|| showMenuType != 23
				|| FriendManage.kingStatus != 2
				|| CityManager.statusCity != 17
				|| CountryManager.countrydetail != 4) {
			drawChatHDCommon();
		}
		if (HD_STATE != 0) {
			if (HD_STATE == 1) {
				drawShowMenu();
			}
		}
		if (UtilAPI.isTip())// 显示消息
			UtilAPI.drawComTip();
	}

	public static void setIsHDchatExtend(byte isExtend) {
		isHDChatExtend = isExtend;
	}
	// *****************************************************************************//

/**
 * 聊天频道
 */
	/** 聊天框宽度 */
	public static short CHAT_W;

	/**
	 * 高清版聊天部分——公共——初始化
	 * 
	 * @param heightType
	 *            聊天框高度类型
	 */
	public static void initCharHDCommon(int heightType) {
		scroll_W = 22;
		// The box is exactly as wide as the row of six label buttons.
		CHAT_W = (short) (chat_labeltype_res.length * valneRen.gameHD.UtilAPI.getButtonWidth(7));
		int input_h = valneRen.gameHD.UtilAPI.getButtonHeight(7) + BaseRes.getResHeight(8063, 0);
		final int now_cmd_type;
		if (heightType == 1) {
			CHAT_H = (short) ((lineHD_H + lineSpace) * 3 + 12);
			now_cmd_type = 7;
		} else if (heightType == 2) {
			CHAT_H = (short) ((lineHD_H + lineSpace) * 5 + 12);
			now_cmd_type = 7;
		} else if (heightType == 3 || heightType == -1) {
            CHAT_H = (short) ((lineHD_H + lineSpace) * 10 + 12);
			now_cmd_type = 7;
		} else if (heightType == 4) {
			CHAT_H = (short) ((lineHD_H + lineSpace) * 15 + 12);
			int max_h = UIHandler.SCREEN_H - 250 - input_h;
			if (CHAT_H > max_h) {
				CHAT_H = (short) max_h;
			}
			now_cmd_type = 7;
		} else {
			now_cmd_type = 7;
		}
		CHAT_SMALL_Y = (short) (UIHandler.SCREEN_H - input_h - CHAT_H);
		CommandList.destroy(CHAT_COM, true);
		// 初始化聊天类型按钮
		for (int i = 0; i < chat_labeltype_res.length; i++) {
			Command.newCmd(CHAT_COM + i, now_cmd_type, chat_labeltype_res[i][0],
					chat_labeltype_res[i][1]);
		}
		// The current tab's label button gets command type 8; the others keep type 7.
		Command.resetCmdType(CHAT_COM + BaseMath.isContains(curShowTypeIdx, chat_labeltypes), 8);

		// 初始化附加功能
		Command.newCmd(CHAT_COM + chat_labeltype_res.length, 11, -1, -1);// 放大
		Command.newCmd(CHAT_COM + (chat_labeltype_res.length + 1), 20, 20);// 跳到底部
		Command.newCmd(CHAT_COM + (chat_labeltype_res.length + 2), 9, -1, -1);
		Command.newCmd(CHAT_COM + (chat_labeltype_res.length + 3), 193, 24);// 输入框
		Command.newCmd(CHAT_COM + (chat_labeltype_res.length + 4), 13, -1, -1);// 表情
		Command.newCmd(CHAT_COM + (chat_labeltype_res.length + 5), 10, -1, -1);// 发送
		if (CommandList.newCmdGroup(CHAT_COM) == 0) {
			// Label buttons sit in a row just above toolbar image 8063. The toolbar controls use
			// fixed x positions 0, 53, 256 and 276, and the jump button sits 25 px above the
			// labels at the left.
			int cmd_x = 0, cmd_y = BaseUtil.getScreenH() - BaseRes.getResHeight(8063, 0)
					- valneRen.gameHD.UtilAPI.getButtonHeight(7);
			for (int i = 0; i < chat_labeltype_res.length; i++) {
				CommandList.addGroupCmd(CHAT_COM, CHAT_COM + i, cmd_x, cmd_y);
				cmd_x += valneRen.gameHD.UtilAPI.getButtonWidth(7);
			}
			CommandList.addGroupCmd(CHAT_COM, CHAT_COM + chat_labeltype_res.length, cmd_x, cmd_y);
			CommandList.addGroupCmd(CHAT_COM, CHAT_COM + (chat_labeltype_res.length + 1), 2, cmd_y - 25);

			int tool_y = BaseUtil.getScreenH() - BaseRes.getResHeight(8063, 0) + 2;
			CommandList.addGroupCmd(CHAT_COM, CHAT_COM + (chat_labeltype_res.length + 2), 0, tool_y);
			CommandList.addGroupCmd(CHAT_COM, CHAT_COM + (chat_labeltype_res.length + 3), 53, tool_y);
			CommandList.addGroupCmd(CHAT_COM, CHAT_COM + (chat_labeltype_res.length + 4), 256,
					tool_y
							+ (24 - valneRen.gameHD.UtilAPI.getButtonHeight(13)) / 2);
			CommandList.addGroupCmd(CHAT_COM, CHAT_COM + (chat_labeltype_res.length + 5), 276, tool_y);
		}

		resetChatHD(curShowTypeIdx);
		CHAT_IDX = 1;
		CHAT_LABLE_IDX = -1;
	}

	/**
	 * 高清版聊天部分——公共——重置频道
	 * 
	 * @param typeIdx
	 *            频道索引
	 */
	public static void resetChatHD(int typeIdx) {
		curShowTypeIdx = (byte) typeIdx;
		if (isShowPrivateTip) {
			if (MESSAGE_TYPE[curShowTypeIdx] == 8) {
				isShowPrivateTip = false;
			}
		}

		short scroll_w = Chat.scroll_W;
		int scroll_y = CHAT_SMALL_Y + 6;
		int scroll_h = CHAT_H - 12;

		final short[] scroll_r = { (short) scroll_w, (short) scroll_y, (short) (CHAT_W - scroll_w),
				(short) (scroll_h) };

		valneRen.gameHD.comUI.ItemList.destroy(CHAT_COM);
		valneRen.gameHD.comUI.ItemList.newItemList(CHAT_COM, scroll_r);
		// 重置部分，包括范围、单个空隙宽度等
		valneRen.gameHD.comUI.ItemList.resetItemListRollInfo(CHAT_COM, new short[] { 0, CHAT_SMALL_Y, (short) (scroll_h - 10),  0});

		if (messages != null) {
			for (int j = 0; j < 400; j++) {
				String[][] msg = messages[j];
				if (msg == null) {
					continue;
				}
				if (typeIdxs[j] == curShowTypeIdx || curShowTypeIdx == 0) {
					valneRen.gameHD.comUI.ItemList.addItem(CHAT_COM, msg.length * (lineHD_H + lineSpace) - lineSpace);
				}
			}
			valneRen.gameHD.comUI.ItemList.setFocus(CHAT_COM, valneRen.gameHD.comUI.ItemList.getItemNum(CHAT_COM) - 1);
		}
	}

	/**
	 * 高清版聊天部分——公共——运行
	 */
	public static int runChatHDCommon() {
		int chat_operType = 0;
		Chat.CHAT_IS_OPERATION = false;
		if (isHDChatExtend == 1) {
			if (BaseInput.isPointAction(1, showX, showY, showW, showH)) {
				isHDChatExtend = 0;
				BaseInput.clearState();

				Chat.CHAT_IS_OPERATION = true;
				return 1;
			}
			return chat_operType;
		}
		boolean isSend = false;
		if (SendMsgWaitForReqResult) {
			if (PageMain.getCurTime() - f_send_time > 15000) {
				SendMsgWaitForReqResult = false;
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2773, "di_提示发送消息失败", null), 1);
			}
		} else {
			String text = BaseInput.getText(inputName);
			if (!text.equals("")) {
				inputText = text;
			}
			if (BaseExt.getCurPatForm() == 4) {
				inputText = BaseInput.getText(inputName, inputText);
				// On platform 4 any tap removes input focus, so the native field is re-shown only
				// until the player taps elsewhere.
				if (BaseInput.isPointAction(1, 0, 0, BaseUtil.getScreenW(), BaseUtil.getScreenH())) {
					isFocusInput = false;
				}
				if (isFocusInput) {
					BaseInput.showText(1, inputName,
							SentenceExtraction.getSentenceByTitle(157, "di_标题聊天", null),
							inputText == null ? "" : inputText, 0, 0, 100, 0, false);
				}
			}
		}
		int now_cmd_id;
		if ((now_cmd_id = CommandList.run(CHAT_COM)) >= 0) {
			BaseInput.clearState();
			Chat.CHAT_IS_OPERATION = true;
			// Label buttons switch the tab and, except for system, the send channel. The all tab
			// sets channel 1, which drawChatHDCommon turns into 0, the HD world index.
			if (now_cmd_id < chat_labeltype_res.length) {
				int old_type_idx = curShowTypeIdx;
				resetChatHD(chat_labeltypes[now_cmd_id]);
				if (old_type_idx != curShowTypeIdx) {
					Command.resetCmdType(CHAT_COM
							+ BaseMath.isContains((old_type_idx <= 1) ? 0 : old_type_idx, chat_labeltypes),
							7);
					Command.resetCmdType(CHAT_COM
							+ BaseMath.isContains(curShowTypeIdx, chat_labeltypes), 8);
				}
				// 改变发送频道
				if (MESSAGE_TYPE[curShowTypeIdx] == 1) {
					inputChannelType = 1;
					isFocusInput = true;
				} else if (MESSAGE_TYPE[curShowTypeIdx] == 16) {
					inputChannelType = 2;
					isFocusInput = true;
				} else if (MESSAGE_TYPE[curShowTypeIdx] == 256) {
					inputChannelType = 3;
					isFocusInput = true;
				} else if (MESSAGE_TYPE[curShowTypeIdx] == 32) {
					inputChannelType = 6;
					isFocusInput = true;
				} else if (MESSAGE_TYPE[curShowTypeIdx] == 64) {
					inputChannelType = 7;
					isFocusInput = true;
				} else if (MESSAGE_TYPE[curShowTypeIdx] == 8) {
					inputChannelType = 4;
					isFocusInput = true;
				}
			} else {
				// Toolbar commands follow the labels, so subtracting the label count gives 0
				// enlarge, 1 jump to bottom, 2 channel menu, 3 input, 4 face (no action here), 5
				// send.
				now_cmd_id -= chat_labeltype_res.length;
				if (now_cmd_id == 0) {// 放大
					// Cycles the height step 1..4 and rebuilds all HD components at the new size.
					CHAT_H_RADIO++;
					if (CHAT_H_RADIO > 4) {
						CHAT_H_RADIO = 1;
					}
					initCharHDCommon(CHAT_H_RADIO);
				} else if (now_cmd_id == 1) {// 跳到最底部
					int f_cnt = valneRen.gameHD.comUI.ItemList.getItemNum(CHAT_COM);
					valneRen.gameHD.comUI.ItemList.setFocus(CHAT_COM, f_cnt - 1);
					selectIdx = f_cnt - 1;
					BaseInput.clearState();
				} else if (now_cmd_id == 2) {
					initShowMenu(0);
					BaseInput.clearState();
				} else if (now_cmd_id == 3) {// 输入框——点击编辑栏
					BaseInput.showText(
							(BaseExt.getCurPatForm() == 4) ? 1 : 0,
							inputName,
							SentenceExtraction.getSentenceByTitle(157, "di_标题聊天", null),
							inputText == null ? "" : inputText, 0, 0, 100, 0, false);
					BaseInput.clearState();
					isFocusInput = true;
				} else if (now_cmd_id == 4) {// 表情
				} else if (now_cmd_id == 5) {// 发送
					isSend = true;
					BaseInput.clearState();
				}
			}
		}
		
		// An activated row (index + 10000) opens the player-info screen for the sender captured by
		// the last draw; rows with no name do nothing.
		int clicked_item = valneRen.gameHD.comUI.ItemList.runItemList(CHAT_COM);
        if (clicked_item >= 10000) {
        	clicked_item -= 10000;
            if (!selectActName.equals("")) {
                FriendManage.setKingShowType(0);
                FriendManage.reqRoleInfo(0L, selectActName);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(158, "di_提示玩家信息", null));
                UtilAPI.setTipIsAlph(false);
                FriendManage.initKing(0);
                initShowMenu(23);
                BaseInput.clearState();
            }
        }
		
		if (BaseInput.isSingleKeyPressed(65536)) {
			isSend = true;
			BaseInput.clearState();
		}
		// Both the send button and key 65536 lead here; a send is skipped while a previous one is
		// still unconfirmed.
		if (isSend && !SendMsgWaitForReqResult) {
			if (sendMSG(inputChannelType, inputCityId, inputText, inputRecieveName)) {
				SendMsgWaitForReqResult = true;
				pre_send_time = PageMain.getCurTime();
				f_send_time = pre_send_time;
				now_send_id = 1;
			}
		}
		// 引导点击聊天条
		if (isHDChatExtend == 0
				&& (valneRen.gameHD.UtilAPI.isPointStartInfield(0, CHAT_SMALL_Y, CHAT_W, CHAT_H + 45)
						|| valneRen.gameHD.UtilAPI.isPointStartInfield(CHAT_W, CHAT_SMALL_Y + CHAT_H, 20, 50) || valneRen.gameHD.UtilAPI.isPointStartInfield(0,
						UIHandler.SCREEN_H - 30, CHAT_W, 10))) {
			chat_operType = 1;
			Chat.CHAT_IS_OPERATION = true;
		}

		return chat_operType;
	}

	/**
	 * 添加类型重要信息
	 * 
	 * @param importMsg
	 *            信息内容
	 * @param msgType
	 *            信息类型
	 */
	public static void addImportMsg(String[][] importMsg, int msgType) {
		if (importantMSGTemp == null) {
			importantMSGTemp = new String[4][][];
		}
		if (msgType == 8) {
			importantMSGTemp[0] = importMsg;
		} else if (msgType == 64) {
			importantMSGTemp[1] = importMsg;
		} else if (msgType == 32) {
			importantMSGTemp[2] = importMsg;
		} else if (msgType == 256) {
			importantMSGTemp[3] = importMsg;
		}
	}

	/**
	 * 检查重要信息类型
	 */
	public static void checkImportMsg() {
		if (typeIdxs == null) {
			return;
		}
		if (PageMain.getCurTime() - last_important_check_Time < 300000) {
			return;
		}
		last_important_check_Time = PageMain.getCurTime();
		importantMSG = new String[2][][];
		typeImportt = new int[2];
		int now_cnt = 0;
		if (importantMSGTemp != null) {
			for (int i = 0; i < importantMSGTemp.length; i++) {
				if (importantMSGTemp[i] != null) {
					importantMSG[now_cnt] = importantMSGTemp[i];
					// Type index recorded for each importantMSGTemp slot: private 4, brother 7,
					// clan 6, corps 3.
					int[] mty = { 4, 7, 6, 3 };
					typeImportt[now_cnt] = mty[i];
					now_cnt++;
				}
				if (now_cnt >= importantMSG.length) {
					break;
				}
			}
		}
		// The pending copies are used up by every check, so only messages that arrive later feed
		// the next one.
		importantMSGTemp = null;
		if (now_cnt < importantMSG.length) {
			for (int i = typeIdxs.length - 1; i >= 0; i--) {
				String[][] msg = messages[i];
				if (msg == null) {
					continue;
				}
				int type = MESSAGE_TYPE[typeIdxs[i]];
				if (type == 8) {
					if (now_cnt < 1 || now_cnt >= 1 && typeImportt[now_cnt - 1] != 4) {
						importantMSG[now_cnt] = msg;
						typeImportt[now_cnt] = 4;
						now_cnt++;
					}
				} else if (type == 64) {
					if (now_cnt < 1 || now_cnt >= 1 && typeImportt[now_cnt - 1] != 7) {
						importantMSG[now_cnt] = msg;
						typeImportt[now_cnt] = 7;
						now_cnt++;
					}
				} else if (type == 32) {
					if (now_cnt < 1 || now_cnt >= 1 && typeImportt[now_cnt - 1] != 6) {
						importantMSG[now_cnt] = msg;
						typeImportt[now_cnt] = 6;
						now_cnt++;
					}
				} else if (type == 256) {
					if (now_cnt < 1 || now_cnt >= 1 && typeImportt[now_cnt - 1] != 3) {
						importantMSG[now_cnt] = msg;
						typeImportt[now_cnt] = 3;
						now_cnt++;
					}
				}
				if (now_cnt >= importantMSG.length) {
					break;
				}
			}
		}
	}

	
	/**
	 * Draws the HD chat. With the overlay flag set it shows the ticker: the newest showSize
	 * messages scroll up one pixel per 50 ms after a 10-step pause, and the ticker hides once the
	 * last line has left the top. Otherwise it draws the box, the filtered rows with labels, VIP
	 * tags and underlined sender names, the label buttons and the input toolbar.
	 */
	public static void drawChatHDCommon(){
		if(isHDChatExtend==1){
			int x, y, maxW, maxH, space, h;
			// On the ticker's first frame the box is switched to the full-width two-line shape.
			if(showOffY==0){
				initCommonShow0(0);
			}
			if(showOffY>=0){
				int off = 1;
				if(PageMain.getCurTime()-showTimeCount>=50){
					showOffY+=off;
					showTimeCount=PageMain.getCurTime();
				}
				
				int offY=0;
				if(showOffY>=off*10){
					offY = showOffY-off*10;
				}
				int[] temp_clip=BasePaint.getClip();
				
				x=showX+BaseRes.getResWidth(1960, 0);
				y=showY;
				maxW=showW;
				maxH=showH;
				BasePaint.setClip(x, y, maxW, maxH);
				BasePaint.fillAlphaRect(0x2084, 15, x, y, SCREEN_W, maxH);
				space = lineSpace;
				int lineCount = 0;
				h = lineHD_H+space;
				// index of the newest stored message
				int name=0;
				// Finds the newest occupied slot, so the ticker's rows end at the latest message.
				for (int i = 399; i >= 0; i--) {
					if(messages!=null&&messages[i]!=null){
						name = i;
						break;
					}
				}
				String vip = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", null);
				String vipStr = "["+vip+" ";
				for (int i = 0; i < showSize; i++) {
					int showIdx = name-(showSize-1)+i;
					if(messages==null||(showIdx<0||showIdx>=messages.length)){
						continue ;
					}
					String[][] strs=messages[showIdx];
					if(strs==null){
						continue ;
					}
					for (int k = 0; k < strs.length; k++) {
						int itemY = showY+2-offY+h*(lineCount);
						
						if (itemY + FONT_HEIGHT >= showY && itemY < showY + showH) {
							int lineY = itemY;
							int color = 0;
							int lineX = x+13;
							if (k == 0) {
								BasePaint.setColor(49407);
								BasePaint.drawString(typeNames[typeIdxs[showIdx]],lineX, lineY,0);
								lineX+=BasePaint.getStringWidth(typeNames[1]);
								
								if(messageVipL[showIdx]>0){
									BasePaint.setColor(0xffff00);
									BasePaint.drawString(vipStr+messageVipL[showIdx]+"]",lineX, lineY,0);
									lineX += BasePaint.getStringWidth(vipStr+messageVipL[showIdx]+"]");
									
									String vipStr2 = vipStr+messageVipL[showIdx]+"]";
									if(strs[k][0].startsWith(vipStr2)){
										strs[k][0] = strs[k][0].substring(vipStr2.length());
									}
								}
							}
							if (k == 0) {
								color = MESSAGE_COLORS[typeIdxs[showIdx]];
							} else {
								color = MESSAGE_COLORS[typeIdxs[showIdx]];
							}
							BasePaint.setColor(color);
							drawMSG(strs[k],lineX,lineY);
						}
						lineCount++;
						// Once the last line of the last message is more than one font height
						// above the top, the ticker stops and the box returns to its standard
						// shape.
						if(i==showSize-1&&k==strs.length-1){
							if(itemY<y-FONT_HEIGHT){
								showOffY = -1;
								initCommonShow0(1);
							}
						}
					}
				}
				BasePaint.setClip(temp_clip[0], temp_clip[1], temp_clip[2], temp_clip[3]);
			}
			BaseRes.drawPng(1960, showX, showY, 0);
		} else {
			// Rebuilds the HD components if their command group or list has been destroyed
			// elsewhere.
			checkComponent();
			int[] cur_clip = BasePaint.getClip();
			BasePaint.setClip(0,CHAT_SMALL_Y,CHAT_W,CHAT_H);
			
			UtilAPI.drawBox(0x16,scroll_W,CHAT_SMALL_Y,CHAT_W-scroll_W,CHAT_H);
			UtilAPI.drawBox(0x16,0,CHAT_SMALL_Y,scroll_W,CHAT_H);
			
			int[] scroll_var = valneRen.gameHD.comUI.ItemList.getPosInfo(CHAT_COM);
			if(scroll_var==null) return;
			
			int comH = CHAT_H;
			valneRen.gameHD.comUI.ItemList.drawScroll(CHAT_COM,2,CHAT_SMALL_Y+2,comH-25);
			
			BasePaint.setFont(-1, UIHandler.comFontSize);
			int itemIdx = 0;
			int curIdx = valneRen.gameHD.comUI.ItemList.getSelectIdx(CHAT_COM);
			if(messages!=null){
				BasePaint.setClip(0,CHAT_SMALL_Y+6,CHAT_W,CHAT_H-12);
				String vip = SentenceExtraction.getSentenceByTitle(3112, "di_VIP", null);
				String vipStr = "["+vip+" ";
				for (int i = 0; i < 400; i++) {
					String[][] strs = messages[i];
					if(strs==null){
						continue ;
					}
					if(curShowTypeIdx != typeIdxs[i] && curShowTypeIdx != 0){
						continue;
					}
					int itemY = valneRen.gameHD.comUI.ItemList.getItemPos(CHAT_COM,itemIdx);
					int dy = scroll_var[1] + itemY - scroll_var[4];
					int dh = valneRen.gameHD.comUI.ItemList.getItemH(CHAT_COM,itemIdx);
					String name = names[i];
					
					for (int k = 0; k < strs.length; k++) {
						int lineY = itemY+(lineHD_H+lineSpace)*(k) - scroll_var[4];
						int color = MESSAGE_COLORS[typeIdxs[i]];
						if (lineY <= scroll_var[3]+0&&lineY+lineHD_H-lineSpace>=0) {
							lineY+=scroll_var[1];
							int lineX = scroll_var[0]+2+5;
							int lineW = 0;
							if(k==0){
								String type=typeNames[typeIdxs[i]];
								BasePaint.setColor(49407);
								BasePaint.drawString(type,lineX, lineY,0);
								lineX += BasePaint.getStringWidth(type);
								
								if(name!=null && !name.equals("")){
									lineW = BasePaint.getStringWidth(name);
									BasePaint.setColor(color);
									// For VIP senders the underline is moved past the VIP tag and
									// is drawn only for others' messages (style not 0); for
									// non-VIP senders it starts right after the label.
									if(messageVipL[i]>0){
										if(style[i] != 0){
											valneRen.gameHD.UtilAPI.drawUnderline(lineX+BasePaint.getStringWidth(vipStr+messageVipL[i]+"]"),lineY,lineW);
										}
									} else {
										valneRen.gameHD.UtilAPI.drawUnderline(lineX,lineY,lineW);
									}
								}
								 
								if(messageVipL[i]>0){
									if(typeIdxs[i] == 4 ){
										if(style[i] == 0){
											String vipStr2 = vipStr+messageVipL[i]+"]";
											if(strs[k][0].startsWith(vipStr2)){
												strs[k][0] = strs[k][0].substring(vipStr2.length());
											}
										}else{
											BasePaint.setColor(0xffff00);
											BasePaint.drawString(vipStr+messageVipL[i]+"]",lineX, lineY,0);
											lineX += BasePaint.getStringWidth(vipStr+messageVipL[i]+"]");
											
											String vipStr2 = vipStr+messageVipL[i]+"]";
											if(strs[k][0].startsWith(vipStr2)){
												strs[k][0] = strs[k][0].substring(vipStr2.length());
											}
										}
									} else {
										BasePaint.setColor(0xffff00);
										BasePaint.drawString(vipStr+messageVipL[i]+"]",lineX, lineY,0);
										lineX += BasePaint.getStringWidth(vipStr+messageVipL[i]+"]");
										
										String vipStr2 = vipStr+messageVipL[i]+"]";
										if(strs[k][0].startsWith(vipStr2)){
											strs[k][0] = strs[k][0].substring(vipStr2.length());
										}
									}
								}
							}
							
							
							BasePaint.setColor(color);
							drawMSG(strs[k],lineX,lineY);
						}
					}
					// The focused row publishes its sender for the row-activation handler, and a
					// highlight box is drawn only when the pointer started on that row.
					if (itemIdx == curIdx) {
						selectActName = name;
						if(valneRen.gameHD.UtilAPI.isPointStartInfield(scroll_var[0], dy, scroll_var[2], dh)){
							UtilAPI.drawBox(0x03,scroll_var[0],dy-3,scroll_var[2],dh+10);
						}
					}
					itemIdx++;
				}
			}
			
			BasePaint.setClip(cur_clip[0],cur_clip[1],cur_clip[2],cur_clip[3]);
			BaseRes.drawPng(0x1f7f,0,BaseUtil.getScreenH()-BaseRes.getResHeight(0x1f7f,0),0);
			
			short[][] cmd_poss = CommandList.getCmdPoss(CHAT_COM);
			short[][] cmd_sizes = CommandList.getCmdSizes(CHAT_COM);
			
			CommandList.draw(CHAT_COM);
			
			// The private tip icon on label button 5 (the private tab) shows for the first 350 ms
			// of each 600 ms cycle.
			if(isShowPrivateTip){
				long curTIme = BaseUtil.getCurTime();
				if(curTIme-showPrivateCursorCount<=350){
					BaseRes.drawPng(0x20A6, cmd_poss[5][0]+3, cmd_poss[5][1]+3,0);
				} else if(curTIme-showPrivateCursorCount>=600){
					showPrivateCursorCount = curTIme;
				}
			}
			
			int u = chat_labeltype_res.length + 1;
			BaseRes.drawPng(0x240B, cmd_poss[u][0], cmd_poss[u][1], 0);
			
			u = chat_labeltype_res.length + 2;
			short chatTypeImgIdx = -1;
			// HD shows the world/all channel as index 0; the big icon is the one at the same
			// position in chat_labeltypes.
			if(inputChannelType == 1){
				inputChannelType = 0;
			}
			for (int i = 0; i < chat_labeltypes.length; i++) {
				if(chat_labeltypes[i] == inputChannelType){
					chatTypeImgIdx = chat_labelType_resBIG[i];
					break;
				}
			}
			BaseRes.drawPng(chatTypeImgIdx, cmd_poss[u][0]+(cmd_sizes[u][0]-BaseRes.getResWidth(chatTypeImgIdx,0))/2, cmd_poss[u][1]+(cmd_sizes[u][1] - BaseRes.getResHeight(chatTypeImgIdx,0))/2, 0);

			String msg = "";
			
			u = chat_labeltype_res.length + 3;
			if(inputText.equals("")&&inputCityId == -1&&inputRecieveName.equals("")){
				msg = SentenceExtraction.getSentenceByTitle(0x9f,"di_发送内容",null);
				if(BaseExt.getCurPatForm()==4){
					msg = "";
				} else if(BaseExt.getCurPatForm()==3){
					msg = SentenceExtraction.getSentenceByTitle(0x9f,"di_发送内容",null);
				}
			} else if(inputCityId!=-1&&MESSAGE_TYPE[inputChannelType] == 4){
				if(valneRen.data.City.getNames(inputCityId).equals("")){
					inputCityId = valneRen.data.City.getIds()[0];
				}
				msg = valneRen.data.City.getNames(inputCityId)+"："+inputText;
			} else if(MESSAGE_TYPE[inputChannelType] == 8){
				if(!inputRecieveName.equals("")){
					msg = SentenceExtraction.getSentenceByTitle(0xa0,"re_聊天信息",new String[][]{{"君主名1",inputRecieveName}});
					msg = msg+inputText;
				}else{
					msg = inputText;
				}
			} else {
				msg= inputText;
			}
			
			// The caret is added only on platform 4 while the field has focus, during the first 20
			// of every 40 frames.
			if(BaseExt.getCurPatForm() == 4 && isFocusInput){
				inputCount++;
				if(inputCount%40<20){
					if(inputCount>300){
						inputCount = 0;
					}
					msg= msg+"|";
				}
			}
				
			cur_clip = BasePaint.getClip();
			int x_ = cmd_poss[u][0]+8;
			int y_ = cmd_poss[u][1]+(cmd_sizes[u][1]-BasePaint.getFontHeight())/2+1;
			short maxW = cmd_sizes[u][0];
			BasePaint.setClip(x_, y_, maxW, BasePaint.getFontHeight()+2);
			// keep the end of long input visible
			if(BasePaint.getStringWidth(msg)>maxW){
				x_ = x_+maxW-BasePaint.getStringWidth(msg);
			}
			UtilAPI.drawString(msg, x_, y_, 0, 0xffffff);
			BasePaint.setClip(cur_clip[0],cur_clip[1],cur_clip[2],cur_clip[3]);
			
			BasePaint.resetDefaultFont();
			}
	}
	
	/**
	 * The HD components can be destroyed by other screens; checking every frame rebuilds them at
	 * the current height step.
	 */
	public static void checkComponent() {
		if(CommandList.getCmdPoss(CHAT_COM)==null ||valneRen.gameHD.comUI.ItemList.getPosInfo(CHAT_COM)==null){
			initCharHDCommon(BaseMath.abs(CHAT_H_RADIO));
		}
	}
	public static boolean getIsHDShow() {
		return isHDShow;
	}
	
	
	
	
	/**
	 * Platforms 3 and 4 use the HD layout, storing the world channel as 0; all other platforms use
	 * the standard layout.
	 */
	public static void init(){
		if(BaseExt.getCurPatForm()==4 || BaseExt.getCurPatForm()==3){
			isHDShow = true;
			if(inputChannelType == 1){
				inputChannelType = 0;
			}
			initChatHD();
			
		} else {
			isHDShow = false;
			initChat();
			
		}
	}
	
	public static int run(){
		return run(0);
	}
	/**
	 * The mode is passed only to the standard layout's runChat.
	 */
	public static int run(int mode){
		if(isHDShow){
			return runChatHD();
		} else {
			return runChat(mode);
		}
	}
	public static void draw(){
		if(isHDShow){
			drawChatHD();
			
		} else {
			drawChat();
			
		}
	}
	
	//------------------------- 设置 -------------------------
	/**
	 * 设置界面状态
	 */
	private static int setStatus;
	/**
	 * 聊天设置返回的时间
	 */
	private static long respChatSetTime;
	/**
	 * 服务器返回聊天设置结果
	 */
	private static int reqChatSetResult;
	/**
	 * 设置结果信息
	 */
	private static String reqChatSetResultInfo;
	/**
	 * 初始化设置
	 */
	private static void initSet(){
		initSet_getInfo();
		setStatus = 0;
	}
	/**
	 * 设置逻辑
	 * @return		-1：完成；0：继续；
	 */
	private static int runSet(){
		if(setStatus == 0){
			int ret = runSet_getInfo();
			if(ret == 0){
				return 0;
			}else if(ret == 1){
				initSet_main();
				setStatus = 1;
			}
		}else if(setStatus == 1){
			if(runSet_main() == 0){
				return 0;
			}
		}
		return -1;
	}
	/**
	 * 绘制设置
	 */
	private static void drawSet(){
		if(setStatus == 0){
			drawSet_getInfo();
		}else if(setStatus == 1){
			drawSet_main();
		}
	}
	
	/**
	 * 初始化设置向服务器请求数据
	 */
	private static void initSet_getInfo(){
		reqChatSet(0,null,0,(byte)0);
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
		UtilAPI.setIsTip(false);
		UtilAPI.setIsTimeoutRetip(false);
	}
	/**
	 * 设置向服务器请求数据
	 * @return		-1：停止并继续选择；0：不停止不继续；1：确定
	 */
	private static int runSet_getInfo(){
		int ret = UtilAPI.runComTip();
		if(ret >= 0){
			return 0;
		}else{
			if(respChatSetTime > 0){
				if(reqChatSetResult >= 0){
					return 1;
				}else{
					UtilAPI.initColorArrayFontTip(reqChatSetResultInfo,1);
					return 0;
				}
			}else{
				return -1;
			}
		}
	}
	/**
	 * 绘制设置向服务器请求数据
	 */
	private static void drawSet_getInfo(){
		UtilAPI.drawComTip();
	}


	/**
	 * 1 means messages from players at or above filter_vipLevel are filtered; it is sent with the
	 * settings and toggled by its checkbox.
	 */
	private static byte selectFilterVipLevel;		            //是否过滤vip以上的玩家发言 0:不过滤 1:过滤
	private static short[] selectFilterVipPos;		            //选择过滤VIP等级的数据

	/**
	 * Copies the server settings into the editable option arrays and lays out the screen. Channel
	 * checkboxes sit in one row with equal gaps, the VIP checkbox near the bottom, and the level
	 * field 150 px below the top. A stored level below 1 is shown as 1.
	 */
	private static void initSet_main() {
	    int size = set_types.length;
	    setOptions_id = new byte[size];
	    setOptions_name = new String[size];
	    setOptions_selectInfo = new boolean[size];
	    
	    for(int i = 0; i < size; i++) {
	        setOptions_id[i] = set_types[i];
	        setOptions_name[i] = set_typeDecs[i];
	        setOptions_selectInfo[i] = set_selectInfo[i];
	    }
	    
	    //输入框信息初始化
	    set_inputLevel = set_limitLevel + "";
	    if(set_limitLevel < 1) {
	        set_inputLevel = 1 + "";
	    }
	    
        //图片
        short[] bgPos = UIHandler.NewSUIMainBakPos;
        int defImgID = 1656;
        int defImgW = BaseRes.getResWidth(defImgID, 0);
        int defImgH = BaseRes.getResHeight(defImgID, 0);
        
        int startX = bgPos[0] + 20, startY = bgPos[4] + 60;
        int endX = bgPos[2] - 40;
        
        //计算总宽度
        int totalW = 0;
        setOptions_pos = new short[size][];
        for(int i = 0; i < size; i++) {
            int strW = BasePaint.getStringWidth(setOptions_name[i]);
            int w = defImgW + strW + 5;
            totalW += w;
            setOptions_pos[i] = new short[0];
        }
        
        // Equal gaps around the options: with endX 400 and two options 100 and 140 px wide, space
        // = (400-240)/3 = 53, so the options start 53 and 206 px past startX.
        int space = (endX - totalW) / (size + 1);
        for(int i = 0; i < size; i++) {
            int x = startX + space;
            int strW = BasePaint.getStringWidth(setOptions_name[i]);
            int w = defImgW + strW + 5;
            int y = startY;
            int h = defImgH;
            setOptions_pos[i] = new short[]{(short)x, (short)y, (short)w, (short)h};
            startX += space + w;
        }
        
        //过滤频道vip等级设置
        startX = bgPos[0] + space + 20;
        startY = bgPos[4] + bgPos[5] - 40;
        short w = (short)(defImgW + 60);
        short h = (short)defImgH;
        selectFilterVipPos = new short[]{(short)startX, (short)startY, w, h};
        
        //输入等级
        w = 180;
        h = (short)(BasePaint.getFontHeight() + 20);
        startX = bgPos[0] + (bgPos[2] - w) /2;
        startY = bgPos[4] + 150;
        set_inputLevel_posInfo = new short[] {(short)startX, (short)startY, (short)w, (short)h};
        
        String groupName = "chatSet";
        String[] cmdNames = new String[]{"chatSet_sure", "chatSet_return"};
        CommandList.destroy(groupName, true);
        int result = CommandList.newCmdGroup(groupName);
        if(result == 0) {
            int btnW = UtilAPI.getButtonWidth(40);
            
            Command.newCmd(cmdNames[0], 17, 2570, 2570);
            
            Command.newCmd(cmdNames[1], 17, 2547, 2547);
            
            CommandList.addGroupCmd(groupName, cmdNames[0], bgPos[0], UIHandler.NewBtnY);
            CommandList.addGroupCmd(groupName, cmdNames[1], (bgPos[0] + bgPos[2] - btnW), UIHandler.NewBtnY);
        }
        
        set_selectIdx = -1;
        set_main_status = 0;
	}
	
	/**
	 * Returns 0 to close and -1 to stay. In editing state (0) the typed level is clamped: with a
	 * maximum of 60, typing 75 gives "60" and typing 0 gives "1"; non-digit text is ignored. A hit
	 * is recorded when the pointer goes down and applied on release (state 2). Confirming sends
	 * only the checked channel ids and waits in state 1.
	 */
	private static int runSet_main() {
        if(set_main_status == 0) {
            if(UIHandler.runNewSUIReturn() == 0 ) {
                return 0;
            }
            
            String tempTag = "input_chatLimitLevel";
            String tempStr = BaseInput.getText(tempTag);
            if(!tempStr.equals("") && BaseUtil.isDigital(tempStr)) {
                int temp = BaseUtil.intValue(tempStr);
                if(temp > set_limitLevel_max) {
                    tempStr = set_limitLevel_max + "";
                }
                
                if(temp < 1) {
                    tempStr = 1 + "";
                }
                
                set_inputLevel = tempStr;
            }
            
            int actionState = UtilAPI.runButtonSelect();
            if(actionState == 0) {
                int size = setOptions_pos.length;
                boolean flag = false;
                if(size > 0) {
                    for(int i = 0; i < size; i++) {
                        short x = setOptions_pos[i][0];
                        short y = setOptions_pos[i][1];
                        short w = setOptions_pos[i][2];
                        short h = setOptions_pos[i][3];
                        
                        if(BaseInput.isPointerAction(1, x, y - 10, w, h + 20)) {
                            UtilAPI.initButtonSelect(x, y - 10, w, h + 20);
                            set_selectIdx = i;
                            flag = true;
                        }
                    }
                }
                
                //过滤vip等级处理
                if(selectFilterVipPos != null ){
                    short x = selectFilterVipPos[0];
                    short y = selectFilterVipPos[1];
                    short w = selectFilterVipPos[2];
                    short h = selectFilterVipPos[3];
                    if(BaseInput.isPointerAction(1, x, y - 10, w, h + 20)) {
                        UtilAPI.initButtonSelect(x, y - 10, w, h + 20);
                        set_selectIdx = 102;
                        flag = true;
                    }
                }
                
                short x = set_inputLevel_posInfo[0];
                short y = set_inputLevel_posInfo[1];
                short w = set_inputLevel_posInfo[2];
                short h = set_inputLevel_posInfo[3];
                if(BaseInput.isPointerAction(1, x, y, w, h)) {
                    UtilAPI.initButtonSelect(x, y, w, h);
                    set_selectIdx = 101;
                    flag = true;
                }
                
                if(!flag) {
                    set_selectIdx = -1;
                }
            }else if(actionState == 2) {
                // Index 101 is the level field, which opens numeric entry of up to three
                // characters, and 102 the VIP filter checkbox; any other index toggles one channel
                // option.
                if(set_selectIdx >= 0 && set_selectIdx < setOptions_selectInfo.length) {
                    setOptions_selectInfo[set_selectIdx] = !setOptions_selectInfo[set_selectIdx];
                    
                } 
                //输入等级限制
                else if(set_selectIdx == 101) {
                    BaseInput.showText(BaseExt.getCurPatForm() == 4 ? 1 : 0, 
                            tempTag, SentenceExtraction.getSentenceByTitle(223, "di_等级", null),
                            set_inputLevel, 0, 1, 3, 1, false);
                }
                //过滤vip等级
                else if(set_selectIdx == 102) {
                    if(selectFilterVipLevel > 0) {
                    	selectFilterVipLevel = 0;
                    }else {
                    	selectFilterVipLevel = 1;
                    }
                }
                set_selectIdx = -1;
                BaseInput.clearState();
            }
            
            int result = CommandList.run("chatSet");
            if(result == 0) {
                //请求服务器
                byte[] _set_types = null;
                
                int n = 0;
                for(int i = 0; i < setOptions_selectInfo.length; i++) {
                    if(setOptions_selectInfo[i]) {
                        n++;
                    }
                }
                
                _set_types = new byte[n];
                n = 0;
                for(int i = 0; i < setOptions_selectInfo.length; i++) {
                    if(setOptions_selectInfo[i]) {
                        _set_types[n] = setOptions_id[i];
                        n++;
                    }
                }
                
                reqChatSet(1, _set_types, BaseUtil.intValue(set_inputLevel), selectFilterVipLevel);
                
                //显示请求提示
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2538, "di_联网请求数据中", null));
                UtilAPI.setIsTip(false);
                UtilAPI.setIsTimeoutRetip(false);
                set_main_status = 1;
                
            }else if(result == 1) {
                //清除文本
                BaseInput.clearText(tempTag);
                //清除输入状态
                BaseInput.clearState();
                return 0;
            }
        }else if(set_main_status == 1) {
            int datas = UtilAPI.runComTip();
            if(datas >= 0) {
                set_main_status = 0;
            }else {
                // When the reply arrives, a successful save reloads the editor from the new server
                // data; the server's message is shown in either case.
                if(respChatSetTime > 0) {
                    if(reqChatSetResult >= 0) {
                        initSet_main();
                    }
                    //显示提示后回到上一步
                    UtilAPI.initColorArrayFontTip(reqChatSetResultInfo, 1);
                    set_main_status = 0;
                }
            }
        }
        return -1;
	}
	
    /**
     * Draws the frame, the channel checkboxes with their heading, the level field with its current
     * and maximum values, the VIP filter explanation and checkbox, the buttons, and the waiting
     * tip while a save is pending.
     */
    private static void drawSet_main() {
        //绘制背景
        UIHandler.drawNewSecondUI((short) 12254);
        
        //绘制风格
        UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
        if(setOptions_pos != null) {
            int size = setOptions_pos.length;
            if(size > 0) {
                //绘制单选框
                int fontH = BasePaint.getFontHeight();
                int defImgID = 1656;
                int selectImg = 1657;
                int defImgW = BaseRes.getResWidth(defImgID, 0);
                int defImgH = BaseRes.getResHeight(defImgID, 0);
                int selectImgW = BaseRes.getResWidth(selectImg, 0);
                int selectImgH = BaseRes.getResHeight(selectImg, 0);
                
                BasePaint.setColor(0xFFFFFF);
                for(int i = 0; i < size; i++) {
                    short x = setOptions_pos[i][0];
                    short y = setOptions_pos[i][1];
                    boolean selectInfo = setOptions_selectInfo[i];
                    
                    //绘制点
                    BaseRes.drawPng(defImgID, x, y, 0);
                    if(selectInfo) {
                        BaseRes.drawPng(selectImg, x + 1, (y + (defImgH - selectImgH) / 2), 0);
                    }
                    //绘制文本
                    BasePaint.drawString(setOptions_name[i], x + defImgW + 5, (y + (defImgH - fontH) / 2), 0);
                }
                
                //绘制提示文本
                short x = setOptions_pos[0][0];
                short y = setOptions_pos[0][1];
                int w = setOptions_pos[size - 1][0] + setOptions_pos[size - 1][2] - setOptions_pos[0][0];
                
                String tip = SentenceExtraction.getSentenceByTitle(2867, "di_聊天过滤设置_选择频道", null);
                
                BasePaint.setColor(0xFFFF);
                BasePaint.drawString(tip, x + (w - BasePaint.getStringWidth(tip)) / 2, y - fontH - 10, 0);
                
                int btnW = 350;
                int btnH = -1;
                UtilAPI.drawButton(x + (w - btnW)/2, y + 35, 10, btnW, btnH, false);
            }
        }
        
        int fontH = BasePaint.getFontHeight();
        int x = set_inputLevel_posInfo[0];
        int y = set_inputLevel_posInfo[1] - 10;
        int w = set_inputLevel_posInfo[2];
        int h = set_inputLevel_posInfo[3];
        int offset = 5;
        
        //绘制输入等级限制框
        UtilAPI.drawBox(22, x, y, w, h);
        
        StringBuffer buf = new StringBuffer();
        buf.append(set_inputLevel);
        buf.append(SentenceExtraction.getSentenceByTitle(2868, "di_聊天过滤设置_免打扰", null));
        
        String tip = buf.toString();
        BasePaint.setColor(0xFFFFFF);
        BasePaint.drawString(tip, x + (w - BasePaint.getStringWidth(tip)) / 2, (y + (h - fontH) / 2), 0);
        
        BasePaint.setColor(0xFFFF);
        tip = SentenceExtraction.getSentenceByTitle(2869, "re_聊天设置_输入等级", 
                new String[][]{{"等级", set_limitLevel + ""}});
        BasePaint.drawString(tip, x + (w - BasePaint.getStringWidth(tip)) / 2, (y - fontH - offset), 0);
        
        tip = SentenceExtraction.getSentenceByTitle(2870, "re_聊天设置_最高等级", 
                new String[][]{{"等级", set_limitLevel_max + ""}});
        BasePaint.setColor(UIHandler.SysFontColor[2]);
        BasePaint.drawString(tip, x + (w - BasePaint.getStringWidth(tip)) / 2, (y + h + offset), 0);
        
        //绘制vip等级过滤说明
        tip = SentenceExtraction.getSentenceByTitle(3062, "di_过滤VIP等级说明", null);
       
        BasePaint.drawString(tip, x + (w - BasePaint.getStringWidth(tip)) / 2, (y + h + offset + fontH + offset), 0);
        
        if(selectFilterVipPos != null) {
            //绘制单选框
            int defImgID = 1656;
            int selectImg = 1657;
            int defImgW = BaseRes.getResWidth(defImgID, 0);
            int defImgH = BaseRes.getResHeight(defImgID, 0);
            int selectImgW = BaseRes.getResWidth(selectImg, 0);
            int selectImgH = BaseRes.getResHeight(selectImg, 0);
            
            BasePaint.setColor(0xFFFFFF);
            
            x = selectFilterVipPos[0];
            y = selectFilterVipPos[1];
            boolean selectInfo = selectFilterVipLevel > 0; 
            
            //绘制点
            BaseRes.drawPng(defImgID, x, y, 0);
            if(selectInfo) {
                BaseRes.drawPng(selectImg, x + 1, (y + (defImgH - selectImgH) / 2), 0);
            }
            //绘制文本
            tip = SentenceExtraction.getSentenceByTitle(3061, "re_聊天过滤VIP等级", 
                    new String[][]{{"level", filter_vipLevel + ""}});
            
            BasePaint.drawString(tip, x + defImgW + 5, (y + (defImgH - fontH) / 2), 0);
        }
        
        //绘制操作按钮
        CommandList.draw("chatSet"); 
        
        if(set_main_status == 1) {
            UtilAPI.drawComTip();
        }
    }
	
    //请求服务器
    private static void reqChatSet(int type, byte[] msgType, int limitLevel, byte flag) {
        reqChatSetTime = BaseUtil.getCurTime();
        respChatSetTime = 0;
        String tag = "reqChatSet";
        BaseIO.openDos(tag);
        BaseIO.writeByte(tag, (byte)type);
        if(type == 1) {
            int size = msgType.length;
            BaseIO.writeByte(tag, (byte)size);
            for(int i = 0; i < size; i++) {
                BaseIO.writeByte(tag, msgType[i]);
            }
            BaseIO.writeByte(tag, (byte)limitLevel);
            BaseIO.writeByte(tag, flag);
        }
        byte[] datas = BaseIO.dos2DataArray(tag);
        BaseIO.closeDos(tag);
        PacketBuffer.addSendPacket(PacketType.REQ_CHAT_SET, datas); 
    }
    
	/**
	 * Reads the result byte and message text. On success it then reads a count byte with (id,
	 * description, selected byte 1) for each channel, followed by the level limit, its maximum,
	 * the VIP filter flag and the VIP level. Setting respChatSetTime is the signal the settings
	 * screens poll for.
	 */
	public static void respChatSet(String tag) {
	    respChatSetTime = BaseUtil.getCurTime();
        reqChatSetResult = BaseIO.readByte(tag);
        reqChatSetResultInfo = BaseIO.readUTF(tag);
        
        if(reqChatSetResult >= 0) {
            byte size = BaseIO.readByte(tag);
            set_types = new byte[size];
            set_typeDecs = new String[size];
            set_selectInfo = new boolean[size];
            
            for(int i = 0; i < size; i++) {
                set_types[i] = BaseIO.readByte(tag);
                set_typeDecs[i] = BaseIO.readUTF(tag);
                set_selectInfo[i] = BaseIO.readByte(tag) == 1;
            }
            
            set_limitLevel = BaseIO.readByte(tag);
            set_limitLevel_max = BaseIO.readByte(tag);
            selectFilterVipLevel = BaseIO.readByte(tag);
            filter_vipLevel = BaseIO.readByte(tag);
        }
	}


	private static byte[] reportOptions_id;// 举报选项id
	private static String[] reportOptions_name;// 举报名称

	// 国王举报状态
	private static byte report_status;

	// ////////////国王举报
	private static void initReport() {
		// 构建举报选项
		int optionLen = reportUpIds == null ? 0 : reportUpIds.length;
		reportOptions_id = new byte[optionLen];
		reportOptions_name = new String[optionLen];
		reportOptions_selectInfo = new boolean[optionLen];
		for (int i = 0; i < optionLen; i++) {
			reportOptions_id[i] = (byte) reportUpIds[i];
			reportOptions_name[i] = reportUpNames[i];
			reportOptions_selectInfo[i] = false;
		}

		short[] mainPos = UIHandler.NewSUIMainBakPos;
		int chkRes = 1656;
		int chkW = BaseRes.getResWidth(chkRes, 0);
		int chkH = BaseRes.getResHeight(chkRes, 0);

		int x = mainPos[0] + 20;
		int y = mainPos[4] + 60;
		int w = mainPos[2] - 40;

		int textW = 0;
		reportOptions_pos = new short[optionLen][];
		for (int i = 0; i < optionLen; i++) {
			textW += (chkW + BasePaint.getStringWidth(reportOptions_name[i]) + 5);
			reportOptions_pos[i] = new short[] {};
		}

		int spaceY = 15;
		x = x + 60;
		for (int i = 0; i < optionLen; i++) {
			int optW = chkW + BasePaint.getStringWidth(reportOptions_name[i]) + 5;
			reportOptions_pos[i] = new short[] { (short) x, (short) y, (short) optW, (short) chkH };
			y = y + spaceY + chkH;
		}

		int[] btnIds = { 2570, 2547 };
		final String btnGroup = "chatreportSet";
		final String[] btnCmds = { "chatreport_sure", "chatreport_return" };

		int boxH = mainPos[5];
		reportBlackUserPos = new short[] { (short) (mainPos[0] + (w - textW) / 2 + 20),
				(short) (mainPos[4] + boxH - 40), (short) (chkW + 60), (short) chkH };
		CommandList.destroy(btnGroup, true);
		if (CommandList.newCmdGroup(btnGroup) == 0) {
			y = UIHandler.NewBtnY;
			int centWidth = UtilAPI.getButtonWidth(40);
			Command.newCmd(btnCmds[0], 17, btnIds[0], btnIds[0]);
			Command.newCmd(btnCmds[1], 17, btnIds[1], btnIds[1]);
			CommandList.addGroupCmd(btnGroup, btnCmds[0], mainPos[0], y);
			CommandList.addGroupCmd(btnGroup, btnCmds[1], mainPos[0] + mainPos[2] - centWidth, y);
		}

		report_selectIdx = -1;
		isBlackKing = Social.IsKingExit(5, report_kingName);
	}

	/**
	 * Returns 0 for return, 1 for confirm and -1 while open. Reasons are single-choice: selecting
	 * one clears the others. On confirm the checked reason's id goes into selectReport_reason,
	 * which keeps its earlier value when nothing is checked.
	 */
	private static int runReport() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int btnState = UtilAPI.runButtonSelect();
		if (btnState == 0) {
			boolean isReportSelect = false;
			int len = reportOptions_pos.length;
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					short[] pos = reportOptions_pos[i];
					short x = pos[0];
					short y = pos[1];
					short w = pos[2];
					short h = pos[3];
					if (BaseInput.isPointerAction(1, x, y - 10, w, h + 20)) {
						UtilAPI.initButtonSelect(x, y - 10, w, h + 20);
						isReportSelect = true;
						report_selectIdx = i;
						int size = reportOptions_selectInfo == null ? 0 : reportOptions_selectInfo.length;
						for (int j = 0; j < size; j++) {
							reportOptions_selectInfo[j] = false;
						}
						reportOptions_selectInfo[report_selectIdx] = !reportOptions_selectInfo[report_selectIdx];
					}
				}
			}

			if (reportBlackUserPos != null) {
				short x = reportBlackUserPos[0];
				short y = reportBlackUserPos[1];
				short w = reportBlackUserPos[2];
				short h = reportBlackUserPos[3];
				if (BaseInput.isPointerAction(1, x, y - 10, w, h + 20)) {
					UtilAPI.initButtonSelect(x, y - 10, w, h + 20);
					isReportSelect = true;
					report_selectIdx = 102;
					if (isReportBlackUser > 0) {
						isReportBlackUser = 0;
					} else {
						isReportBlackUser = 1;
					}
				}
			}
			if (!isReportSelect) {
				report_selectIdx = -1;
			}

		} else if (btnState == 2) {
			report_selectIdx = -1;
			BaseInput.clearState();
		}

		int ret = CommandList.run("chatreportSet");
		if (ret == 0) {
			// 选择举报原因
			for (int i = 0; i < reportOptions_selectInfo.length; i++) {
				if (reportOptions_selectInfo[i]) {
					selectReport_reason = reportOptions_id[i];
				}
			}
			return 1;
		} else if (ret == 1) {
			BaseInput.clearState();
			return 0;
		}
		return -1;
	}

	/**
	 * Draws the report frame, the reason heading and checkboxes, and the blacklist row, which
	 * shows a checkbox or an "already blacklisted" label.
	 */
	private static void drawReport() {
		UIHandler.drawNewSecondUI((short) 12551);

		int x = UIHandler.NewSUIMainBakPos[0] + 5;
		int y = UIHandler.NewSUIMainBakPos[4] + 5;
		int w = UIHandler.NewSUIMainBakPos[2] - 10;
		int h = UIHandler.NewSUIMainBakPos[5] - 10;
		UtilAPI.drawBox(5, x, y, w, h);

		int fontH = BasePaint.getFontHeight();

		// 举报选项
		if (reportOptions_pos != null) {
			int len = reportOptions_pos.length;
			if (len > 0) {
				int chkRes = 1656;
				int chkYes = 1657;
				int chkW = BaseRes.getResWidth(chkRes, 0);
				int chkH = BaseRes.getResHeight(chkRes, 0);
				BaseRes.getResWidth(chkYes, 0);
				int chkYesH = BaseRes.getResHeight(chkYes, 0);

				short[] pos;
				short frndX, frndY;
				BasePaint.setColor(16777215);
				for (int i = 0; i < len; i++) {
					pos = reportOptions_pos[i];
					frndX = pos[0];
					frndY = pos[1];

					boolean isReority = reportOptions_selectInfo[i];
					BaseRes.drawPng(chkRes, frndX, frndY, 0);
					if (isReority) {
						BaseRes.drawPng(chkYes, frndX + 1, frndY + (chkH - chkYesH) / 2, 0);
					}
					BasePaint.drawString(reportOptions_name[i], frndX + chkW + 5, frndY + (chkH - fontH) / 2, 0);
				}

				String ins = SentenceExtraction.getSentenceByTitle(3082, "di_举报原因", null);
				int insX = x + (w - BasePaint.getStringWidth(ins)) / 2;
				int insY = y + 10;
				BasePaint.setColor(65535);
				BasePaint.drawString(ins, insX, insY, 0);

				int w1 = 350;
				UtilAPI.drawButton(x + (w - w1) / 2, y + 10 + fontH + 10, 10, w1, -1, false);
			}
		}

		// ///选择同时加入黑名单
		UtilAPI.drawBox(5, x, y + h - 50, w, 55);
		BasePaint.setColor(UIHandler.SysFontColor[2]);
		String blackKey = SentenceExtraction.getSentenceByTitle(3083, "di_同时加入黑名单", null);
		if (isBlackKing) {
			blackKey = SentenceExtraction.getSentenceByTitle(3084, "di_已加入黑名单", null);
		}
		if (reportBlackUserPos != null && !isBlackKing) {
			int chkRes = 1656;
			int chkYes = 1657;
			int chkW = BaseRes.getResWidth(chkRes, 0);
			int chkH = BaseRes.getResHeight(chkRes, 0);
			BaseRes.getResWidth(chkYes, 0);
			int chkYesH = BaseRes.getResHeight(chkYes, 0);

			short frndX, frndY;
			BasePaint.setColor(16777215);
			frndX = reportBlackUserPos[0];
			frndY = reportBlackUserPos[1];

			boolean isReportBlack = isReportBlackUser > 0;
			BaseRes.drawPng(chkRes, frndX, frndY, 0);
			if (isReportBlack) {
				BaseRes.drawPng(chkYes, frndX + 1, frndY + (chkH - chkYesH) / 2, 0);
			}
			BasePaint.drawString(blackKey, frndX + chkW + 5, frndY + (chkH - fontH) / 2, 0);
		} else {
			BasePaint.drawString(blackKey, reportBlackUserPos[0] + 30, reportBlackUserPos[1], 0);
		}

		CommandList.draw("chatreportSet");

		if (set_main_status == 1) {
			UtilAPI.drawComTip();
		}
	}
	
	/**
	 * Chooses what the report dialog needs next: the reason list first, then blacklist data, then
	 * the options screen.
	 */
	public static byte GetReport_Status()
	{
		if(reportUpIds == null)
		{
			return report_status_req;
		}
		
		if(Social.getIds(5) == null)
		{
			return report_status_reqBlack;
		}
		
		return report_status_main;
	}

	public static void setReportData(final byte controlType, final long kingId, final String kingName, final long Id) {
		report_controlType = controlType;
		report_kingId = kingId;
		report_kingName = kingName;
		report_Id = Id;
	}

	/**
	 * Enters a report state: the options screen, or a connecting tip while the reason list or the
	 * blacklist (social list 5) is requested.
	 */
	public static void initReport_main(byte status) {
		report_status = status;
		if (report_status == report_status_main) {
			initReport();
		} else if (report_status == report_status_req) {
			UtilAPI.initComConnectTip("联网请求...");
			UtilAPI.setIsTip(false);
			reqTipReasonList();
		} else if (report_status == report_status_reqBlack) {
			UtilAPI.initComConnectTip("联网请求...");
			FriendManage.setReqSocialInfoStatus(2);
			FriendManage.reqSocialInfo(5);
			UtilAPI.setIsTip(false);

		}
	}

	/**
	 * Returns 0 to close and -1 to stay. A dismissed waiting tip goes straight to the options. An
	 * arrived response (its time stamp set) re-checks what is still missing. After submitting, the
	 * dialog closes once the result arrives.
	 */
	public static int runReport_main() {
		if (report_status == report_status_main) {
			int status = runReport();
			if (status == 0) {
				return 0;
			} else if (status == 1) {
				report_status = report_status_jubao;
				UtilAPI.initComConnectTip("联网请求...");
				UtilAPI.setIsTip(false);
				reqTipoffCont(report_controlType, report_Id, selectReport_reason, report_kingId, isReportBlackUser > 0);
			}
		} else if (report_status == report_status_req) {
			int status = UtilAPI.runComTip();
			if (status >= 0) {
				initReport_main(report_status_main);
			} else {

				if (reasonListTime > 0) {
					initReport_main(GetReport_Status());
				}
			}
		} else if (report_status == report_status_reqBlack) {
			int status = UtilAPI.runComTip();
			if (status >= 0) {
				initReport_main(report_status_main);
			} else {

				if (FriendManage.reqSocialTime > 0) {
					initReport_main(GetReport_Status());
				}
			}
		} else if (report_status == report_status_jubao) {
			int status = UtilAPI.runComTip();
			if (status >= 0) {
				initReport_main(report_status_main);
			} else {

				if (jubaoTime > 0) {
					return 0;
				}
			}
		}

		return -1;
	}

	public static void drawReport_main() {
		if (report_status == report_status_main) {
			drawReport();
		} else if (report_status == report_status_req) {
			UtilAPI.drawComTip();
		} else if (report_status == report_status_reqBlack) {
			UtilAPI.drawComTip();
		} else if (report_status == report_status_jubao) {
			UtilAPI.drawComTip();
		}
	}

	// 请求举报原因列表
	public static void reqTipReasonList() {
		reasonListTime = 0;

		byte[] buff = null;
		final String key = "REQ_TIP_OFF_REASON_LIST";
		BaseIO.openDos(key);

		buff = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);

		PacketBuffer.addSendPacket(PacketType.REQ_TIP_OFF_REASON_LIST, buff);
	}

	// 响应举报原因列表
	public static void respTipReasonList(final String key) {
		reasonListTime = BaseUtil.getCurTime();
		byte count = BaseIO.readByte(key);

		reportUpIds = new int[count];
		reportUpNames = new String[count];

		for (int i = 0; i < count; i++) {
			reportUpIds[i] = BaseIO.readInt(key);
			reportUpNames[i] = BaseIO.readUTF(key);
		}
	}

	// 请求举报内容
	public static void reqTipoffCont(byte type, long toggleId, int op, long targetID, boolean isBlack) {
		jubaoTime = 0;

		byte[] buff = null;
		final String key = "REQ_TIP_OFF_CONT";
		BaseIO.openDos(key);

		BaseIO.writeByte(key, type);
		BaseIO.writeLong(key, toggleId);
		BaseIO.writeInt(key, op);
		BaseIO.writeLong(key, targetID);
		BaseIO.writeBoolean(key, isBlack);

		buff = BaseIO.dos2DataArray(key);
		BaseIO.closeDos(key);
		PacketBuffer.addSendPacket(PacketType.REQ_TIP_OFF_CONT, buff);
	}

	// 响应举报内容
	public static void respTipoffCont(final String key) {
		jubaoTime = BaseUtil.getCurTime();
		BaseIO.readShort(key);
		String info = BaseIO.readUTF(key);
		UtilAPI.initFontTip(info);
		Social.loadSocialInfo(key);
	}
}
