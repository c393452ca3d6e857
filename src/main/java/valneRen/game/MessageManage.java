package valneRen.game;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;

public class MessageManage {
	static int SCREEN_W = BaseUtil.getScreenW();
	static int SCREEN_H = BaseUtil.getScreenH();
	static final int FONT_H = BasePaint.getFontHeight();

	static final int BH = UtilAPI.getButtonHeight(8);
	/**
	 * Horizontal gap scales with screen width, using 5 pixels per 240 of width; a 480 wide screen
	 * gives 10.
	 */
	static int GAP_X = (5 * SCREEN_W) / 240;
	static int GAP_Y = 0;
	static int BOX_W = 0;
	static int BOX1_H = 0;
	/**
	 * Button widths include a gap on each side, so at width 480 they are 60 and 80.
	 */
	static int BW = 40 + 2 * GAP_X;
	static int BW2 = 60 + 2 * GAP_X;
	// 消息主界面
	static int statusUI;
	static int STATUS_MAINMENU = 0;// 主界面
	static int STATUS_WARN = 1;// 警报类消息详情
	static int STATUS_BATTLE = 2;// 战报类消息详情
	static int STATUS_DOCELSE = 3;// 文档消息和其他类消息详情
	static int STATUS_MAIL = 4;// 通讯消息详情
	static int STATUS_SYS = 5;// 系统类消息详情
	static int STATUS_POP = 6;
	static int STATUS_ALLOPER = 7;// 全部删除/全部已读确认
	static int STATUS_MAIL_SET = 8;

	// 主菜单标签
	static final short[][] mainTabs = {
			{ 3449, 3450 },
			{ 2290, 2290 },
			{ 2205, 2204 },
			{ 2194, 2194 },
			{ 12550, 12550 },
			{ 1081, 1082 } };
	static short[] boxBakPos;
	static short[] mainTabPos;
	static short[] contentTabPos;
	static short[] returnButtonPos;
	static short[] readButtonPos;
	static short[] delButtonPos;
	static short[] mailSetBtn;
	/**
	 * Only meaningful while statusUI is STATUS_ALLOPER.
	 */
	static byte OperType;// 0 全部删除 1 全部已读
	static byte OperCont;
	static byte mainMenuIdx;
	static byte mainTabIdx;
	static final String LabelPanel_MainMenu = "menu";
	static boolean isActionMailSet;
	public static final int SERVER_LABEL_IDX = 5;
	static short mainTabPanel;
	static final String itemlist_alltab = "all";
	static byte Taball_MainIdx;

	// 文档
	static final String itemlist_doctab = "doc";
	static short[] unreadDocBtn;
	static short[] docDocBtn;
	static byte doclabel_idx;
	private static boolean isResetTabDoc_doclabel_idx;
	private static int resetTabDoc_doclabel_idx;

	// 邮件
	static final String itemlist_mailtab = "mail";
	static short[] mailRecBtn;
	static short[] mailSendBtn;
	static short[] mailWriteBtn;
	static byte maillabel_idx;
	static boolean maillable_reset;
	static byte maillabel_setIdx;
	static byte mailToType;

	static short[] mailRecetnBtn;
	static short[] mailFriendBtn;
	static short[] sureSendBtn;// 发送按钮按键
	static short[] mailSerBtn;
	static short[] mailRecPeBtn; // 收件人按键

	static short[] mailTitleBtn; // 邮件标题按键
	static short[] mailContBtn; // 邮件内容按键

	static String mailreceiver = "";// 邮件接受人
	static String mailtitle = "";// 邮件标题
	static String mailcont = "";// 邮件内容
	static long inputTimeCount;
	static boolean isToServer;
	public static String[] mailer_names;
	public static byte[] mailer_sex;
	public static byte[] mailer_level;
	public static String[] mailer_Country;
	static long[] lastMailRoleIds;
	static short[] lastMailRoleHeadResIds;
	public static boolean isReqMailer;
	public static byte mailer_mainidx;

	// 系统
	static final String itemlist_systab = "sys";
	static short[] unreadSysBtn;
	static short[] offSysBtn;
	static short[] actSysBtn;
	static byte syslabel_idx;

	// 事件
	static long[] MesId;
	static final String message_event_itemlist = "message_event_itemlist";
	static int EventLable_Sel_Idx;
	static int EventMain_Sel_idx;
	static short[] event_Unread_Pos;
	static short[] event_Garrison_Pos;
	static short[] event_Event_Pos;
	static short[] event_Other_Pos;
	static short[] unreadEventBtn;
	static short[] delEventBtn;

