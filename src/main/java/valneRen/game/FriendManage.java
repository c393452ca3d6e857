/*
 * Runs the client's social screens: a six-tab main menu over friend, stranger, enemy,
 * master-and-apprentice, sworn-brother and blacklist lists, plus sub-screens for deleting
 * relations, searching a player by name, viewing a player's profile, group mail, request lists and
 * illustrations. run() and draw() are called every frame. They dispatch on status, then on
 * per-screen fields such as shimenStatus, brotherStatus, relationStatus and kingStatus. Requests
 * are written with BaseIO into PacketBuffer, and the matching *Result methods parse the replies
 * into the static arrays and rebuild the affected lists. Widgets are shared through string ids in
 * CommandList, ItemList and LablePanel, so each init method must run before its run and draw
 * partners.
 */
package valneRen.game;

import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;
import scriptAPI.baseAPI.BaseInput;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.data.Social;
import scriptAPI.baseAPI.BaseRes;
import valneRen.game.comUI.RollField;
import valneRen.gameHD.TaskMainModule;
import scriptAPI.baseAPI.BaseExt;
import valneRen.data.Country;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.gameHD.FrontUI_M;

public class FriendManage {
	/**
	 * Screen size captured when the class loads. destroy() reads both values again, so layouts
	 * built after init() use the current screen size and not the size at load time.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	
	/**
	 * Fixed once at class load, unlike SCREEN_W and SCREEN_H. Every row-centering expression in
	 * this class has the form (rowHeight - FontH) / 2. With a 30-pixel row and FontH 16, text
	 * starts 7 pixels below the row top.
	 */
	final static int FontH = BasePaint.getFontHeight();	
	/**
	 * Scales with the screen width. On a 480-pixel-wide screen GAP_X = 480 * 5 / 240 = 10, and
	 * GAP_Y below works the same way on the height.
	 */
	static int GAP_X = SCREEN_W * 5 / 240;		//间隔宽度
	static int GAP_Y = SCREEN_H * 5 / 320;		//间隔高度
	
	/**
	 * Shared scratch sizes. initTabShiTu, initAllMail, initKingInfo, initKingCityList and
	 * initKingPriChat each overwrite BOX_W or BOX_H, so the values belong to whichever screen was
	 * initialised last. drawKingCityList and drawAllMail read them back, so their init must run
	 * after any other screen that writes them.
	 */
	static int BOX_W = 0;
	static int BOX_H = 0;
	static int BOX1_H = 0;
	
	/**
	 * Start-up default only. init() replaces BH with the height of button style 40, and BW and BW2
	 * with the widths of styles 40 and 41.
	 */
	static int BH = UtilAPI.getButtonHeight(8);
	
	/**
	 * Before init() runs, BW is 40 + 2 * GAP_X, which is 60 when GAP_X is 10. BW2 is 20 pixels
	 * wider. initArmyActList, initManaTabApply and the layout code use these widths for the return
	 * and long command buttons.
	 */
	static int BW = 40 + 2 * GAP_X;
	static int BW2 = 60 + 2 * GAP_X;
	
	/**
	 * Top-level screen selector read by run() and draw(). Some callers assign the raw values 0, 2,
	 * 4 and 6 instead of the named constants below; the values are the same.
	 */
	static byte status;
	
	final static byte STATUS_MAINMENU = 0;
	final static byte STATUS_RELATIONSHIP = 2;
	final static byte STATUS_SHIMEN = 4;
	final static byte STATUS_BROTHER = 6;
	final static byte STATUS_BLACK = 8;
	
	//主菜单标签页
	static short[] mainTabPos; 	// 标签页位置
	
	/**
	 * Built by initMaiMenu at the bottom-right of the main background: 25 pixels in from the right
	 * edge and 15 pixels up from the bottom, sized like button style 40.
	 */
	static short[] returnButtonPos;//返回button的位置和大小
	
	/**
	 * Focus switch for the main menu. 0 puts focus inside the active tab's content and 1 on the
	 * return button. runMainMenu returns 0, leaving the screen, when a confirm happens while this
	 * is 1.
	 */
	static int mainMenuIdx;		//主菜单 某一项的索引值(好友关系 师徒情缘 结义金兰...)
	
	/**
	 * Tab index seen on the previous frame. runMainMenu compares it with the panel's live
	 * selection to tell a tab switch from staying on a tab. -1 forces the next frame to treat the
	 * current selection as a switch and rebuild that tab's widgets.
	 */
	static int mainTabIdx;	//主菜单标签
	
	//师徒
	static short[] shitu_MasterBtn = null;
	/**
	 * Focus inside the master tab: 0 is the master row, 1 the apprentice list and 2 the command
	 * buttons. choosedTabShiTu dispatches on it.
	 */
	static byte shitu_mainidx = 0;
	
	/**
	 * True while the master-and-apprentice lists are being fetched. drawTabShiTu then shows only a
	 * waiting text, and choosedTabShiTu shows a tip and does nothing else.
	 */
	static boolean isReqShitu = false;
	/**
	 * Name of the last command fired in the master tab, with CommandList's trailing status digit
	 * removed. choosedTabShiTu compares it with the command names to pick the action.
	 */
	static String shitu_cmdNm = null;
	
	
	/**
	 * While true, drawTabShiTu plays a highlight sprite beside the pending-request counters or the
	 * management button. Opening the request lists or the management screen clears it.
	 */
	public static boolean isShowClanUpdateGuide = false;
	
	
	/**
	 * Sub-state of the master screen (status 4). It holds the SHIMENSTATUS_ values, but runShiMen
	 * and drawShiMen compare it with the literal numbers.
	 */
	static byte shimenStatus;
	final static byte SHIMENSTATUS_REQ = 0;
	final static byte SHIMENSTATUS_KINGINFO = 2;
	final static byte SHIMENSTATUS_DELSURE = 4;
	final static byte SHIMENSTATUS_CHOOSEMASTER = 6;
	final static byte SHIMENSTATUS_CHOOSEMEM = 8;
	final static byte SHIMENSTATUS_FIND = 9;
	final static byte SHIMENSTATUS_QUIT = 10;
	final static byte SHIMENSTATUS_MAILALL = 11;
	final static byte SHIMENSTATUS_DISMISS = 13;
	final static byte SHIMENSTATUS_ARMYACT = 15;
	final static byte SHIMENSTATUS_MANA = 17;
	final static byte SHIMENSTATUS_TASKAWORD = 18;
	final static byte SHIMENSTATUS_DISMISSSURE = 19;
	final static byte SHIMENSTATSU_DRENATIOPN = 20;
	/**
	 * The shimenStatus to return to after a profile or confirm dialog. -1 means close the whole
	 * master screen. 0, 6, 8 and 17 name the request list, choose-master, choose-apprentice and
	 * management screens that opened the dialog.
	 */
	static byte shimen_tempStatus;
	
	/**
	 * Also decides where an empty name or the player's own name on the search screen sends the
	 * player back: shimenStatus 6 for 0, 8 for 1.
	 */
	static int Choose_find = 0; //0 查询弟子。1 查询师傅
	
	//师门管理Tab
	static byte shimenMa_labelidx = 0;
	/**
	 * Focus in the management tabs: 0 is the list and 1 the buttons. initManaTabApply and
	 * initManaTabMem reset it to 0.
	 */
	static byte shimenMa_mainidx = 0;
	/**
	 * Image id pairs passed to LablePanel.addTab for the two management tabs, one pair per tab in
	 * display order.
	 */
	final static short[][] MasterManagerTabs = new short[][]{
		{3096,3095},{3100,3099}
	};
	
	
	
	/**
	 * Focus in the choose-apprentice screen: 0 is the candidate list and 1 the buttons.
	 */
	static byte choseMem_mainidx = 0;
	/**
	 * Set when the candidate list is requested in initShiMen(8). reqClanReqRoleListResult clears
	 * it when a type-2 reply arrives. While it is set, the list area shows a waiting text.
	 */
	static boolean isReqChoseMem = false;
	static short[] SecondContPos;
	
	
	/**
	 * Focus in the choose-master screen: 0 is the list and 1 the buttons. initShimenChoseMaster
	 * starts it at 1 because the list is still empty.
	 */
	static byte choseMas_mainidx = 0;
	/**
	 * Tab shown on the previous frame. initShimenChoseMaster sets -1 so the first frame counts as
	 * a tab switch and loads tab 0.
	 */
	static byte choseMas_labelidx = 0;
	/**
	 * True while the active choose-master tab has no cached candidates. The hourglass and the
	 * waiting text are drawn while it holds.
	 */
	static boolean isReqChoseMas = false;
	
	/**
	 * Text from the search box. It is never cleared, so reopening the search screen shows the last
	 * name typed.
	 */
	static String fingKingName = "";
	/**
	 * Focus in the brother tab: 0 is the brother list and 1 the command buttons.
	 */
	static byte brother_mainidx = 0;
	
	/**
	 * True while the brother list is being fetched. drawTabBrother shows the waiting text instead
	 * of 'not yet sworn'.
	 */
	static boolean isReqBrother = false;
	
	
	/**
	 * Name of the last command fired in the brother tab, with the trailing status digit removed.
	 * choosedTabBrother dispatches on it.
	 */
	static String brotherCmdNm = null;
	
	/**
	 * Height of the brother list, computed by initTabBrother. With no brothers it is the whole
	 * content height, since there is no button row. Otherwise it is the content height minus a
	 * style-48 button and 20 pixels of margin. drawTabBrother also uses it to place the request
	 * counter.
	 */
	static int Bother_BOX_H = 0;
	
	
	/**
	 * While true, drawTabBrother highlights the manage or request button when brother requests are
	 * pending. Opening the brother request list clears it.
	 */
	public static boolean isShowBrotherUpdateGuide = false;
	
	/**
	 * Sub-state of the brother screen (status 6). runBrother and drawBrother compare it with the
	 * literal numbers that the BrotherStatus_ constants hold.
	 */
	static byte brotherStatus = 0;
	final static byte	BrotherStatus_MailAll = 0 ;
	final static byte	BrotherStatus_ArmyActList = 2 ;
	final static byte	BrotherStatus_BroMana = 4 ;
	final static byte   BrotherStatus_QUITSURE = 6;
	final static byte   BrotherStatus_Kinginfo = 8;
	final static byte   BrotherStatus_DELSURE = 9; 
	final static byte	BrotherStatus_WANTBRO = 10;
	final static byte 	BrotherStatus_SEARCHROLE =11;
	final static byte	BrotherStatus_DRENATION =13;
    final static byte   BrotherStatus_Tip = 12;
	
	/**
	 * Focus in the request-list screen shared by master, apprentice and brother requests: 0 is the
	 * list and 1 the buttons.
	 */
	static byte broMana_mainidx;
	
	/**
	 * Set while a request list is loading. flushClanReqList clears it only when the loaded list
	 * type equals applyManaType, meaning the list on screen is the one that arrived.
	 */
	static boolean isReqBroApply = false;
	/**
	 * Control type sent when the brother delete confirmation is accepted. 10 rejects all requests
	 * and 3 removes the selected one. A 3 also makes a cancel return to the profile instead of the
	 * list.
	 */
	static byte broMana_DelType = 0;
	
	/**
	 * Mail text is kept across mail screens. Neither initAllMail nor runAllMail clears it, so a
	 * new mail starts with the last title and content typed.
	 */
	static String mailCont = "";
	static String mailTitle = "";
	
	/**
	 * Sub-state of the battle report screen: 0 is the list, 2 the detail and 3 a confirm tip.
	 * initArmyAct resets it to 0.
	 */
	static byte armyactStatus = 0;
	final static byte ArmyactStatus_List = 0;
	final static byte ArmyactStatus_Detail = 2;
	final static byte ArmyactStatus_DelsSure = 3;
	/**
	 * True from the report request until reqClanBrotherBattleReportListResult arrives.
	 * drawArmyActList shows an updating text meanwhile.
	 */
	public static boolean isReqArmyAct = false;
	static byte armyAct_mainidx;

	
	
	
	/**
	 * Ids of the list currently on screen, as returned by Social.getIds. Null means the list is
	 * not loaded yet. The drawing code looks up names, sex and level through these ids by row
	 * index, so every item list built from it must be rebuilt whenever it is reassigned.
	 */
	public static long[]	player_IDs	= null;
	
	/**
	 * True while a relation list is being fetched. It suppresses row drawing in drawTabRelation,
	 * drawRelDel, drawTabBrother and the apprentice list.
	 */
	public static boolean	isRelationReq	= false;
	/**
	 * Focus in a relation tab: 0 is the list, 1 the add button (friends only), 2 the delete
	 * button, 3 the help button on the stranger tab and 4 the help button on the blacklist tab.
	 */
	public static byte	relation_mainidx;

	/**
	 * Social list type of the relation screens, copied from mainTabIdx by initTabRelation. The
	 * delete screen's labels read it as 0 friends, 1 strangers, 2 enemies and 5 blacklist.
	 */
	public static byte player_Type;

	/**
	 * Touch rectangles as x, y, w, h. They are rebuilt by initTabRelation, and runTabRelation
	 * tests pointer actions against them each frame.
	 */
	public static short[] player_delBtn;

	public static short[] player_addBtn;

	public static short[] player_StrongerDrena;
	/**
	 * Same values as relationStatus, although runRelation and drawRelation compare it with the
	 * literal numbers.
	 */
	final static byte relationStatus_DEL = 0;
	final static byte relationStatus_DELCERTAIN = 2;
	final static byte relationStatus_PlayerInfo = 4;
	final static byte relationStatus_Find = 6;
	final static byte relationStatus_StrongerDrena = 8;
	final static byte relationStatus_BlacknameDrena = 9;
	
	/**
	 * When true, initKingInfo preselects a command for the searched player and then clears the
	 * flag. run() also clears it when a modal tip closes.
	 */
	static boolean isFromAddFriend = false;
	static boolean isFromBrother = false;
	
	
	/**
	 * Focus in the delete-relation screen: 0 is the list and 1 the return button.
	 */
	public static byte reldel_mainidx = 0;
	
	/**
	 * Sub-state of the profile screen: 0 is the info page, 1 the city list, 2 a city, 3 the fief
	 * list and 4 a fief, and 5 to 18 are dialogs. runKing and drawKing use the literal numbers
	 * that the KingStatus_ constants hold.
	 */
	static int kingStatus = 0;
	
	final static int KingStatus_Info = 0;
	final static int KingStatus_CityList = 1;
	final static int KingStatus_CityInfo = 2;
	final static int KingStatus_FiefList = 3;
	final static int KingStatus_FiefInfo = 4;
	final static int KingStatus_BrotherSure = 5;
	final static int KingStatus_FriendSure = 7;
	final static int KingStatus_Chat = 9;
	final static int KingStatus_Mail = 10;
	final static int KingStatus_StudentSure = 11;
	final static int KingStatus_CountrySure = 13;
	final static int KingStatus_BaiShi = 14;
	final static int KingStatus_DeSure = 15;
	final static int KingStatus_Resource = 16;
	final static int KingStatus_Achieve = 17;
	final static int KingStatus_CallName = 18;
	
	//0 军官// 1 平民// 2 弟子//3
	// 结拜//4 好友//5 仇人
	static byte kingType;
	
	//大地图切换类型
	static byte FiefSwitchType;
	static short kinginfo_Mianidx = 0;
	/**
	 * x, y, w, h of the profile's info panel, built by initKingInfo. drawKingInfo places every
	 * text row and the vertical button gap relative to it.
	 */
	static short[] kinginfo_pos;
	
	/**
	 * Focus in the city list: 0 is the list and 1 the paging and return buttons.
	 */
	static byte Citylist_Mianidx = 0;
	
	final static String Citylist_ItemName = "citylist";
	/**
	 * Row chosen in the city list. choosedKingCityList uses it as the index into every RoleCity_
	 * array.
	 */
	static byte Citylist_ItemIdx;
	/**
	 * Set while another page of cities is requested, so the list area shows a waiting text.
	 * initKingCityList clears it when the page arrives.
	 */
	static boolean isCityListReq = false;
	
	//----------------------公共部分-------------------------
	static short comSmallX ;
	static short comSmallY ;
	//---------------------------------------------------
	
	// 聊天对象名字及聊天内容
	static String chatCont = "";
	/**
	 * Name the private message goes to, set by initKingPriChat. runKing passes it to Chat.sendMSG.
	 */
	static String chatOrient;
	
	/**
	 * Set to 0 when a social request is sent and to the current time when its reply is parsed.
	 */
	public static long reqSocialTime = 0l;
	
	
	/**
	 * Tells reqSocialInfoResult who asked. 0 means a tab of this screen and rebuilds that tab. 1
	 * means the mail composer and copies the friend list into MessageManage.
	 */
	static byte reqSocialInfoTempStatus;
	/**
	 * Parallel to reqIds: [type][i] is the sex, level or country flag of the i-th requester in
	 * list type 0 (master), 1 (apprentice) or 2 (brother).
	 */
	static byte[][] reqSexs;
	static byte[][] reqLevels;
	static String[][] reqCountryFlags;
	
	
	/**
	 * Set by flushClanReqList after every reload. isUpdateClan reads and clears it, so each reload
	 * causes exactly one rebuild of the management request tab.
	 */
	static boolean isClanUpdate = false;
	/**
	 * Parallel to reqRoleIds: [type][i] holds the i-th candidate of type 0 or 1 (the choose-master
	 * tabs) or type 2 (choose-apprentice).
	 */
	static String[][] reqRoleNames;
	static byte[][] reqRoleSexs;
	static byte[][] reqRoleLevels;
	static String[][] reqRoleCountryFlags;
	/**
	 * Parallel to reportIds: title and content per report type and row. Contents start empty and
	 * are filled by checkReportResult.
	 */
	static String[][] reportTiles;
	static String[][] reportcontents;
	
	/**
	 * -1 once a relation request is sent and 1 once its reply has been handled. Other code can
	 * poll it to know the reply arrived.
	 */
	public static int actRoleRelationState = -1;
	/**
	 * Result codes of a relation request. reqActRoleRelationResult maps -1 to -7 to tips; any
	 * other non-zero code shows an empty tip.
	 */
	public static final int ROLE_RELATION_RESULT_SUCCESS = 0;// 成功
	public static final int ROLE_RELATION_RESULT_CHARACTER_NOT_FOUND = -1;// 角色找不到
	public static final int ROLE_RELATION_RESULT_AMOUNT_MAX = -2;// 已经达到列表上限,无法添加
	public static final int ROLE_RELATION_RESULT_HAS_ALREADY_EXIST = -3;// 已经存在该列表中,无需添加
	public static final int ROLE_RELATION_RESULT_CAN_NOT_ADD_YOURSELF = -4;// 无法添加自己
	public static final int ROLE_RELATION_RESULT_CAN_NOT_ADD_NPC = -5;// 无法添加NPC
	public static final int ROLE_RELATION_RESULT_CAN_NOT_ADD_BRO =-6;// 已结拜无法添加仇敌
	public static final int ROLE_RELATION_RESULT_CAN_NOT_ADD_CLAN =-7;// 已结成师徒无法添加好友或仇敌

	// COUNTRYCTRL_Type(为国请愿操作类型) 增加国家成员请求
	public static final int TYPE_INVITE = 1; // 发起国家邀请
	
	// ANSERINVITATION_Type(回复国家邀请操作类型) 回复国家邀请
	public static final int TYPE_ANSWER_INVITE = 2; // 回复国家邀请

	// COUNTRYCTRL_Type(为国请愿操作类型) 申请加入国家
	public static final int TYPE_APPLY_JOIN = 3; // 申请加入国家
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 同意加入国家
	public static final int TYPE_AGREE_JION = 4; // 同意加入国家
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 剔除成员
	public static final int TYPE_DEL_PEOPLE = 5; // 剔除成员
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 剔除全部请求
	public static final int TYPE_DEL_ALL_APPLY = 6; // 剔除全部请求
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 同意全部请求
	public static final int TYPE_AGREE_ALL_APPLY = 7; // 同意全部请求
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 申请叛逃
	public static final int TYPE_APPLY_QUISLE = 8; // 申请叛逃
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 同意叛逃
	public static final int TYPE_AGREE_QUISLE = 9; // 同意叛逃
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 剔除叛逃请求
	public static final int TYPE_DEL_QUISLE_APPLY = 10; // 剔除叛逃请求
	
	// COUNTRYCTRL_Type(为国请愿操作类型) 取消申请
	public static final int TYPE_CANCEL_APPLY = 11; // 取消申请

	// COUNTRYCTRL_RESULT_(为国请愿操作结果)
	// 服务器操作成功
	public static final int COUNTRYMEMBERCTRL_RESULT_SUCCESS = 0;
	// 施术者自己已经没有国籍
	public static final int COUNTRYMEMBERCTRL_RESULT_ACTER_HAS_NO_COUNTRY = -1;
	// 请愿国家异常
	public static final int COUNTRYMEMBERCTRL_RESULT_COUNTRYID_ERROR = -2;
	// 操作对象不存在
	public static final int COUNTRYMEMBERCTRL_RESULT_CTRL_AIM_NOT_EXIST = -3;
	// 操作对象已有国家
	public static final int COUNTRYMEMBERCTRL_RESULT_CTRL_AIM_ALREADY_HAS_COUNTRY = -4;
	// 施术者已有国家
	public static final int COUNTRYMEMBERCTRL_RESULT_ACTER_ALREADY_HAS_COUNTRY = -5;
	// 国家不存在
	public static final int COUNTRYMEMBERCTRL_RESULT_COUNTRY_NO_EXIST = -6;
	// 国家已满
	public static final int COUNTRYMEMBERCTRL_RESULT_COUNTRY_FULL = -7;
	// 其他原因导致操作失败
	public static final int COUNTRYMEMBERCTRL_RESULT_OTHER_FAIL = -8;
	// 角色ID错误
	public static final int COUNTRYMEMBERCTRL_RESULT_CHARACTERID_ERROR = -9;
	// 无权限
	public static final int COUNTRYMEMBERCTRL_RESULT_NO_PERMISSION = -10;
	// 操作对象不是该国国民
	public static final int COUNTRYMEMBERCTRL_RESULT_CTRL_AIM_ISNOT_COUNTRY_PEOPLE = -11;
	// 未抉择加入
	public static final int COUNTRYMEMBERCTRL_RESULT_NO_JOIN = -12;
	// 加入申请消息已发送
	public static final int COUNTRYMEMBERCTRL_RESULT_SEND_APPLY = 1;
	// 操作超时
	public static final int COUNTRYMEMBERCTRL_RESULT_TIME_OUT = -13;
	// 叛逃的为同国国民
	public static final int COUNTRYMEMBERCTRL_RESULT_THE_SAME_COUNTRY = -14;
	// 存在于编制里
	public static final int COUNTRYMEMBERCTRL_RESULT_HAS_IN_COUCORPS = -15;
	/**
	 * The country-control results are negative on failure and 1 when an apply message was sent.
	 * reqCountryMemberCtrlResult only distinguishes 0 from every other value.
	 */
	public static final int COUNTRYMEMBERCTRL_RESULT_HAS_IN_SET_UP_COUNTRY = -16;
	// 叛逃不能存在结拜
	public static final int COUNTRYMEMBERCTRL_RESULT_QUISLE_CAN_NOT_HAS_BROTHER = -17;
	// 叛逃不能存在师徒
	public static final int COUNTRYMEMBERCTRL_RESULT_QUISLE_CAN_NOT_HAS_CLAN = -18;
	// 叛逃不能存在于编制里
	public static final int COUNTRYMEMBERCTRL_RESULT_QUISLE_CAN_NOT_HAS_COUCORPS = -19;
	// 城市被攻占
	public static final int COUNTRYMEMBERCTRL_RESULT_CITY_BE_ATT = -20;
	// 叛逃所需费用不足
	public static final int COUNTRYMEMBERCTRL_RESULT_QUISLE_GOLD_NO_ENOUGH = -21;

	// 师徒操作类型
	// 申请成为师傅（师徒操作）
	public static final byte CTRL_TYPE_ADD_MASTER_APPLY = 0;
	// 成为弟子的请求（师徒操作）
	public static final byte CTRL_TYPE_AGREE_MASTER_APPLY = 1;
	// 申请成为弟子（师徒操作）
	public static final byte CTRL_TYPE_ADD_MEMBER_APPLY = 2;
	// 成为师傅的请求（师徒操作）
	public static final byte CTRL_TYPE_AGREE_MEMBER_APPLY = 3;
	// 逐出师门（师徒操作）
	public static final byte CTRL_TYPE_REMOVE = 4;
	// 剔除师傅的请求 清除该师傅的申请（师徒操作）
	public static final byte CTRL_TYPE_DEL_MASTER_APPLY = 5;
	// 剔除弟子的请求 清除该弟子的申请（师徒操作）
	public static final byte CTRL_TYPE_DEL_MEMBER_APPLY = 6;
	// 逐出门徒（师徒操作）
	public static final byte CTRL_TYPE_KICK = 7;
	/**
	 * runShiMen sends 20 for applyManaType 0 and 21 for applyManaType 1 when the player confirms
	 * clearing every pending request.
	 */
	public static final byte	CTRL_TYPE_DEL_MASTER_ALLAPPLY	= 20;	// 清全部 师傅的申请

	public static final byte	CTRL_TYPE_DEL_MEMBER_ALLAPPLY	= 21;	// 清全部 弟子的申请

	// 师徒操作结果
	// 操作成功
	public static final int CLANCTR_RESULT_SUCCESS = 0;
	// 无法给自己加成师徒关系
	public static final int CLANCTR_RESULT_CAN_NOT_BE_CLAN_YOURSELF = -1;
	// 角色找不到
	public static final int CLANCTR_RESULT_AIM_CHARACTER_NOT_FOUND = -2;
	// 操作超时
	public static final int CLANCTR_RESULT_TIME_OUT = -3;
	// 不接受收徒
	public static final int CLANCTR_RESULT_MASTER_APPLY_NOT_ALLOW = -4;
	// 不接受拜师
	public static final int CLANCTR_RESULT_MEMBER_APPLY_NOT_ALLOW = -5;
	// 角色已经存在于对方列表中
	public static final int CLANCTR_RESULT_BOTH_IN_CLAN = -6;
	// 主动角色已经存在于对方列表中
	public static final int CLANCTR_RESULT_ACTIVE_CHARACTER_IS_IN_CLAN = -15;
	// 被动角色已经存在于我的列表中
	public static final int CLANCTR_RESULT_PASSIVE_CHARACTER_IS_CLAN_MEMEBER = -7;
	// 门徒已满
	public static final int CLANCTR_RESULT_CLAN_MEMBER_FULL = -8;
	// 被动角色已经是我的师傅（我已经有了师傅）
	public static final int CLANCTR_RESULT_PASSIVE_CHARACTER_IS_IN_CLAN = -9;
	// 对方已经有了一个师傅
	public static final int CLANCTR_RESULT_ACTIVE_CHARACTER_IS_CLAN_MEMBER = -10;
	// 无法开出自己
	public static final int CLANCTR_RESULT_CAN_NOT_KICK_YOURSELF = -11;
	// 不在同一个国家
	public static final int CLANCTR_RESULT_NO_IN_THE_SAME_COUNTRY = -12;
	// 国家敌对
	public static final int CLANCTR_RESULT_IS_ENEMY = -13;
	// 不能低于弟子等级
	public static final int CLANCTR_RESULT_LEVEL_LESS_THAN_STUDENT = -14;

	// 徒弟等级不符
	public static final int CLANCTR_RESULT_LEVEL_DOWN = -16;
	// 已升级不能拜徒弟
	public static final int CLANCTR_RESULT_HAS_NEW_COUNTRY = -17;
	// 该师父已经升级
	public static final int CLANCTR_RESULT_AIM_CHARACTER_HAS_NEW_COUNTRY = -18;

	// 结拜操作类型
	// 申请结拜（结拜操作）
	public static final byte Bro_CTRL_TYPE_ADD_APPLY = 0;

	// 同意结拜（结拜操作）
	public static final byte Bro_CTRL_TYPE_AGREE_APPLY = 1;
	// 解除结拜关系（结拜操作）
	public static final byte Bro_CTRL_TYPE_REMOVE = 2;

	// 剔除请求成员（结拜操作）
	public static final byte Bro_CTRL_TYPE_DEL_APPLY = 3;
	
	/**
	 * runBrother stores 10 in broMana_DelType when the player rejects every pending brother
	 * request at once.
	 */
	public static final byte Bro_CTRL_TYPE_DEL_ALLAPPLY = 10; // 清全部
	
	//0 非好友；1是好友；2 是弟子；3 是师傅；4是结拜 5仇敌 6黑名单
	static byte isCanFind = 0;
	
	
	static String kingName;             //用户名称
	
	static byte kingNPC;                //是否NPC 0 不是 1 是
	
	static byte kingSex;                // 0 是男 1 是女
	
	static byte kingLevel;              // 等级
	
	static String kingCountry;          //国家名称
	
	static String kingFlag;             //国旗
	
	static long kingPopular;            //名望
	
	static int  kingRank;               //当前排名
	
	static String kingDuty;             //职务
	
	static String kingArmyName;         //所属联盟
	
	static byte kingInArmyDuty;         // 联盟中担任的职务
	
	static long kingContri;             //军团贡献
	
	static short kingCity;              //所属城市
	
	static byte kingFief;               //所属封地
	
	static byte kingResource;            //资源
	
	/**
	 * Country status byte from the profile reply. runKing passes it on to CityManager.initFief
	 * when a fief is opened.
	 */
	static byte curKingStatus;
	
	static long kingBattlePoint;         //战力
	
	static short kingHead;               //头像
	
	static short kingCall;               //官衔

	/**
	 * Filled by reqRoleCityListResult. resetCityConnectFix patches single entries when the city's
	 * camp information changes.
	 */
	static int[] RoleCity_traffic;

	static int[] RoleCity_trafficMax;

	/**
	 * Owner name and country of the fief list from reqRoleFiefListResult. The PlayerFief_ arrays
	 * below are parallel and are indexed by FiefManager.ItemListIDx when a fief is opened.
	 */
	static String PlayerFief_king;

	static String PlayerFief_country;

	static String[] PlayerFief_name;

	static long[] PlayerFief_Id;

	static byte[] PlayerFief_level;

	static String[] PlayerFief_city;

	static byte[] PlayerFief_scale;

	static short[] PlayerFief_x;

	static short[] PlayerFief_y;
	
	
	
	//家族需要更新的各个UI
	public static final int SOCIALNEEDUPDATETYPE_CLANREQ1 = 1;
	/**
	 * These codes equal the type bytes parsed in reqSocialNeedUpdateInfoResult. For example, 7
	 * marks the friend list (Social type 0) for reload.
	 */
	public static final int SOCIALNEEDUPDATETYPE_CLANREQ2 = 2;
	public static final int SOCIALNEEDUPDATETYPE_CLAN = 3;
	public static final int SOCIALNEEDUPDATETYPE_BROTHERREQ = 4;
	public static final int SOCIALNEEDUPDATETYPE_BROTHERRLIST = 5;
	public static final int SOCIALNEEDUPDATETYPE_REVENGER = 6;
	public static final int SOCIALNEEDUPDATETYPE_FRIEND = 7;
	public static final int SOCIALNEEDUPDATETYPE_STRANGE = 8;
	
	
	/**
	 * Entry point of the screen. It frees all widgets and caches through destroy(), reloads button
	 * sizes, opens the main menu and makes the second-level UI background opaque. Call it once
	 * before the first run() and draw().
	 */
	public static void init() {

		// destroy() also drops the cached request, role and report lists, so data from an earlier
		// visit is fetched again.
		destroy();

		// 加载 按钮 尺寸
		BW = UtilAPI.getButtonWidth(40);
		BW2 = UtilAPI.getButtonWidth(41);

		BH = UtilAPI.getButtonHeight(40);

		// The main menu is always the first screen; initMaiMenu builds its panel and the initial
		// relation tab.
		status = STATUS_MAINMENU;
		FriendManage.initMaiMenu();
		
		// 设置二级界面的背景为不透明
		UIHandler.setSecondUIIsAlpha(false);

	}

	
	/**
	 * 
	 * @return
	 * -1 自动处理上级Key事件
	 * 1  处理本级Key事件，但无需后续处理
	 * 0  退出本界面
	 * 
	 */
	
