/*
 * Runs the country page: a five-tab main panel, sub-lists opened from its buttons, donation, tech
 * points, member ranking and resource assignment, a text input box, other-country details and the
 * country-switch screen, plus an explanation box and a quantity picker that other pages also use.
 * All state is static, and `status` (with `personStatus`, `storeStatus`, `changeStatus` and
 * `memberStatus` for nested screens) decides what `run` handles and what `draw` paints. Button
 * presses come back from `runScreen` as action keys and go to `doAction`. That either opens
 * another screen, or builds a request in the shared `DOS` stream between `begin` and `send` and
 * calls `connect` to show a wait tip. The matching reply handler parses the reply, updates
 * `Country`, `Role`, `Player` or the cached `listRows`/`listIds`, and calls `setList`,
 * `readResult` or `refresh`, which redraw the view and close the tip.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseInput;
import scriptAPI.baseAPI.BasePaint;
import scriptAPI.baseAPI.BaseUtil;

import valneRen.PageMain;
import valneRen.conn.PacketBuffer;
import valneRen.conn.PacketType;
import valneRen.data.Country;
import valneRen.data.Player;
import valneRen.data.Role;
import valneRen.data.SentenceExtraction;
import valneRen.game.comUI.Command;
import valneRen.game.comUI.CommandList;
import valneRen.game.comUI.InfoPanel;
import valneRen.game.comUI.ItemList;
import valneRen.game.comUI.LablePanel;

/**
 * 国家界面(PageMain 状态 8)、选国(状态 52)，以及各界面共用的说明框(initIllu)和数量调整框(initAdjust)。
 * 每个界面是一张文字行列表(ItemList)加一组按钮(CommandList)，按钮的命令名为 界面名 + "_" + 动作名。
 */
public class CountryManager {

	// 本页状态
	static final int STATUS_MAINMENU = 0;
	static final int STATUS_LIST = 1;
	static final int STATUS_PERSON = 2;
	static final int STATUS_DONATE = 3;
	static final int STATUS_POINT = 4;
	static final int STATUS_ILLU = 5;
	static final int STATUS_INPUT = 6;

	/**
	 * Holds one of the STATUS_ values and selects the branch in both `run` and `draw`.
	 * `STATUS_INPUT` saves the previous value in `inputBack` so that closing the input box returns
	 * to the screen that opened it.
	 */
	public static int status;
	/** 成员排行子状态: 0 排行, 1 等待分配信息, 2 分配资源, 19 官职说明 */
	public static int personStatus;
	/** 14: 成员页上显示官职说明 */
	public static int memberStatus;
	/** 4: 他国详情打开中 */
	public static int countrydetail;
	/** 好友界面分配资源: -1 等待数据, 0 选择, 1 调整数量 */
	public static int storeStatus = -1;

	/**
	 * Widget group names, used as keys for `CommandList`, `ItemList`, `LablePanel` and
	 * `BaseInput`. Each button's command name is the group name + "_" + action key, and
	 * `runScreen` strips that prefix back off.
	 */
	static final String MENU = "country";
	static final String TAB = "cm_tab";
	static final String LIST = "cm_list";
	static final String DONATE = "cm_donate";
	static final String POINT = "cm_point";
	static final String DETAIL = "cm_detail";
	static final String CHANGE = "cm_change";
	static final String STORE = "cm_store";
	static final String ADJUST = "cm_adjust";
	static final String INPUT = "cm_input";
	/**
	 * Name of the one output stream used by every request built here. `begin` opens it and `send`
	 * closes it, so each request must be written completely before the next `begin`.
	 */
	static final String DOS = "cm_req";

	/**
	 * Image pairs for the five main tabs, added to the panel in this order. The tab index 0..4
	 * that `LablePanel` reports is what `tabList` and `tabActs` switch on.
	 */
	static final short[][] TAB_RES = { { 10325, 10325 }, { 10326, 10326 }, { 10327, 10327 }, { 10328, 10328 }, { 10329, 10329 } };

	/**
	 * Rectangles read as x, y, width, height: `boxBakPos` is the main backdrop, `mainTabPos` the
	 * tab panel inside it, and `contentTabPos` the content area below the tab labels.
	 */
	static short[] boxBakPos, mainTabPos, contentTabPos;
	/**
	 * Tab whose content was last built. Setting it to -1 makes the next `runMainMenu` call
	 * `initTab` again, and this is how `refresh`, `backToMain` and `setMainMenuIdx` ask for a
	 * reload.
	 */
	static int mainTabIdx = -1;
	/** 0 焦点在列表, 1 焦点在按钮 */
	static int focus = 1;
	/**
	 * Action keys passed to the most recent `initScreen` call.
	 */
	static String[] curActs;
	/**
	 * Set by `setCountry` when the page is entered from the top list; `exit` reads it to go back
	 * there and then clears it.
	 */
	static boolean fromTop;
	/**
	 * True while a request started with `connect` is waiting. `endWait` closes the tip only when
	 * this is set, so list data that arrives without a prior `connect` does not close an unrelated
	 * tip.
	 */
	static boolean isWait;

	// 列表类型
	static final int L_NEWS = 0, L_DUTY = 1, L_CORPLIST = 2, L_ALLIANCE = 3, L_CITY = 4, L_JOINREQ = 5,
			L_VAGRANT = 6, L_REFUGEE = 7, L_ALLYREQ = 8, L_CORPMEM = 9, L_CORPREQ = 10, L_MILITARY = 11,
			L_CREATEROLE = 12, L_CREATEAPPLY = 13, L_CREATEITEM = 14, L_CONVER = 15, L_CREATEINFO = 16, L_MEMBER = 17,
			L_COUNT = 18;
	/**
	 * Request packet type for each list type, indexed by the L_ constants, so the order must match
	 * them exactly. `reqList` takes its type from here.
	 */
	static final short[] LIST_REQ = { 0x142C, 0x1416, 0x1430, 0x1424, 0x1404, 0x1410, 0x141A, 0x1421, 0x142A, 0x1436,
			0x1438, 0x142E, 0x1446, 0x1448, 0x144B, 0x1452, 0x1442, 0x1406 };
	/**
	 * Cached rows and row ids per list type. A null row array means the reply has not arrived and
	 * `drawScreen` shows the requesting message; an empty array shows the empty-list message.
	 */
	static String[][] listRows = new String[L_COUNT][];
	static long[][] listIds = new long[L_COUNT][];
	/**
	 * The sub-list shown while `status` is `STATUS_LIST`. The agree, refuse, kick and take actions
	 * and `setList` use it to pick their target.
	 */
	static int listType;

	/**
	 * Parallel to `ACT_NAMES`: `label` finds a key's index here and shows the name at the same
	 * index, so both arrays must keep the same order. Both "return" and "back" map to the same
	 * return label. Keys not listed fall back to the key text itself.
	 */
	static final String[] ACT_KEYS = { "donate", "salary", "subsidy", "city", "minsheng", "applycoin", "applyfood",
			"point", "notice", "enounce", "abdicate", "rename", "create", "return", "back", "rank", "appoint", "dismiss",
			"office", "joinreq", "vagrant", "refugee", "refresh", "military", "corpapply", "corpcreate", "corpmem",
			"corpreq", "corpnotice", "corpup", "corprename", "corpleave", "ally", "unally", "allyreq", "agree", "refuse",
			"kick", "take", "docreate", "createrole", "createapply", "createitem", "conver", "createcancel", "conver2",
			"amount", "dcoin", "dfood", "dgold", "patt", "pdef", "pprod", "join", "apply", "view", "duty", "edit", "ok" };
	static final String[] ACT_NAMES = { "捐献", "俸禄", "补贴", "城池", "民生", "申请铜钱", "申请粮食", "加点", "公告", "宣言", "禅让",
			"改国名", "建国", "返回", "返回", "排行", "任命", "罢免", "官职说明", "入国申请", "流民", "难民", "刷新", "军情", "申请加入", "创建军团",
			"成员", "申请列表", "公告", "扩充人数", "军团改名", "离开军团", "结盟", "解除", "请求列表", "同意", "拒绝", "剔除", "收留", "建国", "成员",
			"申请", "持道具者", "天子军", "取消建国", "转化", "数量", "捐铜钱", "捐粮食", "捐黄金", "攻击+1", "防御+1", "生产+1", "加入", "申请加入",
			"查看", "官职", "输入", "确定" };

	// 文字输入
	static final int IN_NOTICE = 0, IN_ENOUNCE = 1, IN_ABDICATE = 2, IN_RENAME_NAME = 3, IN_RENAME_FLAG = 4,
			IN_CORP_NAME = 5, IN_CORP_NOTICE = 6, IN_CORP_RENAME = 7, IN_APPOINT = 8, IN_CREATE_NAME = 9,
			IN_CREATE_FLAG = 10, IN_CREATE_DECL = 11, IN_DONATE = 12, IN_APPLY_COIN = 13, IN_APPLY_FOOD = 14;
	/**
	 * State of the open text input. `inputType` picks the `onInput` branch, `inputMode` and
	 * `inputMax` are passed to `BaseInput.showText` each time the box reopens, and `inputBack` is
	 * the status restored when it closes.
	 */
	static int inputType, inputMode, inputMax, inputBack;
	static String inputTitle = "";
	/**
	 * Earlier answers of multi-step inputs: renaming asks for a name and then a flag, and creating
	 * a country asks for a name, a flag and then a declaration. The last step sends them all
	 * together.
	 */
	static String inputName, inputFlag;
	/**
	 * Text sent in a notice or declaration request. It is copied into `Country` only after the
	 * reply reports success.
	 */
	static String pendingText;
	/**
	 * Duty id taken from the duty list before the appointee's name is typed on the next input
	 * screen.
	 */
	static short pendingDuty;
	/**
	 * Member op of the last corps member request. The reply handler checks for 3 (the player
	 * leaving) to clear the player's corps id.
	 */
	static int pendingCorpOp;
	/**
	 * Amount chosen through the amount input on the donate screen. It is set to 0 when that screen
	 * opens and after a successful donation reply.
	 */
	static long donateAmount;

	// 他国详情(reqCountryInfoResult)
	static int reqCountryStatus;
	/**
	 * Details of the last country found by `reqCountryInfoResult`. `initCountryDetail` formats
	 * them into rows, and the apply and join actions target `country_id`.
	 */
	static long country_id;
	public static String country_name = "";
	public static String country_flag = "";
	public static String country_king = "";
	public static String country_scale = "";
	public static int country_rate;
	public static int country_rank;
	public static int country_tech;
	public static int country_cityNum;
	public static int country_memNum;
	public static long country_battle;
	public static String country_declaration = "";
	/**
	 * Rows of the country detail screen, built once in `initCountryDetail` and drawn from there.
	 */
	static String[] detailRows;

	// 他国军团(reqCountryCorpInfoResult)
	static long reqCorpId = -1;
	/**
	 * Details of a corps other than the player's own, filled only when the corps info reply is not
	 * for `Country`'s current corps id. Own-corps data goes into `Country` instead.
	 */
	public static String corpsHeadName = "";
	public static int corpsMemNum;
	public static int corpsMemMax;
	public static long corpsFigCredit;
	public static int corpsCountryRank;
	public static int corpsWorldRank;
	public static String corpEnounce = "";

	/**
	 * Set to 4 by the duty list's office action just before the explanation request is sent; other
	 * code reads it through `getOfficeDenation`.
	 */
	static byte officeDenation;

	// 选国
	static int changeStatus;
	/**
	 * Set when the choose-country reply succeeds. `runChange` then returns 0 on its next call so
	 * the caller can leave the screen.
	 */
	static boolean changeDone;
	/**
	 * Country ids parallel to `changeRows`. The selected row index of the `CHANGE` list maps
	 * directly into this array.
	 */
	static long[] changeIds;

	// 分配资源
	static int assignTipType;
	/**
	 * Names sent in the last assignment tip request. The friend-screen assignment uses only the
	 * first entry.
	 */
	static String[] assignNames;
	/**
	 * Text shown above the friend-screen assignment values. `storeType` is the button chosen there
	 * (0 coin, 1 food) and is sent as the assignment type.
	 */
	static String storeTip;
	static int storeType;

	// 数量调整框
	static long adjustMin, adjustMax, adjustValue;
	/**
	 * Texts of the quantity box. `initAdjust` replaces null with an empty string so the drawing
	 * code can concatenate them directly.
	 */
	static String adjustTip = "", adjustTitle = "";

	/**
	 * Fetches a localized sentence by numeric id and title key through `SentenceExtraction`, with
	 * null as the third argument. Almost every visible string here goes through this; a few labels
	 * are literal.
	 */
	static String s(int id, String title) {
		return SentenceExtraction.getSentenceByTitle(id, title, null);
	}

	/*************************** 主界面 ***************************/

	public static void init() {
		// Tears down every command, item and info widget left by the previous page before the tab
		// panel is rebuilt. `memberStatus` and `isWait` are reset so an old overlay or wait flag
		// is not carried into the new visit.
		CommandList.destroy();
		Command.destroy();
		InfoPanel.destroy();
		ItemList.destroy();
		status = STATUS_MAINMENU;
		memberStatus = 0;
		isWait = false;
		initMainMenu();
		UIHandler.setSecondUIIsAlpha(false);
	}