	static int Lable_Sel_Idx;
	static int Main_Sel_idx;
	static short[] Service_Conn_Pos;
	static short[] Service_Auto_Pos;

	// 新增FAQ
	static short[] AddNewFAQ_pos;
	static short[] NEWFAQ_send_pos;
	static short[] NEWFAQ_addnew_pos;
	static short[] NEWWFAQ_answered_pos;
	static short[] NEWFAQ_agree_pos;
	static int msg_sel_idx;
	private static int isShowAccountDelete;
	private static int isShowRealNameDelete;
	private static String isShowRealNameDeleteTitles = "";

	static int[] sendmsg_posinfo;
	static int[] sendphonenum_posinfo;
	static long[] msg_id;
	static String[] msg_title;
	static byte[] msg_status;
	static long[] msg_cdtime;
	static long[] msg_cdtimestart;
	static byte[] msg_isnew_status;
	static long[] msg_date;
	static String[] msg_date_String;
	/**
	 * Indexed by ticket status; statuses 0 and 1 share the unreplied text and 3 and 4 share the
	 * unrated text.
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
	static byte now_csconns_status;
	static int[] tips_pos;
	static String[] show_tipStrings;
	static int max_length;
	static String[] faq_title;
	static String[][] faq_detail;
	static int faqtitle_sel_idx;
	static int faqdetail_sel_idx;
	static String faqdetail_ownerauto;
	static String faqask_detail;
	static String user_phone_num;
	static boolean faqask_user_phone_num_ctrl = false;
	static boolean IsShowPop;
	static byte showpoptype;// 0:问题选择类型 1:问题描述类型
	static boolean showAgreement_isAgree;
	static boolean isShowAgreement;
	static short[] NewDetailMsg_pos;
	static byte[][] msgdetail_type;
	static byte[][] msgdetail_status;
	static String[][] msgdetail_sendername;
	static String[][] msgdetail_string;
	static long[][] msgdetail_date;
	static String[][] msgdetail_date_string;
	static boolean IsSignResolve;
	static String newfaqmsg_String;
	static boolean IsShowEvaluate;
	static short[] show_evaluate_bg_pos;
	static String eva_string;
	static byte server_evaluate_type;
	static String eva_opinion;
	static short[] eva_perfect_pos;// 非常满意
	static short[] eva_normal_pos;// 满意
	static short[] eva_bad_pos;// 差评
	static short[] eva_opinion_pos;// 意见
	static short[] eva_return_pos;// 返回键
	static short[] eve_sure_pos;
	static boolean IsShowMMHelp;
	static int notice_sel_idx;// 当前选择公告下标
	static boolean shownotice_detail;// 显示公告详细数据
	static byte chooseMesType;
	static int choosedMesIdx;
	static long chooseMesId;

	static short[] delBtn;
	static short[] returnBtn;
	static short[] lastBtn;
	static short[] nextBtn;

	static byte secondUIMainIdx;

	static byte docType;
	static byte statusBattle;
	static final byte STATUSBATTLE_DETAIL = 0;
	static final byte STATUSBATTLE_PROCESS = 1;
	static final byte STATUSBATTLE_RESULT = 2;
	static final byte STATUSBATTLE_LOSE = 3;
	static final byte STATUSBATTLE_ENEMYLOSE = 4;
	static final String infopanel_Battle = "battle";
	public static String CombatProcessCont;
	public static byte battlePro_mainidx;
	public static byte checkType;
	public static short[] SecondContPos;
	public static byte battleinfo_labelidx;
	public static byte battleinfo_mainidx;
	public static short battleInfo_boxh;
	static final short[][] BattleInfoMainTabs = {
			{ 2385, 2384 },
			{ 2389, 2388 },
			{ 2357, 2356 } };
	static int MessgeLength;
	static int messgeChooseIdx;
	static String[] BattleDetailItemVa;
	static String BattleAward = "";
	static short BattleRecordType;
	static String BattleResult = "";
	static long BattleMesId;
	static String[] BattleGeneralInfo;
	static boolean isVSShare = false;
	private static int[] battleTabGeneral_tipsPos;
	private static String battleTabGeneral_tips;

	static byte battlelose_mainidx;
	static byte battlelose_labelidx;
	static final short[][] OwnEnemyLossTabs = {
			{ 3090, 3089 }, { 3098, 3097 } };
	public static short[] loseSoldierType;

	public static int battleEnemy_mainidx;
	public static int battleEnemy_labelidx;
	static final short[][] EnemyLossTabs = {
			{ 3092, 3091 }, { 3104, 3103 } };

	static byte mailStatus;
	static final byte MAILSTATUS_DETAIL = 0;
	static final byte MAILSTATUS_MAILERLIST = 1;
	static final byte MAILSTATUS_KING = 2;
	static final byte MAILSTATUS_REPORT = 3;
	private static long mesDetailId = -1;
	private static long mesDetailKingId = -1;
	private static String mesDetailKingName = "";

	/**
	 * Message type codes fall in groups of 16: documents 16 to 19, letters 32 to 34, system 48 to
	 * 51, then single battle report types at 64, 80, 96 and 112, and events at 128.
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
	 * Upper bound on stored message count.
	 */
	static final int MSG_MAX = 3000;