	public static int run() {
		
		// A modal tip takes the whole frame. When it closes, the search-origin flags are reset so
		// a later profile does not preselect a command.
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() == 0) {
				
				destyBoolean();
				
				UtilAPI.isTip = false;
			}
		} else if (status == STATUS_MAINMENU) {
			// Returning 0 from the main menu leaves the friend screen: PageMain resumes the
			// previous page and the widgets are freed.
			if (FriendManage.runMainMenu() == 0) {
				PageMain.invokeReturn();
				FriendManage.destroy();
			}
		} else if (status == STATUS_RELATIONSHIP) {
			// Sub-screens return 0 to go back. Their widgets are destroyed and the main menu is
			// rebuilt with the same tab selected.
			if (FriendManage.runRelation() == 0) {
				status = FriendManage.STATUS_MAINMENU;
				// 销毁命令栏
				CommandList.destroy();
				Command.destroy();
				// 销毁Items
				ItemList.destroy();
				// Read before initMaiMenu, which recreates the 'maimenu' panel and would lose the
				// selection.
				int lables = getLableIdx();
				// 加载主菜单
				FriendManage.initMaiMenu();
				// setLableIdx also sets mainTabIdx to -1, so the next frame treats the restored
				// tab as newly selected and rebuilds its list from Social.
				setLableIdx(lables);			

			}
		} else if (status == STATUS_SHIMEN) {
			if (FriendManage.runShiMen() == 0) {
				status = FriendManage.STATUS_MAINMENU;

				// 销毁命令栏
				CommandList.destroy();
				Command.destroy();
				// 销毁Items
				ItemList.destroy();
				// Same restore sequence as the relation branch: save the tab, rebuild the menu,
				// select the tab again.
				int lables = getLableIdx();
				// 加载主菜单
				FriendManage.initMaiMenu();
				setLableIdx(lables);
				

			}
		} else if (status == STATUS_BROTHER) {
			if (FriendManage.runBrother() == 0) {
				status = FriendManage.STATUS_MAINMENU;

				// 销毁命令栏
				CommandList.destroy();
				Command.destroy();
				// 销毁Items
				ItemList.destroy();
				// Same restore sequence for the brother screen.
				int lables = getLableIdx();
				// 加载主菜单
				FriendManage.initMaiMenu();
				setLableIdx(lables);
			}
		}
		
		
		// Every path ends here, so callers always receive -1. The screen is left through
		// PageMain.invokeReturn instead of through the return value.
		return -1;
	}

	
	/**
	 * Paints, in order, the backdrop, the first-level UI under any sub-screen, an optional
	 * translucent overlay, the active screen and any modal tip on top. The tip must come last to
	 * cover the screen.
	 */
	public static void draw() {
		UIHandler.drawBakBufImage();
		if (status != STATUS_MAINMENU) {
			//第一层 UI
			UIHandler.drawFirstLevelUI();
		}
		// On the main menu the overlay request is one-shot: it is cleared on the frame it is
		// drawn. Sub-screens keep it on every frame.
		if (UIHandler.isDrawAlph) {
			
			if (status == STATUS_MAINMENU) {
				UIHandler.isDrawAlph = false;
			}
			
			// The alpha pair comes from a row of DrawAlphValue chosen by getIsDrawSecondAlph(),
			// and it covers the whole screen.
			UIHandler.fillAlphaRect(UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0],
					UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1],
					0, 0, BaseUtil.getScreenW(),BaseUtil.getScreenH());
		}

		if (status == STATUS_MAINMENU) {
			drawMainMenu();

		} 
		else if (status == STATUS_RELATIONSHIP) {
			 drawRelation();
		}
		else if (status == STATUS_SHIMEN) {
			drawShiMen();
		} 
		else if (status == STATUS_BROTHER) {
			drawBrother();
		}
		
		
		// The tip is drawn after the screen so it overlays it. run() routes input to the tip first
		// for the same reason.
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}

	}
	
	/**
	 * Frees every widget group and cached list and re-reads the screen size. A later draw() needs
	 * init() or initMaiMenu first, because the panels are gone.
	 */
	public static void destroy() {

		Command.destroy();
		CommandList.destroy();
		InfoPanel.destroy();
		LablePanel.destroy();
		ItemList.destroy();

		// 加载 全局 参数
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		
		// Report, request and role caches are nulled, so every list screen refetches on the next
		// visit.
		destroyreport();
		destroyReqList();
		destroyreqRole();

	}
	
	//主菜单
	public static void initMaiMenu() {
		// One image pair per tab; the six rows give tabs 0 to 5, the values mainTabIdx takes.
		short[][] lables = new short[][] {
		{	2353, 2352},
		{	2365, 2364},
		{	2339, 2338},
		{	2371, 2370},
		{	2359, 2358},
		{	12549, 12549}};

		// NewUIMainBak returns x, y, w, h of the main background. Every position below is offset
		// from it.
		short[] boxBak = UIHandler.NewUIMainBak();		
		int buttonheigh = UtilAPI.getButtonHeight(40);

		// === 主菜单标签页===
		boxBakPos = boxBak;
		// Example: a background at x 0 and 480 wide gives a tab area starting at x 25 and 430
		// wide, leaving 25 pixels on each side. Its height leaves room for the title above and for
		// the 25-pixel margin plus the button row below.
		mainTabPos = new short[] {
				// x
				(short) (boxBakPos[0] + 25),
				// y
				(short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_OneWord),
				// w
				(short) (boxBakPos[2] - 50),
				// h
				(short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_OneWord - (25 + buttonheigh)) };

		// === 标签对应的显示内容 ===
		contentTabPos = new short[] {
				// x
				(short) (mainTabPos[0] + 5),
				// y
				(short) (mainTabPos[1] + UIHandler.LableH + 5),
				// w
				(short) (mainTabPos[2] - 10),
				// h
				(short) (mainTabPos[3] - UIHandler.LableH - 10) };
		
		
		//回到上一级button菜单
		returnButtonPos = new short[]{
			//x
			(short) (boxBakPos[0] + boxBakPos[2] - UtilAPI.getButtonWidth(40) - 25),
			//y
			(short) (boxBakPos[1] + boxBakPos[3] - 15 - buttonheigh),
			//w
			(short)UtilAPI.getButtonWidth(40),
			//h
			(short)buttonheigh
		};

		String id = "maimenu";
		// Destroyed first so that re-entering from a sub-screen does not append a second set of
		// tabs to the same id.
		LablePanel.destory(id);
		// The panel starts 5 pixels above the tab area and is 5 pixels taller, so its headers sit
		// on the tab area's top edge.
		LablePanel.newLablePanel(id, new short[] {
				// x
				mainTabPos[0],
				// y
				(short) (mainTabPos[1] - 5),
				// w
				mainTabPos[2],
				// h
				(short) (mainTabPos[3] + 5) });
		int total = lables.length;
		for (int i = 0; i < total; i++) {
			LablePanel.addTab(id, lables[i], "", false, (byte) 43);
		}
		// -1 makes the first runMainMenu frame treat the current selection as a newly chosen tab
		// and load its data.
		mainTabIdx = -1;
		// Focus starts on the return button.
		mainMenuIdx = 1;
		
		//绘制按钮为返回
		UIHandler.initCloseButton();
		// Builds the relation widgets before any tab is run. mainTabIdx is -1 here, so player_Type
		// becomes -1 until the first tab switch calls initTabRelation again.
		initTabRelation();

	}
	
	/**
	 * Selects tab idx on the 'maimenu' panel. It also sets mainTabIdx to -1 so the next frame
	 * rebuilds that tab.
	 */
	public static void setLableIdx(int idx) {
		mainTabIdx = -1;
		LablePanel.setSelectIdx("maimenu", idx);
	}

	
	/**
	 * Reads the panel's current tab selection; run() saves it across initMaiMenu.
	 */
	public static int getLableIdx() {
		return LablePanel.getSelectIdx("maimenu");
	}
	


	/** boxBak */
	static short[] boxBakPos;

	/**
	 * Per-frame input of the main menu. It returns 0 when the player confirms the return button,
	 * otherwise -1. On a tab switch it shows what Social has cached and requests the list only
	 * when the cache is empty. On a tab that stays selected, it runs that tab's handler and
	 * refetches when the server has flagged the list.
	 */
	public static int runMainMenu() {
		boolean isReturn = false;
		// Input is processed only while this is 0. A 2 confirms the current focus in the action
		// block at the end of the method.
		int buttonAction = UtilAPI.runButtonSelect();
		if (buttonAction == 0) {
			// Kept from before LablePanel.run so that a selection change this frame shows up as a
			// difference below.
			int indexTemp = mainTabIdx;
			LablePanel.run("maimenu", 3);
			mainTabIdx = LablePanel.getSelectIdx("maimenu");
			// A tab whose data was just updated is treated as switched, so its widgets are rebuilt
			// with the new ids.
			if (mainTabIdx >= 0 && Social.isUpdated(mainTabIdx)) {
				indexTemp = -1;
			}
			// Touching the return button moves focus to it and marks it as the pressed button.
			if (BaseInput.isPointerAction(1,
					returnButtonPos[0], returnButtonPos[1], returnButtonPos[2],
					returnButtonPos[2])) {
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1],
						returnButtonPos[2], returnButtonPos[2]);
			} else if (!BaseInput
					.isSingleKeyPressed(262144)
					&& (valneRen.gameHD.UtilAPI.runCloseButton() != 0)) {
				// While focus is not yet in the tab, key 1 moves it into the tab. Key 65536 keeps
				// it on the return button and sets isReturn, which acts as a confirm this same
				// frame.
				if ((mainMenuIdx != 0)) {
					if (BaseInput
							.isSingleKeyPressed(1)) {
						mainMenuIdx = 0;
						BaseInput.clearState();
					} else if (BaseInput
							.isSingleKeyPressed(65536)) {
						mainMenuIdx = 1;
						isReturn = true;
						BaseInput.clearState();
					}
				}
				// Same tab as last frame: refetch it if the server flagged it, then run its
				// handler.
				if (indexTemp == mainTabIdx) {
					int subRuret = -1;
					// Tabs 0 and 1 share the relation handler. Tab 2 also sets Expedition's hate
					// flag before refetching, which reqSocialInfoResult checks before rebuilding
					// the tab.
					if (mainTabIdx < 2) { // 好友 陌生人
						if (Social.isNeedUpdate(mainTabIdx)) {
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
						}
						subRuret = runTabRelation();
					} else if (mainTabIdx == 2) { // 仇人
						if (Social.isNeedUpdate(mainTabIdx)) {
							Expedition.setHatePeo(1);
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
						}
						subRuret = runTabRelation();
					} else if (mainTabIdx == 3) { // 师徒
						if (Social.isNeedUpdate(mainTabIdx)) {
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
						}
						subRuret = runTabShitTu();
					} else if (mainTabIdx == 4) { // 成员列表
						if (Social.isNeedUpdate(mainTabIdx)) {
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
						}
						subRuret = runTabBrother();
					}else if (mainTabIdx == 5) {
						if (Social.isNeedUpdate(mainTabIdx)) {
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
						}
						subRuret = runTabRelation();
					}

					// Handlers return 0 or 1 to set the main focus (1 hands it to the return
					// button) and -1 to leave it unchanged.
					if (subRuret >= 0)
						mainMenuIdx = subRuret;
				} else {
					// 切换标签
					player_IDs = Social.getIds(mainTabIdx);
					if (mainTabIdx < 3) {
						if (player_IDs == null) {
							Expedition.setHatePeo(1);
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
							isRelationReq = true;
						}
						initTabRelation();
					} else if (mainTabIdx == 3) {
						// The master tab is also requested when the clan state is still -1, even
						// if ids are cached.
						if (player_IDs == null && Social.getClan() == -1) {
							Expedition.setHatePeo(1);
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
							isReqShitu = true;
						}
						initTabShiTu();
					}else if (mainTabIdx == 4) {
						if (player_IDs == null) {
							Expedition.setHatePeo(1);
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
							isReqBrother = true;
						}
						initTabBrother();
					}else if (mainTabIdx == 5) {
						if (player_IDs == null) {
							Expedition.setHatePeo(1);
							reqSocialInfo(mainTabIdx);
							setReqSocialInfoStatus(0);
							isRelationReq = true;
						}
						initTabRelation();
					}
				}
			} else {
				// Key 262144 or the close button moves focus to the return button without leaving;
				// a confirm afterwards exits.
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}
		}

		// A button press released this frame, or key 65536 from the return button, acts on the
		// current focus.
		if (buttonAction == 2 || isReturn) {
			if (mainMenuIdx == 0) {
				// With focus inside a tab, the confirm triggers that tab's chosen action.
				if (mainTabIdx < 3) { // 好友 陌生人 仇人
					choosedTabRelation();
				} else if (mainTabIdx == 3) { // 师徒
					choosedTabShiTu();
				} else if (mainTabIdx == 4) { // 成员列表
					choosedTabBrother();		
				}else if (mainTabIdx == 5) {
					choosedTabRelation();		
				}
			} else if (mainMenuIdx == 1) {
				// Leaving discards the cached social data and ids, so the next visit loads them
				// again.
				Social.destroy();
				player_IDs = null;
				return 0;
			}
		}
		return -1;
	}

	/**
	 * Draws the background, the tab headers, a count header for the list tabs and the active tab's
	 * content, then the return button last so it stays on top.
	 */
	public static void drawMainMenu() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2],
				boxBakPos[3], 9235);

		// 标签
		LablePanel.draw("maimenu");
		if (mainTabIdx < 3 && mainTabIdx >= 0) { // 好友 陌生人 仇人
			// Header text is the list name with its size out of 100, for example 'Friends 12/100'
			// when 12 ids are loaded.
			String[] tit = {
					SentenceExtraction.getSentenceByTitle(1041,"di_好友",null),
					SentenceExtraction.getSentenceByTitle(1042,"di_陌生人",null),
					SentenceExtraction.getSentenceByTitle(1043,"di_仇人",null) };
			int len = 0;
			if (player_IDs != null)
				len = player_IDs.length;
			// A missing list shows as 0, because len stays 0 when player_IDs is null.
			UtilAPI.drawStokeText(tit[mainTabIdx] + " " + len + "/"
					+ 100, mainTabPos[0] + 10, boxBakPos[1]
					+ UIHandler.TitleH + 10, 1125928,
					10452794, 0);

			drawTabRelation();
		} else if (mainTabIdx == 3) {
			// 师徒
			drawTabShiTu();
		} else if (mainTabIdx == 4) {
			// The brother header counts members out of 7 in the same 'name n/7' format.
			int len = 0;
			if (player_IDs != null)
				len = player_IDs.length;
			valneRen.gameHD.UtilAPI.getTitleBH(0);
			UtilAPI.drawStokeText(
					SentenceExtraction.getSentenceByTitle(1044,"di_成员列表",null)
					+ " " + len + "/" + 7, mainTabPos[0]+10, boxBakPos[1]
							+ UIHandler.TitleH + 10, 1125928,10452794, 0);
		
			// 成员列表
			drawTabBrother();
		}else if (mainTabIdx == 5) {
			// The blacklist tab draws only its list, without a count header.
			drawTabRelation();		
		}

		// 返回
		UtilAPI.drawButton(returnButtonPos[0], returnButtonPos[1], 40, returnButtonPos[2],
				2547, mainMenuIdx == 1);
	}

	/**
	 * Builds the master tab's commands and apprentice list for the current clan state from
	 * Social.getClan(). State 2 shows the request counters plus 'find master' and 'find
	 * apprentice'. State 1 shows the master row and a quit button. State 0 shows mail, management,
	 * dismiss, reward and 'find apprentice'.
	 */
	public static void initTabShiTu() {
		String listNm = "shitu";
		String[] cmdNm = { "shitu_baishiReq", "shitu_shoutuReq",
				"shitu_drenation", "shitu_baishi", "shitu_shoutu",
				"shitu_armyact", "shitu_quit", "shitu_mailall", "shitu_mana",
				"shitu_dismiss", "shitu_takeaword" };
		
		// Index-aligned with cmdNm; -1 means the command has no image.
		short[] imgId={-1,-1,3679,2902,2903,3128,
				3273,3126,
				3127,3116,2639,-1};
		
		// Captions index-aligned with cmdNm. The first two are blank because drawTabShiTu paints
		// counters over those buttons.
		String[] tips={"","","师徒说明","我要拜师","我要收徒","师门战报","退出师门","群发邮件",
				"师门管理","解散师门","领取奖励"};
		
		int itemW = 0;
		int itemH = 0;

		itemW = UtilAPI.getButtonWidth(22);
		// Every command is destroyed by name before it is created again, so a repeated init does
		// not collide with the previous ones.
		CommandList.destroy(listNm, true);
		for (int i = 0; i < cmdNm.length; i++) {
			Command.destroy(cmdNm[i]);
		}
		Command.newCmd(cmdNm[0], 22,imgId[0], imgId[0], tips[0], itemW);
		Command.newCmd(cmdNm[1], 22,imgId[1], imgId[1], tips[1], itemW);
		Command.newCmd(cmdNm[2], 22,imgId[2], imgId[2], tips[2], itemW);	
		for (int i = 3; i < cmdNm.length; i++) {
			// Commands 5 to 9 use style 48 at the narrow style-8 width. The others from index 3 on
			// use style 41 at BW2.
			if (i >= 5 && i <= 9) {
				if(Social.getClan()==1 &&(i==5||i==6)){
					Command.newCmd(cmdNm[i], 48, imgId[i],imgId[i], tips[i], UtilAPI.getButtonWidth(8));	
				}else{
					Command.newCmd(cmdNm[i], 48, imgId[i],imgId[i], tips[i], UtilAPI.getButtonWidth(8));	
				}
			}
			else
				Command.newCmd(cmdNm[i], 41, imgId[i],imgId[i], tips[i], BW2);
		}

		int listX = mainTabPos[0];
		int listY = mainTabPos[1] + mainTabPos[3];
		// 列表顶部位置, 仅在 clan 为 0 或 1 时设置
		int listTop = 0;
		// All layout branches below space their rows with the style-40 button height.
		itemH = UtilAPI.getButtonHeight(40);
		
		CommandList.newCmdGroup(listNm);
		if (Social.getClan() == 2) {
			// Three request buttons stacked in the upper half of the content, with listY as the
			// gap. For a content height of 300 and itemH 40, the gap is (150 - 120) / 4 = 7,
			// giving tops at +7, +54 and +101.
			listX = (SCREEN_W - itemW - 5) / 2;
			listY = (contentTabPos[3] / 2 - 3 * itemH) / 4;
			CommandList.addGroupCmd(listNm, cmdNm[0], listX, contentTabPos[1] + listY);
			CommandList.addGroupCmd(listNm, cmdNm[1], listX, contentTabPos[1] + 2 * listY + itemH);
			CommandList.addGroupCmd(listNm, cmdNm[2], listX, contentTabPos[1] + 3 * listY + 2 * itemH);
			
			// 'Find master' and 'find apprentice' sit on the bottom button row, left-aligned, next
			// to each other with 15 pixels between.
			CommandList.addGroupCmd(listNm, cmdNm[3], boxBakPos[0] + 25, boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(40));
			CommandList.addGroupCmd(listNm, cmdNm[4], boxBakPos[0] + 25 + UtilAPI.getButtonWidth(41) + 15, boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(40));
		} else if (Social.getClan() == 1) {
			CommandList.addGroupCmd(listNm, cmdNm[6], mainTabPos[0]
					+ (mainTabPos[2] - UtilAPI.getButtonWidth(48)) / 2, mainTabPos[1] + mainTabPos[3] - UtilAPI.getButtonHeight(48) - 5);
			// Master row rectangle, 25 pixels below the content top and 30 pixels high.
			// runTabShitTu tests touches against it, and drawTabShiTu draws the master there.
			shitu_MasterBtn = new short[] { contentTabPos[0],
					(short) (contentTabPos[1] + 25), (short) (contentTabPos[2]),
					30 };
			// The apprentice list fills what remains below the row and the count line, above the
			// quit button.
			BOX_H = contentTabPos[3] - 50-30 - UtilAPI.getButtonHeight(48) - 10;
			listTop = contentTabPos[1] + 50+30;
		}else if(Social.getClan()==0){
			// Three buttons spaced evenly: with a content width of 430 and BW2 100, the gap is
			// (430 - 300) / 4 = 32, so the buttons start at 32, 164 and 296.
			listX=(contentTabPos[2]-3*BW2)/4;
			listY=contentTabPos[1] + contentTabPos[3] - itemH;
			CommandList.addGroupCmd(listNm,cmdNm[7],contentTabPos[0]+listX,listY);
			CommandList.addGroupCmd(listNm,cmdNm[8],contentTabPos[0]+2*listX+BW2,listY);
			CommandList.addGroupCmd(listNm,cmdNm[9],contentTabPos[0]+3*listX+BW2*2,listY);
			
			CommandList.addGroupCmd(listNm, cmdNm[10], boxBakPos[0] + 25, boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(40));
			CommandList.addGroupCmd(listNm, cmdNm[4], boxBakPos[0] +(boxBakPos[2] - BW2)/ 2, boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(40));
			// The list height leaves a 25-pixel count line above and the button row plus 20 pixels
			// below.
			BOX_H=contentTabPos[3]-25 - itemH-20;
			listTop=contentTabPos[1]+25;
		}
		
		// With clan state 2 there is no apprentice list, so no item list is created for it.
		if(Social.getClan() !=2){
			ItemList.destroy(listNm);
			int state = ItemList.newItemList(
					listNm,
					new short[] { contentTabPos[0], (short) listTop,
							(short) (contentTabPos[2] - 20), (short) BOX_H });
			// One 30-pixel row per apprentice; newItemList returns 0 when the list was created.
			if (state == 0 && player_IDs != null) {
				for (int i = 0; i < player_IDs.length; i++) {
					ItemList.addItem(listNm, 30);
				}
			}
		}
		// Focus starts on the command buttons.
		shitu_mainidx = 2;
	}

	/**
	 * Per-frame input of the master tab. It returns 1 to hand focus to the main menu's return
	 * button, 0 when a command or row took focus or fired, and -1 otherwise. Touching the master
	 * row selects it.
	 */
	public static int runTabShitTu() {
		String listNm = "shitu";
		if (shitu_mainidx == 2) {
			byte idx = CommandList.getSelectIdx(listNm);
			// Key 2 on the last command moves out to the return button. Key 1 on the first command
			// moves into the apprentice list, but only in clan states 0 and 1, where a list
			// exists.
			if (BaseInput.isSingleKeyPressed(2)
					&& idx == CommandList.getCmdNum(listNm) - 1) {
				BaseInput.clearState();
				return 1;
			} else if (BaseInput.isSingleKeyPressed(1)
					&& idx == 0) {
				if(Social.getClan()!=2){
					if (Social.getClan()==1) shitu_mainidx = 1;
					else if(Social.getClan()==0)  shitu_mainidx = 1;
				}
				BaseInput.clearState();
			}
		} else if (shitu_mainidx == 0) {
			// From the master row, key 2 goes down to the list and key 65536 opens the master's
			// profile.
			if (BaseInput.isSingleKeyPressed(2)) {
				shitu_mainidx = 1;
				BaseInput.clearState();
			}else if (BaseInput.isSingleKeyPressed(65536)) {
				shitu_mainidx = 0;
				BaseInput.clearState();
				choosedTabShiTu();
				return 0;
			}
		}
		// Commands react to keys (mode 3) only while they hold focus. The result ends in '2' when
		// a command fired and in '1' when one was only focused.
		String rst = CommandList.run(listNm, shitu_mainidx == 2 ? 3 : 2);
		if (rst.endsWith("2")) {
			shitu_cmdNm = rst.substring(0, rst.length() - 1);
			choosedTabShiTu();
			return 0;
		} else if (rst.endsWith("1")) {
			shitu_cmdNm = rst.substring(0, rst.length() - 1);
			shitu_mainidx = 2;
			return 0;
		}

		// 师傅信息
		if (Social.getClan()==1
				&& BaseInput.isPointerAction(1,
						shitu_MasterBtn[0], shitu_MasterBtn[1],
						shitu_MasterBtn[2], shitu_MasterBtn[3])) {

			shitu_mainidx = 0;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(shitu_MasterBtn[0], shitu_MasterBtn[1],
					shitu_MasterBtn[2], shitu_MasterBtn[3]);
		}
		
		if(Social.getClan()!=2){
			// As runKingCityList decodes it, 10000 and above is a confirmed row (10000 + index),
			// -100 and below a selected row (-100 - index), and the item count means the cursor
			// moved past the last row.
			int ret = ItemList.runItemList(listNm, shitu_mainidx == 1 ? 3 : 2);
			if (ItemList.getItemNum(listNm) <= 0 && shitu_mainidx == 1
					&& mainMenuIdx == 0) {
				// An empty list cannot hold focus, so it passes straight to the buttons.
				shitu_mainidx = 2;
			} else if (ret == ItemList.getItemNum(listNm)
					&& shitu_mainidx == 1 && mainMenuIdx == 0) {
				// +1选中已经是当前select的最后一位.
				shitu_mainidx = 2;
				BaseInput.clearState();
			} else if (ret <= -100) {
				shitu_mainidx = 1;
				return 0;
			} else if (ret >= 10000) { // 与item交互
				choosedTabShiTu();
			}else if(ret == -1&&Social.getClan()==1){
				shitu_mainidx = 0;
			}
		}

		if (Social.getClan()==2) {
			Command.resetDec("shitu_baishiReq", "");
			Command.resetDec("shitu_shoutuReq", "");
		}
		if (isReqShitu) {
			// Shows the hourglass every frame until the tab's data arrives.
			UtilAPI.showHourGlass();
		}
		return -1;
	}

	/**
	 * Performs the confirmed action of the master tab according to focus: a named command, the
	 * master row or an apprentice row. Most actions switch status to 4 (the master screen) and
	 * choose its sub-state through initShiMen.
	 */
	public static void choosedTabShiTu() {
		// While the lists are loading, any action just shows a tip.
		if (isReqShitu) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1045,"di_联网师徒关系",null));
			return;
		}
		if (shitu_mainidx == 2) {
			String rstNm[] = { "shitu_baishiReq", "shitu_shoutuReq",
					"shitu_drenation", "shitu_baishi", "shitu_shoutu",
					"shitu_armyact", "shitu_quit", "shitu_mailall",
					"shitu_mana", "shitu_dismiss", "shitu_takeaword" };
			if (shitu_cmdNm.equals(rstNm[0])) { // 拜师请求
				isShowClanUpdateGuide = false;
				// Opens the master-request list only when the server has reported pending
				// requests. applyManaType 0 selects that list for the request screen.
				if (Social.getApplyMasterReqNum() > 0) {
					applyManaType = 0;
					status = 4;
					initShiMen(0);
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1046,"di_提示拜师请求",null));
					UtilAPI.setTipIsAlph(false);
				}
			} else if (shitu_cmdNm.equals(rstNm[1])) { // 收徒请求
				isShowClanUpdateGuide = false;
				if (Social.getApplyMemReqNum() > 0) {
					applyManaType = 1;
					status = 4;
					initShiMen(0);
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1047,"di_提示收徒请求",null));
				}
			} else if (shitu_cmdNm.equals(rstNm[2])) { // 师徒说明
				UIHandler.isDrawAlph = true;
				// Illustration data is loaded on demand. When entry 6 is missing it is requested,
				// and the player must confirm again after it arrives.
				if (UIHandler.DrenationInfo != null
						&& UIHandler.DrenationInfo[6] != null) {
					status = 4;
					initShiMen(20);
				} else {
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null));
					UIHandler.reqDrenationInfo((byte) 6);
				}
			} else if (shitu_cmdNm.equals(rstNm[3])) { // 我要拜师
				initShiMen(6);
				status = 4;
			} else if (shitu_cmdNm.equals(rstNm[4])) { // 我要收徒
				initShiMen(8);
				status = 4;
			} else if (shitu_cmdNm.equals(rstNm[5])) { // 师门战报
				// Battle reports are not opened from here; the command only shows a tip.
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68,"di_提示未开放",null));
			} else if (shitu_cmdNm.equals(rstNm[6])) { // 退出师门
				initShiMen(10);
				status = 4;
			} else if (shitu_cmdNm.equals(rstNm[7])) { // 群发邮件
				initShiMen(11);
				status = 4;
			} else if (shitu_cmdNm.equals(rstNm[8])) { // 师门管理
				isShowClanUpdateGuide = false;
				initShiMen(17);
				status = 4;
			} else if (shitu_cmdNm.equals(rstNm[9])) { // 解散师门
				initShiMen(13);
				status = 4;
			} else if (shitu_cmdNm.equals(rstNm[10])) { // 领取奖励
				initShiMen(18);
				status = 4;
			}
		} else if (shitu_mainidx == 0) { // 师傅信息
			// -1 tells runShiMen to close the master screen when this profile is closed.
			shimen_tempStatus = -1;
			status = 4;
			initShiMen(2);
			// The master is looked up by name because no id is kept for it.
			reqRoleInfo(-1L, Social.getMasterName());
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100,"di_获取君信息",null));
			
			setKingShowType(0);
		} else if (shitu_mainidx == 1) { // 弟子信息
			int idx = ItemList.getSelectIdx("shitu");
			// Choosing one's own row opens the role page instead of sending a profile request.
			if (Role.getName().equals(Social.getName(3, player_IDs[idx]))) {
				PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
				valneRen.gameHD.RoleManager.setInitIdx(0);
				valneRen.gameHD.RoleManager.init();
				PageMain.setTempStatus(PageMain.getTempStatus());
			} else {
				shimen_tempStatus = -1;
				status = 4;
				initShiMen(2);
				reqRoleInfo(player_IDs[idx], null);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100,"di_获取君信息",null));
				
				setKingShowType(0);
			}
		}
	}


	/**
	 * x, y, w, h of the content area below the tab headers: 5 pixels inside mainTabPos and LableH
	 * lower.
	 */
	static short[] contentTabPos; // content x,y,w,h;

	/**
	 * Draws the master tab for the current clan state, then the apprentice list when one exists.
	 * While the lists load, only a waiting box is drawn.
	 */
	public static void drawTabShiTu() {
		String tabKey = "shitu";
		if (isReqShitu) {
			UtilAPI.drawBox(5, contentTabPos[0], contentTabPos[1], contentTabPos[2], contentTabPos[3]);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1045, "di_联网师徒关系", null),
					contentTabPos[0] + 5, contentTabPos[1] + 10, 0x7EF8C3, 0, 0);
			return;
		}

		// Commands are drawn highlighted only while they hold focus in the tab.
		CommandList.draw(tabKey, shitu_mainidx == 2 && mainMenuIdx == 0 ? true : false, false);
		if (Social.getClan() == 2) {
			short x = contentTabPos[0], w = contentTabPos[2];
			// The upper half holds the request counters and the lower half the 'no master
			// relation' text.
			int y = contentTabPos[1] + contentTabPos[3] / 2, h = contentTabPos[3] / 2;
			UtilAPI.drawBox(5, x, y, w, h);

			BasePaint.setColor(0x339999);
			int btnH = UtilAPI.getButtonHeight(22);
			int btnX = (SCREEN_W - BW2 - 30) / 2;
			int gapY = (contentTabPos[3] / 2 - btnH * 3) / 4;
			int type = 5;
			int numW = UtilAPI.getNumW(type), numH = UtilAPI.getNumH(type);

			int iW = BaseRes.getResWidth(2854, 0), iH = BaseRes.getResHeight(2854, 0);
			// Centers icon, '(', count and ')' inside a button BW2 + 30 wide with room for two
			// digits. With a 24-pixel icon and 8-pixel digits, (130 - (24 + 3 + 16 + 4)) / 2 = 41
			// pixels of left offset.
			int offset = ((BW2 + 30) - (iW + 3 + numW * 2 + 4)) / 2;
			BaseRes.drawPng(2854, btnX + offset, contentTabPos[1] + gapY + (btnH - iH) / 2 - 4, 0);

			UtilAPI.drawSign(14, type, btnX + offset + iW + 3, contentTabPos[1] + gapY + (btnH - numH) / 2 - 4);
			UtilAPI.drawNum(type, Social.getApplyMasterReqNum(), -1, btnX + offset + iW + 3 + numW + 2,
					contentTabPos[1] + gapY + (btnH - numH) / 2 - 4, true);
			UtilAPI.drawSign(15, type, btnX + offset + iW + 3 + numW * 2 + 4,
					contentTabPos[1] + gapY + (btnH - numH) / 2 - 4);
			// The sprite is recreated by name every frame. It shows only while the guide flag is
			// set and requests are pending.
			if (isShowClanUpdateGuide && Social.getApplyMasterReqNum() > 0) { // 加教程
				String effectStr = "showClanUpdateEffect";
				BaseRes.newSprite(effectStr, 8381, 0, 0);
				BaseRes.playSprite(effectStr, 0, -1);
				BaseRes.moveSprite(effectStr, btnX + offset + iW / 2, contentTabPos[1] + gapY + (btnH - iH) / 2 - 4 + 5);
				BaseRes.runSprite(effectStr);
				BaseRes.drawSprite(effectStr, 0);
			}

			int initX = btnX + offset;
			// Second counter row: one gap plus one button height below the first.
			int initY = contentTabPos[1] + gapY * 2 + btnH + (btnH - iH) / 2 - 4;
			BaseRes.drawPng(2900, initX, initY, 0);
			UtilAPI.drawSign(14, type, btnX + offset + iW + 3,
					contentTabPos[1] + gapY * 2 + btnH + (btnH - numH) / 2 - 4);
			UtilAPI.drawNum(type, Social.getApplyMemReqNum(), -1, btnX + offset + iW + 3 + numW + 2,
					contentTabPos[1] + gapY * 2 + btnH + (btnH - numH) / 2 - 4, true);
			UtilAPI.drawSign(15, type, btnX + offset + iW + 3 + numW * 2 + 2,
					contentTabPos[1] + gapY * 2 + btnH + (btnH - numH) / 2 - 4);
			BasePaint.drawStringRect(SentenceExtraction.getSentenceByTitle(1048, "di_未有师徒", null), x + 5, y + 5,
					x + 5, y + 5, w - 10, contentTabPos[3] / 2 - 10);
			
			if (isShowClanUpdateGuide && Social.getApplyMemReqNum() > 0) { // 加教程
				String effectStr = "showClanUpdateEffect1";
				BaseRes.newSprite(effectStr, 8381, 0, 0);
				BaseRes.playSprite(effectStr, 0, -1);
				BaseRes.moveSprite(effectStr, initX + iW / 2, initY + 5);
				BaseRes.runSprite(effectStr);
				BaseRes.drawSprite(effectStr, 0);
			}
			return;

		} else if (Social.getClan() == 1) {
			short x = contentTabPos[0], y = contentTabPos[1];

			int iW = BaseRes.getResWidth(3489, 0);
			BaseRes.drawPng(3492, x, y + (iW - 30) / 2, 0);
			y += 25;
			UtilAPI.drawBox(5, x, y, contentTabPos[2], 30);

			if (shitu_mainidx == 0) {
				UtilAPI.drawBox(3, x - 2, y - 2, contentTabPos[2] + 4, 34);
			}

			// The master's name, sex, country and level come from Social and not from player_IDs.
			String name = Social.getMasterName();
			String country = Social.getMasterCountryFlags();
			int lv = Social.getMasterLevel();
			String sex = Social.getMasterSex() == 0
					? SentenceExtraction.getSentenceByTitle(222, "di_女", null)
					: SentenceExtraction.getSentenceByTitle(221, "di_男", null);
			String level = new StringBuffer().append("  ").append(sex).append(" (").append(country)
					.append(" ").append(lv).append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null))
					.append(")").toString();

			UtilAPI.drawStokeText(name, x + 5, y + (30 - FontH) / 2, 0x7EF8C3, 0, 0);

			UtilAPI.drawStokeText(level, x + 5 + 10 + BasePaint.getStringWidth(name) - 5, y + (30 - FontH) / 2, 0x339999, 0, 0);
			y += 30;
			int iW1 = BaseRes.getResWidth(3489, 0);
			int iH1 = BaseRes.getResHeight(1671, 0);
			int y1 = y + (30 - iH1) / 2;
			int x1 = x + iW1 + 10;

			// Draws 'count / 30'. Each draw call returns its width, so the next part starts right
			// after it; 30 is the shown cap.
			x1 = x1 + UtilAPI.drawNum(1, player_IDs == null ? 0 : player_IDs.length, -1, x1, y1, true);
			x1 = x1 + UtilAPI.drawSign(11, 1, x1, y1);
			x1 = x1 + UtilAPI.drawNum(1, 30, -1, x1, y1, true);

			BaseRes.drawPng(3489, x, y + (iW - 30) / 2, 0);
		} else if (Social.getClan() == 0) {
			// 显示师徒上限
			short x = contentTabPos[0], y = contentTabPos[1];

			// 显示上限
			int iH2 = BaseRes.getResHeight(3489, 0), iW2 = BaseRes.getResWidth(3489, 0);
			int strNum = player_IDs == null ? 0 : player_IDs.length;
			// Clan state 0 shows the same count as text, for example '12/30'.
			UtilAPI.drawString(new StringBuffer().append(strNum).append("/").append(30).toString(), x + iW2 + 5, y + (25 - UIHandler.FontH) / 2, 0, 0xF9FF37);

			BaseRes.drawPng(3489, x, y + (25 - iH2) / 2, 0);

			UtilAPI.drawButton(contentTabPos[0] + 10, contentTabPos[1] + contentTabPos[3] - 10 - UtilAPI.getButtonHeight(41),
					10, contentTabPos[2] - 20, false);
			
			if (isShowClanUpdateGuide && Social.getApplyMasterReqNum() > 0) { // 加教程
				int arrowX = CommandList.getGroupCmdPosX("shitu", "shitu_mana");
				int arrowY = CommandList.getGroupCmdPosY("shitu", "shitu_mana");
				String effectStr = "showBrotherUpdateEffect";
				BaseRes.newSprite(effectStr, 8822, 0, 0);
				BaseRes.playSprite(effectStr, 0, -1);
				BaseRes.moveSprite(effectStr, arrowX + 30, arrowY + 9);
				BaseRes.runSprite(effectStr);
				BaseRes.drawSprite(effectStr, 0);
			}
		}

		// No item list (clan state 2) means there is nothing more to draw.
		if (ItemList.getPosInfo(tabKey) == null) {
			return;
		}
		int x, y, w, h;
		x = ItemList.getPosInfo(tabKey)[0];
		y = ItemList.getPosInfo(tabKey)[1];
		w = ItemList.getPosInfo(tabKey)[2];
		h = ItemList.getPosInfo(tabKey)[3];
		if (ItemList.getItemNum(tabKey) > 0 && !isRelationReq) {
			// drawScroll returns true when a scroll bar was drawn; otherwise the rows also take
			// its 20 pixels.
			w += ItemList.drawScroll(tabKey, x + w, y, h) ? 0 : 20;

			// Row height is the total content height divided by the row count, minus a 3-pixel
			// gap. For example, 5 rows over 165 pixels give 33 - 3 = 30.
			int itemH = ItemList.getPosInfo(tabKey)[5] / ItemList.getItemNum(tabKey) - 3;
			int scrollV = ItemList.getPosInfo(tabKey)[4];
			int tmp[] = BasePaint.getClip();
			// Clipped to the list area so partly visible rows are cut at its edges; the old clip
			// is kept in tmp.
			BasePaint.setClip(x, y - 3, w, h);
			boolean isSel;
			try {
				for (int i = 0; i < ItemList.getItemNum(tabKey); i++) {
					int itemY = ItemList.getItemPos(tabKey, i);
					// Only rows that overlap the visible window are drawn. scrollV is the scroll
					// offset.
					if (itemY + itemH - scrollV > 0 && itemY - scrollV <= h) {
						isSel = (ItemList.getSelectIdx(tabKey) == i) && (shitu_mainidx == 1)
								&& (mainMenuIdx == 0);
						UtilAPI.drawBox(5, x, y + itemY - scrollV, w, itemH);

						int y2 = y - scrollV + itemY;

						// Type 3 is the apprentice list in Social; row i maps to player_IDs[i].
						String name = Social.getName(3, player_IDs[i]);
						String country = Social.getCountryFlag(3, player_IDs[i]);
						int lv = Social.getLevel(3, player_IDs[i]);
						String sex = Social.getSex(3, player_IDs[i]) == 0 ? SentenceExtraction.getSentenceByTitle(222,
								"di_女", null) : SentenceExtraction.getSentenceByTitle(221, "di_男", null);
						String level = new StringBuffer().append("  ").append(sex).append(" (").append(country)
								.append(" ").append(lv).append(SentenceExtraction.getSentenceByTitle(1586, "di_级",
										null)).append(")").toString();
						String level_1 = new StringBuffer().append(SentenceExtraction.getSentenceByTitle(1050,
								"di_入门等级", null)).append(":").append(Social.getClanMemJoinLevel(player_IDs[i])).append(" ")
								.append(SentenceExtraction.getSentenceByTitle(1586, "di_级", null)).toString();
						String exp = new StringBuffer().append("   ").append(SentenceExtraction
								.getSentenceByTitle(2613, "di_获得战功值", null))
								.append(Social.getClanMemZhangegone(player_IDs[i])).toString();
						String content = new StringBuffer().append(name).append(level).append(level_1).append(exp)
								.toString();

						// A line wider than the row scrolls inside RollField.
						RollField.draw("StudentInfo", content, x + 5, y - scrollV + itemY + (itemH - FontH) / 2,
								w - 10, w - 10 < BasePaint.getStringWidth(content), 0x7EF8C3);

						if (isSel) {
							UtilAPI.drawBox(3, x - 2, y2 - 3, w + 4, itemH + 6);
						}
					}
				}
			} catch (java.lang.Exception e) {
			}
			// Restored after the loop, including after an exception from it, since the catch is
			// empty.
			BasePaint.setClip(tmp[0], tmp[1], tmp[2], tmp[3]);
		} else {

			UtilAPI.drawBox(5, x, y, w + 20, h);
			UtilAPI.drawStokeText(
					isReqShitu ? SentenceExtraction.getSentenceByTitle(219, "di_请求中", null)
							: SentenceExtraction.getSentenceByTitle(1049, "di_没有徒弟", null),
					x + 5, y + 10, 0x7EF8C3, 0, 0);
		}
	}

	/**
	 * Enters sub-state section of the master screen and does its setup: 0 request list of type
	 * applyManaType, 6 choose master, 8 choose apprentice, 10 quit confirm, 11 group mail, 13
	 * dismiss confirm, 15 reports, 17 management, 18 task module and 20 illustration.
	 */
	static void initShiMen(int section) {
		shimenStatus = (byte) section;
		UIHandler.isDrawAlph = true;
		if (shimenStatus == 0) {
			// Requests the list, then builds the screen from whatever is cached. flushClanReqList
			// rebuilds it when the reply arrives.
			reqClanReqList(applyManaType);
			initBrotherMana(applyManaType);
		} else if (shimenStatus == 6) {
			initShimenChoseMaster();
		} else if (shimenStatus == 8) {
			reqClanReqRoleList(2);
			isReqChoseMem = true;
			initShimenChoseMem();
		} else if (shimenStatus == 10) {
			// 退出师门
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1051, "di_提示退出师门", null), 0);
		} else if (shimenStatus == 11) {
			initAllMail(SentenceExtraction.getSentenceByTitle(1053, "di_师门所有", null));
		} else if (shimenStatus == 13) {
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(2457, "di_提示解散师门第一次确定", null), 0);
		} else if (shimenStatus == 15) {
			initArmyAct(0);
		} else if (shimenStatus == 17) {
			reqClanReqList(0);
			initShimenMana();
		} else if (shimenStatus == 18) {
			// Sub-state 18 hands over to the task screen through PageMain and opens its second
			// tab.
			TaskMainModule.init();
			PageMain.setStatus(PageMain.STATUS_TASKNEWMAIN);
			TaskMainModule.setLableSel(1);
		} else if (shimenStatus == 20) {
			// Uses entry 6 of the illustration data, which choosedTabShiTu made sure is loaded.
			UIHandler.initIllu(UIHandler.DrenationInfo[6], (short) 8867, null, 0 );
		}
	}


    /**
     * The value 2 is used for brother requests. The value indexes reqIds and the related arrays,
     * and picks the title image in drawBrotherMana.
     */
    static byte applyManaType;//0－申请拜师，1－申请收徒，

    /**
     * Per-frame handler of status 4. It returns 0 to go back to the main menu and -1 to stay.
     */
    static int runShiMen()
    {
        if(shimenStatus==0)//0=社门主页,循环
        {
            // runBrotherMana returns 0 for back, 1 for 'reject all' and 2 for a chosen row.
            int tempBroMana=runBrotherMana();
            if(tempBroMana==0)
                return 0;
            else if(tempBroMana==1)
            {
                shimen_tempStatus=0;
                // reqIds is indexed by applyManaType; a missing list or row counts as empty.
                if(reqIds!=null&&reqIds[applyManaType]!=null&&reqIds[applyManaType].length>0)
                {//di_删除全部
                    // Keeps shimenStatus 0 as the state to return to (shimen_tempStatus 0) and
                    // asks for confirmation.
                    UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1054,"di_提示删除全部",null),0);
                    shimenStatus=4;//删除全部提示
                }
                else
                {//'提示无可删除'
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1055,"di_提示无可删除",null));
                }
            }
            else if(tempBroMana==2)
            {//选中
                int selectIdx=ItemList.getSelectIdx("broMana");
                shimen_tempStatus=0;
                shimenStatus=2;//查看君信息
                // Fetches the selected requester's profile.
                reqRoleInfo(reqIds[applyManaType][selectIdx],null);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100,"di_获取君信息",null));
                // Must follow reqRoleInfo, which resets the layout type to 0; 1 selects the
                // agree/reject layout.
                setKingShowType(1);
            }
        }
        else if(shimenStatus==4)
        {//删除全部确认
            int temp=UtilAPI.runComTip();
            if(temp==0)
            {//0=是
                // 20 and 21 clear every pending master or apprentice request.
                if(applyManaType==0)
                    reqActClanCtrl(-1,null,20);
                else if(applyManaType==1)
                    reqActClanCtrl(-1,null,21);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1056,"di_联网拒绝请求",null));
                // Opened from the request list or directly, the screen closes after sending.
                // Otherwise the saved sub-state resumes.
                if(shimen_tempStatus==0||shimen_tempStatus==-1)
                    return 0;
                else
                    shimenStatus=shimen_tempStatus;
            }
            else if(temp==1)//1=否
            {//取消
                shimenStatus=shimen_tempStatus;
            }
        }
        else if(shimenStatus==2)
        {//选君界面
            // The connect tip blocks run() until the reply, which sets the result to 1 or -1. A
            // result still at 0 here closes the screen.
            int tempGr=getFindResult();
            if(tempGr==0)
                return 0;
            else if(tempGr==-1)//无结果
            {
                clearFindResult();
            }
            else if(tempGr==1)//有结果
            {
                // runKing returns 0 for back, 1 for agree and 2 for reject, the last two coming
                // from runKingInfo.
                int tempAns=runKing();
                if(tempAns==0)
                {//取消
                    if(shimen_tempStatus==0)
                    {//来自社门主页
                        shimenStatus=0;
                        initBrotherMana(applyManaType);
                    }
                    else if(shimen_tempStatus==6)//社门－弟子拜师选君
                    {
                        shimenStatus=6;
                        initShimenChoseMaster();
                    }
                    else if(shimen_tempStatus==8)//社门－弟子收君选徒
                    {
                        shimenStatus=8;
                        initShimenChoseMem();
                    }
                    else if(shimen_tempStatus==17)//社门－管理－申请管理来君确认
                    {
                        shimenStatus=17;
                        initShimenMana();
                        setShimenLabelIdx(1);//跳到徒弟管理
                    }
                    else if(shimen_tempStatus==-1)
                        return 0;
                }
                else if(tempAns==1)//确定
                {
                    if(applyManaType==0)
                    {
                        // 1 and 3 accept a master or apprentice request; 5 and 6 below delete it.
                        reqActClanCtrl(kingID,null,1);
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1057,"di_联网同意拜师",null));
                    }
                    else if(applyManaType==1)
                    {
                        reqActClanCtrl(kingID,null,3);
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1058,"di_联网同意收徒",null));
                    }
                    return 0;
                }
                else if(tempAns==2)//拒绝
                {
                    if(applyManaType==0)
                    {
                        reqActClanCtrl(kingID,null,5);
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1059,"di_联网拒绝拜师",null));
                    }
                    else if(applyManaType==1)
                    {
                        reqActClanCtrl(kingID,null,6);
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1060,"di_联网拒绝收徒",null));
                    }
                    // After a rejection the request list is shown again and rebuilt from the
                    // cache.
                    shimenStatus=0;
                    initBrotherMana(applyManaType);
                }
            }
        }
        else if(shimenStatus==6)
        {//拜师选君
            // The choose screens return 0 to leave the whole master screen.
            return runShimenChoseMaster();
        }
        else if(shimenStatus==9)
        {//查找
            int temp=getFindResult();
            if(temp==0)//查找无结果
            {
                // runFindKing returns 0 for back and 1 for confirm.
                int ans=runFindKing();
                if(ans==0)
                {//返回
                    shimenStatus=(byte)shimen_tempStatus;
                }
                else if(ans==1)
                {//确定返回
                    // An empty name, or the player's own name, is refused with a tip, and the list
                    // the search came from resumes.
                    if(getFindKingName().equals(""))
                    {//'提示君主为空'
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1061,"di_提示君主名为空",null));
                        if(Choose_find==0)
                            shimenStatus=6;
                        else if(Choose_find==1)
                            shimenStatus=8;
                    }
                    else if(getFindKingName().equals(Role.getName()))
                    {
                        if(Choose_find==0)
                        {//'自为师'
                            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1062,"di_提示自己为师",null));
                            shimenStatus=6;
                        }
                        else if(Choose_find==1)
                        {//'自为徒'
                            UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1063,"di_提示自己为徒",null));
                            shimenStatus=8;
                        }
                    }
                    else
                    {
                        // Looked up by name; the reply sets the find result to 1 and the branch
                        // below switches to the profile.
                        reqRoleInfo(-1,getFindKingName());
                        UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100,"di_获取君信息",null));
                        setKingShowType(0);
                    }
                }
            }
            else if(temp==-1)//获得信息错
            {
                clearFindResult();
            }
            else if(temp==1)//获得信息正确
            {
                shimenStatus=2;
            }
        }
        else if(shimenStatus==8)
        {//收君选徒
            return runShimenChoseMem();
        }
        else if(shimenStatus==10)
        {//所有徒儿,是否退师
            int temp=UtilAPI.runComTip();
            if(temp==0)
            {//是
                // Quitting sends control type 4 with the player's own name.
                reqActClanCtrl(-1,Role.getName(),4);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1064,"di_联网退出师门",null));
                return 0;
            }
            else if(temp==1)
            {//否
                return 0;
            }
        }
        else if(shimenStatus==11)
        {//所有徒儿，群发邮件
            int temp=runAllMail();
            if(temp==0)
                return 0;
            else if(temp==1)//发送
            {
                // Title and content must both be non-empty. Otherwise status 0 sends the whole
                // screen back to the main menu under the tip.
                if(mailTitle.equals(""))
                {
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1065,"di_提示邮标为空",null));
                    status=0;
                }
                else if(mailCont.equals(""))
                {
                    UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1066,"di_提示邮容为空",null));
                    status=0;
                }
                else
                {
                    // The first argument picks the recipients: 2 here, 3 from the brother screen
                    // and 0 for one named player.
                    MessageManage.reqSendMsg(2,"",mailTitle,mailCont);
                    return 0;
                }
            }
        }
        else if(shimenStatus==13)
        {//所有徒儿,是否解散师门
            int temp=UtilAPI.runComTip();
            if(temp==0)
            {//是
                // Dismissing needs two confirmations, first in sub-state 13 and then in 19.
                shimenStatus=19;//jiesanshimen
                UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1052,"di_提示解散师门",null),0);
                UtilAPI.setIsTip(false);
            }
            else if(temp==1)
            {//否
                return 0;
            }
        }
        else if(shimenStatus==15)
        {//成员管理，连队行动
            if(runArmyAct()==0)
                return 0;
        }
        else if(shimenStatus==17)
        {//社门管理
            return runShimenMana();
        }
        else if(shimenStatus==18)
        {
            return TaskManage.run();
        }
        else if(shimenStatus==19)
        {//解散师门
            int temp=UtilAPI.runComTip();
            if(temp==0)
            {//是
                // Dismissing sends the same control type 4 as quitting; only the tip text differs.
                reqActClanCtrl(-1,Role.getName(),4);
                UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1067,"di_联网解散师门",null));
                return 0;
            }
            else if(temp==1)
            {//否
                return 0;
            }
        }
        else if(shimenStatus==20)
        {//看图
            // The illustration viewer's own return value closes the master screen.
            return UIHandler.runIllu();
        }
        return -1;
    }
    /**
     * Draws the sub-state that runShiMen handles. Dialog states draw only the common tip.
     */
    static void drawShiMen()
    {
        if(shimenStatus==0)
        {
            drawBrotherMana();
        }
        else
        if(shimenStatus==4)
        {
            UtilAPI.drawComTip();
        }
        else if(shimenStatus==2)
        {
            // The profile is drawn only after its data has arrived.
            if(getFindResult()==1)
                drawKing();
        }
        else if(shimenStatus==6)
        {//社门－拜师－选君
            drawShimenChoseMaster();
        }
        else if(shimenStatus==9)
        {//社门－查找
            drawFindKing();
        }
        else if(shimenStatus==8)
        {//社门－收徒－选徒
            drawShimenChoseMem();
        }
        else
        if(shimenStatus==10)
        {
            UtilAPI.drawComTip();
        }
        else if(shimenStatus==11)
        {//群发邮件
            drawAllMail();
        }
        else
        if(shimenStatus==13)
        {
            UtilAPI.drawComTip();
        }
        else if(shimenStatus==15)
        {
            drawArmyAct();
        }
        else if(shimenStatus==17)
        {//社门
            drawShimenMana();
        }
        else if(shimenStatus==18)
        {
            TaskManage.draw();
        }
        else if(shimenStatus==19)
        {
            UtilAPI.drawComTip();
        }
        else if(shimenStatus==20)
        {//看图
            UIHandler.drawIllu();
        }
    }

    /**
     * Sets where an invalid search name sends the player back: 0 to choose master, 1 to choose
     * apprentice.
     */
    static void setChooseFind(int idx)
    {
        Choose_find=idx;
    }
    //社门管理－－－－－－－－－

    static void initShimenMana()
    {
        // Builds the two-tab management screen over NewSUIMainBakPos with reject-all and return
        // buttons. The tab contents are built when a tab is first shown, by runShimenMana.
        String shimenLP="shimenMana";
        String[] cmdCol={"shimenMana_rejust","shimenMana_return"};
        String[] tabs={"申请管理","徒弟管理"};
        LablePanel.destory(shimenLP);
        LablePanel.newLablePanel(shimenLP,new short[]{(short)UIHandler.NewSUIMainBakPos[0],(short)UIHandler.NewSUIMainBakPos[4],(short)UIHandler.NewSUIMainBakPos[2],(short)UIHandler.NewSUIMainBakPos[5]});
        for(int i=0;i<tabs.length;i++)
        {
            // Tab images come from MasterManagerTabs; the tabs array is used only for its length.
            LablePanel.addTab(shimenLP,MasterManagerTabs[i],null,false,(byte)44);
        }

        int rejustBtnW=UtilAPI.getButtonWidth(40);
        int rejustBtnW2=UtilAPI.getButtonWidth(41);

        CommandList.destroy(shimenLP,true);
        Command.newCmd(cmdCol[0],41,2893,2893,"全部拒绝",rejustBtnW2);
        Command.newCmd(cmdCol[1],40,2547,2547,"",rejustBtnW);

        if(CommandList.newCmdGroup(shimenLP)==0)
        {
            CommandList.addGroupCmd(shimenLP,cmdCol[0],UIHandler.NewSUIMainBakPos[0],UIHandler.NewBtnY);
            CommandList.addGroupCmd(shimenLP,cmdCol[1],UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - rejustBtnW,UIHandler.NewBtnY);

        }
        // -1 makes the first frame treat the selected tab as new and build it.
        shimenMa_labelidx=-1;
    }

    /**
     * Selects a management tab and sets the stored index to -1, so the next frame rebuilds it.
     */
    static void setShimenLabelIdx(int idx)
    {
        shimenMa_labelidx=-1;
        LablePanel.setSelectIdx("shimenMana",idx);
    }

    static int runShimenMana()
    {
        // The return arrow leaves management and the master screen.
        if(UIHandler.runNewSUIReturn()==0)
            return 0;//退出
        String shimenLP="shimenMana";
        LablePanel.run(shimenLP,3);

        int idx=LablePanel.getSelectIdx(shimenLP);
        // Same tab: run it. The request tab rebuilds its list first when a reload arrived since
        // the last check.
        if(shimenMa_labelidx==idx)
        {
            if(shimenMa_labelidx==0)
            {
                if(isUpdateClan())
                {//更新
                    initManaTabApply();
                }
                return runManaTabApply();
            }
            else if(shimenMa_labelidx==1)
            {
                return runManaTabMem();
            }
        }
        else if(shimenMa_labelidx!=idx)
        {
            shimenMa_labelidx=(byte)idx;
            if(shimenMa_labelidx==0)
            {
                // Requested only when not cached. The list is built now from what exists and
                // rebuilt when the reply arrives.
                if(reqIds==null||reqIds[0]==null)
                {//向服务器请求申请列表
                    isReqBroApply=true;
                    reqClanReqList(2);
                }
                initManaTabApply();

            }
            else if(shimenMa_labelidx==1)
            {
                initManaTabMem();
            }
        }

        return -1;
    }

    /**
     * Draws the frame, title, return arrow and tabs, then the content of the active tab.
     */
    static void drawShimenMana()
    {
        UtilAPI.drawBox(24,UIHandler.NewSUIMainBakPos[0]-20, UIHandler.NewSUIMainBakPos[1]+UIHandler.SUITHeight-5,UIHandler.NewSUIMainBakPos[2]+40,UIHandler.NewSUIMainBakPos[3]-UIHandler.SUITHeight+5);
        UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0]-20, UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte, UIHandler.NewSUIMainBakPos[2]+40, 232,false);
        UIHandler.drawNewSUIReturn();
        LablePanel.draw("shimenMana");
        if(shimenMa_labelidx==0)
        {
            drawManaTabApply();
        }
        else if(shimenMa_labelidx==1)
        {
            drawManaTabMem();
        }
    }

    /**
     * Rebuilds the apprentice-request tab: reject-all and return buttons, plus one 30-pixel row
     * per entry of reqIds[0].
     */
    static void initManaTabApply()
    {
        String shimenLP="applymana";
        String[] cmdCol={"applymana_allrejust","applymana_return"};
        CommandList.destroy(shimenLP,true);
        Command.newCmd(cmdCol[0],41,2893,2893,"全部拒绝",BW2);
        Command.newCmd(cmdCol[1],40,2547,2547,"",BW);
        if(CommandList.newCmdGroup(shimenLP)==0)
        {
            CommandList.addGroupCmd(shimenLP,cmdCol[0],UIHandler.NewSUIMainBakPos[0],UIHandler.NewBtnY);
            CommandList.addGroupCmd(shimenLP,cmdCol[1],UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW,UIHandler.NewBtnY);

        }
        ItemList.destroy(shimenLP);
        // The list sits below the tab headers and leaves 30 pixels of width for the scroll bar.
        if(ItemList.newItemList(shimenLP,new short[]{(short)(UIHandler.NewSUIMainBakPos[0]+5),(short)(UIHandler.NewSUIMainBakPos[4]+UIHandler.LableH+5),(short)(UIHandler.NewSUIMainBakPos[2]-30),(short)(UIHandler.NewSUIMainBakPos[5]-10-UIHandler.LableH)})==0)
        {
            if(reqIds!=null&&reqIds[0]!=null)
            {
                for(int i=0;i<reqIds[0].length;i++)
                {
                    ItemList.addItem(shimenLP,30);
                }
            }
        }
        shimenMa_mainidx=0;
    }

    /**
     * Per-frame input of the request tab. It returns 0 when the return button fires and -1
     * otherwise; choosing a row opens the requester's profile.
     */
    static int runManaTabApply()
    {
        int butSel=UtilAPI.runButtonSelect();
        String shimenLP="applymana";
        if(butSel==0)
        {
            if(shimenMa_mainidx==1)
            {
                byte comIdx=CommandList.getSelectIdx(shimenLP);
                // Key 1 (pressed or held) on the first button moves focus back to the list.
                if((BaseInput.isSingleKeyPressed(1)||BaseInput.isSteadyKeyPressed(1))&&comIdx==0)
                {//左移到列表
                    shimenMa_mainidx=0;
                    BaseInput.clearState();
                }
            }
            // Key 131072 jumps to the first button and 262144 to the last.
            if(BaseInput.isSingleKeyPressed(131072))
            {
                shimenMa_mainidx=1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx(shimenLP,0);
                BaseInput.clearState();
            }
            else if(BaseInput.isSingleKeyPressed(262144))
            {
                shimenMa_mainidx=1;
                UtilAPI.initButtonSelect();
                CommandList.setSelectIdx(shimenLP,CommandList.getCmdNum(shimenLP)-1);
                BaseInput.clearState();
            }
            String cmdInfo=CommandList.run(shimenLP,shimenMa_mainidx==1?3:2);
            if(cmdInfo.endsWith("2"))
                butSel=2;
            else if(cmdInfo.endsWith("1"))
            {
                shimenMa_mainidx=1;
                return -1;
            }

            int temp=ItemList.runItemList(shimenLP,shimenMa_mainidx==0?3:2);
            if(ItemList.getItemNum(shimenLP)<=0&&shimenMa_mainidx==0)
            {//列表无选项，切到按钮
                shimenMa_mainidx=1;
            }
            else
            if(temp==ItemList.getItemNum(shimenLP)&&shimenMa_mainidx==0)
            {
                shimenMa_mainidx=1;//向右移动
                BaseInput.clearState();
            }
            else
            if(temp<=-100)
            {
                shimenMa_mainidx=0;
            }
            else
            if(temp>=10000)
            {//选中列表项
                shimenMa_mainidx=0;
                butSel=2;
            }
        }
        if(butSel==2)
        {
            // This tab always works on list 0, the master requests.
            applyManaType=0;//0－申请拜师，1－申请收徒
            if(reqIds==null||reqIds[applyManaType]==null)
                return -1;

            if(shimenMa_mainidx==0)
            {
                int idx=ItemList.getSelectIdx(shimenLP);
                if(reqIds[applyManaType].length>0)
                {
                    applyManaType=0;
                    // 17 returns the player to management when the profile closes, and runShiMen
                    // then reselects the apprentice tab.
                    shimen_tempStatus=17;
                    shimenStatus=2;
                    reqRoleInfo(reqIds[applyManaType][idx],null);
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100,"di_获取君信息",null));
                    setKingShowType(1);
                }
            }
            else if(shimenMa_mainidx==1)
            {
                byte comIdx=CommandList.getSelectIdx(shimenLP);
                if(comIdx==1)
                {
                    CommandList.destroy(shimenLP,true);
                    ItemList.destroy(shimenLP);
                    return 0;
                }
                else if(comIdx==0)
                {
                    applyManaType=0;
                    shimen_tempStatus=17;
                    if(reqIds[applyManaType].length>0)
                    {
                        // Asks before clearing; shimenStatus 4 handles the answer.
                        UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1054,"di_提示删除全部",null),0);
                        shimenStatus=4;//删除全部提示
                    }
                    else
                    {//'提示无可删除',
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1055,"di_提示无可删除",null));
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Draws the request rows from reqNames[0] and the related arrays, or a waiting or empty text.
     */
    static void drawManaTabApply()
    {
        String shimenLP="applymana";
        CommandList.draw(shimenLP,shimenMa_mainidx==1,false);

        int x=ItemList.getPosInfo(shimenLP)[0];
        int y=ItemList.getPosInfo(shimenLP)[1];
        int w=ItemList.getPosInfo(shimenLP)[2];
        int h=ItemList.getPosInfo(shimenLP)[3];
        if(ItemList.getItemNum(shimenLP)>0&&!isReqBroApply)
        {
            if(!ItemList.drawScroll(shimenLP,x+w,y,h))
                w+=20;

            // Row height is the content height divided by the row count, minus 3; 4 rows over 132
            // pixels give 30.
            int itemHeig=ItemList.getPosInfo(shimenLP)[5]/ItemList.getItemNum(shimenLP)-3;
            int iPos=ItemList.getPosInfo(shimenLP)[4];
            int[] clip=BasePaint.getClip();
            BasePaint.setClip(x,y,w,h);
            try
            {
                for(int i=0;i<ItemList.getItemNum(shimenLP);i++)
                {
                    int yy=ItemList.getItemPos(shimenLP,i);
                    if((yy+itemHeig-iPos)>0&&(yy-iPos)<=h)
                    {
                        boolean isSel=ItemList.getSelectIdx(shimenLP)==i&&shimenMa_mainidx==0;

                        UtilAPI.drawBox(5,x,y+yy-iPos,w,itemHeig);

                        int posy=y-iPos+yy;
                        // Rows read the master-request list, type 0.
                        String brother=reqNames[0][i];
                        String flag=reqCountryFlags[0][i];
                        byte brolv=reqLevels[0][i];
                        byte brosex=reqSexs[0][i];
                        String tempS;
                        if(brosex==0)
                            tempS=SentenceExtraction.getSentenceByTitle(222,"di_女",null);
                        else
                            tempS=SentenceExtraction.getSentenceByTitle(221,"di_男",null);
                        String broNote="  "+tempS+" ("+flag+" "+brolv+SentenceExtraction.getSentenceByTitle(1586,"di_级",null)+")";
                        UtilAPI.drawStokeText(brother,x+5,posy+(itemHeig-FontH)/2, 8321219, 0, 0);
                        // The details text starts 10 pixels after the name's width.
                        UtilAPI.drawStokeText(broNote,x+15+BasePaint.getStringWidth(brother)-5,posy+(itemHeig-FontH)/2, 3381657, 0, 0);

                        if(isSel)
                        {
                            UtilAPI.drawBox(3,x-2,posy-3,w+4,itemHeig+6);
                        }
                    }
                }
            }
            catch(Exception e)
            {
            }
            BasePaint.setClip(clip[0],clip[1],clip[2],clip[3]);
        }
        else
        {
            UtilAPI.drawBox(5, x, y, w + 20, h);
            UtilAPI.drawStokeText(isReqBroApply ? SentenceExtraction.getSentenceByTitle(219, "di_请求中", null)
                                  : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), x + 5, y + 10, 8321219, 0, 0);
        }
    }