	/** 建立国家页签面板；被排行榜调用时只重建面板，不动其他界面的命令 */
	public static void initMainMenu() {
		// The tab panel sits 25 px in from each side of the backdrop and leaves room at the bottom
		// for one button row; the content area is inset 5 px and starts below the tab labels. For
		// example, a backdrop 400 wide gives a tab panel 350 wide and a content area 340 wide.
		boxBakPos = UIHandler.NewUIMainBak();
		int bh = UtilAPI.getButtonHeight(40);
		mainTabPos = new short[] { (short) (boxBakPos[0] + 25), (short) (boxBakPos[1] + UIHandler.MainBak_DrawSY_OneWord),
				(short) (boxBakPos[2] - 50), (short) (boxBakPos[3] - UIHandler.MainBak_DrawSY_OneWord - 25 - bh) };
		contentTabPos = new short[] { (short) (mainTabPos[0] + 5), (short) (mainTabPos[1] + UIHandler.LableH + 5),
				(short) (mainTabPos[2] - 10), (short) (boxBakPos[1] + boxBakPos[3] - 15 - mainTabPos[1] - UIHandler.LableH - 5) };
		// The old panel is destroyed first because this method is also called from the ranking
		// screen; recreating without it would add the five tabs again.
		LablePanel.destory(MENU);
		LablePanel.newLablePanel(MENU, new short[] { mainTabPos[0], (short) (mainTabPos[1] - 5), mainTabPos[2], (short) (mainTabPos[3] + 5) });
		for (int i = 0; i < TAB_RES.length; i++) {
			LablePanel.addTab(MENU, TAB_RES[i], "", false, (byte) 43);
		}
		// Forces the first `runMainMenu` call to build the content of whichever tab is selected.
		mainTabIdx = -1;
	}

	/** 选中概况页签，下一帧重建 */
	public static void initTabSituation() {
		// Selects the first tab; -1 makes the next frame rebuild its content through `initTab`.
		LablePanel.setSelectIdx(MENU, 0);
		mainTabIdx = -1;
	}

	public static void setMainMenuIdx(int idx) {
		LablePanel.setSelectIdx(MENU, idx);
		mainTabIdx = -1;
	}

	/** 从排行榜进入本国，退出时回到排行榜 */
	public static void setCountry() {
		fromTop = true;
	}