	static long[][] ids;
	static byte[][] types;
	static String[] typeName;
	static long[][] acterIds;
	static String[][] acterNames;
	static String[][] titles;
	static String[][] contents;
	public static long[][] sendTimes;
	static byte[][] status;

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

	static byte[] fightRecord_type;// 战斗类型
	static String[] fightRecord_aim;// 战斗目的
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

	static String[] fightResults;// 战斗结果
	static int MessageSize;
	private static int cacheNonRead = 0;
	private static int cacheIsRead = 0;
	private static long cacheReadTime = 0;

	static int reqCheckMsgType;

	public static boolean IsReqArenaMsg = false;

	static byte fight_type;
	static String fight_aim;
	static String fight_result;
	static String[] fight_captiveinfos;
	static String[] fight_becaptiveinfos;
	static int fight_killsoldiernums;
	static short[][] fight_killSoldiers;
	static int fight_deadsoldiernum;
	static short[][] fight_deadsoldiers;
	static short[][] fight_hurtsoldiers;
	static String fight_awards;
	static String[] fight_roleinfos;

	static long courseOfCombat_MailId = -1;
	static int courseOfCombat_pageMax;
	static int courseOfCombat_curPage;
	static int courseOfCombat_Length;
	static int courseOfCombat_perPage;
	static String[] courseOfCombat;
	static int BattleInfoPage;