/*
 * Screens that list apprentices, choosable members and masters, with their
 * input handling and drawing.
 */
	
	static void initManaTabMem() {
		// Rebuilds the apprentice tab: a return button and one 30-pixel row per id in player_IDs,
		// which must hold the apprentice list.
		String id = "tudiMa";
		String[] cmds = { "tudiMa_return" };
		
		CommandList.destroy(id, true);
		Command.newCmd(cmds[0], 40, 2547, 2547, "", BW);
		if (CommandList.newCmdGroup(id) == 0) {
			CommandList.addGroupCmd(id, cmds[0], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW, UIHandler.NewBtnY);
		}
		
		int ox = UIHandler.NewSUIMainBakPos[0] + 5;
		int oy = UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5;
		short w = (short)(UIHandler.NewSUIMainBakPos[2] - 30);
		short h = (short)(UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH);
		ItemList.destroy(id);
		if (ItemList.newItemList(id, new short[]{ (short)ox, (short)oy, w, h }) == 0 && player_IDs != null) {
			for (int i = 0; i < player_IDs.length; i++) {
				ItemList.addItem(id, 30);
			}
		}
		
		shimenMa_mainidx = 0;
	}
	
	/**
	 * Per-frame input of the apprentice tab. It returns 0 when the return button fires; confirming
	 * a row opens that apprentice's profile.
	 */
	static int runManaTabMem() {
		int cmdIdx = UtilAPI.runButtonSelect();
		String iid = "tudiMa";
		String cmd = null;
		if (cmdIdx == 0) {
			if (shimenMa_mainidx == 1 && BaseInput.isSingleKeyPressed(1)) {
				shimenMa_mainidx = 0;
				BaseInput.clearState();
			}
			// Key 262144 jumps to the last (return) button.
			if (BaseInput.isSingleKeyPressed(262144)) {
				shimenMa_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(iid, CommandList.getCmdNum(iid) - 1);
				BaseInput.clearState();
			}
			cmd = CommandList.run(iid, shimenMa_mainidx == 1 ? 3 : 2);
			if (cmd.endsWith("2")) {
				cmdIdx = 2;
			} else if (cmd.endsWith("1")) {
				shimenMa_mainidx = 1;
			}
			int idx = ItemList.runItemList(iid, shimenMa_mainidx == 0 ? 3 : 2);
			if (ItemList.getItemNum(iid) <= 0 && shimenMa_mainidx == 0) {
				shimenMa_mainidx = 1;
			} else if (idx == ItemList.getItemNum(iid) && shimenMa_mainidx == 0) {
				shimenMa_mainidx = 1;
				BaseInput.clearState();
			} else if (idx <= -100) {
				shimenMa_mainidx = 0;
			} else if (idx >= 10000) {
				shimenMa_mainidx = 0;
				cmdIdx = 2;
			}
		}
		
		if (cmdIdx == 2) {
			if (shimenMa_mainidx == 0) {
				int idx = ItemList.getSelectIdx(iid);
				applyManaType = 0;
				// The profile's back button returns to management (17).
				shimen_tempStatus = 17;
				shimenStatus = 2;
				FriendManage.reqRoleInfo(player_IDs[idx], null);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100, "di_获取君信息", null));
				// Builds the profile layout at once; reqRoleInfoResult builds it again when the
				// data arrives.
				FriendManage.initKing(0);
			} else if (shimenMa_mainidx == 1) {
				CommandList.destroy(iid, true);
				ItemList.destroy(iid);
				return 0;
			}
		}
		return -1;
	}
	
	/**
	 * Draws the apprentice rows or an empty text; names come from Social type 3 through
	 * player_IDs.
	 */
	static void drawManaTabMem() {
		String id = "tudiMa";
		CommandList.draw(id, shimenMa_mainidx == 1, false);
		
		int ox = ItemList.getPosInfo(id)[0];
		int oy = ItemList.getPosInfo(id)[1];
		int w = ItemList.getPosInfo(id)[2];
		int h = ItemList.getPosInfo(id)[3];
		if (ItemList.getItemNum(id) <= 0) {
			UtilAPI.drawBox(5, ox, oy, w + 20, h);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), ox + 5, oy + 10, 0x7EF8C3, 0, 0);
		} else {
			boolean isEnough = ItemList.drawScroll(id, ox + w, oy, h);
			w = w + (isEnough ? 0 : 20);
			int itemH = ItemList.getPosInfo(id)[5]/ItemList.getItemNum(id) - 3;
			int idx = 0;
			int itemY = 0;
			int[] oldClip = BasePaint.getClip();
			// The for header sets the clip once before the loop starts.
			for (BasePaint.setClip(ox, oy, w, h), idx = 0; idx < ItemList.getItemNum(id); ++idx) {
				itemY = ItemList.getItemPos(id, idx);
				if (itemY + itemH - ItemList.getPosInfo(id)[4] <= 0 || itemY - ItemList.getPosInfo(id)[4] > h) {
					// Item不在视窗范围内
				} else {
					boolean sel = ItemList.getSelectIdx(id) == idx && shimenMa_mainidx == 0;
					UtilAPI.drawBox(5,  ox, oy + itemY - ItemList.getPosInfo(id)[4], w, itemH);
					int ry =  (oy - ItemList.getPosInfo(id)[4] + itemY);
					String rName = Social.getName(3, player_IDs[idx]);
					String rCflag = Social.getCountryFlag(3, player_IDs[idx]);
					int rLev = Social.getLevel(3, player_IDs[idx]);
					String sex = "";
					if (Social.getSex(3, player_IDs[idx]) == 0) {
						sex = SentenceExtraction.getSentenceByTitle(222, "di_女", null);
					} else {
						sex = SentenceExtraction.getSentenceByTitle(221, "di_男", null);
					}
					rCflag = "  " + sex + " (" + rCflag + " " + rLev + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")";
					UtilAPI.drawStokeText(rName, ox + 5, ry + (itemH - FontH)/2, 0x7EF8C3, 0, 0);
					UtilAPI.drawStokeText(rCflag, ox + 15 + BasePaint.getStringWidth(rName) - 5, ry + (itemH - FontH)/2, 0x339999, 0, 0);
					if (sel) {
						UtilAPI.drawBox(3, ox - 2, ry - 3, w + 4, itemH + 6);
					}
				}
			}
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}
	}
	
	/**
	 * Builds the choose-apprentice screen from reqRoleIds[2]. Rows are added now if the candidates
	 * are cached, and reqClanReqRoleListResult rebuilds the screen when they arrive.
	 */
	static void initShimenChoseMem() {
		String id = "choseMem";
		String[] cmds = { "choseMem_find", "choseMem_return" };
		// These locals shadow the static BW; they hold the style 41 and 40 widths.
		int BW = UtilAPI.getButtonWidth(41);
		int BW1 = UtilAPI.getButtonWidth(40);
		CommandList.destroy(id, true);
		Command.newCmd(cmds[0], 41, 2919, 2919, "自行查找", BW);
		Command.newCmd(cmds[1], 40, 2547, 2547, "", BW1);
		if (CommandList.newCmdGroup(id) == 0) {
			CommandList.addGroupCmd(id, cmds[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(id, cmds[1], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW1, UIHandler.NewBtnY);
		}
		
		int ox = UIHandler.NewSUIMainBakPos[0] + 5;
		int oy = UIHandler.NewSUIMainBakPos[4] + 5;
		short w = (short)(UIHandler.NewSUIMainBakPos[2] - 30);
		short h = (short)(UIHandler.NewSUIMainBakPos[5] - 10);
		ItemList.destroy(id);
		if (ItemList.newItemList(id, new short[]{ (short)ox, (short)oy, w, h }) == 0 &&
				reqRoleIds != null && reqRoleIds[2] != null) {
			for (int i = 0; i < reqRoleIds[2].length; i++) {
				ItemList.addItem(id, 30);
			}
		}
		
		choseMem_mainidx = 0;
	}
	
	/**
	 * Per-frame input of the choose-apprentice screen. It returns 0 on back; a row opens the
	 * candidate's profile and the search button opens name search.
	 */
	static int runShimenChoseMem() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int cmdIdx = UtilAPI.runButtonSelect();
		String id = "choseMem";
		String cmd = null;
		if (cmdIdx == 0) {
			if (choseMem_mainidx == 1) {
				byte idx = CommandList.getSelectIdx(id);
				if ((BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1)) && idx == 0) {
					choseMem_mainidx = 0;
					BaseInput.clearState();
				}
			}
			if (BaseInput.isSingleKeyPressed(131072)) {
				choseMem_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(id, 0);
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				choseMem_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(id, CommandList.getCmdNum(id) - 1);
				BaseInput.clearState();
			}
			cmd = CommandList.run(id, choseMem_mainidx == 1 ? 3 : 2);
			if (cmd.endsWith("2")) {
				cmdIdx = 2;
			} else if (cmd.endsWith("1")) {
				choseMem_mainidx = 1;
			}
			int idx = ItemList.runItemList(id, choseMem_mainidx == 0 ? 3 : 2);
			if (ItemList.getItemNum(id) <= 0 && choseMem_mainidx == 0) {
				choseMem_mainidx = 1;
			} else if (idx == ItemList.getItemNum(id) && choseMem_mainidx == 0) {
				choseMem_mainidx = 1;
				BaseInput.clearState();
			} else if (idx <= -100) {
				choseMem_mainidx = 0;
			} else if (idx >= 10000) {
				choseMem_mainidx = 0;
				cmdIdx = 2;
			}
		}
		
		if (FriendManage.isReqChoseMem) {
			UtilAPI.showHourGlass();
		}
		
		if (cmdIdx == 2) {
			if (choseMem_mainidx == 0) {
				// A confirm on an empty or unloaded list does nothing.
				if (reqRoleIds != null && reqRoleIds[2] != null && reqRoleIds[2].length > 0) {
					shimen_tempStatus = 8;
					shimenStatus = 2;
					reqRoleInfo(reqRoleIds[2][ItemList.getSelectIdx(id)], null);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100, "di_获取君信息", null));
					FriendManage.setKingShowType(0);
				}
			} else if (choseMem_mainidx == 1) {
				byte idx = CommandList.getSelectIdx(id);
				if (idx == 1) {
					return 0;
				} else if (idx == 0) {
					shimen_tempStatus = 8;
					// The search's back or invalid name returns here (8), since Choose_find is 1.
					shimenStatus = 9;
					FriendManage.setChooseFind(1);
					FriendManage.initFindKing();
				}
			}
		}
		return -1;
	}
	
	/**
	 * Draws the candidate rows from reqRoleNames[2] and the related arrays, or a waiting or empty
	 * text.
	 */
	static void drawShimenChoseMem() {
		UIHandler.drawNewSecondUI((short)0x22A9);
		
		String id = "choseMem";
		CommandList.draw(id, choseMem_mainidx == 1, false);
		
		if (ItemList.getItemNum(id) <= 0 || isReqChoseMem) {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeText(isReqChoseMem ? 
					SentenceExtraction.getSentenceByTitle(219, "di_请求中", null) 
					: SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), 
				UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10, 0x7EF8C3, 0, 0);
		} else {
			int[] pos = ItemList.getPosInfo(id);
			int ox = pos[0];
			int oy = pos[1];
			int w = pos[2];
			int h = pos[3];
			// The scroll bar is inset 5 pixels at the top and bottom of the list.
			boolean isEnough = ItemList.drawScroll(id, ox + w, oy + 5, h - 10);
			w = w + (isEnough ? 0 : 20);
			int itemH = pos[5]/ItemList.getItemNum(id) - 3;
			int idx = 0;
			int itemY = 0;
			int[] oldClip = BasePaint.getClip();
			for (BasePaint.setClip(ox, oy, w, h), idx = 0; idx < ItemList.getItemNum(id); ++idx) {
				itemY = ItemList.getItemPos(id, idx);
				if (itemY + itemH - pos[4] <= 0 || itemY - pos[4] > h) {
					// Item不在视窗范围内
				} else {
					boolean sel = ItemList.getSelectIdx(id) == idx && choseMem_mainidx == 0;
					UtilAPI.drawBox(5,  ox, oy + itemY - pos[4],
							w, itemH);
					int ry =  (oy - pos[4] + itemY);
					String rName = reqRoleNames[2][idx];
					String rCflag = reqRoleCountryFlags[2][idx];
					byte rLev = reqRoleLevels[2][idx];
					String sex = "";
					if (reqRoleSexs[2][idx] == 0) {
						sex = SentenceExtraction.getSentenceByTitle(222, "di_女", null);
					} else {
						sex = SentenceExtraction.getSentenceByTitle(221, "di_男", null);
					}
					rCflag = "  " + sex + " (" + rCflag + " " + rLev + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")";
					UtilAPI.drawStokeText(rName, ox + 5, oy + itemY + (itemH - FontH)/2 - pos[4], 0x7EF8C3, 0, 0);
					UtilAPI.drawStokeText(rCflag, ox + 15 + BasePaint.getStringWidth(rName) - 5, oy + itemY + (itemH - FontH)/2 - pos[4], 0x339999, 0, 0);
					if (sel) {
						UtilAPI.drawBox(3, ox - 2, ry - 3, w + 4, itemH + 6);
					}
				}
			}
			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}
	}
	
	/**
	 * Builds the two-tab choose-master screen. Each tab is backed by reqRoleIds[0] or [1]. The
	 * list starts empty and focus starts on the buttons, since the first frame loads the tab.
	 */
	static void initShimenChoseMaster() {
		String id = "chooseMaster";
		String[] cmds = { "chooseMaster_find", "chooseMaster_return" };
		short[][] labels = new short[][] { { 2341, 2340 }, { 2377, 2376 } };
		LablePanel.destory(id);
		LablePanel.newLablePanel(id, new short[]{ 
				UIHandler.NewSUIMainBakPos[0], 
				UIHandler.NewSUIMainBakPos[4], 
				UIHandler.NewSUIMainBakPos[2], 
				UIHandler.NewSUIMainBakPos[5] });
		for (int i = 0; i < labels.length; i++) {
			LablePanel.addTab(id, labels[i], "", false, (byte) 44);
		}
		int BW = UtilAPI.getButtonWidth(41);
		int BW1 = UtilAPI.getButtonWidth(40);
		CommandList.destroy(id, true);
		Command.newCmd(cmds[0], 41, 2919, 2919, "自行查找", BW);
		Command.newCmd(cmds[1], 40, 2547, 2547, "", BW1);
		if (CommandList.newCmdGroup(id) == 0) {
			CommandList.addGroupCmd(id, cmds[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(id, cmds[1], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - BW1, UIHandler.NewBtnY);
		}
		
		int ox = UIHandler.NewSUIMainBakPos[0] + 5;
		int oy = UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5;
		short w = (short)(UIHandler.NewSUIMainBakPos[2] - 30);
		short h = (short)(UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH);
		ItemList.destroy(id);
		ItemList.newItemList(id, new short[]{ (short)ox, (short)oy, w, h });
		
		// -1 makes the first frame treat tab 0 as newly selected and request it.
		choseMas_labelidx = -1;
		choseMas_mainidx = 1;
	}
	
	/**
	 * Per-frame input of the choose-master screen. It returns 0 on back, clearing the candidate
	 * cache. A row opens that candidate's profile and the search button opens name search.
	 */
	static int runShimenChoseMaster() {
		if (UIHandler.runNewSUIReturn() == 0) {
			// Clearing the cache makes the next visit request both tabs again.
			reqRoleIds = null;
			return 0;
		}
		String id = "chooseMaster";
		boolean isConfirm = false;
		int cmdIdx = UtilAPI.runButtonSelect();
		LablePanel.run(id, 3);
		int labelIdx = LablePanel.getSelectIdx(id);
		if (cmdIdx == 0) {
			if (choseMas_labelidx == labelIdx) {
				int idx = ItemList.runItemList(id, choseMas_mainidx == 0 ? 3 : 2);
				if (ItemList.getItemNum(id) == 0 && choseMas_mainidx == 0) {
					choseMas_mainidx = 1;
				} else if (idx == ItemList.getItemNum(id) && choseMas_mainidx == 0) {
					choseMas_mainidx = 1;
					BaseInput.clearState();
				} else if (idx <= -100) {
					choseMas_mainidx = 0;
					return -1;
				} else if (idx >= 10000) {
					choseMas_mainidx = 0;
					isConfirm = true;
				}
				if (BaseInput.isSingleKeyPressed(1) && CommandList.getSelectIdx(id) == 0) {
					choseMas_mainidx = 0;
					BaseInput.clearState();
				}
				if (BaseInput.isSingleKeyPressed(131072)) {
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx(id, 0);
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(262144)) {
					UtilAPI.initButtonSelect();
					CommandList.setSelectIdx(id, CommandList.getCmdNum(id) - 1);
					BaseInput.clearState();
				}
				String cmd = CommandList.run(id, choseMas_mainidx == 1 ? 3 : 2);
				if (cmd.endsWith("2")) {
					isConfirm = true;
					choseMas_mainidx = 1;
				} else if (cmd.endsWith("1")) {
					choseMas_mainidx = 1;
				}
				// The hourglass stays until the active tab's candidates are cached.
				if (reqRoleIds == null || reqRoleIds[choseMas_labelidx] == null) {
					isReqChoseMas = true;
				} else {
					isReqChoseMas = false;
				}
			} else if (choseMas_labelidx != labelIdx) {
				// Tab switch: empty the list, request the tab's candidates if none are cached, and
				// refill from the cache.
				ItemList.delAllItem(id);
				choseMas_labelidx = (byte)labelIdx;
				if (reqRoleIds == null || reqRoleIds[choseMas_labelidx] == null) {
					reqClanReqRoleList(choseMas_labelidx);
					isReqChoseMas = true;
				} else {
					isReqChoseMas = false;
				}
				resetChoseMasList(choseMas_labelidx);
			}
		}
		
		if (FriendManage.isReqChoseMas) {
			UtilAPI.showHourGlass();
		}
		
		if (cmdIdx == 2 || isConfirm) {
			if (choseMas_mainidx == 0) {
				shimen_tempStatus = 6;
				shimenStatus = 2;
				// Takes the id from the active tab's candidates at the list selection.
				reqRoleInfo(reqRoleIds[choseMas_labelidx][ItemList.getSelectIdx(id)], null);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100, "di_获取君信息", null));
				FriendManage.setKingShowType(0);
			} else if (choseMas_mainidx == 1) {
				byte idx = CommandList.getSelectIdx(id);
				if (idx == 0) {
					shimen_tempStatus = 6;
					shimenStatus = 9;
					// The search's back or invalid name returns here (6), since Choose_find is 0.
					FriendManage.setChooseFind(0);
					FriendManage.initFindKing();
				} else if (idx == 1) {
					reqRoleIds = null;
					return 0;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Adds one 30-pixel row per cached candidate, and only when the list belongs to the tab on
	 * screen. A late reply for the other tab therefore adds nothing.
	 */
	static void resetChoseMasList(int labelIdx) {
		if (reqRoleIds == null || reqRoleIds[labelIdx] == null || labelIdx != choseMas_labelidx) {
		} else {
			for (int i = 0; i < reqRoleIds[labelIdx].length; i++) {
				ItemList.addItem("chooseMaster", 30);
			}
		}
	}
	


  // ********************************************************
  // 师门选主火

  static void drawShimenChoseMaster() {
        // Draws the frame, tabs, buttons and the active tab's candidates, or a waiting or empty
        // text.
        final String itemListName = "chooseMaster";

        // 标题背景框
        UtilAPI.drawBox(
                24,
                UIHandler.NewSUIMainBakPos[0] - 20,
                UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
                UIHandler.NewSUIMainBakPos[2] + 40,
                UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5
                );
        // 标题框
        UtilAPI.drawButton(
                UIHandler.NewSUIMainBakPos[0] - 20,
                UIHandler.NewSUIMainBakPos[1],
                UIHandler.SUITitleByte,
                UIHandler.NewSUIMainBakPos[2] + 40,
                8871,
                false
                );

        // 返回按钮
        UIHandler.drawNewSUIReturn();

        LablePanel.draw(itemListName);

        CommandList.draw(itemListName, choseMas_mainidx == 1, false);

        if (ItemList.getItemNum(itemListName) <= 0 || isReqChoseMas) {
            UtilAPI.drawBox(
                    5,
                    UIHandler.NewSUIMainBakPos[0] + 5,
                    UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5,
                    UIHandler.NewSUIMainBakPos[2] - 10,
                    UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH
                    );
            UtilAPI.drawStokeText(
                    isReqChoseMas ?
                    SentenceExtraction.getSentenceByTitle(219, "di_请求中", null) :
                    SentenceExtraction.getSentenceByTitle(5,
                    "di_列表为空", null),
                    UIHandler.NewSUIMainBakPos[0] + 10,
                    UIHandler.NewSUIMainBakPos[4] + 10 +
                    UIHandler.LableH,
                    8321219, 0,
                    0);
            return;
        }

        int[] itemListPos = ItemList.getPosInfo(itemListName);

        int xStart = itemListPos[0],
                yStart = itemListPos[1],
                listW = itemListPos[2],
                listH = itemListPos[3],
                gap = itemListPos[5] / ItemList.getItemNum(itemListName) - 3,
                initY = itemListPos[4];

        if (ItemList.drawScroll(itemListName, xStart + listW, yStart + 5, listH - 10)) {
        } else {
            listW += 20;
        }

        int[] clip = BasePaint.getClip();
        BasePaint.setClip(xStart, yStart, listW, listH);

        for (int i = 0; i < ItemList.getItemNum(itemListName); i++) {
            int itemY = ItemList.getItemPos(itemListName, i);
            // Rows entirely above or below the visible window are skipped.
            if (itemY + gap - initY <= 0) {
                continue;
            }

            if (itemY - initY > listH) {
                continue;
            }

            boolean isShowBar = false;

            if (ItemList.getSelectIdx(itemListName) == i &&
                    choseMas_mainidx == 0) {
                isShowBar = true;
            }

            UtilAPI.drawBox(
                    5,
                    xStart, yStart + itemY - initY, listW, gap
                    );
            // Rows read the candidate arrays of the active tab.
            String masName = reqRoleNames[choseMas_labelidx][i];
            String nationName = reqRoleCountryFlags[choseMas_labelidx][i];
            byte level = reqRoleLevels[choseMas_labelidx][i];
            String sex = reqRoleSexs[choseMas_labelidx][i] == 0 ?
                         SentenceExtraction.getSentenceByTitle(222, "di_女", null) :
                         SentenceExtraction.getSentenceByTitle(221, "di_男", null);

            String str = "  " + sex + " (" + nationName + " " + level +
                         SentenceExtraction.getSentenceByTitle(1586, "di_级", null) +
                         ")";
            // 名处
            UtilAPI.drawStokeText(
                    masName,
                    xStart + 5,
                    yStart + itemY - initY + (30 - FontH) / 2,
                    8321219, 0, 0);
            // 详细
            UtilAPI.drawStokeText(
                    str,
                    xStart + 5 + BasePaint.getStringWidth(masName) + 5,
                    yStart + itemY - initY + (30 - FontH) / 2,
                    3381657, 0, 0);

            if (isShowBar) {
                UtilAPI.drawBox(3, xStart - 2,
                                yStart + itemY - 3 - initY, listW + 4, gap + 6);
            }
        }


        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
    }


    // ********************************************************
    // Title 输入框
    public static void initFindKing() {
        // Search screen: an input field, confirm and return. It clears the previous find result so
        // the calling screen sees 0 (waiting) again.
        String tpname = "findKing";
        String[] menu = new String[] {
                tpname + "_input", tpname + "_sure", tpname + "_return"};
        int btnW3 = UtilAPI.getButtonWidth(40);
        // The input field is three quarters of the panel width.
        int cmdW2 = UIHandler.NewSUIMainBakPos[2] * 3 / 4;

        CommandList.destroy(tpname, true);
        Command.newCmd(menu[0], 11, -1, -1, "", cmdW2);
        Command.newCmd(menu[1],
                       40, 2570, 2570, "",
                       btnW3);
        Command.newCmd(menu[2],
                       40, 2547, 2547,
                       "", btnW3);
        if (CommandList.newCmdGroup(tpname) == 0) {
            CommandList.addGroupCmd(tpname, menu[0],
                                    UIHandler.NewSUIMainBakPos[0] + 10,
                                    UIHandler.NewSUIMainBakPos[4] + 50);
            CommandList.addGroupCmd(tpname, menu[1], UIHandler.NewSUIMainBakPos[0],
                                    UIHandler.NewBtnY);
            CommandList.addGroupCmd(tpname, menu[2],
                                    UIHandler.NewSUIMainBakPos[0] +
                                    UIHandler.NewSUIMainBakPos[2] - btnW3,
                                    UIHandler.NewBtnY);
        }

        clearFindResult();
    }

    /**
     * Returns 0 for back, 1 for confirm and -1 otherwise. The typed text is read each frame from
     * BaseInput's 'findKing' buffer.
     */
    public static int runFindKing() {
        if (UIHandler.runNewSUIReturn() == 0) {
            return 0;
        }
        String tpname = "findKing";
        String oldKingName = BaseInput.getText("findKing");
        // An empty buffer does not overwrite the stored name, so the name survives frames where
        // the buffer reads empty.
        if (!oldKingName.equals("") && !oldKingName.equals(fingKingName)) {
            fingKingName = oldKingName;
            UIHandler.isDrawAlph = true;
        }

        // When getCurPatForm() is 4, the text box is shown inline every frame with a 16-character
        // limit. Other values open it only when the input command is confirmed.
        if (BaseExt.getCurPatForm() == 4) {
            fingKingName = BaseInput.getText("findKing", fingKingName);
            BaseInput.showText(1, "findKing",
                               SentenceExtraction.getSentenceByTitle(1068,
                    "di_标题君主名字", null), fingKingName,
                               0, 0, 16, 0, false);
        }


        if (BaseInput.isSingleKeyPressed(131072)) {
            UtilAPI.initButtonSelect();

            // Key 131072 jumps to the confirm button at index 1.
            CommandList.setSelectIdx(tpname, 1);
            BaseInput.clearState();
        } else if (BaseInput.isSingleKeyPressed(262144)) {
            UtilAPI.initButtonSelect();

            CommandList.setSelectIdx(tpname, CommandList.getCmdNum(tpname) - 1);
            BaseInput.clearState();
        }

        String rstStr = CommandList.run(tpname, 3);
        if (rstStr.endsWith("2")) {
            byte tpIdx = CommandList.getSelectIdx(tpname);

            if (tpIdx == 0) {
                if (BaseExt.getCurPatForm() != 4) {
                    BaseInput.showText("findKing",
                                       SentenceExtraction.getSentenceByTitle(1068,
                            "di_标题君主名字", null), fingKingName,
                                       0, 0, 16, 0, false);
                }
            } else if (tpIdx == 1) {
                return 1;
            } else if (tpIdx == 2) {
                CommandList.destroy(tpname, true);
                return 0;
            }
        }

        return -1;
    }

    public static String getFindKingName() {
        return fingKingName;
    }

    /**
     * Draws the search screen and the typed name. When getCurPatForm() is 4, UtilAPI's input
     * counter text is appended.
     */
    public static void drawFindKing() {
        UIHandler.drawNewSecondUI((short) 8852);

        CommandList.draw("findKing", true);

        UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1069, "di_标题输入君主", null),
                           UIHandler.NewSUIMainBakPos[0] + 10,
                           UIHandler.NewSUIMainBakPos[4] + 50 -
                           BasePaint.getFontHeight() - 10,
                           0, 3381657);
        String kingName = fingKingName;
        if (BaseExt.getCurPatForm() == 4) {
            kingName = kingName + valneRen.gameHD.UtilAPI.getInputCountDec();
        }
        if (!kingName.equals("")) {
            UtilAPI.drawStringInLine(kingName,
                                     UIHandler.NewSUIMainBakPos[0] + 10 + 10,
                                     UIHandler.NewSUIMainBakPos[4] + 50 +
                                     (UtilAPI.getButtonHeight(11) -
                                      BasePaint.getFontHeight()) / 2,
                                     UIHandler.NewSUIMainBakPos[2] * 3 / 4 - 20,
                                     16383799);
        }

    }

    // ********************************************************
    // 结拜
    public static void initTabBrother() {
        // Builds the brother tab. With no brothers it shows a request counter, a help button and
        // 'want brother'. With brothers it shows mail, manage and quit buttons over a list of
        // 30-pixel rows.
        String itemList = "brother";
        String[] menu = new String[] {
                "bro_sendall", "bro_battle", "bro_mana", "bro_quit",
                "bro_wantbro", "bro_req", "bro_drenation"};

        int btnW3 = UtilAPI.getButtonWidth(22);
        int btnW4 = UtilAPI.getButtonWidth(48);
        int btnH4 = UtilAPI.getButtonHeight(48);

        CommandList.destroy(itemList, true);
        Command.newCmd(menu[0], 48, 3126, 3126,
                       "", btnW4);
        Command.newCmd(menu[1], 48, 3115, 3115,
                       "", btnW4);
        Command.newCmd(menu[2], 48, 2881, 2881,
                       "", btnW4);
        Command.newCmd(menu[3], 48, 3108, 3108,
                       "", btnW4);
        // The request command has no image; drawTabBrother paints its counter over it.
        Command.newCmd(menu[5], 22, -1, -1, "", btnW3);
        Command.newCmd(menu[6], 22, 3680, 3680,
                       "结拜说明", btnW3);

        Command.newCmd(menu[4], 41, 3303, 3303,
                       "我要结拜",
                       UtilAPI.getButtonWidth(41));
        CommandList.newCmdGroup(itemList);

        if (player_IDs == null || player_IDs.length == 0) {
            // 没结拜
            Bother_BOX_H = contentTabPos[3];
            // Two buttons in the top half, gap = (H / 2 - 2 * btnH) / 3. For H 300 and btnH 40
            // that is (150 - 80) / 3 = 23.
            int gap = (Bother_BOX_H / 2 - 2 * btnH4) / 3;
            UtilAPI.getNumW(5);
            CommandList.addGroupCmd(itemList, menu[5], (SCREEN_W - 10 - btnW3) / 2,
                                    mainTabPos[1] + gap + UtilAPI.getButtonHeight(4));
            CommandList.addGroupCmd(itemList, menu[6],
                                    (SCREEN_W - 10 - btnW3) / 2,
                                    mainTabPos[1] + 2 * gap +
                                    UtilAPI.getButtonHeight(4) +
                                    btnH4);

            CommandList.addGroupCmd(itemList, menu[4], boxBakPos[0] + 25,
                                    boxBakPos[1] + boxBakPos[3] - 15 -
                                    UtilAPI.getButtonHeight(40));
        } else {

            Bother_BOX_H = contentTabPos[3] - 20 - btnH4;
            // Three buttons across the content: gap = (w - 3 * btnW) / 4.
            int gap = (contentTabPos[2] - 3 * btnW4) / 4;
            CommandList.addGroupCmd(itemList, menu[0], contentTabPos[0] + gap,
                                    mainTabPos[1] + mainTabPos[3] - btnH4 - 5);
            CommandList.addGroupCmd(itemList, menu[2],
                                    contentTabPos[0] + gap * 2 + btnW4,
                                    mainTabPos[1] + mainTabPos[3] - btnH4 - 5);
            CommandList.addGroupCmd(itemList, menu[3],
                                    contentTabPos[0] + gap * 3 + 2 * btnW4,
                                    mainTabPos[1] + mainTabPos[3] - btnH4 - 5);
            CommandList.addGroupCmd(itemList, menu[4], boxBakPos[0] + 25,
                                    boxBakPos[1] + boxBakPos[3] - 15 -
                                    UtilAPI.getButtonHeight(40));

        }

        ItemList.destroy(itemList);
        short[] itemPos = {
                (short) (contentTabPos[0] + 5), contentTabPos[1],
                (short) (contentTabPos[2] - 30), (short) (Bother_BOX_H)};
        if (ItemList.newItemList(itemList, itemPos) == 0) {
            if (player_IDs != null) {
                for (int i = 0; i < player_IDs.length; i++) {
                    ItemList.addItem(itemList, 30);
                }
            }
        }

        // Focus starts on the buttons.
        brother_mainidx = 1;
    }


    /**
     * Per-frame input of the brother tab. It returns 1 to hand focus to the return button, 0 when
     * a command was focused or a row touched, and -1 otherwise. Confirms go to choosedTabBrother.
     */
    public static int runTabBrother() {
        final String itemListName = "brother";

        if (brother_mainidx == 1 && mainMenuIdx == 0) {
            byte oldCmdIdx = CommandList.getSelectIdx(itemListName);
            // Key 2 on the last command moves out to the return button; key 1 on the first moves
            // into the list.
            if (BaseInput.isSingleKeyPressed(2) &&
                oldCmdIdx == CommandList.getCmdNum(itemListName) - 1) {
                BaseInput.clearState();
                return 1;
            } else if (BaseInput.isSingleKeyPressed(1) &&
                       oldCmdIdx == 0) {
                brother_mainidx = 0;
                BaseInput.clearState();
            }
        }

        // Key 131072 focuses the 'want brother' command and moves main focus into the tab.
        if (BaseInput.isSingleKeyPressed(131072)) {
            // 更换选项状态
            brotherCmdNm = "bro_wantbro";
            CommandList.setSelectIdx(itemListName, 4);
            if (player_IDs == null || player_IDs.length == 0) {
                CommandList.setSelectIdx(itemListName, 2);
            }
            UtilAPI.initButtonSelect();
            BaseInput.clearState();
            brother_mainidx = 1;
            mainMenuIdx = 0;
            // Without brothers there is no list, so the frame ends here.
            if (player_IDs == null || player_IDs.length == 0) {
                return -1;
            }
        }

        byte runAlph = 2;
        if (brother_mainidx == 1 && mainMenuIdx == 0) {
            runAlph = 3;
        }
        String cmdRst = CommandList.run(itemListName, runAlph);
        if (cmdRst.endsWith("2")) {
            brotherCmdNm = cmdRst.substring(0,
                                            cmdRst.length() - 1);
            choosedTabBrother();
        } else if (cmdRst.endsWith("1")) {

            brotherCmdNm = cmdRst.substring(0,
                                            cmdRst.length() - 1);
            return 0;
        }

        int itemIdx = ItemList.runItemList(itemListName,
                                           (mainMenuIdx == 0 &&
                                            brother_mainidx == 0) ? 3 :
                                           2);
        if (ItemList.getItemNum(itemListName) <= 0 && brother_mainidx == 0 &&
            mainMenuIdx == 0) {
            brother_mainidx = 1;
        }
        else if (itemIdx == ItemList.getItemNum(itemListName) &&
                 brother_mainidx == 0 && mainMenuIdx == 0) {
            brother_mainidx = 1;
            BaseInput.clearState();
        } else if (itemIdx <= -100) {
            brother_mainidx = 0;
            return 0;
        } else if (itemIdx >= 10000) {
            choosedTabBrother();
        }

        // Shows the hourglass until the brother list arrives.
        if (isReqBrother) {
            UtilAPI.showHourGlass();
        }
        return -1;
    }

    /**
     * Acts on a confirm in the brother tab. A list row opens that brother's profile (sub-state 8).
     * Commands open mail (0), request management (4), quit (6), search (10) or help (13); status 6
     * is STATUS_BROTHER.
     */
    public static void choosedTabBrother() {
        if (brother_mainidx == 0) {
            initBrother(8);
            status = 6;
        } else if (brother_mainidx == 1) {
            String[] menu = new String[] {
                    "bro_sendall", "bro_battle", "bro_mana", "bro_quit",
                    "bro_wantbro", "bro_req", "bro_drenation"};
            if (brotherCmdNm.equals(menu[0])) {
                initBrother(0);
                status = 6;
            } else if (brotherCmdNm.equals(menu[1])) {
                // The battle command only shows a 'not open' tip.
                UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(68,
                        "di_提示未开放", null));
            } else if (brotherCmdNm.equals(menu[2])) {
                isShowBrotherUpdateGuide = false;
                initBrother(4);
                status = 6;
            } else if (brotherCmdNm.equals(menu[3])) {
                initBrother(6);
                status = 6;
            } else if (brotherCmdNm.equals(menu[4])) {
                initBrother(10);
                status = 6;
            } else if (brotherCmdNm.equals(menu[5])) {
                isShowBrotherUpdateGuide = false;
                initBrother(4);
                status = 6;
            } else if (brotherCmdNm.equals(menu[6])) {
                // 结拜说明
                UIHandler.isDrawAlph = true;
                // Illustration entry 7 is loaded on demand; the player must confirm again once it
                // arrives.
                if (UIHandler.DrenationInfo == null || UIHandler.DrenationInfo[7] == null) {
                    UtilAPI.initComConnectTip(SentenceExtraction.
                                              getSentenceByTitle(53,
                            "di_联网数据请求", null));
                    UIHandler.reqDrenationInfo((byte)7);

                } else {
                    status = 6;
                    initBrother(13);
                }
            }
        }
    }



	/**
	 * Draws the brother rows with the command buttons. With no rows, it draws the request counter
	 * and a waiting or 'not yet sworn' text instead.
	 */
	public static void drawTabBrother() {
		String tabId = "brother";
		CommandList.draw(tabId, brother_mainidx == 1 && mainMenuIdx == 0, false);

		int posX = ItemList.getPosInfo(tabId)[0];
		int posY = ItemList.getPosInfo(tabId)[1];
		int width = ItemList.getPosInfo(tabId)[2];
		int height = ItemList.getPosInfo(tabId)[3];
		if (ItemList.getItemNum(tabId) > 0 && !isRelationReq) {
			boolean mainFlag = ItemList.drawScroll(tabId, posX + width, posY, height);
			int itemW = mainFlag ? 0 : 20;
			// Row height is the content height divided by the row count, minus 3, as in the other
			// lists.
			int itemH = ItemList.getPosInfo(tabId)[5] / ItemList.getItemNum(tabId) - 3;
			int offset = ItemList.getPosInfo(tabId)[4];
			int[] clip = BasePaint.getClip();
             BasePaint.setClip(posX, posY, width+itemW, height);
			
			for (int i = 0; i < ItemList.getItemNum(tabId); i++) {
				int y = ItemList.getItemPos(tabId, i);
				if ((y + itemH - offset) <= 0 || y - offset > height) {
					continue;
				}
				
				boolean selected = ItemList.getSelectIdx(tabId) == i && brother_mainidx == 0 && mainMenuIdx == 0;
				UtilAPI.drawBox(5, posX, posY + y - offset, width + itemW, itemH);
				y = posY - offset + y;
				// name, then sex (country level)
				String res0 = Social.getName(4, player_IDs[i]);
				String countryFlag = Social.getCountryFlag(4, player_IDs[i]);
				int level = Social.getLevel(4, player_IDs[i]);
				String res2 = Social.getSex(4, player_IDs[i]) == 0
						? SentenceExtraction.getSentenceByTitle(222, "di_\u5973", null)
						: SentenceExtraction.getSentenceByTitle(221, "di_\u7537", null);
				String res1 = "  "+res2+" ("+countryFlag+" "+level+SentenceExtraction.getSentenceByTitle(1586, "di_\u7ea7", null)+")";
				UtilAPI.drawStokeText(res0, posX + 5, y+(itemH-FontH)/2, 8321219, 0, 0);
				UtilAPI.drawStokeText(res1, posX + 15+BasePaint.getStringWidth(res0)-5, y+(itemH-FontH)/2, 3381657, 0, 0);

				if (selected) {
					UtilAPI.drawBox(3, posX - 2, y - 3, width + itemW + 4, itemH +6);
				}
			}
                        
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
            if (isShowBrotherUpdateGuide&&Social.getBrotherReqNum()>0) {
                int showProPosX = CommandList.getGroupCmdPosX("brother",
						"bro_mana");
				int showProPosY = CommandList.getGroupCmdPosY("brother",
						"bro_mana");
				Command.getCmdWidth("bro_mana");
				Command.getCmdHeight("bro_mana");

				String showBrotheEffect = "showBrotherUpdateEffect";
		        BaseRes.newSprite(showBrotheEffect,8822, 0,0);
				BaseRes.playSprite(showBrotheEffect, 0, -1);
				BaseRes.moveSprite(showBrotheEffect, showProPosX+30, showProPosY+4+5);
				BaseRes.runSprite(showBrotheEffect);
				BaseRes.drawSprite(showBrotheEffect, 0);
                        
            }
			// Draws an unselected style-10 bar under the list, above the button row.
			UtilAPI.drawButton(mainTabPos[0] + 10, mainTabPos[1] + mainTabPos[3] - 15 - UtilAPI.getButtonHeight(48), 10, mainTabPos[2] - 20, false);
		} else {
			// empty list: pending request count and status text
			int d = UtilAPI.getButtonHeight(48) ;
			int h = 5;
			int h1 = UtilAPI.getNumW(h);
			int h2 = UtilAPI.getNumH(h);
			int w = BaseRes.getResWidth(2882, 0);
			int h3 = BaseRes.getResHeight(2882, 0)	;
			// bakwidth is the space a BW2 + 30 wide button has left after the icon, brackets and
			// two digits. It re-centers the counter as drawTabShiTu does.
			int bakwidth = BW2+30 - (w+3+2*h1+4);			
			// Despite the names, x holds a vertical gap and y a horizontal position. The gap
			// formula matches initTabBrother, so the counter lands on the request button.
			int x=(Bother_BOX_H/2 - (2*d))/3;
			int y = (SCREEN_W - 10-BW2-30+bakwidth)/2;
			int y2=mainTabPos[1]+x + UtilAPI.getButtonHeight(4) + (d-h3)/2;
			BaseRes.drawPng(2882, y,y2, 0);
			y2=mainTabPos[1]+x + UtilAPI.getButtonHeight(4)+ (d-h2)/2;
			UtilAPI.drawSign(14, h, (SCREEN_W - 10-BW2-30+bakwidth)/2+w+3, y2);
		    UtilAPI.drawNum(h, Social.getBrotherReqNum(), -1, (SCREEN_W - 10-BW2-30+bakwidth)/2+w+3+h1+2, y2, true);
		    UtilAPI.drawSign(15, h, (SCREEN_W - 10-BW2-30+bakwidth)/2+w+3+2*h1+4, y2);
			if (isShowBrotherUpdateGuide&&Social.getBrotherReqNum()>0) {
				String showBrotheEffect = "showBrotherUpdateEffect" ;
		        BaseRes.newSprite(showBrotheEffect,8381, 0,0);
				BaseRes.playSprite(showBrotheEffect, 0, -1);
				BaseRes.moveSprite(showBrotheEffect, y+w/2, y2+5);
				BaseRes.runSprite(showBrotheEffect);
				BaseRes.drawSprite(showBrotheEffect, 0);
			}	
			
			// d is a quarter of the list height, so the text box starts halfway down and fills the
			// lower half.
			d = Bother_BOX_H/2/2;			
			UtilAPI.drawBox(5, posX, posY+2*d, width+20, Bother_BOX_H/2);
			
			UtilAPI.drawStokeText((isReqBrother?SentenceExtraction.getSentenceByTitle(219, "di_\u8bf7\u6c42\u4e2d", null):SentenceExtraction.getSentenceByTitle(1070, "di_\u8fd8\u672a\u7ed3\u62dc", null)), posX + 5, posY+2*d, 8321219, 0, 0);
		}
		

	}

	/**
	 * Enters sub-state comPara of the brother screen and does its setup. Values 11 and 12 have no
	 * setup here; they only store the state.
	 */
	public static void initBrother(int comPara) {
		brotherStatus = (byte) comPara;
		if (brotherStatus == 0) {
			initAllMail(SentenceExtraction.getSentenceByTitle(1071, "di_\u6240\u6709\u7ed3\u62dc", null));
		} else if (brotherStatus == 2) {
			initArmyAct(1);
		} else if (brotherStatus == 4) {
			
			UIHandler.isDrawAlph = true;
			// The brother request list (type 2) is built from the cache now and rebuilt by
			// flushClanReqList when the reply arrives.
			initBrotherMana(2);
			isReqBroApply = true;
			reqBrotherReqList();
		} else if (brotherStatus == 6) {
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1072, "di_\u63d0\u793a\u9000\u51fa\u7ed3\u62dc", null), 0);
		} else if (brotherStatus == 8) {
			int idx = ItemList.getSelectIdx("brother");
			// selecting oneself opens the own role page
			if (Social.getName(4, player_IDs[idx]).equals(Role.getName())) {
				PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
				valneRen.gameHD.RoleManager.setInitIdx(0);
				valneRen.gameHD.RoleManager.init();
				PageMain.setTempStatus(PageMain.getTempStatus());
				return;
			}
			reqRoleInfo(player_IDs[idx], null);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100, "di_\u83b7\u53d6\u541b\u4fe1\u606f", null));
			initKing(0);
		} else if (brotherStatus == 10) {
			initFindKing();
		}else if (brotherStatus == 13) {
			UIHandler.initIllu(UIHandler.DrenationInfo[7],(short) 8860,null,0);
        }

	}

	/**
	 * Per-frame handler of status 6. It returns 0 to go back to the main menu and -1 to stay.
	 */
	public static int runBrother() {
		if (brotherStatus == 0) {
			int result = runAllMail();
			if (result == 0) {
				return 0;
			} else if (result == 1) {
				if (mailTitle.equals("")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1065, "di_\u63d0\u793a\u90ae\u6807\u4e3a\u7a7a", null));
					status = 0;
				}
				else if (mailCont.equals("")) {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1066, "di_\u63d0\u793a\u90ae\u5bb9\u4e3a\u7a7a", null));
					status = 0;
				} else {
					// Mail type 3 goes to all sworn brothers.
					MessageManage.reqSendMsg(3, "", mailTitle, mailCont);
					return 0;
				}
			}
		} else if (brotherStatus == 2) {
			return runArmyAct();
		} else if (brotherStatus == 4) {
			int result = runBrotherMana();
			if (result == 0) {
				return 0;
			} else if (result == 1) {
				// reject all
				if (reqIds!= null && reqIds[2]!=null && reqIds[2].length > 0) {
					broMana_DelType = 10;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1054, "di_\u63d0\u793a\u5220\u9664\u5168\u90e8", null), 0);
					brotherStatus = 9;
				} else {
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2126, "di_\u6ca1\u6709\u7ed3\u8bf7\u6c42", null));
				}
			} else if (result == 2) {
				int idx = ItemList.getSelectIdx("broMana");
				// applyManaType 2 marks the brother request list.
				applyManaType = 2;
				if (reqIds!= null && reqIds[applyManaType]!=null && reqIds[applyManaType].length > 0) {
					brotherStatus = 8;
					reqRoleInfo(reqIds[2][idx], null);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100, "di_\u83b7\u53d6\u541b\u4fe1\u606f", null));
					setKingShowType(1);
				}
			}
		} else if (brotherStatus == 6) {
			int result = UtilAPI.runComTip();
			if (result == 0) {
				// Leaving sends remove (2) with the player's own name.
				ReqActBrotherCtrl(-1, Role.getName(), 2);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1073, "di_\u8054\u7f51\u9000\u51fa\u7ed3\u62dc", null));
				return 0;
			} else if (result == 1) {
				return 0;
			}
		} else if (brotherStatus == 8) {	//king
			int result = getFindResult();
			if (result == 0) {
				return 0;
			} else if (result == -1) {
				clearFindResult();
			} else if (result == 1) {
				int kingResult = runKing();
				if (kingResult == 0) {
					// kingType 0 means the profile came from the brother list, so back closes the
					// screen. From a request (type 1), back returns to the request list.
					if (kingType == 0) {
						return 0;
					}
					brotherStatus = 4;
					initBrotherMana(2);
				} else if (kingResult == 1) {
					// accept the request
					ReqActBrotherCtrl(reqIds[2][ItemList.getSelectIdx("broMana")], null, 1);
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1074, "di_\u8054\u7f51\u540c\u610f\u7ed3\u62dc", null));
					brotherStatus = 4;
					initBrotherMana(2);
				} else if (kingResult == 2) {
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1075, "re_\u63d0\u793a\u5220\u7ed3\u62dc\u8bf7", new String[][] {{"\u541b\u4e3b\u540d", kingName}}), 0);
					brotherStatus = 9;
					// 3 removes one request. Sub-state 9 sends it on confirm, or goes back to the
					// profile on cancel.
					broMana_DelType = 3;
				}
			}
		} else if (brotherStatus == 9) {
			int result = UtilAPI.runComTip();
			if (result == 0) {
				// Sends either delete-one (3) or reject-all (10), both using the current list
				// selection for the id.
				ReqActBrotherCtrl(reqIds[2][ItemList.getSelectIdx("broMana")], null, broMana_DelType);
				brotherStatus = 4;
				initBrotherMana(2);
			} else if (result == 1) {
				if (broMana_DelType == 3) {
					initKingInfo(kingType);
					brotherStatus = 8;
				} else {
					brotherStatus = 4;
					initBrotherMana(2);
				}
			}
		} else if (brotherStatus == 10) {
			int result = getFindResult();
			if (result == 0) {
				int findResult = runFindKing();
				if (findResult == 0) {
					return 0;
				} else if (findResult == 1) {
					if (getFindKingName().equals("")) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1061, "di_\u63d0\u793a\u541b\u4e3b\u540d\u4e3a\u7a7a", null));
					} else if (getFindKingName().equals(Role.getName())) {
						UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1076, "di_\u63d0\u793a\u4e0d\u80fd\u62dc\u5df1", null));
						// Choosing one's own name goes back to the main menu and rebuilds the
						// brother tab.
						status = 0;
						initTabBrother();
					} else {
						// Makes initKingInfo preselect a command on the profile that opens next.
						isFromBrother = true;
						reqRoleInfo(-1, getFindKingName());
						UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2100, "di_\u83b7\u53d6\u541b\u4fe1\u606f", null));
						setKingShowType(0);
					}
				}
			} else if (result == -1) {
				isFromBrother = false;
				clearFindResult();
			} else if (result == 1) {
				// Only the sub-state is stored; reqRoleInfoResult has already built the profile.
				initBrother(11);
			}
		} else if (brotherStatus == 11) {
			int st = runKing();
			if (st == 0) {
				return 0;
			}
		} else if (brotherStatus == 12) {
			if (UtilAPI.runComTip() == 0) {
				return 0;
			}
		} else if (brotherStatus == 13) {
			return UIHandler.runIllu();
		}
		
		return -1;
	}

	/**
	 * Draws the sub-state that runBrother handles; dialog states draw only the tip.
	 */
	public static void drawBrother() {
		if (brotherStatus == 0) {
			drawAllMail();
		} else if (brotherStatus == 2) {
			drawArmyAct();
		} else if (brotherStatus == 4) {
			drawBrotherMana();
		} else if (brotherStatus == 6) {
			UtilAPI.drawComTip();
		} else if (brotherStatus == 8) {	//king
			if (getFindResult() == 1) {
				drawKing();
			}
		} else if (brotherStatus == 9) {
			UtilAPI.drawComTip();
		} else if (brotherStatus == 10) {
			drawFindKing();
		} else if (brotherStatus == 11) {
			drawKing();
		} else if (brotherStatus == 12) {
			UtilAPI.drawComTip();
		} else if (brotherStatus == 13) {
			UIHandler.drawIllu();
		}
	}

	/**
	 * Builds the request-list screen for list type type (0 master, 1 apprentice, 2 brother):
	 * reject-all and return buttons plus one 30-pixel row per cached id.
	 */
	public static void initBrotherMana(int type) {
		// flushClanReqList compares this with each reply's type to decide whether the screen must
		// be rebuilt.
		applyManaType = (byte) type;
		String tag = "broMana";
		final String[] cmdStrArray = { "broMana_allrejust", "broMana_return" };
		int idxCmd = 0;
		int reject_ButH = UtilAPI.getButtonWidth(41);
		int return_ButH = UtilAPI.getButtonWidth(40);
		
		CommandList.destroy(tag, true);
		Command.newCmd(cmdStrArray[idxCmd++], 41, 2893, 2893, "\u5168\u90e8\u62d2\u7edd", reject_ButH); 
		Command.newCmd(cmdStrArray[idxCmd++], 40, 2547, 2547, "", return_ButH);
		
		if (CommandList.newCmdGroup(tag) == 0) {
			CommandList.addGroupCmd(tag, cmdStrArray[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(tag, cmdStrArray[1], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-return_ButH, UIHandler.NewBtnY);
		}
 
		ItemList.destroy(tag);
		short[] pos = new short[] {(short)(UIHandler.NewSUIMainBakPos[0]+5), (short)(UIHandler.NewSUIMainBakPos[4]+5), (short)(UIHandler.NewSUIMainBakPos[2]-30), (short)(UIHandler.NewSUIMainBakPos[5]-10)};
		if (ItemList.newItemList(tag, pos) == 0 && reqIds != null && reqIds[applyManaType]!=null) {
			for (int i = 0; i < reqIds[applyManaType].length; i++) {
				ItemList.addItem(tag, 30);
			}
		}

		broMana_mainidx = 0;
	}
	
	/**
	 * Per-frame input of the request list. It returns 0 on back (freeing its widgets), 1 for
	 * reject-all, 2 for a confirmed row and -1 otherwise.
	 */
	public static int runBrotherMana() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		int result = UtilAPI.runButtonSelect();
		String tag = "broMana";
		if (result == 0) {
			if (broMana_mainidx == 1) {
				byte idx = CommandList.getSelectIdx(tag);
				// Key 1 on the first button moves focus back to the list.
				if (BaseInput.isSingleKeyPressed(1) && idx == 0) {
					broMana_mainidx = 0;
					BaseInput.clearState();
				}
			}
			if (BaseInput.isSingleKeyPressed(131072)) {
				broMana_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(tag, 0);
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				broMana_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(tag, CommandList.getCmdNum(tag) - 1);
				BaseInput.clearState();
			}
			String res = CommandList.run(tag, broMana_mainidx == 1 ? 3 : 2);
			if (res.endsWith("2")) {
				result = 2;
			} else if (res.endsWith("1")) {
				broMana_mainidx = 1;
			}
			
			int idx = ItemList.runItemList(tag, broMana_mainidx == 0 ? 3 : 2);
			if (ItemList.getItemNum(tag) <= 0 && broMana_mainidx == 0) {
				broMana_mainidx = 1;
			} else if (idx == ItemList.getItemNum(tag) && broMana_mainidx == 0) {
				broMana_mainidx = 1;
				BaseInput.clearState();
			} else if (idx <= -100) {
				broMana_mainidx = 0;
			} else if (idx >= 10000) {
				broMana_mainidx = 0;
				result = 2;
			}
		}

		if (isReqBroApply) {
			UtilAPI.showHourGlass();
		}

		if (result == 2) {
			if (broMana_mainidx == 0) {
				return 2;
			} else if (broMana_mainidx == 1) {
				byte idx = CommandList.getSelectIdx(tag);
				if (idx == 1) {
					CommandList.destroy(tag, true);
					ItemList.destroy(tag);
					return 0;
				} else if (idx == 0) {
					return 1;
				}
			}
		}

		return -1;
	}



	/**
	 * Draws the request rows of list applyManaType, or a waiting or empty text.
	 */
	public static void drawBrotherMana(){
		// Title image chosen by applyManaType from a three-entry table: master, apprentice,
		// brother.
		UIHandler.drawNewSecondUI(new short[]{203,220,8859}[applyManaType]);

		String list = "broMana";
		CommandList.draw(list, broMana_mainidx == 1, false);

		if(ItemList.getItemNum(list)>0 && !isReqBroApply){
			int x = ItemList.getPosInfo(list)[0];
			int y = ItemList.getPosInfo(list)[1];
			int w = ItemList.getPosInfo(list)[2];
			int h = ItemList.getPosInfo(list)[3];

			boolean isDrawScr = ItemList.drawScroll(list, x+w, y+5, h-10);
			// widen the rows when no scroll bar is shown
			w += isDrawScr ? 0 : 20;
			int itemh = ItemList.getPosInfo(list)[5] / ItemList.getItemNum(list) - 3;
			int offy = ItemList.getPosInfo(list)[4];

			//clip
			int[] olcli = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			for(int i=0;i<ItemList.getItemNum(list);i++){
				int itm_y = ItemList.getItemPos(list, i);
				if(itm_y+itemh-offy>0 && itm_y-offy<=h){
					boolean sel = ItemList.getSelectIdx(list)==i && broMana_mainidx==0;
					UtilAPI.drawBox(5, x, y+itm_y-offy, w, itemh);

					int ty = y - offy + itm_y;
					// Rows read the request arrays of the list type on screen.
					String name = reqNames[applyManaType][i];
					String cntr = reqCountryFlags[applyManaType][i];
					byte lv = reqLevels[applyManaType][i];
					String sex = reqSexs[applyManaType][i]==0 ?
						SentenceExtraction.getSentenceByTitle(222, "di_女", null) :
						SentenceExtraction.getSentenceByTitle(221, "di_男", null);
					String info = "  "+sex+" ("+cntr+" "+lv+SentenceExtraction.getSentenceByTitle(1586, "di_级", null)+")";
					UtilAPI.drawStokeText(name, x+5, ty + (itemh-FontH)/2, 8321219, 0, 0);
					UtilAPI.drawStokeText(info, x+15+BasePaint.getStringWidth(name)-5, ty + (itemh-FontH)/2, 3381657, 0, 0);
					if(sel){
						UtilAPI.drawBox(3, x-2, ty-3, w+4, itemh+6);
					}
				}
			}
			BasePaint.setClip(olcli[0], olcli[1], olcli[2], olcli[3]);
		}else{
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0]+5, UIHandler.NewSUIMainBakPos[4]+5,
					UIHandler.NewSUIMainBakPos[2]-10, UIHandler.NewSUIMainBakPos[5]-10);
			UtilAPI.drawStokeText(
					(isReqBroApply ?
						SentenceExtraction.getSentenceByTitle(219, "di_请求中", null) :
						SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null)
					), UIHandler.NewSUIMainBakPos[0]+10, UIHandler.NewSUIMainBakPos[4]+10, 8321219, 0, 0);
		}
	}

	//mail
	/** mail orient */
	static String mailOrient;
	/**
	 * Builds the mail form addressed to orient: title and content inputs, send and return. The
	 * body height is split into four equal gaps around three rows: gap = (H - 3 * inputH) / 4.
	 */
	public static void initAllMail(String orient){
		String list = "mail";
		mailOrient = orient;
		String cmd[] = {"mail_inputTitle", "mail_inputCont", "mail_send", "mail_return"};
		BOX_W = UIHandler.NewSUIMainBakPos[2]-10;
		BOX_H = UIHandler.NewSUIMainBakPos[5]-10;
		int gap = (UIHandler.NewSUIMainBakPos[5] - UtilAPI.getButtonHeight(11)*3)/4;
		int bw = UtilAPI.getButtonWidth(40);
		// init the list
		CommandList.destroy(list, true);
		Command.newCmd(cmd[0], 11, -1, -1, "", BOX_W/2);
		Command.newCmd(cmd[1], 11, -1, -1, "", BOX_W/2);
		Command.newCmd(cmd[2], 40, 2833, 2833, "", bw);
		Command.newCmd(cmd[3], 40, 2547, 2547, "", bw);
		if(CommandList.newCmdGroup(list)==0){
			// Inputs start after the width of the label text so label and field share a row.
			CommandList.addGroupCmd(list, cmd[0], UIHandler.NewSUIMainBakPos[0]+10 + BasePaint.getStringWidth("标题："),
					UIHandler.NewSUIMainBakPos[4]+gap*2+UtilAPI.getButtonHeight(11));
			CommandList.addGroupCmd(list, cmd[1], UIHandler.NewSUIMainBakPos[0]+10 + BasePaint.getStringWidth("内容："),
					UIHandler.NewSUIMainBakPos[4]+gap*3+UtilAPI.getButtonHeight(11)*2);
			CommandList.addGroupCmd(list, cmd[2], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(list, cmd[3], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-bw, UIHandler.NewBtnY);
		}
	}

	/**
	 * Returns 1 on send, 0 on back and -1 otherwise. Title and content are copied each frame from
	 * BaseInput's 'mailTit' and 'mailCont' buffers.
	 */
	public static int runAllMail(){
		if(UIHandler.runNewSUIReturn()==0){
			CommandList.destroy("mail", true);
			return 0;
		}

		String list = "mail";
		String tmpcont = BaseInput.getText("mailCont");
		// An empty buffer never overwrites stored text, so the fields keep their value on frames
		// where the buffer reads empty.
		if(!tmpcont.equals("")){
			if(!tmpcont.equals(mailCont)) {
				mailCont = tmpcont;
				UIHandler.isDrawAlph = true;
			}
		}

		String tmpTitle = BaseInput.getText("mailTit");
		if(!tmpTitle.equals("")){
			if(!tmpTitle.equals(mailTitle)) {
				mailTitle = tmpTitle;
				UIHandler.isDrawAlph = true;
			}
		}

		// When getCurPatForm() is 4, the selected field's input box is shown inline every frame:
		// 20 characters for the title, 100 for the content.
		if(BaseExt.getCurPatForm() == 4){
			//get the input content
			mailTitle = BaseInput.getText("mailTit", mailTitle);
			mailCont = BaseInput.getText("mailCont", mailCont);
			//show the selected input box
			if(CommandList.getSelectIdx(list) == 0){
				BaseInput.showText(1,
					"mailTit",
					SentenceExtraction.getSentenceByTitle(1661, "di_标题", null),
					mailTitle, 0, 0, 20, 0, false);
			}else if(CommandList.getSelectIdx(list) == 1){
				BaseInput.showText(1,
					"mailCont",
					SentenceExtraction.getSentenceByTitle(170, "di_内容", null),
					mailCont, 0, 0, 100, 0, false);
			}
		}
		// Key 131072 jumps to send (index 2) and 262144 to return.
		if(BaseInput.isSingleKeyPressed(131072)){//jump to the send button
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(list, 2);
			BaseInput.clearState();
		}else if(BaseInput.isSingleKeyPressed(262144)){ //jump to the last button
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(list, CommandList.getCmdNum(list)-1);
			BaseInput.clearState();
		}
		String res = CommandList.run(list, 3);
		if(res.endsWith("2")){
			byte idx = CommandList.getSelectIdx(list);
			if(idx==0){
				if(BaseExt.getCurPatForm() != 4)
					BaseInput.showText("mailTit", SentenceExtraction.getSentenceByTitle(1661, "di_标题", null), mailTitle, 0, 0, 20, 0, false);
			}else if(idx==1){
				if(BaseExt.getCurPatForm() != 4)
					BaseInput.showText("mailCont", SentenceExtraction.getSentenceByTitle(170, "di_内容", null), mailCont, 0, 0, 100, 0, false);
			}else if(idx==2){
				CommandList.destroy(list, true);
				return 1;
			}else if(idx==3){
				CommandList.destroy(list, true);
				return 0;
			}
		}
		return -1;
	}

	/**
	 * Draws the recipient, the labels and both fields. Inline inputs are used when getCurPatForm()
	 * is 4; otherwise the stored text is drawn on one line.
	 */
	public static void drawAllMail(){
		UIHandler.drawNewSecondUI((short)230);
		UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5,
				UIHandler.NewSUIMainBakPos[4]+5, UIHandler.NewSUIMainBakPos[2]-10, UIHandler.NewSUIMainBakPos[5]-10);
		CommandList.draw("mail", true);

		int x = UIHandler.NewSUIMainBakPos[0] + 10;
		short y = UIHandler.NewSUIMainBakPos[4];
		int h = UtilAPI.getButtonHeight(11);
		int gap = (UIHandler.NewSUIMainBakPos[5] - h*3)/4;
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(169, "di_名字", null)+"："+mailOrient, x, y+gap*1, 0, 3381657);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1661, "di_标题", null)+"：",
				x, y+gap*2+h+(h-BasePaint.getFontHeight())/2, 0, 3381657);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(170, "di_内容", null)+"：",
				x, y+gap*3+h*2+(h-BasePaint.getFontHeight())/2, 0, 3381657);

		int x1 = CommandList.getGroupCmdPosX("mail", "mail_inputTitle");
		int y1 = CommandList.getGroupCmdPosY("mail", "mail_inputTitle");
		if(BaseExt.getCurPatForm() == 4){
			int x2 = CommandList.getGroupCmdPosX("mail", "mail_inputCont");
			// Shifts the text so it is centered in the input's button height.
			int y2 = y1 - (FontH - UtilAPI.getButtonHeight(11))/2;
			int txy = 0;
			CommandList.getGroupCmdPosY("mail", "mail_inputCont");
			int w = BOX_W/2-3;

			int oldClip[] = BasePaint.getClip();
			//draw text box
			BasePaint.setColor(16383799);
			String mailTit = mailTitle;
			String mailCn = mailCont;

			valneRen.gameHD.UtilAPI.drawInputContent(mailTit, x2, y1-(FontH - UtilAPI.getButtonHeight(11))/2,
					BOX_W/2-10, 16383799, CommandList.getSelectIdx("mail")==0);
			valneRen.gameHD.UtilAPI.drawInputContent(mailCn, x2,
					CommandList.getGroupCmdPosY("mail", "mail_inputCont")-(FontH - UtilAPI.getButtonHeight(11))/2,
					BOX_W/2-10, 16383799, CommandList.getSelectIdx("mail")==1);

			BasePaint.setClip(oldClip[0], oldClip[1], oldClip[2], oldClip[3]);
		}else{
			if(!mailTitle.equals("")){
				UtilAPI.drawStringInLine(mailTitle, x1+5, y1+(h-BasePaint.getFontHeight())/2,
						BOX_W/2-20, 16383799);
			}

			if(!mailCont.equals("")){
				x1 = CommandList.getGroupCmdPosX("mail", "mail_inputCont");
				y1 = CommandList.getGroupCmdPosY("mail", "mail_inputCont");
				UtilAPI.drawStringInLine(mailCont, x1+5, y1+(h-BasePaint.getFontHeight())/2,
					BOX_W/2-20, 16383799);
			}
		}
	}

	//--------------------------------------------------------------------------------------------------------------------
	//army action
	public static byte armyActType;

	/**
	 * requested player lists
	 * 0 - name			1 - sex
	 * 2 - level		3 - country flag
	 */
	static String reqNames[][];