	public static void run() {
		// A common tip is modal: while it is up it takes all input, and nothing else runs until
		// `runComTip` returns 0.
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() == 0) {
				UtilAPI.isTip = false;
			}
			return;
		}
		// `memberStatus` 14 lays an explanation box over whatever screen is open. The screen below
		// gets no input until `runIllu` returns a non-negative value.
		if (memberStatus == 14) {
			if (UIHandler.runIllu() >= 0) {
				memberStatus = 0;
			}
			return;
		}
		// Sub-screens whose run method returns 0 go back to the main tab. The list, donate and
		// input screens handle their own exits inside their run methods, so their return values
		// are not checked here.
		if (status == STATUS_MAINMENU) {
			if (runMainMenu() == 0) {
				exit();
			}
		} else if (status == STATUS_LIST) {
			runList();
		} else if (status == STATUS_PERSON) {
			if (runPerson() == 0) {
				backToMain();
			}
		} else if (status == STATUS_DONATE) {
			runDonate();
		} else if (status == STATUS_POINT) {
			if (runPoint() == 0) {
				backToMain();
			}
		} else if (status == STATUS_ILLU) {
			if (UIHandler.runIllu() >= 0) {
				backToMain();
			}
		} else if (status == STATUS_INPUT) {
			runInput();
		}
	}

	public static void draw() {
		// Drawing mirrors `run`: background, the first-level frame for every sub-screen, the
		// active screen, and then the explanation overlay and tip last so they cover everything
		// under them.
		UIHandler.drawBakBufImage();
		if (status != STATUS_MAINMENU) {
			UIHandler.drawFirstLevelUI();
		}
		if (status == STATUS_MAINMENU) {
			drawMainMenu();
		} else if (status == STATUS_LIST) {
			UIHandler.drawNewSecondUI(listTitle(listType));
			drawScreen(LIST, listRows[listType]);
		} else if (status == STATUS_PERSON) {
			drawPerson();
		} else if (status == STATUS_DONATE) {
			UIHandler.drawNewSecondUI(s(2120, "di_捐献额度"));
			drawScreen(DONATE, donateRows());
		} else if (status == STATUS_POINT) {
			drawPoint();
		} else if (status == STATUS_ILLU) {
			UIHandler.drawIllu();
		} else if (status == STATUS_INPUT) {
			UIHandler.drawNewSecondUI(inputTitle);
			// The input screen has no list rows. Its text field is painted at the top-left of the
			// `INPUT` list area using `BaseInput`'s current text, with the buttons below it.
			int[] p = ItemList.getPosInfo(INPUT);
			UtilAPI.drawInput(p[0], p[1], p[2], UtilAPI.getButtonHeight(11), BaseInput.getText(INPUT), true);
			CommandList.draw(INPUT, focus == 1, false);
		}
		if (memberStatus == 14) {
			UIHandler.drawIllu();
		}
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	public static void drawMainMenu() {
		valneRen.gameHD.UtilAPI.drawCommonBak(boxBakPos[0], boxBakPos[1], boxBakPos[2], boxBakPos[3], 8894);
		LablePanel.draw(MENU);
		// Content is drawn only after `runMainMenu` has built the tab. While `mainTabIdx` is -1,
		// only the backdrop and tab labels appear for that frame.
		if (mainTabIdx >= 0) {
			drawScreen(TAB, rowsOf(tabList(mainTabIdx)));
		}
	}

	/**
	 * If the page was entered from the top list, it reopens the top list and clears the flag;
	 * otherwise `PageMain.invokeReturn` chooses where to go.
	 */
	static void exit() {
		destroyUI();
		if (fromTop) {
			fromTop = false;
			PageMain.setStatus(PageMain.STATUS_TOP_LIST);
			TopListView.init();
		} else {
			PageMain.invokeReturn();
		}
	}

	/**
	 * Only the tab panel, tab content and sub-list widgets are removed here. The donate, point,
	 * detail and other groups are removed on their own close paths.
	 */
	static void destroyUI() {
		LablePanel.destory(MENU);
		CommandList.destroy(TAB, true);
		ItemList.destroy(TAB);
		CommandList.destroy(LIST, true);
		ItemList.destroy(LIST);
		mainTabIdx = -1;
	}

	/**
	 * Removes the list and donate widgets. Setting `mainTabIdx` to -1 makes the next frame request
	 * the current tab again, so changes made in the sub-screen show up.
	 */
	static void backToMain() {
		status = STATUS_MAINMENU;
		CommandList.destroy(LIST, true);
		ItemList.destroy(LIST);
		CommandList.destroy(DONATE, true);
		ItemList.destroy(DONATE);
		mainTabIdx = -1;
	}

	/**
	 * Returns 0 to leave the page and -1 otherwise. When `LablePanel` reports a different tab, the
	 * content is rebuilt and the rest of the frame is skipped, so the press that switched tabs
	 * does not also hit one of the new buttons.
	 */
	static int runMainMenu() {
		if (mainTabIdx != LablePanel.getSelectIdx(MENU)) {
			mainTabIdx = LablePanel.getSelectIdx(MENU);
			initTab();
			return -1;
		}
		// `MENU` is passed so the tab labels share this frame's input with the list and the
		// buttons.
		String act = runScreen(TAB, MENU);
		if (act == null) {
			return -1;
		}
		if (act.equals("return")) {
			return 0;
		}
		doAction(act);
		return -1;
	}

	/** 页签的内容: >=0 列表类型, -1 概况, -2 本军团信息 */
	static int tabList(int tab) {
		// Example: tab 3 shows the corps list when the player has no corps (id -1), and -2 (the
		// player's own corps info) when they have one.
		if (tab == 1) {
			return L_MEMBER;
		} else if (tab == 2) {
			return L_NEWS;
		} else if (tab == 3) {
			return Country.getCurCountryCorpsId() == -1 ? L_CORPLIST : -2;
		} else if (tab == 4) {
			return L_ALLIANCE;
		}
		return -1;
	}

	/**
	 * Buttons for each tab, with "return" last. `runMainMenu` treats "return" as leaving the page.
	 * Tab 3 checks the corps id in the same way as `tabList`, so buttons and content always agree.
	 */
	static String[] tabActs(int tab) {
		if (tab == 1) {
			return new String[] { "rank", "duty", "joinreq", "vagrant", "refugee", "return" };
		} else if (tab == 2) {
			return new String[] { "refresh", "military", "return" };
		} else if (tab == 3) {
			if (Country.getCurCountryCorpsId() == -1) {
				return new String[] { "corpapply", "corpcreate", "refresh", "return" };
			}
			return new String[] { "corpmem", "corpreq", "corpnotice", "corpup", "corprename", "corpleave", "return" };
		} else if (tab == 4) {
			return new String[] { "ally", "unally", "allyreq", "return" };
		}
		return new String[] { "donate", "salary", "subsidy", "city", "minsheng", "applycoin", "applyfood", "point",
				"notice", "enounce", "abdicate", "rename", "create", "return" };
	}

	static void initTab() {
		// List tabs clear their cache first so the requesting message shows until `setList` fills
		// it. The overview tab sets `reqCountryStatus` to -1, so the country info reply only
		// stores data and neither opens a detail screen nor shows a not-found tip.
		int t = tabList(mainTabIdx);
		if (t >= 0) {
			listRows[t] = null;
			reqList(t, Country.getId());
		} else if (t == -2) {
			reqCountryCorpInfo(Country.getCurCountryCorpsId());
		} else {
			reqCountryStatus = -1;
			reqCountryInfo(Country.getId(), null, 0);
		}
		// The screen is built at once from whatever rows exist now: null for lists, live `Country`
		// values for the overview. The replies then fill the rows in through `setRows`.
		initScreen(TAB, tabArea(), rowsOf(t), tabActs(mainTabIdx));
	}

	static short[] tabArea() {
		return contentTabPos;
	}

	static short[] subArea() {
		// The area runs from 5 px inside the left edge of the second-level panel, just below
		// `NewSUIMainBakPos[4]`, down to the bottom of the button row at `NewBtnY`.
		UIHandler.NewUIMainBak();
		return new short[] { (short) (UIHandler.NewSUIMainBakPos[0] + 5), (short) (UIHandler.NewSUIMainBakPos[4] + 5),
				(short) (UIHandler.NewSUIMainBakPos[2] - 10),
				(short) (UIHandler.NewBtnY + UtilAPI.getButtonHeight(40) - UIHandler.NewSUIMainBakPos[4] - 5) };
	}

	/**
	 * `t` comes from `tabList`: 0 or more selects a cached list, -2 the player's corps and -1 the
	 * country overview.
	 */
	static String[] rowsOf(int t) {
		if (t >= 0) {
			return listRows[t];
		} else if (t == -2) {
			return corpInfoRows();
		}
		return situationRows();
	}

	/**
	 * Built fresh on every call from `Country`, and `drawMainMenu` calls it through `rowsOf` each
	 * frame, so the overview text follows the latest data. The ranking row joins four ranks with
	 * slashes.
	 */
	static String[] situationRows() {
		return new String[] {
				s(2093, "di_国家") + ":" + Country.getName() + "(" + Country.getFlagTitle() + ")",
				s(330, "di_国王") + ":" + Country.getKingName(),
				s(223, "di_等级") + ":" + Country.getLevel() + "  " + s(1236, "di_经验") + ":" + Country.getExp() + "/" + Country.getNextExp(),
				s(331, "di_效率") + ":" + Country.getEfficiency() + "%",
				s(332, "di_排名") + ":" + Country.getLvlRank() + "/" + Country.getCityRank() + "/" + Country.getMemRank() + "/" + Country.getWinRank(),
				s(329, "di_国都") + ":" + Country.getCapitalName(),
				s(1895, "di_标题成员") + ":" + Country.getCurMemNum(),
				s(1891, "di_标题城池数") + ":" + Country.getCurCityNum() + "/" + Country.getCityMax(),
				s(1892, "di_标题科技") + ":" + Country.getTechPoint() + "  " + s(406, "di_攻击加成") + Country.getAttPlus() + "  "
						+ s(407, "di_防御加成") + Country.getDefPlus() + "  " + s(1649, "di_生产") + Country.getProductPlus(),
				s(647, "di_国库铜钱") + ":" + Country.getCountryCoin(),
				s(648, "di_国库粮食") + ":" + Country.getCountryFood(),
				"民生:" + Country.getMinsheng(),
				s(1899, "di_标题公告") + ":" + Country.getNotice(),
				s(1900, "di_标题宣言") + ":" + Country.getEnounce() };
	}

	static String[] corpInfoRows() {
		// Only corps duty values 0 to 2 have a name; any other value leaves the duty field blank.
		int duty = Country.getSelfCorpsDuty();
		return new String[] {
				s(486, "di_标题军团名称") + ":" + Country.getCorpsName(),
				s(1893, "di_标题团主") + ":" + Country.getCorpHead(),
				s(223, "di_等级") + ":" + Country.getCorpsLevel() + "  " + s(1236, "di_经验") + ":" + Country.getCorpsLevel_exp() + "/"
						+ Country.getCorpsLevel_expMax(),
				s(1895, "di_标题成员") + ":" + Country.getCorpsMemNum() + "/" + Country.getCorpsMemMax(),
				s(1896, "di_标题战功") + ":" + Country.getCorpsFigCredit(),
				s(1897, "di_标题世界排行") + ":" + Country.getCorpsWorldRank(),
				s(1898, "di_标题国家排行") + ":" + Country.getCorpsCountryRank(),
				s(224, "di_官职") + ":" + (duty >= 0 && duty < 3 ? Country.getCorpsDutyName(duty) : ""),
				s(1899, "di_标题公告") + ":" + Country.getCorpsNotice(),
				s(1900, "di_标题宣言") + ":" + Country.getCorpsEnounce() };
	}

	/*************************** 通用: 文字行 + 按钮 ***************************/

	static String label(String act) {
		// While an abdication countdown runs, the abdicate button reads as a cancel. This matches
		// `doAction`, which then sends a cancel request instead of opening the input.
		if (act.equals("abdicate") && Country.getAbdicateRemainTime() > 0) {
			return "取消禅让";
		}
		for (int i = 0; i < ACT_KEYS.length; i++) {
			if (ACT_KEYS[i].equals(act)) {
				return ACT_NAMES[i];
			}
		}
		return act;
	}

	/** 按钮每行最多 5 个，从区域底部向上排；上方余下的高度是列表 */
	static void initScreen(String name, short[] area, String[] rows, String[] acts) {
		CommandList.destroy(name, true);
		ItemList.destroy(name);
		curActs = acts;
		// At most 5 buttons per row, and `lines` is the ceiling of n/5. For example, 7 actions
		// give `per` = 5 and `lines` = 2: buttons 0 to 4 on the upper row and 5 to 6 below.
		int n = acts.length;
		int per = n < 5 ? n : 5;
		int lines = (n + 4) / 5;
		int bh = UtilAPI.getButtonHeight(40);
		// The row's width is split among `per` buttons with 5 px gaps, capped at the standard
		// width. For example, an area 340 wide with 5 per row gives (340 - 20) / 5 = 64.
		int bw = (area[2] - (per - 1) * 5) / per;
		if (bw > UtilAPI.getButtonWidth(40)) {
			bw = UtilAPI.getButtonWidth(40);
		}
		CommandList.newCmdGroup(name);
		for (int i = 0; i < n; i++) {
			Command.newCmd(name + "_" + acts[i], 40, -1, -1, label(acts[i]), bw);
			int col = i % 5;
			// Columns are spread so column 0 touches the left edge and column `per`-1 the right
			// edge; when only one button fits per row, it is centred. The second row reuses the
			// same column positions.
			int x = per > 1 ? area[0] + col * (area[2] - bw) / (per - 1) : area[0] + (area[2] - bw) / 2;
			// Rows stack up from the area bottom: row r starts (`lines` - r) slots of button
			// height plus 5 px above it. With `lines` 2, row 0 is two slots up and row 1 one slot
			// up.
			int y = area[1] + area[3] - (lines - i / 5) * (bh + 5);
			CommandList.addGroupCmd(name, name + "_" + acts[i], x, y);
		}
		// The list takes the height left above the buttons and is 20 px narrower so the scroll bar
		// drawn at its right edge fits.
		ItemList.newItemList(name, new short[] { area[0], area[1], (short) (area[2] - 20), (short) (area[3] - lines * (bh + 5) - 5) });
		setRows(name, rows);
		// A new screen always starts with the buttons focused.
		focus = 1;
	}

	static void setRows(String name, String[] rows) {
		// Only item heights go into `ItemList`; the text stays in the caller's array, and
		// `drawScreen` pairs the two by index. Each height is the wrapped text height at the list
		// width minus 10, plus 6 px. Null rows leave the list empty, which is drawn as the
		// requesting message.
		ItemList.delAllItem(name);
		int[] p = ItemList.getPosInfo(name);
		if (rows == null || p == null) {
			return;
		}
		for (int i = 0; i < rows.length; i++) {
			ItemList.addItem(name, UtilAPI.getStringInRectHeight(rows[i], p[2] - 10) + 6);
		}
	}

	/** 返回被触发按钮的动作名，没有则 null */
	static String runScreen(String name, String lable) {
		// When `runButtonSelect` gives 0, the tab panel, the list and the button group all get
		// this frame's input. When it gives 2 while the buttons have focus, the selected button's
		// action is returned directly.
		int id = UtilAPI.runButtonSelect();
		if (id == 0) {
			if (lable != null) {
				LablePanel.run(lable, 3);
			}
			// The list runs in mode 3 when it has focus and mode 2 otherwise; the button group
			// below uses the opposite choice.
			int r = ItemList.runItemList(name, focus == 0 ? 3 : 2);
			if (r <= -100 || r >= 10000) {
				// Focus moves to the list, and the frame ends without running the buttons.
				focus = 0;
				return null; // 行被点中: 其按下效果不交给按钮, 否则选中的按钮随之触发
			} else if (focus == 0 && r == ItemList.getItemNum(name)) {
				focus = 1;
				BaseInput.clearState();
			}
			String cmd = CommandList.run(name, focus == 1 ? 3 : 2);
			// The command name ends in a state digit. A trailing 2 returns the action with the
			// group prefix and the digit removed, so "cm_tab_donate2" gives "donate". A trailing 1
			// only moves focus back to the buttons.
			if (cmd.endsWith("2")) {
				focus = 1;
				return cmd.substring(name.length() + 1, cmd.length() - 1);
			} else if (cmd.endsWith("1")) {
				focus = 1;
			}
		} else if (id == 2 && focus == 1) {
			// The name taken from the selected index has no state digit, so only the group prefix
			// is removed.
			String cmd = CommandList.getCmdName(name, CommandList.getSelectIdx(name));
			if (cmd != null && cmd.startsWith(name + "_")) {
				return cmd.substring(name.length() + 1);
			}
		}
		return null;
	}

	static void drawScreen(String name, String[] rows) {
		int[] p = ItemList.getPosInfo(name);
		if (p == null) {
			return;
		}
		int x = p[0], y = p[1], w = p[2], h = p[3];
		// Buttons are drawn even while the list is empty, so the return button stays usable during
		// loading.
		CommandList.draw(name, focus == 1, false);
		int n = ItemList.getItemNum(name);
		// Null rows mean the reply is still pending and show the requesting text; a received but
		// empty list shows the empty-list text.
		if (rows == null || n <= 0) {
			UtilAPI.drawBox(5, x, y, w, h);
			UtilAPI.drawStokeText(rows == null ? s(53, "di_联网数据请求") : s(5, "di_列表为空"), x + 5, y + 5, 8321219, 0, 0);
			return;
		}
		ItemList.drawScroll(name, x + w, y, h);
		// The clip is narrowed to the list area, with a few pixels of margin for the focus box, so
		// rows scrolled partly out are cut; the old clip is restored at the end.
		int[] clip = BasePaint.getClip();
		BasePaint.setClip(x - 2, y - 3, w + 4, h + 6);
		int sel = ItemList.getSelectIdx(name);
		for (int i = 0; i < n && i < rows.length; i++) {
			int iy = ItemList.getItemPos(name, i);
			int ih = ItemList.getItemH(name, i);
			// `p[4]` is subtracted from each row's position as the scroll offset. Rows lying
			// wholly above or below the visible height are skipped.
			if (iy + ih - p[4] <= 0 || iy - p[4] > h) {
				continue;
			}
			int ry = y + iy - p[4];
			UtilAPI.drawBox(5, x, ry, w, ih);
			BasePaint.setColor(8321219);
			BasePaint.drawStringRect(rows[i], x + 5, ry + 3, x + 5, y, w - 10, h);
			// The focus box is drawn only while the list, not the buttons, has focus.
			if (sel == i && focus == 0) {
				UtilAPI.drawBox(3, x - 2, ry - 3, w + 4, ih + 6);
			}
		}
		BasePaint.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	/** 列表中选中的行 id，没有则 -1 */
	static long selId(String name, int type) {
		// Returns -1 when no ids were received, nothing is selected, or the selection is past the
		// id array, and callers test for 0 or more before sending. In the duty list the ids are
		// duty ids read as shorts, which is why appoint and dismiss cast them back to short.
		int sel = ItemList.getSelectIdx(name);
		if (listIds[type] == null || sel < 0 || sel >= listIds[type].length) {
			return -1;
		}
		return listIds[type][sel];
	}

	static void connect(String str) {
		// Marks a request as waiting and opens the connecting tip. The reply handler closes the
		// tip through `readResult`, `endWait` or `UtilAPI.setIsTip(false)`.
		isWait = true;
		UtilAPI.initComConnectTip(str);
	}

	static void endWait() {
		if (isWait) {
			isWait = false;
			UtilAPI.setIsTip(false);
		}
	}

	/** 读结果码和提示；提示为空且成功时关闭联网提示 */
	static boolean readResult(String dis) {
		// Reads a result byte and then a message. A non-empty message is always shown, on success
		// as well as failure. A failure with no message shows the generic failure tip, and only a
		// success with no message closes the tip. Callers read the extra success fields from the
		// same stream afterwards, so this must run first.
		byte result = BaseIO.readByte(dis);
		String msg = BaseIO.readUTF(dis);
		isWait = false;
		if (!msg.equals("")) {
			UtilAPI.initComTip(msg);
		} else if (result != 0) {
			UtilAPI.initComTip(s(703, "di_提示请求失败"));
		} else {
			UtilAPI.setIsTip(false);
		}
		return result == 0;
	}

	/** 文字输入: 输入框 + 确定/返回，确定时交给 onInput */
	static void askInput(int type, String title, String def, int mode, int max) {
		inputType = type;
		inputTitle = title;
		inputMode = mode;
		inputMax = max;
		// Keeps the original return screen if `askInput` is called while an input box is already
		// the current status.
		if (status != STATUS_INPUT) {
			inputBack = status;
		}
		status = STATUS_INPUT;
		// The `INPUT` group has the edit, ok and back buttons and no list rows. `BaseInput` is
		// cleared before the box opens with the given default text, mode and maximum length.
		initScreen(INPUT, subArea(), null, new String[] { "edit", "ok", "back" });
		BaseInput.clearText(INPUT);
		BaseInput.showText(INPUT, title, def, 0, 1, max, mode, false);
	}

	static void runInput() {
		// The return key and "back" restore the saved screen without calling `onInput`. "ok" with
		// empty text does nothing and keeps the box open. The status is restored before `onInput`
		// runs, so an `onInput` that opens the next input of a multi-step flow records the right
		// return screen.
		if (UIHandler.runNewSUIReturn(false) == 0) {
			status = inputBack;
			return;
		}
		String act = runScreen(INPUT, null);
		if (act == null) {
			return;
		}
		String str = BaseInput.getText(INPUT);
		if (act.equals("edit")) {
			BaseInput.showText(INPUT, inputTitle, str, 0, 1, inputMax, inputMode, false);
		} else if (act.equals("back")) {
			status = inputBack;
		} else if (!str.equals("")) {
			status = inputBack;
			onInput(inputType, str);
		}
	}

	/*************************** 动作 ***************************/

	static void doAction(String a) {
		long cid = Country.getId();
		// Actions that only open a screen change `status` and build that screen. Actions that send
		// a request write through `begin`/`send` or `PacketBuffer` directly, then call `connect`
		// so the wait tip stays up until the reply handler closes it.
		if (a.equals("donate")) {
			status = STATUS_DONATE;
			donateAmount = 0;
			// `donateAmount` is set to 0 so each visit to the donate screen starts from zero.
			initScreen(DONATE, subArea(), donateRows(), new String[] { "amount", "dcoin", "dfood", "dgold", "back" });
		} else if (a.equals("salary") || a.equals("subsidy")) {
			begin();
			// Salary and subsidy share one request type, told apart by a selector byte: 1 for
			// salary and 0 for subsidy.
			BaseIO.writeByte(DOS, (byte) (a.equals("salary") ? 1 : 0));
			send(0x1420);
			connect(s(437, "di_领取俸禄"));
		} else if (a.equals("city")) {
			openList(L_CITY);
		} else if (a.equals("minsheng")) {
			PacketBuffer.addSendPacket(PacketType.REQ_COUNTRY_LIVELIHOOD_INFO, new byte[0]);
			connect(s(55, "di_联网获取信息"));
		} else if (a.equals("applycoin")) {
			// Amount inputs use mode 1 and at most 9 characters; `onInput` later accepts only
			// digit strings for them.
			askInput(IN_APPLY_COIN, s(364, "di_标题申请铜钱"), "", 1, 9);
		} else if (a.equals("applyfood")) {
			askInput(IN_APPLY_FOOD, s(365, "di_标题申请粮食"), "", 1, 9);
		} else if (a.equals("point")) {
			status = STATUS_POINT;
			initPoint();
		} else if (a.equals("notice")) {
			askInput(IN_NOTICE, s(334, "di_标题国家公告"), "", 0, 100);
		} else if (a.equals("enounce")) {
			askInput(IN_ENOUNCE, s(337, "di_标题国家宣言"), "", 0, 100);
		} else if (a.equals("abdicate")) {
			// Acts as a toggle: with an abdication countdown running it sends a cancel; otherwise
			// it asks for the successor's name.
			if (Country.getAbdicateRemainTime() > 0) {
				PacketBuffer.addSendPacket(PacketType.REQ_COUNTRY_CANCEL_ABDICATE, new byte[0]);
				connect(s(2538, "di_联网请求数据中"));
			} else {
				askInput(IN_ABDICATE, s(446, "di_国王让位"), "", 0, 20);
			}
		} else if (a.equals("rename")) {
			askInput(IN_RENAME_NAME, s(3048, "di_国名1"), "", 0, 8);
		} else if (a.equals("create")) {
			openList(L_CREATEINFO);
		} else if (a.equals("rank")) {
			// Opens the member ranking screen on its first tab; `runPerson` drives it from then
			// on.
			status = STATUS_PERSON;
			initPerson();
			setMemberRankTab(0);
		} else if (a.equals("duty")) {
			openList(L_DUTY);
		} else if (a.equals("appoint")) {
			if (selId(LIST, L_DUTY) >= 0) {
				// The duty id is kept in `pendingDuty` because the appointee's name is typed on
				// the following input screen.
				pendingDuty = (short) selId(LIST, L_DUTY);
				askInput(IN_APPOINT, s(427, "di_提示国王任命"), "", 0, 20);
			}
		} else if (a.equals("dismiss")) {
			if (selId(LIST, L_DUTY) >= 0) {
				// Dismissal sends op 1 with an empty name, while appointment sends op 0 with the
				// typed name through the same request.
				reqDutyCtrl((short) selId(LIST, L_DUTY), "", 1);
			}
		} else if (a.equals("office")) {
			// `officeDenation` is set to 4 before the explanation request goes out. The tip is
			// opened directly, not through `connect`, so `isWait` is not changed.
			setOfficeDenation((byte) 4);
			UIHandler.reqDrenationInfo((byte) UIHandler.OfficeDrenation);
			UtilAPI.initComConnectTip(s(2283, "di_官职说明"));
		} else if (a.equals("joinreq")) {
			openList(L_JOINREQ);
		} else if (a.equals("vagrant")) {
			openList(L_VAGRANT);
		} else if (a.equals("refugee")) {
			openList(L_REFUGEE);
		} else if (a.equals("refresh")) {
			initTab();
		} else if (a.equals("military")) {
			openList(L_MILITARY);
		} else if (a.equals("corpapply")) {
			// The corps list is shown as a tab, not a sub-list, so the selection is read from
			// `TAB`.
			if (selId(TAB, L_CORPLIST) >= 0) {
				reqId(0x143C, selId(TAB, L_CORPLIST));
				connect(s(484, "di_联网加入军团"));
			}
		} else if (a.equals("corpcreate")) {
			askInput(IN_CORP_NAME, s(486, "di_标题军团名称"), "", 0, 8);
		} else if (a.equals("corpmem")) {
			openList(L_CORPMEM);
		} else if (a.equals("corpreq")) {
			openList(L_CORPREQ);
		} else if (a.equals("corpnotice")) {
			askInput(IN_CORP_NOTICE, s(1899, "di_标题公告"), "", 0, 100);
		} else if (a.equals("corpup")) {
			PacketBuffer.addSendPacket(PacketType.REQ_COUNTRY_CORP_MAX_MEM_NUMUP, new byte[0]);
			connect(s(2538, "di_联网请求数据中"));
		} else if (a.equals("corprename")) {
			askInput(IN_CORP_RENAME, s(3047, "di_修改军团名提示描述"), "", 0, 8);
		} else if (a.equals("corpleave")) {
			// Leaving uses member op 3 with the player's own id; the reply handler checks
			// `pendingCorpOp` for 3 to clear the player's corps id.
			reqCorpMemCtrl(Role.getId(), 3);
			connect(s(477, "di_联网离开军团"));
		} else if (a.equals("ally") || a.equals("unally")) {
			long target = selId(TAB, L_ALLIANCE);
			if (target >= 0) {
				// "ally" sends relation op 0 and "unally" op 3. Agreeing to or refusing an
				// alliance request later uses ops 1 and 2 on the same request type.
				reqRelationCtrl(target, a.equals("ally") ? 0 : 3);
				connect(s(a.equals("ally") ? 492 : 491, a.equals("ally") ? "di_联网请求同盟" : "di_联网解除同盟"));
			}
		} else if (a.equals("allyreq")) {
			openList(L_ALLYREQ);
		} else if (a.equals("back")) {
			// "back" from a creation sub-list (role, apply, item or convert list) returns to the
			// creation info list instead of the main tab.
			if (listType >= L_CREATEROLE && listType <= L_CONVER && status == STATUS_LIST) {
				openList(L_CREATEINFO);
			} else {
				backToMain();
			}
		} else if (a.equals("agree") || a.equals("refuse")) {
			long id = selId(LIST, listType);
			// `op` is 0 for agree and 1 for refuse. Join requests and creation applies send it as
			// it is, alliance requests shift it by one (1 agree, 2 refuse), and corps join
			// requests pass it as the corps member op.
			int op = a.equals("agree") ? 0 : 1;
			if (id < 0) {
				return;
			}
			if (listType == L_JOINREQ) {
				reqIdOp(0x1414, id, op);
			} else if (listType == L_ALLYREQ) {
				reqRelationCtrl(id, op + 1);
			} else if (listType == L_CORPREQ) {
				reqCorpMemCtrl(id, op);
			} else if (listType == L_CREATEAPPLY) {
				reqIdOp(0x144D, id, op);
			}
			connect(s(op == 0 ? 494 : 495, op == 0 ? "di_联网同意申请" : "di_联网拒绝申请"));
		} else if (a.equals("kick")) {
			long id = selId(LIST, listType);
			if (id < 0) {
				return;
			}
			// Corps members are removed with corps member op 2; in the creation member list the
			// removal uses a separate request with op 0.
			if (listType == L_CORPMEM) {
				reqCorpMemCtrl(id, 2);
			} else {
				reqIdOp(0x1450, id, 0);
			}
			connect(s(522, "di_联网剔除成员"));
		} else if (a.equals("take")) {
			long id = selId(LIST, listType);
			if (id >= 0) {
				// Taking in a person uses a different request type for the vagrant list and for
				// the refugee list.
				reqIdOp(listType == L_VAGRANT ? 0x141C : 0x1423, id, 0);
				connect(s(433, "di_联网恢复国民"));
			}
		} else if (a.equals("docreate")) {
			askInput(IN_CREATE_NAME, s(512, "di_标题输入国名"), "", 0, 8);
		} else if (a.equals("createrole")) {
			openList(L_CREATEROLE);
		} else if (a.equals("createapply")) {
			openList(L_CREATEAPPLY);
		} else if (a.equals("createitem")) {
			openList(L_CREATEITEM);
		} else if (a.equals("conver")) {
			openList(L_CONVER);
		} else if (a.equals("createcancel")) {
			PacketBuffer.addSendPacket(PacketType.REQ_COUNTRY_CREATE_APPLY_CANCEL, new byte[0]);
			connect(s(2538, "di_联网请求数据中"));
		} else if (a.equals("conver2")) {
			long id = selId(LIST, L_CONVER);
			if (id >= 0) {
				reqId(0x1454, id);
				connect(s(2538, "di_联网请求数据中"));
			}
		} else if (a.equals("amount")) {
			// The amount is only stored by `onInput`; the donate buttons then check it against
			// what the player holds.
			askInput(IN_DONATE, s(2120, "di_捐献额度"), "", 1, 9);
		} else if (a.equals("dcoin") || a.equals("dfood") || a.equals("dgold")) {
			donate(a);
		}
	}

	static void onInput(int type, String str) {
		// Multi-step flows store earlier answers in `inputName` and `inputFlag` and open the next
		// input; the last step sends every part in one request.
		if (type == IN_NOTICE || type == IN_ENOUNCE) {
			// Notice and declaration share one request type with a selector byte (0 notice, 1
			// declaration). `pendingText` is copied into `Country` only when the reply reports
			// success.
			pendingText = str;
			begin();
			BaseIO.writeByte(DOS, (byte) (type == IN_NOTICE ? 0 : 1));
			BaseIO.writeUTF(DOS, str);
			send(0x140E);
			connect(s(2538, "di_联网请求数据中"));
		} else if (type == IN_ABDICATE) {
			begin();
			BaseIO.writeUTF(DOS, str);
			send(0x142F);
			connect(s(2538, "di_联网请求数据中"));
		} else if (type == IN_RENAME_NAME) {
			inputName = str;
			// The flag input allows a single character.
			askInput(IN_RENAME_FLAG, s(3049, "di_国号1"), "", 0, 1);
		} else if (type == IN_RENAME_FLAG) {
			begin();
			BaseIO.writeUTF(DOS, inputName);
			BaseIO.writeUTF(DOS, str);
			send(0x1455);
			connect(s(2538, "di_联网请求数据中"));
		} else if (type == IN_CORP_NAME) {
			begin();
			BaseIO.writeUTF(DOS, str);
			send(0x1432);
			connect(s(488, "di_联网创建军团"));
		} else if (type == IN_CORP_NOTICE) {
			pendingText = str;
			begin();
			BaseIO.writeUTF(DOS, str);
			send(0x143E);
			connect(s(2538, "di_联网请求数据中"));
		} else if (type == IN_CORP_RENAME) {
			begin();
			BaseIO.writeUTF(DOS, str);
			send(0x1456);
			connect(s(2538, "di_联网请求数据中"));
		} else if (type == IN_APPOINT) {
			reqDutyCtrl(pendingDuty, str, 0);
		} else if (type == IN_CREATE_NAME) {
			inputName = str;
			askInput(IN_CREATE_FLAG, s(519, "di_国号"), "", 0, 1);
		} else if (type == IN_CREATE_FLAG) {
			inputFlag = str;
			askInput(IN_CREATE_DECL, s(513, "di_标题建国宣言"), "", 0, 100);
		} else if (type == IN_CREATE_DECL) {
			begin();
			BaseIO.writeUTF(DOS, inputName);
			BaseIO.writeUTF(DOS, inputFlag);
			BaseIO.writeUTF(DOS, str);
			send(0x1440);
			connect(s(508, "di_联网建国申请"));
		} else if (BaseUtil.isDigital(str) && str.length() < 19) {
			long v = Long.parseLong(str);
			if (type == IN_DONATE) {
				// Only stored; `draw` rebuilds `donateRows` each frame, so the new amount appears
				// at once.
				donateAmount = v;
			} else if (type == IN_APPLY_COIN || type == IN_APPLY_FOOD) {
				begin();
				// Coin and food applications share a request type, with selector byte 0 for coin
				// and 1 for food, followed by the amount as a long.
				BaseIO.writeByte(DOS, (byte) (type == IN_APPLY_COIN ? 0 : 1));
				BaseIO.writeLong(DOS, v);
				send(0x1422);
				connect(s(369, "di_联网申请资源"));
			}
		}
	}

	/*************************** 请求 ***************************/

	static void begin() {
		// Every request builder here calls this first and `send` last, with all fields written in
		// between.
		BaseIO.openDos(DOS);
	}

	static void send(int type) {
		// Takes the written bytes, closes the stream and queues the bytes under the given type,
		// narrowed to short.
		byte[] data = BaseIO.dos2DataArray(DOS);
		BaseIO.closeDos(DOS);
		PacketBuffer.addSendPacket((short) type, data);
	}

	/**
	 * The body is just the id as a long, the form used by most list and single-target requests.
	 */
	static void reqId(int type, long id) {
		begin();
		BaseIO.writeLong(DOS, id);
		send(type);
	}

	/**
	 * The body is the id as a long followed by the op as one byte.
	 */
	static void reqIdOp(int type, long id, int op) {
		begin();
		BaseIO.writeLong(DOS, id);
		BaseIO.writeByte(DOS, (byte) op);
		send(type);
	}

	static void reqList(int type, long id) {
		// The member list request carries extra fields (a 0 byte and a short 1) and sets
		// `CountryMember.reqRoleLIst` to 1, the value that the header of `reqRolesListResult` ties
		// to the member tab.
		if (type == L_MEMBER) {
			begin();
			BaseIO.writeLong(DOS, id);
			BaseIO.writeByte(DOS, (byte) 0);
			BaseIO.writeShort(DOS, (short) 1);
			send(LIST_REQ[type]);
			CountryMember.reqRoleLIst = 1;
			return;
		}
		reqId(LIST_REQ[type], id);
	}

	static void reqDutyCtrl(short duty, String name, int op) {
		// Body: short duty id, UTF name, op byte. Unlike the other request helpers, it opens the
		// wait tip itself.
		begin();
		BaseIO.writeShort(DOS, duty);
		BaseIO.writeUTF(DOS, name);
		BaseIO.writeByte(DOS, (byte) op);
		send(0x1418);
		connect(s(425, "di_联网官职操作"));
	}

	static void reqCorpMemCtrl(long roleId, int op) {
		// The op is remembered so the reply handler knows whether the player just left the corps.
		pendingCorpOp = op;
		reqIdOp(0x143A, roleId, op);
	}

	static void reqRelationCtrl(long countryId, int op) {
		reqIdOp(0x1428, countryId, op);
	}

	/** 0x100A: 国家id(按名字查时为 -1)、国家名、类型(0 本国, 1 他国) */
	public static void reqCountryInfo(long id, String name, int type) {
		// A null name is sent as an empty string; the type byte is 0 for the player's own country
		// and 1 for another.
		begin();
		BaseIO.writeLong(DOS, id);
		BaseIO.writeUTF(DOS, name == null ? "" : name);
		BaseIO.writeByte(DOS, (byte) type);
		send(0x100A);
	}

	/** 0 登录选国, 1 本类选国, 2 排行榜, 3 城池, -1 只刷新本国 */
	public static void setReqCountryStatus(int reqStatus) {
		// Chooses which screen opens the country info reply: see `reqCountryInfoResult`.
		reqCountryStatus = reqStatus;
	}

	public static void reqRoleAllBaseInfo() {
		PacketBuffer.addSendPacket(PacketType.REQ_ROLE_ALL_BASEINFO, new byte[0]);
	}

	public static void reqCountryCorpInfo(long corpId) {
		// The id is kept so the reply can be matched against the player's own corps id and parsed
		// into the right fields.
		reqCorpId = corpId;
		reqId(0x1434, corpId);
	}

	/** 0x2002: 类型(1 成员排行, 2 好友界面)、人数、各人名字 */
	public static void reqCountryAssignResourceTip(int type, String[] names) {
		// The type and names are kept so the reply handler knows whether the ranking screen or the
		// friend screen is waiting.
		assignTipType = type;
		assignNames = names;
		begin();
		BaseIO.writeByte(DOS, (byte) type);
		BaseIO.writeByte(DOS, (byte) names.length);
		for (int i = 0; i < names.length; i++) {
			BaseIO.writeUTF(DOS, names[i]);
		}
		send(0x2002);
	}

	static void reqAssignResource(int type, String[] names, long[] values) {
		// `names` and `values` are paired by index, and each name is written followed by its
		// amount, so both arrays need the same length.
		begin();
		BaseIO.writeByte(DOS, (byte) type);
		BaseIO.writeByte(DOS, (byte) names.length);
		for (int i = 0; i < names.length; i++) {
			BaseIO.writeUTF(DOS, names[i]);
			BaseIO.writeLong(DOS, values[i]);
		}
		send(0x2001);
		connect(s(353, "di_联网分配信息"));
	}

	/*************************** 子列表 ***************************/

	static void openList(int type) {
		// Rows are cleared so the requesting text shows. The request id is the country id, the
		// corps id for the corps member and request lists, or the player's role id for the
		// creation lists (L_CREATEROLE to L_CREATEINFO).
		status = STATUS_LIST;
		listType = type;
		listRows[type] = null;
		long id = Country.getId();
		if (type == L_CORPMEM || type == L_CORPREQ) {
			id = Country.getCurCountryCorpsId();
		} else if (type >= L_CREATEROLE && type <= L_CREATEINFO) {
			id = Role.getId();
		}
		reqList(type, id);
		// The screen is built with no rows; `setList` fills them when the reply arrives.
		initScreen(LIST, subArea(), null, listActs(type));
	}

	static String[] listActs(int type) {
		// Buttons depend on what can be done with a row: request lists get agree and refuse,
		// vagrant and refugee lists get take, member lists get kick, and every list ends with
		// "back".
		if (type == L_JOINREQ || type == L_ALLYREQ || type == L_CORPREQ || type == L_CREATEAPPLY) {
			return new String[] { "agree", "refuse", "back" };
		} else if (type == L_VAGRANT || type == L_REFUGEE) {
			return new String[] { "take", "back" };
		} else if (type == L_CORPMEM || type == L_CREATEROLE) {
			return new String[] { "kick", "back" };
		} else if (type == L_CONVER) {
			return new String[] { "conver2", "back" };
		} else if (type == L_DUTY) {
			return new String[] { "appoint", "dismiss", "office", "back" };
		} else if (type == L_CREATEINFO) {
			return new String[] { "docreate", "createrole", "createapply", "createitem", "conver", "createcancel", "back" };
		}
		return new String[] { "back" };
	}

	static String listTitle(int type) {
		// Titles indexed by list type, so the order must follow the L_ constants.
		String[] t = { s(1993, "di_标题动态"), s(224, "di_官职"), s(146, "di_军团"), s(2123, "di_联盟"), s(148, "di_城池"),
				s(415, "di_加入请求"), "流民", "难民", s(2123, "di_联盟"), s(1044, "di_成员列表"), s(536, "di_申请列表"),
				s(2121, "di_军情"), s(534, "di_建国成员"), s(536, "di_申请列表"), "持道具者", "天子军", s(2887, "di_建国说明"), s(1044, "di_成员列表") };
		return t[type];
	}

	static int runList() {
		// The return key goes through the same "back" action as the button, so creation sub-lists
		// return to the creation info list here too.
		if (UIHandler.runNewSUIReturn(false) == 0) {
			doAction("back");
			return 0;
		}
		String act = runScreen(LIST, null);
		if (act != null) {
			doAction(act);
		}
		return -1;
	}

	/** 新列表数据到达；正显示该列表时刷新 */
	static void setList(int type, long[] ids, String[] rows) {
		// Rows are stored even when another screen is showing, so a later visit can use them. Only
		// the view currently showing this type is redrawn: the main tab content or the open
		// sub-list.
		listIds[type] = ids;
		listRows[type] = rows;
		if (status == STATUS_MAINMENU && mainTabIdx >= 0 && tabList(mainTabIdx) == type) {
			setRows(TAB, rows);
		} else if (status == STATUS_LIST && listType == type) {
			setRows(LIST, rows);
		}
		// Closes the wait tip only if the list was requested with `connect`.
		endWait();
	}

	/** 角色列表: 数量 short, 每项 long id, UTF 名字, short 等级 */
	static void readRoleRows(String dis, int type) {
		// Each row reads as name, two spaces, the level label and the level; for example a role
		// named A at level 12 gives "A  " + level label + "12".
		int n = BaseIO.readShort(dis);
		long[] ids = new long[n];
		String[] rows = new String[n];
		for (int i = 0; i < n; i++) {
			ids[i] = BaseIO.readLong(dis);
			rows[i] = BaseIO.readUTF(dis) + "  " + s(223, "di_等级") + BaseIO.readShort(dis);
		}
		setList(type, ids, rows);
	}

	/** 消息列表: 数量 short, 每项 long 时间, UTF 内容 */
	static void readNewsRows(String dis, int type) {
		// The long read for each item is used both as the row id and as the time shown, formatted
		// by `UtilAPI.getDataString`, before the message text.
		int n = BaseIO.readShort(dis);
		long[] ids = new long[n];
		String[] rows = new String[n];
		for (int i = 0; i < n; i++) {
			ids[i] = BaseIO.readLong(dis);
			rows[i] = UtilAPI.getDataString(ids[i]) + " " + BaseIO.readUTF(dis);
		}
		setList(type, ids, rows);
	}

	/** 刷新当前显示的内容(操作成功后) */
	static void refresh() {
		// A sub-list is requested again by reopening it. On the main tab, -1 makes the next
		// `runMainMenu` run `initTab`. Other screens are not refreshed here.
		if (status == STATUS_LIST) {
			openList(listType);
		} else if (status == STATUS_MAINMENU) {
			mainTabIdx = -1;
		}
	}

	/*************************** 捐献 ***************************/

	static String[] donateRows() {
		// Rebuilt on each draw, so the holdings and the amount shown follow each donation reply
		// and each amount input.
		return new String[] { s(1919, "di_标题铜钱") + ":" + Role.getCoin(), s(1918, "di_标题粮食") + ":" + Role.getFood(),
				s(1917, "di_标题黄金") + ":" + Player.getGold(), s(647, "di_国库铜钱") + ":" + Country.getCountryCoin(),
				s(648, "di_国库粮食") + ":" + Country.getCountryFood(), s(1236, "di_经验") + ":" + Country.getExp(),
				s(2120, "di_捐献额度") + ":" + donateAmount };
	}

	static void runDonate() {
		// The return key and "back" both close the screen through `backToMain`; the other actions
		// go to `doAction`.
		if (UIHandler.runNewSUIReturn(false) == 0) {
			backToMain();
			return;
		}
		String act = runScreen(DONATE, null);
		if (act != null) {
			if (act.equals("back")) {
				backToMain();
			} else {
				doAction(act);
			}
		}
	}

	/** 超出自己持有的数量时给出游戏自己的提示，不发请求 */
	static void donate(String a) {
		// `have` is the holding that matches the button. For example, an amount of 500 with 300
		// coins shows the over-limit tip, and an amount of 0 shows the minimum tip; neither sends
		// anything. Gold uses its own request with only the amount, while coin and food share one
		// with selector byte 0 or 1.
		long have = a.equals("dcoin") ? Role.getCoin() : a.equals("dfood") ? Role.getFood() : Player.getGold();
		if (donateAmount <= 0) {
			UtilAPI.initComTip(s(553, "di_提示捐献最值"));
		} else if (donateAmount > have) {
			UtilAPI.initComTip(s(554, "di_提示捐献超过"));
		} else if (a.equals("dgold")) {
			begin();
			BaseIO.writeLong(DOS, donateAmount);
			send(0x140A);
			connect(s(394, "di_联网捐献积分"));
		} else {
			begin();
			BaseIO.writeByte(DOS, (byte) (a.equals("dcoin") ? 0 : 1));
			BaseIO.writeLong(DOS, donateAmount);
			send(0x140C);
			connect(a.equals("dcoin") ? s(350, "di_联网捐献铜钱") : s(351, "di_联网捐献粮食"));
		}
	}

	/*************************** 加点 ***************************/

	public static void initPoint() {
		// The rows first show cached `Country` values. The tech info request then refreshes them
		// through `respTechGetInfo`, and `drawPoint` reads `pointRows` each frame.
		initScreen(POINT, subArea(), pointRows(), new String[] { "patt", "pdef", "pprod", "back" });
		reqId(0x100C, Country.getId());
	}

	static String[] pointRows() {
		return new String[] { s(404, "di_科技积分") + ":" + Country.getTechPoint(), s(406, "di_攻击加成") + ":" + Country.getAttPlus(),
				s(407, "di_防御加成") + ":" + Country.getDefPlus(), s(1649, "di_生产") + ":" + Country.getProductPlus() };
	}

	/** 返回 0 关闭 */
	public static int runPoint() {
		// Handles its own tip, since `run` only reaches this method when no tip is up.
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() == 0) {
				UtilAPI.isTip = false;
			}
			return -1;
		}
		if (UIHandler.runNewSUIReturn(false) == 0) {
			return 0;
		}
		String act = runScreen(POINT, null);
		if (act == null) {
			return -1;
		}
		// Only the "back" button removes the point widgets before returning 0.
		if (act.equals("back")) {
			CommandList.destroy(POINT, true);
			ItemList.destroy(POINT);
			return 0;
		}
		// Each press adds a single point: byte 0 for attack, 1 for defense, 2 for production,
		// followed by a short 1.
		begin();
		BaseIO.writeByte(DOS, (byte) (act.equals("patt") ? 0 : act.equals("pdef") ? 1 : 2));
		BaseIO.writeShort(DOS, (short) 1);
		send(0x1408);
		connect(s(395, "di_联网科技加点"));
		return -1;
	}

	public static void drawPoint() {
		UIHandler.drawNewSecondUI(s(404, "di_科技积分"));
		drawScreen(POINT, pointRows());
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	/*************************** 成员排行与分配 ***************************/

	public static void initPerson() {
		// Always starts on the ranking list (`personStatus` 0).
		personStatus = 0;
		UIHandler.NewUIMainBak();
		CountryMember.initMemberRank();
	}

	public static void setMemberRankTab(int tab) {
		CountryMember.setMemberRankTab(tab);
	}

	/** 返回 0 关闭 */
	public static int runPerson() {
		// `personStatus` flow: 0 shows the ranking. When ranking returns 2 with names selected, an
		// assignment tip request goes out and the status moves to 1. The reply handler moves it to
		// 2 and opens distribution. There, 0 sends the assignment and a positive value cancels. 19
		// shows the office explanation.
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() == 0) {
				UtilAPI.isTip = false;
			}
			return -1;
		}
		if (personStatus == 19) {
			if (UIHandler.runIllu() >= 0) {
				personStatus = 0;
			}
		} else if (personStatus == 2) {
			// A negative result keeps distribution open, 0 sends the amounts chosen in
			// `CountryMember`, and a positive value returns to the ranking without sending.
			int r = CountryMember.runDistribution();
			if (r == 0) {
				reqAssignResource(CountryMember.GetDonateType(), CountryMember.GetDonateRoleNames(), CountryMember.GetDonateRoleValue());
				personStatus = 0;
			} else if (r > 0) {
				personStatus = 0;
			}
		} else if (personStatus == 1) {
			// 联网提示已关闭而分配信息未到
			personStatus = 0;
		} else if (personStatus == 0) {
			int r = CountryMember.runMemberRank();
			if (r == 0) {
				return 0;
			} else if (r == 2) {
				String[] names = CountryMember.GetSelectRoleNames();
				// An empty selection sends nothing and stays on the ranking.
				if (names.length > 0) {
					personStatus = 1;
					reqCountryAssignResourceTip(1, names);
					connect(s(353, "di_联网分配信息"));
				}
			}
		}
		return -1;
	}

	public static void drawPerson() {
		// Statuses 0 and 1 both draw the ranking, so the screen does not change while the
		// assignment tip reply is pending.
		if (personStatus == 19) {
			UIHandler.drawIllu();
		} else if (personStatus == 2) {
			CountryMember.drawDistribution((short) 8291);
		} else {
			CountryMember.drawMemberRank();
		}
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	public static void setOfficeDenation(byte type) {
		officeDenation = type;
	}

	public static int getOfficeDenation() {
		return officeDenation;
	}

	/*************************** 好友界面的分配 ***************************/

	/** 好友界面给一名成员分配资源；names 为三个按钮的文字，res 为其图片 */
	public static void initDonate(String tip, short[] res, String[] names) {
		// One button per name, spread across the panel width; a single button sits at the left
		// edge. `res` supplies both images of each button, so it needs at least `names.length`
		// entries. `runStoreContri` treats button 0 as coin, 1 as food and any higher index as
		// close.
		storeTip = tip;
		UIHandler.NewUIMainBak();
		CommandList.destroy(STORE, true);
		CommandList.newCmdGroup(STORE);
		int w = UtilAPI.getButtonWidth(40);
		for (int i = 0; i < names.length; i++) {
			Command.newCmd(STORE + "_" + i, 40, res[i], res[i], names[i], w);
			CommandList.addGroupCmd(STORE, STORE + "_" + i, UIHandler.NewSUIMainBakPos[0]
					+ (names.length > 1 ? i * (UIHandler.NewSUIMainBakPos[2] - w) / (names.length - 1) : 0), UIHandler.NewBtnY);
		}
	}

	/** 返回 0 关闭 */
	public static int runStoreContri() {
		// `storeStatus` 1 hands input to the quantity box: -100 goes back to the button choice,
		// and a value of 0 or more sends the assignment for the first stored name and closes the
		// screen.
		if (storeStatus == 1) {
			long v = runAdjust();
			if (v == -100) {
				storeStatus = 0;
			} else if (v >= 0) {
				storeStatus = 0;
				reqAssignResource(storeType, new String[] { assignNames[0] }, new long[] { v });
				return 0;
			}
			return -1;
		}
		if (UIHandler.runNewSUIReturn(false) == 0) {
			return 0;
		}
		int b = runButtons(STORE);
		if (b == 0 || b == 1) {
			storeType = b;
			// The upper limit is the smaller of `CountryMember`'s value for this name and what the
			// country can assign; for example 800 and 500 give 500.
			long max = b == 0 ? CountryMember.GetRespCoin(assignNames[0]) : CountryMember.GetRespFood(assignNames[0]);
			long can = b == 0 ? Country.getcanAssignCoin() : Country.getcanAssignFoods();
			initAdjust(0, max < can ? max : can, storeTip, b == 0 ? s(2347, "di_铜钱") : s(2434, "di_粮食"));
			storeStatus = 1;
		} else if (b >= 2) {
			return 0;
		}
		return -1;
	}

	public static void drawStoreCountri() {
		if (storeStatus == 1) {
			drawAdjust();
			return;
		}
		UIHandler.drawNewSecondUI(s(378, "di_国库资源"));
		int x = UIHandler.NewSUIMainBakPos[0] + 10;
		int y = UIHandler.NewSUIMainBakPos[4] + 10;
		int w = UIHandler.NewSUIMainBakPos[2] - 20;
		BasePaint.setColor(0x5FD6D6);
		// Before any names have been stored, the name shows as empty and the values are looked up
		// with an empty name.
		String name = assignNames == null ? "" : assignNames[0];
		BasePaint.drawStringRect(storeTip + "\n" + name + "\n" + s(2347, "di_铜钱") + ":" + CountryMember.GetRespCoin(name) + "/"
				+ Country.getcanAssignCoin() + "\n" + s(2434, "di_粮食") + ":" + CountryMember.GetRespFood(name) + "/"
				+ Country.getcanAssignFoods(), x, y, x, y, w, UIHandler.NewSUIMainBakPos[5] - 20);
		CommandList.draw(STORE, true, false);
	}

	static int runButtons(String name) {
		// Returns the selected button index when a button fires this frame, otherwise -1.
		int id = UtilAPI.runButtonSelect();
		if (id == 0) {
			String cmd = CommandList.run(name, 3);
			if (cmd.endsWith("2")) {
				return CommandList.getSelectIdx(name);
			}
		} else if (id == 2) {
			return CommandList.getSelectIdx(name);
		}
		return -1;
	}

	/*************************** 他国详情 ***************************/

	static void initCountryDetail() {
		// `countrydetail` 4 marks the detail as open. While choosing a country (`reqCountryStatus`
		// 1) the action is join, for any other country it is apply, and for the player's own
		// country only back is offered.
		countrydetail = 4;
		detailRows = new String[] { s(2093, "di_国家") + ":" + country_name + "(" + country_flag + ")",
				s(330, "di_国王") + ":" + country_king, s(190, "di_规模") + ":" + country_scale,
				s(331, "di_效率") + ":" + country_rate + "%", s(332, "di_排名") + ":" + country_rank,
				s(1892, "di_标题科技") + ":" + country_tech + s(1586, "di_级"), s(1891, "di_标题城池数") + ":" + country_cityNum,
				s(1895, "di_标题成员") + ":" + country_memNum, s(1896, "di_标题战功") + ":" + country_battle,
				s(1900, "di_标题宣言") + ":" + country_declaration };
		String[] acts;
		if (reqCountryStatus == 1) {
			acts = new String[] { "join", "back" };
		} else if (country_id != Country.getId()) {
			acts = new String[] { "apply", "back" };
		} else {
			acts = new String[] { "back" };
		}
		initScreen(DETAIL, subArea(), detailRows, acts);
	}

	/** 0 返回, 1 加入(选国时由调用者发送; 其他界面在此发出申请) */
	public static int runCountryDetail() {
		// Any action closes the detail: back returns 0, and join or apply returns 1. Apply is sent
		// here; join is left to the caller, which sends the choose request.
		if (UIHandler.runNewSUIReturn(false) == 0) {
			countrydetail = 0;
			return 0;
		}
		String act = runScreen(DETAIL, null);
		if (act == null) {
			return -1;
		}
		countrydetail = 0;
		if (act.equals("back")) {
			return 0;
		}
		if (act.equals("apply")) {
			reqId(0x1412, country_id);
			connect(s(503, "di_联网加入国家"));
		}
		return 1;
	}

	public static void drawCountryDetail() {
		UIHandler.drawNewSecondUI((short) 8894);
		drawScreen(DETAIL, detailRows);
	}

	/*************************** 选国(状态 52) ***************************/

	public static void initChange() {
		// Clears the previous list and selection before requesting the country list, so the
		// requesting text shows until `reqNormalCountryResult` arrives.
		changeStatus = 0;
		changeDone = false;
		changeIds = null;
		changeRows = null;
		initScreen(CHANGE, subArea(), null, new String[] { "view", "back" });
		PacketBuffer.addSendPacket(PacketType.REQ_NORMAL_COUNTRY_LIST, new byte[0]);
		connect(s(490, "di_联网所有国家"));
	}

	/** 返回 0: 已加入新国家或放弃，回到登录 */
	public static int runChange() {
		// Same tip handling as the other run methods, because this screen is driven from outside
		// `run`.
		if (UtilAPI.isTip) {
			if (UtilAPI.runComTip() == 0) {
				UtilAPI.isTip = false;
			}
			return -1;
		}
		if (changeDone) {
			return 0;
		}
		// While a detail is open it takes all input. Back returns to the list, and join sends the
		// choose request built by `Login` for `country_id`.
		if (changeStatus == 1) {
			int r = runCountryDetail();
			if (r == 0) {
				changeStatus = 0;
			} else if (r == 1) {
				PacketBuffer.addSendPacket(PacketType.REQ_COUNTRY_CHOOSE, Login.getCountryChooseData(country_id));
				connect(s(503, "di_联网加入国家"));
			}
			return -1;
		}
		String act = runScreen(CHANGE, null);
		if (act == null) {
			return -1;
		}
		if (act.equals("back")) {
			return 0;
		}
		// "view" asks for the selected country with status 1, so the reply opens the detail and
		// sets `changeStatus` to 1.
		int sel = ItemList.getSelectIdx(CHANGE);
		if (changeIds != null && sel >= 0 && sel < changeIds.length) {
			setReqCountryStatus(1);
			reqCountryInfo(changeIds[sel], null, 1);
			connect(s(1462, "di_联网国家详细"));
		}
		return -1;
	}

	public static void drawChange() {
		if (changeStatus == 1) {
			drawCountryDetail();
		} else {
			UIHandler.drawNewSecondUI(s(497, "di_国家列表"));
			drawScreen(CHANGE, changeRows);
		}
		if (UtilAPI.isTip) {
			UtilAPI.drawComTip();
		}
	}

	/**
	 * Country rows parallel to `changeIds`, built in `reqNormalCountryResult`.
	 */
	static String[] changeRows;

	/*************************** 说明框(各界面共用) ***************************/

	public static void initIllu(String str) {
		// Sets up the main backdrop and then the shared explanation box, with no image (-1) and no
		// extra data.
		UIHandler.NewUIMainBak();
		UIHandler.initIllu(str, (short) -1, null, 0);
	}

	/** 0 关闭, -1 继续 */
	public static int runIllu() {
		return UIHandler.runIllu();
	}

	/** title 不为 null 时用文字标题，否则用图片 res */
	public static void drawIllu(String title, short res) {
		// The title text and image are written into `UIHandler` fields before drawing, so every
		// caller's box shows its own heading.
		UIHandler.illu_tipName = title;
		UIHandler.illu_tip = res;
		UIHandler.drawIllu();
	}

	/*************************** 数量调整框(各界面共用) ***************************/

	/** 在 [min, max] 内选一个数；tip 为说明，title 为数量名 */
	public static void initAdjust(long min, long max, String tip, String title) {
		// `adjustMin` and `adjustMax` are set before `setAdjustValue` so the start value is
		// clamped against the new bounds. If max is below min, the value ends at min.
		adjustMin = min;
		adjustMax = max;
		adjustTip = tip == null ? "" : tip;
		adjustTitle = title == null ? "" : title;
		setAdjustValue(min);
		UIHandler.NewUIMainBak();
		String[] acts = { "min", "sub", "input", "add", "max", "sure", "return" };
		String[] names = { "最小", "-", "输入", "+", "最大", "确定", "返回" };
		CommandList.destroy(ADJUST, true);
		BaseInput.clearText(ADJUST);
		CommandList.newCmdGroup(ADJUST);
		int bw = UtilAPI.getButtonWidth(40);
		int bh = UtilAPI.getButtonHeight(40);
		int x = UIHandler.NewSUIMainBakPos[0];
		int w = UIHandler.NewSUIMainBakPos[2];
		int rowY = UIHandler.NewBtnY - bh - 10;
		for (int i = 0; i < acts.length; i++) {
			Command.newCmd(ADJUST + "_" + acts[i], 40, -1, -1, names[i], bw);
			// The first five buttons (min, -, input, +, max) share one row above the button row.
			// With a panel 400 wide and buttons 80 wide, they start at offsets 0, 80, 160, 240 and
			// 320. Sure goes at the left and return at the right of the button row, and sure
			// starts selected.
			if (i < 5) {
				CommandList.addGroupCmd(ADJUST, ADJUST + "_" + acts[i], x + i * (w - bw) / 4, rowY);
			} else {
				CommandList.addGroupCmd(ADJUST, ADJUST + "_" + acts[i], i == 5 ? x : x + w - bw, UIHandler.NewBtnY);
			}
		}
		CommandList.setSelectIdx(ADJUST, 5);
	}

	/** -1 继续, -100 取消, 否则为确定的数量 */
	public static long runAdjust() {
		// The typed text is read and clamped on every frame, so typing 900 with a maximum of 500
		// shows 500. Text that is not digits, or is 19 or more characters long, is ignored.
		String str = BaseInput.getText(ADJUST);
		if (BaseUtil.isDigital(str) && str.length() < 19) {
			setAdjustValue(Long.parseLong(str));
		}
		if (UIHandler.runNewSUIReturn(false) == 0) {
			CommandList.destroy(ADJUST, true);
			return -100;
		}
		int b = runButtons(ADJUST);
		// Buttons that set the value clear the typed text first; otherwise the next frame would
		// read the old text and overwrite the new value.
		if (b == 0 || b == 1 || b == 3 || b == 4) {
			BaseInput.clearText(ADJUST);
		}
		if (b == 0) {
			setAdjustValue(adjustMin);
		} else if (b == 1) {
			setAdjustValue(adjustValue - 1);
		} else if (b == 2) {
			// Opens number entry with mode 1 and up to 12 characters; the result is picked up at
			// the top of later calls.
			BaseInput.showText(ADJUST, adjustTitle, "", 0, 1, 12, 1, false);
		} else if (b == 3) {
			setAdjustValue(adjustValue + 1);
		} else if (b == 4) {
			setAdjustValue(adjustMax);
		} else if (b == 5) {
			// Both sure and return remove the button group, so `initAdjust` must run again before
			// the next use.
			CommandList.destroy(ADJUST, true);
			return adjustValue;
		} else if (b == 6) {
			CommandList.destroy(ADJUST, true);
			return -100;
		}
		return -1;
	}

	public static void drawAdjust() {
		UIHandler.drawNewSecondUI(adjustTitle);
		int x = UIHandler.NewSUIMainBakPos[0] + 5;
		int y = UIHandler.NewSUIMainBakPos[4] + 5;
		int w = UIHandler.NewSUIMainBakPos[2] - 10;
		int bh = UtilAPI.getButtonHeight(40);
		// The value line sits two button heights, 20 px and one font height above `NewBtnY`, and
		// the tip text fills the space above it.
		int valueY = UIHandler.NewBtnY - 2 * bh - 20 - BasePaint.getFontHeight();
		BasePaint.setColor(0x5FD6D6);
		BasePaint.drawStringRect(adjustTip, x + 5, y, x, y, w - 10, valueY - y - 5);
		UtilAPI.drawBox(5, x, valueY - 3, w, BasePaint.getFontHeight() + 6);
		UtilAPI.drawString(adjustTitle + ":" + adjustValue + "/" + adjustMax, x + 5, valueY, 0, 16383799);
		CommandList.draw(ADJUST, true, false);
	}

	public static long getAdjustValue() {
		return adjustValue;
	}

	/** 限制在 [min, max] 内 */
	public static void setAdjustValue(long value) {
		// Clamps the value: with min 0 and max 500, 600 becomes 500 and -1 becomes 0. The min
		// check runs last, so min wins when the bounds cross.
		if (value > adjustMax) {
			value = adjustMax;
		}
		if (value < adjustMin) {
			value = adjustMin;
		}
		adjustValue = value;
	}

	/*************************** 回包 ***************************/

	/**
	 * 0x800A 结果码非 0 时(他国或未加入): 是否找到 bool; 找到时 long id, UTF 名, UTF 国号, UTF 国王, UTF 规模, int 效率, int 排名,
	 * short 科技, short 城池数, int 成员数, long 战功, UTF 宣言
	 */
	public static void reqCountryInfoResult(String dis, byte type) {
		// If the country is not found, the not-found tip shows only when `reqCountryStatus` is 0
		// or more; the overview refresh (-1) fails silently.
		if (!BaseIO.readBoolean(dis)) {
			isWait = false;
			if (reqCountryStatus >= 0) {
				UtilAPI.initComTip(s(543, "di_提示国家不在"));
			}
			return;
		}
		// The fields must be read in exactly this order to stay aligned with the stream.
		country_id = BaseIO.readLong(dis);
		country_name = BaseIO.readUTF(dis);
		country_flag = BaseIO.readUTF(dis);
		country_king = BaseIO.readUTF(dis);
		country_scale = BaseIO.readUTF(dis);
		country_rate = BaseIO.readInt(dis);
		country_rank = BaseIO.readInt(dis);
		country_tech = BaseIO.readShort(dis);
		country_cityNum = BaseIO.readShort(dis);
		country_memNum = BaseIO.readInt(dis);
		country_battle = BaseIO.readLong(dis);
		country_declaration = BaseIO.readUTF(dis);
		isWait = false;
		// `reqCountryStatus` picks who shows the details: 0 the login flow, 1 the change screen, 2
		// the top list and 3 the city page. With -1 the data is only stored.
		if (reqCountryStatus == 0) {
			Login.initCountryDetail();
		} else if (reqCountryStatus == 1) {
			UtilAPI.setIsTip(false);
			initCountryDetail();
			changeStatus = 1;
		} else if (reqCountryStatus == 2) {
			UtilAPI.setIsTip(false);
			initCountryDetail();
			TopListView.statusTop = TopListView.status_TopCountry;
		} else if (reqCountryStatus == 3) {
			UtilAPI.setIsTip(false);
			initCountryDetail();
			CityManager.statusCity = 17;
		}
	}

	/** 0x800B: byte 结果, UTF 提示 */
	public static void reqChooseCountryResult(String dis) {
		byte result = BaseIO.readByte(dis);
		String msg = BaseIO.readUTF(dis);
		isWait = false;
		// On success the tip closes and `changeDone` makes `runChange` return 0. On failure the
		// server message is shown, or a default message when it is empty.
		if (result == 0) {
			UtilAPI.setIsTip(false);
			changeDone = true;
		} else {
			UtilAPI.initComTip(msg.equals("") ? s(1611, "di_联网加国失败") : msg);
		}
	}

	/** 0x8426: 两组国家，格式同登录选国 */
	public static void reqNormalCountryResult(String dis) {
		// `Login` parses both groups. They are then merged into one list with group 0 first; for
		// example 3 and 2 countries give 5 rows, the first 3 from group 0.
		Login.initSystemCountry(dis);
		int n = Login.systemCountryIds[0].length + Login.systemCountryIds[1].length;
		changeIds = new long[n];
		changeRows = new String[n];
		int k = 0;
		for (int g = 0; g < 2; g++) {
			for (int j = 0; j < Login.systemCountryIds[g].length; j++) {
				changeIds[k] = Login.systemCountryIds[g][j];
				changeRows[k] = Login.systemCountryNames[g][j] + "(" + Login.systemCountryFlag[g][j] + ")  " + s(330, "di_国王") + ":"
						+ Login.systemCountryKings[g][j] + "  " + s(223, "di_等级") + Login.systemCountryLevels[g][j] + "  "
						+ s(148, "di_城池") + ":" + Login.systemCountryCityNum[g][j];
				k++;
			}
		}
		setRows(CHANGE, changeRows);
		endWait();
	}

	/** 0x800C: short 科技积分, short 攻, short 防, short 生产 */
	public static void respTechGetInfo(String dis) {
		// The four shorts are stored in order: tech points, attack, defense, production.
		Country.setTechPoint(BaseIO.readShort(dis));
		Country.setAttPlus(BaseIO.readShort(dis));
		Country.setDefPlus(BaseIO.readShort(dis));
		Country.setProductPlus(BaseIO.readShort(dis));
	}

	/** 0x814B: 同登录包中的角色全部基础信息 */
	public static void reqRoleAllBaseInfoResult(String dis) {
		Role.loadRoleAllBaseInfo(dis);
		// The tip is closed without checking `isWait`.
		UtilAPI.setIsTip(false);
	}

	/** 0x814D: UTF 提示 */
	public static void reqRoleCountryExchangeTipResult(String dis) {
		UtilAPI.initComTip(BaseIO.readUTF(dis));
	}

	/** 0x8404: 数量 short, 每项 long 城池id, UTF 名, short 等级 */
	public static void reqCityListResult(String dis) {
		readRoleRows(dis, L_CITY);
	}

	/** 0x8406(reqRoleLIst 为 1, 成员页签): byte 结果, 其后同 CountryMember 成员列表 */
	public static void reqRolesListResult(String dis) {
		// `rolelist_return` is set to 2 before `CountryMember` parses the list. The member tab
		// then shows name, duty name and level for each entry of the first name group.
		if (BaseIO.readByte(dis) == 0) {
			CountryMember.rolelist_return = 2;
			CountryMember.flushRoleList(dis);
			String[] names = CountryMember.roleNames[0];
			String[] rows = new String[names.length];
			for (int i = 0; i < names.length; i++) {
				rows[i] = names[i] + "  " + Country.getDutyName(CountryMember.roleDutys[i]) + "  " + s(223, "di_等级")
						+ CountryMember.roleLevels[0][i];
			}
			setList(L_MEMBER, new long[names.length], rows);
		} else {
			// A failure byte shows the country-not-found tip and leaves the cached member rows
			// unchanged.
			UtilAPI.initComTip(s(543, "di_提示国家不在"));
		}
	}

	/** 0x8408: 结果, 提示; 成功时 short 科技积分, short 攻, short 防, short 生产 */
	public static void reqPointAddResult(String dis) {
		// On success the rest of the reply has the same layout as the tech info reply, so that
		// parser is reused.
		if (readResult(dis)) {
			respTechGetInfo(dis);
		}
	}

	/** 0x840A: 结果, 提示; 成功时 long 角色黄金, long 国家经验 */
	public static void reqCountryDonateIntegralResult(String dis) {
		if (readResult(dis)) {
			// On success the amount is reset to 0, so the next donation needs a new amount.
			Player.setGold(BaseIO.readLong(dis));
			Country.setExp(BaseIO.readLong(dis));
			donateAmount = 0;
		}
	}

	/** 0x840C: 结果, 提示; 成功时 long 角色铜钱, long 角色粮食, long 国库铜钱, long 国库粮食 */
	public static void reqCountryDonateResourceResult(String dis) {
		if (readResult(dis)) {
			Role.setCoin(BaseIO.readLong(dis));
			Role.setFood(BaseIO.readLong(dis));
			Country.setCountryCoin(BaseIO.readLong(dis));
			Country.setCountryFood(BaseIO.readLong(dis));
			donateAmount = 0;
		}
	}

	/** 0x840E: 结果, 提示 */
	public static void reqCountryNoticeModifyResult(String dis) {
		if (readResult(dis)) {
			// `inputType` still holds the type of the last input sent and decides whether
			// `pendingText` becomes the notice or the declaration.
			if (inputType == IN_NOTICE) {
				Country.setNotice(pendingText);
			} else {
				Country.setEnounce(pendingText);
			}
		}
	}

	/** 0x8410 入国申请 */
	public static void reqCountryReqJoinListResult(String dis) {
		readRoleRows(dis, L_JOINREQ);
	}

	/** 0x8412 申请加入国家: 结果, 提示 */
	public static void reqCountryReqJoinSetResult(String dis) {
		readResult(dis);
	}

	/** 0x8414 处理入国申请: 结果, 提示 */
	public static void reqCountryReqJoinCtrlResult(String dis) {
		if (readResult(dis)) {
			refresh();
		}
	}

	/** 0x8416: 数量 short, 每项 short 官职id, long 角色id, UTF 角色名(空为空缺) */
	public static void reqCountryDutyListResult(String dis) {
		int n = BaseIO.readShort(dis);
		long[] ids = new long[n];
		String[] rows = new String[n];
		for (int i = 0; i < n; i++) {
			// The duty id is the row id, the role id long is read and discarded to keep the stream
			// aligned, and an empty name shows the "none" label.
			ids[i] = BaseIO.readShort(dis);
			BaseIO.readLong(dis);
			String name = BaseIO.readUTF(dis);
			rows[i] = Country.getDutyName((int) ids[i]) + ":" + (name.equals("") ? s(2043, "di_标题无") : name);
		}
		setList(L_DUTY, ids, rows);
	}

	/** 0x8418 任命/罢免: 结果, 提示 */
	public static void reqCountryDutyCtrlResult(String dis) {
		if (readResult(dis)) {
			refresh();
		}
	}

	public static void reqCountryVagrantListResult(String dis) {
		readRoleRows(dis, L_VAGRANT);
	}

	public static void reqCountryRefugeeListResult(String dis) {
		readRoleRows(dis, L_REFUGEE);
	}

	public static void reqCountryVagrantSetResult(String dis) {
		// The vagrant, refugee and other action replies share this pattern: on success, `refresh`
		// requests the visible list again so the change shows.
		if (readResult(dis)) {
			refresh();
		}
	}

	public static void reqCountryRefugeeSetResult(String dis) {
		if (readResult(dis)) {
			refresh();
		}
	}

	/** 0x9002: byte 数量, 每项 UTF 名, long 可分铜钱, long 可分粮食 */
	public static void reqCountryAssignResourceTipResult(String dis) {
		// The distribution data is stored for both callers. Type 2 (friend screen) just makes the
		// store screen ready with `storeStatus` 0; otherwise, if the ranking screen is waiting
		// (`personStatus` 1), distribution opens with the names that were sent.
		int n = BaseIO.readByte(dis);
		String[] names = new String[n];
		long[] coins = new long[n];
		long[] foods = new long[n];
		for (int i = 0; i < n; i++) {
			names[i] = BaseIO.readUTF(dis);
			coins[i] = BaseIO.readLong(dis);
			foods[i] = BaseIO.readLong(dis);
		}
		CountryMember.initDistributionData(names, coins, foods);
		isWait = false;
		UtilAPI.setIsTip(false);
		if (assignTipType == 2) {
			storeStatus = 0;
		} else if (personStatus == 1) {
			CountryMember.initDistribution(assignNames);
			personStatus = 2;
		}
	}

	/** 0x9001 分配: 结果, 提示 */
	public static void reqCountryAssignResourceResult(String dis) {
		// Only the result and message are read; the ranking and store screens have already closed
		// their input by this point.
		readResult(dis);
	}

	/** 0x8420 类型 0 之后: 结果, 提示; 成功时 long 角色铜钱, long 角色粮食, 今日数据(同 Country.flushTodayInfo) */
	public static void reqCountryGetSubsidyResult(String dis) {
		// Salary and subsidy replies share this layout, so the salary handler calls this one.
		if (readResult(dis)) {
			Role.setCoin(BaseIO.readLong(dis));
			Role.setFood(BaseIO.readLong(dis));
			Country.flushTodayInfo(dis);
		}
	}

	/** 0x8420 类型非 0: 同补贴 */
	public static void reqCountryGetSalaryResult(String dis) {
		reqCountryGetSubsidyResult(dis);
	}

	/** 0x8422 申请物资: 结果, 提示 */
	public static void reqCountryApplyResourceResult(String dis) {
		readResult(dis);
	}

	/** 0x8424: 数量 short, 每项 long 国家id, UTF 名, UTF 国号, byte 关系(1 同盟, 2 敌对) */
	public static void reqCountryAllianceResult(String dis) {
		int n = BaseIO.readShort(dis);
		long[] ids = new long[n];
		String[] rows = new String[n];
		for (int i = 0; i < n; i++) {
			ids[i] = BaseIO.readLong(dis);
			// Java concatenates left to right, so the name is read before the flag, as the stream
			// requires.
			rows[i] = BaseIO.readUTF(dis) + "(" + BaseIO.readUTF(dis) + ")";
			byte rel = BaseIO.readByte(dis);
			// Relation 1 adds the ally label and 2 the enemy label; any other value adds nothing.
			rows[i] += rel == 1 ? "  " + s(2010, "di_附加盟国") : rel == 2 ? "  " + s(2011, "di_附加敌国") : "";
		}
		setList(L_ALLIANCE, ids, rows);
	}

	/** 0x842A: 数量 short, 每项 long 国家id, UTF 名, UTF 国号 */
	public static void reqCountryAllianceReqListResult(String dis) {
		int n = BaseIO.readShort(dis);
		long[] ids = new long[n];
		String[] rows = new String[n];
		for (int i = 0; i < n; i++) {
			ids[i] = BaseIO.readLong(dis);
			rows[i] = BaseIO.readUTF(dis) + "(" + BaseIO.readUTF(dis) + ")";
		}
		setList(L_ALLYREQ, ids, rows);
	}

	/** 0x8428 结盟/解除/同意/拒绝: 结果, 提示 */
	public static void reqCountryRelationCtrlResult(String dis) {
		if (readResult(dis)) {
			refresh();
		}
	}

	public static void reqCountryNewsResult(String dis) {
		readNewsRows(dis, L_NEWS);
	}

	public static void reqCountryMilitaryResult(String dis) {
		readNewsRows(dis, L_MILITARY);
	}

	/** 0x842F 禅让: 结果, 提示; 成功时 UTF 原国王, int 剩余时间 */
	public static void reqCountryAbdicateResult(String dis) {
		if (readResult(dis)) {
			// On success the previous king and the remaining time are stored, and the remaining
			// time makes `label` show the cancel text for abdicate.
			Country.setAbdicatePreKing(BaseIO.readUTF(dis));
			Country.setAbdicateRemainTime(BaseIO.readInt(dis));
			refresh();
		}
	}

	/** 0x842D 取消禅让: 结果, 提示 */
	public static void reqCountryCancelADBResult(String dis) {
		if (readResult(dis)) {
			// Setting the remaining time to 0 turns the abdicate button back into a plain
			// abdication.
			Country.setAbdicateRemainTime(0);
			refresh();
		}
	}

	/** 0x8430: 数量 short, 每项 long 军团id, UTF 名, UTF 团主, short 人数, short 上限, long 战功 */
	public static void ReqCountryCorpListResult(String dis) {
		int n = BaseIO.readShort(dis);
		long[] ids = new long[n];
		String[] rows = new String[n];
		for (int i = 0; i < n; i++) {
			ids[i] = BaseIO.readLong(dis);
			// The reads run in stream order inside one concatenation. For example a corps "A" led
			// by "B" with 12 of 30 members and 500 merit reads "A  " + leader label + ":B  12/30
			// " + merit label + ":500".
			rows[i] = BaseIO.readUTF(dis) + "  " + s(1893, "di_标题团主") + ":" + BaseIO.readUTF(dis) + "  " + BaseIO.readShort(dis) + "/"
					+ BaseIO.readShort(dis) + "  " + s(1896, "di_标题战功") + ":" + BaseIO.readLong(dis);
		}
		setList(L_CORPLIST, ids, rows);
	}

	/** 0x8432 建军团: 结果, 提示; 成功时同 Country.flushCorpInfo */
	public static void reqCountryCorpCreateResult(String dis) {
		if (readResult(dis)) {
			// On success the new corps data is stored, and `refresh` rebuilds tab 3 as the
			// player's own corps info.
			Country.flushCorpInfo(dis);
			refresh();
		}
	}

	/**
	 * 0x8434: byte 结果; 成功时同 Country.flushCorpInfo: long id, UTF 名, short 等级, int 经验, int 经验上限, short 人数, short 上限,
	 * long 战功, short 国内排名, short 世界排名, short 自己军阶, UTF 公告, UTF 宣言, UTF 团主
	 */
	public static void reqCountryCorpInfoResult(String dis) {
		// A non-zero result shows the corps-not-found tip and reads nothing more.
		if (BaseIO.readByte(dis) != 0) {
			UtilAPI.initComTip(s(589, "di_提示军团不在"));
			return;
		}
		// `isOwn` compares the requested id with the player's corps id. Own data goes through
		// `Country.flushCorpInfo`. For another corps every field is still read in the same order,
		// keeping only the shown ones, so the stream stays aligned.
		boolean isOwn = reqCorpId == Country.getCurCountryCorpsId();
		if (isOwn) {
			Country.flushCorpInfo(dis);
		} else {
			BaseIO.readLong(dis);
			BaseIO.readUTF(dis);
			BaseIO.readShort(dis);
			BaseIO.readInt(dis);
			BaseIO.readInt(dis);
			corpsMemNum = BaseIO.readShort(dis);
			corpsMemMax = BaseIO.readShort(dis);
			corpsFigCredit = BaseIO.readLong(dis);
			corpsCountryRank = BaseIO.readShort(dis);
			corpsWorldRank = BaseIO.readShort(dis);
			BaseIO.readShort(dis);
			BaseIO.readUTF(dis);
			corpEnounce = BaseIO.readUTF(dis);
			corpsHeadName = BaseIO.readUTF(dis);
		}
		// On the top list the reply opens the corps view there; on the main tab's own-corps
		// content it redraws the rows and closes the wait tip.
		if (PageMain.getStatus() == PageMain.STATUS_TOP_LIST) {
			UtilAPI.setIsTip(false);
			TopListView.isOwn = isOwn;
			TopListView.initComArmy();
			TopListView.statusTop = TopListView.status_TopArmy;
		} else if (status == STATUS_MAINMENU && mainTabIdx >= 0 && tabList(mainTabIdx) == -2) {
			setRows(TAB, corpInfoRows());
			endWait();
		}
	}

	public static void reqCountryCorpRoleListResult(String dis) {
		int n = BaseIO.readShort(dis);
		long[] ids = new long[n];
		String[] rows = new String[n];
		for (int i = 0; i < n; i++) {
			ids[i] = BaseIO.readLong(dis);
			rows[i] = BaseIO.readUTF(dis) + "  " + s(223, "di_等级") + BaseIO.readShort(dis);
			// The duty byte is named only for values 0 to 2, like `corpInfoRows`, and the merit is
			// appended after it.
			int duty = BaseIO.readByte(dis);
			rows[i] += "  " + (duty >= 0 && duty < 3 ? Country.getCorpsDutyName(duty) : "") + "  " + s(1896, "di_标题战功") + ":"
					+ BaseIO.readLong(dis);
		}
		setList(L_CORPMEM, ids, rows);
	}

	public static void reqCountryCorpReqListResult(String dis) {
		readRoleRows(dis, L_CORPREQ);
	}

	/** 0x843A 军团成员操作: 结果, 提示 */
	public static void reqCountryCorpMemCtrlResult(String dis) {
		if (readResult(dis)) {
			// After a successful leave the corps id is set to -1, so the `refresh` that follows
			// makes tab 3 show the corps list again.
			if (pendingCorpOp == 3) {
				Country.setCurCountryCorpsId(-1);
			}
			refresh();
		}
	}

	/** 0x843C 申请加入军团: 结果, 提示 */
	public static void reqCountryCorpApplySetResult(String dis) {
		readResult(dis);
	}

	/** 0x843E: 结果, 提示 */
	public static void reqCountryCorpNoticeModifyResult(String dis) {
		if (readResult(dis)) {
			Country.setCorpsNotice(pendingText);
			refresh();
		}
	}

	/** 0x843F: 结果, 提示; 成功时 short 新上限 */
	public static void reqCountryCorpMaxMemNumUpResult(String dis) {
		if (readResult(dis)) {
			// The new member limit is stored before `refresh` so the rebuilt corps rows show it.
			Country.setCorpsMemMax(BaseIO.readShort(dis));
			refresh();
		}
	}

	/** 0x8455: 结果, 提示; 成功时 UTF 国名, UTF 国号 */
	public static void respCountryResetName(String dis) {
		// The country name and flag are replaced only on success, read in that order.
		if (readResult(dis)) {
			Country.setName(BaseIO.readUTF(dis));
			Country.setFlagTitle(BaseIO.readUTF(dis));
		}
	}

	/** 0x8456: 结果, 提示; 成功时 UTF 军团名 */
	public static void respCorpsResetName(String dis) {
		if (readResult(dis)) {
			Country.setCorpsName(BaseIO.readUTF(dis));
		}
	}

	/** 0xE282: long 民生, UTF 说明 */
	public static void respMinshengInfo(String dis) {
		// The value is always stored, but the explanation screen opens only while the country page
		// is the current `PageMain` page.
		Country.setMinsheng(BaseIO.readLong(dis));
		String info = BaseIO.readUTF(dis);
		isWait = false;
		UtilAPI.setIsTip(false);
		if (PageMain.getStatus() == PageMain.STATUS_COUNTRY) {
			status = STATUS_ILLU;
			initIllu(info);
		}
	}

	/** 0x8440 建国: 结果, 提示 */
	public static void reqCreateCountryResult(String dis) {
		if (readResult(dis)) {
			refresh();
		}
	}

	/** 0x8442: byte 状态(0 未建, 1 筹建中), UTF 国名, UTF 国号, UTF 宣言, long 建国资金, short 成员数, short 申请数 */
	public static void reqCreateCountryInfoResult(String dis) {
		// A state of 0 shows the "none" label; any other state shows the application label. Java
		// evaluates the array initializer left to right, so the reads follow the stream order
		// given above.
		byte state = BaseIO.readByte(dis);
		String[] rows = { s(521, "di_建国备注") + ":" + (state == 0 ? s(2043, "di_标题无") : s(508, "di_联网建国申请")),
				s(518, "di_国名") + ":" + BaseIO.readUTF(dis), s(519, "di_国号") + ":" + BaseIO.readUTF(dis),
				s(510, "di_建国宣言") + ":" + BaseIO.readUTF(dis), s(520, "di_建国资金") + ":" + BaseIO.readLong(dis),
				s(534, "di_建国成员") + ":" + BaseIO.readShort(dis), s(526, "di_申请人数") + ":" + BaseIO.readShort(dis) };
		// These rows describe the creation info and are not selectable targets, so zero ids are
		// enough.
		setList(L_CREATEINFO, new long[rows.length], rows);
	}

	public static void reqCountryCreateRoleListResult(String dis) {
		readRoleRows(dis, L_CREATEROLE);
	}

	public static void reqCountryCreateApplyRoleListResult(String dis) {
		readRoleRows(dis, L_CREATEAPPLY);
	}

	public static void reqCountryCreateOwnItemRoleListResult(String dis) {
		readRoleRows(dis, L_CREATEITEM);
	}

	public static void reqCountryCreateApplyCtrlResult(String dis) {
		if (readResult(dis)) {
			refresh();
		}
	}

	public static void reqCountryCreateCancelResult(String dis) {
		if (readResult(dis)) {
			refresh();
		}
	}

	public static void reqCountryCreateMemCtrlResult(String dis) {
		if (readResult(dis)) {
			refresh();
		}
	}

	/** 0x8452: 数量 short, 每项 long 兵种id, UTF 兵种名, int 数量 */
	public static void reqCountryCreateCanConverSoldiersResult(String dis) {
		int n = BaseIO.readShort(dis);
		long[] ids = new long[n];
		String[] rows = new String[n];
		for (int i = 0; i < n; i++) {
			ids[i] = BaseIO.readLong(dis);
			// Each row shows the troop name and its count, and the troop id is kept as the row id
			// for the convert request.
			rows[i] = BaseIO.readUTF(dis) + "  " + BaseIO.readInt(dis);
		}
		setList(L_CONVER, ids, rows);
	}

	public static void reqCountryCreateUseItemConverArmyResult(String dis) {
		if (readResult(dis)) {
			refresh();
		}
	}

	/** 退出角色时清除 */
	public static void destroy() {
		// Clears every cached list and resets the screen states so the next role starts fresh.
		// Widgets are not removed here.
		for (int i = 0; i < L_COUNT; i++) {
			listRows[i] = null;
			listIds[i] = null;
		}
		status = STATUS_MAINMENU;
		personStatus = 0;
		memberStatus = 0;
		countrydetail = 0;
		storeStatus = -1;
		fromTop = false;
		isWait = false;
		reqCorpId = -1;
		mainTabIdx = -1;
	}
}