	/**
	 * Resets shared UI widgets and screen size, then always opens on the main menu with every
	 * overlay flag cleared, so a reopened screen never resumes inside a popup.
	 */
	public static void init() {
		CommandList.destroy();
		Command.destroy();
		InfoPanel.destroy();
		ItemList.destroy();
		// Screen size is read again because the static initialisers ran only once when the class
		// loaded.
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
	 * Per-frame dispatcher. Overlays are checked first in a fixed order (common tip, resolve
	 * confirmation, help, notice detail, agreement, FAQ popup) and only the first active one runs,
	 * so the screen under it gets no input that frame. Returns -1 only when the main menu asks to
	 * leave, otherwise 0.
	 */
	public static int run() {
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() == 0) {
				UtilAPI.setIsTip(false);
			}
		} else if (IsSignResolve) {
			// The resolve confirmation is driven through the gameHD tip runner while the plain tip
			// above uses this package's runner; both share the isTip flag cleared on cancel.
			int ret = valneRen.gameHD.UtilAPI.runComTip();
			if (ret == 0) {
				// On confirm the ticket at msg_sel_idx is marked resolved with a zero rating and
				// empty opinion, then a connecting tip is shown until the reply arrives.
				ReqSolveAndPraise(msg_id[msg_sel_idx], (byte) 0, (short) 0, "");
				IsSignResolve = false;
				UtilAPI.initComConnectTip(
						SentenceExtraction.getSentenceByTitle(2538, "di_\u8054\u7f51\u8bf7\u6c42\u6570\u636e\u4e2d", null));
			} else if (ret == 1) {
				UtilAPI.setIsTip(false);
				IsSignResolve = false;
			}
		} else if (IsShowMMHelp) {
			// The help overlay returns here without falling through to the status screens, so
			// nothing below the help runs while it is open.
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
			// A non-negative result closes the popup. Type 0 picks a FAQ title, type 1 picks a
			// detail line under the chosen title.
			int ret = runChooseFAQ();
			if (ret >= 0) {
				IsShowPop = false;
				if (showpoptype == 0) {
					faqtitle_sel_idx = ret;
					// Index 0 in the title list selects nothing further, so the detail state is
					// left untouched.
					if (faqtitle_sel_idx == 0) {
						return 0;
					} else if (faqtitle_sel_idx == faq_title.length) {
					}
					// Choosing a new title clears any earlier detail choice and its typed text.
					faqdetail_sel_idx = (-1);
					faqdetail_ownerauto = "";
				} else if (showpoptype == 1) {
					faqdetail_sel_idx = ret;
					// Detail and title indexes are 1-based against faq_detail and faq_title,
					// because entry 0 of each popup is not a data row. Picking the index equal to
					// the detail count means the last, extra entry past the stored details, which
					// opens free text input.
					if (faqdetail_sel_idx != 0 && faqdetail_sel_idx == faq_detail[faqtitle_sel_idx - 1].length) {
						// 跳转到问题描述输入
						String askstring = faq_title[faqtitle_sel_idx - 1];
						String accountDel = SentenceExtraction.getSentenceByTitle(3056,
								"di_\u8d26\u53f7\u6ce8\u9500\u7533\u8bf7", null);
						String realNameUnbundle = SentenceExtraction.getSentenceByTitle(3057,
								"di_\u5b9e\u540d\u8ba4\u8bc1\u89e3\u9664\u7533\u8bf7", null);
						String accRollBack = SentenceExtraction.getSentenceByTitle(3135,
								"di_\u4e2a\u4eba\u4fe1\u606f\u64a4\u56de", null);
						// For these three request kinds no free text is asked for; the stored
						// detail string itself becomes the description.
						if (askstring.equals(accountDel) || askstring.equals(realNameUnbundle)
								|| askstring.equals(accRollBack)) {
							faqdetail_ownerauto = faq_detail[faqtitle_sel_idx - 1][faqdetail_sel_idx - 1];
							return 0;
						}
						// Opens the system text input for the problem description, prefilled with
						// faqdetail_ownerauto.
						BaseInput.showText("autoFAQtitledetail_input",
								"\u8bf7\u8f93\u5165\u4f60\u60f3\u8981\u63cf\u8ff0\u7684\u95ee\u9898",
								faqdetail_ownerauto, 0, 2, 20, 0, false);
					}
				}
			}
		} else if (statusUI == STATUS_MAINMENU) {
			// Leaving the message screen tears down the shared command widgets before returning
			// -1.
			if (runMainMenu() < 0) {
				CommandList.destroy();
				Command.destroy();
				return -1;
			}
		} else if (statusUI == STATUS_WARN) {
			if (runWarnDetail() == 0)
				statusUI = STATUS_MAINMENU;
		} else if (statusUI == STATUS_BATTLE) {
			// Battle detail state is released as soon as its screen returns, before going back to
			// the main menu.
			if (runBattle() == 0) {
				destroyBattle();
				statusUI = STATUS_MAINMENU;
			}
		} else if (statusUI == STATUS_DOCELSE) {
			// Document and other messages reuse the warning detail screen.
			if (runWarnDetail() == 0)
				statusUI = STATUS_MAINMENU;
		} else if (statusUI == STATUS_MAIL) {
			if (runMail() == 0)
				statusUI = STATUS_MAINMENU;
		} else if (statusUI == STATUS_SYS) {
			if (runSysDetail() == 0)
				statusUI = STATUS_MAINMENU;
		} else if (statusUI == STATUS_ALLOPER) {
			// Confirmation for the bulk action. OperType picks delete (0) or mark read (1) over
			// category OperCont; the -1 argument is passed in place of a single message id.
			// Cancelling returns to the main menu without a request.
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
				// The connecting tip is shown even if OperType is neither 0 nor 1, with an empty
				// text.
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

	public static void draw() {
		UIHandler.drawBakBufImage();
		// The first level UI is drawn behind every detail screen but not behind the main menu
		// itself.
		if (statusUI != STATUS_MAINMENU) {
			UIHandler.drawFirstLevelUI();
		}
		if (UIHandler.isDrawAlph) {
			// Returning to the main menu clears the dim flag, but the dim rectangle is still drawn
			// this one frame.
			if (statusUI == STATUS_MAINMENU) {
				UIHandler.isDrawAlph = false;
			}

			UIHandler.fillAlphaRect(UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][0],
					UIHandler.DrawAlphValue[UIHandler.getIsDrawSecondAlph()][1], 0, 0, BaseUtil.getScreenW(),
					BaseUtil.getScreenH());
		}

		// Recomputed every frame before any screen draws: the selected index is shifted by how
		// many messages arrived since MessgeLength was captured, so a list that grew by 3 moves
		// messgeChooseIdx 2 to absolute index 5.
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
		// On the main menu tab at index 4 the common tip is not drawn here.
		if (UtilAPI.isTip) {
			boolean exp = statusUI == STATUS_MAINMENU && mainTabIdx == 4;
			if (!exp)
				UtilAPI.drawComTip();
		}
	}

	/**
	 * Releases message data and the customer service message cache together.
	 */
	public static void destroy() {
		destroyData();
		DestroyKeFuMsgCache();
	}
}