/**
 * Report list of type 0 (master screen) or 1 (brother screen). The list is requested and shown
 * empty until reqClanBrotherBattleReportListResult fills it.
 */
public static void initArmyAct(int type){
	armyActType = (byte)type;
	isReqArmyAct = true;
	reqClanBrotherBattleReportList(armyActType);
	armyactStatus = 0;
	initArmyActList();
}

/**
 * Per-frame handler of the report screen. It returns 0 from the list to go back; the detail and
 * confirm states fall back to the list.
 */
public static int runArmyAct(){
	if(armyactStatus == 0){
	return runArmyActList();
	}else if(armyactStatus == 2){
		int ret = runArmyActDetail();
		if(ret == 0){
			armyactStatus = 0;
		}
	}else if(armyactStatus == 3){
		int ret = UtilAPI.runComTip();
		if(ret == 1){
			armyactStatus = 0;
		}
	}
	return -1;
}

/**
 * Draws the list or detail state; state 3 has no drawing of its own here.
 */
public static void drawArmyAct(){
	if(armyactStatus == 0){
		drawArmyActList();
	}else if(armyactStatus == 2){
		drawArmyActDetail();
	}
}

/**
	 * battle report list
	 * 0 - reportId
	 * 1 - reportState
	 * 2 - report content
	 */
	static long[][] reportIds;
	/**
	 * Per report type and row: 0 unread, 1 read. checkReportResult sets 1, and the list icon
	 * changes with it.
	 */
	static byte[][] reportStates;

	/**
	 * Rebuilds the report list for armyActType: delete-all and return buttons over one 30-pixel
	 * row per cached report.
	 */
	public static void initArmyActList(){
		String list = "armyact";
		String cmd[] = {"armyact_alldel", "armyact_return"};
		CommandList.destroy(list, true);
		Command.newCmd(cmd[0], 6, 2640, 2640, "全部删除", BW2);
		Command.newCmd(cmd[1], 1, 2547, 2547, "", BW);
		if(CommandList.newCmdGroup(list)==0){
			CommandList.addGroupCmd(list, cmd[0], UtilAPI.ComSecondUI_X+5, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-3-BH);
			CommandList.addGroupCmd(list, cmd[1], UtilAPI.ComSecondUI_X+UtilAPI.ComSecondUI_W-5-BW, UtilAPI.ComSecondUI_Y+UtilAPI.ComSecondUI_H-3-BH);
		}
		ItemList.destroy(list);

		if(ItemList.newItemList(list, new short[]{
			(short)(UtilAPI.ComSecondUI_X+5),
			(short)(UtilAPI.ComSecondUI_CONTENT_Y+5),
			(short)(UtilAPI.ComSecondUI_W-10),
			(short)(UtilAPI.ComSecondUI_CONTENT_H-15-BH)
		})==0){
		if(reportIds != null &&
		reportIds[armyActType] != null){
			for(int i=0;i<reportIds[armyActType].length;i++){
				ItemList.addItem(list, 30);
			}
		}
		}

		armyAct_mainidx = 0;
	}

