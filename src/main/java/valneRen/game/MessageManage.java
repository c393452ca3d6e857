/*
 * Runs the in-game message screen as a per-frame state machine: run() handles input and draw()
 * paints, both dispatching on statusUI. The main menu has six tabs (all, documents, mail, system,
 * events, customer service), plus detail views for documents, battle reports, mail and system
 * notices. Messages live in parallel static arrays indexed [box][slot], box 0 for received items
 * and box 1 for the sent box, with 3000 slots each; loadMsg/addMsg fill them and getIdx finds a
 * slot by id. Bodies are fetched lazily: statusJump sends reqCheckMsg when a slot has no content,
 * and reqCheckMsgResult stores the reply. Customer-service tickets, FAQ lists and battle-process
 * pages work the same way, with a request packet built through BaseIO and a reply handler that
 * reads from a named BaseIO stream.
 */
package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import scriptAPI.baseAPI.BaseRes;
import valneRen.game.comUI.LablePanel;
import valneRen.game.comUI.RollField;
import scriptAPI.baseAPI.BaseExt;
import scriptAPI.baseAPI.BaseIO;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import scriptAPI.baseAPI.BaseMath;
import valneRen.PageMain;
import valneRen.gameHD.ArenaManage;
import valneRen.game.channel.Share;
import scriptAPI.extAPI.ExtAPI;
import valneRen.data.Soldier;
import valneRen.data.Role;
import valneRen.data.Depot;

public class MessageManage {
	/**
	 * Screen width and height are captured at class load; init() reads them again, so layouts
	 * rebuilt after init() follow the current screen size, while GAP_X and BW keep their
	 * class-load values.
	 */
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static final int FONT_H = BasePaint.getFontHeight();

	/**
	 * Height of button style 8. drawTabMailWrite uses this field to place the field box under the
	 * contact buttons, while initTabMailWrite computes the same height in a local of the same
	 * name, so both agree on where the box starts.
	 */
	static final int BH = UtilAPI.getButtonHeight(8);
	/**
	 * Horizontal gap scaled from 5 pixels on a 240-pixel-wide screen; a 480-pixel screen gives 10.
	 * It feeds BW and BW2 below and is fixed at class load.
	 */
	static int GAP_X = (5 * SCREEN_W) / 240;
	/**
	 * Scratch layout values shared by several screens: initTabMailWrite sets GAP_Y, and the
	 * document, battle, mail and system detail inits each overwrite BOX_W and BOX1_H. Draw methods
	 * read whatever the last init wrote, so a screen's init must run before its draw.
	 */
	static int GAP_Y = 0;
	static int BOX_W = 0;
	static int BOX1_H = 0;
	/**
	 * Button width derived from GAP_X: with GAP_X 10 it is 60. Used as the width of the four view
	 * buttons and of the return buttons on the battle-loss screens, and as the right offset of the
	 * share button in drawBattleTabDetail.
	 */
	static int BW = 40 + 2 * GAP_X;
	static int BW2 = 60 + 2 * GAP_X;
	/**
	 * Values of statusUI. run() and draw() dispatch on them in the same order; detail screens go
	 * back to STATUS_MAINMENU when their run method reports 0.
	 */
	static int STATUS_MAINMENU = 0;// 主界面
	static int STATUS_WARN = 1;// 警报类消息详情
	static int STATUS_BATTLE = 2;// 战报类消息详情
	static int STATUS_DOCELSE = 3;// 文档消息和其他类消息详情
	static int STATUS_MAIL = 4;// 通讯消息详情
	static int STATUS_SYS = 5;// 系统类消息详情
	static int STATUS_POP = 6;
	static int STATUS_ALLOPER = 7;// 全部删除/全部已读确认
	/**
	 * Mail-settings screen, reached when the settings button was pressed and the selection then
	 * completed; MailSet.run() returning 0 goes back to the main menu.
	 */
	static int STATUS_MAIL_SET = 8;

	// 主菜单标签
	static final short[][] mainTabs = {
			{ 3449, 3450 },
			{ 2290, 2290 },
			{ 2205, 2204 },
			{ 2194, 2194 },
			{ 12550, 12550 },
			{ 1081, 1082 } };
	/**
	 * Main background rectangle (x, y, width, height) from UIHandler.NewUIMainBak(); every
	 * main-menu rectangle below is derived from it in initMainMenu.
	 */
	static short[] boxBakPos;
	/**
	 * Tab-area rectangle: inset 25 pixels from both sides of the background, starting below the
	 * title and ending above the bottom button row.
	 */
	static short[] mainTabPos;
	/**
	 * Read-all and delete-all button rectangles, shared by the all, document, mail, system and
	 * event tabs; read sits at the bottom left and delete is centred.
	 */
	static short[] readButtonPos;
	static short[] delButtonPos;
	/**
	 * Mail-settings button at the top right of the tab area; a pointer hit sets isActionMailSet,
	 * and runMainMenu switches to STATUS_MAIL_SET when the selection completes.
	 */
	static short[] mailSetBtn;
	static byte OperType;// 0 全部删除 1 全部已读
	/**
	 * Scope code sent as the second byte of reqCtrlMsg for bulk operations. Each tab sets its own:
	 * 1 for all messages, doclabel_idx + 2 for documents, 6 or 7 for the two mail boxes,
	 * syslabel_idx + 8 for system messages, and 12, 3, 10 or 5 for the four event labels.
	 */
	static byte OperCont;
	/**
	 * Tab whose init last ran. initMainMenu and setSelectTab set it to -1 so that the next
	 * runMainMenu sees a different label index and initialises that tab.
	 */
	static byte mainTabIdx;
	static final String LabelPanel_MainMenu = "menu";
	/**
	 * Set by a pointer hit on mailSetBtn; when runMainMenu then sees a completed selection it
	 * opens MailSet instead of acting on the current tab and clears this flag.
	 */
	static boolean isActionMailSet;
	/**
	 * Index of the customer-service tab among the six mainTabs entries, where runMainMenu calls
	 * initCS and runCS.
	 */
	public static final int SERVER_LABEL_IDX = 5;
	static final String itemlist_alltab = "all";

	// 文档
	static final String itemlist_doctab = "doc";
	/**
	 * Filter buttons of the document tab: unread (doclabel_idx 0) and battle reports (doclabel_idx
	 * 1).
	 */
	static short[] unreadDocBtn;
	static short[] docDocBtn;
	/**
	 * Pending document label set from outside by setTabDoc_doclabel_idx; runTabDoc applies it at
	 * the start of its next call, so the change triggers a list rebuild in that same call.
	 */
	private static boolean isResetTabDoc_doclabel_idx;
	private static int resetTabDoc_doclabel_idx;

	// 邮件
	static final String itemlist_mailtab = "mail";
	/**
	 * Mail-tab label buttons for inbox (0), sent box (1) and write (2), laid out left to right in
	 * initTabMail.
	 */
	static short[] mailRecBtn;
	static short[] mailSendBtn;
	static short[] mailWriteBtn;
	/**
	 * Pending mail label: setTabMailIdx stores an index and raises the flag, initTabMail raises
	 * the flag again, and runTabMail copies maillabel_setIdx into maillabel_idx on its next call.
	 * The stored index persists, so re-entering the mail tab reopens the last requested label.
	 */
	static boolean maillable_reset;
	static byte maillabel_setIdx;

	/**
	 * Write-mail layout: three contact-source buttons in a row, then receiver, title and body
	 * fields stacked inside a box, and the centred send button at the bottom; all set in
	 * initTabMailWrite.
	 */
	static short[] mailRecetnBtn;
	static short[] mailFriendBtn;
	static short[] sureSendBtn;// 发送按钮按键
	static short[] mailSerBtn;
	static short[] mailRecPeBtn; // 收件人按键

	static short[] mailTitleBtn; // 邮件标题按键
	static short[] mailContBtn; // 邮件内容按键

	/**
	 * Mail draft strings. runTabMailWrite copies non-empty input text into them; choosedTabMail
	 * clears title and body after sending but keeps the receiver.
	 */
	static String mailreceiver = "";// 邮件接受人
	static String mailtitle = "";// 邮件标题
	static String mailcont = "";// 邮件内容
	static long inputTimeCount;
	/**
	 * Set by setSelectServer; runTabMailWrite consumes it on its next call and moves focus to
	 * index 4, the title field.
	 */
	static boolean isToServer;
	/**
	 * Recent-correspondent details, parallel to mailer_names and filled by reqLastMailRolesResult
	 * or initMailerData; drawToMailList reads index i of each for row i.
	 */
	public static byte[] mailer_sex;
	public static byte[] mailer_level;
	public static String[] mailer_Country;
	static long[] lastMailRoleIds;
	static short[] lastMailRoleHeadResIds;
	/**
	 * True while the recent-correspondent request is outstanding; drawToMailList shows the waiting
	 * sentence instead of rows, and reqLastMailRolesResult clears it.
	 */
	public static boolean isReqMailer;
	/**
	 * Focus in the correspondent chooser: 0 for the list, 1 for the return command.
	 */
	public static byte mailer_mainidx;

	// 系统
	static final String itemlist_systab = "sys";
	/**
	 * System-tab filter buttons: unread (syslabel_idx 0), official (1) and activity (2).
	 */
	static short[] unreadSysBtn;
	static short[] offSysBtn;
	static short[] actSysBtn;
	/**
	 * Current system label; -1 after initTabSys so that runTabSys builds the unread list on its
	 * first call.
	 */
	static byte syslabel_idx;
	static final String message_event_itemlist = "message_event_itemlist";
	/**
	 * Event-tab state: EventLable_Sel_Idx picks one of four filters (unread, war, event, other)
	 * and starts at -1; EventMain_Sel_idx is 0 for the list, 1 for read-all and 2 for delete-all.
	 */
	static int EventLable_Sel_Idx;
	static int EventMain_Sel_idx;
	/**
	 * Event filter button rectangles placed left to right in initTabEvent.
	 */
	static short[] event_Unread_Pos;
	static short[] event_Garrison_Pos;
	static short[] event_Event_Pos;
	static short[] event_Other_Pos;
	static short[] unreadEventBtn;
	static short[] delEventBtn;
	/**
	 * Customer-service label buttons. Service_Auto_Pos holds eight values: the label button
	 * itself, then a smaller button at the right edge of the content area that runCS_conns treats
	 * as Main_Sel_idx 3.
	 */
	static short[] Service_Conn_Pos;
	static short[] Service_Auto_Pos;
	static short[] NEWFAQ_send_pos;
	static short[] NEWFAQ_addnew_pos;
	static short[] NEWWFAQ_answered_pos;
	/**
	 * Staged requests from setCS_accountDelete and setCS_RealNameDelete: 1 (or 3 for the second)
	 * asks runCS to open the new-ticket form, 2 waits until faq_title is present and then
	 * preselects the matching title and detail, 0 means nothing pending.
	 */
	private static int isShowAccountDelete;
	private static int isShowRealNameDelete;
	/**
	 * Title text to preselect for the real-name request, chosen in runCS from stage value 1 or 3.
	 */
	private static String isShowRealNameDeleteTitles = "";

	static int[] sendmsg_posinfo;
	static int[] sendphonenum_posinfo;
	/**
	 * Status names indexed by msg_status in drawCS_conns; the six entries cover status values 0 to
	 * 5, with entries 0 and 1, and 3 and 4, using the same sentence.
	 */
	static final String[] MSG_STATUS_NAME = {
			SentenceExtraction.getSentenceByTitle(2581, "di_\u672a\u56de\u590d", null),
			SentenceExtraction.getSentenceByTitle(2581, "di_\u672a\u56de\u590d", null),
			SentenceExtraction.getSentenceByTitle(2580, "di_\u5df2\u56de\u590d", null),
			SentenceExtraction.getSentenceByTitle(2579, "di_\u672a\u8bc4\u4ef7", null),
			SentenceExtraction.getSentenceByTitle(2579, "di_\u672a\u8bc4\u4ef7", null),
			SentenceExtraction.getSentenceByTitle(2578, "di_\u5df2\u8bc4\u4ef7", null) };

	static byte connsj_status;
	public static final byte RESP_TYPE_LIST = 0;
	public static final byte RESP_TYPE_SEND_NEW = 1;
	public static final byte RESP_TYPE_SEND = 2;
	public static final byte RESP_TYPE_SLOVE = 3;
	public static final byte RESP_TYPE_PRAISE = 4;
	static final short RESULT_SUCCESS = 0;
	static final short RESULT_FAIL = -1;
	static final short RESULT_NOT_FOUNT = -2;
	/**
	 * Lines shown in the FAQ choice popup: index 0 is the back entry and indexes 1..n the offered
	 * strings, so popup row i maps to argument entry i - 1.
	 */
	static String[] show_tipStrings;
	/**
	 * Popup button width: the widest entry plus 10, but at least the width of button style 6 plus
	 * 20.
	 */
	static int max_length;
	/**
	 * Detail lines per FAQ title from RespCSFAQList; row faqtitle_sel_idx - 1 belongs to the
	 * chosen title.
	 */
	static String[][] faq_detail;
	/**
	 * Popup row of the chosen detail line, so 1-based; -1 or 0 means none. When it equals the row
	 * length the last entry was chosen, and the description then comes from faqdetail_ownerauto
	 * instead of the row.
	 */
	static int faqdetail_sel_idx;
	/**
	 * Free-text description used when the last title or the last detail entry is chosen; chooseCS
	 * accepts 2 to 20 characters.
	 */
	static String faqdetail_ownerauto;
	/**
	 * Phone number typed in the new-ticket form; submission accepts it empty or with at least 11
	 * characters.
	 */
	static String user_phone_num;
	/**
	 * False hides the phone row in drawCS_conns_sendNEWFAQ and makes Main_Sel_idx 3 open nothing
	 * in chooseCS.
	 */
	static boolean faqask_user_phone_num_ctrl = false;
	/**
	 * True while the FAQ choice popup is open; run() then routes input to runChooseFAQ ahead of
	 * the tabs, and drawCS draws the popup last.
	 */
	static boolean IsShowPop;
	static byte showpoptype;// 0:问题选择类型 1:问题描述类型
	/**
	 * Agreement checkbox state, toggled by Main_Sel_idx 6; submitting the account-cancel title is
	 * refused while it is false. initCS_conns_sendNEWFAQ resets it.
	 */
	static boolean showAgreement_isAgree;
	/**
	 * True while the agreement text from Agreement.init is shown; run() closes it when
	 * Agreement.run() returns 0 or 1.
	 */
	static boolean isShowAgreement;
	/**
	 * Evaluation overlay layout, set in initCS_conns_evaluate: background, three rating options in
	 * a row, the opinion box below them and two buttons on the NewBtnY row.
	 */
	static short[] show_evaluate_bg_pos;
	static String eva_string;
	static String eva_opinion;
	static short[] eva_perfect_pos;// 非常满意
	static short[] eva_normal_pos;// 满意
	static short[] eva_bad_pos;// 差评
	static short[] eva_opinion_pos;// 意见
	static short[] eva_return_pos;// 返回键
	static short[] eve_sure_pos;
	/**
	 * True while MMhelp is shown; run() handles it before the tabs and returns straight after, so
	 * nothing else reacts that frame.
	 */
	static boolean IsShowMMHelp;
	static int notice_sel_idx;// 当前选择公告下标
	static boolean shownotice_detail;// 显示公告详细数据
	static short[] lastBtn;
	static short[] nextBtn;
	/**
	 * Battle screen states, matching the literal statusBattle values used in runBattle and
	 * drawBattle: 0 overview, 1 battle process, 2 result text, 3 own losses, 4 enemy losses.
	 */
	static final byte STATUSBATTLE_DETAIL = 0;
	static final byte STATUSBATTLE_PROCESS = 1;
	static final byte STATUSBATTLE_RESULT = 2;
	static final byte STATUSBATTLE_LOSE = 3;
	static final byte STATUSBATTLE_ENEMYLOSE = 4;
	/**
	 * Name of the InfoPanel shared by the document, battle, mail and system detail views. Each of
	 * their inits destroys the panel before creating it, so only the latest screen's panel exists.
	 */
	static final String infopanel_Battle = "battle";
	/**
	 * Battle overview state: the current label (-1 forces its init), focus (0 for label content, 1
	 * for the command row) and the content-box height from initBattleInfo.
	 */
	public static byte battleinfo_labelidx;
	public static byte battleinfo_mainidx;
	public static short battleInfo_boxh;
	static final short[][] BattleInfoMainTabs = {
			{ 2385, 2384 },
			{ 2389, 2388 },
			{ 2357, 2356 } };
	/**
	 * Count of box-0 messages when statusJump last ran. draw() adds the growth since then to
	 * messgeChooseIdx, so if two messages were inserted at the front meanwhile, choosedMesIdx
	 * moves from 5 to 7 and still points at the same message.
	 */
	static int MessgeLength;
	/**
	 * Seven values shown by drawBattleTabDetail, in the order of its label array: time, target,
	 * result, captive count, captured count, kills and losses.
	 */
	static String[] BattleDetailItemVa;
	/**
	 * Battle values copied in initBattleTabDetail from either the arena fields or the chosen slot;
	 * the award, general, result-button and delete paths read these copies.
	 */
	static String BattleAward = "";
	static short BattleRecordType;
	static String BattleResult = "";
	static long BattleMesId;
	static String[] BattleGeneralInfo;
	/**
	 * Set by loadArenaInfo when the arena result is the victory string; initBattleTabDetail then
	 * offers the arena share button once and clears it.
	 */
	static boolean isVSShare = false;
	/**
	 * Text of the general whose row was touched on the generals label, and the rectangle it is
	 * shown in; null means no tip is open.
	 */
	private static int[] battleTabGeneral_tipsPos;
	private static String battleTabGeneral_tips;

	/**
	 * Own-loss screen state: focus (0 content, 1 return command) and current label (-1 forces its
	 * init).
	 */
	static byte battlelose_mainidx;
	static byte battlelose_labelidx;
	static final short[][] OwnEnemyLossTabs = {
			{ 3090, 3089 }, { 3098, 3097 } };
	/**
	 * Soldier type ids listed on the own-loss soldier label: dead types first, then hurt types not
	 * already listed; built by initBattleLoseTabSoldier.
	 */
	public static short[] loseSoldierType;

	/**
	 * Enemy-loss screen state, with the same meanings as the own-loss pair above.
	 */
	public static int battleEnemy_mainidx;
	public static int battleEnemy_labelidx;
	static final short[][] EnemyLossTabs = {
			{ 3092, 3091 }, { 3104, 3103 } };

	/**
	 * Sub-state of STATUS_MAIL, using the MAILSTATUS values: detail, correspondent list, role
	 * view, report.
	 */
	static byte mailStatus;
	static final byte MAILSTATUS_DETAIL = 0;
	static final byte MAILSTATUS_MAILERLIST = 1;
	static final byte MAILSTATUS_KING = 2;
	static final byte MAILSTATUS_REPORT = 3;
	/**
	 * Message id, sender id and sender name of the open mail, captured in initMesDetail and handed
	 * to Chat.setReportData when the report command is used.
	 */
	private static long mesDetailId = -1;
	private static long mesDetailKingId = -1;
	private static String mesDetailKingName = "";

	/**
	 * Message type codes. The grouped values 19, 34 and 51 are query keys for getMsgs that also
	 * match a small range of types below them, and TYPE_EVENT 128 also gathers types 17, 18 and
	 * 49.
	 */
	public final static byte TYPE_DOC_BATTLE_REPORT = 16;
	public final static byte TYPE_DOC_ALARM_REPORT = 17;
	public final static byte TYPE_DOC_OTHER = 18;
	public final static byte TYPE_DOC = 19;

	public final static byte TYPE_LETTER_RECIEVE = 32;
	public final static byte TYPE_LETTER_SEND = 33;
	public final static byte TYPE_LETTER = 34;
	public final static byte TYPE_SYSTEM_PUBLIC = 48;
	public final static byte TYPE_SYSTEM_EVENT = 49;
	// 系统-活动
	public final static byte TYPE_SYSTEM_ACTIVITY = 50;
	public final static byte TYPE_SYSTEM = 51;
	public final static byte TYPE_CLAN_BATTLE_REPORT = 64;
	public final static byte TYPE_BROTHER_BATTLE_REPORT = 80;
	public final static byte TYPE_HURDLE_BATTLE_REPORT = 96;
	public final static byte TYPE_VS_BATTLE_REPORT = 112;

	// 事件
	public final static int TYPE_EVENT = 128;

	/**
	 * Slot count of each box. The code uses the literal 3000 throughout; slots whose id is -1 are
	 * empty and mark the end of the used part.
	 */
	static final int MSG_MAX = 3000;
	/**
	 * Per-box message arrays indexed [box][slot], box 0 holding received items and box 1 the sent
	 * box. Slots line up across all arrays, and getIdx finds a slot by id.
	 */
	static byte[][] types;
	static String[] typeName;
	static long[][] acterIds;
	static String[][] acterNames;
	static String[][] contents;

	/**
	 * Raised by loadMsg when box 0 receives new data; runMainMenu consumes it through
	 * isNeedUpdate() and reinitialises the current tab so its list reflects the new messages.
	 */
	static boolean isNeedUpdate;
	public static final short F_TYPE_FIEF_ATT = 1;
	public static final short F_TYPE_FIEF_DEF = 2;
	public static final short F_TYPE_CITY_ATT = 3;
	public static final short F_TYPE_CITY_DEF = 4;
	public static final short F_TYPE_RECOUSE_ATT = 5;
	public static final short F_TYPE_RECOUSE_DEF = 6;
	public static final short F_TYPE_HUANG_ATT = 7;
	public static final short F_TYPE_ARMY_ATT = 8;
	public static final short F_TYPE_ARMY_DEF = 9;
	public static final short F_TYPE_HURDLE_GUARD = 10;
	public static final short F_TYPE_CITYRUN = 11;
	public static final short F_TYPE_CITYOWNER = 12;

	/**
	 * Battle-report details for box-0 slots, parallel to ids[0]; filled by loadMsgInfo and carried
	 * across reloads by addMsg. Only box 0 gets these arrays.
	 */
	static byte[] fightRecord_type;// 战斗类型
	static String[] fightRecord_result;// 战斗结果
	static String[][] fightRecord_captiveInfos;// 我方俘虏
	static String[][] fightRecord_beCaptiveInfos;// 我方被俘
	static int[] fightRecord_killSoldierNums;// 击杀士兵种类数
	static short[][][] fightRecord_killSoldiers;// 击杀士兵详情
	static int[] fightRecord_deadSoldierNums;// 我方死亡士兵种类数
	static short[][][] fightRecord_deadSoldiers;// 我方死亡士兵详情
	static short[][][] fightRecord_hurtSoldiers;// 我方重伤士兵详情
	static String[] fightRecord_awards;// 战斗奖励
	static String[][] fightRecord_roleInfos;

	/**
	 * Result text per box-0 slot from reqFightResultResult; null means not fetched yet.
	 */
	static String[] fightResults;// 战斗结果
	/**
	 * Unread box-0 count after the last loadMsg; an increase also raises the update flag.
	 */
	static int MessageSize;
	/**
	 * Cached results of getMSGNum: the unread count, the count for any other status, and the time
	 * of the last recount in the unit of BaseUtil.getCurTime().
	 */
	private static int cacheNonRead = 0;
	private static int cacheIsRead = 0;
	private static long cacheReadTime = 0;

	/**
	 * Chooses how reqCheckMsgResult treats the next reply: 0 normal detail, 3 a system message
	 * shown through TopShow, any other value is handed to FriendManage. The non-zero cases reset
	 * it to 0 after use.
	 */
	static int reqCheckMsgType;

	/**
	 * When true, battle screens read the fight_* arena fields instead of the slot arrays, and the
	 * delete command is placed off screen. reqCheckMsg clears it.
	 */
	public static boolean IsReqArenaMsg = false;
	/**
	 * Arena battle record filled by loadArenaInfo, shaped like one slot of the fightRecord_*
	 * arrays.
	 */
	static String fight_aim;
	static String[] fight_captiveinfos;
	static String[] fight_becaptiveinfos;
	static int fight_killsoldiernums;
	static short[][] fight_killSoldiers;
	static int fight_deadsoldiernum;
	static short[][] fight_deadsoldiers;
	static short[][] fight_hurtsoldiers;
	static String fight_awards;
	static String[] fight_roleinfos;

	/**
	 * Battle-process paging. The mail id owns the cached courseOfCombat lines; pageMax and curPage
	 * come from the server; Length is the total line count and perPage the lines per page derived
	 * in reqCheckCourseOfCombatResult; BattleInfoPage is the last page requested.
	 */
	static long courseOfCombat_MailId = -1;
	static int courseOfCombat_pageMax;
	static int courseOfCombat_curPage;
	static int courseOfCombat_Length;
	static int courseOfCombat_perPage;
	static int BattleInfoPage;

	/**
	 * Resets the whole screen: destroys all command, info-panel and item-list widgets, re-reads
	 * the screen size and rebuilds the main menu with no tab initialised. Several overlay flags
	 * are cleared so run() starts on the tab menu, and staged customer-service requests are
	 * dropped.
	 */
	public static void init() {
		CommandList.destroy();
		Command.destroy();
		InfoPanel.destroy();
		ItemList.destroy();
		SCREEN_W = BaseUtil.getScreenW();
		SCREEN_H = BaseUtil.getScreenH();
		statusUI = STATUS_MAINMENU;
		initMainMenu();
		World.switchFlicker(1, false);
		UIHandler.setSecondUIIsAlpha(false);
		shownotice_detail = false;
		IsReqArenaMsg = false;
		IsShowEvaluate = false;
		isShowAgreement = false;

		isShowAccountDelete = 0;
		isShowRealNameDelete = 0;
	}

	/**
	 * Per-frame input. Overlays take priority in a fixed order (common tip, resolve confirmation,
	 * help, notice illustration, agreement, FAQ popup) and only then does statusUI pick the
	 * screen. Returns -1 when the main menu asks to leave and 0 otherwise.
	 */
	public static int run() {
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() == 0) {
				UtilAPI.setIsTip(false);
			}
		} else if (IsSignResolve) {
			// Confirmation raised by the mark-resolved button in chooseCS. Result 0 sends status 0
			// for the selected ticket and shows a connecting tip; result 1 closes the tip without
			// sending.
			int ret = valneRen.gameHD.UtilAPI.runComTip();
			if (ret == 0) {
				ReqSolveAndPraise(msg_id[msg_sel_idx], (byte) 0, (short) 0, "");
				IsSignResolve = false;
				UtilAPI.initComConnectTip(
						SentenceExtraction.getSentenceByTitle(2538, "di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d", null));
			} else if (ret == 1) {
				UtilAPI.setIsTip(false);
				IsSignResolve = false;
			}
		} else if (IsShowMMHelp) {
			// MMhelp closes when its run returns 0 or its status drops to 0; the early return
			// keeps the tab from also reacting this frame.
			if (MMhelp.run() == 0)
				IsShowMMHelp = false;
			else {
				if (MMhelp.status == 0) {
					IsShowMMHelp = false;
				}
			}
			return 0;
		} else if (shownotice_detail) {
			if (UIHandler.runIllu() >= 0) {
				shownotice_detail = false;
			}
		} else if (isShowAgreement) {
			int ret = Agreement.run();
			if (ret == 0 || ret == 1)
				isShowAgreement = false;
		} else if (IsShowPop) {
			int ret = runChooseFAQ();
			// ret is the popup row: 0 is the back entry, i picks entry i - 1. For titles (type 0),
			// picking back stores 0, meaning nothing chosen, and stops; picking a title clears the
			// previous detail choice.
			if (ret >= 0) {
				IsShowPop = false;
				if (showpoptype == 0) {
					faqtitle_sel_idx = ret;
					if (faqtitle_sel_idx == 0) {
						return 0;
					} else if (faqtitle_sel_idx == faq_title.length) {
					}
					faqdetail_sel_idx = (-1);
					faqdetail_ownerauto = "";
				} else if (showpoptype == 1) {
					faqdetail_sel_idx = ret;
					// Picking the last detail entry: for the account-cancel, real-name and
					// information-withdrawal titles the entry text itself becomes the description;
					// for other titles a text input opens, which runCS_conns_sendNEWFAQ polls into
					// faqdetail_ownerauto.
					if (faqdetail_sel_idx != 0 && faqdetail_sel_idx == faq_detail[faqtitle_sel_idx - 1].length) {
						// 跳转到问题描述输入
						String askstring = faq_title[faqtitle_sel_idx - 1];
						String accountDel = SentenceExtraction.getSentenceByTitle(3056,
								"di_\u8d26\u53f7\u6ce8\u9500\u7533\u8bf7", null);
						String realNameUnbundle = SentenceExtraction.getSentenceByTitle(3057,
								"di_\u5b9e\u540d\u8ba4\u8bc1\u89e3\u9664\u7533\u8bf7", null);
						String accRollBack = SentenceExtraction.getSentenceByTitle(3135,
								"di_\u4e2a\u4eba\u4fe1\u606f\u64a4\u56de", null);
						if (askstring.equals(accountDel) || askstring.equals(realNameUnbundle)
								|| askstring.equals(accRollBack)) {
							faqdetail_ownerauto = faq_detail[faqtitle_sel_idx - 1][faqdetail_sel_idx - 1];
							return 0;
						}
						BaseInput.showText("autoFAQtitledetail_input",
								"\u8bf7\u8f93\u5165\u4f60\u60f3\u8981\u63cf\u8ff0\u7684\u95ee\u9898",
								faqdetail_ownerauto, 0, 2, 20, 0, false);
					}
				}
			}
		} else if (statusUI == STATUS_MAINMENU) {
			// Leaving the screen: command widgets are destroyed before the caller sees -1.
			if (runMainMenu() < 0) {
				CommandList.destroy();
				Command.destroy();
				return -1;
			}
		} else if (statusUI == STATUS_WARN) {
			// The warning and other-document views share runWarnDetail; the docType stored by
			// initWarnDetail selects their frame title.
			if (runWarnDetail() == 0)
				statusUI = STATUS_MAINMENU;
		} else if (statusUI == STATUS_BATTLE) {
			if (runBattle() == 0) {
				destroyBattle();
				statusUI = STATUS_MAINMENU;
			}
		} else if (statusUI == STATUS_DOCELSE) {
			if (runWarnDetail() == 0)
				statusUI = STATUS_MAINMENU;
		} else if (statusUI == STATUS_MAIL) {
			if (runMail() == 0)
				statusUI = STATUS_MAINMENU;
		} else if (statusUI == STATUS_SYS) {
			if (runSysDetail() == 0)
				statusUI = STATUS_MAINMENU;
		} else if (statusUI == STATUS_ALLOPER) {
			// Bulk-operation confirmation from the choosedTab methods. On confirm the request goes
			// out with OperType and OperCont and statusUI stays here; reqCtrlMsgResult calls
			// initMainMenu when the reply arrives, which returns to the main menu. Result 1
			// cancels.
			int ret = UtilAPI.runComTip();
			if (ret == 0) {
				// 发请求
				String temp = "";
				if (OperType == 0) {
					reqCtrlMsg(0, (int) OperCont, -1);
					temp = SentenceExtraction.getSentenceByTitle(412, "di_\u8054\u7f51\u5168\u90e8\u5220\u9664", null);
				} else if (OperType == 1) {
					reqCtrlMsg(1, (int) OperCont, -1);
					temp = SentenceExtraction.getSentenceByTitle(1657, "di_\u5168\u90e8\u5df2\u8bfb", null);
				}
				UtilAPI.initComConnectTip(temp);
			} else if (ret == 1) {
				statusUI = STATUS_MAINMENU;
			}
		} else if (statusUI == STATUS_MAIL_SET) {
			if (MailSet.run() == 0) {
				statusUI = STATUS_MAINMENU;
			}
		}
		return 0;
	}

	/**
	 * Paints the background, the first-level UI behind any detail screen and an optional dim
	 * layer, then the view for statusUI, then a pending tip. The dim layer is switched off once
	 * the main menu is showing, after one last frame.
	 */
	public static void draw() {
		UIHandler.drawBakBufImage();
		if (statusUI != STATUS_MAINMENU) {
			UIHandler.drawFirstLevelUI();
		}
		if (UIHandler.isDrawAlph) {
			if (statusUI == STATUS_MAINMENU) {
				UIHandler.isDrawAlph = false;
			}

			UIHandler.fillAlphaRect(UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0],
					UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1], 0, 0, BaseUtil.getScreenW(),
					BaseUtil.getScreenH());
		}

		// Re-derives the open message's slot each frame; see MessgeLength for why the growth of
		// the list is added.
		choosedMesIdx = messgeChooseIdx + (getAllMsgs(0).length - MessgeLength);
		if (statusUI == STATUS_MAINMENU)
			drawMainMenu();
		else if (statusUI == STATUS_WARN)
			drawWarnDetail();
		else if (statusUI == STATUS_BATTLE) {
			drawBattle();
		} else if (statusUI == STATUS_DOCELSE)
			drawWarnDetail();
		else if (statusUI == STATUS_MAIL)
			drawMail();
		else if (statusUI == STATUS_SYS)
			drawSysDetail();
		else if (statusUI == STATUS_ALLOPER)
			// 绘制 一键读按一键全删tip
			UtilAPI.drawComTip();
		else if (statusUI == STATUS_MAIL_SET) {
			// 邮箱菜单设置界面
			MailSet.draw();
		}
		if (UtilAPI.isTip) {
			// On the main menu's tab 4 the tip is left undrawn here.
			boolean exp = statusUI == STATUS_MAINMENU && mainTabIdx == 4;
			if (!exp)
				UtilAPI.drawComTip();
		}
	}

	/**
	 * Drops the message arrays and the customer-service ticket cache; the next loadMsg or
	 * initCS_conns fills them again.
	 */
	public static void destroy() {
		destroyData();
		DestroyKeFuMsgCache();
	}


	// 初始化UI
	static void initMainMenu() {
		// Builds the main layout from the background rectangle. With a background at x 0, width
		// 400 and button width 80, the delete button's x is (400 - 80) / 2 = 160 and the read
		// button's x is 25. The label panel gets one tab per mainTabs row, mainTabIdx is set to -1
		// so the first runMainMenu initialises the selected tab, and focus starts on the return
		// button (mainMenuIdx 1).
		statusUI = STATUS_MAINMENU;
		boxBakPos = UIHandler.NewUIMainBak();
		mainTabPos = new short[] { (short) (boxBakPos[0] + 25), (short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_OneWord),
				(short) (boxBakPos[2] - 50),
				(short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_OneWord - 25 - UtilAPI.getButtonHeight(40)) };
		// Content rectangle: 5 pixels inside the tab area and below the label row.
		contentTabPos = new short[] { (short) (mainTabPos[0] + 5), (short) (mainTabPos[1] + UIHandler.LableH + 5),
				(short) (mainTabPos[2] - 10), (short) (mainTabPos[3] - UIHandler.LableH - 10) };

		int closeButtonWidth = UtilAPI.getButtonWidth(41);
		int returnButtonWidth = UtilAPI.getButtonWidth(40);
		int buttonHeight = UtilAPI.getButtonHeight(40);
		returnButtonPos = new short[] { (short) (boxBakPos[0] + boxBakPos[2] - 25 - returnButtonWidth),
				(short) (boxBakPos[1] + boxBakPos[3] - 15 - buttonHeight),
				(short) returnButtonWidth, (short) buttonHeight };
		readButtonPos = new short[] { (short) (boxBakPos[0] + 25), returnButtonPos[1],
				(short) closeButtonWidth, (short) buttonHeight };
		delButtonPos = new short[] { (short) (boxBakPos[0] + (boxBakPos[2] - closeButtonWidth) / 2), returnButtonPos[1],
				(short) closeButtonWidth, (short) buttonHeight };
		mailSetBtn = new short[] {
				(short) (mainTabPos[0] + mainTabPos[2] - 5 - closeButtonWidth),
				(short) (mainTabPos[1] - 15),
				(short) closeButtonWidth, (short) buttonHeight };
		// The label panel is recreated each time, so its selection resets too; reqCtrlMsgResult
		// reads the tab first and restores it with setSelectTab.
		LablePanel.destory("menu");
		LablePanel.newLablePanel("menu", new short[] { mainTabPos[0], (short) (mainTabPos[1] - 5),
				mainTabPos[2], (short) (mainTabPos[3] + 5) });
		for (int i = 0; i < mainTabs.length; i++) {
			LablePanel.addTab("menu", mainTabs[i], "", false, (byte) 43);
		}
		mainMenuIdx = 1;
		mainTabIdx = -1;
		UIHandler.initCloseButton();
		BaseInput.showText(1, "title",
				SentenceExtraction.getSentenceByTitle(1661, "di_标题", null),
				mailtitle, 0, 0, 20, 0, false);

		// The receiver is cleared here, while title and body keep their values until the write
		// label is opened again.
		mailreceiver = "";
		IsShowMMHelp = false;
		shownotice_detail = false;
		isActionMailSet = false;
	}

	/**
	 * Only tabs 1 to 5 can be selected this way; index 0 and anything out of range are ignored.
	 * Clearing mainTabIdx makes the next runMainMenu initialise the chosen tab.
	 */
	public static void setSelectTab(int idx) {
		if (idx > 0 && idx <= 5) {
			mainTabIdx = -1;
			LablePanel.setSelectIdx("menu", idx);
		}
	}

	public static int getSelectTab() {
		return LablePanel.getSelectIdx("menu");
	}

	/**
	 * Main-menu input for one frame. With no button selection pending (id 0) it handles pointer
	 * hits, focus keys and the label panel, then either runs or initialises the current tab. A
	 * completed selection (id 2) or the press key (r set to 1) then acts: open mail settings,
	 * leave the screen by returning -1, or run the current tab's confirm action.
	 */
	static int runMainMenu() {
		int id = UtilAPI.runButtonSelect();
		byte idx;
		int r = 0;
		if (id == 0) {
			// The return button only reacts when no evaluation is open and, on the
			// customer-service tab, only on the ticket list or on the auto-help label; the other
			// service screens test the same rectangle as their own back button.
			if (!IsShowEvaluate && (mainTabIdx != 5 || (mainTabIdx == 5 && Lable_Sel_Idx == 0 && now_csconns_status == 0) ||
					(mainTabIdx == 5 && Lable_Sel_Idx == 1)) && BaseInput.isPointerAction(1, returnButtonPos[0],
							returnButtonPos[1], returnButtonPos[2], returnButtonPos[3])) {
				mainMenuIdx = 1;
				UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1], returnButtonPos[2],
						returnButtonPos[3]);
			} else if (BaseInput.isPointerAction(1, mailSetBtn[0], mailSetBtn[1], mailSetBtn[2],
					mailSetBtn[3])) {
				isActionMailSet = true;
				UtilAPI.initButtonSelect(mailSetBtn[0], mailSetBtn[1], mailSetBtn[2], mailSetBtn[3]);
			} else if (BaseInput.isSingleKeyPressed(262144) ||
					valneRen.gameHD.UtilAPI.runCloseButton() == 0 ||
					valneRen.gameHD.UtilAPI.runCloseButton() == 0) {
				mainMenuIdx = 1;
				UtilAPI.releaseButtonSelect();
				BaseInput.clearState();
			} else {
				// mainMenuIdx 0 puts focus on the tab content and 1 on the return button; up and
				// down switch between them, and the press key sets r so the focused action runs
				// below.
				if (mainMenuIdx != 0) {
					if (BaseInput.isSingleKeyPressed(1)) {
						mainMenuIdx = 0;
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(2)) {
						mainMenuIdx = 1;
						BaseInput.clearState();
					} else if (BaseInput.isSingleKeyPressed(65536)) {
						BaseInput.clearState();
						r = 1;
					}
				}

				if (!IsShowEvaluate) {
					LablePanel.run("menu", 2);
				}
				idx = (byte) LablePanel.getSelectIdx("menu");
				// Runs the current tab when its label is still selected and no update is pending;
				// otherwise initialises the selected tab. isNeedUpdate() clears the flag, so an
				// update from loadMsg causes exactly one rebuild of the open tab.
				if ((!isNeedUpdate() && idx == mainTabIdx) &&
						!getisUpdate() || statusUI != STATUS_MAINMENU) {

					int tabResult = -1;
					if (mainTabIdx == 0) {
						tabResult = runTabAll();
					} else if (mainTabIdx == 1) {
						tabResult = runTabDoc();
					} else if (mainTabIdx == 2) {
						tabResult = runTabMail();
					} else if (mainTabIdx == 3) {
						tabResult = runTabSys();
					} else if (mainTabIdx == 4) {
						tabResult = runTabEvent();
					} else if (mainTabIdx == 5) {
						tabResult = runCS();
					}
					// Tab run methods return 0 to give focus to the content, 1 to give it to the
					// return button, and -1 to leave focus as it is.
					if (tabResult == 0) {
						mainMenuIdx = 0;
					} else if (tabResult == 1) {
						mainMenuIdx = 1;
					}
				} else {
					mainTabIdx = idx;
					if (mainTabIdx == 0) {
						initTabAll();
					} else if (mainTabIdx == 1) {
						initTabDoc();
					} else if (mainTabIdx == 2) {
						initTabMail();
					} else if (mainTabIdx == 3) {
						initTabSys();
					} else if (mainTabIdx == 4) {
						initTabEvent();
					} else if (mainTabIdx == 5) {
						initCS();
					}

				}
			}
		}
		if ((id == 2 || r != 0)) {
			// Whenever the mail-settings flag is set it takes precedence over the normal action,
			// so the completed selection opens MailSet.
			if (isActionMailSet) {
				MailSet.init();
				statusUI = STATUS_MAIL_SET;
				isActionMailSet = false;
			} else {
				// Focus on the return button leaves the screen; focus on content runs the current
				// tab's confirm action.
				if (mainMenuIdx == 1) {
					BaseInput.clearState();
					InfoPanel.destroy("menu");
					RollField.destroy();
					return -1;
				} else if (mainMenuIdx == 0) {
					if (mainTabIdx == 0) {
						choosedTabAll();
					} else if (mainTabIdx == 1) {
						choosedTabDoc();
					} else if (mainTabIdx == 2) {
						choosedTabMail();
					} else if (mainTabIdx == 3) {
						choosedTabSys();
					} else if (mainTabIdx == 4) {
						choosedTabEvent();
					} else if (mainTabIdx == 5) {
						chooseCS();
					}
				}
			}
		}

		return 0;
	}

	/**
	 * Draws the frame, labels, unread badges, the current tab, a title with an unread/total
	 * counter, the return and mail-settings buttons, and the agreement on top when it is open.
	 */
	static void drawMainMenu() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3], 0x22aa);
		// 绘制选项卡
		LablePanel.draw("menu");
		int tx = mainTabPos[0], ty = (short) (mainTabPos[1] - 5);
		int ww = 74;
		// 绘制消息提示
		int numH = UtilAPI.getNumH(6);
		int res = 0x2006;
		int resW = BaseRes.getResWidth(res, 0);
		int resH = BaseRes.getResHeight(res, 0);

		// Unread badge per grouped type: 19 documents, 34 mail, 51 system, 128 events. With a
		// 74-pixel tab plus a 3-pixel gap, badge i is centred at tx + 12 + 77 × (i + 2) - 3, so
		// the first one is centred at tx + 163.
		int msgsTipType[] = { 19, 34, 51, 128 };
		for (int i = 0; i < msgsTipType.length; i++) {
			int msgsNum = getMsgs(msgsTipType[i], 0).length;
			if (msgsNum > 0) {
				int x = tx + 12 + (ww + 3) * (i + 2) - resW / 2 - 3;
				int y = ty - resH / 2;
				BaseRes.drawPng(res, x, y, 0);
				UtilAPI.drawNum(6, msgsNum, -1, x + (resW - UtilAPI.getNumW(6, msgsNum)) / 2, y + (resH - numH) / 2,
						true);
			}

		}
		// 内容

		String highRightStr = "";
		// Counter text is unread/total. On tab 0 the three unread counts are added as integers
		// before the slash is appended, so 2, 1 and 0 unread with 25 listed gives "3/25".
		if (mainTabIdx == 0) {
			highRightStr += getMsgs(19, 0).length + getMsgs(51, 0).length + getMsgs(34, 0).length + "/" + getTabAllMsgs(0).length;
			drawTabAll();
		} else if (mainTabIdx == 1) {
			highRightStr += getMsgs(19, 0).length + "/" + getMsgs(19, 2).length;
			drawTabDoc();
		} else if (mainTabIdx == 2) {
			highRightStr += getMsgs(34, 0).length + "/" + getMsgs(34, 2).length;
			drawTabMail();
		} else if (mainTabIdx == 3) {
			highRightStr += getMsgs(51, 0).length + "/" + getMsgs(51, 2).length;
			drawTabSys();
		} else if (mainTabIdx == 4) {
			drawTabEvent();
		} else if (mainTabIdx == 5) {
			drawCS();
		}
		// 标题
		UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1658, "di_消息列表", null) + highRightStr,
				mainTabPos[0] + 10, boxBakPos[1] + 10 + UIHandler.TitleH, 0x112e28, 0x9f7f3a,
				0);

		// 按钮
		UtilAPI.drawButton(returnButtonPos[0], returnButtonPos[1], 40, returnButtonPos[2], 0x09f3, mainMenuIdx == 1 ||
				mainTabIdx == 4 && Lable_Sel_Idx == 0 && Main_Sel_idx == 0);
		UtilAPI.drawButton(mailSetBtn[0], mailSetBtn[1], 41, mailSetBtn[2], 0x2fe1, isActionMailSet);

		if (isShowAgreement) {
			Agreement.draw();
		}
	}

	public static void setTaball_MainIdx(int Taball_MainIdx) {
		MessageManage.Taball_MainIdx = (byte) Taball_MainIdx;
	}

	static void initTabAll() {
		// Row height is two text lines with 2 pixels padding each, but at least 50; a 16-pixel
		// font gives 36, raised to 50. The list holds every box-0 message except types 17, 18 and
		// 49, which the event tab lists instead. Focus starts on the list.
		mainTabPanel = (short) (2 * (FONT_H + 2));
		if (mainTabPanel < 50) {
			mainTabPanel = 50;
		}
		ItemList.destroy();
		MesId = getTabAllMsgs(0);
		if (ItemList.newItemList("all", new short[] { contentTabPos[0], contentTabPos[1],
				(short) (contentTabPos[2] - 20), contentTabPos[3] }) == 0) {
			for (int i = 0; i < MesId.length; i++) {
				ItemList.addItem("all", mainTabPanel);
			}
		}
		Taball_MainIdx = 0;
		mainMenuIdx = 0;
		RollField.destroy();
	}

	/**
	 * Input for the all tab; Taball_MainIdx is 0 for the list, 1 for read-all and 2 for
	 * delete-all. Values from runItemList are handled as 10000 + i when item i is confirmed, -(100
	 * + i) to put focus back on the list, and the item count when focus moves past the last item,
	 * which moves it to the read button.
	 */
	static int runTabAll() {
		int idx;
		if (BaseInput.isPointerAction(1, readButtonPos[0], readButtonPos[1], readButtonPos[2],
				readButtonPos[3])) {
			Taball_MainIdx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(readButtonPos[0], readButtonPos[1],
					readButtonPos[2], readButtonPos[3]);
		} else if (BaseInput.isPointerAction(1, delButtonPos[0], delButtonPos[1],
				delButtonPos[2], delButtonPos[3])) {
			Taball_MainIdx = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(delButtonPos[0], delButtonPos[1],
					delButtonPos[2], delButtonPos[3]);
		} else if (BaseInput.isSingleKeyPressed(8)) {
			LablePanel.setSelectIdx("menu", 1);
			BaseInput.clearState();
			return 1;
		} else {
			if (Taball_MainIdx != 0) {
				if (BaseInput.isSingleKeyPressed(2)) {
					// Down past the delete button returns 1, which hands focus to the return
					// button.
					if (Taball_MainIdx >= 2) {
						return 1;
					}
					Taball_MainIdx++;
					BaseInput.clearKeyEvent();
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					BaseInput.clearState();
					choosedTabAll();
				} else if (BaseInput.isSingleKeyPressed(1)) {
					Taball_MainIdx--;
					BaseInput.clearKeyEvent();
				}
			}

			idx = ItemList.runItemList("all", mainMenuIdx == 0 && Taball_MainIdx == 0 ? 3 : 2);
			if (idx >= 10000) {
				idx -= 10000;
				choosedTabAll();
			} else if (idx <= -100) {
				idx = -(idx + 100);
				mainMenuIdx = 0;
				Taball_MainIdx = 0;
			} else if (idx == ItemList.getItemNum("all") && Taball_MainIdx == 0) {
				Taball_MainIdx = 1;
			}

		}
		return -1;
	}

	/**
	 * Confirm action of the all tab: open the selected message with the type stored in its slot,
	 * or open a bulk confirmation with scope 1 for delete-all (2) or mark-read (1). A message
	 * whose slot can no longer be found is ignored.
	 */
	static void choosedTabAll() {
		if (Taball_MainIdx == 0) {
			int chooseidx = ItemList.getSelectIdx("all");
			int index = getIdx(0, MesId[chooseidx]);
			if (index >= 0)
				statusJump(MesId[chooseidx], types[0][index]);
		} else if (Taball_MainIdx == 2) {
			statusUI = STATUS_ALLOPER;
			OperType = 0;
			OperCont = 1;
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1705, "di_提示删全消息", null), 0);
		} else if (Taball_MainIdx == 1) {
			statusUI = STATUS_ALLOPER;
			OperType = 1;
			OperCont = 1;
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1706, "di_提示标记已读", null), 0);
		}
	}

	/**
	 * Draws the all-tab rows inside a clip. A row is drawn only when part of it lies in the
	 * visible range after subtracting the scroll offset pos[4]; the list width grows by 20 when no
	 * scroll bar is drawn. Each row shows a read-state icon, the date and a title that scrolls
	 * when selected and too wide.
	 */
	static void drawTabAll() {
		if (ItemList.getItemNum("all") <= 0) {
			UtilAPI.drawBox(5, contentTabPos[0], contentTabPos[1], contentTabPos[2], contentTabPos[3]);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), contentTabPos[0] + 5,
					contentTabPos[1] + 5, 0x7ef8c3, 0, 0);

		} else {
			int[] pos = ItemList.getPosInfo("all");
			int x = pos[0], y = pos[1], w = pos[2], h = pos[3];
			w += (ItemList.drawScroll("all", x + w, y + 5, h - 10) ? 0 : 20);
			int[] clip = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int scroll = pos[4];
			for (int i = 0; i < ItemList.getItemNum("all"); i++) {
				int y2 = ItemList.getItemPos("all", i);
				// 绘制框
				if (y2 + mainTabPanel - scroll > 0 && y2 - scroll <= contentTabPos[3]) {
					boolean hasSel = mainMenuIdx == 0 && Taball_MainIdx == 0 && ItemList.getSelectIdx("all") == i;
					UtilAPI.drawBox(5, x, y + y2 - scroll, w, mainTabPanel);
					// 取数 状态、类型、标题、时间
					int index = getIdx(0, MesId[i]);
					if (index < 0) {
						return;
					}

					byte status = MessageManage.status[0][index],
							type = types[0][index];
					String title = titles[0][index];
					long sendtime = sendTimes[0][index];

					int imgSelId = status == 0 ? 0x07c9 : 0x07ca,
							imgSelH = BaseRes.getResHeight(imgSelId, 0),
							imgSelW = BaseRes.getResWidth(imgSelId, 0);
					// 绘制已读未读
					BaseRes.drawPng(imgSelId, x + 5,
							y + y2 - scroll + (FONT_H - imgSelH) / 2, 0);
					// 绘制时间
					UtilAPI.drawString(UtilAPI.getDataString(sendtime), x + 10 + imgSelW, y + y2 - scroll, 0,
							UIHandler.SysFontColor[2]);
					// 绘制标题
					RollField.draw("allmail" + i, title, x + 5,
							y + y2 - scroll + FONT_H,
							contentTabPos[2] - 16, (hasSel && (contentTabPos[2] - 16 < BasePaint.getStringWidth(title))), 0x5fd6d6);
					// System official messages (0x30, type 48) and received mail (0x20, type 32)
					// get an extra icon at the row's right end, except when LoginNew.isVN() is
					// true.
					if (type == 0x30) {
						if (!LoginNew.isVN()) {
							BaseRes.drawPng(0x29e0, x + w - BaseRes.getResWidth(0x29e0, 0) - 10,
									y + y2 - scroll + (mainTabPanel - BaseRes.getResHeight(0x29e0, 0)) / 2,
									0);
						}
					} else if (type == 0x20) {
						if (!LoginNew.isVN()) {
							BaseRes.drawPng(0x29e1, x + w - BaseRes.getResWidth(0x29e1, 0) - 10,
									y + y2 - scroll + (mainTabPanel - BaseRes.getResHeight(0x29e1, 0)) / 2,
									0);
						}

					}

					if (hasSel) {
						UtilAPI.drawBox(3, x - 3, y + y2 - 3 - scroll, w + 6,
								mainTabPanel + 6);
					}
				}
			}

			// 归还剪辑区
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

		}
		// 按钮
		UtilAPI.drawButton(readButtonPos[0], readButtonPos[1], 0x29, readButtonPos[2], 0x0a51,
				mainMenuIdx == 0 && Taball_MainIdx == 1);
		UtilAPI.drawButton(delButtonPos[0], delButtonPos[1], 0x29, delButtonPos[2], 0x0a50,
				mainMenuIdx == 0 && Taball_MainIdx == 2);
	}

	static void initTabDoc() {
		// 设置列表
		mainTabPanel = (short) (2 * (FONT_H + 2));
		if (mainTabPanel < 50) {
			mainTabPanel = 50;
		}
		ItemList.destroy();
		ItemList.newItemList("doc", new short[] { contentTabPos[0], (short) (contentTabPos[1] + UtilAPI.getButtonHeight(12)
				+ 10), (short) (contentTabPos[2] - 20), (short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 10) });
		// 计算按钮位置
		int width = UtilAPI.getButtonWidth(6),
				btnW = UtilAPI.getButtonWidth(5),
				btnH = UtilAPI.getButtonHeight(5), intervalW = 5;
		if (4 * width + 15 > contentTabPos[2]) {
			intervalW = 0;
		}

		UtilAPI.getButtonHeight(12);
		unreadDocBtn = new short[] { (short) (contentTabPos[0] + 5), contentTabPos[1], (short) btnW, (short) btnH };
		docDocBtn = new short[] { (short) (contentTabPos[0] + 5 + btnW + intervalW + 5), contentTabPos[1], (short) btnW,
				(short) btnH };

		doclabel_idx = -1;
		Taball_MainIdx = 0;
	}

	/**
	 * Stores a document label for runTabDoc to apply on its next call.
	 */
	public static void setTabDoc_doclabel_idx(int tabDoc_doc_doclabel_idx) {
		isResetTabDoc_doclabel_idx = true;
		resetTabDoc_doclabel_idx = tabDoc_doc_doclabel_idx;

	}


/*
 * Document and mail tab handling of the message screen: input, drawing, tab
 * setup and the actions taken when a mail or document entry is chosen.
 */

	// 公文标签
	static byte doclabel_idx;

	static int runTabDoc() {
		// Input for the document tab. The label before this frame is kept so that any change, from
		// a pointer hit, left/right keys or a pending reset, rebuilds the list at the end; -1 also
		// counts as a change and selects the unread label.
		byte oldTabDoc = doclabel_idx;

		if (isResetTabDoc_doclabel_idx) {
			isResetTabDoc_doclabel_idx = false;
			doclabel_idx = (byte) resetTabDoc_doclabel_idx;
		}

		if (BaseInput
				.isPointerAction(1, readButtonPos[0],
						readButtonPos[1], readButtonPos[2], readButtonPos[3])) {
			Taball_MainIdx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(readButtonPos[0], readButtonPos[1],
					readButtonPos[2], readButtonPos[3]);
		} else if (BaseInput
				.isPointerAction(1, delButtonPos[0],
						delButtonPos[1], delButtonPos[2], delButtonPos[3])) {
			Taball_MainIdx = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(delButtonPos[0], delButtonPos[1],
					delButtonPos[2], delButtonPos[3]);
		}

		else if (BaseInput.isPointerAction(1,
				unreadDocBtn[0], unreadDocBtn[1], unreadDocBtn[2],
				unreadDocBtn[3])) {
			doclabel_idx = 0;

			BaseInput.clearState();
		} else if (BaseInput.isPointerAction(1,
				docDocBtn[0], docDocBtn[1], docDocBtn[2], docDocBtn[3])) {
			doclabel_idx = 1;

			BaseInput.clearState();
		}

		else {
			// Right from the battle label and left from the unread label leave for the
			// neighbouring tab and return 1; otherwise they step between the two labels.
			if (BaseInput.isSingleKeyPressed(8)) // 遥感向→
			{
				if (doclabel_idx == 1) {
					LablePanel.setSelectIdx("menu", (byte) 2);

					BaseInput.clearState();

					return 1;
				}

				else {
					doclabel_idx++;
				}

			} else if (BaseInput.isSingleKeyPressed(4)) // 遥感向←
			{
				if (doclabel_idx == 0) {
					LablePanel.setSelectIdx("menu", (byte) 0);

					BaseInput.clearState();

					return 1;
				}

				else {
					doclabel_idx--;
				}
			}

			if (Taball_MainIdx != 0) {
				if (BaseInput.isSingleKeyPressed(2)) // 遥感向↓
				{
					if (Taball_MainIdx >= 2)
						return 1;
					Taball_MainIdx++;
				} else if (BaseInput
						.isSingleKeyPressed(65536)) // 遥感点中
				{
					choosedTabDoc();
				} else if (BaseInput.isSingleKeyPressed(1)) // 遥感向↑
				{
					Taball_MainIdx--;
				}

				BaseInput.clearKeyEvent();
			}

			int re = ItemList
					.runItemList(
							"doc",
							mainMenuIdx == 0 && Taball_MainIdx == 0 ? 3
									: 2);

			// Same runItemList handling as runTabAll.
			if (re >= 10000) {
				re -= 10000;

				choosedTabDoc();
			} else if (re <= -100) {
				int tabIdx = -re - 100;
				mainMenuIdx = 0;
				Taball_MainIdx = 0;
			} else if (re == ItemList.getItemNum("doc")
					&& Taball_MainIdx == 0) {
				Taball_MainIdx = 1;
			}
		}

		// Rebuilding also resets scrolling titles and puts focus back on the list.
		if (oldTabDoc != doclabel_idx || doclabel_idx == -1) {
			if (doclabel_idx == 0 || doclabel_idx == -1) {
				doclabel_idx = 0;
				initTabDocUnread();
			} else if (doclabel_idx == 1)
				initTabDocBattle();

			RollField.destroy();

			mainMenuIdx = 0;

			Taball_MainIdx = 0;
		}

		return -1;
	}

	static void choosedTabDoc() {
		// Confirm action of the document tab: open the selected document, or open a bulk
		// confirmation whose scope is doclabel_idx + 2, so 2 for the unread label and 3 for the
		// battle label.
		if (Taball_MainIdx == 0) {
			int selIdx = ItemList.getSelectIdx("doc");

			int idx = getIdx(0, MesId[selIdx]);

			statusJump(MesId[selIdx], types[0][idx]);
		}
		else if (Taball_MainIdx == 2) {
			statusUI = STATUS_ALLOPER;
			OperType = 0;
			
			
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1707,
					"di_提示删此公文", null), (byte) 0);
			
			
			OperCont = (byte) (doclabel_idx + 2);
		} else if (Taball_MainIdx == 1) {
			statusUI = STATUS_ALLOPER;
			OperType = 1;
			
			
			OperCont = (byte) (doclabel_idx + 2);
			
			
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1708, 
					"di_提示标此公文", null), (byte) 0);
		}
	}
	

  
    
	static void drawTabDoc() {
		// Draws the document list like drawTabAll, below the two filter buttons, with the clip
		// spanning the content width rather than the list width.
		int btnH = UtilAPI.getButtonHeight((byte) 12);

		int x = (int) contentTabPos[0];
		int y = contentTabPos[1] + btnH + 5;

		if (ItemList.getItemNum("doc") <= 0) {
			UtilAPI.drawBox((byte) 5, x, y, contentTabPos[2], contentTabPos[3]
					- btnH - 5);

			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,
					"di_列表为空", null), x + 5, y + 10, 0x7EF8C3, 0,
					0);
			

		} else {
			int[] listDrawInfo = ItemList.getPosInfo("doc");

			int xx = listDrawInfo[0];
			int yy = listDrawInfo[1];
			int ww = listDrawInfo[2];
			int hh = listDrawInfo[3];

			int sbw = ItemList.drawScroll(
					"doc",
					(int) (xx + ww),
					(int) (yy + 5),
					(int) (hh - 10)) ? 0
					: 20;

			ww = ww + sbw;

			int[] tablrode = BasePaint.getClip();
			BasePaint.setClip(contentTabPos[0], yy - 3, contentTabPos[2],
					contentTabPos[3] - btnH - 10);

			int cy = listDrawInfo[4];

			for (int i = 0; i < ItemList.getItemNum("doc"); i++) {
				int ip = ItemList.getItemPos("doc", i);

				// draw MailInfoList
				if ((ip + mainTabPanel - cy) > 0
						&& ((ip - cy) <= contentTabPos[3])) {
					boolean selected = mainMenuIdx == 0
							&& Taball_MainIdx == 0
							&& ItemList.getSelectIdx("doc") == i;

					UtilAPI.drawBox((byte) 5, (int) xx, yy + ip - cy, ww,
							mainTabPanel);

					int listIdx = getIdx((byte) 0, MesId[i]);

					byte status = MessageManage.status[0][listIdx];
					byte type = MessageManage.types[0][listIdx];
					String sendName = MessageManage.titles[0][listIdx];
					long mailTime = sendTimes[0][listIdx];

					String sendDate = UtilAPI.getDataString(mailTime);

					// Read-state icon: 1993 for status 0, 1994 otherwise; the mail, system and
					// event lists use the same pair.
					int img = status == 0 ? 1993 : 1994;

					int ih = BaseRes.getResHeight(img, (byte) 0);
					int iw = BaseRes.getResWidth(img, (byte) 0);

					BaseRes.drawPng(img, (int) (xx + 5), yy + ip - cy +
							(FONT_H - ih) / 2, 0);

					UtilAPI.drawString(sendDate, xx + 10 + iw, yy + ip
							- cy, 0, UIHandler.SysFontColor[2]);

					 RollField.draw("docmail" + i, sendName, xx + 5,
							yy + ip - cy + FONT_H, ww - 10,
							selected && (contentTabPos[2] - 16) < BasePaint.getStringWidth(sendName), 0x5FD6D6);
					if (selected)
						UtilAPI.drawBox((byte) 3, xx - 2, yy + ip - 3 - cy,
								ww + 4, mainTabPanel + 6);
				}
			}

			BasePaint.setClip(tablrode[0], tablrode[1], tablrode[2], tablrode[3]);
		}

		UtilAPI.drawButton(unreadDocBtn[0], unreadDocBtn[1], (byte) 5,
				unreadDocBtn[2], (short) 10205, doclabel_idx == 0);
		UtilAPI.drawButton(docDocBtn[0], docDocBtn[1], (byte) 5, docDocBtn[2],
				(short) 10207, doclabel_idx == 1);

		UtilAPI.drawButton(readButtonPos[0], readButtonPos[1], (byte) 41,
				readButtonPos[2], (short) 2641, mainMenuIdx == 0
						&& Taball_MainIdx == 1);
		UtilAPI.drawButton(delButtonPos[0], delButtonPos[1], (byte) 41,
				delButtonPos[2], (short) 2640, mainMenuIdx == 0
						&& Taball_MainIdx == 2);
	}


	static void initTabDocUnread() {
		// Rebuilds the list with unread documents: getMsgs(19, 0) matches unread slots of types
		// 15, 16 and 19.
		ItemList.destroy("doc");
		ItemList.newItemList(
				"doc",
				new short[] {
						contentTabPos[0],
						(short) (contentTabPos[1]
								+ UtilAPI.getButtonHeight((byte) 12) + 10),
						(short) (contentTabPos[2] - 20),
						(short) (contentTabPos[3]
								- UtilAPI.getButtonHeight((byte) 12) - 10) });

		ItemList.delAllItem("doc");

		MesId = getMsgs(19, 0);
		int tabNum = MesId.length;

		for (int i = 0; i < tabNum; i++)
			ItemList.addItem("doc", mainTabPanel);
	}


	static void initTabDocBattle() {
		// Rebuilds the list with every battle report, read or not: getMsgs(16, 2) matches type 16
		// exactly.
		ItemList.destroy("doc");
		ItemList.newItemList(
				"doc",
				new short[] {
						contentTabPos[0],
						(short) (contentTabPos[1]
								+ UtilAPI.getButtonHeight((byte) 12) + 10),
						(short) (contentTabPos[2] - 20),
						(short) (contentTabPos[3]
								- UtilAPI.getButtonHeight((byte) 12) - 10) });

		ItemList.delAllItem("doc");

		MesId = getMsgs(16, 2);
		int tabNum = MesId.length;

		for (int i = 0; i < tabNum; i++)
			ItemList.addItem("doc", mainTabPanel);
	}

	static void initTabMail() {
		// Sets row height and the three label buttons, spaced 10 pixels apart, then leaves
		// maillabel_idx at -1 with the reset flag raised, so runTabMail applies maillabel_setIdx
		// on its first call.
		mainTabPanel = (short) (2 * (FONT_H + 2));

		if (mainTabPanel < 50)
			mainTabPanel = 50;

		ItemList.destroy("mail");
		ItemList.newItemList(
				"mail",
				new short[] {
						contentTabPos[0],
						(short) (contentTabPos[1]
								+ UtilAPI.getButtonHeight((byte) 12) + 10),
						(short) (contentTabPos[2] - 20),
						(short) (contentTabPos[3]
								- UtilAPI.getButtonHeight((byte) 12) - 10) });


		int bw = UtilAPI.getButtonWidth((byte) 12);
		int bw2 = UtilAPI.getButtonWidth((byte) 6);
		int bh = UtilAPI.getButtonHeight((byte) 12);

		mailRecBtn = new short[] { (short) (contentTabPos[0] + 5),
				contentTabPos[1], (short) bw, (short) bh };
		mailSendBtn = new short[] { (short) (contentTabPos[0] + 5 + bw + 5 + 5),
				contentTabPos[1], (short) bw, (short) bh };
		mailWriteBtn = new short[] {
				(short) (contentTabPos[0] + 5 + (bw + 5) * 2 + 10),
				contentTabPos[1], (short) bw, (short) bh };

		Taball_MainIdx = 0;
		maillabel_idx = -1;
		maillable_reset = true;

		mailToType = 0;

	}

	public static void setTabMailIdx(int idx) {
		// Requests a mail label (0 inbox, 1 sent, 2 write) for runTabMail's next call.
		maillable_reset = true;
		maillabel_setIdx = (byte) idx;
	}

	static int runTabMail() {

		byte oldTabMail = maillabel_idx;

		if (maillable_reset) {
			maillable_reset = false;
			maillabel_idx = maillabel_setIdx;
		}

		if (BaseInput
				.isPointerAction(1, readButtonPos[0],
						readButtonPos[1], readButtonPos[2], readButtonPos[3])) {
			Taball_MainIdx = 1;
			mainMenuIdx = 0;

			UtilAPI.initButtonSelect(readButtonPos[0], readButtonPos[1],
					readButtonPos[2], readButtonPos[3]);
		} else if (BaseInput
				.isPointerAction(1, delButtonPos[0],
						delButtonPos[1], delButtonPos[2], delButtonPos[3])) {
			Taball_MainIdx = 2;

			mainMenuIdx = 0;

			UtilAPI.initButtonSelect(delButtonPos[0], delButtonPos[1],
					delButtonPos[2], delButtonPos[3]);
		} else if (BaseInput.isPointerAction(1,
				mailRecBtn[0], mailRecBtn[1], mailRecBtn[2], mailRecBtn[3])) {
			maillabel_idx = 0;
			BaseInput.clearState();
		} else if (BaseInput.isPointerAction(1,
				mailSendBtn[0], mailSendBtn[1], mailSendBtn[2], mailSendBtn[3])) {
			maillabel_idx = 1;
			BaseInput.clearState();
		} else if (BaseInput.isPointerAction(1,
				mailWriteBtn[0], mailWriteBtn[1], mailWriteBtn[2],
				mailWriteBtn[3])) {
			maillabel_idx = 2;
			BaseInput.clearState();
		}

		if (BaseInput.isSingleKeyPressed(8)) // 遥感向→
		{
			if (maillabel_idx >= 2) {
				LablePanel.setSelectIdx("menu", (byte) 3);

				BaseInput.clearState();

				return 1;
			}

			maillabel_idx++;
		} else if (BaseInput.isSingleKeyPressed(4)) // 遥感向←
		{
			if (maillabel_idx == 0) {
				LablePanel.setSelectIdx("menu", (byte) 1);

				BaseInput.clearState();

				return 1;
			}

			maillabel_idx--;
		}

		if (oldTabMail != maillabel_idx || maillabel_idx == -1) {
			if (maillabel_idx == 1) {
				// The request refreshes box 1 in the background; reqSendLetterResult rebuilds this
				// list again if the sent label is still open.
				reqSendLetter();

				initTabMailSend();
			} else if (maillabel_idx == 0 || maillabel_idx == -1) {
				maillabel_idx = 0;
				initTabMailRec();
			} else if (maillabel_idx == 2)
				initTabMailWrite();

			RollField.destroy();

			Taball_MainIdx = 0;
			mainMenuIdx = 0;
		} else if (maillabel_idx == 2)
			return runTabMailWrite();
		else {
			if (Taball_MainIdx != 0) {
				if (BaseInput.isSingleKeyPressed(2)) // 遥感向↓
				{
					if (Taball_MainIdx >= 2)
						return 1;
					Taball_MainIdx++;
				} else if (BaseInput
						.isSingleKeyPressed(65536)) // 遥感点中
				{
					choosedTabMail();
					return -1;
				} else if (BaseInput.isSingleKeyPressed(1)) // 遥感向↑
				{
					Taball_MainIdx--;
				}

				BaseInput.clearKeyEvent();
			}

			int re = ItemList
					.runItemList(
							"mail",
							mainMenuIdx == 0 && Taball_MainIdx == 0 ? 3
									: 2);

			if (re >= 10000) {
				re -= 10000;
				choosedTabMail();
			} else if (re <= -100) {
				int tabIdx = -re - 100;
				mainMenuIdx = 0;
				Taball_MainIdx = 0;
			} else if (re == ItemList.getItemNum("mail")
					&& Taball_MainIdx == 0) {
				Taball_MainIdx = 1;
			}
		}

		return -1;
	}

	static void choosedTabMail() {
		// Confirm action of the mail tab. On the inbox and sent labels it opens the mail (type 32
		// or 33) or a bulk confirmation, scope 6 for the inbox and 7 for the sent box. On the
		// write label Taball_MainIdx is the focused control of runTabMailWrite: 0 recent
		// correspondents, 1 friends, 2 jump to tab 5, 3 to 5 text fields, 6 send.
		if (maillabel_idx == 0) {
			if (Taball_MainIdx == 0) {
				statusJump(MesId[ItemList.getSelectIdx("mail")], (byte) 32);
			}
			else if (Taball_MainIdx == 2) {
				statusUI = STATUS_ALLOPER;
				OperType = 0;
				
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1709,
						"di_提示删收件箱", null), (byte) 0);
				
				OperCont = 6;
			} else if (Taball_MainIdx == 1) {
				statusUI = STATUS_ALLOPER;
				OperType = 1;
				OperCont = 6;
				
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1710,
						"di_提示标收件箱", null), (byte) 0);
			}
		} else if (maillabel_idx == 1) {
			if (Taball_MainIdx == 0) {
				statusJump(MesId[ItemList.getSelectIdx("mail")], (byte) 33);
			}
			else if (Taball_MainIdx == 2) {
				statusUI = STATUS_ALLOPER;
				OperType = 0;
				
				
				UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1711,
						"di_提示删发件箱", null), (byte) 0);
				
				OperCont = 7;
			} else if (Taball_MainIdx == 1) {
			}
		} else if (maillabel_idx == 2) {
			if (Taball_MainIdx == 0) {
				// Recent correspondents: the request goes out and the chooser opens at once in its
				// waiting state until reqLastMailRolesResult fills it.
				isReqMailer = true;
				reqLastMailRoles();
				initMail((byte) 1);
				statusUI = STATUS_MAIL;

			} else if (Taball_MainIdx == 1) {
				Expedition.setHatePeo(1);
				FriendManage.reqSocialInfo(0);

				FriendManage.setReqSocialInfoStatus(1);

				initMail((byte) 1);
				statusUI = STATUS_MAIL;

				isReqMailer = true;
			} else if (Taball_MainIdx == 2) {
				LablePanel.setSelectIdx("menu", (byte) 5);
				BaseInput.clearText();
			} else if (Taball_MainIdx == 3) { // 文字输入框
				// On platform 4 the fields are edited in place by runTabMailWrite, so no input
				// popup is opened here.
				if (BaseExt.getCurPatForm() != 4)
					BaseInput
							.showText("receiver", 
									SentenceExtraction.getSentenceByTitle(1660,
											"di_收件人", null),
									mailreceiver, 0,
									2, 10, 0, false);
			} else if (Taball_MainIdx == 4) {
				if (BaseExt.getCurPatForm() != 4)
					BaseInput.showText("title",
							SentenceExtraction.getSentenceByTitle(1661,
									"di_标题", null), mailtitle,
							0, 0, 20,
							0, false);
			} else if (Taball_MainIdx == 5) {
				if (BaseExt.getCurPatForm() != 4)
					BaseInput.showText("content",
							SentenceExtraction.getSentenceByTitle(170,
									"di_内容", null), mailcont,
							0, 0, 100,
							0, false);
			} else if (Taball_MainIdx == 6) {
				// Sending checks receiver, title and body in that order and shows a tip for the
				// first empty one. After the request the title and body are cleared but the
				// receiver stays; a connecting tip remains until reqSendMsgResult.
				if (mailreceiver.equals(""))
					UtilAPI.initColorArrayFontTip(SentenceExtraction
							.getSentenceByTitle(1712, "di_提示收件人空",
									null), (byte) 1);
				else if (mailtitle.equals(""))
					UtilAPI.initColorArrayFontTip(SentenceExtraction
							.getSentenceByTitle(1713, "di_提示标题空",
									null), (byte) 1);
				else if (mailcont.equals(""))
					UtilAPI.initColorArrayFontTip(SentenceExtraction
							.getSentenceByTitle(1714, "di_提示内容空",
									null), (byte) 1);
				else {
					if (mailToType == 0) {
						reqSendMsg(0, mailreceiver, mailtitle, mailcont);
					} else if (mailToType == 1) {
						reqSendMsg(1, mailreceiver, mailtitle, mailcont);
					}

					statusUI = STATUS_MAINMENU;

					UtilAPI.initComConnectTip(SentenceExtraction
							
					.getSentenceByTitle(1682, "di_联网发送邮件",
									null));

					mailtitle = "";
					mailcont = "";
					BaseInput.clearText();
				}
			}
		}
	}


/**
 * 邮件
 */

	// tab----mail
	static short[] contentTabPos;
	static short mainTabPanel;// 列表每项高度
	// 当前在第几标签上：0收件箱，1发件箱，2写邮件
	static byte maillabel_idx;

	// 写邮件的信息
	static byte mailToType;
	// 玩家的信息
	public static String[] mailer_names;

	// 当前列表的邮件id
	static long[] MesId;
	// 各邮箱的邮件标题
	static String[][] titles;
	// 各邮箱邮件发送时间
	public static long[][] sendTimes;
	// 各邮箱邮件阅读状态
	static byte[][] status;

	
	static void drawTabMail() {
		// Draws the mail tab: the write form on label 2, otherwise the inbox or sent-box rows plus
		// read and delete buttons, then the three label buttons.
		int tabH = UtilAPI.getButtonHeight(12);
		short contentX = contentTabPos[0];
		int contentY = contentTabPos[1] + tabH + 5;
		if (maillabel_idx == 2) {// 写邮件
			drawTabMailWrite();
		} else {
			if (ItemList.getItemNum("mail") <= 0) {
				UtilAPI.drawBox(5, contentX, contentY,
						contentTabPos[2] + 10, contentTabPos[3] - tabH);
				UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5,
						"di_列表为空", null), contentX + 5, contentY + 10, 0x7EF8C3, 0, 0);
			} else {
				int[] cpos = ItemList.getPosInfo("mail");
				int listX = cpos[0], listY = cpos[1], listW = cpos[2], listH = cpos[3];
				listW += ItemList.drawScroll("mail", listX + listW, listY + 5,
						listH - 10) ? 0 : 20;
				/*----------------set clip-------------------------------------*/
				int[] clip = BasePaint.getClip();
				BasePaint.setClip(listX, listY, listW, listH);
				// 每一项的背景
				int curY = cpos[4];
				for (int k = 0; k < ItemList.getItemNum("mail"); k++) {
					int drawy = ItemList.getItemPos("mail", k);
					if (drawy + mainTabPanel - curY > 0
							&& drawy - curY <= contentTabPos[3]) {
						boolean selectFlag = (mainMenuIdx == 0
								&& Taball_MainIdx == 0 && ItemList.getSelectIdx("mail") == k);
					
						int drawH = mainTabPanel;
						
						UtilAPI.drawBox(5, listX,
								listY + drawy - curY, listW, drawH);
				 
						// Received rows are looked up in box 0 and sent rows in box 1, matching
						// how initTabMailRec and initTabMailSend fill MesId.
						int box = 0;
						if (maillabel_idx == 0) {
							box = 0;
						} else {
							box = 1;
						}
						int idx = getIdx(box, MesId[k]);
						byte mailstatus = status[box][idx];
						String mailFlag = maillabel_idx == 0 ? SentenceExtraction
								.getSentenceByTitle(1662, "di_发件人", null)
								: SentenceExtraction.getSentenceByTitle(1660,
										"di_收件人", null);
						
						// 标题
						String mailDest = titles[box][idx];
						long sendTime = sendTimes[box][idx];
			 
						int tdrawX = 0;
						int imgid = mailstatus == 0 ? 1993 : 1994;
						int imgh = BaseRes.getResHeight(imgid, 0);
						int imgw = BaseRes.getResWidth(imgid, 0);
						BaseRes.drawPng(imgid, tdrawX + listX + 5, listY
								+ drawy + (FONT_H - imgh) / 2 - curY, 0);
						tdrawX += imgw + 5;
						
						UtilAPI.drawString(UtilAPI.getDataString(sendTime) ,
								tdrawX + listX + 5, listY + drawy
										- curY, 0, UIHandler.SysFontColor[2]);
				 
						RollField.draw("mailmail"+k, mailDest, listX + 5, listY
								+ drawy +FONT_H - curY,(contentTabPos[2] - 16),

							 	selectFlag&& contentTabPos[2] - 16< BasePaint.getStringWidth(mailDest),
								0x5FD6D6);

						if (selectFlag) {
							UtilAPI.drawBox(3, listX - 2, listY + drawy - 3
									- curY, listW + 4, drawH + 6);
						}
					}
				}
			 
				BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
			}
			// 阅读、删除按钮
			UtilAPI.drawButton(readButtonPos[0], readButtonPos[1], 41,
					readButtonPos[2], 2641, mainMenuIdx == 0
							&& Taball_MainIdx == 1);
			UtilAPI.drawButton(delButtonPos[0], delButtonPos[1], 41,
					delButtonPos[2], 2640, mainMenuIdx == 0
							&& Taball_MainIdx == 2);
		}
		// 收件箱、发件箱、写邮件
		UtilAPI.drawButton(mailRecBtn[0], mailRecBtn[1], 12, mailRecBtn[2],
				10209, maillabel_idx == 0);
		UtilAPI.drawButton(mailSendBtn[0], mailSendBtn[1], 12, mailSendBtn[2],
				10210, maillabel_idx == 1);
		UtilAPI.drawButton(mailWriteBtn[0], mailWriteBtn[1], 12,
				mailWriteBtn[2], 10211, maillabel_idx == 2);
	 
	}
	 
	 
	static void initTabMailSend()// 发件箱初始化
	{  
		ItemList.destroy("mail");
		ItemList.newItemList("mail", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 10) });
		if (ids[1] != null) {
			MesId = getAllMsgs(1);
		} else {
			MesId = new long[0];
		}

		int len = MesId.length;
		for (int i = 0; i < len; i++) {
			ItemList.addItem("mail", mainTabPanel);
		}

	}

	static void initTabMailRec()// 收件箱初始化
	{
		ItemList.destroy("mail");
		ItemList.newItemList("mail", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 10) });
		MesId = getMsgs(32, 2);
		int len = MesId.length;
		for (int i = 0; i < len; i++) {
			ItemList.addItem("mail", mainTabPanel);
		}

	}

	 
	static void initTabMailWrite()// 写邮件初始化
	{  
		ItemList.delAllItem("mail");
		/*---------------------创建写邮件按钮-----------------------------*/
		int BW = UtilAPI.getButtonWidth(8), BH = UtilAPI.getButtonHeight(8), TH = UtilAPI
				.getButtonHeight(11), BH3 = UtilAPI.getButtonHeight(21);
		GAP_Y = (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 2 * BH - TH * 2 - BH3 - 32) / 3;
		int GAP_x = (contentTabPos[2] - 3 * BW) / 4;
		mailRecetnBtn = new short[] {
				(short) (contentTabPos[0] + GAP_x),
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + GAP_Y),
				(short) BW, (short) BH };
		mailFriendBtn = new short[] {
				(short) (contentTabPos[0] + 2 * GAP_x + BW),
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + GAP_Y),
				(short) BW, (short) BH };
		mailSerBtn = new short[] {
				(short) (contentTabPos[0] + 3 * GAP_x + 2 * BW),
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + GAP_Y),
				(short) BW, (short) BH };
		sureSendBtn = new short[] {
				(short) ((SCREEN_W - UtilAPI.getButtonWidth(48)) / 2),
				(short) (contentTabPos[1] + contentTabPos[3] - BH),
				(short) UtilAPI.getButtonWidth(48), (short) BH };
		BOX_W = contentTabPos[2] * 4 / 5;
		BOX1_H = 2 * TH+BH3+32;
		short pox = mailFriendBtn[1];
		int curY = pox + BH + GAP_Y;
		int drawW = BOX_W / 2;
		int maxlen = BasePaint.getStringWidth(SentenceExtraction
				.getSentenceByTitle(1660, "di_收件人", null) + "：");
		int drawX =(SCREEN_W-maxlen-drawW)/2;
		int ypox = 8;
		mailRecPeBtn = new short[] {
				(short) (drawX + maxlen),
				(short) (curY + (ypox)), (short) drawW,
				(short) TH };
		mailTitleBtn = new short[] {
				(short) (drawX + maxlen),
				(short) (curY + (ypox * 2 + (TH))),
				(short) drawW, (short) TH };
		mailContBtn = new short[] {
				(short) (drawX + maxlen),
				(short) (curY + (ypox * 3 + (TH * 2))),
				(short) drawW, (short) UtilAPI.getButtonHeight(21) };
		/*---------------------end---------------------------------*/
		Taball_MainIdx = 0;
		 mailtitle = "";
		 mailcont = "";
	}

	public static void setSelectServer() {
		// Asks runTabMailWrite to focus the title field on its next call.
		isToServer = true;
	}

	public static void setSendMailName(String mailname) {
		// Sets the receiver draft; runMail uses it with the chosen correspondent and runMesDetail
		// with the sender of a mail being answered.
		mailreceiver = mailname;
	}

	static int runTabMailWrite() {
		// Input for the write form. Non-empty text from the receiver, title and content inputs
		// replaces the drafts, so an input that returns empty leaves the draft as it was. On
		// platform 4 the drafts are read with themselves as default and the focused field's editor
		// is shown again each frame.
		if (isToServer) {
			isToServer = false;
			Taball_MainIdx = 4;
		}
		String tempstr = "";
		if (!(tempstr = BaseInput.getText("receiver")).equals(""))
			mailreceiver = BaseInput.getText("receiver");
		if (!(tempstr = BaseInput.getText("title")).equals(""))
			mailtitle = BaseInput.getText("title");
		if (!(tempstr = BaseInput.getText("content")).equals(""))
			mailcont = BaseInput.getText("content");
		if (BaseExt.getCurPatForm() == 4) {
			mailreceiver = BaseInput.getText("receiver", mailreceiver);
			mailtitle = BaseInput.getText("title", mailtitle);
			mailcont = BaseInput.getText("content", mailcont);
			if (Taball_MainIdx == 3)
				BaseInput.showText(1, "receiver",
						SentenceExtraction.getSentenceByTitle(1660, "di_收件人",
								null), mailreceiver, 0, 2, 10, 0, false);
			else if (Taball_MainIdx == 4)
				BaseInput.showText(1, "title",
						SentenceExtraction.getSentenceByTitle(1661, "di_标题",
								null), mailtitle, 0, 0, 20, 0, false);
			else if (Taball_MainIdx == 5)
				BaseInput.showText(1, "content",
						SentenceExtraction.getSentenceByTitle(170, "di_内容",
								null), mailcont, 0, 0, 100, 0, false);
		}
		// A receiver equal to the customer-service sentence is blanked, so sending then stops at
		// the empty-receiver tip.
		if (mailreceiver.equals(SentenceExtraction.getSentenceByTitle(1659,
				"di_客服", null))) {
			mailreceiver = "";
			mailToType = 0;
		} else
			mailToType = 0;
		int id = -1;
		// Result of Expedition.runButtonlist over the seven controls: 100 + i activates control i
		// through choosedTabMail, -(100 + i) focuses it without acting, 6 is passed up as 1, which
		// runMainMenu turns into focus on the return button, and any other value except -1 moves
		// focus to that index.
		id = (byte) Expedition.runButtonlist(Taball_MainIdx, new short[][] {
				mailRecetnBtn, mailFriendBtn, mailSerBtn, mailRecPeBtn,
				mailTitleBtn, mailContBtn, sureSendBtn });

		if (id == 6) {
			return 1;
		} else if (id >= 100) {
			Taball_MainIdx = (byte) (id - 100);
			mainMenuIdx = 0;
			choosedTabMail();
		} else if (id <= -100) {
			Taball_MainIdx = (byte) (-id - 100);
			mainMenuIdx = 0;
		} else if (id != -1) {
			Taball_MainIdx = (byte) id;
		}
		return -1;
	}

	 
	static void drawTabMailWrite() {
		// Draws the write form: three contact buttons, the send button, the field box with labels
		// and values, and a focus frame. The focused field's value is drawn in red; on platform 4
		// the input cursor text is appended to it.
		UtilAPI.drawButton(mailRecetnBtn[0], mailRecetnBtn[1], 8,
				mailRecetnBtn[2], 2647, mainMenuIdx == 0
						&& Taball_MainIdx == 0);
		UtilAPI.drawButton(mailFriendBtn[0], mailFriendBtn[1], 8,
				mailFriendBtn[2], 2637, mainMenuIdx == 0
						&& Taball_MainIdx == 1);
		UtilAPI.drawButton(mailSerBtn[0], mailSerBtn[1], 8, mailSerBtn[2],
				2638, mainMenuIdx == 0 && Taball_MainIdx == 2);
		UtilAPI.drawButton(sureSendBtn[0], sureSendBtn[1], 48,
				sureSendBtn[2], 2601, mainMenuIdx == 0
						&& Taball_MainIdx == 6);

		// 收件人、标题、正文输入框底图
		 
		UtilAPI.drawBox(5, (SCREEN_W - BOX_W) / 2,
				mailFriendBtn[1] + BH + GAP_Y, BOX_W, BOX1_H);

		final int TH = UtilAPI.getButtonHeight(11);
		// 标题后面的冒号
		String str1 = SentenceExtraction.getSentenceByTitle(1660, "di_收件人",
				null)
				+ "：";
		String str2 = SentenceExtraction.getSentenceByTitle(1661, "di_标题", null)
				+ "：";
		String str3 = SentenceExtraction.getSentenceByTitle(170, "di_内容", null)
				+ "：";
		// All three labels are placed using the receiver label's width, so they share one left
		// edge in front of the fields.
		BasePaint.setFont(0, UIHandler.comFontSize);
				
		// 收件人内容
		UtilAPI.drawButton(mailRecPeBtn[0], mailRecPeBtn[1], 11,
				mailRecPeBtn[2], -1, false);
		
		// 收件人
		 
		UtilAPI.drawStokeText(str1, mailRecPeBtn[0]-BasePaint.getStringWidth(str1),
				mailRecPeBtn[1] + (TH - BasePaint.getFontHeight()) / 2, 0x7EF8C3, 0, 0);
		// 标题
		UtilAPI.drawStokeText(str2, mailTitleBtn[0]-BasePaint.getStringWidth(str1),
				mailTitleBtn[1] + (TH - BasePaint.getFontHeight()) / 2, 0x7EF8C3, 0, 0);
		String rename =mailreceiver;
		if(Taball_MainIdx==3&&BaseExt.getCurPatForm()==4)
			rename =mailreceiver+valneRen.gameHD.UtilAPI.getInputCountDec();
		UtilAPI.drawStringInLine(rename, mailRecPeBtn[0]+10,
				mailRecPeBtn[1] + (TH - FONT_H) / 2, mailTitleBtn[2],
				(mainMenuIdx == 0 && Taball_MainIdx == 3) ? 0xFF0000
						: 0xE7FF6A);
		// 标题内容
		UtilAPI.drawButton(mailTitleBtn[0], mailTitleBtn[1], 11,
				mailTitleBtn[2], -1, false);
		String retit= mailtitle;
		if(Taball_MainIdx==4&&BaseExt.getCurPatForm()==4)
			retit =mailtitle+valneRen.gameHD.UtilAPI.getInputCountDec();
		UtilAPI.drawStringInLine(retit,
				mailTitleBtn[0]+10,mailTitleBtn[1]+(mailTitleBtn[3]-BasePaint.getFontHeight())/2,mailTitleBtn[2],
				(mainMenuIdx == 0 && Taball_MainIdx == 4) ? 0xFF0000
						: 0xE7FF6A);
		// 正文
		UtilAPI.drawStokeText(str3, mailContBtn[0]-BasePaint.getStringWidth(str1),
				mailContBtn[1] + (mailContBtn[3] - BasePaint.getFontHeight()) / 2, 0x7EF8C3, 0, 0);
		// 正文内容
		UtilAPI.drawButton(mailContBtn[0], mailContBtn[1], 21,
				mailContBtn[2], -1, false);
		
		
		BasePaint.setColor((mainMenuIdx == 0 && Taball_MainIdx == 5) ? 0xFF0000: 0xE7FF6A);
		String recont= mailcont;
		if(Taball_MainIdx==5&&BaseExt.getCurPatForm()==4)
			recont =mailcont+valneRen.gameHD.UtilAPI.getInputCountDec();
		
		BasePaint.drawStringRect(recont, mailContBtn[0]+10,
				mailContBtn[1]+5, mailContBtn[0]+10,
				mailContBtn[1]+5, mailContBtn[2]-20,
				(mailContBtn[3]-10));
		BasePaint.resetDefaultFont();
 
		 // Focus frame on platform 0 only. Its y steps by the row pitch from the receiver field:
		 // with 8-pixel spacing and TH 30 the pitch is 38, and index 5 lands at receiver y + 76,
		 // which is the body field's y, so the taller body frame uses the style-21 height.
		 if (Taball_MainIdx >= 3 && Taball_MainIdx < 5 && mainMenuIdx == 0
				&& BaseExt.getCurPatForm() == 0) {
			UtilAPI.drawBox(3, mailContBtn[0] - 4,
					mailRecPeBtn[1] - 4 + (Taball_MainIdx - 3)
							* (mailTitleBtn[1] - mailRecPeBtn[1]),
					mailContBtn[2] + 8, UtilAPI.getButtonHeight(11) + 8);
		} else if (Taball_MainIdx >= 3 && Taball_MainIdx==5&& mainMenuIdx == 0
				&& BaseExt.getCurPatForm() == 0) {
			UtilAPI.drawBox(3, mailContBtn[0] - 4,
					mailRecPeBtn[1] - 4 + (Taball_MainIdx - 3)
							* (mailTitleBtn[1] - mailRecPeBtn[1]),
					mailContBtn[2] + 8, UtilAPI.getButtonHeight(21) + 8);
		}
	}

	/*
	 * 初始化邮件玩家信息列表
	 */
	public static void initMailerData(String[] mailname, byte[] sex,
			byte[] level, String[] country) {
		// Stores the given arrays themselves; all four must have the same length, since
		// drawToMailList indexes them together.
		mailer_names = mailname;
		mailer_sex = sex;
		mailer_level = level;
		mailer_Country = country;
	}

 
	public static void initToMailList() {
		// Builds the correspondent chooser: a return command at the bottom right and one 30-pixel
		// row per name. Focus starts on the list; with mailer_names null the list is empty.
		String clname = "choosemailer";
		String[] CNAMES = { "choosemailer_return", };
		CommandList.destroy(clname, true);
		int id = 0;
		Command.newCmd(CNAMES[id], 40, 2547,
				2547, "", UtilAPI.getButtonWidth(40));
		if (0 == CommandList.newCmdGroup(clname)) {
			CommandList
					.addGroupCmd(
							clname,
							CNAMES[id],
							UIHandler.NewSUIMainBakPos[0]
									+ UIHandler.NewSUIMainBakPos[2] - UtilAPI
									.getButtonWidth(40), UIHandler.NewBtnY);// 返回键
		}
		ItemList.destroy(clname);
		if (0 == ItemList.newItemList(clname, new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10) })) {
			if (mailer_names != null) {
				for (int i = 0; i < mailer_names.length; i++) {
					ItemList.addItem(clname, 30);

				}
			}
		}
		mailer_mainidx = 0;
	}




	public static int runToMailList() {
		// Correspondent chooser input. Returns 1 when a name is chosen (runMail then reads the
		// list selection), 0 to leave without choosing, -1 otherwise. Activating a list row
		// reaches rt 2 with focus on the list; activating the return command reaches rt 2 with
		// focus on the command. An empty list moves focus to the command.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int rt = UtilAPI.runButtonSelect();
		String cmdName = "choosemailer";
		if (rt == 0) {
			if(mailer_mainidx == 1) {
				byte idx=CommandList.getSelectIdx(cmdName);
				if ((BaseInput.isSingleKeyPressed(1) || BaseInput.isSteadyKeyPressed(1)) 
						&& idx == 0) {
					mailer_mainidx = 0;
					BaseInput.clearState();
				}
			}
			if(BaseInput.isSingleKeyPressed(262144)) {
				mailer_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(cmdName, CommandList.getCmdNum(cmdName) - 1);
			}
			String cmdRT = CommandList.run(cmdName, mailer_mainidx == 1 ? 3 : 2);
			if (cmdRT.endsWith("2")) {
				rt = 2;
			} else if(cmdRT.endsWith("1")) {
				mailer_mainidx = 1;
			}
			int idx = ItemList.runItemList(cmdName, mailer_mainidx == 0 ? 3 : 2);
			if (ItemList.getItemNum(cmdName) <= 0 && mailer_mainidx == 0) {
				mailer_mainidx = 1;
			} else if(idx == ItemList.getItemNum(cmdName) && mailer_mainidx == 0) {
				mailer_mainidx = 1;
				BaseInput.clearState();
			}
			else if (idx <= -100) {
				mailer_mainidx = 0;
			} else if (idx >= 10000) {
				mailer_mainidx = 0;
				rt = 2;
			}
		}
		if (rt == 2) {
			if (mailer_mainidx == 0 ) {
				return 1;
			}else if(mailer_mainidx == 1){
				return 0;
			}
		}
		return -1;
	}
	public static void drawToMailList() {
		// Row height is the list's total height (index 5) divided by the row count, minus 3: five
		// 30-pixel rows give 27. Each row shows the name and, after it, "sex (country levelX)".
		UIHandler.drawNewSecondUI((short) 8912);
		String cmdName = "choosemailer";
		CommandList.draw(cmdName, mailer_mainidx == 1, false);
		int x = ItemList.getPosInfo(cmdName)[0];
		int y = ItemList.getPosInfo(cmdName)[1];
		int w = ItemList.getPosInfo(cmdName)[2];
		int h = ItemList.getPosInfo(cmdName)[3];
		if (ItemList.getItemNum(cmdName) > 0 && !isReqMailer) {
			ItemList.drawScroll(cmdName, x + w, y, h);
			int itemh = ItemList.getPosInfo(cmdName)[5]
					/ ItemList.getItemNum(cmdName) - 3;
			int offY = ItemList.getPosInfo(cmdName)[4];
			int clip[] = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			for (int i = 0; i < ItemList.getItemNum(cmdName); i++) {
				int itemy = ItemList.getItemPos(cmdName, i);
				if ((itemy + itemh - offY > 0)
						&& (itemy - offY <= h)) {
					boolean isSel = (ItemList.getSelectIdx(cmdName) == i)
							&& (mailer_mainidx == 0);
					UtilAPI.drawBox(5, x, y + itemy - offY, w, itemh);
					int titlebg_y = y - offY + itemy;
					String itemName = mailer_names[i];
					String country = mailer_Country[i];
					byte level = mailer_level[i];
					String	sex = mailer_sex[i] == 0 ? SentenceExtraction.getSentenceByTitle(222, "di_女", null)
							: SentenceExtraction.getSentenceByTitle(221, "di_男", null);
					String feature = sex + " (" + country + " "+ level + SentenceExtraction.getSentenceByTitle(1586, "di_级", null) + ")";
					UtilAPI.drawStokeText(itemName, x+5, y + itemy + (itemh - FONT_H) / 2 - offY, 8321219,
							0, 0);
					UtilAPI.drawStokeText(feature, x + 15 + BasePaint.getStringWidth(itemName) - 5, y + itemy + (itemh - FONT_H) / 2 - offY, 3381657,
							0, 0);
					if (isSel) {
						UtilAPI.drawBox(3, x-3, titlebg_y-3, w+6, itemh+6);
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			UtilAPI.drawBox(5, x, y, w + 20, h);
			String info=isReqMailer			?	SentenceExtraction.getSentenceByTitle(219, "di_请求中", null)
						:	SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null);
			UtilAPI.drawStokeText(info, x + 5, y + 5, 8321219, 0, 0);
			
		}
	}
	
	static void initTabSys(){
		// System tab setup: same row height rule, three filter buttons and the list below them;
		// syslabel_idx -1 makes runTabSys build the unread list first.
		mainTabPanel = (short)((FONT_H + 2) * 2);
		if(mainTabPanel < 50){
			mainTabPanel = 50;
		}
		ItemList.destroy("sys");
		ItemList.newItemList("sys", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 15) });
		int buttonw = UtilAPI.getButtonWidth(5);
		int buttonh = UtilAPI.getButtonHeight(5);
		int ngap = 5;
		if (4 * buttonw + 15 > contentTabPos[2]) {
			ngap = 0;
		}
		unreadSysBtn = new short[] { (short) (contentTabPos[0] + 5),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		offSysBtn = new short[] { (short) (contentTabPos[0] + 5 + buttonw + ngap + 5),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		actSysBtn = new short[] { (short) (contentTabPos[0] + 5 + 2 * (buttonw + ngap) + 10),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		Taball_MainIdx = 0;
		syslabel_idx = -1;
	}
	
	static int runTabSys(){
		// Input for the system tab, structured like runTabDoc with three labels. Right leaves for
		// tab 4 only when the label index is already 3; left from the unread label leaves for tab
		// 2.
		byte oldSelId = syslabel_idx;
		if(BaseInput.isPointerAction(1, readButtonPos[0], readButtonPos[1],
				readButtonPos[2], readButtonPos[3])){
			Taball_MainIdx = 1;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(readButtonPos[0], readButtonPos[1],
					readButtonPos[2], readButtonPos[3]);
		}else if(BaseInput.isPointerAction(1, delButtonPos[0], delButtonPos[1],
				delButtonPos[2], delButtonPos[3])) {
			Taball_MainIdx = 2;
			mainMenuIdx = 0;
			UtilAPI.initButtonSelect(delButtonPos[0], delButtonPos[1],
					delButtonPos[2], delButtonPos[3]);
		}else if (BaseInput.isPointerAction(1, unreadSysBtn[0], unreadSysBtn[1],
				unreadSysBtn[2], unreadSysBtn[3])) {
			syslabel_idx = 0;
			BaseInput.clearState();
		} else if (BaseInput.isPointerAction(1, offSysBtn[0], offSysBtn[1],
				offSysBtn[2], offSysBtn[3])) {
			syslabel_idx = 1;
			BaseInput.clearState();
		}else if (BaseInput.isPointerAction(1, actSysBtn[0], actSysBtn[1],
				actSysBtn[2], actSysBtn[3])) {
			syslabel_idx = 2;
			BaseInput.clearState();
		}
		
		if(BaseInput.isSingleKeyPressed(8)){
			if (syslabel_idx == 3) {
				LablePanel.setSelectIdx("menu", 4);
				BaseInput.clearState();
				return 1;
			} else {
				syslabel_idx++;
			}
		}else if(BaseInput.isSingleKeyPressed(4)){
			if (syslabel_idx == 0) {
				LablePanel.setSelectIdx("menu", 2);
				BaseInput.clearState();
				return 1;
			} else {
				syslabel_idx--;
			}
		}
		
		// label changed (or none chosen yet): rebuild the list for the new label
		if (oldSelId != syslabel_idx || syslabel_idx == -1) {
			if(syslabel_idx == 0 || syslabel_idx == -1){
				syslabel_idx = 0;
				initTabSysUnread();
			}else if (syslabel_idx == 1) {
				initTabSysOff();
			}else if(syslabel_idx == 2){
				initTabDocAct();
			}
			RollField.destroy();
			Taball_MainIdx = 0;
			mainMenuIdx = 0;
		}else{
			if (Taball_MainIdx != 0) {
				if (BaseInput.isSingleKeyPressed(2)) {
					// Down leaves for the return button once focus is at index 3 or beyond.
					if (Taball_MainIdx >= 3) {
						return 1;
					} else {
						Taball_MainIdx++;
					}
				} else if (BaseInput.isSingleKeyPressed(65536)) {
					choosedTabSys();
				}else if (BaseInput.isSingleKeyPressed(1)) {
					Taball_MainIdx--;
				}
				BaseInput.clearKeyEvent();
			}
			int idx = ItemList.runItemList(
					"sys",
					(mainMenuIdx == 0 && Taball_MainIdx == 0) ? 3 : 2);
			if (idx >= 10000) {
				idx = idx - 10000;
				choosedTabSys();
			} else if (idx <= -100) {
				idx = -idx - 100;
				mainMenuIdx = 0;
				Taball_MainIdx = 0;
			} else if (idx == ItemList.getItemNum("sys")
					&& Taball_MainIdx == 0) {
				Taball_MainIdx = 1;
			}
		}
		return -1;
	}
	static void choosedTabSys(){
		// Confirm action of the system tab. Entries open with type 51, which statusJump handles
		// like 48, 49 and 50. Bulk scope is syslabel_idx + 8: 8 unread, 9 official, 10 activity.
		if(Taball_MainIdx == 0){
			statusJump(MesId[ItemList.getSelectIdx("sys")], (byte)51);
		}else if(Taball_MainIdx == 2){
			statusUI = STATUS_ALLOPER;
			OperType = 0;
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1715, "di_提示删系消息", null), 0);
			OperCont = (byte)(syslabel_idx + 8);
		}else if(Taball_MainIdx == 1){
			statusUI = STATUS_ALLOPER;
			OperType = 1;
			OperCont = (byte)(syslabel_idx + 8);
			UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1716, "di_提示标系消息", null), 0);
		}
	}
	static void drawTabSys(){
		// Draws the system list like the document list, with three filter buttons.
		int pagebuttonH = UtilAPI.getButtonHeight(12);
		if (ItemList.getItemNum("sys") <= 0) {
			UtilAPI.drawBox(5, contentTabPos[0], contentTabPos[1]
					+ pagebuttonH + 5, contentTabPos[2],
					contentTabPos[3] - pagebuttonH - 10);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null),
					contentTabPos[0] + 5, contentTabPos[1] + pagebuttonH + 10,
					8321219, 0, 0);
		} else {
			int pos[] = ItemList.getPosInfo("sys");
			int x = pos[0];
			int y =  pos[1];
			int w =  pos[2];
			int h =  pos[3];
			w = w+(ItemList.drawScroll("sys", x + w, y + 5, h - 10) ? 0 : 20);
			int clip[] = BasePaint.getClip();
			BasePaint.setClip(x, y, w, h);
			int scrollOffY = pos[4];
			for (int i = 0; i < ItemList.getItemNum("sys"); i++) {
				int itemY = ItemList.getItemPos("sys", i);
				if (itemY + mainTabPanel - scrollOffY > 0
						&& itemY - scrollOffY <= contentTabPos[3]) {
					boolean isSel = mainMenuIdx == 0 && Taball_MainIdx == 0
							&& ItemList.getSelectIdx("sys") == i;
					UtilAPI.drawBox(5, x, y + itemY - scrollOffY, w, mainTabPanel);
					
					int index = getIdx(0, MesId[i]);
					byte status = MessageManage.status[0][index];
					byte type = MessageManage.types[0][index];
					String title = MessageManage.titles[0][index];
					long sendTime = MessageManage.sendTimes[0][index];
					int pngId = status == 0 ? 1993 : 1994;
					int nh = BaseRes.getResHeight(pngId, 0);
					int nw = BaseRes.getResWidth(pngId, 0);
					BaseRes.drawPng(pngId, x+5, y + itemY - scrollOffY + (FONT_H - nh)/2 , 0);
					UtilAPI.drawString(UtilAPI.getDataString(sendTime), x + nw + 10, y + itemY - scrollOffY, 0, UIHandler.SysFontColor[2]);
					RollField.draw("sysmail"+i, 
							title, x+5, y + itemY - scrollOffY + FONT_H, contentTabPos[2]-16, isSel && contentTabPos[2]-16<BasePaint.getStringWidth(title), 0x5FD6D6);
					
					if(isSel){
						UtilAPI.drawBox(3, x - 3, y + itemY - 3 - scrollOffY, w + 6, mainTabPanel + 6);
					}
				}
			}
			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}

		UtilAPI.drawButton(unreadSysBtn[0], unreadSysBtn[1], 5,
				unreadSysBtn[2], 10205, syslabel_idx == 0);
		UtilAPI.drawButton(offSysBtn[0], offSysBtn[1], 5,
				offSysBtn[2], 10212, syslabel_idx == 1);
		UtilAPI.drawButton(actSysBtn[0], actSysBtn[1], 5,
				actSysBtn[2], 10214, syslabel_idx == 2);
		UtilAPI.drawButton(readButtonPos[0], readButtonPos[1], 41,
				readButtonPos[2], 2641, mainMenuIdx == 0 && Taball_MainIdx == 1);
		UtilAPI.drawButton(delButtonPos[0], delButtonPos[1], 41,
				delButtonPos[2], 2640, mainMenuIdx == 0 && Taball_MainIdx == 2);
	}
	
	static void initTabSysUnread(){
		// Unread system messages: getMsgs(51, 0) matches unread slots of types 47, 48, 50 and 51,
		// leaving out type 49.
		ItemList.destroy("sys");
		ItemList.newItemList("sys", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 15) });
		MesId = MessageManage.getMsgs(51, 0);
		int size = MesId.length;
		for(int i = 0; i < size ; i++){
			ItemList.addItem("sys", mainTabPanel);
		}
	}
	static void initTabSysOff(){
		// All official system messages, read or not (type 48 exactly).
		ItemList.destroy("sys");
		ItemList.newItemList("sys", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 15) });
		MesId = MessageManage.getMsgs(48, 2);
		int size = MesId.length;
		for(int i = 0; i < size; i++){
			ItemList.addItem("sys", mainTabPanel);
		}
	}
	static void initTabDocAct(){
		// All activity messages, read or not (type 50 exactly), in the system tab's list widget.
		ItemList.destroy("sys");
		ItemList.newItemList("sys", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 15) });
		MesId = MessageManage.getMsgs(50, 2);
		int size = MesId.length;
		for(int i = 0; i < size; i++){
			ItemList.addItem("sys", mainTabPanel);
		}
	}
	static void initTabEvent(){
		// Event tab setup: four filter buttons spaced like the system ones, with the list below;
		// EventLable_Sel_Idx -1 makes the first run build the unread list.
		mainTabPanel = (short)((FONT_H + 2) * 2);
		if(mainTabPanel < 50){
			mainTabPanel = 50;
		}
		ItemList.destroy("message_event_itemlist");
		ItemList.newItemList("message_event_itemlist", new short[] { contentTabPos[0],
				(short) (contentTabPos[1] + UtilAPI.getButtonHeight(12) + 10),
				(short) (contentTabPos[2] - 20),
				(short) (contentTabPos[3] - UtilAPI.getButtonHeight(12) - 15) });
		int buttonw = UtilAPI.getButtonWidth(5);
		int buttonh = UtilAPI.getButtonHeight(5);
		int ngap = 5;
		if (4 * buttonw + 15 > contentTabPos[2]) {
			ngap = 0;
		}
		event_Unread_Pos = new short[] { (short) (contentTabPos[0] + 5),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		event_Garrison_Pos = new short[] { (short) (contentTabPos[0] + 5 + buttonw + ngap + 5),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		event_Event_Pos = new short[] { (short) (contentTabPos[0] + 5 + 2 * (buttonw + ngap) + 10),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		event_Other_Pos = new short[] { (short) (contentTabPos[0] + 5 + 3 * (buttonw + ngap) + 15),
				contentTabPos[1], (short) buttonw, (short) buttonh };
		
		EventMain_Sel_idx = 0;
		EventLable_Sel_Idx = -1;
	}

    //全部Lable的状态索引
    static byte Taball_MainIdx;

//service
    static int Lable_Sel_Idx;
//    客服菜单
    static short[] AddNewFAQ_pos;


    //=========================事件TAB=========================
    static int runTabEvent() {
        // Input for the event tab. Labels change only by pointer; any change, or the initial -1,
        // rebuilds the list and resets focus, otherwise the list runs. Every path returns -1, so
        // runMainMenu never changes mainMenuIdx from here.
        int tempEventLable_Sel_Idx = EventLable_Sel_Idx;
        if (BaseInput.isPointerAction(1, readButtonPos[0], readButtonPos[1], readButtonPos[2], readButtonPos[3])) {
            EventMain_Sel_idx = 1;
            mainMenuIdx = 0;
            UtilAPI.initButtonSelect(readButtonPos[0], readButtonPos[1], readButtonPos[2], readButtonPos[3]);
        } else if (BaseInput.isPointerAction(1, delButtonPos[0], delButtonPos[1], delButtonPos[2], delButtonPos[3])) {
                EventMain_Sel_idx = 2;
                mainMenuIdx = 0;
                UtilAPI.initButtonSelect(delButtonPos[0], delButtonPos[1], delButtonPos[2], delButtonPos[3]);
        }
        if (BaseInput.isPointerAction(1, event_Unread_Pos[0], event_Unread_Pos[1], event_Unread_Pos[2], event_Unread_Pos[3])) {
            EventLable_Sel_Idx = 0;
            BaseInput.clearState();

        } else if (BaseInput.isPointerAction(1, event_Garrison_Pos[0], event_Garrison_Pos[1], event_Garrison_Pos[2], event_Garrison_Pos[3])) {
            EventLable_Sel_Idx = 1;
            BaseInput.clearState();

        } else if (BaseInput.isPointerAction(1, event_Event_Pos[0], event_Event_Pos[1], event_Event_Pos[2], event_Event_Pos[3])) {
            EventLable_Sel_Idx = 2;
            BaseInput.clearState();

        } else if (BaseInput.isPointerAction(1, event_Other_Pos[0], event_Other_Pos[1], event_Other_Pos[2], event_Other_Pos[3])) {
            EventLable_Sel_Idx = 3;
            BaseInput.clearState();
        }

        // The list runs only when the label is unchanged and set; the initial -1 always takes the
        // rebuild branch.
        if (tempEventLable_Sel_Idx == EventLable_Sel_Idx && EventLable_Sel_Idx != -1) {
            int menusize = 2;
            if (mainMenuIdx == 0 && EventMain_Sel_idx == 0) {
                menusize = 3;
            }
            int ret = ItemList.runItemList("message_event_itemlist", menusize);
            if (ret >= 10000) {
                ret -= 10000;
            } else if (ret <= -100) {
                int m = -ret - 100;
                mainMenuIdx = 0;
                EventMain_Sel_idx = 0;
            }
        } else {

            if (EventLable_Sel_Idx == 0 || EventLable_Sel_Idx == -1) {
                EventLable_Sel_Idx = 0;
                initTabEventUnread();

            } else if (EventLable_Sel_Idx == 1) {
                initTabDocWarn();

            } else if (EventLable_Sel_Idx == 2) {
                initTabDocEvent();

            } else if (EventLable_Sel_Idx == 3) {
                initTabDocElse();
            }
            RollField.destroy();
            EventMain_Sel_idx = 0;
            mainMenuIdx = 0;

        }
        return -1;
    }


    static void choosedTabEvent() {
        // Confirm action of the event tab: open the selected entry with its stored type, or a bulk
        // confirmation whose scope follows the label: 12 unread, 3 war, 10 event, 5 other.
        if (EventMain_Sel_idx == 0) {
            int chooseIdx = ItemList.getSelectIdx("message_event_itemlist");
            long chooseMesId = MesId[chooseIdx];
            int java_List_Mes_Ty = getIdx(0, chooseMesId);
            byte chooseMesType = types[0][java_List_Mes_Ty];
            statusJump(chooseMesId, chooseMesType);
        } else if (EventMain_Sel_idx == 2) {
            //删除当前公文
            statusUI = STATUS_ALLOPER;
            OperType = 0;
            if (EventLable_Sel_Idx == 0) {
                OperCont = 12;
            } else if (EventLable_Sel_Idx == 1) {
                OperCont = 3;
            } else if (EventLable_Sel_Idx == 2) {
                OperCont = 10;
            } else if (EventLable_Sel_Idx == 3) {
                OperCont = 5;
            }
            UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1707, "di_提示删此公文", null), 0);
        } else if (EventMain_Sel_idx == 1) {
            //标记当前公文
            statusUI = STATUS_ALLOPER;
            OperType = 1;
            if (EventLable_Sel_Idx == 0) {
                OperCont = 12;
            } else if (EventLable_Sel_Idx == 1) {
                OperCont = 3;
            } else if (EventLable_Sel_Idx == 2) {
                OperCont = 10;
            } else if (EventLable_Sel_Idx == 3) {
                OperCont = 5;
            }
            UtilAPI.initComBigTip(SentenceExtraction.getSentenceByTitle(1708, "di_提示标此公文", null), 0);
        }
    }


    static void drawTabEvent() {
        // Draws the event list like the system list, with four filter buttons.
        int buttonHeight = UtilAPI.getButtonHeight(12);
        if (ItemList.getItemNum("message_event_itemlist") <= 0) {
            UtilAPI.drawBox(5, contentTabPos[0], contentTabPos[1] + buttonHeight + 5, contentTabPos[2], contentTabPos[3] - buttonHeight - 10);
            UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(5, "di_列表为空", null), contentTabPos[0] + 5, contentTabPos[1] + buttonHeight + 10, 8321219, 0, 0);
        } else {
            int[] pos = ItemList.getPosInfo("message_event_itemlist");
            int X = pos[0];
            int Y = pos[1];
            int W = pos[2];
            int H = pos[3];
            int p = 20;
            W += ItemList.drawScroll("message_event_itemlist", X + W, Y + 5, H - 10) ? 0 : p;
            int[] bupClip = BasePaint.getClip();
            BasePaint.setClip(X, Y, W, H);
            int itemY = pos[4];
            for (int idx = 0; idx < ItemList.getItemNum("message_event_itemlist"); idx++) {
                int curY = ItemList.getItemPos("message_event_itemlist", idx);
                if (curY + mainTabPanel - itemY > 0 && curY - itemY <= contentTabPos[3]) {
                    boolean isSelect = mainMenuIdx == 0 && Taball_MainIdx == 0 && ItemList.getSelectIdx("message_event_itemlist") == idx;
                    UtilAPI.drawBox(5, X, Y + curY - itemY, W, mainTabPanel);
                    int java_List_Mes_Ty = getIdx(0, MesId[idx]);
                    byte Status = status[0][java_List_Mes_Ty];
                    byte Types = types[0][java_List_Mes_Ty];
                    String Titles = titles[0][java_List_Mes_Ty];
                    long sendTimesi = sendTimes[0][java_List_Mes_Ty];
                    int imgId = Status == 0 ? 1993 : 1994;
                    int imgH = BaseRes.getResHeight(imgId, 0);
                    int imgW = BaseRes.getResWidth(imgId, 0);
                    BaseRes.drawPng(imgId, X + 5, Y + curY - itemY + (FONT_H - imgH) / 2, 0);
                    UtilAPI.drawString(UtilAPI.getDataString(sendTimesi), X + 10 + imgW, Y + curY - itemY, 0, UIHandler.SysFontColor[2]);
                    RollField.draw("sysmail" + idx, Titles, X + 5, Y + curY - itemY + FONT_H, contentTabPos[2] - 16, isSelect && (contentTabPos[2] - 16) < BasePaint.getStringWidth(Titles), 6280918);
                    if (isSelect) {
                        UtilAPI.drawBox(3, X - 3, Y + curY - 3 - itemY, W + 6, mainTabPanel + 6);
                    }
                }
            }
            BasePaint.setClip(bupClip[0], bupClip[1], bupClip[2], bupClip[3]);
        }

        UtilAPI.drawButton(event_Unread_Pos[0], event_Unread_Pos[1], 5, event_Unread_Pos[2], 10205, EventLable_Sel_Idx == 0);
        UtilAPI.drawButton(event_Garrison_Pos[0], event_Garrison_Pos[1], 5, event_Garrison_Pos[2], 10206, EventLable_Sel_Idx == 1);
        UtilAPI.drawButton(event_Event_Pos[0], event_Event_Pos[1], 5, event_Event_Pos[2], 10213, EventLable_Sel_Idx == 2);
        UtilAPI.drawButton(event_Other_Pos[0], event_Other_Pos[1], 5, event_Other_Pos[2], 10208, EventLable_Sel_Idx == 3);


        UtilAPI.drawButton(readButtonPos[0], readButtonPos[1], 41, readButtonPos[2], 2641, mainMenuIdx == 0 && Taball_MainIdx == 1);
        UtilAPI.drawButton(delButtonPos[0], delButtonPos[1], 41, delButtonPos[2], 2640, mainMenuIdx == 0 && Taball_MainIdx == 2);
    }


    static void initTabEventUnread() {
        // Unread events: getMsgs(128, 0) gathers unread slots of types 17, 18, 49 and 128.
        ItemList.destroy("message_event_itemlist");
        int buttonHeight = UtilAPI.getButtonHeight(12);
        ItemList.newItemList("message_event_itemlist", new short[]{contentTabPos[0], (short) (contentTabPos[1] + buttonHeight + 10), (short) (contentTabPos[2] - 20), (short) (contentTabPos[3] - buttonHeight - 15)});


        MesId = getMsgs(128, 0);
        for (int idx = 0; idx < MesId.length; idx++) {
            ItemList.addItem("message_event_itemlist", mainTabPanel);
        }
    }

    //战争
    static void initTabDocWarn() {
        // War label: all type 17 messages.
        ItemList.destroy("message_event_itemlist");
        int buttonHeight = UtilAPI.getButtonHeight(12);
        ItemList.newItemList("message_event_itemlist", new short[]{contentTabPos[0], (short) (contentTabPos[1] + buttonHeight + 10), (short) (contentTabPos[2] - 20), (short) (contentTabPos[3] - buttonHeight - 10)});
        ItemList.delAllItem("message_event_itemlist");
        MesId = getMsgs(17, 2);
        for (int idx = 0; idx < MesId.length; idx++) {
            ItemList.addItem("message_event_itemlist", mainTabPanel);
        }
        
    }

    //其它
    static void initTabDocElse() {
        // Other label: all type 18 messages.
        ItemList.destroy("message_event_itemlist");
        int buttonHeight = UtilAPI.getButtonHeight(12);
        ItemList.newItemList("message_event_itemlist", new short[]{contentTabPos[0], (short) (contentTabPos[1] + buttonHeight + 10), (short) (contentTabPos[2] - 20), (short) (contentTabPos[3] - buttonHeight - 10)});
        MesId = getMsgs(18, 2);
        for (int idx = 0; idx < MesId.length; idx++) {
            ItemList.addItem("message_event_itemlist", mainTabPanel);
        }

    }

    static void initTabDocEvent() {
        // Event label: all type 49 messages.
        ItemList.destroy("message_event_itemlist");
        int buttonHeight = UtilAPI.getButtonHeight(12);
        ItemList.newItemList("message_event_itemlist", new short[]{contentTabPos[0], (short) (contentTabPos[1] + buttonHeight + 10), (short) (contentTabPos[2] - 20), (short) (contentTabPos[3] - buttonHeight - 15)});
        MesId = getMsgs(49, 2);
        for (int idx = 0; idx < MesId.length; idx++) {
            ItemList.addItem("message_event_itemlist", mainTabPanel);
        }

    }

//=========================服务TAB=========================
    static void initCS() {
        // Customer-service setup: two label buttons, the new-ticket and send buttons at the read
        // button's spot, and the agreement row near the bottom. NEWFAQ_agree_pos holds the
        // checkbox rectangle, its unchecked and checked image ids, and the rectangle of the
        // agreement link placed after the prompt text. Ends on the ticket list.
        int itemW = UtilAPI.getButtonWidth(12);
        int itemH = UtilAPI.getButtonHeight(12);
        Service_Conn_Pos = new short[]{(short) (contentTabPos[0] + 5), contentTabPos[1], (short) itemW, (short) itemH};
        Service_Auto_Pos = new short[]{(short) (contentTabPos[0] + 10 + itemW + 5), contentTabPos[1], (short) itemW, (short) itemH, (short) (contentTabPos[0] + contentTabPos[2] - 5 - UtilAPI.getButtonWidth(5)), (short) (contentTabPos[1] + (itemH - UtilAPI.getButtonHeight(5)) / 2), (short) UtilAPI.getButtonWidth(5), (short) UtilAPI.getButtonHeight(5)};

        AddNewFAQ_pos = new short[]{(short) (boxBakPos[0] + 25), (short) (boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(40)), (short) UtilAPI.getButtonWidth(41), (short) UtilAPI.getButtonHeight(41)};
        NEWFAQ_send_pos = new short[]{(short) (boxBakPos[0] + 25), (short) (boxBakPos[1] + boxBakPos[3] - 15 - UtilAPI.getButtonHeight(40)), (short) UtilAPI.getButtonWidth(41), (short) UtilAPI.getButtonHeight(41)};
        String CS_AgreeFAQ = SentenceExtraction.getSentenceByTitle(3054, "di_请仔细阅读并勾选同意", null);
        String CS_MoniGame = SentenceExtraction.getSentenceByTitle(3059, "di_游戏账号注销协议", null);
        int CS_AgreeFAQW = BasePaint.getStringWidth(CS_AgreeFAQ);
        int CS_MoniGameW = BasePaint.getStringWidth(CS_MoniGame);
        BasePaint.getFontHeight();
        int CS_ButtonUnCheck = 8551;
        int CS_ButtonCheck = 8552;
        int CS_ButtonW = BaseRes.getResWidth(CS_ButtonUnCheck, 0);
        int CS_ButtonH = BaseRes.getResHeight(CS_ButtonUnCheck, 0);
        int CS_AgreeX = contentTabPos[0] + 25;
        int CS_AgreeY = contentTabPos[1] + contentTabPos[3] - itemH - 15;
        NEWFAQ_agree_pos = new short[]{(short) CS_AgreeX, (short) (CS_AgreeY), (short) CS_ButtonW, (short) CS_ButtonH, (short) CS_ButtonUnCheck, (short) CS_ButtonCheck, (short) (CS_AgreeX + CS_ButtonW + CS_AgreeFAQW), (short) (CS_AgreeY), (short) CS_MoniGameW, (short) CS_ButtonH};
        shownotice_detail = false;
        initCS_conns();
        IsShowEvaluate = false;
    }


    static int runCS() {
        // Input for the customer-service tab. Pointer or keys pick label 0 (tickets) or 1 (auto
        // help); left from label 0 leaves for tab 3. A label change initialises that label,
        // otherwise its run method runs. Afterwards the staged account-cancel or real-name
        // requests open the new-ticket form and, once faq_title is present, preselect the title
        // and detail whose text matches.
        int tempLable_Sel_Idx = Lable_Sel_Idx;
        if (BaseInput.isPointerAction(1, Service_Conn_Pos[0], Service_Conn_Pos[1], Service_Conn_Pos[2], Service_Conn_Pos[3])) {
            Lable_Sel_Idx = 0;
            UtilAPI.initButtonSelect(Service_Conn_Pos[0], Service_Conn_Pos[1], Service_Conn_Pos[2], Service_Conn_Pos[3]);

        } else if (BaseInput.isPointerAction(1, Service_Auto_Pos[0], Service_Auto_Pos[1], Service_Auto_Pos[2], Service_Auto_Pos[3])) {
            Lable_Sel_Idx = 1;
            UtilAPI.initButtonSelect(Service_Auto_Pos[0], Service_Auto_Pos[1], Service_Auto_Pos[2], Service_Auto_Pos[3]);

        }

        if (BaseInput.isSingleKeyPressed(8)) {

            if (Lable_Sel_Idx == 0) {
                Lable_Sel_Idx++;
            }
        } else if (BaseInput.isSingleKeyPressed(4)) {

            if (Lable_Sel_Idx == 0) {
                LablePanel.setSelectIdx("menu", 3);
                BaseInput.clearState();
                return 1;
            } else {
                Lable_Sel_Idx--;
            }
        }
        // Up focuses content, down focuses the return button and stops here, and the press key
        // runs chooseCS.
        if (BaseInput.isSingleKeyPressed(1)) {
            mainMenuIdx = 0;
            BaseInput.clearState();
        } else if (BaseInput.isSingleKeyPressed(2)) {
            mainMenuIdx = 1;
            BaseInput.clearState();
            return -1;
        } else if (BaseInput.isSingleKeyPressed(65536)) {
            chooseCS();
        }

        if (tempLable_Sel_Idx != Lable_Sel_Idx && Lable_Sel_Idx != -1) {
            if (Lable_Sel_Idx == 0) {
                initCS_conns();
            } else if (Lable_Sel_Idx == 1) {
                initCS_autos();
            }
        } else {
            if (Lable_Sel_Idx == 0) {
                runCS_conns();
            } else if (Lable_Sel_Idx == 1) {
                runCS_autos();
            }
        }
        if (isShowAccountDelete == 1) {
            isShowAccountDelete = 2;
            mainMenuIdx = 0;
            now_csconns_status = 1;
            initCS_conns_sendNEWFAQ();
        }
        if (isShowAccountDelete == 2 && faq_title != null) {
            // faqtitle_sel_idx is stored 1-based like a popup row, so title i gets i + 1; the
            // detail search then looks only in that title's row.
            isShowAccountDelete = 0;
            //激活选中
            String str = SentenceExtraction.getSentenceByTitle(3056, "di_账号注销申请", null);
            for (int i = 0; i < faq_title.length; i++) {
                String tempStr = faq_title[i];
                if (tempStr.equals(str)) {
                    faqtitle_sel_idx = i + 1;
                    break;
                }
            }
            if (faqtitle_sel_idx > 0) {
                String[] faqs = faq_detail[faqtitle_sel_idx - 1];
                for (int i = 0; i < faqs.length; i++) {
                    String faq = faqs[i];
                    if (faq.equals(str)) {
                        faqdetail_sel_idx = i + 1;
                        faqdetail_ownerauto = faq;
                        break;
                    }
                }
            }
        }
        if (isShowRealNameDelete == 1 || isShowRealNameDelete == 3) {
            int type = isShowRealNameDelete;
            isShowRealNameDelete = 2;
            mainMenuIdx = 0;
            now_csconns_status = 1;
            initCS_conns_sendNEWFAQ();
            if (type == 1) {
                isShowRealNameDeleteTitles = SentenceExtraction.getSentenceByTitle(3057, "di_实名认证解除申请", null);
            } else if (type == 3) {
                isShowRealNameDeleteTitles = SentenceExtraction.getSentenceByTitle(3135, "di_个人信息撤回", null);
            }
        }
        // Same preselection for the real-name request, matching the stored title text.
        if (isShowRealNameDelete == 2 && faq_title != null) {
            isShowRealNameDelete = 0;
            //激活选中
            for (int i = 0; i < faq_title.length; i++) {
                String tempStr = faq_title[i];
                if (tempStr.equals(isShowRealNameDeleteTitles)) {
                    faqtitle_sel_idx = i + 1;
                    break;
                }
            }
            if (faqtitle_sel_idx > 0) {
                String[] faqs = faq_detail[faqtitle_sel_idx - 1];
                for (int i = 0; i < faqs.length; i++) {
                    String faq = faqs[i];
                    if (faq.equals(isShowRealNameDeleteTitles)) {
                        faqdetail_sel_idx = i + 1;
                        faqdetail_ownerauto = faq;
                        break;
                    }
                }
            }
        }
        return -1;
    }



	// 0是留言列表，1是正在新建留言，2是查看留言详情

	// 客服自动回复
	static String[] faq_title;
	/** 标记用户选中的问题分类 */
	static int faqtitle_sel_idx;

	/**
	 * Set when the mark-resolved button is used in chooseCS; run() then shows its confirmation
	 * and, on confirm, sends status 0 for the selected ticket.
	 */
	static boolean IsSignResolve;// 标记已解决
	// 评价类型：3、2、1，0表示未评价
	static byte server_evaluate_type;

	static void chooseCS() {
		// Confirm action of the customer-service tab, chosen by label, now_csconns_status and
		// Main_Sel_idx. On the ticket list: 1 starts a new ticket, 2 opens the selected ticket, 3
		// shows help. On the new-ticket form and the ticket detail, Main_Sel_idx names the control
		// set by the run method's pointer tests.
		if (Lable_Sel_Idx == 0) {
			if (now_csconns_status == 0) {
				if (Main_Sel_idx == 0) {
				}
				else if (Main_Sel_idx == 1) {
					//新建留言数量
					if (msg_id.length == 5) {
						for (int i=0;i<msg_id.length;i++){
							if (msg_status[i] == 3 ||msg_status[i] == 4 ||msg_status[i] == 5) {
								mainMenuIdx = 0;
								now_csconns_status = 1;
								initCS_conns_sendNEWFAQ();
								return;
							}
						}
						UtilAPI.initColorArrayFontTip(SentenceExtraction
								.getSentenceByTitle(2465, "di_\u95ee\u9898\u6570\u6ee1\u65e0\u6cd5\u65b0\u5efa", null), 1);
						return;
					}
					mainMenuIdx = 0;
					now_csconns_status = 1;
					initCS_conns_sendNEWFAQ();
				}
				else if (Main_Sel_idx == 2) {
					// Opening a ticket clears its new flag locally and requests its conversation;
					// RespCSMsgDetail then switches to the detail view.
					if (msg_sel_idx >= 0 && msg_sel_idx < msg_id.length) {
						//读
						msg_isnew_status[msg_sel_idx] = 1;
						ReqCSMsgDetail(msg_id[msg_sel_idx]);
					}else {
						msg_sel_idx = -1;
					}
				}else if(Main_Sel_idx == 3){//点击客服help
					//设置帮助
					UIHandler.initIllu(SentenceExtraction
							.getSentenceByTitle(2466, "di_\u5982\u4f55\u54a8\u8be2\u5ba2\u670d\u95ee\u9898",
									null), (short) 10542, null, 0);
					shownotice_detail = true;
				}
			}
			else if (now_csconns_status == 1) { //生成新问题，选种
				// New-ticket form: 0 back to the list, 1 choose a detail (the last title opens a
				// free-text input instead), 2 open the long-description input after checking a
				// custom description is 2 to 20 characters, 3 phone input when enabled, 4 submit,
				// 5 choose a title, 6 tick the agreement, 7 read it.
				if (Main_Sel_idx == 0) {
					now_csconns_status = 0;
					Main_Sel_idx = -1;
				}
				else if (Main_Sel_idx == 1) {
					if (faqtitle_sel_idx == faq_title.length) {
						//  自定义问题
						BaseInput.showText("autoFAQtitledetail_input",
								SentenceExtraction.getSentenceByTitle(2467, "di_\u8bf7\u8f93\u9700\u95ee\u9898", null),
								faqdetail_ownerauto, 0, 2,
								20, 0, false);
						return;
					}
					else if(faqtitle_sel_idx != -1 && faqtitle_sel_idx != 0) {
						initChooseFAQ(faq_detail[faqtitle_sel_idx-1], (byte)1);
					}
					else {
						UtilAPI.initColorArrayFontTip(SentenceExtraction
								.getSentenceByTitle(2468, "di_\u8bf7\u9009\u95ee\u9898\u6807\u9898", null), 1);
						return;
					}
				}
				else if (Main_Sel_idx == 2) {
					//问题描述，选中的问题分类
					if(faqtitle_sel_idx != -1 && faqtitle_sel_idx != 0) {
						//如果选中了自定义问题分类，需要查看自定义问题描述输入框
						if (faqtitle_sel_idx == faq_title.length) {
							if(faqdetail_ownerauto.length()<2) {
								UtilAPI.initColorArrayFontTip(SentenceExtraction
										.getSentenceByTitle(2470, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u77ed", null), 1);
								return;
							}
							if(faqdetail_ownerauto.length()>20) {
								UtilAPI.initColorArrayFontTip(SentenceExtraction
										.getSentenceByTitle(2471, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u957f", null), 1);
								return;
							}
							BaseInput.showText("faqask_detail_input",
									SentenceExtraction.getSentenceByTitle(2467, "di_\u8bf7\u8f93\u9700\u95ee\u9898", null),
									faqask_detail, 0, 5,
									100, 0, false);
						}
						//如果选中了问题描述
						else if (faqdetail_sel_idx != -1 && faqdetail_sel_idx != 0) {
							//自定义问题描述 自定义可编辑
							if (faqdetail_sel_idx == faq_detail[faqtitle_sel_idx-1].length) {
								if(faqdetail_ownerauto.length()<2) {
									UtilAPI.initColorArrayFontTip(SentenceExtraction
											.getSentenceByTitle(2470, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u77ed", null), 1);
									return;
								}
								if(faqdetail_ownerauto.length()>20) {
									UtilAPI.initColorArrayFontTip(SentenceExtraction
											.getSentenceByTitle(2471, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u957f", null), 1);
									return;
								}
								BaseInput.showText("faqask_detail_input",
										SentenceExtraction.getSentenceByTitle(2467, "di_\u8bf7\u8f93\u9700\u95ee\u9898", null),
										faqask_detail, 0, 5,
										100, 0, false);
							}
							else {
								//预设问题描述
								BaseInput.showText("faqask_detail_input",
										SentenceExtraction.getSentenceByTitle(2467, "di_\u8bf7\u8f93\u9700\u95ee\u9898", null),
										faqask_detail, 0, 5,
										100, 0, false);
							}
						}
						else {
							UtilAPI.initColorArrayFontTip(SentenceExtraction
									.getSentenceByTitle(2468, "di_\u8bf7\u9009\u95ee\u9898\u6807\u9898", null), 1);
						}
					}
					else {
						UtilAPI.initColorArrayFontTip(SentenceExtraction
								.getSentenceByTitle(2469, "di_\u8bf7\u9009\u95ee\u9898\u5206\u7c7b", null), 1);
					}
				}
				else if (Main_Sel_idx == 3) {
					if(faqask_user_phone_num_ctrl) {
						BaseInput.showText("faqask_user_phone_num_input",
								SentenceExtraction.getSentenceByTitle(2472, "di_\u8f93\u624b\u673a\u4fbf\u4e8e\u56de\u8bbf", null),
								user_phone_num, 0, 3,
								11, 1, false);
					}
				}
				else if (Main_Sel_idx == 4) {
					// Submission checks in order: a title chosen, a custom description of 2 to 20
					// characters when the last title or last detail is chosen, a detail chosen
					// otherwise, long text of 5 to 100 characters, phone empty or at least 11
					// characters, and the agreement ticked for the account-cancel title.
					if (faqtitle_sel_idx == -1 || faqtitle_sel_idx == 0) {
						UtilAPI.initColorArrayFontTip(
							SentenceExtraction.getSentenceByTitle(2473, "di_\u672a\u9009\u62e9\u4e00\u4e2a\u95ee\u9898", null),
							1);
						return;
					}
					else {
						if (faqtitle_sel_idx == faq_title.length) {
							if (faqdetail_ownerauto.length() < 2) {
								UtilAPI.initColorArrayFontTip(SentenceExtraction
										.getSentenceByTitle(2470, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u77ed", null), 1);
								return;
							}
							if (faqdetail_ownerauto.length() > 20) {
								UtilAPI.initColorArrayFontTip(SentenceExtraction
										.getSentenceByTitle(2471, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u957f", null), 1);
								return;
							}
						}
						else {
							if (faqdetail_sel_idx == faq_detail[faqtitle_sel_idx - 1].length) {
								if (faqdetail_ownerauto.length() < 2) {
									UtilAPI.initColorArrayFontTip(SentenceExtraction
											.getSentenceByTitle(2470, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u77ed", null), 1);
									return;
								}
								if (faqdetail_ownerauto.length() > 20) {
									UtilAPI.initColorArrayFontTip(SentenceExtraction
											.getSentenceByTitle(2471, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u957f", null), 1);
									return;
								}
							}
							else if (faqdetail_sel_idx == -1 || faqdetail_sel_idx == 0) {
								UtilAPI.initColorArrayFontTip(
										SentenceExtraction.getSentenceByTitle(2474, "di_\u672a\u9009\u62e9\u4e00\u4e2a\u95ee\u9898\u63cf\u8ff0", null),
										1);
								return;
							}
						}
						if(faqask_detail.length()<5) {
							UtilAPI.initColorArrayFontTip(SentenceExtraction
									.getSentenceByTitle(2470, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u77ed", null), 1);
							return;
						}
						if(faqask_detail.length()>100) {
							UtilAPI.initColorArrayFontTip(SentenceExtraction
									.getSentenceByTitle(2471, "di_\u81ea\u5b9a\u4e49\u95ee\u9898\u63cf\u8ff0\u957f", null), 1);
							return;
						}
						if(user_phone_num.length()<11 && user_phone_num.length()>0) {
							UtilAPI.initColorArrayFontTip(SentenceExtraction
									.getSentenceByTitle(2475, "di_\u8f93\u5165\u624b\u673a\u53f7\u7801\u9519\u8bef", null), 1);
							return;
						}
						if(faq_title[faqtitle_sel_idx-1].equals(SentenceExtraction
								.getSentenceByTitle(3056, "di_\u8d26\u53f7\u6ce8\u9500\u7533\u8bf7", null)) &!showAgreement_isAgree) {
							UtilAPI.initColorArrayFontTip(
									SentenceExtraction.getSentenceByTitle(3054, "di_\u8bf7\u4ed4\u7ec6\u9605\u8bfb\u5e76\u52fe\u9009\u540c\u610f", null)+
										SentenceExtraction.getSentenceByTitle(3059, "di_\u6e38\u620f\u8d26\u53f7\u6ce8\u9500\u534f\u8bae", null),
										1);
							return;
						}
						// The second string is the custom description when the last title or last
						// detail was chosen, otherwise the detail line: title row 2 with detail
						// row 1 in a three-entry row sends faq_detail[1][0].
						ReqSendNewMail((byte)0, 0, faq_title[faqtitle_sel_idx-1],
								faqtitle_sel_idx==faq_title.length?faqdetail_ownerauto:
									faqdetail_sel_idx==faq_detail[faqtitle_sel_idx-1].length?faqdetail_ownerauto:
										faq_detail[faqtitle_sel_idx-1][faqdetail_sel_idx-1], faqask_detail, user_phone_num);
					}
				}
				else if(Main_Sel_idx == 5) {
					//选择问题分类
					initChooseFAQ(faq_title, (byte)0);
				}else if(Main_Sel_idx == 6) {
					//选中同意协议单选框
					showAgreement_isAgree = !showAgreement_isAgree;
				}else if(Main_Sel_idx == 7) {
					//查看账号注销协议
					isShowAgreement = true;
					Agreement.init(2, 1, false, true);
				}
			}
			else if (now_csconns_status == 2) { //查看问题详情
				// Ticket detail with the evaluation overlay: 0 closes it, 1 sends the rating and
				// opinion, 2 to 4 set ratings 3, 2 and 1, 5 opens the opinion input.
				if(IsShowEvaluate){//评价
					if (Main_Sel_idx == 0) {
						IsShowEvaluate = false;
					}
					else if (Main_Sel_idx == 1) {
						ReqSolveAndPraise(msg_id[msg_sel_idx], (byte)1, (short)server_evaluate_type, eva_opinion);
					}else if(Main_Sel_idx == 2) {
						server_evaluate_type = 3;
					}else if(Main_Sel_idx == 3) {
						server_evaluate_type = 2;
					}else if(Main_Sel_idx == 4) {
						server_evaluate_type = 1;
					}else if(Main_Sel_idx == 5) {//填入评价意见
						BaseInput.showText("CS_conns_Evaluate_input",
								SentenceExtraction.getSentenceByTitle(2476, "di_\u8f93\u5165\u610f\u89c1\u53cd\u9988", null),
								eva_opinion, 0, 0,
								100, 0, false);
					}
				}else {
					// Ticket detail: 0 back to the list, 2 ask to mark resolved (not for statuses
					// 3 to 5), 3 send the follow-up or, for statuses 3 and 4, open the evaluation,
					// 4 open the follow-up input.
					if (Main_Sel_idx == 0) {
						now_csconns_status = 0;
						Main_Sel_idx = -1;
					}
					else if (Main_Sel_idx == 1) {
					}
					else if (Main_Sel_idx == 2) {
						//标记已解决
						if (msg_status[msg_sel_idx] == 3 ||msg_status[msg_sel_idx] == 4 ||msg_status[msg_sel_idx] == 5) {
							return;
						}
						IsSignResolve = true;
						valneRen.gameHD.UtilAPI.initNormalTip(
								SentenceExtraction.getSentenceByTitle(2477, "di_\u6807\u8bb0\u95ee\u9898\u5df2\u89e3\u51b3", null),
								0);
					}
					else if (Main_Sel_idx == 3) {
						//追问
						if (msg_status[msg_sel_idx] == 0||msg_status[msg_sel_idx] == 1||msg_status[msg_sel_idx] == 2) {
							// Cooldown: msg_cdtime is a duration and msg_cdtimestart the time
							// RespCSMsgDetail received it. With 60000 and a start at t, sending at
							// t + 30000 shows the waiting tip; from t + 60000 the cooldown is
							// cleared and sending goes ahead.
							if (msg_cdtime[msg_sel_idx] != 0) {
								if (BaseUtil.getCurTime() - msg_cdtimestart[msg_sel_idx] >= msg_cdtime[msg_sel_idx]) {
									msg_cdtime[msg_sel_idx] = 0;
								}
								else {
									UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2478, "di_\u8bf7\u7b49\u5f85\u65f6\u95f4\u51b7\u5374", null));
									return;
								}
							}
							if(newfaqmsg_String.length()<5){
								UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2479, "di_\u8f93\u95ee\u9898\u63cf\u8ff0\u77ed", null));
								return;
							}
							if(newfaqmsg_String.length()>100){
								UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(2480, "di_\u8f93\u95ee\u9898\u63cf\u8ff0\u957f", null));
								return;
							}
							ReqSendNewMail((byte)1, msg_id[msg_sel_idx], "", "", newfaqmsg_String, "");
						}else if(msg_status[msg_sel_idx] == 3||msg_status[msg_sel_idx] == 4) {
							//评价
							initCS_conns_evaluate();
							IsShowEvaluate = true;
						}else if(msg_status[msg_sel_idx] == 5) {
							return;
						}
					}
					else if (Main_Sel_idx == 4) {
						//新问题
						if (msg_cdtime[msg_sel_idx] != 0) {
							if (BaseUtil.getCurTime() - msg_cdtimestart[msg_sel_idx] >= msg_cdtime[msg_sel_idx]) {
								msg_cdtime[msg_sel_idx] = 0;
							}
							else {
								return;
							}
						}
						// Closed tickets (3 to 5) clear the follow-up text instead of opening the
						// input.
						if (msg_status[msg_sel_idx] == 3 ||msg_status[msg_sel_idx] == 4 ||msg_status[msg_sel_idx] == 5) {
							newfaqmsg_String = "";
							return;
						}
						BaseInput.showText("addnewques_input",
								SentenceExtraction.getSentenceByTitle(2467, "di_\u8bf7\u8f93\u9700\u95ee\u9898", null),
								newfaqmsg_String, 0, 5,
								100, 0, false);
					}
				}
			}
		}
		else if (Lable_Sel_Idx == 1) {//自动回复帮助
			// Auto-help label: 1 to 3 and 5 open MMhelp second menus 1, 2, 3 and 4, 4 shows the
			// user treaty, 6 opens the chosen notice, fetching its content first when it is not
			// cached.
			if (Main_Sel_idx ==0) {
			}
			else if (Main_Sel_idx ==1) {
				MMhelp.setMMhelpPath(0);
				MMhelp.initSecondMenuData((short) 1);
				MMhelp.status = 2;
				MMhelp.initSecondMenu();
				IsShowMMHelp = true;
			}else if (Main_Sel_idx ==2) {
				MMhelp.setMMhelpPath(0);
				MMhelp.initSecondMenuData((short) 2);
				MMhelp.status = 2;
				MMhelp.initSecondMenu();
				IsShowMMHelp = true;
			}else if (Main_Sel_idx ==3) {
				MMhelp.setMMhelpPath(0);
				MMhelp.initSecondMenuData((short) 3);
				MMhelp.status = 2;
				MMhelp.initSecondMenu();
				IsShowMMHelp = true;
			}else if (Main_Sel_idx ==4) {
				Login.initUserTreaty(MMhelp.question);
				MMhelp.status = 4;
				IsShowMMHelp = true;
			}else if (Main_Sel_idx ==5) {
				MMhelp.setMMhelpPath(0);
				MMhelp.initSecondMenuData((short) 4);
				MMhelp.status = 2;
				MMhelp.initSecondMenu();
				IsShowMMHelp = true;
			}else if (Main_Sel_idx ==6) {
				//查看公告
				if(notice_sel_idx == -1) {
					return;
				}
				if(LoginNew.annoice_Content[notice_sel_idx]==null) {
					LoginNew.reqReadNotice(LoginNew.annoice_id[notice_sel_idx]);
					UtilAPI.initComConnectTip(
							SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null));
				}else {
					Resp_noticecontent();
				}
			}
		}
	}



	static void drawCS() {
		// Draws the customer-service frame, both label buttons and an image right of the second,
		// then the current label's view, a pending tip and the FAQ popup on top.
		int topLableHeight = UtilAPI.getButtonHeight(12);
		UtilAPI.drawBox(5
				,contentTabPos[0] + 5
				,contentTabPos[1] + topLableHeight + 5
				,contentTabPos[2] - 10
				,contentTabPos[3] - topLableHeight - 5);

		CommandList.draw("CustomerServiceCmd",true);
		UtilAPI.drawButton(Service_Conn_Pos[0],Service_Conn_Pos[1],12, Service_Conn_Pos[2], 10102, (Lable_Sel_Idx == 0&&mainMenuIdx == 0));
		UtilAPI.drawButton(Service_Auto_Pos[0],Service_Auto_Pos[1], 12, Service_Auto_Pos[2], 10103, (Lable_Sel_Idx == 1&&mainMenuIdx == 0));
		BaseRes.drawPng(10104
				, Service_Auto_Pos[0] + Service_Auto_Pos[2] + 10
				, Service_Auto_Pos[1] + (Service_Auto_Pos[3] - BaseRes.getResHeight(10104, 0)) / 2
				, 0);//气泡
		if (Lable_Sel_Idx == 0) {
			drawCS_conns();
		}
		else if (Lable_Sel_Idx == 1) {
			drawCS_autos();
		}
		if(UtilAPI.isTip){
			UtilAPI.drawComTip();
		}
		if(IsShowPop){//选择客服
			drawChooseFAQ();
		}
	}

	public static void SetFaqtitle_sel_idx(int faqtitle_sel_idx) {
		// Sets the chosen title row, in the same 1-based form the popup uses.
		MessageManage.faqtitle_sel_idx = faqtitle_sel_idx;
	}

	public static void DestroyKeFuMsgCache() {
		// Drops the ticket list so that the next initCS_conns requests it again.
		msg_id = null;
		msg_title = null;
		msg_status = null;
		msg_isnew_status = null;
		msg_date = null;
	}


	public static void setCS_accountDelete() {
		// Stages an account-cancel ticket; runCS opens the form on its next call.
		isShowAccountDelete = 1;
	}

	public static void setCS_RealNameDelete(int accountDelete) {
		// Stages a real-name request; values 1 and 3 select different preset titles in runCS.
		isShowRealNameDelete = accountDelete;
	}

	/**  刚进入客服页面 */
	static void initCS_conns() {
		// Entry to the ticket list: resets focus and popups and requests the list when none is
		// cached, showing a connecting tip until RespCSList clears it.
		now_csconns_status = 0;
		IsShowPop = false;
		Lable_Sel_Idx = 0;
		Main_Sel_idx = -1;
		mainMenuIdx = 0;
		IsSignResolve = false;
		if (msg_id == null || msg_id.length == 0) {
			ReqCSList();
			UtilAPI.initComConnectTip(
					SentenceExtraction.getSentenceByTitle(53, "di_\u8054\u7f51\u6570\u636e\u8bf7\u6c42", null));
		}
		msg_sel_idx = -1;
	}


/**
 * Customer-service mail and FAQ requests and responses.
 */

	static int Main_Sel_idx;			//Main Page selected index (-1 is no choice)
	
	//mail info
	static long[] 		msg_id;				//mail id
	static String[] 	msg_title;			//mail list title
	static byte[] 		msg_status;			//mail status
	static long[]		msg_cdtimestart;	//mail cooling start time Long
	static byte[] 		msg_isnew_status;	//mail isNew status
	static long[]		msg_date;			//mail send date
	static String[]	 	msg_date_String;	//mail send date_string

	//mail FAQ user_ask 
	static String 		faqask_detail;
	
	//choice mail content
	static byte[][] 	msgdetail_type;			//the msg type
	static byte[][] 	msgdetail_status;		//the msg status
	static String[][] 	msgdetail_sendername;	//cs msg sender
	static String[][] 	msgdetail_string;		//content
	static long[][] 	msgdetail_date;			//msg reply date
	static String[][] 	msgdetail_date_string;	//msg reply date_String

	//mail notice
	static String newfaqmsg_String;
	
	//mail evaluate status choice
	static boolean IsShowEvaluate;				//is evaluate page
	
	//-------------------Client to Server-------------------------------------------------------------

    //ASK CS List
    static void ReqCSList(){
    	
		// Requests the ticket list with an empty payload; the stream name is a scratch key opened
		// and closed within this call.
		String Server_Json_key = "CSLIST";
		BaseIO.openDos(Server_Json_key);
		byte[] Data = BaseIO.dos2DataArray(Server_Json_key);
		BaseIO.closeDos(Server_Json_key);
		
		PacketBuffer.addSendPacket(PacketType.REQ_KEFU_MAIL_LIST, Data);
    }
    
    //send solve status and evaluation
    static void ReqSolveAndPraise(long id,byte status,short idx,String evaluateString){
	    
	    // Sends a ticket state change: long id, byte status (0 from the resolve confirmation, 1
	    // from the evaluation), short rating and the opinion text.
	    String Server_Json_key = "CSSOLVEANDPRAISE";
	    BaseIO.openDos(Server_Json_key);
	    //id
	    BaseIO.writeLong(Server_Json_key, id);
	    //status
	    BaseIO.writeByte(Server_Json_key, status);
	    //idx
	    BaseIO.writeShort(Server_Json_key, idx);
	    //evaluateString
	    BaseIO.writeUTF(Server_Json_key, evaluateString);
	    
	    byte[] Data = BaseIO.dos2DataArray(Server_Json_key);
	    BaseIO.closeDos(Server_Json_key);
	    
	    PacketBuffer.addSendPacket(PacketType.REQ_KEFU_MAIL_CLOSE, Data);
    }

	//send cs msg
    static void ReqSendNewMail(byte idx,long id,String title,String msg,String Encrypt_phone,String extraString ) {
		// Sends a ticket message: byte kind (0 new ticket, 1 follow-up in the callers), long
		// ticket id (0 for new), then four strings in the order given. chooseCS passes title,
		// description, long text and phone; the follow-up sends the text in the fifth argument and
		// empty strings elsewhere.
		String Server_Json_key = "CSSendNewMail";
		BaseIO.openDos(Server_Json_key);
		//idx
		BaseIO.writeByte(Server_Json_key, idx);
		//id
		BaseIO.writeLong(Server_Json_key, id);
		//title
		BaseIO.writeUTF(Server_Json_key, title);
		//msg
		BaseIO.writeUTF(Server_Json_key, msg);
		BaseIO.writeUTF(Server_Json_key, Encrypt_phone);
		BaseIO.writeUTF(Server_Json_key, extraString);
		
		byte[] Data = BaseIO.dos2DataArray(Server_Json_key);
		BaseIO.closeDos(Server_Json_key);
		
		PacketBuffer.addSendPacket(PacketType.REQ_KEFU_MAIL_SEND, Data);
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(2492,"di_发送客服问题中",null));
    }
	
	//ASK FAQList
	static void ReqCSFAQList(){
		// Requests the FAQ title list with an empty payload; RespCSFAQList stores the reply.
		String Server_Json_key = "CSFAQLIST";
		BaseIO.openDos(Server_Json_key);

		byte[] Data = BaseIO.dos2DataArray(Server_Json_key);
		BaseIO.closeDos(Server_Json_key);
		
		PacketBuffer.addSendPacket(PacketType.REQ_KEFU_MAIL_TYPE, Data);
	}

	//ASK Mail Msg detail
    static void ReqCSMsgDetail(long id){
    	// Requests one ticket's conversation by id; the stream key reuses the FAQ name and is
    	// opened and closed within this call.
    	String Server_Json_key = "CSFAQLIST";
		BaseIO.openDos(Server_Json_key);
		//id
		BaseIO.writeLong(Server_Json_key, id);

		byte[] Data = BaseIO.dos2DataArray(Server_Json_key);
		BaseIO.closeDos(Server_Json_key);
		
		PacketBuffer.addSendPacket(PacketType.REQ_KEFU_MAIL_TALK, Data);
		UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53,"di_联网数据请求",null));
    }
	
	//list check refresh
	public static void RespLiveCsListStatus(String s){
		// Applies a status refresh: reads every (id, status) pair before the early returns so the
		// whole record is consumed, then updates matching tickets and clears their new flag.
		// Unknown ids are ignored; with ticket ids {7, 9} and the pair (9, 3), only ticket 9
		// changes.
		byte live_len = BaseIO.readByte(s);
		
		long[]	live_id = new long[live_len];
		byte[]	live_status = new byte[live_len];
		
		for(int idx=0;idx<live_len;idx++){
			long id = BaseIO.readLong(s);
			byte status = BaseIO.readByte(s);
			live_id[idx] 		= id;
			live_status[idx] 	= status;
		}
		
		if( msg_id == null || msg_id.length<=0  )return;
		if( live_len<=0 )return;
		
		for(int live_idx=0;live_idx<live_len;live_idx++){
			long idx = live_id[live_idx];
			
			for(int now_idx=0;now_idx<msg_id.length;now_idx++){
				if(msg_id[now_idx]==idx){
					msg_status[now_idx] = live_status[live_idx];
					msg_isnew_status[now_idx] = 0;
					break;
				}
			}
		}
		
	}
	
	//cs list response
	public static void RespCSList(String s) {
		// Reply to ticket list requests and ticket actions. Negative results map to tips, and some
		// of them also return to the list view. On success, types 0 and 1 rebuild the whole list,
		// and types 3 and 4 update one ticket found by id, with 3 opening the evaluation overlay
		// and 4 thanking the user and returning to the list.
		UtilAPI.setIsTip(false);
		
		short ret = BaseIO.readShort(s);
		byte type = BaseIO.readByte(s);
		String noticeString = "";

		if(ret == -1){//-1 :载入失败 
			noticeString = SentenceExtraction.getSentenceByTitle(2481,"di_载入失败",null);
			now_csconns_status = 0;
		}else if(ret == -2){//-2 :问题数满无法新建
			noticeString = SentenceExtraction.getSentenceByTitle(2465,"di_问题数满无法新建",null);
			now_csconns_status = 0;
		}else if(ret == -3){//-3 :邮件已评价不可回复
			noticeString = SentenceExtraction.getSentenceByTitle(2482,"di_邮件已评价不可回复",null);
			now_csconns_status = 0;
		}else if(ret == -1002){//-1002 :找不到对应邮件
			noticeString = SentenceExtraction.getSentenceByTitle(2483,"di_找不到对应邮件",null);
			now_csconns_status = 0;
		}else if(ret == -1003){//标题类型为空
			noticeString = SentenceExtraction.getSentenceByTitle(2484,"di_标题类型为空",null);
		}else if(ret == -1004){//标题类型长度错误
			noticeString = SentenceExtraction.getSentenceByTitle(2485,"di_标题类型长度错误",null);
		}else if(ret == -1005){//标题为空
			noticeString = SentenceExtraction.getSentenceByTitle(2486,"di_标题为空",null);
		}else if(ret == -1006){//标题长度错误
			noticeString = SentenceExtraction.getSentenceByTitle(2487,"di_标题长度错误",null);
		}else if(ret == -1007){//内容为空
			noticeString = SentenceExtraction.getSentenceByTitle(2488,"di_内容为空",null);
		}else if(ret == -1008){//内容长度错误
			noticeString = SentenceExtraction.getSentenceByTitle(2489,"di_内容长度错误",null);
		}else if(ret == -1009){//输入手机号码错误
			noticeString = SentenceExtraction.getSentenceByTitle(2475,"di_输入手机号码错误",null);
		}else if(ret == -1010){//玩家评价意见过长
			noticeString = SentenceExtraction.getSentenceByTitle(2490,"di_玩家评价意见过长",null);
		}else if(ret == -10){//请等待时间冷却
			noticeString = SentenceExtraction.getSentenceByTitle(2478,"di_请等待时间冷却",null);
		}else if(ret == 0){
			
			byte list_len = BaseIO.readByte(s);	
			
			if(type != 0 && type != 1){
				if(type == 1){
					if(msg_id.length >= 5){
						//list is full: shift down and put the new mail on top
						for ( int idx = 4 ; idx > 0; idx--) {
							msg_id[idx] = msg_id[idx-1];//mail id
							msg_title[idx] = msg_title[idx-1];//mail title
							msg_status[idx] = msg_status[idx-1];//mail statue
							msg_isnew_status[idx] = msg_isnew_status[idx-1];//mail isnew statue
							msg_date[idx] = msg_date[idx-1];//mail date
							msg_date_String[idx] = msg_date_String[idx-1];//mail date String
							
							msg_cdtime[idx] = msg_cdtime[idx-1];
							msg_cdtimestart[idx] = msg_cdtimestart[idx-1];
							msgdetail_type[idx] = msgdetail_type[idx-1];
							msgdetail_status[idx] = msgdetail_status[idx-1];
							msgdetail_sendername[idx] = msgdetail_sendername[idx-1];
							msgdetail_string[idx] = msgdetail_string[idx-1];
							msgdetail_date[idx] = msgdetail_date[idx-1];
							msgdetail_date_string[idx] = msgdetail_date_string[idx-1];
						}
						msg_id[0] = BaseIO.readLong(s);
						msg_title[0] = BaseIO.readUTF(s);
						msg_status[0] = BaseIO.readByte(s);
						msg_isnew_status[0] = BaseIO.readByte(s);
						msg_date[0] = BaseIO.readLong(s);
						// Date text built from fields 1, 2, 5, 11 and 12 of the time, the last
						// zero-padded to two digits so 7 becomes "07".
						msg_date_String[0] =  new StringBuffer().append(BaseUtil.getField(msg_date[0],1)).append("_").append(BaseUtil.getField(msg_date[0],2)).append("_").append(BaseUtil.getField(msg_date[0],5)).append(" ").append(BaseUtil.getField(msg_date[0],11)).append(":").append(BaseUtil.getField( msg_date[0],12)>9?new StringBuffer().append(BaseUtil.getField(msg_date[0],12)).append("").toString():new StringBuffer().append("0").append(BaseUtil.getField(msg_date[0],12)).toString()).toString();
						
					}else{
					    // With fewer than five tickets every array grows by one; the new ticket
					    // goes to slot 0 and existing entries move up one place together with
					    // their cached conversations.
					    int newLen = msg_id.length + 1;
						long[] sav_msg_id = msg_id;
						String[] sav_msg_title = msg_title;
						byte[] sav_msg_status = msg_status;
						byte[] sav_msg_isnew_status = msg_isnew_status;
						long[] sav_msg_date = msg_date;
						String[] sav_msg_date_String = msg_date_String;
						
						long[] sav_msg_cdtime = msg_cdtime;
						long[] sav_msg_cdtimestart = msg_cdtimestart;
						
						byte[][] sav_msgdetail_type = msgdetail_type;
						byte[][] sav_msgdetail_status = msgdetail_status;
						String[][] sav_msgdetail_sendername = msgdetail_sendername;
						String[][] sav_msgdetail_string = msgdetail_string;
						long[][] sav_msgdetail_date = msgdetail_date;
						String[][] sav_msgdetail_date_string = msgdetail_date_string;
						
						msg_id = new long[newLen];
						msg_title = new String[newLen];
						msg_status = new byte[newLen];
						msg_isnew_status = new byte[newLen];
						msg_date = new long[newLen];
						msg_date_String = new String[newLen];
						msg_cdtime = new long[newLen];
						msg_cdtimestart = new long[newLen];
						msgdetail_type = new byte[newLen][];
						msgdetail_status = new byte[newLen][];
						msgdetail_sendername = new String[newLen][];
						msgdetail_string = new String[newLen][];
						msgdetail_date = new long[newLen][];
						msgdetail_date_string = new String[newLen][];
						
						msg_id[0] = BaseIO.readLong(s);
						msg_title[0] = BaseIO.readUTF(s);
						msg_status[0] = BaseIO.readByte(s);
						msg_isnew_status[0] = BaseIO.readByte(s);
						msg_date[0] = BaseIO.readLong(s);
						msg_date_String[0] =  new StringBuffer().append(BaseUtil.getField(msg_date[0],1)).append("_").append(BaseUtil.getField(msg_date[0],2)).append("_").append(BaseUtil.getField(msg_date[0],5)).append(" ").append(BaseUtil.getField(msg_date[0],11)).append(":").append(BaseUtil.getField( msg_date[0],12)>9?new StringBuffer().append(BaseUtil.getField(msg_date[0],12)).append("").toString():new StringBuffer().append("0").append(BaseUtil.getField(msg_date[0],12)).toString()).toString();
						msg_cdtime[0] = 0L;
						msg_cdtimestart[0] = 0L;
						
						for ( int idx = 1; idx < newLen; idx++) {
							msg_id[idx] = sav_msg_id[idx-1];//mail id
							msg_title[idx] = sav_msg_title[idx-1];//mail title
							msg_status[idx] = sav_msg_status[idx-1];//mail statue
							msg_isnew_status[idx] = sav_msg_isnew_status[idx-1];//mail isnew statue
							msg_date[idx] = sav_msg_date[idx-1];//mail date
							msg_date_String[idx] = sav_msg_date_String[idx-1];//mail date String
							
							msg_cdtime[idx] = sav_msg_cdtime[idx-1];
							msg_cdtimestart[idx] = sav_msg_cdtimestart[idx-1];
							msgdetail_type[idx] = sav_msgdetail_type[idx-1];
							msgdetail_status[idx] = sav_msgdetail_status[idx-1];
							msgdetail_sendername[idx] = sav_msgdetail_sendername[idx-1];
							msgdetail_string[idx] = sav_msgdetail_string[idx-1];
							msgdetail_date[idx] = sav_msgdetail_date[idx-1];
							msgdetail_date_string[idx] = sav_msgdetail_date_string[idx-1];
						}
					}

					Main_Sel_idx	= -1;
					msg_sel_idx = -1;
					mainMenuIdx = 0;
					IsShowPop = false;
					now_csconns_status = 0;
					faqask_detail = "";
					
				}else if(type == 3 || type==4){
	    			// Single-ticket update: the id is looked up in the current list; an unknown id
	    			// returns to the list with an error tip and stops reading.
	    			long id = BaseIO.readLong(s);
	    			int choiceIdx = -1;
	    			for(int idx=0;idx<msg_id.length;idx++){
	    				if(msg_id[idx]==id){
	    					choiceIdx = idx;
	    					break;
	    				}
	    			}

	    			if(choiceIdx==-1){
	    				now_csconns_status = 0;
	    				Main_Sel_idx	= -1;
	    				UtilAPI.initComTip("error");
	    				return;
	    			}
	    			
	    			//msg title (skipped)
	    			BaseIO.readUTF(s);
	    			
	    			//set status
	    			msg_status[ choiceIdx ] = BaseIO.readByte(s); 		
	    			//waiting status
	    			msg_isnew_status[   choiceIdx ] = BaseIO.readByte(s); 
	    			//mail date 
	    			msg_date[  choiceIdx ] = BaseIO.readLong(s);
	    			msg_date_String[choiceIdx] = new StringBuffer().append(BaseUtil.getField(msg_date[  choiceIdx ],1)).append("_").append(BaseUtil.getField(msg_date[  choiceIdx ],2)).append("_").append(BaseUtil.getField(msg_date[  choiceIdx ],5)).append(" ").append(BaseUtil.getField(msg_date[  choiceIdx ],11)).append(":").append(BaseUtil.getField( msg_date[  choiceIdx ],12)>9?new StringBuffer().append(BaseUtil.getField(msg_date[  choiceIdx ],12)).append("").toString():new StringBuffer().append("0").append(BaseUtil.getField(msg_date[  choiceIdx ],12)).toString()).toString();		
	    			
	    			newfaqmsg_String = "";
	    			
	    			if(type == 3){
	    				initCS_conns_evaluate();
	    	    		IsShowEvaluate = true;
	    			}else{
	    				IsShowEvaluate = false;

	    				now_csconns_status = 0;
			    		Main_Sel_idx	= -1;
			    		UtilAPI.initColorArrayFontTip(SentenceExtraction.getSentenceByTitle(2491,"di_感谢评价",null), 1);
	    			}
	    		}
			}else{
				//type 0 / 1: rebuild the whole mail list
				msg_id = new long[list_len];
				msg_title = new String[list_len];
				msg_status = new byte[list_len];
				msg_isnew_status = new byte[list_len];
				msg_date = new long[list_len];
				msg_date_String = new String[list_len];
				msg_cdtime = new long[list_len];
				msg_cdtimestart = new long[list_len];
				msgdetail_type = new byte[list_len][];
				msgdetail_status = new byte[list_len][];
				msgdetail_sendername = new String[list_len][];
				msgdetail_string = new String[list_len][];
				msgdetail_date = new long[list_len][];
				msgdetail_date_string = new String[list_len][];
				
				for ( byte cnt = 0; cnt < list_len; cnt++) {
					msg_id[   cnt ] = BaseIO.readLong(s);
					msg_title[cnt] = BaseIO.readUTF(s);
					msg_status[   cnt ] = BaseIO.readByte(s);
					msg_isnew_status[cnt] = BaseIO.readByte(s);
					msg_date[ cnt ] = BaseIO.readLong(s);
					msg_date_String[cnt] =  new StringBuffer().append(BaseUtil.getField(msg_date[  cnt ],1)).append("_").append(BaseUtil.getField(msg_date[  cnt ],2)).append("_").append(BaseUtil.getField(msg_date[  cnt ],5)).append(" ").append(BaseUtil.getField(msg_date[  cnt ],11)).append(":").append(BaseUtil.getField( msg_date[  cnt ],12)>9?new StringBuffer().append(BaseUtil.getField(msg_date[  cnt ],12)).append("").toString():new StringBuffer().append("0").append(BaseUtil.getField(msg_date[  cnt ],12)).toString()).toString();
					
					msg_cdtime[ cnt ] = 0L;
					msg_cdtimestart[cnt] = 0L;
				}

				Main_Sel_idx	= -1;
				msg_sel_idx = -1;
				mainMenuIdx = 0;
				IsShowPop = false;
				now_csconns_status = 0;
				faqask_detail = "";
			}
			
		}
		
		if(noticeString.equals("") == false){
			UtilAPI.initColorArrayFontTip(noticeString, 1);
		}
	}
	
	//FAQ list: titles and their detail lines
	public static void RespCSFAQList(String s) {
		// Reads the FAQ list: a title count, then per title its text, detail count and detail
		// lines. Both arrays are replaced even when the count is zero.
		byte title_len = BaseIO.readByte(s);
		
		faq_title 	= new String[title_len];
		faq_detail 	= new String[title_len][];
		
		for(byte idx=0;idx<title_len;idx++){
			//faq title
			faq_title[idx] = BaseIO.readUTF(s); 
			//faq detail
			byte detail_len = BaseIO.readByte(s);
			faq_detail[idx] = new String[detail_len];
			
			for(byte cnt=0;cnt<detail_len;cnt++){
				faq_detail[idx][cnt] = BaseIO.readUTF(s);
			}
		}
	}

   static short[] returnButtonPos; //消息服务界面 返回按钮坐标
												// 已提交 0
												// 待回复 1
												// 已评价 2
												// 未回复 3
												// 申诉成功 4
												// 提交取消 5
   static long[] msg_cdtime;           // cd 时间
   
   
   static byte now_csconns_status; // 0:显示工单信息 1:添加问题功能 2:查看消息功能
   
	static int[] tips_pos;		// 提示框位置
   

	// 消息详情响应
	public static void RespCSMsgDetail (String str1)
	{
		// Reply to ReqCSMsgDetail. On success the status goes to the ticket whose id matches,
		// while date, cooldown and conversation are stored at msg_sel_idx, the row opened in
		// chooseCS. A nonzero cooldown starts counting from arrival; zero messages leave the
		// conversation arrays null. initCS_conns_msgdetal then lays out and switches to the detail
		// view. Other results show a tip.
		String errorStr;

		short result = BaseIO.readShort (str1);
		
		UtilAPI.setIsTip (false);
		
		errorStr = "";
		
		if (result == 0)
		{
			long temp_msg_id;
			
			short temp_msg_detail_num;

			temp_msg_id 			= BaseIO.readLong (str1);	// 消息id
			
			int msg_tab_id = -1;
			for (int i = 0; i < msg_id.length; i++)
			{
				if (msg_id[i] == temp_msg_id) 
				{
					msg_tab_id = i;
					break;
				}
			}
			
			msg_status[msg_tab_id]      	= BaseIO.readByte (str1);	// 消息状态
			
			BaseIO.readUTF (str1);//消息标题 String类型
			
			// 最后更新消息日期
			msg_date[msg_sel_idx] 		= BaseIO.readLong (str1);
			msg_date_String [msg_sel_idx] = BaseUtil.getField(msg_date[msg_sel_idx], 1) + 
					"_" + BaseUtil.getField(msg_date[msg_sel_idx], 2) +
					"_" + BaseUtil.getField(msg_date[msg_sel_idx], 5) +
					" " + BaseUtil.getField(msg_date[msg_sel_idx], 11) + ":" + (BaseUtil.getField(msg_date[msg_sel_idx], 12) > 9 ? BaseUtil.getField(msg_date[msg_sel_idx], 12) + "" : "0" + BaseUtil.getField(msg_date[msg_sel_idx], 12));


			//==========
			// cd
			//==========
			msg_cdtime[msg_sel_idx]    = BaseIO.readLong (str1);
			if (msg_cdtime[msg_sel_idx] != 0)
			{
				msg_cdtimestart[msg_sel_idx] = BaseUtil.getCurTime();
			}

			//==========
			// 问题详情
			//==========
			
			temp_msg_detail_num = BaseIO.readShort(str1);
			if (temp_msg_detail_num == 0) 
			{
				msgdetail_type[msg_sel_idx] = null;
				msgdetail_status[msg_sel_idx] = null;
				msgdetail_sendername[msg_sel_idx] = null;
				msgdetail_string[msg_sel_idx] = null;
				msgdetail_date[msg_sel_idx] = null;
				msgdetail_date_string[msg_sel_idx] = null;
				
			} 
			else 
			{
				msgdetail_type[msg_sel_idx] = new byte[temp_msg_detail_num];
				msgdetail_status[msg_sel_idx] = new byte[temp_msg_detail_num];
				msgdetail_sendername[msg_sel_idx] = new String[temp_msg_detail_num];
				msgdetail_string[msg_sel_idx] = new String[temp_msg_detail_num];
				msgdetail_date[msg_sel_idx] = new long[temp_msg_detail_num];
				msgdetail_date_string[msg_sel_idx] = new String[temp_msg_detail_num];
				for (short i = 0; i < temp_msg_detail_num; i++) 
				{
					msgdetail_type[msg_sel_idx][i] = BaseIO.readByte (str1);//信息类型
					msgdetail_status[msg_sel_idx][i] = BaseIO.readByte (str1);//状态
					msgdetail_sendername[msg_sel_idx][i] = BaseIO.readUTF (str1);//发送方名字
					msgdetail_string[msg_sel_idx][i] = BaseIO.readUTF (str1);//消息内容
					msgdetail_date[msg_sel_idx][i] = BaseIO.readLong (str1);//消息日期
					msgdetail_date_string[msg_sel_idx][i] = BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 1) + 
							"_" + BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 2) +
							"_" + BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 5) +
							" " + BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 11) + ":" + (BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 12) > 9 ? BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 12) + "" : "0" + BaseUtil.getField(msgdetail_date[msg_sel_idx][i], 12));
				}		
			}
			
			initCS_conns_msgdetal();
			
		}
		else if (result == -1) 
		{
			errorStr = "RESULT_FAIL";
		}
		else if(result == -2)
		{
			errorStr = "RESULT_NOT_FOUNT";
		}
		else if (result == -1007) 
		{
			errorStr = SentenceExtraction.getSentenceByTitle (2488, "di_内容为空", null);
		}
		else if (result == -1008) 
		{
			errorStr = SentenceExtraction.getSentenceByTitle (2493, "di_发送内容过长", null);
		}
		else if (result == -10) 
		{
			errorStr = SentenceExtraction.getSentenceByTitle (2478, "di_请等待时间冷却", null);
		}
		else
		{
			errorStr = "Error!";
		}

		if (!errorStr.equals (""))
		{
			UtilAPI.initColorArrayFontTip(errorStr , 1);
		}
	}
   
   //消息服务界面
   static int runCS_conns()
   {
   	// Ticket-list input. Pointer hits pick new ticket (1), back (0) or the help button (3); with
   	// no hit Main_Sel_idx becomes 2, so the press key opens the selected row. Rows are hit-tested
   	// at the pitch drawCS_conns uses: with a 16-pixel font and a 30-pixel label row, row 0 starts
   	// 71 pixels below the content top and row 1 at 102.
   	if (now_csconns_status == 0)
   	{
	   	if (BaseInput.isPointerAction (1, AddNewFAQ_pos[0], AddNewFAQ_pos[1], AddNewFAQ_pos[2], AddNewFAQ_pos[3])) //提交新的问题
	      {
	   		Main_Sel_idx = 1;
	   		mainMenuIdx = 0;
	   		UtilAPI.initButtonSelect (AddNewFAQ_pos[0], AddNewFAQ_pos[1], AddNewFAQ_pos[2], AddNewFAQ_pos[3]);
	      }
	   	else if (BaseInput.isPointerAction (1, returnButtonPos[0], returnButtonPos[1],  returnButtonPos[2],  returnButtonPos[3])) //返回上级
	      {
	   		Main_Sel_idx = 0;
	   		UtilAPI.initButtonSelect (returnButtonPos[0], returnButtonPos[1],  returnButtonPos[2],  returnButtonPos[3]);
	      }
	   	else if (BaseInput.isPointerAction (1, Service_Auto_Pos[4], Service_Auto_Pos[5], Service_Auto_Pos[6], Service_Auto_Pos[7])) //点击“吾得智能”
	      {
	   		Main_Sel_idx = 3;
	   		UtilAPI.initButtonSelect (Service_Auto_Pos[4], Service_Auto_Pos[5], Service_Auto_Pos[6], Service_Auto_Pos[7]);
	      }
			else
	      {
				Main_Sel_idx = 2; //未选中任何按钮
	      }
	   	
	   	// With no tickets the row tests are skipped.
	   	if (msg_id == null || msg_id.length <= 0) 
	   	{
				return -1;
			}
	      
	   	int listFontH = BasePaint.getFontHeight ();
	   	int button_h = UtilAPI.getButtonHeight(12);
	      for (int i = 0; i < msg_id.length; i++) 
	      {
	      	if (BaseInput.isPointerAction (1, contentTabPos[0]+5, contentTabPos[1] + button_h + listFontH + 25 + i * (listFontH + 10) + i*5, contentTabPos[2], button_h + 5)) //点击某条消息
	         {
	      		Main_Sel_idx = 2;
	         	mainMenuIdx = 0;
	         	msg_sel_idx = i;
	         	UtilAPI.initButtonSelect (contentTabPos[0]+5, contentTabPos[1] + button_h + listFontH + 20, contentTabPos[2], msg_title.length * (listFontH + 10) + 5*i);
	         	
	            return -1;
	         }
	      }
   	}
   	else if (now_csconns_status == 1)
   	{
   		runCS_conns_sendNEWFAQ();
   	}
   	else if (now_csconns_status == 2)
   	{
   		runCS_conns_msgdetal();
   	}
   	return -1;
   }
   
   //消息服务界面
   static void drawCS_conns ()
   {
   	// Draws the ticket table: a header row and one row per ticket, split into number, title,
   	// status and date columns. Number width comes from its header text, status from one status
   	// name and date from a sample date string, each plus 10; the title takes what remains minus
   	// 40. A title too wide for its column is cut and followed by "...".
   	int button_h;
   	int listFontH;
   	if (now_csconns_status == 0)
   	{
   		button_h = UtilAPI.getButtonHeight (12);

   		listFontH = BasePaint.getFontHeight();

   		
   		BasePaint.setColor (0x00000000);
   		
   		int pos_y = contentTabPos[1] + button_h + 10;
   		int pos_x = contentTabPos[0] + 25;
   		
   		String ser_num = SentenceExtraction.getSentenceByTitle (2574, "di_序号", null); 
   		String ser_theme = SentenceExtraction.getSentenceByTitle (2575, "di_主题", null); 
   		String ser_status = SentenceExtraction.getSentenceByTitle (2576, "di_状态", null); 
   		String ser_time = SentenceExtraction.getSentenceByTitle (2577, "di_日期", null); 
   		
   		int width_num = 10 + BasePaint.getStringWidth(ser_num);
   		int width_status = 10 + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle (2578, "di_已评价", null));
   		int width_time = 10 + BasePaint.getStringWidth("2222年12月22日 22:22");
   		int width_theme = contentTabPos[2] - 40 - width_num - width_status - width_time;
   		UtilAPI.drawBox(1, pos_x, pos_y, width_num, listFontH + 10);
   		UtilAPI.drawBox(1, pos_x+width_num, pos_y, width_theme, listFontH + 10);
   		UtilAPI.drawBox(1, pos_x+width_num+width_theme, pos_y, width_status, listFontH + 10);
   		UtilAPI.drawBox(1, pos_x + width_num + width_status + width_theme, pos_y, width_time, listFontH + 10);
   		
   		
   		BasePaint.setColor(0xffffff);
   		
   		BasePaint.drawString(ser_num, pos_x + 5, pos_y + 5, 0); 
   		BasePaint.drawString(ser_theme, pos_x + width_num + (width_theme - BasePaint.getStringWidth(ser_theme)) / 2, pos_y + 5, 0); 
   		BasePaint.drawString(ser_status, pos_x + width_num + width_theme + (width_status - BasePaint.getStringWidth(ser_status)) / 2, pos_y + 5, 0); 
   		BasePaint.drawString(ser_time, pos_x + width_num + width_theme + width_status + (width_time - BasePaint.getStringWidth(ser_time)) / 2, pos_y + 5, 0); 
   		
   		pos_y += 5;

   		if (msg_id != null && msg_id.length >= 0)
   		{
   			
   			for (int i = 0; i < msg_id.length; i++) 
   			{
   				// Row i sits (i + 1) row heights plus 5 × i pixels below the header, matching the
   				// hit test in runCS_conns.
   				pos_y += (10 + listFontH);
   				UtilAPI.drawBox(29, pos_x, pos_y +5*i, width_num, listFontH + 10);
   				UtilAPI.drawBox(29, pos_x + width_num, pos_y +5*i, width_theme, listFontH + 10);
   				UtilAPI.drawBox(29, pos_x + width_num + width_theme, pos_y +5*i, width_status, listFontH + 10);
   				UtilAPI.drawBox(29, pos_x + width_num + width_status + width_theme, pos_y +5*i, width_time, listFontH + 10);
   				
   				if (msg_sel_idx == i)
               {
   					UtilAPI.drawBox (3, pos_x - 5, pos_y - 3 +5*i, width_num + 10, listFontH + 16);
   					UtilAPI.drawBox (3, pos_x - 5 + width_num, pos_y - 3 +5*i, width_theme + 10, listFontH + 16);
   					UtilAPI.drawBox (3, pos_x - 5 + width_num + width_theme, pos_y - 3 +5*i, width_status + 10, listFontH + 16);
   					UtilAPI.drawBox (3, pos_x - 5 + width_num + width_status + width_theme, pos_y - 3 +5*i, width_time + 10, listFontH + 16);
               }
   				
   	            BasePaint.setColor(0xffffff);
   	            BasePaint.drawString(  (i + 1) + "", pos_x + (width_num - BasePaint.getStringWidth((i + 1) + "")) / 2, pos_y + 5 +5*i , 0); 
   	            
   	            if (BasePaint.getStringWidth(msg_title[i]) > width_theme) 
   	            {
   	            	BasePaint.drawStringRect(msg_title[i], pos_x + width_num, pos_y + 5 +5*i, pos_x + width_num, pos_y + 5 +5*i, width_theme - BasePaint.getStringWidth("..."), listFontH);
   	            	BasePaint.drawString("...", pos_x + width_num + width_theme - BasePaint.getStringWidth("..."), pos_y + 5 +5*i, 0); 
   				}
   	            else 
   	            {
                  BasePaint.drawString(msg_title[i], pos_x + width_num + (width_theme - BasePaint.getStringWidth(msg_title[i])) / 2, pos_y + 5 +5*i, 0); 
   				}
   	         
   	            BasePaint.drawString(msg_date_String[i], pos_x + width_num + width_theme + width_status + (width_time - BasePaint.getStringWidth(msg_date_String[i])) / 2, pos_y + 5 +5*i, 0); 

   	            // Statuses 2 and 5 are drawn green, and 0, 1, 3 and 4 red.
   	            if (msg_status[i] == 2 || msg_status[i] == 5)
               {
               	BasePaint.setColor(0x00ff00);
               }
   	            else if (msg_status[i] == 0 || msg_status[i] == 1 || msg_status[i] == 4 || msg_status[i] == 3)
               {
   	            	if (msg_isnew_status[i] == 0)
   	            	{
   	            		BasePaint.setColor(0xff0000); 
   	            	}
   	            	else
   	            	{
   	            		BasePaint.setColor(0xff0000);
   	            	}
               }
   	           
   	            BasePaint.drawString(MSG_STATUS_NAME[msg_status[i]], pos_x + width_num + width_theme + 5, pos_y + 5 +5*i, 0); 
            
   			}
   		}
   		
      	// 绘制按钮
			UtilAPI.drawButton (AddNewFAQ_pos[0], AddNewFAQ_pos[1], 41, AddNewFAQ_pos[2], 0x00002788, Main_Sel_idx == 1);
			UtilAPI.drawButton (Service_Auto_Pos[4], Service_Auto_Pos[5], 5, Service_Auto_Pos[6], 0x00002860, Main_Sel_idx == 3);
			if (shownotice_detail)
			{
				UIHandler.drawIllu ();
			}
			
   	}
   	
   	else if (now_csconns_status == 1)
   	{
   		drawCS_conns_sendNEWFAQ ();
   	}
   	else if (now_csconns_status == 2)
   	{
   		drawCS_conns_msgdetal ();
   	}
   
   }
   
   
   /**
    * Opens the FAQ popup with a back entry plus the given strings. With n strings, button height
    * 30 and gap 10, its height is 40 × (n + 2) - 30 + 22, so 192 for three, centred on screen.
    * Entry i sits gap + 1 + i × gap + (i - 1) × buttonH below the top, so 21 and 61 for the first
    * two, and back sits at the bottom. tip_type records whether titles (0) or details (1) are
    * offered.
    */
   static  void initChooseFAQ (String[] tip_argv, byte tip_type)
   {

		if (tip_argv != null && tip_argv.length >= 0) 
		{
			max_length = 0;
			show_tipStrings = new String[tip_argv.length + 1];
			show_tipStrings[0] = SentenceExtraction.getSentenceByTitle(167, "di_按钮返回", null);

			for (int i = 1; i < show_tipStrings.length; i++)
			{
				show_tipStrings[i] = tip_argv[i - 1];
			}

			for (int i = 0; i < tip_argv.length; i++)
			{
				max_length = BaseMath.max(max_length,
						BasePaint.getStringWidth(tip_argv[i]));
			}

			max_length = BaseMath.max(max_length + 10, UtilAPI.getButtonWidth(6) + 20);
			
			int gap = 10;
			int buttonH = UtilAPI.getButtonHeight (8);
			tips_pos = new int[4];
			tips_pos[0] = (BaseUtil.getScreenW() - max_length - 2
					* 20) / 2;
			tips_pos[1] = (BaseUtil.getScreenH() - 
					(buttonH + gap) * (show_tipStrings.length + 1) - buttonH - 2
							* (gap + 1)) / 2;

			tips_pos[2] = max_length + 2 * 20;
			tips_pos[3] = (buttonH + gap) * (show_tipStrings.length + 1) - buttonH + 2
					* (gap + 1);
			
			Main_Sel_idx = -1;

			IsShowPop = true;
			// 创建组
			String grouname = "ChooseFAQ";
			CommandList.destroy (grouname, true);

			CommandList.newCmdGroup (grouname);

			Command.newCmd(grouname+"name" + 0, max_length, UtilAPI.getButtonHeight (12));//返回按钮
			
			CommandList.addGroupCmd(grouname, grouname+"name" + 0, 
					tips_pos[0], tips_pos[1] + tips_pos[3] - gap - 1 - buttonH - gap);

			for (int i = 1; i <= tip_argv.length; i++)
			{
				
				Command.newCmd(grouname+"name" + i, max_length, UtilAPI.getButtonHeight (12));
				CommandList.addGroupCmd(grouname, grouname+"name" + i, 
						tips_pos[0], tips_pos[1] + gap + 1 + i * gap + (i - 1) * buttonH);

			}
			
			showpoptype = tip_type;
		}
		

   }
   
   static int runChooseFAQ ()
   {
   	String grouname = "ChooseFAQ";
      String ret = CommandList.run (grouname, 3);

      if (ret.endsWith ("2"))	// 点击确认
		{
         return CommandList.getSelectIdx (grouname);
      }
      return -1;
   }
   
   static void drawChooseFAQ ()
   {
   	// 绘制确认框
		UtilAPI.drawBox(4, tips_pos[0], tips_pos[1], tips_pos[2], tips_pos[3]);
	
		
		// 绘制文字及按钮
		int sel_idx = CommandList.getSelectIdx ("ChooseFAQ");
		for (int i = 0; i < show_tipStrings.length; i++)
		{
			UtilAPI.drawBox(25, tips_pos[0] + 20, CommandList.getGroupCmdPosY ("ChooseFAQ", "ChooseFAQname" + i), max_length, UtilAPI.getButtonHeight (12));
			
			if (i == sel_idx)
         {
				UtilAPI.drawBox (3, tips_pos[0] + 15, CommandList.getGroupCmdPosY ("ChooseFAQ", "ChooseFAQname" + i) - 5, max_length + 10, UtilAPI.getButtonHeight (12) + 10);
         } 

			BasePaint.setColor (0xFAC256);
			BasePaint.drawString(show_tipStrings[i], tips_pos[0]
					+ (tips_pos[2] - BasePaint.getStringWidth(show_tipStrings[i])) / 2, 
					CommandList.getGroupCmdPosY ("ChooseFAQ", "ChooseFAQname" + i)
							+ (UtilAPI.getButtonHeight (12) - BasePaint.getFontHeight())
							/ 2 , 0);
		}
   }
   
   // 提交新的问题界面 初始化
   static void initCS_conns_sendNEWFAQ ()
   {
   	// Resets the new-ticket form and requests the FAQ list, which RespCSFAQList stores.
   	faqtitle_sel_idx = -1;		// FAQ选中项
   	faqdetail_sel_idx = -1;		// FAQ子问题选中项
      		
   	faqdetail_ownerauto = "";
   	faqask_detail = "";				// FAQ提问内容；
   		
   	user_phone_num = "";		 // 手机号输入
   	
   	msg_sel_idx = -1;

   	showAgreement_isAgree = false;

      ReqCSFAQList ();
      
   }
   

/**
 * 游戏消息管理类，用于管理游戏中显示的消息内容以及信息之间传递的处理类
 *
 */
	
	static byte mainMenuIdx;// 用于存贮当前主菜单展现的方式

	static short[] NEWFAQ_agree_pos;  //创建问题时，提交时候关联的账号注销申请机制
	//----------------FAQ---------------
	static int msg_sel_idx;// menu_tips/message的索引
	
	//-------------MsgDetal--------------
	static short[] NewDetailMsg_pos;
	
	/***************************************************************************************************************/
	
	/************************************************** 更新-发送新的FAQ************************************************/
	static int runCS_conns_sendNEWFAQ () {
		// New-ticket form input. Pointer hits map to Main_Sel_idx: back 0, send 4, title row 5,
		// detail row 1, long-text box 2, phone row 3, and for the account-cancel title also the
		// checkbox 6 and agreement link 7. Text from the three inputs is copied into the form when
		// it differs, and the input is then cleared.
		int buttonheight = UtilAPI.getButtonHeight(12);
		int fontheight = BasePaint.getFontHeight();
		boolean isAccountCancel = false;
		if (faqtitle_sel_idx > 0) {
			if (faq_title[faqtitle_sel_idx - 1].equals(SentenceExtraction.getSentenceByTitle(3056,"di_账号注销申请",null))) {
				isAccountCancel = true;
			}
		}
		//按钮检测
		if (BaseInput.isPointerAction(1, returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3])) {
			Main_Sel_idx = 0;
			UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3]);
		} else if (BaseInput.isPointerAction(1, NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], NEWFAQ_send_pos[2], NEWFAQ_send_pos[3])) {
			Main_Sel_idx = 4;
			UtilAPI.initButtonSelect(NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], NEWFAQ_send_pos[2], NEWFAQ_send_pos[3]);
		} else if (BaseInput.isPointerAction(1, contentTabPos[0] + 5, contentTabPos[1] + buttonheight + 15, contentTabPos[2], buttonheight + 10)) {
			Main_Sel_idx = 5;//问题归类选择按钮
			UtilAPI.initButtonSelect();
		} else if (BaseInput.isPointerAction(1, contentTabPos[0] + 5, contentTabPos[1] + buttonheight * 2 + 25, contentTabPos[2], buttonheight + 10)) {
			Main_Sel_idx = 1;//关于问题描述按钮
			UtilAPI.initButtonSelect();
		} else if (BaseInput.isPointerAction(1, contentTabPos[0] + 5, contentTabPos[1] + buttonheight * 3 + 40, contentTabPos[2], contentTabPos[3] - buttonheight * 4 - 65)) {
			Main_Sel_idx = 2;//输入框的选择按钮
			UtilAPI.initButtonSelect();
		} else if (BaseInput.isPointerAction(1, contentTabPos[0] + 10, contentTabPos[1] + contentTabPos[3] - 20 - buttonheight, contentTabPos[2], buttonheight + 10)) {
			Main_Sel_idx = 3;//输入框的选择按钮
			UtilAPI.initButtonSelect();
		}
		if (isAccountCancel) {
			//图标选择
			if (BaseInput.isPointerAction(1, NEWFAQ_agree_pos[0], NEWFAQ_agree_pos[1], NEWFAQ_agree_pos[2], NEWFAQ_agree_pos[3])) {
				Main_Sel_idx = 6;
				UtilAPI.initButtonSelect(NEWFAQ_agree_pos[0], NEWFAQ_agree_pos[1], NEWFAQ_agree_pos[2], NEWFAQ_agree_pos[3]);
			} else if (BaseInput.isPointerAction(1, NEWFAQ_agree_pos[6], NEWFAQ_agree_pos[7], NEWFAQ_agree_pos[8], NEWFAQ_agree_pos[9])) {
				Main_Sel_idx = 7;
				UtilAPI.initButtonSelect(NEWFAQ_agree_pos[6], NEWFAQ_agree_pos[7], NEWFAQ_agree_pos[8], NEWFAQ_agree_pos[9]);
			}
		}
		
		String faqdetail_str = "";
		//手动输入问题时
		if (faq_title != null) {
			// The free-text description input is read only when the last title, or the last detail
			// of another title, is chosen.
			if (faqtitle_sel_idx == faq_title.length) {
				faqdetail_str = BaseInput.getText("autoFAQtitledetail_input");
				if (!faqdetail_str.equals("") && !faqdetail_ownerauto.equals(faqdetail_str)) {
					faqdetail_ownerauto = faqdetail_str;
					BaseInput.clearText("autoFAQtitledetail_input");
				}
			} else if (faqtitle_sel_idx != 0 && faqtitle_sel_idx != -1) {
				if (faqdetail_sel_idx == (faq_detail[faqtitle_sel_idx - 1].length)) {
					faqdetail_str = BaseInput.getText("autoFAQtitledetail_input");
					if (!faqdetail_str.equals("") && !faqdetail_ownerauto.equals(faqdetail_str)) {
						faqdetail_ownerauto = faqdetail_str;
						BaseInput.clearText("autoFAQtitledetail_input");
					}
				}
			}
		}
		//监测faqask_detail的变化
		faqdetail_str = BaseInput.getText("faqask_detail_input");
		if (faq_detail != null) {//为了让玩家理解，在只有自动生成的问题时，不能输入文字。
			if (!faqdetail_str.equals("") && !faqask_detail.equals(faqdetail_str)) {
				faqask_detail = faqdetail_str;
				BaseInput.clearText("faqask_detail_input");
			}
		}
		//监测faqask_user_phone_num的变化
		String phonenum_str = BaseInput.getText("faqask_user_phone_num_input");
		if (!phonenum_str.equals("") && !user_phone_num.equals(phonenum_str)) {
			user_phone_num = phonenum_str;
			BaseInput.clearText("faqask_user_phone_num_input");
		}
		return -1;
	}
	
	/**
	 * Draws the three form boxes: chosen title or a prompt, chosen detail or custom text or a
	 * prompt, and the long text or a grey hint, which is a different sentence for the three
	 * account-related titles. Then the optional phone row, the send button and, for the
	 * account-cancel title, the checkbox and underlined agreement link.
	 */
	static void drawCS_conns_sendNEWFAQ () {
		int buttonheight = UtilAPI.getButtonHeight(12);
		int fontheight = BasePaint.getFontHeight();
		//绘画问题描述选择内容
		UtilAPI.drawBox(29, contentTabPos[0] + 25, contentTabPos[1] + buttonheight + 20, contentTabPos[2] - 40, buttonheight);
		UtilAPI.drawBox(29, contentTabPos[0] + 25, contentTabPos[1] + buttonheight * 2 + 30, contentTabPos[2] - 40, buttonheight);
		UtilAPI.drawBox(29, contentTabPos[0] + 25, contentTabPos[1] + buttonheight * 3 + 40, contentTabPos[2] - 40, contentTabPos[3] - buttonheight * 4 - 65);
		
		BasePaint.setColor(0x00ffffff);
		if (faqtitle_sel_idx != -1 && faqtitle_sel_idx != 0 && faq_title != null) {
			BasePaint.drawString(faq_title[faqtitle_sel_idx - 1], contentTabPos[0] + 30, contentTabPos[1] + buttonheight + 20 + (buttonheight - fontheight) / 2, 0);
		} else {
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2495,"di_选择问题类型必选",null), contentTabPos[0] + 30, contentTabPos[1] + buttonheight + 20 + (buttonheight - fontheight) / 2, 0);
		}
		if (faq_title != null && faqtitle_sel_idx != -1 && faqtitle_sel_idx != 0) {
			if (faq_detail != null) {
				//绘制问题描述的内容
				if (faqdetail_sel_idx == 0 || faqdetail_sel_idx == -1) {
					//上一步是手动输入问题的
					if (faqtitle_sel_idx == faq_title.length) {
						if (faqdetail_ownerauto.equals("")) {
							BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2494,"di_选择问题描述必选",null), contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, 0);
						} else {						
							BasePaint.drawStringRect(faqdetail_ownerauto, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, contentTabPos[2] - 50, fontheight);
						}
					} else {
						BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2494,"di_选择问题描述必选",null), contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, 0);
					}
				} else {
					if (faqdetail_sel_idx == (faq_detail[faqtitle_sel_idx - 1].length)) {
						if (faqdetail_ownerauto.equals("")) {
							BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2494,"di_选择问题描述必选",null), contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, 0);
						} else {
							BasePaint.drawString(faqdetail_ownerauto, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, 0);
							BasePaint.drawStringRect(faqdetail_ownerauto, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, contentTabPos[2] - 50, fontheight);
						}
					} else {
						BasePaint.drawString(faq_detail[faqtitle_sel_idx-1][faqdetail_sel_idx-1], contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, 0);
					}
				}
			}
		} else {
			BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2494,"di_选择问题描述必选",null), contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 2 + 30 + (buttonheight - fontheight) / 2, 0);
		}
		
		//绘制问题详细描述的内容 （由于玩家的操作，是不可能出现没有选择框的）
		if (faqask_detail.equals("")) {
			BasePaint.setColor(0x009c9c9c);
			String tip = SentenceExtraction.getSentenceByTitle(2496,"di_问题详细描述长度限制",null);
			if (faqtitle_sel_idx > 0) {
				String problemItem_String = faq_title[faqtitle_sel_idx - 1];
				String cancelAccount_sentense = SentenceExtraction.getSentenceByTitle(3056,"di_账号注销申请",null);
				String externCrossId_sentense = SentenceExtraction.getSentenceByTitle(3057,"di_实名认证解除申请",null);
				String MessageRetraction_string = SentenceExtraction.getSentenceByTitle(3135,"di_个人信息撤回",null);
				
				if (problemItem_String.equals(cancelAccount_sentense) || problemItem_String.equals(externCrossId_sentense) || problemItem_String.equals(MessageRetraction_string)) {
					tip = SentenceExtraction.getSentenceByTitle(3058,"di_账号注销申请输入提示",null);
				}
			}
			int faqask_detail_g_x = contentTabPos[0] + 30;
			int faqask_detail_g_y = contentTabPos[1] + buttonheight * 3 + 45;
			BasePaint.drawStringRect(tip, faqask_detail_g_x, faqask_detail_g_y, faqask_detail_g_x, faqask_detail_g_y, contentTabPos[2] - 50, contentTabPos[3] - buttonheight * 4 - 55);
		} else {
			BasePaint.setColor(0x00ffffff);
			BasePaint.drawStringRect(faqask_detail, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 3 + 45, contentTabPos[0] + 30, contentTabPos[1] + buttonheight * 3 + 45, contentTabPos[2] - 50, contentTabPos[3] - buttonheight * 4 - 50);
		}
		//绘制手机号码的内容
		if (faqask_user_phone_num_ctrl) {
			String faqask_user_phone_num = SentenceExtraction.getSentenceByTitle(2498,"di_手机号",null);
			BasePaint.setColor(0x00ffffff);
			BasePaint.drawString(faqask_user_phone_num, contentTabPos[0] + 25, contentTabPos[1] + contentTabPos[3] - 15 - (buttonheight + fontheight) / 2, 0);
			
			int user_phone_width = contentTabPos[2] - BasePaint.getStringWidth(faqask_user_phone_num) - 5 - 40;
			UtilAPI.drawBox(29, contentTabPos[0] + 30 + BasePaint.getStringWidth(faqask_user_phone_num), contentTabPos[1] + contentTabPos[3] - 15 - buttonheight, user_phone_width, buttonheight);
			if (user_phone_num.equals("")) {
				String tip = SentenceExtraction.getSentenceByTitle(2497,"di_手机号长度限制客服",null);
				if (BasePaint.getStringWidth(tip) > user_phone_width) {
					RollField.draw("MessageManager_PhoneNumTip", SentenceExtraction.getSentenceByTitle(2497,"di_手机号长度限制客服",null), contentTabPos[0] + 35 + BasePaint.getStringWidth(faqask_user_phone_num), contentTabPos[1] + contentTabPos[3] - 15 - (buttonheight + fontheight) / 2, user_phone_width - 10, true, 0x009c9c9c);
				} else {
					BasePaint.setColor(0x009c9c9c);
					BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2497,"di_手机号长度限制客服",null), contentTabPos[0] + 35 + BasePaint.getStringWidth(faqask_user_phone_num), contentTabPos[1] + contentTabPos[3] - 15 - (buttonheight + fontheight) / 2, 0);
				}
			} else {
				BasePaint.setColor(0x00ffffff);
				BasePaint.drawString(user_phone_num, contentTabPos[0] + 35 + BasePaint.getStringWidth(faqask_user_phone_num), contentTabPos[1] + contentTabPos[3] - 15 - (buttonheight + fontheight) / 2, 0);
			}
		}

		//绘制按钮
		UtilAPI.drawButton(NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], 41, NEWFAQ_send_pos[2], 2601, Main_Sel_idx == 4);
		
		if (faqtitle_sel_idx > 0) {
			if (faq_title[faqtitle_sel_idx - 1].equals(SentenceExtraction.getSentenceByTitle(3056,"di_账号注销申请",null))) {
				short drawx = NEWFAQ_agree_pos[0];
				short drawy = NEWFAQ_agree_pos[1];
				short button_width = NEWFAQ_agree_pos[2];
				short button_height = NEWFAQ_agree_pos[3];
				short button_background = NEWFAQ_agree_pos[4];
				short button_agree = NEWFAQ_agree_pos[5];
				
				String unread_notice_String = SentenceExtraction.getSentenceByTitle(3054,"di_请仔细阅读并勾选同意",null);
				String login_game_instructions = SentenceExtraction.getSentenceByTitle(3059,"di_游戏账号注销协议",null);
				
				BaseRes.drawPng(button_background, drawx, drawy, 0);
				if (showAgreement_isAgree) {
					BaseRes.drawPng(button_agree, drawx, drawy - 5, 0);
				}
				
				int draw_text_x = drawx + button_width + 5;
				int draw_text_y = drawy + (button_height - fontheight) / 2;
				BasePaint.setColor(0x00ff7f50);
				BasePaint.drawString(unread_notice_String, draw_text_x, draw_text_y, 0);
				
				draw_text_x += BasePaint.getStringWidth(unread_notice_String);
				BasePaint.setColor(0x00cccccc);
				BasePaint.drawString(login_game_instructions, draw_text_x, draw_text_y, 0);
				BasePaint.drawLine(draw_text_x, draw_text_y + fontheight, draw_text_x + BasePaint.getStringWidth(login_game_instructions), draw_text_y + fontheight);
			}
		}
		
	}
	
	/***************************************************************************************************************/
	
	/************************************************** 更新-消息详细内容************************************************/
	
	static void initCS_conns_msgdetal () {
		// Prepares the ticket detail view: mark-resolved button left of return, the reply bar near
		// the bottom, and an InfoPanel sized to the sum of entry heights. Each entry is at least
		// two font lines tall plus 5 pixels spacing, so three short entries with a 16-pixel font
		// give 111. When the total exceeds the panel height the panel is scrolled to the end,
		// showing the newest entries.
		int fontheight = BasePaint.getFontHeight();
		
		mainMenuIdx = 0;
		Main_Sel_idx = -1;
		NEWWFAQ_answered_pos = new short[] {(short) (returnButtonPos[0] - 10 - UtilAPI.getButtonWidth(41)), returnButtonPos[1], (short)UtilAPI.getButtonWidth(41), (short) UtilAPI.getButtonHeight(41)};

		NewDetailMsg_pos = new short[] {(short)(contentTabPos[0] + 20), (short)(contentTabPos[1] + contentTabPos[3] - fontheight - 10 - BaseRes.getResHeight(10105, 0)), (short)(contentTabPos[2] - 40), (short) (fontheight + 10)};
		//初始化消息列表
		short[] newcfg = new short[] {(short)(contentTabPos[0] + 25), (short)(contentTabPos[1] + UtilAPI.getButtonHeight(12) + 15 + fontheight), (short)(contentTabPos[2] - 50 - 20), (short)(contentTabPos[3] - UtilAPI.getButtonHeight(12) - 20 - fontheight * 2 - 20 - BaseRes.getResHeight(10105, 0))};
		InfoPanel.destroy("CS_conns_msgdetail");
		InfoPanel.newInfoPanel("CS_conns_msgdetail", newcfg);
		
		//创建消息列表
		int commonLength = newcfg[2] - 5 - 10 - BasePaint.getStringWidth("2222年22月22日 22:22");
        //设置信息面板的高度
		int tempFieldHeight = 0;  //将所有显示文字的单元的高度都加起来，用于设置InfoPanel的InfoBox_fieldheight的值，方便划动
		for (int i = 0; i < msgdetail_string[msg_sel_idx].length; i++) {
			int fieldStringheight = UtilAPI.getStringInRectHeight(msgdetail_sendername[msg_sel_idx][i] + ":" + msgdetail_string[msg_sel_idx][i], commonLength) + 5;
			if (fieldStringheight < 2 * fontheight) {
				fieldStringheight = 2 * fontheight;
			}
			tempFieldHeight += fieldStringheight;
			tempFieldHeight += 5;
		}
		InfoPanel.setSize("CS_conns_msgdetail", newcfg[2], tempFieldHeight);

		if (tempFieldHeight > newcfg[3]) {
			InfoPanel.setOffy("CS_conns_msgdetail", tempFieldHeight - newcfg[3]);
		}
		newfaqmsg_String = "";
		IsShowEvaluate = false;
		now_csconns_status = 2;
	}
	/**
	 * Detail-view input; while the evaluation overlay is open only it runs. Pointer hits pick back
	 * 0, send or evaluate 3, mark resolved 2 and the reply bar 4. New follow-up text is copied
	 * from its input.
	 */
	static int runCS_conns_msgdetal () {
		if (IsShowEvaluate) {
			runCS_conns_evaluate();
			return 0;
		}
		//按钮检测
		if (BaseInput.isPointerAction(1, returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3])) {
			Main_Sel_idx = 0;
			UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3]);
		} else if (BaseInput.isPointerAction(1, NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], NEWFAQ_send_pos[2], NEWFAQ_send_pos[3])) {
			Main_Sel_idx = 3;
			UtilAPI.initButtonSelect(NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], NEWFAQ_send_pos[2], NEWFAQ_send_pos[3]);
		} else if (BaseInput.isPointerAction(1, NEWWFAQ_answered_pos[0], NEWWFAQ_answered_pos[1], NEWWFAQ_answered_pos[2], NEWWFAQ_answered_pos[3])) {
			Main_Sel_idx = 2;
			UtilAPI.initButtonSelect(NEWWFAQ_answered_pos[0], NEWWFAQ_answered_pos[1], NEWWFAQ_answered_pos[2], NEWWFAQ_answered_pos[3]);
		} else if (BaseInput.isPointerAction(1, NewDetailMsg_pos[0], NewDetailMsg_pos[1], NewDetailMsg_pos[2], NewDetailMsg_pos[3] + 5)) {
			Main_Sel_idx = 4;
			UtilAPI.initButtonSelect(NewDetailMsg_pos[0], NewDetailMsg_pos[1], NewDetailMsg_pos[2], NewDetailMsg_pos[3]);
		}
		String str = BaseInput.getText("addnewques_input");
		if (!str.equals("") && !newfaqmsg_String.equals(str)) {
			newfaqmsg_String = str;
			BaseInput.clearText("addnewques_input");
		}

		InfoPanel.run("CS_conns_msgdetail", 3);
		return -1;
	}
	



    /**
     * Draws the detail view. The action button is evaluate for statuses 3 and 4, send for other
     * statuses except 5; mark resolved shows unless the status is 3 to 5. Entries use box style by
     * sender type, with the date at each entry's bottom right. The reply bar shows the closed
     * state, the cooldown countdown, a hint or the typed text.
     */
    static void drawCS_conns_msgdetal() {
        int h = BasePaint.getFontHeight();

        if (msg_status[msg_sel_idx] == 3 || msg_status[msg_sel_idx] == 4) { //已解决
            UtilAPI.drawButton(NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], 41, NEWFAQ_send_pos[2], 10121, Main_Sel_idx == 3);
        } else if (msg_status[msg_sel_idx] != 5) { //5: 已取消
            UtilAPI.drawButton(NEWFAQ_send_pos[0], NEWFAQ_send_pos[1], 41, NEWFAQ_send_pos[2], 2601, Main_Sel_idx == 3);
        }

        if (msg_status[msg_sel_idx] != 3 && msg_status[msg_sel_idx] != 4 && msg_status[msg_sel_idx] != 5) {// 未解决
            UtilAPI.drawButton(NEWWFAQ_answered_pos[0], NEWWFAQ_answered_pos[1], 41, NEWWFAQ_answered_pos[2], 10119, Main_Sel_idx == 2);
        }
        short posInfo[] = InfoPanel.getPosInfo("CS_conns_msgdetail");//聊天内容
        short wid = posInfo[2];
        BasePaint.setFont(-1, UIHandler.comFontSize + 4);
        UtilAPI.drawStokeText(
                SentenceExtraction.getSentenceByTitle(2575, "di_主题", null) + ":" + msg_title[msg_sel_idx],
                posInfo[0] + 10, posInfo[1] - h - 4, 0xffffff, 0x000000, 0);
        BasePaint.setFont(-1, UIHandler.comFontSize);
        // 没有滚动条时内容区域加宽
        wid += (InfoPanel.drawScroll("CS_conns_msgdetail", posInfo[0] + wid, posInfo[1] + 5, posInfo[3] - 10) ? 0 : 20);

        int posY = posInfo[5];

        int[] clip = BasePaint.getClip();
        BasePaint.setClip(posInfo[0], posInfo[1], wid, posInfo[3]);

        int w = wid - 10 - BasePaint.getStringWidth("2222年22月22日 22:22") - 5;
        int ww = 0;
        for (int i = 0; i < msgdetail_string[msg_sel_idx].length; i++) {
            int wh = UtilAPI.getStringInRectHeight(msgdetail_sendername[msg_sel_idx][i] + ":" + msgdetail_string[msg_sel_idx][i], w) + 5;
            if (wh < 2 * h) {
                wh = 2 * h;
            }
            // Box style 29 for sender type 0 and 30 otherwise; the text starts after the sender
            // name.
            UtilAPI.drawBox(msgdetail_type[msg_sel_idx][i] == 0 ? 29 : 30, posInfo[0], posInfo[1] - posY + ww, posInfo[2] - 10, wh);
            if (msgdetail_type[msg_sel_idx][i] == 0) {
                UtilAPI.drawBox(29, posInfo[0], posInfo[1] - posY + ww, wid, wh);

                BasePaint.setColor(0xfff6);
                BasePaint.drawString(msgdetail_sendername[msg_sel_idx][i] + ":", posInfo[0] + 5, posInfo[1] - posY + ww + 2, 0);
                BasePaint.setColor(0xffffff);
                BasePaint.drawStringRect(msgdetail_string[msg_sel_idx][i], posInfo[0] + 5 + BasePaint.getStringWidth(":" + msgdetail_sendername[msg_sel_idx][i]), posInfo[1] - posY + ww + 2,
                        posInfo[0] + 5, posInfo[1], w, posInfo[3]);
            } else if (msgdetail_type[msg_sel_idx][i] == 1) {
                UtilAPI.drawBox(30, posInfo[0], posInfo[1] - posY + ww, wid, wh);

                BasePaint.setColor(0xff9c00);
                BasePaint.drawString(msgdetail_sendername[msg_sel_idx][i] + ":", posInfo[0] + 5, posInfo[1] - posY + ww + 2, 0);
                BasePaint.setColor(0xffffff);
                BasePaint.drawStringRect(msgdetail_string[msg_sel_idx][i], posInfo[0] + 5 + BasePaint.getStringWidth(":" + msgdetail_sendername[msg_sel_idx][i]), posInfo[1] - posY + ww + 2,
                        posInfo[0] + 5, posInfo[1], w, posInfo[3]);
            }
            BasePaint.setColor(0x9c9c9c);
            BasePaint.drawString(msgdetail_date_string[msg_sel_idx][i], posInfo[0] + 5 + w, posInfo[1] - posY + ww + wh - h, 0);
            ww += wh + 5;
        }
        BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
        BasePaint.setColor(0xffffff);
        //输入框

        if (msg_status[msg_sel_idx] == 3 || msg_status[msg_sel_idx] == 4) {
            // 已解决
            BaseRes.drawPng(10127, posInfo[0] + 5, NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] + 8) / 2, 0);
        } else {
            if (msg_status[msg_sel_idx] == 5) {
                // 已取消
                BaseRes.drawPng(10126, posInfo[0] + 5, NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] + 8) / 2, 0);
            } else {
                if (msg_cdtime[msg_sel_idx] != 0) {//发送信息倒计时
                    if (BaseUtil.getCurTime() - msg_cdtimestart[msg_sel_idx] >= msg_cdtime[msg_sel_idx]) {
                        msg_cdtime[msg_sel_idx] = 0;
                    } else {
                        UtilAPI.drawButton(NewDetailMsg_pos[0], NewDetailMsg_pos[1], 11, NewDetailMsg_pos[2], -1, false);
                        BaseRes.drawPng(10105, posInfo[0] + 5, NewDetailMsg_pos[1] + NewDetailMsg_pos[3], 0);
                        BasePaint.setColor(0xffffff);
                        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2586, "di_请等待回复", null), NewDetailMsg_pos[0] + 5, NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] - h) / 2 - 2,
                                0);

                        BasePaint.setColor(0xff0000);
                        String CDstring = "";
                        // Remaining cooldown = duration - (now - start). Under 60000 it shows
                        // seconds; otherwise minutes and seconds, so 125000 shows 2 minutes 5
                        // seconds.
                        long CDTime = msg_cdtime[msg_sel_idx] - BaseUtil.getCurTime() + msg_cdtimestart[msg_sel_idx];
                        if (CDTime < 60 * 1000) {
                            CDstring = CDTime / 1000 + SentenceExtraction.getSentenceByTitle(2133, "di_时间秒", null);
                        } else {
                            CDstring = CDTime / (60 * 1000) + SentenceExtraction.getSentenceByTitle(2084, "di_时间分", null) + (CDTime % (60 * 1000) / 1000)
                                    + SentenceExtraction.getSentenceByTitle(2133, "di_时间秒", null);
                        }
                        BasePaint.drawString(CDstring, NewDetailMsg_pos[0] + 5 + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2586, "di_请等待回复", null)),
                                NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] - h) / 2 - 2, 0);

                        BasePaint.setColor(0xffffff);
                        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2587, "di_后可再次发送信息", null),
                                NewDetailMsg_pos[0] + 5 + BasePaint.getStringWidth(SentenceExtraction.getSentenceByTitle(2586, "di_请等待回复", null) + CDstring),
                                NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] - h) / 2 - 2, 0);
                    }
                } else {
                    if (newfaqmsg_String.equals("")) {
                        BasePaint.setColor(0x9c9c9c);
                        UtilAPI.drawButton(NewDetailMsg_pos[0], NewDetailMsg_pos[1], 11, NewDetailMsg_pos[2], -1, false);
                        BaseRes.drawPng(10105, posInfo[0] + 5, NewDetailMsg_pos[1] + NewDetailMsg_pos[3], 0);
                        BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2588, "di_请输入您想继续咨询的问题", null), NewDetailMsg_pos[0] + 5,
                                NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] - h) / 2 - 2, 0);
                    } else {
                        BasePaint.setColor(0xffffff);
                        UtilAPI.drawButton(NewDetailMsg_pos[0], NewDetailMsg_pos[1], 11, NewDetailMsg_pos[2], -1, false);
                        BaseRes.drawPng(10105, posInfo[0] + 5, NewDetailMsg_pos[1] + NewDetailMsg_pos[3], 0);
                        UtilAPI.drawStringInLine(newfaqmsg_String, NewDetailMsg_pos[0] + 5, NewDetailMsg_pos[1] + (NewDetailMsg_pos[3] - h) / 2 - 2, NewDetailMsg_pos[2] - 20, 0xffffff);
                    }

                }
            }

        }

        UtilAPI.drawButton(contentTabPos[0] + 10, NewDetailMsg_pos[1] - 7, 10, contentTabPos[2] - 20, -1, false);
        if (IsShowEvaluate) {
            drawCS_conns_evaluate();
        }
        if (IsSignResolve) {
            valneRen.gameHD.UtilAPI.drawComTip();
        }
    }


    /**
     * Lays out the evaluation overlay over the second-level background. The three rating options
     * share the width in four equal gaps, each option being an icon, 5 pixels and its label.
     * Rating defaults to 3 and the opinion to empty.
     */
    static void initCS_conns_evaluate() {
        show_evaluate_bg_pos = new short[]{UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[5]
        };
        eva_string = SentenceExtraction.getSentenceByTitle(2499, "di_问题完毕感谢咨询", null);
        eva_opinion = "";
        server_evaluate_type = 3;

        int w = show_evaluate_bg_pos[2] - 20;
        int h = UtilAPI.getStringInRectHeight(eva_string, w);

        int w1 = BaseRes.getResWidth(8551, 0);
        int h1 = BaseRes.getResHeight(8551, 0);
        String m = SentenceExtraction.getSentenceByTitle(2582, "di_满意", null);
        String n = SentenceExtraction.getSentenceByTitle(2583, "di_一般", null);
        String b = SentenceExtraction.getSentenceByTitle(2584, "di_不满意", null);
        String i = SentenceExtraction.getSentenceByTitle(2585, "di_意见反馈", null);
        int sapceW = (show_evaluate_bg_pos[2] - (w1 * 3 + 15 + BasePaint.getStringWidth(m + n + b))) / 4;

        // Each option starts one gap after the previous option's icon and label.
        eva_perfect_pos = new short[]{(short) (show_evaluate_bg_pos[0] + sapceW), (short) (show_evaluate_bg_pos[1] + 10 + h + BasePaint.getFontHeight()), (short) (w1 + 5 + BasePaint
                .getStringWidth(m)), (short) (h1),};

        eva_normal_pos = new short[]{(short) (eva_perfect_pos[0] + sapceW + w1 + 5 + BasePaint.getStringWidth(m)), eva_perfect_pos[1], (short) (w1 + 5 + BasePaint.getStringWidth(n)),
                (short) (h1),};

        eva_bad_pos = new short[]{(short) (eva_normal_pos[0] + sapceW + w1 + 5 + BasePaint.getStringWidth(n)), eva_perfect_pos[1], (short) (w1 + 5 + BasePaint.getStringWidth(b)),
                (short) (h1),};

        eva_opinion_pos = new short[]{(short) (show_evaluate_bg_pos[0] + 10 + BasePaint.getStringWidth(i)), (short) (eva_perfect_pos[1] + eva_perfect_pos[3] + BasePaint.getFontHeight()
                + 10), (short) (show_evaluate_bg_pos[2] - 30 - BasePaint.getStringWidth(i)),
                (short) (show_evaluate_bg_pos[1] + show_evaluate_bg_pos[3] - eva_perfect_pos[1] - eva_perfect_pos[3] - BasePaint.getFontHeight() - 5 - BasePaint
                        .getFontHeight() - 10),};
        eve_sure_pos = new short[]{show_evaluate_bg_pos[0], (short) UIHandler.NewBtnY, (short) UtilAPI.getButtonWidth(40), (short) UtilAPI.getButtonHeight(40),};

        eva_return_pos = new short[]{(short) (show_evaluate_bg_pos[0] + show_evaluate_bg_pos[2] - UtilAPI.getButtonWidth(40)), (short) UIHandler.NewBtnY, (short) UtilAPI.getButtonWidth(40),
                (short) UtilAPI.getButtonHeight(40),};
    }

    /**
     * Evaluation input: pointer hits pick return 0, submit 1, ratings 2 to 4 and the opinion box
     * 5; new opinion text is copied from its input. The generic return goes through
     * PageMain.invokeReturn.
     */
    static int runCS_conns_evaluate() {
        if (UIHandler.runNewSUIReturn() == 0) {
            PageMain.invokeReturn();
            return 0;
        }

        if (BaseInput.isPointerAction(1, eva_return_pos[0], eva_return_pos[1], eva_return_pos[2], eva_return_pos[3])) {
            Main_Sel_idx = 0;
            UtilAPI.initButtonSelect(eva_return_pos[0], eva_return_pos[1], eva_return_pos[2], eva_return_pos[3]);
        } else if (BaseInput.isPointerAction(1, eve_sure_pos[0], eve_sure_pos[1], eve_sure_pos[2], eve_sure_pos[3])) {
            Main_Sel_idx = 1;
            UtilAPI.initButtonSelect(eve_sure_pos[0], eve_sure_pos[1], eve_sure_pos[2], eve_sure_pos[3]);
        } else if (BaseInput.isPointerAction(1, eva_perfect_pos[0], eva_perfect_pos[1], eva_perfect_pos[2], eva_perfect_pos[3])) {
            Main_Sel_idx = 2;
            UtilAPI.initButtonSelect(eva_perfect_pos[0], eva_perfect_pos[1], eva_perfect_pos[2], eva_perfect_pos[3]);
        } else if (BaseInput.isPointerAction(1, eva_normal_pos[0], eva_normal_pos[1], eva_normal_pos[2], eva_normal_pos[3])) {
            Main_Sel_idx = 3;
            UtilAPI.initButtonSelect(eva_normal_pos[0], eva_normal_pos[1], eva_normal_pos[2], eva_normal_pos[3]);
        } else if (BaseInput.isPointerAction(1, eva_bad_pos[0], eva_bad_pos[1], eva_bad_pos[2], eva_bad_pos[3])) {
            Main_Sel_idx = 4;
            UtilAPI.initButtonSelect(eva_bad_pos[0], eva_bad_pos[1], eva_bad_pos[2], eva_bad_pos[3]);
        } else if (BaseInput.isPointerAction(1, eva_opinion_pos[0], eva_opinion_pos[1], eva_opinion_pos[2], eva_opinion_pos[3])) {
            Main_Sel_idx = 5;
            UtilAPI.initButtonSelect(eva_opinion_pos[0], eva_opinion_pos[1], eva_opinion_pos[2], eva_opinion_pos[3]);
        }


        String text = BaseInput.getText("CS_conns_Evaluate_input");
        if (!text.equals("") && !eva_opinion.equals(text)) {
            eva_opinion = text;
            BaseInput.clearText("CS_conns_Evaluate_input");
        }

        return -1;
    }


    /**
     * Draws the overlay: buttons, thank-you text, three unchecked icons with labels, the checked
     * icon on the current rating, and the opinion box.
     */
    static void drawCS_conns_evaluate() {
        int h = BasePaint.getFontHeight();
        UIHandler.drawNewSecondUI((short) 10122);
        UtilAPI.drawButton(eve_sure_pos[0], eve_sure_pos[1], 40, eve_sure_pos[2], 10121, Main_Sel_idx == 1);
        UtilAPI.drawButton(eva_return_pos[0], eva_return_pos[1], 40, eva_return_pos[2], 2547, Main_Sel_idx == 0);

        BasePaint.setColor(0xffffff);
        BasePaint.drawStringRect(eva_string, show_evaluate_bg_pos[0] + 10, show_evaluate_bg_pos[1] + 5, show_evaluate_bg_pos[0] + 10, show_evaluate_bg_pos[1] + 5,
                show_evaluate_bg_pos[2] - 20, show_evaluate_bg_pos[3]);

        int w1 = BaseRes.getResWidth(8551, 0);
        int h1 = BaseRes.getResHeight(8551, 0);
        String m = SentenceExtraction.getSentenceByTitle(2582, "di_满意", null);
        String n = SentenceExtraction.getSentenceByTitle(2583, "di_一般", null);
        String b = SentenceExtraction.getSentenceByTitle(2584, "di_不满意", null);
        String i = SentenceExtraction.getSentenceByTitle(2585, "di_意见反馈", null);

        BaseRes.drawPng(8551, eva_perfect_pos[0], eva_perfect_pos[1], 0);
        BasePaint.drawString(m, eva_perfect_pos[0] + w1 + 5, eva_perfect_pos[1] + (h1 - h) / 2, 0);
        BaseRes.drawPng(8551, eva_normal_pos[0], eva_normal_pos[1], 0);
        BasePaint.drawString(n, eva_normal_pos[0] + w1 + 5, eva_normal_pos[1] + (h1 - h) / 2, 0);
        BaseRes.drawPng(8551, eva_bad_pos[0], eva_bad_pos[1], 0);
        BasePaint.drawString(b, eva_bad_pos[0] + w1 + 5, eva_bad_pos[1] + (h1 - h) / 2, 0);
        if (server_evaluate_type == 3) {
            BaseRes.drawPng(8552, eva_perfect_pos[0], eva_perfect_pos[1], 0);
        } else if (server_evaluate_type == 2) {
            BaseRes.drawPng(8552, eva_normal_pos[0], eva_normal_pos[1], 0);
        } else if (server_evaluate_type == 1) {
            BaseRes.drawPng(8552, eva_bad_pos[0], eva_bad_pos[1], 0);
        }

        BasePaint.drawString(i, show_evaluate_bg_pos[0] + 5, eva_opinion_pos[1], 0);
        UtilAPI.drawBox(7, eva_opinion_pos[0], eva_opinion_pos[1], eva_opinion_pos[2], eva_opinion_pos[3]);
        BasePaint.drawStringRect(eva_opinion, eva_opinion_pos[0] + 5, eva_opinion_pos[1] + 5, eva_opinion_pos[0] + 5, eva_opinion_pos[1] + 5, eva_opinion_pos[2] - 10, eva_opinion_pos[3]
                - 10);
    }

    //statusUI用
    static int statusUI;
	/**
	 * Focus on detail screens: 0 for the scrolling content, 1 and 2 for the buttons.
	 */
	static byte secondUIMainIdx;//大框选中按钮
	static int messgeChooseIdx;	//选中消息序号,用于翻页
	static String[] fightRecord_aim;	//战报,目标id

    /**
     * Auto-help label entry: clears the notice selection and requests the first notice page with a
     * connecting tip.
     */
    static void initCS_autos(){
    	notice_sel_idx = -1;
    	shownotice_detail = false;
    	LoginNew.reqNoticeList(0);
    	UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(53, "di_联网数据请求", null));
    }
    
    static void initCS_NoticeList(){
    	// Builds the notice list from LoginNew's arrays, one row of two text lines per notice, and
    	// clears the tip. When LoginNew.annoice_curpage is above 0 and not the last page, the
    	// following page is requested.
    	Main_Sel_idx = -1;
    	mainMenuIdx = 0;
		
    	msg_sel_idx = -1;    
		
		IsShowMMHelp = false;
		
		int btnH = UtilAPI.getButtonHeight(12);
		int fontHeight = BasePaint.getFontHeight();
		short[] area = {
				(short)(contentTabPos[0] + 20), 
				(short)(contentTabPos[1] + btnH + 5 + fontHeight * 3), 
				(short)(contentTabPos[2] - 60),
				(short)(contentTabPos[3] - btnH - 5 - fontHeight * 3 - 10)
		};
		valneRen.gameHD.comUI.ItemList.destroy("Game_annoice");
		valneRen.gameHD.comUI.ItemList.newItemList("Game_annoice", area);
		for(int i = 0; i < LoginNew.annoice_id.length; i++){
			valneRen.gameHD.comUI.ItemList.addItem("Game_annoice", fontHeight * 2 + 5 + 6);	
		}
		valneRen.gameHD.comUI.ItemList.setFocus("Game_annoice", 0);
		
		UtilAPI.setIsTip(false);
		
		if(LoginNew.annoice_curpage > 0
				&& LoginNew.annoice_curpage !=  LoginNew.annoice_pagemax){
    		LoginNew.reqNoticeList(LoginNew.annoice_curpage + 1);
    	}
    
    }
    /**
     * 显示第一个界面公告内容 
     * */
    static void Resp_noticecontent(){
    	// Shows the chosen notice's content in an illustration; run() closes it when
    	// UIHandler.runIllu() returns 0 or more.
    	shownotice_detail = true;
        UIHandler.initIllu(LoginNew.annoice_Content[notice_sel_idx], (short) 8289, null, 0);
    }

    
    /**
     * Auto-help input: the return button and five image buttons set Main_Sel_idx 0 to 5, and a
     * confirmed notice row sets 6 with notice_sel_idx. Each button's hit area is its inner image
     * centred in the slot. Returns -1.
     */
    static int runCS_autos(){
    	
    	int returnval = -1;
		
		int btnH = UtilAPI.getButtonHeight(12);
		int fontHeight = BasePaint.getFontHeight();
		
		int btnW = BaseRes.getResWidth(10106, 0);
		int btnH2 = BaseRes.getResHeight(10106, 0);
		int btnW1 = BaseRes.getResWidth(10123, 0);
		int btnH1 = BaseRes.getResHeight(10123, 0);
		
		// Five slots with six equal gaps across the content width plus 10 pixels.
		int space = (contentTabPos[2] + 10 - btnW * 5) / 6;
		//---对主菜单进行控制处理
		//点击处理
		if(BaseInput.isPointerAction(1, returnButtonPos[0], 
				returnButtonPos[1], returnButtonPos[2], returnButtonPos[3])){	//返回
			Main_Sel_idx = 0;
			UtilAPI.initButtonSelect(returnButtonPos[0], returnButtonPos[1], returnButtonPos[2], returnButtonPos[3]);
		}else if(BaseInput.isPointerAction(1, 
				contentTabPos[0] + space + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
				btnW1, btnH1)){
			Main_Sel_idx = 1;
			UtilAPI.initButtonSelect(contentTabPos[0] + space + (btnW - btnW1) / 2, 
					contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
					btnW1, btnH1);
		}else if(BaseInput.isPointerAction(1, 
				contentTabPos[0] + space * 2 + btnW + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
				btnW1, btnH1)){
			Main_Sel_idx = 2;
			UtilAPI.initButtonSelect(contentTabPos[0] + space * 2 + btnW + (btnW - btnW1) / 2, 
					contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
					btnW1, btnH1);
		}else if(BaseInput.isPointerAction(1, 
				contentTabPos[0] + space * 3 + btnW * 2 + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
				btnW1, btnH1)){
			Main_Sel_idx = 3;
			UtilAPI.initButtonSelect(contentTabPos[0] + space * 3 + btnW * 2 + (btnW - btnW1) / 2, 
					contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
					btnW1, btnH1);
		}else if(BaseInput.isPointerAction(1, 
				contentTabPos[0] + space * 4 + btnW * 3 + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
				btnW1, btnH1)){
			Main_Sel_idx = 4;
			UtilAPI.initButtonSelect(contentTabPos[0] + space * 4 + btnW * 3 + (btnW - btnW1) / 2, 
					contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
					btnW1, btnH1);
		}else if(BaseInput.isPointerAction(1, 
				contentTabPos[0] + space * 5 + btnW * 4 + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
				btnW1, btnH1)){
			Main_Sel_idx = 5;
			UtilAPI.initButtonSelect(contentTabPos[0] + space * 5 + btnW * 4 + (btnW - btnW1) / 2, 
					contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 
					btnW1, btnH1);
		}
		
		// A confirmed notice row arrives as 10000 + its index.
		int item = valneRen.gameHD.comUI.ItemList.runItemList("Game_annoice");
		if(item >= 10000){
			Main_Sel_idx = 6;
			notice_sel_idx = item - 10000;
			BaseInput.clearState();
			UtilAPI.initButtonSelect();
		}	
		
    	return returnval;	
    }
    
    
    
    /**
     * Draws the five buttons (highlighted image on the selected one), their text images, the
     * notice list with title and active period per row, a divider on platforms other than 3 and 4,
     * and the help or notice overlay. While a tip is up only the tip is drawn.
     */
    static void drawCS_autos(){
    	if(UtilAPI.isTip){
			UtilAPI.drawComTip();
			return;
		}
    	
		int btnH = UtilAPI.getButtonHeight(12);
		int fontHeight = BasePaint.getFontHeight();
		int btnW = BaseRes.getResWidth(10106, 0);
		int btnH2 = BaseRes.getResHeight(10106, 0);
		int btnW1 = BaseRes.getResWidth(10123, 0);
		int btnH1 = BaseRes.getResHeight(10123, 0);
		
		int space = (contentTabPos[2] - btnW * 5) / 6;
		
		///////绘制按钮
		BaseRes.drawPng((Main_Sel_idx == 1)?
				10123:10125, 
				contentTabPos[0] + space + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 0);
		BaseRes.drawPng((Main_Sel_idx == 2)?
				10123:10125, 
				contentTabPos[0] + space * 2 + btnW + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 0);
		BaseRes.drawPng((Main_Sel_idx == 3)?
				10123:10125, 
				contentTabPos[0] + space * 3 + btnW * 2 + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 0);
		BaseRes.drawPng((Main_Sel_idx == 4)?
				10123:10125, 
				contentTabPos[0] + space * 4 + btnW * 3 + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 0);
		BaseRes.drawPng((Main_Sel_idx == 5)?
				10123:10125, 
				contentTabPos[0] + space * 5 + btnW * 4 + (btnW - btnW1) / 2, 
				contentTabPos[1] + btnH + 5 + fontHeight + (btnH2 - btnH1) / 2, 0);
		
		
		
		///////绘制按钮 文字版

		BaseRes.drawPng(10106, 
				contentTabPos[0] + space,contentTabPos[1] + btnH + 5 + fontHeight, 
				0);
		BaseRes.drawPng(10107, 
				contentTabPos[0] + space * 2 + btnW, contentTabPos[1] + btnH + 5 + fontHeight, 
				0);
		BaseRes.drawPng(10108, 
				contentTabPos[0] + space * 3 + btnW * 2, contentTabPos[1] + btnH + 5 + fontHeight, 
				0);
		BaseRes.drawPng(10109, 
				contentTabPos[0] + space * 4 + btnW * 3, contentTabPos[1] + btnH + 5 + fontHeight, 
				0);
		BaseRes.drawPng(10110, 
				contentTabPos[0] + space * 5 + btnW * 4, contentTabPos[1] + btnH + 5 + fontHeight, 
				0);
		
		int y = contentTabPos[1] + btnH + 5 + fontHeight * 3;
		int h = contentTabPos[3] - btnH - 5 - fontHeight * 3 - 10;
		
		int[] area = valneRen.gameHD.comUI.ItemList.getPosInfo("Game_annoice");
		
		int listX = area[0];
		int listY = area[1];
		int listW = area[2];//记录可用空间宽度
		if(!valneRen.gameHD.comUI.ItemList.drawScroll("Game_annoice", listX + listW, listY, area[3])){
			listW += 20;
		}
		
		int listYOffSet = listY - area[4];	//画偏移
		
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(
				contentTabPos[0] + 5, 
				y, 
				contentTabPos[2], 
				h);
		BasePaint.setColor(8321219);
		for(int i = 0; i < LoginNew.annoice_id.length; i++){
			int itemOffSet = valneRen.gameHD.comUI.ItemList.getItemPos("Game_annoice", i);
			// A row is drawn when any part of its two lines plus 6 pixels falls inside the clip.
			if((listYOffSet + itemOffSet) <= y + h
					&& (listYOffSet + itemOffSet + 6 + fontHeight * 2) >= y)	{//在裁剪区内	
				int MBtnH = fontHeight * 2 + 6;
				UtilAPI.drawBox(29, listX, listYOffSet + itemOffSet, listW, MBtnH);

				RollField.draw("GG" + (i + 1), (i + 1) + " - " + LoginNew.annoice_title[i], 
						listX + 5, listYOffSet + 3 + itemOffSet, listW - 10,
						BasePaint.getStringWidth((i + 1) + " - " + LoginNew.annoice_title[i]) > listW - 10, 8321219);
			
				BasePaint.drawString(SentenceExtraction.getSentenceByTitle(2732, "di_活动时间", null)
						+ LoginNew.annoice_start[i]
						+ SentenceExtraction.getSentenceByTitle(2735, "di_至", null)
						+ LoginNew.annoice_end[i], 
						listX + 5, listYOffSet + 3 + fontHeight + itemOffSet, 0);
			}
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);		
		
		
		if(BaseExt.getCurPatForm() != 3
				&& BaseExt.getCurPatForm() != 4){
			UtilAPI.drawButton(
					contentTabPos[0] + 20,
					contentTabPos[1] + btnH + 10 + fontHeight + (btnH2 + btnH1) / 2, 
					10, 
					contentTabPos[2] - 40,
					-1,
					false);
		}
		
		if(IsShowMMHelp){
			MMhelp.draw();
		}
		
		if(shownotice_detail){
		    UIHandler.drawIllu();
		}
    }
    
    //跳转到各个消息
    static void statusJump(long chooseMesId,byte chooseMesType){
    	// Opens a message by id and type: finds its slot (box 1 for type 33, else box 0), sets
    	// statusUI, initialises the view and requests the content when the slot has none. Types 17
    	// and 18 use the document view, 16 and 112 the battle view, 32 and 33 the mail view, 48 to
    	// 51 the system view. The slot and list length are then saved for draw()'s correction.
    	UIHandler.isDrawAlph = true;
    	MessageManage.chooseMesId = chooseMesId;
    	if(chooseMesType == 33){ 
    		choosedMesIdx = getIdx(1, MessageManage.chooseMesId);	
    	}else{
    		choosedMesIdx = getIdx(0, MessageManage.chooseMesId);//正常处理传上来的id寻找在UI中index
    	}
		MessageManage.chooseMesType = chooseMesType;
		if(MessageManage.chooseMesType == 17){
			statusUI = MessageManage.STATUS_WARN;
			initWarnDetail(0);
			// A null content means not fetched: the request is sent and the connecting tip stays
			// up until the reply.
			if(contents[0][choosedMesIdx] == null){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1683, "di_联网请求内容", null));
				reqCheckMsg(MessageManage.chooseMesId);
			}
		}else if(MessageManage.chooseMesType == 16){
			statusUI = MessageManage.STATUS_BATTLE;
			initBattle();
			if(fightRecord_aim[choosedMesIdx] == null){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1684, "di_联网请求战报", null));
				reqCheckMsg(MessageManage.chooseMesId);
			}
		}else if(MessageManage.chooseMesType == 18){
			statusUI = MessageManage.STATUS_DOCELSE;
			initWarnDetail(1);
			if(contents[0][choosedMesIdx] == null){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1683, "di_联网请求内容", null));
				reqCheckMsg(MessageManage.chooseMesId);
			}
		}else if(MessageManage.chooseMesType == 32 || MessageManage.chooseMesType == 33){
			statusUI = MessageManage.STATUS_MAIL;
			initMesDetail();
			
			initMail(0);
			int i = (MessageManage.chooseMesType == 32) ? 0 : 1;
			if(contents[i][choosedMesIdx] == null){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1683, "di_联网请求内容", null));
				reqCheckMsg(MessageManage.chooseMesId);
			}
		}else if(MessageManage.chooseMesType == 51 || MessageManage.chooseMesType == 50
				|| MessageManage.chooseMesType == 49 || MessageManage.chooseMesType == 48){
			statusUI = MessageManage.STATUS_SYS;
			initSysDetail();
			if(contents[0][choosedMesIdx] == null){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1683, "di_联网请求内容", null));
				reqCheckMsg(MessageManage.chooseMesId);
			}
		}else if(MessageManage.chooseMesType == 112){
			statusUI = MessageManage.STATUS_BATTLE;
			initBattle();
			if(fightRecord_aim[choosedMesIdx] == null){
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1684, "di_联网请求战报", null));
				reqCheckMsg(MessageManage.chooseMesId);
			}
		}
		
		messgeChooseIdx = choosedMesIdx;
		MessgeLength = getAllMsgs(0).length;
    }
    

    /************************************************************************
	 * 二级系统->传音符->详情
	 ************************************************************************/
    static void initWarnDetail(int type){
    	// Document detail layout: a title row, a scrolling content panel sized to the text height
    	// when the content is known, and delete and return buttons. type 0 or 1 picks the frame
    	// title. Focus starts on delete.
    	docType = (byte)type;		
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX1_H = UIHandler.NewSUIMainBakPos[5] - 15 - FONT_H - 6;
		int btnW = UtilAPI.getButtonWidth(0x28);
		int btnH = UtilAPI.getButtonHeight(0x28);
		int n = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - btnW;
		delBtn = new short[]{UIHandler.NewSUIMainBakPos[0], (short)UIHandler.NewBtnY, (short)btnW, (short)btnH};
		returnBtn = new short[]{(short)(n), (short)UIHandler.NewBtnY, (short)btnW, (short)btnH};
		InfoPanel.destroy("battle");	//同目标非同时存在
		InfoPanel.newInfoPanel("battle", 
			new short[]{ (short)(UIHandler.NewSUIMainBakPos[0]+ 5), (short)(UIHandler.NewSUIMainBakPos[4] + 10 + (FONT_H + 6)), (short)(UIHandler.NewSUIMainBakPos[2] - 30), (short)(BOX1_H - 10) });
		if(contents[0][choosedMesIdx] != null){
			int h = UtilAPI.getStringInRectHeight(contents[0][choosedMesIdx], UIHandler.NewSUIMainBakPos[2] - 10);
			InfoPanel.setSize("battle", UIHandler.NewSUIMainBakPos[2] - 10, h);
		}
		secondUIMainIdx = 1;
    }
    static int runWarnDetail(){
    	
		if(UIHandler.runNewSUIReturn() == 0){
			return 0;
		}
		
		int selection = UtilAPI.runButtonSelect();

        boolean doit = false;
		if(selection == 0){
			if(BaseInput.isPointerAction(1, 
					delBtn[0], delBtn[1], 
					delBtn[2], delBtn[3])){
				secondUIMainIdx = 1;
				UtilAPI.initButtonSelect(delBtn[0], delBtn[1], 
						delBtn[2], delBtn[3]);
			}else if(BaseInput.isPointerAction(1, 
					returnBtn[0], returnBtn[1], 
					returnBtn[2], returnBtn[3])){
				secondUIMainIdx = 2;
				UtilAPI.initButtonSelect(returnBtn[0], returnBtn[1], 
						returnBtn[2], returnBtn[3]);
			}else if (BaseInput.isSingleKeyPressed(131072)) {
				secondUIMainIdx = 1;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}else if (BaseInput.isSingleKeyPressed(262144)) {
				secondUIMainIdx = 2;
				UtilAPI.initButtonSelect();
				BaseInput.clearState();
			}else{

				//滚动
				int res = InfoPanel.run("battle",(secondUIMainIdx == 0 ? 3 : 2));
				if(res == 2 || (InfoPanel.getPosInfo("battle")[3] > InfoPanel.getPosInfo("battle")[7] && secondUIMainIdx == 0)){
					secondUIMainIdx = 1;
				}
				
				//方向控制
				if(secondUIMainIdx != 0){
					if (BaseInput.isSingleKeyPressed(2)) {
						if(secondUIMainIdx < 2){
							secondUIMainIdx++;	
						}
						BaseInput.clearState();
					}else if (BaseInput.isSingleKeyPressed(1)) {
						if(secondUIMainIdx > 0){
							secondUIMainIdx--;
						}
						BaseInput.clearState();
					}else if(BaseInput.isSingleKeyPressed(65536)){
						doit = true;
						BaseInput.clearState();
					}
				}
			}
		}
		
		if(selection == 2 || doit){
			if(secondUIMainIdx == 1){
				reqCtrlMsg(0, -1, chooseMesId);			
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1685, "di_联网删某消息", null));
			}
			return 0;
		}
		return -1;
	}
	
    

	static short[] delBtn;		//删除按钮位置信息
	static short[] returnBtn;	//返回按钮位置信息
	static byte docType;		//信息显示类型
	/**战报部分变量*/
	static byte statusBattle;	//战报状态index
	/**
	 * Text of the current battle-process page, or the default fetching sentence when none of its
	 * lines is cached.
	 */
	public static String CombatProcessCont; //战斗过程
	public static byte battlePro_mainidx;	//战斗过程界面焦点 0为内容面板 1为按钮
	public static byte checkType;	//查看类型 0由本类请求战斗过程 1由BattleField请求战斗过程
	static String fight_result;		//单个战果
	static String[] courseOfCombat;// 战斗过程
	static void drawWarnDetail() {
		// Draws the document detail: frame title by docType, title row, content scrolled by the
		// panel offset (index 5) and the two buttons.
		if(docType == 0) {
			UIHandler.drawNewSecondUI((short) 285);
		} else {
			UIHandler.drawNewSecondUI((short) 217);
		}
		int infoX = UIHandler.NewSUIMainBakPos[0] + 5;
		int infoY = UIHandler.NewSUIMainBakPos[4] + 5;
		UtilAPI.drawBox(5, infoX, infoY, UIHandler.NewSUIMainBakPos[2] - 10, FONT_H + 10);
		UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1661, "di_\u6807\u9898", null)+"\uff1a"+titles[0][choosedMesIdx],
				infoX + 5, infoY + 5, 0, 0xF9FF37);
		UtilAPI.drawBox(5, infoX, infoY + FONT_H + 6 + 5, UIHandler.NewSUIMainBakPos[2] - 10, BOX1_H);
		short[] posInfo = InfoPanel.getPosInfo("battle");
		short startX = posInfo[0];
		short startY = posInfo[1];

		int contW = posInfo[2] + (InfoPanel.drawScroll("battle", posInfo[0] + posInfo[2],
				posInfo[1] + 5, posInfo[3] - 10) ? 0 : 20);
		short scrY = posInfo[5];
		if(contents[0][choosedMesIdx] != null) {
			BasePaint.setColor(0x32C859);
			BasePaint.drawStringRect(contents[0][choosedMesIdx],
					startX + 5, startY + 5 - scrY,
					startX + 5, startY + 5,
					contW - 10,
					posInfo[3] - 10);
		}
		UtilAPI.drawButton(delBtn[0], delBtn[1], 40,
				delBtn[2], 2643,
				secondUIMainIdx == 1);
		UtilAPI.drawButton(returnBtn[0], returnBtn[1],
				40, returnBtn[2],
				2547, secondUIMainIdx == 2);

	}

	public static void initBattle() {
		// Battle view entry: starts on the overview.
		statusBattle = 0;
		initBattleInfo();
	}

	public static int runBattle() {

		if (statusBattle == 0) {
			return runBattleInfo();
		} else if (statusBattle == 1) {
			if (UtilAPI.isTip) {
				if (UtilAPI.runComTip() >= 0) {
					UtilAPI.setIsTip(false);
				}
				return -1;
			}
			//進入戰鬥過程
			if (runBattleProcess() == 0) {
				statusBattle = 0;
				int idx = LablePanel.getSelectIdx("battle");
				initBattleInfo();
				setBattleInfoLabel(idx);

			}
		} else if (statusBattle == 2) {
			//進入戰鬥詳細信息
			if (runBattleDetail() == 0) {
				statusBattle = 0;
			}
		} else if (statusBattle == 3) {
			//進入掠奪資公告信息
			if (runBattleLose() == 0) {
				statusBattle = 0;
			}
		} else if (statusBattle == 4) {
			//進入被奪資公告信息
			if (runBattleEneLose() == 0) {
				statusBattle = 0;
			}
		}

		return -1;

	}

	public static void drawBattle() {
		if (statusBattle == 0) {
			drawBattleInfo();
		} else if (statusBattle == 1) {
			drawBattleProcess();
		} else if (statusBattle == 2) {
			drawBattleDetai();
		} else if (statusBattle == 3) {
			drawBattleLose();
		} else if (statusBattle == 4) {
			drawBattleEneLose();
		}
	}

	static void destroyBattle() {
		// Destroys every widget the battle screens create, by name.
		InfoPanel.destroy("battle");
		LablePanel.destory("battle");
		LablePanel.destory("enemylose");
		CommandList.destroy("battle", true);
		CommandList.destroy("battledetail", true);
		CommandList.destroy("enemylose", true);
		ItemList.destroy("battleGene");
		ItemList.destroy("battleloseGene");
	}

	static void initBattleDetail() {
		// Result-text layout: title and date rows, then a panel sized to the result text plus 40
		// pixels, taken from the arena field or the slot's fightResults.
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX1_H = UIHandler.NewSUIMainBakPos[5] - 20 - (2 * FONT_H + 6);
		int buttonW = UtilAPI.getButtonWidth(40);
		int buttonH = UtilAPI.getButtonHeight(40);
		returnBtn = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - buttonW),
				(short) UIHandler.NewBtnY,
				(short) buttonW,
				(short) buttonH
		};

		short posX = (short) (UIHandler.NewSUIMainBakPos[0] + 5);
		short posY = (short) (UIHandler.NewSUIMainBakPos[4] + 5 + (6 + 2 * FONT_H) + 5);
		short width = (short) (UIHandler.NewSUIMainBakPos[2] - 30);
		short height = (short) (BOX1_H - 10); 

		InfoPanel.destroy("battle");
		short[] posInfo = new short[] {
				posX, posY, width, height
		};
		InfoPanel.newInfoPanel("battle", posInfo);

		if (GetIsReqArenaMsg()) {
			if (fight_result != null) {
				int infoH = UtilAPI.getStringInRectHeight(fight_result, posInfo[2]);
				infoH += 20 * 2;
				InfoPanel.setSize("battle", posInfo[2], infoH);
			}
		} else {
			if (fightResults[choosedMesIdx] != null) {
				int infoH = UtilAPI.getStringInRectHeight(fightResults[choosedMesIdx],
						posInfo[2]);
				infoH += 20 * 2;
				InfoPanel.setSize("battle", posInfo[2], infoH);
			}
		}
		secondUIMainIdx = 1;

	}

	static int runBattleDetail() {
		// Result-text input: focus 0 scrolls, 1 is the return button; pressing or activating it
		// returns 0.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		int isReturn = 0;
		int retCmd = UtilAPI.runButtonSelect();

		if (retCmd == 0) {
			int ret = InfoPanel.run("battle", secondUIMainIdx == 0 ? 3 : 2);
			// Same focus rule as runWarnDetail, here with greater-or-equal.
			if (ret == 2 ||
					(InfoPanel.getPosInfo("battle")[3] >= InfoPanel.
							getPosInfo("battle")[7] && secondUIMainIdx == 0)) {
				secondUIMainIdx = 1;

				if (ret == 2) {
					BaseInput.clearState();
				}
			}
			if (BaseInput.isPointerAction(1,
					returnBtn[0], returnBtn[1], returnBtn[2],
					returnBtn[3])) {
				UtilAPI.initButtonSelect(returnBtn[0], returnBtn[1],
						returnBtn[2], returnBtn[3]);
				secondUIMainIdx = 1;
			} else if (BaseInput
					.isSingleKeyPressed(262144)) {
				UtilAPI.initButtonSelect();
				secondUIMainIdx = 1;
				BaseInput.clearState();
			} else if (secondUIMainIdx == 1) {
				if (BaseInput.isSingleKeyPressed(1)) {
					secondUIMainIdx = 0;
				} else if (BaseInput
						.isSingleKeyPressed(65536)) {
					isReturn = 1;
				}
			}
		}

		if (isReturn != 0 || retCmd == 2) {
			if (secondUIMainIdx == 1) {
				return 0;
			}
			BaseInput.clearState();
		}

		return -1;
	}

	static void drawBattleDetai() {
		// Draws the result view: arena title and time or the slot title and date, then the text,
		// the no-result sentence for an empty string, or the fetching sentence while it is null.
		UIHandler.drawNewSecondUI((short) 205);
		int infoX = UIHandler.NewSUIMainBakPos[0] + 5;
		int infoY = UIHandler.NewSUIMainBakPos[4] + 5;
		String tit = "";
		int utlX = 0;
		int utlY = 0;
		String dat = "";
		UtilAPI.drawBox(5, infoX, infoY,
				UIHandler.NewSUIMainBakPos[2] - 10, 2 * (FONT_H + 6));
		if (GetIsReqArenaMsg()) {
			UtilAPI.drawString(ArenaManage.GetArenaRecordMsgByMsgId(chooseMesId),
					infoX + 5, infoY + 5, 0,
					0xF9FF37);
			UtilAPI.drawString(UtilAPI.getDataString(ArenaManage.GetArenaRecordAttTimeByMsgId(chooseMesId)),
					infoX + 5, infoY + 5 + FONT_H, 0,
					0xF9FF37);
		} else {
			tit = titles[0][choosedMesIdx];
			BasePaint.getStringWidth(tit);
			dat = UtilAPI.getDataString(sendTimes[0][choosedMesIdx]);
			utlX = infoX + 5;
			utlY = infoY + 5 + FONT_H;
			UtilAPI.drawString(tit, infoX + 5, infoY + 5, 0, 0xF9FF37);
			UtilAPI.drawString(dat, utlX, utlY, 0, 0xF9FF37);
		}
		short[] posInfo = InfoPanel.getPosInfo("battle");
		short startX = posInfo[0];
		short startY = posInfo[1];
		UtilAPI.drawBox(5, startX, startY, BOX_W, BOX1_H);

		int contW = posInfo[2] + (InfoPanel.drawScroll("battle", startX + posInfo[2],
				startY + 5, posInfo[3] - 10) ? 0 : 20);

		if (GetIsReqArenaMsg()) {
			if (fight_result == null) {
				UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(133, "di_\u5185\u5bb9\u83b7\u53d6", null),
						startX + 5, startY + 5, 0x7EF8C3, 0, 0);
			} else {
				if (fight_result.equals("")) {
					UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1663, "di_\u65e0\u6218\u5f79\u7ed3\u679c", null), startX + 5,
							startY + 5, 0x7EF8C3, 0, 0);
				} else {
					BasePaint.setColor(0x7EF8C3);
					BasePaint.drawStringRect(fight_result,
							startX + 5, startY - posInfo[5] + 5,
							startX + 5, startY + 5,
							contW - 10,
							posInfo[3] - 10);
				}
			}
		} else {
			if (fightResults[choosedMesIdx] == null) {
				UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(133, "di_\u5185\u5bb9\u83b7\u53d6", null),
						startX + 5, startY + 5, 0x7EF8C3, 0, 0);
			} else {
				if (fightResults[choosedMesIdx].equals("")) {
					UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1663, "di_\u65e0\u6218\u5f79\u7ed3\u679c", null), startX + 5,
							startY + 5, 0x7EF8C3, 0, 0);
				} else {
					BasePaint.setColor(0x7EF8C3);
					BasePaint.drawStringRect(fightResults[choosedMesIdx],
							startX + 5, startY - posInfo[5] + 5,
							startX + 5, startY + 5,
							contW - 10,
							posInfo[3] - 10);
				}
			}
		}
		UtilAPI.drawButton(returnBtn[0], returnBtn[1],
				40, returnBtn[2],
				2547, secondUIMainIdx == 1);
	}

	/**
	 * @param type 戰鬥過程查詢種類 0由本類請求戰鬥過程 1由BattleField請求戰鬥過程
	 */
	public static void initBattleProcess(int type) {
		// Battle-process setup: a replay button above the row of up, page indicator, down and
		// return. The gap divides the width left by four buttons into three, and the indicator is
		// centred in the second slot. Focus starts on the command row with page 1 shown.
		checkType = (byte) type;
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		int btnWidth = UtilAPI.getButtonWidth(40);
		int btnWidth1 = UtilAPI.getButtonWidth(41);
		int btnH = UtilAPI.getButtonHeight(40);
		BOX1_H = UIHandler.NewSUIMainBakPos[5] - 10 - 10 - btnH;
		String tabName = "process";
		String[] names =
				new String[] {
				"process_war", "process_up", "process_page", "process_down",
				"process_return"};
		CommandList.destroy(tabName, true);
		Command.newCmd(names[0], 41,
				3136, 3136, "", btnWidth1);
		Command.newCmd(names[1], 40,
				2612,
				2612, "", btnWidth);
		Command
				.newCmd(names[2], UIHandler.getPageDouW(),
						UIHandler.getPageH());
		Command.newCmd(names[3], 40,
				2617,
				2617, "", btnWidth);
		Command.newCmd(names[4], 40,
				2547,
				2547, "", btnWidth);

		if (CommandList.newCmdGroup(tabName) == 0) {
			int space = (UIHandler.NewSUIMainBakPos[2] - 4 * btnWidth) / 3;
			CommandList.addGroupCmd(tabName, names[0],
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY - btnH - 10);
			CommandList.addGroupCmd(tabName, names[1],
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(tabName, names[2],
					UIHandler.NewSUIMainBakPos[0] + btnWidth + space
							+ (btnWidth - UIHandler.getPageDouW()) / 2,
							UIHandler.NewBtnY
							+ (btnH - UIHandler.getPageH()) / 2);
			CommandList.addGroupCmd(tabName, names[3],
					UIHandler.NewSUIMainBakPos[0] + 2 * (btnWidth + space),
					UIHandler.NewBtnY);
			CommandList.addGroupCmd(tabName, names[4],
					UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2] - btnWidth,
							UIHandler.NewBtnY);
		}

		battlePro_mainidx = 1;
		setBattleProcessPanel(1);
		BaseInput.clearText("compage");
	}

	public static void setBattleProcessPanel(int curPage) {
		InfoPanel.destroy("battle");
		short[] posInfo = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10 - 10 - UtilAPI
						.getButtonHeight(40))};
		InfoPanel.newInfoPanel("battle", posInfo);
		CombatProcessCont = SentenceExtraction.getSentenceByTitle(133, "di_\u5185\u5bb9\u83b7\u53d6", null);//战斗过程显示默认字符
		Command.resetDec("process_page", "");
		if (courseOfCombat == null) {//战斗过程尚未得到
			return;
		}
		int downline = curPage * courseOfCombat_perPage > courseOfCombat_Length ? courseOfCombat_Length
				: curPage * courseOfCombat_perPage;
		int upline = (curPage - 1) * courseOfCombat_perPage;
		if (upline > courseOfCombat_Length) {
			return;
		} else {
			if (upline >= 0) {
				String tmpString = "";
				for (int i = upline; i < downline; i++) {
					if (courseOfCombat[i] != null) {//跳过为null的行
						tmpString += courseOfCombat[i] + "\n";
					}
				}
				if (!tmpString.equals("")) {//内容为空时保留默认字符
					CombatProcessCont = tmpString;
				}
			}
		}

		int startW = posInfo[2];
		int contH = UtilAPI.getStringInRectHeight(CombatProcessCont, startW - 10) + 10;
		// Platform 2 gets 50 extra pixels of scroll height.
		if (BaseExt.getCurPatForm() == 2) {
			contH += 50;
		}
		InfoPanel.setSize("battle", startW, contH);

	}

	public static int runBattleProcess() {
		// Battle-process input. Up and down change page, rebuild the panel and request the page
		// when it is not cached yet, through this class or BattleField according to checkType. The
		// page command opens a number input. Replay enters the fight for this id; return destroys
		// the widgets and returns 0.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		int ret = InfoPanel.run("battle", battlePro_mainidx == 0 ? 3 : 2);
		if (ret == 2) {
			BaseInput.clearState();
		}
		if (ret == 2 ||
				(InfoPanel.getPosInfo("battle")[3] >= InfoPanel
						.getPosInfo("battle")[7] && battlePro_mainidx == 0)) {
			battlePro_mainidx = 1;
		}

		String cmdTab = "process";
		if (BaseInput.isSingleKeyPressed(131072)) {
			battlePro_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdTab, 0);
			BaseInput.clearState();
		} else if (BaseInput.isSingleKeyPressed(262144)) {
			battlePro_mainidx = 1;
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdTab, CommandList.getCmdNum(cmdTab) - 1);
			BaseInput.clearState();
		}

		// Up from the first command gives focus back to the text.
		if (battlePro_mainidx == 1 && CommandList.getSelectIdx(cmdTab) == 0) {
			if (BaseInput.isSingleKeyPressed(1)
					|| BaseInput.isSteadyKeyPressed(1)) {
				battlePro_mainidx = 0;
				BaseInput.clearState();
			}
		}

		String cmdRet = CommandList.run(cmdTab, battlePro_mainidx == 1 ? 3 : 2);
		if (cmdRet.endsWith("2")) {
			int selIdx = CommandList.getSelectIdx(cmdTab);
			if (selIdx == 0) {
				ArmyActionManage.enterFight(chooseMesId, 4);
			} else if (selIdx == 1) {
				if (courseOfCombat_curPage > 1) {
					courseOfCombat_curPage--;
					setBattleProcessPanel(courseOfCombat_curPage);
					//未获得战斗过程时再请求
					if (CombatProcessCont.startsWith(SentenceExtraction.getSentenceByTitle(133, "di_\u5185\u5bb9\u83b7\u53d6", null))) {
						//按查看类型分别请求
						if (checkType == 0) {
							reqCheckCourseOfCombat(chooseMesId, courseOfCombat_curPage);

						} else if (checkType == 1) {
							BattleField.reqCheckCourseOfCombat(chooseMesId, courseOfCombat_curPage);
						}
					}
				}
			} else if (selIdx == 2) {
				BaseInput.showText("compage", SentenceExtraction.getSentenceByTitle(115, "di_\u6807\u9898\u8f93\u5165\u9875\u7801", null),
						courseOfCombat_curPage + "", 0, 1, 5, 1, false);
			} else if (selIdx == 3) {
				if (courseOfCombat_curPage < courseOfCombat_pageMax) {
					courseOfCombat_curPage++;
					setBattleProcessPanel(courseOfCombat_curPage);
					//未获得战斗过程时再请求
					if (CombatProcessCont.startsWith(SentenceExtraction.getSentenceByTitle(133, "di_\u5185\u5bb9\u83b7\u53d6", null))) {
						//按查看类型分别请求
						if (checkType == 0) {
							reqCheckCourseOfCombat(chooseMesId, courseOfCombat_curPage);

						} else if (checkType == 1) {
							BattleField.reqCheckCourseOfCombat(chooseMesId, courseOfCombat_curPage);
						}
					}
				}
			} else if (selIdx == 4) {
				CommandList.destroy(cmdTab, true);
				InfoPanel.destroy("battle");
				return 0;
			}
		} else if (cmdRet.endsWith("1")) {
			battlePro_mainidx = 1;
		}

		String texVer = BaseInput.getText("compage");
		// A typed page is used only when it is all digits, differs from the current page and lies
		// between 1 and pageMax.
		if (!texVer.equals("") && BaseUtil.isDigital(texVer)) {
			if (courseOfCombat_curPage != 0
					&& !texVer.equals(courseOfCombat_curPage + "")) {
				if (CombatProcessCont != null) {
					int pagNum = BaseUtil.intValue(texVer);
					if (pagNum >= 1
							&& pagNum <= courseOfCombat_pageMax) {
						courseOfCombat_curPage = pagNum;
						//按查看类型分别请求
						if (checkType == 0) {
							reqCheckCourseOfCombat(chooseMesId, courseOfCombat_curPage);
						} else if (checkType == 1) {
							BattleField.reqCheckCourseOfCombat(chooseMesId, courseOfCombat_curPage);
						}
						setBattleProcessPanel(courseOfCombat_curPage);
						BaseInput.clearText("compage");
					}
				}
			}
		}
		if (CombatProcessCont == null) {//未获取到时显示等待图标
			UtilAPI.showHourGlass();
		}

		return -1;
	}



	// --------------------------------------战斗记录相关
	static long[][] ids;
	// -------------------------------------------------------
	static byte fight_type;

	public static void drawBattleProcess() {

		short[] backPara = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10 - 10
						- UtilAPI.getButtonHeight(40)) };

		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40,
				UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, 204, false);
		UIHandler.drawSecondComBak(UIHandler.NewSUIMainBakPos[0],
				UIHandler.NewSUIMainBakPos[4], UIHandler.NewSUIMainBakPos[2],
				UIHandler.NewSUIMainBakPos[5] - 10
						- UtilAPI.getButtonHeight(40));
		UIHandler.drawNewSUIReturn();

		// 战况内容
		short x = backPara[0];
		short y = backPara[1];
		short w = backPara[2];

		// the box takes the scroll bar's width when no scroll bar is drawn
		int extendW = w
				+ (InfoPanel.drawScroll("battle", x + w, y + 5,
						backPara[3] - 10) ? 0 : 20);

		UtilAPI.drawBox(5, backPara[0], backPara[1], extendW, backPara[3]);
		if (CombatProcessCont == null) {
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(133,
					"di_\u5185\u5bb9\u83b7\u53d6", null), x + 5,
					y + 5, 0x7ef8c3, 0, 0);
		} else {
			if (CombatProcessCont.equals("")) {
				UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(
						1663,
						"di_\u65e0\u6218\u5f79\u7ed3\u679c", null),
						x + 5, y + 5, 0x7ef8c3, 0, 0); // 无战役结果
			} else {
				short yt = InfoPanel.getPosInfo("battle")[5];

				BasePaint.setColor(0x7ef8c3);
				BasePaint.drawStringRect(CombatProcessCont, x + 5, y - yt + 5,
						x + 5, y + 5, extendW - 10, backPara[3] - 10);
			}
		}

		CommandList.draw("process", battlePro_mainidx == 1, true);

		int smax = courseOfCombat_pageMax;

		int pageX = CommandList.getGroupCmdPosX("process",
				"process_page");
		int pageY = CommandList.getGroupCmdPosY("process",
				"process_page");
		UIHandler.drawPageDou(pageX + UIHandler.getPageDouW() / 2, pageY,
				courseOfCombat_curPage, smax);
	}

	static void initBattleInfo() {
		// Battle overview setup: three labels, and result, process, delete and return commands.
		// For arena reports the delete command is placed at (-100, -100), off the screen. Labels
		// start unset (-1) so the first run initialises whichever label the panel selects; focus
		// starts on the process command.
		int bw = UtilAPI.getButtonWidth(40);
		int btMW = UtilAPI.getButtonWidth(41);

		SecondContPos = new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH),
				(short) (UIHandler.NewSUIMainBakPos[2] - 10),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH) };
		battleInfo_boxh = (short) (UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH);
		String s = "battle";
		String[] bn = { "battle_result", "battle_process", "battle_del",
				"battle_return" };

		short[][] mainTabs = new short[][] { { 2247, 2246 },
				{ 2181, 2180 },
				{ 2207, 2206 } };
		LablePanel.destory("battle");
		LablePanel.newLablePanel(
				"battle",
				new short[] { UIHandler.NewSUIMainBakPos[0], UIHandler.NewSUIMainBakPos[4],
						UIHandler.NewSUIMainBakPos[2], UIHandler.NewSUIMainBakPos[5] });
		LablePanel.resetTabRes();
		for (int i = 0; i < mainTabs.length; i++) {
			LablePanel.addTab("battle", BattleInfoMainTabs[i], null, false,
					(byte) 44);
		}
		battleinfo_labelidx = -1;

		CommandList.destroy(s, true);
		Command.newCmd(bn[0], 41, 10524, 10524, null, btMW);
		Command.newCmd(bn[1], 41, 10525, 10525, null, btMW);
		Command.newCmd(bn[2], 40, 2643, 2643, "\u5220\u9664", bw); // 刪除
		Command.newCmd(bn[3], 40, 2547, 2547, "\u8FD4\u56DE", bw); // 返回

		if (CommandList.newCmdGroup(s) == 0) {
			int gapX = (UIHandler.NewSUIMainBakPos[2]
					- (btMW * 2 + 2 * bw)) / 3;
			CommandList.addGroupCmd(s, bn[0], UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList.addGroupCmd(s, bn[1],
					UIHandler.NewSUIMainBakPos[0] + gapX + btMW,
					UIHandler.NewBtnY);
			if (GetIsReqArenaMsg()) {
				CommandList.addGroupCmd(s, bn[2], -100, -100);
			} else {
				CommandList.addGroupCmd(s, bn[2], UIHandler.NewSUIMainBakPos[0] + gapX
						* 2 + btMW * 2, UIHandler.NewBtnY);
			}

			CommandList.addGroupCmd(
					s,
					bn[3],
					UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2]
							- bw, UIHandler.NewBtnY);
		}
		CommandList.setSelectIdx(s, 1);
		battleinfo_mainidx = 1;
	}

	public static void setBattleInfoLabel(int si) {
		// Selects an overview label 0 to 2 and clears the stored label so runBattleInfo
		// initialises it.
		if (!(si >= 0 && si < 3)) {
			return;
		}

		battleinfo_labelidx = -1;
		LablePanel.setSelectIdx("battle", si);
	}

	static int runBattleInfo() {
		// Overview input. The label panel runs first; a changed label is initialised, an unchanged
		// one runs. Activation on the command row: result opens the result view except for record
		// types 5 and 11, which show a tip; process opens page 1; delete sends the request for
		// non-arena reports and returns 0; return returns 0. Activation with focus on the detail
		// label opens a loss view.
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		int result = 0;
		String s = "battle";

		int tag = UtilAPI.runButtonSelect();
		if (tag == 0) {

			byte oldLabel = battleinfo_labelidx;
			LablePanel.run("battle", 3);
			// The label is read after the panel runs, so a tap on another label reaches the init
			// branch below in the same frame.
			battleinfo_labelidx = (byte) LablePanel.getSelectIdx("battle");

			if (battleinfo_mainidx == 1) {
				if (CommandList.getSelectIdx(s) == 0
						&& BaseInput.isSingleKeyPressed(1)) {
					battleinfo_mainidx = 0;
					BaseInput.clearState();
				}
			}

			if (BaseInput.isSingleKeyPressed(262144)) {
				battleinfo_mainidx = 1;
				UtilAPI.initButtonSelect();
				CommandList.setSelectIdx(s, CommandList.getCmdNum(s) - 1);
				BaseInput.clearState();
				return -1;
			}

			String cn = CommandList.run(s, battleinfo_mainidx == 1 ? 3 : 2);
			if (cn.endsWith("2")) {
				result = 1;
				BaseInput.clearState();
			} else if (cn.endsWith("1")) {
				battleinfo_mainidx = 1;
				return -1;
			}

			if (battleinfo_labelidx == oldLabel) {
				int tr = -1;
				if (battleinfo_labelidx == 0) {
					tr = runBattleTabDetail();
				} else if (battleinfo_labelidx == 1) {
					InfoPanel.run("ZHANGLIPIN", 3);
					battleinfo_mainidx = 1;
				} else if (battleinfo_labelidx == 2) {
					tr = runBattleTabGeneral();
				}
				if (tr >= 0) {
					battleinfo_mainidx = (byte) tr;
				}
			} else { // 切换标签表
				if (battleinfo_labelidx == 0) {
					// Label 1 has no init of its own; its ZHANGLIPIN panel and BattleAward are set
					// in initBattleTabDetail.
					initBattleTabDetail();
				} else if (battleinfo_labelidx == 2) {
					initBattleTabGeneral();
				}
			}

		}

		if (tag == 2 || result != 0) {
			if (battleinfo_mainidx == 1) {
				byte cmdIdx = CommandList.getSelectIdx(s);
				if (cmdIdx == 0) {
					if (BattleRecordType == 5) {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1717,
										"di_\u63D0\u793A\u653B\u6253\u7ED3\u679C",
										null));
					} else if (BattleRecordType == 11) {
						UtilAPI.initComTip(SentenceExtraction
								.getSentenceByTitle(1718,
										"di_\u63D0\u793A\u4E0A\u8F6E\u7ED3\u679C",
										null));
					} else {
						// The result text is requested only while the stored copy is null;
						// reqFightResultResult calls initBattleDetail again when it arrives.
						if (BattleResult == null) {
							reqFightResult(chooseMesId);
						}
						initBattleDetail();
						statusBattle = 2;
					}
				} else if (cmdIdx == 1) {
					initBattleProcess(0);
					statusBattle = 1;
					// Old lines are dropped before page 1 is requested, so the panel shows the
					// default sentence until the reply.
					courseOfCombat = null;
					reqCheckCourseOfCombat(chooseMesId, 1);
				} else if (cmdIdx == 2) {
					if (!GetIsReqArenaMsg()) {
						reqCtrlMsg(0, -1, BattleMesId);
						UtilAPI.initComConnectTip(SentenceExtraction
								.getSentenceByTitle(
										1686,
										"di_\u8054\u7F51\u5220\u67D0\u90AE\u4EF6",
										null));
						return 0;
					} else {
						return -1;
					}
				} else if (cmdIdx == 3) {
					return 0;
				}
			} else if (battleinfo_mainidx == 0) {
				if (battleinfo_labelidx == 0) {
					// 点击表格里面的item
					choosedBattleTabDetail();
				}
			}
		}

		return -1;
	}

	static void drawBattleInfo() {
		// Draws the overview frame, labels, commands and the current label's content.
		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40,
				UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, 309, false);
		UIHandler.drawNewSUIReturn();

		LablePanel.draw("battle");

		CommandList.draw("battle", battleinfo_mainidx == 1, true);

		if (battleinfo_labelidx == 0) {
			drawBattleTabDetail();
		} else if (battleinfo_labelidx == 1) {
			drawBattleTabAward();
		} else if (battleinfo_labelidx == 2) {
			drawBattleTabGeneral();
		}
	}

	public static void initBattleTabDetail() {
		// Fills the seven detail values and the copies used by other labels from the arena fields
		// or the chosen slot, using the failure sentence for anything missing; kill and loss
		// numbers appear only when the target is known. Then creates four view buttons in a column
		// at the right, the award panel sized to the award text, and the share button chosen from
		// the result.
		String s = "battledetail";
		String[] bn = new String[] { (s + "_check1"), (s + "_check2"),
				(s + "_check3"), (s + "_check4") };

		String nesSentence = SentenceExtraction.getSentenceByTitle(1406,
				"di_\u5185\u5BB9\u53D6\u5931\u8D25", null);

		if (GetIsReqArenaMsg()) {
			BattleDetailItemVa = new String[] {
					UtilAPI.getDataString(ArenaManage
							.GetArenaRecordAttTimeByMsgId(chooseMesId)),
					fight_aim != null && !fight_aim.equals("") ? fight_aim
							: nesSentence,
					fight_result != null && !fight_result.equals("") ? fight_result
							: nesSentence,
					fight_captiveinfos == null ? nesSentence : ""
							+ fight_captiveinfos.length,
					fight_becaptiveinfos == null ? nesSentence : ""
							+ fight_becaptiveinfos.length,
					fight_aim != null && !fight_aim.equals("") ? ""
							+ fight_killsoldiernums : nesSentence,
					fight_aim != null && !fight_aim.equals("") ? ""
							+ fight_deadsoldiernum : nesSentence, };
			BattleAward = fight_awards;
			BattleGeneralInfo = fight_roleinfos;
			BattleRecordType = fight_type;
			BattleResult = fight_result;
			BattleMesId = chooseMesId;
		} else {
			BattleDetailItemVa = new String[] {
					sendTimes == null || sendTimes[0] == null ? nesSentence
							: UtilAPI.getDataString(sendTimes[0][choosedMesIdx]),
					fightRecord_aim == null || fightRecord_aim[choosedMesIdx] == null ? nesSentence
							: fightRecord_aim[choosedMesIdx],
					fightRecord_result == null || fightRecord_result[choosedMesIdx] == null ? nesSentence
							: fightRecord_result[choosedMesIdx],
					fightRecord_captiveInfos == null
							|| fightRecord_captiveInfos[choosedMesIdx] == null ? nesSentence
							: fightRecord_captiveInfos[choosedMesIdx].length
									+ "",
					fightRecord_beCaptiveInfos == null
							|| fightRecord_beCaptiveInfos[choosedMesIdx] == null ? nesSentence
							: fightRecord_beCaptiveInfos[choosedMesIdx].length
									+ "",
					fightRecord_aim == null || fightRecord_aim[choosedMesIdx] == null ? nesSentence
							: fightRecord_killSoldierNums[choosedMesIdx] + "",
					fightRecord_aim == null || fightRecord_aim[choosedMesIdx] == null ? nesSentence
							: fightRecord_deadSoldierNums[choosedMesIdx] + "", };
			BattleAward = fightRecord_awards[choosedMesIdx];
			BattleGeneralInfo = fightRecord_roleInfos[choosedMesIdx];
			BattleRecordType = fightRecord_type[choosedMesIdx];
			BattleResult = fightResults[choosedMesIdx];
			BattleMesId = ids[0][choosedMesIdx];
		}

		CommandList.destroy(s, true);

		Command.newCmd(bn[0], 8, 2545, 2545, "\u67E5\u770B", BW);
		Command.newCmd(bn[1], 8, 2545, 2545, "\u67E5\u770B", BW);
		Command.newCmd(bn[2], 8, 2545, 2545, "\u67E5\u770B", BW);
		Command.newCmd(bn[3], 8, 2545, 2545, "\u67E5\u770B", BW);

		int bw = UtilAPI.getButtonWidth(8);
		int bh = UtilAPI.getButtonHeight(8);

		// Vertical gap: the height left after 20 pixels, the label row, three text lines and four
		// buttons, split into five.
		int gabH = (UIHandler.NewSUIMainBakPos[5] - 20 - UIHandler.LableH
				- BasePaint.getFontHeight() * 3 - bh * 4) / 5;
		if (CommandList.newCmdGroup(s) == 0) {
			int ox = UIHandler.NewSUIMainBakPos[0] + UIHandler.NewSUIMainBakPos[2] - bw
					- 20;
			int oy = UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 10
					+ BasePaint.getFontHeight() * 3 + gabH;

			CommandList.addGroupCmd(s, bn[0], ox, oy);
			oy += (gabH + bh);
			CommandList.addGroupCmd(s, bn[1], ox, oy);
			oy += (gabH + bh);
			CommandList.addGroupCmd(s, bn[2], ox, oy);
			oy += (gabH + bh);
			CommandList.addGroupCmd(s, bn[3], ox, oy);
		}

		InfoPanel.destroy("ZHANGLIPIN");

		short[] backPara = new short[] { SecondContPos[0], SecondContPos[1],
				(short) (SecondContPos[2] - 20), SecondContPos[3] };

		InfoPanel.newInfoPanel("ZHANGLIPIN", backPara);

		int awardStrH = UtilAPI.getStringInRectHeight(BattleAward,
				backPara[2] - 2 * 5) + 10;
		InfoPanel.setSize("ZHANGLIPIN", backPara[2], awardStrH);
		
		// The arena flag is used once; otherwise a victory result picks the share type by record
		// type 1, 5 or other, and any other result gets an empty share.
		if(isVSShare){
			Share.initShareBtn(Share.di_竞技排名);
			isVSShare = false;	
		} else if(null != BattleDetailItemVa[2] && BattleDetailItemVa[2].equals("我军胜利!")){
			if(BattleRecordType == 1){
				Share.initShareBtn(Share.di_掠夺成功);				
			} else if(BattleRecordType == 5){
				Share.initShareBtn(Share.di_占领资源);
			} else{
				Share.initShareBtn(Share.di_战报);
			}
		} else{
			Share.initShareBtn("");
		}		
		
	}

	public static int runBattleTabDetail() {
		// Detail-label input: down from the last view button returns 1 to focus the command row;
		// activating a button opens its loss view and returns 0.
		String s = "battledetail";
		int sl = CommandList.getSelectIdx(s);
		if (sl == CommandList.getCmdNum(s) - 1) {
			if (BaseInput.isSingleKeyPressed(2)
					&& battleinfo_mainidx == 0) {
				BaseInput.clearState();
				return 1;
			}
		}
		CommandList.getSelectIdx(s);
		String idx = CommandList.run(s, battleinfo_mainidx == 0 ? 3 : 2);

		if (idx.endsWith("2")) {

			choosedBattleTabDetail();
			BaseInput.clearState();
			return 0;
		} else if (idx.endsWith("1")) {
			return 0;
		}

		return -1;
	}

	public static void choosedBattleTabDetail() {
		// View buttons by row: 0 enemy captives (enemy-loss label 0), 1 own captured generals
		// (own-loss label 0), 2 enemy kills (enemy-loss label 1), 3 own soldier losses (own-loss
		// label 1).
		byte cmdIdx = CommandList.getSelectIdx("battledetail");
		if (cmdIdx == 0) {
			statusBattle = 4;
			initBattleEneLose();
		} else if (cmdIdx == 1) {
			statusBattle = 3;
			initBattleLose();
		} else if (cmdIdx == 2) {
			statusBattle = 4;
			initBattleEneLose();
			setBattleEneLoseLabel(1);
		} else if (cmdIdx == 3) {
			statusBattle = 3;
			initBattleLose();
			setBattleLoseLabel(1);
		}
	}



	/**
	 * Slot of the open message in the box chosen by statusJump; detail views index the per-slot
	 * arrays with it.
	 */
	static int choosedMesIdx; 
	
	/* 界面公共变量 */
	public static short[] SecondContPos;

	public static void drawBattleTabDetail() {
		// Draws the detail label: the first three values stacked one line apart, then the last
		// four each level with one of the view buttons, using the gap formula of
		// initBattleTabDetail and centring text on the button height.
		int x=UIHandler.NewSUIMainBakPos[0]+5;
		int y=UIHandler.NewSUIMainBakPos[4]+UIHandler.LableH+5;
		//内容区域
		UtilAPI.drawBox(5, x,
				y  ,
				UIHandler.NewSUIMainBakPos[2]-10,
				UIHandler.NewSUIMainBakPos[5]-10-UIHandler.LableH);
		int commandBtnHeight=UtilAPI.getButtonHeight(8);
		x+=5;
		y+=5;
		String strFailed=SentenceExtraction.getSentenceByTitle(1406,"di_"+"内容取失败",null);
		//TODO IMPORTANT 要确保内容列表的大小和标题列表的大小相同
		String[] BattleDetailItemAtt = {
				SentenceExtraction.getSentenceByTitle(1438,"di_"+"时间",null)+":",
				SentenceExtraction.getSentenceByTitle(27,"di_"+"军队目标",null),
				SentenceExtraction.getSentenceByTitle(2110,"di_"+"结果",null)+":",
				SentenceExtraction.getSentenceByTitle(2085,"di_"+"俘虏将领",null)+":",
				SentenceExtraction.getSentenceByTitle(2069,"di_"+"被俘奖励",null)+":",
				SentenceExtraction.getSentenceByTitle(1687,"di_"+"联网消灭敌兵",null),
				SentenceExtraction.getSentenceByTitle(1688,"di_"+"联网损失兵力",null)
		};
		int intervalY=(UIHandler.NewSUIMainBakPos[5]-20-UIHandler.LableH-3*BasePaint.getFontHeight()-4*commandBtnHeight)/5;
		for (int i = 0; i < 3; i++) {
			UtilAPI.drawString(
					BattleDetailItemAtt[i]
					, x, y+i*FONT_H, 0, 0xcccccc);
			UtilAPI.drawString(BattleDetailItemVa[i],
					x+BasePaint.getStringWidth(BattleDetailItemAtt[i]), y+i*FONT_H,
					0, 0x7ef8c3);
		}
		//剩下的从上往下画
		y=UIHandler.NewSUIMainBakPos[4]+UIHandler.LableH+10+BasePaint.getFontHeight()*3+intervalY+(commandBtnHeight-BasePaint.getFontHeight())/2;
		for(int i=3;i<BattleDetailItemAtt.length;)
		{
			UtilAPI.drawString(
					BattleDetailItemAtt[i]
					, x, y, 0, 0xcccccc);
			UtilAPI.drawString(BattleDetailItemVa[i],
					x+BasePaint.getStringWidth(BattleDetailItemAtt[i]), y,
					0, 0x7ef8c3);
			y+=commandBtnHeight+intervalY;
			i++;
		}
		CommandList.draw("battledetail",battleinfo_mainidx == 0, false);
		Share.drawShareBtn(UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-BW,UIHandler.NewSUIMainBakPos[4]-1);
	}
	
	/*--------------------------------------------------*/

	public static void drawBattleTabAward() {
		// Draws the award label: the no-award sentence for an empty string, the scrolled award
		// text, or the failure sentence when the data is missing.
		UtilAPI.drawBox(5,
				SecondContPos[0],
				SecondContPos[1],
				SecondContPos[2],
				SecondContPos[3]);
		int x = SecondContPos[0]+5;
		int y = SecondContPos[1]+5;
		
		if (GetIsReqArenaMsg()) {
			if (BattleAward != null) {
				if (BattleAward.equals("")) {
					UtilAPI.drawString(
							SentenceExtraction.getSentenceByTitle(1719,
									"di_"+"提示无战利品",null), x, y, 0, 0xcccccc);
				} else {
					BasePaint.setColor(0xcccccc);
					//SUI标识 ZHANGLIPIN
					/* 奖励展示 */
			        short[] pos = InfoPanel.getPosInfo("ZHANGLIPIN");
		            int infobarW = pos[2];
		            boolean scrollable = InfoPanel.drawScroll("ZHANGLIPIN", pos[0]+pos[2], pos[1]+5, pos[3]-10);
		            infobarW+= (scrollable ? 0 : 20);
	
		            short yShift = InfoPanel.getPosInfo("ZHANGLIPIN")[5];
		            BasePaint.drawStringRect(BattleAward,
							x, y-yShift, x, y, infobarW-10,
							SecondContPos[3] - 10);
		        }
			}
			else {
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1406,"di_"+"内容取失败",null), x, y, 0, 0xcccccc);
			}		
		}		
		else {
			if (fightRecord_awards != null) {
				if (BattleAward != null) {
					if (BattleAward.equals("")) {
						UtilAPI.drawString(
								SentenceExtraction.getSentenceByTitle(1719,
										"di_"+"提示无战利品",null), x, y, 0, 0xcccccc);
					} else {
						BasePaint.setColor(0xcccccc);
						//SUI标识 ZHANGLIPIN
						/* 奖励展示 */
				        short[] pos = InfoPanel.getPosInfo("ZHANGLIPIN");
			            int infobarW = pos[2];
			            boolean scrollable = InfoPanel.drawScroll("ZHANGLIPIN", pos[0]+pos[2], pos[1]+5, pos[3]-10);
			            infobarW+= (scrollable ? 0 : 20);
		
			            short yShift = InfoPanel.getPosInfo("ZHANGLIPIN")[5];
			            BasePaint.drawStringRect(BattleAward,
								x, y-yShift, x, y, infobarW-10,
								SecondContPos[3] - 10);
			        }
				}
				else {
					UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1406,"di_"+"内容取失败",null), x, y, 0, 0xcccccc);
				}		
			}
			else {
				UtilAPI.drawString(SentenceExtraction.getSentenceByTitle(1406,"di_"+"内容取失败",null), x, y, 0, 0xcccccc);
			}
		}
		
		
	}
	
	//*-----------------------------------------------------*/
	public static void initBattleTabGeneral() {
		String listName = "battleGene";
		ItemList.destroy(listName);
		short[] pos = {(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				battleInfo_boxh};

		if (ItemList.newItemList(listName, pos) == 0) {
			if ((fightRecord_roleInfos != null) && (BattleGeneralInfo != null)) {
				for (int i = 0; i < BattleGeneralInfo.length; i++) {
					ItemList.addItem(listName, 60);
				}
			}
		}
		battleTabGeneral_tips = null;
		battleTabGeneral_tipsPos = new int[] {
			pos[0] + 20, pos[1] + 20,
			pos[2] - 20, pos[3] - 40
		};
	}

	/*
	 * return : 新的焦点 (0:列表 1:按钮), -1:不变
	 */
	public static int runBattleTabGeneral() {
		if (battleTabGeneral_tips != null) {
			// 点击提示框外部则关闭提示
			if (BaseInput.isPointAction(
					1, 0, 0,
					BaseUtil.getScreenW(), BaseUtil.getScreenH())) {
				if (!BaseInput.isPointAction(
						1,
						battleTabGeneral_tipsPos[0], battleTabGeneral_tipsPos[1],
						battleTabGeneral_tipsPos[2], battleTabGeneral_tipsPos[3])) {
					battleTabGeneral_tips = null;
					BaseInput.clearState();
				}
			}
			
			return -1;//直接返回
		}
		
		String listName = "battleGene";
		int select = ItemList.runItemList(listName, battleinfo_mainidx == 0 ? 3 : 2);
		if (ItemList.getItemNum(listName) <= 0 && battleinfo_mainidx == 0) {
			return 1;
		}
		
		if (select == ItemList.getItemNum(listName) && battleinfo_mainidx == 0) {
            battleinfo_mainidx = 1;
            BaseInput.clearState();
            return 1;
        }

		/* 显示描述 */
        if (select <= -100) {
            battleinfo_mainidx = 0;
            BaseInput.clearState();
            
            int idx = ItemList.getSelectIdx(listName);
            
            battleTabGeneral_tips = BattleGeneralInfo[idx];
            return 0;
        } else if (select >= 10000) {
	    	battleinfo_mainidx = 0;
	    	BaseInput.clearState();
	    	
	    	return 0;
	    }
		return -1;
	}

	public static void drawBattleTabGeneral() {
		String listName = "battleGene";
		// 无数据提示
		if (ItemList.getItemNum(listName) <= 0) {
			UtilAPI.drawBox(5, UIHandler.NewSUIMainBakPos[0] + 5, UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5,
					UIHandler.NewSUIMainBakPos[2] - 10, UIHandler.NewSUIMainBakPos[5] - UIHandler.LableH - 10);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1720,"di_"+"提示无将领",null),
					UIHandler.NewSUIMainBakPos[0] + 10, UIHandler.NewSUIMainBakPos[4] + 10 + UIHandler.LableH,
					0x7ef8c3, 0, 0);
			return;
		}
		
		int cx = ItemList.getPosInfo(listName)[0];
		int cy = ItemList.getPosInfo(listName)[1];
		int cw = ItemList.getPosInfo(listName)[2];
		int ch = ItemList.getPosInfo(listName)[3];
		boolean scrollable = ItemList.drawScroll(listName, cx+cw, cy+5, ch-10);
		cw+=(scrollable ? 0 : 20);
		
		int tH = ItemList.getPosInfo(listName)[5]/ItemList.getItemNum(listName)-3; //高度
		int sy = ItemList.getPosInfo(listName)[4];
		int[] rectClip = BasePaint.getClip();
		BasePaint.setClip(cx, cy-3, cw, ch);
		for (int i = 0; i < ItemList.getItemNum(listName); i++) {
			// 需要绘制在 list 内
			int y = ItemList.getItemPos(listName, i);
			if (y + tH - sy <= 0 || y - sy > ch) {
				continue;
			}
			boolean isSel = (ItemList.getSelectIdx(listName) == i && battleinfo_mainidx == 0);
			UtilAPI.drawBox(5, cx, cy + y - sy, cw, tH);
			int lineY = cy - sy + y;
			String[] lineStrings = ExtAPI.split( BattleGeneralInfo[i],"\n");
			// 最多只显示3排
			int len = lineStrings.length;
			if (len > 3) {
				len = 3;
			}
			UtilAPI.drawString(
					lineStrings[0]
					, cx+5, lineY, 0, 0xcccccc);
			for (int idx = 1; idx < len; idx++) {
				UtilAPI.drawString(
						lineStrings[idx]
						, cx+5, lineY + idx * 20, 0, 0x32c859);
			}
			if (isSel) {
				UtilAPI.drawBox(3, cx-2, cy + y - 3 - sy, cw+4, tH + 6);
			}
		}
		BasePaint.setClip(rectClip[0], rectClip[1], rectClip[2], rectClip[3]);
		if (battleTabGeneral_tips != null) {
			int x = battleTabGeneral_tipsPos[0];
			int y = battleTabGeneral_tipsPos[1];
			int w = battleTabGeneral_tipsPos[2];
			int h = battleTabGeneral_tipsPos[3];
			UtilAPI.drawBox(22, x - 2, y - 2, w + 4, h + 4);
			UtilAPI.drawBox(19, x, y, w, h);
			BasePaint.drawStrRect(battleTabGeneral_tips, x+5, y+5,
			x+5, y+5, w-10, h-10, 2);
		}
	}
	
	static void initBattleLose() {
		
		SecondContPos = new short[]{
				(short)(UIHandler.NewSUIMainBakPos[0]+5),
				(short)(UIHandler.NewSUIMainBakPos[4]+5+UIHandler.LableH),
				(short)(UIHandler.NewSUIMainBakPos[2]-10),
				(short)(UIHandler.NewSUIMainBakPos[5]-10-UIHandler.LableH)};
		BOX1_H = SecondContPos[3];
		final String POP_CMD_GROUP = "enemylose";
		final String[] MaxMinCmdId = {"enemylose_return", };
		final short cmdLabels[][] = {
				{2247, 2246},
				{2181, 2180}
			};

		LablePanel.destory(POP_CMD_GROUP);
		LablePanel.newLablePanel(POP_CMD_GROUP,new short[]{
                UIHandler.NewSUIMainBakPos[0],
                UIHandler.NewSUIMainBakPos[4],
                UIHandler.NewSUIMainBakPos[2],
				UIHandler.NewSUIMainBakPos[5]});
		LablePanel.resetTabRes();
		
		{
			
			for (int i = 0; i < cmdLabels.length; i++) {
				LablePanel.addTab(POP_CMD_GROUP,
						OwnEnemyLossTabs[i], null, false, (byte)44);
			}
		}
		
		CommandList.destroy(POP_CMD_GROUP, true);
		Command.newCmd(MaxMinCmdId[0], 40, 2547, 2547 ,"返回",BW);
		if (CommandList.newCmdGroup(POP_CMD_GROUP)== 0) {
			CommandList.addGroupCmd(
					POP_CMD_GROUP, MaxMinCmdId[0],
					UIHandler.NewSUIMainBakPos[0]+UIHandler.NewSUIMainBakPos[2]-UtilAPI.getButtonWidth(40),
					UIHandler.NewBtnY);
		}
		
		battlelose_mainidx = 0;
		battlelose_labelidx = -1;
	}

	public static void setBattleLoseLabel(int idx) {
		if (idx < 0 || idx > 1) {
			return;
		}
		battlelose_labelidx = -1;
        LablePanel.setSelectIdx("enemylose", idx);
	}
	
	/*
	 * return : 0:返回, -1:继续
	 */
	static int runBattleLose() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}
		boolean cmdBack = false;
		final String POP_CMD_GROUP = "enemylose";
		int select = -1;
		int subSelect = UtilAPI.runButtonSelect();
		if(subSelect==0)
		{
		{
			byte lastBattleloselabelIdx = battlelose_labelidx;
			LablePanel.run(POP_CMD_GROUP, 3);
			battlelose_labelidx = (byte) LablePanel.getSelectIdx(POP_CMD_GROUP);
			
			if (battlelose_mainidx == 1 && CommandList.getSelectIdx(POP_CMD_GROUP) == 0) {
		        if ((BaseInput.isSingleKeyPressed(1)) //触摸屏不能ENTER事件
		        		|| BaseInput.isSteadyKeyPressed(1)) {
		            battlelose_mainidx = 0;
		            BaseInput.clearState();
		        }
			}
			if (BaseInput.isSingleKeyPressed(262144)) {
		        battlelose_mainidx = 1;
		        UtilAPI.initButtonSelect();
		        CommandList.setSelectIdx(POP_CMD_GROUP, CommandList.getCmdNum(POP_CMD_GROUP)
									- 1);
		        BaseInput.clearState();
		        return -1;
		    }
			
			
			String result
					= CommandList.run(POP_CMD_GROUP, (battlelose_mainidx == 1) ? 3 : 2);
			if (result.endsWith("2")) {
				
			cmdBack = true;
			BaseInput.clearState();
			} 
			else if ( result.endsWith("1") ) {
			battlelose_mainidx = 1;
			return -1;
			}
			
			
			if (battlelose_labelidx == lastBattleloselabelIdx) {
				if (battlelose_labelidx == 0) {
					select = runBattleLoseTabGeneral();
				}
				else if (battlelose_labelidx == 1) {
					select =runBattleLoseTabSoldier();
				}
				
				
				if (select >= 0){
					battlelose_mainidx = (byte) select;
				}
				
			} else {
				if (battlelose_labelidx == 0) {
					initBattleLoseTabGeneral();
				} else if (battlelose_labelidx == 1) {
					initBattleLoseTabSoldier();
				}
			}
		}
		}
		if(subSelect==2||cmdBack)
		{
			if (battlelose_mainidx == 1) {            
                return 0;                   
            }else if(battlelose_mainidx == 0)
            {
            	
            }
		}
		return -1;
	}
	
	static void drawBattleLose() {
		UtilAPI.drawBox(24,
				UIHandler.NewSUIMainBakPos[0]-20,
				UIHandler.NewSUIMainBakPos[1]+UIHandler.SUITHeight-5,
				UIHandler.NewSUIMainBakPos[2] + 40,
				UIHandler.NewSUIMainBakPos[3]-UIHandler.SUITHeight+5);
		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20, UIHandler.NewSUIMainBakPos[1],
				UIHandler.SUITitleByte ,UIHandler.NewSUIMainBakPos[2] + 40,
				305, false);
		UIHandler.drawNewSUIReturn();
		final String POP_CMD_GROUP = "enemylose";
		LablePanel.draw(POP_CMD_GROUP);
		if (battlelose_labelidx == 0) {
			drawBattleLoseTabGeneral();
		} else if (battlelose_labelidx == 1) {
			drawBattleLoseTabSoldier();
		}		
		CommandList.draw(POP_CMD_GROUP, (battlelose_mainidx == 1), true);
	}
	
	
	
	/*----------------------------------------------------------*/
	public static void initBattleLoseTabGeneral() {
		String listName = "battleloseGene";
		ItemList.destroy(listName);
		if (ItemList.newItemList(listName,
				new short[]{SecondContPos[0], SecondContPos[1],
				SecondContPos[2],SecondContPos[3]}) == 0) {
			if (GetIsReqArenaMsg()) {
				if (fight_becaptiveinfos != null) {
					for (int i = 0; i < fight_becaptiveinfos.length; i++) {
						ItemList.addItem(listName, 60);
					}
				}	
			}
			else {
				if ((fightRecord_beCaptiveInfos != null) && (fightRecord_beCaptiveInfos[choosedMesIdx] != null)) {
					for (int i = 0; i < fightRecord_beCaptiveInfos[choosedMesIdx].length; i++) {
						ItemList.addItem(listName, 60);
					}
				}	
			}
			
		}
	}

	/*
	 * return : 新的焦点 (0:列表 1:按钮), -1:不变
	 */
	public static int runBattleLoseTabGeneral() {
		String listName = "battleloseGene";
		
		int select = ItemList.runItemList(listName,
				(battlelose_mainidx == 0) ? 3 : 2);
		if (ItemList.getItemNum(listName) <= 0 && battlelose_mainidx == 0) 
		{
			return 1;
		}
		
		if (select == ItemList.getItemNum(listName) && battlelose_mainidx == 0) {
            battlelose_mainidx = 1;
            BaseInput.clearState();
            return 1;
        }

        if (select <= -100||select>=10000) {
            battlelose_mainidx = 0;
            BaseInput.clearState();
            return 0;
        } 
		return -1;
	}
	
	public static void drawBattleLoseTabGeneral() {
		String listName = "battleloseGene";
		// 无数据提示
		if (ItemList.getItemNum(listName) <= 0) {
			UtilAPI.drawBox(5, SecondContPos[0], SecondContPos[1], SecondContPos[2], SecondContPos[3]);
			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1664,"di_"+"无被俘将领",null),
					SecondContPos[0] + 5, SecondContPos[1] + 5,
					0x7ef8c3, 0, 0);
			return;
		}
		
		int cx = ItemList.getPosInfo(listName)[0];
		int cy = ItemList.getPosInfo(listName)[1];
		int cw = ItemList.getPosInfo(listName)[2];
		int ch = ItemList.getPosInfo(listName)[3];
		ItemList.drawScroll(listName, cx+cw, cy, ch);
		
			int tH = ItemList.getPosInfo(listName)[5]/ItemList.getItemNum(listName)-3; //高度
			int sy = ItemList.getPosInfo(listName)[4];
			int[] rectClip = BasePaint.getClip();
			BasePaint.setClip(cx, cy, cw, ch);
			for (int i = 0; i < ItemList.getItemNum(listName); i++) {
				// 需要绘制在 list 内
				int y = ItemList.getItemPos(listName, i);
				if (y + tH - sy <= 0 || y - sy > ch) {
					continue;
				}
				boolean isSel = (ItemList.getSelectIdx(listName) == i && battlelose_mainidx == 0);
				UtilAPI.drawBox(5, cx, cy + y - sy, cw, tH);
				int lineY = cy - sy + y;
				String[] lineStrings = ExtAPI.split(
						GetIsReqArenaMsg() ?
						fight_becaptiveinfos[i]
						: fightRecord_beCaptiveInfos[choosedMesIdx][i]
				,"\n");
				// 最多只显示3排
				int len = lineStrings.length;
				if (len > 3) {
					len = 3;
				}
				UtilAPI.drawString(
						lineStrings[0]
						, cx+5, lineY, 0, 0xcccccc);
				for (int idx = 1; idx < len; idx++) {
					UtilAPI.drawString(
							lineStrings[idx]
							, cx+5, lineY + idx * 20, 0, 0x32c859);
				}
				if (isSel) {
					UtilAPI.drawBox(3, cx-2, cy + y - 3 - sy, cw+4, tH + 6);
				}
			}
			BasePaint.setClip(rectClip[0], rectClip[1], rectClip[2], rectClip[3]);
		
	}



	public static void initBattleLoseTabSoldier() {
		InfoPanel.destroy("battle");
		short[] fPanelPos = {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + UIHandler.LableH + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 30),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH) };
		InfoPanel.newInfoPanel("battle", fPanelPos);

		short[][] deadsoldiers = null;
		short[][] hurtsoldiers = null;

		if (GetIsReqArenaMsg()) {
			deadsoldiers = fight_deadsoldiers;
			hurtsoldiers = fight_hurtsoldiers;

		} else {
			if (fightRecord_deadSoldiers != null
					&& fightRecord_deadSoldiers[choosedMesIdx] != null) {
				deadsoldiers = fightRecord_deadSoldiers[choosedMesIdx];
			}

			if (fightRecord_hurtSoldiers != null
					&& fightRecord_hurtSoldiers[choosedMesIdx] != null) {
				hurtsoldiers = fightRecord_hurtSoldiers[choosedMesIdx];
			}
		}

		int len = 0;
		if (deadsoldiers != null) {
			len = deadsoldiers.length;
		}
		int total = len;
		// count hurt soldier types that are not already among the dead
		if (hurtsoldiers != null) {
			for (int i = 0; i < hurtsoldiers.length; i++) {
				boolean add = true;
				for (int j = 0; j < len; j++) {
					if (hurtsoldiers[i][0] == deadsoldiers[j][0]) {
						add = false;
						break;
					}
				}
				if (add) {
					total = total + 1;
				}
			}
		}

		loseSoldierType = new short[total];
		int index = 0;
		if (deadsoldiers != null) {
			index = deadsoldiers.length;

			for (int i = 0; i < deadsoldiers.length; i++) {
				loseSoldierType[i] = deadsoldiers[i][0];
			}
		}

		int idx = index;
		if (hurtsoldiers != null) {
			for (int i = 0; i < hurtsoldiers.length; i++) {
				boolean add = true;
				for (int j = 0; j < index; j++) {
					if (hurtsoldiers[i][0] == deadsoldiers[j][0]) {
						add = false;
						break;
					}
				}
				if (add) {
					loseSoldierType[idx] = hurtsoldiers[i][0];
					idx++;
				}
			}
		}

		int h = (int) FONT_H * loseSoldierType.length + FONT_H;
		InfoPanel.setSize("battle", fPanelPos[2], h);
	}

	public static int runBattleLoseTabSoldier() {
		int rv = InfoPanel.run("battle", battlelose_mainidx == 0 ? 3 : 2);

		if (rv == 2
				|| (InfoPanel.getPosInfo("battle")[3] >= InfoPanel
						.getPosInfo("battle")[7] && battlelose_mainidx == 0)) {
			BaseInput.clearState();
			return 1;
		}

		return -1;
	}

	public static void drawBattleLoseTabSoldier() {
		UtilAPI.drawBox(5, SecondContPos[0], SecondContPos[1], SecondContPos[2],
				SecondContPos[3]);

		int startX = SecondContPos[0] + 5;
		int startY = SecondContPos[1] + 5;

		if (loseSoldierType.length > 0) {
			short[] pos = InfoPanel.getPosInfo("battle");
			int w = pos[2];
			boolean iscontain = InfoPanel.drawScroll("battle", pos[0] + pos[2],
					pos[1] + 5, pos[3] - 10);

			if (!iscontain) {
				w += 20;
			}

			int sy = startY - pos[5];
			int xx = startX + w / 3;
			int acx = startX + w * 2 / 3;

			int[] clip = BasePaint.getClip();
			BasePaint.setClip(pos[0], pos[1], w, pos[3]);
			if (sy + FONT_H > startY) {
				UtilAPI.drawString(
						SentenceExtraction.getSentenceByTitle(843,
								"di_兵种", null), startX + 15, sy,
						0, 0x339999);
				UtilAPI.drawString(
						SentenceExtraction.getSentenceByTitle(1665,
								"di_阵亡", null), xx, sy, 0, 0x339999);
				UtilAPI.drawString(
						SentenceExtraction.getSentenceByTitle(945,
								"di_伤兵", null), acx, sy, 0, 0x339999);
			}

			sy = sy + FONT_H;

			short[][] deadsoldiers = null;
			short[][] hurtsoldiers = null;

			if (GetIsReqArenaMsg()) {
				deadsoldiers = fight_deadsoldiers;
				hurtsoldiers = fight_hurtsoldiers;
			} else {
				if (fightRecord_deadSoldiers != null
						&& fightRecord_deadSoldiers[choosedMesIdx] != null) {
					deadsoldiers = fightRecord_deadSoldiers[choosedMesIdx];
				}

				if (fightRecord_hurtSoldiers != null
						&& fightRecord_hurtSoldiers[choosedMesIdx] != null) {
					hurtsoldiers = fightRecord_hurtSoldiers[choosedMesIdx];
				}
			}

			for (int i = 0; i < loseSoldierType.length; i++) {
				if (sy + FONT_H > startY && sy < startY + BOX1_H) {
					UtilAPI.drawString((i + 1) + "."
							+ Soldier.getName(loseSoldierType[i]), startX, sy
							+ i * FONT_H, 0, 0x7EF8C3);

					boolean no = true;
					if (deadsoldiers != null) {
						for (int j = 0; j < deadsoldiers.length; j++) {
							if (loseSoldierType[i] == deadsoldiers[j][0]) {
								UtilAPI.drawString(deadsoldiers[j][1] + "", xx,
										sy + i * FONT_H, 0, 0x7EF8C3);
								no = false;
								break;
							}
						}
					}

					if (no) {
						UtilAPI.drawString("0", xx, sy + i * FONT_H, 0,
								0x7EF8C3);
					}

					no = true;
					if (hurtsoldiers != null) {
						for (int j = 0; j < hurtsoldiers.length; j++) {
							if (loseSoldierType[i] == hurtsoldiers[j][0]) {
								UtilAPI.drawString(hurtsoldiers[j][1] + "", acx,
										sy + i * FONT_H, 0, 0x7EF8C3);
								no = false;
								break;
							}
						}
					}

					if (no) {
						UtilAPI.drawString("0", acx, sy + i * FONT_H, 0,
								0x7EF8C3);
					}
				}
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			UtilAPI.drawStokeText(
					SentenceExtraction.getSentenceByTitle(1666,
							"di_我军无伤兵", null), startX, startY,
					0x7EF8C3, 0, 0);
		}

	}

	// 敌方损失
	static void initBattleEneLose() {
		SecondContPos = new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 5 + UIHandler.LableH),
				(short) (UIHandler.NewSUIMainBakPos[2] - 10),
				(short) (UIHandler.NewSUIMainBakPos[5] - 10 - UIHandler.LableH) };
		BOX1_H = SecondContPos[3];

		int btnW = UtilAPI.getButtonWidth(40);
		String lableID = "enemyEnelose";
		String strCmdBtnNames[] = { "enemyEnelose_return" };
		short[][] btnCaptions = { { 2247, 2246 }, { 2181, 2180 } };
		LablePanel.destory(lableID);

		LablePanel.newLablePanel(lableID,
				new short[] { UIHandler.NewSUIMainBakPos[0],
						UIHandler.NewSUIMainBakPos[4],
						UIHandler.NewSUIMainBakPos[2],
						UIHandler.NewSUIMainBakPos[5] });

		LablePanel.resetTabRes();
		for (int i = 0; i < btnCaptions.length; i++) {
			LablePanel.addTab(lableID, EnemyLossTabs[i], null, false, (byte) 44);
		}

		CommandList.destroy(lableID, true);
		Command.newCmd(strCmdBtnNames[0], 40, 2547, 2547, "返回", btnW);
		if (CommandList.newCmdGroup(lableID) == 0) {
			CommandList.addGroupCmd(lableID, strCmdBtnNames[0],
					UIHandler.NewSUIMainBakPos[0]
							+ UIHandler.NewSUIMainBakPos[2] - btnW,
					UIHandler.NewBtnY);
		}

		battleEnemy_mainidx = 0;
		battleEnemy_labelidx = -1;
	}

	public static void setBattleEneLoseLabel(int idx) {
		if (idx < 0 || idx > 1) {
			return;
		}

		battleEnemy_labelidx = -1;

		LablePanel.setSelectIdx("enemyEnelose", idx);
	}

	static int runBattleEneLose() {
		if (UIHandler.runNewSUIReturn() == 0) {
			return 0;
		}

		String lableID = "enemyEnelose";
		int lableIdx = 0;
		boolean returnflag = false;

		int res = UtilAPI.runButtonSelect();
		if (res == 0) {
			lableIdx = battleEnemy_labelidx;

			LablePanel.run(lableID, 3);

			battleEnemy_labelidx = (byte) LablePanel.getSelectIdx(lableID);
			if (battleEnemy_mainidx == 1) {
				if (CommandList.getSelectIdx(lableID) == 0
						&& (BaseInput.isSingleKeyPressed(1) || BaseInput
								.isSteadyKeyPressed(1))) {
					battleEnemy_mainidx = 0;
					BaseInput.clearState();
				}
			}

			if (BaseInput.isSingleKeyPressed(262144)) {
				UtilAPI.initButtonSelect();

				battleEnemy_mainidx = 1;

				CommandList.setSelectIdx(lableID,
						CommandList.getCmdNum(lableID) - 1);

				BaseInput.clearState();

				return -1;
			}

			String strcmd = CommandList.run(lableID,
					battleEnemy_mainidx == 1 ? 3 : 2);
			if (strcmd.endsWith("2")) {
				returnflag = true;
				BaseInput.clearState();

			} else if (strcmd.endsWith("1")) {
				battleEnemy_mainidx = 1;
				return -1;
			}

			if (lableIdx == battleEnemy_labelidx) {
				lableIdx = -1;
				if (battleEnemy_labelidx == 0) {// 俘虏
					lableIdx = runBattleEnemyTabGeneral();

				} else if (battleEnemy_labelidx == 1) {// 敌军损伤
					lableIdx = runBattleEnemyTabSoldier();
				}

				if (lableIdx >= 0) {
					battleEnemy_mainidx = (byte) lableIdx;
				}

			} else {
				if (battleEnemy_labelidx == 0) {// 俘虏
					initBattleEnemyTabGeneral();
				} else if (battleEnemy_labelidx == 1) {// 敌军损伤
					initBattleEnemyTabSoldier();
				}
			}
		}

		if (res == 2 || returnflag) {
			if (battleEnemy_mainidx == 1) {
				return 0;
			}

			if (battleEnemy_mainidx == 0) {
			}
		}

		return -1;
	}

	static void drawBattleEneLose() {
		UtilAPI.drawBox(24, UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1] + UIHandler.SUITHeight - 5,
				UIHandler.NewSUIMainBakPos[2] + 40,
				UIHandler.NewSUIMainBakPos[3] - UIHandler.SUITHeight + 5);

		UtilAPI.drawButton(UIHandler.NewSUIMainBakPos[0] - 20,
				UIHandler.NewSUIMainBakPos[1], UIHandler.SUITitleByte,
				UIHandler.NewSUIMainBakPos[2] + 40, 0xee, false);

		UIHandler.drawNewSUIReturn();

		String lableID = "enemyEnelose";

		LablePanel.draw(lableID);
		CommandList.draw(lableID, battleEnemy_mainidx == 1, true);

		if (battleEnemy_labelidx == 0) {// 俘虏
			drawBattleEnemyTabGeneral();
		} else if (battleEnemy_labelidx == 1) {// 敌军损伤
			drawBattleEnemyTabSoldier();
		}

	}

	/************************** 俘虏 ******************************/
	public static void initBattleEnemyTabGeneral() {
		String lableid = "battleEneGene";

		ItemList.destroy(lableid);
		if (ItemList.newItemList(lableid,
				new short[] { SecondContPos[0], SecondContPos[1],
						SecondContPos[2], (short) BOX1_H }) == 0) {
			if (GetIsReqArenaMsg()) {
				if (fight_captiveinfos != null) {
					for (int i = 0; i < fight_captiveinfos.length; i++) {
						ItemList.addItem(lableid, 60);
					}
				}
			} else {
				if (fightRecord_captiveInfos != null
						&& fightRecord_captiveInfos[choosedMesIdx] != null) {
					for (int i = 0; i < fightRecord_captiveInfos[choosedMesIdx].length; i++) {
						ItemList.addItem(lableid, 60);
					}
				}
			}
		}
	}

	public static int runBattleEnemyTabGeneral() {
		String lableid = "battleEneGene";

		int rv = ItemList.runItemList(lableid, battleEnemy_mainidx == 0 ? 3 : 2);

		if (ItemList.getItemNum(lableid) <= 0 && battleEnemy_mainidx == 0) {
			return 1;
		} else if (rv == ItemList.getItemNum(lableid)
				&& battleEnemy_mainidx == 0) {
			battleEnemy_mainidx = 1;
			BaseInput.clearState();
			return 1;
		} else if (rv <= -100) {
			battleEnemy_mainidx = 0;
			BaseInput.clearState();
			return 0;
		} else if (rv >= 10000) {
			battleEnemy_mainidx = 0;
			BaseInput.clearState();
			return 0;
		}

		return -1;
	}

	public static void drawBattleEnemyTabGeneral() {
		String lableid = "battleEneGene";
		int tx = ItemList.getPosInfo(lableid)[0];
		int ty = ItemList.getPosInfo(lableid)[1];
		int tw = ItemList.getPosInfo(lableid)[2];
		int th = ItemList.getPosInfo(lableid)[3];

		if (ItemList.getItemNum(lableid) <= 0) {

			UtilAPI.drawBox(5, SecondContPos[0], SecondContPos[1],
					SecondContPos[2], SecondContPos[3]);

			UtilAPI.drawStokeText(SentenceExtraction.getSentenceByTitle(1667,
					"di_没有俘虏", null), SecondContPos[0] + 5,
					SecondContPos[1] + 5, 0x7EF8C3, 0, 0);

		} else {

			ItemList.drawScroll(lableid, tx + tw, ty, th);

			int nav_h = ItemList.getPosInfo(lableid)[5];

			int h = nav_h / ItemList.getItemNum(lableid);

			h -= 3;

			int st = ItemList.getPosInfo(lableid)[4];

			int[] clip = BasePaint.getClip();
			BasePaint.setClip(tx, ty, tw, th);

			for (int i = 0; i < ItemList.getItemNum(lableid); i++) {
				int tpy = ItemList.getItemPos(lableid, i);

				if (tpy + h - st > 0 && tpy - st <= th) {

					boolean sel = (ItemList.getSelectIdx(lableid) == i && battleEnemy_mainidx == 0);

					UtilAPI.drawBox(5, tx, ty + tpy - st, tw, h);

					int sy = ty - st + tpy;

					String strs[] = ExtAPI.split(
							GetIsReqArenaMsg() ? fight_captiveinfos[i]
									: fightRecord_captiveInfos[choosedMesIdx][i],
							"\n");

					// at most three lines per captive
					int idx = 3;

					if (strs.length < 3) {
						idx = strs.length;
					}

					UtilAPI.drawString(strs[0], tx + 5, sy, 0, 0xcccccc);

					for (int j = 1; j < idx; j++) {
						UtilAPI.drawString(strs[j], tx + 5, sy + j * 20, 0,
								0x32C859);
					}

					if (sel) {
						UtilAPI.drawBox(3, tx - 2, ty + tpy - 3 - st,
								tw + 4, h + 6);
					}
				}
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}

	/************************** 敌军损伤 ******************************/
	public static void initBattleEnemyTabSoldier() {

		InfoPanel.destroy("battle");
		InfoPanel.newInfoPanel("battle",
				new short[] { SecondContPos[0],
						(short) (SecondContPos[1] + 5), SecondContPos[2],
						(short) (BOX1_H - 10) });

		int h = 0;
		if (GetIsReqArenaMsg()) {
			h = fight_killSoldiers != null ? ((fight_killSoldiers.length) * FONT_H)
					: 0;
		} else {
			h = fightRecord_killSoldiers != null
					&& fightRecord_killSoldiers[choosedMesIdx] != null ? (fightRecord_killSoldiers[choosedMesIdx].length)
					* FONT_H
					: 0;
		}

		InfoPanel.setSize("battle", BOX_W - 10, h);
	}

	public static int runBattleEnemyTabSoldier() {
		int rv = InfoPanel.run("battle", battleEnemy_mainidx == 0 ? 3 : 2);

		if (rv == 2
				|| (InfoPanel.getPosInfo("battle")[3] >= InfoPanel
						.getPosInfo("battle")[7] && battleEnemy_mainidx == 0)) {
			BaseInput.clearState();
			return 1;
		}

		return -1;
	}

	public static void drawBattleEnemyTabSoldier() {
		UtilAPI.drawBox(5, SecondContPos[0], SecondContPos[1], SecondContPos[2],
				SecondContPos[3]);

		int startX = SecondContPos[0] + 5;
		int startY = SecondContPos[1] + 5;

		short[][] killsoldiers = null;

		if (GetIsReqArenaMsg()) {
			killsoldiers = fight_killSoldiers;

		} else {
			if (fightRecord_killSoldiers != null
					&& fightRecord_killSoldiers[choosedMesIdx] != null) {
				killsoldiers = fightRecord_killSoldiers[choosedMesIdx];
			}
		}

		if (killsoldiers != null) {
			InfoPanel.drawScroll("battle", SecondContPos[0]
					+ SecondContPos[2] - 5, SecondContPos[1] + 5,
					SecondContPos[3] - 10);

			int sy = startY - InfoPanel.getPosInfo("battle")[5];
			int xx = startX + SecondContPos[2] / 3;

			int[] clip = BasePaint.getClip();
			BasePaint.setClip(SecondContPos[0], SecondContPos[1],
					SecondContPos[2], SecondContPos[3]);

			for (int i = 0; i < killsoldiers.length; i++) {
				if (sy + FONT_H > startY && sy < startY + BOX1_H) {

					UtilAPI.drawString((i + 1) + "."
							+ Soldier.getName(killsoldiers[i][0]), startX, sy
							+ i * FONT_H, 0, 0x7EF8C3);

					String str = "";

					if (killsoldiers[i][1] > 32000
							|| killsoldiers[i][1] < 0) {
						str = ">30000";
					} else {
						str = killsoldiers[i][1] + "";
					}

					UtilAPI.drawString(str, xx, sy + i * FONT_H, 0, 0x7EF8C3);

				}
			}

			BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);

		} else {
			UtilAPI.drawStokeText(
					SentenceExtraction.getSentenceByTitle(1668,
							"di_敌军无损", null), startX, startY,
					0x7EF8C3, 0, 0);
		}

	}

	static void initDocElse() {
	}

	static int runDocElse() {
		return -1;
	}

	static void drawDocElse() {
	}

	// 初始化短信记录界面
	static void initMail(int idx) {
		mailStatus = (byte) idx;
		UIHandler.isDrawAlph = true;
		if (mailStatus == 0) {
			initMesDetail();
		} else if (mailStatus == 1) {
			initToMailList();
		}
	}




	static int runMail()
	{
		if(mailStatus == 0)
		{
			int result = runMesDetail();
			if(result != 1)
				return result;
			mailStatus = 3;
			Chat.setReportData((byte)1,mesDetailKingId,mesDetailKingName,mesDetailId);
			Chat.initReport_main(Chat.GetReport_Status());
		}
		else if(mailStatus == 1)
		{
			int result = runToMailList();
			if(result == 0)
				return 0;
			if(result == 1)
			{
				setSendMailName(mailer_names[ItemList
						.getSelectIdx("choosemailer")]);
				BaseInput.clearText();
				return 0;
			}
		}
		else if(mailStatus == 2)
		{
			int result = FriendManage.getFindResult();
			if(result == 0)
				return 0;
			if(result == -1)
				FriendManage.clearFindResult();
			else if(result == 1)
			{
				if(FriendManage.runKing() == 0)
				{
					mailStatus = 0;
					initMesDetail();
				}
			}

		}
		else if(mailStatus == 3)
		{
			int result = Chat.runReport_main();
			if(result == 0)
			{
				mailStatus = 0;
				initMesDetail();
			}
		}
		return -1;
	}

	static void drawMail()
	{
		if(mailStatus == 0)
			drawMesDetail();
		else if(mailStatus == 1)
			drawToMailList();
		else if(mailStatus == 2)
		{
			int result = FriendManage.getFindResult();
			if(result == 0)
				return;
			if(result == -1)
				FriendManage.clearFindResult();
			else if(result == 1)
			{	
				FriendManage.drawKing();
			}
		}
		else if(mailStatus == 3)
			Chat.drawReport_main();
	}

	static void initMesDetail()
	{
		int width = UtilAPI.getButtonWidth(40);
		String cmdGroupName = "mesDetail";
		String[] cmdNames = { cmdGroupName + "_reply", //回复
				cmdGroupName + "_del", //删除
				cmdGroupName + "_king", //交互
				cmdGroupName + "_return", //返回
				cmdGroupName + "_report" }; //举报

		//举报
		int reportBtnW = UtilAPI.getButtonWidth(8);
		UtilAPI.getButtonHeight(8);
		int reportBtnX = UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - reportBtnW-10;
		int reportBtnY = UIHandler.NewSUIMainBakPos[1]+88;
		
		CommandList.destroy(cmdGroupName, true);
		Command.newCmd(cmdNames[0], 40, 3256, 3256, "\u56de\u590d", width);
		Command.newCmd(cmdNames[1], 40, 2643, 2643, "\u5220\u9664", width);
		Command.newCmd(cmdNames[2], 40, 3260, 3260, "\u4ea4\u4e92", width);
		Command.newCmd(cmdNames[3], 40, 2547, 2547, "\u8fd4\u56de", width);
		Command.newCmd(cmdNames[4], 8, 12548, 12548, "\u4e3e\u62a5", width);
		int cmdY = UIHandler.NewBtnY;
		if(CommandList.newCmdGroup(cmdGroupName) == 0)
		{
			if(MessageManage.chooseMesType == 32)
			{
				int spaceWidth = (UIHandler.NewSUIMainBakPos[2] - width * 4) / 3;
				CommandList.addGroupCmd(cmdGroupName, cmdNames[0],
						UIHandler.NewSUIMainBakPos[0], cmdY);
				CommandList.addGroupCmd(cmdGroupName, cmdNames[1],
						UIHandler.NewSUIMainBakPos[0] + spaceWidth + width, cmdY);
				CommandList.addGroupCmd(cmdGroupName, cmdNames[2],
						UIHandler.NewSUIMainBakPos[0] + 2
								* (spaceWidth + width), cmdY);
				
				CommandList.addGroupCmd(cmdGroupName, cmdNames[4], reportBtnX, reportBtnY);
			}
			else
				CommandList.addGroupCmd(cmdGroupName, cmdNames[1],
						UIHandler.NewSUIMainBakPos[0], cmdY);
			CommandList
					.addGroupCmd(cmdGroupName, cmdNames[3],
							UIHandler.NewSUIMainBakPos[0]
									+ UIHandler.NewSUIMainBakPos[2] - width, cmdY);
		}
		
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX1_H = UIHandler.NewSUIMainBakPos[5] - 4 * 5
				- (2 * (FONT_H + 6) + FONT_H);

		//info
		InfoPanel.destroy("battle");
		InfoPanel.newInfoPanel("battle", new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5),
				(short) (UIHandler.NewSUIMainBakPos[4] + 3 * 5
						+ 2 * (FONT_H + 6) + FONT_H),
				(short) (UIHandler.NewSUIMainBakPos[2] - 10),
				(short) BOX1_H });		
		byte type = (byte) ((chooseMesType == 32 ? 1
				: 2) - 1);
		if(contents[type][choosedMesIdx] != null)
		{
			int infoH = UtilAPI.getStringInRectHeight(
					contents[type][choosedMesIdx],
					UIHandler.NewSUIMainBakPos[2] - 30);
			InfoPanel.setSize("battle", UIHandler.NewSUIMainBakPos[2] - 10,
					infoH);
		}
		secondUIMainIdx = 1;
		
		mesDetailId = ids[type][choosedMesIdx];		//选中当前邮件，为举报设置值
		mesDetailKingId = acterIds[type][choosedMesIdx];
		mesDetailKingName = acterNames[type][choosedMesIdx];
	}

	static int runMesDetail()
	{
		String cmdGroupName = "mesDetail";
		String[] cmdNames = { cmdGroupName + "_reply",
				cmdGroupName + "_del", cmdGroupName + "_king",
				cmdGroupName + "_return", cmdGroupName + "_report" };
		if(UIHandler.runNewSUIReturn() == 0)
		{
			CommandList.destroy(cmdGroupName, true);
			return 0;
		}
		int result = InfoPanel.run("battle", secondUIMainIdx == 0 ? 3 : 2);
		if(result == 2
				|| (InfoPanel.getPosInfo("battle")[3] > InfoPanel
						.getPosInfo("battle")[7] && secondUIMainIdx == 0))
			secondUIMainIdx = 1;
		//限制光标
		if(BaseInput.isSingleKeyPressed(131072))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGroupName, 0);
			BaseInput.clearState();
		}
		else if(BaseInput.isSingleKeyPressed(262144))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGroupName, CommandList
					.getCmdNum(cmdGroupName) - 1);
			BaseInput.clearState();
		}
		if(CommandList.getSelectIdx(cmdGroupName) == 0
				&& secondUIMainIdx == 1
				&& (BaseInput.isSingleKeyPressed(1) || BaseInput
						.isSteadyKeyPressed(1)))
		{
			secondUIMainIdx = 0;
			BaseInput.clearState();
		}

		String cmd = CommandList.run(cmdGroupName, secondUIMainIdx == 1 ? 3
				: 2);
		if(cmd.endsWith("2"))
		{
			cmd = cmd.substring(0, cmd.length() - 1);
			if(cmd.equals(cmdNames[0]))
			//to reply
			{
				CommandList.destroy(cmdGroupName, true);
				int type = chooseMesType == 32 ? 0 : 1;
				String titles = acterNames[type][choosedMesIdx];
				if(titles
						.equals(SentenceExtraction.getSentenceByTitle(150,
								"di_\u7cfb\u7edf", null)))
				{
					UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1669,
							"di_\u4e0d\u7ed9\u7cfb\u7edf\u90ae\u4ef6", null));
				}
				else
				{
					setSelectTab(2);
					setTabMailIdx(2);
					setSendMailName(titles);
				}
				return 0;
			}
			else if(cmd.equals(cmdNames[1]))
			//to del
			{
				CommandList.destroy(cmdGroupName, true);
				if(chooseMesType == 32)
					reqCtrlMsg(0, -1, MessageManage.chooseMesId);
				else if(chooseMesType == 33)
					reqCtrlMsg(0, 0, MessageManage.chooseMesId);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1686,
						"di_\u8054\u7f51\u5220\u67d0\u90ae\u4ef6", null));
				return 0;
			}
			else if(cmd.equals(cmdNames[2]))
			//to king
			{
				int type = chooseMesType == 32 ? 0 : 1;
				String kingName = acterNames[type][choosedMesIdx];
				if(kingName.equals(Role.getName()))
				{
					PageMain.setStatus(PageMain.STATUS_ROLE_NEW);
					valneRen.gameHD.RoleManager.setInitIdx(0);
					valneRen.gameHD.RoleManager.init();
				}
				else
				{
					CommandList.destroy(cmdGroupName, true);
					type = chooseMesType == 32 ? 0 : 1;
					FriendManage.reqRoleInfo(-1L, acterNames[type][choosedMesIdx]);
					FriendManage.initKing(0);
					mailStatus = 2;
					UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1689,
							"di_\u8054\u7f51\u53d1\u4ef6\u4eba", null));
				}
			}
			else if(cmd.equals(cmdNames[3]))
			//to return
			{
				CommandList.destroy(cmdGroupName, true);
				return 0;
			}
			else if(cmd.equals(cmdNames[4]))
			//to 举报
			{
				return 1;		
			}
		}
		return -1;
	}

	static void drawMesDetail()
	{

		UIHandler.drawNewSecondUI((short) 307);
		int type=chooseMesType==32?0:1;
		int x=UIHandler.NewSUIMainBakPos[0]+5;
		int y=UIHandler.NewSUIMainBakPos[4]+5;
		UtilAPI.drawBox(5, x, y, UIHandler.NewSUIMainBakPos[2]-10, FONT_H+6);
		String tmpTitle=SentenceExtraction.getSentenceByTitle(1661,"di_\u6807\u9898",null)+"："+titles[type][choosedMesIdx];
		RollField.draw("title1", tmpTitle, x+5,y+3, UIHandler.NewSUIMainBakPos[2]-70,(BOX_W-16)<BasePaint.getStringWidth(tmpTitle), 0xf9ff37);		
		y+=FONT_H+6;
		y+=5;
		UtilAPI.drawBox(5, x, y, UIHandler.NewSUIMainBakPos[2]-10, FONT_H*2+6);
		String tmpName;
		if(mainTabIdx==2&&maillabel_idx==1)
			tmpName=SentenceExtraction.getSentenceByTitle(1660,"di_\u6536\u4ef6\u4eba",null);
		else
			tmpName=SentenceExtraction.getSentenceByTitle(1662,"di_\u53d1\u4ef6\u4eba",null)+"：";
		UtilAPI.drawString(tmpName, x+5, y+3, 0, 0x339999);
		UtilAPI.drawString(acterNames[type][choosedMesIdx], x+5+BasePaint.getStringWidth(tmpName), y+3, 0, 0xe6bb76);
		UtilAPI.drawString(UtilAPI.getDataString(sendTimes[type][choosedMesIdx]), x+5, y+3+FONT_H, 0, 0xcccccc);
		//群发邮件标记
		if(!LoginNew.isVN()&& types[type][choosedMesIdx] == 32)
		{
			BaseRes.drawPng(10721, x+UIHandler.NewSUIMainBakPos[2]-115-BaseRes.getResWidth(10721,0), y+(FONT_H*2+6-BaseRes.getResHeight(10721,0))/2, 0);

		}
		y+=FONT_H*2+6+5;
		UtilAPI.drawBox(5, x, y, BOX_W, BOX1_H);
		InfoPanel.drawScroll("battle", UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - 10, y + 5, BOX1_H - 10);
		String strInfo = SentenceExtraction.getSentenceByTitle(1406, "di_\u5185\u5bb9\u53d6\u5931\u8d25",
				null);
		int offY = InfoPanel.getPosInfo("battle")[5];
		if(contents[type][choosedMesIdx] != null)
			strInfo = contents[type][choosedMesIdx];
		BasePaint.drawStringRect(strInfo, x + 5, y + 5 - offY, x + 5, y + 5,
				UIHandler.NewSUIMainBakPos[2] - 20, BOX1_H - 10);		
		CommandList.draw("mesDetail", secondUIMainIdx == 1, true);
	}

	static void initSysDetail()
	{
		int width = UtilAPI.getButtonWidth(40);
		String cmdGroupName = "sysDetail";
		String[] cmdNames = { cmdGroupName + "_del", cmdGroupName + "_return" };

		CommandList.destroy(cmdGroupName, true);
		Command.newCmd(cmdNames[0], 40, 2643, 2643, "\u5220\u9664", width);
		Command.newCmd(cmdNames[1], 40, 2547, 2547, "\u8fd4\u56de", width);

		if(CommandList.newCmdGroup(cmdGroupName) == 0)
		{
			CommandList.addGroupCmd(cmdGroupName, cmdNames[0],
					UIHandler.NewSUIMainBakPos[0], UIHandler.NewBtnY);
			CommandList
					.addGroupCmd(cmdGroupName, cmdNames[1],
							UIHandler.NewSUIMainBakPos[0]
									+ UIHandler.NewSUIMainBakPos[2] - width,
							UIHandler.NewBtnY);

		}

		CommandList.setSelectIdx(cmdGroupName, 1);
		BOX_W = UIHandler.NewSUIMainBakPos[2] - 10;
		BOX1_H = UIHandler.NewSUIMainBakPos[5] - 20
				- 2 * (FONT_H + 6);

		InfoPanel.destroy("battle");
		InfoPanel.newInfoPanel("battle", new short[] {
				(short) (UIHandler.NewSUIMainBakPos[0] + 5 ),
				(short) (UIHandler.NewSUIMainBakPos[4]
						+ 2 * 5 + (FONT_H + 6) ),
				(short) (UIHandler.NewSUIMainBakPos[2] - 2 * 5),
				(short) (BOX1_H - 2 * 5) });

		if(contents[0][choosedMesIdx] != null)
		{
			int infoH = UtilAPI.getStringInRectHeight(contents[0][choosedMesIdx],
					UIHandler.NewSUIMainBakPos[2] - 2 * 5);
			InfoPanel.setSize("battle", UIHandler.NewSUIMainBakPos[2] - 2
					* 5, infoH);
		}
		if(null != titles[0][choosedMesIdx])
		{
			if(titles[0][choosedMesIdx].equals("参与建国成功"))
			{
				Share.initShareBtn(Share.di_建国);
			}
			else if(titles[0][choosedMesIdx].equals("城主更替"))
			{
				Share.initShareBtn(Share.di_城主让贤);
			}
			else
			{
				Share.initShareBtn("");
			}
		}
		secondUIMainIdx = 1;
	}

	static int runSysDetail()
	{
		if(UIHandler.runNewSUIReturn() == 0)
			return 0;
		int result = InfoPanel.run("battle", secondUIMainIdx == 0 ? 3 : 2);
		if(result == 2
				|| (InfoPanel.getPosInfo("battle")[3] > InfoPanel
						.getPosInfo("battle")[7] && secondUIMainIdx == 0))
			secondUIMainIdx = 1;
		String cmdGroupName = "sysDetail";
		if(BaseInput.isSingleKeyPressed(131072))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGroupName, 0);
			BaseInput.clearState();
		}
		else if(BaseInput.isSingleKeyPressed(262144))
		{
			UtilAPI.initButtonSelect();
			CommandList.setSelectIdx(cmdGroupName, CommandList
					.getCmdNum(cmdGroupName) - 1);
			BaseInput.clearState();
		}
		if(CommandList.getSelectIdx(cmdGroupName) == 0
				&& secondUIMainIdx == 1
				&& BaseInput.isSingleKeyPressed(1))
		{
			secondUIMainIdx = 0;
			BaseInput.clearState();
		}
		String cmd = CommandList.run(cmdGroupName, secondUIMainIdx == 1 ? 3
				: 2);
		if(cmd.endsWith("2"))
		{
			byte tmp = CommandList.getSelectIdx(cmdGroupName);
			CommandList.destroy(cmdGroupName, true);
			if(tmp == 0)
			{
				reqCtrlMsg(0, -1, MessageManage.chooseMesId);
				UtilAPI.initComConnectTip(SentenceExtraction.getSentenceByTitle(1685,
						"di_\u8054\u7f51\u5220\u67d0\u6d88\u606f", null));
				CommandList.destroy(cmdGroupName, true);
				return 0;
			}
			else if(tmp == 1)
			{
				CommandList.destroy(cmdGroupName, true);
				return 0;
			}
		}
		return -1;
	}

	static void drawSysDetail()
	{
		UIHandler.drawNewSecondUI((short) 8910);
		int x=UIHandler.NewSUIMainBakPos[0]+5;
		int y=UIHandler.NewSUIMainBakPos[4]+5;
		UtilAPI.drawBox(5, x, y, UIHandler.NewSUIMainBakPos[2]-10, FONT_H+10);
		RollField.draw("recent",titles[0][choosedMesIdx] , x+5,
				y+3, UIHandler.NewSUIMainBakPos[2]-20,
				BasePaint.getStringWidth(titles[0][choosedMesIdx])
								> UIHandler.NewSUIMainBakPos[2] - 20, 0xcccccc);
		y=UIHandler.NewSUIMainBakPos[4]+5+5+(FONT_H + 6);
		UtilAPI.drawBox(5, x, y, UIHandler.NewSUIMainBakPos[2]-10, BOX1_H);	
		InfoPanel.drawScroll("battle", UIHandler.NewSUIMainBakPos[0]
				+ UIHandler.NewSUIMainBakPos[2] - 10, y + 5, BOX1_H - 10);
		String strInfo = SentenceExtraction.getSentenceByTitle(1406, "di_\u5185\u5bb9\u53d6\u5931\u8d25",
				null);
		int offY = InfoPanel.getPosInfo("battle")[5];
		if(contents[0][choosedMesIdx] != null)
		{
			strInfo = contents[0][choosedMesIdx];
			//城主更替的通知只在含有本人名字时显示分享按钮
			if(!titles[0][choosedMesIdx].equals("城主更替")
					|| strInfo.indexOf(Role.getName()) >= 0)
			{
				Share.drawShareBtn(
						(UIHandler.NewSUIMainBakPos[0] + (UIHandler.NewSUIMainBakPos[2] - BaseRes
								.getResWidth(10800, 0)) / 2), UIHandler.NewSUIMainBakPos[4]+UIHandler.NewSUIMainBakPos[5]
								+ 10);
			}
		}
		BasePaint.drawStringRect(strInfo, x + 5, y + 5 - offY, x + 5, y
				+ 5, UIHandler.NewSUIMainBakPos[2] - 10,
				BOX1_H - 10);
		y=UIHandler.NewSUIMainBakPos[4]+5+5+(FONT_H + 6)+(BOX1_H+5);
		UtilAPI.drawBox(5, x, y, UIHandler.NewSUIMainBakPos[2]-10, FONT_H+10);
		UtilAPI.drawString(UtilAPI.getDataString(sendTimes[0][choosedMesIdx]), x+5, y+3, 0, 0xcccccc);
		CommandList.draw("sysDetail", secondUIMainIdx == 1, true);
	}


    static void destroyData() {
        ids = null;
        types = null;
        acterIds = null;
        acterNames = null;
        titles = null;
        contents = null;
        sendTimes = null;
        status = null;
        fightRecord_type = null;
        fightRecord_aim = null;
        fightRecord_result = null;
        fightRecord_captiveInfos = null;
        fightRecord_beCaptiveInfos = null;
        fightRecord_killSoldierNums = null;
        fightRecord_killSoldiers = null;
        fightRecord_deadSoldierNums = null;
        fightRecord_deadSoldiers = null;
        fightRecord_hurtSoldiers = null;
        fightRecord_awards = null;
        fightRecord_roleInfos = null;
        fightResults = null;
    }

    static boolean isNeedUpdate() {
        boolean bool = isNeedUpdate;
        isNeedUpdate = false;
        return bool;
    }

    static void isUpdateMessage(boolean isNeedUpdate) {
        MessageManage.isNeedUpdate = isNeedUpdate;
    }

    public static boolean getisUpdate() {
        return isNeedUpdate;
    }

    static void initData(int tabidx) {
        if (ids == null) {
            ids = new long[2][];
            types = new byte[2][];
            acterIds = new long[2][];
            acterNames = new String[2][];
            titles = new String[2][];
            contents = new String[2][];
            sendTimes = new long[2][];
            status = new byte[2][];
        }
        ids[tabidx] = new long[3000];
        types[tabidx] = new byte[3000];
        acterIds[tabidx] = new long[3000];
        acterNames[tabidx] = new String[3000];
        titles[tabidx] = new String[3000];
        contents[tabidx] = new String[3000];
        sendTimes[tabidx] = new long[3000];
        status[tabidx] = new byte[3000];
        if (tabidx == 0) {
            fightRecord_type = new byte[3000];
            fightRecord_aim = new String[3000];
            fightRecord_result = new String[3000];
            fightRecord_captiveInfos = new String[3000][];
            fightRecord_beCaptiveInfos = new String[3000][];
            fightRecord_killSoldierNums = new int[3000];
            fightRecord_killSoldiers = new short[3000][][];
            fightRecord_deadSoldierNums = new int[3000];
            fightRecord_deadSoldiers = new short[3000][][];
            fightRecord_hurtSoldiers = new short[3000][][];
            fightRecord_awards = new String[3000];
            fightRecord_roleInfos = new String[3000][];
            fightResults = new String[3000];
        }
        for (int idx = 0; idx < 3000; idx++) {
            ids[tabidx][idx] = -1;
            types[tabidx][idx] = -1;
        }
    }

    public static void loadMsg(String gmsg, int tabidx, boolean isTop) {
        int idx;
        boolean first = ids == null;
        int oldtag = 0;

        long firstNewMsgId = -1;
        boolean noNewFight = false;

        boolean isInit = false;
        if (ids == null || ids[tabidx] == null) {
            isInit = true;
            initData(tabidx);
        }
        byte msgnum = BaseIO.readByte(gmsg);
        if (msgnum <= 0 && !isTop) {
            return;
        }
        long[] msgId = new long[msgnum];
        byte[] msgtype = new byte[msgnum];
        String[] anames = new String[msgnum];
        String[] aids = new String[msgnum];
        long[] aeids = new long[msgnum];
        long[] stime = new long[msgnum];
        byte[] msgstatus = new byte[msgnum];
        for (idx = 0; idx < msgnum; idx++) {
            msgId[idx] = BaseIO.readLong(gmsg);
            msgtype[idx] = BaseIO.readByte(gmsg);
            aeids[idx] = BaseIO.readLong(gmsg);
            anames[idx] = BaseIO.readUTF(gmsg);
            aids[idx] = BaseIO.readUTF(gmsg);
            stime[idx] = BaseIO.readLong(gmsg);
            msgstatus[idx] = BaseIO.readByte(gmsg);
            if ((msgtype[idx] == 48) && (BaseUtil.getField(stime[idx], 5) == BaseUtil.getField(PageMain.getCurTime(), 5))) {
                if (msgstatus[idx] == 1 && firstNewMsgId < 0) {
                    noNewFight = true;
                }
                if (msgstatus[idx] == 0 && !noNewFight) {
                    firstNewMsgId = msgId[idx];
                }
            }
        }
        addMsg(isTop, tabidx, msgId, msgtype, aeids, anames, aids, stime, msgstatus);

        if (tabidx == 0 && !isInit) {
            if (Properties.getMacrosOs().equals("j2me")) {
                MusicUseList.MusicPlayUtil(1, 1, "choose.mav", 1);
            }
            MessageManage.isNeedUpdate = true;
        }

        if (first && firstNewMsgId >= 0) {
            MessageManage.reqCheckMsg(firstNewMsgId);
            MessageManage.setReqCheckMsgType(3);
        }

        oldtag = MessageSize;
        MessageSize = getMSGNum(0, true);
        if (MessageSize > oldtag) {
            MessageManage.isUpdateMessage(true);
        }
    }

    static void addMsg(boolean isTop, int tabidx, long[] _ids, byte[] _types, long[] _acterIds, String[] _acterNames, String[] _titles, long[] _sendTimes, byte[] _status) {
        long[] saveId = ids[tabidx];
        byte[] saveTypes = types[tabidx];
        long[] saveActerIds = acterIds[tabidx];
        String[] saveActerNames = acterNames[tabidx];
        String[] saveTitles = titles[tabidx];
        String[] saveContents = contents[tabidx];
        long[] saveSendtimes = sendTimes[tabidx];
        byte[] saveStatus = status[tabidx];

        byte[] save_fightRecord_type = fightRecord_type;
        String[] save_fightRecord_aim = fightRecord_aim;
        String[] save_fightRecord_result = fightRecord_result;
        String[][] save_fightRecord_captiveInfos = fightRecord_captiveInfos;
        String[][] save_fightRecord_beCaptiveInfos = fightRecord_beCaptiveInfos;
        int[] save_fightRecord_killSoldierNums = fightRecord_killSoldierNums;
        short[][][] save_fightRecord_killSoldiers = fightRecord_killSoldiers;
        int[] save_fightRecord_deadSoldierNums = fightRecord_deadSoldierNums;
        short[][][] save_fightRecord_deadSoldiers = fightRecord_deadSoldiers;
        short[][][] save_fightRecord_hurtSoldiers = fightRecord_hurtSoldiers;
        String[] save_fightRecord_awards = fightRecord_awards;
        String[][] save_fightRecord_roleInfos = fightRecord_roleInfos;
        String[] save_fightResults = fightResults;
        initData(tabidx);
        int idx = 0;
        int sidx = 0;
        int num = _ids.length;
        if (num > 3000) {
            num = 3000;
        }
        for (idx = 0; idx < num; idx++) {
            ids[tabidx][idx] = _ids[idx];
            types[tabidx][idx] = _types[idx];
            acterIds[tabidx][idx] = _acterIds[idx];
            acterNames[tabidx][idx] = _acterNames[idx];
            titles[tabidx][idx] = _titles[idx];
            sendTimes[tabidx][idx] = _sendTimes[idx];
            status[tabidx][idx] = _status[idx];
            sidx = 0;
            while (sidx < saveId.length) {
                if (ids[tabidx][idx] == saveId[sidx]) {
                    acterIds[tabidx][idx] = saveActerIds[sidx];
                    contents[tabidx][idx] = saveContents[sidx];
                    if (tabidx == 0) {
                        fightRecord_type[idx] = save_fightRecord_type[sidx];
                        fightRecord_aim[idx] = save_fightRecord_aim[sidx];
                        fightRecord_result[idx] = save_fightRecord_result[sidx];
                        fightRecord_captiveInfos[idx] = save_fightRecord_captiveInfos[sidx];
                        fightRecord_beCaptiveInfos[idx] = save_fightRecord_beCaptiveInfos[sidx];
                        fightRecord_killSoldierNums[idx] = save_fightRecord_killSoldierNums[sidx];
                        fightRecord_killSoldiers[idx] = save_fightRecord_killSoldiers[sidx];
                        fightRecord_deadSoldierNums[idx] = save_fightRecord_deadSoldierNums[sidx];
                        fightRecord_deadSoldiers[idx] = save_fightRecord_deadSoldiers[sidx];
                        fightRecord_hurtSoldiers[idx] = save_fightRecord_hurtSoldiers[sidx];
                        fightRecord_awards[idx] = save_fightRecord_awards[sidx];
                        fightRecord_roleInfos[idx] = save_fightRecord_roleInfos[sidx];
                        fightResults[idx] = save_fightResults[sidx];
                    }
                    break;
                }
                sidx++;
            }
        }
        if (!isTop) {
            sidx = 0;
            for (idx = num; idx < 3000; idx++) {
                ids[tabidx][idx] = saveId[sidx];
                types[tabidx][idx] = saveTypes[sidx];
                acterIds[tabidx][idx] = saveActerIds[sidx];
                acterNames[tabidx][idx] = saveActerNames[sidx];
                titles[tabidx][idx] = saveTitles[sidx];
                contents[tabidx][idx] = saveContents[sidx];
                sendTimes[tabidx][idx] = saveSendtimes[sidx];
                status[tabidx][idx] = saveStatus[sidx];
                if (tabidx == 0) {
                    fightRecord_type[idx] = save_fightRecord_type[sidx];
                    fightRecord_aim[idx] = save_fightRecord_aim[sidx];
                    fightRecord_result[idx] = save_fightRecord_result[sidx];
                    fightRecord_captiveInfos[idx] = save_fightRecord_captiveInfos[sidx];
                    fightRecord_beCaptiveInfos[idx] = save_fightRecord_beCaptiveInfos[sidx];
                    fightRecord_killSoldierNums[idx] = save_fightRecord_killSoldierNums[sidx];
                    fightRecord_killSoldiers[idx] = save_fightRecord_killSoldiers[sidx];
                    fightRecord_deadSoldierNums[idx] = save_fightRecord_deadSoldierNums[sidx];
                    fightRecord_deadSoldiers[idx] = save_fightRecord_deadSoldiers[sidx];
                    fightRecord_hurtSoldiers[idx] = save_fightRecord_hurtSoldiers[sidx];
                    fightRecord_awards[idx] = save_fightRecord_awards[sidx];
                    fightRecord_roleInfos[idx] = save_fightRecord_roleInfos[sidx];
                    fightResults[idx] = save_fightResults[sidx];
                }
                sidx++;
            }
        }
    }

    static boolean loadMsgInfo(int tab, long msgId, String gmsg) {
        int idx = getIdx(tab, msgId);
        if (idx >= 0) {
            chooseMesId = ids[tab][idx];
            choosedMesIdx = idx;
            if (types[tab][idx] == 16 || types[tab][idx] == 112) {//战报
                fightRecord_type[idx] = BaseIO.readByte(gmsg);
                fightRecord_aim[idx] = BaseIO.readUTF(gmsg);
                fightRecord_result[idx] = BaseIO.readUTF(gmsg);
                byte numCaptive = BaseIO.readByte(gmsg);
                fightRecord_captiveInfos[idx] = new String[numCaptive];
                for (int i = 0; i < numCaptive; i++) {
                    fightRecord_captiveInfos[idx][i] = BaseIO.readUTF(gmsg);
                }
                byte numBeCaptive = BaseIO.readByte(gmsg);
                fightRecord_beCaptiveInfos[idx] = new String[numBeCaptive];
                for (int i = 0; i < numBeCaptive; i++) {
                    fightRecord_beCaptiveInfos[idx][i] = BaseIO.readUTF(gmsg);
                }
                fightRecord_killSoldierNums[idx] = BaseIO.readInt(gmsg);
                if (fightRecord_killSoldierNums[idx] > 0) {
                    byte numTypes = BaseIO.readByte(gmsg);
                    fightRecord_killSoldiers[idx] = new short[numTypes][2];
                    for (int i = 0; i < numTypes; i++) {
                        fightRecord_killSoldiers[idx][i][0] = BaseIO.readShort(gmsg);
                        fightRecord_killSoldiers[idx][i][1] = BaseIO.readShort(gmsg);
                    }
                }
                fightRecord_deadSoldierNums[idx] = BaseIO.readInt(gmsg);
                if (fightRecord_deadSoldierNums[idx] > 0) {
                    byte numTypes = BaseIO.readByte(gmsg);
                    fightRecord_deadSoldiers[idx] = new short[numTypes][2];
                    for (int i = 0; i < numTypes; i++) {
                        fightRecord_deadSoldiers[idx][i][0] = BaseIO.readShort(gmsg);
                        fightRecord_deadSoldiers[idx][i][1] = BaseIO.readShort(gmsg);
                    }
                    numTypes = BaseIO.readByte(gmsg);
                    fightRecord_hurtSoldiers[idx] = new short[numTypes][2];
                    for (int i = 0; i < numTypes; i++) {
                        fightRecord_hurtSoldiers[idx][i][0] = BaseIO.readShort(gmsg);
                        fightRecord_hurtSoldiers[idx][i][1] = BaseIO.readShort(gmsg);
                    }
                }
                fightRecord_awards[idx] = BaseIO.readUTF(gmsg);
                String s = SentenceExtraction.getSentenceByTitle(1670, "di_战利品", null);
                if (fightRecord_awards[idx].startsWith(s)) {
                    fightRecord_awards[idx] = fightRecord_awards[idx].substring(s.length(), fightRecord_awards[idx].length());
                }
                byte numRoles = BaseIO.readByte(gmsg);
                fightRecord_roleInfos[idx] = new String[numRoles];
                for (int i = 0; i < numRoles; i++) {
                    fightRecord_roleInfos[idx][i] = BaseIO.readUTF(gmsg);
                }
            } else {
                contents[tab][idx] = BaseIO.readUTF(gmsg);
            }
            status[tab][idx] = 1;
            if (BaseIO.readBoolean(gmsg)) {
                Depot.loadDepot(gmsg);
            }
            return true;
        }
        return false;
    }

    static void delMsg(int tab, long msgId) {
        int idx = getIdx(tab, msgId);
        if (idx >= 0) {
            if (idx == 2999) {
                ids[tab][idx] = -1;
                types[tab][idx] = -1;
                acterIds[tab][idx] = -1;
                acterNames[tab][idx] = null;
                titles[tab][idx] = null;
                contents[tab][idx] = null;
                sendTimes[tab][idx] = 0;
                status[tab][idx] = (byte) 0;
                if (tab == 0) {
                    fightRecord_type[idx] = (byte) 0;
                    fightRecord_aim[idx] = null;
                    fightRecord_result[idx] = null;
                    fightRecord_captiveInfos[idx] = null;
                    fightRecord_beCaptiveInfos[idx] = null;
                    fightRecord_killSoldierNums[idx] = (byte) 0;
                    fightRecord_killSoldiers[idx] = null;
                    fightRecord_deadSoldierNums[idx] = (byte) 0;
                    fightRecord_deadSoldiers[idx] = null;
                    fightRecord_hurtSoldiers[idx] = null;
                    fightRecord_awards[idx] = null;
                    fightRecord_roleInfos[idx] = null;
                    fightResults[idx] = null;
                }
            } else {
                for (int i = 0; i < 3000; i++) {
                    if (i > idx) {
                        ids[tab][i - 1] = ids[tab][i];
                        types[tab][i - 1] = types[tab][i];
                        acterIds[tab][i - 1] = acterIds[tab][i];
                        acterNames[tab][i - 1] = acterNames[tab][i];
                        titles[tab][i - 1] = titles[tab][i];
                        contents[tab][i - 1] = contents[tab][i];
                        sendTimes[tab][i - 1] = sendTimes[tab][i];
                        status[tab][i - 1] = status[tab][i];
                        if (tab == 0) {
                            fightRecord_type[i - 1] = fightRecord_type[i];
                            fightRecord_aim[i - 1] = fightRecord_aim[i];
                            fightRecord_result[i - 1] = fightRecord_result[i];
                            fightRecord_captiveInfos[i - 1] = fightRecord_captiveInfos[i];
                            fightRecord_beCaptiveInfos[i - 1] = fightRecord_beCaptiveInfos[i];
                            fightRecord_killSoldierNums[i - 1] = fightRecord_killSoldierNums[i];
                            fightRecord_killSoldiers[i - 1] = fightRecord_killSoldiers[i];
                            fightRecord_deadSoldierNums[i - 1] = fightRecord_deadSoldierNums[i];
                            fightRecord_deadSoldiers[i - 1] = fightRecord_deadSoldiers[i];
                            fightRecord_hurtSoldiers[i - 1] = fightRecord_hurtSoldiers[i];
                            fightRecord_awards[i - 1] = fightRecord_awards[i];
                            fightRecord_roleInfos[i - 1] = fightRecord_roleInfos[i];
                            fightResults[i - 1] = fightResults[i];
                        }
                    }
                }
            }
        }
    }

    public static int getIdx(int tab, long msgId) {
        if (msgId < 0) {
            return -1;
        }
        for (int idx = 0; idx < 3000; idx++) {
            if (ids[tab][idx] == msgId) {
                return idx;
            }
        }
        return -1;
    }

    public static long[] getTabAllMsgs(int tab) {
        long[] mids = null;
        int count = 0;
        int idx = 0;
        int num = 0;
        if (ids != null && ids[tab] != null) {
            num = 3000;
            for (idx = 0; idx < 3000; idx++) {
                if (ids[tab][idx] < 0) {
                    num = idx;
                    break;
                }
                if (tab == (byte) 1) {
                    count++;
                    continue;
                }
                // tab 0 leaves out types 17, 18 and 49
                if (tab == 0 && types[0][idx] != 17 && types[0][idx] != 18 && types[0][idx] != 49) {
                    count++;
                }
            }
        }
        mids = new long[count];
        int sidx = 0;
        for (idx = 0; idx < num; idx++) {
            if (tab == (byte) 1) {
                mids[sidx] = ids[tab][idx];
                sidx++;
                continue;
            }
            if (tab == 0 && types[0][idx] != 17 && types[0][idx] != 18 && types[0][idx] != 49) {
                mids[sidx] = ids[tab][idx];
                sidx++;
            }
        }
        return mids;
    }

    public static long[] getAllMsgs(int tab) {
        long[] mids = null;
        int count = 0;
        int idx = 0;
        if (ids != null && ids[tab] != null) {
            count = 3000;
            for (idx = 0; idx < 3000; idx++) {
                if (ids[tab][idx] < 0) {
                    count = idx;
                    break;
                }
            }
        }
        mids = new long[count];
        for (idx = 0; idx < mids.length; idx++) {
            mids[idx] = ids[tab][idx];
        }
        return mids;
    }

    /**
     * 根据消息类型查找指定消息ID列表
     *
     * @param _status 消息状态（0 未读取，1 已读取，2 两者）
     */
    public static long[] getMsgs(int msgType, int _status) {
        long[] mids = null;
        if (types == null) {
            return new long[0];
        }
        mids = new long[0];
        int idx = 0;
        byte[] tab = types[0];
        byte[] tborad = status[0];
        long[] tbids = ids[0];
        for (idx = 0; idx < 3000; idx++) {
            if (tab[idx] == msgType || ((msgType == 19 && tab[idx] != 17 && tab[idx] != 18) || (msgType == 34) || (msgType == 51 && tab[idx] != 49))
                    && msgType - tab[idx] > 0 && msgType - tab[idx] < 5 || msgType == 128 && (tab[idx] == 17 || tab[idx] == 18 || tab[idx] == 49)) {
                if (_status != 2) {
                    if (tborad[idx] != _status) {
                        continue;
                    }
                }
                mids = (long[]) UtilAPI.meiger(mids, new long[]{tbids[idx]});
            }
        }
        return mids;
    }

    public static int getMSGNum(int _status, boolean isTime) {
        long cutime = BaseUtil.getCurTime();
        if (isTime || cutime - cacheReadTime >= 5000) {
            int count = 0;
            int idx = 0;
            if (ids != null && ids[0] != null) {
                int size = ids[0].length;
                long[] tbids = ids[0];
                byte[] tbstatus = status[0];
                for (idx = 0; idx < size; idx++) {
                    if (tbids[idx] < 0) {
                        continue;
                    }
                    byte b = tbstatus[idx];
                    if (b == _status) {
                        count++;
                    }
                }
            }
            if (_status == 0) {
                cacheNonRead = count;
            } else {
                cacheIsRead = count;
            }
            cacheReadTime = cutime;
            return count;
        } else if (_status == 0) {
            return cacheNonRead;
        } else {
            return cacheIsRead;
        }
    }

    public static int GetKefuNUM() {
        int count = 0;
        if (msg_id != null && msg_id.length > 0) {
            long[] tbids = msg_id;
            int size = tbids.length;
            for (int i = 0; i < size; i++) {
                byte b = msg_status[i];
                if ((b == 2 || b == 4) && msg_isnew_status[i] == 0) {
                    count++;
                }
            }
        }
        return count;
    }


	// 当前选择的邮箱类型，发件箱，收件箱
	static byte chooseMesType;
	// 当前选择的邮件id
	static long chooseMesId;

	static String getTypeName(int type) {
		String name = "其他";
		switch (type) {
		case 16:
			name = SentenceExtraction.getSentenceByTitle(1671, "di_公文战报", null);
			break;
		case 17:
			name = SentenceExtraction.getSentenceByTitle(1672, "di_公文警报", null);
			break;
		case 18:
			name = SentenceExtraction.getSentenceByTitle(1673, "di_公文其他", null);
			break;
		case 32:
			name = SentenceExtraction.getSentenceByTitle(1674, "di_收件箱", null);
			break;
		case 33:
			name = SentenceExtraction.getSentenceByTitle(1675, "di_发件箱", null);
			break;
		case 48:
			name = SentenceExtraction.getSentenceByTitle(1676, "di_系统官方", null);
			break;
		case 49:
			name = SentenceExtraction.getSentenceByTitle(1677, "di_系统事件", null);
			break;
		case 50:
			name = SentenceExtraction.getSentenceByTitle(1678, "di_系统活动", null);
			break;
		case 64:
			name = SentenceExtraction.getSentenceByTitle(1679, "di_师门战报", null);
			break;
		case 80:
			name = SentenceExtraction.getSentenceByTitle(1680, "di_结拜战报", null);
			break;
		default:
			break;
		}
		return name;
	}

	public static void reqCheckMsg(long msgID) {
		String sr = "reqCheckMsg";
		BaseIO.openDos(sr);
		BaseIO.writeLong(sr, msgID);
		byte[] data = BaseIO.dos2DataArray(sr);
		BaseIO.closeDos(sr);
		PacketBuffer.addSendPacket(PacketType.REQ_CHECKMAIL, data);
		IsReqArenaMsg = false;
	}

	public static void SetIsReqArenaMsg(boolean isTrue, long curMesID) {
		IsReqArenaMsg = isTrue;
		chooseMesId = curMesID;
	}

	public static boolean GetIsReqArenaMsg() {
		return IsReqArenaMsg;
	}

	public static void setReqCheckMsgType(int idx) {
		reqCheckMsgType = idx;
	}

	static void reqCtrlMsg(int box, int mid, long msgID) {
		String sr = "reqDelMsg";
		BaseIO.openDos(sr);
		BaseIO.writeByte(sr, (byte) box);
		BaseIO.writeByte(sr, (byte) mid);
		BaseIO.writeLong(sr, msgID);
		byte[] data = BaseIO.dos2DataArray(sr);
		BaseIO.closeDos(sr);
		PacketBuffer.addSendPacket(PacketType.REQ_DELMAIL, data);
	}

	static void reqSendMsg(int type, String target, String sender, String content) {
		String sr = "reqSendMsg";
		BaseIO.openDos(sr);
		BaseIO.writeByte(sr, (byte) type);
		BaseIO.writeUTF(sr, target);
		BaseIO.writeUTF(sr, sender);
		BaseIO.writeUTF(sr, content);
		byte[] data = BaseIO.dos2DataArray(sr);
		BaseIO.closeDos(sr);
		PacketBuffer.addSendPacket(PacketType.REQ_SENDMAIL, data);
	}

	public static void loadArenaInfo(byte mailType, long mesID, String dis) {
		if (chooseMesId != mesID) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1406, "di_内容取失败", null));
			return;
		}
		fight_type = BaseIO.readByte(dis);
		fight_aim = BaseIO.readUTF(dis);
		fight_result = BaseIO.readUTF(dis);
		byte captiveNum = BaseIO.readByte(dis);
		fight_captiveinfos = new String[Math.max(0, captiveNum)];
		for (int i = 0; i < captiveNum; i++) {
			fight_captiveinfos[i] = BaseIO.readUTF(dis);
		}
		captiveNum = BaseIO.readByte(dis);
		fight_becaptiveinfos = new String[Math.max(0, captiveNum)];
		for (int i = 0; i < captiveNum; i++) {
			fight_becaptiveinfos[i] = BaseIO.readUTF(dis);
		}
		fight_killsoldiernums = BaseIO.readInt(dis);
		fight_killSoldiers = null;
		if (fight_killsoldiernums > 0) {
			captiveNum = BaseIO.readByte(dis);
			fight_killSoldiers = new short[Math.max(0, captiveNum)][2];
			for (int i = 0; i < captiveNum; i++) {
				fight_killSoldiers[i][0] = BaseIO.readShort(dis);
				fight_killSoldiers[i][1] = BaseIO.readShort(dis);
			}
		}
		fight_deadsoldiernum = BaseIO.readInt(dis);
		fight_deadsoldiers = null;
		fight_hurtsoldiers = null;
		if (fight_deadsoldiernum > 0) {
			captiveNum = BaseIO.readByte(dis);
			fight_deadsoldiers = new short[Math.max(0, captiveNum)][2];
			for (int i = 0; i < captiveNum; i++) {
				fight_deadsoldiers[i][0] = BaseIO.readShort(dis);
				fight_deadsoldiers[i][1] = BaseIO.readShort(dis);
			}
			captiveNum = BaseIO.readByte(dis);
			fight_hurtsoldiers = new short[Math.max(0, captiveNum)][2];
			for (int i = 0; i < captiveNum; i++) {
				fight_hurtsoldiers[i][0] = BaseIO.readShort(dis);
				fight_hurtsoldiers[i][1] = BaseIO.readShort(dis);
			}
		}
		fight_awards = BaseIO.readUTF(dis);
		String cap = SentenceExtraction.getSentenceByTitle(1670, "di_战利品", null);
		if (fight_awards.startsWith(cap)) {
			fight_awards = fight_awards.substring(cap.length(), fight_awards.length());
		}
		captiveNum = BaseIO.readByte(dis);
		fight_roleinfos = new String[Math.max(0, captiveNum)];
		for (int i = 0; i < captiveNum; i++) {
			fight_roleinfos[i] = BaseIO.readUTF(dis);
		}
		if (BaseIO.readBoolean(dis)) {
			Depot.loadDepot(dis);
		}
		initBattle();
		ArenaManage.status = 12;
		if (null != fight_result) {
			if (fight_result.equals("我军胜利!")) {
				isVSShare = true;
			}
		}
	}

	public static void reqCheckMsgResult(String dis) {
		// 0为向服务器请求哪封邮件的战报
		if (reqCheckMsgType == 0) {
			if (GetIsReqArenaMsg()) {
				// 竞技场战报
				UtilAPI.setIsTip(false);
				valneRen.gameHD.UtilAPI.setIsTip(false);
				loadArenaInfo(BaseIO.readByte(dis), BaseIO.readLong(dis), dis);
				return;
			}
			// 留言
			UtilAPI.setIsTip(false);
			boolean findmsg = false;
			if (!loadMsgInfo(BaseIO.readByte(dis), BaseIO.readLong(dis), dis)) {
				UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(1406, "di_内容取失败", null));
			} else {
				findmsg = true;
			}
			// 发件箱
			if (chooseMesType == 33) {
				if (contents[1][choosedMesIdx] != null) {
					int h = UtilAPI.getStringInRectHeight(contents[1][choosedMesIdx], BOX_W - 30);
					InfoPanel.setSize("battle", BOX_W - 10, h);
				}
			}
			// 收件箱
			else {
				if (contents[0][choosedMesIdx] != null) {
					if (statusUI == STATUS_WARN
							&& titles[0][choosedMesIdx].equals(SentenceExtraction.getSentenceByTitle(1681, "di_掠夺警报", null))) {
						contents[0][choosedMesIdx] += "\n"
								+ SentenceExtraction.getSentenceByTitle(1722, "di_说明掠夺方法", null);
					}
					int h = UtilAPI.getStringInRectHeight(contents[0][choosedMesIdx], BOX_W - 30);
					InfoPanel.setSize("battle", BOX_W - 10, h);
				}

			}
		} else if (reqCheckMsgType == 3)// 获取系统邮件，需要客户端特殊处理
		{
			byte l = BaseIO.readByte(dis);
			long id = BaseIO.readLong(dis);
			loadMsgInfo(l, id, dis);
			int index = getIdx(l, id);
			if (index >= 0) {
				if (types[l][index] == 48) {
					PageMain.setTempStatus(PageMain.getStatus());
					PageMain.setStatus(PageMain.STATUS_TOP_SHOW);
					TopShow.initSystemMail(ids[l][index], titles[l][index], contents[l][index], sendTimes[l][index]);
				}
			}
			reqCheckMsgType = 0;
		} else {
			FriendManage.checkReportResult(dis);
			reqCheckMsgType = 0;
		}
	}

	public static void reqCtrlMsgResult(String dis) {
		// 为1时表示处理失败
		byte result = BaseIO.readByte(dis);
		// 删除的是哪里的信件，0，是收件箱，1为发件箱
		byte box = BaseIO.readByte(dis);
		int boxID = (box == 0 || box == 7) ? 0 : 1;
		// 为1时表示返回多个处理信息
		if (BaseIO.readByte(dis) == 1) {
			int len = BaseIO.readInt(dis);
			for (int i = 0; i < len; i++) {
				int idx = getIdx(boxID, BaseIO.readLong(dis));
				if (idx >= 0) {
					status[boxID][idx] = 1;
				}
			}
		} else {
			loadMsg(dis, boxID, true);
		}
		UtilAPI.setIsTip(false);
		int s = getSelectTab();
		initMainMenu();
		setSelectTab(s);

		if (result == 1) {
			UtilAPI.initComTip(SentenceExtraction.getSentenceByTitle(558, "di_提示操作失败", null));
		}
	}

	public static void reqSendMsgResult(String dis) {
		byte status = BaseIO.readByte(dis);
		String content = BaseIO.readUTF(dis);
		// 送出成功，刷新邮件列表
		if (status == 0) {
			loadMsg(dis, 1, false);
		}
		UtilAPI.setIsTip(false);
		UtilAPI.initColorArrayFontTip(content, 1);
	}

	static void reqSendLetter() {
		PacketBuffer.addSendPacket(PacketType.REQ_SENDLETTERDATA, new byte[] { 1 });
	}

	public static void reqSendLetterResult(String dis) {
		initData(1);
		loadMsg(dis, 1, false);
		// 当前正在查看发件箱时刷新
		if (maillabel_idx == 1 && mainTabIdx == 2) {
			initTabMailSend();
		}
	}

	static void reqCheckCourseOfCombat(long MyBattleId, int page_number) {
		BattleInfoPage = page_number;
		chooseMesId = MyBattleId;
		String sr = "reqCheckCourseOfCombat";
		BaseIO.openDos(sr);
		BaseIO.writeLong(sr, chooseMesId);
		BaseIO.writeShort(sr, (short) page_number);
		byte[] data = BaseIO.dos2DataArray(sr);
		BaseIO.closeDos(sr);
		PacketBuffer.addSendPacket(PacketType.REQ_CHECK_COURSEOFCOMBAT, data);
	}

	public static void reqCheckCourseOfCombatResult(String dis) {
		UtilAPI.setIsTip(false);
		if (BaseIO.readByte(dis) == 0) {
			long uuid = BaseIO.readLong(dis);
			courseOfCombat_Length = BaseIO.readInt(dis);
			if (courseOfCombat_Length < 0) {
				courseOfCombat_Length = 0;
			}
			if ((uuid != courseOfCombat_MailId || courseOfCombat == null)
					|| (courseOfCombat != null && courseOfCombat.length != courseOfCombat_Length)) {
				courseOfCombat = new String[courseOfCombat_Length];
			}
			courseOfCombat_MailId = uuid;
			courseOfCombat_pageMax = (int) BaseIO.readShort(dis);
			// 返回当前页的页码
			courseOfCombat_curPage = BaseIO.readShort(dis);
			// 页码最小为1
			if (courseOfCombat_pageMax <= 0) {
				courseOfCombat_pageMax = 1;
			}
			// 当前页开始的id号
			int commandIdx = BaseIO.readInt(dis);
			// 当前页返回几条数据
			byte n = BaseIO.readByte(dis);
			// 服务器返回每页的条数
			if (n * courseOfCombat_pageMax < courseOfCombat_Length) {
				if (courseOfCombat_pageMax == 1 || BattleInfoPage != courseOfCombat_pageMax) {
					courseOfCombat_perPage = courseOfCombat_Length / courseOfCombat_pageMax
							+ ((courseOfCombat_Length % courseOfCombat_pageMax == 0) ? 0 : 1);
				}
			} else {
				courseOfCombat_perPage = n;
			}
			for (int i = 0; i < n; i++) {
				String line = BaseIO.readUTF(dis);
				int pos = commandIdx + i;
				if (pos >= 0 && pos < courseOfCombat.length) {
					courseOfCombat[pos] = line;
				}
			}
			int allStringHeight = 0;
			if (courseOfCombat != null) {
				for (int i = 0; i < n; i++) {
					int pos = commandIdx + i;
					if (pos >= 0 && pos < courseOfCombat.length && courseOfCombat[pos] != null) {
						allStringHeight += UtilAPI.getStringInRectHeight(courseOfCombat[pos],
								UIHandler.NewSUIMainBakPos[2] - 30);
					}
				}
			}
			InfoPanel.getPosInfo("battle")[6] = 0;
			InfoPanel.getPosInfo("battle")[5] = 0;
			InfoPanel.setSize("battle", UIHandler.NewSUIMainBakPos[2] - 30, allStringHeight + 20);
		} else {
			courseOfCombat = null;
		}
		setBattleProcessPanel(courseOfCombat_curPage);
	}

	static void reqFightResult(long index) {
		String sr = "reqFightResult";
		BaseIO.openDos(sr);
		BaseIO.writeLong(sr, index);
		byte[] data = BaseIO.dos2DataArray(sr);
		BaseIO.closeDos(sr);
		PacketBuffer.addSendPacket(PacketType.REQ_CHECK_FIGHTRESULT, data);
	}

	public static void reqFightResultResult(String dis) {
		if (BaseIO.readByte(dis) == 0) {
			long mesID = BaseIO.readLong(dis);
			int idx = getIdx(0, mesID);
			if (idx >= 0) {
				fightResults[idx] = BaseIO.readUTF(dis);
			}
			initBattleDetail();
		}
	}

	static void reqLastMailRoles() {
		byte[] data = new byte[1];
		data[0] = 0;
		PacketBuffer.addSendPacket(PacketType.REQ_SOCIAL_LAST_MAIL_ROLES, data);
	}

	public static void reqLastMailRolesResult(String dis) {
		byte len = BaseIO.readByte(dis);
		if (len < 0) {
			len = 0;
		}
		lastMailRoleIds = new long[len];
		mailer_names = new String[len];
		lastMailRoleHeadResIds = new short[len];
		mailer_sex = new byte[len];
		mailer_level = new byte[len];
		mailer_Country = new String[len];
		for (int i = 0; i < len; i++) {
			lastMailRoleIds[i] = BaseIO.readLong(dis);
			mailer_names[i] = BaseIO.readUTF(dis);
			lastMailRoleHeadResIds[i] = BaseIO.readShort(dis);
			mailer_sex[i] = BaseIO.readByte(dis);
			mailer_level[i] = BaseIO.readByte(dis);
			mailer_Country[i] = BaseIO.readUTF(dis);
		}
		isReqMailer = false;
		initToMailList();
	}

}