/**
 * Per-frame input of the report list. It returns 0 when the return button fires; delete-all only
 * shows a 'not open' tip.
 */
public static int runArmyActList(){
	int ret = UtilAPI.runButtonSelect();
	String listname = "armyact";
	if(ret == 0){
	if(armyAct_mainidx==1){
		byte curidx = CommandList.getSelectIdx(listname);
		if((BaseInput.isSingleKeyPressed(1) ||
		BaseInput.isSteadyKeyPressed(1))
		&&	curidx==0){
		armyAct_mainidx = 0;
		BaseInput.clearState();
		}
	}

	//jump to the first button
	if(BaseInput.isSingleKeyPressed(131072)){
		armyAct_mainidx = 1;
		UtilAPI.initButtonSelect();
		CommandList.setSelectIdx(listname, 0);
		BaseInput.clearState();
	//jump to the last button
	}else if(BaseInput.isSingleKeyPressed(262144)){
		armyAct_mainidx = 1;
		UtilAPI.initButtonSelect();
		CommandList.setSelectIdx(listname, CommandList.getCmdNum(listname)-1);
		BaseInput.clearState();
	}
	String res = CommandList.run(listname, armyAct_mainidx==1?3:2);
	if(res.endsWith("2")){
		ret = 2;
	}else if(res.endsWith("1")){
		armyAct_mainidx = 1;
	}

	int res1 = ItemList.runItemList(listname, armyAct_mainidx==0?3:2);
	if(ItemList.getItemNum(listname)<=0 && armyAct_mainidx==0){
		armyAct_mainidx = 1;
	}else if(res1==ItemList.getItemNum(listname) && armyAct_mainidx==0){
		armyAct_mainidx = 1;
		BaseInput.clearState();
	}else if(res1<=-100){
		armyAct_mainidx = 0;
	}else if(res1>=10000){
		armyAct_mainidx = 0;
		ret = 2;
	}

	}//if ret==0
	if(ret == 2){
	if(armyAct_mainidx==0){
		int idx = ItemList.getSelectIdx(listname);
	}else if(armyAct_mainidx==1){
		byte idx = CommandList.getSelectIdx(listname);
		if(idx==1){
			CommandList.destroy(listname, true);
			ItemList.destroy(listname);
			return 0;
		}else if(idx==0){
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(284, "di_提示战未开放", null));
		}
	}
	}//if ret==2
	return -1;
}

	/**
	 * Draws the report rows with a state icon and the report content, or an updating or empty
	 * text.
	 */
	public static void drawArmyActList(){
		UIHandler.drawComSecondUI(SentenceExtraction.getSentenceByTitle(1077, "di_标题共享战报", null));
		String listname = "armyact";
		CommandList.draw(listname, armyAct_mainidx==1, false);
		int x = ItemList.getPosInfo(listname)[0];
		int y = ItemList.getPosInfo(listname)[1];
		int w = ItemList.getPosInfo(listname)[2];
		int h = ItemList.getPosInfo(listname)[3];

		if(ItemList.getItemNum(listname)>0 && !isReqArmyAct){
			ItemList.drawScroll(listname, x+w, y, h);
			int itemh = ItemList.getPosInfo(listname)[5] / ItemList.getItemNum(listname) - 3;
			int offy = ItemList.getPosInfo(listname)[4];

			//clip
			int[] olcli = BasePaint.getClip();
			BasePaint.setClip(x, y - 3, w, h);
			for(int i=0;i<ItemList.getItemNum(listname);i++){
				int itm_y = ItemList.getItemPos(listname, i);
				if(itm_y+itemh-offy>0 && itm_y-offy<=h){
					boolean sel = ItemList.getSelectIdx(listname)==i && armyAct_mainidx==0;
					UtilAPI.drawBox(5, x, y+itm_y-offy, w, itemh);

					int ty = y - offy + itm_y;
					// state icon depends on the report state
					int img = reportStates[armyActType][i] == 0 ? 1993 : 1994;
					int imgh = BaseRes.getResHeight(img, 0);
					int imgw = BaseRes.getResWidth(img, 0);
					String content = reportcontents[armyActType][i];
					BaseRes.drawPng(img, x+5, ty + (itemh-imgh)/2, 0);
					// Content is drawn from the row top, clipped to the width left after the icon.
					UtilAPI.drawStringInLine(content, x+10+imgw, ty, w-15-imgw, 8321219);
					if(sel){
						UtilAPI.drawBox(3, x-2, ty-3, w+4, itemh+6);
					}
				}
			}
			BasePaint.setClip(olcli[0], olcli[1], olcli[2], olcli[3]);
		}else{
			UtilAPI.drawBox(5, x, y, w, h);
			UtilAPI.drawStokeText((isReqArmyAct?
					SentenceExtraction.getSentenceByTitle(1078, "di_战报更新", null) :
						SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null))
					, x+5, y+10, 8321219, 0, 0);
		}
	}
	public static void initArmyActDetail(){

	}

	public static int runArmyActDetail(){
		return -1;
	}


	public static void drawArmyActDetail(){
	}



	/**
	 * Builds the relation tab for mainTabIdx. The buttons depend on the list type: add for
	 * friends, help for strangers and the blacklist, and delete for every type. Then it adds one
	 * row per id.
	 */
	public static void initTabRelation() {
		final String relationObj = "relation";
		final String[] relationBtns = { "relation_delete", };

		player_Type = (byte) mainTabIdx;

		int btn_w = UtilAPI.getButtonWidth(40);
		int btn_w_long = UtilAPI.getButtonWidth(41);
		int btn_h = UtilAPI.getButtonHeight(40);
		// Normally set by initMaiMenu; rebuilt here when the tab is built before the menu.
		if (mainTabPos == null) {
			boxBakPos = UIHandler.NewUIMainBak();
			int titleBH = valneRen.gameHD.UtilAPI.getTitleBH(0);
			mainTabPos = new short[] {
					(short) ((int) boxBakPos[0] + 25),
					(short) ((int) boxBakPos[1] + titleBH + 45),
					(short) ((int) boxBakPos[2] - 50), (short) ((int) boxBakPos[3] - 45
							- titleBH - (25 + UtilAPI.getButtonHeight(40))) };
		}

		// Friends get add and delete side by side, 10 pixels apart.
		if (player_Type == 0) {
			player_addBtn = new short[] {
					(short) ((int) boxBakPos[0] + 25),
					(short) ((int) boxBakPos[1] + boxBakPos[3] - 15 - btn_h),
					(short) btn_w_long, (short) btn_h };
			player_delBtn = new short[] {
					(short) ((int) player_addBtn[0] + player_addBtn[2] + 10),
					(short) player_addBtn[1], (short) btn_w, (short) btn_h };
		} else {
			player_delBtn = new short[] {
					(short) ((int) boxBakPos[0] + 25),
					(short) ((int) boxBakPos[1] + boxBakPos[3] - 15 - btn_h),
					(short) btn_w, (short) btn_h };
			if (player_Type == 1 || player_Type == 5)
				player_StrongerDrena = new short[] {
						(short) ((int) mainTabPos[0] + mainTabPos[2] / 2 - btn_w
								/ 2),
						(short) ((int) boxBakPos[1] + boxBakPos[3] - btn_h - 15),
						(short) btn_w, (short) btn_h };
		}

		int itemH = 30;
		// Enemy rows hold two lines, name and hatred. For FontH 16 that is 2 * 16 + 6 = 38 pixels
		// instead of 30.
		if (player_Type == 2)
			itemH = 2 * FontH + 6;

		// clear
		ItemList.destroy(relationObj);
		// new item list
		if (ItemList.newItemList(relationObj, new short[] { contentTabPos[0],
				contentTabPos[1], (short) ((int) contentTabPos[2] - 20),
				contentTabPos[3] }) == 0 && player_IDs != null) {
			for (int i = 0; i < player_IDs.length; i++) {
				ItemList.addItem(relationObj, itemH);
			}
		}
		relation_mainidx = 0;
	}

	/**
	 * Per-frame input of a relation tab. It returns 1 to hand focus to the return button, 0 when a
	 * touch on a row moved focus into the tab, and -1 otherwise. Confirms go to
	 * choosedTabRelation.
	 */
	public static int runTabRelation() {
		final String relationObj = "relation";

		boolean isBtnSelect = UtilAPI.runButtonSelect() != 0;
		if (!isBtnSelect) {
			// Touching a button focuses it and moves main focus into the tab.
			if (BaseInput.isPointerAction(1,
					player_delBtn[0], player_delBtn[1], player_delBtn[2],
					player_delBtn[3])) {
				UtilAPI.initButtonSelect(player_delBtn[0], player_delBtn[1],
						player_delBtn[2], player_delBtn[3]);
				relation_mainidx = 2;
				mainMenuIdx = 0;
			} else if (player_Type == 0
					&& BaseInput.isPointerAction(1,
							player_addBtn[0], player_addBtn[1],
							player_addBtn[2], player_addBtn[3])) {
				UtilAPI.initButtonSelect(player_addBtn[0], player_addBtn[1],
						player_addBtn[2], player_addBtn[3]);
				relation_mainidx = 1;
				mainMenuIdx = 0;
			} else if (player_Type == 1
					&& BaseInput.isPointerAction(1,
							player_StrongerDrena[0], player_StrongerDrena[1],
							player_StrongerDrena[2], player_StrongerDrena[3])) {
				UtilAPI.initButtonSelect(player_StrongerDrena[0],
						player_StrongerDrena[1], player_StrongerDrena[2],
						player_StrongerDrena[3]);
				relation_mainidx = 3;
				mainMenuIdx = 0;
			} else if (player_Type == 5
					&& BaseInput.isPointerAction(1,
							player_StrongerDrena[0], player_StrongerDrena[1],
							player_StrongerDrena[2], player_StrongerDrena[3])) {
				UtilAPI.initButtonSelect(player_StrongerDrena[0],
						player_StrongerDrena[1], player_StrongerDrena[2],
						player_StrongerDrena[3]);
				relation_mainidx = 4;
				mainMenuIdx = 0;
			} else if (relation_mainidx != 0 && mainMenuIdx == 0) {
				// Key 2 steps right: strangers stop at button 3, other types at 2, and from the
				// last button focus goes to the return button.
				if (BaseInput.isSingleKeyPressed(2)) {
					BaseInput.clearState();
					if (relation_mainidx >= ((player_Type == 1) ? 3 : 2)) {
						return 1;
					}
					relation_mainidx++;
				} else if (BaseInput.isSingleKeyPressed(1)) {
					// Key 1 steps left. For non-friend types the delete button (2) goes straight
					// back to the list, since those tabs have no add button.
					if (player_Type == 0) {
						if (relation_mainidx > 0)
							relation_mainidx--;
					} else {
						if (relation_mainidx == 2)
							relation_mainidx = 0;
						else if (relation_mainidx > 0)
							relation_mainidx--;
					}
					BaseInput.clearState();
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					choosedTabRelation();
					BaseInput.clearState();
				}
			}
		}

		int ret_itemList = ItemList.runItemList(relationObj,
				((relation_mainidx == 0 && mainMenuIdx == 0) ? 3 : 2));
		if (ItemList.getItemNum(relationObj) <= 0 && relation_mainidx == 0
				&& mainMenuIdx == 0) {
			relation_mainidx = 1;
		} else if (ret_itemList == ItemList.getItemNum(relationObj)
				&& relation_mainidx == 0 && mainMenuIdx == 0) {

			// Leaving the list past its last row lands on add for friends and on delete otherwise.
			if (player_Type == 0)
				relation_mainidx = 1;
			else
				relation_mainidx = 2;
			BaseInput.clearState();
		} else if (ret_itemList <= -100) {
			relation_mainidx = 0;
			return 0;
		} else if (ret_itemList >= 10000) {
			choosedTabRelation();
		}

		if (isRelationReq) {
			UtilAPI.showHourGlass();
		}

		return -1;
	}

	/**
	 * Acts on a confirm in a relation tab. Each action except waiting for illustration data
	 * switches status to 2 (the relation screen) with the matching relationStatus.
	 */
	public static void choosedTabRelation() {
		if (relation_mainidx == 1) {// * add class friends , brothers*
			initRelation(6);
			UIHandler.isDrawAlph = true;
			status = 2;
		} else if (relation_mainidx == 2) {// * delete relation *
			UIHandler.isDrawAlph = true;

			initRelation(0);

			status = 2;
		} else if (relation_mainidx == 0) {// select it, then reqRoleInfo
			UIHandler.isDrawAlph = true;
			initRelation(4);
			status = 2;
			// The row's id comes from the relation list selection.
			reqRoleInfo(
					player_IDs[ItemList.getSelectIdx("relation")], null);
			UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
					2100, "di_获取君信息", null));
		} else if (relation_mainidx == 3) {// * add,look lianwang class friends *
			UIHandler.isDrawAlph = true;
			// Illustration entries 8 and 29 are loaded on demand; the player confirms again once
			// they arrive.
			if (UIHandler.DrenationInfo != null
					&& UIHandler.DrenationInfo[8] != null) {
				initRelation(8);
				status = 2;
			} else {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						53, "di_联网数据请求",
						null));
				UIHandler.reqDrenationInfo((byte) 8);
			}
		} else if (relation_mainidx == 4) {// * look zhangyong class friends
			UIHandler.isDrawAlph = true;
			if (UIHandler.DrenationInfo != null
					&& UIHandler.DrenationInfo[29] != null) {
				initRelation(9);
				status = 2;
			} else {
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						53, "di_联网数据请求",
						null));
				UIHandler.reqDrenationInfo((byte) 29);
			}
		}
		return;
	}

	/**
	 * Draws the relation rows, a waiting or empty text, and the buttons of the current list type.
	 */
	public static void drawTabRelation() {
		final String relationObj = "relation";
		int[] posData = ItemList.getPosInfo(relationObj);
		int x = posData[0];
		int y = posData[1];
		int w = posData[2];
		int h = posData[3];
		if (ItemList.getItemNum(relationObj) > 0 && isRelationReq == false) {
			final boolean isScrollOn = ItemList.drawScroll(relationObj, x + w,
					y, h);
			int item_w = w + (isScrollOn ? 0 : 20);
			// Same row-height rule as the other lists: content height divided by rows, minus 3.
			int item_h = posData[5] / ItemList.getItemNum(relationObj) - 3;
			int item_selh = posData[4];

			int[] old = BasePaint.getClip();
			BasePaint.setClip(x, y - 3, item_w, h);
			for (int i = 0; i < ItemList.getItemNum(relationObj); i++) {
				int pos = ItemList.getItemPos(relationObj, i);
				if ((pos + item_h - item_selh) <= 0)
					continue;
				if ((pos - item_selh) > h)
					continue;
				boolean isHover = ItemList.getSelectIdx(relationObj) == i
						&& relation_mainidx == 0
						&& mainMenuIdx == 0;

				UtilAPI.drawBox((byte) 5, x, y + pos - item_selh, item_w,
						item_h);
				pos = y - item_selh + pos;
				String name = Social.getName(player_Type, player_IDs[i]);
				String countryFlag = Social.getCountryFlag(player_Type,
						player_IDs[i]);
				int level = Social.getLevel(player_Type, player_IDs[i]);
				String sex = (Social.getSex(player_Type, player_IDs[i]) == 0 ? SentenceExtraction
						.getSentenceByTitle(222, "di_女", null)
						: SentenceExtraction.getSentenceByTitle(221, "di_男", null));

				String class_text = "  " + sex + " ("
						+ countryFlag
						+ " "
						+ level
						+ SentenceExtraction.getSentenceByTitle(1586, "di_级",
								null) + ")";
				// Enemies show a second line with the hatred value from Social.getHared.
				if (player_Type == 2) {
					// name
					UtilAPI.drawStokeText(name, x + 5,
							pos + (item_h - 2 * FontH) / 2, 0x7EF8C3, 0x0,
							0x000000);
					UtilAPI.drawStokeText(class_text, x + 15
							+ BasePaint.getStringWidth(name) - 5,
							pos + (item_h - 2 * FontH) / 2,
							0x339999, 0, 0x000000);
					// hatred value
					int hared = Social.getHared(player_IDs[i]);
					String hared_text = SentenceExtraction
							.getSentenceByTitle(1079, "di_仇恨值", null)
							+ hared;
					UtilAPI.drawStokeText(hared_text, x + 5, pos
							+ (item_h - 2 * FontH) / 2 + FontH, 0x32C859,
							0x0,
							0x000000);
				} else {
					// name
					UtilAPI.drawStokeText(name, x + 5, pos
							+ (item_h - FontH) / 2, 0x7EF8C3, 0x0,
							0x000000);
					UtilAPI.drawStokeText(class_text, x + 15
							+ BasePaint.getStringWidth(name) - 5, pos
							+ (item_h - FontH) / 2, 0x339999,
							0, 0x000000);
				}

				if (isHover) {
					// draw selected box
					UtilAPI.drawBox((byte) 3, x - 2, pos - 3, item_w + 4,
							item_h + 6);
				}
			}

			BasePaint.setClip(old[0], old[1], old[2], old[3]);
		} else {
			UtilAPI.drawBox((byte) 5, x, y, w + 20, h);
			UtilAPI.drawStokeText((isRelationReq ? SentenceExtraction
					.getSentenceByTitle(219, "di_请求中", null)
					: SentenceExtraction.getSentenceByTitle(5, "di_列表为空",
							null)), x + 5, y + 10, 0x7EF8C3, 0x0, 0x000000);
		}
		// Only the button of the current type is drawn, highlighted when it holds focus; delete is
		// drawn for every type.
		if (player_Type == 0) {
			UtilAPI.drawButton(player_addBtn[0], player_addBtn[1], 41,
					player_addBtn[2], 2792, relation_mainidx == 1
							&& mainMenuIdx == 0);
		} else if (player_Type == 1) {
			UtilAPI.drawButton(player_StrongerDrena[0], player_StrongerDrena[1],
					40, player_StrongerDrena[2], 2659, relation_mainidx == 3
							&& mainMenuIdx == 0);
		} else if (player_Type == 5) {
			UtilAPI.drawButton(player_StrongerDrena[0], player_StrongerDrena[1],
					40, player_StrongerDrena[2], 2659, relation_mainidx == 4
							&& mainMenuIdx == 0);
		}
		UtilAPI.drawButton(player_delBtn[0], player_delBtn[1], 40,
				player_delBtn[2], 2643, relation_mainidx == 2
						&& mainMenuIdx == 0);

		return;
	}

	// -----------------------------
	// * relation concern * //
	// -----------------------------

	static byte relationStatus;

	/**
	 * Clears both search-origin flags so a later profile does not preselect a command.
	 */
	static void destyBoolean() {
		isFromAddFriend = false;
		isFromBrother = false;
	}

	// status: 0 delete list, 4 king info, 6 find king, 8 / 9 illustration
	public static void initRelation(int status) {
		// Besides the listed values, 2 is set by runRelDel for its delete confirm.
		relationStatus = (byte) status;

		if (relationStatus == 0) {
			initRelDel();
		} else if (relationStatus == 4) {
			initKing(0);
		} else if (relationStatus == 6) {
			initFindKing();
		} else if (relationStatus == 8) {
			UIHandler.initIllu(
					UIHandler.DrenationInfo[8],
					(short) 8313, null, 0);
		} else if (relationStatus == 9) {
			UIHandler.initIllu(
					UIHandler.DrenationInfo[29],
					(short) 8313, null, 0);
		}

		return;
	}

	/**
	 * Per-frame handler of status 2. It returns 0 to go back and -1 to stay.
	 */
	public static int runRelation() {
		if (relationStatus == 0) {
			return runRelDel();
		} else if (relationStatus == 8) {
			return UIHandler.runIllu();
		} else if (relationStatus == 9) {
			return UIHandler.runIllu();
		} else if (relationStatus == 2) {
			int ret_comTip = UtilAPI.runComTip();
			int[] socialTypes = new int[] { 1, 3, 2 };
			if (ret_comTip == 0) {
				// ok
				relationStatus = 0;
				// optType 1 deletes; the id is taken from the delete list's selection.
				reqActRoleRelation(
						player_IDs[ItemList.getSelectIdx("reldel")], null, 1,
						player_Type);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						1080, "di_联网删除请求", null));
			} else if (ret_comTip == 1) {
				relationStatus = 0;
			}
		} else if (relationStatus == 4) {
			if (runKing() == 0)
				return 0;
		} else if (relationStatus == 6) {
			int comRetId = getFindResult();
			if (comRetId == 0) {
				int ret = runFindKing();
				if (ret == 0)
					return 0;
				// runFindKing returns 1 on confirm; empty or own names are refused with a tip.
				if (ret == 1) {
					if (getFindKingName().equals("")) {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1061,
										"di_提示君主名为空",
										null));
					} else if (getFindKingName().equals(Role.getName())) {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1081,
										"di_提示不能友己",
										null));
						status = 0;
					} else {
						isFromAddFriend = true;
						// Looked up by name. The reply sets the find result, and the branch below
						// then switches to the profile.
						reqRoleInfo(-1, getFindKingName());
						UtilAPI.initComConnectTip(SentenceExtraction
								.getSentenceByTitle(2100, "di_获取君信息",
										null));
						setKingShowType(0);
					}
				}
			} else if (comRetId == -1) {
				isFromAddFriend = false;
				clearFindResult();
			} else if (comRetId == 1) {
				// Once the searched profile arrives, it is shown in sub-state 4.
				relationStatus = 4;
			}
		}
		return -1;
	}

	/**
	 * Draws the relation sub-state. The delete confirm draws the list under its tip.
	 */
	public static void drawRelation() {
		if (relationStatus == 0) {
			drawRelDel();
		} else if (relationStatus == 2) {
			drawRelDel();
			UtilAPI.drawComTip();
		} else if (relationStatus == 4) {
			drawKing();
		} else if (relationStatus == 6) {
			drawFindKing();
		} else if (relationStatus == 8) {
			UIHandler.drawIllu();
		} else if (relationStatus == 9) {
			UIHandler.drawIllu();
		}

		return;
	}

	/**
	 * Rebuilds the delete list: a return button and one row per id in player_IDs, 38 pixels for
	 * enemies at FontH 16 and 30 otherwise.
	 */
	public static void initRelDel() {
		final String cmdRelDelObj = "reldel";
		final String[] cmdRelDels = { "reldel_return" };

		// * initial some datas * //
		int cmd_w = UtilAPI.getButtonWidth(40);

		CommandList.destroy(cmdRelDelObj, true);
		Command.newCmd(cmdRelDels[0], 40, 2547, 2547, "", cmd_w);
		if (CommandList.newCmdGroup(cmdRelDelObj) == 0) {
			CommandList.addGroupCmd(cmdRelDelObj, cmdRelDels[0],
					UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2] - cmd_w,
					UIHandler.NewBtnY);
		}

		int itemRelDelH = 30;
		if (player_Type == 2)
			itemRelDelH = 2 * FontH + 6;

		ItemList.destroy(cmdRelDelObj);
		// new item list
		if (ItemList.newItemList(cmdRelDelObj, new short[] {
				(short) ((int) UIHandler.NewSUIMainBakPos[0] + 5),
				(short) ((int) UIHandler.NewSUIMainBakPos[4] + 5),
				(short) ((int) UIHandler.NewSUIMainBakPos[2] - 30),
				(short) ((int) UIHandler.NewSUIMainBakPos[5] - 10) }) == 0
				&& player_IDs != null) {
			for (int i = 0; i < player_IDs.length; i++) {
				ItemList.addItem(cmdRelDelObj, itemRelDelH);
			}
		}
		reldel_mainidx = 0;

		return;
	}

	/**
	 * Per-frame input of the delete list. It returns 0 on back; confirming a row opens a
	 * confirmation naming the list type and the player.
	 */
	public static int runRelDel() {
		final String cmdRelDelObj = "reldel";

		int ret = UIHandler.runNewSUIReturn();
		if (ret == 0) {
			// * please return * //
			return 0;
		}

		// A server update of this list type rebuilds the rows before input is handled.
		if (Social.isUpdated(player_Type)) {
			// * social data updated *
			initRelDel();
		}
		
		
		ret = UtilAPI.runButtonSelect();
		if (ret == 0) {
			if (reldel_mainidx == 1) {
				// run_command
				byte cmd_idx = CommandList.getSelectIdx(cmdRelDelObj);
				if ((BaseInput.isSingleKeyPressed(1) || BaseInput
						.isSteadyKeyPressed(1))
						&& cmd_idx == 0) {
					reldel_mainidx = 0;
					BaseInput.clearState();
				}
	
			}
	
			if (BaseInput.isSingleKeyPressed(131072)) {
				reldel_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(cmdRelDelObj, 0);
				BaseInput.clearState();
			} else if (BaseInput.isSingleKeyPressed(262144)) {
				reldel_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(cmdRelDelObj,
						CommandList.getCmdNum(cmdRelDelObj) - 1);
				BaseInput.clearState();
			}
	
			String sCmd = CommandList.run(cmdRelDelObj, (reldel_mainidx == 1 ? 3 : 2));
			if (sCmd.endsWith("2")) {
				ret = 2;
			} else if (sCmd.endsWith("1") == true) {
				reldel_mainidx = 1;
			}
	
			int ret_itemList = ItemList.runItemList(cmdRelDelObj,
					(reldel_mainidx == 0 ? 3 : 2));
	
			// With an empty list and list focus, row handling is skipped this frame.
			if (!(ItemList.getItemNum(cmdRelDelObj) <= 0 && reldel_mainidx == 0)) {
				if (ret_itemList == ItemList.getItemNum(cmdRelDelObj)
						&& reldel_mainidx == 0) {
					reldel_mainidx = 1;
					BaseInput.clearState();
				} else if (ret_itemList <= -100) {
					reldel_mainidx = 0;
				} else if (ret_itemList >= 10000) {
					reldel_mainidx = 0;
					ret = 2;
				}
			}
		}

		if (ret == 2) {
			if (reldel_mainidx == 0) {
				// * confirmation *
				relationStatus = 2;
				int idx = ItemList.getSelectIdx(cmdRelDelObj);
				// Indexed by player_Type: 0 friends, 1 strangers, 2 enemies, 5 blacklist; 3 and 4
				// are blank.
				String[] socialType = new String[] {
						SentenceExtraction.getSentenceByTitle(1041, "di_好友", null),
						SentenceExtraction.getSentenceByTitle(1042, "di_陌生人", null),
						SentenceExtraction.getSentenceByTitle(1043, "di_仇人", null),
						"",
						"",
						SentenceExtraction
								.getSentenceByTitle(3085, "di_黑名单", null), };
				String tip = SentenceExtraction.getSentenceByTitle(
						1082, "re_删除社交", new String[][] {
								{ "社交类型", socialType[player_Type] }, 
								{ "君主名", Social.getName(player_Type,
										player_IDs[idx]) }, });
				UtilAPI.initComBigTip(tip, 0);
			} else if (reldel_mainidx == 1) {
				return 0;
			}
		}

		return -1;
	}



    /**
     * Draws the delete list rows or a waiting or empty text. Enemy rows get a second line with the
     * hatred value.
     */
    public static void drawRelDel() {
        UIHandler.drawNewSecondUI((short) 8905);
        String listCode = "reldel";
        CommandList.draw(listCode, (reldel_mainidx == 1), false);
        if (ItemList.getItemNum(listCode) > 0 && !isRelationReq) {
            int[] pos = ItemList.getPosInfo(listCode);
            int x = pos[0];
            int y = pos[1];
            int w = pos[2];
            int h = pos[3];
            int barW = 0;
            if (!ItemList.drawScroll(listCode, x + w, y + 5, h - 10)) {
                barW = 20;
            }
            w += barW;
            int fullListH = pos[5];
            int itemH = fullListH / ItemList.getItemNum(listCode) - 3;
            int viewPort = pos[4];
            int[] cPos = BasePaint.getClip();
            BasePaint.setClip(x, y, w, h);

            for (int i = 0; i < ItemList.getItemNum(listCode); i++) {
                int uy = ItemList.getItemPos(listCode, i);
                if ((uy + itemH) - viewPort <= 0 || uy - viewPort > h) {
                    continue;
                }
                boolean focus = (ItemList.getSelectIdx(listCode) == i) && reldel_mainidx == 0;
                UtilAPI.drawBox(5, x, y + uy - viewPort, w, itemH);


                int drawY = y - viewPort + uy;

                String nameStr = Social.getName(player_Type, player_IDs[i]);
                String flagStr = Social.getCountryFlag(player_Type, player_IDs[i]);
                int level = Social.getLevel(player_Type, player_IDs[i]);
                int sex = Social.getSex(player_Type, player_IDs[i]);
                String sTemp = null;
                if(sex==0){
                	sTemp=SentenceExtraction.getSentenceByTitle(222, "di_女", null);
                }else{
                	sTemp=SentenceExtraction.getSentenceByTitle(221, "di_男", null);
                }
                String drawString = sTemp
                        + " (" + flagStr + " " + level + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")";

                // enemies get an extra line with the hatred value
                if (player_Type == 2) {
                    UtilAPI.drawStokeText(nameStr,
                            x + 5, drawY, 8321219, 0, 0);
                    UtilAPI.drawStokeText(drawString,
                            x + 15 + BasePaint.getStringWidth(nameStr) - 5, drawY, 3381657, 0, 0);

                    int h_sValue = Social.getHared(player_IDs[i]);
                    UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1079, "di_仇恨值", null) + h_sValue, x + 5, drawY + FontH, 3328089, 0, 0);
                } else {
                    UtilAPI.drawStokeText(nameStr,
                            x + 5, drawY + (itemH - FontH) / 2, 8321219, 0, 0);
                    UtilAPI.drawStokeText(drawString,
                            x + 15 + BasePaint.getStringWidth(nameStr) - 5, drawY + (itemH - FontH) / 2, 3381657, 0, 0);
                }

                if (focus)
                    UtilAPI.drawBox(3, x - 3, drawY - 3, w + 6, itemH + 6);
            }
            BasePaint.setClip(cPos[0], cPos[1], cPos[2], cPos[3]);
            UIHandler.drawDownLine();
        } else {
            UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5,
                    UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
            UtilAPI.drawStokeText(isRelationReq ? SentenceExtraction.getSentenceByTitle(219, "di_请求中", null) : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null),
                    UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10,
                    8321219, 0, 0);
        }
    }

    /**
     * Resets the profile to its info page and builds the commands for layout type.
     */
    static void initKing(int type) {
        kingStatus = 0;
        initKingInfo(type);
    }

    /**
     * Layout for the next profile: 0 player view, 1 request view with agree and reject.
     * reqRoleInfo resets it to 0, so callers set 1 after it.
     */
    static void setKingShowType(int showType) {
        kingType = (byte) showType;
    }

    /**
     * Fills every profile field at once from a caller's values, as reqRoleInfoResult does from the
     * stream. It builds no layout.
     */
    public static void initKingData(String _name, byte NPCType, long _id, byte sex, byte level,
                                    String country, String flag, long _popular, int _rank,
                                    String _duty, long _contri, short _kingCity, byte _kingFief, byte _resource,
                                    long battlePoint, byte country_Status, String _army_name, byte _inArmyDuty,
                                    short _head_icon, short _achieve, short _call) {
        kingName = _name;
        kingID = _id;
        kingNPC = NPCType;
        kingSex = sex;
        kingLevel = level;
        kingCountry = country;
        kingFlag = flag;
        kingPopular = _popular;
        kingRank = _rank;
        kingDuty = _duty;
        kingContri = _contri;

        kingCity = _kingCity;
        kingFief = _kingFief;
        kingResource = _resource;
        kingBattlePoint = battlePoint;
        curKingStatus = country_Status;

        kingArmyName = _army_name;
        kingInArmyDuty = _inArmyDuty;

        kingHead = _head_icon;
        kingAchieve = _achieve;
        kingCall = _call;
    }

    /**
     * Per-frame handler of the profile screen. It returns 0 to close, 1 agree and 2 reject (passed
     * through from runKingInfo), and -1 otherwise; dialogs return to the info page (0).
     */
    static int runKing() {
        int result;
        // A failed lookup closes the profile and resets the result.
        if (getFindResult() == -1) {
            clearFindResult();
            return 0;
        }
        switch (kingStatus) {
            case 0:
                if ((result = runKingInfo()) != -1)
                    return result;
                break;
            case 1:
                runKingCityList();
                break;
            case 2:
                if (CityManager.runCity() == 0) {
                    kingStatus = 1;
                }
                break;
            case 3:
                // FiefManager.runComListChoose returns 0 for back and 1 to open the chosen fief.
                if ((result = FiefManager.runComListChoose()) == 0) {
                    kingStatus = 0;
                    initKingInfo(kingType);
                } else if (result == 1) {
                    kingStatus = 4;
                    // Every fief array is indexed by FiefManager.ItemListIDx, the row chosen in
                    // the fief list.
                    CityManager.initFief(PlayerFief_city[FiefManager.ItemListIDx],
                            PlayerFief_scale[FiefManager.ItemListIDx]
                            , PlayerFief_x[FiefManager.ItemListIDx],
                            PlayerFief_y[FiefManager.ItemListIDx],
                            PlayerFief_country,
                            kingFlag,
                            PlayerFief_name[FiefManager.ItemListIDx],
                            PlayerFief_king,
                            kingLevel,
                            kingNPC,
                            PlayerFief_Id[FiefManager.ItemListIDx],
                            PlayerFief_level[FiefManager.ItemListIDx],
                            curKingStatus
                    );
                }
                break;
            case 4:
                if (CityManager.runFief() == 0) {
                    kingStatus = 3;
                }
                break;
            case 11://收君为徒
                result = UtilAPI.runComTip();
                if (result == 1) {
                    kingStatus = 0;
                } else if (result == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1083, "di_联网收徒邀请", null));
                    // Sends control type 2, CTRL_TYPE_ADD_MEMBER_APPLY, to the player shown.
                    reqActClanCtrl(kingID, kingName, 2);
                    kingStatus = 0;
                }
                break;
            case 5://联网结拜邀请
                result = UtilAPI.runComTip();
                if (result == 1) {
                    kingStatus = 0;
                } else if (result == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1084, "di_联网结拜邀请", null));
                    // Sends brother control type 0, Bro_CTRL_TYPE_ADD_APPLY.
                    ReqActBrotherCtrl(kingID, kingName, 0);
                    kingStatus = 0;
                }
                break;
            case 14://联网拜师请求
                result = UtilAPI.runComTip();
                if (result == 1) {
                    kingStatus = 0;
                } else if (result == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1085, "di_联网拜师请求", null));
                    // Sends control type 0, CTRL_TYPE_ADD_MASTER_APPLY.
                    reqActClanCtrl(kingID, kingName, 0);
                    kingStatus = 0;
                }
                break;
            case 13://联网邀请入国
                result = UtilAPI.runComTip();
                if (result == 1) {
                    kingStatus = 0;
                } else if (result == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1086, "di_联网邀请入国", null));
                    // Sends country control type 1, TYPE_INVITE.
                    reqCountryMemberCtrl(kingID, kingName, 1);
                    kingStatus = 0;
                }
                break;
            case 7:
                if ((result = UtilAPI.runComTip()) == 1) {
                    kingStatus = 0;
                }
                break;
            case 10:
                result = runAllMail();
                if (result == 0) {
                    kingStatus = 0;
                    initKingInfo(kingType);
                } else if (result == 1) {
                    if (mailTitle.equals("")) {
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1065, "di_提示邮标为空", null));
                    } else if (mailCont.equals("")) {
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1066, "di_提示邮容为空", null));
                    } else {
                        // Type 0 sends to mailOrient, the name given to initAllMail. Both send and
                        // refusal rebuild the info page.
                        MessageManage.reqSendMsg(0,
                                mailOrient,
                                mailTitle,
                                mailCont);
                    }
                    kingStatus = 0;
                    initKingInfo(kingType);
                }
                break;
            case 9:
                result = runKingPriChat();
                if (result == 0) {
                    kingStatus = 0;
                    initKingInfo(kingType);
                } else if (result == 1) {
                    // The chat type is looked up through Chat.getTypeIdx(8); success or failure
                    // shows a tip.
                    if (Chat.sendMSG(Chat.getTypeIdx(8), -1L,
                            chatCont,
                            chatOrient)) {
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1087, "di_提示发送成功", null));
                    } else {
                        UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1088, "di_提示发送失败", null));
                    }
                    kingStatus = 0;
                    initKingInfo(kingType);
                }
                break;
            case 15:
                if ((result = UtilAPI.runComTip()) == 0) {
                    UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1089, "di_联网踢出师门", null));
                    // Kick (7) closes the profile right away.
                    reqActClanCtrl(kingID, kingName, 7);
                    return 0;
                } else if (result == 1) {
                    kingStatus = 0;
                }
                break;
            case 16:
                // Returns to the info page when CountryManager has no store state (-1) or its
                // screen finishes.
                if (CountryManager.storeStatus == -1 || CountryManager.runStoreContri() == 0) {
                    kingStatus = 0;
                }
                break;
            case 17:
                if (MineAchieve.run() == 0) {
                    valneRen.gameHD.UtilAPI.destroyCloseButton();
                    kingStatus = 0;
                    UIHandler.fillAlphaRect(0, 0x1e, 0, 0, SCREEN_W, SCREEN_H);
                }
                break;
            case 18:
                if (MineAchieve.run() == 0) {
                    kingStatus = 0;
                }
                break;
        }
        return -1;
    }

    /**
     * Draws the profile sub-state. Most dialog states draw the info page underneath.
     */
    static void drawKing() {
        switch (kingStatus) {
            case 0:
                drawKingInfo();
                break;
            case 1:
                drawKingInfo();
                drawKingCityList();
                break;
            case 2:
                drawKingInfo();
                CityManager.drawCity();
                break;
            case 3:
                drawKingInfo();
                FiefManager.drawComListChoose();
                break;
            case 4:
                CityManager.drawFief();
                break;
            case 5:
                drawKingInfo();
                UtilAPI.drawComTip();
                break;
            case 13:
                drawKingInfo();
                UtilAPI.drawComTip();
                break;
            case 14:
                drawKingInfo();
                UtilAPI.drawComTip();
                break;
            case 11:
                drawKingInfo();
                UtilAPI.drawComTip();
                break;
            case 7:
                drawKingInfo();
                UtilAPI.drawComTip();
                break;
            case 10:
                drawKingInfo();
                drawAllMail();
                break;
            case 9:
                drawKingPriChat();
                break;
            case 15:
                drawKingInfo();
                UIHandler.fillAlphaRect(0, 0x1E, 0, 0, SCREEN_W, SCREEN_H);
                UtilAPI.drawComTip();
                break;
            case 16:
                CountryManager.drawStoreCountri();
                break;
            case 17:
                MineAchieve.draw();
                break;
            case 18:
                drawKingInfo();
                MineAchieve.draw();
                break;
        }
    }



	/**
	 * -100 means the player hides achievements: both values show '-', and the achievement buttons
	 * only show a tip.
	 */
	static short kingAchieve; // 查看玩家的成就
	/**
	 * Set to -1 after a failed lookup.
	 */
	static long kingID; // 查看的玩家ID

	/*********************************** 玩家 好友、查看他人信息 ********************************/
	// 功能创建
	static void initKingInfo(int type) {
		// 0 is the player view with the interaction buttons; 1 is the request view with agree,
		// reject and return.
		kingType = (byte) type;
		
		UtilAPI.getButtonHeight(8);
		// 主背景框
		short[] kinginfo_BakPos = UIHandler.NewUIMainBak();
		int btHeight_2 = UtilAPI.getButtonHeight(40);
		// 操作信息框
		boxBakPos = kinginfo_BakPos;
		// boxBakPos and mainTabPos are shared with the main menu, which initMaiMenu rebuilds on
		// return.
		mainTabPos = new short[] {
				(short) (boxBakPos[0] + 25),
				(short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_OneWord),
				(short) (boxBakPos[2] - 50),
				(short) (boxBakPos[3]
						- UIHandler.MainBak_DrawSY_OneWord - (25 + btHeight_2)) };
		BOX_W = mainTabPos[2];
		BOX_H = mainTabPos[3];
		
		short[] kinginfo_BakPos2 = UIHandler.NewUIMainBak();
		// The info panel leaves room for two button rows below it.
		kinginfo_pos = new short[] {
				(short) (kinginfo_BakPos2[0] + 25),
				(short) (kinginfo_BakPos2[1] + UIHandler.MainBak_DrawSY_None),
				(short) (kinginfo_BakPos2[2] - 50),
				(short) (kinginfo_BakPos2[3] - UIHandler.MainBak_DrawSY_None
						- (25 + (UtilAPI.getButtonHeight(40) * 2 + 10))) };
		BOX_W = kinginfo_pos[2];
		BOX_H = kinginfo_pos[3];

		kinginfo_Mianidx = 4;
		
		final int BtnWidth=UtilAPI.getButtonWidth(40);
		// 初始化功能指令
		// 组名
		final String GroupName = "kinginfo";
		// 指令名
		final String[] Names = { 
				"kinginfo_AchieveCheck", "kinginfo_AchiNameCheck",
				"kinginfo_citycheck", "kinginfo_fiefcheck",
				"kinginfo_rescheck", "kinginfo_siliao",
				"kinginfo_baishi", "kinginfo_shoutu",
				"kinginfo_jiebai", "kinginfo_befriend",
				"kinginfo_sendmail", "kinginfo_return",
				"kinginfo_agree", "king_rejust",
				"king_kick", "king_resource" };
		// 游戏指令帧
		final short[] ImageIds = { 
				2545, 2545,
				2545, 2545,
				2545, 2842,
				2830, 2615,
				2606, 3298,
				3307, 2547,
				3130, 3118,
				3271, 3251, };
		// 游戏指令名
		final String[] ShowNames_uncheck = { 
				"", "", "", "", "", 
				"私聊", "拜师", "", "", "", 
				"", "", "同意", "拒绝", "剔除", "发资" };
		// 初始化该组按钮
		for (int i = 0; i < 16; i++) {
			// The first five commands use the narrow style 8; the others use style 40 at BtnWidth.
			if (i <= 4) {
				Command.newCmd(Names[i], 8, ImageIds[i], ImageIds[i],ShowNames_uncheck[i], 
						UtilAPI.getButtonWidth(8));
			} else {
				Command.newCmd(Names[i], 40, ImageIds[i], ImageIds[i],ShowNames_uncheck[i], 
						BtnWidth);
			}
		}

		int Height = UtilAPI.getButtonHeight(8);
		int Height1 = UtilAPI.getButtonHeight(40);
		if (CommandList.newCmdGroup(GroupName) == 0) {
			if (kingType == 0) {// 玩家查看
				int tempSX = kinginfo_pos[0];
				int tempSY = kinginfo_pos[1] + kinginfo_pos[3] + 10;
				// Splits the space left after five text rows and two button rows into thirds;
				// drawKingInfo's btnGap uses the same formula.
				int offY = (kinginfo_pos[3] - 50 - 5 * FontH - 2 * Height)
						/ 3;
				int offX=(kinginfo_pos[2]-4*BtnWidth)/3;
				// 初始化该组按钮的位置
				CommandList.addGroupCmd(GroupName, Names[0], kinginfo_pos[0]+(kinginfo_pos[2]/2)-BtnWidth*2, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + offY);// 上
				CommandList.addGroupCmd(GroupName, Names[1], kinginfo_pos[0]+kinginfo_pos[2]-BtnWidth*2, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + offY);// 上
				CommandList.addGroupCmd(GroupName, Names[2], kinginfo_pos[0]+(kinginfo_pos[2]/2)-BtnWidth*2, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + (offY*2)+Height);// 上
				CommandList.addGroupCmd(GroupName, Names[3], kinginfo_pos[0]+kinginfo_pos[2]-BtnWidth*2, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + (offY*2)+Height);// 上
				CommandList.addGroupCmd(GroupName, Names[5], tempSX, // 左
						tempSY);// 上
				
				// Clan state chooses the middle buttons. 2 or -1 gets master and apprentice. 0
				// gets kick or apprentice, depending on Social.getClanRelation(kingName). 1 gets
				// neither.
				if (Social.getClan() == 2||Social.getClan()==-1) {//联盟或未加入帮派
					CommandList.addGroupCmd(GroupName, Names[6], tempSX+(offX+BtnWidth),
							tempSY);
					CommandList.addGroupCmd(GroupName, Names[7], tempSX+2*(offX+BtnWidth),
							tempSY);
				} else if (Social.getClan() == 0) {// 帮派
					// 查看该玩家有没有发起帮派结盟
					if (Social.getClanRelation(kingName) == 0) {
						CommandList.addGroupCmd(GroupName, Names[14], (SCREEN_W - BtnWidth) / 2,
								tempSY);
					} else {
						CommandList.addGroupCmd(GroupName, Names[7], (SCREEN_W - BtnWidth) / 2,
								tempSY);
					}
				} else if (Social.getClan() == 1) {// 创帮

				}
				CommandList.addGroupCmd(GroupName, Names[8], tempSX+3*(offX+BtnWidth),
						tempSY);
				tempSY = tempSY + Height1 + 10;
				CommandList.addGroupCmd(GroupName, Names[9], tempSX, tempSY);
				CommandList.addGroupCmd(GroupName, Names[10], tempSX+(offX+BtnWidth), tempSY);
				CommandList.addGroupCmd(GroupName, Names[15], tempSX+2*(offX+BtnWidth), tempSY);
				CommandList.addGroupCmd(GroupName, Names[11], tempSX+3*(offX+BtnWidth), tempSY);
				// 判断是否是从添加新人添加好友过来
				if (isFromAddFriend) {
					if (Social.getClan() == 1) {// 创帮
						CommandList.setSelectIdx(GroupName, 6);
					} else if (Social.getClan() == 0) {// 帮派
						CommandList.setSelectIdx(GroupName, 7);
					} else {// 联盟或者无帮
						CommandList.setSelectIdx(GroupName, 8);
					}
					// The flag is used once and cleared here.
					isFromAddFriend = false;
				}
				if (isFromBrother) {// 是从侠客岛拜把子过来
					CommandList.setSelectIdx(GroupName, 7);
					isFromBrother = false;
				}
			} else if (kingType == 1) {// 黑名单
				kinginfo_pos = new short[] {
						(short) (kinginfo_BakPos2[0] + 25),
						(short) (kinginfo_BakPos2[1] + UIHandler.MainBak_DrawSY_None),
						(short) (kinginfo_BakPos2[2] - 50),
						(short) (kinginfo_BakPos2[3] - UIHandler.MainBak_DrawSY_None
								- (25 + Height1)) };
				// Request layout: the panel is taller because only one button row follows.
				int offY = (kinginfo_pos[3] - 50 - 5 * FontH - 2 * Height)
						/ 3;
				CommandList.addGroupCmd(GroupName, Names[0], kinginfo_pos[0]+(kinginfo_pos[2]/2)-BtnWidth, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + offY);// 上
				CommandList.addGroupCmd(GroupName, Names[1], kinginfo_pos[0]+kinginfo_pos[2]-BtnWidth, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + offY);// 上
				CommandList.addGroupCmd(GroupName, Names[2], kinginfo_pos[0]+(kinginfo_pos[2]/2)-BtnWidth, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + (offY*2)+Height);// 上
				CommandList.addGroupCmd(GroupName, Names[3], kinginfo_pos[0]+kinginfo_pos[2]-BtnWidth, // 左
						kinginfo_pos[1] + 5 * (FontH + 10) + (offY*2)+Height);// 上

				int tempSX = kinginfo_pos[0]+5;
				int tempSY = kinginfo_BakPos2[1]
						+ kinginfo_BakPos2[3] - 15 - Height1;
				// Three buttons across the bottom, 5 pixels in from the panel edge.
				int offX=((kinginfo_pos[2]-3*BtnWidth)-10)/2;
				CommandList.addGroupCmd(GroupName, Names[12], tempSX, tempSY);
				CommandList.addGroupCmd(GroupName, Names[13], (tempSX+(offX+BtnWidth)), tempSY);
				CommandList.addGroupCmd(GroupName, Names[11], tempSX+2*(offX+BtnWidth), tempSY);
			}
		}
	}
	// 功能运行
	static int runKingInfo() {
		// The close button closes the profile.
		if(valneRen.gameHD.UtilAPI.runCloseButton()==0)
			return 0;
		// 按钮组
		final String GroupName = "kinginfo";
		// 指令名
		final String[] Names = { 
				"kinginfo_AchieveCheck", "kinginfo_AchiNameCheck",
				"kinginfo_citycheck", "kinginfo_fiefcheck",
				"kinginfo_rescheck", "kinginfo_siliao",
				"kinginfo_baishi", "kinginfo_shoutu",
				"kinginfo_jiebai", "kinginfo_befriend",
				"kinginfo_sendmail", "kinginfo_return",
				"kinginfo_agree", "king_rejust",
				"king_kick", "king_resource" };
		// 切换，在显示的界面中遍历
		if (BaseInput.isSingleKeyPressed(262144)) {
			// Key 262144 jumps to the last command.
			UtilAPI.initButtonSelect();
			// 选中该组的最后一个按钮
			CommandList.setSelectIdx(GroupName, CommandList
					.getCmdNum(GroupName) - 1);
			BaseInput.clearState();
		}
		// 获得该组的选中按钮的序值
		CommandList.getSelectIdx(GroupName);
		// 获得当前按键的信息
		String key = CommandList.run(GroupName, 3);
		//选中
		if (key.endsWith("2")) {
			// 去掉选中标记，得到按钮名
			key = key.substring(0, key.length() - 1);
			// 若该按钮为其他玩家成就
			if (key.equals(Names[0])) {
				// -100 means hidden achievements.
				if(kingAchieve==-100){//成就已隐藏
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							1090, "di_提示隐藏成就",
							null));
				}else{
					kingStatus = 17;
					MineAchieve.setCallStatus(1);
					MineAchieve.init(0);
				}
				return -1;
			}
			// 若按钮为其他玩家称号
			if (key.equals(Names[1])) {
				if(kingAchieve==-100){//成就已隐藏
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(
							1090, "di_提示隐藏成就",
							null));
				}else{
					kingStatus = 18;
					MineAchieve.setCallStatus(1);
					MineAchieve.init(1);
				}
				return -1;
			}
			// 若该按钮为查看城池
			if (key.equals(Names[2])) {
				// Asks for page 1 of the player's cities; reqRoleCityListResult then switches to
				// the city list (kingStatus 1).
				reqRoleCityList(kingID, null, 1);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						850, "di_联网城池列表", null));
				return -1;
			}
			// 若该按钮为查看封地
			if (key.equals(Names[3])) {
				// 请求封地数据
				reqRoleFiefList(kingID,kingName);
				// The fief list reply sets kingStatus 3 and opens FiefManager's list.
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(
						189, "di_联网封地列表", null));
				return -1;
			}
			// 若按钮为查看资源信息
			if (key.equals(Names[4])) {
				// 暂无操作
				return -1;
			}
			// 若按钮为返回
			if (key.equals(Names[11])) {
				CommandList.destroy("kinginfo", true);
				return 0;
			}
			// 若按钮为同意
			if (key.equals(Names[12])) {
				// Agree and reject free the commands and return 1 or 2 for the caller to act on.
				CommandList.destroy("kinginfo", true);
				return 1;
			}
			// 若按钮为拒绝
			if (key.equals(Names[13])) {
				CommandList.destroy("kinginfo", true);
				return 2;
			}
			// NPC不能进行各种操作
			if(kingNPC==0){
				// 按钮为私聊
				if (key.equals(Names[5])) {
					initKingPriChat(kingName);
					kingStatus = 9;
					return -1;
				}
				// 按钮为拜师
				if (key.equals(Names[6])) {
					kingStatus = 14;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1091, "re_提示拜师对象",
							new String[][] { { "君主名", kingName } }), 0);
					return -1;
				}
				// 按钮为收徒
				if (key.equals(Names[7])) {
					kingStatus = 11;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1092, "re_提示收徒对象",
							new String[][] { { "君主名", kingName } }), 0);
					return -1;
				}
				// 按钮为结拜
				if (key.equals(Names[8])) {
					kingStatus = 5;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1093, "re_提示结拜对象",
							new String[][] { { "君主名", kingName } }), 0);
					return -1;
				}
				// 按钮为加为好友
				if (key.equals(Names[9])) {
					UtilAPI.initComConnectTip(SentenceExtraction
							.getSentenceByTitle(1094, "di_联网加为好友", null));
					reqActRoleRelation(kingID, kingName, 0, 0);
					return -1;
				}
				// 按钮为发送邮件
				if (key.equals(Names[10])) {
					kingStatus = 10;
					initAllMail(kingName);
					return -1;
				}
				// 按钮为逐出
				if (key.equals(Names[14])) {
					kingStatus = 15;
					UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(
							1095, "re_提示逐出对象",
							new String[][] { { "君主名", kingName } }), 0);
					return -1;
				}
				// 按钮为发放资源
				if (key.equals(Names[15])) {
					// Granting resources needs the same country and, judged by duty name, the duty
					// of king, chancellor or grand commander.
					if(kingCountry.equals(Country.getName())){
						// 当前官职
						String status = Country.getDutyName(Role
								.getCountryDuty());
						if (status.equals(SentenceExtraction.getSentenceByTitle(330,
										"di_国王", null))// 国王
								|| status
										.equals(SentenceExtraction.getSentenceByTitle(381, "di_丞相",null))// 丞相
								|| status
										.equals(SentenceExtraction.getSentenceByTitle(382, "di_大都督",null))) {// 大都督
							kingStatus = 16;
							CountryManager.storeStatus = -1;
							CountryManager.initDonate(
									SentenceExtraction.getSentenceByTitle(219, "di_请求中", null),
									new short[]{5981,5982,2547},
									new String[]{"分配铜钱","分配粮食","返回"});
							UtilAPI.initComConnectTip(
									SentenceExtraction.getSentenceByTitle(
											353, "di_联网分配信息", null));
							CountryManager.reqCountryAssignResourceTip(2, new String[]{kingName});
						} else {
							UtilAPI.setIsTip(true);
							UtilAPI.initComBigTip(
									SentenceExtraction.getSentenceByTitle(
											383, "di_提示多多努力", null),1);
						}
					}else{
						UtilAPI.initComTip(
								SentenceExtraction.getSentenceByTitle(
										1096, "di_提示发放资源", null));
						return -1;
					}
				}
			}else{
				// NPC profiles answer every social command with a tip.
				UtilAPI.initComTip(
						SentenceExtraction.getSentenceByTitle(
								1097, "di_提示NPC", null));
			}
		}
		return -1;
	}



	/**
	 * Draws the info panel: name, country, level, duty, renown, merit, rank, contribution, corps,
	 * achievements, title, cities and fiefs, then every command.
	 */
	static void drawKingInfo() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3], 8305);
		UIHandler.drawSecondComBak(kinginfo_pos[0], kinginfo_pos[1], kinginfo_pos[2], kinginfo_pos[3]);
		// ### 绘制基本信息
		final String cmdGroup = "kinginfo";
		final int border = 10;
		final int btnH = UtilAPI.getButtonHeight(8);
		// Same vertical gap formula as initKingInfo, so the text rows line up with the buttons.
		final int btnGap = (kinginfo_pos[3] - 50 - FontH * 5 - btnH * 2) / 3;
		int nx, ny, tmp;
		final String cS1 = ": ";
		nx = kinginfo_pos[0] + border;
		ny = kinginfo_pos[1] + border;
		final String cKingTitle = SentenceExtraction.getSentenceByTitle(1969, "di_标题君主", null) + cS1;
		final String cCountry = SentenceExtraction.getSentenceByTitle(191, "di_属国", null) + " ";
		final String cLevel = SentenceExtraction.getSentenceByTitle(223, "di_等级", null) + cS1;
		final String cRank = SentenceExtraction.getSentenceByTitle(224, "di_官职", null) + " ";
		final String cFriPopular = SentenceExtraction.getSentenceByTitle(1920, "di_标题声望", null) + cS1;
		final String cBattlePoint = SentenceExtraction.getSentenceByTitle(1896, "di_标题战功", null) + cS1;
		final String cActQue = SentenceExtraction.getSentenceByTitle(332, "di_排名", null) + " ";
		final String cConPoint = SentenceExtraction.getSentenceByTitle(444, "di_贡献", null) + cS1;
		final String cRegiment = SentenceExtraction.getSentenceByTitle(146, "di_军团", null) + cS1;
		final String cRegiment1 = SentenceExtraction.getSentenceByTitle(146, "di_军团", null) + cS1 + SentenceExtraction.getSentenceByTitle(2043, "di_标题无", null);
		final String cAchieve = SentenceExtraction.getSentenceByTitle(1779, "di_标题成就", null) + cS1;
		final String cCall = SentenceExtraction.getSentenceByTitle(1780, "di_标题称号", null) + cS1;
		final String cCity = SentenceExtraction.getSentenceByTitle(148, "di_城池", null) + cS1;
		final String cFief = SentenceExtraction.getSentenceByTitle(1984, "di_标题封地", null) + cS1;
		final String cActRes = SentenceExtraction.getSentenceByTitle(659, "di_资源", null) + cS1;
		UtilAPI.drawString(cKingTitle, nx, ny, 0, 0x339999);
		UtilAPI.drawString((kingName == null ? "" : kingName), nx + BasePaint.getStringWidth(cKingTitle), ny, 0, 0x5FD6D6);
		ny += border + FontH;
		// The country text gets half the panel width minus margins; longer text scrolls.
		tmp = kinginfo_pos[2] / 2 - border * 2 - BasePaint.getStringWidth(cCountry);
		UtilAPI.drawString(cCountry, nx, ny, 0, 0x339999);// 属国
		RollField.draw("KINGINFOCOUNTRY1", kingCountry + "(" + kingFlag + ")", nx + BasePaint.getStringWidth(cCountry), ny, tmp, BasePaint.getStringWidth(kingCountry + "(" + kingFlag + ")") > tmp, 0x7EF8C3);
		UtilAPI.drawString(cLevel, nx + kinginfo_pos[2] / 2, ny, 0, 0x339999);// 等级
		UtilAPI.drawString(kingLevel + "", nx + kinginfo_pos[2] / 2 + BasePaint.getStringWidth(cLevel), ny, 0, 0xF9FF37);
		ny += border + FontH;
		UtilAPI.drawString(cRank + kingDuty, nx, ny, 0, 0x339999);
		UtilAPI.drawString(cFriPopular, nx + kinginfo_pos[2] / 2, ny, 0, 0x339999);
		// Renown gets the room up to 15 pixels before the panel's right edge and scrolls when
		// wider.
		RollField.draw("kinginfofriend", kingPopular + "", nx + kinginfo_pos[2] / 2 + BasePaint.getStringWidth(cFriPopular), ny, kinginfo_pos[0] + kinginfo_pos[2] - (nx + kinginfo_pos[2] / 2 + BasePaint.getStringWidth(cFriPopular)) - 15,
				BasePaint.getStringWidth(kingPopular + "") > kinginfo_pos[0] + kinginfo_pos[2] - (nx + kinginfo_pos[2] / 2 + BasePaint.getStringWidth(cFriPopular)) - 15, 0xF9FF37);
		ny += border + FontH;
		UtilAPI.drawString(cBattlePoint + kingBattlePoint, nx, ny, 0, 0x339999);
		UtilAPI.drawString(cActQue + kingRank, nx + kinginfo_pos[2] / 2, ny, 0, 0x339999);
		ny += border + FontH;
		UtilAPI.drawString(cConPoint + kingContri, nx, ny, 0, 0x339999);
		if (kingArmyName == null || kingArmyName.equals("")) {
			UtilAPI.drawString(cRegiment1, nx + kinginfo_pos[2] / 2, ny, 0, 0x339999);
		} else {
			tmp = kinginfo_pos[2] / 2 - border * 2 - BasePaint.getStringWidth(cRegiment);
			UtilAPI.drawString(cRegiment, nx + kinginfo_pos[2] / 2, ny, 0, 0x339999);
			RollField.draw("armyGroulkjname", kingArmyName + "(" + Country.getCorpsDutyName(kingInArmyDuty) + ")", nx + kinginfo_pos[2] / 2 + BasePaint.getStringWidth(cRegiment), ny, tmp,
					BasePaint.getStringWidth(kingArmyName + "(" + Country.getCorpsDutyName(kingInArmyDuty) + ")") > tmp, 0xF9FF37);
		}
		ny += btnGap + FontH;
		UtilAPI.drawString(cAchieve + (kingAchieve == -100 ? "-" : kingAchieve + ""), nx, ny + (btnH - FontH) / 2, 0, 0x339999);
		UtilAPI.drawString(cCall + (kingAchieve == -100 ? "-" : kingCall + ""), nx + kinginfo_pos[2] / 2, ny + (btnH - FontH) / 2, 0, 0x339999);
		ny += btnH + btnGap;
		UtilAPI.drawString(cCity + kingCity, nx, ny, 0, 0x339999);
		UtilAPI.drawString(cFief + kingFief, nx + kinginfo_pos[2] / 2, ny, 0, 0x339999);

		// 绘制按钮
		byte id = CommandList.getSelectIdx(cmdGroup);
		byte i = 0;
		// A command draws pressed only when it is selected, pressed by the pointer and the current
		// command.
		for (; i < 4; i++) {
			String cName = CommandList.getCmdName(cmdGroup, i);
			CommandList.drawCmd(cmdGroup, cName, id == i && UtilAPI.getIsPointPress() && CommandList.getCurCmdName().equals(cName), true);
		}
		for (i = 4; i < CommandList.getCmdNum(cmdGroup); i++) {
			String cName = CommandList.getCmdName(cmdGroup, i);
			CommandList.drawCmd(cmdGroup, cName, id == i && UtilAPI.getIsPointPress() && CommandList.getCurCmdName().equals(cName), true);
		}
	}

	// 城池列表信息
	static void initKingCityList() {
		// BOX_H bounds the visible rows in drawKingCityList.
		BOX_W = UIHandler.NewSUIMainBakPos[0] - 10;
		BOX_H = UIHandler.NewSUIMainBakPos[5] - 10;
		String cmdGroup = "king_citylist";
		String[] cmdName = { "king_citylist_up", "king_citylist_down", "king_citylist_return" };
		int btnW = UtilAPI.getButtonWidth(40);
		CommandList.destroy(cmdGroup, true);
		Command.newCmd(cmdName[0], 40, 2612, 2612, "", btnW);
		Command.newCmd(cmdName[1], 40, 2617, 2617, "", btnW);
		Command.newCmd(cmdName[2], 40, 2547, 2547, "", btnW);
		if (CommandList.newCmdGroup(cmdGroup) == 0) {
			int bGap = (UIHandler.NewSUIMainBakPos[2] - btnW * 2) / 3; // 按钮间隔
			CommandList.addGroupCmd(cmdGroup, cmdName[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY); // 上一页
			CommandList.addGroupCmd(cmdGroup, cmdName[1], UIHandler.NewSUIMainBakPos[0] + btnW * 2 + bGap, UIHandler.NewBtnY); // 下一页
			CommandList.addGroupCmd(cmdGroup, cmdName[2], UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btnW, UIHandler.NewBtnY); // 返回
		}

		String itemGroup = "citylist";
		ItemList.destroy(itemGroup);
		short[] pos = { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5), (short) (UIHandler.NewSUIMainBakPos[2] - 30), (short) (UIHandler.NewSUIMainBakPos[5] - 10) };
		int itemH = 0;
		itemH = FontH * 3;
		// Rows fit three text lines but are never under 60 pixels: FontH 16 gives 48, which is
		// raised to 60.
		if (itemH < 60) itemH = 60;

		if (ItemList.newItemList(itemGroup, pos) == 0) {
			// RoleCity_ID must be loaded; reqRoleCityListResult calls this right after filling it.
			for (int i = 0; i < RoleCity_ID.length; i++) {
				ItemList.addItem(itemGroup, itemH);
			}
		}
		Citylist_ItemIdx = 0;
		isCityListReq = false;
	}

	/**
	 * Per-frame input of the city list. Rows open a city, and the buttons page through the list or
	 * return to the info page.
	 */
	static void runKingCityList() {
		if (UIHandler.runNewSUIReturn() == 0) {
			CommandList.destroy("king_citylist", true);
			ItemList.destroy("king_citylist");
			kingStatus = 0;
			initKingInfo(kingType);
		}
		String cmdResult;
		boolean isCmdRun = false;
		int selectIdx = UtilAPI.runButtonSelect();
		if (selectIdx == 0) {
			String cmdGroup = "king_citylist";
			if (Citylist_Mianidx == 1 && CommandList.getSelectIdx(cmdGroup) == 0) {
				if (BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1)) {
					Citylist_Mianidx = 0;
					BaseInput.clearState();
				}
			}
			if (BaseInput.isSingleKeyPressed(262144)) {
				Citylist_Mianidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(cmdGroup, (byte) (CommandList.getCmdNum(cmdGroup) - 1));
				BaseInput.clearState();
			}
			cmdResult = CommandList.run(cmdGroup, Citylist_Mianidx == 1 ? 3 : 2);
			if (cmdResult.endsWith("2")) {
				isCmdRun = true;
			} else if (cmdResult.endsWith("1")) {
				Citylist_Mianidx = 1;
				return;
			}

			if (ItemList.getItemNum("citylist") <= 0) {
				Citylist_Mianidx = 1;
			} else {
				int tmpItemId = ItemList.runItemList("citylist", Citylist_Mianidx == 0 ? 3 : 2);
				if (tmpItemId >= 10000) {
					// Confirmed row: 10000 + index, so 10003 selects row 3 and opens it.
					tmpItemId -= 10000;
					Citylist_ItemIdx = (byte) tmpItemId;
					Citylist_Mianidx = 0;
					isCmdRun = true;
					choosedKingCityList();
				} else if (tmpItemId <= -100) {
					// Selected row without confirm: -100 - index, so -102 selects row 2.
					Citylist_ItemIdx = (byte) (-tmpItemId - 100);
					Citylist_Mianidx = 0;
				} else if (tmpItemId == ItemList.getItemNum("citylist")) {
					Citylist_Mianidx = 1;
				} else if (tmpItemId != -1) {
					Citylist_ItemIdx = (byte) tmpItemId;
				}
			}
		}
		if (selectIdx == 2 || isCmdRun) {
			if (ItemList.getItemNum("king_citylist") > 0 || !isCityListReq) {
				choosedKingCityList();
			}
		}
	}

	/**
	 * Row focus opens the city view with that row's data. Button focus pages the list (fetching
	 * page - 1 or + 1 within 1..max) or returns to the info page.
	 */
	static void choosedKingCityList() {
		if (Citylist_Mianidx == 0) {
			kingStatus = 2;
			CityManager.initCityData(RoleCity_Name[Citylist_ItemIdx], RoleCity_king[Citylist_ItemIdx], RoleCity_kinglevel[Citylist_ItemIdx], RoleCity_country[Citylist_ItemIdx], RoleCity_flag[Citylist_ItemIdx],
					RoleCity_ID[Citylist_ItemIdx], RoleCity_traffic[Citylist_ItemIdx], RoleCity_trafficMax[Citylist_ItemIdx], RoleCity_defend[Citylist_ItemIdx], RoleCity_defendMax[Citylist_ItemIdx],
					RoleCity_x[Citylist_ItemIdx], RoleCity_y[Citylist_ItemIdx], RoleCity_fiefNum[Citylist_ItemIdx], RoleCity_fiefMax[Citylist_ItemIdx], RoleCity_Scale[Citylist_ItemIdx], RoleCity_rate[Citylist_ItemIdx],
					RoleCity_talentType[Citylist_ItemIdx], RoleCity_talentVal[Citylist_ItemIdx], RoleCity_geNum[Citylist_ItemIdx], RoleCity_geMax[Citylist_ItemIdx], false, "", (byte) -1, null, null, 0);
			CityManager.addCityExtData(RoleCity_totem[Citylist_ItemIdx], RoleCity_totemLeftTime[Citylist_ItemIdx], RoleCity_turret[Citylist_ItemIdx], RoleCity_turretMax[Citylist_ItemIdx]);
			CityManager.initCity();
		} else if (Citylist_Mianidx == 1) {
			String cmdGroup = "king_citylist";
			byte selectIdx = CommandList.getSelectIdx(cmdGroup);
			if (selectIdx == 0) {// 上一页
				// On page 1 the previous-page button does nothing; on the last page the next-page
				// button does nothing.
				if (RoleCity_curPage > 1) {
					isCityListReq = true;
					ItemList.destroy(cmdGroup);
					reqRoleCityList(kingID, null, RoleCity_curPage - 1);
				}
			} else if (selectIdx == 1) {// 下一页
				if (RoleCity_curPage < RoleCity_maxPage) {
					isCityListReq = true;
					ItemList.destroy(cmdGroup);
					reqRoleCityList(kingID, null, RoleCity_curPage + 1);
				}
			} else if (selectIdx == 2) {// 返回
				CommandList.destroy(cmdGroup, true);
				ItemList.destroy(cmdGroup);
				kingStatus = 0;
				initKingInfo(kingType);
			}
		}
	}

	/**
	 * Draws the page indicator and one three-line row per city: name, scale letter, coordinates
	 * and flag; talent; fief count.
	 */
	static void drawKingCityList() {
		UIHandler.drawNewSecondUI((short) 8278);
		int[] itemPos = ItemList.getPosInfo("citylist");

		int list_x = itemPos[0];
		int list_y = itemPos[1];
		int list_w = itemPos[2];
		int list_h = itemPos[3];

		int[] clip;
		int scroll_w = list_w;
		int scroll_y = 0;
		int iconW = 0;
		int stringY = 0;
		int stringGap = 0;
		boolean isSel = false;
		String str;
		String str1;
		short icon;

		CommandList.draw("king_citylist", Citylist_Mianidx == 1, false);
		UIHandler.drawPageDou(UIHandler.NewSUIMainBakPos[0] + UtilAPI.getButtonWidth(40) + (UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40) * 4) / 3 + UtilAPI.getButtonWidth(40) / 2,
				UIHandler.NewBtnY + (UtilAPI.getButtonHeight(40) - UIHandler.getPageH()) / 2, RoleCity_curPage, RoleCity_maxPage);
		if (ItemList.getItemNum("citylist") > 0 && !isCityListReq) {
			scroll_w += (ItemList.drawScroll("citylist", list_x + list_w, list_y, list_h) ? 0 : 20);
			clip = BasePaint.getClip();
			BasePaint.setClip(list_x, list_y, scroll_w, list_h);
			scroll_y = itemPos[4];
			int item_h = itemPos[5] / ItemList.getItemNum("citylist") - 3;
			int itemY = list_y - scroll_y;// 屏幕Y坐标

			stringGap = (item_h - FontH * 3) / 4;
			for (int i = 0; i < ItemList.getItemNum("citylist"); i++) {
				int tmpY = ItemList.getItemPos("citylist", i);
				// Rows outside the window bounded by BOX_H are skipped.
				if (tmpY - scroll_y >= BOX_H || tmpY - scroll_y + item_h <= 0) {
					continue;
				}
				isSel = (Citylist_ItemIdx == i && Citylist_Mianidx == 0);
				UtilAPI.drawBox(5, list_x, itemY + tmpY, scroll_w, item_h);

				icon = UtilAPI.getAsynchronousIcon(valneRen.data.City.getTypeIcon(RoleCity_Scale[i]), 0);
				iconW = BaseRes.getResWidth(icon, 0);
				BaseRes.drawPng(icon, list_x + 5, itemY + tmpY + (item_h - BaseRes.getResHeight(icon, 0)) / 2, 0);
				str1 = valneRen.data.City.getTypeName(RoleCity_Scale[i]);
				// The first character of the scale name is an abbreviation, giving a line such as
				// 'City(X 120,45)flag'.
				char chs = str1.charAt(0);
				str = RoleCity_Name[i] + "(" + chs + " " + RoleCity_x[i] + "," + RoleCity_y[i] + ")" + RoleCity_flag[i];
				stringY = itemY + tmpY + stringGap;// 第一行Y坐标
				UtilAPI.drawString(str, list_x + 10 + iconW, stringY, 0, 0xF9FF37);// 城池名称\类型\城池位置

				str = SentenceExtraction.getSentenceByTitle(193, "di_天赋", null);
				UtilAPI.drawString(str, list_x + 10 + iconW, stringY + stringGap + FontH, 0, 0x339999);// 天赋
				str1 = valneRen.data.City.getTraitName(RoleCity_talentType[i]) + "+" + RoleCity_talentVal[i] + "%";
				UtilAPI.drawString(str1, list_x + 10 + iconW + BasePaint.getStringWidth(str), stringY + stringGap + FontH, 0, 0x339999);

				str = SentenceExtraction.getSentenceByTitle(1984, "di_标题封地", null);
				UtilAPI.drawString(str, list_x + 10 + iconW, stringY + stringGap * 2 + FontH * 2, 0, UIHandler.SysFontColor[2]);// 封地
				str1 = RoleCity_fiefNum[i] + "/" + RoleCity_fiefMax[i];
				UtilAPI.drawString(str1, list_x + 10 + iconW + BasePaint.getStringWidth(str), stringY + stringGap * 2 + FontH * 2, 0, UIHandler.SysFontColor[2]);

				if (isSel) {
					UtilAPI.drawBox(3, list_x - 2, itemY + tmpY - 2, scroll_w + 4, item_h + 4);
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + 5, UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - 10);
			UtilAPI.drawStokeText(isCityListReq ? SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null) : SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), list_x + 5, list_y + 10, 0x7EF8C3, 0, 0);
		}
	}



	/**
	 * Builds the private chat form for name: one input three quarters of the panel wide, send and
	 * return.
	 */
	public static void initKingPriChat(String name) {
		final String GROUP = "chat";
		chatOrient = name;
		String[] cmds = { "chat_input", "chat_send", "chat_return" };
		
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX_H = UIHandler.NewSUIMainBakPos[5] - 10;
		int btnW = UtilAPI.getButtonWidth(40);
		
		CommandList.destroy(GROUP, true);
		Command.newCmd(cmds[0], 11, -1, -1, "", BOX_W * 3 / 4);
		Command.newCmd(cmds[1], 40, 2833, 2833, "", btnW);// 2833：发  送
		Command.newCmd(cmds[2], 40, 2547, 2547, "", btnW);// 2547：返  回
		
		if(CommandList.newCmdGroup(GROUP)==0) {
			CommandList.addGroupCmd(GROUP, cmds[0]
					,UIHandler.NewSUIMainBakPos[0]+10+BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(170, "di_内容", null)+"：") 
					, UIHandler.NewSUIMainBakPos[4]+(UIHandler.NewSUIMainBakPos[5] - UtilAPI.getButtonHeight(11))/2);
			CommandList.addGroupCmd(GROUP, cmds[1], UIHandler.NewSUIMainBakPos[0]
			                                                                            , UIHandler.NewBtnY);
			CommandList.addGroupCmd(GROUP, cmds[2], UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2] - UtilAPI.getButtonWidth(40), UIHandler.NewBtnY);
		}
		
	}

	/**
	 * Returns 1 on send, 0 on back and -1 otherwise. Content is copied each frame from BaseInput's
	 * 'chat' buffer, and an empty buffer does not overwrite it.
	 */
	public static int runKingPriChat() {
		final String GROUP = "chat";
		if(UIHandler.runNewSUIReturn()==0){
			CommandList.destroy(GROUP, true);
			return 0;
		}
		
		String str = BaseInput.getText("chat");
		if(!str.equals("") && !str.equals(chatCont)) {
			chatCont = str;
			UIHandler.isDrawAlph = true;
		}
		
		/*★玩家输入*/
		if(BaseExt.getCurPatForm() == 4){
			// When getCurPatForm() is 4, the input box is shown inline every frame with a
			// 100-character limit.
			chatCont = BaseInput.getText("chat", chatCont);
			BaseInput.showText(1, "chat",
					SentenceExtraction.getSentenceByTitle(170, "di_内容", null),
					chatCont, 0, 0, 100, 0, false);
		}
	
		if (BaseInput.isSingleKeyPressed(131072))
	    {
			UtilAPI.initButtonSelect();
	        CommandList.setSelectIdx(GROUP, 1);
	        BaseInput.clearState();
	    }
	    else if (BaseInput.isSingleKeyPressed(262144))
	    {
	    	UtilAPI.initButtonSelect();
	        CommandList.setSelectIdx(GROUP, CommandList.getCmdNum(GROUP) - 1);
	        BaseInput.clearState();
	    }
		if(CommandList.run(GROUP, 3).endsWith("2")) {
			/** 选中的选项索引 */
			byte selCmdIdx = CommandList.getSelectIdx(GROUP);
			
			if(selCmdIdx == 0) { 
				/**只有模拟键盘做显示*/
				if(BaseExt.getCurPatForm()!=4)
					BaseInput.showText("chat", SentenceExtraction.getSentenceByTitle(170, "di_内容", null),
							chatCont, 0, 0, 100, 0, false);
			}else if(selCmdIdx == 1){
				CommandList.destroy(GROUP, true);
				return 1;
			}else if(selCmdIdx == 2){
				CommandList.destroy(GROUP, true);
				return 0;
			}
		}
		return -1;
	}
	
	/**
	 * Draws the recipient, the label and the typed content. Inline input is used when
	 * getCurPatForm() is 3 or 4.
	 */
	public static void drawKingPriChat() {
		final String GROUP = "chat";
		UIHandler.drawNewSecondUI((short)229);
		CommandList.draw(GROUP, true);
		
		int nameX = UIHandler.NewSUIMainBakPos[0] + 10;
		int nameY = UIHandler.NewSUIMainBakPos[4] + (UIHandler.NewSUIMainBakPos[5] - BasePaint.getFontHeight()) / 2;
		UtilAPI.drawString( SentenceExtraction.getSentenceByTitle(169, "di_名字", null)+"："+chatOrient,
				nameX, nameY - UtilAPI.getButtonHeight(11),
				0, 0x339999);
		UtilAPI.drawString( SentenceExtraction.getSentenceByTitle(170, "di_内容", null)+"：",
				nameX, nameY,
				0, 0x339999);
		
		int textX = CommandList.getGroupCmdPosX(GROUP, "chat_input") + 5;
		if(BaseExt.getCurPatForm() == 4 || BaseExt.getCurPatForm() == 3){
			valneRen.gameHD.UtilAPI.drawInputContent(chatCont,
					textX, nameY,Command.getCmdWidth("chat_input")-15, 0xf9ff37, true);
		} else if(!chatCont.equals("")) {// 实时聊天内容
			UtilAPI.drawStringInLine(chatCont, textX, nameY,BOX_W * 3 / 4-15, 0xf9ff37);
		}
	}

	/**
	 * Sends the social request for list type tempStatus as one byte. reqSocialTime drops to 0
	 * until the reply.
	 */
	public static void reqSocialInfo(int tempStatus) {
		String dosKey = "reqSocialInfo";
		BaseIO.openDos(dosKey);
		BaseIO.writeByte(dosKey, (byte) tempStatus);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket(PacketType.REQ_SOCIAL_INFO, pkt);
		reqSocialTime = 0;
	}

	/**
	 * Records who asked, so reqSocialInfoResult rebuilds the right screen.
	 */
	public static void setReqSocialInfoStatus(int tempStatus) {
		reqSocialInfoTempStatus = (byte) tempStatus;
	}

	/**
	 * Loads a social reply into Social and rebuilds whatever asked for it. The value returned by
	 * Social.loadSocialInfo selects the tab to rebuild.
	 */
	public static void reqSocialInfoResult(String result) {
		reqSocialTime = BaseUtil.getCurTime();
		UtilAPI.setIsTip(false);
		int lsi = Social.loadSocialInfo(result);
		if (reqSocialInfoTempStatus == 0) {
			if (lsi < 3) {
				// When hatepeople is 0 the request came from Expedition, so the relation tab is
				// not rebuilt.
				if(Expedition.hatepeople != 0) {
					isRelationReq = false;
					initTabRelation();
				}
			} else if (lsi == 4) {
				isReqBrother = false;
				initTabShiTu();
			} else if (lsi == 3) {
				isReqShitu = false;
				initTabBrother();
			} else if (lsi == 5) {
				isRelationReq = false;
				initTabRelation();
			}
		} else if (reqSocialInfoTempStatus == 1) {// 给邮件所需好友名字数组
			// Mail recipients are copied from the friend list (type 0) into MessageManage's
			// parallel arrays.
			int lenIds = Social.getIds(0).length;
			if (lenIds == 0)
				MessageManage.mailer_names = null;
			else {
				MessageManage.mailer_names = new String[lenIds];
				MessageManage.mailer_sex = new byte[lenIds];
				MessageManage.mailer_level = new byte[lenIds];
				MessageManage.mailer_Country = new String[lenIds];
				for (int i = 0; i < lenIds; i++) {
					long id = Social.getIds(0)[i];
					MessageManage.mailer_names[i] = Social.getName(0, id);
					MessageManage.mailer_sex[i] = (byte) Social.getSex(0, id);
					MessageManage.mailer_level[i] = (byte) Social.getLevel(0,
							id);
					MessageManage.mailer_Country[i] = Social.getCountryFlag(0,
							id);
				}
			}
			MessageManage.initMailerData(MessageManage.mailer_names, MessageManage.mailer_sex,
					MessageManage.mailer_level, MessageManage.mailer_Country);
			MessageManage.initToMailList();
			MessageManage.isReqMailer = false;

		} else if (reqSocialInfoTempStatus == 2) {

		}
		
		// Expedition check: walks the enemy list for the captured king's name. A match shows a
		// tip; otherwise the expedition screen opens.
		if (Expedition.hatepeople == 0) {
			player_IDs = Social.getIds(2);
			if(null!=player_IDs){
				for(int i=0;i<player_IDs.length;i++) {
					if(Expedition.CaptureInfo_King.equals(Social.getName(2, player_IDs[i]))) {
						Expedition.isHate = true;
						break;
					} else {
						Expedition.isHate = false;
					}
				}
			}
			if(Expedition.isHate) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1098, "di_提示无法仇封", null));
			} else {
				Expedition.initExped(null, 6, Expedition.CaptureInfo_FiefID, Expedition.CaptureInfo_FiefName);
				Expedition.statusGarrison = 6;
			}
		}
	}

	//----------------------------------------------------------
	static long[][] reqIds;

	/**
	 * Drops every request list; initReqList allocates them again before the next reply is stored.
	 */
	static void destroyReqList() {
		reqIds = null;
		reqNames = null;
		reqSexs = null;
		reqLevels = null;
		reqCountryFlags = null;
	}

	/**
	 * Allocates three slots (0 master, 1 apprentice, 2 brother requests) once. Each row stays null
	 * until that list is loaded.
	 */
	static void initReqList() {
		if (reqIds == null) {
			reqIds = new long[3][];
			reqNames = new String[3][];
			reqSexs = new byte[3][];
			reqLevels = new byte[3][];
			reqCountryFlags = new String[3][];
		}
	}

	/**
	 * Sends the list type as one byte; reqClanReqListResult handles the reply.
	 */
	static void reqClanReqList(int reqType) {
		String dosKey = "reqClanReqList";
		BaseIO.openDos(dosKey);
		BaseIO.writeByte(dosKey, (byte) reqType);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket(PacketType.REQ_SOCIAL_CLAN_REQ_LIST, pkt);
	}

	/** 
	 * 请求军团申请列表（师傅申请列表 , 学生申请列表 , 邀请结拜好友列表） 返回
	 */
	public static void reqClanReqListResult(String arg) {
		// Slots are allocated before the reply is stored; the reply's first byte names the list
		// type.
		initReqList();
		flushClanReqList(BaseIO.readByte(arg), arg);
	}
	
	/**
	 * Returns true once per reload and clears the flag, so one reload causes one rebuild.
	 */
	public static boolean isUpdateClan() {
		if(isClanUpdate) {
			isClanUpdate = false;
			return true;
		} else {
			return isClanUpdate;
		}
		
	}
	
	/**
	 * Reads a short count, then per entry: id, name, an ignored short, sex, level and country
	 * flag. It sets the matching counter in Social, and rebuilds the request screen if that screen
	 * shows this type.
	 */
	static void flushClanReqList(int reqType, String arg) {
		short len = BaseIO.readShort(arg);
		reqIds[reqType] = new long[len];
		reqNames[reqType] = new String[len];
		reqSexs[reqType] = new byte[len];
		reqLevels[reqType] = new byte[len];
		reqCountryFlags[reqType] = new String[len];
		for (int i = 0; i < len; i++) {
			reqIds[reqType][i] = BaseIO.readLong(arg);
			reqNames[reqType][i] = BaseIO.readUTF(arg);
			BaseIO.readShort(arg);
			reqSexs[reqType][i] = BaseIO.readByte(arg);
			reqLevels[reqType][i] = BaseIO.readByte(arg);
			reqCountryFlags[reqType][i] = BaseIO.readUTF(arg);
		}
		
		if(reqType == 0) {
			Social.setApplyMasterReqNum(reqIds[reqType].length);
		} else if(reqType == 1) {
			Social.setApplyMemReqNum(reqIds[reqType].length);
		} else if(reqType == 2) {
			Social.setBrotherReqNum(reqIds[reqType].length);
		}
		// Tells the management tab that a newer list exists.
		isClanUpdate = true;
		if (reqType == applyManaType) {
			isReqBroApply = false;
			initBrotherMana(reqType);
		}
		
	}

//-----------------------------------------------------------------------
	static long[][] reqRoleIds;

	/**
	 * Sends the candidate type as one byte: 0 or 1 for the choose-master tabs, 2 for apprentices.
	 */
	static void reqClanReqRoleList(int reqType) {
		String dosKey = "reqClanReqRoleList";
		BaseIO.openDos(dosKey);
		BaseIO.writeByte(dosKey, (byte) reqType);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket(PacketType.REQ_SOCIAL_CLAN_REQ_ROLE_LIST, pkt);
	}
	
	/**
	 * Drops every candidate list; the next reply allocates them again.
	 */
	static void destroyreqRole() {
		reqRoleIds = null;
		reqRoleNames = null;
		reqRoleSexs = null;
		reqRoleLevels = null;
		reqRoleCountryFlags = null;
		
	}

	/**
	 * The count here is one byte, unlike flushClanReqList's short, so one reply holds up to 127
	 * entries.
	 */
	public static void reqClanReqRoleListResult(String arg) {
		byte type = BaseIO.readByte(arg);
		byte len = BaseIO.readByte(arg);
		if (reqRoleIds == null) {
			reqRoleIds = new long[3][];
			reqRoleNames = new String[3][];
			reqRoleSexs = new byte[3][];
			reqRoleLevels = new byte[3][];
			reqRoleCountryFlags = new String[3][];
		}
		reqRoleIds[type] = new long[len];
		reqRoleNames[type] = new String[len];
		reqRoleSexs[type] = new byte[len];
		reqRoleLevels[type] = new byte[len];
		reqRoleCountryFlags[type] = new String[len];
		for (int i = 0; i < len; i++) {
			reqRoleIds[type][i] = BaseIO.readLong(arg);
			reqRoleNames[type][i] = BaseIO.readUTF(arg);
			BaseIO.readShort(arg);
			reqRoleSexs[type][i] = BaseIO.readByte(arg);
			reqRoleLevels[type][i] = BaseIO.readByte(arg);
			reqRoleCountryFlags[type][i] = BaseIO.readUTF(arg);
		}
		// Types 0 and 1 refill the choose-master tab if it is on screen; type 2 rebuilds the
		// choose-apprentice screen.
		if(type <2) {
			resetChoseMasList(type);
		} else {
			isReqChoseMem = false;
			initShimenChoseMem();
		}
		
		
	}
//-----------------------------------------------------------------------
	static void reqBrotherReqList() {
		// Sends a single 0 byte; the reply is a brother request list without a type byte.
		PacketBuffer.addSendPacket(PacketType.REQ_SOCIAL_BROTHER_REQ_LIST, new byte[] { 0 });
	}

	public static void reqBrotherReqListResult(String arg) {
		initReqList();
		// Always stored as list type 2, the brother requests.
		flushClanReqList(2, arg);
	}

	static void destroyreport() {
		reportIds = null;
		reportTiles = null;
		reportStates = null;
		reportcontents = null;
	}

	/**
	 * Allocates two slots, type 0 for the master screen and 1 for the brother screen, once.
	 */
	static void initReportList() {
		if (reportTiles == null) {
			reportIds = new long[2][];
			reportTiles = new String[2][];
			reportStates = new byte[2][];
			reportcontents = new String[2][];
		}
	}

	static void reqClanBrotherBattleReportList(int type) {
		String dosKey = "reqClanBrotherBattleReportList";
		BaseIO.openDos(dosKey);
		BaseIO.writeByte(dosKey, (byte) type);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket(PacketType.REQ_SOCIAL_CLAN_BATTLEREPORT_LIST, pkt);
	}

	/** 
	 * 返回韬文列表
	 */
	public static void reqClanBrotherBattleReportListResult(String arg) {
		// The report reply starts with its type byte, then a one-byte count.
		initReportList();
		byte type = BaseIO.readByte(arg);
		// Ids, titles and states are filled; reportcontents[type] starts with empty strings here
		// and is filled later by checkReportResult.
		byte len = BaseIO.readByte(arg);
		reportIds[type] = new long[len];
		reportTiles[type] = new String[len];
		reportStates[type] = new byte[len];
		reportcontents[type] = new String[len];
		for (int i = 0; i < len; i++) {
			reportIds[type][i] = BaseIO.readLong(arg);
			reportTiles[type][i] = BaseIO.readUTF(arg);
			reportStates[type][i] = BaseIO.readByte(arg);
			reportcontents[type][i] = "";
		}
		initArmyActList();
		isReqArmyAct = false;
	}

	/**
	 * Reports are read through MessageManage; type 1 routes its reply to checkReportResult.
	 */
	public static void checkReport(long id) {
		MessageManage.reqCheckMsg(id);
		MessageManage.setReqCheckMsgType(1);
	}

	/**
	 * Reads the id, then one content string for every matching entry, marking it read. The stream
	 * must hold one string per match.
	 */
	public static void checkReportResult(String arg) {
		long id = BaseIO.readLong(arg);
		for (int i = 0; i < reportIds.length; i++) {
			for (int j = 0; reportIds[i] != null && j < reportIds[i].length; j++) {
				if (reportIds[i][j] == id) {
					reportcontents[i][j] = BaseIO.readUTF(arg);
					reportStates[i][j] = 1;
				}
			}
		}

	}
	/**
	 * Names the target by name (flag byte 1 then UTF) when pname is given, otherwise by id (flag 0
	 * then long). It then writes the operation (0 add, 1 delete) and the relation type.
	 */
	public static void reqActRoleRelation(long pid, String pname, int optType, int relType) {
		String dosKey = "ReqActRoleRelation";
		BaseIO.openDos(dosKey);
		if (pname != null) {
			BaseIO.writeByte(dosKey, (byte) 1);
			BaseIO.writeUTF(dosKey, pname);
		} else {
			BaseIO.writeByte(dosKey, (byte) 0);
			BaseIO.writeLong(dosKey, pid);
		}
		BaseIO.writeByte(dosKey, (byte) optType);
		BaseIO.writeByte(dosKey, (byte) relType);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket(PacketType.REQ_ACTROLERELATION, pkt);
		actRoleRelationState = -1;
	}

	/**
	 * Reply: result, operation, relation type as an int, then social data. Type 6 reloads one
	 * list. Any other add reloads three lists from the stream; a delete reloads one and rebuilds
	 * the delete screen.
	 */
	public static void reqActRoleRelationResult(String arg) {
		actRoleRelationState = 1;
		byte result = BaseIO.readByte(arg);
		byte op = BaseIO.readByte(arg);
		int relType = BaseIO.readInt(arg);
		String tip = "";
		UtilAPI.setIsTip(false);
		if (result == 0) {
			if(relType == 6) {
				if (op == 0) {// 加
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1099, "di_提示添加成功", null),1);
				} else {// 删
					UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1100, "di_提示删除成功", null),1);
				}
				Social.loadSocialInfo(arg);
			} else if (op == 0) {// 加
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1099, "di_提示添加成功", null),1);
				status = 0;
				Social.loadSocialInfo(arg);
				Social.loadSocialInfo(arg);
				Social.loadSocialInfo(arg);//师傅和师徒都刷新一下
				player_IDs = Social.getIds(mainTabIdx);
			} else {// 删
				UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(1100, "di_提示删除成功", null),1);
				Social.loadSocialInfo(arg);
				player_IDs = Social.getIds(mainTabIdx);
				initRelDel();
			}
			// The relation tab is rebuilt only while the friend page is showing.
			if(PageMain.getStatus() == PageMain.STATUS_FRIEND) {
				initTabRelation();
			}
		} else {
			// Codes -1 to -7 match the ROLE_RELATION_RESULT_ constants.
			if (result == -1) {
				tip = SentenceExtraction.getSentenceByTitle(1101, "di_提示标君不在", null);
			} else if (result == -2) {
				tip = SentenceExtraction.getSentenceByTitle(1102, "di_提示名额不足", null);
			} else if (result == -3) {
				tip = SentenceExtraction.getSentenceByTitle(1103, "di_提示已有关系", null);
			} else if (result == -4) {
				tip = SentenceExtraction.getSentenceByTitle(1104, "di_提示对象自己", null);
			} else if (result == -5) {
				tip = SentenceExtraction.getSentenceByTitle(1105, "di_提示仇不能NPC", null);
			} else if (result == -6) {
				tip = SentenceExtraction.getSentenceByTitle(1106, "di_提示仇不能结", null);
			} else if (result == -7) {
				tip = SentenceExtraction.getSentenceByTitle(1107, "di_提示仇不能师", null);
			}  
			UtilAPI.initColorArrayFontTip(tip,1);
			
		}

	}

	/** 
	 * 国家成员控制
	 */
	public static void reqCountryMemberCtrl(long id, String name, int type) {
		// Same by-name-or-id prefix as reqActRoleRelation, followed by the control type.
		String dosKey = "reqCountryMemberCtrl";
		BaseIO.openDos(dosKey);
		if (name != null) {
			BaseIO.writeByte(dosKey, (byte) 1);
			BaseIO.writeUTF(dosKey, name);
		} else {
			BaseIO.writeByte(dosKey, (byte) 0);
			BaseIO.writeLong(dosKey, id);
		}
		BaseIO.writeByte(dosKey, (byte) type);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket(PacketType.REQ_COUNTRY_MEMBER_CTRL, pkt);
	}

	/**
	 * Any non-zero result shows the invite-failed tip.
	 */
	public static void reqCountryMemberCtrlResult(String arg) {
		byte result = BaseIO.readByte(arg);
		if (result == 0) {
			UtilAPI.setIsTip(false);
		} else {// 失败
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1108, "di_提示邀请失败", null));
		}
	}

	/** 
	 * 军团内各种操作
	 */
	public static void reqActClanCtrl(long id, String name, int type) {
		// Same by-name-or-id prefix, followed by one of the CTRL_TYPE_ constants.
		String dosKey = "reqActClanCtrl";
		BaseIO.openDos(dosKey);
		if (name != null) {
			BaseIO.writeByte(dosKey, (byte) 1);
			BaseIO.writeUTF(dosKey, name);
		} else {
			BaseIO.writeByte(dosKey, (byte) 0);
			BaseIO.writeLong(dosKey, id);
		}
		BaseIO.writeByte(dosKey, (byte) type);
		byte[] pkt = BaseIO.dos2DataArray(dosKey);
		BaseIO.closeDos(dosKey);
		PacketBuffer.addSendPacket(PacketType.REQ_ACT_CLANCTRL, pkt);
	}

	/**
	 * Page of cities loaded by reqRoleCityListResult. All RoleCity_ arrays are parallel and
	 * indexed by row.
	 */
	static byte RoleCity_curPage;// 当前页码
	static byte RoleCity_maxPage;// 总页码
	static long[] RoleCity_ID;// 城市ID列表
	static byte[] RoleCity_Scale;// 城市规模
	static String[] RoleCity_Name;// 城市名字
	static short[] RoleCity_x;// 城市所在X坐标
	static short[] RoleCity_y;// 城市所在Y坐标
	static byte[] RoleCity_rate;// 金银牌率
	static byte[] RoleCity_talentType;// 天赋类型
	static byte[] RoleCity_talentVal;// 天赋值
	static int[] RoleCity_defend;// 城防
	static int[] RoleCity_defendMax;// 城防
	static int[] RoleCity_fiefNum;// 封地数
	static int[] RoleCity_fiefMax;// 最大封地数
	static short[] RoleCity_geNum;// 武馆数
	static short[] RoleCity_geMax;// 最大武馆数
	static String[] RoleCity_king;// 所属君主姓名
	static byte[] RoleCity_kinglevel;// 所属君主等级
	static String[] RoleCity_country;// 所属国家
	static String[] RoleCity_flag;// 所属君主帮会旗帜简称
	private static short[] RoleCity_totem;// 神将Id
	private static long[] RoleCity_totemLeftTime;// 神将剩余时间
	private static int[] RoleCity_turret;// 箭塔数
	private static int[] RoleCity_turretMax;// 箭塔最大数
	
	/**
	 * Reads the control type, the result, social data, then an update flag. Flag 1 or 2 reloads
	 * the master or apprentice request list from the same stream, so the reads must stay in this
	 * order.
	 */
	public static void reqActClanCtrlResult(String reqDatas) {
		byte ctrlType = BaseIO.readByte(reqDatas);// 操作
		byte resultType = BaseIO.readByte(reqDatas);// 操作结果请求流程
		Social.loadSocialInfo(reqDatas);
		byte needUpdateType = BaseIO.readByte(reqDatas);// 是否需要更新请求列表
		if (needUpdateType == 1)
			flushClanReqList(0, reqDatas);
		else if (needUpdateType == 2)
			flushClanReqList(1, reqDatas);
		if (ctrlType == 0) {
			if (resultType == 0 || resultType == 2) {
				String tip = SentenceExtraction.getSentenceByTitle(1109,
						"di_提示等待确认", null);
				UtilAPI.initComTip(tip);
			} else {
				UtilAPI.setIsTip(false);
				// Result 7 refreshes the apprentice list and rebuilds both apprentice screens.
				if (resultType == 7) {
					player_IDs = Social.getIds(3);
					initManaTabMem();
					initTabShiTu();
				}
			}
		} else {
			String tip = "";
			if (ctrlType == -1) {
				tip = SentenceExtraction.getSentenceByTitle(1110,
						"di_提示不能师己", null);
			} else if (ctrlType == -2) {
				tip = SentenceExtraction.getSentenceByTitle(566,
						"di_提示君主不在", null);
			} else if (ctrlType == -3) {
				tip = SentenceExtraction.getSentenceByTitle(558,
						"di_提示操作失败", null);
			} else if (ctrlType == -4) {
				tip = SentenceExtraction.getSentenceByTitle(1111,
						"di_提示对方屏师", null);
			} else if (ctrlType == -5) {
				tip = SentenceExtraction.getSentenceByTitle(1112,
						"di_提示对方屏徒", null);
			} else if (ctrlType == -6) {
				tip = SentenceExtraction.getSentenceByTitle(1113,
						"di_提示已有一师", null);
			} else if (ctrlType == -15) {
				tip = SentenceExtraction.getSentenceByTitle(1114,
						"di_提示已有师门", null);
			} else if (ctrlType == -7) {
				tip = SentenceExtraction.getSentenceByTitle(1115,
						"di_提示对方是徒", null);
			} else if (ctrlType == -8) {
				tip = SentenceExtraction.getSentenceByTitle(1116,
						"di_提示师门已满", null);
			} else if (ctrlType == -9) {
				tip = SentenceExtraction.getSentenceByTitle(1117,
						"di_提示对方某师", null);
			} else if (ctrlType == -10) {
				tip = SentenceExtraction.getSentenceByTitle(1118,
						"di_提示学徒不徒", null);
			} else if (ctrlType == -12) {
				tip = SentenceExtraction.getSentenceByTitle(1119,
						"di_提示不国不师", null);
			} else if (ctrlType == -13) {
				tip = SentenceExtraction.getSentenceByTitle(1120,
						"di_提示仇人不师", null);
			} else if (ctrlType == -11) {
				tip = SentenceExtraction.getSentenceByTitle(1121,
						"di_提示不能剔己", null);
			} else if (ctrlType == -14) {
				tip = SentenceExtraction.getSentenceByTitle(1122,
						"di_提示师级小徒", null);
			} else if (ctrlType == -16) {
				tip = SentenceExtraction.getSentenceByTitle(1123,
						"di_提示30级以上", null);
			} else if (ctrlType == -17) {
				tip = SentenceExtraction.getSentenceByTitle(1124,
						"di_提示建国期不", null);
			} else if (ctrlType == -18) {
				tip = SentenceExtraction.getSentenceByTitle(1125,
						"di_提示对方在建", null);
			} else {
				tip = SentenceExtraction.getSentenceByTitle(558,
						"di_提示操作失败", null);
			}
			UtilAPI.initComTip(tip);
		}
	}

	// 操作请求成为兄弟或处理申请
	public static void ReqActBrotherCtrl(long uID, String uName, int ctrlType) {
		// Same by-name-or-id prefix, followed by a Bro_CTRL_TYPE_ value.
		String fictitious = "ReqActBrotherCtrl";
		BaseIO.openDos(fictitious);
		if (uName != null) {
			BaseIO.writeByte(fictitious, (byte) 1);
			BaseIO.writeUTF(fictitious, uName);
		} else {
			BaseIO.writeByte(fictitious, (byte) 0);
			BaseIO.writeLong(fictitious, uID);
		}
		BaseIO.writeByte(fictitious, (byte) ctrlType);
		byte[] reqDatas = BaseIO.dos2DataArray(fictitious);
		BaseIO.closeDos(fictitious);
		PacketBuffer.addSendPacket(PacketType.REQ_ACT_BROTHER_CTRL, reqDatas);
	}

	/**
	 * Reply: result, control type and prompt text. Accept (1) carries social data and the brother
	 * request list; remove (2) social data; delete one (3) the request list.
	 */
	public static void ReqActBrotherCtrlResult(String reqDatas) {
		byte result = BaseIO.readByte(reqDatas);// 操作结果
		byte ctrlType = BaseIO.readByte(reqDatas);// 操作
		String prompt = BaseIO.readUTF(reqDatas);// 文本提示内容
		if (ctrlType == 1) {
			Social.loadSocialInfo(reqDatas);
			initReqList();
			flushClanReqList(2, reqDatas);
		} else if (ctrlType == 2) {
			Social.loadSocialInfo(reqDatas);
		} else if (ctrlType == 3) {
			initReqList();
			flushClanReqList(2, reqDatas);
		}
		if (result == 0) {
			if (ctrlType == 0) {
				String tip = SentenceExtraction.getSentenceByTitle(1109,
						"di_提示等待确认", null);
				UtilAPI.initComTip(tip);
			} else {
				UtilAPI.setIsTip(false);
			}
		} else {
			UtilAPI.initComTip(prompt);
		}
	}

	/**
	 * Sends a profile request by name or id. It clears the find result so screens wait, and resets
	 * kingType to 0, so callers that want layout 1 call setKingShowType afterwards.
	 */
	static void reqRoleInfo(long uId, String paraStr) {
		FriendManage.setKingShowType(0);
		String posInfo = "reqRoleInfo";
		BaseIO.openDos(posInfo);
		if (paraStr != null) {
			BaseIO.writeByte(posInfo, (byte) 1);
			BaseIO.writeUTF(posInfo, paraStr);
		} else {
			BaseIO.writeByte(posInfo, (byte) 0);
			BaseIO.writeLong(posInfo, uId);
		}
		byte[] reqDatas = BaseIO.dos2DataArray(posInfo);
		BaseIO.closeDos(posInfo);
		PacketBuffer.addSendPacket(PacketType.REQ_ROLEINFO, reqDatas);
		clearFindResult();
	}

	/**
	 * 1 means the profile arrived; -1 means the lookup failed.
	 */
	static void setFindResult(boolean isCanFind) {
		if (isCanFind) {
			FriendManage.isCanFind = 1;
		} else {
			FriendManage.isCanFind = -1;
		}
	}

	static void clearFindResult() {
		FriendManage.isCanFind = 0;
	}

	static int getFindResult() {
		return isCanFind;
	}

	/**
	 * Reads the profile fields in stream order. During a private-chat menu on the world, fief or
	 * battle maps, the reply opens chat, or refuses NPCs. Otherwise it builds the profile with the
	 * stored kingType and sets the find result to 1.
	 */
	public static void reqRoleInfoResult(String reqDatas) {
		int result = BaseIO.readByte(reqDatas);// 操作结果 0成功
		if (result == 0) {
			kingNPC = BaseIO.readByte(reqDatas);// 玩家类型 0普通玩家
			kingID = BaseIO.readLong(reqDatas);// 玩家Id
			kingName = BaseIO.readUTF(reqDatas);// 玩家名字
			kingHead = BaseIO.readShort(reqDatas);// 玩家头像
			kingSex = BaseIO.readByte(reqDatas);// 性别
			kingLevel = BaseIO.readByte(reqDatas);// 玩家等级
			kingCountry = BaseIO.readUTF(reqDatas);
			kingFlag = BaseIO.readUTF(reqDatas);// 国旗
			kingPopular = BaseIO.readLong(reqDatas);
			kingRank = BaseIO.readInt(reqDatas);// 国内排名
			kingDuty = BaseIO.readUTF(reqDatas);// 官职名称
			kingArmyName = BaseIO.readUTF(reqDatas);// 军团名字
			kingInArmyDuty = BaseIO.readByte(reqDatas);
			kingContri = BaseIO.readLong(reqDatas);
			kingBattlePoint = BaseIO.readLong(reqDatas);
			kingCity = BaseIO.readShort(reqDatas);
			kingFief = BaseIO.readByte(reqDatas);
			kingResource = BaseIO.readByte(reqDatas);
			curKingStatus = BaseIO.readByte(reqDatas);
			kingAchieve = BaseIO.readShort(reqDatas);
			kingCall = BaseIO.readShort(reqDatas);

			if ((((PageMain.getStatus() == PageMain.STATUS_WORLD && World.status != 4)
					|| PageMain.getStatus() == PageMain.STATUS_NEWFIEF_MAP || PageMain.getStatus() == PageMain.STATUS_FIEF_MAP || PageMain
						.getStatus() == PageMain.STATUS_BATTLE)
					|| (World.status == 4 && World.popMenuType == 1 && CityManager.statusCity == 30))
					&& Chat.showMenuType == 21) {// 私聊
				if (kingNPC == 0) {
					Chat.privateChat();
					UtilAPI.setIsTip(false);
				}
				else {
					Chat.status = 0;
					Chat.HD_STATE=0;
					UtilAPI.setIsTip(false);
					FriendManage.setFindResult(false);
					FriendManage.kingID = -1;
					String tip = SentenceExtraction.getSentenceByTitle(1126, "di_提示私聊NPC", null);
					UtilAPI.initComTip(tip);
				}
			} else {
				// The profile layout follows kingType as set by the caller after reqRoleInfo.
				FriendManage.initKing(FriendManage.kingType);
				UtilAPI.setIsTip(false);
				FriendManage.setFindResult(true);
			}
		} else {
			if ((PageMain.getStatus() == PageMain.STATUS_WORLD || PageMain.getStatus() == PageMain.STATUS_FIEF || PageMain.getStatus() == PageMain.STATUS_FIEF_MAP)
                && Chat.showMenuType == 21) {
                Chat.status = 0;
                Chat.HD_STATE=0;
            }
			UtilAPI.setIsTip(false);
			FriendManage.setFindResult(false);
			kingID = -1;
			String tip = SentenceExtraction.getSentenceByTitle(2176, "di_玩家不存在", null);
			UtilAPI.initComTip(tip);
		}
	}

	/**
	 * Same by-name-or-id prefix, followed by the page number as a byte.
	 */
	public static void reqRoleCityList(long roleID, String roleName, int page) {
		String posInfo = "reqRoleCityList";
		BaseIO.openDos(posInfo);
		if (roleName != null) {
			BaseIO.writeByte(posInfo, (byte) 1);
			BaseIO.writeUTF(posInfo, roleName);
		} else {
			BaseIO.writeByte(posInfo, (byte) 0);
			BaseIO.writeLong(posInfo, roleID);
		}
		BaseIO.writeByte(posInfo, (byte) page);
		byte[] reqDatas = BaseIO.dos2DataArray(posInfo);
		BaseIO.closeDos(posInfo);
		PacketBuffer.addSendPacket(PacketType.REQ_ROLE_CITY_LIST, reqDatas);
	}

	//在行营信息更新的情况下更新城市关联属性
	public static void resetCityConnectFix(long cityId, int[] defendArr,
			int[] flourishArr, int[] turretArr) {
		// Each array holds the current value at [0] and the maximum at [1]. Only the first city
		// with a matching id is updated.
		if (RoleCity_ID == null)
			return;
		for (int i = 0; i < RoleCity_ID.length; i++) {
			if (cityId == RoleCity_ID[i]) {
				RoleCity_defend[i] = defendArr[0];
				RoleCity_defendMax[i] = defendArr[1];

				RoleCity_traffic[i] = flourishArr[0];
				RoleCity_trafficMax[i] = flourishArr[1];

				RoleCity_turret[i] = turretArr[0];
				RoleCity_turretMax[i] = turretArr[1];
				break;
			}
		}
	}

	//更新神将
	public static void resetRoleCityTotem(long cityId, short goodsSID,
			long leftTime) {
		// Replaces the totem and its remaining time for the first city with a matching id.
		if (RoleCity_ID == null)
			return;
		for (int i = 0; i < RoleCity_ID.length; i++) {
			if (cityId == RoleCity_ID[i]) {
				RoleCity_totem[i] = goodsSID;
				RoleCity_totemLeftTime[i] = leftTime;
				break;
			}
		}
	}

	/**
	 * A first byte of 0 means the reply carries base city data for valneRen.data.City. Any other
	 * value is followed by a result byte and the paged city list.
	 */
	public static void reqRoleCityListResult(String reqDatas) {
		int result = BaseIO.readByte(reqDatas);
		if (result == 0) {
			byte result2 = BaseIO.readByte(reqDatas);
			if (result2 == 0) {
				valneRen.data.City.loadCityBaseInfo(reqDatas);
			}
		} else {
			result = BaseIO.readByte(reqDatas);// 操作结果 0成功
			if (result == 0) {
				RoleCity_maxPage = BaseIO.readByte(reqDatas);// 最大页码
				RoleCity_curPage = BaseIO.readByte(reqDatas);// 当前页码
				byte num = BaseIO.readByte(reqDatas);// 数据数量
				RoleCity_ID = new long[num];// 城市ID列表
				RoleCity_Scale = new byte[num];// 城市规模
				RoleCity_Name = new String[num];// 城市名字
				RoleCity_x = new short[num];// 城市所在X坐标
				RoleCity_y = new short[num];// 城市所在Y坐标
				RoleCity_rate = new byte[num];// 金银牌率
				RoleCity_talentType = new byte[num];// 天赋类型
				RoleCity_talentVal = new byte[num];// 天赋值
				RoleCity_traffic = new int[num];
				RoleCity_trafficMax = new int[num];
				RoleCity_defend = new int[num];// 城防
				RoleCity_defendMax = new int[num];// 城防最大值
				RoleCity_fiefNum = new int[num];// 封地数
				RoleCity_fiefMax = new int[num];// 最大封地数
				RoleCity_geNum = new short[num];// 武馆数
				RoleCity_geMax = new short[num];// 最大武馆数
				RoleCity_king = new String[num];// 所属君主姓名
				RoleCity_kinglevel = new byte[num];// 所属君主等级
				RoleCity_country = new String[num];// 所属国家
				RoleCity_flag = new String[num];// 所属君主帮会旗帜简称
				RoleCity_totem = new short[num];// 神将progoodid
				RoleCity_totemLeftTime = new long[num];// 剩余时间
				RoleCity_turret = new int[num];// 箭塔数
				RoleCity_turretMax = new int[num];// 箭塔最大数

				for (int i = 0; i < num; i++) {
					RoleCity_ID[i] = BaseIO.readLong(reqDatas);// 城市ID
					RoleCity_Scale[i] = BaseIO.readByte(reqDatas);// 城市规模
					RoleCity_Name[i] = BaseIO.readUTF(reqDatas);// 城市名字
					RoleCity_x[i] = BaseIO.readShort(reqDatas);// 城市所在X坐标
					RoleCity_y[i] = BaseIO.readShort(reqDatas);// 城市所在Y坐标
					RoleCity_rate[i] = BaseIO.readByte(reqDatas);// 金银牌率
					RoleCity_talentType[i] = BaseIO.readByte(reqDatas);// 天赋类型
					RoleCity_talentVal[i] = BaseIO.readByte(reqDatas);// 天赋值
					RoleCity_traffic[i] = BaseIO.readInt(reqDatas);
					RoleCity_trafficMax[i] = BaseIO.readInt(reqDatas);
					RoleCity_defend[i] = BaseIO.readInt(reqDatas); // 城防
					RoleCity_defendMax[i] = BaseIO.readInt(reqDatas);// 城防最大值
					RoleCity_turret[i] = BaseIO.readInt(reqDatas);// 箭塔数
					RoleCity_turretMax[i] = BaseIO.readInt(reqDatas);// 箭塔最大数
					RoleCity_fiefNum[i] = BaseIO.readInt(reqDatas);// 封地数
					RoleCity_fiefMax[i] = BaseIO.readInt(reqDatas);// 最大封地数
					RoleCity_geNum[i] = BaseIO.readShort(reqDatas);// 武馆数
					RoleCity_geMax[i] = BaseIO.readShort(reqDatas);// 最大武馆数
					RoleCity_king[i] = BaseIO.readUTF(reqDatas);// 所属君主姓名
					RoleCity_kinglevel[i] = BaseIO.readByte(reqDatas);// 所属君主等级
					RoleCity_country[i] = BaseIO.readUTF(reqDatas);// 所属国家
					RoleCity_flag[i] = BaseIO.readUTF(reqDatas);// 所属君主帮会旗帜简称
					RoleCity_totem[i] = BaseIO.readShort(reqDatas);// 神将progoodid
					RoleCity_totemLeftTime[i] = BaseIO.readLong(reqDatas);// 神将剩余时间
				}
				UtilAPI.setIsTip(false);
				// Switches the profile to the city list and builds it from the new arrays.
				kingStatus = 1;
				FriendManage.initKingCityList();
			} else {
				String des = SentenceExtraction.getSentenceByTitle(2176,
						"di_玩家不存在", null);
				UtilAPI.initComTip(des);
			}
		}
	}

	public static void reqRoleFiefList(long roleID, String roleName) {
		String posInfo = "reqRoleFiefList";
		BaseIO.openDos(posInfo);
		// A leading 0 byte comes before the usual by-name-or-id target.
		BaseIO.writeByte(posInfo, (byte) 0);
		if (roleName != null) {
			BaseIO.writeByte(posInfo, (byte) 1);
			BaseIO.writeUTF(posInfo, roleName);
		} else {
			BaseIO.writeByte(posInfo, (byte) 0);
			BaseIO.writeLong(posInfo, roleID);
		}
		byte[] reqDatas = BaseIO.dos2DataArray(posInfo);
		BaseIO.closeDos(posInfo);
		PacketBuffer.addSendPacket(PacketType.REQ_ROLE_FIEF_LIST, reqDatas);
	}

	/**
	 * Reads the owner, the country and a one-byte count of fiefs into the parallel PlayerFief_
	 * arrays, then opens FiefManager's list (kingStatus 3).
	 */
	public static void reqRoleFiefListResult(String reqDatas) {
		int result = BaseIO.readByte(reqDatas);// 操作结果
		if (result == 0) {
			PlayerFief_king = BaseIO.readUTF(reqDatas);// 君主名字
			PlayerFief_country = BaseIO.readUTF(reqDatas);// 所属国家
			byte num = BaseIO.readByte(reqDatas);// 封地总数
			PlayerFief_name = new String[num];// 封地名字
			PlayerFief_level = new byte[num];// 封地等级
			PlayerFief_city = new String[num];// 所属城池名字
			PlayerFief_scale = new byte[num];// 封地位置的城市规模
			PlayerFief_Id = new long[num];// 封地ID
			PlayerFief_x = new short[num];// 封地所属城池的X坐标
			PlayerFief_y = new short[num];// 封地所属城池的Y坐标
			for (int i = 0; i < num; i++) {
				PlayerFief_Id[i] = BaseIO.readLong(reqDatas);// 封地ID
				PlayerFief_name[i] = BaseIO.readUTF(reqDatas);// 封地名字
				PlayerFief_level[i] = BaseIO.readByte(reqDatas);// 封地等级
				PlayerFief_city[i] = BaseIO.readUTF(reqDatas);// 所属城池名字
				PlayerFief_scale[i] = BaseIO.readByte(reqDatas);// 封地位置的城市规模
				PlayerFief_x[i] = BaseIO.readShort(reqDatas);// 封地所属城池的X坐标
				PlayerFief_y[i] = BaseIO.readShort(reqDatas);// 封地所属城池的Y坐标
			}
			UtilAPI.setIsTip(false);
			kingStatus = 3;
			FiefManager.initComListChoose(0, 3);
		} else {
			String des = "没有此君主";
			UtilAPI.initComTip(des);
		}
	}

	public static void reqRoleMineList(long roleID, String roleName, int page) {
	}

	public static void reqRoleMineListResult(String reqDatas) {
	}

	/**
	 * Sends a single 0 byte; the reply lists which social data changed.
	 */
	static void reqSocialNeedUpdateInfo() {
		PacketBuffer.addSendPacket(PacketType.REQ_SOCIAL_NEED_UPDATE_INFO,
				new byte[] { (byte) 0 });
	}

	/**
	 * Reads a count of typed entries. Types 1, 2 and 4 carry a short request count and raise
	 * FrontUI_M's badge only when the count changed. Types 3 and 5 to 8 only mark a Social list
	 * for reload. Two booleans for clan and brother relations follow.
	 */
	public static void reqSocialNeedUpdateInfoResult(String reqDatas) {
		BaseUtil.println(SentenceExtraction.getSentenceByTitle(1127,
				"di_联网更新社交", null));
		byte pack = BaseIO.readByte(reqDatas);
		for (int i = 0; i < pack; i++) {
			byte type = BaseIO.readByte(reqDatas);
			if (type == 1) {
				int before = Social.getApplyMasterReqNum();
				Social.setApplyMasterReqNum(BaseIO.readShort(reqDatas));
				int after = Social.getApplyMasterReqNum();
				// The badge is raised only when the counter really changed; 1 is used for master
				// requests, 2 for brothers.
				if (before != after)
					FrontUI_M.setSocialUpdated(1);
			} else if (type == 2) {
				int before = Social.getApplyMemReqNum();
				Social.setApplyMemReqNum(BaseIO.readShort(reqDatas));
				int after = Social.getApplyMemReqNum();
				if (before != after)
					FrontUI_M.setSocialUpdated(1);
			} else if (type == 3) {
				// Marks Social list 3, the master-and-apprentice list, for reload.
				Social.setIsNeedUpdate(3);
			} else if (type == 4) {
				int before = Social.getBrotherReqNum();
				Social.setBrotherReqNum(BaseIO.readShort(reqDatas));
				int after = Social.getBrotherReqNum();
				if (before != after)
					FrontUI_M.setSocialUpdated(2);
			} else if (type == 5) {
				Social.setIsNeedUpdate(4);
			} else if (type == 6) {
				Social.setIsNeedUpdate(2);
			} else if (type == 7) {
				// Types 7 and 8 mark the friend (0) and stranger (1) lists for reload.
				Social.setIsNeedUpdate(0);
			} else if (type == 8) {
				Social.setIsNeedUpdate(1);
			}
		}
		Social.setIsHaveClanRelation(BaseIO.readBoolean(reqDatas));
		Social.setIsHaveBrotherRelation(BaseIO.readBoolean(reqDatas));
	}
}
